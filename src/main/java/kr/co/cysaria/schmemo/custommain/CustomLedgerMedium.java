/*
 * Shows one day's entries of one ledger as a card, with an income, expense and net total row above
 * a list of entry rows. viewLoad stores the card settings and merges paired transfer entries. It
 * then applies the theme colors from UserManager and calls getEventData, which fills the totals
 * through SQLiteProc and builds one CustomLedgerMediumItem per entry. prevAction and nextAction
 * move selectedDate by one day, reload that day from the database and repeat the same path. Button
 * clicks, touches and row events are forwarded to the listener from setEventListener, so it must
 * be set before the user can interact, and viewLoad must run before the day can change.
 */
package kr.co.cysaria.schmemo.custommain;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.custommainListener.CustomLedgerListMediumListener;
import kr.co.cysaria.schmemo.custommainListener.CustomLedgerMediumListener;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.model.MultiItemExtend;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

public class CustomLedgerMedium extends LinearLayout {
    private Context mContext;
    private CustomLedgerMediumListener listener;

    private SQLiteProc sqliteProc;
    private boolean isMainActReplace = false;
    /**
     * Card position, sent back with onSettingClick and onEventTouch so the host can tell which
     * card fired.
     */
    private int itemIdx = 0;
    private int ledgerIdx = 0;
    /**
     * Total card count, passed as-is to onSettingClick.
     */
    public int itemCount = 0;
    public int viewType = 0;
    /**
     * Day shown by the card; an empty value makes setLedgerTotal skip the totals query, so the
     * totals stay "0".
     */
    private String selectedDate = "";

    private String language = "";
    /**
     * Entries being shown, rebuilt by setEventItemArr; paired TRANSFER_IN entries are left out and
     * folded into their TRANSFER_OUT entry.
     */
    private ArrayList<MultiItemExtend> eventItemArr = new ArrayList<>();
    private String typeOption = "";
    private String itemTitle = "";
    private String itemTitleIcon = "";
    private int textColor = 0;
    private int iconType = 0;
    private int dateNotiType = 0;
    private int lineColor = 0;

    private RelativeLayout rl_root;
    private LinearLayout ll_title;
    private ImageView iv_title;
    private TextView tv_title;
    private LinearLayout ll_ledger_list;
    private LinearLayout ll_event_list;
    private RelativeLayout rl_setting;
    private ImageView iv_setting;
    private LinearLayout ll_line;
    private TextView tv_in;
    private TextView tv_in_value;
    private TextView tv_out;
    private TextView tv_out_value;
    private TextView tv_total;
    private TextView tv_total_value;

    public void setEventListener(CustomLedgerMediumListener eventListener) {
        this.listener = eventListener;
    }

    public CustomLedgerMedium(Context context) {
        this(context, null);
    }

