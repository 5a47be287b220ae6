/*
 * Builds its whole layout in code inside onCreate and keeps one colour as four channel ints, which
 * the seek bars, the hex field and the preview all mirror. An edit in either input writes the
 * channels and copies them into the other input with the updating flag raised, so the echoed
 * listener calls are ignored. It then repaints the preview and reports onColorChanged. The button
 * text, transparency and alpha settings are read when onCreate builds the views, so they have to
 * be set before the dialog is first shown.
 */
package kr.co.cysaria.schmemo.materialcolorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import kr.co.cysaria.schmemo.R;

/**
 * Dialog picking a colour with one seek bar per channel (alpha only with setWithAlpha(true)) and a
 * hex field. The confirm button reports onColorChosen, the "HSB" button onColorPicker (the caller
 * then opens the colour wheel); both close the dialog when setCloseOnDialogButtonPressed is on.
 * Without alpha the colour is reported opaque.
 */
public class ColorPicker extends android.app.Dialog {

    /**
     * Each channel runs from 0 to 255. Alpha starts opaque, so the three-channel constructor
     * yields a fully opaque colour.
     */
    private int alpha = 255, red, green, blue;
    private boolean withAlpha;
    private boolean closeOnDialogButtonPressed;
    private boolean buttonTransparent;
    private String buttonText;
    private ColorPickerCallback callback;

    private View preview;
    private EditText hexEdit;
    /**
     * Slots in A, R, G, B order. Slot 0 stays null when the dialog is built without alpha.
     */
    private final SeekBar[] seekBars = new SeekBar[4];
    /**
     * Raised while the code itself sets seek bar progress or hex text. The listeners then skip the
     * echo, which stops the two inputs from updating each other in a loop.
     */
    private boolean updating;

    public ColorPicker(Context context, int red, int green, int blue) {
        super(context);
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public ColorPicker(Context context, int alpha, int red, int green, int blue) {
        this(context, red, green, blue);
        this.alpha = alpha;
        // The four-channel constructor switches alpha on. A later setWithAlpha(false) still hides
        // it.
        this.withAlpha = true;
    }

    public ColorPicker setDialogButtonText(String text) {
        buttonText = text;
        return this;
    }

    public ColorPicker setCloseOnBackPressed(boolean close) {
        setCancelable(close);
        return this;
    }

    public ColorPicker showButtonAsTransparent(boolean transparent) {
        buttonTransparent = transparent;
        return this;
    }

    public ColorPicker setCloseOnDialogButtonPressed(boolean close) {
        closeOnDialogButtonPressed = close;
        return this;
    }

    public ColorPicker setWithAlpha(boolean withAlpha) {
        this.withAlpha = withAlpha;
        return this;
    }

    public void setCallback(ColorPickerCallback callback) {
        this.callback = callback;
    }

    private int getColor() {
        // The stored alpha is ignored without alpha mode but not cleared. Example: alpha 128 and
        // red 255 with withAlpha off give 0xFFFF0000.
        return Color.argb(withAlpha ? alpha : 255, red, green, blue);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context c = getContext();
        int pad = dp(16);

        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);

        preview = new View(c);
        root.addView(preview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(80)));

