/*
 * Shows one schedule entry as a list row and turns touches on it into listener callbacks. The
 * constructor inflates the row layout once, and viewLoad fills it from a CustomMultiItem using
 * display settings read from the UserManager singleton. An ACTION_DOWN records the gesture in the
 * shared fields idx, checkYn and actionFlag: 200 for the check circle, 100 for the row. The row
 * touch also schedules a long-touch message 700 ms later. The host later calls eventTouchEffect to
 * turn the recorded touch into a click or check click, and eventLongTouchCancel to drop a pending
 * long touch. setEventListener must run before any touch, because every touch path calls the
 * listener directly.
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
import kr.co.cysaria.schmemo.custommainListener.CustomListNotCompMediumListener;
import kr.co.cysaria.schmemo.model.CustomMultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;

public class CustomListNotCompMediumItem extends LinearLayout {

    /**
     * Called from touch listeners and the long-touch handler without a null check, so a touch
     * before setEventListener throws NullPointerException.
     */
    private CustomListNotCompMediumListener listener;
    private Context mContext;

    private int itemIdx = 0;
    public int itemCount = 0;
    private int itemFlag = 0;
    private String language = "";
    /**
     * Item index recorded at the last ACTION_DOWN; eventTouchEffect only acts when its argument
     * matches this.
     */
    private int idx = 0;
    /**
     * Done state captured when the check circle is pressed, later handed to onEventCheckClick.
     */
    private int checkYn = 0;
    /**
     * Kind of touch in progress: 100 for a row touch, 200 for a check-circle touch, 0 for none.
     */
    private int actionFlag = 0;
    /**
     * End date for the D+ day count computed in viewLoad.
     */
    private String selectedDate = "";

    private LinearLayout ll_left;

    private RelativeLayout rl_left_sch_check;
    private LinearLayout ll_left_sch_check_color;
    private ImageView iv_left_sch_check_image;
    private LinearLayout ll_left_icon;
    private ImageView iv_left_icon;
    private TextView tv_left_tag;
    private TextView tv_cancel_left_tag;
    private LinearLayout ll_left_sub;
    private TextView tv_left_sub;
    private LinearLayout ll_day_count;
    private TextView tv_day_count;

    static final int LONG_TOUCH_EVNET = 100;
    /**
     * Item index waiting for the long-touch message; 0 means none is pending.
     */
    private int longTouchIdx = 0;
    /**
     * Bound to the main looper so onEventLongTouch runs on the UI thread; the index is cleared
     * after delivery.
     */
    private Handler mLongTouchHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == LONG_TOUCH_EVNET) {
                listener.onEventLongTouch(longTouchIdx);
                longTouchIdx = 0;
            }
        }
    };

    public CustomListNotCompMediumItem(Context context) {
        this(context, null);
    }

    public CustomListNotCompMediumItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setEventListener(CustomListNotCompMediumListener listener) {
        this.listener = listener;
    }

    /**
     * Inflating with a null parent means the root's layout_* attributes are ignored, and addView
     * then attaches it with default LinearLayout parameters.
     */
    public CustomListNotCompMediumItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.custom_list_not_comp_medium_item, null);

        ll_left = v.findViewById(R.id.ll_left);
        rl_left_sch_check = v.findViewById(R.id.rl_left_sch_check);
        ll_left_sch_check_color = v.findViewById(R.id.ll_left_sch_check_color);
        iv_left_sch_check_image = v.findViewById(R.id.iv_left_sch_check_image);
        ll_left_icon = v.findViewById(R.id.ll_left_icon);
        iv_left_icon = v.findViewById(R.id.iv_left_icon);
        tv_left_tag = v.findViewById(R.id.tv_left_tag);
        tv_cancel_left_tag = v.findViewById(R.id.tv_cancel_left_tag);
        ll_left_sub = v.findViewById(R.id.ll_left_sub);
        tv_left_sub = v.findViewById(R.id.tv_left_sub);
        ll_day_count = v.findViewById(R.id.ll_day_count);
        tv_day_count = v.findViewById(R.id.tv_day_count);

        addView(v);
    }

    /**
     * Only position 0 fills the sub line, check circle, icon and day count; other positions get
     * just the title texts and, with a valid index, the row touch handler.
     */
    public void viewLoad(CustomMultiItem item, int position, String language, boolean isNoti, String selectedDate) {
        this.selectedDate = selectedDate;

        int dateNotiType = UserManager.getInstance().dateNotiType;
        int timeNotiType = UserManager.getInstance().timeNotiType;
        int isDarkMode = UserManager.getInstance().isDarkMode;
        int iconType = UserManager.getInstance().iconType;
        int bgColor = UserManager.getInstance().bgColor;
        int textColor = UserManager.getInstance().textColor;

        CommonUtil.setFontType(mContext, tv_left_tag, 14);
        CommonUtil.setFontType(mContext, tv_cancel_left_tag, 14);
        CommonUtil.setFontType(mContext, tv_left_sub, 11);
        CommonUtil.setFontType(mContext, tv_day_count, 12);

        tv_left_tag.setTextColor(textColor);
        tv_cancel_left_tag.setTextColor(textColor);
        tv_left_sub.setTextColor(textColor);
        tv_day_count.setTextColor(textColor);

        // Both titles get the same text; the done state picks which one is visible, the
        // struck-through copy being for done items.
        tv_left_tag.setText(CommonUtil.nvl(item.data3));
        tv_cancel_left_tag.setText(CommonUtil.nvl(item.data3));
        tv_cancel_left_tag.setPaintFlags(tv_cancel_left_tag.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // data1 is the item index; empty or non-numeric text such as "abc" yields 0, which
        // disables the row touch handling below.
        int leftItemIdx = 0;
        if(!CommonUtil.nvl(item.data1).equals("") ) {
            try {
                leftItemIdx = Integer.parseInt(CommonUtil.nvl(item.data1));
            } catch (Exception e) {
                leftItemIdx = 0;
            }
        }

        if(leftItemIdx > 0) {
            ll_left.setTag(leftItemIdx);
        } else {
            // Clearing the listener keeps a handler set by an earlier viewLoad call on this view
            // from firing for an item without an index.
            ll_left.setTag(null);
            ll_left.setOnTouchListener(null);
        }

        // Both are hidden on every call and shown again below only when the item supplies data for
        // them.
        rl_left_sch_check.setVisibility(View.GONE);
        ll_left_icon.setVisibility(View.GONE);

        if(position == 0) {
            boolean leftVisible = false;
            try {
                // getEventTime writes the date/time text into tv_left_sub and reports whether
                // anything was shown; an exception leaves leftVisible false, so the sub line is
                // hidden.
                leftVisible = getEventTime(tv_left_sub, CommonUtil.nvl(item.data5), CommonUtil.nvl(item.data6),
                        timeNotiType, CommonUtil.nvl(item.data10), dateNotiType, language);
            } catch (Exception e) {

            }

            if(leftVisible) {
                ll_left_sub.setVisibility(View.VISIBLE);
                // Both branches use the same top padding: 5 dp when isNoti is true, otherwise 10
                // dp.
                ll_left.setPadding(0, (int)(isNoti?CommonUtil.dpToPixel(mContext,5):CommonUtil.dpToPixel(mContext,10)), 0,0);
            } else {
                ll_left_sub.setVisibility(View.GONE);
                ll_left.setPadding(0, (int)(isNoti?CommonUtil.dpToPixel(mContext,5):CommonUtil.dpToPixel(mContext,10)), 0,0);
            }

            if(!CommonUtil.nvl(item.data1).equals("")) {
                // When data8 is "1", no check circle and no check listener are set up here, and
                // the title visibility is left as it was.
                if(!CommonUtil.nvl(item.data8).equals("1")) { // else 조건은 지난날
                    int leftCheckYn = 0;
                    if(!CommonUtil.nvl(item.data7).equals("")) {
                        try {
                            leftCheckYn = Integer.parseInt(CommonUtil.nvl(item.data7));
                        } catch (Exception e) {
                            leftCheckYn = 0;
                        }
                    }

                    rl_left_sch_check.setVisibility(View.VISIBLE);

                    // data7 "1" shows the struck-through title; any other value, including empty,
                    // shows the plain one.
                    if(CommonUtil.nvl(item.data7).equals("1")) { //done
                        tv_left_tag.setVisibility(View.GONE);
                        tv_cancel_left_tag.setVisibility(View.VISIBLE);
                    } else {
                        tv_left_tag.setVisibility(View.VISIBLE);
                        tv_cancel_left_tag.setVisibility(View.GONE);
                    }

                    setEventCheckStatus(iv_left_sch_check_image, ll_left_sch_check_color,
                            CommonUtil.nvl(item.data7), CommonUtil.nvl(item.data8), isDarkMode, CommonUtil.nvl(item.data2));

                    // Effectively final copies so the anonymous listener can capture the parsed
                    // values.
                    int finalLeftItemIdx = leftItemIdx;
                    int finalLeftCheckYn = leftCheckYn;
                    rl_left_sch_check.setOnTouchListener(new OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            switch (event.getActionMasked()) {
                                case MotionEvent.ACTION_DOWN:
                                    idx = finalLeftItemIdx;
                                    checkYn = finalLeftCheckYn;

                                    // 200 marks a check-circle gesture, so eventTouchEffect later
                                    // calls onEventCheckClick instead of onEventClick.
                                    actionFlag = 200;
                                    listener.onEventTouch(finalLeftItemIdx, (int) event.getRawX(), (int) event.getRawY(), actionFlag);
                                    break;
                            }
                            // Returning false leaves the event unconsumed.
                            return false;
                        }
                    });
                }
            }

            // The data9 code is mapped to an icon name, and the icon is shown only when that
            // mapping gives a non-empty name.
            if(!CommonUtil.nvl(item.data9).equals("")) {
                String iconName = CommonUtil.getSchIconName(CommonUtil.nvl(item.data9));
                if(!CommonUtil.nvl(iconName).equals("")) {
                    iv_left_icon.setImageResource(CommonUtil.getSpecialIcon(mContext, CommonUtil.nvl(iconName), iconType));
                    ll_left_icon.setVisibility(View.VISIBLE);
                }
            }

            // The badge needs both the background color (data2) and the text color (data11). A bad
            // color string or a background that is not a GradientDrawable throws, the exception is
            // swallowed, and the previous colors stay.
            if(!CommonUtil.nvl(item.data2).equals("")) {
                if(!CommonUtil.nvl(item.data11).equals("")) {
                    try {
                        // mutate() gives this view its own drawable state, so recoloring does not
                        // change other views sharing the same background resource.
                        GradientDrawable dDrawable = (GradientDrawable) ll_day_count.getBackground().mutate();
                        dDrawable.setColor(Color.parseColor(CommonUtil.nvl(item.data2)));
                        tv_day_count.setTextColor(Color.parseColor(CommonUtil.nvl(item.data11)));
                    } catch (Exception e) {}
                }
            }

            if(!CommonUtil.nvl(item.data10).equals("")) {
                // String concatenation turns the day difference into text; a result of 3 shows
                // "D+3", and -2 would show "D+-2".
                String dDayCnt = CommonUtil.calDateBetweenAandB(CommonUtil.nvl(item.data10), CommonUtil.nvl(selectedDate))+"";
                dDayCnt = "D+"+dDayCnt;
                tv_day_count.setText(dDayCnt);
            }
        }

        if(leftItemIdx > 0) {
            int finalLeftItemIdx1 = leftItemIdx;
            ll_left.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Any event arriving while actionFlag is non-zero clears it and is skipped, so
                    // after a DOWN sets 100 the next MOVE or UP resets the flag.
                    if(actionFlag > 0) {
                        actionFlag = 0;
                        return false;
                    }

                    switch (event.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            idx = finalLeftItemIdx1;
                            actionFlag = 100;
                            listener.onEventTouch(finalLeftItemIdx1, (int)event.getRawX(), (int)event.getRawY(), actionFlag);

                            // 롱터치 시작
                            mLongTouchHandler.removeMessages(LONG_TOUCH_EVNET);
                            longTouchIdx = finalLeftItemIdx1;
                            // MotionEvent times share the uptimeMillis clock with Handler, so the
                            // long touch fires 700 ms after the finger went down unless
                            // eventLongTouchCancel removes it first.
                            mLongTouchHandler.sendEmptyMessageAtTime(LONG_TOUCH_EVNET, event.getEventTime()+700);
                            break;
                    }

                    return false;
                }
            });
        }

    }

    /**
     * Builds "date, time" text. Differing start and end such as "09:00" and "10:30" become
     * "<start> - <end>", and equal times become a single time. Returns true when a date or any
     * time was present.
     */
    private boolean getEventTime(TextView tv_tag, String startTime, String endTime, int timeNotiType, String eventDate, int dateNotiType, String language) {
        String tagTextData = "";

        String dateStr = "";
        boolean dateTagYn = false;
        if(!CommonUtil.nvl(eventDate).equals("")) {
            dateStr = CommonUtil.getTitleDateFormat(mContext, language, eventDate, 0, dateNotiType);
            dateTagYn = true;
        }

        String startTimeTxt = "";
        String endTimeTxt = "";
        boolean isTime = false;
        // Equal values, including both empty, take the single-time branch; two empty times produce
        // no time text.
        if(!CommonUtil.nvl(startTime).equals(CommonUtil.nvl(endTime))) {

            if(!CommonUtil.nvl(startTime).equals("")) {
                String[] tmp = startTime.split(":");
                if(tmp.length >= 2) {
                    try {
                        startTimeTxt = CommonUtil.getNotiTime(mContext, Integer.parseInt(tmp[0]), Integer.parseInt(tmp[1]), timeNotiType);
                    } catch (Exception e) {
                        startTimeTxt = "";
                    }
                }
                isTime = true;
            }

            if(!CommonUtil.nvl(endTime).equals("")) {
                String[] tmp = endTime.split(":");
                if(tmp.length >= 2) {
                    try {
                        endTimeTxt = CommonUtil.getNotiTime(mContext, Integer.parseInt(tmp[0]), Integer.parseInt(tmp[1]), timeNotiType);
                    } catch (Exception e) {
                        endTimeTxt = "";
                    }
                }
                isTime = true;
            }

            if(isTime) {
                tagTextData = startTimeTxt + " - " + endTimeTxt;
            }

        } else {
            if(!CommonUtil.nvl(startTime).equals("")) {
                String[] tmp = startTime.split(":");
                if(tmp.length == 2) {
                    try {
                        startTimeTxt = CommonUtil.getNotiTime(mContext, Integer.parseInt(tmp[0]), Integer.parseInt(tmp[1]), timeNotiType);
                    } catch (Exception e) {
                        startTimeTxt = "";
                    }
                }
                isTime = true;
            }

            if(isTime) {
                tagTextData = startTimeTxt;
            }
        }

        if(!CommonUtil.nvl(tagTextData).equals("")) {
            tv_tag.setText(dateStr + ", "+ tagTextData);
        } else {
            tv_tag.setText(dateStr);
        }

        return dateTagYn || isTime;
    }

    /**
     * Picks the checked or plain circle image by checkYn and tints it with schColor only when that
     * string is 7 characters long, as in "#RRGGBB". A color that fails to parse is ignored,
     * leaving the earlier tint.
     */
    private void setEventCheckStatus(ImageView iv_check_status, LinearLayout ll_check_status_color, String checkYn, String yesterdayYn, int isDarkMode, String schColor) {

        if (CommonUtil.nvl(checkYn).equals("1")) {
            // 완료
            iv_check_status.setImageResource(R.drawable.tag_circle_check_svg);
            if(!CommonUtil.nvl(schColor).equals("")) {
                if(CommonUtil.nvl(schColor).length() == 7) {
                    try {
                        iv_check_status.setColorFilter(Color.parseColor(CommonUtil.nvl(schColor)));
                    } catch (Exception e) {}
                }
            }
        } else {
            iv_check_status.setImageResource(R.drawable.tag_circle_svg);
            if(!CommonUtil.nvl(schColor).equals("")) {
                if(CommonUtil.nvl(schColor).length() == 7) {
                    try {
                        iv_check_status.setColorFilter(Color.parseColor(CommonUtil.nvl(schColor)));
                    } catch (Exception e) {}
                }
            }
        }
    }

    /**
     * Resets the recorded gesture so a later eventTouchEffect cannot act on a stale touch.
     */
    private void touchInfoClear() {
        actionFlag = 0;
        idx = 0;
        checkYn = 0;
    }

    /**
     * For example, a check-circle DOWN on item 12 records idx 12, and eventTouchEffect(12, 200)
     * then calls onEventCheckClick(12, checkYn). A call with index 7 does nothing, but the state
     * is still cleared.
     */
    public void eventTouchEffect(int idx, int actionFlag) {

        if(this.idx == idx) {
            if(actionFlag == 100) {
                // 해당 항목 클릭이벤트
                listener.onEventClick(idx);
            } else if(actionFlag == 200) {
                listener.onEventCheckClick(idx, checkYn);
            }
        }
        touchInfoClear();
    }

    /**
     * Calling this before the 700 ms delay passes keeps onEventLongTouch from firing for the
     * current touch.
     */
    public void eventLongTouchCancel() {
        try {
            mLongTouchHandler.removeMessages(LONG_TOUCH_EVNET);
            longTouchIdx = 0;
        } catch (Exception e) {}
    }
}
