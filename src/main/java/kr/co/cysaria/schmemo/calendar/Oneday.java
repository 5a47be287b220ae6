/*
 * Draws one cell of a month calendar as a custom Android View. The constructors store style
 * options and call init, which builds the paints. Callers then set the date, texts, layout
 * metrics, events, icons and photo through setters. onDraw reads all of that state and paints in
 * layers, each over the last: background fills, the day, lunar and activity texts, event rows, up
 * to four icons, and a photo. onDraw also writes state back: whiteBgColor, the icon hand-out
 * flags, the endItem flag on event items, and the photo position that the getAddImage getters
 * report.
 */
package kr.co.cysaria.schmemo.calendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Layout metrics such as lineTop, lineHeight, lineDivid and calTextTop all start at 0 and are
 * never measured here, so the caller must set them before the first draw or every row collapses
 * onto the top edge.
 */
public class Oneday extends View{

	private int year, month, day;
	/**
	 * A value of 1 draws the lunar date under the day number on every day and pushes event rows
	 * down; any other value falls back to the isLunar15 rule.
	 */
	private int useLunar;//음력 표시
	private boolean isLunar15;//일정 없는 날에 음력 1, 10, 20일만 표시
	private int dayOfWeek;
	/**
	 * The day number is drawn centred in the bold typeface; its half-width, measured each draw,
	 * sets dateX.
	 */
	private String textDay ="";
	/**
	 * The activity text is drawn under the day number with textActcntPaint, whose colour onDraw
	 * resets from sunTextColor on every pass.
	 */
	private String textAct ="";
	/**
	 * The isLunar15 path splits this on '.' and acts only when there are exactly two parts, for
	 * example "3.10".
	 */
	private String lunarDate;
	private Paint textDayPaint;
	private Paint eventTextPaint;
	private Paint linePaint;
	private Paint whitePaint;
	private Paint textActcntPaint;
	private Paint lunarDayPaint;
	private Paint cancelLinePaint;
	private Typeface tf,mTf;
	private int fontSize=0;

	/**
	 * Indexed by dayOfWeek from 1 to 7; a dayOfWeek outside that range gets no weekday fill.
	 */
	public int bgColor1, bgColor2, bgColor3, bgColor4, bgColor5, bgColor6, bgColor7;
	public boolean isToday =false;
	/**
	 * In top-menu mode only the day number is drawn, higher at calTextTop/1.4, with an optional
	 * bottom line. The pattern band and the adjacent-month fill are skipped, but event rows, icons
	 * and the photo still draw.
	 */
	public boolean isTopMenu =false;
	/**
	 * Right edge of full-width event bars; with vertical grid lines it is pulled in by 1dp.
	 */
	private int dayImgW=0;
	private int dayImgH=0;
	/**
	 * Read only for photo placement: with photoPosition 1 the photo sits below this many event
	 * rows.
	 */
	private int eventCount=0;
	private int calTextTop=0;
	private int lineHeight = 0;//이벤트 라인별 길이 길이
	private int lineDivid = 0;//라인 사이 간격
	/**
	 * Base y for event rows; paintY subtracts a dp padding from it and adds the lunar offset t.
	 */
	private int lineTop = 0;
	/**
	 * A value of 1 selects 4dp row padding and the smaller photo pull-ups; any other value uses
	 * 6dp.
	 */
	private int blockHeightFlag = 0;
	private boolean isTextCenter;
	/**
	 * Event items; each item's lineCount picks its row. setUserColor replaces the list reference
	 * itself, and onDraw may set endItem on these items.
	 */
	private ArrayList<CalendarItem> userColorArr = new ArrayList<CalendarItem>();
	/**
	 * Mark which icon slots getIcon has already returned in the current draw; onDraw clears all
	 * four before placing icons.
	 */
	private boolean isCalendarIcon1=false;
	private boolean isCalendarIcon2=false;
	private boolean isCalendarIcon3=false;
	private boolean isCalendarIcon4=false;

	/**
	 * Only stored and returned by getSelected; it does not change drawing.
	 */
	private boolean mSelected;

	private Bitmap calendarIcon1, calendarIcon2, calendarIcon3, calendarIcon4;


