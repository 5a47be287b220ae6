/*
 * Shows one day's schedule events inside a medium-sized card, either one event per row or two
 * events per row in a grid, and lets the host step to the previous or next day. viewLoad stores
 * the settings, applies the user's theme colors, and then calls getEventData. getEventData
 * reshapes the source items into row items, and setEventView builds one child view per row. Each
 * child's callbacks are routed back to the CustomEventMediumListener given to setEventListener.
 * prevAction and nextAction reuse the SQLiteProc created in viewLoad, and the listener is called
 * without a null check, so setEventListener and viewLoad must both run before any swipe, click or
 * touch.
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
import kr.co.cysaria.schmemo.custommainListener.CustomEventListMediumListener;
import kr.co.cysaria.schmemo.custommainListener.CustomEventMediumListener;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

public class CustomEventMedium extends LinearLayout {

    /**
     * Context passed to the constructor and used for inflation, font and icon helpers, the
     * database helper and the child row views.
     */
    private Context mContext;

    private boolean isMainActReplace = false;
    /**
     * Position of this card, reported back in onSettingClick and onEventTouch so the host can tell
     * which card raised the event.
     */
    private int itemIdx = 0;
    public int itemCount = 0;
    /**
     * Date currently shown. prevAction and nextAction move it by one day and query the schedule
     * table with it.
     */
    private String selectedDate = "";
    private String language = "";
    /**
     * Rows that are actually rendered. In GRID mode each row holds two events, so five events give
     * three rows.
     */
    private ArrayList<MultiItem> newEventItemArr = new ArrayList<MultiItem>();
    /**
     * Source items whose data3 is non-empty. eventTouchEvent searches this list by idx to find the
     * number it reports on a click.
     */
    private ArrayList<MultiItem> memoIdxArr = new ArrayList<MultiItem>();

    /**
     * "GRID" selects the two-per-row layout. Any other value, including null after nvl, selects
     * the list layout.
     */
    private String typeOption = "";
    private String itemTitle = "";
    private String itemTitleIcon = "";

    /**
     * Copied from UserManager in viewLoad and reused for the title and the empty-state text.
     */
    private int textColor = 0;
    private int iconType = 0;
    private int dateNotiType = 0;

    private RelativeLayout rl_root;
    private LinearLayout ll_title;
    private ImageView iv_title;
    private TextView tv_title;
    private RelativeLayout rl_event_list;
    private LinearLayout ll_event_list;
    private LinearLayout ll_empty;
    private TextView tv_empty;
    private RelativeLayout rl_setting;
    private ImageView iv_setting;
    private LinearLayout ll_bottom;

    private CustomEventMediumListener listener;

    private SQLiteProc sqliteProc;

    public void setEventListener(CustomEventMediumListener listener) {
        this.listener = listener;
    }

    public CustomEventMedium(Context context) {
        this(context, null);
    }

    public CustomEventMedium(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated without a parent, so the XML root's layout attributes are not
     * applied, and addView gives it default LinearLayout params as this view's only child.
     */
    public CustomEventMedium(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        setOrientation(LinearLayout.VERTICAL);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.custom_event_medium, null);

        rl_root = (RelativeLayout) v.findViewById(R.id.rl_root);
        ll_title = (LinearLayout) v.findViewById(R.id.ll_title);
        iv_title = (ImageView) v.findViewById(R.id.iv_title);
        tv_title = (TextView) v.findViewById(R.id.tv_title);
        rl_event_list = (RelativeLayout) v.findViewById(R.id.rl_event_list);
        ll_event_list = (LinearLayout) v.findViewById(R.id.ll_event_list);
        ll_empty = (LinearLayout) v.findViewById(R.id.ll_empty);
        tv_empty = (TextView) v.findViewById(R.id.tv_empty);
        rl_setting = (RelativeLayout) v.findViewById(R.id.rl_setting);
        iv_setting = (ImageView) v.findViewById(R.id.iv_setting);
        ll_bottom = (LinearLayout) v.findViewById(R.id.ll_bottom);

        addView(v);
    }

    /**
     * Toggles only the settings button, without reloading any data.
     */
    public void viewEditMode(boolean isEdit) {
        if (isEdit) {
            rl_setting.setVisibility(View.VISIBLE);
        } else {
            rl_setting.setVisibility(View.GONE);
        }
    }

    /**
     * Full (re)load of the card. It replaces the stored settings, the memo lookup list, the
     * database helper, the click and touch listeners and all rows, so it can be called again for
     * the same instance.
     */
    public void viewLoad(boolean isMainActReplace, boolean isEdit, int position, int numItem, String language, String typeOption,
                         String itemTitle, String itemTitleIcon, ArrayList<MultiItem> eventItemArr, String selectedDate) {
        this.isMainActReplace = isMainActReplace;
        this.itemIdx = position;
        this.itemCount = numItem;
        this.language = language;
        this.typeOption = typeOption;
        this.itemTitle = itemTitle;
        this.itemTitleIcon = itemTitleIcon;
        this.selectedDate = selectedDate;

        // Rebuilt from scratch so that items from an earlier load cannot match a later click.
        memoIdxArr.clear();
        for (int i = 0; i < eventItemArr.size(); i++) {
            if (!CommonUtil.nvl(eventItemArr.get(i).data3).equals("")) {
                memoIdxArr.add(eventItemArr.get(i));
            }
        }

        // Refreshes the UserManager singleton first so that the colors read below reflect the
        // latest saved settings.
        CommonUtil.loadUserData(mContext);
        UserManager userManager = UserManager.getInstance();
        textColor = userManager.textColor;
        iconType = userManager.iconType;
        dateNotiType = userManager.dateNotiType;
        int bgColor = userManager.nextBgColor;
        int lineColor = userManager.lineColor;
        // The settings icon tint uses the line color rather than a separate icon color.
        int iconColor = userManager.lineColor;

        sqliteProc = new SQLiteProc(mContext);

        // The title row and icon are hidden by default. The row appears only for a non-empty
        // title, and the icon only when its name resolves to a non-zero resource.
        ll_title.setVisibility(View.GONE);
        iv_title.setVisibility(View.GONE);
        if (!CommonUtil.nvl(itemTitle).equals("")) {
            ll_title.setVisibility(View.VISIBLE);
            CommonUtil.setFontTypeBold(mContext, tv_title, 14);
            tv_title.setTextColor(textColor);
            tv_title.setText(CommonUtil.nvl(itemTitle));
            if (!CommonUtil.nvl(itemTitleIcon).equals("")) {
                int iconRes = CommonUtil.setCustomMainIcon(mContext, CommonUtil.nvl(itemTitleIcon), iconType);
                if (iconRes != 0) {
                    try{
                        iv_title.setVisibility(View.VISIBLE);
                        iv_title.setImageResource(iconRes);
                    }catch (Exception e){

                    }
                }
            }
        }

        // The cast succeeds only if the layout gives rl_setting a GradientDrawable background. Any
        // exception is ignored and leaves the button's default look.
        try {
            GradientDrawable settingDrawable = (GradientDrawable) rl_setting.getBackground();
            settingDrawable.setColor(bgColor);
            // The stroke width is 1dp, converted to pixels for the current screen density.
            settingDrawable.setStroke((int)CommonUtil.convertDpToPixel(1.0f, mContext), lineColor);
        }catch (Exception e){

        }
        iv_setting.setColorFilter(iconColor);
        rl_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onSettingClick(1, itemCount, itemIdx);
            }
        });
        if (isEdit) {
            rl_setting.setVisibility(View.VISIBLE);
        } else {
            rl_setting.setVisibility(View.GONE);
        }

        // Every action except ACTION_UP (down, move, cancel) notifies the host. Returning false
        // leaves the event unconsumed, so normal touch handling continues.
        ll_event_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {

                } else {
                    listener.onTouchDownEvent();
                }
                return false;
            }
        });
        // Runs last because row building reads typeOption, language and textColor, which are set
        // above.
        getEventData(eventItemArr);
    }

    /**
     * An empty source list clears the rows and shows the "no event" message. Otherwise the items
     * are reshaped into rows, rendered, and the bottom bar is shown only when there is more than
     * one row.
     */
    private void getEventData(ArrayList<MultiItem> eventItemArr) {
        newEventItemArr.clear();
        if (eventItemArr.size() > 0) {
            ll_empty.setVisibility(View.GONE);
            // Pairing example: events e0..e4 become rows (e0,e1), (e2,e3) and (e4). In the last
            // row, data11..data19 are left at MultiItem's defaults.
            if (CommonUtil.nvl(typeOption).equals("GRID")) {
                // Two events are packed into one row item (data1..9 and data11..19)
                ArrayList<MultiItem> multiArr = new ArrayList<MultiItem>();
                MultiItem item = new MultiItem();
                boolean isOdd = false;
                for (int i = 0; i < eventItemArr.size(); i++) {
                    if (!isOdd) {
                        item = new MultiItem();
                        // Field shift used by both layouts: source idx becomes data1 and source
                        // data1..data8 become data2..data9. In the second slot the same values go
                        // to data11..data19.
                        item.data1 = eventItemArr.get(i).idx+"";
                        item.data2 = CommonUtil.nvl(eventItemArr.get(i).data1);
                        item.data3 = CommonUtil.nvl(eventItemArr.get(i).data2);
                        item.data4 = CommonUtil.nvl(eventItemArr.get(i).data3);
                        item.data5 = CommonUtil.nvl(eventItemArr.get(i).data4);
                        item.data6 = CommonUtil.nvl(eventItemArr.get(i).data5);
                        item.data7 = CommonUtil.nvl(eventItemArr.get(i).data6);
                        item.data8 = CommonUtil.nvl(eventItemArr.get(i).data7);
                        item.data9 = CommonUtil.nvl(eventItemArr.get(i).data8);
                        // When the count is odd, the last event never reaches the else branch that
                        // adds a row, so it is added here on its own.
                        if (i + 1 == eventItemArr.size()) {
                            multiArr.add(item);
                        }
                        isOdd = true;
                    } else {
                        item.data11 = eventItemArr.get(i).idx+"";
                        item.data12 = CommonUtil.nvl(eventItemArr.get(i).data1);
                        item.data13 = CommonUtil.nvl(eventItemArr.get(i).data2);
                        item.data14 = CommonUtil.nvl(eventItemArr.get(i).data3);
                        item.data15 = CommonUtil.nvl(eventItemArr.get(i).data4);
                        item.data16 = CommonUtil.nvl(eventItemArr.get(i).data5);
                        item.data17 = CommonUtil.nvl(eventItemArr.get(i).data6);
                        item.data18 = CommonUtil.nvl(eventItemArr.get(i).data7);
                        item.data19 = CommonUtil.nvl(eventItemArr.get(i).data8);
                        // A row is added only after its second slot is filled, so the same object
                        // is never added twice.
                        multiArr.add(item);
                        isOdd = false;
                    }
                }

                newEventItemArr =  multiArr;
            } else {
                ArrayList<MultiItem> multiArr = new ArrayList<MultiItem>();
                for (int i = 0; i < eventItemArr.size(); i++) {
                    MultiItem item = new MultiItem();
                    item.data1 = eventItemArr.get(i).idx+"";
                    item.data2 = CommonUtil.nvl(eventItemArr.get(i).data1);
                    item.data3 = CommonUtil.nvl(eventItemArr.get(i).data2);
                    item.data4 = CommonUtil.nvl(eventItemArr.get(i).data3);
                    item.data5 = CommonUtil.nvl(eventItemArr.get(i).data4);
                    item.data6 = CommonUtil.nvl(eventItemArr.get(i).data5);
                    item.data7 = CommonUtil.nvl(eventItemArr.get(i).data6);
                    item.data8 = CommonUtil.nvl(eventItemArr.get(i).data7);
                    item.data9 = CommonUtil.nvl(eventItemArr.get(i).data8);
                    multiArr.add(item);
                }
                newEventItemArr = multiArr;
            }
            setEventView();

            // With GRID, two events form one row and keep the bar hidden, while three events form
            // two rows and show it. In list mode two events are already enough to show it.
            if (newEventItemArr.size() > 1) {
                ll_bottom.setVisibility(View.VISIBLE);
            } else {
                ll_bottom.setVisibility(View.GONE);
            }
        } else {
            // Old rows are removed here because setEventView, which normally clears them, is not
            // called on the empty path.
            ll_event_list.removeAllViews();
            CommonUtil.setFontType(mContext, tv_empty, 14);
            tv_empty.setTextColor(textColor);
            tv_empty.setText(this.getResources().getString(R.string.custom_item_no_event));
            ll_empty.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.GONE);
        }
    }

    /**
     * Adds one child per row in order. The first row is flagged isRowFirst, and in GRID mode the
     * last row is also flagged isRowLast, so a single row gets both flags. Each child's callbacks
     * go to eventTouchEvent or straight to the host listener.
     */
    private void setEventView() {
        ll_event_list.removeAllViews();

        for (int i = 0; i < newEventItemArr.size(); i++) {
            if (CommonUtil.nvl(typeOption).equals("GRID")) {
                CustomGridMediumItem item = new CustomGridMediumItem(mContext);
                ll_event_list.addView(item);
                boolean isRowFirst = false;
                boolean isRowLast = false;
                if (i == 0) {
                    isRowFirst = true;
                }
                if (i + 1 == newEventItemArr.size()) {
                    isRowLast = true;
                }
                item.viewLoad(newEventItemArr.get(i), 0, language, isRowFirst, isRowLast);

                item.setEventListener(new CustomEventListMediumListener() {
                    @Override
                    public void onEventClick(int memoIdx) {
                        eventTouchEvent(memoIdx);
                    }

                    @Override
                    public void onEventCheckClick(int memoIdx, int isCheck) {
                        listener.onEventCheckClick(memoIdx, isCheck);
                    }

                    @Override
                    public void onEventTouch(int touchAction, int itemIdx2, int xPos, int yPos) {
                        // itemIdx here is this card's position field, while itemIdx2 comes from
                        // the child row. Both are forwarded so the host can locate the touched
                        // event.
                        listener.onEventTouch(itemIdx, touchAction, itemIdx2, xPos, yPos);
                    }

                    @Override
                    public void onEventLongTouch(int memoIdx) {
                        listener.onEventLongTouch(memoIdx);
                    }
                });
            } else {
                CustomListMediumItem item = new CustomListMediumItem(mContext);
                ll_event_list.addView(item);
                boolean isRowFirst = false;
                if (i == 0) {
                    isRowFirst = true;
                }
                item.viewLoad(newEventItemArr.get(i), 0, language, isRowFirst);

                item.setEventListener(new CustomEventListMediumListener() {
                    @Override
                    public void onEventClick(int memoIdx) {
                        eventTouchEvent(memoIdx);
                    }

                    @Override
                    public void onEventCheckClick(int memoIdx, int isCheck) {
                        listener.onEventCheckClick(memoIdx, isCheck);
                    }

                    @Override
                    public void onEventTouch(int touchAction, int itemIdx2, int xPos, int yPos) {
                        // Same forwarding as in the grid branch: the card position goes first,
                        // then the child's own index and the touch coordinates.
                        listener.onEventTouch(itemIdx, touchAction, itemIdx2, xPos, yPos);
                    }

                    @Override
                    public void onEventLongTouch(int memoIdx) {
                        listener.onEventLongTouch(memoIdx);
                    }
                });
            }
        }
    }

    /**
     * Looks up the clicked event in memoIdxArr and stops at the first match. memoDataNo stays 0
     * when no item matches or data3 is empty or not an integer; data3 "12" gives 12. The host
     * always receives a callback.
     */
    private void eventTouchEvent(int memoIdx) {
        int memoDataNo = 0;
        for (int i = 0; i < memoIdxArr.size(); i++) {
            if (memoIdxArr.get(i).idx == memoIdx) {
                if (!CommonUtil.nvl(memoIdxArr.get(i).data3).equals("")) {
                    try {
                        memoDataNo = Integer.parseInt(CommonUtil.nvl(memoIdxArr.get(i).data3));
                    }catch (Exception e){

                    }
                }
                break;
            }
        }
        listener.onEventClick(memoIdx, memoDataNo);
    }

    /**
     * Cancels long-touch state on the current rows before they are replaced. It then moves one day
     * back, reloads that day's events, rebuilds memoIdxArr and the rows, tells the host the new
     * date, and plays the slide animation.
     */
    public void prevAction() {
        longTouchAllCancel();

        // getNextDate_More is called with -1 here and with 1 in nextAction.
        selectedDate = CommonUtil.getNextDate_More(selectedDate, -1);
        ArrayList<MultiItem> eventArr = sqliteProc.getCustomSchList(selectedDate);
        memoIdxArr.clear();
        for (int i = 0; i < eventArr.size(); i++) {
            if (!CommonUtil.nvl(eventArr.get(i).data3).equals("")) {
                memoIdxArr.add(eventArr.get(i));
            }
        }
        // memoIdxArr is filled just above because getEventData does not rebuild it, and clicks on
        // the new rows search it.
        getEventData(eventArr);
        listener.onPageSwipe(selectedDate);

        // The right-move animation is used for the previous day, and the left-move animation in
        // nextAction for the next day.
        Animation slide = AnimationUtils.loadAnimation(mContext, R.anim.swipe_anim_right_move);
        rl_event_list.startAnimation(slide);
    }

    /**
     * Mirror of prevAction that moves one day forward. It needs the same prior viewLoad so that
     * sqliteProc and the listener exist.
     */
    public void nextAction() {
        longTouchAllCancel();

        selectedDate = CommonUtil.getNextDate_More(selectedDate, 1);
        ArrayList<MultiItem> eventArr = sqliteProc.getCustomSchList(selectedDate);
        memoIdxArr.clear();
        for (int i = 0; i < eventArr.size(); i++) {
            if (!CommonUtil.nvl(eventArr.get(i).data3).equals("")) {
                memoIdxArr.add(eventArr.get(i));
            }
        }
        getEventData(eventArr);
        listener.onPageSwipe(selectedDate);

        Animation slide = AnimationUtils.loadAnimation(mContext, R.anim.swipe_anim_left_move);
        rl_event_list.startAnimation(slide);
    }

    /**
     * Casts each child according to the current typeOption. This matches because setEventView
     * built those children with the same typeOption value.
     */
    private void longTouchAllCancel() {
        for (int i = 0; i < ll_event_list.getChildCount(); i++) {
            if (CommonUtil.nvl(typeOption).equals("GRID")) {
                CustomGridMediumItem item = (CustomGridMediumItem) ll_event_list.getChildAt(i);
                item.eventLongTouchCancel();
            } else {
                CustomListMediumItem item = (CustomListMediumItem) ll_event_list.getChildAt(i);
                item.eventLongTouchCancel();
            }
        }
    }

    /**
     * Walks three levels of children: each row view, its children, and their children. It looks
     * for a view whose Integer tag equals memoIdx and lets the owning row view apply the effect.
     * The casts assume every view at those depths is a LinearLayout.
     */
    public void eventTouchEffect(int memoIdx, int itemIdx) {
        for (int i = 0; i < ll_event_list.getChildCount(); i++) {
            LinearLayout ll_column = (LinearLayout) ll_event_list.getChildAt(i);
            for (int j = 0; j < ll_column.getChildCount(); j++) {
                LinearLayout ll_row = (LinearLayout) ll_column.getChildAt(j);
                for (int k = 0; k < ll_row.getChildCount(); k++) {
                    LinearLayout ll_eventItem = (LinearLayout) ll_row.getChildAt(k);
                    if (ll_eventItem.getTag() != null) {
                        // Tags are unboxed as Integer, so any non-null tag at this depth must be
                        // an Integer.
                        int memoTag = (Integer) ll_eventItem.getTag();
                        if (memoTag == memoIdx) {
                            if (CommonUtil.nvl(typeOption).equals("GRID")) {
                                if (ll_column instanceof CustomGridMediumItem) {
                                    CustomGridMediumItem item = (CustomGridMediumItem) ll_column;
                                    item.eventTouchEffect(memoIdx, itemIdx);
                                }
                            } else {
                                if (ll_column instanceof CustomListMediumItem) {
                                    CustomListMediumItem item = (CustomListMediumItem) ll_column;
                                    item.eventTouchEffect(memoIdx, itemIdx);
                                }
                            }
                            // The break leaves only the innermost loop, so the search continues
                            // through the remaining groups and rows, and every matching row gets
                            // the effect.
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the same three-level walk as eventTouchEffect but cancels long-touch state only on the
     * row view holding memoIdx. longTouchAllCancel clears every row instead.
     */
    public void eventLongTouchCancel(int memoIdx) {
        for (int i = 0; i < ll_event_list.getChildCount(); i++) {
            LinearLayout ll_column = (LinearLayout) ll_event_list.getChildAt(i);
            for (int j = 0; j < ll_column.getChildCount(); j++) {
                LinearLayout ll_row = (LinearLayout) ll_column.getChildAt(j);
                for (int k = 0; k < ll_row.getChildCount(); k++) {
                    LinearLayout ll_eventItem = (LinearLayout) ll_row.getChildAt(k);
                    if (ll_eventItem.getTag() != null) {
                        int memoTag = (Integer) ll_eventItem.getTag();
                        if (memoTag == memoIdx) {
                            if (CommonUtil.nvl(typeOption).equals("GRID")) {
                                if (ll_column instanceof CustomGridMediumItem) {
                                    CustomGridMediumItem item = (CustomGridMediumItem) ll_column;
                                    item.eventLongTouchCancel();
                                }
                            } else {
                                if (ll_column instanceof CustomListMediumItem) {
                                    CustomListMediumItem item = (CustomListMediumItem) ll_column;
                                    item.eventLongTouchCancel();
                                }
                            }
                            // As in eventTouchEffect, only the innermost loop ends here, so later
                            // rows holding the same tag are also cancelled.
                            break;
                        }
                    }
                }
            }
        }
    }
}
