/*
 * A dashboard card that shows a list of D-day events, either one per row or two per row in GRID
 * mode. Callers construct it, call setEventListener, then call viewLoad with the event list and
 * today's date. viewLoad styles the title and settings button from UserManager values and passes
 * the events to getMemoData. getMemoData turns them into row items, and setDdayView renders those
 * rows as CustomListMediumItem or CustomGridMediumItem children, forwarding their callbacks to the
 * listener. eventTouchEffect and eventLongTouchCancel later find a rendered event by its view tag
 * and pass the call to the row that holds it.
 */
package kr.co.cysaria.schmemo.custommain;

import android.content.Context;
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
import kr.co.cysaria.schmemo.custommainListener.CustomEventListMediumListener;
import kr.co.cysaria.schmemo.custommainListener.CustomEventMediumListener;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

public class CustomDdayMedium extends LinearLayout {
    private Context mContext;
    private CustomEventMediumListener listener;

    private boolean isMainActReplace = false;
    /**
     * Position of this card, sent back to the listener from the settings click and from every
     * forwarded onEventTouch.
     */
    private int itemIdx = 0;
    public int itemCount = 0;
    private String language = "";

    /**
     * Rows built by getMemoData and drawn by setDdayView; in GRID mode each row carries two events
     * (data1–data6 and data11–data16).
     */
    private ArrayList<MultiItem> newDdayItemArr = new ArrayList<>();
    private SQLiteProc sqliteProc = null;

    private ArrayList<MultiItem> ddayItemArr = new ArrayList<>();
    /**
     * Compared against "GRID" to choose paired grid rows; any other value, including null, gives
     * the one-per-row list.
     */
    private String typeOption = "";
    private String itemTitle = "";
    private String itemTitleIcon = "";

    private int textColor = 0;
    private int iconType = 0;
    private int dateNotiType = 0;

    private RelativeLayout rl_root;
    private LinearLayout ll_title;
    private ImageView iv_title;
    private TextView tv_title;
    private RelativeLayout rl_event_list;
    private LinearLayout ll_event_list;
    private RelativeLayout rl_setting;
    private ImageView iv_setting;
    private LinearLayout ll_bottom;
    private LinearLayout ll_grid_bottom;

    /**
     * Call this before the card can receive input, because the click and touch handlers call
     * listener directly.
     */
    public void setEventListener(CustomEventMediumListener listener) {
        this.listener = listener;
    }

    public CustomDdayMedium(Context context) {
        this(context, null);
    }

