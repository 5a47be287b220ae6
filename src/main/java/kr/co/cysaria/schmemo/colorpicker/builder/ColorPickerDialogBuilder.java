/*
 * Collects settings through chained calls and passes most of them straight to the single
 * ColorPickerView made by the constructor. build then wraps that view with sliders and buttons in
 * an AlertDialog. The sliders write lightness and alpha back to the view on each user change, and
 * the buttons read getSelectedColor at the moment of the click. Because the view instance is
 * shared, build belongs once per builder: a second call would add a view that already has a
 * parent.
 */
package kr.co.cysaria.schmemo.colorpicker.builder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.colorpicker.ColorPickerView;
import kr.co.cysaria.schmemo.colorpicker.OnColorCodeListener;
import kr.co.cysaria.schmemo.colorpicker.OnColorSelectedListener;
import kr.co.cysaria.schmemo.colorpicker.OnColorSubmitListener;
import kr.co.cysaria.schmemo.colorpicker.slider.OnValueChangedListener;

/**
 * Builds the colour wheel dialog: the wheel, a lightness slider, an alpha slider unless turned
 * off, and the colour-code and OK buttons. The buttons only call their listeners; the listeners
 * dismiss the dialog (without a submit listener OK dismisses it).
 */
public class ColorPickerDialogBuilder {

    private final Context context;
    /**
     * Created at construction, so setter calls made before build configure it directly.
     */
    private final ColorPickerView colorPickerView;
    /**
     * Kept here as well because build reads it for the sliders' starting positions.
     */
    private int initialColor = Color.WHITE;
    private boolean isAlphaSliderEnabled = true;
    private OnColorSubmitListener onColorSubmitListener;
    private OnColorCodeListener onColorCodeListener;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
        this.colorPickerView = new ColorPickerView(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder initialColor(int initialColor) {
        this.initialColor = initialColor;
        // The view takes lightness and alpha from this colour, so the sliders built later start in
        // step with the wheel.
        colorPickerView.setInitialColor(initialColor);
        return this;
    }

    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        colorPickerView.setWheelType(wheelType);
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        colorPickerView.setDensity(density);
        return this;
    }

    public ColorPickerDialogBuilder showAlphaSlider(boolean showAlpha) {
        // Without the slider the wheel keeps the alpha taken from the initial colour, which is
        // opaque by default.
        isAlphaSliderEnabled = showAlpha;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener onColorSelectedListener) {
        // Adds rather than replaces: each call registers one more listener on the view.
        colorPickerView.addOnColorSelectedListener(onColorSelectedListener);
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSubmitListener(OnColorSubmitListener onColorSubmitListener) {
        this.onColorSubmitListener = onColorSubmitListener;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorCodeListener(OnColorCodeListener onColorCodeListener) {
        this.onColorCodeListener = onColorCodeListener;
        return this;
    }

    public AlertDialog build() {
        int pad = dp(16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(12));
        root.setBackground(bg);

        // With full width, the view's onMeasure makes the wheel a square at the smaller of the
        // available width and height.
        root.addView(colorPickerView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        float[] hsv = new float[3];
        Color.colorToHSV(initialColor, hsv);
        // The lightness slider starts at the initial colour's HSV value: 0xFF808080 has value
        // 128/255, about 0.502, so progress 50.
        addSlider(root, hsv[2], new OnValueChangedListener() {
            @Override
            public void onValueChanged(float value) {
                colorPickerView.setLightness(value);
            }
        });
        if (isAlphaSliderEnabled) {
            addSlider(root, Color.alpha(initialColor) / 255f, new OnValueChangedListener() {
                @Override
                public void onValueChanged(float value) {
                    colorPickerView.setAlphaValue(value);
                }
            });
        }

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(android.view.Gravity.END);
        root.addView(buttons, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Created before the buttons so the OK handler can capture the dialog and dismiss it. The
        // buttons are added to root, which is already the dialog's view.
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(root).create();

        // The code button appears only when a code listener was set.
        if (onColorCodeListener != null) {
            Button code = new Button(context);
            code.setText(R.string.color_code);
            code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onColorCodeListener.onColorCode(colorPickerView.getSelectedColor());
                }
            });
            buttons.addView(code);
        }
        Button ok = new Button(context);
        ok.setText(R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a submit listener the dialog stays open; closing it is left to that
                // listener.
                if (onColorSubmitListener != null) {
                    onColorSubmitListener.onColorSubmit(colorPickerView.getSelectedColor());
                } else {
                    dialog.dismiss();
                }
            }
        });
        buttons.addView(ok);
        return dialog;
    }

    /** A 0-1 slider starting at value; every change goes to the listener. */
    private void addSlider(LinearLayout parent, float value, final OnValueChangedListener listener) {
        SeekBar seekBar = new SeekBar(context);
        seekBar.setMax(100);
        // Value 0-1 maps to progress 0-100, so 0.25 gives 25.
        seekBar.setProgress(Math.round(value * 100));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
                // Only user moves are forwarded, so progress set in code never reaches the view.
                if (fromUser) {
                    listener.onValueChanged(progress / 100f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar s) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar s) {
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(8);
        parent.addView(seekBar, lp);
    }

    private int dp(float v) {
        // Rounded pixels: at density 2.75, dp(16) is 44.
        return Math.round(v * context.getResources().getDisplayMetrics().density);
    }
}
