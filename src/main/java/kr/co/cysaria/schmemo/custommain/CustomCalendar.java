/*
 * Renders one month as a grid of CustomOneday cells inside a TableLayout and routes taps back
 * through a CustomCalendarListener. makeCalendardata takes the month, its events, background and
 * icon items and display options, and loads holiday names from a local database. It builds
 * parallel lists of day labels (daylist) and per-cell markers (actlist: "p" for previous month,
 * "n" for next month, otherwise a holiday name or empty), then calls makeCalendar. makeCalendar
 * creates the cells row by row, gives each event a stacking line through setCalendarBlockInfo and
 * getBlockPosition, sizes each row from its busiest cell, and wires click or touch handlers that
 * share the mSelect and date fields. updateDayMaxHeight shrinks the layout metrics for six-week
 * months and only setCalendarSetting restores them, so calendarSettingClear should come before
 * rebuilding a shorter month, and setEventListener must be called before any cell is touched.
 */
package kr.co.cysaria.schmemo.custommain;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.GregorianCalendar;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.custommainListener.CustomCalendarListener;
import kr.co.cysaria.schmemo.model.CalendarBlockItem;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.HolidayItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc_Holiday;
import kr.co.cysaria.schmemo.util.UserManager;

public class CustomCalendar extends LinearLayout {

    /**
     * Reset to zero at each build; the per-cell event counts in makeCalendar use local variables
     * of the same name.
     */
    private int dayCnt;
    /**
     * Day-of-month labels for every grid cell in order, including leading previous-month and
     * trailing next-month days; its index matches actlist and the oneday array built from it.
     */
    private ArrayList<String> daylist;
    private CustomCalendarListener listener;

    private int iYear = 0;
    private int iMonth = 0;
    /**
     * DAY_OF_WEEK of the first day of the month, plus 6 with Monday start; always one more than
     * the number of leading previous-month cells.
     */
    private int startDayOfweek = 0;
    private int maxDay = 0;
    /**
     * Cell width in pixels, set by makeCalendar; also the base for the icon size in setIcon.
     */
    private int onedayWidth = 0;
    private int onedayHeight = 0;
    /**
     * Index into the current oneday array of the selected or today's cell, -1 when none; reset by
     * makeCalendar and used by the click and touch handlers to deselect the previous cell.
     */
    private int mSelect = -1;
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
    /**
     * 1 turns on the lunar date line, which adds lunarHeight to the minimum cell height and raises
     * row heights; the shown code treats every other value as off.
     */
    private int useLunar = 0;
    private boolean isLunar15 = false;
    private boolean isTextCenter = false;
    private int lunarHeight = 0;
    private boolean isCalMonday = true;
    private boolean showTagBg = false;
    private boolean showTagTextColor = false;
    /**
     * When non-empty, makeCalendar highlights this date, parsed with CommonUtil.getDateCal,
     * instead of the current date.
     */
    private String touchDate = "";

    private Context mContext;
    /**
     * Per-cell marker parallel to daylist: "p" for previous-month cells, "n" for next-month cells,
     * otherwise the holiday name or an empty string for a current-month day.
     */
    private ArrayList<String> actlist;
    private LinearLayout ll_calendar_view;

    private Calendar rightNow;
    private GregorianCalendar gCal;

    private ArrayList<CalendarItem> calendarItemArr;
    private ArrayList<CalendarItem> sectionInfo;
    private ArrayList<MultiItem> calendarBgItemArr;
    private ArrayList<HolidayItem> holidayItemArr;
    private ArrayList<CalendarBlockItem> calendarBlockItemArr;
    private ArrayList<MultiItem> calendarAddIconItemArr;
    private ArrayList<String> showIconNameArr;
    private int bgColor = 0;
    private int cardBgColor = 0;
    private int nextBgColor = 0;
    private int textColor = 0;
    private int disableTextColor = 0;
    private int isDarkMode = 0;
    private int satTextColor = 0;
    private int sunTextColor = 0;
    private int calTodayColor = 0;
    private int lineColor = 0;
    /**
     * Icon set read from UserManager and passed to CommonUtil.getSpecialIcon when icons are
     * decoded.
     */
    private int iconType = 0;

    /**
     * Year and one-based month of the shown grid joined by a dash; used to build the first-day
     * string for week counting and passed back to the listener on reload.
     */
    public String yyyyMM = "";
    private int focusTextColor = 0;

    private int color23 = 0;

    private boolean isCalline = false;
    private boolean isCallineVertical = false;
    /**
     * Smallest row height, recomputed at each build from the line metrics and the lunar setting.
     */
    private int onedayMinHeight = 0;
    private boolean isNextPrevCal = false;
    private int blockHeightFlag = 1;
    private int fontSize = 0;
    private int schTimeFocus = 0;
    private boolean calWeekColorFlag = true;
    private boolean isCancelLine = false;

    public TableLayout tl;

    private String calTodayBgColor = "";
    private boolean isNextPrevBlur = true;
    private float nextPrevBlurAlpha = 0.6f;
    private int dpSize1 = 0;
    /**
     * Running top offset in pixels of the next row, summed from the heights of rows already laid
     * out; reset by makeCalendardata and given to each cell as its Y position.
     */
    private int beforeHeightSum = 0;

    private float leftMargin = 0;
    private float rightMargin = 0;
    private boolean isCalendarAllEvent = false;
    private int bgColor1;
    private int bgColor2;
    private int bgColor3;
    private int bgColor4;
    private int bgColor5;
    private int bgColor6;
    private int bgColor7;
    /**
     * Date waiting for the delayed long-touch message; emptied when the message fires or is
     * cancelled.
     */
    private String longTouchDate = "";
    /**
     * Cap on event lines per cell; when positive and not in all-event mode, every shown row gets
     * the fixed dayMaxHeight instead of a height from its own events.
     */
    private int maxRowCount = 0;
    /**
     * Set to maxRowCount + 2 only when maxRowCount is positive; otherwise it keeps its previous
     * value.
     */
    private int eventRowCount = 0;
    /**
     * Fixed row height for capped rows; comes from the caller and is recomputed by
     * updateDayMaxHeight for six-week months.
     */
    private int dayMaxHeight = 0;
    private boolean isSixWeek = false;
    /**
     * Number of weeks in the month from CommonUtil.getMonthWeekCount; rows numbered at or beyond
     * it are flagged as the last week.
     */
    private int weekCount = 0;

