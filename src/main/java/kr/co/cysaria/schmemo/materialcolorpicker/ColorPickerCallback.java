package kr.co.cysaria.schmemo.materialcolorpicker;

/**
 * Results of the RGB picker. Each call gets the colour as an int, as "#AARRGGBB" and as "#RRGGBB"
 * (upper-case hex). onColorChanged follows every change, onColorChosen the confirm button and
 * onColorPicker the button that asks for the colour wheel instead.
 */
public interface ColorPickerCallback {
    void onColorChosen(int color, String alphaColor, String rgbColor);

    void onColorPicker(int color, String alphaColor, String rgbColor);

    void onColorChanged(int color, String alphaColor, String rgbColor);
}
