/*
 * Keeps the image matrix in two parts. baseMatrix is refitted whenever the drawable or the view
 * size changes. suppMatrix collects the user's zoom and pan. Pinches, double taps and drags each
 * change suppMatrix and then call applyMatrix, which clamps the position with checkBounds and sets
 * base followed by supp as the image matrix. getScale reads only suppMatrix, so a value of 1.0
 * means the fitted size.
 */
package kr.co.cysaria.schmemo.util;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that fits its picture inside the view and lets the user zoom it: pinch between 1x and
 * 3x, double tap to step 1x, 1.75x, 3x and back, drag to pan while zoomed. The picture never leaves
 * a gap at an edge it could cover. While the picture can still pan sideways, canScrollHorizontally
 * says so, and a parent ViewPager leaves the drag to it.
 */
public class PhotoView extends AppCompatImageView implements OnGestureListener {
    private static final float MIN_SCALE = 1.0f;
    private static final float MID_SCALE = 1.75f;
    private static final float MAX_SCALE = 3.0f;

    /**
     * Maps the drawable's own size onto the view, scaled and centred.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * The user's zoom and pan, applied after baseMatrix in view coordinates. It only ever receives
     * uniform scales and translations.
     */
    private final Matrix suppMatrix = new Matrix();
    /**
     * Scratch matrix for base then supp, reused so drawing allocates nothing.
     */
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final float[] matrixValues = new float[9];

    private ScaleGestureDetector scaleDetector;
    private GestureDetector tapDetector;
    /**
     * Centroid of the fingers from the last event; each drag moves the picture by the difference
     * from it.
     */
    private float lastX, lastY;
    /**
     * Fingers counted in the last centroid; a change in this count means the centroid jumped, so
     * that move is not panned.
     */
    private int lastPointerCount;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);

        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // A factor that is NaN or infinite is ignored, so the matrix never takes a value
                // that is not finite.
                if (Float.isNaN(factor) || Float.isInfinite(factor)) return false;
                PhotoView.this.onScale(factor, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // Steps the zoom up and then back. Example: 1.0 goes to 1.75, 1.75 goes to 3.0,
                // and 3.0 goes back to 1.0, each centred on the tap.
                float target = scale < MID_SCALE ? MID_SCALE : scale < MAX_SCALE ? MAX_SCALE : MIN_SCALE;
                setScale(target, e.getX(), e.getY());
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The super constructor can get here before this class's fields exist.
        if (suppMatrix != null) {
            // A new picture starts at 1x with no pan.
            suppMatrix.reset();
            updateBaseMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    private float viewWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private float viewHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /** Fits the picture centred inside the view. */
    private void updateBaseMatrix() {
        Drawable d = getDrawable();
        baseMatrix.reset();
        // Before the first layout the view has zero size and baseMatrix stays identity;
        // onSizeChanged refits it once a size is known. Example: a 200x100 picture in a 400x400
        // view is scaled by 2 to 400x200 and placed 100 px from the top.
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && viewWidth() > 0 && viewHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, viewWidth(), viewHeight()), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private RectF getDisplayRect() {
        Drawable d = getDrawable();
        if (d == null) return null;
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        // Maps the drawable's bounds through base then supp, giving where the picture lands in
        // view coordinates.
        displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(displayRect);
        return displayRect;
    }

    /** Moves the picture back so it fills every edge it is large enough to fill, and centres it otherwise. */
    private void checkBounds() {
        RectF rect = getDisplayRect();
        if (rect == null) return;
        float dx = 0, dy = 0;
        float w = viewWidth(), h = viewHeight();
        // Each axis is handled on its own. Example, continuing the 400x200 picture at 1x: its
        // height of 200 is at most 400, so dy = (400 - 200) / 2 - 100 = 0 and it stays centred.
        if (rect.height() <= h) dy = (h - rect.height()) / 2 - rect.top;
        else if (rect.top > 0) dy = -rect.top;
        else if (rect.bottom < h) dy = h - rect.bottom;
        if (rect.width() <= w) dx = (w - rect.width()) / 2 - rect.left;
        else if (rect.left > 0) dx = -rect.left;
        else if (rect.right < w) dx = w - rect.right;
        suppMatrix.postTranslate(dx, dy);
    }

    private void applyMatrix() {
        // Bounds are corrected before the matrix is drawn, so no frame ever shows a gap.
        checkBounds();
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }

    private float getScale() {
        suppMatrix.getValues(matrixValues);
        // The length of the first column of suppMatrix; with only uniform scales posted, this
        // equals the zoom factor.
        return (float) Math.sqrt(matrixValues[Matrix.MSCALE_X] * matrixValues[Matrix.MSCALE_X]
                + matrixValues[Matrix.MSKEW_Y] * matrixValues[Matrix.MSKEW_Y]);
    }

    private void setScale(float scale, float focusX, float focusY) {
        // Converts the absolute target into a factor on the current zoom. Example: going from 1.75
        // to 3.0 posts a factor of 3.0 / 1.75, about 1.714.
        float factor = scale / getScale();
        suppMatrix.postScale(factor, factor, focusX, focusY);
        applyMatrix();
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        float scale = getScale();
        // Clamps the resulting zoom rather than the step. Example: at 2.8 a factor of 1.2 would
        // give 3.36, so the target is 3.0 and the posted factor is 3.0 / 2.8, about 1.071.
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * scaleFactor));
        suppMatrix.postScale(target / scale, target / scale, focusX, focusY);
        applyMatrix();
    }

    @Override
    public void onDrag(float dx, float dy) {
        suppMatrix.postTranslate(dx, dy);
        applyMatrix();
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        // No inertia: the picture stops where the finger leaves it.
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        RectF rect = getDisplayRect();
        if (rect == null) return false;
        // A positive direction asks whether the right edge is still past the view. The 0.5 px
        // margin keeps float rounding after checkBounds from reporting room to scroll when the
        // edges are flush.
        return direction > 0 ? rect.right > viewWidth() + 0.5f : rect.left < -0.5f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) return false;
        scaleDetector.onTouchEvent(event);
        tapDetector.onTouchEvent(event);

        // The pan follows the centre of all fingers; it restarts when a finger is added or lifted.
        int count = event.getPointerCount();
        // On ACTION_POINTER_UP the lifting finger is still in the event, so it is left out of the
        // centroid.
        int skip = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float x = 0, y = 0;
        int used = 0;
        for (int i = 0; i < count; i++) {
            if (i == skip) continue;
            x += event.getX(i);
            y += event.getY(i);
            used++;
        }
        // Guards the divisions below against a zero finger count.
        if (used == 0) return true;
        x /= used;
        y /= used;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastPointerCount = used;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A pinch belongs to the picture, not to a parent pager.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                lastPointerCount = used;
                break;
            case MotionEvent.ACTION_MOVE:
                // A changed finger count makes the centroid jump. Example: fingers at x = 100 and
                // x = 300 give a centroid of 200; lifting one moves it to 100, which would
                // otherwise pan the picture by -100. No pan happens while a pinch is in progress.
                if (used == lastPointerCount && !scaleDetector.isInProgress()) onDrag(x - lastX, y - lastY);
                lastPointerCount = used;
                break;
            default:
                lastPointerCount = used;
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
