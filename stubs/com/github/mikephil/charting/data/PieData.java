// Replacement for MPAndroidChart's PieData: one data set and the text style of its values.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

public class PieData {

    private final PieDataSet dataSet;
    private float valueTextSize = 13f;
    private Typeface valueTypeface = Typeface.DEFAULT;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    /** In dp. */
    public void setValueTextSize(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTypeface(Typeface valueTypeface) {
        this.valueTypeface = valueTypeface;
    }

    public Typeface getValueTypeface() {
        return valueTypeface;
    }
}
