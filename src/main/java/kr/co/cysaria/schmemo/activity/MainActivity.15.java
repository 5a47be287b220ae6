package kr.co.cysaria.schmemo.activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import java.util.ArrayList;
import kr.co.cysaria.schmemo.model.CustomContentItem;
import kr.co.cysaria.schmemo.model.CustomDetailItem;
import kr.co.cysaria.schmemo.model.CustomItemItem;
import kr.co.cysaria.schmemo.model.CustomItemSubItem;
import kr.co.cysaria.schmemo.util.BackPressCloseHandler;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.MyEventListener;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SimplePointGestureListener;
import kr.co.cysaria.schmemo.util.SoftKeyboardLsnedLinearLayout;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * This screen renders the custom main view from SQLite rows into ll_custom_main inside
 * sv_custom_basic. It rebuilds all views on each call to mainCustomViewLoad.
 */
public class MainActivity extends BaseActivity implements BackPressCloseHandler.FinishListener, MyEventListener, EasyPermissions.PermissionCallbacks, SimplePointGestureListener {

    private SQLiteProc sqliteProc;
    /**
     * While this is false, every render runs adViewCheck before rebuilding the views.
     */
    private boolean isPayment = false;			//결제여부 변수

    private ScrollView sv_custom_basic;

    private SoftKeyboardLsnedLinearLayout ll_custom_main;
    private LinearLayout ll_custom_main_menu;		//편집메뉴 레이아웃

    /**
     * A color int of 0 is fully transparent, so content views stay transparent until this is
     * assigned.
     */
    private int mainBgColor = 0;					//메인 배경색

    /**
     * A margin stored here is used as the next content view's top margin and then reset to 0.
     */
    private int lastContentViewBottomMargin = 0;	//마지막에 그려진 뷰의 bottom마진을 저장해 두어 다음 뷰의 top마진에 적용
    private boolean isMainActReplace = false;		//MainActivity가 재시작 된 여부 변수
    private int contentCount = 0;					//ContentView 카운트
    private int lastContentViewTag = 0;				//contentView의 tag return
    /**
     * Item tags are kept in a separate range from content tags, starting above 100000.
     */
    private int lastItemViewTag = 100000;			//contentView안의 itemView의 tag return
    private boolean isEditMode = false;				//현재화면이 편집모드인지 여부

    //커스텀 콘텐츠 리스트 어레이
    private ArrayList<CustomContentItem> customContentArr = new ArrayList<>();
    //커스텀 아이템 리스트 어레이
    private ArrayList<CustomItemItem> customItemArr = new ArrayList<>();
    //커스텀 분류 리스트 어레이
    private ArrayList<CustomItemSubItem> customItemSubArr = new ArrayList<>();

    //생성된 아이템의 태그값만 저장하는 어레이
    private ArrayList<Integer> baseViewTagItemArr = new ArrayList<>();

    private int oneItemWidth = 0;			//컨텐츠뷰당 아이템뷰의 가로길이
    private int groupIdx = 0;				//선택된 메인 번호 변수

    /**
     * The offset is applied after the rebuild by a delayed scroll, not during view creation.
     */
    private int lastScrollY = 0;	//커스텀 메인 뷰의 마지막 Y스크롤 위치 (반복 작업이 끝난 후 스크롤 처리시 강제 스크롤이 필요함)
    private boolean isBottomScroll = false;	//렌더 후 bottom으로 스크롤할지 여부

    private boolean isTopScroll = false;		//렌더 후 탑으로 스크롤할지 여부

    //메인페이지 백업 payLoad값, 실행 상태변수
    private boolean showCustomMainBackup = false;
    private String customMainBackupMsg = "";

    //백업모드 닫힘 상태변수
    private boolean closeCustomMainBackup = false;