        String[] labels = {"A", "R", "G", "B"};
        int[] values = {alpha, red, green, blue};
        // Starting at 1 leaves out the alpha row, so seekBars[0] stays null.
        for (int i = withAlpha ? 0 : 1; i < 4; i++) {
            LinearLayout row = new LinearLayout(c);
            row.setGravity(Gravity.CENTER_VERTICAL);
            TextView label = new TextView(c);
            label.setText(labels[i]);
            label.setTextColor(Color.BLACK);
            row.addView(label, new LinearLayout.LayoutParams(dp(24), ViewGroup.LayoutParams.WRAP_CONTENT));
            SeekBar seekBar = new SeekBar(c);
            seekBar.setMax(255);
            seekBar.setProgress(values[i]);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
                    // readHex's own setProgress calls land here too. The updating flag makes them
                    // no-ops, so readHex alone reports the change.
                    if (!updating) {
                        readSeekBars();
                        showColor(true);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar s) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar s) {
                }
            });
            seekBars[i] = seekBar;
            row.addView(seekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        }

        hexEdit = new EditText(c);
        hexEdit.setSingleLine(true);
        hexEdit.setTextColor(Color.BLACK);
        // Seven characters fit "#RRGGBB" and nine fit "#AARRGGBB".
        hexEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(withAlpha ? 9 : 7)});
        hexEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!updating) {
                    readHex(s.toString());
                }
            }
        });
        root.addView(hexEdit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(c);
        buttons.setGravity(Gravity.END);
        Button wheel = new Button(c);
        wheel.setText("HSB");
        wheel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons report the same current colour, and only the callback method
                // differs.
                int color = getColor();
                if (callback != null) {
                    callback.onColorPicker(color, longHex(color), shortHex(color));
                }
                if (closeOnDialogButtonPressed) {
                    dismiss();
                }
            }
        });
        Button ok = new Button(c);
        ok.setText(buttonText != null ? buttonText : c.getString(R.string.ok));
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int color = getColor();
                if (callback != null) {
                    callback.onColorChosen(color, longHex(color), shortHex(color));
                }
                if (closeOnDialogButtonPressed) {
                    dismiss();
                }
            }
        });
        if (buttonTransparent) {
            wheel.setBackgroundColor(Color.TRANSPARENT);
            ok.setBackgroundColor(Color.TRANSPARENT);
        }
        buttons.addView(wheel);
        buttons.addView(ok);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        // The first preview is painted without a change report. The hex text is then set with
        // updating raised, so afterTextChanged does not run readHex and fire onColorChanged before
        // the user has done anything.
        showColor(false);
        updating = true;
        hexEdit.setText(withAlpha ? longHex(getColor()) : shortHex(getColor()));
        updating = false;
    }

    private void readSeekBars() {
        // Without alpha, seekBars[0] is null and alpha keeps its value.
        if (seekBars[0] != null) {
            alpha = seekBars[0].getProgress();
        }
        red = seekBars[1].getProgress();
        green = seekBars[2].getProgress();
        blue = seekBars[3].getProgress();
        updating = true;
        // The hex field is rewritten from the slider values. The updating flag keeps
        // afterTextChanged from parsing that text back into the channels.
        hexEdit.setText(withAlpha ? longHex(getColor()) : shortHex(getColor()));
        updating = false;
    }

    /** Takes a complete "#RRGGBB" (or "#AARRGGBB" with alpha) typed in the hex field. */
    private void readHex(String text) {
        String hex = text.trim().replace("#", "");
        // Partial input such as "#FF00" is ignored until its length matches. Every '#' is removed,
        // so the sign may be left out.
        if (hex.length() != (withAlpha ? 8 : 6)) {
            return;
        }
        int color;
        try {
            // Parsed as a long because eight digits with a high alpha, such as "FF336699", exceed
            // Integer.MAX_VALUE. The cast keeps the low 32 bits, which is the ARGB int. With six
            // digits the top byte is 0, but getColor still reports 255.
            color = (int) Long.parseLong(hex, 16);
        } catch (NumberFormatException e) {
            return;
        }
        if (withAlpha) {
            alpha = Color.alpha(color);
        }
        red = Color.red(color);
        green = Color.green(color);
        blue = Color.blue(color);
        updating = true;
        // Index 0 is skipped by the null check when alpha is off.
        int[] values = {alpha, red, green, blue};
        for (int i = 0; i < 4; i++) {
            if (seekBars[i] != null) {
                seekBars[i].setProgress(values[i]);
            }
        }
        updating = false;
        // Called after updating is lowered, so this edit is reported exactly once.
        showColor(true);
    }

    private void showColor(boolean notify) {
        int color = getColor();
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setStroke(1, Color.LTGRAY);
        preview.setBackground(d);
        if (notify && callback != null) {
            callback.onColorChanged(color, longHex(color), shortHex(color));
        }
    }

    private static String longHex(int color) {
        // %X prints the int as unsigned hex. Example: 0x80FF0000 gives "#80FF0000".
        return String.format("#%08X", color);
    }

    private static String shortHex(int color) {
        // The mask drops alpha, so 0x80FF0000 gives "#FF0000".
        return String.format("#%06X", color & 0xFFFFFF);
    }

    private int dp(float v) {
        // Converts dp to pixels with the display density. At density 2.0, dp(16) returns 32.
        return Math.round(v * getContext().getResources().getDisplayMetrics().density);
    }
}
