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

/**
 * Week-line home screen widget. The arrow actions move the shown date by a whole week, and touches
 * hand off to WidgetDummyActivity.
 */
public class WidgetProviderWeekLine extends AppWidgetProvider {

    private final static String PREF_MONTH = "month_week_line";
    private final static String PREF_YEAR = "year_week_line";
    private final static String PREF_DAY = "day_week_line";
    private final static String ACTION_PREVIOUS_MONTH = "kr.co.cysaria.schmemo.action.PREVIOUS_MONTH_WEEK_LINE";
    private final static String ACTION_NEXT_MONTH = "kr.co.cysaria.schmemo.action.NEXT_MONTH_WEEK_LINE";
    private final static String ACTION_RESET_MONTH = "kr.co.cysaria.schmemo.action.RESET_MONTH_WEEK_LINE";
    private final static String ACTION_DAY_TOUCH = "kr.co.cysaria.schmemo.action.DAY_TOUCH_WEEK_LINE";
    private final static String ACTION_MONTH_TOUCH = "kr.co.cysaria.schmemo.action.MONTH_TOUCH_WEEK_LINE";
    private final static String ACTION_EVENT_ADD_TOUCH = "kr.co.cysaria.schmemo.action.EVENT_ADD_TOUCH_WEEK_LINE";

    int icon1 = 0;
    int icon2 = 0;
    int icon3 = 0;
    int icon4 = 0;
    boolean isIcon1 = false;
    boolean isIcon2 = false;
    boolean isIcon3 = false;
    boolean isIcon4 = false;
    int iconType = 0;
    private boolean isStartMonday = true;
    private int textWidth = 0;
    private int dp1 = 0;
    private int dp5 = 0;
    private int dateNotiType;

    private int patternColorNoti;
    private boolean isNextPrevCal = true;

    private boolean isSatSunColor = true;
    private int schTimeFocus;
    private boolean isPayment = false;
    private boolean isCancelLine = false;
    private SQLiteProc sqliteProc;
    private int bgColor1, bgColor2, bgColor3, bgColor4, bgColor5, bgColor6, bgColor7;
    private ArrayList<CalendarItem> sectionInfo = new ArrayList<>();
    private ArrayList<MultiItem> calendarBgItemArr = new ArrayList<>();
    private String themeType = "";
    private ArrayList<CalendarBlockItem> calendarBlockItemArr = new ArrayList<>();
    private ArrayList<String> showIconNameArr = new ArrayList<>();
    private ArrayList<MultiItem> calendarAddIconItemArr = new ArrayList<>();
    private boolean isShowLine = false;

