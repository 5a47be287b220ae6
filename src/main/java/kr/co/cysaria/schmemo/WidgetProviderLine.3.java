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
 * Widget provider for the line layout. Instance fields hold the state for one render: up to four
 * icon slots, weekday background colors in display order, and the row slots already used on each
 * date.
 */
public class WidgetProviderLine extends AppWidgetProvider {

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
    private boolean isNextPrevCal = true;
    private boolean isCancelLine = false;
    private ArrayList<CalendarBlockItem> calendarBlockItemArr = new ArrayList<>();
    private ArrayList<String> showIconNameArr = new ArrayList<>();
    private float nextPrevBlurAlpha = 0.6f;
    private boolean isNextPrevBlur = true;
    private boolean currentMonth = false;

    /**
     * Keeps at most four distinct icon names in first-seen order. A name takes its slot even when
     * it resolves to no icon, so that slot stays 0 and later names do not move up.
     */
    private void setIcon(Context context, String _schIconName){
        if(showIconNameArr.size() >= 4){
            return;
        }
        String schIconName = "";
        for(int i = 0; i < showIconNameArr.size(); i++){
            // 이미 존재
            if(CommonUtil.nvl(showIconNameArr.get(i)).equals(CommonUtil.nvl(_schIconName))){
                return;
            }
        }

        showIconNameArr.add(CommonUtil.nvl(_schIconName));

        int nowIndex = showIconNameArr.size();
        schIconName = CommonUtil.getSchIconName(CommonUtil.nvl(_schIconName));
        int resIcon = 0;
        if(!CommonUtil.nvl(schIconName).equals("")){
            resIcon = CommonUtil.getSpecialIcon(context, CommonUtil.nvl(schIconName), iconType);
        }

        if(resIcon == 0){
            return;
        }

        if(nowIndex == 1){
            icon1 = resIcon;
        } else if(nowIndex == 2){
            icon2 = resIcon;
        } else if(nowIndex == 3){
            icon3 = resIcon;
        } else if(nowIndex == 4){
            icon4 = resIcon;
        }

    }

