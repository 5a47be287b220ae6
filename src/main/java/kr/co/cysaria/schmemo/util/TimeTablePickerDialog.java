/*
 * Builds a theme-colored dialog with two hour pickers (0 to 23) for choosing a start and an end
 * hour. Before the dialog is created, the caller sets an optional "start,end" string through
 * setSelectedTime and a TimeTablePickerListener through setListener. onCreateDialog reads both,
 * inflates one of thirteen layouts chosen by UserManager.isDarkMode, applies fonts and UserManager
 * colors, and seeds the pickers. Confirm accepts only a start strictly less than the end, reports
 * the pair to the listener and closes the dialog. Cancel just closes it.
 */
package kr.co.cysaria.schmemo.util;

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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import kr.co.cysaria.schmemo.R;

public class TimeTablePickerDialog extends DialogFragment {

    private TimeTablePickerListener listener;
    /**
     * Expected as "start,end" hour text, for example "9,17". An empty string or any other shape
     * leaves the defaults 0 and 23.
     */
    private String selectedTime = "";

    public void setSelectedTime(String selectedTime) {
        this.selectedTime = selectedTime;
    }

    Button btnConfirm, btnCancel;
    private LinearLayout ll_root;
    /**
     * Hold the parsed hours. A part that fails to parse leaves the previous value in place, which
     * is 0 on a new instance.
     */
    private int startTime = 0;
    private int endTime = 0;
    private NumberPicker startPicker;
    private NumberPicker endPicker;
    private TextView tv_start;
    private TextView tv_end;
    private TextView tv_line;
    private int textColor = 0;
    private int pointBgColor = 0;

