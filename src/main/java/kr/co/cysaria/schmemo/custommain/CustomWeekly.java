/*
 * A LinearLayout that inflates a title row and a ViewPager and shows one week per page, paging
 * left and right around a selected date. viewLoad stores the settings, loads user colours, creates
 * the schedule database helper and fills the title. setWeekCalendar then builds a new adapter
 * anchored on the week of selectedDate. The adapter reuses a fixed pool of five CalWeekView
 * objects, picked by position modulo PAGES, and fills each with seven dates, that week's events
 * and nearby holidays. A tap inside a week view comes back through onMyEvent, which moves the
 * focus mark and reports the date to the CustomWeeklyListener.
 */
package kr.co.cysaria.schmemo.custommain;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.calendar.CalWeekView;
import kr.co.cysaria.schmemo.custommainListener.CustomWeeklyListener;
import kr.co.cysaria.schmemo.model.HolidayItem;
import kr.co.cysaria.schmemo.model.WeekDateItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.MyEventListener;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SQLiteProc_Holiday;
import kr.co.cysaria.schmemo.util.UserManager;

public class CustomWeekly extends LinearLayout implements MyEventListener {
    /**
     * Starting page of the adapter, half of the 15000 pages from getCount, so roughly 7500 weeks
     * can be paged in each direction; 7500 % 5 is 0, so the first page always uses monthViews[0].
     */
    final static int BASE_POSITION = 7500;
    /**
     * Multiplied by PAGES in getCount: 3000 * 5 = 15000 pages.
     */
    final static int LOOPS = 3000;
    /**
     * Size of the reused view pool; position % PAGES picks the view for a page.
     */
    final static int PAGES = 5;
    /**
     * Calendar.DAY_OF_WEEK of selectedDate (1 = Sunday ... 7 = Saturday), read before the adapter
     * moves the calendar; it drives the Sunday correction and the choice of baseDay.
     */
    private int BASE_DATE;
    private ViewPager viewPager;
    private CutomEventWeeklySlidePagerAdapter calAdapter;
    private Context mContext;
    private SQLiteProc sqliteProc;
    private boolean isMainActReplace = false;

    private int itemIdx = 0; // 항목위치
    private String selectedDate = ""; // 표시할 날짜
    private int weekViewTag = 0; // 위젯 id값
    private int eventViewType = 0; // 위젯 내부 레이아웃 종류
    private float leftMargin = 0;
    private float rightMargin = 0;
    private String typeOption = "";
    private String itemTitle = "";
    private String itemTitleIcon = "";
    private int textColor = 0; // 글씨 색상
    private int iconType = 0; // 아이콘 스타일
    private boolean calWeekColorFlag = true;

    public int eventViewTag = 0;
    /**
     * Set on any scroll-state change and cleared in onPageSelected, so a page selection is acted
     * on only when a scroll-state change came before it.
     */
    private boolean pagerScroll = false; // 페이지 스크롤 적용
    private String today = ""; // 현재일자

    private RelativeLayout rl_root;
    private LinearLayout ll_title;
    private ImageView iv_title;
    private TextView tv_title;

    /**
     * Pool of five week views, created by the first adapter only and reused by every later adapter
     * because of the null check in its constructor.
     */
    private CalWeekView[] monthViews;
    /**
     * Pool slot (0..4) of the selected page, used by onMyEvent to find the view that gets the
     * focus mark.
     */
    private int currentPos = 0; // 현재 달력 뷰페이저 위치 (5단위)
    /**
     * 0 makes weeks start on Monday, any other value on Sunday; read from UserManager on every
     * setWeekCalendar.
     */
    private int weekCalendarStartItem = 0;
    private CustomWeeklyListener listener;

    public void setEventListener(CustomWeeklyListener listener) {
        this.listener = listener;
    }

    public CustomWeekly(Context context) {
        this(context, null);
    }

    public CustomWeekly(Context mContext, AttributeSet attrs) {
        this(mContext, attrs,0);
    }

    /**
     * Inflates with no parent and then adds the view, so the inflated root becomes the single
     * child of this vertical layout; the page listener is attached before any adapter exists.
     */
    public CustomWeekly(Context mContext, AttributeSet attrs, int defStyle) {
        super(mContext, attrs, defStyle);
        this.mContext=mContext;
        setOrientation(VERTICAL);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_weekly, null);

