/*
 * Builds one schedule card from a CalendarItem: the constructor inflates the card layout once, and
 * viewLoad rebinds every part of it on each call, taking theme colours from the UserManager
 * singleton and showing only the title, attachment icons, time range and alarm rows the item
 * needs. How input is handled depends on the duplYn argument. When it is false, plain click and
 * long-click listeners forward straight to the CustomEventSchListener. When it is true, a
 * touch-down only reports onEventTouch with an action code (100 for the card, 200 for the check
 * circle) and records the item's fields. The host then calls eventTouchEffect to turn that record
 * into a click, and a message posted for 700 ms later raises onEventLongTouch unless
 * eventLongTouchCancel removes it first. The listeners call listener directly, so setEventListener
 * has to run before the first touch.
 */
package kr.co.cysaria.schmemo.custommain;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.custommainListener.CustomEventSchListener;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

public class CustomEventSch extends LinearLayout {

    /**
     * Context from the constructor, used for strings, fonts, icon lookup and the SQLiteProc
     * created in viewLoad.
     */
    private Context mContext;
    private LinearLayout ll_root, ll_tag,ll_attach, ll_time, ll_before_alarm, ll_start_alarm, ll_end_alarm, ll_view,
            ll_touch, ll_tag_space, ll_alarm_bg, ll_start_alarm_top, ll_end_alarm_top;
    private RelativeLayout rl_sch_check, rl_sch_check_color;
    private TextView tv_title, tv_comment, tv_start_time, tv_end_time, tv_before_alarm, tv_start_alarm, tv_end_alarm,
            tv_cancel_title, tv_dash, tv_tag;
    private ImageView iv_memo_add, iv_memo_edit, iv_photo, iv_check, iv_link, iv_location, iv_before_alarm,
            iv_start_alarm, iv_end_alarm, iv_sch_check, iv_s_icon;

    /**
     * The touch record (idx, memoIdx, checkYn) is written at ACTION_DOWN in duplicate mode, read
     * by eventTouchEffect and reset by touchInfoClear.
     */
    private int idx = 0;
    private int memoIdx = 0;
    private int checkYn = 0;

    /**
     * 0 means no pending touch, 100 a card touch and 200 a check-circle touch; the card's touch
     * listener also reads it to drop the events that follow a recorded touch.
     */
    private int actionFlag = 0;

    /**
     * Recreated on every viewLoad call.
     */
    private SQLiteProc sqliteProc;

    /**
     * Receives every click, check, touch and long-touch callback; none of the listeners below test
     * it for null.
     */
    private CustomEventSchListener listener;

    public void setEventListener (CustomEventSchListener listener) {
        this.listener = listener;
    }

    /**
     * Every constructor delegates down to the three-argument form.
     */
    public CustomEventSch (Context context) {
        this(context, null);
    }

