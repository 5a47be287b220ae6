package kr.co.cysaria.schmemo.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Gesture filter for the custom main screen. Each touch-down turns it off; a view that wants the
 * gesture turns it back on with setEnabled(true) from its own touch-down, which runs after the
 * activity has passed the event here. While on, it reports moves, the first sideways move, the
 * release and flings (as in SimpleGestureFilter), all with raw screen coordinates.
 * setLongTouchEventClear stops all reports until the next touch-down.
 */
public class SimplePointGestureFilter extends GestureDetector.SimpleOnGestureListener {
    private final GestureDetector detector;
    private final SimplePointGestureListener listener;
    private final int touchSlop;

    private boolean enabled = false;
    private boolean longTouchCleared = false;
    private boolean shortSwipeSent = false;
    private float startX, startY;

    public SimplePointGestureFilter(Context context, SimplePointGestureListener listener) {
        this.listener = listener;
        this.detector = new GestureDetector(context, this);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLongTouchEventClear() {
        longTouchCleared = true;
    }

    private boolean isActive() {
        return enabled && !longTouchCleared;
    }

    public void onTouchEvent(MotionEvent event) {
        float x = event.getRawX();
        float y = event.getRawY();

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                enabled = false;
                longTouchCleared = false;
                shortSwipeSent = false;
                startX = x;
                startY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isActive()) break;
                listener.onSwipeActionMove(x, y);
                float dx = Math.abs(x - startX);
                if (!shortSwipeSent && dx > touchSlop && dx > Math.abs(y - startY)) {
                    shortSwipeSent = true;
                    listener.onShortSwipe();
                }
                break;
        }

        // A fling is reported from inside this call on ACTION_UP, before the release itself.
        detector.onTouchEvent(event);

        if (event.getActionMasked() == MotionEvent.ACTION_UP && isActive()) {
            listener.onSwipeActionUp(x, y);
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (!isActive() || e2 == null) return false;
        float endX = e2.getRawX();
        float endY = e2.getRawY();
        int direction = SimpleGestureFilter.swipeDirection(endX - startX, endY - startY, velocityX, velocityY);
        if (direction == 0) return false;
        listener.onSwipe(direction, startX, endX, startY, endY);
        return true;
    }
}
