/*
 * Draws one day cell of a month calendar as an Android View: tinted background, optional patterned
 * fill, day number, lunar date or anniversary text, event bars with titles, a "+N" overflow strip
 * and up to four corner icons. The parent passes appearance settings to the constructor, which
 * hands them to init to build the paints, then sets geometry (lineHeight, lineDivid, lineTop,
 * calTextTop), the event list, row limits and date fields through setters before the view draws.
 * onDraw rebuilds the whole picture from these fields on every pass, painting layers in a fixed
 * order so later ones cover earlier ones. Multi-day events are split across adjacent cells: each
 * cell paints its own slice of the bar, and the title is shifted left by sectionIndex cell widths
 * so neighbouring cells each show part of one continuous title.
 */
package kr.co.cysaria.schmemo.custommain;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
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
 * Holds every drawing input as a field; onDraw also changes several paints and whiteBgColor while
 * drawing, so a color set through a setter can be replaced on the next draw.
 */
public class CustomOneday extends View{

	// Date Text Info
	private String textDay = "";
	/**
	 * Paint for the day number; init sets the bold typeface, and setTextDaySize or setSelected
	 * sets its size.
	 */
	private Paint textDayPaint;
	private Paint bottomSpacePaint;
	private Paint bottomSpaceBgPaint;
	/**
	 * Shared by all event titles; onDraw recolors it for each event before measuring and drawing
	 * that event's title.
	 */
	private Paint eventTextPaint;
	/**
	 * Paint for the "+N" overflow label; its size also sets the height of the overflow strip
	 * through moreFontSize.
	 */
	private Paint moreTextPaint;
	/**
	 * Anniversary or holiday text drawn under the day number; getTextAct turns null into an empty
	 * string before it is measured.
	 */
	private String textAct = "";
	/**
	 * Lunar date text; the isLunar15 mode expects the form "month.day" because it splits on the
	 * dot and needs exactly two parts.
	 */
	private String lunarDate;
	private Paint lunarDayPaint;
	/**
	 * Paint for textAct, recolored on each draw from sunTextColor and faded for days outside the
	 * current month.
	 */
	private Paint textActcntPaint;
	private int textDayTopPadding, textDayLeftPadding;
	private int fontSize = 0;
	/**
	 * Set by setMoreTextSize; used both as the "+N" baseline offset and as part of the overflow
	 * strip height.
	 */
	private int moreFontSize = 0;

	/**
	 * A value of 1 draws the lunar date under every day number; any other value uses the isLunar15
	 * layout instead.
	 */
	private int useLunar;
	/**
	 * When useLunar is not 1, shows the lunar date only on lunar days 1, 10 and 20, and only when
	 * there is no anniversary text.
	 */
	private boolean isLunar15;
	/**
	 * Centers single-day event titles when they fit inside the cell; otherwise titles start at the
	 * left offset.
	 */
	private boolean isTextCenter;

	private boolean mSelected; // 선택 여부

	private int textActcntTopPadding, textActcntLeftPadding;
	/**
	 * Starts as calBgColor; onDraw switches it to nextBgColor for other-month cells and to the
	 * weekday color on today's cell.
	 */
	private Paint whitePaint;
	/**
	 * Separator line paint, one dp wide; its color comes from the user setting loaded in init.
	 */
	private Paint linePaint;
	/**
	 * Strikethrough paint for checked events; recolored to the current event text color before
	 * each use so faded text gets a matching line.
	 */
	private Paint cancelLinePaint;

	/**
	 * Up to four corner icons; a null slot is skipped when counting and placing icons.
	 */
	private Bitmap calendarIcon1;
	private Bitmap calendarIcon2;
	private Bitmap calendarIcon3;
	private Bitmap calendarIcon4;

	/**
	 * Background color per day of week, chosen by dayOfWeek 1 to 7; the parent assigns them
	 * directly, and a value of 0 leaves the cell unchanged because drawColor blends a transparent
	 * color.
	 */
	public int bgColor1, bgColor2, bgColor3, bgColor4, bgColor5, bgColor6, bgColor7;
	public int oriTextDayColor; // 달력 기본 폰트 색상

	public boolean isToday = false; // 오늘 여부

	/**
	 * Compact mode: draws only the day number, placed higher, and a bottom line, with no patterned
	 * background, lunar or anniversary text, and no other-month tint.
	 */
	public boolean isTopMenu = false;

	/**
	 * Right edge of event bars in pixels; both fields take the same constructor argument.
	 */
	private int dayImgW = 0;
	private int dayImgH = 0;

	/**
	 * Total events for the day; when it exceeds maxRowCount the overflow strip shows the
	 * difference as "+N".
	 */
	private int eventCount = 0;
	private int calTextTop = 0; // 날짜 글씨 출력 높이 위치값
	private int lineHeight = 0; // 날짜 별 선 그릴 길이 당 높이
	private int lineDivid = 0; // 날짜 별 선 그릴 길이 위 아래 간격
	/**
	 * onDraw moves this start point up by four dp and down by the lunar offset before placing
	 * rows.
	 */
	private int lineTop = 0; // 날짜 별 선 그릴 시작 y 지점

	private int blockHeightFlag = 0; // 블럭 높이

	/**
	 * Events in draw order; setUserColor stores the caller's list as given, and onDraw writes
	 * endItem back into its items.
	 */
	private ArrayList<CalendarItem> userColorArr = new ArrayList<CalendarItem>();

	/**
	 * Per-draw markers telling getIcon which icons it has already handed out; onDraw resets them
	 * before placing icons.
	 */
	private boolean isCalendarIcon1 = false;
	private boolean isCalendarIcon2 = false;
	private boolean isCalendarIcon3 = false;
	private boolean isCalendarIcon4 = false;

	public int schTextColor = 0; // 일정 글씨 색상값

	/**
	 * One dp in pixels, truncated to int; it is the unit for strokes, insets and text offsets.
	 */
	private int dpSize1 = 0; // (dp로 바꾼)픽셀 크기 단위 1

	private int onedayHeight = 0; // 달력 한 개의 높이 (=일)
	private int onedayWidth = 0; // 달력 한 개의 너비 (=일)

	private int onedayX = 0; // 달력 한 개의 시작 포지션X (=일)
	private int onedayY = 0; // 달력 한 개의 시작 포지션Y (=일)

	public int whiteBgColor = 0; // 달력의 세부 배경 컬러값

	/**
	 * Pattern kind: CIRCLE, LINE, RECT, DOT or FILL; an empty bgColor turns patterns off entirely.
	 */
	private String bgType = "";
	/**
	 * Hex color string read by Color.parseColor for the pattern; an invalid string throws from
	 * inside onDraw.
	 */
	private String bgColor = "";
	private int bgIdx = 0;

	private boolean currentMonth = false; // 이번 달 여부

	/**
	 * Scratch value reset for each event in onDraw: ROUND, RECT, LINE, RECT_L, HIGH_LIGHTER, TEXT
	 * or TEXT_TAG decides bar shape and text color.
	 */
	private String type = "RECT"; // 일정 타입
	/**
	 * Chooses where the pattern goes: F fills the cell, T covers two line heights at the top, B
	 * covers a strip at the bottom.
	 */
	private String bgRange = "F"; //	F 전체 / T 상단 / B 하단

	private Typeface tf;
	private Typeface tfBold;

	/**
	 * Zero or less disables the row limit and the overflow strip.
	 */
	private int maxRowCount = 0; // 날짜안에 표시할 최대 일정 갯수
	/**
	 * With a row limit set, the event loop stops after this many items by index.
	 */
	private int  eventRowCount = 0; // 표시할 총 일정 갯수
	private boolean isLastWeek = false; // 마지막 주 여부
	private boolean isLastWeekDay = false; // 주의 마지막 요일 여부

	private boolean isSixWeek = false; // 6주 여부
	private boolean isCalendarAllEvent = false; // 일정 표시 갯수 제한 없이 다 보여주기 여부

	/**
	 * A value of 4 moves every event title down by one dp.
	 */
	private int fontType = 0; // 글씨체

	public int calBgColor; // 캘린더 배경색상

	boolean isCalline, isCallineVertical, showTagBg, showTagTextColor; // 가로 구분선, 세로 구분선, 태그 배경색상, 태그 글씨색상 표시 여부
	public int fontColor; // 글씨 색상
	public int lunarColor; // 음력 날자 글씨 색상
	public int isDarkMode; // 0: 밝은 색상 모드 1: 어두운 색상 모드
	private int sunTextColor; // 요일 글씨 색상 및 기념일 요일 색상
	private int calTodayColor; // 오늘 날짜 배경 색상
	private int lineColor; // 구분선 색상
	private int schTimeFocus; // 일정 시간 강조 형태(0~6)
	private boolean isCancelLine; // 체크된 일정 취소선 표시 여부
	private int nextBgColor; // 이전, 다음달 배경 색상
	private boolean isNextPrevCal; // 이전, 다음달 배경 색상 사용 여부
	private String calTodayBgColor; // 오늘 일정 배경 색상 사용 설정
	private boolean isNextPrevBlur; // 이전, 다음달 일정 흐리게 표시 여부
	/**
	 * Factor passed to CommonUtil.getTransparentColor for faded other-month colors; highlighter
	 * bars use 0.8 times this value.
	 */
	private float nextPrevBlurAlpha; // 이전 다음 일정색상 알파값

