package kr.co.cysaria.schmemo.colorpicker;

/** Told the colour the user picked on the wheel, when the finger is lifted. */
public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
