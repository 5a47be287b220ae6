/*
 * Shows a home-screen widget for one selected day, with a list of that day's entries, arrow
 * buttons to move the day, a label tap that returns to today and an add button. The selected day
 * is kept in two places that must stay in step: year, month and day ints in the default
 * SharedPreferences, and a year-month-day string under "date" in the "widgetInfoToday"
 * preferences. Button taps come back to this class as broadcasts with custom actions. onReceive
 * updates the stored day or starts WidgetDummyActivity, then redrawWidgets calls drawWidget for
 * every instance. drawWidget reads the "TODAY" style row through SQLiteProc, builds RemoteViews,
 * binds the list to CalendarRemoteViewsTodayService and attaches the click PendingIntents.
 */
package kr.co.cysaria.schmemo;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import androidx.preference.PreferenceManager;

import java.util.Calendar;

import kr.co.cysaria.schmemo.activity.WidgetDummyActivity;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * An AppWidgetProvider, so the system creates an instance for each broadcast it delivers. Fields
 * set in one callback therefore cannot be relied on in a later one, and each method reloads what
 * it needs from preferences or SQLite.
 */
public class WidgetTodayProvider extends AppWidgetProvider {

    /**
     * Custom actions that drawWidget puts on its PendingIntents and that onReceive matches with
     * equals. A string changed in only one of those two places makes its button do nothing.
     * ACTION_TODAY_ITEM_TOUCH is the list template action; the other five are for single views.
     */
    private static final String ACTION_NEXT_DAY = "kr.co.cysaria.schmemo.action.NEXT_DAY";
    private static final String ACTION_PREVIOUS_DAY = "kr.co.cysaria.schmemo.action.PREVIOUS_DAY";
    private static final String ACTION_RESET_DAY = "kr.co.cysaria.schmemo.action.RESET_DAY";
    private static final String ACTION_DATE_TOUCH = "kr.co.cysaria.schmemo.action.DATE_TOUCH";
    private static final String ACTION_TODAY_ITEM_TOUCH = "kr.co.cysaria.schmemo.action.ACTION_TODAY_ITEM_TOUCH";
    private static final String ACTION_EVENT_ADD_TOUCH = "kr.co.cysaria.schmemo.action.EVENT_ADD_TOUCH_TODAY";

    /**
     * Keys in the default SharedPreferences for the displayed day. PREF_MONTH holds the zero-based
     * Calendar.MONTH value, so January is 0 and December is 11. Every reader falls back to the
     * current date field by field when a key is absent, which is how ACTION_RESET_DAY returns the
     * widget to today.
     */
    private static final String PREF_DAY = "day_today";
    private static final String PREF_MONTH = "month_today";
    private static final String PREF_YEAR = "year_today";

    /**
     * Set to a new SQLiteProc at each use in drawWidget and in the item-touch branch, so no
     * database state is carried between calls through this field.
     */
    private SQLiteProc sqliteProc;
    private int fontSize = 0;
    /**
     * Filled from UserManager inside drawWidget just before use and passed to
     * CommonUtil.getTitleDateFormat as its last argument.
     */
    private int dateNotiType = 0;
    /**
     * Assigned at the start of the THEME branch of drawWidget before it is read there or in the
     * icon choice that follows. A value left from an earlier draw on the same instance therefore
     * never decides the icons.
     */
    private String themeType = "";

