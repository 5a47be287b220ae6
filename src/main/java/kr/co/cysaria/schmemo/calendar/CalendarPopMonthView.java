/*
 * Builds a tappable month grid for a pop-up date picker and reports taps on it to an outside
 * listener. The constructor reads font sizes and the Monday-start option from the "optionData"
 * preferences and theme colours from UserManager. It then inflates a layout that holds a
 * TableLayout inside a ScrollView. makeCalendardata turns a year and 0-based month into two
 * parallel lists: daylist holds the day numbers, and actlist holds "p" or "n" for filler days or a
 * holiday name. makeCalendar then draws those lists as CalendarPopOneday cells, seven per
 * TableRow. A tap on a cell is handled according to calendarTouchFlag and forwarded through
 * EventTouchListener, which must be set before the first tap.
 */
package kr.co.cysaria.schmemo.calendar;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.HolidayItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc_Holiday;
import kr.co.cysaria.schmemo.util.UserManager;

public class CalendarPopMonthView extends LinearLayout {

    /**
     * Rebuilt on every makeCalendar call: all rows are removed first, then one TableRow of up to
     * seven cells is added per visible week.
     */
    public TableLayout tl;
    private ScrollView sv_scroll;               // 뷰 스크롤뷰
    private LinearLayout ll_view;               // 뷰 테이블 담는 레이아웃

    private Context mContext;
    private int iYear = 0;                      // 달력 년
    private int iMonth = 0;                     // 달력 월
    private int startDayOfweek = 0;             // 달력 시작 요일
    private int maxDay = 0;                     // 달력 일수
    /**
     * Running index into daylist, actlist and the cells array while makeCalendar builds the grid.
     * It stops on the last index rather than going past it.
     */
    private int dayCnt;                         // 셀에 들어갈 날짜
    private int onedayWidth = 0;                // 셀 넓이
    private int onedayHeight = 0;               // 셀 높이
    /**
     * Index of the highlighted cell: the today cell after a build, or the last tapped cell. It is
     * -1 when there is none and is reset at the start of each build.
     */
    private int mSelect = -1;                   // 달력 선택
    /**
     * Index of the cell that carries single-select focus, so the next single tap can clear it. It
     * is set during a build when selectDate matches a cell, and on each single tap.
     */
    private int mOneSelect = -1;
    private int calFontSize = 0;                // 달력 글씨 크기,
    private int eventFontSize = 0;
    private int calFontSizeFocus = 0;
    private int calActFontSize = 0;
    private int calTextTop = 0;                 // 일자 텍스트 탑
    private int lineHeight = 0;                 // 라인 높이
    private int lineDevide = 0;
    private int lineTop = 0;

    /**
     * When empty, makeCalendar compares cells against the current date for the today mark;
     * otherwise it uses this date.
     */
    private String touchDate = "";
    private String date = "";
    /**
     * Built in makeCalendardata from the year and the month plus one, and passed to the listener
     * when the month is reloaded.
     */
    public String yyyyMM = ""; // yyyy-MM

    /**
     * Parallel to actlist: entry i holds the day number shown in cell i, covering previous-month
     * filler, the month itself and next-month filler.
     */
    private ArrayList<String> daylist;          // 일자정보 리스트
    /**
     * Entry i is "p" for a previous-month filler cell, "n" for a next-month filler cell, a holiday
     * name for a holiday of the shown month, or "" for an ordinary day.
     */
    private ArrayList<String> actlist;          // 일정정보 리스트
    /**
     * Filled in makeCalendardata by copying the caller's list, so later changes to the caller's
     * list do not reach this one.
     */
    private ArrayList<CalendarItem> calendarItemArr = new ArrayList<CalendarItem>();
    /**
     * Holidays from the previous month through the next month, so filler cells can also show
     * holiday names.
     */
    private ArrayList<HolidayItem> holidayItemArr = new ArrayList<HolidayItem>();

    private EventTouchListener eventTouchListener;
    private Calendar rightNow;
    private GregorianCalendar gCal;
    /**
     * Overwritten in the constructor from the "calMonday" preference, which defaults to false, so
     * this initial value is never used.
     */
    private boolean isStartMonday = true; // 월요일 시작 여부

    // 테마 색상
    private int bgColor = 0;
    private int nextBgColor = 0;
    private int textColor = 0;
    private int disableTextColor = 0;
    private int isDarkMode = 0;
    private int satTextColor = 0;
    private int sunTextColor = 0;
    private int calTodayColor = 0;
    private int lineColor = 0;
    private int iconType = 0;
    private int focusTextColor = 0;

    private int color23 = 0;
    private int pointBgColor = 0;

    private boolean isNextPrevCal = false;
    private int fontSize = 0; // 폰트 크기

    private String moveFocusColor = "";

    // 글자 주색/배경텍스트 설정에 따른 글자색 변경
    private boolean calWeekColorFlag = true;

    private String calTodayBgColor = "";

    private boolean isNextPrevBlur = true;  // 이전/다음 달력 블러처리
    private float nextPrevBlurAlpha = 0.6f; // 블러 알파 값

    private int dpSize1 = 0;
    /**
     * Runs the 200 ms delayed un-highlight after a tap, on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()); // 메인 스레드 Handler 생성

    /**
     * Y offset in pixels of the next visible row. It is reset in makeCalendardata and grows by one
     * cell height for each row added to the table.
     */
    private int beforeHeightSum = 0; // 이전 라인까지의 높이 합