    public CustomEventSch (Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated without a parent and then added as the only child, so the inflated
     * root's layout_ attributes are not used and this LinearLayout's default child params apply
     * instead.
     */
    public CustomEventSch (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;

        // Vertical, so the single inflated child stacks top to bottom.
        setOrientation(LinearLayout.VERTICAL);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;
        view = inflater.inflate(R.layout.custom_event_sch, null);

        ll_root = (LinearLayout) view.findViewById(R.id.ll_root);
        ll_tag = (LinearLayout) view.findViewById(R.id.ll_tag);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_comment = (TextView) view.findViewById(R.id.tv_comment);
        ll_attach = (LinearLayout) view.findViewById(R.id.ll_attach);
        iv_memo_edit = (ImageView) view.findViewById(R.id.iv_memo_edit);
        iv_memo_add = (ImageView) view.findViewById(R.id.iv_memo_add);
        iv_photo = (ImageView) view.findViewById(R.id.iv_photo);
        iv_check = (ImageView) view.findViewById(R.id.iv_check);
        iv_link = (ImageView) view.findViewById(R.id.iv_link);
        iv_location = (ImageView) view.findViewById(R.id.iv_location);
        ll_time = (LinearLayout) view.findViewById(R.id.ll_time);
        tv_start_time = (TextView) view.findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) view.findViewById(R.id.tv_end_time);
        ll_before_alarm = (LinearLayout) view.findViewById(R.id.ll_before_alarm);
        tv_before_alarm = (TextView) view.findViewById(R.id.tv_before_alarm);
        ll_start_alarm = (LinearLayout) view.findViewById(R.id.ll_start_alarm);
        tv_start_alarm = (TextView) view.findViewById(R.id.tv_start_alarm);
        ll_end_alarm = (LinearLayout) view.findViewById(R.id.ll_end_alarm);
        tv_end_alarm = (TextView) view.findViewById(R.id.tv_end_alarm);
        ll_touch = (LinearLayout) view.findViewById(R.id.ll_touch);
        rl_sch_check = (RelativeLayout) view.findViewById(R.id.rl_sch_check);
        iv_sch_check = (ImageView) view.findViewById(R.id.iv_sch_check);
        tv_cancel_title = (TextView) view.findViewById(R.id.tv_cancel_title);
        tv_dash = (TextView) view.findViewById(R.id.tv_dash);
        tv_tag = (TextView) view.findViewById(R.id.tv_tag);
        iv_s_icon = (ImageView) view.findViewById(R.id.iv_s_icon);
        ll_tag_space = (LinearLayout) view.findViewById(R.id.ll_tag_space);
        iv_before_alarm = (ImageView) view.findViewById(R.id.iv_before_alarm);
        iv_start_alarm = (ImageView) view.findViewById(R.id.iv_start_alarm);
        iv_end_alarm = (ImageView) view.findViewById(R.id.iv_end_alarm);
        ll_alarm_bg = (LinearLayout) view.findViewById(R.id.ll_alarm_bg);
        ll_start_alarm_top = (LinearLayout) view.findViewById(R.id.ll_start_alarm_top);
        ll_end_alarm_top = (LinearLayout) view.findViewById(R.id.ll_end_alarm_top);
        rl_sch_check_color = (RelativeLayout) view.findViewById(R.id.rl_sch_check_color);
        ll_view = (LinearLayout) view.findViewById(R.id.ll_view);

        // All view references above must be looked up before addView; viewLoad uses them without
        // null checks.
        addView(view);
    }