	private int calFontSize;

	/**
	 * Attribute-set constructor: copies every appearance setting into fields, then calls init,
	 * which reads several of them to build the paints.
	 */
	public CustomOneday(Context context, AttributeSet attrs, int _dayImgW, int width, int _useLunar, boolean _isLunar15, boolean isCenterText, Typeface tf, int _calBgColor, boolean isCalline, boolean isCallineVertical, boolean showTagBg, boolean showTagTextColor, int fontColor, int lunarColor, int isDarkMode, int sunTextColor, int calTodayColor, int lineColor, int schTimeFocus, Typeface tfBold, boolean isCancelLine, int nextBgColor, boolean isNextPrevCal, String calTodayBgColor, boolean isNextPrevBlur, float nextPrevBlurAlpha, int blockHeightFlag, int calFontSize) {
		super(context, attrs);

		dayImgW = _dayImgW;
		dayImgH = _dayImgW;

		useLunar = _useLunar;
		isLunar15 = _isLunar15;
		isTextCenter = isCenterText;

		calBgColor = _calBgColor; //캘린더 배경색상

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

		// 이전, 다음달 배경색 적용 여부
		this.isNextPrevCal = isNextPrevCal;
		this.calTodayBgColor = calTodayBgColor;

		// 이전, 다음달 일정 블럭색상 다르게 설정
		this.isNextPrevBlur = isNextPrevBlur;
		this.nextPrevBlurAlpha = nextPrevBlurAlpha;

		this.blockHeightFlag = blockHeightFlag;

		this.calFontSize = calFontSize;

		// Must run after the assignments above, since the paints take sunTextColor, lunarColor,
		// calBgColor and fontColor from the fields.
		init(context, tf, tfBold);
	}

	/**
	 * Same as the attribute constructor but without an AttributeSet, for cells created in code.
	 */
	public CustomOneday(Context context, int _dayImgW, int width, int _useLunar, boolean _isLunar15, boolean isCenterText, Typeface tf, int _calBgColor, boolean isCalline, boolean isCallineVertical, boolean showTagBg, boolean showTagTextColor, int fontColor, int lunarColor, int isDarkMode, int sunTextColor, int calTodayColor, int lineColor, int schTimeFocus, Typeface tfBold, boolean isCancelLine, int nextBgColor, boolean isNextPrevCal, String calTodayBgColor, boolean isNextPrevBlur, float nextPrevBlurAlpha, int blockHeightFlag, int calFontSize) {
		super(context);

		dayImgW = _dayImgW;
		dayImgH = _dayImgW;

		useLunar = _useLunar;
		isLunar15 = _isLunar15;
		isTextCenter = isCenterText;

		calBgColor = _calBgColor; //캘린더 배경색상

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

		// 이전, 다음달 배경색 적용 여부
		this.isNextPrevCal = isNextPrevCal;
		this.calTodayBgColor = calTodayBgColor;

		// 이전, 다음달 일정 블럭색상 다르게 설정
		this.isNextPrevBlur = isNextPrevBlur;
		this.nextPrevBlurAlpha = nextPrevBlurAlpha;

		this.blockHeightFlag = blockHeightFlag;

		this.calFontSize = calFontSize;

		init(context, tf, tfBold);
	}

	/**
	 * Loads user settings, picks typefaces with fallbacks, and builds all long-lived paints;
	 * paddings start at zero and the view starts unselected.
	 */
	private void init(Context context, Typeface tf, Typeface tfBold) {
		// Must come before the UserManager reads below so fontType and color22 reflect the stored
		// settings.
		CommonUtil.loadUserData(context);

		fontType = UserManager.getInstance().fontType;
		this.tf = tf;
		// A null typeface argument falls back to the user's font from CommonUtil, and to the
		// platform default if loading that throws.
		if (tf == null) { // 글씨체 직접 지정이 된게 없으면
			try {
				this.tf = CommonUtil.getFontTypeface(context);
			} catch (Exception ex) {
				this.tf = Typeface.DEFAULT;
			}
		}
		this.tfBold = tfBold;
		if (tfBold == null) { // 글씨체 직접 지정이 된게 없으면
			try {
				this.tfBold = CommonUtil.getFontTypefaceBold(context);
			} catch (Exception ex) {
				this.tfBold = Typeface.DEFAULT_BOLD;
			}
		}

		// Date Text Info
		textDayPaint = new Paint();
		textDayPaint.setColor(Color.WHITE);
		textDayPaint.setAntiAlias(true);
		textDayPaint.setTypeface(this.tfBold);

		eventTextPaint = new Paint();
		eventTextPaint.setColor(Color.WHITE);
		eventTextPaint.setAntiAlias(true);
		eventTextPaint.setTypeface(this.tf);

		moreTextPaint = new Paint();
		moreTextPaint.setColor(Color.WHITE);
		moreTextPaint.setAntiAlias(true);
		moreTextPaint.setTypeface(this.tf);

		textActcntPaint = new Paint();
		textActcntPaint.setColor(sunTextColor);
		textActcntPaint.setAntiAlias(true);
		textActcntPaint.setTypeface(this.tf);

		lunarDayPaint = new Paint();
		lunarDayPaint.setColor(lunarColor);
		lunarDayPaint.setAntiAlias(true);
		lunarDayPaint.setTypeface(this.tf);

		dpSize1 = (int) CommonUtil.convertDpToPixel(1, context);
		// This local hides the lineColor field, so separators take the UserManager color22 value;
		// the literal is only the fallback when that read throws.
		int lineColor = Color.parseColor("#D5D5D5");
		try{
			lineColor = UserManager.getInstance().color22;
		} catch (Exception ex) {
			lineColor = Color.parseColor("#D5D5D5");
		}

		linePaint = new Paint();
		linePaint.setColor(lineColor);
		linePaint.setAntiAlias(true);
		linePaint.setStrokeWidth(dpSize1);

		whitePaint = new Paint();
		whitePaint.setColor(calBgColor);

		// whiteBgColor starts as the calendar background; onDraw may replace it with the
		// other-month or weekday color.
		whiteBgColor = calBgColor; // 캘린더 배경색상으로 저장한다.

		cancelLinePaint = new Paint();
		cancelLinePaint.setColor(fontColor);
		cancelLinePaint.setAntiAlias(true);
		cancelLinePaint.setStrokeWidth(dpSize1);

		bottomSpacePaint = new Paint();
		bottomSpacePaint.setColor(calBgColor);

		bottomSpaceBgPaint = new Paint();
		bottomSpaceBgPaint.setColor(calBgColor);

		setTextDayTopPadding(0);
		setTextDayLeftPadding(0);
		setTextActcntTopPadding(0);
		setTextActcntLeftPadding(0);

		mSelected = false;

		// Default color for plain event text (LINE, RECT_L, HIGH_LIGHTER, TEXT) and for the "+N"
		// label.
		schTextColor = fontColor;
	}

	/**
	 * Adds a marker symbol chosen by schTimeFocus when the event has a non-empty start time; focus
	 * 0 or outside 1 to 6 returns the title unchanged. Example: focus 2, title "Meeting", time
	 * "10:00" gives "★ Meeting"; a null or empty time leaves "Meeting".
	 */
	private String getTitle(String title, String stime) {
		if(!CommonUtil.nvl(stime).equals("")) {
			if(schTimeFocus == 1) {
				title = "● " + title;
			} else if(schTimeFocus == 2) {
				title = "★ " + title;
			} else if(schTimeFocus == 3) {
				title = "◆ " + title;
			} else if (schTimeFocus == 4) {
				title = "◎ " + title;
			} else if(schTimeFocus == 5) {
				title = "▶ " + title;
			} else if(schTimeFocus == 6) {
				title = "■ " + title;
			}
		}
		return title;
	}
	
	/**
	 * Draws a strikethrough across the title of single-day event idx when its checkYn is 1. The
	 * length comes from the measured title including its marker; centered non-RECT_L text is
	 * struck from screenCenter minus to plus half that width, padded by one dp. Example: width
	 * 120, title 40 px gives a line from 39 to 81 with dp 1. The size check avoids an index error,
	 * and any exception is ignored so drawing continues.
	 */
	private void setCancelLine(Canvas canvas, int idx, int startY, int startX, boolean isTextCenter, String type) {

		try {
			if(userColorArr.size() > idx && userColorArr.get(idx).checkYn == 1) {
				int screenCenter = getWidth() / 2;
				int checkHalfW = (int) (eventTextPaint.measureText(getTitle(userColorArr.get(idx).title, userColorArr.get(idx).eventStartTime)) / 2);
				// Matches the text color so faded other-month titles get a faded line too.
				cancelLinePaint.setColor(eventTextPaint.getColor());
				if(isTextCenter) {
					if(CommonUtil.nvl(type).equals("RECT_L")) {
						canvas.drawLine(startX - dpSize1, startY, startX + checkHalfW * 2 + dpSize1, startY, cancelLinePaint);
					} else {
						canvas.drawLine(screenCenter - checkHalfW - dpSize1, startY, screenCenter + checkHalfW + dpSize1, startY, cancelLinePaint);
					}
				} else {
					if(CommonUtil.nvl(type).equals("RECT_L")) {
						canvas.drawLine(startX - dpSize1, startY, startX + checkHalfW * 2 + dpSize1, startY, cancelLinePaint);
					} else {
						canvas.drawLine(startX, startY, startX + checkHalfW * 2, startY, cancelLinePaint);
					}
				}
			}
		} catch(Exception ex) {
		}
	}

