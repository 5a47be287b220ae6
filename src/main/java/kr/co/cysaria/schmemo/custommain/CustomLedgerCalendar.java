/*
 * Builds a month grid of ledger day cells and routes taps on them to a
 * CustomLedgerCalendarListener. makeCalendardata stores the display options and loads holiday
 * names for the month. It then fills two parallel lists: daylist with day numbers, and actlist
 * with a holiday name or a "p"/"n" marker for leading and trailing days of the neighbouring
 * months. It then calls makeCalendar, which turns each list position into a CustomLedgerOneday,
 * attaches that day's money lines, sizes each row and adds the rows to the TableLayout tl. The
 * selection state (mSelect, date) is shared by the builder and the click and touch handlers, and
 * delayed callbacks run on main-looper handlers.
 */
package kr.co.cysaria.schmemo.custommain;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.custommainListener.CustomLedgerCalendarListener;
import kr.co.cysaria.schmemo.model.HolidayItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc_Holiday;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * 가계부 달력
 */
public class CustomLedgerCalendar extends LinearLayout {

    /**
     * Both calendars are set to day 1 of the requested month: rightNow supplies the weekday, year
     * and month, while gCal supplies the month length and is then moved to the previous month to
     * get that month's length.
     */
    private GregorianCalendar gCal;
    private Calendar rightNow;

    private Context mContext;
    /**
     * Holds one TableRow per displayed week; calendarTouchEffect walks it to find a day cell by
     * its date.
     */
    public TableLayout tl;
    private LinearLayout ll_calendar_view;

    private ArrayList<String> daylist; // 달력 일자를 보관하는 리스트
    private ArrayList<String> actlist; // 일자별 공휴일 이름 또는 이전/다음 달 표시(p/n)를 보관하는 리스트

    private int iYear = 0;
    private int iMonth = 0;
    /**
     * Calendar.DAY_OF_WEEK of the first day (1 for Sunday to 7 for Saturday), plus 6 when the week
     * starts on Monday, so in that case it runs from 7 to 13; one less than this is the number of
     * leading previous-month cells.
     */
    private int startDayOfweek = 0;
    private int maxDay = 0;
    /**
     * Cell width in pixels, computed in makeCalendar; onedayHeight is the default cell height, a
     * quarter larger than the width.
     */
    private int onedayWidth = 0;
    private int onedayHeight = 0;
    private int mSelect = -1; // 선택된 일자 인덱스

    private int dayCnt; // 날짜를 표시하기 위한 카운트 변수
    private int calFontSize = 0;
    private int calFontTodaySize = 0;
    private int eventFontSize = 0;
    private int calFontSizeFocus = 0;
    private int calActFontSize = 0;
    private int moreFontSize = 0;
    private int calTextTop = 0;
    private int lineHeight = 0;
    private int lineDevide = 0;
    private int lineTop = 0;
    private int lunarFontSize = 0;

    private int useLunar = 0;
    private boolean isLunar15 = false;
    private boolean isTextCenter = false;
    private int lunarHeight = 0;
    private boolean isStartMonday = true;
    private boolean showTagTextColor = false;

    private CustomLedgerCalendarListener listener;

    private String touchDate = "";

    /**
     * Read by the delayed click runnable when it runs, not when it is posted, so it reports the
     * most recent selection.
     */
    private String date = ""; // 선택한 날짜
    /**
     * Year and month on show, as y-MM built from a zero-based month; it is passed back to the
     * listener when the calendar asks to be reloaded.
     */
    public String yyyyMM = "";

    private int padding = 0;

    private ArrayList<MultiItem> multiItemArr = new ArrayList<>();
    private ArrayList<HolidayItem> holidayItemArr = new ArrayList<>();

    private int bgColor = 0;
    private int cardBgColor = 0;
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

    /**
     * "#RRGGBB" strings with alpha removed, attached to the in and out amount lines in the
     * unfiltered view.
     */
    private String inColor = "";
    private String outColor = "";

    private boolean isCalline = false;
    private boolean isCallineVertical = false;

    private int onedayMinHeight = 0;
    private int fontSize = 0;
    private boolean calWeekColorFlag = true;
    private boolean useComma = false;
    private String calTodayBgColor = "";
    private int dpSize1 = 0;
    /**
     * Running sum of the heights of rows already placed, so each cell learns its y offset inside
     * the grid; makeCalendardata resets it to 0 before each build.
     */
    private int beforeHeightSum = 0;

    private float leftMargin = 0f;
    private float rightMargin = 0f;

    private boolean isCalendarAllEvent = false;

    /**
     * Date of the pending long touch; cleared when the message is handled or cancelled.
     */
    private String longTouchDate = "";

    /**
     * Message code for the delayed long-touch message; removing messages with this code cancels a
     * pending long touch.
     */
    static final int LONG_TOUCH_EVNET = 100;

    private int maxRowCount = 0;
    /**
     * Set to maxRowCount plus 2 only when maxRowCount is positive; otherwise it keeps its earlier
     * value. Passed to every cell.
     */
    private int eventRowCount = 0;

    private int filterIdx = 0;

    private int dayMaxHeight = 0;

    /**
     * Set by updateDayMaxHeight when the month needs six or more week rows. Only
     * calendarSettingClear clears it, so it stays true for later months until that is called.
     */
    private boolean isSixWeek = false;
    private int weekCount = 0;

    /**
     * Seven background colours from setCalendarBgColor, copied onto every day cell when the grid
     * is built.
     */
    private int bgColor1;
    private int bgColor2;
    private int bgColor3;
    private int bgColor4;
    private int bgColor5;
    private int bgColor6;
    private int bgColor7;

