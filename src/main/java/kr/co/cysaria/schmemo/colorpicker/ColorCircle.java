package kr.co.cysaria.schmemo.colorpicker;

import android.graphics.Color;

/**
 * One circle of the colour wheel: its centre and its HSV colour. The HSV values are copied, so a
 * renderer may reuse its array.
 */
public class ColorCircle {

    private float x, y;
    private final float[] hsv = new float[3];

    public ColorCircle(float x, float y, float[] hsv) {
        set(x, y, hsv);
    }

    public void set(float x, float y, float[] hsv) {
        this.x = x;
        this.y = y;
        this.hsv[0] = hsv[0];
        this.hsv[1] = hsv[1];
        this.hsv[2] = hsv[2];
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    /** Squared distance from this circle's centre to (px, py). */
    public double sqDist(float px, float py) {
        double dx = x - px;
        double dy = y - py;
        return dx * dx + dy * dy;
    }

    /** The circle's colour with the given lightness (HSV value) and alpha (0-255). */
    public int getColor(float lightness, int alpha) {
        float[] c = {hsv[0], hsv[1], lightness};
        return Color.HSVToColor(alpha, c);
    }
}