    public CustomDdayMedium(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomDdayMedium(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.mContext = context;
        this.setOrientation(VERTICAL);

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent and then added as the only child, so the card's layout is
        // the inflated tree under this vertical LinearLayout.
        View layout = inflater.inflate(R.layout.custom_dday_medium, null);

        rl_root = layout.findViewById(R.id.rl_root);
        ll_title = layout.findViewById(R.id.ll_title);
        iv_title = layout.findViewById(R.id.iv_title);
        tv_title = layout.findViewById(R.id.tv_title);
        rl_event_list = layout.findViewById(R.id.rl_event_list);
        ll_event_list = layout.findViewById(R.id.ll_event_list);
        rl_setting = layout.findViewById(R.id.rl_setting);
        iv_setting = layout.findViewById(R.id.iv_setting);
        ll_bottom = layout.findViewById(R.id.ll_bottom);
        ll_grid_bottom = layout.findViewById(R.id.ll_grid_bottom);

        addView(layout);
    }

    /**
     * Shows or hides only the settings button, matching the isEdit handling at the end of
     * viewLoad, without rebuilding the rows.
     */
    public void viewEditMode(boolean isEdit) {
        if(isEdit) rl_setting.setVisibility(View.VISIBLE);
        else rl_setting.setVisibility(View.GONE);
    }

    /**
     * Stores the card's settings in fields that the later handlers read, restyles the title and
     * settings button, then rebuilds the event rows from ddayItemArr measured against todayDate.
     * It can be called again to refresh the card.
     */
    public void viewLoad(boolean isMainActReplace, boolean isEdit, int itemIdx, int itemCount, String language, String typeOption, String itemTitle, String itemTitleIcon, ArrayList<MultiItem> ddayItemArr, String todayDate) {
        this.isMainActReplace = isMainActReplace;
        this.itemIdx = itemIdx;
        this.itemCount = itemCount;
        this.language = language;
        this.typeOption = typeOption;
        this.itemTitle = itemTitle;
        this.itemTitleIcon = itemTitleIcon;

        //로그인 사용자 데이터 ====================================
        CommonUtil.loadUserData(mContext);

        textColor = UserManager.getInstance().textColor;
        iconType = UserManager.getInstance().iconType;
        dateNotiType = UserManager.getInstance().dateNotiType;
        //로그인 사용자 데이터 ====================================

        int nextBgColor = UserManager.getInstance().nextBgColor;
        int lineColor = UserManager.getInstance().lineColor;
        int color1 = UserManager.getInstance().lineColor;

        sqliteProc = new SQLiteProc(mContext);

        // The title bar is hidden by default and shown only for a non-empty itemTitle; the icon
        // also needs a non-empty itemTitleIcon that resolves to a non-zero resource id.
        ll_title.setVisibility(View.GONE);
        iv_title.setVisibility(View.GONE);
        if(!CommonUtil.nvl(itemTitle).equals("")) {
            ll_title.setVisibility(View.VISIBLE);

            CommonUtil.setFontTypeBold(mContext, tv_title, 14);

            tv_title.setTextColor(textColor);
            tv_title.setText(CommonUtil.nvl(itemTitle));

            if(!CommonUtil.nvl(itemTitleIcon).equals("")) {
                int resId = CommonUtil.setCustomMainIcon(mContext, CommonUtil.nvl(itemTitleIcon), iconType);
                if (resId != 0) {
                    try {
                        iv_title.setVisibility(View.VISIBLE);
                        iv_title.setImageResource(resId);
                    } catch (Exception e) {}
                }
            }
        }

        try {
            // The cast succeeds only if the button background is a GradientDrawable; otherwise the
            // exception is swallowed and the background keeps its inflated look.
            GradientDrawable bgShape = (GradientDrawable) rl_setting.getBackground();
            bgShape.setColor(nextBgColor);
            bgShape.setStroke((int)CommonUtil.convertDpToPixel(1, mContext), lineColor);
        } catch (Exception e) {}

        iv_setting.setColorFilter(color1);
        rl_setting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSettingClick(1, itemCount, itemIdx);
            }
        });
        if(isEdit) rl_setting.setVisibility(View.VISIBLE);
        else rl_setting.setVisibility(View.GONE);

        //이벤트 리스너 T 리스너
        ll_event_list.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                // Fires for every touch action except ACTION_UP, including MOVE and CANCEL.
                // Returning false leaves the event unconsumed.
                if(motionEvent.getActionMasked() != MotionEvent.ACTION_UP) listener.onTouchDownEvent();
                return false;
            }
        });

        getMemoData(ddayItemArr, todayDate);
    }

    /**
     * Maps each source item's idx, data1, data2 and data4 into the row fields. It turns data3 into
     * a D-day label and a "Y"/"N" flag from its day gap to serverDate, then picks the bottom bar
     * and redraws.
     */
    private void getMemoData(ArrayList<MultiItem> dataArr, String serverDate) {
        newDdayItemArr.clear();
        // With an empty list nothing changes: the old rows and bottom bar stay as they were.
        if(dataArr.size() > 0) {
            if(CommonUtil.nvl(typeOption).equals("GRID")) {
                ArrayList<MultiItem> gridItemArr = new ArrayList<>();
                MultiItem newItem = new MultiItem();
                // Slot counter that alternates 0, 1, 0, 1. Slot 0 starts a new row and slot 1
                // completes it.
                int cNum = 0;
                for(int i = 0; i < dataArr.size(); i++) {
                    if(cNum == 0) {
                        newItem = new MultiItem();
                        newItem.data1 = dataArr.get(i).idx+"";
                        newItem.data2 = CommonUtil.nvl(dataArr.get(i).data1);
                        newItem.data3 = CommonUtil.nvl(dataArr.get(i).data2);
                        newItem.data4 = CommonUtil.getddayType(mContext, CommonUtil.nvl(dataArr.get(i).data3), serverDate);
                        newItem.data5 = CommonUtil.nvl(dataArr.get(i).data4);
                        int dateGap = (int)CommonUtil.calDateBetweenAandB(CommonUtil.nvl(dataArr.get(i).data3), serverDate);
                        // A negative gap gives "N"; a zero or positive gap gives "Y".
                        if(dateGap < 0) newItem.data6 = "N";
                        else newItem.data6 = "Y";

                        // With an odd count the last event has no partner, so its half-filled row
                        // is added here. For example, 5 events give rows (0,1), (2,3), (4).
                        if((i+1) == dataArr.size()) gridItemArr.add(newItem);
                        cNum++;
                    } else if(cNum == 1) {
                        newItem.data11 = dataArr.get(i).idx+"";
                        newItem.data12 = CommonUtil.nvl(dataArr.get(i).data1);
                        newItem.data13 = CommonUtil.nvl(dataArr.get(i).data2);
                        newItem.data14 = CommonUtil.getddayType(mContext, CommonUtil.nvl(dataArr.get(i).data3), serverDate);
                        newItem.data15 = CommonUtil.nvl(dataArr.get(i).data4);
                        int dateGap = (int)CommonUtil.calDateBetweenAandB(CommonUtil.nvl(dataArr.get(i).data3), serverDate);
                        if(dateGap < 0) newItem.data16 = "N";
                        else newItem.data16 = "Y";

                        // The row is added only once its second slot is filled, then the counter
                        // resets for the next pair.
                        gridItemArr.add(newItem);
                        cNum = 0;
                    }
                }

                newDdayItemArr = gridItemArr;

                // The bottom strip appears only when there are at least two rows, for example 3
                // grid events (two rows) but not 2 (one row).
                if(newDdayItemArr.size() > 1) ll_grid_bottom.setVisibility(View.VISIBLE);
                else ll_grid_bottom.setVisibility(View.GONE);
            } else {
                ArrayList<MultiItem> listItemArr = new ArrayList<>();
                for(int i = 0; i < dataArr.size(); i++) {
                    MultiItem newItem = new MultiItem();
                    newItem.data1 = dataArr.get(i).idx+"";
                    newItem.data2 = CommonUtil.nvl(dataArr.get(i).data1);
                    newItem.data3 = CommonUtil.nvl(dataArr.get(i).data2);
                    newItem.data4 = CommonUtil.getddayType(mContext, CommonUtil.nvl(dataArr.get(i).data3), serverDate);
                    newItem.data5 = CommonUtil.nvl(dataArr.get(i).data4);
                    int dateGap = (int)CommonUtil.calDateBetweenAandB(CommonUtil.nvl(dataArr.get(i).data3), serverDate);
                    if(dateGap < 0) newItem.data6 = "N";
                    else newItem.data6 = "Y";

                    listItemArr.add(newItem);
                }
                newDdayItemArr = listItemArr;

                if(newDdayItemArr.size() > 1) ll_bottom.setVisibility(View.VISIBLE);
                else ll_bottom.setVisibility(View.GONE);
            }

            setDdayView();
        }
    }

    private void setDdayView() {
        // Existing rows are removed first, so a repeat viewLoad replaces the rows instead of
        // adding more.
        ll_event_list.removeAllViews();
        for(int i = 0; i < newDdayItemArr.size(); i++) {
            if(CommonUtil.nvl(typeOption).equals("GRID")) {
                CustomGridMediumItem customGridItem = new CustomGridMediumItem(mContext);
                ll_event_list.addView(customGridItem);
                boolean isFirst = false;
                boolean isLast = false;
                if(i == 0) isFirst = true;
                if((i+1) == newDdayItemArr.size()) isLast = true;
                // Grid rows get both first and last flags, while list rows get only the first
                // flag.
                customGridItem.viewLoad(newDdayItemArr.get(i), 2, language, isFirst, isLast);

                customGridItem.setEventListener(new CustomEventListMediumListener() {
                    @Override
                    public void onEventClick(int eventIdx) {
                        // Clicks go through eventTouchEvent, which adds a fixed second argument.
                        eventTouchEvent(eventIdx);
                    }
                    @Override
                    public void onEventCheckClick(int curPosition, int eventIdx) {
                        listener.onEventCheckClick(curPosition, eventIdx);
                    }

                    @Override
                    public void onEventTouch(int curPosition, int motionAction, int eventIdx, int touchType) {
                        // The card's own itemIdx is added in front, so the listener can tell which
                        // card the touch came from.
                        listener.onEventTouch(itemIdx, curPosition, motionAction, eventIdx, touchType);
                    }

                    @Override
                    public void onEventLongTouch(int eventIdx) {
                        listener.onEventLongTouch(eventIdx);
                    }
                });
            } else {
                CustomListMediumItem customListItem = new CustomListMediumItem(mContext);
                ll_event_list.addView(customListItem);
                boolean isFirst = false;
                if(i == 0) isFirst = true;
                customListItem.viewLoad(newDdayItemArr.get(i), 2, language, isFirst);

                customListItem.setEventListener(new CustomEventListMediumListener() {
                    @Override
                    public void onEventClick(int eventIdx) {
                        eventTouchEvent(eventIdx);
                    }
                    @Override
                    public void onEventCheckClick(int curPosition, int eventIdx) {
                        listener.onEventCheckClick(curPosition, eventIdx);
                    }

                    @Override
                    public void onEventTouch(int curPosition, int motionAction, int eventIdx, int touchType) {
                        listener.onEventTouch(itemIdx, curPosition, motionAction, eventIdx, touchType);
                    }

                    @Override
                    public void onEventLongTouch(int eventIdx) {
                        listener.onEventLongTouch(eventIdx);
                    }
                });
            }
        }
    }

    private void eventTouchEvent(int eventIdx) {
        listener.onEventClick(eventIdx, 0);
    }

    /**
     * Walks three levels of children, each assumed to be a LinearLayout. The cast fails on any
     * other view type. A tag must be an Integer to be unboxed. On a match, the call goes to the
     * top-level row if its class fits the current mode.
     */
    public void eventTouchEffect(int eventIdx, int action) {
        for(int i = 0; i < ll_event_list.getChildCount(); i++) {
            LinearLayout lineLayout = (LinearLayout) ll_event_list.getChildAt(i);
            for(int j = 0; j < lineLayout.getChildCount(); j++) {
                LinearLayout lineLayout2 = (LinearLayout) lineLayout.getChildAt(j);
                for(int k = 0; k < lineLayout2.getChildCount(); k++) {
                    LinearLayout linearLayout = (LinearLayout) lineLayout2.getChildAt(k);

                    if(linearLayout.getTag() != null) {
                        if((int) linearLayout.getTag() == eventIdx) {
                            if(CommonUtil.nvl(typeOption).equals("GRID")) {
                                if(lineLayout instanceof CustomGridMediumItem) ((CustomGridMediumItem)lineLayout).eventTouchEffect(eventIdx, action);
                            } else {
                                if(lineLayout instanceof CustomListMediumItem) ((CustomListMediumItem)lineLayout).eventTouchEffect(eventIdx, action);
                            }
                            // This exits only the innermost loop; the outer loops keep scanning
                            // the remaining rows.
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the same three-level tag search as eventTouchEffect, but tells the matching row to
     * cancel its long touch.
     */
    public void eventLongTouchCancel(int eventIdx) {
        for(int i = 0; i < ll_event_list.getChildCount(); i++) {
            LinearLayout lineLayout = (LinearLayout) ll_event_list.getChildAt(i);
            for(int j = 0; j < lineLayout.getChildCount(); j++) {
                LinearLayout lineLayout2 = (LinearLayout) lineLayout.getChildAt(j);
                for(int k = 0; k < lineLayout2.getChildCount(); k++) {
                    LinearLayout linearLayout = (LinearLayout) lineLayout2.getChildAt(k);

                    if(linearLayout.getTag() != null) {
                        if((int) linearLayout.getTag() == eventIdx) {
                            if(CommonUtil.nvl(typeOption).equals("GRID")) {
                                if(lineLayout instanceof CustomGridMediumItem) ((CustomGridMediumItem)lineLayout).eventLongTouchCancel();
                            } else {
                                if(lineLayout instanceof CustomListMediumItem) ((CustomListMediumItem)lineLayout).eventLongTouchCancel();
                            }
                            break;
                        }
                    }
                }
            }
        }
    }
}
