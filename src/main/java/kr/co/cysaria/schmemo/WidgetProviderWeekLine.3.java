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
import java.util.Date;
import java.util.Locale;
import kr.co.cysaria.schmemo.model.CalendarBlockItem;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.util.CommonUtil;

/**
 * Widget provider for the week-line layout. Icon slots, block positions and colors are instance
 * fields filled across calls, so they carry over while the same instance is used.
 */
public class WidgetProviderWeekLine extends AppWidgetProvider {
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
    private int bgColor1;
    private int bgColor2;
    private int bgColor3;
    private int bgColor4;
    private int bgColor5;
    private int bgColor6;
    private int bgColor7;
    private int textWidth = 0;
    private boolean isCancelLine = false;
    private ArrayList<CalendarBlockItem> calendarBlockItemArr = new ArrayList<>();
    private ArrayList<String> showIconNameArr = new ArrayList<>();

    private void setIcon(Context context, String iconName){
		// At most four distinct names are kept; a repeated name or a fifth one is ignored.
		if(showIconNameArr.size() >= 4) return;

        for(int i = 0; i < showIconNameArr.size(); i++){
            if(CommonUtil.nvl(showIconNameArr.get(i)).equals(CommonUtil.nvl(iconName))){
                return;
            }
        }

		showIconNameArr.add(CommonUtil.nvl(iconName));
		// The index is taken after the add, so it runs 1 to 4. A name whose icon resolves to 0
		// still uses up its slot and leaves that icon field at 0.
		int iconIdx = showIconNameArr.size();

		iconName = CommonUtil.getSchIconName(CommonUtil.nvl(iconName));

		int res = 0;

		if(!CommonUtil.nvl(iconName).equals("")) {
			res = CommonUtil.getSpecialIcon(context, CommonUtil.nvl(iconName), iconType);
		}

        if(res != 0) {
			if (iconIdx == 1) {
				icon1 = res;
			} else if (iconIdx == 2) {
				icon2 = res;
			} else if (iconIdx == 3) {
				icon3 = res;
			} else if (iconIdx == 4) {
				icon4 = res;
			}
		}
    }


    private int getIcon(){
        // Hands out each nonzero slot once, in slot order, and returns 0 once all are used. The
        // flags are not reset here, so a reused instance keeps earlier icons marked as used.
        if(icon1 != 0 && !isIcon1){
          isIcon1 = true;
           return icon1;
        }

        if(icon2 != 0 && !isIcon2){
          isIcon2 = true;
           return icon2;
        }
        if(icon3 != 0 && !isIcon3){
		  isIcon3 = true;
		   return icon3;
		}
        if(icon4 != 0 && !isIcon4){
		  isIcon4 = true;
		   return icon4;
		}
        return 0;
    }

