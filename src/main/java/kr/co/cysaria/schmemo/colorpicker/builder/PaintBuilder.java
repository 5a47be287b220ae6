package kr.co.cysaria.schmemo.colorpicker.builder;

import android.graphics.Paint;

/**
 * Short way to an anti-aliased Paint: PaintBuilder.newPaint().color(c).stroke(w).build().
 */
public class PaintBuilder {

    public static PaintHolder newPaint() {
        return new PaintHolder();
    }

    public static class PaintHolder {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public PaintHolder color(int color) {
            paint.setColor(color);
            return this;
        }

        /** Draws outlines of the given width instead of filling. */
        public PaintHolder stroke(float width) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(width);
            return this;
        }

        public Paint build() {
            return paint;
        }
    }
}
