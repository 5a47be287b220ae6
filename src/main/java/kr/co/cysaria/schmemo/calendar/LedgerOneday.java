/*
 * Draws one day cell of a ledger-style calendar grid as a custom view. The constructor takes
 * fonts, colours and display options, and builds every paint once. The caller then sets the day
 * label, activity text, lunar date, text sizes, row metrics, weekday colours and the list of items
 * through the setters. onDraw reads only these fields: it fills the weekday colour, adds the today
 * highlight, and draws the day, lunar and activity text. It then stacks the item titles in rows
 * and finishes with an optional photo at the bottom.
 */
package kr.co.cysaria.schmemo.calendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;

public class LedgerOneday extends View {
	/**
	 * dayOfWeek is expected in 1..7. onDraw picks bgColor1..bgColor7 by it, and the weekday label
	 * getters index an eight-entry array with it.
	 */
	private int year , month, day, dayOfWeek;
	private boolean mSelected;
	
	private Paint textDayPaint;
	private Paint textActcntPaint;
    private Paint linePaint;
    private Paint whitePaint;
    private Typeface tf;
    private Typeface tfBold;
    private Paint lunarDayPaint;
    private Paint eventTextPaint;


	private String textDay;
	private String lunarDate;
	public int oriTextDayColor; 
	private String textAct;
	private int textDayLeftPadding;
	private int textDayTopPadding;
	private int textActcntLeftPadding;
	private int textActcntTopPadding;
	private int fontSize = 0;
	public boolean isToday = false;

	public boolean isTopMenu = false; 
	private int dayImgW = 0;
	private int dayImgH = 0;
	
	/**
	 * Weekday fill colours, indexed by dayOfWeek. Each defaults to 0, which is fully transparent,
	 * so a colour left unset paints nothing.
	 */
	public int bgColor1;
	public int bgColor2;
	public int bgColor3;
	public int bgColor4;
	public int bgColor5;
	public int bgColor6;
	public int bgColor7;


    private int lineCount = 0; 
    /**
     * Baseline of the day label. The lunar and activity lines are placed at multiples of it, so it
     * must be set before drawing.
     */
    private int calTextTop = 0; 
    /**
     * Item rows sit lineHeight + lineDivid apart, starting at lineTop; see the posY formula in
     * onDraw.
     */
    private int lineHeight = 0;
    private int lineDivid = 0;
    private int lineTop = 0;
    /**
     * Each item supplies idx (row slot), data2 (title), data3 (colour string) and data4 (kind,
     * where "LEDGER" is handled specially).
     */
    private ArrayList<MultiItem> ledgerItemArr = new ArrayList<MultiItem>();
    
    /**
     * When 1, the lunar date always shows under the day. Otherwise isLunar15 decides whether it
     * appears on selected days only.
     */
    private int useLunar;
    private boolean isLunar15;
    
    boolean isCalline = false;
    boolean isCallineVertical = false;
    
    boolean showTagTextColor = false;
    
    public int calTodayColor;
    
    /**
     * Colour string for the today fill. When empty, calTodayColor is used instead; when
     * unparsable, no today fill is drawn.
     */
    private String calTodayBgColor;
    public int schTextColor = 0;
    
    public Bitmap photoBitmap;
	public int photoHeight = 0;
	public boolean isPhoto = false;
	
	private int dpSize1 = 0;
	/**
	 * On today's cell, onDraw overwrites this with the weekday colour before copying it into
	 * whitePaint.
	 */
	public int whiteBgColor = 0;
	public int fontColor = 0;
	
	private boolean isTextCenter = false;
	
