/*
 * Turns a list of CalendarItem search results into rows built from the sch_search_detail_item
 * layout, for a list widget driven by BaseAdapter. The constructor reads the user's display
 * settings once into fields. getView either inflates and styles a row or reuses one through its
 * ViewHolder. It then hides every optional part and shows again only what the current item needs:
 * title, tag, attachment icons, time range, alarm lines, check state, special icon and date
 * header. Taps are not handled here; they are posted as Messages to the Handler passed in, with
 * arg1 set to the row position.
 */
package kr.co.cysaria.schmemo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Holds no selection or edit state of its own. Every view decision is made again from
 * calendarItemArr on each getView call.
 */
public class SchSearchAdapter extends BaseAdapter {

    private Context mContext = null;
    /**
     * getCount, getItem and getView all read this same reference. A list replaced through
     * setCalendarItemArr is used from the next call on.
     */
    private ArrayList<CalendarItem> calendarItemArr = new ArrayList<>();
    private LayoutInflater mInflater = null;
    /**
     * Receives what=2000 for a row tap and what=2001 for a tap on the check circle. arg1 is the
     * row position in both. It must be non-null before any row is tapped.
     */
    private Handler handler;

    /**
     * Passed to getTitleDateFormat so the date header follows the device locale's language.
     */
    private String language = "";

    private int textColor = 0;
    private int cardBgColor = 0;
    private int focusTextColor = 0;

    private int isDarkMode = 0;
    private int iconType = 0;

    private int color1 = 0;
    private int color2 = 0;
    private int color3 = 0;
    private int color9 = 0;
    private int dateNotiType = 0;
    private int bgColor = 0;
    private int timeNotiType = 0;
    private int contentTitleFontSize = 0;


    /**
     * The settings are copied into fields here, after loadUserData refreshes the UserManager
     * singleton. Later changes to the settings reach this adapter only when a new one is created.
     */
    public SchSearchAdapter(Context mContext, ArrayList<CalendarItem> calendarItemArr, Handler handler) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.calendarItemArr = calendarItemArr;
        this.handler = handler;

        //언어
        language = CommonUtil.getLocalesLanguage(mContext);
        CommonUtil.getLocalesCountry(mContext);


        //색상변경가능
        CommonUtil.loadUserData(mContext);

