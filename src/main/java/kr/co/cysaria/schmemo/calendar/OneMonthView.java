/*
 * Builds a scrollable month grid of Oneday cells and forwards taps on them to an
 * EventTouchListener. makeCalendardata copies the caller's event, photo, background and icon
 * lists, loads holiday names for a window around the month, and fills the parallel daylist and
 * actlist with previous-month, current-month and next-month cells. It then calls makeCalendar.
 * makeCalendar creates one Oneday per cell, gives each event a vertical line through sectionInfo,
 * calendarBlockItemArr and getBlockPosition, attaches touch, click and long-click handlers, sizes
 * each row to its tallest cell and adds the rows to the TableLayout. Scroll offsets cross rebuilds
 * through UserManager fields: taps store them, and the next makeCalendardata restores them once
 * and clears them.
 */
package kr.co.cysaria.schmemo.calendar;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.GregorianCalendar;

import kr.co.cysaria.schmemo.Gallery.ImageUtil;
import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.CalendarBlockItem;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.HolidayItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CharUtil;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc_Holiday;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * A vertical LinearLayout whose only child is the inflated month_day_item layout. The day cells
 * are rebuilt from scratch on every makeCalendardata call. Call setCalendarBgColor before that
 * call so its colors reach the cells. Set the listener before the grid can be touched.
 */
public class OneMonthView extends LinearLayout {

    /**
     * Six weeks of seven cells. A daylist longer than this can only come from a Monday start,
     * which adds a full extra leading week. In that case makeCalendar walks seven rows instead of
     * six.
     */
    private static final int DAY_COUNT = 42;
    private GregorianCalendar gCal;
    /**
     * Year and zero-based month of the grid, read back from rightNow after set(year, month, 1), so
     * a month argument outside 0..11 rolls into the right year.
     */
    private int iYear = 0;
    private int iMonth = 0;
    /**
     * Calendar.DAY_OF_WEEK of the 1st (1 = Sunday through 7 = Saturday), plus 6 when weeks start
     * on Monday, giving 7..13. The number of leading previous-month cells in daylist is always
     * this value minus 1.
     */
    private int startDayOfweek = 0;
    public TableLayout tl;
    private int maxDay = 0;
    private Context mContext;
    /**
     * Cell width is (screen width - padding) / 7. The default cell height is 1.2 times that. Rows
     * are later resized to their content.
     */
    private int onedayWidth = 0;
    private int onedayHeight = 0;
    private Calendar rightNow;
    /**
     * Parallel to actlist: index i is grid cell i and also that cell's view id. daylist holds the
     * day number as text. actlist holds "p" for a previous-month cell and "n" for a next-month
     * cell. For a current-month cell it holds the holiday name found for that day, or an empty
     * string.
     */
    private ArrayList<String> daylist;
    private ArrayList<String> actlist;
    /**
     * Index of the selected cell in the last built grid, or -1. It is reset to -1 at the start of
     * makeCalendar and set by the today match and by clicks.
     */
    private int mSelect = -1;
    private int calFontSize = 0;
    private int calFontTodaySize = 0;
    private int eventFontSize = 0;
    private int calFontSizeFocus = 0;
    private int calActFontSize = 0;
    private int calTextTop = 0;
    /**
     * Pixel metrics of an event line. lineHeight is its height. lineDevide is the gap between
     * lines: 3 dp when blockHeightFlag is 1, else 6 dp. lineTop is a 32 dp offset. Both the
     * minimum cell height and each measured row height are derived from these three.
     */
    private int lineHeight = 0;
    private int lineDevide = 0;
    private int lineTop = 0;
    private int lunarFontSize = 0;
    /**
     * A value of 1 turns on the lunar line and adds lunarHeight to the minimum cell height and to
     * each measured row height. Other values leave both heights unchanged.
     */
    private int useLunar = 0;
    private boolean isLunar15 = false;
    private boolean isTextCenter = false;
    private int lunarHeight = 0;
    /**
     * When non-empty, this date replaces today as the day highlighted in makeCalendar. It is
     * parsed with CommonUtil.getDateCal.
     */
    private String touchDate = "";
    private int padding = 0;
    private ScrollView sv_scroll;
    private String date = "";
    private LinearLayout ll_view;
    private boolean isCancelLine = false;
    public String yyyyMM = "";
    /**
     * These lists are copies refilled on every makeCalendardata call. The CalendarItem objects in
     * them are shared with the caller, and makeCalendar writes sectionY and lineCount onto those
     * objects.
     */
    private ArrayList<CalendarItem> calendarItemArr = new ArrayList<CalendarItem>();
    /**
     * Start segments of SECTION items placed in the current build, each carrying the line
     * (sectionY) it was given. Later segments with the same schIdx reuse that line, so a multi-day
     * block stays on one row level.
     */
    private ArrayList<CalendarItem> sectionInfo = new ArrayList<CalendarItem>();
    private ArrayList<MultiItem> calendarBgItemArr = new ArrayList<MultiItem>();
    /**
     * Replaced, not refilled, by the database result, so after a build it may be a different list
     * object.
     */
    private ArrayList<HolidayItem> holidayItemArr = new ArrayList<HolidayItem>();
    /**
     * Every (date, line) placement made during the current build. getBlockPosition reads the
     * entries for one date to find a free line.
     */
    private ArrayList<CalendarBlockItem> calendarBlockItemArr = new ArrayList<CalendarBlockItem>();
    /**
     * Both photo sides are set to the cell width in makeCalendar, so photos start square before
     * the rounding inset is taken off.
     */
    private int photoHeight = 0;
    private int photoWidth = 0;
    /**
     * Overwritten in the constructor by the calMonday preference, whose default is false, so the
     * grid starts on Sunday unless that preference is set.
     */
    private boolean isStartMonday = true; //월요일 시작
    /**
     * Set by setCalendarBgColor and copied into each new Oneday during makeCalendar. Values set
     * after a build only show up on the next build.
     */
    private int bgColor1, bgColor2, bgColor3, bgColor4, bgColor5, bgColor6, bgColor7;
    private ArrayList<MultiItem> calendarAddItemArr = new ArrayList<MultiItem>();
    private ArrayList<MultiItem> calendarAddPositionItemArr = new ArrayList<MultiItem>();
    private ArrayList<MultiItem> calendarAddIconItemArr = new ArrayList<MultiItem>();
    private Bitmap calendarIcon1, calendarIcon2, calendarIcon3, calendarIcon4;
    /**
     * Icon names already placed on the cell being built. The list is cleared at the start of each
     * cell, so setIcon can place at most four distinct icons per cell.
     */
    private ArrayList<String> showIconNameArr = new ArrayList<String>();
    /**
     * An #AARRGGBB string built in the constructor from pointBgColor with alpha 0x88. It stays
     * empty if formatting fails.
     */
    private String moveFocusColor = "";
    private int bgColor = 0;
    private int nextBgColor = 0;
    /**
     * Index of the cell being built. It runs from 0 to daylist.size() - 1 in row order and is not
     * advanced past the last cell.
     */
    private int dayCnt;
    private int textColor = 0;
    private int disableTextColor = 0;
    private int isDarkMode = 0;
    private int satTextColor = 0;
    private int sunTextColor = 0;
    private int calTodayColor = 0;
    private int color22 = 0;
    private int iconType = 0;
    private int focusTextColor = 0;
    private int color23 = 0;
    private boolean calPhotoPosition = false;
    private boolean calPhotoBlank = false;
    private int schTimeFocus = 0;
    private int onedayMinHeight = 0;
    private boolean isNextPrevCal = false;
    /**
     * The field starts at 1, but the constructor replaces it with the blockHeightFlag preference,
     * default 0. A value of 1 picks the 3 dp line gap and a 26 dp base per cell. Any other value
     * picks 6 dp and 15 dp.
     */
    private int blockHeightFlag = 1;
    private int fontSize = 0;
    private boolean calWeekColorFlag = true;
    private String calTodayBgColor = "";
    private boolean isNextPrevBlur = true;
    private float nextPrevBlurAlpha = 0.6f;
    /**
     * One dp in pixels, used to scale the base height added to each cell's event lines.
     */
    private int dpSize1 = 0;
    private EventTouchListener eventTouchListener;
    /**
     * Today's date string, captured once at construction. The today-focus scroll compares cell
     * dates with it, so the value does not change while the view lives.
     */
    private String currentDate = "";
    /**
     * Y of the last ACTION_DOWN relative to the touched cell. On long click it is added to the
     * cell's screen Y to give the screen Y of the press point.
     */
    private float longTouchPointY = 0f;
    /**
     * Set on each ACTION_DOWN when the press lands inside the vertical band of a cell's photo;
     * character images never set it. The click that follows uses it to choose imageItemTouch over
     * calendarTouch.
     */
    private boolean isImageTouch = false;
    /**
     * Running top Y of the next row in the table. It is reset to 0 per build and grows by each
     * added row's final height, which gives every cell its absolute Y through setOnedayY.
     */
    private int beforeHeightSum = 0;
    public String moveFocusDate = "";
    /**
     * Raw screen Y of the last ACTION_DOWN, passed to calendarTouch.
     */
    private int touchPointY = 0;
    /**
     * Top Y of the row holding currentDate when isTodayFocus is on. 0 means no scroll, so a today
     * in the first row leaves the grid at the top.
     */
    private int todayFocusY = 0;
    private boolean isTodayFocus = false;
    /**
     * Main-thread handler used for the delayed fade-in after a restored scroll and for the 200 ms
     * deselect after a tap.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Callbacks for cell gestures. Every call is made without a null check, so an implementation
     * must be set before the grid can be touched.
     */
    public interface EventTouchListener {
        /**
         * Receives the tapped cell's date key and the raw screen Y of the press that started the
         * tap.
         */
        void calendarTouch(String schdate, int touchPointY);
        /**
         * Receives the long-pressed date, the cell's left edge as screen X and the screen Y of the
         * press point.
         */
        void calendarAddTouch(String schdate, int touchPointX, int touchPointY);
        /**
         * Asked to redraw the month keyed yyyyMM after a tap failed or the selection index fell
         * outside the grid. The scroll offset is saved in calendarPosY first.
         */
        void calendarReload(String yyyyMM);
        /**
         * Receives the date when a tap started inside a cell's photo band.
         */
        void imageItemTouch(String schdate);
    }

