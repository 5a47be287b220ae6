package kr.co.cysaria.schmemo.colorpicker.renderer;

import java.util.ArrayList;
import java.util.List;

import kr.co.cysaria.schmemo.colorpicker.ColorCircle;

/**
 * Shared state of the wheel renderers: the render option and the list of drawn circles.
 */
public abstract class AbsColorWheelRenderer implements ColorWheelRenderer {

    protected ColorWheelRenderOption colorWheelRenderOption;
    protected List<ColorCircle> colorCircleList = new ArrayList<ColorCircle>();

    /** Takes a new option; circles recorded for an earlier one are dropped. */
    @Override
    public void initWith(ColorWheelRenderOption colorWheelRenderOption) {
        this.colorWheelRenderOption = colorWheelRenderOption;
        this.colorCircleList.clear();
    }

    @Override
    public ColorWheelRenderOption getRenderOption() {
        if (colorWheelRenderOption == null) {
            colorWheelRenderOption = new ColorWheelRenderOption();
        }
        return colorWheelRenderOption;
    }

    @Override
    public List<ColorCircle> getColorCircleList() {
        return colorCircleList;
    }

    /** The option's alpha (0-1) as a Paint alpha (0-255). */
    protected int getAlphaValueAsInt() {
        return Math.round(colorWheelRenderOption.alpha * 255);
    }

    /**
     * How many circles of radius size fit side by side on a ring of the given radius, leaving
     * GAP_PERCENTAGE of a diameter between neighbours; at least one (the centre ring).
     */
    protected int calcTotalCount(float radius, float size) {
        double step = 2 * size * (1 + GAP_PERCENTAGE);
        int count = (int) (2 * Math.PI * radius / step);
        return Math.max(1, count);
    }
}
