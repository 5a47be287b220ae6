package kr.co.cysaria.schmemo.custommain;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.custommainListener.CustomEventDayViewListener;
import kr.co.cysaria.schmemo.custommainListener.CustomEventSchListener;
import kr.co.cysaria.schmemo.custommainListener.CustomMoreListener;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.HolidayItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SQLiteProc_Holiday;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * A vertical LinearLayout hosting the inflated custom_event_day_view layout; rows go into
 * ll_event_list, while ll_empty shows the message for a day with no entries.
 */
public class CustomEventDayView extends LinearLayout {

    private Context mContext;

    private LinearLayout ll_root;
    private RelativeLayout rl_event_list;
    private LinearLayout ll_event_list;
    private LinearLayout ll_empty;
    private TextView tv_empty;

    private LinearLayout weightView;
    /**
     * Every forwarding callback calls this without a null check, so it must be set before the user
     * can tap a row or the footer.
     */
    private CustomEventDayViewListener listener;
    private SQLiteProc sqliteProc;
    private CustomMore customMore;

    private boolean isMainActReplace = false;
    /**
     * Tag given to the spacer and the CustomMore footer; the overflow pass skips children carrying
     * this tag, so they are never summed or removed.
     */
    private int itemIdx = 0;
    public int itemCount = 0;
    private String selectedDate = "";
    private String language = "";
    public float leftMargin = 0F;
    public float rightMargin = 0F;

    private boolean isAllEvent = false;

    private int textColor = 0;
    private int iconType = 0;
    private int dateNotiType = 0;

    /**
     * viewMaxHeight is the pixel budget for rows, and itemOverheight is subtracted from the
     * running sum before comparing, so it acts as extra allowance before a row counts as
     * overflowing.
     */
    private int viewMaxHeight = 0;
    private int moreHeight = 0;
    private int itemOverheight = 0;

    /**
     * countInfo holds the text from getEventCount and calendarItemCount the number of loaded
     * entries; both feed setCustomMoreInfo after the layout pass.
     */
    private String countInfo = "";
    private int calendarItemCount = 0;
    /**
     * Set by the first layout callback so trimming runs at most once per load; viewLoad resets it.
     */
    private boolean isOnGlobalLayout = false;

    public CustomEventDayView(Context context) {
        this(context, null);
    }

