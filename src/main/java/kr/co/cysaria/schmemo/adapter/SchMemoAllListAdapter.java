/*
 * Shows a list of CalendarItem entries as rows of the sch_list_detail_item layout. The constructor
 * loads user settings through CommonUtil.loadUserData and then copies theme colours, icon type,
 * date and time format types and the title font size from the UserManager singleton, so a settings
 * change only reaches a new adapter. getView inflates a row once, caches its child views in a
 * ViewHolder with fonts and tints already set, and then on each call resets every optional part to
 * its default before showing only what the current item's fields call for. Taps are not handled
 * here: each one becomes a Message sent to the Handler given to the constructor, with a code in
 * what and the row position in arg1. setCalendarItemArr swaps the list and the select mode but
 * does not refresh the views itself.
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

public class SchMemoAllListAdapter extends BaseAdapter {
	private Context mContext;
	private Handler handler;
	private LayoutInflater mInflater;
	/**
	 * The list is held by reference, not copied, so the caller sees the isSelected flags that
	 * select mode flips on its items.
	 */
	private ArrayList<CalendarItem> calendarItemArr = new ArrayList<CalendarItem>();
	/**
	 * Locale language from CommonUtil, passed to getTitleDateFormat when the date heading of each
	 * row is built.
	 */
	private String language = "";
	private int textColor = 0;
    private int cardBgColor = 0;
    private int focusTextColor = 0;
	private int isDarkMode = 0;
	private int iconType = 0;
	/**
	 * color1 colours the tag text and the three alarm texts; color3 fills the alarm background;
	 * color9 tints every icon, including the select checkbox.
	 */
	private int color1 = 0;
	private int color2 = 0;
	private int color3 = 0;
	private int color9 = 0;
	private int contentTitleFontSize = 0;
	/**
	 * dateNotiType sets the format of the date heading and timeNotiType the format of every hour
	 * and minute shown, event times as well as alarm times.
	 */
	private int dateNotiType = 0;
    private int bgColor = 0;
    private int timeNotiType = 0;
	/**
	 * When true, every row shows the select checkbox in place of its left and right panels.
	 */
	private boolean isSelectMode = false;

	/**
	 * Only reads settings and keeps references; no view is made here. The handler must not be
	 * null, because every tap listener calls obtainMessage on it.
	 */
	public SchMemoAllListAdapter(Context context, ArrayList<CalendarItem> calendarItemArr, Handler handler) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
		this.calendarItemArr = calendarItemArr;
		this.handler = handler;
		
		language = CommonUtil.getLocalesLanguage(mContext);
		CommonUtil.getLocalesCountry(mContext);

		// Must run before getInstance is read so the fields copied below hold the stored user
		// settings and not the singleton's prior values.
		CommonUtil.loadUserData(mContext);
		UserManager userManager = UserManager.getInstance();

		isDarkMode = userManager.isDarkMode;
		iconType = userManager.iconType;

		bgColor = userManager.bgColor;
		textColor = userManager.textColor;
        int pointTextColor = userManager.pointTextColor;
        int pointBgColor = userManager.pointBgColor;
        int disableTextColor = userManager.disableTextColor;
        int satTextColor = userManager.satTextColor;
        int sunTextColor = userManager.sunTextColor;
        cardBgColor = userManager.cardBgColor;
        focusTextColor = userManager.focusTextColor;

		color1 = userManager.color1;
		color2 = userManager.color2;
		color3 = userManager.color3;
		color9 = userManager.color9;
		dateNotiType = userManager.dateNotiType;
        timeNotiType = userManager.timeNotiType;

		contentTitleFontSize = userManager.contentTitleFontSize;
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
	 * The position doubles as the id, so ids change when items are added, removed or reordered.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Replaces the list and the mode together, which lets the caller enter or leave select mode
	 * with a new list in one call. The adapter does not notify its view, so the caller has to
	 * trigger the redraw afterwards.
	 */
	public void setCalendarItemArr(ArrayList<CalendarItem> calendarItemArr, boolean isSelectMode) {
		this.calendarItemArr = calendarItemArr;
		this.isSelectMode = isSelectMode;
	}

	/**
	 * Builds or rebinds one row. Setup that never changes (finding views, fonts, base colours,
	 * icon tints) runs only when a new row is inflated. Everything that depends on the item runs
	 * on every call, after a reset block, because a recycled row still carries the state of
	 * whatever item it showed before.
	 */
	@Override
	public View getView(final int pos, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		// A null convertView means no recycled row is available, so a new one is inflated and its
		// ViewHolder is built once. Otherwise the holder stored as the view's tag is reused.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.sch_list_detail_item, parent, false);
			holder = new ViewHolder();

			holder.ll_tag = (LinearLayout)convertView.findViewById(R.id.ll_tag);
			holder.tv_title = (TextView)convertView.findViewById(R.id.tv_title);
			holder.tv_comment = (TextView)convertView.findViewById(R.id.tv_comment);

			holder.ll_attach = (LinearLayout)convertView.findViewById(R.id.ll_attach);
			holder.iv_memo_edit = (ImageView)convertView.findViewById(R.id.iv_memo_edit);
			holder.iv_memo_add = (ImageView)convertView.findViewById(R.id.iv_memo_add);
			holder.iv_photo = (ImageView)convertView.findViewById(R.id.iv_photo);
			holder.iv_check = (ImageView)convertView.findViewById(R.id.iv_check);
			holder.iv_link = (ImageView)convertView.findViewById(R.id.iv_link);
            holder.iv_location = (ImageView)convertView.findViewById(R.id.iv_location);

			holder.ll_time = (LinearLayout)convertView.findViewById(R.id.ll_time);
			holder.tv_start_time = (TextView)convertView.findViewById(R.id.tv_start_time);
			holder.tv_end_time = (TextView)convertView.findViewById(R.id.tv_end_time);

			holder.ll_before_alarm = (LinearLayout)convertView.findViewById(R.id.ll_before_alarm);
			holder.tv_before_alarm = (TextView)convertView.findViewById(R.id.tv_before_alarm);
			holder.ll_start_alarm = (LinearLayout)convertView.findViewById(R.id.ll_start_alarm);
			holder.tv_start_alarm = (TextView)convertView.findViewById(R.id.tv_start_alarm);
			holder.ll_end_alarm = (LinearLayout)convertView.findViewById(R.id.ll_end_alarm);
			holder.tv_end_alarm = (TextView)convertView.findViewById(R.id.tv_end_alarm);
			holder.ll_touch = (LinearLayout)convertView.findViewById(R.id.ll_touch);
            holder.rl_sch_check = (RelativeLayout)convertView.findViewById(R.id.rl_sch_check);
			holder.iv_sch_check = (ImageView)convertView.findViewById(R.id.iv_sch_check);
			
			holder.tv_cancel_title = (TextView)convertView.findViewById(R.id.tv_cancel_title);
			holder.tv_dash = (TextView)convertView.findViewById(R.id.tv_dash);
            holder.ll_bottom = (LinearLayout)convertView.findViewById(R.id.ll_bottom);
            holder.tv_tag = (TextView)convertView.findViewById(R.id.tv_tag);
            holder.tv_date = (TextView)convertView.findViewById(R.id.tv_date);
            holder.iv_s_icon = (ImageView)convertView.findViewById(R.id.iv_s_icon);
            holder.ll_tag_space = (LinearLayout)convertView.findViewById(R.id.ll_tag_space);

            holder.iv_before_alarm = (ImageView)convertView.findViewById(R.id.iv_before_alarm);
            holder.iv_start_alarm = (ImageView)convertView.findViewById(R.id.iv_start_alarm);
            holder.iv_end_alarm = (ImageView)convertView.findViewById(R.id.iv_end_alarm);
            holder.ll_alarm_bg = (LinearLayout)convertView.findViewById(R.id.ll_alarm_bg);
            holder.ll_start_alarm_top = (LinearLayout)convertView.findViewById(R.id.ll_start_alarm_top);
            holder.ll_end_alarm_top = (LinearLayout)convertView.findViewById(R.id.ll_end_alarm_top);
            holder.rl_sch_check_color = (RelativeLayout)convertView.findViewById(R.id.rl_sch_check_color);

            holder.ll_top = (LinearLayout)convertView.findViewById(R.id.ll_top);
            holder.ll_left = (LinearLayout)convertView.findViewById(R.id.ll_left);
            holder.ll_right = (LinearLayout)convertView.findViewById(R.id.ll_right);
            holder.rl_select = (RelativeLayout)convertView.findViewById(R.id.rl_select);
            holder.iv_select = (ImageView)convertView.findViewById(R.id.iv_select);

            // Fonts and sizes are applied only here, because a recycled row keeps them. The
            // content title size is applied after the bold 17 so that the user's title size
            // setting wins.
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
            CommonUtil.setContentListTitleFontSize(mContext, holder.tv_title, contentTitleFontSize);
            CommonUtil.setContentListTitleFontSize(mContext, holder.tv_cancel_title, contentTitleFontSize);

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
			holder.iv_memo_add.setColorFilter(color9);
			holder.iv_photo.setColorFilter(color9);
			holder.iv_check.setColorFilter(color9);
			holder.iv_link.setColorFilter(color9);
            holder.iv_location.setColorFilter(color9);

            holder.iv_before_alarm.setColorFilter(color9);
            holder.iv_start_alarm.setColorFilter(color9);
            holder.iv_end_alarm.setColorFilter(color9);

            holder.iv_select.setColorFilter(color9);

			// Stores the holder on the row so the else branch can find it when the row is
			// recycled.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}

		// Reset to the default look: every attachment icon, time, alarm, comment, special icon and
		// checkbox part is hidden, and the left and right panels are shown. Without this, a
		// recycled row would keep parts that belonged to its previous item.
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
        holder.rl_select.setVisibility(View.GONE);
        holder.ll_left.setVisibility(View.VISIBLE);
        holder.ll_right.setVisibility(View.VISIBLE);

        // In select mode the left and right panels are hidden and only the checkbox is shown. The
        // checkbox image reflects the item's current isSelected flag each time the row is bound.
        if(isSelectMode){
            holder.rl_select.setVisibility(View.VISIBLE);
            holder.ll_left.setVisibility(View.GONE);
            holder.ll_right.setVisibility(View.GONE);

            if(calendarItemArr.get(pos).isSelected){
                holder.iv_select.setImageResource(R.drawable.check_on_svg);
                holder.iv_select.setColorFilter(color9);
            }else{
                holder.iv_select.setImageResource(R.drawable.check_off_svg);
                holder.iv_select.setColorFilter(color9);
            }

            // The anonymous listener needs a final reference. The listener captures pos, so it
            // acts on the item this row showed when it was last bound.
            final ViewHolder selectHolder = holder;
            holder.rl_select.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    int state = 0;
                    // Flips isSelected on the shared item in place and redraws the checkbox at
                    // once, without a full list refresh. The Handler is told the new state so the
                    // owner can react, for example by counting selected items.
                    if(calendarItemArr.get(pos).isSelected){
                        calendarItemArr.get(pos).isSelected = false;
                        state = 0;
                        selectHolder.iv_select.setImageResource(R.drawable.check_off_svg);
                        selectHolder.iv_select.setColorFilter(color9);
                    }else{
                        calendarItemArr.get(pos).isSelected = true;
                        state = 1;
                        selectHolder.iv_select.setImageResource(R.drawable.check_on_svg);
                        selectHolder.iv_select.setColorFilter(color9);
                    }

                    // selection toggled: arg1 = position, arg2 = 1 selected / 0 cleared
                    Message msg = handler.obtainMessage();
                    msg.what = 2022;
                    msg.arg1 = pos;
                    msg.arg2 = state;
                    handler.sendMessage(msg);
                }
            });
        }

        // When data6 is "1", the lunar_name string in parentheses is added after the title, e.g.
        // title "Birthday" becomes "Birthday (" + lunar_name + ")". Both title views get the same
        // text; the check state later decides which of the two is shown.
        if(CommonUtil.nvl(calendarItemArr.get(pos).data6).equals("1")){
            holder.tv_title.setText(calendarItemArr.get(pos).title+" ("+mContext.getString(R.string.lunar_name)+")");
            holder.tv_cancel_title.setText(calendarItemArr.get(pos).title+" ("+mContext.getString(R.string.lunar_name)+")");
        }else{
            holder.tv_title.setText(calendarItemArr.get(pos).title);
            holder.tv_cancel_title.setText(calendarItemArr.get(pos).title);
        }

        // OR-ing the flag keeps the existing paint flags. Setting it on every bind is harmless,
        // because OR-ing a flag that is already set changes nothing.
        holder.tv_cancel_title.setPaintFlags(holder.tv_cancel_title.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        holder.tv_comment.setText(calendarItemArr.get(pos).comment);
        holder.tv_tag.setText(calendarItemArr.get(pos).tag);

        // The check circle is shown by default and hidden below for holiday entries or when data7
        // is "1". In both cases ll_tag_space takes its place.
        holder.rl_sch_check.setVisibility(View.VISIBLE);

        holder.ll_tag_space.setVisibility(View.GONE);

        // idx -50 marks a holiday entry
        if(calendarItemArr.get(pos).idx == -50){
            holder.tv_tag.setText(mContext.getResources().getString(R.string.holiday));
            holder.rl_sch_check.setVisibility(View.GONE);
            holder.ll_tag_space.setVisibility(View.VISIBLE);
        }
        if(CommonUtil.nvl(calendarItemArr.get(pos).data7).equals("1")){
            holder.rl_sch_check.setVisibility(View.GONE);
            holder.ll_tag_space.setVisibility(View.VISIBLE);
        }

        // The comment line is shown only when the nvl-normalised comment is not empty; the reset
        // above hid it by default.
        if(!CommonUtil.nvl(calendarItemArr.get(pos).comment).equals("")){
            holder.tv_comment.setVisibility(View.VISIBLE);
        }

		// mutate() gives this row its own drawable state, so setting the colour does not recolour
		// other rows that share the same background resource. If tagColor cannot be parsed (null
		// or not a colour string such as "#FF8800"), the exception is swallowed and the previous
		// colour stays.
		try{
            GradientDrawable shapeDrawable = (GradientDrawable) holder.ll_tag.getBackground().mutate();
			shapeDrawable.setColor(Color.parseColor(calendarItemArr.get(pos).tagColor));
		}catch (Exception e){

		}
		
		// Becomes true when at least one attachment icon is shown, so the ll_attach container is
		// shown only when it has something in it. Each icon is shown independently of the others.
		boolean isMemo = false;

		if(!CommonUtil.nvl(calendarItemArr.get(pos).memoAdd).equals("")){
			holder.iv_memo_add.setVisibility(View.VISIBLE);
			isMemo = true;
		}
		if(calendarItemArr.get(pos).memoIdx > 0){
			holder.iv_memo_edit.setVisibility(View.VISIBLE);
			isMemo = true;
		}
		if(calendarItemArr.get(pos).photoYn > 0){
			holder.iv_photo.setVisibility(View.VISIBLE);
			isMemo = true;
		}
		if(calendarItemArr.get(pos).checkboxYn > 0){
			holder.iv_check.setVisibility(View.VISIBLE);
			isMemo = true;
		}
		if(calendarItemArr.get(pos).linkYn > 0){
			holder.iv_link.setVisibility(View.VISIBLE);
			isMemo = true;
		}
        if(calendarItemArr.get(pos).locationYn > 0){
            holder.iv_location.setVisibility(View.VISIBLE);
            isMemo = true;
        }

		if(isMemo){
			holder.ll_attach.setVisibility(View.VISIBLE);
		}
		
		// When start and end differ, each non-empty one is shown, and the dash goes with the end
		// time. For example "09:00" and "10:30" give start, dash and end, while "" and "10:30"
		// give only the dash and end. When they are equal, e.g. both "09:00", only the start is
		// shown. Times are split as "HH:mm"; a malformed value throws, the rest of this block is
		// skipped silently, and whatever was already made visible stays visible.
		try{
			if(!CommonUtil.nvl(calendarItemArr.get(pos).eventStartTime).equals(CommonUtil.nvl(calendarItemArr.get(pos).eventEndTime))){
				if(!CommonUtil.nvl(calendarItemArr.get(pos).eventStartTime).equals("")){
					holder.ll_time.setVisibility(View.VISIBLE);
					holder.tv_start_time.setVisibility(View.VISIBLE);
					
					String[] st = calendarItemArr.get(pos).eventStartTime.split(":");
					holder.tv_start_time.setText(CommonUtil.getNotiTime(mContext, Integer.parseInt(st[0]), Integer.parseInt(st[1]), timeNotiType));
				}
				if(!CommonUtil.nvl(calendarItemArr.get(pos).eventEndTime).equals("")){
					holder.ll_time.setVisibility(View.VISIBLE);
					holder.tv_end_time.setVisibility(View.VISIBLE);
                    holder.tv_dash.setVisibility(View.VISIBLE);

					String[] st = calendarItemArr.get(pos).eventEndTime.split(":");
					holder.tv_end_time.setText(CommonUtil.getNotiTime(mContext, Integer.parseInt(st[0]), Integer.parseInt(st[1]), timeNotiType));
				}
			}else{
				if(!CommonUtil.nvl(calendarItemArr.get(pos).eventStartTime).equals("")){
					holder.ll_time.setVisibility(View.VISIBLE);
					holder.tv_start_time.setVisibility(View.VISIBLE);
					
					String[] st = calendarItemArr.get(pos).eventStartTime.split(":");
					holder.tv_start_time.setText(CommonUtil.getNotiTime(mContext, Integer.parseInt(st[0]), Integer.parseInt(st[1]), timeNotiType));
				}
			}
		}catch (Exception e){}

        // beforeAlarmType 1 to 7 chooses one of the before_section strings; any other value leaves
        // the label empty. If beforeAlarmTime is set, its formatted time is added after the label,
        // e.g. type 2 with "08:30" gives before_section2 + " " + the formatted 8:30.
        boolean isBeforeAlarm = false;

        if(calendarItemArr.get(pos).beforeAlarmYn > 0){
            String section = "";
            if(calendarItemArr.get(pos).beforeAlarmType == 1){
                section = mContext.getResources().getString(R.string.before_section1);
            }else if(calendarItemArr.get(pos).beforeAlarmType == 2){
                section = mContext.getResources().getString(R.string.before_section2);
            }else if(calendarItemArr.get(pos).beforeAlarmType == 3){
                section = mContext.getResources().getString(R.string.before_section3);
            }else if(calendarItemArr.get(pos).beforeAlarmType == 4){
                section = mContext.getResources().getString(R.string.before_section4);
            }else if(calendarItemArr.get(pos).beforeAlarmType == 5){
                section = mContext.getResources().getString(R.string.before_section5);
            }else if(calendarItemArr.get(pos).beforeAlarmType == 6){
                section = mContext.getResources().getString(R.string.before_section6);
            }else if(calendarItemArr.get(pos).beforeAlarmType == 7){
                section = mContext.getResources().getString(R.string.before_section7);
            }

            isBeforeAlarm = true;
            holder.ll_before_alarm.setVisibility(View.VISIBLE);

            if(!CommonUtil.nvl(calendarItemArr.get(pos).beforeAlarmTime).equals("")){
                String[] st = calendarItemArr.get(pos).beforeAlarmTime.split(":");
                holder.tv_before_alarm.setText(section+" "+CommonUtil.getNotiTime(mContext, Integer.parseInt(st[0]), Integer.parseInt(st[1]), timeNotiType));
            }else{
                holder.tv_before_alarm.setText(section);
            }
        }

        // startAlarmBefore 1 to 11 chooses one of the alarm_before_section strings, and the result
        // is shown after the start label. Any value with no branch leaves the label empty.
        boolean isStartAlarm = false;
        if(calendarItemArr.get(pos).startAlarmYn > 0) {
            String section = "";
            if(calendarItemArr.get(pos).startAlarmBefore == 1){
                section = mContext.getResources().getString(R.string.alarm_before_section1);
            }else if(calendarItemArr.get(pos).startAlarmBefore == 2){
                section = mContext.getResources().getString(R.string.alarm_before_section2);
            }else if(calendarItemArr.get(pos).startAlarmBefore == 3){
                section = mContext.getResources().getString(R.string.alarm_before_section3);
            }else if(calendarItemArr.get(pos).startAlarmBefore == 4){
                section = mContext.getResources().getString(R.string.alarm_before_section4);
            }else if(calendarItemArr.get(pos).startAlarmBefore == 5){
                section = mContext.getResources().getString(R.string.alarm_before_section5);
            }else if(calendarItemArr.get(pos).startAlarmBefore == 6){
                section = mContext.getResources().getString(R.string.alarm_before_section6);
            }else if(calendarItemArr.get(pos).startAlarmBefore == 7){
                section = mContext.getResources().getString(R.string.alarm_before_section7);
            }else if(calendarItemArr.get(pos).startAlarmBefore == 8){
                section = mContext.getResources().getString(R.string.alarm_before_section8);
            }else if(calendarItemArr.get(pos).startAlarmBefore == 9){
                section = mContext.getResources().getString(R.string.alarm_before_section9);
            }else if(calendarItemArr.get(pos).startAlarmBefore == 10){
                section = mContext.getResources().getString(R.string.alarm_before_section10);
            }else if(calendarItemArr.get(pos).startAlarmBefore == 11){
                section = mContext.getResources().getString(R.string.alarm_before_section11);
            }else if(calendarItemArr.get(pos).startAlarmBefore == -100){
                // -100: custom alarm time stored in data9
                if(!CommonUtil.nvl(calendarItemArr.get(pos).data9).equals("")){
                    String[] st = calendarItemArr.get(pos).data9.split(":");
                    section = CommonUtil.getNotiTime(mContext, Integer.parseInt(st[0]), Integer.parseInt(st[1]), timeNotiType);
                }else{
                    section = "";
                }
            }

            isStartAlarm = true;

            // The top separator of the start-alarm line is shown only when a before-alarm line
            // sits above it.
            if(isBeforeAlarm){
                holder.ll_start_alarm_top.setVisibility(View.VISIBLE);
            }

            holder.ll_start_alarm.setVisibility(View.VISIBLE);
            // For the custom case the text is just the formatted time, with no start label in
            // front. An empty data9 gives an empty text.
            if(calendarItemArr.get(pos).startAlarmBefore == -100){
                holder.tv_start_alarm.setText(section);
            }else{
                holder.tv_start_alarm.setText(mContext.getResources().getString(R.string.start)+" "+section);
            }
        }

        // Uses the same 1 to 11 mapping as the start alarm, but there is no -100 branch. Any
        // unmatched value, -100 included, leaves the label empty, so the text is the end label
        // followed by a space.
        boolean isEndAlarm = false;
        if(calendarItemArr.get(pos).endAlarmYn > 0) {
            String section = "";
            if(calendarItemArr.get(pos).endAlarmBefore == 1){
                section = mContext.getResources().getString(R.string.alarm_before_section1);
            }else if(calendarItemArr.get(pos).endAlarmBefore == 2){
                section = mContext.getResources().getString(R.string.alarm_before_section2);
            }else if(calendarItemArr.get(pos).endAlarmBefore == 3){
                section = mContext.getResources().getString(R.string.alarm_before_section3);
            }else if(calendarItemArr.get(pos).endAlarmBefore == 4){
                section = mContext.getResources().getString(R.string.alarm_before_section4);
            }else if(calendarItemArr.get(pos).endAlarmBefore == 5){
                section = mContext.getResources().getString(R.string.alarm_before_section5);
            }else if(calendarItemArr.get(pos).endAlarmBefore == 6){
                section = mContext.getResources().getString(R.string.alarm_before_section6);
            }else if(calendarItemArr.get(pos).endAlarmBefore == 7){
                section = mContext.getResources().getString(R.string.alarm_before_section7);
            }else if(calendarItemArr.get(pos).endAlarmBefore == 8){
                section = mContext.getResources().getString(R.string.alarm_before_section8);
            }else if(calendarItemArr.get(pos).endAlarmBefore == 9){
                section = mContext.getResources().getString(R.string.alarm_before_section9);
            }else if(calendarItemArr.get(pos).endAlarmBefore == 10){
                section = mContext.getResources().getString(R.string.alarm_before_section10);
            }else if(calendarItemArr.get(pos).endAlarmBefore == 11){
                section = mContext.getResources().getString(R.string.alarm_before_section11);
            }

            isEndAlarm = true;

            // One separator goes above the end-alarm line when another alarm line precedes it.
            // ll_end_alarm_top is used after a start alarm; otherwise, if only a before alarm
            // precedes it, ll_start_alarm_top is made visible instead.
            if(isStartAlarm){
                holder.ll_end_alarm_top.setVisibility(View.VISIBLE);
            }else if(isBeforeAlarm){
                holder.ll_start_alarm_top.setVisibility(View.VISIBLE);
            }

            holder.ll_end_alarm.setVisibility(View.VISIBLE);
            holder.tv_end_alarm.setText(mContext.getResources().getString(R.string.end)+" "+section);
        }

        // The shared alarm background is shown only if at least one of the three alarm lines is
        // visible.
        if(!isStartAlarm && !isEndAlarm && !isBeforeAlarm){
            holder.ll_alarm_bg.setVisibility(View.GONE);
        }else{
            holder.ll_alarm_bg.setVisibility(View.VISIBLE);
        }

        // If the background is not a GradientDrawable, the cast throws and is swallowed, leaving
        // the background as it is.
        try{
            GradientDrawable shapeDrawable = (GradientDrawable) holder.ll_alarm_bg.getBackground();
            shapeDrawable.setColor(color3);
        }catch (Exception e){

        }

        // checkYn 1 shows the struck-through title, unless data7 is "1", in which case the plain
        // title stays. The two titles are always toggled as a pair, so exactly one of them is
        // visible. clearColorFilter runs before the optional tint, so an item with an empty
        // tagColor shows the icon untinted rather than keeping the previous row's tint. A tagColor
        // that cannot be parsed is swallowed.
        try{
		    if(calendarItemArr.get(pos).checkYn == 1){
                if(CommonUtil.nvl(calendarItemArr.get(pos).data7).equals("1")){
                    holder.tv_cancel_title.setVisibility(View.GONE);
                    holder.tv_title.setVisibility(View.VISIBLE);
                }else{
                    holder.tv_cancel_title.setVisibility(View.VISIBLE);
                    holder.tv_title.setVisibility(View.GONE);
                }
                holder.iv_sch_check.setImageResource(R.drawable.tag_circle_check_svg);
                holder.iv_sch_check.clearColorFilter();
                if(!CommonUtil.nvl(calendarItemArr.get(pos).tagColor).equals("")){
                    holder.iv_sch_check.setColorFilter(Color.parseColor(calendarItemArr.get(pos).tagColor));
                }
            }else{
                holder.tv_cancel_title.setVisibility(View.GONE);
                holder.tv_title.setVisibility(View.VISIBLE);
                holder.iv_sch_check.setImageResource(R.drawable.tag_circle_svg);
                holder.iv_sch_check.clearColorFilter();
                if(!CommonUtil.nvl(calendarItemArr.get(pos).tagColor).equals("")){
                    holder.iv_sch_check.setColorFilter(Color.parseColor(calendarItemArr.get(pos).tagColor));
                }
            }
        }catch (Exception e){}

        // Holiday rows get empty listeners. These replace any listener a recycled row still
        // carries from a normal item, so tapping the row or the circle does nothing.
        if(calendarItemArr.get(pos).idx == -50){
            holder.ll_touch.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                }
            });
            holder.rl_sch_check.setOnClickListener(new View.OnClickListener(){
                public void onClick(View v) {
                }
            });
        }else{
            // Tapping the row body sends what 2000; the receiver finds the item by the position in
            // arg1.
            holder.ll_touch.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // item tapped
                    Message msg = handler.obtainMessage();
                    msg.what = 2000;
                    msg.arg1 = pos;
                    handler.sendMessage(msg);
                }
            });
            // The check listener is attached only when the circle is visible, which rules out rows
            // whose data7 is "1".
            if(holder.rl_sch_check.getVisibility() == View.VISIBLE){
                holder.rl_sch_check.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View v) {
                        // check circle tapped
                        Message msg = handler.obtainMessage();
                        msg.what = 2001;
                        msg.arg1 = pos;
                        handler.sendMessage(msg);
                    }
                });
            }
        }

        // Spacers at the ends of the list: ll_top is shown only in the first row and ll_bottom
        // only in the last, e.g. with 3 items, row 0 gets the top and row 2 the bottom. A single
        // row gets both.
        if(pos == 0){
            holder.ll_top.setVisibility(View.VISIBLE);
        }else{
            holder.ll_top.setVisibility(View.GONE);
        }

        if(calendarItemArr.size()-1 == pos){
            holder.ll_bottom.setVisibility(View.VISIBLE);
        }else{
            holder.ll_bottom.setVisibility(View.GONE);
        }

        // data5 is mapped to an icon name. An empty name leaves the icon hidden from the reset
        // above; otherwise the drawable is chosen for that name and the user's iconType.
        String s_name = CommonUtil.getSchIconName(CommonUtil.nvl(calendarItemArr.get(pos).data5));
        if(!CommonUtil.nvl(s_name).equals("")){
            holder.iv_s_icon.setImageResource(CommonUtil.getSpecialIcon(mContext, CommonUtil.nvl(s_name), iconType));
            holder.iv_s_icon.setVisibility(View.VISIBLE);
        }

        // The date heading is built from eventStartDate in every row, using the locale language
        // and the user's date format type.
        String dateTitle = CommonUtil.getTitleDateFormat(mContext, language, calendarItemArr.get(pos).eventStartDate, 0, dateNotiType);
        holder.tv_date.setText(dateTitle);

		return convertView;
	}

	/**
	 * Caches the child views of one inflated row so findViewById runs only once per row. It is
	 * stored as the row's tag and reused whenever the row is recycled for another position.
	 */
	class ViewHolder {
		LinearLayout ll_attach;
		LinearLayout ll_touch;
		LinearLayout ll_bottom;
		LinearLayout ll_start_alarm_top;
		LinearLayout ll_end_alarm_top;
		LinearLayout ll_left;
		LinearLayout ll_right;
		RelativeLayout rl_sch_check;
        RelativeLayout rl_sch_check_color;
        RelativeLayout rl_select;
		ImageView iv_memo_edit;
		ImageView iv_memo_add;
		ImageView iv_photo;
		ImageView iv_check;
		ImageView iv_link;
        ImageView iv_location;
		ImageView iv_sch_check;
        ImageView iv_s_icon;
        ImageView iv_before_alarm;
        ImageView iv_start_alarm;
        ImageView iv_end_alarm;
        ImageView iv_select;
		TextView tv_title;
		TextView tv_comment;
		TextView tv_start_time;
		TextView tv_end_time;
		TextView tv_before_alarm;
		TextView tv_start_alarm;
		TextView tv_end_alarm;
		TextView tv_cancel_title;
		TextView tv_dash;
        TextView tv_tag;
        TextView tv_date;
        LinearLayout ll_tag_space;
		LinearLayout ll_tag;
        LinearLayout ll_time;
		LinearLayout ll_before_alarm;
		LinearLayout ll_start_alarm;
		LinearLayout ll_end_alarm;
        LinearLayout ll_alarm_bg;
        LinearLayout ll_top;
	}
}