    /**
     * Rebinds the whole card to item, so one instance can be reused for another item; input wiring
     * differs for duplYn true and false, as set near the end of this method.
     */
    public void viewLoad (final CalendarItem item, float seconds, float startpoint, int row, int lineCount, String yearmonthday, boolean duplYn) {
        // A null item returns at once and leaves the previous binding on screen.
        if (item == null) return;

        sqliteProc = new SQLiteProc(mContext);

        // Theme values are read again on every bind, so a theme change shows up the next time the
        // card is loaded.
        int isDarkMode = UserManager.getInstance().isDarkMode;
        int cardBgColor = UserManager.getInstance().cardBgColor;
        int textColor = UserManager.getInstance().textColor;
        int focusTextColor = UserManager.getInstance().focusTextColor;
        int iconType = UserManager.getInstance().iconType;

        int color1 = UserManager.getInstance().color1;
        int color3 = UserManager.getInstance().color3;

        int dateNotiType = UserManager.getInstance().dateNotiType;
        int timeNotiType = UserManager.getInstance().timeNotiType;
        int fontType = UserManager.getInstance().fontType;

        int color9 = UserManager.getInstance().color9;
        int nextBgColor = UserManager.getInstance().nextBgColor;

        int contentTitleFontSize = UserManager.getInstance().contentTitleFontSize;

        // The title-size setting runs after the bold font setup, so its size is the last one
        // applied to both title views.
        CommonUtil.setFontType(mContext, tv_tag, 12);
        CommonUtil.setFontTypeBold(mContext, tv_title, 17);
        CommonUtil.setFontTypeBold(mContext, tv_cancel_title, 17);
        CommonUtil.setFontType(mContext, tv_start_time, 13);
        CommonUtil.setFontType(mContext, tv_dash, 12);
        CommonUtil.setFontType(mContext, tv_end_time, 13);
        CommonUtil.setFontType(mContext, tv_comment, 15);
        CommonUtil.setFontType(mContext, tv_before_alarm, 13);
        CommonUtil.setFontType(mContext, tv_start_alarm, 13);
        CommonUtil.setFontType(mContext, tv_end_alarm, 13);
        CommonUtil.setContentListTitleFontSize(mContext, tv_title, contentTitleFontSize);
        CommonUtil.setContentListTitleFontSize(mContext, tv_cancel_title, contentTitleFontSize);

        // Tag and alarm texts use color1, body texts use textColor, and every icon is tinted
        // color9.
        tv_tag.setTextColor(color1);
        tv_title.setTextColor(textColor);
        tv_cancel_title.setTextColor(textColor);
        tv_start_time.setTextColor(textColor);
        tv_dash.setTextColor(textColor);
        tv_end_time.setTextColor(textColor);
        tv_comment.setTextColor(textColor);
        tv_before_alarm.setTextColor(color1);
        tv_start_alarm.setTextColor(color1);
        tv_end_alarm.setTextColor(color1);
        iv_memo_edit.setColorFilter(color9);
        iv_memo_add.setColorFilter(color9);
        iv_photo.setColorFilter(color9);
        iv_check.setColorFilter(color9);
        iv_link.setColorFilter(color9);
        iv_location.setColorFilter(color9);
        iv_before_alarm.setColorFilter(color9);
        iv_start_alarm.setColorFilter(color9);
        iv_end_alarm.setColorFilter(color9);

        // Every optional part is hidden first, so a reused card never keeps icons or rows from its
        // previous item; each block below only turns on what this item needs.
        iv_memo_add.setVisibility(View.GONE);
        iv_memo_edit.setVisibility(View.GONE);
        iv_photo.setVisibility(View.GONE);
        iv_check.setVisibility(View.GONE);
        iv_link.setVisibility(View.GONE);
        iv_location.setVisibility(View.GONE);
        ll_attach.setVisibility(View.GONE);
        ll_time.setVisibility(View.GONE);
        ll_before_alarm.setVisibility(View.GONE);
        ll_start_alarm.setVisibility(View.GONE);
        ll_end_alarm.setVisibility(View.GONE);
        tv_start_time.setVisibility(View.GONE);
        tv_end_time.setVisibility(View.GONE);
        tv_dash.setVisibility(View.GONE);
        tv_comment.setVisibility(View.GONE);
        iv_s_icon.setVisibility(View.GONE);
        ll_start_alarm_top.setVisibility(View.GONE);
        ll_end_alarm_top.setVisibility(View.GONE);

        // When data6 is "1", the lunar label is appended to both title views.
        if (CommonUtil.nvl(item.data6).equals("1")) {
            tv_title.setText(item.title + " (" + mContext.getString(R.string.lunar_name) + ")");
            tv_cancel_title.setText(item.title + " (" + mContext.getString(R.string.lunar_name) + ")");
        } else {
            tv_title.setText(item.title);
            tv_cancel_title.setText(item.title);
        }
        // Both title views hold the same text, and only this one is struck through; the check
        // state further down decides which of the two is visible.
        tv_cancel_title.setPaintFlags(tv_cancel_title.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tv_comment.setText(item.comment);
        tv_tag.setText(item.tag);

        // The check circle is shown by default with the tag spacer hidden; holidays and items
        // whose data7 is "1" swap them.
        rl_sch_check.setVisibility(View.VISIBLE);
        ll_tag_space.setVisibility(View.GONE);

        // An idx of -50 marks a holiday entry, which gets the holiday label in place of its tag
        // and no check circle.
        if (item.idx == -50) {
            tv_tag.setText(mContext.getResources().getString(R.string.holiday));
            rl_sch_check.setVisibility(View.GONE);
            ll_tag_space.setVisibility(View.VISIBLE);
        }

        if (CommonUtil.nvl(item.data7).equals("1")) {
            rl_sch_check.setVisibility(View.GONE);
            ll_tag_space.setVisibility(View.VISIBLE);
        }

        // The comment line appears only for a non-empty comment.
        if (!CommonUtil.nvl(item.comment).equals("")) {
            tv_comment.setVisibility(View.VISIBLE);
        }

        // If tagColor cannot be parsed, the exception is swallowed and the tag strip keeps its
        // current background.
        try {
            ll_tag.setBackgroundColor(Color.parseColor(item.tagColor));
        } catch (Exception e) {}

        // Set by any of the six indicators below; the attachment row is shown only if at least one
        // icon is visible.
        int attachFlag = 0;

        if (! CommonUtil.nvl(item.memoAdd).equals("")) {
            iv_memo_add.setVisibility(View.VISIBLE);
            attachFlag = 1;
        }

        if (item.memoIdx > 0) {
            iv_memo_edit.setVisibility(View.VISIBLE);
            attachFlag = 1;
        }

        if (item.photoYn > 0) {
            iv_photo.setVisibility(View.VISIBLE);
            attachFlag = 1;
        }

        if (item.checkboxYn > 0) {
            iv_check.setVisibility(View.VISIBLE);
            attachFlag = 1;
        }

        if (item.linkYn > 0) {
            iv_link.setVisibility(View.VISIBLE);
            attachFlag = 1;
        }

        if (item.locationYn > 0) {
            iv_location.setVisibility(View.VISIBLE);
            attachFlag = 1;
        }

        if (attachFlag == 1) {
            ll_attach.setVisibility(View.VISIBLE);
        }

        // When the start and end differ, each non-empty time is shown, and the end brings the dash
        // with it. For example, "09:30" and "18:00" show both times, while "09:30" and "09:30"
        // show only the start. A value without a colon throws on index 1, which ends this block
        // but leaves any part already made visible on screen.
        String[] eventTimeArr;

        try {
            if (!CommonUtil.nvl(item.eventStartTime).equals(CommonUtil.nvl(item.eventEndTime))) {
                if (!CommonUtil.nvl(item.eventStartTime).equals("")) {
                    ll_time.setVisibility(View.VISIBLE);
                    tv_start_time.setVisibility(View.VISIBLE);
                    eventTimeArr = item.eventStartTime.split(":");
                    tv_start_time.setText(CommonUtil.getNotiTime(mContext, Integer.parseInt(eventTimeArr[0]), Integer.parseInt(eventTimeArr[1]), timeNotiType));
                }

                if (!CommonUtil.nvl(item.eventEndTime).equals("")) {
                    ll_time.setVisibility(View.VISIBLE);
                    tv_end_time.setVisibility(View.VISIBLE);
                    tv_dash.setVisibility(View.VISIBLE);
                    eventTimeArr = item.eventEndTime.split(":");
                    tv_end_time.setText(CommonUtil.getNotiTime(mContext, Integer.parseInt(eventTimeArr[0]), Integer.parseInt(eventTimeArr[1]), timeNotiType));
                }
            } else {
                if (!CommonUtil.nvl(item.eventStartTime).equals("")) {
                    ll_time.setVisibility(View.VISIBLE);
                    tv_start_time.setVisibility(View.VISIBLE);
                    eventTimeArr = item.eventStartTime.split(":");
                    tv_start_time.setText(CommonUtil.getNotiTime(mContext, Integer.parseInt(eventTimeArr[0]), Integer.parseInt(eventTimeArr[1]), timeNotiType));
                }
            }
        } catch (Exception e) {}

        // beforeAlarmType values 1 to 7 pick a label; any other value leaves timeStr empty, but
        // the row is still shown.
        String timeStr = "";
        String[] alarmTimeArr;
        int beforeFlag = 0;
        if (item.beforeAlarmYn > 0) {
            if (item.beforeAlarmType == 1) {
                timeStr = mContext.getResources().getString(R.string.before_section1);
            } else if (item.beforeAlarmType == 2) {
                timeStr = mContext.getResources().getString(R.string.before_section2);
            } else if (item.beforeAlarmType == 3) {
                timeStr = mContext.getResources().getString(R.string.before_section3);
            } else if (item.beforeAlarmType == 4) {
                timeStr = mContext.getResources().getString(R.string.before_section4);
            } else if (item.beforeAlarmType == 5) {
                timeStr = mContext.getResources().getString(R.string.before_section5);
            } else if (item.beforeAlarmType == 6) {
                timeStr = mContext.getResources().getString(R.string.before_section6);
            } else if (item.beforeAlarmType == 7) {
                timeStr = mContext.getResources().getString(R.string.before_section7);
            }

            ll_before_alarm.setVisibility(View.VISIBLE);

            // With an empty beforeAlarmTime, setText is never called, so the row keeps whatever
            // text it already had.
            if (!CommonUtil.nvl(item.beforeAlarmTime).equals("")) {
                alarmTimeArr = item.beforeAlarmTime.split(":");
                try {
                    tv_before_alarm.setText(timeStr + " " + CommonUtil.getNotiTime(mContext, Integer.parseInt(alarmTimeArr[0]), Integer.parseInt(alarmTimeArr[1]), timeNotiType));
                } catch (Exception e){}
            }

            beforeFlag = 1;
        }

        timeStr = "";

        // startAlarmBefore values 1 to 11 pick a relative label, and -100 means an exact time
        // stored in data9 as "HH:MM".
        int startFlag = 0;
        if (item.startAlarmYn > 0) {
            if (item.startAlarmBefore == 1) {
                timeStr = mContext.getResources().getString(R.string.alarm_before_section1);
            } else if (item.startAlarmBefore == 2) {
                timeStr = mContext.getResources().getString(R.string.alarm_before_section2);
            } else if (item.startAlarmBefore == 3) {
                timeStr = mContext.getResources().getString(R.string.alarm_before_section3);
            } else if (item.startAlarmBefore == 4) {
                timeStr = mContext.getResources().getString(R.string.alarm_before_section4);
            } else if (item.startAlarmBefore == 5) {
                timeStr = mContext.getResources().getString(R.string.alarm_before_section5);
            } else if (item.startAlarmBefore == 6) {
                timeStr = mContext.getResources().getString(R.string.alarm_before_section6);
            } else if (item.startAlarmBefore == 7) {
                timeStr = mContext.getResources().getString(R.string.alarm_before_section7);
            } else if (item.startAlarmBefore == 8) {
                timeStr = mContext.getResources().getString(R.string.alarm_before_section8);
            } else if (item.startAlarmBefore == 9) {
                timeStr = mContext.getResources().getString(R.string.alarm_before_section9);
            } else if (item.startAlarmBefore == 10) {
                timeStr = mContext.getResources().getString(R.string.alarm_before_section10);
            } else if (item.startAlarmBefore == 11) {
                timeStr = mContext.getResources().getString(R.string.alarm_before_section11);
            } else if (item.startAlarmBefore == -100) { // 특정시간 추가
                if (!CommonUtil.nvl(item.data9).equals("")) {
                    alarmTimeArr = item.data9.split(":");
                    try {
                        timeStr = CommonUtil.getNotiTime(mContext, Integer.parseInt(alarmTimeArr[0]), Integer.parseInt(alarmTimeArr[1]), timeNotiType);
                    } catch (Exception e) {}
                }
            }

            // The divider above the start row appears only when a before-alarm row sits above it.
            if (beforeFlag == 1) {
                ll_start_alarm_top.setVisibility(View.VISIBLE);
            }

            ll_start_alarm.setVisibility(View.VISIBLE);
            // An exact time is shown on its own; relative labels get the start prefix.
            if (item.startAlarmBefore == -100) {
                tv_start_alarm.setText(timeStr);
            } else{
                tv_start_alarm.setText(mContext.getResources().getString(R.string.start) + " " + timeStr);
            }

            startFlag = 1;
        }

        timeStr = "";

        int endFlag = 0;
        // endAlarmBefore shares labels 1 to 11 with the start alarm but has no -100 case, so any
        // other value shows the end prefix alone.
        if (item.endAlarmYn > 0) {
            if (item.endAlarmBefore == 1) {
                timeStr = mContext.getResources().getString(R.string.alarm_before_section1);
            } else if (item.endAlarmBefore == 2) {
                timeStr = mContext.getResources().getString(R.string.alarm_before_section2);
            } else if (item.endAlarmBefore == 3) {
                timeStr = mContext.getResources().getString(R.string.alarm_before_section3);
            } else if (item.endAlarmBefore == 4) {
                timeStr = mContext.getResources().getString(R.string.alarm_before_section4);
            } else if (item.endAlarmBefore == 5) {
                timeStr = mContext.getResources().getString(R.string.alarm_before_section5);
            } else if (item.endAlarmBefore == 6) {
                timeStr = mContext.getResources().getString(R.string.alarm_before_section6);
            } else if (item.endAlarmBefore == 7) {
                timeStr = mContext.getResources().getString(R.string.alarm_before_section7);
            } else if (item.endAlarmBefore == 8) {
                timeStr = mContext.getResources().getString(R.string.alarm_before_section8);
            } else if (item.endAlarmBefore == 9) {
                timeStr = mContext.getResources().getString(R.string.alarm_before_section9);
            } else if (item.endAlarmBefore == 10) {
                timeStr = mContext.getResources().getString(R.string.alarm_before_section10);
            } else if (item.endAlarmBefore == 11) {
                timeStr = mContext.getResources().getString(R.string.alarm_before_section11);
            }

            // If a start row exists, the end row's own divider is used; with only a before row
            // above, ll_start_alarm_top is shown instead, and with no row above, no divider
            // appears.
            if (startFlag == 1) {
                ll_end_alarm_top.setVisibility(View.VISIBLE);
            } else {
                if (beforeFlag == 1) {
                    ll_start_alarm_top.setVisibility(View.VISIBLE);
                }
            }

            ll_end_alarm.setVisibility(View.VISIBLE);
            tv_end_alarm.setText(mContext.getResources().getString(R.string.end) + " " + timeStr);

            endFlag = 1;
        }

        // The alarm background box is hidden unless at least one of the three alarm rows is shown.
        if (startFlag != 1 && endFlag != 1 && beforeFlag != 1) {
            ll_alarm_bg.setVisibility(View.GONE);
        } else {
            ll_alarm_bg.setVisibility(View.VISIBLE);
        }

        // The background is tinted only when it is a GradientDrawable; any other type throws
        // ClassCastException, which is swallowed, and the tint is skipped.
        try {
            GradientDrawable gradientDrawable = (GradientDrawable) ll_alarm_bg.getBackground();
            gradientDrawable.setColor(nextBgColor);
        } catch (Exception e) {}

        try {
            // A checked item shows the struck-through title unless data7 is "1". Either way, the
            // circle icon is switched and tinted with tagColor; a bad colour string ends the block
            // after the visibility changes.
            if (item.checkYn == 1) {
                if (CommonUtil.nvl(item.data7).equals("1")) {
                    tv_cancel_title.setVisibility(View.GONE);
                    tv_title.setVisibility(View.VISIBLE);
                } else {
                    tv_cancel_title.setVisibility(View.VISIBLE);
                    tv_title.setVisibility(View.GONE);
                }

                iv_sch_check.setImageResource(R.drawable.tag_circle_check_svg);
                if (!CommonUtil.nvl(item.tagColor).equals("")) {
                    iv_sch_check.setColorFilter(Color.parseColor(item.tagColor));
                }

            } else {
                tv_cancel_title.setVisibility(View.GONE);
                tv_title.setVisibility(View.VISIBLE);

                iv_sch_check.setImageResource(R.drawable.tag_circle_svg);
                if (!CommonUtil.nvl(item.tagColor).equals("")) {
                    iv_sch_check.setColorFilter(Color.parseColor(item.tagColor));
                }
            }
        } catch (Exception e) {}

        // In non-duplicate mode, holidays get empty click listeners, so taps on them do nothing;
        // in duplicate mode they get no listeners here.
        if (item.idx == -50) { // 공휴일
            if (!duplYn) {
                ll_touch.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });

                rl_sch_check.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        } else {
            // Duplicate mode: touches are only reported and recorded, and every listener returns
            // false so the event still reaches other handlers.
            if (duplYn) {
                if (rl_sch_check.getVisibility() == View.VISIBLE) {
                    // A check-circle down records idx and checkYn with action 200 and reports it;
                    // the host confirms it later through eventTouchEffect.
                    rl_sch_check.setOnTouchListener(new OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                                idx = item.idx;
                                checkYn = item.checkYn;
                                actionFlag = 200;
                                listener.onEventTouch(item.idx, (int) event.getRawX(), (int) event.getRawY(), actionFlag);
                            }

                            return false;
                        }
                    });
                }

