/*
 * Shows a small home-screen card listing up to four schedule entries, with an optional title and
 * icon, a settings button shown in edit mode, and an empty-state message. viewLoad reads theme
 * values from UserManager and copies the incoming items into newEventItemArr with their fields
 * remapped. setEventView then fills the four fixed row slots through setEventItem. Touches take
 * two steps. On ACTION_DOWN, a row or its check area records idx, checkYn and actionFlag and
 * reports onEventTouch. The host later calls eventTouchEffect with the same idx and flag, which
 * dispatches onEventClick or onEventCheckClick and then clears that pending state.
 */
package kr.co.cysaria.schmemo.custommain;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.custommainListener.CustomEventSmallListener;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;

public class CustomEventSmall extends LinearLayout {
    private Context mContext;
    private CustomEventSmallListener listener;
    /**
     * Rows built by the latest viewLoad; setEventView draws only the first four.
     */
    private ArrayList<MultiItem> newEventItemArr = new ArrayList<>();
    /**
     * Input items whose data3 is non-empty; eventTouchEvent searches it by idx to find a day
     * count.
     */
    private ArrayList<MultiItem> memoIdxArr = new ArrayList<>();
    private boolean isMainActReplace = false;
    private int itemIdx = 0;
    /**
     * itemFlag 0 selects the full field mapping, the check circle and the empty message; any other
     * value maps only four fields.
     */
    public int itemCount = 0;
    private int itemFlag = 0;
    private int textColor = 0;
    private int satTextColor = 0;
    private int sunTextColor = 0;
    private int iconType = 0;
    private int dateNotiType = 0;
    private int isDarkMode = 0;
    /**
     * idx, checkYn and actionFlag hold the pending touch between an onEventTouch report and
     * eventTouchEffect; touchInfoClear sets all three back to zero.
     */
    private int idx = 0; // 아이템 인덱스
    private int checkYn = 0; // 일정 체크 여부
    private int actionFlag = 0; // 터치 동작 구분 (100: 아이템, 200: 체크)

    private RelativeLayout rl_root;
    private LinearLayout ll_title;
    private ImageView iv_title;
    private TextView tv_title;
    private RelativeLayout rl_setting;
    private ImageView iv_setting;

    private LinearLayout ll_event_list;
    private LinearLayout ll_event1;
    private LinearLayout ll_event_tag1;
    private RelativeLayout rl_event_check1;
    private ImageView iv_event_check1;
    private TextView tv_event1;
    private TextView tv_event_cancel1;
    private LinearLayout ll_event_check_color1;
    private LinearLayout ll_left_margin7_1;

    private LinearLayout ll_event2;
    private LinearLayout ll_event_tag2;
    private RelativeLayout rl_event_check2;
    private ImageView iv_event_check2;
    private TextView tv_event2;
    private TextView tv_event_cancel2;
    private LinearLayout ll_event_check_color2;
    private LinearLayout ll_left_margin7_2;

    private LinearLayout ll_event3;
    private LinearLayout ll_event_tag3;
    private RelativeLayout rl_event_check3;
    private ImageView iv_event_check3;
    private TextView tv_event3;
    private TextView tv_event_cancel3;
    private LinearLayout ll_event_check_color3;
    private LinearLayout ll_left_margin7_3;

    private LinearLayout ll_event4;
    private LinearLayout ll_event_tag4;
    private RelativeLayout rl_event_check4;
    private ImageView iv_event_check4;
    private TextView tv_event4;
    private TextView tv_event_cancel4;
    private LinearLayout ll_event_check_color4;
    private LinearLayout ll_left_margin7_4;
    private LinearLayout ll_empty;
    private TextView tv_empty;

    public void setEventListener(CustomEventSmallListener listener){
        this.listener = listener;
    }

    public CustomEventSmall(Context context) {
        this(context, null);
    }

    public CustomEventSmall(Context mContext, AttributeSet attrs) {
        this(mContext, attrs, 0);
    }

