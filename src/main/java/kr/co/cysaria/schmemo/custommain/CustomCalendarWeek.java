/*
 * Draws one or two week rows of calendar day cells inside a table and reports taps on them to a
 * CustomCalendarListener. makeCalendardata stores the display options, copies the event,
 * background and icon lists, looks up holiday names, and fills three parallel per-day lists for 7
 * or 14 consecutive dates. It then calls makeCalendar, which builds a CustomOneday per date, gives
 * each event a free line slot using the block records, attaches icons and backgrounds, wires touch
 * handling, and sizes each row to its tallest cell. Clicks, positioned touches, delayed long
 * touches and reload requests all go through the listener, so setEventListener has to be called
 * before any cell can be tapped.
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

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.custommainListener.CustomCalendarListener;
import kr.co.cysaria.schmemo.model.CalendarBlockItem;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.HolidayItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc_Holiday;
import kr.co.cysaria.schmemo.util.UserManager;

public class CustomCalendarWeek extends LinearLayout {
	private Context mContext;
	/**
	 * Receives one TableRow per displayed week; makeCalendar removes all rows before building, so
	 * each call replaces the previous grid.
	 */
	public TableLayout tl;
	private LinearLayout ll_calendar_view;

	/**
	 * daylist, datelist and actlist are index-aligned: entry i holds the day-of-month text, the
	 * date string and the holiday name (or "") of cell i, and cell i also gets view id i.
	 */
	private ArrayList<String> daylist;
	private ArrayList<String> datelist;
	private ArrayList<String> actlist;

	/**
	 * Seven per-cell background colours set by setCalendarBgColor and copied into every cell
	 * during makeCalendar.
	 */
	private int bgColor1;
    private int bgColor2;
    private int bgColor3;
    private int bgColor4;
    private int bgColor5;
    private int bgColor6;
    private int bgColor7;

    /**
     * Computed in makeCalendar from the screen width; the height is later replaced per row by the
     * measured row height.
     */
    private int onedayWidth = 0;
    private int onedayHeight = 0;

    /**
     * Index of the selected cell in the current cell array, or -1 when none; makeCalendar resets
     * it and marks today, and touches move it.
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

    private int useLunar = 0;
    private boolean isLunar15 = false;
    private boolean isTextCenter = false;

    private int lunarHeight = 0;
    private boolean isCalMonday = true;

// 캘린더 태그 색 사용 여부
    private boolean showTagBg = false;
    private boolean showTagTextColor = false;

    /**
     * Running cell index across all rows of one build; it is also the cell's view id and the index
     * into the three day lists.
     */
    private int dayCnt;

    private String touchDate = "";
    private String date = "";
    private boolean isCancelLine = false;
    /**
     * Year and one-based month of the last makeCalendardata call, handed to onCalendarReload.
     */
    public String yyyyMM = "";

    private CustomCalendarListener listener;

    private ArrayList<CalendarItem> calendarItemArr = new ArrayList<CalendarItem>();
    /**
     * SECTION items that opened a block during the current build, matched later by schIdx so each
     * continuation of the same entry on a following day reuses the stored sectionY line.
     */
    private ArrayList<CalendarItem> sectionInfo = new ArrayList<CalendarItem>();

    private ArrayList<MultiItem> calendarBgItemArr = new ArrayList<MultiItem>();
    private ArrayList<HolidayItem> holidayItemArr = new ArrayList<HolidayItem>();
    /**
     * One record per occupied event line per date; getBlockPosition reads these to find a free
     * line. It is emptied in makeCalendardata, not in makeCalendar.
     */
    private ArrayList<CalendarBlockItem> calendarBlockItemArr = new ArrayList<CalendarBlockItem>();
    private ArrayList<MultiItem> calendarAddIconItemArr = new ArrayList<MultiItem>();

    /**
     * Icon names already placed on the cell being built; cleared at the start of every cell, so
     * the four-icon cap in setIcon applies per cell.
     */
    private ArrayList<String> showIconNameArr = new ArrayList<String>();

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
	private int iconType = 0;
	private int focusTextColor = 0;
	private int color23 = 0;

	private int schTimeFocus = 0;
	private boolean isCalline = false;
	private boolean isCallineVertical = false;
	private int onedayMinHeight = 0;
	private boolean isNextPrevCal = false;
	private int blockHeightFlag = 1;
	private int fontSize = 0;
	private boolean calWeekColorFlag = true;
	private String calTodayBgColor = "";
	private boolean isNextPrevBlur = true;
	private float nextPrevBlurAlpha = 0.6F;
	private int dpSize1 = 0;

	/**
	 * Top offset in pixels of the next row, accumulated from each finished row's height and stored
	 * on the cells as their Y position.
	 */
	private int beforeHeightSum = 0;


	private float leftMargin = 0;
	private float rightMargin = 0;
	private boolean isCalendarAllEvent = false;


	/** 롱 터치 체크 */
	private String longTouchDate = "";
	/**
	 * Message code for the delayed long touch; the removeMessages calls use the same literal value
	 * 100.
	 */
	static final int LONG_TOUCH_EVNET 		= 100;
	private int maxRowCount = 0;
	/**
	 * Set to maxRowCount + 2 only when maxRowCount is positive; otherwise it keeps its earlier
	 * value, which starts at 0.
	 */
	private int eventRowCount = 0;
	private int dayMaxHeight = 0;
	private boolean isTwoWeek = false;
	/**
	 * Number of week rows built: 2 when isTwoWeek is set, otherwise 1. It must match the 7 or 14
	 * dates in the day lists.
	 */
	private int weekRow = 1;
	private int DAY_DEFAULT_HEIGHT = 0;


	/**
	 * Every touch path and the long-touch handler call this listener directly, so it must be set
	 * before the user can tap a cell.
	 */
	public void setEventListener(CustomCalendarListener listener) {
		this.listener = listener;
	}
	
	public CustomCalendarWeek(Context context) {
		this(context, null);
	}
	
	public CustomCalendarWeek(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	/**
	 * Inflates the grid layout without a parent and adds it as the only child of this vertical
	 * layout. setCalendarSetting runs here, before makeCalendardata has stored any options, so it
	 * sees blockHeightFlag as 1 and isCalendarAllEvent as false.
	 */
	public CustomCalendarWeek(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		mContext = context;

		setOrientation(LinearLayout.VERTICAL);
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.custom_month_day_item, null);
		
		tl = (TableLayout)view.findViewById(R.id.tl_calendar_monthly);
		ll_calendar_view=(LinearLayout)view.findViewById(R.id.ll_calendar_view);

		setCalendarSetting();

		// Theme colours are copied from UserManager once per instance; later changes there are not
		// seen by this view.
		isDarkMode 			= UserManager.getInstance().isDarkMode;
		iconType 			= UserManager.getInstance().iconType;
	    bgColor 			= UserManager.getInstance().bgColor;
	    cardBgColor 		= UserManager.getInstance().cardBgColor;
	    textColor			= UserManager.getInstance().textColor;
	    int pointTextColor = 			UserManager.getInstance().pointTextColor;
	    int pointBgColor = 				UserManager.getInstance().pointBgColor;
	    disableTextColor	= UserManager.getInstance().disableTextColor;
	    satTextColor		= UserManager.getInstance().satTextColor;
	    sunTextColor		= UserManager.getInstance().sunTextColor;
	    int alertDialogColor = 			UserManager.getInstance().alertDialogColor;
	    calTodayColor		= UserManager.getInstance().calTodayColor;
	    lineColor			= UserManager.getInstance().lineColor;
	    focusTextColor		= UserManager.getInstance().focusTextColor;
	    nextBgColor			= UserManager.getInstance().nextBgColor;
	    color23 = 				UserManager.getInstance().color23;

		addView(view);
	}

	/**
	 * The values are only read while makeCalendar builds cells, so this must be called before
	 * makeCalendardata for the colours to appear.
	 */
	public void setCalendarBgColor(int bgColor1, int bgColor2, int bgColor3, int bgColor4, int bgColor5,
			int bgColor6, int bgColor7) {
		this.bgColor1 = bgColor1;
		this.bgColor2 = bgColor2;
		this.bgColor3 = bgColor3;
		this.bgColor4 = bgColor4;
		this.bgColor5 = bgColor5;
		this.bgColor6 = bgColor6;
		this.bgColor7 = bgColor7;
	}
	
	/**
	 * m is zero-based like Calendar.MONTH, so m = 0 becomes month 1 in yyyyMM. nowDate picks the
	 * displayed week; the options are stored in fields first because makeCalendar and the touch
	 * handlers read them from there.
	 */
	public void makeCalendardata(final String nowDate, final int mYear, final int m, ArrayList<CalendarItem> calendarItem, int useLunar,
								 boolean isLunar15, boolean isTextCenter, boolean isNextPrevCal, ArrayList<MultiItem> calendarBgItem, boolean isNextPrevBlur,
								 float nextPrevBlurAlpha, boolean isCalMonday, int schTimeFocus, boolean isCalline, boolean isCallineVertical, int fontSize,
								 int blockHeightFlag, String calTodayBgColor, boolean showTagBg, boolean showTagTextColor, boolean calWeekColorFlag,
								 boolean isCancelLine, ArrayList<MultiItem> calendarAddIconItem, float leftMargin, float rightMargin,
								 boolean isCalendarAllEvent, int maxRowCount, int dayMaxHeight, boolean isTwoWeek) {
		String dDate;
		String newDate;
		int month = m + 1;

		yyyyMM = mYear + "-" + CommonUtil.dateNotiFormat(month);
		this.useLunar = useLunar;
		this.isLunar15 = isLunar15;
		this.isTextCenter = isTextCenter;
		this.isNextPrevCal = isNextPrevCal;
		this.isNextPrevBlur = isNextPrevBlur;
		this.nextPrevBlurAlpha = nextPrevBlurAlpha;
		this.isCalMonday = isCalMonday;
		this.schTimeFocus = schTimeFocus;
		this.isCalline = isCalline;
		this.isCallineVertical = isCallineVertical;
		this.fontSize = fontSize;
		this.blockHeightFlag = blockHeightFlag;
		this.calTodayBgColor = calTodayBgColor;
		this.showTagBg = showTagBg;
		this.showTagTextColor = showTagTextColor;
		this.calWeekColorFlag = calWeekColorFlag;
		this.isCancelLine = isCancelLine;
		this.leftMargin = leftMargin;
		this.rightMargin = rightMargin;
		this.isCalendarAllEvent = isCalendarAllEvent;
		this.maxRowCount = maxRowCount;
		this.dayMaxHeight = dayMaxHeight;

		// With maxRowCount 3 each cell is given an event row count of 5; with 0 the previous value
		// is passed on unchanged.
		if (maxRowCount > 0) {
			this.eventRowCount = this.maxRowCount + 2;
		}

		// The lists are copied, so later changes to the caller's lists do not change what is
		// drawn, but the CalendarItem objects are shared and get their lineCount and sectionY
		// written during makeCalendar.
		calendarItemArr.clear();
		calendarBgItemArr.clear();
		calendarBlockItemArr.clear();
		calendarAddIconItemArr.clear();

		calendarItemArr.addAll(calendarItem);
		calendarBgItemArr.addAll(calendarBgItem);
		calendarAddIconItemArr.addAll(calendarAddIconItem);

		// Cleared first so that, when the database file is missing or the query throws, the build
		// runs with no holiday names instead of the previous ones.
		holidayItemArr.clear();

		beforeHeightSum = 0;

		if (isTwoWeek == true) {
			weekRow = 2;
		} else {
			weekRow = 1;
		}
			
		try {
			// Holidays are read from the SQLite file at this fixed path only when it exists; the
			// range is built from the 15th of the given month by the CommonUtil month helpers, and
			// any exception is swallowed.
			File dbFile = new File("/data/data/kr.co.cysaria.schmemo/holiday_databases/" + "holidayDB");
			if (dbFile.isFile()) {
				SQLiteProc_Holiday sqLiteProc = new SQLiteProc_Holiday(mContext);
				String date = mYear + "-" + CommonUtil.dateNotiFormat(month);
				String prevDate = CommonUtil.getPrevMonthDate(date + "-15");
				String nextDate = CommonUtil.getNextMonthDate(date + "-15");
				holidayItemArr = sqLiteProc.getHolidayDateRange(prevDate, nextDate);
			}
		} catch (Exception e) {}
			
		// The three lists are created once and reused; clearing them keeps earlier dates from
		// mixing with the new week.
		if (daylist == null) {
			daylist = new ArrayList<String>();
		}
		daylist.clear();
			
		if (actlist == null) {
			actlist = new ArrayList<String>();
		}
		actlist.clear();
			
		if (datelist == null) {
			datelist = new ArrayList<String>();
		}
		datelist.clear();
			
		// Start of the week holding nowDate, as returned by CommonUtil.weekStartDate with
		// isCalMonday; every cell is an offset of 0 to 6 (or 13) days from it. makeCalendar
		// colours column 5 as Saturday when isCalMonday is true and column 0 as Sunday otherwise,
		// so this start date must agree with that flag.
		String firstSunDay = CommonUtil.weekStartDate(nowDate, isCalMonday);
		dDate = CommonUtil.getNextDate_More(firstSunDay, 0);
		// Each block computes the date at the given offset and stores its day of month as text in
		// daylist, the date string in datelist and an empty holiday placeholder in actlist.
		Calendar fCal = CommonUtil.getDateCal(dDate);
		int dDay = fCal.get(Calendar.DAY_OF_MONTH);
		newDate = CommonUtil.getNextDate_More(firstSunDay, 0);
		daylist.add("" + dDay);
		datelist.add(newDate);
		actlist.add("");
		
		dDate = CommonUtil.getNextDate_More(firstSunDay, 1);
		Calendar fCal1 = CommonUtil.getDateCal(dDate);
		int dDay1 = fCal1.get(Calendar.DAY_OF_MONTH);
		newDate = CommonUtil.getNextDate_More(firstSunDay, 1);
		daylist.add("" + dDay1);
		datelist.add(newDate);
		actlist.add("");
		
		dDate = CommonUtil.getNextDate_More(firstSunDay, 2);
		Calendar fCal2 = CommonUtil.getDateCal(dDate);
		int dDay2 = fCal2.get(Calendar.DAY_OF_MONTH);
		newDate = CommonUtil.getNextDate_More(firstSunDay, 2);
		daylist.add("" + dDay2);
		datelist.add(newDate);
		actlist.add("");
		
		dDate = CommonUtil.getNextDate_More(firstSunDay, 3);
		Calendar fCal3 = CommonUtil.getDateCal(dDate);
		int dDay3 = fCal3.get(Calendar.DAY_OF_MONTH);
		newDate = CommonUtil.getNextDate_More(firstSunDay, 3);
		daylist.add("" + dDay3);
		datelist.add(newDate);
		actlist.add("");
		
		dDate = CommonUtil.getNextDate_More(firstSunDay, 4);
		Calendar fCal4 = CommonUtil.getDateCal(dDate);
		int dDay4 = fCal4.get(Calendar.DAY_OF_MONTH);
		newDate = CommonUtil.getNextDate_More(firstSunDay, 4);
		daylist.add("" + dDay4);
		datelist.add(newDate);
		actlist.add("");
		
		dDate = CommonUtil.getNextDate_More(firstSunDay, 5);
		Calendar fCal5 = CommonUtil.getDateCal(dDate);
		int dDay5 = fCal5.get(Calendar.DAY_OF_MONTH);
		newDate = CommonUtil.getNextDate_More(firstSunDay, 5);
		daylist.add("" + dDay5);
		datelist.add(newDate);
		actlist.add("");
		
		dDate = CommonUtil.getNextDate_More(firstSunDay, 6);
		Calendar fCal6 = CommonUtil.getDateCal(dDate);
		int dDay6 = fCal6.get(Calendar.DAY_OF_MONTH);
		newDate = CommonUtil.getNextDate_More(firstSunDay, 6);
		daylist.add("" + dDay6);
		datelist.add(newDate);
		actlist.add("");

		// The second week uses offsets 7 to 13, giving 14 entries that fill both rows when weekRow
		// is 2.
		if (isTwoWeek == true) {
			dDate = CommonUtil.getNextDate_More(firstSunDay, 7);
			Calendar fCal7 = CommonUtil.getDateCal(dDate);
			int dDay7 = fCal7.get(Calendar.DAY_OF_MONTH);
			newDate = CommonUtil.getNextDate_More(firstSunDay, 7);
			daylist.add("" + dDay7);
			datelist.add(newDate);
			actlist.add("");

			dDate = CommonUtil.getNextDate_More(firstSunDay, 8);
			Calendar fCal8 = CommonUtil.getDateCal(dDate);
			int dDay8 = fCal8.get(Calendar.DAY_OF_MONTH);
			newDate = CommonUtil.getNextDate_More(firstSunDay, 8);
			daylist.add("" + dDay8);
			datelist.add(newDate);
			actlist.add("");

			dDate = CommonUtil.getNextDate_More(firstSunDay, 9);
			Calendar fCal9 = CommonUtil.getDateCal(dDate);
			int dDay9 = fCal9.get(Calendar.DAY_OF_MONTH);
			newDate = CommonUtil.getNextDate_More(firstSunDay, 9);
			daylist.add("" + dDay9);
			datelist.add(newDate);
			actlist.add("");

			dDate = CommonUtil.getNextDate_More(firstSunDay, 10);
			Calendar fCal10 = CommonUtil.getDateCal(dDate);
			int dDay10 = fCal10.get(Calendar.DAY_OF_MONTH);
			newDate = CommonUtil.getNextDate_More(firstSunDay, 10);
			daylist.add("" + dDay10);
			datelist.add(newDate);
			actlist.add("");

			dDate = CommonUtil.getNextDate_More(firstSunDay, 11);
			Calendar fCal11 = CommonUtil.getDateCal(dDate);
			int dDay11 = fCal11.get(Calendar.DAY_OF_MONTH);
			newDate = CommonUtil.getNextDate_More(firstSunDay, 11);
			daylist.add("" + dDay11);
			datelist.add(newDate);
			actlist.add("");

			dDate = CommonUtil.getNextDate_More(firstSunDay, 12);
			Calendar fCal12 = CommonUtil.getDateCal(dDate);
			int dDay12 = fCal12.get(Calendar.DAY_OF_MONTH);
			newDate = CommonUtil.getNextDate_More(firstSunDay, 12);
			daylist.add("" + dDay12);
			datelist.add(newDate);
			actlist.add("");

			dDate = CommonUtil.getNextDate_More(firstSunDay, 13);
			Calendar fCal13 = CommonUtil.getDateCal(dDate);
			int dDay13 = fCal13.get(Calendar.DAY_OF_MONTH);
			newDate = CommonUtil.getNextDate_More(firstSunDay, 13);
			daylist.add("" + dDay13);
			datelist.add(newDate);
			actlist.add("");
		}
			
		// The lists grow together, so the size check holds; for each date the first holiday with
		// an equal date string supplies the name and later matches are ignored.
		if ((daylist.size() == datelist.size()) && (daylist.size() == actlist.size())) {
			for (int i = 0; i < daylist.size(); i++) {
				for (int j = 0; j < holidayItemArr.size(); j++) {
					if (datelist.get(i).equals(holidayItemArr.get(j).date)) {
						actlist.set(i, holidayItemArr.get(j).name);
						break;
					}
				}
			}
		}
			
		makeCalendar();
		}
	/**
	 * Sizes are chosen in dp then converted to pixels. The focused day number is 3 dp larger than
	 * the base size and today's is 1 dp larger; with a 12 dp base at density 3 that is 36 px, 45
	 * px focused and 39 px for today.
	 */
	private void setCalendarSetting() {
		int iCalFontSize = (int)CommonUtil.setFotTypeReSize(12);
		int iCalEventFontSize = (int)CommonUtil.setFotTypeReSize(10);
		int iCalActFontSize = (int)CommonUtil.setFotTypeReSize(9);
			
		calFontSize = (int)CommonUtil.convertDpToPixel(iCalFontSize, mContext);
		eventFontSize = (int)CommonUtil.convertDpToPixel(iCalEventFontSize, mContext);
		lunarFontSize = (int)CommonUtil.convertDpToPixel((float)iCalActFontSize, mContext);
		calActFontSize = (int)CommonUtil.convertDpToPixel((float)iCalActFontSize, mContext);
		calFontSizeFocus = (int)CommonUtil.convertDpToPixel((iCalFontSize + 3), mContext);
		calFontTodaySize = (int)CommonUtil.convertDpToPixel((iCalFontSize + 1), mContext);

		calTextTop = (int)CommonUtil.convertDpToPixel(25.0F, mContext);
		lineHeight = (int)CommonUtil.convertDpToPixel(18, mContext);
		if (blockHeightFlag == 1) {
			lineDevide = (int)CommonUtil.convertDpToPixel(3.0F, mContext);
		} else {
			lineDevide = (int)CommonUtil.convertDpToPixel(3.0F, mContext);
		}

		lineTop = (int)CommonUtil.convertDpToPixel(32.0F, mContext);
		lunarHeight = (int)CommonUtil.convertDpToPixel(18.0F, mContext);
		dpSize1 = (int)CommonUtil.convertDpToPixel(1.0F, mContext);
		moreFontSize = (int)CommonUtil.convertDpToPixel(8.0F, mContext);

		if (isCalendarAllEvent == true) {
			DAY_DEFAULT_HEIGHT = 130;
		}
	}

	/**
	 * Rebuilds all rows from the day lists. Cell width is the screen width minus both margins and
	 * 20 dp, split by seven with integer division; the initial height adds one fifth of the width.
	 * Example: 1080 px wide, no margins, density 3: (1080 − 60) / 7 = 145 px wide and 145 + 29 =
	 * 174 px high.
	 */
	private void makeCalendar() {
		CustomOneday[] oneday = new CustomOneday[daylist.size()];
		tl.removeAllViews();
			
		dayCnt = 0;
		mSelect = -1;
			
		DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
		onedayWidth = metrics.widthPixels;
		onedayHeight = metrics.heightPixels;

		int iDPWidth = (int)CommonUtil.convertDpToPixel(20.0F, mContext);
		onedayWidth = onedayWidth - ((int)(leftMargin + rightMargin) + iDPWidth);

		onedayWidth = onedayWidth / 7;

		float calFixHeight = onedayWidth / 5.0F;
		onedayHeight = (int)(onedayWidth + calFixHeight);

		// Minimum row height is 1.5 event lines plus 1.5 gaps plus the top offset of the first
		// line; at density 3 that is 81 + 13.5 + 96, truncated to 190 px, plus 54 px when lunar
		// dates are shown.
		if (blockHeightFlag == 1) {
			onedayMinHeight = (int)((lineHeight * 1.5F) + (lineDevide * 1.5F) + lineTop);
		} else {
			onedayMinHeight = (int)((lineHeight * 1.5F) + (lineDevide * 1.5F) + lineTop);
		}

		if (useLunar == 1) {
			onedayMinHeight += lunarHeight;
		}

		Typeface tfRegular = null;
		Typeface tfBold = null;
			
		// If either custom font fails to load, both fall back to the platform defaults.
		try {
			tfRegular = CommonUtil.getFontTypeface(mContext);
			tfBold = CommonUtil.getFontTypefaceBold(mContext);
		} catch (Exception e) {
			tfRegular = Typeface.DEFAULT;
			tfBold = Typeface.DEFAULT_BOLD;
		}

		// Cleared per build so section lines from a previous build never carry over.
		sectionInfo.clear();

		// Index of the last date; reaching it stops the day loop so dayCnt never runs past the
		// lists. With 14 dates, the first row ends by advancing dayCnt to 7 for the second row,
		// and the second row stops at 13.
		int len = daylist.size() - 1;

		for (int weekNum = 1; weekNum <= weekRow; weekNum++) {
			TableRow dayRow = new TableRow(mContext);
			TableLayout.LayoutParams trParam = new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			dayRow.setLayoutParams(trParam);
			
			for (int day = 1; day <= 7; day++) {
				showIconNameArr.clear();

				String fDate = datelist.get(dayCnt);

				// In dark mode the card colour replaces the page background for every cell.
				int bgColor = this.bgColor;

				if (isDarkMode != 0) {
					bgColor = cardBgColor;
				}

				// The cell is created with the width for both sides; its layout params are
				// replaced below.
				oneday[dayCnt] = new CustomOneday(mContext, onedayWidth, onedayWidth, useLunar, isLunar15, isTextCenter, tfRegular, bgColor,
						isCalline, isCallineVertical, showTagBg, showTagTextColor, textColor, disableTextColor, isDarkMode, sunTextColor,
						calTodayColor, lineColor, schTimeFocus, tfBold, isCancelLine, nextBgColor, isNextPrevCal, calTodayBgColor, isNextPrevBlur,
						nextPrevBlurAlpha, blockHeightFlag, fontSize);

				oneday[dayCnt].bgColor1 = bgColor1;
				oneday[dayCnt].bgColor2 = bgColor2;
				oneday[dayCnt].bgColor3 = bgColor3;
				oneday[dayCnt].bgColor4 = bgColor4;
				oneday[dayCnt].bgColor5 = bgColor5;
				oneday[dayCnt].bgColor6 = bgColor6;
				oneday[dayCnt].bgColor7 = bgColor7;

				// Weekend colouring relies on column position: with isCalMonday, columns 5 and 6
				// get the Saturday and Sunday colours, otherwise column 0 is Sunday and 6
				// Saturday. Example: Monday start, dayCnt 12 gives 12 % 7 = 5, the Saturday
				// colour. With calWeekColorFlag false every column uses textColor.
				if (isCalMonday == true) {
					if (calWeekColorFlag == true) {
						if (dayCnt % 7 == 5) {
							oneday[dayCnt].setTextDayColor(satTextColor);
						} else if (dayCnt % 7 == 6) {
							oneday[dayCnt].setTextDayColor(sunTextColor);
						} else {
							oneday[dayCnt].setTextDayColor(textColor);
						}
					} else {
						if (dayCnt % 7 == 5) {
							oneday[dayCnt].setTextDayColor(textColor);
						} else if (dayCnt % 7 == 6) {
							oneday[dayCnt].setTextDayColor(textColor);
						} else {
							oneday[dayCnt].setTextDayColor(textColor);
						}
					}
				} else {
					if (calWeekColorFlag == true) {
						if (dayCnt % 7 == 0) {
							oneday[dayCnt].setTextDayColor(sunTextColor);
						} else if (dayCnt % 7 == 6) {
							oneday[dayCnt].setTextDayColor(satTextColor);
						} else {
							oneday[dayCnt].setTextDayColor(textColor);
						}
					} else {
						if (dayCnt % 7 == 0) {
							oneday[dayCnt].setTextDayColor(textColor);
						} else if (dayCnt % 7 == 6) {
							oneday[dayCnt].setTextDayColor(textColor);
						} else {
							oneday[dayCnt].setTextDayColor(textColor);
						}
					}
				}

				// Only cells of the final row are marked as last week, and the seventh cell of
				// each row as the last weekday.
				boolean isLastWeek = weekNum >= weekRow;

				boolean isLastWeekDay = day == 7;
				
				oneday[dayCnt].isToday = false;
				// The day of week passed here is the column number 1 to 7, not a Calendar
				// constant.
				oneday[dayCnt].setDayOfWeek(dayCnt % 7 + 1);
				oneday[dayCnt].setDay(Integer.valueOf(daylist.get(dayCnt)));
				oneday[dayCnt].setTextActcntSize(0);
				oneday[dayCnt].setCalTextTop(calTextTop);
				// Initial size; rows that end up with a positive measured height get new params
				// below.
				oneday[dayCnt].setLayoutParams(new TableRow.LayoutParams(onedayWidth, onedayHeight));
				oneday[dayCnt].setLineHeight(lineHeight);
				oneday[dayCnt].setLineDivid(lineDevide);
				oneday[dayCnt].setLineTop(lineTop);
				oneday[dayCnt].setMaxRowCount(maxRowCount);
				oneday[dayCnt].setEventRowCount(eventRowCount);
				oneday[dayCnt].setMoreTextSize(moreFontSize);
				oneday[dayCnt].setLastWeek(isLastWeek);
				oneday[dayCnt].setLastWeekDay(isLastWeekDay);
				oneday[dayCnt].setSixWeek(false);
				oneday[dayCnt].setCalendarAllEvent(isCalendarAllEvent);

				oneday[dayCnt].setDate(fDate);
					
				oneday[dayCnt].setTextDaySize(calFontSize);
				oneday[dayCnt].setEventTextSize(eventFontSize);
				oneday[dayCnt].setYear(0);
				oneday[dayCnt].setMonth(0);
					
				oneday[dayCnt].oriTextDayColor = textColor;
				oneday[dayCnt].setTextActcntSize(calActFontSize);
					
				oneday[dayCnt].setCurrentMonth(true);
					
				// mSelect is reset at the start of each build, so it never points at a cell from
				// an earlier render.
				if (fDate.equals(CommonUtil.currentDate())) {
					// Today gets color23 and the today font size; any selection made earlier in
					// this build is cleared first.
					try {
						if (mSelect != -1) {
							oneday[mSelect].setSelected(false, calFontSize);
							oneday[mSelect].invalidate();
							oneday[mSelect].setTextDayColor(textColor);
						}
					} catch (Exception e) {}

					oneday[dayCnt].isToday = true;
					int todayTextColor = color23;

					oneday[dayCnt].setSelected(true, calFontTodaySize);
					oneday[dayCnt].setTextDayColor(todayTextColor);
					oneday[dayCnt].invalidate();
					mSelect = dayCnt;
				}
					
				// Runs after the today block, so a holiday that falls on today shows in the Sunday
				// colour instead of the today colour.
				if (!CommonUtil.nvl(actlist.get(dayCnt).toString()).equals("")) {
					oneday[dayCnt].setTextDayColor(sunTextColor);
				}

				ArrayList<CalendarItem> eventInfo = new ArrayList<CalendarItem>();
					
				oneday[dayCnt].setLunar(CommonUtil.converSolarToLunar(fDate), lunarFontSize);
					
				int count = 0;
				int calLineIndex = 0;
				int sectionCnt = 0;
					
				// 이벤트 view로 넘겨줌
				for (int k1 = 0; k1 < calendarItemArr.size(); k1++) {
					if (calendarItemArr.get(k1).eventStartDate.equals(fDate)) {
						int sectionLine = 0;
							
						if (calendarItemArr.get(k1).eventFlag.equals("SECTION")) {
							for (int m = 0; m < sectionInfo.size(); m++) {
								if (calendarItemArr.get(k1).schIdx == sectionInfo.get(m).schIdx) {
									if (calendarItemArr.get(k1).startItem == false && calendarItemArr.get(k1).sectionIndex != 0) {
										sectionLine = sectionInfo.get(m).sectionY;
									} else {
										sectionInfo.get(m).sectionY = 0;
										sectionLine = 0;
									}
								}
							}
								
							if (sectionLine > 0) {
								calLineIndex = sectionLine;
							} else {
								if (count == 0) {
									calLineIndex = 1;
								} else {
									int newBlock = getBlockPosition(calLineIndex, fDate);
									if (newBlock > 0) {
										calLineIndex = newBlock;
									}
								}
							}
								
							// Only the opening piece stores its line and joins sectionInfo;
							// continuations only read it.
							if (calendarItemArr.get(k1).startItem == true || calendarItemArr.get(k1).sectionIndex == 0) {
								calendarItemArr.get(k1).sectionY = calLineIndex;
								sectionInfo.add(calendarItemArr.get(k1));
							}
								
							calendarItemArr.get(k1).lineCount = calLineIndex;
							setCalendarBlockInfo(fDate, calLineIndex, true);
						} else {
							if (count == 0) {
								calLineIndex = 1;
							} else {
								int newBlock = getBlockPosition(calLineIndex, fDate);
								if (newBlock > 0) {
									calLineIndex = newBlock;
								}
							}

							calendarItemArr.get(k1).lineCount = calLineIndex;
							setCalendarBlockInfo(fDate, calLineIndex, false);
						}
							
						count++;
						eventInfo.add(calendarItemArr.get(k1));
						sectionCnt++;
					}

					// Any item starting here with a non-empty data5 adds an icon, subject to
					// setIcon's per-cell dedupe and four-slot cap.
					if (calendarItemArr.get(k1).eventStartDate.equals(fDate)) {
						if (!CommonUtil.nvl(calendarItemArr.get(k1).data5).equals("")) {
							if (calendarItemArr.get(k1).eventFlag.equals("SECTION")) {
								setIcon(oneday[dayCnt], calendarItemArr.get(k1).data5);
							} else {
								setIcon(oneday[dayCnt], calendarItemArr.get(k1).data5);
							}
						}
					}
				}

					// eventInfo holds this date's items in calendarItemArr order with line slots
					// already set; the count drives the row height below.
					oneday[dayCnt].setUserColor(eventInfo);
					oneday[dayCnt].setEventCount(count);

					// 바탕색 데이터 전달
					for (int k = 0; k < calendarBgItemArr.size(); k++) {
						if (calendarBgItemArr.get(k).data3.equals(fDate)) {
							oneday[dayCnt].setBgType(CommonUtil.nvl(calendarBgItemArr.get(k).data5));
							oneday[dayCnt].setBgColor(CommonUtil.nvl(calendarBgItemArr.get(k).data6));
							oneday[dayCnt].setBgIdx(calendarBgItemArr.get(k).idx);
							oneday[dayCnt].setBgRange(CommonUtil.nvl(calendarBgItemArr.get(k).data7));
							break;
						}
					}

					// 추가영역 아이콘
					for (int l = 0; l < calendarAddIconItemArr.size(); l++) {
						if (CommonUtil.nvl(calendarAddIconItemArr.get(l).data3).equals(fDate)) {
							setIcon(oneday[dayCnt], calendarAddIconItemArr.get(l).data4);
							break;
						}
					}

					// In all-events mode long touches come from the delayed handler message
					// instead, so the platform long-click listener is set only in the other mode.
					if (isCalendarAllEvent == false) {
						oneday[dayCnt].setOnLongClickListener(new OnLongClickListener() {
							@Override
							public boolean onLongClick(View v) {
								listener.onCalendarLongTouch(fDate);
								return true;
							}
						});
					}

				if (isCalendarAllEvent == true) {
					// 셀을 터치하기 위한 이벤트
					oneday[dayCnt].setOnTouchListener(new OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							// Only ACTION_DOWN is handled and false is returned on every path, so
							// the cell's own touch handling still receives the event. The touched
							// view's id is its index in oneday, set by setId below.
							switch (event.getActionMasked()) {
								case MotionEvent.ACTION_DOWN: {
									try {
										// mSelect is reset on each build. If it ever exceeds the
										// array, the listener is asked to reload instead of
										// indexing past the end.
										if (oneday.length <= mSelect) {
											calendarReload();
											return false;
										}
											
										if (oneday[v.getId()].getTextDay() == "") {
											return false;
										}
											
										// The previous cell is deselected unless it is today, so
										// today's highlight stays.
										if (mSelect != -1) {
											if (!oneday[mSelect].isToday) {
												oneday[mSelect].setSelected(false, calFontSize);
												oneday[mSelect].invalidate();
											}
										}
										mSelect = v.getId();
											
										String nowDate = CommonUtil.nvl(oneday[mSelect].getDate());
	
										// The cell's stored position and size come from the row
										// sizing pass below; they are passed along with the raw
										// screen coordinates of the touch.
										CustomOneday so = (CustomOneday)v;
										
										if (so != null) {
											int onedayX = so.getOnedayX();
											int onedayY = so.getOnedayY();
											int onedayWidth = so.getOnedayWidth();
											int onedayHeight = so.getOnedayHeight();
											int eventX = (int)event.getRawX();
											int eventY = (int)event.getRawY();										
											showSchList_All(nowDate, onedayX, onedayY, onedayWidth, onedayHeight, eventX, eventY);
										}

										// A new down cancels any pending long touch and schedules
										// one 700 ms after the down event; getEventTime uses the
										// same uptime clock as sendEmptyMessageAtTime. Only
										// calendarLongTouchCancel withdraws it, so without that
										// call it fires even after a short tap.
										mLongTouchHandler.removeMessages(100);
										longTouchDate = nowDate;
										mLongTouchHandler.sendEmptyMessageAtTime(LONG_TOUCH_EVNET, event.getEventTime() + 700);
									} catch (Exception e) {}
								} break;
							}

							return false;
						}
					});
				} else {
					// 셀을 터치하기 위한 이벤트
					oneday[dayCnt].setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							String nowDate = "";
								
							try {
								if (oneday.length <= mSelect) {
									calendarReload();
									return;
								}
									
								if (oneday[v.getId()].getTextDay() == "") {
									return;
								}
									
								if (mSelect != -1) {
									if (!oneday[mSelect].isToday) {
										oneday[mSelect].setSelected(false, calFontSize);
										oneday[mSelect].invalidate();
									}
								}

								// The current colour is read before setSelected and put back after
								// it, so the focus size changes without altering the day colour.
								// Any exception in this step asks the listener to reload the month
								// instead of showing the list.
								int oldColor = oneday[v.getId()].getTextDayColor();
								oneday[v.getId()].setSelected(true, calFontSizeFocus);
								oneday[v.getId()].setTextDayColor(oldColor);
								oneday[v.getId()].invalidate();
								mSelect = v.getId();
									
								nowDate = CommonUtil.nvl(oneday[mSelect].getDate());
							} catch (Exception e) {
								calendarReload();
								return;
							}
								
							try {
								// After 50 ms the cell returns to its today or normal size and the
								// listener receives onCalendarClick for the date, so the enlarged
								// number stays visible briefly.
								final String fNowDate = nowDate;
									
								// 캘린더의 한 셀을 터치했을때 변화를 주기 위한 시간차를 줌
								mHandler.postDelayed(new Runnable() {
									@Override
									public void run() {
										if (oneday[v.getId()].isToday) {
											oneday[v.getId()].setSelected(false, calFontTodaySize);
										} else {
											oneday[v.getId()].setSelected(false, calFontSize);
										}
											
										oneday[v.getId()].invalidate();
										
										// 해당 날짜의 일정을 보여주기 위한 함수
										showSchList(fNowDate);
									}
								}, 50);
							} catch (Exception e) {}
						}
					});
				}

				// Text and id are set last; the id must equal dayCnt because both touch listeners
				// index the cell array with v.getId().
				oneday[dayCnt].setTextAct(actlist.get(dayCnt).toString());
				oneday[dayCnt].setTextDay(daylist.get(dayCnt).toString());
				oneday[dayCnt].setId(dayCnt);
					
				oneday[dayCnt].invalidate();
				dayRow.addView(oneday[dayCnt]);

				if (len == dayCnt) {
					break;
				} else {
					dayCnt++;
				}
			}

			// Each cell needs its event count times (line height plus gap) plus 26 dp, and the
			// tallest cell sets the row. Example at density 3 with 3 events: 3 × 54 + 3 × 9 + 78 =
			// 267 px.
			int tmpHeigth = 0;
			for (int k3 = 0; k3 < dayRow.getChildCount(); k3++) {
				CustomOneday so = (CustomOneday)dayRow.getChildAt(k3);
				int oneDayCnt = so.getEventCount();

				int showLinecnt = oneDayCnt;
				int lineHeight1 = lineHeight * showLinecnt + (lineDevide * showLinecnt) + (26 * (blockHeightFlag == 1 ? dpSize1 : dpSize1));

				if (tmpHeigth < lineHeight1) {
					tmpHeigth = lineHeight1;
				}
			}

			// Lunar display adds two thirds of lunarHeight (36 px at density 3), and the result
			// never goes below onedayMinHeight. If the total is 0, cells keep their initial params
			// and get no stored position.
			if (tmpHeigth > 0) {
				if (useLunar == 1) {
					int lunarLine = (int)(lunarHeight / 1.5F);
					tmpHeigth = tmpHeigth + lunarLine;
				}

				if (onedayMinHeight >= tmpHeigth) {
					tmpHeigth = onedayMinHeight;
				}

				// All-events mode and rows without a cap add five gaps (45 px at density 3); in
				// normal mode with a positive maxRowCount every row uses dayMaxHeight exactly.
				int finalHeight = 0;
				if (isCalendarAllEvent == true) {
					finalHeight = tmpHeigth + (lineDevide * 5);
				} else {
					if (maxRowCount > 0) {
						finalHeight = dayMaxHeight;
					} else {
						finalHeight = tmpHeigth + (lineDevide * 5);
					}
				}

				// Each cell records its own box: X is column × width and Y the running offset. The
				// offset advances once per row, at column 6, by that row's final height.
				for (int k2 = 0; k2 < dayRow.getChildCount(); k2++) {
					CustomOneday so = (CustomOneday)dayRow.getChildAt(k2);
					so.setOnedayHeight(finalHeight);
					so.setOnedayY(beforeHeightSum);
					so.setOnedayWidth(onedayWidth);
					so.setOnedayX(onedayWidth * k2);

					if (k2 == 6) {
						if (beforeHeightSum == 0) {
							beforeHeightSum = finalHeight;
						} else {
							beforeHeightSum += finalHeight;
						}
					}

					so.setLayoutParams(new TableRow.LayoutParams(onedayWidth, finalHeight));
				}
			}
			
			TableLayout.LayoutParams trParam1 = new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			tl.addView(dayRow, trParam1);
		}
	}

	/** 달력의 한 블럭에 대한 정보 설정 */
	private void setCalendarBlockInfo(String date, int line, boolean isSection) {
		if (line == 0) {
			line = 1;
		}

		int lineItem = 0;
		if (line == 1) {
			lineItem = 1;
		} else {
			if (line > 1) {
				lineItem = line;
			}
		}

		CalendarBlockItem calendarBlockItem = new CalendarBlockItem();
		calendarBlockItem.date = date;
		calendarBlockItem.y = line;
		calendarBlockItem.position = lineItem;
		calendarBlockItem.isSection = isSection;

		calendarBlockItemArr.add(calendarBlockItem);
	}

	/** 달력의 한 블럭에 대한 정보 리턴 */
	private int getBlockPosition(int Y, String date) {
		// Returns the lowest free line for the date: that date's blocks, sorted by position, are
		// scanned from 1 and the first mismatch is the answer; with no gap it is one past the last
		// position. Examples: positions 1, 2, 4 give 3; 1, 2, 3 give 4; no blocks give 1.
		ArrayList<CalendarBlockItem> blockItemArr = new ArrayList<CalendarBlockItem>();

		for (int i = 0; i < calendarBlockItemArr.size(); i++) {
			if (CommonUtil.nvl(calendarBlockItemArr.get(i).date).equals(date)) {
				blockItemArr.add(calendarBlockItemArr.get(i));
			}
		}

		Collections.sort(blockItemArr, new NoAscCompare());

		int lineItem = 1;
		boolean isNoneLine = false;

		// 비어 있는 첫 번째 줄을 찾음
		for (int j = 0; j < blockItemArr.size(); j++) {
			if (lineItem == blockItemArr.get(j).position) {
				lineItem += 1;
				isNoneLine = false;
			} else {
				isNoneLine = true;
				break;
			}
		}

		// 빈 줄이 없으면 마지막 줄 다음에 배치
		if (isNoneLine == false) {
			lineItem = 0;

			for (int j = 0; j < blockItemArr.size(); j++) {
				lineItem = blockItemArr.get(j).position;
			}

			lineItem = lineItem + 1;
		}

		return lineItem;
	}

	/**
	 * Orders block records by ascending position; Collections.sort is stable, so equal positions
	 * keep their recording order.
	 */
	static class NoAscCompare implements Comparator<CalendarBlockItem> {
		@Override
		public int compare(CalendarBlockItem arg0, CalendarBlockItem arg1) {
			return arg0.position < arg1.position ? -1: arg0.position > arg1.position ? 1 : 0;
		}
	}

	/**
	 * Both handlers run on the main thread, so their delayed work can update the cells.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * Delivers the pending long touch with the date saved at ACTION_DOWN, then clears that date so
	 * it is not reused.
	 */
	private Handler mLongTouchHandler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case LONG_TOUCH_EVNET :
				{
					/** 롱 터치 */
					listener.onCalendarLongTouch(longTouchDate);
					longTouchDate = "";
					break;
				}
			}
		}
	};

	/** 전체 일정 보기에서 날짜 셀을 터치했을 때 이벤트 전달 */
	private void showSchList_All(String date, int x, int y, int width, int height, int eventX, int eventY) {
		listener.onCalendarTouch(date, x, y, width, height, eventX, eventY);
	}

	/** 일정리스트를 보여주기 위한 이벤트 전달 */
	private void showSchList(String date) {
		listener.onCalendarClick(date);
	}
	
	/** 달력을 리로딩 한다 */
	private void calendarReload() {
		// Reload requests carry yyyyMM from the last makeCalendardata call.
		listener.onCalendarReload(yyyyMM);
	}

	/** 캘린더 터치이펙트 */
	public void calendarTouchEffect(final String date) {
		// Finds the cell whose date equals the argument, flashes it at focus size for 50 ms as a
		// click does, then reports onCalendarClick. The break leaves only the current row's loop;
		// dates are distinct within a build, so at most one cell matches. With no match, or on any
		// exception, no callback is made.
		try {
			for (int i = 0; i < tl.getChildCount(); i++) {
				TableRow tableRow = (TableRow)tl.getChildAt(i);
				
				for (int j = 0; j < tableRow.getChildCount(); j++) {
					final CustomOneday oneday;
					
					oneday = (CustomOneday)tableRow.getChildAt(j);

					if (oneday != null) {
						String nowDate = CommonUtil.nvl(oneday.getDate());
						
						if (CommonUtil.nvl(date).equals(CommonUtil.nvl(nowDate))) {
							int oldColor = oneday.getTextDayColor();
							oneday.setSelected(true, calFontSizeFocus);
							oneday.setTextDayColor(oldColor);
							oneday.invalidate();
							
							try {
								// 캘린더의 한 셀을 터치했을때 변화를 주기 위한 시간차를 줌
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
							} catch (Exception e) {}
									
							break;
						}
					}
				}
			}
		} catch (Exception e) {}
	}
	
	/** 캘린더 롱 터치 캔슬 */
	public void calendarLongTouchCancel() {
		// Drops a pending long touch and its date; it has no effect when none is queued.
		try {
			mLongTouchHandler.removeMessages(100);
			longTouchDate = "";
		} catch (Exception e) {}
	}

	/**
	 * Puts an icon on the cell in the next of four slots. Names are compared after nvl so repeats
	 * are ignored, and a name is counted before its bitmap is resolved, so a name that maps to no
	 * resource still uses up a slot. Bitmaps are scaled with onedayWidth / 6, which is 24 for a
	 * 145 px cell.
	 */
	private void setIcon(CustomOneday oneDay, String value) {
		if (showIconNameArr.size() >= 4) {
			return;
		}

		for (int i = 0; i < showIconNameArr.size(); i++) {
			if (CommonUtil.nvl(showIconNameArr.get(i)).equals(CommonUtil.nvl(value))) {
				return;
			}
		}

		showIconNameArr.add(CommonUtil.nvl(value));

		int userValueInt = showIconNameArr.size();

		int resId = 0;
		Bitmap bitmap = null;
		Resources res = mContext.getResources();

		String resName = CommonUtil.getSchIconName(CommonUtil.nvl(value));

		if (!CommonUtil.nvl(resName).equals("")) {
			resId = CommonUtil.getSpecialIcon(mContext, CommonUtil.nvl(resName), iconType);
			bitmap = BitmapFactory.decodeResource(res, resId);
		}

		if (bitmap != null) {
			int resoluton = onedayWidth / 6;
			bitmap = CommonUtil.resizeBitmap(bitmap, resoluton);

			if (userValueInt == 1) {
				oneDay.setCalendarIcon1(bitmap);
			} else if (userValueInt == 2) {
				oneDay.setCalendarIcon2(bitmap);
			} else if (userValueInt == 3){
				oneDay.setCalendarIcon3(bitmap);
			} else if (userValueInt == 4){
				oneDay.setCalendarIcon4(bitmap);
			}
		}
	}
}
