/*
 * Renders a month-grid calendar home-screen widget with RemoteViews and handles the broadcasts its
 * taps send back. onUpdate, option changes and the navigation actions in onReceive all end in
 * drawWidget. drawWidget reads the look from a "DOT" widget-setting row, SharedPreferences and the
 * schedule database, then builds the header, the weekday row and up to seven week rows of day
 * cells. The shown month is kept in the default preferences under "month" and "year". The
 * "widgetInfo" preferences carry the selected date, the widget id and the colors between draws and
 * to the launched activities. Most taps open WidgetDummyActivity with a "flag" extra naming what
 * to do.
 */
package kr.co.cysaria.schmemo;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import androidx.preference.PreferenceManager;

import java.io.File;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

import kr.co.cysaria.schmemo.activity.WidgetDummyActivity;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.HolidayItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SQLiteProc_Holiday;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Implementation of App Widget functionality.
 */
public class WidgetProvider extends AppWidgetProvider {
    /**
     * Custom broadcast actions. Every PendingIntent built in drawWidget targets this class with
     * one of them, and onReceive dispatches on the exact string, so a renamed value changes both
     * sides together.
     */
    private static final String ACTION_PREVIOUS_MONTH = "kr.co.cysaria.schmemo.action.PREVIOUS_MONTH";
    private static final String ACTION_NEXT_MONTH = "kr.co.cysaria.schmemo.action.NEXT_MONTH";
    private static final String ACTION_RESET_MONTH = "kr.co.cysaria.schmemo.action.RESET_MONTH";
    private static final String ACTION_MONTH_TOUCH = "kr.co.cysaria.schmemo.action.MONTH_TOUCH";
    private static final String ACTION_DAY_TOUCH = "kr.co.cysaria.schmemo.action.DAY_TOUCH";
    /**
     * Keys in the default SharedPreferences for the shown month. The month is the zero-based
     * Calendar.MONTH value, so 0 is January; the title, queries and date strings add 1 to it.
     */
    private static final String PREF_MONTH = "month";
    private static final String PREF_YEAR = "year";
    private static final String ACTION_ITEM_TOUCH = "kr.co.cysaria.schmemo.action.ACTION_ITEM_TOUCH";
    private static final String ACTION_EVENT_ADD_TOUCH = "kr.co.cysaria.schmemo.action.EVENT_ADD_TOUCH";
    /**
     * Resource ids of up to four icons for the day cell being drawn, filled by setIcon in the
     * order icon names arrive; 0 means the slot is empty. All four are reset at the start of every
     * cell.
     */
    int icon1 = 0;
    int icon2 = 0;
    int icon3 = 0;
    int icon4 = 0;
    /**
     * Marks which of icon1..icon4 getIcon has already handed out for the current cell, so repeated
     * calls return each icon at most once.
     */
    boolean isIcon1 = false;
    boolean isIcon2 = false;
    boolean isIcon3 = false;
    boolean isIcon4 = false;
    /**
     * Icon variant passed to CommonUtil.getSpecialIcon. drawWidget sets 0 for mode W and the light
     * themes, and 1 for the dark mode and for themes Y, T4, T10 and T11.
     */
    int iconType = 0;
    /**
     * Recreated with new SQLiteProc(context) each time it is needed, both in drawWidget and for
     * the check toggle in onReceive.
     */
    private SQLiteProc sqliteProc;

    /**
     * drawWidget overwrites this from optionData "calMonday" (default false), isSatSunColor from
     * widgetDotOption and isNextPrevCal from optionData, so these initializers matter only before
     * the first draw.
     */
    private boolean isStartMonday = true;
    private boolean isSatSunColor = true;
    /**
     * Cell background colors indexed by grid column, not by weekday. getCalendarBgColor rotates
     * the stored mon..sun values so that column 0 matches the first weekday shown.
     */
    private int bgColor1, bgColor2, bgColor3, bgColor4, bgColor5, bgColor6, bgColor7;
    /**
     * Size preset code (0, 1, 2 or 4) chosen in drawWidget and saved to widgetInfo. It is separate
     * from the local String fontSize that drawWidget reads from the setting row.
     */
    private int fontSize = 0;
    /**
     * Copied from the UserManager singleton at each draw and passed to the month title formatter.
     */
    private int dateNotiType = 0;
    private boolean isNextPrevCal = true;
    /**
     * Set only in THEME mode from getDarkMode().data3. Later checks in drawWidget read it to pick
     * the arrow images and the out-of-month text colors.
     */
    private String themeType = "";

    /**
     * Distinct icon names already taken for the current cell. setIcon caps it at four, and it is
     * cleared at the start of each cell.
     */
    private ArrayList<String> showIconNameArr = new ArrayList<>();
    /**
     * Extra per-date icon rows for the shown month from getCalendarIconArr. For each cell only the
     * first row whose data3 equals the cell's date is used, through its data4.
     */
    private ArrayList<MultiItem> calendarAddIconItemArr = new ArrayList<>();

    /**
     * On the update broadcast, snaps the shown month back to the current one and the selected date
     * to today, then redraws each listed widget. Preference errors are swallowed so drawing still
     * runs, and each widget is drawn in its own try so one failure doesn't stop the rest.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        try{
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            Calendar calendar = Calendar.getInstance();
            // Storing the current month discards any month the user navigated to on every update.
            prefs.edit().putInt(PREF_MONTH, calendar.get(Calendar.MONTH)).putInt(PREF_YEAR, calendar.get(Calendar.YEAR)).apply();

            SharedPreferences sf = context.getSharedPreferences("widgetInfo", context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sf.edit();
            // commit writes synchronously, so the draw below already reads today as the selected
            // "date".
            editor.putString("date", CommonUtil.currentDate());
            editor.commit();

        }catch (Exception e){}

        for (int appWidgetId : appWidgetIds) {
            try {
                drawWidget(context, appWidgetId);

                AppWidgetManager appWidgetMgr = AppWidgetManager.getInstance(context);
                // After the redraw, the list inside the widget is told its data changed so that
                // its factory is asked again for rows.
                appWidgetMgr.notifyAppWidgetViewDataChanged(appWidgetId, R.id.listView);
            } catch (Exception e) {
                // noop
            }
        }
    }

    /**
     * Redraws every instance of this provider, using the ids the AppWidgetManager holds. All
     * instances share the same month and date preferences, so they are redrawn together after
     * navigation or a day tap.
     */
    private void redrawWidgets(Context context) {
        AppWidgetManager mgr = AppWidgetManager.getInstance(context);
        int[] ids = mgr.getAppWidgetIds(new ComponentName(context, WidgetProvider.class));

        for (int appWidgetId : ids) {
            try {
                drawWidget(context, appWidgetId);

                AppWidgetManager appWidgetMgr = AppWidgetManager.getInstance(context);
                appWidgetMgr.notifyAppWidgetViewDataChanged(appWidgetId, R.id.listView);
            } catch (Exception e) {
                // noop
            }
        }
    }

