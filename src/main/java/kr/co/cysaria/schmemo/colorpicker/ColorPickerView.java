/*
 * Keeps the wheel as a cached bitmap that updateWheel redraws when a setter, a size change or a
 * wheel type change has marked it dirty. onDraw and onTouchEvent both call updateWheel first, so
 * the renderer's circle list and centres are current before drawing or hit testing. The selection
 * is a reference into that list, found by nearest(). The setters store values and request a
 * redraw, leaving the real work to the next draw or touch.
 */
package kr.co.cysaria.schmemo.colorpicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kr.co.cysaria.schmemo.colorpicker.builder.PaintBuilder;
import kr.co.cysaria.schmemo.colorpicker.renderer.ColorWheelRenderOption;
import kr.co.cysaria.schmemo.colorpicker.renderer.ColorWheelRenderer;
import kr.co.cysaria.schmemo.colorpicker.renderer.FlowerColorWheelRenderer;
import kr.co.cysaria.schmemo.colorpicker.renderer.SimpleColorWheelRenderer;

/**
 * Square view showing a wheel of colour circles (hue by angle, saturation by distance from the
 * centre, one lightness and alpha for all). Touching picks the circle nearest the finger; lifting
 * the finger tells the OnColorSelectedListeners the picked colour.
 */
public class ColorPickerView extends View {

    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }

    /**
     * Replaced by setWheelType; nearest() searches the circle list that belongs to this renderer.
     */
    private ColorWheelRenderer renderer = new FlowerColorWheelRenderer();
    /**
     * Rings from centre to edge; it also sets circle size, so 10 on a 400 px view gives cSize 200
     * / 20 = 10 px.
     */
    private int density = 10;
    /**
     * HSV value shared by every circle, 0-1.
     */
    private float lightness = 1f;
    /**
     * Shared alpha, 0-1.
     */
    private float alpha = 1f;
    private int initialColor = Color.WHITE;
    /**
     * True until the selection has been placed on the circle nearest initialColor. The placement
     * waits for updateWheel because the circles exist only after a draw.
     */
    private boolean initialPending = true;

    private Bitmap wheelBitmap;
    private boolean wheelDirty = true;
    /**
     * A circle from the renderer's list. It is null before the first draw and again after the
     * bitmap is rebuilt.
     */
    private ColorCircle currentCircle;
    private final List<OnColorSelectedListener> listeners = new ArrayList<OnColorSelectedListener>();
    private final Paint selectorOuter;
    private final Paint selectorInner;

    public ColorPickerView(Context context) {
        super(context);
        // Selector ring widths are in pixels: 3 dp and 1.5 dp give 6 and 3 px at density 2.
        float dp = context.getResources().getDisplayMetrics().density;
        selectorOuter = PaintBuilder.newPaint().color(Color.BLACK).stroke(3 * dp).build();
        selectorInner = PaintBuilder.newPaint().color(Color.WHITE).stroke(1.5f * dp).build();
    }

    public void setWheelType(WHEEL_TYPE type) {
        renderer = type == WHEEL_TYPE.CIRCLE ? new SimpleColorWheelRenderer() : new FlowerColorWheelRenderer();
        // Dropping the bitmap makes updateWheel call initWith on the new renderer and re-place the
        // selection, because the old circle belongs to the old renderer's list.
        wheelBitmap = null;
        invalidateWheel();
    }

    /** Number of rings; at least 2. */
    public void setDensity(int density) {
        this.density = Math.max(2, density);
        // A new density changes the number and position of circles, so the selection is re-placed
        // on the rebuild path.
        wheelBitmap = null;
        invalidateWheel();
    }

    /** Starts on the circle nearest this colour; its lightness and alpha become the wheel's. */
    public void setInitialColor(int color) {
        initialColor = color;
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        lightness = hsv[2];
        alpha = Color.alpha(color) / 255f;
        // The circle is chosen at the next updateWheel, not here, because the circles may not
        // exist yet or may move when the view is resized.
        initialPending = true;
        invalidateWheel();
    }

    public void setLightness(float lightness) {
        this.lightness = lightness;
        invalidateWheel();
    }

    public void setAlphaValue(float alpha) {
        this.alpha = alpha;
        invalidateWheel();
    }

    public void addOnColorSelectedListener(OnColorSelectedListener listener) {
        listeners.add(listener);
    }

    public int getSelectedColor() {
        // Alpha goes from 0-1 to 0-255, rounded: 0.5 gives 128.
        int a = Math.round(alpha * 255);
        if (currentCircle == null) {
            // Before any circle exists, this returns the initial colour's RGB with the current
            // alpha; the lightness value does not enter it.
            return (initialColor & 0x00ffffff) | (a << 24);
        }
        return currentCircle.getColor(lightness, a);
    }

    private void invalidateWheel() {
        wheelDirty = true;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        // A side with no limit takes the other side's size, then both settle on the smaller, so
        // the view is always square.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            w = h;
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            h = w;
        }
        int size = Math.min(w, h);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bitmap is rebuilt at the new size on the next draw or touch.
        wheelBitmap = null;
        wheelDirty = true;
    }

    /** Draws the wheel into its bitmap when something changed; the circles' centres follow. */
    private void updateWheel() {
        int size = Math.min(getWidth(), getHeight());
        // Size 0 happens before layout; the bitmap and circles then stay as they were.
        if (!wheelDirty || size <= 0) {
            return;
        }
        if (wheelBitmap == null || wheelBitmap.getWidth() != size) {
            wheelBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            // A fresh option also empties the circle list, so the selection is cleared rather than
            // left pointing at a circle that is no longer drawn.
            renderer.initWith(new ColorWheelRenderOption());
            currentCircle = null;
        }
        wheelBitmap.eraseColor(Color.TRANSPARENT);
        float half = size / 2f;
        ColorWheelRenderOption option = renderer.getRenderOption();
        option.targetCanvas = new Canvas(wheelBitmap);
        option.density = density;
        // Worked numbers for size 400 and density 10: half 200, cSize 10, strokeWidth 1, maxRadius
        // 200 - 17 = 183.
        option.cSize = half / (2f * density);
        option.strokeWidth = option.cSize * 0.1f;
        // Leaves room for the flower renderer's larger outer circles (up to about 1.6 cSize).
        option.maxRadius = half - option.cSize * 1.7f;
        option.lightness = lightness;
        option.alpha = alpha;
        renderer.draw();
        wheelDirty = false;

        // Hue becomes an angle and saturation a fraction of maxRadius. Hue 90 and saturation 0.5
        // with maxRadius 183 give the point (200, 291.5), below the centre since y grows
        // downwards.
        if (initialPending || currentCircle == null) {
            float[] hsv = new float[3];
            Color.colorToHSV(initialColor, hsv);
            double angle = Math.toRadians(hsv[0]);
            float r = hsv[1] * option.maxRadius;
            currentCircle = nearest((float) (half + r * Math.cos(angle)), (float) (half + r * Math.sin(angle)));
            initialPending = false;
        }
    }

    private ColorCircle nearest(float x, float y) {
        ColorCircle best = null;
        double bestDist = Double.MAX_VALUE;
        for (ColorCircle c : renderer.getColorCircleList()) {
            double d = c.sqDist(x, y);
            // Strict less-than keeps the first of equally near circles; an empty list returns
            // null.
            if (d < bestDist) {
                bestDist = d;
                best = c;
            }
        }
        return best;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateWheel();
        if (wheelBitmap == null) {
            return;
        }
        canvas.drawBitmap(wheelBitmap, 0, 0, null);
        // Two rings share one radius: the wider black stroke under the narrower white one leaves a
        // white ring edged in black.
        if (currentCircle != null) {
            float r = renderer.getRenderOption().cSize;
            canvas.drawCircle(currentCircle.getX(), currentCircle.getY(), r, selectorOuter);
            canvas.drawCircle(currentCircle.getX(), currentCircle.getY(), r, selectorInner);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Brings the circles up to date before hit testing, in case the touch arrives
                // before the first draw after a change.
                updateWheel();
                ColorCircle picked = nearest(event.getX(), event.getY());
                // Null only when no circles exist yet; the previous selection then stays.
                if (picked != null) {
                    currentCircle = picked;
                }
                invalidate();
                // Listeners hear only the final pick, so sliding across the wheel gives a single
                // callback.
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    int color = getSelectedColor();
                    for (OnColorSelectedListener l : listeners) {
                        l.onColorSelected(color);
                    }
                }
                // Consuming the down is what makes the view receive the following moves and the
                // up.
                return true;
        }
        return super.onTouchEvent(event);
    }
}
