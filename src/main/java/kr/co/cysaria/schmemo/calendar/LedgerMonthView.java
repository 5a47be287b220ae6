/*
 * Builds a scrollable month grid for a household-ledger calendar, with one LedgerOneday cell per
 * day and days from the previous and next months filling out the first and last weeks. The
 * constructor pulls theme colors from UserManager and preferences and inflates the table layout.
 * makeCalendardata then sets the week start, background colors and text sizes from a settings
 * item. It fills the parallel daylist and actlist with day numbers and with markers or holiday
 * names, then calls makeCalendar, which turns those lists into table rows, attaches each day's
 * entries, sizes each row by its busiest cell and wires taps to the EventTouchListener. The scroll
 * offset is shared through UserManager.calendarPosY: it is saved before each listener call and
 * restored after each rebuild.
 */
package kr.co.cysaria.schmemo.calendar;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.HolidayItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc_Holiday;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * daylist and actlist always have the same length and are indexed together. Index i in both also
 * becomes cell i's view id and its slot in the cell array, which is how the click handler finds
 * its cell again.
 */
public class LedgerMonthView extends LinearLayout {
  /*
   * 날짜 정보를 저장할 변수들
   */
  private Context mContext;
  private Handler mHandler;
  private Calendar rightNow; // 날짜표시에 필요한 월 계산용 변수
  private GregorianCalendar gCal; // 날짜표시에 필요한 월 계산용 변수
  private int iYear = 0, iMonth = 0; // 폼이 그려지는 해당 년,월 값
  private int startDayOfweek = 0; // 시작요일값
  private int maxDay = 0; // 달력의 일자값

  private ArrayList<String> daylist; // 일자값들을 하나의 리스트로 저장...
  private ArrayList<String> actlist; // act
  private EventTouchListener eventTouchListener;
  private int onedayWidth = 0, onedayHeight = 0; // oneday 뷰의 넓이,높이 (픽셀)

  /**
   * Index into the cell array of the highlighted cell. It is -1 after each rebuild until today or
   * a tapped day is selected.
   */
  private int mSelect = -1;
  /**
   * Column background colors, numbered by grid column from the left, so bgColor1 is Monday when
   * weeks start on Monday and Sunday otherwise. Each is copied into every cell.
   */
  private int bgColor1, bgColor2, bgColor3, bgColor4, bgColor5, bgColor6, bgColor7;
  private int calFontSize = 0;
  private int calFontTodaySize = 0;
  private int eventFontSize = 0;
  private int calFontSizeFocus = 0;

  private int calActFontSize = 0, calTextTop = 0;
  private int lineHeight = 0, lineDevide = 0, lineTop = 0;
  private int lunarFontSize = 0, useLunar = 0;
  private boolean isLunar15 = false;
  private int lunarHeight = 0;
  /**
   * When non-empty, this date string replaces the current date as the day drawn with the today
   * style.
   */
  private String touchDate = "";
  /**
   * Running cell index shared by the row loop. After the last cell it stays on that index instead
   * of advancing.
   */
  private int dayCnt = 0;
  private int padding = 0;
  /**
   * Last tapped date as year-month-day, passed to calendarTouch.
   */
  private String date = "";
  private TableLayout tl;
  private ScrollView sv_scroll;
  private ArrayList<MultiItem> multiItemArr = new ArrayList <MultiItem>(); // 일정리스트 컬렉션
  private int photoHeight = 0;
  private int photoWidth = 0;
  private boolean isStartMonday = true;
  private int bgColor = 0;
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
   * Income and expense colors as #RRGGBB strings, attached to the summary rows shown when
   * filterIdx is 0.
   */
  private String inColor = "";
  private String outColor = "";
  private MultiItem settingItem = null;
  private int fontSize = 0;
  /**
   * 0 shows per-day income and expense rows; any other value lists each matching entry as passed
   * in.
   */
  private int filterIdx = 0;
  private boolean useComma = false;
  /**
   * Read from preferences. When false, weekend cells use the normal text color instead of the
   * Saturday and Sunday colors.
   */
  private boolean calWeekColorFlag = true;
  private String calTodayBgColor = "";

  /*
   * 이벤트처리 리스너 동적으로 설정하여 처리 할수 있도록..
   */
  public void setEventTouchListener(EventTouchListener listener) {
    // Both tap paths call this listener directly, so it has to be set before the user touches a
    // day.
    this.eventTouchListener = listener;
  }

  public interface EventTouchListener {
    /**
     * 일자를 터치했을 때 호출되는 인터페이스.
     *
     * @param mDate .. 이벤트의 일자.
     */
    void calendarTouch(String mDate);

    /**
     * 일자를 길게 터치했을 때 호출되는 인터페이스.
     *
     * @param mDate .. 이벤트의 일자.
     */
    void calendarLongTouch(String mDate);
  }

  public LedgerMonthView(Context context) {
    this(context, null);
  }

