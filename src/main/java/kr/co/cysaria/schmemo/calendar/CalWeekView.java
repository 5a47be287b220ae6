/*
 * A one-row, seven-day calendar strip built on LinearLayout. The constructor inflates
 * week_day_item and looks up each day's container, weekday label, day number and dot. Each make()
 * call fills the cells for one week of "yyyy-MM-dd" strings, colors them from UserManager
 * settings, marks today and the selected day, and shows a colored dot on days with schedule items.
 * Each day number's tag stores its full date string. getFirstDay, getLastDay, currentWeekCheck,
 * setItemFocus and the click handlers read those tags, so make() must run first. Taps pass the
 * cell's date to the listener set with setMyEventListener.
 */
package kr.co.cysaria.schmemo.calendar;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.HolidayItem;
import kr.co.cysaria.schmemo.model.WeekDateItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.MyEventListener;
import kr.co.cysaria.schmemo.util.UserManager;

public class CalWeekView extends LinearLayout {

    /**
     * Receives the tapped cell's full date string. It stays null until setMyEventListener is
     * called, and the click handlers call it without a check, so it must be set before the user
     * can tap a cell.
     */
    private MyEventListener mListener;
    private Context mContext;
    /**
     * Day-of-month numbers, with slot 1 the first day of the row. Their tags, set in make(), hold
     * the full date string that every lookup in this class compares against.
     */
    private TextView tv_day1, tv_day2, tv_day3, tv_day4, tv_day5, tv_day6, tv_day7;
    /**
     * Weekday labels above each day number, filled by CommonUtil.getDateDayText in make().
     */
    private TextView tv_week1, tv_week2, tv_week3, tv_week4, tv_week5, tv_week6, tv_week7;
    /**
     * Per-day schedule markers, hidden by dotImageClear and shown by setDotImage. Each background
     * is recolored through a GradientDrawable cast.
     */
    private ImageView iv_dot1, iv_dot2, iv_dot3, iv_dot4, iv_dot5, iv_dot6, iv_dot7;
    /**
     * Clickable containers for the seven cells; make() attaches their listeners.
     */
    private LinearLayout ll_day1, ll_day2, ll_day3, ll_day4, ll_day5, ll_day6, ll_day7;
    /**
     * Loaded by setFontType, which falls back to the platform defaults if loading fails;
     * touchImageClear and the focus code apply bold to day numbers.
     */
    private Typeface normal, bold;

    /**
     * Cached user colors. Here 0 means "not set": each use either substitutes a resource color or,
     * in textColorClear, uses textColor directly when it is non-zero.
     */
    private int textColor = 0;
    private int satTextColor = 0;
    private int sunTextColor = 0;
    /**
     * Color for today's day number; when 0, make() uses the R.color.color23 resource instead.
     */
    private int color23 = 0;
    /**
     * A value of 1 switches the default dot colors to the dark-mode resources in make().
     */
    private int isDarkMode = 0;

    /**
     * Selects the weekend layout. With 0, slot 6 gets the Saturday color and slot 7 the Sunday
     * color. With any other value, slot 1 gets the Sunday color and slot 7 the Saturday color.
     */
    private int weekCalendarStartItem = 0;

    /**
     * When non-zero, replaces the default color of dots for days with unfinished items.
     */
    private int pointBgColor = 0;
    /**
     * When non-zero, replaces the default color of dots for days whose items are all done.
     */
    private int gFinishColor = 0;
    /**
     * When false, make() skips the weekend coloring and leaves those cells in the base text color.
     */
    private boolean calWeekColorFlag = true;


    /**
     * MyEvent 리스너 추가
     *
     * @param listener
     */
    public void setMyEventListener(MyEventListener listener) {
        this.mListener = listener;
    }

    /**
     * Builds the cells once; make() reuses them for every week shown. The layout is inflated
     * without a parent and attached as the single child by the addView call at the end.
     */
    public CalWeekView(Context context) {
        super(context);
        this.mContext = context;
        this.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.week_day_item, null);

        ll_day1 = (LinearLayout) view.findViewById(R.id.ll_day1);
        ll_day2 = (LinearLayout) view.findViewById(R.id.ll_day2);
        ll_day3 = (LinearLayout) view.findViewById(R.id.ll_day3);
        ll_day4 = (LinearLayout) view.findViewById(R.id.ll_day4);
        ll_day5 = (LinearLayout) view.findViewById(R.id.ll_day5);
        ll_day6 = (LinearLayout) view.findViewById(R.id.ll_day6);
        ll_day7 = (LinearLayout) view.findViewById(R.id.ll_day7);