        rl_root = view.findViewById(R.id.rl_root);
        ll_title = view.findViewById(R.id.ll_title);
        iv_title = view.findViewById(R.id.iv_title);
        tv_title = view.findViewById(R.id.tv_title);
        viewPager = view.findViewById(R.id.viewPager);
        viewPageChangeListener();
        addView(view);
    }


    /*****************************************************

                         service

     *****************************************************/

    // 페이지 업데이트
    public void pageReload(String selectedDateStr, String itemTitleStr, String itemTitleIconStr) {
        // Only the date and title change here; the colours, database helper and options stay from
        // viewLoad, so viewLoad must have run first or building the pages has no database helper.
        selectedDate = selectedDateStr;
        itemTitle = itemTitleStr;
        itemTitleIcon = itemTitleIconStr;
        setTitleInfo();
        setWeekCalendar();

    }

    // 뷰 로드
    public void viewLoad(boolean isMainActReplaceFlag, boolean widgetLoadFlag, int itemIdxNum, String selectedDateStr, String viewType
            , int weekViewTagNumber, int eventViewTypeNum
            , float leftMarginFloat, float rightMarginFloat, int backgroundOpaIdx, boolean savePointerFlag
            , String typeOptionStr, String itemTitleStr, String itemTitleIconStr) {
        // Only some parameters are kept in fields; the rest are received without being stored.
        isMainActReplace = isMainActReplaceFlag;

        // 값 설정
        itemIdx = itemIdxNum; // 항목위치
        selectedDate = selectedDateStr; // 표시할 날짜
        this.weekViewTag = weekViewTagNumber; // 위젯 id값
        eventViewType = eventViewTypeNum; // 위젯 내부 레이아웃 종류
        this.leftMargin = leftMarginFloat;
        this.rightMargin = rightMarginFloat;
        typeOption = typeOptionStr;
        itemTitle = itemTitleStr; // 타이틀 정보
        itemTitleIcon = itemTitleIconStr; // 타이틀 아이콘 정보

        // 불러오기
        CommonUtil.loadUserData(mContext);
        // Read after loadUserData so setTitleInfo uses the current text colour and icon style.
        textColor = UserManager.getInstance().textColor;
        iconType = UserManager.getInstance().iconType;

        // db
        sqliteProc = new SQLiteProc(mContext);

        // 타이틀 정보 설정
        setTitleInfo();

        // 캘린더 정보 등록
        currentPos = 0;
        setWeekCalendar();
    }

    // 타이틀 정보 설정
    private void setTitleInfo() {
        // Both are hidden first so that an empty or null title after a reload removes the row; the
        // icon is shown only when a title is present and setCustomMainIcon returns a non-zero
        // resource id.
        ll_title.setVisibility(GONE);
        iv_title.setVisibility(GONE);
        if (!CommonUtil.nvl(itemTitle).equals("")) {
            ll_title.setVisibility(VISIBLE);
            CommonUtil.setFontTypeBold(mContext, tv_title, 14);
            tv_title.setTextColor(textColor);
            tv_title.setText(CommonUtil.nvl(itemTitle));
            // 아이콘
            if (!CommonUtil.nvl(itemTitleIcon).equals("")) {
                int iconResId = CommonUtil.setCustomMainIcon(mContext, CommonUtil.nvl(itemTitleIcon), iconType);
                if (iconResId != 0) {
                    try {
                        iv_title.setVisibility(VISIBLE);
                        iv_title.setImageResource(iconResId);
                    } catch (Exception e) {}
                }
            }
        }
    }

    // 캘린더 정보 등록
    private void setWeekCalendar() {
        // Refreshed on every rebuild so the today mark follows the current date.
        today = CommonUtil.currentDate();
        try {
            // If reading the setting throws, the value from the previous call is kept.
            weekCalendarStartItem = UserManager.getInstance().weekCalendarStartItem;
        } catch (Exception e) {}

        // Weekday colouring flag from the "optionData" preferences; it defaults to true when it
        // was never saved.
        SharedPreferences pref = mContext.getSharedPreferences("optionData", Context.MODE_PRIVATE);
        calWeekColorFlag = pref.getBoolean("calWeekColorFlag", true);
        // selCal is handed to the adapter, which shifts it in place to the start of the week, so
        // BASE_DATE has to be read from it before that call.
        Calendar selCal = CommonUtil.getDateCal(selectedDate);
        BASE_DATE = selCal.get(Calendar.DAY_OF_WEEK);
        calAdapter = new CutomEventWeeklySlidePagerAdapter(mContext, selCal);
        viewPager.setAdapter(calAdapter);
        // Opens at page 7500, which shows the week of selectedDate.
        viewPager.setCurrentItem(calAdapter.getPosition());
        // Keeps the selected page and one neighbour on each side; those three positions fall into
        // three different pool slots, so no pooled view is attached twice.
        viewPager.setOffscreenPageLimit(1);
        // Together with getItemPosition returning POSITION_NONE, this makes the pager rebuild any
        // page it already holds with the new data.
        calAdapter.notifyDataSetChanged();
    }

    /******************************************
             뷰페이저
     ******************************************/

    public void viewPageChangeListener() {
        try {
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    pagerScroll = true;
                }
                @Override
                public void onPageSelected(int position) {
                    // Maps the page to its pool slot, for example page 7501 gives slot 1.
                    currentPos = position % PAGES;
                    if(pagerScroll) {
                        pagerScroll = false;
                        setWeekFocusDate(monthViews[currentPos].getFirstDay());
                    }
                }
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            });
        } catch(Exception e) { }
    }

    /********************************************************************************

                                    위클리 터치 이벤트

     *********************************************************************************/

    // 위클리 터치 이벤트 발생 이후 해당주의 날짜를 날짜폰트에 자동 업데이트
    @Override
    public void onMyEvent(String focusDate){
        // Clears the touch mark on all five pooled views so only the view in the current slot
        // shows the new focus; listener is called without a null check, so setEventListener must
        // come before the first tap.
        selectedDate = focusDate;
        for(int i=0; i<monthViews.length;i++){
            monthViews[i].touchImageClear();
        }
        monthViews[currentPos].setItemFocus(selectedDate);
        listener.onDateTouch(selectedDate,weekViewTag);
    }

    private void setWeekFocusDate(String searchDate){
    }

    /*******************************************************************

                                      뷰페이저 어댑터

     *******************************************************************/

    class CutomEventWeeklySlidePagerAdapter extends PagerAdapter {
        private Context mContext;
        final Calendar BASE_CAL;


        public CutomEventWeeklySlidePagerAdapter(Context context, Calendar cal) {
            this.mContext = context;
            // Moves cal in place to the first day of its week; for a Wednesday (DAY_OF_WEEK 4) a
            // Monday start adds 2 - 4 = -2 and a Sunday start adds 1 - 4 = -3. For a Sunday (1)
            // with a Monday start it adds +1, landing on the next Monday, which instantiateItem
            // corrects.
            if(weekCalendarStartItem == 0){ // 월요일시작
                int wDay = cal.get(Calendar.DAY_OF_WEEK);
                cal.add(Calendar.DATE, 2-wDay);
            } else { // 일요일시작
                int wDay = cal.get(Calendar.DAY_OF_WEEK);
                cal.add(Calendar.DATE, 1-wDay);
            }

            BASE_CAL = cal;
            // The pool is built once and each view reports taps back to the enclosing CustomWeekly
            // through onMyEvent.
            if(monthViews==null){
                monthViews = new CalWeekView[PAGES];
                for(int i=0; i<monthViews.length; i++){
                    CalWeekView monthView = new CalWeekView(mContext);
                    monthView.setMyEventListener(CustomWeekly.this);
                    monthViews[i] = monthView;
                }
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            int delta;
            // With a Monday start and a Sunday selected, BASE_CAL is the Monday after that Sunday,
            // so one week is subtracted: page 7500 gives delta -1, the week that ends on the
            // selected Sunday.
            if(BASE_DATE==1 && weekCalendarStartItem == 0) { // 월요일시작에서 일요일 선택
                delta = position - (BASE_POSITION + 1);
            } else {
                delta = position - BASE_POSITION;
            }
            Calendar cal = (Calendar)BASE_CAL.clone();
            // Week start of this page: delta weeks from BASE_CAL, for example page 7502 with no
            // correction gives 14 days later.
            cal.add(Calendar.DAY_OF_MONTH, delta*7);

            // B1..B7 are the seven consecutive dates of the page, as yyyy-MM-dd, beginning at the
            // week start.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String B1 = sdf.format(cal.getTime());
            cal.add(Calendar.DAY_OF_MONTH, 1);
            String B2 = sdf.format(cal.getTime());
            cal.add(Calendar.DAY_OF_MONTH, 1);
            String B3 = sdf.format(cal.getTime());
            cal.add(Calendar.DAY_OF_MONTH, 1);
            String B4 = sdf.format(cal.getTime());
            cal.add(Calendar.DAY_OF_MONTH, 1);
            String B5 = sdf.format(cal.getTime());
            cal.add(Calendar.DAY_OF_MONTH, 1);
            String B6 = sdf.format(cal.getTime());
            cal.add(Calendar.DAY_OF_MONTH, 1);
            String B7 = sdf.format(cal.getTime());
            cal.add(Calendar.DAY_OF_MONTH, 1);

            // Picks the slot whose index equals BASE_DATE; with a Sunday start that is the same
            // weekday as selectedDate, and it only serves as the centre of the holiday range.
            String baseDay = "";
            if(BASE_DATE==1)baseDay = B1;
            if(BASE_DATE==2)baseDay = B2;
            if(BASE_DATE==3)baseDay = B3;
            if(BASE_DATE==4)baseDay = B4;
            if(BASE_DATE==5)baseDay = B5;
            if(BASE_DATE==6)baseDay = B6;
            if(BASE_DATE==7)baseDay = B7;

            // Slot for this page, for example page 7503 uses monthViews[3].
            int N = position%PAGES;
            container.addView(monthViews[N]);
            // 현재의 기간 내 일정 데이터 조회
            ArrayList<WeekDateItem> dItems = sqliteProc.getSchEvent(B1, B7);
            ArrayList<HolidayItem> hItems = new ArrayList<HolidayItem>();
            // 공휴일 데이터 조회
            try {
                // Holidays are read only if this database file exists; any exception leaves hItems
                // empty so the page still builds without them.
                File file = new File("/data/data/kr.co.cysaria.schmemo/holiday_databases/holidayDB");
                if(file.isFile()){
                    SQLiteProc_Holiday sqliteProcHoliday = new SQLiteProc_Holiday(mContext);
                    // Holiday range runs from the month before baseDay to the month after it,
                    // wider than the shown week.
                    hItems = sqliteProcHoliday.getHolidayDateRange(CommonUtil.getPrevMonthDate(baseDay), CommonUtil.getNextMonthDate(baseDay));
                }
            } catch (Exception e) { }

            // The view receives the seven dates, the weekday number of the selection, the selected
            // date, today, the events, the holidays, the week start rule and the colour flag.
            monthViews[N].make(
                    B1
                    ,B2
                    ,B3
                    ,B4
                    ,B5
                    ,B6
                    ,B7
                    , BASE_DATE
                    , selectedDate
                    , today
                    , dItems
                    , hItems
                    , weekCalendarStartItem
                    , calWeekColorFlag
            , false);

            return monthViews[N];
        }

        @Override
        public int getCount() {
            // 15000 pages, large enough that paging rarely reaches either end from 7500.
            return LOOPS * PAGES;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The pooled view is only detached here, never discarded, so the same instance can be
            // added again for another page in its slot.
            View view = (View)object;
            container.removeView(view);
        }

        @Override
        public int getItemPosition(Object object) {
            // Makes notifyDataSetChanged treat every held page as stale, so each is destroyed and
            // rebuilt from the current adapter.
            return POSITION_NONE;
        }

        /**
         * Starting page used by setWeekCalendar, equal to BASE_POSITION.
         */
        public int getPosition() { // 뷰페이저 초기 위치
            return BASE_POSITION;
        }
    }
}
