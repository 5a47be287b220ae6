package kr.co.cysaria.schmemo.util;

/**
 * Callbacks of SimplePointGestureFilter. All points are raw screen coordinates.
 */
public interface SimplePointGestureListener {
    /** A fling; direction as in SimpleGestureFilter, with the gesture's start and end points. */
    void onSwipe(int direction, float startX, float endX, float startY, float endY);
    /** The finger started moving sideways (once per gesture). */
    void onShortSwipe();
    void onSwipeActionUp(float x, float y);
    void onSwipeActionMove(float x, float y);
}