	/**
	 * Builds a fresh antialiased fill paint from a hex string; Color.parseColor throws on a
	 * malformed value.
	 */
	private Paint getBgActPaint(String bgColor) {
		Paint bgActPaint = new Paint();
		bgActPaint.setAntiAlias(true);
		bgActPaint.setColor(Color.parseColor(bgColor));
		return bgActPaint;
	}

	private Paint getBgLineActPaint(String bgColor) {
		Paint bgActLinePaint = new Paint();
		bgActLinePaint.setAntiAlias(true);
		bgActLinePaint.setColor(Color.parseColor(bgColor));
		return bgActLinePaint;
	}

	/**
	 * Returns the eight radii (an x,y pair per corner, clockwise from top-left) that
	 * Path.addRoundRect expects. 1 rounds the left side (first day of a span), 2 rounds the right
	 * side (last day), 3 rounds all four corners (single-day pill), and any other value such as 4
	 * keeps square corners. The radius is a fixed 15 px and does not scale with density.
	 */
	private float[] getRoundCorners(int cornersIndex) {
		float r = 15f;
		float[] roundCorners = new float[8];
		if(cornersIndex == 1) { // left
			roundCorners = new float [] {
					r, r, //top-left
					0, 0, //top-right
					0, 0, //bottom-right
					r, r //bottom-left
			};
		}
		else if(cornersIndex == 2) { // right
			roundCorners = new float [] {
					0, 0, //top-left
					r, r, //top-right
					r, r, //bottom-right
					0, 0 //bottom-left
			};
		}
		else if(cornersIndex == 3) { // middle
			roundCorners = new float [] {
					r, r, //top-left
					r, r, //top-right
					r, r, //bottom-right
					r, r //bottom-left
			};
		}
		else { // None
			roundCorners = new float [] {
					0, 0, //top-left
					0, 0, //top-right
					0, 0, //bottom-right
					0, 0 //bottom-left
			};
		}

		return roundCorners;
	}

	/**
	 * Fills a rounded rectangle with the event color after getEventBgColor applies other-month
	 * fading; isHighLight lowers the alpha further.
	 */
	private void drawRoundRect(float[] radius, RectF rectF, String c, Canvas canvas, boolean isHighLight) {
		Paint pt = new Paint();
		pt.setColor(getEventBgColor(c, isHighLight));
		Path p = new Path();
		p.addRoundRect(rectF, radius, Path.Direction.CW);
		canvas.drawPath(p, pt);
	}

	/**
	 * Adds a 0x88 alpha byte to a six-digit hex color, so "#FF8800" becomes "#88FF8800"; null or
	 * empty returns an empty string, which getEventBgColor then treats as black.
	 */
	private String getAlphaColor(String c) {
		String up = "";
		if (!CommonUtil.nvl(c).equals("")) {
			up = "#" + "88" + c.replaceAll("#", "");
		}
		return up;
	}

	public int getTextDayTopPadding() {
		return textDayTopPadding;
	}
	public int getTextDayLeftPadding() {
		return textDayLeftPadding;
	}
	public void setTextDayTopPadding(int topPadding) {
		textDayTopPadding = topPadding;
	}
	public void setTextDayLeftPadding(int leftPadding) {
		textDayLeftPadding = leftPadding;
	}

	public int getTextActcntTopPadding() {
		return textActcntTopPadding;
	}
	public int getTextActcntLeftPadding() {
		return textActcntLeftPadding;
	}
	public void setTextActcntTopPadding(int topPadding) {
		textActcntTopPadding = topPadding;
	}
	public void setTextActcntLeftPadding(int leftPadding) {
		textActcntLeftPadding = leftPadding;
	}

