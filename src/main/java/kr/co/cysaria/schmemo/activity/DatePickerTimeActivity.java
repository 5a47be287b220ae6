/*
 * Shows a themed date-and-time picker and returns the chosen values to the caller. It reads
 * optional "date", "time" and "title" extras and picks one of several layouts from the user's
 * theme setting. It fills the pickers from the extras or from the current moment. Tapping OK
 * rebuilds the date and time strings from the pickers and returns them as "date" and "time" extras
 * with RESULT_OK. Tapping any of the four outer strips, or pressing back, closes the screen
 * without setting a result. The date and time fields hold the working values that onCreate, the
 * date listener and the OK handler all update.
 */
package kr.co.cysaria.schmemo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.UserManager;

public class DatePickerTimeActivity extends Activity {
	private LinearLayout ll_root, ll_top, ll_left, ll_right, ll_bottom, ll_title, ll_body;
	private DatePicker date_picker;
	private TimePicker time_picker;
	private TextView tv_ok, tv_title; 
	private int year=0, month=0, day=0, hour=0, minute=0;
	private String date="", time="";
	private int textColor=0, pointBgColor=0;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
        	// requestWindowFeature must run before any content is set, so it comes ahead of
        	// setContentView; any exception it throws is ignored.
        	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	} catch (Exception e) {}
        // User data is loaded before UserManager is read, so the theme value below reflects the
        // stored settings.
        CommonUtil.loadUserData(this);
        int isDarkMode = UserManager.getInstance().isDarkMode;
        // A value of 1 selects the dark layout and 2 through 12 select numbered layouts shifted
        // down by one, so 5 selects activity_date_time_picker4. Any other value falls back to the
        // default layout.
        if(isDarkMode == 1) 
			setContentView(R.layout.activity_date_time_picker_dark);
        else if(isDarkMode == 2)
			setContentView(R.layout.activity_date_time_picker1);
		else if(isDarkMode == 3)
			setContentView(R.layout.activity_date_time_picker2);
		else if(isDarkMode == 4)
			setContentView(R.layout.activity_date_time_picker3);
		else if(isDarkMode == 5)
			setContentView(R.layout.activity_date_time_picker4);
		else if(isDarkMode == 6)
			setContentView(R.layout.activity_date_time_picker5);
		else if(isDarkMode == 7)
			setContentView(R.layout.activity_date_time_picker6);
		else if(isDarkMode == 8)
			setContentView(R.layout.activity_date_time_picker7);
		else if(isDarkMode == 9)
			setContentView(R.layout.activity_date_time_picker8);
		else if(isDarkMode == 10)
			setContentView(R.layout.activity_date_time_picker9);
		else if(isDarkMode == 11)
			setContentView(R.layout.activity_date_time_picker10);
		else if(isDarkMode == 12)
			setContentView(R.layout.activity_date_time_picker11);
		else
			setContentView(R.layout.activity_date_time_picker);
        Intent intent = getIntent();
        date = intent.getStringExtra("date");
        time = intent.getStringExtra("time");
        String title = intent.getStringExtra("title");
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
		ll_left = (LinearLayout) findViewById(R.id.ll_left);
		ll_right = (LinearLayout) findViewById(R.id.ll_right);
		ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
		date_picker = (DatePicker) findViewById(R.id.date_picker);
		time_picker = (TimePicker) findViewById(R.id.time_picker);
		tv_ok = (TextView) findViewById(R.id.tv_ok);
		ll_body = (LinearLayout) findViewById(R.id.ll_body);
        tv_title = (TextView) findViewById(R.id.tv_title);
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
		ll_root = (LinearLayout) findViewById(R.id.ll_root);
		InsetUtil.applySystemBarsPadding(ll_root);
        if(!CommonUtil.nvl(title).equals("")) tv_title.setText(title);
        else ll_title.setVisibility(View.GONE);
        // The date is split on '-' into year, month and day, and the month stays 1-based in the
        // field. No range checks are done, and a malformed value throws during parsing.
        if(!CommonUtil.nvl(date).equals("")) {
        	String[] dataArr = date.split("-");
        	year = Integer.parseInt(dataArr[0]);
        	month = Integer.parseInt(dataArr[1]);
        	day = Integer.parseInt(dataArr[2]);
        }
        // A time such as "14:30" gives hour 14 and minute 30. With no time extra the time picker
        // is hidden, but it is still filled with the current time below.
        if(!CommonUtil.nvl(time).equals("")) {
        	String[] timeArr = time.split("[:]");
        	hour = Integer.parseInt(timeArr[0]);
        	minute = Integer.parseInt(timeArr[1]);
        } else time_picker.setVisibility(View.GONE);
        // setThema uses the views found above, so it must run after the findViewById calls.
        setThema();
        // All three parts being zero means no date extra was given, so today's date is used.
        if(year==0&&month==0&&day==0) {
        	Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH)+1;
            day = calendar.get(Calendar.DAY_OF_MONTH);
            date = year+"-"+CommonUtil.dateNotiFormat(month)+"-"+CommonUtil.dateNotiFormat(day);
        }
        // A result is always returned with a time; when none was passed, the current time is used
        // even though the time picker is hidden.
        if(CommonUtil.nvl(time).equals("")) {
        	Calendar calendar = Calendar.getInstance();
        	hour = calendar.get(Calendar.HOUR_OF_DAY);
        	minute = calendar.get(Calendar.MINUTE);
        	time = CommonUtil.dateNotiFormat(hour)+":"+CommonUtil.dateNotiFormat(minute);
        }
        // DatePicker months are 0-based, so 1-based month 3 is passed as 2. The listener turns
        // monthOfYear back into 1-based form.
        date_picker.init(year, month-1, day, new DatePicker.OnDateChangedListener() {
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            	date = year+"-"+CommonUtil.dateNotiFormat(monthOfYear+1)+"-"+CommonUtil.dateNotiFormat(dayOfMonth);
            }
        });
        // setHour and setMinute exist only from API 23 (M); older devices use the setCurrentHour
        // and setCurrentMinute calls.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        	time_picker.setHour(hour);
        	time_picker.setMinute(minute);
        } else {
        	time_picker.setCurrentHour(hour);
        	time_picker.setCurrentMinute(minute);
        }
        setOnClickEvent();
    }
    
    /**
     * Sets the fonts and the user's text and background colours. textColor and pointBgColor are
     * kept in fields, and the other values read here stay local. The ll_body colour is changed
     * only if its background is a GradientDrawable; otherwise the cast fails silently.
     */
    private void setThema() {
    	CommonUtil.setFontType(this, tv_ok, 16);
        CommonUtil.setFontType(this, tv_title, 15);
        CommonUtil.loadUserData(this);
        int isDarkMode = UserManager.getInstance().isDarkMode;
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
		tv_ok.setTextColor(textColor);
		tv_title.setTextColor(textColor);
		time_picker.setBackgroundColor(bgColor);
        try {
            GradientDrawable drawable = (GradientDrawable) ll_body.getBackground();
            drawable.setColor(bgColor);
        } catch (Exception e) {}
    }
    
    /**
     * The four outer strips act as a tap-outside-to-dismiss area. Without setResult, the caller
     * gets RESULT_CANCELED.
     */
    private void setOnClickEvent() {
    	ll_top.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
		});
    	ll_left.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
		});
		ll_right.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
		});
    	ll_bottom.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
		});
    	tv_ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Clearing focus first commits any value still being typed into a picker field
				// before the values are read.
				date_picker.clearFocus();
				time_picker.clearFocus();
            	int year = date_picker.getYear();
            	int monthOfYear = date_picker.getMonth();
            	int dayOfMonth = date_picker.getDayOfMonth();
            	int hour, minute;
            	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            		hour = time_picker.getHour();
            		minute = time_picker.getMinute();
            	} else {
            		hour = time_picker.getCurrentHour();
            		minute = time_picker.getCurrentMinute();
            	}
            	// The date is rebuilt from the pickers instead of the listener-held field, so
            	// monthOfYear 0 becomes month 1 here.
            	date = year+"-"+CommonUtil.dateNotiFormat(monthOfYear+1)+"-"+CommonUtil.dateNotiFormat(dayOfMonth);
            	time = CommonUtil.dateNotiFormat(hour)+":"+CommonUtil.dateNotiFormat(minute);
            	Intent intent = new Intent();
            	intent.putExtra("date", date);
            	intent.putExtra("time", time);
            	// The result must be set before finish() so that it is delivered to the caller.
            	setResult(RESULT_OK, intent);
				finish();
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
		});
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen with the same fade as the outer strips and returns no result.
        if(keyCode==KeyEvent.KEYCODE_BACK) {
        	finish();
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
