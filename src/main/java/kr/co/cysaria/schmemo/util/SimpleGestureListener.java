package kr.co.cysaria.schmemo.util;

/**
 * Callbacks of SimpleGestureFilter. direction is one of SimpleGestureFilter.SWIPE_UP, SWIPE_DOWN,
 * SWIPE_LEFT or SWIPE_RIGHT.
 */
public interface SimpleGestureListener {
    void onSwipe(int direction);
    void onDoubleTap();
}