                ll_touch.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Any nonzero flag makes this event only clear the flag. That covers a 200
                        // left by a check-circle touch, or the event that follows the card's own
                        // down. So one gesture reports at most one card touch.
                        if (actionFlag > 0) {
                            actionFlag = 0;
                            return false;
                        }

                        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                            idx = item.idx;
                            memoIdx = item.memoIdx;
                            actionFlag = 100;
                            listener.onEventTouch(item.idx, (int) event.getRawX(), (int) event.getRawY(), actionFlag);

                            // Any earlier pending long-touch is removed first, so only one can be
                            // queued. Event times share the uptime clock with Handler, so a down
                            // at 1000 ms fires the long touch at 1700 ms unless it is cancelled
                            // first.
                            mLongTouchHandler.removeMessages(LONG_TOUCH_EVNET);
                            longTouchIdx = item.idx;
                            mLongTouchHandler.sendEmptyMessageAtTime(LONG_TOUCH_EVNET, event.getEventTime() + 700L);
                        }

                        return false;
                    }
                });
            } else {
                // Non-duplicate mode: the click passes idx and memoIdx, and the check click passes
                // checkYn read from the bound item at the moment of the click.
                ll_touch.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onEventClick(item.idx, item.memoIdx);
                    }
                });

                if (rl_sch_check.getVisibility() == View.VISIBLE) {
                    rl_sch_check.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onEventCheckClick(item.idx, item.checkYn);
                        }
                    });
                }
            }
        }

        // Framework long-click only in non-duplicate mode; duplicate mode uses the 700 ms handler
        // message instead.
        if (!duplYn) {
            ll_touch.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    listener.onEventLongTouch(item.idx);
                    return true;
                }
            });
        }

        // data5 goes through getSchIconName, and the special icon is shown only when that yields a
        // non-empty name, drawn in the user's iconType style.
        String iconName = "";
        iconName = CommonUtil.nvl(item.data5);
        iconName = CommonUtil.getSchIconName(iconName);

        if (!CommonUtil.nvl(iconName).equals("")) {
            iv_s_icon.setImageResource(CommonUtil.getSpecialIcon(mContext, CommonUtil.nvl(iconName), iconType));
            iv_s_icon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on the main looper, so the long-touch callback arrives on the UI thread; it reports the
     * stored longTouchIdx and then resets it to 0.
     */
    private Handler mLongTouchHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            if (msg.what == LONG_TOUCH_EVNET) {
                listener.onEventLongTouch(longTouchIdx);
                longTouchIdx = 0;
            }
        }
    };

    /**
     * Forgets the recorded touch, so a later eventTouchEffect call without a new touch-down does
     * nothing.
     */
    private void touchInfoClear() {
        actionFlag = 0;
        idx = 0;
        memoIdx = 0;
        checkYn = 0;
    }

    /**
     * The host passes back the idx and action code it got from onEventTouch. Only when idx matches
     * the recorded one does it fire a click (100, with the recorded memoIdx) or a check click
     * (200, with the recorded checkYn). For example, a recorded idx 12 with action 200 gives
     * onEventCheckClick(12, checkYn), while idx 13 only clears the record. It does not remove a
     * pending long-touch message.
     */
    public void eventTouchEffect (int idx, int actionFlag) {
        if (this.idx == idx) {
            if (actionFlag == 100) {
                listener.onEventClick(idx, memoIdx);
            } else if (actionFlag == 200) {
                listener.onEventCheckClick(idx, checkYn);
            }
        }

        touchInfoClear();
    }

    /**
     * The message code for the long-touch Handler; it is separate from the action code 100, even
     * though the value is the same.
     */
    static final int LONG_TOUCH_EVNET = 100;
    /**
     * The item index the pending long-touch message will report; 0 once it has fired or been
     * cancelled.
     */
    private int longTouchIdx = 0;

    /**
     * The host calls this when a gesture ends or moves away before 700 ms, removing the queued
     * message so onEventLongTouch does not fire.
     */
    public void eventLongTouchCancel() {
        try {
            mLongTouchHandler.removeMessages(LONG_TOUCH_EVNET);
            longTouchIdx = 0;
        } catch (Exception e) {}
    }
}