    /**
     * super.onReceive runs first so the standard widget broadcasts still reach onUpdate and
     * onAppWidgetOptionsChanged. The custom actions are then matched exactly; an unknown action
     * does nothing more.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();
        if (ACTION_PREVIOUS_MONTH.equals(action)) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

            Calendar calendar = Calendar.getInstance();
            // Falls back to the current month and year when nothing is stored, for example after
            // RESET_MONTH has removed the keys.
            int month = prefs.getInt(PREF_MONTH, calendar.get(Calendar.MONTH));
            int year = prefs.getInt(PREF_YEAR, calendar.get(Calendar.YEAR));

            calendar.set(Calendar.DAY_OF_MONTH, 1); // Ensure no issue with 31st
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.YEAR, year);
            // Calendar.add rolls the year as needed: a stored month 0 becomes month 11 of the
            // previous year.
            calendar.add(Calendar.MONTH, -1);

            prefs.edit().putInt(PREF_MONTH, calendar.get(Calendar.MONTH)).putInt(PREF_YEAR, calendar.get(Calendar.YEAR)).apply();

            SharedPreferences sf = context.getSharedPreferences("widgetInfo", context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sf.edit();
            // The selected date moves to the 1st of the new month, built as year-month-01 with the
            // month made one-based.
            editor.putString("date", (calendar.get(Calendar.YEAR)+"-"+ CommonUtil.dateNotiFormat(calendar.get(Calendar.MONTH)+1)+"-01"));
            editor.commit();

            redrawWidgets(context);
        } else if (ACTION_NEXT_MONTH.equals(action)) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

            Calendar calendar = Calendar.getInstance();
            int month = prefs.getInt(PREF_MONTH, calendar.get(Calendar.MONTH));
            int year = prefs.getInt(PREF_YEAR, calendar.get(Calendar.YEAR));

            calendar.set(Calendar.DAY_OF_MONTH, 1); // Ensure no issue with 31st
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.YEAR, year);
            // Adding one month to month 11 gives month 0 of the next year.
            calendar.add(Calendar.MONTH, 1);

            prefs.edit().putInt(PREF_MONTH, calendar.get(Calendar.MONTH)).putInt(PREF_YEAR, calendar.get(Calendar.YEAR)).apply();

            SharedPreferences sf = context.getSharedPreferences("widgetInfo", context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sf.edit();
            editor.putString("date", (calendar.get(Calendar.YEAR)+"-"+ CommonUtil.dateNotiFormat(calendar.get(Calendar.MONTH)+1)+"-01"));
            editor.commit();

            redrawWidgets(context);
        } else if (ACTION_RESET_MONTH.equals(action)) {
            // Removing the keys, rather than writing today's month, makes every later read fall
            // back to the current month until the user navigates again.
            PreferenceManager.getDefaultSharedPreferences(context).edit().remove(PREF_MONTH).remove(PREF_YEAR).apply();

            SharedPreferences sf = context.getSharedPreferences("widgetInfo", context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sf.edit();
            editor.putString("date", CommonUtil.currentDate());
            editor.commit();

            redrawWidgets(context);
        } else if (ACTION_DAY_TOUCH.equals(action)) {
            // The date extra is the cell's year-month-day key set when that cell's PendingIntent
            // was built. calDayAppUse carries the setting row's data4 as it was at draw time.
            String date = intent.getStringExtra("date");
            String calDayAppUse = CommonUtil.nvl(intent.getStringExtra("calDayAppUse"));

            if(calDayAppUse.equals("Y")){
                // With "Y" the day list is hidden in the widget, so a tap stores the date and then
                // opens the app on that day instead of only reselecting inside the widget.
                SharedPreferences sf = context.getSharedPreferences("widgetInfo", context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sf.edit();
                editor.putString("date", date);
                editor.commit();

                Intent i = new Intent(context, WidgetDummyActivity.class);
                // A receiver has no activity task of its own, so FLAG_ACTIVITY_NEW_TASK is needed
                // to start the activity from here.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("flag", "selectDate");
                i.putExtra("date", date);
                context.startActivity(i);

            }else{
                // A missing extra reads as 0, which equals AppWidgetManager.INVALID_APPWIDGET_ID.
                // In that case nothing is stored and only the redraw happens.
                int appWidgetId = intent.getIntExtra("appWidgetId", 0);

                if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                    SharedPreferences sf = context.getSharedPreferences("widgetInfo", context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sf.edit();
                    editor.putString("date", date);
                    editor.putInt("appWidgetId", appWidgetId);
                    editor.commit();
                }

                // redrawWidgets also notifies each list view, so after the new date is stored the
                // lists reload.
                redrawWidgets(context);

            }

        } else if (ACTION_MONTH_TOUCH.equals(action)) {
            // yearMonth is the first-of-month string the draw put on the month label's intent. It
            // names the month that was on screen at that draw.
            String yearMonth = intent.getStringExtra("yearMonth");
            Intent i = new Intent(context, WidgetDummyActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("flag", "selectMonth");
            i.putExtra("date", yearMonth);
            context.startActivity(i);
        } else if (ACTION_ITEM_TOUCH.equals(action)) {
            // drawWidget does not set these extras on the list's template intent, so they come
            // from each list row's fill-in intent. Absent ints read as 0.
            int idx = intent.getIntExtra("idx", 0);
            int checkIdx = intent.getIntExtra("checkIdx", 0);
            int checkYn = intent.getIntExtra("checkYn", 0);
            int appWidgetId = intent.getIntExtra("appWidgetId", 0);
            String date = intent.getStringExtra("date");
            String flag = intent.getStringExtra("flag");

            // A flag of "appCheck" opens the app on the row's date, and "dday" opens the d-day
            // entry by idx. Any other flag, or none, goes on to the idx/checkIdx cases.
            if(CommonUtil.nvl(flag).equals("appCheck")){
                Intent i = new Intent(context, WidgetDummyActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("flag", "selectDate");
                i.putExtra("date", date);
                context.startActivity(i);

            }else if(CommonUtil.nvl(flag).equals("dday")){
                Intent i = new Intent(context, WidgetDummyActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("flag", "dday");
                i.putExtra("idx", idx);
                context.startActivity(i);

            }else{
                // idx alone opens the item, and checkIdx alone toggles its check mark. When both
                // or neither are non-zero, nothing happens.
                if(idx>0&&checkIdx==0){
                    Intent i = new Intent(context, WidgetDummyActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("flag", "itemTouch");
                    i.putExtra("idx", idx);
                    i.putExtra("date", date);
                    context.startActivity(i);

                }else if(idx==0&&checkIdx>0){
                    int resultCount = 0;
                    // Flips the check state: 0 becomes 1, and any non-zero value becomes 0.
                    if(checkYn == 0){
                        checkYn = 1;
                    }else{
                        checkYn = 0;
                    }

                    sqliteProc = new SQLiteProc(context);
                    resultCount = sqliteProc.setSchCheck(checkIdx, checkYn);

                    // Only when setSchCheck returns 1 is the list refreshed and the today widget
                    // sent an update, so that both widgets show the new state.
                    if (resultCount == 1) {
                        AppWidgetManager appWidgetMgr = AppWidgetManager.getInstance(context);
                        appWidgetMgr.notifyAppWidgetViewDataChanged(appWidgetId, R.id.listView);

                        try {
                            Intent widgetIntent = new Intent(context, WidgetTodayProvider.class);
                            widgetIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                            // WidgetTodayProvider's own ids are looked up and attached, because
                            // the standard update handling acts only on the ids in
                            // EXTRA_APPWIDGET_IDS.
                            int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, WidgetTodayProvider.class));
                            widgetIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
                            context.sendBroadcast(widgetIntent);
                        }catch (Exception e){}

                    }
                }
            }

        } else if (ACTION_EVENT_ADD_TOUCH.equals(action)) {

            SharedPreferences sf2 = context.getSharedPreferences("widgetInfo",context.MODE_PRIVATE);
            // Uses the date last selected in the widget, so a new schedule starts on the tapped
            // day. When none is stored, it uses today.
            String date = sf2.getString("date", "");

            if(CommonUtil.nvl(date).equals("")){
                date = CommonUtil.currentDate();
            }

            Intent i = new Intent(context, WidgetDummyActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("flag", "sch");
            i.putExtra("date", date);
            context.startActivity(i);
        }
    }

    /**
     * Redraws one widget when its size or options change. Errors are swallowed so the receiver
     * returns normally.
     */
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        try{
            drawWidget(context, appWidgetId);
        }catch (Exception e){}
    }

    /**
     * Builds the full RemoteViews for one widget and pushes it with updateAppWidget. In order it
     * loads the options and the DOT setting row, picks font sizes and sets up the day list. It
     * then chooses colors by mode, lays out 49 cells starting at the first cell of the grid, and
     * wires the header buttons. Instance fields (icons, column colors, themeType, iconType,
     * fontSize) are set here and read by setIcon, getIcon and the cell loop during this call.
     */
    private void drawWidget(Context context, int appWidgetId) {
        // Sizes in dp for the month title, for the day numbers and today label, and for the
        // weekday header. The preset below overwrites them.
        int fontSize1 = 15;
        int fontSize2 = 13;
        int fontSize3 = 11;
        String fontSizeTodayColor = "";
        String themeBgColorStr = "";

        SharedPreferences sf_opt = context.getSharedPreferences("optionData", context.MODE_PRIVATE);
        isStartMonday = sf_opt.getBoolean("calMonday", false);
        isNextPrevCal = sf_opt.getBoolean("isNextPrevCal", true);

        sf_opt = context.getSharedPreferences("widgetDotOption", context.MODE_PRIVATE);
        isSatSunColor = sf_opt.getBoolean("isSatSunColor", true);

        // loadUserData fills the UserManager singleton before dateNotiType is read from it.
        CommonUtil.loadUserData(context);
        UserManager userManager = UserManager.getInstance();
        dateNotiType = userManager.dateNotiType;

        // Must run before the cell loop, which reads bgColor1..bgColor7.
        getCalendarBgColor(context);

        sqliteProc = new SQLiteProc(context);
        // Layout of the DOT setting row's dataN fields: data3 background alpha code, data4 day-app
        // switch, data6 color mode, data7 and data8 font colors, data9 today background, data10
        // and data11 focus colors, data14 size preset, data17 app-call switch, data18 selected-day
        // text color.
        MultiItem widgetSettingItem = sqliteProc.getWidgetSetting("DOT");
        String alpha = "";
        String showCalDayApp = "";
        String showColor = "";
        String appCallYn = "";
        String todayColor = "";
        String fontSize = "";
        String fontColor = "";
        String todayBgColor = "";
        String focusBgColor = "";

        // A null row is queried once more. If it is still null, a default row is built in memory
        // with alpha "13", mode "W", the switch data4 "N", data17 "Y" and colors taken from
        // resources.
        if(widgetSettingItem==null){
            sqliteProc = new SQLiteProc(context);
            widgetSettingItem = sqliteProc.getWidgetSetting("DOT");

            if(widgetSettingItem==null){
                try{

                    // Masking with 0xFFFFFF drops the alpha byte, so %06X yields a six-digit
                    // #RRGGBB. The %08X forms keep the alpha as #AARRGGBB.
                    String color1 = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(context, R.color.foreground_full));
                    String color2 = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(context, R.color.foreground_full_black));
                    String color3 = String.format("#%08X", CommonUtil.getColor(context, R.color.widget_today_bg));
                    String color4 = String.format("#%08X", CommonUtil.getColor(context, R.color.foreground_full));
                    String color5 = String.format("#%08X", CommonUtil.getColor(context, R.color.foreground_full_black));

                    widgetSettingItem = new MultiItem();
                    widgetSettingItem.data1 = "WIDGET_SETTING";
                    widgetSettingItem.data2 = "DOT";
                    widgetSettingItem.data3 = "13";
                    widgetSettingItem.data4 = "N";
                    widgetSettingItem.data5 = "";
                    widgetSettingItem.data6 = "W";
                    widgetSettingItem.data7 = color1;
                    widgetSettingItem.data8 = color2;
                    widgetSettingItem.data9 = color3;
                    widgetSettingItem.data10 = color4;
                    widgetSettingItem.data11 = color5;
                    widgetSettingItem.data12 = "";
                    widgetSettingItem.data13 = "";
                    widgetSettingItem.data14 = "";
                    widgetSettingItem.data15 = "";
                    widgetSettingItem.data16 = "";
                    widgetSettingItem.data17 = "Y";
                    widgetSettingItem.data18 = "";
                    widgetSettingItem.data19 = "";
                    widgetSettingItem.data20 = "";

                }catch (Exception e){}

            }
        }

        alpha = CommonUtil.nvl(widgetSettingItem.data3);
        showCalDayApp = CommonUtil.nvl(widgetSettingItem.data4);
        showColor = CommonUtil.nvl(widgetSettingItem.data6);
        appCallYn = CommonUtil.nvl(widgetSettingItem.data17);
        fontSizeTodayColor = CommonUtil.nvl(widgetSettingItem.data18);
        fontSize = CommonUtil.nvl(widgetSettingItem.data14);

        // Preset codes map to title/day/header sizes: "1" gives 14/12/10, "2" gives 17/15/13 and
        // "4" gives 19/17/14. An empty value, "0" and any other code, "3" included, give 15/13/11.
        if(CommonUtil.nvl(fontSize).equals("")){
            fontSize = "0";
        }

        if(CommonUtil.nvl(fontSize).equals("1")){
            this.fontSize = 1;
            fontSize1 = 14;
            fontSize2 = 12;
            fontSize3 = 10;

        }else if(CommonUtil.nvl(fontSize).equals("2")){
            this.fontSize = 2;
            fontSize1 = 17;
            fontSize2 = 15;
            fontSize3 = 13;

        }else if(CommonUtil.nvl(fontSize).equals("4")){
            this.fontSize = 4;
            fontSize1 = 19;
            fontSize2 = 17;
            fontSize3 = 14;

        }else {
            this.fontSize = 0;
            fontSize1 = 15;
            fontSize2 = 13;
            fontSize3 = 11;
        }

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        Resources r = context.getResources();
        Bundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // A new RemoteViews from widget_layout is built on every draw; at the end it replaces the
        // widget's whole view.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
        views.setTextViewTextSize(R.id.month_label, TypedValue.COMPLEX_UNIT_DIP, fontSize1);
        views.setTextViewTextSize(R.id.today_label, TypedValue.COMPLEX_UNIT_DIP, fontSize2);

        // With the day-app switch "Y" the list is hidden and day taps open the app. Otherwise the
        // list is bound to CalendarRemoteViewsService, and all of its rows share one click
        // template.
        if(CommonUtil.nvl(showCalDayApp).equals("Y")){
            views.setViewVisibility(R.id.listView, View.GONE);

        }else{
            views.setViewVisibility(R.id.listView, View.VISIBLE);
            Intent svcIntent = new Intent(context, CalendarRemoteViewsService.class);
            views.setRemoteAdapter(R.id.listView, svcIntent);

            Intent clickIntent = new Intent(context, WidgetProvider.class);
            clickIntent.setAction(ACTION_ITEM_TOUCH);
            PendingIntent clickPIntent = null;
            // From Android 12 (S) a PendingIntent must declare its mutability. The template is
            // mutable so that each row's fill-in extras can be merged into it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                clickPIntent = PendingIntent.getBroadcast(context, 0, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            }else{
                clickPIntent = PendingIntent.getBroadcast(context, 0, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            views.setPendingIntentTemplate(R.id.listView, clickPIntent);
        }


        // Saves the widget id, mode, app-call switch, both font colors and the size preset to
        // widgetInfo. fontColor_w holds data8, the text color used in mode W, and fontColor_b
        // holds data7, the one used in the dark mode.
        SharedPreferences widgetInfo = context.getSharedPreferences("widgetInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = widgetInfo.edit();
        edit.putInt("appWidgetId", appWidgetId);
        edit.putString("bgColor", showColor);
        edit.putString("appCallYn", appCallYn);
        edit.putString("fontColor_w", widgetSettingItem.data8);
        edit.putString("fontColor_b", widgetSettingItem.data7);
        edit.putInt("fontSize", this.fontSize);
        edit.commit();

        // Mode "W" draws on a translucent white root with data8 as text. Codes "0" to "12" give
        // alpha 0x10 to 0xD0 in steps of 0x10, so "7" gives #80ffffff. "13" gives opaque white,
        // "100" full transparency, and any other code the same as "0".
        if (CommonUtil.nvl(showColor).equals("W")) {
            iconType = 0;

            fontColor = widgetSettingItem.data8;
            todayBgColor = widgetSettingItem.data9;
            focusBgColor = widgetSettingItem.data11;

            if(CommonUtil.nvl(fontColor).equals("")){
                // Empty stored colors fall back to resource colors, so Color.parseColor later
                // always gets a value.
                fontColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(context, R.color.foreground_full_black));
            }

            if(CommonUtil.nvl(todayBgColor).equals("")){
                todayBgColor = String.format("#%08X", CommonUtil.getColor(context, R.color.widget_today_bg));
            }

            if(CommonUtil.nvl(focusBgColor).equals("")){
                focusBgColor = String.format("#%06X", CommonUtil.getColor(context, R.color.foreground_full_black));
            }

            if (alpha.equals("0")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#10ffffff"));
            } else if (alpha.equals("1")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#20ffffff"));
            } else if (alpha.equals("2")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#30ffffff"));
            } else if (alpha.equals("3")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#40ffffff"));
            } else if (alpha.equals("4")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#50ffffff"));
            } else if (alpha.equals("5")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#60ffffff"));
            } else if (alpha.equals("6")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#70ffffff"));
            } else if (alpha.equals("7")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#80ffffff"));
            } else if (alpha.equals("8")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#90ffffff"));
            } else if (alpha.equals("9")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#a0ffffff"));
            } else if (alpha.equals("10")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#b0ffffff"));
            } else if (alpha.equals("11")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#c0ffffff"));
            } else if (alpha.equals("12")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#d0ffffff"));
            } else if (alpha.equals("13")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#ffffff"));
            } else if (alpha.equals("100")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#00000000"));
            } else {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#10ffffff"));
            }

        } else if (!CommonUtil.nvl(showColor).equals("THEME")) {
            // Any mode other than "W" and "THEME", an empty one included, uses the dark look:
            // data7 as text, data10 as focus, and a black root. The alpha codes match mode W,
            // except that "13" gives #f0000000 rather than an opaque color.
            iconType = 1;

            fontColor = widgetSettingItem.data7;
            todayBgColor = widgetSettingItem.data9;
            focusBgColor = widgetSettingItem.data10;

            if(CommonUtil.nvl(fontColor).equals("")){
                fontColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(context, R.color.foreground_full));
            }

            if(CommonUtil.nvl(todayBgColor).equals("")){
                todayBgColor = String.format("#%08X", CommonUtil.getColor(context, R.color.widget_today_bg));
            }

            if(CommonUtil.nvl(focusBgColor).equals("")){
                focusBgColor = String.format("#%06X", CommonUtil.getColor(context, R.color.foreground_full));
            }

            if (alpha.equals("0")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#10000000"));
            } else if (alpha.equals("1")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#20000000"));
            } else if (alpha.equals("2")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#30000000"));
            } else if (alpha.equals("3")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#40000000"));
            } else if (alpha.equals("4")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#50000000"));
            } else if (alpha.equals("5")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#60000000"));
            } else if (alpha.equals("6")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#70000000"));
            } else if (alpha.equals("7")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#80000000"));
            } else if (alpha.equals("8")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#90000000"));
            } else if (alpha.equals("9")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#a0000000"));
            } else if (alpha.equals("10")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#b0000000"));
            } else if (alpha.equals("11")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#c0000000"));
            } else if (alpha.equals("12")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#d0000000"));
            } else if (alpha.equals("13")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#f0000000"));
            } else if (alpha.equals("100")) {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#00000000"));
            } else {
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#10000000"));
            }

        } else if (CommonUtil.nvl(showColor).equals("THEME")) {
            // Theme mode takes all its colors from resources picked by the app theme in
            // getDarkMode().data3. Y and T1 to T11 each have their own set, and an unknown or
            // empty value uses the base colors.
            iconType = 0;

            // Placeholders that keep parseColor's input valid if the theme lookup below throws
            // before assigning.
            fontColor = "#000000";
            todayBgColor = "#000000";
            focusBgColor = "#000000";

            try{
                MultiItem multiItem = sqliteProc.getDarkMode();
                themeType = "";
                if(multiItem!=null){
                    themeType = CommonUtil.nvl(multiItem.data3);
                }

                fontColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(context, R.color.baseTextColor));
                todayBgColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(context, R.color.calTodayColor));
                focusBgColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(context, R.color.focusTextColor2));

                // Six-digit hex strings without '#'. themeColor tints the widget root, and
                // endColor, with the same alpha prefix, is kept in themeBgColorStr for
                // out-of-month cells.
                String themeColor = "";
                String endColor = "";

                if(CommonUtil.nvl(themeType).equals("Y")){
                    themeColor = "5D5D5D";
                    endColor = "8C8C8C";
                    fontColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(context, R.color.dark_mode_text_color));
                    todayBgColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(context, R.color.dark_mode_cal_today_color));
                    focusBgColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(context, R.color.dark_mode_focus_color));
                    // Dark themes switch iconType to 1. Further down they also get the
                    // cal_prev/cal_next/add_widget_w images.
                    iconType = 1;

                }else if(CommonUtil.nvl(themeType).equals("T1")){
                    themeColor = "fff1f0";
                    endColor = "ffedec";
                    fontColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(context, R.color.theme_text_color1));
                    todayBgColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(context, R.color.theme_cal_today_color1));
                    focusBgColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(context, R.color.theme_focus_color1));

                }else if(CommonUtil.nvl(themeType).equals("T2")){
                    themeColor = "f4f1ea";
                    endColor = "f0ede5";
                    fontColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(context, R.color.theme_text_color2));
                    todayBgColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(context, R.color.theme_cal_today_color2));
                    focusBgColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(context, R.color.theme_focus_color2));

                }else if(CommonUtil.nvl(themeType).equals("T3")){
                    themeColor = "faf5e7";
                    endColor = "f7f1e1";
                    fontColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(context, R.color.theme_text_color3));
                    todayBgColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(context, R.color.theme_cal_today_color3));
                    focusBgColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(context, R.color.theme_focus_color3));

                }else if(CommonUtil.nvl(themeType).equals("T4")){
                    themeColor = "443e3e";
                    endColor = "4b4545";
                    fontColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(context, R.color.theme_text_color4));
                    todayBgColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(context, R.color.theme_cal_today_color4));
                    focusBgColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(context, R.color.theme_focus_color4));
                    iconType = 1;

                }else if(CommonUtil.nvl(themeType).equals("T5")){
                    themeColor = "edf6e7";
                    endColor = "e8f0e2";
                    fontColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(context, R.color.theme_text_color5));
                    todayBgColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(context, R.color.theme_cal_today_color5));
                    focusBgColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(context, R.color.theme_focus_color5));

                }else if(CommonUtil.nvl(themeType).equals("T6")){
                    themeColor = "f3e8e1";
                    endColor = "eee4de";
                    fontColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(context, R.color.theme_text_color6));
                    todayBgColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(context, R.color.theme_cal_today_color6));
                    focusBgColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(context, R.color.theme_focus_color6));

                }else if(CommonUtil.nvl(themeType).equals("T7")){
                    themeColor = "efe5fb";
                    endColor = "ebe0f8";
                    fontColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(context, R.color.theme_text_color7));
                    todayBgColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(context, R.color.theme_cal_today_color7));
                    focusBgColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(context, R.color.theme_focus_color7));

                }else if(CommonUtil.nvl(themeType).equals("T8")){
                    themeColor = "faede9";
                    endColor = "f7ebe8";
                    fontColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(context, R.color.theme_text_color8));
                    todayBgColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(context, R.color.theme_cal_today_color8));
                    focusBgColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(context, R.color.theme_focus_color8));

                }else if(CommonUtil.nvl(themeType).equals("T9")){
                    themeColor = "f2f2f2";
                    endColor = "ececec";
                    fontColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(context, R.color.theme_text_color9));
                    todayBgColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(context, R.color.theme_cal_today_color9));
                    focusBgColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(context, R.color.theme_focus_color9));

                }else if(CommonUtil.nvl(themeType).equals("T10")){
                    themeColor = "341e11";
                    endColor = "392113";
                    fontColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(context, R.color.theme_text_color10));
                    todayBgColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(context, R.color.theme_cal_today_color10));
                    focusBgColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(context, R.color.theme_focus_color10));
                    iconType = 1;

                }else if(CommonUtil.nvl(themeType).equals("T11")){
                    themeColor = "020202";
                    endColor = "1d1f24";
                    fontColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(context, R.color.theme_text_color11));
                    todayBgColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(context, R.color.theme_cal_today_color11));
                    focusBgColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(context, R.color.theme_focus_color11));
                    iconType = 1;

                }else{
                    themeColor = "ffffff";
                    endColor = "F6F6F6";
                    fontColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(context, R.color.baseTextColor));
                    todayBgColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(context, R.color.calTodayColor));
                    focusBgColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(context, R.color.focusTextColor2));
                }

                // The alpha code becomes a two-digit hex prefix on both colors; for example "3"
                // turns themeColor into "#40" plus themeColor. "13" adds no prefix, so parseColor
                // treats the color as opaque.
                if (alpha.equals("0")) {
                    views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#10"+themeColor));
                    themeBgColorStr = "#10"+endColor;
                } else if (alpha.equals("1")) {
                    views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#20"+themeColor));
                    themeBgColorStr = "#20"+endColor;
                } else if (alpha.equals("2")) {
                    views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#30"+themeColor));
                    themeBgColorStr = "#30"+endColor;
                } else if (alpha.equals("3")) {
                    views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#40"+themeColor));
                    themeBgColorStr = "#40"+endColor;
                } else if (alpha.equals("4")) {
                    views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#50"+themeColor));
                    themeBgColorStr = "#50"+endColor;
                } else if (alpha.equals("5")) {
                    views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#60"+themeColor));
                    themeBgColorStr = "#60"+endColor;
                } else if (alpha.equals("6")) {
                    views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#70"+themeColor));
                    themeBgColorStr = "#70"+endColor;
                } else if (alpha.equals("7")) {
                    views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#80"+themeColor));
                    themeBgColorStr = "#80"+endColor;
                } else if (alpha.equals("8")) {
                    views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#90"+themeColor));
                    themeBgColorStr = "#90"+endColor;
                } else if (alpha.equals("9")) {
                    views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#a0"+themeColor));
                    themeBgColorStr = "#a0"+endColor;
                } else if (alpha.equals("10")) {
                    views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#b0"+themeColor));
                    themeBgColorStr = "#b0"+endColor;
                } else if (alpha.equals("11")) {
                    views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#c0"+themeColor));
                    themeBgColorStr = "#c0"+endColor;
                } else if (alpha.equals("12")) {
                    views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#d0"+themeColor));
                    themeBgColorStr = "#d0"+endColor;
                } else if (alpha.equals("13")) {
                    views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#"+themeColor));
                    themeBgColorStr = "#"+endColor;
                } else if (alpha.equals("100")) {
                    views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#00"+themeColor));
                    themeBgColorStr = "#00"+endColor;
                } else {
                    views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#10"+themeColor));
                    themeBgColorStr = "#10"+endColor;
                }
            }catch (Exception e){
                // Any failure in the theme lookup sets an opaque white root and a default
                // out-of-month color. The font colors keep whatever they last held.
                views.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#ffffff"));
                themeBgColorStr = "#F6F6F6";
            }

            if(CommonUtil.nvl(fontColor).equals("")){
                fontColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(context, R.color.foreground_full_black));
            }

            if(CommonUtil.nvl(todayBgColor).equals("")){
                todayBgColor = String.format("#%08X", CommonUtil.getColor(context, R.color.widget_today_bg));
            }

            if(CommonUtil.nvl(focusBgColor).equals("")){
                focusBgColor = String.format("#%06X", CommonUtil.getColor(context, R.color.foreground_full_black));
            }

            // The out-of-month branch needs themeBgColorStr to be a '#' color string. Anything
            // else is replaced with a default.
            if(CommonUtil.nvl(themeBgColorStr).equals("")||CommonUtil.nvl(themeBgColorStr).indexOf("#")==-1){
                themeBgColorStr = "#F6F6F6";
            }

            SharedPreferences sf_theme = context.getSharedPreferences("widgetInfo", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sf_theme.edit();
            // Saves the theme font color and the theme type next to the other widgetInfo values.
            editor.putString("fontColor_theme", fontColor);
            editor.putString("theme_type", themeType);
            editor.commit();

        }

        // Getting current month and year from Shared Preferences
        Calendar cal = Calendar.getInstance();
        // Today is kept as a year plus a day-of-year. Each cell compares both, together with the
        // month check.
        int today = cal.get(Calendar.DAY_OF_YEAR);
        int currYear = cal.get(Calendar.YEAR);

        // The shown month falls back to the current one. month is zero-based, and the cell loop
        // reuses it to tell in-month cells apart.
        int month = prefs.getInt(PREF_MONTH, cal.get(Calendar.MONTH));
        int year = prefs.getInt(PREF_YEAR, cal.get(Calendar.YEAR));

        // Set calendar to be the first day of month
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // The day is set to 1 before the month and year, so a current day of 31 can't roll into
        // the next month when a shorter month is set.
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.YEAR, year);

        // All three lookups take the shown month as a year-month key. calendarItems feeds the tag
        // dots, and the two icon lists feed the cell icons.
        ArrayList<CalendarItem> calendarItems = sqliteProc.getWidgetDate(cal.get(Calendar.YEAR)+"-"+CommonUtil.dateNotiFormat(cal.get(Calendar.MONTH)+1));
        ArrayList<CalendarItem> calendarIconItemArr = sqliteProc.getWidgetIcon(cal.get(Calendar.YEAR)+"-"+CommonUtil.dateNotiFormat(cal.get(Calendar.MONTH)+1));
        calendarAddIconItemArr = sqliteProc.getCalendarIconArr(cal.get(Calendar.YEAR)+"-"+CommonUtil.dateNotiFormat(cal.get(Calendar.MONTH)+1));

        String language = CommonUtil.getLocalesLanguage(context);
        String country = CommonUtil.getLocalesCountry(context);

        // The first day of the shown month. It feeds the title and travels as yearMonth on the
        // month label's intent.
        String dateStr = cal.get(Calendar.YEAR)+"-"+CommonUtil.dateNotiFormat(cal.get(Calendar.MONTH)+1)+"-01";

        try {
            // If formatting fails, the title keeps whatever the layout holds.
            views.setTextViewText(R.id.month_label, CommonUtil.getTitleDateShortFormat(context, language, dateStr, dateNotiType));
        } catch (Exception e) {}

        views.setTextColor(R.id.month_label, Color.parseColor(fontColor));
        views.setTextColor(R.id.today_label, Color.parseColor(fontColor));

        // Mode W and the light themes use cal_prev_b, cal_next_b and add_widget. The dark mode and
        // themes Y, T4, T10 and T11 use cal_prev, cal_next and add_widget_w.
        if (CommonUtil.nvl(showColor).equals("W")) {
            views.setImageViewResource(R.id.prev_month, R.drawable.cal_prev_b);
            views.setImageViewResource(R.id.next_month, R.drawable.cal_next_b);
            views.setImageViewResource(R.id.cal_add, R.drawable.add_widget);
        }else if (CommonUtil.nvl(showColor).equals("THEME")) {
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

        // Moves cal back to the first cell of the grid. Monday start subtracts DAY_OF_WEEK+5 days:
        // a 1st on Wednesday (4) goes back 9 days, a Monday (2) 7, a Sunday (1) 6. So up to 12
        // leading days can appear, and a first row with none of the month is dropped. Sunday start
        // subtracts DAY_OF_WEEK-1 and lands on the Sunday on or before the 1st.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        if (isStartMonday) {
            cal.add(Calendar.DATE, 1 - (cal.get(Calendar.DAY_OF_WEEK) + 6));
        } else {
            cal.add(Calendar.DATE, 1 - cal.get(Calendar.DAY_OF_WEEK));
        }

        // Remove all existing views
        views.removeAllViews(R.id.calendar);

        // Add the week days names
        RemoteViews rowView = new RemoteViews(context.getPackageName(), R.layout.row_header);
        String[] weekdayNames = DateFormatSymbols.getInstance().getShortWeekdays();

        // Monday start walks Calendar day numbers 2 to 8 and maps 8 to 1, which gives MONDAY to
        // SATURDAY and then SUNDAY. Sunday start walks 1 to 7. With isSatSunColor on, SUNDAY (1)
        // and SATURDAY (7) get their own colors.
        if(isStartMonday){
            for(int i=2;i<9;i++){
                int first = i;
                if(i>7){
                    first = 1;
                }

                RemoteViews columnView = new RemoteViews(context.getPackageName(), R.layout.cell_week);
                columnView.setTextViewTextSize(R.id.tv_week, TypedValue.COMPLEX_UNIT_DIP, fontSize3);
                columnView.setTextViewText(R.id.tv_week, CommonUtil.getDayText(first, context));
                if(isSatSunColor){
                    if(first==1){
                        columnView.setTextColor(R.id.tv_week, CommonUtil.getColor(context, R.color.widget_sun_color));
                    }else if(first==7){
                        columnView.setTextColor(R.id.tv_week, CommonUtil.getColor(context, R.color.widget_sat_color));
                    }else{
                        columnView.setTextColor(R.id.tv_week, Color.parseColor(fontColor));
                    }
                }else {
                    columnView.setTextColor(R.id.tv_week, Color.parseColor(fontColor));
                }
                rowView.addView(R.id.row_container, columnView);
            }

        }else{
            for(int i=1;i<=7;i++){
                RemoteViews columnView = new RemoteViews(context.getPackageName(), R.layout.cell_week);
                columnView.setTextViewTextSize(R.id.tv_week, TypedValue.COMPLEX_UNIT_DIP, fontSize3);
                columnView.setTextViewText(R.id.tv_week, CommonUtil.getDayText(i, context));

                if(isSatSunColor){
                    if(i==1){
                        columnView.setTextColor(R.id.tv_week, CommonUtil.getColor(context, R.color.widget_sun_color));
                    }else if(i==7){
                        columnView.setTextColor(R.id.tv_week, CommonUtil.getColor(context, R.color.widget_sat_color));
                    }else{
                        columnView.setTextColor(R.id.tv_week, Color.parseColor(fontColor));
                    }
                }else {
                    columnView.setTextColor(R.id.tv_week, Color.parseColor(fontColor));
                }
                rowView.addView(R.id.row_container, columnView);
            }
        }

        // The header row is added first, so the week rows follow it in the calendar container.
        views.addView(R.id.calendar, rowView);

        // Holidays load only when the holiday database file exists. On any failure the list stays
        // empty, and no day is marked.
        ArrayList<HolidayItem> holidayItemArr = new ArrayList<HolidayItem>();
        try{
            File holidayFile = new File("/data/data/kr.co.cysaria.schmemo/holiday_databases/holidayDB");

            if(holidayFile.isFile()){
                SQLiteProc_Holiday sqliteProc_holiday = new SQLiteProc_Holiday(context);

                // Uses the stored month and year, the same ones as the grid. It passes the 15th of
                // that month to the helpers that give the range's start and end.
                String tempYearMonth = year+"-"+CommonUtil.dateNotiFormat(month+1);
                String tempDate = tempYearMonth+"-15";
                String sdate = CommonUtil.getPrevMonthDate(tempDate);
                String edate = CommonUtil.getNextMonthDate(tempDate);

                holidayItemArr = sqliteProc_holiday.getHolidayDateRange(sdate, edate);
            }
        }catch (Exception e){}

        // Add month cells
        String selectedDate = "";
        SharedPreferences sf = context.getSharedPreferences("widgetInfo",context.MODE_PRIVATE);
        // The date last stored in widgetInfo by a tap, a navigation or an update. A cell whose key
        // matches it gets the data18 text color when that is set.
        selectedDate = sf.getString("date", "");
        // Counts from 1 to 49 across the cells. Intents that differ only in extras would otherwise
        // share one PendingIntent, and FLAG_UPDATE_CURRENT would overwrite its date; distinct
        // request codes keep every cell separate.
        int requestCode = 1;
        // This counts the out-of-month cells of the current row; it is reset for each row and
        // read once after each row.
        int dummyDayCount = 0;
        // Seven rows of seven cells advance cal 49 days, enough for 12 leading days plus 31. Rows
        // that hold none of the shown month are still built, but are left out after the row.
        for (int s = 0; s < 7; s++) {
            RemoteViews rowView_ = new RemoteViews(context.getPackageName(), R.layout.row_week);
            dummyDayCount = 0;

            for (int e = 0; e < 7; e++) {
                icon1 = 0;
                icon2 = 0;
                icon3 = 0;
                icon4 = 0;
                isIcon1 = false;
                isIcon2 = false;
                isIcon3 = false;
                isIcon4 = false;
                showIconNameArr.clear();

                // Compares only the month field. Within a 49-day window a month number can't
                // recur, so that is enough. isToday also needs it, so the dummy count below counts
                // exactly the out-of-month cells.
                boolean isCurrentMonth = cal.get(Calendar.MONTH) == month;
                boolean isToday = cal.get(Calendar.YEAR) == currYear && isCurrentMonth && cal.get(Calendar.DAY_OF_YEAR) == today;

                // Every cell uses the cell_today layout; today is told apart only by the colors
                // set below.
                int dayLayout = R.layout.cell_today;

                if (!isToday && !isCurrentMonth) {
                    dummyDayCount++;
                }

                // Define the cell content
                String yearMonthDay = cal.get(Calendar.YEAR)+"-"+CommonUtil.dateNotiFormat(+cal.get(Calendar.MONTH)+1)+"-"+CommonUtil.dateNotiFormat(cal.get(Calendar.DAY_OF_MONTH));
                // Linear search of the holiday rows for this cell's key; the first match sets
                // isHoliday.
                boolean isHoliday = false;
                for(int i=0;i<holidayItemArr.size();i++){
                    if(yearMonthDay.equals(holidayItemArr.get(i).date)){
                        isHoliday = true;
                        break;
                    }
                }

                RemoteViews columnView = new RemoteViews(context.getPackageName(), dayLayout);
                // The day number starts in fontColor, and the rules below override it.
                columnView.setTextViewText(R.id.tv_day, Integer.toString(cal.get(Calendar.DAY_OF_MONTH)));
                columnView.setTextViewTextSize(R.id.tv_day, TypedValue.COMPLEX_UNIT_DIP, fontSize2);
                columnView.setTextColor(R.id.tv_day, Color.parseColor(fontColor));

                // The column index, not the weekday, picks the background; getCalendarBgColor has
                // already rotated the colors for the week start.
                if(e==0){
                    columnView.setInt(R.id.ll_root, "setBackgroundColor", bgColor1);
                }else if(e==1){
                    columnView.setInt(R.id.ll_root, "setBackgroundColor", bgColor2);
                }else if(e==2){
                    columnView.setInt(R.id.ll_root, "setBackgroundColor", bgColor3);
                }else if(e==3){
                    columnView.setInt(R.id.ll_root, "setBackgroundColor", bgColor4);
                }else if(e==4){
                    columnView.setInt(R.id.ll_root, "setBackgroundColor", bgColor5);
                }else if(e==5){
                    columnView.setInt(R.id.ll_root, "setBackgroundColor", bgColor6);
                }else if(e==6){
                    columnView.setInt(R.id.ll_root, "setBackgroundColor", bgColor7);
                }

                // With neighbor-month days shown, THEME mode paints out-of-month cells with
                // themeBgColorStr. A column with a non-transparent user color still wins. A parse
                // error leaves the column color set above.
                if(isNextPrevCal) {
                    if (!isCurrentMonth) {
                        try {
                            if (CommonUtil.nvl(showColor).equals("THEME") && !CommonUtil.nvl(themeBgColorStr).equals("")) {
                                columnView.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor(themeBgColorStr));
                                // parseColor("#00000000") is 0, the value getCalendarBgColor uses
                                // when a column has no color.
                                int color = Color.parseColor("#00000000");
                                if(e==0){
                                    if(color!=bgColor1){
                                        columnView.setInt(R.id.ll_root, "setBackgroundColor", bgColor1);
                                    }
                                }else if(e==1){
                                    if(color!=bgColor2){
                                        columnView.setInt(R.id.ll_root, "setBackgroundColor", bgColor2);
                                    }
                                }else if(e==2){
                                    if(color!=bgColor3){
                                        columnView.setInt(R.id.ll_root, "setBackgroundColor", bgColor3);
                                    }
                                }else if(e==3){
                                    if(color!=bgColor4){
                                        columnView.setInt(R.id.ll_root, "setBackgroundColor", bgColor4);
                                    }
                                }else if(e==4){
                                    if(color!=bgColor5){
                                        columnView.setInt(R.id.ll_root, "setBackgroundColor", bgColor5);
                                    }
                                }else if(e==5){
                                    if(color!=bgColor6){
                                        columnView.setInt(R.id.ll_root, "setBackgroundColor", bgColor6);
                                    }
                                }else if(e==6){
                                    if(color!=bgColor7){
                                        columnView.setInt(R.id.ll_root, "setBackgroundColor", bgColor7);
                                    }
                                }
                            }
                        } catch (Exception ee) {
                        }
                    }
                }

                // Today's background replaces any column or theme color.
                if (isToday) {
                    columnView.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor(todayBgColor));
                }

                // Text color is set in layers, and later ones win. Holidays get the sun color.
                // In-month days get fontColor, then their weekend color, and today gets the focus
                // color. Out-of-month days get a semi color that matches the mode.
                if(!isHoliday){
                    if (isToday || isCurrentMonth) {

                        if(!CommonUtil.nvl(selectedDate).equals(yearMonthDay)){
                            columnView.setTextColor(R.id.tv_day, Color.parseColor(fontColor));

                        }else{
                            columnView.setTextColor(R.id.tv_day, Color.parseColor(fontColor));
                        }

                        if(isSatSunColor){
                            if(isStartMonday){
                                // With Monday start, columns 5 and 6 are Saturday and Sunday. With
                                // Sunday start, column 0 is Sunday and column 6 is Saturday.
                                if(e==5){
                                    columnView.setTextColor(R.id.tv_day, CommonUtil.getColor(context, R.color.widget_sat_color));
                                }

                                if(e==6){
                                    columnView.setTextColor(R.id.tv_day, CommonUtil.getColor(context, R.color.widget_sun_color));
                                }

                            }else{
                                if(e==0){
                                    columnView.setTextColor(R.id.tv_day, CommonUtil.getColor(context, R.color.widget_sun_color));
                                }

                                if(e==6){
                                    columnView.setTextColor(R.id.tv_day, CommonUtil.getColor(context, R.color.widget_sat_color));
                                }
                            }
                        }

                        // Today's number uses focusBgColor, overriding any weekend color just set.
                        if(isToday){
                            columnView.setTextColor(R.id.tv_day, Color.parseColor(focusBgColor));
                        }

                    }else{
                        // Out-of-month text uses foreground_semi_black on mode W and on the light
                        // themes. It uses foreground_semi on the dark mode and on themes Y, T4,
                        // T10 and T11.
                        if(CommonUtil.nvl(showColor).equals("W")){
                            columnView.setTextColor(R.id.tv_day, CommonUtil.getColor(context, R.color.foreground_semi_black));

                        }else if(CommonUtil.nvl(showColor).equals("THEME")){
                            if(CommonUtil.nvl(themeType).equals("Y") || CommonUtil.nvl(themeType).equals("T4") || CommonUtil.nvl(themeType).equals("T10") || CommonUtil.nvl(themeType).equals("T11")){
                                columnView.setTextColor(R.id.tv_day, CommonUtil.getColor(context, R.color.foreground_semi));
                            }else{
                                columnView.setTextColor(R.id.tv_day, CommonUtil.getColor(context, R.color.foreground_semi_black));
                            }

                        }else{
                            columnView.setTextColor(R.id.tv_day, CommonUtil.getColor(context, R.color.foreground_semi));
                        }
                    }
                }else{
                    // Holiday numbers use the sun color whatever the month, today status or
                    // column.
                    columnView.setTextColor(R.id.tv_day, CommonUtil.getColor(context, R.color.widget_sun_color));
                }

                // A non-empty data18 colors the selected date's number over all earlier rules,
                // holidays included. A color string that parseColor rejects is ignored.
                try{
                    if(!CommonUtil.nvl(fontSizeTodayColor).equals("")){
                        if(CommonUtil.nvl(selectedDate).equals(yearMonthDay)){
                            columnView.setTextColor(R.id.tv_day, Color.parseColor(fontSizeTodayColor));
                        }
                    }
                }catch (Exception ee){}

                // Only the first extra-icon row for this date is used. It is offered to setIcon
                // before the schedule icons, so it takes the first slot.
                for(int i=0;i<calendarAddIconItemArr.size();i++){
                    if(CommonUtil.nvl(calendarAddIconItemArr.get(i).data3).equals(yearMonthDay)){
                        setIcon(context, calendarAddIconItemArr.get(i).data4);
                        break;
                    }
                }

                // Each schedule icon row that starts on this date and has a non-empty data5 is
                // offered to setIcon, which drops repeated names and stops at four.
                for(int i=0;i<calendarIconItemArr.size();i++){
                    if(calendarIconItemArr.get(i).eventStartDate.equals(yearMonthDay)){
                        if(!CommonUtil.nvl(calendarIconItemArr.get(i).data5).equals("")){
                            if(calendarIconItemArr.get(i).eventFlag.equals("SECTION")){
                                setIcon(context, calendarIconItemArr.get(i).data5);
                            }else{
                                setIcon(context, calendarIconItemArr.get(i).data5);
                            }
                        }
                    }
                }

                boolean isDot = false;

                // Dots and icons are drawn for every cell when neighbor-month days are shown.
                // Otherwise only cells in the shown month get them.
                if(isNextPrevCal||(!isNextPrevCal&&isCurrentMonth)){
                    isDot = true;
                }

                if(isDot) {
                    int tagCount = 0;

                    // Each schedule row starting on this date fills the next tag slot with a 10dp
                    // circle of its tagColor. Slots 1 to 4 sit in ll_tag and 5 to 8 in ll_tag2,
                    // and each container appears when its first slot fills. Rows past the eighth
                    // are counted but not drawn.
                    for (int i = 0; i < calendarItems.size(); i++) {
                        if (calendarItems.get(i).eventStartDate.equals(yearMonthDay)) {
                            if (tagCount == 0) {
                                columnView.setViewVisibility(R.id.ll_tag, View.VISIBLE);
                                columnView.setViewVisibility(R.id.tag1, View.VISIBLE);

                                try {
                                    // A tagColor that parseColor rejects skips only the bitmap;
                                    // the slot has already been made visible.
                                    columnView.setImageViewBitmap(R.id.tag1, drawCircleBitmap((int) CommonUtil.dpToPixel(context, 10), Color.parseColor(calendarItems.get(i).tagColor), true));
                                } catch (Exception ex) {

                                }

                            } else if (tagCount == 1) {
                                columnView.setViewVisibility(R.id.tag2, View.VISIBLE);
                                try {
                                    columnView.setImageViewBitmap(R.id.tag2, drawCircleBitmap((int) CommonUtil.dpToPixel(context, 10), Color.parseColor(calendarItems.get(i).tagColor), true));
                                } catch (Exception ex) {

                                }

                            } else if (tagCount == 2) {
                                columnView.setViewVisibility(R.id.tag3, View.VISIBLE);
                                try {
                                    columnView.setImageViewBitmap(R.id.tag3, drawCircleBitmap((int) CommonUtil.dpToPixel(context, 10), Color.parseColor(calendarItems.get(i).tagColor), true));
                                } catch (Exception ex) {

                                }

                            } else if (tagCount == 3) {
                                columnView.setViewVisibility(R.id.tag4, View.VISIBLE);
                                try {
                                    columnView.setImageViewBitmap(R.id.tag4, drawCircleBitmap((int) CommonUtil.dpToPixel(context, 10), Color.parseColor(calendarItems.get(i).tagColor), true));
                                } catch (Exception ex) {

                                }

                            } else if (tagCount == 4) {
                                columnView.setViewVisibility(R.id.ll_tag2, View.VISIBLE);
                                columnView.setViewVisibility(R.id.tag5, View.VISIBLE);
                                try {
                                    columnView.setImageViewBitmap(R.id.tag5, drawCircleBitmap((int) CommonUtil.dpToPixel(context, 10), Color.parseColor(calendarItems.get(i).tagColor), true));
                                } catch (Exception ex) {

                                }

                            } else if (tagCount == 5) {
                                columnView.setViewVisibility(R.id.tag6, View.VISIBLE);
                                try {
                                    columnView.setImageViewBitmap(R.id.tag6, drawCircleBitmap((int) CommonUtil.dpToPixel(context, 10), Color.parseColor(calendarItems.get(i).tagColor), true));
                                } catch (Exception ex) {

                                }

                            } else if (tagCount == 6) {
                                columnView.setViewVisibility(R.id.tag7, View.VISIBLE);
                                try {
                                    columnView.setImageViewBitmap(R.id.tag7, drawCircleBitmap((int) CommonUtil.dpToPixel(context, 10), Color.parseColor(calendarItems.get(i).tagColor), true));
                                } catch (Exception ex) {

                                }

                            } else if (tagCount == 7) {
                                columnView.setViewVisibility(R.id.tag8, View.VISIBLE);
                                try {
                                    columnView.setImageViewBitmap(R.id.tag8, drawCircleBitmap((int) CommonUtil.dpToPixel(context, 10), Color.parseColor(calendarItems.get(i).tagColor), true));
                                } catch (Exception ex) {

                                }
                            }

                            tagCount++;
                        }
                    }

                    // Clears the handed-out marks so that getIcon starts again from icon1 for this
                    // cell.
                    isIcon1 = false;
                    isIcon2 = false;
                    isIcon3 = false;
                    isIcon4 = false;

                    // Counts the filled slots. setIcon stores by the order of the name, so a name
                    // with no icon leaves a gap; for example icon1 can be 0 while icon2 is set.
                    int iconCount = 0;

                    if (icon1 != 0) {
                        iconCount++;
                    }

                    if (icon2 != 0) {
                        iconCount++;
                    }

                    if (icon3 != 0) {
                        iconCount++;
                    }

                    if (icon4 != 0) {
                        iconCount++;
                    }

                    // getIcon is called once per filled slot, and the results go to top-right,
                    // bottom-right, top-left and bottom-left in that order. With icon2 and icon4
                    // set, top-right gets icon2 and bottom-right gets icon4.
                    if (iconCount == 1) {
                        try {
                            int icon = getIcon();

                            if (icon != 0) {
                                columnView.setImageViewResource(R.id.iv_icon_rt, icon);
                            }

                        } catch (Exception ee) {

                        }

                    } else if (iconCount == 2) {
                        int icon = getIcon();
                        if (icon != 0) {
                            columnView.setImageViewResource(R.id.iv_icon_rt, icon);
                        }

                        icon = getIcon();
                        if (icon != 0) {
                            columnView.setImageViewResource(R.id.iv_icon_rb, icon);
                        }

                    } else if (iconCount == 3) {
                        int icon = getIcon();
                        if (icon != 0) {
                            columnView.setImageViewResource(R.id.iv_icon_rt, icon);
                        }

                        icon = getIcon();
                        if (icon != 0) {
                            columnView.setImageViewResource(R.id.iv_icon_rb, icon);
                        }

                        icon = getIcon();
                        if (icon != 0) {
                            columnView.setImageViewResource(R.id.iv_icon_lt, icon);
                        }

                    } else if (iconCount >= 4) {
                        int icon = getIcon();
                        if (icon != 0) {
                            columnView.setImageViewResource(R.id.iv_icon_rt, icon);
                        }

                        icon = getIcon();
                        if (icon != 0) {
                            columnView.setImageViewResource(R.id.iv_icon_rb, icon);
                        }

                        icon = getIcon();
                        if (icon != 0) {
                            columnView.setImageViewResource(R.id.iv_icon_lt, icon);
                        }

                        icon = getIcon();
                        if (icon != 0) {
                            columnView.setImageViewResource(R.id.iv_icon_lb, icon);
                        }
                    }
                }

                // Register an onClickListener
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    // Each cell's tap broadcasts DAY_TOUCH with its date, the day-app switch and
                    // this widget's id. Nothing fills these intents in, so from Android M they are
                    // made immutable.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode,
                            new Intent(context, WidgetProvider.class)
                                    .setAction(ACTION_DAY_TOUCH)
                                    .putExtra("date", yearMonthDay)
                                    .putExtra("calDayAppUse", showCalDayApp)
                                    .putExtra("appWidgetId", appWidgetId),
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    columnView.setOnClickPendingIntent(R.id.ll_root, pendingIntent);

                }else{
                    // Before M, FLAG_IMMUTABLE does not exist, so only FLAG_UPDATE_CURRENT is
                    // passed.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode,
                            new Intent(context, WidgetProvider.class)
                                    .setAction(ACTION_DAY_TOUCH)
                                    .putExtra("date", yearMonthDay)
                                    .putExtra("calDayAppUse", showCalDayApp)
                                    .putExtra("appWidgetId", appWidgetId),
                            PendingIntent.FLAG_UPDATE_CURRENT);
                    columnView.setOnClickPendingIntent(R.id.ll_root, pendingIntent);
                }

                // Add the columnView to the rowView
                rowView_.addView(R.id.row_container, columnView);

                // Increment day by one
                cal.add(Calendar.DATE, 1);

                // The request code advances with the date for every cell, skipped rows included,
                // so each grid position keeps the same code on every draw.
                requestCode++;
            }

            // dummyDayCount is reset for every row. A row is left out only when all 7 of its
            // days lie outside the shown month.
            if(dummyDayCount!=7){
                views.addView(R.id.calendar, rowView_);
            }
        }

        // Register an onClickListener to the previous button
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            Intent intentPrevious = new Intent(context, WidgetProvider.class);
            intentPrevious.setAction(ACTION_PREVIOUS_MONTH);
            // Header actions use the codes -1 to -5, so they never collide with the cells' 1 to
            // 49. Their intents carry no extras except the month label's yearMonth.
            PendingIntent pendingIntentPrevious = PendingIntent.getBroadcast(context, -1, intentPrevious, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.prev_month, pendingIntentPrevious);

            // Register an onClickListener to the next button
            Intent intentNext = new Intent(context, WidgetProvider.class);
            intentNext.setAction(ACTION_NEXT_MONTH);
            PendingIntent pendingIntentNext = PendingIntent.getBroadcast(context, -2, intentNext, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.next_month, pendingIntentNext);

            // Register an onClickListener to the month label
            Intent intentMonth = new Intent(context, WidgetProvider.class);
            intentMonth.setAction(ACTION_MONTH_TOUCH);
            // yearMonth is fixed at draw time. FLAG_UPDATE_CURRENT replaces it on each redraw, so
            // it names the month currently shown.
            intentMonth.putExtra("yearMonth", dateStr);
            PendingIntent pendingIntentMonth = PendingIntent.getBroadcast(context, -3, intentMonth, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.month_label, pendingIntentMonth);

            // Register an onClickListener to the today label
            Intent intent = new Intent(context, WidgetProvider.class);
            intent.setAction(ACTION_RESET_MONTH);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, -4, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.today_label, pendingIntent);

            // Register an onClickListener to the add label
            Intent addIntent = new Intent(context, WidgetProvider.class);
            addIntent.setAction(ACTION_EVENT_ADD_TOUCH);
            PendingIntent addPendingIntent = PendingIntent.getBroadcast(context, -5, addIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.cal_add, addPendingIntent);


        }else{
            // Register an onClickListener to the previous button
            Intent intentPrevious = new Intent(context, WidgetProvider.class);
            intentPrevious.setAction(ACTION_PREVIOUS_MONTH);
            // Same request codes and targets as above, without FLAG_IMMUTABLE for versions before
            // M.
            PendingIntent pendingIntentPrevious = PendingIntent.getBroadcast(context, -1, intentPrevious, PendingIntent.FLAG_UPDATE_CURRENT);
            views.setOnClickPendingIntent(R.id.prev_month, pendingIntentPrevious);

            // Register an onClickListener to the next button
            Intent intentNext = new Intent(context, WidgetProvider.class);
            intentNext.setAction(ACTION_NEXT_MONTH);
            PendingIntent pendingIntentNext = PendingIntent.getBroadcast(context, -2, intentNext, PendingIntent.FLAG_UPDATE_CURRENT);
            views.setOnClickPendingIntent(R.id.next_month, pendingIntentNext);

            // Register an onClickListener to the month label
            Intent intentMonth = new Intent(context, WidgetProvider.class);
            intentMonth.setAction(ACTION_MONTH_TOUCH);
            intentMonth.putExtra("yearMonth", dateStr);
            PendingIntent pendingIntentMonth = PendingIntent.getBroadcast(context, -3, intentMonth, PendingIntent.FLAG_UPDATE_CURRENT);
            views.setOnClickPendingIntent(R.id.month_label, pendingIntentMonth);

            // Register an onClickListener to the today label
            Intent intent = new Intent(context, WidgetProvider.class);
            intent.setAction(ACTION_RESET_MONTH);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, -4, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            views.setOnClickPendingIntent(R.id.today_label, pendingIntent);

            // Register an onClickListener to the add label
            Intent addIntent = new Intent(context, WidgetProvider.class);
            addIntent.setAction(ACTION_EVENT_ADD_TOUCH);
            PendingIntent addPendingIntent = PendingIntent.getBroadcast(context, -5, addIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            views.setOnClickPendingIntent(R.id.cal_add, addPendingIntent);
        }


        views.setViewVisibility(R.id.month_bar, View.VISIBLE);

        // Replaces the widget's entire view with this RemoteViews.
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /**
     * Records one icon name for the current cell. It ignores the name once four names are held or
     * when the name is already present. Otherwise it appends the name and stores the resolved
     * resource id in the slot numbered by the new list size. A name that resolves to no icon still
     * takes a slot and leaves that iconN at 0.
     */
    private void setIcon(Context context, String iconName){

        if(showIconNameArr.size()>=4){
            return;
        }

        boolean isAdd = true;
        for(int i=0;i<showIconNameArr.size();i++){
            if(CommonUtil.nvl(showIconNameArr.get(i)).equals(CommonUtil.nvl(iconName))){
                isAdd = false;
                break;
            }
        }

        if(isAdd){
            showIconNameArr.add(CommonUtil.nvl(iconName));
            int addCount = showIconNameArr.size();

            int icon = 0;
            // The name is first mapped by getSchIconName, then getSpecialIcon picks the resource
            // for the current iconType. An empty mapped name leaves icon at 0.
            String name = CommonUtil.getSchIconName(CommonUtil.nvl(iconName));

            if(!CommonUtil.nvl(name).equals("")){
                icon = CommonUtil.getSpecialIcon(context, CommonUtil.nvl(name),iconType);
            }

            if (icon != 0) {
                if(addCount==1){
                    icon1 = icon;
                }else if(addCount==2){
                    icon2 = icon;
                }else if(addCount==3){
                    icon3 = icon;
                }else if(addCount==4){
                    icon4 = icon;
                }
            }
        }
    }

    /**
     * Returns the first non-zero icon among icon1 to icon4 that hasn't yet been returned for this
     * cell, marks it used, and returns 0 once none are left. With icon1 and icon3 set, the first
     * call gives icon1, the second icon3, and the third 0.
     */
    private int getIcon(){
        int icon = icon1;
        if (icon != 0) {
            if(!isIcon1){
                isIcon1 = true;
                return icon;
            }
        }

        icon = icon2;
        if (icon != 0) {
            if(!isIcon2){
                isIcon2 = true;
                return icon;
            }
        }

        icon = icon3;
        if (icon != 0) {
            if(!isIcon3){
                isIcon3 = true;
                return icon;
            }
        }

        icon = icon4;
        if (icon != 0) {
            if(!isIcon4){
                isIcon4 = true;
                return icon;
            }
        }

        return 0;
    }

    /**
     * Fills bgColor1 to bgColor7 by grid column from the calendarBgColor preferences, keys mon to
     * sun. Every column starts transparent (0), and when that file is empty nothing more is read.
     * Each day's string is parsed on its own, so one bad value leaves only that day transparent.
     */
    public void getCalendarBgColor(Context context){
        bgColor1 = Color.parseColor("#00000000");
        bgColor2 = Color.parseColor("#00000000");
        bgColor3 = Color.parseColor("#00000000");
        bgColor4 = Color.parseColor("#00000000");
        bgColor5 = Color.parseColor("#00000000");
        bgColor6 = Color.parseColor("#00000000");
        bgColor7 = Color.parseColor("#00000000");

        try{
            // These locals shadow the fields and hold the colors by weekday, mon first. The fields
            // are assigned only once the week start is known.
            int bgColor1 = Color.parseColor("#00000000");
            int bgColor2 = Color.parseColor("#00000000");
            int bgColor3 = Color.parseColor("#00000000");
            int bgColor4 = Color.parseColor("#00000000");
            int bgColor5 = Color.parseColor("#00000000");
            int bgColor6 = Color.parseColor("#00000000");
            int bgColor7 = Color.parseColor("#00000000");

            SharedPreferences sf_opt = context.getSharedPreferences("calendarBgColor",context.MODE_PRIVATE);
            Map<String, ?> prefsMap = sf_opt.getAll();

            if(prefsMap.size()>0){
                try{
                    String color = sf_opt.getString("mon", "#00000000");
                    bgColor1 = Color.parseColor(color);
                }catch (Exception e){}

                try{
                    String color = sf_opt.getString("tue", "#00000000");
                    bgColor2 = Color.parseColor(color);
                }catch (Exception e){}

                try{
                    String color = sf_opt.getString("wed", "#00000000");
                    bgColor3 = Color.parseColor(color);
                }catch (Exception e){}

                try{
                    String color = sf_opt.getString("thu", "#00000000");
                    bgColor4 = Color.parseColor(color);
                }catch (Exception e){}

                try{
                    String color = sf_opt.getString("fri", "#00000000");
                    bgColor5 = Color.parseColor(color);
                }catch (Exception e){}

                try{
                    String color = sf_opt.getString("sat", "#00000000");
                    bgColor6 = Color.parseColor(color);
                }catch (Exception e){}

                try{
                    String color = sf_opt.getString("sun", "#00000000");
                    bgColor7 = Color.parseColor(color);
                }catch (Exception e){}

                sf_opt = context.getSharedPreferences("optionData", context.MODE_PRIVATE);

                try{
                    // Monday start keeps mon to sun in columns 0 to 6. Sunday start puts sun in
                    // column 0 and shifts mon to sat into columns 1 to 6.
                    if(sf_opt.getBoolean("calMonday", false)){
                        this.bgColor1 = bgColor1;
                        this.bgColor2 = bgColor2;
                        this.bgColor3 = bgColor3;
                        this.bgColor4 = bgColor4;
                        this.bgColor5 = bgColor5;
                        this.bgColor6 = bgColor6;
                        this.bgColor7 = bgColor7;

                    }else{
                        this.bgColor1 = bgColor7;
                        this.bgColor2 = bgColor1;
                        this.bgColor3 = bgColor2;
                        this.bgColor4 = bgColor3;
                        this.bgColor5 = bgColor4;
                        this.bgColor6 = bgColor5;
                        this.bgColor7 = bgColor6;
                    }
                }catch (Exception e){}
            }

        }catch (Exception e){}
    }

    /**
     * Draws an anti-aliased circle filling a size-by-size transparent ARGB bitmap, either filled
     * or as a ring. For a ring the stroke is 12% of size, and the radius shrinks by half the
     * stroke so the line stays inside the bitmap. Size 30 gives a stroke of 3.6 and a radius of 15
     * − 1.8 = 13.2.
     */
    public Bitmap drawCircleBitmap(int size, int color, boolean fill) {

        Bitmap circleBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(circleBitmap);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);

        if (fill) {
            p.setStyle(Paint.Style.FILL);
        } else {
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(size * 0.12f);
        }

        float radius = size / 2f;
        float strokeOffset = (p.getStyle() == Paint.Style.STROKE) ? p.getStrokeWidth() / 2f : 0f;

        c.drawCircle(radius, radius, radius - strokeOffset, p);

        return circleBitmap;
    }
}
