/*
 * Binds a list of CalendarItem schedule entries to rows of the sch_list_detail_item layout for an
 * Android list view. The constructor copies theme colors, font size and date/time display types
 * from the UserManager singleton. getView applies the item-independent fonts and colors once, when
 * a row is inflated and its ViewHolder is cached in the row's tag. On every bind it first hides
 * all optional parts, then shows only those the item's fields call for: title, tag, time range,
 * attachment icons, alarms, check state and the selection box. Taps are not handled here; each one
 * is passed as a Message to the Handler given to the constructor, with the row position in arg1.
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
 * Every display setting is read once in the constructor, so later changes in UserManager reach the
 * rows only through a new adapter instance.
 */
public class SchListAdapter extends BaseAdapter {
	
    private Context mContext;
    /**
     * Shared with the caller: the constructor and setCalendarItemArr keep the passed list itself,
     * so isSelected changes made by the select-mode click handler show up in the caller's list.
     */
    private ArrayList<CalendarItem> calendarItemArr = new ArrayList<>();
    private LayoutInflater mInflater ;
    /**
     * Locale language code, passed to getTitleDateFormat when each row's date text is built.
     */
    private String language = "";
    
    /**
     * Theme values copied from UserManager. color1 tints the tag and alarm text, color9 tints the
     * icons, color3 fills the alarm background, and textColor is used for the date, titles, times
     * and comment.
     */
    private int textColor = 0;
    private int cardBgColor = 0;
    private int focusTextColor = 0;
    private int isDarkMode = 0;
    private int iconType = 0;
    private int color1 = 0;
    private int color2 = 0;
    private int color3 = 0;
    private int color9 = 0;
    /**
     * Passed to setContentListTitleFontSize after the fixed size 17 has been applied, so it is the
     * last size set on both title views.
     */
    private int contentTitleFontSize = 0;
    /**
     * dateNotiType feeds getTitleDateFormat, while timeNotiType feeds every getNotiTime call, for
     * both event times and alarm times.
     */
    private int dateNotiType = 0;
    private int bgColor = 0;
    private int timeNotiType = 0;
    
    /**
     * Receives every tap as a Message: what 2000 for a row tap, 2001 for the check icon and 2022
     * for the select box, each with the row position in arg1.
     */
    private Handler handler;

    /**
     * When true, getView swaps the left and right parts for the select box; it changes only
     * through setCalendarItemArr.
     */
    private boolean isSelectMode = false;	// 선택모드여부
    
    /**
     * Cached child views of one inflated row, stored with setTag so that a recycled convertView
     * skips the findViewById lookups.
     */
    class ViewHolder {

		LinearLayout ll_top;
		LinearLayout ll_bottom;

        TextView tv_date;
        LinearLayout ll_tag;
        LinearLayout ll_tag_space;
        RelativeLayout rl_sch_check_color;
        TextView tv_tag;
        TextView tv_title;
        TextView tv_cancel_title;
        TextView tv_comment;
        LinearLayout ll_attach;
        ImageView iv_sch_check;
        ImageView iv_s_icon;
        ImageView iv_memo_add;	// 메모아이콘
        ImageView iv_memo_edit;
        ImageView iv_photo;
        ImageView iv_check;
        ImageView iv_link;
        ImageView iv_location;
        
        LinearLayout ll_alarm_bg;
        LinearLayout ll_time;
        TextView tv_start_time;
        TextView tv_end_time;
        
        LinearLayout ll_before_alarm;	// 일정 시작전 알람
        TextView tv_before_alarm;
        ImageView iv_before_alarm;
        
        LinearLayout ll_start_alarm;	// 일정 시작알람
        TextView tv_start_alarm;
        ImageView iv_start_alarm;
        
        LinearLayout ll_end_alarm;	// 일정 종료알람
        TextView tv_end_alarm;
        ImageView iv_end_alarm;
        TextView tv_dash;
        
        LinearLayout ll_touch;
        LinearLayout ll_start_alarm_top;
        LinearLayout ll_end_alarm_top;
        RelativeLayout rl_sch_check;
        
        RelativeLayout rl_select;			// 선택모드 표시
        ImageView iv_select;
        LinearLayout ll_left;
        LinearLayout ll_right;
        LinearLayout ll_item_left;
        LinearLayout ll_add_bottom;
    }
    