        tv_week1 = (TextView) view.findViewById(R.id.tv_week1);
        tv_week2 = (TextView) view.findViewById(R.id.tv_week2);
        tv_week3 = (TextView) view.findViewById(R.id.tv_week3);
        tv_week4 = (TextView) view.findViewById(R.id.tv_week4);
        tv_week5 = (TextView) view.findViewById(R.id.tv_week5);
        tv_week6 = (TextView) view.findViewById(R.id.tv_week6);
        tv_week7 = (TextView) view.findViewById(R.id.tv_week7);


        tv_day1 = (TextView) view.findViewById(R.id.tv_day1);
        tv_day2 = (TextView) view.findViewById(R.id.tv_day2);
        tv_day3 = (TextView) view.findViewById(R.id.tv_day3);
        tv_day4 = (TextView) view.findViewById(R.id.tv_day4);
        tv_day5 = (TextView) view.findViewById(R.id.tv_day5);
        tv_day6 = (TextView) view.findViewById(R.id.tv_day6);
        tv_day7 = (TextView) view.findViewById(R.id.tv_day7);

        iv_dot1 = (ImageView) view.findViewById(R.id.iv_dot1);
        iv_dot2 = (ImageView) view.findViewById(R.id.iv_dot2);
        iv_dot3 = (ImageView) view.findViewById(R.id.iv_dot3);
        iv_dot4 = (ImageView) view.findViewById(R.id.iv_dot4);
        iv_dot5 = (ImageView) view.findViewById(R.id.iv_dot5);
        iv_dot6 = (ImageView) view.findViewById(R.id.iv_dot6);
        iv_dot7 = (ImageView) view.findViewById(R.id.iv_dot7);

        // This must come before setFontStyle, which reads colors from UserManager right away.
        CommonUtil.loadUserData(context);

        setFontType();
        setFontStyle();

