/*
 * Drives a home-screen ledger widget that shows income, expense and their difference for one day
 * or one period, and lets the user step through dates. State is shared through two stores: the
 * default preferences hold day, 0-based month and year keys that PREV and NEXT do date arithmetic
 * on, and the "widgetLedgerInfo" file holds the "date" string and "check" mode that drawWidget
 * displays. Widget taps come back to onReceive as broadcasts, which update those stores and redraw
 * every instance. The add and title taps instead open WidgetLedgerDummyActivity. drawWidget must
 * run before getTotalInfo, because it sets the database helper and the date display type that
 * getTotalInfo reads.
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
import android.util.TypedValue;
import android.widget.RemoteViews;

import androidx.preference.PreferenceManager;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.HashMap;

import kr.co.cysaria.schmemo.activity.WidgetLedgerDummyActivity;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

public class WidgetLedgerProvider extends AppWidgetProvider {

    /**
     * Actions for the day and month mode toggles. drawWidget binds them to the two check areas,
     * and onReceive matches them to change the "check" value in widgetLedgerInfo.
     */
    private static final String ACTION_LEDGER_DAY_CHECK     = "kr.co.cysaria.schmemo.action.ACTION_QUICK_LEDGER_DAY_CHECK";
    private static final String ACTION_LEDGER_MONTH_CHECK   = "kr.co.cysaria.schmemo.action.ACTION_QUICK_LEDGER_MONTH_CHECK";

    /**
     * Date stepping actions. PREV and NEXT move the stored date back or forward by one day or one
     * month, depending on the "check" extra carried by the drawn intent. RESET returns to today
     * and leaves the mode as it is.
     */
    private static final String ACTION_LEDGER_PREV          = "kr.co.cysaria.schmemo.action.ACTION_QUICK_LEDGER_PREV";
    private static final String ACTION_LEDGER_NEXT          = "kr.co.cysaria.schmemo.action.ACTION_QUICK_LEDGER_NEXT";
    private static final String ACTION_LEDGER_RESET         = "kr.co.cysaria.schmemo.action.ACTION_QUICK_LEDGER_RESET";

    /**
     * ACTION_LEDGER opens the ledger screen and ACTION_LEDGER_ADD opens entry creation. Both go
     * through WidgetLedgerDummyActivity and pass the widget's current date.
     */
    private static final String ACTION_LEDGER               = "kr.co.cysaria.schmemo.action.ACTION_QUICK_LEDGER";
    private static final String ACTION_LEDGER_ADD           = "kr.co.cysaria.schmemo.action.ACTION_QUICK_LEDGER_ADD";

    /**
     * Default-preference keys for the date that PREV and NEXT step from. The month is stored
     * 0-based, as Calendar.MONTH returns it, so January is 0. When the date goes back to today
     * these keys are removed rather than zeroed, so the getInt defaults in onReceive supply
     * today's values.
     */
    private static final String PREF_DAY   = "ledger_widget_day";

    private static final String PREF_MONTH = "ledger_widget_month";
    private static final String PREF_YEAR  = "ledger_widget_year";

    /**
     * Database helper. drawWidget creates a new one on every call, and getTotalInfo then reads it
     * from this field, so getTotalInfo relies on a draw having happened first.
     */
    private SQLiteProc sqliteProc;
    /**
     * Date display type, copied from UserManager in drawWidget and passed to the title formatters
     * in getTotalInfo. It stays 0 until the first draw.
     */
    private int dateNotiType = 0;
    /**
     * Theme code, read from the dark mode setting in the THEME branch of drawWidget and checked
     * again when choosing icons. It is refreshed only when the use type is THEME.
     */
    private String themeType = "";

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Each update puts the navigation back on today. Both the numeric keys and the "date"
        // string are rewritten. "check" is not touched, so the day or month mode survives an
        // update.
        try {
            // 환경변수 reset
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            Calendar calendar = Calendar.getInstance();
            int day   = calendar.get(Calendar.DAY_OF_MONTH);
            int month = calendar.get(Calendar.MONTH);
            int year  = calendar.get(Calendar.YEAR);
            // The month stays 0-based here, matching what onReceive later passes back to
            // Calendar.set.
            prefs.edit()
                    .putInt(PREF_DAY, day)
                    .putInt(PREF_MONTH, month)
                    .putInt(PREF_YEAR, year)
                    .apply();

            // drawWidget shows the "date" string in widgetLedgerInfo, while the numeric keys above
            // only feed the stepping arithmetic. Both must be reset together, or PREV and NEXT
            // would step from a different date than the one shown.
            SharedPreferences prefsWeather = context.getSharedPreferences("widgetLedgerInfo", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = prefsWeather.edit();
            edit.putString("date", CommonUtil.currentDate());
            edit.commit();

        }catch(Exception e){
        }

        // Each id is drawn in its own try, so one failing instance does not stop the rest. The
        // catch also absorbs a malformed colour string thrown from drawWidget; in that case
        // updateAppWidget is not reached and the instance keeps its previous view.
        for (int appWidgetId : appWidgetIds) {
            try {
                drawWidget(context, appWidgetId); //위젯 그리기 함수 호출
            }catch(Exception e){
            }
        }
    }

    /**
     * Redraws every instance of this provider, not just the one tapped, because the date and mode
     * live in preferences that all instances read. The ids come from AppWidgetManager, not from
     * the intent.
     */
    private void redrawWidgets(Context context) {
        AppWidgetManager mgr = AppWidgetManager.getInstance(context);
        ComponentName cn = new ComponentName(context, WidgetLedgerProvider.class);
        int[] ids = mgr.getAppWidgetIds(cn);
        for (int appWidgetId : ids) {
            try {
                drawWidget(context, appWidgetId); //위젯 그리기 함수 호출
            }catch(Exception e){
            }
        }
    }

    //인텐트를 받으면 호출되는 함수
    @Override
    public void onReceive(Context context, Intent intent) {
        // The base AppWidgetProvider dispatches standard widget broadcasts, such as update and
        // delete, to onUpdate and onDeleted. The custom actions below are handled after it
        // returns.
        super.onReceive(context, intent);
        String action = intent.getAction();
        final int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        // The "check" extra is put only on the PREV and NEXT intents. It holds the mode that was
        // shown when the widget was last drawn.
        String check  = intent.getStringExtra("check");

        // All branches run inside one try. A failure, such as an unparsable date string, ends the
        // branch silently, and any preference edits applied before it are kept.
        try {
            if (ACTION_LEDGER_PREV.equals(action)) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                Calendar calendar = Calendar.getInstance();

                // Missing keys fall back to today's fields. This is how RESET and DAY_CHECK, by
                // removing the keys, make the next step start from today.
                int day   = prefs.getInt(PREF_DAY, calendar.get(Calendar.DAY_OF_MONTH));
                int month = prefs.getInt(PREF_MONTH, calendar.get(Calendar.MONTH));
                int year  = prefs.getInt(PREF_YEAR, calendar.get(Calendar.YEAR));

                // Calendar.set only records a field; nothing is computed until the add below. The
                // second DAY_OF_MONTH set therefore overwrites the first, and the three stored
                // values are resolved together as one date. The time of day comes from now.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.DAY_OF_MONTH, day);  // 일
                calendar.set(Calendar.MONTH, month);       // 월
                calendar.set(Calendar.YEAR, year); // 년

                // Example in day mode: March 1, 2024 steps back to February 29, 2024, and Calendar
                // handles the month boundary. In month mode, stored 31, 0, 2024 (January 31)
                // becomes December 31, 2023, so the keys become 31, 11, 2023.
                if(CommonUtil.nvl(check).equals("MONTH")){
                    calendar.add(Calendar.MONTH, -1);
                }else{
                    calendar.add(Calendar.DAY_OF_MONTH, -1);
                }

                // The stepped date is written back, so the next tap continues from it rather than
                // from today.
                prefs.edit()
                        .putInt(PREF_DAY, calendar.get(Calendar.DAY_OF_MONTH))
                        .putInt(PREF_MONTH, calendar.get(Calendar.MONTH))
                        .putInt(PREF_YEAR, calendar.get(Calendar.YEAR))
                        .apply();
                SharedPreferences prefsWeather = context.getSharedPreferences("widgetLedgerInfo", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = prefsWeather.edit();
                // The display string rebuilds the date with the 0-based month turned 1-based.
                // MONTH_CHECK later reads it back by character position, so it must keep year,
                // month and day separated by '-'.
                edit.putString("date", calendar.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(calendar.get(Calendar.MONTH) + 1) + "-" + CommonUtil.dateNotiFormat(calendar.get(Calendar.DAY_OF_MONTH)));
                edit.commit();
                redrawWidgets(context);
            } else if (ACTION_LEDGER_NEXT.equals(action)) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                Calendar calendar = Calendar.getInstance();

                int day   = prefs.getInt(PREF_DAY, calendar.get(Calendar.DAY_OF_MONTH));
                int month = prefs.getInt(PREF_MONTH, calendar.get(Calendar.MONTH));
                int year  = prefs.getInt(PREF_YEAR, calendar.get(Calendar.YEAR));

                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.DAY_OF_MONTH, day);  // 일
                calendar.set(Calendar.MONTH, month);       // 월
                calendar.set(Calendar.YEAR, year); // 년

                // Example: stored 31, 0, 2024 (January 31) in MONTH mode gives February 29, 2024,
                // because Calendar.add clamps the day to the shorter month. The next NEXT then
                // starts from the 29th, not the 31st.
                if(CommonUtil.nvl(check).equals("MONTH")){
                    calendar.add(Calendar.MONTH, 1);
                }else{
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                }

                prefs.edit()
                        .putInt(PREF_DAY, calendar.get(Calendar.DAY_OF_MONTH))
                        .putInt(PREF_MONTH, calendar.get(Calendar.MONTH))
                        .putInt(PREF_YEAR, calendar.get(Calendar.YEAR))
                        .apply();

                // Same display string format as in PREV. Both branches must produce it
                // identically, or MONTH_CHECK's positional parsing breaks.
                SharedPreferences prefsWeather = context.getSharedPreferences("widgetLedgerInfo", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = prefsWeather.edit();
                edit.putString("date", calendar.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(calendar.get(Calendar.MONTH) + 1) + "-" + CommonUtil.dateNotiFormat(calendar.get(Calendar.DAY_OF_MONTH)));
                edit.commit();
                redrawWidgets(context);
            } else if (ACTION_LEDGER_RESET.equals(action)) {
                // Removing the keys, rather than storing today, lets a later PREV or NEXT fall
                // back to the current date at the moment of the tap. The "check" mode is left
                // unchanged.
                PreferenceManager.getDefaultSharedPreferences(context)
                        .edit()
                        .remove(PREF_DAY)
                        .remove(PREF_MONTH)
                        .remove(PREF_YEAR)
                        .apply();

                SharedPreferences prefsWeather = context.getSharedPreferences("widgetLedgerInfo", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = prefsWeather.edit();
                edit.putString("date", CommonUtil.currentDate());
                edit.commit();
                redrawWidgets(context);
            } else if (ACTION_LEDGER_DAY_CHECK.equals(action)) {
                // Day mode starts from today. The keys are removed so PREV and NEXT default to
                // today, and "date" is overwritten. MONTH_CHECK, by contrast, keeps the shown
                // date.
                PreferenceManager.getDefaultSharedPreferences(context)
                        .edit()
                        .remove(PREF_DAY)
                        .remove(PREF_MONTH)
                        .remove(PREF_YEAR)
                        .apply();

                SharedPreferences prefsWeather = context.getSharedPreferences("widgetLedgerInfo", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = prefsWeather.edit();
                // drawWidget treats every value other than "MONTH" as day mode, including an empty
                // or missing one.
                edit.putString("check", "DAY");
                edit.putString("date", CommonUtil.currentDate());
                edit.commit();
                redrawWidgets(context);
            } else if (ACTION_LEDGER_MONTH_CHECK.equals(action)) {
                SharedPreferences prefsWeather = context.getSharedPreferences("widgetLedgerInfo", Context.MODE_PRIVATE);
                // The shown date is parsed back into the numeric keys, so stepping in month mode
                // starts from it. Example: "2024-03-15" gives day 15, month 2 (after the -1 that
                // converts to Calendar's 0-based month) and year 2024.
                String shownDate = CommonUtil.nvl(prefsWeather.getString("date", ""));
                SharedPreferences.Editor prefsEdit = PreferenceManager.getDefaultSharedPreferences(context).edit();
                // A string that is not exactly 10 characters removes the keys instead, which sends
                // the next step back to today. A 10-character string with non-digits makes
                // parseInt throw; the rest of this branch is then skipped, including the mode
                // change and the redraw.
                if (shownDate.length() == 10) {
                    prefsEdit.putInt(PREF_DAY, Integer.parseInt(shownDate.substring(8, 10)))
                            .putInt(PREF_MONTH, Integer.parseInt(shownDate.substring(5, 7)) - 1)
                            .putInt(PREF_YEAR, Integer.parseInt(shownDate.substring(0, 4)));
                } else {
                    prefsEdit.remove(PREF_DAY)
                            .remove(PREF_MONTH)
                            .remove(PREF_YEAR);
                }
                prefsEdit.apply();

                SharedPreferences.Editor edit = prefsWeather.edit();
                // Only the mode changes here. "date" keeps its current value, so the widget stays
                // on the date it already showed. The next PREV or NEXT starts from that date,
                // because the numeric keys were set from it.
                edit.putString("check", "MONTH");
                edit.commit();
                redrawWidgets(context);
            } else if (ACTION_LEDGER_ADD.equals(action)) {
                SharedPreferences prefsWeather = context.getSharedPreferences("widgetLedgerInfo", Context.MODE_PRIVATE);
                // A missing or empty stored date, for example after onDeleted has cleared the
                // file, falls back to today.
                String reqDate = prefsWeather.getString("date", "");
                if(CommonUtil.nvl(reqDate).equals("")){
                    reqDate = CommonUtil.currentDate();
                }

                // FLAG_ACTIVITY_NEW_TASK is needed because a broadcast receiver's context is not
                // an activity. The "flag" extra tells this add request apart from the LEDGER_MAIN
                // request sent by the title and body taps.
                Intent intent2 = new Intent(context, WidgetLedgerDummyActivity.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent2.putExtra("flag", "LEDGER_ADD");
                intent2.putExtra("date", reqDate);
                context.startActivity(intent2);
            } else if (ACTION_LEDGER.equals(action)) {
                // Shared by the title and body taps. It differs from the add branch only in the
                // "flag" extra.
                SharedPreferences prefsWeather = context.getSharedPreferences("widgetLedgerInfo", Context.MODE_PRIVATE);
                String reqDate = prefsWeather.getString("date", "");
                if(CommonUtil.nvl(reqDate).equals("")){
                    reqDate = CommonUtil.currentDate();
                }

                Intent intent2 = new Intent(context, WidgetLedgerDummyActivity.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent2.putExtra("flag", "LEDGER_MAIN");
                intent2.putExtra("date", reqDate);
                context.startActivity(intent2);
            }
        }catch(Exception e){
        }

    }

    /**
     * 삭제 후 호출
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // Clearing the whole widgetLedgerInfo file resets "date" and "check" for every remaining
        // instance too, because they all share it. The numeric keys in the default preferences are
        // left as they are.
        super.onDeleted(context, appWidgetIds);
        SharedPreferences prefs = context.getSharedPreferences("widgetLedgerInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.clear();
        edit.commit();
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        // A resize or option change redraws only the affected instance. It uses the same shared
        // date and mode as the others.
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        try {
            drawWidget(context, appWidgetId);
        }catch(Exception e){
        }
    }

    /**
     * Builds a full RemoteViews for one instance and pushes it with updateAppWidget. The steps run
     * in this order: read date and mode, load settings or defaults, size the text, pick background
     * and text colours, pick icons, fill totals from getTotalInfo, then bind click intents. Only
     * the theme lookup and the text filling are caught here. A bad colour string therefore throws
     * out to the caller before anything is pushed.
     */
    private void drawWidget(Context context, int appWidgetId) {
        AppWidgetManager mgr = AppWidgetManager.getInstance(context);

        context.getResources();
        mgr.getAppWidgetOptions(appWidgetId);

        SharedPreferences prefsWeather = context.getSharedPreferences("widgetLedgerInfo", Context.MODE_PRIVATE);
        // Date and mode come only from the shared widgetLedgerInfo file, so every instance shows
        // the same date and mode.
        String reqDate = prefsWeather.getString("date", "");
        String reqCheck = prefsWeather.getString("check", "");
        if(CommonUtil.nvl(reqDate).equals("")){
            reqDate = CommonUtil.currentDate();
        }

        int remoteViewId = 0;

        remoteViewId = R.layout.widget_ledger_layout;

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), remoteViewId);

        // DB 객체 생성
        sqliteProc = new SQLiteProc( context );

        // Settings row for the ledger widget. The fields used are data3 (opacity index), data6
        // (use type: "W", "THEME" or other), data7 and data8 (text colours for the other and "W"
        // types) and data14 (font level).
        MultiItem inputData = sqliteProc.getWidgetSetting("LEDGER");

        if( inputData == null ){
            // Defaults when no settings row exists: opacity "13", which is fully opaque in "W"
            // mode, the "W" use type, and the two foreground colours as hex strings.
            inputData = new MultiItem();
            inputData.data3 = "13";
            inputData.data4 = "";
            inputData.data5 = "";
            inputData.data6 = "W";
            // Masking with 0xFFFFFF drops the alpha byte, leaving a 6-digit colour. For example,
            // 0xFF336699 becomes "#336699", which Color.parseColor reads as opaque.
            inputData.data7 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.foreground_full)));
            inputData.data8 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.foreground_full_black)));
            inputData.data9 = "";
            inputData.data10 = "";
            inputData.data11 = "";
            inputData.data12 = "";
            inputData.data13 = "";
            inputData.data14 = "";
            inputData.data15 = "";
            inputData.data16 = "";
            inputData.data17 = "";
            inputData.data18 = "";
            inputData.data19 = "";
            inputData.data20 = "";
        }

        if( inputData == null ) {
            return;
        }

        String opacity = CommonUtil.nvl( inputData.data3 );
        String useType = CommonUtil.nvl( inputData.data6 );
        String fontLevel = CommonUtil.nvl( inputData.data14 );

        if( CommonUtil.nvl( fontLevel ).equals( "" ) ){
            fontLevel = "0";
        }

        // Font levels: "1" gives 13, 13 and 12 dip for title, amount and state text; "2" gives 16,
        // 16, 15; "4" gives 17, 17, 16. "0", "3" and any other value keep 14, 14, 13.
        int titleSize = 14;
        int dateSize = 14;
        int stateSize = 13;
        if( CommonUtil.nvl( fontLevel ).equals( "1" ) ){
            titleSize = 13;
            dateSize = 13;
            stateSize = 12;
        }else if( CommonUtil.nvl( fontLevel ).equals( "2" ) ){
            titleSize = 16;
            dateSize = 16;
            stateSize = 15;
        }else if( CommonUtil.nvl( fontLevel ).equals( "4" ) ) {
            titleSize = 17;
            dateSize = 17;
            stateSize = 16;
        }

        CommonUtil.loadUserData(context);

        final UserManager mUserManager = UserManager.getInstance();
        dateNotiType = mUserManager.dateNotiType;

        // The date line is one dip larger than the amounts, and the titles are one dip smaller.
        // With font level "2" that gives 17 for the date, 15 for titles, 16 for amounts and 15 for
        // the check and add labels. The date size may be replaced again after the totals are
        // filled in.
        remoteViews.setTextViewTextSize(R.id.tv_date, TypedValue.COMPLEX_UNIT_DIP, dateSize+1);
        remoteViews.setTextViewTextSize(R.id.tv_in_title, TypedValue.COMPLEX_UNIT_DIP, titleSize-1);
        remoteViews.setTextViewTextSize(R.id.tv_in, TypedValue.COMPLEX_UNIT_DIP, dateSize);
        remoteViews.setTextViewTextSize(R.id.tv_out_title, TypedValue.COMPLEX_UNIT_DIP, titleSize-1);
        remoteViews.setTextViewTextSize(R.id.tv_out, TypedValue.COMPLEX_UNIT_DIP, dateSize);
        remoteViews.setTextViewTextSize(R.id.tv_sum_title, TypedValue.COMPLEX_UNIT_DIP, titleSize-1);
        remoteViews.setTextViewTextSize(R.id.tv_sum, TypedValue.COMPLEX_UNIT_DIP, dateSize);
        remoteViews.setTextViewTextSize(R.id.tv_day_check, TypedValue.COMPLEX_UNIT_DIP, stateSize);
        remoteViews.setTextViewTextSize(R.id.tv_month_check, TypedValue.COMPLEX_UNIT_DIP, stateSize);
        remoteViews.setTextViewTextSize(R.id.tv_add, TypedValue.COMPLEX_UNIT_DIP, stateSize);

        // 배경 투명도 및 색상 적용
        String fontColor = "#000000";
        // In "W" mode the opacity index picks the alpha byte of a white background. "0" to "12"
        // map to 0x10 through 0xd0 in steps of 0x10. "13" is a plain 6-digit colour and so fully
        // opaque, and "100" is fully transparent. Unknown indexes fall back to the "0" level.
        // Example: "3" gives "#40ffffff", alpha 64 of 255, about 25 percent.
        if( CommonUtil.nvl( useType ).equals( "W" ) ){
            // data8 is the "W" type's text colour. An empty value falls back to the dark
            // foreground resource.
            fontColor = inputData.data8;
            if( CommonUtil.nvl( fontColor ).equals( "" ) ){
                fontColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.foreground_full_black)));
            }
            if( opacity.equals( "0" ) ) {
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#10ffffff"));
            }else if( opacity.equals( "1" ) ){
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#20ffffff"));
            }else if( opacity.equals( "2" ) ) {
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#30ffffff"));
            }else if( opacity.equals( "3" ) ){
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#40ffffff"));
            }else if( opacity.equals( "4" ) ){
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#50ffffff"));
            }else if( opacity.equals( "5" ) ){
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#60ffffff"));
            }else if( opacity.equals( "6" ) ) {
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#70ffffff"));
            }else if( opacity.equals( "7" ) ){
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#80ffffff"));
            }else if( opacity.equals( "8" ) ){
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#90ffffff"));
            }else if( opacity.equals( "9" ) ){
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#a0ffffff"));
            }else if( opacity.equals( "10" ) ){
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#b0ffffff"));
            }else if( opacity.equals( "11" ) ){
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#c0ffffff"));
            }else if( opacity.equals( "12" ) ){
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#d0ffffff"));
            }else if( opacity.equals( "13" ) ){
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#ffffff"));
            } else if( opacity.equals( "100" ) ){
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#00000000"));
            } else {
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#10ffffff"));
            }
        } else if( CommonUtil.nvl( useType ).equals( "THEME" ) ) {
            try {
                // The theme code picks a background hex without alpha and a text colour resource.
                // The icon block below groups Y, T4, T10 and T11 together, so a new theme code has
                // to be handled in both places.
                MultiItem savedTheme = sqliteProc.getDarkMode();
                themeType = "";
                if( savedTheme != null ){
                    themeType = CommonUtil.nvl( savedTheme.data3 );
                }

                String backGround = "ffffff";
                fontColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.baseTextColor)));

                if (CommonUtil.nvl(themeType).equals("Y")) {
                    backGround = "5D5D5D";
                    fontColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.dark_mode_text_color)));
                }else if (CommonUtil.nvl(themeType).equals("T1")) {
                    backGround = "fff1f0";
                    fontColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_text_color1)));
                }else if (CommonUtil.nvl(themeType).equals("T2")) {
                    backGround = "f4f1ea";
                    fontColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_text_color2)));
                }else if (CommonUtil.nvl(themeType).equals("T3")) {
                    backGround = "faf5e7";
                    fontColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_text_color3)));
                }else if (CommonUtil.nvl(themeType).equals("T4")) {
                    backGround = "443e3e";
                    fontColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_text_color4)));
                }else if (CommonUtil.nvl(themeType).equals("T5")) {
                    backGround = "edf6e7";
                    fontColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_text_color5)));
                }else if (CommonUtil.nvl(themeType).equals("T6")) {
                    backGround = "f3e8e1";
                    fontColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_text_color6)));
                }else if (CommonUtil.nvl(themeType).equals("T7")) {
                    backGround = "efe5fb";
                    fontColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_text_color7)));
                }else if (CommonUtil.nvl(themeType).equals("T8")) {
                    backGround = "faede9";
                    fontColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_text_color8)));
                }else if (CommonUtil.nvl(themeType).equals("T9")) {
                    backGround = "f2f2f2";
                    fontColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_text_color9)));
                }else if (CommonUtil.nvl(themeType).equals("T10")) {
                    backGround = "341e11";
                    fontColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_text_color10)));
                }else if (CommonUtil.nvl(themeType).equals("T11")) {
                    backGround = "020202";
                    fontColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.theme_text_color11)));
                }else {
                    backGround = "ffffff";
                    fontColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.baseTextColor)));
                }

                // The alpha prefix is joined onto the 6-character theme colour to make an 8-digit
                // ARGB string. For "13" no prefix is added, so the colour is opaque; "100" gives
                // alpha 0. Example: T5 with index "7" yields "#80edf6e7".
                if (opacity.equals("0")) {
                    remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#10" + backGround));
                } else if (opacity.equals("1")) {
                    remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#20" + backGround));
                } else if (opacity.equals("2")) {
                    remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#30" + backGround));
                } else if (opacity.equals("3")) {
                    remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#40" + backGround));
                } else if (opacity.equals("4")) {
                    remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#50" + backGround));
                } else if (opacity.equals("5")) {
                    remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#60" + backGround));
                } else if (opacity.equals("6")) {
                    remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#70" + backGround));
                } else if (opacity.equals("7")) {
                    remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#80" + backGround));
                } else if (opacity.equals("8")) {
                    remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#90" + backGround));
                } else if (opacity.equals("9")) {
                    remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#a0" + backGround));
                } else if (opacity.equals("10")) {
                    remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#b0" + backGround));
                } else if (opacity.equals("11")) {
                    remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#c0" + backGround));
                } else if (opacity.equals("12")) {
                    remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#d0" + backGround));
                } else if (opacity.equals("13")) {
                    remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#" + backGround));
                } else if (opacity.equals("100")) {
                    remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#00" + backGround));
                } else {
                    remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#10" + backGround));
                }
            } catch (Exception e){
                // Any failure while reading the theme leaves an opaque white background. fontColor keeps
                // whatever value it held when the exception occurred.
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#ffffff"));
            }
            // A theme text colour that came out empty falls back to the dark foreground resource.
            if( CommonUtil.nvl( fontColor ).equals( "" ) ){
                fontColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.foreground_full_black)));
            }
        } else {
            // Any use type other than "W" or "THEME", including empty, takes data7 as its text
            // colour over a black background. Its top index "13" maps to "#f0000000", so unlike
            // the other types this background never becomes fully opaque.
            fontColor = inputData.data7;
            if( CommonUtil.nvl( fontColor ).equals( "" ) ){
                fontColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.foreground_full)));
            }
            if( opacity.equals( "0" ) ) {
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#10000000"));
            }else if( opacity.equals( "1" ) ){
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#20000000"));
            }else if( opacity.equals( "2" ) ) {
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#30000000"));
            }else if( opacity.equals( "3" ) ){
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#40000000"));
            }else if( opacity.equals( "4" ) ){
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#50000000"));
            }else if( opacity.equals( "5" ) ){
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#60000000"));
            }else if( opacity.equals( "6" ) ) {
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#70000000"));
            }else if( opacity.equals( "7" ) ){
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#80000000"));
            }else if( opacity.equals( "8" ) ){
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#90000000"));
            }else if( opacity.equals( "9" ) ){
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#a0000000"));
            }else if( opacity.equals( "10" ) ){
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#b0000000"));
            }else if( opacity.equals( "11" ) ){
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#c0000000"));
            }else if( opacity.equals( "12" ) ){
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#d0000000"));
            }else if( opacity.equals( "13" ) ){
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#f0000000"));
            } else if( opacity.equals( "100" ) ){
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#00000000"));
            } else {
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#10000000"));
            }
        }

        let:{

            // 글꼴색 적용
            remoteViews.setTextColor(R.id.tv_date, Color.parseColor( fontColor ) );
            // Color.parseColor throws IllegalArgumentException on a malformed fontColor. Nothing
            // here catches it, so the draw stops at this point and the caller's catch takes over.
            // Income and expense text are coloured separately, after the icon choice.
            remoteViews.setTextColor(R.id.tv_in_title, Color.parseColor( fontColor ) );
            remoteViews.setTextColor(R.id.tv_out_title, Color.parseColor( fontColor ) );
            remoteViews.setTextColor(R.id.tv_sum_title, Color.parseColor( fontColor ) );
            remoteViews.setTextColor(R.id.tv_sum, Color.parseColor( fontColor ) );
            remoteViews.setTextColor(R.id.tv_month_check, Color.parseColor( fontColor ) );
            remoteViews.setTextColor(R.id.tv_day_check, Color.parseColor( fontColor ) );
            remoteViews.setTextColor(R.id.tv_add, Color.parseColor( fontColor ) );

            int inColor;
            int outColor;

            inColor = CommonUtil.getColor(context, R.color.ledger_in_color);
            outColor = CommonUtil.getColor(context, R.color.ledger_out_color);

            // Icons follow the background. "W" mode and the light theme codes use the "_b", plain
            // add and plain check drawables. The four grouped theme codes and the third use type
            // use the "_t1" set. In every case the check pair marks which of day or month mode is
            // active.
            if (CommonUtil.nvl( useType ).equals( "W" ) ) {
                remoteViews.setImageViewResource(R.id.prev_month, R.drawable.cal_prev_b );
                remoteViews.setImageViewResource(R.id.next_month, R.drawable.cal_next_b );
                remoteViews.setImageViewResource(R.id.iv_add, R.drawable.add );
                if(CommonUtil.nvl( reqCheck ).equals("MONTH")){
                    remoteViews.setImageViewResource(R.id.iv_day_check, R.drawable.check_off );
                    remoteViews.setImageViewResource(R.id.iv_month_check , R.drawable.check_on );
                }else{
                    remoteViews.setImageViewResource(R.id.iv_day_check, R.drawable.check_on );
                    remoteViews.setImageViewResource(R.id.iv_month_check , R.drawable.check_off );
                }
                inColor = CommonUtil.getColor(context, R.color.ledger_in_color);
                outColor = CommonUtil.getColor(context, R.color.ledger_out_color);
            } else if (CommonUtil.nvl(useType).equals("THEME")) {
                // These four codes share the alternate icon set and the dark-mode income and
                // expense colours. Every other theme code gets the same icons and colours as "W"
                // mode.
                if(CommonUtil.nvl(themeType).equals("Y") || CommonUtil.nvl(themeType).equals("T4") || CommonUtil.nvl(themeType).equals("T10") || CommonUtil.nvl(themeType).equals("T11")){
                    remoteViews.setImageViewResource(R.id.prev_month, R.drawable.cal_prev );
                    remoteViews.setImageViewResource(R.id.next_month, R.drawable.cal_next );
                    remoteViews.setImageViewResource(R.id.iv_add, R.drawable.add_t1 );
                    if(CommonUtil.nvl( reqCheck ).equals("MONTH")){
                        remoteViews.setImageViewResource(R.id.iv_day_check, R.drawable.check_off_t1 );
                        remoteViews.setImageViewResource(R.id.iv_month_check , R.drawable.check_on_t1 );
                    }else{
                        remoteViews.setImageViewResource(R.id.iv_day_check, R.drawable.check_on_t1 );
                        remoteViews.setImageViewResource(R.id.iv_month_check , R.drawable.check_off_t1 );
                    }

                    inColor = CommonUtil.getColor(context, R.color.dark_mode_ledger_in_color);
                    outColor = CommonUtil.getColor(context, R.color.dark_mode_ledger_out_color);
                } else {
                    remoteViews.setImageViewResource(R.id.prev_month, R.drawable.cal_prev_b );
                    remoteViews.setImageViewResource(R.id.next_month, R.drawable.cal_next_b );
                    remoteViews.setImageViewResource(R.id.iv_add, R.drawable.add );
                    if (CommonUtil.nvl(reqCheck).equals("MONTH")) {
                        remoteViews.setImageViewResource(R.id.iv_day_check, R.drawable.check_off);
                        remoteViews.setImageViewResource(R.id.iv_month_check, R.drawable.check_on);
                    } else {
                        remoteViews.setImageViewResource(R.id.iv_day_check, R.drawable.check_on);
                        remoteViews.setImageViewResource(R.id.iv_month_check, R.drawable.check_off);
                    }

                    inColor = CommonUtil.getColor(context, R.color.ledger_in_color);
                    outColor = CommonUtil.getColor(context, R.color.ledger_out_color);
                }
            } else {
                remoteViews.setImageViewResource(R.id.prev_month, R.drawable.cal_prev );
                remoteViews.setImageViewResource(R.id.next_month, R.drawable.cal_next );
                remoteViews.setImageViewResource(R.id.iv_add, R.drawable.add_t1 );
                if(CommonUtil.nvl( reqCheck ).equals("MONTH")){
                    remoteViews.setImageViewResource(R.id.iv_day_check, R.drawable.check_off_t1 );
                    remoteViews.setImageViewResource(R.id.iv_month_check , R.drawable.check_on_t1 );
                }else{
                    remoteViews.setImageViewResource(R.id.iv_day_check, R.drawable.check_on_t1 );
                    remoteViews.setImageViewResource(R.id.iv_month_check , R.drawable.check_off_t1 );
                }

                inColor = CommonUtil.getColor(context, R.color.dark_mode_ledger_in_color);
                outColor = CommonUtil.getColor(context, R.color.dark_mode_ledger_out_color);
            }

            // Income and expense keep their own colours instead of fontColor. They are applied
            // only after the branch above has picked them.
            remoteViews.setTextColor(R.id.tv_in, inColor );
            remoteViews.setTextColor(R.id.tv_out, outColor );

        }

        // getTotalInfo relies on the sqliteProc and dateNotiType values that were set earlier in
        // this method.
        MultiItem ledgerTotal = getTotalInfo(context, reqDate, reqCheck);

        try {
            remoteViews.setTextViewText(R.id.tv_in, CommonUtil.nvl(ledgerTotal.data1));
            remoteViews.setTextViewText(R.id.tv_out, CommonUtil.nvl(ledgerTotal.data2));
            remoteViews.setTextViewText(R.id.tv_sum, CommonUtil.nvl(ledgerTotal.data3));
            remoteViews.setTextViewText(R.id.tv_date, CommonUtil.nvl(ledgerTotal.data4));

            // Type "B" is the two-line period title used in month mode with a standard day other
            // than 1. The date line is shrunk to titleSize-1 for it, replacing the dateSize+1 set
            // earlier.
            if( CommonUtil.nvl(ledgerTotal.data20).equals("B") ){
                remoteViews.setTextViewTextSize(R.id.tv_date, TypedValue.COMPLEX_UNIT_DIP, titleSize-1);
            }else{
                remoteViews.setTextViewTextSize(R.id.tv_date, TypedValue.COMPLEX_UNIT_DIP, dateSize+1);
            }
        }catch(Exception e){
        }

        String language = CommonUtil.getLocalesLanguage(context);
        String country  = CommonUtil.getLocalesCountry(context);

        // FLAG_IMMUTABLE exists from API 23 (M), and from API 31 a PendingIntent must declare its
        // mutability. Older releases use FLAG_UPDATE_CURRENT alone; the bindings are otherwise
        // identical.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 이전 날짜
            Intent intentPrev = new Intent(context, WidgetLedgerProvider.class);
            // Extras are not part of PendingIntent matching, so request code -901 with this action
            // names one PendingIntent shared by all instances. FLAG_UPDATE_CURRENT replaces its
            // extras with those of the latest draw. onReceive reads "check" from these extras but
            // takes the date from preferences.
            intentPrev.setAction(ACTION_LEDGER_PREV);
            intentPrev.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            intentPrev.putExtra("date", reqDate);
            intentPrev.putExtra("check", reqCheck);
            PendingIntent pintentPrev = PendingIntent.getBroadcast(context, -901, intentPrev, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.prev_month, pintentPrev);

            // 다음 날짜
            Intent intentNext = new Intent(context, WidgetLedgerProvider.class);
            intentNext.setAction(ACTION_LEDGER_NEXT);
            intentNext.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            intentNext.putExtra("date", reqDate);
            intentNext.putExtra("check", reqCheck);
            PendingIntent pintentNext = PendingIntent.getBroadcast(context, -902, intentNext, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.next_month, pintentNext);

            // 타이틀 (가계부 이동)
            Intent intentToday = new Intent(context, WidgetLedgerProvider.class);
            // The title and the body area both send ACTION_LEDGER. Their different request codes,
            // -903 and -905, keep them as two separate PendingIntents.
            intentToday.setAction(ACTION_LEDGER);
            intentToday.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            intentToday.putExtra("date", reqDate);
            PendingIntent pintentToday = PendingIntent.getBroadcast(context, -903, intentToday, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.tv_date, pintentToday);

            // 가계부 내역 추가
            Intent intentAdd = new Intent(context, WidgetLedgerProvider.class);
            intentAdd.setAction(ACTION_LEDGER_ADD);
            intentAdd.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            intentAdd.putExtra("date", reqDate);
            PendingIntent pintentAdd = PendingIntent.getBroadcast(context, -904, intentAdd, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.rl_add, pintentAdd);

            // 전체 영역 (가계부 이동)
            Intent intentLedger = new Intent(context, WidgetLedgerProvider.class);
            intentLedger.setAction(ACTION_LEDGER);
            intentLedger.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            intentLedger.putExtra("date", reqDate);
            PendingIntent pintentLedger = PendingIntent.getBroadcast(context, -905, intentLedger, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.ll_ledger_detail, pintentLedger);

            // 일 선택 클릭
            Intent intentDaySelect = new Intent(context, WidgetLedgerProvider.class);
            // The day and month toggles carry no "check" extra; onReceive writes the new mode
            // itself.
            intentDaySelect.setAction(ACTION_LEDGER_DAY_CHECK);
            intentDaySelect.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            intentDaySelect.putExtra("date", reqDate);
            PendingIntent pintentDaySelect = PendingIntent.getBroadcast(context, -906, intentDaySelect, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.ll_day_check, pintentDaySelect);

            // 월 선택 클릭
            Intent intentMonthSelect = new Intent(context, WidgetLedgerProvider.class);
            intentMonthSelect.setAction(ACTION_LEDGER_MONTH_CHECK);
            intentMonthSelect.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            intentMonthSelect.putExtra("date", reqDate);
            PendingIntent pintentMonthSelect = PendingIntent.getBroadcast(context, -907, intentMonthSelect, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.ll_month_check, pintentMonthSelect);
        } else {
            // 이전 날짜
            Intent intentPrev = new Intent(context, WidgetLedgerProvider.class);
            // Pre-M branch: the same actions, request codes and extras as above, without
            // FLAG_IMMUTABLE.
            intentPrev.setAction(ACTION_LEDGER_PREV);
            intentPrev.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            intentPrev.putExtra("date", reqDate);
            intentPrev.putExtra("check", reqCheck);
            PendingIntent pintentPrev = PendingIntent.getBroadcast(context, -901, intentPrev, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.prev_month, pintentPrev);

            // 다음 날짜
            Intent intentNext = new Intent(context, WidgetLedgerProvider.class);
            intentNext.setAction(ACTION_LEDGER_NEXT);
            intentNext.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            intentNext.putExtra("date", reqDate);
            intentNext.putExtra("check", reqCheck);
            PendingIntent pintentNext = PendingIntent.getBroadcast(context, -902, intentNext, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.next_month, pintentNext);

            // 타이틀
            Intent intentToday = new Intent(context, WidgetLedgerProvider.class);
            intentToday.setAction(ACTION_LEDGER);
            intentToday.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            intentToday.putExtra("date", reqDate);
            PendingIntent pintentToday = PendingIntent.getBroadcast(context, -903, intentToday, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.tv_date, pintentToday);

            // 가계부 내역 추가
            Intent intentAdd = new Intent(context, WidgetLedgerProvider.class);
            intentAdd.setAction(ACTION_LEDGER_ADD);
            intentAdd.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            intentAdd.putExtra("date", reqDate);
            PendingIntent pintentAdd = PendingIntent.getBroadcast(context, -904, intentAdd, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.rl_add, pintentAdd);

            // 전체 영역
            Intent intentLedger = new Intent(context, WidgetLedgerProvider.class);
            intentLedger.setAction(ACTION_LEDGER);
            intentLedger.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            intentLedger.putExtra("date", reqDate);
            PendingIntent pintentLedger = PendingIntent.getBroadcast(context, -905, intentLedger, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.ll_ledger_detail, pintentLedger);

            // 일 선택 클릭
            Intent intentDaySelect = new Intent(context, WidgetLedgerProvider.class);
            intentDaySelect.setAction(ACTION_LEDGER_DAY_CHECK);
            intentDaySelect.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            intentDaySelect.putExtra("date", reqDate);
            PendingIntent pintentDaySelect = PendingIntent.getBroadcast(context, -906, intentDaySelect, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.ll_day_check, pintentDaySelect);

            // 월 선택 클릭
            Intent intentMonthSelect = new Intent(context, WidgetLedgerProvider.class);
            intentMonthSelect.setAction(ACTION_LEDGER_MONTH_CHECK);
            intentMonthSelect.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            intentMonthSelect.putExtra("date", reqDate);
            PendingIntent pintentMonthSelect = PendingIntent.getBroadcast(context, -907, intentMonthSelect, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.ll_month_check, pintentMonthSelect);
        }

        // Pushing the view replaces everything the host showed for this instance. That is why
        // every text, colour, icon and click binding is set again on each draw.
        mgr.updateAppWidget(appWidgetId, remoteViews);
    }

    // 수입/지출/합계 및 날짜 제목 조회
    private MultiItem getTotalInfo(Context context, String reqDate, String reqCheck) {
        // Returned fields: data1 income, data2 expense and data3 income minus expense, all as
        // display strings; data4 the date title; data20 the title type, "A", "B", "C" or empty.
        MultiItem item = new MultiItem();

        // These "0" defaults remain when the date is not 10 characters long or the query returns
        // no row. In the first case the title stays empty as well.
        String incomeTotal  = "0";
        String expenseTotal  = "0";
        String totalTotal  = "0";

        String dateInfo     = "";
        String titleType    = "";
        int    standardDay = 1;

        try {
            // 기준일 조회
            String tempStandardDay = sqliteProc.getStandardDay();
            if (!CommonUtil.nvl(tempStandardDay).equals("")) {
                standardDay = Integer.parseInt(tempStandardDay);
            }
        } catch (Exception e) {
            standardDay = 1;
        }

        if (!CommonUtil.nvl(reqDate).equals("") && reqDate.length() == 10) {
            // getSelectDate turns the shown date and the standard day into the start and end dates
            // of a period. That range is passed to the total query and used for type "B" titles.
            HashMap<String, String> dayTerm = CommonUtil.getSelectDate(reqDate, standardDay);
            String startDate = dayTerm.get("startDate");
            String endDate = dayTerm.get("endDate");

            String language = CommonUtil.getLocalesLanguage(context);
            // Title types: "A" is month mode with standard day 1, formatted from the shown date;
            // "B" is month mode with another standard day, with start and end joined on two lines;
            // "C" is day mode, using the full date format.
            if (CommonUtil.nvl(reqCheck).equals("MONTH")) {
                if( standardDay == 1 ){
                    dateInfo = CommonUtil.getTitleDateShortFormat(context, language, reqDate, dateNotiType);
                    titleType = "A";
                }else{
                    dateInfo = CommonUtil.getTitleDateShortFormat(context, language, startDate, dateNotiType) + "\n ~" + CommonUtil.getTitleDateShortFormat(context, language, endDate, dateNotiType);
                    titleType = "B";
                }
            } else {
                dateInfo = CommonUtil.getTitleDateFormat(context, language, reqDate, 0, dateNotiType);
                titleType = "C";
            }

            // The query receives the shown date, the period bounds and the mode, so the choice
            // between day and period totals is made inside it. data1 and data2 of the result are
            // read as income and expense.
            MultiItem listItem = sqliteProc.getWidgetLedgerTotal(reqDate, startDate, endDate, reqCheck);
            if( listItem != null ){
                if( listItem != null ){
                    incomeTotal  = listItem.data1;
                    expenseTotal = listItem.data2;

                    double income = 0;
                    double expense = 0;

                    // An amount that fails to parse counts as 0 — explicitly here, and for expense
                    // through its initial value — so one bad amount does not block the other.
                    if(!CommonUtil.nvl(incomeTotal).equals("")){
                        try{
                            income = Double.parseDouble(incomeTotal);
                        }catch(Exception e){
                            income = 0;
                        }
                    }

                    if(!CommonUtil.nvl(expenseTotal).equals("")){
                        try{
                            expense = Double.parseDouble(expenseTotal);
                        }catch(Exception e){
                        }
                    }

                    // new BigDecimal(double) keeps the double's exact binary value. For whole and
                    // half results it prints plainly: 1000 minus 250.5 gives "749.5", and 1000
                    // minus 250 gives "750".
                    BigDecimal res = new BigDecimal(income - expense);

                    totalTotal = res.toString();
                }
            }
        }

        // Empty and "0" amounts skip formatting and are shown as they are, so a zero total reads
        // "0". Every other value, negative differences included, goes through toMoneyFormat.
        if( !CommonUtil.nvl(incomeTotal).equals("") && !CommonUtil.nvl(incomeTotal).equals("0") ){
            incomeTotal = CommonUtil.toMoneyFormat( context, incomeTotal );
        }

        if( !CommonUtil.nvl(expenseTotal).equals("") && !CommonUtil.nvl(expenseTotal).equals("0") ){
            expenseTotal = CommonUtil.toMoneyFormat( context, expenseTotal );
        }

        if( !CommonUtil.nvl(totalTotal).equals("") && !CommonUtil.nvl(totalTotal).equals("0") ){
            totalTotal = CommonUtil.toMoneyFormat( context, totalTotal );
        }

        item.data1 = incomeTotal;
        item.data2 = expenseTotal;
        item.data3 = totalTotal;
        item.data4 = dateInfo;
        item.data20 = titleType;

        return item;
    }
}