	/**
	 * Uses the width as the height too. It keeps the lunar and today settings, then init builds
	 * the fonts, paints and option flags.
	 */
	public LedgerOneday(Context context, int dayImgW, int gIndex, int useLunar, boolean isLunar15, Typeface tf, int whiteBgColor, int schTextColor, int calTodayColor, MultiItem schCal, int darkMode, Typeface tfBold, String calTodayBgColor) {
		super(context);
		this.dayImgW = dayImgW;
		this.dayImgH = dayImgW;
		this.useLunar = useLunar;
		this.isLunar15 = isLunar15;
		this.calTodayColor = calTodayColor;
		this.calTodayBgColor = calTodayBgColor;
		init(context, tf, whiteBgColor, schTextColor, schCal, darkMode, tfBold);
	}
	
	public LedgerOneday(Context context, AttributeSet attrs, int dayImgW, int gIndex, int useLunar, boolean isLunar15, Typeface tf, int whiteBgColor, int schTextColor, int calTodayColor, MultiItem schCal, int darkMode, Typeface tfBold, String calTodayBgColor) {
		super(context, attrs);
		this.dayImgW = dayImgW;
		this.dayImgH = dayImgW;
		this.useLunar = useLunar;
		this.isLunar15 = isLunar15;
		this.calTodayColor = calTodayColor;
		this.calTodayBgColor = calTodayBgColor;
		init(context, tf, whiteBgColor, schTextColor, schCal, darkMode, tfBold);

	}