    /**
     * 100 selects multi-select mode (multiSelectDate), 200 selects list mode (sectionSelectDate),
     * and any other value means single select (selectDate).
     */
    private int calendarTouchFlag = 0;

    /**
     * Replaced by reference in makeCalendardata, so the caller's list is the one read during a
     * build.
     */
    private ArrayList<String> multiSelectDate = new ArrayList<String>();
    private ArrayList<String> sectionSelectDate = new ArrayList<String>();
    private String selectDate = "";

    /**
     * Must be called before any tap or reload, because calendarTouch, calendarMultiDateTouch and
     * calendarReload call the listener without a null check.
     */
    public void setEventTouchListener(EventTouchListener arg) {
        eventTouchListener = arg;
    }

    public CalendarPopMonthView(Context context) {
        this(context, null);
    }

    public CalendarPopMonthView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // 생성자
    public CalendarPopMonthView(final Context context, AttributeSet attrs, int defStyle) {
        // Font sizes, colours and the week-start option are read once here. A change to these
        // settings reaches the grid only through a new instance.
        super(context, attrs, defStyle);
        mContext = context;

        setOrientation(LinearLayout.VERTICAL);

        rightNow = java.util.Calendar.getInstance();
        gCal = new GregorianCalendar();
        SharedPreferences spref = context.getSharedPreferences("optionData", Context.MODE_PRIVATE);
        fontSize = spref.getInt("calFontSize", 0);
        // Default sizes in dp for fontSize 0. Setting 1 shrinks the event and count text and line
        // height by 2 dp, and setting 2 enlarges them by 2 dp.
        int eventSize = 10;
        int calFontSizeDp = 14;
        int calActFont = 9;
        int calTop = 25;
        int calLineHeight = 20;
        int calLineTop = 32;
        if (fontSize == 1) {
            eventSize = 8;
            calFontSizeDp = 14;
            calActFont = 7;
            calTop = 25;
            calLineHeight = 18;
            calLineTop = 32;

        } else if (fontSize == 2) {
            eventSize = 12;
            calFontSizeDp = 14;
            calActFont = 11;
            calTop = 25;
            calLineHeight = 22;
            calLineTop = 32;
        }
        // The day-number size is always recomputed from 14 here, so the calFontSizeDp values
        // chosen in the branches above have no effect.
        calFontSizeDp = (int) CommonUtil.setFotTypeReSize(14); // 설정된 폰트에 맞게 변함
        eventSize = (int) CommonUtil.setFotTypeReSize(eventSize); // 설정된 폰트에 맞게 변함
        calActFont = (int) CommonUtil.setFotTypeReSize(calActFont); // 설정된 폰트에 맞게 변함

        calWeekColorFlag = spref.getBoolean("calWeekColorFlag", true);
        calTodayBgColor  = spref.getString("calTodayBgColor", "");

        // All sizes are converted from dp to pixels once, for this device's density.
        calFontSize = (int) CommonUtil.convertDpToPixel(calFontSizeDp, mContext);
        eventFontSize = (int) CommonUtil.convertDpToPixel(eventSize, mContext);
        calActFontSize = (int) CommonUtil.convertDpToPixel(calActFont, mContext);
        // The day number of a selected or today cell is drawn 2 dp larger than the normal day
        // number.
        calFontSizeFocus = (int) CommonUtil.convertDpToPixel(calFontSizeDp + 2, mContext);
        calTextTop = (int) CommonUtil.convertDpToPixel(calTop, mContext);
        lineHeight = (int) CommonUtil.convertDpToPixel(calLineHeight, mContext);
        lineTop = (int) CommonUtil.convertDpToPixel(calLineTop, mContext);
        dpSize1 = (int) CommonUtil.convertDpToPixel(1, mContext);

        // Theme values are copied from the UserManager singleton at construction, so later theme
        // changes do not reach this instance.
        isDarkMode = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;

        bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        int tPointTextColor = UserManager.getInstance().pointTextColor;
        pointBgColor  = UserManager.getInstance().pointBgColor;
        disableTextColor  = UserManager.getInstance().disableTextColor;
        satTextColor  = UserManager.getInstance().satTextColor;
        sunTextColor  = UserManager.getInstance().sunTextColor;

        int tAlertDialogColor = UserManager.getInstance().alertDialogColor;
        calTodayColor = UserManager.getInstance().calTodayColor;

        lineColor = UserManager.getInstance().lineColor;
        focusTextColor = UserManager.getInstance().focusTextColor;

        nextBgColor = UserManager.getInstance().nextBgColor;

        color23 = UserManager.getInstance().color23;

        // 사용자 설정에 따라 월요일 시작으로 보여줌
        isStartMonday = context.getSharedPreferences("optionData", Context.MODE_PRIVATE).getBoolean("calMonday", false);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and attached by addView at the end of the constructor, after
        // the child views have been looked up.
        View layout = inflater.inflate(R.layout.calendar_pop_day_item, null);

        tl = (TableLayout) layout.findViewById(R.id.tl_calendar_monthly);
        sv_scroll = (ScrollView)  layout.findViewById(R.id.sv_scroll);
        ll_view = (LinearLayout)  layout.findViewById(R.id.ll_view);

        // 포커스 색상 : 포인트 배경색에 투명도(88) 적용
        try {
            // The mask keeps only the RGB bits, and %06X pads them to six digits. The string is
            // therefore always "#" plus 6 hex digits, so the check passes and the result is
            // "#88RRGGBB", the point colour with alpha 0x88.
            moveFocusColor = String.format("#%06X", (0xFFFFFF & pointBgColor));
            if(CommonUtil.nvl(moveFocusColor).indexOf("#") > -1 && CommonUtil.nvl(moveFocusColor).length() == 7) { // 16진수 체크 시작
                moveFocusColor = moveFocusColor.replaceAll("#", "");
                moveFocusColor = "#88" + moveFocusColor;
            }
        } catch (Exception e) {
            // 무시
        }

        // Until this call the inflated layout is not part of this view, so nothing would be shown.
        addView(layout);
    }

