package kr.co.cysaria.schmemo.activity;
import android.widget.LinearLayout;
import java.util.ArrayList;
import kr.co.cysaria.schmemo.custommain.CustomCalendarMain;
import kr.co.cysaria.schmemo.custommain.CustomCalendarMainAll;
import kr.co.cysaria.schmemo.custommain.CustomCalendarWeekMain;
import kr.co.cysaria.schmemo.custommain.CustomCalendarWeekMainAll;
import kr.co.cysaria.schmemo.custommain.CustomDday;
import kr.co.cysaria.schmemo.custommain.CustomDdayMedium;
import kr.co.cysaria.schmemo.custommain.CustomEventAll;
import kr.co.cysaria.schmemo.custommain.CustomEventMedium;
import kr.co.cysaria.schmemo.custommain.CustomEventSmall;
import kr.co.cysaria.schmemo.custommain.CustomEventView;
import kr.co.cysaria.schmemo.custommain.CustomLedgerSmall;
import kr.co.cysaria.schmemo.custommain.CustomMainTag;
import kr.co.cysaria.schmemo.custommain.CustomMemoMedium;
import kr.co.cysaria.schmemo.custommain.CustomPhotoSmall;
import kr.co.cysaria.schmemo.custommain.CustomSearch;
import kr.co.cysaria.schmemo.model.CustomItemItem;
import kr.co.cysaria.schmemo.model.CustomItemSubItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.BackPressCloseHandler;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.MyEventListener;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SimplePointGestureListener;
import kr.co.cysaria.schmemo.util.SoftKeyboardLsnedLinearLayout;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Main screen built from user-arranged custom items. Each item in customItemArr is matched to its
 * view through an Integer view tag equal to the item's itemTag.
 */