    //메인 뷰 렌더 함수
    private void mainCustomViewLoad() {
        // The scroll offset must be read before removeAllViews and the rebuild below, because it
        // is restored from this value once the new views exist.
        lastScrollY = sv_custom_basic.getScrollY();
        // The group index must be refreshed before the three queries below, because every list is
        // loaded for groupIdx.
        getGroupIdx();
        //광고 뷰 확인
        if (!this.isPayment) {
            adViewCheck();
        }

        ll_custom_main.removeAllViews();

        //ArrayList 초기화
        customContentArr.clear();
        customItemArr.clear();
        customItemSubArr.clear();
        baseViewTagItemArr.clear();

        //ArrayList값 생성
        customContentArr = sqliteProc.getCustomContent(groupIdx);
        customItemArr = sqliteProc.getCustomItem(groupIdx);
        customItemSubArr = sqliteProc.getCustomItemSub(groupIdx);

        //백업뷰 추가
        if (showCustomMainBackup && (!CommonUtil.nvl(customMainBackupMsg).equals(""))) {
            float fDpiBottom = CommonUtil.dpToPixel(MainActivity.this, 2);
            float fPadding = CommonUtil.dpToPixel(MainActivity.this, 15);
            // The backup view uses 15 dp on the left, top and right and 2 dp at the bottom, the
            // same as content views.
            contentViewSetting(102, fPadding, fPadding, fPadding, fDpiBottom);
        }

        if (closeCustomMainBackup) {
            // Setting the saved position to 1 after the backup view is closed forces the
            // "lastScrollY > 0" branch below, so the view scrolls to y=1 instead of keeping the
            // old offset. The flag is cleared right after, so this applies to one render only.
            lastScrollY = 1;
        }
        closeCustomMainBackup = false;

        //컨텐츠뷰 생성
        float fDpiBottom = CommonUtil.dpToPixel(MainActivity.this, 2);
        float fPadding = CommonUtil.dpToPixel(MainActivity.this, 15);
        // Rows whose type is neither CUSTOM_ONE nor CUSTOM_TWO are skipped and produce no view.
        // Content views are appended in the order of customContentArr.
        for (int i = 0; i < customContentArr.size(); i++) {
            if (CommonUtil.nvl(customContentArr.get(i).type).equals("CUSTOM_ONE")) {						//한개분류
                contentViewOne(customContentArr.get(i).idx, fPadding, fPadding, fPadding, fDpiBottom, CommonUtil.nvl(customContentArr.get(i).type));
            } else if (CommonUtil.nvl(customContentArr.get(i).type).equals("CUSTOM_TWO")) {				//두개분류
                // The two-item layout takes one more padding argument, also 15 dp.
                contentViewTwo(customContentArr.get(i).idx, fPadding, fPadding, fPadding, fDpiBottom, fPadding, CommonUtil.nvl(customContentArr.get(i).type));
            }
        }
        //컨텐츠뷰 생성끝

        if ((customContentArr.size() > 0)) {
            //커스텀 컨텐츠 세팅해 주는 함수
            contentViewSetting(100, 0, 0, 0, 0);
        } else {
            // With no content rows there is nothing to return to. The saved offset is dropped,
            // edit mode is turned off, and the edit menu is hidden before setting 101 is applied.
            lastScrollY = 0;
            isEditMode = false;		//편집모드는 false
            //편집메뉴 숨김
            ll_custom_main_menu.setVisibility(View.GONE);

            contentViewSetting(101, 0, 0, 0, 0);
        }

        // Only one scroll runs per render, in the order bottom, then top, then the saved offset.
        // An offset of 0 means no scroll is posted.
        if (isBottomScroll) {
            setBottomScroll();
        } else if (isTopScroll) {
            setTopScroll();
        } else if (lastScrollY > 0) {
            setLastScrollY();
        }

        // The scroll requests are one-shot. Callers set isBottomScroll or isTopScroll before
        // calling mainCustomViewLoad, and this reset stops them from leaking into the next render.
        isBottomScroll = false;
        isTopScroll = false;
        isMainActReplace = false;
    }

