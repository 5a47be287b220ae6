/*
 * Feeds an Android collection widget with one row per entry for a single date, read from the
 * "widgetInfoToday" preferences and defaulting to the current date. The service hands out a
 * factory that rebuilds its state on each data refresh. It reloads user settings, picks the text
 * colour, icon variant and font size from the stored widget preferences, and rebuilds the row list
 * from the holiday database, the schedule database and the D-day pins. The list puts holidays
 * first, then pins, then that date's schedule entries, with a single placeholder row when all
 * three are empty. Each row is drawn from one layout by showing only the section for its item type
 * and attaching fill-in click intents. The factory writes into the outer service's fields, so rows
 * are only right after a refresh has run.
 */
package kr.co.cysaria.schmemo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import java.io.File;
import java.util.ArrayList;

import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.HolidayItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SQLiteProc_Holiday;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Holds the settings and row list that the inner factory fills in onDataSetChanged and reads in
 * getViewAt. Until the first refresh these fields keep their initial empty or zero values.
 */
public class CalendarRemoteViewsTodayService extends RemoteViewsService {

    /**
     * Database helper created in onCreate and used by calenddarData and getDdayPin. It stays null
     * until onCreate has run, so a refresh before that would fail on the first query.
     */
    private SQLiteProc sqliteProc;
    /**
     * Rows in display order. Each calenddarData call replaces the list outright, and getCount and
     * getViewAt index straight into it.
     */
    private ArrayList<CalendarItem> calendarItemArr = new ArrayList<>();
    /**
     * Widget id read from preferences, 0 when absent, and copied into the extras of every checkbox
     * tap.
     */
    private int appWidgetId = 0;

    /**
     * Background key. "W", "THEME", and any other value (the default is "B") each choose their own
     * font colour, icon variant, and pin and alarm drawables.
     */
    private String bgColor ="";
    /**
     * Colour string handed to Color.parseColor for every text view and as a fallback tint. It is
     * chosen on each refresh from the three per-background candidates below.
     */
    private String fontColor ="";
    /**
     * Stored font colour for the "W" background. It falls back to a resource colour when absent or
     * empty.
     */
    private String fontColorW = "";
    /**
     * Stored font colour for the default background, used for any bgColor other than "W" and
     * "THEME".
     */
    private String fontColorB = "";
    /**
     * Stored font colour for the "THEME" background.
     */
    private String fontColorTheme = "";

    /**
     * Locale language passed to getTitleDateFormat for the D-day date text. It is refreshed in
     * onCreate and again on every data change.
     */
    private String language = "";
    /**
     * Font size preset. Values 1, 2 and 4 pick their own size tables; any other value, including
     * the default 0, uses the fallback table in getViewAt.
     */
    private int fontSize = 0;
    /**
     * Theme id. Only "Y", "T4", "T10" and "T11" are singled out, and they get the same icons and
     * drawables as the non-"W" default background.
     */
    private String themeType = "";

    /**
     * Time format passed to getNotiTime. It is copied from UserManager on refresh and keeps its
     * earlier value if that read throws.
     */
    private int timeNotiType = 0;
    /**
     * Date format passed to getTitleDateFormat, loaded the same way as timeNotiType.
     */
    private int dateNotiType = 0;
    /**
     * Icon variant, 0 or 1, passed to getSpecialIcon when a row has a special icon.
     */
    private int iconType = 0;

    /**
     * Each call returns a new factory, but every factory writes the same service fields.
     */
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {

        return new CalendarWidgetFactory();
    }

    /**
     * Follows the collection adapter sequence: onCreate once, then onDataSetChanged to rebuild,
     * then getCount and getViewAt for the rows. getViewAt depends on values only onDataSetChanged
     * sets.
     */
    private class CalendarWidgetFactory implements RemoteViewsService.RemoteViewsFactory {

        @Override
        public void onCreate() {

            // Must be created before any refresh, because calenddarData and getDdayPin query
            // through this helper.
            sqliteProc = new SQLiteProc(CalendarRemoteViewsTodayService.this);

            // 설정된 언어로 가져오기
            language = CommonUtil.getLocalesLanguage(CalendarRemoteViewsTodayService.this);

        }

        /**
         * Reloads the settings and rebuilds the rows. The host calls it before it asks for counts
         * or views, so all the work getViewAt relies on happens here.
         */
        @Override
        public void onDataSetChanged() {

            // Loads user data first so the UserManager singleton holds current values before the
            // two formats are read from it.
            CommonUtil.loadUserData(CalendarRemoteViewsTodayService.this);
            // If reading the singleton throws, the exception is swallowed and the formats from the
            // last refresh, or 0 the first time, stay in use.
            try {
                dateNotiType = UserManager.getInstance().dateNotiType;
                timeNotiType = UserManager.getInstance().timeNotiType;
            } catch (Exception e) {
            }

            // All widget settings come from this private preferences file, and each read below has
            // its own default.
            SharedPreferences preferences = getSharedPreferences("widgetInfoToday", MODE_PRIVATE);

            bgColor = preferences.getString("bgColorToday", "B");
            appWidgetId = preferences.getInt("appWidgetId", 0);

            // The date whose rows are listed. Without a stored value it is today's date from
            // CommonUtil.currentDate.
            String date = preferences.getString("date", CommonUtil.currentDate());

            // Rebuilds the row list. Rows are drawn only after this whole method returns, so
            // running it before the colour choice does not affect how they look.
            calenddarData(date);

            // Defaults are resource colours written as "#RRGGBB". Masking with 0xFFFFFF drops the
            // alpha byte; for example 0xFF20242A becomes 0x20242A and formats as "#20242A", a form
            // Color.parseColor accepts.
            fontColorW = preferences.getString("fontColorToday_w", String.format("#%06X",  (0xFFFFFF & CommonUtil.getColor(CalendarRemoteViewsTodayService.this, R.color.foreground_full_black))));
            fontColorB = preferences.getString("fontColorToday_b", String.format("#%06X",  (0xFFFFFF & CommonUtil.getColor(CalendarRemoteViewsTodayService.this, R.color.foreground_full))));
            fontColorTheme = preferences.getString("fontColor_theme", String.format("#%06X",  (0xFFFFFF & CommonUtil.getColor(CalendarRemoteViewsTodayService.this, R.color.foreground_full))));
            themeType = preferences.getString("theme_type", "");
            fontSize = preferences.getInt("fontSize", 0);

            //설정된 언어로 가져오기
            language = CommonUtil.getLocalesLanguage(CalendarRemoteViewsTodayService.this);

            // 글자 색상
            if (CommonUtil.nvl(bgColor).equals("W")) {
                // White background: use the stored "W" colour. An empty stored value is replaced
                // by the default for this background.
                fontColor = fontColorW;
                if( CommonUtil.nvl(fontColor).equals("")){
                    fontColor = String.format("#%06X",  (0xFFFFFF & CommonUtil.getColor(CalendarRemoteViewsTodayService.this, R.color.foreground_full_black)));
                }
            } else if (CommonUtil.nvl(bgColor).equals("THEME")) {
                // Theme background: use the stored theme colour, with the same empty-value
                // fallback.
                fontColor = fontColorTheme;
                if( CommonUtil.nvl(fontColor).equals("")){
                    fontColor = String.format("#%06X",  (0xFFFFFF & CommonUtil.getColor(CalendarRemoteViewsTodayService.this, R.color.foreground_full)));
                }
            } else {
                // Any other background key, including the default "B", uses the stored
                // dark-background colour.
                fontColor = fontColorB;
                if( CommonUtil.nvl(fontColor).equals("")){
                    fontColor = String.format("#%06X",  (0xFFFFFF & CommonUtil.getColor(CalendarRemoteViewsTodayService.this, R.color.foreground_full)));
                }
            }

            // 아이콘 타입
            if (CommonUtil.nvl(bgColor).equals("W")) {
                // White background always uses icon variant 0.
                iconType = 0;

            } else if (CommonUtil.nvl(bgColor).equals("THEME")) {
                // Only these four theme ids take variant 1; every other theme id, including an
                // empty one, takes variant 0.
                if(CommonUtil.nvl(themeType).equals("Y")
                        || CommonUtil.nvl(themeType).equals("T4")
                        || CommonUtil.nvl(themeType).equals("T10")
                        || CommonUtil.nvl(themeType).equals("T11")){
                    iconType =  1;
                } else {
                    iconType =  0;
                }

            } else {
                // The default background takes variant 1, the same as the four listed themes.
                iconType =  1;
            }

        }

