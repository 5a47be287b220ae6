package kr.co.cysaria.schmemo.activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import androidx.activity.result.ActivityResultLauncher;
import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.custommain.CustomEmpty;
import kr.co.cysaria.schmemo.custommain.CustomMainBackup;
import kr.co.cysaria.schmemo.custommain.CustomMainTag;
import kr.co.cysaria.schmemo.custommain.CustomPhotoSmall;
import kr.co.cysaria.schmemo.custommain.CustomSetting;
import kr.co.cysaria.schmemo.custommainListener.CustomEmptyListener;
import kr.co.cysaria.schmemo.custommainListener.CustomMainBackupListener;
import kr.co.cysaria.schmemo.custommainListener.CustomMainTagListener;
import kr.co.cysaria.schmemo.custommainListener.CustomPhotoSmallListener;
import kr.co.cysaria.schmemo.custommainListener.CustomSettingListener;
import kr.co.cysaria.schmemo.custommainactivity.MemoAddListActivity;
import kr.co.cysaria.schmemo.model.CustomItemItem;
import kr.co.cysaria.schmemo.model.CustomItemSubItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.BackPressCloseHandler;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.MyEventListener;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SimplePointGestureListener;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Main screen that builds its content grid from custom item views and a cached copy of the custom
 * item rows, and routes their touch events to editors and search screens.
 */
