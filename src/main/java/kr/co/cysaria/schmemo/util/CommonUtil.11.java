package kr.co.cysaria.schmemo.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import kr.co.cysaria.schmemo.R;

public class CommonUtil {

	// 설정 메뉴 아이콘 만들기
	public static int setCustomMainIcon(Context appContext, String tempText, int flag) {
		int res = 0;	
		// Any key containing CUSTOM_MAIN is handled by this table; CUSTOM_MAIN_CLEAR and unlisted
		// numbers leave 0, meaning no icon.
		if (nvl(tempText).indexOf("CUSTOM_MAIN")>-1) {
			if (tempText.equals("CUSTOM_MAIN_CLEAR")) {				
			} else if (tempText.equals("CUSTOM_MAIN1")) {
				// Both arms of each of these choices name the same drawable, so flag has no effect
				// on these keys.
				res = (flag == 0) ? R.drawable.setting_5 : R.drawable.setting_5;
			} else if (tempText.equals("CUSTOM_MAIN2")) {
				res = (flag == 0) ? R.drawable.calendar : R.drawable.calendar;
			} else if (tempText.equals("CUSTOM_MAIN3")) {
				res = (flag == 0) ? R.drawable.period_off : R.drawable.period_off; 
			} else if (tempText.equals("CUSTOM_MAIN4")) {
				res = (flag == 0) ? R.drawable.period_on : R.drawable.period_on; 
			} else if (tempText.equals("CUSTOM_MAIN5")) {
				res = (flag == 0) ? R.drawable.setting_6 : R.drawable.setting_6; 
			} else if (tempText.equals("CUSTOM_MAIN6")) {
				res = (flag == 0) ? R.drawable.today_sch : R.drawable.today_sch; 
			} else if (tempText.equals("CUSTOM_MAIN7")) {
				res = (flag == 0) ? R.drawable.eventview_on : R.drawable.eventview_on; 
			} else if (tempText.equals("CUSTOM_MAIN8")) {
				res = (flag == 0) ? R.drawable.memolist : R.drawable.memolist; 
			} else if (tempText.equals("CUSTOM_MAIN9")) {
				res = (flag == 0) ? R.drawable.setting_25 : R.drawable.setting_25;
			} else if (tempText.equals("CUSTOM_MAIN10")) {
				res = (flag == 0) ? R.drawable.memo_edit : R.drawable.memo_edit;
			} else if (tempText.equals("CUSTOM_MAIN11")) {
				res = (flag == 0) ? R.drawable.setting_2 : R.drawable.setting_2;
			} else if (tempText.equals("CUSTOM_MAIN12")) {
				res = (flag == 0) ? R.drawable.setting_11 : R.drawable.setting_11;
			} else if (tempText.equals("CUSTOM_MAIN13")) {
				res = (flag == 0) ? R.drawable.ledger_noti : R.drawable.ledger_noti;
			} else if (tempText.equals("CUSTOM_MAIN14")) {
				res = (flag == 0) ? R.drawable.ledger_main_pay : R.drawable.ledger_main_pay;
			} else if (tempText.equals("CUSTOM_MAIN15")) {
				res = (flag == 0) ? R.drawable.main_search : R.drawable.main_search;
			}
		} else {
			//임시(시스템제공아이콘-확장용)
			String fileName = "";
			// Other keys are mapped to a file name first; an empty name leaves 0 without looking
			// up an icon.
			fileName = getSchIconName(nvl(tempText));
			if (!nvl(fileName).equals(""))
				res = getSpecialIcon(appContext, fileName, flag);
		}
		return res;
	}
	
	// dp를 픽셀로
	public static float dpToPixel(Context context, int dp) {
		float px = 0;
		try {
			// applyDimension scales by the display density: 10dp at density 2.0 is 20px.
			px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
		} catch (Exception e) {
			// The fallback scales by the horizontal dpi over 160 and rounds, so 10dp at xdpi 320
			// gives 20.
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			px = Math.round((float)dp * ((float)dm.xdpi / (float)DisplayMetrics.DENSITY_DEFAULT));
		}
		return px;
	}	
	
