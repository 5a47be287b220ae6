package kr.co.cysaria.schmemo.activity;
import android.widget.LinearLayout;
import java.util.ArrayList;
import kr.co.cysaria.schmemo.custommain.CustomCalendarWeekMain;
import kr.co.cysaria.schmemo.custommain.CustomCalendarWeekMainAll;
import kr.co.cysaria.schmemo.custommain.CustomEventSmall;
import kr.co.cysaria.schmemo.custommain.CustomLedgerMedium;
import kr.co.cysaria.schmemo.custommainListener.CustomCalendarMainListener;
import kr.co.cysaria.schmemo.custommainListener.CustomEventSmallListener;
import kr.co.cysaria.schmemo.custommainListener.CustomLedgerMediumListener;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.model.MultiItemExtend;
import kr.co.cysaria.schmemo.util.BackPressCloseHandler;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.MyEventListener;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SimplePointGestureFilter;
import kr.co.cysaria.schmemo.util.SimplePointGestureListener;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Main screen that builds each custom item into its drag layout and records the last item touch in
 * the customTouch fields for the gesture detector.
 */
public class MainActivity extends BaseActivity implements BackPressCloseHandler.FinishListener, MyEventListener
        , EasyPermissions.PermissionCallbacks, SimplePointGestureListener{

    private SimplePointGestureFilter detector;
    private SQLiteProc sqliteProc;

    private String language = "";
    private String selectedDate = "";
    private boolean isMainActReplace = false;
    private int basicScreenWidth = 0;
    /**
     * The three tag counters start 50000 apart and every builder bumps all three together, so they
     * stay 50000 apart.
     */
    private int lastCustomViewTag = 200000;
    private int lastCustomViewHintTag = 250000;
    private int lastCustomViewBgTag = 300000;
    private boolean isEditMode = false;
    /**
     * 0 means no touch is recorded; calendar touches set 1000 and ledger or event item touches set
     * 2000.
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
    /**
     * Set to 1 only by the small event item; ledger and calendar touches leave it 0.
     */
    private int customTouchSmallItem = 0;

    private void setLedgerMediumContent(LinearLayout dragLayout, int itemIdx, int rowNo, int customItemTag, int customLayoutId, int customMainIdx, boolean showCustom,
                                     int dpWidth, int dpHeight, float leftMargin, float topMargin, float rightMargin, float bottomMargin,
                                     int customViewType, int customViewStyle, String fontColor, String fontSize, String scheduleIcon, String scheduleAlign,
                                        String itemColor, String customViewTextSizeNo){

        if(isEditMode) {
            setContentItemDashColor(dragLayout, CommonUtil.nvl(itemColor));
        } else {
            setContentItemBorder(dragLayout, CommonUtil.nvl(itemColor));
        }

        int pLeftMargin = (int)leftMargin;
        int pTopMargin = (int)topMargin;
        int pRightMargin = (int)rightMargin;
        int pBottomMargin = (int)bottomMargin;
        // The margins are summed before truncating. With 30.6 and 20.6 the width loses 51 px,
        // while the params below carry margins of 30 and 20.
        int pDpWidth = dpWidth - (int)(leftMargin + rightMargin);
        CommonUtil.dpToPixel(MainActivity.this, 15);

        // Bump the counters before tagging so this view gets a tag no earlier item used.
        lastCustomViewTag++;
        lastCustomViewHintTag++;
        lastCustomViewBgTag++;

        // the ledger index comes in the last string argument
        int tempLedgerIdx = 0;
        // A null or empty value skips parsing, and any text that will not parse falls back to 0.
        // The ledger list is then queried with index 0.
        if(!CommonUtil.nvl(customViewTextSizeNo).equals("")) {
            try {
                tempLedgerIdx = Integer.parseInt(CommonUtil.nvl(customViewTextSizeNo));
            } catch (Exception ex) {
                tempLedgerIdx = 0;
            }
        }

        // The list is read for the date selected at build time. A page swipe rebuilds the item,
        // which picks up the new date.
        ArrayList<MultiItemExtend> ledgerList = sqliteProc.getLedgerDetailList("", "", selectedDate, tempLedgerIdx, false, "", "");

        CustomLedgerMedium customMainLedgerMedium = new CustomLedgerMedium(MainActivity.this);
        // The MATCH_PARENT width is replaced by params.width below. Only the WRAP_CONTENT height
        // stays in effect.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = pLeftMargin;
        params.topMargin = pTopMargin;
        params.rightMargin = pRightMargin;
        // The ledger gets an extra 5 dp below its configured bottom margin; the other items do
        // not.
        params.bottomMargin = (int)(pBottomMargin + CommonUtil.dpToPixel(MainActivity.this, 5));
        params.width = pDpWidth;
        customMainLedgerMedium.setLayoutParams(params);
        dragLayout.addView(customMainLedgerMedium);

        customMainLedgerMedium.setTag(lastCustomViewTag);

        // The same counter value goes on the view and into the item registry, so a later lookup by
        // tag finds this view.
        setCustomItemTag(customItemTag, customMainIdx, lastCustomViewTag);
        customMainLedgerMedium.viewLoad(isMainActReplace, isEditMode, customMainIdx, rowNo, customViewType, fontColor, scheduleIcon, scheduleAlign, ledgerList, selectedDate, tempLedgerIdx);
        customMainLedgerMedium.setEventListener(new CustomLedgerMediumListener() {
            @Override
            public void onTouchDownEvent() {
                // Re-enable the gesture detector on every touch-down so the drag that follows is
                // tracked.
                detector.setEnabled(true);
            }

            @Override
            public void onEventClick(int i, String s, int i1, String s1, boolean b) {
                customLedgerDetail(i, s, i1, s1, b);
            }

            @Override
            public void onEventTouch(int colPos, int rowPos, int x, int y, int flag) {
                // Item touches carry only a point. The date, box and size are reset so values from
                // an earlier calendar touch do not carry over.
                customTouchFlag = 2000;
                customTouchItemIdx = colPos;
                customTouchDate = "";
                customTouchPointX = x;
                customTouchPointY = y;
                customTouchX = 0;
                customTouchY = 0;
                customTouchWidth = 0;
                customTouchHeight = 0;
                customTouchIdx = rowPos;
                customTouchActionFlag = flag;
                customTouchSmallItem = 0;
            }

            @Override
            public void onPageSwipe(String date) {
                // The selected date must be stored before the replacements run, because they all
                // read selectedDate.
                selectedDate = date;
                setCurrentDate(selectedDate);
                customMainCalendarReplace();
                customMainEventReplace(0);
                customMainEventTitleReplace();
                customMainDdayReplace();
                customMainLedgerReplace();
                customMainEventTimeTableReplace(0);
            }

            @Override
            public void onSettingClick(int i, int i1, int i2) {
                // Only action 1 opens the item settings; any other value is ignored.
                if(i == 1) {
                    customMainItemSetting(i1, i2);
                }
            }
        });
    }

    private void setEventSmallContent(LinearLayout dragLayout, int itemIdx, int rowNo, int customItemTag, int customLayoutId, int customMainIdx, boolean showCustom,
                                     int dpWidth, int dpHeight, float leftMargin, float topMargin, float rightMargin, float bottomMargin,
                                     int customViewType, int customViewStyle, String fontColor, String fontSize, String scheduleIcon, String scheduleAlign,
                                     String itemColor, String customViewTextSizeNo){

        if(isEditMode) {
            setContentItemDashColor(dragLayout, CommonUtil.nvl(itemColor));
        } else {
            setContentItemBorder(dragLayout, CommonUtil.nvl(itemColor));
        }

        int pLeftMargin = (int)leftMargin;
        int pTopMargin = (int)topMargin;
        int pRightMargin = (int)rightMargin;
        int pBottomMargin = (int)bottomMargin;
        int pDpWidth = dpWidth - (int)(leftMargin + rightMargin);
        // Unlike the ledger, this item gets a fixed height as well, reduced by both vertical
        // margins.
        int pDpHeight = dpHeight - (int)(topMargin + bottomMargin);
        CommonUtil.dpToPixel(MainActivity.this, 15);

        lastCustomViewTag++;
        lastCustomViewHintTag++;
        lastCustomViewBgTag++;

        // Schedules are read for the date selected at build time.
        ArrayList<MultiItem> customSchList = sqliteProc.getCustomSchList(selectedDate);

        CustomEventSmall customMainEventSmall = new CustomEventSmall(MainActivity.this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = pLeftMargin;
        params.topMargin = pTopMargin;
        params.rightMargin = pRightMargin;
        params.bottomMargin = pBottomMargin;
        params.width = pDpWidth;
        params.height = pDpHeight;
        customMainEventSmall.setLayoutParams(params);
        dragLayout.addView(customMainEventSmall);

        customMainEventSmall.setTag(lastCustomViewTag);

        setCustomItemTag(customItemTag, customMainIdx, lastCustomViewTag);
        customMainEventSmall.viewLoad(isMainActReplace, isEditMode, customMainIdx, rowNo, 0, language, scheduleIcon, scheduleAlign, customSchList);
        customMainEventSmall.setEventListener(new CustomEventSmallListener() {
            @Override
            public void onTouchDownEvent() {
                detector.setEnabled(true);
            }

            @Override
            public void onEventClick(int i, int i1) {
                boolean isCheck = false;
                // Any positive second value counts as checked; zero or a negative value does not.
                if(i1 > 0) {
                    isCheck = true;
                }
                showSchDetail(isCheck, i, true);
            }

            @Override
            public void onEventTouch(int colPos, int rowPos, int x, int y, int flag) {
                customTouchFlag = 2000;
                customTouchItemIdx = colPos;
                customTouchDate = "";
                customTouchPointX = x;
                customTouchPointY = y;
                customTouchX = 0;
                customTouchY = 0;
                customTouchWidth = 0;
                customTouchHeight = 0;
                customTouchIdx = rowPos;
                customTouchActionFlag = flag;
                customTouchSmallItem = 1;
            }

            @Override
            public void onEventCheckClick(int i, int i1) {
                schCheckTouch(i, i1);
            }

            @Override
            public void onSettingClick(int i, int i1, int i2) {
                if(i == 1) {
                    customMainItemSetting(i1, i2);
                }
            }
        });
    }

    /**
     * This does the same work as setTwoWeekContent except for one viewLoad flag. Changes to one
     * usually belong in both.
     */
    private void setWeekContent(LinearLayout dragLayout, int itemIdx, int rowNo, int customItemTag, int customLayoutId, int customMainIdx, boolean showCustom,
                                      int dpWidth, int dpVisibleItemNum, float leftMargin, float topMargin, float rightMargin, float bottomMargin,
                                      int customViewType, int customViewStyle, String fontColor, String fontSize, String scheduleIcon, String scheduleAlign,
                                      String itemColor, String customViewTextSizeNo){


        if(isEditMode) {
            setContentItemDashColor(dragLayout, CommonUtil.nvl(itemColor));
        } else {
            setContentItemBorder(dragLayout, CommonUtil.nvl(itemColor));
        }

        // Horizontal margins are dropped, so the calendar spans the full dpWidth; only the
        // vertical margins apply.
        int pLeftMargin = (int)0;
        int pTopMargin = (int)topMargin;
        int pRightMargin = (int)0;
        int pBottomMargin = (int)bottomMargin;
        // The same 15 dp padding is passed twice to viewLoad, once in each padding position.
        int tempPadding = (int)CommonUtil.dpToPixel(MainActivity.this, 15);

        lastCustomViewTag++;
        lastCustomViewHintTag++;
        lastCustomViewBgTag++;

        // View type 1 selects the "All" calendar, which records touches for dragging. Any other
        // type uses the plain week view, whose touch handlers do nothing.
        if(customViewType == 1) {
            CustomCalendarWeekMainAll customCalendarWeekMainAll = new CustomCalendarWeekMainAll(MainActivity.this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = pLeftMargin;
            params.topMargin = pTopMargin;
            params.rightMargin = pRightMargin;
            params.bottomMargin = pBottomMargin;
            params.width = dpWidth;
            customCalendarWeekMainAll.setLayoutParams(params);
            dragLayout.addView(customCalendarWeekMainAll);

            customCalendarWeekMainAll.setTag(lastCustomViewTag);

            setCustomItemTag(customItemTag, customMainIdx, lastCustomViewTag);
            // The twelfth argument is false here and true in setTwoWeekContent; it is the only
            // difference between the two builders. The style is passed as 0 in this branch.
            customCalendarWeekMainAll.viewLoad(isMainActReplace, isEditMode, customMainIdx, rowNo, selectedDate, language, tempPadding, tempPadding, basicScreenWidth, false, true, false, 0, fontColor, scheduleIcon, scheduleAlign);
            customCalendarWeekMainAll.setEventListener(new CustomCalendarMainListener() {
                @Override
                public void onTouchDownEvent() {
                    detector.setEnabled(true);
                }

                @Override
                public void onCalendarClick(String s, String s1) {
                    calendarDateTouch(s, s1);
                }

                @Override
                public void onCalendarTouch(int colPos, String s, int x, int y, int width, int height, int pointX, int pointY) {
                    // A calendar touch keeps the cell date and its box. The row index, action flag
                    // and small-item marker are reset to 0.
                    customTouchFlag = 1000;
                    customTouchItemIdx = colPos;
                    customTouchDate = s;
                    customTouchPointX = pointX;
                    customTouchPointY = pointY;
                    customTouchX = x;
                    customTouchY = y;
                    customTouchWidth = width;
                    customTouchHeight = height;
                    customTouchIdx = 0;
                    customTouchActionFlag = 0;
                    customTouchSmallItem = 0;
                }

                @Override
                public void onCalendarLongTouch(String s) {
                    // Clear only when a touch was recorded for a nonzero column, since a column
                    // index of 0 counts as none. The detector's long-touch state is cleared before
                    // the recorded touch info.
                    if(customTouchFlag != 0 && customTouchItemIdx != 0) {
                        detector.setLongTouchEventClear();
                        customTouchInfoClear();
                    }
                }

                @Override
                public void onSettingClick(int i, int i1, int i2) {
                    if(i == 1) {
                        customMainItemSetting(i1, i2);
                    }
                }

                @Override
                public void onCalendarDateClick(String s) {
                    showCalendarMain(false, CommonUtil.nvl(s));
                }
            });

        } else {
            CustomCalendarWeekMain customCalendarWeekMain = new CustomCalendarWeekMain(MainActivity.this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = pLeftMargin;
            params.topMargin = pTopMargin;
            params.rightMargin = pRightMargin;
            params.bottomMargin = pBottomMargin;
            params.width = dpWidth;
            customCalendarWeekMain.setLayoutParams(params);
            dragLayout.addView(customCalendarWeekMain);

            customCalendarWeekMain.setTag(lastCustomViewTag);

            setCustomItemTag(customItemTag, customMainIdx, lastCustomViewTag);
            // Only this branch passes customViewStyle on to the view.
            customCalendarWeekMain.viewLoad(isMainActReplace, isEditMode, customMainIdx, rowNo, selectedDate, language, tempPadding, tempPadding, basicScreenWidth, false, false, false, customViewStyle, fontColor, scheduleIcon, scheduleAlign);
            customCalendarWeekMain.setEventListener(new CustomCalendarMainListener() {
                @Override
                public void onCalendarClick(String s, String s1) {
                    calendarDateTouch(s, s1);
                }

                @Override
                public void onSettingClick(int i, int i1, int i2) {
                    if(i == 1) {
                        customMainItemSetting(i1, i2);
                    }
                }

                @Override
                public void onCalendarDateClick(String s) {
                    showCalendarMain(false, CommonUtil.nvl(s));
                }

                // The plain week view records no touch and never enables the detector, so it
                // cannot start a drag.
                @Override
                public void onCalendarLongTouch(String s) {

                }

                @Override
                public void onCalendarTouch(int i, String s, int i1, int i2, int i3, int i4, int i5, int i6) {

                }

                @Override
                public void onTouchDownEvent() {

                }
            });
        }
    }

    private void setTwoWeekContent(LinearLayout dragLayout, int itemIdx, int rowNo, int customItemTag, int customLayoutId, int customMainIdx, boolean showCustom,
                              int dpWidth, int dpVisibleItemNum, float leftMargin, float topMargin, float rightMargin, float bottomMargin,
                              int customViewType, int customViewStyle, String fontColor, String fontSize, String scheduleIcon, String scheduleAlign,
                              String itemColor, String customViewTextSizeNo){


        if(isEditMode) {
            setContentItemDashColor(dragLayout, CommonUtil.nvl(itemColor));
        } else {
            setContentItemBorder(dragLayout, CommonUtil.nvl(itemColor));
        }

        int pLeftMargin = (int)0;
        int pTopMargin = (int)topMargin;
        int pRightMargin = (int)0;
        int pBottomMargin = (int)bottomMargin;
        int tempPadding = (int)CommonUtil.dpToPixel(MainActivity.this, 15);

        lastCustomViewTag++;
        lastCustomViewHintTag++;
        lastCustomViewBgTag++;

        if(customViewType == 1) {
            CustomCalendarWeekMainAll customCalendarWeekMainAll = new CustomCalendarWeekMainAll(MainActivity.this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = pLeftMargin;
            params.topMargin = pTopMargin;
            params.rightMargin = pRightMargin;
            params.bottomMargin = pBottomMargin;
            params.width = dpWidth;
            customCalendarWeekMainAll.setLayoutParams(params);
            dragLayout.addView(customCalendarWeekMainAll);

            customCalendarWeekMainAll.setTag(lastCustomViewTag);

            setCustomItemTag(customItemTag, customMainIdx, lastCustomViewTag);
            // The twelfth argument is true here; setWeekContent passes false in the same position.
            customCalendarWeekMainAll.viewLoad(isMainActReplace, isEditMode, customMainIdx, rowNo, selectedDate, language, tempPadding, tempPadding, basicScreenWidth, false, true, true, 0, fontColor, scheduleIcon, scheduleAlign);
            customCalendarWeekMainAll.setEventListener(new CustomCalendarMainListener() {
                @Override
                public void onTouchDownEvent() {
                    detector.setEnabled(true);
                }

                @Override
                public void onCalendarTouch(int colPos, String s, int x, int y, int width, int height, int pointX, int pointY) {
                    customTouchFlag = 1000;
                    customTouchItemIdx = colPos;
                    customTouchDate = s;
                    customTouchPointX = pointX;
                    customTouchPointY = pointY;
                    customTouchX = x;
                    customTouchY = y;
                    customTouchWidth = width;
                    customTouchHeight = height;
                    customTouchIdx = 0;
                    customTouchActionFlag = 0;
                    customTouchSmallItem = 0;
                }

                @Override
                public void onCalendarClick(String s, String s1) {
                    calendarDateTouch(s, s1);
                }

                @Override
                public void onCalendarLongTouch(String s) {
                    // As in the week builder, this clears only when a touch was recorded with a
                    // nonzero column.
                    if(customTouchFlag != 0 && customTouchItemIdx != 0) {
                        detector.setLongTouchEventClear();
                        customTouchInfoClear();
                    }
                }

                @Override
                public void onSettingClick(int i, int i1, int i2) {
                    if(i == 1) {
                        customMainItemSetting(i1, i2);
                    }
                }

                @Override
                public void onCalendarDateClick(String s) {
                    showCalendarMain(false, CommonUtil.nvl(s));
                }
            });

        } else {
            CustomCalendarWeekMain customCalendarWeekMain = new CustomCalendarWeekMain(MainActivity.this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = pLeftMargin;
            params.topMargin = pTopMargin;
            params.rightMargin = pRightMargin;
            params.bottomMargin = pBottomMargin;
            params.width = dpWidth;
            customCalendarWeekMain.setLayoutParams(params);
            dragLayout.addView(customCalendarWeekMain);

            customCalendarWeekMain.setTag(lastCustomViewTag);

            setCustomItemTag(customItemTag, customMainIdx, lastCustomViewTag);
            // The twelfth argument is true here as well; the matching plain-week call in
            // setWeekContent passes false.
            customCalendarWeekMain.viewLoad(isMainActReplace, isEditMode, customMainIdx, rowNo, selectedDate, language, tempPadding, tempPadding, basicScreenWidth, false, false, true, customViewStyle, fontColor, scheduleIcon, scheduleAlign);
            customCalendarWeekMain.setEventListener(new CustomCalendarMainListener() {
                @Override
                public void onCalendarClick(String s, String s1) {
                    calendarDateTouch(s, s1);
                }

                @Override
                public void onSettingClick(int i, int i1, int i2) {
                    if(i == 1) {
                        customMainItemSetting(i1, i2);
                    }
                }

                @Override
                public void onCalendarDateClick(String s) {
                    showCalendarMain(false, CommonUtil.nvl(s));
                }

                @Override
                public void onCalendarLongTouch(String s) {

                }

                @Override
                public void onCalendarTouch(int i, String s, int i1, int i2, int i3, int i4, int i5, int i6) {

                }

                @Override
                public void onTouchDownEvent() {

                }
            });
        }
    }
}
