package kr.co.cysaria.schmemo;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import kr.co.cysaria.schmemo.model.CalendarBlockItem;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.util.CommonUtil;

public class WidgetProviderTwoWeeksLine extends AppWidgetProvider {
	/**
	 * Holds up to four icon resource ids in slot order. A 0 means the slot is empty.
	 */
	int icon1 = 0, icon2 = 0, icon3 = 0, icon4 = 0;
	boolean isIcon1 = false, isIcon2 = false, isIcon3 = false, isIcon4 = false;
	int iconType = 0;
	/**
	 * This field is separate from the saved calMonday option read in getCalendarBgColor.
	 */
	private boolean isStartMonday = true;
	private int bgColor1, bgColor2, bgColor3, bgColor4, bgColor5, bgColor6, bgColor7;
	
	// 텍스트 영역 너비
	private int textWidth = 0;
	
	// 취소선 type 체크
	private boolean isCancelLine = false;
	
	// 시작일, 종료일 날짜 list
	private ArrayList<CalendarBlockItem> calendarBlockItemArr = new ArrayList<CalendarBlockItem>();
	
	// 아이콘 이름 array
	private ArrayList<String> showIconNameArr = new ArrayList<String>();
	
	// 각 요일별 타이틀 아이콘을 불러오는 함수
	private void setIcon(Context context, String name) {
		if(showIconNameArr.size() >= 4) return;
		boolean hasAlreadyIcon = false;

		for (int i = 0; i < showIconNameArr.size(); i++)
		{
			// nvl makes null and an empty name count as the same entry.
			if (CommonUtil.nvl(showIconNameArr.get(i)).equals(CommonUtil.nvl(name)))
			{
				hasAlreadyIcon = true;
				break;
			}
		}

		if (hasAlreadyIcon) return;
		// The name takes one of the four slots even when no icon resource is found for it, and
		// that slot's icon stays 0.
		showIconNameArr.add(CommonUtil.nvl(name));

		// This is the 1-based slot number of the name just added, from 1 to 4.
		int i = showIconNameArr.size();
		name = CommonUtil.getSchIconName(CommonUtil.nvl(name));

		int resId = 0;
		if (!CommonUtil.nvl(name).equals(""))
		{
			resId = CommonUtil.getSpecialIcon(context, CommonUtil.nvl(name), iconType);
		}
		if (resId != 0)
		{
			if (i == 1)
			{
				this.icon1 = resId;
			} else if (i == 2)
			{
				this.icon2 = resId;
			} else if (i == 3)
			{
				this.icon3 = resId;
			} else if (i == 4)
			{
				this.icon4 = resId;
			}
		}
	}

	private int getIcon() {
		// Each nonzero slot is returned once, in slot order. The method returns 0 once all are
		// used, until the isIcon flags are cleared.
		if(this.icon1 != 0 && !this.isIcon1) {
			this.isIcon1 = true;
			return this.icon1;
		} else if(this.icon2 != 0 && !this.isIcon2){
			this.isIcon2 = true;
			return this.icon2;
		} else if(this.icon3 != 0 && !this.isIcon3){
			this.isIcon3 = true;
			return this.icon3;
		} else if(this.icon4 != 0 && !this.isIcon4){
			this.isIcon4 = true;
			return this.icon4;
		}
		return 0;
	}
	