	/**
	 * The fields must be assigned before init runs, because init reads sunTextColor, lunarColor,
	 * calBgColor and fontColor from them when it builds the paints.
	 */
	public Oneday(Context context, AttributeSet attrs, int imgW, int imgH, int useLunar, boolean isLunar15, boolean isTextCenter, Typeface typeface, int calBgColor, boolean isCalline, boolean isCallineVertical, boolean showTagBg, boolean showTagTextColor, int fontColor, int lunarColor, int isDarkMode, int sunTextColor, int calTodayColor, int lineColor, int schTimeFocus, Typeface typefaceBold, boolean isCancelLine, int nextBgColor, boolean isNextPrevCal, String calTodayBgColor, boolean isNextPrevBlur, float nextPrevBlurAlpha, int blockHeightFlag, int calFontSize, String moveFocusColor){
		super(context, attrs);

		this.dayImgW = imgW;
		this.dayImgH = imgW;
		this.useLunar = useLunar;
		this.isLunar15 = isLunar15;
		this.isTextCenter = isTextCenter;
		this.calBgColor = calBgColor;
		this.isCalline = isCalline;
		this.isCallineVertical = isCallineVertical;
		this.showTagBg = showTagBg;
		this.showTagTextColor = showTagTextColor;
		this.fontColor = fontColor;
		this.lunarColor = lunarColor;
		this.isDarkMode = isDarkMode;
		this.sunTextColor = sunTextColor;
		this.calTodayColor = calTodayColor;
		this.lineColor = lineColor;
		this.schTimeFocus = schTimeFocus;
		this.isCancelLine = isCancelLine;
		this.nextBgColor = nextBgColor;
		this.isNextPrevCal = isNextPrevCal;
		this.calTodayBgColor = calTodayBgColor;
		this.isNextPrevBlur = isNextPrevBlur;
		this.nextPrevBlurAlpha = nextPrevBlurAlpha;
		this.blockHeightFlag = blockHeightFlag;
		this.calFontSize = calFontSize;
		this.moveFocusColor = moveFocusColor;

		init(context, typeface, typefaceBold);
	}
	/**
	 * Same field setup as the attribute constructor, for cells built in code rather than inflated.
	 */
	public Oneday(Context context, int imgW, int imgH, int useLunar, boolean isLunar15, boolean isTextCenter, Typeface typeface, int calBgColor,  boolean isCalline, boolean isCallineVertical, boolean showTagBg, boolean showTagTextColor, int fontColor, int lunarColor, int isDarkMode, int sunTextColor, int calTodayColor, int lineColor, int schTimeFocus, Typeface typefaceBold, boolean isCancelLine, int nextBgColor, boolean isNextPrevCal, String calTodayBgColor, boolean isNextPrevBlur, float nextPrevBlurAlpha, int blockHeightFlag, int calFontSize, String moveFocusColor){
		super(context);
		this.dayImgW = imgW;
		this.dayImgH = imgW;
		this.useLunar = useLunar;
		this.isLunar15 = isLunar15;
		this.isTextCenter = isTextCenter;
		this.calBgColor = calBgColor;
		this.isCalline = isCalline;
		this.isCallineVertical = isCallineVertical;
		this.showTagBg = showTagBg;
		this.showTagTextColor = showTagTextColor;
		this.fontColor = fontColor;
		this.lunarColor = lunarColor;
		this.isDarkMode = isDarkMode;
		this.sunTextColor = sunTextColor;
		this.calTodayColor = calTodayColor;
		this.lineColor = lineColor;
		this.schTimeFocus = schTimeFocus;
		this.isCancelLine = isCancelLine;
		this.nextBgColor = nextBgColor;
		this.isNextPrevCal = isNextPrevCal;
		this.calTodayBgColor = calTodayBgColor;
		this.isNextPrevBlur = isNextPrevBlur;
		this.nextPrevBlurAlpha = nextPrevBlurAlpha;
		this.blockHeightFlag = blockHeightFlag;
		this.calFontSize = calFontSize;
		this.moveFocusColor = moveFocusColor;
		init(context, typeface, typefaceBold);
	}
	/**
	 * Resolves the regular and bold typefaces, each with its own fallback, and creates the paints
	 * used by onDraw and the setters; the setters that size text need these paints to exist.
	 */
	private void init(Context context, Typeface typeface, Typeface typefaceBold){
		CommonUtil.loadUserData(context);

		// A null typeface is looked up through CommonUtil; if that lookup throws, the platform
		// default is used so drawing always has a font.
		tf = typeface;
		if(tf==null) {
			try {
				tf = CommonUtil.getFontTypeface(context);
			}catch (Exception e){
				tf = Typeface.DEFAULT;
			}
		}

		mTf = typefaceBold;
		if(mTf==null) {
			try {
				mTf = CommonUtil.getFontTypefaceBold(context);
			}catch (Exception e){
				mTf = Typeface.DEFAULT_BOLD;
			}
		}

		// White until setTextDayColor is called; it uses the bold typeface.
		textDayPaint = new Paint();
		textDayPaint.setColor(Color.WHITE);
		textDayPaint.setAntiAlias(true);
		textDayPaint.setTypeface(mTf);

		eventTextPaint = new Paint();
		eventTextPaint.setColor(Color.WHITE);
		eventTextPaint.setAntiAlias(true);
		eventTextPaint.setTypeface(tf);

		// Activity text starts in the Sunday text colour; onDraw later fades it for other months
		// when blur is on.
		textActcntPaint = new Paint();
		textActcntPaint.setColor(sunTextColor);
		textActcntPaint.setAntiAlias(true);
		textActcntPaint.setTypeface(tf);

		lunarDayPaint = new Paint();
		lunarDayPaint.setColor(lunarColor);
		lunarDayPaint.setAntiAlias(true);
		lunarDayPaint.setTypeface(tf);

		// One dp in whole pixels is the unit for strokes and offsets below; at a density of 3 it
		// is 3, so a 6dp padding is 18 px.
		dpSize1 = (int)CommonUtil.convertDpToPixel(1, context);
		// Light grey is the default grid colour; UserManager's color22 replaces it when reading it
		// does not throw.
		int line_color=Color.parseColor("#D5D5D5");
		try {
			line_color = UserManager.getInstance().color22;
		}catch (Exception e){
			line_color=Color.parseColor("#D5D5D5");
		}

		linePaint = new Paint();
		linePaint.setColor(line_color);
		linePaint.setAntiAlias(true);
		linePaint.setStrokeWidth(dpSize1);

		// whiteBgColor mirrors this paint's colour and is changed by onDraw for today's cell and
		// adjacent-month cells.
		whitePaint = new Paint();
		whitePaint.setColor(calBgColor);
		this.whiteBgColor = calBgColor;

		// The stroke colour is overwritten with the current event text colour just before each
		// strike line is drawn.
		cancelLinePaint = new Paint();
		cancelLinePaint.setColor(fontColor);
		cancelLinePaint.setAntiAlias(true);
		cancelLinePaint.setStrokeWidth(dpSize1);

		// The four paddings are only stored for their getters; onDraw does not read them.
		setTextDayTopPadding(0);
		setTextDayLeftPadding(0);
		setTextActcntTopPadding(0);
		setTextActcntLeftPadding(0);

		mSelected = false;

		// Default colour for LINE, RECT_L, HIGH_LIGHTER and TEXT titles, and for every title when
		// both tag options are off.
		schTextColor = fontColor;
	}



