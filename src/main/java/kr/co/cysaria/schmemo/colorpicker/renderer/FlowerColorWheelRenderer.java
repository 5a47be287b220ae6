/*
 * Draws a color wheel as concentric rings of filled circles whose size grows toward the rim, and
 * records each circle's position and color. Angle sets hue, distance from the centre over
 * maxRadius sets saturation, and the option's lightness sets value.
 */
package kr.co.cysaria.schmemo.colorpicker.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import kr.co.cysaria.schmemo.colorpicker.ColorCircle;
import kr.co.cysaria.schmemo.colorpicker.builder.PaintBuilder;

public class FlowerColorWheelRenderer extends AbsColorWheelRenderer {

    private Paint selectorFill = PaintBuilder.newPaint().build();
    private float[] hsv = new float[3];
    private float sizeJitter = 1.2F;


    @Override
    public void draw() {
        int listIdx = 0;
        int size = colorCircleList.size();
        float cx = colorWheelRenderOption.targetCanvas.getWidth() / 2f;
        int density = colorWheelRenderOption.density;
        float strokeWidth = colorWheelRenderOption.strokeWidth;
        float maxRadius = colorWheelRenderOption.maxRadius;
        float cSize = colorWheelRenderOption.cSize;

        for (int i = 0; i < density; i++) {
            float fi = i;
            float wheelProgress = fi / (density - 1); // 0 - 1
            float radius = wheelProgress * maxRadius; // radius from center
            // Ring 0 gets no jitter; others shift by (i - density/2)/density of sizeJitter*cSize,
            // e.g. density 10, cSize 20: ring 1 gets -9.6 (size 10.4), ring 9 gets +9.6 (size
            // 29.6).
            float jitterAmountForIteration = i == 0 ? 0 : (fi - density / 2f) / density * (sizeJitter * cSize);
            float circleSize = cSize + jitterAmountForIteration;
            // Keeps the drawn radius, circleSize minus strokeWidth, at least 1.5.
            circleSize = Math.max(1.5f + strokeWidth, circleSize);
            int totalCount = calcTotalCount(radius, circleSize);
            totalCount = Math.min(totalCount, density * 2); // make sure that totalCount not exceeds limits.
            for (int n = 0; n < totalCount; n++) {
                // (i+1)%2 is 1 for even i and 0 for odd i, so even rings rotate half a step; with
                // 6 circles the step is 60 degrees and even rings start at 30, staggering
                // neighbouring rings.
                double d = n * 2f * Math.PI / totalCount + Math.PI / totalCount * ((i + 1f) % 2f);
                float x = (float) (radius * Math.cos(d)) + cx;
                float y = (float) (radius * Math.sin(d)) + cx;
                hsv[0] = (float) (d * 180 / Math.PI);
                hsv[1] = radius / maxRadius;
                hsv[2] = colorWheelRenderOption.lightness;

                selectorFill.setColor(Color.HSVToColor(hsv));
                selectorFill.setAlpha(getAlphaValueAsInt());

                colorWheelRenderOption.targetCanvas.drawCircle(x, y, circleSize - strokeWidth, selectorFill);
                if (listIdx >= size) {
                    colorCircleList.add(new ColorCircle(x, y, hsv));
                } else {
                    ColorCircle colorCircle = colorCircleList.get(listIdx);
                    colorCircle.set(x, y, hsv);
                }
                listIdx++;
            }
        }
    }
}