    /**
     * Replaces any earlier listener. The click, long-click and reload paths call it directly, so
     * set it before the view is shown.
     */
    public void setEventTouchListener(EventTouchListener eventTouchListener) {
        this.eventTouchListener = eventTouchListener;
    }

    public OneMonthView(Context context) {
        this(context, null);
    }

    public OneMonthView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads display preferences and theme colors once. Later changes to the optionData preferences
     * or UserManager colors do not affect this view until it is recreated. No grid is built here;
     * makeCalendardata draws the first month.
     */
    public OneMonthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setOrientation(LinearLayout.VERTICAL);
        rightNow = Calendar.getInstance();
        gCal = new GregorianCalendar();
        currentDate = CommonUtil.currentDate();

        // calFontSize selects a size set: 1 is one step smaller, 2 is larger, and any other value
        // keeps the defaults above. fontSize4 feeds lineHeight without going through
        // setFotTypeReSize.
        SharedPreferences pref = context.getSharedPreferences("optionData", context.MODE_PRIVATE);
        fontSize = pref.getInt("calFontSize", 0);

        int fontSize1 = 14;
        int fontSize2 = 9;
        int fontSize3 = 10;
        int fontSize4 = 20;
        if(fontSize == 1) {
            fontSize1 = 14;
            fontSize2 = 8;
            fontSize3 = 9;
            fontSize4 = 19;
        }
        else if(fontSize == 2) {
            fontSize1 = 14;
            fontSize2 = 11;
            fontSize3 = 12;
            fontSize4 = 22;
        }
        fontSize1 = (int) CommonUtil.setFotTypeReSize(14);
        fontSize2 = (int) CommonUtil.setFotTypeReSize(fontSize2);
        fontSize3 = (int) CommonUtil.setFotTypeReSize(fontSize3);

        isCancelLine = pref.getBoolean("isCancelLine", false);
        blockHeightFlag = pref.getInt("blockHeightFlag", 0);
        calWeekColorFlag = pref.getBoolean("calWeekColorFlag", true); //주말 색상표시

        calTodayBgColor = pref.getString("calTodayBgColor", "");

        // All sizes below are pixels converted from dp, so they scale with screen density. The
        // focused and today day numbers are 3 dp and 1 dp larger than the normal day number.
        calFontSize = (int) CommonUtil.convertDpToPixel(fontSize1, mContext);
        eventFontSize = (int) CommonUtil.convertDpToPixel(fontSize3, mContext);
        lunarFontSize = (int) CommonUtil.convertDpToPixel(fontSize2, mContext);
        calActFontSize = (int) CommonUtil.convertDpToPixel(fontSize2, mContext);
        calFontSizeFocus = (int) CommonUtil.convertDpToPixel(fontSize1 + 3, mContext);
        calFontTodaySize = (int) CommonUtil.convertDpToPixel(fontSize1 + 1, mContext);
        calTextTop = (int) CommonUtil.convertDpToPixel(25, mContext);
        lineHeight = (int) CommonUtil.convertDpToPixel(fontSize4, mContext);
        if(blockHeightFlag == 1) {
            lineDevide = (int) CommonUtil.convertDpToPixel(3.0f, mContext);
        }
        else {
            lineDevide = (int) CommonUtil.convertDpToPixel(6.0f, mContext);
        }
        lineTop = (int) CommonUtil.convertDpToPixel(32, mContext);

        lunarHeight = (int) CommonUtil.convertDpToPixel(18, mContext);
        dpSize1 = (int) CommonUtil.convertDpToPixel(1.0f, mContext);
        // Theme colors are copied from the UserManager singleton once, so a theme change needs a
        // new view.
        isDarkMode = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;
        bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        int focusBgColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        disableTextColor = UserManager.getInstance().disableTextColor;
        satTextColor = UserManager.getInstance().satTextColor;
        sunTextColor = UserManager.getInstance().sunTextColor;
        int bgSeek = UserManager.getInstance().alertDialogColor;
        calTodayColor = UserManager.getInstance().calTodayColor;
        color22 = UserManager.getInstance().color22;
        focusTextColor = UserManager.getInstance().focusTextColor;
        nextBgColor = UserManager.getInstance().nextBgColor;
        color23 = UserManager.getInstance().color23;

        SharedPreferences pref2 = context.getSharedPreferences("optionData", context.MODE_PRIVATE);
        isStartMonday = pref2.getBoolean("calMonday", false);
        calPhotoPosition = pref2.getBoolean("calPhotoPosition", false);
        calPhotoBlank = pref2.getBoolean("calPhotoBlank", false);
        schTimeFocus = pref2.getInt("schTimeFocus", 0);

