package kr.co.cysaria.schmemo.activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import androidx.activity.result.ActivityResultLauncher;
import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.custommain.CustomMemoEmpty;
import kr.co.cysaria.schmemo.custommain.CustomSearch;
import kr.co.cysaria.schmemo.custommainactivity.CustomGroupSortActivity;
import kr.co.cysaria.schmemo.custommainactivity.CustomItemSelectActivity;
import kr.co.cysaria.schmemo.custommainactivity.CustomItemSettingActivity;
import kr.co.cysaria.schmemo.custommainactivity.CustomItemSubSettingActivity;
import kr.co.cysaria.schmemo.custommainactivity.CustomPhotoSettingActivity;
import kr.co.cysaria.schmemo.model.CustomContentItem;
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
 * Main screen that builds the user's custom layout, switches it in and out of edit mode, and opens
 * the item, calendar, memo and schedule screens.
 */
public class MainActivity extends BaseActivity implements BackPressCloseHandler.FinishListener, MyEventListener,EasyPermissions.PermissionCallbacks, SimplePointGestureListener {
    private SoftKeyboardLsnedLinearLayout ll_custom_main;
    private LinearLayout ll_custom_main_menu;
    private SQLiteProc sqliteProc;
    private ActivityResultLauncher<Intent> launcher_CustomItemSetting;
    private ActivityResultLauncher<Intent> launcher_CustomPhotoSetting;
    private ActivityResultLauncher<Intent> launcher_DdayList;
    private ActivityResultLauncher<Intent> launcher_PwdCheck;
    private ActivityResultLauncher<Intent> launcher_CalendarView;
    private ActivityResultLauncher<Intent> launcher_LedgerCalendarView;
    private ActivityResultLauncher<Intent> launcher_CustomGroupSort;
    /**
     * Set only when a calendar date is touched with flag "Y".
     */
    private String selectedDate = "";

    private String customMainType = "";
    private int contentCount = 0;
    private boolean isEditMode = false;
    private ArrayList<CustomContentItem> customContentArr = new ArrayList<>();
    private ArrayList<CustomItemItem> customItemArr = new ArrayList<>();
    private ArrayList<CustomItemSubItem> customItemSubArr = new ArrayList<>();
    private ArrayList<Integer> baseViewTagItemArr = new ArrayList<>();
    private int groupIdx = 0;
    private int customSettingItemTag = 0;
    private boolean isShowKeyboard = false;
    private int customMemoTouchIdx = 0;
    /**
     * Flip isEditMode before calling customMainViewEditMode, because that method reads the flag to
     * choose dashed or normal styling.
     */
    private void customMainEditMode() {
        if(isEditMode) {
            isEditMode = false;
            ll_custom_main_menu.setVisibility(View.GONE);
        }
        else {
            isEditMode = true;
            ll_custom_main_menu.setVisibility(View.VISIBLE);
        }

        customMainViewEditMode();
    }

