/*
 * Dialog fragment with two number pickers for choosing a year and a month. The layout comes from
 * the dark mode value in UserManager, and the button and background colors come from its other
 * color fields. setBaseDate and setListener must be called before the dialog is created, because
 * onCreateDialog reads them only once. Confirm passes the chosen year and a month from 1 to 12 to
 * the OnDateSetListener. Both confirm and cancel close the dialog through cancel.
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

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

import kr.co.cysaria.schmemo.R;

public class MyYearMonthPickerDialog extends DialogFragment {

	private static final int MIN_YEAR = 1900;
	private static final int MAX_YEAR = 2200;

	private DatePickerDialog.OnDateSetListener listener;

	private NumberPicker monthPicker;
	private NumberPicker yearPicker;

	/**
	 * Zero means no base date was given, so onCreateDialog falls back to cal.
	 */
	private int baseYear = 0;
    private int baseMonth = 0;

    /**
     * Captured when the fragment object is created, so the fallback date is the creation time, not
     * the time the dialog is shown.
     */
    public Calendar cal = Calendar.getInstance();

    private int textColor = 0;
    private int pointBgColor = 0;

	Button btnConfirm;
	Button btnCancel;
	private LinearLayout ll_root;

    /**
     * m is read as zero-based, like Calendar.MONTH, and shown as m + 1. A year of 0 or below, or a
     * negative month, falls back to the current date.
     */
    public void setBaseDate(int y, int m){
		this.baseYear = y;
		this.baseMonth = m;
	}
	
	public void setListener(DatePickerDialog.OnDateSetListener listener){
		this.listener = listener;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState){
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		LayoutInflater inflater = getActivity().getLayoutInflater();

        try {
            // Runs before UserManager is read below. Any exception is ignored, and the dialog is
            // built from whatever UserManager currently holds.
            CommonUtil.loadUserData(getActivity());
        } catch (Exception e){}

        int iconType = 0;
        int bgColor = 0;
        int darkMode = UserManager.getInstance().isDarkMode;

        // Value 1 selects the dark layout, values 2 to 12 select year_month_picker1 to
        // year_month_picker11, and any other value selects the default layout.
        View view = inflater.inflate(darkMode == 1 ? R.layout.year_month_picker_dark : darkMode == 2 ? R.layout.year_month_picker1 : darkMode == 3 ? R.layout.year_month_picker2 : darkMode == 4 ? R.layout.year_month_picker3
                : darkMode == 5 ? R.layout.year_month_picker4 : darkMode == 6 ? R.layout.year_month_picker5 : darkMode == 7 ? R.layout.year_month_picker6 : darkMode == 8 ? R.layout.year_month_picker7
                    : darkMode == 9 ? R.layout.year_month_picker8 : darkMode == 10 ? R.layout.year_month_picker9 : darkMode == 11 ? R.layout.year_month_picker10 : darkMode == 12 ? R.layout.year_month_picker11 : R.layout.year_month_picker, null);

		btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
		btnCancel = (Button) view.findViewById(R.id.btn_cancel);
		ll_root = (LinearLayout)view.findViewById(R.id.ll_root);

		monthPicker = (NumberPicker) view.findViewById(R.id.picker_month);
		yearPicker = (NumberPicker) view.findViewById(R.id.picker_year);

        iconType = UserManager.getInstance().iconType;
        bgColor = UserManager.getInstance().bgColor;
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

        try {
            ((GradientDrawable) ll_root.getBackground()).setColor(bgColor);
        } catch (Exception e){}
		
		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closes the dialog without calling the listener.
				getDialog().cancel();
			}
		});

		btnConfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing focus commits a value typed into a picker's text field before getValue
				// is read.
				yearPicker.clearFocus();
				monthPicker.clearFocus();
			
				// listener is not kept when the fragment is recreated, so it may be null here. The
				// month passed is the picker value, from 1 to 12.
				if (listener != null) {
					// The view argument is null and the day is always 0.
					listener.onDateSet(null, yearPicker.getValue(), monthPicker.getValue(), 0);
				}
				
				getDialog().cancel();
			}
		});

        // The range is set before setValue because NumberPicker limits a new value to its current
        // range. A base date is used only when the year is positive and the month is not negative.
        if(this.baseYear > 0 && baseMonth >= 0){
            this.yearPicker.setMinValue(MIN_YEAR);
            this.yearPicker.setMaxValue(MAX_YEAR);
            this.yearPicker.setValue(this.baseYear);

            this.monthPicker.setMinValue(1);
            this.monthPicker.setMaxValue(12);
            // Converts the zero-based month to the picker range: setBaseDate(2000, 0) shows 2000
            // and month 1.
            this.monthPicker.setValue(this.baseMonth + 1);
        } else {
            int year;
            year = this.cal.get(Calendar.YEAR);
            this.yearPicker.setMinValue(MIN_YEAR);
            this.yearPicker.setMaxValue(MAX_YEAR);
            this.yearPicker.setValue(year);

            this.monthPicker.setMinValue(1);
            this.monthPicker.setMaxValue(12);
            // Calendar.MONTH is zero-based, so 1 is added to match the 1 to 12 range.
            this.monthPicker.setValue(this.cal.get(Calendar.MONTH)+1);
        }

		builder.setView(view);
		AlertDialog dialog = builder.create();

		try {
			// A transparent window background lets only the layout's own background show. Errors
			// from either window call are ignored, and the default window look remains.
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		} catch (Exception e) {
		}
	
		return dialog;
	}
}