    // 외부에서 인식할 수 있도록 인터페이스 제공
    public interface EventTouchListener {
        /**
         * Returning true tells calendarMultiDateTouch to clear the selection and focus of the
         * tapped date again, which acts as a toggle-off.
         */
        public boolean calendarMultiDateTouch(String date);
        public void calendarReload(String date);
        public void calendarTouch(String date);
    }

    /**
     * Entry point for each month: it stores the display options, prepares daylist and actlist for
     * the 0-based tmpMonth, and then draws through makeCalendar. It is the only caller of
     * makeCalendar, which relies on the resets done here.
     */
    public void makeCalendardata(int tmpYear, int tmpMonth, ArrayList<CalendarItem> calendarItemArr, boolean isNextPrevCal, boolean isNextPrevBlur, float nextPrevBlurAlpha, ArrayList<String> multiSelectDate, ArrayList<String> sectionSelectDate, int calendarTouchFlag, String selectDate){
        yyyyMM = tmpYear + "-" + CommonUtil.dateNotiFormat(tmpMonth + 1);
        this.isNextPrevCal = isNextPrevCal;
        this.isNextPrevBlur = isNextPrevBlur;
        this.nextPrevBlurAlpha = nextPrevBlurAlpha;
        // These two lists are kept by reference, not copied, so makeCalendar reads whatever the
        // caller holds at that moment.
        this.multiSelectDate = multiSelectDate;
        this.sectionSelectDate = sectionSelectDate;
        this.calendarTouchFlag = calendarTouchFlag;
        this.selectDate = selectDate;
        this.calendarItemArr.clear();
        this.calendarItemArr.addAll(calendarItemArr);

        holidayItemArr.clear();
        // Must be reset before makeCalendar adds rows, or the y offsets of a second build would
        // continue from the first.
        beforeHeightSum = 0;
        // 공휴일 정보 (이전달 ~ 다음달 범위)
        try {
            // The holiday lookup runs only when the holiday database file exists. Any failure
            // leaves holidayItemArr empty, so the grid is drawn without holidays.
            if(new File("/data/data/kr.co.cysaria.schmemo/holiday_databases/holidayDB").isFile()) {
                SQLiteProc_Holiday sqliteHoliday = new SQLiteProc_Holiday(this.mContext);

                String ymInfo = tmpYear + "-" + CommonUtil.dateNotiFormat(tmpMonth + 1);
                // Both range ends are derived from the 15th of the shown month and passed to
                // getPrevMonthDate and getNextMonthDate.
                String preMonthDate = CommonUtil.getPrevMonthDate(ymInfo+"-15");
                String nextMonthDate = CommonUtil.getNextMonthDate(ymInfo+"-15");
                holidayItemArr = sqliteHoliday.getHolidayDateRange(preMonthDate, nextMonthDate);
            }
        } catch (Exception e) { }

        // Day 1 of the month gives the weekday of the first cell and, through gCal, the number of
        // days.
        rightNow.set(tmpYear, tmpMonth, 1);
        gCal.set(tmpYear, tmpMonth, 1);

        // 시작 요일 1(일) ~ 7(토요일) start
        // 월요일 시작하는 달력의 요일 갯수 처리
        if(isStartMonday) {
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). In Monday mode the +6 makes the
            // count of leading filler cells, startDayOfweek - 1, one whole row too many for every
            // first weekday except Sunday. For example, a month starting on Wednesday (4) gets 10,
            // which means 9 filler cells: 7 form a row of previous-month days that makeCalendar
            // later hides, and 2 fill Monday and Tuesday.
            startDayOfweek = rightNow.get(java.util.Calendar.DAY_OF_WEEK) + 6;
        } else {
            startDayOfweek = rightNow.get(java.util.Calendar.DAY_OF_WEEK);
        }
        // 시작 요일  end

        iYear = rightNow.get(Calendar.YEAR);
        // Read back from the calendar, so a month outside 0..11 is normalised here through the
        // calendar's lenient rollover.
        iMonth = rightNow.get(Calendar.MONTH);
        //현재 달의 마지막 날 start
        maxDay = gCal.getActualMaximum(Calendar.DAY_OF_MONTH);
        //현재 달의 마지막 날 end