	// 저장된 캘린더 요일별 색상 세팅
	public void getCalendarBgColor(Context context) {
		this.bgColor1 = Color.parseColor("#00000000");
		this.bgColor2 = Color.parseColor("#00000000");
		this.bgColor3 = Color.parseColor("#00000000");
		this.bgColor4 = Color.parseColor("#00000000");
		this.bgColor5 = Color.parseColor("#00000000");
		this.bgColor6 = Color.parseColor("#00000000");
		this.bgColor7 = Color.parseColor("#00000000");
		
		try {
			SharedPreferences sp = context.getSharedPreferences("calendarBgColor", Context.MODE_PRIVATE);
			int size = sp.getAll().size();
			
			// With no saved entries, or if any step throws before the assignments below, all seven
			// colors stay transparent.
			if(size > 0) {
				int color1 = Color.parseColor("#00000000");
				// An unparsable saved value leaves only that day transparent.
				try {
					color1 = Color.parseColor(sp.getString("mon", "#00000000"));
				} catch(Exception e) {
				}
				
				int color2 = Color.parseColor("#00000000");
				try {
					color2 = Color.parseColor(sp.getString("tue", "#00000000"));
				} catch(Exception e) {
				}
				
				int color3 = Color.parseColor("#00000000");
				try {
					color3 = Color.parseColor(sp.getString("wed", "#00000000"));
				} catch(Exception e) {
				}
				
				int color4 = Color.parseColor("#00000000");
				try {
					color4 = Color.parseColor(sp.getString("thu", "#00000000"));
				} catch(Exception e) {
				}
				
				int color5 = Color.parseColor("#00000000");
				try {
					color5 = Color.parseColor(sp.getString("fri", "#00000000"));
				} catch(Exception e) {
				}
				
				int color6 = Color.parseColor("#00000000");
				try {
					color6 = Color.parseColor(sp.getString("sat", "#00000000"));
				} catch(Exception e) {
				}
				
				int color7 = Color.parseColor("#00000000");
				try {
					color7 = Color.parseColor(sp.getString("sun", "#00000000"));
				} catch(Exception e) {
				}
				
				SharedPreferences optionSp = context.getSharedPreferences("optionData", Context.MODE_PRIVATE);
				boolean isMonday = optionSp.getBoolean("calMonday", false);
				
				if(isMonday) {
					this.bgColor1 = color1;
					this.bgColor2 = color2;
					this.bgColor3 = color3;
					this.bgColor4 = color4;
					this.bgColor5 = color5;
					this.bgColor6 = color6;
					this.bgColor7 = color7;
				} else {
					// When calMonday is false the columns start on Sunday, so the saved Sunday
					// color moves to bgColor1 and each weekday shifts right by one.
					this.bgColor1 = color7;
					this.bgColor2 = color1;
					this.bgColor3 = color2;
					this.bgColor4 = color3;
					this.bgColor5 = color4;
					this.bgColor6 = color5;
					this.bgColor7 = color6;
				}
			}
		} catch (Exception e) {
		}
	}
	
	// 해당 주의 마지막 날짜를 구하는 함수
	public String getWeekLastDate(String date) {
		String result = "";
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		Calendar cal = Calendar.getInstance();

		try {
			cal.setTime(sdf.parse(date));
			// Week-of-month is set before day-of-week so the day lands in the same week as the
			// input. The Calendar is lenient, so the result can fall in the next month.
			if(isStartMonday) {
				cal.setFirstDayOfWeek (Calendar.MONDAY) ;
				cal.set(Calendar.WEEK_OF_MONTH, getWeek(date));
				cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
			} else {
				cal.set(Calendar.WEEK_OF_MONTH, getWeek(date));
				cal.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
			}

			int year = cal.get(Calendar.YEAR);
			int month = cal.get(Calendar.MONTH) + 1;
			int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);

			result = year + "-" + CommonUtil.dateNotiFormat(month) + "-" + CommonUtil.dateNotiFormat(dayOfMonth);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return result;
	}