        @Override
        public void onDestroy() {

        }

        @Override
        public int getCount() {

            return calendarItemArr.size();
        }

        @Override
        public RemoteViews getViewAt(int position) {

            // Builds a fresh RemoteViews from the single row layout on every call, then shows only
            // the section that matches the item's type.
            RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.widget_today_listview_row);

            // A position at or past the end of the list does not throw; it falls through to the
            // else branch, which hides every section.
            if (calendarItemArr.size() > 0 && calendarItemArr.size() > position) {


                // 글자 크기
                if (fontSize ==1) {
                    remoteViews.setTextViewTextSize(R.id.tv_sch_empty, TypedValue.COMPLEX_UNIT_DIP, 14);
                    remoteViews.setTextViewTextSize(R.id.tv_sch_add, TypedValue.COMPLEX_UNIT_DIP, 12);
                    remoteViews.setTextViewTextSize(R.id.tv_holiday, TypedValue.COMPLEX_UNIT_DIP, 14);
                    remoteViews.setTextViewTextSize(R.id.tv_title, TypedValue.COMPLEX_UNIT_DIP, 14);
                    remoteViews.setTextViewTextSize(R.id.tv_cancel_title, TypedValue.COMPLEX_UNIT_DIP, 14);
                    remoteViews.setTextViewTextSize(R.id.tv_start_time, TypedValue.COMPLEX_UNIT_DIP, 12);
                    remoteViews.setTextViewTextSize(R.id.tv_dash, TypedValue.COMPLEX_UNIT_DIP, 12);
                    remoteViews.setTextViewTextSize(R.id.tv_end_time, TypedValue.COMPLEX_UNIT_DIP, 12);
                    remoteViews.setTextViewTextSize(R.id.tv_comment, TypedValue.COMPLEX_UNIT_DIP, 12);
                    remoteViews.setTextViewTextSize(R.id.tv_before_alarm, TypedValue.COMPLEX_UNIT_DIP, 11);
                    remoteViews.setTextViewTextSize(R.id.tv_start_alarm, TypedValue.COMPLEX_UNIT_DIP, 11);
                    remoteViews.setTextViewTextSize(R.id.tv_end_alarm, TypedValue.COMPLEX_UNIT_DIP, 11);
                    remoteViews.setTextViewTextSize(R.id.tv_content, TypedValue.COMPLEX_UNIT_DIP, 14);
                    remoteViews.setTextViewTextSize(R.id.tv_dday, TypedValue.COMPLEX_UNIT_DIP, 12);
                    remoteViews.setTextViewTextSize(R.id.tv_date, TypedValue.COMPLEX_UNIT_DIP, 12);
                    remoteViews.setTextViewTextSize(R.id.tv_tag, TypedValue.COMPLEX_UNIT_DIP, 11);
                    remoteViews.setTextViewTextSize(R.id.tv_tag_d, TypedValue.COMPLEX_UNIT_DIP, 11);

                } else if (fontSize ==2) {
                    remoteViews.setTextViewTextSize(R.id.tv_sch_empty, TypedValue.COMPLEX_UNIT_DIP, 17);
                    remoteViews.setTextViewTextSize(R.id.tv_sch_add, TypedValue.COMPLEX_UNIT_DIP, 16);
                    remoteViews.setTextViewTextSize(R.id.tv_holiday, TypedValue.COMPLEX_UNIT_DIP, 18);
                    remoteViews.setTextViewTextSize(R.id.tv_title, TypedValue.COMPLEX_UNIT_DIP, 18);
                    remoteViews.setTextViewTextSize(R.id.tv_cancel_title, TypedValue.COMPLEX_UNIT_DIP, 18);
                    remoteViews.setTextViewTextSize(R.id.tv_start_time, TypedValue.COMPLEX_UNIT_DIP, 16);
                    remoteViews.setTextViewTextSize(R.id.tv_dash, TypedValue.COMPLEX_UNIT_DIP, 16);
                    remoteViews.setTextViewTextSize(R.id.tv_end_time, TypedValue.COMPLEX_UNIT_DIP, 16);
                    remoteViews.setTextViewTextSize(R.id.tv_comment, TypedValue.COMPLEX_UNIT_DIP, 16);
                    remoteViews.setTextViewTextSize(R.id.tv_before_alarm, TypedValue.COMPLEX_UNIT_DIP, 15);
                    remoteViews.setTextViewTextSize(R.id.tv_start_alarm, TypedValue.COMPLEX_UNIT_DIP, 15);
                    remoteViews.setTextViewTextSize(R.id.tv_end_alarm, TypedValue.COMPLEX_UNIT_DIP, 15);
                    remoteViews.setTextViewTextSize(R.id.tv_content, TypedValue.COMPLEX_UNIT_DIP, 18);
                    remoteViews.setTextViewTextSize(R.id.tv_dday, TypedValue.COMPLEX_UNIT_DIP, 16);
                    remoteViews.setTextViewTextSize(R.id.tv_date, TypedValue.COMPLEX_UNIT_DIP, 16);
                    remoteViews.setTextViewTextSize(R.id.tv_tag, TypedValue.COMPLEX_UNIT_DIP, 15);
                    remoteViews.setTextViewTextSize(R.id.tv_tag_d, TypedValue.COMPLEX_UNIT_DIP, 15);

                } else if (fontSize ==4) {
                    remoteViews.setTextViewTextSize(R.id.tv_sch_empty, TypedValue.COMPLEX_UNIT_DIP, 18);
                    remoteViews.setTextViewTextSize(R.id.tv_sch_add, TypedValue.COMPLEX_UNIT_DIP, 17);
                    remoteViews.setTextViewTextSize(R.id.tv_holiday, TypedValue.COMPLEX_UNIT_DIP, 19);
                    remoteViews.setTextViewTextSize(R.id.tv_title, TypedValue.COMPLEX_UNIT_DIP, 19);
                    remoteViews.setTextViewTextSize(R.id.tv_cancel_title, TypedValue.COMPLEX_UNIT_DIP, 19);
                    remoteViews.setTextViewTextSize(R.id.tv_start_time, TypedValue.COMPLEX_UNIT_DIP, 17);
                    remoteViews.setTextViewTextSize(R.id.tv_dash, TypedValue.COMPLEX_UNIT_DIP, 17);
                    remoteViews.setTextViewTextSize(R.id.tv_end_time, TypedValue.COMPLEX_UNIT_DIP, 17);
                    remoteViews.setTextViewTextSize(R.id.tv_comment, TypedValue.COMPLEX_UNIT_DIP, 17);
                    remoteViews.setTextViewTextSize(R.id.tv_before_alarm, TypedValue.COMPLEX_UNIT_DIP, 16);
                    remoteViews.setTextViewTextSize(R.id.tv_start_alarm, TypedValue.COMPLEX_UNIT_DIP, 16);
                    remoteViews.setTextViewTextSize(R.id.tv_end_alarm, TypedValue.COMPLEX_UNIT_DIP, 16);
                    remoteViews.setTextViewTextSize(R.id.tv_content, TypedValue.COMPLEX_UNIT_DIP, 19);
                    remoteViews.setTextViewTextSize(R.id.tv_dday, TypedValue.COMPLEX_UNIT_DIP, 17);
                    remoteViews.setTextViewTextSize(R.id.tv_date, TypedValue.COMPLEX_UNIT_DIP, 17);
                    remoteViews.setTextViewTextSize(R.id.tv_tag, TypedValue.COMPLEX_UNIT_DIP, 16);
                    remoteViews.setTextViewTextSize(R.id.tv_tag_d, TypedValue.COMPLEX_UNIT_DIP, 16);

                } else {
                    remoteViews.setTextViewTextSize(R.id.tv_sch_empty, TypedValue.COMPLEX_UNIT_DIP, 15);
                    remoteViews.setTextViewTextSize(R.id.tv_sch_add, TypedValue.COMPLEX_UNIT_DIP, 14);
                    remoteViews.setTextViewTextSize(R.id.tv_holiday, TypedValue.COMPLEX_UNIT_DIP, 16);
                    remoteViews.setTextViewTextSize(R.id.tv_title, TypedValue.COMPLEX_UNIT_DIP, 16);
                    remoteViews.setTextViewTextSize(R.id.tv_cancel_title, TypedValue.COMPLEX_UNIT_DIP, 16);
                    remoteViews.setTextViewTextSize(R.id.tv_start_time, TypedValue.COMPLEX_UNIT_DIP, 14);
                    remoteViews.setTextViewTextSize(R.id.tv_dash, TypedValue.COMPLEX_UNIT_DIP, 14);
                    remoteViews.setTextViewTextSize(R.id.tv_end_time, TypedValue.COMPLEX_UNIT_DIP, 14);
                    remoteViews.setTextViewTextSize(R.id.tv_comment, TypedValue.COMPLEX_UNIT_DIP, 14);
                    remoteViews.setTextViewTextSize(R.id.tv_before_alarm, TypedValue.COMPLEX_UNIT_DIP, 13);
                    remoteViews.setTextViewTextSize(R.id.tv_start_alarm, TypedValue.COMPLEX_UNIT_DIP, 13);
                    remoteViews.setTextViewTextSize(R.id.tv_end_alarm, TypedValue.COMPLEX_UNIT_DIP, 13);
                    remoteViews.setTextViewTextSize(R.id.tv_content, TypedValue.COMPLEX_UNIT_DIP, 16);
                    remoteViews.setTextViewTextSize(R.id.tv_dday, TypedValue.COMPLEX_UNIT_DIP, 14);
                    remoteViews.setTextViewTextSize(R.id.tv_date, TypedValue.COMPLEX_UNIT_DIP, 14);
                    remoteViews.setTextViewTextSize(R.id.tv_tag, TypedValue.COMPLEX_UNIT_DIP, 13);
                    remoteViews.setTextViewTextSize(R.id.tv_tag_d, TypedValue.COMPLEX_UNIT_DIP, 13);
                }


                // 일정이 없는 경우
                if(calendarItemArr.get(position).itemType == 1) {
                    remoteViews.setViewVisibility(R.id.tv_sch_empty, View.VISIBLE);
                    remoteViews.setViewVisibility(R.id.ll_sch, View.GONE);
                    remoteViews.setViewVisibility(R.id.ll_holiday, View.GONE);
                    remoteViews.setViewVisibility(R.id.ll_dday, View.GONE);

                    // The placeholder shows only the empty-day text, tinted with the current font
                    // colour.
                    remoteViews.setTextColor(R.id.tv_sch_empty, Color.parseColor(fontColor));

                    // 휴일 지정한 경우
                } else if (calendarItemArr.get(position).itemType == 2) {
                    remoteViews.setViewVisibility(R.id.tv_sch_empty, View.GONE);
                    remoteViews.setViewVisibility(R.id.ll_sch, View.GONE);
                    remoteViews.setViewVisibility(R.id.ll_holiday, View.VISIBLE);
                    remoteViews.setViewVisibility(R.id.ll_dday, View.GONE);

                    remoteViews.setTextColor(R.id.tv_holiday, Color.parseColor(fontColor));

                    // The holiday title is the holiday name that calenddarData copied from the
                    // holiday database.
                    remoteViews.setTextViewText(R.id.tv_holiday, CommonUtil.nvl(calendarItemArr.get(position).title));

                    // 빈 공간 터치 처리
                    Bundle b = new Bundle();
                    // A tap on a holiday row sends flag "appCheck" and the holiday's date as
                    // fill-in extras on ll_holiday. The platform merges them into the list's
                    // pending-intent template.
                    b.putString("flag", "appCheck");
                    b.putString("date", calendarItemArr.get(position).eventStartDate);

                    Intent i = new Intent();
                    i.putExtras(b);
                    remoteViews.setOnClickFillInIntent(R.id.ll_holiday, i);

                // D-day
                } else if (calendarItemArr.get(position).itemType == 3) {
                    // The D-day branch also hides ll_sch_add, which the placeholder and holiday
                    // branches leave alone.
                    remoteViews.setViewVisibility(R.id.tv_sch_empty, View.GONE);
                    remoteViews.setViewVisibility(R.id.ll_sch_add, View.GONE);
                    remoteViews.setViewVisibility(R.id.ll_sch, View.GONE);
                    remoteViews.setViewVisibility(R.id.ll_holiday, View.GONE);
                    remoteViews.setViewVisibility(R.id.ll_dday, View.VISIBLE);

                    // The icon starts hidden and is shown further down only when a special icon
                    // resource resolves.
                    remoteViews.setViewVisibility(R.id.iv_icon_d, View.GONE);

                    remoteViews.setTextColor(R.id.tv_tag_d, Color.parseColor(fontColor));
                    remoteViews.setTextColor(R.id.tv_date, Color.parseColor(fontColor));
                    remoteViews.setTextColor(R.id.tv_dday, Color.parseColor(fontColor));
                    remoteViews.setTextColor(R.id.tv_content, Color.parseColor(fontColor));


                    // d-day 핀 색상
                    if (CommonUtil.nvl(bgColor).equals("W")) {
                        remoteViews.setImageViewResource(R.id.iv_sch_check_d, R.drawable.w_dday_pin);

                    } else if (CommonUtil.nvl(bgColor).equals("THEME")) {
                        if(CommonUtil.nvl(themeType).equals("Y")
                                || CommonUtil.nvl(themeType).equals("T4")
                                || CommonUtil.nvl(themeType).equals("T10")
                                || CommonUtil.nvl(themeType).equals("T11")){
                            remoteViews.setImageViewResource(R.id.iv_sch_check_d, R.drawable.w_dday_pin_w);
                        } else {
                            remoteViews.setImageViewResource(R.id.iv_sch_check_d, R.drawable.w_dday_pin);
                        }

                    }else {
                        remoteViews.setImageViewResource(R.id.iv_sch_check_d, R.drawable.w_dday_pin_w);
                    }

                    // The tag text and tag colour come from the pin record's data10 and data11
                    // fields, mapped in getDdayPin.
                    remoteViews.setTextViewText(R.id.tv_tag_d, CommonUtil.nvl(calendarItemArr.get(position).tag));

                    // 날짜와 d-day 표시
                    String orsDate="";
                    // 기간일경우 시작일을~종료일까지
                    if(CommonUtil.nvl(calendarItemArr.get(position).eventFlag).equals("1")){
                        // The date passed on for the D-day label is the pin's eventStartDate,
                        // whatever its eventFlag value.
                        orsDate = CommonUtil.nvl(calendarItemArr.get(position).eventStartDate);
                    //하루일정의 경우 시작일
                    }else {
                        orsDate = CommonUtil.nvl(calendarItemArr.get(position).eventStartDate);
                    }

                    // getddayType gets the pin's own date and oriEventStartDate, which getDdayPin
                    // sets to the widget's listed date, so the label is worked out against the
                    // date being shown.
                    remoteViews.setTextViewText(R.id.tv_dday, CommonUtil.getddayType(CalendarRemoteViewsTodayService.this, orsDate, calendarItemArr.get(position).oriEventStartDate));

                    remoteViews.setTextViewText(R.id.tv_content, CommonUtil.nvl(calendarItemArr.get(position).memo));

                    // If date formatting throws, tv_date text is not set here and the row still
                    // renders.
                    try {
                        remoteViews.setTextViewText(R.id.tv_date, CommonUtil.getTitleDateFormat(CalendarRemoteViewsTodayService.this, language, calendarItemArr.get(position).eventStartDate, 0, dateNotiType));
                    } catch (Exception e){

                    }

                    // tag color
                    if (!CommonUtil.nvl(calendarItemArr.get(position).tagColor).equals("")) {
                        remoteViews.setInt(R.id.ll_tag_d, "setBackgroundColor", Color.parseColor(calendarItemArr.get(position).tagColor));
                    }


                    Bundle b = new Bundle();
                    // A tap anywhere on the pin row sends flag "dday" and the pin's idx through
                    // ll_touch_d.
                    b.putString("flag", "dday");
                    b.putInt("idx", calendarItemArr.get(position).idx);

                    Intent i = new Intent();
                    i.putExtras(b);
                    remoteViews.setOnClickFillInIntent(R.id.ll_touch_d, i);

                    // data5 is mapped to an icon name. A non-empty name is resolved to a drawable
                    // id for the current iconType, and a result of 0 keeps the icon hidden.
                    String specialName = CommonUtil.getSchIconName(CommonUtil.nvl(calendarItemArr.get(position).data5));
                    int specialIconType = 0;
                    if (!CommonUtil.nvl(specialName).equals("")) {
                        specialIconType = CommonUtil.getSpecialIcon(CalendarRemoteViewsTodayService.this, CommonUtil.nvl(specialName), iconType);
                    }

                    if( specialIconType !=0){
                        remoteViews.setImageViewResource(R.id.iv_icon_d, specialIconType);
                        remoteViews.setViewVisibility(R.id.iv_icon_d, View.VISIBLE);
                    }

                    // 일정이 있는 경우
                }  else {

                    // Schedule entry branch: shows ll_sch and hides the other three sections.
                    remoteViews.setViewVisibility(R.id.tv_sch_empty, View.GONE);
                    remoteViews.setViewVisibility(R.id.ll_holiday, View.GONE);
                    remoteViews.setViewVisibility(R.id.ll_sch, View.VISIBLE);
                    remoteViews.setViewVisibility(R.id.ll_dday, View.GONE);

                    // 초기숨김처리
                    remoteViews.setViewVisibility(R.id.ll_time, View.GONE);
                    remoteViews.setViewVisibility(R.id.ll_before_alarm, View.GONE);
                    remoteViews.setViewVisibility(R.id.ll_start_alarm, View.GONE);
                    remoteViews.setViewVisibility(R.id.ll_end_alarm, View.GONE);
                    remoteViews.setViewVisibility(R.id.tv_start_time, View.GONE);
                    remoteViews.setViewVisibility(R.id.tv_end_time, View.GONE);
                    remoteViews.setViewVisibility(R.id.tv_dash, View.GONE);
                    remoteViews.setViewVisibility(R.id.tv_comment, View.GONE);
                    remoteViews.setViewVisibility(R.id.iv_icon, View.GONE);


                    // All schedule texts use the single font colour chosen in onDataSetChanged.
                    remoteViews.setTextColor(R.id.tv_tag, Color.parseColor(fontColor));
                    remoteViews.setTextColor(R.id.tv_title, Color.parseColor(fontColor));
                    remoteViews.setTextColor(R.id.tv_cancel_title, Color.parseColor(fontColor));
                    remoteViews.setTextColor(R.id.tv_start_time, Color.parseColor(fontColor));
                    remoteViews.setTextColor(R.id.tv_dash, Color.parseColor(fontColor));
                    remoteViews.setTextColor(R.id.tv_end_time, Color.parseColor(fontColor));
                    remoteViews.setTextColor(R.id.tv_comment, Color.parseColor(fontColor));
                    remoteViews.setTextColor(R.id.tv_before_alarm, Color.parseColor(fontColor));
                    remoteViews.setTextColor(R.id.tv_start_alarm, Color.parseColor(fontColor));
                    remoteViews.setTextColor(R.id.tv_end_alarm, Color.parseColor(fontColor));

                    // 일정 알람 색상 적용
                    if (CommonUtil.nvl(bgColor).equals("W")) {
                        remoteViews.setImageViewResource(R.id.iv_before_alarm,R.drawable.list_alarm);
                        remoteViews.setImageViewResource(R.id.iv_start_alarm,R.drawable.list_alarm);
                        remoteViews.setImageViewResource(R.id.iv_end_alarm,R.drawable.list_alarm);
                    } else if (CommonUtil.nvl(bgColor).equals("THEME") ) {
                        if (CommonUtil.nvl(themeType).equals("Y")
                                || CommonUtil.nvl(themeType).equals("T4")
                                || CommonUtil.nvl(themeType).equals("T10")
                                || CommonUtil.nvl(themeType).equals("T11")) {
                            remoteViews.setImageViewResource(R.id.iv_before_alarm,R.drawable.list_alarm_w);
                            remoteViews.setImageViewResource(R.id.iv_start_alarm,R.drawable.list_alarm_w);
                            remoteViews.setImageViewResource(R.id.iv_end_alarm,R.drawable.list_alarm_w);
                        } else {
                            remoteViews.setImageViewResource(R.id.iv_before_alarm,R.drawable.list_alarm);
                            remoteViews.setImageViewResource(R.id.iv_start_alarm,R.drawable.list_alarm);
                            remoteViews.setImageViewResource(R.id.iv_end_alarm,R.drawable.list_alarm);
                        }
                    }else {
                        remoteViews.setImageViewResource(R.id.iv_before_alarm,R.drawable.list_alarm_w);
                        remoteViews.setImageViewResource(R.id.iv_start_alarm,R.drawable.list_alarm_w);
                        remoteViews.setImageViewResource(R.id.iv_end_alarm,R.drawable.list_alarm_w);
                    }


                    remoteViews.setTextViewText(R.id.tv_tag, CommonUtil.nvl(calendarItemArr.get(position).tag));
                    remoteViews.setTextViewText(R.id.tv_title, CommonUtil.nvl(calendarItemArr.get(position).title));
                    // Both title views get the same text. The check state decides which one is
                    // visible.
                    remoteViews.setTextViewText(R.id.tv_cancel_title, CommonUtil.nvl(calendarItemArr.get(position).title));
                    // setPaintFlags replaces the whole flag set, so anti-aliasing is passed in
                    // along with the strikethrough to keep it on the cancelled title.
                    remoteViews.setInt(R.id.tv_cancel_title, "setPaintFlags", Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    remoteViews.setTextViewText(R.id.tv_comment, CommonUtil.nvl(calendarItemArr.get(position).comment));


                    // By default the check area is shown and the spacer hidden. The data7 test
                    // below may swap them.
                    remoteViews.setViewVisibility(R.id.rl_sch_check, View.VISIBLE);
                    remoteViews.setViewVisibility(R.id.ll_tag_space, View.GONE);

                    // Items whose data7 is "1" show the spacer instead of the colour chip and
                    // checkbox, and later get no checkbox tap intent.
                    if (CommonUtil.nvl(calendarItemArr.get(position).data7).equals("1")) {

                        // 색상칩, 체크박스 숨김
                        remoteViews.setViewVisibility(R.id.rl_sch_check, View.GONE);
                        remoteViews.setViewVisibility(R.id.ll_tag_space, View.VISIBLE);

                    }

                    // comment
                    if (!CommonUtil.nvl(calendarItemArr.get(position).comment).equals("")) {
                        remoteViews.setViewVisibility(R.id.tv_comment, View.VISIBLE);
                    }

                    // tag
                    if (!CommonUtil.nvl(calendarItemArr.get(position).tagColor).equals("")) {
                        remoteViews.setInt(R.id.ll_tag, "setBackgroundColor", Color.parseColor(calendarItemArr.get(position).tagColor));
                    } else {
                        remoteViews.setInt(R.id.ll_tag, "setBackgroundColor", Color.TRANSPARENT);
                    }

                    // 일정 타이틀 시간
                    try {
                        //시작과 종료 시간이 같은 경우 시작 시간만 노출
                        if (CommonUtil.nvl(calendarItemArr.get(position).eventStartTime).equals(CommonUtil.nvl(calendarItemArr.get(position).eventEndTime))) {
                            if (!CommonUtil.nvl(calendarItemArr.get(position).eventStartTime).equals("")) {
                                remoteViews.setViewVisibility(R.id.ll_time, View.VISIBLE);
                                remoteViews.setViewVisibility(R.id.tv_start_time, View.VISIBLE);

                                // Times are "H:M" strings. For example "09:30" splits into "09"
                                // and "30", parses to 9 and 30, and getNotiTime formats them using
                                // timeNotiType.
                                String[] syaArr1 = calendarItemArr.get(position).eventStartTime.split(":");
                                remoteViews.setTextViewText(R.id.tv_start_time, CommonUtil.getNotiTime(CalendarRemoteViewsTodayService.this, Integer.parseInt(syaArr1[0]), Integer.parseInt(syaArr1[1]), timeNotiType));
                            }
                        } else {
                            if (!CommonUtil.nvl(calendarItemArr.get(position).eventStartTime).equals("")) {
                                remoteViews.setViewVisibility(R.id.ll_time, View.VISIBLE);
                                remoteViews.setViewVisibility(R.id.tv_start_time, View.VISIBLE);

                                String[] syaArr1 = calendarItemArr.get(position).eventStartTime.split(":");
                                remoteViews.setTextViewText(R.id.tv_start_time, CommonUtil.getNotiTime(CalendarRemoteViewsTodayService.this, Integer.parseInt(syaArr1[0]), Integer.parseInt(syaArr1[1]), timeNotiType));
                            }

                            // The dash is shown only alongside an end time, so a row with a start
                            // and no end shows just the start.
                            if (!CommonUtil.nvl(calendarItemArr.get(position).eventEndTime).equals("")) {
                                remoteViews.setViewVisibility(R.id.ll_time, View.VISIBLE);
                                remoteViews.setViewVisibility(R.id.tv_end_time, View.VISIBLE);
                                remoteViews.setViewVisibility(R.id.tv_dash, View.VISIBLE);

                                String[] syaArr1 = calendarItemArr.get(position).eventEndTime.split(":");
                                remoteViews.setTextViewText(R.id.tv_end_time, CommonUtil.getNotiTime(CalendarRemoteViewsTodayService.this, Integer.parseInt(syaArr1[0]), Integer.parseInt(syaArr1[1]), timeNotiType));
                            }
                        }
                    } catch (Exception e) {

                    }


                    // 알람이 있는 경우에는 영역 노출
                    boolean beforeAlarm = false;
                    boolean sAlarm = false;
                    boolean eAlarm = false;
                    String beforeAlarmStr = "";
                    String sAlarmStr = "";
                    String eAlarmStr = "";

                    // 사전알람
                    if (calendarItemArr.get(position).beforeAlarmYn > 0) {
                        beforeAlarm = true;

                        if (calendarItemArr.get(position).beforeAlarmType == 1) {
                            beforeAlarmStr = getResources().getString(R.string.before_section1);

                        } else if (calendarItemArr.get(position).beforeAlarmType == 2) {
                            beforeAlarmStr = getResources().getString(R.string.before_section2);

                        } else if (calendarItemArr.get(position).beforeAlarmType == 3) {
                            beforeAlarmStr = getResources().getString(R.string.before_section3);

                        } else if (calendarItemArr.get(position).beforeAlarmType == 4) {
                            beforeAlarmStr = getResources().getString(R.string.before_section4);

                        } else if (calendarItemArr.get(position).beforeAlarmType == 5) {
                            beforeAlarmStr = getResources().getString(R.string.before_section5);

                        } else if (calendarItemArr.get(position).beforeAlarmType == 6) {
                            beforeAlarmStr = getResources().getString(R.string.before_section6);

                        } else if (calendarItemArr.get(position).beforeAlarmType == 7) {
                            beforeAlarmStr = getResources().getString(R.string.before_section7);
                        }

                        remoteViews.setViewVisibility(R.id.ll_before_alarm, View.VISIBLE);

                        // 알람 시간이 있는 경우에는 해당시간 표시
                        if (!CommonUtil.nvl(calendarItemArr.get(position).beforeAlarmTime).equals("")) {
                            String[] syaArr1 = calendarItemArr.get(position).beforeAlarmTime.split(":");
                            remoteViews.setTextViewText(R.id.tv_before_alarm, beforeAlarmStr + " " + CommonUtil.getNotiTime(CalendarRemoteViewsTodayService.this, Integer.parseInt(syaArr1[0]), Integer.parseInt(syaArr1[1]), timeNotiType));
                        }
                    }


                    // 정시 시작 알람
                    if (calendarItemArr.get(position).startAlarmYn > 0) {
                        sAlarm = true;

                        if (calendarItemArr.get(position).startAlarmBefore == 1) {
                            sAlarmStr = getResources().getString(R.string.alarm_before_section1);

                        } else if (calendarItemArr.get(position).startAlarmBefore == 2) {
                            sAlarmStr = getResources().getString(R.string.alarm_before_section2);

                        } else if (calendarItemArr.get(position).startAlarmBefore == 3) {
                            sAlarmStr = getResources().getString(R.string.alarm_before_section3);

                        } else if (calendarItemArr.get(position).startAlarmBefore == 4) {
                            sAlarmStr = getResources().getString(R.string.alarm_before_section4);

                        } else if (calendarItemArr.get(position).startAlarmBefore == 5) {
                            sAlarmStr = getResources().getString(R.string.alarm_before_section5);

                        } else if (calendarItemArr.get(position).startAlarmBefore == 6) {
                            sAlarmStr = getResources().getString(R.string.alarm_before_section6);

                        } else if (calendarItemArr.get(position).startAlarmBefore == 7) {
                            sAlarmStr = getResources().getString(R.string.alarm_before_section7);

                        } else if (calendarItemArr.get(position).startAlarmBefore == 8) {
                            sAlarmStr = getResources().getString(R.string.alarm_before_section8);

                        } else if (calendarItemArr.get(position).startAlarmBefore == 9) {
                            sAlarmStr = getResources().getString(R.string.alarm_before_section9);

                        } else if (calendarItemArr.get(position).startAlarmBefore == 10) {
                            sAlarmStr = getResources().getString(R.string.alarm_before_section10);

                        } else if (calendarItemArr.get(position).startAlarmBefore == 11) {
                            sAlarmStr = getResources().getString(R.string.alarm_before_section11);

                        } else if (calendarItemArr.get(position).startAlarmBefore == -100) {

                            if (calendarItemArr.get(position).startAlarmBefore == -100 && !CommonUtil.nvl(calendarItemArr.get(position).data9).equals("")) {
                                String[] syaArr1 = calendarItemArr.get(position).data9.split(":");
                                sAlarmStr = CommonUtil.getNotiTime(CalendarRemoteViewsTodayService.this, Integer.parseInt(syaArr1[0]), Integer.parseInt(syaArr1[1]), timeNotiType);
                            }
                        }

                        remoteViews.setViewVisibility(R.id.ll_start_alarm, View.VISIBLE);
                        if (calendarItemArr.get(position).startAlarmBefore == -100) {
                            remoteViews.setTextViewText(R.id.tv_start_alarm, sAlarmStr);
                        } else {
                            remoteViews.setTextViewText(R.id.tv_start_alarm, getResources().getString(R.string.start) + " " + sAlarmStr);
                        }
                    }


                    // 정시 종료 알람
                    if (calendarItemArr.get(position).endAlarmYn > 0) {
                        eAlarm = true;

                        if (calendarItemArr.get(position).endAlarmBefore == 1) {
                            eAlarmStr = getResources().getString(R.string.alarm_before_section1);

                        } else if (calendarItemArr.get(position).endAlarmBefore == 2) {
                            eAlarmStr = getResources().getString(R.string.alarm_before_section2);

                        } else if (calendarItemArr.get(position).endAlarmBefore == 3) {
                            eAlarmStr = getResources().getString(R.string.alarm_before_section3);

                        } else if (calendarItemArr.get(position).endAlarmBefore == 4) {
                            eAlarmStr = getResources().getString(R.string.alarm_before_section4);

                        } else if (calendarItemArr.get(position).endAlarmBefore == 5) {
                            eAlarmStr = getResources().getString(R.string.alarm_before_section5);

                        } else if (calendarItemArr.get(position).endAlarmBefore == 6) {
                            eAlarmStr = getResources().getString(R.string.alarm_before_section6);

                        } else if (calendarItemArr.get(position).endAlarmBefore == 7) {
                            eAlarmStr = getResources().getString(R.string.alarm_before_section7);

                        } else if (calendarItemArr.get(position).endAlarmBefore == 8) {
                            eAlarmStr = getResources().getString(R.string.alarm_before_section8);

                        } else if (calendarItemArr.get(position).endAlarmBefore == 9) {
                            eAlarmStr = getResources().getString(R.string.alarm_before_section9);

                        } else if (calendarItemArr.get(position).endAlarmBefore == 10) {
                            eAlarmStr = getResources().getString(R.string.alarm_before_section10);

                        } else if (calendarItemArr.get(position).endAlarmBefore == 11) {
                            eAlarmStr = getResources().getString(R.string.alarm_before_section11);

                        }

                        remoteViews.setViewVisibility(R.id.ll_end_alarm, View.VISIBLE);
                        remoteViews.setTextViewText(R.id.tv_end_alarm, getResources().getString(R.string.end) + " " + eAlarmStr);
                    }


                    // 알람이 있는 경우 배경 색상 처리
                    if (sAlarm == true || eAlarm == true || beforeAlarm == true) {
                        remoteViews.setViewVisibility(R.id.ll_alarm_bg, View.VISIBLE);

                        try {
                            remoteViews.setInt(R.id.ll_alarm_bg, "setBackgroundColor", CommonUtil.getTransparentColor(Color.parseColor(fontColor), 0.1f));
                        } catch (Exception e) {

                        }

                    } else {
                        remoteViews.setViewVisibility(R.id.ll_alarm_bg, View.GONE);
                    }


                    // 체크
                    int checkColor = CommonUtil.nvl(calendarItemArr.get(position).tagColor).equals("") ? Color.parseColor(fontColor) : Color.parseColor(calendarItemArr.get(position).tagColor);
                    // checkYn 1 swaps in the struck-through title and draws the V mark bitmap.
                    if (calendarItemArr.get(position).checkYn == 1) {
                        remoteViews.setViewVisibility(R.id.tv_cancel_title, View.VISIBLE);
                        remoteViews.setViewVisibility(R.id.tv_title, View.GONE);


                        // A checked item shows a V mark 20 dp wide, and an unchecked one a 15 dp
                        // ring, both drawn in the tag colour. An empty tag colour falls back to
                        // the font colour.
                        remoteViews.setImageViewBitmap(R.id.iv_sch_check, drawCheckBitmap((int) CommonUtil.dpToPixel(CalendarRemoteViewsTodayService.this, 20), checkColor));

                    } else {
                        remoteViews.setViewVisibility(R.id.tv_cancel_title, View.GONE);
                        remoteViews.setViewVisibility(R.id.tv_title, View.VISIBLE);

                        remoteViews.setImageViewBitmap(R.id.iv_sch_check, drawCircleBitmap((int) CommonUtil.dpToPixel(CalendarRemoteViewsTodayService.this, 15), checkColor, false));
                    }

                    // 빈 공간 터치 처리
                    Bundle b = new Bundle();
                    // A tap on the row body sends the item's idx and start date through ll_touch.
                    b.putInt("idx", calendarItemArr.get(position).idx);
                    b.putString("date", calendarItemArr.get(position).eventStartDate);

                    Intent i = new Intent();
                    i.putExtras(b);
                    remoteViews.setOnClickFillInIntent(R.id.ll_touch, i);


                    // The checkbox tap is wired only when the check area is visible, that is when
                    // data7 is not "1". It sends checkIdx, the current checkYn and appWidgetId.
                    if (!CommonUtil.nvl(calendarItemArr.get(position).data7).equals("1")) {
                        // 체크 박스 터치 처리
                        Bundle b1 = new Bundle();
                        b1.putInt("checkIdx", calendarItemArr.get(position).idx);
                        b1.putInt("checkYn", calendarItemArr.get(position).checkYn);
                        b1.putInt("appWidgetId", appWidgetId);

                        Intent i1 = new Intent();
                        i1.putExtras(b1);
                        remoteViews.setOnClickFillInIntent(R.id.rl_sch_check, i1);
                    }


                    // icon 처리
                    String specialName = CommonUtil.getSchIconName(CommonUtil.nvl(calendarItemArr.get(position).data5));
                    int specialIconType = 0;
                    if (!CommonUtil.nvl(specialName).equals("")) {
                        specialIconType = CommonUtil.getSpecialIcon(CalendarRemoteViewsTodayService.this, CommonUtil.nvl(specialName), iconType);
                    }

                    if( specialIconType !=0){
                        remoteViews.setImageViewResource(R.id.iv_icon, specialIconType);
                        remoteViews.setViewVisibility(R.id.iv_icon, View.VISIBLE);
                    }
                }

                // 첫번째 인경우
                if (position == 0) {
                    remoteViews.setViewVisibility(R.id.ll_top, View.VISIBLE);
                } else {
                    remoteViews.setViewVisibility(R.id.ll_top, View.GONE);
                }

            } else {
                // An out-of-range position gets a row with every content section hidden.
                remoteViews.setViewVisibility(R.id.ll_sch_add, View.GONE);
                remoteViews.setViewVisibility(R.id.ll_sch, View.GONE);
                remoteViews.setViewVisibility(R.id.ll_holiday, View.GONE);
                remoteViews.setViewVisibility(R.id.ll_dday, View.GONE);
            }

            return (remoteViews);
        }

