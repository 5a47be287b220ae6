/*
 * Renders a home-screen widget that shows a fortnight as two rows of seven day cells, with
 * coloured schedule bars, holiday names and day icons. onUpdate and onAppWidgetOptionsChanged
 * record the largest height the host reports and call drawWidget. onReceive answers the widget's
 * own button broadcasts: it moves a stored anchor date 14 days back or forward, clears it, or
 * opens WidgetDummyActivity. drawWidget reads display settings from SQLiteProc and several
 * SharedPreferences files, loads the fortnight's schedules, assigns each one a row, and pushes one
 * RemoteViews tree to AppWidgetManager. The instance fields are scratch state that drawWidget
 * fills and the helper methods read back.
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
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RemoteViews;
import java.io.File;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;
import kr.co.cysaria.schmemo.model.HolidayItem;
import kr.co.cysaria.schmemo.util.SQLiteProc_Holiday;
import kr.co.cysaria.schmemo.util.UserManager;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import java.text.ParseException;
import java.util.Locale;


/**
 * An AppWidgetProvider is a BroadcastReceiver, and a manifest-declared receiver is normally
 * created afresh for each broadcast. Field values such as WIDGET_HEIGHT therefore do not carry
 * over between updates. Anything that must last is written to SharedPreferences instead.
 */
public class WidgetProviderTwoWeeksLine extends AppWidgetProvider {

    /**
     * Keys in the default SharedPreferences holding the anchor date that decides which fortnight
     * is shown. They store the year, the zero-based month as Calendar.MONTH returns it, and the
     * day of month. drawWidget reads the same keys through string literals, so a rename here must
     * be made there too.
     */
    private static final String PREF_YEAR = "year_week_line";
    private static final String PREF_MONTH = "month_week_line";
    private static final String PREF_DAY = "day_week_line";

    /**
     * Custom broadcast actions fired by the widget's buttons and day cells and handled in
     * onReceive. drawWidget builds its click intents from identical string literals rather than
     * from these constants, so both places must change together.
     */
    private static final String ACTION_PREVIOUS_MONTH = "kr.co.cysaria.schmemo.action.PREVIOUS_MONTH_WEEK_LINE";
    private static final String ACTION_NEXT_MONTH = "kr.co.cysaria.schmemo.action.NEXT_MONTH_WEEK_LINE";
    private static final String ACTION_RESET_MONTH = "kr.co.cysaria.schmemo.action.RESET_MONTH_WEEK_LINE";
    private static final String ACTION_DAY_TOUCH = "kr.co.cysaria.schmemo.action.DAY_TOUCH_WEEK_LINE";
    private static final String ACTION_MONTH_TOUCH = "kr.co.cysaria.schmemo.action.MONTH_TOUCH_WEEK_LINE";
    private static final String ACTION_EVENT_ADD_TOUCH = "kr.co.cysaria.schmemo.action.EVENT_ADD_TOUCH_WEEK_LINE";

    /**
     * Rebuilt at the start of every drawWidget call and used for all settings and schedule queries
     * during that draw.
     */
    private SQLiteProc sqliteProc;

    /**
     * Resource ids of up to four icons for the day cell being drawn, filled in order by setIcon; 0
     * marks an empty slot.
     */
    int icon1 = 0, icon2 = 0, icon3 = 0, icon4 = 0;
    /**
     * Marks which icon slots getIcon has already handed out for the current cell, so repeated
     * getIcon calls return the filled slots one after another.
     */
    boolean isIcon1 = false, isIcon2 = false, isIcon3 = false, isIcon4 = false;
    /**
     * Variant passed to CommonUtil.getSpecialIcon. drawWidget sets it to 1 wherever it picks the
     * cal_prev, cal_next and add_widget_w drawables, and to 0 where it picks the "_b" and
     * add_widget ones.
     */
    int iconType = 0;

    /**
     * Overwritten from the "calMonday" option (default false) at the start of each draw. This
     * initial value only matters to getWeek or getWeekLastDate when they are called before any
     * draw.
     */
    private boolean isStartMonday = true;
    // 텍스트 영역 너비
    private int textWidth = 0;

    /**
     * Pixel sizes of the dp1 and dp5 dimension resources, refreshed at the start of each
     * drawWidget call.
     */
    private int dp1 = 0;
    private int dp5 = 0;
    /**
     * Date format choice copied from UserManager after CommonUtil.loadUserData and passed to
     * CommonUtil.getTitleDateShortFormat for the header.
     */
    private int dateNotiType = 0;
    /**
     * 1 when the LINE setting's data17 is exactly "1". drawWidget paints the per-day background
     * patterns only while this is 0.
     */
    private int patternColorNoti = 0;

    /**
     * Chooses which section-splitting pass drawWidget runs. When true, a multi-day bar restarts
     * only at a week boundary. When false, it also restarts on the first day of a month and its
     * segment end is cut at the month's last day.
     */
    private boolean isNextPrevCal = true;

    /**
     * When true, the weekday headers and day numbers for Saturday and Sunday use the
     * widget_sat_color and widget_sun_color resources instead of the widget text colour.
     */
    private boolean isSatSunColor = true;
    /**
     * Background colours of the seven columns in display order, filled by getCalendarBgColor.
     * Column 0 is Sunday or Monday depending on the week-start option.
     */
    private int bgColor1, bgColor2, bgColor3, bgColor4, bgColor5, bgColor6, bgColor7;

    /**
     * Marker choice for schedules that have a start time. Values 1 to 6 prefix the title with ●,
     * ★, ◆, ◎, ▶ or ■; any other value adds nothing.
     */
    private int schTimeFocus = 0;
    private boolean isPayment = false;
    // 취소선 type 체크
    private boolean isCancelLine = false;

    /**
     * Section rows already placed during the current draw, each carrying its assigned row in
     * sectionY. A later day of the same schIdx looks here to reuse that row so the bar stays level
     * across cells. It is cleared once per draw, not once per week row.
     */
    private ArrayList<CalendarItem> sectionInfo = new ArrayList<CalendarItem>();
    /**
     * Background pattern rows for the anchor month. drawWidget appends the query result here, then
     * rebuilds the list without exact duplicates.
     */
    private ArrayList<MultiItem> calendarBgItemArr = new ArrayList<MultiItem>();

    private String themeType = "";

    // 시작일, 종료일 날짜 list
    private ArrayList<CalendarBlockItem> calendarBlockItemArr = new ArrayList<CalendarBlockItem>();

    // 아이콘 이름 array
    private ArrayList<String> showIconNameArr = new ArrayList<String>();
    /**
     * Per-day icon rows for the anchor month, from getCalendarIconArr. For each cell, the first
     * row whose data3 equals the cell date supplies an icon name in data4.
     */
    private ArrayList<MultiItem> calendarAddIconItemArr = new ArrayList<MultiItem>();

    /**
     * When true, separator rows are drawn under the weekday header and between the two weeks. It
     * also makes the height budget in drawWidget subtract 78 instead of 76.
     */
    private boolean isShowLine = false;

    /**
     * Largest height in dp seen in the host's min and max options; within one instance it only
     * grows. It is saved in "widgetTwoWeekLineSizeInfo", so a later instance that starts from 0
     * can read it back.
     */
    private int WIDGET_HEIGHT = 0;

    /**
     * Height left for one week row: half of WIDGET_HEIGHT after the header allowance. drawWidget
     * uses it to work out how many schedule rows fit in a cell.
     */
    private int WEEK_HEIGHT = 0;

    /**
     * Handles the system's initial and periodic update broadcasts. It resets the anchor to today
     * before drawing, so a fortnight chosen with the arrows is replaced by the current one
     * whenever this runs.
     */
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        try {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            Calendar cal = Calendar.getInstance();
            // Writes today's year, zero-based month and day. apply() queues the disk write, but
            // the in-memory preferences change at once, so the drawWidget calls below already see
            // the new values.
            pref.edit().putInt(PREF_MONTH, cal.get(Calendar.MONTH))
                    .putInt(PREF_YEAR, cal.get(Calendar.YEAR))
                    .putInt(PREF_DAY, cal.get(Calendar.DAY_OF_MONTH))
                    .apply();

            // Stores today, in the text form CommonUtil.currentDate returns, as the date the add
            // button opens a new schedule on. commit() writes synchronously.
            SharedPreferences appData = context.getSharedPreferences("widgetWeekLineInfo" , Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = appData.edit();
            String date = CommonUtil.currentDate();
            editor.putString("date", date);
            editor.commit();
        } catch(Exception e) {}

        // Keeps the largest min or max height of any widget in the batch. Example: options of 110
        // and 180 dp leave WIDGET_HEIGHT at 180, and a later widget reporting 150 does not lower
        // it.
        for (int appWidgetId : appWidgetIds) {
            Bundle size = appWidgetManager.getAppWidgetOptions(appWidgetId);
            int minHeight = size.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
            int maxHeight = size.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);

            if(minHeight > WIDGET_HEIGHT) {
                WIDGET_HEIGHT = minHeight;
            }

            if(maxHeight > WIDGET_HEIGHT) {
                WIDGET_HEIGHT = maxHeight;
            }
        }

        // Saved so that drawWidget in a later receiver instance, where WIDGET_HEIGHT starts at 0,
        // can recover the size.
        SharedPreferences appData = context.getSharedPreferences("widgetTwoWeekLineSizeInfo" , Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = appData.edit();
        editor.putInt("widgetHeight", WIDGET_HEIGHT);
        editor.commit();

        // Each widget is drawn separately and an exception in one draw is swallowed, so the
        // remaining widgets are still updated.
        for (int appWidgetId : appWidgetIds) {
            try{
                drawWidget(context, appWidgetId);
            } catch(Exception e) {}
        }
    }

    /**
     * Redraws every placed instance of this provider. The navigation intents carry no widget id
     * and the anchor date is one shared preference, so all instances move together.
     */
    private void redrawWidgets(Context context) {
        AppWidgetManager mgr = AppWidgetManager.getInstance(context);
        ComponentName component = new ComponentName(context, WidgetProviderTwoWeeksLine.class);
        for (int appWidgetId : mgr.getAppWidgetIds(component)) {
            try{
                drawWidget(context, appWidgetId);
            } catch(Exception e) {}
        }
    }

    /**
     * super.onReceive dispatches the standard widget broadcasts to onUpdate,
     * onAppWidgetOptionsChanged and the other callbacks. The branches below handle only this
     * widget's own actions, and any exception they throw is dropped.
     */
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        try {
            final String action = intent.getAction();

            if (ACTION_PREVIOUS_MONTH.equals(action)) {
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
                Calendar cal = Calendar.getInstance();
                // Stored anchor fields, falling back to today's values when the keys are missing.
                int month = pref.getInt(PREF_MONTH, cal.get(Calendar.MONTH));
                int year = pref.getInt(PREF_YEAR, cal.get(Calendar.YEAR));
                int day = pref.getInt(PREF_DAY, cal.get(Calendar.DAY_OF_MONTH));
                // All three fields are set before the next add. The lenient Calendar then resolves
                // them together, so a day number that does not exist in an intermediate month
                // cannot roll the date early.
                cal.set(Calendar.YEAR, year);
                cal.set(Calendar.MONTH, month);
                cal.set(Calendar.DAY_OF_MONTH, day);
                // Moves back one fortnight, and Calendar borrows from the month and year as
                // needed. Example: month index 0, day 5 becomes month index 11, day 22 of the year
                // before.
                cal.add(Calendar.DATE, -14);
                pref.edit().putInt(PREF_MONTH, cal.get(Calendar.MONTH))
                        .putInt(PREF_YEAR, cal.get(Calendar.YEAR))
                        .putInt(PREF_DAY, cal.get(Calendar.DAY_OF_MONTH))
                        .apply();

                SharedPreferences appData = context.getSharedPreferences("widgetWeekLineInfo" , Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = appData.edit();
                // The new anchor is also written as year-month-day text, with the month made
                // one-based, so the add button starts from the fortnight now on screen.
                String date = cal.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(cal.get(Calendar.MONTH)+1) + "-" + CommonUtil.dateNotiFormat(cal.get(Calendar.DAY_OF_MONTH));
                editor.putString("date", date);
                editor.commit();

                redrawWidgets(context);
            } else if(ACTION_NEXT_MONTH.equals(action)) {
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
                Calendar cal = Calendar.getInstance();
                int month = pref.getInt(PREF_MONTH, cal.get(Calendar.MONTH));
                int year = pref.getInt(PREF_YEAR, cal.get(Calendar.YEAR));
                int day = pref.getInt(PREF_DAY, cal.get(Calendar.DAY_OF_MONTH));
                cal.set(Calendar.YEAR, year);
                cal.set(Calendar.MONTH, month);
                cal.set(Calendar.DAY_OF_MONTH, day);
                // Moves forward 14 days. Example: month index 1, day 20 of a 28-day February
                // becomes month index 2, day 6.
                cal.add(Calendar.DATE, 14);
                pref.edit().putInt(PREF_MONTH, cal.get(Calendar.MONTH))
                        .putInt(PREF_YEAR, cal.get(Calendar.YEAR))
                        .putInt(PREF_DAY, cal.get(Calendar.DAY_OF_MONTH))
                        .apply();

                SharedPreferences appData = context.getSharedPreferences("widgetWeekLineInfo" , Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = appData.edit();
                String date = cal.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(cal.get(Calendar.MONTH)+1) + "-" + CommonUtil.dateNotiFormat(cal.get(Calendar.DAY_OF_MONTH));
                editor.putString("date", date);
                editor.commit();

                redrawWidgets(context);
            } else if(ACTION_RESET_MONTH.equals(action)) {
                // Removing the keys makes drawWidget fall back to today's year, month and day,
                // which shows the fortnight containing today.
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                        .remove(PREF_MONTH).remove(PREF_YEAR).remove(PREF_DAY).apply();

                SharedPreferences appData = context.getSharedPreferences("widgetWeekLineInfo" , Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = appData.edit();
                editor.putString("date", CommonUtil.currentDate());
                editor.commit();

                redrawWidgets(context);
            } else if(ACTION_DAY_TOUCH.equals(action)) {
                // Date of the touched cell, attached by drawWidget as a "date" extra. It becomes
                // the default for the add button and is handed to WidgetDummyActivity with flag
                // "selectDate".
                String date = intent.getStringExtra("date");

                SharedPreferences appData = context.getSharedPreferences("widgetWeekLineInfo" , Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = appData.edit();
                editor.putString("date", date);
                editor.commit();

                Intent i = new Intent(context, WidgetDummyActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a
                // non-activity context such as a receiver.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("flag", "selectDate");
                i.putExtra("date", date);
                context.startActivity(i);
            } else if(ACTION_MONTH_TOUCH.equals(action)) {
                // Header value built in drawWidget: the first day of the month shown in the title,
                // in year-month-01 form.
                String yearMonth = intent.getStringExtra("yearMonth");

                Intent i = new Intent(context, WidgetDummyActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("flag", "selectMonth");
                i.putExtra("date", yearMonth);
                context.startActivity(i);
            } else if(ACTION_EVENT_ADD_TOUCH.equals(action)) {
                SharedPreferences appData = context.getSharedPreferences("widgetWeekLineInfo" , Context.MODE_PRIVATE);

                // Falls back to today when no date has been stored yet.
                String date = CommonUtil.nvl(appData.getString("date" , ""));
                if(date.equals("")) {
                    date = CommonUtil.currentDate();
                }

                Intent i = new Intent(context, WidgetDummyActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("flag", "sch");
                i.putExtra("date", date);
                context.startActivity(i);
            }
        } catch(Exception e) {}
    }

    /**
     * Runs when the widget is resized. Like onUpdate, it only raises WIDGET_HEIGHT, saves it and
     * redraws. Unlike onUpdate, it redraws only the resized instance and leaves the anchor date
     * unchanged.
     */
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);

        int minHeight = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
        int maxHeight = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);

        if(minHeight > WIDGET_HEIGHT) {
            WIDGET_HEIGHT = minHeight;
        }

        if(maxHeight > WIDGET_HEIGHT) {
            WIDGET_HEIGHT = maxHeight;
        }

        SharedPreferences appData = context.getSharedPreferences("widgetTwoWeekLineSizeInfo" , Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = appData.edit();
        editor.putInt("widgetHeight", WIDGET_HEIGHT);
        editor.commit();

        try{
            drawWidget(context, appWidgetId);
        } catch(Exception e) {}
    }

    /**
     * Sets textWidth in pixels. It adds the host's minimum width in dp, 1 on Android 12 and later
     * (15 below it), and the user's size option, then passes the sum through CommonUtil.dpToPixel
     * and subtracts the dp20 dimension. Example: 300 dp wide on API 31 with option 0 gives 301
     * converted, less dp20 in pixels.
     */
    private void getTextWidth(Context context, int appWidgetId, int height) {
        AppWidgetProviderInfo info = AppWidgetManager.getInstance(context).getAppWidgetInfo(appWidgetId);
        int cols = info.minWidth;

        Bundle size = AppWidgetManager.getInstance(context).getAppWidgetOptions(appWidgetId);
        int minWidth = size.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
        int maxWidth = size.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH);
        int minHeight = size.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
        int maxHeight = size.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);

        int code = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            code = 1;
        } else {
            code = 15;
        }

        // The height argument here is the value from "lineWidgeOptionValue", not a measured
        // height.
        textWidth = minWidth + code + height;

        int m = (int)context.getResources().getDimension(R.dimen.dp20);
        textWidth = (int)CommonUtil.dpToPixel(context, textWidth) - m;
    }

    // schIdx 오름차순
    // An explicit comparison is used instead of subtraction, so extreme indexes cannot
    // overflow.
    static class SchIdxAscCompare implements Comparator<CalendarItem> {
        @Override
        public int compare(CalendarItem item1, CalendarItem item2) {
            // Used to bring rows of the same schIdx together before each group is sorted by date.
            return item1.schIdx < item2.schIdx ? -1 : item1.schIdx > item2.schIdx ? 1:0;
        }
    }

    // 시작날짜 오름차순 정렬
    // A null eventStartDate on the left side throws.
    class DateAscCompare implements Comparator<CalendarItem> {
        @Override
        public int compare(CalendarItem item1, CalendarItem item2) {
            // eventStartDate is compared as text. For fixed-width year-month-day strings, that
            // order is the same as date order.
            return item1.eventStartDate.compareTo(item2.eventStartDate);
        }
    }

    /**
     * Builds the whole widget for one id, in an order the steps depend on. First it resolves
     * settings and colours, then the fortnight's dates. Next it reorders and annotates the
     * schedule list and computes shapes, check states and the row budget. Only then does it fill
     * the fourteen cells and attach the click intents. updateAppWidget at the end replaces the
     * previous view tree.
     */
    private void drawWidget(Context context, int appWidgetId) {
        dp1 = (int) context.getResources().getDimension(R.dimen.dp1);
        dp5 = (int) context.getResources().getDimension(R.dimen.dp5);

        sqliteProc = new SQLiteProc(context);

        MultiItem item = null;
        // Settings row for this widget style. Fields read below: data3 is the background alpha
        // step and data6 the colour mode ("W", "THEME" or other). data7 to data11 hold colours,
        // data12 "Y" selects bar layout and data13 the outline. data15 is the holiday line count,
        // data17 the pattern flag and data18 the font step.
        item = sqliteProc.getWidgetSetting("LINE");
        // A missing row is retried once with a fresh SQLiteProc. If it is still missing, a default
        // row is built in memory and not saved.
        if (item == null) {
            sqliteProc = new SQLiteProc(context);

            item = sqliteProc.getWidgetSetting("LINE");

            if (item == null) {
                try {
                    // Masking with 0xffffff drops the alpha byte and prints #RRGGBB; the %08X
                    // values keep alpha and print #AARRGGBB.
                    String themeColor = String.format("#%06X", 0xffffff & CommonUtil.getColor(context, R.color.foreground_full));
                    String themeBgColor = String.format("#%06X", 0xffffff & CommonUtil.getColor(context, R.color.foreground_full_black));
                    String themeTodayBgColor = String.format("#%08X", CommonUtil.getColor(context, R.color.widget_today_bg));
                    String themeTodayTextColor = String.format("#%08X", CommonUtil.getColor(context, R.color.foreground_full));
                    String themeTodayOutlineColor = String.format("#%08X", CommonUtil.getColor(context, R.color.foreground_full_black));

                    // 기본 위젯 설정값
                    item = new MultiItem();
                    item.data1 = "WIDGET_SETTING";
                    item.data2 = "LINE";
                    // A data3 of 13 selects the opaque background, and data6 "W" the white colour
                    // mode, for this default row.
                    item.data3 = "13";
                    item.data4 = "";
                    item.data5 = "4";
                    item.data6 = "W";
                    item.data7 = themeColor;
                    item.data8 = themeBgColor;
                    item.data9 = themeTodayBgColor;
                    item.data10 = themeTodayTextColor;
                    item.data11 = themeTodayOutlineColor;
                    item.data12 = "Y";
                    item.data13 = "N";
                    item.data14 = "0";
                    item.data15 = "1";
                    item.data16 = "0";
                    item.data17 = "";
                    item.data18 = "";
                    item.data19 = "";
                    item.data20 = "";
                } catch (Exception e) {
                }
            }
        }

        // The option is stored as an int, turned into text and parsed back, then passed to
        // getTextWidth as its height argument. A failed read leaves "0".
        String tempTextSize = "0";
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("lineWidgeOptionValue", Context.MODE_PRIVATE);
            tempTextSize = "" + sharedPreferences.getInt("value", 0);
        } catch (Exception e) {
        }
        getTextWidth(context, appWidgetId, Integer.parseInt(tempTextSize));

        if(item != null){
            try{
                // Only the exact text "1" turns on pattern mode; null, empty or other values give
                // 0.
                patternColorNoti = CommonUtil.nvl(item.data17).equals("1")?1:0;
            } catch (Exception e){
            }
        }

        // Clears the row-occupancy records, so getBlockPosition sees only placements made in this
        // draw.
        calendarBlockItemArr.clear();

        // 현재 달력 정보
        SharedPreferences sharedPreferences = context.getSharedPreferences("optionData", Context.MODE_PRIVATE);
        // Draw-time options: the week start (default Sunday), whether bars restart only at week
        // boundaries, and the time-marker style.
        isStartMonday = sharedPreferences.getBoolean("calMonday", false);
        isNextPrevCal = sharedPreferences.getBoolean("isNextPrevCal", true);
        schTimeFocus = sharedPreferences.getInt("schTimeFocus", 0);

        sharedPreferences = context.getSharedPreferences("widgetLineOption", Context.MODE_PRIVATE);
        isSatSunColor = sharedPreferences.getBoolean("isSatSunColor", true);
        isShowLine = sharedPreferences.getBoolean("isShowLine", false);

        // Fills bgColor1 to bgColor7. It reads "calMonday" itself, so its column order matches
        // isStartMonday.
        getCalendarBgColor(context);

        // Numeric background step, kept as text; steps 0 to 13 and 100 are mapped to an alpha byte
        // in the branches below.
        String itemBgColor = CommonUtil.nvl(item.data3);
        String widgetType = CommonUtil.nvl(item.data6);

        RemoteViews rv;
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        Resources r = context.getResources();
        Bundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);
        final SharedPreferences mPref = PreferenceManager.getDefaultSharedPreferences(context);