public class MainActivity extends BaseActivity implements BackPressCloseHandler.FinishListener
        , MyEventListener, EasyPermissions.PermissionCallbacks, SimplePointGestureListener {
    private ActivityResultLauncher<Intent> launcher_LedgerDetailEdit;
    private ActivityResultLauncher<Intent> launcher_LedgerTransferEdit;
    private ActivityResultLauncher<Intent> launcher_MemoAddList;

    private SQLiteProc sqliteProc;

    private int iconType = 0;

    /**
     * Passed to each view's viewLoad and set to true just before a full rebuild of the main
     * screen.
     */
    private boolean isMainActReplace = false;

    private int basicScreenHeight = 0;

    // customViewTag, customViewBgTag
    private int lastCustomViewTag = 200_000;
    /**
     * Every custom view creation advances this, lastCustomViewTag and lastCustomViewBgTag
     * together, so for any view the three tags stay 50_000 apart (e.g. 200_005, 250_005, 300_005).
     */
    private int lastCustomViewHintTag = 250_000;
    private int lastCustomViewBgTag = 300_000;

    /**
     * Base placeholder slots use their own counters so their tags never collide with custom view
     * tags below 400_000.
     */
    private int lastBaseViewTag = 400_000;
    private int lastBaseViewHintTag = 450_000;

    private boolean isEditMode = false;

    private ArrayList<CustomItemItem> customItemArr = new ArrayList<>();
    private ArrayList<CustomItemSubItem> customItemSubArr = new ArrayList<>();

    /**
     * Collects the viewTag argument of every placeholder slot created, not the generated
     * lastBaseViewTag.
     */
    private ArrayList<Integer> baseViewTagItemArr = new ArrayList<>();

    private int groupIdx = 0;

    private int customSettingItemTag = 0;

    private String customMainBackupMsg = "";

    private void setTagContent(LinearLayout contentBaseView, int contentType,
                               int idx, int contentTag, int direction, int itemPosition
            , boolean isSmallItem, int itemWidth, int itemHeight
            , float marginLeft, float marginTop, float marginRight, float marginBottom
            , int imgWidth, int imgHeight, String title, String stickerPath
            , String typeOption, String todayPin, String itemBorder, String iconPath) {
        // The boolean these return (whether a border is drawn) is ignored here; the tag view
        // always uses the caller's margins.
        if(isEditMode) setContentItemDashColor(contentBaseView, CommonUtil.nvl(itemBorder));
        else setContentItemBorder(contentBaseView, CommonUtil.nvl(itemBorder));

        int params_marginLeft = (int) marginLeft;
        int params_marginTop =  (int) marginTop;
        int params_marginRight =  (int) marginRight;
        int params_marginBottom = (int) marginBottom;
        // Width is the item width minus the horizontal margins, e.g. itemWidth 300 with margins 10
        // and 10 gives 280.
        int params_height = itemWidth - (int)(marginLeft + marginRight);
        CommonUtil.dpToPixel(this, 15);

        lastCustomViewTag = lastCustomViewTag + 1;
        lastCustomViewHintTag = lastCustomViewHintTag + 1;
        lastCustomViewBgTag = lastCustomViewBgTag + 1;

        CustomMainTag customMainTag = new CustomMainTag(this);

        // The MATCH_PARENT width is replaced by the computed width below; only the WRAP_CONTENT
        // height remains.
        LinearLayout.LayoutParams clearBtnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        clearBtnParams.leftMargin = params_marginLeft;
        clearBtnParams.topMargin = params_marginTop;
        clearBtnParams.rightMargin = params_marginRight;
        clearBtnParams.bottomMargin = params_marginBottom;

        clearBtnParams.width = params_height;

        customMainTag.setLayoutParams(clearBtnParams);
        contentBaseView.addView(customMainTag);
        customMainTag.setTag(lastCustomViewTag);

        // Records which view tag now represents this content tag and item position, so the view
        // can be found again later.
        setCustomItemTag(contentTag, itemPosition, lastCustomViewTag);

        customMainTag.viewLoad(isMainActReplace, isEditMode, itemPosition, idx);

        customMainTag.setEventListener(new CustomMainTagListener() {
            @Override
            public void onTagEvent(int idx) {
                getTagInfo(idx);
            }

            @Override
            public void onSettingClick(int eventDiv, int idx, int itemPosition) {
                // Only eventDiv 1 opens the item settings; any other value is ignored.
                if(eventDiv == 1) {
                    customMainItemSetting(idx, itemPosition);
                }
            }
        });
    }

    private void setPhotoSmallContent(LinearLayout contentBaseView, int contentType,
                                      int idx, int contentTag, int direction, int itemPosition
            , boolean isSmallItem, int itemWidth, int itemHeight
            , float marginLeft, float marginTop, float marginRight, float marginBottom
            , int imgWidth, int imgHeight, String title, String stickerPath
            , String typeOption, String todayPin, String itemBorder, String iconPath) {
        // Margins equal the border stroke so the photo sits inside it: 2dp when a border is drawn,
        // 0 when not. At density 3, itemWidth 300 becomes 300 - 2*6 = 288px.
        int strokeWidth = isEditMode ? setContentItemDashColor(contentBaseView, CommonUtil.nvl(itemBorder))
                            ? (int) CommonUtil.convertDpToPixel(2, this) : 0
                            : setContentItemBorder(contentBaseView, CommonUtil.nvl(itemBorder))
                            ? (int) CommonUtil.convertDpToPixel(2, this) : 0;

        int params_marginLeft = strokeWidth;
        int params_marginTop =  strokeWidth;
        int params_marginRight =  strokeWidth;
        int params_marginBottom = strokeWidth;
        int params_height = itemWidth - (strokeWidth * 2);
        int params_height2 = itemHeight - (strokeWidth * 2);
        CommonUtil.dpToPixel(this, 15);

        lastCustomViewTag = lastCustomViewTag + 1;
        lastCustomViewHintTag = lastCustomViewHintTag + 1;
        lastCustomViewBgTag = lastCustomViewBgTag + 1;

        // Only sub items whose itemIdx equals this item position are handed to the photo view.
        ArrayList<CustomItemSubItem> customPhotoItemArr = getCustomPhotoItemArr(itemPosition);

        CustomPhotoSmall customPhotoSmall = new CustomPhotoSmall(this);

        LinearLayout.LayoutParams clearBtnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        clearBtnParams.leftMargin = params_marginLeft;
        clearBtnParams.topMargin = params_marginTop;
        clearBtnParams.rightMargin = params_marginRight;
        clearBtnParams.bottomMargin = params_marginBottom;

        clearBtnParams.width = params_height;
        clearBtnParams.height = params_height2;

        customPhotoSmall.setLayoutParams(clearBtnParams);
        contentBaseView.addView(customPhotoSmall);
        customPhotoSmall.setTag(lastCustomViewTag);

        setCustomItemTag(contentTag, itemPosition, lastCustomViewTag);

        customPhotoSmall.viewLoad(isMainActReplace, isEditMode, itemPosition, direction, idx
                , customPhotoItemArr);

        customPhotoSmall.setEventListener(new CustomPhotoSmallListener() {
            @Override
            public void onTouchEvent(int idx) {

            }

            @Override
            public void onAddTouch(int onClickDiv, int idx) {
                customMainPhotoEdit(idx, onClickDiv, true);
            }

            @Override
            public void onSettingClick(int eventDiv, int idx, int itemPosition) {
                if(eventDiv == 1) {
                    customMainItemSetting(idx, itemPosition);
                }
            }
        });
    }

    /**
     * Builds an empty slot showing an add icon; tapping it adds a small item at this content and
     * position.
     */
    private void setContentCustomItem(LinearLayout contentBaseView, int itemPosition, int imgWidth
            , int imgHeight, int viewTag, int contentIdx, int itemWidth, int itemHeight) {
        if(isEditMode) {
            setContentItemDashColor(contentBaseView, "");
        }

        lastBaseViewTag = lastBaseViewTag + 1;
        lastBaseViewHintTag = lastBaseViewHintTag + 1;

        // The add icon is square, sized by item position.
        int selectBtnWidthHeight = contentHintIconSize(itemPosition);

        LinearLayout customBtnView = new LinearLayout(this);

        LinearLayout.LayoutParams clearBtnParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        clearBtnParams.leftMargin = 0;
        clearBtnParams.topMargin = 0;
        clearBtnParams.rightMargin = 0;
        clearBtnParams.bottomMargin = 0;

        clearBtnParams.width = itemWidth;
        clearBtnParams.height = itemHeight;

        customBtnView.setLayoutParams(clearBtnParams);
        contentBaseView.addView(customBtnView);
        customBtnView.setTag(lastBaseViewTag);
        customBtnView.setGravity(Gravity.CENTER);

        LinearLayout customBtnHint = new LinearLayout(this);
        LinearLayout.LayoutParams customHintIconParams = new LinearLayout.LayoutParams(selectBtnWidthHeight, selectBtnWidthHeight);

        customBtnHint.setLayoutParams(customHintIconParams);
        customBtnView.addView(customBtnHint);
        customBtnHint.setTag(lastBaseViewHintTag);

        // iconType 0 uses the default add icon; any other value uses the alternate one.
        if(iconType == 0) {
            customBtnHint.setBackgroundResource(R.drawable.add);
        } else {
            customBtnHint.setBackgroundResource(R.drawable.add_t1);
        }

        // INVISIBLE rather than GONE keeps the slot's space, so the surrounding layout does not
        // shift outside edit mode.
        if(!isEditMode) contentBaseView.setVisibility(View.INVISIBLE);

        contentBaseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden before the add flow starts.
                hideCustomMainKeyboard();

                customMainSmallItemAdd(contentIdx, itemPosition);
            }
        });

        baseViewTagItemArr.add(viewTag);
    }

    private void setSettingContent(LinearLayout contentBaseView, int itemWidth, int itemHeight
            , float marginLeft, float marginTop, float marginRight, float marginBottom) {
        lastCustomViewTag = lastCustomViewTag + 1;
        lastCustomViewHintTag = lastCustomViewHintTag + 1;
        lastCustomViewBgTag = lastCustomViewBgTag + 1;

        CustomSetting customSetting = new CustomSetting(this);

        LinearLayout.LayoutParams clearBtnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        clearBtnParams.leftMargin = 0;
        clearBtnParams.topMargin = (int) marginTop;
        clearBtnParams.rightMargin = 0;
        clearBtnParams.bottomMargin = 0;

        clearBtnParams.width = itemWidth - (int)(marginLeft + marginRight);

        customSetting.setLayoutParams(clearBtnParams);
        contentBaseView.addView(customSetting);
        customSetting.setTag(lastCustomViewTag);

        // Remembered so the settings view can be located later by its tag.
        customSettingItemTag = lastCustomViewTag;

        customSetting.viewLoad(isEditMode);
        customSetting.setEventListener(new CustomSettingListener() {
            @Override
            public void onEditMode(int event) {
                customMainEditMode();
            }
        });
    }

    private void setEmptyContent(LinearLayout contentBaseView, int itemWidth, int itemHeight
            , float marginLeft, float marginTop, float marginRight, float marginBottom) {
        lastCustomViewTag = lastCustomViewTag + 1;
        lastCustomViewHintTag = lastCustomViewHintTag + 1;
        lastCustomViewBgTag = lastCustomViewBgTag + 1;

        CustomEmpty customEmpty = new CustomEmpty(this);

        LinearLayout.LayoutParams clearBtnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        clearBtnParams.leftMargin = 0;
        clearBtnParams.topMargin = (int) marginTop;
        clearBtnParams.rightMargin = 0;
        clearBtnParams.bottomMargin = 0;

        clearBtnParams.width = itemWidth - (int)(marginLeft + marginRight);

        customEmpty.setLayoutParams(clearBtnParams);
        contentBaseView.addView(customEmpty);
        customEmpty.setTag(lastCustomViewTag);

        customEmpty.viewLoad(basicScreenHeight);
        customEmpty.setEventListener(new CustomEmptyListener() {
            @Override
            public void onAddTouch(int onClickDiv) {
                customMainContentAdd();
            }
        });
    }

    private void setMainBackupContent(LinearLayout contentBaseView, int itemWidth, int itemHeight
            , float marginLeft, float marginTop, float marginRight, float marginBottom) {
        lastCustomViewTag = lastCustomViewTag + 1;
        lastCustomViewHintTag = lastCustomViewHintTag + 1;
        lastCustomViewBgTag = lastCustomViewBgTag + 1;

        CustomMainBackup customMainBackup = new CustomMainBackup(this);

        LinearLayout.LayoutParams clearBtnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        clearBtnParams.leftMargin = 0;
        clearBtnParams.topMargin = (int) marginTop;
        clearBtnParams.rightMargin = 0;
        clearBtnParams.bottomMargin = 0;

        clearBtnParams.width = itemWidth - (int)(marginLeft + marginRight);

        customMainBackup.setLayoutParams(clearBtnParams);
        contentBaseView.addView(customMainBackup);
        customMainBackup.setTag(lastCustomViewTag);

        customMainBackup.viewLoad(isMainActReplace, CommonUtil.nvl(customMainBackupMsg));
        customMainBackup.setEventListener(new CustomMainBackupListener() {

            @Override
            public void onMoveTouch(int eventDiv) {
                customMainBackupMoveViewTouch();
            }

            @Override
            public void onDriveTouch(int eventDiv) {
                customMainBackupDriveViewTouch();
            }

            @Override
            public void onCancelTouch(int eventDiv) {
                customMainBackupCancelViewTouch();
            }
        });
    }

    /**
     * Clears typeOption on the cached item with this idx and writes it back to the database.
     */
    private void ddayItemUpdate(int idx){
        CustomItemItem customItemItem = new CustomItemItem();

        for(int i = 0; i < customItemArr.size(); i++) {
            if(customItemArr.get(i).idx == idx) {
                customItemItem = customItemArr.get(i);
                break;
            }
        }

        if(customItemItem != null) {
            customItemItem.typeOption = "";

            sqliteProc.updateCustomItem(customItemItem);
        }
    }

    /**
     * Transfers and ordinary entries open different editors; results return through the matching
     * launcher.
     */
    private void customLedgerDetail(int ledgerIdx, String ledgerName, int idx, String date, boolean isTransfer) {
        // 내역 디테일 화면으로 이동
        if(isTransfer) {
            Intent intent = new Intent(this, LedgerTransFerEditActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing editor instance on the back stack
            // instead of stacking a second one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("ledgerIdx", ledgerIdx);
            intent.putExtra("ledgerName", ledgerName);
            intent.putExtra("idx", idx);
            launcher_LedgerTransferEdit.launch(intent);
        }else {
            Intent intent = new Intent(this, LedgerDetailEditActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("ledgerIdx", ledgerIdx);
            intent.putExtra("ledgerName", ledgerName);
            intent.putExtra("idx", idx);
            launcher_LedgerDetailEdit.launch(intent);
        }
    }

    /**
     * viewFlag must be exactly "EVENT" or "MEMO"; a null or other value opens nothing.
     */
    private void customSearchView(String viewFlag, String keyword) {
        if(CommonUtil.nvl(viewFlag).equals("EVENT")) {
            Intent intent = new Intent(this, SchSearchListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("keyword", keyword);
            startActivity(intent);
        }
        else if(CommonUtil.nvl(viewFlag).equals("MEMO")) {
            Intent intent = new Intent(this, MemoSearchListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("keyword", keyword);
            // Tag index 0 is sent for memo search.
            intent.putExtra("tagIdx", 0);
            startActivity(intent);
        }
    }

    /**
     * Reloads one item from the database into the cached list, then refreshes the main screen. If
     * the database has no row, the cache is left as is but the refresh still runs.
     */
    private void itemSettingUpdate(int idx){
        CustomItemItem customItemItem = sqliteProc.getCustomItemItem(idx);

        if(customItemItem != null) {
            for(int i = 0; i < customItemArr.size(); i++) {
                if(customItemItem.idx == customItemArr.get(i).idx) {
                    // Text fields go through nvl so the cache holds empty strings rather than
                    // nulls.
                    customItemArr.get(i).typeOption = CommonUtil.nvl(customItemItem.typeOption);
                    customItemArr.get(i).todayPin = CommonUtil.nvl(customItemItem.todayPin);

                    customItemArr.get(i).orderNum = customItemItem.orderNum;
                    customItemArr.get(i).viewType = customItemItem.viewType;
                    customItemArr.get(i).viewHeight = customItemItem.viewHeight;
                    customItemArr.get(i).itemTitle = CommonUtil.nvl(customItemItem.itemTitle);
                    customItemArr.get(i).itemTitleIcon = CommonUtil.nvl(customItemItem.itemTitleIcon);

                    break;
                }
            }
        }

        // 메인 갱신
        customMainItemReplace(idx);
    }

    private void customLedgerMain(String date) {
        Intent intent = new Intent(this, LedgerMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("date", date);
        startActivity(intent);
    }


    /**
     * Opens the D-Day editor with the stored fields of one row; nothing opens if the row is not
     * found.
     */
    private void ddayEditPop(int idx) {
        MultiItem items = null;
        items = sqliteProc.getDdayItem(idx);

        if(items != null) {
            String calendarDate = CommonUtil.nvl(items.data5);
            String ddayFlag = CommonUtil.nvl(items.data4);
            String ddayStartFlag = CommonUtil.nvl(items.data8);
            String content = CommonUtil.nvl(items.data3);
            String count = CommonUtil.nvl(items.data7);
            // data9 holds the tag index; an empty or non-numeric value falls back to 0.
            int tagIdx;
            if(CommonUtil.nvl(items.data9) != "") {
                try {
                    tagIdx = Integer.parseInt(CommonUtil.nvl(items.data9));
                } catch(Exception e) { tagIdx = 0; }
            } else {
                tagIdx = 0;
            }
            String tag = CommonUtil.nvl(items.data10);
            String tagColor = CommonUtil.nvl(items.data11);
            String tagTextColor = CommonUtil.nvl(items.data12);
            String iconName = CommonUtil.nvl(items.data13);
            String pinYn = CommonUtil.nvl(items.data14);

            Intent intent = new Intent(this, DdayEditActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("calendarDate", calendarDate);
            intent.putExtra("idx", idx);
            intent.putExtra("ddayFlag", ddayFlag);
            intent.putExtra("ddayStartFlag", ddayStartFlag);
            intent.putExtra("content", content);
            intent.putExtra("count", count);
            intent.putExtra("tagIdx", tagIdx);
            intent.putExtra("tag", tag);
            intent.putExtra("tagColor", tagColor);
            intent.putExtra("tagTextColor", tagTextColor);
            intent.putExtra("iconName", iconName);
            intent.putExtra("pinYn", pinYn);
            startActivity(intent);
        }
    }

    /**
     * Opens the memo editor in add mode (idx 0, empty flag) tied to this content and item
     * position.
     */
    private void customMainMemoEdit(int idx, int itemPosition, boolean isSmallItem) {
        getGroupIdx();

        Intent intent = new Intent(this, MemoAddListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("idx", 0);
        intent.putExtra("flag", "");

        intent.putExtra("groupIdx", groupIdx);
        intent.putExtra("contentIdx", idx);
        intent.putExtra("itemIdx", itemPosition);
        intent.putExtra("isSmallItem", isSmallItem);

        launcher_MemoAddList.launch(intent);
    }

    /**
     * Deletes one item and, if it was the last item of its content, the content row as well. For
     * example, a content holding items 5 and 6 loses only item 5 when 5 is deleted, since one item
     * remains.
     */
    private void emptyItemViewDelete(int deleteIdx, int contentIdx) {
        int itemCount = 0;

        // The item being deleted is excluded, so the count is what remains after deletion.
        for(int i = 0; i < customItemArr.size(); i++) {
            if(customItemArr.get(i).contentIdx == contentIdx
                    && customItemArr.get(i).idx != deleteIdx) itemCount = itemCount + 1;
        }

        sqliteProc.deleteCustomItem(deleteIdx);

        if(itemCount == 0) {
            sqliteProc.deleteCustomContent(contentIdx);
        }

        // Set before the rebuild so the recreated views load in replace mode.
        isMainActReplace = true;

        customMainReplace();
    }

    /**
     * Returns the sub items of one item position in cache order; empty when none match.
     */
    private ArrayList<CustomItemSubItem> getCustomPhotoItemArr(int itemPosition){
        ArrayList<CustomItemSubItem> photoItemArr = new ArrayList<>();

        for(int i = 0; i < customItemSubArr.size(); i++) {
            if(customItemSubArr.get(i).itemIdx == itemPosition) {
                photoItemArr.add(customItemSubArr.get(i));
            }
        }

        return photoItemArr;
    }

    /**
     * Builds a comma-separated id list from the sub items' typeOption values, e.g. "12" and "7"
     * give "12,7", queries memos with it, then returns them in sub item order.
     */
    private ArrayList<MultiItem> getCustomMemoItemArr(int itemPosition){
        ArrayList<MultiItem> memoItemArr =  new ArrayList<>();
        ArrayList<MultiItem> returnItemArr =  new ArrayList<>();

        String queryStr = "";

        ArrayList<Integer> sortIdx = new ArrayList<>();

        for(int i = 0; i < customItemSubArr.size(); i++) {
            if(customItemSubArr.get(i).itemIdx == itemPosition) {
                // A comma is added only once the list already has content, so the first id has no
                // leading comma.
                if(!CommonUtil.nvl(queryStr).equals("")) queryStr = queryStr + ",";

                int idx = 0;

                // A blank or non-numeric typeOption yields 0; the 0 is still kept in sortIdx and
                // adds no id to the query.
                try {
                    if(!CommonUtil.nvl(customItemSubArr.get(i).typeOption).equals("")) {
                        idx = Integer.parseInt(CommonUtil.nvl(customItemSubArr.get(i).typeOption));
                    }
                } catch(Exception e) { idx = 0; }

                if(idx > 0) queryStr = queryStr + idx;

                sortIdx.add(idx);
            }
        }

        memoItemArr = sqliteProc.getMemoAndTag(CommonUtil.nvl(queryStr));

        // 간편메모 idx 순서대로 리턴
        for(int i = 0; i < sortIdx.size(); i++) {
            // Ids with no matching memo are dropped; an id listed twice returns the same memo
            // twice.
            for(int k = 0; k < memoItemArr.size(); k++) {
                if(sortIdx.get(i) == memoItemArr.get(k).idx) {
                    returnItemArr.add(memoItemArr.get(k));
                    break;
                }
            }
        }

        return returnItemArr;
    }

    /**
     * Same procedure as getCustomMemoItemArr, for D-Day rows: a comma-separated id list from
     * typeOption, then results returned in sub item order.
     */
    private ArrayList<MultiItem> getCustomDdayItemArr(int itemPosition){
        ArrayList<MultiItem> ddayItemArr =  new ArrayList<>();
        ArrayList<MultiItem> returnItemArr =  new ArrayList<>();

        String queryStr = "";

        ArrayList<Integer> sortIdx = new ArrayList<>();

        for(int i = 0; i < customItemSubArr.size(); i++) {
            if(customItemSubArr.get(i).itemIdx == itemPosition) {
                if(!CommonUtil.nvl(queryStr).equals("")) queryStr = queryStr + ",";

                int idx = 0;

                try {
                    if(!CommonUtil.nvl(customItemSubArr.get(i).typeOption).equals("")) {
                        idx = Integer.parseInt(CommonUtil.nvl(customItemSubArr.get(i).typeOption));
                    }
                } catch(Exception e) { idx = 0; }

                // Only positive ids go into the query; 0 marks a blank or unparsable typeOption.
                if(idx > 0) queryStr = queryStr + idx;

                sortIdx.add(idx);
            }
        }

        ddayItemArr = sqliteProc.getDdayAndTag(CommonUtil.nvl(queryStr));

        // D-Day idx 순서대로 리턴
        for(int i = 0; i < sortIdx.size(); i++) {
            // Ids with no matching D-Day row are dropped from the result.
            for(int k = 0; k < ddayItemArr.size(); k++) {
                if(sortIdx.get(i) == ddayItemArr.get(k).idx) {
                    returnItemArr.add(ddayItemArr.get(k));
                    break;
                }
            }
        }

        return returnItemArr;
    }
}
