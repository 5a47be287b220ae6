package kr.co.cysaria.schmemo.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.custommain.CustomSetting;
import kr.co.cysaria.schmemo.custommain.CustomWeekly;
import kr.co.cysaria.schmemo.model.CustomContentItem;
import kr.co.cysaria.schmemo.model.CustomDetailItem;
import kr.co.cysaria.schmemo.model.CustomItemItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.BackPressCloseHandler;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.MyEventListener;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SimplePointGestureListener;
import kr.co.cysaria.schmemo.util.SoftKeyboardLsnedLinearLayout;
import kr.co.cysaria.schmemo.util.UserManager;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity implements BackPressCloseHandler.FinishListener, MyEventListener, EasyPermissions.PermissionCallbacks, SimplePointGestureListener {
    // Main Activity

    private SQLiteProc sqliteProc;

    private int groupIdx = 0;

    private boolean isPayment = false;
    private boolean isAdShow = false;
    private String customMainType = "";

    // View
    private LinearLayout ll_main_type_select;
    private LinearLayout ll_new_type;
    private LinearLayout ll_old_type;

    private LinearLayout ll_event_basic;
    private LinearLayout ll_custom_basic;

    private ViewPager viewPager;
    private HorizontalScrollView hs_tag;

    private LinearLayout ll_ad;
    private LinearLayout ll_ad_bg;
    private AdView adview;

    private ArrayList<CustomContentItem> customContentArr = new ArrayList<>();
    private ArrayList<CustomItemItem> customItemArr = new ArrayList<>();

    /**
     * Builds the detail record for one content row from the cached customItemArr. It returns null
     * when no item has this contentIdx, so callers must handle null.
     */
    private CustomDetailItem getCustomItemDetailInfo(int contentIdx, String contentType) {

        String itemType = "";
        String typeOption = "";
        String todayPin = "";
        String itemTitle = "";
        String itemTitleIcon = "";
        String lineOption = "";
        String filterOption = "";

        String itemType2 = "";
        String typeOption2 = "";
        String todayPin2 = "";
        String itemTitle2 = "";
        String itemTitleIcon2 = "";
        String lineOption2 = "";
        String filterOption2 = "";

        int isUpdate = 0;
        int idx = 0;
        int viewType = 0;
        int viewHeight = 0;
        int itemIdx2 = 0;
        int viewType2 = 0;
        int viewHeight2 = 0;

        int isUpdate2 = 0;

        // The loop never breaks. For a non-CUSTOM_TWO content, the last matching item wins slot
        // one. For CUSTOM_TWO, orderNum 1 fills slot one, orderNum 2 fills slot two, and any other
        // orderNum is ignored.
        for(int k = 0; k < customItemArr.size(); k++) {
            if( customItemArr.get(k).contentIdx == contentIdx ) {
                // nvl guards a null contentType, so null is treated like any type other than
                // CUSTOM_TWO.
                if( CommonUtil.nvl(contentType).equals( "CUSTOM_TWO" ) ) {
                    if(customItemArr.get(k).orderNum == 1) {
                        isUpdate = 1;
                        idx = customItemArr.get(k).idx;
                        itemType = CommonUtil.nvl(customItemArr.get(k).type);
                        viewType = customItemArr.get(k).viewType;
                        viewHeight = customItemArr.get(k).viewHeight;
                        typeOption = CommonUtil.nvl(customItemArr.get(k).typeOption);
                        todayPin = CommonUtil.nvl(customItemArr.get(k).todayPin);
                        itemTitle = CommonUtil.nvl(customItemArr.get(k).itemTitle);
                        itemTitleIcon = CommonUtil.nvl(customItemArr.get(k).itemTitleIcon);
                        lineOption = CommonUtil.nvl(customItemArr.get(k).lineOption);
                        filterOption = CommonUtil.nvl(customItemArr.get(k).filterOption);
                    }else if(customItemArr.get(k).orderNum == 2) {
                        isUpdate2 = 1;
                        itemIdx2 = customItemArr.get(k).idx;
                        itemType2 = CommonUtil.nvl(customItemArr.get(k).type);
                        viewType2 = customItemArr.get(k).viewType;
                        viewHeight2 = customItemArr.get(k).viewHeight;
                        typeOption2 = CommonUtil.nvl(customItemArr.get(k).typeOption);
                        todayPin2 = CommonUtil.nvl(customItemArr.get(k).todayPin);
                        itemTitle2 = CommonUtil.nvl(customItemArr.get(k).itemTitle);
                        itemTitleIcon2 = CommonUtil.nvl(customItemArr.get(k).itemTitleIcon);
                        lineOption2 = CommonUtil.nvl(customItemArr.get(k).lineOption);
                        filterOption2 = CommonUtil.nvl(customItemArr.get(k).filterOption);
                    }
                }else {
                    isUpdate = 1;
                    idx = customItemArr.get(k).idx;
                    itemType = CommonUtil.nvl(customItemArr.get(k).type);
                    viewType = customItemArr.get(k).viewType;
                    viewHeight = customItemArr.get(k).viewHeight;
                    typeOption = CommonUtil.nvl(customItemArr.get(k).typeOption);
                    todayPin = CommonUtil.nvl(customItemArr.get(k).todayPin);
                    itemTitle = CommonUtil.nvl(customItemArr.get(k).itemTitle);
                    itemTitleIcon = CommonUtil.nvl(customItemArr.get(k).itemTitleIcon);
                    lineOption = CommonUtil.nvl(customItemArr.get(k).lineOption);
                    filterOption = CommonUtil.nvl(customItemArr.get(k).filterOption);
                }
            }
        }

        CustomDetailItem item = null;

        // A CUSTOM_TWO content holding only an orderNum 2 item still gets a record, with
        // isUpdateOne left at its default.
        if( isUpdate == 1 || isUpdate2 == 1 ) {
            item = new CustomDetailItem();
        }

        if( isUpdate == 1 ) {
            item.isUpdateOne = true;
            item.idxOne = idx;
            item.typeOne = itemType;
            item.viewTypeOne = viewType;
            item.viewHeightOne = viewHeight;
            item.typeOptionOne = typeOption;
            item.todayPinOne = todayPin;
            item.itemTitleOne = itemTitle;
            item.itemTitleIconOne = itemTitleIcon;
            item.lineOptionOne = lineOption;
            item.filterOptionOne = filterOption;
        }

        if( isUpdate2 == 1 ) {
            item.isUpdateTwo = true;
            item.idxTwo = itemIdx2;
            item.typeTwo = itemType2;
            item.viewTypeTwo = viewType2;
            item.viewHeightTwo = viewHeight2;
            item.typeOptionTwo = typeOption2;
            item.todayPinTwo = todayPin2;
            item.itemTitleTwo = itemTitle2;
            item.itemTitleIconTwo = itemTitleIcon2;
            item.lineOptionTwo = lineOption2;
            item.filterOptionTwo = filterOption2;
        }

        return item;
    }


    /**
     * Sets the tag only on the first content whose idx matches. An unknown contentIdx changes
     * nothing.
     */
    private void setContentTag(int contentIdx, int tag) {
        for(int i = 0; i < customContentArr.size(); i++) {
            if( customContentArr.get(i).idx == contentIdx ) {
                customContentArr.get(i).contentTag = tag;
                break;
            }
        }
    }

    /**
     * Matches by item idx, not contentIdx. The contentIdx is stored as the item's contentTag.
     */
    private void setCustomItemTag(int contentIdx, int idx, int tag) {
        for(int i = 0; i < customItemArr.size(); i++) {
            if( customItemArr.get(i).idx == idx ) {
                customItemArr.get(i).contentTag = contentIdx;
                customItemArr.get(i).itemTag = tag;
                break;
            }
        }
    }

    private void setWeekViewTag(int idx, int tag) {
        for(int i = 0; i < customItemArr.size(); i++) {
            if( customItemArr.get(i).idx == idx ) {
                customItemArr.get(i).weekViewTag = tag;
                break;
            }
        }
    }

    /**
     * Sizes the two start-up choice buttons so that they, with three 20dp gaps, fill the real
     * screen width.
     */
    private void appInitViewTypeSetting() {
        try {
            getBasicScaleSize();
            float paddingSize = CommonUtil.dpToPixel(MainActivity.this, 20);
            // The three paddings are summed as floats before truncating. For example, 1080px wide
            // at 60px per 20dp gives width 900.
            int width = basicScreenWidth - (int)(paddingSize + paddingSize + paddingSize);
            // Integer halving drops the remainder. For width 901, btnWidth is 450.
            int btnWidth = (int) (width / 2);

            int btnWidth2 = btnWidth;
            if(width < btnWidth + btnWidth) {
                int gap = (btnWidth + btnWidth) - width;
                btnWidth2 = btnWidth - (gap);
            }

            // The old-type button absorbs the leftover pixel so both buttons fill the width
            // exactly. For width 901, btnWidth2 becomes 451.
            if(width > btnWidth + btnWidth2) {
                int gap = width - (btnWidth + btnWidth2);
                btnWidth2 = btnWidth2 + gap;
            }

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_new_type.getLayoutParams();
            params.width = btnWidth;
            // The new-type button is square, and the old-type button keeps the same height.
            params.height = btnWidth;

            ll_new_type.setLayoutParams(params);

            params = (LinearLayout.LayoutParams) ll_old_type.getLayoutParams();
            params.width = btnWidth2;
            params.height = btnWidth;

            ll_old_type.setLayoutParams(params);


        } catch(Exception e) {

        }


        // These visibility changes run even if sizing threw, because that exception is swallowed
        // above.
        ll_main_type_select.setVisibility(View.VISIBLE);

        ll_event_basic.setVisibility(View.GONE);
        ll_custom_basic.setVisibility(View.GONE);

        viewPager.setVisibility(View.GONE);
        hs_tag.setVisibility(View.GONE);


        // The home type is stored as CUSTOM before any group or content rows are created.
        homeTypeUpdate("CUSTOM");

        // A group index of 0 means no main custom group row exists yet, so exactly one is
        // inserted.
        if(sqliteProc.getCustomGroupIdx() == 0) {
            // 메인 커스텀페이지에서 사용하는 GROUP_IDX 정보 초기 1개 등록
            MultiItem item = new MultiItem();
            item.data1 = "MAIN_CUSTOM_GROUP";
            item.data2 = "MAIN_CUSTOM_GROUP_INFO";
            item.data3 = getResources().getString( R.string.home_name ); // 홈 명
            item.data4 = CommonUtil.dtCurrent(); // 생성일
            item.data5 = CommonUtil.dtCurrent(); // 수정일
            item.data6 = "1"; // 정렬
            item.data7 = "Y"; // 등록(현재) 사용여부
            sqliteProc.setMultiInfo(item);
        }

        // groupIdx must be reloaded after the possible insert. Both the content count and the
        // default rows below use it.
        getGroupIdx();

        // Default widgets are written only when this group has no content, so relaunching does not
        // duplicate them.
        if(sqliteProc.getCustomContentCount(groupIdx) == 0) {
            setCustomMainDefaultItem();
        }

    }

    private void oldTypeViewTouch() {
        // 일정관리 메인 처리 업데이트 ("EVENT")
        homeTypeUpdate("EVENT");

        // Tag info is loaded before the shared selection step for the schedule-type home.
        getMainTagInfo();
        mainTypeSelectProc();
    }

    private void newTypeViewTouch() {
        // 자유형 메인 처리로 업데이트 ("CUSTOM")
        homeTypeUpdate( "CUSTOM" );

        mainTypeSelectProc();

        setStatusBarColor();
    }

    // 일정관리타입 or 자유형타입 선택시 처리
    private void mainTypeSelectProc() {
        // 자유형 혹은 일정관리 타입일 경우 다시 셋팅
        customMainType = CommonUtil.getCustomMainType(MainActivity.this);

        try {
            // Hiding the selector and loading the home are delayed by 300 ms rather than done
            // inline.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    ll_main_type_select.setVisibility(View.GONE);

                    getHomeMenuType( true );

                }
            }, 300);
        } catch(Exception e) {

        }

    }

    // 일정타입 or 자유형 타입 처리
    private void homeTypeUpdate(String setType) {
        // Keeps at most one home type row: it updates the row if one exists, otherwise it inserts
        // one.
        if(sqliteProc.getHomeMenuTypeCount() > 0) {
            sqliteProc.updateHomeMenuType( setType );
        }else {
            MultiItem item = new MultiItem();
            item.data1 = "MAIN_CUSTOM_TYPE";
            item.data2 = "MAIN_CUSTOM_TYPE_INFO";
            item.data3 = setType;
            sqliteProc.setMultiInfo(item);
        }

        String strType = "adCountInfo";
        UserManager.getInstance();
        // The type is mirrored to the UserManager static field and to the "adCountInfo"
        // preferences, so all three stay in step.
        UserManager.customMainType = setType;
        SharedPreferences info = getSharedPreferences(strType, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = info.edit();
        UserManager.getInstance();
        editor.putString("customMainType", UserManager.customMainType);
        // commit writes synchronously, so the value is persisted before this method returns.
        editor.commit();
    }

    // 자유형 홈 최초 생성시 기본 위젯 셋팅 항목
    private void setCustomMainDefaultItem() {
        // Refreshes groupIdx so the default rows attach to the current group.
        getGroupIdx();

        int contentIdx = 0;
        // The three default contents are created in order 1, 2, 3, each holding one item.
        contentIdx = setCustomMainDefaultContent("CUSTOM_ONE",1);
        setCustomMainDefaultItemProc(contentIdx,"TAG", "", "",0,0,0, "", "");

        contentIdx = 0;
        contentIdx = setCustomMainDefaultContent("CUSTOM_ONE",2);
        // Arguments are positional and land in data3 to data12 of the item row. Keep their order
        // in step with setCustomMainDefaultItemProc.
        setCustomMainDefaultItemProc(contentIdx,"WEEK_CALENDAR", "Y", "",0,0,5, getResources().getString(R.string.custom_title_week_calendar), "CUSTOM_MAIN1");

        contentIdx = 0;
        contentIdx = setCustomMainDefaultContent("CUSTOM_ONE",3);
        setCustomMainDefaultItemProc(contentIdx,"EVENT_LIST", "WEEK_CALENDAR_USE", "",0,1,400, getResources().getString(R.string.custom_title_event), "CUSTOM_MAIN5");

    }
    
    /**
     * Inserts a content row and returns its index. This relies on getLastCustomContentIdx running
     * right after the insert, with no other content insert in between.
     */
    private int setCustomMainDefaultContent(String viewType, int orderNum) {
        MultiItem item = new MultiItem();

        item.data1 = "MAIN_CUSTOM_CONTENT";
        item.data2 = "MAIN_CUSTOM_CONTENT_INFO";
        // Numeric fields are stored as strings in MultiItem.
        item.data3 = groupIdx + "";
        item.data4 = CommonUtil.nvl(viewType);
        item.data5 = orderNum + "";

        sqliteProc.setMultiInfo(item);

        return sqliteProc.getLastCustomContentIdx();
    }
    
    private void setCustomMainDefaultItemProc(final int contentIdx, final String type, final String todayPin, final String itemTitle, final int viewType, final int viewHeight, final int orderNum, final String titleText, final String titleIcon) {
        MultiItem item = new MultiItem();

        item.data1 = "MAIN_CUSTOM_ITEM";
        item.data2 = "MAIN_CUSTOM_ITEM_INFO";
        item.data3 = groupIdx + "";
        item.data4 = contentIdx + "";
        item.data5 = CommonUtil.nvl(type);
        item.data6 = CommonUtil.nvl(todayPin);
        item.data7 = CommonUtil.nvl(itemTitle);
        item.data8 = viewType + "";
        item.data9 = viewHeight + "";
        item.data10 = orderNum + "";
        item.data11 = CommonUtil.nvl(titleText);
        item.data12 = CommonUtil.nvl(titleIcon);

        sqliteProc.setMultiInfo(item);
    }


    // 광고 표시 => 일부 에러 발생가능하므로 try catch 에 행위별 세분화
    private void adViewShow() {
        ll_ad_bg.setVisibility(View.VISIBLE);

        int count = 0;
        try {
            // count always ends equal to getChildCount.
            for(int i = 0; i < ll_ad.getChildCount(); i++) {
                count++;
            }
            if(count > 0) {
                ll_ad.removeAllViews();
            }
        } catch (Exception e) {

        }

        try {
            String adUnitId = getResources().getString(R.string.banner_ad);

            adview = new AdView(this);
            adview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ll_ad.addView(this.adview);

            adview.setAdUnitId(adUnitId);
            adview.setAdSize(AdSize.BANNER);

            // isAdShow becomes true once loadAd is called. A later load failure is only logged and
            // does not reset it.
            if(adview != null) {
                AdRequest adRequest = new AdRequest.Builder().build();
                adview.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Code to be executed when an ad request fails.
                        Log.d("myLog", "onAdFailedToLoad :: errorCode = " + loadAdError.getCode());
                    }
                });

                adview.loadAd(adRequest);
                isAdShow = true;
            }
        } catch(Exception e) {

        }
    }

    /**
     * Resets the flag first so adViewCheck can show the ad again later.
     */
    private void adViewHide() {
        isAdShow = false;
        ll_ad.removeAllViews();
        ll_ad_bg.setVisibility(View.GONE);
    }

    /**
     * Removes an ad that is already shown once payment is known. adViewCheck itself only returns
     * early for paid users and never hides.
     */
    private void adViewHideCheck() {
        if( isPayment && isAdShow ) {
            adViewHide();
        }
    }

    /**
     * For unpaid users, the banner is shown only when the current group has 4 or more contents,
     * and hidden below that. The flag keeps a repeated call from reloading the ad.
     */
    private void adViewCheck() {
        if(  isPayment ) {
            return;
        }

        int contentCount = sqliteProc.getCustomContentCount( groupIdx );
        if(contentCount >= 4) {
            if( !isAdShow ) {
                adViewShow();
            }
        }else {
            if( isAdShow ) {
                adViewHide();
            }
        }
    }

    private int basicScreenWidth = 0;
    private int basicScreenHeight = 0;
    private void getBasicScaleSize() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();

        // getRealSize includes the system bar areas, so these values are the full physical display
        // size.
        display.getRealSize(size);

        basicScreenWidth = size.x;
        basicScreenHeight = size.y;
    }

    private boolean isEditMode = false;
    private SoftKeyboardLsnedLinearLayout ll_custom_main;    // 자유형 기본 영역
    private int oneItemWidth = 0;
    private int twoItemWidth = 0;

    /**
     * Full-width and half-width cells. Integer halving loses a pixel on odd widths, for example
     * 1081 gives 540.
     */
    private void setSizeSetting() {
        int totalWidth = basicScreenWidth;
        int halfWidth = (int)(totalWidth / 2);
        oneItemWidth = totalWidth;
        twoItemWidth = halfWidth;
    }

    /**
     * Reloads every CustomWeekly view whose tag equals groupTag. Its title and icon come from the
     * first item with that weekViewTag, or are empty if none matches.
     */
    private void weekViewReload(int groupTag, String type) {

        String itemTitle = "";
        String itemTitleIcon = "";
        for(int z = 0; z < customItemArr.size(); z++) {
            if( customItemArr.get(z).weekViewTag == groupTag ) {
                itemTitle = CommonUtil.nvl(customItemArr.get(z).itemTitle);
                itemTitleIcon = CommonUtil.nvl(customItemArr.get(z).itemTitleIcon);
                break;
            }
        }

        // 홈 자유형 자식 아이템 뷰 reload
        for(int i = 0; i < ll_custom_main.getChildCount(); i++) {
            // Expects a three-level tree of LinearLayouts: container, then content view, then item
            // view. Any other child type throws ClassCastException.
            LinearLayout container_ll = (LinearLayout) ll_custom_main.getChildAt(i);

            for(int k = 0; k < container_ll.getChildCount(); k++) {

                LinearLayout contentTagView = (LinearLayout) container_ll.getChildAt(k);

                for(int j = 0; j < contentTagView.getChildCount(); j++) {
                    LinearLayout itemTagView = (LinearLayout) contentTagView.getChildAt(j);

                    if(itemTagView.getTag() == null) {
                        continue;
                    }

                    // Item view tags must be Integer. Untagged views are skipped above.
                    int readTag = (int) itemTagView.getTag();

                    if(readTag == groupTag) {
                        if(itemTagView instanceof CustomWeekly) {
                            ((CustomWeekly) itemTagView).pageReload(type, itemTitle, itemTitleIcon);
                        }
                        // The break leaves only the innermost loop, so matches in other containers
                        // are still reloaded.
                        break;
                    }
                }
            }
        }


    }

    // basic custom main 위젯 리로딩용
    private void customMainItemAllReplace() {
        // Each reload walks the whole item list and refreshes matching items by idx. Passing 0 to
        // the event and time-table reloads excludes nothing.
        customMainCalendarReplace();
        customMainEventReplace(0);
        customMainEventTitleReplace();
        customMainDdayReplace();
        customMainLedgerReplace();
        customMainMemoReplace();
        customMainPhotoReplace();
        customMainTagReplace();
        customMainEventWeeklyReplace();
        customMainEventTimeTableReplace(0);
    }

    /**
     * Only CustomSetting views follow the edit mode. Other layouts are left unchanged.
     */
    private void customSettingReplace(LinearLayout ll) {
        if( ll instanceof CustomSetting ) {
            ((CustomSetting) ll).viewEditMode( isEditMode );
        }
    }

    private void customMainCalendarReplace() {
        // 기본
        for(int i = 0; i < customItemArr.size(); i++) {
            if( CommonUtil.nvl(customItemArr.get(i).type).equals( "CALENDAR" ) ) {
                customMainItemReplace( customItemArr.get(i).idx );
            }else if( CommonUtil.nvl(customItemArr.get(i).type).equals( "WEEK_CALENDAR" ) ) {
                customMainItemReplace( customItemArr.get(i).idx );
            }else if( CommonUtil.nvl(customItemArr.get(i).type).equals( "TWO_WEEK_CALENDAR" ) ) {
                customMainItemReplace( customItemArr.get(i).idx );
            }
        }

    }

    /**
     * A positive idx skips that one item. Zero or a negative value reloads every EVENT_LIST item.
     */
    private void customMainEventReplace(final int idx) {
        // 일정리스트형 1
        for(int i = 0; i < customItemArr.size(); i++) {
            if(idx > 0) {
                if(customItemArr.get(i).idx == idx) {
                    continue;
                }
            }
            if( CommonUtil.nvl(customItemArr.get(i).type).equals( "EVENT_LIST" ) ) {
                customMainItemReplace( customItemArr.get(i).idx );
            }
        }
    }

    private void customMainEventTitleReplace() {
        // 일정 제목 리스트
        for(int i = 0; i < customItemArr.size(); i++) {
            if( CommonUtil.nvl(customItemArr.get(i).type).equals( "EVENT_TITLE_LIST" ) ) {
                customMainItemReplace( customItemArr.get(i).idx );
            }else if( CommonUtil.nvl(customItemArr.get(i).type).equals( "EVENT_NOT_COMP_TITLE_LIST" ) ) {
                customMainItemReplace( customItemArr.get(i).idx );
            }
        }
    }

    /**
     * Same skip rule as customMainEventReplace, applied to EVENT_TIME_TABLE items.
     */
    private void customMainEventTimeTableReplace(final int idx) {
        // 시간표
        for(int i = 0; i < customItemArr.size(); i++) {

            if(idx > 0) {
                if(customItemArr.get(i).idx == idx) {
                    continue;
                }
            }

            if( CommonUtil.nvl(customItemArr.get(i).type).equals( "EVENT_TIME_TABLE" ) ) {
                customMainItemReplace( customItemArr.get(i).idx );
            }
        }
    }

    private void customMainDdayReplace() {
        // 디데이
        for(int i = 0; i < customItemArr.size(); i++) {
            if( CommonUtil.nvl(customItemArr.get(i).type).equals( "DDAY" ) ) {
                customMainItemReplace( customItemArr.get(i).idx );
            }
        }
    }

    private void customMainLedgerReplace() {
        // 가계부
        for(int i = 0; i < customItemArr.size(); i++) {
            if( CommonUtil.nvl(customItemArr.get(i).type).equals( "LEDGER" ) ) {
                customMainItemReplace( customItemArr.get(i).idx );
            }else if( CommonUtil.nvl(customItemArr.get(i).type).equals( "LEDGER_CALENDAR" ) ) {
                customMainItemReplace( customItemArr.get(i).idx );
            }else if( CommonUtil.nvl(customItemArr.get(i).type).equals( "LEDGER_LIST" ) ) {
                customMainItemReplace( customItemArr.get(i).idx );
            }
        }
    }

    private void customMainMemoReplace() {
        // 메모
        for(int i = 0; i < customItemArr.size(); i++) {
            if( CommonUtil.nvl(customItemArr.get(i).type).equals( "MEMO" ) ) {
                customMainItemReplace(customItemArr.get(i).idx);
            }
        }
    }


}