        rv = new RemoteViews(context.getPackageName(), R.layout.widget_line_layout);

        String widgetTextColor = "#000000"; // 글자 컬러
        String widgetTodayBg = "#000000"; // 당일 배경 컬러
        String widgetTodayText = "#000000"; // 당일 글자 컬러

        // "W" mode takes the text colour from data8, the today background from data9 and the today
        // text from data11. Each falls back to a resource colour when empty.
        if(widgetType.equals("W")){

            String readWidgetTextColor = item.data8;
            String readWidgetTodayBg = item.data9;
            String readWidgetTodayText = item.data11;

            if(CommonUtil.nvl(readWidgetTextColor).equals("")){
                readWidgetTextColor = String.format("#%06X", 0xffffff & CommonUtil.getColor(context, R.color.foreground_full_black));
            }

            if(CommonUtil.nvl(readWidgetTodayBg).equals("")){
                readWidgetTodayBg = String.format("#%08X", CommonUtil.getColor(context, R.color.widget_today_bg));
            }

            if(CommonUtil.nvl(readWidgetTodayText).equals("")){
                // Without the mask, %06X of a colour int that has an alpha byte prints all eight
                // hex digits. The result is #AARRGGBB, which Color.parseColor also accepts.
                readWidgetTodayText = String.format("#%06X", CommonUtil.getColor(context, R.color.foreground_full_black));
            }

            // Each step raises the white overlay's alpha by 0x10, from #10 at step 0 to #d0 at
            // step 12. Step 13 is opaque, 100 is fully transparent, and any other value falls back
            // to step 0. Example: step 4 gives #50ffffff.
            if(itemBgColor.equals("0")){
                rv.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#10ffffff"));
            } else if(itemBgColor.equals("1")){
                rv.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#20ffffff"));
            } else if(itemBgColor.equals("2")){
                rv.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#30ffffff"));
            } else if(itemBgColor.equals("3")){
                rv.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#40ffffff"));
            } else if(itemBgColor.equals("4")){
                rv.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#50ffffff"));
            } else if(itemBgColor.equals("5")){
                rv.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#60ffffff"));
            } else if(itemBgColor.equals("6")){
                rv.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#70ffffff"));
            } else if(itemBgColor.equals("7")){
                rv.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#80ffffff"));
            } else if(itemBgColor.equals("8")){
                rv.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#90ffffff"));
            } else if(itemBgColor.equals("9")){
                rv.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#a0ffffff"));
            } else if(itemBgColor.equals("10")){
                rv.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#b0ffffff"));
            } else if(itemBgColor.equals("11")){
                rv.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#c0ffffff"));
            } else if(itemBgColor.equals("12")){
                rv.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#d0ffffff"));
            } else if(itemBgColor.equals("13")){
                rv.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#ffffff"));
            } else if(itemBgColor.equals("100")){
                rv.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#00000000"));
            } else {
                rv.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#10ffffff"));
            }

            widgetTextColor = readWidgetTextColor;
            widgetTodayBg = readWidgetTodayBg;
            widgetTodayText = readWidgetTodayText;
        } else if(widgetType.equals("THEME")){

            // Theme mode reads the theme code from getDarkMode's data3. "Y" and "T1" to "T11" each
            // map to text, today-background and today-text resource colours plus a six-digit
            // background; any other code uses the base colours on white.
            try {
                MultiItem darkModeItem = sqliteProc.getDarkMode();

                themeType = "";
                if(darkModeItem != null){
                    themeType = CommonUtil.nvl(darkModeItem.data3);
                }

                widgetTextColor = String.format("#%06X", 0xffffff & CommonUtil.getColor(context, R.color.baseTextColor));
                widgetTodayBg = String.format("#%06X", 0xffffff & CommonUtil.getColor(context, R.color.calTodayColor));
                widgetTodayText = String.format("#%06X", 0xffffff & CommonUtil.getColor(context, R.color.focusTextColor2));

                // 테마별 글자/당일 색상과 배경 색상
                String themeBgColor;
                if(CommonUtil.nvl(themeType).equals("Y")) {
                    widgetTextColor = String.format("#%06X", 0xffffff & CommonUtil.getColor(context, R.color.dark_mode_text_color));
                    themeBgColor = "5D5D5D";
                    widgetTodayBg = String.format("#%06X", 0xffffff & CommonUtil.getColor(context, R.color.dark_mode_cal_today_color));
                    widgetTodayText = String.format("#%06X", 0xffffff & CommonUtil.getColor(context, R.color.dark_mode_focus_color));
                } else if(CommonUtil.nvl(themeType).equals("T1")){
                    widgetTextColor = String.format("#%06X", 0xffffff & CommonUtil.getColor(context, R.color.theme_text_color1));
                    themeBgColor = "fff1f0";
                    widgetTodayBg = String.format("#%06X", 0xffffff & CommonUtil.getColor(context, R.color.theme_cal_today_color1));
                    widgetTodayText = String.format("#%06X", 0xffffff & CommonUtil.getColor(context, R.color.theme_focus_color1));
                } else if(CommonUtil.nvl(themeType).equals("T2")){
                    widgetTextColor = String.format("#%06X", 0xffffff & CommonUtil.getColor(context, R.color.theme_text_color2));
                    themeBgColor = "f4f1ea";
                    widgetTodayBg = String.format("#%06X", 0xffffff & CommonUtil.getColor(context, R.color.theme_cal_today_color2));
                    widgetTodayText = String.format("#%06X", 0xffffff & CommonUtil.getColor(context, R.color.theme_focus_color2));
                } else if(CommonUtil.nvl(themeType).equals("T3")){
                    widgetTextColor = String.format("#%06X", 0xffffff & CommonUtil.getColor(context, R.color.theme_text_color3));
                    themeBgColor = "faf5e7";
                    widgetTodayBg = String.format("#%06X", 0xffffff & CommonUtil.getColor(context, R.color.theme_cal_today_color3));
                    widgetTodayText = String.format("#%06X", 0xffffff & CommonUtil.getColor(context, R.color.theme_focus_color3));
                } else if(CommonUtil.nvl(themeType).equals("T4")){
                    widgetTextColor = String.format("#%06X", 0xffffff & CommonUtil.getColor(context, R.color.theme_text_color4));
                    themeBgColor = "443e3e";
                    widgetTodayBg = String.format("#%06X", 0xffffff & CommonUtil.getColor(context, R.color.theme_cal_today_color4));
                    widgetTodayText = String.format("#%06X", 0xffffff & CommonUtil.getColor(context, R.color.theme_focus_color4));
                } else if(CommonUtil.nvl(themeType).equals("T5")){
                    widgetTextColor = String.format("#%06X", 0xffffff & CommonUtil.getColor(context, R.color.theme_text_color5));
                    themeBgColor = "edf6e7";
                    widgetTodayBg = String.format("#%06X", 0xffffff & CommonUtil.getColor(context, R.color.theme_cal_today_color5));
                    widgetTodayText = String.format("#%06X", 0xffffff & CommonUtil.getColor(context, R.color.theme_focus_color5));
                } else if(CommonUtil.nvl(themeType).equals("T6")){
                    widgetTextColor = String.format("#%06X", 0xffffff & CommonUtil.getColor(context, R.color.theme_text_color6));
                    themeBgColor = "f3e8e1";
                    widgetTodayBg = String.format("#%06X", 0xffffff & CommonUtil.getColor(context, R.color.theme_cal_today_color6));
                    widgetTodayText = String.format("#%06X", 0xffffff & CommonUtil.getColor(context, R.color.theme_focus_color6));
                } else if(CommonUtil.nvl(themeType).equals("T7")){
                    widgetTextColor = String.format("#%06X", 0xffffff & CommonUtil.getColor(context, R.color.theme_text_color7));
                    themeBgColor = "efe5fb";
                    widgetTodayBg = String.format("#%06X", 0xffffff & CommonUtil.getColor(context, R.color.theme_cal_today_color7));
                    widgetTodayText = String.format("#%06X", 0xffffff & CommonUtil.getColor(context, R.color.theme_focus_color7));
                } else if(CommonUtil.nvl(themeType).equals("T8")){
                    widgetTextColor = String.format("#%06X", 0xffffff & CommonUtil.getColor(context, R.color.theme_text_color8));
                    themeBgColor = "faede9";
                    widgetTodayBg = String.format("#%06X", 0xffffff & CommonUtil.getColor(context, R.color.theme_cal_today_color8));
                    widgetTodayText = String.format("#%06X", 0xffffff & CommonUtil.getColor(context, R.color.theme_focus_color8));
                } else if(CommonUtil.nvl(themeType).equals("T9")){
                    widgetTextColor = String.format("#%06X", 0xffffff & CommonUtil.getColor(context, R.color.theme_text_color9));
                    themeBgColor = "f2f2f2";
                    widgetTodayBg = String.format("#%06X", 0xffffff & CommonUtil.getColor(context, R.color.theme_cal_today_color9));
                    widgetTodayText = String.format("#%06X", 0xffffff & CommonUtil.getColor(context, R.color.theme_focus_color9));
                } else if(CommonUtil.nvl(themeType).equals("T10")){
                    widgetTextColor = String.format("#%06X", 0xffffff & CommonUtil.getColor(context, R.color.theme_text_color10));
                    themeBgColor = "341e11";
                    widgetTodayBg = String.format("#%06X", 0xffffff & CommonUtil.getColor(context, R.color.theme_cal_today_color10));
                    widgetTodayText = String.format("#%06X", 0xffffff & CommonUtil.getColor(context, R.color.theme_focus_color10));
                } else if(CommonUtil.nvl(themeType).equals("T11")){
                    widgetTextColor = String.format("#%06X", 0xffffff & CommonUtil.getColor(context, R.color.theme_text_color11));
                    themeBgColor = "020202";
                    widgetTodayBg = String.format("#%06X", 0xffffff & CommonUtil.getColor(context, R.color.theme_cal_today_color11));
                    widgetTodayText = String.format("#%06X", 0xffffff & CommonUtil.getColor(context, R.color.theme_focus_color11));
                } else {
                    widgetTextColor = String.format("#%06X", 0xffffff & CommonUtil.getColor(context, R.color.baseTextColor));
                    themeBgColor = "ffffff";
                    widgetTodayBg = String.format("#%06X", 0xffffff & CommonUtil.getColor(context, R.color.calTodayColor));
                    widgetTodayText = String.format("#%06X", 0xffffff & CommonUtil.getColor(context, R.color.focusTextColor2));
                }

                // The step's alpha byte is prefixed to the six-digit theme background, so step 4
                // with theme "T2" gives #50f4f1ea. Any exception in the theme block leaves an
                // opaque white background.
                if(itemBgColor.equals("0")){
                    rv.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#10"+themeBgColor));
                } else if(itemBgColor.equals("1")){
                    rv.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#20"+themeBgColor));
                } else if(itemBgColor.equals("2")){
                    rv.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#30"+themeBgColor));
                } else if(itemBgColor.equals("3")){
                    rv.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#40"+themeBgColor));
                } else if(itemBgColor.equals("4")){
                    rv.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#50"+themeBgColor));
                } else if(itemBgColor.equals("5")){
                    rv.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#60"+themeBgColor));
                } else if(itemBgColor.equals("6")){
                    rv.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#70"+themeBgColor));
                } else if(itemBgColor.equals("7")){
                    rv.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#80"+themeBgColor));
                } else if(itemBgColor.equals("8")){
                    rv.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#90"+themeBgColor));
                } else if(itemBgColor.equals("9")){
                    rv.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#a0"+themeBgColor));
                } else if(itemBgColor.equals("10")){
                    rv.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#b0"+themeBgColor));
                } else if(itemBgColor.equals("11")){
                    rv.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#c0"+themeBgColor));
                } else if(itemBgColor.equals("12")){
                    rv.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#d0"+themeBgColor));
                } else if(itemBgColor.equals("13")){
                    rv.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#"+themeBgColor));
                } else if(itemBgColor.equals("100")){
                    rv.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#00"+themeBgColor));
                } else {
                    rv.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#10"+themeBgColor));
                }
            } catch (Exception e){
                rv.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#ffffff"));
            }

            // Empty theme colours fall back to the same resource colours that "W" mode uses.
            if(CommonUtil.nvl(widgetTextColor).equals("")){
                widgetTextColor = String.format("#%06X", 0xffffff & CommonUtil.getColor(context, R.color.foreground_full_black));
            }

            if(CommonUtil.nvl(widgetTodayBg).equals("")){
                widgetTodayBg = String.format("#%08X", CommonUtil.getColor(context, R.color.widget_today_bg));
            }

            if(CommonUtil.nvl(widgetTodayText).equals("")){
                widgetTodayText = String.format("#%06X", CommonUtil.getColor(context, R.color.foreground_full_black));
            }
        } else {
            // The remaining mode takes the text colour from data7, the today background from data9
            // and the today text from data10, and lays a black overlay under the grid.
            String readWidgetTextColor = item.data7;
            String readWidgetTodayBg = item.data9;
            String readWidgetTodayText = item.data10;

            if(CommonUtil.nvl(readWidgetTextColor).equals("")){
                readWidgetTextColor = String.format("#%06X", 0xffffff & CommonUtil.getColor(context, R.color.foreground_full));
            }

            if(CommonUtil.nvl(readWidgetTodayBg).equals("")){
                readWidgetTodayBg = String.format("#%08X", CommonUtil.getColor(context, R.color.widget_today_bg));
            }

            if(CommonUtil.nvl(readWidgetTodayText).equals("")){
                readWidgetTodayText = String.format("#%06X", CommonUtil.getColor(context, R.color.foreground_full));
            }

            // Uses the same alpha steps as the white overlay, except that step 13 is #f0000000
            // rather than fully opaque.
            if(itemBgColor.equals("0")) {
                rv.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#10000000"));
            } else if (itemBgColor.equals("1")) {
                rv.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#20000000"));
            } else if (itemBgColor.equals("2")) {
                rv.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#30000000"));
            } else if (itemBgColor.equals("3")) {
                rv.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#40000000"));
            } else if (itemBgColor.equals("4")) {
                rv.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#50000000"));
            } else if (itemBgColor.equals("5")) {
                rv.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#60000000"));
            } else if (itemBgColor.equals("6")) {
                rv.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#70000000"));
            } else if (itemBgColor.equals("7")) {
                rv.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#80000000"));
            } else if (itemBgColor.equals("8")) {
                rv.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#90000000"));
            } else if (itemBgColor.equals("9")) {
                rv.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#a0000000"));
            } else if (itemBgColor.equals("10")) {
                rv.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#b0000000"));
            } else if (itemBgColor.equals("11")) {
                rv.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#c0000000"));
            } else if (itemBgColor.equals("12")) {
                rv.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#d0000000"));
            } else if (itemBgColor.equals("13")) {
                rv.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#f0000000"));
            } else if (itemBgColor.equals("100")) {
                rv.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#00000000"));
            } else {
                rv.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#10000000"));
            }

            widgetTextColor = readWidgetTextColor;
            widgetTodayBg = readWidgetTodayBg;
            widgetTodayText = readWidgetTodayText;
        }

        // 구분선 색상 (글자 색상에 투명도 적용)
        String lineColor = "";
        // The separator colour is the text colour with its '#' removed and, when six digits
        // remain, an alpha of 0x33 prefixed. Example: "#1A2B3C" becomes "#331A2B3C". Any exception
        // leaves it empty, and an empty separator colour is not applied.
        try{
            if(!CommonUtil.nvl(widgetTextColor).equals("") && CommonUtil.nvl(widgetTextColor).indexOf("#") > -1){
                lineColor = widgetTextColor.replaceAll("#", "");
                if(CommonUtil.nvl(lineColor).length() == 6){
                    lineColor = "#33"+lineColor;
                }
            } else {
                lineColor = widgetTextColor;
            }
        } catch (Exception e){
            lineColor = "";
        }

        int lineFont = 0;
        try {
            // Font step from data18: 0 or empty is the default, 1 small, 2 large, 3 very small and
            // 4 very large; non-numeric text also gives 0. It selects the text sizes, the day-cell
            // layout and the block height.
            lineFont = CommonUtil.nvl(item.data18).equals("")?0:Integer.parseInt(item.data18);
        } catch (Exception e){
            lineFont = 0;
        }

        int lineCount = 1;
        try {
            // Only 0 has an effect below: it hides the holiday label in every cell. Empty or
            // unparsable text gives 1.
            lineCount = CommonUtil.nvl(item.data15).equals("")?1:Integer.parseInt(item.data15);
        } catch (Exception e){
            lineCount = 1;
        }

        // Passed to setItemLine as its isStartHide argument.
        boolean isUseOutline = CommonUtil.nvl(item.data13).equals("Y")?true:false;

        sharedPreferences = context.getSharedPreferences("optionData", Context.MODE_PRIVATE);
        // Tag options: isTagBg turns on tag-coloured shapes, and isTagTextColor colours the text
        // with the tag colour when shapes are off. calTextCenter chooses the centred text view.
        boolean isTagBg = sharedPreferences.getBoolean("showTagBg", true);
        boolean isTagTextColor = sharedPreferences.getBoolean("showTagTextColor", true);
        boolean isTextAlignCenter = sharedPreferences.getBoolean("calTextCenter", false);

        // Read before any item is drawn. setItemLine and setOneItemLine strike text through only
        // when this is true and the item's checkYn is 1.
        isCancelLine = sharedPreferences.getBoolean("isCancelLine", false);

        // Default sizes in sp (large, today, small); each font step from 1 to 4 swaps in a
        // different triple.
        float mLargeSize = 13;
        float mTodayDateSize = 15;
        float mSmallSize = 10;

        if(lineFont == 1) {
            mLargeSize = 12;
            mTodayDateSize = 14;
            mSmallSize = 9;
        } else if(lineFont == 2){
            mLargeSize = 15;
            mTodayDateSize = 17;
            mSmallSize = 12;
        } else if(lineFont == 3){
            mLargeSize = 11;
            mTodayDateSize = 13;
            mSmallSize = 8;
        } else if(lineFont == 4){
            mLargeSize = 17;
            mTodayDateSize = 19;
            mSmallSize = 14;
        }

        // Derived sizes. Example with the default small size 10: weekday headers 11, day numbers
        // 12, holiday and count labels 9. Font step 4 keeps weekday headers at 14 instead of 15.
        float cellMonthTextSize = mSmallSize + 1;
        if(lineFont == 4){
            cellMonthTextSize = mSmallSize;
        }
        float cellDayTextSize = mSmallSize + 2;
        float cellSmallTextSize = mSmallSize - 1;

        // loadUserData fills UserManager's static fields before dateNotiType is read from it.
        CommonUtil.loadUserData(context);
        UserManager.getInstance();

        dateNotiType = UserManager.dateNotiType;

        rv.setTextViewTextSize(R.id.month_label, TypedValue.COMPLEX_UNIT_SP, mTodayDateSize);
        rv.setTextViewTextSize(R.id.today_label, TypedValue.COMPLEX_UNIT_SP, mLargeSize);

        Calendar mCurrently = Calendar.getInstance();

        int year = mCurrently.get(Calendar.YEAR);