    /**
     * Walks three levels of LinearLayout, from section to item view to the item's child views, and
     * casts every child to LinearLayout. A child of any other view type throws a
     * ClassCastException, and only the empty-memo pass below catches it.
     */
    private void customMainViewEditMode() {
        for(int i=0; i<ll_custom_main.getChildCount(); i++) {
            LinearLayout section = (LinearLayout) ll_custom_main.getChildAt(i);
            for (int j = 0; j < section.getChildCount(); j++) {
                LinearLayout itemView = (LinearLayout) section.getChildAt(j);
                String lineOption = "";
                int itemTag = 0;
                boolean isCustomItem = false;
                // lineOption and isCustomItem come from the last tagged child that matches
                // customItemArr. The break only leaves the inner search, so a later matching child
                // overrides an earlier one.
                for (int k = 0; k < itemView.getChildCount(); k++) {
                    LinearLayout v_view = (LinearLayout)itemView.getChildAt(k);

                    if(v_view.getTag() != null) {
                        // A view tag must be an Integer here. Any other tag type fails on the
                        // unboxing cast.
                        itemTag = (int) v_view.getTag();
                        for (int p = 0; p < customItemArr.size(); p++) {
                            if (itemTag == customItemArr.get(p).itemTag) {
                                lineOption = CommonUtil.nvl(customItemArr.get(p).lineOption);
                                isCustomItem = true;
                                break;
                            }
                        }
                    }
                }

                if(isCustomItem) {
                    if (isEditMode) {
                        if (CommonUtil.nvl(lineOption).equals("")) {
                            setItemViewBgDashDefaulitColor(itemView);
                        } else {
                            setItemViewBgDashColor(itemView, lineOption);
                        }
                    }
                    else {
                        setContentItemBorder(itemView, lineOption);
                    }
                }

                // Runs after the custom-item styling, so an empty-memo placeholder always ends
                // with the default dashed border in edit mode and a plain border otherwise,
                // whatever lineOption was.
                try {
                    for (int k = 0; k < itemView.getChildCount(); k++) {
                        LinearLayout v_view = (LinearLayout)itemView.getChildAt(k);

                        if (v_view instanceof CustomMemoEmpty) {
                            if(isEditMode) {
                                setItemViewBgDashDefaulitColor(itemView);
                            }
                            else {
                                setContentItemBorder(itemView, "");
                            }
                        }
                    }
                }
                catch (Exception e) {

                }

                // Item views whose own tag is listed in baseViewTagItemArr exist only for edit
                // mode. Outside it they are INVISIBLE rather than GONE, so they keep their space
                // in the layout.
                int viewTag = 0;
                if(itemView.getTag() != null) {
                    viewTag = (int)itemView.getTag();
                    for(int k = 0; k<baseViewTagItemArr.size(); k++) {
                        if (viewTag == baseViewTagItemArr.get(k)) {
                            if (isEditMode) {
                                itemView.setVisibility(View.VISIBLE);
                                setItemViewBgDashDefaulitColor(itemView);
                            } else {
                                itemView.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }

                // Every child whose tag matches a custom item is redrawn, with no break. Two
                // customItemArr entries sharing an itemTag redraw the same view twice.
                for(int k = 0; k<itemView.getChildCount(); k++) {
                    LinearLayout v_view = (LinearLayout)itemView.getChildAt(k);

                    if(v_view.getTag() != null) {
                        viewTag = (int) v_view.getTag();
                        if (viewTag == customSettingItemTag) {
                            customSettingReplace(v_view);
                        }

                        viewTag = (int) v_view.getTag();
                        for (int p = 0; p < customItemArr.size(); p++) {
                            if (viewTag == customItemArr.get(p).itemTag) {
                                customCalendarReplaceProc(v_view, 1, customItemArr.get(p));
                            }
                        }
                    }
                }
            }
        }
    }

    private void customMainGroupSort() {
        // getGroupIdx must run first so the intent carries the current group.
        getGroupIdx();
        Intent intent = new Intent(this, CustomGroupSortActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("groupIdx", groupIdx);
        launcher_CustomGroupSort.launch(intent);
    }

    /**
     * Dispatches on the type string, and an unknown or null type does nothing. Each action runs
     * 100 ms later on mHandler. DDAY_ONE_SETTING and PHOTO_SETTING always pass true for
     * isSmallItem, whatever the argument was.
     */
    private void customMainItemSettingProc(String type, CustomItemItem customItem, boolean isSmallItem) {
        if(CommonUtil.nvl(type).equals("MEMO_SETTING")) {
            try {
                mHandler.postDelayed(new Runnable() {
                    public void run() {
                        customItemSubSetting(1, customItem, isSmallItem);
                    }
                }, 100);
            }
            catch (Exception e) {}
        }
        else if(CommonUtil.nvl(type).equals("DDAY_SETTING")) {
            try {
                mHandler.postDelayed(new Runnable() {
                    public void run() {
                        customItemSubSetting(2, customItem, isSmallItem);
                    }
                }, 100);
            }
            catch (Exception e) {}
        }
        else if(CommonUtil.nvl(type).equals("DDAY_ONE_SETTING")) {
            try {
                mHandler.postDelayed(new Runnable() {
                    public void run() {
                        customMainDdayEdit(customItem.contentIdx, customItem.idx, true, false);
                    }
                }, 100);
            }
            catch (Exception e) {}
        }
        else if(CommonUtil.nvl(type).equals("PHOTO_SETTING")) {
            try {
                mHandler.postDelayed(new Runnable() {
                    public void run() {
                        customMainPhotoEdit(customItem.contentIdx, customItem.idx, true);
                    }
                }, 100);
            }
            catch (Exception e) {}
        }
    }

    /**
     * Takes the group from the item, not from the groupIdx field. It uses startActivity, so no
     * result returns to a launcher.
     */
    private void customItemSubSetting(int flag, CustomItemItem item, boolean isSmallItem) {
        Intent intent = new Intent(this, CustomItemSubSettingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("flag", flag);
        intent.putExtra("groupIdx", item.groupIdx);
        intent.putExtra("contentIdx", item.contentIdx);
        intent.putExtra("itemIdx", item.idx);
        intent.putExtra("isSmallItem", isSmallItem);

        startActivity(intent);
    }

    private void customMainDdayEdit(int contentIdx, int itemIdx, boolean isSmallItem, boolean isNewAdd) {
        getGroupIdx();
        Intent intent = new Intent(this, DdayListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("isCustomMainEdit", true);
        intent.putExtra("groupIdx", groupIdx);
        intent.putExtra("contentIdx", contentIdx);
        intent.putExtra("itemIdx", itemIdx);
        intent.putExtra("isSmallItem", isSmallItem);
        intent.putExtra("isNewAdd", isNewAdd);
        launcher_DdayList.launch(intent);
    }

    private void customMainPhotoEdit(int contentIdx, int itemIdx, boolean isSmallItem) {
        getGroupIdx();
        Intent intent = new Intent(this, CustomPhotoSettingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("groupIdx", groupIdx);
        intent.putExtra("contentIdx", contentIdx);
        intent.putExtra("itemIdx", itemIdx);
        intent.putExtra("isSmallItem", isSmallItem);
        launcher_CustomPhotoSetting.launch(intent);
    }

    private void rewardItemView() {
        try {
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    Intent intent = new Intent(MainActivity.this, RewardActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            }, 100);
        }
        catch (Exception e) {}
    }

    /**
     * Writes the default main-icon rows. In the sort rows, data4 is the 1-based position as a
     * string: SETTING is "1" and CALENDAR_ADD is "7". Reordering arrIcon changes the stored order.
     */
    private void setMainMenuItem() {
        MultiItem multiItem = new MultiItem();
        multiItem.data1 = "MAIN_ICON";
        multiItem.data2 = "MAIN_ICON_SETTING";
        multiItem.data3 = "MEMO_ADD";
        multiItem.data4 = "N";
        multiItem.data5 = "";
        multiItem.data6 = "";
        multiItem.data7 = "";
        multiItem.data8 = "";
        multiItem.data9 = "";
        multiItem.data10 = "";
        sqliteProc.setMultiInfo3(multiItem);

        multiItem = new MultiItem();
        multiItem.data1 = "MAIN_ICON";
        multiItem.data2 = "MAIN_ICON_SETTING";
        multiItem.data3 = "CALENDAR_ADD";
        multiItem.data4 = "";
        multiItem.data5 = "";
        multiItem.data6 = "";
        multiItem.data7 = "";
        multiItem.data8 = "";
        multiItem.data9 = "";
        multiItem.data10 = "";
        sqliteProc.setMultiInfo3(multiItem);

        ArrayList<String> arrIcon = new ArrayList<String>();
        arrIcon.add("SETTING");
        arrIcon.add("MEMO_ADD");
        arrIcon.add("MEMO_MAIN");
        arrIcon.add("CALENDAR");
        arrIcon.add("LEDGER");
        arrIcon.add("CLOUD");
        arrIcon.add("CALENDAR_ADD");

        for(int i=0; i<arrIcon.size(); i++) {
            multiItem = new MultiItem();
            multiItem.data1 = "MAIN_ICON_SORT";
            multiItem.data2 = "MAIN_ICON_SORT_SETTING";
            multiItem.data3 = CommonUtil.nvl(arrIcon.get(i));
            multiItem.data4 = "" + (i+1);
            sqliteProc.setMultiInfo3(multiItem);
        }
    }

    /**
     * Toggles completion: 0 becomes 1, and any other value becomes 0. The views are refreshed only
     * when setSchCheck returns 1. The widget is updated either way.
     */
    private void schCheckTouch(int idx, int complete) {
        int schComplete = 0;
        if(complete == 0) schComplete = 1;
        if(sqliteProc.setSchCheck(idx, schComplete) == 1) {
            customMainCalendarReplace();
            customMainEventReplace(0);
            customMainEventTitleReplace();
            customMainEventTimeTableReplace(0);
        }

        widgetUpdate();
    }

    /**
     * Acts only while the keyboard is shown and the layout type is CUSTOM. For each SEARCH item,
     * the first child carrying its itemTag ends the scan of that item view, even if that child is
     * not a CustomSearch.
     */
    private void hideCustomMainKeyboard() {
        if(isShowKeyboard) {
            try {
                if (CommonUtil.nvl(customMainType).equals("CUSTOM")) {
                    for (int i = 0; i < customItemArr.size(); i++) {
                        if (CommonUtil.nvl(customItemArr.get(i).type).equals("SEARCH")) {
                            int itemTag = customItemArr.get(i).itemTag;
                            for (int j = 0; j < ll_custom_main.getChildCount(); j++) {
                                LinearLayout section = (LinearLayout) ll_custom_main.getChildAt(j);
                                for (int k = 0; k < section.getChildCount(); k++) {
                                    LinearLayout itemView = (LinearLayout) section.getChildAt(k);
                                    for (int p = 0; p < itemView.getChildCount(); p++) {
                                        LinearLayout v_view = (LinearLayout)itemView.getChildAt(p);

                                        if(v_view.getTag() != null) {
                                            if ((int) v_view.getTag() == itemTag) {
                                                if (v_view instanceof CustomSearch) {
                                                    CustomSearch customSearch = (CustomSearch) v_view;
                                                    customSearch.hideKeyboard();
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
            catch (Exception e) {}
        }
    }

    private void customMainContentAdd() {
        getGroupIdx();
        Intent intent = new Intent(this, CustomItemSelectActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("groupIdx", groupIdx);
        intent.putExtra("isSmallItemAdd", false);
        startActivity(intent);
    }

    /**
     * The section argument is sent as contentIdx, and position as itemPosition.
     */
    private void customMainSmallItemAdd(int section, int position) {
        getGroupIdx();
        Intent intent = new Intent(this, CustomItemSelectActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("groupIdx", groupIdx);
        intent.putExtra("isSmallItemAdd", true);
        intent.putExtra("contentIdx", section);
        intent.putExtra("itemPosition", position);
        startActivity(intent);
    }

    /**
     * isSchMemo opens the full detail screen. Otherwise a popup opens with a fast fade, and the
     * transition override must follow startActivity to apply to it.
     */
    private void showSchDetail(boolean isSchMemo, int idx, boolean isLongTouch) {
        if (isSchMemo) {
            Intent intent = new Intent(MainActivity.this, SchMemoDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("idx", idx);
            intent.putExtra("isNoti", false);
            intent.putExtra("stackClear", false);
            intent.putExtra("date", "");
            startActivity(intent);
        }
        else {
            Intent intent = new Intent(MainActivity.this, SchMemoDetailPopActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("idx", idx);
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in_fast, R.anim.fade_out_fast);
        }
    }

    /**
     * A missing memo row counts as having no password and opens the detail view directly.
     */
    private void customMemoDetail(int idx) {
        String pwd = "";
        String hint = "";
        String capture = "";
        MultiItem memo = sqliteProc.getMemoPwdHint(idx);
        if(memo != null) {
            pwd = CommonUtil.nvl(memo.data2);
            hint = CommonUtil.nvl(memo.data3);
            capture = CommonUtil.nvl(memo.data4);
        }

        // 메모 상세 보기로 이동
        if(CommonUtil.nvl(pwd).equals("")) {
            Intent intent = new Intent(MainActivity.this, MemoDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("idx", idx);
            startActivity(intent);
        }
        // 비밀번호 체크 후 메모 상세 보기로 이동
        else {
            // Keeps the touched memo idx while the password check runs through launcher_PwdCheck.
            customMemoTouchIdx = idx;
            Intent intent = new Intent(MainActivity.this, PwdCheckActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("pwd", CommonUtil.nvl(pwd));
            intent.putExtra("hint", CommonUtil.nvl(hint));
            intent.putExtra("idx", idx);
            intent.putExtra("capture", CommonUtil.nvl(capture));

            launcher_PwdCheck.launch(intent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    // 사용자 커스텀 달력 보기
    private void showCalendarMain(boolean isEventCal, String date) {
        Intent intent = new Intent(this, CalendarViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("isMainEvent", isEventCal);
        intent.putExtra("date", date);
        launcher_CalendarView.launch(intent);
    }

    // 사용자 가계부 커스텀 달력 보기
    private void showLedgerCalendarMain(String date) {
        Intent intent = new Intent(this, LedgerCalendarViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("date", date);
        launcher_LedgerCalendarView.launch(intent);
    }

    /**
     * Reads with the groupIdx currently held and does not call getGroupIdx. clear() empties the
     * old list object before the field is replaced.
     */
    private void customItemSubReplace() {
        customItemSubArr.clear();
        customItemSubArr = sqliteProc.getCustomItemSub(groupIdx);
    }

    /**
     * type 2 marks a small item and is also sent as itemCount. An idx not found in customItemArr
     * sends an empty CustomItemItem. contentPos is 1-based: the third content gives 3, and 0 means
     * the item's content was not found.
     */
    private void customMainItemSetting(int type, int idx) {
        boolean isSmallItem = false;
        if(type == 2) isSmallItem = true;
        CustomItemItem customItemItem = new CustomItemItem();
        for(int i=0; i<customItemArr.size(); i++) {
            if(customItemArr.get(i).idx == idx) {
                customItemItem = customItemArr.get(i);
                break;
            }
        }
        int contentPosition = 0;
        for(int p=0; p<customContentArr.size(); p++) {
            if(customContentArr.get(p).idx == customItemItem.contentIdx) {
                contentPosition = p + 1;
                break;
            }
        }

        Intent intent = new Intent(this, CustomItemSettingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("groupIdx", groupIdx);
        intent.putExtra("itemCount", type);
        intent.putExtra("itemIdx", idx);
        intent.putExtra("customItem", customItemItem);
        intent.putExtra("contentPos", contentPosition);
        intent.putExtra("contentCount", contentCount);
        intent.putExtra("isSmallItem", isSmallItem);
        launcher_CustomItemSetting.launch(intent);
    }

    // 달력 날지 터치
    private void calendarDateTouch(String date, String flag) {
        if(CommonUtil.nvl(flag).equals("Y")) {
            selectedDate = CommonUtil.nvl(date);
            setCurrentDate(date);
                customMainCalendarReplace();

                customMainEventReplace(0);
                customMainEventTitleReplace();

            customMainDdayReplace();
            customMainLedgerReplace();

            customMainEventTimeTableReplace(0);
        }
        else if(CommonUtil.nvl(flag).equals("ADD")) {
            Intent intent = new Intent(this, SchEditActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("selectDate", date);
            startActivity(intent);
        }
        else {
            int dayCount = sqliteProc.getSchCount(date);
            int ddayCount = sqliteProc.getDdayCount();

            if(dayCount + ddayCount == 0) {
                Intent intent = new Intent(this, SchEditActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("selectDate", date);
                startActivity(intent);
            }
            else {
                schDetailList(CommonUtil.nvl(date), false);
            }
        }
    }

    // 일정 리스트
    private void schDetailList(String date, boolean isLongTouchEvent) {
        Intent intent = new Intent(MainActivity.this, SchDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("date", date);
        intent.putExtra("tagIdxArr", "");
        intent.putExtra("isCalendarDetail", false);
        intent.putExtra("touchPointY", 0);
        intent.putExtra("isSortEvent", isLongTouchEvent);
        intent.putExtra("isLongTouchEvent", 999);

        startActivity(intent);
    }

    /**
     * Maps a layout item type name to its numeric code. The codes do not follow the order of the
     * checks. Null or unknown names give 0.
     */
    private int getCustomItemType(String type) {
        int ret = 0;

        if(CommonUtil.nvl(type).equals("CALENDAR")) ret = 2;
        else if(CommonUtil.nvl(type).equals("WEEK_CALENDAR")) ret = 10;
        else if(CommonUtil.nvl(type).equals("TWO_WEEK_CALENDAR")) ret = 11;
        else if(CommonUtil.nvl(type).equals("EVENT_LIST")) ret = 3;
        else if(CommonUtil.nvl(type).equals("TAG")) ret = 12;
        else if(CommonUtil.nvl(type).equals("EVENT_TITLE_LIST")) ret = 4;
        else if(CommonUtil.nvl(type).equals("MEMO")) ret = 7;
        else if(CommonUtil.nvl(type).equals("SEARCH")) ret = 8;
        else if(CommonUtil.nvl(type).equals("DDAY")) ret = 5;
        else if(CommonUtil.nvl(type).equals("LEDGER")) ret = 6;
        else if(CommonUtil.nvl(type).equals("PHOTO")) ret = 9;
        else if(CommonUtil.nvl(type).equals("EVENT_TIME_TABLE")) ret = 13;
        else if(CommonUtil.nvl(type).equals("LEDGER_CALENDAR")) ret = 14;
        else if(CommonUtil.nvl(type).equals("EVENT_NOT_COMP_TITLE_LIST")) ret = 15;
        else if(CommonUtil.nvl(type).equals("LEDGER_LIST")) ret = 16;

        return ret;
    }

    /**
     * Type 1 asks for 30, type 2 or 3 for 25, and anything else for 0. The value goes through
     * CommonUtil.dpToPixel and is truncated to int.
     */
    private int contentHintIconSize(int type) {
        int ret = 0;
        if(type == 1) ret = 30;
        else if(type == 2 || type == 3) ret = 25;
        return (int)CommonUtil.dpToPixel(this, ret);
    }
}