    /**
     * The handler must be non-null, because the click listeners call obtainMessage on it without a
     * check.
     */
    public SchListAdapter(Context context, ArrayList<CalendarItem> calendarItemArr, Handler handler) {
    	this.mContext = context;
    	this.mInflater = LayoutInflater.from(context);
        this.calendarItemArr = calendarItemArr;
        this.handler = handler;
        
        this.language = CommonUtil.getLocalesLanguage(mContext);
        CommonUtil.getLocalesCountry(mContext);
        // Runs before the UserManager reads below, so those reads see whatever it loads.
        CommonUtil.loadUserData(mContext);	//사용자 정보에서 데이터 가져오기
        
        // Each setting is copied into a field, so getView reads plain fields instead of going to
        // the singleton on every bind.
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
        // Reads the current list field, so after setCalendarItemArr the count follows the new
        // list.
        return calendarItemArr.size();
    }

    @Override
    public CalendarItem getItem(int position) {
        return calendarItemArr.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id shifts whenever an item is inserted or removed
        // before its row.
        return position;
    }
    
    /**
     * Replaces the list and the select mode together. BaseAdapter does not redraw on its own, so
     * the caller has to call notifyDataSetChanged before rows pick up either change.
     */
    public void setCalendarItemArr(ArrayList<CalendarItem> calendarItemArr, boolean isSelectMode) {
        this.calendarItemArr = calendarItemArr;
        this.isSelectMode = isSelectMode;
    }

    /**
     * Reuses convertView when one is given and otherwise inflates a new row. pos is final, so each
     * listener set during this bind reports the position bound now.
     */
    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
    	
    	final ViewHolder viewHolder;
    	
