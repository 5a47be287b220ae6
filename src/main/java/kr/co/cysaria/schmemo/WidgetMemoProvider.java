package kr.co.cysaria.schmemo;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RemoteViews;

import kr.co.cysaria.schmemo.activity.WidgetMemoDummyActivity;
import kr.co.cysaria.schmemo.model.MemoItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;

/**
 * Home screen widget that shows one memo per widget instance. The memo is stored per widget id in
 * the "widgetMemo" preferences (MemoListActivity in widgetMemoAdd mode writes it). The look comes
 * from the "MEMO" widget setting shared by all instances: data3 background level, data5 alignment,
 * data6 background mode, data7/data8 text colours, data14 font size and data15 "TOTAL" (title and
 * text) or "TITLE" (title only).
 */
public class WidgetMemoProvider extends AppWidgetProvider {

    /**
     * Tap actions broadcast back to this provider, which forwards them to WidgetMemoDummyActivity:
     * ACTION_MEMO opens the memo shown, ACTION_MEMO_NEW lets the user choose one.
     */
    private final static String ACTION_MEMO = "kr.co.cysaria.schmemo.action.ACTION_QUICK_MEMO";
    private final static String ACTION_MEMO_NEW = "kr.co.cysaria.schmemo.action.ACTION_QUICK_MEMO_NEW";

    private final static String[] THEME_BG = {"#fff1f0", "#f4f1ea", "#faf5e7", "#443e3e", "#edf6e7",
            "#f3e8e1", "#efe5fb", "#faede9", "#f2f2f2", "#341e11", "#020202"};
    private final static int[] THEME_TEXT = {R.color.theme_text_color1, R.color.theme_text_color2,
            R.color.theme_text_color3, R.color.theme_text_color4, R.color.theme_text_color5,
            R.color.theme_text_color6, R.color.theme_text_color7, R.color.theme_text_color8,
            R.color.theme_text_color9, R.color.theme_text_color10, R.color.theme_text_color11};

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        for (int i = 0; i < appWidgetIds.length; i++) {
            // One failing widget does not stop the others from updating.
            try {
                drawWidget(context, appWidgetIds[i]);
            } catch (Exception e) {}
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        String action = intent.getAction();
        int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        int idx = intent.getIntExtra("idx", 0);

        if (appWidgetId > AppWidgetManager.INVALID_APPWIDGET_ID) {
            if (ACTION_MEMO.equals(action) || ACTION_MEMO_NEW.equals(action)) {
                Intent memoIntent = new Intent(context, WidgetMemoDummyActivity.class);
                // NEW_TASK is required because a receiver's context is not an activity.
                memoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // idx 0 (the "new" case) makes the dummy activity open the memo picker.
                if (ACTION_MEMO.equals(action)) memoIntent.putExtra("idx", idx);
                memoIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                context.startActivity(memoIntent);
            }
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);

        // A reused widget id must not show the memo of a removed widget.
        SharedPreferences.Editor editor = context.getSharedPreferences("widgetMemo", Context.MODE_PRIVATE).edit();
        for (int i = 0; i < appWidgetIds.length; i++) {
            editor.remove(appWidgetIds[i] + "");
        }
        editor.commit();
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        try {
            drawWidget(context, appWidgetId);
        } catch (Exception e) {}
    }

