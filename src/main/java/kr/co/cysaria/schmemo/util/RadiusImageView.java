/*
 * Draws the image inside a rounded-rectangle clip: the constructor fixes the corner radius in
 * pixels, onSizeChanged rebuilds the clip path to the view's new bounds, and onDraw clips the
 * canvas to that path only around the normal image drawing.
 */
package kr.co.cysaria.schmemo.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose content is clipped to a rectangle with 8dp rounded corners.
 */
public class RadiusImageView extends AppCompatImageView {
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    public RadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8dp in pixels, so with a density of 2.0 the corners get a 16px radius.
        radius = 8 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rect.set(0, 0, w, h);
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // Restoring to the saved count drops the clip, so anything drawn later on the same canvas
        // is not rounded.
        canvas.restoreToCount(save);
    }
}