        // First bind of a row: inflate it, find the children once and apply the fonts and colors
        // that do not depend on the item.
        if (convertView == null) {
        	convertView = mInflater.inflate(R.layout.sch_list_detail_item, parent, false);
        	
        	viewHolder = new ViewHolder();
            //xml에 있는 레이아웃 아이템들을 아래의 변수에 저장해 두는 부분입니다.
        	viewHolder.ll_tag = convertView.findViewById(R.id.ll_tag);
            viewHolder.tv_title = convertView.findViewById(R.id.tv_title);
            viewHolder.tv_comment = convertView.findViewById(R.id.tv_comment);
            viewHolder.ll_attach = convertView.findViewById(R.id.ll_attach);
            viewHolder.iv_memo_edit = convertView.findViewById(R.id.iv_memo_edit);
            viewHolder.iv_memo_add = convertView.findViewById(R.id.iv_memo_add);
            viewHolder.iv_photo = convertView.findViewById(R.id.iv_photo);
            viewHolder.iv_check = convertView.findViewById(R.id.iv_check);
            viewHolder.iv_link = convertView.findViewById(R.id.iv_link);
            viewHolder.iv_location = convertView.findViewById(R.id.iv_location);
            viewHolder.ll_time = convertView.findViewById(R.id.ll_time);
            viewHolder.tv_start_time = convertView.findViewById(R.id.tv_start_time);
            viewHolder.tv_end_time = convertView.findViewById(R.id.tv_end_time);
            viewHolder.ll_before_alarm = convertView.findViewById(R.id.ll_before_alarm);
            viewHolder.tv_before_alarm = convertView.findViewById(R.id.tv_before_alarm);
            viewHolder.ll_start_alarm = convertView.findViewById(R.id.ll_start_alarm);
            viewHolder.tv_start_alarm = convertView.findViewById(R.id.tv_start_alarm);
            viewHolder.ll_end_alarm = convertView.findViewById(R.id.ll_end_alarm);
            viewHolder.tv_end_alarm = convertView.findViewById(R.id.tv_end_alarm);
            viewHolder.ll_touch = convertView.findViewById(R.id.ll_touch);
            viewHolder.rl_sch_check = convertView.findViewById(R.id.rl_sch_check);
            viewHolder.iv_sch_check = convertView.findViewById(R.id.iv_sch_check);
            viewHolder.tv_cancel_title = convertView.findViewById(R.id.tv_cancel_title);
            viewHolder.tv_dash = convertView.findViewById(R.id.tv_dash);
            viewHolder.ll_bottom = convertView.findViewById(R.id.ll_bottom);
            viewHolder.tv_tag = convertView.findViewById(R.id.tv_tag);
            viewHolder.tv_date = convertView.findViewById(R.id.tv_date);

			viewHolder.iv_s_icon = convertView.findViewById(R.id.iv_s_icon);
			viewHolder.ll_tag_space = convertView.findViewById(R.id.ll_tag_space);
			viewHolder.iv_before_alarm = convertView.findViewById(R.id.iv_before_alarm);
			viewHolder.iv_start_alarm = convertView.findViewById(R.id.iv_start_alarm);
			viewHolder.iv_end_alarm = convertView.findViewById(R.id.iv_end_alarm);
			viewHolder.ll_alarm_bg = convertView.findViewById(R.id.ll_alarm_bg);
			viewHolder.ll_start_alarm_top = convertView.findViewById(R.id.ll_start_alarm_top);
			viewHolder.ll_end_alarm_top = convertView.findViewById(R.id.ll_end_alarm_top);
			viewHolder.rl_sch_check_color = convertView.findViewById(R.id.rl_sch_check_color);
			viewHolder.ll_left = convertView.findViewById(R.id.ll_left);
			viewHolder.ll_right = convertView.findViewById(R.id.ll_right);
			viewHolder.rl_select = convertView.findViewById(R.id.rl_select);
			viewHolder.iv_select = convertView.findViewById(R.id.iv_select);
			viewHolder.ll_item_left = convertView.findViewById(R.id.ll_item_left);
			viewHolder.ll_top = convertView.findViewById(R.id.ll_top);
			viewHolder.ll_add_bottom = convertView.findViewById(R.id.ll_add_bottom);

			// Fixed sizes come first; the two title calls at the end then apply the user's
			// contentTitleFontSize on top of the 17 set here.
			CommonUtil.setFontTypeBold(mContext, viewHolder.tv_date, 14);
			CommonUtil.setFontType(mContext, viewHolder.tv_tag, 12);
			CommonUtil.setFontTypeBold(mContext, viewHolder.tv_title, 17);
			CommonUtil.setFontTypeBold(mContext, viewHolder.tv_cancel_title, 17);
			CommonUtil.setFontType(mContext, viewHolder.tv_start_time, 13);
			CommonUtil.setFontType(mContext, viewHolder.tv_dash, 12);
			CommonUtil.setFontType(mContext, viewHolder.tv_end_time, 13);
			CommonUtil.setFontType(mContext, viewHolder.tv_comment, 15);
			CommonUtil.setFontType(mContext, viewHolder.tv_before_alarm, 13);
			CommonUtil.setFontType(mContext, viewHolder.tv_start_alarm, 13);
			CommonUtil.setFontType(mContext, viewHolder.tv_end_alarm, 13);
			CommonUtil.setContentListTitleFontSize(mContext, viewHolder.tv_title, contentTitleFontSize);
			CommonUtil.setContentListTitleFontSize(mContext, viewHolder.tv_cancel_title, contentTitleFontSize);





			// These colors last for the life of the row, because no per-item code below changes
			// text colors or these tints, apart from iv_select, which is tinted again on each
			// bind.
			viewHolder.tv_tag.setTextColor(color1);
			viewHolder.tv_date.setTextColor(textColor);
			viewHolder.tv_title.setTextColor(textColor);
			viewHolder.tv_cancel_title.setTextColor(textColor);
			viewHolder.tv_start_time.setTextColor(textColor);
			viewHolder.tv_dash.setTextColor(textColor);
			viewHolder.tv_end_time.setTextColor(textColor);
			viewHolder.tv_comment.setTextColor(textColor);
			viewHolder.tv_before_alarm.setTextColor(color1);
			viewHolder.tv_start_alarm.setTextColor(color1);
			viewHolder.tv_end_alarm.setTextColor(color1);

			viewHolder.iv_memo_edit.setColorFilter(color9);
			viewHolder.iv_memo_add.setColorFilter(color9);
			viewHolder.iv_photo.setColorFilter(color9);
			viewHolder.iv_check.setColorFilter(color9);
			viewHolder.iv_link.setColorFilter(color9);
			viewHolder.iv_location.setColorFilter(color9);
			viewHolder.iv_before_alarm.setColorFilter(color9);
			viewHolder.iv_start_alarm.setColorFilter(color9);
			viewHolder.iv_end_alarm.setColorFilter(color9);
			viewHolder.iv_select.setColorFilter(color9);

            // Caches the holder on the row so that the else branch can fetch it on reuse.
            convertView.setTag(viewHolder);
        } else {
        	viewHolder = (ViewHolder) convertView.getTag();
        }
		// A recycled row still shows the previous item's state, so every optional part is hidden
		// here and the code below shows only what the current item needs. Without any one of these
		// lines, that view would carry over from one item to another.
		viewHolder.iv_memo_add.setVisibility(View.GONE);
		viewHolder.iv_memo_edit.setVisibility(View.GONE);
		viewHolder.iv_photo.setVisibility(View.GONE);
		viewHolder.iv_check.setVisibility(View.GONE);
		viewHolder.iv_link.setVisibility(View.GONE);
		viewHolder.iv_location.setVisibility(View.GONE);
		viewHolder.ll_attach.setVisibility(View.GONE);
		viewHolder.ll_time.setVisibility(View.GONE);
		viewHolder.ll_before_alarm.setVisibility(View.GONE);
		viewHolder.ll_start_alarm.setVisibility(View.GONE);
		viewHolder.ll_end_alarm.setVisibility(View.GONE);
		viewHolder.tv_start_time.setVisibility(View.GONE);
		viewHolder.tv_end_time.setVisibility(View.GONE);
		viewHolder.tv_dash.setVisibility(View.GONE);
		viewHolder.tv_comment.setVisibility(View.GONE);
		viewHolder.iv_s_icon.setVisibility(View.GONE);

