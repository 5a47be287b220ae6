// Replacement for MPAndroidChart's Description: PieChart draws no description, so its on/off
// switch is not kept.
package com.github.mikephil.charting.components;

public class Description {

    public void setEnabled(boolean enabled) {
    }
}