        // Each value is a snapshot. Fonts and colors set from them in getView are applied only
        // when a row is first inflated.
        isDarkMode = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;
        bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        int pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        int disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        cardBgColor = UserManager.getInstance().cardBgColor;
        focusTextColor = UserManager.getInstance().focusTextColor;
        color1 = UserManager.getInstance().color1;
        color2 = UserManager.getInstance().color2;
        color3 = UserManager.getInstance().color3;
        color9 = UserManager.getInstance().color9;
        dateNotiType = UserManager.getInstance().dateNotiType;
        timeNotiType = UserManager.getInstance().timeNotiType;
        contentTitleFontSize = UserManager.getInstance().contentTitleFontSize;
    }

    @Override
    public int getCount() {
        return calendarItemArr.size();
    }

    @Override
    public CalendarItem getItem(int position) {
        return calendarItemArr.get(position);
    }

    /**
     * The id is just the position, so ids are not stable when the list is replaced or reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only swaps the reference. Like any BaseAdapter change, the caller must call
     * notifyDataSetChanged for visible rows to be rebuilt.
     */
    public void setCalendarItemArr(ArrayList<CalendarItem> calendarItemArr) {
        this.calendarItemArr = calendarItemArr;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A null convertView means a new row. Lookups, fonts and colors are done once here and
        // kept on the view's tag. Recycled rows skip all of this and only get text and visibility
        // updates below.
        if(convertView == null){
            // 리스트안에 넣을 아이템의 레이아웃 설정
            convertView = mInflater.inflate(R.layout.sch_search_detail_item, parent, false);

            holder = new ViewHolder();
            holder.ll_tag = convertView.findViewById(R.id.ll_tag);
            holder.tv_title = convertView.findViewById(R.id.tv_title);
            holder.tv_comment = convertView.findViewById(R.id.tv_comment);
            holder.ll_attach =  convertView.findViewById(R.id.ll_attach);
            holder.iv_memo_edit = convertView.findViewById(R.id.iv_memo_edit);
            holder.iv_memo_add = convertView.findViewById(R.id.iv_memo_add);
            holder.iv_photo = convertView.findViewById(R.id.iv_photo);
            holder.iv_check = convertView.findViewById(R.id.iv_check);
            holder.iv_link = convertView.findViewById(R.id.iv_link);
            holder.iv_location = convertView.findViewById(R.id.iv_location);
            holder.ll_time =  convertView.findViewById(R.id.ll_time);
            holder.tv_start_time = convertView.findViewById(R.id.tv_start_time);
            holder.tv_end_time = convertView.findViewById(R.id.tv_end_time);
            holder.ll_before_alarm = convertView.findViewById(R.id.ll_before_alarm);
            holder.tv_before_alarm = convertView.findViewById(R.id.tv_before_alarm);
            holder.ll_start_alarm =  convertView.findViewById(R.id.ll_start_alarm);
            holder.tv_start_alarm = convertView.findViewById(R.id.tv_start_alarm);
            holder.ll_end_alarm = convertView.findViewById(R.id.ll_end_alarm);
            holder.tv_end_alarm = convertView.findViewById(R.id.tv_end_alarm);
            holder.ll_touch = convertView.findViewById(R.id.ll_touch);
            holder.rl_sch_check = convertView.findViewById(R.id.rl_sch_check);
            holder.iv_sch_check = convertView.findViewById(R.id.iv_sch_check);
            holder.tv_cancel_title = convertView.findViewById(R.id.tv_cancel_title);
            holder.tv_dash = convertView.findViewById(R.id.tv_dash);
            holder.ll_bottom = convertView.findViewById(R.id.ll_bottom);
            holder.tv_tag = convertView.findViewById(R.id.tv_tag);
            holder.tv_date = convertView.findViewById(R.id.tv_date);
            holder.iv_s_icon = convertView.findViewById(R.id.iv_s_icon);
            holder.ll_tag_space = convertView.findViewById(R.id.ll_tag_space);
            holder.ll_top = convertView.findViewById(R.id.ll_top);
            holder.iv_before_alarm = convertView.findViewById(R.id.iv_before_alarm);
            holder.iv_start_alarm = convertView.findViewById(R.id.iv_start_alarm);
            holder.iv_end_alarm = convertView.findViewById(R.id.iv_end_alarm);
            holder.ll_alarm_bg = convertView.findViewById(R.id.ll_alarm_bg);
            holder.ll_start_alarm_top = convertView.findViewById(R.id.ll_start_alarm_top);
            holder.ll_end_alarm_top = convertView.findViewById(R.id.ll_end_alarm_top);
            holder.rl_sch_check_color = convertView.findViewById(R.id.rl_sch_check_color);
            holder.ll_add_bottom = convertView.findViewById(R.id.ll_add_bottom);

            // The last argument is the text size for each field: 17 for both title views, 13 for
            // times and alarm text, and so on.
            CommonUtil.setFontTypeBold(mContext, holder.tv_date, 14);
            CommonUtil.setFontType(mContext, holder.tv_tag, 12);
            CommonUtil.setFontTypeBold(mContext, holder.tv_title, 17);
            CommonUtil.setFontTypeBold(mContext, holder.tv_cancel_title, 17);
            CommonUtil.setFontType(mContext, holder.tv_start_time, 13);
            CommonUtil.setFontType(mContext, holder.tv_dash, 12);
            CommonUtil.setFontType(mContext, holder.tv_end_time, 13);
            CommonUtil.setFontType(mContext, holder.tv_comment, 15);
            CommonUtil.setFontType(mContext, holder.tv_before_alarm, 13);
            CommonUtil.setFontType(mContext, holder.tv_start_alarm, 13);
            CommonUtil.setFontType(mContext, holder.tv_end_alarm, 13);

            // Both title views get the user's font size setting, so switching between the plain
            // and the struck-through title does not change the text size.
            CommonUtil.setContentListTitleFontSize(mContext, holder.tv_title, contentTitleFontSize);
            CommonUtil.setContentListTitleFontSize(mContext, holder.tv_cancel_title, contentTitleFontSize);

            // The tag and alarm texts use color1, other text uses textColor, and every icon below
            // is tinted color9.
            holder.tv_tag.setTextColor(color1);
            holder.tv_date.setTextColor(textColor);
            holder.tv_title.setTextColor(textColor);
            holder.tv_cancel_title.setTextColor(textColor);
            holder.tv_start_time.setTextColor(textColor);
            holder.tv_dash.setTextColor(textColor);
            holder.tv_end_time.setTextColor(textColor);
            holder.tv_comment.setTextColor(textColor);
            holder.tv_before_alarm.setTextColor(color1);
            holder.tv_start_alarm.setTextColor(color1);
            holder.tv_end_alarm.setTextColor(color1);

            holder.iv_memo_edit.setColorFilter(color9);
            holder.iv_memo_add.setColorFilter(color9  );
            holder.iv_photo.setColorFilter(color9);
            holder.iv_check.setColorFilter(color9);
            holder.iv_link.setColorFilter(color9);
            holder.iv_location.setColorFilter(color9);

            holder.iv_before_alarm.setColorFilter(color9);
            holder.iv_start_alarm.setColorFilter(color9);
            holder.iv_end_alarm.setColorFilter(color9);

            // Stores the holder so the else branch can recover it without calling findViewById
            // again.
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        //화면에서 삭제했다가 다시 셋팅되어야하는 시점을 위해
        holder.iv_memo_add.setVisibility(View.GONE);
        holder.iv_memo_edit.setVisibility(View.GONE);
        holder.iv_photo.setVisibility(View.GONE);
        holder.iv_check.setVisibility(View.GONE);
        holder.iv_link.setVisibility(View.GONE);
        holder.iv_location.setVisibility(View.GONE);
        holder.ll_attach.setVisibility(View.GONE);

        // The time and alarm parts are reset too. Each block below only ever sets views to
        // VISIBLE, so a recycled row would otherwise keep the previous item's lines.
        holder.ll_time.setVisibility(View.GONE);
        holder.ll_before_alarm.setVisibility(View.GONE);
        holder.ll_start_alarm_top.setVisibility(View.GONE);
        holder.ll_start_alarm.setVisibility(View.GONE);
        holder.ll_end_alarm_top.setVisibility(View.GONE);
        holder.ll_end_alarm.setVisibility(View.GONE);
        holder.tv_start_time.setVisibility(View.GONE);
        holder.tv_end_time.setVisibility(View.GONE);
        holder.tv_dash.setVisibility(View.GONE);
        holder.tv_comment.setVisibility(View.GONE);
        holder.iv_s_icon.setVisibility(View.GONE);

        holder.ll_start_alarm_top.setVisibility(View.GONE);
        holder.ll_end_alarm_top.setVisibility(View.GONE);

        // A data6 value of "1" adds the lunar_name string in parentheses to both titles. For
        // example, the title Birthday becomes "Birthday (" + lunar_name + ")".
        if(CommonUtil.nvl(calendarItemArr.get(pos).data6).equals("1")) {
            holder.tv_title.setText(calendarItemArr.get(pos).title + " (" + mContext.getString(R.string.lunar_name)+ ")");
            holder.tv_cancel_title.setText(calendarItemArr.get(pos).title + " (" + mContext.getString(R.string.lunar_name)+ ")");
        } else {
            holder.tv_title.setText(calendarItemArr.get(pos).title);
            holder.tv_cancel_title.setText(calendarItemArr.get(pos).title);
        }
        // The strike-through flag is OR-ed into the cancel title's paint flags on every bind. Only
        // the visibility chosen further down decides which of the two titles is shown.
        holder.tv_cancel_title.setPaintFlags(holder.tv_cancel_title.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tv_comment.setText(calendarItemArr.get(pos).comment);
        holder.tv_tag.setText(calendarItemArr.get(pos).tag);
        // The check circle is shown by default and hidden for holiday rows (idx -50) and for items
        // whose data7 is "1". In those cases ll_tag_space takes its place.
        holder.rl_sch_check.setVisibility(View.VISIBLE);
        holder.ll_tag_space.setVisibility(View.GONE);
        if(calendarItemArr.get(pos).idx == -50) {
            // Holiday rows show the holiday string in place of the item's own tag text.
            holder.tv_tag.setText(mContext.getResources().getString(R.string.holiday));
            holder.rl_sch_check.setVisibility(View.GONE);
            holder.ll_tag_space.setVisibility(View.VISIBLE);
        }
        if(CommonUtil.nvl(calendarItemArr.get(pos).data7).equals("1")) {
            holder.rl_sch_check.setVisibility(View.GONE);
            holder.ll_tag_space.setVisibility(View.VISIBLE);
        }
        // The comment line was hidden during the reset above and comes back only for a non-empty
        // comment.
        if(!CommonUtil.nvl(calendarItemArr.get(pos).comment).equals("")) {
            holder.tv_comment.setVisibility(View.VISIBLE);
        }

        try {
            // mutate() gives this row its own copy of the background drawable state, so coloring
            // one row's tag does not recolor other rows built from the same resource. An empty,
            // null or malformed tagColor makes parseColor throw. The catch then leaves the current
            // color as it is.
            GradientDrawable bgShape = (GradientDrawable) holder.ll_tag.getBackground().mutate();
            bgShape.setColor(Color.parseColor(calendarItemArr.get(pos).tagColor));
        } catch (Exception e) {}


        //첨부
        int attYn = 0;
        // Each attachment kind that is present shows its icon and sets attYn. The container row is
        // shown only if at least one icon is visible, so an item with no attachments leaves no
        // empty gap.
        if(!CommonUtil.nvl(calendarItemArr.get(pos).memoAdd).equals("")) {
            holder.iv_memo_add.setVisibility(View.VISIBLE);
            attYn = 1;
        }

        if(calendarItemArr.get(pos).memoIdx > 0) {
            holder.iv_memo_edit.setVisibility(View.VISIBLE);
            attYn = 1;
        }
        if(calendarItemArr.get(pos).photoYn > 0) {
            holder.iv_photo.setVisibility(View.VISIBLE);
            attYn = 1;
        }
        if(calendarItemArr.get(pos).checkboxYn > 0) {
            holder.iv_check.setVisibility(View.VISIBLE);
            attYn = 1;
        }
        if(calendarItemArr.get(pos).linkYn > 0) {
            holder.iv_link.setVisibility(View.VISIBLE);
            attYn = 1;
        }
        if(calendarItemArr.get(pos).locationYn > 0) {
            holder.iv_location.setVisibility(View.VISIBLE);
            attYn = 1;
        }

        if(attYn == 1) {
            // Reached when at least one of memoAdd, memoIdx, photoYn, checkboxYn, linkYn or
            // locationYn marked the item as having attachments.
            holder.ll_attach.setVisibility(View.VISIBLE);
        }

        //시간
        try {
            // When start and end times differ, the row shows start, a dash and end. For example,
            // "09:30" and "11:00" become getNotiTime(9, 30) and getNotiTime(11, 0). When they are
            // equal, for example both "09:30", only the start time is shown. When both are empty,
            // the time row stays hidden.
            if(!CommonUtil.nvl(calendarItemArr.get(pos).eventStartTime).equals(CommonUtil.nvl(calendarItemArr.get(pos).eventEndTime))) {

                if(!CommonUtil.nvl(calendarItemArr.get(pos).eventStartTime).equals("")) {

                    holder.ll_time.setVisibility(View.VISIBLE);
                    holder.tv_start_time.setVisibility(View.VISIBLE);

                    // Splits on ":" into hour and minute. A value without a colon or with
                    // non-numeric parts throws, and the surrounding catch swallows it so the rest
                    // of the row still binds.
                    String[] timeS = calendarItemArr.get(pos).eventStartTime.split(":");

                    holder.tv_start_time.setText(CommonUtil.getNotiTime(mContext, Integer.parseInt(timeS[0]), Integer.parseInt(timeS[1]), timeNotiType));
                }

                if(!CommonUtil.nvl(calendarItemArr.get(pos).eventEndTime).equals("")) {

                    holder.ll_time.setVisibility(View.VISIBLE);
                    holder.tv_end_time.setVisibility(View.VISIBLE);
                    // The dash is tied to the end time, so a row with only an end time still shows
                    // the dash.
                    holder.tv_dash.setVisibility(View.VISIBLE);

                    String[] timeE = calendarItemArr.get(pos).eventEndTime.split(":");

                    holder.tv_end_time.setText(CommonUtil.getNotiTime(mContext, Integer.parseInt(timeE[0]), Integer.parseInt(timeE[1]), timeNotiType));
                }

            } else {


                if(!CommonUtil.nvl(calendarItemArr.get(pos).eventStartTime).equals("")) {

                    holder.ll_time.setVisibility(View.VISIBLE);
                    holder.tv_start_time.setVisibility(View.VISIBLE);

                    String[] timeS = calendarItemArr.get(pos).eventStartTime.split(":");

                    // Same formatting as the start time above, using the user's timeNotiType.
                    holder.tv_start_time.setText(CommonUtil.getNotiTime(mContext, Integer.parseInt(timeS[0]), Integer.parseInt(timeS[1]), timeNotiType));
                }
            }
        } catch (Exception e) {}

        //알림
        int beforeChk = 0;
        // beforeAlarmType values 1 to 7 select before_section1 to before_section7. Any other value
        // leaves the label empty, but the alarm line is still shown.
        String beforeAlarmStr = "";
        if(calendarItemArr.get(pos).beforeAlarmYn > 0) {
            if(calendarItemArr.get(pos).beforeAlarmType == 1) {
                beforeAlarmStr = mContext.getResources().getString(R.string.before_section1);
            } else if(calendarItemArr.get(pos).beforeAlarmType == 2) {
                beforeAlarmStr = mContext.getResources().getString(R.string.before_section2);
            } else if(calendarItemArr.get(pos).beforeAlarmType == 3) {
                beforeAlarmStr = mContext.getResources().getString(R.string.before_section3);
            } else if(calendarItemArr.get(pos).beforeAlarmType == 4) {
                beforeAlarmStr = mContext.getResources().getString(R.string.before_section4);
            } else if(calendarItemArr.get(pos).beforeAlarmType == 5) {
                beforeAlarmStr = mContext.getResources().getString(R.string.before_section5);
            } else if(calendarItemArr.get(pos).beforeAlarmType == 6) {
                beforeAlarmStr = mContext.getResources().getString(R.string.before_section6);
            } else if(calendarItemArr.get(pos).beforeAlarmType == 7) {
                beforeAlarmStr = mContext.getResources().getString(R.string.before_section7);
            }

            holder.ll_before_alarm.setVisibility(View.VISIBLE);
            holder.tv_before_alarm.setText(beforeAlarmStr);

            // A non-empty beforeAlarmTime in "H:mm" form adds the formatted time after the label.
            // For example, "8:00" adds getNotiTime(8, 0).
            if(!CommonUtil.nvl(calendarItemArr.get(pos).beforeAlarmTime).equals("")) {

                String[] beforeAlarmS = calendarItemArr.get(pos).beforeAlarmTime.split(":");

                holder.tv_before_alarm.setText(beforeAlarmStr + " " + CommonUtil.getNotiTime(mContext, Integer.parseInt(beforeAlarmS[0]), Integer.parseInt(beforeAlarmS[1]), timeNotiType));
            }

            // beforeChk, startChk and endChk record which alarm lines are shown. They decide the
            // separators between the lines and whether the alarm box is shown at all.
            beforeChk = 1;
        }

        //시작알림
        int startChk = 0;
        // startAlarmBefore values 1 to 11 map to alarm_before_section1 to alarm_before_section11.
        // Other values leave only the "start" prefix followed by a space.
        String startAlarmStr = "";
        if(calendarItemArr.get(pos).startAlarmYn > 0) {
            //설정
            if(calendarItemArr.get(pos).startAlarmBefore == 1) {
                startAlarmStr = mContext.getResources().getString(R.string.alarm_before_section1);
            } else if(calendarItemArr.get(pos).startAlarmBefore == 2) {
                startAlarmStr = mContext.getResources().getString(R.string.alarm_before_section2);
            } else if(calendarItemArr.get(pos).startAlarmBefore == 3) {
                startAlarmStr = mContext.getResources().getString(R.string.alarm_before_section3);
            } else if(calendarItemArr.get(pos).startAlarmBefore == 4) {
                startAlarmStr = mContext.getResources().getString(R.string.alarm_before_section4);
            } else if(calendarItemArr.get(pos).startAlarmBefore == 5) {
                startAlarmStr = mContext.getResources().getString(R.string.alarm_before_section5);
            } else if(calendarItemArr.get(pos).startAlarmBefore == 6) {
                startAlarmStr = mContext.getResources().getString(R.string.alarm_before_section6);
            } else if(calendarItemArr.get(pos).startAlarmBefore == 7) {
                startAlarmStr = mContext.getResources().getString(R.string.alarm_before_section7);
            } else if(calendarItemArr.get(pos).startAlarmBefore == 8) {
                startAlarmStr = mContext.getResources().getString(R.string.alarm_before_section8);
            } else if(calendarItemArr.get(pos).startAlarmBefore == 9) {
                startAlarmStr = mContext.getResources().getString(R.string.alarm_before_section9);
            } else if(calendarItemArr.get(pos).startAlarmBefore == 10) {
                startAlarmStr = mContext.getResources().getString(R.string.alarm_before_section10);
            } else if(calendarItemArr.get(pos).startAlarmBefore == 11) {
                startAlarmStr = mContext.getResources().getString(R.string.alarm_before_section11);
            }

            // The start alarm's top part is shown only when a before-alarm line sits above it.
            if(beforeChk == 1) {
                holder.ll_start_alarm_top.setVisibility(View.VISIBLE);
            }
            holder.ll_start_alarm.setVisibility(View.VISIBLE);
            holder.tv_start_alarm.setText(mContext.getResources().getString(R.string.start) + " " + startAlarmStr);

            startChk = 1;
        }

        //종료알림
        int endChk = 0;
        // Uses the same 1 to 11 mapping as the start alarm, with the "end" prefix.
        String endAlarmStr = "";
        if(calendarItemArr.get(pos).endAlarmYn > 0) {
            //설정
            if(calendarItemArr.get(pos).endAlarmBefore == 1) {
                endAlarmStr = mContext.getResources().getString(R.string.alarm_before_section1);
            } else if(calendarItemArr.get(pos).endAlarmBefore == 2) {
                endAlarmStr = mContext.getResources().getString(R.string.alarm_before_section2);
            } else if(calendarItemArr.get(pos).endAlarmBefore == 3) {
                endAlarmStr = mContext.getResources().getString(R.string.alarm_before_section3);
            } else if(calendarItemArr.get(pos).endAlarmBefore == 4) {
                endAlarmStr = mContext.getResources().getString(R.string.alarm_before_section4);
            } else if(calendarItemArr.get(pos).endAlarmBefore == 5) {
                endAlarmStr = mContext.getResources().getString(R.string.alarm_before_section5);
            } else if(calendarItemArr.get(pos).endAlarmBefore == 6) {
                endAlarmStr = mContext.getResources().getString(R.string.alarm_before_section6);
            } else if(calendarItemArr.get(pos).endAlarmBefore == 7) {
                endAlarmStr = mContext.getResources().getString(R.string.alarm_before_section7);
            } else if(calendarItemArr.get(pos).endAlarmBefore == 8) {
                endAlarmStr = mContext.getResources().getString(R.string.alarm_before_section8);
            } else if(calendarItemArr.get(pos).endAlarmBefore == 9) {
                endAlarmStr = mContext.getResources().getString(R.string.alarm_before_section9);
            } else if(calendarItemArr.get(pos).endAlarmBefore == 10) {
                endAlarmStr = mContext.getResources().getString(R.string.alarm_before_section10);
            } else if(calendarItemArr.get(pos).endAlarmBefore == 11) {
                endAlarmStr = mContext.getResources().getString(R.string.alarm_before_section11);
            }

            // The end alarm shows its own top part when a start line is above it. If there is only
            // a before-alarm line, the start alarm's top part is shown instead. For example,
            // before plus end with no start makes ll_start_alarm_top visible and leaves
            // ll_end_alarm_top hidden.
            if(startChk == 1) {
                holder.ll_end_alarm_top.setVisibility(View.VISIBLE);
            } else if(beforeChk == 1) {
                holder.ll_start_alarm_top.setVisibility(View.VISIBLE);
            }

            holder.ll_end_alarm.setVisibility(View.VISIBLE);
            holder.tv_end_alarm.setText(mContext.getResources().getString(R.string.end) + " " + endAlarmStr);

            endChk = 1;
        }

        // The alarm box is shown if any of the three alarm lines is shown, and hidden otherwise.
        if(startChk == 1 || endChk == 1 || beforeChk == 1) {
            holder.ll_alarm_bg.setVisibility(View.VISIBLE);
        } else {
            holder.ll_alarm_bg.setVisibility(View.GONE);
        }

        try {
            // Every row gets the same color3. A failed cast, for example a background that is not
            // a GradientDrawable, is ignored.
            GradientDrawable bgShape = (GradientDrawable) holder.ll_alarm_bg.getBackground();
            bgShape.setColor(color3);
        } catch (Exception e) {}


        try {
            // Clears any tint left from the previous item. Without it, a recycled row whose new
            // item has an empty tagColor would keep the old color on the circle.
            holder.iv_sch_check.clearColorFilter();
            // A checked item (checkYn 1) shows the check icon and the struck-through title. The
            // exception is data7 "1", where the plain title stays visible. Unchecked items show
            // the plain circle and the plain title. The circle is tinted with tagColor in both
            // cases.
            if(calendarItemArr.get(pos).checkYn == 1) {
                if(CommonUtil.nvl(calendarItemArr.get(pos).data7).equals("1")) {
                    holder.tv_cancel_title.setVisibility(View.GONE);
                    holder.tv_title.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_cancel_title.setVisibility(View.VISIBLE);
                    holder.tv_title.setVisibility(View.GONE);
                }
                holder.iv_sch_check.setImageResource(R.drawable.tag_circle_check_svg);

                if(!CommonUtil.nvl(calendarItemArr.get(pos).tagColor).equals("")) {
                    holder.iv_sch_check.setColorFilter(Color.parseColor(calendarItemArr.get(pos).tagColor));
                }
            } else {
                holder.tv_cancel_title.setVisibility(View.GONE);
                holder.tv_title.setVisibility(View.VISIBLE);
                holder.iv_sch_check.setImageResource(R.drawable.tag_circle_svg);

                if(!CommonUtil.nvl(calendarItemArr.get(pos).tagColor).equals("")) {
                    holder.iv_sch_check.setColorFilter(Color.parseColor(calendarItemArr.get(pos).tagColor));
                }
            }
        } catch (Exception e) {}



        //홀리데이는 클릭 안되게
        if(calendarItemArr.get(pos).idx == -50) {
            // Holiday rows get listeners that do nothing. Replacing them is needed because a
            // recycled row could still hold listeners that post messages for a different item.
            holder.ll_touch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            holder.rl_sch_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        } else {

            // A row tap posts what=2000 with the bound position. The handler can look up the item
            // with getItem(arg1).
            holder.ll_touch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Message msg = handler.obtainMessage();
                    msg.what = 2000;
                    msg.arg1 = pos;
                    handler.sendMessage(msg);
                }
            });

            // The check-circle listener is set only when the circle is visible. Holiday and data7
            // "1" rows hid it above.
            if(holder.rl_sch_check.getVisibility() == View.VISIBLE) {

                holder.rl_sch_check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Message msg = handler.obtainMessage();
                        msg.what = 2001;
                        msg.arg1 = pos;
                        handler.sendMessage(msg);
                    }
                });
            }
        }

        // Only the last row shows ll_bottom and only the first shows ll_top. With three items,
        // position 0 gets the top part and position 2 the bottom one. A single item gets both.
        if(calendarItemArr.size() - 1 == pos) {
            holder.ll_bottom.setVisibility(View.VISIBLE);
        } else {
            holder.ll_bottom.setVisibility(View.GONE);
        }
        if(pos == 0) {
            holder.ll_top.setVisibility(View.VISIBLE);
        } else {
            holder.ll_top.setVisibility(View.GONE);
        }

        // data5 is mapped to an icon name. An empty name leaves the special icon hidden from the
        // reset. A non-empty one picks a drawable for the user's iconType.
        String s_icon = CommonUtil.getSchIconName(CommonUtil.nvl(calendarItemArr.get(pos).data5));
        if(!CommonUtil.nvl(s_icon).equals("")) {
            holder.iv_s_icon.setImageResource(CommonUtil.getSpecialIcon(mContext, CommonUtil.nvl(s_icon), iconType));
            holder.iv_s_icon.setVisibility(View.VISIBLE);
        }


        //일정 날짜
        String calDateDay = "";

        // If the start date cannot be turned into a day-of-week text, calDateDay stays empty and
        // the header ends in " ()".
        try {
            calDateDay = CommonUtil.getDateDayText(CommonUtil.nvl(calendarItemArr.get(pos).eventStartDate), mContext);
        } catch (Exception e) {

        }
        // The header is the start date formatted for the locale language and dateNotiType,
        // followed by the day text in parentheses.
        String scheduleTime = CommonUtil.getTitleDateFormat(mContext, language, calendarItemArr.get(pos).eventStartDate, 0, dateNotiType) + " (" + calDateDay + ")";
        holder.tv_date.setText(scheduleTime);

        return convertView;
    }

    /**
     * Caches the row's child views so that rebinding a recycled row needs no findViewById calls.
     * One instance is attached to each inflated row through setTag.
     */
    class ViewHolder {
        RelativeLayout rl_sch_check;
        RelativeLayout rl_sch_check_color;
        LinearLayout ll_touch;
        LinearLayout ll_tag;
        LinearLayout ll_tag_space;
        LinearLayout ll_attach;
        LinearLayout ll_time;
        LinearLayout ll_before_alarm;
        LinearLayout ll_start_alarm;
        LinearLayout ll_end_alarm;
        LinearLayout ll_bottom;
        LinearLayout ll_add_bottom;
        LinearLayout ll_top;
        LinearLayout ll_alarm_bg;
        LinearLayout ll_start_alarm_top;
        LinearLayout ll_end_alarm_top;

        TextView tv_date;
        TextView tv_tag;
        TextView tv_title;
        TextView tv_comment;
        TextView tv_start_time;
        TextView tv_end_time;
        TextView tv_before_alarm;
        TextView tv_start_alarm;
        TextView tv_end_alarm;
        TextView tv_cancel_title;
        TextView tv_dash;

        ImageView iv_memo_edit;
        ImageView iv_memo_add;
        ImageView iv_photo;
        ImageView iv_check;
        ImageView iv_link;
        ImageView iv_location;
        ImageView iv_s_icon;
        ImageView iv_sch_check;


        ImageView iv_before_alarm;
        ImageView iv_start_alarm;
        ImageView iv_end_alarm;
    }
}