        @Override
        public RemoteViews getLoadingView() {

            RemoteViews rv = new RemoteViews(getPackageName(), R.layout.widget_list_loading);

            return (rv);
        }

        @Override
        public int getViewTypeCount() {

            return (1);
        }

        @Override
        public long getItemId(int position) {

            return (position);
        }

        @Override
        public boolean hasStableIds() {

            return (false);
        }


        /**
         * Rebuilds calendarItemArr for one date. Holidays are converted first, schedule rows are
         * loaded, pins are prepended, then holidays are inserted ahead of everything. For example
         * holidays H1 and H2, pins P1 and P2 in query order, and schedules S1 and S2 end up as H1,
         * H2, P2, P1, S1, S2.
         */
        public void calenddarData( String eventStartDate ){


            ArrayList<HolidayItem> holidayItemArray = new ArrayList<>();
            try{
                // Holidays are read only when the holiday database file exists at this fixed path.
                // Any exception leaves the holiday list empty and the rest of the rebuild goes
                // ahead.
                File file = new File("/data/data/kr.co.cysaria.schmemo/holiday_databases/holidayDB");
                if (file.isFile()) {
                    SQLiteProc_Holiday sqliteProc_holiday = new SQLiteProc_Holiday(CalendarRemoteViewsTodayService.this);
                    holidayItemArray = sqliteProc_holiday.getHolidayDate(eventStartDate);
                }
            } catch (Exception e) {

            }


            ArrayList<CalendarItem> holyArr = new ArrayList<>();

            // 휴일
            for (int i = 0; i < holidayItemArray.size(); i++) {

                CalendarItem calendarItem = new CalendarItem();
                calendarItem.itemType = 2;
                calendarItem.eventStartDate= holidayItemArray.get(i).date;
                calendarItem.title= holidayItemArray.get(i).name; // 휴일 이름

                holyArr.add(calendarItem);
            }

            // This assignment replaces the list, which discards the rows from the previous refresh
            // before pins and holidays are added.
            calendarItemArr = sqliteProc.getSchList(eventStartDate, "LIST", 0);


            // d-day pin - 전부 이떄 가져오기 때문에 날짜 상관 없음
            getDdayPin(eventStartDate);


            //휴일 추가
            try {
                // Inserting holiday i at index i keeps the holidays in query order and places them
                // ahead of all pins and schedule rows.
                for (int i = 0; i < holyArr.size(); i++) {

                    calendarItemArr.add(i, holyArr.get(i));
                }
            } catch (Exception e) {
            }


            // 일정이 없는 경우 빈 항목 추가
            if(calendarItemArr.size() ==0 ) {

                CalendarItem calendarItem = new CalendarItem();
                calendarItem.itemType = 1;
                calendarItem.eventStartDate = eventStartDate;

                calendarItemArr.add(calendarItem);
            }

        }

