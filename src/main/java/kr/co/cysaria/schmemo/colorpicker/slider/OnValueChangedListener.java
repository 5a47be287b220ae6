/*
 * Callback that receives a single new float value when notified.
 */
package kr.co.cysaria.schmemo.colorpicker.slider;

public interface OnValueChangedListener {
    void onValueChanged(float value);
}