    /**
     * Each update pass from the system snaps the displayed day back to today in both stores, then
     * redraws the widget ids it was given. Navigation done with the arrows is discarded whenever
     * this runs.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The base call comes first; the date reset and drawing below do not depend on anything it
        // does.
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // Any failure while saving the date is swallowed, so drawing still runs and falls back to
        // today through the preference defaults.
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            Calendar mCalendar = Calendar.getInstance();
            // apply() writes asynchronously, but the in-memory values change at once, so
            // drawWidget in the loop below already reads today's date.
            preferences.edit()
                    .putInt(PREF_MONTH, mCalendar.get(Calendar.MONTH))
                    .putInt(PREF_YEAR, mCalendar.get(Calendar.YEAR))
                    .putInt(PREF_DAY, mCalendar.get(Calendar.DAY_OF_MONTH))
                    .apply();

            // commit() writes synchronously. The "date" string is what the add button hands to the
            // activity, so it has to match the day just stored.
            SharedPreferences widgetInfo = context.getSharedPreferences("widgetInfoToday", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = widgetInfo.edit();
            String currentDate = CommonUtil.currentDate();
            editor.putString("date", currentDate);
            editor.commit();
        } catch (Exception e) {

        }

        // Each id is drawn and refreshed inside its own try block, so an exception for one widget
        // does not skip the rest.
        for (int appWidgetId : appWidgetIds) {
            try {
                drawWidget(context, appWidgetId);
                // Must follow drawWidget. It tells the list's RemoteViewsService to reload its
                // rows, which is how the list picks up a changed day.
                AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(appWidgetId, R.id.listView);
            } catch (Exception e) {

            }
        }
    }


    /**
     * Redraws every instance of this provider, because the button intents built in drawWidget
     * carry no widget id. Moving the day on one instance therefore changes all of them, since they
     * share one stored date. Errors are swallowed per id, as in onUpdate.
     */
    private void redrawWidgets(Context context) {
        AppWidgetManager am = AppWidgetManager.getInstance(context);
        ComponentName cn = new ComponentName(context, WidgetTodayProvider.class);
        int[] appWidgetIds = am.getAppWidgetIds(cn);
        for (int appWidgetId : appWidgetIds) {
            try {
                drawWidget(context, appWidgetId);
                // Fetches the manager again instead of reusing am; both are the same system
                // service.
                AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(appWidgetId, R.id.listView);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Calling the base class first lets standard widget broadcasts such as update or options
     * changed reach onUpdate and onAppWidgetOptionsChanged. Only the custom actions are handled
     * after it, and an unknown action falls through with no effect.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        String action = intent.getAction();

        // Steps the displayed day back by one and persists it in both stores before redrawing.
        if (ACTION_PREVIOUS_DAY.equals(action)) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            Calendar mCalendar = Calendar.getInstance();
            // Each field falls back to today on its own. A missing month with a stored day would
            // combine today's month with the stored day.
            int month = preferences.getInt(PREF_MONTH, mCalendar.get(Calendar.MONTH));
            int year = preferences.getInt(PREF_YEAR, mCalendar.get(Calendar.YEAR));
            int day = preferences.getInt(PREF_DAY, mCalendar.get(Calendar.DAY_OF_MONTH));
            // The later DAY_OF_MONTH set replaces this one before the calendar recomputes. The add
            // call then rolls across month and year boundaries. For example, year Y, month 0, day
            // 1 becomes year Y-1, month 11, day 31.
            mCalendar.set(Calendar.DAY_OF_MONTH, 1);
            mCalendar.set(Calendar.MONTH, month);
            mCalendar.set(Calendar.YEAR, year);
            mCalendar.set(Calendar.DAY_OF_MONTH, day);
            mCalendar.add(Calendar.DATE, -1);

            preferences.edit()
                    .putInt(PREF_MONTH, mCalendar.get(Calendar.MONTH))
                    .putInt(PREF_YEAR, mCalendar.get(Calendar.YEAR))
                    .putInt(PREF_DAY, mCalendar.get(Calendar.DAY_OF_MONTH))
                    .apply();

            SharedPreferences widgetInfo = context.getSharedPreferences("widgetInfoToday", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = widgetInfo.edit();
            // Adds 1 to the zero-based month so the string carries the calendar month number. Each
            // part goes through CommonUtil.dateNotiFormat, and the same construction is used in
            // drawWidget, which keeps the two strings comparable.
            String currentDate = mCalendar.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(mCalendar.get(Calendar.MONTH) + 1) + "-" + CommonUtil.dateNotiFormat(mCalendar.get(Calendar.DAY_OF_MONTH));
            editor.putString("date", currentDate);
            editor.commit();

            // The stored date changes before the redraw, so drawWidget reads the new day.
            redrawWidgets(context);

        } else if (ACTION_NEXT_DAY.equals(action)) {
            // Mirrors ACTION_PREVIOUS_DAY with a step of +1; both branches must keep the same
            // storage order and format.
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            Calendar mCalendar = Calendar.getInstance();
            int month = preferences.getInt(PREF_MONTH, mCalendar.get(Calendar.MONTH));
            int year = preferences.getInt(PREF_YEAR, mCalendar.get(Calendar.YEAR));
            int day = preferences.getInt(PREF_DAY, mCalendar.get(Calendar.DAY_OF_MONTH));
            mCalendar.set(Calendar.DAY_OF_MONTH, 1);
            mCalendar.set(Calendar.MONTH, month);
            mCalendar.set(Calendar.YEAR, year);
            mCalendar.set(Calendar.DAY_OF_MONTH, day);
            // For example, month 1 day 28 in a non-leap year moves to month 2 day 1, and month 11
            // day 31 moves to month 0 day 1 of the next year.
            mCalendar.add(Calendar.DATE, 1);

            preferences.edit()
                    .putInt(PREF_MONTH, mCalendar.get(Calendar.MONTH))
                    .putInt(PREF_YEAR, mCalendar.get(Calendar.YEAR))
                    .putInt(PREF_DAY, mCalendar.get(Calendar.DAY_OF_MONTH))
                    .apply();

            SharedPreferences widgetInfo = context.getSharedPreferences("widgetInfoToday", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = widgetInfo.edit();
            String currentDate = mCalendar.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(mCalendar.get(Calendar.MONTH) + 1) + "-" + CommonUtil.dateNotiFormat(mCalendar.get(Calendar.DAY_OF_MONTH));
            editor.putString("date", currentDate);
            editor.commit();

            redrawWidgets(context);

        } else if (ACTION_RESET_DAY.equals(action)) {
            // Removing the keys, rather than writing today's values, makes every reader fall back
            // to the current date. The widget then keeps following the real date across midnight
            // until the arrows are used again.
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            preferences.edit()
                    .remove(PREF_MONTH)
                    .remove(PREF_YEAR)
                    .remove(PREF_DAY)
                    .apply();

            SharedPreferences widgetInfo = context.getSharedPreferences("widgetInfoToday", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = widgetInfo.edit();
            // The string copy must be reset as well, or the add button would still open the
            // previously viewed day.
            String currentDate = CommonUtil.currentDate();
            editor.putString("date", currentDate);
            editor.commit();

            redrawWidgets(context);

        } else if (ACTION_DATE_TOUCH.equals(action)) {
            // The "date" extra was baked into the PendingIntent by drawWidget, so it is the day
            // that was shown when the widget was last drawn.
            String date = intent.getStringExtra("date");
            Intent widgetIntent = new Intent(context, WidgetDummyActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required because a broadcast receiver context has no
            // activity task to start into.
            widgetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            widgetIntent.putExtra("flag", "selectDate");
            widgetIntent.putExtra("date", date);
            context.startActivity(widgetIntent);

        } else if (ACTION_TODAY_ITEM_TOUCH.equals(action)) {
            // These extras come from the list rows' fill-in intents merged into the template set
            // in drawWidget. A row that omits one gets 0, or null for the strings.
            int idx = intent.getIntExtra("idx", 0);
            int checkIdx = intent.getIntExtra("checkIdx", 0);
            int checkYn = intent.getIntExtra("checkYn", 0);
            int appWidgetId = intent.getIntExtra("appWidgetId", 0);
            String date = intent.getStringExtra("date");
            String flag = intent.getStringExtra("flag");

            // "appCheck" rows open the activity on the row's date with the same "selectDate" flag
            // as the header label.
            if (CommonUtil.nvl(flag).equals("appCheck")) {
                Intent widgetIntent = new Intent(context, WidgetDummyActivity.class);
                widgetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                widgetIntent.putExtra("flag", "selectDate");
                widgetIntent.putExtra("date", date);
                context.startActivity(widgetIntent);

            } else if (CommonUtil.nvl(flag).equals("dday")) {
                Intent widgetIntent = new Intent(context, WidgetDummyActivity.class);
                widgetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                widgetIntent.putExtra("flag", "dday");
                widgetIntent.putExtra("idx", idx);
                context.startActivity(widgetIntent);

            } else {
                // With no recognised flag, a row with idx > 0 and checkIdx 0 opens the entry, and
                // a row with idx 0 and checkIdx > 0 toggles a check mark. Every other combination,
                // including both zero, a negative idx, or both set, does nothing.
                if (idx > 0) {
                    if (checkIdx == 0) {
                        Intent widgetIntent = new Intent(context, WidgetDummyActivity.class);
                        widgetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        widgetIntent.putExtra("flag", "itemTouch");
                        widgetIntent.putExtra("idx", idx);
                        widgetIntent.putExtra("date", date);
                        context.startActivity(widgetIntent);
                    }
                } else if (idx == 0) {
                    if (checkIdx > 0) {
                        // Inverts the current state. A checkYn of 0 becomes mode 1, and any other
                        // checkYn value becomes mode 0, for example 1 becomes 0.
                        int mode = 0;

                        if (checkYn == 0) {
                            mode = 1;
                        }

                        sqliteProc = new SQLiteProc(context);
                        int result = sqliteProc.setSchCheck(checkIdx, mode);

                        // Only a result of exactly 1 triggers a refresh. The list of the widget id
                        // carried in the row intent is reloaded. That id defaults to 0 if the row
                        // did not supply it.
                        if (result == 1) {
                            AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(appWidgetId, R.id.listView);

                            try {
                                // Sends a standard update broadcast with every WidgetProvider id
                                // so that provider redraws too; any failure here is swallowed
                                // after the toggle has already been saved.
                                Intent widgetIntent = new Intent(context, WidgetProvider.class);
                                widgetIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

                                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                                int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, WidgetProvider.class));
                                widgetIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
                                context.sendBroadcast(widgetIntent);
                            } catch (Exception e) {

                            }
                        }
                    }
                }
            }

        } else if (ACTION_EVENT_ADD_TOUCH.equals(action)) {
            // Starts the activity with flag "sch" on the day stored in "widgetInfoToday". If that
            // string is empty, for example before any draw or date change, it uses
            // CommonUtil.currentDate().
            String date = "";

            SharedPreferences widgetInfo = context.getSharedPreferences("widgetInfoToday", Context.MODE_PRIVATE);
            date = widgetInfo.getString("date", "");
            if (CommonUtil.nvl(date).equals("")) {
                date = CommonUtil.currentDate();
            }

            Intent widgetIntent = new Intent(context, WidgetDummyActivity.class);
            widgetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            widgetIntent.putExtra("flag", "sch");
            widgetIntent.putExtra("date", date);
            context.startActivity(widgetIntent);
        }
    }

    /**
     * Runs when an instance's options change, such as after a resize. It redraws that one id only
     * and does not call notifyAppWidgetViewDataChanged, so the list rows are not reloaded here.
     */
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        try {
            drawWidget(context, appWidgetId);
        } catch (Exception e) {

        }
    }

    /**
     * Builds the complete RemoteViews for one widget id and pushes it with updateAppWidget. The
     * style comes from the "TODAY" widget setting row; the MultiItem fields are read as data3
     * alpha code, data6 background type, data7 and data8 font colours and data14 size code. It
     * then picks text sizes, background and font colour, sets the header date from the default
     * preferences, chooses icons and attaches one broadcast PendingIntent per button. Exceptions
     * are not caught at this level apart from a few inner blocks; every caller wraps the call in
     * try/catch.
     */
    private void drawWidget(Context context, int appWidgetId) {

        MultiItem widgetSetting = null;
        sqliteProc = new SQLiteProc(context);
        widgetSetting = sqliteProc.getWidgetSetting("TODAY");
        String bgAlpha = "";
        String bgType = "";
        int fontSize = 0;
        String fontColor;
        int textDateSize;
        int textDaySize;

        // 세팅 데이터가 없는 경우 기본 데이터를 설정해 준다.
        if (widgetSetting == null) {
            // Reads the row once more. If it is still null, defaults are built in memory only;
            // nothing shown here writes them back to the database.
            sqliteProc = new SQLiteProc(context);
            widgetSetting = sqliteProc.getWidgetSetting("TODAY");

            if (widgetSetting == null) {
                try {
                    // Masking with 0xffffff drops the alpha byte so "%06X" yields six hex digits.
                    // For example, 0xFF1A2B3C becomes "#1A2B3C".
                    int defaultFontColor = CommonUtil.getColor(context, R.color.foreground_full) & 0xffffff;
                    fontColor = String.format("#%06X", defaultFontColor);
                    defaultFontColor = CommonUtil.getColor(context, R.color.foreground_full_black) & 0xffffff;
                    String fontColor_b = String.format("#%06X", defaultFontColor);

                    int defaultWidgetBgColor = CommonUtil.getColor(context, R.color.widget_today_bg);//최초 위젯 배경색
                    String bgColor = String.format("#%08X", defaultWidgetBgColor);
                    bgColor = String.format("#%08X", CommonUtil.getColor(context, R.color.foreground_full));
                    bgColor = String.format("#%08X", CommonUtil.getColor(context, R.color.foreground_full_black));

                    // Defaults match how the code below reads the fields: alpha code "13",
                    // background type "W", the two font colours just built, and an empty size
                    // code. If anything in the try throws, widgetSetting stays null and the next
                    // read of data3 throws out of drawWidget.
                    widgetSetting = new MultiItem();
                    widgetSetting.data1 = "WIDGET_SETTING";
                    widgetSetting.data2 = "TODAY";
                    widgetSetting.data3 = "13";
                    widgetSetting.data4 = "";
                    widgetSetting.data5 = "";
                    widgetSetting.data6 = "W";
                    widgetSetting.data7 = fontColor;
                    widgetSetting.data8 = fontColor_b;
                    widgetSetting.data9 = "";
                    widgetSetting.data10 = "";
                    widgetSetting.data11 = "";
                    widgetSetting.data12 = "";
                    widgetSetting.data13 = "";
                    widgetSetting.data14 = "";
                    widgetSetting.data15 = "";
                    widgetSetting.data16 = "";
                    widgetSetting.data17 = "";
                    widgetSetting.data18 = "";
                    widgetSetting.data19 = "";
                    widgetSetting.data20 = "";

                } catch (Exception e) {

                }
            }
        }

        // bgAlpha selects the background alpha step below, and bgType selects one of three styling
        // branches: "W", "THEME" or anything else.
        bgAlpha = CommonUtil.nvl(widgetSetting.data3);
        bgType = CommonUtil.nvl(widgetSetting.data6);
        fontSize = 0;

        // Normalises an empty size code to "0" on the in-memory object only.
        if (CommonUtil.nvl(widgetSetting.data14).equals("")) {
            widgetSetting.data14 =    "0";
        }

        // Size code to sizes: "1" gives 12 and 14, "2" gives 15 and 17, "4" gives 17 and 19, and
        // any other code, including "0" and "3", gives 13 and 15 with fontSize 0. This local
        // fontSize shadows the field of the same name and is the value saved to preferences below.
        if (CommonUtil.nvl(widgetSetting.data14).equals("1")) {
            fontSize = 1;
            textDateSize = 12;
            textDaySize = 14;

        } else if (CommonUtil.nvl(widgetSetting.data14).equals("2")) {
            fontSize = 2;
            textDateSize = 15;
            textDaySize = 17;

        } else if (CommonUtil.nvl(widgetSetting.data14).equals("4")) {
            fontSize = 4;
            textDateSize = 17;
            textDaySize = 19;

        } else {
            fontSize = 0;
            textDateSize = 13;
            textDaySize = 15;
        }

        // loadUserData must run first so the UserManager singleton holds the user's date display
        // type when it is read.
        CommonUtil.loadUserData(context);
        dateNotiType = UserManager.getInstance().dateNotiType;

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        context.getResources();
        appWidgetManager.getAppWidgetOptions(appWidgetId);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        int widgetLayout = R.layout.widget_today_layout;

        RemoteViews views = new RemoteViews(context.getPackageName(), widgetLayout);

        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so these sizes are in dp. The larger textDaySize
        // goes to month_label, the header date, and textDateSize goes to today_label.
        views.setTextViewTextSize(R.id.month_label, 1, textDaySize);
        views.setTextViewTextSize(R.id.today_label, 1, textDateSize);

        views.setViewVisibility(R.id.listView, View.VISIBLE);
        // The list's rows are supplied by CalendarRemoteViewsTodayService; drawWidget only binds
        // the adapter.
        Intent serviceIntent = new Intent(context, CalendarRemoteViewsTodayService.class);
        views.setRemoteAdapter(R.id.listView, serviceIntent);
        // Template for row taps. Each row's fill-in intent adds its extras to this broadcast,
        // which onReceive handles as ACTION_TODAY_ITEM_TOUCH.
        Intent todayItemTouchIntent = new Intent(context, WidgetTodayProvider.class);
        todayItemTouchIntent.setAction(ACTION_TODAY_ITEM_TOUCH);
        PendingIntent pendingIntent = null;

        // From Android S a mutability flag must be given. It must be FLAG_MUTABLE here, because an
        // immutable template cannot take the rows' fill-in extras. Request code 0 with
        // FLAG_UPDATE_CURRENT reuses and updates the same PendingIntent on every draw.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(context, 0, todayItemTouchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, 0, todayItemTouchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        views.setPendingIntentTemplate(R.id.listView, pendingIntent);

        // Saves the widget id and style values in "widgetInfoToday". There is one "appWidgetId"
        // key, so with several instances it holds the id drawn last.
        SharedPreferences widgetInfo = context.getSharedPreferences("widgetInfoToday", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = widgetInfo.edit();
        editor.putInt("appWidgetId", appWidgetId);
        editor.putString("bgColorToday", bgType);
        editor.putString("fontColorToday_w", widgetSetting.data8);
        editor.putString("fontColorToday_b", widgetSetting.data7);
        editor.putInt("fontSize", fontSize);
        editor.commit();

        // Each of the three branches below replaces this value. It only survives in the THEME
        // branch if an exception is thrown before the theme text colour is read.
        fontColor = "#000000";

        // "W" branch: the font colour comes from data8, falling back to the foreground_full_black
        // resource. Alpha codes "0" to "12" give a white background with alpha 0x10 up to 0xd0 in
        // steps of 0x10. "13" gives opaque white, because a six-digit parseColor string gets full
        // alpha, and "100" gives full transparency. Any other code is treated like "0"; for
        // example "5" becomes "#60ffffff".
        if (CommonUtil.nvl(bgType).equals("W")) {
            fontColor = widgetSetting.data8;
            if (CommonUtil.nvl(fontColor).equals("")) {
                int defaultFontColor = CommonUtil.getColor(context, R.color.foreground_full_black) & 0xffffff;
                fontColor = String.format("#%06X", defaultFontColor);
            }

            if (bgAlpha.equals("0")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#10ffffff"));
            } else if (bgAlpha.equals("1")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#20ffffff"));
            } else if (bgAlpha.equals("2")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#30ffffff"));
            } else if (bgAlpha.equals("3")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#40ffffff"));
            } else if (bgAlpha.equals("4")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#50ffffff"));
            } else if (bgAlpha.equals("5")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#60ffffff"));
            } else if (bgAlpha.equals("6")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#70ffffff"));
            } else if (bgAlpha.equals("7")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#80ffffff"));
            } else if (bgAlpha.equals("8")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#90ffffff"));
            } else if (bgAlpha.equals("9")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#a0ffffff"));
            } else if (bgAlpha.equals("10")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#b0ffffff"));
            } else if (bgAlpha.equals("11")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#c0ffffff"));
            } else if (bgAlpha.equals("12")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#d0ffffff"));
            } else if (bgAlpha.equals("13")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#ffffff"));
            } else if (bgAlpha.equals("100")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#00000000"));
            } else {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#10ffffff"));
            }

        } else if (CommonUtil.nvl(bgType).equals("THEME")) {
            // THEME branch: the theme code from getDarkMode's data3 picks a text colour resource
            // and a six-digit background colour. A missing row or an unrecognised code keeps
            // baseTextColor on "ffffff".
            try {
                String mainThemeViewColor = "ffffff";

                MultiItem mainTheme = sqliteProc.getDarkMode();
                themeType = "";

                if (mainTheme != null) {
                    themeType = CommonUtil.nvl(mainTheme.data3);
                }

                int defaultFontColor = CommonUtil.getColor(context, R.color.baseTextColor) & 0xffffff;
                fontColor = String.format("#%06X", defaultFontColor);

                if (CommonUtil.nvl(themeType).equals("Y")) {
                    defaultFontColor = CommonUtil.getColor(context, R.color.dark_mode_text_color) & 0xffffff;
                    fontColor = String.format("#%06X", defaultFontColor);
                    mainThemeViewColor = "5D5D5D";
                } else if (CommonUtil.nvl(themeType).equals("T1")) {
                    defaultFontColor = CommonUtil.getColor(context, R.color.theme_text_color1) & 0xffffff;
                    fontColor = String.format("#%06X", defaultFontColor);
                    mainThemeViewColor = "fff1f0";
                } else if (CommonUtil.nvl(themeType).equals("T2")) {
                    defaultFontColor = CommonUtil.getColor(context, R.color.theme_text_color2) & 0xffffff;
                    fontColor = String.format("#%06X", defaultFontColor);
                    mainThemeViewColor = "f4f1ea";

                } else if (CommonUtil.nvl(themeType).equals("T3")) {
                    defaultFontColor = CommonUtil.getColor(context, R.color.theme_text_color3) & 0xffffff;
                    fontColor = String.format("#%06X", defaultFontColor);
                    mainThemeViewColor = "faf5e7";

                } else if (CommonUtil.nvl(themeType).equals("T4")) {
                    defaultFontColor = CommonUtil.getColor(context, R.color.theme_text_color4) & 0xffffff;
                    fontColor = String.format("#%06X", defaultFontColor);
                    mainThemeViewColor = "443e3e";

                } else if (CommonUtil.nvl(themeType).equals("T5")) {
                    defaultFontColor = CommonUtil.getColor(context, R.color.theme_text_color5) & 0xffffff;
                    fontColor = String.format("#%06X", defaultFontColor);
                    mainThemeViewColor = "edf6e7";

                } else if (CommonUtil.nvl(themeType).equals("T6")) {
                    defaultFontColor = CommonUtil.getColor(context, R.color.theme_text_color6) & 0xffffff;
                    fontColor = String.format("#%06X", defaultFontColor);
                    mainThemeViewColor = "f3e8e1";

                } else if (CommonUtil.nvl(themeType).equals("T7")) {
                    defaultFontColor = CommonUtil.getColor(context, R.color.theme_text_color7) & 0xffffff;
                    fontColor = String.format("#%06X", defaultFontColor);
                    mainThemeViewColor = "efe5fb";

                } else if (CommonUtil.nvl(themeType).equals("T8")) {
                    defaultFontColor = CommonUtil.getColor(context, R.color.theme_text_color8) & 0xffffff;
                    fontColor = String.format("#%06X", defaultFontColor);
                    mainThemeViewColor = "faede9";

                } else if (CommonUtil.nvl(themeType).equals("T9")) {
                    defaultFontColor = CommonUtil.getColor(context, R.color.theme_text_color9) & 0xffffff;
                    fontColor = String.format("#%06X", defaultFontColor);
                    mainThemeViewColor = "f2f2f2";

                } else if (CommonUtil.nvl(themeType).equals("T10")) {
                    defaultFontColor = CommonUtil.getColor(context, R.color.theme_text_color10) & 0xffffff;
                    fontColor = String.format("#%06X", defaultFontColor);
                    mainThemeViewColor = "341e11";

                } else if (CommonUtil.nvl(themeType).equals("T11")) {
                    defaultFontColor = CommonUtil.getColor(context, R.color.theme_text_color11) & 0xffffff;
                    fontColor = String.format("#%06X", defaultFontColor);
                    mainThemeViewColor = "020202";
                }

                // Prepends the same alpha steps to the theme colour. For example, code "3" with
                // "f4f1ea" gives "#40f4f1ea", "13" gives "#" plus the colour at full alpha, and
                // "100" gives alpha 00.
                if (bgAlpha.equals("0")) {
                    views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#10" + mainThemeViewColor));
                } else if (bgAlpha.equals("1")) {
                    views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#20" + mainThemeViewColor));
                } else if (bgAlpha.equals("2")) {
                    views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#30" + mainThemeViewColor));
                } else if (bgAlpha.equals("3")) {
                    views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#40" + mainThemeViewColor));
                } else if (bgAlpha.equals("4")) {
                    views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#50" + mainThemeViewColor));
                } else if (bgAlpha.equals("5")) {
                    views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#60" + mainThemeViewColor));
                } else if (bgAlpha.equals("6")) {
                    views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#70" + mainThemeViewColor));
                } else if (bgAlpha.equals("7")) {
                    views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#80" + mainThemeViewColor));
                } else if (bgAlpha.equals("8")) {
                    views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#90" + mainThemeViewColor));
                } else if (bgAlpha.equals("9")) {
                    views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#a0" + mainThemeViewColor));
                } else if (bgAlpha.equals("10")) {
                    views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#b0" + mainThemeViewColor));
                } else if (bgAlpha.equals("11")) {
                    views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#c0" + mainThemeViewColor));
                } else if (bgAlpha.equals("12")) {
                    views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#d0" + mainThemeViewColor));
                } else if (bgAlpha.equals("13")) {
                    views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#" + mainThemeViewColor));
                } else if (bgAlpha.equals("100")) {
                    views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#00" + mainThemeViewColor));
                } else {
                    views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#10" + mainThemeViewColor));
                }
            } catch (Exception e) {
                // Any failure in theme lookup or colour parsing falls back to an opaque white
                // background; fontColor keeps whatever it held when the exception occurred.
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#ffffff"));
            }

            if (CommonUtil.nvl(fontColor).equals("")) {
                int defaultFontColor = CommonUtil.getColor(context, R.color.foreground_full_black) & 0xffffff;
                fontColor = String.format("#%06X", defaultFontColor);
            }

            // Saves the resolved theme font colour and theme code next to the other style values
            // in "widgetInfoToday".
            SharedPreferences widgetInfoTheme = context.getSharedPreferences("widgetInfoToday", Context.MODE_PRIVATE);
            SharedPreferences.Editor editorTheme = widgetInfoTheme.edit();
            editorTheme.putString("fontColor_theme", fontColor);
            editorTheme.putString("theme_type", themeType);
            editorTheme.commit();

        } else {
            // Branch for any other background type: the font colour comes from data7, falling back
            // to the foreground_full resource. The background is black with the same alpha steps,
            // but "13" maps to alpha 0xf0 here rather than fully opaque as in the other two
            // branches.
            fontColor = widgetSetting.data7;
            if (CommonUtil.nvl(fontColor).equals("")) {
                int defaultWidgetColor = CommonUtil.getColor(context, R.color.foreground_full) & 0xffffff;
                fontColor = String.format("#%06X", defaultWidgetColor);
            }

            if (bgAlpha.equals("0")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#10000000"));
            } else if (bgAlpha.equals("1")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#20000000"));
            } else if (bgAlpha.equals("2")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#30000000"));
            } else if (bgAlpha.equals("3")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#40000000"));
            } else if (bgAlpha.equals("4")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#50000000"));
            } else if (bgAlpha.equals("5")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#60000000"));
            } else if (bgAlpha.equals("6")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#70000000"));
            } else if (bgAlpha.equals("7")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#80000000"));
            } else if (bgAlpha.equals("8")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#90000000"));
            } else if (bgAlpha.equals("9")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#a0000000"));
            } else if (bgAlpha.equals("10")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#b0000000"));
            } else if (bgAlpha.equals("11")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#c0000000"));
            } else if (bgAlpha.equals("12")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#d0000000"));
            } else if (bgAlpha.equals("13")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#f0000000"));
            } else if (bgAlpha.equals("100")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#00000000"));
            } else {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#10000000"));
            }
        }

        Calendar mCalendar = Calendar.getInstance();
        int today = mCalendar.get(Calendar.DAY_OF_YEAR);
        int currentYear = mCalendar.get(Calendar.YEAR);
        // Reads the displayed day exactly as onReceive does, so a missing key shows today. The
        // final DAY_OF_MONTH set replaces the placeholder 1 before the calendar recomputes.
        int month = preferences.getInt(PREF_MONTH, mCalendar.get(Calendar.MONTH));
        int year = preferences.getInt(PREF_YEAR, mCalendar.get(Calendar.YEAR));
        int day = preferences.getInt(PREF_DAY, mCalendar.get(Calendar.DAY_OF_MONTH));
        mCalendar.set(Calendar.DAY_OF_MONTH, 1);
        mCalendar.set(Calendar.MONTH, month);
        mCalendar.set(Calendar.YEAR, year);
        mCalendar.set(Calendar.DAY_OF_MONTH, day);

        String language = CommonUtil.getLocalesLanguage(context);
        String country = CommonUtil.getLocalesCountry(context);

        // Built the same way as in onReceive. It is also embedded in the ACTION_DATE_TOUCH intent
        // below, so tapping the header opens the day being shown.
        String currentDate = mCalendar.get(Calendar.YEAR) + "-"
                + CommonUtil.dateNotiFormat(mCalendar.get(Calendar.MONTH) + 1) + "-"
                + CommonUtil.dateNotiFormat(mCalendar.get(Calendar.DAY_OF_MONTH));
        try {
            // Mode 2 and the user's dateNotiType shape the header text. If formatting throws, the
            // label keeps the text from the layout.
            String monthText = CommonUtil.getTitleDateFormat(context, language, currentDate, 2, dateNotiType);
            views.setTextViewText(R.id.month_label, monthText);
        } catch (Exception e) {

        }

        // parseColor throws on a malformed colour string, for example a bad stored data7 or data8.
        // That exception leaves drawWidget, and the caller's catch then skips the update.
        views.setTextColor(R.id.month_label, Color.parseColor(fontColor));
        views.setTextColor(R.id.today_label, Color.parseColor(fontColor));

        // Picks the *_b arrows and add_widget for "W" and for themes other than Y, T4, T10 and
        // T11. The plain arrows and add_widget_w are used for those four themes and for every
        // other background type.
        if (CommonUtil.nvl(bgType).equals("W")) {
            views.setImageViewResource(R.id.prev_month, R.drawable.cal_prev_b);
            views.setImageViewResource(R.id.next_month, R.drawable.cal_next_b);
            views.setImageViewResource(R.id.cal_add, R.drawable.add_widget);
        } else if (CommonUtil.nvl(bgType).equals("THEME")) {
            if (!CommonUtil.nvl(themeType).equals("Y") && !CommonUtil.nvl(themeType).equals("T4") && !CommonUtil.nvl(themeType).equals("T10") && !CommonUtil.nvl(themeType).equals("T11")) {
                views.setImageViewResource(R.id.prev_month, R.drawable.cal_prev_b);
                views.setImageViewResource(R.id.next_month, R.drawable.cal_next_b);
                views.setImageViewResource(R.id.cal_add, R.drawable.add_widget);
            } else {
                views.setImageViewResource(R.id.prev_month, R.drawable.cal_prev);
                views.setImageViewResource(R.id.next_month, R.drawable.cal_next);
                views.setImageViewResource(R.id.cal_add, R.drawable.add_widget_w);
            }
        } else {
            views.setImageViewResource(R.id.prev_month, R.drawable.cal_prev);
            views.setImageViewResource(R.id.next_month, R.drawable.cal_next);
            views.setImageViewResource(R.id.cal_add, R.drawable.add_widget_w);
        }

        String date = context.getSharedPreferences("widgetInfoToday", Context.MODE_PRIVATE).getString("date", "");

        // These intents get no fill-in, so from Android M they are marked FLAG_IMMUTABLE. Each
        // button uses its own negative request code, and with FLAG_UPDATE_CURRENT each redraw
        // refreshes that button's intent, including the header's date extra. Tapping today_label
        // sends ACTION_RESET_DAY.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            views.setOnClickPendingIntent(R.id.prev_month,
                    PendingIntent.getBroadcast(context, -21,
                            new Intent(context, WidgetTodayProvider.class).setAction(ACTION_PREVIOUS_DAY),
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            views.setOnClickPendingIntent(R.id.next_month,
                    PendingIntent.getBroadcast(context, -22,
                            new Intent(context, WidgetTodayProvider.class).setAction(ACTION_NEXT_DAY),
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            views.setOnClickPendingIntent(R.id.month_label,
                    PendingIntent.getBroadcast(context, -23,
                            new Intent(context, WidgetTodayProvider.class).setAction(ACTION_DATE_TOUCH).putExtra("date", currentDate),
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            views.setOnClickPendingIntent(R.id.today_label,
                    PendingIntent.getBroadcast(context, -24,
                            new Intent(context, WidgetTodayProvider.class).setAction(ACTION_RESET_DAY),
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            views.setOnClickPendingIntent(R.id.cal_add,
                    PendingIntent.getBroadcast(context, -25,
                            new Intent(context, WidgetTodayProvider.class).setAction(ACTION_EVENT_ADD_TOUCH),
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        } else {
            // Before Android M, FLAG_IMMUTABLE does not exist, so the same five intents are
            // created with FLAG_UPDATE_CURRENT only and the same request codes.
            views.setOnClickPendingIntent(R.id.prev_month,
                    PendingIntent.getBroadcast(context, -21,
                            new Intent(context, WidgetTodayProvider.class).setAction(ACTION_PREVIOUS_DAY),
                            PendingIntent.FLAG_UPDATE_CURRENT));
            views.setOnClickPendingIntent(R.id.next_month,
                    PendingIntent.getBroadcast(context, -22,
                            new Intent(context, WidgetTodayProvider.class).setAction(ACTION_NEXT_DAY),
                            PendingIntent.FLAG_UPDATE_CURRENT));
            views.setOnClickPendingIntent(R.id.month_label,
                    PendingIntent.getBroadcast(context, -23,
                            new Intent(context, WidgetTodayProvider.class).setAction(ACTION_DATE_TOUCH).putExtra("date", currentDate),
                            PendingIntent.FLAG_UPDATE_CURRENT));
            views.setOnClickPendingIntent(R.id.today_label,
                    PendingIntent.getBroadcast(context, -24,
                            new Intent(context, WidgetTodayProvider.class).setAction(ACTION_RESET_DAY),
                            PendingIntent.FLAG_UPDATE_CURRENT));
            views.setOnClickPendingIntent(R.id.cal_add,
                    PendingIntent.getBroadcast(context, -25,
                            new Intent(context, WidgetTodayProvider.class).setAction(ACTION_EVENT_ADD_TOUCH),
                            PendingIntent.FLAG_UPDATE_CURRENT));
        }


        views.setViewVisibility(R.id.month_bar, View.VISIBLE);

        // updateAppWidget replaces this id's whole view with the RemoteViews built above; nothing
        // from an earlier draw is kept.
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }
}
