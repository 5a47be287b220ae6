/*
 * Contract for color-wheel renderers: configure with a render option, then draw, then read back
 * the placed color circles.
 */
package kr.co.cysaria.schmemo.colorpicker.renderer;

import java.util.List;

import kr.co.cysaria.schmemo.colorpicker.ColorCircle;

public interface ColorWheelRenderer {

    static final float GAP_PERCENTAGE = 0.025F;

    void initWith(ColorWheelRenderOption wheelRenderOption);

    void draw();

    ColorWheelRenderOption getRenderOption();

    List<ColorCircle> getColorCircleList();
}