  public LedgerMonthView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Default column colors. makeCalendardata overwrites any of them whose matching settings field
   * is non-empty, so call this first.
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
   * Rebuilds the whole grid for the given zero-based month, and must run before any cell exists
   * because it creates daylist and actlist. Settings data5 "Y" starts weeks on Monday, data8 "Y"
   * adds thousands separators, data10 picks the size set and data11 to data17 hold column colors.
   * Example: a March whose first day is a Wednesday, with a Monday start, gives nine
   * previous-month cells, 31 days and two next-month cells.
   */
  public void makeCalendardata(int year, int month, ArrayList<MultiItem> itemArrList, int useLunar, boolean isLunar15, MultiItem settingItem, int filterIdx) {
    // ADD : 음력사용옵션 및 음력15일 시작옵션
    this.useLunar = useLunar;
    // ADD : 음력사용옵션 및 음력15일 시작옵션
    this.isLunar15 = isLunar15;

    // Copies the items, so later changes to the caller's list do not alter the grid until the next
    // rebuild.
    multiItemArr.clear();
    multiItemArr.addAll(itemArrList);
    this.settingItem = settingItem;
    this.filterIdx = filterIdx;

    ArrayList <HolidayItem> holiDayArr = new ArrayList <>();
    try {
      // Holidays are read only when this database file exists. Any failure leaves the list empty,
      // so the month still draws, just without holiday names.
      File dbFile = new File("/data/data/kr.co.cysaria.schmemo/holiday_databases/holidayDB");
      if (dbFile.isFile()) {
        SQLiteProc_Holiday proc_holiday = new SQLiteProc_Holiday(this.mContext);
        // Queried by year and month; month + 1 converts the zero-based Calendar month.
        holiDayArr = proc_holiday.getHoliday(year + "-" + CommonUtil.dateNotiFormat(month + 1));

      }
    } catch (Exception e) {
    }

    // With a null settings item, the week start and comma choice keep their values from the
    // previous call.
    if (settingItem != null) {
      if (CommonUtil.nvl(settingItem.data5).equals("Y")) {
        isStartMonday = true;
      } else {
        isStartMonday = false;
      }

      if (CommonUtil.nvl(settingItem.data8).equals("Y")) {
        useComma = true;
      } else {
        useComma = false;
      }
    }

    // year 년 month 월의 시작요일을 구하기 위해 needle 들을 얻어온다.
    rightNow.set(year, month, 1);
    gCal.set(year, month, 1);

    // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. For a Monday start, 6 is
    // added, so the value is never 1 and a previous-month prefix is always built. In both branches
    // the value is one more than the number of leading cells; a month beginning on Monday gives 8,
    // so seven leading cells, a whole week.
    if (isStartMonday) {
      startDayOfweek = rightNow.get(Calendar.DAY_OF_WEEK) + 6;
    } else {
      startDayOfweek = rightNow.get(Calendar.DAY_OF_WEEK);

    }
    // 이번달 1일의 요일을 구한다 1:일요일,2:월요일...
    iYear = rightNow.get(Calendar.YEAR); // 현재 폼이 그려지는 year 를 구해서 저장
    iMonth = rightNow.get(Calendar.MONTH); // 현재 폼이 그려지는 month 를 구해서 저장

    // gCal is reused for the previous month below, so the last day of this month is read first.
    maxDay = gCal.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);// 이번달의 말일을 구한다
    if (daylist == null) {
      daylist = new ArrayList <>();
    }
    daylist.clear(); // 매월 reset 처리해준다.

    if (actlist == null) {
      actlist = new ArrayList <>();
    }
    actlist.clear(); // 공휴일 및 이전/다음달 표시 리셋
    if (settingItem != null) {

      // When Sunday is the first column, the seven settings colors shift right by one and data17
      // wraps to column 1. A single try covers all seven, so a bad color string stops the later
      // ones from being applied and they keep their earlier values.
      if (isStartMonday) {
        try {
          if (!CommonUtil.nvl(settingItem.data11).equals("")) {
            bgColor1 = Color.parseColor(settingItem.data11);
          }

          if (!CommonUtil.nvl(settingItem.data12).equals("")) {
            bgColor2 = Color.parseColor(settingItem.data12);
          }

          if (!CommonUtil.nvl(settingItem.data13).equals("")) {
            bgColor3 = Color.parseColor(settingItem.data13);
          }

          if (!CommonUtil.nvl(settingItem.data14).equals("")) {
            bgColor4 = Color.parseColor(settingItem.data14);
          }

          if (!CommonUtil.nvl(settingItem.data15).equals("")) {
            bgColor5 = Color.parseColor(settingItem.data15);
          }

          if (!CommonUtil.nvl(settingItem.data16).equals("")) {
            bgColor6 = Color.parseColor(settingItem.data16);
          }

          if (!CommonUtil.nvl(settingItem.data17).equals("")) {
            bgColor7 = Color.parseColor(settingItem.data17);
          }
        } catch (Exception e) {
        }

      } else {
        try {

          if (!CommonUtil.nvl(settingItem.data11).equals("")) {
            bgColor2 = Color.parseColor(settingItem.data11);
          }

          if (!CommonUtil.nvl(settingItem.data12).equals("")) {
            bgColor3 = Color.parseColor(settingItem.data12);
          }

          if (!CommonUtil.nvl(settingItem.data13).equals("")) {
            bgColor4 = Color.parseColor(settingItem.data13);
          }

          if (!CommonUtil.nvl(settingItem.data14).equals("")) {
            bgColor5 = Color.parseColor(settingItem.data14);
          }

          if (!CommonUtil.nvl(settingItem.data15).equals("")) {
            bgColor6 = Color.parseColor(settingItem.data15);
          }

          if (!CommonUtil.nvl(settingItem.data16).equals("")) {
            bgColor7 = Color.parseColor(settingItem.data16);
          }

          if (!CommonUtil.nvl(settingItem.data17).equals("")) {
            bgColor1 = Color.parseColor(settingItem.data17);
          }
        } catch (Exception e) {
        }
      }
    }

