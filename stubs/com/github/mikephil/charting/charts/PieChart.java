// Replacement for MPAndroidChart's PieChart: a View that holds one PieData and draws it as a pie
// (a ring when the hole is on): one arc per entry in the data set's colours, starting at the top
// and going clockwise, each entry's label inside its slice, its value (a percentage of the total
// when percent values are on) inside or outside the slice, and the center text in the hole. Touch
// (rotation, highlighting), the legend and the description are not handled.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends View {

    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private PieData data;
    private boolean usePercentValues;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private float holeRadiusPercent = 50f;
    private boolean drawCenterText = true;
    private CharSequence centerText = "";
    private float centerTextSizeDp = 12f;
    private int centerTextColor = Color.BLACK;
    private Typeface centerTextTypeface = Typeface.DEFAULT;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSizeDp = 13f;
    private Typeface entryLabelTypeface = Typeface.DEFAULT;
    private float offsetLeft, offsetTop, offsetRight, offsetBottom;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setUsePercentValues(boolean usePercentValues) {
        this.usePercentValues = usePercentValues;
    }

    /** Touch is not handled, so there is no rotation to switch. */
    public void setRotationEnabled(boolean rotationEnabled) {
    }

    /** Touch is not handled, so there is no highlighting to switch. */
    public void setHighlightPerTapEnabled(boolean highlightPerTapEnabled) {
    }

    public void setDrawHoleEnabled(boolean drawHole) {
        this.drawHole = drawHole;
    }

    public void setHoleColor(int holeColor) {
        this.holeColor = holeColor;
    }

    /** No transparent circle is drawn around the hole. */
    public void setTransparentCircleColor(int transparentCircleColor) {
    }

    /** In percent of the pie's radius. */
    public void setHoleRadius(float holeRadiusPercent) {
        this.holeRadiusPercent = holeRadiusPercent;
    }

    public void setDrawCenterText(boolean drawCenterText) {
        this.drawCenterText = drawCenterText;
    }

    public void setCenterText(CharSequence centerText) {
        this.centerText = centerText == null ? "" : centerText;
    }

    /** In dp. */
    public void setCenterTextSize(float sizeDp) {
        this.centerTextSizeDp = sizeDp;
    }

    public void setCenterTextColor(int color) {
        this.centerTextColor = color;
    }

    public void setCenterTextTypeface(Typeface typeface) {
        this.centerTextTypeface = typeface;
    }

    public void setEntryLabelColor(int color) {
        this.entryLabelColor = color;
    }

    /** In dp. */
    public void setEntryLabelTextSize(float sizeDp) {
        this.entryLabelTextSizeDp = sizeDp;
    }

    public void setEntryLabelTypeface(Typeface typeface) {
        this.entryLabelTypeface = typeface;
    }

    /** Room kept free around the pie, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        this.offsetLeft = left;
        this.offsetTop = top;
        this.offsetRight = right;
        this.offsetBottom = bottom;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float left = getPaddingLeft() + offsetLeft * density;
        float top = getPaddingTop() + offsetTop * density;
        float right = getWidth() - getPaddingRight() - offsetRight * density;
        float bottom = getHeight() - getPaddingBottom() - offsetBottom * density;
        float radius = Math.min(right - left, bottom - top) / 2f;
        if (radius <= 0) {
            return;
        }
        float cx = (left + right) / 2f;
        float cy = (top + bottom) / 2f;
        float inner = drawHole ? radius * holeRadiusPercent / 100f : 0f;

        // With no data, MPAndroidChart draws only its no-data text and returns. This stub skips
        // the slices but still draws the hole and the center text.
        if (data != null) {
            drawSlices(canvas, data.getDataSet(), cx, cy, radius, inner, density);
        }
        if (drawHole) {
            holePaint.setColor(holeColor);
            canvas.drawCircle(cx, cy, inner, holePaint);
        }
        if (drawCenterText && centerText.length() > 0) {
            textPaint.setColor(centerTextColor);
            textPaint.setTypeface(centerTextTypeface);
            textPaint.setTextSize(centerTextSizeDp * density);
            textPaint.setTextAlign(Paint.Align.CENTER);
            // Lines break only at newline characters. MPAndroidChart lays the center text out to
            // the hole's width and wraps long lines, which this stub does not.
            String[] lines = centerText.toString().split("\n");
            float lineHeight = textPaint.getFontSpacing();
            float y = cy - lineHeight * (lines.length - 1) / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
            for (String line : lines) {
                canvas.drawText(line, cx, y, textPaint);
                y += lineHeight;
            }
        }
    }

    private void drawSlices(Canvas canvas, PieDataSet set, float cx, float cy, float radius, float inner,
                            float density) {
        List<PieEntry> entries = set.getEntries();
        float total = 0f;
        for (PieEntry entry : entries) {
            total += Math.abs(entry.getValue());
        }
        if (total <= 0f) {
            return;
        }

        // Slices: a filled wedge, or a band between the hole and the rim.
        float angle = 270f;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = Math.abs(entries.get(i).getValue()) / total * 360f;
            slicePaint.setColor(set.getColor(i));
            if (inner > 0f) {
                float mid = (radius + inner) / 2f;
                slicePaint.setStyle(Paint.Style.STROKE);
                slicePaint.setStrokeWidth(radius - inner);
                oval.set(cx - mid, cy - mid, cx + mid, cy + mid);
                canvas.drawArc(oval, angle, sweep, false, slicePaint);
            } else {
                slicePaint.setStyle(Paint.Style.FILL);
                oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
                canvas.drawArc(oval, angle, sweep, true, slicePaint);
            }
            angle += sweep;
        }

        // Labels inside the slices and values inside or outside them.
        float labelRadius = inner > 0f ? (radius + inner) / 2f : radius * 0.65f;
        boolean valuesOutside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float valueTextSize = data.getValueTextSize() * density;
        float labelTextSize = entryLabelTextSizeDp * density;
        linePaint.setStrokeWidth(density);
        angle = 270f;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry entry = entries.get(i);
            float sweep = Math.abs(entry.getValue()) / total * 360f;
            double middle = Math.toRadians(angle + sweep / 2f);
            float cos = (float) Math.cos(middle);
            float sin = (float) Math.sin(middle);
            angle += sweep;

            String label = entry.getLabel();
            boolean hasLabel = label != null && label.length() > 0;
            if (hasLabel) {
                textPaint.setColor(entryLabelColor);
                textPaint.setTypeface(entryLabelTypeface);
                textPaint.setTextSize(labelTextSize);
                textPaint.setTextAlign(Paint.Align.CENTER);
                float y = cy + labelRadius * sin - (textPaint.descent() + textPaint.ascent()) / 2f;
                if (!valuesOutside && set.isDrawValuesEnabled()) {
                    y -= labelTextSize / 2f;
                }
                canvas.drawText(label, cx + labelRadius * cos, y, textPaint);
            }

            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            float shown = usePercentValues ? Math.abs(entry.getValue()) / total * 100f : entry.getValue();
            String text = set.getValueFormatter() != null
                    ? set.getValueFormatter().getFormattedValue(shown) : String.valueOf(shown);
            textPaint.setColor(set.getValueTextColor());
            textPaint.setTypeface(data.getValueTypeface());
            textPaint.setTextSize(valueTextSize);
            if (valuesOutside) {
                float r1 = radius * set.getValueLinePart1OffsetPercentage() / 100f;
                // MPAndroidChart takes the value line's lengths from the data set's part lengths.
                // Here they are fixed: 10 dp past the rim, then 8 dp sideways. At density 2 that
                // is 20 px and 16 px, with the text 4 px further out.
                float r2 = radius + 10f * density;
                float x2 = cx + r2 * cos;
                float y2 = cy + r2 * sin;
                float x3 = x2 + (cos >= 0 ? 8f : -8f) * density;
                linePaint.setColor(set.isUsingSliceColorAsValueLineColor() ? set.getColor(i) : set.getValueTextColor());
                canvas.drawLine(cx + r1 * cos, cy + r1 * sin, x2, y2, linePaint);
                canvas.drawLine(x2, y2, x3, y2, linePaint);
                textPaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                canvas.drawText(text, x3 + (cos >= 0 ? 2f : -2f) * density,
                        y2 - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
            } else {
                textPaint.setTextAlign(Paint.Align.CENTER);
                float y = cy + labelRadius * sin - (textPaint.descent() + textPaint.ascent()) / 2f;
                if (hasLabel) {
                    y += labelTextSize / 2f;
                }
                canvas.drawText(text, cx + labelRadius * cos, y, textPaint);
            }
        }
    }
}
