package kr.co.cysaria.schmemo.activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.google.api.services.calendar.Calendar;
import java.util.ArrayList;
import kr.co.cysaria.schmemo.custommain.CustomCalendarMain;
import kr.co.cysaria.schmemo.custommain.CustomCalendarMainAll;
import kr.co.cysaria.schmemo.custommain.CustomEventSmall;
import kr.co.cysaria.schmemo.custommain.CustomLedgerCalendarMain;
import kr.co.cysaria.schmemo.custommain.CustomLedgerCalendarMainAll;
import kr.co.cysaria.schmemo.custommain.CustomMemoEmpty;
import kr.co.cysaria.schmemo.custommain.CustomTimeTable;
import kr.co.cysaria.schmemo.custommainListener.CustomCalendarMainListener;
import kr.co.cysaria.schmemo.custommainListener.CustomEventSmallListener;
import kr.co.cysaria.schmemo.custommainListener.CustomLedgerCalendarMainListener;
import kr.co.cysaria.schmemo.custommainListener.CustomMemoEmptyListener;
import kr.co.cysaria.schmemo.custommainListener.CustomTimeTableListener;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.BackPressCloseHandler;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.MyEventListener;
import kr.co.cysaria.schmemo.util.SimplePointGestureFilter;
import kr.co.cysaria.schmemo.util.SimplePointGestureListener;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity implements BackPressCloseHandler.FinishListener, MyEventListener, EasyPermissions.PermissionCallbacks, SimplePointGestureListener {
    private String language = "";//언어
    private String selectedDate = ""; //선택된 날짜

    private int mainCardColor = 0; //일정,메모등 컬러

    private boolean isMainActReplace = false;//메인 액티비티 관련 replace 작업 진행여부
    private int basicScreenWidth = 0; //기본 화면 폭

    /**
     * The three tag counters start 50,000 apart. Every card builder bumps all three together, so
     * they stay in step. The ranges stay apart only while fewer than 50,000 cards are built: the
     * 50,000th increment brings lastCustomViewTag to 250000, where the hint range starts.
     */
    private int lastCustomViewTag = 200000; //커스텀 메인의 카드뷰 아이디값
    private int lastCustomViewHintTag = 250000; //커스텀 메인 힌트용 카드뷰 아이디값
    private int lastCustomViewBgTag = 300000; //커스텀 메인 배경관련 카드뷰 아이디값

    private SimplePointGestureFilter detector;

    private boolean isEditMode = false; //편집모드 진입여부
    /**
     * Set to 1000 by calendar-cell touches and 2000 by time table or small memo touches. The
     * long-touch handlers treat 0 as "nothing recorded".
     */
    private int customTouchFlag = 0; //커스텀 달력 터치 여부
    private String customTouchDate = ""; //커스텀 달력 터치 날째
    private int customTouchItemIdx = 0; //커스텀 아이템 터치 인덱스
    private int customTouchPointX = 0; //커스텀 달력 터치 window X 좌표
    private int customTouchPointY = 0; //커스텀 달력 터치 window Y 좌표
    private int customTouchX = 0; //커스텀 달력 터치 달력 X 좌표
    private int customTouchY = 0; //커스텀 달력 터치 달력 Y 좌표
    private int customTouchWidth = 0; //커스텀 달력 터치 달력 가로 크기
    private int customTouchHeight = 0; //커스텀 달력 터치 달력 세로 크기
    private int customTouchIdx = 0; //커스텀 달력 에사 터치한 row index
    private int customTouchActionFlag = 0; //터치 동작 구분값
    /**
     * Set to 1 only by the small memo card's touch. Every other touch resets it to 0.
     */
    private int customTouchSmallItem = 0; //작은 사이즈 메모 터치했는지 여부



    //타임테이블 구성
    private void setTimeTableContent(LinearLayout viewLy, int contentIdx, int groupIdx, int viewTag, int childIdx, final int itemIdx, boolean canEdit
            , int width, int height, final float paddingLeft, final float paddingTop, final float paddingRight, final float paddingBottom
            , final int calendarType, int viewMode, final String class1, final String class2, String fontName, final String colorName
            , String borderColor, final String backgroundColor){
        // Builds a time table card inside viewLy. The card takes its margins from the paddings,
        // and its width is the full width less the left and right paddings.
        int eventSize = 15;
        //제일 처음 뷰에 배경색 지정 및 사이즈 등 지정
        if(isEditMode){
            // Edit mode draws the container with a dashed border, otherwise with the normal
            // border. The colour goes through nvl in both cases.
            setContentItemDashColor(viewLy, CommonUtil.nvl(borderColor));
        }else{
            setContentItemBorder(viewLy, CommonUtil.nvl(borderColor));
        }

        //하단에 새 뷰 추가 작업
        //전체 사이즈를 알아야 가로사이즈 계산 가능
        int addMarginLeft = (int)paddingLeft; //좌측 여백
        int addMarginTop = (int)paddingTop; //상단 여백
        int addMarginRight = (int)paddingRight; //우측 여백
        int addMarginBottom = (int)paddingBottom; //하단 여백
        float addPadding = CommonUtil.dpToPixel(this, eventSize);
        // Example: width 1000 with paddingLeft 30 and paddingRight 30 gives a card width of 940.
        // The fractional paddings are added before truncation.
        int widthParams = width - (int)(paddingLeft + paddingRight);
        // The inner padding is the outer padding plus 15 dp. For example, if dpToPixel returns 30
        // for 15 dp, paddingLeft 30 gives 60.
        int addPaddingLeft = (int)(paddingLeft + (addPadding));
        int addPaddingRight = (int)(paddingRight + addPadding);

        // All three counters advance even though this builder only uses lastCustomViewTag. This
        // keeps the view, hint and background tags at the same offset from their bases.
        this.lastCustomViewTag = this.lastCustomViewTag + 1;
        this.lastCustomViewHintTag = this.lastCustomViewHintTag + 1;
        this.lastCustomViewBgTag = this.lastCustomViewBgTag + 1;
        CustomTimeTable customTimeTable = new CustomTimeTable(this);
        // MATCH_PARENT is overwritten by the explicit width below, so only the WRAP_CONTENT height
        // takes effect.
        LinearLayout.LayoutParams viewParam = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        viewParam.leftMargin = addMarginLeft;
        viewParam.topMargin = addMarginTop;
        viewParam.rightMargin = addMarginRight;
        viewParam.bottomMargin = addMarginBottom;
        viewParam.width = widthParams;
        customTimeTable.setLayoutParams(viewParam);
        viewLy.addView(customTimeTable);
        // The tag is set after the view is added. setCustomItemTag then records the new tag
        // against viewTag and itemIdx, so later replace calls can find this card.
        customTimeTable.setTag(this.lastCustomViewTag);
        setCustomItemTag(viewTag, itemIdx, this.lastCustomViewTag);

        customTimeTable.viewLoad(this.isMainActReplace, this.isEditMode, itemIdx, groupIdx, this.selectedDate, viewMode, class1, this.language
                                 , addPaddingLeft, addPaddingRight, this.basicScreenWidth, fontName, colorName, this.mainCardColor);

        customTimeTable.setEventListener(new CustomTimeTableListener() {
            @Override
            public void onTouchDownEvent() {
                // A touch inside the card re-enables the gesture detector. Cards whose
                // onTouchDownEvent is empty never turn it back on.
                detector.setEnabled(true);
            }

            @Override //이벤트 클로 관련
            public void onEventClick(int eventIdx, int eventType) {
                boolean isResult = false;
                // Any positive eventType counts as a result. Zero or negative passes false to
                // showSchDetail.
                if(eventType > 0){
                    isResult = true;
                }
                showSchDetail(isResult, eventIdx, true); //이벤트 출력
            }

            @Override //설정 버튼 클릭
            public void onSettingClick(int ctrlType, int rowIdx, int customTag) {
                if(ctrlType == 1){
                    customMainItemSetting(rowIdx, customTag);
                }
            }

            @Override
            public void onEventTouch(int itemTag, int rowIdx, int colIdx, int touchX, int touchY) {
                // Item touches use flag 2000 and carry no date or cell box, so those fields are
                // zeroed. Every field is rewritten so nothing from an earlier touch remains.
                customTouchFlag = 2000;
                customTouchItemIdx = itemTag;
                customTouchDate = "";
                customTouchPointX = touchX;
                customTouchPointY = touchY;
                customTouchX = 0;
                customTouchY = 0;
                customTouchWidth = 0;
                customTouchHeight = 0;
                customTouchIdx = rowIdx;
                customTouchActionFlag = 0;
                customTouchSmallItem = 0;
            }

            @Override
            public void onPageSwipe(String clickDate) {
                String insDate = clickDate;

                // The new date is stored and applied before any replace call, so every refresh
                // below works from the swiped date.
                selectedDate = insDate;
                setCurrentDate(selectedDate);

                customMainCalendarReplace(); //달력 교체
                customMainEventReplace(0); //이벤트 교체
                customMainEventTitleReplace(); //이번달 일정 교체
                customMainDdayReplace(); //디데이 교체
                customMainLedgerReplace(); //가계부 요약
                // Only the time table uses the captured itemIdx. The other card kinds are
                // refreshed as a whole.
                customMainEventTimeTableReplace(itemIdx); //타임테이블 교체
            }
        });
    }

    //큰달력형 종합
    private void setCalendarContent(LinearLayout viewLy, int contentIdx, int groupIdx, int viewTag, int childIdx, final int itemIdx, boolean canEdit
            , int width, int height, final float paddingLeft, final float paddingTop, final float paddingRight, final float paddingBottom
            , final int calendarType, int viewMode, final String class1, final String class2, String fontName, final String colorName
            , String borderColor, final String backgroundColor){
        // Builds the big calendar card. calendarType 1 selects the All variant, which records
        // touches and handles long touches. Any other value builds the plain calendar, whose touch
        // callbacks do nothing.
        int eventSize = 15;
        //제일 처음 뷰에 배경색 지정 및 사이즈 등 지정
        if(isEditMode){
            setContentItemDashColor(viewLy, CommonUtil.nvl(borderColor));
        }else{
            setContentItemBorder(viewLy, CommonUtil.nvl(borderColor));
        }

        //하단에 새 뷰 추가 작업
        int addMarginLeft = (int)0; //좌측 여백
        int addMarginTop = (int)paddingTop; //상단 여백
        int addMarginRight = (int)0; //우측 여백
        int addMarginBottom = (int)paddingBottom; //하단 여백
        // The pixel value is truncated to int. Adding 0.0F does not change it.
        int addPadding = (int)(CommonUtil.dpToPixel(this, eventSize) + 0.0F);
        int widthParams = width;

        this.lastCustomViewTag = this.lastCustomViewTag + 1;
        this.lastCustomViewHintTag = this.lastCustomViewHintTag + 1;
        this.lastCustomViewBgTag = this.lastCustomViewBgTag + 1;
        // Both branches use the same tag counter value, so exactly one calendar view holds the new
        // tag.
        if(calendarType == 1){
            CustomCalendarMainAll customCalendarMainAll = new CustomCalendarMainAll(this);
            LinearLayout.LayoutParams viewParam = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            viewParam.leftMargin = addMarginLeft;
            viewParam.topMargin = addMarginTop;
            viewParam.rightMargin = addMarginRight;
            viewParam.bottomMargin = addMarginBottom;
            viewParam.width = widthParams;
            customCalendarMainAll.setLayoutParams(viewParam);
            viewLy.addView(customCalendarMainAll);
            customCalendarMainAll.setTag(this.lastCustomViewTag);
            setCustomItemTag(viewTag, itemIdx, this.lastCustomViewTag);

            java.util.Calendar dateCal = CommonUtil.getDateCal(this.selectedDate);
            // java.util.Calendar.MONTH counts from 0, so 1 is added before formatting the
            // year-month string for viewLoad.
            String dateVal = dateCal.get(java.util.Calendar.YEAR) +"-"+ CommonUtil.dateNotiFormat(dateCal.get(java.util.Calendar.MONTH) + 1);
            // The All variant passes true and a view mode of 0, ignoring viewMode. The plain
            // variant below passes false and the caller's viewMode.
            customCalendarMainAll.viewLoad(this.isMainActReplace, this.isEditMode, itemIdx, groupIdx, dateVal, this.language, addPadding, addPadding, this.basicScreenWidth
                    ,false, true, 0, class1, fontName, colorName);

            customCalendarMainAll.setEventListener(new CustomCalendarMainListener() {
                @Override
                public void onCalendarTouch(int itemTag, String clickDate, int insX, int insY, int insWidth, int rowHeight, int touchX, int touchY) {
                    // Calendar-cell touches use flag 1000 and keep the cell's date, position,
                    // width and row height. No row index applies, so it is set to 0.
                    customTouchFlag = 1000;
                    customTouchItemIdx = itemTag;
                    customTouchDate = clickDate;
                    customTouchPointX = touchX;
                    customTouchPointY = touchY;
                    customTouchX = insX;
                    customTouchY = insY;
                    customTouchWidth = insWidth;
                    customTouchHeight = rowHeight;
                    customTouchIdx = 0;
                    customTouchActionFlag = 0;
                    customTouchSmallItem = 0;
                }

                @Override
                public void onCalendarClick(String clickDate, String eventCnt) {
                    calendarDateTouch(clickDate, eventCnt);
                }

                @Override
                public void onCalendarLongTouch(String clickDate) {
                    // Acts only if a touch was recorded first, meaning both the flag and the item
                    // tag are nonzero. The detector's long touch is stopped before the stored
                    // touch is cleared.
                    if(customTouchFlag != 0 && customTouchItemIdx != 0){
                        //달력에서 길게 눌렀을때
                        detector.setLongTouchEventClear(); //더이상 갱신 안되도록 방지
                        customTouchInfoClear();
                    }
                }

                @Override
                public void onSettingClick(int ctrlType, int rowIdx, int customTag) {
                    if(ctrlType == 1){
                        customMainItemSetting(rowIdx, customTag);
                    }
                }

                @Override
                public void onCalendarDateClick(String dateVal) {
                    showCalendarMain(false, CommonUtil.nvl(dateVal));
                }

                @Override
                public void onTouchDownEvent() {
                    detector.setEnabled(true);
                }
            });
        }else{
            CustomCalendarMain customCalendarMain = new CustomCalendarMain(this);
            LinearLayout.LayoutParams viewParam = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            viewParam.leftMargin = addMarginLeft;
            viewParam.topMargin = addMarginTop;
            viewParam.rightMargin = addMarginRight;
            viewParam.bottomMargin = addMarginBottom;
            viewParam.width = widthParams;
            customCalendarMain.setLayoutParams(viewParam);
            viewLy.addView(customCalendarMain);
            customCalendarMain.setTag(this.lastCustomViewTag);
            setCustomItemTag(viewTag, itemIdx, this.lastCustomViewTag);

            java.util.Calendar dateCal = CommonUtil.getDateCal(this.selectedDate);
            String dateVal = dateCal.get(java.util.Calendar.YEAR) +"-"+ CommonUtil.dateNotiFormat(dateCal.get(java.util.Calendar.MONTH) + 1);
            customCalendarMain.viewLoad(this.isMainActReplace, this.isEditMode, itemIdx, groupIdx, dateVal, this.language, addPadding, addPadding, this.basicScreenWidth
                    ,false, false, viewMode, class1, fontName, colorName);

            customCalendarMain.setEventListener(new CustomCalendarMainListener() {
                // The plain calendar records no touch, so its long-touch handler below has nothing
                // to act on.
                @Override
                public void onCalendarTouch(int itemTag, String clickDate, int insX, int insY, int insWidth, int rowHeight, int touchX, int touchY) {
					
                }
			
                @Override
                public void onCalendarClick(String clickDate, String eventCnt) {
                    calendarDateTouch(clickDate, eventCnt);
                }

                @Override
                public void onCalendarLongTouch(String clickDate) {

                }

                @Override
                public void onSettingClick(int ctrlType, int rowIdx, int customTag) {
                    if(ctrlType == 1){
                        customMainItemSetting(rowIdx, customTag);
                    }
                }

                @Override
                public void onCalendarDateClick(String dateVal) {
                    showCalendarMain(false, CommonUtil.nvl(dateVal));
                }

                @Override
                public void onTouchDownEvent() {

                }
            });
        }
    }

    //메모 작은사이즈 구성
    private void setMemoSmallContent(LinearLayout viewLy, int contentIdx, int groupIdx, int viewTag, int childIdx, final int itemIdx, boolean canEdit
            , int width, int height, final float paddingLeft, final float paddingTop, final float paddingRight, final float paddingBottom
            , final int calendarType, int viewMode, final String class1, final String class2, String fontName, final String colorName
            , String borderColor, final String backgroundColor){
        // Builds the small memo card. With memo items it shows CustomEventSmall; with none it
        // shows the CustomMemoEmpty placeholder. Both get an explicit width and height.
        int eventSize = 15;
        //제일 처음 뷰에 배경색 지정 및 사이즈 등 지정
        if(isEditMode){
            setContentItemDashColor(viewLy, CommonUtil.nvl(borderColor));
        }else{
            setContentItemBorder(viewLy, CommonUtil.nvl(borderColor));
        }

        //하단에 새 뷰 추가 작업
        //전체 사이즈를 알아야 가로사이즈 계산 가능
        int addMarginLeft = (int)paddingLeft; //좌측 여백
        int addMarginTop = (int)paddingTop; //상단 여백
        int addMarginRight = (int)paddingRight; //우측 여백
        int addMarginBottom = (int)paddingBottom; //하단 여백

        int widthParams = width - (int)(paddingLeft + paddingRight);
        // Only this card fixes its height. Example: height 300 with paddingTop 10 and
        // paddingBottom 10 gives 280.
        int heightParams = height - (int)(paddingTop + paddingBottom);
        CommonUtil.dpToPixel(this, eventSize);

        this.lastCustomViewTag = this.lastCustomViewTag + 1;
        this.lastCustomViewHintTag = this.lastCustomViewHintTag + 1;
        this.lastCustomViewBgTag = this.lastCustomViewBgTag + 1;

        // size() is called on the result, so getCustomMemoItemArr must return a list, possibly an
        // empty one, never null.
        ArrayList<MultiItem> customMemoItemArr = this.getCustomMemoItemArr(itemIdx);
        // The tag counters have already advanced even when the empty placeholder is chosen. The
        // placeholder gets no view tag and is not passed to setCustomItemTag.
        if(customMemoItemArr.size() > 0){
            CustomEventSmall customEventMainSmall = new CustomEventSmall(this);
            LinearLayout.LayoutParams viewParam = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            viewParam.leftMargin = addMarginLeft;
            viewParam.topMargin = addMarginTop;
            viewParam.rightMargin = addMarginRight;
            viewParam.bottomMargin = addMarginBottom;
            viewParam.width = widthParams;
            viewParam.height = heightParams;
            customEventMainSmall.setLayoutParams(viewParam);
            viewLy.addView(customEventMainSmall);
            customEventMainSmall.setTag(this.lastCustomViewTag);
            setCustomItemTag(viewTag, itemIdx, this.lastCustomViewTag);

            customEventMainSmall.viewLoad(this.isMainActReplace, this.isEditMode, itemIdx, groupIdx, 1, this.language, fontName, colorName, customMemoItemArr);

            customEventMainSmall.setEventListener(new CustomEventSmallListener() {
                @Override
                public void onEventClick(int eventSeq, int itemIdx) {
                   // This itemIdx parameter hides the outer itemIdx. Only eventSeq is used to open
                   // the memo.
                   customMemoDetail(eventSeq);
                }

                @Override
                public void onEventTouch(int itemTag, int itemIdx, int touchX, int touchY, int actionFlag) {
                    // Same 2000 flag as the time table. The touched row goes into customTouchIdx,
                    // actionFlag is kept, and customTouchSmallItem is set to 1 to mark the small
                    // memo.
                    customTouchFlag = 2000;
                    customTouchItemIdx = itemTag;
                    customTouchDate = "";
                    customTouchPointX = touchX;
                    customTouchPointY = touchY;
                    customTouchX = 0;
                    customTouchY = 0;
                    customTouchWidth = 0;
                    customTouchHeight = 0;
                    customTouchIdx = itemIdx;
                    customTouchActionFlag = actionFlag;
                    customTouchSmallItem = 1;
                }

                @Override
                public void onSettingClick(int ctrlType, int rowIdx, int customTag) {
                    if(ctrlType == 1){
                        customMainItemSetting(rowIdx, customTag);
                    }
                }

                @Override
                public void onTouchDownEvent() {
                    detector.setEnabled(true);
                }

                @Override
                public void onEventCheckClick(int eventSeq, int clickCheck) {

                }
            });
        }else{
            CustomMemoEmpty customMemoEmpty = new CustomMemoEmpty(this);
            LinearLayout.LayoutParams viewParam = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            viewParam.leftMargin = addMarginLeft;
            viewParam.topMargin = addMarginTop;
            viewParam.rightMargin = addMarginRight;
            viewParam.bottomMargin = addMarginBottom;
            viewParam.width = widthParams;
            viewParam.height = heightParams;
            customMemoEmpty.setLayoutParams(viewParam);
            viewLy.addView(customMemoEmpty);

            // The empty view reports rowIdx and childIdx back through its listener. These select
            // the memo to add, or the empty item to delete.
            customMemoEmpty.viewLoad(0, itemIdx, childIdx);

            customMemoEmpty.setEventListener(new CustomMemoEmptyListener() {
                @Override
                public void onAddTouch(int imgType, int rowIdx) {
                    customMainMemoEdit(rowIdx, imgType, true);
                }

                @Override
                public void onDeleteTouch(int rowIdx, int childIdx) {
                    emptyItemViewDelete(rowIdx, childIdx); //빈 결과 일 경우 삭제
                }
            });
        }
    }

    //가계부 큰달력형 종합
    private void setLedgerCalendarContent(LinearLayout viewLy, int contentIdx, int groupIdx, int viewTag, int childIdx, final int itemIdx, boolean canEdit
            , int width, int height, final float paddingLeft, final float paddingTop, final float paddingRight, final float paddingBottom
            , final int calendarType, int viewMode, final String class1, final String class2, String fontName, final String colorName
            , String borderColor, final String backgroundColor){
        // Builds the ledger calendar card. The margins, full width and 15 dp inner padding follow
        // the same rules as the big calendar card.
        int eventSize = 15;
        //제일 처음 뷰에 배경색 지정 및 사이즈 등 지정
        if(isEditMode){
            setContentItemDashColor(viewLy, CommonUtil.nvl(borderColor));
        }else{
            setContentItemBorder(viewLy, CommonUtil.nvl(borderColor));
        }

        //하단에 새 뷰 추가 작업
        int addMarginLeft = (int)0; //좌측 여백
        int addMarginTop = (int)paddingTop; //상단 여백
        int addMarginRight = (int)0; //우측 여백
        int addMarginBottom = (int)paddingBottom; //하단 여백
        int addPadding = (int)(CommonUtil.dpToPixel(this, eventSize) + 0.0F);
        int widthParams = width;

        this.lastCustomViewTag = this.lastCustomViewTag + 1;
        this.lastCustomViewHintTag = this.lastCustomViewHintTag + 1;
        this.lastCustomViewBgTag = this.lastCustomViewBgTag + 1;

        // After nvl, an empty or "0" background selects the plain ledger calendar, which does not
        // track touches. Any other value selects the All variant. Both receive backgroundColor.
        if(CommonUtil.nvl(backgroundColor).equals("") || CommonUtil.nvl(backgroundColor).equals("0")){ //가계부 색상이 없을때
            CustomLedgerCalendarMain customLegerCalendarMain = new CustomLedgerCalendarMain(this);
            LinearLayout.LayoutParams viewParam = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            viewParam.leftMargin = addMarginLeft;
            viewParam.topMargin = addMarginTop;
            viewParam.rightMargin = addMarginRight;
            viewParam.bottomMargin = addMarginBottom;
            viewParam.width = widthParams;
            customLegerCalendarMain.setLayoutParams(viewParam);
            viewLy.addView(customLegerCalendarMain);
            customLegerCalendarMain.setTag(this.lastCustomViewTag);
            setCustomItemTag(viewTag, itemIdx, this.lastCustomViewTag);

            java.util.Calendar dateCal = CommonUtil.getDateCal(this.selectedDate);
            // The month is zero-based in java.util.Calendar, hence the + 1.
            String dateVal = dateCal.get(java.util.Calendar.YEAR) +"-"+ CommonUtil.dateNotiFormat(dateCal.get(java.util.Calendar.MONTH) + 1);
            customLegerCalendarMain.viewLoad(this.isMainActReplace, this.isEditMode, itemIdx, groupIdx, dateVal, this.language, addPadding, addPadding, this.basicScreenWidth
                    ,false, false, viewMode, class1, fontName, colorName, backgroundColor);

            customLegerCalendarMain.setEventListener(new CustomLedgerCalendarMainListener() {
                @Override
                public void onCalendarTouch(int itemTag, String clickDate, int insX, int insY, int insWidth, int rowHeight, int touchX, int touchY) {

                }

                @Override
                public void onCalendarClick(String clickDate) {
                    customLedgerMain(CommonUtil.nvl(clickDate));
                }

                @Override
                public void onCalendarLongTouch(String clickDate) {

                }

                @Override
                public void onSettingClick(int ctrlType, int rowIdx, int customTag) {
                    if(ctrlType == 1){
                        customMainItemSetting(rowIdx, customTag);
                    }
                }

                @Override
                public void onCalendarDateClick(String dateVal) {
                    showLedgerCalendarMain(CommonUtil.nvl(dateVal));
                }

                @Override
                public void onTouchDownEvent() {

                }
            });
        }else{ //가계부 색상 있을때
            CustomLedgerCalendarMainAll customLegerCalendarMainAll = new CustomLedgerCalendarMainAll(this);
            LinearLayout.LayoutParams viewParam = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            viewParam.leftMargin = addMarginLeft;
            viewParam.topMargin = addMarginTop;
            viewParam.rightMargin = addMarginRight;
            viewParam.bottomMargin = addMarginBottom;
            viewParam.width = widthParams;
            customLegerCalendarMainAll.setLayoutParams(viewParam);
            viewLy.addView(customLegerCalendarMainAll);
            customLegerCalendarMainAll.setTag(this.lastCustomViewTag);
            setCustomItemTag(viewTag, itemIdx, this.lastCustomViewTag);

            java.util.Calendar dateCal = CommonUtil.getDateCal(this.selectedDate);
            String dateVal = dateCal.get(java.util.Calendar.YEAR) +"-"+ CommonUtil.dateNotiFormat(dateCal.get(java.util.Calendar.MONTH) + 1);
            // As with the big calendar, the All variant passes true and a view mode of 0 instead
            // of viewMode.
            customLegerCalendarMainAll.viewLoad(this.isMainActReplace, this.isEditMode, itemIdx, groupIdx, dateVal, this.language, addPadding, addPadding, this.basicScreenWidth
                    ,false, true, 0, class1, fontName, colorName, backgroundColor);

            customLegerCalendarMainAll.setEventListener(new CustomLedgerCalendarMainListener() {
                @Override
                public void onCalendarTouch(int itemTag, String clickDate, int insX, int insY, int insWidth, int rowHeight, int touchX, int touchY) {
                    // Calendar-cell touch on the ledger: same flag 1000 and cell fields as the big
                    // calendar, so the long-touch handler below treats both alike.
                    customTouchFlag = 1000;
                    customTouchItemIdx = itemTag;
                    customTouchDate = clickDate;
                    customTouchPointX = touchX;
                    customTouchPointY = touchY;
                    customTouchX = insX;
                    customTouchY = insY;
                    customTouchWidth = insWidth;
                    customTouchHeight = rowHeight;
                    customTouchIdx = 0;
                    customTouchActionFlag = 0;
                    customTouchSmallItem = 0;
                }

                @Override
                public void onCalendarClick(String clickDate) {
                    customLedgerMain(CommonUtil.nvl(clickDate));
                }

                @Override
                public void onCalendarLongTouch(String clickDate) {
                    // Clears the stored touch only when one was recorded, after stopping the
                    // detector's long-touch updates.
                    if(customTouchFlag != 0 && customTouchItemIdx != 0){
                        //달력에서 길게 눌렀을때
                        detector.setLongTouchEventClear(); //더이상 갱신 안되도록 방지
                        customTouchInfoClear();
                    }
                }

                @Override
                public void onSettingClick(int ctrlType, int rowIdx, int customTag) {
                    if(ctrlType == 1){
                        customMainItemSetting(rowIdx, customTag);
                    }
                }

                @Override
                public void onCalendarDateClick(String dateVal) {
                    showLedgerCalendarMain(CommonUtil.nvl(dateVal));
                }

                @Override
                public void onTouchDownEvent() {
                    detector.setEnabled(true);
                }
            });
        }
    }
}
