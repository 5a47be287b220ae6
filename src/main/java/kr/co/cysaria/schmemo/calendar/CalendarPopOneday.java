/*
 * Draws a single day cell of a calendar popup as a custom View. The owning code sets the cell's
 * text, sizes, colours, date fields and flags through the setters, and onDraw then reads that
 * state on every redraw. onDraw paints in layers, each over the last: the out-of-month background,
 * the focus circle, the move-focus fill, then the day text and the secondary text below it. The
 * draw fields (paints, whiteBgColor, calTextTop, the flags) are shared between the setters and
 * onDraw, so calTextTop and the text sizes must be set before the first draw or the text is placed
 * at a zero baseline.
 */
package kr.co.cysaria.schmemo.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.util.CommonUtil;

public class CalendarPopOneday extends View {
    private String textDay = "";
    private String textAct = "";
    private Paint textDayPaint;
    private Paint eventTextPaint;
    private Paint textActcntPaint;
    private Paint focusPaint;
    private int fontSize = 0;
    /**
     * In onDraw this only recolours whitePaint from whiteBgColor when that colour is non-zero; it
     * adds no drawing of its own.
     */
    public boolean isToday = false;
    public boolean isTopMenu = false;
    private int dayImgW = 0;
    private int dayImgH = 0;
    /**
     * Baseline y for the day text; the secondary text sits at 1.8 times this value and the
     * top-menu day text at this value divided by 1.4, so 40 gives baselines of 72 and about 28.6.
     */
    private int calTextTop = 0;
    private ArrayList<CalendarItem> userColorArr = new ArrayList<CalendarItem>();
    /**
     * When true, onDraw fills the whole cell with moveFocusColor after drawing the focus circle,
     * so that fill covers the circle.
     */
    public boolean isMoveFocus = false;
    private int dpSize1 = 0;
    private int textDayTopPadding;
    private int textDayLeftPadding;
    private int textActcntTopPadding;
    private int textActcntLeftPadding;
    private int year;
    private int month;
    private int day;
    private int dayOfWeek;

    private Typeface tf;
    private Typeface tfBold;

    /**
     * Cell geometry kept only for callers through the getters and setters; onDraw positions
     * everything from getWidth, getHeight and calTextTop.
     */
    private int onedayHeight = 0;
    private int onedayWidth = 0;
    private int onedayX = 0;
    private int onedayY = 0;

    /**
     * Starts as calBgColor; within this class only init and onDraw assign it, and onDraw replaces
     * it with nextBgColor once an out-of-month cell is drawn.
     */
    public int whiteBgColor = 0;
    private Paint whitePaint;

    private boolean currentMonth = false;
    boolean mSelected = false;


    boolean isFocus = false;
    public String moveFocusDate = "";

    public int calBgColor;
    public int fontColor;
    public int isDarkMode;
    public int oriTextDayColor;
    private int sunTextColor;
    private int calTodayColor;
    private int nextBgColor;
    private boolean isNextPrevCal;
    private String calTodayBgColor;
    private boolean isNextPrevBlur;
    private float nextPrevBlurAlpha;
    private int pointBgColor;

    /**
     * Colour string parsed with Color.parseColor on each draw; an empty value is skipped, and a
     * parse exception is caught so the cell still draws.
     */
    public String moveFocusColor;

    public CalendarPopOneday(Context context, int dayImgWH, int checkOne, Typeface typeface, int calBgColor, int fontColor, int isDarkMode, int sunTextColor, int calTodayColor, Typeface typefaceBold, int nextBgColor, boolean isNextPrevCal, String calTodayBgColor, boolean isNextPrevBlur, float nextPrevBlurAlpha, int pointBgColor, String moveFocusColor) {
        super(context);
        dayImgW = dayImgWH;
        dayImgH = dayImgWH;
        this.calBgColor = calBgColor;
        this.fontColor = fontColor;
        this.isDarkMode = isDarkMode;
        this.sunTextColor = sunTextColor;
        this.calTodayColor = calTodayColor;
        this.nextBgColor = nextBgColor;
        this.isNextPrevCal = isNextPrevCal;
        this.calTodayBgColor = calTodayBgColor;
        this.isNextPrevBlur = isNextPrevBlur;
        this.nextPrevBlurAlpha = nextPrevBlurAlpha;
        this.pointBgColor = pointBgColor;
        this.moveFocusColor = moveFocusColor;
        init(context, typeface, typefaceBold);
    }