    /**
     * Main-thread handler for the 50 ms delayed restore that follows a tap flash.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Message code for the delayed long touch; the message carries no data, so the date travels in
     * longTouchDate.
     */
    static final int LONG_TOUCH_EVNET = 100;
    /**
     * Runs on the main thread; on the long-touch message it reports the stored longTouchDate and
     * clears it, so a message removed by calendarLongTouchCancel never reaches the listener.
     */
    private Handler mLongTouchHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
                case LONG_TOUCH_EVNET:
                    listener.onCalendarLongTouch(longTouchDate);
                    longTouchDate = "";
                    break;
            }
        }
    };

    /**
     * Must be set before the first touch or reload, because every handler and the long-touch
     * message call the listener without a null check.
     */
    public void setEventListener(CustomCalendarListener listener){
        this.listener = listener;
    }

    public CustomCalendar(Context context) {
        this(context, null);
    }

    public CustomCalendar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Stores the context first because setCalendarSetting converts dp to pixels through it, then
     * inflates the grid layout and reads theme colors from UserManager once; these color fields
     * are not read again, so a theme change does not reach this instance.
     */
    public CustomCalendar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.mContext = context;

        this.setOrientation(VERTICAL);

        calendarBgItemArr = new ArrayList<>();
        calendarAddIconItemArr = new ArrayList<>();
        sectionInfo = new ArrayList<>();
        holidayItemArr = new ArrayList<>();
        showIconNameArr = new ArrayList<>();

        rightNow = Calendar.getInstance();
        gCal = new GregorianCalendar();

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and added to this layout at the end of the constructor; tl
        // inside it receives the rows.
        View v = inflater.inflate(R.layout.custom_month_day_item, null);

        tl = (TableLayout)v.findViewById(R.id.tl_calendar_monthly);
        ll_calendar_view = (LinearLayout)v.findViewById(R.id.ll_calendar_view);

        // Runs while blockHeightFlag still holds its default of 1.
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
        nextBgColor = UserManager.getInstance().nextBgColor;
        color23 = UserManager.getInstance().color23;

        this.addView(v);
    }

    /**
     * The seven colors are copied onto every cell built afterwards, so they take effect only at
     * the next makeCalendar.
     */
    public void setCalendarBgColor(int _bgColor1, int _bgColor2, int _bgColor3, int _bgColor4, int _bgColor5, int _bgColor6, int _bgColor7) {
        this.bgColor1 = _bgColor1;
        this.bgColor2 = _bgColor2;
        this.bgColor3 = _bgColor3;
        this.bgColor4 = _bgColor4;
        this.bgColor5 = _bgColor5;
        this.bgColor6 = _bgColor6;
        this.bgColor7 = _bgColor7;
    }

    /**
     * Undoes the smaller six-week metrics of updateDayMaxHeight by rerunning setCalendarSetting
     * and clearing isSixWeek; call it before makeCalendardata when moving from a six-week month to
     * a shorter one.
     */
    public void calendarSettingClear() {
        isSixWeek = false;
        setCalendarSetting();
    }

    /**
     * month is zero-based as in Calendar. Copies the given lists into the fields, fills daylist
     * and actlist for the grid and ends by rebuilding all cells with makeCalendar.
     * ArrayList.addAll copies references, so the CalendarItem objects are shared with the caller
     * and get their lineCount and sectionY fields written during the build.
     */
    public void makeCalendardata(
            int year,
            int month,
            ArrayList<CalendarItem> caldata,
            int useLunar,
            boolean isLunar15,
            boolean isTextCenter,
            boolean _isNextPrevCal,
            ArrayList<MultiItem> bgItemArr,
            boolean _isNextPrevBlur,
            float nextPrevBlurAlpha,
            boolean _isCalMonday,
            int _schTimeFocus,
            boolean _isCalline,
            boolean _isCallineVertical,
            int _fontSize,
            int _blockHeightFlag,
            String _calTodayBgColor,
            boolean _showTagBg,
            boolean _showTagTextColor,
            boolean _calWeekColorFlag,
            boolean _isCancelLine,
            ArrayList<MultiItem> addIconItemArr,
            float _leftMargin,
            float _rightMargin,
            boolean _isCalendarAllEvent,
            int _maxRowCount,
            int _dayMaxHeight) {
        yyyyMM = year + "-" + CommonUtil.dateNotiFormat(month+1);
        this.useLunar = useLunar;
        this.isLunar15 = isLunar15;
        this.isTextCenter = isTextCenter;
        this.isNextPrevCal = _isNextPrevCal;
        this.isNextPrevBlur = _isNextPrevBlur;
        this.nextPrevBlurAlpha = nextPrevBlurAlpha;
        this.isCalMonday = _isCalMonday;
        this.schTimeFocus = _schTimeFocus;
        this.isCalline = _isCalline;
        this.isCallineVertical = _isCallineVertical;
        this.fontSize = _fontSize;
        this.blockHeightFlag = _blockHeightFlag;
        this.calTodayBgColor = _calTodayBgColor;
        this.showTagBg = _showTagBg;
        this.showTagTextColor = _showTagTextColor;
        this.calWeekColorFlag = _calWeekColorFlag;
        this.isCancelLine = _isCancelLine;
        this.leftMargin = _leftMargin;
        this.rightMargin = _rightMargin;
        this.isCalendarAllEvent = _isCalendarAllEvent;
        this.maxRowCount = _maxRowCount;
        this.dayMaxHeight = _dayMaxHeight;
        if ( _maxRowCount > 0 ) {
            eventRowCount = _maxRowCount + 2;
        }

        // Each list is created on first use and emptied, so data from the previous month does not
        // carry into this build.
        if (calendarItemArr == null) {
            calendarItemArr = new ArrayList<>();
        }
        calendarItemArr.clear();
        if (calendarBgItemArr == null) {
            calendarBgItemArr = new ArrayList<>();
        }
        calendarBgItemArr.clear();
        if (calendarBlockItemArr == null) {
            calendarBlockItemArr = new ArrayList<>();
        }
        calendarBlockItemArr.clear();
        if (calendarAddIconItemArr == null) {
            calendarAddIconItemArr = new ArrayList<>();
        }
        calendarAddIconItemArr.clear();

        // addAll throws on a null argument, so caldata, bgItemArr and addIconItemArr must be
        // non-null; empty lists are fine.
        calendarItemArr.addAll(caldata);
        calendarBgItemArr.addAll(bgItemArr);
        calendarAddIconItemArr.addAll(addIconItemArr);

        if (holidayItemArr == null) {
            holidayItemArr = new ArrayList<>();
        }
        holidayItemArr.clear();

        // Row offsets start over for the new grid.
        beforeHeightSum = 0;
        // The holiday list is cleared above, so a missing database file or any failure here leaves
        // the month with no holiday names.
        try {
            File dbFile = new File("/data/data/kr.co.cysaria.schmemo/holiday_databases/holidayDB");
            if (dbFile.isFile()) {
                SQLiteProc_Holiday sqLiteProc_holiday = new SQLiteProc_Holiday(mContext);
                String today = year + "-" + CommonUtil.dateNotiFormat(month+1);
                // The range runs from the 15th of the previous month to the 15th of the next,
                // which covers the neighbouring days the grid can show.
                String beforeDate = CommonUtil.getPrevMonthDate(today + "-15");
                String afterDate = CommonUtil.getNextMonthDate(today + "-15");
                holidayItemArr = sqLiteProc_holiday.getHolidayDateRange(beforeDate, afterDate);
            }
        } catch (Exception e) { }

        // Counted from the first day with the chosen week start; six or more triggers the compact
        // metrics below.
        weekCount = CommonUtil.getMonthWeekCount(yyyyMM + "-01", isCalMonday);

        // In all-event mode rows grow with their events, so the compact six-week metrics are not
        // applied.
        if ( isCalendarAllEvent == false ) {
            updateDayMaxHeight();
        }

        // Both calendars are set to the first of the month; gCal is reused below to find the
        // previous month's length.
        rightNow.set(year, month, 1);
        gCal.set(year, month, 1);

        // DAY_OF_WEEK is 1 for Sunday through 7 for Saturday. Example: a month starting Wednesday
        // (4) gets 3 leading cells with Sunday start; with Monday start 4 + 6 = 10 gives 9 leading
        // cells, one full week that makeCalendar later drops plus Monday and Tuesday.
        if(isCalMonday){
            startDayOfweek = rightNow.get(Calendar.DAY_OF_WEEK) + 6;
        }else{
            startDayOfweek = rightNow.get(Calendar.DAY_OF_WEEK);
        }
        // Read back from the calendar, so iYear and iMonth hold normalised values.
        iYear = rightNow.get(Calendar.YEAR);
        iMonth = rightNow.get(Calendar.MONTH);
        maxDay = gCal.getActualMaximum(Calendar.DAY_OF_MONTH);

        if(daylist == null){
            daylist = new ArrayList<String>();
        }
        daylist.clear();

        if(actlist == null){
            actlist = new ArrayList<String>();
        }
        actlist.clear();

        // With Monday start startDayOfweek is at least 7, so this branch always runs there; with
        // Sunday start a month beginning on Sunday has no leading cells.
        if( this.startDayOfweek != 1){
            // Month -1 for January rolls back to December of the previous year, since
            // GregorianCalendar is lenient by default.
            gCal.set(year, month - 1, 1);
            // The extra 2 makes maxPreviousMonthDay - i end on the last day: with a 30-day
            // previous month and startDayOfweek 4, i = 4, 3, 2 gives 28, 29, 30.
            int maxPreviousMonthDay = gCal.getActualMaximum(Calendar.DAY_OF_MONTH) + 2;

            for(int i = this.startDayOfweek; i > 1; i--){
                daylist.add(Integer.toString(maxPreviousMonthDay - i));
                actlist.add("p");
            }
        }

        // Current-month days get the first matching holiday name from holidayItemArr, or an empty
        // marker.
        for (int i = 1; i <= maxDay; i++) {
            daylist.add(Integer.toString(i));

            // holiday name for this day, or empty
            String checkDateT = year + "-" + CommonUtil.dateNotiFormat(month+1) + "-" + CommonUtil.dateNotiFormat(i);
            boolean isHoliday = false;
            for ( int t = 0; t < holidayItemArr.size(); t++ ) {
                if(checkDateT.equals(holidayItemArr.get(t).date)) {
                    actlist.add(holidayItemArr.get(t).name);
                    isHoliday = true;
                    break;
                }
            }
            if ( isHoliday == false ) {
                actlist.add("");
            }
        }

        int remainWeek = 0;
        int additional = 0;

        // remainWeek is the count of filled cells with Sunday start, and that count minus seven
        // with Monday start. Example, Monday start, 31 days beginning Saturday: startDayOfweek 13,
        // 12 leading cells, remainWeek 31 + 13 - 8 = 36, so 42 - 36 = 6 trailing cells and 49 in
        // all.
        if( isCalMonday == true){
            remainWeek = (maxDay + startDayOfweek - 8);
        }else{
            remainWeek = (maxDay + startDayOfweek - 1);
        }

        // Trailing cells pad remainWeek to 35, or to 42 when it is over 35. With Sunday start that
        // gives 35 or 42 cells; with Monday start, because of the subtracted seven, 42 or 49, of
        // which at most 42 are shown once full outside-month rows are dropped.
        additional = (remainWeek > 35 ? 42 - remainWeek : 35 - remainWeek);

        if( additional != 0){
            for (int i = 1; i <= additional; i++) {
                daylist.add(Integer.toString(i));
                actlist.add("n");
            }
        }

        makeCalendar();
    }

    /**
     * Converts base sizes to pixels. Each font size is first passed through
     * CommonUtil.setFotTypeReSize and truncated to whole dp before conversion, so fractional
     * scaling is dropped. It also overwrites every value updateDayMaxHeight shrinks, which makes
     * it the reset for six-week metrics.
     */
    private void setCalendarSetting() {
        float calFontSizef = CommonUtil.setFotTypeReSize(12);
        int calFontSizeInt = (int)calFontSizef;
        calFontSize = (int)CommonUtil.convertDpToPixel((float)calFontSizeInt, mContext);

        float eventFontSizef = CommonUtil.setFotTypeReSize(10);
        int eventFontSizeInt = (int)eventFontSizef;
        eventFontSize = (int)CommonUtil.convertDpToPixel((float)eventFontSizeInt, mContext);

        float lunarFontSizef = CommonUtil.setFotTypeReSize(9);
        int lunarFontSizeInt = (int)lunarFontSizef;
        lunarFontSize = (int)CommonUtil.convertDpToPixel((float)lunarFontSizeInt, mContext);

        // The holiday label reuses the lunar dp size; the focused and today day labels are 3 dp
        // and 1 dp larger than the normal day label.
        calActFontSize = (int)CommonUtil.convertDpToPixel((float)lunarFontSizeInt, mContext);
        calFontSizeFocus = (int) CommonUtil.convertDpToPixel((float)calFontSizeInt+3, mContext);
        calFontTodaySize = (int) CommonUtil.convertDpToPixel((float)calFontSizeInt+1, mContext);
        calTextTop = (int)CommonUtil.convertDpToPixel(25.0f, mContext);
        lineHeight = (int)CommonUtil.convertDpToPixel(18, mContext);
        if ( blockHeightFlag == 1 ) {
            lineDevide = (int)CommonUtil.convertDpToPixel(3.0f, mContext);
        } else {
            lineDevide = (int)CommonUtil.convertDpToPixel(3.0f, mContext);
        }
        lineTop = (int)CommonUtil.convertDpToPixel(32.0f, mContext);
        lunarHeight = (int)CommonUtil.convertDpToPixel(18.0f, mContext);
        dpSize1 = (int)CommonUtil.convertDpToPixel(1.0f, mContext);

        moreFontSize = (int)CommonUtil.convertDpToPixel(8.0f, mContext);
    }

    private void updateDayMaxHeight() {
        if ( weekCount >= 6 ) {
            isSixWeek = true;
            lineHeight = (int)CommonUtil.convertDpToPixel(16, mContext);
            // Truncated to whole dp after resizing, the same way as in setCalendarSetting.
            float fontSize = (float)(int)CommonUtil.setFotTypeReSize(8);
            lunarFontSize = (int)CommonUtil.convertDpToPixel(fontSize, mContext);
            calActFontSize = (int)CommonUtil.convertDpToPixel(fontSize, mContext);
            calTextTop = (int)CommonUtil.convertDpToPixel(22.0f, mContext);
            lineTop = (int)CommonUtil.convertDpToPixel(28.0f, mContext);
            if ( blockHeightFlag == 1 ) {
                lineDevide = (int)CommonUtil.convertDpToPixel(2.0f, mContext);
            } else {
                lineDevide = (int)CommonUtil.convertDpToPixel(2.0f, mContext);
            }

            int lunarFir = 0;
            if ( useLunar == 1 ) {
                // Half the day-label offset is reserved for the lunar line when it is shown.
                lunarFir = (int)(calTextTop*0.5f);
            }
            int dayAddHeight;
            if ( blockHeightFlag == 1 ) {
                dayAddHeight = lineTop-dpSize1*4+lunarFir;
            } else {
                dayAddHeight = lineTop-dpSize1*4+lunarFir;
            }

            int oTop = 0;
            if ( isSixWeek ) {
                oTop = dpSize1 * 4;
            } else {
                oTop = dpSize1 * 8;
            }
            int oTopHeight = oTop - dpSize1;

            int topAddHeight = (lineDevide+lineHeight)*maxRowCount;
            int subHeight = lineHeight/2;
            dayMaxHeight = dayAddHeight + topAddHeight + subHeight + moreFontSize + oTopHeight;
        }
    }
    /**
     * Rebuilds every row of tl from daylist and actlist. For each cell it sets the date, colors
     * and sizes, assigns event lines, background, icons and holiday label, and attaches the tap
     * handlers; after each row it gives the row's cells a common height and records their
     * positions. makeCalendardata must have filled the lists and metrics first.
     */
    private void makeCalendar() {
        // Sized for all cells; the handlers close over this array and index it by view id, which
        // equals the cell's index.
        CustomOneday[] oneday = new CustomOneday[daylist.size()];

        Calendar calendar_today = Calendar.getInstance();
        if ( CommonUtil.nvl(touchDate).equals("") == false ) {
            calendar_today = CommonUtil.getDateCal(touchDate);
        }

        tl.removeAllViews();
        dayCnt = 0;
        mSelect = -1;
        // Six rows cover up to 42 cells and seven cover 49; the Monday-start extra rows are added
        // next.
        int rownum = 6;
        if ( daylist.size() > 42 ) {
            rownum = 7;
        }

        // with Monday start, a row made only of previous-month days is skipped, so add a row for it
        int additionalRow = 0;
        if ( isCalMonday ) {
            int cnt = daylist.size() - 1;
            int dayC = 0;
            for (int i = 1; i <= rownum; i++) {
                int monSum = 0;
                for (int j = 1; j <= 7; j++) {
                    if ( actlist.get(dayC).equals("p") ) {
                        monSum = monSum + 1;
                    }
                    // monSum reaches 7 only on the seventh cell of a row made wholly of
                    // previous-month cells.
                    if ( monSum == 7 ) {
                        additionalRow++;
                    }
                    // Stops at the last cell so a short final row never reads past the lists; dayC
                    // then stays there for the remaining rows.
                    if ( cnt ==  dayC ) {
                        break;
                    }
                    dayC++;
                }
            }

            rownum = rownum + additionalRow;
        }

        // Cell width is the screen width less both margins and a 20 dp strip, split into seven.
        // Example: 1080 px wide at three pixels per dp with no margins gives (1080 - 60) / 7 = 145
        // px, and the starting height is 145 + 29 = 174 px before rows are resized.
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        onedayWidth = dm.widthPixels;
        onedayHeight = dm.heightPixels;
        float weekPx = CommonUtil.convertDpToPixel(20.0f, mContext);
        int weekPxInt = (int)weekPx;
        onedayWidth = onedayWidth - (int)(leftMargin+rightMargin);
        onedayWidth = onedayWidth - weekPxInt;
        onedayWidth = onedayWidth / 7;
        onedayHeight = (int)(onedayWidth + (onedayWidth /5.0f));

        // Minimum row height is one and a half event lines plus gaps below the line-area top; at
        // one pixel per dp with default metrics that is 27 + 4.5 + 32, truncated to 63 px.
        if ( blockHeightFlag == 1 ) {
            onedayMinHeight = (int)(lineHeight*1.5f+lineDevide*1.5f+lineTop);
        } else {
            onedayMinHeight = (int)(lineHeight*1.5f+lineDevide*1.5f+lineTop);
        }

        if ( useLunar == 1 ) {
            onedayMinHeight = onedayMinHeight + lunarHeight;
        }

        // Falls back to the platform default faces if the app fonts fail to load.
        Typeface tf;
        Typeface tfBold;
        try {
            tf = CommonUtil.getFontTypeface(mContext);
            tfBold = CommonUtil.getFontTypefaceBold(mContext);
        } catch(Exception e) {
            tf = Typeface.DEFAULT;
            tfBold = Typeface.DEFAULT_BOLD;
        }

        // Section lines are tracked per build; the event objects keep their own lineCount and
        // sectionY.
        sectionInfo.clear();

        int cnt = 0;
        String beforeDay = "";
        // cnt walks daylist across rows, beforeDay holds the last placed label, and
        // currentWeekCount counts only rows actually added, because a dropped row continues before
        // the increment.
        int currentWeekCount = 1;
        for (int i = 1; i <= rownum; i++) {
            TableRow tRow = new TableRow(mContext);
            tRow.setLayoutParams(new TableLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            int monSum = 0;
            for (int j = 1; j <= 7; j++) {
                // Icons are deduplicated per cell, so the list restarts for each cell.
                showIconNameArr.clear();

                // Once cnt has stopped on the last cell, its label equals beforeDay and the row
                // ends at once, so rows past the last cell get no cells; neighbouring cells
                // otherwise never share a label because adjacent day numbers differ.
                if (isCalMonday == true) {
                    if (CommonUtil.nvl(beforeDay).equals(daylist.get(cnt).toString())) {
                        break;
                    }
                } else {
                    if (CommonUtil.nvl(beforeDay).equals(daylist.get(cnt).toString())) {
                        break;
                    }
                }

                // Dark mode uses the card color as the cell background.
                int nBgColor = bgColor;
                if ( isDarkMode != 0 ) {
                    nBgColor = cardBgColor;
                }
                oneday[cnt] = new CustomOneday(mContext, onedayWidth, onedayWidth, useLunar, isLunar15, isTextCenter,
                        tf, nBgColor, isCalline, isCallineVertical, showTagBg,
                        showTagTextColor, textColor, disableTextColor,
                        isDarkMode, sunTextColor, calTodayColor, lineColor, schTimeFocus, tfBold,
                        isCancelLine, nextBgColor, isNextPrevCal, calTodayBgColor, isNextPrevBlur, nextPrevBlurAlpha, blockHeightFlag, fontSize);

                oneday[cnt].bgColor1 = bgColor1;
                oneday[cnt].bgColor2 = bgColor2;
                oneday[cnt].bgColor3 = bgColor3;
                oneday[cnt].bgColor4 = bgColor4;
                oneday[cnt].bgColor5 = bgColor5;
                oneday[cnt].bgColor6 = bgColor6;
                oneday[cnt].bgColor7 = bgColor7;

                // Weekend colors follow the column: with Monday start column 5 is Saturday and 6
                // is Sunday, with Sunday start column 0 is Sunday and 6 is Saturday. This stays
                // aligned because every dropped row is a full seven cells.
                if (isCalMonday) {
                    if ( calWeekColorFlag ) {
                        if (cnt % 7 == 5) {
                            oneday[cnt].setTextDayColor(satTextColor);
                        } else if (cnt % 7 == 6) {
                            oneday[cnt].setTextDayColor(sunTextColor);
                        } else {
                            oneday[cnt].setTextDayColor(textColor);
                        }
                    } else {
                        if (cnt % 7 == 5) {
                            oneday[cnt].setTextDayColor(textColor);
                        } else if (cnt % 7 == 6) {
                            oneday[cnt].setTextDayColor(textColor);
                        } else {
                            oneday[cnt].setTextDayColor(textColor);
                        }
                    }
                } else {
                    if ( calWeekColorFlag ) {
                        if (cnt % 7 == 0) {
                            oneday[cnt].setTextDayColor(sunTextColor);
                        } else if (cnt % 7 == 6) {
                            oneday[cnt].setTextDayColor(satTextColor);
                        } else {
                            oneday[cnt].setTextDayColor(textColor);
                        }
                    } else {
                        if (cnt % 7 == 0) {
                            oneday[cnt].setTextDayColor(textColor);
                        } else if (cnt % 7 == 6) {
                            oneday[cnt].setTextDayColor(textColor);
                        } else {
                            oneday[cnt].setTextDayColor(textColor);
                        }
                    }
                }

                // Rows numbered at or beyond weekCount are flagged as the last week; the seventh
                // cell of each row as the last weekday.
                boolean isLastWeek = false;
                if ( currentWeekCount >= weekCount ) {
                    isLastWeek = true;
                }
                boolean isLastDay = false;
                if ( j == 7 ) {
                    isLastDay = true;
                }

                oneday[cnt].isToday = false;
                // Day of week is the column number from 1 to 7, in the order of the chosen week
                // start.
                oneday[cnt].setDayOfWeek((cnt % 7) + 1);
                oneday[cnt].setDay(Integer.valueOf(daylist.get(cnt)));
                oneday[cnt].setTextActcntSize(0);
                oneday[cnt].setCalTextTop(calTextTop);
                oneday[cnt].setLayoutParams(new TableRow.LayoutParams(onedayWidth, onedayHeight));
                oneday[cnt].setLineHeight(lineHeight);
                oneday[cnt].setLineDivid(lineDevide);
                oneday[cnt].setLineTop(lineTop);
                oneday[cnt].setMaxRowCount(maxRowCount);
                oneday[cnt].setEventRowCount(eventRowCount);
                oneday[cnt].setMoreTextSize(moreFontSize);
                oneday[cnt].setLastWeek(isLastWeek);
                oneday[cnt].setLastWeekDay(isLastDay);
                oneday[cnt].setSixWeek(isSixWeek);
                oneday[cnt].setCalendarAllEvent(isCalendarAllEvent);

                oneday[cnt].setDate("");

                // Previous-month cell: disabled color and sizes, with the month stepped back and
                // January wrapping to December of the prior year.
                if (actlist.get(cnt).equals("p")) {
                    // Counted toward the test after the row that drops a Monday-start row made
                    // only of outside-month cells.
                    monSum++;

                    oneday[cnt].setTextDaySize(calFontSize);
                    oneday[cnt].setEventTextSize(eventFontSize);
                    oneday[cnt].setTextDayTopPadding(-4);
                    oneday[cnt].setTextDayColor(disableTextColor);
                    oneday[cnt].setCurrentMonth(false);
                    oneday[cnt].setTextActcntSize(calActFontSize);

                    if ( iMonth-1 < 0 ) {
                        oneday[cnt].setMonth(11);
                        oneday[cnt].setYear(iYear-1);
                    } else {
                        oneday[cnt].setMonth(iMonth-1);
                        oneday[cnt].setYear(iYear);
                    }

                    // previous-month day: show its events only when enabled
                    if ( isNextPrevCal ) {

                        ArrayList<CalendarItem> calitem = new ArrayList<>();
                        // Dates are built as year-month-day strings and compared as text with
                        // eventStartDate and the background and icon dates, so all of them must
                        // use the same format.
                        String tmpToday = oneday[cnt].getYear() + "-" + CommonUtil.dateNotiFormat(oneday[cnt].getMonth() + 1) + "-" + CommonUtil.dateNotiFormat(oneday[cnt].getDay());

                        oneday[cnt].setLunar(CommonUtil.converSolarToLunar(oneday[cnt].getYear() + "-" + CommonUtil.dateNotiFormat(oneday[cnt].getMonth() + 1) + "-" + CommonUtil.dateNotiFormat(oneday[cnt].getDay())), lunarFontSize);

                        int dayCnt = 0;
                        int lineCount = 0;
                        int dayLoofCount = 0;
                        // Every event is scanned for every cell; the first seven characters of
                        // eventStartDate are taken as the year-month prefix, so each start date
                        // needs at least seven characters or substring throws.
                        for (int c = 0; c < calendarItemArr.size(); c++) {
                            String tmpCurrentMonth = oneday[cnt].getYear() + "-" + CommonUtil.dateNotiFormat(oneday[cnt].getMonth() + 1);
                            String tmpComMonth = calendarItemArr.get(c).eventStartDate.substring(0, 7);
                            if (tmpCurrentMonth.equals(tmpComMonth)) {
                                String tmpComDate = calendarItemArr.get(c).eventStartDate;
                                if (tmpComDate.equals(tmpToday)) {
                                    // SECTION pieces with the same schIdx share a line: a
                                    // continuation piece (not startItem and sectionIndex non-zero)
                                    // takes the sectionY saved when its start piece was placed,
                                    // while a start piece clears matching entries; the last
                                    // matching entry wins. Start pieces must be met in an earlier
                                    // cell than their continuations.
                                    if (calendarItemArr.get(c).eventFlag.equals("SECTION")) {
                                        int findPosition = 0;
                                        for (int h = 0; h < sectionInfo.size(); h++) {
                                            if (calendarItemArr.get(c).schIdx == sectionInfo.get(h).schIdx) {
                                                if (calendarItemArr.get(c).startItem == false && calendarItemArr.get(c).sectionIndex != 0) {
                                                    findPosition = sectionInfo.get(h).sectionY;
                                                } else {
                                                    sectionInfo.get(h).sectionY = 0;
                                                    findPosition = 0;
                                                }
                                            }
                                        }

                                        if (findPosition > 0) {
                                            lineCount = findPosition;
                                        } else {
                                            if (dayLoofCount == 0) {
                                                lineCount = 1;
                                            } else {
                                                int findPosition2 = getBlockPosition(lineCount, tmpToday);
                                                if (findPosition2 > 0) {
                                                    lineCount = findPosition2;
                                                }
                                            }
                                        }

                                        // Start pieces are remembered with their line so later
                                        // days can reuse it.
                                        if (calendarItemArr.get(c).startItem || calendarItemArr.get(c).sectionIndex == 0) {
                                            calendarItemArr.get(c).sectionY = lineCount;
                                            sectionInfo.add(calendarItemArr.get(c));
                                        }
                                        // Written onto the shared event object, which setUserColor
                                        // below receives inside calitem.
                                        calendarItemArr.get(c).lineCount = lineCount;
                                        setCalendarBlockInfo(tmpToday, lineCount, true);
                                    } else {
                                        if (dayLoofCount == 0) {
                                            lineCount = 1;
                                        } else {
                                            int findPosition = getBlockPosition(lineCount, tmpToday);
                                            if (findPosition > 0) {
                                                lineCount = findPosition;
                                            }
                                        }

                                        calendarItemArr.get(c).lineCount = lineCount;
                                        setCalendarBlockInfo(tmpToday, lineCount, false);
                                    }
                                    dayCnt++;
                                    calitem.add(calendarItemArr.get(c));
                                    dayLoofCount++;

                                }
                                // Any event starting on this day adds its data5 icon whatever its
                                // kind; setIcon keeps at most four distinct names per cell.
                                if (calendarItemArr.get(c).eventStartDate.equals(tmpToday)) {
                                    if (CommonUtil.nvl(calendarItemArr.get(c).data5).equals("") == false) {
                                        if (calendarItemArr.get(c).eventFlag.equals("SECTION")) {
                                            setIcon(oneday[cnt], calendarItemArr.get(c).data5);
                                        } else {
                                            setIcon(oneday[cnt], calendarItemArr.get(c).data5);
                                        }
                                    }
                                }
                            }
                        }

                        // dayCnt is this cell's event count; the row height step reads it back
                        // through getEventCount.
                        oneday[cnt].setUserColor(calitem);
                        oneday[cnt].setEventCount(dayCnt);

                        // Only the first background item dated this day applies.
                        for (int b = 0; b < calendarBgItemArr.size(); b++) {
                            String tmpComDate = calendarBgItemArr.get(b).data3;

                            if (tmpComDate.equals(tmpToday)) {
                                oneday[cnt].setBgType(CommonUtil.nvl(calendarBgItemArr.get(b).data5));
                                oneday[cnt].setBgColor(CommonUtil.nvl(calendarBgItemArr.get(b).data6));
                                oneday[cnt].setBgIdx(calendarBgItemArr.get(b).idx);
                                oneday[cnt].setBgRange(CommonUtil.nvl(calendarBgItemArr.get(b).data7));
                                break;
                            }
                        }

                        // Only the first extra-icon item dated this day is added, after any event
                        // icons.
                        for (int b = 0; b < calendarAddIconItemArr.size(); b++) {
                            String tmpComDate = CommonUtil.nvl(calendarAddIconItemArr.get(b).data3);
                            if (tmpComDate.equals(tmpToday)) {
                                setIcon(oneday[cnt], calendarAddIconItemArr.get(b).data4);
                                break;
                            }
                        }
                    }

                } else if (actlist.get(cnt).equals("n") == false) {
                    // Current-month cell: sets the normal sizes and month, then highlights today
                    // and colors holidays.
                    oneday[cnt].setTextDaySize(calFontSize);
                    oneday[cnt].setEventTextSize(eventFontSize);
                    oneday[cnt].setYear(iYear);
                    oneday[cnt].setMonth(iMonth);
                    oneday[cnt].oriTextDayColor = textColor;
                    oneday[cnt].setTextActcntSize(calActFontSize);
                    oneday[cnt].setCurrentMonth(true);

                    // highlight today
                    if ((oneday[cnt].getDay() == calendar_today.get(Calendar.DAY_OF_MONTH)) && (oneday[cnt].getMonth() == calendar_today.get(Calendar.MONTH)) && (oneday[cnt].getYear() == calendar_today.get(Calendar.YEAR))) {
                        // mSelect is reset at the start of each build, so it never holds an
                        // index from the previous grid. A failure there is caught, so today
                        // is still marked.
                        try {
                            if (mSelect != -1) {
                                oneday[mSelect].setSelected(false, calFontSize);
                                oneday[mSelect].invalidate();
                                oneday[mSelect].setTextDayColor(textColor);
                            }
                        } catch (Exception e) { }
                        oneday[cnt].isToday = true;
                        oneday[cnt].setSelected(true, calFontTodaySize);
                        int tmpFocusTextColor = color23;
                        oneday[cnt].setTextDayColor(tmpFocusTextColor);
                        oneday[cnt].invalidate();
                        mSelect = cnt;
                    }

                    // A non-empty marker is a holiday name; because this runs after the today
                    // highlight, a holiday that is also today shows the Sunday color.
                    if (CommonUtil.nvl((actlist.get(cnt)).toString()).equals("") == false) {
                        oneday[cnt].setTextDayColor(sunTextColor);
                    }

                    ArrayList<CalendarItem> calitem = new ArrayList<>();
                    String tmpToday = oneday[cnt].getYear() + "-" + CommonUtil.dateNotiFormat(oneday[cnt].getMonth() + 1) + "-" + CommonUtil.dateNotiFormat(oneday[cnt].getDay());

                    oneday[cnt].setLunar(CommonUtil.converSolarToLunar(oneday[cnt].getYear() + "-" + CommonUtil.dateNotiFormat(oneday[cnt].getMonth() + 1) + "-" + CommonUtil.dateNotiFormat(oneday[cnt].getDay())), lunarFontSize);

                    int dayCnt = 0;
                    int dayLoofCount = 0;
                    int lineCount = 0;

                    for (int c = 0; c < calendarItemArr.size(); c++) {
                        String tmpCurrentMonth = oneday[cnt].getYear() + "-" + CommonUtil.dateNotiFormat(oneday[cnt].getMonth() + 1);
                        String tmpComMonth = calendarItemArr.get(c).eventStartDate.substring(0, 7);
                        if (tmpCurrentMonth.equals(tmpComMonth)) {
                            String tmpComDate = calendarItemArr.get(c).eventStartDate;
                            if (tmpComDate.equals(tmpToday)) {
                                if (calendarItemArr.get(c).eventFlag.equals("SECTION")) {
                                    int findPosition = 0;
                                    for (int h = 0; h < sectionInfo.size(); h++) {
                                        if (calendarItemArr.get(c).schIdx == sectionInfo.get(h).schIdx) {
                                            if (calendarItemArr.get(c).startItem == false && calendarItemArr.get(c).sectionIndex != 0) {
                                                findPosition = sectionInfo.get(h).sectionY;
                                            } else {
                                                sectionInfo.get(h).sectionY = 0;
                                                findPosition = 0;
                                            }
                                        }
                                    }

                                    if (findPosition > 0) {
                                        lineCount = findPosition;
                                    } else {
                                        if (dayLoofCount == 0) {
                                            lineCount = 1;
                                        } else {
                                            int findPosition2 = getBlockPosition(lineCount, tmpToday);
                                            if (findPosition2 > 0) {
                                                lineCount = findPosition2;
                                            }
                                        }
                                    }

                                    if (calendarItemArr.get(c).startItem || calendarItemArr.get(c).sectionIndex == 0) {
                                        calendarItemArr.get(c).sectionY = lineCount;
                                        sectionInfo.add(calendarItemArr.get(c));
                                    }
                                    calendarItemArr.get(c).lineCount = lineCount;
                                    setCalendarBlockInfo(tmpToday, lineCount, true);
                                } else {
                                    if (dayLoofCount == 0) {
                                        lineCount = 1;
                                    } else {
                                        int findPosition = getBlockPosition(lineCount, tmpToday);
                                        if (findPosition > 0) {
                                            lineCount = findPosition;
                                        }
                                    }

                                    calendarItemArr.get(c).lineCount = lineCount;
                                    setCalendarBlockInfo(tmpToday, lineCount, false);
                                }
                                dayCnt++;
                                calitem.add(calendarItemArr.get(c));
                                dayLoofCount++;
                            }
                            if (calendarItemArr.get(c).eventStartDate.equals(tmpToday)) {
                                if (CommonUtil.nvl(calendarItemArr.get(c).data5).equals("") == false) {
                                    if (calendarItemArr.get(c).eventFlag.equals("SECTION")) {
                                        setIcon(oneday[cnt], calendarItemArr.get(c).data5);
                                    } else {
                                        setIcon(oneday[cnt], calendarItemArr.get(c).data5);
                                    }
                                }
                            }
                        }
                    }

                    oneday[cnt].setUserColor(calitem);
                    oneday[cnt].setEventCount(dayCnt);

                    for (int b = 0; b < calendarBgItemArr.size(); b++) {
                        String tmpComDate = calendarBgItemArr.get(b).data3;
                        if (tmpComDate.equals(tmpToday)) {
                            oneday[cnt].setBgType(CommonUtil.nvl(calendarBgItemArr.get(b).data5));
                            oneday[cnt].setBgColor(CommonUtil.nvl(calendarBgItemArr.get(b).data6));
                            oneday[cnt].setBgIdx(calendarBgItemArr.get(b).idx);
                            oneday[cnt].setBgRange(CommonUtil.nvl(calendarBgItemArr.get(b).data7));
                            break;
                        }
                    }

                    for (int b = 0; b < calendarAddIconItemArr.size(); b++) {
                        String tmpComDate = CommonUtil.nvl(calendarAddIconItemArr.get(b).data3);
                        if (tmpComDate.equals(tmpToday)) {
                            setIcon(oneday[cnt], calendarAddIconItemArr.get(b).data4);
                            break;
                        }
                    }

                    // A long press on a current-month day reports its date straight away; in
                    // all-event mode the touch listener times long presses itself instead.
                    if ( isCalendarAllEvent == false ) {
                        oneday[cnt].setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                listener.onCalendarLongTouch(tmpToday);
                                return true;
                            }
                        });
                    }

                } else {
                    // Next-month cell, mirroring the previous-month branch with the month stepped
                    // forward and December wrapping to January of the next year.
                    monSum++;

                    oneday[cnt].setTextDaySize(calFontSize);
                    oneday[cnt].setEventTextSize(eventFontSize);
                    oneday[cnt].setTextDayTopPadding(-4);
                    oneday[cnt].setTextDayColor(disableTextColor);
                    oneday[cnt].setCurrentMonth(false);
                    oneday[cnt].setTextActcntSize(calActFontSize);

                    if ( iMonth+1 > 11 ) {
                        oneday[cnt].setMonth(0);
                        oneday[cnt].setYear(iYear+1);
                    } else {
                        oneday[cnt].setMonth(iMonth+1);
                        oneday[cnt].setYear(iYear);
                    }

                    // next-month day: show its events only when enabled
                    if ( isNextPrevCal ) {

                        ArrayList<CalendarItem> calitem = new ArrayList<>();
                        String tmpToday = oneday[cnt].getYear() + "-" + CommonUtil.dateNotiFormat(oneday[cnt].getMonth() + 1) + "-" + CommonUtil.dateNotiFormat(oneday[cnt].getDay());

                        oneday[cnt].setLunar(CommonUtil.converSolarToLunar(oneday[cnt].getYear() + "-" + CommonUtil.dateNotiFormat(oneday[cnt].getMonth() + 1) + "-" + CommonUtil.dateNotiFormat(oneday[cnt].getDay())), lunarFontSize);

                        int dayCnt = 0;
                        int lineCount = 0;
                        int dayLoofCount = 0;
                        for (int c = 0; c < calendarItemArr.size(); c++) {
                            String tmpCurrentMonth = oneday[cnt].getYear() + "-" + CommonUtil.dateNotiFormat(oneday[cnt].getMonth() + 1);
                            String tmpComMonth = calendarItemArr.get(c).eventStartDate.substring(0, 7);
                            if (tmpCurrentMonth.equals(tmpComMonth)) {
                                String tmpComDate = calendarItemArr.get(c).eventStartDate;
                                if (tmpComDate.equals(tmpToday)) {
                                    if ( calendarItemArr.get(c).eventFlag.equals("SECTION") ) {
                                        int findPosition = 0;
                                        for (int h = 0; h < sectionInfo.size(); h++) {
                                            if ( calendarItemArr.get(c).schIdx == sectionInfo.get(h).schIdx ) {
                                                if ( calendarItemArr.get(c).startItem == false && calendarItemArr.get(c).sectionIndex != 0 ) {
                                                    findPosition = sectionInfo.get(h).sectionY;
                                                } else {
                                                    sectionInfo.get(h).sectionY = 0;
                                                    findPosition = 0;
                                                }
                                            }
                                        }

                                        if ( findPosition > 0 ) {
                                            lineCount = findPosition;
                                        } else {
                                            if ( dayLoofCount == 0 ) {
                                                lineCount = 1;
                                            } else {
                                                int findPosition2 = getBlockPosition(lineCount, tmpToday);
                                                if ( findPosition2 > 0 ) {
                                                    lineCount = findPosition2;
                                                }
                                            }
                                        }

                                        if ( calendarItemArr.get(c).startItem || calendarItemArr.get(c).sectionIndex == 0 ) {
                                            calendarItemArr.get(c).sectionY = lineCount;
                                            sectionInfo.add(calendarItemArr.get(c));
                                        }
                                        calendarItemArr.get(c).lineCount = lineCount;
                                        setCalendarBlockInfo(tmpToday, lineCount, true);
                                    } else {
                                        if ( dayLoofCount == 0 ) {
                                            lineCount = 1;
                                        } else {
                                            int findPosition = getBlockPosition(lineCount, tmpToday);
                                            if ( findPosition > 0 ) {
                                                lineCount = findPosition;
                                            }
                                        }

                                        calendarItemArr.get(c).lineCount = lineCount;
                                        setCalendarBlockInfo(tmpToday, lineCount, false);
                                    }
                                    dayCnt++;
                                    calitem.add(calendarItemArr.get(c));
                                    dayLoofCount++;

                                }
                                if (calendarItemArr.get(c).eventStartDate.equals(tmpToday)) {
                                    if ( CommonUtil.nvl(calendarItemArr.get(c).data5).equals("") == false ) {
                                        if ( calendarItemArr.get(c).eventFlag.equals("SECTION") ) {
                                            setIcon(oneday[cnt], calendarItemArr.get(c).data5);
                                        } else {
                                            setIcon(oneday[cnt], calendarItemArr.get(c).data5);
                                        }
                                    }
                                }
                            }
                        }

                        oneday[cnt].setUserColor(calitem);
                        oneday[cnt].setEventCount(dayCnt);

                        for (int b = 0; b < calendarBgItemArr.size(); b++) {
                            String tmpComDate = calendarBgItemArr.get(b).data3;

                            if (tmpComDate.equals(tmpToday)) {
                                oneday[cnt].setBgType(CommonUtil.nvl(calendarBgItemArr.get(b).data5));
                                oneday[cnt].setBgColor(CommonUtil.nvl(calendarBgItemArr.get(b).data6));
                                oneday[cnt].setBgIdx(calendarBgItemArr.get(b).idx);
                                oneday[cnt].setBgRange(CommonUtil.nvl(calendarBgItemArr.get(b).data7));
                                break;
                            }
                        }

                        for (int b = 0; b < calendarAddIconItemArr.size(); b++) {
                            String tmpComDate = CommonUtil.nvl(calendarAddIconItemArr.get(b).data3);

                            if (tmpComDate.equals(tmpToday)) {
                                setIcon(oneday[cnt], calendarAddIconItemArr.get(b).data4);
                                break;
                            }
                        }
                    }
                }
                // Two input modes: all-event mode reports the touch position for the listener and
                // times long presses itself; otherwise a click flashes the cell and reports the
                // date.
                if ( isCalendarAllEvent == true ) {
                    oneday[cnt].setOnTouchListener(new View.OnTouchListener() {
                        public boolean onTouch(View v, MotionEvent evt) {
                            // Only ACTION_DOWN is handled and false is returned, so the view still
                            // receives later events; the scheduled long touch fires unless
                            // calendarLongTouchCancel runs within the delay.
                            final int action = evt.getActionMasked();

                            switch(action) {
                                case MotionEvent.ACTION_DOWN:
                                    try {
                                        // mSelect is reset on each build. If it is ever beyond
                                        // this grid, the listener asks for a reload instead of
                                        // indexing out of range.
                                        if (oneday.length <= mSelect) {
                                            calendarReload();
                                            return false;
                                        }
                                        if (oneday[v.getId()].getTextDay() != "") {
                                            if (mSelect != -1) {
                                                // Today's cell keeps its highlight when another cell
                                                // is chosen.
                                                if (oneday[mSelect].isToday == false) {
                                                    oneday[mSelect].setSelected(false, calFontSize);
                                                    oneday[mSelect].invalidate();
                                                }
                                            }

                                            // mSelect follows the touched cell so the next touch
                                            // can deselect it.
                                            mSelect = v.getId();
                                            date = oneday[mSelect].getYear() + "-" + CommonUtil.dateNotiFormat(oneday[mSelect].getMonth() + 1) + "-" + CommonUtil.dateNotiFormat(oneday[mSelect].getDay());

                                            CustomOneday curItem = (CustomOneday)v;
                                            if ( curItem != null ) {
                                                // Position and size are the values stored on the
                                                // cell when its row was sized; the raw screen
                                                // coordinates of the touch are passed alongside.
                                                int ox = curItem.getOnedayX();
                                                int oy = curItem.getOnedayY();
                                                int ow = curItem.getOnedayWidth();
                                                int oh = curItem.getOnedayHeight();

                                                showSchList_All(date, ox, oy, ow, oh, (int)evt.getRawX(), (int)evt.getRawY());
                                            }

                                            // long touch fires if not cancelled within 700ms
                                            mLongTouchHandler.removeMessages(LONG_TOUCH_EVNET);
                                            longTouchDate = date;
                                            // MotionEvent event times use the uptime clock that
                                            // sendEmptyMessageAtTime expects, so the message is
                                            // due 700 ms after the press began.
                                            mLongTouchHandler.sendEmptyMessageAtTime(LONG_TOUCH_EVNET, evt.getEventTime() + 700);

                                        }
                                    } catch (Exception e) { }
                                    break;
                            }
                            return false;
                        }
                    });
                } else {
                    // Click path: enlarges the day label to calFontSizeFocus, then after 50 ms
                    // restores the normal or today size and reports the date through showSchList.
                    oneday[cnt].setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            try {
                                if (oneday.length <= mSelect) {
                                    calendarReload();
                                    return;
                                }
                                if (oneday[v.getId()].getTextDay() == "") {
                                    return;
                                }
                                if (mSelect != -1) {
                                    if (oneday[mSelect].isToday == false) {
                                        oneday[mSelect].setSelected(false, calFontSize);
                                        oneday[mSelect].invalidate();
                                    }
                                }

                                int tmpTextDayColor = oneday[v.getId()].getTextDayColor();
                                oneday[v.getId()].setSelected(true, calFontSizeFocus);
                                oneday[v.getId()].setTextDayColor(tmpTextDayColor);
                                oneday[v.getId()].invalidate();

                                mSelect = v.getId();
                                date = oneday[mSelect].getYear() + "-"
                                        + CommonUtil.dateNotiFormat(oneday[mSelect].getMonth() + 1) + "-"
                                        + CommonUtil.dateNotiFormat(oneday[mSelect].getDay());
                            } catch (Exception e) {
                                // Any failure while selecting asks the listener to reload the
                                // month and skips the report.
                                calendarReload();
                                return;
                            }

                            try {
                                // The runnable reads the shared date field when it runs, not the
                                // value at the time of the click.
                                mHandler.postDelayed(new Runnable(){
                                    public void run() {
                                        if ( oneday[v.getId()].isToday ) {
                                            oneday[v.getId()].setSelected(false, calFontTodaySize);
                                        } else {
                                            oneday[v.getId()].setSelected(false, calFontSize);
                                        }
                                        oneday[v.getId()].invalidate();

                                        showSchList(date);
                                    }
                                }, 50);
                            } catch (Exception e) { }
                        }
                    });
                }

                // Remembered so the next iteration can tell that cnt has stopped on the last cell.
                beforeDay = daylist.get(cnt).toString();

                // holiday name; for previous/next-month days only when they are shown
                oneday[cnt].setTextAct("");
                // Outside-month cells look up their holiday here because their marker holds "p" or
                // "n"; current-month cells use the name already stored in actlist.
                if ( CommonUtil.nvl(actlist.get(cnt).toString()).equals("p") || CommonUtil.nvl(actlist.get(cnt).toString()).equals("n") ) {
                    if ( isNextPrevCal ) {
                        try {
                            oneday[cnt].setTextAct("");
                            String currentDate = oneday[cnt].getYear() + "-" + CommonUtil.dateNotiFormat(oneday[cnt].getMonth() + 1) + "-" + CommonUtil.dateNotiFormat(oneday[cnt].getDay());
                            for ( int h = 0; h < holidayItemArr.size(); h++ ) {
                                if ( CommonUtil.nvl(holidayItemArr.get(h).date).equals(currentDate) ) {
                                    oneday[cnt].setTextAct(holidayItemArr.get(h).name);
                                    break;
                                }
                            }
                        } catch(Exception e) {
                            oneday[cnt].setTextAct("");
                        }
                    } else {
                        oneday[cnt].setTextAct("");
                    }
                } else {
                    oneday[cnt].setTextAct(actlist.get(cnt).toString());
                }

                oneday[cnt].setTextDay(daylist.get(cnt).toString());
                // The id is the cell's index in oneday, which the handlers use to find the cell
                // again.
                oneday[cnt].setId(cnt);
                oneday[cnt].invalidate();
                tRow.addView(oneday[cnt]);

                // At the last cell cnt is not advanced, so any remaining rows end at once.
                if (daylist.size() - 1 == cnt) {
                    break;
                }

                cnt++;
            }

            // A Monday-start row made only of previous- or next-month cells is dropped: it is not
            // added to tl, does not count as a week and does not add to the row offset.
            if( isCalMonday == true && monSum == 7){
                continue;
            }


            // Row height comes from the busiest cell: each event takes one line plus one gap, over
            // a 26 dp base. Example at one pixel per dp with default metrics and two events: 36 +
            // 6 + 26 = 68 px, above the 63 px minimum, so an uncapped row becomes 68 + 5 * 3 = 83
            // px.
            int beforeMaxHeight = 0;
            for ( int e = 0; e < tRow.getChildCount(); e++ ) {
                CustomOneday preOne = (CustomOneday)tRow.getChildAt(e);

                int cEventCnt = preOne.getEventCount();
                int tmpBeforeMaxHeight = (lineHeight * cEventCnt) + (lineDevide * cEventCnt) + (dpSize1*26);
                if ( blockHeightFlag == 1 ) {
                    tmpBeforeMaxHeight = (lineHeight*cEventCnt)+(lineDevide*cEventCnt)+(dpSize1*26);
                } else {
                    tmpBeforeMaxHeight = (lineHeight*cEventCnt)+(lineDevide*cEventCnt)+(dpSize1*26);
                }

                if ( beforeMaxHeight < tmpBeforeMaxHeight ) {
                    beforeMaxHeight = tmpBeforeMaxHeight;
                }
            }

            // Skipped when no cell yields a positive height, such as a row with no cells, which
            // keeps its wrap-content size.
            if ( beforeMaxHeight > 0 ) {
                if ( useLunar == 1 ) {
                    // The lunar line adds two thirds of lunarHeight.
                    beforeMaxHeight = (int)(beforeMaxHeight + (lunarHeight/1.5f));
                }

                if ( onedayMinHeight >= beforeMaxHeight ) {
                    beforeMaxHeight = onedayMinHeight;
                }

                // Capped mode gives every row the same dayMaxHeight; otherwise five line gaps are
                // added as padding.
                int reHeight = beforeMaxHeight;
                if ( isCalendarAllEvent == false && maxRowCount > 0 ) {
                    reHeight = dayMaxHeight;
                } else {
                    reHeight = beforeMaxHeight + (lineDevide * 5);
                }

                for ( int e = 0; e < tRow.getChildCount(); e++ ) {
                    CustomOneday preOne = (CustomOneday)tRow.getChildAt(e);
                    preOne.setOnedayHeight(reHeight);

                    // Each cell records its row's top offset and its column's left offset for the
                    // touch report.
                    preOne.setOnedayY(beforeHeightSum);
                    preOne.setOnedayWidth(onedayWidth);
                    preOne.setOnedayX(onedayWidth*e);

                    // The offset grows only after the seventh cell, so a row with fewer than seven
                    // cells does not advance it.
                    if ( e == 6 ) {
                        if ( beforeHeightSum == 0 ) {
                            beforeHeightSum = reHeight;
                        } else {
                            beforeHeightSum += reHeight;
                        }
                    }

                    preOne.setLayoutParams(new TableRow.LayoutParams(onedayWidth, reHeight));
                }
            }

            tl.addView(tRow, new TableLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            currentWeekCount++;
        }
    }

    private void setCalendarBlockInfo(String date, int y, boolean isSection) {
        if ( y == 0 ) {
            y = 1;
        }
        int position = 0;
        if ( y == 1 ) {
            position = 1;
        } else if ( y > 1 ) {
            position = y;
        }

        CalendarBlockItem item = new CalendarBlockItem();
        item.date = date;
        item.y = y;
        item.position = position;
        item.isSection = isSection;

        calendarBlockItemArr.add(item);
    }

    // first free position among the blocks of the date, or one after the last position
    private int getBlockPosition(int y, String date) {
        ArrayList<CalendarBlockItem> tmpArr = new ArrayList<>();
        for (int i = 0; i < calendarBlockItemArr.size(); i++) {
            if (CommonUtil.nvl(calendarBlockItemArr.get(i).date).equals(date)) {
                tmpArr.add(calendarBlockItemArr.get(i));
            }
        }

        CalendarBlockItem item = null;

        // Sorted by position, the scan counts up from 1 and returns the first missing number, or
        // one past the last when none is missing. Example: positions 1, 2, 4 give 3; positions 1,
        // 2, 3 give 4; no blocks for the date give 1.
        Collections.sort(tmpArr, new NoAscCompare());
        int maxCount = 0;
        int startCount = 1;
        for (int g = 0; g < tmpArr.size(); g++) {
            item = tmpArr.get(g);
            if ( startCount == item.position ) {
                startCount++;
            } else {
                maxCount = startCount;
                break;
            }
        }

        if ( maxCount == 0 ) {
            int lastPosition = 0;
            for (int g = 0; g < tmpArr.size(); g++) {
                item = tmpArr.get(g);
                lastPosition = item.position;
            }
            maxCount = lastPosition + 1;
        }

        return maxCount;
    }

    /**
     * Orders block items by position for the gap search in getBlockPosition.
     */
    static class NoAscCompare implements Comparator<CalendarBlockItem> {
        public int compare(CalendarBlockItem obj1, CalendarBlockItem obj2) {
            // ascending by position
            if (obj1.position < obj2.position) {
                return -1;
            }
            else if (obj1.position > obj2.position) {
                return 1;
            }
            else {
                return 0;
            }
        }
    }

    /**
     * Last date chosen by a tap, shared by both handlers and read by the delayed click runnable.
     */
    private String date = "";
    /**
     * Passes the cell's stored position and size along with the raw touch coordinates to the
     * listener.
     */
    private void showSchList_All(String date, int ox, int oy, int ow, int oh, int ro_x, int ro_y) {
        listener.onCalendarTouch(date, ox, oy, ow, oh, ro_x, ro_y);
    }

    private void showSchList(String date) {
        listener.onCalendarClick(date);
    }

    /**
     * Asks the listener to rebuild the shown month, identified by yyyyMM.
     */
    private void calendarReload() {
        listener.onCalendarReload(yyyyMM);
    }

    /**
     * Plays the same flash as a click on the cell showing date, found by scanning the rows in tl,
     * and reports that date through onCalendarClick after 50 ms. Only cells in tl are searched, so
     * a date in a dropped row or outside the grid gets neither flash nor report.
     */
    public void calendarTouchEffect(final String date) {
        try {
            for (int i = 0; i < tl.getChildCount(); i++) {
                TableRow tRow = (TableRow) tl.getChildAt(i);
                for (int j = 0; j < tRow.getChildCount(); j++) {
                    final CustomOneday preOne = (CustomOneday) tRow.getChildAt(j);
                    if (preOne != null) {
                        String tmpToday = preOne.getYear() + "-" + CommonUtil.dateNotiFormat(preOne.getMonth() + 1) + "-" + CommonUtil.dateNotiFormat(preOne.getDay());
                        if (CommonUtil.nvl(date).equals(CommonUtil.nvl(tmpToday))) {
                            int tmpTextDayColor = preOne.getTextDayColor();
                            preOne.setSelected(true, calFontSizeFocus);
                            preOne.setTextDayColor(tmpTextDayColor);
                            preOne.invalidate();
                            try {
                                mHandler.postDelayed(new Runnable() {
                                    public void run() {
                                        if ( preOne.isToday ) {
                                            preOne.setSelected(false, calFontTodaySize);
                                        } else {
                                            preOne.setSelected(false, calFontSize);
                                        }
                                        preOne.invalidate();

                                        listener.onCalendarClick(date);
                                    }
                                }, 50);
                            } catch (Exception e) { }
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) { }
    }

    /**
     * Removes a pending long-touch message and clears its date, so the listener is not told about
     * a press that ended early.
     */
    public void calendarLongTouchCancel() {
        try {
            mLongTouchHandler.removeMessages(LONG_TOUCH_EVNET);
            longTouchDate = "";
        } catch (Exception e) { }
    }

    /**
     * Puts the icon for iconName into the next of the cell's four icon slots. Names already shown
     * on this cell and any beyond the fourth are ignored; the slot number is the name's order in
     * showIconNameArr, so a name whose bitmap cannot be resolved still takes a slot that stays
     * empty.
     */
    private void setIcon(CustomOneday preOne, String iconName) {
        if ( showIconNameArr.size() >= 4 ) {
            return;
        }
        for ( int h = 0; h < showIconNameArr.size(); h++ ) {
            if ( CommonUtil.nvl(showIconNameArr.get(h)).equals(CommonUtil.nvl(iconName)) == true ) {
                return;
            }
        }
        showIconNameArr.add(CommonUtil.nvl(iconName));

        int tmpIconListCount = showIconNameArr.size();
        Bitmap calIcon = null;
        Resources res = mContext.getResources();
        String resultIconName = CommonUtil.getSchIconName(CommonUtil.nvl(iconName));
        if ( CommonUtil.nvl(resultIconName).equals("") == false ) {
            calIcon = BitmapFactory.decodeResource(res, CommonUtil.getSpecialIcon(mContext, CommonUtil.nvl(resultIconName), iconType));
        }

        if (calIcon != null) {
            // Icons are scaled to one sixth of the cell width.
            Bitmap resizeBitmap = CommonUtil.resizeBitmap(calIcon, onedayWidth/6);
            if ( tmpIconListCount == 1 ) {
                preOne.setCalendarIcon1(resizeBitmap);
            } else if ( tmpIconListCount == 2 ) {
                preOne.setCalendarIcon2(resizeBitmap);
            } else if ( tmpIconListCount == 3 ) {
                preOne.setCalendarIcon3(resizeBitmap);
            } else if ( tmpIconListCount == 4 ) {
                preOne.setCalendarIcon4(resizeBitmap);
            }
        }
    }
}
