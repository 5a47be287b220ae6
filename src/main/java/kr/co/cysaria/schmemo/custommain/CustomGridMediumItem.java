/*
 * Renders one row of a two-column grid, with a left entry and a right entry both read from a
 * single MultiItem: data1–data9 feed the left column and data11–data19 feed the right. viewLoad
 * first resets every optional view, then lays out one of three modes chosen by eventType: 0 shows
 * times and check circles, 1 shows formatted dates and 2 shows raw text. At the end it installs
 * touch listeners. A down on a row or a check circle records the entry id in idx and a kind in
 * actionFlag (100 or 200), then reports it through the listener. The caller confirms the touch
 * later through eventTouchEffect, which forwards a click only for a matching id and then clears
 * that shared state. A row down also schedules a long-touch message 700 ms ahead, which
 * eventLongTouchCancel can withdraw.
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
import kr.co.cysaria.schmemo.custommainListener.CustomEventListMediumListener;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;

public class CustomGridMediumItem extends LinearLayout {
    /**
     * The `what` code of the single message kind used by mLongTouchHandler. It is removed on each
     * new row down and on cancel.
     */
    static final int LONG_TOUCH_EVNET = 100;
    /**
     * Context kept for the font, dp conversion, icon and date formatting helpers in CommonUtil.
     */
    private Context mContext;
    /**
     * Receives every touch callback. It must be set before the first touch or long-touch message
     * arrives, because the listeners and the handler call it without a null check.
     */
    private CustomEventListMediumListener listener;
    private int itemIdx = 0;
    public int itemCount = 0;
    private int itemFlag = 0;
    private String language = "";
    /**
     * Entry id recorded by the latest ACTION_DOWN on a row or check circle. eventTouchEffect
     * forwards a click only when its id argument equals this, and touchInfoClear resets it to 0.
     */
    private int idx = 0;
    /**
     * Check state captured on a check-circle down. It is handed to onEventCheckClick, and stays 0
     * after a row down.
     */
    private int checkYn = 0;
    /**
     * 0 means no pending touch, 100 a row down and 200 a check-circle down. A row listener that
     * sees any nonzero value resets it to 0 and reports nothing. This includes a 100 left by an
     * earlier row down that eventTouchEffect has not yet cleared.
     */
    private int actionFlag = 0;
    /**
     * Id the pending long-touch message will report. It is zeroed once that message fires or is
     * cancelled.
     */
    private int longTouchIdx = 0;
    private LinearLayout ll_left;
    private LinearLayout ll_left_tag;
    private RelativeLayout rl_left_sch_check;
    private LinearLayout ll_left_sch_check_color;
    private ImageView iv_left_sch_check_image;
    private LinearLayout ll_left_icon;
    private ImageView iv_left_icon;
    private TextView tv_left_tag;
    private TextView tv_cancel_left_tag;
    private LinearLayout ll_left_sub;
    private TextView tv_left_sub;
    private LinearLayout ll_left_tag_top;
    private LinearLayout ll_left_tag_bottom;
    private LinearLayout ll_left_top;
    private LinearLayout ll_left_bottom;
    private LinearLayout ll_left_margin7;
    private LinearLayout ll_left_top_sub;
    private LinearLayout ll_left_bottom_sub;
    private LinearLayout ll_left_tag_top_sub;
    private LinearLayout ll_left_tag_bottom_sub;
    /**
     * Right-column views, mirroring the left ones one for one.
     */
    private LinearLayout ll_right;
    private LinearLayout ll_right_tag;
    private RelativeLayout rl_right_sch_check;
    private LinearLayout ll_right_sch_check_color;
    private ImageView iv_right_sch_check_image;
    private LinearLayout ll_right_icon;
    private ImageView iv_right_icon;
    private TextView tv_right_tag;
    private TextView tv_cancel_right_tag;
    private LinearLayout ll_right_sub;
    private TextView tv_right_sub;
    private LinearLayout ll_right_tag_top;
    private LinearLayout ll_right_tag_bottom;
    private LinearLayout ll_right_top;
    private LinearLayout ll_right_bottom;
    private LinearLayout ll_right_margin7;
    private LinearLayout ll_right_top_sub;
    private LinearLayout ll_right_bottom_sub;
    private LinearLayout ll_right_tag_top_sub;
    private LinearLayout ll_right_tag_bottom_sub;

    /**
     * Inflates with a null parent, so the layout root's layout_ attributes are dropped. addView
     * then gives the root LinearLayout defaults, which for the vertical orientation set here are
     * match_parent width and wrap_content height.
     */
    public CustomGridMediumItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        this.setOrientation(VERTICAL);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = inflater.inflate(R.layout.custom_grid_medium_item,  null);

        ll_left = convertView.findViewById(R.id.ll_left);
        ll_left_tag = convertView.findViewById(R.id.ll_left_tag);
        rl_left_sch_check = convertView.findViewById(R.id.rl_left_sch_check);
        ll_left_sch_check_color = convertView.findViewById(R.id.ll_left_sch_check_color);
        iv_left_sch_check_image = convertView.findViewById(R.id.iv_left_sch_check_image);
        ll_left_icon = convertView.findViewById(R.id.ll_left_icon);
        iv_left_icon = convertView.findViewById(R.id.iv_left_icon);
        tv_left_tag = convertView.findViewById(R.id.tv_left_tag);
        tv_cancel_left_tag = convertView.findViewById(R.id.tv_cancel_left_tag);
        ll_left_sub = convertView.findViewById(R.id.ll_left_sub);
        tv_left_sub = convertView.findViewById(R.id.tv_left_sub);
        ll_left_tag_top = convertView.findViewById(R.id.ll_left_tag_top);
        ll_left_tag_bottom = convertView.findViewById(R.id.ll_left_tag_bottom);
        ll_left_top = convertView.findViewById(R.id.ll_left_top);
        ll_left_bottom = convertView.findViewById(R.id.ll_left_bottom);
        ll_left_margin7 = convertView.findViewById(R.id.ll_left_margin7);
        ll_left_top_sub = convertView.findViewById(R.id.ll_left_top_sub);
        ll_left_bottom_sub = convertView.findViewById(R.id.ll_left_bottom_sub);
        ll_left_tag_top_sub = convertView.findViewById(R.id.ll_left_tag_top_sub);
        ll_left_tag_bottom_sub = convertView.findViewById(R.id.ll_left_tag_bottom_sub);

        ll_right = convertView.findViewById(R.id.ll_right);
        ll_right_tag = convertView.findViewById(R.id.ll_right_tag);
        rl_right_sch_check = convertView.findViewById(R.id.rl_right_sch_check);
        ll_right_sch_check_color = convertView.findViewById(R.id.ll_right_sch_check_color);
        iv_right_sch_check_image = convertView.findViewById(R.id.iv_right_sch_check_image);
        ll_right_icon = convertView.findViewById(R.id.ll_right_icon);
        iv_right_icon = convertView.findViewById(R.id.iv_right_icon);
        tv_right_tag = convertView.findViewById(R.id.tv_right_tag);
        tv_cancel_right_tag = convertView.findViewById(R.id.tv_cancel_right_tag);
        ll_right_sub = convertView.findViewById(R.id.ll_right_sub);
        tv_right_sub = convertView.findViewById(R.id.tv_right_sub);
        ll_right_tag_top = convertView.findViewById(R.id.ll_right_tag_top);
        ll_right_tag_bottom = convertView.findViewById(R.id.ll_right_tag_bottom);
        ll_right_top = convertView.findViewById(R.id.ll_right_top);
        ll_right_bottom = convertView.findViewById(R.id.ll_right_bottom);
        ll_right_margin7 = convertView.findViewById(R.id.ll_right_margin7);
        ll_right_top_sub = convertView.findViewById(R.id.ll_right_top_sub);
        ll_right_bottom_sub = convertView.findViewById(R.id.ll_right_bottom_sub);
        ll_right_tag_top_sub = convertView.findViewById(R.id.ll_right_tag_top_sub);
        ll_right_tag_bottom_sub = convertView.findViewById(R.id.ll_right_tag_bottom_sub);

        // The inflated tree is this view's only child, and every view field above points into it.
        this.addView(convertView);
    }


    /**
     * Must be called before the row can be touched; see the listener field.
     */
    public void setEventListener(CustomEventListMediumListener listener) {
        this.listener = listener;
    }

    /**
     * Delegates with null attributes, ending in the three-argument constructor.
     */
    public CustomGridMediumItem(Context context) {
        this(context, null);
    }

    /**
     * Delegates with defStyle 0 to the constructor that inflates the layout.
     */
    public CustomGridMediumItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Fills both columns from item. eventType picks the mode, and dateStr is the reference date
     * handed to getTitleDateFormat in mode 1. isPortrait chooses the top padding in mode 0, and
     * isLast drops the bottom spacers in mode 0 when neither column has a time. An eventType other
     * than 0, 1 or 2 leaves both columns in the reset state, with tags, titles and listeners
     * applied.
     */
    public void viewLoad(MultiItem item, int eventType, String dateStr, boolean isPortrait, boolean isLast) {
        int left_idx;
        int left_checkYn;

        int right_idx;
        int right_checkYn;

        // User display settings are read from the UserManager singleton once per call and used
        // throughout this method.
        int dateNotiType = UserManager.getInstance().dateNotiType;
        int timeNotiType = UserManager.getInstance().timeNotiType;
        int isDarkMode = UserManager.getInstance().isDarkMode;
        int iconType = UserManager.getInstance().iconType;
        int bgColor = UserManager.getInstance().bgColor;
        int textColor = UserManager.getInstance().textColor;

        boolean left_ok = false;
        boolean right_ok = false;

        // data2 is a color string for Color.parseColor, such as "#RRGGBB". mutate() gives this
        // view its own drawable state, so recoloring does not reach other views built from the
        // same resource. If parsing fails, the tag stays visible with its previous color.
        if (!CommonUtil.nvl(item.data2).equals("")) {
            ll_left_tag.setVisibility(VISIBLE);
            try {
                GradientDrawable shape = (GradientDrawable) ll_left_tag.getBackground().mutate();
                shape.setColor(Color.parseColor(CommonUtil.nvl(item.data2)));
            } catch (Exception e) {}
        } else {
            ll_left_tag.setVisibility(GONE);
        }

        if (!CommonUtil.nvl(item.data12).equals("")) {
            ll_right_tag.setVisibility(VISIBLE);
            try {
                GradientDrawable shape = (GradientDrawable) ll_right_tag.getBackground().mutate();
                shape.setColor(Color.parseColor(CommonUtil.nvl(item.data12)));
            } catch (Exception e) {}
        } else {
            ll_right_tag.setVisibility(GONE);
        }

        // Titles use size 14 and subtitles size 11.
        CommonUtil.setFontType(mContext, tv_left_tag, 14);
        CommonUtil.setFontType(mContext, tv_right_tag, 14);
        CommonUtil.setFontType(mContext, tv_cancel_left_tag, 14);
        CommonUtil.setFontType(mContext, tv_cancel_right_tag, 14);
        CommonUtil.setFontType(mContext, tv_left_sub, 11);
        CommonUtil.setFontType(mContext, tv_right_sub, 11);

        tv_left_tag.setTextColor(textColor);
        tv_right_tag.setTextColor(textColor);
        tv_cancel_left_tag.setTextColor(textColor);
        tv_cancel_right_tag.setTextColor(textColor);
        tv_left_sub.setTextColor(textColor);
        tv_right_sub.setTextColor(textColor);

        tv_left_tag.setText(CommonUtil.nvl(item.data3));
        tv_right_tag.setText(CommonUtil.nvl(item.data13));

        // The struck-through copy holds the same title as the plain one. Later steps show exactly
        // one of the pair, and the OR keeps any paint flags already set.
        tv_cancel_left_tag.setText(CommonUtil.nvl(item.data3));
        tv_cancel_right_tag.setText(CommonUtil.nvl(item.data13));

        tv_cancel_left_tag.setPaintFlags(tv_cancel_left_tag.getPaintFlags() |  Paint.STRIKE_THRU_TEXT_FLAG);
        tv_cancel_right_tag.setPaintFlags(tv_cancel_right_tag.getPaintFlags() |  Paint.STRIKE_THRU_TEXT_FLAG);

        // data1 becomes the left entry id. An empty or non-numeric value gives 0, which later
        // means no row touch listener is attached.
        if (!CommonUtil.nvl(item.data1).equals("")) {
            try {
                left_idx = Integer.parseInt(CommonUtil.nvl(item.data1));
            } catch(Exception e) {
                left_idx = 0;
            }
        } else {
            left_idx = 0;
        }
        if (!CommonUtil.nvl(item.data11).equals("")) {
            try {
                right_idx = Integer.parseInt(CommonUtil.nvl(item.data11));
            } catch(Exception e) {
                right_idx = 0;
            }
        } else {
            right_idx = 0;
        }

        // The tag is written only for a positive id. With id 0 the cell keeps whatever tag it
        // already had.
        if (left_idx > 0) {
            ll_left.setTag(left_idx);
        }
        if (right_idx > 0) {
            ll_right.setTag(right_idx);
        }
        // Reset every optional piece before the mode branch, so nothing shown by a previous load
        // of this view survives into this one.
        rl_left_sch_check.setVisibility(GONE);
        rl_right_sch_check.setVisibility(GONE);
        tv_left_tag.setVisibility(VISIBLE);
        tv_cancel_left_tag.setVisibility(GONE);
        tv_right_tag.setVisibility(VISIBLE);
        tv_cancel_right_tag.setVisibility(GONE);
        ll_left_icon.setVisibility(GONE);
        ll_right_icon.setVisibility(GONE);
        ll_left_tag_top.setVisibility(GONE);
        ll_left_tag_bottom.setVisibility(GONE);
        ll_left_top.setVisibility(GONE);
        ll_left_bottom.setVisibility(GONE);
        ll_right_tag_top.setVisibility(GONE);
        ll_right_tag_bottom.setVisibility(GONE);
        ll_right_top.setVisibility(GONE);
        ll_right_bottom.setVisibility(GONE);
        ll_left_top_sub.setVisibility(GONE);
        ll_left_bottom_sub.setVisibility(GONE);
        ll_left_tag_top_sub.setVisibility(GONE);
        ll_left_tag_bottom_sub.setVisibility(GONE);
        ll_right_top_sub.setVisibility(GONE);
        ll_right_bottom_sub.setVisibility(GONE);
        ll_right_tag_top_sub.setVisibility(GONE);
        ll_right_tag_bottom_sub.setVisibility(GONE);
        // Mode 0: each column's subtitle is a time or time range taken from data5/data6 (left) or
        // data15/data16 (right).
        if (eventType == 0) {
            try {
                // getEventTime writes the text into the subtitle and returns whether there was any
                // time. An exception leaves the flag false.
                left_ok = getEventTime(tv_left_sub, CommonUtil.nvl(item.data5), CommonUtil.nvl(item.data6), timeNotiType);
            } catch (Exception e) {}
            try {
                right_ok = getEventTime(tv_right_sub, CommonUtil.nvl(item.data15), CommonUtil.nvl(item.data16), timeNotiType);
            } catch (Exception e) {}

            // If either column has a time, both subtitle rows are shown. A column without a time
            // hides its own subtitle and shows its four top and bottom spacers instead. Top
            // padding is 5 dp in portrait and 10 dp otherwise.
            if (left_ok || right_ok) {
                ll_left_sub.setVisibility(VISIBLE);
                ll_right_sub.setVisibility(VISIBLE);
                if (!left_ok) {
                    tv_left_sub.setText("");
                    ll_left_sub.setVisibility(GONE);
                    ll_left_tag_top.setVisibility(VISIBLE);
                    ll_left_tag_bottom.setVisibility(VISIBLE);
                    ll_left_top.setVisibility(VISIBLE);
                    ll_left_bottom.setVisibility(VISIBLE);
                }
                if (!right_ok) {
                    tv_right_sub.setText("");
                    ll_right_sub.setVisibility(GONE);
                    ll_right_tag_top.setVisibility(VISIBLE);
                    ll_right_tag_bottom.setVisibility(VISIBLE);
                    ll_right_top.setVisibility(VISIBLE);
                    ll_right_bottom.setVisibility(VISIBLE);
                }

                if (isPortrait) {
                    ll_left.setPadding(0, (int)CommonUtil.dpToPixel(mContext, 5), 0, 0);
                    ll_right.setPadding(0, (int)CommonUtil.dpToPixel(mContext, 5), 0, 0);
                } else {
                    ll_left.setPadding(0, (int)CommonUtil.dpToPixel(mContext, 10), 0, 0);
                    ll_right.setPadding(0, (int)CommonUtil.dpToPixel(mContext, 10), 0, 0);
                }
            } else {
                // Neither column has a time, so the *_sub spacers replace both subtitles. Padding
                // is 0 in portrait and 5 dp otherwise, and the last row drops its bottom spacers.
                ll_left_sub.setVisibility(GONE);
                ll_right_sub.setVisibility(GONE);

                ll_left_top_sub.setVisibility(VISIBLE);
                ll_left_bottom_sub.setVisibility(VISIBLE);
                ll_left_tag_top_sub.setVisibility(VISIBLE);
                ll_left_tag_bottom_sub.setVisibility(VISIBLE);

                ll_right_top_sub.setVisibility(VISIBLE);
                ll_right_bottom_sub.setVisibility(VISIBLE);
                ll_right_tag_top_sub.setVisibility(VISIBLE);
                ll_right_tag_bottom_sub.setVisibility(VISIBLE);

                if (isPortrait) {
                    ll_left.setPadding(0, 0, 0, 0);
                    ll_right.setPadding(0, 0, 0, 0);
                } else {
                    ll_left.setPadding(0, (int)CommonUtil.dpToPixel(mContext, 5), 0, 0);
                    ll_right.setPadding(0, (int)CommonUtil.dpToPixel(mContext, 5), 0, 0);
                }
                if (isLast) {
                    ll_left_bottom_sub.setVisibility(GONE);
                    ll_left_tag_bottom_sub.setVisibility(GONE);

                    ll_right_bottom_sub.setVisibility(GONE);
                    ll_right_tag_bottom_sub.setVisibility(GONE);
                }
            }

            // The margin spacer is shown by default; the check-circle and icon steps below hide or
            // reshow it.
            ll_left_margin7.setVisibility(VISIBLE);
            ll_right_margin7.setVisibility(VISIBLE);

            boolean isLeftSch = false;
            boolean isRightSch = false;
            // The left entry gets a check circle when it has an id and data8 is not "1". data7 is
            // its check state. For example, data7 "1" yields left_checkYn 1 and shows the
            // struck-through title, while an empty or non-numeric data7 yields 0.
            if (!CommonUtil.nvl(item.data1).equals("") && !CommonUtil.nvl(item.data8).equals("1")) {
                isLeftSch = true;
                if (!CommonUtil.nvl(item.data7).equals("")) {
                    try {
                        left_checkYn = Integer.parseInt(CommonUtil.nvl(item.data7));
                    } catch (Exception e) {
                        left_checkYn = 0;
                    }
                } else {
                    left_checkYn = 0;
                }

                rl_left_sch_check.setVisibility(VISIBLE);
                ll_left_margin7.setVisibility(GONE);
                // The check circle takes the place of the color tag. The tag color in data2 is
                // passed along so setEventCheckStatus can tint the circle instead.
                ll_left_tag.setVisibility(GONE);
                if (CommonUtil.nvl(item.data7).equals("1")) {
                    tv_left_tag.setVisibility(GONE);
                    tv_cancel_left_tag.setVisibility(VISIBLE);
                } else {
                    tv_left_tag.setVisibility(VISIBLE);
                    tv_cancel_left_tag.setVisibility(GONE);
                }

                setEventCheckStatus(iv_left_sch_check_image, ll_left_sch_check_color, CommonUtil.nvl(item.data7), CommonUtil.nvl(item.data8), isDarkMode, CommonUtil.nvl(item.data2));

                final int fLeft_idx = left_idx;
                final int fLeft_checkYn = left_checkYn;
                // On a down, records the id and check state, marks actionFlag 200 and reports the
                // touch. Returning false lets the down continue. If the row listener then receives
                // the same down, it sees the nonzero flag and resets it instead of reporting a row
                // touch.
                rl_left_sch_check.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        int action = event.getActionMasked();

                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                            {
                                idx = fLeft_idx;
                                checkYn = fLeft_checkYn;
                                actionFlag = 200;
                                listener.onEventTouch(fLeft_idx, (int)event.getRawX(), (int)event.getRawY(), actionFlag);
                            } break;
                            default:
                                break;
                        }

                        return false;
                    }
                });
            }
            // Same rule for the right entry, using data11, data18, data17 and data12.
            if (!CommonUtil.nvl(item.data11).equals("") && !CommonUtil.nvl(item.data18).equals("1")) {
                isRightSch = true;
                if (!CommonUtil.nvl(item.data17).equals("")) {
                    try {
                        right_checkYn = Integer.parseInt(CommonUtil.nvl(item.data17));
                    } catch (Exception e) {
                        right_checkYn = 0;
                    }
                } else {
                    right_checkYn = 0;
                }

                rl_right_sch_check.setVisibility(VISIBLE);
                ll_right_margin7.setVisibility(GONE);
                ll_right_tag.setVisibility(GONE);
                if (CommonUtil.nvl(item.data17).equals("1")) {
                    tv_right_tag.setVisibility(GONE);
                    tv_cancel_right_tag.setVisibility(VISIBLE);
                } else {
                    tv_right_tag.setVisibility(VISIBLE);
                    tv_cancel_right_tag.setVisibility(GONE);
                }

                setEventCheckStatus(iv_right_sch_check_image, ll_right_sch_check_color, CommonUtil.nvl(item.data17), CommonUtil.nvl(item.data18), isDarkMode, CommonUtil.nvl(item.data12));

                final int fRight_idx = right_idx;
                final int fRight_checkYn = right_checkYn;
                rl_right_sch_check.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        int action = event.getActionMasked();

                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                            {
                                idx = fRight_idx;
                                checkYn = fRight_checkYn;
                                actionFlag = 200;
                                listener.onEventTouch(fRight_idx, (int)event.getRawX(), (int)event.getRawY(), actionFlag);
                            } break;
                            default:
                                break;
                        }

                        return false;
                    }
                });
            }

            // icon
            if (!CommonUtil.nvl(item.data9).equals("")) {
                String REPEAT_CATEGORY = CommonUtil.getSchIconName(CommonUtil.nvl(item.data9));

                if (!CommonUtil.nvl(REPEAT_CATEGORY).equals("")) {
                    iv_left_icon.setImageResource(CommonUtil.getSpecialIcon(mContext, CommonUtil.nvl(REPEAT_CATEGORY), iconType));
                    ll_left_icon.setVisibility(VISIBLE);

                    if (isLeftSch) {
                        ll_left_margin7.setVisibility(GONE);
                    } else {
                        ll_left_margin7.setVisibility(VISIBLE);
                    }
                }
            }
            // icon
            if (!CommonUtil.nvl(item.data19).equals("")) {
                // Same icon rule for the right entry, using data19.
                String REPEAT_CATEGORY = CommonUtil.getSchIconName(CommonUtil.nvl(item.data19));

                if (!CommonUtil.nvl(REPEAT_CATEGORY).equals("")) {
                    iv_right_icon.setImageResource(CommonUtil.getSpecialIcon(mContext, CommonUtil.nvl(REPEAT_CATEGORY), iconType));
                    ll_right_icon.setVisibility(VISIBLE);

                    if (isRightSch) {
                        ll_right_margin7.setVisibility(GONE);
                    } else {
                        ll_right_margin7.setVisibility(VISIBLE);
                    }
                }
            }
        } else if (eventType == 1) {
            ll_left_sub.setVisibility(VISIBLE);
            ll_right_sub.setVisibility(VISIBLE);

            ll_left_top_sub.setVisibility(VISIBLE);
            ll_left_bottom_sub.setVisibility(VISIBLE);
            ll_left_tag_top_sub.setVisibility(VISIBLE);
            ll_left_tag_bottom_sub.setVisibility(VISIBLE);

            ll_right_top_sub.setVisibility(VISIBLE);
            ll_right_bottom_sub.setVisibility(VISIBLE);
            ll_right_tag_top_sub.setVisibility(VISIBLE);
            ll_right_tag_bottom_sub.setVisibility(VISIBLE);

            tv_left_sub.setText("");
            tv_right_sub.setText("");

            if (!CommonUtil.nvl(item.data4).equals("")) {
                try {
                    // Only the first ten characters of data4 are passed. A shorter value throws
                    // inside the try, and the subtitle stays empty.
                    String tmpDate = CommonUtil.getTitleDateFormat(mContext, dateStr, CommonUtil.nvl(item.data4).substring(0, 10), 0, dateNotiType);
                    tv_left_sub.setText(tmpDate);
                } catch (Exception e) {}
            }
            if (!CommonUtil.nvl(item.data14).equals("")) {
                try {
                    String tmpDate = CommonUtil.getTitleDateFormat(mContext, dateStr, CommonUtil.nvl(item.data14).substring(0, 10), 0, dateNotiType);
                    tv_right_sub.setText(tmpDate);
                } catch (Exception e) {}
            }
        } else if (eventType == 2) {
            // Mode 2: subtitles show data4 and data14 unformatted, with the same spacer layout as
            // mode 1.
            ll_left_sub.setVisibility(VISIBLE);
            ll_right_sub.setVisibility(VISIBLE);

            ll_left_top_sub.setVisibility(VISIBLE);
            ll_left_bottom_sub.setVisibility(VISIBLE);
            ll_left_tag_top_sub.setVisibility(VISIBLE);
            ll_left_tag_bottom_sub.setVisibility(VISIBLE);

            ll_right_top_sub.setVisibility(VISIBLE);
            ll_right_bottom_sub.setVisibility(VISIBLE);
            ll_right_tag_top_sub.setVisibility(VISIBLE);
            ll_right_tag_bottom_sub.setVisibility(VISIBLE);

            tv_left_sub.setText("");
            tv_right_sub.setText("");

            if (!CommonUtil.nvl(item.data4).equals("")) {
                tv_left_sub.setText(CommonUtil.nvl(item.data4));
                if (CommonUtil.nvl(item.data6).equals("Y")) {
                    tv_left_sub.setTextColor(textColor);
                } else {
                    tv_left_sub.setTextColor(textColor);
                }
            }
            if (!CommonUtil.nvl(item.data14).equals("")) {
                tv_right_sub.setText(CommonUtil.nvl(item.data14));
                if (CommonUtil.nvl(item.data16).equals("Y")) {
                    tv_right_sub.setTextColor(textColor);
                } else {
                    tv_right_sub.setTextColor(textColor);
                }
            }

            // left
            if (!CommonUtil.nvl(item.data5).equals("")) {
                String REPEAT_CATEGORY = CommonUtil.getSchIconName(CommonUtil.nvl(item.data5));

                if (!CommonUtil.nvl(REPEAT_CATEGORY).equals("")) {
                    iv_left_icon.setImageResource(CommonUtil.getSpecialIcon(mContext, CommonUtil.nvl(REPEAT_CATEGORY), iconType));
                    ll_left_icon.setVisibility(VISIBLE);
                    ll_left_margin7.setVisibility(VISIBLE);
                }
            }
            // right
            if (!CommonUtil.nvl(item.data15).equals("")) {
                String REPEAT_CATEGORY = CommonUtil.getSchIconName(CommonUtil.nvl(item.data15));

                if (!CommonUtil.nvl(REPEAT_CATEGORY).equals("")) {
                    iv_right_icon.setImageResource(CommonUtil.getSpecialIcon(mContext, CommonUtil.nvl(REPEAT_CATEGORY), iconType));
                    ll_right_icon.setVisibility(VISIBLE);
                    ll_right_margin7.setVisibility(VISIBLE);
                }
            }
        }

        // The row listener exists only for a positive id. Otherwise any listener from an earlier
        // load is removed, so the cell cannot report a stale id.
        if (left_idx > 0) {
            final int fLeft_idx = left_idx;
            ll_left.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // a touch already started on the check box consumes this one
                    if (actionFlag > 0) {
                        actionFlag = 0;
                        return false;
                    }

                    int action = event.getActionMasked();

                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                        {
                            idx = fLeft_idx;
                            actionFlag = 100;
                            listener.onEventTouch(fLeft_idx, (int)event.getRawX(), (int)event.getRawY(), actionFlag);

                            // Drop any pending long-touch message so only one is ever queued, and
                            // point it at this entry.
                            mLongTouchHandler.removeMessages(LONG_TOUCH_EVNET);
                            longTouchIdx = fLeft_idx;
                            // getEventTime and sendEmptyMessageAtTime share the uptime clock. A
                            // down stamped 5000 ms therefore fires at 5700 ms, 700 ms after the
                            // touch itself and not after its dispatch.
                            mLongTouchHandler.sendEmptyMessageAtTime(LONG_TOUCH_EVNET, event.getEventTime() + 700);
                        } break;
                        default:
                            break;
                    }

                    return false;
                }
            });
        } else {
            ll_left.setOnTouchListener(null);
        }

        // Right-cell mirror of the left listener, reporting fRight_idx.
        if (right_idx > 0) {
            final int fRight_idx = right_idx;
            ll_right.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // a touch already started on the check box consumes this one
                    if (actionFlag > 0) {
                        actionFlag = 0;
                        return false;
                    }

                    int action = event.getActionMasked();

                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                        {
                            idx = fRight_idx;
                            actionFlag = 100;
                            listener.onEventTouch(fRight_idx, (int)event.getRawX(), (int)event.getRawY(), actionFlag);

                            mLongTouchHandler.removeMessages(LONG_TOUCH_EVNET);
                            longTouchIdx = fRight_idx;
                            mLongTouchHandler.sendEmptyMessageAtTime(LONG_TOUCH_EVNET, event.getEventTime() + 700);
                        } break;
                        default:
                            break;
                    }

                    return false;
                }
            });
        } else {
            ll_right.setOnTouchListener(null);
        }
    }

    /**
     * Writes a time or a range into tv_date and returns true when either time is non-empty. When
     * start equals end, only an "H:m" string with exactly two parts is formatted, so "9:30"
     * becomes getNotiTime(9, 30). When they differ, each side needs at least two parts and the
     * text is "start - end". A side that is empty or unparsable becomes an empty string, such as "
     * - " followed by the end time. If both are empty, the result is false and the text is left
     * untouched.
     */
    private boolean getEventTime(TextView tv_date, String start_time, String end_time, int timeNotiType) {
        boolean result = false;
        String st_time = "";
        String en_time = "";
        if (CommonUtil.nvl(start_time).equals(CommonUtil.nvl(end_time))) {
            if (!CommonUtil.nvl(start_time).equals("")) {
                String[] tmp = start_time.split(":");
                if (tmp.length == 2) {
                    try {
                        st_time = CommonUtil.getNotiTime(mContext, Integer.parseInt(tmp[0]), Integer.parseInt(tmp[1]), timeNotiType);
                    } catch (Exception e) {}
                }
                // Set even when parsing failed, so a non-empty but malformed time still counts and
                // leaves the subtitle empty.
                result = true;
            }

            if (result) {
                tv_date.setText(st_time);
            }
        } else {
            if (!CommonUtil.nvl(start_time).equals("")) {
                String[] tmp = start_time.split(":");
                if (tmp.length >= 2) {
                    try {
                        st_time = CommonUtil.getNotiTime(mContext, Integer.parseInt(tmp[0]), Integer.parseInt(tmp[1]), timeNotiType);
                    } catch (Exception e) {}
                }
                result = true;
            }
            if (!CommonUtil.nvl(end_time).equals("")) {
                String[] tmp = end_time.split(":");
                if (tmp.length >= 2) {
                    try {
                        en_time = CommonUtil.getNotiTime(mContext, Integer.parseInt(tmp[0]), Integer.parseInt(tmp[1]), timeNotiType);
                    } catch (Exception e) {}
                }
                result = true;
            }

            if (result) {
                tv_date.setText(st_time + " - " + en_time);
            }
        }

        return result;
    }


    /**
     * Chooses the checked circle when check_yn is "1" and the empty circle otherwise. The image is
     * tinted with color only when the string is exactly seven characters long, such as "#RRGGBB",
     * and a parse error keeps the previous tint.
     */
    private void setEventCheckStatus(ImageView check_image, LinearLayout box, String check_yn, String repeat_yn, int isDarkMode, String color) {
        if (CommonUtil.nvl(check_yn).equals("1")) {
            check_image.setImageResource(R.drawable.tag_circle_check_svg);

            if (!CommonUtil.nvl(color).equals("") && CommonUtil.nvl(color).length() == 7) {
                try {
                    check_image.setColorFilter(Color.parseColor(CommonUtil.nvl(color)));
                } catch (Exception e) {
                }
            }
        } else {
            check_image.setImageResource(R.drawable.tag_circle_svg);

            if (!CommonUtil.nvl(color).equals("") && CommonUtil.nvl(color).length() == 7) {
                try {
                    check_image.setColorFilter(Color.parseColor(CommonUtil.nvl(color)));
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Returns the touch state to no pending touch; eventTouchEffect calls this after every
     * confirmation.
     */
    private void touchInfoClear() {
        actionFlag = 0;
        idx = 0;
        checkYn = 0;
    }

    /**
     * Confirms a touch reported earlier. The caller passes the entry id as action and the kind
     * (100 or 200) as eventType. For example, a check-circle down on id 42 sets idx 42, and
     * eventTouchEffect(42, 200) then calls onEventCheckClick(42, checkYn). A mismatched call such
     * as (41, 100) forwards nothing, but the touch state is still cleared in both cases.
     */
    public void eventTouchEffect(int action, int eventType) {
        if (idx == action) {
            if (eventType == 100) {
                listener.onEventClick(action);
            } else if (eventType == 200) {
                listener.onEventCheckClick(action, checkYn);
            }
        }

        touchInfoClear();
    }

    /**
     * Bound to the main looper, so onEventLongTouch runs on the UI thread. It reports the stored
     * id, then zeroes it.
     */
    private Handler mLongTouchHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LONG_TOUCH_EVNET:
                {
                    listener.onEventLongTouch(longTouchIdx);
                    longTouchIdx = 0;
                } break;
            }
        }
    };

    /**
     * Withdraws the pending long-touch message so a gesture ending before 700 ms never reports a
     * long touch. It also resets the stored id.
     */
    public void eventLongTouchCancel() {
        try {
            mLongTouchHandler.removeMessages(LONG_TOUCH_EVNET);
            longTouchIdx = 0;
        } catch (Exception e) {
        }
    }
}