    /**
     * 달력 세팅하는 부분
     * @param context
     * @param attrs
     * @param defStyle
     */
    public CustomLedgerCalendar(Context context, AttributeSet attrs, int defStyle) {
        // setCalendarSetting runs before the UserManager colours are read because it only needs
        // the context to size fonts.
        super(context, attrs, defStyle);
        this.mContext = context;
        this.setOrientation(VERTICAL);

        rightNow = Calendar.getInstance();
        gCal = new GregorianCalendar();

        // The layout is inflated without a parent and added as this view's child at the end, once
        // every field is ready.
        View view = LayoutInflater.from(mContext).inflate(R.layout.custom_month_day_item, null);
        tl = view.findViewById(R.id.tl_calendar_monthly);
        ll_calendar_view = view.findViewById(R.id.ll_calendar_view);
        setCalendarSetting();


        isDarkMode = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;

        bgColor = UserManager.getInstance().bgColor;
        cardBgColor = UserManager.getInstance().cardBgColor;
        textColor = UserManager.getInstance().textColor;

        int pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        disableTextColor = UserManager.getInstance().disableTextColor;
        satTextColor = UserManager.getInstance().satTextColor;
        sunTextColor = UserManager.getInstance().sunTextColor;
        int alertDialogColor = UserManager.getInstance().alertDialogColor;
        calTodayColor = UserManager.getInstance().calTodayColor;
        lineColor = UserManager.getInstance().lineColor;

        focusTextColor = UserManager.getInstance().focusTextColor;
        color23 = UserManager.getInstance().color23;

        // Dark mode values 1 and 5 select the dark palette for the in and out colours; masking
        // with 0xFFFFFF drops alpha so %06X yields exactly six hex digits.
        if (isDarkMode == 1 || isDarkMode == 5) {
            inColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(mContext, R.color.dark_mode_ledger_in_color));
        } else {
            inColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(mContext, R.color.ledger_in_color));
        }
        if (isDarkMode == 1 || isDarkMode == 5) {
            outColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(mContext, R.color.dark_mode_ledger_out_color));
        } else {
            outColor = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(mContext, R.color.ledger_out_color));
        }

        addView(view);
    }

    /**
     * Must be set before the user touches a cell and before calendarTouchEffect's delayed callback
     * runs, since every listener call dereferences it without a null check.
     */
    public void setEventListener(CustomLedgerCalendarListener listener) {
        this.listener = listener;
    }

    public CustomLedgerCalendar(Context context) {
        // The short constructors chain to the three-argument one with a null attribute set and
        // style 0.
        this(context, null);
    }

    public CustomLedgerCalendar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only cells built afterwards get these colours, so call this before makeCalendardata.
     */
    public void setCalendarBgColor(int bgColor1, int bgColor2, int bgColor3, int bgColor4, int bgColor5, int bgColor6, int bgColor7){
        this.bgColor1 = bgColor1;
        this.bgColor2 = bgColor2;
        this.bgColor3 = bgColor3;
        this.bgColor4 = bgColor4;
        this.bgColor5 = bgColor5;
        this.bgColor6 = bgColor6;
        this.bgColor7 = bgColor7;
    }

    /**
     * Restores the default metrics that updateDayMaxHeight shrinks for six-week months; without
     * this call, a later five-week month keeps the smaller sizes.
     */
    public void calendarSettingClear() {
        isSixWeek = false;
        setCalendarSetting();
    }

    public void makeCalendardata(int y, int m, final ArrayList<MultiItem> multiItemArr, int useLunar, boolean isLunar15, boolean isTextCenter, boolean isStartMonday, boolean isCalline, boolean isCallineVertical, int fontSize, String calTodayBgColor, boolean showTagTextColor, boolean calWeekColorFlag, boolean useComma, int filterIdx, float leftMargin, float rightMargin, boolean isCalendarAllEvent, int maxRowCount, int dayMaxHeight) {
        // m is zero-based as in Calendar.MONTH, so m = 0 gives the month suffix "-01".
        yyyyMM = y + "-" + CommonUtil.dateNotiFormat(m + 1);

        this.useLunar = useLunar;
        this.isLunar15 = isLunar15;
        this.isTextCenter = isTextCenter;
        this.isStartMonday = isStartMonday;

        this.isCalline = isCalline;
        this.isCallineVertical = isCallineVertical;
        this.fontSize = fontSize;
        this.calTodayBgColor = calTodayBgColor;
        this.showTagTextColor = showTagTextColor;
        this.calWeekColorFlag = calWeekColorFlag;
        this.useComma = useComma;

        this.filterIdx = filterIdx;

        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;

        this.isCalendarAllEvent = isCalendarAllEvent;

        this.maxRowCount = maxRowCount;
        this.dayMaxHeight = dayMaxHeight;

        // With maxRowCount 3, each cell is told an event row count of 5.
        if(maxRowCount > 0) {
            eventRowCount = maxRowCount + 2;
        }

        // The caller's elements are copied into this field's own list, so later changes to the
        // caller's list object do not affect rebuilds; the MultiItem objects themselves are
        // shared.
        this.multiItemArr.clear();
        this.multiItemArr.addAll(multiItemArr);

        holidayItemArr.clear();
        // Row y offsets start again from the top of the grid for this build.
        beforeHeightSum = 0;
        try {
            // The holiday lookup runs only if a file exists at this fixed path. If it is missing
            // or any step throws, holidayItemArr stays empty and no day gets a holiday name.
            String dbPath = "/data/data/kr.co.cysaria.schmemo/holiday_databases/holidayDB";
            File file = new File(dbPath);
            if (file.isFile()) {
                SQLiteProc_Holiday sh = new SQLiteProc_Holiday(mContext);
                String date = y + "-" + CommonUtil.dateNotiFormat(m + 1);
                // The query runs from the 15th moved back one month to the 15th moved forward one
                // month; only dates of the shown month are matched below.
                holidayItemArr = sh.getHolidayDateRange(CommonUtil.getPrevMonthDate(date + "-15"), CommonUtil.getNextMonthDate(date + "-15"));
            }
        } catch (Exception e) {
        }

        // weekCount drives the six-week metric change and the last-week flag given to each cell.
        weekCount = CommonUtil.getMonthWeekCount(yyyyMM + "-01", isStartMonday);

        // Six-week metrics are only reduced outside all-event mode; in all-event mode row heights
        // come from line counts and dayMaxHeight is not read.
        if(!isCalendarAllEvent) {
            updateDayMaxHeight();
        }

        rightNow.set(y, m, 1);
        gCal.set(y, m, 1);

        // Example: a month beginning on Wednesday (DAY_OF_WEEK 4) gives 4 with a Sunday start and
        // 10 with a Monday start.
        if (isStartMonday) {
            startDayOfweek = rightNow.get(Calendar.DAY_OF_WEEK) + 6;
        } else {
            startDayOfweek = rightNow.get(Calendar.DAY_OF_WEEK);
        }

        iYear = rightNow.get(Calendar.YEAR);
        iMonth = rightNow.get(Calendar.MONTH);
        // getActualMaximum gives the real month length, for example 28 or 29 for February
        // depending on the year.
        maxDay = gCal.getActualMaximum(Calendar.DAY_OF_MONTH);

        // Both lists are created once and reused, cleared at every build so their positions stay
        // parallel.
        if (daylist == null) {
            daylist = new ArrayList<>();
        }
        daylist.clear();

        if (actlist == null) {
            actlist = new ArrayList<>();
        }
        actlist.clear();

        if (startDayOfweek != 1) {
            // For January m - 1 is -1; GregorianCalendar is lenient by default and rolls this to
            // December of the previous year.
            gCal.set(y, m - 1, 1);
            // prevDay is the previous month's length plus 2, so the loop from startDayOfweek down
            // to 2 yields its last startDayOfweek - 1 days. Example: Sunday start, month beginning
            // Wednesday, previous month 30 days: prevDay 32, and i = 4, 3, 2 gives 28, 29, 30.
            // With a Monday start, a month beginning Monday to Saturday gets one whole extra row
            // of previous-month days first, and makeCalendar leaves that row out of the table.
            int prevDay = gCal.getActualMaximum(Calendar.DAY_OF_MONTH) + 2;
            for (int i = startDayOfweek; i > 1; i--) {
                daylist.add(Integer.toString(prevDay - i));
                actlist.add("p");
            }
        }

        for (int i = 1; i <= maxDay; i++) {
            daylist.add(Integer.toString(i));
            String date = y + "-" + CommonUtil.dateNotiFormat(m + 1) + "-" + CommonUtil.dateNotiFormat(i);

            boolean isHoliday = false;
            // The first holiday whose date string equals the built yyyy-MM-dd string wins; a day
            // with no match gets "" so actlist stays aligned with daylist.
            for (int ii = 0; ii < holidayItemArr.size(); ii++) {
                String holidayDate = holidayItemArr.get(ii).date;
                if (date.equals(holidayDate)) {
                    actlist.add(holidayItemArr.get(ii).name);
                    isHoliday = true;
                    break;
                }
            }

            if (!isHoliday) {
                actlist.add("");
            }
        }

        // max offsets the month length by startDayOfweek, minus 8 for a Monday start or minus 1
        // for a Sunday start, and decides the trailing fill below.
        int max = maxDay;
        if (isStartMonday) {
            max = max + startDayOfweek - 8;
        } else {
            max = max + startDayOfweek - 1;
        }

        int nextDay;
        // The list is padded to 42 cells past max when max exceeds 35, otherwise to 35. Example:
        // Sunday start, 31-day month beginning Friday: max = 31 + 6 - 1 = 36, so 6 next-month days
        // follow, giving 5 + 31 + 6 = 42 cells in six rows.
        if (max > 35) {
            nextDay = 42 - max;
        } else {
            nextDay = 35 - max;
        }

        if (nextDay != 0) {
            // Next-month days always restart at 1 and are marked "n".
            int nextDayCnt = 1;
            for (int i = 1; i <= nextDay; i++) {
                daylist.add(Integer.toString(nextDayCnt));
                actlist.add("n");
                nextDayCnt++;
            }
        }

        /** 데이터 설정 후 달력 만들기 */
        makeCalendar();
    }

    private void setCalendarSetting() {
        // Sizes pass through setFotTypeReSize before the dp-to-pixel conversion; the focus size is
        // 3 dp and the today size 1 dp larger than the day font.
        int calFontDp = (int) CommonUtil.setFotTypeReSize(12);
        int eventFontDp = (int) CommonUtil.setFotTypeReSize(11);
        int actFontDp = (int) CommonUtil.setFotTypeReSize(9);

        // dp to pixel
        calFontSize = (int) CommonUtil.convertDpToPixel(calFontDp, mContext);
        eventFontSize = (int) CommonUtil.convertDpToPixel(eventFontDp, mContext);
        lunarFontSize = (int) CommonUtil.convertDpToPixel(actFontDp, mContext);
        calActFontSize = (int) CommonUtil.convertDpToPixel(actFontDp, mContext);
        calFontSizeFocus = (int) CommonUtil.convertDpToPixel(calFontDp + 3, mContext);
        calFontTodaySize = (int) CommonUtil.convertDpToPixel(calFontDp + 1, mContext);
        calTextTop = (int) CommonUtil.convertDpToPixel(25, mContext);
        lineHeight = (int) CommonUtil.convertDpToPixel(12, mContext);
        lineDevide = (int) CommonUtil.convertDpToPixel(3, mContext);
        lineTop = (int) CommonUtil.convertDpToPixel(32, mContext);
        lunarHeight = (int) CommonUtil.convertDpToPixel(18, mContext);
        dpSize1 = (int) CommonUtil.convertDpToPixel(1, mContext);
        moreFontSize = (int) CommonUtil.convertDpToPixel(8, mContext);
    }

    // 달력의 6주일때 설정
    private void updateDayMaxHeight() {
        // Only months of six or more weeks change the metrics; smaller months keep whatever values
        // were last set.
        if(weekCount >= 6) {
            isSixWeek = true;
            lineHeight = (int) CommonUtil.convertDpToPixel(11, mContext);
            calActFontSize = (int) CommonUtil.setFotTypeReSize(9);
            lunarFontSize = (int) CommonUtil.convertDpToPixel(calActFontSize, mContext);
            calActFontSize = (int) CommonUtil.convertDpToPixel(calActFontSize, mContext);
            calTextTop = (int) CommonUtil.convertDpToPixel(21, mContext);
            lineTop = (int) CommonUtil.convertDpToPixel(27, mContext);
            lineDevide = (int) CommonUtil.convertDpToPixel(3, mContext);
            int lunarToplus = 0;
            if(useLunar == 1){
                lunarToplus = (int)(calTextTop * 0.5f);
            }
            // isSixWeek was just set, so size2 is always 10 dp here.
            int size1 = lineTop - 4*dpSize1 + lunarToplus;
            int size2 = 0;
            if(isSixWeek){
                size2 = (11 - 1)*dpSize1;
            }else{
                size2 = (15 - 1)*dpSize1;
            }
            int size3 = lineDevide + lineHeight; // 2 lines
            // Example at density 3: lineTop 81 px, dpSize1 3 px, so size1 = 81 - 12 = 69; size2 =
            // 30; lineDevide 9 plus lineHeight 33 gives size3 = 42; dayMaxHeight = 69 + 30 + 84 =
            // 183. With lunar display, calTextTop 63 adds 31, giving 214.
            dayMaxHeight = size1 + size2 + 2*size3;
        }
    }

    /***
     * 실제 달력을 만드는 부분
     */
    private void makeCalendar() {
        // Indices in days, daylist and actlist all match dayCnt, and each cell's view id is set to
        // its index so the handlers can look it up; the handlers capture this array for the
        // lifetime of the grid.
        CustomLedgerOneday days[] = new CustomLedgerOneday[daylist.size()];

        Calendar selectedDate;
        // When touchDate is empty the current date is the one that gets the today mark.
        if (CommonUtil.nvl(touchDate).equals("")) {
            selectedDate = Calendar.getInstance();
        } else {
            selectedDate = CommonUtil.getDateCal(touchDate);
        }

        // Every build starts over: rows are removed and the counters reset, because mSelect and
        // dayCnt index into the new array.
        tl.removeAllViews();
        dayCnt = 0;
        mSelect = -1;

        // Six rows by default, seven when the list has more than 42 cells, which only the extra
        // previous-month row of a Monday start can cause.
        int rowCnt = 6;
        if (daylist.size() > 42) {
            rowCnt = 7;
        }

        // Counts rows made only of "p" cells; such rows are skipped when built, so rowCnt grows by
        // one per row to keep enough iterations.
        if (isStartMonday) {
            int sunCnt = 0;
            int checkIdx = 0;
            for (int i = 1; i <= rowCnt; i++) {
                int pCheckCnt = 0;
                for (int j = 1; j <= 7; j++) {
                    if (actlist.get(checkIdx).equals("p")) {
                        pCheckCnt++;
                    }

                    if (pCheckCnt == 7) {
                        sunCnt++;
                    }

                    if (daylist.size() - 1 == checkIdx) {
                        break;
                    }

                    checkIdx += 1;
                }
            }
            rowCnt += sunCnt;
        }

        // Example: screen width 1080 px, no margins, 20 dp padding at density 3 (60 px): width
        // (1080 - 60) / 7 = 145, height (int)(145 + 36.25) = 181.
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();

        onedayWidth = dm.widthPixels;
        onedayHeight = dm.heightPixels;
        padding = (int) CommonUtil.convertDpToPixel(20, mContext);

        int leftRightMargin = (int) (leftMargin + rightMargin);
        onedayWidth = onedayWidth - (leftRightMargin + padding);
        onedayWidth = onedayWidth / 7;
        onedayHeight = (int) (onedayWidth + (onedayWidth / 4f));

        Typeface type;
        Typeface boldType;
        // Falls back to the platform default faces if loading the custom fonts throws.
        try {
            type = CommonUtil.getFontTypeface(mContext);
            boldType = CommonUtil.getFontTypefaceBold(mContext);
        } catch (Exception e) {
            type = Typeface.DEFAULT;
            boldType = Typeface.DEFAULT_BOLD;
        }

        // weekIdx counts rows actually added, starting at 1, and is compared with weekCount to
        // flag the last week.
        int weekIdx = 1;
        String day = "";

        int color1 = textColor;

        // Largest number of LEDGER-tagged lines in any cell of the current row; it lengthens that
        // row when filtering and is reset after each row.
        int maxLineCnt = 0;

        for (int i = 1; i <= rowCnt; i++) {
            TableRow tr = new TableRow(mContext);
            tr.setLayoutParams(new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            int pCnt = 0;
            for (int j = 1; j <= 7; j++) {
                if (isStartMonday) {
                    // After the final cell dayCnt stays on the last index, so on later passes day
                    // equals that cell's text and the loop ends at once, leaving those rows
                    // without cells.
                    if (CommonUtil.nvl(day).equals(daylist.get(dayCnt).toString())) {
                        break;
                    }
                } else {
                    if (CommonUtil.nvl(day).equals(daylist.get(dayCnt).toString())) {
                        break;
                    }
                }

                // In any dark mode cells use the card background instead of the page background.
                int tmpBg = bgColor;
                if (isDarkMode != 0) {
                    tmpBg = cardBgColor;
                }

                days[dayCnt] = new CustomLedgerOneday(mContext, onedayWidth, onedayWidth, useLunar, isLunar15, type, tmpBg, textColor, calTodayColor, isDarkMode, boldType, calTodayBgColor, isCalline, isCallineVertical, showTagTextColor, isTextCenter);

                days[dayCnt].bgColor1 = this.bgColor1;
                days[dayCnt].bgColor2= this.bgColor2;
                days[dayCnt].bgColor3= this.bgColor3;
                days[dayCnt].bgColor4= this.bgColor4;
                days[dayCnt].bgColor5= this.bgColor5;
                days[dayCnt].bgColor6= this.bgColor6;
                days[dayCnt].bgColor7= this.bgColor7;

                // dayCnt % 7 is the column because leading cells fill whole columns: with a Monday
                // start 5 and 6 are Saturday and Sunday, with a Sunday start 0 is Sunday and 6 is
                // Saturday. With calWeekColorFlag off, every column uses textColor.
                if (isStartMonday) {
                    if (calWeekColorFlag) {
                        if (dayCnt % 7 == 5) {
                            days[dayCnt].setTextDayColor(satTextColor);
                        } else if (dayCnt % 7 == 6){
                            days[dayCnt].setTextDayColor(sunTextColor);
                        } else {
                            days[dayCnt].setTextDayColor(textColor);
                        }
                    } else  {
                        if (dayCnt % 7 == 5) {
                            days[dayCnt].setTextDayColor(textColor);
                        } else if (dayCnt % 7 == 6){
                            days[dayCnt].setTextDayColor(textColor);
                        } else {
                            days[dayCnt].setTextDayColor(textColor);
                        }
                    }
                } else {
                    if (calWeekColorFlag) {
                        if (dayCnt % 7 == 0) {
                            days[dayCnt].setTextDayColor(sunTextColor);
                        } else if (dayCnt % 7 == 6){
                            days[dayCnt].setTextDayColor(satTextColor);
                        } else {
                            days[dayCnt].setTextDayColor(textColor);
                        }
                    } else  {
                        if (dayCnt % 7 == 0) {
                            days[dayCnt].setTextDayColor(textColor);
                        } else if (dayCnt % 7 == 6){
                            days[dayCnt].setTextDayColor(textColor);
                        } else {
                            days[dayCnt].setTextDayColor(textColor);
                        }
                    }
                }

                // 마지막 주 / 주의 마지막 요일 여부
                final boolean isLastWeek = weekIdx >= weekCount;
                final boolean isLastWeekDay = j == 7;

                days[dayCnt].isToday = false;
                // The cell is given its column, 1 to 7, not Calendar's weekday number.
                days[dayCnt].setDayOfWeek(dayCnt % 7 + 1);

                // daylist holds only decimal strings built above, so this parse does not fail.
                days[dayCnt].setDay(Integer.valueOf(daylist.get(dayCnt)));
                // The act text size defaults to 0; only current-month cells get calActFontSize
                // below.
                days[dayCnt].setTextActcntSize(0);
                days[dayCnt].setCalTextTop(calTextTop);
                days[dayCnt].setLayoutParams(new TableRow.LayoutParams(onedayWidth, onedayHeight));
                days[dayCnt].setLineHeight(lineHeight);
                days[dayCnt].setLineDivid(lineDevide);
                days[dayCnt].setLineTop(lineTop);
                days[dayCnt].setMaxRowCount(maxRowCount);
                days[dayCnt].setEventRowCount(eventRowCount);
                days[dayCnt].setLastWeek(isLastWeek);
                days[dayCnt].setLastWeekDay(isLastWeekDay);
                days[dayCnt].setSixWeek(isSixWeek);
                days[dayCnt].setCalendarAllEvent(isCalendarAllEvent);

                final int color1_4final = color1;

                // Previous- and next-month cells are dimmed, counted in pCnt, and their marker is
                // replaced by "" so setTextAct shows nothing. Because this consumes the markers,
                // each rebuild must go through makeCalendardata, which recreates them.
                if (actlist.get(dayCnt).equals("p")) {
                    pCnt++;
                    days[dayCnt].setTextDaySize(calFontSize);
                    days[dayCnt].setEventTextSize(eventFontSize);
                    actlist.set(dayCnt, "");
                    days[dayCnt].setTextDayTopPadding(-4);
                    days[dayCnt].setTextDayColor(disableTextColor);

                    // January's leading cells belong to December of the previous year; for "n"
                    // cells, December wraps to January of the next year.
                    if ((iMonth - 1) < 0) {
                        days[dayCnt].setMonth(11);
                        days[dayCnt].setYear(iYear - 1);
                    } else {
                        days[dayCnt].setMonth(iMonth - 1);
                        days[dayCnt].setYear(iYear);
                    }
                } else if (actlist.get(dayCnt).equals("n")) {
                    pCnt++;
                    days[dayCnt].setTextDaySize(calFontSize);
                    days[dayCnt].setEventTextSize(eventFontSize);
                    actlist.set(dayCnt, "");
                    days[dayCnt].setTextDayTopPadding(-4);
                    days[dayCnt].setTextDayColor(disableTextColor);

                    if ((iMonth + 1) > 11) {
                        days[dayCnt].setMonth(0);
                        days[dayCnt].setYear(iYear + 1);
                    } else {
                        days[dayCnt].setMonth(iMonth + 1);
                        days[dayCnt].setYear(iYear);
                    }
                } else {
                    days[dayCnt].setTextDaySize(calFontSize);
                    days[dayCnt].setEventTextSize(eventFontSize);
                    days[dayCnt].setYear(iYear);
                    days[dayCnt].setMonth(iMonth);

                    // Records the base text colour, even for weekend cells.
                    days[dayCnt].oriTextDayColor = color1;
                    days[dayCnt].setTextActcntSize(calActFontSize);

                    if (days[dayCnt].getDay() == selectedDate.get(Calendar.DAY_OF_MONTH) &&
                            days[dayCnt].getMonth() == selectedDate.get(Calendar.MONTH) &&
                            days[dayCnt].getYear() == selectedDate.get(Calendar.YEAR)) {
                        // mSelect is reset at the start of each build, so it never holds an
                        // index from the previous grid. A failure there is caught, so today is
                        // still marked.
                        try {
                            if (mSelect != -1) {
                                days[mSelect].setSelected(false, calFontSize);
                                days[mSelect].invalidate();
                                days[mSelect].setTextDayColor(color1_4final);
                            }
                        } catch (Exception e) {
                        }

                        days[dayCnt].isToday = true;

                        final int color4 = color23;

                        // Today's cell is drawn at calFontTodaySize in color23 and becomes the
                        // current selection.
                        days[dayCnt].setSelected(true, calFontTodaySize);
                        days[dayCnt].setTextDayColor(color4);
                        days[dayCnt].invalidate();
                        mSelect = dayCnt;
                    }

                    // A holiday name sets sunTextColor; this runs after the today mark, so a
                    // holiday that is also today shows in that colour.
                    if (!CommonUtil.nvl(actlist.get(dayCnt).toString()).equals("")) {
                        days[dayCnt].setTextDayColor(sunTextColor);
                    }

                    /** 해당일자 일정리스트 */
                    ArrayList<MultiItem> item = new ArrayList<>();
                    // lineCnt starts at 1 and grows by one per line, so it is one more than the
                    // lines added; one item with both amounts gives 2 lines and lineCnt 3. The
                    // row-height step reads it back through getLineCount.
                    int lineCnt = 1;
                    int ledgerCnt = 0;
                    final String fDate = days[dayCnt].getYear() + "-" + CommonUtil.dateNotiFormat(days[dayCnt].getMonth() + 1) + "-" + CommonUtil.dateNotiFormat(days[dayCnt].getDay());
                    if(filterIdx == 0) {
                        for (int ii = 0; ii < multiItemArr.size(); ii++) {
                            String itemMonth = days[dayCnt].getYear() + "-" + CommonUtil.dateNotiFormat(days[dayCnt].getMonth() + 1);
                            // data1 must be at least 7 characters or substring throws; the month
                            // prefix is compared before the full date.
                            if (itemMonth.equals(multiItemArr.get(ii).data1.substring(0, 7))) {
                                if (multiItemArr.get(ii).data1.equals(fDate)) {
                                    // Unfiltered mode: each item can yield two lines, data2 in
                                    // inColor tagged "SUM" and data3 in outColor; empty amounts
                                    // add no line.
                                    if (!CommonUtil.nvl(multiItemArr.get(ii).data2).equals("")) {
                                        MultiItem mm = new MultiItem();
                                        mm.data1 = multiItemArr.get(ii).data1;
                                        if (useComma) {
                                            mm.data2 = CommonUtil.toMoneyFormat(mContext, multiItemArr.get(ii).data2);
                                        } else {
                                            mm.data2 = CommonUtil.toMoneyFormat_NoComma(mContext, multiItemArr.get(ii).data2);
                                        }
                                        mm.data3 = CommonUtil.nvl(inColor);
                                        mm.idx = lineCnt;
                                        mm.data20 = "SUM";
                                        item.add(mm);
                                        lineCnt++;
                                    }

                                    if (!CommonUtil.nvl(multiItemArr.get(ii).data3).equals("")) {
                                        MultiItem pp = new MultiItem();
                                        pp.data1 = multiItemArr.get(ii).data1;
                                        if (useComma) {
                                            pp.data2 = CommonUtil.toMoneyFormat(mContext, multiItemArr.get(ii).data3);
                                        } else {
                                            pp.data2 = CommonUtil.toMoneyFormat_NoComma(mContext, multiItemArr.get(ii).data3);
                                        }
                                        pp.data3 = CommonUtil.nvl(outColor);
                                        pp.idx = lineCnt;
                                        item.add(pp);
                                        lineCnt++;
                                    }
                                }
                            }
                        }

                        days[dayCnt].setLedgerItemArr(item);
                        days[dayCnt].setLineCount(lineCnt);
                    } else {
                        for (int ii = 0; ii < multiItemArr.size(); ii++) {
                            String itemMonth = days[dayCnt].getYear() + "-" + CommonUtil.dateNotiFormat(days[dayCnt].getMonth() + 1);
                            if (itemMonth.equals(multiItemArr.get(ii).data1.substring(0, 7))) {
                                if (multiItemArr.get(ii).data1.equals(fDate)) {
                                    MultiItem mm = new MultiItem();
                                    mm.data1 = multiItemArr.get(ii).data1;
                                    // Filtered mode: one line per item. LEDGER text is kept as
                                    // given and counted in ledgerCnt, other amounts are formatted
                                    // as money, and data3 and data4 pass through.
                                    if(CommonUtil.nvl(multiItemArr.get(ii).data4).equals("LEDGER")) {
                                        mm.data2 = multiItemArr.get(ii).data2;
                                        ledgerCnt++;
                                    } else {
                                        if (useComma) {
                                            mm.data2 = CommonUtil.toMoneyFormat(mContext, multiItemArr.get(ii).data2);
                                        } else {
                                            mm.data2 = CommonUtil.toMoneyFormat_NoComma(mContext, multiItemArr.get(ii).data2);
                                        }
                                    }
                                    mm.data3 = multiItemArr.get(ii).data3;
                                    mm.data4 = multiItemArr.get(ii).data4;
                                    mm.idx = lineCnt;
                                    item.add(mm);

                                    lineCnt++;
                                }
                            }
                        }

                        days[dayCnt].setLedgerItemArr(item);
                        days[dayCnt].setLineCount(lineCnt);
                    }

                    if(ledgerCnt > maxLineCnt) {
                        maxLineCnt = ledgerCnt;
                    }

                    // Long-press is wired only for current-month cells and only outside all-event
                    // mode; in all-event mode a delayed message does this job.
                    if(!isCalendarAllEvent) {
                        days[dayCnt].setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                listener.onCalendarLongTouch(fDate);

                                return true;
                            }
                        });
                    }
                }

                // In all-event mode every cell, including previous- and next-month cells, handles
                // raw touches.
                if(isCalendarAllEvent) {
                    days[dayCnt].setOnTouchListener(new OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent event) {
                            if(event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                                try {
                                    // An mSelect beyond the array is treated as stale state, and
                                    // the listener is asked to reload the month.
                                    if (days.length <= mSelect) {
                                        calendarReload();
                                        return false;
                                    }

                                    // Cells with empty text are ignored.
                                    if (days[view.getId()].getTextDay() == "") {
                                        return false;
                                    }

                                    // The previous selection is cleared unless it is today's cell,
                                    // which keeps its mark.
                                    if (mSelect != -1 && !days[mSelect].isToday) {
                                        days[mSelect].setSelected(false, calFontSize);
                                        days[mSelect].invalidate();
                                    }

                                    mSelect = view.getId();
                                    date = days[mSelect].getYear() + "-" + CommonUtil.dateNotiFormat(days[mSelect].getMonth() + 1) + "-" + CommonUtil.dateNotiFormat(days[mSelect].getDay());

                                    // Passes the cell's stored grid geometry (x from its column, y
                                    // from the row sum) and the raw screen position to
                                    // onCalendarTouch.
                                    CustomLedgerOneday oneday = ((CustomLedgerOneday) view);
                                    if (oneday != null) {
                                        int ox = oneday.getOnedayX();
                                        int oy = oneday.getOnedayY();
                                        int ow = oneday.getOnedayWidth();
                                        int oh = oneday.getOnedayHeight();
                                        showLedgerList_All(date, ox, oy, ow, oh, (int)event.getRawX(), (int)event.getRawY());
                                    }

                                    mLongTouchHandler.removeMessages(LONG_TOUCH_EVNET);
                                    longTouchDate = date;
                                    // MotionEvent event times and Handler message times both use
                                    // uptimeMillis, so the long touch fires 700 ms after the press
                                    // unless it is removed first. Removing before sending keeps at
                                    // most one pending message.
                                    mLongTouchHandler.sendEmptyMessageAtTime(LONG_TOUCH_EVNET, event.getEventTime() + 700);
                                } catch (Exception e) {

                                }
                            }

                            // Returns false so the touch is not consumed.
                            return false;
                        }
                    });
                } else {
                    days[dayCnt].setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            try {
                                // Same stale-index guard as the touch handler.
                                if (days.length <= mSelect) {
                                    calendarReload();
                                    return;
                                }

                                if (days[v.getId()].getTextDay() == "") {
                                    return;
                                }

                                if (mSelect != -1 && !days[mSelect].isToday) {
                                    days[mSelect].setSelected(false, calFontSize);
                                    days[mSelect].invalidate();
                                }

                                // The current colour is saved and reapplied after setSelected, so
                                // highlighting only changes the size.
                                final int color5 = days[v.getId()].getTextDayColor();

                                days[v.getId()].setSelected(true, calFontSizeFocus);
                                days[v.getId()].setTextDayColor(color5);
                                days[v.getId()].invalidate();
                                mSelect = v.getId();
                                date = days[mSelect].getYear() + "-" + CommonUtil.dateNotiFormat(days[mSelect].getMonth() + 1) + "-" + CommonUtil.dateNotiFormat(days[mSelect].getDay());
                            } catch (Exception e) {
                                // Any failure while selecting asks the listener to reload the
                                // month.
                                calendarReload();
                                return;
                            }

                            try {
                                // The highlight shows for 50 ms and is then restored with today's
                                // or the normal size before the click is reported.
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (days[v.getId()].isToday) {
                                            days[v.getId()].setSelected(false, calFontTodaySize);
                                        } else {
                                            days[v.getId()].setSelected(false, calFontSize);
                                        }
                                        days[v.getId()].invalidate();
                                        showLedgerList(date);
                                    }
                                }, 50);
                            } catch (Exception ignored) {
                            }
                        }
                    });
                }

                // day remembers the last placed cell's text for the end-of-list check at the top
                // of the loop.
                day = daylist.get(dayCnt).toString();
                days[dayCnt].setTextDay(daylist.get(dayCnt).toString());
                days[dayCnt].setTextAct(actlist.get(dayCnt).toString());

                // The id equals the array index, which the handlers use to find the cell in days
                // and to set mSelect.
                days[dayCnt].setId(dayCnt);
                days[dayCnt].invalidate();
                tr.addView(days[dayCnt]);

                // Stops at the last cell without advancing dayCnt.
                if (daylist.size() - 1 == dayCnt) {
                    break;
                }

                dayCnt++;
            }

            // With a Monday start, rows whose seven cells all come from other months are not
            // added; with a Sunday start every row is added. A skipped row moves neither weekIdx
            // nor beforeHeightSum.
            if (!isStartMonday || pCnt != 7) {
                // 높이 지정
                int tmpH = 0;
                // Height comes from line counts in all-event mode or when there is no row cap;
                // otherwise every row gets dayMaxHeight.
                if(isCalendarAllEvent  || maxRowCount <= 0) {
                    for (int ii = 0; ii < tr.getChildCount(); ii++) {
                        CustomLedgerOneday o = ((CustomLedgerOneday) tr.getChildAt(ii));
                        int lineCnt = o.getLineCount();
                        if (tmpH < lineCnt) {
                            tmpH = lineCnt;
                        }
                    }

                    if (tmpH > 0) {
                        // Example at density 3: 3 lines with lineHeight 36 and lineDevide 9 give
                        // 135, plus 181 / 2 = 90 gives 225. That exceeds onedayHeight 181, and in
                        // unfiltered mode 27 is added, giving 252. If every cell reports zero
                        // lines, tmpH stays 0 and the row's cells get zero height.
                        int theight = (lineHeight + lineDevide) * tmpH;
                        theight += onedayHeight / 2;

                        if (useLunar == 1) {
                            theight = theight + lunarHeight;
                        }

                        // A row is never shorter than the default cell height.
                        if (onedayHeight > theight) {
                            theight = onedayHeight;
                        }

                        // Each LEDGER line past the first adds half a line height.
                        if(filterIdx != 0 && maxLineCnt > 0) {
                            theight = theight + (lineHeight/2) * (maxLineCnt - 1);
                        } else {
                            theight = theight + lineDevide*3;
                        }

                        tmpH = theight;
                    }
                } else {
                    tmpH = dayMaxHeight;
                }

                // Resets maxLineCnt so the next row measures only its own cells.
                maxLineCnt = 0;
                // 높이 조정
                for (int ii = 0; ii < tr.getChildCount(); ii++) {
                    CustomLedgerOneday o = ((CustomLedgerOneday) tr.getChildAt(ii));
                    o.setOnedayHeight(tmpH);
                    // y is the total height of rows added before this one; x is column times
                    // width.
                    o.setOnedayY(beforeHeightSum);
                    o.setOnedayWidth(onedayWidth);
                    o.setOnedayX(onedayWidth * ii);

                    // Only the seventh cell moves beforeHeightSum, so a row with fewer than seven
                    // cells does not push later rows down; both branches add tmpH.
                    if(ii == 6) {
                        if(beforeHeightSum == 0) {
                            beforeHeightSum = tmpH;
                        } else {
                            beforeHeightSum += tmpH;
                        }
                    }
                    o.setLayoutParams(new TableRow.LayoutParams(onedayWidth, tmpH));
                }

                tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                weekIdx++;
            }
        }
    }

    /**
     * Reports a completed tap; used after the 50 ms highlight.
     */
    private void showLedgerList(String date) {
            listener.onCalendarClick(date);
    }

    /**
     * Reports an all-event touch with the cell's geometry and the raw touch point.
     */
    private void showLedgerList_All(String date, int x, int y, int width, int height, int rawX, int rawY) {
        listener.onCalendarTouch(date, x, y, width, height, rawX, rawY);
    }

    /**
     * Asks the owner to rebuild the month given by yyyyMM.
     */
    private void calendarReload() {
            listener.onCalendarReload(yyyyMM);
    }

    // 보통 스케쥴러 날짜 선택했을때 보이는 처리 담당
    public void calendarTouchEffect(final String date) {
        // Finds the cell whose composed date equals the given date, flashes its highlight for 50
        // ms, then reports onCalendarClick as a tap would. Previous- and next-month cells also
        // match because they carry their own year and month. break leaves only the current row, so
        // later rows are still scanned, and any exception is ignored.
        try {
            for (int i = 0; i < tl.getChildCount(); i++) {
                TableRow tr = (TableRow) tl.getChildAt(i);
                for (int j = 0; j < tr.getChildCount(); j++) {
                    CustomLedgerOneday oneday = ((CustomLedgerOneday) tr.getChildAt(j));
                    if (oneday != null) {
                        String fDate = oneday.getYear() + "-" + CommonUtil.dateNotiFormat(oneday.getMonth() + 1) + "-" + CommonUtil.dateNotiFormat(oneday.getDay());
                        if (CommonUtil.nvl(date).equals(CommonUtil.nvl(fDate))) {
                            int textDayColor = oneday.getTextDayColor();
                            oneday.setSelected(true, calFontSizeFocus);
                            oneday.setTextDayColor(textDayColor);
                            oneday.invalidate();
                            try {
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (oneday.isToday) {
                                            oneday.setSelected(false, calFontTodaySize);
                                        } else {
                                            oneday.setSelected(false, calFontSize);
                                        }
                                        oneday.invalidate();
                                        listener.onCalendarClick(date);
                                    }
                                }, 50);
                            } catch (Exception ignored) {
                            }
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Both handlers use the main looper, so the delayed runnables and the long-touch message run
     * on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Handler mLongTouchHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Delivers the stored date and then clears it.
            if(msg.what == LONG_TOUCH_EVNET) {
                listener.onCalendarLongTouch(longTouchDate);

                longTouchDate = "";
            }
        }
    };

    // 달력 반응으로 터치 이벤트 정리
    public void calendarLongTouchCancel() {
        // Removes any pending long-touch message and clears its date, so a press ended before 700
        // ms reports no long touch.
        try {
            mLongTouchHandler.removeMessages(LONG_TOUCH_EVNET);
            longTouchDate = "";
        } catch (Exception e) {

        }
    }

}
