package kr.co.cysaria.schmemo.util;

/**
 * Interface definition for a callback to be invoked when the scale changes due to user interaction
 */
public interface OnScaleChangedListener {
    /**
     * Callback for when the scale changes
     *
     * @param scaleFactor the scale factor
     * @param focusX the focal point on the x-axis
     * @param focusY the focal point on the y-axis
     */
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
