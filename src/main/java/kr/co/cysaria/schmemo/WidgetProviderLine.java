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
 * Widget provider whose shown month is kept as a zero-based month and year in the default
 * preferences, and whose selected date is kept in "widgetLineInfo".
 */
public class WidgetProviderLine extends AppWidgetProvider {

    private static final String ACTION_RESET_MONTH = "kr.co.cysaria.schmemo.action.RESET_MONTH_LINE";
    private static final String ACTION_PREVIOUS_MONTH = "kr.co.cysaria.schmemo.action.PREVIOUS_MONTH_LINE";
    private static final String ACTION_NEXT_MONTH = "kr.co.cysaria.schmemo.action.NEXT_MONTH_LINE";
    private static final String ACTION_DAY_TOUCH = "kr.co.cysaria.schmemo.action.DAY_TOUCH_LINE";
    private static final String ACTION_MONTH_TOUCH = "kr.co.cysaria.schmemo.action.MONTH_TOUCH_LINE";
    private static final String ACTION_EVENT_ADD_TOUCH = "kr.co.cysaria.schmemo.action.EVENT_ADD_TOUCH_LINE";


    /**
     * Stores the year; PREF_MONTH holds the zero-based Calendar.MONTH value, 0 to 11.
     */
    private static final String PREF_YEAR = "year_line";
    private static final String PREF_MONTH = "month_line";

    int icon1=0, icon2=0, icon3=0, icon4=0;
    boolean isIcon1=false, isIcon2=false, isIcon3=false, isIcon4=false;
    int iconType = 0;
    private boolean isStartMonday = true;
    private SQLiteProc sqliteProc;

    private int textWidth = 0;
    private int dp1 = 0;
    private int dp5 = 0;
    private int dateNotiType = 0;
    private int patternColorNoti = 0;
    private boolean isNextPrevCal = true;
    private boolean isSatSunColor = true;
    private int schTimeFocus = 0;
    private boolean isCancelLine = false;
    private int bgColor1, bgColor2, bgColor3, bgColor4, bgColor5, bgColor6, bgColor7;
    private ArrayList<CalendarItem> sectionInfo = new ArrayList<>();
    private ArrayList<MultiItem> calendarBgItemArr = new ArrayList<>();
    private String themeType = "";
    private ArrayList<CalendarBlockItem> calendarBlockItemArr = new ArrayList<>();
    private ArrayList<String> showIconNameArr = new ArrayList<>();
    private ArrayList<MultiItem> calendarAddIconItemArr = new ArrayList<>();
    private boolean isShowLine = false;
    private float nextPrevBlurAlpha = 0.6f;
    private boolean isNextPrevBlur = true;
    private boolean currentMonth = false;

    private int WIDGET_HEIGHT = 0;
    private int WEEK_HEIGHT = 0;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        try {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            Calendar calendar = Calendar.getInstance();
            int month = calendar.get(Calendar.MONTH);
            int year = calendar.get(Calendar.YEAR);
            // Every update resets the shown month to today's month, so any earlier previous or
            // next navigation is dropped.
            pref.edit().putInt(PREF_MONTH, month).putInt(PREF_YEAR, year).apply();
            SharedPreferences.Editor ed = context.getSharedPreferences("widgetLineInfo", Context.MODE_PRIVATE).edit();
            ed.putString("date", CommonUtil.currentDate());
            ed.commit();
        } catch (Exception e) { }