	/**
	 * Records the selection flag and applies fontSize to the day number paint in both states.
	 */
	public void setSelected(boolean b, int fontSize) {
		mSelected = b;

		this.fontSize = fontSize;
		if (b)
			textDayPaint.setTextSize(fontSize);
		else
			textDayPaint.setTextSize(fontSize);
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
	 * Keeps a reference to the caller's list; onDraw later sets endItem on some of its items.
	 */
	public void setUserColor(ArrayList<CalendarItem> userColorArr) {
		this.userColorArr = userColorArr;
	}

	public void setEventCount(int eventCount) {
		this.eventCount = eventCount;
	}

	public int getEventCount() {
		return eventCount;
	}

	public void setCalTextTop(int calTextTop) {
		this.calTextTop = calTextTop;
	}

	public void setSixWeek(boolean isSixWeek) {
		this.isSixWeek = isSixWeek;
	}

	public void setCalendarAllEvent(boolean isCalendarAllEvent) {
		this.isCalendarAllEvent = isCalendarAllEvent;
	}

	/**
	 * Stores the lunar text and sets its paint size at the same time, so the size must be passed
	 * with each new value.
	 */
	public void setLunar(String lunar, int calLunarSize) {
		this.lunarDate = lunar;
		lunarDayPaint.setTextSize(calLunarSize);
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
		return calTextTop;
	}

	public void setMaxRowCount(int maxRowCount) {
		this.maxRowCount = maxRowCount;
	}

	public void setEventRowCount(int eventRowCount) {
		this.eventRowCount = eventRowCount;
	}

	public void setLastWeek(boolean isLastWeek) {
		this.isLastWeek = isLastWeek;
	}

	public void setLastWeekDay(boolean isLastWeekDay) {
		this.isLastWeekDay = isLastWeekDay;
	}

	public String getTextDay() {
		return textDay;
	}

	public void setTextDay(String textDay) {
		this.textDay = textDay;
	}

	/**
	 * Wraps the value with nvl so measureText and drawText in onDraw never receive null.
	 */
	public String getTextAct() {
		return CommonUtil.nvl(textAct);
	}

	public void setTextAct(String textAct) {
		this.textAct = textAct;
	}

	public void setTextDayColor(int colortype) {
		textDayPaint.setColor(colortype);
	}

	public int getTextDayColor() {
		return textDayPaint.getColor();
	}

	public void setTextDaySize(int textDaysize) {
		fontSize = textDaysize;
		textDayPaint.setTextSize(textDaysize);
	}

	public void setEventTextSize(int textEventsize) {
		eventTextPaint.setTextSize(textEventsize);
	}

	public void setMoreTextSize(int textDaysize) {
		moreFontSize = textDaysize;
		moreTextPaint.setTextSize(textDaysize);
	}

	public void setTopMenu(boolean isTopMenu) {
		this.isTopMenu = isTopMenu;
	}

	public void setTextActcntColor(int colortype) {
		textActcntPaint.setColor(colortype);
	}

	public void setTextActcntSize(int textDaysize) {
		textActcntPaint.setTextSize(textDaysize);
	}

	private String date;
	public void setDate(String date) {
		this.date = date;
	}

	public String getDate() {
		return date;
	}

	private int year;
	public void setYear(int year) {
		this.year = year;
	}

	public int getYear() {
		return year;
	}

	private int month;
	public void setMonth(int month) {
		Math.min(11, Math.max(0, month));
		this.month = month;
	}

	public int getMonth() {
		return month;
	}

	private int day;
	public void setDay(int day) {
		Math.min(31, Math.max(1, day));
		this.day = day;
	}

	public int getDay() {
		return day;
	}

	private int dayOfWeek;
	public void setDayOfWeek(int dayOfWeek) {
		Math.min(7, Math.max(1, dayOfWeek));
		this.dayOfWeek = dayOfWeek;
	}

	public int getDayOfWeek() {
		return dayOfWeek;
	}

	/**
	 * Uses dayOfWeek directly as the index, so 1 is Sunday through 7 Saturday; index 0 is only
	 * reached when the day was never set, and values outside 0 to 7 throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public String getDayOfWeekKorean() {
		String[] arrDayOfWeek = { "오류", "일", "월", "화", "수", "목", "금", "토" };
		return arrDayOfWeek[dayOfWeek];
	}

	public String getDayOfWeekEnglish() {
		String[] arrDayOfWeek = { "E", "Sun", "Mon", "Tues", "Wednes", "Thurs", "Fri", "Satur" };
		return arrDayOfWeek[dayOfWeek];
	}

	/**
	 * Copies only the date fields and the day and anniversary texts; colors, events, geometry and
	 * lunar text stay as they were.
	 */
	public void copyData(CustomOneday oneday) {
		setYear(oneday.getYear());
		setMonth(oneday.getMonth());
		setDay(oneday.getDay());
		setDayOfWeek(oneday.getDayOfWeek());
		setTextDay(oneday.getTextDay());
		setTextAct(oneday.getTextAct());
	}

	public void setBgType(String type) {
		this.bgType = type;
	}

	public void setBgColor(String color) {
		this.bgColor = color;
	}

	public void setBgIdx(int idx) {
		this.bgIdx = idx;
	}

	public void setBgRange(String range) {
		bgRange = range;
	}

	public String getBgType() {
		return bgType;
	}

	public String getBgColor() {
		return bgColor;
	}

	public int getBgIdx() {
		return bgIdx;
	}

	public String getBgRange() {
		return bgRange;
	}
	
	public boolean isCurrentMonth() {
		return currentMonth;
	}

	public void setCurrentMonth(boolean currentMonth) {
		this.currentMonth = currentMonth;
	}
	
	public void setCalendarIcon1(Bitmap bm) {
		calendarIcon1 = bm;
	}

	public void setCalendarIcon2(Bitmap bm) {
		calendarIcon2 = bm;
	}

	public void setCalendarIcon3(Bitmap bm) {
		calendarIcon3 = bm;
	}

	public void setCalendarIcon4(Bitmap bm) {
		calendarIcon4 = bm;
	}

	/**
	 * Builds a striped shader: a square tile int(dividBy × 4.9) px wide holding one diagonal from
	 * the corner to (5d, 5d), which runs past the tile and is clipped, so repeated tiles form
	 * diagonal stripes. Example: dividBy 3 gives a 14 px tile and a line ending at (15, 15).
	 */
	private Paint createLineCheckerBoard(int dividBy) {
		int checkerBoardEdgeSize = (int) (dividBy * 4.9f);
		int checkerBoardEdge = checkerBoardEdgeSize;

		Bitmap checkerBoardTexture = Bitmap.createBitmap(checkerBoardEdge, checkerBoardEdge, Bitmap.Config.ARGB_8888);

		Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setStyle(Paint.Style.STROKE); // STROKE : 경로 그리기

		linePaint.setColor(Color.parseColor(bgColor));
		linePaint.setStrokeWidth(1); // 대각선 선 굵기

		Canvas canvas = new Canvas(checkerBoardTexture);
		canvas.drawLine(0, 0, 5*dividBy, 5*dividBy, linePaint); // 시작 x,y 끝 x,y

		Paint dst = new Paint(Paint.ANTI_ALIAS_FLAG);
		dst.setShader(new BitmapShader(checkerBoardTexture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));

		return dst;
	}

	/**
	 * Builds a dotted shader from a fixed 20 px tile with one dot of radius 2 at its center,
	 * whatever dividBy is.
	 */
	private Paint createDotCheckerBoard(int dividBy) {
		int checkerBoardEdgeSize = 20;
		int checkerBoardEdge = checkerBoardEdgeSize;

		Bitmap checkerBoardTexture = Bitmap.createBitmap(checkerBoardEdge, checkerBoardEdge, Bitmap.Config.ARGB_8888);

		Paint circle = new Paint(Paint.ANTI_ALIAS_FLAG);
		circle.setStyle(Paint.Style.FILL);
		circle.setColor(Color.parseColor(bgColor));

		Canvas canvas = new Canvas(checkerBoardTexture);
		canvas.drawCircle(checkerBoardEdgeSize/2, checkerBoardEdgeSize/2, 2, circle);

		Paint dst = new Paint(Paint.ANTI_ALIAS_FLAG);
		dst.setShader(new BitmapShader(checkerBoardTexture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));

		return dst;
	}

	/**
	 * Renders the pattern into its own bitmap so the tiles line up with the strip's top edge
	 * instead of the view's origin when drawn at the bottom; Bitmap.createBitmap needs a positive
	 * width and height, so the view must be laid out and lineHeight set before this runs.
	 */
	private Bitmap createDotCheckerBoardBitmap(int size, int height) {
		Bitmap bitmap = Bitmap.createBitmap(getWidth(), height, Bitmap.Config.ARGB_8888);
		Canvas bitmapCanvas = new Canvas(bitmap);
		bitmapCanvas.drawRect(0, 0, getWidth(), height, createDotCheckerBoard(size));
		return bitmap;
	}

	/**
	 * Builds a tile 2 × dividBy wide whose main mark is a full-width band across the top, dividBy
	 * / 1.1 px tall. Example: cell width 120 gives bgSize 15, a 30 px tile and a 13 px band.
	 */
	private Paint createCheckerBoard(int dividBy) {
		int checkerBoardEdgeSize = 2 * dividBy;
		int checkerBoardEdge = checkerBoardEdgeSize;

		Bitmap checkerBoardTexture = Bitmap.createBitmap(checkerBoardEdge, checkerBoardEdge, Bitmap.Config.ARGB_8888);

		Paint square1 = new Paint(Paint.ANTI_ALIAS_FLAG);
		square1.setStyle(Paint.Style.FILL);
		square1.setColor(Color.parseColor(bgColor));

		Canvas canvas = new Canvas(checkerBoardTexture);
		canvas.drawRect(new Rect(0, 0, checkerBoardEdgeSize, (int)(dividBy/1.1f)), square1);
		canvas.drawRect(new Rect(dividBy, 0, dividBy/4, checkerBoardEdgeSize), square1);

		Paint dst = new Paint(Paint.ANTI_ALIAS_FLAG);
		dst.setShader(new BitmapShader(checkerBoardTexture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));

		return dst;
	}

	private Bitmap createCheckerBoardBitmap(int size, int height) {
		Bitmap bitmap = Bitmap.createBitmap(getWidth(), height, Bitmap.Config.ARGB_8888);
		Canvas bitmapCanvas = new Canvas(bitmap);
		bitmapCanvas.drawRect(0, 0, getWidth(), height, createCheckerBoard(size));
		return bitmap;
	}

	/**
	 * Builds a tile 2 × dividBy wide with two dots on its diagonal at (d/2, d/2) and (1.5d, 1.5d),
	 * radius d/3 in integer division. Example: d 15 gives a 30 px tile, centers (7, 7) and (22.5,
	 * 22.5), radius 5.
	 */
	private Paint createCircleCheckerBoard(int dividBy) {
		int checkerBoardEdgeSize = 2 * dividBy;
		int checkerBoardEdge = checkerBoardEdgeSize;

		Bitmap checkerBoardTexture = Bitmap.createBitmap(checkerBoardEdge, checkerBoardEdge, Bitmap.Config.ARGB_8888);

		Paint circle1 = new Paint(Paint.ANTI_ALIAS_FLAG);
		circle1.setStyle(Paint.Style.FILL);
		circle1.setColor(Color.parseColor(bgColor));

		Canvas canvas = new Canvas(checkerBoardTexture);
		canvas.drawCircle(dividBy/2, dividBy/2, dividBy/3, circle1);
		canvas.drawCircle(dividBy*1.5f, dividBy*1.5f, dividBy/3, circle1);

		Paint dst = new Paint(Paint.ANTI_ALIAS_FLAG);
		dst.setShader(new BitmapShader(checkerBoardTexture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
		return dst;
	}

	private Bitmap createCircleCheckerBoardBitmap(int size, int height) {
		Bitmap bitmap = Bitmap.createBitmap(getWidth(), height, Bitmap.Config.ARGB_8888);
		Canvas bitmapCanvas = new Canvas(bitmap);
		bitmapCanvas.drawRect(0, 0, getWidth(), height, createCircleCheckerBoard(size));
		return bitmap;
	}

	/**
	 * Parses a tag text color, using "#000000" for null or empty input, and fades it only when
	 * other-month coloring and fading are both on and this cell is outside the current month. A
	 * malformed string throws, which ends the event loop in onDraw.
	 */
	private int getEventTextColor(String str) {
		String colorStr = "#000000";
		if(!CommonUtil.nvl(str).equals("")) {
			colorStr = str;
		}

		int retColor =  Color.parseColor(colorStr);

		if (isNextPrevCal && !currentMonth && isNextPrevBlur) { // 이전, 다음달 일정 블럭색상 다르게 설정
			retColor = CommonUtil.getTransparentColor(retColor, nextPrevBlurAlpha);
		}

		return retColor;
	}

	/**
	 * Same fading rule as getEventTextColor but for an already resolved color int.
	 */
	private int getEventTextColorInt(int color) {

		int retColor =  color;

		if (isNextPrevCal && !currentMonth && isNextPrevBlur) { // 이전, 다음달 일정 블럭색상 다르게 설정
			retColor = CommonUtil.getTransparentColor(retColor, nextPrevBlurAlpha);
		}

		return retColor;
	}

	/**
	 * Background version of the fading rule; highlighter bars use 0.8 times the alpha factor, so
	 * 0.5 becomes 0.4, on top of the 0x88 alpha already added by getAlphaColor.
	 */
	private int getEventBgColor(String str, boolean isHighLight) {

		String colorStr = "#000000";
		if(!CommonUtil.nvl(str).equals("")) {
			colorStr = str;
		}

		int retColor =  Color.parseColor(colorStr);

		float prevAlpha = nextPrevBlurAlpha;
		if(isHighLight) {
			prevAlpha = (float)(nextPrevBlurAlpha * 0.8);
		}

		if (isNextPrevCal && !currentMonth && isNextPrevBlur) { // 이전, 다음달 일정 블럭색상 다르게 설정
			retColor = CommonUtil.getTransparentColor(retColor, prevAlpha);
		}

		return retColor;
	}

	/**
	 * Paints in layers: other-month tint, weekday color, today color, pattern, day and lunar or
	 * anniversary text with separators, event bars and titles, the overflow strip, then icons.
	 * Later layers cover earlier ones, so moving a block changes what stays visible.
	 */
	@Override
    protected void onDraw(Canvas canvas) { // 달력 , 달력당 글씨

		// The tint also changes whitePaint and whiteBgColor, and those stay changed until
		// something else assigns them.
		if (isNextPrevCal && !isTopMenu) { // 이전, 다음달 배경 색상 변경
			if (!currentMonth) {
				whitePaint.setColor(nextBgColor);
				whiteBgColor = nextBgColor;
				canvas.drawColor(nextBgColor);
			}
		}

		// Anniversary text is faded for other-month cells through getEventTextColorInt, which
		// still fades only when both isNextPrevCal and isNextPrevBlur are on.
		if (!currentMonth) {
			textActcntPaint.setColor(getEventTextColorInt(sunTextColor)); // TextColor 설정
		} else {
			textActcntPaint.setColor(sunTextColor); // TextColor 설정
		}

		// The weekday color is painted over any other-month tint; on today's cell whiteBgColor
		// remembers it for later use.
		if(getDayOfWeek() == 1) {
			canvas.drawColor(bgColor1);
			if(isToday) {
				whiteBgColor = bgColor1;
			}
		}
		else if(getDayOfWeek() == 2) {
			canvas.drawColor(bgColor2);
			if(isToday) {
				whiteBgColor = bgColor2;
			}
		}
		else if(getDayOfWeek() == 3) {
			canvas.drawColor(bgColor3);
			if(isToday) {
				whiteBgColor = bgColor3;
			}
		}
		else if(getDayOfWeek() == 4) {
			canvas.drawColor(bgColor4);
			if(isToday) {
				whiteBgColor = bgColor4;
			}
		}
		else if(getDayOfWeek() == 5) {
			canvas.drawColor(bgColor5);
			if(isToday) {
				whiteBgColor = bgColor5;
			}
		}
		else if(getDayOfWeek() == 6) {
			canvas.drawColor(bgColor6);
			if(isToday) {
				whiteBgColor = bgColor6;
			}
		}
		else if(getDayOfWeek() == 7) {
			canvas.drawColor(bgColor7);
			if(isToday) {
				whiteBgColor = bgColor7;
			}
		}

		// The today overlay covers the weekday color; if calTodayBgColor is not a valid color
		// string, the parse error is ignored and the weekday color stays.
		if(isToday) {
			if(CommonUtil.nvl(calTodayBgColor).equals("")) { // 설정된 오늘 일정 배경 색상 값이 없으면
				canvas.drawColor(calTodayColor);
			} else {
				try {
					canvas.drawColor(Color.parseColor(calTodayBgColor));
				} catch (Exception ex) {
				}
			}
		}

		int borderX = 0;

		// Half widths used to center the day number and the anniversary text on screenCenter.
		int dayTxtWidth = (int) (textDayPaint.measureText(getTextDay())/2);
		int cntTxtWidth = (int) (textActcntPaint.measureText(getTextAct())/2);
		int screenCenter = getWidth()/2;
		// Left margin at one twelfth of the width, used when the anniversary text is wider than
		// the whole cell. Example: width 120 gives a center of 60 and a margin of 10.
		int cntTextLeft = screenCenter/6;

		if(isToday && whiteBgColor != 0) {
			whitePaint.setColor(whiteBgColor);
		}

		// bgSize is one eighth of the width (120 gives 15) and sets the tile size; a bottom strip
		// is 1.2 line heights tall, and a top range covers two line heights.
		if (!isTopMenu && !CommonUtil.nvl(bgColor).equals("")) {
			int bgSize = getWidth()/8;
			int bgHeight = (int) (lineHeight * 1.2f);

			if(bgType.equals("CIRCLE")) {
				if(bgRange.equals("F")) { // 전체범위
					canvas.drawRect(0, 0, getWidth(), getHeight(), createCircleCheckerBoard(bgSize));
				} else if(bgRange.equals("T")) { // 상단
					canvas.drawRect(0, 0, getWidth(), lineHeight*2, createCircleCheckerBoard(bgSize));
				} else if(bgRange.equals("B")) {
					canvas.drawBitmap(createCircleCheckerBoardBitmap(bgSize, bgHeight), 0, getHeight()-bgHeight, null);
				}
			}

			else if(bgType.equals("LINE")) {
				int lineBgSize = 3;
				if(bgRange.equals("F")) { // 전체범위
					canvas.drawRect(0, 0, getWidth(), getHeight(), createLineCheckerBoard(lineBgSize));
				} else if(bgRange.equals("T")) { // 상단
					canvas.drawRect(0, 0, getWidth(), lineHeight*2, createLineCheckerBoard(lineBgSize));
				} else if(bgRange.equals("B")) {
					canvas.drawRect(0, getHeight()-bgHeight, getWidth(), getHeight(), createLineCheckerBoard(lineBgSize));
				}
			}

			else if(bgType.equals("RECT")) {
				if(bgRange.equals("F")) { // 전체범위
					canvas.drawRect(0, 0, getWidth(), getHeight(), createCheckerBoard(bgSize));
				} else if(bgRange.equals("T")) { // 상단
					canvas.drawRect(0, 0, getWidth(), lineHeight*2, createCheckerBoard(bgSize));
				} else if(bgRange.equals("B")) {
					canvas.drawBitmap(createCheckerBoardBitmap(bgSize, bgHeight), 0, getHeight()-bgHeight, null);
				}
			}
			else if(bgType.equals("DOT")) {
				if(bgRange.equals("F")) { // 전체범위
					canvas.drawRect(0, 0, getWidth(), getHeight(), createDotCheckerBoard(bgSize));
				} else if(bgRange.equals("T")) { // 상단
					canvas.drawRect(0, 0, getWidth(), lineHeight*2, createDotCheckerBoard(bgSize));
				} else if(bgRange.equals("B")) {
					canvas.drawBitmap(createDotCheckerBoardBitmap(bgSize, bgHeight), 0, getHeight()-bgHeight, null);
				}
			}
			
			else if(bgType.equals("FILL")) {
				
				if(bgRange.equals("F")) { // 전체범위
					Paint fillPaint = new Paint();
					fillPaint.setStyle(Paint.Style.FILL);
					fillPaint.setColor(Color.parseColor(bgColor));
					canvas.drawRect(0, 0, getWidth(), getHeight(), fillPaint);
				} else if(bgRange.equals("T")) { // 상단
					Paint fillPaint = new Paint();
					fillPaint.setStyle(Paint.Style.FILL);
					fillPaint.setColor(Color.parseColor(bgColor));
					canvas.drawRect(0, 0, getWidth(), lineHeight*2, fillPaint);
				} else if(bgRange.equals("B")) {
					Paint fillPaint = new Paint();
					fillPaint.setStyle(Paint.Style.FILL);
					fillPaint.setColor(Color.parseColor(bgColor));
					// FILL uses 1.3 line heights for its bottom strip instead of bgHeight.
					canvas.drawRect(0, getHeight() - lineHeight*1.3f, getWidth(), getHeight(), fillPaint);
				}
			}
		}

		// Filled in only when a lunar date is drawn in lunar mode; it pushes every event row down.
		int lunarY = 0; // 음력 표시 시 일정 시작 위치 보정값

		if(isTopMenu) { // 날짜 숫자만 중앙 위치에 표시
			// Compact mode puts the baseline at calTextTop / 1.4, above the normal calTextTop.
			canvas.drawText(getTextDay(), screenCenter-dayTxtWidth, calTextTop / 1.4f, textDayPaint);

			if(isCalline) { // 가로 구분선 표시 여부
				canvas.drawLine(borderX, getHeight(), getWidth(), getHeight(), linePaint); // 아래 가로 선
			}

		} else {

			// With vertical separators the bottom line is drawn in every week and the right line
			// is skipped on the last column; without them the bottom line is skipped in the last
			// week.
			if(isCallineVertical) { // 세로 구분선 표시 여부
				if(isCalline) { // 가로 구분선 표시 여부
					canvas.drawLine(borderX, getHeight(), getWidth(), getHeight(), linePaint); // 아래 가로 선
				}
				if(isCallineVertical) { // 세로 구분선 표시 여부
					if(!isLastWeekDay) { // 주의 마지막 요일 여부
						canvas.drawLine(getWidth(), borderX, getWidth(), getHeight(), linePaint);
					}
				}
			} else {
				if(isCalline) { // 가로 구분선 표시 여부
					if(!isLastWeek) { // 마지막 주 여부
						canvas.drawLine(borderX, getHeight(), getWidth(), getHeight(), linePaint); // 아래 가로 선
					}
				}
			}

			// Lunar mode stacks three lines: the day at calTextTop, the lunar date at 1.5 and the
			// anniversary text at 1.97 times calTextTop. A limited six-week layout tightens these
			// to 1.45 and 1.85. Example: calTextTop 40 gives 40, 60 and 78.8.
			if(useLunar == 1) { // 음력사용 여부
				float dayHeight = 1.97f;

				float cntHeight = 1.5f;
				if(!isCalendarAllEvent) {
					if (maxRowCount > 0 && isSixWeek) {
						cntHeight = 1.45f; // 일정 표시할 최대 갯수 설정 및 6주일때 맞게 글씨 위치 설정
						dayHeight = 1.85f;
					}
				}

				canvas.drawText(getTextDay(), screenCenter-dayTxtWidth, calTextTop, textDayPaint);

				try {
					if(!CommonUtil.nvl(lunarDate).equals("")) {
						int cntTxtLWidth = (int) (lunarDayPaint.measureText(lunarDate)/2);
						canvas.drawText(lunarDate, screenCenter-cntTxtLWidth, calTextTop*cntHeight, lunarDayPaint);

						// Moves events down by half of calTextTop, for example 20 px when
						// calTextTop is 40, to make room for the lunar line.
						lunarY = (int)(calTextTop * 0.5f);
					}
				} catch(Exception ex) {
				}

				if(cntTxtWidth > screenCenter) {
					canvas.drawText(getTextAct(), cntTextLeft, calTextTop*dayHeight, textActcntPaint);
				}
				else{
					canvas.drawText(getTextAct(), screenCenter-cntTxtWidth, calTextTop*dayHeight, textActcntPaint);
				}
			}
			else {
				float cntHeight = 1.47f; // 일정 표시할 최대 갯수 설정 및 6주일때 맞게 글씨 위치 설정
				if(!isCalendarAllEvent) {
					if (maxRowCount > 0 && isSixWeek) { // 일정 표시할 최대 갯수 설정 및 6주일때 맞게 글씨 위치 설정
						cntHeight = 1.43f;
					}
				}

				// With lunarDate "3.10" the split gives ["3", "10"], so it is drawn because the
				// day is 1, 10 or 20; anniversary text takes that slot instead when present. A
				// lunar value without exactly one dot draws nothing there, and an empty lunar
				// value draws the anniversary text.
				if(isLunar15 == true) {
					canvas.drawText(getTextDay(), screenCenter - dayTxtWidth, calTextTop , textDayPaint);

					try {
						if(!CommonUtil.nvl(lunarDate).equals("")) {
							String[] arrLunar = lunarDate.split("\\.");
							if(arrLunar.length == 2) {
								if (CommonUtil.nvl(getTextAct()).equals("")) {
									if (CommonUtil.nvl(arrLunar[1]).equals("1") || CommonUtil.nvl(arrLunar[1]).equals("10") || CommonUtil.nvl(arrLunar[1]).equals("20")) {
										int cntTxtLWidth = (int) (lunarDayPaint.measureText(lunarDate) / 2);
										canvas.drawText(lunarDate, screenCenter - cntTxtLWidth, calTextTop * cntHeight, lunarDayPaint);
									}
								} else if (cntTxtWidth > screenCenter) {
									canvas.drawText(getTextAct(), cntTextLeft, calTextTop * cntHeight, textActcntPaint);
								} else {
									canvas.drawText(getTextAct(), screenCenter - cntTxtWidth, calTextTop * cntHeight, textActcntPaint);
								}
							}
						}
						else{
							if(cntTxtWidth > screenCenter) {
								canvas.drawText(getTextAct(), cntTextLeft, calTextTop * cntHeight, textActcntPaint);
							}
							else{
								canvas.drawText(getTextAct(), screenCenter-cntTxtWidth, calTextTop * cntHeight, textActcntPaint);
							}
						}
					} catch (Exception ex) {

					}
				}
				else {

					canvas.drawText(getTextDay(), screenCenter-dayTxtWidth, calTextTop, textDayPaint);

					if(cntTxtWidth > screenCenter) {
						canvas.drawText(getTextAct(), cntTextLeft, calTextTop*cntHeight, textActcntPaint); // 날자 라인 높일시 글씨 위치 재정리
					}
					else{
						canvas.drawText(getTextAct(), screenCenter-cntTxtWidth, calTextTop*cntHeight, textActcntPaint);
					}
				}
			}
		}

		int Dayheight = 0;
		// Font type 4 gets a one-dp baseline shift for event titles, applied as Dayheight.
		if(fontType == 4) {
			Dayheight = dpSize1;
		}

		// One twentieth of the width (120 gives 6): the left inset of bars without vertical lines
		// and the margin in the title-centering test.
		int centering = screenCenter/10;

		int YLocDiv = 4;
		if(blockHeightFlag == 1) {
			YLocDiv = 4;
		}

		// Example: lineTop 50, dp 3, lunarY 20 gives 50 − 12 + 20 = 58 as the reference for row 0.
		int lineTopject = lineTop - dpSize1*YLocDiv + lunarY;

		// 달력 일자 글씨 및 일정 색상 입히기 (예외 발생 시 남은 일정은 그리지 않는다)
		try {

			for (int i = 0; i < userColorArr.size(); i++) {

				// Index-based cap: with eventRowCount 3, items 0 to 2 draw and the loop breaks at
				// index 3.
				if(!isCalendarAllEvent) {
					if (maxRowCount > 0 && (i + 1) > eventRowCount) {
						break;
					}
				}

				// A blank notification type falls back to RECT, and hiding tag backgrounds also
				// forces RECT.
				type = userColorArr.get(i).schNotiType;
				if(CommonUtil.nvl(userColorArr.get(i).schNotiType).equals("")) {
					type = "RECT";
				}
				if(!showTagBg) {
					type = "RECT";
				}

				int bgLocX = screenCenter/6;
				float bgLocY_ = 0;
				float bgLocEndY = 0;

				// 일정 한개씩 체크하여 넣기
				int bgLocY = ((lineHeight+lineDivid)*userColorArr.get(i).lineCount)+lineTopject;

				// ROUND, RECT and RECT_L bars span the row center ± lineHeight/2 (111 to 141 in
				// the example), using tag text color for ROUND and RECT and schTextColor for the
				// rest.
				if(CommonUtil.nvl(type).equals("ROUND")) {
					bgLocY_ = bgLocY-(lineHeight/2);
					bgLocEndY = bgLocY+(lineHeight/2);
					eventTextPaint.setColor(getEventTextColor(userColorArr.get(i).tagTextColor));
				}
				else if(CommonUtil.nvl(type).equals("RECT")) {
					bgLocY_ = bgLocY-(lineHeight/2);
					bgLocEndY = bgLocY+(lineHeight/2);
					eventTextPaint.setColor(getEventTextColor(userColorArr.get(i).tagTextColor));
				}
				else if(CommonUtil.nvl(type).equals("LINE")) {
					// LINE draws a thin strip at the bottom of the row: from center + 15 − 4 = 137
					// to 141 when lineHeight is 30.
					bgLocY_ = bgLocY+(lineHeight/2)-(lineHeight/7);
					bgLocEndY = bgLocY+(lineHeight/2);
					eventTextPaint.setColor(getEventTextColorInt(schTextColor));
				}
				else if(CommonUtil.nvl(type).equals("RECT_L")) {
					bgLocY_ = bgLocY-(lineHeight/2);
					bgLocEndY = bgLocY+(lineHeight/2);
					eventTextPaint.setColor(getEventTextColorInt(schTextColor));
				}
				else if(CommonUtil.nvl(type).equals("HIGH_LIGHTER")) {
					// HIGH_LIGHTER starts at the row center and ends lineHeight / 2.5 below it:
					// 126 to 138 for lineHeight 30.
					bgLocY_ = (lineHeight/2) + bgLocY - lineHeight/2;
					bgLocEndY = bgLocY+(lineHeight/2.5f);
					eventTextPaint.setColor(getEventTextColorInt(schTextColor));
				}
				else if(CommonUtil.nvl(type).equals("TEXT")) {
					// TEXT and TEXT_TAG set no bar bounds; only the title is drawn.
					eventTextPaint.setColor(getEventTextColorInt(schTextColor));
				}
				else if(CommonUtil.nvl(type).equals("TEXT_TAG")) {
					eventTextPaint.setColor(getEventTextColor(userColorArr.get(i).tagColor));
				}

				if (userColorArr.get(i).eventFlag.equals("SECTION")) { // 여러 날에 걸친 일정

					// A span whose original end date equals this item's start date is marked as
					// ending here, which changes corner rounding and right inset.
					if (CommonUtil.nvl(userColorArr.get(i).oriEventEndDate).equals(CommonUtil.nvl(userColorArr.get(i).eventStartDate))) { // 원래 종료일이 시작일과 같으면 마지막 일자로 처리
						userColorArr.get(i).endItem = true;
					}

					// Corner choice: first and last day gives 3 (pill), first day only gives 1,
					// last day only gives 2, a middle day gives 4; RECT and HIGH_LIGHTER always
					// use 4. Only the first day is inset on the left (centering, or one dp with
					// vertical lines), so middle slices reach the cell edges and join their
					// neighbours.
					int SectionEndX = dayImgW;
					int SectionEndXt = 0;
					int SectionEndXf = 4;

					if(userColorArr.get(i).startItem == true) { // 시작일자면
						if(!isCallineVertical) { // 세로 구분선이 없는 경우
							SectionEndXt = centering;
						} else {
							SectionEndXt = 0 + dpSize1;
						}

						if(userColorArr.get(i).endItem == true) { // 마지막일자면
							SectionEndX = dayImgW;
							SectionEndXf = 3;
							if(CommonUtil.nvl(type).equals("RECT") || CommonUtil.nvl(type).equals("HIGH_LIGHTER")) {
								SectionEndXf = 4;
							}
						} else {
							SectionEndX = dayImgW;
							SectionEndXf = 1;
							if(CommonUtil.nvl(type).equals("RECT") || CommonUtil.nvl(type).equals("HIGH_LIGHTER")) {
								SectionEndXf = 4;
							}
						}

					} else {
						if(userColorArr.get(i).endItem == true) { // 마지막일자면
							if(!isCallineVertical) { // 세로 구분선이 없는 경우
								SectionEndX = dayImgW;
							} else {
								SectionEndX = dayImgW - dpSize1;
							}

							SectionEndXf = 2;
							if(CommonUtil.nvl(type).equals("RECT") || CommonUtil.nvl(type).equals("HIGH_LIGHTER")) {
								SectionEndXf = 4;
							}
						} else {
							SectionEndX = dayImgW;
							SectionEndXf = 4;
						}
					}

					int contentTextWidth = (int) (eventTextPaint.measureText(userColorArr.get(i).title));
					// Span width is (days from start to end + 1) × cell width. A title that fits
					// is centered in the span and moved left by sectionIndex widths. Example: 3
					// days at 100 px and an 80 px title give 110 in the first cell, 10 in the
					// second and −90 in the third, where it is clipped.
					int sectionTextLeft = ((int) (CommonUtil.calDateBetweenAandB(userColorArr.get(i).startItemDate, userColorArr.get(i).endItemDate)) + 1) * getWidth();

					if (sectionTextLeft > contentTextWidth) { // 중앙위치에 텍스트 표시
						sectionTextLeft = sectionTextLeft / 2;
						sectionTextLeft -= contentTextWidth / 2;
						sectionTextLeft += (getWidth() - getWidth() * 2) * userColorArr.get(i).sectionIndex;
					} else {
						sectionTextLeft = bgLocX; // 일반적으로 왼쪽에서 텍스트 시작
						sectionTextLeft += (getWidth() - getWidth() * 2) * userColorArr.get(i).sectionIndex; // 구간 내 위치만큼 왼쪽으로 이동
					}

					// RECT_L titles always start just after the tag square, shifted by the span
					// position the same way.
					if (CommonUtil.nvl(type).equals("RECT_L")) {
						sectionTextLeft = bgLocX;
						sectionTextLeft += (getWidth() - getWidth() * 2) * userColorArr.get(i).sectionIndex; // 구간 내 위치만큼 왼쪽으로 이동
					}

					if (CommonUtil.nvl(type).equals("HIGH_LIGHTER")) {
						// The highlighter uses the tag color with 0x88 alpha and the extra
						// highlight fading.
						drawRoundRect(getRoundCorners(SectionEndXf), new RectF(SectionEndXt, bgLocY_, SectionEndX, bgLocEndY), getAlphaColor(userColorArr.get(i).tagColor), canvas, true);
					} else if (CommonUtil.nvl(type).equals("RECT_L")) {
						if(userColorArr.get(i).startItem == true) {
							// The small tag square from 4 dp to 10 dp appears only on the first
							// day; the title is drawn 8 dp further right.
							drawRoundRect(getRoundCorners(4), new RectF(dpSize1*4, bgLocY_ , dpSize1*10, bgLocEndY), userColorArr.get(i).tagColor, canvas, false);
						}
						canvas.drawText(getTitle(userColorArr.get(i).title, userColorArr.get(i).eventStartTime), sectionTextLeft + dpSize1*8, bgLocY + lineHeight / 5 + Dayheight, eventTextPaint);

					} else if (CommonUtil.nvl(type).equals("TEXT") || CommonUtil.nvl(type).equals("TEXT_TAG")) {

					} else {

						drawRoundRect(getRoundCorners(SectionEndXf), new RectF(SectionEndXt, bgLocY_, SectionEndX, bgLocEndY), userColorArr.get(i).tagColor, canvas, false);
					}

					// LINE titles rise 2 dp and drop lineHeight/7 so they sit above the strip
					// rather than on it.
					int lineH = 0;
					if (CommonUtil.nvl(type).equals("LINE")) {
						lineH = dpSize1 * 2;
					}

					if (CommonUtil.nvl(type).equals("RECT_L")) {

					} else if (CommonUtil.nvl(type).equals("LINE")) {
						canvas.drawText(getTitle(userColorArr.get(i).title, userColorArr.get(i).eventStartTime), sectionTextLeft, bgLocY - lineH + lineHeight / 5 + lineHeight / 7 + Dayheight, eventTextPaint);
					} else {
						// A baseline of row center + lineHeight/5 roughly centers the text in the
						// bar: 126 + 6 = 132 in the example.
						canvas.drawText(getTitle(userColorArr.get(i).title, userColorArr.get(i).eventStartTime), sectionTextLeft, bgLocY - lineH + lineHeight / 5 + Dayheight, eventTextPaint);
					}

					// Span titles are struck here rather than in setCancelLine because their x
					// position comes from sectionTextLeft.
					if (isCancelLine && userColorArr.get(i).checkYn == 1) { // 체크된 일정 취소선
						cancelLinePaint.setColor(eventTextPaint.getColor());
						if (CommonUtil.nvl(type).equals("RECT_L")) {
							canvas.drawLine(sectionTextLeft + (dpSize1 * 8) - dpSize1, bgLocY, sectionTextLeft + (dpSize1 * 8) + (int) (eventTextPaint.measureText(getTitle(userColorArr.get(i).title, userColorArr.get(i).eventStartTime))) + dpSize1, bgLocY, cancelLinePaint);

						} else {
							canvas.drawLine(sectionTextLeft, bgLocY, sectionTextLeft + (int) (eventTextPaint.measureText(getTitle(userColorArr.get(i).title, userColorArr.get(i).eventStartTime))), bgLocY, cancelLinePaint);
						}
					}

				} else {
					// Without tag backgrounds, showTagTextColor chooses between the tag color and
					// schTextColor for the title.
					if (showTagBg) { // 태그 배경색상 표시
						float blockLeft = 0;
						float blockRight = 0;
						int blockCorners = 0;

						if (CommonUtil.nvl(type).equals("RECT_L")) { // 좌측 사각형 옆에 글씨
							blockLeft = dpSize1 * 4;
							// RECT_L moves the title 8 dp right to clear the tag square drawn from
							// 4 dp to 10 dp.
							bgLocX += dpSize1 * 8;
							blockRight = dpSize1 * 10;
							blockCorners = 4;
						} else if (CommonUtil.nvl(type).equals("TEXT")) { // 텍스트
							eventTextPaint.setColor(getEventTextColorInt(schTextColor));
						} else if (CommonUtil.nvl(type).equals("TEXT_TAG")) { // 텍스트
							eventTextPaint.setColor(getEventTextColor(userColorArr.get(i).tagColor));
						} else {
							blockCorners = 3;
							if (CommonUtil.nvl(type).equals("RECT") || CommonUtil.nvl(type).equals("HIGH_LIGHTER")) {
								blockCorners = 4;
							}

							// Without vertical lines the block starts at centering and ends at
							// dayImgW; with them it is inset one dp on each side to leave the
							// lines visible.
							if (!isCallineVertical) { // 세로 구분선이 없는 경우
								blockLeft = centering;
								blockRight = dayImgW;
							} else {
								blockLeft = dpSize1;
								blockRight = dayImgW - dpSize1;
							}
						}

						if (CommonUtil.nvl(type).equals("HIGH_LIGHTER")) {
							drawRoundRect(getRoundCorners(4), new RectF(blockLeft, bgLocY_, blockRight, bgLocEndY), getAlphaColor(userColorArr.get(i).tagColor), canvas, true);
						} else if (!CommonUtil.nvl(type).equals("TEXT") && !CommonUtil.nvl(type).equals("TEXT_TAG")) {
							drawRoundRect(getRoundCorners(blockCorners), new RectF(blockLeft, bgLocY_, blockRight, bgLocEndY), userColorArr.get(i).tagColor, canvas, false);
						}
					} else if (!showTagTextColor) {
						eventTextPaint.setColor(getEventTextColorInt(schTextColor));
					} else {
						eventTextPaint.setColor(getEventTextColor(userColorArr.get(i).tagColor));
					}

					int lineH = 0;
					if (CommonUtil.nvl(type).equals("LINE")) {
						lineH = dpSize1 * 2;
					}

					if (CommonUtil.nvl(type).equals("RECT_L")) {
						canvas.drawText(getTitle(userColorArr.get(i).title, userColorArr.get(i).eventStartTime), bgLocX, bgLocY - lineH + lineHeight / 5 + Dayheight, eventTextPaint);
					} else {
						int textY;
						if (CommonUtil.nvl(type).equals("LINE")) {
							textY = bgLocY - lineH + lineHeight / 5 + lineHeight / 7;
						} else {
							textY = bgLocY - lineH + lineHeight / 5;
						}

						// Centering applies only while half the title width plus centering stays
						// within screenCenter. Example: width 120, title 100 px gives 50 + 6 ≤ 60,
						// so it starts at 10; a 112 px title gives 62 > 60 and starts at bgLocX.
						if (isTextCenter) {
							int titleHalfW = (int) (eventTextPaint.measureText(getTitle(userColorArr.get(i).title, userColorArr.get(i).eventStartTime)) / 2);
							if (titleHalfW + centering > screenCenter) { // 글씨가 길면 왼쪽부터 표시
								canvas.drawText(getTitle(userColorArr.get(i).title, userColorArr.get(i).eventStartTime), bgLocX, textY + Dayheight, eventTextPaint);
							} else {
								canvas.drawText(getTitle(userColorArr.get(i).title, userColorArr.get(i).eventStartTime), screenCenter - titleHalfW, textY + Dayheight, eventTextPaint);
							}
						} else {
							canvas.drawText(getTitle(userColorArr.get(i).title, userColorArr.get(i).eventStartTime), bgLocX, textY + Dayheight, eventTextPaint);
						}
					}

					if (isCancelLine) {
						// Strikes through at the row center using the same list index and the same
						// x position as the title.
						setCancelLine(canvas, i, bgLocY, bgLocX, isTextCenter, type);
					}
				}
			}

		} catch (Exception ex) {
		}

		// Overflow strip top = lineTopject + (lineHeight + lineDivid) × maxRowCount + lineHeight/2
		// + dp. Example: 58 + 102 + 15 + 3 = 178. Its height is moreFontSize plus 8 dp minus 1, or
		// 4 dp minus 1 in six-week layouts.
		if(!isCalendarAllEvent) {
			if (maxRowCount > 0) {
				if (eventCount > maxRowCount) {
					int bottomSpace = lineTopject + ((lineHeight+lineDivid)*maxRowCount) + (lineHeight / 2) + dpSize1;

					int bottomSpaceSize = dpSize1 * 8;
					if(isSixWeek) {
						bottomSpaceSize = dpSize1 * 4;
					}
					bottomSpaceSize = bottomSpaceSize - dpSize1;

					// Calendar background goes down first, so events under the strip stay hidden
					// even when the weekday color is transparent.
					bottomSpacePaint.setColor(calBgColor);
					canvas.drawRect(new RectF(0, bottomSpace, getWidth(), moreFontSize + bottomSpace + bottomSpaceSize), bottomSpacePaint);

					bottomSpaceBgPaint.setColor(calBgColor);

					if(getDayOfWeek() == 1) {
						bottomSpaceBgPaint.setColor(bgColor1);
					} else if(getDayOfWeek() == 2) {
						bottomSpaceBgPaint.setColor(bgColor2);
					} else if(getDayOfWeek() == 3) {
						bottomSpaceBgPaint.setColor(bgColor3);
					} else if(getDayOfWeek() == 4) {
						bottomSpaceBgPaint.setColor(bgColor4);
					} else if(getDayOfWeek() == 5) {
						bottomSpaceBgPaint.setColor(bgColor5);
					} else if(getDayOfWeek() == 6) {
						bottomSpaceBgPaint.setColor(bgColor6);
					} else if(getDayOfWeek() == 7) {
						bottomSpaceBgPaint.setColor(bgColor7);
					}

					if(isToday) {
						if(CommonUtil.nvl(calTodayBgColor).equals("")) { // 설정된 오늘 일정 배경 색상 값이 없으면
							bottomSpaceBgPaint.setColor(calTodayColor);
						} else {
							try {
								bottomSpaceBgPaint.setColor(Color.parseColor(calTodayBgColor));
							} catch (Exception ex) {
							}
						}
					}

					canvas.drawRect(new RectF(0, bottomSpace, getWidth(), moreFontSize + bottomSpace + bottomSpaceSize), bottomSpaceBgPaint);

					moreTextPaint.setColor(schTextColor);
					// Example: 7 events with a limit of 3 shows "+4", right-aligned 2 dp from the
					// edge.
					String moreText = "+" + (eventCount-maxRowCount);
					int moreLetWidth = (int) moreTextPaint.measureText(moreText); //글자의 길이를 가져오는
					canvas.drawText(moreText, getWidth()-moreLetWidth-dpSize1*2, bottomSpace+ moreFontSize, moreTextPaint);

					// Separator lines are redrawn because the strip was painted over the right
					// edge line.
					if(isCallineVertical) { // 세로 구분선 표시 여부
						if(isCalline) { // 가로 구분선 표시 여부
							canvas.drawLine(borderX, getHeight(), getWidth(), getHeight(), linePaint); // 아래 가로 선
						}
						if(isCallineVertical) { // 세로 구분선 표시 여부
							if(!isLastWeekDay) { // 주의 마지막 요일 여부
								canvas.drawLine(getWidth(), bottomSpace, getWidth(), bottomSpace+moreFontSize+bottomSpaceSize, linePaint);
							}
						}
					} else {
						if(isCalline) { // 가로 구분선 표시 여부
							if(!isLastWeek) { // 마지막 주 여부
								canvas.drawLine(borderX, getHeight(), getWidth(), getHeight(), linePaint); // 아래 가로 선
							}
						}
					}

				}
			}
		}

		// The flags are cleared so getIcon hands out each present icon once per draw. The first
		// icon goes at the top right and the second below it; the third and fourth go on the left
		// at screenCenter/3. The x position is width − (icon width + screenCenter/3.4): width 120
		// with a 16 px icon gives 86.4. The y position subtracts the icon width, so icons are
		// placed as squares.
		try {
			isCalendarIcon1 = false;
			isCalendarIcon2 = false;
			isCalendarIcon3 = false;
			isCalendarIcon4 = false;

			int bitMapCnt = 0;
			if(calendarIcon1 != null) {
				bitMapCnt++;
			}
			if(calendarIcon2 != null) {
				bitMapCnt++;
			}
			if(calendarIcon3 != null) {
				bitMapCnt++;
			}
			if(calendarIcon4 != null) {
				bitMapCnt++;
			}


			if(bitMapCnt == 1) {
				Bitmap bm = getIcon();
				if (bm != null) {
					if(bm.getWidth() < 20) {
						canvas.drawBitmap(bm, getWidth()-(bm.getWidth()+screenCenter/3.4f), calTextTop / 1.5f-bm.getWidth(), null);
					} else {
						canvas.drawBitmap(bm, getWidth()-(bm.getWidth()+screenCenter/3.4f), calTextTop / 1.5f-bm.getWidth(), null);
					}
				}
			} else if(bitMapCnt == 2) {
				Bitmap bm = getIcon();
				if (bm != null) {
					canvas.drawBitmap(bm, getWidth()-(bm.getWidth()+screenCenter/3.4f), calTextTop / 1.5f-bm.getWidth(), null);
				}

				Bitmap bm1 = getIcon();
				if (bm1 != null) {
					canvas.drawBitmap(bm1, getWidth()-(bm1.getWidth()+screenCenter/3.4f), calTextTop+screenCenter/10-bm1.getWidth(), null);
				}
			} else if(bitMapCnt == 3) {
				Bitmap bm = getIcon();
				if (bm != null) {
					canvas.drawBitmap(bm, getWidth()-(bm.getWidth()+screenCenter/3.4f), calTextTop / 1.5f-bm.getWidth(), null);
				}
				Bitmap bm1 = getIcon();
				if (bm1 != null) {
					canvas.drawBitmap(bm1, getWidth()-(bm1.getWidth()+screenCenter/3.4f), calTextTop+screenCenter/10-bm1.getWidth(), null);
				}
				Bitmap bm2 = getIcon();
				if (bm2 != null) {
					canvas.drawBitmap(bm2, screenCenter/3, calTextTop / 1.5f-bm2.getWidth(), null);
				}
			} else if(bitMapCnt >= 4) {
				Bitmap bm = getIcon();
				if (bm != null) {
					canvas.drawBitmap(bm, getWidth()-(bm.getWidth()+screenCenter/3.4f), calTextTop / 1.5f-bm.getWidth(), null);
				}
				Bitmap bm1 = getIcon();
				if (bm1 != null) {
					canvas.drawBitmap(bm1, getWidth()-(bm1.getWidth()+screenCenter/3.4f), calTextTop+screenCenter/9-bm1.getWidth(), null);
				}
				Bitmap bm2 = getIcon();
				if (bm2 != null) {
					canvas.drawBitmap(bm2, screenCenter/3, calTextTop / 1.5f-bm2.getWidth(), null);
				}
				Bitmap bm3 = getIcon();
				if (bm3 != null) {
					canvas.drawBitmap(bm3, screenCenter/3, calTextTop+screenCenter/9-bm3.getWidth(), null);
				}
			}
		} catch (Exception ex) {}
    }

	/**
	 * Returns the first non-null icon not yet handed out in this draw, or null when none remain.
	 * Example: with only icon 2 and icon 4 set, the count is 2, the first call returns icon 2 and
	 * the second returns icon 4.
	 */
	private Bitmap getIcon() {
		if(calendarIcon1 != null) {
			if(!isCalendarIcon1) {
				isCalendarIcon1 = true;
				return calendarIcon1;
			}
		}

		if(calendarIcon2 != null) {
			if(!isCalendarIcon2) {
				isCalendarIcon2 = true;
				return calendarIcon2;
			}
		}

		if(calendarIcon3 != null) {
			if(!isCalendarIcon3) {
				isCalendarIcon3 = true;
				return calendarIcon3;
			}
		}

		if(calendarIcon4 != null) {
			if(!isCalendarIcon4) {
				isCalendarIcon4 = true;
				return calendarIcon4;
			}
		}
		return null;
	}
    
}
