/*
 * Shows a themed dialog with one NumberPicker for choosing a year between 1900 and 2200, and
 * reports the choice through a DatePickerDialog.OnDateSetListener. Callers set the starting year
 * with setBaseDate and the callback with setListener. onCreateDialog then reads the theme index
 * and colors from the UserManager singleton, inflates the matching layout and wires the two
 * buttons. Confirm passes the picked year to the listener and closes the dialog; cancel only
 * closes it.
 */
package kr.co.cysaria.schmemo.util;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

import kr.co.cysaria.schmemo.R;

public class MyYearPickerDialog extends DialogFragment {

    /**
     * These bounds are applied in both branches of onCreateDialog, whatever baseYear holds.
     */
    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2200;

    private DatePickerDialog.OnDateSetListener listener;
    /**
     * 0 means unset; onCreateDialog then starts the picker at the current year taken from cal.
     */
    private int baseYear = 0;
    private Button btnConfirm, btnCancel;
    private LinearLayout ll_root;
    private NumberPicker yearPicker;
    /**
     * Read only when baseYear is not positive, so replacing it before the dialog is built changes
     * that fallback year.
     */
    public Calendar cal = Calendar.getInstance();
    private int pointBgColor = 0, textColor = 0;


    public void setBaseDate(int baseYear) {
        this.baseYear = baseYear;
    }

    public void setListener(DatePickerDialog.OnDateSetListener callBack) {
        listener = callBack;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();

        // Refreshes UserManager from stored user data; any failure is ignored and the singleton's
        // current values are used.
        try {
            CommonUtil.loadUserData(getActivity());
        } catch (Exception e) {}

        UserManager userData = UserManager.getInstance();
        int darkMode = userData.isDarkMode;
        // Theme index 1 selects the dark layout, and 2 through 12 select year_picker1 through
        // year_picker11, so darkMode 3 gives year_picker2; any other value, including 0, falls
        // back to year_picker.
        int layoutResId = darkMode == 1 ? R.layout.year_picker_dark : darkMode == 2 ? R.layout.year_picker1 : darkMode == 3 ? R.layout.year_picker2 : darkMode == 4 ? R.layout.year_picker3
                : darkMode == 5 ? R.layout.year_picker4 : darkMode == 6 ? R.layout.year_picker5 : darkMode == 7 ? R.layout.year_picker6 : darkMode == 8 ? R.layout.year_picker7
                : darkMode == 9 ? R.layout.year_picker8 : darkMode == 10 ? R.layout.year_picker9 : darkMode == 11 ? R.layout.year_picker10 : darkMode == 12 ? R.layout.year_picker11 : R.layout.year_picker;
        View dialogView = inflater.inflate(layoutResId, null);

        btnConfirm =dialogView.findViewById(R.id.btn_confirm);
        btnCancel = dialogView.findViewById(R.id.btn_cancel);
        ll_root = dialogView.findViewById(R.id.ll_root);
        yearPicker = dialogView.findViewById(R.id.picker_year);

        int iconType = UserManager.getInstance().iconType;
        int bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;

        int pointTextColor = UserManager.getInstance().pointTextColor;
        pointBgColor = UserManager.getInstance().pointBgColor;
        int disableTextColor = UserManager.getInstance().disableTextColor;

        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        int cardBgColor = UserManager.getInstance().cardBgColor;
        int focusTextColor = UserManager.getInstance().focusTextColor;

        CommonUtil.setFontType(getActivity(), btnConfirm, 16);
        CommonUtil.setFontType(getActivity(), btnCancel, 16);

        btnConfirm.setTextColor(textColor);
        btnCancel.setTextColor(textColor);

        // If the root background is not a GradientDrawable, the cast throws and the layout's own
        // color is kept.
        try {
            ((GradientDrawable)ll_root.getBackground()).setColor(bgColor);
        } catch (Exception e) {}

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cancel() closes the dialog without calling the listener.
                getDialog().cancel();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing focus makes the picker commit a year typed into its text field, so
                // getValue reads that year and not the earlier one.
                yearPicker.clearFocus();
                // listener is not kept when the fragment is recreated, so it may be null here. The
                // view argument is null and month and day are 0, so receivers may read only the year.
                if (listener != null) {
                    listener.onDateSet(null, yearPicker.getValue(), 0,  0);
                }
                getDialog().cancel();
            }
        });

        // Both branches set the same range and differ only in the starting value: baseYear when it
        // is positive, otherwise the current year.
        if(baseYear > 0) {
            yearPicker.setMinValue(MIN_YEAR);
            yearPicker.setMaxValue(MAX_YEAR);
            yearPicker.setValue(baseYear);
        }
        else {
            int year = cal.get(Calendar.YEAR);

            yearPicker.setMinValue(MIN_YEAR);
            yearPicker.setMaxValue(MAX_YEAR);
            yearPicker.setValue(year);
        }

        mBuilder.setView(dialogView);
        AlertDialog dialog = mBuilder.create();
        // The transparent window background lets the root's rounded drawable show; if these window
        // calls throw, the dialog is returned without that styling.
        try {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {}
        return dialog;
    }
}