        // Inflated without a parent and attached by addView at the end of the constructor. tl
        // receives the day rows, and sv_scroll scrolls them. ll_view is hidden and faded in when a
        // saved scroll offset is restored.
        View root = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.month_day_item, null);
        tl = root.findViewById(R.id.tl_calendar_monthly);
        sv_scroll = root.findViewById(R.id.sv_scroll);
        ll_view = root.findViewById(R.id.ll_view);

        SharedPreferences pref3 = context.getSharedPreferences("optionData", context.MODE_PRIVATE);
        boolean linecheck = pref3.getBoolean("calLine", true);
        try {
            // Keeps only the RGB bytes of pointBgColor and inserts an 88 alpha byte. For example,
            // 0xFF3366CC formats to "#3366CC", and then becomes "#883366CC". Any formatting error
            // leaves moveFocusColor empty.
            moveFocusColor = String.format("#%06X", (0xFFFFFF & pointBgColor));
            if (CommonUtil.nvl(moveFocusColor).indexOf("#") > -1) {
                if (CommonUtil.nvl(moveFocusColor).length() == 7) {
                    moveFocusColor = moveFocusColor.replaceAll("#", "");
                    moveFocusColor = "#88" + moveFocusColor;
                }
            }
        }
        catch(Exception e) {

        }
        addView(root);
    }

    /**
     * Only stores the seven colors. They reach the cells on the next makeCalendardata, which
     * copies them into each Oneday.
     */
    public void setCalendarBgColor(int bgColor1, int bgColor2, int bgColor3, int bgColor4, int bgColor5, int bgColor6, int bgColor7) {
        this.bgColor1 = bgColor1;
        this.bgColor2 = bgColor2;
        this.bgColor3 = bgColor3;
        this.bgColor4 = bgColor4;
        this.bgColor5 = bgColor5;
        this.bgColor6 = bgColor6;
        this.bgColor7 = bgColor7;
    }

    /**
     * Draws a month. month is zero-based as in Calendar, and every list argument must be non-null
     * because each goes to addAll. Each call rebuilds the whole grid and resets the scroll to the
     * top. Afterwards it may restore a saved offset or scroll to today.
     */
    public void makeCalendardata(int year, int month, ArrayList<CalendarItem> dataArr, int useLunar, boolean isLunar15, ArrayList<MultiItem> dataArr2, boolean isTextCenter, boolean isNextPrevCal, ArrayList<MultiItem> bgDataArr, boolean isNextPrevBlur, float nextPrevBlurAlpha, ArrayList<MultiItem> addPositionItemArr, ArrayList<MultiItem> addIconItemArr, boolean isTodayFocus) {
        // yyyyMM is the year, a dash and month + 1 as formatted by dateNotiFormat. It is the key
        // passed to calendarReload and compared with calendarLongClickDate.
        yyyyMM = year + "-" + CommonUtil.dateNotiFormat((month + 1));
        this.useLunar = useLunar;
        this.isLunar15 = isLunar15;
        this.isTextCenter = isTextCenter;
        this.isNextPrevCal = isNextPrevCal;
        this.isNextPrevBlur = isNextPrevBlur;
        this.nextPrevBlurAlpha = nextPrevBlurAlpha;
        this.isTodayFocus = isTodayFocus;
        // Clearing before addAll keeps data from two calls from mixing. calendarBlockItemArr is
        // cleared only here, so block placements cover exactly one build.
        calendarItemArr.clear();
        calendarAddItemArr.clear();
        calendarBgItemArr.clear();
        calendarBlockItemArr.clear();
        calendarAddPositionItemArr.clear();
        calendarAddIconItemArr.clear();
        calendarItemArr.addAll(dataArr);
        calendarAddItemArr.addAll(dataArr2);
        calendarBgItemArr.addAll(bgDataArr);
        calendarAddPositionItemArr.addAll(addPositionItemArr);
        calendarAddIconItemArr.addAll(addIconItemArr);

        holidayItemArr.clear();
        // Row Y offsets accumulate from the top of the new grid.
        beforeHeightSum = 0;

        //공휴일 정보 생성
        try {
            // Holidays load only if this database file exists. The query runs from the date
            // returned by getPrevMonthDate to the one from getNextMonthDate, both taken from the
            // 15th of the shown month, so the spill-over cells of neighbouring months can be
            // covered. Any exception leaves holidayItemArr as the empty list cleared above.
            File file = new File("/data/data/kr.co.cysaria.schmemo/holiday_databases/holidayDB");
            if(file.isFile()) {
                SQLiteProc_Holiday db = new SQLiteProc_Holiday(mContext);
                String dateFormat = year + "-" + CommonUtil.dateNotiFormat((month + 1));
                String venusDate = dateFormat + "-15";
                String startDate = CommonUtil.getPrevMonthDate(venusDate);
                String endDate = CommonUtil.getNextMonthDate(venusDate);
                holidayItemArr = db.getHolidayDateRange(startDate, endDate);
            }
        }
        catch(Exception e) {}

        // Both calendars are set to the 1st: rightNow gives the weekday of the 1st and gCal the
        // number of days. A month outside 0..11 rolls into the adjacent year under Calendar's
        // lenient mode, and iYear and iMonth take the normalized values.
        rightNow.set(year, month, 1);
        gCal.set(year, month, 1);
        // With a Sunday start and the 1st on a Wednesday, DAY_OF_WEEK is 4, giving 3 leading
        // cells. A Monday start on the same month gives 10 and 9 leading cells: the 2 real ones
        // plus a full week of previous-month cells that makeCalendar drops as an all-"p" row. If
        // the 1st is a Sunday, a Monday start gives 7 and 6 leading cells.
        startDayOfweek = isStartMonday ? rightNow.get(Calendar.DAY_OF_WEEK) + 6 : rightNow.get(Calendar.DAY_OF_WEEK);
        iYear = rightNow.get(Calendar.YEAR);
        iMonth = rightNow.get(Calendar.MONTH);

        maxDay = gCal.getActualMaximum(Calendar.DAY_OF_MONTH);

        // The lists are created on first use and reused across calls. Every branch below adds to
        // both lists, so they always end with the same length.
        if (daylist == null) {
            daylist = new ArrayList<String>();
        }

        daylist.clear();

        if (actlist == null) {
            actlist = new ArrayList<String>();
        }

        actlist.clear();

        // A Sunday start with the 1st on a Sunday needs no leading cells. With a Monday start
        // startDayOfweek is at least 7, so this block always runs.
        if (startDayOfweek != Calendar.SUNDAY) {
            // A month - 1 of -1 rolls back to December of the previous year, so January grids get
            // December's length.
            gCal.set(year, month - 1, 1);
            // The loop adds nCnt - befCnt for befCnt from startDayOfweek down to 2, which yields
            // the last startDayOfweek - 1 days of the previous month in ascending order. For a
            // previous month of 30 days and startDayOfweek 4: 32 - 4, 32 - 3 and 32 - 2, that is
            // 28, 29 and 30.
            int nCnt = gCal.getActualMaximum(Calendar.DAY_OF_MONTH) + 2;

            int befCnt = startDayOfweek;
            while (befCnt > 1) {
                daylist.add(Integer.toString(nCnt - befCnt));
                actlist.add("p");
                befCnt--;
            }

        }

        // Each current-month day takes the name of the first holiday whose date string equals the
        // one built here, otherwise an empty string. Holiday dates must therefore use exactly this
        // year-month-day text.
        for (int i = 1; i <= maxDay; i++) {
            daylist.add(Integer.toString(i));

            String holidayDate = year+"-"+CommonUtil.dateNotiFormat((month+1))+"-"+CommonUtil.dateNotiFormat(i);
            boolean holidayYn = false;
            for(int j = 0 ; j < holidayItemArr.size() ; j++) {
                if(holidayDate.equals(holidayItemArr.get(j).date)) {
                    actlist.add(holidayItemArr.get(j).name);
                    holidayYn = true;
                    break;
                }
            }
            if(!holidayYn) {
                actlist.add("");
            }
        }

        // LastCell counts the cells through the last day. In the Monday layout it is seven less
        // than the list length so far, which leaves out the extra leading week. Trailing cells pad
        // that count to 35, or to 42 when it exceeds 35, and none are added at exactly 35.
        // Example, Sunday start: 6 leading cells plus 31 days give 37, so cells 1 to 5 follow and
        // the grid has 42.
        int LastCell = maxDay;
        if(isStartMonday)
            LastCell = startDayOfweek - 8;
        else
            LastCell = startDayOfweek - 1;
        LastCell += maxDay;
        int overCellCnt = 0;
        if(LastCell > 35)
            overCellCnt = 42-LastCell;
        else
            overCellCnt = 35-LastCell;
        if(overCellCnt != 0) {
            for(int i = 1 ; i <= overCellCnt ; i++) {
                daylist.add(Integer.toString(i));
                actlist.add("n");
            }
        }

        // The scroll is reset before the rebuild so the new grid starts at its top, unless a saved
        // offset or the today focus is applied afterwards.
        try {
            sv_scroll.scrollTo(0, 0);
        }catch(Exception e) {}

        makeCalendar();

        // A saved offset is used once. calendarPosY is stored by calendarReload for any month.
        // calendarLongClickPosY counts only when calendarLongClickDate matches this month's
        // yyyyMM. On any exception all three saved values are cleared.
        int calendarPosY = 0;
        int calendarLongClickPosY = 0;
        boolean isResultPosY = false;
        try {
            int calendarPosY2 = UserManager.getInstance().calendarPosY;
            if(calendarPosY2 > 0) {
                isResultPosY = true;
                calendarPosY = UserManager.getInstance().calendarPosY;
            }

            if(CommonUtil.nvl(UserManager.getInstance().calendarLongClickDate).equals(CommonUtil.nvl(yyyyMM))) {
                int longClickY = UserManager.getInstance().calendarLongClickPosY;
                if(longClickY > 0) {
                    isResultPosY = true;
                    calendarLongClickPosY = UserManager.getInstance().calendarLongClickPosY;
                }
            }
        }catch(Exception e) {
            UserManager.getInstance().calendarPosY = 0;
            UserManager.getInstance().calendarLongClickPosY = 0;
            UserManager.getInstance().calendarLongClickDate = "";
        }

        if(isResultPosY) {
            int chkPosY = 0;
            // the long-click position takes precedence over the stored scroll position
            if(calendarLongClickPosY > 0) {
                chkPosY = calendarLongClickPosY;
            }
            else if(calendarPosY > 0) {
                chkPosY = calendarPosY;
            }

            // The saved values are cleared before use, so later rebuilds start at the top again.
            if(chkPosY > 0) {
                try {
                    UserManager.getInstance().calendarPosY = 0;
                    UserManager.getInstance().calendarLongClickPosY = 0;
                    UserManager.getInstance().calendarLongClickDate = "";

                    // The content is hidden while the scroll is posted to run after layout. 100 ms
                    // later it fades from alpha 0 to 1 over 500 ms, and the animation listener
                    // makes it visible as the fade starts, so the jump to the saved offset is not
                    // seen.
                    ll_view.setVisibility(View.INVISIBLE);
                    final int targetY = chkPosY;
                    sv_scroll.post(new Runnable() { public void run() { sv_scroll.scrollTo(0, targetY); } });
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AnimationSet aniSet = new AnimationSet(true);
                            AlphaAnimation AniAlpha = new AlphaAnimation(0.0f, 1.0f);
                            AniAlpha.setDuration(500);
                            aniSet.addAnimation(AniAlpha);
                            aniSet.setAnimationListener(new Animation.AnimationListener() {
                                @Override public void onAnimationStart(Animation animation) { ll_view.setVisibility(View.VISIBLE); }
                                @Override public void onAnimationEnd(Animation animation) { }
                                @Override public void onAnimationRepeat(Animation animation) { }
                            });
                            ll_view.startAnimation(aniSet);
                        }
                    }, 100);
                }catch(Exception e) { }
            }
        }
    }

    /**
     * Rebuilds every TableRow from daylist and actlist. It runs after makeCalendardata has filled
     * those lists, because it indexes both by cell number and assumes they have the same length.
     * dayCnt is the running cell index and becomes each cell's view id.
     */
    private void makeCalendar() {

        Oneday[] oneday = new Oneday[daylist.size()];
        Calendar cal = Calendar.getInstance();
        if(!CommonUtil.nvl(touchDate).equals("")) {
            cal = CommonUtil.getDateCal(touchDate);
        }
        tl.removeAllViews();

        dayCnt = 0;
        mSelect = -1;
        String strDay = "";
        // Number of rows to walk: six for 42 cells, seven for the 49-cell lists a Monday start can
        // produce.
        int cutCnt = 6;
        //42개가 넘어가면
        if(daylist.size() > DAY_COUNT) {
            cutCnt = 7;
        }

        // Monday-start pre-pass. It walks the cells seven at a time and adds one row to cutCnt for
        // every row made only of "p" cells, so the row the main loop skips does not cost a visible
        // week. The walk stops advancing at the last cell, and the for condition rereads cutCnt
        // after it grows.
        if(isStartMonday) {
            int loopCnt = daylist.size() - 1;
            int weekCnt = 1;
            int endCnt = 0;
            for (int i = 1; i <= cutCnt; i++) {
                int nonCnt = 0;
                while (weekCnt <= 7) {
                    if (actlist.get(endCnt).equals("p")) {
                        nonCnt = nonCnt + 1;
                    }
                    if (nonCnt == 7) {
                        cutCnt = cutCnt + 1;
                    }

                    if (loopCnt == endCnt) {
                        break;
                    }

                    weekCnt = weekCnt + 1;
                    endCnt = endCnt + 1;
                }

                weekCnt = 1;

            }
        }

        // On a 1080 px wide screen with padding 0, each cell is 1080 / 7 = 154 px wide and 154 +
        // 30.8 px tall, truncated to 184, before rows are resized to content.
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        onedayWidth = dm.widthPixels;
        onedayHeight = dm.heightPixels;

        onedayWidth = onedayWidth - padding;
        onedayWidth = onedayWidth / 7;
        onedayHeight = (int) (onedayWidth + (onedayWidth / 5.0f));

        // Minimum cell height: 1.5 lines plus 1.5 gaps plus the top offset plus a third of a line,
        // computed the same way for either blockHeightFlag. At 3 px per dp with default sizes and
        // the 6 dp gap, that is 90 + 27 + 96 + 20 = 233 px.
        if(blockHeightFlag == 1) {
            onedayMinHeight = (int) ((lineHeight*1.5f) + (lineDevide*1.5f) + lineTop + (lineHeight / 3));
        }
        else {
            onedayMinHeight = (int) ((lineHeight*1.5f) + (lineDevide*1.5f) + lineTop + (lineHeight / 3));
        }

        if (useLunar == 1) {
            onedayMinHeight = onedayMinHeight + lunarHeight;
        }

        photoWidth = onedayWidth;
        photoHeight = onedayWidth;

        Typeface mFont ;
        Typeface mFontBold ;
        // Falls back to the default typefaces if the app font cannot be loaded.
        try{
            mFont = CommonUtil.getFontTypeface(mContext);
            mFontBold = CommonUtil.getFontTypefaceBold(mContext);
        }
        catch(Exception e) {
            mFont = Typeface.DEFAULT;
            mFontBold = Typeface.DEFAULT_BOLD;
        }

        // Line and tag options are reread from preferences on every build, unlike the options read
        // in the constructor.
        SharedPreferences pref = mContext.getSharedPreferences("optionData", mContext.MODE_PRIVATE);
        boolean linecheck = pref.getBoolean("calLine", true);
        boolean lineVertical = pref.getBoolean("calLineVertical", false);
        boolean showTagBg = pref.getBoolean("showTagBg", true);
        boolean showTagTextColor = pref.getBoolean("showTagTextColor", true);

        // Inset taken off both photo sides: the dp1 dimension when vertical lines are on,
        // otherwise a twentieth of the cell width. For example, (154 / 2) / 10 = 7 px, so photos
        // are scaled to 147 x 147.
        int photoRound = (int) getResources().getDimension(R.dimen.dp1);
        if(!lineVertical)
            photoRound = (onedayWidth/2) / 10;

        // Section lines are tracked per build, so a section never inherits a line from the
        // previous month's grid.
        sectionInfo.clear();

        int loopCnt = daylist.size()-1;
        String prevDate = "";
        for(int i = 1 ; i <= cutCnt ; i++) {
            TableRow tr = new TableRow(mContext);
            tr.setLayoutParams(new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            int nonCnt = 0;
            for (int j = 1; j <= 7; j++) {
                // Icon de-duplication and the four-icon limit apply per cell.
                showIconNameArr.clear();

                if(isStartMonday) {

                    //중복 생성 제외
                    if(CommonUtil.nvl(prevDate).equals(daylist.get(dayCnt).toString())) {
                       break;
                    }
                }
                else {
                    //중복 생성 제외
                    if(CommonUtil.nvl(prevDate).equals(daylist.get(dayCnt).toString())) {
                        break;
                    }
                }



                // Each cell is a new Oneday with the shared style values. Views from the previous
                // build were removed from the table at the start of this method.
                oneday[dayCnt] = new Oneday(this.mContext, onedayWidth, onedayWidth, useLunar, isLunar15, isTextCenter, mFont, bgColor, linecheck, lineVertical, showTagBg, showTagTextColor, textColor, disableTextColor, isDarkMode, sunTextColor, calTodayColor, color22, schTimeFocus, mFontBold, isCancelLine, nextBgColor, isNextPrevCal, calTodayBgColor, isNextPrevBlur, nextPrevBlurAlpha, blockHeightFlag, fontSize, moveFocusColor);

                oneday[dayCnt].bgColor1 = bgColor1;
                oneday[dayCnt].bgColor2 = bgColor2;
                oneday[dayCnt].bgColor3 = bgColor3;
                oneday[dayCnt].bgColor4 = bgColor4;
                oneday[dayCnt].bgColor5 = bgColor5;
                oneday[dayCnt].bgColor6 = bgColor6;
                oneday[dayCnt].bgColor7 = bgColor7;

                // Column colors: in the Monday layout column 5 is Saturday and column 6 Sunday; in
                // the Sunday layout column 0 is Sunday and column 6 Saturday. The extra leading
                // week keeps columns aligned because it has exactly seven cells.
                // Neighbouring-month cells are recolored with disableTextColor below, and
                // current-month holidays with sunTextColor.
                if(isStartMonday) {
                    if(calWeekColorFlag){
                        if (dayCnt % 7 == 5) {
                            oneday[dayCnt].setTextDayColor(satTextColor);
                        }
                        else if (dayCnt % 7 == 6) {
                            oneday[dayCnt].setTextDayColor(sunTextColor);
                        }
                        else {
                            oneday[dayCnt].setTextDayColor(textColor);
                        }
                    }
                    else {
                        if (dayCnt % 7 == 5) {
                            oneday[dayCnt].setTextDayColor(textColor);
                        }
                        else if (dayCnt % 7 == 6) {
                            oneday[dayCnt].setTextDayColor(textColor);
                        }
                        else {
                            oneday[dayCnt].setTextDayColor(textColor);
                        }
                    }
                }
                else {
                    if(calWeekColorFlag) {
                        if (dayCnt % 7 == 0) {
                            oneday[dayCnt].setTextDayColor(sunTextColor);
                        }
                        else if (dayCnt % 7 == 6) {
                            oneday[dayCnt].setTextDayColor(satTextColor);
                        }
                        else {
                            oneday[dayCnt].setTextDayColor(textColor);
                        }
                    }
                    else {
                        if (dayCnt % 7 == 0) {
                            oneday[dayCnt].setTextDayColor(textColor);
                        }
                        else if (dayCnt % 7 == 6) {
                            oneday[dayCnt].setTextDayColor(textColor);
                        }
                        else {
                            oneday[dayCnt].setTextDayColor(textColor);
                        }
                    }
                }

                oneday[dayCnt].isToday = false;

                // This is the 1-based column position, not a Calendar weekday constant.
                oneday[dayCnt].setDayOfWeek((dayCnt % 7) + 1);
                oneday[dayCnt].setDay(Integer.valueOf(daylist.get(dayCnt)));
                oneday[dayCnt].setTextActcntSize(0);
                oneday[dayCnt].setCalTextTop(calTextTop);
                // Temporary size. Rows that get measured replace it with the row's final height.
                oneday[dayCnt].setLayoutParams(new TableRow.LayoutParams(onedayWidth, onedayHeight));
                oneday[dayCnt].setLineHeight(lineHeight);
                oneday[dayCnt].setLineDivid(lineDevide);
                oneday[dayCnt].setLineTop(lineTop);

                // A previous-month cell counts toward nonCnt, so under a Monday start a row of
                // seven neighbouring-month cells can be dropped. Month 0 wraps to month 11 of the
                // previous year.
                if (actlist.get(dayCnt).equals("p")) { // 이전 달
                    nonCnt++;
                    oneday[dayCnt].setTextDaySize(calFontSize);
                    oneday[dayCnt].setEventTextSize(eventFontSize);
                    oneday[dayCnt].setTextDayTopPadding(-4);
                    oneday[dayCnt].setTextDayColor(disableTextColor);
                    oneday[dayCnt].photoHeight = photoHeight;
                    oneday[dayCnt].setCurrentMonth(false);
                    oneday[dayCnt].setTextActcntSize(calActFontSize);
                    if ((iMonth - 1) < 0) {
                        oneday[dayCnt].setMonth(11);
                        oneday[dayCnt].setYear(iYear - 1);
                    } else {
                        oneday[dayCnt].setMonth(iMonth-1);
                        oneday[dayCnt].setYear(iYear);
                    }

                    // Neighbouring-month cells get events, lunar text, photos, backgrounds, icons,
                    // and touch and long-click handlers only with isNextPrevCal on. Otherwise they
                    // show only their number, and they still get the click handler added further
                    // down.
                    if(isNextPrevCal) {
                        ArrayList<CalendarItem> uarrayList = new ArrayList<CalendarItem>();
                        // The cell's date key. Events, photos, backgrounds and icons are matched
                        // to the cell by plain string equality with it.
                        String startDate = (oneday[dayCnt].getYear()+"-"+CommonUtil.dateNotiFormat(oneday[dayCnt].getMonth()+1)+"-"+CommonUtil.dateNotiFormat(oneday[dayCnt].getDay()));
                        int eventCount = 0;
                        oneday[dayCnt].setLunar(CommonUtil.converSolarToLunar(oneday[dayCnt].getYear()+"-"+CommonUtil.dateNotiFormat(oneday[dayCnt].getMonth()+1) + "-" + CommonUtil.dateNotiFormat(oneday[dayCnt].getDay())), lunarFontSize);
                        int cnt = 0;
                        // Items are handled in calendarItemArr order. An item is placed when the
                        // first seven characters of eventStartDate equal this cell's year-month
                        // and the whole string equals startDate. eventStartDate must be non-null
                        // and at least seven characters long, or the exception leaves
                        // makeCalendar.
                        for (int l = 0; l < calendarItemArr.size(); l++) {
                            String monthDate =  (oneday[dayCnt].getYear()+"-"+CommonUtil.dateNotiFormat(oneday[dayCnt].getMonth()+1));
                            String itemStartYM = calendarItemArr.get(l).eventStartDate.substring(0, 7);
                            if(monthDate.equals(itemStartYM)) {
                                if (calendarItemArr.get(l).eventStartDate.equals(startDate)) {
                                        int maxCnt = 0;
                                        // For a SECTION item the line comes from sectionInfo. A
                                        // start segment (startItem or sectionIndex 0) resets any
                                        // stored line for its schIdx and is placed afresh; a later
                                        // segment reuses its start's sectionY. The loop does not
                                        // break, so with several entries for one schIdx the last
                                        // one decides.
                                        if (calendarItemArr.get(l).eventFlag.equals("SECTION")) {
                                            for (int f = 0; f < sectionInfo.size(); f++) {
                                                if (calendarItemArr.get(l).schIdx == sectionInfo.get(f).schIdx) {
                                                    if (calendarItemArr.get(l).startItem || calendarItemArr.get(l).sectionIndex == 0) {
                                                        sectionInfo.get(f).sectionY = 0;
                                                        maxCnt = 0; //초기화
                                                    } else {
                                                        maxCnt = sectionInfo.get(f).sectionY;
                                                    }
                                                }
                                            }
                                            if (maxCnt <= 0) { //배열에서 못찾았을때
                                                if (eventCount != 0) { //비어있는 영역을 찾는다
                                                    maxCnt = getBlockPosition(cnt, startDate);
                                                    if (maxCnt <= 0) {
                                                        maxCnt = cnt;
                                                    }
                                                } else {
                                                    maxCnt = 1;
                                                }
                                            }

                                            if (calendarItemArr.get(l).startItem || calendarItemArr.get(l).sectionIndex == 0) { //섹션 시작점만 배열에 넣어둠
                                                calendarItemArr.get(l).sectionY = maxCnt;
                                                sectionInfo.add(calendarItemArr.get(l));
                                            }
                                            // lineCount on the shared item is the line Oneday
                                            // draws it on. setCalendarBlockInfo records the same
                                            // line for this date so later items avoid it.
                                            calendarItemArr.get(l).lineCount = maxCnt;
                                            setCalendarBlockInfo(startDate, maxCnt, true);
                                        } else {
                                            if (eventCount != 0) { //비어있는 영역을 찾는다
                                                maxCnt = getBlockPosition(cnt, startDate);
                                                if (maxCnt <= 0) {
                                                    maxCnt = cnt;
                                                }
                                            } else {
                                                maxCnt = 1;
                                            }
                                            calendarItemArr.get(l).lineCount = maxCnt;
                                            setCalendarBlockInfo(startDate, maxCnt, false);
                                        }

                                    // cnt keeps the last line handed out, used only as the
                                    // fallback above. eventCount is the number of items placed on
                                    // the cell, and later multiplies the line height when the row
                                    // is sized.
                                    cnt = maxCnt;
                                    eventCount = eventCount + 1;
                                    uarrayList.add(calendarItemArr.get(l));
                                }

                                //아이콘 생성
                                if (calendarItemArr.get(l).eventStartDate.equals(startDate)) {
                                    if (!CommonUtil.nvl(calendarItemArr.get(l).data5).equals("")) {
                                        if (calendarItemArr.get(l).eventFlag.equals("SECTION")) {
                                            setIcon(oneday[dayCnt], calendarItemArr.get(l).data5);
                                        } else {
                                            setIcon(oneday[dayCnt], calendarItemArr.get(l).data5);
                                        }
                                    }
                                }
                            }
                        }
                        // Oneday receives the placed items in placement order.
                        oneday[dayCnt].setUserColor(uarrayList);
                        oneday[dayCnt].setEventCount(eventCount);

                        //이미지 생성
                        Bitmap photo = null;
                        boolean isCharImage = false;

                        // Only the first add-item for this date with a non-empty data4 is used,
                        // and the loop stops there even if decoding fails. A data4 containing the
                        // character marker and no dot is decoded from bundled resources through
                        // CharUtil; anything else is loaded by ImageUtil with 300 as its size
                        // argument. data3 must be non-null because equals is called on it.
                        for(int k = 0 ; k < calendarAddItemArr.size() ; k++) {
                            if(calendarAddItemArr.get(k).data3.equals(startDate)) {
                                if(!CommonUtil.nvl(calendarAddItemArr.get(k).data4).equals("")) {
                                    try {
                                        if(calendarAddItemArr.get(k).data4.indexOf("ste_7280_char") > -1 && calendarAddItemArr.get(k).data4.indexOf(".") == -1) {
                                            photo = BitmapFactory.decodeResource(mContext.getResources(), CharUtil.getCharImage(mContext, calendarAddItemArr.get(k).data4));
                                            isCharImage = true;
                                        }
                                        else {
                                            photo = ImageUtil.getBitmapImage(calendarAddItemArr.get(k).data4, 300);
                                            isCharImage = false;
                                        }
                                    } catch (Exception e) { photo = null; }

                                    // A loaded photo is scaled to the cell width minus photoRound
                                    // on each side. getPhotoPosition decides whether it sits at
                                    // the top or the bottom. A failed load leaves the cell without
                                    // a photo.
                                    if (photo != null) {
                                        int w = photoHeight - photoRound;
                                        int h = photoWidth - photoRound;
                                        photo = ImageUtil.BitmapResizePrc(photo, w, h);
                                        oneday[dayCnt].photoBitmap = photo;
                                        oneday[dayCnt].isPhoto = true;
                                        oneday[dayCnt].isCharImage = isCharImage;
                                        oneday[dayCnt].photoPosition = getPhotoPosition(startDate);
                                    }
                                    break;
                                }
                            }
                        }

                        //bg 생성
                        for(int k = 0 ; k < calendarBgItemArr.size() ; k++) {
                            if(calendarBgItemArr.get(k).data3.equals((startDate))) {
                                oneday[dayCnt].setBgType(CommonUtil.nvl(calendarBgItemArr.get(k).data5));
                                oneday[dayCnt].setBgColor(CommonUtil.nvl(calendarBgItemArr.get(k).data6));
                                oneday[dayCnt].setBgIdx(calendarBgItemArr.get(k).idx);
                                oneday[dayCnt].setBgRange(CommonUtil.nvl(calendarBgItemArr.get(k).data7));
                                break;
                            }
                        }

                        //날짜별로 아이콘 뿌리기
                        for(int k = 0 ; k < calendarAddIconItemArr.size() ; k++) {
                            if (CommonUtil.nvl(calendarAddIconItemArr.get(k).data3).equals(startDate)) {
                                setIcon(oneday[dayCnt], calendarAddIconItemArr.get(k).data4);
                                break;
                            }
                        }

                        // On ACTION_DOWN this stores the raw screen Y for calendarTouch, the
                        // cell-local Y for the long-click point, and whether the press lies
                        // between y and y + h of the added photo. Returning false lets the click
                        // and long-click listeners still receive the gesture. These are fields of
                        // the month view, so each new press overwrites the previous values.
                        oneday[dayCnt].setOnTouchListener(new OnTouchListener() {
                            @Override public boolean onTouch(View v, MotionEvent event) {
                                int action = event.getActionMasked();
                                if(action == MotionEvent.ACTION_DOWN) {
                                    touchPointY = (int) event.getRawY();
                                    longTouchPointY = event.getY();
                                    isImageTouch = false;
                                    try {
                                        Oneday dayView = ((Oneday)v);
                                        if(dayView.isPhoto && !dayView.isCharImage) {
                                            int y = dayView.getAddImageY();
                                            int w = dayView.getAddImageWidth();
                                            int h = dayView.getAddImageHeight();
                                            float longClickY = event.getY();
                                            if(longClickY > y && longClickY < (y+h)) {
                                                isImageTouch = true;
                                            }
                                        }
                                    }
                                    catch(Exception e){}

                                }
                                return false;
                            }
                        });
                        // The press's local Y is added to the cell's screen Y to give the press
                        // point on screen; x is the cell's left edge, not the finger. Returning
                        // true consumes the gesture, so the click handler does not also fire. If
                        // the location lookup fails, x and y stay 0.
                        oneday[dayCnt].setOnLongClickListener(new OnLongClickListener() { @Override public boolean onLongClick(View v) {
                            int[] locationXY = new int[2];
                            int x = 0, y = 0;
                            try {
                                v.getLocationOnScreen(locationXY);
                                x = locationXY[0];
                                y = locationXY[1];
                            }
                            catch(Exception e) {}
                            showCalendarAddAct(startDate, x, (int)((float)y + longTouchPointY));
                            return true;
                        }});

                    }
                }
                else if (actlist.get(dayCnt).equals("n")) { // 다음달
                    // A next-month cell is handled like a previous-month cell, except that month
                    // 11 wraps to month 0 of the next year.
                    nonCnt++;
                    oneday[dayCnt].setTextDaySize(calFontSize);
                    oneday[dayCnt].setEventTextSize(eventFontSize);
                    oneday[dayCnt].setTextDayTopPadding(-4);
                    oneday[dayCnt].setTextDayColor(disableTextColor);
                    oneday[dayCnt].photoHeight = photoHeight;
                    oneday[dayCnt].setCurrentMonth(false);
                    oneday[dayCnt].setTextActcntSize(calActFontSize);
                    if ((iMonth + 1) > 11) {
                        oneday[dayCnt].setMonth(0);
                        oneday[dayCnt].setYear(iYear + 1);
                    } else {
                        oneday[dayCnt].setMonth(iMonth+1);
                        oneday[dayCnt].setYear(iYear);
                    }

                    if(isNextPrevCal) {
                        ArrayList<CalendarItem> uarrayList = new ArrayList<CalendarItem>();
                        String startDate = (oneday[dayCnt].getYear()+"-"+CommonUtil.dateNotiFormat(oneday[dayCnt].getMonth()+1)+"-"+CommonUtil.dateNotiFormat(oneday[dayCnt].getDay()));
                        int eventCount = 0;
                        oneday[dayCnt].setLunar(CommonUtil.converSolarToLunar(oneday[dayCnt].getYear()+"-"+CommonUtil.dateNotiFormat(oneday[dayCnt].getMonth()+1)+ "-" +CommonUtil.dateNotiFormat(oneday[dayCnt].getDay())), lunarFontSize);
                        int cnt = 0;
                        // Same line assignment as for previous-month cells. sectionInfo and
                        // calendarBlockItemArr are shared with the whole grid, so a section that
                        // started in an earlier cell keeps its line here.
                        for (int l = 0; l < calendarItemArr.size(); l++) {
                            String monthDate =  (oneday[dayCnt].getYear()+"-"+CommonUtil.dateNotiFormat(oneday[dayCnt].getMonth()+1));
                            String itemStartYM = calendarItemArr.get(l).eventStartDate.substring(0,7);
                            if(monthDate.equals(itemStartYM)) {
                                if (calendarItemArr.get(l).eventStartDate.equals(startDate)) {

                                        int maxCnt = 0;
                                        if (calendarItemArr.get(l).eventFlag.equals("SECTION")) {
                                            for(int f = 0 ; f < sectionInfo.size() ; f++) {
                                                if(calendarItemArr.get(l).schIdx == sectionInfo.get(f).schIdx) {
                                                    if(calendarItemArr.get(l).startItem || calendarItemArr.get(l).sectionIndex == 0) {
                                                        sectionInfo.get(f).sectionY = 0;
                                                        maxCnt = 0; //초기화
                                                    }
                                                    else {
                                                        maxCnt = sectionInfo.get(f).sectionY;
                                                    }
                                                }
                                            }
                                            if(maxCnt <= 0) { //배열에서 못찾았을때
                                                if(eventCount != 0) { //비어있는 영역을 찾는다
                                                    maxCnt = getBlockPosition(cnt, startDate);
                                                    if(maxCnt <= 0) {
                                                        maxCnt = cnt;
                                                    }
                                                }
                                                else {maxCnt = 1;}
                                            }

                                            if(calendarItemArr.get(l).startItem || calendarItemArr.get(l).sectionIndex == 0) { //섹션 시작점만 배열에 넣어둠
                                                calendarItemArr.get(l).sectionY = maxCnt;
                                                sectionInfo.add(calendarItemArr.get(l));
                                            }
                                            calendarItemArr.get(l).lineCount = maxCnt;
                                            setCalendarBlockInfo(startDate, maxCnt, true);
                                        }
                                        else {
                                            if (eventCount != 0) { //비어있는 영역을 찾는다
                                                maxCnt = getBlockPosition(cnt, startDate);
                                                if(maxCnt <= 0) {
                                                    maxCnt = cnt;
                                                }
                                            }
                                            else {
                                                maxCnt = 1;
                                            }
                                            calendarItemArr.get(l).lineCount = maxCnt;
                                            setCalendarBlockInfo(startDate, maxCnt, false);
                                        }

                                    cnt = maxCnt;
                                    eventCount = eventCount + 1;
                                    uarrayList.add(calendarItemArr.get(l));
                                }

                                //아이콘 생성
                                if (calendarItemArr.get(l).eventStartDate.equals(startDate)) {
                                    if (!CommonUtil.nvl(calendarItemArr.get(l).data5).equals("")) {
                                        if (calendarItemArr.get(l).eventFlag.equals("SECTION")) {
                                            setIcon(oneday[dayCnt], calendarItemArr.get(l).data5);
                                        } else {
                                            setIcon(oneday[dayCnt], calendarItemArr.get(l).data5);
                                        }
                                    }
                                }
                            }
                        }
                        oneday[dayCnt].setUserColor(uarrayList);
                        oneday[dayCnt].setEventCount(eventCount);

                        //이미지 생성
                        Bitmap photo = null;
                        boolean isCharImage = false;
                        for(int k = 0 ; k < calendarAddItemArr.size() ; k++) {
                            if(calendarAddItemArr.get(k).data3.equals(startDate)) {
                                if(!CommonUtil.nvl(calendarAddItemArr.get(k).data4).equals("")) {
                                    try {
                                        if(calendarAddItemArr.get(k).data4.indexOf("ste_7280_char") > -1 && calendarAddItemArr.get(k).data4.indexOf(".") == -1) {
                                            photo = BitmapFactory.decodeResource(mContext.getResources(), CharUtil.getCharImage(mContext, calendarAddItemArr.get(k).data4));
                                            isCharImage = true;
                                        }
                                        else {
                                            photo = ImageUtil.getBitmapImage(calendarAddItemArr.get(k).data4, 300);
                                            isCharImage = false;
                                        }
                                    } catch (Exception e) { photo = null; }

                                    if (photo != null) {
                                        int w = photoHeight - photoRound;
                                        int h = photoWidth - photoRound;
                                        photo = ImageUtil.BitmapResizePrc(photo, w, h);
                                        oneday[dayCnt].photoBitmap = photo;
                                        oneday[dayCnt].isPhoto = true;
                                        oneday[dayCnt].isCharImage = isCharImage;
                                        oneday[dayCnt].photoPosition = getPhotoPosition(startDate);
                                    }
                                    break;
                                }
                            }
                        }

                        //bg 생성
                        for(int k = 0 ; k < calendarBgItemArr.size() ; k++) {
                            if(calendarBgItemArr.get(k).data3.equals((startDate))) {
                                oneday[dayCnt].setBgType(CommonUtil.nvl(calendarBgItemArr.get(k).data5));
                                oneday[dayCnt].setBgColor(CommonUtil.nvl(calendarBgItemArr.get(k).data6));
                                oneday[dayCnt].setBgIdx(calendarBgItemArr.get(k).idx);
                                oneday[dayCnt].setBgRange(CommonUtil.nvl(calendarBgItemArr.get(k).data7));
                                break;
                            }
                        }

                        //날짜별로 아이콘 뿌리기
                        for(int k = 0 ; k < calendarAddIconItemArr.size() ; k++) {
                            if (CommonUtil.nvl(calendarAddIconItemArr.get(k).data3).equals(startDate)) {
                                setIcon(oneday[dayCnt], calendarAddIconItemArr.get(k).data4);
                                break;
                            }
                        }

                        oneday[dayCnt].setOnTouchListener(new OnTouchListener() {
                            @Override public boolean onTouch(View v, MotionEvent event) {
                                int action = event.getActionMasked();
                                if(action == MotionEvent.ACTION_DOWN) {
                                    touchPointY = (int) event.getRawY();
                                    longTouchPointY = event.getY();
                                    isImageTouch = false;
                                    try {
                                        Oneday dayView = ((Oneday)v);
                                        if(dayView.isPhoto && !dayView.isCharImage) {
                                            int y = dayView.getAddImageY();
                                            int w = dayView.getAddImageWidth();
                                            int h = dayView.getAddImageHeight();
                                            float longClickY = event.getY();
                                            if(longClickY > y && longClickY < (y+h)) {
                                                isImageTouch = true;
                                            }
                                        }
                                    }
                                    catch(Exception e){}

                                }
                                return false;
                            }
                        });
                        oneday[dayCnt].setOnLongClickListener(new OnLongClickListener() { @Override public boolean onLongClick(View v) {
                            int[] locationXY = new int[2];
                            int x = 0, y = 0;
                            try {
                                v.getLocationOnScreen(locationXY);
                                x = locationXY[0];
                                y = locationXY[1];
                            }
                            catch(Exception e) {}
                            showCalendarAddAct(startDate, x, (int)((float)y + longTouchPointY));
                            return true;
                        }});
                    }
                }
                else {
                    // A current-month cell takes the grid's month and year, and oriTextDayColor
                    // keeps the plain text color. It is the only kind of cell that can be marked
                    // as today.
                    oneday[dayCnt].setTextDaySize(calFontSize);
                    oneday[dayCnt].setEventTextSize(eventFontSize);
                    oneday[dayCnt].setYear(iYear);
                    oneday[dayCnt].setMonth(iMonth);
                    oneday[dayCnt].oriTextDayColor = textColor;
                    oneday[dayCnt].setTextActcntSize(calActFontSize);
                    oneday[dayCnt].photoHeight = photoHeight;
                    oneday[dayCnt].setCurrentMonth(true);

                    // cal is today unless touchDate is set. mSelect is reset at the start of each
                    // build, so it never holds an index from the previous grid.
                    if (oneday[dayCnt].getDay() == cal.get(Calendar.DAY_OF_MONTH)
                            && oneday[dayCnt].getMonth() == cal.get(Calendar.MONTH)
                            && oneday[dayCnt].getYear() == cal.get(Calendar.YEAR)) {
                        try {
                            if (mSelect != -1) {
                                oneday[mSelect].setSelected(false, calFontSize);
                                oneday[mSelect].invalidate();
                                oneday[mSelect].setTextDayColor(textColor);
                            }
                        } catch (Exception e) {
                        }

                        // Today gets the today flag, the larger today font and color23. mSelect
                        // then points at it, and later clicks leave its highlight in place because
                        // the click handler skips deselecting a today cell.
                        oneday[dayCnt].isToday = true;
                        oneday[dayCnt].setSelected(true, calFontTodaySize);
                        oneday[dayCnt].setTextDayColor(color23);
                        oneday[dayCnt].invalidate();
                        mSelect = dayCnt;

                    }
                    // A non-empty actlist entry here is a holiday name, and it recolors the day
                    // with sunTextColor. This runs after the today colors, so a holiday that is
                    // today shows the holiday color.
                    if (!CommonUtil.nvl(actlist.get(dayCnt).toString()).equals("")) {
                        oneday[dayCnt].setTextDayColor(sunTextColor);
                    }

                    // 일정 정보 생성 부분
                    ArrayList<CalendarItem> uarrayList = new ArrayList<CalendarItem>();
                    String startDate = (oneday[dayCnt].getYear()+"-"+CommonUtil.dateNotiFormat(oneday[dayCnt].getMonth()+1)+"-"+CommonUtil.dateNotiFormat(oneday[dayCnt].getDay()));
                    int eventCount = 0;
                    oneday[dayCnt].setLunar(CommonUtil.converSolarToLunar(oneday[dayCnt].getYear()+"-"+CommonUtil.dateNotiFormat(oneday[dayCnt].getMonth()+1) + "-" + CommonUtil.dateNotiFormat(oneday[dayCnt].getDay())), lunarFontSize);
                    int cnt = 0;
                    for (int l = 0; l < calendarItemArr.size(); l++) {
                        String monthDate =  (oneday[dayCnt].getYear()+"-"+CommonUtil.dateNotiFormat(oneday[dayCnt].getMonth()+1));
                        String itemStartYM = calendarItemArr.get(l).eventStartDate.substring(0,7);
                        if(monthDate.equals(itemStartYM)) {
                            if (calendarItemArr.get(l).eventStartDate.equals(startDate)) {
                                int maxCnt = 0;
                                if (calendarItemArr.get(l).eventFlag.equals("SECTION")) {
                                    for(int f = 0 ; f < sectionInfo.size() ; f++) {
                                        if(calendarItemArr.get(l).schIdx == sectionInfo.get(f).schIdx) {
                                            if(calendarItemArr.get(l).startItem || calendarItemArr.get(l).sectionIndex == 0) {
                                                sectionInfo.get(f).sectionY = 0;
                                                maxCnt = 0; //초기화
                                            }
                                            else {
                                                maxCnt = sectionInfo.get(f).sectionY;
                                            }
                                        }
                                    }

                                    if(maxCnt <= 0) {
                                        if(eventCount != 0) {
                                            maxCnt = getBlockPosition(cnt, startDate);
                                            if(maxCnt <= 0) {
                                                maxCnt = cnt;
                                            }
                                        }
                                        else {
                                            maxCnt = 1;
                                        }
                                    }

                                    if(calendarItemArr.get(l).startItem || calendarItemArr.get(l).sectionIndex == 0) {
                                        calendarItemArr.get(l).sectionY = maxCnt;
                                        sectionInfo.add(calendarItemArr.get(l));
                                    }
                                    calendarItemArr.get(l).lineCount = maxCnt;
                                    setCalendarBlockInfo(startDate, maxCnt, true);
                                } else {
                                    if (eventCount != 0) { //비어있는 영역을 찾는다
                                        maxCnt = getBlockPosition(cnt, startDate);
                                        if(maxCnt <= 0) {
                                            maxCnt = cnt;
                                        }
                                    }
                                    else {
                                        maxCnt = 1;
                                    }
                                    calendarItemArr.get(l).lineCount = maxCnt;
                                    setCalendarBlockInfo(startDate, maxCnt, false);
                                }
                                cnt = maxCnt;
                                eventCount = eventCount + 1;
                                uarrayList.add(calendarItemArr.get(l));
                            }

                            //아이콘 생성
                            if (calendarItemArr.get(l).eventStartDate.equals(startDate)) {
                                if (!CommonUtil.nvl(calendarItemArr.get(l).data5).equals("")) {
                                    if (calendarItemArr.get(l).eventFlag.equals("SECTION")) {
                                        setIcon(oneday[dayCnt], calendarItemArr.get(l).data5);
                                    } else {
                                        setIcon(oneday[dayCnt], calendarItemArr.get(l).data5);
                                    }
                                }
                            }
                        }
                    }
                    oneday[dayCnt].setUserColor(uarrayList);
                    oneday[dayCnt].setEventCount(eventCount);

                    //이미지 생성
                    Bitmap photo = null;
                    boolean isCharImage = false;
                    for(int k = 0 ; k < calendarAddItemArr.size() ; k++) {
                        if(calendarAddItemArr.get(k).data3.equals(startDate)) {
                            if(!CommonUtil.nvl(calendarAddItemArr.get(k).data4).equals("")) {
                                try {
                                    if(calendarAddItemArr.get(k).data4.indexOf("ste_7280_char") > -1 && calendarAddItemArr.get(k).data4.indexOf(".") == -1) {
                                        photo = BitmapFactory.decodeResource(mContext.getResources(), CharUtil.getCharImage(mContext, calendarAddItemArr.get(k).data4));
                                        isCharImage = true;
                                    }
                                    else {
                                        photo = ImageUtil.getBitmapImage(calendarAddItemArr.get(k).data4, 300);
                                        isCharImage = false;
                                    }
                                } catch (Exception e) { photo = null; }

                                if (photo != null) {
                                    int w = photoHeight - photoRound;
                                    int h = photoWidth - photoRound;
                                    photo = ImageUtil.BitmapResizePrc(photo, w, h);
                                    oneday[dayCnt].photoBitmap = photo;
                                    oneday[dayCnt].isPhoto = true;
                                    oneday[dayCnt].isCharImage = isCharImage;
                                    oneday[dayCnt].photoPosition = getPhotoPosition(startDate);
                                }
                                break;
                            }
                        }
                    }

                    //bg 생성
                    for(int k = 0 ; k < calendarBgItemArr.size() ; k++) {
                        if(calendarBgItemArr.get(k).data3.equals((startDate))) {
                            oneday[dayCnt].setBgType(CommonUtil.nvl(calendarBgItemArr.get(k).data5));
                            oneday[dayCnt].setBgColor(CommonUtil.nvl(calendarBgItemArr.get(k).data6));
                            oneday[dayCnt].setBgIdx(calendarBgItemArr.get(k).idx);
                            oneday[dayCnt].setBgRange(CommonUtil.nvl(calendarBgItemArr.get(k).data7));
                            break;
                        }
                    }

                    //날짜별로 아이콘 뿌리기
                    for(int k = 0 ; k < calendarAddIconItemArr.size() ; k++) {
                        if (CommonUtil.nvl(calendarAddIconItemArr.get(k).data3).equals(startDate)) {
                            setIcon(oneday[dayCnt], calendarAddIconItemArr.get(k).data4);
                            break;
                        }
                    }

                    // Records the press for this current-month cell, as the neighbouring-month
                    // cells do when isNextPrevCal is on.
                    oneday[dayCnt].setOnTouchListener(new OnTouchListener() {
                        @Override public boolean onTouch(View v, MotionEvent event) {
                            int action = event.getActionMasked();
                            if(action == MotionEvent.ACTION_DOWN) {
                                touchPointY = (int) event.getRawY();
                                longTouchPointY = event.getY();
                                isImageTouch = false;
                                try {
                                    Oneday dayView = ((Oneday)v);
                                    if(dayView.isPhoto && !dayView.isCharImage) {
                                        int y = dayView.getAddImageY();
                                        int w = dayView.getAddImageWidth();
                                        int h = dayView.getAddImageHeight();
                                        float longClickY = event.getY();
                                        if(longClickY > y && longClickY < (y+h)) {
                                            isImageTouch = true;
                                        }
                                    }
                                }
                                catch(Exception e){}

                            }
                            return false;
                        }
                    });
                    oneday[dayCnt].setOnLongClickListener(new OnLongClickListener() { @Override public boolean onLongClick(View v) {
                        int[] locationXY = new int[2];
                        int x = 0, y = 0;
                        try {
                            v.getLocationOnScreen(locationXY);
                            x = locationXY[0];
                            y = locationXY[1];
                        }
                        catch(Exception e) {}
                        showCalendarAddAct(startDate, x, (int)((float)y + longTouchPointY));
                        return true;
                    }});
                }

                // Cell ids equal their index in oneday, so v.getId() picks this view's own entry.
                // mSelect is reset on each build. If it is ever beyond this grid, the month is
                // reloaded instead.
                oneday[dayCnt].setOnClickListener(new OnClickListener() { public void onClick(View v) {
                    try {
                        if(oneday.length <= mSelect) {
                            calendarReload();
                            return;
                        }
                        // The tap goes ahead only when the cell's day text is not the empty
                        // literal. It clears the previous selection unless that cell is today,
                        // then draws the tapped cell with the focus font.
                        String todaytext = oneday[v.getId()].getTextDay();
                        if (todaytext != "") {
                            if(mSelect != -1) {
                                if (!oneday[mSelect].isToday) {
                                    oneday[mSelect].setSelected(false, calFontSize);
                                    oneday[mSelect].invalidate();
                                }
                            }
                            // The color is read before setSelected and written back after it, so
                            // the tapped cell keeps the day color it had before the tap.
                            int calDayColor = oneday[v.getId()].getTextDayColor();
                            oneday[v.getId()].setSelected(true, calFontSizeFocus);
                            oneday[v.getId()].setTextDayColor(calDayColor);
                            oneday[v.getId()].invalidate();
                            mSelect = v.getId();
                            // date is the tapped cell's year-month-day key, the same text used to
                            // match its events.
                            date = oneday[mSelect].getYear()+"-"+CommonUtil.dateNotiFormat(oneday[mSelect].getMonth()+1) + "-" + CommonUtil.dateNotiFormat(oneday[mSelect].getDay());
                            try {
                                // After 200 ms the cell returns to the today size or the normal
                                // size, so selection shows as a brief enlargement.
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(oneday[v.getId()].isToday) {
                                            oneday[v.getId()].setSelected(false, calFontTodaySize);
                                        }
                                        else {
                                            oneday[v.getId()].setSelected(false, calFontSize);
                                        }
                                        oneday[v.getId()].invalidate();
                                    }
                                }, 200);
                            }
                            catch(Exception e){}

                            // isImageTouch comes from the ACTION_DOWN of this same tap. A tap that
                            // started on a photo goes to imageItemTouch, and any other tap to
                            // calendarTouch. Both save the scroll offset and month first.
                            if(isImageTouch) {
                                showImageItem(date);
                            }
                            else {
                                showSchList(date);
                            }
                        }
                    }
                    catch(Exception e) {
                        // Any failure while handling the tap asks the listener to reload the
                        // month, after saving the scroll offset.
                        calendarReload();
                    }
                }});

                // The label of the cell just built, compared against the next cell to stop rows
                // once dayCnt no longer advances.
                prevDate = daylist.get(dayCnt).toString();
                oneday[dayCnt].setTextAct("");
                // Neighbouring-month cells show a holiday label only with isNextPrevCal, found in
                // holidayItemArr by full date. Current-month cells take theirs straight from
                // actlist.
                if(CommonUtil.nvl(actlist.get(dayCnt).toString()).equals("p") || CommonUtil.nvl(actlist.get(dayCnt).toString()).equals("n")) {
                    if(isNextPrevCal) {
                        try {
                            oneday[dayCnt].setTextAct("");
                            String calDate = oneday[dayCnt].getYear() + "-" + CommonUtil.dateNotiFormat(oneday[dayCnt].getMonth() + 1) + "-" + CommonUtil.dateNotiFormat(oneday[dayCnt].getDay());
                            for(int h = 0 ; h < holidayItemArr.size() ; h++) {
                                if(CommonUtil.nvl(holidayItemArr.get(h).date).equals(calDate)) {
                                    oneday[dayCnt].setTextAct(holidayItemArr.get(h).name);
                                    break;
                                }
                            }
                        }catch(Exception e) {
                            oneday[dayCnt].setTextAct("");
                        }
                    }
                    else {
                        oneday[dayCnt].setTextAct("");
                    }
                }
                else
                    oneday[dayCnt].setTextAct(actlist.get(dayCnt).toString());

                oneday[dayCnt].setTextDay(daylist.get(dayCnt).toString());

                oneday[dayCnt].setId(dayCnt);
                oneday[dayCnt].invalidate();
                tr.addView(oneday[dayCnt]);
                // The last cell ends the row without advancing dayCnt, which the prevDate check
                // relies on in any later rows.
                if(loopCnt == dayCnt)
                    break;
                dayCnt++;
            }

            // Under a Monday start, a row made only of neighbouring-month cells is neither sized
            // nor added to the table, and it does not advance beforeHeightSum. Its Oneday views
            // are still created.
            if(isStartMonday) {
                if (nonCnt == 7) {
                    continue;
                }
            }

            // Each cell needs (lineHeight + lineDevide) times its event count, plus a base of 26
            // dp with blockHeightFlag 1 or 15 dp otherwise. A photo adds photoHeight, and one more
            // line with calPhotoBlank. The row takes the largest value.
            int maxHeight = 0;
            for(int j = 0; j < tr.getChildCount() ; j++) {
                Oneday chkView = (Oneday)tr.getChildAt(j);
                int evtCnt = chkView.getEventCount();
                int h = ((lineHeight * evtCnt) + (lineDevide*evtCnt));
                if(blockHeightFlag == 1)
                    h = h + (dpSize1*26);
                else
                    h = h + (dpSize1*15);
                if(chkView.isPhoto) {
                    if(calPhotoBlank) {
                        h = h + photoHeight + lineHeight;
                    }
                    else {
                        h = h + photoHeight;
                    }
                }
                if(maxHeight < h) {
                    maxHeight = h;
                }
            }

            // The row height then gains the lunar line if enabled, is raised to onedayMinHeight if
            // below it, and gets five gaps of padding. At 3 px per dp with default sizes, two
            // events give 2 x 78 + 45 = 201, raised to 233, plus 5 x 18 = 323 px. An empty row
            // skips this and is added with no cells.
            if(maxHeight > 0) {
                if (useLunar == 1) {
                    maxHeight = maxHeight + lunarHeight;
                }

                if(onedayMinHeight >= maxHeight) {
                    maxHeight = onedayMinHeight;
                }

                maxHeight = maxHeight + (lineDevide * 5);

                // Every cell in the row gets the row height, its absolute Y and its X as column
                // index times cell width.
                for(int j = 0 ; j < tr.getChildCount() ; j++) {
                    Oneday chkView = (Oneday)tr.getChildAt(j);
                    chkView.setOnedayHeight(maxHeight);

                    //오늘 날짜 체크
                    if(isTodayFocus) {
                        String calDate = CommonUtil.nvl(chkView.getYear() + "-" + CommonUtil.dateNotiFormat(chkView.getMonth() + 1) + "-" + CommonUtil.dateNotiFormat(chkView.getDay()));
                        if(calDate.equals(CommonUtil.nvl(currentDate))) {
                            todayFocusY = beforeHeightSum;
                        }
                    }

                    chkView.setOnedayY(beforeHeightSum);
                    chkView.setOnedayWidth(onedayWidth);
                    chkView.setOnedayX(0 + (onedayWidth * j));

                    // The running Y advances once per row, at the seventh cell. Every row reaching
                    // here is full because the padding makes daylist 35, 42 or 49 cells long.
                    if(j == 6) {
                        if(beforeHeightSum == 0) {
                            beforeHeightSum = maxHeight;
                        }
                        else {
                            beforeHeightSum = beforeHeightSum + maxHeight;
                        }
                    }

                    chkView.setLayoutParams(new TableRow.LayoutParams(onedayWidth, maxHeight));
                }
            }

            tl.addView(tr, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        }

        //정해진 날짜로 스크롤 이동
        if(isTodayFocus) {
            if(todayFocusY > 0) {
                setTodayScrollFocus();
            }
        }
    }

    /**
     * Posts the scroll so it runs after the new rows are laid out. It then clears isTodayFocus and
     * todayFocusY, so one request scrolls once.
     */
    private void setTodayScrollFocus() {
        try {
            if(todayFocusY > 0) {
                sv_scroll.post(new Runnable() {
                    @Override
                    public void run() {
                        sv_scroll.scrollTo(0, todayFocusY);
                        isTodayFocus = false;
                        todayFocusY = 0;
                    }
                });
            }
        }catch(Exception e) {}
    }

    /**
     * Sorts block items by position in ascending order; equal positions compare as 0.
     */
    static class NoAscCompare implements Comparator<CalendarBlockItem> {
        @Override
        public int compare(CalendarBlockItem obj1, CalendarBlockItem obj2) {
            return obj1.position < obj2.position ? -1 : obj1.position > obj2.position ? 1:0 ;
        }
    }

    private void setCalendarBlockInfo(String date, int maxCnt, boolean isSection) {
        int position = 0;
        if(maxCnt == 0)
            maxCnt = 1;

        if(maxCnt == 1) {
            position = 1;
        }
        else if(maxCnt > 1) {
            position = maxCnt;
        }

        CalendarBlockItem addCalendarBlockItem = new CalendarBlockItem();
        addCalendarBlockItem.date = date;
        addCalendarBlockItem.y = maxCnt;
        addCalendarBlockItem.position = position;
        addCalendarBlockItem.isSection = isSection;

        calendarBlockItemArr.add(addCalendarBlockItem);
    }

    /**
     * Returns the lowest line number from 1 up that is not yet recorded for date, scanning the
     * positions in ascending order. Taken {1, 2, 4} gives 3. Taken {1, 2, 3} gives 4 through the
     * last-plus-one branch. Nothing taken gives 1.
     */
    private int getBlockPosition(int maxCnt, String date) {
        ArrayList<CalendarBlockItem> checkBlockItemArr = new ArrayList<CalendarBlockItem>();
        for(int c = 0; c < calendarBlockItemArr.size(); c++) {
            if(CommonUtil.nvl(calendarBlockItemArr.get(c).date).equals(date)) {
                checkBlockItemArr.add(calendarBlockItemArr.get(c));
            }
        }

        Collections.sort(checkBlockItemArr, new NoAscCompare());
        int chkCnt = 1;
        boolean isChkFlag = false;
        for(int c = 0 ; c < checkBlockItemArr.size() ; c++) {
            if(chkCnt == checkBlockItemArr.get(c).position) {
                chkCnt++; //exist
            }
            else {
                isChkFlag = true;
                break;
            }
        }

        // no gap found: place after the last used position
        if(!isChkFlag) {
            chkCnt = 0;
            for(int c = 0; c < checkBlockItemArr.size(); c++) {
                chkCnt = checkBlockItemArr.get(c).position;
            }
            chkCnt = chkCnt + 1;
        }

        return chkCnt;
    }

    /**
     * Saves the scroll offset and month as calendarScrollPosY and calendarScrollDate. Then it
     * passes the tapped date and the raw screen Y of the press to the listener.
     */
    private void showSchList(String date) {
        try {
            UserManager.getInstance().calendarScrollPosY = sv_scroll.getScrollY();
            UserManager.getInstance().calendarScrollDate = CommonUtil.nvl(yyyyMM);
        }catch(Exception e) {}

        eventTouchListener.calendarTouch(date, touchPointY);
    }

    /**
     * Saves the same scroll state as a schedule tap, then reports a tap on the photo band.
     */
    private void showImageItem(String date) {
        try {
            UserManager.getInstance().calendarScrollPosY = sv_scroll.getScrollY();
            UserManager.getInstance().calendarScrollDate = CommonUtil.nvl(yyyyMM);
        }catch(Exception e) {}

        eventTouchListener.imageItemTouch(date);
    }

    /**
     * Stores the scroll offset as calendarLongClickPosY with this month's key. The next
     * makeCalendardata for the same month restores it ahead of calendarPosY.
     */
    private void showCalendarAddAct(String date, int x, int y) {
        try {
            UserManager.getInstance().calendarLongClickPosY = sv_scroll.getScrollY();
            UserManager.getInstance().calendarLongClickDate = CommonUtil.nvl(yyyyMM);
        }catch(Exception e) {}

        eventTouchListener.calendarAddTouch(date, x, y);
    }

    /**
     * Current vertical scroll offset of the grid, in pixels.
     */
    public int getScrollViewPositionY() {
        return sv_scroll.getScrollY();
    }

    /**
     * Stores the scroll offset in calendarPosY, which the next makeCalendardata restores for
     * whatever month it draws. Then it asks the listener to reload this month.
     */
    private void calendarReload() {
        try {
            UserManager.getInstance().calendarPosY = sv_scroll.getScrollY();
        } catch (Exception e) {
        }

        eventTouchListener.calendarReload(yyyyMM);
    }

    /**
     * Returns 1 for a top photo and 2 for a bottom photo. The first position entry for the date
     * decides with "T" or "B". Any other or missing value falls back to the calPhotoPosition
     * preference, where true means top.
     */
    private int getPhotoPosition(String date) {
        int returnPosition = 2;

        String position = "";
        for(int i = 0 ; i < calendarAddPositionItemArr.size() ; i++) {
            if (CommonUtil.nvl(calendarAddPositionItemArr.get(i).data3).equals(date)) {
                position = CommonUtil.nvl(calendarAddPositionItemArr.get(i).data4);
                break;
            }
        }

        if(CommonUtil.nvl(position).equals("T")) { //무조건 상단
            returnPosition = 1;
        }
        else if(CommonUtil.nvl(position).equals("B")) { //무조건 하단
            returnPosition = 2;
        }
        else { //기본 설정
            if (calPhotoPosition) {
                returnPosition = 1;
            }
            else {
                returnPosition = 2;
            }
        }

        return returnPosition;
    }

    /**
     * Places up to four distinct icon names on the cell in arrival order, slot n for the n-th new
     * name. The name is counted before its bitmap loads, so a name with no icon still uses up a
     * slot and leaves it empty. For example, A, A, B puts A in slot 1 and B in slot 2, and a fifth
     * distinct name is ignored.
     */
    private void setIcon(Oneday oneday, String data5) {
        if(showIconNameArr.size() < 4) {
            boolean isTrue = false;
            for(int k = 0 ; k < showIconNameArr.size() ; k++) {
                if(CommonUtil.nvl(showIconNameArr.get(k)).equals(CommonUtil.nvl(data5))) {
                    isTrue = true;
                    break;
                }
            }

            if(isTrue) {
                //아이콘이 이미 뿌러졌을때
            }
            else {
                showIconNameArr.add(CommonUtil.nvl(data5));
                int arryCnt = showIconNameArr.size();

                Resources res = mContext.getResources();
                Bitmap bitmap = null;

                String icon = CommonUtil.getSchIconName(CommonUtil.nvl(data5));
                if(!CommonUtil.nvl(icon).equals("")) {
                    bitmap = BitmapFactory.decodeResource(res, CommonUtil.getSpecialIcon(mContext, CommonUtil.nvl(icon), iconType));
                }
                if(bitmap != null) {
                    // Icons are scaled to a sixth of the cell width, for example 154 / 6 = 25 px.
                    bitmap = CommonUtil.resizeBitmap(bitmap, onedayWidth/6);
                    if(arryCnt == 1) {
                        oneday.setCalendarIcon1(bitmap);
                    }
                    else if(arryCnt == 2) {
                        oneday.setCalendarIcon2(bitmap);
                    }
                    else if(arryCnt == 3) {
                        oneday.setCalendarIcon3(bitmap);
                    }
                    else if(arryCnt == 4) {
                        oneday.setCalendarIcon4(bitmap);
                    }
                }
            }
        }
    }
}