	// 컬러테마에 알맞는 alert창 테마 구하기
	public static int getAlertTheme(int colorFlag) {
		// Flag 0 and any value outside 1 to 12 fall back to the default dialog style.
		int alertTheme = R.style.AppDialog;
		if (colorFlag ==1) {
			alertTheme = R.style.AppDialogDark;
		} else if (colorFlag ==2) {
			alertTheme = R.style.AppDialogTheme1;
		} else if (colorFlag ==3) {
			alertTheme = R.style.AppDialogTheme2;
		} else if (colorFlag ==4) {
			alertTheme = R.style.AppDialogTheme3;
		} else if (colorFlag ==5) {
			alertTheme = R.style.AppDialogTheme4;
		} else if (colorFlag ==6) {
			alertTheme = R.style.AppDialogTheme5;
		} else if (colorFlag ==7) {		
			alertTheme = R.style.AppDialogTheme6;
		} else if (colorFlag ==8) {
			alertTheme = R.style.AppDialogTheme7;
		} else if (colorFlag ==9) {
			alertTheme = R.style.AppDialogTheme8;
		} else if (colorFlag ==10) {
			alertTheme = R.style.AppDialogTheme9;
		} else if (colorFlag ==11) {
			alertTheme = R.style.AppDialogTheme10;
		} else if (colorFlag ==12) {
			alertTheme = R.style.AppDialogTheme11;
		} 
		return alertTheme;
	}

	// 영어 월 구하기
	public static String getEngMonthShort(int month) {
		String result = "";
		
		// Expects a 1-based month; anything outside 1 to 12 returns an empty string.
		if (month==1) result = "Jan";
		else if (month==2) result = "Feb";
		else if (month==3) result = "Mar";
		else if (month==4) result = "Apr";
		else if (month==5) result = "May";
		else if (month==6) result = "Jun";
		else if (month==7) result = "Jul";
		else if (month==8) result = "Aug";
		else if (month==9) result = "Sep";
		else if (month==10) result = "Oct";
		else if (month==11) result = "Nov";
		else if (month==12) result = "Dec";
		
		return result;
	}
	
	// 년월 형식 구하기
	public static String getTitleDateShortFormat(Context context, String language, String dateText, int flag) {
		// If parsing fails the input text is returned unchanged, since result is only replaced
		// after a full format succeeds.
		String result = dateText;
		if (nvl(dateText).equals("")) {
			return dateText;
		}
		try {
			// Calendar.MONTH is zero-based, hence the +1 wherever a month is shown.
			if (flag==1) {
				Calendar cal = getDateCal(dateText);
				result = cal.get(Calendar.YEAR)+context.getResources().getString(R.string.year)+" "+(cal.get(Calendar.MONTH)+1)+context.getResources().getString(R.string.month);
			}
			// 년/월
			else if (flag==2) {		
				Calendar cal = getDateCal(dateText);
				result = cal.get(Calendar.YEAR)+"/"+(cal.get(Calendar.MONTH)+1);
			}
			// 영문
			else if (flag==3) {			
				Calendar cal = getDateCal(dateText);
				result = getEngMonthShort(cal.get(Calendar.MONTH)+1)+"/"+cal.get(Calendar.YEAR); 
			}
			else if (flag == 4) {
				Calendar cal = getDateCal(dateText);
				result = getEngMonthShort(cal.get(Calendar.MONTH)+1)+"/"+cal.get(Calendar.YEAR); 
			}
			else if (flag==5) {			
				Calendar cal = getDateCal(dateText);
				result = (cal.get(Calendar.MONTH)+1)+"/"+cal.get(Calendar.YEAR); 
			}
			else if (flag == 6) {
				Calendar cal = getDateCal(dateText);
				result = (cal.get(Calendar.MONTH)+1)+"/"+cal.get(Calendar.YEAR); 
			}
			else if (flag==7) {		
				Calendar cal = getDateCal(dateText);
				result = cal.get(Calendar.YEAR)+"."+(cal.get(Calendar.MONTH)+1);
			}
			else if (flag == 8) {
				Calendar cal = getDateCal(dateText);
				result = getEngMonthShort(cal.get(Calendar.MONTH)+1)+" "+cal.get(Calendar.YEAR); 
			}
			else if (flag == 9) {
				Calendar cal = getDateCal(dateText);
				result = getEngMonthShort(cal.get(Calendar.MONTH)+1)+" "+cal.get(Calendar.YEAR); 
			}
			else if (flag==10) {			
				Calendar cal = getDateCal(dateText);
				result = (cal.get(Calendar.MONTH)+1)+"."+cal.get(Calendar.YEAR); 
			}
			else if (flag == 11) {
				Calendar cal = getDateCal(dateText);
				result = (cal.get(Calendar.MONTH)+1)+"."+cal.get(Calendar.YEAR); 
			}
			// 한국어이면서 , 일본이면서
			else if (nvl(language).equals("ko") || nvl(language).equals("ja")) {
				Calendar cal = getDateCal(dateText);
				result = cal.get(Calendar.YEAR)+context.getResources().getString(R.string.year)+" "+(cal.get(Calendar.MONTH)+1)+context.getResources().getString(R.string.month);
			} else {
				Calendar cal = getDateCal(dateText);
				result = getEngMonthShort(cal.get(Calendar.MONTH)+1)+" "+cal.get(Calendar.YEAR); 
			}
		} catch(Exception ie) {
			
		}
		return result;
	}	