    public CustomLedgerMedium(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomLedgerMedium(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Child views are looked up once here, so viewLoad, prevAction and nextAction can run many
        // times on the same instance without inflating again.
        this.mContext = context;

        setOrientation(VERTICAL);

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View v = inflater.inflate(R.layout.custom_ledger_medium, null);

        rl_root = (RelativeLayout) v.findViewById(R.id.rl_root);
        ll_title = (LinearLayout) v.findViewById(R.id.ll_title);
        iv_title = (ImageView) v.findViewById(R.id.iv_title);
        tv_title = (TextView) v.findViewById(R.id.tv_title);
        ll_ledger_list = (LinearLayout) v.findViewById(R.id.ll_ledger_list);
        ll_event_list = (LinearLayout) v.findViewById(R.id.ll_event_list);
        rl_setting = (RelativeLayout) v.findViewById(R.id.rl_setting);
        iv_setting = (ImageView) v.findViewById(R.id.iv_setting);
        ll_line = (LinearLayout) v.findViewById(R.id.ll_line);
        tv_in = (TextView) v.findViewById(R.id.tv_in);
        tv_in_value = (TextView) v.findViewById(R.id.tv_in_value);
        tv_out = (TextView) v.findViewById(R.id.tv_out);
        tv_out_value = (TextView) v.findViewById(R.id.tv_out_value);
        tv_total = (TextView) v.findViewById(R.id.tv_total);
        tv_total_value = (TextView) v.findViewById(R.id.tv_total_value);

        addView(v);
    }

    /**
     * Switches only the settings button; GONE also frees its space, unlike INVISIBLE.
     */
    public void viewEditMode(boolean editMode) {
        if (editMode) {
            rl_setting.setVisibility(VISIBLE);
        } else {
            rl_setting.setVisibility(GONE);
        }
    }

    /**
     * @param mainActReplace isMainActReplace 값
     * @param editMode : 설정메뉴 그리기 여부
     * @param idx          : 아이템 인덱스
     * @param size         : 총 아이템 개수
     * @param posTpe       : 뷰 타입
     * @param dateType     : 타입 옵션
     * @param titleTxt     : 카드 타이틀
     * @param titleIcon    : 카드 타이틀 아이콘
     * @param eventArr     : 이벤트 데이터 배열
     * @param selectedDate : 선택된 날짜
     * @param ledgerIdx    : 가계부 idx
     */
    public void viewLoad(boolean mainActReplace, boolean editMode, int idx, int size, int posTpe,
                         String dateType, String titleTxt, String titleIcon, ArrayList<MultiItemExtend> eventArr, String selectedDate, int ledgerIdx) {
        // The settings are kept in fields because the click and touch handlers and
        // prevAction/nextAction read them later.
        this.isMainActReplace = mainActReplace;
        this.itemIdx = idx;
        this.itemCount = size;
        this.viewType = posTpe;
        this.typeOption = dateType;
        this.itemTitle = titleTxt;
        this.itemTitleIcon = titleIcon;
        this.selectedDate = selectedDate;
        this.ledgerIdx = ledgerIdx;

        // Entries are prepared before any drawing, since getEventData at the end of this method
        // reads eventItemArr.
        setEventItemArr(eventArr);

        language = CommonUtil.getLocalesLanguage(mContext);

        // Reloads the saved user data into the UserManager singleton before its fields are read,
        // so theme changes since the last load are picked up.
        CommonUtil.loadUserData(mContext);
        textColor = UserManager.getInstance().textColor;
        iconType = UserManager.getInstance().iconType;
        dateNotiType = UserManager.getInstance().dateNotiType;
        int bgColor = UserManager.getInstance().nextBgColor;
        lineColor = UserManager.getInstance().lineColor;
        int isDarkMode = UserManager.getInstance().isDarkMode;
        int SubFontColor = UserManager.getInstance().color1;
        lineColor = UserManager.getInstance().lineColor;

        // A new SQLiteProc is made on each viewLoad; setLedgerTotal, prevAction and nextAction all
        // use it.
        sqliteProc = new SQLiteProc(mContext);

        // The title row and icon start hidden. The row appears only for a non-empty title, and the
        // icon only when the icon name is also non-empty and resolves to a non-zero resource id.
        ll_title.setVisibility(GONE);
        iv_title.setVisibility(GONE);

        if (!CommonUtil.nvl(itemTitle).equals("")) {
            ll_title.setVisibility(VISIBLE);
            CommonUtil.setFontTypeBold(mContext, tv_title, 14);
            tv_title.setTextColor(textColor);
            tv_title.setText(CommonUtil.nvl(itemTitle));

            if (!CommonUtil.nvl(itemTitleIcon).equals("")) {
                int iconResId = CommonUtil.setCustomMainIcon(mContext, CommonUtil.nvl(itemTitleIcon), iconType);
                if (iconResId != 0) {
                    try {
                        iv_title.setVisibility(VISIBLE);
                        iv_title.setImageResource(iconResId);
                    } catch (Exception e) {}
                }
            }
        }

        try {
            // Recolors the button's shape background with a 1dp stroke; if the background is not a
            // GradientDrawable, the exception is swallowed and the default look stays.
            GradientDrawable bgShape = (GradientDrawable) rl_setting.getBackground();
            bgShape.setColor(bgColor);
            bgShape.setStroke((int) CommonUtil.convertDpToPixel(1, mContext), lineColor);
        } catch (Exception e) {}
        iv_setting.setColorFilter(lineColor);

        // Passes the constant 1 together with the card count and this card's index.
        rl_setting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSettingClick(1, itemCount, itemIdx);
            }
        });

        if (editMode) {
            rl_setting.setVisibility(VISIBLE);
        } else {
            rl_setting.setVisibility(GONE);
        }

        // Calls onTouchDownEvent for every action except ACTION_UP, so down, move and cancel all
        // trigger it. Returning false leaves the event unconsumed, so child rows and parents still
        // receive it.
        ll_ledger_list.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getActionMasked();

                if (action != MotionEvent.ACTION_UP) {
                    listener.onTouchDownEvent();
                }

                return false;
            }
        });

        CommonUtil.setFontType(mContext, tv_in, 14);
        CommonUtil.setFontType(mContext, tv_in_value, 14);
        CommonUtil.setFontType(mContext, tv_out, 14);
        CommonUtil.setFontType(mContext, tv_out_value, 14);
        CommonUtil.setFontType(mContext, tv_total, 14);
        CommonUtil.setFontType(mContext, tv_total_value, 14);

        int inColor;
        int outColor;
        // Only these four dark mode values select the dark ledger palette; any other value uses
        // the normal palette.
        if (isDarkMode == 1 || isDarkMode == 5 || isDarkMode == 11 || isDarkMode == 12) {
            inColor = CommonUtil.getColor(mContext, R.color.dark_mode_ledger_in_color);
            outColor = CommonUtil.getColor(mContext, R.color.dark_mode_ledger_out_color);
        } else {
            inColor = CommonUtil.getColor(mContext, R.color.ledger_in_color);
            outColor = CommonUtil.getColor(mContext, R.color.ledger_out_color);
        }

        // Labels use the secondary font color, income and expense values use their palette colors,
        // and the net total uses the main text color.
        tv_in.setTextColor(SubFontColor);
        tv_in_value.setTextColor(inColor);
        tv_out.setTextColor(SubFontColor);
        tv_out_value.setTextColor(outColor);
        tv_total.setTextColor(SubFontColor);
        tv_total_value.setTextColor(textColor);

        ll_line.setBackgroundColor(lineColor);

        // Runs last, after the fonts and colors are set, so the values it writes take the final
        // styling.
        getEventData();
    }

    /**
     * Example: given A (TRANSFER_OUT, idx 7) and B (TRANSFER_IN, data20 "7", data7 "5000"), the
     * list becomes [A] with subData4 "5000" and subData5 "INOUT". The fields are set on the same
     * objects the caller passed in.
     */
    private void setEventItemArr(ArrayList<MultiItemExtend> data) {
        // The list is reused across calls, so it is cleared first; otherwise the entries of the
        // previous day would pile up.
        eventItemArr.clear();

        // 계좌이체 입금 항목은 제외하고 따로 ArrayList에 담음(아래에서 계좌이체 출금 항목에 subData4, subData5 세팅함)
        ArrayList<MultiItemExtend> tmpArr = new ArrayList<>();
        for (int i=0; i<data.size(); i++) {
            // A TRANSFER_IN entry with an empty data20 has no partner to link to, so it stays in
            // the list as a normal row.
            if (CommonUtil.nvl(data.get(i).data18).equals("TRANSFER_IN") && !CommonUtil.nvl(data.get(i).data20).equals("")) {
                tmpArr.add(data.get(i));
            } else {
                eventItemArr.add(data.get(i));
            }
        }

        try {
            // 계좌이체 출금값을 수정하여 계좌이체 입금값 입력
            if (tmpArr.size() > 0) {
                for (int i=0; i<tmpArr.size(); i++) {
                    // Each held-back TRANSFER_IN is matched to the first TRANSFER_OUT whose idx,
                    // as a string, equals its data20. A TRANSFER_IN with no match is dropped from
                    // the display.
                    for (int j = 0; j < eventItemArr.size(); j++) {
                        if (CommonUtil.nvl(eventItemArr.get(j).data18).equals("TRANSFER_OUT")) {
                            if (CommonUtil.nvl(tmpArr.get(i).data20).equals("" + eventItemArr.get(j).idx)) {
                                eventItemArr.get(j).subData4 = tmpArr.get(i).data7;
                                eventItemArr.get(j).subData5 = "INOUT";
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) { }
    }

    private void getEventData() {
        // Reset to "0" first, so no value from the previous day survives when the date is empty or
        // the totals query returns null.
        tv_in_value.setText("0");
        tv_out_value.setText("0");
        tv_total_value.setText("0");

        // With no entries, setLedgerTotal is not called and the totals stay "0" even if the
        // database holds sums for that day.
        if (eventItemArr.size() > 0) {
            // 가계부 입금, 출금, 총합계 값 셋팅
            setLedgerTotal();

            setEventView();
            ll_line.setVisibility(VISIBLE);
        } else {
            ll_event_list.removeAllViews();
            ll_line.setVisibility(GONE);
        }
    }

    private void setEventView() {
        // Rows are rebuilt from scratch. Each row is added before its viewLoad, which gets the
        // entry, its position i, the language and the date.
        ll_event_list.removeAllViews();

        for (int i = 0; i < eventItemArr.size(); i++) {
            CustomLedgerMediumItem item = new CustomLedgerMediumItem(mContext);
            ll_event_list.addView(item);

            item.viewLoad(eventItemArr.get(i), 0, language, i, selectedDate);
            item.setEventListener(new CustomLedgerListMediumListener() {
                @Override
                public void onEventClick(int idx, String time, int pos, String data, boolean isAlarm) {
                    eventTouchEvent(idx, time, pos, data, isAlarm);
                }

                @Override
                public void onEventTouch(int ty, int h, int w, int y) {
                    // 이벤트에서 넘겨 받은 값을 카드idx와 같이 리스너로 넘겨줌
                    listener.onEventTouch(itemIdx, ty, h, w, y);
                }
            });
        }
    }

    /**
     * data1 holds the income sum and data2 the expense sum. Example: "12000" and "4500" give a net
     * of 12000.0 - 4500.0 = 7500.0, formatted from the string "7500.0".
     */
    private void setLedgerTotal() {
        if (!CommonUtil.nvl(selectedDate).equals("")) {
            MultiItem ledgerTotal = sqliteProc.getLedgerDayTotal(ledgerIdx, selectedDate);

            if (ledgerTotal != null) {
                String inTotal = CommonUtil.nvl(ledgerTotal.data1);
                String outTotal = CommonUtil.nvl(ledgerTotal.data2);

                double inputFloatData = 0;
                double outputFloatData = 0;

                if (!CommonUtil.nvl(inTotal).equals("")) {
                    tv_in_value.setText(CommonUtil.toMoneyFormat(mContext, inTotal));
                    try {
                        // A string that cannot be parsed is still displayed formatted, but counts
                        // as 0 in the net total.
                        inputFloatData = Double.parseDouble(CommonUtil.nvl(inTotal));
                    } catch (Exception e) { }
                }
                if (!CommonUtil.nvl(outTotal).equals("")) {
                    tv_out_value.setText(CommonUtil.toMoneyFormat(mContext, outTotal));
                    try {
                        outputFloatData = Double.parseDouble(CommonUtil.nvl(outTotal));
                    } catch (Exception e) { }
                }

                double totalFloatData = inputFloatData - outputFloatData;
                tv_total_value.setText(CommonUtil.toMoneyFormat(mContext, "" + totalFloatData));
            }
        }
    }

    private void eventTouchEvent(int idx, String time, int type, String name, boolean isAlarm) {
        listener.onEventClick(idx, time, type, name, isAlarm);
    }

    public void prevAction() {
        // Moves the date back one day. The query passes empty filters, so only the date and the
        // ledger index restrict the result.
        selectedDate = CommonUtil.getNextDate_More(selectedDate, -1);
        ArrayList<MultiItemExtend> eventArr = sqliteProc.getLedgerDetailList("", "", selectedDate, ledgerIdx, false, "", "");
        setEventItemArr(eventArr);

        getEventData();
        // The host learns the new date only after the card has been redrawn for it.
        listener.onPageSwipe(selectedDate);

        // Going back slides right and going forward (nextAction) slides left; only the list area
        // is animated.
        Animation scrollAni = AnimationUtils.loadAnimation(mContext, R.anim.swipe_anim_right_move);
        ll_ledger_list.startAnimation(scrollAni);
    }

    public void nextAction() {
        // Same steps as prevAction, but one day forward.
        selectedDate = CommonUtil.getNextDate_More(selectedDate, 1);
        ArrayList<MultiItemExtend> eventArr = sqliteProc.getLedgerDetailList("", "", selectedDate, ledgerIdx, false, "", "");
        setEventItemArr(eventArr);

        getEventData();
        listener.onPageSwipe(selectedDate);

        Animation scrollAni = AnimationUtils.loadAnimation(mContext, R.anim.swipe_anim_left_move);
        ll_ledger_list.startAnimation(scrollAni);
    }

    // 이벤트 클릭 효과 적용
    public void eventTouchEffect(int idx, int selectType) {
        LinearLayout itemLayout, weekLayout, textLayout;

        for (int i=0; i<ll_event_list.getChildCount(); i++) {
            itemLayout = (LinearLayout) ll_event_list.getChildAt(i);

            for (int j=0; j<itemLayout.getChildCount(); j++) {
                weekLayout = (LinearLayout) itemLayout.getChildAt(j);

                for (int k = 0; k < weekLayout.getChildCount(); k++) {
                    textLayout = (LinearLayout) weekLayout.getChildAt(k);

                    if (textLayout.getTag() != null && (int) textLayout.getTag() == idx) {
                        if (itemLayout instanceof CustomLedgerMediumItem) {
                            ((CustomLedgerMediumItem) itemLayout).eventTouchEffect(idx, selectType);
                        }
                        // This break leaves only the innermost loop, so the search goes on through
                        // the other second-level views and rows.
                        break;
                    }
                }
            }
        }
    }
}
