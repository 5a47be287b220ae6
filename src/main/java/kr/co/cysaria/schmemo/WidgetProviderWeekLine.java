/*
 * Renders a home-screen widget that shows one week of schedule entries as seven day columns of
 * stacked lines, and handles the widget's tap broadcasts. onUpdate, onAppWidgetOptionsChanged and
 * redrawWidgets record the tallest reported widget height and call drawWidget for each widget id.
 * onReceive shifts a shared anchor date by seven days, clears it, or opens WidgetDummyActivity.
 * drawWidget reads settings from SQLiteProc and several SharedPreferences files, loads and
 * reorders the week's entries, gives each one a line per day through setCalendarBlockInfo and
 * getBlockPosition, and paints it with setItemLine or setOneItemLine. The instance fields act as
 * scratch state that drawWidget resets as it runs.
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
import android.widget.RemoteViews;
import java.io.File;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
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
import android.view.View;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;



public class WidgetProviderWeekLine extends AppWidgetProvider {

    /**
     * Keys in the default SharedPreferences that hold the anchor date, which drawWidget turns into
     * a week. The month is Calendar's zero-based MONTH. drawWidget reads the same keys as string
     * literals, so renaming these constants also means changing those literals.
     */
    private final static String PREF_MONTH = "month_week_line";
    private final static String PREF_YEAR = "year_week_line";
    private final static String PREF_DAY = "day_week_line";
    /**
     * Custom broadcast actions that the widget's buttons send back to this provider. onReceive
     * matches on these constants, but drawWidget builds its PendingIntents from identical string
     * literals. Both places must carry the same text, or a tap is not handled.
     */
    private final static String ACTION_PREVIOUS_MONTH = "kr.co.cysaria.schmemo.action.PREVIOUS_MONTH_WEEK_LINE";
    private final static String ACTION_NEXT_MONTH = "kr.co.cysaria.schmemo.action.NEXT_MONTH_WEEK_LINE";
    private final static String ACTION_RESET_MONTH = "kr.co.cysaria.schmemo.action.RESET_MONTH_WEEK_LINE";
    private final static String ACTION_DAY_TOUCH = "kr.co.cysaria.schmemo.action.DAY_TOUCH_WEEK_LINE";
    private final static String ACTION_MONTH_TOUCH = "kr.co.cysaria.schmemo.action.MONTH_TOUCH_WEEK_LINE";
    private final static String ACTION_EVENT_ADD_TOUCH = "kr.co.cysaria.schmemo.action.EVENT_ADD_TOUCH_WEEK_LINE";

    /**
     * Drawable resource ids for up to four icons of the day column being drawn. setIcon fills them
     * in slot order, and 0 means the slot is empty. drawWidget resets them at the start of each
     * day.
     */
    int icon1 = 0;
    int icon2 = 0;
    int icon3 = 0;
    int icon4 = 0;
    /**
     * Marks which icon slots getIcon has already handed out, so repeated getIcon calls return each
     * filled slot only once.
     */
    boolean isIcon1 = false;
    boolean isIcon2 = false;
    boolean isIcon3 = false;
    boolean isIcon4 = false;
    /**
     * Icon variant passed to CommonUtil.getSpecialIcon. drawWidget sets it to 1 in exactly the
     * cases where it also picks the cal_prev, cal_next and add_widget_w drawables, and to 0
     * otherwise. It is set before setIcon runs for any day.
     */
    int iconType = 0;
    /**
     * drawWidget overwrites this from optionData "calMonday", whose default there is false, so
     * this initializer never decides a drawn layout. It selects the column order, the week-start
     * day used in the date math, and the header order.
     */
    private boolean isStartMonday = true;
    /**
     * Width in pixels computed by getTextWidth for the current widget. setItemLine reads it to pad
     * the text of continued multi-day pieces, and skips the padding while it is 0 or less.
     */
    private int textWidth = 0;
    private int dp1 = 0;
    private int dp5 = 0;
    /**
     * Title format selector taken from UserManager after CommonUtil.loadUserData, and passed to
     * CommonUtil.getTitleDateShortFormat for the month label.
     */
    private int dateNotiType;

    /**
     * 1 when setting data17 equals "1". Per-date background patterns are painted only while this
     * is 0. It is reassigned only when a setting row exists; otherwise it keeps its earlier value
     * on this instance.
     */
    private int patternColorNoti;
    /**
     * From optionData "isNextPrevCal". Chooses which of the two loops in drawWidget splits
     * multi-day entries into pieces. The false branch also restarts a piece on the first day of a
     * month.
     */
    private boolean isNextPrevCal = true;

    /**
     * From "widgetLineOption". When true, header names and day numbers use the Saturday and Sunday
     * colors.
     */
    private boolean isSatSunColor = true;
    /**
     * Chooses the marker placed before the title of entries that have a start time. Values 1 to 6
     * each map to one symbol; any other value adds nothing.
     */
    private int schTimeFocus;
    private boolean isPayment = false;
    /**
     * When true, titles of entries with checkYn 1 are drawn with a strikethrough via
     * getCancelContent.
     */
    private boolean isCancelLine = false;
    /**
     * Recreated at the start of every drawWidget run and reused for all queries in that run.
     */
    private SQLiteProc sqliteProc;
    /**
     * Background color of each of the seven day columns in display order, filled by
     * getCalendarBgColor. Column 1 is Monday or Sunday depending on the week-start option that
     * method reads.
     */
    private int bgColor1, bgColor2, bgColor3, bgColor4, bgColor5, bgColor6, bgColor7;
    /**
     * Multi-day pieces placed in this draw that began a run. A later piece with the same schIdx
     * reuses their sectionY, so its bar stays on one line across the days. drawWidget clears it
     * once per run.
     */
    private ArrayList<CalendarItem> sectionInfo = new ArrayList<>();
    /**
     * Per-date background patterns. drawWidget appends the month's rows and then rebuilds the list
     * without duplicates, so rows left from an earlier run are folded into that step.
     */
    private ArrayList<MultiItem> calendarBgItemArr = new ArrayList<>();
    /**
     * Theme code read from the dark-mode row. It drives the THEME colors and decides whether
     * themed icons use the white variants.
     */
    private String themeType = "";
    /**
     * Every (date, line) slot taken during the current drawWidget run; getBlockPosition searches
     * it for a free line on a date. It is cleared at the start of each run, so slots from an
     * earlier draw never block lines.
     */
    private ArrayList<CalendarBlockItem> calendarBlockItemArr = new ArrayList<>();
    /**
     * Raw icon names already accepted for the day being drawn, at most four. setIcon uses it both
     * to skip duplicates and to number the slots.
     */
    private ArrayList<String> showIconNameArr = new ArrayList<>();
    /**
     * Icons attached to dates of the anchor month. The first one matching a column's date is
     * applied before any entry icon, so it takes the first slot.
     */
    private ArrayList<MultiItem> calendarAddIconItemArr = new ArrayList<>();
    /**
     * When true, a separator row is added under the header, and the height budget for entry lines
     * loses one more dp.
     */
    private boolean isShowLine = false;

    /**
     * Largest minimum or maximum height in dp seen in any option bundle on this instance. A new
     * provider instance starts at 0, which is why drawWidget falls back to the value stored in
     * "widgetWeekLineSizeInfo".
     */
    private int WIDGET_HEIGHT = 0; // 모든 위젯 중 최대 높이를 저장할 변수

    /**
     * Resets the anchor to the current date on every update, so any update brings the widget back
     * to the week that contains today. It then takes the largest height across all ids, stores it,
     * and draws each widget.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        try {
            // apply writes in the background but updates the in-memory preferences at once, so the
            // drawWidget calls below already see today's values. If this block fails, the failure
            // is swallowed and the old anchor remains.
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            Calendar calendar = Calendar.getInstance();
            prefs.edit()
                    .putInt(PREF_MONTH, calendar.get(Calendar.MONTH))
                    .putInt(PREF_YEAR, calendar.get(Calendar.YEAR))
                    .putInt(PREF_DAY, calendar.get(Calendar.DAY_OF_MONTH))
                    .apply();
            // "date" is the day the add button uses when it opens a new entry, and a day tap
            // overwrites it. Here it is reset to today together with the anchor.
            SharedPreferences.Editor editor = context.getSharedPreferences("widgetWeekLineInfo", Context.MODE_PRIVATE).edit();
            editor.putString("date", CommonUtil.currentDate());
            editor.commit();
        } catch (Exception e) {
        }

        // All widget ids share one height. Example: one widget reports min 110 and max 180 dp and
        // another reports min 250 and max 300 dp. After the loop WIDGET_HEIGHT is 300, and every
        // widget lays out its lines for 300 dp.
        for (int widgetId : appWidgetIds) {
            Bundle options = appWidgetManager.getAppWidgetOptions(widgetId);
            int heightInDp = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
            int maxHeightDp = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT); // 최대 높이(dp)

            if (heightInDp > WIDGET_HEIGHT) {
                WIDGET_HEIGHT = heightInDp;
            }

            if (maxHeightDp > WIDGET_HEIGHT) {
                WIDGET_HEIGHT = maxHeightDp;
            }
        }

        // Stored so that a later provider instance, whose field starts at 0, can restore the
        // height before it works out how many lines fit.
        SharedPreferences.Editor editor = context.getSharedPreferences("widgetWeekLineSizeInfo", Context.MODE_PRIVATE).edit();
        editor.putInt("widgetHeight", WIDGET_HEIGHT);
        editor.commit();

        // Each widget is drawn inside its own try, so a failing id leaves only that widget
        // unchanged and the others still update.
        for (int widgetId : appWidgetIds) {
            try {
                drawWidget(context, widgetId);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Redraws every placed instance of this provider. Navigation taps carry no widget id, and all
     * instances share the same anchor keys, so they are all redrawn together.
     */
    private void redrawWidgets(Context context) {
        final AppWidgetManager mgr = AppWidgetManager.getInstance(context);
        final ComponentName cn = new ComponentName(context, WidgetProviderWeekLine.class);

        for (int appWidgetId : mgr.getAppWidgetIds(cn)) {
            try {
                drawWidget(context, appWidgetId);
            } catch (Exception e) {
            }
        }
    }

    /**
     * super.onReceive passes the standard widget broadcasts on to onUpdate and
     * onAppWidgetOptionsChanged; the custom actions below are then matched by string. Any
     * exception in the handlers is swallowed, so a failed tap has no visible effect.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        try {
            String action = intent.getAction();

            // Moves the anchor back seven days. Missing keys default to today's fields, so the
            // first tap after a reset steps back from the current week.
            if (ACTION_PREVIOUS_MONTH.equals(action)) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                Calendar calendar = Calendar.getInstance();

                int month = prefs.getInt(PREF_MONTH, calendar.get(Calendar.MONTH));
                int year = prefs.getInt(PREF_YEAR, calendar.get(Calendar.YEAR));
                int day = prefs.getInt(PREF_DAY, calendar.get(Calendar.DAY_OF_MONTH));

                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);

                // Calendar.add rolls the month and year as needed. A DAY_OF_MONTH of 3 minus 7
                // lands in the last days of the previous month, and the MONTH written back below
                // is that previous month.
                calendar.add(Calendar.DAY_OF_MONTH, -7);

                prefs.edit()
                        .putInt(PREF_MONTH, calendar.get(Calendar.MONTH))
                        .putInt(PREF_YEAR, calendar.get(Calendar.YEAR))
                        .putInt(PREF_DAY, calendar.get(Calendar.DAY_OF_MONTH))
                        .apply();

                // Keeps "date" on the new anchor, so the add button starts from the week being
                // shown. MONTH is zero-based, hence the +1 before formatting.
                SharedPreferences.Editor editor = context.getSharedPreferences("widgetWeekLineInfo", Context.MODE_PRIVATE).edit();
                editor.putString("date", calendar.get(Calendar.YEAR) + "-"
                        + CommonUtil.dateNotiFormat(calendar.get(Calendar.MONTH) + 1) + "-"
                        + CommonUtil.dateNotiFormat(calendar.get(Calendar.DAY_OF_MONTH)));
                editor.commit();
                redrawWidgets(context);
            } else if (ACTION_NEXT_MONTH.equals(action)) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                Calendar calendar = Calendar.getInstance();

                int month = prefs.getInt(PREF_MONTH, calendar.get(Calendar.MONTH));
                int year = prefs.getInt(PREF_YEAR, calendar.get(Calendar.YEAR));
                int day = prefs.getInt(PREF_DAY, calendar.get(Calendar.DAY_OF_MONTH));

                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);

                calendar.add(Calendar.DAY_OF_MONTH, 7);

                prefs.edit()
                        .putInt(PREF_MONTH, calendar.get(Calendar.MONTH))
                        .putInt(PREF_YEAR, calendar.get(Calendar.YEAR))
                        .putInt(PREF_DAY, calendar.get(Calendar.DAY_OF_MONTH))
                        .apply();

                SharedPreferences.Editor editor = context.getSharedPreferences("widgetWeekLineInfo", Context.MODE_PRIVATE).edit();
                editor.putString("date", calendar.get(Calendar.YEAR) + "-"
                        + CommonUtil.dateNotiFormat(calendar.get(Calendar.MONTH) + 1) + "-"
                        + CommonUtil.dateNotiFormat(calendar.get(Calendar.DAY_OF_MONTH)));
                editor.commit();
                redrawWidgets(context);
            } else if (ACTION_RESET_MONTH.equals(action)) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                prefs.edit()
                        .remove(PREF_MONTH)
                        .remove(PREF_YEAR)
                        .remove(PREF_DAY)
                        .apply();

                SharedPreferences.Editor editor = context.getSharedPreferences("widgetWeekLineInfo", Context.MODE_PRIVATE).edit();
                editor.putString("date", CommonUtil.currentDate());
                editor.commit();
                redrawWidgets(context);
            } else if (ACTION_DAY_TOUCH.equals(action)) {
                // The "date" extra comes from the day column PendingIntent built in drawWidget and
                // is in yyyy-MM-dd form. It is stored so a later add-button tap targets the same
                // day.
                String date = intent.getStringExtra("date");
                SharedPreferences.Editor editor = context.getSharedPreferences("widgetWeekLineInfo", Context.MODE_PRIVATE).edit();
                editor.putString("date", date);
                editor.commit();
                // FLAG_ACTIVITY_NEW_TASK is needed because a broadcast receiver's Context is not
                // an activity.
                Intent _intent = new Intent(context, WidgetDummyActivity.class);
                _intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                _intent.putExtra("flag", "selectDate");
                _intent.putExtra("date", date);
                context.startActivity(_intent);
            } else if (ACTION_MONTH_TOUCH.equals(action)) {
                // "yearMonth" is the resetMonthStr built in drawWidget: the first day of the month
                // shown in the title, which follows the current date's month when the week
                // contains today.
                String yearMonth = intent.getStringExtra("yearMonth");
                Intent _intent = new Intent(context, WidgetDummyActivity.class);
                _intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                _intent.putExtra("flag", "selectMonth");
                _intent.putExtra("date", yearMonth);
                context.startActivity(_intent);
            } else if (ACTION_EVENT_ADD_TOUCH.equals(action)) {
                SharedPreferences prefs = context.getSharedPreferences("widgetWeekLineInfo", Context.MODE_PRIVATE);
                // An empty or missing stored date falls back to today before the entry screen
                // opens with flag "sch".
                String data = CommonUtil.nvl(prefs.getString("date", ""));

                if (data.equals(""))
                    data = CommonUtil.currentDate();

                Intent _intent = new Intent(context, WidgetDummyActivity.class);
                _intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                _intent.putExtra("flag", "sch");
                _intent.putExtra("date", data);
                context.startActivity(_intent);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Applies the same keep-the-larger rule as onUpdate, then redraws only this widget. Shrinking
     * a widget does not lower the height on an instance that has already seen a larger one. On a
     * new instance the field starts at 0, so the new size is taken and stored.
     */
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);

        int heightInDp = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
        int maxHeightDp = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT); // 최대 높이(dp)

        if (heightInDp > WIDGET_HEIGHT) {
            WIDGET_HEIGHT = heightInDp;
        }
        if (maxHeightDp > WIDGET_HEIGHT) {
            WIDGET_HEIGHT = maxHeightDp;
        }

        SharedPreferences.Editor editor = context.getSharedPreferences("widgetWeekLineSizeInfo", Context.MODE_PRIVATE).edit();
        editor.putInt("widgetHeight", WIDGET_HEIGHT);
        editor.commit();

        try {
            drawWidget(context, appWidgetId);
        } catch (Exception e) {
        }
    }

    /**
     * 위젯 너비로 텍스트 영역 너비(textWidth)를 계산하는 메소드
     */
    private void getTextWidth(Context context, int widgetId, int sectionCount) {
        // info.minWidth is replaced below; the width actually used is the current
        // OPTION_APPWIDGET_MIN_WIDTH in dp.
        AppWidgetProviderInfo info = AppWidgetManager.getInstance(context).getAppWidgetInfo(widgetId);
        int resizeWidth = info.minWidth;
        Bundle options = AppWidgetManager.getInstance(context).getAppWidgetOptions(widgetId);
        int minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
        int maxWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH);
        int minHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
        int maxHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);

        // Adds 1 dp on API 31 and later or 15 dp below that, then adds sectionCount, which
        // drawWidget passes as the user's "lineWidgeOptionValue" adjustment. Example on API 31
        // with min width 300 and adjustment 0: 301 dp is converted to pixels, and subtracting the
        // pixel size of dimen dp20 gives textWidth.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            resizeWidth = minWidth + 1;
        } else {
            resizeWidth = minWidth + 15;
        }

        resizeWidth = resizeWidth + sectionCount;

        int cellCount = (int) context.getResources().getDimension(R.dimen.dp20);
        textWidth = (int) CommonUtil.dpToPixel(context, resizeWidth) - cellCount;
    }

    /**
     * Sorts by schIdx in ascending order. It compares the values directly rather than subtracting
     * them, so large ids cannot overflow.
     */
    static class SchIdxAscCompare implements Comparator<CalendarItem> {
        @Override
        public int compare(CalendarItem arg0, CalendarItem arg1) {
            return arg0.schIdx < arg1.schIdx ? -1 : arg0.schIdx > arg1.schIdx ? 1 : 0;
        }
    }

    /**
     * Compares eventStartDate as strings. This gives date order only while every date uses the
     * zero-padded yyyy-MM-dd form that drawWidget uses for the week dates.
     */
    class DateAscCompare implements Comparator<CalendarItem> {
        @Override
        public int compare(CalendarItem arg0, CalendarItem arg1) {
            return arg0.eventStartDate.compareTo(arg1.eventStartDate);
        }
    }

    /**
     * Builds the full RemoteViews for one widget and pushes it. The steps run in this order: load
     * the "LINE" setting row or build defaults; read the options; pick background and font colors
     * by background type; compute the anchor week's seven dates; load entries, holidays, icons,
     * patterns and shapes; reorder and split multi-day entries; work out how many lines fit the
     * stored height; fill each day column; and wire the tap intents. Instance fields are reset at
     * fixed points, so the steps must keep this order.
     */
    private void drawWidget(Context context, int appWidgetId) {
        dp1 = (int)context.getResources().getDimension(R.dimen.dp1);
        dp5 = (int)context.getResources().getDimension(R.dimen.dp5);

        // A null result triggers one more attempt with a new SQLiteProc before the method falls
        // back to built-in defaults.
        String widgetSkinType = "LINE";
        sqliteProc = new SQLiteProc(context);
        MultiItem searchWidgetSetting = sqliteProc.getWidgetSetting(widgetSkinType);
        if(searchWidgetSetting == null){
            sqliteProc = new SQLiteProc(context);
            searchWidgetSetting = sqliteProc.getWidgetSetting(widgetSkinType);
            // The defaults exist only in this method's object. Nothing here writes them to the
            // database, so every draw without a stored row builds them again.
            if(searchWidgetSetting == null) {
                try {
                    // "%06X" after masking with 0xFFFFFF drops the alpha byte, while "%08X" keeps
                    // it. Example: the int 0xFF123456 becomes "#123456" with the first form and
                    // "#FF123456" with the second.
                    String baseForegroundColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.foreground_full)));
                    String fontForegroundColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.foreground_full_black)));
                    String todayBgColor = String.format("#%08X", (CommonUtil.getColor(context, R.color.widget_today_bg)));
                    String initDateColor = String.format("#%08X", (CommonUtil.getColor(context, R.color.foreground_full)));
                    String initDateColor2 = String.format("#%08X", (CommonUtil.getColor(context, R.color.foreground_full_black)));

                    searchWidgetSetting = new MultiItem();
                    searchWidgetSetting.data1 = "WIDGET_SETTING";

                    searchWidgetSetting.data2 = widgetSkinType;
                    //data3 투명도 widget alpha
                    searchWidgetSetting.data3 = "13";

                    searchWidgetSetting.data4 = "";
                    searchWidgetSetting.data5 = "4";
                    //data6 배경 타입 W : 화이트타입, THEME : 테마타입, 그 외 : 어두운 타입
                    searchWidgetSetting.data6 = "W";
                    //data7 어두운 타입 폰트 컬러
                    searchWidgetSetting.data7 = baseForegroundColor;
                    //data8 화이트 타입 폰트 컬러
                    searchWidgetSetting.data8 = fontForegroundColor;
                    //data9 오늘 날짜 배경 컬러
                    searchWidgetSetting.data9 = todayBgColor;
                    //data10 어두운 타입 오늘 날짜 폰트 컬러
                    searchWidgetSetting.data10 = initDateColor;
                    //data11 화이트 타입 오늘 날짜 폰트 컬러
                    searchWidgetSetting.data11 = initDateColor2;

                    // data12 "Y" turns on the multi-day layout path, which reorders entries and
                    // gives each a fixed line. data13 "Y" makes continued multi-day pieces blank
                    // their text and bar.
                    searchWidgetSetting.data12 = "Y";
                    searchWidgetSetting.data13 = "N";
                    searchWidgetSetting.data14 = "0";
                    //data15 공휴일 보기
                    searchWidgetSetting.data15 = "1";
                    searchWidgetSetting.data16 = "0";

                    // data17 and data18 are read later as the pattern switch and the text size
                    // mode. Empty strings leave pattern painting on and size mode at 0.
                    searchWidgetSetting.data17 = "";
                    searchWidgetSetting.data18 = "";
                    searchWidgetSetting.data19 = "";
                    searchWidgetSetting.data20 = "";
                } catch (Exception e) {
                }
            }
        }

        // Extra width in dp that getTextWidth adds; a missing or unreadable value counts as 0.
        int textMode = 0;
        try{
            SharedPreferences textOption = context.getSharedPreferences("lineWidgeOptionValue", Context.MODE_PRIVATE);
            textMode = textOption.getInt("value", 0);
        } catch (Exception ex) {
            textMode = 0;
        }

        getTextWidth(context, appWidgetId, textMode);

        // Only "1" turns patterns off; any other value, including empty, leaves them on.
        if(searchWidgetSetting != null) {
            try {
                if(CommonUtil.nvl(searchWidgetSetting.data17).equals("1")){
                    patternColorNoti = 1;
                } else {
                    patternColorNoti = 0;
                }
            } catch (Exception e){}
        }

        // Slots left from an earlier draw on this instance would otherwise make getBlockPosition
        // skip lines that are free.
        calendarBlockItemArr.clear();

        // Read before the week dates are computed, because isStartMonday decides the first column.
        // getCalendarBgColor reads the same "calMonday" key for its own column mapping.
        SharedPreferences optionData = context.getSharedPreferences("optionData", Context.MODE_PRIVATE);
        isStartMonday = optionData.getBoolean("calMonday", false);
        isNextPrevCal = optionData.getBoolean("isNextPrevCal", true);
        schTimeFocus = optionData.getInt("schTimeFocus", 0);

        SharedPreferences widgetLineOption = context.getSharedPreferences("widgetLineOption", Context.MODE_PRIVATE);
        isSatSunColor = widgetLineOption.getBoolean("isSatSunColor", true);
        isShowLine = widgetLineOption.getBoolean("isShowLine", false);

        //배경 컬러 적용
        getCalendarBgColor(context);

        // If no setting row could be made, searchWidgetSetting is null here and this line throws.
        // The callers' catch then leaves the widget's previous content in place. data3 holds the
        // transparency level, "0" to "13" or "100".
        String widgetAlpha = CommonUtil.nvl(searchWidgetSetting.data3);
        CommonUtil.nvl(searchWidgetSetting.data5);
        String bgType = CommonUtil.nvl(searchWidgetSetting.data6);

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        context.getResources();
        appWidgetManager.getAppWidgetOptions(appWidgetId);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        // views is the root; the header, the optional separator and the week row are added to its
        // "calendar" container below.
        int widgetLayout = R.layout.widget_line_layout;
        RemoteViews views = new RemoteViews(context.getPackageName(), widgetLayout);

        // Placeholder colors. Each background branch below replaces them, and stored colors that
        // are empty fall back to resource colors.
        String fontColorStr = "#000000";
        String todayBgStr = "#000000";
        String todayFontColorStr = "#000000";

        // White type: the font, today background and today font colors come from data8, data9 and
        // data11.
        if(CommonUtil.nvl(bgType).equals("W")) {
            fontColorStr = searchWidgetSetting.data8;
            todayBgStr = searchWidgetSetting.data9;
            todayFontColorStr = searchWidgetSetting.data11;

            if(CommonUtil.nvl(fontColorStr).equals("")){
                fontColorStr = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.foreground_full_black)));
            }

            if(CommonUtil.nvl(todayBgStr).equals("")){
                todayBgStr = String.format("#%08X", CommonUtil.getColor(context, R.color.widget_today_bg));
            }

            // Without the 0xFFFFFF mask, "%06X" still prints all eight hex digits for a color
            // whose alpha byte is 0x80 or more, because %X prints the int's bits as unsigned hex.
            // parseColor then reads the result as ARGB.
            if(CommonUtil.nvl(todayFontColorStr).equals("")){
                todayFontColorStr = String.format("#%06X", CommonUtil.getColor(context, R.color.foreground_full_black));
            }

            // Levels "0" to "12" map to alpha bytes 0x10 to 0xd0 in steps of 0x10 over white. "13"
            // gives an opaque six-digit color, "100" gives full transparency, and any other text
            // uses the "0" level.
            if (widgetAlpha.equals("0")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#10ffffff"));
            } else if (widgetAlpha.equals("1")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#20ffffff"));
            } else if (widgetAlpha.equals("2")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#30ffffff"));
            } else if (widgetAlpha.equals("3")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#40ffffff"));
            } else if (widgetAlpha.equals("4")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#50ffffff"));
            } else if (widgetAlpha.equals("5")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#60ffffff"));
            } else if (widgetAlpha.equals("6")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#70ffffff"));
            } else if (widgetAlpha.equals("7")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#80ffffff"));
            } else if (widgetAlpha.equals("8")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#90ffffff"));
            } else if (widgetAlpha.equals("9")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#a0ffffff"));
            } else if (widgetAlpha.equals("10")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#b0ffffff"));
            } else if (widgetAlpha.equals("11")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#c0ffffff"));
            } else if (widgetAlpha.equals("12")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#d0ffffff"));
            } else if (widgetAlpha.equals("13")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#ffffff"));
            } else if (widgetAlpha.equals("100")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#00000000"));
            } else {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#10ffffff"));
            }
        } else if (CommonUtil.nvl(bgType).equals("THEME")) {
            try {
                MultiItem darkMode = sqliteProc.getDarkMode();
                themeType = "";
                if(darkMode != null){
                    themeType = CommonUtil.nvl(darkMode.data3);
                }

                fontColorStr = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.baseTextColor)));
                todayBgStr = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.calTodayColor)));
                todayFontColorStr = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.focusTextColor2)));

                // 테마별 위젯 배경색 (알파값 없는 RGB)
                String themeBgStr;
                // Each branch sets a six-digit base RGB without '#'. The alpha ladder below adds
                // "#" and an alpha byte in front of it.
                if (CommonUtil.nvl(themeType).equals("Y")) {
                    themeBgStr = "5D5D5D";
                    fontColorStr = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.dark_mode_text_color)));
                    todayBgStr = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.dark_mode_cal_today_color)));
                    todayFontColorStr = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.dark_mode_focus_color)));
                } else if (CommonUtil.nvl(themeType).equals("T1")) {
                    themeBgStr = "fff1f0";
                    fontColorStr = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_text_color1)));
                    todayBgStr = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_cal_today_color1)));
                    todayFontColorStr = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_focus_color1)));
                } else if (CommonUtil.nvl(themeType).equals("T2")) {
                    themeBgStr = "f4f1ea";
                    fontColorStr = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_text_color2)));
                    todayBgStr = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_cal_today_color2)));
                    todayFontColorStr = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_focus_color2)));
                } else if (CommonUtil.nvl(themeType).equals("T3")) {
                    themeBgStr = "faf5e7";
                    fontColorStr = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_text_color3)));
                    todayBgStr = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_cal_today_color3)));
                    todayFontColorStr = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_focus_color3)));
                } else if (CommonUtil.nvl(themeType).equals("T4")) {
                    themeBgStr = "443e3e";
                    fontColorStr = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_text_color4)));
                    todayBgStr = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_cal_today_color4)));
                    todayFontColorStr = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_focus_color4)));
                } else if (CommonUtil.nvl(themeType).equals("T5")) {
                    themeBgStr = "edf6e7";
                    fontColorStr = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_text_color5)));
                    todayBgStr = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_cal_today_color5)));
                    todayFontColorStr = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_focus_color5)));
                } else if (CommonUtil.nvl(themeType).equals("T6")) {
                    themeBgStr = "f3e8e1";
                    fontColorStr = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_text_color6)));
                    todayBgStr = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_cal_today_color6)));
                    todayFontColorStr = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_focus_color6)));
                } else if (CommonUtil.nvl(themeType).equals("T7")) {
                    themeBgStr = "efe5fb";
                    fontColorStr = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_text_color7)));
                    todayBgStr = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_cal_today_color7)));
                    todayFontColorStr = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_focus_color7)));
                } else if (CommonUtil.nvl(themeType).equals("T8")) {
                    themeBgStr = "faede9";
                    fontColorStr = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_text_color8)));
                    todayBgStr = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_cal_today_color8)));
                    todayFontColorStr = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_focus_color8)));
                } else if (CommonUtil.nvl(themeType).equals("T9")) {
                    themeBgStr = "f2f2f2";
                    fontColorStr = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_text_color9)));
                    todayBgStr = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_cal_today_color9)));
                    todayFontColorStr = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_focus_color9)));
                } else if (CommonUtil.nvl(themeType).equals("T10")) {
                    themeBgStr = "341e11";
                    fontColorStr = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_text_color10)));
                    todayBgStr = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_cal_today_color10)));
                    todayFontColorStr = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_focus_color10)));
                } else if (CommonUtil.nvl(themeType).equals("T11")) {
                    themeBgStr = "020202";
                    fontColorStr = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_text_color11)));
                    todayBgStr = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_cal_today_color11)));
                    todayFontColorStr = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_focus_color11)));
                } else {
                    themeBgStr = "ffffff";
                    fontColorStr = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.baseTextColor)));
                    todayBgStr = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.calTodayColor)));
                    todayFontColorStr = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.focusTextColor2)));
                }

                // Same ladder as the white type, but over the theme RGB. "13" yields "#" plus six
                // digits, which parseColor treats as opaque.
                if (widgetAlpha.equals("0")) {
                    views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#10" + themeBgStr));
                } else if (widgetAlpha.equals("1")) {
                    views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#20" + themeBgStr));
                } else if (widgetAlpha.equals("2")) {
                    views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#30" + themeBgStr));
                } else if (widgetAlpha.equals("3")) {
                    views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#40" + themeBgStr));
                } else if (widgetAlpha.equals("4")) {
                    views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#50" + themeBgStr));
                } else if (widgetAlpha.equals("5")) {
                    views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#60" + themeBgStr));
                } else if (widgetAlpha.equals("6")) {
                    views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#70" + themeBgStr));
                } else if (widgetAlpha.equals("7")) {
                    views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#80" + themeBgStr));
                } else if (widgetAlpha.equals("8")) {
                    views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#90" + themeBgStr));
                } else if (widgetAlpha.equals("9")) {
                    views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#a0" + themeBgStr));
                } else if (widgetAlpha.equals("10")) {
                    views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#b0" + themeBgStr));
                } else if (widgetAlpha.equals("11")) {
                    views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#c0" + themeBgStr));
                } else if (widgetAlpha.equals("12")) {
                    views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#d0" + themeBgStr));
                } else if (widgetAlpha.equals("13")) {
                    views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#" + themeBgStr));
                } else if (widgetAlpha.equals("100")) {
                    views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#00" + themeBgStr));
                } else {
                    views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#10" + themeBgStr));
                }
            } catch (Exception ex) {
                // Any failure in the theme lookup or parsing leaves an opaque white background,
                // with whatever font colors were set before the failure. The empty-string checks
                // below then fill any gaps.
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#ffffff"));
            }

            if(CommonUtil.nvl(fontColorStr).equals("")){
                fontColorStr = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.foreground_full_black)));
            }

            if(CommonUtil.nvl(todayBgStr).equals("")){
                todayBgStr = String.format("#%08X", CommonUtil.getColor(context, R.color.widget_today_bg));
            }

            if(CommonUtil.nvl(todayFontColorStr).equals("")){
                todayFontColorStr = String.format("#%06X", CommonUtil.getColor(context, R.color.foreground_full_black));
            }
        } else {
            // Dark type, covering every bgType other than "W" and "THEME": the font, today
            // background and today font colors come from data7, data9 and data10.
            fontColorStr = searchWidgetSetting.data7;
            todayBgStr = searchWidgetSetting.data9;
            todayFontColorStr = searchWidgetSetting.data10;

            if(CommonUtil.nvl(fontColorStr).equals("")){
                fontColorStr = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.foreground_full)));
            }

            if(CommonUtil.nvl(todayBgStr).equals("")){
                todayBgStr = String.format("#%08X", (CommonUtil.getColor(context, R.color.widget_today_bg)));
            }

            if(CommonUtil.nvl(todayFontColorStr).equals("")){
                todayFontColorStr = String.format("#%06X", (CommonUtil.getColor(context, R.color.foreground_full)));
            }

            // The dark ladder runs over black, and level "13" gives alpha 0xf0 rather than a fully
            // opaque color.
            if(widgetAlpha.equals("0")){
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#10000000"));
            } else if(widgetAlpha.equals("1")){
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#20000000"));
            } else if(widgetAlpha.equals("2")){
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#30000000"));
            } else if(widgetAlpha.equals("3")){
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#40000000"));
            } else if(widgetAlpha.equals("4")){
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#50000000"));
            } else if(widgetAlpha.equals("5")){
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#60000000"));
            } else if(widgetAlpha.equals("6")){
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#70000000"));
            } else if(widgetAlpha.equals("7")){
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#80000000"));
            } else if(widgetAlpha.equals("8")){
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#90000000"));
            } else if(widgetAlpha.equals("9")){
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#a0000000"));
            } else if(widgetAlpha.equals("10")){
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#b0000000"));
            } else if(widgetAlpha.equals("11")){
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#c0000000"));
            } else if(widgetAlpha.equals("12")){
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#d0000000"));
            } else if(widgetAlpha.equals("13")){
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#f0000000"));
            } else if(widgetAlpha.equals("100")){
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#00000000"));
            } else {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#10000000"));
            }
        }

        // 구분선 / 카운트 배경색 : 폰트 컬러에 알파 0x33 적용
        String lineColorStr = "";
        // Derives the separator color and the "+N" count background from the font color. Example:
        // "#1A2B3C" becomes "#331A2B3C", the same RGB at alpha 0x33. A value without '#' passes
        // through unchanged.
        try {
            String lineColor;
            if (!CommonUtil.nvl(fontColorStr).equals("") && CommonUtil.nvl(fontColorStr).indexOf("#") > -1) {
                lineColor = fontColorStr.replaceAll("#", "");
                if (CommonUtil.nvl(lineColor).length() == 6) {
                    lineColor = "#33" + lineColor;
                }
            } else {
                lineColor = fontColorStr;
            }
            lineColorStr = lineColor;
        } catch (Exception e) {
            lineColorStr = "";
        }

        // Size mode, 0 to 4, chooses the text sizes, the cell layout, the date height and the line
        // height. Text that cannot be parsed means 0.
        int textSizeMode = 0;
        if (!CommonUtil.nvl(searchWidgetSetting.data18).equals("")) {
            try{
                textSizeMode = Integer.parseInt(searchWidgetSetting.data18);
            } catch (Exception e){
                textSizeMode = 0;
            }
        }

        // 0 hides holiday names. Empty or unparseable text keeps 1, which shows them.
        int holidayViewType = 1;
        if(!CommonUtil.nvl(searchWidgetSetting.data15).equals("")) {
            try {
                holidayViewType = Integer.parseInt(searchWidgetSetting.data15);
            } catch (Exception e){
                holidayViewType = 1;
            }
        }

        // Passed to setItemLine as isBetweenSection, where it blanks the text and bar of continued
        // multi-day pieces.
        boolean eventConfig = CommonUtil.nvl(searchWidgetSetting.data13).equals("Y");

        // Same "optionData" file as above. It supplies the tag background, tag text color,
        // centered text and strikethrough options; the defaults show tag colors, left-aligned text
        // and no strikethrough.
        SharedPreferences includeSch = context.getSharedPreferences("optionData", Context.MODE_PRIVATE);
        boolean showTagBg = includeSch.getBoolean("showTagBg", true);
        boolean showTagTextColor = includeSch.getBoolean("showTagTextColor", true);
        boolean calTextCenter = includeSch.getBoolean("calTextCenter", false);
        isCancelLine = includeSch.getBoolean("isCancelLine", false);

        // Sizes in dp for the today label, the month label and entry text. Mode 1 is 12/14/9, mode
        // 2 is 15/17/12, mode 3 is 11/13/8, mode 4 is 17/19/14, and 0 or any other value is
        // 13/15/10. The initial values are always replaced.
        float tagTextsize1 = 12;
        float tagTextsize2 = 14;
        float tagTextsize3 = 9;

        if(textSizeMode == 1){
            tagTextsize1 = 12;
            tagTextsize2 = 14;
            tagTextsize3 = 9;
        } else if(textSizeMode == 2){
            tagTextsize1 = 15;
            tagTextsize2 = 17;
            tagTextsize3 = 12;
        } else if(textSizeMode == 3){
            tagTextsize1 = 11;
            tagTextsize2 = 13;
            tagTextsize3 = 8;
        } else if(textSizeMode == 4){
            tagTextsize1 = 17;
            tagTextsize2 = 19;
            tagTextsize3 = 14;
        } else {
            tagTextsize1 = 13;
            tagTextsize2 = 15;
            tagTextsize3 = 10;
        }

        // The derived sizes follow the entry text size: weekday names +1 (equal in mode 4), day
        // number +2, count and holiday -1. Example for mode 0: entry size 10 gives weekday 11,
        // date 12 and count 9.
        float weekTextSize = tagTextsize3 + 1;
        if (textSizeMode == 4) {
            weekTextSize = tagTextsize3;
        }
        float dateTextSize = tagTextsize3 + 2;
        float countTextSize = tagTextsize3 - 1;

        // loadUserData must run first so that the UserManager singleton holds the current
        // dateNotiType.
        CommonUtil.loadUserData(context);
        dateNotiType = UserManager.getInstance().dateNotiType;

        views.setTextViewTextSize(R.id.month_label, TypedValue.COMPLEX_UNIT_DIP, tagTextsize2);
        views.setTextViewTextSize(R.id.today_label, TypedValue.COMPLEX_UNIT_DIP, tagTextsize1);

        // Anchor date from the default preferences, falling back to today's fields when onReceive
        // has removed the keys.
        Calendar cal = Calendar.getInstance();
        int year = preferences.getInt("year_week_line", cal.get(Calendar.YEAR));
        int month = preferences.getInt("month_week_line", cal.get(Calendar.MONTH));
        int day = preferences.getInt("day_week_line", cal.get(Calendar.DATE));
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DATE, day);

        // The first day of the week changes which WEEK_OF_MONTH the anchor falls in, so it is set
        // before that field is read.
        if(isStartMonday){
            cal.setFirstDayOfWeek(Calendar.MONDAY);
        } else {
            cal.setFirstDayOfWeek(Calendar.SUNDAY);
        }

        int todayWeekOfMonth = cal.get(Calendar.WEEK_OF_MONTH);
        String todayMonth = cal.get(Calendar.YEAR) + "-"+ CommonUtil.dateNotiFormat(cal.get(Calendar.MONTH) + 1);

        // tempCal keeps today's DAY_OF_MONTH, but under Calendar's field resolution the more
        // recently set WEEK_OF_MONTH and DAY_OF_WEEK take priority, giving the week's first day.
        // When the week starts in the previous month, the lenient calendar returns that month's
        // date.
        Calendar tempCal = Calendar.getInstance();
        tempCal.set(Calendar.YEAR,year);
        tempCal.set(Calendar.MONTH,month);
        tempCal.set(Calendar.WEEK_OF_MONTH,todayWeekOfMonth);

        if(isStartMonday){
            tempCal.setFirstDayOfWeek(Calendar.MONDAY);
            tempCal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        } else {
            tempCal.setFirstDayOfWeek(Calendar.SUNDAY);
            tempCal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        }

        // Seven consecutive dates in yyyy-MM-dd form. Every later match against entries, holidays,
        // patterns and icons compares against these exact strings, so the format must not change.
        SimpleDateFormat sdfA = new SimpleDateFormat("yyyy-MM-dd");
        String weekday1 = sdfA.format(tempCal.getTime());

        tempCal.add(Calendar.DATE, 1);
        String weekday2 = sdfA.format(tempCal.getTime());

        tempCal.add(Calendar.DATE, 1);
        String weekday3 = sdfA.format(tempCal.getTime());

        tempCal.add(Calendar.DATE, 1);
        String weekday4 = sdfA.format(tempCal.getTime());

        tempCal.add(Calendar.DATE, 1);
        String weekday5 = sdfA.format(tempCal.getTime());

        tempCal.add(Calendar.DATE, 1);
        String weekday6 = sdfA.format(tempCal.getTime());

        tempCal.add(Calendar.DATE, 1);
        String weekday7 = sdfA.format(tempCal.getTime());

        // Entries between the first and last date of the shown week. Icons are loaded for the
        // anchor's month only.
        ArrayList<CalendarItem> weekArr = sqliteProc.getSchWeekCalList(weekday1, weekday7);
        calendarAddIconItemArr = sqliteProc.getCalendarIconArr(todayMonth);

        String language = CommonUtil.getLocalesLanguage(context);
        CommonUtil.getLocalesCountry(context);

        // True when the current date is one of the seven column dates.
        boolean isToday = false;
        String todayStr = CommonUtil.currentDate();
        if(weekday1.equals(todayStr) || weekday2.equals(todayStr) || weekday3.equals(todayStr) || weekday4.equals(todayStr) || weekday5.equals(todayStr) || weekday6.equals(todayStr) || weekday7.equals(todayStr)){
            isToday = true;
        }

        // Title month: the anchor's month, or the current date's month when the shown week
        // contains today. The same string becomes the "yearMonth" extra of the title tap.
        String resetMonthStr = cal.get(Calendar.YEAR) + "-"+ CommonUtil.dateNotiFormat(cal.get(Calendar.MONTH) + 1) + "-01";
        if(isToday == true){
            resetMonthStr = CommonUtil.getYearMonthType(todayStr) + "-01";
        }

        try {
            views.setTextViewText(R.id.month_label, CommonUtil.getTitleDateShortFormat(context, language, resetMonthStr, dateNotiType));
        }catch (Exception e){}

        views.setTextColor(R.id.month_label, Color.parseColor(fontColorStr));
        views.setTextColor(R.id.today_label, Color.parseColor(fontColorStr));
        // White backgrounds, and themes other than "Y", "T4", "T10" and "T11", get cal_prev_b,
        // cal_next_b and add_widget with iconType 0. Those four themes and the dark type get
        // cal_prev, cal_next and add_widget_w with iconType 1.
        if(CommonUtil.nvl(bgType).equals("W")) {
            views.setImageViewResource(R.id.prev_month, R.drawable.cal_prev_b);
            views.setImageViewResource(R.id.next_month, R.drawable.cal_next_b);
            views.setImageViewResource(R.id.cal_add, R.drawable.add_widget);

            iconType = 0;
        } else if (CommonUtil.nvl(bgType).equals("THEME")) {
            boolean isLightType = false;
            if (CommonUtil.nvl(themeType).equals("Y")) {
                isLightType = true;
            } else if (CommonUtil.nvl(themeType).equals("T4") || CommonUtil.nvl(themeType).equals("T10") || CommonUtil.nvl(themeType).equals("T11")) {
                isLightType = true;
            }

            if (isLightType == true) {
                iconType = 1;
                views.setImageViewResource(R.id.prev_month, R.drawable.cal_prev);
                views.setImageViewResource(R.id.next_month, R.drawable.cal_next);
                views.setImageViewResource(R.id.cal_add, R.drawable.add_widget_w);
            } else {
                views.setImageViewResource(R.id.prev_month, R.drawable.cal_prev_b);
                views.setImageViewResource(R.id.next_month, R.drawable.cal_next_b);
                views.setImageViewResource(R.id.cal_add, R.drawable.add_widget);

                iconType = 0;
            }
        } else {
            iconType = 1;
            views.setImageViewResource(R.id.prev_month, R.drawable.cal_prev);
            views.setImageViewResource(R.id.next_month, R.drawable.cal_next);
            views.setImageViewResource(R.id.cal_add, R.drawable.add_widget_w);
        }

        cal.set(Calendar.DAY_OF_MONTH, 1);
        int sunday = cal.get(Calendar.DAY_OF_WEEK);
        if(isStartMonday){
            sunday += 6;
        }
        cal.add(Calendar.DATE, 1 - sunday);

        // Clears the calendar container before the header, the optional separator and the week row
        // are added, in that order.
        views.removeAllViews(R.id.calendar);

        RemoteViews rows = new RemoteViews(context.getPackageName(), R.layout.row_header);
        DateFormatSymbols.getInstance().getShortWeekdays();
        String dayName;

        // With a Monday start, j runs from 2 to 8 and 8 is mapped to 1, so the header reads
        // indexes 2 to 7 and then 1. The colors treat 1 as Sunday and 7 as Saturday, as the
        // Calendar day constants do.
        if(isStartMonday){
            for (int j = 2; j < 9; j++) {
                int k = j;
                if(k > 7){
                    k = 1;
                }

                RemoteViews cell = new RemoteViews(context.getPackageName(), R.layout.cell_week);
                cell.setTextViewTextSize(R.id.tv_week, TypedValue.COMPLEX_UNIT_DIP, weekTextSize);
                dayName = CommonUtil.getDayText(k, context);

                cell.setTextViewText(R.id.tv_week, dayName);

                if(isSatSunColor == true){
                    if(k == 1){
                        cell.setTextColor(R.id.tv_week, CommonUtil.getColor(context, R.color.widget_sun_color));
                    } else if(k == 7){
                        cell.setTextColor(R.id.tv_week, CommonUtil.getColor(context, R.color.widget_sat_color));
                    } else {
                        cell.setTextColor(R.id.tv_week, Color.parseColor(fontColorStr));
                    }
                } else {
                    cell.setTextColor(R.id.tv_week, Color.parseColor(fontColorStr));
                }

                rows.addView(R.id.row_container, cell);
            }
        } else {
            for (int j = 1; j <= 7; j++) {
                RemoteViews cell = new RemoteViews(context.getPackageName(), R.layout.cell_week);
                cell.setTextViewTextSize(R.id.tv_week, TypedValue.COMPLEX_UNIT_DIP, weekTextSize);
                dayName = CommonUtil.getDayText(j, context);

                cell.setTextViewText(R.id.tv_week, dayName);

                if(isSatSunColor == true){
                    if(j == 1){
                        cell.setTextColor(R.id.tv_week, CommonUtil.getColor(context, R.color.widget_sun_color));
                    } else if(j == 7){
                        cell.setTextColor(R.id.tv_week, CommonUtil.getColor(context, R.color.widget_sat_color));
                    } else {
                        cell.setTextColor(R.id.tv_week, Color.parseColor(fontColorStr));
                    }
                } else {
                    cell.setTextColor(R.id.tv_week, Color.parseColor(fontColorStr));
                }
                rows.addView(R.id.row_container, cell);
            }
        }

        views.addView(R.id.calendar, rows);

        // A color parse failure skips only the separator row; the rest of the layout is
        // unaffected.
        if(isShowLine == true){
            try {
                RemoteViews lineRows = new RemoteViews(context.getPackageName(), R.layout.row_line);
                if(!CommonUtil.nvl(lineColorStr).equals("")){
                    lineRows.setInt(R.id.ll_row_line, "setBackgroundColor", Color.parseColor(lineColorStr));
                }
                views.addView(R.id.calendar, lineRows);
            } catch (Exception ex){}
        }

        ArrayList<HolidayItem> holidayWeekArr = new ArrayList<>();
        //공휴일 가져오기
        try {
            // Holidays load only when the holiday database file exists. Any failure leaves the
            // list empty, so no holiday names or colors appear.
            if(new File("/data/data/kr.co.cysaria.schmemo/holiday_databases/holidayDB").isFile()) {
                SQLiteProc_Holiday sqLiteProc_holiday = new SQLiteProc_Holiday(context);
                String currentYM = year + "-" + CommonUtil.dateNotiFormat(month + 1);

                // CommonUtil computes the range from the 15th of the anchor month.
                String sTime = CommonUtil.getPrevMonthDate(currentYM + "-15");
                String eTime = CommonUtil.getNextMonthDate(currentYM + "-15");
                holidayWeekArr = sqLiteProc_holiday.getHolidayDateRange(sTime, eTime);
            }
        }catch(Exception e){
        }

        // Multi-day layout path: reorders entries so that multi-day pieces come first, grouped by
        // schedule, then splits each schedule into pieces. A copy of the original list is kept so
        // it can be restored if the reordering throws.
        if(CommonUtil.nvl(searchWidgetSetting.data12).equals("Y")){
            ArrayList<CalendarItem> weekListTemp = new ArrayList<>();
            weekListTemp.addAll(weekArr);

            // 기간 일정을 schIdx 별로 묶어 날짜순으로 정렬한 뒤 일반 일정 앞에 둔다
            try {
                // Splits the week into single-day and multi-day lists, each keeping its query
                // order.
                ArrayList<CalendarItem> taskArr = new ArrayList<>();
                for (int i = 0; i < weekArr.size(); i++) {
                    if(!CommonUtil.nvl(weekArr.get(i).eventFlag).equals("SECTION")){
                        taskArr.add(weekArr.get(i));
                    }
                }

                ArrayList<CalendarItem> sectionArr = new ArrayList<>();
                for (int i = 0; i < weekArr.size(); i++) {
                    if(CommonUtil.nvl(weekArr.get(i).eventFlag).equals("SECTION")){
                        sectionArr.add(weekArr.get(i));
                    }
                }

                // Unique schIdx values in order of first appearance in the query result; this
                // order decides which schedule's group comes first.
                ArrayList<Integer> schIdxArr = new ArrayList<>();
                for (int i = 0; i < sectionArr.size(); i++) {
                    schIdxArr.add(sectionArr.get(i).schIdx);
                }

                ArrayList<Integer> uniqueCountTask = new ArrayList<>();
                for (int i = 0; i < schIdxArr.size(); i++) {
                    if(!uniqueCountTask.contains(schIdxArr.get(i))){
                        uniqueCountTask.add(schIdxArr.get(i));
                    }
                }

                // After sorting by schIdx, pieces are pulled out again in the order their ids
                // first appeared, so each schedule's pieces sit next to each other. The split
                // loops below rely on that.
                Collections.sort(sectionArr, new SchIdxAscCompare());
                ArrayList<CalendarItem> sortedSectionArr = new ArrayList<>();
                sortedSectionArr.addAll(sectionArr);
                sectionArr.clear();

                for (int i = 0; i < uniqueCountTask.size(); i++) {
                    for (int j = 0; j < sortedSectionArr.size(); j++) {
                        if(uniqueCountTask.get(i).intValue() == sortedSectionArr.get(j).schIdx){
                            sectionArr.add(sortedSectionArr.get(j));
                        }
                    }
                }

                ArrayList<CalendarItem> groupArr = new ArrayList<>();
                ArrayList<CalendarItem> resultArr = new ArrayList<>();
                int groupSchIdx = 0;
                // Closes a group whenever schIdx changes and sorts it by date; the final element
                // closes the last group. Example with ids 5, 5, 9, 9: the first two form one
                // group, the third flushes that group and starts the next, and the fourth is added
                // and flushed.
                for (int i = 0; i < sectionArr.size(); i++) {
                    boolean isLast = sectionArr.size() == i + 1;
                    if(groupSchIdx != 0 && groupSchIdx != sectionArr.get(i).schIdx && !isLast){
                        Collections.sort(groupArr, new DateAscCompare());
                        resultArr.addAll(groupArr);
                        groupArr.clear();
                        groupArr.add(sectionArr.get(i));
                        groupSchIdx = sectionArr.get(i).schIdx;
                    } else if(!isLast){
                        groupArr.add(sectionArr.get(i));
                        groupSchIdx = sectionArr.get(i).schIdx;
                    } else {
                        groupArr.add(sectionArr.get(i));
                        Collections.sort(groupArr, new DateAscCompare());
                        resultArr.addAll(groupArr);
                    }
                }

                weekArr.clear();
                weekArr.addAll(taskArr);
                // Inserting from the back at index 0 keeps resultArr's order ahead of the
                // single-day entries. Example: tasks [T] and result [A, B] give [B, T], then [A,
                // B, T].
                for (int i = resultArr.size() - 1; i >= 0; i--) {
                    weekArr.add(0, resultArr.get(i));
                }
            } catch (Exception e) {
                // On any failure during the reordering, the list goes back to the query order
                // saved in weekListTemp.
                weekArr.clear();
                weekArr.addAll(weekListTemp);
            }

            // Walks the ordered list and numbers each multi-day piece by its distance from the
            // start of its current run. Entries with calNotiYn 0 reset the counter, and single-day
            // entries are marked as their own start.
            if(isNextPrevCal){
                String startItemDate = "";
                int sectionCount = 0;
                for (int i = 0; i < weekArr.size(); i++) {
                    if(weekArr.get(i).calNotiYn == 0){
                        sectionCount = 0;
                    } else if(weekArr.get(i).eventFlag.equals("SECTION")){
                        weekArr.get(i).oneEvent = false;
                        // A piece whose idx equals its schIdx starts a run. So does a piece whose
                        // CommonUtil.getDateDay value is 1 with a Monday start, or 7 otherwise.
                        // Setting -1 and then incrementing gives sectionIndex 0 to every run
                        // start.
                        if(weekArr.get(i).idx == weekArr.get(i).schIdx){
                            weekArr.get(i).startItem = true;
                            sectionCount = -1;
                        }

                        int weekFirstDay = isStartMonday ? 1 : 7;
                        if(CommonUtil.getDateDay(weekArr.get(i).eventStartDate) == weekFirstDay){
                            sectionCount = -1;
                        }

                        if(sectionCount == -1){
                            startItemDate = weekArr.get(i).eventStartDate;
                        }
                        sectionCount++;

                        // endItemDate is the end of the week that contains the piece, from
                        // getCurSunday or getCurSaturday. It is replaced by oriEventEndDate unless
                        // CommonUtil.dateCompare returns 1. A failure leaves it empty.
                        String weekEndDate = "";
                        try {
                            if(isStartMonday){
                                weekEndDate = CommonUtil.getCurSunday(weekArr.get(i).eventStartDate);
                            } else {
                                weekEndDate = CommonUtil.getCurSaturday(weekArr.get(i).eventStartDate);
                            }

                            if(CommonUtil.dateCompare(weekEndDate, weekArr.get(i).oriEventEndDate) != 1){
                                weekEndDate = weekArr.get(i).oriEventEndDate;
                            }
                        } catch (Exception e){}

                        weekArr.get(i).sectionIndex = sectionCount;
                        weekArr.get(i).startItemDate = startItemDate;
                        weekArr.get(i).endItemDate = weekEndDate;
                    } else {
                        weekArr.get(i).startItem = true;
                    }
                }
            } else {
                // Same numbering as the loop above, but a run also restarts on the first day of a
                // month and its end is clipped to that month.
                String startItemDate = "";
                int sectionCount = 0;
                for (int i = 0; i < weekArr.size(); i++) {
                    if(weekArr.get(i).calNotiYn == 0){
                        sectionCount = 0;
                    } else if(weekArr.get(i).eventFlag.equals("SECTION")){
                        weekArr.get(i).oneEvent = false;
                        if(weekArr.get(i).idx == weekArr.get(i).schIdx){
                            weekArr.get(i).startItem = true;
                            sectionCount = -1;
                        }

                        int weekFirstDay = isStartMonday ? 1 : 7;
                        if(CommonUtil.getDateDay(weekArr.get(i).eventStartDate) == weekFirstDay){
                            sectionCount = -1;
                        }

                        // 월의 첫날에서 기간 일정을 새로 시작
                        try {
                            // A day part of 1 in yyyy-MM-dd marks the start of a month; a
                            // malformed date skips this check.
                            if(Integer.parseInt(weekArr.get(i).eventStartDate.split("-")[2]) == 1){
                                weekArr.get(i).startItem = true;
                                sectionCount = -1;
                            }
                        } catch (Exception e){}

                        if(sectionCount == -1){
                            startItemDate = weekArr.get(i).eventStartDate;
                        }
                        sectionCount++;

                        String weekEndDate = "";
                        try {
                            if(isStartMonday){
                                weekEndDate = CommonUtil.getCurSunday(weekArr.get(i).eventStartDate);
                            } else {
                                weekEndDate = CommonUtil.getCurSaturday(weekArr.get(i).eventStartDate);
                            }

                            // When the week ends in another month, the end becomes the last day of
                            // the start month: startMonth plus "-" plus
                            // getMonthLastDay(startMonth).
                            String startMonth = weekArr.get(i).eventStartDate.substring(0, 7);
                            if(!startMonth.equals(weekEndDate.substring(0, 7))){
                                weekEndDate = startMonth + "-" + CommonUtil.dateNotiFormat(CommonUtil.getMonthLastDay(startMonth));
                            }

                            if(CommonUtil.dateCompare(weekEndDate, weekArr.get(i).oriEventEndDate) != 1){
                                weekEndDate = weekArr.get(i).oriEventEndDate;
                            }

                            // endItem is set when the formatted start date equals the month's last
                            // day, so the piece is drawn with an end cap there.
                            if(CommonUtil.dateNotiFormat(weekArr.get(i).eventStartDate).equals(startMonth + "-" + CommonUtil.getMonthLastDay(startMonth))){
                                weekArr.get(i).endItem = true;
                            } else {
                                weekArr.get(i).endItem = false;
                            }
                        } catch (Exception e){}

                        weekArr.get(i).sectionIndex = sectionCount;
                        weekArr.get(i).startItemDate = startItemDate;
                        weekArr.get(i).endItemDate = weekEndDate;
                    } else {
                        weekArr.get(i).startItem = true;
                    }
                }
            }
        }

        // Pattern rows for the anchor month are appended to whatever the list already holds; the
        // next step removes duplicates.
        ArrayList<MultiItem> calBgPattern = sqliteProc.getCalBgPattern(todayMonth);
        for (int i = 0; i < calBgPattern.size(); i++) {
            calendarBgItemArr.add(calBgPattern.get(i));
        }

        // 배경 패턴 중복 제거
        ArrayList<String> bgPatternStrArr = new ArrayList<>();
        // Each pattern is flattened to eight pipe-joined fields so that identical rows collapse in
        // a HashSet. The resulting order is the set's order, not the query's.
        for (int i = 0; i < calendarBgItemArr.size(); i++) {
            bgPatternStrArr.add(calendarBgItemArr.get(i).idx + "|" + calendarBgItemArr.get(i).data1 + "|"
                    + calendarBgItemArr.get(i).data2 + "|" + calendarBgItemArr.get(i).data3 + "|"
                    + calendarBgItemArr.get(i).data4 + "|" + calendarBgItemArr.get(i).data5 + "|"
                    + calendarBgItemArr.get(i).data6 + "|" + calendarBgItemArr.get(i).data7);
        }
        calendarBgItemArr.clear();

        ArrayList<String> uniqueBgPatternArr = new ArrayList<>(new HashSet<>(bgPatternStrArr));
        for (int i = 0; i < uniqueBgPatternArr.size(); i++) {
            try {
                // The -1 limit keeps trailing empty fields, so a row with empty data7 still splits
                // into eight parts. A parse failure stops the loop and drops the remaining rows.
                String[] values = uniqueBgPatternArr.get(i).split("[|]", -1);
                if(values.length > 7 && !CommonUtil.nvl(values[0]).equals("")){
                    MultiItem bgItem = new MultiItem();
                    bgItem.idx = Integer.parseInt(values[0]);
                    bgItem.data1 = values[1];
                    bgItem.data2 = values[2];
                    bgItem.data3 = values[3];
                    bgItem.data4 = values[4];
                    bgItem.data5 = values[5];
                    bgItem.data6 = values[6];
                    bgItem.data7 = values[7];
                    calendarBgItemArr.add(bgItem);
                }
            } catch (Exception e){
                break;
            }
        }

        // When the to-do flag option is on, titles get a filled circle if checked and a hollow
        // circle otherwise, except entries whose data7 is "1".
        if(context.getSharedPreferences("calTodoFlagSetting", Context.MODE_PRIVATE).getBoolean("calTodoFlag", false)){
            for (int i = 0; i < weekArr.size(); i++) {
                if(!CommonUtil.nvl(weekArr.get(i).data7).equals("1")){
                    try {
                        if(weekArr.get(i).checkYn == 1){
                            weekArr.get(i).title = "\u25cf " + weekArr.get(i).title;
                        } else {
                            weekArr.get(i).title = "\u25cb " + weekArr.get(i).title;
                        }
                    } catch (Exception e){}
                }
            }
        }

        // Builds a comma-separated list of distinct schIdx values for the shape query; for an
        // empty week it is an empty string.
        ArrayList<Integer> schIdxArr = new ArrayList<>();
        for (int i = 0; i < weekArr.size(); i++) {
            schIdxArr.add(weekArr.get(i).schIdx);
        }
        ArrayList<Integer> uniqueSchIdxArr = new ArrayList<>(new HashSet<>(schIdxArr));
        String schIdxs = "";
        for (int i = 0; i < uniqueSchIdxArr.size(); i++) {
            if(!schIdxs.equals("")){
                schIdxs = schIdxs + ",";
            }
            schIdxs = schIdxs + uniqueSchIdxArr.get(i);
        }

        ArrayList<MultiItem> calShape = sqliteProc.getCalShape(schIdxs);
        for (int i = 0; i < weekArr.size(); i++) {
            for (int j = 0; j < calShape.size(); j++) {
                // The first shape row whose data3 equals the schIdx as text supplies schNotiType,
                // which is later passed to the painters as the shape. Entries without a matching
                // row keep their own value.
                if(CommonUtil.nvl(calShape.get(j).data3).equals("" + weekArr.get(i).schIdx)){
                    weekArr.get(i).schNotiType = CommonUtil.nvl(calShape.get(j).data4);
                    break;
                }
            }
        }

        // 모든 항목이 완료된 기간 일정은 완료로 표시
        ArrayList<Integer> sectionSchIdxArr = new ArrayList<>();
        // Only multi-day pieces with a positive schIdx are checked for completion.
        for (int i = 0; i < weekArr.size(); i++) {
            if(CommonUtil.nvl(weekArr.get(i).eventFlag).equals("SECTION") && weekArr.get(i).schIdx > 0){
                sectionSchIdxArr.add(weekArr.get(i).schIdx);
            }
        }
        ArrayList<Integer> uniqueSectionSchIdxArr = new ArrayList<>(new HashSet<>(sectionSchIdxArr));
        String sectionSchIdxs = "";
        for (int i = 0; i < uniqueSectionSchIdxArr.size(); i++) {
            if(!sectionSchIdxs.equals("")){
                sectionSchIdxs = sectionSchIdxs + ",";
            }
            sectionSchIdxs = sectionSchIdxs + uniqueSectionSchIdxArr.get(i);
        }

        ArrayList<CalendarItem> calendarSectionCheck = sqliteProc.getCalendarSectionCheck(sectionSchIdxs);
        ArrayList<Integer> uniqueCountGroup = new ArrayList<>();
        for (int i = 0; i < uniqueSectionSchIdxArr.size(); i++) {
            int sectionCnt = 0;
            int checkCnt = 0;
            for (int j = 0; j < calendarSectionCheck.size(); j++) {
                if(uniqueSectionSchIdxArr.get(i).intValue() == calendarSectionCheck.get(j).schIdx){
                    sectionCnt++;
                    if (calendarSectionCheck.get(j).checkYn == 1) {
                        checkCnt++;
                    }
                }
            }

            // A schedule counts as done when every row returned for it has checkYn 1. An id with
            // no returned rows gives 0 == 0 and is marked as well. Every piece of a done schedule
            // then gets checkYn 1, so it is struck through when that option is on.
            if(sectionCnt == checkCnt){
                uniqueCountGroup.add(uniqueSectionSchIdxArr.get(i));
            }
        }

        for (int i = 0; i < uniqueCountGroup.size(); i++) {
            for (int j = 0; j < weekArr.size(); j++) {
                if (uniqueCountGroup.get(i).intValue() == weekArr.get(j).schIdx) {
                    weekArr.get(j).checkYn = 1;
                }
            }
        }

        // sectionInfo must start empty for each draw, because it maps schedules to lines of this
        // week only.
        sectionInfo.clear();
        isPayment = CommonUtil.paymentCheck(context);

        // A fresh instance has height 0, so the value stored by onUpdate or
        // onAppWidgetOptionsChanged is used instead. If that is also 0, itemCount stays 0.
        if(WIDGET_HEIGHT == 0){
            SharedPreferences widgetWeekLineSizeInfo = context.getSharedPreferences("widgetWeekLineSizeInfo", Context.MODE_PRIVATE);
            WIDGET_HEIGHT = widgetWeekLineSizeInfo.getInt("widgetHeight", 0);
        }

        // 위젯 높이에 들어가는 일정 줄 수 계산
        int itemCount = 0;
        if(WIDGET_HEIGHT > 0){
            // Example: WIDGET_HEIGHT 250 dp, no separator, size mode 0. height is 177 and
            // dateHeight is 21. If getEventHeight(9) rounds to 12, availableHeight is 177 - 35 =
            // 142, and blockHeight is 14 + 3 = 17. Eight blocks total 136 and a ninth would reach
            // 153, more than 142, so itemCount is 8.
            int height = WIDGET_HEIGHT - 73;
            if(isShowLine == true){
                height = WIDGET_HEIGHT - 74;
            }

            int dateHeight = 21;
            if(textSizeMode == 1 || textSizeMode == 3){
                dateHeight = 19;
            }

            int availableHeight = height - (dateHeight + Math.round(getEventHeight(context, countTextSize)) + 2);
            int blockHeight = Math.round(getBlockHeight(textSizeMode)) + 3;

            int total = 0;
            // At most 20 lines, matching the 20 block views in each day layout.
            for (int k = 0; k < 20; k++){
                total += blockHeight;

                if(total > availableHeight){
                    break;
                }

                itemCount++;
            }
        }

        // Parallel arrays: index i holds the views of line i + 1 in the day layout, so all nine
        // arrays must keep the same length and order.
        int[] blockIds = {R.id.ll_block1, R.id.ll_block2, R.id.ll_block3, R.id.ll_block4, R.id.ll_block5,
                R.id.ll_block6, R.id.ll_block7, R.id.ll_block8, R.id.ll_block9, R.id.ll_block10,
                R.id.ll_block11, R.id.ll_block12, R.id.ll_block13, R.id.ll_block14, R.id.ll_block15,
                R.id.ll_block16, R.id.ll_block17, R.id.ll_block18, R.id.ll_block19, R.id.ll_block20};
        int[] lineTextIds = {R.id.tv_line1, R.id.tv_line2, R.id.tv_line3, R.id.tv_line4, R.id.tv_line5,
                R.id.tv_line6, R.id.tv_line7, R.id.tv_line8, R.id.tv_line9, R.id.tv_line10,
                R.id.tv_line11, R.id.tv_line12, R.id.tv_line13, R.id.tv_line14, R.id.tv_line15,
                R.id.tv_line16, R.id.tv_line17, R.id.tv_line18, R.id.tv_line19, R.id.tv_line20};
        int[] lineCenterIds = {R.id.tv_line_center_1, R.id.tv_line_center_2, R.id.tv_line_center_3, R.id.tv_line_center_4, R.id.tv_line_center_5,
                R.id.tv_line_center_6, R.id.tv_line_center_7, R.id.tv_line_center_8, R.id.tv_line_center_9, R.id.tv_line_center_10,
                R.id.tv_line_center_11, R.id.tv_line_center_12, R.id.tv_line_center_13, R.id.tv_line_center_14, R.id.tv_line_center_15,
                R.id.tv_line_center_16, R.id.tv_line_center_17, R.id.tv_line_center_18, R.id.tv_line_center_19, R.id.tv_line_center_20};
        int[] lineLayoutIds = {R.id.ll_line1, R.id.ll_line2, R.id.ll_line3, R.id.ll_line4, R.id.ll_line5,
                R.id.ll_line6, R.id.ll_line7, R.id.ll_line8, R.id.ll_line9, R.id.ll_line10,
                R.id.ll_line11, R.id.ll_line12, R.id.ll_line13, R.id.ll_line14, R.id.ll_line15,
                R.id.ll_line16, R.id.ll_line17, R.id.ll_line18, R.id.ll_line19, R.id.ll_line20};
        int[] lineSpaceIds = {R.id.ll_space1, R.id.ll_space2, R.id.ll_space3, R.id.ll_space4, R.id.ll_space5,
                R.id.ll_space6, R.id.ll_space7, R.id.ll_space8, R.id.ll_space9, R.id.ll_space10,
                R.id.ll_space11, R.id.ll_space12, R.id.ll_space13, R.id.ll_space14, R.id.ll_space15,
                R.id.ll_space16, R.id.ll_space17, R.id.ll_space18, R.id.ll_space19, R.id.ll_space20};
        int[] lineImageIds = {R.id.iv_line1, R.id.iv_line2, R.id.iv_line3, R.id.iv_line4, R.id.iv_line5,
                R.id.iv_line6, R.id.iv_line7, R.id.iv_line8, R.id.iv_line9, R.id.iv_line10,
                R.id.iv_line11, R.id.iv_line12, R.id.iv_line13, R.id.iv_line14, R.id.iv_line15,
                R.id.iv_line16, R.id.iv_line17, R.id.iv_line18, R.id.iv_line19, R.id.iv_line20};
        int[] arrowCenterIds = {R.id.ll_arrow_center1, R.id.ll_arrow_center2, R.id.ll_arrow_center3, R.id.ll_arrow_center4, R.id.ll_arrow_center5,
                R.id.ll_arrow_center6, R.id.ll_arrow_center7, R.id.ll_arrow_center8, R.id.ll_arrow_center9, R.id.ll_arrow_center10,
                R.id.ll_arrow_center11, R.id.ll_arrow_center12, R.id.ll_arrow_center13, R.id.ll_arrow_center14, R.id.ll_arrow_center15,
                R.id.ll_arrow_center16, R.id.ll_arrow_center17, R.id.ll_arrow_center18, R.id.ll_arrow_center19, R.id.ll_arrow_center20};
        int[] highligterLayoutIds = {R.id.ll_highligter1, R.id.ll_highligter2, R.id.ll_highligter3, R.id.ll_highligter4, R.id.ll_highligter5,
                R.id.ll_highligter6, R.id.ll_highligter7, R.id.ll_highligter8, R.id.ll_highligter9, R.id.ll_highligter10,
                R.id.ll_highligter11, R.id.ll_highligter12, R.id.ll_highligter13, R.id.ll_highligter14, R.id.ll_highligter15,
                R.id.ll_highligter16, R.id.ll_highligter17, R.id.ll_highligter18, R.id.ll_highligter19, R.id.ll_highligter20};
        int[] highligterImageIds = {R.id.iv_highligter1, R.id.iv_highligter2, R.id.iv_highligter3, R.id.iv_highligter4, R.id.iv_highligter5,
                R.id.iv_highligter6, R.id.iv_highligter7, R.id.iv_highligter8, R.id.iv_highligter9, R.id.iv_highligter10,
                R.id.iv_highligter11, R.id.iv_highligter12, R.id.iv_highligter13, R.id.iv_highligter14, R.id.iv_highligter15,
                R.id.iv_highligter16, R.id.iv_highligter17, R.id.iv_highligter18, R.id.iv_highligter19, R.id.iv_highligter20};
        int[] rectIds = {R.id.ll_rect1, R.id.ll_rect2, R.id.ll_rect3, R.id.ll_rect4, R.id.ll_rect5,
                R.id.ll_rect6, R.id.ll_rect7, R.id.ll_rect8, R.id.ll_rect9, R.id.ll_rect10,
                R.id.ll_rect11, R.id.ll_rect12, R.id.ll_rect13, R.id.ll_rect14, R.id.ll_rect15,
                R.id.ll_rect16, R.id.ll_rect17, R.id.ll_rect18, R.id.ll_rect19, R.id.ll_rect20};

        // Each of the seven passes builds one day column and adds it to weekRow.
        RemoteViews weekRow = new RemoteViews(context.getPackageName(), R.layout.row_week);
        for (int i = 0; i < 7; i++) {
            // Icon slots, their handed-out flags and the accepted names belong to one day, so they
            // are reset before each column.
            icon1 = 0;
            icon2 = 0;
            icon3 = 0;
            icon4 = 0;

            isIcon1 = false;
            isIcon2 = false;
            isIcon3 = false;
            isIcon4 = false;
            showIconNameArr.clear();

            String targetDate = "";
            if(i == 0){
                targetDate = weekday1;
            } else if(i == 1){
                targetDate = weekday2;
            } else if(i == 2){
                targetDate = weekday3;
            } else if(i == 3){
                targetDate = weekday4;
            } else if(i == 4){
                targetDate = weekday5;
            } else if(i == 5){
                targetDate = weekday6;
            } else if(i == 6){
                targetDate = weekday7;
            }

            // True only for the column of the current date.
            boolean isSubDay = CommonUtil.nvl(targetDate).equals(CommonUtil.currentDate());

            // The cell layout follows the size mode; mode 0 or any other value uses the default
            // layout.
            int itemLayout = (R.layout.cell_day_this_week_line);
            if(textSizeMode == 1) {
                itemLayout = (R.layout.cell_day_this_week_line_small);
            } else if(textSizeMode == 2){
                itemLayout = (R.layout.cell_day_this_week_line_large);
            } else if(textSizeMode == 3){
                itemLayout = (R.layout.cell_day_this_week_line_very_small);
            } else if(textSizeMode == 4){
                itemLayout = (R.layout.cell_day_this_week_line_very_large);
            }

            RemoteViews row = new RemoteViews(context.getPackageName(), itemLayout);

            Calendar date = CommonUtil.getDateCal(targetDate);

            row.setTextViewText(R.id.tv_day, ""+date.get(Calendar.DAY_OF_MONTH));
            row.setTextViewTextSize(R.id.tv_day, TypedValue.COMPLEX_UNIT_DIP, dateTextSize);

            // Column background from getCalendarBgColor. A later setInt on the same view, such as
            // the today color below, replaces it, because RemoteViews applies its actions in
            // order.
            if(i == 0) {
                row.setInt(R.id.ll_root, "setBackgroundColor", bgColor1);
            } else if(i == 1) {
                row.setInt(R.id.ll_root, "setBackgroundColor", bgColor2);
            } else if(i == 2) {
                row.setInt(R.id.ll_root, "setBackgroundColor", bgColor3);
            } else if(i == 3) {
                row.setInt(R.id.ll_root, "setBackgroundColor", bgColor4);
            } else if(i == 4) {
                row.setInt(R.id.ll_root, "setBackgroundColor", bgColor5);
            } else if(i == 5) {
                row.setInt(R.id.ll_root, "setBackgroundColor", bgColor6);
            } else if(i == 6) {
                row.setInt(R.id.ll_root, "setBackgroundColor", bgColor7);
            }
            row.setTextViewTextSize(R.id.tv_holiday, TypedValue.COMPLEX_UNIT_DIP, countTextSize);
            row.setTextViewTextSize(R.id.tv_count, TypedValue.COMPLEX_UNIT_DIP, countTextSize);

            if(isSubDay) {
                row.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor(todayBgStr));
            }

            row.setTextColor(R.id.tv_day, Color.parseColor(fontColorStr));
            row.setTextColor(R.id.tv_count, Color.parseColor(fontColorStr));

            // With a Monday start, column 5 is Saturday and column 6 is Sunday; with a Sunday
            // start, column 0 is Sunday and column 6 is Saturday. The today and holiday colors set
            // afterwards override these.
            if(isSatSunColor == true){
                if (isStartMonday) {
                    if (i == 5) {
                        row.setTextColor(R.id.tv_day, CommonUtil.getColor(context, R.color.widget_sat_color));
                    }
                    if (i == 6) {
                        row.setTextColor(R.id.tv_day, CommonUtil.getColor(context, R.color.widget_sun_color));
                    }
                } else {
                    if (i == 0) {
                        row.setTextColor(R.id.tv_day, CommonUtil.getColor(context, R.color.widget_sun_color));
                    }
                    if (i == 6) {
                        row.setTextColor(R.id.tv_day, CommonUtil.getColor(context, R.color.widget_sat_color));
                    }
                }
            }

            if(isSubDay){
                row.setTextColor(R.id.tv_day, Color.parseColor(todayFontColorStr));
            }

            // The first holiday whose date equals the column date colors the day number and shows
            // its name. It overrides the weekend and today colors set earlier.
            int holidayFlag = 0;
            for (int j = 0; j < holidayWeekArr.size(); j++) {
                if(holidayWeekArr.get(j).date.equals(targetDate)){
                    row.setTextColor(R.id.tv_day, CommonUtil.getColor(context, R.color.widget_sun_color));
                    row.setTextColor(R.id.tv_holiday, CommonUtil.getColor(context, R.color.widget_sun_color));
                    row.setTextViewText(R.id.tv_holiday, holidayWeekArr.get(j).name);
                    holidayFlag = 1;
                    break;
                }
            }

            // 8 is View.GONE. Resetting the flag sends this column to the no-holiday branch below,
            // which sets the name INVISIBLE, so the space stays reserved while the day number
            // keeps the holiday color.
            if(holidayViewType == 0){
                row.setViewVisibility(R.id.tv_holiday, 8);
                holidayFlag = 0;
            }

            // 표시 가능한 줄 수를 넘는 블록 숨김
            if(itemCount >= 1 && itemCount <= 19){
                // Blocks from itemCount onward are hidden. An itemCount of 0 (unknown height) or
                // 20 hides none here.
                for (int b = itemCount; b < 20; b++) {
                    row.setViewVisibility(blockIds[b], 8);
                }
            }

            // Counts every entry that starts on this date, including ones the placement loop
            // skips. The single-line layout uses it for the "+N" label.
            int eventDayCount = 0;
            for (int k = 0; k < weekArr.size(); k++) {
                if(targetDate.equals(weekArr.get(k).eventStartDate)) {
                    eventDayCount++;
                }
            }

            // Only the first pattern for the date is painted: "F" fills the whole cell, "T" the
            // top strip and "B" the bottom strip. Other types leave the default visibility. 0 is
            // VISIBLE and 8 is GONE.
            if(patternColorNoti == 0){
                for(int m=0; m<calendarBgItemArr.size(); m++){
                    if(calendarBgItemArr.get(m).data3.equals(targetDate)){
                        String patternType = CommonUtil.nvl(calendarBgItemArr.get(m).data7);
                        if (patternType.equals("F")) {
                            row.setViewVisibility(R.id.ll_bg, 0);
                            row.setViewVisibility(R.id.ll_top_bg, 8);
                            row.setViewVisibility(R.id.rl_bottom_bg, 8);
                            row.setInt(R.id.ll_bg, "setBackgroundColor", Color.parseColor(calendarBgItemArr.get(m).data6));
                        } else if (CommonUtil.nvl(calendarBgItemArr.get(m).data7).equals("T")) {
                            row.setViewVisibility(R.id.ll_bg, 8);
                            row.setViewVisibility(R.id.ll_top_bg, 0);
                            row.setViewVisibility(R.id.rl_bottom_bg, 8);
                            row.setInt(R.id.ll_top_bg, "setBackgroundColor", Color.parseColor(calendarBgItemArr.get(m).data6));
                        } else if (CommonUtil.nvl(calendarBgItemArr.get(m).data7).equals("B")) {
                            row.setViewVisibility(R.id.ll_bg, 8);
                            row.setViewVisibility(R.id.ll_top_bg, 8);
                            row.setViewVisibility(R.id.rl_bottom_bg, 0);
                            row.setInt(R.id.ll_bottom_bg, "setBackgroundColor", Color.parseColor(calendarBgItemArr.get(m).data6));
                        }
                        break;
                    }
                }
            }

            for (int j = 0; j < calendarAddIconItemArr.size(); j++) {
                if(CommonUtil.nvl(calendarAddIconItemArr.get(j).data3).equals(targetDate)){
                    setIcon(context, calendarAddIconItemArr.get(j).data4);
                    break;
                }
            }

            // Per-day placement state. startLineIndex is the last line given out, scheCount the
            // number of entries placed so far, overCount the entries on lines past itemCount, and
            // oneItemIndex the next slot in the single-line layout.
            int startLineIndex = 0;
            int maxLineCount = 0;
            int scheCount = 0;
            int overCount = 0;
            int oneItemIndex = 0;
            boolean isShowCount = false;

            // Skips hidden entries (calNotiYn 0), entries without a tag color, and entries that do
            // not start on this column's date.
            for (int k = 0; k < weekArr.size(); k++) {
                if(weekArr.get(k).calNotiYn == 0
                        || CommonUtil.nvl(weekArr.get(k).tagColor).equals("")
                        || !targetDate.equals(weekArr.get(k).eventStartDate)){
                    continue;
                }

                if(weekArr.get(k).eventFlag.equals("SECTION")){
                    int matchY = 0;

                    // If this schedule already has a line this week, a continuing piece reuses it.
                    // A piece that starts a run resets the stored line to 0, so it is placed
                    // afresh.
                    for(int p=0; p<sectionInfo.size(); p++){
                        if (weekArr.get(k).schIdx == sectionInfo.get(p).schIdx) {
                            if(weekArr.get(k).startItem == true || weekArr.get(k).sectionIndex == 0){
                                matchY = 0;
                                sectionInfo.get(p).sectionY = 0;
                            } else {
                                matchY = sectionInfo.get(p).sectionY;
                            }
                        }
                    }

                    if(matchY > 0){
                        startLineIndex = matchY;
                    } else {
                        if (scheCount == 0) {
                            startLineIndex = 1;
                        } else {
                            int findIdx = getBlockPosition(startLineIndex, targetDate);
                            if(findIdx > 0) {
                                startLineIndex = findIdx;
                            }
                        }
                    }

                    // Run starts are recorded with their line, so later days' pieces of the same
                    // schedule stay on that line.
                    if (weekArr.get(k).startItem == true || weekArr.get(k).sectionIndex == 0) {
                        weekArr.get(k).sectionY = startLineIndex;
                        sectionInfo.add(weekArr.get(k));
                    }

                    weekArr.get(k).lineCount = startLineIndex;
                    // Recording the slot stops getBlockPosition from giving the same line to
                    // another entry on this day.
                    setCalendarBlockInfo(targetDate, startLineIndex, true);
                } else {
                    if (scheCount == 0) {
                        startLineIndex = 1;
                    } else {
                        int findIdx = getBlockPosition(startLineIndex, targetDate);
                        if(findIdx > 0) {
                            startLineIndex = findIdx;
                        }
                    }

                    weekArr.get(k).lineCount = startLineIndex;
                    setCalendarBlockInfo(targetDate, startLineIndex, false);
                }

                scheCount++;
                if(weekArr.get(k).eventStartDate.equals(targetDate)) {
                    // The entry's icon name is offered to setIcon, which ignores duplicates and
                    // anything beyond four names.
                    if (!CommonUtil.nvl(weekArr.get(k).data5).equals("")) {
                        if (weekArr.get(k).eventFlag.equals("SECTION")) {
                            setIcon(context, weekArr.get(k).data5);
                        } else {
                            setIcon(context, weekArr.get(k).data5);
                        }
                    }
                }

                // Entries with a start time get the marker chosen by schTimeFocus before their
                // title is drawn. The prefix changes the title stored in weekArr, which is
                // reloaded on every draw.
                if (!CommonUtil.nvl(weekArr.get(k).eventStartTime).equals("")) {
                    if (schTimeFocus == 1) {
                        weekArr.get(k).title = "\u25cf " + weekArr.get(k).title;
                    } else if (schTimeFocus == 2) {
                        weekArr.get(k).title = "\u2605 " + weekArr.get(k).title;
                    } else if (schTimeFocus == 3) {
                        weekArr.get(k).title = "\u25c6 " + weekArr.get(k).title;
                    } else if (schTimeFocus == 4) {
                        weekArr.get(k).title = "\u25ce " + weekArr.get(k).title;
                    } else if (schTimeFocus == 5) {
                        weekArr.get(k).title = "\u25b6 " + weekArr.get(k).title;
                    } else if (schTimeFocus == 6) {
                        weekArr.get(k).title = "\u25a0 " + weekArr.get(k).title;
                    }
                }

                // The highest line used on this day; the blocks after it are hidden below.
                if (maxLineCount < weekArr.get(k).lineCount) {
                    maxLineCount = weekArr.get(k).lineCount;
                }

                // Multi-day layout: each entry draws on its assigned line. A single-day entry,
                // whose end equals its start, is treated as an end item.
                if(CommonUtil.nvl(searchWidgetSetting.data12).equals("Y")){
                    if(CommonUtil.nvl(weekArr.get(k).oriEventEndDate).equals(CommonUtil.nvl(weekArr.get(k).eventStartDate))){
                        weekArr.get(k).endItem = true;
                    }

                    int lineCount = weekArr.get(k).lineCount;
                    if (lineCount >= 1 && lineCount <= 20) {
                        int index = lineCount - 1;
                        // The arguments map the arrays to my_txt, pri_txt, my_bar, pri_bar, bg_id,
                        // line_id, highlight_layer, highlight_bg and highlight_bar in setItemLine.
                        // showTagBg arrives as isPri and showTagTextColor as isMyColor.
                        setItemLine(context, row, lineTextIds[index], lineCenterIds[index], lineLayoutIds[index], lineSpaceIds[index], lineImageIds[index], arrowCenterIds[index], highligterLayoutIds[index], highligterImageIds[index], rectIds[index],
                                tagTextsize3, weekArr.get(k).tagColor, weekArr.get(k).tagTextColor, weekArr.get(k).title, calTextCenter,
                                weekArr.get(k).checkYn, weekArr.get(k).eventFlag, weekArr.get(k).startItem, weekArr.get(k).endItem, eventConfig, weekArr.get(k).sectionIndex,
                                showTagBg, showTagTextColor, fontColorStr, weekArr.get(k).schNotiType, textSizeMode);
                        if (lineCount > itemCount) {
                            overCount++;
                        }
                    }
                } else {
                    // Single-line layout: entries fill the slots in order. Once the slot index
                    // reaches itemCount, the label becomes eventDayCount - itemCount; for example,
                    // itemCount 3 and 5 entries show "+2". With itemCount 0, the first entry
                    // already sets the label to the full count.
                    if (oneItemIndex >= itemCount) {
                        row.setTextViewText(R.id.tv_count, "+" + (eventDayCount - itemCount));
                        isShowCount = true;
                    }

                    // Only 20 slots exist; entries beyond them are counted but not drawn.
                    if (oneItemIndex < 20) {
                        setOneItemLine(context, row, lineTextIds[oneItemIndex], lineCenterIds[oneItemIndex], lineLayoutIds[oneItemIndex], lineSpaceIds[oneItemIndex], lineImageIds[oneItemIndex], arrowCenterIds[oneItemIndex], highligterLayoutIds[oneItemIndex], highligterImageIds[oneItemIndex], rectIds[oneItemIndex],
                                tagTextsize3, weekArr.get(k).tagColor, weekArr.get(k).tagTextColor, weekArr.get(k).title, calTextCenter,
                                weekArr.get(k).checkYn, weekArr.get(k).eventFlag, weekArr.get(k).startItem, weekArr.get(k).endItem, eventConfig, weekArr.get(k).sectionIndex,
                                showTagBg, showTagTextColor, fontColorStr, weekArr.get(k).schNotiType, textSizeMode);
                    }
                }

                oneItemIndex++;

                // Rewritten on every pass, so the label ends up showing the final overflow count.
                if(CommonUtil.nvl(searchWidgetSetting.data12).equals("Y") && overCount > 0){
                    row.setTextViewText(R.id.tv_count, "+" + overCount);
                    isShowCount = true;
                }
            }

            // 사용하지 않는 블록 숨김
            if (maxLineCount >= 0 && maxLineCount <= 19) {
                for (int b = maxLineCount; b < 20; b++) {
                    row.setViewVisibility(blockIds[b], 8);
                }
            }

            // Icons fill the corners in the order right-top, right-bottom, left-top, left-bottom,
            // each taking the next slot from getIcon. A single icon uses only the right-top
            // corner.
            try {
                isIcon1 = false;
                isIcon2 = false;
                isIcon3 = false;
                isIcon4 = false;

                int icon = 0;
                int iconCount = 0;

                if (this.icon1 != 0) {
                    iconCount++;
                }
                if (this.icon2 != 0) {
                    iconCount++;
                }
                if (this.icon3 != 0) {
                    iconCount++;
                }
                if (this.icon4 != 0) {
                    iconCount++;
                }

                if(iconCount == 1) {
                    icon = getIcon();
                    if (icon != 0) {
                        row.setImageViewResource(R.id.iv_icon_rt, icon);
                    }
                }  else if(iconCount == 2) {
                    icon = getIcon();
                    if (icon != 0) {
                        row.setImageViewResource(R.id.iv_icon_rt, icon);
                    }

                    icon = getIcon();
                    if (icon != 0) {
                        row.setImageViewResource(R.id.iv_icon_rb, icon);
                    }
                } else if(iconCount == 3) {
                    icon = getIcon();
                    if (icon != 0) {
                        row.setImageViewResource(R.id.iv_icon_rt, icon);
                    }

                    icon = getIcon();
                    if (icon != 0) {
                        row.setImageViewResource(R.id.iv_icon_rb, icon);
                    }

                    icon = getIcon();
                    if (icon != 0) {
                        row.setImageViewResource(R.id.iv_icon_lt, icon);
                    }
                } else if (iconCount >= 4) {
                    icon = getIcon();
                    if (icon != 0) {
                        row.setImageViewResource(R.id.iv_icon_rt, icon);
                    }

                    icon = getIcon();
                    if (icon != 0) {
                        row.setImageViewResource(R.id.iv_icon_rb, icon);
                    }

                    icon = getIcon();
                    if (icon != 0) {
                        row.setImageViewResource(R.id.iv_icon_lt, icon);
                    }

                    icon = getIcon();
                    if (icon != 0) {
                        row.setImageViewResource(R.id.iv_icon_lb, icon);
                    }
                }

            }catch (Exception ae){
            }

            // Request code i + 100 differs per column because PendingIntents that differ only in
            // extras count as the same one. Without distinct codes, FLAG_UPDATE_CURRENT would give
            // every column the last column's date. The codes repeat across widget ids, but all
            // widgets show the same week.
            Intent intentEventTouch = new Intent(context, WidgetProviderWeekLine.class);

            // API 31 and later require an explicit mutability flag; FLAG_IMMUTABLE exists from API
            // 23, so it is added from there on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                intentEventTouch.setAction("kr.co.cysaria.schmemo.action.DAY_TOUCH_WEEK_LINE").putExtra("date", targetDate).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                PendingIntent pendingIntentEventTouch = PendingIntent.getBroadcast(context, i+100, intentEventTouch, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                row.setOnClickPendingIntent(R.id.ll_root, pendingIntentEventTouch);
            } else {
                intentEventTouch.setAction("kr.co.cysaria.schmemo.action.DAY_TOUCH_WEEK_LINE").putExtra("date", targetDate).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                PendingIntent pendingIntentEventTouch = PendingIntent.getBroadcast(context, i+100, intentEventTouch, PendingIntent.FLAG_UPDATE_CURRENT);
                row.setOnClickPendingIntent(R.id.ll_root, pendingIntentEventTouch);
            }

            // With both a holiday and an overflow, the name is left-aligned and the count gets the
            // separator color as its background. With a holiday and no overflow, the count view
            // keeps its layout visibility. Without a holiday, the name is INVISIBLE so the row
            // height holds, and the count shows only when there is an overflow.
            if(holidayFlag == 1){
                row.setViewVisibility(R.id.tv_holiday, 0);
                if(isShowCount){
                    row.setViewVisibility(R.id.tv_count, 0);

                    row.setInt(R.id.tv_holiday, "setGravity", Gravity.LEFT | Gravity.CENTER_VERTICAL);

                    try {
                        row.setInt(R.id.tv_count, "setBackgroundColor", Color.parseColor(lineColorStr));
                    } catch (Exception ex){}
                }
            } else {
                row.setViewVisibility(R.id.tv_holiday, 4);
                if(isShowCount){
                    row.setViewVisibility(R.id.tv_count, 0);
                } else {
                    row.setViewVisibility(R.id.tv_count, 8);
                }
            }

            weekRow.addView(R.id.row_container, row);
            cal.add(Calendar.DATE, 1);
        }

        // The week row is added after the header and the optional separator, which completes the
        // calendar container.
        views.addView(R.id.calendar, weekRow);

        // Header buttons use request codes -11 to -15, separate from the 100 to 106 range of the
        // day columns. These intents carry no widget id, which is why onReceive redraws every
        // instance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            views.setOnClickPendingIntent(R.id.prev_month, PendingIntent.getBroadcast(context, -1 - 10, new Intent(context, WidgetProviderWeekLine.class).setAction("kr.co.cysaria.schmemo.action.PREVIOUS_MONTH_WEEK_LINE"), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
            views.setOnClickPendingIntent(R.id.next_month, PendingIntent.getBroadcast(context, -2 - 10, new Intent(context, WidgetProviderWeekLine.class).setAction("kr.co.cysaria.schmemo.action.NEXT_MONTH_WEEK_LINE"), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
            views.setOnClickPendingIntent(R.id.month_label, PendingIntent.getBroadcast(context, -3 - 10, new Intent(context, WidgetProviderWeekLine.class).setAction("kr.co.cysaria.schmemo.action.MONTH_TOUCH_WEEK_LINE").putExtra("yearMonth", resetMonthStr), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
            views.setOnClickPendingIntent(R.id.today_label, PendingIntent.getBroadcast(context, -4 - 10, new Intent(context, WidgetProviderWeekLine.class).setAction("kr.co.cysaria.schmemo.action.RESET_MONTH_WEEK_LINE"), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
            views.setOnClickPendingIntent(R.id.cal_add, PendingIntent.getBroadcast(context, -5 - 10, new Intent(context, WidgetProviderWeekLine.class).setAction("kr.co.cysaria.schmemo.action.EVENT_ADD_TOUCH_WEEK_LINE"), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        } else {
            views.setOnClickPendingIntent(R.id.prev_month, PendingIntent.getBroadcast(context, -1 - 10, new Intent(context, WidgetProviderWeekLine.class).setAction("kr.co.cysaria.schmemo.action.PREVIOUS_MONTH_WEEK_LINE"), PendingIntent.FLAG_UPDATE_CURRENT));
            views.setOnClickPendingIntent(R.id.next_month, PendingIntent.getBroadcast(context, -2 - 10, new Intent(context, WidgetProviderWeekLine.class).setAction("kr.co.cysaria.schmemo.action.NEXT_MONTH_WEEK_LINE"), PendingIntent.FLAG_UPDATE_CURRENT));
            views.setOnClickPendingIntent(R.id.month_label, PendingIntent.getBroadcast(context, -3 - 10, new Intent(context, WidgetProviderWeekLine.class).setAction("kr.co.cysaria.schmemo.action.MONTH_TOUCH_WEEK_LINE").putExtra("yearMonth", resetMonthStr), PendingIntent.FLAG_UPDATE_CURRENT));
            views.setOnClickPendingIntent(R.id.today_label, PendingIntent.getBroadcast(context, -4 - 10, new Intent(context, WidgetProviderWeekLine.class).setAction("kr.co.cysaria.schmemo.action.RESET_MONTH_WEEK_LINE"), PendingIntent.FLAG_UPDATE_CURRENT));
            views.setOnClickPendingIntent(R.id.cal_add, PendingIntent.getBroadcast(context, -5 - 10, new Intent(context, WidgetProviderWeekLine.class).setAction("kr.co.cysaria.schmemo.action.EVENT_ADD_TOUCH_WEEK_LINE"), PendingIntent.FLAG_UPDATE_CURRENT));
        }

        views.setViewVisibility(R.id.month_bar, 0);
        // A full updateAppWidget replaces the widget's previous RemoteViews with the ones built in
        // this run.
        appWidgetManager.updateAppWidget(appWidgetId, views);

    }

    /**
     * Accepts up to four distinct raw icon names per day and stores each resolved drawable in the
     * slot numbered by its arrival.
     */
    private void setIcon(Context context, String iconName){
		if(showIconNameArr.size() >= 4) return;

        for(int i = 0; i < showIconNameArr.size(); i++){
            if(CommonUtil.nvl(showIconNameArr.get(i)).equals(CommonUtil.nvl(iconName))){
                return;
            }
        }

		showIconNameArr.add(CommonUtil.nvl(iconName));
		// The slot number is taken before the drawable is resolved, so a name that resolves to 0
		// still uses up a slot. Example: "a" resolves to 0 and "b" to a drawable. icon1 stays 0
		// and icon2 is set, so drawWidget counts one icon and getIcon returns it from slot 2.
		int iconIdx = showIconNameArr.size();

		iconName = CommonUtil.getSchIconName(CommonUtil.nvl(iconName));

		int res = 0;

		if(!CommonUtil.nvl(iconName).equals("")) {
			res = CommonUtil.getSpecialIcon(context, CommonUtil.nvl(iconName), iconType);
		}

        if(res != 0) {
			if (iconIdx == 1) {
				icon1 = res;
			} else if (iconIdx == 2) {
				icon2 = res;
			} else if (iconIdx == 3) {
				icon3 = res;
			} else if (iconIdx == 4) {
				icon4 = res;
			}
		}
    }


    /**
     * Returns the first filled slot not yet handed out and marks it, or 0 when none remain.
     * drawWidget resets the marks before each column.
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
     * Starts every column transparent and overrides the colors only when the "calendarBgColor"
     * file has at least one entry. Each weekday is parsed separately, so one invalid value leaves
     * only that day transparent.
     */
    public void getCalendarBgColor(Context c){
        bgColor1 = Color.parseColor("#00000000");
        bgColor2 = Color.parseColor("#00000000");
        bgColor3 = Color.parseColor("#00000000");
        bgColor4 = Color.parseColor("#00000000");
        bgColor5 = Color.parseColor("#00000000");
        bgColor6 = Color.parseColor("#00000000");
        bgColor7 = Color.parseColor("#00000000");
        try {
            SharedPreferences pref = c.getSharedPreferences("calendarBgColor", Context.MODE_PRIVATE);
            if( pref.getAll().size() > 0 ) {
                int mon = Color.parseColor("#00000000");
                int tue = Color.parseColor("#00000000");
                int wed = Color.parseColor("#00000000");
                int thu = Color.parseColor("#00000000");
                int fri = Color.parseColor("#00000000");
                int sat = Color.parseColor("#00000000");
                int sun = Color.parseColor("#00000000");
                try{
                    mon = Color.parseColor(pref.getString("mon", "#00000000"));
                }catch(Exception e){}

                try{
                    tue = Color.parseColor(pref.getString("tue", "#00000000"));
                }catch(Exception e){}
                try{
                    wed = Color.parseColor(pref.getString("wed", "#00000000"));
                }catch(Exception e){}
                try{
                    thu = Color.parseColor(pref.getString("thu", "#00000000"));
                }catch(Exception e){}
                try{
                    fri = Color.parseColor(pref.getString("fri", "#00000000"));
                }catch(Exception e){}
                try{
                    sat = Color.parseColor(pref.getString("sat", "#00000000"));
                }catch(Exception e){}
                try{
                    sun = Color.parseColor(pref.getString("sun", "#00000000"));
                }catch(Exception e){}

               SharedPreferences pref_option = c.getSharedPreferences("optionData", Context.MODE_PRIVATE);

                // Column order matches drawWidget's dates. Monday first puts mon in column 1 and
                // sun in column 7; Sunday first puts sun in column 1 and shifts the rest one
                // column right.
                if(pref_option.getBoolean("calMonday", false)){
                    bgColor1 = mon;
                    bgColor2 = tue;
                    bgColor3 = wed;
                    bgColor4 = thu;
                    bgColor5 = fri;
                    bgColor6 = sat;
                    bgColor7 = sun;
                }else{
                    bgColor2 = mon;
                    bgColor3 = tue;
                    bgColor4 = wed;
                    bgColor5 = thu;
                    bgColor6 = fri;
                    bgColor7 = sat;
                    bgColor1 = sun;
                }

            }
        }catch(Exception e){}

    }

    static class NoAscCompare implements Comparator<CalendarBlockItem> {
        @Override
        public int compare(CalendarBlockItem arg0, CalendarBlockItem arg1) {
            return arg0.position < arg1.position ? -1 : arg0.position > arg1.position ? 1:0;
        }
    }

    public String getWeekLastDate(String curDate){
        String u_date = "";
        SimpleDateFormat format1 = new SimpleDateFormat( "yyyy-MM-dd", Locale.getDefault());
        Date d;
        Calendar cal = Calendar.getInstance();
        try {
            d = format1.parse(curDate);

            cal.setTime(d);
            if( isStartMonday ) {
                cal.setFirstDayOfWeek(Calendar.MONDAY);
                cal.set(Calendar.WEEK_OF_MONTH, getWeek(curDate));
                cal.set(Calendar.DAY_OF_WEEK, 1);
            }else{
                cal.set(Calendar.WEEK_OF_MONTH, getWeek(curDate));
                cal.set(Calendar.DAY_OF_WEEK, 7);
            }

            u_date = cal.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(cal.get(Calendar.MONTH) + 1) + "-" +  CommonUtil.dateNotiFormat(cal.get(Calendar.DAY_OF_MONTH));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return u_date;
    }

    public int getWeek(String curDate){
        int week = 0;
        SimpleDateFormat format1 = new SimpleDateFormat( "yyyy-MM-dd", Locale.getDefault());
        Date d;
        Calendar cal = Calendar.getInstance();
        try {
            d = format1.parse(curDate);

            cal.setTime(d);
            if( isStartMonday ) {
                cal.setFirstDayOfWeek(Calendar.MONDAY);

            }
            week = cal.get(Calendar.WEEK_OF_MONTH);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return week;
    }

    /**
     * A zero-length span with SPAN_EXCLUSIVE_EXCLUSIVE throws, so an empty title fails here. Both
     * painters catch that and set the plain title instead.
     */
    public SpannableStringBuilder getCancelContent(String text){
        SpannableStringBuilder spannable = null;
        spannable = new SpannableStringBuilder(text);
        spannable.setSpan(new StrikethroughSpan(), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    /**
     * Paints one entry into a fixed line of the multi-day layout. It sets the title on both text
     * views, handles multi-day bars and padding, picks the text color, shows one of the two text
     * views, and finally applies the entry's shape, which defaults to "RECT" when empty.
     * setTextColor calls in the shape step replace the color chosen earlier.
     */
    public void setItemLine(Context context, RemoteViews rv, int my_txt, int pri_txt, int my_bar, int pri_bar, int bg_id, int line_id, int highlight_layer, int highlight_bg, int highlight_bar, float txtSize, String priColor, String txtColor, String schTitle, boolean ing_img_visable, int isCancel, String schType, boolean isStart, boolean isEnd, boolean isBetweenSection, int bIdx, boolean isPri, boolean isMyColor, String calStC, String schShape, int bTotal){
        if(CommonUtil.nvl(schShape).equals("")) schShape = "RECT";


        rv.setViewVisibility(my_txt, View.VISIBLE);
        rv.setViewVisibility(pri_txt, View.VISIBLE);
        rv.setTextViewTextSize(my_txt, TypedValue.COMPLEX_UNIT_DIP, txtSize);
        rv.setTextViewTextSize(pri_txt, TypedValue.COMPLEX_UNIT_DIP, txtSize);
        // The strikethrough applies only when the option is on and the entry is checked.
        if(isCancelLine) {
            if (isCancel == 1) {
                try {
                    rv.setTextViewText(my_txt, getCancelContent(schTitle));
                    rv.setTextViewText(pri_txt, getCancelContent(schTitle));
                } catch (Exception e) {
                    rv.setTextViewText(my_txt, schTitle);
                    rv.setTextViewText(pri_txt, schTitle);
                }
            } else {
                rv.setTextViewText(my_txt, schTitle);
                rv.setTextViewText(pri_txt, schTitle);
            }
        }else{
            rv.setTextViewText(my_txt, schTitle);
            rv.setTextViewText(pri_txt, schTitle);
        }
        if(CommonUtil.nvl(schType).equals("SECTION")){ //기간 일정
            rv.setTextColor(my_txt, Color.parseColor(txtColor));
            // For a continuing piece with isBetweenSection and a bIdx above 0, the text and bar
            // are cleared so only the background shows. Otherwise both bars are hidden and the
            // text gets a left padding derived from textWidth / 7 per bIdx plus the dp1 and dp5
            // dimens, with two more dp1 widths for "RECT_L". With bIdx 0 and another shape, the
            // padding is dp1 + dp5.
            if(!isStart){
				if(isBetweenSection) {
					if(bIdx > 0) {
						rv.setTextViewText(my_txt, "");
						rv.setViewVisibility(my_bar, View.GONE);
					}
				}else {
					rv.setViewVisibility(my_bar, View.GONE);
					rv.setViewVisibility(pri_bar, View.GONE);

					if(textWidth > 0) {
						float barWidth = context.getResources().getDimension(R.dimen.dp1);
						float paddingWidth = context.getResources().getDimension(R.dimen.dp5);
						float width = 0;
						if(CommonUtil.nvl(schShape).equals("RECT_L")) {
							width = ((textWidth / 7.0F) - (textWidth / 7.0F) * 2.0F) * bIdx + barWidth + paddingWidth + barWidth + barWidth;
						}else {
							width = ((textWidth / 7.0F) - (textWidth / 7.0F) * 2.0F) * bIdx + barWidth + paddingWidth;
						}
						rv.setViewPadding(my_txt, Math.round(width), 0, 0, 0);
					}
				}
			}else{
                // A run start shows both bars.
                rv.setViewVisibility(my_bar, View.VISIBLE);
                rv.setViewVisibility(pri_bar, View.VISIBLE);
			}

            // Multi-day pieces always draw their text in my_txt.
            rv.setViewVisibility(pri_txt, View.GONE);

        }else{
			rv.setViewVisibility(pri_bar, View.GONE);

			// Text color priority: the tag text color when tag backgrounds are on; otherwise the
			// tag color itself when tag text coloring is on; otherwise the widget font color.
			if(isPri){
                rv.setTextColor(my_txt, Color.parseColor(txtColor));
				rv.setTextColor(pri_txt, Color.parseColor(txtColor));
            }else if(isMyColor) {
				rv.setTextColor(my_txt, Color.parseColor(priColor));
				rv.setTextColor(pri_txt, Color.parseColor(priColor));
			}else {
				rv.setTextColor(my_txt, Color.parseColor(calStC));
				rv.setTextColor(pri_txt, Color.parseColor(calStC));
			}

            // ing_img_visable carries calTextCenter. True hides my_txt, so the text view from the
            // center id list shows; false hides the center view instead.
            if(ing_img_visable){
                rv.setViewVisibility(my_txt, View.GONE);
            }else{
                rv.setViewVisibility(pri_txt, View.GONE);
            }
        }

        // The shape step runs only with tag backgrounds on, and several shapes replace the text
        // color chosen above.
        if(isPri){
            if(CommonUtil.nvl(schShape).equals("ROUND")) { //라운드
                rv.setViewVisibility(bg_id, View.VISIBLE);
                // The rounded drawable depends on position: a start gets the left-rounded one and
                // an end the right-rounded one. End wins when both hold, so a one-day piece gets
                // the right-rounded shape, and middle pieces get the plain rect. Alpha 0xFF makes
                // the tint opaque.
                if (CommonUtil.nvl(schType).equals("SECTION")) {
                    int n = 0;
                    if (isStart) n = 1;
                    if (isEnd) n = 2;

                    if(n == 1) {
                        rv.setImageViewResource(bg_id, R.drawable.widget_round_left_bg);
                    }else if(n == 2){
                        rv.setImageViewResource(bg_id, R.drawable.widget_round_right_bg);
                    }else {
                        rv.setImageViewResource(bg_id, R.drawable.widget_round_rect_bg);
                    }

                    rv.setInt(bg_id, "setColorFilter", Color.parseColor(priColor));
                    rv.setInt(bg_id , "setAlpha", 0x000000FF);
                } else {
                    rv.setImageViewResource(bg_id, R.drawable.widget_round_bg);
                    rv.setInt(bg_id, "setColorFilter", Color.parseColor(priColor));
                    rv.setInt(bg_id , "setAlpha", 0x000000FF);
                }
            }else if(CommonUtil.nvl(schShape).equals("RECT")) { //사각형
                rv.setViewVisibility(bg_id, View.VISIBLE);
                rv.setImageViewResource(bg_id, R.drawable.widget_round_rect_bg);
                rv.setInt(bg_id, "setColorFilter", Color.parseColor(priColor));
            }else if(CommonUtil.nvl(schShape).equals("LINE")) { //밑줄
				// Underline shape: the text uses the font color, and the line view is tinted with
				// the tag color.
				rv.setTextColor(my_txt, Color.parseColor(calStC));
				rv.setTextColor(pri_txt, Color.parseColor(calStC));

				rv.setViewVisibility(highlight_layer , View.VISIBLE);
                rv.setViewVisibility(line_id , View.VISIBLE);
                rv.setInt(line_id , "setBackgroundColor", Color.parseColor(priColor));
			}else if(CommonUtil.nvl(schShape).equals("RECT_L")) {
				rv.setTextColor(my_txt, Color.parseColor(calStC));
				rv.setTextColor(pri_txt, Color.parseColor(calStC));

				// The left-bar shape uses only my_txt. For multi-day entries the bar appears only
				// on a start piece that is not also an end, because end takes priority in n.
				rv.setViewVisibility(pri_bar, View.GONE);

				rv.setViewVisibility(pri_txt, View.GONE);
				rv.setViewVisibility(my_txt, View.VISIBLE);
				if(CommonUtil.nvl(schType).equals("SECTION")) {
					int n = 0;
					if (isEnd) n = 2;
					else if (isStart) n = 1;

					if (n == 1) {
						rv.setViewVisibility(highlight_bar, View.VISIBLE);
						rv.setInt(highlight_bar, "setBackgroundColor", Color.parseColor(priColor));
					}
				}else{
					rv.setViewVisibility(highlight_bar, View.VISIBLE);
					rv.setInt(highlight_bar, "setBackgroundColor", Color.parseColor(priColor));
				}
			}else if(CommonUtil.nvl(schShape).equals("LINE_A")) {
				// no extra styling for this shape
			}else if(CommonUtil.nvl(schShape).equals("HIGH_LIGHTER")) {//형광펜
				// Highlighter shape: a rect tinted with the tag color at alpha 0x78 out of 0xFF,
				// behind text in the font color.
				rv.setTextColor(my_txt, Color.parseColor(calStC));
				rv.setTextColor(pri_txt, Color.parseColor(calStC));

				rv.setViewVisibility(highlight_layer, View.VISIBLE);
				if(CommonUtil.nvl(schType).equals("SECTION")) {
					rv.setImageViewResource(highlight_bg, R.drawable.widget_round_rect_bg);

					rv.setInt(highlight_bg, "setColorFilter", Color.parseColor(priColor));
					rv.setInt(highlight_bg, "setAlpha", 0x00000078);
				}else{
					rv.setImageViewResource(highlight_bg, R.drawable.widget_round_rect_bg);
					rv.setInt(highlight_bg, "setColorFilter", Color.parseColor(priColor));
					rv.setInt(highlight_bg, "setAlpha", 0x00000078);
				}
            }else if(CommonUtil.nvl(schShape).equals("TEXT")) {
                rv.setTextColor(my_txt, Color.parseColor(calStC));
                rv.setTextColor(pri_txt, Color.parseColor(calStC));
            }else if(CommonUtil.nvl(schShape).equals("TEXT_TAG")) {
                rv.setTextColor(my_txt, Color.parseColor(priColor));
                rv.setTextColor(pri_txt, Color.parseColor(priColor));
            }
        }else{
			// With tag backgrounds off, multi-day pieces still get a tinted rect so the run stays
			// visible.
			if(CommonUtil.nvl(schType).equals("SECTION")) { //기간 일정
				rv.setViewVisibility(bg_id, View.VISIBLE);
				rv.setImageViewResource(bg_id, R.drawable.widget_round_rect_bg);
				rv.setInt(bg_id, "setColorFilter", Color.parseColor(priColor));
			}
        }
	}

    /**
     * Paints one entry into the next free slot of the single-line layout. Unlike setItemLine, it
     * has no multi-day bar or padding step: it sets the text, the color and the visible text view,
     * then the shape. For "LINE" it tints line_id without changing the visibility of line_id or
     * highlight_layer. With tag backgrounds off, a multi-day entry gets its text in txtColor over
     * a tinted rect.
     */
    public void setOneItemLine(Context context, RemoteViews rv, int my_txt, int pri_txt, int my_bar, int pri_bar, int bg_id, int line_id, int highlight_layer, int highlight_bg, int highlight_bar, float txtSize, String priColor, String txtColor, String schTitle, boolean ing_img_visable, int isCancel, String schType, boolean isStart, boolean isEnd, boolean isBetweenSection, int bIdx, boolean isPri, boolean isMyColor, String calStC, String schShape, int bTotal){
        rv.setViewVisibility(my_txt, View.VISIBLE);
        rv.setViewVisibility(pri_txt, View.VISIBLE);
        rv.setTextViewTextSize(my_txt, TypedValue.COMPLEX_UNIT_DIP, txtSize);
        rv.setTextViewTextSize(pri_txt, TypedValue.COMPLEX_UNIT_DIP, txtSize);
        if(isCancelLine) {
            if (isCancel == 1) {
                try {
                    rv.setTextViewText(my_txt, getCancelContent(schTitle));
                    rv.setTextViewText(pri_txt, getCancelContent(schTitle));
                } catch (Exception e) {
                    rv.setTextViewText(my_txt, schTitle);
                    rv.setTextViewText(pri_txt, schTitle);
                }
            } else {
                rv.setTextViewText(my_txt, schTitle);
                rv.setTextViewText(pri_txt, schTitle);
            }
        }else{
            rv.setTextViewText(my_txt, schTitle);
            rv.setTextViewText(pri_txt, schTitle);
        }

        if(isPri){
			rv.setTextColor(my_txt, Color.parseColor(txtColor));
			rv.setTextColor(pri_txt, Color.parseColor(txtColor));
        }else if(isMyColor) {
			rv.setTextColor(my_txt, Color.parseColor(priColor));
			rv.setTextColor(pri_txt, Color.parseColor(priColor));
		}else {
			rv.setTextColor(my_txt, Color.parseColor(calStC));
			rv.setTextColor(pri_txt, Color.parseColor(calStC));
		}

        if(ing_img_visable){
            rv.setViewVisibility(my_txt, View.GONE);
        }else{
            rv.setViewVisibility(pri_txt, View.GONE);
        }

        // The default shape is applied only after the text colors, so an empty shape is still
        // drawn as "RECT".
        if(CommonUtil.nvl(schShape).equals("")) schShape = "RECT";

        if(isPri){
            if(CommonUtil.nvl(schShape).equals("ROUND")) { //라운드
                rv.setViewVisibility(bg_id, View.VISIBLE);
                rv.setImageViewResource(bg_id, R.drawable.widget_round_bg);
                rv.setInt(bg_id, "setColorFilter", Color.parseColor(priColor));
                rv.setInt(bg_id , "setAlpha", 0x000000FF);
            }else if(CommonUtil.nvl(schShape).equals("RECT")) { //사각형
                rv.setViewVisibility(bg_id, View.VISIBLE);
                rv.setImageViewResource(bg_id, R.drawable.widget_round_rect_bg);
                rv.setInt(bg_id, "setColorFilter", Color.parseColor(priColor));
            }else if(CommonUtil.nvl(schShape).equals("LINE")) { //밑줄
				rv.setTextColor(my_txt, Color.parseColor(calStC));
				rv.setTextColor(pri_txt, Color.parseColor(calStC));

                rv.setInt(line_id , "setBackgroundColor", Color.parseColor(priColor));
			}else if(CommonUtil.nvl(schShape).equals("RECT_L")) {
				rv.setTextColor(my_txt, Color.parseColor(calStC));
				rv.setTextColor(pri_txt, Color.parseColor(calStC));

				rv.setViewVisibility(pri_bar, View.GONE);
				rv.setViewVisibility(pri_txt, View.GONE);
				rv.setViewVisibility(my_txt, View.VISIBLE);

				rv.setViewVisibility(highlight_bar, View.VISIBLE);
				rv.setInt(highlight_bar, "setBackgroundColor", Color.parseColor(priColor));
			}else if(CommonUtil.nvl(schShape).equals("LINE_A")) {
				// no extra styling for this shape
			}else if(CommonUtil.nvl(schShape).equals("HIGH_LIGHTER")) {//형광펜
				rv.setTextColor(my_txt, Color.parseColor(calStC));
				rv.setTextColor(pri_txt, Color.parseColor(calStC));

				rv.setViewVisibility(highlight_layer, View.VISIBLE);
				rv.setImageViewResource(highlight_bg, R.drawable.widget_round_rect_bg);

				rv.setInt(highlight_bg, "setColorFilter", Color.parseColor(priColor));
				rv.setInt(highlight_bg , "setAlpha", 0x00000078);
            }else if(CommonUtil.nvl(schShape).equals("TEXT")) {
                rv.setTextColor(my_txt, Color.parseColor(calStC));
                rv.setTextColor(pri_txt, Color.parseColor(calStC));
            }else if(CommonUtil.nvl(schShape).equals("TEXT_TAG")) {
                rv.setTextColor(my_txt, Color.parseColor(priColor));
                rv.setTextColor(pri_txt, Color.parseColor(priColor));
            }
        }

		if(!isPri){
			if(CommonUtil.nvl(schType).equals("SECTION")) { //기간 일정
				rv.setTextColor(my_txt, Color.parseColor(txtColor));
				rv.setTextColor(pri_txt, Color.parseColor(txtColor));

				rv.setViewVisibility(bg_id, View.VISIBLE);
				rv.setImageViewResource(bg_id, R.drawable.widget_round_rect_bg);
				rv.setInt(bg_id, "setColorFilter", Color.parseColor(priColor));
			}
        }
    }


    private String getAlphaColor(String color){
        if(!CommonUtil.nvl(color).equals("")) {
            return "#88"+color.replaceAll("#", "");
        }else{
            return "";
        }
    }

    private void setCalendarBlockInfo(String date, int y, boolean isSection){
        if(y == 0) y = 1;
        int arrIdx = y;

        if(arrIdx == 1){
            arrIdx = 1;
        }else if(arrIdx > 1){
            arrIdx = y;
        }else{
            arrIdx = 0;
        }

        CalendarBlockItem calendarBlockItem = new CalendarBlockItem();
        calendarBlockItem.date = date;
        calendarBlockItem.y = y;
        calendarBlockItem.position = arrIdx;
        calendarBlockItem.isSection = isSection;

        calendarBlockItemArr.add(calendarBlockItem);
    }

    /**
     * Finds the lowest free line on a date among the slots recorded so far. Example: positions [1,
     * 2, 4] give 3, [1, 2, 3] give 4, and no recorded slots give 1.
     */
    private int getBlockPosition(int pos, String date){
        int position = 0;
        int maxPosition = 0;
        ArrayList<CalendarBlockItem> arr = new ArrayList<CalendarBlockItem>();

        for(int i = 0 ; i < calendarBlockItemArr.size() ; i++){
            if( CommonUtil.nvl(calendarBlockItemArr.get(i).date).equals(date) ){
                arr.add(calendarBlockItemArr.get(i));
            }
        }
        Collections.sort(arr, new WidgetProviderLine.NoAscCompare());

        // first free slot in the sorted positions 1, 2, 3...; 0 when there is no gap
        for(int i = 0 ; i < arr.size() ; i ++){
            if(i + 1 != arr.get(i).position){
                position = i + 1;
                break;
            }
        }

        // With no gap, the answer is one past the last sorted position, which is the largest.
        if(position == 0){
            for(int i = 0 ; i < arr.size() ; i ++){
                maxPosition = arr.get(i).position;
            }
        }

        int idx;
        if(position > 0){
            idx = position;
        }else{
            idx = maxPosition + 1;
        }
        return idx;
    }

    /**
     * Returns the line height in dp of text at the given dp size. It converts the size to pixels,
     * measures the top-to-bottom extent of the default Paint typeface, and divides by the display
     * density. The value depends on the device font.
     */
    private float getEventHeight(Context context, float height){
        Paint textPaint = new Paint();
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, context.getResources().getDisplayMetrics()));
        Paint.FontMetrics fontMetrics= textPaint.getFontMetrics();
        float bottom = fontMetrics.bottom;
        float top = fontMetrics.top;
        float _height = (bottom - top) / context.getResources().getDisplayMetrics().density;


        return _height;
    }

    /**
     * Line height in dp per size mode: 1 gives 13, 2 gives 16, 3 gives 12, 4 gives 18, and
     * anything else gives 14. drawWidget adds 3 dp of spacing to it.
     */
    private float getBlockHeight(float fontsize){
        float blockHeight = 14;
        if(fontsize == 1){
            blockHeight = 13;
        }else if(fontsize == 2){
            blockHeight = 16;
        }else if(fontsize == 3){
            blockHeight = 12;
        }else if(fontsize == 4){
            blockHeight = 18;
        }
        return blockHeight;
    }
}
