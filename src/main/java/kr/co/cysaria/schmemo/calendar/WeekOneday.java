/*
 * Draws one day cell of a calendar week strip as a custom View and also carries that day's date
 * fields and text. The constructors store colours and line flags, then init builds the two Paints
 * and resolves the typeface. onDraw reads only textDay, calTextTop and isCalline, so the caller
 * sets text size, colour, day text and calTextTop before the view is laid out and drawn. copyData
 * moves the date and text values between cells without touching paint or layout state.
 */
package kr.co.cysaria.schmemo.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;

public class WeekOneday extends View {
    private Paint textDayPaint, linePaint;
    /**
     * textDay is what onDraw renders; textAct is only stored and returned through CommonUtil.nvl.
     */
    private String textDay = "", textAct = "";
    private float fontSize = 0;
    private Typeface tf;

    public boolean isTopMenu = false;
    private int lineCount = 0;
    private int calTextTop = 0;
    private int dpSize1 = 0;
    public int whiteBgColor = 0;

    private boolean currentMonth = false;
    public int calBgColor;
    /**
     * isCalline decides whether onDraw adds the bottom separator line.
     */
    boolean isCalline, isCallineVertical;
    public int fontColor;
    public int isDarkMode;

    private int sunTextColor;
    private int calTodayColor;
    private int lineColor;

    private int textDayTopPadding;
    private int textDayLeftPadding;
    private int textActcntTopPadding;
    private int textActcntLeftPadding;

    /**
     * Colour fields are assigned before init because init copies calBgColor into whiteBgColor.
     * isDarkMode, sunTextColor and calTodayColor start at 0 here.
     */
    public WeekOneday(Context context, Typeface typeface, int calBgColor, boolean calLine, boolean calLineVertical, int fontColor, int lineColor) {
        super(context);
        this.calBgColor = calBgColor;
        isCalline = calLine;
        isCallineVertical = calLineVertical;
        this.fontColor = fontColor;
        isDarkMode = 0;

        sunTextColor = 0;
        calTodayColor = 0;
        this.lineColor = lineColor;

        init(context, typeface);
    }

    public WeekOneday(Context context, AttributeSet attrs, Typeface typeface, int calBgColor, boolean calLine, boolean calLineVertical, int fontColor, int lineColor) {
        super(context, attrs);
        this.calBgColor = calBgColor;
        isCalline = calLine;
        isCallineVertical = calLineVertical;
        this.fontColor = fontColor;
        isDarkMode = 0;

        sunTextColor = 0;
        calTodayColor = 0;
        this.lineColor = lineColor;

        init(context, typeface);
    }

    /**
     * A null typeface makes this fall back to the bold font from CommonUtil, and to
     * Typeface.DEFAULT_BOLD if that lookup throws.
     */
    private void init(Context context, Typeface typeface) {
        CommonUtil.loadUserData(context);
        tf = typeface;
        if( tf == null ){
            try {
                tf = CommonUtil.getFontTypefaceBold(context);
            }catch (Exception e){
                tf = Typeface.DEFAULT_BOLD;
            }

        }

        textDayPaint = new Paint();
        textDayPaint.setColor(0xFFFFFFFF);
        textDayPaint.setAntiAlias(true);
        textDayPaint.setTypeface(tf);

        // The separator stroke is one dp converted to pixels.
        dpSize1 = (int) CommonUtil.convertDpToPixel(1, context);
        int color22 = Color.parseColor("#D5D5D5");
        // Any exception while reading the user's colour keeps the gray default set just above.
        try{ color22 = UserManager.getInstance().color22;
        }catch(Exception e){ color22 = Color.parseColor("#D5D5D5");}

        linePaint = new Paint();
        linePaint.setColor(color22);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(dpSize1);

        // The int is copied once, so later writes to the public calBgColor do not change
        // whiteBgColor.
        whiteBgColor = calBgColor;

        setTextDayTopPadding(0);
        setTextDayLeftPadding(0);
        setTextActcntTopPadding(0);
        setTextActcntLeftPadding(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The text is centred horizontally with integer division. For example, a width of 100 and
        // a text width of 30 give 50 - 15 = 35 as the left edge.
        int dayTextSize = (int) textDayPaint.measureText(getTextDay());
        int tempLeft = getWidth()/2 - dayTextSize/2;
        // The baseline is calTextTop / 1.4, so a calTextTop of 70 puts it at 50. If calTextTop is
        // left at 0, the baseline sits on the top edge and the glyphs fall above the view.
        float tempTop = calTextTop/1.4f;
        canvas.drawText(getTextDay(), tempLeft, tempTop, textDayPaint);

        // The line runs along y = getHeight(), so half of the stroke width lies below the view's
        // bottom edge.
        if( isCalline ) canvas.drawLine(0, getHeight(), getWidth(), getHeight(), linePaint);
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

    public void setLineCount(int lineCount){ this.lineCount = lineCount; }
    public int getLineCount(){ return lineCount; }
    public void setCalTextTop(int calTextTop){ this.calTextTop = calTextTop; }
    public int getCalTextTop(){ return calTextTop; }



    public String getTextDay() {
        return textDay;
    }

    public void setTextDay(String textDayArg) {
        textDay = textDayArg;
    }

    public String getTextAct() {
        return CommonUtil.nvl(textAct);
    }

    public void setTextAct(String textActArg) {
        textAct = textActArg;
    }

    public void setTextDayColor(int color) {
        textDayPaint.setColor(color);
    }

    public int getTextDayColor() {
        return textDayPaint.getColor();
    }

    /**
     * The size is applied together with the typeface that init resolved, so measureText in onDraw
     * uses this font and size.
     */
    public void setTextDaySize(float fontSize) {
        this.fontSize = fontSize;
        textDayPaint.setTextSize(fontSize);
        textDayPaint.setTypeface(tf);
        textDayPaint.setTextSize(this.fontSize);
    }


    public void setTopMenu(boolean topMenu) {
        isTopMenu = topMenu;
    }



    private int year;
    private int month;
    private int day;
    private int dayOfWeek;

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
        return day;
    }

    public void setDayOfWeek(int dayOfWeek) {
        Math.min(7, Math.max(1, dayOfWeek));
        this.dayOfWeek = dayOfWeek;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    /**
     * The array is indexed directly by dayOfWeek. 1 gives "일" and 7 gives "토", index 0 gives the
     * first entry, and values outside 0–7 throw ArrayIndexOutOfBoundsException.
     */
    public String getDayOfWeekKorean() {
        String[] days = new String[] { "오류", "일", "월", "화", "수", "목", "금", "토" };
        return days[dayOfWeek];
    }

    /**
     * This uses the same 0–7 indexing as the Korean version and returns word stems, for example 4
     * gives "Wednes".
     */
    public String getDayOfWeekEnglish() {
        String[] days = new String[] { "E", "Sun", "Mon", "Tues", "Wednes", "Thurs", "Fri", "Satur" };
        return days[dayOfWeek];
    }


    /**
     * Only the date fields, the day text and the act text are copied. Paints, colours, flags,
     * currentMonth and calTextTop stay as they are, and nothing calls invalidate, so the caller
     * must trigger a redraw.
     */
    public void copyData(WeekOneday d) {
        setYear(d.getYear());
        setMonth(d.getMonth());
        setDay(d.getDay());
        setDayOfWeek(d.getDayOfWeek());
        setTextDay(d.getTextDay());
        setTextAct(d.getTextAct());
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    /**
     * currentMonth is only stored here and does not affect what onDraw renders.
     */
    public void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

}
