/*
 * Shows a ledger screen with two linked swipe pagers: a week strip of LedgerCalWeekView pages
 * above one LedgerOneDayView page per day of ledger entries. Each pager fakes endless scrolling
 * with a huge page count whose centre stands for a base date, and recycles five views by position
 * modulo five. The string currentDate is the shared state: taps, swipes, resume flags and the
 * results of launched screens set it, then AllViewPagerReload rebuilds the week pager and then the
 * day pager around it. Ledger tab choices from view callbacks are kept in fields and passed to
 * edit, chart and picker screens.
 */
package kr.co.cysaria.schmemo.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.calendar.LedgerCalWeekView;
import kr.co.cysaria.schmemo.calendar.LedgerOneDayView;
import kr.co.cysaria.schmemo.model.HolidayItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.model.WeekDateItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.MyEventListener;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SQLiteProc_Holiday;
import kr.co.cysaria.schmemo.util.SelectYnDialog;
import kr.co.cysaria.schmemo.util.UserManager;

public class LedgerMainActivity extends BaseActivity implements MyEventListener, LedgerOneDayView.LedgerDetailTouchListener, LedgerOneDayView.LedgerTouchListener {
    /**
     * Week pager sizing: 3000 loops of 5 pages give 15000 virtual pages, and BASE_POSITION is
     * 7500, the page that shows the week of currentDate. That leaves about 7500 weeks of swiping
     * each way, and since 7500 % 5 is 0 the centre page uses view slot 0.
     */
    static final int LOOPS = 3000;
    static final int PAGES = 5;
    static final int BASE_POSITION = LOOPS * PAGES / 2;

    private RelativeLayout rl_back, rl_date, rl_more, rl_add;
    private ImageView iv_back, iv_more;
    private TextView tv_title, tv_today, tv_add;
    private LinearLayout ll_root, ll_title;

    private PopupWindow menuPop;
    private LinearLayout ll_menu_view1, ll_menu_view2, ll_menu_view3, ll_menu_view4, ll_menu_view5, ll_empty;
    private ImageView iv_menu_view1, iv_menu_view2, iv_menu_view3, iv_menu_view4, iv_menu_view5;
    private TextView tv_menu_view1, tv_menu_view2, tv_menu_view3, tv_menu_view4, tv_menu_view5, tv_empty;

    private LinearLayout ll_menu;

    private SchMemoApplication m_app;

    private ViewPager viewPager;

    /**
     * Supplies the week strip. The constructor moves the given calendar to the first day of its
     * week and builds the five week views into monthViews. Each instantiateItem offsets that start
     * by whole weeks from the centre, loads that week's ledger events and nearby holidays, and
     * fills a recycled view.
     */
    class MonthlySlidePagerAdapter extends PagerAdapter {
        private Context mContext;

        /**
         * Start of the week that holds currentDate. It is the very Calendar passed to the
         * constructor, moved in place, so a caller must read anything it needs from that calendar
         * first; setWeekCalendar reads BASE_DATE before building the adapter.
         */
        final Calendar BASE_CAL;