    /**
     * Inflates custom_event_small with no parent, so its root's layout_ attributes are ignored and
     * addView gives it default LinearLayout params.
     */
    public CustomEventSmall(Context mContext, AttributeSet attrs, int defStyle) {
        super(mContext, attrs, defStyle);

        this.mContext = mContext;
        this.setOrientation(LinearLayout.VERTICAL);

        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.custom_event_small, null);
        rl_root = (RelativeLayout) view.findViewById(R.id.rl_root);
        ll_title = (LinearLayout) view.findViewById(R.id.ll_title);
        iv_title = (ImageView) view.findViewById(R.id.iv_title);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        rl_setting = (RelativeLayout) view.findViewById(R.id.rl_setting);
        iv_setting = (ImageView) view.findViewById(R.id.iv_setting);

        ll_event_list = (LinearLayout) view.findViewById(R.id.ll_event_list);
        ll_event1 = (LinearLayout) view.findViewById(R.id.ll_event1);
        ll_event_tag1 = (LinearLayout) view.findViewById(R.id.ll_event_tag1);
        rl_event_check1 = (RelativeLayout) view.findViewById(R.id.rl_event_check1);
        iv_event_check1 = (ImageView) view.findViewById(R.id.iv_event_check1);
        tv_event1 = (TextView) view.findViewById(R.id.tv_event1);
        tv_event_cancel1 = (TextView) view.findViewById(R.id.tv_event_cancel1);
        ll_event_check_color1 = (LinearLayout) view.findViewById(R.id.ll_event_check_color1);
        ll_left_margin7_1 = (LinearLayout) view.findViewById(R.id.ll_left_margin7_1);

        ll_event2 = (LinearLayout) view.findViewById(R.id.ll_event2);
        ll_event_tag2 = (LinearLayout) view.findViewById(R.id.ll_event_tag2);
        rl_event_check2 = (RelativeLayout) view.findViewById(R.id.rl_event_check2);
        iv_event_check2 = (ImageView) view.findViewById(R.id.iv_event_check2);
        tv_event2 = (TextView) view.findViewById(R.id.tv_event2);
        tv_event_cancel2 = (TextView) view.findViewById(R.id.tv_event_cancel2);
        ll_event_check_color2 = (LinearLayout) view.findViewById(R.id.ll_event_check_color2);
        ll_left_margin7_2 = (LinearLayout) view.findViewById(R.id.ll_left_margin7_2);

        ll_event3 = (LinearLayout) view.findViewById(R.id.ll_event3);
        ll_event_tag3 = (LinearLayout) view.findViewById(R.id.ll_event_tag3);
        rl_event_check3 = (RelativeLayout) view.findViewById(R.id.rl_event_check3);
        iv_event_check3 = (ImageView) view.findViewById(R.id.iv_event_check3);
        tv_event3 = (TextView) view.findViewById(R.id.tv_event3);
        tv_event_cancel3 = (TextView) view.findViewById(R.id.tv_event_cancel3);
        ll_event_check_color3 = (LinearLayout) view.findViewById(R.id.ll_event_check_color3);
        ll_left_margin7_3 = (LinearLayout) view.findViewById(R.id.ll_left_margin7_3);

        ll_event4 = (LinearLayout) view.findViewById(R.id.ll_event4);
        ll_event_tag4 = (LinearLayout) view.findViewById(R.id.ll_event_tag4);
        rl_event_check4 = (RelativeLayout) view.findViewById(R.id.rl_event_check4);
        iv_event_check4 = (ImageView) view.findViewById(R.id.iv_event_check4);
        tv_event4 = (TextView) view.findViewById(R.id.tv_event4);
        tv_event_cancel4 = (TextView) view.findViewById(R.id.tv_event_cancel4);
        ll_event_check_color4 = (LinearLayout) view.findViewById(R.id.ll_event_check_color4);
        ll_left_margin7_4 = (LinearLayout) view.findViewById(R.id.ll_left_margin7_4);
        ll_empty = (LinearLayout) view.findViewById(R.id.ll_empty);
        tv_empty = (TextView) view.findViewById(R.id.tv_empty);