        if(daylist == null){
            daylist = new ArrayList<String>();
        }
        daylist.clear();
        if(actlist == null){
            actlist = new ArrayList<String>();
        }
        actlist.clear();
        // Adds startDayOfweek - 1 previous-month days, which ends on that month's last day.
        if(startDayOfweek != 1){ // 첫 칸이 1일이 아니면 이전달 날짜로 채움
            gCal.set(tmpYear, tmpMonth -1, 1);
            // With the +2, the loop values i = startDayOfweek..2 give priv - i = lastDay -
            // startDayOfweek + 2 .. lastDay. For example, a 30-day previous month with
            // startDayOfweek 4 gives 28, 29, 30. For a January month, tmpMonth - 1 is -1, and the
            // lenient calendar rolls that to December of the previous year.
            int priv = gCal.getActualMaximum(Calendar.DAY_OF_MONTH) + 2; // 전달 마지막 날 기준

            for(int i = startDayOfweek; i > 1; i--){
                daylist.add(Integer.toString(priv - i));
                actlist.add("p"); // 이전달과 다음달의 날자를 거르기 위해
            }
        }

        // Each day of the month gets its number in daylist and either its holiday name or "" in
        // actlist, so the two lists stay the same length.
        for(int i = 1; i <= maxDay; i++){ // 그리기위해 전체 날자리스트
            daylist.add(Integer.toString(i));

            boolean isCompleteDate = false;     // 공휴일 셋팅 체크
            String tmpCheckDate = tmpYear + "-" + CommonUtil.dateNotiFormat(tmpMonth + 1) + "-" + CommonUtil.dateNotiFormat(i);

            // Dates are compared as "yyyy-MM-dd" strings. The first matching holiday wins, so only
            // one name is shown per day.
            for(int j = 0; j < holidayItemArr.size(); j++) {

                if(tmpCheckDate.equals(holidayItemArr.get(j).date)) {

                    isCompleteDate = true;
                    actlist.add(holidayItemArr.get(j).name);
                    break;
                }
            }

            if(!isCompleteDate) {
                actlist.add("");
            }
        }

        // Number of leading filler cells that stay visible, plus the days of the month, to find
        // how many next-month cells complete the grid. In Monday mode the -8 drops the hidden
        // extra row of filler.
        int tmpNextEnableStartIndex = 0;
        if(isStartMonday) {
            tmpNextEnableStartIndex += startDayOfweek - 8;
        } else {
            tmpNextEnableStartIndex += startDayOfweek - 1;
        }

        tmpNextEnableStartIndex += maxDay;
        // Pads to 35 cells (5 weeks), or to 42 (6 weeks) when more than 35 are used. For example,
        // with Sunday start, a month starting Wednesday (3 filler cells) with 31 days gives 34, so
        // j = 1. In Monday mode the same month gives 2 + 31 = 33, so j = 2, and daylist then holds
        // 9 + 31 + 2 = 42 entries, of which the first row is hidden.
        int j = 35 - tmpNextEnableStartIndex; // 35는 5주 달력
        if(tmpNextEnableStartIndex > 35){
            j = 42 - tmpNextEnableStartIndex; // 42는 6주 달력
        }
        if(j != 0){
            //다음달 여분
            for(int ii = 1; ii <= j; ii++) {
                daylist.add(Integer.toString(ii));
                actlist.add("n"); // 이전달과 다음달의 날자를 거르기 위해
            }
        }