	// 월일 형식 구하기
	public static String getYearMonthFormat(Context context, String language, String dateText, int flag) {
		String result = dateText;
		if (nvl(dateText).equals("")) {
			return dateText;
		}
		try {
			// Flags 1 to 11 fix the layout; any other flag uses month and day names for ko and ja
			// and day before English month otherwise.
			if (flag==1) {
				Calendar cal = getDateCal(dateText);
				result = (cal.get(Calendar.MONTH)+1)+context.getResources().getString(R.string.month)+" "+(cal.get(Calendar.DATE))+context.getResources().getString(R.string.day);
			}
			// 월/일
			else if (flag==2) {		
				Calendar cal = getDateCal(dateText);
				result = (cal.get(Calendar.MONTH)+1)+"/"+cal.get(Calendar.DATE);
			}
			// 영문
			else if (flag==3) {			
				Calendar cal = getDateCal(dateText);
				result = cal.get(Calendar.DATE)+"/"+getEngMonthShort(cal.get(Calendar.MONTH)+1); 
			}
			else if (flag == 4) {
				Calendar cal = getDateCal(dateText);
				result = getEngMonthShort(cal.get(Calendar.MONTH)+1)+"/"+cal.get(Calendar.DATE); 
			}			
			else if (flag==5) {			
				Calendar cal = getDateCal(dateText);
				result = cal.get(Calendar.DATE)+"/"+(cal.get(Calendar.MONTH)+1); 
			}
			else if (flag == 6) {
				Calendar cal = getDateCal(dateText);
				result = (cal.get(Calendar.MONTH)+1)+"/"+cal.get(Calendar.DATE); 
			}
			else if (flag == 7) {
				Calendar cal = getDateCal(dateText);
				result = (cal.get(Calendar.MONTH)+1)+"."+cal.get(Calendar.DATE); 
			}
			else if (flag == 8) {		
				Calendar cal = getDateCal(dateText);
				result = cal.get(Calendar.DATE)+" "+getEngMonthShort(cal.get(Calendar.MONTH)+1); 
			}
			else if (flag == 9) {		
				Calendar cal = getDateCal(dateText);
				result = getEngMonthShort(cal.get(Calendar.MONTH)+1)+" "+cal.get(Calendar.DATE); 
			}
			else if (flag==10) {			
				Calendar cal = getDateCal(dateText);
				result = cal.get(Calendar.DATE)+"."+(cal.get(Calendar.MONTH)+1); 
			}
			else if (flag == 11) {
				Calendar cal = getDateCal(dateText);
				result = (cal.get(Calendar.MONTH)+1)+"."+cal.get(Calendar.DATE); 
			}
			// 한국어이면서 , 일본이면서
			else if (nvl(language).equals("ko") || nvl(language).equals("ja")) {
				Calendar cal = getDateCal(dateText);
				result = (cal.get(Calendar.MONTH)+1)+context.getResources().getString(R.string.month)+" "+(cal.get(Calendar.DATE))+context.getResources().getString(R.string.day);
			} else {
				Calendar cal = getDateCal(dateText);
				result = cal.get(Calendar.DATE)+" "+getEngMonthShort(cal.get(Calendar.MONTH)+1); 
			}
		} catch(Exception ie) {
			
		}
		return result;
	}	
		
