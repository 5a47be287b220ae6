package kr.co.cysaria.schmemo.colorpicker;

/** Told the picked colour when the picker dialog's colour-code button is pressed. */
public interface OnColorCodeListener {
    void onColorCode(int colorCode);
}