        public MonthlySlidePagerAdapter(Context context, final Calendar newCal) {
            this.mContext = context;

            // DAY_OF_WEEK runs from Sunday=1 to Saturday=7. For a Monday start the shift is 2 -
            // day: a Wednesday (4) moves back 2 days to Monday, but a Sunday (1) moves forward 1
            // day to the next Monday, which instantiateItem corrects by one page. For a Sunday
            // start the shift is 1 - day, which is zero or backward, e.g. a Wednesday moves back 3
            // days to Sunday.
            if( ledgerWeekCalendarStartItem == 0 )
                newCal.add(Calendar.DAY_OF_MONTH, (2 - newCal.get(Calendar.DAY_OF_WEEK))); // week starts on Monday
            else
                newCal.add(Calendar.DAY_OF_MONTH, (1 - newCal.get(Calendar.DAY_OF_WEEK))); // week starts on Sunday

            this.BASE_CAL = newCal;
            // Replaces the activity-wide monthViews array each time an adapter is built, so code
            // elsewhere reads the views of the most recently built week adapter. Each view gets
            // this activity as its MyEventListener, whose onMyEvent takes a date.
            monthViews = new LedgerCalWeekView[PAGES];
            for (int i=0; i<PAGES; i++) {
                LedgerCalWeekView weeklyView = new LedgerCalWeekView(LedgerMainActivity.this);
                weeklyView.setMyEventListener( LedgerMainActivity.this );
                monthViews[i] = weeklyView;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup pager, int position) {
            // Local centre that shadows the class constant. When currentDate is a Sunday and weeks
            // start on Monday, BASE_CAL already sits on the following Monday, so the centre moves
            // to 7501. Page 7500 then gives a diff of -1 and steps back seven days to the Monday
            // that begins the week holding that Sunday.
            int BASE_POSITION = 0;
            if( BASE_DATE == Calendar.SUNDAY && ledgerWeekCalendarStartItem == 0 )
                BASE_POSITION = LedgerMainActivity.BASE_POSITION + 1; // a Sunday base date is shifted by one page
            else
                BASE_POSITION = LedgerMainActivity.BASE_POSITION;

            // Signed distance in weeks from the centre: position 7498 with centre 7500 gives -2,
            // so the page starts 14 days before BASE_CAL. Cloning keeps BASE_CAL unchanged from
            // page to page.
            int diffMonth = position - BASE_POSITION;
            Calendar newCal = (Calendar)BASE_CAL.clone();
            newCal.add(Calendar.DAY_OF_MONTH, diffMonth*7);
            // The seven strings are consecutive days from the week's first day, each one day after
            // the previous. Their names follow a Monday-start week; with a Sunday start, mon_date
            // holds the Sunday and sun_date holds the Saturday.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String mon_date = sdf.format(newCal.getTime());
            newCal.add(Calendar.DAY_OF_MONTH, 1);
            String tue_date = sdf.format(newCal.getTime());
            newCal.add(Calendar.DAY_OF_MONTH, 1);
            String wed_date = sdf.format(newCal.getTime());
            newCal.add(Calendar.DAY_OF_MONTH, 1);
            String thu_date = sdf.format(newCal.getTime());
            newCal.add(Calendar.DAY_OF_MONTH, 1);
            String fri_date = sdf.format(newCal.getTime());
            newCal.add(Calendar.DAY_OF_MONTH, 1);
            String sat_date = sdf.format(newCal.getTime());
            newCal.add(Calendar.DAY_OF_MONTH, 1);
            String sun_date = sdf.format(newCal.getTime());
            newCal.add(Calendar.DAY_OF_MONTH, 1);

            String weekDate = "";
            // Picks the slot at index DAY_OF_WEEK - 1 counted from mon_date, so Sunday maps to the
            // first string and Saturday to the seventh; a Wednesday (4) takes thu_date, the
            // fourth. The result centres the holiday query and is recorded for this view slot in
            // weekateArr.
            if (BASE_DATE == Calendar.SUNDAY)
                weekDate = mon_date;
            else if (BASE_DATE == Calendar.MONDAY)
                weekDate = tue_date;
            else if (BASE_DATE == Calendar.TUESDAY)
                weekDate = wed_date;
            else if (BASE_DATE == Calendar.WEDNESDAY)
                weekDate = thu_date;
            else if (BASE_DATE == Calendar.THURSDAY)
                weekDate = fri_date;
            else if (BASE_DATE == Calendar.FRIDAY)
                weekDate = sat_date;
            else if (BASE_DATE == Calendar.SATURDAY)
                weekDate = sun_date;

            // View slots are reused by position modulo 5. With an offscreen limit of 1, at most
            // three neighbouring pages exist, e.g. 7499, 7500 and 7501 use slots 4, 0 and 1, so
            // live pages never share a view.
            LedgerCalWeekView weeklyView = monthViews[ position % PAGES ];
            weekateArr.put((position % PAGES), weekDate);

            pager.addView(weeklyView);

            // Ledger events are fetched for the whole displayed span, from the first day string to
            // the last.
            ArrayList<WeekDateItem> ledgerList = sqliteProc.getLedgerEvent(mon_date, sun_date);

            ArrayList<HolidayItem> holidayList = new ArrayList<>();

            // Holidays are read only when the holiday database file already exists. If the file is
            // missing or any step throws, holidayList stays empty and the week still renders. The
            // query runs from the CommonUtil previous-month date to the next-month date around
            // weekDate.
            try {
                String path = "/data/data/kr.co.cysaria.schmemo/holiday_databases/holidayDB";
                File dbFile = new File(path);
                if(dbFile.isFile()) {
                    SQLiteProc_Holiday sqliteProc_holiday = new SQLiteProc_Holiday(mContext);

                    String prevMonthDate = CommonUtil.getPrevMonthDate(weekDate);
                    String nextMonthDate = CommonUtil.getNextMonthDate(weekDate);
                    holidayList = sqliteProc_holiday.getHolidayDateRange(prevMonthDate, nextMonthDate);
                }
            }
            catch (Exception e) {}

            // Passes both today and currentDate so the view can mark each of them. It also passes
            // BASE_DATE, the start-day setting and the colour flag read in setWeekCalendar.
            monthViews[ position % PAGES ].make(mon_date, tue_date, wed_date, thu_date, fri_date, sat_date, sun_date, BASE_DATE, currentDate, today, ledgerList, holidayList, ledgerWeekCalendarStartItem, calWeekColorFlag);
            return monthViews[ position % PAGES ];
        }

        @Override
        public void destroyItem(ViewGroup pager, int position, Object view) {
            pager.removeView((View)view);
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public int getCount() {
            return PAGES * LOOPS;
        }

        /**
         * POSITION_NONE makes notifyDataSetChanged destroy and rebuild every live page instead of
         * keeping stale ones.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * Returns the class-level centre 7500, not the Sunday-adjusted local value;
         * setWeekCalendar jumps to this position.
         */
        public int getPosition() {
            return BASE_POSITION;
        }
    }

    /**
     * Supplies the day-by-day ledger pages. Registered as its own page listener, it keeps the
     * title, the week strip and the selection in step with swipes. The page at BASE_POSITION shows
     * the date held in SCH_BASE_YEAR/MONTH/DAY when the adapter was built, and each page away adds
     * or subtracts one day.
     */
    class LedgerDaySlidePagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
        /**
         * 1500 loops of 5 pages give 7500 virtual pages with a centre of 3750; 3750 % 5 is 0, so
         * the centre day uses dayViews slot 0. Inside this class these constants shadow the outer
         * week constants of the same names.
         */
        final static int LOOPS = 1500;
        final static int PAGES = 5;
        final static int BASE_POSITION = LOOPS * PAGES / 2;

        final Calendar SCH_BASE_CAL;

        private Context mContext;

        /**
         * The base calendar is taken from the SCH_BASE_* fields at construction, so
         * gotoSchYearMonthDay sets those fields before it creates the adapter. Calendar.set keeps
         * the current time of day, but only the date parts are ever read.
         */
        public LedgerDaySlidePagerAdapter(Context context) {
            this.mContext = context;
            Calendar c = Calendar.getInstance();
            c.set(SCH_BASE_YEAR, SCH_BASE_MONTH, SCH_BASE_DAY);
            this.SCH_BASE_CAL = c;

            // Replaces dayViews with five fresh views wired to this activity's touch callbacks;
            // onLedgerTouchEvent later walks this array.
            dayViews = new LedgerOneDayView[PAGES];
            for (int i=0; i<PAGES; i++) {
                LedgerOneDayView dayView = new LedgerOneDayView(LedgerMainActivity.this);
                dayView.setLedgerDetailTouchListener( LedgerMainActivity.this );
                dayView.setLedgerTouchListener( LedgerMainActivity.this );
                dayViews[i] = dayView;
            }
        }

        /**
         * Maps a page to its date by adding position - 3750 days to the base, so page 3752 is two
         * days after the base; Calendar carries the date across month and year ends. The month
         * stays zero-based, as Calendar returns it.
         */
        public YearMonthDay getYearMonth(int position) {
            int diffDay = position - BASE_POSITION;
            Calendar newCal = (Calendar)SCH_BASE_CAL.clone();
            newCal.add(Calendar.DAY_OF_MONTH, diffDay);

            return new YearMonthDay(newCal.get(Calendar.YEAR), newCal.get(Calendar.MONTH), newCal.get(Calendar.DAY_OF_MONTH));
        }

        /**
         * Last page treated as current during a scroll. onPageScrolled compares against it so its
         * work runs once per day change, not on every scroll frame.
         */
        private int previousPosition;
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Rounding the offset counts the next page as current once a swipe passes halfway:
            // position 3750 with offset 0.6 becomes 3751, while offset 0.4 stays 3750. The title
            // and week strip therefore change mid-swipe.
            final int i = Math.round(positionOffset);

            if( i > 0 )
                position += i;

            try {
                if (previousPosition != position) {
                    previousPosition = position;

                    YearMonthDay ymd = getYearMonth(position);

                    // The month is zero-based, hence the +1. dateNotiFormat is applied to month
                    // and day before they are joined with hyphens into the date string used
                    // everywhere else.
                    currentDate = ymd.year + "-" + CommonUtil.dateNotiFormat(ymd.month + 1) + "-" + CommonUtil.dateNotiFormat(ymd.day);
                    setCurrentDate(currentDate);
                    // currentPos is the slot of the week page last selected, tracked in
                    // viewPageChangeListener. If the new day falls outside the shown week, the
                    // week pager is rebuilt around currentDate after a 100 ms delay on the main
                    // thread, and all week highlights are cleared.
                    if (!monthViews[currentPos].currentWeekCheck(currentDate)) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    setWeekCalendar();
                                }
                                catch (Exception e) {}
                            }
                        }, 100);
                        for (int m = 0; m < monthViews.length; m++) {
                            monthViews[m].touchImageClear();
                        }
                    }
                    else {
                        // The day is inside the shown week. The slot is recomputed from the live
                        // week pager; then, based on CommonUtil.dateCompare results against the
                        // week's first and last days, the week pager steps one page back or
                        // forward.
                        currentPos = viewPager.getCurrentItem() % PAGES;

                        if ( CommonUtil.dateCompare(currentDate, monthViews[currentPos].getFirstDay()) == 1)
                            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                        else if( CommonUtil.dateCompare(currentDate, monthViews[currentPos].getLastDay()) == 0)
                            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);

                        try {
                            for (int m = 0; m < monthViews.length; m++) {
                                monthViews[m].touchImageClear();
                            }
                        }
                        catch (Exception e) {}

                        // Focus goes to the week view in the slot just computed. All highlights
                        // were cleared first, so only this day stays marked.
                        monthViews[currentPos].setItemFocus(currentDate);
                    }
                }
            }
            catch (Exception e) {}
        }

        /**
         * Any page change resets the ledger selection except the one that follows a rebuild.
         * gotoSchYearMonthDay sets isPagerReload just before its setCurrentItem jump, and the flag
         * is cleared here, so only that first selection keeps the current ledger.
         */
        @Override
        public void onPageSelected(int position) {
            if( !isPagerReload ) {
                ledgerIdx = 0;
                ledgerName = "";
                ledgerPosition = 0;
            }
            isPagerReload = false;
        }

        /**
         * At the start of a drag, previousPosition is resynced to the page on screen, so the first
         * scroll callback of the drag is not taken as a day change.
         */
        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                previousPosition = viewPagerList.getCurrentItem();
            }
        }

        /**
         * The centre always stands for the base date built from SCH_BASE_*, so the arguments do
         * not change the result.
         */
        public int getPosition(int year, int month, int day) {
            return BASE_POSITION;
        }

        /**
         * Uses the same day arithmetic as getYearMonth: the page is position - 3750 days from the
         * base, so page 3749 is the day before.
         */
        @Override
        public Object instantiateItem(ViewGroup pager, int position) {
            int diffDay = position - BASE_POSITION;
            Calendar newCal = (Calendar)SCH_BASE_CAL.clone();
            newCal.add(Calendar.DAY_OF_MONTH, diffDay);

            LedgerOneDayView dayView = dayViews[position % PAGES];

            pager.addView(dayView);

            String date = newCal.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(newCal.get(Calendar.MONTH)+1) + "-" + CommonUtil.dateNotiFormat(newCal.get(Calendar.DAY_OF_MONTH));

            // Each day view loads its entries with the payment state, the focused tab
            // (ledgerPositionFocus, ledgerIdxFocus) and standardDay, so rebuilt pages reopen on
            // the same tab.
            dayViews[ position % PAGES ].getLedgerInfo(date, isPayment, ledgerPositionFocus, ledgerIdxFocus, standardDay);

            return dayView;
        }

        @Override
        public void destroyItem(ViewGroup pager, int position, Object view) {
            pager.removeView((View)view);
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public int getCount() {
            return PAGES * LOOPS;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Plain holder for a date returned by getYearMonth; month is zero-based, like Calendar.MONTH.
     */
    public class YearMonthDay {
        public int year, month, day;

        public YearMonthDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }
    }

    private ViewPager viewPagerList;

    private MonthlySlidePagerAdapter calAdapter;
    private LedgerDaySlidePagerAdapter ledgerAdapter;

    private ArrayList<MultiItem> ledgerItemArr = new ArrayList<>();

    /**
     * Day of week of currentDate (Calendar.SUNDAY = 1 to SATURDAY = 7), set in setWeekCalendar.
     * The week adapter uses it to shift its centre and to choose weekDate.
     */
    private int BASE_DATE;

    /**
     * View arrays owned by the most recently built adapters; both arrays are replaced on every
     * rebuild.
     */
    private LedgerCalWeekView[] monthViews;
    private LedgerOneDayView[] dayViews;

    /**
     * Current ledger selection, set by tab touches and edit flows and reset by onPageSelected.
     * Positions count tabs: when ledgerItemArr has more than one entry, position 0 sits before the
     * listed ledgers, and list index m is position m + 1.
     */
    private String ledgerName = "";
    private int ledgerIdx = 0;
    private int ledgerPosition = 0;
    /**
     * Tab to open when day pages are next built; it is passed to each LedgerOneDayView in
     * instantiateItem. It is kept apart from the live selection, so the reset in onPageSelected
     * does not clear it.
     */
    private int ledgerIdxFocus = 0;
    private int ledgerPositionFocus = 0;

    /**
     * True only between the adapter swap in gotoSchYearMonthDay and the next onPageSelected.
     */
    private boolean isPagerReload = false;
    /**
     * Last tab touched. Unlike ledgerPosition it survives the reset in onPageSelected, and the
     * chart and edit-result code read it to tell tab 0 from a specific ledger.
     */
    private int ledgerTabPosition = 0;

    /**
     * Slot (0 to 4) of the selected week page; the day adapter uses it to find the week view on
     * screen.
     */
    private int currentPos = 0;
    private boolean pagerScroll = false;

    /**
     * Maps a week view slot to the weekDate of the page last built in that slot.
     */
    private HashMap<Integer, String> weekateArr = new HashMap<>();

    private SQLiteProc sqliteProc;

    /**
     * Set in gotoSchYearMonthDay when no ledger exists for currentDate; sent on to LedgerActivity.
     */
    private boolean isLedgerEmpty = false;
    private boolean isPayment = false;
    private int dateNotiType = 0;

    private int alertDialogColor = 0;
    private int textColor = 0;
    private int iconType = 0;
    private int pointTextColor = 0;
    private int pointBgColor = 0;
    private int cardBgColor = 0;
    private int menuColor = 0;
    private int bgColor = 0;
    private int lineColor = 0;

    private int color9 = 0;

    private String language = "";

    /**
     * Defaults to 1 and is replaced in onCreate by the stored value when that value is non-empty
     * and parses. It is passed to the day views, the chart and the balance screen.
     */
    private int standardDay = 1;

    /**
     * Selected day as a hyphen-joined year-month-day string; both pagers are rebuilt from it.
     * today is refreshed on each onResume.
     */
    private String currentDate = "";
    private String today = "";

    /**
     * Base date for the day pager, with the month zero-based. gotoSchYearMonthDay sets these just
     * before a new LedgerDaySlidePagerAdapter reads them.
     */
    private int SCH_BASE_YEAR = 0;
    private int SCH_BASE_MONTH = 0;
    private int SCH_BASE_DAY = 0;

    private boolean isNoti = false;
    private boolean stackClear = false;

    /**
     * A value of 0 starts weeks on Monday and any other value on Sunday; refreshed from
     * UserManager on every week rebuild.
     */
    private int ledgerWeekCalendarStartItem = 0;
    private boolean calWeekColorFlag = true;

    /**
     * The order of steps matters. sqliteProc must exist before setLedgerSetting. setFontStyle
     * loads the language and dateNotiType that setCurrentDate formats with. Launchers are
     * registered here because registerForActivityResult has to run before the activity starts.
     * standardDay and the week pager must be ready before gotoSchYearMonthDay builds the day pages
     * that read them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ledger_main);

        m_app = (SchMemoApplication) getApplication();

        Intent intent = getIntent();
        String date = intent.getStringExtra("date");
        isNoti = intent.getBooleanExtra("isNoti", false);

        // When opened from a notification, every activity tracked in the application's actArr is
        // finished, and the list then holds only this one. An exception is swallowed, leaving the
        // stack as it was at that moment.
        if( isNoti ) {
            try {
                for( int i=0; i<m_app.actArr.size(); i++ )
                    m_app.actArr.get(i).finish();

                m_app.actArr.clear();
                m_app.actArr.add( this );
            }
            catch (Exception e) {}
        }

        // A stackClear launch clears the tracked activities the same way.
        stackClear = intent.getBooleanExtra("stackClear", false);

        if( stackClear ) {
            try {
                for( int i=0; i<m_app.actArr.size(); i++ )
                    m_app.actArr.get(i).finish();

                m_app.actArr.clear();
                m_app.actArr.add( this );
            }
            catch (Exception e) {}
        }

        rl_back = findViewById(R.id.rl_back);
        tv_title = findViewById(R.id.tv_title);
        ll_root = findViewById(R.id.ll_root);
        ll_title = findViewById(R.id.ll_title);
        iv_back = findViewById(R.id.iv_back);
        viewPagerList = findViewById(R.id.viewPagerList);
        rl_more = findViewById(R.id.rl_more);
        iv_more = findViewById(R.id.iv_more);
        viewPager = findViewById(R.id.viewPager);
        tv_empty = findViewById(R.id.tv_empty);
        tv_add = findViewById(R.id.tv_add);
        ll_empty = findViewById(R.id.ll_empty);
        rl_add = findViewById(R.id.rl_add);
        tv_today = findViewById(R.id.tv_today);
        rl_date = findViewById(R.id.rl_date);
        ll_menu_view1 = findViewById(R.id.ll_menu_view1);
        ll_menu_view2 = findViewById(R.id.ll_menu_view2);
        ll_menu_view3 = findViewById(R.id.ll_menu_view3);
        ll_menu_view4 = findViewById(R.id.ll_menu_view4);
        ll_menu_view5 = findViewById(R.id.ll_menu_view5);
        iv_menu_view1 = findViewById(R.id.iv_menu_view1);
        iv_menu_view2 = findViewById(R.id.iv_menu_view2);
        iv_menu_view3 = findViewById(R.id.iv_menu_view3);
        iv_menu_view4 = findViewById(R.id.iv_menu_view4);
        iv_menu_view5 = findViewById(R.id.iv_menu_view5);
        tv_menu_view1 = findViewById(R.id.tv_menu_view1);
        tv_menu_view2 = findViewById(R.id.tv_menu_view2);
        tv_menu_view3 = findViewById(R.id.tv_menu_view3);
        tv_menu_view4 = findViewById(R.id.tv_menu_view4);
        tv_menu_view5 = findViewById(R.id.tv_menu_view5);
        ll_menu = findViewById(R.id.ll_menu);

        // edge to edge
        InsetUtil.applySystemBarsPadding(ll_root);

        paymentCheck();

        // A missing or empty "date" extra falls back to today.
        if( CommonUtil.nvl(date).equals("") )
            currentDate = CommonUtil.currentDate();
        else
            currentDate = date;

        sqliteProc = new SQLiteProc(this);

        setLedgerSetting();

        setFontStyle();

        setResultLauncher();

        setCurrentDate(currentDate);

        // A blank or unparsable stored value leaves standardDay at its default of 1.
        String standardDayStr = "";
        try {
            standardDayStr = sqliteProc.getStandardDay();

            if (!CommonUtil.nvl(standardDayStr).equals(""))
                standardDay = Integer.parseInt(standardDayStr);
        }
        catch (Exception e) {}

        setWeekCalendar();

        // The week pager listener is added only once, here. Later rebuilds replace the adapter but
        // keep this listener.
        viewPageChangeListener();

        gotoSchYearMonthDay(currentDate);

        setOnClickEvent();
    }

    /**
     * Copies theme colours and options from the UserManager singleton into fields, then styles the
     * title bar, menu, status bar and background drawables. language, dateNotiType, bgColor,
     * textColor, lineColor and color9 are kept for later use in setCurrentDate and showMenuPopup.
     */
    private void setFontStyle() {
        language = CommonUtil.getLocalesLanguage(this);
        String country = CommonUtil.getLocalesCountry(this);

        UserManager userManager = UserManager.getInstance();
        int isDarkMode = userManager.isDarkMode;
        userManager = UserManager.getInstance();
        iconType = userManager.iconType;
        userManager = UserManager.getInstance();
        bgColor = userManager.bgColor;
        userManager = UserManager.getInstance();
        textColor = userManager.textColor;
        userManager = UserManager.getInstance();
        pointTextColor = userManager.pointTextColor;
        userManager = UserManager.getInstance();
        pointBgColor = userManager.pointBgColor;
        userManager = UserManager.getInstance();
        int disableTextColor = userManager.disableTextColor;
        userManager = UserManager.getInstance();
        int satTextColor = userManager.satTextColor;
        userManager = UserManager.getInstance();
        int sunTextColor = userManager.sunTextColor;
        userManager = UserManager.getInstance();
        alertDialogColor = userManager.alertDialogColor;
        userManager = UserManager.getInstance();
        lineColor = userManager.lineColor;
        userManager = UserManager.getInstance();
        int focusTextColor = userManager.focusTextColor;
        userManager = UserManager.getInstance();
        int statusTextColor = userManager.statusTextColor;
        userManager = UserManager.getInstance();
        cardBgColor = userManager.cardBgColor;
        userManager = UserManager.getInstance();
        int color1 = userManager.color1;
        userManager = UserManager.getInstance();
        int color2 = userManager.color2;
        userManager = UserManager.getInstance();
        int color3 = userManager.color3;
        userManager = UserManager.getInstance();
        int color4 = userManager.color4;
        userManager = UserManager.getInstance();
        int color5 = userManager.color5;
        userManager = UserManager.getInstance();
        int color6 = userManager.color6;
        userManager = UserManager.getInstance();
        int color7 = userManager.color7;
        userManager = UserManager.getInstance();
        int color8 = userManager.color8;
        userManager = UserManager.getInstance();
        color9 = userManager.color9;
        userManager = UserManager.getInstance();
        int color10 = userManager.color10;
        userManager = UserManager.getInstance();
        int color11 = userManager.color11;
        userManager = UserManager.getInstance();
        int color12 = userManager.color12;
        userManager = UserManager.getInstance();
        int color13 = userManager.color13;
        userManager = UserManager.getInstance();
        int color14 = userManager.color14;
        userManager = UserManager.getInstance();
        int color15 = userManager.color15;
        userManager = UserManager.getInstance();
        int color16 = userManager.color16;
        userManager = UserManager.getInstance();
        int color17 = userManager.color17;
        userManager = UserManager.getInstance();
        int color18 = userManager.color18;
        userManager = UserManager.getInstance();
        int color19 = userManager.color19;
        userManager = UserManager.getInstance();
        int color20 = userManager.color20;
        userManager = UserManager.getInstance();
        dateNotiType = userManager.dateNotiType;

        menuColor = color9;

        CommonUtil.setFontTypeBold(this, tv_title, 16);

        CommonUtil.setFontType(this, tv_empty, 15);
        CommonUtil.setFontType(this, tv_add, 17);
        CommonUtil.setFontTypeBold(this, tv_today, 14);

        CommonUtil.setFontType(this, tv_menu_view1, 10);
        CommonUtil.setFontType(this, tv_menu_view2, 10);
        CommonUtil.setFontType(this, tv_menu_view3, 10);
        CommonUtil.setFontType(this, tv_menu_view4, 10);
        CommonUtil.setFontType(this, tv_menu_view5, 10);

        // Status bar icons: a statusTextColor of 0 requests the light-status-bar appearance, which
        // gives dark icons; other values clear it. API 30+ uses WindowInsetsController, API 23 to
        // 29 uses the older system UI flags, and below 23 the icons are left as they are. Failures
        // are ignored.
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.R )
                {
                    WindowInsetsController windowInsetsController = getWindow().getDecorView().getWindowInsetsController();

                    if (statusTextColor == 0)
                        windowInsetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    else
                        windowInsetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                }
                else {
                    if (statusTextColor == 0)
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    else
                        getWindow().getDecorView().setSystemUiVisibility(0);
                }
            }
        }
        catch (Exception e) {}

        ll_root.setBackgroundColor(bgColor);
        ll_title.setBackgroundColor(color2);

        tv_title.setTextColor(textColor);
        tv_empty.setTextColor(textColor);
        tv_add.setTextColor(textColor);
        tv_today.setTextColor(textColor);

        tv_menu_view1.setTextColor(menuColor);
        tv_menu_view2.setTextColor(menuColor);
        tv_menu_view3.setTextColor(menuColor);
        tv_menu_view4.setTextColor(menuColor);
        tv_menu_view5.setTextColor(menuColor);

        // When back leads to the main screen rather than a previous one, the back icon is shown as
        // a home icon.
        if( isNoti || stackClear )
            iv_back.setImageResource(R.drawable.home_svg);

        iv_back.setColorFilter(color9);
        iv_more.setColorFilter(color9);

        iv_menu_view1.setColorFilter(menuColor);
        iv_menu_view2.setColorFilter(menuColor);
        iv_menu_view3.setColorFilter(menuColor);
        iv_menu_view4.setColorFilter(menuColor);
        iv_menu_view5.setColorFilter(menuColor);

        // Recolours only when the button background is a GradientDrawable; otherwise the cast
        // throws and the colour is left unchanged.
        try {
            Drawable d = rl_add.getBackground();
            GradientDrawable shape = (GradientDrawable) d;
            shape.setColor(color2);
        }
        catch (Exception e) {}

        // mutate() gives this drawable its own state, so recolouring it does not change other
        // users of the same resource. Layer 0 gets a 1 px stroke in color7 and a bgColor fill;
        // layer 1 gets a bgColor fill.
        try {
            Drawable mybackground = ContextCompat.getDrawable(this, R.drawable.memo_edit_menu );
            LayerDrawable layerDrawable = (LayerDrawable) mybackground.mutate();
            GradientDrawable gd = (GradientDrawable) layerDrawable.getDrawable(0);
            GradientDrawable gDrawable = (GradientDrawable) layerDrawable.getDrawable(1);

            gd.setStroke(1, color7);
            gd.setColor(bgColor);
            gDrawable.setColor(bgColor);

            ll_menu.setBackground(layerDrawable);
        }
        catch (Exception e) {}
    }

    private void paymentCheck() {
        isPayment = CommonUtil.paymentCheck(this);
    }

    /**
     * Refreshes the payment status and today, then reacts to flags left on the application object.
     * Each flag is cleared after it is read, so a later resume does not reload again.
     */
    @Override
    public void onResume() {
        super.onResume();

        paymentCheck();

        today = CommonUtil.currentDate();

        if( m_app != null ) {
            // Either update flag triggers a full rebuild; if both are set, the rebuild runs twice.
            if( m_app.isLedgerUpdate )
                AllViewPagerReload();
            m_app.isLedgerUpdate = false;

            if( m_app.isLedgerMonthUpdate )
                AllViewPagerReload();
            m_app.isLedgerMonthUpdate = false;

            // A non-empty ledgerCopyInserDate moves the screen to that date. The field is then
            // reset to empty so it applies only once.
            try {
                if(m_app.ledgerCopyInserDate != null) {
                    if( !CommonUtil.nvl(m_app.ledgerCopyInserDate).equals("") ) {
                        currentDate = m_app.ledgerCopyInserDate;
                        AllViewPagerReload();
                    }

                    m_app.ledgerCopyInserDate = "";
                }
            }
            catch (Exception e) {}

            // After a deletion event, the ledger selection is cleared.
            try {
                if (m_app.isLedgerDeleteEvent) {
                    ledgerIdx = 0;
                    ledgerName = "";
                }

                m_app.isLedgerDeleteEvent = false;
            }
            catch (Exception e) {}
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy () {
        super.onDestroy();
    }

    /**
     * Wires every tap target, once, from onCreate. Screens that can hand back a date or a chosen
     * ledger are started through launchers so their results reach this activity; the other screens
     * use startActivity.
     */
    private void setOnClickEvent() {
        ll_menu_view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LedgerMainActivity.this, LedgerInoutActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("currentDate", CommonUtil.nvl(currentDate));
                startActivity(intent);
            }
        });

        ll_menu_view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LedgerMainActivity.this, LedgerPayActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("currentDate", CommonUtil.nvl(currentDate));
                startActivity(intent);
            }
        });

        // Opens the calendar picker. Its result, handled in launcher_LedgerCalendarView, supplies
        // a new date and reloads both pagers; rl_date below does the same.
        ll_menu_view3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LedgerMainActivity.this, LedgerCalendarViewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("date", currentDate);
                launcher_LedgerCalendarView.launch(intent);
            }
        });

        ll_menu_view4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LedgerMainActivity.this, LedgerChartActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("currentDate", currentDate);

                // With several ledgers, tab 0 sends ledger 0 and an empty name, and any other tab
                // sends the current ledger. With one ledger or none, the current ledger is always
                // sent.
                if (ledgerItemArr.size() > 1) {
                    if (ledgerTabPosition == 0) {
                        intent.putExtra("ledgerIdx", 0);
                        intent.putExtra("ledgerName", "");
                    }
                    else {
                        intent.putExtra("ledgerIdx", ledgerIdx);
                        intent.putExtra("ledgerName", ledgerName);
                    }
                }
                else {
                    intent.putExtra("ledgerIdx", ledgerIdx);
                    intent.putExtra("ledgerName", ledgerName);
                }

                intent.putExtra("month", true);
                intent.putExtra("standardDay", standardDay);
                startActivity(intent);
            }
        });

        ll_menu_view5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ledgerDetailAdd();
            }
        });

        // Opened from a notification: start MainActivity and close without animation. With
        // stackClear: start MainActivity with CLEAR_TOP | SINGLE_TOP, so an instance already on
        // the stack is reused, then close without animation. Otherwise just finish and return to
        // the previous screen.
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if( !isNoti ) {
                    if( stackClear ) {
                        Intent intent = new Intent(LedgerMainActivity.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(0, 0);
                    }
                    else
                        finish();
                }
                else {
                    Intent intent = new Intent(LedgerMainActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(0, 0);
                }
            }
        });

        rl_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LedgerMainActivity.this, LedgerCalendarViewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("date", currentDate);
                launcher_LedgerCalendarView.launch(intent);
            }
        });

        // Jumps to today and rebuilds both pagers.
        tv_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentDate = CommonUtil.currentDate();

                AllViewPagerReload();
            }
        });

        // Toggles the overflow popup, which is anchored at the button's on-screen coordinates.
        rl_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if( menuPop != null && menuPop.isShowing() ) {
                    menuPop.dismiss();
                }
                else {
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    Point p = new Point();
                    p.x = location[0];
                    p.y = location[1];

                    showMenuPopup(p);
                }
            }
        });

        ll_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ledger creation is open to paid users and to anyone with no ledger yet (a count
                // below 1). Otherwise a confirm dialog offers the payment screen, and both cancel
                // paths do nothing.
                if( isPayment || sqliteProc.getLedgerCount() < 1 ) {
                    Intent intent = new Intent(LedgerMainActivity.this, LedgerActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("isLedgerEmpty", isLedgerEmpty);
                    intent.putExtra("date", currentDate);
                    startActivity(intent);
                }
                else {
                    SelectYnDialog selectDialog = SelectYnDialog.newInstance( 1, "", "",
                            getResources().getString(R.string.ledger_add_premium_msg),
                            getResources().getString(R.string.ok),
                            getResources().getString(R.string.cancel));
                    selectDialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                        @Override
                        public void onSelectOk() {
                            Intent intent = new Intent(LedgerMainActivity.this, PaymentActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onSelectCancel() {

                        }
                    });

                    selectDialog.show(getSupportFragmentManager(), "SelectYnDialog");
                }
            }
        });
    }

    /**
     * Decides which ledger a new transfer belongs to, then opens the transfer editor. When no
     * ledger is chosen it opens the ledger picker instead, whose result continues to the editor. A
     * ledger stored under "ledgerEditInfo" is used only when it has a positive idx and a non-empty
     * name.
     */
    private void ledgerTransferAdd() {
        SharedPreferences sf = getSharedPreferences("ledgerEditInfo", MODE_PRIVATE);
        int focusLedgerIdx = sf.getInt("ledgerIdx", 0);
        String focusLedgerName = sf.getString("ledgerName", "");

        if( focusLedgerIdx > 0 && !CommonUtil.nvl(focusLedgerName).equals("") ) {
            // Several ledgers and no focused tab yet (both focus values 0): adopt the stored
            // ledger and find its tab. Otherwise the current selection stays and becomes the
            // focus, so the editor receives the current ledgerIdx rather than the stored one.
            if (ledgerItemArr.size() > 1) {
                if (ledgerIdxFocus == 0 && ledgerPositionFocus == 0) {
                    ledgerIdx = focusLedgerIdx;
                    ledgerName = CommonUtil.nvl(focusLedgerName);
                    setLedgerFoucsPosition(focusLedgerIdx);
                }
                else {
                    ledgerIdxFocus = ledgerIdx;
                    ledgerPositionFocus = ledgerPosition;
                }
            }
            else {
                // With one listed ledger or none there are no tabs to move, so the stored ledger
                // is taken directly and becomes the focus.
                ledgerIdx = focusLedgerIdx;
                ledgerName = CommonUtil.nvl(focusLedgerName);
                ledgerIdxFocus = ledgerIdx;
                ledgerPositionFocus = ledgerPosition;
            }

            Intent intent = new Intent(LedgerMainActivity.this, LedgerTransFerEditActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("currentDate", currentDate);
            intent.putExtra("ledgerIdx", ledgerIdx);
            intent.putExtra("ledgerName", ledgerName);
            launcher_LedgerTransferEdit.launch(intent);
        }
        else {
            // On tab 0 with several ledgers no single ledger is chosen, so idx is forced to 0 and
            // the picker opens. The fade transition applies to the picker launch.
            if (ledgerItemArr.size() > 1 && ledgerPosition == 0)
                ledgerIdx = 0;

            if (ledgerIdx == 0) {
                Intent intent = new Intent(LedgerMainActivity.this, LedgerSelectActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                launcher_LedgerTransferSelect.launch(intent);

                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            } else {
                ledgerIdxFocus = ledgerIdx;
                ledgerPositionFocus = ledgerPosition;

                Intent intent = new Intent(LedgerMainActivity.this, LedgerTransFerEditActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("currentDate", currentDate);
                intent.putExtra("ledgerIdx", ledgerIdx);
                intent.putExtra("ledgerName", ledgerName);
                launcher_LedgerTransferEdit.launch(intent);
            }
        }
    }

    /**
     * Applies the same selection rules as ledgerTransferAdd, but for ordinary entries: the editor
     * is LedgerDetailEditActivity, and the picker result goes through launcher_LedgerSelect.
     */
    private void ledgerDetailAdd() {
        SharedPreferences sf = getSharedPreferences("ledgerEditInfo", MODE_PRIVATE);
        int focusLedgerIdx = sf.getInt("ledgerIdx", 0);
        String focusLedgerName = sf.getString("ledgerName", "");

        if( focusLedgerIdx > 0 && !CommonUtil.nvl(focusLedgerName).equals("") ) {
            if (ledgerItemArr.size() > 1) {
                if (ledgerIdxFocus == 0 && ledgerPositionFocus == 0) {
                    ledgerIdx = focusLedgerIdx;
                    ledgerName = CommonUtil.nvl(focusLedgerName);
                    setLedgerFoucsPosition(focusLedgerIdx);
                }
                else {
                    ledgerIdxFocus = ledgerIdx;
                    ledgerPositionFocus = ledgerPosition;
                }
            }
            else {
                ledgerIdx = focusLedgerIdx;
                ledgerName = CommonUtil.nvl(focusLedgerName);
                ledgerIdxFocus = ledgerIdx;
                ledgerPositionFocus = ledgerPosition;
            }

            Intent intent = new Intent(LedgerMainActivity.this, LedgerDetailEditActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("currentDate", currentDate);
            intent.putExtra("ledgerIdx", ledgerIdx);
            intent.putExtra("ledgerName", ledgerName);
            launcher_LedgerDetailEdit.launch(intent);
        }
        else {
            if (ledgerItemArr.size() > 1 && ledgerPosition == 0)
                ledgerIdx = 0;

            if (ledgerIdx == 0) {
                Intent intent = new Intent(LedgerMainActivity.this, LedgerSelectActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                launcher_LedgerSelect.launch(intent);

                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
            else {
                ledgerIdxFocus = ledgerIdx;
                ledgerPositionFocus = ledgerPosition;

                Intent intent = new Intent(LedgerMainActivity.this, LedgerDetailEditActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("currentDate", currentDate);
                intent.putExtra("ledgerIdx", ledgerIdx);
                intent.putExtra("ledgerName", ledgerName);
                launcher_LedgerDetailEdit.launch(intent);
            }
        }
    }

    /**
     * First-run seeding runs only when no ledger setting row exists. It writes one setting row
     * marked "Y", ten income and expense categories and five payment methods, sixteen rows in all.
     * On later launches the count is above zero and nothing is written.
     */
    private void setLedgerSetting() {
        int settingCount = sqliteProc.getLedgerSettingCount();

        if( settingCount == 0 ) {
            MultiItem item = new MultiItem();
            item.data1 = "LEDGER_SETTING";
            item.data2 = "LEDGER_SETTING_INFO";
            item.data3 = "Y";
            item.data4 = "";
            item.data5 = "";
            item.data6 = "";
            item.data7 = "";
            item.data8 = "";
            item.data9 = "";
            item.data10 = "";
            item.data11 = "";
            item.data12 = "";
            item.data13 = "";
            item.data14 = "";
            item.data15 = "";
            item.data16 = "";
            item.data17 = "";
            item.data18 = "";
            item.data19 = "";
            item.data20 = "";

            sqliteProc.setMultiInfo3( item );

            // Category rows: data3 is the localized name, passed through
            // setSinglequoteReplace_String before storage; data4 is the order within its kind;
            // data5 is the creation time. data6 is the kind (IN for the first four rows, OUT for
            // the next six), and data7 is a code string stored as given.
            MultiItem item1 = new MultiItem();
            item1.data1 = "INOUT_CATEGORY";
            item1.data2 = "INOUT_INFO";
            item1.data3 = getResources().getString(R.string.in_item1);
            item1.data4 = "1";
            item1.data5 = CommonUtil.dtCurrent();
            item1.data6 = "IN";
            item1.data7 = "I12";
            item1.data3 = CommonUtil.setSinglequoteReplace_String(item1.data3);

            sqliteProc.setMultiInfo3( item1 );

            MultiItem item2 = new MultiItem();
            item2.data1 = "INOUT_CATEGORY";
            item2.data2 = "INOUT_INFO";
            item2.data3 = getResources().getString(R.string.in_item2);
            item2.data4 = "2";
            item2.data5 = CommonUtil.dtCurrent();
            item2.data6 = "IN";
            item2.data7 = "I7";
            item2.data3 = CommonUtil.setSinglequoteReplace_String(item2.data3);

            sqliteProc.setMultiInfo3( item2 );

            MultiItem item3 = new MultiItem();
            item3.data1 = "INOUT_CATEGORY";
            item3.data2 = "INOUT_INFO";
            item3.data3 = getResources().getString(R.string.in_item3);
            item3.data4 = "3";
            item3.data5 = CommonUtil.dtCurrent();
            item3.data6 = "IN";
            item3.data7 = "I2";
            item3.data3 = CommonUtil.setSinglequoteReplace_String(item3.data3);

            sqliteProc.setMultiInfo3( item3 );

            MultiItem item4 = new MultiItem();
            item4.data1 = "INOUT_CATEGORY";
            item4.data2 = "INOUT_INFO";
            item4.data3 = getResources().getString(R.string.in_item4);
            item4.data4 = "4";
            item4.data5 = CommonUtil.dtCurrent();
            item4.data6 = "IN";
            item4.data7 = "I6";
            item4.data3 = CommonUtil.setSinglequoteReplace_String(item4.data3);

            sqliteProc.setMultiInfo3( item4 );

            MultiItem item5 = new MultiItem();
            item5.data1 = "INOUT_CATEGORY";
            item5.data2 = "INOUT_INFO";
            item5.data3 = getResources().getString(R.string.out_item1);
            item5.data4 = "1";
            item5.data5 = CommonUtil.dtCurrent();
            item5.data6 = "OUT";
            item5.data7 = "I50";
            item5.data3 = CommonUtil.setSinglequoteReplace_String(item5.data3);

            sqliteProc.setMultiInfo3( item5 );

            MultiItem item6 = new MultiItem();
            item6.data1 = "INOUT_CATEGORY";
            item6.data2 = "INOUT_INFO";
            item6.data3 = getResources().getString(R.string.out_item2);
            item6.data4 = "2";
            item6.data5 = CommonUtil.dtCurrent();
            item6.data6 = "OUT";
            item6.data7 = "I62";
            item6.data3 = CommonUtil.setSinglequoteReplace_String(item6.data3);

            sqliteProc.setMultiInfo3( item6 );

            MultiItem item7 = new MultiItem();
            item7.data1 = "INOUT_CATEGORY";
            item7.data2 = "INOUT_INFO";
            item7.data3 = getResources().getString(R.string.out_item3);
            item7.data4 = "3";
            item7.data5 = CommonUtil.dtCurrent();
            item7.data6 = "OUT";
            item7.data7 = "I60";
            item7.data3 = CommonUtil.setSinglequoteReplace_String(item7.data3);

            sqliteProc.setMultiInfo3( item7 );

            MultiItem item8 = new MultiItem();
            item8.data1 = "INOUT_CATEGORY";
            item8.data2 = "INOUT_INFO";
            item8.data3 = getResources().getString(R.string.out_item4);
            item8.data4 = "4";
            item8.data5 = CommonUtil.dtCurrent();
            item8.data6 = "OUT";
            item8.data7 = "I34";
            item8.data3 = CommonUtil.setSinglequoteReplace_String(item8.data3);

            sqliteProc.setMultiInfo3( item8 );

            MultiItem item9 = new MultiItem();
            item9.data1 = "INOUT_CATEGORY";
            item9.data2 = "INOUT_INFO";
            item9.data3 = getResources().getString(R.string.out_item5);
            item9.data4 = "5";
            item9.data5 = CommonUtil.dtCurrent();
            item9.data6 = "OUT";
            item9.data7 = "I52";
            item9.data3 = CommonUtil.setSinglequoteReplace_String(item9.data3);

            sqliteProc.setMultiInfo3( item9 );

            MultiItem item10 = new MultiItem();
            item10.data1 = "INOUT_CATEGORY";
            item10.data2 = "INOUT_INFO";
            item10.data3 = getResources().getString(R.string.out_item6);
            item10.data4 = "6";
            item10.data5 = CommonUtil.dtCurrent();
            item10.data6 = "OUT";
            item10.data7 = "I6";
            item10.data3 = CommonUtil.setSinglequoteReplace_String(item10.data3);

            sqliteProc.setMultiInfo3( item10 );

            // 카드 및 결제 수단
            MultiItem payItem1 = new MultiItem();
            // Payment rows use the same layout and are ordered 1 to 5. pay_item5 is stored first
            // and is the only one whose data6 is set, to NONE.
            payItem1.data1 = "PAY_CATEGORY";
            payItem1.data2 = "PAY_INFO";
            payItem1.data3 = getResources().getString(R.string.pay_item5);
            payItem1.data4 = "1";
            payItem1.data5 = CommonUtil.dtCurrent();
            payItem1.data6 = "NONE";
            payItem1.data7 = "I17";
            payItem1.data3 = CommonUtil.setSinglequoteReplace_String(payItem1.data3);

            sqliteProc.setMultiInfo3( payItem1 );

            MultiItem payItem2 = new MultiItem();
            payItem2.data1 = "PAY_CATEGORY";
            payItem2.data2 = "PAY_INFO";
            payItem2.data3 = getResources().getString(R.string.pay_item1);
            payItem2.data4 = "2";
            payItem2.data5 = CommonUtil.dtCurrent();
            payItem2.data6 = "";
            payItem2.data7 = "I5";
            payItem2.data3 = CommonUtil.setSinglequoteReplace_String(payItem2.data3);

            sqliteProc.setMultiInfo3( payItem2 );

            MultiItem payItem3 = new MultiItem();
            payItem3.data1 = "PAY_CATEGORY";
            payItem3.data2 = "PAY_INFO";
            payItem3.data3 = getResources().getString(R.string.pay_item2);
            payItem3.data4 = "3";
            payItem3.data5 = CommonUtil.dtCurrent();
            payItem3.data6 = "";
            payItem3.data7 = "I4";
            payItem3.data3 = CommonUtil.setSinglequoteReplace_String(payItem3.data3);

            sqliteProc.setMultiInfo3( payItem3 );

            MultiItem payItem4 = new MultiItem();
            payItem4.data1 = "PAY_CATEGORY";
            payItem4.data2 = "PAY_INFO";
            payItem4.data3 = getResources().getString(R.string.pay_item3);
            payItem4.data4 = "4";
            payItem4.data5 = CommonUtil.dtCurrent();
            payItem4.data6 = "";
            payItem4.data7 = "I13";
            payItem4.data3 = CommonUtil.setSinglequoteReplace_String(payItem4.data3);

            sqliteProc.setMultiInfo3( payItem4 );

            MultiItem payItem5 = new MultiItem();
            payItem5.data1 = "PAY_CATEGORY";
            payItem5.data2 = "PAY_INFO";
            payItem5.data3 = getResources().getString(R.string.pay_item4);
            payItem5.data4 = "5";
            payItem5.data5 = CommonUtil.dtCurrent();
            payItem5.data6 = "";
            payItem5.data7 = "I3";
            payItem5.data3 = CommonUtil.setSinglequoteReplace_String(payItem5.data3);

            sqliteProc.setMultiInfo3( payItem5 );
        }
    }

    /**
     * Rebuilds the week pager from scratch for currentDate. It refreshes the start-day setting and
     * the colour flag, creates a new adapter with five new week views, and jumps to the centre
     * page 7500.
     */
    private void setWeekCalendar() {

        try {
            UserManager userManager = UserManager.getInstance();
            ledgerWeekCalendarStartItem = userManager.ledgerWeekCalendarStartItem;
        }
        catch (Exception e) {}

        SharedPreferences sp = getSharedPreferences("optionData", MODE_PRIVATE);
        calWeekColorFlag = sp.getBoolean("calWeekColorFlag", true);

        Calendar newCal = Calendar.getInstance();
        newCal = CommonUtil.getDateCal( currentDate );
        // BASE_DATE must be read here, before the adapter constructor moves newCal back to its
        // week start. The Calendar.getInstance value above is replaced at once by the parsed date.
        BASE_DATE = newCal.get(Calendar.DAY_OF_WEEK);

        calAdapter = new MonthlySlidePagerAdapter(this, newCal);
        viewPager.setAdapter(calAdapter);
        // An offscreen limit of 1 keeps at most three week pages alive, fewer than the five
        // recycled views.
        viewPager.setCurrentItem(calAdapter.getPosition());
        viewPager.setOffscreenPageLimit(1);
        calAdapter.notifyDataSetChanged();
    }

    /**
     * Records the slot of the selected week page for the day adapter; page 7501, for example,
     * gives slot 1. pagerScroll is set on any scroll state change and cleared on selection.
     */
    public void viewPageChangeListener() {
        try {
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    currentPos = position % PAGES;

                    if( pagerScroll ) {
                        pagerScroll = false;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    pagerScroll = true;
                }
            });
        }
        catch (Exception e) {}
    }

    /**
     * Full refresh for currentDate: title, week pager, cleared highlights, then day pager. The
     * week pager is rebuilt first, so monthViews already holds the new week views when the day
     * pager is rebuilt.
     */
    private void AllViewPagerReload() {
        customMainUpdate();

        setCurrentDate(currentDate);

        setWeekCalendar();

        try {
            for (int m = 0; m < monthViews.length; m++) {
                monthViews[m].touchImageClear();
            }
        }
        catch (Exception e) {}

        gotoSchYearMonthDay(currentDate);
    }

    /**
     * When the main screen type is "CUSTOM", sets the application's mainReload flag.
     */
    private void customMainUpdate() {
        if (CommonUtil.nvl(CommonUtil.getCustomMainType(LedgerMainActivity.this)).equals("CUSTOM")) {
            if (m_app != null)
                m_app.mainReload = true;
        }
    }

    /**
     * Builds a fresh popup each time it opens, replacing menuPop. Its background gets a 0.7 dp
     * stroke in lineColor and a bgColor fill. Each item starts its screen, or the transfer flow,
     * and then dismisses the popup.
     */
    private void showMenuPopup(Point p){
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.ledger_popup_menu, null);

        // 팝업뷰 초기화
        LinearLayout ll_bg_view = (LinearLayout) layout.findViewById(R.id.ll_bg_view);
        LinearLayout ll_ledger = (LinearLayout) layout.findViewById(R.id.ll_ledger);
        LinearLayout ll_move = (LinearLayout) layout.findViewById(R.id.ll_move);
        LinearLayout ll_total = (LinearLayout) layout.findViewById(R.id.ll_total);
        LinearLayout ll_csv = (LinearLayout) layout.findViewById(R.id.ll_csv);
        TextView tv_ledger = (TextView) layout.findViewById(R.id.tv_ledger);
        TextView tv_move = (TextView) layout.findViewById(R.id.tv_move);
        TextView tv_total = (TextView) layout.findViewById(R.id.tv_total);
        TextView tv_csv = (TextView) layout.findViewById(R.id.tv_csv);
        ImageView iv_ledger = (ImageView) layout.findViewById(R.id.iv_ledger);
        ImageView iv_move = (ImageView) layout.findViewById(R.id.iv_move);
        ImageView iv_total = (ImageView) layout.findViewById(R.id.iv_total);
        ImageView iv_csv = (ImageView) layout.findViewById(R.id.iv_csv);

        try {
            Drawable d = ll_bg_view.getBackground();
            GradientDrawable shape = (GradientDrawable) d;
            shape.setStroke((int) CommonUtil.convertDpToPixel(0.7f, this), lineColor);
            shape.setColor(bgColor);
        }
        catch (Exception e) {}

        tv_ledger.setTextColor(textColor);
        tv_move.setTextColor(textColor);
        tv_total.setTextColor(textColor);
        tv_csv.setTextColor(textColor);

        iv_ledger.setColorFilter(color9);
        iv_move.setColorFilter(color9);
        iv_total.setColorFilter(color9);
        iv_csv.setColorFilter(color9);

        CommonUtil.setFontType(this, tv_ledger, 15);
        CommonUtil.setFontType(this, tv_move, 15);
        CommonUtil.setFontType(this, tv_total, 15);
        CommonUtil.setFontType(this, tv_csv, 15);

        ll_ledger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LedgerMainActivity.this, LedgerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("date", currentDate);
                startActivity(intent);

                menuPop.dismiss();
            }
        });

        ll_total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LedgerMainActivity.this, LedgerBalanceActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("standardDay", standardDay);
                startActivity(intent);

                menuPop.dismiss();
            }
        });

        ll_move.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ledgerTransferAdd();

                menuPop.dismiss();
            }
        });

        ll_csv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LedgerMainActivity.this, CsvSendActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);

                menuPop.dismiss();
            }
        });

        menuPop = new PopupWindow(this);
        menuPop.setContentView(layout);
        menuPop.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        menuPop.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take focus and key events while it is shown.
        menuPop.setFocusable(true);

        // The popup appears at the button's left edge, 45 dp below the button's top.
        int OFFSET_Y = (int) CommonUtil.convertDpToPixel(45, this);

        // Clear the default translucent background
        try {
            // A null background removes the default popup frame, so only the layout's own rounded
            // background shows.
            menuPop.setBackgroundDrawable(null);
        }
        catch (Exception e) {}

        menuPop.setAnimationStyle(R.style.PopupAnimation);
        menuPop.showAtLocation(rl_more, Gravity.NO_GRAVITY, p.x, p.y + OFFSET_Y);
    }

    /**
     * Rebuilds the day pager around date. The ledger list is queried for currentDate, and callers
     * pass currentDate as date. With no ledgers, the method shows the empty panel, hides the day
     * pager and returns before touching the adapter or SCH_BASE_*.
     */
    public void gotoSchYearMonthDay(String date) {
        ledgerItemArr = sqliteProc.getLedgerList(currentDate, false);

        if( ledgerItemArr.size() == 0 ) {
            isLedgerEmpty = true;
            ll_empty.setVisibility(View.VISIBLE);
            viewPagerList.setVisibility(View.INVISIBLE);
            return;
        }
        else {
            isLedgerEmpty = false;
            ll_empty.setVisibility(View.GONE);
            viewPagerList.setVisibility(View.VISIBLE);
        }

        // Marks the coming setCurrentItem jump so that onPageSelected keeps the ledger selection.
        isPagerReload = true;

        Calendar c;
        c = CommonUtil.getDateCal(date);

        SCH_BASE_YEAR = c.get(Calendar.YEAR);
        SCH_BASE_MONTH = c.get(Calendar.MONTH);
        SCH_BASE_DAY = c.get(Calendar.DAY_OF_MONTH);

        // The old adapter is unregistered first; otherwise it would keep receiving page events and
        // set currentDate from its stale base date.
        try {
            if (ledgerAdapter != null)
                viewPagerList.removeOnPageChangeListener(ledgerAdapter);
        }
        catch (Exception e) {}

        ledgerAdapter = new LedgerDaySlidePagerAdapter(this);
        viewPagerList.setAdapter(ledgerAdapter);
        viewPagerList.addOnPageChangeListener(ledgerAdapter);
        // This is always the centre page 3750, which shows the base date just stored.
        viewPagerList.setCurrentItem(ledgerAdapter.getPosition(SCH_BASE_YEAR, SCH_BASE_MONTH, SCH_BASE_DAY));
        viewPagerList.setOffscreenPageLimit(1);
        ledgerAdapter.notifyDataSetChanged();
    }

    /**
     * A week view reports a tapped date, and everything is rebuilt around it.
     */
    @Override
    public void onMyEvent(String date) {
        currentDate = date;

        AllViewPagerReload();
    }

    /**
     * A tapped entry makes its ledger both the selection and the focus. With several ledgers while
     * on tab 0, the focus idx is zeroed so rebuilt pages return to tab 0. Transfer types open the
     * transfer editor and all other types the detail editor, both with the entry idx.
     */
    @Override
    public void onLedgerDetailTouchEvent(int idx, int ledgerIdx, String ledgerName, String type) {
        this.ledgerIdx = ledgerIdx;
        this.ledgerName = ledgerName;

        ledgerIdxFocus = ledgerIdx;
        ledgerPositionFocus = ledgerPosition;

        if (ledgerItemArr.size() > 1) {
            if (ledgerPositionFocus == 0)
                ledgerIdxFocus = 0;
        }

        if( CommonUtil.nvl(type).equals("TRANSFER_OUT") || CommonUtil.nvl(type).equals("TRANSFER_IN") ) {
            Intent intent = new Intent(LedgerMainActivity.this, LedgerTransFerEditActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("ledgerIdx", ledgerIdx);
            intent.putExtra("ledgerName", ledgerName);
            intent.putExtra("idx", idx);
            launcher_LedgerTransferEdit.launch(intent);
        }
        else {
            Intent intent = new Intent(LedgerMainActivity.this, LedgerDetailEditActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("ledgerIdx", ledgerIdx);
            intent.putExtra("ledgerName", ledgerName);
            intent.putExtra("idx", idx);
            launcher_LedgerDetailEdit.launch(intent);
        }
    }

    /**
     * A tab touch in a day view stores the ledger and tab as both the selection and the focus. It
     * switches all five day views, offscreen ones included, to the same tab, so swiping keeps that
     * tab.
     */
    @Override
    public void onLedgerTouchEvent(int idx, String name, int position) {
        ledgerIdx = idx;
        ledgerName = name;
        ledgerPosition = position;
        ledgerTabPosition = position;

        ledgerIdxFocus = idx;
        ledgerPositionFocus = position;

        try {
            for (int m = 0; m < dayViews.length; m++) {
                dayViews[m].setPageReplace(idx, position);
            }
        }
        catch (Exception e) {}
    }

    /**
     * Depends on language and dateNotiType, so it must run after setFontStyle.
     */
    private void setCurrentDate(String date) {
        String titleDate = CommonUtil.getTitleDateFormat(this, language, date, 0, dateNotiType);
        tv_title.setText( titleDate );
    }

    /**
     * Back matches the on-screen back button. A normal launch just finishes. A notification or
     * stackClear launch calls finishAffinity, which finishes this activity and those below it in
     * the task with the same affinity, and falls back to finish if that throws. The menu key is
     * consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch(keyCode){
            case KeyEvent.KEYCODE_BACK:
                if( !isNoti && !stackClear ) {
                    finish();
                } else {
                    try {
                        finishAffinity();
                    } catch (Exception e) {
                        finish();
                    }
                }

                return true;
            case KeyEvent.KEYCODE_MENU:
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Finds the tab of ledger idx when several ledgers are listed, by a linear search over
     * ledgerItemArr; the tab position is the list index + 1. For example, an idx found at index 2
     * gives position 3. If idx is not found, or there is at most one ledger, nothing changes.
     */
    private void setLedgerFoucsPosition(int idx) {
        if (ledgerItemArr.size() > 1) {
            int position = -1;
            String ledgerName = "";

            for (int m = 0; m < ledgerItemArr.size(); m++) {
                if (idx == ledgerItemArr.get(m).idx) {
                    ledgerName = CommonUtil.nvl(ledgerItemArr.get(m).data3);
                    position = m;
                    break;
                }
            }

            if (position > -1) {
                ledgerIdx = idx;
                ledgerPosition = position + 1;
                this.ledgerName = CommonUtil.nvl(ledgerName);

                ledgerIdxFocus = ledgerIdx;
                ledgerPositionFocus = ledgerPosition;
            }
        }
    }

    /**
     * Main-thread handler that onPageScrolled uses for the delayed week rebuild; handleMessage
     * acts on no message code.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int idx = msg.what;

            switch (idx) {
                default:
                    break;
            }
        }
    };

    /**
     * Registered in setResultLauncher during onCreate and used by the menu, tap and add flows.
     */
    private ActivityResultLauncher<Intent> launcher_LedgerCalendarView;
    private ActivityResultLauncher<Intent> launcher_LedgerSelect;
    private ActivityResultLauncher<Intent> launcher_LedgerTransferSelect;
    private ActivityResultLauncher<Intent> launcher_LedgerDetailEdit;
    private ActivityResultLauncher<Intent> launcher_LedgerTransferEdit;

    public void setResultLauncher() {

        // Calendar picker result: on OK, the returned date becomes currentDate and both pagers are
        // rebuilt.
        launcher_LedgerCalendarView = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if( result.getResultCode() == RESULT_OK ) {
                    Intent intent = result.getData();

                    currentDate = intent.getStringExtra("date");

                    AllViewPagerReload();
                }
            }
        });

        // Ledger picker result continues to the detail editor. The chosen ledger becomes the
        // focus, with its list position shifted by one because tab 0 precedes the ledgers, so
        // position 0 gives tab 1.
        launcher_LedgerSelect = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if( result.getResultCode() == RESULT_OK ) {
                    Intent intent = result.getData();

                    int idx = intent.getIntExtra("idx", 0);
                    String name = intent.getStringExtra("name");
                    int position = intent.getIntExtra("position", 0);

                    ledgerIdxFocus = idx;
                    ledgerPositionFocus = position + 1;

                    Intent intent2 = new Intent(LedgerMainActivity.this, LedgerDetailEditActivity.class);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent2.putExtra("currentDate", currentDate);
                    intent2.putExtra("ledgerIdx", idx);
                    intent2.putExtra("ledgerName", name);
                    launcher_LedgerDetailEdit.launch(intent2);
                }
            }
        });

        // Handled like the ledger picker result, but continues to the transfer editor.
        launcher_LedgerTransferSelect = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if( result.getResultCode() == RESULT_OK ) {
                    Intent intent = result.getData();

                    int idx = intent.getIntExtra("idx", 0);
                    String name = intent.getStringExtra("name");
                    int position = intent.getIntExtra("position", 0);

                    ledgerIdxFocus = idx;
                    ledgerPositionFocus = position + 1;

                    Intent intent2 = new Intent(LedgerMainActivity.this, LedgerTransFerEditActivity.class);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent2.putExtra("currentDate", currentDate);
                    intent2.putExtra("ledgerIdx", idx);
                    intent2.putExtra("ledgerName", name);
                    launcher_LedgerTransferEdit.launch(intent2);
                }
            }
        });

        // Entry editor result: an optional date moves currentDate. With several ledgers, tab 0
        // resets the focus to tab 0. On any other tab, if the returned ledgerSaveIdx differs from
        // ledgerIdxFocus, setLedgerFoucsPosition moves the focus to that ledger's tab. Then both
        // pagers are rebuilt.
        launcher_LedgerDetailEdit = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if( result.getResultCode() == RESULT_OK ) {
                    Intent intent = result.getData();

                    String date = "";
                    int ledgerSaveIdx = 0;

                    try {
                        date = intent.getStringExtra("date");
                        ledgerSaveIdx = intent.getIntExtra("ledgerSaveIdx", 0);

                        if( !CommonUtil.nvl(date).equals("") )
                            currentDate = date;
                    }
                    catch (Exception e) {}

                    if (ledgerItemArr.size() > 1) {
                        if (ledgerTabPosition == 0) {
                            ledgerIdxFocus = 0;
                            ledgerPositionFocus = 0;
                        }
                        else {
                            if (ledgerIdxFocus != ledgerSaveIdx) {
                                setLedgerFoucsPosition(ledgerSaveIdx);
                            }
                        }
                    }

                    AllViewPagerReload();
                }
            }
        });

        // Transfer editor result: an optional date moves currentDate, then both pagers are
        // rebuilt; the focus is left as it was.
        launcher_LedgerTransferEdit = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if( result.getResultCode() == RESULT_OK ) {
                    Intent intent = result.getData();

                    String date = "";

                    try {
                        date = intent.getStringExtra("date");

                        if( !CommonUtil.nvl(date).equals("") )
                            currentDate = date;
                    }
                    catch (Exception e) {}

                    AllViewPagerReload();
                }
            }
        });
    }
}