    public CustomEventDayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomEventDayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.mContext = context;
        setOrientation(VERTICAL);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.custom_event_day_view, null);

        ll_root = rootView.findViewById(R.id.ll_root);
        rl_event_list = rootView.findViewById(R.id.rl_event_list);
        ll_event_list = rootView.findViewById(R.id.ll_event_list);
        ll_empty = rootView.findViewById(R.id.ll_empty);
        tv_empty = rootView.findViewById(R.id.tv_empty);

        addView(rootView);
    }

    public void setEventListener(CustomEventDayViewListener customEventDayViewListener) {
        this.listener = customEventDayViewListener;
    }

    /**
     * Entry point for showing a date; it can be called again to reload, because setSchDetail
     * clears the list before adding rows.
     */
    public void viewLoad(boolean isMainActReplace, int itemIdx, int itemCount, String selectedDate, String language
                         , float leftMargin, float rightMargin, boolean isAllEvent, int viewMaxHeight, int moreHeight, int itemOverheight) {
        this.isMainActReplace = isMainActReplace;
        this.itemIdx = itemIdx;
        this.itemCount = itemCount;
        this.selectedDate = selectedDate;
        this.language = language;
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
        this.isAllEvent = isAllEvent;
        this.viewMaxHeight = viewMaxHeight;
        this.moreHeight = moreHeight;
        this.itemOverheight = itemOverheight;

        /** 환경설정 데이터 조회 */
        CommonUtil.loadUserData(mContext);
        UserManager userData = UserManager.getInstance();  // Singleton
        textColor = userData.textColor;
        iconType = userData.iconType;
        dateNotiType = userData.dateNotiType;

        sqliteProc = new SQLiteProc(mContext);

        // Reset before setSchDetail so a reload neither reuses the previous date's counts nor
        // skips trimming because the last load already ran its layout pass.
        countInfo = "";
        calendarItemCount = 0;
        isOnGlobalLayout = false;

        setSchDetail(selectedDate);
    }

    private void setSchDetail(String selectedDate) {

        // Clears rows from any previous load; without this a reload would stack a second set of
        // rows and footers.
        ll_event_list.removeAllViews();
        ArrayList<CalendarItem> calendarItemList = getSchInfo(selectedDate);

        calendarItemCount = calendarItemList.size();
        countInfo = getEventCount(selectedDate);

        // With no entries no rows, spacer or footer are added; the message is the formatted date
        // on one line and a fixed string on the next.
        if (calendarItemList.size() == 0) {
            CommonUtil.setFontType(mContext, tv_empty, 14);
            tv_empty.setTextColor(textColor);

            String emptyValue = CommonUtil.getTitleDateFormat(mContext, language, selectedDate, 0, dateNotiType)
                    + "\n" + getResources().getString(R.string.sch_list_empty);
            tv_empty.setText(emptyValue);

            ll_empty.setVisibility(View.VISIBLE);
        }
        else {
            ll_empty.setVisibility(View.GONE);

            for(int i = 0; i < calendarItemList.size(); i++) {

                // itemType 1 marks entries built from the pin and D-day list in getSchInfo; any
                // other entry goes to CustomEventSch.
                if (calendarItemList.get(i).itemType == 1) {
                    /* D-day, Pin */
                    CustomEventDday event = new CustomEventDday(mContext);
                    ll_event_list.addView(event);

                    // The tag is the entry's idx (all holidays share -50); a non-null tag is what
                    // lets the overflow pass collect a child for removal.
                    event.setTag(calendarItemList.get(i).idx);
                    event.viewLoad(calendarItemList.get(i), leftMargin, rightMargin, i, calendarItemList.size(), language, isAllEvent);

                    event.setEventListener(new CustomEventSchListener() {
                        @Override
                        public void onEventClick(int idx, int eventFlag) {
                            // The third argument tells the listener which row kind was clicked: 1
                            // for D-day rows, 0 for schedule rows.
                            listener.onEventClick(idx, eventFlag, 1);
                        }

                        @Override
                        public void onEventCheckClick(int idx, int eventFlag) {

                        }

                        @Override
                        public void onEventLongTouch(int idx) {

                        }

                        @Override
                        public void onEventTouch(int idx, int x, int y, int actionFlag) {

                        }
                    });
                }
                else {
                    /* schedule list */
                    CustomEventSch event = new CustomEventSch(mContext);
                    ll_event_list.addView(event);

                    event.setTag(calendarItemList.get(i).idx);
                    event.viewLoad(calendarItemList.get(i), leftMargin, rightMargin, i, calendarItemList.size(), language, isAllEvent);

                    event.setEventListener(new CustomEventSchListener() {
                        @Override
                        public void onEventClick(int idx, int eventFlag) {
                            listener.onEventClick(idx, eventFlag, 0);
                        }

                        @Override
                        public void onEventCheckClick(int idx, int eventFlag) {
                            // Only schedule rows forward check and long-touch events; for D-day
                            // rows these callbacks do nothing.
                            listener.onEventCheckClick(idx, eventFlag);
                        }

                        @Override
                        public void onEventLongTouch(int idx) {
                            listener.onEventLongTouch(idx);
                        }

                        @Override
                        public void onEventTouch(int idx, int x, int y, int actionFlag) {

                        }
                    });
                }
            }

            // Appended after the last row so the spacer and footer follow every entry.
            setCustomMore();
        }

        // Row heights are only known after layout, so trimming waits for the next global layout
        // pass of ll_event_list.
        ll_event_list.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    // Unregistered first so later layout passes, such as the one caused by
                    // removing rows below, do not run the trimming again.
                    ll_event_list.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (isOnGlobalLayout) {
                        return;
                    }
                    isOnGlobalLayout = true;

                    /** initialize */
                    ArrayList<Integer> tagList = new ArrayList<Integer>();
                    boolean isHiddenItem = false;
                    int min = 0;
                    int sum = 0;
                    boolean isCheckOverbook = false;

                    /** collect items that no longer fit into the max view height */
                    for(int i = 0; i < ll_event_list.getChildCount(); i++) {
                        LinearLayout childView = (LinearLayout) ll_event_list.getChildAt(i);

                        if (childView.getTag() == null || (((Integer) childView.getTag()).intValue() != itemIdx)) {
                            // Once one row has overflowed, every later tagged row is collected
                            // without adding its height, since the cut is by position.
                            if (isCheckOverbook) {
                                if (childView.getTag() != null) {
                                    tagList.add(i);
                                }
                                continue;
                            }

                            sum = sum + childView.getHeight();

                            // Example: with viewMaxHeight 300, itemOverheight 20 and rows 100 px
                            // tall, sums 100, 200 and 300 pass (300 - 20 = 280 ≤ 300), but 400
                            // gives 380 > 300, so the fourth row and all tagged rows after it are
                            // collected and min stays 3.
                            if ((sum - itemOverheight) > viewMaxHeight) {
                                if (childView.getTag() != null) {
                                    tagList.add(i);
                                }

                                isHiddenItem = true;
                                isCheckOverbook = true;
                                continue;
                            }

                            // min counts the children that fit, untagged ones included.
                            min++;
                        }
                    }

                    /** delete not showing items */
                    // Removed from the last collected position so earlier positions stay valid.
                    for(int i = tagList.size() - 1; i >= 0; i--) {
                        ll_event_list.removeViewAt(tagList.get(i).intValue());
                    }

                    setCustomMoreInfo(isHiddenItem, min);

                }
                catch (Exception e) {
                }
            }
        });
    }

    /**
     * Adds a zero-height, weight-1 spacer and then the footer, both tagged itemIdx; the spacer
     * absorbs the list's spare space along its orientation, so the footer follows it at the end.
     */
    private void setCustomMore() {
        weightView = new LinearLayout(mContext);

        LayoutParams weightViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1);
        weightView.setOrientation(LinearLayout.VERTICAL);
        weightView.setLayoutParams(weightViewParams);
        weightView.setTag(itemIdx);
        ll_event_list.addView(weightView);

        customMore = new CustomMore(mContext);
        customMore.setTag(itemIdx);
        ll_event_list.addView(customMore);

        CustomMoreListener customMoreListener = new CustomMoreListener() {
            @Override
            public void onMoreTouch(int idx) {
                // The idx passed on is the one CustomMore reports.
                listener.onEventMoreClick(idx);
            }
        };

        customMore.setEventListener(customMoreListener);
    }

    private void setCustomMoreInfo(boolean isHiddenItem, int min) {

        // allowItem is the number of entries that did not fit: 5 entries with min 3 gives 2.
        int allowItem = calendarItemCount - min;

        // Any exception from the footer update is swallowed, which also covers an empty first load
        // where customMore was never created.
        try {
            customMore.viewLoad(isHiddenItem, countInfo, allowItem);
        }
        catch (Exception e) {
        }
    }

    private String getEventCount(String selectedDate) {
        String eventCount = "";
        String todoCount = "";
        String countInfo = "";

        /** Count */
        MultiItem multiItem = sqliteProc.getSchEventTodoCount(selectedDate, false);
        eventCount = CommonUtil.nvl(multiItem.data1);
        if (eventCount.equals("") || CommonUtil.nvl(multiItem.data1).equals("0")) {
            eventCount = "";
        }
        else {
            eventCount = CommonUtil.nvl(multiItem.data1);
        }

        if (CommonUtil.nvl(multiItem.data2).equals("") || CommonUtil.nvl(multiItem.data2).equals("0")) {
            todoCount = "";
        }
        else {
            todoCount = CommonUtil.nvl(multiItem.data2);
        }

        if (!CommonUtil.nvl(eventCount).equals("") && !CommonUtil.nvl(todoCount).equals("")) {
            countInfo = getResources().getString(R.string.sch_detail_event) + " " + eventCount + getResources().getString(R.string.sch_detail_unit)
                    + " "
                    + getResources().getString(R.string.sch_detail_todo) + " " + todoCount + getResources().getString(R.string.sch_detail_unit);
        }
        else if (!CommonUtil.nvl(eventCount).equals("") && CommonUtil.nvl(todoCount).equals("")) {
            countInfo = getResources().getString(R.string.sch_detail_event) + " " + eventCount + getResources().getString(R.string.sch_detail_unit);
        }
        else if (CommonUtil.nvl(eventCount).equals("") && !CommonUtil.nvl(todoCount).equals("")) {
            countInfo = getResources().getString(R.string.sch_detail_todo) + " " + todoCount + getResources().getString(R.string.sch_detail_unit);
        }

        return countInfo;
    }

    /**
     * Returns entries in display order: holidays first, then pin and D-day items, then the date's
     * schedule list.
     */
    private ArrayList<CalendarItem> getSchInfo(String date){

        /** 공휴일 정보 조회 */
        ArrayList<HolidayItem> holidayItems = new ArrayList<HolidayItem>();
        try {
            // The holiday query runs only when this database file exists; any failure leaves the
            // holiday list empty.
            File f = new File("/data/data/kr.co.cysaria.schmemo/holiday_databases/holidayDB");
            if (f.isFile()) {
                SQLiteProc_Holiday sqLiteProc_holiday = new SQLiteProc_Holiday(mContext);
                holidayItems = sqLiteProc_holiday.getHolidayDate(date);
            }
        }
        catch (Exception e) {
        }

        ArrayList<CalendarItem> holidays = new ArrayList<CalendarItem>();
        if (holidayItems.size() > 0) {
            for (int i = 0; i < holidayItems.size(); i++) {
                CalendarItem item = new CalendarItem();
                // Every holiday gets the same idx -50 and a fixed red tag color, and is not marked
                // itemType 1.
                item.idx = -50;
                item.eventStartDate = holidayItems.get(i).date;
                item.title = holidayItems.get(i).name;
                item.tagColor = "#FF4B4B";

                holidays.add(item);
            }
        }

        // The schedule list for the stored selectedDate forms the tail of the result.
        ArrayList<CalendarItem> calendarItemList = sqliteProc.getSchList(selectedDate, "LIST", 0);

        /*********************** PIN & D-day **************************/
        ArrayList<MultiItem> multiItem = sqliteProc.getDdayPinList();
        // Each pin or D-day item is inserted at index 0, so they end up in reverse query order
        // ahead of the schedules: query order A, B gives B, A, then schedules.
        for (int i = 0; i < multiItem.size(); i++) {
            CalendarItem item = new CalendarItem();
            item.itemType = 1;
            item.idx = multiItem.get(i).idx;
            item.eventFlag = multiItem.get(i).data8;
            item.eventStartDate = multiItem.get(i).data6;
            item.memo = multiItem.get(i).data3;
            item.tag = multiItem.get(i).data10;
            item.tagColor = multiItem.get(i).data11;
            item.data7 = multiItem.get(i).data14;
            item.data5 = multiItem.get(i).data13;
            // The viewed date, not the item's own date, is stored here; CustomEventDday uses it as
            // the reference date for its D-day text.
            item.oriEventStartDate = selectedDate;
            item.eventEndDate = multiItem.get(i).data5;
            item.oriEventFlag = multiItem.get(i).data4;
            item.memoAdd = multiItem.get(i).data7;
            item.title = multiItem.get(i).data9;
            item.tag = multiItem.get(i).data10;
            item.tagColor = multiItem.get(i).data11;
            item.tagTextColor = multiItem.get(i).data12;

            // 0번째에 삽입
            calendarItemList.add(0, item);
        }

        if (holidays.size() > 0) {
            try {
                // Holidays are inserted at indexes 0 to n-1 in their original order, ahead of the
                // pin and D-day items.
                for (int i = 0; i < holidayItems.size(); i++) {
                    calendarItemList.add(i, holidays.get(i));
                }
            }
            catch (Exception e) {
            }
        }

        return calendarItemList;
    }

    /**
     * Sums child heights by measuring each child at the list's exact measured width. A positive
     * layout height is measured exactly and anything else is unspecified; MATCH_PARENT and
     * WRAP_CONTENT are negative constants, so they count as anything else.
     */
    private int getChildHeight(ViewGroup ll_list) {
        int LLview_Height = 0;
        int widthAux = View.MeasureSpec.makeMeasureSpec(ll_list.getMeasuredWidth(), View.MeasureSpec.EXACTLY);
        int heightAux = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < ll_list.getChildCount(); i++){
            View refView = ll_list.getChildAt(i);
            int h = refView.getLayoutParams().height;
            refView.measure(widthAux, h>0? View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY):heightAux);
            LLview_Height = LLview_Height + refView.getMeasuredHeight();
        }

        return LLview_Height;
    }
}