public class MainActivity extends BaseActivity
        implements BackPressCloseHandler.FinishListener, MyEventListener, EasyPermissions.PermissionCallbacks, SimplePointGestureListener
{
    private SQLiteProc sqliteProc; //for db
    private SoftKeyboardLsnedLinearLayout ll_custom_main;
    private String language = "";
    private String selectedDate = "";
    private int dateNotiType = 0;
    private boolean isMainActReplace = false;
    private int basicScreenWidth = 0;
    private boolean isEditMode = false; //메인화면 편집모드인지 체크
    /**
     * Each entry drives one view on the main screen. Its type and viewType pick which custom view
     * class is expected.
     */
    private ArrayList<CustomItemItem> customItemArr = new ArrayList<>(); //커스텀메인 배열

    /**
     * Reloads every PHOTO item. Each call rescans the whole layout, so the cost grows with item
     * count times view count.
     */
    private void customMainPhotoReplace(){
        for(int i=0; i<customItemArr.size(); i++){
            if(CommonUtil.nvl(customItemArr.get(i).type).equals("PHOTO")){
                customMainItemReplace(customItemArr.get(i).idx);
            }
        }
    }

    /**
     * Reloads every TAG item. This calls the one-argument customMainItemReplace, not the
     * view-level overload of the same name below.
     */
    private void customMainTagReplace(){
        for(int i=0; i<customItemArr.size(); i++){
            if(CommonUtil.nvl(customItemArr.get(i).type).equals("TAG")){
                customMainItemReplace(customItemArr.get(i).idx);
            }
        }
    }

    /**
     * Refreshes the weekly view linked to each EVENT_LIST item by its weekViewTag, using the
     * current selectedDate.
     */
    private void customMainEventWeeklyReplace(){
        for(int i=0; i<customItemArr.size(); i++){
            if(CommonUtil.nvl(customItemArr.get(i).type).equals("EVENT_LIST")){
                weekViewReload(customItemArr.get(i).weekViewTag, selectedDate);
            }
        }
    }

    /**
     * Reloads the view of the item whose idx matches, passing mode 2 (reload, not just an
     * edit-mode toggle). The layout is assumed to be three levels deep: rows, wrappers, then item
     * views.
     */
    private void customMainItemReplace(int idx){
        for(int i = 0; i< ll_custom_main.getChildCount(); i++) {
            // Every child at each level is cast to LinearLayout. A child of any other type throws
            // ClassCastException here.
            LinearLayout itemTempLayout = (LinearLayout) ll_custom_main.getChildAt(i);
            for (int k = 0; k<itemTempLayout.getChildCount(); k++) {
                LinearLayout itemWrapTempLayout = (LinearLayout) itemTempLayout.getChildAt(k);
                for(int j = 0; j < itemWrapTempLayout.getChildCount(); j++) {
                    LinearLayout itemTempLayout2 = (LinearLayout) itemWrapTempLayout.getChildAt(j);
                    // If several items share the same idx, each one whose itemTag matches a view
                    // is processed.
                    for(int m = 0; m < customItemArr.size(); m++){
                        if(customItemArr.get(m).idx == idx){
                            // Views without a tag are skipped. A tag that is not an Integer throws
                            // ClassCastException on the cast below.
                            if(itemTempLayout2.getTag() != null){
                                if(((Integer)itemTempLayout2.getTag()).intValue() == customItemArr.get(m).itemTag){
                                    customCalendarReplaceProc(itemTempLayout2, 2, customItemArr.get(m));
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Dispatches on the item's type string. An unknown type does nothing. isReplaceOrEditMode 1
     * only switches the view's edit mode; any other value reloads the view's data.
     */
    private void customCalendarReplaceProc(LinearLayout itemTempLayout2, int isReplaceOrEditMode, CustomItemItem customItem){
        if(CommonUtil.nvl(customItem.type).equals("CALENDAR")){
            if(customItem.viewType == 1) {
                customCalendarAllReplace(itemTempLayout2, isReplaceOrEditMode, customItem); //2+1 달력
            }else{
                customCalendarReplace(itemTempLayout2, isReplaceOrEditMode, customItem); //달력
            }
        }else if(CommonUtil.nvl(customItem.type).equals("WEEK_CALENDAR")){
            if(customItem.viewType == 1) {
                customCalendarWeekAllReplace(itemTempLayout2, isReplaceOrEditMode, customItem, false); //벌리기형
            }else{
                customCalendarWeekReplace(itemTempLayout2, isReplaceOrEditMode, customItem, false); //접기형
            }
        }else if(CommonUtil.nvl(customItem.type).equals("TWO_WEEK_CALENDAR")){
            if(customItem.viewType == 1) {
                customCalendarWeekAllReplace(itemTempLayout2, isReplaceOrEditMode, customItem, true); //벌리기형
            }else{
                customCalendarWeekReplace(itemTempLayout2, isReplaceOrEditMode, customItem, true); //접기형
            }
        }else if(CommonUtil.nvl(customItem.type).equals("EVENT_LIST")){
            if(customItem.viewType == 1) {
                customEventListAllReplace(itemTempLayout2, isReplaceOrEditMode, customItem); //벌리기형
            }else{
                customEventListReplace(itemTempLayout2, isReplaceOrEditMode, customItem); //근접형
            }
            // Reloading one event list also refreshes the weekly views of all EVENT_LIST items,
            // not just this one.
            customMainEventWeeklyReplace(); //위클리형
        }else if(CommonUtil.nvl(customItem.type).equals("TAG")){
            customMainTagReplace(itemTempLayout2, isReplaceOrEditMode, customItem); //태그
        }else if(CommonUtil.nvl(customItem.type).equals("EVENT_TITLE_LIST")){
            // For these types orderNum, not viewType, picks the layout: 0 is the medium view,
            // anything else the small one.
            if(customItem.orderNum == 0){
                customEventMediumReplace(itemTempLayout2, isReplaceOrEditMode, customItem); //벌리기형
            }else{
                customEventSmallReplace(itemTempLayout2, isReplaceOrEditMode, customItem); //접기형
            }
        }else if(CommonUtil.nvl(customItem.type).equals("MEMO")){
            if(customItem.orderNum == 0){
                customMemoMediumReplace(itemTempLayout2, isReplaceOrEditMode, customItem); //벌리기형
            }else{
                customMemoSmallReplace(itemTempLayout2, isReplaceOrEditMode, customItem); //접기형
            }
        }else if(CommonUtil.nvl(customItem.type).equals("SEARCH")){
            customSearchReplace(itemTempLayout2, isReplaceOrEditMode, customItem); //검색
        }else if(CommonUtil.nvl(customItem.type).equals("DDAY")){
            if(customItem.orderNum == 0){
                customDdayMediumReplace(itemTempLayout2, isReplaceOrEditMode, customItem); //벌리기형
            }else{
                customDdayReplace(itemTempLayout2, isReplaceOrEditMode, customItem); //접기형
            }
        }else if(CommonUtil.nvl(customItem.type).equals("LEDGER")){
            customLedgerSmallReplace(itemTempLayout2, isReplaceOrEditMode, customItem); //가계부
        }else if(CommonUtil.nvl(customItem.type).equals("PHOTO")){
            customPhotoSmallReplace(itemTempLayout2, isReplaceOrEditMode, customItem); //포토
        }else if(CommonUtil.nvl(customItem.type).equals("EVENT_TIME_TABLE")){
            customTimeTableReplace(itemTempLayout2, isReplaceOrEditMode, customItem); //일정 시간표
        }else if(CommonUtil.nvl(customItem.type).equals("LEDGER_CALENDAR")){
            // An empty filterOption counts the same as "0".
            if(CommonUtil.nvl(customItem.filterOption).equals("") || CommonUtil.nvl(customItem.filterOption).equals("0")){ //30일 고정
                customLedgerCalendarReplace(itemTempLayout2, isReplaceOrEditMode, customItem); //가계부 심플 달력형
            }else{ // 월지정
                customLedgerCalendarAllReplace(itemTempLayout2, isReplaceOrEditMode, customItem); //가계부 전체 달력형
            }
        }else if(CommonUtil.nvl(customItem.type).equals("EVENT_NOT_COMP_TITLE_LIST")){
            customEventNotCompMediumReplace(itemTempLayout2, isReplaceOrEditMode, customItem); //미완료 일정
        }else if(CommonUtil.nvl(customItem.type).equals("LEDGER_LIST")){
            customLedgerMediumReplace(itemTempLayout2, isReplaceOrEditMode, customItem); //가계부 내역형
        }
    }

    /**
     * Each *Replace method below checks the view's class first. If the item's type or viewType no
     * longer matches the view that was built, the call is silently skipped.
     */
    private void customCalendarAllReplace(LinearLayout itemTempLayout, int isReplaceOrEditMode, CustomItemItem customItem){
        if(itemTempLayout instanceof CustomCalendarMainAll) {
            CustomCalendarMainAll tempViewAll = (CustomCalendarMainAll) itemTempLayout;
            // Mode 1 only toggles edit mode and leaves the loaded data alone.
            if(isReplaceOrEditMode == 1){
                tempViewAll.viewEditMode(isEditMode);
            }else{
                float mainHorizontalMargin = tempViewAll.leftMargin;
                float mainSideMargin = tempViewAll.rightMargin;
                int mainItemNum = tempViewAll.itemCount;
                String SelectMonthStr = "";
                java.util.Calendar mCalendarNot = CommonUtil.getDateCal(selectedDate);
                // Calendar.MONTH is zero-based, so 1 is added. A date in March gives MONTH 2,
                // which becomes 3 and is passed to dateNotiFormat after the year and "-".
                SelectMonthStr = mCalendarNot.get(java.util.Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(mCalendarNot.get(java.util.Calendar.MONTH) + 1);
                // The "All" variant passes true and a height of 0. Its height does not come from
                // customItem.viewHeight.
                tempViewAll.viewLoad(isMainActReplace, isEditMode, customItem.idx, mainItemNum, SelectMonthStr, language, mainHorizontalMargin, mainSideMargin, basicScreenWidth, false, true, 0, CommonUtil.nvl(customItem.typeOption), CommonUtil.nvl(customItem.itemTitle), CommonUtil.nvl(customItem.itemTitleIcon));
            }
        }
    }

    /**
     * Single-month calendar. Unlike the "All" variant, it takes its height from the item's
     * viewHeight.
     */
    private void customCalendarReplace(LinearLayout itemTempLayout, int isReplaceOrEditMode, CustomItemItem customItem){
        if(itemTempLayout instanceof CustomCalendarMain) {
            CustomCalendarMain tempView = (CustomCalendarMain) itemTempLayout;
            if(isReplaceOrEditMode == 1){
                tempView.viewEditMode(isEditMode);
            }else{
                float mainHorizontalMargin = tempView.leftMargin;
                float mainSideMargin = tempView.rightMargin;
                int mainItemNum = tempView.itemCount;
                String SelectMonthStr = "";
                java.util.Calendar mCalendarNot = CommonUtil.getDateCal(selectedDate);
                SelectMonthStr = mCalendarNot.get(java.util.Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(mCalendarNot.get(java.util.Calendar.MONTH) + 1);
                int calHeight = customItem.viewHeight;
                tempView.viewLoad(isMainActReplace, isEditMode, customItem.idx, mainItemNum, SelectMonthStr, language, mainHorizontalMargin, mainSideMargin, basicScreenWidth, false, false, calHeight, CommonUtil.nvl(customItem.typeOption) , CommonUtil.nvl(customItem.itemTitle), CommonUtil.nvl(customItem.itemTitleIcon));
            }
        }
    }

    /**
     * isTwoWeek comes from the type: true for TWO_WEEK_CALENDAR, false for WEEK_CALENDAR.
     */
    private void customCalendarWeekAllReplace(LinearLayout itemTempLayout, int isReplaceOrEditMode, CustomItemItem customItem, boolean isTwoWeek){
        if(itemTempLayout instanceof CustomCalendarWeekMainAll) {
            CustomCalendarWeekMainAll tempViewAll = (CustomCalendarWeekMainAll) itemTempLayout;
            if(isReplaceOrEditMode == 1){
                tempViewAll.viewEditMode(isEditMode);
            }else{
                float mainHorizontalMargin = tempViewAll.leftMargin;
                float mainSideMargin = tempViewAll.rightMargin;
                int mainItemNum = tempViewAll.itemCount;
                // Week views receive the full selectedDate rather than a year-month string.
                String SelectMonthStr = selectedDate;
                tempViewAll.viewLoad(isMainActReplace, isEditMode, customItem.idx, mainItemNum, SelectMonthStr, language, mainHorizontalMargin, mainSideMargin, basicScreenWidth, false, true, isTwoWeek,0, CommonUtil.nvl(customItem.typeOption), CommonUtil.nvl(customItem.itemTitle), CommonUtil.nvl(customItem.itemTitleIcon));
            }
        }
    }

    private void customCalendarWeekReplace(LinearLayout itemTempLayout, int isReplaceOrEditMode, CustomItemItem customItem, boolean isTwoWeek){
        if(itemTempLayout instanceof CustomCalendarWeekMain) {
            CustomCalendarWeekMain tempView = (CustomCalendarWeekMain) itemTempLayout;
            if(isReplaceOrEditMode == 1){
                tempView.viewEditMode(isEditMode);
            }else{
                float mainHorizontalMargin = tempView.leftMargin;
                float mainSideMargin = tempView.rightMargin;
                int mainItemNum = tempView.itemCount;
                String SelectMonthStr = selectedDate;
                int calHeight = customItem.viewHeight;
                tempView.viewLoad(isMainActReplace, isEditMode, customItem.idx, mainItemNum, SelectMonthStr, language, mainHorizontalMargin, mainSideMargin, basicScreenWidth, false, false, isTwoWeek, calHeight, CommonUtil.nvl(customItem.typeOption), CommonUtil.nvl(customItem.itemTitle), CommonUtil.nvl(customItem.itemTitleIcon));
            }
        }
    }

    /**
     * Spread event list. Its weekly link and height come from the item, not the view.
     */
    private void customEventListAllReplace(LinearLayout itemTempLayout, int isReplaceOrEditMode, CustomItemItem customItem){
        if(itemTempLayout instanceof CustomEventAll) {
            CustomEventAll tempViewAll = (CustomEventAll) itemTempLayout;
            if(isReplaceOrEditMode == 1){
                tempViewAll.viewEditMode(isEditMode);
            }else{
                float mainHorizontalMargin = tempViewAll.leftMargin;
                float mainSideMargin = tempViewAll.rightMargin;
                int mainItemNum = tempViewAll.itemCount;
                String SelectMonthStr = selectedDate;
                // Passes back the view's own isAllEvent flag as the add-possible argument.
                boolean isAddPossible = tempViewAll.isAllEvent;
                boolean isWeeklyYn = false;
                int weeklyTag = 0;
                // Only a positive weekViewTag links a weekly view. Zero or a negative value leaves
                // weeklyTag 0 and isWeeklyYn false.
                if(customItem.weekViewTag > 0){
                    isWeeklyYn = true;
                    weeklyTag = customItem.weekViewTag;
                }
                tempViewAll.viewLoad(isMainActReplace, isEditMode, customItem.idx, mainItemNum, SelectMonthStr, language, mainHorizontalMargin, mainSideMargin, basicScreenWidth, false, weeklyTag, isWeeklyYn, customItem.viewHeight, isAddPossible, CommonUtil.nvl(customItem.typeOption), CommonUtil.nvl(customItem.itemTitle), CommonUtil.nvl(customItem.itemTitleIcon));
            }
        }
    }

    private void customEventListReplace(LinearLayout itemTempLayout, int isReplaceOrEditMode, CustomItemItem customItem){
        if(itemTempLayout instanceof CustomEventView) {
            CustomEventView tempView = (CustomEventView) itemTempLayout;
            if(isReplaceOrEditMode == 1){
                tempView.viewEditMode(isEditMode);
            }else {
                float mainHorizontalMargin = tempView.leftMargin;
                float mainSideMargin = tempView.rightMargin;
                int mainItemNum = tempView.itemCount;
                String SelectMonthStr = selectedDate;
                boolean isAddPossible = tempView.isAllEvent; //조회용여부
                boolean isWeeklyYn = false;
                int weeklyTag = 0;
                // Same weekly-link rule as the spread list: only a positive tag counts.
                if(customItem.weekViewTag > 0){
                    isWeeklyYn = true;
                    weeklyTag = customItem.weekViewTag;
                }
                tempView.viewLoad(isMainActReplace, isEditMode, customItem.idx, mainItemNum, SelectMonthStr, language, mainHorizontalMargin, mainSideMargin, basicScreenWidth, false, weeklyTag, isWeeklyYn, customItem.viewHeight, isAddPossible, CommonUtil.nvl(customItem.typeOption), CommonUtil.nvl(customItem.itemTitle), CommonUtil.nvl(customItem.itemTitleIcon));
            }
        }
    }

    /**
     * Medium schedule list, filled with the schedules returned for selectedDate.
     */
    private void customEventMediumReplace(LinearLayout itemTempLayout, int isReplaceOrEditMode, CustomItemItem customItem){
        if(itemTempLayout instanceof CustomEventMedium) {
            CustomEventMedium tempView = (CustomEventMedium) itemTempLayout;
            if(isReplaceOrEditMode == 1){
                tempView.viewEditMode(isEditMode);
            }else {
                int mainItemNum = tempView.itemCount;
                // The list is fetched again on every reload, so it reflects the database at that
                // moment.
                ArrayList<MultiItem> temArr = sqliteProc.getCustomSchList(selectedDate);
                tempView.viewLoad(isMainActReplace, isEditMode, customItem.idx, mainItemNum, language, CommonUtil.nvl(customItem.typeOption), CommonUtil.nvl(customItem.itemTitle), CommonUtil.nvl(customItem.itemTitleIcon), temArr, selectedDate);
            }
        }
    }

    //심플일정
    private void customEventSmallReplace(LinearLayout itemTempLayout, int isReplaceOrEditMode, CustomItemItem customItem){
        // CustomEventSmall is shared with the small memo view. The 0 passed below selects schedule
        // content; the memo path passes 1.
        if(itemTempLayout instanceof CustomEventSmall) {
            CustomEventSmall tempView = (CustomEventSmall) itemTempLayout;
            if(isReplaceOrEditMode == 1){
                tempView.viewEditMode(isEditMode);
            }else {
                int mainItemNum = tempView.itemCount;
                ArrayList<MultiItem> temArr = sqliteProc.getCustomSchList(selectedDate);
                tempView.viewLoad(isMainActReplace, isEditMode, customItem.idx, mainItemNum, 0, language, CommonUtil.nvl(customItem.itemTitle), CommonUtil.nvl(customItem.itemTitleIcon), temArr);
            }
        }
    }

    //검색
    private void customSearchReplace(LinearLayout itemTempLayout, int isReplaceOrEditMode, CustomItemItem customItem){
        if(itemTempLayout instanceof CustomSearch) {
            CustomSearch tempView = (CustomSearch) itemTempLayout;
            if(isReplaceOrEditMode == 1){
                tempView.viewEditMode(isEditMode);
            }else {
                int mainItemNum = tempView.itemCount;
                tempView.viewLoad(isMainActReplace, isEditMode, customItem.idx, mainItemNum, CommonUtil.nvl(customItem.typeOption),  CommonUtil.nvl(customItem.itemTitle), CommonUtil.nvl(customItem.itemTitleIcon), customItem);
            }
        }
    }

    /**
     * Small memo list. It reuses CustomEventSmall with content selector 1 and loads the memos
     * stored for this item's idx.
     */
    private void customMemoSmallReplace(LinearLayout itemTempLayout, int isReplaceOrEditMode, CustomItemItem customItem){
        if(itemTempLayout instanceof CustomEventSmall) {
            CustomEventSmall tempView = (CustomEventSmall) itemTempLayout;
            if(isReplaceOrEditMode == 1){
                tempView.viewEditMode(isEditMode);
            }else {
                int mainItemNum = tempView.itemCount;
                ArrayList<MultiItem> multiItemArr = getCustomMemoItemArr(customItem.idx);
                tempView.viewLoad(isMainActReplace, isEditMode, customItem.idx, mainItemNum, 1, language, CommonUtil.nvl(customItem.itemTitle), CommonUtil.nvl(customItem.itemTitleIcon), multiItemArr);
            }
        }
    }

    /**
     * Medium memo list, loaded from the memos stored for this item's idx.
     */
    private void customMemoMediumReplace(LinearLayout itemTempLayout, int isReplaceOrEditMode, CustomItemItem customItem){
        if(itemTempLayout instanceof CustomMemoMedium) {
            CustomMemoMedium tempViewAll = (CustomMemoMedium) itemTempLayout;
            if(isReplaceOrEditMode == 1){
                tempViewAll.viewEditMode(isEditMode);
            }else {
                int mainItemNum = tempViewAll.itemCount;
                ArrayList<MultiItem> multiItemArr = getCustomMemoItemArr(customItem.idx);
                tempViewAll.viewLoad(isMainActReplace, isEditMode, customItem.idx, mainItemNum, language, CommonUtil.nvl(customItem.typeOption), CommonUtil.nvl(customItem.itemTitle), CommonUtil.nvl(customItem.itemTitleIcon), multiItemArr);
            }
        }
    }

    /**
     * Medium D-day list. It also receives selectedDate so the view has the current date to count
     * against.
     */
    private void customDdayMediumReplace(LinearLayout itemTempLayout, int isReplaceOrEditMode, CustomItemItem customItem){
        if(itemTempLayout instanceof CustomDdayMedium) {
            CustomDdayMedium tempViewAll = (CustomDdayMedium) itemTempLayout;
            if(isReplaceOrEditMode == 1){
                tempViewAll.viewEditMode(isEditMode);
            }else {
                int mainItemNum = tempViewAll.itemCount;
                ArrayList<MultiItem> multiItemArr = getCustomDdayItemArr(customItem.idx);
                tempViewAll.viewLoad(isMainActReplace, isEditMode, customItem.idx, mainItemNum, language, CommonUtil.nvl(customItem.typeOption), CommonUtil.nvl(customItem.itemTitle), CommonUtil.nvl(customItem.itemTitleIcon), multiItemArr, selectedDate);
            }
        }
    }

    //디데이
    private void customDdayReplace(LinearLayout itemTempLayout, int isReplaceOrEditMode, CustomItemItem customItem){
        if(itemTempLayout instanceof CustomDday) {
            CustomDday tempView = (CustomDday) itemTempLayout;
            if(isReplaceOrEditMode == 1){
                tempView.viewEditMode(isEditMode);
            }else {
                int mainItemNum = tempView.itemCount;
                // typeOption holds the D-day record index. Empty or non-numeric text falls back to
                // 0; for example, "12" gives 12 and "abc" gives 0.
                int ddayIdx = 0;
                if(!CommonUtil.nvl(customItem.typeOption).equals("")) {
                    try {
                        ddayIdx = Integer.parseInt(CommonUtil.nvl(customItem.typeOption));
                    } catch (Exception e) {
                        ddayIdx = 0;
                    }
                }
                MultiItem item = sqliteProc.getDdayItem(ddayIdx);
                // If no record is found, viewLoad is not called and the view keeps whatever it
                // showed before.
                if(item != null) {
                    // The D-day label is computed against selectedDate, not today, so moving the
                    // selected date changes the count.
                    String nDDayType = CommonUtil.getddayType(this, CommonUtil.nvl(item.data6), selectedDate);
                    String mDateViewString = CommonUtil.getTitleDateFormat(this, language, CommonUtil.nvl(item.data6), 0, dateNotiType);
                    tempView.viewLoad(isMainActReplace, isEditMode, customItem.idx, mainItemNum, language, ddayIdx, CommonUtil.nvl(item.data3), mDateViewString, nDDayType, CommonUtil.nvl(item.data11), CommonUtil.nvl(item.data13));
                }
            }
        }
    }

    //가계부
    private void customLedgerSmallReplace(LinearLayout itemTempLayout, int isReplaceOrEditMode, CustomItemItem customItem){
        // Small ledger summary for selectedDate.
        if(itemTempLayout instanceof CustomLedgerSmall) {
            CustomLedgerSmall tempView = (CustomLedgerSmall) itemTempLayout;
            if(isReplaceOrEditMode == 1){
                tempView.viewEditMode(isEditMode);
            }else {
                int mainItemNum = tempView.itemCount;
                // Only the exact string "MONTH" turns on monthly mode. Any other value, including
                // empty, gives false.
                boolean isMonthLedget = CommonUtil.nvl(customItem.typeOption).equals("MONTH");
                tempView.viewLoad(isMainActReplace, isEditMode, customItem.idx, mainItemNum, language, CommonUtil.nvl(customItem.itemTitle), CommonUtil.nvl(customItem.itemTitleIcon), selectedDate, isMonthLedget);
            }
        }
    }

    //태그
    private void customMainTagReplace(LinearLayout itemTempLayout, int isReplaceOrEditMode, CustomItemItem customItem){
        // Tag view. It takes no option, title or date; only the item idx and the view's item
        // count.
        if(itemTempLayout instanceof CustomMainTag) {
            CustomMainTag tempView = (CustomMainTag) itemTempLayout;
            if(isReplaceOrEditMode == 1){
                tempView.viewEditMode(isEditMode);
            }else {
                int mainItemNum = tempView.itemCount;
                tempView.viewLoad(isMainActReplace, isEditMode, customItem.idx, mainItemNum);
            }
        }
    }

    //사진
    private void customPhotoSmallReplace(LinearLayout itemTempLayout, int isReplaceOrEditMode, CustomItemItem customItem){
        // Small photo view, loaded from the sub-items stored for this item's idx. It also passes
        // the item's contentIdx.
        if(itemTempLayout instanceof CustomPhotoSmall) {
            CustomPhotoSmall tempView = (CustomPhotoSmall) itemTempLayout;
            if(isReplaceOrEditMode == 1){
                tempView.viewEditMode(isEditMode);
            }else {
                int mainItemNum = tempView.itemCount;
                ArrayList<CustomItemSubItem> multiItemArr = getCustomPhotoItemArr(customItem.idx);
                tempView.viewLoad(isMainActReplace, isEditMode, customItem.idx, customItem.contentIdx,mainItemNum, multiItemArr);
            }
        }
    }

}