	/**
	 * Order matters: each drawColor fills the whole canvas, so later fills (weekday, today, focus)
	 * cover earlier ones, and text and events go last to stay visible.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		// Adjacent-month cells get nextBgColor first; the weekday fill below is painted over it.
		if(isNextPrevCal==true && isTopMenu==false && isCurrentMonth()==false){
			whitePaint.setColor(nextBgColor);
			this.whiteBgColor = nextBgColor;
			canvas.drawColor(nextBgColor);
		}

		// Outside the current month the activity colour passes through getEventTextColorInt, which
		// fades it only when isNextPrevCal and isNextPrevBlur are both on.
		if(!isCurrentMonth()) {
			textActcntPaint.setColor(getEventTextColorInt(sunTextColor));
		}else{
			textActcntPaint.setColor(sunTextColor);
		}

		// dayOfWeek 1 is Sunday; for today the chosen weekday colour is also kept in whiteBgColor.
		if(getDayOfWeek()==1) {
			canvas.drawColor(bgColor1);
			if(isToday==true){
				this.whiteBgColor = bgColor1;
			}
		}else if(getDayOfWeek()==2) {
			canvas.drawColor(bgColor2);
			if(isToday==true){
				this.whiteBgColor = bgColor2;
			}
		}else if(getDayOfWeek()==3) {
			canvas.drawColor(bgColor3);
			if(isToday==true){
				this.whiteBgColor = bgColor3;
			}
		}else if(getDayOfWeek()==4) {
			canvas.drawColor(bgColor4);
			if(isToday==true){
				this.whiteBgColor = bgColor4;
			}
		}else if(getDayOfWeek()==5) {
			canvas.drawColor(bgColor5);
			if(isToday==true){
				this.whiteBgColor = bgColor5;
			}
		}else if(getDayOfWeek()==6) {
			canvas.drawColor(bgColor6);
			if(isToday==true){
				this.whiteBgColor = bgColor6;
			}
		}else if(getDayOfWeek()==7) {
			canvas.drawColor(bgColor7);
			if(isToday==true){
				this.whiteBgColor = bgColor7;
			}
		}

		// An empty calTodayBgColor uses the int calTodayColor. Otherwise the string is parsed, and
		// a malformed string leaves the weekday fill visible because the exception is swallowed.
		if(isToday==true){
			if(CommonUtil.nvl(calTodayBgColor).equals("")) {
				canvas.drawColor(calTodayColor);
			}else{
				try {
					canvas.drawColor(Color.parseColor(calTodayBgColor));
				}catch (Exception e){}
			}
		}

		// The focus colour is drawn after the today colour, so a focused cell shows the focus
		// colour even on today.
		if(isMoveFocus){
			try {
				if(!CommonUtil.nvl(moveFocusColor).equals("")) {
					canvas.drawColor(Color.parseColor(CommonUtil.nvl(moveFocusColor)));
				}
			}catch (Exception e){}
		}

		// Centring uses half the measured width: for a view 140 px wide and day text 20 px wide,
		// dateX = 70 - 10 = 60.
		int dayNumberPadLeft = (int)textDayPaint.measureText(getTextDay())/2;
		int actcntTextPadLeft = (int)textActcntPaint.measureText(getTextAct())/2;
		int dateX= getWidth()/2-dayNumberPadLeft;
		// Left fallback x for over-wide activity text, one twelfth of the width: 140 px gives 11.
		int actcntTextX = getWidth() / 2 / 6;

		if(isToday==true){
			if(whiteBgColor!=0){
				whitePaint.setColor(whiteBgColor);
			}
		}
		// Pattern band, drawn only outside top-menu mode with a non-empty bgColor. bgRange F
		// covers the whole cell, T a top band two lineHeights tall, and B a bottom band r = 1.2
		// lineHeight tall (1.3 for FILL). An unknown bgType or bgRange draws nothing; cb is the
		// tile unit, 17 for a 140 px view.
		if(!isTopMenu && !CommonUtil.nvl(bgColor).equals("")) {
			int cb = getWidth() / 8;
			int r = (int) (lineHeight * 1.2f);

			if (bgType.equals("CIRCLE")) {
				if (bgRange.equals("F")) {
					canvas.drawRect(0, 0, getWidth(), getHeight(), createCircleCheckerBoard(cb));
				} else if (bgRange.equals("T")) {
					canvas.drawRect(0, 0, getWidth(), lineHeight * 2, createCircleCheckerBoard(cb));
				} else if (bgRange.equals("B")) {
					// Bottom bands for CIRCLE, RECT and DOT are first rendered into their own
					// bitmap. That makes the repeating shader start at the band's top instead of
					// at the view origin.
					Bitmap bb = createCircleCheckerBoardBitmap(cb, r);
					canvas.drawBitmap(bb, 0, getHeight() - r, null);
				}
			} else if (bgType.equals("LINE")) {
				if (bgRange.equals("F")) {
					canvas.drawRect(0, 0, getWidth(), getHeight(), createLineCheckerBoard(3));
				} else if (bgRange.equals("T")) {
					canvas.drawRect(0, 0, getWidth(), lineHeight * 2, createLineCheckerBoard(3));
				} else if (bgRange.equals("B")) {
					canvas.drawRect(0, getHeight() - r, getWidth(), getHeight(), createLineCheckerBoard(3));
				}
			} else if (bgType.equals("RECT")) {
				if (bgRange.equals("F")) {
					canvas.drawRect(0, 0, getWidth(), getHeight(), createCheckerBoard(cb));
				} else if (bgRange.equals("T")) {
					canvas.drawRect(0, 0, getWidth(), lineHeight * 2, createCheckerBoard(cb));
				} else if (bgRange.equals("B")) {
					Bitmap bb = createCheckerBoardBitmap(cb, r);
					canvas.drawBitmap(bb, 0, getHeight() - r, null);
				}
			} else if (bgType.equals("DOT")) {
				if (bgRange.equals("F")) {
					canvas.drawRect(0, 0, getWidth(), getHeight(), createDotCheckerBoard(cb));
				} else if (bgRange.equals("T")) {
					canvas.drawRect(0, 0, getWidth(), lineHeight * 2, createDotCheckerBoard(cb));
				} else if (bgRange.equals("B")) {
					Bitmap bb = createDotCheckerBoardBitmap(cb, r);
					canvas.drawBitmap(bb, 0, getHeight() - r, null);
				}
			} else if (bgType.equals("FILL")) {
				if (bgRange.equals("F")) {
					// FILL paints a solid colour; a malformed bgColor makes Color.parseColor throw
					// here, outside any try block.
					Paint paint = new Paint();
					paint.setStyle(Style.FILL);
					paint.setColor(Color.parseColor(bgColor));
					canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
				} else if (bgRange.equals("T")) {
					Paint paint = new Paint();
					paint.setStyle(Style.FILL);
					paint.setColor(Color.parseColor(bgColor));
					canvas.drawRect(0, 0, getWidth(), lineHeight * 2, paint);
				} else if (bgRange.equals("B")) {
					Paint paint = new Paint();
					paint.setStyle(Style.FILL);
					paint.setColor(Color.parseColor(bgColor));
					canvas.drawRect(0, getHeight() - (lineHeight * 1.3f), getWidth(), getHeight(), paint);
				}
			}
		}

		// Extra downward shift for event rows, set only when useLunar is 1 and a lunar date line
		// is drawn: half of calTextTop, so 30 gives 15.
		int t = 0;

		if(isTopMenu) {
			canvas.drawText(getTextDay(), dateX, calTextTop/1.4f, textDayPaint);
			if(isCalline) {
				canvas.drawLine(0, getHeight(), getWidth(), getHeight(), linePaint);//아래쪽 라인선
			}
		}else{
			// The bottom line is drawn at y = getHeight(), the cell's lower edge. The right line
			// is drawn at x = getWidth(), so neighbouring cells share separators.
			if(isCalline) {
				canvas.drawLine(0, getHeight(), getWidth(), getHeight(), linePaint);//아래쪽 라인선
			}
			if(isCallineVertical) {
				canvas.drawLine(getWidth(), 0, getWidth(), getHeight(), linePaint);//우측 라인선
			}

			// Three text lines: the day number at calTextTop, the lunar date at 1.5x and the
			// activity text at 2x, for example 30, 45 and 60.
			if (useLunar==1) {
				canvas.drawText(getTextDay(), dateX, calTextTop, textDayPaint);
				try {
					if(!CommonUtil.nvl(lunarDate).equals("")) {
						int lunarDayNumberPadLeft = (int) lunarDayPaint.measureText(lunarDate) / 2;
						int lunarDateX = getWidth() / 2 - lunarDayNumberPadLeft;
						canvas.drawText(lunarDate, lunarDateX, calTextTop * 1.5f, lunarDayPaint);
						t = (int) (calTextTop*0.5f);
					}
				}catch (Exception e){}

				// The activity text is centred unless its half-width exceeds half the view, that
				// is, unless the whole text is wider than the cell; then it starts at actcntTextX.
				if (actcntTextPadLeft > getWidth() / 2) {
					canvas.drawText(getTextAct(), actcntTextX, calTextTop*2, textActcntPaint);
				}else {
					canvas.drawText(getTextAct(), getWidth() / 2 - actcntTextPadLeft, calTextTop*2, textActcntPaint);
				}
			}else {
				// On a day with no activity text, the lunar date shows only when its day part is
				// 1, 10 or 20: "3.10" is drawn, "3.11" is not. A day with activity text shows that
				// text at 1.5x instead. A lunar date without exactly one dot draws neither.
				if (isLunar15) {
					canvas.drawText(getTextDay(), dateX, calTextTop, textDayPaint);
					try {
						if(!CommonUtil.nvl(lunarDate).equals("")) {
							String lunar[] = lunarDate.split("\\.");
							if(lunar.length==2) {
								if(CommonUtil.nvl(getTextAct()).equals("")){//일정없는 날이면
									if(CommonUtil.nvl(lunar[1]).equals("1") || CommonUtil.nvl(lunar[1]).equals("10") || CommonUtil.nvl(lunar[1]).equals("20")) {
										int lunarDayNumberPadLeft = (int) lunarDayPaint.measureText(lunarDate) / 2;
										int lunarDateX = getWidth() / 2 - lunarDayNumberPadLeft;
										canvas.drawText(lunarDate, lunarDateX, calTextTop * 1.5f, lunarDayPaint);
									}
								}else {
									if (actcntTextPadLeft > getWidth() / 2) {
										canvas.drawText(getTextAct(), actcntTextX, calTextTop * 1.5f, textActcntPaint);
									} else {
										canvas.drawText(getTextAct(), getWidth() / 2 - actcntTextPadLeft, calTextTop * 1.5f, textActcntPaint);
									}
								}
							}
						}else{
							if (actcntTextPadLeft > getWidth() / 2) {
								canvas.drawText(getTextAct(), actcntTextX, calTextTop * 1.5f, textActcntPaint);
							} else {
								canvas.drawText(getTextAct(), getWidth() / 2 - actcntTextPadLeft, calTextTop * 1.5f, textActcntPaint);
							}
						}
					}catch (Exception e){}
				} else {
					canvas.drawText(getTextDay(), dateX, calTextTop, textDayPaint);
					if (actcntTextPadLeft > getWidth() / 2) {
						canvas.drawText(getTextAct(), actcntTextX, calTextTop*1.5f, textActcntPaint);
					} else {
						canvas.drawText(getTextAct(), getWidth() / 2 - actcntTextPadLeft, calTextTop*1.5f, textActcntPaint);
					}
				}
			}
		}

		int type_padding = 5;
		int type_x = getWidth() / 2 / 10;
		// Row padding in dp is subtracted from lineTop; type_x, one twentieth of the width (7 for
		// 140 px), is the left inset of bars and the photo.
		if(blockHeightFlag==1){
			type_padding = 4;
		}else {
			type_padding = 6;
		}
		//일정들......
		int paintY = (lineTop-(dpSize1*type_padding)+t);
		int textSize=0;
		// Holds the centre of the last row drawn; the photo code reads it, and 0 there means no
		// event row set it.
		int area=0;

		// A single try wraps the whole loop, so an exception on one item, such as a null
		// eventFlag, silently stops all later items too.
		try {
			for (int i = 0; i < userColorArr.size(); i++) {
				// The style comes from the item, and RECT is forced when the item has none or when
				// tag backgrounds are off; the field is shared with setCancelLine.
				type = userColorArr.get(i).schNotiType;
				if (CommonUtil.nvl(userColorArr.get(i).schNotiType).equals("")) {
					type = "RECT";
				}
				if(!showTagBg){
					type = "RECT";
				}

				//타이틀 위치
				int t_x = getWidth() / 2 / 6;

				//백그라운드의 선위치
				area = paintY + ((lineDivid + lineHeight) * userColorArr.get(i).lineCount);

				// sY and eY give the bar's vertical extent. With lineHeight 20 and area 90: RECT,
				// ROUND and RECT_L span 80..100, LINE a thin strip 98..100 (lineHeight/7 is 2 in
				// int math), and HIGH_LIGHTER 90..98. TEXT and TEXT_TAG keep 0 and draw no bar.
				float sY=0;
				float eY=0;
				if(CommonUtil.nvl(type).equals("ROUND")) {
					sY = area - lineHeight/2;
					eY = area + lineHeight/2;
					eventTextPaint.setColor(getEventTextColor(userColorArr.get(i).tagTextColor));
				}else if(CommonUtil.nvl(type).equals("RECT")) {
					sY = area - lineHeight/2;
					eY = area + lineHeight/2;
					eventTextPaint.setColor(getEventTextColor(userColorArr.get(i).tagTextColor));
				}else if(CommonUtil.nvl(type).equals("LINE")) {
					sY = area + lineHeight/2 - lineHeight/7;
					eY = area + lineHeight/2;
					eventTextPaint.setColor(getEventTextColorInt(schTextColor));
				}else if(CommonUtil.nvl(type).equals("RECT_L")) {
					sY = area - lineHeight/2;
					eY = area + lineHeight/2;
					eventTextPaint.setColor(getEventTextColorInt(schTextColor));
				}else if(CommonUtil.nvl(type).equals("HIGH_LIGHTER")) {
					sY = area + lineHeight/2 - lineHeight/2;
					eY = area + (lineHeight/2.5f);
					eventTextPaint.setColor(getEventTextColorInt(schTextColor));
				}else if(CommonUtil.nvl(type).equals("TEXT")) {
					eventTextPaint.setColor(getEventTextColorInt(schTextColor));
				}else if(CommonUtil.nvl(type).equals("TEXT_TAG")) {
					eventTextPaint.setColor(getEventTextColor(userColorArr.get(i).tagColor));
				}

				// Any eventFlag other than SECTION is drawn as a one-day item; SECTION items are
				// segments of a multi-day span.
				if(!userColorArr.get(i).eventFlag.equals("SECTION")) {
					//하루짜리 일정
					if(showTagBg==false && showTagTextColor==false){
						eventTextPaint.setColor(getEventTextColorInt(schTextColor));
					}else if(showTagBg==false){
						eventTextPaint.setColor(getEventTextColor(userColorArr.get(i).tagColor));
					}

					// Bar geometry. RECT_L gets a short marker from 4dp to 10dp. TEXT styles get
					// no bar. Every other style spans the cell, with square corners (flg 4) for
					// RECT and HIGH_LIGHTER and all corners rounded (flg 3) otherwise.
					if(showTagBg==true) {
						//배경짜기--------------------------------------------------------
						int growX = 0;
						int grow_r = 0;
						int flg = 0;
						//ROUND, RECT, RECT_L, LINE, TEXT
						if (CommonUtil.nvl(type).equals("RECT_L")) {//긴직사각형
							growX = dpSize1 * 4;
							grow_r = dpSize1 * 10;
							t_x += dpSize1 * 8;
							flg = 4;
						} else if (CommonUtil.nvl(type).equals("TEXT") || CommonUtil.nvl(type).equals("TEXT_TAG")) {//글씨만
							flg = 0;
						} else{
							if (CommonUtil.nvl(type).equals("RECT") || CommonUtil.nvl(type).equals("HIGH_LIGHTER")) {
								flg = 4;
							}else{
								flg = 3;
							}
							// With vertical grid lines the bar runs from 1dp to dayImgW - 1dp so
							// it leaves the separator lines visible.
							if(isCallineVertical){
								growX = dpSize1;
								grow_r = dayImgW-dpSize1;
							}else{
								growX = type_x;
								grow_r = dayImgW;
							}
						}

						// The highlighter colour gets the "#88" alpha prefix, and getEventBgColor
						// gets a flag to fade it further in adjacent months.
						if (CommonUtil.nvl(type).equals("HIGH_LIGHTER")) {//하이라이트
							drawRoundRect(getRoundCorners(4), new RectF(growX, sY, grow_r, eY), getAlphaColor(userColorArr.get(i).tagColor), canvas, true);
						}else if(!CommonUtil.nvl(type).equals("TEXT") && !CommonUtil.nvl(type).equals("TEXT_TAG")) {
							drawRoundRect(getRoundCorners(flg), new RectF(growX, sY, grow_r, eY), userColorArr.get(i).tagColor, canvas, false);
						}
						//end 배경짜기------------------------------------------------------
					}

					// Baselines sit lineHeight/5 below the row centre. LINE titles move up 2dp and
					// then down lineHeight/7: with lineHeight 20 and dp 3 that is 90 - 6 + 4 + 2 =
					// 90, against 94 for other styles.
					int otherp = 0;
					if (CommonUtil.nvl(type).equals("LINE")) {
						otherp = dpSize1*2;
					}

					if (CommonUtil.nvl(type).equals("RECT_L")) {//긴직사각형
						canvas.drawText(getTitle(userColorArr.get(i).title, userColorArr.get(i).eventStartTime), t_x, area - otherp + lineHeight / 5, eventTextPaint);
					}else{
						int textY;
						if (CommonUtil.nvl(type).equals("LINE")) {//가로선
							textY = area - otherp + lineHeight / 5 + lineHeight / 7;
						}else{//그외
							textY = area - otherp + lineHeight / 5;
						}

						// Centred titles fall back to left alignment when half their width plus
						// type_x passes the centre. With width 140, type_x 7 and a half-width of
						// 60, 67 <= 70, so the title is drawn at x = 10.
						if(!isTextCenter){
							canvas.drawText(getTitle(userColorArr.get(i).title, userColorArr.get(i).eventStartTime), t_x, textY, eventTextPaint);
						}else{
							//가운데 정렬, 넘치면 왼쪽 정렬
							int tw = (int) eventTextPaint.measureText(getTitle(userColorArr.get(i).title, userColorArr.get(i).eventStartTime)) / 2;
							if(tw + type_x > getWidth()/2){
								canvas.drawText(getTitle(userColorArr.get(i).title, userColorArr.get(i).eventStartTime), t_x, textY, eventTextPaint);
							}else{
								canvas.drawText(getTitle(userColorArr.get(i).title, userColorArr.get(i).eventStartTime), getWidth()/2 - tw, textY, eventTextPaint);
							}
						}
					}

					if(isCancelLine){
						setCancelLine(canvas, i, area, t_x, isTextCenter, type);
					}
				}else{
					//여러 날에 걸친 일정
					if(CommonUtil.nvl(userColorArr.get(i).oriEventEndDate).equals(CommonUtil.nvl(userColorArr.get(i).eventStartDate))) {
						userColorArr.get(i).endItem = true;
					}

					//왼쪽 보정
					int l = 0;
					int grow_r = dayImgW;
					int flg = 4;
					if(userColorArr.get(i).startItem) {
						if(isCallineVertical) {
							l = dpSize1;
						}else{
							l = type_x;
						}
						flg = 1;

						if(userColorArr.get(i).endItem) {
							flg = 3;
						}

						if (CommonUtil.nvl(type).equals("RECT") || CommonUtil.nvl(type).equals("HIGH_LIGHTER")) {
							flg = 4;
						}

					}else if(userColorArr.get(i).endItem) {
						if(isCallineVertical) {
							grow_r = dayImgW - dpSize1;
						}
						flg = 2;
						if (CommonUtil.nvl(type).equals("RECT")  || CommonUtil.nvl(type).equals("HIGH_LIGHTER")) {
							flg = 4;
						}
					}

					// The measured width leaves out the time marker that getTitle may add, so
					// centering ignores the marker; the span strike line measures the drawn title.
					textSize = (int) eventTextPaint.measureText(userColorArr.get(i).title);
					String tS = userColorArr.get(i).startItemDate;
					String tE = userColorArr.get(i).endItemDate;

					//전체 기간 폭 기준으로 글씨 위치 계산
					int textX;
					// The title is centred over the whole span, then shifted one cell width left
					// per sectionIndex. For width 140, 3 days, a 100 px title and sectionIndex 1:
					// 210 - 50 - 140 = 20. Each cell thus draws the slice of one continuous title
					// that falls inside it.
					int days = (int)CommonUtil.calDateBetweenAandB(tS, tE)+1;
					int ww = (getWidth()*days);
					if(ww>textSize) {
						textX = (ww/2 - textSize/2) + ((getWidth()-(getWidth()*2))*userColorArr.get(i).sectionIndex);
					}else{
						textX = t_x + (getWidth() - (getWidth() * 2)) * userColorArr.get(i).sectionIndex;
					}

					// RECT_L titles always start at t_x of the span's first cell, so they read
					// left-aligned after the marker.
					if (CommonUtil.nvl(type).equals("RECT_L")) {
						textX = t_x + (getWidth() - (getWidth() * 2)) * userColorArr.get(i).sectionIndex;
					}


					//배경짜기--------------------------------------------------------
					if (CommonUtil.nvl(type).equals("HIGH_LIGHTER")) {
						drawRoundRect(getRoundCorners(flg), new RectF(l, sY, grow_r, eY), getAlphaColor(userColorArr.get(i).tagColor), canvas, true);
					}else if (CommonUtil.nvl(type).equals("RECT_L")) {
						int sp = dpSize1 * 8;
						if(userColorArr.get(i).startItem) {
							drawRoundRect(getRoundCorners(4), new RectF(dpSize1 * 4, sY, dpSize1 * 10, eY), userColorArr.get(i).tagColor, canvas, false);
						}
						canvas.drawText(getTitle(userColorArr.get(i).title, userColorArr.get(i).eventStartTime), sp+textX, area + lineHeight / 5, eventTextPaint);
					}else if(!CommonUtil.nvl(type).equals("TEXT") && !CommonUtil.nvl(type).equals("TEXT_TAG")) {
						// Every other bar style except TEXT fills the segment from l to grow_r
						// with the corners chosen above.
						drawRoundRect(getRoundCorners(flg), new RectF(l, sY, grow_r, eY), userColorArr.get(i).tagColor, canvas, false);
					}
					//end 배경짜기------------------------------------------------------

					int otherp = 0;

					if (CommonUtil.nvl(type).equals("LINE")) {
						otherp = dpSize1*2;
					}

					if (!CommonUtil.nvl(type).equals("RECT_L")) {
						if (CommonUtil.nvl(type).equals("LINE")) {
							canvas.drawText(getTitle(userColorArr.get(i).title, userColorArr.get(i).eventStartTime), textX, area - otherp + lineHeight / 5 + lineHeight / 7, eventTextPaint);
						}else{
							canvas.drawText(getTitle(userColorArr.get(i).title, userColorArr.get(i).eventStartTime), textX, area - otherp + lineHeight / 5, eventTextPaint);
						}
					}

					//캔슬라인 표시
					if(isCancelLine){
						// The strike line runs through the row center and is as long as the
						// drawn title, time marker included.
						if(userColorArr.get(i).checkYn==1) {
							// The strike takes the title's colour; for RECT_L it starts 1dp before
							// the shifted title and ends 1dp after it.
							cancelLinePaint.setColor(eventTextPaint.getColor());
							if (CommonUtil.nvl(type).equals("RECT_L")) {//긴직사각형
								int sp = dpSize1 * 8;
								canvas.drawLine(textX + (sp) - dpSize1, area, textX + (sp) + (int) eventTextPaint.measureText(getTitle(userColorArr.get(i).title, userColorArr.get(i).eventStartTime)) + dpSize1, area, cancelLinePaint);
							}else {
								canvas.drawLine(textX, area, textX + (int) eventTextPaint.measureText(getTitle(userColorArr.get(i).title, userColorArr.get(i).eventStartTime)), area, cancelLinePaint);
							}
						}
					}
				}
			}
		}catch (Exception e){}

		// Up to four icons. getIcon returns them in slot order, so a missing slot leaves no gap.
		// With 1 or 2 icons they stack at the top right; a third goes top left; a fourth goes
		// below the third. The second row sits width/20 lower for 2 or 3 icons and width/18 lower
		// for 4.
		try {
			isCalendarIcon1 = false;
			isCalendarIcon2 = false;
			isCalendarIcon3 = false;
			isCalendarIcon4 = false;
			int ic = 0;
			if(calendarIcon1!=null){
				ic += 1;
			}
			if(calendarIcon2!=null){
				ic += 1;
			}
			if(calendarIcon3!=null){
				ic += 1;
			}
			if(calendarIcon4!=null){
				ic += 1;
			}

			if(ic==1){
				Bitmap bmIc = getIcon();
				if(bmIc != null) {
					// Right-side x = width - (icon width + width/6.8): for width 140 and a 20 px
					// icon that is 140 - 40.6 = 99.4. The y subtracts the icon's width, treating
					// it as its height.
					canvas.drawBitmap(bmIc, getWidth() - ((bmIc.getWidth() + (getWidth() / 2 / 3.4f))), calTextTop / 1.5f - bmIc.getWidth(), null);
				}
			}else if(ic==2){
				Bitmap bmIc = getIcon();
				if(bmIc != null) {
					canvas.drawBitmap(bmIc, getWidth() - ((bmIc.getWidth() + (getWidth() / 2 / 3.4f))), calTextTop / 1.5f - bmIc.getWidth(), null);
				}
				bmIc = getIcon();
				if(bmIc != null) {
					canvas.drawBitmap(bmIc, getWidth() - ((bmIc.getWidth() + (getWidth() / 2 / 3.4f))), ((calTextTop + (getWidth() / 2 / 10)) - bmIc.getWidth()), null);
				}
			}else if(ic==3){
				Bitmap bmIc = getIcon();
				if(bmIc != null) {
					canvas.drawBitmap(bmIc, getWidth() - ((bmIc.getWidth() + (getWidth() / 2 / 3.4f))), calTextTop / 1.5f - bmIc.getWidth(), null);
				}
				bmIc = getIcon();
				if(bmIc != null) {
					canvas.drawBitmap(bmIc, getWidth() - ((bmIc.getWidth() + (getWidth() / 2 / 3.4f))), ((calTextTop + (getWidth() / 2 / 10)) - bmIc.getWidth()), null);
				}

				bmIc = getIcon();
				if(bmIc != null) {
					// The left column sits at one sixth of the width, 23 for 140 px.
					canvas.drawBitmap(bmIc, (getWidth() / 2 / 3), calTextTop / 1.5f - bmIc.getWidth(), null);
				}
			}else if(ic>=4){
				Bitmap bmIc = getIcon();
				if(bmIc != null) {
					canvas.drawBitmap(bmIc, getWidth() - ((bmIc.getWidth() + (getWidth() / 2 / 3.4f))), calTextTop / 1.5f - bmIc.getWidth(), null);
				}
				bmIc = getIcon();
				if(bmIc != null) {
					canvas.drawBitmap(bmIc, getWidth() - ((bmIc.getWidth() + (getWidth() / 2 / 3.4f))), ((calTextTop + (getWidth() / 2 / 9)) - bmIc.getWidth()), null);
				}

				bmIc = getIcon();
				if(bmIc != null) {
					canvas.drawBitmap(bmIc, (getWidth() / 2 / 3), calTextTop / 1.5f - bmIc.getWidth(), null);
				}

				bmIc = getIcon();
				if(bmIc != null) {
					canvas.drawBitmap(bmIc, (getWidth() / 2 / 3), ((calTextTop + (getWidth() / 2 / 9)) - bmIc.getWidth()), null);
				}
			}
		}catch (Exception e){}


		//이미지 붙이기
		if (this.photoBitmap != null) {
			int j;
			int rows=0;

			if(photoPosition==1) {
				// When no event row set area, the photo sits half a row plus one gap below paintY.
				if(area==0){
					rows = paintY + lineHeight / 2 + lineDivid;
				}else{
					// Below eventCount rows, then pulled up by a share of lineDivid that depends
					// on calFontSize. For paintY 42, lineDivid 4, lineHeight 20 and 2 events: 42 +
					// 48 + 20 = 110. With blockHeightFlag 1 and calFontSize 1, subtracting 6.8 and
					// truncating gives 103.
					rows = paintY + ((lineDivid + lineHeight) * eventCount) + lineHeight;

					if(blockHeightFlag==1){
						if(calFontSize==1){
							rows -= (lineDivid * 1.7f);
						}else if(calFontSize==2){
							rows -= (lineDivid * 2.3f);
						}else {
							rows -= (lineDivid * 2.1f);
						}
					}else {
						if(calFontSize==1){
							rows -= (lineDivid * 0.45f);
						}else if(calFontSize==2){
							rows -= (lineDivid * 0.75f);
						}else {
							rows -= (lineDivid * 0.65f);
						}
					}
				}
				j = rows;
				// The photo's x matches the bar inset: type_x without vertical lines, 0 with them.
				if(!isCallineVertical) {
					canvas.drawBitmap(this.photoBitmap, type_x, j, null);
				}else{
					canvas.drawBitmap(this.photoBitmap, 0, j, null);
				}
			}else{
				j = getHeight() - photoHeight - (dpSize1*5);
				if(!isCallineVertical) {
					canvas.drawBitmap(this.photoBitmap, type_x, j, null);
				}else{
					canvas.drawBitmap(this.photoBitmap, 0, j, null);
				}
			}
			// Recorded for the getAddImage getters; these keep their previous values on draws
			// without a photo.
			this.addImageY = j;
			addImageWidth = photoBitmap.getWidth();
			addImageHeight = photoBitmap.getHeight();
		}
	}

	/**
	 * Returns the first assigned icon not yet returned in this draw, or null once all are used;
	 * onDraw resets the flags before the first call.
	 */
	private Bitmap getIcon(){
		if (this.calendarIcon1 != null && isCalendarIcon1==false) {
			isCalendarIcon1=true;
			return this.calendarIcon1;
		}

		if (this.calendarIcon2 != null && isCalendarIcon2==false) {
			isCalendarIcon2=true;
			return this.calendarIcon2;
		}

		if (this.calendarIcon3 != null && isCalendarIcon3==false) {
			isCalendarIcon3=true;
			return this.calendarIcon3;
		}

		if (this.calendarIcon4 != null && isCalendarIcon4==false) {
			isCalendarIcon4=true;
			return this.calendarIcon4;
		}

		return null;
	}