		viewHolder.ll_start_alarm_top.setVisibility(View.GONE);
		viewHolder.ll_end_alarm_top.setVisibility(View.GONE);

		// The normal layout is the default; select mode below reverses these four settings.
		viewHolder.rl_select.setVisibility(View.GONE);
        viewHolder.ll_left.setVisibility(View.VISIBLE);
        viewHolder.ll_right.setVisibility(View.VISIBLE);
        viewHolder.ll_item_left.setVisibility(View.VISIBLE);

		// In select mode the box takes the place of the left, right and item-left parts, and its
		// icon reflects the stored isSelected flag.
		if ( this.isSelectMode ) {
			viewHolder.rl_select.setVisibility(View.VISIBLE);
			viewHolder.ll_left.setVisibility(View.GONE);
			viewHolder.ll_right.setVisibility(View.GONE);
			viewHolder.ll_item_left.setVisibility(View.GONE);

			if ( calendarItemArr.get(pos).isSelected ) {
				viewHolder.iv_select.setImageResource(R.drawable.check_on_svg);
                viewHolder.iv_select.setColorFilter(color9);
			}
			else {
				viewHolder.iv_select.setImageResource(R.drawable.check_off_svg);
                viewHolder.iv_select.setColorFilter(color9);
			}

            // Set again on every bind, so pos always matches the item this row currently shows.
            viewHolder.rl_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips the flag in the model and the icon in place, then reports the new
                    // state. select becomes 0 when the item was selected and 1 when it was not;
                    // for example, tapping a checked row sets isSelected to false and sends arg2
                    // 0.
                    boolean isSelected = calendarItemArr.get(pos).isSelected;
                    int select = 1;
                    if ( isSelected ) {
                        select = 0;
                        calendarItemArr.get(pos).isSelected = false;
                        viewHolder.iv_select.setImageResource(R.drawable.check_off_svg);
                        viewHolder.iv_select.setColorFilter(color9);
                    }
                    else {
                        calendarItemArr.get(pos).isSelected = true;
                        viewHolder.iv_select.setImageResource(R.drawable.check_on_svg);
                        viewHolder.iv_select.setColorFilter(color9);
                    }

                    // Sends what 2022 with the position and the new state. The row's icon has
                    // already been updated directly, without a notifyDataSetChanged.
                    Message msg = handler.obtainMessage();
                    msg.what = 2022;
                    msg.arg1 = pos;
                    msg.arg2 = select;		// 0: 선택안함, 1: 선택함
                    handler.sendMessage(msg);
                }
            });

		}

        // When data6 is "1", both titles get the lunar_name string appended in parentheses; for
        // example, title "Birthday" becomes "Birthday (" + lunar_name + ")".
        if (CommonUtil.nvl(calendarItemArr.get(pos).data6).equals("1")) {
			viewHolder.tv_title.setText(calendarItemArr.get(pos).title + " ("+mContext.getString(R.string.lunar_name)+")" );
			viewHolder.tv_cancel_title.setText(calendarItemArr.get(pos).title + " ("+mContext.getString(R.string.lunar_name)+")" );
        } else {
			viewHolder.tv_title.setText(calendarItemArr.get(pos).title);
			viewHolder.tv_cancel_title.setText(calendarItemArr.get(pos).title);
        }

		// ORs the strike-through flag into the current flags, so repeated binds of a recycled row
		// leave it set once and keep the other paint flags.
		viewHolder.tv_cancel_title.setPaintFlags(viewHolder.tv_cancel_title.getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG);

		viewHolder.tv_comment.setText(calendarItemArr.get(pos).comment);	// 내용
		viewHolder.tv_tag.setText(calendarItemArr.get(pos).tag);	// 태그 타이틀

		// By default the check icon is shown and the spacer is hidden; the -50 and data7 cases
		// below swap them.
		viewHolder.rl_sch_check.setVisibility(View.VISIBLE);
		viewHolder.ll_tag_space.setVisibility(View.GONE);

		// idx -50: 공휴일 항목
		if ( calendarItemArr.get(pos).idx == -50 ) {
			viewHolder.tv_tag.setText(mContext.getResources().getString(R.string.holiday));
			viewHolder.rl_sch_check.setVisibility(View.GONE);
			viewHolder.ll_tag_space.setVisibility(View.VISIBLE);
		}

		// A data7 of "1" also hides the check icon and shows the spacer, the same as the holiday
		// case.
		if ( CommonUtil.nvl(calendarItemArr.get(pos).data7).equals("1") ) {
			viewHolder.rl_sch_check.setVisibility(View.GONE);
			viewHolder.ll_tag_space.setVisibility(View.VISIBLE);
		}

        // Only a comment that is non-empty after nvl makes the comment view visible; otherwise it
        // stays hidden from the reset above.
        if (!CommonUtil.nvl(calendarItemArr.get(pos).comment).equals("")) {
			viewHolder.tv_comment.setVisibility(View.VISIBLE);
        }

        // mutate() gives this row's background its own drawable state, so setting the tag color
        // does not change other rows that share the same background resource. If tagColor is a
        // value parseColor rejects, or the background is not a GradientDrawable, the exception is
        // caught and the background keeps its current color.
        try {
            GradientDrawable drawable = (GradientDrawable)viewHolder.ll_tag.getBackground().mutate();
            drawable.setColor(Color.parseColor(calendarItemArr.get(pos).tagColor));

        } catch(Exception e) {

        }

		// Used as a flag rather than a count: any shown icon sets it to 1, so a photo plus a link
		// still gives 1. Only then is ll_attach shown.
		int countAttach = 0;	// attach 개수가 0이면 영역 없음처리
        if (!CommonUtil.nvl(calendarItemArr.get(pos).memoAdd).equals("")) {	// 메모추가
			viewHolder.iv_memo_add.setVisibility(View.VISIBLE);
			countAttach = 1;
        }
        if (calendarItemArr.get(pos).memoIdx > 0) {	// 메모이모저 표시여부
			viewHolder.iv_memo_edit.setVisibility(View.VISIBLE);
			countAttach = 1;
        }
        if (calendarItemArr.get(pos).photoYn > 0) {	// 사진아이콘 표시여부
			viewHolder.iv_photo.setVisibility(View.VISIBLE);
			countAttach = 1;
        }
        if (calendarItemArr.get(pos).checkboxYn > 0) {	// 체크박스아이콘 표시여부
			viewHolder.iv_check.setVisibility(View.VISIBLE);
			countAttach = 1;
        }
        if (calendarItemArr.get(pos).linkYn > 0) {	// 링크아이콘 표시여부
			viewHolder.iv_link.setVisibility(View.VISIBLE);
			countAttach = 1;
        }
        if (calendarItemArr.get(pos).locationYn > 0) {	// 위치아이콘 표시여부
			viewHolder.iv_location.setVisibility(View.VISIBLE);
			countAttach = 1;
        }

        if ( countAttach == 1 ) {
			viewHolder.ll_attach.setVisibility(View.VISIBLE);
        }

		// Event times are "H:M" strings. Each is split on ':' and the two parts are parsed as
		// ints, so "09:30" gives getNotiTime(mContext, 9, 30, timeNotiType). A value that does not
		// split into two numbers throws, the catch below ends the time block, and any views shown
		// before the throw stay visible.
		try {
			// When start and end differ, each non-empty one is shown, and the dash appears only
			// alongside the end. For example, "10:00" and "11:30" show both times with a dash,
			// while an empty start and "11:30" show only the dash and the end.
			if (!CommonUtil.nvl(calendarItemArr.get(pos).eventStartTime).equals(CommonUtil.nvl(calendarItemArr.get(pos).eventEndTime))) {
				if (!CommonUtil.nvl(calendarItemArr.get(pos).eventStartTime).equals("")) {
					viewHolder.ll_time.setVisibility(View.VISIBLE);
					viewHolder.tv_start_time.setVisibility(View.VISIBLE);
					String[] spStr = calendarItemArr.get(pos).eventStartTime.split(":");
					viewHolder.tv_start_time.setText(CommonUtil.getNotiTime(mContext, Integer.parseInt(spStr[0]), Integer.parseInt(spStr[1]), timeNotiType));
				}

				if (!CommonUtil.nvl(calendarItemArr.get(pos).eventEndTime).equals("")) {
					viewHolder.ll_time.setVisibility(View.VISIBLE);
					viewHolder.tv_end_time.setVisibility(View.VISIBLE);
					viewHolder.tv_dash.setVisibility(View.VISIBLE);
					String[] spStr = calendarItemArr.get(pos).eventEndTime.split(":");
					viewHolder.tv_end_time.setText(CommonUtil.getNotiTime(mContext, Integer.parseInt(spStr[0]), Integer.parseInt(spStr[1]), timeNotiType));
				}
			}
			else {
				// Equal times, including two empty ones, show just the start; "10:00" and "10:00"
				// give a single time with no dash.
				if (!CommonUtil.nvl(calendarItemArr.get(pos).eventStartTime).equals("")) {
					viewHolder.ll_time.setVisibility(View.VISIBLE);
					viewHolder.tv_start_time.setVisibility(View.VISIBLE);
					String[] spStr = calendarItemArr.get(pos).eventStartTime.split(":");
					viewHolder.tv_start_time.setText(CommonUtil.getNotiTime(mContext, Integer.parseInt(spStr[0]), Integer.parseInt(spStr[1]), timeNotiType));
				}
			}

		}catch ( Exception e ) {}

		// Flags for the three alarm kinds. They decide which top views appear above the alarm
		// lines and whether the alarm background is shown.
		int countAlarm = 0;
		int countStartAlarm = 0;
		int countEndAlarm = 0;

        if (calendarItemArr.get(pos).beforeAlarmYn > 0) {	// 일정 시작전 알람
			String beforeAlarmStr = "";

			// Types 1 to 7 pick a before_section string. Any other type leaves the text empty, so
			// the view then shows only a space and the time, if there is one.
			if ( calendarItemArr.get(pos).beforeAlarmType == 1 ) {
				beforeAlarmStr = mContext.getResources().getString(R.string.before_section1);
            }
			else if ( calendarItemArr.get(pos).beforeAlarmType == 2 ) {
				beforeAlarmStr = mContext.getResources().getString(R.string.before_section2);
			}
			else if ( calendarItemArr.get(pos).beforeAlarmType == 3 ) {
				beforeAlarmStr = mContext.getResources().getString(R.string.before_section3);
			}
			else if ( calendarItemArr.get(pos).beforeAlarmType == 4 ) {
				beforeAlarmStr = mContext.getResources().getString(R.string.before_section4);
			}
			else if ( calendarItemArr.get(pos).beforeAlarmType == 5 ) {
				beforeAlarmStr = mContext.getResources().getString(R.string.before_section5);
			}
			else if ( calendarItemArr.get(pos).beforeAlarmType == 6 ) {
				beforeAlarmStr = mContext.getResources().getString(R.string.before_section6);
			}
			else if ( calendarItemArr.get(pos).beforeAlarmType == 7 ) {
				beforeAlarmStr = mContext.getResources().getString(R.string.before_section7);
			}

			viewHolder.ll_before_alarm.setVisibility(View.VISIBLE);
			// The time is added to the before-alarm text only when a time is present.
			if (!CommonUtil.nvl(calendarItemArr.get(pos).beforeAlarmTime).equals("")) {
				// Parsed the same way as the event times; for example, type 2 with "08:00" gives
				// the before_section2 text, a space, then 8:00 formatted by getNotiTime.
				String[] spStr = calendarItemArr.get(pos).beforeAlarmTime.split(":");

				viewHolder.tv_before_alarm.setText(beforeAlarmStr+" "+CommonUtil.getNotiTime(mContext, Integer.parseInt(spStr[0]), Integer.parseInt(spStr[1]), timeNotiType));
			}
			else {
				viewHolder.tv_before_alarm.setText(beforeAlarmStr);
			}

			countAlarm = 1;
        }

        if (calendarItemArr.get(pos).startAlarmYn > 0) {	// 일정 시작일 알람

			String startAlarmStr = "";
			// Values 1 to 11 map to the alarm_before_section strings. -100 instead uses the "H:M"
			// time stored in data9, formatted like the event times, and any other value leaves the
			// text empty.
			if ( calendarItemArr.get(pos).startAlarmBefore == 1 ) {
				startAlarmStr = mContext.getResources().getString(R.string.alarm_before_section1);
            }
            else if ( calendarItemArr.get(pos).startAlarmBefore == 2 ) {
				startAlarmStr = mContext.getResources().getString(R.string.alarm_before_section2);
			}
            else if ( calendarItemArr.get(pos).startAlarmBefore == 3 ) {
				startAlarmStr = mContext.getResources().getString(R.string.alarm_before_section3);
			}
            else if ( calendarItemArr.get(pos).startAlarmBefore == 4 ) {
				startAlarmStr = mContext.getResources().getString(R.string.alarm_before_section4);
			}
            else if ( calendarItemArr.get(pos).startAlarmBefore == 5 ) {
				startAlarmStr = mContext.getResources().getString(R.string.alarm_before_section5);
			}
            else if ( calendarItemArr.get(pos).startAlarmBefore == 6 ) {
				startAlarmStr = mContext.getResources().getString(R.string.alarm_before_section6);
			}
            else if ( calendarItemArr.get(pos).startAlarmBefore == 7 ) {
				startAlarmStr = mContext.getResources().getString(R.string.alarm_before_section7);
			}
            else if ( calendarItemArr.get(pos).startAlarmBefore == 8 ) {
				startAlarmStr = mContext.getResources().getString(R.string.alarm_before_section8);
			}
            else if ( calendarItemArr.get(pos).startAlarmBefore == 9 ) {
				startAlarmStr = mContext.getResources().getString(R.string.alarm_before_section9);
			}
			else if ( calendarItemArr.get(pos).startAlarmBefore == 10 ) {
				startAlarmStr = mContext.getResources().getString(R.string.alarm_before_section10);
			}
			else if ( calendarItemArr.get(pos).startAlarmBefore == 11 ) {
				startAlarmStr = mContext.getResources().getString(R.string.alarm_before_section11);
			}
			else if ( calendarItemArr.get(pos).startAlarmBefore == -100 ) {
				if (!CommonUtil.nvl(calendarItemArr.get(pos).data9).equals("")) {
					String[] spStr = calendarItemArr.get(pos).data9.split(":");
					startAlarmStr = CommonUtil.getNotiTime(mContext, Integer.parseInt(spStr[0]), Integer.parseInt(spStr[1]), timeNotiType);
				}
			}

            // When the before-alarm line is already shown, ll_start_alarm_top is made visible
            // above the start line.
            if ( countAlarm == 1 )
				viewHolder.ll_start_alarm_top.setVisibility(View.VISIBLE);

			viewHolder.ll_start_alarm.setVisibility(View.VISIBLE);
            // The -100 case shows only the time taken from data9; every other value gets the start
            // string and a space in front.
            if ( calendarItemArr.get(pos).startAlarmBefore == -100 ) {
				viewHolder.tv_start_alarm.setText(startAlarmStr);
            }
            else {
				viewHolder.tv_start_alarm.setText(mContext.getResources().getString(R.string.start) + " " + startAlarmStr);
            }

            countStartAlarm = 1;
        }

        if (calendarItemArr.get(pos).endAlarmYn > 0) {	// 일정 종료일 알람
			String endAlarmStr = "";
			// Same 1 to 11 mapping as the start alarm but with no -100 case, so any other value
			// leaves only the end prefix and a space.
			if ( calendarItemArr.get(pos).endAlarmBefore == 1 ) {
				endAlarmStr = mContext.getResources().getString(R.string.alarm_before_section1);
            }
            else if ( calendarItemArr.get(pos).endAlarmBefore == 2 ) {
				endAlarmStr = mContext.getResources().getString(R.string.alarm_before_section2);
			}
            else if ( calendarItemArr.get(pos).endAlarmBefore == 3 ) {
				endAlarmStr = mContext.getResources().getString(R.string.alarm_before_section3);
			}
            else if ( calendarItemArr.get(pos).endAlarmBefore == 4 ) {
				endAlarmStr = mContext.getResources().getString(R.string.alarm_before_section4);
			}
            else if ( calendarItemArr.get(pos).endAlarmBefore == 5 ) {
				endAlarmStr = mContext.getResources().getString(R.string.alarm_before_section5);
			}
            else if ( calendarItemArr.get(pos).endAlarmBefore == 6 ) {
				endAlarmStr = mContext.getResources().getString(R.string.alarm_before_section6);
			}
            else if ( calendarItemArr.get(pos).endAlarmBefore == 7 ) {
				endAlarmStr = mContext.getResources().getString(R.string.alarm_before_section7);
			}
            else if ( calendarItemArr.get(pos).endAlarmBefore == 8 ) {
				endAlarmStr = mContext.getResources().getString(R.string.alarm_before_section8);
			}
            else if ( calendarItemArr.get(pos).endAlarmBefore == 9 ) {
				endAlarmStr = mContext.getResources().getString(R.string.alarm_before_section9);
			}
			else if ( calendarItemArr.get(pos).endAlarmBefore == 10 ) {
				endAlarmStr = mContext.getResources().getString(R.string.alarm_before_section10);
			}
			else if ( calendarItemArr.get(pos).endAlarmBefore == 11 ) {
				endAlarmStr = mContext.getResources().getString(R.string.alarm_before_section11);
			}

			// With a start line above it, the end line gets ll_end_alarm_top. With no start line
			// but a before line, ll_start_alarm_top is shown instead; for example, before plus end
			// alarms reveal ll_start_alarm_top and leave ll_end_alarm_top hidden.
			if ( countStartAlarm == 1 )
				viewHolder.ll_end_alarm_top.setVisibility(View.VISIBLE);
            else {
            	if ( countAlarm == 1 )
					viewHolder.ll_start_alarm_top.setVisibility(View.VISIBLE);
			}

			viewHolder.ll_end_alarm.setVisibility(View.VISIBLE);
			viewHolder.tv_end_alarm.setText(mContext.getResources().getString(R.string.end) + " " + endAlarmStr);

			countEndAlarm = 1;
        }

		// The background appears when at least one of the three alarm lines is shown, and is
		// hidden again otherwise, which also covers recycled rows.
		if ( countAlarm == 1 || countStartAlarm == 1 || countEndAlarm == 1 ) {
			viewHolder.ll_alarm_bg.setVisibility(View.VISIBLE);
		}
        else {
			viewHolder.ll_alarm_bg.setVisibility(View.GONE);
        }

        try{
            // Fills the alarm background with color3. If it is not a GradientDrawable, the cast
            // throws and is caught, and the background is left unchanged.
            GradientDrawable drawable = (GradientDrawable)viewHolder.ll_alarm_bg.getBackground();
            drawable.setColor(color3);
        } catch(Exception e ){}


        try {
            // Cleared first so that a row whose item has no tagColor does not keep the tint of the
            // previous item.
            viewHolder.iv_sch_check.clearColorFilter();
            // A checked item (checkYn 1) shows the struck-through title and the check image,
            // except that a data7 of "1" keeps the plain title. An unchecked item shows the plain
            // title with the plain circle.
            if (calendarItemArr.get(pos).checkYn == 1) {	// 체크항목 일정일 경우
                if (CommonUtil.nvl(calendarItemArr.get(pos).data7).equals("1")) {

					viewHolder.tv_cancel_title.setVisibility(View.GONE);
					viewHolder.tv_title.setVisibility(View.VISIBLE);

                } else {
					viewHolder.tv_cancel_title.setVisibility(View.VISIBLE);
					viewHolder.tv_title.setVisibility(View.GONE);
                }
				viewHolder.iv_sch_check.setImageResource(R.drawable.tag_circle_check_svg);
                if ( !CommonUtil.nvl(calendarItemArr.get(pos).tagColor).equals("") ) {
					// Tints the icon with the tag color. A value parseColor rejects throws, and
					// after the catch the icon stays untinted because of the clear above.
					viewHolder.iv_sch_check.setColorFilter(Color.parseColor(calendarItemArr.get(pos).tagColor));
				}
            } else {
				viewHolder.tv_cancel_title.setVisibility(View.GONE);
				viewHolder.tv_title.setVisibility(View.VISIBLE);

				viewHolder.iv_sch_check.setImageResource(R.drawable.tag_circle_svg);
                if ( !CommonUtil.nvl(calendarItemArr.get(pos).tagColor).equals("") ) {
					viewHolder.iv_sch_check.setColorFilter(Color.parseColor(calendarItemArr.get(pos).tagColor));
				}

            }
        } catch (Exception e) {}


		// Holiday rows get empty listeners. These replace any listener a recycled row still holds
		// from an earlier item, so taps on such rows do nothing.
		if ( calendarItemArr.get(pos).idx == -50 ) {
			viewHolder.ll_touch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});

			viewHolder.rl_sch_check.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		}
        else {
        	// 일정 항목 클릭
			viewHolder.ll_touch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Sends what 2000 with the row position in arg1.
					Message msg = handler.obtainMessage();
					msg.what = 2000;
					msg.arg1 = pos;
					handler.sendMessage(msg);
				}
			});

            // Only a visible check icon gets the 2001 listener; when it is hidden, as for items
            // with data7 "1", it cannot be tapped.
            if (viewHolder.rl_sch_check.getVisibility() == View.VISIBLE) {
            	// 체크아이콘 클릭
				viewHolder.rl_sch_check.setOnClickListener(new View.OnClickListener() {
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

		// Only the first row shows ll_top and only the last row shows ll_bottom, so a one-item
		// list shows both.
		if ( pos == 0 ) {
			viewHolder.ll_top.setVisibility(View.VISIBLE);
		}
		else {
			viewHolder.ll_top.setVisibility(View.GONE);
		}

		if ( calendarItemArr.size()-1 == pos ) {
			viewHolder.ll_bottom.setVisibility(View.VISIBLE);
		}
		else {
			viewHolder.ll_bottom.setVisibility(View.GONE);
		}

		// data5 is mapped to an icon name. A non-empty name is turned into a drawable for the
		// current iconType; otherwise iv_s_icon stays hidden from the reset above.
		String calendarIconStr = CommonUtil.nvl(calendarItemArr.get(pos).data5);
		String specialIconStr = CommonUtil.getSchIconName(calendarIconStr);
		if ( !CommonUtil.nvl(specialIconStr).equals("") ) {
			viewHolder.iv_s_icon.setImageResource(CommonUtil.getSpecialIcon(mContext, CommonUtil.nvl(specialIconStr), iconType));
			viewHolder.iv_s_icon.setVisibility(View.VISIBLE);
		}

		// 타이틀 날짜
		String startMonthDay = CommonUtil.getTitleDateFormat(mContext, language, calendarItemArr.get(pos).eventStartDate,0, dateNotiType);
		// Rebuilt on every bind from eventStartDate, using the locale language read in the
		// constructor and the user's dateNotiType.
		viewHolder.tv_date.setText(startMonthDay);

		return convertView;
    }

}
