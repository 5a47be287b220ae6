/*
 * A custom-drawn calendar cell that paints one day label centred horizontally and, optionally, a
 * separator line along its bottom edge. The constructors store the colours and line flags, then
 * init builds the text and line paints, falling back to a bold app font or the system bold font.
 * Callers set the label, text size, colour and the calTextTop value before the view draws, since
 * onDraw reads them directly. The remaining fields hold date data (year, month, day, weekday and
 * an activity text), which can be copied from a WeekOneday with copyData.
 */
package kr.co.cysaria.schmemo.custommain;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import kr.co.cysaria.schmemo.calendar.WeekOneday;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;

public class CustomWeekOneday extends View
{
    private Paint textDayPaint, linePaint;
    private String textDay = "", textAct = "";
    private Typeface tf;
    private float fontSize = 0;
    public boolean isTopMenu = false;

    private int year, month, day, dayOfWeek;
    private int textDayTopPadding, textDayLeftPadding;
    private int textActcntTopPadding, textActcntLeftPadding;

    private int lineCount = 0;
    private int calTextTop = 0;

    private int dpSize1 = 0;

    /**
     * Set equal to calBgColor in init.
     */
    public int whiteBgColor = 0;

    private boolean currentMonth = false;

    public int calBgColor, fontColor;

    /**
     * isCalline decides whether onDraw draws the bottom separator; isCallineVertical is stored but
     * onDraw does not read it.
     */
    boolean isCalline, isCallineVertical;
    public int isDarkMode;
    private int sunTextColor;
    private int calTodayColor;
    private int lineColor;


    public CustomWeekOneday(Context context, Typeface tf, int calBgColor, boolean isCalline, boolean isCallineVertical, int fontColor, int lineColor)
    {
        super(context);

        this.calBgColor = calBgColor;
        this.isCalline = isCalline;
        this.isCallineVertical = isCallineVertical;
        this.fontColor = fontColor;

        // Dark mode and the Sunday and today colours start at 0 and are not set from the
        // constructor arguments.
        isDarkMode = 0;
        sunTextColor = 0;
        calTodayColor = 0;
        this.lineColor = lineColor;

        init(context, tf);
    }

    public CustomWeekOneday(Context context, AttributeSet attrs, Typeface tf, int calBgColor, boolean isCalline, boolean isCallineVertical, int fontColor, int lineColor)
    {
        super(context, attrs);

        this.calBgColor = calBgColor;
        this.isCalline = isCalline;
        this.isCallineVertical = isCallineVertical;
        this.fontColor = fontColor;

        isDarkMode = 0;
        sunTextColor = 0;
        calTodayColor = 0;
        this.lineColor = lineColor;

        init(context, tf);
    }

    private void init(Context context, Typeface tf) {

        // Loads user settings into UserManager so that color22 below reflects the current theme.
        CommonUtil.loadUserData(context);

        //폰트 세팅
        this.tf = tf;
        // A null typeface means use the app's bold font; if that fails to load, the system default
        // bold is used.
        if (this.tf == null) {
            try {
                this.tf = CommonUtil.getFontTypefaceBold(context);
            } catch (Exception e) {
                this.tf = Typeface.DEFAULT_BOLD;
            }
        }

        textDayPaint = new Paint();
        textDayPaint.setColor(Color.WHITE);
        textDayPaint.setAntiAlias(true);
        textDayPaint.setTypeface(this.tf);

        //1dp계산
        dpSize1 = (int) CommonUtil.convertDpToPixel(1, context);

        // A light grey default that stays in place only if reading color22 throws.
        int calendarLineColor = Color.parseColor("#D5D5D5");
        try{
            calendarLineColor = UserManager.getInstance().color22;
        }catch (Exception e){}

        linePaint = new Paint();
        linePaint.setColor(calendarLineColor);
        linePaint.setAntiAlias(true);
        // The stroke is one dp, for example 3 px on a screen with a density of 3.
        linePaint.setStrokeWidth(dpSize1);

        whiteBgColor = calBgColor;

        setTextDayTopPadding(0);
        setTextDayLeftPadding(0);

        setTextActcntTopPadding(0);
        setTextActcntLeftPadding(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Horizontal centring: with a width of 100 px and a label 30 px wide, the text starts at x
        // = 50 - 15 = 35.
        int textWidth = (int)textDayPaint.measureText(getTextDay());

        int center = getWidth()/2;

        // The baseline is calTextTop divided by 1.4, so calTextTop = 70 puts it at y = 50; with
        // the default of 0 the text sits at the very top and is mostly cut off.
        canvas.drawText(getTextDay(), center - (textWidth/2), calTextTop /1.4f, textDayPaint);


        //하단 구분선
        if(isCalline){
            // Drawn at y = getHeight() along the full width, using linePaint's colour and its
            // one-dp stroke.
            canvas.drawLine(0, getHeight(), getWidth(), getHeight(), linePaint); // down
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


    public void setLineCount(int lineCount){
        this.lineCount = lineCount;
    }


    public int getLineCount(){
        return lineCount;
    }


    public void setCalTextTop(int calTextTop){
        this.calTextTop = calTextTop;
    }


    public int getCalTextTop(){
        return calTextTop;
    }


    public String getTextDay() {
        return textDay;
    }

    public void setTextDay(String textDay) {
        this.textDay = textDay;
    }

    public String getTextAct() {
        // Wrapped in CommonUtil.nvl so callers get a normalised value even if a null was stored.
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
     * The typeface is set again here, so the size and font are both in place for the next measure
     * and draw.
     */
    public void setTextDaySize(float size) {
        fontSize = size;
        textDayPaint.setTextSize(size);
        textDayPaint.setTypeface(tf);
        textDayPaint.setTextSize(fontSize);
    }

    public void setTopMenu(boolean isTopMenu) {
        this.isTopMenu = isTopMenu;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getYear() {
        return year;
    }

    public void setMonth(int month) {
        Math.min(11, Math.max(0, month));
        this.month = month;
    }

    public int getMonth() {
        return month;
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
     * dayOfWeek indexes the array directly: 1 gives Sunday and 7 gives Saturday, and index 0 holds
     * a non-day entry. A value outside 0 to 7 throws ArrayIndexOutOfBoundsException.
     */
    public String getDayOfWeekKorean() {
        String[] week = { "오류", "일", "월", "화", "수", "목", "금", "토" };
        return week[dayOfWeek];
    }

    /**
     * Same indexing as the Korean version, so 2 returns "Mon". Index 0 holds "E", and some entries
     * are shortened stems such as "Tues" and "Wednes" rather than full names.
     */
    public String getDayOfWeekEnglish() {
        String[] week = { "E", "Sun", "Mon", "Tues", "Wednes", "Thurs", "Fri", "Satur" };
        return week[dayOfWeek];
    }

    /**
     * Copies the date fields, the label and the activity text through the setters; paints, colours
     * and calTextTop are not copied, so the caller sets styling separately.
     */
    public void copyData(WeekOneday copy) {
        setYear(copy.getYear());
        setMonth(copy.getMonth());
        setDay(copy.getDay());
        setDayOfWeek(copy.getDayOfWeek());
        setTextDay(copy.getTextDay());
        setTextAct(copy.getTextAct());
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }
}