        this.addView(view);
    }

    /**
     * Toggles only the settings button, without reloading the rows.
     */
    public void viewEditMode(boolean isEditMode) {
        if(isEditMode){
            rl_setting.setVisibility(RelativeLayout.VISIBLE);
        } else {
            rl_setting.setVisibility(RelativeLayout.GONE);
        }
    }

    /**
     * Rebuilds the whole card from listItemArr. Visibility, colors and listeners are reset on each
     * call, so calling it again with a new list is how the card is refreshed.
     */
    public void viewLoad(boolean isMainActReplace, boolean isEditMode, int itemIdx, int itemCount, int itemFlag, String item_title, String item_subtitle, String item_icon, ArrayList<MultiItem> listItemArr) {
        this.isMainActReplace = isMainActReplace;
        this.itemIdx = itemIdx;
        this.itemCount = itemCount;
        this.itemFlag = itemFlag;

        // Rebuilt on every call, so day counts from an earlier list are never looked up.
        memoIdxArr.clear();
        for (int i = 0; i < listItemArr.size(); i++) {
            if (!CommonUtil.nvl(listItemArr.get(i).data3).equals("")) {
                memoIdxArr.add(listItemArr.get(i));
            }
        }

        // Reloads the stored user data first so the UserManager values read next are current.
        CommonUtil.loadUserData(mContext);
        textColor = UserManager.getInstance().textColor;
        satTextColor = UserManager.getInstance().satTextColor;
        sunTextColor = UserManager.getInstance().sunTextColor;
        iconType = UserManager.getInstance().iconType;
        dateNotiType = UserManager.getInstance().dateNotiType;
        isDarkMode = UserManager.getInstance().isDarkMode;
        // The button stroke and the icon tint both come from lineColor.
        int cardBgColor = UserManager.getInstance().nextBgColor;
        int cardBgStroke = UserManager.getInstance().lineColor;
        int iconColor = UserManager.getInstance().lineColor;

        // Hidden by default. The title shows only for a non-empty subtitle, and the icon only when
        // there is also a non-empty icon name that resolves to a nonzero resource id.
        ll_title.setVisibility(LinearLayout.GONE);
        iv_title.setVisibility(LinearLayout.GONE);
        if (!CommonUtil.nvl(item_subtitle).equals("")) {
            ll_title.setVisibility(LinearLayout.VISIBLE);
            CommonUtil.setFontTypeBold(mContext, tv_title, 14);
            tv_title.setTextColor(textColor);
            tv_title.setText(CommonUtil.nvl(item_subtitle));

            if (!CommonUtil.nvl(item_icon).equals("")) {
                int iconResId = CommonUtil.setCustomMainIcon(mContext, CommonUtil.nvl(item_icon), iconType);
                if(iconResId != 0){
                    try { // iconResId가 0이면 실패라는 뜻.
                        iv_title.setVisibility(ImageView.VISIBLE);
                        iv_title.setImageResource(iconResId);
                    } catch (Exception e) { }
                }
            }
        }

        // setting button
        try {
            // If the background is not a GradientDrawable, the cast throws and is swallowed, so
            // the button keeps its default look.
            GradientDrawable gdNormal = (GradientDrawable) rl_setting.getBackground();
            gdNormal.setColor(cardBgColor);
            gdNormal.setStroke((int) CommonUtil.convertDpToPixel(1, mContext), cardBgStroke);
        } catch (Exception e) { }
        iv_setting.setColorFilter(iconColor);

        // itemCount and itemIdx here are this call's parameters, which shadow the fields and are
        // captured with the values passed in.
        rl_setting.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                listener.onSettingClick(1, itemCount, itemIdx);
            }
        });

        if(isEditMode){
            rl_setting.setVisibility(RelativeLayout.VISIBLE);
        } else {
            rl_setting.setVisibility(RelativeLayout.GONE);
        }

        // Reports onTouchDownEvent for every action except ACTION_UP, including moves and cancels.
        // It returns false, so it does not consume the event.
        ll_event_list.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getActionMasked() != MotionEvent.ACTION_UP) {
                    listener.onTouchDownEvent();
                }
                return false;
            }
        });

        // All four rows are hidden first because the slots are reused. For example, after a
        // four-item load, a two-item load leaves rows three and four hidden.
        ll_event1.setVisibility(View.GONE);
        ll_event2.setVisibility(View.GONE);
        ll_event3.setVisibility(View.GONE);
        ll_event4.setVisibility(View.GONE);

        newEventItemArr.clear();
        // With an empty list, the empty message is set up only for itemFlag 0.
        if (listItemArr.size() > 0) { // 조건 1. 리스트에 메모가 하나라도 있어야 함.
            ll_empty.setVisibility(View.GONE);

            ArrayList<MultiItem> newItemArr = new ArrayList<>();
            for (int i = 0; i < listItemArr.size(); i++) {
                MultiItem item = new MultiItem();
                // Puts idx in data1 and shifts each source field up one slot. So source data1
                // becomes the color in data2, source data6 the check value in data7, and source
                // data7 becomes data8, which setEventItem uses to turn off the check area.
                if (itemFlag == 0) {
                    item.data1 = "" + listItemArr.get(i).idx; // 일정 인덱스
                    item.data2 = CommonUtil.nvl(listItemArr.get(i).data1); // 컬러
                    item.data3 = CommonUtil.nvl(listItemArr.get(i).data2); // 제목
                    item.data4 = CommonUtil.nvl(listItemArr.get(i).data3);
                    item.data5 = CommonUtil.nvl(listItemArr.get(i).data4);
                    item.data6 = CommonUtil.nvl(listItemArr.get(i).data5);
                    item.data7 = CommonUtil.nvl(listItemArr.get(i).data6); // 체크여부
                    item.data8 = CommonUtil.nvl(listItemArr.get(i).data7);
                    item.data9 = CommonUtil.nvl(listItemArr.get(i).data8);
                } else {
                    item.data1 = "" + listItemArr.get(i).idx;
                    item.data2 = CommonUtil.nvl(listItemArr.get(i).data1);
                    item.data3 = CommonUtil.nvl(listItemArr.get(i).data2);
                    item.data4 = CommonUtil.nvl(listItemArr.get(i).data3);
                }
                newItemArr.add(item);
            }
            newEventItemArr = newItemArr;

            setEventView();
        }
        else { // 메모가 하나도 없는 빈 홈화면.
            if (itemFlag == 0) {
                ll_empty.setVisibility(View.VISIBLE);
                CommonUtil.setFontType(mContext, tv_empty, 14);
                tv_empty.setTextColor(textColor);
                tv_empty.setText(getResources().getString(R.string.custom_item_no_event));
            }
        }
    }

    /**
     * Takes the day count from the first memoIdxArr entry with a matching idx by parsing its
     * data3. No match or a non-numeric value gives 0. For example, data3 "3" leads to
     * onEventClick(idx, 3).
     */
    private void eventTouchEvent(int idx) {
        int dayCount = 0;
        for (int i = 0; i < memoIdxArr.size(); i++) {
            if (memoIdxArr.get(i).idx == idx) {
                if (!CommonUtil.nvl(memoIdxArr.get(i).data3).equals("")) {
                    try {
                        dayCount = Integer.parseInt(CommonUtil.nvl(memoIdxArr.get(i).data3));
                    } catch (Exception e) {}
                }
                break;
            }
        }

        listener.onEventClick(idx, dayCount);
    }

    /**
     * Items past index 3 match no slot and are never drawn.
     */
    private void setEventView() {
        for (int i = 0; i < newEventItemArr.size(); i++) {
            if (i == 0) {
                setEventItem(ll_event1, ll_event_tag1, rl_event_check1, ll_event_check_color1, iv_event_check1,
                        tv_event1, tv_event_cancel1, ll_left_margin7_1, newEventItemArr.get(i), isDarkMode);
            } else if (i == 1) {
                setEventItem(ll_event2, ll_event_tag2, rl_event_check2, ll_event_check_color2, iv_event_check2,
                        tv_event2, tv_event_cancel2, ll_left_margin7_2, newEventItemArr.get(i), isDarkMode);
            } else if (i == 2) {
                setEventItem(ll_event3, ll_event_tag3, rl_event_check3, ll_event_check_color3, iv_event_check3,
                        tv_event3, tv_event_cancel3, ll_left_margin7_3, newEventItemArr.get(i), isDarkMode);
            } else if (i == 3) {
                setEventItem(ll_event4, ll_event_tag4, rl_event_check4, ll_event_check_color4, iv_event_check4,
                        tv_event4, tv_event_cancel4, ll_left_margin7_4, newEventItemArr.get(i), isDarkMode);
            }
        }
    }

    /**
     * Fills one reused row slot. The row first goes back to plain mode (tag and margin visible,
     * check area and struck text hidden) and switches to check mode only when the conditions below
     * hold.
     */
    private void setEventItem(LinearLayout ll_item, LinearLayout ll_event_tag, RelativeLayout rl_event_check,LinearLayout ll_event_check_color,
                              ImageView iv_event_check, TextView tv_event, TextView tv_event_cancel, LinearLayout ll_left_margin7, MultiItem info, int isDarkMode) {
        ll_item.setVisibility(View.VISIBLE);
        try { // 기본 태그 컬러
            GradientDrawable gdTagColor = (GradientDrawable) ll_event_tag.getBackground();
            // A color string that fails to parse is swallowed, and the tag keeps its previous
            // color.
            gdTagColor.setColor(Color.parseColor(CommonUtil.nvl(info.data2)));
        }catch (Exception e) {}

        CommonUtil.setFontType(mContext, tv_event, 14);
        CommonUtil.setFontType(mContext, tv_event_cancel, 14);
        tv_event.setTextColor(textColor);
        tv_event_cancel.setTextColor(textColor);
        tv_event.setText(CommonUtil.nvl(info.data3));
        // Both views carry the same title. Only one is shown at a time, and tv_event_cancel is the
        // struck-through version for checked entries.
        tv_event_cancel.setText(CommonUtil.nvl(info.data3));

        // An empty or non-numeric data1 leaves schIdx at 0, and the row then gets no touch
        // listener.
        int schIdx = 0;
        if (!CommonUtil.nvl(info.data1).equals("")) {
            try {
                schIdx = Integer.parseInt(CommonUtil.nvl(info.data1));
            }catch (Exception e) {
                schIdx = 0;
            }
        }

        rl_event_check.setVisibility(View.GONE);
        tv_event.setVisibility(View.VISIBLE);
        tv_event_cancel.setVisibility(View.GONE);

        ll_left_margin7.setVisibility(View.VISIBLE);
        ll_event_tag.setVisibility(View.VISIBLE);
        // Check mode needs itemFlag 0, a non-empty data1 and data8 not equal to "1". It replaces
        // the colored tag and margin with the check area.
        if (itemFlag == 0 && !CommonUtil.nvl(info.data1).equals("") && !CommonUtil.nvl(info.data8).equals("1")) {
            int eventCheckYn = 0;
            if (!CommonUtil.nvl(info.data7).equals("")) {
                try {
                    eventCheckYn = Integer.parseInt(CommonUtil.nvl(info.data7));
                }catch (Exception e) {
                    eventCheckYn = 0;
                }
            }

            // 일정 체크 클릭영역 표기 (출력 조건)
            rl_event_check.setVisibility(View.VISIBLE);
            ll_left_margin7.setVisibility(View.GONE);
            ll_event_tag.setVisibility(View.GONE);
            // data7 "1" means checked, so the struck-through copy replaces the plain title.
            if (CommonUtil.nvl(info.data7).equals("1")) {
                tv_event_cancel.setPaintFlags(tv_event_cancel.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tv_event_cancel.setVisibility(TextView.VISIBLE);
                tv_event.setVisibility(TextView.GONE);
            }
            setEventCheckStatus(iv_event_check, ll_event_check_color, CommonUtil.nvl(info.data7), CommonUtil.nvl(info.data8),
                    isDarkMode, CommonUtil.nvl(info.data2));

            // The listener captures these final copies, so its report uses this load's values even
            // if the fields change later.
            final int fSchIdx = schIdx;
            final int fEventCheckYn = eventCheckYn;
            // ACTION_DOWN on the check area sets actionFlag to 200 and stores the check value
            // before reporting. This is how eventTouchEffect later knows which callback to send.
            rl_event_check.setOnTouchListener(new OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        idx = fSchIdx;
                        checkYn = fEventCheckYn;
                        actionFlag = 200;
                        listener.onEventTouch(itemIdx, fSchIdx, (int) event.getRawX(), (int) event.getRawY(), actionFlag);
                    }
                    return false;
                }
            });
        }

        // Only a positive schIdx gets a row listener; otherwise the listener is set to null so one
        // from an earlier load does not stay on the reused row.
        if (schIdx > 0) {
            final int fSchIdx = schIdx;
            ll_item.setOnTouchListener(new OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    // Any nonzero actionFlag makes this call clear it and return without
                    // reporting. A press already recorded by the check area is therefore not
                    // reported a second time as a row touch.
                    if (actionFlag > 0) { // 체크박스 터치가 동작 중이면 return 한다!!
                        actionFlag = 0;
                        return false;
                    }
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        idx = fSchIdx;
                        actionFlag = 100;
                        listener.onEventTouch(itemIdx, fSchIdx, (int) event.getRawX(), (int) event.getRawY(), actionFlag);
                    }
                    return false;
                }
            });
        } else {
            ll_item.setOnTouchListener(null);
        }
    }

    /**
     * Picks the checked or empty circle by whether eventCheckYn is "1". The tint is applied only
     * for a 7-character color string such as "#FF8800"; otherwise, or if parsing fails, the
     * previous filter stays.
     */
    private void setEventCheckStatus(ImageView iv_event_check, LinearLayout ll_event_check_color, String eventCheckYn, String viewYn, int isDarkMode, String bgColor) {
        if (CommonUtil.nvl(eventCheckYn).equals("1")) {
            iv_event_check.setImageResource(R.drawable.tag_circle_check_svg);
            if (!CommonUtil.nvl(bgColor).equals("") && CommonUtil.nvl(bgColor).length() == 7){
                try {
                    iv_event_check.setColorFilter(Color.parseColor(CommonUtil.nvl(bgColor)));
                } catch (Exception e) {}
            }
        } else {
            iv_event_check.setImageResource(R.drawable.tag_circle_svg);
            if (!CommonUtil.nvl(bgColor).equals("") && CommonUtil.nvl(bgColor).length() == 7){
                try {
                    iv_event_check.setColorFilter(Color.parseColor(CommonUtil.nvl(bgColor)));
                } catch (Exception e) {}
            }
        }
    }

    /**
     * Resets the pending touch so the next eventTouchEffect cannot match a stale idx.
     */
    private void touchInfoClear() {
        actionFlag = 0;
        idx = 0;
        checkYn = 0;
    }

    /**
     * Dispatches only when idx matches the pending touch, but clears the state in every case. For
     * example, after onEventTouch reported 12 with flag 100, eventTouchEffect(12, 100) runs
     * eventTouchEvent(12), while eventTouchEffect(7, 100) sends nothing.
     */
    public void eventTouchEffect(int idx, int flag) {
        if (this.idx == idx) {
            if (flag == 100) { // 이벤트 아이템 터치
                eventTouchEvent(idx);
            } else if (flag == 200) { // 이벤트체크 버튼 터치
                // checkYn is the check value recorded at touch time, 0 or the parsed data7, not a
                // new state.
                listener.onEventCheckClick(idx, checkYn);
            }
        }
        touchInfoClear();
    }
}