	// 년월일과 요일을 함께 표시
	public static String getTitleDateFormat(Context context, String language, String dateText, int dayFlag, int flag) {
		String result = dateText;
		if (nvl(dateText).equals(""))
			return dateText;
		try {		
			
			// 한국어가 아니면 기본은 두글자 요일 형식
			if (dayFlag==1 && !nvl(language).equals("ko") && !nvl(language).equals("ja")) dayFlag=2;
			// conDay stays empty for a dayFlag other than 1 or 2, yet any positive dayFlag still
			// adds its separator; 0 hides the weekday.
			String conDay = "";
			// dayFlag => 요일 표시 형식
			if (dayFlag==1) {
				// 3글자
				conDay = getDateDayTextOri(dateText, context);
				// The English date layouts (3, 4, 8, 9) take the English weekday even in ko or ja.
				if (flag == 3 || flag == 4 || flag==8 || flag==9) {
					conDay = getDateDayTextOriEng(dateText, context);
				} 
			}
			// 2글자
			else if (dayFlag==2) {
				// 일본, 한국어는 두글자 요일을 조금 변형해서 사용
				if (nvl(language).equals("ko") || nvl(language).equals("ja")) {
					// 년월일, 년/월/일 형식은 괄호로 감쌈
					if (flag == 1 || flag==2) {
						conDay = "("+getDateDayTextShort(dateText, context)+")";	
					}
					// 영문 날짜 형식
					else if (flag == 3 || flag == 4 || flag==8 || flag==9) {
						conDay = getDateDayTextShortEng(dateText, context);
					}
					else {
						conDay = getDateDayTextShort(dateText, context);
					}
				} else {
					conDay = getDateDayTextShort(dateText, context);
				}
			}
			// Flags 1 to 11 pick a fixed layout regardless of language; any other flag falls
			// through to the language default below.
			if (flag==1) {
				Calendar cal = getDateCal(dateText);
				result = cal.get(Calendar.YEAR)+context.getResources().getString(R.string.year)+" "+(cal.get(Calendar.MONTH)+1)+context.getResources().getString(R.string.month)+" "+
						(cal.get(Calendar.DATE))+context.getResources().getString(R.string.day);
				if (dayFlag>0) result += " "+conDay;
			}
			// 년/월/일
			else if (flag==2) {		
				Calendar cal = getDateCal(dateText);
				result = cal.get(Calendar.YEAR)+"/"+(cal.get(Calendar.MONTH)+1)+"/"+cal.get(Calendar.DATE);
				if (dayFlag>0) result+=" "+conDay;
			}
			// 영문
			else if (flag==3) {			
				result = (dayFlag>0) ? conDay+"/" : "";
				Calendar cal = getDateCal(dateText);
				result += cal.get(Calendar.DATE)+"/"+getEngMonthShort(cal.get(Calendar.MONTH)+1)+"/"+cal.get(Calendar.YEAR); 
			}
			else if (flag == 4) {
				result = (dayFlag>0) ? conDay+"/" : "";
				Calendar cal = getDateCal(dateText);
				result += getEngMonthShort(cal.get(Calendar.MONTH)+1)+"/"+cal.get(Calendar.DATE)+"/"+cal.get(Calendar.YEAR); 
			}
			else if (flag==5) {			
				result = (dayFlag>0) ? conDay+"/" : "";
				Calendar cal = getDateCal(dateText);
				result += cal.get(Calendar.DATE)+"/"+(cal.get(Calendar.MONTH)+1)+"/"+cal.get(Calendar.YEAR);
			}
			else if (flag == 6) {
				result = (dayFlag>0) ? conDay+"/" : "";
				Calendar cal = getDateCal(dateText);
				result += (cal.get(Calendar.MONTH)+1)+"/"+cal.get(Calendar.DATE)+"/"+cal.get(Calendar.YEAR); 
			}
			else if (flag==7) {		
				Calendar cal = getDateCal(dateText);
				result = cal.get(Calendar.YEAR)+"."+(cal.get(Calendar.MONTH)+1)+"."+cal.get(Calendar.DATE);
				if (dayFlag>0) result+="."+conDay;
			}
			else if (flag == 8) {
				result = (dayFlag>0) ? conDay+", " : "";
				Calendar cal = getDateCal(dateText);
				result += cal.get(Calendar.DATE)+" "+getEngMonthShort(cal.get(Calendar.MONTH)+1)+" "+cal.get(Calendar.YEAR); 
			}
			else if (flag == 9) {
				result = (dayFlag>0) ? conDay+", " : "";
				Calendar cal = getDateCal(dateText);
				result += getEngMonthShort(cal.get(Calendar.MONTH)+1)+" "+cal.get(Calendar.DATE)+", "+cal.get(Calendar.YEAR); 
			}
			else if (flag==10) {
				result = (dayFlag>0) ? conDay+"." : "";
				Calendar cal = getDateCal(dateText);
				result += cal.get(Calendar.DATE)+"."+(cal.get(Calendar.MONTH)+1)+"."+cal.get(Calendar.YEAR);
			}
			else if (flag == 11) {
				result = (dayFlag>0) ? conDay+"." : "";
				Calendar cal = getDateCal(dateText);
				result += (cal.get(Calendar.MONTH)+1)+"."+cal.get(Calendar.DATE)+"."+cal.get(Calendar.YEAR); 
			}
			// 한국어이면서 , 일본이면서
			else if (nvl(language).equals("ko") || nvl(language).equals("ja")) {
				Calendar cal = getDateCal(dateText);
				result = cal.get(Calendar.YEAR)+context.getResources().getString(R.string.year)+" "+(cal.get(Calendar.MONTH)+1)+context.getResources().getString(R.string.month)+" "+
						(cal.get(Calendar.DATE))+context.getResources().getString(R.string.day);
				if (dayFlag>0) result += " "+conDay;
			} else {
				result = (dayFlag>0) ? conDay+", " : "";
				Calendar cal = getDateCal(dateText);
				result += cal.get(Calendar.DATE)+" "+getEngMonthShort(cal.get(Calendar.MONTH)+1)+" "+cal.get(Calendar.YEAR); 
			}
		} catch(Exception ie) {
			// Any parse or resource failure returns the input text unchanged.
			result = dateText;
		}
		
		return result;
	}		
	