    public void setListener(TimeTablePickerListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();

        try {
            // Refreshes UserManager's static settings. Any failure is ignored, and whatever values
            // UserManager already holds are used.
            CommonUtil.loadUserData(getActivity());
        } catch (Exception e){}

        UserManager.getInstance();
        // isDarkMode values 1 to 12 each pick their own layout, and 0 or any other value falls
        // back to time_table_picker. Every one of these layouts must supply the view ids looked up
        // below.
        View view = inflater.inflate(UserManager.isDarkMode == 1 ? R.layout.time_table_picker_dark
                : UserManager.isDarkMode == 2 ? R.layout.time_table_picker1
                : UserManager.isDarkMode == 3 ? R.layout.time_table_picker2
                : UserManager.isDarkMode == 4 ? R.layout.time_table_picker3
                : UserManager.isDarkMode == 5 ? R.layout.time_table_picker4
                : UserManager.isDarkMode == 6 ? R.layout.time_table_picker5
                : UserManager.isDarkMode == 7 ? R.layout.time_table_picker6
                : UserManager.isDarkMode == 8 ? R.layout.time_table_picker7
                : UserManager.isDarkMode == 9 ? R.layout.time_table_picker8
                : UserManager.isDarkMode == 10 ? R.layout.time_table_picker9
                : UserManager.isDarkMode == 11 ? R.layout.time_table_picker10
                : UserManager.isDarkMode == 12 ? R.layout.time_table_picker11
                : R.layout.time_table_picker
                , null);
        btnConfirm = (Button)view.findViewById(R.id.btn_confirm);
        btnCancel = (Button)view.findViewById(R.id.btn_cancel);
        ll_root = (LinearLayout) view.findViewById(R.id.ll_root);
        startPicker = (NumberPicker) view.findViewById(R.id.picker_start);
        endPicker = (NumberPicker) view.findViewById(R.id.picker_end);
        tv_start = (TextView) view.findViewById(R.id.tv_start);
        tv_end = (TextView) view.findViewById(R.id.tv_end);
        tv_line = (TextView) view.findViewById(R.id.tv_line);


        // getInstance only creates the shared instance if none exists. The values themselves are
        // read from static fields.
        UserManager.getInstance();
        int iconType = UserManager.iconType;
        UserManager.getInstance();
        int bgColor = UserManager.bgColor;
        UserManager.getInstance();
        textColor = UserManager.textColor;
        UserManager.getInstance();
        pointBgColor = UserManager.pointBgColor;
        UserManager.getInstance();
        int disableTextColor = UserManager.disableTextColor;
        UserManager.getInstance();
        int satTextColor = UserManager.satTextColor;
        UserManager.getInstance();
        int sunTextColor = UserManager.sunTextColor;
        UserManager.getInstance();
        int cardBgColor = UserManager.cardBgColor;
        UserManager.getInstance();
        int pointTextColor = UserManager.pointTextColor;
        UserManager.getInstance();
        int focusTextColor = UserManager.focusTextColor;

        // font
        CommonUtil.setFontType(getActivity(), btnConfirm, 16);
        CommonUtil.setFontType(getActivity(), btnCancel, 16);
        CommonUtil.setFontTypeBold(getActivity(), tv_start, 15);
        CommonUtil.setFontTypeBold(getActivity(), tv_end, 15);
        CommonUtil.setFontType(getActivity(), tv_line, 20);

        // color
        btnConfirm.setTextColor(textColor);
        btnCancel.setTextColor(textColor);
        tv_start.setTextColor(textColor);
        tv_end.setTextColor(textColor);
        tv_line.setTextColor(textColor);

        try {
            // The root is recolored only when its background is a GradientDrawable. Otherwise the
            // cast fails and the layout's own color stays.
            GradientDrawable gradientDrawable = (GradientDrawable) ll_root.getBackground();
            gradientDrawable.setColor(bgColor);
        } catch (Exception e){}

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().cancel(); // 다이얼로그 종료
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clearing focus takes in any number still being typed in a picker's text field
                // before the values are checked and read.
                startPicker.clearFocus();
                endPicker.clearFocus();

                // Equal hours, such as 9 and 9, show the "same" message and keep the dialog open.
                // The next check rejects an end before the start, such as 17 to 9.
                if (startPicker.getValue() == endPicker.getValue()) {
                    CommonUtil.showToast(getActivity(), getResources().getString(R.string.custom_item_time_table_same_msg), Toast.LENGTH_SHORT);
                    return;
                }

                if (startPicker.getValue() > endPicker.getValue()) {
                    CommonUtil.showToast(getActivity(), getResources().getString(R.string.custom_item_time_table_error_msg), Toast.LENGTH_SHORT);
                    return;
                }

                // listener is not kept when the fragment is recreated, so it may be null here.
                if (listener != null) {
                    listener.onTimeTouch(startPicker.getValue(), endPicker.getValue());
                }
                getDialog().cancel(); // 다이얼로그 종료

            }
        });

        String timeStr = CommonUtil.nvl(selectedTime);

        // 기본값으로 세팅
        String startStr = "0";
        String endStr = "23";

        // Only a split that gives exactly two parts is used. "9,17" yields 9 and 17, while "9" or
        // "9,12,17" keep 0 and 23.
        if (!CommonUtil.nvl(timeStr).equals("")) {
            String[] arrStr = CommonUtil.nvl(timeStr).split(",");

            if (arrStr.length == 2) {
                for (int i = 0; i < arrStr.length; i++) {
                    if (i == 0) {
                        startStr = CommonUtil.nvl(arrStr[i]);
                    } else {
                        endStr = CommonUtil.nvl(arrStr[i]);
                    }
                }
            }
        }

        // The range is set before any value because setValue is bounded by the current minimum and
        // maximum. The defaults 0 and 23 are applied before the parsed hours.
        startPicker.setMinValue(0);
        startPicker.setMaxValue(23);
        startPicker.setValue(0);

        endPicker.setMinValue(0);
        endPicker.setMaxValue(23);
        endPicker.setValue(23);

        // An unparsable part such as "9a" is caught, and the picker then gets the field's current
        // value instead.
        if (!CommonUtil.nvl(startStr).equals("")) {
            try {
                startTime = Integer.parseInt(CommonUtil.nvl(startStr));
            } catch (Exception e){}

            startPicker.setValue(startTime);
        }

        if (!CommonUtil.nvl(endStr).equals("")) {

            try {
                endTime = Integer.parseInt(CommonUtil.nvl(endStr));
            } catch (Exception e){}

            endPicker.setValue(endTime);
        }

        builder.setView(view);
        AlertDialog alertDialog = builder.create();

        // A transparent window background leaves only the layout's own background visible. The
        // no-title request and the animation style are applied before the dialog is shown, and any
        // failure here keeps the default window look.
        try {
            ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
            alertDialog.getWindow().setBackgroundDrawable(colorDrawable);
            alertDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
        } catch (Exception e) {}

        // Create the AlertDialog object and return it
        return alertDialog;
    }


}
