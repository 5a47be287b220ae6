package kr.co.cysaria.schmemo.activity;
import android.widget.LinearLayout;
import java.util.ArrayList;
import kr.co.cysaria.schmemo.custommain.CustomEventAll;
import kr.co.cysaria.schmemo.custommain.CustomEventMedium;
import kr.co.cysaria.schmemo.custommain.CustomEventNotCompMedium;
import kr.co.cysaria.schmemo.custommain.CustomEventView;
import kr.co.cysaria.schmemo.custommain.CustomWeekly;
import kr.co.cysaria.schmemo.custommainListener.CustomEventMainListener;
import kr.co.cysaria.schmemo.custommainListener.CustomEventMediumListener;
import kr.co.cysaria.schmemo.custommainListener.CustomNotCompMediumListener;
import kr.co.cysaria.schmemo.custommainListener.CustomWeeklyListener;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.BackPressCloseHandler;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.MyEventListener;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SimplePointGestureFilter;
import kr.co.cysaria.schmemo.util.SimplePointGestureListener;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity implements
        BackPressCloseHandler.FinishListener,
        MyEventListener,
        EasyPermissions.PermissionCallbacks,
        SimplePointGestureListener {

    private SimplePointGestureFilter detector;

    private SQLiteProc sqliteProc;

    private boolean isMainActReplace = false;
    private int basicScreenWidth = 0;

    /**
     * View tags come from three counters kept 50000 apart. Every inserted item moves all three by
     * one, so they stay in step. For example, the first item gets 200001, with hint 250001 and bg
     * 300001.
     */
    private int lastCustomViewTag = 200000;
    private int lastCustomViewHintTag = 250000;
    private int lastCustomViewBgTag = 300000;

    private boolean isEditMode = false;     // setting mode flag

    /**
     * Touch state captured by onEventTouch and cleared by customTouchInfoClear. The long-touch
     * handlers act only while customTouchFlag and customTouchItemIdx are both nonzero.
     */
    private int customTouchFlag = 0;
    private String customTouchDate = "";
    private int customTouchItemIdx = 0;
    private int customTouchPointX = 0;
    private int customTouchPointY = 0;
    private int customTouchX = 0;
    private int customTouchY = 0;
    private int customTouchWidth = 0;
    private int customTouchHeight = 0;
    private int customTouchIdx = 0;
    private int customTouchActionFlag = 0;
    private int customTouchSmallItem = 0;

    private String language = "";
    private String selectedDate = "";

    /**
     * Adds one event item to contentLayout, using CustomEventAll when pageNum is 1 and
     * CustomEventView otherwise. When titleAlign is WEEK_CALENDAR_USE, a week calendar panel is
     * added first, above it. That case uses two tags instead of one, and the event view gets the
     * weekly panel's tag plus one.
     */
    private void setEventContent(LinearLayout contentLayout, int lastLayoutTag, int insertFlag, int contentType,
                                 int onePageViewTag, int coordinate_x_Tag, boolean eventWeekViewFlag, int tagWidth, int tagHeight, float margin_left, float margin_top , float margin_right, float margin_bottom
            , int pageNum, int eventWeeksFlag, String titleAlign, String contentsText, String textColor, String backgroundColor, String borderColor, String backgroundImage) {

        // Edit mode draws a dashed frame and normal mode a solid border. A null borderColor goes
        // through nvl in both cases.
        if(isEditMode) {
            setContentItemDashColor(contentLayout, CommonUtil.nvl(borderColor));
        }else {
            setContentItemBorder(contentLayout, CommonUtil.nvl(borderColor));
        }

        int child_margin_left = (int) margin_left;
        int child_margin_top = (int) margin_top;
        int child_margin_right = (int) margin_right;
        int child_margin_bottom = (int) margin_bottom;
        // The margins are summed before truncation, so the result can be one pixel more than the
        // two int margins added. For example, 10.6 + 10.6 gives 21, while 10 + 10 gives 20. With
        // tagWidth 1080, contentTagWidth is then 1059.
        int child_margin_horizontal = (int) (margin_left + margin_right);
        int contentTagWidth = tagWidth - child_margin_horizontal;

        // The item's inner padding is its margin plus 15dp. At density 2.0 that is 30px, so
        // margin_left 10.4 gives left_padding 40.
        float addPadding = CommonUtil.dpToPixel(this, 15);
        int left_padding = (int) (margin_left + addPadding);
        int right_paddint = (int) (margin_right + addPadding);

        // The same titleAlign string switches the week panel on and is still passed on to the
        // views as their title alignment.
        boolean insertWeekFlag = CommonUtil.nvl(titleAlign).equals("WEEK_CALENDAR_USE");
        int weeklyViewTag = 0;

        // Created every time, but only added to the layout and loaded when insertWeekFlag is set.
        CustomWeekly weeklyEvent = new CustomWeekly(this);      // WEEK_CALENDAR_USE 일 때 표시할 주간 달력 panel

        // The week panel takes its own tag first, before the event view's increment below.
        if(insertWeekFlag) {
            lastCustomViewTag += 1;
            lastCustomViewHintTag += 1;
            lastCustomViewBgTag += 1;

            LinearLayout.LayoutParams weeklyLayoutParam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            weeklyLayoutParam.leftMargin = child_margin_left;
            weeklyLayoutParam.topMargin = child_margin_top;
            weeklyLayoutParam.rightMargin = child_margin_right;
            weeklyLayoutParam.bottomMargin = child_margin_bottom;
            weeklyLayoutParam.width = contentTagWidth;
            weeklyEvent.setLayoutParams(weeklyLayoutParam);
            contentLayout.addView(weeklyEvent);
            // Always at least 200001 here, so the weeklyViewTag > 0 checks below pass whenever the
            // panel was inserted. They fail only when it was not, and weeklyViewTag stays 0.
            weeklyViewTag = lastCustomViewTag;
            weeklyEvent.setTag(weeklyViewTag);
            // 주간 달력 load
            weeklyEvent.viewLoad(isMainActReplace, isEditMode, coordinate_x_Tag, selectedDate, language, lastCustomViewTag, pageNum
                    ,left_padding, right_paddint, basicScreenWidth, false
                    , titleAlign, textColor, backgroundColor);

            weeklyEvent.setEventListener(new CustomWeeklyListener() {
                @Override
                public void onDateTouch(String eDate, int eWeekFlag) {

                    // The week panel is reloaded with the touched date, then selectedDate is
                    // updated before every main item is rebuilt.
                    weekViewReload(eWeekFlag, eDate);
                    selectedDate = eDate;
                    setCurrentDate(selectedDate);

                    customMainCalendarReplace();
                    customMainEventReplace(0); // 일정현황 다시 load
                    customMainEventTitleReplace(); // setting of event title
                    customMainDdayReplace();
                    customMainLedgerReplace();
                    customMainEventTimeTableReplace(0);

                }
            });

        }


        // The event view's own tag. This must come after the week panel's increment so the two
        // views never share a tag.
        lastCustomViewTag += 1;
        lastCustomViewHintTag += 1;
        lastCustomViewBgTag += 1;

        if(pageNum == 1) {

            CustomEventAll myEvent2 = new CustomEventAll(this);
            LinearLayout.LayoutParams myEvent2LayoutParam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            myEvent2LayoutParam.leftMargin = child_margin_left;
            myEvent2LayoutParam.topMargin = child_margin_top;
            myEvent2LayoutParam.rightMargin = child_margin_right;
            myEvent2LayoutParam.bottomMargin = child_margin_bottom;
            myEvent2LayoutParam.width = contentTagWidth;
            myEvent2.setLayoutParams(myEvent2LayoutParam);
            contentLayout.addView(myEvent2);
            myEvent2.setTag(lastCustomViewTag);

            setCustomItemTag(contentType, coordinate_x_Tag, lastCustomViewTag); // setting custom info tag

            // The event view's tag is known only now, so the week panel is linked to it here,
            // after both views exist.
            if(insertWeekFlag) {
                weeklyEvent.eventViewTag = lastCustomViewTag;
                if(weeklyViewTag > 0) {
                    setWeekViewTag(coordinate_x_Tag, weeklyViewTag);
                }
            }

            // The trailing true marks the pageNum 1 variant. The CustomEventView call below passes
            // false in the same position.
            myEvent2.viewLoad(isMainActReplace, isEditMode, coordinate_x_Tag, insertFlag, selectedDate,
                    language, left_padding, right_paddint, basicScreenWidth, false, weeklyViewTag, insertWeekFlag, eventWeeksFlag, true, titleAlign, textColor, backgroundColor);

            myEvent2.setEventListener(new CustomEventMainListener() {
                @Override
                public void onEventClick(int eEventIdx, int eSchType, int eItem) {

                    if(eItem == 1) { // D-DAY
                        ddayEditPop(eEventIdx);
                    }else {
                        boolean fileExistFlag = false;
                        if(eSchType > 0) { fileExistFlag = true; }

                        showSchDetail(fileExistFlag, eEventIdx, true);
                    }

                }

                @Override
                public void onEventLongTouch(int eEventIdx) {

                    // Acts only if onEventTouch recorded a touch on an item. The gesture filter's
                    // long-touch state and the touch info are cleared before the list opens.
                    if(customTouchFlag != 0 && customTouchItemIdx != 0) {
                        detector.setLongTouchEventClear();
                        customTouchInfoClear();
                        String selectDate = sqliteProc.getUpdateSelectedDate(eEventIdx);
                        schDetailList(selectDate, true);
                    }

                }

                @Override
                public void onTouchDownEvent() {
                    detector.setEnabled(true);
                }

                @Override
                public void onEventTouch(int eCustomItemIdx, int pageNum, int coordinate_x_Tag, int eCoordinate_y_Tag, int eAction) {
                    // 2000 marks a touch that came from an event item. The date and rectangle
                    // fields are zeroed because only the item index, tag coordinates and page are
                    // recorded. customTouchIdx holds pageNum.
                    customTouchFlag = 2000;
                    customTouchItemIdx = eCustomItemIdx;
                    customTouchDate = "";
                    customTouchPointX = coordinate_x_Tag;
                    customTouchPointY = eCoordinate_y_Tag;
                    customTouchX = 0;
                    customTouchY = 0;
                    customTouchWidth = 0;
                    customTouchHeight = 0;
                    customTouchIdx = pageNum;
                    customTouchActionFlag = eAction;
                    customTouchSmallItem = 0;
                }

                @Override
                public void onPageSwipe(boolean eWeekReload, int eWeekFlag, String eDate) {

                    selectedDate = eDate;
                    setCurrentDate(selectedDate);

                    // Both branches rebuild the same items with the swipe's column tag. The week
                    // branch differs only in reloading the week view first.
                    if(eWeekReload) {

                        weekViewReload(eWeekFlag, eDate); // week view reload
                        customMainCalendarReplace();
                        customMainEventReplace(coordinate_x_Tag);
                        customMainEventTitleReplace();
                        customMainDdayReplace();
                        customMainLedgerReplace();
                        customMainEventTimeTableReplace(0);

                    }else {
                        customMainCalendarReplace();
                        customMainEventReplace(coordinate_x_Tag);
                        customMainEventTitleReplace();
                        customMainDdayReplace();
                        customMainLedgerReplace();
                        customMainEventTimeTableReplace(0);
                    }
                }

                @Override
                public void onEventMoreClick(String moreDate) {

                }

                @Override
                public void onEventCheckClick(int eCheckType, int eChecked) {
                    schCheckTouch(eCheckType, eChecked);
                }

                @Override
                public void onSettingClick(int eType, int pageNum,
                                           int coordinate_x_Tag) {

                    // Only setting type 1 opens the settings popup; other types are ignored.
                    if(eType == 1) {
                        customMainItemSetting(pageNum, coordinate_x_Tag);	// setting update popup
                    }

                }

            });


        }else {
            // Pages other than 1 use CustomEventView, with the same layout, tag and week-panel
            // linkage as above.
            CustomEventView myEvent2 = new CustomEventView(this);
            LinearLayout.LayoutParams myEvent2LayoutParam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            myEvent2LayoutParam.leftMargin = child_margin_left;
            myEvent2LayoutParam.topMargin = child_margin_top;
            myEvent2LayoutParam.rightMargin = child_margin_right;
            myEvent2LayoutParam.bottomMargin = child_margin_bottom;
            myEvent2LayoutParam.width = contentTagWidth;
            myEvent2.setLayoutParams(myEvent2LayoutParam);
            contentLayout.addView(myEvent2);
            myEvent2.setTag(lastCustomViewTag);

            setCustomItemTag(contentType, coordinate_x_Tag, lastCustomViewTag); // setting custom info tag

            if(insertWeekFlag) {
                weeklyEvent.eventViewTag = lastCustomViewTag;
                if(weeklyViewTag > 0) {
                    setWeekViewTag(coordinate_x_Tag, weeklyViewTag);
                }
            }

            myEvent2.viewLoad(isMainActReplace, isEditMode, coordinate_x_Tag, insertFlag, selectedDate,
                    language, left_padding, right_paddint, basicScreenWidth, false, weeklyViewTag, insertWeekFlag, eventWeeksFlag, false, titleAlign, textColor, backgroundColor);

            myEvent2.setEventListener(new CustomEventMainListener() {
                @Override
                public void onEventClick(int eEventIdx, int eSchType, int eItem) {

                    if(eItem == 1) { // D-DAY
                        ddayEditPop(eEventIdx);
                    }else {
                        boolean fileExistFlag = false;
                        if(eSchType > 0) { fileExistFlag = true; }

                        showSchDetail(fileExistFlag, eEventIdx, true);
                    }

                }

                // Unlike the page 1 variant, this opens the list without checking for a recorded
                // touch.
                @Override
                public void onEventLongTouch(int eEventIdx) {

                    String selectDate = sqliteProc.getUpdateSelectedDate(eEventIdx);
                    schDetailList(selectDate, true);
                }

                @Override
                public void onPageSwipe(boolean eWeekReload, int eWeekFlag, String eDate) {

                    selectedDate = eDate;
                    setCurrentDate(selectedDate);
                    if(eWeekReload) {

                        weekViewReload(eWeekFlag, eDate); // week view reload
                        // Here the rebuild is posted 10 ms later, so it runs after weekViewReload
                        // has returned and already-queued messages are handled. The non-week
                        // branch rebuilds immediately.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                customMainCalendarReplace();
                                customMainEventReplace(coordinate_x_Tag);
                                customMainEventTitleReplace();
                                customMainDdayReplace();
                                customMainLedgerReplace();
                                customMainEventTimeTableReplace(0);
                            }
                        }, 10); // 약간의 지연을 주고 실행시킴..

                    }else {
                        customMainCalendarReplace();
                        customMainEventReplace(coordinate_x_Tag);
                        customMainEventTitleReplace();
                        customMainDdayReplace();
                        customMainLedgerReplace();
                        customMainEventTimeTableReplace(0);
                    }
                }

                @Override
                public void onEventMoreClick(String moreDate) {
                    // A null date is passed through nvl before the list opens.
                    schDetailList(CommonUtil.nvl(moreDate), false);
                }

                @Override
                public void onEventCheckClick(int eCheckType, int eChecked) {
                    schCheckTouch(eCheckType, eChecked);
                }

                @Override
                public void onSettingClick(int eType, int pageNum, int coordinate_x_Tag) {

                    if(eType == 1) {
                        customMainItemSetting(pageNum, coordinate_x_Tag);	// setting update popup
                    }

                }

                @Override
                public void onTouchDownEvent() {

                }

                @Override
                public void onEventTouch(int i, int i1, int i2, int i3, int i4) {

                }

            });
        }

    }

    /**
     * Adds a medium event list for selectedDate, filled from getCustomSchList. It has no week
     * panel, so it always uses exactly one tag.
     */
    private void setEventMediumContent(LinearLayout contentLayout, int lastLayoutTag, int insertFlag, int contentType,
                                       int onePageViewTag, int coordinate_x_Tag, boolean eventWeekViewFlag, int tagWidth, int tagHeight, float margin_left, float margin_top , float margin_right, float margin_bottom
            , int pageNum, int eventWeeksFlag, String titleAlign, String contentsText, String textColor, String backgroundColor, String borderColor, String backgroundImage) {

        if(isEditMode) {
            setContentItemDashColor(contentLayout, CommonUtil.nvl(borderColor));
        }else {
            setContentItemBorder(contentLayout, CommonUtil.nvl(borderColor));
        }

        int child_margin_left = (int) margin_left;
        int child_margin_top = (int) margin_top;
        int child_margin_right = (int) margin_right;
        int child_margin_bottom = (int) margin_bottom;
        int child_margin_horizontal = (int) (margin_left + margin_right);
        int contentTagWidth = tagWidth - child_margin_horizontal;

        CommonUtil.dpToPixel(this, 15);

        lastCustomViewTag += 1;
        lastCustomViewHintTag += 1;
        lastCustomViewBgTag += 1;

        // The list is read for the current selectedDate before the view is built. The view only
        // receives it through viewLoad.
        ArrayList<MultiItem> noCompList = sqliteProc.getCustomSchList(selectedDate);

        CustomEventMedium myEventMedium = new CustomEventMedium(this);
        LinearLayout.LayoutParams myEventMediumLayoutParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        myEventMediumLayoutParam.leftMargin = child_margin_left;
        myEventMediumLayoutParam.topMargin = child_margin_top;
        myEventMediumLayoutParam.rightMargin = child_margin_right;
        // Medium items get an extra 5dp below them on top of the configured bottom margin.
        myEventMediumLayoutParam.bottomMargin = (int) (child_margin_bottom + CommonUtil.dpToPixel(this, 5));
        myEventMediumLayoutParam.width = contentTagWidth;
        myEventMedium.setLayoutParams(myEventMediumLayoutParam);
        contentLayout.addView(myEventMedium);
        myEventMedium.setTag(lastCustomViewTag);

        setCustomItemTag(contentType, coordinate_x_Tag, lastCustomViewTag); // setting custom info tag

        myEventMedium.viewLoad(isMainActReplace, isEditMode, coordinate_x_Tag, insertFlag, language, titleAlign
                , textColor, backgroundColor, noCompList, selectedDate);

        myEventMedium.setEventListener(new CustomEventMediumListener() {
            @Override
            public void onEventClick(int eEventIdx, int eSchType) {

                boolean fileExistFlag = false;

                if(eSchType > 0) { fileExistFlag = true; }

                showSchDetail(fileExistFlag, eEventIdx, true);

            }

            @Override
            public void onEventLongTouch(int eEventIdx) {

                if(customTouchFlag != 0 && customTouchItemIdx != 0) {
                    detector.setLongTouchEventClear();
                    customTouchInfoClear();
                    String selectDate = sqliteProc.getUpdateSelectedDate(eEventIdx);
                    schDetailList(selectDate, true);
                }

            }

            @Override
            public void onTouchDownEvent() {
                detector.setEnabled(true);
            }

            @Override
            public void onEventTouch(int eCustomItemIdx, int pageNum, int coordinate_x_Tag, int eCoordinate_y_Tag, int eAction) {

                customTouchFlag = 2000;
                customTouchItemIdx = eCustomItemIdx;
                customTouchDate = "";
                customTouchPointX = coordinate_x_Tag;
                customTouchPointY = eCoordinate_y_Tag;
                customTouchX = 0;
                customTouchY = 0;
                customTouchWidth = 0;
                customTouchHeight = 0;
                customTouchIdx = pageNum;
                customTouchActionFlag = eAction;
                customTouchSmallItem = 0;

            }

            @Override
            public void onPageSwipe(String eDate) {

                selectedDate = eDate;
                setCurrentDate(selectedDate);

                customMainCalendarReplace();
                // Rebuilt with column tag 0 here, whereas the page 1 event view passes its own
                // coordinate_x_Tag.
                customMainEventReplace(0); // 일정현황 다시 load
                customMainEventTitleReplace(); // setting of event title
                customMainDdayReplace();
                customMainLedgerReplace();
                customMainEventTimeTableReplace(0);
            }

            @Override
            public void onSettingClick(int eType, int pageNum,
                                       int coordinate_x_Tag) {

                if(eType == 1) {
                    customMainItemSetting(pageNum, coordinate_x_Tag);	// setting update popup
                }

            }
            @Override
            public void onEventCheckClick(int eCheckType, int eChecked) {
                schCheckTouch(eCheckType, eChecked);
            }

        });

    }

    /**
     * Same as the medium list, but filled from getCustomNotCompSchList. eventDayViewFlag is passed
     * both to the query and to the view.
     */
    private void setEventNotCompMediumContent(LinearLayout contentLayout, int lastLayoutTag, int insertFlag, int contentType,
                                              int onePageViewTag, int coordinate_x_Tag, boolean eventWeekViewFlag, int tagWidth, int tagHeight,
                                              float margin_left, float margin_top , float margin_right, float margin_bottom, int pageNum
            , int eventDayViewFlag, String titleAlign, String contentsText, String textColor, String backgroundColor, String borderColor, String backgroundImage) {

        if(isEditMode) {
            setContentItemDashColor(contentLayout, CommonUtil.nvl(borderColor));
        }else {
            setContentItemBorder(contentLayout, CommonUtil.nvl(borderColor));
        }

        int child_margin_left = (int) margin_left;
        int child_margin_top = (int) margin_top;
        int child_margin_right = (int) margin_right;
        int child_margin_bottom = (int) margin_bottom;
        int child_margin_horizontal = (int) (margin_left + margin_right);
        int contentTagWidth = tagWidth - child_margin_horizontal;

        CommonUtil.dpToPixel(this, 15);

        lastCustomViewTag += 1;
        lastCustomViewHintTag += 1;
        lastCustomViewBgTag += 1;

        // eventDayViewFlag must match between this query and the viewLoad call below, or the view
        // is given a list built for a different day-view mode.
        ArrayList<MultiItem> noCompList = sqliteProc.getCustomNotCompSchList(selectedDate, eventDayViewFlag);

        CustomEventNotCompMedium myEventMedium = new CustomEventNotCompMedium(this);
        LinearLayout.LayoutParams myEventMediumLayoutParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        myEventMediumLayoutParam.leftMargin = child_margin_left;
        myEventMediumLayoutParam.topMargin = child_margin_top;
        myEventMediumLayoutParam.rightMargin = child_margin_right;
        myEventMediumLayoutParam.bottomMargin = (int) (child_margin_bottom + CommonUtil.dpToPixel(this, 5));
        myEventMediumLayoutParam.width = contentTagWidth;
        myEventMedium.setLayoutParams(myEventMediumLayoutParam);
        contentLayout.addView(myEventMedium);
        myEventMedium.setTag(lastCustomViewTag);

        setCustomItemTag(contentType, coordinate_x_Tag, lastCustomViewTag); // setting custom info tag

        myEventMedium.viewLoad(isMainActReplace, isEditMode, coordinate_x_Tag, insertFlag, language, titleAlign
                , textColor, backgroundColor, noCompList, selectedDate, eventDayViewFlag);

        myEventMedium.setEventListener(new CustomNotCompMediumListener() {
            @Override
            public void onEventClick(int eEventIdx, int eSchType) {

                boolean fileExistFlag = false;

                if(eSchType > 0) { fileExistFlag = true; }

                showSchDetail(fileExistFlag, eEventIdx, true);

            }

            @Override
            public void onEventLongTouch(int eEventIdx) {

                // Here a long touch only clears the recorded touch; no list is opened.
                if(customTouchFlag != 0 && customTouchItemIdx != 0) {
                    detector.setLongTouchEventClear();
                    customTouchInfoClear();
                }

            }

            @Override
            public void onTouchDownEvent() {
                detector.setEnabled(true);
            }

            @Override
            public void onEventTouch(int eCustomItemIdx, int pageNum, int coordinate_x_Tag, int eCoordinate_y_Tag, int eAction) {

                customTouchFlag = 2000;
                customTouchItemIdx = eCustomItemIdx;
                customTouchDate = "";
                customTouchPointX = coordinate_x_Tag;
                customTouchPointY = eCoordinate_y_Tag;
                customTouchX = 0;
                customTouchY = 0;
                customTouchWidth = 0;
                customTouchHeight = 0;
                customTouchIdx = pageNum;
                customTouchActionFlag = eAction;
                customTouchSmallItem = 0;

            }

            @Override
            public void onPageSwipe(String eDate) {

                selectedDate = eDate;
                setCurrentDate(selectedDate);

                customMainCalendarReplace();
                customMainEventReplace(0); // 일정현황 다시 load
                customMainEventTitleReplace(); // setting of event title
                customMainDdayReplace();
                customMainLedgerReplace();
                customMainEventTimeTableReplace(0);
            }

            @Override
            public void onSettingClick(int eType, int pageNum,
                                       int coordinate_x_Tag) {

                if(eType == 1) {
                    customMainItemSetting(pageNum, coordinate_x_Tag);	// setting update popup
                }

            }
            @Override
            public void onEventCheckClick(int eCheckType, int eChecked) {
                schCheckTouch(eCheckType, eChecked);
            }

        });
    }

}