        // The stored height is the largest min or max height over all ids and any value this
        // instance already held; it never decreases here.
        for (int appWidgetId: appWidgetIds) {
            Bundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);
            int minHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
            int maxHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);
            if (minHeight > WIDGET_HEIGHT) WIDGET_HEIGHT = minHeight;
            if (maxHeight > WIDGET_HEIGHT) WIDGET_HEIGHT = maxHeight;
        }
        SharedPreferences.Editor edWidgetSize = context.getSharedPreferences("widgetLineSizeInfo", Context.MODE_PRIVATE).edit();
        edWidgetSize.putInt("widgetHeight", WIDGET_HEIGHT);
        edWidgetSize.commit();

        // Each widget is drawn in its own try so one failing id does not stop the rest.
        for (int appWidgetId: appWidgetIds) {
            try {
                drawWidget(context, appWidgetId);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Redraws every instance of this provider, because all of them share the one month and year
     * preference pair.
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

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class routes the standard widget broadcasts to onUpdate and the other
        // callbacks; only the custom actions are handled below.
        super.onReceive(context, intent);
        try {
            String action = intent.getAction();
            if (ACTION_PREVIOUS_MONTH.equals(action)) {
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
                Calendar calendar = Calendar.getInstance();
                // If nothing is stored, or after a reset, the current month and year are used.
                int month = pref.getInt(PREF_MONTH, calendar.get(Calendar.MONTH));
                int year = pref.getInt(PREF_YEAR, calendar.get(Calendar.YEAR));

                // Set the day to 1 before changing month so a lenient Calendar does not roll over;
                // on the 31st, setting month to February would otherwise land in March.
                calendar.set(Calendar.DATE, 1);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.YEAR, year);
                // Calendar.add carries into the year, so January (0) minus one gives December (11)
                // of the previous year and both values are read back below.
                calendar.add(Calendar.MONTH, -1);
                month = calendar.get(Calendar.MONTH);
                year = calendar.get(Calendar.YEAR);
                pref.edit().putInt(PREF_MONTH, month).putInt(PREF_YEAR, year).apply();
                SharedPreferences.Editor ed = context.getSharedPreferences("widgetLineInfo", Context.MODE_PRIVATE).edit();
                // Calendar.MONTH is zero-based, so one is added before formatting; the stored date
                // always points at the first day of the shown month.
                ed.putString("date", calendar.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(calendar.get(Calendar.MONTH) + 1) + "-01");
                ed.commit();
                redrawWidgets(context);
            }
            else if (ACTION_NEXT_MONTH.equals(action)) {
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
                Calendar calendar = Calendar.getInstance();
                int month = pref.getInt(PREF_MONTH, calendar.get(Calendar.MONTH));
                int year = pref.getInt(PREF_YEAR, calendar.get(Calendar.YEAR));

                calendar.set(Calendar.DATE, 1);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.YEAR, year);
                // Same first-day rule as the previous-month branch; December (11) plus one gives
                // January (0) of the next year.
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
                // Removing the keys, rather than writing today's values, makes later reads fall
                // back to the current month.
                pref.edit().remove(PREF_MONTH).remove(PREF_YEAR).apply();
                SharedPreferences.Editor ed = context.getSharedPreferences("widgetLineInfo", Context.MODE_PRIVATE).edit();
                ed.putString("date", CommonUtil.currentDate());
                ed.commit();
                redrawWidgets(context);
            }
            else if (ACTION_DAY_TOUCH.equals(action)) {
                String tmpDate = intent.getStringExtra("date");
                SharedPreferences.Editor ed = context.getSharedPreferences("widgetLineInfo", Context.MODE_PRIVATE).edit();
                ed.putString("date", tmpDate);
                ed.commit();
                Intent dateFocusIntent = new Intent(context, WidgetDummyActivity.class);
                // Needed because the activity is started from a receiver context rather than from
                // an activity.
                dateFocusIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                dateFocusIntent.putExtra("flag", "selectDate");
                dateFocusIntent.putExtra("date", tmpDate);
                context.startActivity(dateFocusIntent);
            }
            else if (ACTION_MONTH_TOUCH.equals(action)) {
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
                // A missing or empty stored date falls back to today.
                if (selectedDate.equals("")) {
                    selectedDate = CommonUtil.currentDate();
                }
                Intent scheduleIntent = new Intent(context, WidgetDummyActivity.class);
                scheduleIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                scheduleIntent.putExtra("flag", "sch");
                context.startActivity(scheduleIntent);
            }
        } catch (Exception e) {
        }
    }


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
        AppWidgetProviderInfo awpInfo = appWidgetManager.getAppWidgetInfo(widgetId);
        int textWidthDp = awpInfo.minWidth;
        Bundle options = appWidgetManager.getAppWidgetOptions(widgetId);
        int minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
        int maxWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH);
        int minHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
        int maxHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);

        // Example: with minWidth 250 dp and gap 10, this gives 261 dp on Android 12 and later, and
        // 275 dp on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            textWidthDp = minWidth + 1;
        }
        else {
            textWidthDp = minWidth + 15;
        }
        textWidthDp = textWidthDp + gap;
        // getDimension returns pixels, so dp20 is subtracted after textWidthDp has been converted
        // to pixels.
        int dp20 = (int)context.getResources().getDimension(R.dimen.dp20);
        textWidth = (int)CommonUtil.dpToPixel(context, textWidthDp) - dp20;
    }

}