    public CalendarPopOneday(Context context, AttributeSet attrs, int checkOne, Typeface typeface, int calBgColor, int fontColor, int isDarkMode, int sunTextColor, int calTodayColor, Typeface typefaceBold, int nextBgColor, boolean isNextPrevCal, String calTodayBgColor, boolean isNextPrevBlur, float nextPrevBlurAlpha, int pointBgColor, String moveFocusColor) {
        super(context, attrs);
        dayImgH = dayImgW = dayImgW;
        this.calBgColor = calBgColor;
        this.fontColor = fontColor;
        this.isDarkMode = isDarkMode;
        this.sunTextColor = sunTextColor;
        this.calTodayColor = calTodayColor;
        this.nextBgColor = nextBgColor;
        this.isNextPrevCal = isNextPrevCal;
        this.calTodayBgColor = calTodayBgColor;
        this.isNextPrevBlur = isNextPrevBlur;
        this.nextPrevBlurAlpha = nextPrevBlurAlpha;
        this.pointBgColor = pointBgColor;
        this.moveFocusColor = moveFocusColor;
        init(context, typeface, typefaceBold);
    }

    /**
     * Loads user data before the fonts are resolved. A null typeface falls back to the CommonUtil
     * font, and to the platform default if that lookup throws.
     */
    private void init(Context context, Typeface typeface, Typeface typefaceBold) {
        CommonUtil.loadUserData(context);
        tf = typeface;
        if (tf == null) {
            try {
                tf = CommonUtil.getFontTypeface(context);
            } catch (Exception ignore) {
                tf = Typeface.DEFAULT;
            }
        }
        tfBold = typefaceBold;
        if (tfBold == null) {
            try {
                tfBold = CommonUtil.getFontTypefaceBold(context);
            } catch (Exception ignore) {
                tfBold = Typeface.DEFAULT_BOLD;
            }
        }

        // Every paint here starts white except textActcntPaint, which starts in sunTextColor;
        // setTextDayColor changes the day colour later.
        textDayPaint = new Paint();
        textDayPaint.setColor(Color.WHITE);

        textDayPaint.setAntiAlias(true);
        textDayPaint.setTypeface(tf);

        eventTextPaint = new Paint();
        eventTextPaint.setColor(Color.WHITE);

        eventTextPaint.setAntiAlias(true);
        eventTextPaint.setTypeface(tf);

        textActcntPaint = new Paint();
        textActcntPaint.setColor(sunTextColor);

        textActcntPaint.setAntiAlias(true);
        textActcntPaint.setTypeface(tf);


        focusPaint = new Paint();
        focusPaint.setColor(Color.WHITE);
        focusPaint.setAntiAlias(true);
        focusPaint.setTypeface(tf);

        // 1dp is converted to pixels and truncated to an int. The 13dp focus radius is converted
        // directly in onDraw, so it does not depend on this truncated value.
        dpSize1 = (int) CommonUtil.convertDpToPixel(1f, context);

        whitePaint = new Paint();
        whitePaint.setColor(calBgColor);

        whiteBgColor = calBgColor;


        // Paddings are stored for callers only; onDraw does not read them.
        setTextDayTopPadding(0);
        setTextDayLeftPadding(0);

        setTextActcntTopPadding(0);
        setTextActcntLeftPadding(0);



    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Out-of-month cells get a nextBgColor fill only when isNextPrevCal is on and the cell is
        // not a top-menu header. The fill is drawn first so later layers sit on top of it.
        if (isNextPrevCal && !isTopMenu) {
            if (!currentMonth) {
                whitePaint.setColor(nextBgColor);
                whiteBgColor = nextBgColor;
                canvas.drawColor(whiteBgColor);
            }
        }


        /** note
         * 요일글씨도, 다음 달은 다음 달 설정 글씨색으로 출력
         */
        if (!currentMonth) {
            // The secondary text colour is recomputed from sunTextColor on every draw, so a colour
            // given to setTextActcntColor lasts only until the next onDraw.
            textActcntPaint.setColor(getEventTextColorInt(sunTextColor));
        } else {
            textActcntPaint.setColor(sunTextColor);
        }

        if (isFocus) {
            try {
                if (!CommonUtil.nvl(moveFocusColor).equals("")) {
                    focusPaint.setColor(Color.parseColor(CommonUtil.nvl(moveFocusColor)));

                }
            } catch (Exception ignore) {
            }
            // Centred horizontally and raised above the middle: a height of 112 puts the centre at
            // y 40. The 13dp radius is converted on each draw.
            canvas.drawCircle(getWidth() / 2, getHeight() / 2.8f,
                    CommonUtil.convertDpToPixel(13f, getContext()), focusPaint);

        }


        // Centring uses integer halves: a width of 100 with text 23px wide gives a half-width of
        // 11 and x = 50 - 11 = 39.
        int textDayWidth = (int) textDayPaint.measureText(this.getTextDay());
        int textDayResult = textDayWidth / 2;

        int textActWidth = (int) textActcntPaint.measureText(this.getTextAct());
        int textActResult = textActWidth / 2;

        int wLeftAlign = this.getWidth() / 2 - textDayResult;


        // One twelfth of the width by integer division, so a width of 100 gives 50 / 6 = 8. It is
        // the fallback left edge for wide secondary text.
        int rightResultH = this.getWidth() / 2 / 6;
        int xLeftActAlign = this.getWidth() / 2 - textActResult;


        if (isToday) {
            if (whiteBgColor != 0) {
                whitePaint.setColor(whiteBgColor);
            }
        }

        if (isMoveFocus) {
            try {
                if (!CommonUtil.nvl(moveFocusColor).equals("")) {
                    canvas.drawColor(Color.parseColor(CommonUtil.nvl(moveFocusColor)));
                }
            } catch (Exception ignore) {
            }
        }


        if (!isTopMenu) {

            canvas.drawText(this.getTextDay(), wLeftAlign, calTextTop,
                    textDayPaint); // 날짜의 대하여
            // If half the text's width is more than half the cell width, the text is wider than
            // the whole cell and centring would give a negative x. Text 120px wide in a 100px cell
            // gives 60 > 50, so it starts at x = 8 instead.
            if (textActResult > this.getWidth() / 2) {
                canvas.drawText(this.getTextAct(),
                        rightResultH,
                        ((float) calTextTop * 1.8f),
                        textActcntPaint); // 갯수
            } else {
                canvas.drawText(this.getTextAct(),
                        xLeftActAlign,
                        ((float) calTextTop * 1.8f),
                        textActcntPaint); // 갯수
            }

        } else {
            // Top-menu cells show only the day text, on a higher baseline.
            canvas.drawText(this.getTextDay(), wLeftAlign, calTextTop / 1.4f,
                    textDayPaint); // 날짜의 대하여
        }





    }