    /**
     * Holds the largest height in dp seen by this object. It is written to "widgetHeight" after
     * every size pass.
     */
    private int WIDGET_HEIGHT = 0; // 모든 위젯 중 최대 높이를 저장할 변수

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Any update from the system resets the browsed date to today, so the widget returns to
        // the current week.
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            Calendar calendar = Calendar.getInstance();
            // The year, month and day are kept as separate ints, and month is 0-based as in
            // Calendar.MONTH. apply() makes them readable in memory at once.
            prefs.edit()
                    .putInt(PREF_MONTH, calendar.get(Calendar.MONTH))
                    .putInt(PREF_YEAR, calendar.get(Calendar.YEAR))
                    .putInt(PREF_DAY, calendar.get(Calendar.DAY_OF_MONTH))
                    .apply();
            SharedPreferences.Editor editor = context.getSharedPreferences("widgetWeekLineInfo", 0).edit();
            editor.putString("date", CommonUtil.currentDate());
            // commit() blocks until "date" is stored, so the value is saved before the redraw
            // below starts.
            editor.commit();
        } catch (Exception e) {
        }

        // A missing size option reads as 0, so the height can only rise here, never fall.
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

        SharedPreferences.Editor editor = context.getSharedPreferences("widgetWeekLineSizeInfo", 0).edit();
        editor.putInt("widgetHeight", WIDGET_HEIGHT);
        editor.commit();

        for (int widgetId : appWidgetIds) {
            try {
                // Each widget is drawn in its own try block, so one failure does not stop the
                // rest.
                drawWidget(context, widgetId);
            } catch (Exception e) {
            }
        }
    }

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

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class turns the standard widget broadcasts into onUpdate and the other
        // callbacks. The custom actions below fall through to this code.
        super.onReceive(context, intent);

        try {
            String action = intent.getAction();

            if (ACTION_PREVIOUS_MONTH.equals(action)) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                Calendar calendar = Calendar.getInstance();

                // With nothing stored yet (first use, or after a reset), the fields of today are
                // used.
                int month = prefs.getInt(PREF_MONTH, calendar.get(Calendar.MONTH));
                int year = prefs.getInt(PREF_YEAR, calendar.get(Calendar.YEAR));
                int day = prefs.getInt(PREF_DAY, calendar.get(Calendar.DAY_OF_MONTH));

                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);

                // Calendar.add carries over month and year. For example, day 3 of month 0 minus 7
                // days becomes day 27 of month 11 of the year before.
                calendar.add(Calendar.DAY_OF_MONTH, -7);

                prefs.edit()
                        .putInt(PREF_MONTH, calendar.get(Calendar.MONTH))
                        .putInt(PREF_YEAR, calendar.get(Calendar.YEAR))
                        .putInt(PREF_DAY, calendar.get(Calendar.DAY_OF_MONTH))
                        .apply();

                SharedPreferences.Editor editor = context.getSharedPreferences("widgetWeekLineInfo", 0).edit();
                // The month is 0-based in the ints but +1 in this string, so month 0 is written as
                // month 1.
                editor.putString("date", calendar.get(Calendar.YEAR) + "-"
                        + CommonUtil.dateNotiFormat(calendar.get(Calendar.MONTH) + 1) + "-"
                        + CommonUtil.dateNotiFormat(calendar.get(Calendar.DAY_OF_MONTH)));
                editor.commit();
                // The redraw comes after commit(), so the new "date" is already stored when
                // drawing starts.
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

                // Same as the previous-week branch, moved forward 7 days.
                calendar.add(Calendar.DAY_OF_MONTH, 7);

                prefs.edit()
                        .putInt(PREF_MONTH, calendar.get(Calendar.MONTH))
                        .putInt(PREF_YEAR, calendar.get(Calendar.YEAR))
                        .putInt(PREF_DAY, calendar.get(Calendar.DAY_OF_MONTH))
                        .apply();

                SharedPreferences.Editor editor = context.getSharedPreferences("widgetWeekLineInfo", 0).edit();
                editor.putString("date", calendar.get(Calendar.YEAR) + "-"
                        + CommonUtil.dateNotiFormat(calendar.get(Calendar.MONTH) + 1) + "-"
                        + CommonUtil.dateNotiFormat(calendar.get(Calendar.DAY_OF_MONTH)));
                editor.commit();
                redrawWidgets(context);
            } else if (ACTION_RESET_MONTH.equals(action)) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                // Removing the keys makes later reads fall back to today.
                prefs.edit()
                        .remove(PREF_MONTH)
                        .remove(PREF_YEAR)
                        .remove(PREF_DAY)
                        .apply();

                SharedPreferences.Editor editor = context.getSharedPreferences("widgetWeekLineInfo", 0).edit();
                editor.putString("date", CommonUtil.currentDate());
                editor.commit();
                redrawWidgets(context);
            } else if (ACTION_DAY_TOUCH.equals(action)) {
                // If the extra is missing, null is stored, and putString with null clears the key.
                String date = intent.getStringExtra("date");
                SharedPreferences.Editor editor = context.getSharedPreferences("widgetWeekLineInfo", 0).edit();
                editor.putString("date", date);
                editor.commit();
                Intent _intent = new Intent(context, WidgetDummyActivity.class);
                // NEW_TASK is needed to start an activity from a receiver context.
                _intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                _intent.putExtra("flag", "selectDate");
                _intent.putExtra("date", date);
                context.startActivity(_intent);
            } else if (ACTION_MONTH_TOUCH.equals(action)) {
                // The "yearMonth" extra is passed on under the "date" key.
                String yearMonth = intent.getStringExtra("yearMonth");
                Intent _intent = new Intent(context, WidgetDummyActivity.class);
                _intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                _intent.putExtra("flag", "selectMonth");
                _intent.putExtra("date", yearMonth);
                context.startActivity(_intent);
            } else if (ACTION_EVENT_ADD_TOUCH.equals(action)) {
                SharedPreferences prefs = context.getSharedPreferences("widgetWeekLineInfo", Context.MODE_PRIVATE);
                String data = CommonUtil.nvl(prefs.getString("date", ""));

                if (data.equals(""))
                    data = CommonUtil.currentDate();

                Intent _intent = new Intent(context, WidgetDummyActivity.class);
                _intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                _intent.putExtra("flag", "sch");
                context.startActivity(_intent);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);

        int heightInDp = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
        int maxHeightDp = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT); // 최대 높이(dp)

        // Same rule as in onUpdate: the stored height only grows within this object.
        if (heightInDp > WIDGET_HEIGHT) {
            WIDGET_HEIGHT = heightInDp;
        }
        if (maxHeightDp > WIDGET_HEIGHT) {
            WIDGET_HEIGHT = maxHeightDp;
        }

        SharedPreferences.Editor editor = context.getSharedPreferences("widgetWeekLineSizeInfo", 0).edit();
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
        // Any width from the provider info is replaced by the branch below.
        AppWidgetProviderInfo info = AppWidgetManager.getInstance(context).getAppWidgetInfo(widgetId);
        int resizeWidth = info.minWidth;
        Bundle options = AppWidgetManager.getInstance(context).getAppWidgetOptions(widgetId);
        int minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
        int maxWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH);
        int minHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
        int maxHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);

        // The slack added to the reported min width depends on the platform: 1 dp on Android 12
        // and later, 15 dp before.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            resizeWidth = minWidth + 1;
        } else {
            resizeWidth = minWidth + 15;
        }

        // sectionCount is added as extra dp. For example, minWidth 300 on Android 12+ with 7
        // sections gives 308 dp.
        resizeWidth = resizeWidth + sectionCount;

        // getDimension already returns pixels, so this is subtracted after the dp value is
        // converted.
        int cellCount = (int) context.getResources().getDimension(R.dimen.dp20);
        textWidth = (int) CommonUtil.dpToPixel(context, resizeWidth) - cellCount;
    }
}