        // D-day 핀 가져오기
        private void getDdayPin(String eventStartDate){

            ArrayList<MultiItem> ddayItemArray = sqliteProc.getDdayPinList();

            for(int i=0; i<ddayItemArray.size(); i++){

                CalendarItem calendarItem = new CalendarItem();
                calendarItem.itemType = 3;
                // Copies the pin record's generic dataN fields into the calendar item fields that
                // the D-day branch of getViewAt reads.
                calendarItem.idx = ddayItemArray.get(i).idx;
                calendarItem.eventFlag = ddayItemArray.get(i).data8;
                calendarItem.eventStartDate = ddayItemArray.get(i).data6;
                calendarItem.memo = ddayItemArray.get(i).data3;
                calendarItem.tag = ddayItemArray.get(i).data10;
                calendarItem.tagColor = ddayItemArray.get(i).data11;
                calendarItem.data7 = ddayItemArray.get(i).data14;
                calendarItem.data5 = ddayItemArray.get(i).data13;
                calendarItem.oriEventStartDate = eventStartDate;
                calendarItem.eventEndDate = ddayItemArray.get(i).data5;
                calendarItem.oriEventFlag = ddayItemArray.get(i).data4;
                calendarItem.memoAdd = ddayItemArray.get(i).data7;
                calendarItem.title = ddayItemArray.get(i).data9;
                calendarItem.tag = ddayItemArray.get(i).data10;
                calendarItem.tagColor = ddayItemArray.get(i).data11;
                calendarItem.tagTextColor = ddayItemArray.get(i).data12;

                // 0 번째 넣기
                calendarItemArr.add(0, calendarItem);

            }
        }