    public int getTextDayTopPadding() {
        return textDayTopPadding;
    }

    public int getTextDayLeftPadding() {
        return textDayLeftPadding;
    }

    public void setTextDayTopPadding(int textDayTopPadding) {
        this.textDayTopPadding = textDayTopPadding;
    }

    public void setTextDayLeftPadding(int textDayLeftPadding) {
        this.textDayLeftPadding = textDayLeftPadding;
    }

    public int getTextActcntTopPadding() {
        return textActcntTopPadding;
    }

    public int getTextActcntLeftPadding() {
        return textActcntLeftPadding;
    }

    public void setTextActcntTopPadding(int textActcntTopPadding) {
        this.textActcntTopPadding = textActcntTopPadding;
    }

    public void setTextActcntLeftPadding(int textActcntLeftPadding) {
        this.textActcntLeftPadding = textActcntLeftPadding;
    }


    public void setFocus(boolean isFocus) {
        this.isFocus = isFocus;
    }

    public void setOnedayHeight(int onedayHeight) {
        this.onedayHeight = onedayHeight;
    }

    public void setOnedayWidth(int onedayWidth) {
        this.onedayWidth = onedayWidth;
    }

    public void setOnedayX(int onedayX) {
        this.onedayX = onedayX;
    }

    public void setOnedayY(int onedayY) {
        this.onedayY = onedayY;
    }

    /**
     * Selection only switches between the bold and regular typefaces; the text size is applied in
     * both cases.
     */
    public void setSelected(boolean selected, int fontSizes) {

        this.mSelected = selected;
        this.fontSize = fontSizes;

        if (mSelected) {
            textDayPaint.setTypeface(tfBold);
            textDayPaint.setTextSize(fontSizes);
        } else {
            textDayPaint.setTypeface(tf);
            textDayPaint.setTextSize(fontSizes);
        }

    }

