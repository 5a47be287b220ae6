/*
 * Builds and refreshes a home-screen widget that shows one saved D-day entry, or an empty prompt
 * when none is assigned. Each widget id maps to an item index kept in the "widgetDday" shared
 * preferences. drawWidget reads that index, fetches the item and a global "DDAY" style row through
 * SQLiteProc, and fills a RemoteViews with font sizes, background alpha, theme colours and click
 * intents. Taps come back to this provider as broadcasts, and onReceive turns them into a launch
 * of WidgetDdayDummyActivity carrying the widget id and, for an existing entry, its index.
 * onDeleted removes the per-widget index so deleted ids leave no stale mapping.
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
import android.view.View;
import android.widget.RemoteViews;

import kr.co.cysaria.schmemo.activity.WidgetDdayDummyActivity;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;

/**
 * Receiver for the D-day widget; every redraw path (update, options change) funnels into
 * drawWidget, and clicks loop back through onReceive.
 */
public class WidgetDdayProvider extends AppWidgetProvider {

    /**
     * Custom actions set on the widget's click PendingIntents. onReceive compares against them, so
     * they must match exactly what drawWidget puts on the intents.
     */
    private final static String ACTION_DDAY = "kr.co.cysaria.schmemo.action.ACTION_QUICK_DDAY";
    private final static String ACTION_DDAY_NEW = "kr.co.cysaria.schmemo.action.ACTION_QUICK_DDAY_NEW";
    /**
     * Replaced with a new SQLiteProc on every drawWidget call; the THEME branch reuses whichever
     * instance was created last in that same call.
     */
    private SQLiteProc sqliteProc;
    /**
     * Shared instance state written only in the THEME branch of drawWidget, where it is reset to
     * "" before each read so a dark-mode value from an earlier draw cannot carry over.
     */
    private String themeType = "";

    /**
     * Called by the system with the ids to refresh; each id is redrawn independently.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        final int N = appWidgetIds.length;
        for (int i=0; i<N; i++) {
            // Per-id try so an exception in one widget's draw (for example a malformed colour
            // string) skips only that widget and the loop continues with the rest.
            try {
                int appWidgetId = appWidgetIds[i];
                drawWidget(context ,appWidgetId);
            } catch(Exception e) {}
        }
    }

    /**
     * Looks up the widget ids that AppWidgetManager has registered for the WidgetProvider
     * component and redraws each one through drawWidget, swallowing per-id exceptions the same way
     * onUpdate does.
     */
    private void redrawWidgets(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        ComponentName componentName = new ComponentName(context, WidgetProvider.class);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);

        final int appWidgetCount = appWidgetIds.length;

