/*
 * Renders one pin or D-day entry as a row. viewLoad fills the tag, memo, date, D-day text and an
 * optional special-day icon from a CalendarItem, using the user's settings. Touch handling depends
 * on isAllEvent: either a plain click reports onEventClick, or a touch-down records the item and
 * reports its raw screen coordinates through onEventTouch. In the touch-down case, a later
 * eventTouchEffect call turns a matching record into a click. The listener from setEventListener
 * is called without null checks, so it must be set before the row can be touched.
 */
package kr.co.cysaria.schmemo.custommain;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

public class CustomEventDday extends LinearLayout {

    private Context mContext;

    private LinearLayout ll_tag;
    private TextView tv_dday;
    private LinearLayout ll_touch;
    private RelativeLayout rl_sch_check;
    private ImageView iv_sch_check;
    private TextView tv_tag;
    private TextView tv_date;
    private TextView tv_content;
    private ImageView iv_s_icon;
    private LinearLayout ll_dday_more;
    private LinearLayout ll_view;
    /**
     * Constant state of the tag's layout background, kept so a fresh copy can be restored when the
     * item's tag color cannot be parsed.
     */
    private Drawable.ConstantState tagBackground;

    private CustomEventSchListener listener;
    private SQLiteProc sqliteProc;

    /**
     * idx and actionFlag hold the last touch-down recorded in isAllEvent mode; eventTouchEffect
     * reads and then clears them.
     */
    private int idx = 0;
    private int actionFlag = 0;

    public CustomEventDday(Context context) {
        this(context, null);
    }

    public CustomEventDday(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomEventDday(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.mContext = context;
        setOrientation(VERTICAL);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.custom_event_dday, null);

        ll_tag = rootView.findViewById(R.id.ll_tag);
        tagBackground = ll_tag.getBackground() == null ? null : ll_tag.getBackground().getConstantState();
        tv_dday = rootView.findViewById(R.id.tv_dday);
        ll_touch = rootView.findViewById(R.id.ll_touch);
        rl_sch_check = rootView.findViewById(R.id.rl_sch_check);
        iv_sch_check = rootView.findViewById(R.id.iv_sch_check);
        tv_tag = rootView.findViewById(R.id.tv_tag);
        tv_date = rootView.findViewById(R.id.tv_date);
        tv_content = rootView.findViewById(R.id.tv_content);
        iv_s_icon = rootView.findViewById(R.id.iv_s_icon);
        ll_dday_more = rootView.findViewById(R.id.ll_dday_more);
        ll_view = rootView.findViewById(R.id.ll_view);

        addView(rootView);
    }

    public void setEventListener(CustomEventSchListener customEventSchListener) {
        this.listener = customEventSchListener;
    }

    public void viewLoad(CalendarItem item, float leftMargin, float rightMargin, int position, int infoSize, String language, boolean isAllEvent) {

        // A null item leaves the row unfilled and without touch or click listeners.
        if (item == null) return;

        sqliteProc = new SQLiteProc(mContext);

        /** 사용자 환경설정 데이터 조회 */
        UserManager userData = UserManager.getInstance();  // Singleton
        int isDarkMode = userData.isDarkMode;
        int cardBgColor = userData.cardBgColor;
        int textColor = userData.textColor;
        int focusTextColor = userData.focusTextColor;
        int iconType = userData.iconType;
        int color1 = userData.color1;
        int color3 = userData.color3;
        int dateNotiType = userData.dateNotiType;
        int timeNotiType = userData.timeNotiType;

        int fontType = userData.fontType;
        int contentTitleFontSize = userData.contentTitleFontSize;
        CommonUtil.setFontTypeBold(mContext, tv_content, 17);
        CommonUtil.setFontType(mContext, tv_date, 13);
        CommonUtil.setFontType(mContext, tv_tag, 12);
        CommonUtil.setFontType(mContext, tv_dday, 13);

        CommonUtil.setContentListTitleFontSize(mContext, tv_content, contentTitleFontSize);

        tv_tag.setTextColor(color1);
        tv_content.setTextColor(textColor);
        tv_date.setTextColor(textColor);
        tv_dday.setTextColor(textColor);

        // 체크 아이콘 컬러 세팅
        if (!CommonUtil.nvl(item.tagColor).equals("")) {
            try {
                iv_sch_check.setColorFilter(Color.parseColor(item.tagColor));
            }
            catch (Exception e) { }
        }

        // Both start hidden; the special-day icon is shown again below only when an icon name is
        // found.
        ll_dday_more.setVisibility(View.GONE);
        iv_s_icon.setVisibility(View.GONE);

        String ddayValue = ""; // 매개변수로 넘길 파라메터 담는대 사용
        if (CommonUtil.nvl(item.eventFlag).equals("1")) {
            ddayValue = CommonUtil.nvl(item.eventStartDate);
        }
        else {
            ddayValue = CommonUtil.nvl(item.eventStartDate);
        }
        // D-Day 표시
        tv_dday.setText(CommonUtil.getddayType(mContext, ddayValue, item.oriEventStartDate));

        tv_content.setText(item.memo);
        tv_tag.setText(item.tag);
        rl_sch_check.setVisibility(View.VISIBLE);
        try {
            // An invalid or null color makes parseColor throw, so the catch restores a new copy of
            // the layout's original tag background.
            ll_tag.setBackgroundColor(Color.parseColor(item.tagColor));
        }
        catch (Exception e) {
            ll_tag.setBackground(tagBackground == null ? null : tagBackground.newDrawable());
        }

        // In this mode the touch is only recorded here; the click itself comes later through
        // eventTouchEffect.
        if (isAllEvent) {
            ll_touch.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int eventAction = event.getActionMasked();
                    switch (eventAction) {
                        case MotionEvent.ACTION_DOWN: {
                            // DOWN
                            idx = item.idx;
                            actionFlag = 1000;
                            listener.onEventTouch(item.idx, (int) event.getRawX(), (int) event.getRawY(), actionFlag);
                            break;
                        }
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL: {
                            // UP
                            break;
                        }
                        default:
                            break;
                    }

                    // Returning false leaves the touch unconsumed, so it keeps propagating to
                    // other handlers.
                    return false;
                }
            });
        }
        else {
            ll_touch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This row always reports event flag 0.
                    listener.onEventClick(item.idx, 0);
                }
            });
        }

        // 날짜변환
        String startDateValue = CommonUtil.getTitleDateFormat(mContext, language, item.eventStartDate, 0, dateNotiType);

        tv_date.setText(startDateValue);

        // The icon name is derived from data5, which the day view fills from the pin or D-day
        // record.
        String iconName = CommonUtil.getSchIconName(CommonUtil.nvl(item.data5));
        if (!CommonUtil.nvl(iconName).equals("")) { // 특수일 아이콘 있으면
            iv_s_icon.setImageResource(CommonUtil.getSpecialIcon(mContext, CommonUtil.nvl(iconName), iconType));
            iv_s_icon.setVisibility(View.VISIBLE);
        }
    }

    private void touchInfoClear() {
        idx = 0;
        actionFlag = 0;
    }

    /**
     * Fires onEventClick only when idx matches the one stored by the last touch-down and the
     * caller passes 1000; the stored touch is cleared either way. Example: after a DOWN on item 7,
     * eventTouchEffect(7, 1000) clicks, while (7, 0) or (8, 1000) only clears.
     */
    public void eventTouchEffect(int idx, int actionFlag) {
        if (this.idx == idx && actionFlag == 1000) {
            this.listener.onEventClick(idx, 0);
        }

        touchInfoClear();
    }
}
