/*
 * Draws the same hue/saturation wheel as concentric rings of equal-sized circles, each ring's
 * count coming from calcTotalCount with its radius and cSize and no upper cap, and keeps
 * colorCircleList matched to the circles drawn.
 */
package kr.co.cysaria.schmemo.colorpicker.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import kr.co.cysaria.schmemo.colorpicker.ColorCircle;
import kr.co.cysaria.schmemo.colorpicker.builder.PaintBuilder;

public class SimpleColorWheelRenderer extends AbsColorWheelRenderer {

    private Paint selectorFill = PaintBuilder.newPaint().build();
    private float[] hsv = new float[3];

    @Override
    public void draw() {
        int listIdx = 0;
        int size = colorCircleList.size();
        float cx = colorWheelRenderOption.targetCanvas.getWidth() / 2f;
        int density = colorWheelRenderOption.density;
        float maxRadius = colorWheelRenderOption.maxRadius;

        for (int i = 0; i < density; i++) {
            float wheelProgress = i / (float) (density - 1);
            float radius = wheelProgress * maxRadius;
            float cSize = colorWheelRenderOption.cSize;
            int totalCount = calcTotalCount(radius, cSize);
            for (int n = 0; n < totalCount; n++) {
                // (i+1)%2 is 1 on even rings, shifting them half a step so their circles sit
                // between those of odd rings.
                double d = n * 2f * Math.PI / totalCount + Math.PI / totalCount * ((i + 1f) % 2f);
                float x = (float) (radius * Math.cos(d)) + cx;
                // y adds cx as well, so the wheel centre is (width/2, width/2) on the canvas.
                float y = (float) (radius * Math.sin(d)) + cx;

                hsv[0] = (float) (d * 180 / Math.PI);
                hsv[1] = radius / maxRadius;
                hsv[2] = colorWheelRenderOption.lightness;

                selectorFill.setColor(Color.HSVToColor(hsv));
                selectorFill.setAlpha(getAlphaValueAsInt());

                colorWheelRenderOption.targetCanvas.drawCircle(x, y, cSize - colorWheelRenderOption.strokeWidth, selectorFill);

                // Entries already in the list are updated in place by index; new ones are appended
                // only once this draw passes the list's earlier size.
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