    //last스크롤 위치 적용 함수
    private void setLastScrollY() {
        // Posting with a 100 ms delay lets the rebuilt children be laid out first. ScrollView
        // clamps scrollTo to the current content height, so scrolling at once could land short of
        // the saved offset.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // The scroll is skipped without error if scrolling throws.
                    sv_custom_basic.scrollTo(0, lastScrollY);
                } catch (Exception ignored) {
                }
            }
        }, 100);
    }

    //top스크롤 위치 이동 함수
    private void setTopScroll() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // The top scroll uses the same 100 ms delay so it runs after the rebuilt views
                    // are laid out.
                    sv_custom_basic.scrollTo(0, 0);
                } catch (Exception ignored) {
                }
            }
        }, 100);
    }

    //bottom스크롤 위치 이동 함수
    private void setBottomScroll() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Scrolling to the bottom waits 200 ms, twice the delay used for top and
                    // saved-offset scrolls.
                    sv_custom_basic.fullScroll(View.FOCUS_DOWN);
                } catch (Exception ignored) {
                }
            }
        }, 200);
    }

    //분류별 한개 컨텐츠뷰 생생 함수
    private void contentViewOne(int contentIdx, float leftPadding, float topPadding, float rightPadding, float bottomPadding, String layoutType) {
        //첫번째 컨텐츠뷰 인지 구분값 알기위해 변수 추가
        int initTopMargin = 1;
        // This builds one content view holding a single item view. The first content view
        // (contentCount 0) gets a 1 px top margin. Each later one uses the bottom margin left by
        // the previous view.
        if (contentCount == 0) {
            initTopMargin = 1;
        } else {
            initTopMargin = lastContentViewBottomMargin;	//이전 뷰의 bottom마진을 마지막 저장데이터로 설정해 놓았음
        }

        //콘텐츠 탑 - LinearLayout ll_content
        LinearLayout ll_content = new LinearLayout(MainActivity.this);
        LinearLayout.LayoutParams content_param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        content_param.leftMargin = 0;
        content_param.rightMargin = 0;
        //항상 이전 bottom마진을 top margin에 적용
        if (contentCount == 0) {
            // This repeats the choice made for initTopMargin. Both must keep the same rule for the
            // first and later views.
            content_param.topMargin = initTopMargin;
        } else {
            content_param.topMargin = lastContentViewBottomMargin;
        }
        //한번 사용된 마진은 다음 계산을위해 값 초기화 해 줌
        lastContentViewBottomMargin = 0;

        // lastContentViewBottomMargin is reset to 0 just before this line, so each stored margin
        // is consumed exactly once. A following view that stores no new value gets a 0 top margin.
        ll_content.setLayoutParams(content_param);
        // ll_content is attached to ll_custom_main before its children are built. Its position in
        // the main layout matches the order of this call.
        ll_custom_main.addView(ll_content);
        ll_content.setOrientation(LinearLayout.VERTICAL);
        // Every content view gets the shared main background color.
        ll_content.setBackgroundColor(mainBgColor);			//배경색 지정
        // The pre-increment makes the new value the tag of this view. The same value goes to
        // setContentTag and to the item renderers below, so they must run after this line.
        ll_content.setTag(++this.lastContentViewTag);		//뷰태그 부여

        //컨텐츠 태그 부여
        setContentTag(contentIdx, lastContentViewTag);

        //아이템 탑 - LinearLayout ll_item
        LinearLayout ll_item = new LinearLayout(MainActivity.this);
        LinearLayout.LayoutParams item_param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        //계산(padding)으로 떨어지는 정수값 int형변환하여 추가
        int leftItemPadding = (int) leftPadding;
        int topItemPadding = (int) topPadding;
        int rightItemPadding = (int) rightPadding;
        int bottomItemPadding = (int) bottomPadding;
        //콘텐츠 첫번째 뷰항목인 경우 계산을위해 패딩 반감
        if (contentCount == 0) {
            // Only the first content view has its top padding halved, using integer division. For
            // example, 39 becomes 19.
            topItemPadding = topItemPadding / 2;
        }
        // The padding values are applied as margins of ll_item inside ll_content, not as padding
        // of ll_content.
        item_param.leftMargin = leftItemPadding;
        item_param.topMargin = topItemPadding;
        item_param.rightMargin = rightItemPadding;
        item_param.bottomMargin = bottomItemPadding;
        ll_item.setLayoutParams(item_param);
        ll_content.addView(ll_item);
        ll_item.setOrientation(LinearLayout.VERTICAL);
        // Item tags start after 100000, so the first item tag is 100001 while the first content
        // tag is 1. The two ranges stay apart while fewer than 100000 content views are created.
        ll_item.setTag(++lastItemViewTag);		//뷰태그 부여

        //가로 길이 계산 - 스크린 가로 길이 - (padding left+right)
        int itemViewWidth = oneItemWidth - (int) (leftPadding + rightPadding);

        //아이템 내부 패딩 (7dp, 정수로 절삭)
        float fCustomDetailList = (int) CommonUtil.convertDpToPixel(7.0F, MainActivity.this);

        // The 7 dp inner padding is cut to whole pixels, kept as a float, and passed for all four
        // sides of every item. A missing detail record hides ll_item.
        CustomDetailItem customDetailItem = getCustomItemDetailInfo(contentIdx, layoutType);
        if (customDetailItem != null) {
            // Inside this block isUpdateOne is always true, so every renderer below receives
            // isUpdate as true.
            if (customDetailItem.isUpdateOne) {
                // Each listed type code picks one renderer, and all branches pass the same
                // argument list. A code not listed here leaves ll_item visible but with nothing
                // added to it.
                int itemTypeInt = getCustomItemType(CommonUtil.nvl(customDetailItem.typeOne));
                // A new item type needs its own branch reading the same "One" fields and passing
                // them in this order.
                if (itemTypeInt == 2) {
                    int itemIdx = customDetailItem.idxOne;                                                //아이템idx
                    boolean isUpdate = customDetailItem.isUpdateOne;									//업데이트가능 변수
                    int viewType = customDetailItem.viewTypeOne;                                        //뷰타입
                    int viewHeight = customDetailItem.viewHeightOne;                                    //뷰높이
                    String typeOption = CommonUtil.nvl(customDetailItem.typeOptionOne);                //타입옵션 변수
                    String todayPin = CommonUtil.nvl(customDetailItem.todayPinOne);                    //오늘 고정 여부
                    String itemTitle = CommonUtil.nvl(customDetailItem.itemTitleOne);                //아이템타이틀
                    String itemTitleIcon = CommonUtil.nvl(customDetailItem.itemTitleIconOne);    //아이템아이콘
                    String lineOption = CommonUtil.nvl(customDetailItem.lineOptionOne);                //라인옵션
                    String filterOption = CommonUtil.nvl(customDetailItem.filterOptionOne);            //필터옵션
                    setCalendarContent(ll_item, 1, 1, lastContentViewTag, contentIdx, itemIdx, isUpdate, itemViewWidth, 100, fCustomDetailList, fCustomDetailList, fCustomDetailList, fCustomDetailList, viewType, viewHeight, typeOption, todayPin, itemTitle, itemTitleIcon, lineOption, filterOption);
                } else if (itemTypeInt == 3) {
                    int itemIdx = customDetailItem.idxOne;                                                    //아이템idx
                    boolean isUpdate = customDetailItem.isUpdateOne;                                        //업데이트가능 변수
                    int viewType = customDetailItem.viewTypeOne;                                            //뷰타입
                    int viewHeight = customDetailItem.viewHeightOne;                                        //뷰높이
                    String typeOption = CommonUtil.nvl(customDetailItem.typeOptionOne);                    //타입옵션 변수
                    String todayPin = CommonUtil.nvl(customDetailItem.todayPinOne);                        //오늘 고정 여부
                    String itemTitle = CommonUtil.nvl(customDetailItem.itemTitleOne);                    //아이템타이틀
                    String itemTitleIcon = CommonUtil.nvl(customDetailItem.itemTitleIconOne);            //아이템아이콘
                    String lineOption = CommonUtil.nvl(customDetailItem.lineOptionOne);                    //라인옵션
                    String filterOption = CommonUtil.nvl(customDetailItem.filterOptionOne);                //필터옵션
                    setEventContent(ll_item, 1, 1, lastContentViewTag, contentIdx, itemIdx, isUpdate, itemViewWidth, 100, fCustomDetailList, fCustomDetailList, fCustomDetailList, fCustomDetailList, viewType, viewHeight, typeOption, todayPin, itemTitle, itemTitleIcon, lineOption, filterOption);

                } else if (itemTypeInt == 10) {
                    int itemIdx = customDetailItem.idxOne;                                                    //아이템idx
                    boolean isUpdate = customDetailItem.isUpdateOne;                                        //업데이트가능 변수
                    int viewType = customDetailItem.viewTypeOne;                                            //뷰타입
                    int viewHeight = customDetailItem.viewHeightOne;                                        //뷰높이
                    String typeOption = CommonUtil.nvl(customDetailItem.typeOptionOne);                    //타입옵션 변수
                    String todayPin = CommonUtil.nvl(customDetailItem.todayPinOne);                        //오늘 고정 여부
                    String itemTitle = CommonUtil.nvl(customDetailItem.itemTitleOne);                    //아이템타이틀
                    String itemTitleIcon = CommonUtil.nvl(customDetailItem.itemTitleIconOne);            //아이템아이콘
                    String lineOption = CommonUtil.nvl(customDetailItem.lineOptionOne);                    //라인옵션
                    String filterOption = CommonUtil.nvl(customDetailItem.filterOptionOne);                //필터옵션
                    setWeekContent(ll_item, 1, 1, lastContentViewTag, contentIdx, itemIdx, isUpdate, itemViewWidth, 100, fCustomDetailList, fCustomDetailList, fCustomDetailList, fCustomDetailList, viewType, viewHeight, typeOption, todayPin, itemTitle, itemTitleIcon, lineOption, filterOption);

                } else if (itemTypeInt == 11) {
                    int itemIdx = customDetailItem.idxOne;                                                    //아이템idx
                    boolean isUpdate = customDetailItem.isUpdateOne;                                        //업데이트가능 변수
                    int viewType = customDetailItem.viewTypeOne;                                            //뷰타입
                    int viewHeight = customDetailItem.viewHeightOne;                                        //뷰높이
                    String typeOption = CommonUtil.nvl(customDetailItem.typeOptionOne);                    //타입옵션 변수
                    String todayPin = CommonUtil.nvl(customDetailItem.todayPinOne);                        //오늘 고정 여부
                    String itemTitle = CommonUtil.nvl(customDetailItem.itemTitleOne);                    //아이템타이틀
                    String itemTitleIcon = CommonUtil.nvl(customDetailItem.itemTitleIconOne);            //아이템아이콘
                    String lineOption = CommonUtil.nvl(customDetailItem.lineOptionOne);                    //라인옵션
                    String filterOption = CommonUtil.nvl(customDetailItem.filterOptionOne);                //필터옵션
                    setTwoWeekContent(ll_item, 1, 1, lastContentViewTag, contentIdx, itemIdx, isUpdate, itemViewWidth, 100, fCustomDetailList, fCustomDetailList, fCustomDetailList, fCustomDetailList, viewType, viewHeight, typeOption, todayPin, itemTitle, itemTitleIcon, lineOption, filterOption);

                } else if (itemTypeInt == 12) {
                    int itemIdx = customDetailItem.idxOne;                                                    //아이템idx
                    boolean isUpdate = customDetailItem.isUpdateOne;                                        //업데이트가능 변수
                    int viewType = customDetailItem.viewTypeOne;                                            //뷰타입
                    int viewHeight = customDetailItem.viewHeightOne;                                        //뷰높이
                    String typeOption = CommonUtil.nvl(customDetailItem.typeOptionOne);                    //타입옵션 변수
                    String todayPin = CommonUtil.nvl(customDetailItem.todayPinOne);                        //오늘 고정 여부
                    String itemTitle = CommonUtil.nvl(customDetailItem.itemTitleOne);                    //아이템타이틀
                    String itemTitleIcon = CommonUtil.nvl(customDetailItem.itemTitleIconOne);            //아이템아이콘
                    String lineOption = CommonUtil.nvl(customDetailItem.lineOptionOne);                    //라인옵션
                    String filterOption = CommonUtil.nvl(customDetailItem.filterOptionOne);                //필터옵션
                    setTagContent(ll_item, 1, 1, lastContentViewTag, contentIdx, itemIdx, isUpdate, itemViewWidth, 100, fCustomDetailList, fCustomDetailList, fCustomDetailList, fCustomDetailList, viewType, viewHeight, typeOption, todayPin, itemTitle, itemTitleIcon, lineOption, filterOption);

                } else if (itemTypeInt == 4) {
                    int itemIdx = customDetailItem.idxOne;                                                    //아이템idx
                    boolean isUpdate = customDetailItem.isUpdateOne;                                        //업데이트가능 변수
                    int viewType = customDetailItem.viewTypeOne;                                            //뷰타입
                    int viewHeight = customDetailItem.viewHeightOne;                                        //뷰높이
                    String typeOption = CommonUtil.nvl(customDetailItem.typeOptionOne);                    //타입옵션 변수
                    String todayPin = CommonUtil.nvl(customDetailItem.todayPinOne);                        //오늘 고정 여부
                    String itemTitle = CommonUtil.nvl(customDetailItem.itemTitleOne);                    //아이템타이틀
                    String itemTitleIcon = CommonUtil.nvl(customDetailItem.itemTitleIconOne);            //아이템아이콘
                    String lineOption = CommonUtil.nvl(customDetailItem.lineOptionOne);                    //라인옵션
                    String filterOption = CommonUtil.nvl(customDetailItem.filterOptionOne);                //필터옵션
                    setEventMediumContent(ll_item, 1, 1, lastContentViewTag, contentIdx, itemIdx, isUpdate, itemViewWidth, 100, fCustomDetailList, fCustomDetailList, fCustomDetailList, fCustomDetailList, viewType, viewHeight, typeOption, todayPin, itemTitle, itemTitleIcon, lineOption, filterOption);

                } else if (itemTypeInt == 5) {
                    int itemIdx = customDetailItem.idxOne;                                                    //아이템idx
                    boolean isUpdate = customDetailItem.isUpdateOne;                                        //업데이트가능 변수
                    int viewType = customDetailItem.viewTypeOne;                                            //뷰타입
                    int viewHeight = customDetailItem.viewHeightOne;                                        //뷰높이
                    String typeOption = CommonUtil.nvl(customDetailItem.typeOptionOne);                    //타입옵션 변수
                    String todayPin = CommonUtil.nvl(customDetailItem.todayPinOne);                        //오늘 고정 여부
                    String itemTitle = CommonUtil.nvl(customDetailItem.itemTitleOne);                    //아이템타이틀
                    String itemTitleIcon = CommonUtil.nvl(customDetailItem.itemTitleIconOne);            //아이템아이콘
                    String lineOption = CommonUtil.nvl(customDetailItem.lineOptionOne);                    //라인옵션
                    String filterOption = CommonUtil.nvl(customDetailItem.filterOptionOne);                //필터옵션
                    setDdayMediumContent(ll_item, 1, 1, lastContentViewTag, contentIdx, itemIdx, isUpdate, itemViewWidth, 100, fCustomDetailList, fCustomDetailList, fCustomDetailList, fCustomDetailList, viewType, viewHeight, typeOption, todayPin, itemTitle, itemTitleIcon, lineOption, filterOption);

                } else if (itemTypeInt == 7) {
                    int itemIdx = customDetailItem.idxOne;                                                    //아이템idx
                    boolean isUpdate = customDetailItem.isUpdateOne;                                        //업데이트가능 변수
                    int viewType = customDetailItem.viewTypeOne;                                            //뷰타입
                    int viewHeight = customDetailItem.viewHeightOne;                                        //뷰높이
                    String typeOption = CommonUtil.nvl(customDetailItem.typeOptionOne);                    //타입옵션 변수
                    String todayPin = CommonUtil.nvl(customDetailItem.todayPinOne);                        //오늘 고정 여부
                    String itemTitle = CommonUtil.nvl(customDetailItem.itemTitleOne);                    //아이템타이틀
                    String itemTitleIcon = CommonUtil.nvl(customDetailItem.itemTitleIconOne);            //아이템아이콘
                    String lineOption = CommonUtil.nvl(customDetailItem.lineOptionOne);                    //라인옵션
                    String filterOption = CommonUtil.nvl(customDetailItem.filterOptionOne);                //필터옵션
                    setMemoMediumContent(ll_item, 1, 1, lastContentViewTag, contentIdx, itemIdx, isUpdate, itemViewWidth, 100, fCustomDetailList, fCustomDetailList, fCustomDetailList, fCustomDetailList, viewType, viewHeight, typeOption, todayPin, itemTitle, itemTitleIcon, lineOption, filterOption);

                } else if (itemTypeInt == 8) {
                    int itemIdx = customDetailItem.idxOne;                                                    //아이템idx
                    boolean isUpdate = customDetailItem.isUpdateOne;                                        //업데이트가능 변수
                    int viewType = customDetailItem.viewTypeOne;                                            //뷰타입
                    int viewHeight = customDetailItem.viewHeightOne;                                        //뷰높이
                    String typeOption = CommonUtil.nvl(customDetailItem.typeOptionOne);                    //타입옵션 변수
                    String todayPin = CommonUtil.nvl(customDetailItem.todayPinOne);                        //오늘 고정 여부
                    String itemTitle = CommonUtil.nvl(customDetailItem.itemTitleOne);                    //아이템타이틀
                    String itemTitleIcon = CommonUtil.nvl(customDetailItem.itemTitleIconOne);            //아이템아이콘
                    String lineOption = CommonUtil.nvl(customDetailItem.lineOptionOne);                    //라인옵션
                    String filterOption = CommonUtil.nvl(customDetailItem.filterOptionOne);                //필터옵션
                    setSearchMediumContent(ll_item, 1, 1, lastContentViewTag, contentIdx, itemIdx, isUpdate, itemViewWidth, 100, fCustomDetailList, fCustomDetailList, fCustomDetailList, fCustomDetailList, viewType, viewHeight, typeOption, todayPin, itemTitle, itemTitleIcon, lineOption, filterOption);

                } else if (itemTypeInt == 13) {
                    int itemIdx = customDetailItem.idxOne;                                                    //아이템idx
                    boolean isUpdate = customDetailItem.isUpdateOne;                                        //업데이트가능 변수
                    int viewType = customDetailItem.viewTypeOne;                                            //뷰타입
                    int viewHeight = customDetailItem.viewHeightOne;                                        //뷰높이
                    String typeOption = CommonUtil.nvl(customDetailItem.typeOptionOne);                    //타입옵션 변수
                    String todayPin = CommonUtil.nvl(customDetailItem.todayPinOne);                        //오늘 고정 여부
                    String itemTitle = CommonUtil.nvl(customDetailItem.itemTitleOne);                    //아이템타이틀
                    String itemTitleIcon = CommonUtil.nvl(customDetailItem.itemTitleIconOne);            //아이템아이콘
                    String lineOption = CommonUtil.nvl(customDetailItem.lineOptionOne);                    //라인옵션
                    String filterOption = CommonUtil.nvl(customDetailItem.filterOptionOne);                //필터옵션
                    setTimeTableContent(ll_item, 1, 1, lastContentViewTag, contentIdx, itemIdx, isUpdate, itemViewWidth, 100, fCustomDetailList, fCustomDetailList, fCustomDetailList, fCustomDetailList, viewType, viewHeight, typeOption, todayPin, itemTitle, itemTitleIcon, lineOption, filterOption);

                } else if (itemTypeInt == 14) {
                    int itemIdx = customDetailItem.idxOne;                                                    //아이템idx
                    boolean isUpdate = customDetailItem.isUpdateOne;                                        //업데이트가능 변수
                    int viewType = customDetailItem.viewTypeOne;                                            //뷰타입
                    int viewHeight = customDetailItem.viewHeightOne;                                        //뷰높이
                    String typeOption = CommonUtil.nvl(customDetailItem.typeOptionOne);                    //타입옵션 변수
                    String todayPin = CommonUtil.nvl(customDetailItem.todayPinOne);                        //오늘 고정 여부
                    String itemTitle = CommonUtil.nvl(customDetailItem.itemTitleOne);                    //아이템타이틀
                    String itemTitleIcon = CommonUtil.nvl(customDetailItem.itemTitleIconOne);            //아이템아이콘
                    String lineOption = CommonUtil.nvl(customDetailItem.lineOptionOne);                    //라인옵션
                    String filterOption = CommonUtil.nvl(customDetailItem.filterOptionOne);                //필터옵션
                    setLedgerCalendarContent(ll_item, 1, 1, lastContentViewTag, contentIdx, itemIdx, isUpdate, itemViewWidth, 100, fCustomDetailList, fCustomDetailList, fCustomDetailList, fCustomDetailList, viewType, viewHeight, typeOption, todayPin, itemTitle, itemTitleIcon, lineOption, filterOption);

                } else if (itemTypeInt == 15) {
                    int itemIdx = customDetailItem.idxOne;                                                    //아이템idx
                    boolean isUpdate = customDetailItem.isUpdateOne;                                        //업데이트가능 변수
                    int viewType = customDetailItem.viewTypeOne;                                            //뷰타입
                    int viewHeight = customDetailItem.viewHeightOne;                                        //뷰높이
                    String typeOption = CommonUtil.nvl(customDetailItem.typeOptionOne);                    //타입옵션 변수
                    String todayPin = CommonUtil.nvl(customDetailItem.todayPinOne);                        //오늘 고정 여부
                    String itemTitle = CommonUtil.nvl(customDetailItem.itemTitleOne);                    //아이템타이틀
                    String itemTitleIcon = CommonUtil.nvl(customDetailItem.itemTitleIconOne);            //아이템아이콘
                    String lineOption = CommonUtil.nvl(customDetailItem.lineOptionOne);                    //라인옵션
                    String filterOption = CommonUtil.nvl(customDetailItem.filterOptionOne);                //필터옵션
                    setEventNotCompMediumContent(ll_item, 1, 1, lastContentViewTag, contentIdx, itemIdx, isUpdate, itemViewWidth, 100, fCustomDetailList, fCustomDetailList, fCustomDetailList, fCustomDetailList, viewType, viewHeight, typeOption, todayPin, itemTitle, itemTitleIcon, lineOption, filterOption);

                } else if (itemTypeInt == 16) {
                    int itemIdx = customDetailItem.idxOne;                                                    //아이템idx
                    boolean isUpdate = customDetailItem.isUpdateOne;                                        //업데이트가능 변수
                    int viewType = customDetailItem.viewTypeOne;                                            //뷰타입
                    int viewHeight = customDetailItem.viewHeightOne;                                        //뷰높이
                    String typeOption = CommonUtil.nvl(customDetailItem.typeOptionOne);                    //타입옵션 변수
                    String todayPin = CommonUtil.nvl(customDetailItem.todayPinOne);                        //오늘 고정 여부
                    String itemTitle = CommonUtil.nvl(customDetailItem.itemTitleOne);                    //아이템타이틀
                    String itemTitleIcon = CommonUtil.nvl(customDetailItem.itemTitleIconOne);            //아이템아이콘
                    String lineOption = CommonUtil.nvl(customDetailItem.lineOptionOne);                    //라인옵션
                    String filterOption = CommonUtil.nvl(customDetailItem.filterOptionOne);                //필터옵션
                    setLedgerMediumContent(ll_item, 1, 1, lastContentViewTag, contentIdx, itemIdx, isUpdate, itemViewWidth, 100, fCustomDetailList, fCustomDetailList, fCustomDetailList, fCustomDetailList, viewType, viewHeight, typeOption, todayPin, itemTitle, itemTitleIcon, lineOption, filterOption);
                }
            } else {
                //업데이트 가능한 아이템이 아니므로 hide
                ll_item.setVisibility(View.GONE);
            }
        } else {
            //아이템 정보가 없으므로 hide
            ll_item.setVisibility(View.GONE);
        }

        // The count goes up even when the item was hidden. After any content view, the next one
        // takes its top margin from lastContentViewBottomMargin instead of the 1 px used for the
        // first.
        contentCount++;		//컨텐츠뷰 생성하고 카운트 + 1
    }

}
