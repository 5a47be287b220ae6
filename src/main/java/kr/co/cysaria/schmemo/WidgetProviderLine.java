/*
 * Draws a month-calendar home-screen widget with RemoteViews and reacts to taps on it. onUpdate
 * and the navigation branches of onReceive keep the shown year and month in default shared
 * preferences and a selected date in the widgetLineInfo file, and onUpdate and
 * onAppWidgetOptionsChanged also save the widget height; each of them then calls drawWidget.
 * drawWidget reads those values, the widget setting row and the month's schedule rows from
 * SQLiteProc, and builds a header, a weekday row and up to seven week rows of day cells. While it
 * fills cells it shares instance state with its helpers: currentMonth drives fading in the colour
 * methods, setIcon fills and getIcon drains the icon fields per cell, and calendarBlockItemArr and
 * sectionInfo remember the event row each day uses, so getBlockPosition and multi-day bars stay
 * aligned. Each cell and header button gets a broadcast back to this class, which onReceive turns
 * into a redraw or a WidgetDummyActivity launch.
 */
package kr.co.cysaria.schmemo;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import androidx.preference.PreferenceManager;
import java.util.ArrayList;
import java.util.Calendar;

import kr.co.cysaria.schmemo.activity.WidgetDummyActivity;
import kr.co.cysaria.schmemo.model.CalendarBlockItem;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import android.app.PendingIntent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RemoteViews;
import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import kr.co.cysaria.schmemo.model.HolidayItem;
import kr.co.cysaria.schmemo.util.SQLiteProc_Holiday;
import kr.co.cysaria.schmemo.util.UserManager;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;



/**
 * Provider for the line-style month widget. Its action strings are only sent by PendingIntents
 * that drawWidget builds with an explicit component of this same class, and onReceive compares the
 * incoming action against them one by one.
 */
public class WidgetProviderLine extends AppWidgetProvider {

    /**
     * Broadcast actions targeted at this class: RESET_MONTH is bound to today_label,
     * PREVIOUS_MONTH and NEXT_MONTH to the two arrow images, DAY_TOUCH to every day cell,
     * MONTH_TOUCH to month_label and EVENT_ADD_TOUCH to cal_add. drawWidget writes the same
     * strings as literals when it builds the intents, so a change here must be made there as well.
     */
    private static final String ACTION_RESET_MONTH = "kr.co.cysaria.schmemo.action.RESET_MONTH_LINE";
    private static final String ACTION_PREVIOUS_MONTH = "kr.co.cysaria.schmemo.action.PREVIOUS_MONTH_LINE";
    private static final String ACTION_NEXT_MONTH = "kr.co.cysaria.schmemo.action.NEXT_MONTH_LINE";
    private static final String ACTION_DAY_TOUCH = "kr.co.cysaria.schmemo.action.DAY_TOUCH_LINE";
    private static final String ACTION_MONTH_TOUCH = "kr.co.cysaria.schmemo.action.MONTH_TOUCH_LINE";
    private static final String ACTION_EVENT_ADD_TOUCH = "kr.co.cysaria.schmemo.action.EVENT_ADD_TOUCH_LINE";


    /**
     * Keys in the default shared preferences for the shown year and zero-based month. drawWidget
     * reads the same keys by their literal names, and when they are absent (after a reset) it
     * falls back to the current year and month.
     */
    private static final String PREF_YEAR = "year_line";
    private static final String PREF_MONTH = "month_line";

    /**
     * Per-cell icon scratch state: setIcon stores up to four drawable ids in icon1 to icon4 and
     * getIcon hands each one out once, marking it in isIcon1 to isIcon4. drawWidget clears both
     * sets at the start of every cell and clears the flags again just before it places the icons,
     * so nothing leaks from one day to the next.
     */
    int icon1=0, icon2=0, icon3=0, icon4=0;
    boolean isIcon1=false, isIcon2=false, isIcon3=false, isIcon4=false;
    /**
     * Passed to CommonUtil.getSpecialIcon as the icon variant; drawWidget sets 1 for the black
     * background family and for the themes Y, T4, T10 and T11, which are also the ones that get
     * the white arrow and add images, and 0 otherwise.
     */
    int iconType = 0;
    /**
     * Loaded from optionData calMonday (default false) on each draw; it decides the grid start,
     * the weekday header order, the weekend colouring columns and the week-end day used to split
     * multi-day bars. getWeek and getWeekLastDate read it too.
     */
    private boolean isStartMonday = true;
    /**
     * Created anew at the start of each drawWidget call and used for every database query in that
     * call.
     */
    private SQLiteProc sqliteProc;

    /**
     * Pixel width set by getTextWidth before cells are drawn; setItemLine divides it by 7 to get
     * one column width and skips its text shift while it is 0.
     */
    private int textWidth = 0;
    /**
     * Pixel sizes of the dp1 and dp5 dimension resources, refreshed at the top of drawWidget.
     */
    private int dp1 = 0;
    private int dp5 = 0;
    /**
     * Date display style copied from UserManager after CommonUtil.loadUserData; it is handed to
     * CommonUtil.getTitleDateShortFormat for the month label.
     */
    private int dateNotiType = 0;
    /**
     * 1 when widget setting data17 is "1"; day-background patterns are only drawn while this is 0.
     */
    private int patternColorNoti = 0;
    //지난일, 다음일 표시여부
    private boolean isNextPrevCal = true;
    //토요일 일요일 컬러
    private boolean isSatSunColor = true;
    //시간 있는 일정 제목 앞 강조 표시 종류
    private int schTimeFocus = 0;
    //하루일정 취소선 표시 여부
    private boolean isCancelLine = false;
    /**
     * Background colours of the seven grid columns, bgColor1 being the leftmost;
     * getCalendarBgColor fills them already in display order, and fully transparent means the
     * column has no colour of its own.
     */
    private int bgColor1, bgColor2, bgColor3, bgColor4, bgColor5, bgColor6, bgColor7;
    /**
     * Start rows of multi-day bars met so far in this draw; a later day of the same schIdx reads
     * sectionY from here so the bar stays on the same event row across the week. It is cleared
     * just before the week loop.
     */
    private ArrayList<CalendarItem> sectionInfo = new ArrayList<>();
    //배경패턴 표시용
    private ArrayList<MultiItem> calendarBgItemArr = new ArrayList<>();
    //테마 종류
    private String themeType = "";
    /**
     * Every (date, row) pair taken by an event in this draw, appended by setCalendarBlockInfo and
     * searched by getBlockPosition; it is cleared early in drawWidget so rows from an earlier draw
     * never block a position.
     */
    private ArrayList<CalendarBlockItem> calendarBlockItemArr = new ArrayList<>();
    /**
     * Icon names already accepted for the current cell, at most four, so setIcon can drop repeats
     * of the same name.
     */
    private ArrayList<String> showIconNameArr = new ArrayList<>();
    /**
     * Per-date icons of the shown month from getCalendarIconArr: data3 holds the date to match and
     * data4 the icon name given to setIcon.
     */
    private ArrayList<MultiItem> calendarAddIconItemArr = new ArrayList<>();
    //주 사이 라인 표시 여부
    private boolean isShowLine = false;
    //전월, 다음월 투명도
    private float nextPrevBlurAlpha = 0.6f;
    //전월, 다음월 블러처리 여부
    private boolean isNextPrevBlur = true;
    //해당 달의 정보인지
    private boolean currentMonth = false;

    /**
     * Largest widget height in dp that this instance has seen, taken from the min and max height
     * options; 0 means unknown, and drawWidget then reads the last value saved in
     * widgetLineSizeInfo.
     */
    private int WIDGET_HEIGHT = 0;
    /**
     * Height share of one week row in dp, computed in drawWidget from WIDGET_HEIGHT and the number
     * of week rows.
     */
    private int WEEK_HEIGHT = 0;

