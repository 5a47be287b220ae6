/*
 * Drives a scrollable home-screen widget list for one date. The service hands out a factory. On
 * each refresh, onDataSetChanged reads the widget settings from the "widgetInfo" preferences,
 * works out the text colour and icon style, and rebuilds calendarItemArr through calenddarData:
 * holiday rows first, then pinned d-day rows, then the day's schedule rows, then an optional add
 * row. getViewAt turns one entry into a RemoteViews row, using itemType to pick which section of
 * the shared row layout to show and attaching tap extras. The service fields are the only state
 * shared between refresh and rendering, so rows can only be styled correctly after a refresh has
 * filled fontColor, fontSize and iconType.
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

public class CalendarRemoteViewsService extends RemoteViewsService {

    /**
     * Rows the factory renders, rebuilt on every refresh. After calenddarData the order is
     * holidays (itemType 2), d-day pins (3), schedules (the type getSchList sets), then at most
     * one add row (1) at the end.
     */
    private ArrayList<CalendarItem> calendarItemArr = new ArrayList<CalendarItem>();
    /**
     * Created in the factory's onCreate and used by calenddarData and getDdayPin, so it must exist
     * before the first onDataSetChanged.
     */
    private SQLiteProc sqliteProc;

    /**
     * Read from preferences on refresh and only used as an extra in the check-button fill-in
     * intent.
     */
    private int appWidgetId = 0;
    /**
     * Background style key: "W" and "THEME" get their own colour and icon rules, and any other
     * value, including the "B" default, takes the black-style branch.
     */
    private String bgColor = "";
    /**
     * When "Y", calenddarData appends an add row (itemType 1) for the shown date after all other
     * rows.
     */
    private String appCallYn = "Y";

    /**
     * Colour string actually used for row text. onDataSetChanged picks it from the three saved
     * values below according to bgColor, and getViewAt hands it to Color.parseColor many times per
     * row.
     */
    private String fontColor = "";
    /**
     * Saved per-background colours. When a key is absent, the default is a "#RRGGBB" string built
     * from a colour resource with the alpha byte masked off.
     */
    private String fontColorW = "";
    private String fontColorB = "";
    private String fontColorTheme = "";

    /**
     * Locale language passed to CommonUtil.getTitleDateFormat when d-day rows format their date.
     */
    private String language = "";

    /**
     * Text size level: 1, 2 and 4 each select their own size table in getViewAt, and every other
     * value, including the default 0, uses the default table.
     */
    private int fontSize = 0;
    /**
     * Under the "THEME" background, the values "Y", "T4", "T10" and "T11" switch pins, alarm icons
     * and iconType to their white or light variants.
     */
    private String themeType="";

    /**
     * Notation types copied from UserManager on refresh and passed unchanged to
     * CommonUtil.getNotiTime (times) and getTitleDateFormat (dates).
     */
    private int timeNotiType = 0;
    private int dateNotiType = 0;
    /**
     * Icon style passed to CommonUtil.getSpecialIcon. It is 1 for the black style and for the four
     * listed themes, and 0 for "W" and the other themes.
     */
    int iconType = 0;

    /**
     * A fresh factory is returned on each call, but because it is an inner class, every factory
     * reads and writes the same service fields.
     */
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new CalendarWidgetFactory();
    }

    /**
     * Standard RemoteViewsFactory lifecycle: the host calls onCreate, then onDataSetChanged to
     * load data, then getCount and getViewAt for each visible position. All rendering state
     * therefore comes from the most recent onDataSetChanged.
     */
    private class CalendarWidgetFactory implements RemoteViewsFactory {

        @Override
        public int getCount() {
            // The count includes the synthetic holiday, d-day and add rows, not just schedules.
            return calendarItemArr.size();
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id. hasStableIds returns false, so ids are not expected
            // to survive a refresh that shifts rows.
            return position;
        }

        @Override
        public RemoteViews getLoadingView() {
            // Shown by the host in place of a row while getViewAt has not yet returned it.
            return new RemoteViews(getPackageName(), R.layout.widget_list_loading);
        }

        @Override
        public RemoteViews getViewAt(int position) {
            // A single layout holds all four sections (add, holiday, schedule, d-day). Every
            // branch below shows one section and hides the others, which is why getViewTypeCount
            // can return 1.
            int degree = R.layout.widget_listview_row;
            RemoteViews rv = new RemoteViews(getPackageName(), degree);

            // Set to 1 when any of the before, start or end alarm lines is shown, and then decides
            // whether the tinted alarm background is visible.
            int schEmp = 0;

            // Guards position against the current list size. A position outside the list falls to
            // the final else and returns a row with all four sections hidden.
            if (calendarItemArr.size() > 0 && calendarItemArr.size() > position) {
                // 글자 크기 설정
                if (fontSize == 1) {
                    rv.setTextViewTextSize(R.id.tv_sch_add, TypedValue.COMPLEX_UNIT_DIP, 12);
                    rv.setTextViewTextSize(R.id.tv_holiday, TypedValue.COMPLEX_UNIT_DIP, 14);
                    rv.setTextViewTextSize(R.id.tv_title, TypedValue.COMPLEX_UNIT_DIP, 14);
                    rv.setTextViewTextSize(R.id.tv_cancel_title, TypedValue.COMPLEX_UNIT_DIP, 14);
                    rv.setTextViewTextSize(R.id.tv_start_time, TypedValue.COMPLEX_UNIT_DIP, 12);
                    rv.setTextViewTextSize(R.id.tv_dash, TypedValue.COMPLEX_UNIT_DIP, 12);
                    rv.setTextViewTextSize(R.id.tv_end_time, TypedValue.COMPLEX_UNIT_DIP, 12);
                    rv.setTextViewTextSize(R.id.tv_comment, TypedValue.COMPLEX_UNIT_DIP, 12);
                    rv.setTextViewTextSize(R.id.tv_before_alarm, TypedValue.COMPLEX_UNIT_DIP, 11);
                    rv.setTextViewTextSize(R.id.tv_start_alarm, TypedValue.COMPLEX_UNIT_DIP, 11);
                    rv.setTextViewTextSize(R.id.tv_end_alarm, TypedValue.COMPLEX_UNIT_DIP, 11);
                    rv.setTextViewTextSize(R.id.tv_content, TypedValue.COMPLEX_UNIT_DIP, 14);
                    rv.setTextViewTextSize(R.id.tv_dday, TypedValue.COMPLEX_UNIT_DIP, 12);
                    rv.setTextViewTextSize(R.id.tv_date, TypedValue.COMPLEX_UNIT_DIP, 12);

                    rv.setTextViewTextSize(R.id.tv_tag, TypedValue.COMPLEX_UNIT_DIP, 11);
                    rv.setTextViewTextSize(R.id.tv_tag_d, TypedValue.COMPLEX_UNIT_DIP, 11);
                } else if (fontSize == 2) {
                    rv.setTextViewTextSize(R.id.tv_sch_add, TypedValue.COMPLEX_UNIT_DIP, 16);
                    rv.setTextViewTextSize(R.id.tv_holiday, TypedValue.COMPLEX_UNIT_DIP, 18);
                    rv.setTextViewTextSize(R.id.tv_title, TypedValue.COMPLEX_UNIT_DIP, 18);
                    rv.setTextViewTextSize(R.id.tv_cancel_title, TypedValue.COMPLEX_UNIT_DIP, 18);
                    rv.setTextViewTextSize(R.id.tv_start_time, TypedValue.COMPLEX_UNIT_DIP, 16);
                    rv.setTextViewTextSize(R.id.tv_dash, TypedValue.COMPLEX_UNIT_DIP, 16);
                    rv.setTextViewTextSize(R.id.tv_end_time, TypedValue.COMPLEX_UNIT_DIP, 16);
                    rv.setTextViewTextSize(R.id.tv_comment, TypedValue.COMPLEX_UNIT_DIP, 16);
                    rv.setTextViewTextSize(R.id.tv_before_alarm, TypedValue.COMPLEX_UNIT_DIP, 15);
                    rv.setTextViewTextSize(R.id.tv_start_alarm, TypedValue.COMPLEX_UNIT_DIP, 15);
                    rv.setTextViewTextSize(R.id.tv_end_alarm, TypedValue.COMPLEX_UNIT_DIP, 15);
                    rv.setTextViewTextSize(R.id.tv_content, TypedValue.COMPLEX_UNIT_DIP, 18);
                    rv.setTextViewTextSize(R.id.tv_dday, TypedValue.COMPLEX_UNIT_DIP, 16);
                    rv.setTextViewTextSize(R.id.tv_date, TypedValue.COMPLEX_UNIT_DIP, 16);

                    rv.setTextViewTextSize(R.id.tv_tag, TypedValue.COMPLEX_UNIT_DIP, 15);
                    rv.setTextViewTextSize(R.id.tv_tag_d, TypedValue.COMPLEX_UNIT_DIP, 15);
                } else if (fontSize == 4) {
                    rv.setTextViewTextSize(R.id.tv_sch_add, TypedValue.COMPLEX_UNIT_DIP, 17);
                    rv.setTextViewTextSize(R.id.tv_holiday, TypedValue.COMPLEX_UNIT_DIP, 19);
                    rv.setTextViewTextSize(R.id.tv_title, TypedValue.COMPLEX_UNIT_DIP, 19);
                    rv.setTextViewTextSize(R.id.tv_cancel_title, TypedValue.COMPLEX_UNIT_DIP, 19);
                    rv.setTextViewTextSize(R.id.tv_start_time, TypedValue.COMPLEX_UNIT_DIP, 17);
                    rv.setTextViewTextSize(R.id.tv_dash, TypedValue.COMPLEX_UNIT_DIP, 17);
                    rv.setTextViewTextSize(R.id.tv_end_time, TypedValue.COMPLEX_UNIT_DIP, 17);
                    rv.setTextViewTextSize(R.id.tv_comment, TypedValue.COMPLEX_UNIT_DIP, 17);
                    rv.setTextViewTextSize(R.id.tv_before_alarm, TypedValue.COMPLEX_UNIT_DIP, 16);
                    rv.setTextViewTextSize(R.id.tv_start_alarm, TypedValue.COMPLEX_UNIT_DIP, 16);
                    rv.setTextViewTextSize(R.id.tv_end_alarm, TypedValue.COMPLEX_UNIT_DIP, 16);
                    rv.setTextViewTextSize(R.id.tv_content, TypedValue.COMPLEX_UNIT_DIP, 19);
                    rv.setTextViewTextSize(R.id.tv_dday, TypedValue.COMPLEX_UNIT_DIP, 17);
                    rv.setTextViewTextSize(R.id.tv_date, TypedValue.COMPLEX_UNIT_DIP, 17);

                    rv.setTextViewTextSize(R.id.tv_tag, TypedValue.COMPLEX_UNIT_DIP, 16);
                    rv.setTextViewTextSize(R.id.tv_tag_d, TypedValue.COMPLEX_UNIT_DIP, 16);
                } else {
                    // Reached for fontSize 0, 3 and any other value not matched above.
                    rv.setTextViewTextSize(R.id.tv_sch_add, TypedValue.COMPLEX_UNIT_DIP, 14);
                    rv.setTextViewTextSize(R.id.tv_holiday, TypedValue.COMPLEX_UNIT_DIP, 16);
                    rv.setTextViewTextSize(R.id.tv_title, TypedValue.COMPLEX_UNIT_DIP, 16);
                    rv.setTextViewTextSize(R.id.tv_cancel_title, TypedValue.COMPLEX_UNIT_DIP, 16);
                    rv.setTextViewTextSize(R.id.tv_start_time, TypedValue.COMPLEX_UNIT_DIP, 14);
                    rv.setTextViewTextSize(R.id.tv_dash, TypedValue.COMPLEX_UNIT_DIP, 14);
                    rv.setTextViewTextSize(R.id.tv_end_time, TypedValue.COMPLEX_UNIT_DIP, 14);
                    rv.setTextViewTextSize(R.id.tv_comment, TypedValue.COMPLEX_UNIT_DIP, 14);
                    rv.setTextViewTextSize(R.id.tv_before_alarm, TypedValue.COMPLEX_UNIT_DIP, 13);
                    rv.setTextViewTextSize(R.id.tv_start_alarm, TypedValue.COMPLEX_UNIT_DIP, 13);
                    rv.setTextViewTextSize(R.id.tv_end_alarm, TypedValue.COMPLEX_UNIT_DIP, 13);
                    rv.setTextViewTextSize(R.id.tv_content, TypedValue.COMPLEX_UNIT_DIP, 16);
                    rv.setTextViewTextSize(R.id.tv_dday, TypedValue.COMPLEX_UNIT_DIP, 14);
                    rv.setTextViewTextSize(R.id.tv_date, TypedValue.COMPLEX_UNIT_DIP, 14);

                    rv.setTextViewTextSize(R.id.tv_tag, TypedValue.COMPLEX_UNIT_DIP, 13);
                    rv.setTextViewTextSize(R.id.tv_tag_d, TypedValue.COMPLEX_UNIT_DIP, 13);
                }

                // Add row, created by calenddarData only when appCallYn is "Y". It carries no
                // title of its own; its tap sends flag "appCheck" with the shown date.
                if (calendarItemArr.get(position).itemType == 1) {
                    rv.setViewVisibility(R.id.ll_sch_add, View.VISIBLE);
                    rv.setViewVisibility(R.id.ll_sch, View.GONE);
                    rv.setViewVisibility(R.id.ll_holiday, View.GONE);
                    rv.setViewVisibility(R.id.ll_dday, View.GONE);

                    rv.setTextColor(R.id.tv_sch_add, Color.parseColor(fontColor));

                    // A fill-in intent carries only extras. Android merges them into the
                    // collection's pending-intent template when the section is tapped.
                    Bundle bundle = new Bundle();
                    bundle.putString("flag", "appCheck");
                    bundle.putString("date", calendarItemArr.get(position).eventStartDate);

                    Intent ii = new Intent();
                    ii.putExtras(bundle);

                    rv.setOnClickFillInIntent(R.id.ll_sch_add, ii);

                } else if (calendarItemArr.get(position).itemType == 2) {
                    // Holiday row built from a HolidayItem in calenddarData: the title is the
                    // holiday name and eventStartDate is its date.
                    rv.setViewVisibility(R.id.ll_sch_add, View.GONE);
                    rv.setViewVisibility(R.id.ll_sch, View.GONE);
                    rv.setViewVisibility(R.id.ll_holiday, View.VISIBLE);
                    rv.setViewVisibility(R.id.ll_dday, View.GONE);

                    rv.setTextColor(R.id.tv_holiday, Color.parseColor(fontColor));
                    rv.setTextViewText(R.id.tv_holiday, CommonUtil.nvl(calendarItemArr.get(position).title));

                    Bundle bundle = new Bundle();
                    bundle.putString("flag", "appCheck");
                    bundle.putString("date", calendarItemArr.get(position).eventStartDate);

                    Intent ii = new Intent();
                    ii.putExtras(bundle);

                    // The holiday row sends the same extras as the add row ("appCheck" plus date),
                    // so a tap on either carries identical data.
                    rv.setOnClickFillInIntent(R.id.ll_holiday, ii);

                } else if (calendarItemArr.get(position).itemType == 3) {

                    // D-day pin row. The icon starts hidden and is only made visible further down
                    // when a matching icon resource resolves to a non-zero id.
                    rv.setViewVisibility(R.id.ll_sch_add, View.GONE);
                    rv.setViewVisibility(R.id.ll_sch, View.GONE);
                    rv.setViewVisibility(R.id.ll_holiday, View.GONE);
                    rv.setViewVisibility(R.id.ll_dday, View.VISIBLE);
                    rv.setViewVisibility(R.id.iv_icon_d, View.GONE);

                    rv.setTextColor(R.id.tv_tag_d, Color.parseColor(fontColor));
                    rv.setTextColor(R.id.tv_date, Color.parseColor(fontColor));
                    rv.setTextColor(R.id.tv_dday, Color.parseColor(fontColor));
                    rv.setTextColor(R.id.tv_content, Color.parseColor(fontColor));

                    // The pin image follows the same rule as iconType: "W" uses the dark pin, and
                    // the black style or a "THEME" with themeType "Y", "T4", "T10" or "T11" uses
                    // the _w pin. For example, bgColor "THEME" with themeType "T10" gives
                    // w_dday_pin_w.
                    if(CommonUtil.nvl(bgColor).equals("W")){
                        rv.setImageViewResource(R.id.iv_sch_check_d, R.drawable.w_dday_pin);
                    }else if(CommonUtil.nvl(bgColor).equals("THEME")){
                        if(CommonUtil.nvl(themeType).equals("Y") || CommonUtil.nvl(themeType).equals("T4") || CommonUtil.nvl(themeType).equals("T10") || CommonUtil.nvl(themeType).equals("T11")){
                            rv.setImageViewResource(R.id.iv_sch_check_d, R.drawable.w_dday_pin_w);
                        }else{
                            rv.setImageViewResource(R.id.iv_sch_check_d, R.drawable.w_dday_pin);
                        }
                    }else{
                        rv.setImageViewResource(R.id.iv_sch_check_d, R.drawable.w_dday_pin_w);
                    }

                    rv.setTextViewText(R.id.tv_tag_d, CommonUtil.nvl(calendarItemArr.get(position).tag));

                    String dateStr = "";
                    if(CommonUtil.nvl(calendarItemArr.get(position).eventFlag).equals("1")) {
                        dateStr = CommonUtil.nvl(calendarItemArr.get(position).eventStartDate);
                    }else{
                        dateStr = CommonUtil.nvl(calendarItemArr.get(position).eventStartDate);
                    }
                    // getddayType receives the pin's own date and, as the second date, the date
                    // the widget is showing, which getDdayPin stores in oriEventStartDate for
                    // every pin.
                    rv.setTextViewText(R.id.tv_dday, CommonUtil.getddayType(CalendarRemoteViewsService.this, dateStr ,calendarItemArr.get(position).oriEventStartDate));
                    rv.setTextViewText(R.id.tv_content, CommonUtil.nvl(calendarItemArr.get(position).memo));

                    // Any exception while formatting the date is swallowed, and tv_date then keeps
                    // whatever text the layout gives it.
                    try {
                        // 날짜 표시
                        rv.setTextViewText(R.id.tv_date, CommonUtil.getTitleDateFormat(CalendarRemoteViewsService.this, language, calendarItemArr.get(position).eventStartDate, 0, dateNotiType));
                    } catch (Exception e) {
                    }

                    // The tag background is only changed when tagColor is non-empty. A string
                    // Color.parseColor rejects is ignored and leaves the layout background in
                    // place.
                    if(!CommonUtil.nvl(calendarItemArr.get(position).tagColor).equals("")){
                        try{
                            rv.setInt(R.id.ll_tag_d, "setBackgroundColor", Color.parseColor(calendarItemArr.get(position).tagColor));
                        }catch(Exception ex){}
                    }

                    // A d-day tap is told apart by flag "dday" and identifies the pin by idx
                    // alone, with no date.
                    Bundle bundle = new Bundle();
                    bundle.putString("flag", "dday");
                    bundle.putInt("idx", calendarItemArr.get(position).idx);

                    Intent ii = new Intent();
                    ii.putExtras(bundle);

                    rv.setOnClickFillInIntent(R.id.ll_touch_d, ii);

                    // data5 (copied from the pin's data13) is mapped to an icon name and then,
                    // using iconType, to a drawable id. An empty name or a zero id leaves
                    // iv_icon_d hidden.
                    String iconEng = CommonUtil.getSchIconName(CommonUtil.nvl(calendarItemArr.get(position).data5));

                    int imgid = 0;
                    if (!CommonUtil.nvl(iconEng).equals("")) {
                        imgid = CommonUtil.getSpecialIcon(CalendarRemoteViewsService.this,  CommonUtil.nvl(iconEng),iconType);
                    }

                    if (imgid != 0) {
                        rv.setImageViewResource(R.id.iv_icon_d, imgid);
                        rv.setViewVisibility(R.id.iv_icon_d, View.VISIBLE);
                    }
                } else {
                    // Schedule row, which is the fallback for every itemType other than 1, 2 or 3.
                    // All optional parts (time, alarms, comment, icon) are hidden first and each
                    // is shown again below only when its data is present.
                    rv.setViewVisibility(R.id.ll_sch_add, View.GONE);
                    rv.setViewVisibility(R.id.ll_holiday, View.GONE);
                    rv.setViewVisibility(R.id.ll_sch, View.VISIBLE);
                    rv.setViewVisibility(R.id.ll_dday, View.GONE);

                    rv.setViewVisibility(R.id.ll_time, View.GONE);
                    rv.setViewVisibility(R.id.ll_before_alarm, View.GONE);
                    rv.setViewVisibility(R.id.ll_start_alarm, View.GONE);
                    rv.setViewVisibility(R.id.ll_end_alarm, View.GONE);
                    rv.setViewVisibility(R.id.tv_start_time, View.GONE);
                    rv.setViewVisibility(R.id.tv_end_time, View.GONE);
                    rv.setViewVisibility(R.id.tv_dash, View.GONE);
                    rv.setViewVisibility(R.id.tv_comment, View.GONE);

                    rv.setViewVisibility(R.id.iv_icon, View.GONE);

                    rv.setTextColor(R.id.tv_tag, Color.parseColor(fontColor));
                    rv.setTextColor(R.id.tv_title, Color.parseColor(fontColor));
                    rv.setTextColor(R.id.tv_cancel_title, Color.parseColor(fontColor));
                    rv.setTextColor(R.id.tv_start_time, Color.parseColor(fontColor));
                    rv.setTextColor(R.id.tv_dash, Color.parseColor(fontColor));
                    rv.setTextColor(R.id.tv_end_time, Color.parseColor(fontColor));
                    rv.setTextColor(R.id.tv_comment, Color.parseColor(fontColor));
                    rv.setTextColor(R.id.tv_before_alarm, Color.parseColor(fontColor));
                    rv.setTextColor(R.id.tv_start_alarm, Color.parseColor(fontColor));
                    rv.setTextColor(R.id.tv_end_alarm, Color.parseColor(fontColor));

                    // 알람 표시
                    if(CommonUtil.nvl(bgColor).equals("W")){
                        // Alarm icons use the same background and theme rule as the d-day pin: the
                        // dark variant for "W" and non-listed themes, and the _w variant
                        // otherwise.
                        rv.setImageViewResource(R.id.iv_before_alarm, R.drawable.list_alarm);
                        rv.setImageViewResource(R.id.iv_start_alarm, R.drawable.list_alarm);
                        rv.setImageViewResource(R.id.iv_end_alarm, R.drawable.list_alarm);
                    }else if(CommonUtil.nvl(bgColor).equals("THEME")){
                        if(CommonUtil.nvl(themeType).equals("Y") || CommonUtil.nvl(themeType).equals("T4") || CommonUtil.nvl(themeType).equals("T10") || CommonUtil.nvl(themeType).equals("T11")){
                            rv.setImageViewResource(R.id.iv_before_alarm, R.drawable.list_alarm_w);
                            rv.setImageViewResource(R.id.iv_start_alarm, R.drawable.list_alarm_w);
                            rv.setImageViewResource(R.id.iv_end_alarm, R.drawable.list_alarm_w);
                        }else{
                            rv.setImageViewResource(R.id.iv_before_alarm, R.drawable.list_alarm);
                            rv.setImageViewResource(R.id.iv_start_alarm, R.drawable.list_alarm);
                            rv.setImageViewResource(R.id.iv_end_alarm, R.drawable.list_alarm);
                        }
                    }else{
                        rv.setImageViewResource(R.id.iv_before_alarm, R.drawable.list_alarm_w);
                        rv.setImageViewResource(R.id.iv_start_alarm, R.drawable.list_alarm_w);
                        rv.setImageViewResource(R.id.iv_end_alarm, R.drawable.list_alarm_w);
                    }

                    // The title is written into both text views. The checkYn test further down
                    // decides which one is visible, so both must hold the same text.
                    rv.setTextViewText(R.id.tv_tag, CommonUtil.nvl(calendarItemArr.get(position).tag));
                    rv.setTextViewText(R.id.tv_title, CommonUtil.nvl(calendarItemArr.get(position).title));
                    rv.setTextViewText(R.id.tv_cancel_title, CommonUtil.nvl(calendarItemArr.get(position).title));
                    // setPaintFlags replaces every paint flag at once, so anti-aliasing is set
                    // again alongside the strike-through.
                    rv.setInt(R.id.tv_cancel_title, "setPaintFlags", Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                    rv.setTextViewText(R.id.tv_comment, CommonUtil.nvl(calendarItemArr.get(position).comment));

                    // Default state for the check area, so that only data7 equal to "1" swaps it
                    // for the spacer.
                    rv.setViewVisibility(R.id.rl_sch_check, View.VISIBLE);
                    rv.setViewVisibility(R.id.ll_tag_space, View.GONE);

                    // data7 이 "1" 이면 체크 버튼을 숨기고 빈 공간으로 둔다
                    if (CommonUtil.nvl(calendarItemArr.get(position).data7).equals("1")) {
                        rv.setViewVisibility(R.id.rl_sch_check, View.GONE);
                        rv.setViewVisibility(R.id.ll_tag_space, View.VISIBLE);
                    }

                    // The comment line stays hidden for a null or empty comment.
                    if(!CommonUtil.nvl(calendarItemArr.get(position).comment).equals("")){
                        rv.setViewVisibility(R.id.tv_comment, View.VISIBLE);
                    }

                    // An empty tagColor explicitly clears the tag background to transparent. A
                    // non-empty but unparseable value is caught and leaves the layout's
                    // background.
                    if (!CommonUtil.nvl(calendarItemArr.get(position).tagColor).equals("")) {
                        try {
                            rv.setInt(R.id.ll_tag, "setBackgroundColor", Color.parseColor(calendarItemArr.get(position).tagColor));
                        } catch (Exception ex) {
                        }
                    } else {
                        rv.setInt(R.id.ll_tag, "setBackgroundColor", Color.TRANSPARENT);
                    }

                    // Times are "H:M" strings split on ':' and parsed as ints; any parse error is
                    // caught and stops the remaining time setup. Example: "09:00" to "10:30" shows
                    // start, dash and end; "09:00" to "09:00" shows only the start; start "" with
                    // end "10:00" shows dash and end only; both empty compare equal and nothing is
                    // shown.
                    try {
                        if (!CommonUtil.nvl(calendarItemArr.get(position).eventStartTime).equals(CommonUtil.nvl(calendarItemArr.get(position).eventEndTime))) {
                            if (!CommonUtil.nvl(calendarItemArr.get(position).eventStartTime).equals("")) {
                                rv.setViewVisibility(R.id.ll_time, View.VISIBLE);
                                rv.setViewVisibility(R.id.tv_start_time, View.VISIBLE);

                                String[] startTime = calendarItemArr.get(position).eventStartTime.split(":");
                                rv.setTextViewText(R.id.tv_start_time, CommonUtil.getNotiTime(CalendarRemoteViewsService.this, Integer.parseInt(startTime[0]), Integer.parseInt(startTime[1]), timeNotiType));
                            }

                            if (!CommonUtil.nvl(calendarItemArr.get(position).eventEndTime).equals("")) {
                                rv.setViewVisibility(R.id.ll_time, View.VISIBLE);
                                rv.setViewVisibility(R.id.tv_end_time, View.VISIBLE);
                                rv.setViewVisibility(R.id.tv_dash, View.VISIBLE);

                                String[] endTime = calendarItemArr.get(position).eventEndTime.split(":");
                                rv.setTextViewText(R.id.tv_end_time, CommonUtil.getNotiTime(CalendarRemoteViewsService.this, Integer.parseInt(endTime[0]), Integer.parseInt(endTime[1]), timeNotiType));
                            }

                        } else {
                            // 시작 시간과 종료 시간이 같을 때
                            if (!CommonUtil.nvl(calendarItemArr.get(position).eventStartTime).equals("")) {
                                rv.setViewVisibility(R.id.ll_time, View.VISIBLE);
                                rv.setViewVisibility(R.id.tv_start_time, View.VISIBLE);
                                String[] startTime = calendarItemArr.get(position).eventStartTime.split(":");
                                rv.setTextViewText(R.id.tv_start_time, CommonUtil.getNotiTime(CalendarRemoteViewsService.this, Integer.parseInt(startTime[0]), Integer.parseInt(startTime[1]), timeNotiType));
                            }
                        }
                    } catch (Exception ex) {
                    }

                    // The before-alarm label comes from beforeAlarmType 1 to 7, and any other type
                    // leaves it empty. The text is only written when beforeAlarmTime is non-empty,
                    // so with an empty time the line is made visible but its text is not set here.
                    if (calendarItemArr.get(position).beforeAlarmYn > 0) {
                        String strTitleAlarm = "";

                        if (calendarItemArr.get(position).beforeAlarmType == 1) {
                            strTitleAlarm = getResources().getString(R.string.before_section1);
                        } else if (calendarItemArr.get(position).beforeAlarmType == 2) {
                            strTitleAlarm = getResources().getString(R.string.before_section2);
                        } else if (calendarItemArr.get(position).beforeAlarmType == 3) {
                            strTitleAlarm = getResources().getString(R.string.before_section3);
                        } else if (calendarItemArr.get(position).beforeAlarmType == 4) {
                            strTitleAlarm = getResources().getString(R.string.before_section4);
                        } else if (calendarItemArr.get(position).beforeAlarmType == 5) {
                            strTitleAlarm = getResources().getString(R.string.before_section5);
                        } else if (calendarItemArr.get(position).beforeAlarmType == 6) {
                            strTitleAlarm = getResources().getString(R.string.before_section6);
                        } else if (calendarItemArr.get(position).beforeAlarmType == 7) {
                            strTitleAlarm = getResources().getString(R.string.before_section7);
                        }

                        rv.setViewVisibility(R.id.ll_before_alarm, View.VISIBLE);

                        if (!CommonUtil.nvl(calendarItemArr.get(position).beforeAlarmTime).equals("")) {
                            String[] timeArr = calendarItemArr.get(position).beforeAlarmTime.split(":");

                            // Example: type 2 with beforeAlarmTime "08:30" gives the
                            // before_section2 string, a space, then getNotiTime's rendering of 8
                            // and 30 in the chosen time notation.
                            strTitleAlarm += " " + CommonUtil.getNotiTime(CalendarRemoteViewsService.this, Integer.parseInt(timeArr[0]), Integer.parseInt(timeArr[1]), timeNotiType);

                            rv.setTextViewText(R.id.tv_before_alarm, strTitleAlarm);
                        }

                        schEmp = 1;
                    }

                    // startAlarmBefore 1 to 11 picks an offset label and the line reads the
                    // "start" string, a space, then the label. The value -100 means a fixed clock
                    // time taken from data9, shown as the time alone without the "start" prefix,
                    // and it stays empty if data9 is empty.
                    if (calendarItemArr.get(position).startAlarmYn > 0) {
                        String strStartAlarm = "";

                        if (calendarItemArr.get(position).startAlarmBefore == 1) {
                            strStartAlarm = getResources().getString(R.string.alarm_before_section1);
                        } else if (calendarItemArr.get(position).startAlarmBefore == 2) {
                            strStartAlarm = getResources().getString(R.string.alarm_before_section2);
                        } else if (calendarItemArr.get(position).startAlarmBefore == 3) {
                            strStartAlarm = getResources().getString(R.string.alarm_before_section3);
                        } else if (calendarItemArr.get(position).startAlarmBefore == 4) {
                            strStartAlarm = getResources().getString(R.string.alarm_before_section4);
                        } else if (calendarItemArr.get(position).startAlarmBefore == 5) {
                            strStartAlarm = getResources().getString(R.string.alarm_before_section5);
                        } else if (calendarItemArr.get(position).startAlarmBefore == 6) {
                            strStartAlarm = getResources().getString(R.string.alarm_before_section6);
                        } else if (calendarItemArr.get(position).startAlarmBefore == 7) {
                            strStartAlarm = getResources().getString(R.string.alarm_before_section7);
                        } else if (calendarItemArr.get(position).startAlarmBefore == 8) {
                            strStartAlarm = getResources().getString(R.string.alarm_before_section8);
                        } else if (calendarItemArr.get(position).startAlarmBefore == 9) {
                            strStartAlarm = getResources().getString(R.string.alarm_before_section9);
                        } else if (calendarItemArr.get(position).startAlarmBefore == 10) {
                            strStartAlarm = getResources().getString(R.string.alarm_before_section10);
                        } else if (calendarItemArr.get(position).startAlarmBefore == 11) {
                            strStartAlarm = getResources().getString(R.string.alarm_before_section11);
                        } else if (calendarItemArr.get(position).startAlarmBefore == -100) {
                            // 지정 시각 알람
                            if (!CommonUtil.nvl(calendarItemArr.get(position).data9).equals("")) {
                                String[] timeArr = calendarItemArr.get(position).data9.split(":");

                                strStartAlarm = CommonUtil.getNotiTime(CalendarRemoteViewsService.this, Integer.parseInt(timeArr[0]), Integer.parseInt(timeArr[1]), timeNotiType);
                            }
                        }
                        rv.setViewVisibility(R.id.ll_start_alarm, View.VISIBLE);

                        // The prefix choice repeats the -100 test: a fixed time is already a full
                        // phrase, while an offset label needs the "start" word in front.
                        if (calendarItemArr.get(position).startAlarmBefore == -100) {
                            rv.setTextViewText(R.id.tv_start_alarm, strStartAlarm);
                        } else {
                            rv.setTextViewText(R.id.tv_start_alarm, getResources().getString(R.string.start) + " " + strStartAlarm);
                        }

                        schEmp = 1;
                    }

                    // End alarm uses the same 1 to 11 labels as the start alarm, with no
                    // fixed-time case. Any other value still shows the line, reading the "end"
                    // string followed by a space and an empty label.
                    if (calendarItemArr.get(position).endAlarmYn > 0) {
                        String strEndAlarm = "";

                        if (calendarItemArr.get(position).endAlarmBefore == 1) {
                            strEndAlarm = getResources().getString(R.string.alarm_before_section1);
                        } else if (calendarItemArr.get(position).endAlarmBefore == 2) {
                            strEndAlarm = getResources().getString(R.string.alarm_before_section2);
                        } else if (calendarItemArr.get(position).endAlarmBefore == 3) {
                            strEndAlarm = getResources().getString(R.string.alarm_before_section3);
                        } else if (calendarItemArr.get(position).endAlarmBefore == 4) {
                            strEndAlarm = getResources().getString(R.string.alarm_before_section4);
                        } else if (calendarItemArr.get(position).endAlarmBefore == 5) {
                            strEndAlarm = getResources().getString(R.string.alarm_before_section5);
                        } else if (calendarItemArr.get(position).endAlarmBefore == 6) {
                            strEndAlarm = getResources().getString(R.string.alarm_before_section6);
                        } else if (calendarItemArr.get(position).endAlarmBefore == 7) {
                            strEndAlarm = getResources().getString(R.string.alarm_before_section7);
                        } else if (calendarItemArr.get(position).endAlarmBefore == 8) {
                            strEndAlarm = getResources().getString(R.string.alarm_before_section8);
                        } else if (calendarItemArr.get(position).endAlarmBefore == 9) {
                            strEndAlarm = getResources().getString(R.string.alarm_before_section9);
                        } else if (calendarItemArr.get(position).endAlarmBefore == 10) {
                            strEndAlarm = getResources().getString(R.string.alarm_before_section10);
                        } else if (calendarItemArr.get(position).endAlarmBefore == 11) {
                            strEndAlarm = getResources().getString(R.string.alarm_before_section11);
                        }

                        rv.setViewVisibility(R.id.ll_end_alarm, View.VISIBLE);

                        rv.setTextViewText(R.id.tv_end_alarm, getResources().getString(R.string.end) + " " + strEndAlarm);

                        schEmp = 1;
                    }

                    // The alarm block gets a background derived from the font colour with a factor
                    // of 0.1f passed to getTransparentColor. A fontColor that fails to parse is
                    // caught, and the background is then left as the layout's.
                    if (schEmp == 1) {
                        rv.setViewVisibility(R.id.ll_alarm_bg, View.VISIBLE);

                        try {
                            int resultColor = Color.parseColor(fontColor);

                            rv.setInt(R.id.ll_alarm_bg, "setBackgroundColor", CommonUtil.getTransparentColor(resultColor, 0.1f));
                        } catch (Exception ex) {
                        }

                    } else {
                        rv.setViewVisibility(R.id.ll_alarm_bg, View.GONE);
                    }

                    // A checked item (checkYn 1) shows the struck-through title with a 20 dp check
                    // mark, and anything else shows the plain title with a 15 dp unfilled ring.
                    // Both icons are drawn in the tag colour, or in the font colour when there is
                    // no tag colour.
                    if (calendarItemArr.get(position).checkYn == 1) {
                        rv.setViewVisibility(R.id.tv_cancel_title, View.VISIBLE);
                        rv.setViewVisibility(R.id.tv_title, View.GONE);

                        Bitmap iconBitmap;
                        try {
                            // An empty tagColor falls back to the font colour. An unparseable one
                            // throws here; the catch then skips the bitmap.
                            iconBitmap = drawCheckBitmap((int) CommonUtil.dpToPixel(CalendarRemoteViewsService.this, 20), Color.parseColor(CommonUtil.nvl(calendarItemArr.get(position).tagColor).equals("") ? fontColor : calendarItemArr.get(position).tagColor));
                            rv.setImageViewBitmap(R.id.iv_sch_check, iconBitmap);
                        } catch (Exception e) {
                        }
                    } else {
                        // Passing false draws an outline ring; the filled mode of drawCircleBitmap
                        // is not used here.
                        rv.setViewVisibility(R.id.tv_cancel_title, View.GONE);
                        rv.setViewVisibility(R.id.tv_title, View.VISIBLE);

                        Bitmap iconBitmap;
                        try {
                            iconBitmap = drawCircleBitmap((int) CommonUtil.dpToPixel(CalendarRemoteViewsService.this, 15), Color.parseColor(CommonUtil.nvl(calendarItemArr.get(position).tagColor).equals("") ? fontColor : calendarItemArr.get(position).tagColor), false);
                            rv.setImageViewBitmap(R.id.iv_sch_check, iconBitmap);
                        } catch (Exception e) {
                        }
                    }

                    // A tap on the row body carries idx and date but no "flag" extra, unlike the
                    // add, holiday and d-day rows.
                    Bundle bundle = new Bundle();
                    bundle.putInt("idx", calendarItemArr.get(position).idx);
                    bundle.putString("date", calendarItemArr.get(position).eventStartDate);

                    Intent ii = new Intent();
                    ii.putExtras(bundle);

                    rv.setOnClickFillInIntent(R.id.ll_touch, ii);

                    // data7 이 "1" 이 아닐 때만 체크 버튼 클릭 연결
                    if (!CommonUtil.nvl(calendarItemArr.get(position).data7).equals("1")) {
                        // The check button sends the item's current checkYn, not a toggled value,
                        // together with appWidgetId so the receiver has the stored widget id.
                        bundle = new Bundle();
                        bundle.putInt("checkIdx", calendarItemArr.get(position).idx);
                        bundle.putInt("checkYn", calendarItemArr.get(position).checkYn);
                        bundle.putInt("appWidgetId", appWidgetId);

                        ii = new Intent();
                        ii.putExtras(bundle);

                        rv.setOnClickFillInIntent(R.id.rl_sch_check, ii);
                    }

                    // Same icon lookup as the d-day branch, but targeting iv_icon, which stays
                    // hidden when no resource id is found.
                    String iconEng = CommonUtil.getSchIconName(CommonUtil.nvl(calendarItemArr.get(position).data5));

                    int imgid = 0;
                    if (!CommonUtil.nvl(iconEng).equals("")) {
                        imgid = CommonUtil.getSpecialIcon(CalendarRemoteViewsService.this,  CommonUtil.nvl(iconEng),iconType);
                    }

                    if (imgid != 0) {
                        rv.setImageViewResource(R.id.iv_icon, imgid);
                        rv.setViewVisibility(R.id.iv_icon, View.VISIBLE);
                    }
                }

                // The top header section is shown only on the first row, whatever that row's type
                // is.
                if (position == 0) {
                    rv.setViewVisibility(R.id.ll_top, View.VISIBLE);
                } else {
                    rv.setViewVisibility(R.id.ll_top, View.GONE);
                }

            } else {
                // Out-of-range position: nothing is shown, but the row object is still returned so
                // the host always gets a view.
                rv.setViewVisibility(R.id.ll_sch_add, View.GONE);
                rv.setViewVisibility(R.id.ll_holiday, View.GONE);
                rv.setViewVisibility(R.id.ll_sch, View.GONE);
                rv.setViewVisibility(R.id.ll_dday, View.GONE);
            }

            return rv;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public boolean hasStableIds() {
            // False because ids are plain positions and rows move when holidays, pins or the add
            // row change between refreshes.
            return false;
        }

        @Override
        public void onCreate() {
            // Must run before onDataSetChanged, because calenddarData and getDdayPin query through
            // sqliteProc.
            sqliteProc = new SQLiteProc(CalendarRemoteViewsService.this);

            language = CommonUtil.getLocalesLanguage(CalendarRemoteViewsService.this);
        }

        @Override
        public void onDataSetChanged() {
            // 여기에 각 칸에 들어가 있는 데이터를 ArrayList 에 가지고 있도록 한다.

            CommonUtil.loadUserData(CalendarRemoteViewsService.this);

            // CommonUtil.loadUserData runs just before this so UserManager holds current values.
            // If reading them throws, the previous values (0 on first load) are kept.
            try {
                dateNotiType = UserManager.getInstance().dateNotiType;
                timeNotiType = UserManager.getInstance().timeNotiType;
            } catch (Exception ex) {
            }

            // One preferences file with fixed keys, so every widget this service serves reads the
            // same settings, including a single stored appWidgetId.
            SharedPreferences pref = getSharedPreferences("widgetInfo", MODE_PRIVATE);// 위젯

            // Defaults: "B" (the black-style branch), "Y" for the add row, and 0 for the widget
            // id.
            bgColor = pref.getString("bgColor", "B");
            appCallYn = pref.getString("appCallYn", "Y");
            appWidgetId = pref.getInt("appWidgetId", 0);

            // 저장된 날짜
            String date = pref.getString("date", CommonUtil.currentDate());

            // Builds the row list for the stored date, or for CommonUtil.currentDate() if none is
            // stored. It reads only date, appCallYn and sqliteProc, so computing the colours
            // afterwards is fine; only getViewAt depends on them.
            calenddarData(date);

            // The mask keeps the low 24 bits, so the alpha is dropped. For example, a resource
            // colour 0xFF1A2B3C becomes "#1A2B3C", which Color.parseColor reads back as opaque.
            fontColorW = pref.getString("fontColor_w", String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(CalendarRemoteViewsService.this, R.color.foreground_full_black)));// 기본
            fontColorB = pref.getString("fontColor_b", String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(CalendarRemoteViewsService.this, R.color.foreground_full)));// 기본
            fontColorTheme = pref.getString("fontColor_theme", String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(CalendarRemoteViewsService.this, R.color.foreground_full)));// 기본

            themeType = pref.getString("theme_type","");

            // Read as an int level; see the size tables in getViewAt for how 0 to 4 map to sizes.
            fontSize = pref.getInt("fontSize", 0);

            // fontColor follows the background style: "W" uses fontColor_w, "THEME" uses
            // fontColor_theme, and anything else uses fontColor_b. A saved empty string falls back
            // to the matching resource default, so fontColor is not left empty after a refresh.
            if (CommonUtil.nvl(bgColor).equals("W")) {

                fontColor = fontColorW;

                if (CommonUtil.nvl(fontColor).equals("")) {
                    fontColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(CalendarRemoteViewsService.this, R.color.foreground_full_black));// 기본
                }

            } else if (CommonUtil.nvl(bgColor).equals("THEME")) {

                fontColor = fontColorTheme;

                if (CommonUtil.nvl(fontColor).equals("")) {
                    fontColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(CalendarRemoteViewsService.this, R.color.foreground_full));// 기본
                }

            } else {// 블랙

                fontColor = fontColorB;

                if (CommonUtil.nvl(fontColor).equals("")) {
                    fontColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(CalendarRemoteViewsService.this, R.color.foreground_full));// 기본
                }

            }

            // 아이콘
            if (CommonUtil.nvl(bgColor).equals("W")) {
                // Same branching as the pin and alarm icon choice in getViewAt, so icons and pins
                // stay in the same light or dark family.
                iconType = 0;
            } else if (CommonUtil.nvl(bgColor).equals("THEME")) {

                if (CommonUtil.nvl(themeType).equals("Y") || CommonUtil.nvl(themeType).equals("T4") || CommonUtil.nvl(themeType).equals("T10") || CommonUtil.nvl(themeType).equals("T11")) {
                    iconType = 1;
                } else {
                    iconType = 0;
                }

            } else {// 블랙
                iconType = 1;
            }

            // Re-read on every refresh so a locale change since onCreate is picked up.
            language = CommonUtil.getLocalesLanguage(CalendarRemoteViewsService.this);

        }

        /**
         * Replaces calendarItemArr with the full row list for one date. Holidays are looked up
         * first but inserted last at the front, so they end up first. Example: holidays [H1, H2],
         * pins [P1, P2] and schedules [S1] with appCallYn "Y" give [H1, H2, P2, P1, S1, add].
         */
        public void calenddarData(String date) {

            // --------------------------------------공휴일 조회-------------------------------------------//
            ArrayList<HolidayItem> arr = new ArrayList<HolidayItem>();

            try {
                // The holiday database is only opened when this file exists. Otherwise, or on any
                // exception, arr stays empty and no holiday rows are added.
                File dbFile = new File("/data/data/kr.co.cysaria.schmemo/holiday_databases/holidayDB");

                if (dbFile.isFile()) {
                    SQLiteProc_Holiday sqliteProcHoliday = new SQLiteProc_Holiday(CalendarRemoteViewsService.this);
                    arr = sqliteProcHoliday.getHolidayDate(date);
                }
            } catch (Exception e) {
            }

            ArrayList<CalendarItem> tempArr = new ArrayList<CalendarItem>();

            // Each holiday becomes an itemType 2 row that carries only its date and name.
            for (int i = 0; i < arr.size(); i++) {
                CalendarItem item = new CalendarItem();
                item.itemType = 2;
                item.eventStartDate = arr.get(i).date;
                item.title = arr.get(i).name;

                tempArr.add(item);
            }

            calendarItemArr.clear();

            // The schedule rows for the date become the new list; the pins and holidays below are
            // inserted into this returned list.
            calendarItemArr = sqliteProc.getSchList(date, "LIST", 0);

            // Must run after calenddarData assigns the schedule list, because the pins are
            // inserted into it.
            getDdayPin(date);

            // -----------------------------------공휴일 데이터 앞에 추가------------------------------------------//

            try {
                // Inserting at i rather than 0 keeps the holidays in their query order while
                // placing them all ahead of the d-day pins.
                for (int i = 0; i < tempArr.size(); i++) {
                    calendarItemArr.add(i, tempArr.get(i));
                }
            } catch (Exception ex) {
            }

            // The add row is appended last, so it follows every other row and points at the shown
            // date.
            if (CommonUtil.nvl(appCallYn).equals("Y")) {
                // 일정 추가
                CalendarItem item = new CalendarItem();
                item.itemType = 1;
                item.eventStartDate = date;

                calendarItemArr.add(item);
            }
        }

        /**
         * Turns every pinned d-day from getDdayPinList into an itemType 3 row, whatever the shown
         * date. Inserting at 0 reverses their order, so a list [A, B, C] appears as C, B, A at the
         * front.
         */
        private void getDdayPin(String date) {
            ArrayList<MultiItem> arr = sqliteProc.getDdayPinList();

            for (int i = 0; i < arr.size(); i++) {
                MultiItem mulItem = arr.get(i);

                CalendarItem item = new CalendarItem();
                item.itemType = 3;
                item.idx = mulItem.idx;
                item.eventFlag = mulItem.data8;
                item.eventStartDate = mulItem.data6;
                item.memo = mulItem.data3;

                item.tag = mulItem.data10;
                item.tagColor = mulItem.data11;

                item.data7 = mulItem.data14;
                item.data5 = mulItem.data13;

                // Stores the widget's shown date rather than a pin field; getViewAt passes it to
                // getddayType as the reference date.
                item.oriEventStartDate = date;
                item.eventEndDate = mulItem.data5;
                item.oriEventFlag = mulItem.data4;
                item.memoAdd = mulItem.data7;

                item.title = mulItem.data9;
                item.tag = mulItem.data10;
                item.tagColor = mulItem.data11;
                item.tagTextColor = mulItem.data12;

                calendarItemArr.add(0, item);
            }
        }

        /**
         * Empty: nothing is released when the host drops the factory.
         */
        @Override
        public void onDestroy() {
            // 어댑터가 제거될때
        }

        /**
         * Draws a two-stroke check mark with round caps whose points scale with size. For size
         * 100, the stroke is 10 px and the lines run (20,55) to (40,75) to (80,30), leaving the
         * top left and bottom right of the square empty.
         */
        public Bitmap drawCheckBitmap(int size, int color) {
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            // 체크 표시 스타일 설정
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE); // 선으로 그리기
            paint.setStrokeWidth(size * 0.1f); // 선 굵기
            paint.setStrokeCap(Paint.Cap.ROUND); // 끝을 둥글게

            // 체크 모양 그리기 (꺾이는 점과 끝점을 크기 비율로 계산)
            float p1x = size * 0.2f; // 왼쪽 끝
            float p1y = size * 0.55f;

            float p2x = size * 0.4f; // 아래 꺾이는 곳
            float p2y = size * 0.75f;

            float p3x = size * 0.8f; // 위로 올라가는 끝
            float p3y = size * 0.3f;

            canvas.drawLine(p1x, p1y, p2x, p2y, paint);
            canvas.drawLine(p2x, p2y, p3x, p3y, paint);

            return bitmap;
        }

        /**
         * Draws a circle centred in a size×size bitmap: filled, or as a ring whose stroke is 12%
         * of size. For the ring, the radius is pulled in by half the stroke so the outer edge
         * touches but isn't clipped by the bitmap edge. Example: size 30 gives stroke 3.6, center
         * 15, radius 13.2, outer edge at 15.
         */
        public Bitmap drawCircleBitmap(int size, int color, boolean isFilled) {
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            paint.setColor(color);

            if (isFilled) {
                // 채우기 모드: 배경을 꽉 채우는 원
                paint.setStyle(Paint.Style.FILL);
            } else {
                // 링 모드: 테두리만 있는 원
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(size * 0.12f);
            }

            float center = size / 2f;
            // 링 모드일 때 선이 중심에서 그려지므로 반지름을 조절해야 잘리지 않음
            float strokeOffset = (paint.getStyle() == Paint.Style.STROKE) ? paint.getStrokeWidth() / 2f : 0f;
            float radius = center - strokeOffset;

            canvas.drawCircle(center, center, radius, paint);

            return bitmap;
        }
    }

}