        // Drawing happens only after both lists are complete, because makeCalendar sizes its cell
        // array from daylist.
        makeCalendar();
    }

    /**
     * Turns daylist and actlist into rows of seven cells, sets their colours, month, focus and
     * click handling, and records each cell's pixel position. Cell i always has view id i, which
     * the click handler uses to find it in cells.
     */
    private void makeCalendar() {
        CalendarPopOneday[] cells = new CalendarPopOneday[daylist.size()];

        //터치한 날자
        Calendar dt = Calendar.getInstance();
        // touchDate is empty unless it has been set, so the today mark normally goes to the
        // current date.
        if(!CommonUtil.nvl(touchDate).equals("")) {
            dt = CommonUtil.getDateCal(touchDate);
        }
        //터치한 날자

        tl.removeAllViews();

        // Both must start fresh on every build: dayCnt indexes the new cells, and mSelect must not
        // point at a cell from the previous grid.
        dayCnt = 0;
        mSelect = -1;

        int rowCount = 6;

        // More than 42 entries happen only in Monday mode, where the hidden leading row adds 7.
        if(daylist.size() > 42) {
            rowCount = 7;
        }

        // 월요일 시작 달력 : 이전달 날짜로만 채워진 줄 수만큼 줄 추가
        if(isStartMonday) {

            // Walks actlist in blocks of 7 and counts blocks made only of "p" entries. Those rows
            // are skipped during drawing, so rowCount is raised by the same amount to keep enough
            // row passes for the real weeks.
            int startIndex = 0;
            int daylistLastIndex = daylist.size() - 1;
            int checkNum = 0;

            for(int i = 1; i <=  rowCount ; i++) {

                int rowPreCount = 0;

                for(int j = 1; j <= 7; j++) {

                    if(actlist.get(startIndex).equals("p")) {
                        rowPreCount++;
                    }

                    if(rowPreCount == 7) {
                         checkNum++;
                    }

                    if(daylistLastIndex == startIndex) {
                        break;
                    }

                    startIndex++;
                }
            }

            // For example, 42 entries with one all-"p" block give 6 + 1 = 7 row passes, of which
            // one is skipped.
            rowCount += checkNum;
        }

        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();

        onedayWidth = dm.widthPixels;
        onedayHeight = dm.heightPixels;

        // Each cell is one seventh of the screen width, so a row always fills the full width
        // whatever the parent's size.
        onedayWidth = onedayWidth / 7;

        // The cell height is a fixed dimension resource and does not depend on the screen height
        // read above.
        onedayHeight = (int) getResources().getDimension(R.dimen.dp50);

        Typeface customTypeface;
        Typeface customTypefaceBold;

        // 설정된 폰트 적용
        try {
            // If loading the configured font fails, the platform default faces are used so the
            // grid still draws.
            customTypeface = CommonUtil.getFontTypeface(mContext);
            customTypefaceBold = CommonUtil.getFontTypefaceBold(mContext);
        } catch (Exception e) {
            customTypeface = Typeface.DEFAULT;
            customTypefaceBold = Typeface.DEFAULT_BOLD;
        }

        // 월요일 시작 달력 처리
        int daylistLastIndex = daylist.size() - 1;
        String tmpDateStr = "";

        // Each pass builds one TableRow. Rows after the last cell come out empty because of the
        // end check below.
        for (int i = 1; i <= rowCount; i++) {
            TableRow tableRow = new TableRow(mContext);
            tableRow.setLayoutParams(new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TableRow tr = tableRow;
            // Counts "p" and "n" cells in this row. A value of 7 marks a row with no day of the
            // shown month.
            int rowPreDayCnt = 0;

            for (int j = 1; j <= 7; j++) {

                // 월요일 시작 달력 처리
                if(isStartMonday) {
                    // After the last cell, dayCnt stops advancing, so the next cell would repeat
                    // the previous day number. Two neighbouring cells never share a day number
                    // otherwise, so this equality marks the end of the grid.
                    if(CommonUtil.nvl(tmpDateStr).equals(daylist.get(dayCnt).toString())) {
                        break;
                    }
                } else {
                    if(CommonUtil.nvl(tmpDateStr).equals(daylist.get(dayCnt).toString())) {
                        break;
                    }
                }

                // The cell width is passed in both size arguments.
                cells[dayCnt] = new CalendarPopOneday(mContext, onedayWidth, onedayWidth, customTypeface, bgColor, textColor, isDarkMode, sunTextColor, calTodayColor, customTypefaceBold, nextBgColor, isNextPrevCal, calTodayBgColor, isNextPrevBlur, nextPrevBlurAlpha, pointBgColor,moveFocusColor);
                // 글자 주색/배경텍스트 설정에 따른 글자색 변경
                if (isStartMonday) {
                    // Every row holds exactly seven cells starting at index 0, so dayCnt % 7 is
                    // the column. In Monday mode column 5 is Saturday and column 6 is Sunday. When
                    // calWeekColorFlag is off, every column uses textColor.
                    if(calWeekColorFlag) {
                        if (dayCnt % 7 == 5) {
                            cells[dayCnt].setTextDayColor(satTextColor);
                        } else if (dayCnt % 7 == 6) {
                            cells[dayCnt].setTextDayColor(sunTextColor);
                        } else {
                            cells[dayCnt].setTextDayColor(textColor);
                        }
                    } else {
                        if (dayCnt % 7 == 5) {
                            cells[dayCnt].setTextDayColor(textColor);
                        } else if (dayCnt % 7 == 6) {
                            cells[dayCnt].setTextDayColor(textColor);
                        } else {
                            cells[dayCnt].setTextDayColor(textColor);
                        }
                    }
                }else{
                    // In a Sunday-start grid column 0 is Sunday and column 6 is Saturday.
                    if(calWeekColorFlag) {
                        if (dayCnt % 7 == 0) {
                            cells[dayCnt].setTextDayColor(sunTextColor);
                        } else if (dayCnt % 7 == 6) {
                            cells[dayCnt].setTextDayColor(satTextColor);
                        } else {
                            cells[dayCnt].setTextDayColor(textColor);
                        }
                    } else {
                        if (dayCnt % 7 == 0) {
                            cells[dayCnt].setTextDayColor(textColor);
                        } else if (dayCnt % 7 == 6) {
                            cells[dayCnt].setTextDayColor(textColor);
                        } else {
                            cells[dayCnt].setTextDayColor(textColor);
                        }
                    }
                }

                // 리스트에 담기
                cells[dayCnt].isToday = false;

                //요일 add
                //달력 시작 요일에 따른 요일표시
                if(isStartMonday) {
                    // The value is the 1-based column in both modes, so in Monday mode 1 means
                    // Monday.
                    cells[dayCnt].setDayOfWeek((dayCnt % 7) + 1);
                } else {
                    cells[dayCnt].setDayOfWeek((dayCnt % 7) + 1);
                }
                // 일자
                cells[dayCnt].setDay(Integer.valueOf(daylist.get(dayCnt)));
                // 일정 수
                cells[dayCnt].setTextActcntSize(0);
                cells[dayCnt].setCalTextTop(calTextTop);
                cells[dayCnt].setLayoutParams(new TableRow.LayoutParams(onedayWidth, onedayHeight));
                // Filler cells get the disabled colour, which replaces the weekend colour set
                // above, and are marked as outside the current month.
                if(actlist.get(dayCnt).equals("p")) { // 이전달 흐리게
                    rowPreDayCnt++;

                    cells[dayCnt].setTextDaySize(calFontSize);
                    cells[dayCnt].setEventTextSize(eventFontSize);
                    cells[dayCnt].setTextDayTopPadding(-4);
                    cells[dayCnt].setTextDayColor(disableTextColor);
                    cells[dayCnt].setCurrentMonth(false);
                    cells[dayCnt].setTextActcntSize(calActFontSize);

                    // January's filler belongs to December of the previous year. For example,
                    // iMonth 0 of 2024 gives month 11 of 2023.
                    if(iMonth-1 < 0){
                        cells[dayCnt].setMonth(11);
                        cells[dayCnt].setYear(iYear-1);
                    }else{
                        cells[dayCnt].setMonth(iMonth-1);
                        cells[dayCnt].setYear(iYear);
                    }

                    if(isNextPrevCal) { // 이전, 다음 달력 보여준다면

                        // This local list shadows the field of the same name, so the cell receives
                        // a new, empty list.
                        ArrayList<CalendarItem> calendarItemArr = new ArrayList<CalendarItem>();
                        int payYear = cells[dayCnt].getYear();
                        String payMonth = CommonUtil.dateNotiFormat(cells[dayCnt].getMonth() + 1);
                        String payDay = CommonUtil.dateNotiFormat(cells[dayCnt].getDay());

                        cells[dayCnt].setUserColor(calendarItemArr);
                    }
                }else if(actlist.get(dayCnt).equals("n")) { // 다음달 흐리게
                    rowPreDayCnt++;

                    cells[dayCnt].setTextDaySize(calFontSize);
                    cells[dayCnt].setEventTextSize(eventFontSize);
                    cells[dayCnt].setTextDayTopPadding(-4);
                    cells[dayCnt].setTextDayColor(disableTextColor);
                    cells[dayCnt].setCurrentMonth(false);
                    cells[dayCnt].setTextActcntSize(calActFontSize);

                    // December's trailing filler belongs to January of the next year.
                    if(iMonth+1 > 11){
                        cells[dayCnt].setMonth(0);
                        cells[dayCnt].setYear(iYear+1);
                    }else{
                        cells[dayCnt].setMonth(iMonth+1);
                        cells[dayCnt].setYear(iYear);
                    }

                    if(isNextPrevCal) { // 이전, 다음 달력 보여준다면

                        ArrayList<CalendarItem> calendarItemArr = new ArrayList<CalendarItem>();
                        int payYear = cells[dayCnt].getYear();
                        String payMonth = CommonUtil.dateNotiFormat(cells[dayCnt].getMonth() + 1);
                        String payDay = CommonUtil.dateNotiFormat(cells[dayCnt].getDay());

                        cells[dayCnt].setUserColor(calendarItemArr);
                    }
                } else {

                    cells[dayCnt].setTextDaySize(calFontSize);
                    cells[dayCnt].setEventTextSize(eventFontSize);
                    cells[dayCnt].setYear(iYear);
                    cells[dayCnt].setMonth(iMonth);
                    cells[dayCnt].oriTextDayColor = textColor;

                    // 일정
                    cells[dayCnt].setTextActcntSize(calActFontSize);
                    cells[dayCnt].setCurrentMonth(true);

                    // Only a day of the shown month can receive the today mark. It matches on day,
                    // month and year against dt.
                    if (cells[dayCnt].getDay() == dt.get(Calendar.DATE) && cells[dayCnt].getMonth() == dt.get(Calendar.MONTH) && cells[dayCnt].getYear() == dt.get(Calendar.YEAR)) { // 오늘(터치한) 날짜 선택 표시
                        try {
                            // mSelect is reset at the start of each build, so it never holds an
                            // index from an earlier build. Any failure while clearing it is ignored.
                            if (mSelect != -1) {
                                cells[mSelect].setSelected(false, calFontSize);
                                cells[mSelect].invalidate();
                                cells[mSelect].setTextDayColor(textColor);
                            }
                        } catch (Exception e) { }

                        // isToday keeps the delayed un-highlight after a tap from removing this
                        // cell's selected look.
                        cells[dayCnt].isToday = true;
                        int tmpBackColor = color23;
                        cells[dayCnt].setSelected(true, calFontSizeFocus);
                        // 색상 변경
                        cells[dayCnt].setTextDayColor(tmpBackColor);
                        cells[dayCnt].invalidate();

                        mSelect = dayCnt;
                    }

                    // 공휴일 범위는 빨간색
                    if(!CommonUtil.nvl(actlist.get(dayCnt).toString()).equals("")) {
                        // Runs after the today colour, so a holiday that is also today is drawn in
                        // the Sunday colour.
                        cells[dayCnt].setTextDayColor(sunTextColor);
                    }

                    ArrayList<CalendarItem> calendarItemArr = new ArrayList<CalendarItem>();
                    int payYear = cells[dayCnt].getYear();
                    String payMonth = CommonUtil.dateNotiFormat(cells[dayCnt].getMonth() + 1);
                    String payDay = CommonUtil.dateNotiFormat(cells[dayCnt].getDay());

                    cells[dayCnt].setUserColor(calendarItemArr);

                }

                // 이미 설정한 날자가 있으면 포커스
                String tmpFocusDate = String.valueOf(cells[dayCnt].getYear()+"-"+CommonUtil.dateNotiFormat(cells[dayCnt].getMonth()+1)+"-"+CommonUtil.dateNotiFormat(cells[dayCnt].getDay()));

                // Prior selections are restored by date string. Filler cells carry their own month
                // and year, so they can also match.
                if(calendarTouchFlag == 100) { // 다중 선택

                    for(int k = 0; k < multiSelectDate.size(); k++) {

                        if(CommonUtil.nvl(multiSelectDate.get(k)).equals(tmpFocusDate)) {
                            cells[dayCnt].setFocus(true);
                            break;
                        }

                    }
                } else if(calendarTouchFlag == 200) { // 리스트 선택

                    for(int k = 0; k < sectionSelectDate.size(); k++) {

                        if(CommonUtil.nvl(sectionSelectDate.get(k)).equals(tmpFocusDate)) {
                            // In list mode the cell only gets the move-focus mark and is not
                            // selected or focused.
                            cells[dayCnt].isMoveFocus = true;
                            break;
                        }

                    }

                // 단일 선택
                } else {
                    // In single-select mode at most one cell matches. Its index is kept so the
                    // next tap can clear it.
                    if(CommonUtil.nvl(selectDate).equals(CommonUtil.nvl(tmpFocusDate))) {
                        cells[dayCnt].setFocus(true);

                        mOneSelect = dayCnt;
                    }
                }

                // The handler indexes cells by the view id set below. It captures this build's
                // cells array, so a tap always refers to the grid it was created with.
                cells[dayCnt].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {

                        try {

                            // mSelect is reset on each build. If it is ever out of range, the
                            // whole month is reloaded instead of handling the touch.
                            if(cells.length <= mSelect) {
                                calendarReload();
                                return;
                            }

                            if(calendarTouchFlag == 100) { // 다중선택

                                // In multi-select mode each tap adds focus without clearing other
                                // focused cells. The listener's reply then decides whether this
                                // date is cleared again.
                                if(cells[view.getId()].getTextDay() != "") {

                                    int tmpTextColor = cells[view.getId()].getTextDayColor();

                                    cells[view.getId()].setSelected(true, calFontSizeFocus);
                                    cells[view.getId()].setTextDayColor(tmpTextColor);

                                    cells[view.getId()].setFocus(true);
                                    cells[view.getId()].invalidate();

                                    mSelect = view.getId();

                                    date = cells[mSelect].getYear()+"-"+CommonUtil.dateNotiFormat(cells[mSelect].getMonth()+1)+"-"+CommonUtil.dateNotiFormat(cells[mSelect].getDay());

                                    try {
                                        // The enlarged selected look lasts 200 ms while the focus
                                        // mark stays. A cell marked as today keeps its selected
                                        // look.
                                        mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if(!cells[view.getId()].isToday) {
                                                    cells[view.getId()].setSelected(false, calFontSize);
                                                    cells[view.getId()].invalidate();
                                                }
                                            }
                                        }, 200);
                                    } catch (Exception e) {
                                        // 무시
                                    }

                                    // Runs after the cell is focused, so a true reply from the
                                    // listener removes the focus that was just added.
                                    calendarMultiDateTouch(date);

                                }

                            } else if(calendarTouchFlag == 200) { // 리스트 달력 이동

                            } else {

                                if(cells[view.getId()].getTextDay() != "") {

                                    try {
                                        // The previous single selection is cleared first, so only
                                        // one cell keeps focus.
                                        if(cells.length > mOneSelect && mOneSelect != -1) {
                                            cells[mOneSelect].setSelected(false, calFontSize);
                                            cells[mOneSelect].setFocus(false);
                                            cells[mOneSelect].invalidate();
                                        }

                                    } catch (Exception e) {
                                        // 무시
                                    }

                                    int tmpTextColor = cells[view.getId()].getTextDayColor();

                                    cells[view.getId()].setSelected(true, calFontSizeFocus);
                                    cells[view.getId()].setTextDayColor(tmpTextColor);

                                    cells[view.getId()].setFocus(true);
                                    cells[view.getId()].invalidate();

                                    // Both indexes follow the tap, so the next single tap clears
                                    // this cell.
                                    mSelect = view.getId();
                                    mOneSelect = view.getId();

                                    date = cells[mSelect].getYear()+"-"+CommonUtil.dateNotiFormat(cells[mSelect].getMonth()+1)+"-"+CommonUtil.dateNotiFormat(cells[mSelect].getDay());

                                    try {
                                        mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if(!cells[view.getId()].isToday) {
                                                    cells[view.getId()].setSelected(false, calFontSize);
                                                    cells[view.getId()].invalidate();
                                                }
                                            }
                                        }, 200);
                                    } catch (Exception e) {
                                        // 무시
                                    }

                                    // The date string is "yyyy-MM-dd" built from the cell's own
                                    // year and month, so tapping a filler cell reports a date in
                                    // the neighbouring month.
                                    calendarTouch(date);

                                }

                            }

                        } catch (Exception e) {
                            // 무시
                            calendarReload();
                        }

                    }
                });


                // Stored for the end-of-grid check at the top of the next cell.
                tmpDateStr = daylist.get(dayCnt).toString();

                cells[dayCnt].setTextAct("");
                // A filler cell shows a holiday name only when neighbouring months are shown,
                // looked up in the holiday range loaded for the previous month through the next
                // month.
                if (CommonUtil.nvl(actlist.get(dayCnt).toString()).equals("p") || CommonUtil.nvl(actlist.get(dayCnt).toString()).equals("n")) {

                    if(isNextPrevCal) {
                        try {
                            cells[dayCnt].setTextAct("");

                            String tmpEventDate = cells[dayCnt].getYear()+"-"+CommonUtil.dateNotiFormat(cells[dayCnt].getMonth()+1)+"-"+CommonUtil.dateNotiFormat(cells[dayCnt].getDay());

                            for(int k = 0; k < holidayItemArr.size(); k++) {

                                if(CommonUtil.nvl(holidayItemArr.get(k).date).equals(tmpEventDate)) {

                                    cells[dayCnt].setTextAct(holidayItemArr.get(k).name);
                                    break;
                                }
                            }

                        } catch (Exception e) {
                            cells[dayCnt].setTextAct("");
                        }
                    } else {
                        cells[dayCnt].setTextAct("");
                    }
                } else {
                    // A day of the shown month shows its holiday name from actlist, or nothing.
                    cells[dayCnt].setTextAct(actlist.get(dayCnt).toString());
                }
                cells[dayCnt].setTextDay(daylist.get(dayCnt).toString());
                // The id must equal the index into cells, because the click handler finds the
                // tapped cell by view.getId().
                cells[dayCnt].setId(dayCnt);
                cells[dayCnt].invalidate();
                tr.addView(cells[dayCnt]);

                // 마지막 날짜면 종료
                if(daylistLastIndex != dayCnt) {
                    // At the last index dayCnt is left unchanged and the row ends. This is what
                    // the end check relies on in later passes.
                    dayCnt += 1;
                } else {
                    break;
                }
            }

            // In Monday mode a row of only filler cells is left out of the table and does not
            // advance beforeHeightSum. This hides the extra leading row added in makeCalendardata.
            if(isStartMonday && rowPreDayCnt == 7) {
                continue;
            } else {

                for (int i2 = 0; i2 < tr.getChildCount(); i2++) {

                    CalendarPopOneday view = (CalendarPopOneday) tr.getChildAt(i2);
                    view.setOnedayHeight(onedayHeight);
                    // Each cell records its own pixel rectangle: x is its column times the cell
                    // width, and y is the total height of the rows already added.
                    view.setOnedayY(beforeHeightSum);
                    view.setOnedayWidth(onedayWidth);
                    view.setOnedayX(onedayWidth * i2);

                    // The height is added once per full row, after its seventh cell. A short row
                    // would not advance the offset.
                    if (i2 == 6) {
                        if (0 == beforeHeightSum) {
                            beforeHeightSum = onedayHeight;
                        } else {
                            beforeHeightSum += onedayHeight;
                        }
                    }
                }

                // Only rows that are not skipped reach the table, so the y offsets match the rows
                // on screen.
                tl.addView(tr, new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }

    }

    /**
     * Forwards a single-select tap with its "yyyy-MM-dd" date.
     */
    private void calendarTouch(String date) {
        this.eventTouchListener.calendarTouch(date);
    }

    private void calendarMultiDateTouch(String date) {

        try {
            // A true reply means this date should be deselected. The first cell whose date matches
            // then loses its selection and focus.
            boolean isTouch = this.eventTouchListener.calendarMultiDateTouch(date);

            if(isTouch) {
                int tryCount = 0;

                // tryCount becomes 1 after the first match, so at most one cell is cleared even if
                // another cell shows the same date.
                for(int i = 0; i < tl.getChildCount(); i++) {

                    if(tryCount == 1) {
                        break;
                    }

                    TableRow row = (TableRow) tl.getChildAt(i);

                    for(int k = 0; k < row.getChildCount(); k++) {

                        CalendarPopOneday tmpV = (CalendarPopOneday) row.getChildAt(k);

                        String payYear = String.valueOf(tmpV.getYear());
                        String payMonth = CommonUtil.dateNotiFormat(tmpV.getMonth() + 1);
                        String payDay = CommonUtil.dateNotiFormat(tmpV.getDay());
                        String payDate = payYear+"-"+payMonth+"-"+payDay;

                        if(CommonUtil.nvl(payDate).equals(CommonUtil.nvl(date))) {

                            tmpV.setSelected(false, calFontSize);
                            tmpV.setFocus(false);
                            tmpV.invalidate();

                            // Ends both loops, since the outer loop checks tryCount before reading
                            // the next row.
                            tryCount = 1;
                            break;
                        }

                    }

                }
            }

        } catch (Exception e) {
            // 무시
        }
    }

    private void calendarReload() {
        // 현재 스크롤 위치 저장
        try {
            // The current scroll offset is stored in UserManager.calendarPosY before the reload.
            UserManager.getInstance().calendarPosY = sv_scroll.getScrollY();
        } catch (Exception e) {
            // 무시
        }

        // The reload request carries the shown month as "yyyy-MM" from makeCalendardata.
        this.eventTouchListener.calendarReload(yyyyMM);
    }

    public int getScrollViewPositionY() {
        // Current vertical scroll offset of the inner ScrollView in pixels, the same value
        // calendarReload stores.
        return sv_scroll.getScrollY();
    }

}
