/*
 * Holds the data of one day cell in a week popup: date parts, day label text, event-count text,
 * and whether the day belongs to the displayed month. It draws only the day label. onDraw centres
 * textDay horizontally with textDayPaint, whose colour and size come from setTextDayColor and
 * setTextDaySize, and places the baseline from calTextTop, so those setters should run before the
 * view is drawn. copyData transfers the date fields and both texts from another instance and
 * leaves colours, flags and layout values as they are.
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

public class PopWeekOneday extends View {
	private String textDay = "";
	private String textAct = "";
	private float fontSize = 0;

	public boolean isTopMenu = false;
	private int lineCount = 0;
	private int textDayTopPadding;
	private int textDayLeftPadding;
	private int textActcntTopPadding;
	private int textActcntLeftPadding;
	private int calTextTop = 0;
	private int dpSize1 = 0;
	
	private Paint textDayPaint;
	private Typeface tf;

	private int year;
	private int month;
	private int day;
	public int whiteBgColor = 0;
	
	private int dayOfWeek;

	private boolean currentMonth = false;	//--현재 보여지는 달에 포함되는지 여부
	
	//--Dark Mode
	public int calBgColor;
	public int isDarkMode;
	public int fontColor;
	private int sunTextColor;


	private int calTodayColor;
	private int lineColor;
	/**
	 * isDarkMode, sunTextColor and calTodayColor always start at 0, and init also copies
	 * calBgColor into whiteBgColor.
	 */
	public PopWeekOneday(Context context, Typeface _tf, int calBgColor, boolean calline, boolean callineV, int fontColor, int lineColor) {
		super(context);
		this.calBgColor = calBgColor;
		this.isCalline = calline;
		this.isCallineVertical = callineV;
		this.fontColor = fontColor;
		this.isDarkMode = 0;
		this.sunTextColor = 0;
		this.calTodayColor = 0;
		this.lineColor = lineColor;
		init(context, _tf);
	}

	public PopWeekOneday(Context context, AttributeSet attrs, Typeface _tf, int calBgColor,  boolean calline, boolean callineV, int fontColor, int lineColor) {
		super(context, attrs);
		this.calBgColor = calBgColor;
		this.isCalline = calline;
		this.isCallineVertical = callineV;
		this.fontColor = fontColor;
		this.isDarkMode = 0;
		this.sunTextColor = 0;
		this.calTodayColor = 0;
		this.lineColor = lineColor;
		init(context, _tf);
	}

	private void init(Context context, Typeface _tf) {

		CommonUtil.loadUserData(context);

		tf = _tf;
		// Falls back to the app font, then to Typeface.DEFAULT if loading throws.
		if( _tf == null ){
			try{
				tf = CommonUtil.getFontTypeface(context);
			} catch(Exception ex){
				tf = Typeface.DEFAULT;
			}
		}
		textDayPaint = new Paint();
		// The paint starts white until setTextDayColor overrides it. No text size is set here, so
		// it keeps the Paint default until setTextDaySize is called.
		textDayPaint.setColor(Color.WHITE);
		textDayPaint.setAntiAlias(true);
		textDayPaint.setTypeface(tf);

		// 화질 정보 읽기
		dpSize1 = (int) CommonUtil.convertDpToPixel(1, context);

		whiteBgColor = this.calBgColor;
		
		setTextDayTopPadding(0);
		setTextDayLeftPadding(0);
		setTextActcntTopPadding(0);
		setTextActcntLeftPadding(0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Half the measured label width is subtracted from the view centre. For example, width 60
		// and a text width of 15 give x = 30 - 7 = 23.
		int x = (int)(this.textDayPaint.measureText(getTextDay()) / 2);
		
		// The baseline is calTextTop / 1.4, so 70 gives 50. With calTextTop left at 0 the baseline
		// sits at y 0 and the glyphs fall above the view.
		canvas.drawText(getTextDay(), (getWidth() / 2) - x, calTextTop / 1.4f, textDayPaint);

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

	//--라인수
	public void setLineCount(int _n){
		lineCount = _n;
	}
	public int getLineCount(){
		return lineCount;
	}
	//--날짜 시작위치
	public void setCalTextTop(int _n){
		calTextTop = _n;
	}
	public int getCalTextTop(){
		return calTextTop;
	}
	
	//--날짜 텍스트
	public String getTextDay() {
		return textDay;
	}

	public void setTextDay(String _txt) {
		textDay = _txt;
	}
	
	//--일정 개수
	public String getTextAct() {
		// nvl returns an empty string for a null value, so copyData never passes null on.
		return CommonUtil.nvl(textAct);
	}

	public void setTextAct(String _txt) {
		textAct = _txt;
	}

	//--날짜 글자색
	public void setTextDayColor(int color) {
		this.textDayPaint.setColor(color);
	}
	
	public int getTextDayColor(){
		return this.textDayPaint.getColor();
	}
	
	/**
	 * 연/월/일 사이즈 설정
	 */
	public void setTextDaySize(float fontSize){
		// Stores the size and reapplies the typeface, since the measurement in onDraw depends on
		// both.
		this.fontSize = fontSize;
		this.textDayPaint.setTextSize(fontSize);
		this.textDayPaint.setTypeface( tf );
		this.textDayPaint.setTextSize(this.fontSize);
	}


	public void setTopMenu(boolean isTopMenu){
		this.isTopMenu = isTopMenu;
	}


	
	//--년
	public void setYear(int _year){
		this.year = _year;
	}
	public int getYear(){
		return this.year;
	}
	
	//--월
	public void setMonth(int _month){
		Math.min(11,  Math.max(0, _month));
		this.month = _month;
	}
	public int getMonth(){
		return this.month;
	}
	
	//--일
	public void setDay(int _day){
		Math.min(31,  Math.max(1, _day));
		this.day = _day;
	}
	public int getDay(){
		return this.day;
	}
	
	//--요일
	public void setDayOfWeek(int _dayOfWeek){
		Math.min(7,  Math.max(1, _dayOfWeek));
		this.dayOfWeek = _dayOfWeek;
	}
	public int getDayOfWeek(){
		return this.dayOfWeek;
	}
	
	//--한글요일
	public String getDayOfWeekKorean(){
		String[] dowStrings = { "오류", "일", "월", "화", "수", "목", "금", "토" };
		// dayOfWeek indexes the array directly: 1 gives Sunday through 7 for Saturday, 0 gives the
		// placeholder first entry, and any other value throws ArrayIndexOutOfBoundsException.
		return dowStrings[dayOfWeek];
	}
	
	//--영어요일
	public String getDayOfWeekEnglish(){
		String[] dowStrings = { "E", "Sun", "Mon", "Tues", "Wednes", "Thurs", "Fri", "Satur" };
		// Uses the same 0 to 7 indexing as the Korean version.
		return dowStrings[dayOfWeek];
	}
	
	public void copyData(PopWeekOneday _from){
		// Only the date fields and the two texts are copied. textAct arrives through getTextAct,
		// so a null source text becomes an empty string.
		this.setYear( _from.getYear() );
		this.setMonth( _from.getMonth() );
		this.setDay( _from.getDay() );
		this.setDayOfWeek( _from.getDayOfWeek() );
		this.setTextDay( _from.getTextDay() );
		this.setTextAct( _from.getTextAct() );
	}
	
	
	/**
	 * 현재 달에 해당되는 날자인지를 리턴해 준다.
	 */
	public boolean isCurrentMonth(){
		return currentMonth;
	}
	
	/**
	 * 현재 달에 해당되는 날자인지를  설정한다.
	 * @param _true
	 */
	public void setCurrentMonth(boolean _true){
		this.currentMonth = _true;
	}


	//-- 사각인지 선형인지 구분
	boolean isCalline;
	/**
	 * Both fields are set only by the constructors, from calline and callineV, and are
	 * package-private so classes in this package can read them.
	 */
	boolean isCallineVertical;
}