    // A non-numeric data10 is ignored, leaving fontSize at its last value. Any value other than 1
    // or 2 keeps the default sizes.
    try {
      if (settingItem != null && !CommonUtil.nvl(settingItem.data10).equals("")) {
        fontSize = Integer.parseInt(settingItem.data10);
      }
    } catch (Exception e) {
    }

    int calFontSizeSp = 14;
    int eventFontSizeSp = 11;
    int lunarFontSizeSp = 10;
    int lineHeightp = 14;

    if (fontSize == 2) {
      eventFontSizeSp = 12;
      lunarFontSizeSp = 11;
      lineHeightp = 15;
    }

    if (fontSize == 1) {
      eventFontSizeSp = 9;
      lunarFontSizeSp = 8;
      lineHeightp = 12;
    }

    // Sizes are first adjusted for the font type, then converted from dp to pixels for the current
    // screen.
    int calFontSpT = (int) CommonUtil.setFotTypeReSize(eventFontSizeSp);
    int calFontSpUpT = (int) CommonUtil.setFotTypeReSize(lunarFontSizeSp);
    int calFontSp = (int) CommonUtil.setFotTypeReSize(calFontSizeSp);

    this.calFontSize = (int) CommonUtil.convertDpToPixel(calFontSp, this.mContext);
    this.eventFontSize = (int) CommonUtil.convertDpToPixel(calFontSpT, this.mContext);
    this.lunarFontSize = (int) CommonUtil.convertDpToPixel(calFontSpUpT, this.mContext);
    this.calActFontSize = (int) CommonUtil.convertDpToPixel(calFontSpUpT, this.mContext);
    this.calFontSizeFocus = (int) CommonUtil.convertDpToPixel(calFontSp + 3, this.mContext);
    this.calFontTodaySize = (int) CommonUtil.convertDpToPixel(calFontSp + 1, this.mContext);
    this.calTextTop = (int) CommonUtil.convertDpToPixel(25, this.mContext);
    this.lineHeight = (int) CommonUtil.convertDpToPixel(lineHeightp, this.mContext);
    this.lineDevide = (int) CommonUtil.convertDpToPixel(6, this.mContext);
    this.lineTop = (int) CommonUtil.convertDpToPixel(32, this.mContext);
    this.lunarHeight = (int) CommonUtil.convertDpToPixel(18, this.mContext);

    // 이전달 마지막 일자를 구하여 이전달의 날짜데이터도 삽입해준다.
    if (startDayOfweek != 1) {
      // In January, month - 1 is -1, which Calendar's lenient handling rolls back to December of
      // the previous year.
      gCal.set(year, month - 1, 1);
      int pDay = gCal.getActualMaximum(Calendar.DAY_OF_MONTH) + 2; // gap 이 2일 때 이전달 말일이 되도록 +2
      int gap = startDayOfweek;
      while (gap > 1) {
        daylist.add(Integer.toString(pDay - gap));
        actlist.add("p");
        gap--;
      }
    }

    // 이번달 첫날 ~ 마지막날 까지 일자와 공휴일 이름을 넣는다.
    for (int i = 1; i <= maxDay; i++) {
      daylist.add(Integer.toString(i));

      String cDate = year + "-" + CommonUtil.dateNotiFormat(month + 1) + "-" + CommonUtil.dateNotiFormat(i);
      int allHoliDayCnt = holiDayArr.size();
      boolean isHoliDay = false;
      for (int k = 0; k < allHoliDayCnt; k++) {
        if (cDate.equals(holiDayArr.get(k).date)) {
          actlist.add(holiDayArr.get(k).name);
          isHoliDay = true;
          break;
        }
      }
      if (!isHoliDay) {
        actlist.add("");
      }
    }

