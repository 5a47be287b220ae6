package kr.co.cysaria.schmemo.colorpicker.renderer;

import android.graphics.Canvas;

/**
 * Plain holder for the settings a renderer reads directly during draw(). Fill in every field
 * before draw() is called.
 */
public class ColorWheelRenderOption {

    /**
     * target canvas.
     */
	public Canvas targetCanvas;
    /**
     * size of color circle.
     */
    public float cSize;
    /**
     * stroke width subtracted from the circle size when drawing.
     */
    public float strokeWidth;
    /**
     * number of circle rings
     */
    public int density;
    /**
     * max radius of circles
     */
    public float maxRadius;
    /**
     * alpha value of color circle.
     */
    public float alpha;
    /**
     * lightness of circles.
     */
    public float lightness;

}