    public int getOnedayHeight() {
        return onedayHeight;
    }

    public int getOnedayWidth() {
        return onedayWidth;
    }

    public int getOnedayX() {
        return onedayX;
    }

    public int getOnedayY() {
        return onedayY;
    }


    public boolean getSelected() {
        return mSelected;
    }



    public void setUserColor(ArrayList<CalendarItem> userColorArr) {
        this.userColorArr = userColorArr;
    }


    public void setCalTextTop(int calTextTop) {
        this.calTextTop = calTextTop;
    }

    public int getCalTextTop() {
        return calTextTop;
    }


    public String getTextDay() {
        return textDay;
    }


    public void setTextDay(String textDay) {
        this.textDay = textDay;
    }


    /**
     * Passed through CommonUtil.nvl because onDraw hands this value straight to measureText and
     * drawText.
     */
    public String getTextAct() {
        return CommonUtil.nvl(textAct);
    }


    public void setTextAct(String textAct) {
        this.textAct = textAct;
    }


    public void setTextDayColor(int color) {
        textDayPaint.setColor(color);
    }


    public int getTextDayColor() {
        return textDayPaint.getColor();
    }


    /**
     * Sets the same paint size that setSelected sets, so whichever runs last decides the drawn
     * size.
     */
    public void setTextDaySize(int fontSize) {
        this.fontSize = fontSize;
        textDayPaint.setTextSize(fontSize);

    }

    public void setEventTextSize(int fontSize) {

        eventTextPaint.setTextSize(fontSize);

    }



    public void setTopMenu(boolean isTopMenu) {
        this.isTopMenu = isTopMenu;
    }


    public void setTextActcntColor(int color) {
        textActcntPaint.setColor(color);
    }


    /**
     * Sizes the secondary text; its colour is still reset in onDraw.
     */
    public void setTextActcntSize(int fontSize) {
        textActcntPaint.setTextSize(fontSize);
    }


    public void setYear(int year) {
        this.year = year;
    }


    public int getYear() {
        return this.year;
    }


    public void setMonth(int month) {
        Math.min(11, Math.max(0, month));
        this.month = month;
    }


    public int getMonth() {
        return this.month;
    }


    public void setDay(int day) {
        Math.min(31, Math.max(1, day));
        this.day = day;
    }


    public int getDay() {
        return this.day;
    }


    public void setDayOfWeek(int dayOfWeek) {
        Math.min(7, Math.max(1, dayOfWeek));
        this.dayOfWeek = dayOfWeek;
    }


    public int getDayOfWeek() {
        return this.dayOfWeek;
    }


    /**
     * Index 0 holds a placeholder, and entries 1 to 7 run Sunday to Saturday. A dayOfWeek outside
     * 0 to 7 throws ArrayIndexOutOfBoundsException.
     */
    public String getDayOfWeekKorean() {
        String result = "";
        final String[] dayOfWeekStrings = {"오류", "일", "월", "화", "수", "목", "금", "토"};
        result = dayOfWeekStrings[this.dayOfWeek];
        return result;
    }

    /**
     * Returns name stems rather than full names, for example 4 gives "Wednes"; the same index
     * range applies as for the Korean names.
     */
    public String getDayOfWeekEnglish() {
        String result = "";
        final String[] dayOfWeekStrings = {"E", "Sun", "Mon", "Tues", "Wednes", "Thurs", "Fri", "Satur"};
        result = dayOfWeekStrings[this.dayOfWeek];
        return result;
    }



    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }


    /**
     * Returns the colour unchanged unless isNextPrevCal is on and the cell is outside the current
     * month. In that case, with isNextPrevBlur on, CommonUtil applies nextPrevBlurAlpha to make it
     * transparent.
     */
    private int getEventTextColorInt(int color) {
        if (isNextPrevCal && !currentMonth) { // 현제 해당 월이 아닌 경우임
            int colorTmp = color;
            if (isNextPrevBlur) {
                colorTmp = CommonUtil.getTransparentColor(color, nextPrevBlurAlpha);
            }

            return colorTmp;
        }

        return color;
    }

}
