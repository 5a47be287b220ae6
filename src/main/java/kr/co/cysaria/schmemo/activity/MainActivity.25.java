package kr.co.cysaria.schmemo.activity;

import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import java.util.ArrayList;
import java.util.Calendar;
import kr.co.cysaria.schmemo.custommain.CustomCalendarMainAll;
import kr.co.cysaria.schmemo.custommain.CustomCalendarWeekMainAll;
import kr.co.cysaria.schmemo.custommain.CustomDdayMedium;
import kr.co.cysaria.schmemo.custommain.CustomEventAll;
import kr.co.cysaria.schmemo.custommain.CustomEventMedium;
import kr.co.cysaria.schmemo.custommain.CustomEventNotCompMedium;
import kr.co.cysaria.schmemo.custommain.CustomEventSmall;
import kr.co.cysaria.schmemo.custommain.CustomLedgerCalendarMain;
import kr.co.cysaria.schmemo.custommain.CustomLedgerCalendarMainAll;
import kr.co.cysaria.schmemo.custommain.CustomLedgerMedium;
import kr.co.cysaria.schmemo.custommain.CustomMemoMedium;
import kr.co.cysaria.schmemo.custommain.CustomTimeTable;
import kr.co.cysaria.schmemo.model.CustomItemItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.model.MultiItemExtend;
import kr.co.cysaria.schmemo.util.BackPressCloseHandler;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.MyEventListener;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SimplePointGestureFilter;
import kr.co.cysaria.schmemo.util.SimplePointGestureListener;
import kr.co.cysaria.schmemo.util.SoftKeyboardLsnedLinearLayout;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Main screen that hosts the custom cards in ll_custom_main. On the CUSTOM screen it feeds touches
 * to a gesture detector and turns tracked touches on cards into tap effects or long-touch cancels.
 */
