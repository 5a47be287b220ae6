package kr.co.cysaria.schmemo.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Watches the touch events an activity passes in (from dispatchTouchEvent) and reports flings as
 * swipes and double taps to its listener. It only observes: the events still go on as usual. A
 * fling counts when it travels at least SWIPE_MIN_DISTANCE px at SWIPE_MIN_VELOCITY px/s or more;
 * its direction is the axis it moved further along. SWIPE_LEFT means the finger moved to the left.
 */
public class SimpleGestureFilter extends GestureDetector.SimpleOnGestureListener {
    public static final int SWIPE_UP = 1;
    public static final int SWIPE_DOWN = 2;
    public static final int SWIPE_LEFT = 3;
    public static final int SWIPE_RIGHT = 4;

    private static final int SWIPE_MIN_DISTANCE = 100;
    private static final int SWIPE_MIN_VELOCITY = 100;

    private final GestureDetector detector;
    private final SimpleGestureListener listener;

    public SimpleGestureFilter(Context context, SimpleGestureListener listener) {
        this.listener = listener;
        this.detector = new GestureDetector(context, this);
    }

    public void onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
    }

    /**
     * Direction of a fling that moved dx, dy px at velocityX, velocityY px/s, or 0 when it is too
     * short or too slow along the axis it moved further along.
     */
    static int swipeDirection(float dx, float dy, float velocityX, float velocityY) {
        if (Math.abs(dx) >= Math.abs(dy)) {
            if (Math.abs(dx) < SWIPE_MIN_DISTANCE || Math.abs(velocityX) < SWIPE_MIN_VELOCITY) return 0;
            return dx < 0 ? SWIPE_LEFT : SWIPE_RIGHT;
        }
        if (Math.abs(dy) < SWIPE_MIN_DISTANCE || Math.abs(velocityY) < SWIPE_MIN_VELOCITY) return 0;
        return dy < 0 ? SWIPE_UP : SWIPE_DOWN;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null || e2 == null) return false;
        int direction = swipeDirection(e2.getX() - e1.getX(), e2.getY() - e1.getY(), velocityX, velocityY);
        if (direction == 0) return false;
        listener.onSwipe(direction);
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        listener.onDoubleTap();
        return true;
    }
}
