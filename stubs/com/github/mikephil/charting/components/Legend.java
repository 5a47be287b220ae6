// Replacement for MPAndroidChart's Legend: only its on/off switch (PieChart draws no legend).
package com.github.mikephil.charting.components;

public class Legend {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
