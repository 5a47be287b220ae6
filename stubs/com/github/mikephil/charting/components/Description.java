// Replacement for MPAndroidChart's Description: only its on/off switch (PieChart draws no
// description).
package com.github.mikephil.charting.components;

public class Description {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