        // 달력 정보 불러오기
        int yearCal = mPref.getInt("year_week_line", year);
        // Anchor date stored by onUpdate and onReceive under the same keys as PREF_YEAR,
        // PREF_MONTH and PREF_DAY; missing keys mean today.
        int monthCal = mPref.getInt("month_week_line", mCurrently.get(Calendar.MONTH));
        int dayCal = mPref.getInt("day_week_line", mCurrently.get(Calendar.DATE));

        mCurrently.set(Calendar.YEAR, yearCal);
        mCurrently.set(Calendar.MONTH, monthCal);
        mCurrently.set(Calendar.DATE, dayCal);

        // The first day of the week must be set before WEEK_OF_MONTH is read, because week
        // numbering depends on it.
        if(isStartMonday){
            mCurrently.setFirstDayOfWeek(Calendar.MONDAY);
        } else {
            mCurrently.setFirstDayOfWeek(Calendar.SUNDAY);
        }

        // Week of the month containing the anchor, used to rebuild that week's first day in a
        // second calendar.
        int weekNum = mCurrently.get(Calendar.WEEK_OF_MONTH);

        // Year and one-based month of the anchor in yyyy-MM form, used as the key for the icon and
        // background-pattern queries.
        String calYearMonth = mCurrently.get(Calendar.YEAR)+"-"+CommonUtil.dateNotiFormat(mCurrently.get(Calendar.MONTH)+1);

        // A fresh calendar is set to the anchor's year, month and week of month, then to the first
        // weekday. Because the week and weekday fields are set last, Calendar resolves them
        // together to that week's first day, which may fall in the previous month. Example: an
        // anchor on a Wednesday with Sunday-first weeks gives the Sunday three days earlier.
        Calendar mCalCalendarTemp = Calendar.getInstance();

        mCalCalendarTemp.set(Calendar.YEAR, yearCal);
        mCalCalendarTemp.set(Calendar.MONTH, monthCal);
        mCalCalendarTemp.set(Calendar.WEEK_OF_MONTH, weekNum);

