// Replacement for MPAndroidChart's Legend: PieChart draws no legend, so its on/off switch is not kept.
package com.github.mikephil.charting.components;

public class Legend {

    public void setEnabled(boolean enabled) {
    }
}