    public void getCalendarBgColor(Context c){
        bgColor1 = Color.parseColor("#00000000");
        bgColor2 = Color.parseColor("#00000000");
        bgColor3 = Color.parseColor("#00000000");
        bgColor4 = Color.parseColor("#00000000");
        bgColor5 = Color.parseColor("#00000000");
        bgColor6 = Color.parseColor("#00000000");
        bgColor7 = Color.parseColor("#00000000");
        try {
            SharedPreferences pref = c.getSharedPreferences("calendarBgColor", Context.MODE_PRIVATE);
            // Colors stay transparent when the file is empty. Each day falls back to transparent
            // on its own when its stored string fails to parse.
            if( pref.getAll().size() > 0 ) {
                int mon = Color.parseColor("#00000000");
                int tue = Color.parseColor("#00000000");
                int wed = Color.parseColor("#00000000");
                int thu = Color.parseColor("#00000000");
                int fri = Color.parseColor("#00000000");
                int sat = Color.parseColor("#00000000");
                int sun = Color.parseColor("#00000000");
                try{
                    mon = Color.parseColor(pref.getString("mon", "#00000000"));
                }catch(Exception e){}

                try{
                    tue = Color.parseColor(pref.getString("tue", "#00000000"));
                }catch(Exception e){}
                try{
                    wed = Color.parseColor(pref.getString("wed", "#00000000"));
                }catch(Exception e){}
                try{
                    thu = Color.parseColor(pref.getString("thu", "#00000000"));
                }catch(Exception e){}
                try{
                    fri = Color.parseColor(pref.getString("fri", "#00000000"));
                }catch(Exception e){}
                try{
                    sat = Color.parseColor(pref.getString("sat", "#00000000"));
                }catch(Exception e){}
                try{
                    sun = Color.parseColor(pref.getString("sun", "#00000000"));
                }catch(Exception e){}

               SharedPreferences pref_option = c.getSharedPreferences("optionData", Context.MODE_PRIVATE);

                // calMonday puts Monday in slot 1; otherwise Sunday takes slot 1 and Monday to
                // Saturday fill slots 2 to 7. This reads optionData, not the isStartMonday field.
                if(pref_option.getBoolean("calMonday", false)){
                    bgColor1 = mon;
                    bgColor2 = tue;
                    bgColor3 = wed;
                    bgColor4 = thu;
                    bgColor5 = fri;
                    bgColor6 = sat;
                    bgColor7 = sun;
                }else{
                    bgColor2 = mon;
                    bgColor3 = tue;
                    bgColor4 = wed;
                    bgColor5 = thu;
                    bgColor6 = fri;
                    bgColor7 = sat;
                    bgColor1 = sun;
                }

            }
        }catch(Exception e){}

    }

    class DateAscCompare implements Comparator<CalendarItem> {
        @Override
        public int compare(CalendarItem arg0, CalendarItem arg1) {
            return arg0.eventStartDate.compareTo(arg1.eventStartDate);
        }
    }

    static class NoAscCompare implements Comparator<CalendarBlockItem> {
        @Override
        public int compare(CalendarBlockItem arg0, CalendarBlockItem arg1) {
            // Explicit comparison rather than subtraction cannot overflow.
            return arg0.position < arg1.position ? -1 : arg0.position > arg1.position ? 1:0;
        }
    }

    static class SchIdxAscCompare implements Comparator<CalendarItem> {
        @Override
        public int compare(CalendarItem arg0, CalendarItem arg1) {
            return arg0.schIdx < arg1.schIdx ? -1 : arg0.schIdx > arg1.schIdx ? 1:0;
        }
    }