        if(isStartMonday) {
            mCalCalendarTemp.setFirstDayOfWeek(Calendar.MONDAY);
            mCalCalendarTemp.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        } else {
            mCalCalendarTemp.setFirstDayOfWeek(Calendar.SUNDAY);
            mCalCalendarTemp.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        // Fourteen consecutive days from that first day: date1 to date7 fill the top row and date8
        // to date14 the bottom row.
        String date1 = dateFormat.format(mCalCalendarTemp.getTime());
        mCalCalendarTemp.add(Calendar.DATE, 1);
        String date2 = dateFormat.format(mCalCalendarTemp.getTime());
        mCalCalendarTemp.add(Calendar.DATE, 1);
        String date3 = dateFormat.format(mCalCalendarTemp.getTime());
        mCalCalendarTemp.add(Calendar.DATE, 1);
        String date4 = dateFormat.format(mCalCalendarTemp.getTime());
        mCalCalendarTemp.add(Calendar.DATE, 1);
        String date5 = dateFormat.format(mCalCalendarTemp.getTime());
        mCalCalendarTemp.add(Calendar.DATE, 1);
        String date6 = dateFormat.format(mCalCalendarTemp.getTime());
        mCalCalendarTemp.add(Calendar.DATE, 1);
        String date7 = dateFormat.format(mCalCalendarTemp.getTime());
        mCalCalendarTemp.add(Calendar.DATE, 1);
        String date8 = dateFormat.format(mCalCalendarTemp.getTime());
        mCalCalendarTemp.add(Calendar.DATE, 1);
        String date9 = dateFormat.format(mCalCalendarTemp.getTime());
        mCalCalendarTemp.add(Calendar.DATE, 1);
        String date10 = dateFormat.format(mCalCalendarTemp.getTime());
        mCalCalendarTemp.add(Calendar.DATE, 1);
        String date11 = dateFormat.format(mCalCalendarTemp.getTime());
        mCalCalendarTemp.add(Calendar.DATE, 1);
        String date12 = dateFormat.format(mCalCalendarTemp.getTime());
        mCalCalendarTemp.add(Calendar.DATE, 1);
        String date13 = dateFormat.format(mCalCalendarTemp.getTime());
        mCalCalendarTemp.add(Calendar.DATE, 1);
        String date14 = dateFormat.format(mCalCalendarTemp.getTime());

        String stDate = date1;
        String edDate = date14;

        ArrayList<CalendarItem> getSchCalendarArr = new ArrayList<>();

        // Schedules for the whole window are fetched once and filtered per cell later.
        getSchCalendarArr = sqliteProc.getSchWeekCalList(stDate, edDate);

        calendarAddIconItemArr = sqliteProc.getCalendarIconArr(calYearMonth);

        String localesLanguage = CommonUtil.getLocalesLanguage(context);
        String localesCountry = CommonUtil.getLocalesCountry(context);

        String todayDate = CommonUtil.currentDate();

        // True when today lies inside the window; it decides which month the header shows.
        boolean isTodayCal = false;
        if(date1.equals(todayDate) || date2.equals(todayDate) || date3.equals(todayDate) || date4.equals(todayDate)
                || date5.equals(todayDate) || date6.equals(todayDate) || date7.equals(todayDate) || date8.equals(todayDate)
                || date9.equals(todayDate) || date10.equals(todayDate) || date11.equals(todayDate) || date12.equals(todayDate)
                || date13.equals(todayDate) || date14.equals(todayDate)){
            isTodayCal = true;
        }

        // Header month in year-month-01 form: today's month when today is visible, otherwise the
        // anchor's month. The same value becomes the "yearMonth" extra of the header tap.
        String todayBarTitle = "";
        if(isTodayCal){
            todayBarTitle = CommonUtil.getYearMonthType(todayDate)+"-"+"01";
        } else {
            todayBarTitle = mCurrently.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(mCurrently.get(Calendar.MONTH)+1) +"-"+ "01";
        }

        try {
            String titleConvertStr = CommonUtil.getTitleDateShortFormat(context, localesLanguage, todayBarTitle, dateNotiType);
            try {
                rv.setTextViewText(R.id.month_label, titleConvertStr);
            } catch (Exception e) {
            }
        } catch(Exception e){
        }

        rv.setTextColor(R.id.month_label,  Color.parseColor(widgetTextColor));
        rv.setTextColor(R.id.today_label,  Color.parseColor(widgetTextColor));

        // The white mode and light themes use the "_b" arrows with iconType 0. The remaining
        // colour mode and the themes "Y", "T4", "T10" and "T11" use the other set with iconType 1.
        if(widgetType.equals("W")) {
            iconType = 0;
            rv.setImageViewResource(R.id.prev_month, R.drawable.cal_prev_b);
            rv.setImageViewResource(R.id.next_month, R.drawable.cal_next_b);
            rv.setImageViewResource(R.id.cal_add, R.drawable.add_widget);
        } else if(widgetType.equals("THEME")) {
            iconType = 0;
            if(CommonUtil.nvl(themeType).equals("Y") ||
                    (CommonUtil.nvl(themeType).equals("T4") || CommonUtil.nvl(themeType).equals("T10") || CommonUtil.nvl(themeType).equals("T11"))) {
                iconType = 1;
                rv.setImageViewResource(R.id.prev_month, R.drawable.cal_prev);
                rv.setImageViewResource(R.id.next_month, R.drawable.cal_next);
                rv.setImageViewResource(R.id.cal_add, R.drawable.add_widget_w);
            } else {
                rv.setImageViewResource(R.id.prev_month, R.drawable.cal_prev_b);
                rv.setImageViewResource(R.id.next_month, R.drawable.cal_next_b);
                rv.setImageViewResource(R.id.cal_add, R.drawable.add_widget);
            }
        } else {
            iconType = 1;
            rv.setImageViewResource(R.id.prev_month, R.drawable.cal_prev);
            rv.setImageViewResource(R.id.next_month, R.drawable.cal_next);
            rv.setImageViewResource(R.id.cal_add, R.drawable.add_widget_w);
        }

        // mCalendar is the same object as mCurrently, not a copy, so changing it also moves
        // mCurrently. The values taken from mCurrently above are already computed.
        Calendar mCalendar = mCurrently;

        mCalendar.set(Calendar.DATE, 1);
        mCalendar.add(Calendar.DATE, 1 - (isStartMonday ? mCalendar.get(Calendar.DAY_OF_WEEK) + 6 : mCalendar.get(Calendar.DAY_OF_WEEK)));

        // Empties the calendar container before the header row, the separators and the week rows
        // are added in display order.
        rv.removeAllViews(R.id.calendar);

        RemoteViews row = new RemoteViews(context.getPackageName(), R.layout.row_header);

        String[] weekArr = DateFormatSymbols.getInstance().getShortWeekdays();

        int count = 1;

        // Monday-first headers run i from 2 to 8 and map 8 to 1. This gives Calendar weekday
        // numbers 2 to 7 and then 1, so Sunday comes last. Weekday 1 takes the Sunday colour and 7
        // the Saturday colour.
        if(isStartMonday){
            for(int i=2; i<9; i++){
                if(i > 7) count = 1;
                else count = i;

                RemoteViews cellWeek = new RemoteViews(context.getPackageName(), R.layout.cell_week);
                cellWeek.setTextViewTextSize(R.id.tv_week, TypedValue.COMPLEX_UNIT_SP, cellMonthTextSize);
                cellWeek.setTextViewText(R.id.tv_week, CommonUtil.getDayText(count, context));
                if (isSatSunColor) {
                    if (count == 1) {
                        cellWeek.setTextColor(R.id.tv_week, CommonUtil.getColor(context, R.color.widget_sun_color));
                    } else if (count == 7) {
                        cellWeek.setTextColor(R.id.tv_week, CommonUtil.getColor(context, R.color.widget_sat_color));
                    } else {
                        cellWeek.setTextColor(R.id.tv_week, Color.parseColor(widgetTextColor));
                    }
                } else {
                    cellWeek.setTextColor(R.id.tv_week,  Color.parseColor(widgetTextColor));
                }

                row.addView(R.id.row_container, cellWeek);
            }
        } else {
            // Sunday-first headers use Calendar weekday numbers 1 to 7 directly, so Sunday is the
            // first column.
            for(int i=1; i<=7; i++){
                RemoteViews cellWeek = new RemoteViews(context.getPackageName(), R.layout.cell_week);
                cellWeek.setTextViewTextSize(R.id.tv_week, TypedValue.COMPLEX_UNIT_SP, cellMonthTextSize);
                cellWeek.setTextViewText(R.id.tv_week, CommonUtil.getDayText(i, context));
                if (isSatSunColor) {
                    if (i == 1) {
                        cellWeek.setTextColor(R.id.tv_week, CommonUtil.getColor(context, R.color.widget_sun_color));
                    } else if (i == 7) {
                        cellWeek.setTextColor(R.id.tv_week, CommonUtil.getColor(context, R.color.widget_sat_color));
                    } else {
                        cellWeek.setTextColor(R.id.tv_week, Color.parseColor(widgetTextColor));
                    }
                } else {
                    cellWeek.setTextColor(R.id.tv_week,  Color.parseColor(widgetTextColor));
                }

                row.addView(R.id.row_container, cellWeek);
            }
        }
        rv.addView(R.id.calendar, row);

        // 라인 추가
        if(isShowLine) {
            try {
                // Separator under the weekday header; without a usable colour, the layout's own
                // background stays.
                RemoteViews rowLine = new RemoteViews(context.getPackageName(), R.layout.row_line);
                if(!CommonUtil.nvl(lineColor).equals("")){
                    rowLine.setInt(R.id.ll_row_line, "setBackgroundColor", Color.parseColor(lineColor));
                }
                rv.addView(R.id.calendar, rowLine);
            } catch(Exception e){
            }
        }

        // Holidays come from a separate database file, opened only when it exists. The range runs
        // from CommonUtil.getPrevMonthDate to getNextMonthDate of the 15th of the anchor month, so
        // cells spilling into neighbouring months are covered. Any exception leaves the list empty
        // and no holidays are marked.
        ArrayList<HolidayItem> arrayHoliday = new ArrayList<>();
        try {
            String dbPath = "/data/data/kr.co.cysaria.schmemo/holiday_databases/holidayDB";
            File dirFile = new File(dbPath);

            if(dirFile.isFile()){
                SQLiteProc_Holiday sqliteProcHoliday = new SQLiteProc_Holiday(context);

                String yearMonth = yearCal+"-"+CommonUtil.dateNotiFormat(monthCal+1);
                String holidayDate = yearMonth + "-" + "15";

                String prevMonthDate = "";
                String nextMonthDate = "";

                prevMonthDate = CommonUtil.getPrevMonthDate(holidayDate);
                nextMonthDate = CommonUtil.getNextMonthDate(holidayDate);

                arrayHoliday = sqliteProcHoliday.getHolidayDateRange(prevMonthDate, nextMonthDate);
            }
        } catch (Exception e){
        }

        // In bar layout only, section rows are moved to the front, grouped by schIdx and
        // date-sorted within each group. Other schedules follow in their original order. If
        // anything throws, the original list is restored from tempCalItemArr.
        if(CommonUtil.nvl(item.data12).equals("Y")){
            ArrayList<CalendarItem> tempCalItemArr = new ArrayList<>();
            tempCalItemArr.addAll(getSchCalendarArr);

            // 기간 일정을 schIdx 별로 묶어 앞쪽에 배치
            try {
                ArrayList<CalendarItem> getSecondCheckCalendarArrTempDel = new ArrayList<>();
                for (int i = 0; i < getSchCalendarArr.size(); i++) {
                    // Non-section rows, kept aside in query order.
                    if (!CommonUtil.nvl(getSchCalendarArr.get(i).eventFlag).equals("SECTION")) {
                        getSecondCheckCalendarArrTempDel.add(getSchCalendarArr.get(i));
                    }
                }

                ArrayList<CalendarItem> getSecondCheckCalendarArrTempV2Del = new ArrayList<>();
                for (int i = 0; i < getSchCalendarArr.size(); i++) {
                    if (CommonUtil.nvl(getSchCalendarArr.get(i).eventFlag).equals("SECTION")) {
                        getSecondCheckCalendarArrTempV2Del.add(getSchCalendarArr.get(i));
                    }
                }

                // Distinct schIdx values, in the order they first appear.
                ArrayList<Integer> getSchIdxArrDel = new ArrayList<>();

                for (int i = 0; i < getSecondCheckCalendarArrTempV2Del.size(); i++) {
                    getSchIdxArrDel.add(getSecondCheckCalendarArrTempV2Del.get(i).schIdx);
                }

                ArrayList<Integer> diffSchIdxArrDel = new ArrayList<>();

                for (int i = 0; i < getSchIdxArrDel.size(); i++) {
                    if (!diffSchIdxArrDel.contains(getSchIdxArrDel.get(i))) {
                        diffSchIdxArrDel.add(getSchIdxArrDel.get(i));
                    }
                }

                // The list is sorted by schIdx and then regrouped in first-appearance order. This
                // puts each schIdx's rows together, with the groups ordered by where each schIdx
                // first appeared.
                Collections.sort(getSecondCheckCalendarArrTempV2Del, new SchIdxAscCompare());

                ArrayList<CalendarItem> arrayChildDel = new ArrayList<>();

                arrayChildDel.addAll(getSecondCheckCalendarArrTempV2Del);

                getSecondCheckCalendarArrTempV2Del.clear();

                for (int i = 0; i < diffSchIdxArrDel.size(); i++) {
                    for (int j = 0; j < arrayChildDel.size(); j++) {
                        if (diffSchIdxArrDel.get(i).intValue() == arrayChildDel.get(j).schIdx) {
                            getSecondCheckCalendarArrTempV2Del.add(arrayChildDel.get(j));
                        }
                    }
                }

                ArrayList<CalendarItem> getSecondCheckCalendarArrTempV3Del = new ArrayList<>();

                ArrayList<CalendarItem> saveArray = new ArrayList<>();

                // Walks the grouped rows, collecting the current group in V3; when schIdx changes,
                // the group is date-sorted and flushed to saveArray. The last row is handled
                // apart. A new id there flushes the previous group and appends the row alone;
                // otherwise the row joins the group before the final flush.
                int currentId = 0;
                for (int i = 0; i < getSecondCheckCalendarArrTempV2Del.size(); i++) {
                    boolean isLast = getSecondCheckCalendarArrTempV2Del.size() == i + 1;
                    if (currentId != 0 && currentId != getSecondCheckCalendarArrTempV2Del.get(i).schIdx) {
                        if (!isLast) {
                            Collections.sort(getSecondCheckCalendarArrTempV3Del, new DateAscCompare());
                            for (int j = 0; j < getSecondCheckCalendarArrTempV3Del.size(); j++) {
                                saveArray.add(getSecondCheckCalendarArrTempV3Del.get(j));
                            }
                            getSecondCheckCalendarArrTempV3Del.clear();
                            getSecondCheckCalendarArrTempV3Del.add(getSecondCheckCalendarArrTempV2Del.get(i));
                            currentId = getSecondCheckCalendarArrTempV2Del.get(i).schIdx;
                        } else {
                            Collections.sort(getSecondCheckCalendarArrTempV3Del, new DateAscCompare());
                            for (int j = 0; j < getSecondCheckCalendarArrTempV3Del.size(); j++) {
                                saveArray.add(getSecondCheckCalendarArrTempV3Del.get(j));
                            }
                            saveArray.add(getSecondCheckCalendarArrTempV2Del.get(i));
                        }
                    } else {
                        if (!isLast) {
                            getSecondCheckCalendarArrTempV3Del.add(getSecondCheckCalendarArrTempV2Del.get(i));
                            currentId = getSecondCheckCalendarArrTempV2Del.get(i).schIdx;
                        } else {
                            getSecondCheckCalendarArrTempV3Del.add(getSecondCheckCalendarArrTempV2Del.get(i));
                            Collections.sort(getSecondCheckCalendarArrTempV3Del, new DateAscCompare());
                            for (int j = 0; j < getSecondCheckCalendarArrTempV3Del.size(); j++) {
                                saveArray.add(getSecondCheckCalendarArrTempV3Del.get(j));
                            }
                        }
                    }
                }

                // Rebuilds the list with the non-section rows first, then inserts saveArray at
                // index 0 from its end backwards, which keeps saveArray's order in front. Example:
                // saveArray [A, B] and others [X] give [A, B, X].
                getSchCalendarArr.clear();
                getSchCalendarArr.addAll(getSecondCheckCalendarArrTempDel);

                for (int i = saveArray.size() - 1; i >= 0; i = i - 1) {
                    getSchCalendarArr.add(0, saveArray.get(i));
                }
            } catch (Exception e) {
                getSchCalendarArr.clear();
                getSchCalendarArr.addAll(tempCalItemArr);
            }

            // This second pass marks each section row with its place in a bar segment.
            // sectionIndex counts days since the segment began (0 for the first), startItemDate
            // holds that first day, and endItemDate the segment's last day. It relies on a bar's
            // rows being adjacent and date-ordered, which the reordering above provides.
            String firstFlag = "";
            int previousIdDel = 0;

            if (isNextPrevCal) {
                for (int i = 0; i < getSchCalendarArr.size(); i++) {
                    if (getSchCalendarArr.get(i).calNotiYn == 0) {
                        previousIdDel = 0;
                    } else if (getSchCalendarArr.get(i).eventFlag.equals("SECTION")) {
                        getSchCalendarArr.get(i).oneEvent = false;
                        // The row whose idx equals its schIdx is the bar's first day. Setting the
                        // counter to -1 makes the increment below give it sectionIndex 0.
                        if (getSchCalendarArr.get(i).idx == getSchCalendarArr.get(i).schIdx) {
                            previousIdDel = -1;
                            getSchCalendarArr.get(i).startItem = true;
                        }

                        int weekNumDel = 0;

                        if (isStartMonday == false) {
                            weekNumDel = 7;
                        } else {
                            weekNumDel = 1;
                        }

                        // A row whose CommonUtil.getDateDay value equals weekNumDel also restarts
                        // the segment. weekNumDel is 7 for Sunday-first grids and 1 for
                        // Monday-first grids.
                        if (CommonUtil.getDateDay(getSchCalendarArr.get(i).eventStartDate) == weekNumDel) {
                            previousIdDel = -1;
                        }

                        if (previousIdDel == -1) {
                            firstFlag = getSchCalendarArr.get(i).eventStartDate;
                        }
                        // Example: a bar over three days that starts mid-week gives sectionIndex
                        // 0, 1 and 2, and all three rows share the first day as startItemDate.
                        previousIdDel++;

                        String lastDate = "";

                        try {
                            // The segment end is the day from CommonUtil.getCurSunday or
                            // getCurSaturday. The bar's original end date replaces it unless
                            // CommonUtil.dateCompare returns 1 for the pair.
                            if (isStartMonday) {
                                lastDate = CommonUtil.getCurSunday(getSchCalendarArr.get(i).eventStartDate);
                            } else {
                                lastDate = CommonUtil.getCurSaturday(getSchCalendarArr.get(i).eventStartDate);
                            }

                            if (CommonUtil.dateCompare(lastDate, getSchCalendarArr.get(i).oriEventEndDate) != 1) {
                                lastDate = getSchCalendarArr.get(i).oriEventEndDate;
                            }
                        } catch (Exception e) {
                        }

                        getSchCalendarArr.get(i).sectionIndex = previousIdDel;
                        getSchCalendarArr.get(i).startItemDate = firstFlag;
                        getSchCalendarArr.get(i).endItemDate = lastDate;
                    } else {
                        // Non-section rows that are not hidden are marked as their own start.
                        getSchCalendarArr.get(i).startItem = true;
                    }
                }
            } else {
                // Same pass for the month-bounded mode, with two additions. A row on the first of
                // a month starts a new segment and is marked startItem. The segment end is also
                // cut at the last day of the row's month.
                for (int i = 0; i < getSchCalendarArr.size(); i++) {
                    if (getSchCalendarArr.get(i).calNotiYn == 0) {
                        previousIdDel = 0;
                    } else if (getSchCalendarArr.get(i).eventFlag.equals("SECTION")) {
                        getSchCalendarArr.get(i).oneEvent = false;
                        if (getSchCalendarArr.get(i).idx == getSchCalendarArr.get(i).schIdx) {
                            previousIdDel = -1;
                            getSchCalendarArr.get(i).startItem = true;
                        }

                        int weekNumDel = 0;

                        if (isStartMonday == false) {
                            weekNumDel = 7;
                        } else {
                            weekNumDel = 1;
                        }

                        if (CommonUtil.getDateDay(getSchCalendarArr.get(i).eventStartDate) == weekNumDel) {
                            previousIdDel = -1;
                        }

                        try {
                            String[] eventDateArr = getSchCalendarArr.get(i).eventStartDate.split("-");
                            if (Integer.parseInt(eventDateArr[2]) == 1) {
                                getSchCalendarArr.get(i).startItem = true;
                                previousIdDel = -1;
                            }
                        } catch (Exception e) {
                        }

                        if (previousIdDel == -1) {
                            firstFlag = getSchCalendarArr.get(i).eventStartDate;
                        }
                        previousIdDel++;

                        String lastDate = "";

                        try {
                            if (isStartMonday) {
                                lastDate = CommonUtil.getCurSunday(getSchCalendarArr.get(i).eventStartDate);
                            } else {
                                lastDate = CommonUtil.getCurSaturday(getSchCalendarArr.get(i).eventStartDate);
                            }

                            String ymType = getSchCalendarArr.get(i).eventStartDate.substring(0, 7);

                            // When the week's end falls in the next month, the end becomes the
                            // last day of the row's month. Example: a Sunday-first week running
                            // from the 27th into the next month ends at the 31st of a 31-day
                            // month.
                            if(!ymType.equals(lastDate.substring(0, 7))){
                                lastDate = ymType + "-" + CommonUtil.dateNotiFormat(CommonUtil.getMonthLastDay(ymType));
                            }

                            if (CommonUtil.dateCompare(lastDate, getSchCalendarArr.get(i).oriEventEndDate) != 1) {
                                lastDate = getSchCalendarArr.get(i).oriEventEndDate;
                            }

                            // A row on its month's last day, built from ymType and
                            // getMonthLastDay, is marked endItem so the bar shape closes there.
                            String sourceDate = CommonUtil.dateNotiFormat(getSchCalendarArr.get(i).eventStartDate);
                            String mEndDate = ymType + "-" + CommonUtil.getMonthLastDay(ymType);
                            if (sourceDate.equals(mEndDate)) {
                                getSchCalendarArr.get(i).endItem = true;
                            } else {
                                getSchCalendarArr.get(i).endItem = false;
                            }
                        } catch (Exception e) {
                        }

                        getSchCalendarArr.get(i).sectionIndex = previousIdDel;
                        getSchCalendarArr.get(i).startItemDate = firstFlag;
                        getSchCalendarArr.get(i).endItemDate = lastDate;
                    } else {
                        getSchCalendarArr.get(i).startItem = true;
                    }
                }
            }
        }

        // Background patterns for the anchor month, appended to the field list.
        ArrayList<MultiItem> calendarBgPatternArr = new ArrayList<>();
        calendarBgPatternArr = sqliteProc.getCalBgPattern(calYearMonth);

        for(int i=0; i<calendarBgPatternArr.size(); i++){
            calendarBgItemArr.add(calendarBgPatternArr.get(i));
        }

        ArrayList<String> patternBgArr = new ArrayList<>();

        for(int i=0; i<calendarBgItemArr.size(); i++){
            // Each pattern is flattened to "idx|data1|...|data7" so the HashSet below drops exact
            // duplicates. A null field becomes empty text.
            patternBgArr.add(calendarBgItemArr.get(i).idx+"|"+CommonUtil.nvl(calendarBgItemArr.get(i).data1)+"|"+CommonUtil.nvl(calendarBgItemArr.get(i).data2)+"|"+CommonUtil.nvl(calendarBgItemArr.get(i).data3)+"|"+CommonUtil.nvl(calendarBgItemArr.get(i).data4)+"|"+CommonUtil.nvl(calendarBgItemArr.get(i).data5)+"|"+CommonUtil.nvl(calendarBgItemArr.get(i).data6)+"|"+CommonUtil.nvl(calendarBgItemArr.get(i).data7));
        }

        calendarBgItemArr.clear();

        // Passing through a HashSet removes exact duplicates. The rebuilt list follows HashSet
        // iteration order, not query order.
        Set<String> patternBgArrSet = new HashSet<String>(patternBgArr);
        ArrayList<String> patternBgArrSetArr = new ArrayList<String>(patternBgArrSet);

        for(int i=0; i<patternBgArrSetArr.size(); i++){
            try {
                // "[|]" is a regex character class that matches a literal pipe; the limit of -1
                // keeps trailing empty fields. An entry with fewer than 8 parts or an empty idx is
                // skipped. A non-numeric idx throws, and the break then drops every remaining entry.
                String[] tmp = patternBgArrSetArr.get(i).split("[|]", -1);

                if(tmp.length > 7){
                    if(CommonUtil.nvl(tmp[0]).equals("")){
                    } else {
                        MultiItem mi = new MultiItem();
                        mi.idx = Integer.parseInt(tmp[0]);
                        mi.data1 = tmp[1];
                        mi.data2 = tmp[2];
                        mi.data3 = tmp[3];
                        mi.data4 = tmp[4];
                        mi.data5 = tmp[5];
                        mi.data6 = tmp[6];
                        mi.data7 = tmp[7];

                        calendarBgItemArr.add(mi);
                    }
                }
            } catch (Exception e){
                break;
            }
        }

        // With the to-do option on, items whose data7 is not "1" get a check-mark prefix: ● when
        // checkYn is 1, ○ otherwise. A time marker added later goes in front of it, e.g. "★ ○
        // title".
        sharedPreferences = context.getSharedPreferences("calTodoFlagSetting", Context.MODE_PRIVATE);

        boolean calTodoFlag = sharedPreferences.getBoolean("calTodoFlag", false);

        String firstYn = "";
        if (calTodoFlag) {
            for (int i = 0; i < getSchCalendarArr.size(); i++) {
                if(!CommonUtil.nvl(getSchCalendarArr.get(i).data7).equals("1")){
                    try {
                        if (getSchCalendarArr.get(i).checkYn == 1) {
                            firstYn = "\u25CF ";
                            getSchCalendarArr.get(i).title = firstYn + getSchCalendarArr.get(i).title;
                        } else {
                            firstYn = "\u25CB ";
                            getSchCalendarArr.get(i).title = firstYn + getSchCalendarArr.get(i).title;
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }

        // Distinct schIdx values are joined with commas, e.g. "12,7,30", for one getCalShape
        // query. Each item then takes data4 of the first shape row whose data3 equals its schIdx
        // as its schNotiType, later used as the bar shape.
        ArrayList<Integer> saveSectionSchIdxArr = new ArrayList<>();

        for(int i=0; i<getSchCalendarArr.size(); i++) {
            saveSectionSchIdxArr.add(getSchCalendarArr.get(i).schIdx);
        }

        Set<Integer> schIdxArrSet = new HashSet<Integer>(saveSectionSchIdxArr);
        ArrayList<Integer> diffSchIdxArr = new ArrayList<Integer>(schIdxArrSet);

        String sectionSchIdxInfo = "";

        for(int i=0; i<diffSchIdxArr.size(); i++){
            if(sectionSchIdxInfo.equals("")){
            } else {
                sectionSchIdxInfo = sectionSchIdxInfo+",";
            }
            sectionSchIdxInfo = sectionSchIdxInfo + diffSchIdxArr.get(i);
        }

        ArrayList<MultiItem> calShapeArr = sqliteProc.getCalShape(sectionSchIdxInfo);

        for(int i=0; i<getSchCalendarArr.size(); i++){
            for(int j=0; j<calShapeArr.size(); j++){
                if(CommonUtil.nvl(calShapeArr.get(j).data3).equals(""+getSchCalendarArr.get(i).schIdx)){
                    getSchCalendarArr.get(i).schNotiType = CommonUtil.nvl(calShapeArr.get(j).data4);
                    break;
                }
            }
        }

        // Distinct positive schIdx values of section rows are queried together with
        // getCalendarSectionCheck.
        ArrayList<Integer> saveSectionSchIdxV2Arr = new ArrayList<>();

        for (int i = 0; i < getSchCalendarArr.size(); i++) {
            if(CommonUtil.nvl(getSchCalendarArr.get(i).eventFlag).equals("SECTION")) {
                if(getSchCalendarArr.get(i).schIdx > 0){
                    saveSectionSchIdxV2Arr.add(getSchCalendarArr.get(i).schIdx);
                }
            }
        }

        Set<Integer> schIdxArrV2Set = new HashSet<Integer>(saveSectionSchIdxV2Arr);
        ArrayList<Integer> diffSchIdxV2Arr = new ArrayList<Integer>(schIdxArrV2Set);

        String sectionSchIdxV2Info = "";

        for(int i=0; i<diffSchIdxV2Arr.size(); i++){
            if(sectionSchIdxV2Info.equals("")){
            } else {
                sectionSchIdxV2Info = sectionSchIdxV2Info+",";
            }
            sectionSchIdxV2Info = sectionSchIdxV2Info + diffSchIdxV2Arr.get(i);
        }

        ArrayList<CalendarItem> calendarSectionCheckArr = sqliteProc.getCalendarSectionCheck(sectionSchIdxV2Info);

        ArrayList<Integer> allCheckYnArr = new ArrayList<>();

        // A schIdx is marked complete when all of its returned rows are checked (totalCnt equals
        // checkCnt). A schIdx with no returned rows also passes, since 0 equals 0.
        for(int i=0; i<diffSchIdxV2Arr.size(); i++){
            int totalCnt = 0;
            int checkCnt = 0;
            for(int j=0; j<calendarSectionCheckArr.size(); j++){
                if(diffSchIdxV2Arr.get(i).intValue() == calendarSectionCheckArr.get(j).schIdx){
                    totalCnt++;

                    if(calendarSectionCheckArr.get(j).checkYn == 1){
                        checkCnt++;
                    }
                }
            }

            if(totalCnt == checkCnt){
                allCheckYnArr.add(diffSchIdxV2Arr.get(i));
            }
        }

        // Every item of a complete schIdx gets checkYn 1, so the strike-through covers each day of
        // the bar.
        for(int i=0; i<allCheckYnArr.size(); i++){
            for(int j=0; j<getSchCalendarArr.size(); j++){
                if(allCheckYnArr.get(i).intValue() == getSchCalendarArr.get(j).schIdx){
                    getSchCalendarArr.get(j).checkYn = 1;
                }
            }
        }

        // Cleared before the grid so section row assignments start fresh for this draw.
        sectionInfo.clear();

        isPayment = CommonUtil.paymentCheck(context);

        // A fresh instance starts with 0 and takes the height saved by onUpdate or
        // onAppWidgetOptionsChanged.
        if(WIDGET_HEIGHT == 0) {
            sharedPreferences = context.getSharedPreferences("widgetTwoWeekLineSizeInfo", Context.MODE_PRIVATE);
            WIDGET_HEIGHT = sharedPreferences.getInt("widgetHeight", 0);
        }

        // 한 주 높이에 들어가는 최대 일정 줄 수
        int maxLineCount = 0;
        // Works out how many schedule rows fit in a week. WEEK_HEIGHT is half of WIDGET_HEIGHT
        // less 78 (with separators) or 76. From it come 19 or 21, a label line and 2; rows of 3
        // plus getBlockHeight are then counted, up to 15. Example: height 300 without separators
        // gives 112. A label line of 12 leaves 77, and rows of 17 fit four times (68), so
        // maxLineCount is 4.
        if(WIDGET_HEIGHT > 0){
            if(isShowLine) {
                WEEK_HEIGHT = (WIDGET_HEIGHT-78)/2;
            } else {
                WEEK_HEIGHT = (WIDGET_HEIGHT-76)/2;
            }

            maxLineCount = (WEEK_HEIGHT) - ( (lineFont == 1 || lineFont == 3 ? 19 : 21) + Math.round(getEventHeight(context, cellSmallTextSize)) + 2);
            int testCount = 0;
            int maxBackCountLine = 0;

            int rowHeight = 3+Math.round(getBlockHeight(lineFont));

            for(int i=0; i<15; i++){
                maxBackCountLine = maxBackCountLine + rowHeight;

                if(maxBackCountLine <= maxLineCount){
                    testCount++;
                } else {
                    break;
                }
            }

            maxLineCount = testCount;
        } else {
            // With no known height, maxLineCount is 0. No blocks are hidden for capacity, and in
            // the simple layout the "+N" counter appears from the first item.
            maxLineCount = 0;
        }

        // Block containers 1 to 15 of a cell layout, indexed from 0 so that blocks from index
        // maxLineCount onward can be hidden.
        int[] blockIds = {R.id.ll_block1, R.id.ll_block2, R.id.ll_block3, R.id.ll_block4, R.id.ll_block5,
                R.id.ll_block6, R.id.ll_block7, R.id.ll_block8, R.id.ll_block9, R.id.ll_block10,
                R.id.ll_block11, R.id.ll_block12, R.id.ll_block13, R.id.ll_block14, R.id.ll_block15};

        // Each day cell's PendingIntent gets its own request code, 100 to 113. PendingIntents
        // whose intents differ only in extras are otherwise treated as one, and
        // FLAG_UPDATE_CURRENT would give every cell the last date.
        int requestCode = 100;

        // Two week rows of seven cells each; the column picks the date, from date1 to date7 in the
        // top row and date8 to date14 in the bottom one.
        for(int rw=0; rw<2; rw++){
            RemoteViews rowBlock = new RemoteViews(context.getPackageName(), R.layout.row_week);
            for(int column=0; column<7; column++){
                // Icon state belongs to one cell, so the slots, the consumed flags and the list of
                // requested names are cleared before each cell.
                icon1 = 0;
                icon2 = 0;
                icon3 = 0;
                icon4 = 0;

                isIcon1 = false;
                isIcon2 = false;
                isIcon3 = false;
                isIcon4 = false;

                showIconNameArr.clear();

                String cellDate = "";

                if(column == 0){
                    if(rw > 0){
                        cellDate = date8;
                    } else {
                        cellDate = date1;
                    }
                } else if(column == 1){
                    if(rw > 0){
                        cellDate = date9;
                    } else {
                        cellDate = date2;
                    }
                } else if(column == 2){
                    if(rw > 0){
                        cellDate = date10;
                    } else {
                        cellDate = date3;
                    }
                } else if(column == 3){
                    if(rw > 0){
                        cellDate = date11;
                    } else {
                        cellDate = date4;
                    }
                } else if(column == 4){
                    if(rw > 0){
                        cellDate = date12;
                    } else {
                        cellDate = date5;
                    }
                } else if(column == 5){
                    if(rw > 0){
                        cellDate = date13;
                    } else {
                        cellDate = date6;
                    }
                } else if(column == 6){
                    if(rw > 0){
                        cellDate = date14;
                    } else {
                        cellDate = date7;
                    }
                }

                boolean isToday = false;
                // Compared with the current date afresh for each cell.
                if(CommonUtil.nvl(cellDate).equals(CommonUtil.currentDate())){
                    isToday = true;
                }

                // The cell layout follows the font step, matching the sizes chosen earlier.
                int rowId = R.layout.cell_day_this_two_weeks_line;

                if(lineFont == 1){
                    rowId = R.layout.cell_day_this_two_weeks_line_small;
                } else if(lineFont == 2){
                    rowId = R.layout.cell_day_this_two_weeks_line_large;
                } else if(lineFont == 3){
                    rowId = R.layout.cell_day_this_two_weeks_line_very_small;
                } else if(lineFont == 4){
                    rowId = R.layout.cell_day_this_two_weeks_line_very_large;
                }

                RemoteViews cellDay = new RemoteViews(context.getPackageName(), rowId);

                // The top row drops its top spacer and the bottom row its bottom spacer.
                if(rw > 0){
                    cellDay.setViewVisibility(R.id.ll_bottom_space, View.GONE);
                } else {
                    cellDay.setViewVisibility(R.id.ll_top_space, View.GONE);
                }

                Calendar calendar1 = CommonUtil.getDateCal(cellDate);

                cellDay.setTextViewText(R.id.tv_day, CommonUtil.nvl(""+calendar1.get(Calendar.DAY_OF_MONTH)));
                cellDay.setTextViewTextSize(R.id.tv_day, TypedValue.COMPLEX_UNIT_SP, cellDayTextSize);

                // Column background from the weekly colour settings; today's background below
                // replaces it.
                if(column == 0) cellDay.setInt(R.id.ll_root, "setBackgroundColor", bgColor1);
                else if(column == 1) cellDay.setInt(R.id.ll_root, "setBackgroundColor", bgColor2);
                else if(column == 2) cellDay.setInt(R.id.ll_root, "setBackgroundColor", bgColor3);
                else if(column == 3) cellDay.setInt(R.id.ll_root, "setBackgroundColor", bgColor4);
                else if(column == 4) cellDay.setInt(R.id.ll_root, "setBackgroundColor", bgColor5);
                else if(column == 5) cellDay.setInt(R.id.ll_root, "setBackgroundColor", bgColor6);
                else if(column == 6) cellDay.setInt(R.id.ll_root, "setBackgroundColor", bgColor7);

                cellDay.setTextViewTextSize(R.id.tv_holiday, TypedValue.COMPLEX_UNIT_SP, cellSmallTextSize);
                cellDay.setTextViewTextSize(R.id.tv_count, TypedValue.COMPLEX_UNIT_SP, cellSmallTextSize);

                if(isToday){
                    cellDay.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor(widgetTodayBg));
                }

                cellDay.setTextColor(R.id.tv_day, Color.parseColor(widgetTextColor));
                cellDay.setTextColor(R.id.tv_count, Color.parseColor(widgetTextColor));

                // Weekend day numbers: Monday-first grids colour columns 5 and 6, Sunday-first
                // grids columns 0 and 6. Today's text colour is applied next and a holiday's
                // colour last, so a holiday that is today shows the holiday colour.
                if(isSatSunColor){
                    if(isStartMonday) {
                        if (column == 5) {
                            cellDay.setTextColor(R.id.tv_day, CommonUtil.getColor(context, R.color.widget_sat_color));
                        }

                        if (column == 6) {
                            cellDay.setTextColor(R.id.tv_day, CommonUtil.getColor(context, R.color.widget_sun_color));
                        }
                    } else {
                        if(column == 0){
                            cellDay.setTextColor(R.id.tv_day, CommonUtil.getColor(context, R.color.widget_sun_color));
                        }

                        if (column == 6) {
                            cellDay.setTextColor(R.id.tv_day, CommonUtil.getColor(context, R.color.widget_sat_color));
                        }
                    }
                }

                if(isToday) {
                    cellDay.setTextColor(R.id.tv_day, Color.parseColor(widgetTodayText));
                }

                // The first holiday whose date matches names the cell and colours both the day
                // number and the label with widget_sun_color.
                boolean isHoliday = false;
                for(int i=0; i<arrayHoliday.size(); i++){
                    if(arrayHoliday.get(i).date.equals(cellDate)){
                        cellDay.setTextColor(R.id.tv_day, CommonUtil.getColor(context, R.color.widget_sun_color));
                        cellDay.setTextColor(R.id.tv_holiday, CommonUtil.getColor(context, R.color.widget_sun_color));
                        cellDay.setTextViewText(R.id.tv_holiday, arrayHoliday.get(i).name);
                        isHoliday = true;
                        break;
                    }
                }

                if(lineCount == 0){
                    isHoliday = false;
                    cellDay.setViewVisibility(R.id.tv_holiday, View.GONE);
                }

                // Hides the blocks that do not fit. Example: maxLineCount 4 hides blocks 5 to 15.
                if(maxLineCount > 0){
                    for(int a=maxLineCount; a<15; a++){
                        cellDay.setViewVisibility(blockIds[a], View.GONE);
                    }
                }

                // ----------------------------
                // 일정 내용 표시
                // ----------------------------
                int addMaxLineCount = 0;

                // addLineCount counts the items placed so far in this cell, and maxLine tracks the
                // highest row used. mmLineCount is the row being assigned, overLineCount counts
                // bar items placed beyond capacity, and lineCountV2 is the next slot in the simple
                // layout.
                int addLineCount = 0;

                int maxLine = 0;

                int mmLineCount = 1;

                int overLineCount = 0;

                // Counts every schedule starting on this date, including hidden or untagged ones
                // skipped below; the simple layout's "+N" uses this total.
                for(int b=0; b<getSchCalendarArr.size(); b++){
                    if(cellDate.equals(getSchCalendarArr.get(b).eventStartDate)){
                        addMaxLineCount++;
                    }
                }

                int lineCountV2 = 0;

                boolean isShowCount = false;

                // For the first pattern on this date, data7 "F" fills the cell, "T" colours the
                // top strip and "B" the bottom strip, all in the colour from data6.
                if(patternColorNoti == 0) {
                    for(int a=0; a<calendarBgItemArr.size(); a++){
                        if(calendarBgItemArr.get(a).data3.equals(cellDate)) {
                            if(CommonUtil.nvl(calendarBgItemArr.get(a).data7).equals("F")){
                                cellDay.setViewVisibility(R.id.ll_bg, View.VISIBLE);
                                cellDay.setViewVisibility(R.id.ll_top_bg, View.GONE);
                                cellDay.setViewVisibility(R.id.rl_bottom_bg, View.GONE);
                                cellDay.setInt(R.id.ll_bg, "setBackgroundColor", Color.parseColor(calendarBgItemArr.get(a).data6));
                            } else if(CommonUtil.nvl(calendarBgItemArr.get(a).data7).equals("T")){
                                cellDay.setViewVisibility(R.id.ll_bg, View.GONE);
                                cellDay.setViewVisibility(R.id.ll_top_bg, View.VISIBLE);
                                cellDay.setViewVisibility(R.id.rl_bottom_bg, View.GONE);
                                cellDay.setInt(R.id.ll_top_bg, "setBackgroundColor", Color.parseColor(calendarBgItemArr.get(a).data6));
                            } else if(CommonUtil.nvl(calendarBgItemArr.get(a).data7).equals("B")){
                                cellDay.setViewVisibility(R.id.ll_bg, View.GONE);
                                cellDay.setViewVisibility(R.id.ll_top_bg, View.GONE);
                                cellDay.setViewVisibility(R.id.rl_bottom_bg, View.VISIBLE);
                                cellDay.setInt(R.id.ll_bottom_bg, "setBackgroundColor", Color.parseColor(calendarBgItemArr.get(a).data6));
                            }
                            break;
                        }
                    }
                }

                // The first calendar icon row for this date requests its icon before any schedule
                // icons, so that icon takes slot 1.
                for(int a=0; a<calendarAddIconItemArr.size(); a++){
                    if(CommonUtil.nvl(calendarAddIconItemArr.get(a).data3).equals(cellDate)){
                        setIcon(context, calendarAddIconItemArr.get(a).data4);
                        break;
                    }
                }

                for(int i=0; i<getSchCalendarArr.size(); i++){

                    // Skips hidden rows, rows without a tag colour, and rows that do not start on
                    // this cell's date. A section row is therefore drawn only in the cell of its
                    // own eventStartDate.
                    if(getSchCalendarArr.get(i).calNotiYn == 0 || CommonUtil.nvl(getSchCalendarArr.get(i).tagColor).equals("")
                            || cellDate.equals(getSchCalendarArr.get(i).eventStartDate) == false){
                    } else {

                        // Section rows try to keep the row already chosen for their schIdx. A
                        // continuing day (not startItem and sectionIndex not 0) reuses the stored
                        // sectionY. A segment start sets the stored value back to 0 and asks for a
                        // new row.
                        if(getSchCalendarArr.get(i).eventFlag.equals("SECTION")){
                            int myLineCount = 0;
                            for(int j=0; j<sectionInfo.size(); j++){
                                if(getSchCalendarArr.get(i).schIdx == sectionInfo.get(j).schIdx){
                                    if(getSchCalendarArr.get(i).startItem == false && getSchCalendarArr.get(i).sectionIndex != 0){
                                        myLineCount = sectionInfo.get(j).sectionY;
                                    } else {
                                        sectionInfo.get(j).sectionY = 0;
                                        myLineCount = 0;
                                    }
                                }
                            }

                            // Otherwise, the first item in the cell goes to row 1 and later ones
                            // to the first free row from getBlockPosition. Example: rows 1 and 3
                            // already taken by continuing bars give row 2.
                            if(myLineCount > 0){
                                mmLineCount = myLineCount;
                            } else {
                                if(addLineCount == 0){
                                    mmLineCount = 1;
                                } else {
                                    int tmpCnt = getBlockPosition(mmLineCount, cellDate);
                                    if(tmpCnt > 0){
                                        mmLineCount = tmpCnt;
                                    }
                                }
                            }

                            // Segment starts are recorded with their row so that the following
                            // days can find it.
                            if(getSchCalendarArr.get(i).startItem == true || getSchCalendarArr.get(i).sectionIndex == 0){
                                getSchCalendarArr.get(i).sectionY = mmLineCount;
                                sectionInfo.add(getSchCalendarArr.get(i));
                            }

                            getSchCalendarArr.get(i).lineCount = mmLineCount;

                            // Records the occupied row for this date so later items in the cell
                            // avoid it.
                            setCalendarBlockInfo(cellDate, mmLineCount, true);
                        } else {
                            if(addLineCount == 0){
                                mmLineCount = 1;
                            } else {
                                int tmpCnt = getBlockPosition(mmLineCount, cellDate);
                                if(tmpCnt > 0){
                                    mmLineCount = tmpCnt;
                                }
                            }

                            getSchCalendarArr.get(i).lineCount = mmLineCount;

                            setCalendarBlockInfo(cellDate, mmLineCount, false);
                        }
                        addLineCount++;

                        if(getSchCalendarArr.get(i).eventStartDate.equals(cellDate) && CommonUtil.nvl(getSchCalendarArr.get(i).data5).equals("") == false){
                            // 아이콘 삽입
                            if(getSchCalendarArr.get(i).eventFlag.equals("SECTION")){
                                setIcon(context, getSchCalendarArr.get(i).data5);
                            } else {
                                setIcon(context, getSchCalendarArr.get(i).data5);
                            }

                        }

                        // Timed items get the marker chosen by schTimeFocus in front of the title.
                        if(CommonUtil.nvl(getSchCalendarArr.get(i).eventStartTime).equals("") == false){
                            // 시간 마크 추가
                            if(schTimeFocus == 1){
                                getSchCalendarArr.get(i).title = "● "+getSchCalendarArr.get(i).title;
                            } else if(schTimeFocus == 2){
                                getSchCalendarArr.get(i).title = "★ "+getSchCalendarArr.get(i).title;
                            } else if(schTimeFocus == 3){
                                getSchCalendarArr.get(i).title = "◆ "+getSchCalendarArr.get(i).title;
                            } else if(schTimeFocus == 4){
                                getSchCalendarArr.get(i).title = "◎ "+getSchCalendarArr.get(i).title;
                            } else if(schTimeFocus == 5){
                                getSchCalendarArr.get(i).title = "▶ "+getSchCalendarArr.get(i).title;
                            } else if(schTimeFocus == 6){
                                getSchCalendarArr.get(i).title = "■ "+getSchCalendarArr.get(i).title;
                            }
                        }

                        if(maxLine < getSchCalendarArr.get(i).lineCount) maxLine = getSchCalendarArr.get(i).lineCount;

                        // Bar layout: rows 1 to 15 map to slot views 1 to 15 and a row above 15 is
                        // not drawn. A row beyond maxLineCount is counted for "+N". An item whose
                        // original end equals its own date is the bar's last day and gets endItem.
                        if(CommonUtil.nvl(item.data12).equals("Y")) {
                            if (CommonUtil.nvl(getSchCalendarArr.get(i).oriEventEndDate).equals(CommonUtil.nvl(getSchCalendarArr.get(i).eventStartDate))) {
                                getSchCalendarArr.get(i).endItem = true;
                            }

                            if (getSchCalendarArr.get(i).lineCount == 1) {
                                // Argument mapping: isTextAlignCenter goes in as isIcon, checkYn
                                // as cancelLine and isUseOutline as isStartHide. sectionIndex
                                // becomes blockPosition, isTagBg isSubject and isTagTextColor
                                // isBgColor. schNotiType is passed as shapeType and lineFont as
                                // showDDayType.
                                setItemLine(context, cellDay, R.id.tv_line1, R.id.tv_line_center_1, R.id.ll_line1, R.id.ll_space1, R.id.iv_line1, R.id.ll_arrow_center1, R.id.ll_highligter1, R.id.iv_highligter1, R.id.ll_rect1, mSmallSize, getSchCalendarArr.get(i).tagColor, getSchCalendarArr.get(i).tagTextColor, getSchCalendarArr.get(i).title, isTextAlignCenter, getSchCalendarArr.get(i).checkYn, getSchCalendarArr.get(i).eventFlag, getSchCalendarArr.get(i).startItem, getSchCalendarArr.get(i).endItem, isUseOutline, getSchCalendarArr.get(i).sectionIndex, isTagBg, isTagTextColor, widgetTextColor, getSchCalendarArr.get(i).schNotiType, lineFont);
                                if (getSchCalendarArr.get(i).lineCount > maxLineCount) overLineCount++;
                            } else if (getSchCalendarArr.get(i).lineCount == 2) {
                                setItemLine(context, cellDay, R.id.tv_line2, R.id.tv_line_center_2, R.id.ll_line2, R.id.ll_space2, R.id.iv_line2, R.id.ll_arrow_center2, R.id.ll_highligter2, R.id.iv_highligter2, R.id.ll_rect2, mSmallSize, getSchCalendarArr.get(i).tagColor, getSchCalendarArr.get(i).tagTextColor, getSchCalendarArr.get(i).title, isTextAlignCenter, getSchCalendarArr.get(i).checkYn, getSchCalendarArr.get(i).eventFlag, getSchCalendarArr.get(i).startItem, getSchCalendarArr.get(i).endItem, isUseOutline, getSchCalendarArr.get(i).sectionIndex, isTagBg, isTagTextColor, widgetTextColor, getSchCalendarArr.get(i).schNotiType, lineFont);
                                if (getSchCalendarArr.get(i).lineCount > maxLineCount) overLineCount++;
                            } else if (getSchCalendarArr.get(i).lineCount == 3) {
                                setItemLine(context, cellDay, R.id.tv_line3, R.id.tv_line_center_3, R.id.ll_line3, R.id.ll_space3, R.id.iv_line3, R.id.ll_arrow_center3, R.id.ll_highligter3, R.id.iv_highligter3, R.id.ll_rect3, mSmallSize, getSchCalendarArr.get(i).tagColor, getSchCalendarArr.get(i).tagTextColor, getSchCalendarArr.get(i).title, isTextAlignCenter, getSchCalendarArr.get(i).checkYn, getSchCalendarArr.get(i).eventFlag, getSchCalendarArr.get(i).startItem, getSchCalendarArr.get(i).endItem, isUseOutline, getSchCalendarArr.get(i).sectionIndex, isTagBg, isTagTextColor, widgetTextColor, getSchCalendarArr.get(i).schNotiType, lineFont);
                                if (getSchCalendarArr.get(i).lineCount > maxLineCount) overLineCount++;
                            } else if (getSchCalendarArr.get(i).lineCount == 4) {
                                setItemLine(context, cellDay, R.id.tv_line4, R.id.tv_line_center_4, R.id.ll_line4, R.id.ll_space4, R.id.iv_line4, R.id.ll_arrow_center4, R.id.ll_highligter4, R.id.iv_highligter4, R.id.ll_rect4, mSmallSize, getSchCalendarArr.get(i).tagColor, getSchCalendarArr.get(i).tagTextColor, getSchCalendarArr.get(i).title, isTextAlignCenter, getSchCalendarArr.get(i).checkYn, getSchCalendarArr.get(i).eventFlag, getSchCalendarArr.get(i).startItem, getSchCalendarArr.get(i).endItem, isUseOutline, getSchCalendarArr.get(i).sectionIndex, isTagBg, isTagTextColor, widgetTextColor, getSchCalendarArr.get(i).schNotiType, lineFont);
                                if (getSchCalendarArr.get(i).lineCount > maxLineCount) overLineCount++;
                            } else if (getSchCalendarArr.get(i).lineCount == 5) {
                                setItemLine(context, cellDay, R.id.tv_line5, R.id.tv_line_center_5, R.id.ll_line5, R.id.ll_space5, R.id.iv_line5, R.id.ll_arrow_center5, R.id.ll_highligter5, R.id.iv_highligter5, R.id.ll_rect5, mSmallSize, getSchCalendarArr.get(i).tagColor, getSchCalendarArr.get(i).tagTextColor, getSchCalendarArr.get(i).title, isTextAlignCenter, getSchCalendarArr.get(i).checkYn, getSchCalendarArr.get(i).eventFlag, getSchCalendarArr.get(i).startItem, getSchCalendarArr.get(i).endItem, isUseOutline, getSchCalendarArr.get(i).sectionIndex, isTagBg, isTagTextColor, widgetTextColor, getSchCalendarArr.get(i).schNotiType, lineFont);
                                if (getSchCalendarArr.get(i).lineCount > maxLineCount) overLineCount++;
                            } else if (getSchCalendarArr.get(i).lineCount == 6) {
                                setItemLine(context, cellDay, R.id.tv_line6, R.id.tv_line_center_6, R.id.ll_line6, R.id.ll_space6, R.id.iv_line6, R.id.ll_arrow_center6, R.id.ll_highligter6, R.id.iv_highligter6, R.id.ll_rect6, mSmallSize, getSchCalendarArr.get(i).tagColor, getSchCalendarArr.get(i).tagTextColor, getSchCalendarArr.get(i).title, isTextAlignCenter, getSchCalendarArr.get(i).checkYn, getSchCalendarArr.get(i).eventFlag, getSchCalendarArr.get(i).startItem, getSchCalendarArr.get(i).endItem, isUseOutline, getSchCalendarArr.get(i).sectionIndex, isTagBg, isTagTextColor, widgetTextColor, getSchCalendarArr.get(i).schNotiType, lineFont);
                                if (getSchCalendarArr.get(i).lineCount > maxLineCount) overLineCount++;
                            } else if (getSchCalendarArr.get(i).lineCount == 7) {
                                setItemLine(context, cellDay, R.id.tv_line7, R.id.tv_line_center_7, R.id.ll_line7, R.id.ll_space7, R.id.iv_line7, R.id.ll_arrow_center7, R.id.ll_highligter7, R.id.iv_highligter7, R.id.ll_rect7, mSmallSize, getSchCalendarArr.get(i).tagColor, getSchCalendarArr.get(i).tagTextColor, getSchCalendarArr.get(i).title, isTextAlignCenter, getSchCalendarArr.get(i).checkYn, getSchCalendarArr.get(i).eventFlag, getSchCalendarArr.get(i).startItem, getSchCalendarArr.get(i).endItem, isUseOutline, getSchCalendarArr.get(i).sectionIndex, isTagBg, isTagTextColor, widgetTextColor, getSchCalendarArr.get(i).schNotiType, lineFont);
                                if (getSchCalendarArr.get(i).lineCount > maxLineCount) overLineCount++;
                            } else if (getSchCalendarArr.get(i).lineCount == 8) {
                                setItemLine(context, cellDay, R.id.tv_line8, R.id.tv_line_center_8, R.id.ll_line8, R.id.ll_space8, R.id.iv_line8, R.id.ll_arrow_center8, R.id.ll_highligter8, R.id.iv_highligter8, R.id.ll_rect8, mSmallSize, getSchCalendarArr.get(i).tagColor, getSchCalendarArr.get(i).tagTextColor, getSchCalendarArr.get(i).title, isTextAlignCenter, getSchCalendarArr.get(i).checkYn, getSchCalendarArr.get(i).eventFlag, getSchCalendarArr.get(i).startItem, getSchCalendarArr.get(i).endItem, isUseOutline, getSchCalendarArr.get(i).sectionIndex, isTagBg, isTagTextColor, widgetTextColor, getSchCalendarArr.get(i).schNotiType, lineFont);
                                if (getSchCalendarArr.get(i).lineCount > maxLineCount) overLineCount++;
                            } else if (getSchCalendarArr.get(i).lineCount == 9) {
                                setItemLine(context, cellDay, R.id.tv_line9, R.id.tv_line_center_9, R.id.ll_line9, R.id.ll_space9, R.id.iv_line9, R.id.ll_arrow_center9, R.id.ll_highligter9, R.id.iv_highligter9, R.id.ll_rect9, mSmallSize, getSchCalendarArr.get(i).tagColor, getSchCalendarArr.get(i).tagTextColor, getSchCalendarArr.get(i).title, isTextAlignCenter, getSchCalendarArr.get(i).checkYn, getSchCalendarArr.get(i).eventFlag, getSchCalendarArr.get(i).startItem, getSchCalendarArr.get(i).endItem, isUseOutline, getSchCalendarArr.get(i).sectionIndex, isTagBg, isTagTextColor, widgetTextColor, getSchCalendarArr.get(i).schNotiType, lineFont);
                                if (getSchCalendarArr.get(i).lineCount > maxLineCount) overLineCount++;
                            } else if (getSchCalendarArr.get(i).lineCount == 10) {
                                setItemLine(context, cellDay, R.id.tv_line10, R.id.tv_line_center_10, R.id.ll_line10, R.id.ll_space10, R.id.iv_line10, R.id.ll_arrow_center10, R.id.ll_highligter10, R.id.iv_highligter10, R.id.ll_rect10, mSmallSize, getSchCalendarArr.get(i).tagColor, getSchCalendarArr.get(i).tagTextColor, getSchCalendarArr.get(i).title, isTextAlignCenter, getSchCalendarArr.get(i).checkYn, getSchCalendarArr.get(i).eventFlag, getSchCalendarArr.get(i).startItem, getSchCalendarArr.get(i).endItem, isUseOutline, getSchCalendarArr.get(i).sectionIndex, isTagBg, isTagTextColor, widgetTextColor, getSchCalendarArr.get(i).schNotiType, lineFont);
                                if (getSchCalendarArr.get(i).lineCount > maxLineCount) overLineCount++;
                            } else if (getSchCalendarArr.get(i).lineCount == 11) {
                                setItemLine(context, cellDay, R.id.tv_line11, R.id.tv_line_center_11, R.id.ll_line11, R.id.ll_space11, R.id.iv_line11, R.id.ll_arrow_center11, R.id.ll_highligter11, R.id.iv_highligter11, R.id.ll_rect11, mSmallSize, getSchCalendarArr.get(i).tagColor, getSchCalendarArr.get(i).tagTextColor, getSchCalendarArr.get(i).title, isTextAlignCenter, getSchCalendarArr.get(i).checkYn, getSchCalendarArr.get(i).eventFlag, getSchCalendarArr.get(i).startItem, getSchCalendarArr.get(i).endItem, isUseOutline, getSchCalendarArr.get(i).sectionIndex, isTagBg, isTagTextColor, widgetTextColor, getSchCalendarArr.get(i).schNotiType, lineFont);
                                if (getSchCalendarArr.get(i).lineCount > maxLineCount) overLineCount++;
                            } else if (getSchCalendarArr.get(i).lineCount == 12) {
                                setItemLine(context, cellDay, R.id.tv_line12, R.id.tv_line_center_12, R.id.ll_line12, R.id.ll_space12, R.id.iv_line12, R.id.ll_arrow_center12, R.id.ll_highligter12, R.id.iv_highligter12, R.id.ll_rect12, mSmallSize, getSchCalendarArr.get(i).tagColor, getSchCalendarArr.get(i).tagTextColor, getSchCalendarArr.get(i).title, isTextAlignCenter, getSchCalendarArr.get(i).checkYn, getSchCalendarArr.get(i).eventFlag, getSchCalendarArr.get(i).startItem, getSchCalendarArr.get(i).endItem, isUseOutline, getSchCalendarArr.get(i).sectionIndex, isTagBg, isTagTextColor, widgetTextColor, getSchCalendarArr.get(i).schNotiType, lineFont);
                                if (getSchCalendarArr.get(i).lineCount > maxLineCount) overLineCount++;
                            } else if (getSchCalendarArr.get(i).lineCount == 13) {
                                setItemLine(context, cellDay, R.id.tv_line13, R.id.tv_line_center_13, R.id.ll_line13, R.id.ll_space13, R.id.iv_line13, R.id.ll_arrow_center13, R.id.ll_highligter13, R.id.iv_highligter13, R.id.ll_rect13, mSmallSize, getSchCalendarArr.get(i).tagColor, getSchCalendarArr.get(i).tagTextColor, getSchCalendarArr.get(i).title, isTextAlignCenter, getSchCalendarArr.get(i).checkYn, getSchCalendarArr.get(i).eventFlag, getSchCalendarArr.get(i).startItem, getSchCalendarArr.get(i).endItem, isUseOutline, getSchCalendarArr.get(i).sectionIndex, isTagBg, isTagTextColor, widgetTextColor, getSchCalendarArr.get(i).schNotiType, lineFont);
                                if (getSchCalendarArr.get(i).lineCount > maxLineCount) overLineCount++;
                            } else if (getSchCalendarArr.get(i).lineCount == 14) {
                                setItemLine(context, cellDay, R.id.tv_line14, R.id.tv_line_center_14, R.id.ll_line14, R.id.ll_space14, R.id.iv_line14, R.id.ll_arrow_center14, R.id.ll_highligter14, R.id.iv_highligter14, R.id.ll_rect14, mSmallSize, getSchCalendarArr.get(i).tagColor, getSchCalendarArr.get(i).tagTextColor, getSchCalendarArr.get(i).title, isTextAlignCenter, getSchCalendarArr.get(i).checkYn, getSchCalendarArr.get(i).eventFlag, getSchCalendarArr.get(i).startItem, getSchCalendarArr.get(i).endItem, isUseOutline, getSchCalendarArr.get(i).sectionIndex, isTagBg, isTagTextColor, widgetTextColor, getSchCalendarArr.get(i).schNotiType, lineFont);
                                if (getSchCalendarArr.get(i).lineCount > maxLineCount) overLineCount++;
                            } else if (getSchCalendarArr.get(i).lineCount == 15) {
                                setItemLine(context, cellDay, R.id.tv_line15, R.id.tv_line_center_15, R.id.ll_line15, R.id.ll_space15, R.id.iv_line15, R.id.ll_arrow_center15, R.id.ll_highligter15, R.id.iv_highligter15, R.id.ll_rect15, mSmallSize, getSchCalendarArr.get(i).tagColor, getSchCalendarArr.get(i).tagTextColor, getSchCalendarArr.get(i).title, isTextAlignCenter, getSchCalendarArr.get(i).checkYn, getSchCalendarArr.get(i).eventFlag, getSchCalendarArr.get(i).startItem, getSchCalendarArr.get(i).endItem, isUseOutline, getSchCalendarArr.get(i).sectionIndex, isTagBg, isTagTextColor, widgetTextColor, getSchCalendarArr.get(i).schNotiType, lineFont);
                                if (getSchCalendarArr.get(i).lineCount > maxLineCount) overLineCount++;
                            }
                        } else {
                            // Simple layout: items fill slots in arrival order, and once
                            // lineCountV2 reaches maxLineCount the counter shows how many items
                            // start here beyond capacity. Example: six items and room for four
                            // show "+2" from the fifth item on. Items past the sixteenth slot are
                            // not drawn.
                            if(lineCountV2 >= maxLineCount){
                                String addLineCountValue = "+" + (addMaxLineCount-maxLineCount);
                                cellDay.setTextViewText(R.id.tv_count, addLineCountValue);
                                isShowCount = true;
                            }

                            if(lineCountV2 == 0){
                                setOneItemLine(context, cellDay, R.id.tv_line1, R.id.tv_line_center_1, R.id.ll_line1, R.id.ll_space1, R.id.iv_line1, R.id.ll_arrow_center1, R.id.ll_highligter1, R.id.iv_highligter1, R.id.ll_rect1, mSmallSize, getSchCalendarArr.get(i).tagColor, getSchCalendarArr.get(i).tagTextColor, getSchCalendarArr.get(i).title, isTextAlignCenter, getSchCalendarArr.get(i).checkYn, getSchCalendarArr.get(i).eventFlag, getSchCalendarArr.get(i).startItem, getSchCalendarArr.get(i).endItem, isUseOutline, getSchCalendarArr.get(i).sectionIndex, isTagBg, isTagTextColor, widgetTextColor, getSchCalendarArr.get(i).schNotiType, lineFont);
                            } else if(lineCountV2 == 1){
                                setOneItemLine(context, cellDay, R.id.tv_line2, R.id.tv_line_center_2, R.id.ll_line2, R.id.ll_space2, R.id.iv_line2, R.id.ll_arrow_center2, R.id.ll_highligter2, R.id.iv_highligter2, R.id.ll_rect2, mSmallSize, getSchCalendarArr.get(i).tagColor, getSchCalendarArr.get(i).tagTextColor, getSchCalendarArr.get(i).title, isTextAlignCenter, getSchCalendarArr.get(i).checkYn, getSchCalendarArr.get(i).eventFlag, getSchCalendarArr.get(i).startItem, getSchCalendarArr.get(i).endItem, isUseOutline, getSchCalendarArr.get(i).sectionIndex, isTagBg, isTagTextColor, widgetTextColor, getSchCalendarArr.get(i).schNotiType, lineFont);
                            } else if(lineCountV2 == 2){
                                setOneItemLine(context, cellDay, R.id.tv_line3, R.id.tv_line_center_3, R.id.ll_line3, R.id.ll_space3, R.id.iv_line3, R.id.ll_arrow_center3, R.id.ll_highligter3, R.id.iv_highligter3, R.id.ll_rect3, mSmallSize, getSchCalendarArr.get(i).tagColor, getSchCalendarArr.get(i).tagTextColor, getSchCalendarArr.get(i).title, isTextAlignCenter, getSchCalendarArr.get(i).checkYn, getSchCalendarArr.get(i).eventFlag, getSchCalendarArr.get(i).startItem, getSchCalendarArr.get(i).endItem, isUseOutline, getSchCalendarArr.get(i).sectionIndex, isTagBg, isTagTextColor, widgetTextColor, getSchCalendarArr.get(i).schNotiType, lineFont);
                            } else if(lineCountV2 == 3){
                                setOneItemLine(context, cellDay, R.id.tv_line4, R.id.tv_line_center_4, R.id.ll_line4, R.id.ll_space4, R.id.iv_line4, R.id.ll_arrow_center4, R.id.ll_highligter4, R.id.iv_highligter4, R.id.ll_rect4, mSmallSize, getSchCalendarArr.get(i).tagColor, getSchCalendarArr.get(i).tagTextColor, getSchCalendarArr.get(i).title, isTextAlignCenter, getSchCalendarArr.get(i).checkYn, getSchCalendarArr.get(i).eventFlag, getSchCalendarArr.get(i).startItem, getSchCalendarArr.get(i).endItem, isUseOutline, getSchCalendarArr.get(i).sectionIndex, isTagBg, isTagTextColor, widgetTextColor, getSchCalendarArr.get(i).schNotiType, lineFont);
                            } else if(lineCountV2 == 4){
                                setOneItemLine(context, cellDay, R.id.tv_line5, R.id.tv_line_center_5, R.id.ll_line5, R.id.ll_space5, R.id.iv_line5, R.id.ll_arrow_center5, R.id.ll_highligter5, R.id.iv_highligter5, R.id.ll_rect5, mSmallSize, getSchCalendarArr.get(i).tagColor, getSchCalendarArr.get(i).tagTextColor, getSchCalendarArr.get(i).title, isTextAlignCenter, getSchCalendarArr.get(i).checkYn, getSchCalendarArr.get(i).eventFlag, getSchCalendarArr.get(i).startItem, getSchCalendarArr.get(i).endItem, isUseOutline, getSchCalendarArr.get(i).sectionIndex, isTagBg, isTagTextColor, widgetTextColor, getSchCalendarArr.get(i).schNotiType, lineFont);
                            } else if(lineCountV2 == 5){
                                setOneItemLine(context, cellDay, R.id.tv_line6, R.id.tv_line_center_6, R.id.ll_line6, R.id.ll_space6, R.id.iv_line6, R.id.ll_arrow_center6, R.id.ll_highligter6, R.id.iv_highligter6, R.id.ll_rect6, mSmallSize, getSchCalendarArr.get(i).tagColor, getSchCalendarArr.get(i).tagTextColor, getSchCalendarArr.get(i).title, isTextAlignCenter, getSchCalendarArr.get(i).checkYn, getSchCalendarArr.get(i).eventFlag, getSchCalendarArr.get(i).startItem, getSchCalendarArr.get(i).endItem, isUseOutline, getSchCalendarArr.get(i).sectionIndex, isTagBg, isTagTextColor, widgetTextColor, getSchCalendarArr.get(i).schNotiType, lineFont);
                            } else if(lineCountV2 == 6){
                                setOneItemLine(context, cellDay, R.id.tv_line7, R.id.tv_line_center_7, R.id.ll_line7, R.id.ll_space7, R.id.iv_line7, R.id.ll_arrow_center7, R.id.ll_highligter7, R.id.iv_highligter7, R.id.ll_rect7, mSmallSize, getSchCalendarArr.get(i).tagColor, getSchCalendarArr.get(i).tagTextColor, getSchCalendarArr.get(i).title, isTextAlignCenter, getSchCalendarArr.get(i).checkYn, getSchCalendarArr.get(i).eventFlag, getSchCalendarArr.get(i).startItem, getSchCalendarArr.get(i).endItem, isUseOutline, getSchCalendarArr.get(i).sectionIndex, isTagBg, isTagTextColor, widgetTextColor, getSchCalendarArr.get(i).schNotiType, lineFont);
                            } else if(lineCountV2 == 7){
                                setOneItemLine(context, cellDay, R.id.tv_line8, R.id.tv_line_center_8, R.id.ll_line8, R.id.ll_space8, R.id.iv_line8, R.id.ll_arrow_center8, R.id.ll_highligter8, R.id.iv_highligter8, R.id.ll_rect8, mSmallSize, getSchCalendarArr.get(i).tagColor, getSchCalendarArr.get(i).tagTextColor, getSchCalendarArr.get(i).title, isTextAlignCenter, getSchCalendarArr.get(i).checkYn, getSchCalendarArr.get(i).eventFlag, getSchCalendarArr.get(i).startItem, getSchCalendarArr.get(i).endItem, isUseOutline, getSchCalendarArr.get(i).sectionIndex, isTagBg, isTagTextColor, widgetTextColor, getSchCalendarArr.get(i).schNotiType, lineFont);
                            } else if(lineCountV2 == 8){
                                setOneItemLine(context, cellDay, R.id.tv_line9, R.id.tv_line_center_9, R.id.ll_line9, R.id.ll_space9, R.id.iv_line9, R.id.ll_arrow_center9, R.id.ll_highligter9, R.id.iv_highligter9, R.id.ll_rect9, mSmallSize, getSchCalendarArr.get(i).tagColor, getSchCalendarArr.get(i).tagTextColor, getSchCalendarArr.get(i).title, isTextAlignCenter, getSchCalendarArr.get(i).checkYn, getSchCalendarArr.get(i).eventFlag, getSchCalendarArr.get(i).startItem, getSchCalendarArr.get(i).endItem, isUseOutline, getSchCalendarArr.get(i).sectionIndex, isTagBg, isTagTextColor, widgetTextColor, getSchCalendarArr.get(i).schNotiType, lineFont);
                            } else if(lineCountV2 == 9){
                                setOneItemLine(context, cellDay, R.id.tv_line10, R.id.tv_line_center_10, R.id.ll_line10, R.id.ll_space10, R.id.iv_line10, R.id.ll_arrow_center10, R.id.ll_highligter10, R.id.iv_highligter10, R.id.ll_rect10, mSmallSize, getSchCalendarArr.get(i).tagColor, getSchCalendarArr.get(i).tagTextColor, getSchCalendarArr.get(i).title, isTextAlignCenter, getSchCalendarArr.get(i).checkYn, getSchCalendarArr.get(i).eventFlag, getSchCalendarArr.get(i).startItem, getSchCalendarArr.get(i).endItem, isUseOutline, getSchCalendarArr.get(i).sectionIndex, isTagBg, isTagTextColor, widgetTextColor, getSchCalendarArr.get(i).schNotiType, lineFont);
                            } else if(lineCountV2 == 10){
                                setOneItemLine(context, cellDay, R.id.tv_line11, R.id.tv_line_center_11, R.id.ll_line11, R.id.ll_space11, R.id.iv_line11, R.id.ll_arrow_center11, R.id.ll_highligter11, R.id.iv_highligter11, R.id.ll_rect11, mSmallSize, getSchCalendarArr.get(i).tagColor, getSchCalendarArr.get(i).tagTextColor, getSchCalendarArr.get(i).title, isTextAlignCenter, getSchCalendarArr.get(i).checkYn, getSchCalendarArr.get(i).eventFlag, getSchCalendarArr.get(i).startItem, getSchCalendarArr.get(i).endItem, isUseOutline, getSchCalendarArr.get(i).sectionIndex, isTagBg, isTagTextColor, widgetTextColor, getSchCalendarArr.get(i).schNotiType, lineFont);
                            } else if(lineCountV2 == 11){
                                setOneItemLine(context, cellDay, R.id.tv_line12, R.id.tv_line_center_12, R.id.ll_line12, R.id.ll_space12, R.id.iv_line12, R.id.ll_arrow_center12, R.id.ll_highligter12, R.id.iv_highligter12, R.id.ll_rect12, mSmallSize, getSchCalendarArr.get(i).tagColor, getSchCalendarArr.get(i).tagTextColor, getSchCalendarArr.get(i).title, isTextAlignCenter, getSchCalendarArr.get(i).checkYn, getSchCalendarArr.get(i).eventFlag, getSchCalendarArr.get(i).startItem, getSchCalendarArr.get(i).endItem, isUseOutline, getSchCalendarArr.get(i).sectionIndex, isTagBg, isTagTextColor, widgetTextColor, getSchCalendarArr.get(i).schNotiType, lineFont);
                            } else if(lineCountV2 == 12){
                                setOneItemLine(context, cellDay, R.id.tv_line13, R.id.tv_line_center_13, R.id.ll_line13, R.id.ll_space13, R.id.iv_line13, R.id.ll_arrow_center13, R.id.ll_highligter13, R.id.iv_highligter13, R.id.ll_rect13, mSmallSize, getSchCalendarArr.get(i).tagColor, getSchCalendarArr.get(i).tagTextColor, getSchCalendarArr.get(i).title, isTextAlignCenter, getSchCalendarArr.get(i).checkYn, getSchCalendarArr.get(i).eventFlag, getSchCalendarArr.get(i).startItem, getSchCalendarArr.get(i).endItem, isUseOutline, getSchCalendarArr.get(i).sectionIndex, isTagBg, isTagTextColor, widgetTextColor, getSchCalendarArr.get(i).schNotiType, lineFont);
                            } else if(lineCountV2 == 13){
                                setOneItemLine(context, cellDay, R.id.tv_line14, R.id.tv_line_center_14, R.id.ll_line14, R.id.ll_space14, R.id.iv_line14, R.id.ll_arrow_center14, R.id.ll_highligter14, R.id.iv_highligter14, R.id.ll_rect14, mSmallSize, getSchCalendarArr.get(i).tagColor, getSchCalendarArr.get(i).tagTextColor, getSchCalendarArr.get(i).title, isTextAlignCenter, getSchCalendarArr.get(i).checkYn, getSchCalendarArr.get(i).eventFlag, getSchCalendarArr.get(i).startItem, getSchCalendarArr.get(i).endItem, isUseOutline, getSchCalendarArr.get(i).sectionIndex, isTagBg, isTagTextColor, widgetTextColor, getSchCalendarArr.get(i).schNotiType, lineFont);
                            } else if(lineCountV2 == 14){
                                setOneItemLine(context, cellDay, R.id.tv_line15, R.id.tv_line_center_15, R.id.ll_line15, R.id.ll_space15, R.id.iv_line15, R.id.ll_arrow_center15, R.id.ll_highligter15, R.id.iv_highligter15, R.id.ll_rect15, mSmallSize, getSchCalendarArr.get(i).tagColor, getSchCalendarArr.get(i).tagTextColor, getSchCalendarArr.get(i).title, isTextAlignCenter, getSchCalendarArr.get(i).checkYn, getSchCalendarArr.get(i).eventFlag, getSchCalendarArr.get(i).startItem, getSchCalendarArr.get(i).endItem, isUseOutline, getSchCalendarArr.get(i).sectionIndex, isTagBg, isTagTextColor, widgetTextColor, getSchCalendarArr.get(i).schNotiType, lineFont);
                            } else if(lineCountV2 == 15){
                                setOneItemLine(context, cellDay, R.id.tv_line16, R.id.tv_line_center_16, R.id.ll_line16, R.id.ll_space16, R.id.iv_line16, R.id.ll_arrow_center16, R.id.ll_highligter16, R.id.iv_highligter16, R.id.ll_rect16, mSmallSize, getSchCalendarArr.get(i).tagColor, getSchCalendarArr.get(i).tagTextColor, getSchCalendarArr.get(i).title, isTextAlignCenter, getSchCalendarArr.get(i).checkYn, getSchCalendarArr.get(i).eventFlag, getSchCalendarArr.get(i).startItem, getSchCalendarArr.get(i).endItem, isUseOutline, getSchCalendarArr.get(i).sectionIndex, isTagBg, isTagTextColor, widgetTextColor, getSchCalendarArr.get(i).schNotiType, lineFont);
                            }
                        }

                        lineCountV2 = lineCountV2 + 1;

                        // In bar layout, the counter shows how many items so far in this cell
                        // landed beyond capacity.
                        if(CommonUtil.nvl(item.data12).equals("Y") && overLineCount > 0){
                            cellDay.setTextViewText(R.id.tv_count, "+" + overLineCount);
                            isShowCount = true;
                        }
                    }
                }

                // Hides the blocks above the highest row used in this cell. Together with the
                // capacity step, only blocks up to maxLine that also fit stay visible. Example:
                // maxLine 3 hides blocks 4 to 15.
                if(maxLine == 0){
                    cellDay.setViewVisibility(R.id.ll_block1, View.GONE);cellDay.setViewVisibility(R.id.ll_block2, View.GONE);cellDay.setViewVisibility(R.id.ll_block3, View.GONE);cellDay.setViewVisibility(R.id.ll_block4, View.GONE);cellDay.setViewVisibility(R.id.ll_block5, View.GONE);cellDay.setViewVisibility(R.id.ll_block6, View.GONE);cellDay.setViewVisibility(R.id.ll_block7, View.GONE);cellDay.setViewVisibility(R.id.ll_block8, View.GONE);cellDay.setViewVisibility(R.id.ll_block9, View.GONE);cellDay.setViewVisibility(R.id.ll_block10, View.GONE);cellDay.setViewVisibility(R.id.ll_block11, View.GONE);cellDay.setViewVisibility(R.id.ll_block12, View.GONE);cellDay.setViewVisibility(R.id.ll_block13, View.GONE);cellDay.setViewVisibility(R.id.ll_block14, View.GONE);cellDay.setViewVisibility(R.id.ll_block15, View.GONE);
                } else if(maxLine == 1){
                    cellDay.setViewVisibility(R.id.ll_block2, View.GONE);cellDay.setViewVisibility(R.id.ll_block3, View.GONE);cellDay.setViewVisibility(R.id.ll_block4, View.GONE);cellDay.setViewVisibility(R.id.ll_block5, View.GONE);cellDay.setViewVisibility(R.id.ll_block6, View.GONE);cellDay.setViewVisibility(R.id.ll_block7, View.GONE);cellDay.setViewVisibility(R.id.ll_block8, View.GONE);cellDay.setViewVisibility(R.id.ll_block9, View.GONE);cellDay.setViewVisibility(R.id.ll_block10, View.GONE);cellDay.setViewVisibility(R.id.ll_block11, View.GONE);cellDay.setViewVisibility(R.id.ll_block12, View.GONE);cellDay.setViewVisibility(R.id.ll_block13, View.GONE);cellDay.setViewVisibility(R.id.ll_block14, View.GONE);cellDay.setViewVisibility(R.id.ll_block15, View.GONE);
                } else if(maxLine == 2){
                    cellDay.setViewVisibility(R.id.ll_block3, View.GONE);cellDay.setViewVisibility(R.id.ll_block4, View.GONE);cellDay.setViewVisibility(R.id.ll_block5, View.GONE);cellDay.setViewVisibility(R.id.ll_block6, View.GONE);cellDay.setViewVisibility(R.id.ll_block7, View.GONE);cellDay.setViewVisibility(R.id.ll_block8, View.GONE);cellDay.setViewVisibility(R.id.ll_block9, View.GONE);cellDay.setViewVisibility(R.id.ll_block10, View.GONE);cellDay.setViewVisibility(R.id.ll_block11, View.GONE);cellDay.setViewVisibility(R.id.ll_block12, View.GONE);cellDay.setViewVisibility(R.id.ll_block13, View.GONE);cellDay.setViewVisibility(R.id.ll_block14, View.GONE);cellDay.setViewVisibility(R.id.ll_block15, View.GONE);
                } else if(maxLine == 3){
                    cellDay.setViewVisibility(R.id.ll_block4, View.GONE);cellDay.setViewVisibility(R.id.ll_block5, View.GONE);cellDay.setViewVisibility(R.id.ll_block6, View.GONE);cellDay.setViewVisibility(R.id.ll_block7, View.GONE);cellDay.setViewVisibility(R.id.ll_block8, View.GONE);cellDay.setViewVisibility(R.id.ll_block9, View.GONE);cellDay.setViewVisibility(R.id.ll_block10, View.GONE);cellDay.setViewVisibility(R.id.ll_block11, View.GONE);cellDay.setViewVisibility(R.id.ll_block12, View.GONE);cellDay.setViewVisibility(R.id.ll_block13, View.GONE);cellDay.setViewVisibility(R.id.ll_block14, View.GONE);cellDay.setViewVisibility(R.id.ll_block15, View.GONE);
                } else if(maxLine == 4){
                    cellDay.setViewVisibility(R.id.ll_block5, View.GONE);cellDay.setViewVisibility(R.id.ll_block6, View.GONE);cellDay.setViewVisibility(R.id.ll_block7, View.GONE);cellDay.setViewVisibility(R.id.ll_block8, View.GONE);cellDay.setViewVisibility(R.id.ll_block9, View.GONE);cellDay.setViewVisibility(R.id.ll_block10, View.GONE);cellDay.setViewVisibility(R.id.ll_block11, View.GONE);cellDay.setViewVisibility(R.id.ll_block12, View.GONE);cellDay.setViewVisibility(R.id.ll_block13, View.GONE);cellDay.setViewVisibility(R.id.ll_block14, View.GONE);cellDay.setViewVisibility(R.id.ll_block15, View.GONE);
                } else if(maxLine == 5){
                    cellDay.setViewVisibility(R.id.ll_block6, View.GONE);cellDay.setViewVisibility(R.id.ll_block7, View.GONE);cellDay.setViewVisibility(R.id.ll_block8, View.GONE);cellDay.setViewVisibility(R.id.ll_block9, View.GONE);cellDay.setViewVisibility(R.id.ll_block10, View.GONE);cellDay.setViewVisibility(R.id.ll_block11, View.GONE);cellDay.setViewVisibility(R.id.ll_block12, View.GONE);cellDay.setViewVisibility(R.id.ll_block13, View.GONE);cellDay.setViewVisibility(R.id.ll_block14, View.GONE);cellDay.setViewVisibility(R.id.ll_block15, View.GONE);
                } else if(maxLine == 6){
                    cellDay.setViewVisibility(R.id.ll_block7, View.GONE);cellDay.setViewVisibility(R.id.ll_block8, View.GONE);cellDay.setViewVisibility(R.id.ll_block9, View.GONE);cellDay.setViewVisibility(R.id.ll_block10, View.GONE);cellDay.setViewVisibility(R.id.ll_block11, View.GONE);cellDay.setViewVisibility(R.id.ll_block12, View.GONE);cellDay.setViewVisibility(R.id.ll_block13, View.GONE);cellDay.setViewVisibility(R.id.ll_block14, View.GONE);cellDay.setViewVisibility(R.id.ll_block15, View.GONE);
                } else if(maxLine == 7){
                    cellDay.setViewVisibility(R.id.ll_block8, View.GONE);cellDay.setViewVisibility(R.id.ll_block9, View.GONE);cellDay.setViewVisibility(R.id.ll_block10, View.GONE);cellDay.setViewVisibility(R.id.ll_block11, View.GONE);cellDay.setViewVisibility(R.id.ll_block12, View.GONE);cellDay.setViewVisibility(R.id.ll_block13, View.GONE);cellDay.setViewVisibility(R.id.ll_block14, View.GONE);cellDay.setViewVisibility(R.id.ll_block15, View.GONE);
                } else if(maxLine == 8){
                    cellDay.setViewVisibility(R.id.ll_block9, View.GONE);cellDay.setViewVisibility(R.id.ll_block10, View.GONE);cellDay.setViewVisibility(R.id.ll_block11, View.GONE);cellDay.setViewVisibility(R.id.ll_block12, View.GONE);cellDay.setViewVisibility(R.id.ll_block13, View.GONE);cellDay.setViewVisibility(R.id.ll_block14, View.GONE);cellDay.setViewVisibility(R.id.ll_block15, View.GONE);
                } else if(maxLine == 9){
                    cellDay.setViewVisibility(R.id.ll_block10, View.GONE);cellDay.setViewVisibility(R.id.ll_block11, View.GONE);cellDay.setViewVisibility(R.id.ll_block12, View.GONE);cellDay.setViewVisibility(R.id.ll_block13, View.GONE);cellDay.setViewVisibility(R.id.ll_block14, View.GONE);cellDay.setViewVisibility(R.id.ll_block15, View.GONE);
                } else if(maxLine == 10){
                    cellDay.setViewVisibility(R.id.ll_block11, View.GONE);cellDay.setViewVisibility(R.id.ll_block12, View.GONE);cellDay.setViewVisibility(R.id.ll_block13, View.GONE);cellDay.setViewVisibility(R.id.ll_block14, View.GONE);cellDay.setViewVisibility(R.id.ll_block15, View.GONE);
                } else if(maxLine == 11){
                    cellDay.setViewVisibility(R.id.ll_block12, View.GONE);cellDay.setViewVisibility(R.id.ll_block13, View.GONE);cellDay.setViewVisibility(R.id.ll_block14, View.GONE);cellDay.setViewVisibility(R.id.ll_block15, View.GONE);
                } else if(maxLine == 12){
                    cellDay.setViewVisibility(R.id.ll_block13, View.GONE);cellDay.setViewVisibility(R.id.ll_block14, View.GONE);cellDay.setViewVisibility(R.id.ll_block15, View.GONE);
                } else if(maxLine == 13){
                    cellDay.setViewVisibility(R.id.ll_block14, View.GONE);cellDay.setViewVisibility(R.id.ll_block15, View.GONE);
                } else if(maxLine == 14){
                    cellDay.setViewVisibility(R.id.ll_block15, View.GONE);
                }

                // Counts the filled icon slots and places them through getIcon at top-right,
                // bottom-right, top-left and bottom-left, in that order. The consumed flags are
                // cleared first so getIcon starts from slot 1. Slots left at 0 are skipped, so
                // icons in slots 1 and 3 land top-right and bottom-right.
                try {
                    isIcon1 = false;
                    isIcon2 = false;
                    isIcon3 = false;
                    isIcon4 = false;

                    int iconCnt = 0;

                    if(icon1 != 0){
                        iconCnt++;
                    }

                    if(icon2 != 0){
                        iconCnt++;
                    }

                    if(icon3 != 0){
                        iconCnt++;
                    }

                    if(icon4 != 0){
                        iconCnt++;
                    }

                    int myImage = 0;
                    if(iconCnt == 1){
                        myImage = getIcon();
                        if(myImage != 0){
                            cellDay.setImageViewResource(R.id.iv_icon_rt, myImage);
                        }
                    } else if(iconCnt == 2){
                        myImage = getIcon();
                        if(myImage != 0){
                            cellDay.setImageViewResource(R.id.iv_icon_rt, myImage);
                        }

                        myImage = getIcon();
                        if(myImage != 0){
                            cellDay.setImageViewResource(R.id.iv_icon_rb, myImage);
                        }
                    } else if(iconCnt == 3){
                        myImage = getIcon();
                        if(myImage != 0){
                            cellDay.setImageViewResource(R.id.iv_icon_rt, myImage);
                        }

                        myImage = getIcon();
                        if(myImage != 0){
                            cellDay.setImageViewResource(R.id.iv_icon_rb, myImage);
                        }

                        myImage = getIcon();
                        if(myImage != 0){
                            cellDay.setImageViewResource(R.id.iv_icon_lt, myImage);
                        }
                    } else if(iconCnt >= 4){
                        myImage = getIcon();
                        if(myImage != 0){
                            cellDay.setImageViewResource(R.id.iv_icon_rt, myImage);
                        }

                        myImage = getIcon();
                        if(myImage != 0){
                            cellDay.setImageViewResource(R.id.iv_icon_rb, myImage);
                        }

                        myImage = getIcon();
                        if(myImage != 0){
                            cellDay.setImageViewResource(R.id.iv_icon_lt, myImage);
                        }

                        myImage = getIcon();
                        if(myImage != 0){
                            cellDay.setImageViewResource(R.id.iv_icon_lb, myImage);
                        }
                    }
                } catch(Exception e){
                }

                // A cell tap sends the cell's date back to this provider as a DAY_TOUCH broadcast;
                // the widget id is added as well.
                Intent intentDay = new Intent(context, WidgetProviderTwoWeeksLine.class)
                        .setAction("kr.co.cysaria.schmemo.action.DAY_TOUCH_WEEK_LINE")
                        .putExtra("date", cellDate)
                        .putExtra("appWidgetId", appWidgetId);
                // FLAG_IMMUTABLE exists from Android 6.0 (API 23), hence the version check; older
                // releases use only FLAG_UPDATE_CURRENT.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    cellDay.setOnClickPendingIntent(R.id.ll_root, PendingIntent.getBroadcast(
                            context, requestCode, intentDay, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                } else {
                    cellDay.setOnClickPendingIntent(R.id.ll_root, PendingIntent.getBroadcast(
                            context, requestCode, intentDay, PendingIntent.FLAG_UPDATE_CURRENT));
                }

                // A holiday cell shows its name. When a counter is also shown, the name is
                // left-aligned and the counter gets the separator colour as its background. Other
                // cells keep the holiday label INVISIBLE so it still takes space, and they hide
                // the counter when it is not needed.
                if(isHoliday){
                    cellDay.setViewVisibility(R.id.tv_holiday, View.VISIBLE);
                    if(isShowCount){
                        cellDay.setViewVisibility(R.id.tv_count, View.VISIBLE);
                        cellDay.setInt(R.id.tv_holiday, "setGravity", Gravity.CENTER_VERTICAL | Gravity.LEFT);
                        try {
                            cellDay.setInt(R.id.tv_count, "setBackgroundColor", Color.parseColor(lineColor));
                        } catch (Exception e){
                        }
                    }
                } else {
                    cellDay.setViewVisibility(R.id.tv_holiday, View.INVISIBLE);
                    if(isShowCount){
                        cellDay.setViewVisibility(R.id.tv_count, View.VISIBLE);
                    } else {
                        cellDay.setViewVisibility(R.id.tv_count, View.GONE);
                    }
                }

                rowBlock.addView(R.id.row_container, cellDay);
                mCalendar.add(Calendar.DATE, 1);
                requestCode++;
            }

            rv.addView(R.id.calendar, rowBlock);

            // Separator between the two week rows only; none is added after the second.
            if(isShowLine && rw == 0) {
                try {
                    RemoteViews rowLine = new RemoteViews(context.getPackageName(), R.layout.two_weeks_row_line);
                    if(!CommonUtil.nvl(lineColor).equals("")){
                        rowLine.setInt(R.id.ll_row_line, "setBackgroundColor", Color.parseColor(lineColor));
                    }
                    rv.addView(R.id.calendar, rowLine);
                } catch(Exception e){
                }
            }
        }

        // Header buttons use fixed request codes −11 to −15, apart from the day cells' 100 to 113,
        // so none of these PendingIntents replaces another.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intentPrev = new Intent(context, WidgetProviderTwoWeeksLine.class).setAction("kr.co.cysaria.schmemo.action.PREVIOUS_MONTH_WEEK_LINE");
            PendingIntent pendingIntentPrev = PendingIntent.getBroadcast(context, -11, intentPrev, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            rv.setOnClickPendingIntent(R.id.prev_month, pendingIntentPrev);

            Intent intentNext = new Intent(context, WidgetProviderTwoWeeksLine.class).setAction("kr.co.cysaria.schmemo.action.NEXT_MONTH_WEEK_LINE");
            PendingIntent pendingIntentNext = PendingIntent.getBroadcast(context, -12, intentNext, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            rv.setOnClickPendingIntent(R.id.next_month, pendingIntentNext);

            Intent intentToday = new Intent(context, WidgetProviderTwoWeeksLine.class)
                    .setAction("kr.co.cysaria.schmemo.action.MONTH_TOUCH_WEEK_LINE")
                    .putExtra("yearMonth", todayBarTitle);
            PendingIntent pendingIntentToday = PendingIntent.getBroadcast(context, -13, intentToday, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            rv.setOnClickPendingIntent(R.id.month_label, pendingIntentToday);

            Intent intentTodayCal = new Intent(context, WidgetProviderTwoWeeksLine.class).setAction("kr.co.cysaria.schmemo.action.RESET_MONTH_WEEK_LINE");
            PendingIntent pendingIntentTodayCal = PendingIntent.getBroadcast(context, -14, intentTodayCal, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            rv.setOnClickPendingIntent(R.id.today_label, pendingIntentTodayCal);

            Intent intentAdd = new Intent(context, WidgetProviderTwoWeeksLine.class).setAction("kr.co.cysaria.schmemo.action.EVENT_ADD_TOUCH_WEEK_LINE");
            PendingIntent pendingIntentAdd = PendingIntent.getBroadcast(context, -15, intentAdd, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            rv.setOnClickPendingIntent(R.id.cal_add, pendingIntentAdd);
        } else {
            Intent intentPrev = new Intent(context, WidgetProviderTwoWeeksLine.class).setAction("kr.co.cysaria.schmemo.action.PREVIOUS_MONTH_WEEK_LINE");
            PendingIntent pendingIntentPrev = PendingIntent.getBroadcast(context, -11, intentPrev, PendingIntent.FLAG_UPDATE_CURRENT);
            rv.setOnClickPendingIntent(R.id.prev_month, pendingIntentPrev);

            Intent intentNext = new Intent(context, WidgetProviderTwoWeeksLine.class).setAction("kr.co.cysaria.schmemo.action.NEXT_MONTH_WEEK_LINE");
            PendingIntent pendingIntentNext = PendingIntent.getBroadcast(context, -12, intentNext, PendingIntent.FLAG_UPDATE_CURRENT);
            rv.setOnClickPendingIntent(R.id.next_month, pendingIntentNext);

            Intent intentToday = new Intent(context, WidgetProviderTwoWeeksLine.class)
                    .setAction("kr.co.cysaria.schmemo.action.MONTH_TOUCH_WEEK_LINE")
                    .putExtra("yearMonth", todayBarTitle);
            PendingIntent pendingIntentToday = PendingIntent.getBroadcast(context, -13, intentToday, PendingIntent.FLAG_UPDATE_CURRENT);
            rv.setOnClickPendingIntent(R.id.month_label, pendingIntentToday);

            Intent intentTodayCal = new Intent(context, WidgetProviderTwoWeeksLine.class).setAction("kr.co.cysaria.schmemo.action.RESET_MONTH_WEEK_LINE");
            PendingIntent pendingIntentTodayCal = PendingIntent.getBroadcast(context, -14, intentTodayCal, PendingIntent.FLAG_UPDATE_CURRENT);
            rv.setOnClickPendingIntent(R.id.today_label, pendingIntentTodayCal);

            Intent intentAdd = new Intent(context, WidgetProviderTwoWeeksLine.class).setAction("kr.co.cysaria.schmemo.action.EVENT_ADD_TOUCH_WEEK_LINE");
            PendingIntent pendingIntentAdd = PendingIntent.getBroadcast(context, -15, intentAdd, PendingIntent.FLAG_UPDATE_CURRENT);
            rv.setOnClickPendingIntent(R.id.cal_add, pendingIntentAdd);
        }

        rv.setViewVisibility(R.id.month_bar, View.VISIBLE);

        // updateAppWidget replaces the widget's whole view tree with this one.
        appWidgetManager.updateAppWidget(appWidgetId, rv);
    }
	
	// 각 요일별 타이틀 아이콘을 불러오는 함수
	private void setIcon(Context context, String name) {
		// Assigns an icon for the current cell. Names are deduplicated, at most four are kept, and
		// the slot is the count of names after adding. A name that resolves to no resource
		// therefore still uses up a slot number. Example: names A, B, A, C fill slots 1, 2 and 3.
		if(showIconNameArr.size() >= 4) return;
		boolean hasAlreadyIcon = false;

		for (int i = 0; i < showIconNameArr.size(); i++)
		{
			if (CommonUtil.nvl(showIconNameArr.get(i)).equals(CommonUtil.nvl(name)))
			{
				hasAlreadyIcon = true;
				break;
			}
		}

		if (hasAlreadyIcon) return;
		showIconNameArr.add(CommonUtil.nvl(name));

		int i = showIconNameArr.size();
		// The name is mapped through CommonUtil.getSchIconName and then to a drawable by
		// getSpecialIcon with the current iconType; a result of 0 leaves the slot empty.
		name = CommonUtil.getSchIconName(CommonUtil.nvl(name));

		int resId = 0;
		if (!CommonUtil.nvl(name).equals(""))
		{
			resId = CommonUtil.getSpecialIcon(context, CommonUtil.nvl(name), iconType);
		}
		if (resId != 0)
		{
			if (i == 1)
			{
				this.icon1 = resId;
			} else if (i == 2)
			{
				this.icon2 = resId;
			} else if (i == 3)
			{
				this.icon3 = resId;
			} else if (i == 4)
			{
				this.icon4 = resId;
			}
		}
	}

	/**
	 * Returns the first filled slot not handed out yet and marks it, or 0 when none is left;
	 * drawWidget calls it once per counted icon.
	 */
	private int getIcon() {
		if(this.icon1 != 0 && !this.isIcon1) {
			this.isIcon1 = true;
			return this.icon1;
		} else if(this.icon2 != 0 && !this.isIcon2){
			this.isIcon2 = true;
			return this.icon2;
		} else if(this.icon3 != 0 && !this.isIcon3){
			this.isIcon3 = true;
			return this.icon3;
		} else if(this.icon4 != 0 && !this.isIcon4){
			this.isIcon4 = true;
			return this.icon4;
		}
		return 0;
	}
	
	// 저장된 캘린더 요일별 색상 세팅
	public void getCalendarBgColor(Context context) {
		// Starts every column transparent. Saved colours replace them only when the
		// "calendarBgColor" file has at least one entry, and a value that fails to parse keeps
		// that day transparent.
		this.bgColor1 = Color.parseColor("#00000000");
		this.bgColor2 = Color.parseColor("#00000000");
		this.bgColor3 = Color.parseColor("#00000000");
		this.bgColor4 = Color.parseColor("#00000000");
		this.bgColor5 = Color.parseColor("#00000000");
		this.bgColor6 = Color.parseColor("#00000000");
		this.bgColor7 = Color.parseColor("#00000000");
		
		try {
			SharedPreferences sp = context.getSharedPreferences("calendarBgColor", Context.MODE_PRIVATE);
			int size = sp.getAll().size();
			
			if(size > 0) {
				int color1 = Color.parseColor("#00000000");
				try {
					color1 = Color.parseColor(sp.getString("mon", "#00000000"));
				} catch(Exception e) {
				}
				
				int color2 = Color.parseColor("#00000000");
				try {
					color2 = Color.parseColor(sp.getString("tue", "#00000000"));
				} catch(Exception e) {
				}
				
				int color3 = Color.parseColor("#00000000");
				try {
					color3 = Color.parseColor(sp.getString("wed", "#00000000"));
				} catch(Exception e) {
				}
				
				int color4 = Color.parseColor("#00000000");
				try {
					color4 = Color.parseColor(sp.getString("thu", "#00000000"));
				} catch(Exception e) {
				}
				
				int color5 = Color.parseColor("#00000000");
				try {
					color5 = Color.parseColor(sp.getString("fri", "#00000000"));
				} catch(Exception e) {
				}
				
				int color6 = Color.parseColor("#00000000");
				try {
					color6 = Color.parseColor(sp.getString("sat", "#00000000"));
				} catch(Exception e) {
				}
				
				int color7 = Color.parseColor("#00000000");
				try {
					color7 = Color.parseColor(sp.getString("sun", "#00000000"));
				} catch(Exception e) {
				}
				
				SharedPreferences optionSp = context.getSharedPreferences("optionData", Context.MODE_PRIVATE);
				boolean isMonday = optionSp.getBoolean("calMonday", false);
				
				// Saved colours are keyed by weekday. Monday-first grids use them in order;
				// Sunday-first grids move Sunday to column 0 and shift the rest one column right.
				if(isMonday) {
					this.bgColor1 = color1;
					this.bgColor2 = color2;
					this.bgColor3 = color3;
					this.bgColor4 = color4;
					this.bgColor5 = color5;
					this.bgColor6 = color6;
					this.bgColor7 = color7;
				} else {
					this.bgColor1 = color7;
					this.bgColor2 = color1;
					this.bgColor3 = color2;
					this.bgColor4 = color3;
					this.bgColor5 = color4;
					this.bgColor6 = color5;
					this.bgColor7 = color6;
				}
			}
		} catch (Exception e) {
		}
	}
	
	// 해당 주의 마지막 날짜를 구하는 함수
	public String getWeekLastDate(String date) {
		// Returns the last day of the given date's week in year-month-day form: Sunday for
		// Monday-first weeks, Saturday otherwise. The day is found by setting the week of month
		// from getWeek and then the weekday. A date that cannot be parsed gives an empty string.
		String result = "";
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		Calendar cal = Calendar.getInstance();

		try {
			cal.setTime(sdf.parse(date));
			if(isStartMonday) {
				cal.setFirstDayOfWeek (Calendar.MONDAY) ;
				cal.set(Calendar.WEEK_OF_MONTH, getWeek(date));
				cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
			} else {
				cal.set(Calendar.WEEK_OF_MONTH, getWeek(date));
				cal.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
			}

			int year = cal.get(Calendar.YEAR);
			int month = cal.get(Calendar.MONTH) + 1;
			int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);

			result = year + "-" + CommonUtil.dateNotiFormat(month) + "-" + CommonUtil.dateNotiFormat(dayOfMonth);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Week of the month of a year-month-day date, counting Monday as the first weekday when
	 * isStartMonday is true and using the default first day otherwise. Returns 0 when the text
	 * cannot be parsed.
	 */
	public int getWeek(String date) {
		int result = 0;

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		Calendar cal = Calendar.getInstance();

		try {
			cal.setTime(sdf.parse(date));
			if (isStartMonday) {
				cal.setFirstDayOfWeek (Calendar.MONDAY) ;
			}
			result = cal.get(Calendar.WEEK_OF_MONTH);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return result;
	}
	
	// 취소선 텍스트
	public SpannableStringBuilder getCancelContent(String str) {
		// Wraps the whole text in a strike-through span. A null text throws, and the callers catch
		// that and fall back to plain text.
		SpannableStringBuilder result = null;
		
		result = new SpannableStringBuilder(str);
		result.setSpan(new StrikethroughSpan(), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		return result;
	}
	
	/**
	 * Fills one slot of a day cell for the bar layout. It first sets size and text on both the
	 * left-aligned and the centred text views. It then adjusts visibility and colour for section
	 * or single items, and finally draws the shape named by shapeType, using RECT when it is
	 * empty.
	 */
	public void setItemLine(Context context, RemoteViews views, int txtBase, int txtSection, int txtHide, int txtTail, int roundBg, int lineBg, int highlighterBg, int highlighterRoundBg, int rectLeftBg, float textSize, String bgColor, String boldTxtColor, String txt, boolean isIcon, int cancelLine, String scheduleItemType, boolean isStart, boolean isEnd, boolean isStartHide, int blockPosition, boolean isSubject, boolean isBgColor, String normalTxtColor, String shapeType, int showDDayType) {
		String widgetLineType = "";
		// Fixed to "SECTION", so the padding shift for continued bars applies whenever textWidth
		// is positive.
		String lineWidgetDivider = "SECTION"; // DOT or SECTION
		
		if(CommonUtil.nvl(shapeType).equals("")) widgetLineType = "RECT";
		else widgetLineType = shapeType;
		
		// 기본 textbox 및 텍스트 크기 설정
		views.setViewVisibility(txtBase, View.VISIBLE);
		views.setViewVisibility(txtSection, View.VISIBLE);
		
		// Sizes here are in dip units, unlike the sp sizes used for the day and header labels.
		views.setTextViewTextSize(txtBase, TypedValue.COMPLEX_UNIT_DIP, textSize);
		views.setTextViewTextSize(txtSection, TypedValue.COMPLEX_UNIT_DIP, textSize);
		
		// 취소선 처리
		if(this.isCancelLine) {
			// Strike-through applies only when the option is on and cancelLine is 1.
			if(cancelLine == 1) {
				try {
					views.setTextViewText(txtBase, getCancelContent(txt));
					views.setTextViewText(txtSection, getCancelContent(txt));
				} catch(Exception e) {
					views.setTextViewText(txtBase, txt);
					views.setTextViewText(txtSection, txt);
				}
			} else {
				views.setTextViewText(txtBase, txt);
				views.setTextViewText(txtSection, txt);
			}
		} else {
			views.setTextViewText(txtBase, txt);
			views.setTextViewText(txtSection, txt);
		}
		
		// Section rows use the tag text colour and keep only the left-aligned text view.
		if(CommonUtil.nvl(scheduleItemType).equals("SECTION")) {
			views.setTextColor(txtBase, Color.parseColor(boldTxtColor));
			
			if(!isStart) {
				// On a continued day with the outline option on, any day after the segment start
				// clears the text and hides the view passed as txtHide.
				if(isStartHide) {
					if(blockPosition > 0) {
						views.setTextViewText(txtBase, "");
						views.setViewVisibility(txtHide, View.GONE);
					}
				} else {
					views.setViewVisibility(txtTail, View.GONE);
					views.setViewVisibility(txtHide, View.GONE);
					
					if(lineWidgetDivider.equals("SECTION")) {
						// Without the outline, the text is padded left by (unit −
						// 2·unit)·blockPosition plus margins, one cell width to the left per day
						// into the segment. Example: textWidth 700 gives a unit of 100, so
						// blockPosition 2 gives −200 plus the margins. RECT_L adds two more dp1
						// margins.
						if(textWidth > 0) {
							float left = 0f;
							float margin = context.getResources().getDimension(R.dimen.dp1);
							float padding = context.getResources().getDimension(R.dimen.dp5);
							float unit = textWidth / 7f;
							float spaceUnit = unit * (float)2;
							
							if(CommonUtil.nvl(widgetLineType).equals("RECT_L")) {
								left = (unit - spaceUnit) * blockPosition + margin + padding + margin + margin;
							} else {
								left = (unit - spaceUnit) * blockPosition + margin + padding;
							}
						
							
							views.setViewPadding(txtBase, Math.round(left), 0, 0, 0);
						}
					}
				}
			} else {
				// The first day of a section shows both the tail spacer and the text container.
				views.setViewVisibility(txtTail, View.VISIBLE);
				views.setViewVisibility(txtHide, View.VISIBLE);
			}
			
			views.setViewVisibility(txtSection, View.GONE);
		} else {
			views.setViewVisibility(txtTail, View.GONE);
			
			// Single items take the tag text colour when tag backgrounds are on, the tag colour
			// when only tag text colours are on, and the widget text colour otherwise. isIcon
			// keeps the centred view and hides the left one.
			if(isSubject) {
				views.setTextColor(txtBase, Color.parseColor(boldTxtColor));
				views.setTextColor(txtSection, Color.parseColor(boldTxtColor));
			} else if(isBgColor) {
				views.setTextColor(txtBase, Color.parseColor(bgColor));
				views.setTextColor(txtSection, Color.parseColor(bgColor));
			} else {
				views.setTextColor(txtBase,Color.parseColor(normalTxtColor));
				views.setTextColor(txtSection, Color.parseColor(normalTxtColor));
			}
			
			if(isIcon) {
				views.setViewVisibility(txtBase, View.GONE);
			} else {
				views.setViewVisibility(txtSection, View.GONE);
			}
		}
		
		// Shapes are drawn only with tag backgrounds on; otherwise only section rows get a plain
		// rectangle in the tag colour.
		if(isSubject) {
			if(CommonUtil.nvl(widgetLineType).equals("ROUND")) {
				// boxBg 표시
				views.setViewVisibility(roundBg, View.VISIBLE);

				if(CommonUtil.nvl(scheduleItemType).equals("SECTION")) {
					// start, end 체크
					int type = 0;
					// isEnd is checked after isStart, so a one-day section that is both uses the
					// right-rounded end piece. Middle days use the plain rectangle.
					if(isStart) type = 1;
					if(isEnd) type = 2;

					if(type == 1) views.setImageViewResource(roundBg, R.drawable.widget_round_left_bg);						// start
					else if(type == 2) views.setImageViewResource(roundBg, R.drawable.widget_round_right_bg);				// end
					else views.setImageViewResource(roundBg, R.drawable.widget_round_rect_bg);								// etc.

					views.setInt(roundBg, "setColorFilter", Color.parseColor(bgColor));		// set color filter
					views.setInt(roundBg, "setAlpha", 255);							// set alpha
				} else {
					views.setImageViewResource(roundBg, R.drawable.widget_round_bg);			// ImageView에 파일을 설정하려면 (이미지 경로);
					views.setInt(roundBg, "setColorFilter", Color.parseColor(bgColor));		// set color filter
					views.setInt(roundBg, "setAlpha", 255);							// set alpha
				}
			} else if(CommonUtil.nvl(widgetLineType).equals("RECT")) {
				views.setViewVisibility(roundBg, View.VISIBLE);
				views.setImageViewResource(roundBg, R.drawable.widget_round_rect_bg);
				views.setInt(roundBg, "setColorFilter", Color.parseColor(bgColor));
			} else if(CommonUtil.nvl(widgetLineType).equals("LINE")) {
				// LINE draws the text in the widget colour and shows the highlighter container and
				// the bar view, coloured with the tag colour.
				views.setTextColor(txtBase, Color.parseColor(normalTxtColor));
				views.setTextColor(txtSection, Color.parseColor(normalTxtColor));
				views.setViewVisibility(highlighterBg, View.VISIBLE);
				views.setViewVisibility(lineBg, View.VISIBLE);
				views.setInt(lineBg, "setBackgroundColor", Color.parseColor(bgColor));
			} else if(CommonUtil.nvl(widgetLineType).equals("RECT_L")) {
				// RECT_L shows only the left text view. A section gets the left marker only on its
				// start day; a single item always gets it.
				views.setTextColor(txtBase, Color.parseColor(normalTxtColor));
				views.setTextColor(txtSection, Color.parseColor(normalTxtColor));
				views.setViewVisibility(txtTail, View.GONE);
				views.setViewVisibility(txtSection, View.GONE);
				views.setViewVisibility(txtBase, View.VISIBLE);
				
				if(CommonUtil.nvl(scheduleItemType).equals("SECTION")) {
					// start, end 체크
					int type = 0;
					if(isStart) type = 1;
					if(isEnd) type = 2;
					if(type == 1) {
						views.setViewVisibility(rectLeftBg, View.VISIBLE);
						views.setInt(rectLeftBg, "setBackgroundColor", Color.parseColor(bgColor));
					}
				} else {
					views.setViewVisibility(rectLeftBg, View.VISIBLE);
					views.setInt(rectLeftBg, "setBackgroundColor", Color.parseColor(bgColor));
				}
			} else if(CommonUtil.nvl(widgetLineType).equals("LINE_A")) {
				
			} else if(CommonUtil.nvl(widgetLineType).equals("HIGH_LIGHTER")) {
				// HIGH_LIGHTER tints the rounded rectangle with the tag colour at alpha 120 of
				// 255, about 47%, behind text in the widget colour.
				views.setTextColor(txtBase, Color.parseColor(normalTxtColor));
				views.setTextColor(txtSection, Color.parseColor(normalTxtColor));
				views.setViewVisibility(highlighterBg, View.VISIBLE);
				if(CommonUtil.nvl(scheduleItemType).equals("SECTION")) {
					views.setImageViewResource(highlighterRoundBg, R.drawable.widget_round_rect_bg);
					views.setInt(highlighterRoundBg, "setColorFilter", Color.parseColor(bgColor));
					views.setInt(highlighterRoundBg, "setAlpha", 120);
				} else {
					views.setImageViewResource(highlighterRoundBg, R.drawable.widget_round_rect_bg);
					views.setInt(highlighterRoundBg, "setColorFilter", Color.parseColor(bgColor));
					views.setInt(highlighterRoundBg, "setAlpha", 120);
				}
			} else if(CommonUtil.nvl(widgetLineType).equals("TEXT")) {
				views.setTextColor(txtBase, Color.parseColor(normalTxtColor));
				views.setTextColor(txtSection, Color.parseColor(normalTxtColor));
			} else if(CommonUtil.nvl(widgetLineType).equals("TEXT_TAG")) {
				views.setTextColor(txtBase, Color.parseColor(bgColor));
				views.setTextColor(txtSection, Color.parseColor(bgColor));
			}
		} else if(CommonUtil.nvl(scheduleItemType).equals("SECTION")) {
			views.setViewVisibility(roundBg, View.VISIBLE);
			views.setImageViewResource(roundBg, R.drawable.widget_round_rect_bg);
			views.setInt(roundBg, "setColorFilter", Color.parseColor(bgColor));
		}
	}
	
	/**
	 * Simple-layout counterpart of setItemLine. It has no section continuation or padding, and it
	 * picks the text colour before the shape. ROUND always uses the fully rounded drawable, and
	 * LINE only colours lineBg without changing its visibility.
	 */
	public void setOneItemLine(Context context, RemoteViews views, int txtBase, int txtSection, int txtHide, int txtTail, int roundBg, int lineBg, int highlighterBg, int highlighterRoundBg, int rectLeftBg, float textSize, String bgColor, String boldTxtColor, String txt, boolean isIcon, int cancelLine, String scheduleItemType, boolean isStart, boolean isEnd, boolean isStartHide, int blockPosition, boolean isSubject, boolean isBgColor, String normalTxtColor, String shapeType, int showDDayType) {
		String widgetLineType = "";
		
		// 기본 textbox 및 텍스트 크기 설정
		views.setViewVisibility(txtBase, View.VISIBLE);
		views.setViewVisibility(txtSection, View.VISIBLE);
		
		views.setTextViewTextSize(txtBase, TypedValue.COMPLEX_UNIT_DIP, textSize);
		views.setTextViewTextSize(txtSection, TypedValue.COMPLEX_UNIT_DIP, textSize);
		
		// 취소선 처리
		if(this.isCancelLine) {
			if(cancelLine == 1) {
				try {
					views.setTextViewText(txtBase, getCancelContent(txt));
					views.setTextViewText(txtSection, getCancelContent(txt));
				} catch(Exception e) {
					views.setTextViewText(txtBase, txt);
					views.setTextViewText(txtSection, txt);
				}
			} else {
				views.setTextViewText(txtBase, txt);
				views.setTextViewText(txtSection, txt);
			}
		} else {
			views.setTextViewText(txtBase, txt);
			views.setTextViewText(txtSection, txt);
		}
		
		
		if(isSubject) {
			views.setTextColor(txtBase, Color.parseColor(boldTxtColor));
			views.setTextColor(txtSection, Color.parseColor(boldTxtColor));
		} else if(isBgColor) {
			views.setTextColor(txtBase, Color.parseColor(bgColor));
			views.setTextColor(txtSection, Color.parseColor(bgColor));
		} else {
			views.setTextColor(txtBase, Color.parseColor(normalTxtColor));
			views.setTextColor(txtSection, Color.parseColor(normalTxtColor));
		}
		
		if(isIcon) {
			views.setViewVisibility(txtBase, View.GONE);
		} else {
			views.setViewVisibility(txtSection, View.GONE);
		}

		if(CommonUtil.nvl(shapeType).equals("")) widgetLineType = "RECT";
		else widgetLineType = shapeType;
		
		if(isSubject) {
			if(CommonUtil.nvl(widgetLineType).equals("ROUND")) {
				// boxBg 표시
				views.setViewVisibility(roundBg, View.VISIBLE);
				views.setImageViewResource(roundBg, R.drawable.widget_round_bg);			// ImageView에 파일을 설정하려면 (이미지 경로);
				views.setInt(roundBg, "setColorFilter", Color.parseColor(bgColor));		// set color filter
				views.setInt(roundBg, "setAlpha", 255);
			} else if(CommonUtil.nvl(widgetLineType).equals("RECT")) {
				views.setViewVisibility(roundBg, View.VISIBLE);
				views.setImageViewResource(roundBg, R.drawable.widget_round_rect_bg);
				views.setInt(roundBg, "setColorFilter", Color.parseColor(bgColor));
			} else if(CommonUtil.nvl(widgetLineType).equals("LINE")) {
				views.setTextColor(txtBase, Color.parseColor(normalTxtColor));
				views.setTextColor(txtSection, Color.parseColor(normalTxtColor));
				views.setInt(lineBg, "setBackgroundColor", Color.parseColor(bgColor));
			} else if(CommonUtil.nvl(widgetLineType).equals("RECT_L")) {
				views.setTextColor(txtBase, Color.parseColor(normalTxtColor));
				views.setTextColor(txtSection, Color.parseColor(normalTxtColor));
				views.setViewVisibility(txtTail, View.GONE);
				views.setViewVisibility(txtSection, View.GONE);
				views.setViewVisibility(txtBase, View.VISIBLE);
				
				views.setViewVisibility(rectLeftBg, View.VISIBLE);
				views.setInt(rectLeftBg, "setBackgroundColor", Color.parseColor(bgColor));
			} else if(CommonUtil.nvl(widgetLineType).equals("LINE_A")) {
				
			} else if(CommonUtil.nvl(widgetLineType).equals("HIGH_LIGHTER")) {
				views.setTextColor(txtBase, Color.parseColor(normalTxtColor));
				views.setTextColor(txtSection, Color.parseColor(normalTxtColor));
				views.setViewVisibility(highlighterBg, View.VISIBLE);
	
				views.setImageViewResource(highlighterRoundBg, R.drawable.widget_round_rect_bg);
				views.setInt(highlighterRoundBg, "setColorFilter", Color.parseColor(bgColor));
				views.setInt(highlighterRoundBg, "setAlpha", 120);
			} else if(CommonUtil.nvl(widgetLineType).equals("TEXT")) {
				views.setTextColor(txtBase, Color.parseColor(normalTxtColor));
				views.setTextColor(txtSection, Color.parseColor(normalTxtColor));
			} else if(CommonUtil.nvl(widgetLineType).equals("TEXT_TAG")) {
				views.setTextColor(txtBase, Color.parseColor(bgColor));
				views.setTextColor(txtSection, Color.parseColor(bgColor));
			}
		} else if(CommonUtil.nvl(scheduleItemType).equals("SECTION")) {
			views.setTextColor(txtBase, Color.parseColor(boldTxtColor));
			views.setTextColor(txtSection, Color.parseColor(boldTxtColor));
			
			views.setViewVisibility(roundBg, View.VISIBLE);
			views.setImageViewResource(roundBg, R.drawable.widget_round_rect_bg);
			views.setInt(roundBg, "setColorFilter", Color.parseColor(bgColor));
		}
	}
	
	/**
	 * Gives the colour with its '#' removed and an alpha of 0x88 (about 53%) prefixed; e.g.
	 * "#1A2B3C" becomes "#881A2B3C". Empty or null input gives an empty string.
	 */
	private String getAlphaColor(String color) {
		String result = "";
		if(!CommonUtil.nvl(color).equals("")) return "#88" + color.replaceAll("#", "");
		return result;
	}
	
	// 블럭 날짜 리스트 셋팅
	private void setCalendarBlockInfo(String date, int blockNum, boolean isSection) {
		// Records that row blockNum is taken on the given date. Row 0 is stored as row 1, and
		// position equals the row for any row of 1 or more.
		int y = blockNum;
		
		int position = 0;
		if(y == 0) y = 1;
		if(y == 1) position = 1;
		else if(y > 1) position = y;
		
		CalendarBlockItem item = new CalendarBlockItem();
		item.date = date;
		item.y = y;
		item.position = position;
		item.isSection = isSection;
		
		this.calendarBlockItemArr.add(item);
	}
	
	// 일정 시작 날짜 색션 블럭 위치값 구하기
	private int getBlockPosition(int blockCount, String date) {
		// Finds the first free row on a date from the records that setCalendarBlockInfo left.
		// After sorting, it walks positions from 1 and returns the first number that differs, or
		// one past the last position when none does. Example: positions 1, 2, 4 give 3; 1, 2, 3
		// give 4; no records give 1.
		int result = 0;

		ArrayList<CalendarBlockItem> list = new ArrayList<CalendarBlockItem>();
		boolean isCheck = true;

		for(int i = 0 ; i < this.calendarBlockItemArr.size() ; i++) {
			if(CommonUtil.nvl(this.calendarBlockItemArr.get(i).date).equals(date)) {
				list.add(this.calendarBlockItemArr.get(i));
			}
		}

		// 오름차순 정렬
		Collections.sort(list, new WidgetProviderLine.NoAscCompare());

		// 비어 있는 첫 position 찾기
		int checkBlockPosition = 1;
		for(int i = 0 ; i < list.size() ; i++) {
			if(checkBlockPosition != list.get(i).position) {
				isCheck = false;
				break;
			}
			checkBlockPosition++;
		}

		// 꽉찬 상태일때 가장 큰 position값 +1
		if(isCheck) {
			int maxNum = 0;
			for(int i = 0 ; i < list.size() ; i++) {
				maxNum = list.get(i).position;
			}
			checkBlockPosition = maxNum + 1;
		}
		result = checkBlockPosition;

		return result;
	}
	
	// 달력 아이템(이벤트) 높이 구하기
	private float getEventHeight(Context context, float fontSize) {
		// Height in dp of one text line at fontSize dp with a default Paint: the font's
		// top-to-bottom extent in pixels divided by the display density.
		float result = 0.0f;
		
		Paint textPaint = new Paint();
		float m_size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, fontSize, context.getResources().getDisplayMetrics());
		textPaint.setTextSize(m_size);
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		float m_lineHeight = (fm.bottom - fm.top) / context.getResources().getDisplayMetrics().density;
		
		result = m_lineHeight;
		
		return result;
	}
	
	// 달력 아이템 블럭 높이 구하기
	private float getBlockHeight(float fontSize) {
		// Height per block for each font step (1: 13, 2: 16, 3: 12, 4: 18, otherwise 14).
		// drawWidget adds 3 to get the row height used in the capacity count.
		float result = 0.0f;
		
		if(fontSize == 1f) {
			result = 13f;
		} else if(fontSize == 2f){
			result = 16f;
		} else if(fontSize == 3f){
			result = 12f;
		} else if(fontSize == 4f){
			result = 18f;
		} else {
			result = 14f;
		}
		
		return result;
	}
	
	/**
	 * Orders block records by ascending position, comparing values instead of subtracting them.
	 */
	static class NoAscCompare implements Comparator<CalendarBlockItem>
	{
	    @Override
	    public int compare(CalendarBlockItem arg0, CalendarBlockItem arg1)
	    {
	    	return (arg0.position < arg1.position ? -1 : (arg0.position == arg1.position ? 0 : 1));
	    }
	}
}