        /*
             ==============================================================
               =================== 체크 bitmap 그리기 =========================
             ==============================================================
           */

        public Bitmap drawCheckBitmap(int size, int color) {
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE); // 선 모양
            // The stroke is 10% of the size with round caps, so line ends near the edge bulge by
            // half the stroke width.
            paint.setStrokeWidth(size * 0.1f);  // 두께
            paint.setStrokeCap(Paint.Cap.ROUND); // 끝 처리 둥글게

            // V 모양 좌표 지정
            float startX = size * 0.2f;
            float startY = size * 0.55f;
            float midX = size * 0.4f;
            float midY = size * 0.75f;
            float endX = size * 0.8f;
            float endY = size * 0.30f;

            // V 모양 두 선
            canvas.drawLine(startX, startY, midX, midY, paint); // 왼쪽 선
            canvas.drawLine(midX, midY, endX, endY, paint);     // 오른쪽 선

            return bitmap;
        }

        /*
           ==============================================================
             =================== 원 bitmap 그리기 =========================
           ==============================================================
         */

        public Bitmap drawCircleBitmap(int size, int color, boolean fill) {
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(color);

            if (fill) {
                paint.setStyle(Paint.Style.FILL);
            } else {
                paint.setStyle(Paint.Style.STROKE);
                // A ring's stroke is 12% of the size, for example 5.4 px at 45 px.
                paint.setStrokeWidth(size * 0.12f); // 선 굵기
            }

            float cx = size / 2f;
            float cy = size / 2f;
            // The radius is half the size, so a filled circle touches all four edges.
            float radius = size / 2f;

            // 선은 테두리 굵기만큼 radius 줄이기 (안쪽 기준 원 그리기)
            if (fill) {
                canvas.drawCircle(cx, cy, radius, paint);
            } else {
                // A stroke is centred on its path, so the radius shrinks by half the stroke to
                // keep the ring inside the bitmap. At 45 px the radius 22.5 becomes 19.8, and the
                // outer edge lands at 22.5.
                float strokeOffset = paint.getStrokeWidth() / 2f;
                canvas.drawCircle(cx, cy, radius - strokeOffset, paint);
            }

            return bitmap;
        }


    }


}
