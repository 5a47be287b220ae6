package kr.co.cysaria.schmemo.colorpicker;

/** Told the picked colour when the picker dialog's confirm button is pressed. */
public interface OnColorSubmitListener {
    void onColorSubmit(int selectedColor);
}
