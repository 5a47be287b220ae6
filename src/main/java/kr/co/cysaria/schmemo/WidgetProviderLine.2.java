package kr.co.cysaria.schmemo;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RemoteViews;

import androidx.preference.PreferenceManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import kr.co.cysaria.schmemo.model.CalendarBlockItem;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.HolidayItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SQLiteProc_Holiday;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * App widget provider for the line-style month calendar. It draws a header with month, navigation
 * and add buttons, a weekday row, and week rows of day cells with event lines, holidays,
 * background patterns and icons.
 */
public class WidgetProviderLine extends AppWidgetProvider {

	private SQLiteProc sqliteProc;

	int icon1 = 0;
	int icon2 = 0;
	int icon3 = 0;
	int icon4 = 0;
	boolean isIcon1 = false;
	boolean isIcon2 = false;
	boolean isIcon3 = false;
	boolean isIcon4 = false;
	int iconType = 0;

	private boolean isStartMonday = true;

	private int dp1 = 0;
	private int dp5 = 0;
	private int dateNotiType = 0;
	private int patternColorNoti = 0;
	private boolean isNextPrevCal = true;//지난일, 다음일 표시여부
	private boolean isSatSunColor = true;//토요일 일요일 컬러

	private int bgColor1;
	private int bgColor2;
	private int bgColor3;
	private int bgColor4;
	private int bgColor5;
	private int bgColor6;
	private int bgColor7;

	private int schTimeFocus = 0;//시간 있는 일정 제목 앞 강조 표시 종류

	private boolean isCancelLine = false;//하루일정 취소선 표시 여부

	private ArrayList<CalendarItem> sectionInfo = new ArrayList<>();
	private ArrayList<MultiItem> calendarBgItemArr = new ArrayList<>();//배경패턴 표시용
	private String themeType = "";//테마 종류
	private ArrayList<CalendarBlockItem> calendarBlockItemArr = new ArrayList<>();
	private ArrayList<String> showIconNameArr = new ArrayList<>();
	private ArrayList<MultiItem> calendarAddIconItemArr = new ArrayList<>();

	private boolean isShowLine = false;//주 사이 라인 표시 여부

	private float nextPrevBlurAlpha = (float) 0.6;//전월, 다음월 투명도
	private boolean isNextPrevBlur = true;//전월, 다음월 블러처리 여부

	/**
	 * Orders rows by schIdx, ascending.
	 */
	static class SchIdxAscCompare implements Comparator<CalendarItem> {
		@Override
		public int compare(CalendarItem arg0, CalendarItem arg1) {
			if (arg0.schIdx < arg1.schIdx) {
				return -1;
			} else if (arg0.schIdx > arg1.schIdx) {
				return 1;
			} else {
				return 0;
			}
		}
	}

	/**
	 * Compares start dates as strings. This is chronological only while every date uses the
	 * zero-padded yyyy-MM-dd form also used for cell keys.
	 */
	class DateAscCompare implements Comparator<CalendarItem> {
		@Override
		public int compare(CalendarItem arg0, CalendarItem arg1) {
			return arg0.eventStartDate.compareTo(arg1.eventStartDate);
		}
	}

	private boolean currentMonth= false;//해당 달의 정보인지
	private int WIDGET_HEIGHT=0;
	private int WEEK_HEIGHT=0;

	/**
	 * Builds the complete line calendar for one widget id and pushes it with updateAppWidget. It
	 * fills instance fields as it goes (section list, block list, icon flags, colors), so draws on
	 * one instance must not overlap.
	 */
	private void drawWidget(Context context, int appWidgetId) {

		dp1 = (int)context.getResources().getDimension(R.dimen.dp1);
		dp5 = (int)context.getResources().getDimension(R.dimen.dp5);

		// The setting is read a second time through a fresh SQLiteProc before defaults are built.
		sqliteProc = new SQLiteProc(context);
		MultiItem checkValue = sqliteProc.getWidgetSetting("LINE");
		if(checkValue == null){
			sqliteProc = new SQLiteProc(context);
			checkValue = sqliteProc.getWidgetSetting("LINE");
			if(checkValue == null){
				//저장된 설정이 없으면 기본값 사용
				try{
					// "%06X" after masking with 0xFFFFFF drops alpha and gives opaque "#RRGGBB",
					// while "%08X" keeps alpha. For 0x80FF0000 they give "#FF0000" and
					// "#80FF0000".
					String textColor = String.format("#%06X", CommonUtil.getColor(context, R.color.foreground_full) & 0xFFFFFF);
					String textColorBlack = String.format("#%06X", CommonUtil.getColor(context, R.color.foreground_full_black) & 0xFFFFFF);
					String todayBgColor = String.format("#%08X", CommonUtil.getColor(context, R.color.widget_today_bg));
					String todayTextColor = String.format("#%08X", CommonUtil.getColor(context, R.color.foreground_full));
					String todayTextColorBlack = String.format("#%08X", CommonUtil.getColor(context, R.color.foreground_full_black));

					// Defaults: data3 "13" is the most opaque alpha step and data6 "W" the light
					// background. data12 "Y" turns on bar layout, data13 "N" leaves week view off,
					// and data15 "1" shows holidays.
					checkValue = new MultiItem();
					checkValue.data1 = "WIDGET_SETTING";
					checkValue.data2 = "LINE";
					checkValue.data3 = "13";//배경 투명도 단계
					checkValue.data4 = "";
					checkValue.data5 = "4";
					checkValue.data6 = "W";//배경 타입
					checkValue.data7 = textColor;
					checkValue.data8 = textColorBlack;
					checkValue.data9 = todayBgColor;
					checkValue.data10 = todayTextColor;
					checkValue.data11 = todayTextColorBlack;
					checkValue.data12 = "Y";
					checkValue.data13 = "N";
					checkValue.data14 = "0";//글씨 크기
					checkValue.data15 = "1";//공휴일 표시
					checkValue.data16 = "0";
					checkValue.data17 = "";
					checkValue.data18 = "";
					checkValue.data19 = "";
					checkValue.data20 = "";
				}catch (Exception e){}
			}
		}

		int textWeight;
		try{
			// The text weight falls back to 0 when the preference cannot be read.
			textWeight = context.getSharedPreferences("lineWidgeOptionValue", Context.MODE_PRIVATE).getInt("value", 0);
		}catch (Exception e){
			textWeight = 0;
		}
		getTextWidth(context, appWidgetId, textWeight);

		if(checkValue != null){
			try{
				// data17 "1" sets patternColorNoti to 1, which skips the per-day background
				// patterns when cells are drawn.
				if(CommonUtil.nvl(checkValue.data17).equals("1")){
					patternColorNoti = 1;
				}else{
					patternColorNoti = 0;
				}
			}catch (Exception e){}
		}

		calendarBlockItemArr.clear();

		SharedPreferences option = context.getSharedPreferences("optionData", Context.MODE_PRIVATE);
		// These are read fresh on each draw, overriding the field initialisers. Sunday is the week
		// start unless calMonday is stored.
		isStartMonday = option.getBoolean("calMonday", false);
		isNextPrevCal = option.getBoolean("isNextPrevCal", true);
		schTimeFocus = option.getInt("schTimeFocus", 0);
		SharedPreferences lineWidgetOption = context.getSharedPreferences("widgetLineOption", Context.MODE_PRIVATE);
		isSatSunColor = lineWidgetOption.getBoolean("isSatSunColor", true);
		isShowLine = lineWidgetOption.getBoolean("isShowLine", false);

		getCalendarBgColor(context);


		// data3 selects the root alpha. "0" to "12" step from 0x10 to 0xD0, "13" is the top step,
		// and "100" is fully transparent; anything else falls back to 0x10.
		String bgAlphaType = CommonUtil.nvl(checkValue.data3);
		String bgDrawableColor = CommonUtil.nvl(checkValue.data6);

		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_line_layout);

		String headerTextColorTmp = "#000000";//헤더, 날짜 텍스트 컬러
		String dateViewBgColorTmp = "#000000";//오늘 날짜 배경 컬러
		String dateTextColorTmp = "#000000";//오늘 날짜 텍스트 컬러
		String bgColorTmp = "";//테마 전월/다음월 배경 컬러

