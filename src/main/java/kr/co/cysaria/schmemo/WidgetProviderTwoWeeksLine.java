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
 * Home-screen widget showing a two-week strip. Arrow taps move the shown range by 14 days, reset
 * returns it to today, and date, month and add taps open WidgetDummyActivity.
 */
public class WidgetProviderTwoWeeksLine extends AppWidgetProvider {

    /**
     * These three keys hold the first shown date in the default preferences. The month is 0-based,
     * as in Calendar.MONTH.
     */
    private static final String PREF_YEAR = "year_week_line";
    private static final String PREF_MONTH = "month_week_line";
    private static final String PREF_DAY = "day_week_line";

    private static final String ACTION_PREVIOUS_MONTH = "kr.co.cysaria.schmemo.action.PREVIOUS_MONTH_WEEK_LINE";
    private static final String ACTION_NEXT_MONTH = "kr.co.cysaria.schmemo.action.NEXT_MONTH_WEEK_LINE";
    private static final String ACTION_RESET_MONTH = "kr.co.cysaria.schmemo.action.RESET_MONTH_WEEK_LINE";
    private static final String ACTION_DAY_TOUCH = "kr.co.cysaria.schmemo.action.DAY_TOUCH_WEEK_LINE";
    private static final String ACTION_MONTH_TOUCH = "kr.co.cysaria.schmemo.action.MONTH_TOUCH_WEEK_LINE";
    private static final String ACTION_EVENT_ADD_TOUCH = "kr.co.cysaria.schmemo.action.EVENT_ADD_TOUCH_WEEK_LINE";

    private SQLiteProc sqliteProc;

    int icon1 = 0, icon2 = 0, icon3 = 0, icon4 = 0;
    boolean isIcon1 = false, isIcon2 = false, isIcon3 = false, isIcon4 = false;
    int iconType = 0;

    private boolean isStartMonday = true;
    private int textWidth = 0;

    private int dp1 = 0;
    private int dp5 = 0;
    private int dateNotiType = 0;
    private int patternColorNoti = 0;

    private boolean isNextPrevCal = true;

    private boolean isSatSunColor = true;
    private int bgColor1, bgColor2, bgColor3, bgColor4, bgColor5, bgColor6, bgColor7;

    private int schTimeFocus = 0;
    private boolean isPayment = false;
    private boolean isCancelLine = false;

    private ArrayList<CalendarItem> sectionInfo = new ArrayList<CalendarItem>();
    private ArrayList<MultiItem> calendarBgItemArr = new ArrayList<MultiItem>();

    private String themeType = "";

    private ArrayList<CalendarBlockItem> calendarBlockItemArr = new ArrayList<CalendarBlockItem>();

    private ArrayList<String> showIconNameArr = new ArrayList<String>();
    private ArrayList<MultiItem> calendarAddIconItemArr = new ArrayList<MultiItem>();

    private boolean isShowLine = false;

    /**
     * The largest height reported by the launcher, in dp. It only grows, never shrinks.
     */
    private int WIDGET_HEIGHT = 0;

    private int WEEK_HEIGHT = 0;

    /**
     * Every update snaps the widget back to today, so paging with the arrows does not last past
     * the next periodic update.
     */
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        try {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            Calendar cal = Calendar.getInstance();
            pref.edit().putInt(PREF_MONTH, cal.get(Calendar.MONTH))
                    .putInt(PREF_YEAR, cal.get(Calendar.YEAR))
                    .putInt(PREF_DAY, cal.get(Calendar.DAY_OF_MONTH))
                    .apply();

            SharedPreferences appData = context.getSharedPreferences("widgetWeekLineInfo" , 0);
            SharedPreferences.Editor editor = appData.edit();
            String date = CommonUtil.currentDate();
            editor.putString("date", date);
            // commit() writes synchronously, so the stored date is in place before the widgets are
            // drawn below.
            editor.commit();
        } catch(Exception e) {}

        // Takes the largest of all min and max heights across the given widgets, so one shared
        // height is stored for every instance.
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

        SharedPreferences appData = context.getSharedPreferences("widgetTwoWeekLineSizeInfo" , 0);
        SharedPreferences.Editor editor = appData.edit();
        editor.putInt("widgetHeight", WIDGET_HEIGHT);
        editor.commit();