	/**
	 * A time marker is prefixed only to events with a start time, chosen by schTimeFocus 1 to 6.
	 * For example, 2 with "Meeting" gives "★ Meeting"; any other value leaves the title unchanged.
	 */
	private String getTitle(String title, String eventStartTime){
		int seq = schTimeFocus;
		if(!CommonUtil.nvl(eventStartTime).equals("")){
			if (seq == 1) {
				title = "● " + title;
			} else if (seq == 2) {
				title = "★ " + title;
			} else if (seq == 3) {
				title = "◆ " + title;
			} else if (seq == 4) {
				title = "◎ " + title;
			} else if (seq == 5) {
				title = "▶ " + title;
			} else if (seq == 6) {
				title = "■ " + title;
			}
		}
		return title;
	}

	//취소선 그리기
	private void setCancelLine(Canvas canvas, int i, int y, int left, boolean isTextCenter, String type) {
		// The index is checked against the list size, and only checked items (checkYn 1) get a
		// line. Centered lines span cw ± half the title width plus 1dp; RECT_L lines start at left,
		// where its title is drawn.
		try {
			if (userColorArr.size() > i) {
				if (userColorArr.get(i).checkYn == 1) {
					// Example for a centred line: width 140, a 60 px title and dp 3 give a line
					// from 70 - 30 - 3 = 37 to 103. Left-aligned lines run from left to left +
					// twice the integer half-width.
					int cw = getWidth()/2;
					int textSize = (int) eventTextPaint.measureText(getTitle(userColorArr.get(i).title, userColorArr.get(i).eventStartTime)) / 2;
					cancelLinePaint.setColor(eventTextPaint.getColor());
					if(isTextCenter){
						if (CommonUtil.nvl(type).equals("RECT_L")) {//긴직사각형
							canvas.drawLine(left- dpSize1, y,  left + textSize * 2 + dpSize1, y, cancelLinePaint);
						}else {
							canvas.drawLine(cw - textSize - dpSize1, y, cw + textSize + dpSize1, y, cancelLinePaint);
						}
					}else {
						if (CommonUtil.nvl(type).equals("RECT_L")) {//긴직사각형
							canvas.drawLine(left - dpSize1, y, left + textSize * 2 + dpSize1, y, cancelLinePaint);
						}else{
							canvas.drawLine(left, y, left + textSize * 2, y, cancelLinePaint);
						}
					}
				}
			}
		}catch (Exception e){}
	}