	public int getWeek(String date) {
		int result = 0;

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		Calendar cal = Calendar.getInstance();

		try {
			cal.setTime(sdf.parse(date));
			if (isStartMonday) {
				// The first day of week must be set before reading WEEK_OF_MONTH. Otherwise the
				// locale default decides the week number. A parse failure returns 0.
				cal.setFirstDayOfWeek (Calendar.MONDAY) ;
			}
			result = cal.get(Calendar.WEEK_OF_MONTH);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return result;
	}
	
	// 취소선 텍스트
	public SpannableStringBuilder getCancelContent(String str) {
		SpannableStringBuilder result = null;
		
		result = new SpannableStringBuilder(str);
		// The span covers the whole text. Callers catch any failure here and fall back to plain
		// text.
		result.setSpan(new StrikethroughSpan(), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		return result;
	}
	
	public void setItemLine(Context context, RemoteViews views, int txtBase, int txtSection, int txtHide, int txtTail, int roundBg, int lineBg, int highlighterBg, int highlighterRoundBg, int rectLeftBg, float textSize, String bgColor, String boldTxtColor, String txt, boolean isIcon, int cancelLine, String scheduleItemType, boolean isStart, boolean isEnd, boolean isStartHide, int blockPosition, boolean isSubject, boolean isBgColor, String normalTxtColor, String shapeType, int showDDayType) {
		String widgetLineType = "";
		String lineWidgetDivider = "SECTION"; // DOT or SECTION
		
		// An empty or null shape falls back to RECT.
		if(CommonUtil.nvl(shapeType).equals("")) widgetLineType = "RECT";
		else widgetLineType = shapeType;
		
		// 기본 textbox 및 텍스트 크기 설정
		views.setViewVisibility(txtBase, View.VISIBLE);
		views.setViewVisibility(txtSection, View.VISIBLE);
		
		views.setTextViewTextSize(txtBase, TypedValue.COMPLEX_UNIT_DIP, textSize);
		views.setTextViewTextSize(txtSection, TypedValue.COMPLEX_UNIT_DIP, textSize);
		
		// 취소선 처리
		if(this.isCancelLine) {
			if(cancelLine == 1) {
				try {
					views.setTextViewText(txtBase, getCancelContent(txt));
					views.setTextViewText(txtSection, getCancelContent(txt));
				} catch(Exception e) {
					views.setTextViewText(txtBase, txt);
					views.setTextViewText(txtSection, txt);
				}
			} else {
				views.setTextViewText(txtBase, txt);
				views.setTextViewText(txtSection, txt);
			}
		} else {
			views.setTextViewText(txtBase, txt);
			views.setTextViewText(txtSection, txt);
		}
		
		if(CommonUtil.nvl(scheduleItemType).equals("SECTION")) {
			views.setTextColor(txtBase, Color.parseColor(boldTxtColor));
			
			// Cells after the first in a multi-day section get no tail or hide view. When
			// isStartHide is set, only blocks past position 0 have their text cleared.
			if(!isStart) {
				if(isStartHide) {
					if(blockPosition > 0) {
						views.setTextViewText(txtBase, "");
						views.setViewVisibility(txtHide, View.GONE);
					}
				} else {
					views.setViewVisibility(txtTail, View.GONE);
					views.setViewVisibility(txtHide, View.GONE);
					
					if(lineWidgetDivider.equals("SECTION")) {
						if(textWidth > 0) {
							float left = 0f;
							float margin = context.getResources().getDimension(R.dimen.dp1);
							float padding = context.getResources().getDimension(R.dimen.dp5);
							float unit = textWidth / 7f;
							float spaceUnit = (float)unit * (float)2;
							
							if(CommonUtil.nvl(widgetLineType).equals("RECT_L")) {
								// (unit - spaceUnit) is always -unit, so the offset moves left by
								// one seventh of textWidth per block. With textWidth 700 and
								// blockPosition 2 it is -200 px before margins; RECT_L adds two
								// more dp1 margins to leave room for its left bar.
								left = (unit - spaceUnit) * blockPosition + margin + padding + margin + margin;
							} else {
								left = (unit - spaceUnit) * blockPosition + margin + padding;
							}
						
							
							views.setViewPadding(txtBase, Math.round(left), 0, 0, 0);
						}
					}
				}
			} else {
				views.setViewVisibility(txtTail, View.VISIBLE);
				views.setViewVisibility(txtHide, View.VISIBLE);
			}
			
			// A section always draws through txtBase, so txtSection is hidden whatever the branch
			// above did.
			views.setViewVisibility(txtSection, View.GONE);
		} else {
			views.setViewVisibility(txtTail, View.GONE);
			
			// The text color goes to the subject color first, then the item color, then the normal
			// color. Some shapes below override this again, so those shape branches must stay
			// after this step.
			if(isSubject) {
				views.setTextColor(txtBase, Color.parseColor(boldTxtColor));
				views.setTextColor(txtSection, Color.parseColor(boldTxtColor));
			} else if(isBgColor) {
				views.setTextColor(txtBase, Color.parseColor(bgColor));
				views.setTextColor(txtSection, Color.parseColor(bgColor));
			} else {
				views.setTextColor(txtBase,Color.parseColor(normalTxtColor));
				views.setTextColor(txtSection, Color.parseColor(normalTxtColor));
			}
			
			// Only one of txtBase and txtSection stays visible, chosen by isIcon.
			if(isIcon) {
				views.setViewVisibility(txtBase, View.GONE);
			} else {
				views.setViewVisibility(txtSection, View.GONE);
			}
		}
		
		// Shape styling applies only to subject items. Other section items still get the plain
		// rectangle background.
		if(isSubject) {
			if(CommonUtil.nvl(widgetLineType).equals("ROUND")) {
				// boxBg 표시
				views.setViewVisibility(roundBg, View.VISIBLE);

				if(CommonUtil.nvl(scheduleItemType).equals("SECTION")) {
					// start, end 체크
					int type = 0;
					if(isStart) type = 1;
					// When both isStart and isEnd are set, isEnd wins and the right-rounded end
					// piece is used.
					if(isEnd) type = 2;

					if(type == 1) views.setImageViewResource(roundBg, R.drawable.widget_round_left_bg);						// start
					else if(type == 2) views.setImageViewResource(roundBg, R.drawable.widget_round_right_bg);				// end
					else views.setImageViewResource(roundBg, R.drawable.widget_round_rect_bg);								// etc.

					views.setInt(roundBg, "setColorFilter", Color.parseColor(bgColor));		// set color filter
					views.setInt(roundBg, "setAlpha", 255);							// set alpha
				} else {
					views.setImageViewResource(roundBg, R.drawable.widget_round_bg);			// ImageView에 파일을 설정하려면 (이미지 경로);
					views.setInt(roundBg, "setColorFilter", Color.parseColor(bgColor));		// set color filter
					views.setInt(roundBg, "setAlpha", 255);							// set alpha
				}
			} else if(CommonUtil.nvl(widgetLineType).equals("RECT")) {
				views.setViewVisibility(roundBg, View.VISIBLE);
				views.setImageViewResource(roundBg, R.drawable.widget_round_rect_bg);
				views.setInt(roundBg, "setColorFilter", Color.parseColor(bgColor));
			} else if(CommonUtil.nvl(widgetLineType).equals("LINE")) {
				views.setTextColor(txtBase, Color.parseColor(normalTxtColor));
				views.setTextColor(txtSection, Color.parseColor(normalTxtColor));
				views.setViewVisibility(highlighterBg, View.VISIBLE);
				views.setViewVisibility(lineBg, View.VISIBLE);
				views.setInt(lineBg, "setBackgroundColor", Color.parseColor(bgColor));
			} else if(CommonUtil.nvl(widgetLineType).equals("RECT_L")) {
				views.setTextColor(txtBase, Color.parseColor(normalTxtColor));
				views.setTextColor(txtSection, Color.parseColor(normalTxtColor));
				views.setViewVisibility(txtTail, View.GONE);
				views.setViewVisibility(txtSection, View.GONE);
				views.setViewVisibility(txtBase, View.VISIBLE);
				
				// In a section, the left bar is drawn only on the start cell. A cell that is both
				// start and end has type 2 and gets no bar.
				if(CommonUtil.nvl(scheduleItemType).equals("SECTION")) {
					// start, end 체크
					int type = 0;
					if(isStart) type = 1;
					if(isEnd) type = 2;
					if(type == 1) {
						views.setViewVisibility(rectLeftBg, View.VISIBLE);
						views.setInt(rectLeftBg, "setBackgroundColor", Color.parseColor(bgColor));
					}
				} else {
					views.setViewVisibility(rectLeftBg, View.VISIBLE);
					views.setInt(rectLeftBg, "setBackgroundColor", Color.parseColor(bgColor));
				}
			} else if(CommonUtil.nvl(widgetLineType).equals("LINE_A")) {
				
			} else if(CommonUtil.nvl(widgetLineType).equals("HIGH_LIGHTER")) {
				views.setTextColor(txtBase, Color.parseColor(normalTxtColor));
				views.setTextColor(txtSection, Color.parseColor(normalTxtColor));
				views.setViewVisibility(highlighterBg, View.VISIBLE);
				if(CommonUtil.nvl(scheduleItemType).equals("SECTION")) {
					views.setImageViewResource(highlighterRoundBg, R.drawable.widget_round_rect_bg);
					views.setInt(highlighterRoundBg, "setColorFilter", Color.parseColor(bgColor));
					// An alpha of 120 out of 255 leaves the highlighter a little under half
					// opaque.
					views.setInt(highlighterRoundBg, "setAlpha", 120);
				} else {
					views.setImageViewResource(highlighterRoundBg, R.drawable.widget_round_rect_bg);
					views.setInt(highlighterRoundBg, "setColorFilter", Color.parseColor(bgColor));
					views.setInt(highlighterRoundBg, "setAlpha", 120);
				}
			} else if(CommonUtil.nvl(widgetLineType).equals("TEXT")) {
				views.setTextColor(txtBase, Color.parseColor(normalTxtColor));
				views.setTextColor(txtSection, Color.parseColor(normalTxtColor));
			} else if(CommonUtil.nvl(widgetLineType).equals("TEXT_TAG")) {
				views.setTextColor(txtBase, Color.parseColor(bgColor));
				views.setTextColor(txtSection, Color.parseColor(bgColor));
			}
		} else if(CommonUtil.nvl(scheduleItemType).equals("SECTION")) {
			views.setViewVisibility(roundBg, View.VISIBLE);
			views.setImageViewResource(roundBg, R.drawable.widget_round_rect_bg);
			views.setInt(roundBg, "setColorFilter", Color.parseColor(bgColor));
		}
	}
	
	/**
	 * This is the single-day form of setItemLine. It has no section tail, no padding offset and no
	 * start or end pieces.
	 */
	public void setOneItemLine(Context context, RemoteViews views, int txtBase, int txtSection, int txtHide, int txtTail, int roundBg, int lineBg, int highlighterBg, int highlighterRoundBg, int rectLeftBg, float textSize, String bgColor, String boldTxtColor, String txt, boolean isIcon, int cancelLine, String scheduleItemType, boolean isStart, boolean isEnd, boolean isStartHide, int blockPosition, boolean isSubject, boolean isBgColor, String normalTxtColor, String shapeType, int showDDayType) {
		String widgetLineType = "";
		
		// 기본 textbox 및 텍스트 크기 설정
		views.setViewVisibility(txtBase, View.VISIBLE);
		views.setViewVisibility(txtSection, View.VISIBLE);
		
		views.setTextViewTextSize(txtBase, TypedValue.COMPLEX_UNIT_DIP, textSize);
		views.setTextViewTextSize(txtSection, TypedValue.COMPLEX_UNIT_DIP, textSize);
		
		// 취소선 처리
		if(this.isCancelLine) {
			if(cancelLine == 1) {
				try {
					views.setTextViewText(txtBase, getCancelContent(txt));
					views.setTextViewText(txtSection, getCancelContent(txt));
				} catch(Exception e) {
					views.setTextViewText(txtBase, txt);
					views.setTextViewText(txtSection, txt);
				}
			} else {
				views.setTextViewText(txtBase, txt);
				views.setTextViewText(txtSection, txt);
			}
		} else {
			views.setTextViewText(txtBase, txt);
			views.setTextViewText(txtSection, txt);
		}
		
		
		if(isSubject) {
			views.setTextColor(txtBase, Color.parseColor(boldTxtColor));
			views.setTextColor(txtSection, Color.parseColor(boldTxtColor));
		} else if(isBgColor) {
			views.setTextColor(txtBase, Color.parseColor(bgColor));
			views.setTextColor(txtSection, Color.parseColor(bgColor));
		} else {
			views.setTextColor(txtBase, Color.parseColor(normalTxtColor));
			views.setTextColor(txtSection, Color.parseColor(normalTxtColor));
		}
		
		if(isIcon) {
			views.setViewVisibility(txtBase, View.GONE);
		} else {
			views.setViewVisibility(txtSection, View.GONE);
		}

		if(CommonUtil.nvl(shapeType).equals("")) widgetLineType = "RECT";
		else widgetLineType = shapeType;
		
		if(isSubject) {
			if(CommonUtil.nvl(widgetLineType).equals("ROUND")) {
				// boxBg 표시
				views.setViewVisibility(roundBg, View.VISIBLE);
				views.setImageViewResource(roundBg, R.drawable.widget_round_bg);			// ImageView에 파일을 설정하려면 (이미지 경로);
				views.setInt(roundBg, "setColorFilter", Color.parseColor(bgColor));		// set color filter
				views.setInt(roundBg, "setAlpha", 255);
			} else if(CommonUtil.nvl(widgetLineType).equals("RECT")) {
				views.setViewVisibility(roundBg, View.VISIBLE);
				views.setImageViewResource(roundBg, R.drawable.widget_round_rect_bg);
				views.setInt(roundBg, "setColorFilter", Color.parseColor(bgColor));
			} else if(CommonUtil.nvl(widgetLineType).equals("LINE")) {
				views.setTextColor(txtBase, Color.parseColor(normalTxtColor));
				views.setTextColor(txtSection, Color.parseColor(normalTxtColor));
				// Unlike setItemLine, this sets the line color without making lineBg visible.
				views.setInt(lineBg, "setBackgroundColor", Color.parseColor(bgColor));
			} else if(CommonUtil.nvl(widgetLineType).equals("RECT_L")) {
				views.setTextColor(txtBase, Color.parseColor(normalTxtColor));
				views.setTextColor(txtSection, Color.parseColor(normalTxtColor));
				views.setViewVisibility(txtTail, View.GONE);
				views.setViewVisibility(txtSection, View.GONE);
				views.setViewVisibility(txtBase, View.VISIBLE);
				
				views.setViewVisibility(rectLeftBg, View.VISIBLE);
				views.setInt(rectLeftBg, "setBackgroundColor", Color.parseColor(bgColor));
			} else if(CommonUtil.nvl(widgetLineType).equals("LINE_A")) {
				
			} else if(CommonUtil.nvl(widgetLineType).equals("HIGH_LIGHTER")) {
				views.setTextColor(txtBase, Color.parseColor(normalTxtColor));
				views.setTextColor(txtSection, Color.parseColor(normalTxtColor));
				views.setViewVisibility(highlighterBg, View.VISIBLE);
	
				views.setImageViewResource(highlighterRoundBg, R.drawable.widget_round_rect_bg);
				views.setInt(highlighterRoundBg, "setColorFilter", Color.parseColor(bgColor));
				views.setInt(highlighterRoundBg, "setAlpha", 120);
			} else if(CommonUtil.nvl(widgetLineType).equals("TEXT")) {
				views.setTextColor(txtBase, Color.parseColor(normalTxtColor));
				views.setTextColor(txtSection, Color.parseColor(normalTxtColor));
			} else if(CommonUtil.nvl(widgetLineType).equals("TEXT_TAG")) {
				views.setTextColor(txtBase, Color.parseColor(bgColor));
				views.setTextColor(txtSection, Color.parseColor(bgColor));
			}
		} else if(CommonUtil.nvl(scheduleItemType).equals("SECTION")) {
			// Non-subject section items use the subject text color here, overriding the color
			// chosen above.
			views.setTextColor(txtBase, Color.parseColor(boldTxtColor));
			views.setTextColor(txtSection, Color.parseColor(boldTxtColor));
			
			views.setViewVisibility(roundBg, View.VISIBLE);
			views.setImageViewResource(roundBg, R.drawable.widget_round_rect_bg);
			views.setInt(roundBg, "setColorFilter", Color.parseColor(bgColor));
		}
	}
	
	private String getAlphaColor(String color) {
		String result = "";
		// A 6-digit color such as #FF0000 becomes #88FF0000, with alpha 0x88 (136 of 255). Null or
		// empty input returns an empty string.
		if(!CommonUtil.nvl(color).equals("")) return "#88" + color.replaceAll("#", "");
		return result;
	}
	
	// 블럭 날짜 리스트 셋팅
	private void setCalendarBlockInfo(String date, int blockNum, boolean isSection) {
		int y = blockNum;
		
		int position = 0;
		// A blockNum of 0 is stored as block 1. Any blockNum of 1 or more becomes its own
		// position, and a negative one keeps position 0.
		if(y == 0) y = 1;
		if(y == 1) position = 1;
		else if(y > 1) position = y;
		
		CalendarBlockItem item = new CalendarBlockItem();
		item.date = date;
		item.y = y;
		item.position = position;
		item.isSection = isSection;
		
		this.calendarBlockItemArr.add(item);
	}
	
	// 일정 시작 날짜 색션 블럭 위치값 구하기
	private int getBlockPosition(int blockCount, String date) {
		int result = 0;

		ArrayList<CalendarBlockItem> list = new ArrayList<CalendarBlockItem>();
		boolean isCheck = true;

		for(int i = 0 ; i < this.calendarBlockItemArr.size() ; i++) {
			if(CommonUtil.nvl(this.calendarBlockItemArr.get(i).date).equals(date)) {
				list.add(this.calendarBlockItemArr.get(i));
			}
		}

		// 오름차순 정렬
		Collections.sort(list, new WidgetProviderLine.NoAscCompare());

		// 비어 있는 첫 position 찾기
		int checkBlockPosition = 1;
		for(int i = 0 ; i < list.size() ; i++) {
			// Positions for this date are checked against 1, 2, 3... in sorted order, and the
			// first gap wins. Positions 1,2,4 give 3, and duplicates 1,1 give 2.
			if(checkBlockPosition != list.get(i).position) {
				isCheck = false;
				break;
			}
			checkBlockPosition++;
		}

		// 꽉찬 상태일때 가장 큰 position값 +1
		if(isCheck) {
			int maxNum = 0;
			for(int i = 0 ; i < list.size() ; i++) {
				maxNum = list.get(i).position;
			}
			checkBlockPosition = maxNum + 1;
		}
		result = checkBlockPosition;

		return result;
	}
	
	// 달력 아이템(이벤트) 높이 구하기
	private float getEventHeight(Context context, float fontSize) {
		float result = 0.0f;
		
		Paint textPaint = new Paint();
		float m_size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, fontSize, context.getResources().getDisplayMetrics());
		textPaint.setTextSize(m_size);
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		// The line height is found in pixels at the given dp size, then divided by density to
		// return dp. At density 2 a 10 dp font is measured at 20 px.
		float m_lineHeight = (fm.bottom - fm.top) / context.getResources().getDisplayMetrics().density;
		
		result = m_lineHeight;
		
		return result;
	}
	
	// 달력 아이템 블럭 높이 구하기
	private float getBlockHeight(float fontSize) {
		float result = 0.0f;
		
		// Size levels 1 to 4 map to 13, 16, 12 and 18. Any other value, including a non-integer,
		// gets 14.
		if(fontSize == 1f) {
			result = 13f;
		} else if(fontSize == 2f){
			result = 16f;
		} else if(fontSize == 3f){
			result = 12f;
		} else if(fontSize == 4f){
			result = 18f;
		} else {
			result = 14f;
		}
		
		return result;
	}
	
	// 시작날짜 오름차순 정렬
	class DateAscCompare implements Comparator<CalendarItem> {
		@Override
		public int compare(CalendarItem arg0, CalendarItem arg1) {
			// A null eventStartDate on the left side throws.
			return arg0.eventStartDate.compareTo(arg1.eventStartDate);
		}
	}
	
	// schIdx 오름차순
	static class SchIdxAscCompare implements Comparator<CalendarItem> {
		@Override
		public int compare(CalendarItem arg0, CalendarItem arg1) {
			// An explicit comparison is used instead of subtraction, so extreme indexes cannot
			// overflow.
			return (arg0.schIdx < arg1.schIdx ? -1 : (arg0.schIdx == arg1.schIdx ? 0 : 1));
		}
	}
	
	static class NoAscCompare implements Comparator<CalendarBlockItem>
	{
	    @Override
	    public int compare(CalendarBlockItem arg0, CalendarBlockItem arg1)
	    {
	    	return (arg0.position < arg1.position ? -1 : (arg0.position == arg1.position ? 0 : 1));
	    }
	}
}