    /**
     * Each update returns the widget to the current month: the stored year and month are
     * overwritten and today becomes the selected date, so a month reached with the arrows does not
     * survive an update. Preference failures are swallowed so sizing and drawing still run.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        try {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            Calendar calendar = Calendar.getInstance();
            int month = calendar.get(Calendar.MONTH);
            int year = calendar.get(Calendar.YEAR);
            pref.edit().putInt(PREF_MONTH, month).putInt(PREF_YEAR, year).apply();
            // commit writes synchronously, so the selected date is on disk before any tap on
            // cal_add can read it in onReceive.
            SharedPreferences.Editor ed = context.getSharedPreferences("widgetLineInfo", Context.MODE_PRIVATE).edit();
            ed.putString("date", CommonUtil.currentDate());
            ed.commit();
        } catch (Exception e) { }

        // WIDGET_HEIGHT can only rise here; with two instances whose max heights are 300 and 420
        // the stored value becomes 420, and every widget in the drawing loop below is laid out
        // with that height.
        for (int appWidgetId: appWidgetIds) {
            Bundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);
            int minHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
            int maxHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);
            if (minHeight > WIDGET_HEIGHT) WIDGET_HEIGHT = minHeight;
            if (maxHeight > WIDGET_HEIGHT) WIDGET_HEIGHT = maxHeight;
        }
        // Saved so that a later drawWidget on a fresh provider instance, whose WIDGET_HEIGHT
        // starts at 0, still knows a height.
        SharedPreferences.Editor edWidgetSize = context.getSharedPreferences("widgetLineSizeInfo", Context.MODE_PRIVATE).edit();
        edWidgetSize.putInt("widgetHeight", WIDGET_HEIGHT);
        edWidgetSize.commit();

        // Each widget is drawn inside its own try, so a failure on one leaves the rest of the ids
        // to be drawn.
        for (int appWidgetId: appWidgetIds) {
            try {
                drawWidget(context, appWidgetId);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Redraws every instance of this provider after a navigation change, because the stored year
     * and month are shared by all of them; a failure on one instance is swallowed and the loop
     * goes on.
     */
    private void redrawWidgets(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(context, WidgetProviderLine.class));
        for (int appWidgetId : ids) {
            try {
                drawWidget(context, appWidgetId);
            } catch (Exception e) {
            }
        }
    }

    /**
     * super.onReceive first dispatches the standard widget broadcasts such as update and
     * options-changed to the callbacks of this class; the branches below only match this class's
     * own actions, and any exception thrown in them is swallowed.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        try {
            String action = intent.getAction();
            if (ACTION_PREVIOUS_MONTH.equals(action)) {
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
                Calendar calendar = Calendar.getInstance();
                int month = pref.getInt(PREF_MONTH, calendar.get(Calendar.MONTH));
                int year = pref.getInt(PREF_YEAR, calendar.get(Calendar.YEAR));

                // The day is set to 1 before the month and year, so that a current day such as the
                // 31st cannot roll the date into the following month when a shorter month is set;
                // add then carries across the year, so month 0 minus one becomes month 11 of the
                // previous year.
                calendar.set(Calendar.DATE, 1);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.YEAR, year);
                calendar.add(Calendar.MONTH, -1);
                month = calendar.get(Calendar.MONTH);
                year = calendar.get(Calendar.YEAR);
                pref.edit().putInt(PREF_MONTH, month).putInt(PREF_YEAR, year).apply();
                // The selected date becomes the first day of the newly shown month, written as
                // year-month-01 from the year and the one-based month.
                SharedPreferences.Editor ed = context.getSharedPreferences("widgetLineInfo", Context.MODE_PRIVATE).edit();
                ed.putString("date", calendar.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(calendar.get(Calendar.MONTH) + 1) + "-01");
                ed.commit();
                redrawWidgets(context);
            }
            else if (ACTION_NEXT_MONTH.equals(action)) {
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
                Calendar calendar = Calendar.getInstance();
                int month = pref.getInt(PREF_MONTH, calendar.get(Calendar.MONTH));
                int year = pref.getInt(PREF_YEAR, calendar.get(Calendar.YEAR));

                // Same steps as the previous-month branch with +1, so month 11 plus one becomes
                // month 0 of the next year.
                calendar.set(Calendar.DATE, 1);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.YEAR, year);
                calendar.add(Calendar.MONTH, 1);
                month = calendar.get(Calendar.MONTH);
                year = calendar.get(Calendar.YEAR);
                pref.edit().putInt(PREF_MONTH, month).putInt(PREF_YEAR, year).apply();
                SharedPreferences.Editor ed = context.getSharedPreferences("widgetLineInfo", Context.MODE_PRIVATE).edit();
                ed.putString("date", calendar.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(calendar.get(Calendar.MONTH) + 1) + "-01");
                ed.commit();
                redrawWidgets(context);
            }
            else if (ACTION_RESET_MONTH.equals(action)) {
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
                // Removing both keys instead of writing the current month makes drawWidget fall
                // back to Calendar.getInstance at drawing time.
                pref.edit().remove(PREF_MONTH).remove(PREF_YEAR).apply();
                SharedPreferences.Editor ed = context.getSharedPreferences("widgetLineInfo", Context.MODE_PRIVATE).edit();
                ed.putString("date", CommonUtil.currentDate());
                ed.commit();
                redrawWidgets(context);
            }
            else if (ACTION_DAY_TOUCH.equals(action)) {
                // The date extra was put on each cell's intent by drawWidget as year-month-day; it
                // is saved as the selected date and forwarded to WidgetDummyActivity with flag
                // selectDate.
                String tmpDate = intent.getStringExtra("date");
                SharedPreferences.Editor ed = context.getSharedPreferences("widgetLineInfo", Context.MODE_PRIVATE).edit();
                ed.putString("date", tmpDate);
                ed.commit();
                Intent dateFocusIntent = new Intent(context, WidgetDummyActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a receiver
                // context rather than from an activity.
                dateFocusIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                dateFocusIntent.putExtra("flag", "selectDate");
                dateFocusIntent.putExtra("date", tmpDate);
                context.startActivity(dateFocusIntent);
            }
            else if (ACTION_MONTH_TOUCH.equals(action)) {
                // yearMonth holds monthDate, the first-day string of the shown month, put on
                // month_label's intent by drawWidget; it is passed on under the date extra with
                // flag selectMonth.
                String tmpDate = intent.getStringExtra("yearMonth");
                Intent monthFocusIntent = new Intent(context, WidgetDummyActivity.class);
                monthFocusIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                monthFocusIntent.putExtra("flag", "selectMonth");
                monthFocusIntent.putExtra("date", tmpDate);
                context.startActivity(monthFocusIntent);
            }
            else if (ACTION_EVENT_ADD_TOUCH.equals(action)) {
                SharedPreferences prefDate = context.getSharedPreferences("widgetLineInfo", Context.MODE_PRIVATE);
                String selectedDate = CommonUtil.nvl(prefDate.getString("date", ""));
                if (selectedDate.equals("")) {
                    selectedDate = CommonUtil.currentDate();
                }
                // Opens WidgetDummyActivity in a new task with flag sch.
                Intent scheduleIntent = new Intent(context, WidgetDummyActivity.class);
                scheduleIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                scheduleIntent.putExtra("flag", "sch");
                context.startActivity(scheduleIntent);
            }
        } catch (Exception e) {
        }
    }


    /**
     * Called when the user resizes a widget; the new min and max heights can only raise
     * WIDGET_HEIGHT, which is saved before just this one widget is redrawn.
     */
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        int minHeight = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
        int maxHeight = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);
        if (minHeight > WIDGET_HEIGHT) WIDGET_HEIGHT = minHeight;
        if (maxHeight > WIDGET_HEIGHT) WIDGET_HEIGHT = maxHeight;
        SharedPreferences.Editor edWidgetSize = context.getSharedPreferences("widgetLineSizeInfo", Context.MODE_PRIVATE).edit();
        edWidgetSize.putInt("widgetHeight", WIDGET_HEIGHT);
        edWidgetSize.commit();
        try {
            drawWidget(context, appWidgetId);
        } catch (Exception e) {
        }
    }

    // Computes the usable text width in pixels from the widget's current minimum width plus the given gap.
    private void getTextWidth(Context context, int widgetId, int gap) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // The provider-info minimum width assigned here is replaced below by the width from the
        // live options bundle.
        AppWidgetProviderInfo awpInfo = appWidgetManager.getAppWidgetInfo(widgetId);
        int textWidthDp = awpInfo.minWidth;
        Bundle options = appWidgetManager.getAppWidgetOptions(widgetId);
        int minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
        int maxWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH);
        int minHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
        int maxHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);

        // On Android 12 and later 1 dp is added to the reported minimum width, on older versions
        // 15 dp; gap is the user's extra width from lineWidgeOptionValue and may shift the result
        // either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            textWidthDp = minWidth + 1;
        }
        else {
            textWidthDp = minWidth + 15;
        }
        textWidthDp = textWidthDp + gap;
        // Example: minWidth 300 on Android 12 with gap 0 gives 301 dp, about 602 px at density 2,
        // minus the dp20 dimension in pixels; setItemLine later divides this by 7 for one column.
        int dp20 = (int)context.getResources().getDimension(R.dimen.dp20);
        textWidth = (int)CommonUtil.dpToPixel(context, textWidthDp) - dp20;
    }

	/**
	 * Ascending by schIdx with explicit comparisons; equal ids compare as 0, and since
	 * Collections.sort is stable, rows sharing a schIdx keep their relative order.
	 */
	static class SchIdxAscCompare implements Comparator<CalendarItem> {
		@Override
		public int compare(CalendarItem arg0, CalendarItem arg1) {
			if (arg0.schIdx < arg1.schIdx) {
				return -1;
			} else if (arg0.schIdx > arg1.schIdx) {
				return 1;
			} else {
				return 0;
			}
		}
	}

	/**
	 * Orders by eventStartDate compared as plain strings; for zero-padded year-month-day strings,
	 * the form drawWidget builds for its own dates, string order equals date order.
	 */
	class DateAscCompare implements Comparator<CalendarItem> {
		@Override
		public int compare(CalendarItem arg0, CalendarItem arg1) {
			return arg0.eventStartDate.compareTo(arg1.eventStartDate);
		}
	}

	/**
	 * Builds the complete RemoteViews for one widget and pushes it with updateAppWidget. Steps run
	 * in this order: settings and width, root colours, block capacity from the height, header and
	 * weekday row, holidays, regrouping and tagging of schedule rows, seven week rows of cells,
	 * and finally the header click intents. Field state such as sectionInfo, calendarBlockItemArr,
	 * currentMonth and the icon fields is rebuilt during the call, so the cell loop depends on the
	 * earlier steps of the same call.
	 */
	private void drawWidget(Context context, int appWidgetId) {

		// getDimension returns pixels for the current density; the cast truncates any fraction.
		dp1 = (int)context.getResources().getDimension(R.dimen.dp1);
		dp5 = (int)context.getResources().getDimension(R.dimen.dp5);

		sqliteProc = new SQLiteProc(context);
		// The setting row is read twice with a fresh SQLiteProc each time; if both reads return
		// null a default row is built only in memory, with alpha level 13, the white family W,
		// line mode data12 Y, text size level 0 and holidays shown.
		MultiItem checkValue = sqliteProc.getWidgetSetting("LINE");
		if(checkValue == null){
			sqliteProc = new SQLiteProc(context);
			checkValue = sqliteProc.getWidgetSetting("LINE");
			if(checkValue == null){
				//저장된 설정이 없으면 기본값 사용
				try{
					// Text colours are formatted as #RRGGBB with the alpha byte masked off, while
					// the three today colours keep all eight hex digits including alpha.
					String textColor = String.format("#%06X", CommonUtil.getColor(context, R.color.foreground_full) & 0xFFFFFF);
					String textColorBlack = String.format("#%06X", CommonUtil.getColor(context, R.color.foreground_full_black) & 0xFFFFFF);
					String todayBgColor = String.format("#%08X", CommonUtil.getColor(context, R.color.widget_today_bg));
					String todayTextColor = String.format("#%08X", CommonUtil.getColor(context, R.color.foreground_full));
					String todayTextColorBlack = String.format("#%08X", CommonUtil.getColor(context, R.color.foreground_full_black));

					checkValue = new MultiItem();
					checkValue.data1 = "WIDGET_SETTING";
					checkValue.data2 = "LINE";
					checkValue.data3 = "13";//배경 투명도 단계
					checkValue.data4 = "";
					checkValue.data5 = "4";
					checkValue.data6 = "W";//배경 타입
					checkValue.data7 = textColor;
					checkValue.data8 = textColorBlack;
					checkValue.data9 = todayBgColor;
					checkValue.data10 = todayTextColor;
					checkValue.data11 = todayTextColorBlack;
					checkValue.data12 = "Y";
					checkValue.data13 = "N";
					checkValue.data14 = "0";//글씨 크기
					checkValue.data15 = "1";//공휴일 표시
					checkValue.data16 = "0";
					checkValue.data17 = "";
					checkValue.data18 = "";
					checkValue.data19 = "";
					checkValue.data20 = "";
				}catch (Exception e){}
			}
		}

		int textWeight;
		try{
			// Extra width in dp handed to getTextWidth; a missing value, or one stored with
			// another type so that getInt throws, counts as 0.
			textWeight = context.getSharedPreferences("lineWidgeOptionValue", Context.MODE_PRIVATE).getInt("value", 0);
		}catch (Exception e){
			textWeight = 0;
		}
		getTextWidth(context, appWidgetId, textWeight);

		if(checkValue != null){
			try{
				// An empty or missing data17 also gives 0, so patterns are drawn by default.
				if(CommonUtil.nvl(checkValue.data17).equals("1")){
					patternColorNoti = 1;
				}else{
					patternColorNoti = 0;
				}
			}catch (Exception e){}
		}

		// Cleared before any cell is placed, so getBlockPosition only sees rows taken during this
		// draw.
		calendarBlockItemArr.clear();

		// calMonday defaults to Sunday-first, isNextPrevCal to showing the neighbouring-month
		// days, schTimeFocus to no title marker for timed events.
		SharedPreferences option = context.getSharedPreferences("optionData", Context.MODE_PRIVATE);
		isStartMonday = option.getBoolean("calMonday", false);
		isNextPrevCal = option.getBoolean("isNextPrevCal", true);
		schTimeFocus = option.getInt("schTimeFocus", 0);
		// Weekend colouring is on by default and separator lines between weeks are off.
		SharedPreferences lineWidgetOption = context.getSharedPreferences("widgetLineOption", Context.MODE_PRIVATE);
		isSatSunColor = lineWidgetOption.getBoolean("isSatSunColor", true);
		isShowLine = lineWidgetOption.getBoolean("isShowLine", false);

		// Fills bgColor1 to bgColor7 for this draw; it reads calMonday on its own rather than
		// using isStartMonday.
		getCalendarBgColor(context);


		// data3 picks one of the background alpha levels and data6 the background family: W for
		// white, THEME for the app theme colours, anything else for black.
		String bgAlphaType = CommonUtil.nvl(checkValue.data3);
		String bgDrawableColor = CommonUtil.nvl(checkValue.data6);

		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

		// Single RemoteViews tree for the whole widget; the header, weekday row and week rows are
		// all added into its calendar container below.
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_line_layout);

		String headerTextColorTmp = "#000000";//헤더, 날짜 텍스트 컬러
		String dateViewBgColorTmp = "#000000";//오늘 날짜 배경 컬러
		String dateTextColorTmp = "#000000";//오늘 날짜 텍스트 컬러
		String bgColorTmp = "";//테마 전월/다음월 배경 컬러

		// White family: header text uses data8, today background data9 and today text data11, each
		// replaced by a resource colour when empty; iconType 0 selects the dark-on-light icon
		// variant.
		if(CommonUtil.nvl(bgDrawableColor).equals("W")){
			iconType = 0;
			headerTextColorTmp = checkValue.data8;
			dateViewBgColorTmp = checkValue.data9;
			dateTextColorTmp = checkValue.data11;

			if(CommonUtil.nvl(headerTextColorTmp).equals("")){
				headerTextColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.foreground_full_black) & 0xFFFFFF);
			}
			if(CommonUtil.nvl(dateViewBgColorTmp).equals("")){
				dateViewBgColorTmp = String.format("#%08X", CommonUtil.getColor(context, R.color.widget_today_bg));
			}
			if(CommonUtil.nvl(dateTextColorTmp).equals("")){
				dateTextColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.foreground_full_black));
			}

			// Levels 0 to 12 give alpha 0x10 to 0xd0 in steps of 0x10, so level 4 is #50ffffff; 13
			// is opaque white, 100 fully transparent, and any other value falls back to the level
			// 0 colour.
			if(bgAlphaType.equals("0")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#10ffffff"));
			}else if(bgAlphaType.equals("1")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#20ffffff"));
			}else if(bgAlphaType.equals("2")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#30ffffff"));
			}else if(bgAlphaType.equals("3")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#40ffffff"));
			}else if(bgAlphaType.equals("4")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#50ffffff"));
			}else if(bgAlphaType.equals("5")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#60ffffff"));
			}else if(bgAlphaType.equals("6")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#70ffffff"));
			}else if(bgAlphaType.equals("7")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#80ffffff"));
			}else if(bgAlphaType.equals("8")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#90ffffff"));
			}else if(bgAlphaType.equals("9")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#a0ffffff"));
			}else if(bgAlphaType.equals("10")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#b0ffffff"));
			}else if(bgAlphaType.equals("11")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#c0ffffff"));
			}else if(bgAlphaType.equals("12")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#d0ffffff"));
			}else if(bgAlphaType.equals("13")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#ffffff"));
			}else if(bgAlphaType.equals("100")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#00000000"));
			}else{
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#10ffffff"));
			}

		}else if(CommonUtil.nvl(bgDrawableColor).equals("THEME")){
			// Theme family: themeType comes from data3 of the dark-mode row, where Y means dark
			// mode and T1 to T11 are named themes, each with its own header, today and date
			// colours. bgColorTmp1 tints the root, while bgColorTmp is kept for neighbouring-month
			// day cells.
			try{
				iconType = 0;
				MultiItem darkMode = sqliteProc.getDarkMode();
				themeType = "";
				if(darkMode != null){
					themeType = CommonUtil.nvl(darkMode.data3);
				}

				headerTextColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.baseTextColor) & 0xFFFFFF);//헤더 컬러
				dateViewBgColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.calTodayColor) & 0xFFFFFF);//오늘 날짜 컬러
				dateTextColorTmp= String.format("#%06X", CommonUtil.getColor(context, R.color.focusTextColor2) & 0xFFFFFF);//날짜 컬러
				// Light-theme defaults; a themeType that is none of the listed values keeps them,
				// with iconType 0.
				bgColorTmp = "F6F6F6";
				String bgColorTmp1 = "ffffff";

				// Dark mode, T4, T10 and T11 are the dark palettes and switch iconType to 1,
				// matching the white arrow images chosen later.
				if(CommonUtil.nvl(themeType).equals("Y")){
					bgColorTmp1 = "5D5D5D";
					headerTextColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.dark_mode_text_color) & 0xFFFFFF);//헤더 컬러
					dateViewBgColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.dark_mode_cal_today_color) & 0xFFFFFF);//오늘 날짜 컬러
					dateTextColorTmp= String.format("#%06X", CommonUtil.getColor(context, R.color.dark_mode_focus_color) & 0xFFFFFF);//날짜 컬러
					bgColorTmp = "8C8C8C";
					iconType = 1;
				}else{
					if(CommonUtil.nvl(themeType).equals("T1")){
						headerTextColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.theme_text_color1) & 0xFFFFFF);//헤더 컬러
						dateViewBgColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.theme_cal_today_color1) & 0xFFFFFF);//오늘 날짜 컬러
						dateTextColorTmp= String.format("#%06X", CommonUtil.getColor(context, R.color.theme_focus_color1) & 0xFFFFFF);//날짜 컬러
						bgColorTmp = "ffedec";
						bgColorTmp1 = "fff1f0";
					}else if(CommonUtil.nvl(themeType).equals("T2")){
						headerTextColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.theme_text_color2) & 0xFFFFFF);//헤더 컬러
						dateViewBgColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.theme_cal_today_color2) & 0xFFFFFF);//오늘 날짜 컬러
						dateTextColorTmp= String.format("#%06X", CommonUtil.getColor(context, R.color.theme_focus_color2) & 0xFFFFFF);//날짜 컬러
						bgColorTmp = "f0ede5";
						bgColorTmp1 = "f4f1ea";
					}else if(CommonUtil.nvl(themeType).equals("T3")){
						headerTextColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.theme_text_color3) & 0xFFFFFF);//헤더 컬러
						dateViewBgColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.theme_cal_today_color3) & 0xFFFFFF);//오늘 날짜 컬러
						dateTextColorTmp= String.format("#%06X", CommonUtil.getColor(context, R.color.theme_focus_color3) & 0xFFFFFF);//날짜 컬러
						bgColorTmp = "f7f1e1";
						bgColorTmp1 = "faf5e7";
					}else if(CommonUtil.nvl(themeType).equals("T4")){
						headerTextColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.theme_text_color4) & 0xFFFFFF);//헤더 컬러
						dateViewBgColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.theme_cal_today_color4) & 0xFFFFFF);//오늘 날짜 컬러
						dateTextColorTmp= String.format("#%06X", CommonUtil.getColor(context, R.color.theme_focus_color4) & 0xFFFFFF);//날짜 컬러
						bgColorTmp = "4b4545";
						bgColorTmp1 = "443e3e";
						iconType = 1;
					}else if(CommonUtil.nvl(themeType).equals("T5")){
						headerTextColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.theme_text_color5) & 0xFFFFFF);//헤더 컬러
						dateViewBgColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.theme_cal_today_color5) & 0xFFFFFF);//오늘 날짜 컬러
						dateTextColorTmp= String.format("#%06X", CommonUtil.getColor(context, R.color.theme_focus_color5) & 0xFFFFFF);//날짜 컬러
						bgColorTmp = "e8f0e2";
						bgColorTmp1 = "edf6e7";
					}else if(CommonUtil.nvl(themeType).equals("T6")){
						headerTextColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.theme_text_color6) & 0xFFFFFF);//헤더 컬러
						dateViewBgColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.theme_cal_today_color6) & 0xFFFFFF);//오늘 날짜 컬러
						dateTextColorTmp= String.format("#%06X", CommonUtil.getColor(context, R.color.theme_focus_color6) & 0xFFFFFF);//날짜 컬러
						bgColorTmp = "eee4de";
						bgColorTmp1 = "f3e8e1";
					}else if(CommonUtil.nvl(themeType).equals("T7")){
						headerTextColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.theme_text_color7) & 0xFFFFFF);//헤더 컬러
						dateViewBgColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.theme_cal_today_color7) & 0xFFFFFF);//오늘 날짜 컬러
						dateTextColorTmp= String.format("#%06X", CommonUtil.getColor(context, R.color.theme_focus_color7) & 0xFFFFFF);//날짜 컬러
						bgColorTmp = "ebe0f8";
						bgColorTmp1 = "efe5fb";
					}else if(CommonUtil.nvl(themeType).equals("T8")){
						headerTextColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.theme_text_color8) & 0xFFFFFF);//헤더 컬러
						dateViewBgColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.theme_cal_today_color8) & 0xFFFFFF);//오늘 날짜 컬러
						dateTextColorTmp= String.format("#%06X", CommonUtil.getColor(context, R.color.theme_focus_color8) & 0xFFFFFF);//날짜 컬러
						bgColorTmp = "f7ebe8";
						bgColorTmp1 = "faede9";
					}else if(CommonUtil.nvl(themeType).equals("T9")){
						headerTextColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.theme_text_color9) & 0xFFFFFF);//헤더 컬러
						dateViewBgColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.theme_cal_today_color9) & 0xFFFFFF);//오늘 날짜 컬러
						dateTextColorTmp= String.format("#%06X", CommonUtil.getColor(context, R.color.theme_focus_color9) & 0xFFFFFF);//날짜 컬러
						bgColorTmp = "ececec";
						bgColorTmp1 = "f2f2f2";
					}else if(CommonUtil.nvl(themeType).equals("T10")){
						headerTextColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.theme_text_color10) & 0xFFFFFF);//헤더 컬러
						dateViewBgColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.theme_cal_today_color10) & 0xFFFFFF);//오늘 날짜 컬러
						dateTextColorTmp= String.format("#%06X", CommonUtil.getColor(context, R.color.theme_focus_color10) & 0xFFFFFF);//날짜 컬러
						bgColorTmp = "392113";
						bgColorTmp1 = "341e11";
						iconType = 1;
					}else if(CommonUtil.nvl(themeType).equals("T11")){
						headerTextColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.theme_text_color11) & 0xFFFFFF);//헤더 컬러
						dateViewBgColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.theme_cal_today_color11) & 0xFFFFFF);//오늘 날짜 컬러
						dateTextColorTmp= String.format("#%06X", CommonUtil.getColor(context, R.color.theme_focus_color11) & 0xFFFFFF);//날짜 컬러
						bgColorTmp = "1d1f24";
						bgColorTmp1 = "020202";
						iconType = 1;
					}
				}

				// The same alpha ladder as the white family, but the alpha byte is put in front of
				// the theme's six-digit colours; for level 4 and theme T1 the root becomes
				// #50fff1f0 and bgColorTmp becomes #50ffedec.
				if(bgAlphaType.equals("0")){
					views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#10"+bgColorTmp1));
					bgColorTmp = "#10"+bgColorTmp;
				}else if(bgAlphaType.equals("1")){
					views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#20"+bgColorTmp1));
					bgColorTmp = "#20"+bgColorTmp;
				}else if(bgAlphaType.equals("2")){
					views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#30"+bgColorTmp1));
					bgColorTmp = "#30"+bgColorTmp;
				}else if(bgAlphaType.equals("3")){
					views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#40"+bgColorTmp1));
					bgColorTmp = "#40"+bgColorTmp;
				}else if(bgAlphaType.equals("4")){
					views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#50"+bgColorTmp1));
					bgColorTmp = "#50"+bgColorTmp;
				}else if(bgAlphaType.equals("5")){
					views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#60"+bgColorTmp1));
					bgColorTmp = "#60"+bgColorTmp;
				}else if(bgAlphaType.equals("6")){
					views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#70"+bgColorTmp1));
					bgColorTmp = "#70"+bgColorTmp;
				}else if(bgAlphaType.equals("7")){
					views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#80"+bgColorTmp1));
					bgColorTmp = "#80"+bgColorTmp;
				}else if(bgAlphaType.equals("8")){
					views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#90"+bgColorTmp1));
					bgColorTmp = "#90"+bgColorTmp;
				}else if(bgAlphaType.equals("9")){
					views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#a0"+bgColorTmp1));
					bgColorTmp = "#a0"+bgColorTmp;
				}else if(bgAlphaType.equals("10")){
					views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#b0"+bgColorTmp1));
					bgColorTmp = "#b0"+bgColorTmp;
				}else if(bgAlphaType.equals("11")){
					views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#c0"+bgColorTmp1));
					bgColorTmp = "#c0"+bgColorTmp;
				}else if(bgAlphaType.equals("12")){
					views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#d0"+bgColorTmp1));
					bgColorTmp = "#d0"+bgColorTmp;
				}else if(bgAlphaType.equals("13")){
					views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#"+bgColorTmp1));
					bgColorTmp = "#"+bgColorTmp;
				}else if(bgAlphaType.equals("100")){
					views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#00"+bgColorTmp1));
					bgColorTmp = "#00"+bgColorTmp;
				}else{
					views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#10"+bgColorTmp1));
					bgColorTmp = "#10"+bgColorTmp;
				}
			}catch (Exception e){
				// Any failure in the theme lookup, such as a colour that cannot be parsed, leaves
				// a white root and the light default for neighbouring-month days.
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#ffffff"));
				bgColorTmp = "#F6F6F6";
			}

			// Resource fallbacks for any theme colour that came out empty, as in the other two
			// families.
			if(CommonUtil.nvl(headerTextColorTmp).equals("")){
				headerTextColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.foreground_full_black) & 0xFFFFFF);
			}
			if(CommonUtil.nvl(dateViewBgColorTmp).equals("")){
				dateViewBgColorTmp = String.format("#%08X", CommonUtil.getColor(context, R.color.widget_today_bg));
			}
			if(CommonUtil.nvl(dateTextColorTmp).equals("")){
				dateTextColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.foreground_full_black));
			}

			// bgColorTmp must be a #-prefixed string because it is parsed later for
			// neighbouring-month cells; otherwise the light default is used.
			if(CommonUtil.nvl(bgColorTmp).equals("") || CommonUtil.nvl(bgColorTmp).indexOf("#")==-1){
				bgColorTmp = "#F6F6F6";
			}
		}else{
			// Black family: header text data7, today background data9, today text data10, with the
			// white-on-dark icon variant (iconType 1).
			iconType = 1;
			headerTextColorTmp = checkValue.data7;
			dateViewBgColorTmp = checkValue.data9;
			dateTextColorTmp = checkValue.data10;

			// Resource fallbacks here use the light foreground colours, since the text sits on a
			// dark background.
			if(CommonUtil.nvl(headerTextColorTmp).equals("")){
				headerTextColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.foreground_full) & 0xFFFFFF);
			}
			if(CommonUtil.nvl(dateViewBgColorTmp).equals("")){
				dateViewBgColorTmp = String.format("#%08X", CommonUtil.getColor(context, R.color.widget_today_bg));
			}
			if(CommonUtil.nvl(dateTextColorTmp).equals("")){
				dateTextColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.foreground_full));
			}

			// Black alpha ladder; unlike the white one, level 13 is #f0000000 rather than fully
			// opaque.
			if(bgAlphaType.equals("0")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#10000000"));
			}else if(bgAlphaType.equals("1")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#20000000"));
			}else if(bgAlphaType.equals("2")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#30000000"));
			}else if(bgAlphaType.equals("3")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#40000000"));
			}else if(bgAlphaType.equals("4")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#50000000"));
			}else if(bgAlphaType.equals("5")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#60000000"));
			}else if(bgAlphaType.equals("6")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#70000000"));
			}else if(bgAlphaType.equals("7")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#80000000"));
			}else if(bgAlphaType.equals("8")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#90000000"));
			}else if(bgAlphaType.equals("9")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#a0000000"));
			}else if(bgAlphaType.equals("10")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#b0000000"));
			}else if(bgAlphaType.equals("11")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#c0000000"));
			}else if(bgAlphaType.equals("12")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#d0000000"));
			}else if(bgAlphaType.equals("13")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#f0000000"));
			}else if(bgAlphaType.equals("100")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#00000000"));
			}else{
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#10000000"));
			}
		}

		//구분 라인 컬러: 헤더 텍스트 컬러에 투명도 적용
		String lineColor;
		// The separator colour is the header colour at alpha 0x33, so #1A2B3C becomes #331A2B3C; a
		// header colour without # is used unchanged, and an exception leaves it empty so no colour
		// is applied.
		try {
			if(!CommonUtil.nvl(headerTextColorTmp).equals("") && CommonUtil.nvl(headerTextColorTmp).indexOf("#") > -1){
				lineColor = headerTextColorTmp.replaceAll("#","");
				if(CommonUtil.nvl(lineColor).length() == 6){
					lineColor = "#33"+lineColor;
				}
			}else{
				lineColor = headerTextColorTmp;
			}
		}catch (Exception e){
			lineColor = "";
		}

		// Text size level from data14: 0 default, 1 small, 2 large, 3 very small, 4 very large,
		// matching the cell layouts chosen per level; an unparsable value stays 0.
		int widgetTextSize = 0;
		if(!CommonUtil.nvl(checkValue.data14).equals("")){
			try{
				widgetTextSize = Integer.parseInt(checkValue.data14);
			}catch (Exception e){}
		}
		// data15 of 0 hides holiday names; an empty or unparsable value keeps the default of
		// showing them.
		int holidayTextSize = 1;
		if(!CommonUtil.nvl(checkValue.data15).equals("")){
			try{
				holidayTextSize = Integer.parseInt(checkValue.data15);
			}catch (Exception e){}
		}
		// Passed to setItemLine in its isSectionMiddle slot; when true, the later days of a
		// multi-day bar show no repeated title.
		boolean weekView = CommonUtil.nvl(checkValue.data13).equals("Y");

		// showTagBg and showTagTextColor are passed as isView and isBold to setItemLine and
		// setOneItemLine, and calTextCenter as isLeft, which shows the centred text view and hides
		// the left-aligned one.
		SharedPreferences prefsCal =  context.getSharedPreferences("optionData", Context.MODE_PRIVATE);
		boolean showTagBg = prefsCal.getBoolean("showTagBg", true);
		boolean showTagTextColor = prefsCal.getBoolean("showTagTextColor", true);
		boolean calTextCenter = prefsCal.getBoolean("calTextCenter", false);
		isCancelLine = prefsCal.getBoolean("isCancelLine", false);

		// Month label, today label and event text sizes in dp per level; level 0 gives 15, 13 and
		// 10, and the derived sizes below then give day numbers 12, weekday names 11 and holiday
		// text 9.
		float highLightLineHeight = 0;
		float widgetCalendarDayTextSize = 0;
		float countTextSize = 0;
		if(widgetTextSize == 1){
			widgetCalendarDayTextSize = 14;
			countTextSize = 12;
			highLightLineHeight = 9;
		}else if(widgetTextSize == 2){
			widgetCalendarDayTextSize = 17;
			countTextSize = 15;
			highLightLineHeight = 12;
		}else if(widgetTextSize == 3){
			widgetCalendarDayTextSize = 13;
			countTextSize = 11;
			highLightLineHeight = 8;
		}else if(widgetTextSize == 4){
			widgetCalendarDayTextSize = 19;
			countTextSize = 17;
			highLightLineHeight = 14;
		}else{
			widgetCalendarDayTextSize = 15;
			countTextSize = 13;
			highLightLineHeight = 10;
		}
		float dayTextSize = highLightLineHeight + 2;
		float weekTextSize = highLightLineHeight + 1;
		// At level 4 the weekday names use the event size itself, 14, instead of one more.
		if(widgetTextSize == 4){
			weekTextSize = highLightLineHeight;
		}
		// dateNotiType is only up to date after loadUserData has filled UserManager's static
		// fields, so these two calls must come first.
		CommonUtil.loadUserData(context);
		UserManager.getInstance();
		dateNotiType = UserManager.dateNotiType;
		float holidayTextSize2 = highLightLineHeight - 1;

		views.setTextViewTextSize(R.id.month_label, TypedValue.COMPLEX_UNIT_DIP, widgetCalendarDayTextSize);
		views.setTextViewTextSize(R.id.today_label, TypedValue.COMPLEX_UNIT_DIP, countTextSize);

		// data3 of N turns off fading of neighbouring-month content; data4 from 1 to 9 sets the
		// fade factor 0.1 to 0.9, and any other value leaves nextPrevBlurAlpha at its current
		// value, 0.6 on a fresh instance.
		MultiItem item = sqliteProc.getCalendarBlurSetring();
		if(item != null){
			if(CommonUtil.nvl(item.data3).equals("N")){
				this.isNextPrevBlur = false;
			}else{
				this.isNextPrevBlur = true;
			}
			if(CommonUtil.nvl(item.data4).equals("1")){
				this.nextPrevBlurAlpha = (float) 0.1;
			}else if(CommonUtil.nvl(item.data4).equals("2")){
				this.nextPrevBlurAlpha = (float) 0.2;
			}else if(CommonUtil.nvl(item.data4).equals("3")){
				this.nextPrevBlurAlpha = (float) 0.3;
			}else if(CommonUtil.nvl(item.data4).equals("4")){
				this.nextPrevBlurAlpha = (float) 0.4;
			}else if(CommonUtil.nvl(item.data4).equals("5")){
				this.nextPrevBlurAlpha = (float) 0.5;
			}else if(CommonUtil.nvl(item.data4).equals("6")){
				this.nextPrevBlurAlpha = (float) 0.6;
			}else if(CommonUtil.nvl(item.data4).equals("7")){
				this.nextPrevBlurAlpha = (float) 0.7;
			}else if(CommonUtil.nvl(item.data4).equals("8")){
				this.nextPrevBlurAlpha = (float) 0.8;
			}else if(CommonUtil.nvl(item.data4).equals("9")){
				this.nextPrevBlurAlpha = (float) 0.9;
			}
		}

		// today and thisYear describe the real date for the today highlight; now is then moved to
		// the first of the shown month, with the day set first for the same rollover reason as in
		// onReceive.
		final Calendar now = Calendar.getInstance();
		int today = now.get(Calendar.DAY_OF_YEAR);
		int thisYear = now.get(Calendar.YEAR);

		int month_line = prefs.getInt("month_line", now.get(Calendar.MONTH));
		int year_line = prefs.getInt("year_line", now.get(Calendar.YEAR));
		now.set(Calendar.DAY_OF_MONTH,1);
		now.set(Calendar.MONTH,month_line);
		now.set(Calendar.YEAR,year_line);

		// yearMonth is year-MM and scopes the schedule, icon and pattern queries; monthDate is the
		// first day of the shown month, used for the label, the week count and the month_label
		// intent.
		String yearMonth = (now.get(Calendar.YEAR)) + "-" + CommonUtil.dateNotiFormat((now.get(Calendar.MONTH)+1));
		final ArrayList<CalendarItem> monthArr = sqliteProc.getSchCalList(yearMonth);
		this.calendarAddIconItemArr = sqliteProc.getCalendarIconArr(yearMonth);
		final String language = CommonUtil.getLocalesLanguage(context);
		String monthDate = (now.get(Calendar.YEAR)) + "-" + CommonUtil.dateNotiFormat((now.get(Calendar.MONTH)+1)) + "-01";
		try {
			views.setTextViewText(R.id.month_label, CommonUtil.getTitleDateShortFormat(context, language, monthDate, dateNotiType));
		} catch (Exception e) {}

		// weekCount from CommonUtil.getMonthWeekCount divides the height into week rows below, and
		// a value of 6 hides the ll_day_top and ll_day_bottom spacers in every cell.
		int weekCount = CommonUtil.getMonthWeekCount(monthDate, isStartMonday);

		// A fresh provider instance starts at 0, so the height saved earlier by onUpdate or
		// onAppWidgetOptionsChanged is used.
		if(WIDGET_HEIGHT == 0){
			SharedPreferences widgetSizeInfo = context.getSharedPreferences("widgetLineSizeInfo", Context.MODE_PRIVATE);
			WIDGET_HEIGHT = widgetSizeInfo.getInt("widgetHeight", 0);
		}

		//한 칸에 표시할 수 있는 일정 줄 수
		int maxBlockCount = 0;
		// All heights are in dp. 70 is taken off for the header area and, when separator lines are
		// shown, one more per line (weekCount + 1 lines). Example: height 400, 5 rows, no lines,
		// level 0 gives 330 / 5 = 66 per row; the cell reserves 18 + 3 + the holiday line height +
		// 2, so if that line measures 11 the free space is 32.
		if(WIDGET_HEIGHT > 0){
			int minusHeightValue = 70;
			int headerTotalHeight = WIDGET_HEIGHT - minusHeightValue;
			if(isShowLine){
				headerTotalHeight -= (weekCount+1);
			}

			WEEK_HEIGHT = (headerTotalHeight/weekCount);

			int availableHeight = (WEEK_HEIGHT-(
					((widgetTextSize == 1 || widgetTextSize == 3) ? 16:18)
							+(weekCount == 6 ? 0:3)
							+Math.round(getEventHeight(context, holidayTextSize2))
							+2
			));

			// Block height plus 3 dp of spacing; at level 0 that is 17, so in the example above
			// one block fits (17) and two do not (34 > 32).
			int blockHeight = Math.round(getBlockHeight(widgetTextSize))+3;

			int posY = 0;
			int viewCount = 0;
			// At most seven blocks are counted because the cell layouts have the seven rows
			// ll_block1 to ll_block7; while the height is unknown maxBlockCount stays 0.
			for(int i = 0; i < 7; i++){
				if(((posY+blockHeight) > availableHeight)){
					break;
				}else{
					viewCount++;
					posY += blockHeight;
				}
			}
			maxBlockCount = viewCount;
		}

		// Both header labels share the header text colour of the chosen family.
		views.setTextColor(R.id.month_label, Color.parseColor(headerTextColorTmp));
		views.setTextColor(R.id.today_label, Color.parseColor(headerTextColorTmp));

		// Dark arrow and add images (the _b variants and add_widget) go on white and light theme
		// backgrounds, the white ones (add_widget_w) on black and on the dark themes.
		if(CommonUtil.nvl(bgDrawableColor).equals("W")){
			views.setImageViewResource(R.id.prev_month, R.drawable.cal_prev_b);
			views.setImageViewResource(R.id.next_month, R.drawable.cal_next_b);
			views.setImageViewResource(R.id.cal_add, R.drawable.add_widget);
		}else if(CommonUtil.nvl(bgDrawableColor).equals("THEME")){
			if(CommonUtil.nvl(themeType).equals("Y") || CommonUtil.nvl(themeType).equals("T4") || CommonUtil.nvl(themeType).equals("T10") || CommonUtil.nvl(themeType).equals("T11")){
				views.setImageViewResource(R.id.prev_month, R.drawable.cal_prev);
				views.setImageViewResource(R.id.next_month, R.drawable.cal_next);
				views.setImageViewResource(R.id.cal_add, R.drawable.add_widget_w);
			}else{
				views.setImageViewResource(R.id.prev_month, R.drawable.cal_prev_b);
				views.setImageViewResource(R.id.next_month, R.drawable.cal_next_b);
				views.setImageViewResource(R.id.cal_add, R.drawable.add_widget);
			}
		}else{
			views.setImageViewResource(R.id.prev_month, R.drawable.cal_prev);
			views.setImageViewResource(R.id.next_month, R.drawable.cal_next);
			views.setImageViewResource(R.id.cal_add, R.drawable.add_widget_w);
		}


		// Moves now back to the first grid column. With Sunday first, a month beginning on a
		// Wednesday (DAY_OF_WEEK 4) moves back 3 days. With Monday first the step back is
		// DAY_OF_WEEK + 5 days, 9 for that Wednesday, so the first row lies wholly in the previous
		// month and is dropped by the otherMonthCount check; seven rows are drawn so the month is
		// still fully covered.
		now.set(Calendar.DAY_OF_MONTH,1);

		if(isStartMonday){
			now.add(Calendar.DAY_OF_MONTH, 1 - (now.get(Calendar.DAY_OF_WEEK)+6));
		}else{
			now.add(Calendar.DAY_OF_MONTH, 1 - (now.get(Calendar.DAY_OF_WEEK)));
		}

		// Empties the calendar container before the weekday row and week rows are appended to it.
		views.removeAllViews(R.id.calendar);

		RemoteViews weekDayRowView = new RemoteViews(context.getPackageName(), R.layout.row_header);

		// With Monday first the index runs 2 to 8 and 8 wraps to 1, giving Monday to Sunday; the
		// colour checks treat 1 as Sunday and 7 as Saturday.
		if(isStartMonday){
			int startWeekIndex = 1;
			for(int i = 2; i < 9; i++){
				RemoteViews weekView2;
				startWeekIndex = i;
				if(i > 7){
					startWeekIndex = 1;
				}

				// Each weekday name is its own cell_week view appended to the header row's
				// row_container.
				weekView2 = new RemoteViews(context.getPackageName(), R.layout.cell_week);
				weekView2.setTextViewTextSize(R.id.tv_week, TypedValue.COMPLEX_UNIT_DIP, weekTextSize);
				weekView2.setTextViewText(R.id.tv_week, CommonUtil.getDayText(startWeekIndex, context));
				if(isSatSunColor){
					if(startWeekIndex == 1){
						weekView2.setTextColor(R.id.tv_week, CommonUtil.getColor(context, R.color.widget_sun_color));
					}else if(startWeekIndex == 7){
						weekView2.setTextColor(R.id.tv_week, CommonUtil.getColor(context, R.color.widget_sat_color));
					}else{
						weekView2.setTextColor(R.id.tv_week, Color.parseColor(headerTextColorTmp));
					}
				}else{
					weekView2.setTextColor(R.id.tv_week, Color.parseColor(headerTextColorTmp));
				}

				weekDayRowView.addView(R.id.row_container, weekView2);
			}
		}else{
			// With Sunday first the indexes 1 to 7 are used directly, Sunday to Saturday.
			for(int weekIndex = 1; weekIndex <= 7; weekIndex++){
				RemoteViews weekView2 = new RemoteViews(context.getPackageName(), R.layout.cell_week);
				weekView2.setTextViewTextSize(R.id.tv_week, TypedValue.COMPLEX_UNIT_DIP, weekTextSize);
				weekView2.setTextViewText(R.id.tv_week, CommonUtil.getDayText(weekIndex, context));
				if(isSatSunColor){
					if(weekIndex == 1){
						weekView2.setTextColor(R.id.tv_week, CommonUtil.getColor(context, R.color.widget_sun_color));
					}else if(weekIndex == 7){
						weekView2.setTextColor(R.id.tv_week, CommonUtil.getColor(context, R.color.widget_sat_color));
					}else{
						weekView2.setTextColor(R.id.tv_week, Color.parseColor(headerTextColorTmp));
					}
				}else{
					weekView2.setTextColor(R.id.tv_week, Color.parseColor(headerTextColorTmp));
				}

				weekDayRowView.addView(R.id.row_container, weekView2);
			}
		}

		views.addView(R.id.calendar, weekDayRowView);

		// With separator lines on, one line goes under the weekday row; it is one of the weekCount
		// + 1 lines subtracted in the height calculation.
		if(isShowLine){
			try{
				RemoteViews lineView = new RemoteViews(context.getPackageName(), R.layout.row_line);
				if(!CommonUtil.nvl(lineColor).equals("")){
					lineView.setInt(R.id.ll_row_line,"setBackgroundColor", Color.parseColor(lineColor));
				}
				views.addView(R.id.calendar, lineView);
			}catch (Exception e){}
		}

		// Holidays are loaded only when the holiday database file exists, for the range CommonUtil
		// derives from the 15th of the shown month, so the neighbouring-month days in the grid can
		// be matched too; any failure leaves the list empty.
		ArrayList<HolidayItem> holiArr = new ArrayList<>();

		try{
			boolean isHoli = new File("/data/data/kr.co.cysaria.schmemo/holiday_databases/holidayDB").isFile();
			if(isHoli){
				SQLiteProc_Holiday sqliteProcHoli = new SQLiteProc_Holiday(context);
				String holiYearMonth = year_line + "-" + CommonUtil.dateNotiFormat(month_line+1);
				holiArr = sqliteProcHoli.getHolidayDateRange(CommonUtil.getPrevMonthDate(holiYearMonth+"-15"), CommonUtil.getNextMonthDate(holiYearMonth+"-15"));
			}
		}catch (Exception e){}

		// Line mode (data12 Y): multi-day rows flagged SECTION are regrouped and given positions
		// within each week so bars can span cells; without it every row is stacked per day in
		// order of appearance.
		if(CommonUtil.nvl(checkValue.data12).equals("Y")){
			// Full copy kept so that any failure during regrouping restores the list as it came
			// from the database.
			ArrayList<CalendarItem> normalArr = new ArrayList<>();
			normalArr.addAll(monthArr);
			try{
				ArrayList<CalendarItem> normalArrCopy = new ArrayList<>();
				for(int i = 0; i < monthArr.size(); i++){
					if(CommonUtil.nvl(monthArr.get(i).eventFlag).equals("SECTION") == false){
						normalArrCopy.add(monthArr.get(i));
					}
				}

				ArrayList<CalendarItem> dateBarArr = new ArrayList<>();
				for(int i = 0; i < monthArr.size(); i++){
					if(CommonUtil.nvl(monthArr.get(i).eventFlag).equals("SECTION")){
						dateBarArr.add(monthArr.get(i));
					}
				}
				// Distinct schIdx values in order of first appearance, which the rebuild loop
				// below follows.
				ArrayList<Integer> schIdxArr = new ArrayList<>();
				for(int i = 0; i < dateBarArr.size(); i++){
					schIdxArr.add(dateBarArr.get(i).schIdx);
				}
				ArrayList<Integer> sortSchIdxArr = new ArrayList<>();
				for(int i = 0; i < schIdxArr.size(); i++){
					if(sortSchIdxArr.contains(schIdxArr.get(i)) == false){
						sortSchIdxArr.add(schIdxArr.get(i));
					}
				}

				Collections.sort(dateBarArr, new SchIdxAscCompare());

				ArrayList<CalendarItem> dateBarCopyArr = new ArrayList<>();
				dateBarCopyArr.addAll(dateBarArr);
				dateBarArr.clear();

				// Rebuilds dateBarArr group by group in first-appearance order of schIdx, so the
				// rows of one multi-day event sit next to each other; ids arriving as 7, 3, 7 end
				// up as 7, 7, 3.
				for(int i = 0; i < sortSchIdxArr.size(); i++){
					for(int j = 0; j < dateBarCopyArr.size(); j++){
						if(sortSchIdxArr.get(i) == dateBarCopyArr.get(j).schIdx){
							dateBarArr.add(dateBarCopyArr.get(j));
						}
					}
				}

				// Walks the grouped rows, collecting one schIdx run in dateBarPartArr; whenever
				// the id changes, or at the last row, the run is sorted by start date and appended
				// to dateBarLastArr. beforeSchIdx 0 means no run has started yet.
				ArrayList<CalendarItem> dateBarPartArr = new ArrayList<>();
				ArrayList<CalendarItem> dateBarLastArr = new ArrayList<>();
				int beforeSchIdx = 0;
				for(int i = 0; i < dateBarArr.size(); i++){
					if(beforeSchIdx == 0 || beforeSchIdx == dateBarArr.get(i).schIdx){

						if(dateBarArr.size() == (i+1)){//마지막 건인 경우
							dateBarPartArr.add(dateBarArr.get(i));
							Collections.sort(dateBarPartArr, new DateAscCompare());
							for(int j = 0; j < dateBarPartArr.size(); j++){
								dateBarLastArr.add(dateBarPartArr.get(j));
							}
						}else{
							dateBarPartArr.add(dateBarArr.get(i));
							beforeSchIdx = dateBarArr.get(i).schIdx;
						}

					}else{
						Collections.sort(dateBarPartArr, new DateAscCompare());
						for(int j = 0; j < dateBarPartArr.size(); j++){
							dateBarLastArr.add(dateBarPartArr.get(j));
						}
						dateBarPartArr.clear();
						dateBarPartArr.add(dateBarArr.get(i));
						beforeSchIdx = dateBarArr.get(i).schIdx;
						// When the last row starts a new run it is a run of one and is appended
						// directly.
						if(dateBarArr.size() == (i+1)){//마지막 건인 경우
							dateBarLastArr.addAll(dateBarPartArr);
						}
					}
				}

				// New order: every section row first, then all other rows. Placing bars first lets
				// each day's continuing bars claim their rows before single-day items look for
				// free rows through getBlockPosition.
				monthArr.clear();

				monthArr.addAll(normalArrCopy);

				// Inserting at index 0 from the back keeps dateBarLastArr's order at the front of
				// monthArr.
				for(int i = (dateBarLastArr.size()-1); i >= 0; i--){
					monthArr.add(0, dateBarLastArr.get(i));
				}

			}catch (Exception e){
				monthArr.clear();
				monthArr.addAll(normalArr);
			}

			// With neighbouring-month days shown, bars are split only at week boundaries.
			// sectionIndex counts days since the current week segment began, startItemDate is the
			// segment's first day and endItemDate its last, capped at the event's end. Rows with
			// calNotiYn 0 are not changed and reset the counter.
			if(isNextPrevCal){
				int sectionPosition = 0;
				String startSectionDate = "";

				for(int i = 0; i < monthArr.size(); i++){
					if(monthArr.get(i).calNotiYn != 0){
						if(monthArr.get(i).eventFlag.equals("SECTION")){
							monthArr.get(i).oneEvent = false;
							// A row whose idx equals schIdx is the event's first day;
							// sectionPosition -1 plus the increment below gives it sectionIndex 0.
							if(monthArr.get(i).idx == monthArr.get(i).schIdx){
								monthArr.get(i).startItem = true;
								sectionPosition = -1;
							}
							// sundayCheck is 1 with Monday first and 7 otherwise; a row whose
							// CommonUtil.getDateDay equals it restarts the counter at 0.
							int sundayCheck = 1;
							if(isStartMonday){
								sundayCheck = 1;
							}else{
								sundayCheck = 7;
							}
							if(CommonUtil.getDateDay(monthArr.get(i).eventStartDate) == sundayCheck){
								sectionPosition = -1;
							}
							if(sectionPosition == -1){
								startSectionDate = monthArr.get(i).eventStartDate;
							}
							// Example: an event starting mid-week gets sectionIndex 0, 1, 2 on its
							// first three days, and the counter restarts at the day that matches
							// sundayCheck.
							sectionPosition++;
							String endSectionDate = "";
							try{
								if(isStartMonday){
									endSectionDate = CommonUtil.getCurSunday(monthArr.get(i).eventStartDate);
								}else{
									endSectionDate = CommonUtil.getCurSaturday(monthArr.get(i).eventStartDate);
								}
								// The week end is replaced by oriEventEndDate unless
								// CommonUtil.dateCompare of the week end and the event end returns
								// 1.
								if(CommonUtil.dateCompare(endSectionDate, monthArr.get(i).oriEventEndDate) != 1){
									endSectionDate = monthArr.get(i).oriEventEndDate;
								}
							}catch (Exception e){}
							monthArr.get(i).sectionIndex = sectionPosition;
							monthArr.get(i).startItemDate = startSectionDate;
							monthArr.get(i).endItemDate = endSectionDate;
						}else{
							// Every single-day row counts as its own start.
							monthArr.get(i).startItem = true;
						}
					}else{
						sectionPosition = 0;
					}

				}
			}else{
				// Without neighbouring-month days, a segment also restarts on day 1 of a month and
				// is cut at that month's last day, so bars do not continue into the hidden cells.
				int sectionPosition = 0;
				String startSectionDate = "";
				for(int i = 0; i < monthArr.size(); i++){
					if(monthArr.get(i).calNotiYn != 0){
						if(monthArr.get(i).eventFlag.equals("SECTION")){
							monthArr.get(i).oneEvent = false;
							if(monthArr.get(i).idx == monthArr.get(i).schIdx){
								monthArr.get(i).startItem = true;
								sectionPosition = -1;
							}
							int sundayCheck = 1;
							if(isStartMonday){
								sundayCheck = 1;
							}else{
								sundayCheck = 7;
							}
							if(CommonUtil.getDateDay(monthArr.get(i).eventStartDate) == sundayCheck){
								sectionPosition = -1;
							}
							try{
								// The day of month is read from the third dash-separated field of
								// eventStartDate; a parse failure leaves the row as it was.
								if(Integer.parseInt(monthArr.get(i).eventStartDate.split("-")[2]) == 1){
									monthArr.get(i).startItem = true;
									sectionPosition = -1;
								}
							}catch (Exception e){}
							if(sectionPosition == -1){
								startSectionDate = monthArr.get(i).eventStartDate;
							}
							sectionPosition++;
							String endSectionDate = "";
							try{
								if(isStartMonday){
									endSectionDate = CommonUtil.getCurSunday(monthArr.get(i).eventStartDate);
								}else{
									endSectionDate = CommonUtil.getCurSaturday(monthArr.get(i).eventStartDate);
								}
								// If the week's end falls in another month, the segment end is
								// moved to the last day of the start date's month, for example to
								// the 30th when the week would end on the 2nd of the next month.
								String checkMonthTemp1 = monthArr.get(i).eventStartDate.substring(0,7);
								if(!checkMonthTemp1.equals(endSectionDate.substring(0,7))){
									endSectionDate = checkMonthTemp1+"-"+CommonUtil.dateNotiFormat(CommonUtil.getMonthLastDay(checkMonthTemp1));
								}
								if(CommonUtil.dateCompare(endSectionDate, monthArr.get(i).oriEventEndDate) != 1){
									endSectionDate = monthArr.get(i).oriEventEndDate;
								}
								// endItem is true when the start date, passed through
								// CommonUtil.dateNotiFormat, equals the shown month's last-day
								// string, so the bar is drawn as ending there.
								if(CommonUtil.dateNotiFormat(monthArr.get(i).eventStartDate).equals(checkMonthTemp1+"-"+CommonUtil.getMonthLastDay(checkMonthTemp1))){
									monthArr.get(i).endItem = true;
								}else{
									monthArr.get(i).endItem = false;
								}
							}catch (Exception e){}
							monthArr.get(i).sectionIndex = sectionPosition;
							monthArr.get(i).startItemDate = startSectionDate;
							monthArr.get(i).endItemDate = endSectionDate;
						}else{
							monthArr.get(i).startItem = true;
						}
					}else{
						sectionPosition = 0;
					}
				}
			}
		}

		SharedPreferences prefsCalTodoFlag = context.getSharedPreferences("calTodoFlagSetting", Context.MODE_PRIVATE);
		boolean calTodoFlag = prefsCalTodoFlag.getBoolean("calTodoFlag", false);
		if(calTodoFlag){
			for(int i = 0; i < monthArr.size(); i++){
				if(!CommonUtil.nvl(monthArr.get(i).data7).equals("1")){
					try{
						if (monthArr.get(i).checkYn == 1) {//체크
							monthArr.get(i).title = "● " + monthArr.get(i).title;
						} else {//미체크
							monthArr.get(i).title = "○ " + monthArr.get(i).title;
						}
					}catch (Exception e){}
				}
			}
		}

		// This month's pattern rows are appended to calendarBgItemArr, which is not emptied
		// beforehand, so the dedup below also removes entries repeated from an earlier draw on the
		// same instance.
		ArrayList<MultiItem> tagArr = sqliteProc.getCalBgPattern(yearMonth);

		for(int i = 0; i < tagArr.size(); i++){
			calendarBgItemArr.add(tagArr.get(i));
		}

		//중복 제거
		ArrayList<String> calendarIconItemList = new ArrayList<>();

		for(int i = 0; i < calendarBgItemArr.size(); i++){
			// Entries are compared as one '|'-joined string of idx and data1 to data7; a null
			// field becomes empty text.
			calendarIconItemList.add(calendarBgItemArr.get(i).idx+"|"+CommonUtil.nvl(calendarBgItemArr.get(i).data1)+"|"+CommonUtil.nvl(calendarBgItemArr.get(i).data2)+"|"+CommonUtil.nvl(calendarBgItemArr.get(i).data3)+"|"
					+CommonUtil.nvl(calendarBgItemArr.get(i).data4)+"|"+CommonUtil.nvl(calendarBgItemArr.get(i).data5)+"|"+CommonUtil.nvl(calendarBgItemArr.get(i).data6)+"|"+CommonUtil.nvl(calendarBgItemArr.get(i).data7));
		}

		// The field is emptied here and refilled below from the deduplicated strings.
		calendarBgItemArr.clear();

		// The HashSet drops repeated strings but also loses their order, so when several patterns
		// share a date, the one drawn is whichever the set yields first.
		HashSet<String> set = new HashSet<>(calendarIconItemList);
		ArrayList<String> listDeduped = new ArrayList<String>(set);
		try{
			for(int i = 0; i < listDeduped.size(); i++){
				String arrList[] = listDeduped.get(i).split("[|]", -1);
				int arrLength = arrList.length;
				// The limit of -1 keeps trailing empty strings, so an entry whose data7 is empty
				// still splits into 8 parts.
				if(arrLength > 7){
					// Entries with an empty idx field are dropped; because the try wraps the whole
					// loop, an idx that fails to parse ends the rebuild for all remaining entries.
					if(!CommonUtil.nvl(arrList[0]).equals("")){
						MultiItem itemIcon = new MultiItem();
						itemIcon.idx = Integer.parseInt(arrList[0]);
						itemIcon.data1 = arrList[1];
						itemIcon.data2 = arrList[2];
						itemIcon.data3 = arrList[3];
						itemIcon.data4 = arrList[4];
						itemIcon.data5 = arrList[5];
						itemIcon.data6 = arrList[6];
						itemIcon.data7 = arrList[7];
						calendarBgItemArr.add(itemIcon);
					}
				}
			}
		}catch(Exception e){}

		// Comma-separated list of the distinct schIdx values in HashSet order, such as 12,7,30,
		// passed to getCalShape.
		ArrayList<Integer> schArr = new ArrayList<>();
		for(int i = 0; i < monthArr.size(); i++){
			schArr.add(monthArr.get(i).schIdx);
		}
		HashSet<Integer> set2 = new HashSet<>(schArr);
		ArrayList<Integer> schArr2 = new ArrayList<Integer>(set2);
		String schIdx = "";
		for(int i = 0; i < schArr2.size(); i++){
			if(!schIdx.equals("")){
				schIdx = schIdx + ",";
			}
			schIdx = schIdx + schArr2.get(i);
		}

		ArrayList<MultiItem> shapeArr = sqliteProc.getCalShape(schIdx);
		// Each row takes schNotiType from the first shape row whose data3 equals its schIdx as
		// text; it is later passed as addEventStyle and selects the drawing style such as RECT,
		// ROUND or LINE.
		for(int i = 0; i < monthArr.size(); i++){
			for(int j = 0; j < shapeArr.size(); j++){
				if(CommonUtil.nvl(shapeArr.get(j).data3).equals(""+monthArr.get(i).schIdx)){
					monthArr.get(i).schNotiType = CommonUtil.nvl(shapeArr.get(j).data4);
					break;
				}
			}
		}

		// Distinct positive schIdx values of section rows, joined the same way, for
		// getCalendarSectionCheck.
		ArrayList<Integer> secArr = new ArrayList<>();
		for(int i = 0; i < monthArr.size(); i++){
			if(CommonUtil.nvl(monthArr.get(i).eventFlag).equals("SECTION")){
				if(monthArr.get(i).schIdx > 0){
					secArr.add(monthArr.get(i).schIdx);
				}
			}
		}
		HashSet<Integer> set3 = new HashSet<>(secArr);
		ArrayList<Integer> secArr2 = new ArrayList<Integer>(set3);
		String secIdx = "";
		for(int i = 0; i < secArr2.size(); i++){
			if(!secIdx.equals("")){
				secIdx = secIdx + ",";
			}
			secIdx = secIdx + secArr2.get(i);
		}

		ArrayList<CalendarItem> secCheckArr = sqliteProc.getCalendarSectionCheck(secIdx);

		//모든 날짜가 체크된 기간 일정은 체크 처리
		ArrayList<Integer> allSecCheckIdxArr = new ArrayList<>();
		// A multi-day event counts as done when every row returned for it is checked: 3 rows with
		// 3 checked qualify, 3 with 2 do not. A schIdx with no returned rows has both counts at 0
		// and also qualifies.
		for(int i = 0; i < secArr2.size(); i++){
			int allCount = 0;
			int checkCount = 0;
			for(int j = 0; j < secCheckArr.size(); j++){
				if((int)secArr2.get(i) == secCheckArr.get(j).schIdx){
					allCount++;
					if(secCheckArr.get(j).checkYn == 1){
						checkCount++;
					}
				}
			}
			if(allCount == checkCount){
				allSecCheckIdxArr.add(secArr2.get(i));
			}
		}

		// Marks each row of such an event as checked, so setItemLine strikes its title through
		// when isCancelLine is on.
		for(int i = 0; i < allSecCheckIdxArr.size(); i++){
			for(int j = 0; j < monthArr.size(); j++){
				if((int)allSecCheckIdxArr.get(i) == monthArr.get(j).schIdx){
					monthArr.get(j).checkYn = 1;
				}
			}
		}

		// Last day of the shown month as year-MM-dd; the cell with this date sets endWeekLine, so
		// no separator line follows its row or any row after it.
		String lastDate = "";
		try{
			int lastDateN = CommonUtil.getMonthLastDay((year_line)+"-"+CommonUtil.dateNotiFormat((month_line+1)));
			lastDate = (year_line)+"-"+CommonUtil.dateNotiFormat((month_line+1))+"-"+CommonUtil.dateNotiFormat(lastDateN);
		}catch(Exception e){
			lastDate = "";
		}

		// Cleared here so bars from an earlier draw on the same instance cannot lend their rows to
		// this one.
		sectionInfo.clear();
		// Request codes for the day-cell PendingIntents start at 100 and rise by one per cell.
		// Distinct codes are needed because broadcasts that differ only in extras would match the
		// same PendingIntent, and FLAG_UPDATE_CURRENT would then leave every cell carrying the
		// last date.
		int reTemp = 100;
		int endWeekLine = 0;
		// Up to seven rows of seven cells; now advances one day after each cell.
		for(int i = 0; i < 7; i++){
			RemoteViews weekRowView = new RemoteViews(context.getPackageName(), R.layout.row_week);
			int otherMonthCount = 0;//이번 달이 아닌 날짜 개수

			for(int j = 0; j < 7; j++){
				// Per-cell reset of the icon slots and the list of accepted icon names.
				this.icon1 = 0;
				this.icon2 = 0;
				this.icon3 = 0;
				this.icon4 = 0;
				this.isIcon1 = false;
				this.isIcon2 = false;
				this.isIcon3 = false;
				this.isIcon4 = false;
				this.showIconNameArr.clear();

				// isMonth compares only the month field, which is enough since the grid never
				// spans more than the shown month and its two neighbours; isToday also requires
				// the real year and day of year.
				boolean isMonth = (now.get(Calendar.MONTH) == month_line);
				boolean isYear = (now.get(Calendar.YEAR) == thisYear);
				boolean isToday = isYear && isMonth && (now.get(Calendar.DAY_OF_YEAR) == today);

				// Cell layout per text size level; level 0 and any unknown level use the plain
				// layout.
				int todayLayoutId = R.layout.cell_day_this_month_line;
				if(widgetTextSize == 1){
					todayLayoutId = R.layout.cell_day_this_month_line_small;
				}else if(widgetTextSize == 2){
					todayLayoutId = R.layout.cell_day_this_month_line_large;
				}else if(widgetTextSize == 3){
					todayLayoutId = R.layout.cell_day_this_month_line_very_small;
				}else if(widgetTextSize == 4){
					todayLayoutId = R.layout.cell_day_this_month_line_very_large;
				}

				// currentMonth must be set before any event is drawn in this cell, because
				// getEventTextColor and getEventBgColor fade colours whenever it is false.
				if(isToday){
					currentMonth = true;
				}else{
					if(isMonth){
						currentMonth = true;
					}else{
						otherMonthCount++;
						currentMonth = false;
					}
				}

				// Zero-padded year-MM-dd date of this cell, compared as a string against holidays,
				// schedule rows, patterns and icons.
				String inFormatDate = (now.get(Calendar.YEAR)) + "-" + CommonUtil.dateNotiFormat((now.get(Calendar.MONTH)+1)) + "-" + CommonUtil.dateNotiFormat((now.get(Calendar.DATE)));

				// Once the month's last day has been met, endWeekLine stays 1 for the rest of the
				// draw.
				try{
					if(CommonUtil.nvl(inFormatDate).equals(CommonUtil.nvl(lastDate))){
						endWeekLine = 1;
					}
				}catch(Exception e){}

				// A new RemoteViews is inflated for every cell and appended to this week's row.
				RemoteViews v = new RemoteViews(context.getPackageName(), todayLayoutId);

				v.setTextViewText(R.id.tv_day, Integer.toString(now.get(Calendar.DAY_OF_MONTH)));
				v.setTextViewTextSize(R.id.tv_day, TypedValue.COMPLEX_UNIT_DIP, dayTextSize);

				// The top and bottom spacers are hidden in six-row months to give each cell more
				// room for event rows.
				if(weekCount == 6){
					v.setViewVisibility(R.id.ll_day_top, View.GONE);
					v.setViewVisibility(R.id.ll_day_bottom, View.GONE);
				}else{
					v.setViewVisibility(R.id.ll_day_top, View.VISIBLE);
					v.setViewVisibility(R.id.ll_day_bottom, View.VISIBLE);
				}

				// Column background first; the neighbouring-month, today and pattern steps below
				// may paint over it.
				if(j == 0){
					v.setInt(R.id.ll_root,"setBackgroundColor", bgColor1);
				}else if(j == 1){
					v.setInt(R.id.ll_root,"setBackgroundColor", bgColor2);
				}else if(j == 2){
					v.setInt(R.id.ll_root,"setBackgroundColor", bgColor3);
				}else if(j == 3){
					v.setInt(R.id.ll_root,"setBackgroundColor", bgColor4);
				}else if(j == 4){
					v.setInt(R.id.ll_root,"setBackgroundColor", bgColor5);
				}else if(j == 5){
					v.setInt(R.id.ll_root,"setBackgroundColor", bgColor6);
				}else if(j == 6){
					v.setInt(R.id.ll_root,"setBackgroundColor", bgColor7);
				}

				// For shown neighbouring-month days in the theme family the theme's
				// neighbouring-month tint is applied, unless the column has a non-transparent
				// colour of its own, which then wins.
				if(isNextPrevCal && isMonth == false){
					//전월/다음월 테마 배경 처리
					try{
						if(CommonUtil.nvl(bgDrawableColor).equals("THEME") && !CommonUtil.nvl(bgColorTmp).equals("")){
							v.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor(bgColorTmp));
							int checkInColor = Color.parseColor("#00000000");
							if(j == 0){
								if(checkInColor != bgColor1){
									v.setInt(R.id.ll_root,"setBackgroundColor", bgColor1);
								}
							}else if(j == 1){
								if(checkInColor != bgColor2){
									v.setInt(R.id.ll_root,"setBackgroundColor", bgColor2);
								}
							}else if(j == 2){
								if(checkInColor != bgColor3){
									v.setInt(R.id.ll_root,"setBackgroundColor", bgColor3);
								}
							}else if(j == 3){
								if(checkInColor != bgColor4){
									v.setInt(R.id.ll_root,"setBackgroundColor", bgColor4);
								}
							}else if(j == 4){
								if(checkInColor != bgColor5){
									v.setInt(R.id.ll_root,"setBackgroundColor", bgColor5);
								}
							}else if(j == 5){
								if(checkInColor != bgColor6){
									v.setInt(R.id.ll_root,"setBackgroundColor", bgColor6);
								}
							}else if(j == 6){
								if(checkInColor != bgColor7){
									v.setInt(R.id.ll_root,"setBackgroundColor", bgColor7);
								}
							}
						}
					}catch(Exception e){}
				}

				// Holiday names and the overflow count share one size, one dp under the event text
				// size.
				v.setTextViewTextSize(R.id.tv_holiday, TypedValue.COMPLEX_UNIT_DIP, holidayTextSize2);
				v.setTextViewTextSize(R.id.tv_count, TypedValue.COMPLEX_UNIT_DIP, holidayTextSize2);

				// Applied after the column and theme backgrounds so that today's colour wins over
				// both.
				if(isToday){//오늘 날짜 색상 처리
					v.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor(dateViewBgColorTmp));
				}

				// In this month's cells, with weekend colouring on, Monday-first grids colour
				// columns 5 and 6 as Saturday and Sunday, Sunday-first grids column 0 as Sunday
				// and 6 as Saturday.
				if(isMonth){
					v.setTextColor(R.id.tv_day, Color.parseColor(headerTextColorTmp));
					v.setTextColor(R.id.tv_count, Color.parseColor(headerTextColorTmp));

					if(isSatSunColor){
						if(isStartMonday){
							if(j == 5){
								v.setTextColor(R.id.tv_day, CommonUtil.getColor(context, R.color.widget_sat_color));
							}
							if(j == 6){
								v.setTextColor(R.id.tv_day, CommonUtil.getColor(context, R.color.widget_sun_color));
							}
						}else{
							if(j == 0){
								v.setTextColor(R.id.tv_day, CommonUtil.getColor(context, R.color.widget_sun_color));
							}
							if(j == 6){
								v.setTextColor(R.id.tv_day, CommonUtil.getColor(context, R.color.widget_sat_color));
							}
						}
					}
				}else{
					// Neighbouring-month day numbers use a semi-transparent foreground: the dark
					// variant on white and light themes, the light one on black and the dark
					// themes.
					if(CommonUtil.nvl(bgDrawableColor).equals("W")){
						v.setTextColor(R.id.tv_day, CommonUtil.getColor(context, R.color.foreground_semi_black));
					}else if(CommonUtil.nvl(bgDrawableColor).equals("THEME")){
						if(CommonUtil.nvl(themeType).equals("Y")){//다크모드
							v.setTextColor(R.id.tv_day, CommonUtil.getColor(context, R.color.foreground_semi));
						}else{
							if(CommonUtil.nvl(themeType).equals("T4")){
								v.setTextColor(R.id.tv_day, CommonUtil.getColor(context, R.color.foreground_semi));
							}else if(CommonUtil.nvl(themeType).equals("T10")){
								v.setTextColor(R.id.tv_day, CommonUtil.getColor(context, R.color.foreground_semi));
							}else if(CommonUtil.nvl(themeType).equals("T11")){
								v.setTextColor(R.id.tv_day, CommonUtil.getColor(context, R.color.foreground_semi));
							}else{
								v.setTextColor(R.id.tv_day, CommonUtil.getColor(context, R.color.foreground_semi_black));
							}
						}
					}else{
						v.setTextColor(R.id.tv_day, CommonUtil.getColor(context, R.color.foreground_semi));
					}

					v.setTextColor(R.id.tv_count, Color.parseColor(headerTextColorTmp));
				}

				// Today's number colour is set last, so it wins over the weekend colours.
				if(isToday){
					v.setTextColor(R.id.tv_day, Color.parseColor(dateTextColorTmp));
				}

				// Only touchable cells (all cells when neighbouring days are shown, otherwise only
				// this month's) get holidays, patterns, icons and events; every cell still gets a
				// click intent below.
				boolean isTouch = false;
				if(isNextPrevCal){
					isTouch = true;
				}else{
					if(isMonth){
						isTouch = true;
					}
				}

				// Holiday names appear on neighbouring-month days too, but only this month's days
				// get the Sunday colour; the first matching holiday wins.
				boolean isHoliday = false;
				if(isTouch){
					for(int h = 0; h < holiArr.size(); h++){
						if(holiArr.get(h).date.equals(inFormatDate)){
							if(isMonth){
								v.setTextColor(R.id.tv_day, CommonUtil.getColor(context, R.color.widget_sun_color));
								v.setTextColor(R.id.tv_holiday, CommonUtil.getColor(context, R.color.widget_sun_color));
							}

							v.setTextViewText(R.id.tv_holiday, holiArr.get(h).name);
							isHoliday = true;
							break;
						}
					}
				}

				// Hiding holidays also clears isHoliday, so the layout later falls to the branch
				// without a holiday name.
				if(holidayTextSize == 0){
					v.setViewVisibility(R.id.tv_holiday, View.GONE);
					isHoliday = false;
				}

				// Hides block rows beyond the capacity computed from the height; capacity 3 hides
				// ll_block4 to ll_block7, and capacity 0 or 7 hides nothing here.
				if(maxBlockCount == 1){
					v.setViewVisibility(R.id.ll_block2, View.GONE);
					v.setViewVisibility(R.id.ll_block3, View.GONE);
					v.setViewVisibility(R.id.ll_block4, View.GONE);
					v.setViewVisibility(R.id.ll_block5, View.GONE);
					v.setViewVisibility(R.id.ll_block6, View.GONE);
					v.setViewVisibility(R.id.ll_block7, View.GONE);
				}else if(maxBlockCount == 2){
					v.setViewVisibility(R.id.ll_block3, View.GONE);
					v.setViewVisibility(R.id.ll_block4, View.GONE);
					v.setViewVisibility(R.id.ll_block5, View.GONE);
					v.setViewVisibility(R.id.ll_block6, View.GONE);
					v.setViewVisibility(R.id.ll_block7, View.GONE);
				}else if(maxBlockCount == 3){
					v.setViewVisibility(R.id.ll_block4, View.GONE);
					v.setViewVisibility(R.id.ll_block5, View.GONE);
					v.setViewVisibility(R.id.ll_block6, View.GONE);
					v.setViewVisibility(R.id.ll_block7, View.GONE);
				}else if(maxBlockCount == 4){
					v.setViewVisibility(R.id.ll_block5, View.GONE);
					v.setViewVisibility(R.id.ll_block6, View.GONE);
					v.setViewVisibility(R.id.ll_block7, View.GONE);
				}else if(maxBlockCount == 5){
					v.setViewVisibility(R.id.ll_block6, View.GONE);
					v.setViewVisibility(R.id.ll_block7, View.GONE);
				}else if(maxBlockCount == 6){
					v.setViewVisibility(R.id.ll_block7, View.GONE);
				}

				int highInside = 0; //+ 개수 표시 여부
				if(isTouch){
					// Counts every row starting on this date, including rows later skipped for
					// calNotiYn 0 or an empty tag colour; both +N labels are computed from it.
					int eventCount = 0;
					for(int k = 0; k < monthArr.size(); k++){
						if(inFormatDate.equals(monthArr.get(k).eventStartDate)){
							eventCount++;
						}
					}

					// Draws the first matching pattern for this date: F fills the whole cell, T
					// the top strip and B the bottom strip, each in the pattern's data6 colour.
					if(patternColorNoti == 0){
						for(int k = 0; k < calendarBgItemArr.size(); k++){
							if(calendarBgItemArr.get(k).data3.equals(inFormatDate)){
								if(CommonUtil.nvl(calendarBgItemArr.get(k).data7).equals("F")){
									v.setViewVisibility(R.id.ll_bg, View.VISIBLE);
									v.setViewVisibility(R.id.ll_top_bg, View.GONE);
									v.setViewVisibility(R.id.rl_bottom_bg, View.GONE);

									v.setInt(R.id.ll_bg,"setBackgroundColor", Color.parseColor(calendarBgItemArr.get(k).data6));
								}else if(CommonUtil.nvl(calendarBgItemArr.get(k).data7).equals("T")){
									v.setViewVisibility(R.id.ll_bg, View.GONE);
									v.setViewVisibility(R.id.ll_top_bg, View.VISIBLE);
									v.setViewVisibility(R.id.rl_bottom_bg, View.GONE);

									v.setInt(R.id.ll_top_bg,"setBackgroundColor", Color.parseColor(calendarBgItemArr.get(k).data6));
								}else if(CommonUtil.nvl(calendarBgItemArr.get(k).data7).equals("B")){
									v.setViewVisibility(R.id.ll_bg, View.GONE);
									v.setViewVisibility(R.id.ll_top_bg, View.GONE);
									v.setViewVisibility(R.id.rl_bottom_bg, View.VISIBLE);

									v.setInt(R.id.ll_bottom_bg,"setBackgroundColor", Color.parseColor(calendarBgItemArr.get(k).data6));
								}
								break;
							}
						}
					}

					// Only the first per-date icon row matching this date is offered to setIcon.
					for(int k = 0; k < calendarAddIconItemArr.size(); k++){
						if(CommonUtil.nvl(calendarAddIconItemArr.get(k).data3).equals(inFormatDate)){
							setIcon(context, calendarAddIconItemArr.get(k).data4);
							break;
						}
					}


					// eventRenderIndex ends as the deepest row used on this date, lineMaxCount is
					// the row given to the current event, eventStartLineCount counts events
					// placed, todayCountNum counts the ones actually drawn and eventIndex is the
					// position in stacked mode.
					int eventRenderIndex = 0;
					int lineMaxCount = 0;
					int eventStartLineCount = 0;//일정 시작 라인
					int todayCountNum = 0;//오늘 표시된 일정 개수
					int eventIndex = 0;//오늘 처리한 일정 순번

					for(int k = 0; k < monthArr.size(); k++){
						if(monthArr.get(k).calNotiYn != 0){

							// Rows without a tag colour are never placed or drawn, though
							// eventCount above still includes them.
							if(CommonUtil.nvl(monthArr.get(k).tagColor).equals("") == false){
								if(inFormatDate.equals(monthArr.get(k).eventStartDate)){
									int secEventPosition = 0;
									// A continuing bar reuses the row its start day took, read
									// from sectionInfo, so it stays level across the week; on an
									// event's first day or at the start of a new week segment the
									// stored row is reset to 0 and a row is chosen afresh.
									if(monthArr.get(k).eventFlag.equals("SECTION")){
										if(isMonth){
											for(int qq = 0; qq < sectionInfo.size(); qq++){
												if(monthArr.get(k).schIdx == sectionInfo.get(qq).schIdx){
													if(monthArr.get(k).startItem || monthArr.get(k).sectionIndex == 0){
														secEventPosition = 0;
														sectionInfo.get(qq).sectionY = 0;
													}else{
														secEventPosition = sectionInfo.get(qq).sectionY;
													}
												}

											}
										}else{
											for(int qq = 0; qq < sectionInfo.size(); qq++){
												if(monthArr.get(k).schIdx == sectionInfo.get(qq).schIdx){
													if(monthArr.get(k).startItem || monthArr.get(k).sectionIndex == 0){
														secEventPosition = 0;
														sectionInfo.get(qq).sectionY = 0;
													}else{
														secEventPosition = sectionInfo.get(qq).sectionY;
													}
												}
											}
										}

										// Without a stored row, the day's first event takes row 1
										// and later ones the lowest free row from
										// getBlockPosition.
										if(secEventPosition > 0){
											lineMaxCount = secEventPosition;
										}else{
											if(eventStartLineCount == 0){
												lineMaxCount = 1;
											}else{
												secEventPosition = getBlockPosition(lineMaxCount, inFormatDate);
												if(secEventPosition > 0){
													lineMaxCount = secEventPosition;
												}
											}
										}

										// Only segment starts are added to sectionInfo, with the
										// row they got, for the following days of the same segment
										// to read.
										if(monthArr.get(k).startItem || monthArr.get(k).sectionIndex == 0){
											monthArr.get(k).sectionY = lineMaxCount;

											sectionInfo.add(monthArr.get(k));
										}
										// lineCount picks the block the event is drawn into, and
										// the row is recorded so later events of this date avoid
										// it.
										monthArr.get(k).lineCount = lineMaxCount;
										setCalendarBlockInfo(inFormatDate, lineMaxCount, true);

									}else{
										// Single-day rows take row 1 when first on the date,
										// otherwise the lowest row not yet taken there.
										if(eventStartLineCount == 0){
											lineMaxCount = 1;
										}else{
											secEventPosition = getBlockPosition(lineMaxCount, inFormatDate);
											if(secEventPosition > 0){
												lineMaxCount = secEventPosition;
											}
										}
										monthArr.get(k).lineCount = lineMaxCount;
										setCalendarBlockInfo(inFormatDate, lineMaxCount, false);
									}
									eventStartLineCount++;

									//아이콘 처리
									if(monthArr.get(k).eventStartDate.equals(inFormatDate)){
										// Both kinds of row offer their data5 icon name to setIcon
										// for this cell.
										if(CommonUtil.nvl(monthArr.get(k).data5).equals("") == false){
											if(monthArr.get(k).eventFlag.equals("SECTION")){
												setIcon(context, monthArr.get(k).data5);
											}else{
												setIcon(context, monthArr.get(k).data5);
											}
										}
									}


									// Timed events get a marker in front of the title chosen by
									// schTimeFocus 1 to 6; 0 or any other value adds none. Each
									// row matches only its own start date, so the marker is added
									// once per draw.
									if(CommonUtil.nvl(monthArr.get(k).eventStartTime).equals("") == false){
										if(schTimeFocus == 1){
											monthArr.get(k).title = "● " +monthArr.get(k).title;
										}else if(schTimeFocus == 2){
											monthArr.get(k).title = "★ " +monthArr.get(k).title;
										}else if(schTimeFocus == 3){
											monthArr.get(k).title = "◆ " +monthArr.get(k).title;
										}else if(schTimeFocus == 4){
											monthArr.get(k).title = "◎ " +monthArr.get(k).title;
										}else if(schTimeFocus == 5){
											monthArr.get(k).title = "▶ " +monthArr.get(k).title;
										}else if(schTimeFocus == 6){
											monthArr.get(k).title = "■ " +monthArr.get(k).title;
										}
									}


									// eventRenderIndex tracks the deepest row used, so unused
									// blocks below it can be hidden after the loop.
									if(eventRenderIndex < monthArr.get(k).lineCount){
										eventRenderIndex = monthArr.get(k).lineCount;
									}

									// Line mode draws a row into the block whose number equals its
									// lineCount, and only when that number is within the capacity;
									// rows placed below the capacity are counted but not drawn.
									if(CommonUtil.nvl(checkValue.data12).equals("Y")){

										// The last day of a multi-day event is flagged as its end,
										// which picks the right-rounded shape in setItemLine.
										if(CommonUtil.nvl(monthArr.get(k).oriEventEndDate).equals(CommonUtil.nvl(monthArr.get(k).eventStartDate))){
											monthArr.get(k).endItem = true;
										}

										// Each capacity case lists blocks 1 up to the capacity.
										// The ids passed are the left text, centred text, bar,
										// spacer, background image, arrow, highlighter,
										// highlighter image and left rect of that block, in the
										// order setItemLine expects them.
										if(maxBlockCount == 1){//1
											if(monthArr.get(k).lineCount == 1){
												setItemLine(context, v, R.id.tv_line1, R.id.tv_line_center_1, R.id.ll_line1, R.id.ll_space1, R.id.iv_line1, R.id.ll_arrow_center1, R.id.ll_highligter1, R.id.iv_highligter1, R.id.ll_rect1, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
										}else if(maxBlockCount == 2){//2
											if(monthArr.get(k).lineCount == 1){
												setItemLine(context, v, R.id.tv_line1, R.id.tv_line_center_1, R.id.ll_line1, R.id.ll_space1, R.id.iv_line1, R.id.ll_arrow_center1, R.id.ll_highligter1, R.id.iv_highligter1, R.id.ll_rect1, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(monthArr.get(k).lineCount == 2){
												setItemLine(context, v, R.id.tv_line2, R.id.tv_line_center_2, R.id.ll_line2, R.id.ll_space2, R.id.iv_line2, R.id.ll_arrow_center2, R.id.ll_highligter2, R.id.iv_highligter2, R.id.ll_rect2, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
										}else if(maxBlockCount == 3){//3
											if(monthArr.get(k).lineCount == 1){
												setItemLine(context, v, R.id.tv_line1, R.id.tv_line_center_1, R.id.ll_line1, R.id.ll_space1, R.id.iv_line1, R.id.ll_arrow_center1, R.id.ll_highligter1, R.id.iv_highligter1, R.id.ll_rect1, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(monthArr.get(k).lineCount == 2){
												setItemLine(context, v, R.id.tv_line2, R.id.tv_line_center_2, R.id.ll_line2, R.id.ll_space2, R.id.iv_line2, R.id.ll_arrow_center2, R.id.ll_highligter2, R.id.iv_highligter2, R.id.ll_rect2, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(monthArr.get(k).lineCount == 3){
												setItemLine(context, v, R.id.tv_line3, R.id.tv_line_center_3, R.id.ll_line3, R.id.ll_space3, R.id.iv_line3, R.id.ll_arrow_center3, R.id.ll_highligter3, R.id.iv_highligter3, R.id.ll_rect3, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
										}else if(maxBlockCount == 4){//4
											if(monthArr.get(k).lineCount == 1){
												setItemLine(context, v, R.id.tv_line1, R.id.tv_line_center_1, R.id.ll_line1, R.id.ll_space1, R.id.iv_line1, R.id.ll_arrow_center1, R.id.ll_highligter1, R.id.iv_highligter1, R.id.ll_rect1, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(monthArr.get(k).lineCount == 2){
												setItemLine(context, v, R.id.tv_line2, R.id.tv_line_center_2, R.id.ll_line2, R.id.ll_space2, R.id.iv_line2, R.id.ll_arrow_center2, R.id.ll_highligter2, R.id.iv_highligter2, R.id.ll_rect2, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(monthArr.get(k).lineCount == 3){
												setItemLine(context, v, R.id.tv_line3, R.id.tv_line_center_3, R.id.ll_line3, R.id.ll_space3, R.id.iv_line3, R.id.ll_arrow_center3, R.id.ll_highligter3, R.id.iv_highligter3, R.id.ll_rect3, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(monthArr.get(k).lineCount == 4){
												setItemLine(context, v, R.id.tv_line4, R.id.tv_line_center_4, R.id.ll_line4, R.id.ll_space4, R.id.iv_line4, R.id.ll_arrow_center4, R.id.ll_highligter4, R.id.iv_highligter4, R.id.ll_rect4, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
										}else if(maxBlockCount == 5){//5
											if(monthArr.get(k).lineCount == 1){
												setItemLine(context, v, R.id.tv_line1, R.id.tv_line_center_1, R.id.ll_line1, R.id.ll_space1, R.id.iv_line1, R.id.ll_arrow_center1, R.id.ll_highligter1, R.id.iv_highligter1, R.id.ll_rect1, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(monthArr.get(k).lineCount == 2){
												setItemLine(context, v, R.id.tv_line2, R.id.tv_line_center_2, R.id.ll_line2, R.id.ll_space2, R.id.iv_line2, R.id.ll_arrow_center2, R.id.ll_highligter2, R.id.iv_highligter2, R.id.ll_rect2, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(monthArr.get(k).lineCount == 3){
												setItemLine(context, v, R.id.tv_line3, R.id.tv_line_center_3, R.id.ll_line3, R.id.ll_space3, R.id.iv_line3, R.id.ll_arrow_center3, R.id.ll_highligter3, R.id.iv_highligter3, R.id.ll_rect3, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(monthArr.get(k).lineCount == 4){
												setItemLine(context, v, R.id.tv_line4, R.id.tv_line_center_4, R.id.ll_line4, R.id.ll_space4, R.id.iv_line4, R.id.ll_arrow_center4, R.id.ll_highligter4, R.id.iv_highligter4, R.id.ll_rect4, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(monthArr.get(k).lineCount == 5){
												setItemLine(context, v, R.id.tv_line5, R.id.tv_line_center_5, R.id.ll_line5, R.id.ll_space5, R.id.iv_line5, R.id.ll_arrow_center5, R.id.ll_highligter5, R.id.iv_highligter5, R.id.ll_rect5, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
										}else if(maxBlockCount == 6){//6
											if(monthArr.get(k).lineCount == 1){
												setItemLine(context, v, R.id.tv_line1, R.id.tv_line_center_1, R.id.ll_line1, R.id.ll_space1, R.id.iv_line1, R.id.ll_arrow_center1, R.id.ll_highligter1, R.id.iv_highligter1, R.id.ll_rect1, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(monthArr.get(k).lineCount == 2){
												setItemLine(context, v, R.id.tv_line2, R.id.tv_line_center_2, R.id.ll_line2, R.id.ll_space2, R.id.iv_line2, R.id.ll_arrow_center2, R.id.ll_highligter2, R.id.iv_highligter2, R.id.ll_rect2, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(monthArr.get(k).lineCount == 3){
												setItemLine(context, v, R.id.tv_line3, R.id.tv_line_center_3, R.id.ll_line3, R.id.ll_space3, R.id.iv_line3, R.id.ll_arrow_center3, R.id.ll_highligter3, R.id.iv_highligter3, R.id.ll_rect3, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(monthArr.get(k).lineCount == 4){
												setItemLine(context, v, R.id.tv_line4, R.id.tv_line_center_4, R.id.ll_line4, R.id.ll_space4, R.id.iv_line4, R.id.ll_arrow_center4, R.id.ll_highligter4, R.id.iv_highligter4, R.id.ll_rect4, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(monthArr.get(k).lineCount == 5){
												setItemLine(context, v, R.id.tv_line5, R.id.tv_line_center_5, R.id.ll_line5, R.id.ll_space5, R.id.iv_line5, R.id.ll_arrow_center5, R.id.ll_highligter5, R.id.iv_highligter5, R.id.ll_rect5, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(monthArr.get(k).lineCount == 6){
												setItemLine(context, v, R.id.tv_line6, R.id.tv_line_center_6, R.id.ll_line6, R.id.ll_space6, R.id.iv_line6, R.id.ll_arrow_center6, R.id.ll_highligter6, R.id.iv_highligter6, R.id.ll_rect6, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
										}else if(maxBlockCount == 7){//7
											if(monthArr.get(k).lineCount == 1){
												setItemLine(context, v, R.id.tv_line1, R.id.tv_line_center_1, R.id.ll_line1, R.id.ll_space1, R.id.iv_line1, R.id.ll_arrow_center1, R.id.ll_highligter1, R.id.iv_highligter1, R.id.ll_rect1, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(monthArr.get(k).lineCount == 2){
												setItemLine(context, v, R.id.tv_line2, R.id.tv_line_center_2, R.id.ll_line2, R.id.ll_space2, R.id.iv_line2, R.id.ll_arrow_center2, R.id.ll_highligter2, R.id.iv_highligter2, R.id.ll_rect2, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(monthArr.get(k).lineCount == 3){
												setItemLine(context, v, R.id.tv_line3, R.id.tv_line_center_3, R.id.ll_line3, R.id.ll_space3, R.id.iv_line3, R.id.ll_arrow_center3, R.id.ll_highligter3, R.id.iv_highligter3, R.id.ll_rect3, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(monthArr.get(k).lineCount == 4){
												setItemLine(context, v, R.id.tv_line4, R.id.tv_line_center_4, R.id.ll_line4, R.id.ll_space4, R.id.iv_line4, R.id.ll_arrow_center4, R.id.ll_highligter4, R.id.iv_highligter4, R.id.ll_rect4, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(monthArr.get(k).lineCount == 5){
												setItemLine(context, v, R.id.tv_line5, R.id.tv_line_center_5, R.id.ll_line5, R.id.ll_space5, R.id.iv_line5, R.id.ll_arrow_center5, R.id.ll_highligter5, R.id.iv_highligter5, R.id.ll_rect5, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(monthArr.get(k).lineCount == 6){
												setItemLine(context, v, R.id.tv_line6, R.id.tv_line_center_6, R.id.ll_line6, R.id.ll_space6, R.id.iv_line6, R.id.ll_arrow_center6, R.id.ll_highligter6, R.id.iv_highligter6, R.id.ll_rect6, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(monthArr.get(k).lineCount == 7){
												setItemLine(context, v, R.id.tv_line7, R.id.tv_line_center_7, R.id.ll_line7, R.id.ll_space7, R.id.iv_line7, R.id.ll_arrow_center7, R.id.ll_highligter7, R.id.iv_highligter7, R.id.ll_rect7, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
										}
									}else{
										//표시 가능한 줄 수를 넘으면 + 개수 표시
										if(eventIndex >= maxBlockCount){
											// Shows the overflow as eventCount minus capacity, so
											// 5 rows with capacity 3 show +2; every extra row sets
											// the same value again.
											v.setTextViewText(R.id.tv_count, "+"+(eventCount-maxBlockCount));
											highInside = 1;
										}

										// Stacked mode fills blocks in order of appearance
										// regardless of lineCount, using setOneItemLine, which
										// draws no cross-day bar shapes.
										if(maxBlockCount == 1){//1
											if(eventIndex == 0){
												setOneItemLine(context, v, R.id.tv_line1, R.id.tv_line_center_1, R.id.ll_line1, R.id.ll_space1, R.id.iv_line1, R.id.ll_arrow_center1, R.id.ll_highligter1, R.id.iv_highligter1, R.id.ll_rect1, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
										}else if(maxBlockCount == 2){//2
											if(eventIndex == 0){
												setOneItemLine(context, v, R.id.tv_line1, R.id.tv_line_center_1, R.id.ll_line1, R.id.ll_space1, R.id.iv_line1, R.id.ll_arrow_center1, R.id.ll_highligter1, R.id.iv_highligter1, R.id.ll_rect1, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(eventIndex == 1){
												setOneItemLine(context, v, R.id.tv_line2, R.id.tv_line_center_2, R.id.ll_line2, R.id.ll_space2, R.id.iv_line2, R.id.ll_arrow_center2, R.id.ll_highligter2, R.id.iv_highligter2, R.id.ll_rect2, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
										}else if(maxBlockCount == 3){//3
											if(eventIndex == 0){
												setOneItemLine(context, v, R.id.tv_line1, R.id.tv_line_center_1, R.id.ll_line1, R.id.ll_space1, R.id.iv_line1, R.id.ll_arrow_center1, R.id.ll_highligter1, R.id.iv_highligter1, R.id.ll_rect1, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(eventIndex == 1){
												setOneItemLine(context, v, R.id.tv_line2, R.id.tv_line_center_2, R.id.ll_line2, R.id.ll_space2, R.id.iv_line2, R.id.ll_arrow_center2, R.id.ll_highligter2, R.id.iv_highligter2, R.id.ll_rect2, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(eventIndex == 2){
												setOneItemLine(context, v, R.id.tv_line3, R.id.tv_line_center_3, R.id.ll_line3, R.id.ll_space3, R.id.iv_line3, R.id.ll_arrow_center3, R.id.ll_highligter3, R.id.iv_highligter3, R.id.ll_rect3, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
										}else if(maxBlockCount == 4){//4
											if(eventIndex == 0){
												setOneItemLine(context, v, R.id.tv_line1, R.id.tv_line_center_1, R.id.ll_line1, R.id.ll_space1, R.id.iv_line1, R.id.ll_arrow_center1, R.id.ll_highligter1, R.id.iv_highligter1, R.id.ll_rect1, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(eventIndex == 1){
												setOneItemLine(context, v, R.id.tv_line2, R.id.tv_line_center_2, R.id.ll_line2, R.id.ll_space2, R.id.iv_line2, R.id.ll_arrow_center2, R.id.ll_highligter2, R.id.iv_highligter2, R.id.ll_rect2, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(eventIndex == 2){
												setOneItemLine(context, v, R.id.tv_line3, R.id.tv_line_center_3, R.id.ll_line3, R.id.ll_space3, R.id.iv_line3, R.id.ll_arrow_center3, R.id.ll_highligter3, R.id.iv_highligter3, R.id.ll_rect3, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(eventIndex == 3){
												setOneItemLine(context, v, R.id.tv_line4, R.id.tv_line_center_4, R.id.ll_line4, R.id.ll_space4, R.id.iv_line4, R.id.ll_arrow_center4, R.id.ll_highligter4, R.id.iv_highligter4, R.id.ll_rect4, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
										}else if(maxBlockCount == 5){//5
											if(eventIndex == 0){
												setOneItemLine(context, v, R.id.tv_line1, R.id.tv_line_center_1, R.id.ll_line1, R.id.ll_space1, R.id.iv_line1, R.id.ll_arrow_center1, R.id.ll_highligter1, R.id.iv_highligter1, R.id.ll_rect1, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(eventIndex == 1){
												setOneItemLine(context, v, R.id.tv_line2, R.id.tv_line_center_2, R.id.ll_line2, R.id.ll_space2, R.id.iv_line2, R.id.ll_arrow_center2, R.id.ll_highligter2, R.id.iv_highligter2, R.id.ll_rect2, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(eventIndex == 2){
												setOneItemLine(context, v, R.id.tv_line3, R.id.tv_line_center_3, R.id.ll_line3, R.id.ll_space3, R.id.iv_line3, R.id.ll_arrow_center3, R.id.ll_highligter3, R.id.iv_highligter3, R.id.ll_rect3, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(eventIndex == 3){
												setOneItemLine(context, v, R.id.tv_line4, R.id.tv_line_center_4, R.id.ll_line4, R.id.ll_space4, R.id.iv_line4, R.id.ll_arrow_center4, R.id.ll_highligter4, R.id.iv_highligter4, R.id.ll_rect4, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(eventIndex == 4){
												setOneItemLine(context, v, R.id.tv_line5, R.id.tv_line_center_5, R.id.ll_line5, R.id.ll_space5, R.id.iv_line5, R.id.ll_arrow_center5, R.id.ll_highligter5, R.id.iv_highligter5, R.id.ll_rect5, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
										}else if(maxBlockCount == 6){//6
											if(eventIndex == 0){
												setOneItemLine(context, v, R.id.tv_line1, R.id.tv_line_center_1, R.id.ll_line1, R.id.ll_space1, R.id.iv_line1, R.id.ll_arrow_center1, R.id.ll_highligter1, R.id.iv_highligter1, R.id.ll_rect1, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(eventIndex == 1){
												setOneItemLine(context, v, R.id.tv_line2, R.id.tv_line_center_2, R.id.ll_line2, R.id.ll_space2, R.id.iv_line2, R.id.ll_arrow_center2, R.id.ll_highligter2, R.id.iv_highligter2, R.id.ll_rect2, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(eventIndex == 2){
												setOneItemLine(context, v, R.id.tv_line3, R.id.tv_line_center_3, R.id.ll_line3, R.id.ll_space3, R.id.iv_line3, R.id.ll_arrow_center3, R.id.ll_highligter3, R.id.iv_highligter3, R.id.ll_rect3, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(eventIndex == 3){
												setOneItemLine(context, v, R.id.tv_line4, R.id.tv_line_center_4, R.id.ll_line4, R.id.ll_space4, R.id.iv_line4, R.id.ll_arrow_center4, R.id.ll_highligter4, R.id.iv_highligter4, R.id.ll_rect4, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(eventIndex == 4){
												setOneItemLine(context, v, R.id.tv_line5, R.id.tv_line_center_5, R.id.ll_line5, R.id.ll_space5, R.id.iv_line5, R.id.ll_arrow_center5, R.id.ll_highligter5, R.id.iv_highligter5, R.id.ll_rect5, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(eventIndex == 5){
												setOneItemLine(context, v, R.id.tv_line6, R.id.tv_line_center_6, R.id.ll_line6, R.id.ll_space6, R.id.iv_line6, R.id.ll_arrow_center6, R.id.ll_highligter6, R.id.iv_highligter6, R.id.ll_rect6, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
										}else if(maxBlockCount == 7){//7
											if(eventIndex == 0){
												setOneItemLine(context, v, R.id.tv_line1, R.id.tv_line_center_1, R.id.ll_line1, R.id.ll_space1, R.id.iv_line1, R.id.ll_arrow_center1, R.id.ll_highligter1, R.id.iv_highligter1, R.id.ll_rect1, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(eventIndex == 1){
												setOneItemLine(context, v, R.id.tv_line2, R.id.tv_line_center_2, R.id.ll_line2, R.id.ll_space2, R.id.iv_line2, R.id.ll_arrow_center2, R.id.ll_highligter2, R.id.iv_highligter2, R.id.ll_rect2, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(eventIndex == 2){
												setOneItemLine(context, v, R.id.tv_line3, R.id.tv_line_center_3, R.id.ll_line3, R.id.ll_space3, R.id.iv_line3, R.id.ll_arrow_center3, R.id.ll_highligter3, R.id.iv_highligter3, R.id.ll_rect3, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(eventIndex == 3){
												setOneItemLine(context, v, R.id.tv_line4, R.id.tv_line_center_4, R.id.ll_line4, R.id.ll_space4, R.id.iv_line4, R.id.ll_arrow_center4, R.id.ll_highligter4, R.id.iv_highligter4, R.id.ll_rect4, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(eventIndex == 4){
												setOneItemLine(context, v, R.id.tv_line5, R.id.tv_line_center_5, R.id.ll_line5, R.id.ll_space5, R.id.iv_line5, R.id.ll_arrow_center5, R.id.ll_highligter5, R.id.iv_highligter5, R.id.ll_rect5, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(eventIndex == 5){
												setOneItemLine(context, v, R.id.tv_line6, R.id.tv_line_center_6, R.id.ll_line6, R.id.ll_space6, R.id.iv_line6, R.id.ll_arrow_center6, R.id.ll_highligter6, R.id.iv_highligter6, R.id.ll_rect6, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(eventIndex == 6){
												setOneItemLine(context, v, R.id.tv_line7, R.id.tv_line_center_7, R.id.ll_line7, R.id.ll_space7, R.id.iv_line7, R.id.ll_arrow_center7, R.id.ll_highligter7, R.id.iv_highligter7, R.id.ll_rect7, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
										}
									}
									// Counts every placed row of this date, drawn or not, so it
									// reaches eventCount at the day's last placed row when no row
									// of the date was skipped.
									eventIndex++;

									//마지막 일정 처리 후 표시하지 못한 개수 표시
									if(CommonUtil.nvl(checkValue.data12).equals("Y")){
										// After the last row in line mode the hidden count is
										// (eventCount - capacity) + (capacity - drawn), which
										// equals eventCount - drawn; 4 rows with 3 drawn give +1,
										// and nothing is shown when all were drawn.
										if(eventCount == eventIndex && eventCount > todayCountNum){
											int limitCountNum = (eventCount-maxBlockCount)+(maxBlockCount-todayCountNum);
											if(limitCountNum < 0){
												limitCountNum = 0;
											}
											if(limitCountNum > 0){
												v.setTextViewText(R.id.tv_count, "+"+limitCountNum);
												highInside = 1;
											}
										}
									}
								}
							}
						}
					}

					// Hides blocks below the deepest row used: a day with events only on rows 1
					// and 2 hides ll_block3 to ll_block7, and a day with none hides all seven.
					if(eventRenderIndex == 0){
						v.setViewVisibility(R.id.ll_block1, View.GONE);
						v.setViewVisibility(R.id.ll_block2, View.GONE);
						v.setViewVisibility(R.id.ll_block3, View.GONE);
						v.setViewVisibility(R.id.ll_block4, View.GONE);
						v.setViewVisibility(R.id.ll_block5, View.GONE);
						v.setViewVisibility(R.id.ll_block6, View.GONE);
						v.setViewVisibility(R.id.ll_block7, View.GONE);
					}else if(eventRenderIndex == 1){
						v.setViewVisibility(R.id.ll_block2, View.GONE);
						v.setViewVisibility(R.id.ll_block3, View.GONE);
						v.setViewVisibility(R.id.ll_block4, View.GONE);
						v.setViewVisibility(R.id.ll_block5, View.GONE);
						v.setViewVisibility(R.id.ll_block6, View.GONE);
						v.setViewVisibility(R.id.ll_block7, View.GONE);
					}else if(eventRenderIndex == 2){
						v.setViewVisibility(R.id.ll_block3, View.GONE);
						v.setViewVisibility(R.id.ll_block4, View.GONE);
						v.setViewVisibility(R.id.ll_block5, View.GONE);
						v.setViewVisibility(R.id.ll_block6, View.GONE);
						v.setViewVisibility(R.id.ll_block7, View.GONE);
					}else if(eventRenderIndex == 3){
						v.setViewVisibility(R.id.ll_block4, View.GONE);
						v.setViewVisibility(R.id.ll_block5, View.GONE);
						v.setViewVisibility(R.id.ll_block6, View.GONE);
						v.setViewVisibility(R.id.ll_block7, View.GONE);
					}else if(eventRenderIndex == 4){
						v.setViewVisibility(R.id.ll_block5, View.GONE);
						v.setViewVisibility(R.id.ll_block6, View.GONE);
						v.setViewVisibility(R.id.ll_block7, View.GONE);
					}else if(eventRenderIndex == 5){
						v.setViewVisibility(R.id.ll_block6, View.GONE);
						v.setViewVisibility(R.id.ll_block7, View.GONE);
					}else if(eventRenderIndex == 6){
						v.setViewVisibility(R.id.ll_block7, View.GONE);
					}

					// Each getIcon call returns the next non-zero icon in slot order 1 to 4; they
					// go to the top-right, bottom-right, top-left and bottom-left corners in that
					// order.
					try{
						this.isIcon1 = false;
						this.isIcon2 = false;
						this.isIcon3 = false;
						this.isIcon4 = false;

						// iconCount is the number of non-zero slots; a slot left at 0 by an
						// unresolvable icon name is not counted.
						int iconCount = 0;//0, 1, 2, 3, 4
						if(this.icon1 != 0){
							iconCount = 1;
						}
						if(this.icon2 != 0){
							iconCount++;
						}
						if(this.icon3 != 0){
							iconCount++;
						}
						if(this.icon4 != 0){
							iconCount++;
						}

						if(iconCount == 1){
							int iconRes = getIcon();
							if(iconRes != 0){
								v.setImageViewResource(R.id.iv_icon_rt, iconRes);
							}
						}else if(iconCount == 2){
							int iconRes = getIcon();
							if(iconRes != 0){
								v.setImageViewResource(R.id.iv_icon_rt, iconRes);
							}
							iconRes = getIcon();
							if(iconRes != 0){
								v.setImageViewResource(R.id.iv_icon_rb, iconRes);
							}
						}else if(iconCount == 3){
							int iconRes = getIcon();
							if(iconRes != 0){
								v.setImageViewResource(R.id.iv_icon_rt, iconRes);
							}
							iconRes = getIcon();
							if(iconRes != 0){
								v.setImageViewResource(R.id.iv_icon_rb, iconRes);
							}
							iconRes = getIcon();
							if(iconRes != 0){
								v.setImageViewResource(R.id.iv_icon_lt, iconRes);
							}
						}else if(iconCount >= 4){
							int iconRes = getIcon();
							if(iconRes != 0){
								v.setImageViewResource(R.id.iv_icon_rt, iconRes);
							}
							iconRes = getIcon();
							if(iconRes != 0){
								v.setImageViewResource(R.id.iv_icon_rb, iconRes);
							}
							iconRes = getIcon();
							if(iconRes != 0){
								v.setImageViewResource(R.id.iv_icon_lt, iconRes);
							}
							iconRes = getIcon();
							if(iconRes != 0){
								v.setImageViewResource(R.id.iv_icon_lb, iconRes);
							}
						}
					}catch(Exception e){}
				}

				// FLAG_IMMUTABLE exists from Android 6.0 on and is added there; older versions use
				// FLAG_UPDATE_CURRENT alone.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
					// Every cell, touchable or not, sends its own date and widget id to
					// DAY_TOUCH_LINE when tapped.
					Intent buttonClickIntent = new Intent(context, WidgetProviderLine.class).setAction("kr.co.cysaria.schmemo.action.DAY_TOUCH_LINE")
							.putExtra("date", inFormatDate)
							.putExtra( AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
					PendingIntent buttonClickPendingIntent = PendingIntent.getBroadcast(context, reTemp++, buttonClickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
					v.setOnClickPendingIntent(R.id.ll_root, buttonClickPendingIntent);
				}else{
					Intent buttonClickIntent = new Intent(context, WidgetProviderLine.class).setAction("kr.co.cysaria.schmemo.action.DAY_TOUCH_LINE")
							.putExtra("date", inFormatDate)
							.putExtra( AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
					PendingIntent buttonClickPendingIntent = PendingIntent.getBroadcast(context, reTemp++, buttonClickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					v.setOnClickPendingIntent(R.id.ll_root, buttonClickPendingIntent);
				}

				// With a holiday and an overflow count both shown, the holiday name is
				// left-aligned beside the count, and the count gets the separator colour as its
				// background.
				if(isHoliday){
					v.setViewVisibility(R.id.tv_holiday, View.VISIBLE);
					if(highInside == 1){
						v.setViewVisibility(R.id.tv_count, View.VISIBLE);
						v.setInt(R.id.tv_holiday,"setGravity", Gravity.LEFT|Gravity.CENTER_VERTICAL);
						try{
							v.setInt(R.id.tv_count,"setBackgroundColor", Color.parseColor(lineColor));
						}catch (Exception e){}
					}
				}else{
					// INVISIBLE rather than GONE keeps the holiday line's height, so cells without
					// a holiday stay as tall as cells with one.
					v.setViewVisibility(R.id.tv_holiday, View.INVISIBLE);
					if(highInside == 1){
						v.setViewVisibility(R.id.tv_count, View.VISIBLE);
					}else{
						v.setViewVisibility(R.id.tv_count, View.GONE);
					}
				}

				// The cell is added to the row even when the row is later dropped.
				weekRowView.addView(R.id.row_container, v);
				now.add(Calendar.DAY_OF_MONTH, 1);
			}

			//모두 이번 달이 아닌 주는 표시하지 않음
			if(otherMonthCount != 7){
				views.addView(R.id.calendar, weekRowView);
				// A separator follows each kept row until the row holding the month's last day;
				// from then on endWeekLine stays 1 and no more lines are added.
				if(isShowLine && endWeekLine == 0){
					try{
						RemoteViews lineView = new RemoteViews(context.getPackageName(), R.layout.row_line);
						if(!CommonUtil.nvl(lineColor).equals("")){
							lineView.setInt(R.id.ll_row_line,"setBackgroundColor", Color.parseColor(lineColor));
						}
						views.addView(R.id.calendar, lineView);
					}catch (Exception e){}
				}
			}

		}

		// Fixed negative request codes keep the five header intents distinct from each other and
		// from the day cells, whose codes start at 100.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
			views.setOnClickPendingIntent(R.id.prev_month, PendingIntent.getBroadcast(context, -11,
					new Intent(context, WidgetProviderLine.class).setAction("kr.co.cysaria.schmemo.action.PREVIOUS_MONTH_LINE"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
			views.setOnClickPendingIntent(R.id.next_month, PendingIntent.getBroadcast(context, -12,
					new Intent(context, WidgetProviderLine.class).setAction("kr.co.cysaria.schmemo.action.NEXT_MONTH_LINE"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

			views.setOnClickPendingIntent(R.id.month_label, PendingIntent.getBroadcast(context, -13,
					new Intent(context, WidgetProviderLine.class).setAction("kr.co.cysaria.schmemo.action.MONTH_TOUCH_LINE").putExtra("yearMonth", monthDate), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
			views.setOnClickPendingIntent(R.id.today_label, PendingIntent.getBroadcast(context, -14,
					new Intent(context, WidgetProviderLine.class).setAction("kr.co.cysaria.schmemo.action.RESET_MONTH_LINE"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
			views.setOnClickPendingIntent(R.id.cal_add, PendingIntent.getBroadcast(context, -15,
					new Intent(context, WidgetProviderLine.class).setAction("kr.co.cysaria.schmemo.action.EVENT_ADD_TOUCH_LINE"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		}else{
			views.setOnClickPendingIntent(R.id.prev_month, PendingIntent.getBroadcast(context, -11,
					new Intent(context, WidgetProviderLine.class).setAction("kr.co.cysaria.schmemo.action.PREVIOUS_MONTH_LINE"), PendingIntent.FLAG_UPDATE_CURRENT));
			views.setOnClickPendingIntent(R.id.next_month, PendingIntent.getBroadcast(context, -12,
					new Intent(context, WidgetProviderLine.class).setAction("kr.co.cysaria.schmemo.action.NEXT_MONTH_LINE"), PendingIntent.FLAG_UPDATE_CURRENT));

			views.setOnClickPendingIntent(R.id.month_label, PendingIntent.getBroadcast(context, -13,
					new Intent(context, WidgetProviderLine.class).setAction("kr.co.cysaria.schmemo.action.MONTH_TOUCH_LINE").putExtra("yearMonth", monthDate), PendingIntent.FLAG_UPDATE_CURRENT));
			views.setOnClickPendingIntent(R.id.today_label, PendingIntent.getBroadcast(context, -14,
					new Intent(context, WidgetProviderLine.class).setAction("kr.co.cysaria.schmemo.action.RESET_MONTH_LINE"), PendingIntent.FLAG_UPDATE_CURRENT));
			views.setOnClickPendingIntent(R.id.cal_add, PendingIntent.getBroadcast(context, -15,
					new Intent(context, WidgetProviderLine.class).setAction("kr.co.cysaria.schmemo.action.EVENT_ADD_TOUCH_LINE"), PendingIntent.FLAG_UPDATE_CURRENT));
		}
		// The header bar is made visible only after everything else is set.
		views.setViewVisibility(R.id.month_bar, View.VISIBLE);
		// Replaces the widget's whole view tree with the one built above.
		appWidgetManager.updateAppWidget(appWidgetId, views);
	}

    /**
     * Adds a named icon to the current cell's four slots. The name takes a slot as soon as it is
     * new, before it is resolved, so a name that maps to no drawable still uses one of the four
     * and leaves that slot at 0; names A, B (unresolvable) and C fill icon1, leave icon2 at 0 and
     * fill icon3.
     */
    private void setIcon(Context context, String _schIconName){
        // A fifth distinct name in the same cell is ignored.
        if(showIconNameArr.size() >= 4){
            return;
        }
        String schIconName = "";
        for(int i = 0; i < showIconNameArr.size(); i++){
            // 이미 존재
            if(CommonUtil.nvl(showIconNameArr.get(i)).equals(CommonUtil.nvl(_schIconName))){
                return;
            }
        }

        showIconNameArr.add(CommonUtil.nvl(_schIconName));

        // nowIndex is the slot number of the name just added, 1 to 4.
        int nowIndex = showIconNameArr.size();
        schIconName = CommonUtil.getSchIconName(CommonUtil.nvl(_schIconName));
        int resIcon = 0;
        if(!CommonUtil.nvl(schIconName).equals("")){
            // The drawable depends on iconType, so the light or dark variant matches the
            // background family chosen in drawWidget.
            resIcon = CommonUtil.getSpecialIcon(context, CommonUtil.nvl(schIconName), iconType);
        }

        if(resIcon == 0){
            return;
        }

        if(nowIndex == 1){
            icon1 = resIcon;
        } else if(nowIndex == 2){
            icon2 = resIcon;
        } else if(nowIndex == 3){
            icon3 = resIcon;
        } else if(nowIndex == 4){
            icon4 = resIcon;
        }

    }

    /**
     * Returns the first filled slot not yet handed out and marks it, or 0 once all filled slots
     * are used; drawWidget clears the marks before the first call per cell.
     */
    private int getIcon(){
        if(icon1 != 0 && !isIcon1){
            isIcon1 = true;
            return icon1;
        }

        if(icon2 != 0 && !isIcon2){
            isIcon2 = true;
            return icon2;
        }
        if(icon3 != 0 && !isIcon3){
            isIcon3 = true;
            return icon3;
        }
        if(icon4 != 0 && !isIcon4){
            isIcon4 = true;
            return icon4;
        }

        return 0;
    }

    /**
     * Reads per-weekday colours keyed mon to sun from the calendarBgColor preferences and maps
     * them to display columns. With Monday first the order is mon to sun; otherwise sun moves to
     * the first column and the rest shift one to the right. An empty preference file, or any
     * colour that fails to parse, leaves that column transparent.
     */
    public void getCalendarBgColor(Context mPContext){
        this.bgColor1 = Color.parseColor("#00000000");
        this.bgColor2 = Color.parseColor("#00000000");
        this.bgColor3 = Color.parseColor("#00000000");
        this.bgColor4 = Color.parseColor("#00000000");
        this.bgColor5 = Color.parseColor("#00000000");
        this.bgColor6 = Color.parseColor("#00000000");
        this.bgColor7 = Color.parseColor("#00000000");
        try{
            SharedPreferences pref = mPContext.getSharedPreferences("calendarBgColor", Context.MODE_PRIVATE);
            // The transparent defaults were already set above, so returning early leaves every
            // column without colour.
            if(pref.getAll().size() <= 0){
                return;
            }

            // Locals are parsed one by one in their own try, so one bad entry affects only its own
            // column.
            int bgColor1 = Color.parseColor("#00000000");
            int bgColor2 = Color.parseColor("#00000000");
            int bgColor3 = Color.parseColor("#00000000");
            int bgColor4 = Color.parseColor("#00000000");
            int bgColor5 = Color.parseColor("#00000000");
            int bgColor6 = Color.parseColor("#00000000");
            int bgColor7 = Color.parseColor("#00000000");
            try{
                bgColor1 = Color.parseColor(pref.getString("mon", "#00000000"));
            }catch(Exception e){}

            try{
                bgColor2 = Color.parseColor(pref.getString("tue", "#00000000"));
            }catch(Exception e){}

            try{
                bgColor3 = Color.parseColor(pref.getString("wed", "#00000000"));
            }catch(Exception e){}

            try{
                bgColor4 = Color.parseColor(pref.getString("thu", "#00000000"));
            }catch(Exception e){}

            try{
                bgColor5 = Color.parseColor(pref.getString("fri", "#00000000"));
            }catch(Exception e){}

            try{
                bgColor6 = Color.parseColor(pref.getString("sat", "#00000000"));
            }catch(Exception e){}

            try{
                bgColor7 = Color.parseColor(pref.getString("sun", "#00000000"));
            }catch(Exception e){}

            // calMonday is read again here instead of from isStartMonday; both come from the same
            // optionData key in one draw.
            SharedPreferences option_pref = mPContext.getSharedPreferences("optionData", Context.MODE_PRIVATE);
            boolean isMonday = option_pref.getBoolean("calMonday", false);

            if(isMonday){
                this.bgColor1 = bgColor1;
                this.bgColor2 = bgColor2;
                this.bgColor3 = bgColor3;
                this.bgColor4 = bgColor4;
                this.bgColor5 = bgColor5;
                this.bgColor6 = bgColor6;
                this.bgColor7 = bgColor7;
            } else{
                // Sunday-first order: column 1 takes sun, columns 2 to 7 take mon to sat.
                this.bgColor1 = bgColor7;
                this.bgColor2 = bgColor1;
                this.bgColor3 = bgColor2;
                this.bgColor4 = bgColor3;
                this.bgColor5 = bgColor4;
                this.bgColor6 = bgColor5;
                this.bgColor7 = bgColor6;
            }

        }catch(Exception e){
            // 캘린더 배경색 얻기 실패
        }
    }

    /**
     * Returns the last day of the week containing the date, Sunday with Monday first and Saturday
     * otherwise, as year-MM-dd, by setting the week of month from getWeek and then the day of
     * week; it returns "" when the date does not parse.
     */
    public String getWeekLastDate(String calDateStr){
        String returnStr = "";
        SimpleDateFormat transFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();

        try{
            Date calDate = transFormat.parse(calDateStr);
            calendar.setTime(calDate);

            // setFirstDayOfWeek must come before the week and day fields are set so Calendar
            // resolves them in a Monday-first week.
            if(isStartMonday){
                calendar.setFirstDayOfWeek(Calendar.MONDAY);
                calendar.set(Calendar.WEEK_OF_MONTH, getWeek(calDateStr));
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
            } else{
                calendar.set(Calendar.WEEK_OF_MONTH, getWeek(calDateStr));
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
            }

            returnStr = "" + calendar.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(calendar.get(Calendar.MONTH) + 1) + "-" + CommonUtil.dateNotiFormat(calendar.get(Calendar.DATE));

        } catch(ParseException e){
            e.printStackTrace();
        }

        return returnStr;
    }

    /**
     * Week of month of a year-MM-dd date, counted with Monday as first day when isStartMonday is
     * true; it returns 0 when the date does not parse. Calendar's minimal-days rule for the first
     * week still comes from the default locale.
     */
    public int getWeek(String calDateStr){
        int weekNumber = 0;

        SimpleDateFormat transFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();

        try{
            Date calDate = transFormat.parse(calDateStr);
            calendar.setTime(calDate);

            if(isStartMonday){
                calendar.setFirstDayOfWeek(Calendar.MONDAY);
            }

            weekNumber = calendar.get(Calendar.WEEK_OF_MONTH);

        } catch(ParseException e){
            e.printStackTrace();
        }

        return weekNumber;
    }

    /**
     * Wraps the whole text in a strikethrough span; the argument is the title text despite its
     * name. An empty title gives an empty span from 0 to 0.
     */
    public SpannableStringBuilder getCancelContent(String context){
        SpannableStringBuilder spannable = new SpannableStringBuilder(context);

        spannable.setSpan(new StrikethroughSpan(), 0, context.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    /**
     * Draws one event into a line-mode block. As drawWidget calls it, color is the tag colour,
     * textColor the tag text colour, context1 the title, isLeft the centred-text option, cancel
     * the checked flag, isSectionStart and isSectionEnd the row's start and end flags,
     * isSectionMiddle the data13 option, daysOffset the sectionIndex, isView the tag-background
     * option, isBold the tag-text-colour option, scheme the header colour and addEventStyle the
     * shape type.
     */
    public void setItemLine(Context context, RemoteViews views, int id1, int id2, int id3, int id4, int id5, int id6, int idd1, int idd2, int idd3, float fontsize, String color, String textColor, String context1, boolean isLeft, int cancel, String itemType, boolean isSectionStart, boolean isSectionEnd, boolean isSectionMiddle, int daysOffset, boolean isView, boolean isBold, String scheme, String addEventStyle, int yIndex)
    {
        // An empty shape type falls back to RECT; the other names are compared literally below.
        String styleMode = addEventStyle;
        if(CommonUtil.nvl(addEventStyle).equals("")){
            styleMode = "RECT"; // RECT : 기본      RECT_L : 직사각 왼쪽라인   LINE : 라이닝     LINE_A : 라이닝(투명)
        }

        // Both text views are shown first; the branches below hide whichever one is not needed.
        views.setViewVisibility(id1, View.VISIBLE);
        views.setViewVisibility(id2, View.VISIBLE);
        views.setTextViewTextSize(id1, TypedValue.COMPLEX_UNIT_DIP, fontsize);
        views.setTextViewTextSize(id2, TypedValue.COMPLEX_UNIT_DIP, fontsize);

        // Strikethrough is drawn only when isCancelLine is on and the row is checked; if building
        // the span throws, the plain title is used.
        if(isCancelLine){
            if(cancel == 1){
                try{
                    // 일정 취소선 그리기
                    views.setTextViewText(id1, getCancelContent(context1));
                    views.setTextViewText(id2, getCancelContent(context1));
                }catch(Exception e){
                    views.setTextViewText(id1, context1);
                    views.setTextViewText(id2, context1);
                }

            } else{
                views.setTextViewText(id1, context1);
                views.setTextViewText(id2, context1);
            }

        } else{
            views.setTextViewText(id1, context1);
            views.setTextViewText(id2, context1);
        }

        // Section rows: on a segment start both the bar and spacer are shown; later days follow
        // either the data13 option branch or the text-shift branch.
        if(CommonUtil.nvl(itemType).equals("SECTION")){ // 연속형 일정일 경우
            views.setTextColor(id1, getEventTextColor(textColor));

            if(isSectionStart){ // 섹션의 시작부분
                views.setViewVisibility(id3, View.VISIBLE);
                views.setViewVisibility(id4, View.VISIBLE);

            } else if(isSectionMiddle){ // 섹션의 중간부분
                // With the data13 option on, days after a segment's first show no title and no bar
                // view.
                if(daysOffset > 0){
                    views.setTextViewText(id1, "");
                    views.setViewVisibility(id3, View.GONE);
                }
            } else{ // 섹션의 끝부분
                // Otherwise a later day hides the bar and spacer and shifts its copy of the title
                // left by daysOffset column widths, lining the text up with where it began on the
                // segment's first day. With textWidth 700 px, columns are 100 px; on the third day
                // (daysOffset 2) the left padding is -200 plus dp1 and dp5, and RECT_L adds two
                // more dp1.
                views.setViewVisibility(id3, View.GONE);
                views.setViewVisibility(id4, View.GONE);

                if(textWidth > 0){
                    float dp1 = context.getResources().getDimension(R.dimen.dp1);
                    float dp5 = context.getResources().getDimension(R.dimen.dp5);
                    float calculatePaddingLeft = 0f;
                    float dayWidth = textWidth / 7f;

                    // 지난 일수만큼 텍스트를 왼쪽으로 당긴다
                    if(CommonUtil.nvl(styleMode).equals("RECT_L")){
                        calculatePaddingLeft = (dayWidth - (dayWidth * 2f)) * daysOffset + dp1 + dp5 + dp1 + dp1;
                    } else{
                        calculatePaddingLeft = (dayWidth - (dayWidth * 2f)) * daysOffset + dp1 + dp5;
                    }

                    views.setViewPadding(id1, Math.round(calculatePaddingLeft), 0, 0, 0);
                }
            }
            // The centred text view is never used for section rows.
            views.setViewVisibility(id2, View.GONE);
        } else{ // 단순
            // Single-day rows: text colour comes from the tag text colour with the tag-background
            // option on, else from the tag colour with the tag-text-colour option on, else from
            // the header colour.
            views.setViewVisibility(id4, View.GONE);
            if(isView){
                views.setTextColor(id1, getEventTextColor(textColor));
                views.setTextColor(id2, getEventTextColor(textColor));
            } else if(isBold){
                views.setTextColor(id1, getEventTextColor(color));
                views.setTextColor(id2, getEventTextColor(color));
            } else{
                views.setTextColor(id1, getEventTextColor(scheme));
                views.setTextColor(id2, getEventTextColor(scheme));
            }

            // isLeft set (the centred-text option) hides the left view and keeps the centred one;
            // otherwise the centred view is hidden.
            if(isLeft){
                views.setViewVisibility(id1, View.GONE);
            } else{
                views.setViewVisibility(id2, View.GONE);
            }
        }

        // With the tag-background option on, the shape type decides the decoration: ROUND and RECT
        // tint an image, LINE shows a coloured strip, RECT_L a coloured left rect, HIGH_LIGHTER a
        // tinted image at alpha 120 of 255, TEXT and TEXT_TAG only recolour the text, and LINE_A
        // adds nothing.
        if(isView){
            if(CommonUtil.nvl(styleMode).equals("ROUND")){
                views.setViewVisibility(id5, View.VISIBLE);

                if(CommonUtil.nvl(itemType).equals("SECTION")){ // 연속형 일정일 경우
                    int sectionType = 0;  // 0 : 구분없음  1 : 시작  2 : 끝

                    // sectionType 1 uses the left-rounded image on a segment start and 2 the
                    // right-rounded image on the end day; end wins when a row is both, and other
                    // days get the plain rect.
                    sectionType = isSectionStart ? 1 : 0;
                    if(isSectionEnd){
                        sectionType = 2;
                    }

                    if(sectionType == 1){
                        views.setImageViewResource(id5, R.drawable.widget_round_left_bg);
                    } else if(sectionType == 2){
                        views.setImageViewResource(id5, R.drawable.widget_round_right_bg);
                    } else{
                        views.setImageViewResource(id5, R.drawable.widget_round_rect_bg);
                    }

                    views.setInt(id5, "setColorFilter", this.getEventBgColor(color));
                    views.setInt(id5, "setAlpha", 255);
                } else{
                    views.setImageViewResource(id5, R.drawable.widget_round_bg);
                    views.setInt(id5, "setColorFilter", this.getEventBgColor(color));
                    views.setInt(id5, "setAlpha", 255);
                }
            } else if(CommonUtil.nvl(styleMode).equals("RECT")){
                views.setViewVisibility(id5, View.VISIBLE);
                views.setImageViewResource(id5, R.drawable.widget_round_rect_bg);
                views.setInt(id5, "setColorFilter", this.getEventBgColor(color));
            } else if(CommonUtil.nvl(styleMode).equals("LINE")){
                // LINE text uses the header colour, and the bar colour goes to the arrow-centre
                // view.
                views.setTextColor(id1, getEventTextColor(scheme));
                views.setTextColor(id2, getEventTextColor(scheme));
                views.setViewVisibility(idd1, View.VISIBLE);
                views.setViewVisibility(id6, View.VISIBLE);
                views.setInt(id6, "setBackgroundColor", this.getEventBgColor(color));
            } else if(CommonUtil.nvl(styleMode).equals("RECT_L")){
                // RECT_L always shows the left text view, whatever the centred-text option says.
                views.setTextColor(id1, getEventTextColor(scheme));
                views.setTextColor(id2, getEventTextColor(scheme));

                views.setViewVisibility(id4, View.GONE);
                views.setViewVisibility(id2, View.GONE);
                views.setViewVisibility(id1, View.VISIBLE);

                // For section rows the left rect is shown only on a segment start, so the mark is
                // not repeated on every day of the bar.
                if(CommonUtil.nvl(itemType).equals("SECTION")){ // 연속형 일정일 경우
                    int sectionType = 0;  // 0 : 구분없음  1 : 시작  2 : 끝
                    sectionType = isSectionStart ? 1 : 0;
                    if(isSectionEnd){
                        sectionType = 2;
                    }

                    if(sectionType == 1){
                        views.setViewVisibility(idd3, View.VISIBLE);
                        views.setInt(idd3, "setBackgroundColor", this.getEventBgColor(color));
                    }
                } else{
                    views.setViewVisibility(idd3, View.VISIBLE);
                    views.setInt(idd3, "setBackgroundColor", this.getEventBgColor(color));
                }
            } else if(CommonUtil.nvl(styleMode).equals("LINE_A")){

            } else if(CommonUtil.nvl(styleMode).equals("HIGH_LIGHTER")){
                // The highlighter image is the same for section and single rows: the rect tinted
                // with the tag colour at alpha 120.
                views.setTextColor(id1, getEventTextColor(scheme));
                views.setTextColor(id2, getEventTextColor(scheme));
                views.setViewVisibility(idd1, View.VISIBLE);
                if(CommonUtil.nvl(itemType).equals("SECTION")){ // 연속형 일정일 경우
                    views.setImageViewResource(idd2, R.drawable.widget_round_rect_bg);
                    views.setInt(idd2, "setColorFilter", this.getEventBgColor(color));
                    views.setInt(idd2, "setAlpha", 120);
                } else{
                    views.setImageViewResource(idd2, R.drawable.widget_round_rect_bg);
                    views.setInt(idd2, "setColorFilter", this.getEventBgColor(color));
                    views.setInt(idd2, "setAlpha", 120);
                }
            } else if(CommonUtil.nvl(styleMode).equals("TEXT")){
                views.setTextColor(id1, getEventTextColor(scheme));
                views.setTextColor(id2, getEventTextColor(scheme));
            } else if(CommonUtil.nvl(styleMode).equals("TEXT_TAG")){
                views.setTextColor(id1, getEventTextColor(color));
                views.setTextColor(id2, getEventTextColor(color));
            }

        } else{
            // With backgrounds off the tinted rect is still drawn for section rows, so the bar
            // stays continuous across days.
            if (CommonUtil.nvl(itemType).equals("SECTION")){
                // 연속 일정의 경우에만 배경 == 단순 일정에는 배경처리 안함 !!!
                views.setViewVisibility(id5, View.VISIBLE);

                views.setImageViewResource(id5, R.drawable.widget_round_rect_bg);
                views.setInt(id5, "setColorFilter", this.getEventBgColor(color));
            }
        }

    }

    /**
     * Stacked-mode counterpart of setItemLine with the same parameter order as drawWidget passes
     * it; each row is drawn as a standalone item with no segment text shift, and ROUND always uses
     * the fully rounded image.
     */
    public void setOneItemLine(Context context, RemoteViews views, int id1, int id2, int id3, int id4, int id5, int id6, int idd1, int idd2, int idd3, float fontsize, String color, String textColor, String context1, boolean isLeft, int cancel, String itemType, boolean isSectionStart, boolean isSectionEnd, boolean isSectionMiddle, int daysOffset, boolean isView, boolean isBold, String scheme, String addEventStyle, int yIndex)
    {
        views.setViewVisibility(id1, View.VISIBLE);
        views.setViewVisibility(id2, View.VISIBLE);
        views.setTextViewTextSize(id1, TypedValue.COMPLEX_UNIT_DIP, fontsize);
        views.setTextViewTextSize(id2, TypedValue.COMPLEX_UNIT_DIP, fontsize);

        // Same strikethrough rule as setItemLine: only when isCancelLine is on and the row is
        // checked.
        if(isCancelLine){
            if(cancel == 1){
                // 일정 취소선 그리기
                try{
                    views.setTextViewText(id1, getCancelContent(context1));
                    views.setTextViewText(id2, getCancelContent(context1));
                }catch(Exception e){
                    views.setTextViewText(id1, context1);
                    views.setTextViewText(id2, context1);
                }
            } else{
                views.setTextViewText(id1, context1);
                views.setTextViewText(id2, context1);
            }
        } else{
            views.setTextViewText(id1, context1);
            views.setTextViewText(id2, context1);
        }

        if(isView){
            // 섹션 여부와 상관없이 텍스트컬러를 지정한다
            views.setTextColor(id1, getEventTextColor(textColor));
            views.setTextColor(id2, getEventTextColor(textColor));

        } else if(isBold){
            // 텍스트컬러 대신 일정 색상을 사용한다
            views.setTextColor(id1, getEventTextColor(color));
            views.setTextColor(id2, getEventTextColor(color));
        } else{
            views.setTextColor(id1, getEventTextColor(scheme));
            views.setTextColor(id2, getEventTextColor(scheme));
        }

        // As in setItemLine, the centred-text option keeps the centred view and hides the left
        // one.
        if(isLeft){
            views.setViewVisibility(id1, View.GONE);
        } else{
            views.setViewVisibility(id2, View.GONE);
        }

        // Empty shape types default to RECT here as well.
        String styleMode2 = addEventStyle;
        if(CommonUtil.nvl(addEventStyle).equals("")){
            styleMode2 = "RECT"; // RECT : 기본      RECT_L : 직사각 왼쪽라인   LINE : 라이닝     LINE_A : 라이닝(투명)
        }

        if(isView){
            if(CommonUtil.nvl(styleMode2).equals("ROUND")){
                views.setViewVisibility(id5, View.VISIBLE);
                views.setImageViewResource(id5, R.drawable.widget_round_bg);
                views.setInt(id5, "setColorFilter", getEventBgColor(color));
                views.setInt(id5, "setAlpha", 255);
            } else if(CommonUtil.nvl(styleMode2).equals("RECT")){
                views.setViewVisibility(id5, View.VISIBLE);
                views.setImageViewResource(id5, R.drawable.widget_round_rect_bg);
                views.setInt(id5, "setColorFilter", getEventBgColor(color));
            } else if(CommonUtil.nvl(styleMode2).equals("LINE")){
                // Unlike setItemLine, LINE here does not make the highlighter or arrow view
                // visible; it only sets the arrow view's colour.
                views.setTextColor(id1, getEventTextColor(scheme));
                views.setTextColor(id2, getEventTextColor(scheme));
                views.setInt(id6, "setBackgroundColor", getEventBgColor(color));
            } else if(CommonUtil.nvl(styleMode2).equals("RECT_L")){
                // RECT_L shows the left rect for every row, since there are no segment starts in
                // stacked mode.
                views.setTextColor(id1, getEventTextColor(scheme));
                views.setTextColor(id2, getEventTextColor(scheme));
                views.setViewVisibility(id4, View.GONE);
                views.setViewVisibility(id2, View.GONE);
                views.setViewVisibility(id1, View.VISIBLE);
                views.setViewVisibility(idd3, View.VISIBLE);
                views.setInt(idd3, "setBackgroundColor", getEventBgColor(color));
            } else if(CommonUtil.nvl(styleMode2).equals("LINE_A")){

            } else if(CommonUtil.nvl(styleMode2).equals("HIGH_LIGHTER")){
                views.setTextColor(id1, getEventTextColor(scheme));
                views.setTextColor(id2, getEventTextColor(scheme));
                views.setViewVisibility(idd1, View.VISIBLE);
                views.setImageViewResource(idd2, R.drawable.widget_round_rect_bg);
                views.setInt(idd2, "setColorFilter", getEventBgColor(color));
                views.setInt(idd2, "setAlpha", 120);
            } else if(CommonUtil.nvl(styleMode2).equals("TEXT")){
                views.setTextColor(id1, getEventTextColor(scheme));
                views.setTextColor(id2, getEventTextColor(scheme));
            } else if(CommonUtil.nvl(styleMode2).equals("TEXT_TAG")){
                views.setTextColor(id1, getEventTextColor(color));
                views.setTextColor(id2, getEventTextColor(color));
            }
        } else{
            // With backgrounds off, section rows still get their tag text colour and a tinted
            // rect.
            if(CommonUtil.nvl(itemType).equals("SECTION")){ // 연속형 일정일 경우
                views.setTextColor(id1, getEventTextColor(textColor));
                views.setTextColor(id2, getEventTextColor(textColor));

                views.setViewVisibility(id5, View.VISIBLE);
                views.setImageViewResource(id5, R.drawable.widget_round_rect_bg);
                views.setInt(id5, "setColorFilter", getEventBgColor(color));
            }

        }
    }

    /**
     * Puts alpha 0x88 in front of a colour, so #FF0000 becomes #88FF0000; empty or null input
     * returns "".
     */
    private String getAlphaColor(String colorValue){
        String returnstr = "";

        if(!CommonUtil.nvl(colorValue).equals("")){
            returnstr = colorValue.replaceAll("#", "");
            returnstr = "#88" + returnstr;
        }

        return returnstr;
    }

    /**
     * Parses a colour, black when empty, and for neighbouring-month cells with fading on applies
     * nextPrevBlurAlpha through CommonUtil.getTransparentColor. It reads the currentMonth field,
     * so it must be called after drawWidget has set that field for the current cell.
     */
    private int getEventTextColor(String colorValue){
        String color = "#000000";
        if(!CommonUtil.nvl(colorValue).equals("")){
            color = colorValue;
        }

        int _textColor = Color.parseColor(color);
        // All three conditions are needed: neighbouring days shown, a cell outside the shown
        // month, and fading enabled by the blur setting.
        if(isNextPrevCal && !currentMonth && isNextPrevBlur){
            _textColor = CommonUtil.getTransparentColor(_textColor, nextPrevBlurAlpha);
        }

        return _textColor;
    }

    /**
     * Same fading rule applied to a colour already parsed into an int.
     */
    private int getEventTextColorInt(int _textColor){
        if(isNextPrevCal && !currentMonth && isNextPrevBlur){
            _textColor = CommonUtil.getTransparentColor(_textColor, nextPrevBlurAlpha);
        }

        return _textColor;
    }

    /**
     * Same parsing and fading as getEventTextColor, used for shape tints and strip backgrounds.
     */
    private int getEventBgColor(String colorValue){
        String color = "#000000";
        if(!CommonUtil.nvl(colorValue).equals("")){
            color = colorValue;
        }

        int _textColor = Color.parseColor(color);

        float alpha = nextPrevBlurAlpha;
        if(isNextPrevCal && !currentMonth && isNextPrevBlur){
            _textColor = CommonUtil.getTransparentColor(_textColor, alpha);
        }

        return _textColor;
    }

    /**
     * Records that an event occupies row ypos on targetDate; 0 is stored as row 1, and a call with
     * (date, 3) adds an item with y 3 and position 3.
     */
    private void setCalendarBlockInfo(String targetDate, int ypos, boolean isSection){
        if(ypos == 0){
            ypos = 1;
        }

        // A negative ypos keeps position 0.
        int calPos = 0;
        if(ypos == 1){
            calPos = 1;
        } else if(ypos > 1){
            calPos = ypos;
        }

        CalendarBlockItem calendarBlockItem = new CalendarBlockItem();
        calendarBlockItem.date = targetDate;
        calendarBlockItem.y = ypos;
        calendarBlockItem.position = calPos;
        calendarBlockItem.isSection = isSection;

        calendarBlockItemArr.add(calendarBlockItem);
    }

    /**
     * Returns the lowest free row for targetDate among the rows recorded so far in this draw:
     * positions 1, 2, 4 give 3; 1, 2, 3 give 4; no recorded rows give 1. The first parameter plays
     * no part in the result.
     */
    private int getBlockPosition(int dayOfWeek, String targetDate){
        ArrayList<CalendarBlockItem> targetArr = new ArrayList<>();
        for(int i = 0;i < calendarBlockItemArr.size(); i++){
            if(CommonUtil.nvl(calendarBlockItemArr.get(i).date).equals(targetDate)){
                targetArr.add(calendarBlockItemArr.get(i));
            }
        }

        // Sorting by position lets the scan below find the first gap by counting up from 1.
        Collections.sort(targetArr, new NoAscCompare());

        int returnVal1 = 0;
        int preCount1 = 1;

        // 비어 있는 첫 위치를 찾는다
        for(int i = 0; i < targetArr.size(); i++){
            int compareStr = targetArr.get(i).position;
            if(preCount1 != compareStr){
                returnVal1 = preCount1;
                break;
            }

            preCount1 = preCount1 + 1;
        }

        // 빈 위치가 없으면 마지막 위치 다음
        if(returnVal1 <= 0){
            int maxIdx = 0;
            for(int i = 0; i < targetArr.size(); i++){
                int compareStr = targetArr.get(i).position;

                maxIdx = compareStr;
            }

            // With no gap the answer is the last (largest) position plus one; with an empty list
            // that is 1.
            returnVal1 = maxIdx + 1;
        }

        return returnVal1;
    }

    /**
     * Height in dp of one text line at fontSize dp: the font's top-to-bottom extent measured in
     * pixels, divided by the display density; drawWidget reserves it for the holiday line.
     */
    private float getEventHeight(Context context, float fontSize){
        Paint paint = new Paint();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, fontSize, context.getResources().getDisplayMetrics()));
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();

        return (fontMetrics.bottom - fontMetrics.top) / context.getResources().getDisplayMetrics().density;
    }

    /**
     * Event row height in dp for each text size level: 3 gives 12, 1 gives 13, 2 gives 16, 4 gives
     * 18 and any other level 14; drawWidget adds 3 dp of spacing to it.
     */
    private float getBlockHeight(float fontSizeType){
        if(fontSizeType == 1f){
            return 13f;
        }
        if(fontSizeType == 2f){
            return 16f;
        }
        if(fontSizeType == 3f){
            return 12f;
        }
        if(fontSizeType == 4f){
            return 18f;
        }

        return 14f;
    }

    /**
     * Ascending by position, used by getBlockPosition before it scans for a gap.
     */
    static class NoAscCompare implements Comparator<CalendarBlockItem>{
        
        @Override
        public int compare(CalendarBlockItem arg0, CalendarBlockItem arg1){

            return arg0.position < arg1.position ? -1 : arg0.position > arg1.position ? 1 : 0;
        }
    }
}