        this.addView(view);
    }

    /**
     * Applies the bold font at size 12 to the weekday labels and size 13 to the day numbers, then
     * caches the user colors. It paints all fourteen texts with textColor as given, without the
     * zero fallback that setFontColor and textColorClear apply.
     */
    private void setFontStyle() {
        CommonUtil.setFontTypeBold(mContext, tv_week1, 12);
        CommonUtil.setFontTypeBold(mContext, tv_week2, 12);
        CommonUtil.setFontTypeBold(mContext, tv_week3, 12);
        CommonUtil.setFontTypeBold(mContext, tv_week4, 12);
        CommonUtil.setFontTypeBold(mContext, tv_week5, 12);
        CommonUtil.setFontTypeBold(mContext, tv_week6, 12);
        CommonUtil.setFontTypeBold(mContext, tv_week7, 12);

        CommonUtil.setFontTypeBold(mContext, tv_day1, 13);
        CommonUtil.setFontTypeBold(mContext, tv_day2, 13);
        CommonUtil.setFontTypeBold(mContext, tv_day3, 13);
        CommonUtil.setFontTypeBold(mContext, tv_day4, 13);
        CommonUtil.setFontTypeBold(mContext, tv_day5, 13);
        CommonUtil.setFontTypeBold(mContext, tv_day6, 13);
        CommonUtil.setFontTypeBold(mContext, tv_day7, 13);

        isDarkMode = UserManager.getInstance().isDarkMode;

        final int iconType = UserManager.getInstance().iconType;
        final int bgColor = UserManager.getInstance().bgColor;
        this.textColor = UserManager.getInstance().textColor;
        final int pointTextColor = UserManager.getInstance().pointTextColor;
        this.pointBgColor = UserManager.getInstance().pointBgColor;

        final int disableTextColor = UserManager.getInstance().disableTextColor;
        this.satTextColor = UserManager.getInstance().satTextColor;
        this.sunTextColor = UserManager.getInstance().sunTextColor;
        this.color23 = UserManager.getInstance().color23;

        this.gFinishColor = UserManager.getInstance().finishColor;

        tv_week1.setTextColor(this.textColor);
        tv_week2.setTextColor(this.textColor);
        tv_week3.setTextColor(this.textColor);
        tv_week4.setTextColor(this.textColor);
        tv_week5.setTextColor(this.textColor);
        tv_week6.setTextColor(this.textColor);
        tv_week7.setTextColor(this.textColor);
        tv_day1.setTextColor(this.textColor);
        tv_day2.setTextColor(this.textColor);
        tv_day3.setTextColor(this.textColor);
        tv_day4.setTextColor(this.textColor);
        tv_day5.setTextColor(this.textColor);
        tv_day6.setTextColor(this.textColor);
        tv_day7.setTextColor(this.textColor);
    }

    /**
     * Runs on every make(), so color changes made in UserManager appear on the next redraw without
     * rebuilding the view.
     */
    private void setFontColor() {
        isDarkMode = UserManager.getInstance().isDarkMode;

        final int iconType = UserManager.getInstance().iconType;
        final int bgColor = UserManager.getInstance().bgColor;
        this.textColor = UserManager.getInstance().textColor;
        final int pointTextColor = UserManager.getInstance().pointTextColor;
        this.pointBgColor = UserManager.getInstance().pointBgColor;

        final int disableTextColor = UserManager.getInstance().disableTextColor;
        this.satTextColor = UserManager.getInstance().satTextColor;
        this.sunTextColor = UserManager.getInstance().sunTextColor;
        this.color23 = UserManager.getInstance().color23;

        this.gFinishColor = UserManager.getInstance().finishColor;

        // Example: with no user text color (0), the labels get R.color.baseTextColor. The day
        // numbers below get the raw value, which textColorClear replaces later in make().
        final int weekTextColor = this.textColor == 0 ? CommonUtil.getColor(mContext, R.color.baseTextColor) : this.textColor;
        tv_week1.setTextColor(weekTextColor);
        tv_week2.setTextColor(weekTextColor);
        tv_week3.setTextColor(weekTextColor);
        tv_week4.setTextColor(weekTextColor);
        tv_week5.setTextColor(weekTextColor);
        tv_week6.setTextColor(weekTextColor);
        tv_week7.setTextColor(weekTextColor);
        tv_day1.setTextColor(this.textColor);
        tv_day2.setTextColor(this.textColor);
        tv_day3.setTextColor(this.textColor);
        tv_day4.setTextColor(this.textColor);
        tv_day5.setTextColor(this.textColor);
        tv_day6.setTextColor(this.textColor);
        tv_day7.setTextColor(this.textColor);
    }


    /**
     * 기본 폰트 타입 셋팅
     */
    private void setFontType() {
        try {
            normal = CommonUtil.getFontTypeface(mContext);
            bold = CommonUtil.getFontTypefaceBold(mContext);
        } catch (Exception e) {
            normal = Typeface.DEFAULT;
            bold = Typeface.DEFAULT_BOLD;
        }
    }

    /**
     * 주 첫째 날 표시
     *
     * @return
     */
    public String getFirstDay() {
        // Returns the full date tag of the first cell; it is null until make() has set the tags.
        return (String) tv_day1.getTag();
    }

    /**
     * 주 마지막 날 표시
     *
     * @return
     */
    public String getLastDay() {
        // Returns the full date tag of the seventh cell, which is null before the first make().
        return (String) tv_day7.getTag();
    }

    /**
     * Reports whether date belongs to this row: either it equals one of the seven tags, or it lies
     * exactly one day away outside the row's ends. Every tag must be set, so this needs a prior
     * make().
     */
    public boolean currentWeekCheck(String date) {
        boolean flag = false;
        // The chain stops at the first matching cell; later cells are not compared once one
        // matches.
        if (tv_day1.getTag().equals(date)) {
            flag = true;
        } else if (tv_day2.getTag().equals(date)) {
            flag = true;
        } else if (tv_day3.getTag().equals(date)) {
            flag = true;
        } else if (tv_day4.getTag().equals(date)) {
            flag = true;
        } else if (tv_day5.getTag().equals(date)) {
            flag = true;
        } else if (tv_day6.getTag().equals(date)) {
            flag = true;
        } else if (tv_day7.getTag().equals(date)) {
            flag = true;
        }

        // 주 시작일 혹은 종료일 다음 날이면 해당 주로 포커스 처리
        if (!flag) {
            // Only reached when no tag matched. diffOfDate is called with the arguments in both
            // orders against the row's ends, and a result of exactly 1 in either case counts as
            // belonging to this week.
            int start = CommonUtil.diffOfDate(date, getFirstDay());
            if (start == 1) {
                flag = true;
            }
            int end = CommonUtil.diffOfDate(getLastDay(),date);
            if (end == 1) {
                flag = true;
            }
        }

        return flag;
    }


    /**
     * 주 달력 그리기
     *
     * @param date1     1일 날짜
     * @param date2     2일 날짜
     * @param date3     3일 날짜
     * @param date4     4일 날짜
     * @param date5     5일 날짜
     * @param date6     6일 날짜
     * @param date7     7일 날짜
     * @param position  Page Position
     * @param touchDate 현재 선택한 일자
     * @param today     오늘 날짜
     * @param listWeek  해당 주 일정 리스트
     * @param listHoli  해당 공휴일 리스트
     */
    public void make(String date1, String date2, String date3, String date4, String date5, String date6, String date7,
                     int position, String touchDate, String today, ArrayList<WeekDateItem> listWeek,
                     ArrayList<HolidayItem> listHoli, int weekCalendarStartItem, boolean calWeekColorFlag, boolean reloadFontFlag) {
        // These are stored so later steps and calls use the latest week layout and weekend-color
        // choice.
        this.weekCalendarStartItem = weekCalendarStartItem;
        this.calWeekColorFlag = calWeekColorFlag;

        // 폰트 정보 재입력
        try {
            // Rebuilding the fonts is optional per call; any exception is swallowed so the row is
            // still drawn with the typefaces it already had.
            if (reloadFontFlag) {
                setFontType();
                setFontStyle();
            }
        } catch (Exception e) {
        }
        // Colors are reloaded on every call, even when fonts are not.
        setFontColor();

        // The cell shows only the day of month, but the tag keeps the full "yyyy-MM-dd" string
        // that clicks and lookups use.
        tv_day1.setText(getDate(date1));
        tv_day1.setTag(date1);
        tv_day2.setText(getDate(date2));
        tv_day2.setTag(date2);
        tv_day3.setText(getDate(date3));
        tv_day3.setTag(date3);
        tv_day4.setText(getDate(date4));
        tv_day4.setTag(date4);
        tv_day5.setText(getDate(date5));
        tv_day5.setTag(date5);
        tv_day6.setText(getDate(date6));
        tv_day6.setTag(date6);
        tv_day7.setText(getDate(date7));
        tv_day7.setTag(date7);

        // 요일 텍스트 표시
        try {
            // If getDateDayText throws for any date, the remaining labels in this block keep their
            // earlier text.
            tv_week1.setText(CommonUtil.getDateDayText(date1,mContext));
            tv_week2.setText(CommonUtil.getDateDayText(date2,mContext));
            tv_week3.setText(CommonUtil.getDateDayText(date3,mContext));
            tv_week4.setText(CommonUtil.getDateDayText(date4,mContext));
            tv_week5.setText(CommonUtil.getDateDayText(date5,mContext));
            tv_week6.setText(CommonUtil.getDateDayText(date6,mContext));
            tv_week7.setText(CommonUtil.getDateDayText(date7,mContext));
        } catch (Exception e) {

        }

        // Resets size, typeface, text color and dots before anything is marked, so nothing from
        // the previous week carries over. The steps after this run in order, and each later one
        // overwrites the color set by an earlier one. For example, a holiday that is also today
        // ends in the holiday color, because the holiday pass runs last.
        touchImageClear();
        textColorClear();
        dotImageClear();

        // 토, 일 색상 변경
        if (calWeekColorFlag) {
            // Layout 0 puts the weekend at the end of the row; any other value puts Sunday first
            // and Saturday last.
            if (weekCalendarStartItem == 0) {
                if (this.satTextColor == 0) {
                    tv_day6.setTextColor(CommonUtil.getColor(mContext, R.color.satColor));
                    tv_week6.setTextColor(CommonUtil.getColor(mContext, R.color.satColor));
                } else {
                    tv_day6.setTextColor(this.satTextColor);
                    tv_week6.setTextColor(this.satTextColor);
                }
                if (this.sunTextColor == 0) {
                    tv_day7.setTextColor(CommonUtil.getColor(mContext, R.color.sunColor));
                    tv_week7.setTextColor(CommonUtil.getColor(mContext, R.color.sunColor));
                } else {
                    tv_day7.setTextColor(this.sunTextColor);
                    tv_week7.setTextColor(this.sunTextColor);
                }
            } else {
                if (this.sunTextColor == 0) {
                    tv_day1.setTextColor(CommonUtil.getColor(mContext, R.color.sunColor));
                    tv_week1.setTextColor(CommonUtil.getColor(mContext, R.color.sunColor));
                } else {
                    tv_day1.setTextColor(this.sunTextColor);
                    tv_week1.setTextColor(this.sunTextColor);
                }
                if (this.satTextColor == 0) {
                    tv_day7.setTextColor(CommonUtil.getColor(mContext, R.color.satColor));
                    tv_week7.setTextColor(CommonUtil.getColor(mContext, R.color.satColor));
                } else {
                    tv_day7.setTextColor(this.satTextColor);
                    tv_week7.setTextColor(this.satTextColor);
                }
            }
        }

        // today 색상 변경
        if (this.color23 == 0) {
            if (date1.equals(today)) {
                tv_day1.setTextColor(CommonUtil.getColor(mContext, R.color.color23));
            } else if (date2.equals(today)) {
                tv_day2.setTextColor(CommonUtil.getColor(mContext, R.color.color23));
            } else if (date3.equals(today)) {
                tv_day3.setTextColor(CommonUtil.getColor(mContext, R.color.color23));
            } else if (date4.equals(today)) {
                tv_day4.setTextColor(CommonUtil.getColor(mContext, R.color.color23));
            } else if (date5.equals(today)) {
                tv_day5.setTextColor(CommonUtil.getColor(mContext, R.color.color23));
            } else if (date6.equals(today)) {
                tv_day6.setTextColor(CommonUtil.getColor(mContext, R.color.color23));
            } else if (date7.equals(today)) {
                tv_day7.setTextColor(CommonUtil.getColor(mContext, R.color.color23));
            }
        } else {
            if (date1.equals(today)) {
                tv_day1.setTextColor(this.color23);
            } else if (date2.equals(today)) {
                tv_day2.setTextColor(this.color23);
            } else if (date3.equals(today)) {
                tv_day3.setTextColor(this.color23);
            } else if (date4.equals(today)) {
                tv_day4.setTextColor(this.color23);
            } else if (date5.equals(today)) {
                tv_day5.setTextColor(this.color23);
            } else if (date6.equals(today)) {
                tv_day6.setTextColor(this.color23);
            } else if (date7.equals(today)) {
                tv_day7.setTextColor(this.color23);
            }
        }

        // 선택된 일자 SHOCK으로 지정
        if (date1.equals(touchDate)) {
            tv_day1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            tv_day1.setTypeface(bold);
        } else if (date2.equals(touchDate)) {
            tv_day2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            tv_day2.setTypeface(bold);
        } else if (date3.equals(touchDate)) {
            tv_day3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            tv_day3.setTypeface(bold);
        } else if (date4.equals(touchDate)) {
            tv_day4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            tv_day4.setTypeface(bold);
        } else if (date5.equals(touchDate)) {
            tv_day5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            tv_day5.setTypeface(bold);
        } else if (date6.equals(touchDate)) {
            tv_day6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            tv_day6.setTypeface(bold);
        } else if (date7.equals(touchDate)) {
            tv_day7.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            tv_day7.setTypeface(bold);
        }


        // 일정 점 그래디언트 색상
        int focusColor = CommonUtil.getColor(mContext, R.color.focusTextColor);
        int finishColor = CommonUtil.getColor(mContext, R.color.finishTextColor);
        if (isDarkMode == 1) {
            focusColor = CommonUtil.getColor(mContext, R.color.dark_mode_focus_color);
            finishColor = CommonUtil.getColor(mContext, R.color.dark_mode_finish_color);
        }

        if (pointBgColor != 0) {
            focusColor = pointBgColor;
        }

        // If listWeek is null, size() throws, and this outer catch leaves every dot hidden. A
        // GradientDrawable cast that fails inside a cell only skips that dot's recoloring.
        try {
            if (gFinishColor != 0) {
                finishColor = gFinishColor;
            }

            // Each schedule item whose date matches a cell shows that cell's dot. Remaining =
            // count - noCheck - checkCount; 0 or below gives the finish color, anything above
            // gives the focus color. Example: count 5, noCheck 1, checkCount 4 leaves 0, so
            // finish; count 5, checkCount 2 leaves 3, so focus. When several items share a date,
            // the last one in the list decides the color.
            for (int i = 0; i < listWeek.size(); i++) {
                if (CommonUtil.nvl(listWeek.get(i).date).equals(date1)) {
                    setDotImage(1);

                    // This computes the same remaining count as the other cells, written as count
                    // minus the sum of the two.
                    int checkCount = listWeek.get(i).noCheck + listWeek.get(i).checkCount;
                    try {
                        if ((listWeek.get(i).count - checkCount) <= 0) {
                            GradientDrawable bgShape = (GradientDrawable) iv_dot1.getBackground();
                            bgShape.setColor(finishColor);
                        } else {
                            GradientDrawable bgShape = (GradientDrawable) iv_dot1.getBackground();
                            bgShape.setColor(focusColor);
                        }
                    } catch (Exception e) {

                    }

                } else if (CommonUtil.nvl(listWeek.get(i).date).equals(date2)) {
                    setDotImage(2);

                    int checkCount = listWeek.get(i).count - listWeek.get(i).noCheck - listWeek.get(i).checkCount;
                    try {
                        if (checkCount <= 0) {
                            GradientDrawable bgShape = (GradientDrawable) iv_dot2.getBackground();
                            bgShape.setColor(finishColor);
                        } else {
                            GradientDrawable bgShape = (GradientDrawable) iv_dot2.getBackground();
                            bgShape.setColor(focusColor);
                        }
                    } catch (Exception e) {

                    }
                } else if (CommonUtil.nvl(listWeek.get(i).date).equals(date3)) {
                    setDotImage(3);

                    int checkCount = listWeek.get(i).count - listWeek.get(i).noCheck - listWeek.get(i).checkCount;
                    try {
                        if (checkCount <= 0) {
                            GradientDrawable bgShape = (GradientDrawable) iv_dot3.getBackground();
                            bgShape.setColor(finishColor);
                        } else {
                            GradientDrawable bgShape = (GradientDrawable) iv_dot3.getBackground();
                            bgShape.setColor(focusColor);
                        }
                    } catch (Exception e) {

                    }

                } else if (CommonUtil.nvl(listWeek.get(i).date).equals(date4)) {
                    setDotImage(4);
                    int checkCount = listWeek.get(i).count - listWeek.get(i).noCheck - listWeek.get(i).checkCount;
                    try {
                        if (checkCount <= 0) {
                            GradientDrawable bgShape = (GradientDrawable) iv_dot4.getBackground();
                            bgShape.setColor(finishColor);
                        } else {
                            GradientDrawable bgShape = (GradientDrawable) iv_dot4.getBackground();
                            bgShape.setColor(focusColor);
                        }
                    } catch (Exception e) {

                    }
                } else if (CommonUtil.nvl(listWeek.get(i).date).equals(date5)) {
                    setDotImage(5);

                    int checkCount = listWeek.get(i).count - listWeek.get(i).noCheck - listWeek.get(i).checkCount;
                    try {
                        if (checkCount <= 0) {
                            GradientDrawable bgShape = (GradientDrawable) iv_dot5.getBackground();
                            bgShape.setColor(finishColor);
                        } else {
                            GradientDrawable bgShape = (GradientDrawable) iv_dot5.getBackground();
                            bgShape.setColor(focusColor);
                        }
                    } catch (Exception e) {

                    }

                } else if (CommonUtil.nvl(listWeek.get(i).date).equals(date6)) {
                    setDotImage(6);
                    int checkCount = listWeek.get(i).count - listWeek.get(i).noCheck - listWeek.get(i).checkCount;
                    try {
                        if (checkCount <= 0) {
                            GradientDrawable bgShape = (GradientDrawable) iv_dot6.getBackground();
                            bgShape.setColor(finishColor);
                        } else {
                            GradientDrawable bgShape = (GradientDrawable) iv_dot6.getBackground();
                            bgShape.setColor(focusColor);
                        }
                    } catch (Exception e) {

                    }

                } else if (CommonUtil.nvl(listWeek.get(i).date).equals(date7)) {
                    setDotImage(7);
                    int checkCount = listWeek.get(i).count - listWeek.get(i).noCheck - listWeek.get(i).checkCount;
                    try {
                        if (checkCount <= 0) {
                            GradientDrawable bgShape = (GradientDrawable) iv_dot7.getBackground();
                            bgShape.setColor(finishColor);
                        } else {
                            GradientDrawable bgShape = (GradientDrawable) iv_dot7.getBackground();
                            bgShape.setColor(focusColor);
                        }
                    } catch (Exception e) {

                    }
                }
            }
        } catch (Exception E) {

        }


        // 공휴일 색상 변경
        if (this.sunTextColor == 0) {
            for (int i = 0; i < listHoli.size(); i++) {
                if (CommonUtil.nvl(date1).equals(listHoli.get(i).date)) {
                    tv_day1.setTextColor(CommonUtil.getColor(mContext, R.color.sunColor));
                } else if (CommonUtil.nvl(date2).equals(listHoli.get(i).date)) {
                    tv_day2.setTextColor(CommonUtil.getColor(mContext, R.color.sunColor));
                } else if (CommonUtil.nvl(date3).equals(listHoli.get(i).date)) {
                    tv_day3.setTextColor(CommonUtil.getColor(mContext, R.color.sunColor));
                } else if (CommonUtil.nvl(date4).equals(listHoli.get(i).date)) {
                    tv_day4.setTextColor(CommonUtil.getColor(mContext, R.color.sunColor));
                } else if (CommonUtil.nvl(date5).equals(listHoli.get(i).date)) {
                    tv_day5.setTextColor(CommonUtil.getColor(mContext, R.color.sunColor));
                } else if (CommonUtil.nvl(date6).equals(listHoli.get(i).date)) {
                    tv_day6.setTextColor(CommonUtil.getColor(mContext, R.color.sunColor));
                } else if (CommonUtil.nvl(date7).equals(listHoli.get(i).date)) {
                    tv_day7.setTextColor(CommonUtil.getColor(mContext, R.color.sunColor));
                }
            }
        } else {
            for (int i = 0; i < listHoli.size(); i++) {
                if (CommonUtil.nvl(date1).equals(listHoli.get(i).date)) {
                    tv_day1.setTextColor(this.sunTextColor);
                } else if (CommonUtil.nvl(date2).equals(listHoli.get(i).date)) {
                    tv_day2.setTextColor(this.sunTextColor);
                } else if (CommonUtil.nvl(date3).equals(listHoli.get(i).date)) {
                    tv_day3.setTextColor(this.sunTextColor);
                } else if (CommonUtil.nvl(date4).equals(listHoli.get(i).date)) {
                    tv_day4.setTextColor(this.sunTextColor);
                } else if (CommonUtil.nvl(date5).equals(listHoli.get(i).date)) {
                    tv_day5.setTextColor(this.sunTextColor);
                } else if (CommonUtil.nvl(date6).equals(listHoli.get(i).date)) {
                    tv_day6.setTextColor(this.sunTextColor);
                } else if (CommonUtil.nvl(date7).equals(listHoli.get(i).date)) {
                    tv_day7.setTextColor(this.sunTextColor);
                }
            }

        }

        // 클릭 리스너
        //1
        ll_day1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onMyEvent(tv_day1.getTag().toString());
            }
        });
        //2
        ll_day2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onMyEvent(tv_day2.getTag().toString());
            }
        });
        //3
        ll_day3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onMyEvent(tv_day3.getTag().toString());
            }
        });
        //4
        ll_day4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onMyEvent(tv_day4.getTag().toString());
            }
        });
        //5
        ll_day5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onMyEvent(tv_day5.getTag().toString());
            }
        });
        //6
        ll_day6.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onMyEvent(tv_day6.getTag().toString());
            }
        });
        //7
        ll_day7.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onMyEvent(tv_day7.getTag().toString());
            }
        });

    }

    /**
     * 요일 이미지 구분
     *
     * @param week
     */
    public void setDotImage(int week) {
        if (week == 1) {
            iv_dot1.setVisibility(View.VISIBLE);
        } else if (week == 2) {
            iv_dot2.setVisibility(View.VISIBLE);
        } else if (week == 3) {
            iv_dot3.setVisibility(View.VISIBLE);
        } else if (week == 4) {
            iv_dot4.setVisibility(View.VISIBLE);
        } else if (week == 5) {
            iv_dot5.setVisibility(View.VISIBLE);
        } else if (week == 6) {
            iv_dot6.setVisibility(View.VISIBLE);
        } else if (week == 7) {
            iv_dot7.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 요일 이미지 초기화
     */
    public void dotImageClear() {
        iv_dot1.setVisibility(View.INVISIBLE);
        iv_dot2.setVisibility(View.INVISIBLE);
        iv_dot3.setVisibility(View.INVISIBLE);
        iv_dot4.setVisibility(View.INVISIBLE);
        iv_dot5.setVisibility(View.INVISIBLE);
        iv_dot6.setVisibility(View.INVISIBLE);
        iv_dot7.setVisibility(View.INVISIBLE);
    }

    /**
     * 텍스트 색상 초기화
     */
    public void textColorClear() {
        if (this.textColor == 0) {
            tv_day1.setTextColor(CommonUtil.getColor(mContext, R.color.baseTextColor));
            tv_day2.setTextColor(CommonUtil.getColor(mContext, R.color.baseTextColor));
            tv_day3.setTextColor(CommonUtil.getColor(mContext, R.color.baseTextColor));
            tv_day4.setTextColor(CommonUtil.getColor(mContext, R.color.baseTextColor));
            tv_day5.setTextColor(CommonUtil.getColor(mContext, R.color.baseTextColor));
            tv_day6.setTextColor(CommonUtil.getColor(mContext, R.color.baseTextColor));
            tv_day7.setTextColor(CommonUtil.getColor(mContext, R.color.baseTextColor));
        } else {
            tv_day1.setTextColor(this.textColor);
            tv_day2.setTextColor(this.textColor);
            tv_day3.setTextColor(this.textColor);
            tv_day4.setTextColor(this.textColor);
            tv_day5.setTextColor(this.textColor);
            tv_day6.setTextColor(this.textColor);
            tv_day7.setTextColor(this.textColor);
        }
    }

    /**
     * 텍스트 초기화
     */
    public void touchImageClear() {
        tv_day1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tv_day2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tv_day3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tv_day4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tv_day5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tv_day6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tv_day7.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

        tv_day1.setTypeface(bold);
        tv_day2.setTypeface(bold);
        tv_day3.setTypeface(bold);
        tv_day4.setTypeface(bold);
        tv_day5.setTypeface(bold);
        tv_day6.setTypeface(bold);
        tv_day7.setTypeface(bold);
    }


    /**
     * 선택된 일자 SHOCK 처리
     *
     * @param date
     */
    public void setItemFocus(String date) {
        touchImageClear();
        if (date.equals(tv_day1.getTag().toString())) {
            tv_day1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            tv_day1.setTypeface(bold);
        } else if (date.equals(tv_day2.getTag().toString())) {
            tv_day2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            tv_day2.setTypeface(bold);
        } else if (date.equals(tv_day3.getTag().toString())) {
            tv_day3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            tv_day3.setTypeface(bold);
        } else if (date.equals(tv_day4.getTag().toString())) {
            tv_day4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            tv_day4.setTypeface(bold);
        } else if (date.equals(tv_day5.getTag().toString())) {
            tv_day5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            tv_day5.setTypeface(bold);
        } else if (date.equals(tv_day6.getTag().toString())) {
            tv_day6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            tv_day6.setTypeface(bold);
        } else if (date.equals(tv_day7.getTag().toString())) {
            tv_day7.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            tv_day7.setTypeface(bold);
        }
    }


    /**
     * 일자만 리턴
     *
     * @param date
     * @return
     */
    public static String getDate(String date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        Date currentDate = null;

        Calendar cal = null;

        int day = 0;

        try {
            currentDate = dateFormat.parse(date);
            cal = Calendar.getInstance();
            cal.setTime(currentDate);

            day = cal.get(Calendar.DAY_OF_MONTH);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return day + "";
    }

    /**
     * 날짜형식 만들기
     *
     * @param value
     * @return
     */
    public static String dateNotiFormat(int value) {
        String result = "";
        String month = Integer.toString(value);
        if (month.length() == 1) {
            month = "0" + month;
        }
        result = month + "";
        return result;
    }


}