		// "W" is the light background, using the black text set (data8, data11). "THEME" follows
		// the app theme. Any other value is the dark background, using data7 and data10 with
		// iconType 1.
		if(CommonUtil.nvl(bgDrawableColor).equals("W")){
			iconType = 0;
			headerTextColorTmp = checkValue.data8;
			dateViewBgColorTmp = checkValue.data9;
			dateTextColorTmp = checkValue.data11;

			if(CommonUtil.nvl(headerTextColorTmp).equals("")){
				headerTextColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.foreground_full_black) & 0xFFFFFF);
			}
			if(CommonUtil.nvl(dateViewBgColorTmp).equals("")){
				dateViewBgColorTmp = String.format("#%08X", CommonUtil.getColor(context, R.color.widget_today_bg));
			}
			if(CommonUtil.nvl(dateTextColorTmp).equals("")){
				// Without the mask, "%06X" prints all eight digits of an opaque color: 0xFF1A1A1A
				// gives "#FF1A1A1A", which is still a valid ARGB string.
				dateTextColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.foreground_full_black));
			}

			if(bgAlphaType.equals("0")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#10ffffff"));
			}else if(bgAlphaType.equals("1")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#20ffffff"));
			}else if(bgAlphaType.equals("2")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#30ffffff"));
			}else if(bgAlphaType.equals("3")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#40ffffff"));
			}else if(bgAlphaType.equals("4")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#50ffffff"));
			}else if(bgAlphaType.equals("5")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#60ffffff"));
			}else if(bgAlphaType.equals("6")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#70ffffff"));
			}else if(bgAlphaType.equals("7")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#80ffffff"));
			}else if(bgAlphaType.equals("8")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#90ffffff"));
			}else if(bgAlphaType.equals("9")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#a0ffffff"));
			}else if(bgAlphaType.equals("10")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#b0ffffff"));
			}else if(bgAlphaType.equals("11")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#c0ffffff"));
			}else if(bgAlphaType.equals("12")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#d0ffffff"));
			}else if(bgAlphaType.equals("13")){
				// A six-digit color parses as opaque.
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#ffffff"));
			}else if(bgAlphaType.equals("100")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#00000000"));
			}else{
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#10ffffff"));
			}

		}else if(CommonUtil.nvl(bgDrawableColor).equals("THEME")){
			try{
				iconType = 0;
				MultiItem darkMode = sqliteProc.getDarkMode();
				themeType = "";
				if(darkMode != null){
					themeType = CommonUtil.nvl(darkMode.data3);
				}

				headerTextColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.baseTextColor) & 0xFFFFFF);//헤더 컬러
				dateViewBgColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.calTodayColor) & 0xFFFFFF);//오늘 날짜 컬러
				dateTextColorTmp= String.format("#%06X", CommonUtil.getColor(context, R.color.focusTextColor2) & 0xFFFFFF);//날짜 컬러
				bgColorTmp = "F6F6F6";
				String bgColorTmp1 = "ffffff";

				if(CommonUtil.nvl(themeType).equals("Y")){
					bgColorTmp1 = "5D5D5D";
					headerTextColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.dark_mode_text_color) & 0xFFFFFF);//헤더 컬러
					dateViewBgColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.dark_mode_cal_today_color) & 0xFFFFFF);//오늘 날짜 컬러
					dateTextColorTmp= String.format("#%06X", CommonUtil.getColor(context, R.color.dark_mode_focus_color) & 0xFFFFFF);//날짜 컬러
					bgColorTmp = "8C8C8C";
					// iconType 1 and the light arrow icons go with "Y", "T4", "T10" and "T11". The
					// same set decides the arrow icons and the other-month day color further down,
					// so all three places must list the same themes.
					iconType = 1;
				}else{
					if(CommonUtil.nvl(themeType).equals("T1")){
						headerTextColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.theme_text_color1) & 0xFFFFFF);//헤더 컬러
						dateViewBgColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.theme_cal_today_color1) & 0xFFFFFF);//오늘 날짜 컬러
						dateTextColorTmp= String.format("#%06X", CommonUtil.getColor(context, R.color.theme_focus_color1) & 0xFFFFFF);//날짜 컬러
						bgColorTmp = "ffedec";
						bgColorTmp1 = "fff1f0";
					}else if(CommonUtil.nvl(themeType).equals("T2")){
						headerTextColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.theme_text_color2) & 0xFFFFFF);//헤더 컬러
						dateViewBgColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.theme_cal_today_color2) & 0xFFFFFF);//오늘 날짜 컬러
						dateTextColorTmp= String.format("#%06X", CommonUtil.getColor(context, R.color.theme_focus_color2) & 0xFFFFFF);//날짜 컬러
						bgColorTmp = "f0ede5";
						bgColorTmp1 = "f4f1ea";
					}else if(CommonUtil.nvl(themeType).equals("T3")){
						headerTextColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.theme_text_color3) & 0xFFFFFF);//헤더 컬러
						dateViewBgColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.theme_cal_today_color3) & 0xFFFFFF);//오늘 날짜 컬러
						dateTextColorTmp= String.format("#%06X", CommonUtil.getColor(context, R.color.theme_focus_color3) & 0xFFFFFF);//날짜 컬러
						bgColorTmp = "f7f1e1";
						bgColorTmp1 = "faf5e7";
					}else if(CommonUtil.nvl(themeType).equals("T4")){
						headerTextColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.theme_text_color4) & 0xFFFFFF);//헤더 컬러
						dateViewBgColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.theme_cal_today_color4) & 0xFFFFFF);//오늘 날짜 컬러
						dateTextColorTmp= String.format("#%06X", CommonUtil.getColor(context, R.color.theme_focus_color4) & 0xFFFFFF);//날짜 컬러
						bgColorTmp = "4b4545";
						bgColorTmp1 = "443e3e";
						iconType = 1;
					}else if(CommonUtil.nvl(themeType).equals("T5")){
						headerTextColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.theme_text_color5) & 0xFFFFFF);//헤더 컬러
						dateViewBgColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.theme_cal_today_color5) & 0xFFFFFF);//오늘 날짜 컬러
						dateTextColorTmp= String.format("#%06X", CommonUtil.getColor(context, R.color.theme_focus_color5) & 0xFFFFFF);//날짜 컬러
						bgColorTmp = "e8f0e2";
						bgColorTmp1 = "edf6e7";
					}else if(CommonUtil.nvl(themeType).equals("T6")){
						headerTextColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.theme_text_color6) & 0xFFFFFF);//헤더 컬러
						dateViewBgColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.theme_cal_today_color6) & 0xFFFFFF);//오늘 날짜 컬러
						dateTextColorTmp= String.format("#%06X", CommonUtil.getColor(context, R.color.theme_focus_color6) & 0xFFFFFF);//날짜 컬러
						bgColorTmp = "eee4de";
						bgColorTmp1 = "f3e8e1";
					}else if(CommonUtil.nvl(themeType).equals("T7")){
						headerTextColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.theme_text_color7) & 0xFFFFFF);//헤더 컬러
						dateViewBgColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.theme_cal_today_color7) & 0xFFFFFF);//오늘 날짜 컬러
						dateTextColorTmp= String.format("#%06X", CommonUtil.getColor(context, R.color.theme_focus_color7) & 0xFFFFFF);//날짜 컬러
						bgColorTmp = "ebe0f8";
						bgColorTmp1 = "efe5fb";
					}else if(CommonUtil.nvl(themeType).equals("T8")){
						headerTextColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.theme_text_color8) & 0xFFFFFF);//헤더 컬러
						dateViewBgColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.theme_cal_today_color8) & 0xFFFFFF);//오늘 날짜 컬러
						dateTextColorTmp= String.format("#%06X", CommonUtil.getColor(context, R.color.theme_focus_color8) & 0xFFFFFF);//날짜 컬러
						bgColorTmp = "f7ebe8";
						bgColorTmp1 = "faede9";
					}else if(CommonUtil.nvl(themeType).equals("T9")){
						headerTextColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.theme_text_color9) & 0xFFFFFF);//헤더 컬러
						dateViewBgColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.theme_cal_today_color9) & 0xFFFFFF);//오늘 날짜 컬러
						dateTextColorTmp= String.format("#%06X", CommonUtil.getColor(context, R.color.theme_focus_color9) & 0xFFFFFF);//날짜 컬러
						bgColorTmp = "ececec";
						bgColorTmp1 = "f2f2f2";
					}else if(CommonUtil.nvl(themeType).equals("T10")){
						headerTextColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.theme_text_color10) & 0xFFFFFF);//헤더 컬러
						dateViewBgColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.theme_cal_today_color10) & 0xFFFFFF);//오늘 날짜 컬러
						dateTextColorTmp= String.format("#%06X", CommonUtil.getColor(context, R.color.theme_focus_color10) & 0xFFFFFF);//날짜 컬러
						bgColorTmp = "392113";
						bgColorTmp1 = "341e11";
						iconType = 1;
					}else if(CommonUtil.nvl(themeType).equals("T11")){
						headerTextColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.theme_text_color11) & 0xFFFFFF);//헤더 컬러
						dateViewBgColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.theme_cal_today_color11) & 0xFFFFFF);//오늘 날짜 컬러
						dateTextColorTmp= String.format("#%06X", CommonUtil.getColor(context, R.color.theme_focus_color11) & 0xFFFFFF);//날짜 컬러
						bgColorTmp = "1d1f24";
						bgColorTmp1 = "020202";
						iconType = 1;
					}
				}

				if(bgAlphaType.equals("0")){
					views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#10"+bgColorTmp1));
					// The alpha byte is prefixed to both colors: step "0" with "F6F6F6" gives
					// "#10F6F6F6".
					bgColorTmp = "#10"+bgColorTmp;
				}else if(bgAlphaType.equals("1")){
					views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#20"+bgColorTmp1));
					bgColorTmp = "#20"+bgColorTmp;
				}else if(bgAlphaType.equals("2")){
					views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#30"+bgColorTmp1));
					bgColorTmp = "#30"+bgColorTmp;
				}else if(bgAlphaType.equals("3")){
					views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#40"+bgColorTmp1));
					bgColorTmp = "#40"+bgColorTmp;
				}else if(bgAlphaType.equals("4")){
					views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#50"+bgColorTmp1));
					bgColorTmp = "#50"+bgColorTmp;
				}else if(bgAlphaType.equals("5")){
					views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#60"+bgColorTmp1));
					bgColorTmp = "#60"+bgColorTmp;
				}else if(bgAlphaType.equals("6")){
					views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#70"+bgColorTmp1));
					bgColorTmp = "#70"+bgColorTmp;
				}else if(bgAlphaType.equals("7")){
					views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#80"+bgColorTmp1));
					bgColorTmp = "#80"+bgColorTmp;
				}else if(bgAlphaType.equals("8")){
					views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#90"+bgColorTmp1));
					bgColorTmp = "#90"+bgColorTmp;
				}else if(bgAlphaType.equals("9")){
					views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#a0"+bgColorTmp1));
					bgColorTmp = "#a0"+bgColorTmp;
				}else if(bgAlphaType.equals("10")){
					views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#b0"+bgColorTmp1));
					bgColorTmp = "#b0"+bgColorTmp;
				}else if(bgAlphaType.equals("11")){
					views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#c0"+bgColorTmp1));
					bgColorTmp = "#c0"+bgColorTmp;
				}else if(bgAlphaType.equals("12")){
					views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#d0"+bgColorTmp1));
					bgColorTmp = "#d0"+bgColorTmp;
				}else if(bgAlphaType.equals("13")){
					views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#"+bgColorTmp1));
					bgColorTmp = "#"+bgColorTmp;
				}else if(bgAlphaType.equals("100")){
					views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#00"+bgColorTmp1));
					bgColorTmp = "#00"+bgColorTmp;
				}else{
					views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#10"+bgColorTmp1));
					bgColorTmp = "#10"+bgColorTmp;
				}
			}catch (Exception e){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#ffffff"));
				bgColorTmp = "#F6F6F6";
			}

			if(CommonUtil.nvl(headerTextColorTmp).equals("")){
				headerTextColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.foreground_full_black) & 0xFFFFFF);
			}
			if(CommonUtil.nvl(dateViewBgColorTmp).equals("")){
				dateViewBgColorTmp = String.format("#%08X", CommonUtil.getColor(context, R.color.widget_today_bg));
			}
			if(CommonUtil.nvl(dateTextColorTmp).equals("")){
				dateTextColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.foreground_full_black));
			}

			// A value without '#' never received an alpha prefix, so it is reset to the default.
			if(CommonUtil.nvl(bgColorTmp).equals("") || CommonUtil.nvl(bgColorTmp).indexOf("#")==-1){
				bgColorTmp = "#F6F6F6";
			}
		}else{
			iconType = 1;
			headerTextColorTmp = checkValue.data7;
			dateViewBgColorTmp = checkValue.data9;
			dateTextColorTmp = checkValue.data10;

			if(CommonUtil.nvl(headerTextColorTmp).equals("")){
				headerTextColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.foreground_full) & 0xFFFFFF);
			}
			if(CommonUtil.nvl(dateViewBgColorTmp).equals("")){
				dateViewBgColorTmp = String.format("#%08X", CommonUtil.getColor(context, R.color.widget_today_bg));
			}
			if(CommonUtil.nvl(dateTextColorTmp).equals("")){
				dateTextColorTmp = String.format("#%06X", CommonUtil.getColor(context, R.color.foreground_full));
			}

			if(bgAlphaType.equals("0")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#10000000"));
			}else if(bgAlphaType.equals("1")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#20000000"));
			}else if(bgAlphaType.equals("2")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#30000000"));
			}else if(bgAlphaType.equals("3")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#40000000"));
			}else if(bgAlphaType.equals("4")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#50000000"));
			}else if(bgAlphaType.equals("5")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#60000000"));
			}else if(bgAlphaType.equals("6")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#70000000"));
			}else if(bgAlphaType.equals("7")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#80000000"));
			}else if(bgAlphaType.equals("8")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#90000000"));
			}else if(bgAlphaType.equals("9")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#a0000000"));
			}else if(bgAlphaType.equals("10")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#b0000000"));
			}else if(bgAlphaType.equals("11")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#c0000000"));
			}else if(bgAlphaType.equals("12")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#d0000000"));
			}else if(bgAlphaType.equals("13")){
				// In the dark background, step "13" is 0xF0, not fully opaque as in the light
				// branch.
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#f0000000"));
			}else if(bgAlphaType.equals("100")){
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#00000000"));
			}else{
				views.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor("#10000000"));
			}
		}

		//구분 라인 컬러: 헤더 텍스트 컬러에 투명도 적용
		String lineColor;
		// The separator color is the header text color at 0x33 alpha when six hex digits remain:
		// "#1A1A1A" becomes "#331A1A1A". Eight-digit colors keep their own alpha. A value without
		// '#' is used raw. Every parse of lineColor sits in a try, so a bad value drops the
		// separator row or leaves the count background unset.
		try {
			if(!CommonUtil.nvl(headerTextColorTmp).equals("") && CommonUtil.nvl(headerTextColorTmp).indexOf("#") > -1){
				lineColor = headerTextColorTmp.replaceAll("#","");
				if(CommonUtil.nvl(lineColor).length() == 6){
					lineColor = "#33"+lineColor;
				}
			}else{
				lineColor = headerTextColorTmp;
			}
		}catch (Exception e){
			lineColor = "";
		}

		int widgetTextSize = 0;
		// data14 picks the text size: 0 or an unparsable value is the default, 1 small, 2 large, 3
		// very small and 4 very large. These match the cell layouts chosen per day.
		if(!CommonUtil.nvl(checkValue.data14).equals("")){
			try{
				widgetTextSize = Integer.parseInt(checkValue.data14);
			}catch (Exception e){}
		}
		int holidayTextSize = 1;
		if(!CommonUtil.nvl(checkValue.data15).equals("")){
			try{
				holidayTextSize = Integer.parseInt(checkValue.data15);
			}catch (Exception e){}
		}
		boolean weekView = CommonUtil.nvl(checkValue.data13).equals("Y");

		SharedPreferences prefsCal =  context.getSharedPreferences("optionData", Context.MODE_PRIVATE);
		boolean showTagBg = prefsCal.getBoolean("showTagBg", true);
		boolean showTagTextColor = prefsCal.getBoolean("showTagTextColor", true);
		boolean calTextCenter = prefsCal.getBoolean("calTextCenter", false);
		isCancelLine = prefsCal.getBoolean("isCancelLine", false);

		float highLightLineHeight = 0;
		float widgetCalendarDayTextSize = 0;
		float countTextSize = 0;
		if(widgetTextSize == 1){
			widgetCalendarDayTextSize = 14;
			countTextSize = 12;
			highLightLineHeight = 9;
		}else if(widgetTextSize == 2){
			widgetCalendarDayTextSize = 17;
			countTextSize = 15;
			highLightLineHeight = 12;
		}else if(widgetTextSize == 3){
			widgetCalendarDayTextSize = 13;
			countTextSize = 11;
			highLightLineHeight = 8;
		}else if(widgetTextSize == 4){
			widgetCalendarDayTextSize = 19;
			countTextSize = 17;
			highLightLineHeight = 14;
		}else{
			widgetCalendarDayTextSize = 15;
			countTextSize = 13;
			highLightLineHeight = 10;
		}
		// Derived sizes, in dp: the default gives day 12, weekday 11 and holiday 9. Size 4 keeps
		// the weekday at 14 rather than 15.
		float dayTextSize = highLightLineHeight + 2;
		float weekTextSize = highLightLineHeight + 1;
		if(widgetTextSize == 4){
			weekTextSize = highLightLineHeight;
		}
		CommonUtil.loadUserData(context);
		UserManager.getInstance();
		dateNotiType = UserManager.dateNotiType;
		float holidayTextSize2 = highLightLineHeight - 1;

		views.setTextViewTextSize(R.id.month_label, TypedValue.COMPLEX_UNIT_DIP, widgetCalendarDayTextSize);
		views.setTextViewTextSize(R.id.today_label, TypedValue.COMPLEX_UNIT_DIP, countTextSize);

		MultiItem item = sqliteProc.getCalendarBlurSetring();
		if(item != null){
			// data3 "N" turns blur off. data4 "1" to "9" sets alpha 0.1 to 0.9; any other value
			// keeps the current field value, which persists between draws on this instance.
			if(CommonUtil.nvl(item.data3).equals("N")){
				this.isNextPrevBlur = false;
			}else{
				this.isNextPrevBlur = true;
			}
			if(CommonUtil.nvl(item.data4).equals("1")){
				this.nextPrevBlurAlpha = (float) 0.1;
			}else if(CommonUtil.nvl(item.data4).equals("2")){
				this.nextPrevBlurAlpha = (float) 0.2;
			}else if(CommonUtil.nvl(item.data4).equals("3")){
				this.nextPrevBlurAlpha = (float) 0.3;
			}else if(CommonUtil.nvl(item.data4).equals("4")){
				this.nextPrevBlurAlpha = (float) 0.4;
			}else if(CommonUtil.nvl(item.data4).equals("5")){
				this.nextPrevBlurAlpha = (float) 0.5;
			}else if(CommonUtil.nvl(item.data4).equals("6")){
				this.nextPrevBlurAlpha = (float) 0.6;
			}else if(CommonUtil.nvl(item.data4).equals("7")){
				this.nextPrevBlurAlpha = (float) 0.7;
			}else if(CommonUtil.nvl(item.data4).equals("8")){
				this.nextPrevBlurAlpha = (float) 0.8;
			}else if(CommonUtil.nvl(item.data4).equals("9")){
				this.nextPrevBlurAlpha = (float) 0.9;
			}
		}

		final Calendar now = Calendar.getInstance();
		// Today is captured as day-of-year plus year before now is moved to the displayed month.
		// isToday needs both, because day-of-year alone repeats every year.
		int today = now.get(Calendar.DAY_OF_YEAR);
		int thisYear = now.get(Calendar.YEAR);

		// month_line is 0-based like Calendar.MONTH, so every string built from it adds 1. Both
		// values fall back to the current month and year when nothing is stored.
		int month_line = prefs.getInt("month_line", now.get(Calendar.MONTH));
		int year_line = prefs.getInt("year_line", now.get(Calendar.YEAR));
		// The day is set to 1 before month and year. A current day such as 31 then never combines
		// with a shorter target month and rolls into the next one.
		now.set(Calendar.DAY_OF_MONTH,1);
		now.set(Calendar.MONTH,month_line);
		now.set(Calendar.YEAR,year_line);

		// yearMonth is "yyyy-MM" with a 1-based month, and is the key for the month's events and
		// icons.
		String yearMonth = (now.get(Calendar.YEAR)) + "-" + CommonUtil.dateNotiFormat((now.get(Calendar.MONTH)+1));
		final ArrayList<CalendarItem> monthArr = sqliteProc.getSchCalList(yearMonth);
		this.calendarAddIconItemArr = sqliteProc.getCalendarIconArr(yearMonth);
		final String language = CommonUtil.getLocalesLanguage(context);
		// monthDate is the 1st of the displayed month in yyyy-MM-dd form. It feeds the title,
		// weekCount and the month-label click extra.
		String monthDate = (now.get(Calendar.YEAR)) + "-" + CommonUtil.dateNotiFormat((now.get(Calendar.MONTH)+1)) + "-01";
		try {
			views.setTextViewText(R.id.month_label, CommonUtil.getTitleDateShortFormat(context, language, monthDate, dateNotiType));
		} catch (Exception e) {}

		int weekCount = CommonUtil.getMonthWeekCount(monthDate, isStartMonday);

		// WIDGET_HEIGHT is read from preferences only while it is still 0 on this instance. If no
		// height is stored, maxBlockCount stays 0, no line slot matches, and every day with events
		// shows only a "+count".
		if(WIDGET_HEIGHT == 0){
			SharedPreferences widgetSizeInfo = context.getSharedPreferences("widgetLineSizeInfo", Context.MODE_PRIVATE);
			WIDGET_HEIGHT = widgetSizeInfo.getInt("widgetHeight", 0);
		}

		//한 칸에 표시할 수 있는 일정 줄 수
		int maxBlockCount = 0;
		if(WIDGET_HEIGHT > 0){
			// 70 is held back from the stored height before the rest is split across week rows.
			int minusHeightValue = 70;
			int headerTotalHeight = WIDGET_HEIGHT - minusHeightValue;
			if(isShowLine){
				// With separators on, weekCount + 1 units are held back for the separator rows.
				headerTotalHeight -= (weekCount+1);
			}

			// This is integer division. A stored height of 370 with 5 weeks and no separators
			// gives (370 − 70) / 5 = 60 per week row.
			WEEK_HEIGHT = (headerTotalHeight/weekCount);

			// The space left for event lines subtracts several parts from the week height. The
			// day-number strip takes 16 for the two small text sizes and 18 otherwise. Another 3
			// is taken when the top and bottom padding views show (fewer than 6 weeks, matching
			// the per-cell toggle). The holiday line height and 2 spare complete the sum.
			int availableHeight = (WEEK_HEIGHT-(
					((widgetTextSize == 1 || widgetTextSize == 3) ? 16:18)
							+(weekCount == 6 ? 0:3)
							+Math.round(getEventHeight(context, holidayTextSize2))
							+2
			));

			// Each event line takes the block height for the chosen text size plus 3 for spacing.
			int blockHeight = Math.round(getBlockHeight(widgetTextSize))+3;

			int posY = 0;
			int viewCount = 0;
			// At most 7 lines fit, because each cell layout has exactly seven slots, ll_block1 to
			// ll_block7. With 40 available and a block height of 13, 3 lines fit (39); a fourth
			// would need 52.
			for(int i = 0; i < 7; i++){
				if(((posY+blockHeight) > availableHeight)){
					break;
				}else{
					viewCount++;
					posY += blockHeight;
				}
			}
			maxBlockCount = viewCount;
		}

		views.setTextColor(R.id.month_label, Color.parseColor(headerTextColorTmp));
		views.setTextColor(R.id.today_label, Color.parseColor(headerTextColorTmp));

		if(CommonUtil.nvl(bgDrawableColor).equals("W")){
			views.setImageViewResource(R.id.prev_month, R.drawable.cal_prev_b);
			views.setImageViewResource(R.id.next_month, R.drawable.cal_next_b);
			views.setImageViewResource(R.id.cal_add, R.drawable.add_widget);
		}else if(CommonUtil.nvl(bgDrawableColor).equals("THEME")){
			if(CommonUtil.nvl(themeType).equals("Y") || CommonUtil.nvl(themeType).equals("T4") || CommonUtil.nvl(themeType).equals("T10") || CommonUtil.nvl(themeType).equals("T11")){
				views.setImageViewResource(R.id.prev_month, R.drawable.cal_prev);
				views.setImageViewResource(R.id.next_month, R.drawable.cal_next);
				views.setImageViewResource(R.id.cal_add, R.drawable.add_widget_w);
			}else{
				views.setImageViewResource(R.id.prev_month, R.drawable.cal_prev_b);
				views.setImageViewResource(R.id.next_month, R.drawable.cal_next_b);
				views.setImageViewResource(R.id.cal_add, R.drawable.add_widget);
			}
		}else{
			views.setImageViewResource(R.id.prev_month, R.drawable.cal_prev);
			views.setImageViewResource(R.id.next_month, R.drawable.cal_next);
			views.setImageViewResource(R.id.cal_add, R.drawable.add_widget_w);
		}


		// now is still on the 1st here; the next step moves it back to the first grid column.
		now.set(Calendar.DAY_OF_MONTH,1);

		if(isStartMonday){
			// With Monday start the offset 1 − (DAY_OF_WEEK + 6) lands on a Monday one to seven
			// days back. When the 1st falls on Monday to Saturday, this is one full week earlier
			// than needed: a Wednesday 1st (DAY_OF_WEEK 4) moves back 9 days instead of 2. That
			// leading row holds only previous-month days and is dropped by the otherMonthCount
			// check, which is why seven rows are walked.
			now.add(Calendar.DAY_OF_MONTH, 1 - (now.get(Calendar.DAY_OF_WEEK)+6));
		}else{
			// Sunday start: DAY_OF_WEEK is 1 for Sunday, so moving back DAY_OF_WEEK − 1 days lands
			// on the Sunday on or before the 1st.
			now.add(Calendar.DAY_OF_MONTH, 1 - (now.get(Calendar.DAY_OF_WEEK)));
		}

		// The grid is cleared so a redraw does not append a second one.
		views.removeAllViews(R.id.calendar);

		RemoteViews weekDayRowView = new RemoteViews(context.getPackageName(), R.layout.row_header);

		// Monday start uses weekday indexes 2 to 8, with 8 wrapped to 1, so Sunday comes last. In
		// both orders index 1 takes the Sunday color and 7 the Saturday color.
		if(isStartMonday){
			int startWeekIndex = 1;
			for(int i = 2; i < 9; i++){
				RemoteViews weekView2;
				startWeekIndex = i;
				if(i > 7){
					startWeekIndex = 1;
				}

				weekView2 = new RemoteViews(context.getPackageName(), R.layout.cell_week);
				weekView2.setTextViewTextSize(R.id.tv_week, TypedValue.COMPLEX_UNIT_DIP, weekTextSize);
				weekView2.setTextViewText(R.id.tv_week, CommonUtil.getDayText(startWeekIndex, context));
				if(isSatSunColor){
					if(startWeekIndex == 1){
						weekView2.setTextColor(R.id.tv_week, CommonUtil.getColor(context, R.color.widget_sun_color));
					}else if(startWeekIndex == 7){
						weekView2.setTextColor(R.id.tv_week, CommonUtil.getColor(context, R.color.widget_sat_color));
					}else{
						weekView2.setTextColor(R.id.tv_week, Color.parseColor(headerTextColorTmp));
					}
				}else{
					weekView2.setTextColor(R.id.tv_week, Color.parseColor(headerTextColorTmp));
				}

				weekDayRowView.addView(R.id.row_container, weekView2);
			}
		}else{
			for(int weekIndex = 1; weekIndex <= 7; weekIndex++){
				RemoteViews weekView2 = new RemoteViews(context.getPackageName(), R.layout.cell_week);
				weekView2.setTextViewTextSize(R.id.tv_week, TypedValue.COMPLEX_UNIT_DIP, weekTextSize);
				weekView2.setTextViewText(R.id.tv_week, CommonUtil.getDayText(weekIndex, context));
				if(isSatSunColor){
					if(weekIndex == 1){
						weekView2.setTextColor(R.id.tv_week, CommonUtil.getColor(context, R.color.widget_sun_color));
					}else if(weekIndex == 7){
						weekView2.setTextColor(R.id.tv_week, CommonUtil.getColor(context, R.color.widget_sat_color));
					}else{
						weekView2.setTextColor(R.id.tv_week, Color.parseColor(headerTextColorTmp));
					}
				}else{
					weekView2.setTextColor(R.id.tv_week, Color.parseColor(headerTextColorTmp));
				}

				weekDayRowView.addView(R.id.row_container, weekView2);
			}
		}

		views.addView(R.id.calendar, weekDayRowView);

		if(isShowLine){
			try{
				RemoteViews lineView = new RemoteViews(context.getPackageName(), R.layout.row_line);
				if(!CommonUtil.nvl(lineColor).equals("")){
					lineView.setInt(R.id.ll_row_line,"setBackgroundColor", Color.parseColor(lineColor));
				}
				views.addView(R.id.calendar, lineView);
			}catch (Exception e){}
		}

		ArrayList<HolidayItem> holiArr = new ArrayList<>();

		try{
			// Holidays are read only when the holiday database file exists. Any failure leaves the
			// list empty, and the widget draws without holidays.
			boolean isHoli = new File("/data/data/kr.co.cysaria.schmemo/holiday_databases/holidayDB").isFile();
			if(isHoli){
				SQLiteProc_Holiday sqliteProcHoli = new SQLiteProc_Holiday(context);
				// Built from month_line and year_line because now has already moved to the grid
				// start. The query is bounded by getPrevMonthDate and getNextMonthDate of the 15th
				// of the displayed month.
				String holiYearMonth = year_line + "-" + CommonUtil.dateNotiFormat(month_line+1);
				holiArr = sqliteProcHoli.getHolidayDateRange(CommonUtil.getPrevMonthDate(holiYearMonth+"-15"), CommonUtil.getNextMonthDate(holiYearMonth+"-15"));
			}
		}catch (Exception e){}

		// data12 "Y" turns on bar layout. SECTION rows are grouped by schIdx in order of first
		// appearance, each group is sorted by start date, and the groups go ahead of all other
		// rows. Any exception restores the order read from the database.
		if(CommonUtil.nvl(checkValue.data12).equals("Y")){
			ArrayList<CalendarItem> normalArr = new ArrayList<>();
			normalArr.addAll(monthArr);
			try{
				ArrayList<CalendarItem> normalArrCopy = new ArrayList<>();
				for(int i = 0; i < monthArr.size(); i++){
					if(CommonUtil.nvl(monthArr.get(i).eventFlag).equals("SECTION") == false){
						normalArrCopy.add(monthArr.get(i));
					}
				}

				ArrayList<CalendarItem> dateBarArr = new ArrayList<>();
				for(int i = 0; i < monthArr.size(); i++){
					if(CommonUtil.nvl(monthArr.get(i).eventFlag).equals("SECTION")){
						dateBarArr.add(monthArr.get(i));
					}
				}
				ArrayList<Integer> schIdxArr = new ArrayList<>();
				for(int i = 0; i < dateBarArr.size(); i++){
					schIdxArr.add(dateBarArr.get(i).schIdx);
				}
				// These are the distinct schIdx values in first-seen order. They, not the sort
				// below, fix the order of the groups.
				ArrayList<Integer> sortSchIdxArr = new ArrayList<>();
				for(int i = 0; i < schIdxArr.size(); i++){
					if(sortSchIdxArr.contains(schIdxArr.get(i)) == false){
						sortSchIdxArr.add(schIdxArr.get(i));
					}
				}

				Collections.sort(dateBarArr, new SchIdxAscCompare());

				ArrayList<CalendarItem> dateBarCopyArr = new ArrayList<>();
				dateBarCopyArr.addAll(dateBarArr);
				dateBarArr.clear();

				for(int i = 0; i < sortSchIdxArr.size(); i++){
					for(int j = 0; j < dateBarCopyArr.size(); j++){
						if(sortSchIdxArr.get(i) == dateBarCopyArr.get(j).schIdx){
							dateBarArr.add(dateBarCopyArr.get(j));
						}
					}
				}

				ArrayList<CalendarItem> dateBarPartArr = new ArrayList<>();
				ArrayList<CalendarItem> dateBarLastArr = new ArrayList<>();
				int beforeSchIdx = 0;
				// Runs of equal schIdx are collected, then flushed sorted by date when the schIdx
				// changes. The final element is flushed explicitly, since no change follows it. 0
				// serves as the "no previous run" marker.
				for(int i = 0; i < dateBarArr.size(); i++){
					if(beforeSchIdx == 0 || beforeSchIdx == dateBarArr.get(i).schIdx){

						if(dateBarArr.size() == (i+1)){//마지막 건인 경우
							dateBarPartArr.add(dateBarArr.get(i));
							Collections.sort(dateBarPartArr, new DateAscCompare());
							for(int j = 0; j < dateBarPartArr.size(); j++){
								dateBarLastArr.add(dateBarPartArr.get(j));
							}
						}else{
							dateBarPartArr.add(dateBarArr.get(i));
							beforeSchIdx = dateBarArr.get(i).schIdx;
						}

					}else{
						Collections.sort(dateBarPartArr, new DateAscCompare());
						for(int j = 0; j < dateBarPartArr.size(); j++){
							dateBarLastArr.add(dateBarPartArr.get(j));
						}
						dateBarPartArr.clear();
						dateBarPartArr.add(dateBarArr.get(i));
						beforeSchIdx = dateBarArr.get(i).schIdx;
						if(dateBarArr.size() == (i+1)){//마지막 건인 경우
							dateBarLastArr.addAll(dateBarPartArr);
						}
					}
				}

				monthArr.clear();

				monthArr.addAll(normalArrCopy);

				// Inserting at index 0 in reverse keeps dateBarLastArr's order at the front of
				// monthArr.
				for(int i = (dateBarLastArr.size()-1); i >= 0; i--){
					monthArr.add(0, dateBarLastArr.get(i));
				}

			}catch (Exception e){
				monthArr.clear();
				monthArr.addAll(normalArr);
			}

			if(isNextPrevCal){
				int sectionPosition = 0;
				String startSectionDate = "";

				// For each SECTION row, sectionIndex counts days since its current week segment
				// began, starting at 0. The counter is set to −1 at a segment start, so the
				// increment below yields 0.
				for(int i = 0; i < monthArr.size(); i++){
					if(monthArr.get(i).calNotiYn != 0){
						if(monthArr.get(i).eventFlag.equals("SECTION")){
							monthArr.get(i).oneEvent = false;
							if(monthArr.get(i).idx == monthArr.get(i).schIdx){
								monthArr.get(i).startItem = true;
								sectionPosition = -1;
							}
							int sundayCheck = 1;
							if(isStartMonday){
								sundayCheck = 1;
							}else{
								sundayCheck = 7;
							}
							// A segment also restarts when getDateDay returns 1 with Monday start,
							// or 7 with Sunday start.
							if(CommonUtil.getDateDay(monthArr.get(i).eventStartDate) == sundayCheck){
								sectionPosition = -1;
							}
							if(sectionPosition == -1){
								startSectionDate = monthArr.get(i).eventStartDate;
							}
							sectionPosition++;
							String endSectionDate = "";
							try{
								if(isStartMonday){
									// The segment end is the week's last day (Sunday with Monday
									// start, Saturday otherwise), replaced by oriEventEndDate
									// according to dateCompare. A bar segment therefore ends at
									// the week edge or at the event's own end.
									endSectionDate = CommonUtil.getCurSunday(monthArr.get(i).eventStartDate);
								}else{
									endSectionDate = CommonUtil.getCurSaturday(monthArr.get(i).eventStartDate);
								}
								if(CommonUtil.dateCompare(endSectionDate, monthArr.get(i).oriEventEndDate) != 1){
									endSectionDate = monthArr.get(i).oriEventEndDate;
								}
							}catch (Exception e){}
							monthArr.get(i).sectionIndex = sectionPosition;
							monthArr.get(i).startItemDate = startSectionDate;
							monthArr.get(i).endItemDate = endSectionDate;
						}else{
							monthArr.get(i).startItem = true;
						}
					}else{
						// A row with calNotiYn 0 resets the running count, and such rows are
						// skipped when cells are drawn.
						sectionPosition = 0;
					}

				}
			}else{
				// Without neighbouring-month days, segments also restart on the 1st and are cut at
				// the month's last day, since days outside the month get no events drawn.
				int sectionPosition = 0;
				String startSectionDate = "";
				for(int i = 0; i < monthArr.size(); i++){
					if(monthArr.get(i).calNotiYn != 0){
						if(monthArr.get(i).eventFlag.equals("SECTION")){
							monthArr.get(i).oneEvent = false;
							if(monthArr.get(i).idx == monthArr.get(i).schIdx){
								monthArr.get(i).startItem = true;
								sectionPosition = -1;
							}
							int sundayCheck = 1;
							if(isStartMonday){
								sundayCheck = 1;
							}else{
								sundayCheck = 7;
							}
							if(CommonUtil.getDateDay(monthArr.get(i).eventStartDate) == sundayCheck){
								sectionPosition = -1;
							}
							try{
								if(Integer.parseInt(monthArr.get(i).eventStartDate.split("-")[2]) == 1){
									monthArr.get(i).startItem = true;
									sectionPosition = -1;
								}
							}catch (Exception e){}
							if(sectionPosition == -1){
								startSectionDate = monthArr.get(i).eventStartDate;
							}
							sectionPosition++;
							String endSectionDate = "";
							try{
								if(isStartMonday){
									endSectionDate = CommonUtil.getCurSunday(monthArr.get(i).eventStartDate);
								}else{
									endSectionDate = CommonUtil.getCurSaturday(monthArr.get(i).eventStartDate);
								}
								String checkMonthTemp1 = monthArr.get(i).eventStartDate.substring(0,7);
								if(!checkMonthTemp1.equals(endSectionDate.substring(0,7))){
									endSectionDate = checkMonthTemp1+"-"+CommonUtil.dateNotiFormat(CommonUtil.getMonthLastDay(checkMonthTemp1));
								}
								if(CommonUtil.dateCompare(endSectionDate, monthArr.get(i).oriEventEndDate) != 1){
									endSectionDate = monthArr.get(i).oriEventEndDate;
								}
								if(CommonUtil.dateNotiFormat(monthArr.get(i).eventStartDate).equals(checkMonthTemp1+"-"+CommonUtil.getMonthLastDay(checkMonthTemp1))){
									// endItem is set only when this row falls on the month's last
									// day.
									monthArr.get(i).endItem = true;
								}else{
									monthArr.get(i).endItem = false;
								}
							}catch (Exception e){}
							monthArr.get(i).sectionIndex = sectionPosition;
							monthArr.get(i).startItemDate = startSectionDate;
							monthArr.get(i).endItemDate = endSectionDate;
						}else{
							monthArr.get(i).startItem = true;
						}
					}else{
						sectionPosition = 0;
					}
				}
			}
		}

		SharedPreferences prefsCalTodoFlag = context.getSharedPreferences("calTodoFlagSetting", Context.MODE_PRIVATE);
		boolean calTodoFlag = prefsCalTodoFlag.getBoolean("calTodoFlag", false);
		// With calTodoFlag on, rows whose data7 is not "1" get "● " when checked and "○ " when
		// not.
		if(calTodoFlag){
			for(int i = 0; i < monthArr.size(); i++){
				if(!CommonUtil.nvl(monthArr.get(i).data7).equals("1")){
					try{
						if (monthArr.get(i).checkYn == 1) {//체크
							monthArr.get(i).title = "● " + monthArr.get(i).title;
						} else {//미체크
							monthArr.get(i).title = "○ " + monthArr.get(i).title;
						}
					}catch (Exception e){}
				}
			}
		}

		// calendarBgItemArr is cleared only after this merge, so entries kept from an earlier draw
		// on this instance join the list. The dedup collapses repeats, and cells pick entries by
		// date string.
		ArrayList<MultiItem> tagArr = sqliteProc.getCalBgPattern(yearMonth);

		for(int i = 0; i < tagArr.size(); i++){
			calendarBgItemArr.add(tagArr.get(i));
		}

		//중복 제거
		ArrayList<String> calendarIconItemList = new ArrayList<>();

		for(int i = 0; i < calendarBgItemArr.size(); i++){
			// Entries are compared as one '|'-joined string of idx and data1 to data7; a null
			// field becomes the text "null".
			calendarIconItemList.add(calendarBgItemArr.get(i).idx+"|"+calendarBgItemArr.get(i).data1+"|"+calendarBgItemArr.get(i).data2+"|"+calendarBgItemArr.get(i).data3+"|"
					+calendarBgItemArr.get(i).data4+"|"+calendarBgItemArr.get(i).data5+"|"+calendarBgItemArr.get(i).data6+"|"+calendarBgItemArr.get(i).data7);
		}

		calendarBgItemArr.clear();

		// The HashSet removes exact duplicates but loses order. When two patterns share a date,
		// which one the cell loop meets first is not fixed.
		HashSet<String> set = new HashSet<>(calendarIconItemList);
		ArrayList<String> listDeduped = new ArrayList<String>(set);
		try{
			for(int i = 0; i < listDeduped.size(); i++){
				String arrList[] = listDeduped.get(i).split("[|]");
				int arrLength = arrList.length;
				// String.split drops trailing empty strings. An entry whose data7 is empty splits
				// into fewer than 8 parts and is discarded.
				if(arrLength > 7){
					if(!CommonUtil.nvl(arrList[0]).equals("")){
						MultiItem itemIcon = new MultiItem();
						itemIcon.idx = Integer.parseInt(arrList[0]);
						itemIcon.data1 = arrList[1];
						itemIcon.data2 = arrList[2];
						itemIcon.data3 = arrList[3];
						itemIcon.data4 = arrList[4];
						itemIcon.data5 = arrList[5];
						itemIcon.data6 = arrList[6];
						itemIcon.data7 = arrList[7];
						calendarBgItemArr.add(itemIcon);
					}
				}
			}
		}catch(Exception e){}

		ArrayList<Integer> schArr = new ArrayList<>();
		for(int i = 0; i < monthArr.size(); i++){
			schArr.add(monthArr.get(i).schIdx);
		}
		HashSet<Integer> set2 = new HashSet<>(schArr);
		ArrayList<Integer> schArr2 = new ArrayList<Integer>(set2);
		// This is a comma-joined schIdx list for getCalShape: 3 and 7 give "3,7". It is empty when
		// monthArr is empty, and its order follows the HashSet.
		String schIdx = "";
		for(int i = 0; i < schArr2.size(); i++){
			if(!schIdx.equals("")){
				schIdx = schIdx + ",";
			}
			schIdx = schIdx + schArr2.get(i);
		}

		ArrayList<MultiItem> shapeArr = sqliteProc.getCalShape(schIdx);
		for(int i = 0; i < monthArr.size(); i++){
			for(int j = 0; j < shapeArr.size(); j++){
				// The first shape whose data3 equals the schIdx as text supplies schNotiType.
				if(CommonUtil.nvl(shapeArr.get(j).data3).equals(""+monthArr.get(i).schIdx)){
					monthArr.get(i).schNotiType = CommonUtil.nvl(shapeArr.get(j).data4);
					break;
				}
			}
		}

		ArrayList<Integer> secArr = new ArrayList<>();
		for(int i = 0; i < monthArr.size(); i++){
			if(CommonUtil.nvl(monthArr.get(i).eventFlag).equals("SECTION")){
				// Only positive schIdx values are collected.
				if(monthArr.get(i).schIdx > 0){
					secArr.add(monthArr.get(i).schIdx);
				}
			}
		}
		HashSet<Integer> set3 = new HashSet<>(secArr);
		ArrayList<Integer> secArr2 = new ArrayList<Integer>(set3);
		String secIdx = "";
		for(int i = 0; i < secArr2.size(); i++){
			if(!secIdx.equals("")){
				secIdx = secIdx + ",";
			}
			secIdx = secIdx + secArr2.get(i);
		}

		ArrayList<CalendarItem> secCheckArr = sqliteProc.getCalendarSectionCheck(secIdx);

		//모든 날짜가 체크된 기간 일정은 체크 처리
		ArrayList<Integer> allSecCheckIdxArr = new ArrayList<>();
		// A section counts as fully checked when every row returned for its schIdx has checkYn 1.
		// A schIdx with no returned rows qualifies too, since both counts stay 0.
		for(int i = 0; i < secArr2.size(); i++){
			int allCount = 0;
			int checkCount = 0;
			for(int j = 0; j < secCheckArr.size(); j++){
				if((int)secArr2.get(i) == secCheckArr.get(j).schIdx){
					allCount++;
					if(secCheckArr.get(j).checkYn == 1){
						checkCount++;
					}
				}
			}
			if(allCount == checkCount){
				allSecCheckIdxArr.add(secArr2.get(i));
			}
		}

		// The checked state then applies to every row of that schedule, so all of its bars draw as
		// checked.
		for(int i = 0; i < allSecCheckIdxArr.size(); i++){
			for(int j = 0; j < monthArr.size(); j++){
				if((int)allSecCheckIdxArr.get(i) == monthArr.get(j).schIdx){
					monthArr.get(j).checkYn = 1;
				}
			}
		}

		String lastDate = "";
		try{
			int lastDateN = CommonUtil.getMonthLastDay((year_line)+"-"+CommonUtil.dateNotiFormat((month_line+1)));
			// lastDate is the month's last day, in the same padded form as cell keys. Reaching it
			// stops separators after that week.
			lastDate = (year_line)+"-"+CommonUtil.dateNotiFormat((month_line+1))+"-"+CommonUtil.dateNotiFormat(lastDateN);
		}catch(Exception e){
			lastDate = "";
		}

		sectionInfo.clear();
		// Each day cell gets its own request code, counting up from 100. PendingIntents that
		// differ only in extras count as the same intent. With a shared code, FLAG_UPDATE_CURRENT
		// would overwrite every cell's "date" extra with the last cell's value.
		int reTemp = 100;
		int endWeekLine = 0;
		// 7 rows of 7 days cover 49 days: a six-week month plus the extra leading week the
		// Monday-start offset can add.
		for(int i = 0; i < 7; i++){
			RemoteViews weekRowView = new RemoteViews(context.getPackageName(), R.layout.row_week);
			int otherMonthCount = 0;//이번 달이 아닌 날짜 개수

			for(int j = 0; j < 7; j++){
				// Icon state is per cell and is reset before each day.
				this.icon1 = 0;
				this.icon2 = 0;
				this.icon3 = 0;
				this.icon4 = 0;
				this.isIcon1 = false;
				this.isIcon2 = false;
				this.isIcon3 = false;
				this.isIcon4 = false;
				this.showIconNameArr.clear();

				boolean isMonth = (now.get(Calendar.MONTH) == month_line);
				boolean isYear = (now.get(Calendar.YEAR) == thisYear);
				// A cell is today only when year, month and day-of-year all match the real current
				// date, so the same day in another year is never highlighted.
				boolean isToday = isYear && isMonth && (now.get(Calendar.DAY_OF_YEAR) == today);

				int todayLayoutId = R.layout.cell_day_this_month_line;
				if(widgetTextSize == 1){
					todayLayoutId = R.layout.cell_day_this_month_line_small;
				}else if(widgetTextSize == 2){
					todayLayoutId = R.layout.cell_day_this_month_line_large;
				}else if(widgetTextSize == 3){
					todayLayoutId = R.layout.cell_day_this_month_line_very_small;
				}else if(widgetTextSize == 4){
					todayLayoutId = R.layout.cell_day_this_month_line_very_large;
				}

				if(isToday){
					currentMonth = true;
				}else{
					if(isMonth){
						currentMonth = true;
					}else{
						otherMonthCount++;
						currentMonth = false;
					}
				}

				// This is zero-padded yyyy-MM-dd. It is the equality key for events, holidays,
				// patterns, icons and the click extra, so stored dates must use the same form to
				// match.
				String inFormatDate = (now.get(Calendar.YEAR)) + "-" + CommonUtil.dateNotiFormat((now.get(Calendar.MONTH)+1)) + "-" + CommonUtil.dateNotiFormat((now.get(Calendar.DATE)));

				try{
					if(CommonUtil.nvl(inFormatDate).equals(CommonUtil.nvl(lastDate))){
						endWeekLine = 1;
					}
				}catch(Exception e){}

				RemoteViews v = new RemoteViews(context.getPackageName(), todayLayoutId);

				v.setTextViewText(R.id.tv_day, Integer.toString(now.get(Calendar.DAY_OF_MONTH)));
				v.setTextViewTextSize(R.id.tv_day, TypedValue.COMPLEX_UNIT_DIP, dayTextSize);

				// Six-week months hide the top and bottom padding views, which is why
				// availableHeight adds 3 only for shorter months.
				if(weekCount == 6){
					v.setViewVisibility(R.id.ll_day_top, View.GONE);
					v.setViewVisibility(R.id.ll_day_bottom, View.GONE);
				}else{
					v.setViewVisibility(R.id.ll_day_top, View.VISIBLE);
					v.setViewVisibility(R.id.ll_day_bottom, View.VISIBLE);
				}

				// Column j takes bgColor1 to bgColor7, filled by getCalendarBgColor.
				if(j == 0){
					v.setInt(R.id.ll_root,"setBackgroundColor", bgColor1);
				}else if(j == 1){
					v.setInt(R.id.ll_root,"setBackgroundColor", bgColor2);
				}else if(j == 2){
					v.setInt(R.id.ll_root,"setBackgroundColor", bgColor3);
				}else if(j == 3){
					v.setInt(R.id.ll_root,"setBackgroundColor", bgColor4);
				}else if(j == 4){
					v.setInt(R.id.ll_root,"setBackgroundColor", bgColor5);
				}else if(j == 5){
					v.setInt(R.id.ll_root,"setBackgroundColor", bgColor6);
				}else if(j == 6){
					v.setInt(R.id.ll_root,"setBackgroundColor", bgColor7);
				}

				// Under THEME, other-month cells take the tinted theme color first. The column
				// color then wins again unless it is fully transparent (0).
				if(isNextPrevCal && isMonth == false){
					//전월/다음월 테마 배경 처리
					try{
						if(CommonUtil.nvl(bgDrawableColor).equals("THEME") && !CommonUtil.nvl(bgColorTmp).equals("")){
							v.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor(bgColorTmp));
							int checkInColor = Color.parseColor("#00000000");
							if(j == 0){
								if(checkInColor != bgColor1){
									v.setInt(R.id.ll_root,"setBackgroundColor", bgColor1);
								}
							}else if(j == 1){
								if(checkInColor != bgColor2){
									v.setInt(R.id.ll_root,"setBackgroundColor", bgColor2);
								}
							}else if(j == 2){
								if(checkInColor != bgColor3){
									v.setInt(R.id.ll_root,"setBackgroundColor", bgColor3);
								}
							}else if(j == 3){
								if(checkInColor != bgColor4){
									v.setInt(R.id.ll_root,"setBackgroundColor", bgColor4);
								}
							}else if(j == 4){
								if(checkInColor != bgColor5){
									v.setInt(R.id.ll_root,"setBackgroundColor", bgColor5);
								}
							}else if(j == 5){
								if(checkInColor != bgColor6){
									v.setInt(R.id.ll_root,"setBackgroundColor", bgColor6);
								}
							}else if(j == 6){
								if(checkInColor != bgColor7){
									v.setInt(R.id.ll_root,"setBackgroundColor", bgColor7);
								}
							}
						}
					}catch(Exception e){}
				}

				v.setTextViewTextSize(R.id.tv_holiday, TypedValue.COMPLEX_UNIT_DIP, holidayTextSize2);
				v.setTextViewTextSize(R.id.tv_count, TypedValue.COMPLEX_UNIT_DIP, holidayTextSize2);

				// Today's background overrides both the column and theme colors.
				if(isToday){//오늘 날짜 색상 처리
					v.setInt(R.id.ll_root,"setBackgroundColor", Color.parseColor(dateViewBgColorTmp));
				}

				if(isMonth){
					v.setTextColor(R.id.tv_day, Color.parseColor(headerTextColorTmp));
					v.setTextColor(R.id.tv_count, Color.parseColor(headerTextColorTmp));

					if(isSatSunColor){
						if(isStartMonday){
							// With Monday start, Saturday and Sunday are columns 5 and 6; with
							// Sunday start they are 6 and 0.
							if(j == 5){
								v.setTextColor(R.id.tv_day, CommonUtil.getColor(context, R.color.widget_sat_color));
							}
							if(j == 6){
								v.setTextColor(R.id.tv_day, CommonUtil.getColor(context, R.color.widget_sun_color));
							}
						}else{
							if(j == 0){
								v.setTextColor(R.id.tv_day, CommonUtil.getColor(context, R.color.widget_sun_color));
							}
							if(j == 6){
								v.setTextColor(R.id.tv_day, CommonUtil.getColor(context, R.color.widget_sat_color));
							}
						}
					}
				}else{
					if(CommonUtil.nvl(bgDrawableColor).equals("W")){
						v.setTextColor(R.id.tv_day, CommonUtil.getColor(context, R.color.foreground_semi_black));
					}else if(CommonUtil.nvl(bgDrawableColor).equals("THEME")){
						if(CommonUtil.nvl(themeType).equals("Y")){//다크모드
							v.setTextColor(R.id.tv_day, CommonUtil.getColor(context, R.color.foreground_semi));
						}else{
							if(CommonUtil.nvl(themeType).equals("T4")){
								v.setTextColor(R.id.tv_day, CommonUtil.getColor(context, R.color.foreground_semi));
							}else if(CommonUtil.nvl(themeType).equals("T10")){
								v.setTextColor(R.id.tv_day, CommonUtil.getColor(context, R.color.foreground_semi));
							}else if(CommonUtil.nvl(themeType).equals("T11")){
								v.setTextColor(R.id.tv_day, CommonUtil.getColor(context, R.color.foreground_semi));
							}else{
								v.setTextColor(R.id.tv_day, CommonUtil.getColor(context, R.color.foreground_semi_black));
							}
						}
					}else{
						v.setTextColor(R.id.tv_day, CommonUtil.getColor(context, R.color.foreground_semi));
					}

					v.setTextColor(R.id.tv_count, Color.parseColor(headerTextColorTmp));
				}

				if(isToday){
					v.setTextColor(R.id.tv_day, Color.parseColor(dateTextColorTmp));
				}

				// With isNextPrevCal off, other-month cells show no holidays, patterns, icons or
				// events, but they still get a click intent.
				boolean isTouch = false;
				if(isNextPrevCal){
					isTouch = true;
				}else{
					if(isMonth){
						isTouch = true;
					}
				}

				boolean isHoliday = false;
				if(isTouch){
					for(int h = 0; h < holiArr.size(); h++){
						if(holiArr.get(h).date.equals(inFormatDate)){
							// Holiday coloring applies only to current-month days; the name is set
							// on any matched day.
							if(isMonth){
								v.setTextColor(R.id.tv_day, CommonUtil.getColor(context, R.color.widget_sun_color));
								v.setTextColor(R.id.tv_holiday, CommonUtil.getColor(context, R.color.widget_sun_color));
							}

							v.setTextViewText(R.id.tv_holiday, holiArr.get(h).name);
							isHoliday = true;
							break;
						}
					}
				}

				// data15 "0" hides holiday names and clears isHoliday, so the count row keeps its
				// layout for days without a holiday.
				if(holidayTextSize == 0){
					v.setViewVisibility(R.id.tv_holiday, View.GONE);
					isHoliday = false;
				}

				// Slots beyond maxBlockCount are hidden; at 0 or 7 nothing is hidden here.
				if(maxBlockCount == 1){
					v.setViewVisibility(R.id.ll_block2, View.GONE);
					v.setViewVisibility(R.id.ll_block3, View.GONE);
					v.setViewVisibility(R.id.ll_block4, View.GONE);
					v.setViewVisibility(R.id.ll_block5, View.GONE);
					v.setViewVisibility(R.id.ll_block6, View.GONE);
					v.setViewVisibility(R.id.ll_block7, View.GONE);
				}else if(maxBlockCount == 2){
					v.setViewVisibility(R.id.ll_block3, View.GONE);
					v.setViewVisibility(R.id.ll_block4, View.GONE);
					v.setViewVisibility(R.id.ll_block5, View.GONE);
					v.setViewVisibility(R.id.ll_block6, View.GONE);
					v.setViewVisibility(R.id.ll_block7, View.GONE);
				}else if(maxBlockCount == 3){
					v.setViewVisibility(R.id.ll_block4, View.GONE);
					v.setViewVisibility(R.id.ll_block5, View.GONE);
					v.setViewVisibility(R.id.ll_block6, View.GONE);
					v.setViewVisibility(R.id.ll_block7, View.GONE);
				}else if(maxBlockCount == 4){
					v.setViewVisibility(R.id.ll_block5, View.GONE);
					v.setViewVisibility(R.id.ll_block6, View.GONE);
					v.setViewVisibility(R.id.ll_block7, View.GONE);
				}else if(maxBlockCount == 5){
					v.setViewVisibility(R.id.ll_block6, View.GONE);
					v.setViewVisibility(R.id.ll_block7, View.GONE);
				}else if(maxBlockCount == 6){
					v.setViewVisibility(R.id.ll_block7, View.GONE);
				}

				int highInside = 0; //+ 개수 표시 여부
				if(isTouch){
					// eventCount includes every row starting on this date, even rows with
					// calNotiYn 0 or an empty tagColor that are never drawn. The "+N" figures are
					// taken from it.
					int eventCount = 0;
					for(int k = 0; k < monthArr.size(); k++){
						if(inFormatDate.equals(monthArr.get(k).eventStartDate)){
							eventCount++;
						}
					}

					if(patternColorNoti == 0){
						for(int k = 0; k < calendarBgItemArr.size(); k++){
							// The first pattern for this date wins, with data6 as the color. data7
							// "F" fills the cell, "T" the top strip and "B" the bottom strip. The
							// bottom case colors ll_bottom_bg inside rl_bottom_bg.
							if(calendarBgItemArr.get(k).data3.equals(inFormatDate)){
								if(CommonUtil.nvl(calendarBgItemArr.get(k).data7).equals("F")){
									v.setViewVisibility(R.id.ll_bg, View.VISIBLE);
									v.setViewVisibility(R.id.ll_top_bg, View.GONE);
									v.setViewVisibility(R.id.rl_bottom_bg, View.GONE);

									v.setInt(R.id.ll_bg,"setBackgroundColor", Color.parseColor(calendarBgItemArr.get(k).data6));
								}else if(CommonUtil.nvl(calendarBgItemArr.get(k).data7).equals("T")){
									v.setViewVisibility(R.id.ll_bg, View.GONE);
									v.setViewVisibility(R.id.ll_top_bg, View.VISIBLE);
									v.setViewVisibility(R.id.rl_bottom_bg, View.GONE);

									v.setInt(R.id.ll_top_bg,"setBackgroundColor", Color.parseColor(calendarBgItemArr.get(k).data6));
								}else if(CommonUtil.nvl(calendarBgItemArr.get(k).data7).equals("B")){
									v.setViewVisibility(R.id.ll_bg, View.GONE);
									v.setViewVisibility(R.id.ll_top_bg, View.GONE);
									v.setViewVisibility(R.id.rl_bottom_bg, View.VISIBLE);

									v.setInt(R.id.ll_bottom_bg,"setBackgroundColor", Color.parseColor(calendarBgItemArr.get(k).data6));
								}
								break;
							}
						}
					}

					// Only the first icon entry for the date is applied.
					for(int k = 0; k < calendarAddIconItemArr.size(); k++){
						if(CommonUtil.nvl(calendarAddIconItemArr.get(k).data3).equals(inFormatDate)){
							setIcon(context, calendarAddIconItemArr.get(k).data4);
							break;
						}
					}


					int eventRenderIndex = 0;
					int lineMaxCount = 0;
					int eventStartLineCount = 0;//일정 시작 라인
					int todayCountNum = 0;//오늘 표시된 일정 개수
					int eventIndex = 0;//오늘 처리한 일정 순번

					for(int k = 0; k < monthArr.size(); k++){
						if(monthArr.get(k).calNotiYn != 0){

							if(CommonUtil.nvl(monthArr.get(k).tagColor).equals("") == false){
								if(inFormatDate.equals(monthArr.get(k).eventStartDate)){
									// Section bars keep one line across their week. sectionInfo
									// holds the row that opened each segment, with the line it got
									// in sectionY. A later day with the same schIdx reuses that
									// line. A row that opens a segment (startItem or sectionIndex
									// 0) resets it to 0, so a new line is chosen. When several
									// entries share a schIdx, the last one appended wins.
									int secEventPosition = 0;
									if(monthArr.get(k).eventFlag.equals("SECTION")){
										if(isMonth){
											for(int qq = 0; qq < sectionInfo.size(); qq++){
												if(monthArr.get(k).schIdx == sectionInfo.get(qq).schIdx){
													if(monthArr.get(k).startItem || monthArr.get(k).sectionIndex == 0){
														secEventPosition = 0;
														sectionInfo.get(qq).sectionY = 0;
													}else{
														secEventPosition = sectionInfo.get(qq).sectionY;
													}
												}

											}
										}else{
											for(int qq = 0; qq < sectionInfo.size(); qq++){
												if(monthArr.get(k).schIdx == sectionInfo.get(qq).schIdx){
													if(monthArr.get(k).startItem || monthArr.get(k).sectionIndex == 0){
														secEventPosition = 0;
														sectionInfo.get(qq).sectionY = 0;
													}else{
														secEventPosition = sectionInfo.get(qq).sectionY;
													}
												}
											}
										}

										if(secEventPosition > 0){
											lineMaxCount = secEventPosition;
										}else{
											if(eventStartLineCount == 0){
												lineMaxCount = 1;
											}else{
												secEventPosition = getBlockPosition(lineMaxCount, inFormatDate);
												if(secEventPosition > 0){
													lineMaxCount = secEventPosition;
												}
											}
										}

										// Only segment-opening rows are added to sectionInfo. The
										// list is cleared once per draw, so it grows by one entry
										// per week segment drawn.
										if(monthArr.get(k).startItem || monthArr.get(k).sectionIndex == 0){
											monthArr.get(k).sectionY = lineMaxCount;

											sectionInfo.add(monthArr.get(k));
										}
										monthArr.get(k).lineCount = lineMaxCount;
										setCalendarBlockInfo(inFormatDate, lineMaxCount, true);

									}else{
										if(eventStartLineCount == 0){
											lineMaxCount = 1;
										}else{
											secEventPosition = getBlockPosition(lineMaxCount, inFormatDate);
											if(secEventPosition > 0){
												lineMaxCount = secEventPosition;
											}
										}
										monthArr.get(k).lineCount = lineMaxCount;
										setCalendarBlockInfo(inFormatDate, lineMaxCount, false);
									}
									eventStartLineCount++;

									//아이콘 처리
									if(monthArr.get(k).eventStartDate.equals(inFormatDate)){
										if(CommonUtil.nvl(monthArr.get(k).data5).equals("") == false){
											if(monthArr.get(k).eventFlag.equals("SECTION")){
												setIcon(context, monthArr.get(k).data5);
											}else{
												setIcon(context, monthArr.get(k).data5);
											}
										}
									}


									// Timed rows get a marker chosen by schTimeFocus 1 to 6; 0 or
									// any other value adds none. The title is changed in monthArr
									// after line placement.
									if(CommonUtil.nvl(monthArr.get(k).eventStartTime).equals("") == false){
										if(schTimeFocus == 1){
											monthArr.get(k).title = "● " +monthArr.get(k).title;
										}else if(schTimeFocus == 2){
											monthArr.get(k).title = "★ " +monthArr.get(k).title;
										}else if(schTimeFocus == 3){
											monthArr.get(k).title = "◆ " +monthArr.get(k).title;
										}else if(schTimeFocus == 4){
											monthArr.get(k).title = "◎ " +monthArr.get(k).title;
										}else if(schTimeFocus == 5){
											monthArr.get(k).title = "▶ " +monthArr.get(k).title;
										}else if(schTimeFocus == 6){
											monthArr.get(k).title = "■ " +monthArr.get(k).title;
										}
									}


									// eventRenderIndex ends as the highest line used this day, and
									// decides below which slots are hidden.
									if(eventRenderIndex < monthArr.get(k).lineCount){
										eventRenderIndex = monthArr.get(k).lineCount;
									}

									if(CommonUtil.nvl(checkValue.data12).equals("Y")){

										// A row whose original end equals this start date is the
										// last day of its bar; single-day rows fall in here too.
										if(CommonUtil.nvl(monthArr.get(k).oriEventEndDate).equals(CommonUtil.nvl(monthArr.get(k).eventStartDate))){
											monthArr.get(k).endItem = true;
										}

										// Section mode picks the slot from lineCount. A row whose
										// line is above maxBlockCount is not drawn; it only counts
										// toward the "+N" total.
										if(maxBlockCount == 1){//1
											if(monthArr.get(k).lineCount == 1){
												setItemLine(context, v, R.id.tv_line1, R.id.tv_line_center_1, R.id.ll_line1, R.id.ll_space1, R.id.iv_line1, R.id.ll_arrow_center1, R.id.ll_highligter1, R.id.iv_highligter1, R.id.ll_rect1, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
										}else if(maxBlockCount == 2){//2
											if(monthArr.get(k).lineCount == 1){
												setItemLine(context, v, R.id.tv_line1, R.id.tv_line_center_1, R.id.ll_line1, R.id.ll_space1, R.id.iv_line1, R.id.ll_arrow_center1, R.id.ll_highligter1, R.id.iv_highligter1, R.id.ll_rect1, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(monthArr.get(k).lineCount == 2){
												setItemLine(context, v, R.id.tv_line2, R.id.tv_line_center_2, R.id.ll_line2, R.id.ll_space2, R.id.iv_line2, R.id.ll_arrow_center2, R.id.ll_highligter2, R.id.iv_highligter2, R.id.ll_rect2, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
										}else if(maxBlockCount == 3){//3
											if(monthArr.get(k).lineCount == 1){
												setItemLine(context, v, R.id.tv_line1, R.id.tv_line_center_1, R.id.ll_line1, R.id.ll_space1, R.id.iv_line1, R.id.ll_arrow_center1, R.id.ll_highligter1, R.id.iv_highligter1, R.id.ll_rect1, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(monthArr.get(k).lineCount == 2){
												setItemLine(context, v, R.id.tv_line2, R.id.tv_line_center_2, R.id.ll_line2, R.id.ll_space2, R.id.iv_line2, R.id.ll_arrow_center2, R.id.ll_highligter2, R.id.iv_highligter2, R.id.ll_rect2, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(monthArr.get(k).lineCount == 3){
												setItemLine(context, v, R.id.tv_line3, R.id.tv_line_center_3, R.id.ll_line3, R.id.ll_space3, R.id.iv_line3, R.id.ll_arrow_center3, R.id.ll_highligter3, R.id.iv_highligter3, R.id.ll_rect3, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
										}else if(maxBlockCount == 4){//4
											if(monthArr.get(k).lineCount == 1){
												setItemLine(context, v, R.id.tv_line1, R.id.tv_line_center_1, R.id.ll_line1, R.id.ll_space1, R.id.iv_line1, R.id.ll_arrow_center1, R.id.ll_highligter1, R.id.iv_highligter1, R.id.ll_rect1, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(monthArr.get(k).lineCount == 2){
												setItemLine(context, v, R.id.tv_line2, R.id.tv_line_center_2, R.id.ll_line2, R.id.ll_space2, R.id.iv_line2, R.id.ll_arrow_center2, R.id.ll_highligter2, R.id.iv_highligter2, R.id.ll_rect2, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(monthArr.get(k).lineCount == 3){
												setItemLine(context, v, R.id.tv_line3, R.id.tv_line_center_3, R.id.ll_line3, R.id.ll_space3, R.id.iv_line3, R.id.ll_arrow_center3, R.id.ll_highligter3, R.id.iv_highligter3, R.id.ll_rect3, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(monthArr.get(k).lineCount == 4){
												setItemLine(context, v, R.id.tv_line4, R.id.tv_line_center_4, R.id.ll_line4, R.id.ll_space4, R.id.iv_line4, R.id.ll_arrow_center4, R.id.ll_highligter4, R.id.iv_highligter4, R.id.ll_rect4, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
										}else if(maxBlockCount == 5){//5
											if(monthArr.get(k).lineCount == 1){
												setItemLine(context, v, R.id.tv_line1, R.id.tv_line_center_1, R.id.ll_line1, R.id.ll_space1, R.id.iv_line1, R.id.ll_arrow_center1, R.id.ll_highligter1, R.id.iv_highligter1, R.id.ll_rect1, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(monthArr.get(k).lineCount == 2){
												setItemLine(context, v, R.id.tv_line2, R.id.tv_line_center_2, R.id.ll_line2, R.id.ll_space2, R.id.iv_line2, R.id.ll_arrow_center2, R.id.ll_highligter2, R.id.iv_highligter2, R.id.ll_rect2, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(monthArr.get(k).lineCount == 3){
												setItemLine(context, v, R.id.tv_line3, R.id.tv_line_center_3, R.id.ll_line3, R.id.ll_space3, R.id.iv_line3, R.id.ll_arrow_center3, R.id.ll_highligter3, R.id.iv_highligter3, R.id.ll_rect3, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(monthArr.get(k).lineCount == 4){
												setItemLine(context, v, R.id.tv_line4, R.id.tv_line_center_4, R.id.ll_line4, R.id.ll_space4, R.id.iv_line4, R.id.ll_arrow_center4, R.id.ll_highligter4, R.id.iv_highligter4, R.id.ll_rect4, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(monthArr.get(k).lineCount == 5){
												setItemLine(context, v, R.id.tv_line5, R.id.tv_line_center_5, R.id.ll_line5, R.id.ll_space5, R.id.iv_line5, R.id.ll_arrow_center5, R.id.ll_highligter5, R.id.iv_highligter5, R.id.ll_rect5, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
										}else if(maxBlockCount == 6){//6
											if(monthArr.get(k).lineCount == 1){
												setItemLine(context, v, R.id.tv_line1, R.id.tv_line_center_1, R.id.ll_line1, R.id.ll_space1, R.id.iv_line1, R.id.ll_arrow_center1, R.id.ll_highligter1, R.id.iv_highligter1, R.id.ll_rect1, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(monthArr.get(k).lineCount == 2){
												setItemLine(context, v, R.id.tv_line2, R.id.tv_line_center_2, R.id.ll_line2, R.id.ll_space2, R.id.iv_line2, R.id.ll_arrow_center2, R.id.ll_highligter2, R.id.iv_highligter2, R.id.ll_rect2, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(monthArr.get(k).lineCount == 3){
												setItemLine(context, v, R.id.tv_line3, R.id.tv_line_center_3, R.id.ll_line3, R.id.ll_space3, R.id.iv_line3, R.id.ll_arrow_center3, R.id.ll_highligter3, R.id.iv_highligter3, R.id.ll_rect3, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(monthArr.get(k).lineCount == 4){
												setItemLine(context, v, R.id.tv_line4, R.id.tv_line_center_4, R.id.ll_line4, R.id.ll_space4, R.id.iv_line4, R.id.ll_arrow_center4, R.id.ll_highligter4, R.id.iv_highligter4, R.id.ll_rect4, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(monthArr.get(k).lineCount == 5){
												setItemLine(context, v, R.id.tv_line5, R.id.tv_line_center_5, R.id.ll_line5, R.id.ll_space5, R.id.iv_line5, R.id.ll_arrow_center5, R.id.ll_highligter5, R.id.iv_highligter5, R.id.ll_rect5, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(monthArr.get(k).lineCount == 6){
												setItemLine(context, v, R.id.tv_line6, R.id.tv_line_center_6, R.id.ll_line6, R.id.ll_space6, R.id.iv_line6, R.id.ll_arrow_center6, R.id.ll_highligter6, R.id.iv_highligter6, R.id.ll_rect6, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
										}else if(maxBlockCount == 7){//7
											if(monthArr.get(k).lineCount == 1){
												setItemLine(context, v, R.id.tv_line1, R.id.tv_line_center_1, R.id.ll_line1, R.id.ll_space1, R.id.iv_line1, R.id.ll_arrow_center1, R.id.ll_highligter1, R.id.iv_highligter1, R.id.ll_rect1, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(monthArr.get(k).lineCount == 2){
												setItemLine(context, v, R.id.tv_line2, R.id.tv_line_center_2, R.id.ll_line2, R.id.ll_space2, R.id.iv_line2, R.id.ll_arrow_center2, R.id.ll_highligter2, R.id.iv_highligter2, R.id.ll_rect2, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(monthArr.get(k).lineCount == 3){
												setItemLine(context, v, R.id.tv_line3, R.id.tv_line_center_3, R.id.ll_line3, R.id.ll_space3, R.id.iv_line3, R.id.ll_arrow_center3, R.id.ll_highligter3, R.id.iv_highligter3, R.id.ll_rect3, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(monthArr.get(k).lineCount == 4){
												setItemLine(context, v, R.id.tv_line4, R.id.tv_line_center_4, R.id.ll_line4, R.id.ll_space4, R.id.iv_line4, R.id.ll_arrow_center4, R.id.ll_highligter4, R.id.iv_highligter4, R.id.ll_rect4, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(monthArr.get(k).lineCount == 5){
												setItemLine(context, v, R.id.tv_line5, R.id.tv_line_center_5, R.id.ll_line5, R.id.ll_space5, R.id.iv_line5, R.id.ll_arrow_center5, R.id.ll_highligter5, R.id.iv_highligter5, R.id.ll_rect5, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(monthArr.get(k).lineCount == 6){
												setItemLine(context, v, R.id.tv_line6, R.id.tv_line_center_6, R.id.ll_line6, R.id.ll_space6, R.id.iv_line6, R.id.ll_arrow_center6, R.id.ll_highligter6, R.id.iv_highligter6, R.id.ll_rect6, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(monthArr.get(k).lineCount == 7){
												setItemLine(context, v, R.id.tv_line7, R.id.tv_line_center_7, R.id.ll_line7, R.id.ll_space7, R.id.iv_line7, R.id.ll_arrow_center7, R.id.ll_highligter7, R.id.iv_highligter7, R.id.ll_rect7, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
										}
									}else{
										//표시 가능한 줄 수를 넘으면 + 개수 표시
										if(eventIndex >= maxBlockCount){
											v.setTextViewText(R.id.tv_count, "+"+(eventCount-maxBlockCount));
											highInside = 1;
										}

										if(maxBlockCount == 1){//1
											if(eventIndex == 0){
												setOneItemLine(context, v, R.id.tv_line1, R.id.tv_line_center_1, R.id.ll_line1, R.id.ll_space1, R.id.iv_line1, R.id.ll_arrow_center1, R.id.ll_highligter1, R.id.iv_highligter1, R.id.ll_rect1, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
										}else if(maxBlockCount == 2){//2
											if(eventIndex == 0){
												setOneItemLine(context, v, R.id.tv_line1, R.id.tv_line_center_1, R.id.ll_line1, R.id.ll_space1, R.id.iv_line1, R.id.ll_arrow_center1, R.id.ll_highligter1, R.id.iv_highligter1, R.id.ll_rect1, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(eventIndex == 1){
												setOneItemLine(context, v, R.id.tv_line2, R.id.tv_line_center_2, R.id.ll_line2, R.id.ll_space2, R.id.iv_line2, R.id.ll_arrow_center2, R.id.ll_highligter2, R.id.iv_highligter2, R.id.ll_rect2, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
										}else if(maxBlockCount == 3){//3
											if(eventIndex == 0){
												setOneItemLine(context, v, R.id.tv_line1, R.id.tv_line_center_1, R.id.ll_line1, R.id.ll_space1, R.id.iv_line1, R.id.ll_arrow_center1, R.id.ll_highligter1, R.id.iv_highligter1, R.id.ll_rect1, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(eventIndex == 1){
												setOneItemLine(context, v, R.id.tv_line2, R.id.tv_line_center_2, R.id.ll_line2, R.id.ll_space2, R.id.iv_line2, R.id.ll_arrow_center2, R.id.ll_highligter2, R.id.iv_highligter2, R.id.ll_rect2, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(eventIndex == 2){
												setOneItemLine(context, v, R.id.tv_line3, R.id.tv_line_center_3, R.id.ll_line3, R.id.ll_space3, R.id.iv_line3, R.id.ll_arrow_center3, R.id.ll_highligter3, R.id.iv_highligter3, R.id.ll_rect3, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
										}else if(maxBlockCount == 4){//4
											if(eventIndex == 0){
												setOneItemLine(context, v, R.id.tv_line1, R.id.tv_line_center_1, R.id.ll_line1, R.id.ll_space1, R.id.iv_line1, R.id.ll_arrow_center1, R.id.ll_highligter1, R.id.iv_highligter1, R.id.ll_rect1, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(eventIndex == 1){
												setOneItemLine(context, v, R.id.tv_line2, R.id.tv_line_center_2, R.id.ll_line2, R.id.ll_space2, R.id.iv_line2, R.id.ll_arrow_center2, R.id.ll_highligter2, R.id.iv_highligter2, R.id.ll_rect2, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(eventIndex == 2){
												setOneItemLine(context, v, R.id.tv_line3, R.id.tv_line_center_3, R.id.ll_line3, R.id.ll_space3, R.id.iv_line3, R.id.ll_arrow_center3, R.id.ll_highligter3, R.id.iv_highligter3, R.id.ll_rect3, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(eventIndex == 3){
												setOneItemLine(context, v, R.id.tv_line4, R.id.tv_line_center_4, R.id.ll_line4, R.id.ll_space4, R.id.iv_line4, R.id.ll_arrow_center4, R.id.ll_highligter4, R.id.iv_highligter4, R.id.ll_rect4, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
										}else if(maxBlockCount == 5){//5
											if(eventIndex == 0){
												setOneItemLine(context, v, R.id.tv_line1, R.id.tv_line_center_1, R.id.ll_line1, R.id.ll_space1, R.id.iv_line1, R.id.ll_arrow_center1, R.id.ll_highligter1, R.id.iv_highligter1, R.id.ll_rect1, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(eventIndex == 1){
												setOneItemLine(context, v, R.id.tv_line2, R.id.tv_line_center_2, R.id.ll_line2, R.id.ll_space2, R.id.iv_line2, R.id.ll_arrow_center2, R.id.ll_highligter2, R.id.iv_highligter2, R.id.ll_rect2, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(eventIndex == 2){
												setOneItemLine(context, v, R.id.tv_line3, R.id.tv_line_center_3, R.id.ll_line3, R.id.ll_space3, R.id.iv_line3, R.id.ll_arrow_center3, R.id.ll_highligter3, R.id.iv_highligter3, R.id.ll_rect3, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(eventIndex == 3){
												setOneItemLine(context, v, R.id.tv_line4, R.id.tv_line_center_4, R.id.ll_line4, R.id.ll_space4, R.id.iv_line4, R.id.ll_arrow_center4, R.id.ll_highligter4, R.id.iv_highligter4, R.id.ll_rect4, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(eventIndex == 4){
												setOneItemLine(context, v, R.id.tv_line5, R.id.tv_line_center_5, R.id.ll_line5, R.id.ll_space5, R.id.iv_line5, R.id.ll_arrow_center5, R.id.ll_highligter5, R.id.iv_highligter5, R.id.ll_rect5, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
										}else if(maxBlockCount == 6){//6
											if(eventIndex == 0){
												setOneItemLine(context, v, R.id.tv_line1, R.id.tv_line_center_1, R.id.ll_line1, R.id.ll_space1, R.id.iv_line1, R.id.ll_arrow_center1, R.id.ll_highligter1, R.id.iv_highligter1, R.id.ll_rect1, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(eventIndex == 1){
												setOneItemLine(context, v, R.id.tv_line2, R.id.tv_line_center_2, R.id.ll_line2, R.id.ll_space2, R.id.iv_line2, R.id.ll_arrow_center2, R.id.ll_highligter2, R.id.iv_highligter2, R.id.ll_rect2, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(eventIndex == 2){
												setOneItemLine(context, v, R.id.tv_line3, R.id.tv_line_center_3, R.id.ll_line3, R.id.ll_space3, R.id.iv_line3, R.id.ll_arrow_center3, R.id.ll_highligter3, R.id.iv_highligter3, R.id.ll_rect3, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(eventIndex == 3){
												setOneItemLine(context, v, R.id.tv_line4, R.id.tv_line_center_4, R.id.ll_line4, R.id.ll_space4, R.id.iv_line4, R.id.ll_arrow_center4, R.id.ll_highligter4, R.id.iv_highligter4, R.id.ll_rect4, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(eventIndex == 4){
												setOneItemLine(context, v, R.id.tv_line5, R.id.tv_line_center_5, R.id.ll_line5, R.id.ll_space5, R.id.iv_line5, R.id.ll_arrow_center5, R.id.ll_highligter5, R.id.iv_highligter5, R.id.ll_rect5, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(eventIndex == 5){
												setOneItemLine(context, v, R.id.tv_line6, R.id.tv_line_center_6, R.id.ll_line6, R.id.ll_space6, R.id.iv_line6, R.id.ll_arrow_center6, R.id.ll_highligter6, R.id.iv_highligter6, R.id.ll_rect6, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
										}else if(maxBlockCount == 7){//7
											if(eventIndex == 0){
												setOneItemLine(context, v, R.id.tv_line1, R.id.tv_line_center_1, R.id.ll_line1, R.id.ll_space1, R.id.iv_line1, R.id.ll_arrow_center1, R.id.ll_highligter1, R.id.iv_highligter1, R.id.ll_rect1, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(eventIndex == 1){
												setOneItemLine(context, v, R.id.tv_line2, R.id.tv_line_center_2, R.id.ll_line2, R.id.ll_space2, R.id.iv_line2, R.id.ll_arrow_center2, R.id.ll_highligter2, R.id.iv_highligter2, R.id.ll_rect2, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(eventIndex == 2){
												setOneItemLine(context, v, R.id.tv_line3, R.id.tv_line_center_3, R.id.ll_line3, R.id.ll_space3, R.id.iv_line3, R.id.ll_arrow_center3, R.id.ll_highligter3, R.id.iv_highligter3, R.id.ll_rect3, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(eventIndex == 3){
												setOneItemLine(context, v, R.id.tv_line4, R.id.tv_line_center_4, R.id.ll_line4, R.id.ll_space4, R.id.iv_line4, R.id.ll_arrow_center4, R.id.ll_highligter4, R.id.iv_highligter4, R.id.ll_rect4, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(eventIndex == 4){
												setOneItemLine(context, v, R.id.tv_line5, R.id.tv_line_center_5, R.id.ll_line5, R.id.ll_space5, R.id.iv_line5, R.id.ll_arrow_center5, R.id.ll_highligter5, R.id.iv_highligter5, R.id.ll_rect5, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(eventIndex == 5){
												setOneItemLine(context, v, R.id.tv_line6, R.id.tv_line_center_6, R.id.ll_line6, R.id.ll_space6, R.id.iv_line6, R.id.ll_arrow_center6, R.id.ll_highligter6, R.id.iv_highligter6, R.id.ll_rect6, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
											else if(eventIndex == 6){
												setOneItemLine(context, v, R.id.tv_line7, R.id.tv_line_center_7, R.id.ll_line7, R.id.ll_space7, R.id.iv_line7, R.id.ll_arrow_center7, R.id.ll_highligter7, R.id.iv_highligter7, R.id.ll_rect7, highLightLineHeight, monthArr.get(k).tagColor, monthArr.get(k).tagTextColor, monthArr.get(k).title, calTextCenter, monthArr.get(k).checkYn, monthArr.get(k).eventFlag, monthArr.get(k).startItem, monthArr.get(k).endItem, weekView, monthArr.get(k).sectionIndex, showTagBg, showTagTextColor, headerTextColorTmp, monthArr.get(k).schNotiType, widgetTextSize);
												todayCountNum++;
											}
										}
									}
									eventIndex++;

									//마지막 일정 처리 후 표시하지 못한 개수 표시
									if(CommonUtil.nvl(checkValue.data12).equals("Y")){
										// Section mode only: after the day's last counted event,
										// the hidden count is eventCount − todayCountNum, written
										// as (eventCount − maxBlockCount) + (maxBlockCount −
										// todayCountNum). With 5 events, 3 lines and 2 drawn, it
										// gives 3. It fires only when eventIndex reaches
										// eventCount, that is, when every row counted for the day
										// also passed the calNotiYn and tagColor checks.
										if(eventCount == eventIndex && eventCount > todayCountNum){
											int limitCountNum = (eventCount-maxBlockCount)+(maxBlockCount-todayCountNum);
											if(limitCountNum < 0){
												limitCountNum = 0;
											}
											if(limitCountNum > 0){
												v.setTextViewText(R.id.tv_count, "+"+limitCountNum);
												highInside = 1;
											}
										}
									}
								}
							}
						}
					}

					// Slots above the highest used line are hidden. This runs after the
					// maxBlockCount hiding, so a slot shows only when it is within both limits.
					if(eventRenderIndex == 0){
						v.setViewVisibility(R.id.ll_block1, View.GONE);
						v.setViewVisibility(R.id.ll_block2, View.GONE);
						v.setViewVisibility(R.id.ll_block3, View.GONE);
						v.setViewVisibility(R.id.ll_block4, View.GONE);
						v.setViewVisibility(R.id.ll_block5, View.GONE);
						v.setViewVisibility(R.id.ll_block6, View.GONE);
						v.setViewVisibility(R.id.ll_block7, View.GONE);
					}else if(eventRenderIndex == 1){
						v.setViewVisibility(R.id.ll_block2, View.GONE);
						v.setViewVisibility(R.id.ll_block3, View.GONE);
						v.setViewVisibility(R.id.ll_block4, View.GONE);
						v.setViewVisibility(R.id.ll_block5, View.GONE);
						v.setViewVisibility(R.id.ll_block6, View.GONE);
						v.setViewVisibility(R.id.ll_block7, View.GONE);
					}else if(eventRenderIndex == 2){
						v.setViewVisibility(R.id.ll_block3, View.GONE);
						v.setViewVisibility(R.id.ll_block4, View.GONE);
						v.setViewVisibility(R.id.ll_block5, View.GONE);
						v.setViewVisibility(R.id.ll_block6, View.GONE);
						v.setViewVisibility(R.id.ll_block7, View.GONE);
					}else if(eventRenderIndex == 3){
						v.setViewVisibility(R.id.ll_block4, View.GONE);
						v.setViewVisibility(R.id.ll_block5, View.GONE);
						v.setViewVisibility(R.id.ll_block6, View.GONE);
						v.setViewVisibility(R.id.ll_block7, View.GONE);
					}else if(eventRenderIndex == 4){
						v.setViewVisibility(R.id.ll_block5, View.GONE);
						v.setViewVisibility(R.id.ll_block6, View.GONE);
						v.setViewVisibility(R.id.ll_block7, View.GONE);
					}else if(eventRenderIndex == 5){
						v.setViewVisibility(R.id.ll_block6, View.GONE);
						v.setViewVisibility(R.id.ll_block7, View.GONE);
					}else if(eventRenderIndex == 6){
						v.setViewVisibility(R.id.ll_block7, View.GONE);
					}

					// The isIcon flags are cleared right before the getIcon calls. These fill the
					// corners in the order right-top, right-bottom, left-top, left-bottom, and
					// more than four icons still fill only four.
					try{
						this.isIcon1 = false;
						this.isIcon2 = false;
						this.isIcon3 = false;
						this.isIcon4 = false;

						int iconCount = 0;//0, 1, 2, 3, 4
						if(this.icon1 != 0){
							iconCount = 1;
						}
						if(this.icon2 != 0){
							iconCount++;
						}
						if(this.icon3 != 0){
							iconCount++;
						}
						if(this.icon4 != 0){
							iconCount++;
						}

						if(iconCount == 1){
							int iconRes = getIcon();
							if(iconRes != 0){
								v.setImageViewResource(R.id.iv_icon_rt, iconRes);
							}
						}else if(iconCount == 2){
							int iconRes = getIcon();
							if(iconRes != 0){
								v.setImageViewResource(R.id.iv_icon_rt, iconRes);
							}
							iconRes = getIcon();
							if(iconRes != 0){
								v.setImageViewResource(R.id.iv_icon_rb, iconRes);
							}
						}else if(iconCount == 3){
							int iconRes = getIcon();
							if(iconRes != 0){
								v.setImageViewResource(R.id.iv_icon_rt, iconRes);
							}
							iconRes = getIcon();
							if(iconRes != 0){
								v.setImageViewResource(R.id.iv_icon_rb, iconRes);
							}
							iconRes = getIcon();
							if(iconRes != 0){
								v.setImageViewResource(R.id.iv_icon_lt, iconRes);
							}
						}else if(iconCount >= 4){
							int iconRes = getIcon();
							if(iconRes != 0){
								v.setImageViewResource(R.id.iv_icon_rt, iconRes);
							}
							iconRes = getIcon();
							if(iconRes != 0){
								v.setImageViewResource(R.id.iv_icon_rb, iconRes);
							}
							iconRes = getIcon();
							if(iconRes != 0){
								v.setImageViewResource(R.id.iv_icon_lt, iconRes);
							}
							iconRes = getIcon();
							if(iconRes != 0){
								v.setImageViewResource(R.id.iv_icon_lb, iconRes);
							}
						}
					}catch(Exception e){}
				}

				// FLAG_IMMUTABLE exists from API 23 (M), so only those releases get it. Older
				// releases receive the same intent without it.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
					Intent buttonClickIntent = new Intent(context, WidgetProviderLine.class).setAction("kr.co.cysaria.schmemo.action.DAY_TOUCH_LINE")
							.putExtra("date", inFormatDate)
							.putExtra( AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
					PendingIntent buttonClickPendingIntent = PendingIntent.getBroadcast(context, reTemp++, buttonClickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
					v.setOnClickPendingIntent(R.id.ll_root, buttonClickPendingIntent);
				}else{
					Intent buttonClickIntent = new Intent(context, WidgetProviderLine.class).setAction("kr.co.cysaria.schmemo.action.DAY_TOUCH_LINE")
							.putExtra("date", inFormatDate)
							.putExtra( AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
					PendingIntent buttonClickPendingIntent = PendingIntent.getBroadcast(context, reTemp++, buttonClickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					v.setOnClickPendingIntent(R.id.ll_root, buttonClickPendingIntent);
				}

				// When a day has both a holiday and an overflow count, the holiday name moves left
				// and the count gets the separator color as its background.
				if(isHoliday){
					v.setViewVisibility(R.id.tv_holiday, View.VISIBLE);
					if(highInside == 1){
						v.setViewVisibility(R.id.tv_count, View.VISIBLE);
						v.setInt(R.id.tv_holiday,"setGravity", Gravity.LEFT|Gravity.CENTER_VERTICAL);
						try{
							v.setInt(R.id.tv_count,"setBackgroundColor", Color.parseColor(lineColor));
						}catch (Exception e){}
					}
				}else{
					// INVISIBLE keeps the holiday row's height, so days without a holiday line up
					// with days that have one.
					v.setViewVisibility(R.id.tv_holiday, View.INVISIBLE);
					if(highInside == 1){
						v.setViewVisibility(R.id.tv_count, View.VISIBLE);
					}else{
						v.setViewVisibility(R.id.tv_count, View.GONE);
					}
				}

				weekRowView.addView(R.id.row_container, v);
				now.add(Calendar.DAY_OF_MONTH, 1);
			}

			//모두 이번 달이 아닌 주는 표시하지 않음
			if(otherMonthCount != 7){
				views.addView(R.id.calendar, weekRowView);
				// A separator follows each shown week until the week holding the month's last day.
				if(isShowLine && endWeekLine == 0){
					try{
						RemoteViews lineView = new RemoteViews(context.getPackageName(), R.layout.row_line);
						if(!CommonUtil.nvl(lineColor).equals("")){
							lineView.setInt(R.id.ll_row_line,"setBackgroundColor", Color.parseColor(lineColor));
						}
						views.addView(R.id.calendar, lineView);
					}catch (Exception e){}
				}
			}

		}

		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
			// Header buttons use fixed negative request codes −11 to −15, so they never collide
			// with the day cells' codes, which start at 100.
			views.setOnClickPendingIntent(R.id.prev_month, PendingIntent.getBroadcast(context, -11,
					new Intent(context, WidgetProviderLine.class).setAction("kr.co.cysaria.schmemo.action.PREVIOUS_MONTH_LINE"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
			views.setOnClickPendingIntent(R.id.next_month, PendingIntent.getBroadcast(context, -12,
					new Intent(context, WidgetProviderLine.class).setAction("kr.co.cysaria.schmemo.action.NEXT_MONTH_LINE"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

			views.setOnClickPendingIntent(R.id.month_label, PendingIntent.getBroadcast(context, -13,
					new Intent(context, WidgetProviderLine.class).setAction("kr.co.cysaria.schmemo.action.MONTH_TOUCH_LINE").putExtra("yearMonth", monthDate), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
			views.setOnClickPendingIntent(R.id.today_label, PendingIntent.getBroadcast(context, -14,
					new Intent(context, WidgetProviderLine.class).setAction("kr.co.cysaria.schmemo.action.RESET_MONTH_LINE"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
			views.setOnClickPendingIntent(R.id.cal_add, PendingIntent.getBroadcast(context, -15,
					new Intent(context, WidgetProviderLine.class).setAction("kr.co.cysaria.schmemo.action.EVENT_ADD_TOUCH_LINE"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		}else{
			views.setOnClickPendingIntent(R.id.prev_month, PendingIntent.getBroadcast(context, -11,
					new Intent(context, WidgetProviderLine.class).setAction("kr.co.cysaria.schmemo.action.PREVIOUS_MONTH_LINE"), PendingIntent.FLAG_UPDATE_CURRENT));
			views.setOnClickPendingIntent(R.id.next_month, PendingIntent.getBroadcast(context, -12,
					new Intent(context, WidgetProviderLine.class).setAction("kr.co.cysaria.schmemo.action.NEXT_MONTH_LINE"), PendingIntent.FLAG_UPDATE_CURRENT));

			views.setOnClickPendingIntent(R.id.month_label, PendingIntent.getBroadcast(context, -13,
					new Intent(context, WidgetProviderLine.class).setAction("kr.co.cysaria.schmemo.action.MONTH_TOUCH_LINE").putExtra("yearMonth", monthDate), PendingIntent.FLAG_UPDATE_CURRENT));
			views.setOnClickPendingIntent(R.id.today_label, PendingIntent.getBroadcast(context, -14,
					new Intent(context, WidgetProviderLine.class).setAction("kr.co.cysaria.schmemo.action.RESET_MONTH_LINE"), PendingIntent.FLAG_UPDATE_CURRENT));
			views.setOnClickPendingIntent(R.id.cal_add, PendingIntent.getBroadcast(context, -15,
					new Intent(context, WidgetProviderLine.class).setAction("kr.co.cysaria.schmemo.action.EVENT_ADD_TOUCH_LINE"), PendingIntent.FLAG_UPDATE_CURRENT));
		}
		views.setViewVisibility(R.id.month_bar, View.VISIBLE);
		// The whole view tree is sent, replacing the widget's previous views.
		appWidgetManager.updateAppWidget(appWidgetId, views);
	}

}