	private void init(Context context, Typeface tf, int whiteBgColor, int schTextColor, MultiItem schCal, int darkMode, Typeface tfBold) {
		CommonUtil.loadUserData(context);

		this.tf = tf;
		// A null typeface falls back to the app font. If that lookup throws, the platform default
		// is used, so tf is never left null for the paints below.
		if(this.tf == null) {
			try {
				this.tf = CommonUtil.getFontTypeface(context);
			} catch(Exception e) {
				this.tf = Typeface.DEFAULT;
			}
		}


		this.tfBold = tfBold;
		if(this.tfBold == null) {
			try {
				this.tfBold = CommonUtil.getFontTypefaceBold(context);
			} catch(Exception e) {
				this.tfBold = Typeface.DEFAULT_BOLD;
			}
		}

		textDayPaint = new Paint();
		textDayPaint.setColor(Color.WHITE);
		textDayPaint.setAntiAlias(true);
		textDayPaint.setTypeface(this.tfBold);

        eventTextPaint = new Paint();
		eventTextPaint.setColor(Color.WHITE);
		eventTextPaint.setAntiAlias(true);
		eventTextPaint.setTypeface(this.tf);

		textActcntPaint = new Paint();
		// Only darkMode 1 selects the dark activity colour; any other value gets the light one.
		if(darkMode == 1) {
			textActcntPaint.setColor(CommonUtil.getColor(context, R.color.dark_mode_sun_color));	
		}else {
			textActcntPaint.setColor(CommonUtil.getColor(context, R.color.sunColor));
		}
		textActcntPaint.setAntiAlias(true);
		textActcntPaint.setTypeface(this.tf);
		
		lunarDayPaint = new Paint();
		lunarDayPaint.setColor(Color.parseColor("#8C8C8C"));
		lunarDayPaint.setAntiAlias(true);
		lunarDayPaint.setTypeface(this.tf);
		
		// One dp converted to pixels and used as the stroke width, so grid lines keep the same
		// physical thickness on every screen density.
		dpSize1 = (int)CommonUtil.convertDpToPixel(1, context);

		int lineColorInt = Color.parseColor("#D5D5D5");
		// Takes the line colour from UserManager.color22, falling back to a fixed grey if reading
		// it throws.
		try {
			UserManager.getInstance();
			lineColorInt = UserManager.color22;
		}catch(Exception e) {
			lineColorInt = Color.parseColor("#D5D5D5");
		}

		linePaint = new Paint();	
		linePaint.setColor(lineColorInt);
		linePaint.setAntiAlias(true);
		linePaint.setStrokeWidth(dpSize1);
		
		whitePaint = new Paint();
		whitePaint.setColor(whiteBgColor);
		this.whiteBgColor = whiteBgColor;
		
		setTextDayTopPadding(0);
		setTextDayLeftPadding(0);
		setTextActcntTopPadding(0);
		setTextActcntLeftPadding(0);
		
		mSelected = false;
		
		this.schTextColor = schTextColor;
		// Each option turns on only for the exact string "Y". A null schCal leaves all four flags
		// false.
		if(schCal != null) {
			if(CommonUtil.nvl(schCal.data3).equals("Y")) {
				isCalline = true;
			}else {
				isCalline = false;
			}
			
			if(CommonUtil.nvl(schCal.data4).equals("Y")) {
				isCallineVertical = true;
			}else {
				isCallineVertical = false;
			}
			
			if(CommonUtil.nvl(schCal.data9).equals("Y")) {
				showTagTextColor = true;
			}else {
				showTagTextColor = false;
			}	
			
			if(CommonUtil.nvl(schCal.data6).equals("Y")) {
				isTextCenter = true;
			}else {
				isTextCenter = false;
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		
		// Fills the weekday colour. A dayOfWeek outside 1..7 draws no fill and leaves whiteBgColor
		// unchanged.
		if(getDayOfWeek() == 1){
			canvas.drawColor(bgColor1);	
			if(isToday){
				whiteBgColor = bgColor1;	
			}
		}else if(getDayOfWeek() == 2){
			canvas.drawColor(bgColor2);	
			if(isToday){
				whiteBgColor = bgColor2;	
			}
		}else if(getDayOfWeek() == 3){
			canvas.drawColor(bgColor3);	
			if(isToday){
				whiteBgColor = bgColor3;	
			}
		}else if(getDayOfWeek() == 4){
			canvas.drawColor(bgColor4);	
			if(isToday){
				whiteBgColor = bgColor4;	
			}
		}else if(getDayOfWeek() == 5){
			canvas.drawColor(bgColor5);
			if(isToday){
				whiteBgColor = bgColor5;	
			}
		}else if(getDayOfWeek() == 6){
			canvas.drawColor(bgColor6);
			if(isToday){
				whiteBgColor = bgColor6;	
			}
		}else if(getDayOfWeek() == 7){
			canvas.drawColor(bgColor7);	
			if(isToday){
				whiteBgColor = bgColor7;	
			}
		}



		// The today fill is painted over the weekday fill. An unparsable calTodayBgColor is
		// swallowed, so only the weekday colour remains.
		if(isToday) {
			if(CommonUtil.nvl(calTodayBgColor).equals("")) {
				canvas.drawColor(calTodayColor);
			}else {

				try {
					canvas.drawColor(Color.parseColor(calTodayBgColor));
				}catch(Exception e1) {

				}
			}
		}

		// Half text widths used for centring, where x = halfW - half width. With width 100 and a
		// 30px label, x = 50 - 15 = 35. textDay and textAct must be non-null here, because this
		// measuring sits outside any try.
		int textWidth = (int)textDayPaint.measureText(getTextDay())/2;
		int actSize = (int)textActcntPaint.measureText(getTextAct())/2;
		int halfW = getWidth()/2;
		// Fallback left x for activity text wider than the cell (half width > halfW). For width
		// 100 it is 50/6 = 8.
		int leftMargin = halfW/6;

		
		if (isToday) {
			if(whiteBgColor != 0) {
				whitePaint.setColor(whiteBgColor);
			}

		}
		// Set when a lunar line is drawn; pushes every item row down by that amount.
		int lunarHeight = 0;

		// Header mode draws only the day label at calTextTop/1.4 (28 gives 20) and an optional
		// bottom line.
		if(isTopMenu) {
			canvas.drawText(getTextDay(), halfW-textWidth, calTextTop/1.4f, textDayPaint);
			if(isCalline) {
				canvas.drawLine(0, getHeight(), getWidth(), getHeight(), linePaint);
			}
		}else {   
			if(isCalline) {
				canvas.drawLine(0, getHeight(), getWidth(), getHeight(), linePaint);
			}

			if(isCallineVertical) {  
				canvas.drawLine(getWidth(), 0, getWidth(), getHeight(), linePaint);
			}

			// Three stacked lines: day at calTextTop, lunar at 1.62x and activity at 2.2x. With
			// calTextTop 20 these are 20, 32.4 and 44, and lunarHeight becomes 14.
			if(useLunar == 1 ) {
				canvas.drawText(getTextDay(), halfW-textWidth, calTextTop, textDayPaint);
				try {
					if(!CommonUtil.nvl(lunarDate).equals("")) {
						int lunarSize = (int)lunarDayPaint.measureText(lunarDate)/2;

						canvas.drawText(lunarDate, halfW-lunarSize, calTextTop*1.62f, lunarDayPaint); 
						lunarHeight = (int)(calTextTop*0.7f);
					}
				}catch(Exception e) {

				}

				if(actSize > halfW)	{
					canvas.drawText(getTextAct(), leftMargin, calTextTop*2.2f, textActcntPaint);
				}else {
					canvas.drawText(getTextAct(), halfW-actSize, calTextTop*2.2f, textActcntPaint);
				}  
			}else {  
				// Splits lunarDate on "." and acts only when it yields exactly two parts. With no
				// activity text, the lunar date shows only when the second part is 1, 10 or 20,
				// e.g. "3.10". Otherwise the activity text takes the 1.5x line. An empty lunarDate
				// shows the activity text.
				if(isLunar15) {
					canvas.drawText(getTextDay(), halfW-textWidth, calTextTop, textDayPaint);
					try {
						if(!CommonUtil.nvl(lunarDate).equals("")){	
							String tempStr0[] = lunarDate.split("\\.");	
							if(tempStr0.length == 2) { 
								if(CommonUtil.nvl(getTextAct()).equals("")) {
									if(CommonUtil.nvl(tempStr0[1]).equals("1") || 
											CommonUtil.nvl(tempStr0[1]).equals("10") || 
											CommonUtil.nvl(tempStr0[1]).equals("20")) {
										int lunarSize = (int)lunarDayPaint.measureText(lunarDate)/2;
										canvas.drawText(lunarDate, halfW-lunarSize, calTextTop*1.5f, lunarDayPaint);
									}
								}else {	
									if(actSize > halfW)	{
										canvas.drawText(getTextAct(), leftMargin, calTextTop*1.5f, textActcntPaint);
									}else {
										canvas.drawText(getTextAct(), halfW-actSize, calTextTop*1.5f, textActcntPaint);
									}  
								}
							}							
						}else {
							if(actSize > halfW)	{
								canvas.drawText(getTextAct(), leftMargin, calTextTop*1.5f, textActcntPaint);
							}else {
								canvas.drawText(getTextAct(), halfW-actSize, calTextTop*1.5f, textActcntPaint);
							}  
						}
					}catch(Exception e) {

					}
				}else {
					// No lunar line: day at calTextTop, activity at 1.5x.
					canvas.drawText(getTextDay(), halfW-textWidth, calTextTop, textDayPaint);
					if(actSize > halfW)	{
						canvas.drawText(getTextAct(), leftMargin, calTextTop*1.5f, textActcntPaint);
					}else {
						canvas.drawText(getTextAct(), halfW-actSize, calTextTop*1.5f, textActcntPaint);
					}
				}
			}
		}
		
		
		// Left x for item titles, kept closer to the edge when a vertical grid line is drawn.
		int centerX = 0;
		if(isCallineVertical) {
			centerX = 2;
		}else {
			centerX = 5;		
		}
		
		try {
			int addLedgerY = 0;
			// Row y = lineTop + (lineDivid + lineHeight) * idx + lunarHeight. With lineTop 40,
			// lineDivid 2, lineHeight 12 and idx 1, that gives 54. Any exception ends the loop, so
			// the remaining items are not drawn.
			for(int i=0; i<ledgerItemArr.size(); i++) {
				int posY = lineTop + (lineDivid + lineHeight) * ledgerItemArr.get(i).idx + lunarHeight;   
	
				
				// Each LEDGER item after the first adds lineHeight/2 to a running offset that also
				// shifts every later item. With lineHeight 12, two such items give +6 and then
				// +12.
				if(i>0) {
					if(CommonUtil.nvl(ledgerItemArr.get(i).data4).equals("LEDGER")) {
						addLedgerY += (lineHeight/2);
					}
				}
				
				if(addLedgerY > 0){ 
					posY += addLedgerY;
				}
				

						
	
				// data3 must be a colour string Color.parseColor accepts; an item whose data3 it
				// cannot read is skipped alone. LEDGER items ignore it unless showTagTextColor is set.
				try {
				if(showTagTextColor) {
					eventTextPaint.setColor(Color.parseColor(ledgerItemArr.get(i).data3));	
				}else {
					if(CommonUtil.nvl(ledgerItemArr.get(i).data4).equals("LEDGER")) {
						eventTextPaint.setColor(schTextColor);
					}else {
						eventTextPaint.setColor(Color.parseColor(ledgerItemArr.get(i).data3));  
					}
				}
				} catch (Exception colorErr) {
					// Skips only this item. The running LEDGER offset already includes it, so
					// later rows keep their shift.
					continue;
				}
	
				// Centres the title like the activity text. Titles wider than the cell start at
				// centerX instead.
				if(isTextCenter) {
					int actSize_ = (int)eventTextPaint.measureText(getTitle(ledgerItemArr.get(i).data2))/2;
					if(actSize_ > halfW)	{
						canvas.drawText(getTitle(ledgerItemArr.get(i).data2), centerX, posY+ lineHeight/5, eventTextPaint);   
					}else {
						canvas.drawText(getTitle(ledgerItemArr.get(i).data2), halfW-actSize_, posY+ lineHeight/5, eventTextPaint);   
					}
				}else {
					canvas.drawText(getTitle(ledgerItemArr.get(i).data2), centerX, posY+ lineHeight/5, eventTextPaint);   					
				}
			}  
		}catch(Exception e) {

		}
		

	    // Photo bottom sits 2 * lineDivid above the cell bottom. With height 120, photoHeight 40
	    // and lineDivid 2, y = 76. It moves to x = 1 when a vertical line is drawn.
	    if(photoBitmap != null) {

	    	if(!isCallineVertical) {
	    		canvas.drawBitmap(photoBitmap, 0, (getHeight()-photoHeight-lineDivid*2), null);
	    	}else {
	    		canvas.drawBitmap(photoBitmap, 1, (getHeight()-photoHeight-lineDivid*2), null);
	    	}
	    }
		
	}
	
	/**
	 * Builds a fresh anti-aliased paint from a colour string. Color.parseColor throws
	 * IllegalArgumentException for text it cannot read.
	 */
	private Paint getBgActPaint(String actColor) {
		Paint BG_PAINT_TEST = new Paint();
		BG_PAINT_TEST.setAntiAlias(true);
		BG_PAINT_TEST.setColor(Color.parseColor(actColor));
		return BG_PAINT_TEST;
	}
	
	/**
	 * Same as the fill paint, but with stroke width lineHeight, so a line drawn with it forms a
	 * bar one row tall.
	 */
	private Paint getBgLineActPaint(String actColor) {
		Paint BG_PAINT_TEST = new Paint();
		BG_PAINT_TEST.setAntiAlias(true);
		BG_PAINT_TEST.setStrokeWidth(lineHeight);
		BG_PAINT_TEST.setColor(Color.parseColor(actColor));
		return BG_PAINT_TEST;
	}
	
	
	public int getTextDayTopPadding() {
		return textDayTopPadding;
	}

	public int getTextDayLeftPadding() {
		return textDayLeftPadding;
	}
	
	public void setTextDayTopPadding(int padding) {
		textDayTopPadding = padding;
	}

	public void setTextDayLeftPadding(int padding) {
		textDayLeftPadding = padding;
	}
	
	public int getTextActcntTopPadding() {
		return textActcntTopPadding;
	}

	public int getTextActcntLeftPadding() {
		return textActcntLeftPadding;
	}
	
	public void setTextActcntTopPadding(int padding) {
		textActcntTopPadding = padding;
	}
	
	public void setTextActcntLeftPadding(int padding) {
		textActcntLeftPadding = padding;
	}

	/**
	 * Stores the flag and size. The day paint gets the same text size whether or not the cell is
	 * selected.
	 */
	public void setSelected(boolean selected, int size) {
		mSelected = selected;
		fontSize = size;
		if (mSelected) {
            textDayPaint.setTextSize(size);
			
		} else {
            textDayPaint.setTextSize(size);
		}
	}

	public boolean getSelected() {
		return mSelected;
	}
	
	public void setLineHeight(int lineHeight) {
		this.lineHeight = lineHeight;
	}
	
	public void setLineDivid(int lineDivid) {
		this.lineDivid = lineDivid;
	}
	
	public void setLineTop(int lineTop) {
		this.lineTop = lineTop;
	}
	
	/**
	 * Keeps the caller's list by reference, so later changes to it appear on the next draw.
	 */
	public void setLedgerItemArr(ArrayList<MultiItem> ledgerItemArr) {
		this.ledgerItemArr = ledgerItemArr;
	}
	
	public void setLineCount(int lineCount) {
		this.lineCount = lineCount; 
	}

	public int getLineCount() {
		return lineCount;
	}
	 
	public void setCalTextTop(int calTextTop) {
		this.calTextTop = calTextTop;   
	}
	
	/**
	 * The second argument is used as the lunar text size.
	 */
	public void setLunar(String lunarDate, int lunarImgLeft) {
		this.lunarDate = lunarDate;
		lunarDayPaint.setTextSize(lunarImgLeft);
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

	public String getTextAct() {
		return textAct;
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

	public void setTextDaySize(int size) {
		fontSize = size;
		textDayPaint.setTextSize(size);
	}
	
	public void setEventTextSize(int size) { 
		eventTextPaint.setTextSize(size);
	}

	public void setTopMenu(boolean isTopMenu) {
		this.isTopMenu = isTopMenu;
	}
	
	public void setTextActcntColor(int color) {
		textActcntPaint.setColor(color);
	}

	public void setTextActcntSize(int size) {
		textActcntPaint.setTextSize(size);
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
	 * Returns the label for dayOfWeek. Index 0 serves an unset value, and any value outside 0..7
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public String getDayOfWeekKorean() {
		String[] week = {"오류","일","월","화","수","목","금","토"};
		return week[dayOfWeek];
	}
	
	public String getDayOfWeekEnglish() {
		String[] week = {"E","Sun","Mon","Tues","Wednes","Thurs","Fri","Satur"};
		return week[dayOfWeek];
	}

	/**
	 * Copies only the date fields and the two labels. Colours, sizes, row metrics and items stay
	 * as set on this view.
	 */
	public void copyData(Oneday day) {
		setYear(day.getYear());
		setMonth(day.getMonth());
		setDay(day.getDay());
		setDayOfWeek(day.getDayOfWeek());
		setTextDay(day.getTextDay());
		setTextAct(day.getTextAct());
	}
	
	/**
	 * Returns the title unchanged. A null title makes drawText throw inside the item loop, which
	 * stops the remaining items.
	 */
	private String getTitle(String title_) {
		return title_;
	}
}