        // Each widget is drawn in its own try, so a failure on one does not stop the rest from
        // drawing.
        for (int appWidgetId : appWidgetIds) {
            try{
                drawWidget(context, appWidgetId);
            } catch(Exception e) {}
        }
    }

    /**
     * Redraws every placed instance of this provider, not just the one tapped, since they all
     * share the same stored date.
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

    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        try {
            final String action = intent.getAction();

            if (ACTION_PREVIOUS_MONTH.equals(action)) {
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
                Calendar cal = Calendar.getInstance();
                int month = pref.getInt(PREF_MONTH, cal.get(Calendar.MONTH));
                int year = pref.getInt(PREF_YEAR, cal.get(Calendar.YEAR));
                int day = pref.getInt(PREF_DAY, cal.get(Calendar.DAY_OF_MONTH));
                // All three fields are set before add() resolves them. The stored day came from a
                // real date, so it does not roll into the next month.
                cal.set(Calendar.YEAR, year);
                cal.set(Calendar.MONTH, month);
                cal.set(Calendar.DAY_OF_MONTH, day);
                // Goes back one two-week page. For example, 2024-03-05 becomes 2024-02-20, and
                // add() carries across month and year ends.
                cal.add(Calendar.DATE, -14);
                pref.edit().putInt(PREF_MONTH, cal.get(Calendar.MONTH))
                        .putInt(PREF_YEAR, cal.get(Calendar.YEAR))
                        .putInt(PREF_DAY, cal.get(Calendar.DAY_OF_MONTH))
                        .apply();

                SharedPreferences appData = context.getSharedPreferences("widgetWeekLineInfo" , 0);
                SharedPreferences.Editor editor = appData.edit();
                // MONTH is 0-based, hence the +1 before formatting the date as year-month-day.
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
                // Goes forward one two-week page. For example, 2024-12-25 becomes 2025-01-08.
                cal.add(Calendar.DATE, 14);
                pref.edit().putInt(PREF_MONTH, cal.get(Calendar.MONTH))
                        .putInt(PREF_YEAR, cal.get(Calendar.YEAR))
                        .putInt(PREF_DAY, cal.get(Calendar.DAY_OF_MONTH))
                        .apply();

                SharedPreferences appData = context.getSharedPreferences("widgetWeekLineInfo" , 0);
                SharedPreferences.Editor editor = appData.edit();
                String date = cal.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(cal.get(Calendar.MONTH)+1) + "-" + CommonUtil.dateNotiFormat(cal.get(Calendar.DAY_OF_MONTH));
                editor.putString("date", date);
                editor.commit();

                redrawWidgets(context);
            } else if(ACTION_RESET_MONTH.equals(action)) {
                // Removing the keys makes the next getInt fall back to today's date.
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                        .remove(PREF_MONTH).remove(PREF_YEAR).remove(PREF_DAY).apply();

                SharedPreferences appData = context.getSharedPreferences("widgetWeekLineInfo" , 0);
                SharedPreferences.Editor editor = appData.edit();
                editor.putString("date", CommonUtil.currentDate());
                editor.commit();

                redrawWidgets(context);
            } else if(ACTION_DAY_TOUCH.equals(action)) {
                String date = intent.getStringExtra("date");

                SharedPreferences appData = context.getSharedPreferences("widgetWeekLineInfo" , 0);
                SharedPreferences.Editor editor = appData.edit();
                editor.putString("date", date);
                editor.commit();

                Intent i = new Intent(context, WidgetDummyActivity.class);
                // NEW_TASK is needed because a broadcast receiver's context is not an Activity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("flag", "selectDate");
                i.putExtra("date", date);
                context.startActivity(i);
            } else if(ACTION_MONTH_TOUCH.equals(action)) {
                String yearMonth = intent.getStringExtra("yearMonth");

                Intent i = new Intent(context, WidgetDummyActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("flag", "selectMonth");
                i.putExtra("date", yearMonth);
                context.startActivity(i);
            } else if(ACTION_EVENT_ADD_TOUCH.equals(action)) {
                SharedPreferences appData = context.getSharedPreferences("widgetWeekLineInfo" , 0);

                String date = CommonUtil.nvl(appData.getString("date" , ""));
                if(date.equals("")) {
                    date = CommonUtil.currentDate();
                }

                Intent i = new Intent(context, WidgetDummyActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("flag", "sch");
                context.startActivity(i);
            }
        } catch(Exception e) {}
    }

    /**
     * A resize uses the same grow-only height rule as onUpdate, then redraws only the resized
     * widget.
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

        SharedPreferences appData = context.getSharedPreferences("widgetTwoWeekLineSizeInfo" , 0);
        SharedPreferences.Editor editor = appData.edit();
        editor.putInt("widgetHeight", WIDGET_HEIGHT);
        editor.commit();

        try{
            drawWidget(context, appWidgetId);
        } catch(Exception e) {}
    }

    /**
     * Sets textWidth in pixels from the widget's reported minimum width plus an SDK-dependent
     * offset and the given height.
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

        if (Build.VERSION.SDK_INT >= 31) {
            code = 1;
        } else {
            code = 15;
        }

        // Sum is in dp. For example, minWidth 250 on API 31 or later with height 40 gives 250 + 1
        // + 40 = 291 dp, before conversion.
        textWidth = minWidth + code + height;

        int m = (int)context.getResources().getDimension(R.dimen.dp20);
        // Converts the dp sum to pixels, then subtracts the dp20 dimension, which is already in
        // pixels.
        textWidth = (int)CommonUtil.dpToPixel(context, textWidth) - m;
    }
}