public class MainActivity extends BaseActivity
        implements BackPressCloseHandler.FinishListener, MyEventListener, EasyPermissions.PermissionCallbacks, SimplePointGestureListener {
    private SimplePointGestureFilter detector;
    private SoftKeyboardLsnedLinearLayout ll_custom_main;
    private SQLiteProc sqliteProc;
    private ScrollView sv_custom_basic;

    private String language = "";

    private String selectedDate = "";

    /**
     * Fully transparent in ARGB until a card color is set.
     */
    private int mainCardColor = 0x00000000;

    private boolean isMainActReplace = false;
    private String customMainType = "";

    private int basicScreenWidth = 0;

    private boolean isEditMode = false;

    private ArrayList<CustomItemItem> customItemArr = new ArrayList<>();

    /**
     * 0 means no pending touch. 1000 is a touch bound to the item rectangle below, and 2000 is a
     * touch checked by distance only.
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

    /**
     * Action 1 only toggles edit mode on the existing view; any other action reloads it. A layout
     * of another class is ignored.
     */
    private void customTimeTableReplace(LinearLayout lo, int action, CustomItemItem customItemItem) {
        if (lo instanceof CustomTimeTable) {
            CustomTimeTable layout = (CustomTimeTable) lo;
            if (action == 1) {
                layout.viewEditMode(isEditMode);
            } else {
                // The layout's own margins are passed back as float padding.
                float paddingLeft = (float) layout.leftMargin;
                float paddingRight = (float) layout.rightMargin;
                int itemCount = layout.itemCount;

                layout.viewLoad(isMainActReplace, isEditMode, customItemItem.idx, itemCount, selectedDate, customItemItem.viewHeight,
                        CommonUtil.nvl(customItemItem.typeOption), language, paddingLeft, paddingRight, basicScreenWidth,
                        CommonUtil.nvl(customItemItem.itemTitle), CommonUtil.nvl(customItemItem.itemTitleIcon),
                        mainCardColor);
            }
        }
    }

    /**
     * Same action rule as customTimeTableReplace. Loads the ledger calendar for the month of
     * selectedDate.
     */
    private void customLedgerCalendarAllReplace(LinearLayout lo, int action, CustomItemItem customItemItem) {
        if (lo instanceof CustomLedgerCalendarMainAll) {
            CustomLedgerCalendarMainAll layout = (CustomLedgerCalendarMainAll) lo;
            if (action == 1) {
                layout.viewEditMode(isEditMode);
            } else {
                float paddingLeft = (float) layout.leftMargin;
                float paddingRight = (float) layout.rightMargin;
                int itemCount = layout.itemCount;

                Calendar calendar = CommonUtil.getDateCal(selectedDate);
                // Calendar.MONTH is zero-based, so 1 is added, and January (0) becomes 1 before
                // dateNotiFormat builds the year-month key from selectedDate.
                String yyyymm = calendar.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat((calendar.get(Calendar.MONTH) + 1));

                // Passes true and a view height of 0 where customLedgerCalendarReplace passes
                // false and the item's viewHeight.
                layout.viewLoad(isMainActReplace, isEditMode, customItemItem.idx, itemCount, yyyymm, language, paddingLeft, paddingRight,
                        basicScreenWidth, false, true, 0, CommonUtil.nvl(customItemItem.typeOption), CommonUtil.nvl(customItemItem.itemTitle),
                        CommonUtil.nvl(customItemItem.itemTitleIcon), CommonUtil.nvl(customItemItem.filterOption));
            }
        }
    }

    /**
     * Single-card ledger calendar, with the same action rule and month key as the All variant.
     */
    private void customLedgerCalendarReplace(LinearLayout lo, int action, CustomItemItem customItemItem) {
        if (lo instanceof CustomLedgerCalendarMain) {
            CustomLedgerCalendarMain layout = (CustomLedgerCalendarMain) lo;
            if (action == 1) {
                layout.viewEditMode(isEditMode);
            } else {
                float paddingLeft = (float) layout.leftMargin;
                float paddingRight = (float) layout.rightMargin;

                int itemCount = layout.itemCount;

                Calendar calendar = CommonUtil.getDateCal(selectedDate);
                // Same year-month derivation as the All variant; January (0) becomes 1.
                String yyyymm = calendar.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat((calendar.get(Calendar.MONTH) + 1));

                layout.viewLoad(isMainActReplace, isEditMode, customItemItem.idx, itemCount, yyyymm, language, paddingLeft, paddingRight,
                        basicScreenWidth, false, false, customItemItem.viewHeight, CommonUtil.nvl(customItemItem.typeOption),
                        CommonUtil.nvl(customItemItem.itemTitle), CommonUtil.nvl(customItemItem.itemTitleIcon),
                        CommonUtil.nvl(customItemItem.filterOption));
            }
        }
    }

    /**
     * Same action rule. The not-completed schedule list is queried with the item's viewHeight, and
     * the same value is passed to the layout.
     */
    private void customEventNotCompMediumReplace(LinearLayout lo, int action, CustomItemItem customItemItem) {
        if (lo instanceof CustomEventNotCompMedium) {
            CustomEventNotCompMedium layout = (CustomEventNotCompMedium) lo;
            if (action == 1) {
                layout.viewEditMode(isEditMode);
            } else {
                int itemCount = layout.itemCount;

                ArrayList<MultiItem> multiItemArrayList = sqliteProc.getCustomNotCompSchList(selectedDate, customItemItem.viewHeight);
                layout.viewLoad(isMainActReplace, isEditMode, customItemItem.idx, itemCount, language,
                        CommonUtil.nvl(customItemItem.typeOption), CommonUtil.nvl(customItemItem.itemTitle),
                        CommonUtil.nvl(customItemItem.itemTitleIcon), multiItemArrayList,
                        selectedDate, customItemItem.viewHeight);
            }
        }
    }

    /**
     * Same action rule. Loads the ledger detail list for selectedDate.
     */
    private void customLedgerMediumReplace(LinearLayout lo, int action, CustomItemItem customItemItem) {
        if (lo instanceof CustomLedgerMedium) {
            CustomLedgerMedium layout = (CustomLedgerMedium) lo;
            if (action == 1) {
                layout.viewEditMode(isEditMode);
            } else {
                int filterSelect = 0;

                // An empty or non-numeric filterOption leaves filterSelect at 0. That same value
                // both filters the query and goes to the layout.
                if (!CommonUtil.nvl(customItemItem.filterOption).equals("")) {
                    try {
                        filterSelect = Integer.parseInt(CommonUtil.nvl(customItemItem.filterOption));
                    } catch (Exception e) {
                    }
                }

                int itemCount = layout.itemCount;

                ArrayList<MultiItemExtend> multiItemLedgerArrayList = sqliteProc.getLedgerDetailList("", "", selectedDate, filterSelect, false, "", "");
                layout.viewLoad(isMainActReplace, isEditMode, customItemItem.idx, itemCount, customItemItem.viewType, CommonUtil.nvl(customItemItem.typeOption),
                        CommonUtil.nvl(customItemItem.itemTitle), CommonUtil.nvl(customItemItem.itemTitleIcon),multiItemLedgerArrayList, selectedDate, filterSelect);
            }
        }
    }

    private void scrollViewIntercept(boolean disAllow){
        // Exceptions are swallowed so a failing scroll view call never breaks a touch callback.
        try {
            sv_custom_basic.requestDisallowInterceptTouchEvent(disAllow);
        } catch (Exception e) {
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // The gesture detector only sees events when the main screen type is "CUSTOM". Other
        // screens get normal dispatch only.
        if (CommonUtil.nvl(customMainType).equals("CUSTOM")) {
            this.detector.onTouchEvent(me);
        }

        try {
            // An exception thrown while dispatching is swallowed and the event is reported as
            // consumed.
            return super.dispatchTouchEvent(me);
        } catch (Exception e) {
            return true;
        }
    }

    @Override
    public void onSwipe(int direction, float velocityDirectionX, float velocityDirectionY, float velocityMagnitude, float velocityX) {
        // Direction 3 maps to prevNextAction(2, …) and direction 4 to prevNextAction(1, …). Every
        // other direction is ignored.
        if (direction != 3) {
            if (direction != 4) {
                return;
            }
            prevNextAction(1, velocityDirectionX, velocityDirectionY, velocityMagnitude, velocityX);
            return;
        }
        prevNextAction(2, velocityDirectionX, velocityDirectionY, velocityMagnitude, velocityX);
    }

    @Override
    public void onShortSwipe() {
        // Stops the ScrollView from taking over the gesture. onSwipeActionUp re-enables it, so the
        // two calls must stay paired.
        scrollViewIntercept(true);
    }

    @Override
    public void onSwipeActionUp(float x, float y) {
        // Undoes onShortSwipe so the scroll view can intercept touches again once the finger
        // lifts.
        scrollViewIntercept(false);
        // A touch that stays within 50px of its start point counts as a tap
        if (customTouchFlag == 1000) {
            // Flag 1000 also requires the release strictly inside the recorded item rectangle, so
            // a release exactly on an edge is ignored. Example: start (100, 200) and release (140,
            // 230) give 40 and 30, both under 50, so it is a tap. A release at (150, 200) gives
            // exactly 50 and is not.
            if (x > customTouchX && x < (customTouchX+customTouchWidth)) {
                if (y > customTouchY && y < (customTouchY+customTouchHeight)) {
                    float disX = x - customTouchPointX;
                    float disY = y - customTouchPointY;
                    if (Math.abs(disX) < 50 && Math.abs(disY) < 50) {
                        customItemTouchEvent(customTouchItemIdx, customTouchDate, customTouchIdx, customTouchActionFlag, customTouchSmallItem);
                    }
                }
            }
        } else if (customTouchFlag == 2000) {
            // Flag 2000 checks only the distance from the start point, with no item rectangle.
            float disX = x - customTouchPointX;
            float disY = y - customTouchPointY;
            if (Math.abs(disX) < 50 && Math.abs(disY) < 50) {
                customItemTouchEvent(customTouchItemIdx, customTouchDate, customTouchIdx, customTouchActionFlag, customTouchSmallItem);
            }
        }

        // Cleared on every release, whether or not a tap fired. A later release with no new touch
        // record then does nothing.
        customTouchInfoClear();
    }

    @Override
    public void onSwipeActionMove(float x, float y) {
        // Moving too far from the start point cancels the pending touch
        if (customTouchFlag == 1000) {
            if (x > customTouchX && x < (customTouchX+customTouchWidth)) {
                if (y > customTouchY && y < (customTouchY+customTouchHeight)) {
                    float disX = x - customTouchPointX;
                    float disY = y - customTouchPointY;
                    if (Math.abs(disX) < 50 && Math.abs(disY) < 50) {
                    } else {
                        // Moving 50px or more from the start sends a 4000 cancel and clears the
                        // record, so the following release fires no tap. Leaving the rectangle
                        // below does the same.
                        setCustomItemUpdate(4000, customTouchItemIdx, customTouchDate, customTouchIdx, customTouchActionFlag, customTouchSmallItem);
                        customTouchInfoClear();
                    }
                } else {
                    setCustomItemUpdate(4000, customTouchItemIdx, customTouchDate, customTouchIdx, customTouchActionFlag, customTouchSmallItem);
                    customTouchInfoClear();
                }
            } else {
                setCustomItemUpdate(4000, customTouchItemIdx, customTouchDate, customTouchIdx, customTouchActionFlag, customTouchSmallItem);
                customTouchInfoClear();
            }
        } else if (customTouchFlag == 2000) {
            // Flag 2000 cancels on distance alone. With flag 0 no touch is pending and moves are
            // ignored.
            float disX = x - customTouchPointX;
            float disY = y - customTouchPointY;
            if (Math.abs(disX) < 50 && Math.abs(disY) < 50) {
            } else {
                setCustomItemUpdate(4000, customTouchItemIdx, customTouchDate, customTouchIdx, customTouchActionFlag, customTouchSmallItem);
                customTouchInfoClear();
            }
        }
    }

    /**
     * Resets the touch record. Flag 0 means no touch is pending, and both move and release ignore
     * it.
     */
    private void customTouchInfoClear() {
        customTouchFlag = 0;
        customTouchItemIdx = 0;
        customTouchDate = "";
        customTouchPointX = 0;
        customTouchPointY = 0;
        customTouchX = 0;
        customTouchY = 0;
        customTouchWidth = 0;
        customTouchHeight = 0;
        customTouchIdx = 0;
        customTouchActionFlag = 0;
        customTouchSmallItem = 0;
    }

    /**
     * A confirmed tap is always sent as action 3000.
     */
    private void customItemTouchEvent(int idx, String date, int touchIdx, int multiFlag, int smallItemFlag) {
        setCustomItemUpdate(3000, idx, date, touchIdx, multiFlag, smallItemFlag);
    }

    // action 3000 applies the touch effect, action 4000 only cancels the long touch
    private void setCustomItemUpdate(int action,  int idx, String date, int touchIdx, int multiFlag, int smallItemFlag) {
        // Walks exactly three levels of LinearLayout under ll_custom_main. Every child at each
        // level must be a LinearLayout or the cast throws. Only third-level views carrying an
        // Integer tag can be matched.
        for (int i = 0; i < ll_custom_main.getChildCount(); i++) {
            LinearLayout lo_work1 = (LinearLayout) ll_custom_main.getChildAt(i);
            for (int j = 0; j < lo_work1.getChildCount(); j++) {
                LinearLayout lo_work2 = (LinearLayout) lo_work1.getChildAt(j);
                for (int k = 0; k < lo_work2.getChildCount(); k++) {
                    LinearLayout lo_work3 = (LinearLayout) lo_work2.getChildAt(k);
                    // An entry applies only when its idx equals the touched idx and its itemTag
                    // equals this view's tag. The first such entry ends the scan of customItemArr
                    // for this view, but the outer loops go on, so every tagged view on the screen
                    // is still checked.
                    for (int x = 0; x < customItemArr.size(); x++) {
                        if (customItemArr.get(x).idx == idx) {
                            if (lo_work3.getTag() != null) {
                                int itemTag = (int) lo_work3.getTag();

                                if (customItemArr.get(x).itemTag == itemTag) {
                                    String customType = customItemArr.get(x).type;
                                    // For a tap, most types cancel the pending long touch before
                                    // drawing the touch effect. Small items, the time table and
                                    // the ledger list only draw the effect.
                                    if (action == 3000) {
                                        if (CommonUtil.nvl(customType).equals("CALENDAR")) {
                                            if (lo_work3 instanceof CustomCalendarMainAll) {
                                                CustomCalendarMainAll layout = (CustomCalendarMainAll) lo_work3;
                                                layout.calendarLongTouchCancel();
                                                layout.calendarTouchEffect(date);
                                            }
                                            // Each break in these branches leaves only the
                                            // customItemArr loop, not the loops over child views.
                                            break;
                                        } else if (CommonUtil.nvl(customType).equals("WEEK_CALENDAR")) {
                                            if (lo_work3 instanceof CustomCalendarWeekMainAll) {
                                                CustomCalendarWeekMainAll layout = (CustomCalendarWeekMainAll) lo_work3;
                                                layout.calendarLongTouchCancel();
                                                layout.calendarTouchEffect(date);
                                            }
                                            break;
                                        } else if (CommonUtil.nvl(customType).equals("TWO_WEEK_CALENDAR")) {
                                            // Two-week calendars use the same
                                            // CustomCalendarWeekMainAll class as the week
                                            // calendar, so both types get identical handling.
                                            if (lo_work3 instanceof CustomCalendarWeekMainAll) {
                                                CustomCalendarWeekMainAll layout = (CustomCalendarWeekMainAll) lo_work3;
                                                layout.calendarLongTouchCancel();
                                                layout.calendarTouchEffect(date);
                                            }
                                            break;
                                        } else if (CommonUtil.nvl(customType).equals("EVENT_LIST")) {
                                            if (lo_work3 instanceof CustomEventAll) {
                                                CustomEventAll layout = (CustomEventAll) lo_work3;
                                                layout.eventLongTouchCancel(touchIdx);
                                                layout.eventTouchEffect(touchIdx, multiFlag);
                                            }
                                            break;
                                        } else if (CommonUtil.nvl(customType).equals("EVENT_TITLE_LIST")) {
                                            // smallItemFlag 1 routes to CustomEventSmall, which
                                            // gets no long-touch cancel.
                                            if (smallItemFlag == 1) {
                                                if (lo_work3 instanceof CustomEventSmall) {
                                                    CustomEventSmall layout = (CustomEventSmall) lo_work3;
                                                    layout.eventTouchEffect(touchIdx, multiFlag);
                                                }
                                            } else {
                                                if (lo_work3 instanceof CustomEventMedium) {
                                                    CustomEventMedium layout = (CustomEventMedium) lo_work3;
                                                    layout.eventLongTouchCancel(touchIdx);
                                                    layout.eventTouchEffect(touchIdx, multiFlag);
                                                }
                                            }
                                            break;
                                        } else if (CommonUtil.nvl(customType).equals("MEMO")) {
                                            if (smallItemFlag == 1) {
                                                if (lo_work3 instanceof CustomEventSmall) {
                                                    CustomEventSmall layout = (CustomEventSmall) lo_work3;
                                                    layout.eventTouchEffect(touchIdx, multiFlag);
                                                }
                                            } else {
                                                if (lo_work3 instanceof CustomMemoMedium) {
                                                    CustomMemoMedium layout = (CustomMemoMedium) lo_work3;
                                                    layout.eventLongTouchCancel(touchIdx);
                                                    layout.eventTouchEffect(touchIdx, multiFlag);
                                                }
                                            }
                                            break;
                                        } else if (CommonUtil.nvl(customType).equals("DDAY")) {
                                            // A small D-day item gets no touch effect at all.
                                            if (smallItemFlag != 1) {
                                                if (lo_work3 instanceof CustomDdayMedium) {
                                                    CustomDdayMedium layout = (CustomDdayMedium) lo_work3;
                                                    layout.eventLongTouchCancel(touchIdx);
                                                    layout.eventTouchEffect(touchIdx, multiFlag);
                                                }
                                            }
                                            break;
                                        } else if (CommonUtil.nvl(customType).equals("EVENT_TIME_TABLE")) {
                                            if (lo_work3 instanceof CustomTimeTable) {
                                                CustomTimeTable layout = (CustomTimeTable) lo_work3;
                                                layout.eventTouchEffect(touchIdx);
                                            }
                                            break;
                                        } else if (CommonUtil.nvl(customType).equals("LEDGER_CALENDAR")) {
                                            if (lo_work3 instanceof CustomLedgerCalendarMainAll) {
                                                CustomLedgerCalendarMainAll layout = (CustomLedgerCalendarMainAll) lo_work3;
                                                layout.calendarLongTouchCancel();
                                                layout.calendarTouchEffect(date);
                                            }
                                            break;
                                        } else if (CommonUtil.nvl(customType).equals("EVENT_NOT_COMP_TITLE_LIST")) {
                                            if (lo_work3 instanceof CustomEventNotCompMedium) {
                                                CustomEventNotCompMedium layout = (CustomEventNotCompMedium) lo_work3;
                                                layout.eventLongTouchCancel(touchIdx);
                                                layout.eventTouchEffect(touchIdx, multiFlag);
                                            }
                                            break;
                                        } else if (CommonUtil.nvl(customType).equals("LEDGER_LIST")) {
                                            if (lo_work3 instanceof CustomLedgerMedium) {
                                                CustomLedgerMedium layout = (CustomLedgerMedium) lo_work3;
                                                layout.eventTouchEffect(touchIdx, multiFlag);
                                            }
                                            break;
                                        }
                                    } else if (action == 4000) {
                                        // Only types with a long touch are cancelled here.
                                        // EVENT_TIME_TABLE, LEDGER_CALENDAR and LEDGER_LIST match
                                        // no branch and reach the final break with nothing done.
                                        // smallItemFlag is not consulted; small views are skipped
                                        // by the instanceof checks.
                                        if (CommonUtil.nvl(customType).equals("CALENDAR")) {
                                            if (lo_work3 instanceof CustomCalendarMainAll) {
                                                CustomCalendarMainAll layout = (CustomCalendarMainAll) lo_work3;
                                                layout.calendarLongTouchCancel();
                                            }
                                            break;
                                        } else if (CommonUtil.nvl(customType).equals("WEEK_CALENDAR")) {
                                            if (lo_work3 instanceof CustomCalendarWeekMainAll) {
                                                CustomCalendarWeekMainAll layout = (CustomCalendarWeekMainAll) lo_work3;
                                                layout.calendarLongTouchCancel();
                                            }
                                            break;
                                        } else if (CommonUtil.nvl(customType).equals("TWO_WEEK_CALENDAR")) {
                                            if (lo_work3 instanceof CustomCalendarWeekMainAll) {
                                                CustomCalendarWeekMainAll layout = (CustomCalendarWeekMainAll) lo_work3;
                                                layout.calendarLongTouchCancel();
                                            }
                                            break;
                                        } else if (CommonUtil.nvl(customType).equals("EVENT_LIST")) {
                                            if (lo_work3 instanceof CustomEventAll) {
                                                CustomEventAll layout = (CustomEventAll) lo_work3;
                                                layout.eventLongTouchCancel(touchIdx);
                                            }
                                            break;
                                        } else if (CommonUtil.nvl(customType).equals("EVENT_TITLE_LIST")) {
                                            if (lo_work3 instanceof CustomEventMedium) {
                                                CustomEventMedium layout = (CustomEventMedium) lo_work3;
                                                layout.eventLongTouchCancel(touchIdx);
                                            }
                                            break;
                                        } else if (CommonUtil.nvl(customType).equals("MEMO")) {
                                            if (lo_work3 instanceof CustomMemoMedium) {
                                                CustomMemoMedium layout = (CustomMemoMedium) lo_work3;
                                                layout.eventLongTouchCancel(touchIdx);
                                            }
                                            break;
                                        } else if (CommonUtil.nvl(customType).equals("DDAY")) {
                                            if (lo_work3 instanceof CustomDdayMedium) {
                                                CustomDdayMedium layout = (CustomDdayMedium) lo_work3;
                                                layout.eventLongTouchCancel(touchIdx);
                                            }
                                            break;
                                        } else if (CommonUtil.nvl(customType).equals("EVENT_NOT_COMP_TITLE_LIST")) {
                                            if (lo_work3 instanceof CustomEventNotCompMedium) {
                                                CustomEventNotCompMedium layout = (CustomEventNotCompMedium) lo_work3;
                                                layout.eventLongTouchCancel(touchIdx);
                                            }
                                            break;
                                        }

                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