        for (int i=0; i<appWidgetCount; i++) {
            try {
                int appWidgetId = appWidgetIds[i];

                drawWidget(context, appWidgetId);
            } catch (Exception e) {
            }
        }
    }

    /**
     * super.onReceive first lets AppWidgetProvider dispatch the standard widget broadcasts
     * (update, deleted, options changed) to the overrides here; the custom click actions are then
     * handled below.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        String action = intent.getAction();
        // A missing widget id extra yields INVALID_APPWIDGET_ID (0), and a missing "idx" yields 0,
        // which drawWidget also treats as "no entry assigned".
        int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        int idx = intent.getIntExtra("idx", 0);

        // Only broadcasts that carry a real widget id open the activity; any other action with a
        // valid id falls through both branches and does nothing.
        if (appWidgetId > AppWidgetManager.INVALID_APPWIDGET_ID) {
            if (ACTION_DDAY.equals(action)) {
                Intent ddayIntent = new Intent(context, WidgetDdayDummyActivity.class);
                // Starting an activity from a receiver's non-activity context requires
                // FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
                ddayIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ddayIntent.putExtra("idx", idx);
                ddayIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                context.startActivity(ddayIntent);

            } else if (ACTION_DDAY_NEW.equals(action)) {
                // The "new" path sends only the widget id, so the activity receives no "idx" extra
                // and must treat the request as creating or choosing a fresh entry.
                Intent ddayIntent = new Intent(context, WidgetDdayDummyActivity.class);
                ddayIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ddayIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                context.startActivity(ddayIntent);
            }
        }
    }

    /**
     * Clears the stored entry index for each removed widget so a later widget that reuses an id
     * does not inherit the old mapping.
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);

        SharedPreferences preferences = context.getSharedPreferences("widgetDday", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

        for (int i = 0; i < appWidgetIds.length; i++) {
            appWidgetId = appWidgetIds[i];

            // Keys are the widget id as a decimal string, e.g. id 57 is stored under "57"; this is
            // the same key drawWidget reads.
            editor.remove(appWidgetId+"");
            editor.commit();
        }
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);

        try {
            drawWidget(context ,appWidgetId);
        } catch (Exception e) {}
    }

    /**
     * Renders one widget completely and pushes it with updateAppWidget. Exceptions are not caught
     * here; callers catch them, and any throw before the final line means this widget is not
     * updated by this call.
     */
    private void drawWidget(Context context , int appWidgetId) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        context.getResources();
        appWidgetManager.getAppWidgetOptions(appWidgetId);
        int layoutId = R.layout.widget_dday_layout;

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layoutId);

        SharedPreferences sp = context.getSharedPreferences("widgetDday", Context.MODE_PRIVATE);
        // 0 is the default when no index was stored for this widget, and any value not above 0
        // takes the empty-prompt layout below.
        int idx = sp.getInt(appWidgetId+"", 0);

        sqliteProc = new SQLiteProc(context);
        // Global style row shared by all D-day widgets. When it is absent the method returns
        // before updateAppWidget, so the widget keeps whatever views it last had.
        MultiItem d = sqliteProc.getWidgetSetting("DDAY");
        if (d == null) return;

        String widgetAlpha = CommonUtil.nvl(d.data3);
        String widgetTheme = CommonUtil.nvl(d.data6);
        String widgetFontSize = CommonUtil.nvl(d.data14);

        String titleTextColor = "#000000";

        // An empty setting becomes "0", which matches none of the explicit sizes and so takes the
        // default 15/14/13 branch.
        if (CommonUtil.nvl(widgetFontSize).equals("")) widgetFontSize = "0"; // 기본

        float titleTextSize = 0;
        float ddayTextSize = 0;
        float newTextSize = 0;

        // Maps the stored size code to dp sizes for title, D-day text and the "new" prompt: "1"
        // gives 14/13/12, "2" gives 17/16/14, "4" gives 19/18/14, and every other code (including
        // "0" and "3") gives 15/14/13.
        if (CommonUtil.nvl(widgetFontSize).equals("1")) {
            titleTextSize = 14;
            ddayTextSize = 13;
            newTextSize = 12;
        } else if (CommonUtil.nvl(widgetFontSize).equals("2")) {
            titleTextSize = 17;
            ddayTextSize = 16;
            newTextSize = 14;
        } else if (CommonUtil.nvl(widgetFontSize).equals("4")) {
            titleTextSize = 19;
            ddayTextSize = 18;
            newTextSize = 14;
        } else {
            titleTextSize = 15;
            ddayTextSize = 14;
            newTextSize = 13;
        }

        // Sizes are in dp via COMPLEX_UNIT_DIP, so they scale with screen density but not with the
        // user's font scale.
        remoteViews.setTextViewTextSize(R.id.tv_title, TypedValue.COMPLEX_UNIT_DIP, titleTextSize);
        remoteViews.setTextViewTextSize(R.id.tv_dday, TypedValue.COMPLEX_UNIT_DIP, ddayTextSize);
        remoteViews.setTextViewTextSize(R.id.tv_new, TypedValue.COMPLEX_UNIT_DIP, newTextSize);

        // A positive index shows the entry views and hides the "new" prompt; the visibility of all
        // four views is set on every path so a reused layout never keeps stale visibility.
        if (idx > 0) {
            remoteViews.setViewVisibility(R.id.tv_title, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.tv_dday, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.tv_new, View.GONE);
            remoteViews.setViewVisibility(R.id.ll_center, View.VISIBLE);

            sqliteProc = new SQLiteProc(context);
            // The entry's data3 is shown as the title and data6 is used as the target date, which
            // is compared against today's date by getddayType to build the label.
            MultiItem data = sqliteProc.getDdayItem(idx);
            if (data != null) {
                remoteViews.setTextViewText(R.id.tv_title, CommonUtil.nvl(data.data3));

                String ddayEndDate = "";

                if (CommonUtil.nvl(data.data8).equals("1")) {
                    ddayEndDate = CommonUtil.nvl(data.data6);
                } else {
                    ddayEndDate = CommonUtil.nvl(data.data6);
                }

                String currentDate = CommonUtil.currentDate();

                String ddayText = CommonUtil.getddayType(context, ddayEndDate, currentDate);

                remoteViews.setTextViewText(R.id.tv_dday, ddayText);
            } else {
                remoteViews.setViewVisibility(R.id.tv_title, View.GONE);
                remoteViews.setViewVisibility(R.id.tv_dday, View.GONE);
                remoteViews.setViewVisibility(R.id.tv_new, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.ll_center, View.GONE);

                remoteViews.setTextViewText(R.id.tv_title, context.getResources().getString(R.string.widget_dday_empty));
            }
        } else {
            remoteViews.setViewVisibility(R.id.tv_title, View.GONE);
            remoteViews.setViewVisibility(R.id.tv_dday, View.GONE);
            remoteViews.setViewVisibility(R.id.tv_new, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.ll_center, View.GONE);

            remoteViews.setTextViewText(R.id.tv_title, context.getResources().getString(R.string.widget_dday_empty));
        }

        // Placeholder only; the "W" and custom branches always overwrite it before use, and the
        // THEME branch builds its colour strings directly.
        String bgColor = "10";
        // "W" theme: white background whose alpha comes from widgetAlpha, and text colour from the
        // style row's data8.
        if (CommonUtil.nvl(widgetTheme).equals("W")) {
            titleTextColor = d.data8;

            // 입력된 색상이 없으면 기본 색상으로 대체
            if (CommonUtil.nvl(titleTextColor).equals("")) {
                // Drops the alpha byte and prints six uppercase hex digits, e.g. a resource colour
                // 0xFF1A2B3C becomes "#1A2B3C", which Color.parseColor accepts.
                titleTextColor = "#"+String.format("%06X", CommonUtil.getColor(context, R.color.foreground_full_black) & 0xffffff);
            }

            // Alpha codes "0" to "12" step the alpha byte from 0x10 to 0xd0 in 0x10 increments.
            // Unknown codes fall back to the "0" value.
            if (widgetAlpha.equals("0")) { bgColor = "#10ffffff";
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor(bgColor));
            } else if (widgetAlpha.equals("1")) { bgColor = "#20ffffff";
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor(bgColor));
            } else if (widgetAlpha.equals("2")) { bgColor = "#30ffffff";
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor(bgColor));
            } else if (widgetAlpha.equals("3")) { bgColor = "#40ffffff";
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor(bgColor));
            } else if (widgetAlpha.equals("4")) { bgColor = "#50ffffff";
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor(bgColor));
            } else if (widgetAlpha.equals("5")) { bgColor = "#60ffffff";
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor(bgColor));
            } else if (widgetAlpha.equals("6")) { bgColor = "#70ffffff";
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor(bgColor));
            } else if (widgetAlpha.equals("7")) { bgColor = "#80ffffff";
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor(bgColor));
            } else if (widgetAlpha.equals("8")) { bgColor = "#90ffffff";
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor(bgColor));
            } else if (widgetAlpha.equals("9")) { bgColor = "#a0ffffff";
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor(bgColor));
            } else if (widgetAlpha.equals("10")) { bgColor = "#b0ffffff";
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor(bgColor));
            } else if (widgetAlpha.equals("11")) { bgColor = "#c0ffffff";
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor(bgColor));
            } else if (widgetAlpha.equals("12")) { bgColor = "#d0ffffff";
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor(bgColor));
            } else if (widgetAlpha.equals("13")) { bgColor = "#ffffff";
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor(bgColor));
            } else if (widgetAlpha.equals("100")) { bgColor = "#00000000";
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor(bgColor));
            } else {
                bgColor = "#10ffffff";
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor(bgColor));
            }
        } else if (CommonUtil.nvl(widgetTheme).equals("THEME")) { // 테마 색상
            try {

                // The dark-mode row's data3 holds the theme code: "Y", "T1" to "T11", or anything
                // else for the default white theme.
                MultiItem darkmode = sqliteProc.getDarkMode();

                themeType = "";

                if (darkmode != null) {
                    themeType = CommonUtil.nvl(darkmode.data3);
                }

                String widgetHexColor = "#ffffff";

                titleTextColor = "#"+String.format("%06X", CommonUtil.getColor(context, R.color.baseTextColor) & 0xffffff);

                // Each code pairs a fixed background hex with a text colour resource; unknown
                // codes use white with baseTextColor, the same as the initial values.
                if (CommonUtil.nvl(themeType).equals("Y")) {
                    widgetHexColor = "#5D5D5D";
                    titleTextColor = "#"+String.format("%06X", CommonUtil.getColor(context, R.color.dark_mode_text_color) & 0xffffff);
                } else if (CommonUtil.nvl(themeType).equals("T1")) {
                    widgetHexColor = "#fff1f0";
                    titleTextColor = "#"+String.format("%06X", CommonUtil.getColor(context, R.color.theme_text_color1) & 0xffffff);
               } else if (CommonUtil.nvl(themeType).equals("T2")) {
                    widgetHexColor = "#f4f1ea";
                    titleTextColor = "#"+String.format("%06X", CommonUtil.getColor(context, R.color.theme_text_color2) & 0xffffff);
                } else if (CommonUtil.nvl(themeType).equals("T3")) {
                    widgetHexColor = "#faf5e7";
                    titleTextColor = "#"+String.format("%06X", CommonUtil.getColor(context, R.color.theme_text_color3) & 0xffffff);
                } else if (CommonUtil.nvl(themeType).equals("T4")) {
                    widgetHexColor = "#443e3e";
                    titleTextColor = "#"+String.format("%06X", CommonUtil.getColor(context, R.color.theme_text_color4) & 0xffffff);
                } else if (CommonUtil.nvl(themeType).equals("T5")) {
                    widgetHexColor = "#edf6e7";
                    titleTextColor = "#"+String.format("%06X", CommonUtil.getColor(context, R.color.theme_text_color5) & 0xffffff);
                } else if (CommonUtil.nvl(themeType).equals("T6")) {
                    widgetHexColor = "#f3e8e1";
                    titleTextColor = "#"+String.format("%06X", CommonUtil.getColor(context, R.color.theme_text_color6) & 0xffffff);
                } else if (CommonUtil.nvl(themeType).equals("T7")) {
                    widgetHexColor = "#efe5fb";
                    titleTextColor = "#"+String.format("%06X", CommonUtil.getColor(context, R.color.theme_text_color7) & 0xffffff);
                } else if (CommonUtil.nvl(themeType).equals("T8")) {
                    widgetHexColor = "#faede9";
                    titleTextColor = "#"+String.format("%06X", CommonUtil.getColor(context, R.color.theme_text_color8) & 0xffffff);
                } else if (CommonUtil.nvl(themeType).equals("T9")) {
                    widgetHexColor = "#f2f2f2";
                    titleTextColor = "#"+String.format("%06X", CommonUtil.getColor(context, R.color.theme_text_color9) & 0xffffff);
                } else if (CommonUtil.nvl(themeType).equals("T10")) {
                    widgetHexColor = "#341e11";
                    titleTextColor = "#"+String.format("%06X", CommonUtil.getColor(context, R.color.theme_text_color10) & 0xffffff);
                } else if (CommonUtil.nvl(themeType).equals("T11")) {
                    widgetHexColor = "#020202";
                    titleTextColor = "#"+String.format("%06X", CommonUtil.getColor(context, R.color.theme_text_color11) & 0xffffff);
                } else {
                    widgetHexColor = "#ffffff";
                    titleTextColor = "#"+String.format("%06X", CommonUtil.getColor(context, R.color.baseTextColor) & 0xffffff);
                }

                // The alpha byte is prefixed to the theme hex after stripping "#", e.g. code "3"
                // with theme "T2" ("#f4f1ea") gives "#40f4f1ea".
                if (widgetAlpha.equals("0")) {
                    remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#10"+widgetHexColor.replace("#", "")));
                } else if (widgetAlpha.equals("1")) {
                    remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#20"+widgetHexColor.replace("#", "")));
                } else if (widgetAlpha.equals("2")) {
                    remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#30"+widgetHexColor.replace("#", "")));
                } else if (widgetAlpha.equals("3")) {
                    remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#40"+widgetHexColor.replace("#", "")));
                } else if (widgetAlpha.equals("4")) {
                    remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#50"+widgetHexColor.replace("#", "")));
                } else if (widgetAlpha.equals("5")) {
                    remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#60"+widgetHexColor.replace("#", "")));
                } else if (widgetAlpha.equals("6")) {
                    remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#70"+widgetHexColor.replace("#", "")));
                } else if (widgetAlpha.equals("7")) {
                    remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#80"+widgetHexColor.replace("#", "")));
                } else if (widgetAlpha.equals("8")) {
                    remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#90"+widgetHexColor.replace("#", "")));
                } else if (widgetAlpha.equals("9")) {
                    remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#a0"+widgetHexColor.replace("#", "")));
                } else if (widgetAlpha.equals("10")) {
                    remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#b0"+widgetHexColor.replace("#", "")));
                } else if (widgetAlpha.equals("11")) {
                    remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#c0"+widgetHexColor.replace("#", "")));
                } else if (widgetAlpha.equals("12")) {
                    remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#d0"+widgetHexColor.replace("#", "")));
                } else if (widgetAlpha.equals("13")) {
                    // "13" uses the bare theme hex, which is parsed as fully opaque.
                    remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#"+widgetHexColor.replace("#", "")));
                } else if (widgetAlpha.equals("100")) {
                    remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#00"+widgetHexColor.replace("#", "")));
                } else {
                    remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#10"+widgetHexColor.replace("#", "")));
                }
            } catch (Exception e) {
                // Any failure while reading the theme or building the colour leaves an opaque
                // white background; titleTextColor keeps whatever value it had reached before the
                // throw.
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor("#ffffff"));
            }

            // Guards against an empty text colour reaching Color.parseColor below.
            if (CommonUtil.nvl(titleTextColor).equals("")) {
                titleTextColor = "#"+String.format("%06X", CommonUtil.getColor(context, R.color.foreground_full_black) & 0xffffff);
            }

        } else { // 사용자 색상
            // Custom mode (any theme value other than "W" or "THEME"): black background with
            // stepped alpha, and text colour from the style row's data7.
            titleTextColor = d.data7;

            // 입력된 색상이 없으면 기본 색상으로 대체
            if (CommonUtil.nvl(titleTextColor).equals("")) {
                titleTextColor = "#"+String.format("%06X", CommonUtil.getColor(context, R.color.foreground_full) & 0xffffff);
            }

            if (widgetAlpha.equals("0")) { bgColor = "#10000000";
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor(bgColor));
            } else if (widgetAlpha.equals("1")) { bgColor = "#20000000";
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor(bgColor));
            } else if (widgetAlpha.equals("2")) { bgColor = "#30000000";
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor(bgColor));
            } else if (widgetAlpha.equals("3")) { bgColor = "#40000000";
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor(bgColor));
            } else if (widgetAlpha.equals("4")) { bgColor = "#50000000";
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor(bgColor));
            } else if (widgetAlpha.equals("5")) { bgColor = "#60000000";
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor(bgColor));
            } else if (widgetAlpha.equals("6")) { bgColor = "#70000000";
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor(bgColor));
            } else if (widgetAlpha.equals("7")) { bgColor = "#80000000";
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor(bgColor));
            } else if (widgetAlpha.equals("8")) { bgColor = "#90000000";
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor(bgColor));
            } else if (widgetAlpha.equals("9")) { bgColor = "#a0000000";
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor(bgColor));
            } else if (widgetAlpha.equals("10")) { bgColor = "#b0000000";
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor(bgColor));
            } else if (widgetAlpha.equals("11")) { bgColor = "#c0000000";
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor(bgColor));
            } else if (widgetAlpha.equals("12")) { bgColor = "#d0000000";
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor(bgColor));
            } else if (widgetAlpha.equals("13")) { bgColor = "#f0000000";
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor(bgColor));
            } else if (widgetAlpha.equals("100")) { bgColor = "#00000000";
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor(bgColor));
            } else {
                bgColor = "#10000000";
                remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor(bgColor));
            }
        }

        // All three text views share one colour. Color.parseColor throws IllegalArgumentException
        // on a malformed string such as a stored "abc"; that aborts the draw and is swallowed by
        // the caller, so the widget is not updated.
        remoteViews.setTextColor(R.id.tv_title, Color.parseColor(titleTextColor));
        remoteViews.setTextColor(R.id.tv_dday, Color.parseColor(titleTextColor));
        remoteViews.setTextColor(R.id.tv_new, Color.parseColor(titleTextColor));

        // FLAG_IMMUTABLE exists from API 23, and newer platforms require an explicit mutability
        // flag, so it is added only on M and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The request code is the widget id, so each widget gets its own PendingIntent.
            // FLAG_UPDATE_CURRENT replaces the extras of an existing match so the current idx is
            // delivered.
            remoteViews.setOnClickPendingIntent(R.id.tv_new, PendingIntent.getBroadcast(context, appWidgetId, new Intent(context, WidgetDdayProvider.class).setAction(ACTION_DDAY_NEW).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId).putExtra("idx", idx), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

            // Title, D-day text and the centre container carry identical intents and so resolve to
            // the same PendingIntent; only the "new" prompt differs, by its action.
            remoteViews.setOnClickPendingIntent(R.id.tv_title, PendingIntent.getBroadcast(context, appWidgetId, new Intent(context, WidgetDdayProvider.class).setAction(ACTION_DDAY).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId).putExtra("idx", idx), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            remoteViews.setOnClickPendingIntent(R.id.tv_dday, PendingIntent.getBroadcast(context, appWidgetId, new Intent(context, WidgetDdayProvider.class).setAction(ACTION_DDAY).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId).putExtra("idx", idx), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            remoteViews.setOnClickPendingIntent(R.id.ll_center, PendingIntent.getBroadcast(context, appWidgetId, new Intent(context, WidgetDdayProvider.class).setAction(ACTION_DDAY).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId).putExtra("idx", idx), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        } else {
            // Pre-M path with the same four bindings, without FLAG_IMMUTABLE.
            remoteViews.setOnClickPendingIntent(R.id.tv_new, PendingIntent.getBroadcast(context, appWidgetId, new Intent(context, WidgetDdayProvider.class).setAction(ACTION_DDAY_NEW).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId).putExtra("idx", idx), PendingIntent.FLAG_UPDATE_CURRENT));

            remoteViews.setOnClickPendingIntent(R.id.tv_title, PendingIntent.getBroadcast(context, appWidgetId, new Intent(context, WidgetDdayProvider.class).setAction(ACTION_DDAY).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId).putExtra("idx", idx), PendingIntent.FLAG_UPDATE_CURRENT));
            remoteViews.setOnClickPendingIntent(R.id.tv_dday, PendingIntent.getBroadcast(context, appWidgetId, new Intent(context, WidgetDdayProvider.class).setAction(ACTION_DDAY).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId).putExtra("idx", idx), PendingIntent.FLAG_UPDATE_CURRENT));
            remoteViews.setOnClickPendingIntent(R.id.ll_center, PendingIntent.getBroadcast(context, appWidgetId, new Intent(context, WidgetDdayProvider.class).setAction(ACTION_DDAY).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId).putExtra("idx", idx), PendingIntent.FLAG_UPDATE_CURRENT));
        }

        // Replaces the widget's whole view state with this RemoteViews, which is why every
        // visibility, text, colour and click binding was set above.
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }
}