    /**
     * Returns the last day of curDate's week as yyyy-MM-dd, or an empty string on parse failure.
     */
    public String getWeekLastDate(String curDate){
        String u_date = "";
        SimpleDateFormat format1 = new SimpleDateFormat( "yyyy-MM-dd", Locale.getDefault());
        Date d;
        Calendar cal = Calendar.getInstance();
        try {
            d = format1.parse(curDate);

            cal.setTime(d);
            if( isStartMonday ) {
                cal.setFirstDayOfWeek(Calendar.MONDAY);
                // Setting the week to its own value and then the weekday makes Calendar resolve
                // the date from week-of-month plus day. With Monday as the first day, DAY_OF_WEEK
                // 1 (SUNDAY) is the last day of that week.
                cal.set(Calendar.WEEK_OF_MONTH, getWeek(curDate));
                cal.set(Calendar.DAY_OF_WEEK, 1);
            }else{
                // Here the locale's first day applies. DAY_OF_WEEK 7 (SATURDAY) is the last day of
                // the week when the locale starts weeks on Sunday.
                cal.set(Calendar.WEEK_OF_MONTH, getWeek(curDate));
                cal.set(Calendar.DAY_OF_WEEK, 7);
            }

            // MONTH is zero-based, hence the + 1.
            u_date = cal.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(cal.get(Calendar.MONTH) + 1) + "-" +  CommonUtil.dateNotiFormat(cal.get(Calendar.DAY_OF_MONTH));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return u_date;
    }

    /**
     * Returns 0 when curDate is not yyyy-MM-dd. The week start must match the one in
     * getWeekLastDate, since that method reuses this week number.
     */
    public int getWeek(String curDate){
        int week = 0;
        SimpleDateFormat format1 = new SimpleDateFormat( "yyyy-MM-dd", Locale.getDefault());
        Date d;
        Calendar cal = Calendar.getInstance();
        try {
            d = format1.parse(curDate);

            cal.setTime(d);
            if( isStartMonday ) {
                cal.setFirstDayOfWeek(Calendar.MONDAY);

            }
            week = cal.get(Calendar.WEEK_OF_MONTH);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return week;
    }

    public SpannableStringBuilder getCancelContent(String text){
        SpannableStringBuilder spannable = null;
        spannable = new SpannableStringBuilder(text);
        // Strikes through the whole text.
        spannable.setSpan(new StrikethroughSpan(), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    /**
     * Fills one block row in both text views and then hides one of them. Each color string goes
     * through Color.parseColor, which throws IllegalArgumentException on a bad value and leaves rv
     * partly set.
     */
    public void setItemLine(Context context, RemoteViews rv, int my_txt, int pri_txt, int my_bar, int pri_bar, int bg_id, int line_id, int highlight_layer, int highlight_bg, int highlight_bar, float txtSize, String priColor, String txtColor, String schTitle, boolean ing_img_visable, int isCancel, String schType, boolean isStart, boolean isEnd, boolean isBetweenSection, int bIdx, boolean isPri, boolean isMyColor, String calStC, String schShape, int bTotal){
        if(CommonUtil.nvl(schShape).equals("")) schShape = "RECT";


        rv.setViewVisibility(my_txt, View.VISIBLE);
        rv.setViewVisibility(pri_txt, View.VISIBLE);
        rv.setTextViewTextSize(my_txt, TypedValue.COMPLEX_UNIT_DIP, txtSize);
        rv.setTextViewTextSize(pri_txt, TypedValue.COMPLEX_UNIT_DIP, txtSize);
        // Strikethrough is used only when isCancelLine is on and isCancel is 1. If building the
        // span throws, the plain title is shown.
        if(isCancelLine) {
            if (isCancel == 1) {
                try {
                    rv.setTextViewText(my_txt, getCancelContent(schTitle));
                    rv.setTextViewText(pri_txt, getCancelContent(schTitle));
                } catch (Exception e) {
                    rv.setTextViewText(my_txt, schTitle);
                    rv.setTextViewText(pri_txt, schTitle);
                }
            } else {
                rv.setTextViewText(my_txt, schTitle);
                rv.setTextViewText(pri_txt, schTitle);
            }
        }else{
            rv.setTextViewText(my_txt, schTitle);
            rv.setTextViewText(pri_txt, schTitle);
        }
        if(CommonUtil.nvl(schType).equals("SECTION")){ //기간 일정
            rv.setTextColor(my_txt, Color.parseColor(txtColor));
            if(!isStart){
				// Inside a section spanning several blocks, only block 0 keeps the title and bar,
				// so the text is not repeated on later blocks.
				if(isBetweenSection) {
					if(bIdx > 0) {
						rv.setTextViewText(my_txt, "");
						rv.setViewVisibility(my_bar, View.GONE);
					}
				}else {
					rv.setViewVisibility(my_bar, View.GONE);
					rv.setViewVisibility(pri_bar, View.GONE);

					if(textWidth > 0) {
						float barWidth = context.getResources().getDimension(R.dimen.dp1);
						float paddingWidth = context.getResources().getDimension(R.dimen.dp5);
						float width = 0;
						if(CommonUtil.nvl(schShape).equals("RECT_L")) {
							// The column term reduces to -(textWidth / 7) * bIdx, which moves the
							// text one day column to the left per bIdx, and then the bar and
							// padding widths are added. With textWidth 700 and bIdx 1 that is -100
							// px plus the dp1 and dp5 sizes. RECT_L adds two more dp1 widths for
							// its left bar.
							width = ((textWidth / 7.0F) - (textWidth / 7.0F) * 2.0F) * bIdx + barWidth + paddingWidth + barWidth + barWidth;
						}else {
							width = ((textWidth / 7.0F) - (textWidth / 7.0F) * 2.0F) * bIdx + barWidth + paddingWidth;
						}
						rv.setViewPadding(my_txt, Math.round(width), 0, 0, 0);
					}
				}
			}else{
                rv.setViewVisibility(my_bar, View.VISIBLE);
                rv.setViewVisibility(pri_bar, View.VISIBLE);
			}

            // Sections always show my_txt and hide pri_txt.
            rv.setViewVisibility(pri_txt, View.GONE);

        }else{
			rv.setViewVisibility(pri_bar, View.GONE);

			// Text color priority is txtColor for isPri, then priColor for isMyColor, otherwise
			// calStC. The shape branches below may override it.
			if(isPri){
                rv.setTextColor(my_txt, Color.parseColor(txtColor));
				rv.setTextColor(pri_txt, Color.parseColor(txtColor));
            }else if(isMyColor) {
				rv.setTextColor(my_txt, Color.parseColor(priColor));
				rv.setTextColor(pri_txt, Color.parseColor(priColor));
			}else {
				rv.setTextColor(my_txt, Color.parseColor(calStC));
				rv.setTextColor(pri_txt, Color.parseColor(calStC));
			}

            // Both views get the same text and color; ing_img_visable decides which one stays
            // visible.
            if(ing_img_visable){
                rv.setViewVisibility(my_txt, View.GONE);
            }else{
                rv.setViewVisibility(pri_txt, View.GONE);
            }
        }

        // Shape styling applies only when isPri; an empty shape was already defaulted to RECT at
        // the top.
        if(isPri){
            if(CommonUtil.nvl(schShape).equals("ROUND")) { //라운드
                rv.setViewVisibility(bg_id, View.VISIBLE);
                if (CommonUtil.nvl(schType).equals("SECTION")) {
                    int n = 0;
                    if (isStart) n = 1;
                    // isEnd is checked after isStart, so a section block that both starts and ends
                    // gets the right-hand cap.
                    if (isEnd) n = 2;

                    if(n == 1) {
                        rv.setImageViewResource(bg_id, R.drawable.widget_round_left_bg);
                    }else if(n == 2){
                        rv.setImageViewResource(bg_id, R.drawable.widget_round_right_bg);
                    }else {
                        rv.setImageViewResource(bg_id, R.drawable.widget_round_rect_bg);
                    }

                    rv.setInt(bg_id, "setColorFilter", Color.parseColor(priColor));
                    // setAlpha takes 0 to 255, and 0xFF is fully opaque.
                    rv.setInt(bg_id , "setAlpha", 0x000000FF);
                } else {
                    rv.setImageViewResource(bg_id, R.drawable.widget_round_bg);
                    rv.setInt(bg_id, "setColorFilter", Color.parseColor(priColor));
                    rv.setInt(bg_id , "setAlpha", 0x000000FF);
                }
            }else if(CommonUtil.nvl(schShape).equals("RECT")) { //사각형
                rv.setViewVisibility(bg_id, View.VISIBLE);
                rv.setImageViewResource(bg_id, R.drawable.widget_round_rect_bg);
                rv.setInt(bg_id, "setColorFilter", Color.parseColor(priColor));
            }else if(CommonUtil.nvl(schShape).equals("LINE")) { //밑줄
				// The underline shape keeps the text in calStC and carries priColor on line_id
				// instead.
				rv.setTextColor(my_txt, Color.parseColor(calStC));
				rv.setTextColor(pri_txt, Color.parseColor(calStC));

				rv.setViewVisibility(highlight_layer , View.VISIBLE);
                rv.setViewVisibility(line_id , View.VISIBLE);
                rv.setInt(line_id , "setBackgroundColor", Color.parseColor(priColor));
			}else if(CommonUtil.nvl(schShape).equals("RECT_L")) {
				rv.setTextColor(my_txt, Color.parseColor(calStC));
				rv.setTextColor(pri_txt, Color.parseColor(calStC));

				rv.setViewVisibility(pri_bar, View.GONE);

				rv.setViewVisibility(pri_txt, View.GONE);
				rv.setViewVisibility(my_txt, View.VISIBLE);
				if(CommonUtil.nvl(schType).equals("SECTION")) {
					int n = 0;
					// End wins over start, so the left bar is drawn only on a start block that is
					// not also the end.
					if (isEnd) n = 2;
					else if (isStart) n = 1;

					if (n == 1) {
						rv.setViewVisibility(highlight_bar, View.VISIBLE);
						rv.setInt(highlight_bar, "setBackgroundColor", Color.parseColor(priColor));
					}
				}else{
					rv.setViewVisibility(highlight_bar, View.VISIBLE);
					rv.setInt(highlight_bar, "setBackgroundColor", Color.parseColor(priColor));
				}
			}else if(CommonUtil.nvl(schShape).equals("LINE_A")) {
				// no extra styling for this shape
			}else if(CommonUtil.nvl(schShape).equals("HIGH_LIGHTER")) {//형광펜
				rv.setTextColor(my_txt, Color.parseColor(calStC));
				rv.setTextColor(pri_txt, Color.parseColor(calStC));

				rv.setViewVisibility(highlight_layer, View.VISIBLE);
				if(CommonUtil.nvl(schType).equals("SECTION")) {
					rv.setImageViewResource(highlight_bg, R.drawable.widget_round_rect_bg);

					rv.setInt(highlight_bg, "setColorFilter", Color.parseColor(priColor));
					// 0x78 is 120 of 255, so the highlighter fill is a bit under half opaque.
					rv.setInt(highlight_bg, "setAlpha", 0x00000078);
				}else{
					rv.setImageViewResource(highlight_bg, R.drawable.widget_round_rect_bg);
					rv.setInt(highlight_bg, "setColorFilter", Color.parseColor(priColor));
					rv.setInt(highlight_bg, "setAlpha", 0x00000078);
				}
            }else if(CommonUtil.nvl(schShape).equals("TEXT")) {
                rv.setTextColor(my_txt, Color.parseColor(calStC));
                rv.setTextColor(pri_txt, Color.parseColor(calStC));
            }else if(CommonUtil.nvl(schShape).equals("TEXT_TAG")) {
                rv.setTextColor(my_txt, Color.parseColor(priColor));
                rv.setTextColor(pri_txt, Color.parseColor(priColor));
            }
        }else{
			if(CommonUtil.nvl(schType).equals("SECTION")) { //기간 일정
				rv.setViewVisibility(bg_id, View.VISIBLE);
				rv.setImageViewResource(bg_id, R.drawable.widget_round_rect_bg);
				rv.setInt(bg_id, "setColorFilter", Color.parseColor(priColor));
			}
        }
	}

    /**
     * Single-day variant of setItemLine, with no section continuation or padding but the same
     * color priority and shape styling.
     */
    public void setOneItemLine(Context context, RemoteViews rv, int my_txt, int pri_txt, int my_bar, int pri_bar, int bg_id, int line_id, int highlight_layer, int highlight_bg, int highlight_bar, float txtSize, String priColor, String txtColor, String schTitle, boolean ing_img_visable, int isCancel, String schType, boolean isStart, boolean isEnd, boolean isBetweenSection, int bIdx, boolean isPri, boolean isMyColor, String calStC, String schShape, int bTotal){
        rv.setViewVisibility(my_txt, View.VISIBLE);
        rv.setViewVisibility(pri_txt, View.VISIBLE);
        rv.setTextViewTextSize(my_txt, TypedValue.COMPLEX_UNIT_DIP, txtSize);
        rv.setTextViewTextSize(pri_txt, TypedValue.COMPLEX_UNIT_DIP, txtSize);
        if(isCancelLine) {
            if (isCancel == 1) {
                try {
                    rv.setTextViewText(my_txt, getCancelContent(schTitle));
                    rv.setTextViewText(pri_txt, getCancelContent(schTitle));
                } catch (Exception e) {
                    rv.setTextViewText(my_txt, schTitle);
                    rv.setTextViewText(pri_txt, schTitle);
                }
            } else {
                rv.setTextViewText(my_txt, schTitle);
                rv.setTextViewText(pri_txt, schTitle);
            }
        }else{
            rv.setTextViewText(my_txt, schTitle);
            rv.setTextViewText(pri_txt, schTitle);
        }

        if(isPri){
			rv.setTextColor(my_txt, Color.parseColor(txtColor));
			rv.setTextColor(pri_txt, Color.parseColor(txtColor));
        }else if(isMyColor) {
			rv.setTextColor(my_txt, Color.parseColor(priColor));
			rv.setTextColor(pri_txt, Color.parseColor(priColor));
		}else {
			rv.setTextColor(my_txt, Color.parseColor(calStC));
			rv.setTextColor(pri_txt, Color.parseColor(calStC));
		}

        if(ing_img_visable){
            rv.setViewVisibility(my_txt, View.GONE);
        }else{
            rv.setViewVisibility(pri_txt, View.GONE);
        }

        // Defaulted after the colors are set, since those do not depend on the shape.
        if(CommonUtil.nvl(schShape).equals("")) schShape = "RECT";

        if(isPri){
            if(CommonUtil.nvl(schShape).equals("ROUND")) { //라운드
                rv.setViewVisibility(bg_id, View.VISIBLE);
                rv.setImageViewResource(bg_id, R.drawable.widget_round_bg);
                rv.setInt(bg_id, "setColorFilter", Color.parseColor(priColor));
                rv.setInt(bg_id , "setAlpha", 0x000000FF);
            }else if(CommonUtil.nvl(schShape).equals("RECT")) { //사각형
                rv.setViewVisibility(bg_id, View.VISIBLE);
                rv.setImageViewResource(bg_id, R.drawable.widget_round_rect_bg);
                rv.setInt(bg_id, "setColorFilter", Color.parseColor(priColor));
            }else if(CommonUtil.nvl(schShape).equals("LINE")) { //밑줄
				rv.setTextColor(my_txt, Color.parseColor(calStC));
				rv.setTextColor(pri_txt, Color.parseColor(calStC));

                rv.setInt(line_id , "setBackgroundColor", Color.parseColor(priColor));
			}else if(CommonUtil.nvl(schShape).equals("RECT_L")) {
				rv.setTextColor(my_txt, Color.parseColor(calStC));
				rv.setTextColor(pri_txt, Color.parseColor(calStC));

				rv.setViewVisibility(pri_bar, View.GONE);
				rv.setViewVisibility(pri_txt, View.GONE);
				rv.setViewVisibility(my_txt, View.VISIBLE);

				rv.setViewVisibility(highlight_bar, View.VISIBLE);
				rv.setInt(highlight_bar, "setBackgroundColor", Color.parseColor(priColor));
			}else if(CommonUtil.nvl(schShape).equals("LINE_A")) {
				// no extra styling for this shape
			}else if(CommonUtil.nvl(schShape).equals("HIGH_LIGHTER")) {//형광펜
				rv.setTextColor(my_txt, Color.parseColor(calStC));
				rv.setTextColor(pri_txt, Color.parseColor(calStC));

				rv.setViewVisibility(highlight_layer, View.VISIBLE);
				rv.setImageViewResource(highlight_bg, R.drawable.widget_round_rect_bg);

				rv.setInt(highlight_bg, "setColorFilter", Color.parseColor(priColor));
				rv.setInt(highlight_bg , "setAlpha", 0x00000078);
            }else if(CommonUtil.nvl(schShape).equals("TEXT")) {
                rv.setTextColor(my_txt, Color.parseColor(calStC));
                rv.setTextColor(pri_txt, Color.parseColor(calStC));
            }else if(CommonUtil.nvl(schShape).equals("TEXT_TAG")) {
                rv.setTextColor(my_txt, Color.parseColor(priColor));
                rv.setTextColor(pri_txt, Color.parseColor(priColor));
            }
        }

		// A non-pri section overrides the text color chosen above with txtColor and gets a rect
		// background tinted with priColor.
		if(!isPri){
			if(CommonUtil.nvl(schType).equals("SECTION")) { //기간 일정
				rv.setTextColor(my_txt, Color.parseColor(txtColor));
				rv.setTextColor(pri_txt, Color.parseColor(txtColor));

				rv.setViewVisibility(bg_id, View.VISIBLE);
				rv.setImageViewResource(bg_id, R.drawable.widget_round_rect_bg);
				rv.setInt(bg_id, "setColorFilter", Color.parseColor(priColor));
			}
        }
    }


    private String getAlphaColor(String color){
        if(!CommonUtil.nvl(color).equals("")) {
            // Prefixes alpha 0x88 to an RGB string, so "#1A2B3C" becomes "#881A2B3C". The input
            // must not carry its own alpha, or the result has too many digits for
            // Color.parseColor. Null or empty gives "".
            String c = "#88"+color.replaceAll("#", "");
            return c;
        }else{
            return "";
        }
    }

    private void setCalendarBlockInfo(String date, int y, boolean isSection){
        // A y of 0 is treated as 1, any y of 1 or more becomes the position, and a negative y
        // gives position 0.
        if(y == 0) y = 1;
        int arrIdx = y;

        if(arrIdx == 1){
            arrIdx = 1;
        }else if(arrIdx > 1){
            arrIdx = y;
        }else{
            arrIdx = 0;
        }

        CalendarBlockItem calendarBlockItem = new CalendarBlockItem();
        calendarBlockItem.date = date;
        calendarBlockItem.y = y;
        calendarBlockItem.position = arrIdx;
        calendarBlockItem.isSection = isSection;

        calendarBlockItemArr.add(calendarBlockItem);
    }

    private int getBlockPosition(int pos, String date){
        int position = 0;
        int maxPosition = 0;
        ArrayList<CalendarBlockItem> arr = new ArrayList<CalendarBlockItem>();

        for(int i = 0 ; i < calendarBlockItemArr.size() ; i++){
            if( CommonUtil.nvl(calendarBlockItemArr.get(i).date).equals(date) ){
                arr.add(calendarBlockItemArr.get(i));
            }
        }
        // Sorted by position ascending so gaps can be found in one pass.
        Collections.sort(arr, new WidgetProviderLine.NoAscCompare());

        // first free slot in the sorted positions 1, 2, 3...; 0 when there is no gap
        for(int i = 0 ; i < arr.size() ; i ++){
            // The positions are sorted, so the first index whose position is not index + 1 marks a
            // free slot. Positions 1, 2, 4 give 3; with no gap, position stays 0.
            if(i + 1 != arr.get(i).position){
                position = i + 1;
                break;
            }
        }

        // With no gap, the last element after the sort holds the largest position. So 1, 2, 3
        // yields 4, and a date with no blocks yields 1.
        if(position == 0){
            for(int i = 0 ; i < arr.size() ; i ++){
                maxPosition = arr.get(i).position;
            }
        }

        int idx;
        if(position > 0){
            idx = position;
        }else{
            idx = maxPosition + 1;
        }
        return idx;
    }

    private float getEventHeight(Context context, float height){
        Paint textPaint = new Paint();
        // Converts the dp size to pixels, takes the full top-to-bottom line height in pixels and
        // divides by density to return it in dp. At density 2, a 14 dp size sets a 28 px text
        // size.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, context.getResources().getDisplayMetrics()));
        Paint.FontMetrics fontMetrics= textPaint.getFontMetrics();
        float bottom = fontMetrics.bottom;
        float top = fontMetrics.top;
        float _height = (bottom - top) / context.getResources().getDisplayMetrics().density;


        return _height;
    }

    private float getBlockHeight(float fontsize){
        // Font size codes 1 to 4 map to fixed heights that do not rise in order (3 gives 12); any
        // other code gives 14.
        float blockHeight = 14;
        if(fontsize == 1){
            blockHeight = 13;
        }else if(fontsize == 2){
            blockHeight = 16;
        }else if(fontsize == 3){
            blockHeight = 12;
        }else if(fontsize == 4){
            blockHeight = 18;
        }
        return blockHeight;
    }



}