    /**
     * Hands out each filled slot once, in order 1 to 4, skipping empty ones. This method never
     * clears the isIcon flags, so once every filled slot is taken it returns 0.
     */
    private int getIcon(){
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

    /**
     * Loads one background color per weekday into bgColor1..7 in display order. All seven start
     * transparent, so an empty or unreadable preference file leaves every day transparent.
     */
    public void getCalendarBgColor(Context mPContext){
        this.bgColor1 = Color.parseColor("#00000000");
        this.bgColor2 = Color.parseColor("#00000000");
        this.bgColor3 = Color.parseColor("#00000000");
        this.bgColor4 = Color.parseColor("#00000000");
        this.bgColor5 = Color.parseColor("#00000000");
        this.bgColor6 = Color.parseColor("#00000000");
        this.bgColor7 = Color.parseColor("#00000000");
        try{
            SharedPreferences pref = mPContext.getSharedPreferences("calendarBgColor", 0);
            if(pref.getAll().size() <= 0){
                return;
            }

            int bgColor1 = Color.parseColor("#00000000");
            int bgColor2 = Color.parseColor("#00000000");
            int bgColor3 = Color.parseColor("#00000000");
            int bgColor4 = Color.parseColor("#00000000");
            int bgColor5 = Color.parseColor("#00000000");
            int bgColor6 = Color.parseColor("#00000000");
            int bgColor7 = Color.parseColor("#00000000");
            // Each day is parsed on its own, so a malformed value leaves only that day
            // transparent.
            try{
                bgColor1 = Color.parseColor(pref.getString("mon", "#00000000"));
            }catch(Exception e){}

            try{
                bgColor2 = Color.parseColor(pref.getString("tue", "#00000000"));
            }catch(Exception e){}

            try{
                bgColor3 = Color.parseColor(pref.getString("wed", "#00000000"));
            }catch(Exception e){}

            try{
                bgColor4 = Color.parseColor(pref.getString("thu", "#00000000"));
            }catch(Exception e){}

            try{
                bgColor5 = Color.parseColor(pref.getString("fri", "#00000000"));
            }catch(Exception e){}

            try{
                bgColor6 = Color.parseColor(pref.getString("sat", "#00000000"));
            }catch(Exception e){}

            try{
                bgColor7 = Color.parseColor(pref.getString("sun", "#00000000"));
            }catch(Exception e){}

            SharedPreferences option_pref = mPContext.getSharedPreferences("optionData", 0);
            boolean isMonday = option_pref.getBoolean("calMonday", false);

            // For a Sunday-first week the saved colors shift one slot: slot 1 takes Sunday and
            // Saturday lands in slot 7. This reads calMonday, defaulting to false, not the
            // isStartMonday field.
            if(isMonday){
                this.bgColor1 = bgColor1;
                this.bgColor2 = bgColor2;
                this.bgColor3 = bgColor3;
                this.bgColor4 = bgColor4;
                this.bgColor5 = bgColor5;
                this.bgColor6 = bgColor6;
                this.bgColor7 = bgColor7;
            } else{
                this.bgColor1 = bgColor7;
                this.bgColor2 = bgColor1;
                this.bgColor3 = bgColor2;
                this.bgColor4 = bgColor3;
                this.bgColor5 = bgColor4;
                this.bgColor6 = bgColor5;
                this.bgColor7 = bgColor6;
            }

        }catch(Exception e){
            // 캘린더 배경색 얻기 실패
        }
    }

    /**
     * Returns the last day of the week containing calDateStr as yyyy-MM-dd, or an empty string if
     * the date does not parse. The lenient Calendar can roll into the next month or year. With a
     * Monday start, 2024-01-31, a Wednesday, gives 2024-02-04.
     */
    public String getWeekLastDate(String calDateStr){
        String returnStr = "";
        SimpleDateFormat transFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();

        try{
            Date calDate = transFormat.parse(calDateStr);
            calendar.setTime(calDate);

            if(isStartMonday){
                // The first day must be set before WEEK_OF_MONTH and DAY_OF_WEEK. Otherwise Sunday
                // would resolve to the start of the week instead of its end.
                calendar.setFirstDayOfWeek(Calendar.MONDAY);
                calendar.set(Calendar.WEEK_OF_MONTH, getWeek(calDateStr));
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
            } else{
                // Here the locale's first day of the week stays in effect. Saturday ends the week
                // only when that first day is Sunday.
                calendar.set(Calendar.WEEK_OF_MONTH, getWeek(calDateStr));
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
            }

            returnStr = "" + calendar.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(calendar.get(Calendar.MONTH) + 1) + "-" + CommonUtil.dateNotiFormat(calendar.get(Calendar.DATE));

        } catch(ParseException e){
            e.printStackTrace();
        }

        return returnStr;
    }

    /**
     * Week of the month for calDateStr, or 0 if the date does not parse. It must use the same
     * first-day rule as getWeekLastDate, which feeds this value back into WEEK_OF_MONTH.
     */
    public int getWeek(String calDateStr){
        int weekNumber = 0;

        SimpleDateFormat transFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();

        try{
            Date calDate = transFormat.parse(calDateStr);
            calendar.setTime(calDate);

            if(isStartMonday){
                calendar.setFirstDayOfWeek(Calendar.MONDAY);
            }

            weekNumber = calendar.get(Calendar.WEEK_OF_MONTH);

        } catch(ParseException e){
            e.printStackTrace();
        }

        return weekNumber;
    }

    public SpannableStringBuilder getCancelContent(String context){
        SpannableStringBuilder spannable = new SpannableStringBuilder(context);

        spannable.setSpan(new StrikethroughSpan(), 0, context.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    /**
     * Fills one event row. id1 and id2 get the same text. id5 gets a background drawable, id6 and
     * idd3 a solid background color, and idd2 the highlighter drawable.
     */
    public void setItemLine(Context context, RemoteViews views, int id1, int id2, int id3, int id4, int id5, int id6, int idd1, int idd2, int idd3, float fontsize, String color, String textColor, String context1, boolean isLeft, int cancel, String itemType, boolean isSectionStart, boolean isSectionEnd, boolean isSectionMiddle, int daysOffset, boolean isView, boolean isBold, String scheme, String addEventStyle, int yIndex)
    {
        String styleMode = addEventStyle;
        // A null or empty style falls back to RECT. A style that matches no branch below gets no
        // background at all.
        if(CommonUtil.nvl(addEventStyle).equals("")){
            styleMode = "RECT"; // RECT : 기본      RECT_L : 직사각 왼쪽라인   LINE : 라이닝     LINE_A : 라이닝(투명)
        }

        views.setViewVisibility(id1, View.VISIBLE);
        views.setViewVisibility(id2, View.VISIBLE);
        views.setTextViewTextSize(id1, TypedValue.COMPLEX_UNIT_DIP, fontsize);
        views.setTextViewTextSize(id2, TypedValue.COMPLEX_UNIT_DIP, fontsize);

        // Strikethrough is applied only when isCancelLine is on and cancel is exactly 1. If
        // building the span throws, the plain text is used instead.
        if(isCancelLine){
            if(cancel == 1){
                try{
                    // 일정 취소선 그리기
                    views.setTextViewText(id1, getCancelContent(context1));
                    views.setTextViewText(id2, getCancelContent(context1));
                }catch(Exception e){
                    views.setTextViewText(id1, context1);
                    views.setTextViewText(id2, context1);
                }

            } else{
                views.setTextViewText(id1, context1);
                views.setTextViewText(id2, context1);
            }

        } else{
            views.setTextViewText(id1, context1);
            views.setTextViewText(id2, context1);
        }

        if(CommonUtil.nvl(itemType).equals("SECTION")){ // 연속형 일정일 경우
            // Sections color only id1, because id2 is hidden below whatever isLeft says.
            views.setTextColor(id1, getEventTextColor(textColor));

            if(isSectionStart){ // 섹션의 시작부분
                views.setViewVisibility(id3, View.VISIBLE);
                views.setViewVisibility(id4, View.VISIBLE);

            } else if(isSectionMiddle){ // 섹션의 중간부분
                // A middle cell at a nonzero offset shows no title and hides id3. At offset 0 it
                // keeps the text set above.
                if(daysOffset > 0){
                    views.setTextViewText(id1, "");
                    views.setViewVisibility(id3, View.GONE);
                }
            } else{ // 섹션의 끝부분
                views.setViewVisibility(id3, View.GONE);
                views.setViewVisibility(id4, View.GONE);

                // The padding changes only once textWidth is above 0. At 0 the end cell keeps its
                // current padding.
                if(textWidth > 0){
                    float dp1 = context.getResources().getDimension(R.dimen.dp1);
                    float dp5 = context.getResources().getDimension(R.dimen.dp5);
                    float calculatePaddingLeft = 0f;
                    // One day column: a textWidth of 700 gives 100.
                    float dayWidth = textWidth / 7f;

                    // 지난 일수만큼 텍스트를 왼쪽으로 당긴다
                    if(CommonUtil.nvl(styleMode).equals("RECT_L")){
                        // (dayWidth - 2 * dayWidth) is -dayWidth. With dayWidth 100, a daysOffset
                        // of 2 gives -200 plus the dp1 + dp5 inset. RECT_L adds two more dp1.
                        calculatePaddingLeft = (dayWidth - (dayWidth * 2f)) * daysOffset + dp1 + dp5 + dp1 + dp1;
                    } else{
                        calculatePaddingLeft = (dayWidth - (dayWidth * 2f)) * daysOffset + dp1 + dp5;
                    }

                    views.setViewPadding(id1, Math.round(calculatePaddingLeft), 0, 0, 0);
                }
            }
            views.setViewVisibility(id2, View.GONE);
        } else{ // 단순
            views.setViewVisibility(id4, View.GONE);
            if(isView){
                views.setTextColor(id1, getEventTextColor(textColor));
                views.setTextColor(id2, getEventTextColor(textColor));
            } else if(isBold){
                views.setTextColor(id1, getEventTextColor(color));
                views.setTextColor(id2, getEventTextColor(color));
            } else{
                views.setTextColor(id1, getEventTextColor(scheme));
                views.setTextColor(id2, getEventTextColor(scheme));
            }

            // For plain items, isLeft decides which of the twin text views stays visible.
            if(isLeft){
                views.setViewVisibility(id1, View.GONE);
            } else{
                views.setViewVisibility(id2, View.GONE);
            }
        }

        // LINE, RECT_L, HIGH_LIGHTER, TEXT and TEXT_TAG override the text color here. ROUND, RECT
        // and LINE_A keep the colors chosen above.
        if(isView){
            if(CommonUtil.nvl(styleMode).equals("ROUND")){
                views.setViewVisibility(id5, View.VISIBLE);

                if(CommonUtil.nvl(itemType).equals("SECTION")){ // 연속형 일정일 경우
                    int sectionType = 0;  // 0 : 구분없음  1 : 시작  2 : 끝

                    sectionType = isSectionStart ? 1 : 0;
                    // The end flag overrides the start flag, so a section that starts and ends in
                    // the same cell gets the right-rounded background.
                    if(isSectionEnd){
                        sectionType = 2;
                    }

                    if(sectionType == 1){
                        views.setImageViewResource(id5, R.drawable.widget_round_left_bg);
                    } else if(sectionType == 2){
                        views.setImageViewResource(id5, R.drawable.widget_round_right_bg);
                    } else{
                        views.setImageViewResource(id5, R.drawable.widget_round_rect_bg);
                    }

                    views.setInt(id5, "setColorFilter", this.getEventBgColor(color));
                    // ROUND sets full alpha explicitly. RECT leaves id5's alpha untouched, and
                    // HIGH_LIGHTER draws on idd2 at alpha 120.
                    views.setInt(id5, "setAlpha", 255);
                } else{
                    views.setImageViewResource(id5, R.drawable.widget_round_bg);
                    views.setInt(id5, "setColorFilter", this.getEventBgColor(color));
                    views.setInt(id5, "setAlpha", 255);
                }
            } else if(CommonUtil.nvl(styleMode).equals("RECT")){
                views.setViewVisibility(id5, View.VISIBLE);
                views.setImageViewResource(id5, R.drawable.widget_round_rect_bg);
                views.setInt(id5, "setColorFilter", this.getEventBgColor(color));
            } else if(CommonUtil.nvl(styleMode).equals("LINE")){
                views.setTextColor(id1, getEventTextColor(scheme));
                views.setTextColor(id2, getEventTextColor(scheme));
                views.setViewVisibility(idd1, View.VISIBLE);
                views.setViewVisibility(id6, View.VISIBLE);
                views.setInt(id6, "setBackgroundColor", this.getEventBgColor(color));
            } else if(CommonUtil.nvl(styleMode).equals("RECT_L")){
                views.setTextColor(id1, getEventTextColor(scheme));
                views.setTextColor(id2, getEventTextColor(scheme));

                views.setViewVisibility(id4, View.GONE);
                views.setViewVisibility(id2, View.GONE);
                views.setViewVisibility(id1, View.VISIBLE);

                if(CommonUtil.nvl(itemType).equals("SECTION")){ // 연속형 일정일 경우
                    int sectionType = 0;  // 0 : 구분없음  1 : 시작  2 : 끝
                    sectionType = isSectionStart ? 1 : 0;
                    // Same precedence as in the ROUND branch. A section cell gets the idd3 color
                    // only as a start that is not also an end. Plain items always get it.
                    if(isSectionEnd){
                        sectionType = 2;
                    }

                    if(sectionType == 1){
                        views.setViewVisibility(idd3, View.VISIBLE);
                        views.setInt(idd3, "setBackgroundColor", this.getEventBgColor(color));
                    }
                } else{
                    views.setViewVisibility(idd3, View.VISIBLE);
                    views.setInt(idd3, "setBackgroundColor", this.getEventBgColor(color));
                }
            } else if(CommonUtil.nvl(styleMode).equals("LINE_A")){

            } else if(CommonUtil.nvl(styleMode).equals("HIGH_LIGHTER")){
                views.setTextColor(id1, getEventTextColor(scheme));
                views.setTextColor(id2, getEventTextColor(scheme));
                views.setViewVisibility(idd1, View.VISIBLE);
                if(CommonUtil.nvl(itemType).equals("SECTION")){ // 연속형 일정일 경우
                    views.setImageViewResource(idd2, R.drawable.widget_round_rect_bg);
                    views.setInt(idd2, "setColorFilter", this.getEventBgColor(color));
                    views.setInt(idd2, "setAlpha", 120);
                } else{
                    views.setImageViewResource(idd2, R.drawable.widget_round_rect_bg);
                    views.setInt(idd2, "setColorFilter", this.getEventBgColor(color));
                    views.setInt(idd2, "setAlpha", 120);
                }
            } else if(CommonUtil.nvl(styleMode).equals("TEXT")){
                views.setTextColor(id1, getEventTextColor(scheme));
                views.setTextColor(id2, getEventTextColor(scheme));
            } else if(CommonUtil.nvl(styleMode).equals("TEXT_TAG")){
                views.setTextColor(id1, getEventTextColor(color));
                views.setTextColor(id2, getEventTextColor(color));
            }

        } else{
            if (CommonUtil.nvl(itemType).equals("SECTION")){
                // 연속 일정의 경우에만 배경 == 단순 일정에는 배경처리 안함 !!!
                views.setViewVisibility(id5, View.VISIBLE);

                views.setImageViewResource(id5, R.drawable.widget_round_rect_bg);
                views.setInt(id5, "setColorFilter", this.getEventBgColor(color));
            }
        }

    }

    /**
     * Single-cell variant of setItemLine with the same text and color rules. It has no start,
     * middle or end handling and no padding shift. Its LINE branch colors id6 but does not change
     * the visibility of id6 or idd1.
     */
    public void setOneItemLine(Context context, RemoteViews views, int id1, int id2, int id3, int id4, int id5, int id6, int idd1, int idd2, int idd3, float fontsize, String color, String textColor, String context1, boolean isLeft, int cancel, String itemType, boolean isSectionStart, boolean isSectionEnd, boolean isSectionMiddle, int daysOffset, boolean isView, boolean isBold, String scheme, String addEventStyle, int yIndex)
    {
        views.setViewVisibility(id1, View.VISIBLE);
        views.setViewVisibility(id2, View.VISIBLE);
        views.setTextViewTextSize(id1, TypedValue.COMPLEX_UNIT_DIP, fontsize);
        views.setTextViewTextSize(id2, TypedValue.COMPLEX_UNIT_DIP, fontsize);

        if(isCancelLine){
            if(cancel == 1){
                // 일정 취소선 그리기
                try{
                    views.setTextViewText(id1, getCancelContent(context1));
                    views.setTextViewText(id2, getCancelContent(context1));
                }catch(Exception e){
                    views.setTextViewText(id1, context1);
                    views.setTextViewText(id2, context1);
                }
            } else{
                views.setTextViewText(id1, context1);
                views.setTextViewText(id2, context1);
            }
        } else{
            views.setTextViewText(id1, context1);
            views.setTextViewText(id2, context1);
        }

        if(isView){
            // 섹션 여부와 상관없이 텍스트컬러를 지정한다
            views.setTextColor(id1, getEventTextColor(textColor));
            views.setTextColor(id2, getEventTextColor(textColor));

        } else if(isBold){
            // 텍스트컬러 대신 일정 색상을 사용한다
            views.setTextColor(id1, getEventTextColor(color));
            views.setTextColor(id2, getEventTextColor(color));
        } else{
            views.setTextColor(id1, getEventTextColor(scheme));
            views.setTextColor(id2, getEventTextColor(scheme));
        }

        // Same id1/id2 choice as in setItemLine.
        if(isLeft){
            views.setViewVisibility(id1, View.GONE);
        } else{
            views.setViewVisibility(id2, View.GONE);
        }

        String styleMode2 = addEventStyle;
        if(CommonUtil.nvl(addEventStyle).equals("")){
            styleMode2 = "RECT"; // RECT : 기본      RECT_L : 직사각 왼쪽라인   LINE : 라이닝     LINE_A : 라이닝(투명)
        }

        if(isView){
            if(CommonUtil.nvl(styleMode2).equals("ROUND")){
                views.setViewVisibility(id5, View.VISIBLE);
                views.setImageViewResource(id5, R.drawable.widget_round_bg);
                views.setInt(id5, "setColorFilter", getEventBgColor(color));
                views.setInt(id5, "setAlpha", 255);
            } else if(CommonUtil.nvl(styleMode2).equals("RECT")){
                views.setViewVisibility(id5, View.VISIBLE);
                views.setImageViewResource(id5, R.drawable.widget_round_rect_bg);
                views.setInt(id5, "setColorFilter", getEventBgColor(color));
            } else if(CommonUtil.nvl(styleMode2).equals("LINE")){
                views.setTextColor(id1, getEventTextColor(scheme));
                views.setTextColor(id2, getEventTextColor(scheme));
                views.setInt(id6, "setBackgroundColor", getEventBgColor(color));
            } else if(CommonUtil.nvl(styleMode2).equals("RECT_L")){
                views.setTextColor(id1, getEventTextColor(scheme));
                views.setTextColor(id2, getEventTextColor(scheme));
                views.setViewVisibility(id4, View.GONE);
                views.setViewVisibility(id2, View.GONE);
                views.setViewVisibility(id1, View.VISIBLE);
                views.setViewVisibility(idd3, View.VISIBLE);
                views.setInt(idd3, "setBackgroundColor", getEventBgColor(color));
            } else if(CommonUtil.nvl(styleMode2).equals("LINE_A")){

            } else if(CommonUtil.nvl(styleMode2).equals("HIGH_LIGHTER")){
                views.setTextColor(id1, getEventTextColor(scheme));
                views.setTextColor(id2, getEventTextColor(scheme));
                views.setViewVisibility(idd1, View.VISIBLE);
                views.setImageViewResource(idd2, R.drawable.widget_round_rect_bg);
                views.setInt(idd2, "setColorFilter", getEventBgColor(color));
                views.setInt(idd2, "setAlpha", 120);
            } else if(CommonUtil.nvl(styleMode2).equals("TEXT")){
                views.setTextColor(id1, getEventTextColor(scheme));
                views.setTextColor(id2, getEventTextColor(scheme));
            } else if(CommonUtil.nvl(styleMode2).equals("TEXT_TAG")){
                views.setTextColor(id1, getEventTextColor(color));
                views.setTextColor(id2, getEventTextColor(color));
            }
        } else{
            // Outside view mode, a section replaces the text color chosen above with textColor.
            if(CommonUtil.nvl(itemType).equals("SECTION")){ // 연속형 일정일 경우
                views.setTextColor(id1, getEventTextColor(textColor));
                views.setTextColor(id2, getEventTextColor(textColor));

                views.setViewVisibility(id5, View.VISIBLE);
                views.setImageViewResource(id5, R.drawable.widget_round_rect_bg);
                views.setInt(id5, "setColorFilter", getEventBgColor(color));
            }

        }
    }

    /**
     * Strips every '#' and prefixes alpha 0x88 (136 of 255, about 53%), so "#3366CC" becomes
     * "#883366CC". It expects six hex digits: an eight-digit input yields ten, which parseColor
     * rejects. Null or empty input gives an empty string.
     */
    private String getAlphaColor(String colorValue){
        String returnstr = "";

        if(!CommonUtil.nvl(colorValue).equals("")){
            returnstr = colorValue.replaceAll("#", "");
            returnstr = "#88" + returnstr;
        }

        return returnstr;
    }

    /**
     * A null or empty value falls back to black, and nothing here catches a parseColor failure on
     * a malformed value. Days outside the current month are dimmed to nextPrevBlurAlpha (0.6) only
     * when isNextPrevCal and isNextPrevBlur are both on.
     */
    private int getEventTextColor(String colorValue){
        String color = "#000000";
        if(!CommonUtil.nvl(colorValue).equals("")){
            color = colorValue;
        }

        int _textColor = Color.parseColor(color);
        if(isNextPrevCal && !currentMonth && isNextPrevBlur){
            _textColor = CommonUtil.getTransparentColor(_textColor, nextPrevBlurAlpha);
        }

        return _textColor;
    }

    /**
     * Same dimming rule for a color that is already an int.
     */
    private int getEventTextColorInt(int _textColor){
        if(isNextPrevCal && !currentMonth && isNextPrevBlur){
            _textColor = CommonUtil.getTransparentColor(_textColor, nextPrevBlurAlpha);
        }

        return _textColor;
    }

    /**
     * Same fallback and dimming as getEventTextColor, used for backgrounds.
     */
    private int getEventBgColor(String colorValue){
        String color = "#000000";
        if(!CommonUtil.nvl(colorValue).equals("")){
            color = colorValue;
        }

        int _textColor = Color.parseColor(color);

        float alpha = nextPrevBlurAlpha;
        if(isNextPrevCal && !currentMonth && isNextPrevBlur){
            _textColor = CommonUtil.getTransparentColor(_textColor, alpha);
        }

        return _textColor;
    }

    /**
     * Records that a block occupies row ypos on targetDate. A ypos of 0 counts as 1, so position
     * equals y for every y of 1 or more. A negative y is stored as given, with position 0.
     */
    private void setCalendarBlockInfo(String targetDate, int ypos, boolean isSection){
        if(ypos == 0){
            ypos = 1;
        }

        int calPos = 0;
        if(ypos == 1){
            calPos = 1;
        } else if(ypos > 1){
            calPos = ypos;
        }

        CalendarBlockItem calendarBlockItem = new CalendarBlockItem();
        calendarBlockItem.date = targetDate;
        calendarBlockItem.y = ypos;
        calendarBlockItem.position = calPos;
        calendarBlockItem.isSection = isSection;

        calendarBlockItemArr.add(calendarBlockItem);
    }

    /**
     * Returns the lowest row slot, counting from 1, that no block on targetDate uses yet.
     * Positions {1, 2, 4} give 3, {1, 2, 3} give 4, and a date with no blocks gives 1.
     */
    private int getBlockPosition(int dayOfWeek, String targetDate){
        ArrayList<CalendarBlockItem> targetArr = new ArrayList<>();
        for(int i = 0;i < calendarBlockItemArr.size(); i++){
            if(CommonUtil.nvl(calendarBlockItemArr.get(i).date).equals(targetDate)){
                targetArr.add(calendarBlockItemArr.get(i));
            }
        }

        // The gap search below needs ascending positions. It expects 1, 2, 3 in turn and stops at
        // the first mismatch.
        Collections.sort(targetArr, new NoAscCompare());

        int returnVal1 = 0;
        int preCount1 = 1;

        // 비어 있는 첫 위치를 찾는다
        for(int i = 0; i < targetArr.size(); i++){
            int compareStr = targetArr.get(i).position;
            if(preCount1 != compareStr){
                returnVal1 = preCount1;
                break;
            }

            preCount1 = preCount1 + 1;
        }

        // 빈 위치가 없으면 마지막 위치 다음
        if(returnVal1 <= 0){
            // Because the list is sorted, the last position is the maximum, so the result is max +
            // 1. An empty list leaves this at 0, which gives 1.
            int maxIdx = 0;
            for(int i = 0; i < targetArr.size(); i++){
                int compareStr = targetArr.get(i).position;

                maxIdx = compareStr;
            }

            returnVal1 = maxIdx + 1;
        }

        return returnVal1;
    }

    /**
     * Line height in dp. The paint size is converted from dp to pixels, and the pixel metric
     * height is divided back by density. At density 2 and fontSize 10 the paint uses 20 px, and a
     * 26 px top-to-bottom span returns 13.
     */
    private float getEventHeight(Context context, float fontSize){
        Paint paint = new Paint();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, fontSize, context.getResources().getDisplayMetrics()));
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();

        return (fontMetrics.bottom - fontMetrics.top) / context.getResources().getDisplayMetrics().density;
    }

    /**
     * Maps size types 1, 2, 3 and 4 to 13, 16, 12 and 18. Any other value, including 0, gives 14.
     * The comparison is exact, so only whole values match.
     */
    private float getBlockHeight(float fontSizeType){
        if(fontSizeType == 1f){
            return 13f;
        }
        if(fontSizeType == 2f){
            return 16f;
        }
        if(fontSizeType == 3f){
            return 12f;
        }
        if(fontSizeType == 4f){
            return 18f;
        }

        return 14f;
    }

    /**
     * Ascending by schIdx. It compares rather than subtracts, so extreme values cannot overflow.
     */
    static class SchIdxAscCompare implements Comparator<CalendarItem>{

        @Override
        public int compare(CalendarItem arg0, CalendarItem arg1){

            return arg0.schIdx < arg1.schIdx ? -1 : arg0.schIdx > arg1.schIdx ? 1 : 0;
        }
    }

    /**
     * Ascending by the natural order of eventStartDate.
     */
    class DateAscCompare implements Comparator<CalendarItem>{

        @Override
        public int compare(CalendarItem arg0, CalendarItem arg1){

            return arg0.eventStartDate.compareTo(arg1.eventStartDate);
        }
    }

    /**
     * Ascending by position, using the same overflow-free comparison as SchIdxAscCompare.
     */
    static class NoAscCompare implements Comparator<CalendarBlockItem>{
        
        @Override
        public int compare(CalendarBlockItem arg0, CalendarBlockItem arg1){

            return arg0.position < arg1.position ? -1 : arg0.position > arg1.position ? 1 : 0;
        }
    }

}