	// 월일 형식 구하기
	public static String getTitleMonthDayFormat(Context context, String language, String monthStr, String dateStr, int flag) {
		String result = "";
		int month = 0;
		int date = 0;
		try {
			if (!nvl(monthStr).equals("")) month = Integer.parseInt(monthStr);
			if (!nvl(dateStr).equals("")) date = Integer.parseInt(dateStr);
			// Both values empty or zero give the literal "0.0" before any flag is checked.
			if (month == 0 && date == 0) {
				result = month+"."+date;
				return result;
			}
			if (flag==1) {
				result = month+context.getResources().getString(R.string.month)+" "+(date)+context.getResources().getString(R.string.day);
			}
			// 월/일
			else if (flag==2) {		
				result = month+"/"+date;
			}
			// 영문
			else if (flag==3) {			
				// Month names come from getEngMonthShort, so a month outside 1 to 12 leaves only
				// the separator and day.
				result = date+"/"+getEngMonthShort(month); 
			} else if (flag == 4) {
				result = getEngMonthShort(month)+"/"+date; 
			} else if (flag==5) {			
				result = date+"/"+month; 
			} else if (flag == 6) {
				result = month+"/"+date; 
			} else if (flag == 7) {
				result = month+"."+date; 
			} else if (flag==8) {		
				result = date+" "+getEngMonthShort(month); 
			} else if (flag == 9) {		
				result = getEngMonthShort(month)+" "+date; 
			} else if (flag==10) {			
				result = date+"."+month; 
			} else if (flag == 11) {			
				result = month+"."+date; 
			} 
			// 한국어이면서 , 일본이면서
			else if (nvl(language).equals("ko") || nvl(language).equals("ja")) {
				result = month+context.getResources().getString(R.string.month)+" "+(date)+context.getResources().getString(R.string.day);
			} else {
				result = date+" "+getEngMonthShort(month); 
			}
		} catch (Exception e) {result=monthStr+"."+dateStr;}		

		return result;
	} 	
		