    // nAdd starts as the cells used so far, less seven for a Monday start. It then becomes the
    // count of next-month cells needed to reach 35, or 42 once more than 35 are counted. Example:
    // Monday start, first day Saturday, 31 days: 12 + 31 - 7 = 36, so 6 trailing cells and 49 list
    // entries in all.
    int nAdd = 0;
    if (isStartMonday) {
      nAdd = (startDayOfweek - 8) + maxDay;
    } else {
      nAdd = (startDayOfweek - 1) + maxDay;
    }

    if (nAdd > 35) {
      nAdd = 42 - nAdd;
    } else {
      nAdd = 35 - nAdd;
    }

    if (nAdd != 0) {
      for (int i = 1; i <= nAdd; i++) {
        daylist.add(Integer.toString(i));
        actlist.add("n");
      }
    }

    // Clearing and rebuilding the table drops the scroll offset, so the saved position is restored
    // 50 ms later, after the rows are laid out.
    makeCalendar();
    try {
      // 일정 리스트 스크롤 위치 복원 부분 리스트 뷰가 모두 추가된 후 동작하도록 handler 지연 시간 부여
      if (UserManager.calendarPosY > 0) {
        mHandler.postDelayed (new Runnable () {
          public void run () {
            sv_scroll.scrollTo (0 , UserManager.calendarPosY);
          }
        } , 50);
      }
    } catch (Exception e) {
      // do nothing
    }
  }

  /**
   * Lays out daylist in list order as rows of seven cells, so it relies on makeCalendardata having
   * filled both lists.
   */
  private void makeCalendar() {
    LedgerOneday[] arrOneDay = new LedgerOneday[daylist.size()];

    Calendar nowCal = Calendar.getInstance();
    if (!CommonUtil.nvl(touchDate).equals("")) {
      // Every current-month cell is compared against nowCal to find the one drawn as today.
      nowCal = CommonUtil.getDateCal(touchDate);
    }
    tl.removeAllViews();
    dayCnt = 0;
    mSelect = -1;
    // Six rows fit 42 cells. A longer list, which only a Monday start with a full leading week
    // produces, needs a seventh.
    int endRowInt = daylist.size() > 42 ? 7 : 6;
    // Counts rows made only of "p" entries and adds them to the row count. Such a row is built but
    // not shown, and would otherwise take a visible row's place. With 49 entries this gives 8
    // rows.
    if (isStartMonday) {
      int allCnt = daylist.size() - 1;
      int breakIndex = 0;
      int addRow = 0;
      int sumDay = 0;
      for (int row = 1; row <= endRowInt; row++) {
        int eachWeekSum = 0;
        for (int td = 1; td <= 7; td++) {
          if (actlist.get(breakIndex).equals("p")) {
            eachWeekSum++;
          }
          if (eachWeekSum == 7) {
            addRow++;
          }
          if (allCnt == breakIndex) {
            break;
          }

          breakIndex++;
        }
      }
      sumDay = addRow;
      endRowInt += sumDay;
    }
    DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
    // Cell width is the screen width minus padding, split over seven columns. Height is the width
    // plus a fifth, truncated, plus one line. Example: 1080 px wide with padding 0 gives width 154
    // and height 184 plus lineHeight.
    onedayWidth = (dm.widthPixels);
    onedayHeight = (dm.heightPixels);
    onedayWidth = onedayWidth - padding;
    onedayWidth = onedayWidth / 7;
    onedayHeight = (int) ((float) onedayWidth + ((float) onedayWidth / 5));
    onedayHeight = onedayHeight + lineHeight;
    photoWidth = onedayWidth;
    // Room for three lines with two dividers between them.
    photoHeight = (3 * ( lineHeight + lineDevide )) - lineDevide;

    Typeface type, typeBold;
    // Falls back to the platform default faces if the custom fonts cannot be loaded.
    try {
      type = CommonUtil.getFontTypeface(this.mContext);
      typeBold = CommonUtil.getFontTypefaceBold(this.mContext);
    } catch (Exception e) {
      type = Typeface.DEFAULT;
      typeBold = Typeface.DEFAULT_BOLD;
    }

    String pastDate = "";
    int nColo = textColor;
    // Index of the last entry. The inner loop stops there without advancing dayCnt.
    int dc = daylist.size() - 1;
    // 한 주에서 가장 많은 LEDGER 항목 수
    int maxExtraCount = 0;
    for (int row = 1; row <= endRowInt; row++) {

      TableRow tableRow = new TableRow(mContext);
      tableRow.setLayoutParams(new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
      int prevCnt = 0;
      for (int td = 1; td <= 7; td++) {
        if (isStartMonday) {
          // Once dayCnt has stopped on the last entry, the next row finds pastDate equal to that
          // entry's text and ends at once, so any extra rows get no cells.
          if (CommonUtil.nvl(pastDate).equals(daylist.get(dayCnt).toString())) {
            break;
          }
        } else {
          if (CommonUtil.nvl(pastDate).equals(daylist.get(dayCnt).toString())) {
            break;
          }
        }

        arrOneDay[dayCnt] = new LedgerOneday(mContext, onedayWidth, onedayWidth, useLunar, isLunar15, type, bgColor, textColor, calTodayColor, settingItem,
                                             isDarkMode, typeBold, calTodayBgColor);

        arrOneDay[dayCnt].bgColor1 = bgColor1;
        arrOneDay[dayCnt].bgColor2 = bgColor2;
        arrOneDay[dayCnt].bgColor3 = bgColor3;
        arrOneDay[dayCnt].bgColor4 = bgColor4;
        arrOneDay[dayCnt].bgColor5 = bgColor5;
        arrOneDay[dayCnt].bgColor6 = bgColor6;
        arrOneDay[dayCnt].bgColor7 = bgColor7;
        // Weekend columns: with a Monday start, positions 5 and 6 of each week are Saturday and
        // Sunday; with a Sunday start, positions 0 and 6 are Sunday and Saturday.
        if (isStartMonday) {
          if (calWeekColorFlag) {
            if (dayCnt % 7 == 5) {
              arrOneDay[dayCnt].setTextDayColor(satTextColor);
            } else if (dayCnt % 7 == 6) {
              arrOneDay[dayCnt].setTextDayColor(sunTextColor);
            } else {
              arrOneDay[dayCnt].setTextDayColor(textColor);
            }
          } else {
            if (dayCnt % 7 == 5) {
              arrOneDay[dayCnt].setTextDayColor(textColor);
            } else if (dayCnt % 7 == 6) {
              arrOneDay[dayCnt].setTextDayColor(textColor);
            } else {
              arrOneDay[dayCnt].setTextDayColor(textColor);
            }
          }

        } else {
          if (calWeekColorFlag) {
            if (dayCnt % 7 == 0) {
              arrOneDay[dayCnt].setTextDayColor(sunTextColor);
            } else if (dayCnt % 7 == 6) {
              arrOneDay[dayCnt].setTextDayColor(satTextColor);
            } else {
              arrOneDay[dayCnt].setTextDayColor(textColor);
            }
          } else {
            if (dayCnt % 7 == 0) {
              arrOneDay[dayCnt].setTextDayColor(textColor);
            } else if (dayCnt % 7 == 6) {
              arrOneDay[dayCnt].setTextDayColor(textColor);
            } else {
              arrOneDay[dayCnt].setTextDayColor(textColor);
            }
          }
        }
        arrOneDay[dayCnt].isToday = false;
        // The day of week here is the column number from 1 to 7, not a Calendar weekday constant.
        arrOneDay[dayCnt].setDayOfWeek((dayCnt % 7) + 1);
        arrOneDay[dayCnt].setDay(Integer.valueOf(daylist.get(dayCnt)));
        arrOneDay[dayCnt].setTextActcntSize(0);
        arrOneDay[dayCnt].setCalTextTop(calTextTop);
        arrOneDay[dayCnt].setLayoutParams(new TableRow.LayoutParams(onedayWidth, onedayHeight));

        arrOneDay[dayCnt].setLineHeight(lineHeight);
        arrOneDay[dayCnt].setLineDivid(lineDevide);
        arrOneDay[dayCnt].setLineTop(lineTop);
        // Outside-month cells are greyed and their marker is cleared, so no text shows. Their
        // month and year step back or forward with wrap across the year boundary; for example,
        // they get December of the previous year when iMonth is 0. prevCnt counts them to detect
        // an all-outside row.
        if (actlist.get(dayCnt).equals("p")) {
          prevCnt = prevCnt + 1;
          // 이전달인경우...prev
          arrOneDay[dayCnt].setTextDaySize(calFontSize);
          arrOneDay[dayCnt].setEventTextSize(eventFontSize);
          actlist.set(dayCnt, "");
          arrOneDay[dayCnt].setTextDayTopPadding(-4);
          arrOneDay[dayCnt].setTextDayColor(disableTextColor);
          if (iMonth - 1 < 0) {
            arrOneDay[dayCnt].setMonth(11);
            arrOneDay[dayCnt].setYear(iYear - 1);
          } else {
            arrOneDay[dayCnt].setMonth(iMonth - 1);
            arrOneDay[dayCnt].setYear(iYear);
          }
        } else {
          if (actlist.get(dayCnt).equals("n")) {
            prevCnt = prevCnt + 1;
            arrOneDay[dayCnt].setTextDaySize(calFontSize);
            arrOneDay[dayCnt].setEventTextSize(eventFontSize);
            actlist.set(dayCnt, "");
            arrOneDay[dayCnt].setTextDayTopPadding(-4);
            arrOneDay[dayCnt].setTextDayColor(disableTextColor);

            if (iMonth + 1 > 11) {
              arrOneDay[dayCnt].setMonth(0);
              arrOneDay[dayCnt].setYear(iYear + 1);
            } else {
              arrOneDay[dayCnt].setMonth(iMonth + 1);
              arrOneDay[dayCnt].setYear(iYear);
            }
          } else {
            arrOneDay[dayCnt].setTextDaySize(calFontSize);
            arrOneDay[dayCnt].setEventTextSize(eventFontSize);
            arrOneDay[dayCnt].setYear(iYear);
            arrOneDay[dayCnt].setMonth(iMonth);
            arrOneDay[dayCnt].oriTextDayColor = nColo;
            arrOneDay[dayCnt].setTextActcntSize(calActFontSize);
            arrOneDay[dayCnt].photoHeight = photoHeight;
            // Only current-month cells can be today. Any earlier selection is cleared before the
            // match is marked, and mSelect records it.
            if ((arrOneDay[dayCnt].getDay() == nowCal.get(Calendar.DATE)) && (arrOneDay[dayCnt].getMonth() == nowCal.get(Calendar.MONTH)) &&
                    (arrOneDay[dayCnt].getYear() == nowCal.get(Calendar.YEAR))) {
              try {
                if (mSelect != -1) {
                  arrOneDay[mSelect].setSelected(false, calFontSize);
                  arrOneDay[mSelect].invalidate();
                  arrOneDay[mSelect].setTextDayColor(nColo);
                }
              } catch (Exception e) {
              }
              // 오늘 날짜인경우...
              arrOneDay[dayCnt].isToday = true;
              int nBoldColor = color23;
              arrOneDay[dayCnt].setSelected(true, calFontTodaySize);
              arrOneDay[dayCnt].setTextDayColor(nBoldColor);
              arrOneDay[dayCnt].invalidate();
              mSelect = dayCnt;
            }

            if (!CommonUtil.nvl(actlist.get(dayCnt).toString()).equals("")) {
              arrOneDay[dayCnt].setTextDayColor(sunTextColor);
            }

            // 저장된 가계부 항목을 체크해 달력에 표시해준다.
            ArrayList <MultiItem> oneDayArr = new ArrayList <MultiItem>();
            String fDate = arrOneDay[dayCnt].getYear() + "-" + CommonUtil.dateNotiFormat(arrOneDay[dayCnt].getMonth() + 1) + "-" +
                    CommonUtil.dateNotiFormat(arrOneDay[dayCnt].getDay());
            MultiItem mLedgerItem = null;

            int extraCount = 0;
            // Totals mode: each item on this date adds an income row if data2 is non-empty and an
            // expense row if data3 is non-empty. addPlus starts at 1, so the line count is rows
            // plus one; one item with both amounts gives idx 1 and 2 and a count of 3.
            if (filterIdx == 0) {
              int addPlus = 1;
              for (int aa = 0; aa < multiItemArr.size(); aa++) {
                // Each item's data1 needs at least seven characters here, or substring throws. Its
                // first seven characters are compared with the cell's year and month before the
                // full date check.
                if ((arrOneDay[dayCnt].getYear() + "-" + CommonUtil.dateNotiFormat(arrOneDay[dayCnt].getMonth() + 1))
                        .equals(multiItemArr.get(aa).data1.substring(0, 7))) {
                  if (multiItemArr.get(aa).data1.equals(fDate)) {

                    if (!CommonUtil.nvl(multiItemArr.get(aa).data2).equals("")) {
                      mLedgerItem = new MultiItem();
                      mLedgerItem.data1 = multiItemArr.get(aa).data1;

                      if (useComma) {
                        mLedgerItem.data2 = CommonUtil.toMoneyFormat(mContext, multiItemArr.get(aa).data2);
                      } else {
                        mLedgerItem.data2 = CommonUtil.toMoneyFormat_NoComma(mContext, multiItemArr.get(aa).data2);
                      }

                      mLedgerItem.data3 = CommonUtil.nvl(inColor);
                      mLedgerItem.idx = addPlus;
                      mLedgerItem.data20 = "SUM";
                      oneDayArr.add(mLedgerItem);
                      addPlus++;
                    }
                    if (!CommonUtil.nvl(multiItemArr.get(aa).data3).equals("")) {
                      mLedgerItem = new MultiItem();
                      mLedgerItem.data1 = multiItemArr.get(aa).data1;
                      if (useComma) {
                        mLedgerItem.data2 = CommonUtil.toMoneyFormat(mContext, multiItemArr.get(aa).data3);
                      } else {
                        mLedgerItem.data2 = CommonUtil.toMoneyFormat_NoComma(mContext, multiItemArr.get(aa).data3);
                      }

                      mLedgerItem.data3 = CommonUtil.nvl(outColor);
                      mLedgerItem.idx = addPlus;
                      oneDayArr.add(mLedgerItem);
                      addPlus++;
                    }
                  }
                }
              }
              arrOneDay[dayCnt].setLedgerItemArr(oneDayArr);
              arrOneDay[dayCnt].setLineCount(addPlus);
            } else {
              // Filter mode: each matching item becomes one row. LEDGER items keep data2
              // unformatted and count toward extraCount; other items have data2 formatted as
              // money.
              int addPlus = 1;
              for (int aa = 0; aa < multiItemArr.size(); aa++) {
                if ((arrOneDay[dayCnt].getYear() + "-" + CommonUtil.dateNotiFormat(arrOneDay[dayCnt].getMonth() + 1))
                        .equals(multiItemArr.get(aa).data1.substring(0, 7))) {
                  if (multiItemArr.get(aa).data1.equals(fDate)) {
                    mLedgerItem = new MultiItem();
                    mLedgerItem.data1 = multiItemArr.get(aa).data1;
                    if (CommonUtil.nvl(multiItemArr.get(aa).data4).equals("LEDGER")) {
                      mLedgerItem.data2 = multiItemArr.get(aa).data2;
                      extraCount ++;
                    } else {
                      if (useComma) {
                        mLedgerItem.data2 = CommonUtil.toMoneyFormat(mContext, multiItemArr.get(aa).data2);
                      } else {
                        mLedgerItem.data2 = CommonUtil.toMoneyFormat_NoComma(mContext, multiItemArr.get(aa).data2);
                      }
                    }

                    mLedgerItem.data3 = multiItemArr.get(aa).data3;
                    mLedgerItem.data4 = multiItemArr.get(aa).data4;
                    mLedgerItem.idx = addPlus;

                    oneDayArr.add(mLedgerItem);
                    addPlus++;
                  }
                }
              }
              arrOneDay[dayCnt].setLedgerItemArr(oneDayArr);
              arrOneDay[dayCnt].setLineCount(addPlus);

            }
            // maxExtraCount keeps the highest LEDGER count of any day in the row, and is used for
            // that row's height.
            if (extraCount > maxExtraCount) {
              maxExtraCount = extraCount;
            }

            // Only current-month days get a long-press action; fDate is captured per cell.
            arrOneDay[dayCnt].setOnLongClickListener(new OnLongClickListener() {
              public boolean onLongClick(View view) {
                showCalendarLongTouchMenu(fDate);
                return true;
              }
            });
          }
        }

        // The view id equals the cell index, which is how the handler locates the cell. The
        // previous selection loses its highlight unless it is today, and the tapped cell is
        // enlarged, then returned to today's or normal size after 500 ms. The date then goes to
        // the listener; this includes greyed outside-month days.
        arrOneDay[dayCnt].setOnClickListener(new OnClickListener() {
          public void onClick(View v) {
            if (arrOneDay[v.getId()].getTextDay() != "") {
              if (mSelect != -1) {
                if (arrOneDay[mSelect].isToday) {
                } else {
                  arrOneDay[mSelect].setSelected(false, calFontSize);
                  arrOneDay[mSelect].invalidate();
                }
              }
              int nColor = arrOneDay[v.getId()].getTextDayColor();

              arrOneDay[v.getId()].setSelected(true, calFontSizeFocus);
              arrOneDay[v.getId()].setTextDayColor(nColor);
              arrOneDay[v.getId()].invalidate();
              mSelect = v.getId();
              date = arrOneDay[mSelect].getYear() + "-" + CommonUtil.dateNotiFormat(arrOneDay[mSelect].getMonth() + 1) + "-" +
                      CommonUtil.dateNotiFormat(arrOneDay[mSelect].getDay());

              try {
                mHandler.postDelayed(new Runnable() {
                  public void run() {
                    if (arrOneDay[v.getId()].isToday) {
                      arrOneDay[v.getId()].setSelected(false, calFontTodaySize);
                    } else {
                      arrOneDay[v.getId()].setSelected(false, calFontSize);
                    }

                    arrOneDay[v.getId()].invalidate();
                  }
                }, 500);
              } catch (Exception e) {

              }

              showSchList(date);
            }
          }
        });

        // Saved so the next cell, or the next row, can detect that dayCnt did not move.
        pastDate = daylist.get(dayCnt).toString(); // 기존데이터 (PAST 데이터)

        arrOneDay[dayCnt].setTextDay(daylist.get(dayCnt).toString());
        arrOneDay[dayCnt].setTextAct(actlist.get(dayCnt).toString());
        arrOneDay[dayCnt].setId(dayCnt);

        arrOneDay[dayCnt].invalidate();
        tableRow.addView(arrOneDay[dayCnt]);

        // Stops at the last entry so dayCnt never runs past the lists.
        if (dc == dayCnt) {
          break;
        }
        dayCnt++;
      } // for end

      // With a Monday start, a row of seven previous-month cells is built but not added to the
      // table.
      if (isStartMonday && prevCnt == 7) {
        // 이전달 날짜로만 채워진 주는 표시하지 않는다.
      } else {
        // 일정 항목 갯수에 따라 oneday height 변경
        int maxCnt = 0;
        // Each row's height follows its busiest cell: the highest line count, plus three lines if
        // any cell has a photo.
        boolean hasPhoto = false;
        for (int i = 0; i < tableRow.getChildCount(); i++) {
          LedgerOneday oneday = (LedgerOneday) tableRow.getChildAt(i);
          int cnt = oneday.getLineCount();
          if (oneday.isPhoto) {
            hasPhoto = true;
          }
          if (maxCnt < cnt) {
            maxCnt = cnt;
          }
        }
        if (hasPhoto) {
          maxCnt += 3;
        }
        // Height is lines times line-plus-divider, plus half the base height, plus lunarHeight
        // when lunar dates show, and is never less than the base height. Totals mode, or a row
        // without LEDGER items, then adds three dividers; otherwise half a line is added per
        // LEDGER item beyond the first. Example: 3 lines at 42 and 18 px with a base of 226 gives
        // 180 + 113 = 293, plus 54 = 347.
        if (maxCnt > 0) {
          // 최대 일정 갯수를 이용해 height 계산 후 타입에 따라 변경
          int currMax = maxCnt * (lineHeight + lineDevide);
          currMax += onedayHeight / 2;
          if (useLunar == 1) {
            currMax = (currMax + lunarHeight);
          }
          if (onedayHeight > currMax) {
            currMax = onedayHeight;
          }
          if (filterIdx == 0 || maxExtraCount <= 0) {
            currMax = currMax + (lineDevide * 3);
          } else {
            maxExtraCount--;
            currMax += maxExtraCount * (lineHeight / 2);
          }
          for (int i = 0; i < tableRow.getChildCount(); i++) {
            LedgerOneday oneday = (LedgerOneday) tableRow.getChildAt(i);
            oneday.setLayoutParams(new TableRow.LayoutParams(onedayWidth, currMax));
          }
        }
        tl.addView(tableRow, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Reset so the next row's LEDGER maximum starts fresh.
        maxExtraCount = 0;

      }

    }

  }

  /**
   * 선택한 일자의 일정 리스트를 표시해주도록 해당 일자를 리스너로 넘겨준다.
   *
   * @param mDate .. 일자.
   */
  private void showSchList(String mDate) {
    // The scroll offset is saved before the listener runs, so makeCalendardata can restore it when
    // the grid is rebuilt.
    try {
      UserManager.calendarPosY = sv_scroll.getScrollY();
    } catch (Exception e) {
      // do nothing
    }
    eventTouchListener.calendarTouch(mDate);
  }

  /**
   * Long-press counterpart of showSchList; only current-month cells call it.
   */
  private void showCalendarLongTouchMenu(String mDate) {
    try {
      UserManager.calendarPosY = sv_scroll.getScrollY();
    } catch (Exception e) {
      // do nothing
    }
    eventTouchListener.calendarLongTouch(mDate);
  }

  /**
   * Reads the theme from UserManager and keeps a main-thread Handler for the delayed selection and
   * scroll work. It then inflates the table layout into this vertical view and loads the weekend
   * color flag and today background from the "optionData" preferences.
   */
  public LedgerMonthView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    mContext = context;
    mHandler = new Handler(Looper.getMainLooper());
    this.setOrientation(LinearLayout.VERTICAL);
    rightNow = Calendar.getInstance();
    gCal = new GregorianCalendar();

    UserManager userManager = UserManager.getInstance();
    isDarkMode = UserManager.isDarkMode;
    iconType = userManager.iconType;
    bgColor = userManager.bgColor;
    textColor = userManager.textColor;
    int pointTextColor = userManager.pointTextColor;
    int pointBgColor = userManager.pointBgColor;
    disableTextColor = userManager.disableTextColor;
    satTextColor = userManager.satTextColor;
    sunTextColor = userManager.sunTextColor;
    int alsetDialogBgColor = userManager.alertDialogColor;
    calTodayColor = userManager.calTodayColor;
    lineColor = userManager.lineColor;
    focusTextColor = userManager.focusTextColor;
    color23 = userManager.color23;

    // Dark mode values 1 and 5 select the dark variants. Masking with 0xFFFFFF drops the alpha, so
    // the color formats as six hex digits.
    if (isDarkMode == 1 || isDarkMode == 5) {
      inColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(mContext, R.color.dark_mode_ledger_in_color)));
    } else {
      inColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(mContext, R.color.ledger_in_color)));
    }

    if (isDarkMode == 1 || isDarkMode == 5) {
      outColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(mContext, R.color.dark_mode_ledger_out_color)));
    } else {
      outColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(mContext, R.color.ledger_out_color)));
    }

    LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflated without a parent, then added as a child of this view once the table and scroll view
    // are found.
    View v = li.inflate(R.layout.ledger_month_day_item, null);

    tl = (TableLayout) v.findViewById(R.id.tl_calendar_monthly);
    sv_scroll = (ScrollView) v.findViewById(R.id.sv_scroll);
    SharedPreferences pref = context.getSharedPreferences("optionData", Context.MODE_PRIVATE);
    calWeekColorFlag = pref.getBoolean("calWeekColorFlag", true);
    calTodayBgColor = pref.getString("calTodayBgColor", "");
    this.addView(v);

  }
}
