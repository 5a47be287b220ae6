package kr.co.cysaria.schmemo.activity;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.google.api.services.calendar.model.Event;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import kr.co.cysaria.schmemo.calendar.CalWeekView;
import kr.co.cysaria.schmemo.calendar.SchOneDayView;
import kr.co.cysaria.schmemo.custommain.CustomCalendarMainAll;
import kr.co.cysaria.schmemo.custommain.CustomCalendarWeekMainAll;
import kr.co.cysaria.schmemo.custommain.CustomEventAll;
import kr.co.cysaria.schmemo.custommain.CustomEventMedium;
import kr.co.cysaria.schmemo.custommain.CustomEventNotCompMedium;
import kr.co.cysaria.schmemo.custommain.CustomLedgerCalendarMainAll;
import kr.co.cysaria.schmemo.custommain.CustomLedgerMedium;
import kr.co.cysaria.schmemo.custommain.CustomTimeTable;
import kr.co.cysaria.schmemo.model.CustomItemItem;
import kr.co.cysaria.schmemo.model.HolidayItem;
import kr.co.cysaria.schmemo.model.WeekDateItem;
import kr.co.cysaria.schmemo.util.BackPressCloseHandler;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.MyEventListener;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SQLiteProc_Holiday;
import kr.co.cysaria.schmemo.util.SimplePointGestureListener;
import kr.co.cysaria.schmemo.util.SoftKeyboardLsnedLinearLayout;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity implements  BackPressCloseHandler.FinishListener, MyEventListener, EasyPermissions.PermissionCallbacks, SimplePointGestureListener {
    private CalWeekView[] monthViews;
    private ViewPager viewPager;
    private ViewPager viewPagerList;

    private SQLiteProc sqliteProc;

    private String selectedDate = "";
    private String today = "";

    private int currentPos = 0;
    private HashMap<Integer, String> weekateArr = new HashMap<Integer, String>();

    private int SCH_BASE_YEAR = 0;
    private int SCH_BASE_MONTH = 0;
    private int SCH_BASE_DAY = 0;

    private boolean weekCalFontUpdate = false;

    private int weekCalendarStartItem = 0;
    private boolean calWeekColorFlag = true;

    private SoftKeyboardLsnedLinearLayout ll_custom_main;
    private ArrayList<CustomItemItem> customItemArr = new ArrayList<CustomItemItem>();

    private int BASE_DATE;

    /**
     * 이전-다음
     * @param direction 1 : 이전 , 그 외 : 다음
     */
    private void prevNextAction(int direction, float startX, float endX, float startY, float endY) {
        // Walks exactly three levels of LinearLayout under ll_custom_main. Any child at those
        // levels that is not a LinearLayout throws a ClassCastException here.
        for (int i = 0; i < ll_custom_main.getChildCount(); i++) {
            LinearLayout ll10 = (LinearLayout) ll_custom_main.getChildAt(i);

            for (int j = 0; j < ll10.getChildCount(); j++) {
                LinearLayout ll20 = (LinearLayout) ll10.getChildAt(j);

                for (int k = 0; k < ll20.getChildCount(); k++) {
                    final LinearLayout ll30 = (LinearLayout) ll20.getChildAt(k);

                    int[] location = new int[2];
                    ll30.getLocationOnScreen(location);
                    int yposFrom = location[1];

                    // Only the vertical band is tested: the gesture must start below the widget's
                    // top and end above its bottom. The loops do not stop at a hit, so every
                    // widget that passes gets the action.
                    if (startY > yposFrom && endY < yposFrom+ ll30.getHeight()) {

                        // The tag must be an Integer matching a customItemArr itemTag. Untagged
                        // views are skipped.
                        if (ll30.getTag() != null) {
                            int currTag = (int) ll30.getTag();

                            for (int l = 0; l < customItemArr.size(); l++) {
                                if (customItemArr.get(l).itemTag == currTag) {
                                    String currType = customItemArr.get(l).type;

                                    // nvl keeps a null type from throwing. If the view's class
                                    // does not match its type, nothing happens.
                                    if (CommonUtil.nvl(currType).equals("CALENDAR")) {
                                        if (ll30 instanceof CustomCalendarMainAll) {
                                            if (direction == 1) {
                                                ((CustomCalendarMainAll) ll30).prevAction();
                                            } else {
                                                ((CustomCalendarMainAll) ll30).nextAction();
                                            }
                                        }

                                        break;
                                    } else if (CommonUtil.nvl(currType).equals("WEEK_CALENDAR")) {
                                        if (ll30 instanceof CustomCalendarWeekMainAll) {
                                            if (direction == 1) {
                                                ((CustomCalendarWeekMainAll) ll30).prevAction();
                                            } else {
                                                ((CustomCalendarWeekMainAll) ll30).nextAction();
                                            }
                                        }

                                        break;
                                    } else if (CommonUtil.nvl(currType).equals("TWO_WEEK_CALENDAR")) {
                                        if (ll30 instanceof CustomCalendarWeekMainAll) {
                                            if (direction == 1) {
                                                ((CustomCalendarWeekMainAll) ll30).prevAction();
                                            } else {
                                                ((CustomCalendarWeekMainAll) ll30).nextAction();
                                            }
                                        }

                                        break;
                                    } else if (CommonUtil.nvl(currType).equals("EVENT_LIST")) {
                                        if (ll30 instanceof CustomEventAll) {
                                            if (direction == 1) {
                                                ((CustomEventAll) ll30).prevAction();
                                            } else {
                                                ((CustomEventAll) ll30).nextAction();
                                            }
                                        }

                                        break;
                                    } else if (CommonUtil.nvl(currType).equals("EVENT_TITLE_LIST")) {
                                        if (ll30 instanceof CustomEventMedium) {
                                            if (direction == 1) {
                                                ((CustomEventMedium) ll30).prevAction();
                                            } else {
                                                ((CustomEventMedium) ll30).nextAction();
                                            }
                                        }

                                        break;
                                    } else if (CommonUtil.nvl(currType).equals("EVENT_TIME_TABLE")) {
                                        if (ll30 instanceof CustomTimeTable) {
                                            if (direction == 1) {
                                                ((CustomTimeTable) ll30).prevAction();
                                            } else {
                                                ((CustomTimeTable) ll30).nextAction();
                                            }
                                        }

                                        break;
                                    } else if (CommonUtil.nvl(currType).equals("LEDGER_CALENDAR")) {
                                        if (ll30 instanceof CustomLedgerCalendarMainAll) {
                                            if (direction == 1) {
                                                ((CustomLedgerCalendarMainAll) ll30).prevAction();
                                            } else {
                                                ((CustomLedgerCalendarMainAll) ll30).nextAction();
                                            }
                                        }

                                        break;
                                    } else if (CommonUtil.nvl(currType).equals("EVENT_NOT_COMP_TITLE_LIST")) {
                                        if (ll30 instanceof CustomEventNotCompMedium) {
                                            if (direction == 1) {
                                                ((CustomEventNotCompMedium) ll30).prevAction();
                                            } else {
                                                ((CustomEventNotCompMedium) ll30).nextAction();
                                            }
                                        }

                                        break;
                                    } else if (CommonUtil.nvl(currType).equals("LEDGER_LIST")) {
                                        if (ll30 instanceof CustomLedgerMedium) {
                                            if (direction == 1) {
                                                ((CustomLedgerMedium) ll30).prevAction();
                                            } else {
                                                ((CustomLedgerMedium) ll30).nextAction();
                                            }
                                        }

                                        break;
                                    }

                                    // Only the first entry with this tag is used, even when its
                                    // type is not one of those above.
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private void setWeekFocusDate(String selectedDate) {

    }

    /*******************************************************************************/
    /************************************ 리스너 Start *******************************/
    /*******************************************************************************/

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {

    }

    /*******************************************************************************/
    /************************************ 리스너 End ********************************/
    /*******************************************************************************/

    /*******************************************************************************/
    /************************************ 어댑터 Start ******************************/
    /*******************************************************************************/

    public class YearMonthDay {
        public YearMonthDay(int y, int m, int d) {
            year = y;
            month = m;
            day = d;
        }
        /**
         * month is zero-based as read from Calendar.MONTH.
         */
        public int year, month, day;
    }

    // 주달력
    @SuppressLint("SimpleDateFormat")
    class MonthlySlidePagerAdapter extends PagerAdapter {

        private Context mContext;
        final java.util.Calendar BASE_CAL;

        /**
         * cal is moved to the start of its week here, Monday or Sunday depending on
         * weekCalendarStartItem.
         */
        public MonthlySlidePagerAdapter(Context context, java.util.Calendar cal) {
            mContext = context;

            if(weekCalendarStartItem == 0) {
                // Calendar.DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so 2 - dow moves back to
                // Monday. A Sunday (1) gets +1 and moves forward to the following Monday, not back
                // six days.
                cal.add(java.util.Calendar.DATE, 2 - cal.get(java.util.Calendar.DAY_OF_WEEK)); //월요일 시작
            } else {
                // 1 - dow is 0 to -6, so this always moves back to the Sunday of the same week.
                cal.add(java.util.Calendar.DATE, 1 - cal.get(java.util.Calendar.DAY_OF_WEEK)); //일요일 시작
            }

            // BASE_CAL is the Calendar passed in, moved to the week start by the add above, so the
            // caller's instance is changed too.
            BASE_CAL = cal;

            // Created only once and shared with the day pager's scroll handler, which indexes it
            // with PAGES (also 5). A new adapter reuses the existing views.
            if (monthViews == null) {
                monthViews = new CalWeekView[5];

                for (int i = 0; i < 5; i++) {
                    CalWeekView view = new CalWeekView(MainActivity.this);
                    view.setMyEventListener(MainActivity.this);
                    monthViews[i] = view;
                }
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public int getCount() {
            // 15000 pages with the base week at 7500 (getPosition) gives about 7500 weeks, roughly
            // 143 years, of swiping each way.
            return 15000;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Week offset from the base week. Position 7501 is one week later, 7499 one week
            // earlier.
            int week = position - getPosition();

            // When BASE_DATE is 1 every page is shifted one week back, so position 7500 shows the
            // week before BASE_CAL.
            if(BASE_DATE == 1) {
                week = week - 1;
            }

            java.util.Calendar cal = (java.util.Calendar) BASE_CAL.clone();
            cal.add(java.util.Calendar.DATE, week * 7);

            SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd");

            String date1 = formatter.format(cal.getTime());
            cal.add(java.util.Calendar.DATE, 1);
            String date2 = formatter.format(cal.getTime());
            cal.add(java.util.Calendar.DATE, 1 );
            String date3 = formatter.format(cal.getTime());
            cal.add(java.util.Calendar.DATE, 1 );
            String date4 = formatter.format(cal.getTime());
            cal.add(java.util.Calendar.DATE, 1 );
            String date5 = formatter.format(cal.getTime());
            cal.add(java.util.Calendar.DATE, 1 );
            String date6 = formatter.format(cal.getTime());
            cal.add(java.util.Calendar.DATE, 1 );
            String date7 = formatter.format(cal.getTime());
            cal.add(java.util.Calendar.DATE, 1 );

            String weekDate = "";
            // BASE_DATE 1..7 picks which of the seven shown days stands for the week. Any other
            // value leaves weekDate empty, and it is then used for the holiday range below.
            if(BASE_DATE == 1) {
                weekDate = date1;
            } else if(BASE_DATE == 2) {
                weekDate = date2;
            } else if(BASE_DATE == 3) {
                weekDate = date3;
            } else if(BASE_DATE == 4) {
                weekDate = date4;
            } else if(BASE_DATE == 5) {
                weekDate = date5;
            } else if(BASE_DATE == 6) {
                weekDate = date6;
            } else if(BASE_DATE == 7) {
                weekDate = date7;
            }

            // Five CalWeekView instances are recycled by position % 5, so adjacent pages always
            // get different views. This only holds while no more than five pages are attached at
            // once.
            int scrPosition = position % 5;

            // Keyed by view slot, not by page, so the entry is overwritten each time the slot is
            // reused.
            weekateArr.put(scrPosition, weekDate);

            container.addView(monthViews[scrPosition]);

            // Events are read for the seven displayed days, date1 to date7.
            ArrayList<WeekDateItem> list = sqliteProc.getSchEvent(date1, date7);

            ArrayList<HolidayItem> holidayArr = new ArrayList<>();
            try {
                String holiFilePath = "/data/data/kr.co.cysaria.schmemo/holiday_databases/" + "holidayDB";

                java.io.File holiFile = new java.io.File(holiFilePath);
                // Holidays are read only if the holiday database file already exists. Any failure
                // leaves holidayArr empty, so the week still draws without holidays.
                if (holiFile.isFile()) {
                    SQLiteProc_Holiday sqliteProcHoliday = new SQLiteProc_Holiday(mContext);

                    // 공휴일 목록 Get
                    String prevMonthDate = CommonUtil.getPrevMonthDate(weekDate);
                    String nextMonthDate = CommonUtil.getNextMonthDate(weekDate);

                    // One month either side of weekDate is loaded, which covers a week that
                    // crosses a month boundary.
                    holidayArr = sqliteProcHoliday.getHolidayDateRange(prevMonthDate, nextMonthDate);
                }
            } catch (Exception e) {

            }

            monthViews[scrPosition].make(date1, date2, date3, date4, date5, date6, date7, BASE_DATE, selectedDate, today, list, holidayArr, weekCalendarStartItem, calWeekColorFlag, weekCalFontUpdate);

            return monthViews[scrPosition];

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged re-instantiate every page, which is how the
            // shared views get redrawn with new data.
            return POSITION_NONE;
        }

        public int getPosition() {
            return 7500;
        }
    }

    //일달력
    @SuppressLint("SimpleDateFormat")
    class SchDaySlidePagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

        /**
         * BASE_POSITION is the middle of LOOPS * 5 = 7500 pages, giving 3750 days, about ten
         * years, either way from SCH_BASE_CAL.
         */
        static final int BASE_POSITION = 3750;
        static final int LOOPS = 1500;
        static final int PAGES = 5;
        private Context mContext;
        final java.util.Calendar SCH_BASE_CAL;
        private SchOneDayView[] dayViews;
        private int previousPosition;

        public SchDaySlidePagerAdapter(Context context) {
            mContext = context;

            java.util.Calendar cal1 = java.util.Calendar.getInstance();
            // Calendar months are zero-based, so SCH_BASE_MONTH must be 0-11. The time of day from
            // getInstance is kept.
            cal1.set(SCH_BASE_YEAR, SCH_BASE_MONTH, SCH_BASE_DAY);

            SCH_BASE_CAL = cal1;

            dayViews = new SchOneDayView[PAGES];
            for (int i = 0; i < PAGES; i++) {
                dayViews[i] = new SchOneDayView(MainActivity.this, false);
            }
        }

        public int getPosition(int year, int month, int date) {
            return BASE_POSITION;
        }

        public YearMonthDay getYearMonth(int position) {
            java.util.Calendar cal = (java.util.Calendar) SCH_BASE_CAL.clone();
            // Adding days rolls over month and year ends. Position 3751 is the day after the base
            // date, 3749 the day before.
            cal.add(java.util.Calendar.DAY_OF_MONTH, position - BASE_POSITION);

            YearMonthDay ymd = new YearMonthDay(cal.get(java.util.Calendar.YEAR), cal.get(java.util.Calendar.MONTH), cal.get(java.util.Calendar.DAY_OF_MONTH));
            return ymd;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public int getCount() {
            return LOOPS * 5;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            java.util.Calendar cal = (java.util.Calendar) SCH_BASE_CAL.clone();
            cal.add(java.util.Calendar.DAY_OF_MONTH, position - BASE_POSITION);

            int scrPosition = position % PAGES;

            container.addView(dayViews[scrPosition]);

            // MONTH is zero-based, hence + 1 for the displayed date string.
            String currentDate = cal.get(java.util.Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.MONTH) + 1) + "-" + CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.DATE));

            dayViews[scrPosition].getSchInfo("MainActivity", currentDate, false, false, "", false);

            return dayViews[scrPosition];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object)
        {
            return POSITION_NONE;
        }

        @Override
        public void onPageSelected(int position) {}

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                // Remembers the page at drag start, so onPageScrolled can tell when the visible
                // day has changed.
                previousPosition = viewPagerList.getCurrentItem();
            }
        }

        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {
            // An offset of 0.5 or more counts as the next page, so the selected date changes once
            // the drag passes halfway.
            int rounded = Math.round(offset);

            try {
                if(rounded > 0) {
                    position = position + rounded;
                }

                // onPageScrolled fires on every scroll frame. The work below runs only when the
                // rounded page actually changes.
                if (previousPosition != position) {
                    previousPosition = position;

                    YearMonthDay ymd = getYearMonth(position);

                    selectedDate = ymd.year + "-" + CommonUtil.dateNotiFormat(ymd.month + 1) + "-" + CommonUtil.dateNotiFormat(ymd.day);

                    setCurrentDate(selectedDate);

                    boolean selectCheck = monthViews[currentPos].currentWeekCheck(selectedDate);

                    if(selectCheck) {
                        // currentPos is refreshed from the week pager with the same position % 5
                        // slot mapping the week adapter uses.
                        currentPos = viewPager.getCurrentItem() % PAGES;

                        int dateCompRead = CommonUtil.dateCompare(selectedDate, monthViews[currentPos].getFirstDay());
                        // When the selected day falls outside the shown week's edge, the week
                        // pager is moved one page so the day stays visible.
                        if(dateCompRead == 1) {
                            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                        } else {
                            int dateCompLast = CommonUtil.dateCompare(selectedDate, monthViews[currentPos].getLastDay());

                            if(dateCompLast == 0) {
                                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                            }
                        }

                        try {
                            // All week views lose their touch highlight before focus is set on the
                            // current one.
                            for (int i = 0; i < monthViews.length; i++) {
                                monthViews[i].touchImageClear();
                            }
                        } catch (Exception e) {

                        }

                        monthViews[currentPos].setItemFocus(selectedDate);

                        try {
                            for (int i = 0; i < dayViews.length; i++) {
                                dayViews[i].sortClear();
                            }
                        } catch (Exception e) {

                        }

                    } else {
                        // 선택한 날짜가 현재 주에 없으면 주달력을 다시 그린다
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    setWeekCalendar();
                                } catch (Exception e) {

                                }
                            }
                        }, 100);

                        try {
                            for (int i = 0; i < monthViews.length; i++) {
                                monthViews[i].touchImageClear();
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    class DateAscCompare implements Comparator<Event> {

        @Override
        public int compare(Event item1, Event item2) {
            // Orders by plain string comparison, which is chronological only for fixed-width date
            // strings. An event without start_date_7280 throws a NullPointerException.
            return item1.get("start_date_7280").toString().compareTo(
                    item2.get("start_date_7280").toString());
        }
    }
    /*******************************************************************************/
    /************************************ 어댑터 End ********************************/
    /*******************************************************************************/
}