	public static Bitmap resizeBitmap(Bitmap bitmap, int resize) {
		Bitmap result = null;
		int width = resize;
		// Width is forced to resize and height keeps the aspect ratio: 400x300 resized to 200
		// gives 200x150.
		double ratio = (double)bitmap.getHeight() / (double)bitmap.getWidth();
		double height = width * ratio;
		// The height is truncated, so a very wide source (1000x1 resized to 100) gives 0 and
		// createScaledBitmap throws.
		result = Bitmap.createScaledBitmap(bitmap, width, (int)height, false);
		// createScaledBitmap can hand back the same object when the size is unchanged, so the
		// source is recycled only when a new bitmap was made; callers must not touch the passed
		// bitmap afterwards.
		if (result != bitmap) {
			bitmap.recycle();
		}
		return result;
	}
	
	// ddaytype에따라 바뀌기
	public static String getddayType(Context context, String dayStr, String eDayStr) {
		String result = "";
		if (nvl(dayStr).equals("")) {
			return result;
		}
		try {
			String language = "";			
			try {
				language = getLocalesLanguage(context);
				try {
					getLocalesCountry(context);
				} catch (Exception e) {}
			} catch(Exception e) {}
			SimpleDateFormat formatter  = new SimpleDateFormat ("yyyy-MM-dd");
			// A null or unparsable date throws here and the outer catch returns the empty result.
			Date date2 = formatter.parse(eDayStr);
			Date date = formatter.parse(dayStr);
			// Whole days between the two dates, truncated toward zero; eDayStr is the target and
			// dayStr the reference, so a positive value means the target is later.
			long resultDate = (date2.getTime()-date.getTime()) / (1000*60*60*24);
			// Outside ko/ja, past targets pick dday_m for exactly one day and dday_m2 for more,
			// while today and future targets are counted inclusively: a gap of 2 shows 3 through
			// dday_p3.
			if (!nvl(language).equals("ko") && !nvl(language).equals("ja")) {
				if (resultDate < -1) {
					result = Math.abs(resultDate)+context.getResources().getString(R.string.dday_m2);
				} else if (resultDate == -1) {
					result = Math.abs(resultDate)+context.getResources().getString(R.string.dday_m);
				} else if (resultDate == 0) {
					resultDate++;
					result = String.format(context.getResources().getString(R.string.dday_p2), ""+Math.abs(resultDate));
				} else {
					resultDate++;
					result = String.format(context.getResources().getString(R.string.dday_p3), ""+Math.abs(resultDate));
				}
			} else {
				// For ko/ja any past target shows its plain distance with dday_m, and today or
				// later adds one, so 0 shows 1 with dday_p.
				if (resultDate < 0) {
					result = Math.abs(resultDate)+context.getResources().getString(R.string.dday_m);
				} else {
					result = (Math.abs(resultDate)+1)+context.getResources().getString(R.string.dday_p);
				}
			}

		} catch (Exception e) {}
		
		return result;
	}	
	
}