    private void drawWidget(Context context, int appWidgetId) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_memo_layout);

        SharedPreferences sp = context.getSharedPreferences("widgetMemo", Context.MODE_PRIVATE);
        // 0 means no memo has been chosen for this widget yet.
        int idx = sp.getInt(appWidgetId + "", 0);

        SQLiteProc sqliteProc = new SQLiteProc(context);
        MultiItem d = sqliteProc.getWidgetSetting("MEMO");
        if (d == null) d = new MultiItem();

        String widgetAlpha = CommonUtil.nvl(d.data3);
        String widgetTheme = CommonUtil.nvl(d.data6);
        String widgetFontSize = CommonUtil.nvl(d.data14);

        // Font size codes as in the other widgets: "1" small, "2" large, "4" very large, any other
        // code normal.
        float titleTextSize = 15;
        float contentTextSize = 13;
        if (widgetFontSize.equals("1")) {
            titleTextSize = 14;
            contentTextSize = 12;
        } else if (widgetFontSize.equals("2")) {
            titleTextSize = 17;
            contentTextSize = 15;
        } else if (widgetFontSize.equals("4")) {
            titleTextSize = 19;
            contentTextSize = 17;
        }
        remoteViews.setTextViewTextSize(R.id.tv_title, TypedValue.COMPLEX_UNIT_DIP, titleTextSize);
        remoteViews.setTextViewTextSize(R.id.tv_content, TypedValue.COMPLEX_UNIT_DIP, contentTextSize);
        remoteViews.setTextViewTextSize(R.id.tv_new, TypedValue.COMPLEX_UNIT_DIP, contentTextSize);

        // Only "LEFT" aligns to the left; anything else centres, as the setting screen shows it.
        int gravity = CommonUtil.nvl(d.data5).equals("LEFT") ? Gravity.START : Gravity.CENTER_HORIZONTAL;
        remoteViews.setInt(R.id.tv_title, "setGravity", gravity);
        remoteViews.setInt(R.id.tv_content, "setGravity", gravity);

        // A memo that was deleted since it was chosen counts as none.
        MemoItem memo = null;
        if (idx > 0 && sqliteProc.getDeleteMemoCheck(idx) > 0) {
            memo = sqliteProc.getMemoDetail(idx);
        }

        if (memo != null) {
            String title = CommonUtil.nvl(memo.title);
            // A memo with a password shows its title only, never its text.
            String text = CommonUtil.nvl(memo.data2).equals("") ? htmlToText(memo.content) : "";
            boolean isTotal = CommonUtil.nvl(d.data15).equals("TOTAL");

            if (title.equals("") && !isTotal) {
                // Without a title the first line of the text stands in for it.
                int lineEnd = text.indexOf('\n');
                title = lineEnd > -1 ? text.substring(0, lineEnd) : text;
            }

            remoteViews.setViewVisibility(R.id.tv_new, View.GONE);
            remoteViews.setViewVisibility(R.id.tv_title, title.equals("") ? View.GONE : View.VISIBLE);
            remoteViews.setViewVisibility(R.id.tv_content, isTotal && !text.equals("") ? View.VISIBLE : View.GONE);
            remoteViews.setTextViewText(R.id.tv_title, title);
            remoteViews.setTextViewText(R.id.tv_content, text);
        } else {
            idx = 0;
            remoteViews.setViewVisibility(R.id.tv_title, View.GONE);
            remoteViews.setViewVisibility(R.id.tv_content, View.GONE);
            remoteViews.setViewVisibility(R.id.tv_new, View.VISIBLE);
            remoteViews.setTextViewText(R.id.tv_new, context.getString(R.string.scr_widget_memo_empty));
        }

        String titleTextColor;
        String bgColor;
        if (widgetTheme.equals("W")) {
            // White background; text colour data8.
            titleTextColor = CommonUtil.nvl(d.data8);
            if (titleTextColor.equals("")) titleTextColor = hexColor(context, R.color.foreground_full_black);
            bgColor = "#" + alphaHex(widgetAlpha, "ff") + "ffffff";
        } else if (widgetTheme.equals("THEME")) {
            // Background and text follow the app theme (T2 DARK_MODE row, data3 "Y" or "T1".."T11").
            String themeType = "";
            MultiItem darkmode = sqliteProc.getDarkMode();
            if (darkmode != null) themeType = CommonUtil.nvl(darkmode.data3);

            String widgetHexColor = "ffffff";
            titleTextColor = hexColor(context, R.color.baseTextColor);
            if (themeType.equals("Y")) {
                widgetHexColor = "5D5D5D";
                titleTextColor = hexColor(context, R.color.dark_mode_text_color);
            } else {
                for (int i = 0; i < THEME_BG.length; i++) {
                    if (themeType.equals("T" + (i + 1))) {
                        widgetHexColor = THEME_BG[i].replace("#", "");
                        titleTextColor = hexColor(context, THEME_TEXT[i]);
                    }
                }
            }
            bgColor = "#" + alphaHex(widgetAlpha, "ff") + widgetHexColor;
        } else {
            // User colours: translucent black background; text colour data7.
            titleTextColor = CommonUtil.nvl(d.data7);
            if (titleTextColor.equals("")) titleTextColor = hexColor(context, R.color.foreground_full);
            bgColor = "#" + alphaHex(widgetAlpha, "f0") + "000000";
        }

        remoteViews.setInt(R.id.ll_root, "setBackgroundColor", Color.parseColor(bgColor));
        // A malformed stored colour throws here; the caller swallows it and the widget keeps its
        // previous look.
        remoteViews.setTextColor(R.id.tv_title, Color.parseColor(titleTextColor));
        remoteViews.setTextColor(R.id.tv_content, Color.parseColor(titleTextColor));
        remoteViews.setTextColor(R.id.tv_new, Color.parseColor(titleTextColor));

        // The request code is the widget id, so each widget keeps its own extras.
        Intent clickIntent = new Intent(context, WidgetMemoProvider.class)
                .setAction(idx > 0 ? ACTION_MEMO : ACTION_MEMO_NEW)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                .putExtra("idx", idx);
        remoteViews.setOnClickPendingIntent(R.id.ll_root, PendingIntent.getBroadcast(context, appWidgetId, clickIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    /**
     * Background alpha byte for the level: "0".."12" give 0x10..0xd0 in steps of 0x10, "13" gives
     * opaque, "100" fully transparent, anything else the "0" level.
     */
    private static String alphaHex(String widgetAlpha, String opaque) {
        if (widgetAlpha.equals("100")) return "00";
        if (widgetAlpha.equals("13")) return opaque;
        try {
            int level = Integer.parseInt(widgetAlpha);
            if (level >= 0 && level <= 12) return String.format("%02x", (level + 1) * 0x10);
        } catch (NumberFormatException e) {}
        return "10";
    }

    /** "#RRGGBB" of a colour resource, without its alpha byte. */
    private static String hexColor(Context context, int colorId) {
        return "#" + String.format("%06X", CommonUtil.getColor(context, colorId) & 0xffffff);
    }

    /** The memo's stored HTML as plain text, without images. */
    private static String htmlToText(String html) {
        if (CommonUtil.nvl(html).equals("")) return "";
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString().replace("\uFFFC", "").trim();
    }
}