	private Paint getBgActPaint(String color) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.parseColor(color));
		return paint;
	}
	private Paint getBgLineActPaint(String color) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.parseColor(color));
		return paint;
	}

	/**
	 * 해당 위치에 맞게 그림모양 가져오기
	 */
	private float[] getRoundCorners(int t){
		float[] r =  new float[] { 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f };
		if(t==1) {
			r = new float[]{15f, 15f, 0f, 0f, 0f, 0f, 15f, 15f};
		}else if(t==2){
			r = new float[]{0f, 0f, 15f, 15f, 15f, 15f, 0f, 0f};
		}else if(t==3){
			r = new float[]{15f, 15f, 15f, 15f, 15f, 15f, 15f, 15f};
		}

		return r;
	}
	
	/** 모양 배경 그리기 */
	private void drawRoundRect(float[] corners, RectF rect, String color, Canvas canvas, boolean isHighlighter) {
		Paint paint = new Paint();
		paint.setColor(getEventBgColor(color, isHighlighter));
		Path path = new Path();
		path.addRoundRect(rect, corners, Direction.CW);
		canvas.drawPath(path, paint);
	}
	
	/**
	 * Builds an #AARRGGBB string with alpha 0x88, about half opacity: "#FF0000" becomes
	 * "#88FF0000". An empty colour returns "", which getEventBgColor then treats as black.
	 */
	private String getAlphaColor(String color) {
		String def = "#88";
		if (!CommonUtil.nvl(color).equals("")) {
			def = def + color.replaceAll("#", "");
		} else {
			def = "";
		}
		return def;

	}

	/**
	 * The onedayX, onedayY, onedayWidth and onedayHeight fields are only stored for their getters;
	 * onDraw sizes itself from getWidth and getHeight.
	 */
	private int dpSize1=0, textDayTopPadding, textDayLeftPadding, textActcntTopPadding, textActcntLeftPadding;
	private int onedayHeight=0, onedayWidth=0;
	private int onedayX=0, onedayY=0;
	public int whiteBgColor = 0;
	public int isDarkMode;
	public int lunarColor;
	public int oriTextDayColor;
	private int addImageY=0;
	private int addImageWidth=0;
	private int addImageHeight=0;
	public Bitmap photoBitmap;
	/**
	 * Pattern settings read by onDraw; bgRange defaults to the full cell.
	 */
	private String bgType = "", bgColor = "";
	private int bgIdx=0;
	private String bgRange = "F";
	public int fontColor=0;
	private boolean currentMonth=false;
	public int calBgColor=0;
	/**
	 * The current event's style during the onDraw loop, also passed to setCancelLine.
	 */
	private String type = "RECT";
	public boolean isCharImage = false;
	public int photoPosition=0;

	public boolean isPhoto=false;
	/**
	 * Used only for bottom placement, so it should equal the photo bitmap's height.
	 */
	public int photoHeight=0;

	private int sunTextColor=0;

	private int calTodayColor=0;
	private int lineColor=0;

	/**
	 * When true, onDraw paints moveFocusColor over the whole cell after the today colour.
	 */
	public boolean isMoveFocus = false;
	boolean isCalline, isCallineVertical;
	boolean showTagBg, showTagTextColor;

	public int getAddImageY() {
		return addImageY;
	}
	public int getAddImageWidth() {
		return addImageWidth;
	}
	public int getAddImageHeight() {
		return addImageHeight;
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
	/**
	 * Both branches set the same text size; selection changes only mSelected.
	 */
	public void setSelected(boolean selected, int fontSize) {
		mSelected = selected;
		this.fontSize = fontSize;
		
		if(selected) {
			textDayPaint.setTextSize(fontSize);
		}else {
			textDayPaint.setTextSize(fontSize);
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
	public void setLineTop(int lineTop) {
		this.lineTop = lineTop;
	}

	/**
	 * Keeps the given list itself; onDraw reads it on every draw and may set endItem on its items.
	 */
	public void setUserColor(ArrayList<CalendarItem> arr) {
		userColorArr = arr;
	}

	public void setEventCount(int eventCount) {
		this.eventCount = eventCount;
	}

	public int getEventCount() {
		return this.eventCount;
	}
	public void setCalTextTop(int calTextTop) {
		this.calTextTop = calTextTop;
	}

	/**
	 * Sets both the lunar text and its paint size; onDraw measures this paint to centre the date.
	 */
	public void setLunar(String lDate, int fontSize){
		this.lunarDate = lDate;
		lunarDayPaint.setTextSize(fontSize);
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
	
	public int getCalTextTop() {
		return this.calTextTop;
	}

	public String getTextDay() {
		return textDay;
	}
	public void setTextDay(String textDay) {
		this.textDay = textDay;
	}

	public String getTextAct() {
		return CommonUtil.nvl(textAct);
	}
	public void setTextAct(String textAct) {
		this.textAct = textAct;
	}

	public void setTextDayColor(int color){
		this.textDayPaint.setColor(color);
	}
	public int getTextDayColor(){

		return textDayPaint.getColor();
	}

	public void setTextDaySize(int size){
		this.fontSize = size;
		this.textDayPaint.setTextSize(size);
	}

	public void setEventTextSize(int size){
		this.eventTextPaint.setTextSize(size);
	}

	public void setTopMenu(boolean t){
		this.isTopMenu = t;
	}

	public void setTextActcntColor(int color){
		this.textActcntPaint.setColor(color);
	}

	public void setTextActcntSize(int size){
		this.textActcntPaint.setTextSize(size);
	}
	
	public void setYear(int y){
		year = y;
	}
	public int getYear(){
		return year;
	}

	public void setMonth(int month){
		Math.min(11, Math.max(0, month));
		this.month = month;
	}
	public int getMonth(){
		return this.month;
	}

	public void setDay(int day){
		Math.min(31, Math.max(1, day));
		this.day = day;
	}
	public int getDay(){
		return this.day;
	}

	/**
	 * @param day_of_week 1부터 일요일
	 */
	public void setDayOfWeek(int day_of_week){
		Math.min(7, Math.max(1, day_of_week));
		this.dayOfWeek = day_of_week;

	}
	public int getDayOfWeek(){
		return this.dayOfWeek;
	}
	/**
	 * Index 0 is a placeholder so that dayOfWeek 1 to 7 maps to Sunday through Saturday. A value
	 * outside 0 to 7 throws ArrayIndexOutOfBoundsException.
	 */
	public String getDayOfWeekKorean() {
		String [] kor = {"오류", "일", "월", "화", "수", "목", "금", "토"};
		return kor[this.dayOfWeek];
	}
	/**
	 * Same index mapping as the Korean table, with a placeholder at index 0.
	 */
	public String getDayOfWeekEnglish() {
		String [] eng = {"E", "Sun", "Mon", "Tues", "Wednes", "Thurs", "Fri", "Satur"};
		return eng[this.dayOfWeek];
	}

	/**
	 * Copies only the date and the two texts; styles, events, icons, photo and background settings
	 * stay as they were.
	 */
	public void copyData(Oneday other) {
		this.setYear( other.getYear() );
		this.setMonth( other.getMonth() );
		this.setDay( other.getDay() );
		this.setDayOfWeek( other.getDayOfWeek() );
		this.setTextDay(other.getTextDay() );
		this.setTextAct( other.getTextAct() );
	}

	public void setBgType(String bgType) {
		this.bgType = bgType;
	}

	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}

	public void setBgIdx(int bgIdx) {
		this.bgIdx = bgIdx;
	}

	public void setBgRange(String bgRange){
		this.bgRange = bgRange;
	}

	public String getBgType() {
		return this.bgType;
	}
	public String getBgColor() {
		return this.bgColor;
	}
	public int getBgIdx() {
		return this.bgIdx;
	}
	public String getBgRange(){
		return this.bgRange;
	}

	public boolean isCurrentMonth() {
		return currentMonth;
	}
	public void setCurrentMonth(boolean currentMonth) {
		this.currentMonth = currentMonth;
	}


	public void setCalendarIcon1(Bitmap calendarIcon1) {
		this.calendarIcon1 = calendarIcon1;
	}

	public void setCalendarIcon2(Bitmap calendarIcon2) {
		this.calendarIcon2 = calendarIcon2;
	}

	public void setCalendarIcon3(Bitmap calendarIcon3) {
		this.calendarIcon3 = calendarIcon3;
	}

	public void setCalendarIcon4(Bitmap calendarIcon4) {
		this.calendarIcon4 = calendarIcon4;
	}

	/** 무늬를 사각형문양위로 깔아주는 작업에 사용 */
	private Paint createLineCheckerBoard(int checkerBoardSize) {
		int lh=(int)(checkerBoardSize*4.9f);
		Bitmap checkerBoard = Bitmap.createBitmap(lh, lh, Config.ARGB_8888);

		Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		bgPaint.setStyle(Style.STROKE);
		bgPaint.setColor(Color.parseColor(bgColor));
		bgPaint.setStrokeWidth(1f);

		Canvas cv = new Canvas(checkerBoard);
		cv.drawLine(0, 0, checkerBoardSize*5, checkerBoardSize*5, bgPaint);

		Paint outputPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		outputPaint.setShader(new BitmapShader(checkerBoard,Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
		return outputPaint;
	}

	/** 무늬를 사각형문양위로 깔아주는 작업에 사용 */
	private Paint createDotCheckerBoard(int checkerBoardSize) {
		Bitmap checkerBoard = Bitmap.createBitmap(20, 20, Config.ARGB_8888);
		Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		bgPaint.setStyle(Style.FILL);
		bgPaint.setColor(Color.parseColor(bgColor));
		Canvas cv = new Canvas(checkerBoard);
		cv.drawCircle(10, 10, 2, bgPaint);
		Paint outputPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		outputPaint.setShader(new BitmapShader(checkerBoard,Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
		return outputPaint;
	}

	/**
	 * Renders the dot pattern into a bitmap the full cell width and h tall, for the bottom band.
	 */
	private Bitmap createDotCheckerBoardBitmap(int checkerBoardSize, int h) {
		Bitmap bit = Bitmap.createBitmap(getWidth(), h, Config.ARGB_8888);
		Canvas cv = new Canvas(bit);
		cv.drawRect(0, 0, getWidth(), h, createDotCheckerBoard(checkerBoardSize));
		return bit;
	}

	/** 무늬를 사각형문양위로 깔아주는 작업에 사용 */
	private Paint createCheckerBoard(int checkerBoardSize) {
		Bitmap checkerBoard = Bitmap.createBitmap(checkerBoardSize * 2, checkerBoardSize * 2, Config.ARGB_8888);

		Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		bgPaint.setStyle(Style.FILL);
		bgPaint.setColor(Color.parseColor(bgColor));

		Canvas cv = new Canvas(checkerBoard);
		cv.drawRect(new Rect(0, 0, checkerBoardSize * 2, (int)(checkerBoardSize / 1.1f)), bgPaint);
		cv.drawRect(new Rect(checkerBoardSize, 0, checkerBoardSize / 4, checkerBoardSize * 2), bgPaint);

		Paint outputPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		outputPaint.setShader(new BitmapShader(checkerBoard, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
		return outputPaint;
	}

	private Bitmap createCheckerBoardBitmap(int checkerBoardSize, int h) {
		Bitmap bit = Bitmap.createBitmap(getWidth(), h, Config.ARGB_8888);
		Canvas cv = new Canvas(bit);
		cv.drawRect(0, 0, getWidth(), h, createCheckerBoard(checkerBoardSize));
		return bit;
	}

	/** 무늬를 사각형문양위로 깔아주는 작업에 사용 */
	private Paint createCircleCheckerBoard(int checkerBoardSize) {
		Bitmap checkerBoard = Bitmap.createBitmap(checkerBoardSize*2, checkerBoardSize*2, Config.ARGB_8888);
		Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		bgPaint.setStyle(Style.FILL);
		bgPaint.setColor(Color.parseColor(bgColor));
		Canvas cv = new Canvas(checkerBoard);
		cv.drawCircle(checkerBoardSize/2, checkerBoardSize/2, checkerBoardSize/3, bgPaint);
		cv.drawCircle(checkerBoardSize*1.5f, checkerBoardSize*1.5f, checkerBoardSize/3, bgPaint);
		Paint outputPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		outputPaint.setShader(new BitmapShader(checkerBoard,Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
		return outputPaint;
	}

	private Bitmap createCircleCheckerBoardBitmap(int checkerBoardSize, int h) {
		Bitmap bit = Bitmap.createBitmap(getWidth(), h, Config.ARGB_8888);
		Canvas cv = new Canvas(bit);
		cv.drawRect(0, 0, getWidth(), h, createCircleCheckerBoard(checkerBoardSize));
		return bit;
	}

	public int schTextColor = 0;
	private String moveFocusColor="";
	/**
	 * An empty colour defaults to black; a malformed colour string makes Color.parseColor throw.
	 * Fading applies only to adjacent-month cells with isNextPrevCal and isNextPrevBlur both on.
	 */
	private int getEventTextColor(String ecolor){
		int col = Color.parseColor(CommonUtil.nvl(ecolor).equals("")? "#000000": ecolor);
		if(this.isNextPrevCal==true && isCurrentMonth()==false && this.isNextPrevBlur==true){
			col = CommonUtil.getTransparentColor(col, this.nextPrevBlurAlpha);
		}

		return col;
	}

	/**
	 * Same fading rule as getEventTextColor, for colours already held as ints.
	 */
	private int getEventTextColorInt(int ecolor){
		if(this.isNextPrevCal==true && isCurrentMonth()==false && this.isNextPrevBlur==true){
			return CommonUtil.getTransparentColor(ecolor, this.nextPrevBlurAlpha);
		}else{
			return ecolor;
		}

	}

	/**
	 * Highlighter bars use 0.8 of the blur alpha, so 0.5 becomes 0.4. This keeps them lighter than
	 * solid bars when both are faded.
	 */
	private int getEventBgColor(String eColor, boolean isHighlighter){
		int col = Color.parseColor(CommonUtil.nvl(eColor).equals("")? "#000000": eColor);
		float a = this.nextPrevBlurAlpha;
		if(isHighlighter==true){
			a = (float) (a * 0.8);
		}
		if(this.isNextPrevCal==true && isCurrentMonth()==false && this.isNextPrevBlur==true){
			col = CommonUtil.getTransparentColor(col, a);
		}

		return col;
	}

	/**
	 * Style options stored once by the constructors and read during drawing.
	 */
	private boolean isCancelLine=false;
	private int nextBgColor=0,  schTimeFocus=0;
	private boolean isNextPrevCal=false;
	private String calTodayBgColor="";
	private boolean isNextPrevBlur=false;
	private float nextPrevBlurAlpha=0;
	private int calFontSize=0;
}
