/*
 * Binds a list of CalendarItem records into three kinds of list rows: full schedule rows, d-day
 * rows and a static add row at the bottom. getItemViewType picks the row kind from each item's
 * itemType, and getView then builds or reuses that kind's layout and fills it in. Theme colors,
 * font size and date and time formats are copied from the UserManager singleton once, in the
 * constructor, and reused for every row. Taps and long presses are not handled here: each one
 * sends a Message with the row position in arg1 to the Handler the caller passed in.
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

public class SchDetailAdapter extends BaseAdapter {

    /**
     * Backing list, shared by reference with the caller. getCount, getItem, getItemViewType and
     * getView all index into it by the position the ListView passes.
     */
    private ArrayList<CalendarItem> calendarItemArr = new ArrayList();
    /**
     * Built once from mContext in the constructor and used to inflate all three row layouts.
     */
    private LayoutInflater mInflater;
    /**
     * Used to look up string resources, apply fonts and format dates and times while binding rows.
     */
    private Context mContext;
    /**
     * Receives every click and long-click Message. getView dereferences it on every tap, so it
     * must not be null once rows can be touched.
     */
    private Handler handler;
    /**
     * Locale language captured in the constructor. It is passed to CommonUtil.getTitleDateFormat
     * for the month date header and for the d-day date line.
     */
    private String language = "";
    /**
     * Theme and format values copied as plain ints in the constructor. Later changes in
     * UserManager do not reach this adapter until a new one is built.
     */
    private int textColor = 0, cardBgColor = 0, focusTextColor = 0, isDarkMode = 0, iconType = 0, lineColor = 0, nextBgColor = 0, disableTextColor = 0, color1 = 0, color2 = 0, color3 = 0, color9 = 0, dateNotiType = 0, bgColor = 0, timeNotiType = 0, contentTitleFontSize = 0;
    /**
     * The three view-type ids must stay within 0 to getViewTypeCount() minus 1, which is 0 to 2,
     * or the ListView's view recycling breaks.
     */
    private final int VIEW_TYPE_ROW_0 = 0;
    private final int VIEW_TYPE_ROW_1 = 1;
    private final int VIEW_TYPE_ROW_2 = 2;
    /**
     * When true, each schedule row shows its own date header and an extra bottom block
     * (ll_add_bottom). This lets rows from different days share one list.
     */
    private boolean isMonth = false;

    /**
     * Stores the caller's list and handler, then reads the current locale and UserManager values
     * into fields. Everything getView needs is in place once the constructor returns.
     */
    public SchDetailAdapter(Context c, ArrayList<CalendarItem> pCalendarItemArr, Handler phandler, boolean isMonth) {
        super();
        mContext = c;
        mInflater = LayoutInflater.from(mContext);
        calendarItemArr = pCalendarItemArr;
        handler = phandler;
        this.isMonth = isMonth;

        // The country lookup and loadUserData run before any UserManager field is read below.
        // Their return values are not kept.
        language = CommonUtil.getLocalesLanguage(mContext);
        CommonUtil.getLocalesCountry(mContext);
        CommonUtil.loadUserData(mContext);

        // Each value below is read from the singleton at this moment, so later changes to the
        // singleton do not show up in this adapter.
        isDarkMode = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;
        bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        int pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        cardBgColor = UserManager.getInstance().cardBgColor;
        focusTextColor = UserManager.getInstance().focusTextColor;
        lineColor = UserManager.getInstance().lineColor;
        nextBgColor = UserManager.getInstance().nextBgColor;
        color1 = UserManager.getInstance().color1;
        color2 = UserManager.getInstance().color2;
        color3 = UserManager.getInstance().color3;
        color9 = UserManager.getInstance().color9;
        dateNotiType = UserManager.getInstance().dateNotiType;
        timeNotiType = UserManager.getInstance().timeNotiType;
        contentTitleFontSize = UserManager.getInstance().contentTitleFontSize;
    }

    /**
     * Returns the size of the list currently set, so an empty list gives zero rows and getView is
     * never called.
     */
    public int getCount() {
        return calendarItemArr.size();
    }

    /**
     * Returns the item at that position. An index outside the list throws
     * IndexOutOfBoundsException, as the ArrayList does.
     */
    public CalendarItem getItem(int position) {
        return calendarItemArr.get(position);
    }

    /**
     * Only swaps the reference. The adapter does not notify itself, so the caller must call
     * notifyDataSetChanged before the list redraws.
     */
    public void setCalendarItemArr(ArrayList<CalendarItem> pCalendarItemArr) {
        calendarItemArr = pCalendarItemArr;
    }

    /**
     * Changes the date-header and bottom-block layout for rows bound from now on. Rows already on
     * screen stay as they are until they are rebound.
     */
    public void setIsMonth(boolean pIsMonth) {
        isMonth = pIsMonth;
    }

    /**
     * Maps itemType 0 to a schedule row, 1 to a d-day row and 2 to the add row. For example, an
     * itemType of 5 falls back to 0 and is drawn as a schedule row.
     */
    public int getItemViewType(int pos) {
        int rtn;
        if (calendarItemArr.get(pos).itemType == 0) {
            rtn = VIEW_TYPE_ROW_0;
        } else if (calendarItemArr.get(pos).itemType == 1) {
            rtn = VIEW_TYPE_ROW_1;
        } else if (calendarItemArr.get(pos).itemType == 2) {
            rtn = VIEW_TYPE_ROW_2;
        } else {
            // Any unknown itemType lands here, which keeps the returned type inside the range
            // promised by getViewTypeCount.
            rtn = VIEW_TYPE_ROW_0;
        }
        return rtn;
    }

    /**
     * Must match the number of distinct values getItemViewType can return. The ListView keeps a
     * separate pool of recycled views for each type.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * Uses the position as the id, so ids are not stable when the list is replaced or reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Works in two passes: first it inflates and caches the child views for a new row, then it
     * rebinds every field from the item at pos. Reused views keep whatever the last item set on
     * them, so the second pass must reset each view it can show or hide.
     */
    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        View v = convertView;
        // The ListView only passes back a convertView of this same type, so a holder fetched from
        // the tag always matches the layout chosen here.
        int type = getItemViewType(pos);
        ViewHolder holder;

        // New row. Only the holder fields for this row type are looked up; the other types' fields
        // stay null. Binding code must therefore touch only its own type's fields.
        if (v == null) {
            holder = new ViewHolder();

            switch (type) {
                case VIEW_TYPE_ROW_0:
                    // Fonts, the title size and the colors below depend only on the theme, not on
                    // the item. They are set once per inflated view rather than on every bind.
                    v = mInflater.inflate(R.layout.sch_detail_item, parent, false);

                    holder.ll_tag = (LinearLayout) v.findViewById(R.id.ll_tag);
                    holder.tv_title = (TextView) v.findViewById(R.id.tv_title);
                    holder.tv_comment = (TextView) v.findViewById(R.id.tv_comment);

                    holder.ll_attach = (LinearLayout) v.findViewById(R.id.ll_attach);
                    holder.iv_memo_edit = (ImageView) v.findViewById(R.id.iv_memo_edit);
                    holder.iv_memo_add = (ImageView) v.findViewById(R.id.iv_memo_add);
                    holder.iv_photo = (ImageView) v.findViewById(R.id.iv_photo);
                    holder.iv_check = (ImageView) v.findViewById(R.id.iv_check);
                    holder.iv_link = (ImageView) v.findViewById(R.id.iv_link);
                    holder.iv_location = (ImageView) v.findViewById(R.id.iv_location);

                    holder.ll_time = (LinearLayout) v.findViewById(R.id.ll_time);
                    holder.tv_start_time = (TextView) v.findViewById(R.id.tv_start_time);
                    holder.tv_end_time = (TextView) v.findViewById(R.id.tv_end_time);

                    holder.ll_before_alarm = (LinearLayout) v.findViewById(R.id.ll_before_alarm);
                    holder.tv_before_alarm = (TextView) v.findViewById(R.id.tv_before_alarm);

                    holder.ll_start_alarm = (LinearLayout) v.findViewById(R.id.ll_start_alarm);
                    holder.tv_start_alarm = (TextView) v.findViewById(R.id.tv_start_alarm);

                    holder.ll_end_alarm = (LinearLayout) v.findViewById(R.id.ll_end_alarm);
                    holder.tv_end_alarm = (TextView) v.findViewById(R.id.tv_end_alarm);
                    holder.ll_touch = (LinearLayout) v.findViewById(R.id.ll_touch);
                    holder.rl_sch_check = (RelativeLayout) v.findViewById(R.id.rl_sch_check);
                    holder.iv_sch_check = (ImageView) v.findViewById(R.id.iv_sch_check);
                    holder.tv_cancel_title = (TextView) v.findViewById(R.id.tv_cancel_title);
                    holder.tv_dash = (TextView) v.findViewById(R.id.tv_dash);
                    holder.ll_bottom = (LinearLayout) v.findViewById(R.id.ll_bottom);
                    holder.tv_tag = (TextView) v.findViewById(R.id.tv_tag);
                    holder.iv_s_icon = (ImageView) v.findViewById(R.id.iv_s_icon);
                    holder.ll_tag_space = (LinearLayout) v.findViewById(R.id.ll_tag_space);
                    holder.iv_handle = (ImageView) v.findViewById(R.id.iv_handle);
                    holder.drag_handle = (RelativeLayout) v.findViewById(R.id.drag_handle);
                    holder.ll_view = (LinearLayout) v.findViewById(R.id.ll_view);

                    holder.iv_before_alarm = (ImageView) v.findViewById(R.id.iv_before_alarm);
                    holder.iv_start_alarm = (ImageView) v.findViewById(R.id.iv_start_alarm);
                    holder.iv_end_alarm = (ImageView) v.findViewById(R.id.iv_end_alarm);
                    holder.ll_alarm_bg = (LinearLayout) v.findViewById(R.id.ll_alarm_bg);

                    holder.ll_start_alarm_top = (LinearLayout) v.findViewById(R.id.ll_start_alarm_top);
                    holder.ll_end_alarm_top = (LinearLayout) v.findViewById(R.id.ll_end_alarm_top);
                    holder.rl_sch_check_color = (RelativeLayout) v.findViewById(R.id.rl_sch_check_color);

                    holder.tv_sch_date = (TextView) v.findViewById(R.id.tv_sch_date);
                    holder.ll_sch_date = (LinearLayout) v.findViewById(R.id.ll_sch_date);
                    holder.ll_top = (LinearLayout) v.findViewById(R.id.ll_top);

                    holder.ll_add_bottom = (LinearLayout) v.findViewById(R.id.ll_add_bottom);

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
                    CommonUtil.setFontTypeBold(mContext, holder.tv_sch_date, 14);

                    // Applies the user's chosen title size after the fixed 17 set above, so the
                    // user setting wins for both the plain and the struck-through title.
                    CommonUtil.setContentListTitleFontSize(mContext, holder.tv_title, contentTitleFontSize);
                    CommonUtil.setContentListTitleFontSize(mContext, holder.tv_cancel_title, contentTitleFontSize);

                    // Tag and alarm texts use color1, the other texts use textColor, and every
                    // icon is tinted with color9.
                    holder.tv_tag.setTextColor(color1);
                    holder.tv_title.setTextColor(textColor);
                    holder.tv_cancel_title.setTextColor(textColor);
                    holder.tv_start_time.setTextColor(textColor);
                    holder.tv_dash.setTextColor(textColor);
                    holder.tv_end_time.setTextColor(textColor);
                    holder.tv_comment.setTextColor(textColor);
                    holder.tv_before_alarm.setTextColor(color1);
                    holder.tv_start_alarm.setTextColor(color1);
                    holder.tv_end_alarm.setTextColor(color1);
                    holder.tv_sch_date.setTextColor(textColor);
                    holder.iv_memo_edit.setColorFilter(color9);
                    holder.iv_memo_add.setColorFilter(color9);
                    holder.iv_photo.setColorFilter(color9);
                    holder.iv_check.setColorFilter(color9);
                    holder.iv_link.setColorFilter(color9);
                    holder.iv_location.setColorFilter(color9);
                    holder.iv_handle.setColorFilter(color9);
                    holder.iv_before_alarm.setColorFilter(color9);
                    holder.iv_start_alarm.setColorFilter(color9);
                    holder.iv_end_alarm.setColorFilter(color9);

                    break;
                case VIEW_TYPE_ROW_1:
                    // d-day

                    v = mInflater.inflate(R.layout.dday_list_item, parent, false);

                    // Looks up only the d-day layout's views; every schedule-only field of this
                    // holder stays null.
                    holder.ll_tag = (LinearLayout) v.findViewById(R.id.ll_tag);
                    holder.tv_dday = (TextView) v.findViewById(R.id.tv_dday);
                    holder.ll_touch = (LinearLayout) v.findViewById(R.id.ll_touch);
                    holder.rl_sch_check = (RelativeLayout) v.findViewById(R.id.rl_sch_check);
                    holder.iv_sch_check = (ImageView) v.findViewById(R.id.iv_sch_check);
                    holder.ll_bottom = (LinearLayout) v.findViewById(R.id.ll_bottom);
                    holder.tv_tag = (TextView) v.findViewById(R.id.tv_tag);
                    holder.tv_date = (TextView) v.findViewById(R.id.tv_date);
                    holder.tv_content = (TextView) v.findViewById(R.id.tv_content);
                    holder.iv_s_icon = (ImageView) v.findViewById(R.id.iv_s_icon);
                    holder.ll_dday_more = (LinearLayout) v.findViewById(R.id.ll_dday_more);
                    holder.ll_view = (LinearLayout) v.findViewById(R.id.ll_view);
                    holder.ll_top = (LinearLayout) v.findViewById(R.id.ll_top);

                    CommonUtil.setFontTypeBold(mContext, holder.tv_content, 17);
                    CommonUtil.setFontType(mContext, holder.tv_date, 13);
                    CommonUtil.setFontType(mContext, holder.tv_tag, 12);
                    CommonUtil.setFontType(mContext, holder.tv_dday, 13);

                    CommonUtil.setContentListTitleFontSize(mContext, holder.tv_content, contentTitleFontSize);

                    holder.tv_tag.setTextColor(color1);
                    holder.tv_content.setTextColor(textColor);
                    holder.tv_date.setTextColor(textColor);
                    holder.tv_dday.setTextColor(textColor);
                    holder.iv_sch_check.setColorFilter(color9);
                    break;
                case VIEW_TYPE_ROW_2:
                    // add

                    v = mInflater.inflate(R.layout.sch_detail_bottom_item, parent, false);

                    // The add row caches only its container. No field is bound on it later.
                    holder.ll_sch_bottom = (LinearLayout) v.findViewById(R.id.ll_sch_bottom);
                    break;
            }

            // Stores the holder on the view so the next time this view is reused, getTag gives
            // back the cached lookups without calling findViewById again.
            v.setTag(holder);
        } else {
            // Reused view: the tag was set when this view was first inflated, and it was inflated
            // for this same type.
            holder = (ViewHolder) v.getTag();
        }


        // Second pass: fills the row from calendarItemArr.get(pos) on every call, for new and
        // reused views alike.
        switch (type) {
            case VIEW_TYPE_ROW_0:

                // Hides every optional part of the row first. Each block below turns on only the
                // parts the item needs, so nothing carries over from the item this view showed
                // before.
                holder.iv_memo_add.setVisibility(View.GONE);
                holder.iv_memo_edit.setVisibility(View.GONE);
                holder.iv_photo.setVisibility(View.GONE);
                holder.iv_check.setVisibility(View.GONE);
                holder.iv_link.setVisibility(View.GONE);
                holder.iv_location.setVisibility(View.GONE);
                holder.ll_attach.setVisibility(View.GONE);
                holder.ll_time.setVisibility(View.GONE);
                holder.ll_before_alarm.setVisibility(View.GONE);
                holder.ll_start_alarm.setVisibility(View.GONE);
                holder.ll_end_alarm.setVisibility(View.GONE);
                holder.tv_start_time.setVisibility(View.GONE);
                holder.tv_end_time.setVisibility(View.GONE);
                holder.tv_dash.setVisibility(View.GONE);
                holder.tv_comment.setVisibility(View.GONE);
                holder.iv_s_icon.setVisibility(View.GONE);
                holder.ll_start_alarm_top.setVisibility(View.GONE);
                holder.ll_end_alarm_top.setVisibility(View.GONE);

                // data6 equal to "1" appends the lunar label in brackets to both titles. For
                // example, the title "Birthday" becomes "Birthday (" + lunar_name + ")".
                if (CommonUtil.nvl(calendarItemArr.get(pos).data6).equals("1")) { // 음력
                    holder.tv_title.setText(calendarItemArr.get(pos).title + " (" + mContext.getString(R.string.lunar_name) + ")");
                    holder.tv_cancel_title.setText(calendarItemArr.get(pos).title + " (" + mContext.getString(R.string.lunar_name) + ")");
                } else {
                    holder.tv_title.setText(calendarItemArr.get(pos).title);
                    holder.tv_cancel_title.setText(calendarItemArr.get(pos).title);
                }

                // In month mode each row carries its own formatted start date. Otherwise the
                // header is hidden.
                if (isMonth) {
                    String title_date = CommonUtil.getTitleDateFormat(mContext, language, calendarItemArr.get(pos).eventStartDate, 0, dateNotiType);
                    holder.tv_sch_date.setText(title_date);
                    holder.ll_sch_date.setVisibility(View.VISIBLE);
                } else {
                    holder.ll_sch_date.setVisibility(View.GONE);
                }

                // OR-ing the strike-through flag into the existing flags is idempotent, so running
                // it again on a reused view changes nothing.
                holder.tv_cancel_title.setPaintFlags(holder.tv_cancel_title.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.tv_comment.setText(calendarItemArr.get(pos).comment);
                holder.tv_tag.setText(calendarItemArr.get(pos).tag);
                holder.rl_sch_check.setVisibility(View.VISIBLE);
                holder.ll_tag_space.setVisibility(View.GONE);

                // Rows whose idx is -50 show the holiday string in place of their tag and have no
                // check circle. A spacer takes the circle's place.
                if (calendarItemArr.get(pos).idx == -50) {
                    holder.tv_tag.setText(mContext.getResources().getString(R.string.holiday));
                    holder.rl_sch_check.setVisibility(View.GONE);
                    holder.ll_tag_space.setVisibility(View.VISIBLE);
                }

                // data7 equal to "1" also hides the check circle. Later, in the checkYn block, it
                // keeps the plain title even when the item is checked.
                if (CommonUtil.nvl(calendarItemArr.get(pos).data7).equals("1")) {
                    holder.rl_sch_check.setVisibility(View.GONE);
                    holder.ll_tag_space.setVisibility(View.VISIBLE);
                }

                // The comment view was hidden above and is shown again only for a non-empty
                // comment.
                if (!CommonUtil.nvl(calendarItemArr.get(pos).comment).equals("")) {
                    holder.tv_comment.setVisibility(View.VISIBLE);
                }

                // mutate() gives this view's background its own drawable state, so changing its
                // color does not recolor other rows that share the same resource. An unparseable
                // or missing tagColor throws here and is caught, and the background keeps its
                // previous color.
                try {
                    GradientDrawable d = (GradientDrawable) holder.ll_tag.getBackground().mutate();
                    d.setColor(Color.parseColor(calendarItemArr.get(pos).tagColor));
                } catch (Exception e) {
                }

                // Set to true when any one of the six attachment icons is shown. The container
                // itself is made visible only in that case.
                boolean isFirstIconView = false;

                if (!CommonUtil.nvl(calendarItemArr.get(pos).memoAdd).equals("")) {
                    holder.iv_memo_add.setVisibility(View.VISIBLE);
                    isFirstIconView = true;
                }

                if (calendarItemArr.get(pos).memoIdx > 0) {
                    holder.iv_memo_edit.setVisibility(View.VISIBLE);
                    isFirstIconView = true;
                }

                if (calendarItemArr.get(pos).photoYn > 0) {
                    holder.iv_photo.setVisibility(View.VISIBLE);
                    isFirstIconView = true;
                }

                if (calendarItemArr.get(pos).checkboxYn > 0) {
                    holder.iv_check.setVisibility(View.VISIBLE);
                    isFirstIconView = true;
                }

                if (calendarItemArr.get(pos).linkYn > 0) {
                    holder.iv_link.setVisibility(View.VISIBLE);
                    isFirstIconView = true;
                }

                if (calendarItemArr.get(pos).locationYn > 0) {
                    holder.iv_location.setVisibility(View.VISIBLE);
                    isFirstIconView = true;
                }

                // Without at least one visible icon, ll_attach stays GONE from the reset above.
                if (isFirstIconView) {
                    holder.ll_attach.setVisibility(View.VISIBLE);
                }

                // Times are expected as "H:M" with numeric parts. A value that fails to parse is
                // caught here, and the time area keeps whatever state it had reached before the
                // failure.
                try {
                    if (!CommonUtil.nvl(calendarItemArr.get(pos).eventStartTime).equals(CommonUtil.nvl(calendarItemArr.get(pos).eventEndTime))) {
                        // When the start and end times differ, each non-empty one is shown, and
                        // the dash appears with the end time. For example, "09:00" and "" gives
                        // only the start time, while "09:00" and "10:30" gives start, dash and
                        // end.
                        if (!CommonUtil.nvl(calendarItemArr.get(pos).eventStartTime).equals("")) {
                            holder.ll_time.setVisibility(View.VISIBLE);
                            holder.tv_start_time.setVisibility(View.VISIBLE);

                            // "09:30" splits into hour 9 and minute 30, which getNotiTime formats
                            // according to timeNotiType.
                            String[] startArr = calendarItemArr.get(pos).eventStartTime.split(":");
                            holder.tv_start_time.setText(CommonUtil.getNotiTime(mContext, Integer.parseInt(startArr[0]), Integer.parseInt(startArr[1]), timeNotiType));
                        }

                        if (!CommonUtil.nvl(calendarItemArr.get(pos).eventEndTime).equals("")) {
                            holder.ll_time.setVisibility(View.VISIBLE);
                            holder.tv_end_time.setVisibility(View.VISIBLE);
                            holder.tv_dash.setVisibility(View.VISIBLE);

                            String[] endArr = calendarItemArr.get(pos).eventEndTime.split(":");
                            holder.tv_end_time.setText(CommonUtil.getNotiTime(mContext, Integer.parseInt(endArr[0]), Integer.parseInt(endArr[1]), timeNotiType));
                        }
                    } else {
                        // Equal start and end times show only the start. For example, "10:00" and
                        // "10:00" shows 10:00 alone, and two empty times show no time area.
                        if (!CommonUtil.nvl(calendarItemArr.get(pos).eventStartTime).equals("")) {
                            holder.ll_time.setVisibility(View.VISIBLE);
                            holder.tv_start_time.setVisibility(View.VISIBLE);

                            String[] startArr = calendarItemArr.get(pos).eventStartTime.split(":");
                            holder.tv_start_time.setText(CommonUtil.getNotiTime(mContext, Integer.parseInt(startArr[0]), Integer.parseInt(startArr[1]), timeNotiType));
                        }
                    }
                } catch (Exception e) { }


                // These flags record which alarm lines were shown. They decide the spacers between
                // the lines and whether the shared alarm background is shown.
                boolean beforeAlarmFlag = false;
                boolean startAlarmFlag = false;
                boolean endAlarmFlag = false;

                // beforeAlarmType 1 to 7 selects one of the before_section labels. Any other value
                // leaves the label empty, so the line reads as a space followed by the time.
                if (calendarItemArr.get(pos).beforeAlarmYn > 0) {
                    String beforeAlarmTxt = "";

                    if (calendarItemArr.get(pos).beforeAlarmType == 1) {
                        beforeAlarmTxt = mContext.getResources().getString(R.string.before_section1);
                    } else if (calendarItemArr.get(pos).beforeAlarmType == 2) {
                        beforeAlarmTxt = mContext.getResources().getString(R.string.before_section2);
                    } else if (calendarItemArr.get(pos).beforeAlarmType == 3) {
                        beforeAlarmTxt = mContext.getResources().getString(R.string.before_section3);
                    } else if (calendarItemArr.get(pos).beforeAlarmType == 4) {
                        beforeAlarmTxt = mContext.getResources().getString(R.string.before_section4);
                    } else if (calendarItemArr.get(pos).beforeAlarmType == 5) {
                        beforeAlarmTxt = mContext.getResources().getString(R.string.before_section5);
                    } else if (calendarItemArr.get(pos).beforeAlarmType == 6) {
                        beforeAlarmTxt = mContext.getResources().getString(R.string.before_section6);
                    } else if (calendarItemArr.get(pos).beforeAlarmType == 7) {
                        beforeAlarmTxt = mContext.getResources().getString(R.string.before_section7);
                    }

                    beforeAlarmFlag = true;
                    holder.ll_before_alarm.setVisibility(View.VISIBLE);
                    // Cleared first so that a reused view never keeps the previous item's alarm
                    // text when beforeAlarmTime is empty.
                    holder.tv_before_alarm.setText("");

                    if (!CommonUtil.nvl(calendarItemArr.get(pos).beforeAlarmTime).equals("")) {

                        // beforeAlarmTime must be "H:M" with numeric parts. This parse is not
                        // wrapped in a try.
                        String[] beforeAlarmArr = calendarItemArr.get(pos).beforeAlarmTime.split(":");
                        holder.tv_before_alarm.setText(beforeAlarmTxt + " " + CommonUtil.getNotiTime(mContext, Integer.parseInt(beforeAlarmArr[0]), Integer.parseInt(beforeAlarmArr[1]), timeNotiType));
                    }
                }

                // startAlarmBefore 1 to 11 selects one of the alarm_before_section labels. The
                // value -100 instead formats the time stored in data9.
                if (calendarItemArr.get(pos).startAlarmYn > 0) {
                    String startAlarmTxt = "";
                    if (calendarItemArr.get(pos).startAlarmBefore == 1) {
                        startAlarmTxt = mContext.getResources().getString(R.string.alarm_before_section1);
                    } else if (calendarItemArr.get(pos).startAlarmBefore == 2) {
                        startAlarmTxt = mContext.getResources().getString(R.string.alarm_before_section2);
                    } else if (calendarItemArr.get(pos).startAlarmBefore == 3) {
                        startAlarmTxt = mContext.getResources().getString(R.string.alarm_before_section3);
                    } else if (calendarItemArr.get(pos).startAlarmBefore == 4) {
                        startAlarmTxt = mContext.getResources().getString(R.string.alarm_before_section4);
                    } else if (calendarItemArr.get(pos).startAlarmBefore == 5) {
                        startAlarmTxt = mContext.getResources().getString(R.string.alarm_before_section5);
                    } else if (calendarItemArr.get(pos).startAlarmBefore == 6) {
                        startAlarmTxt = mContext.getResources().getString(R.string.alarm_before_section6);
                    } else if (calendarItemArr.get(pos).startAlarmBefore == 7) {
                        startAlarmTxt = mContext.getResources().getString(R.string.alarm_before_section7);
                    } else if (calendarItemArr.get(pos).startAlarmBefore == 8) {
                        startAlarmTxt = mContext.getResources().getString(R.string.alarm_before_section8);
                    } else if (calendarItemArr.get(pos).startAlarmBefore == 9) {
                        startAlarmTxt = mContext.getResources().getString(R.string.alarm_before_section9);
                    } else if (calendarItemArr.get(pos).startAlarmBefore == 10) {
                        startAlarmTxt = mContext.getResources().getString(R.string.alarm_before_section10);
                    } else if (calendarItemArr.get(pos).startAlarmBefore == 11) {
                        startAlarmTxt = mContext.getResources().getString(R.string.alarm_before_section11);
                    } else if (calendarItemArr.get(pos).startAlarmBefore == -100) {
                        // For -100 with an empty data9, the start alarm line is shown with empty
                        // text.
                        if (!CommonUtil.nvl(calendarItemArr.get(pos).data9).equals("")) {
                            String[] alarmArr = calendarItemArr.get(pos).data9.split(":");
                            startAlarmTxt = CommonUtil.getNotiTime(mContext, Integer.parseInt(alarmArr[0]), Integer.parseInt(alarmArr[1]), timeNotiType);
                        }
                    }

                    startAlarmFlag = true;

                    // Shows a spacer above the start alarm line only when a before-alarm line sits
                    // above it.
                    if (beforeAlarmFlag)
                        holder.ll_start_alarm_top.setVisibility(View.VISIBLE);

                    holder.ll_start_alarm.setVisibility(View.VISIBLE);

                    // A -100 label is the bare time. Every other value is prefixed with the start
                    // string, for example start + " " + alarm_before_section2.
                    if (calendarItemArr.get(pos).startAlarmBefore == -100) {
                        holder.tv_start_alarm.setText(startAlarmTxt);
                    } else {
                        holder.tv_start_alarm.setText(mContext.getResources().getString(R.string.start) + " " + startAlarmTxt);
                    }
                }

                // endAlarmBefore uses the same 1 to 11 labels as the start alarm. An out-of-range
                // value gives the end string followed by a single space.
                if (calendarItemArr.get(pos).endAlarmYn > 0) {
                    String endAlarmTxt = "";
                    if (calendarItemArr.get(pos).endAlarmBefore == 1) {
                        endAlarmTxt = mContext.getResources().getString(R.string.alarm_before_section1);
                    } else if (calendarItemArr.get(pos).endAlarmBefore == 2) {
                        endAlarmTxt = mContext.getResources().getString(R.string.alarm_before_section2);
                    } else if (calendarItemArr.get(pos).endAlarmBefore == 3) {
                        endAlarmTxt = mContext.getResources().getString(R.string.alarm_before_section3);
                    } else if (calendarItemArr.get(pos).endAlarmBefore == 4) {
                        endAlarmTxt = mContext.getResources().getString(R.string.alarm_before_section4);
                    } else if (calendarItemArr.get(pos).endAlarmBefore == 5) {
                        endAlarmTxt = mContext.getResources().getString(R.string.alarm_before_section5);
                    } else if (calendarItemArr.get(pos).endAlarmBefore == 6) {
                        endAlarmTxt = mContext.getResources().getString(R.string.alarm_before_section6);
                    } else if (calendarItemArr.get(pos).endAlarmBefore == 7) {
                        endAlarmTxt = mContext.getResources().getString(R.string.alarm_before_section7);
                    } else if (calendarItemArr.get(pos).endAlarmBefore == 8) {
                        endAlarmTxt = mContext.getResources().getString(R.string.alarm_before_section8);
                    } else if (calendarItemArr.get(pos).endAlarmBefore == 9) {
                        endAlarmTxt = mContext.getResources().getString(R.string.alarm_before_section9);
                    } else if (calendarItemArr.get(pos).endAlarmBefore == 10) {
                        endAlarmTxt = mContext.getResources().getString(R.string.alarm_before_section10);
                    } else if (calendarItemArr.get(pos).endAlarmBefore == 11) {
                        endAlarmTxt = mContext.getResources().getString(R.string.alarm_before_section11);
                    }

                    endAlarmFlag = true;

                    // 종료 전 알람 시 상단에 여백 넣어 주어야해서

                    if (startAlarmFlag) holder.ll_end_alarm_top.setVisibility(View.VISIBLE);
                    else if (beforeAlarmFlag) holder.ll_start_alarm_top.setVisibility(View.VISIBLE);

                    // The end line always gets the end string as a prefix, because there is no
                    // -100 time branch on this side.
                    holder.ll_end_alarm.setVisibility(View.VISIBLE);
                    holder.tv_end_alarm.setText(mContext.getResources().getString(R.string.end) + " " + endAlarmTxt);
                }

                // One shared background sits behind all three alarm lines. It is shown when at
                // least one of them is present.
                if (startAlarmFlag || endAlarmFlag || beforeAlarmFlag) {
                    holder.ll_alarm_bg.setVisibility(View.VISIBLE);
                } else {
                    holder.ll_alarm_bg.setVisibility(View.GONE);
                }

                // Recolors the alarm background to nextBgColor. A background that is not a
                // GradientDrawable throws here and is caught, so the row keeps its layout color.
                try {
                   GradientDrawable d = (GradientDrawable) holder.ll_alarm_bg.getBackground();
                   d.setColor(nextBgColor);
                } catch(Exception e) {
                }

                // Removes any tint left from the previous item. When tagColor is empty, the circle
                // then stays untinted instead of showing another row's color.
                holder.iv_sch_check.clearColorFilter();
                try {
                    // checkYn equal to 1 shows the struck-through title and the checked circle.
                    // Any other value shows the plain title and the empty circle. Both branches
                    // tint the circle with tagColor when it is set.
                    if (calendarItemArr.get(pos).checkYn == 1) {
                        if (CommonUtil.nvl(calendarItemArr.get(pos).data7).equals("1")) {
                            holder.tv_cancel_title.setVisibility(View.GONE);
                            holder.tv_title.setVisibility(View.VISIBLE);
                        } else {
                            holder.tv_cancel_title.setVisibility(View.VISIBLE);
                            holder.tv_title.setVisibility(View.GONE);
                        }

                        holder.iv_sch_check.setImageResource(R.drawable.tag_circle_check_svg);
                        if (!CommonUtil.nvl(calendarItemArr.get(pos).tagColor).equals("")) {
                            holder.iv_sch_check.setColorFilter(Color.parseColor(calendarItemArr.get(pos).tagColor));
                        }

                    } else {
                        holder.tv_cancel_title.setVisibility(View.GONE);
                        holder.tv_title.setVisibility(View.VISIBLE);
                        holder.iv_sch_check.setImageResource(R.drawable.tag_circle_svg);

                        if (!CommonUtil.nvl(calendarItemArr.get(pos).tagColor).equals("")) {
                            holder.iv_sch_check.setColorFilter(Color.parseColor(calendarItemArr.get(pos).tagColor));
                        }
                    }
                } catch (Exception e) { }

                // Holiday rows get no-op listeners, which replace any handlers a reused view may
                // still carry from a schedule row.
                if (calendarItemArr.get(pos).idx == -50) {
                    holder.ll_touch.setOnClickListener(new
                                                               View.OnClickListener() {
                                                                   public void onClick(View v) {
                                                                   }
                                                               });

                    holder.rl_sch_check.setOnClickListener(new
                                                                   View.OnClickListener() {
                                                                       public void onClick(View v) {
                                                                       }
                                                                   });
                } else {

                    // A tap sends what=2000 with the row position in arg1. The final pos is
                    // captured when the row is bound, so the message names the item this view
                    // shows now.
                    holder.ll_touch.setOnClickListener(new
                                                               View.OnClickListener() {
                                                                   public void onClick(View v) {
                                                                       // 일정 수정

                                                                       Message msg = handler.obtainMessage();
                                                                       msg.what = 2000;
                                                                       msg.arg1 = pos;
                                                                       handler.sendMessage(msg);
                                                                   }
                                                               });

                    // The check listener is set only while the circle is visible, so holiday rows
                    // and data7 rows never get a new one here.
                    if (holder.rl_sch_check.getVisibility() == View.VISIBLE) { // 태그가 보여지는 경우에만 체크 표시 나오게 해야함.
                        holder.rl_sch_check.setOnClickListener(new
                                                                       View.OnClickListener() {
                                                                           public void onClick(View v) {
                                                                               // 일정 체크/해제

                                                                               Message msg = handler.obtainMessage();
                                                                               msg.what = 2001;
                                                                               msg.arg1 = pos;
                                                                               handler.sendMessage(msg);
                                                                           }
                                                                       });
                    }

                }

                // Tracks whether the drag handle is shown, because the last row's bottom block is
                // left out while sorting.
                boolean isSortView = false;

                if (calendarItemArr.get(pos).isSort) {
                    holder.drag_handle.setVisibility(View.VISIBLE);
                    isSortView = true;
                } else {
                    holder.drag_handle.setVisibility(View.GONE);
                }

                // A long press sends what=2010 with the position in arg1 and returns true, so the
                // press is consumed and does not also fire as a click.
                holder.ll_touch.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        Message msg = handler.obtainMessage();
                        msg.what = 2010;
                        msg.arg1 = pos;
                        handler.sendMessage(msg);
                        return true;
                    }
                });

                // Only the first row in the list shows the top block.
                if (pos == 0) {
                    holder.ll_top.setVisibility(View.VISIBLE);
                } else {
                    holder.ll_top.setVisibility(View.GONE);
                }

                // The extra bottom block follows isMonth row by row, as the date header does.
                if (isMonth) {
                    holder.ll_add_bottom.setVisibility(View.VISIBLE);
                } else {
                    holder.ll_add_bottom.setVisibility(View.GONE);
                }

                // The last row shows the bottom block unless it is in sort mode. For example, with
                // 4 items, pos 3 shows it when isSort is false.
                if ((calendarItemArr.size() - 1) == pos) {
                    if (!isSortView) {
                        holder.ll_bottom.setVisibility(View.VISIBLE);
                    } else {
                        holder.ll_bottom.setVisibility(View.GONE);
                    }
                } else {
                    holder.ll_bottom.setVisibility(View.GONE);
                }

                // data5 is turned into an icon name, and a non-empty name is resolved to a
                // drawable for the current iconType. Otherwise the icon stays hidden from the
                // reset.
                String scheduleIcon = CommonUtil.getSchIconName(CommonUtil.nvl(calendarItemArr.get(pos).data5));
                if (!CommonUtil.nvl(scheduleIcon).equals("")) {
                    int scheduleIconRes = CommonUtil.getSpecialIcon(mContext, CommonUtil.nvl(scheduleIcon), iconType);

                    holder.iv_s_icon.setImageResource(scheduleIconRes);
                    holder.iv_s_icon.setVisibility(View.VISIBLE);
                }


                break;
            case VIEW_TYPE_ROW_1: // d-day

                // The d-day row resets its "more" block and icon, because a reused view may still
                // show the previous item's state.
                holder.ll_dday_more.setVisibility(View.GONE);
                holder.iv_s_icon.setVisibility(View.GONE);

                // Both branches take eventStartDate, so eventFlag does not change the value passed
                // on.
                String ddaySrtDate = "";

                if (CommonUtil.nvl(calendarItemArr.get(pos).eventFlag).equals("1")) {
                    ddaySrtDate = CommonUtil.nvl(calendarItemArr.get(pos).eventStartDate);
                } else {
                    ddaySrtDate = CommonUtil.nvl(calendarItemArr.get(pos).eventStartDate);
                }

                // The d-day label is computed from the start date together with oriEventStartDate,
                // and the row's main text is the item's memo.
                holder.tv_dday.setText(CommonUtil.getddayType(mContext, ddaySrtDate, calendarItemArr.get(pos).oriEventStartDate));
                holder.tv_content.setText(calendarItemArr.get(pos).memo);
                holder.tv_tag.setText(calendarItemArr.get(pos).tag);
                holder.rl_sch_check.setVisibility(View.VISIBLE);

                // This uses the same mutate-and-tint step as the schedule row. An unparseable
                // tagColor is caught, and the old color stays.
                try {
                    GradientDrawable d = (GradientDrawable) holder.ll_tag.getBackground().mutate();
                    d.setColor(Color.parseColor(calendarItemArr.get(pos).tagColor));
                } catch (Exception e) {
                }

                // Tints the check circle with tagColor. No clearColorFilter runs first here, so a
                // failed parse leaves the previous tint in place.
                try {
                    holder.iv_sch_check.setColorFilter(Color.parseColor(calendarItemArr.get(pos).tagColor));
                } catch (Exception e) {
                }

                // A tap on a d-day row sends what=2006 with the position in arg1. These rows have
                // no long-press or check listener.
                holder.ll_touch.setOnClickListener(new
                                                           View.OnClickListener() {
                                                               public void onClick(View v) {
                                                                   // D-day 수정

                                                                   Message msg = handler.obtainMessage();
                                                                   msg.what = 2006;
                                                                   msg.arg1 = pos;
                                                                   handler.sendMessage(msg);
                                                               }
                                                           });

                // The d-day row uses the same rule as the schedule row: only the first row shows
                // the top block.
                if (pos == 0) {
                    holder.ll_top.setVisibility(View.VISIBLE);
                } else {
                    holder.ll_top.setVisibility(View.GONE);
                }

                // The last d-day row always shows the bottom block, because sort mode is not
                // checked for this row type.
                if ((calendarItemArr.size() - 1) == pos) {
                    holder.ll_bottom.setVisibility(View.VISIBLE);
                } else {
                    holder.ll_bottom.setVisibility(View.GONE);
                }

                // The date text uses the same format call as the schedule row's month header, with
                // the language, date and dateNotiType captured when the adapter was built.
                String date = CommonUtil.getTitleDateFormat(mContext, language, calendarItemArr.get(pos).eventStartDate, 0, dateNotiType);
                holder.tv_date.setText(date);

                // Reuses the scheduleIcon variable declared in the schedule case. Java switch
                // cases share one block scope, which is why it is not declared again.
                scheduleIcon = CommonUtil.getSchIconName(CommonUtil.nvl(calendarItemArr.get(pos).data5));
                if (!CommonUtil.nvl(scheduleIcon).equals("")) {
                    int scheduleIconRes = CommonUtil.getSpecialIcon(mContext, CommonUtil.nvl(scheduleIcon), iconType);

                    holder.iv_s_icon.setImageResource(scheduleIconRes);
                    holder.iv_s_icon.setVisibility(View.VISIBLE);
                }

                break;
            // The add row binds nothing and shows exactly what its layout inflates.
            case VIEW_TYPE_ROW_2: // add bottom

                break;
        }

        // The view is returned with its holder still attached as the tag, so the ListView can pass
        // it back as convertView for another position of the same type.
        return v;
    }

    /**
     * Caches the child views of one inflated row. Which fields are filled depends on the row type
     * it was built for; the rest stay null.
     */
    class ViewHolder {
        LinearLayout ll_tag, ll_attach, ll_time, ll_before_alarm, ll_start_alarm, ll_end_alarm, ll_touch, ll_bottom, ll_tag_space, ll_dday_more;
        LinearLayout ll_alarm_bg, ll_start_alarm_top, ll_end_alarm_top, ll_sch_date;
        TextView tv_title, tv_comment, tv_start_time, tv_end_time, tv_before_alarm, tv_start_alarm, tv_end_alarm;
        ImageView iv_memo_edit, iv_memo_add, iv_photo, iv_check, iv_link, iv_location;
        ImageView iv_before_alarm, iv_start_alarm, iv_end_alarm, iv_handle; // 알람 아이콘
        RelativeLayout rl_sch_check, drag_handle, rl_sch_check_color;
        ImageView iv_sch_check, iv_s_icon;
        TextView tv_cancel_title, tv_dash, tv_tag;
        TextView tv_sch_date;
        TextView tv_dday, tv_date, tv_content;
        LinearLayout ll_view, ll_add_bottom, ll_sch_bottom, ll_top;
    }

}
