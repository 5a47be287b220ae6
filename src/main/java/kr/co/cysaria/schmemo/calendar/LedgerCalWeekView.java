/*
 * Draws one week of a calendar as seven day cells, each with a weekday label, a day-of-month
 * number and a small dot, and reports taps on a cell as that cell's full date. The constructor
 * inflates the cell layout, applies fonts and reads colours from the UserManager singleton. make()
 * fills the cells from seven yyyy-MM-dd strings and stores each full string as the number view's
 * tag. It then layers weekend colours, today's colour, the focused-day size, task dots and holiday
 * colours, and finally attaches click handlers. getFirstDay, getLastDay, currentWeekCheck and
 * setItemFocus read those tags, so they need make() to have run first; a colour value of 0 means
 * "use the resource colour".
 */
package kr.co.cysaria.schmemo.calendar;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.HolidayItem;
import kr.co.cysaria.schmemo.model.WeekDateItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.MyEventListener;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * A vertical LinearLayout that holds a single inflated row of seven cells; cell n of each field
 * group below belongs to the date passed as the nth argument of make().
 */
public class LedgerCalWeekView extends LinearLayout {
	/**
	 * Clickable containers for the seven cells; make() gives each one a click listener that
	 * reports the date held in the matching tv_dayN tag.
	 */
	private LinearLayout ll_day1;
	private LinearLayout ll_day2;
	private LinearLayout ll_day3;
	private LinearLayout ll_day4;
	private LinearLayout ll_day5;
	private LinearLayout ll_day6;
	private LinearLayout ll_day7;
	/**
	 * Weekday-name labels, filled from CommonUtil.getDateDayText in make() and coloured with the
	 * text, Saturday or Sunday colour.
	 */
	private TextView tv_week1; 
	private TextView tv_week2; 
	private TextView tv_week3; 
	private TextView tv_week4; 
	private TextView tv_week5; 
	private TextView tv_week6; 
	private TextView tv_week7;
	/**
	 * Day-of-month number views; besides the visible number, each view's tag holds the full date
	 * string, which is the state the query and focus methods compare against.
	 */
	private TextView tv_day1; 
	private TextView tv_day2; 
	private TextView tv_day3; 
	private TextView tv_day4; 
	private TextView tv_day5; 
	private TextView tv_day6; 
	private TextView tv_day7;
	private Typeface normal = null;
	/**
	 * Every day number uses this typeface, so a focused day stands out only by size (18dip instead
	 * of 14dip).
	 */
	private Typeface bold = null;
	private Context mContext;
	private MyEventListener mListener;
	/**
	 * One indicator dot per cell, hidden by dotImageClear and shown by setDotImage when the count
	 * data has an entry for that cell's date.
	 */
	private ImageView iv_dot1;
    private ImageView iv_dot2;
    private ImageView iv_dot3;
    private ImageView iv_dot4;
    private ImageView iv_dot5;
    private ImageView iv_dot6;
    private ImageView iv_dot7;

    /**
     * User colour settings copied from UserManager by setFontStyle and setFontColor; 0 means no
     * user colour, and make() then falls back to a resource colour.
     */
    private int textColor = 0;
    private int satTextColor = 0;
    private int sunTextColor = 0;
    private int color23 = 0;
    /**
     * Compared with 1 in make() to switch the dot colours to their dark-mode resources.
     */
    private int isDarkMode = 0;
    private int ledgerWeekCalendarStartItem = 0;
    private int pointBgColor = 0;
    private int gFinishColor = 0;
    /**
     * Copy of the last make() argument; weekend label colouring is applied only while it is true.
     */
    private boolean calWeekColorFlag = true;

    /**
     * Builds the view tree once; cell contents appear only after make() is called.
     */
    public LedgerCalWeekView(Context context){
		super(context);
		this.mContext = context;
        setOrientation(LinearLayout.VERTICAL);

		// Inflating with a null parent ignores the root's layout_ attributes, so addView below
		// gives the row this LinearLayout's default layout parameters.
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = null;
		view = inflater.inflate(R.layout.week_day_item, null);

		// All lookups run on the inflated view before it is added, so every field is bound before
		// setFontStyle touches them.
		ll_day1 = view.findViewById(R.id.ll_day1);
		ll_day2 = view.findViewById(R.id.ll_day2);
		ll_day3 = view.findViewById(R.id.ll_day3);
		ll_day4 = view.findViewById(R.id.ll_day4);
		ll_day5 = view.findViewById(R.id.ll_day5);
		ll_day6 = view.findViewById(R.id.ll_day6);
		ll_day7 = view.findViewById(R.id.ll_day7);
		tv_week1 = view.findViewById(R.id.tv_week1);
		tv_week2 = view.findViewById(R.id.tv_week2);
		tv_week3 = view.findViewById(R.id.tv_week3);
		tv_week4 = view.findViewById(R.id.tv_week4);
		tv_week5 = view.findViewById(R.id.tv_week5);
		tv_week6 = view.findViewById(R.id.tv_week6);
		tv_week7 = view.findViewById(R.id.tv_week7);
		tv_day1 = view.findViewById(R.id.tv_day1);
		tv_day2 = view.findViewById(R.id.tv_day2);
		tv_day3 = view.findViewById(R.id.tv_day3);
		tv_day4 = view.findViewById(R.id.tv_day4);
		tv_day5 = view.findViewById(R.id.tv_day5);
		tv_day6 = view.findViewById(R.id.tv_day6);
		tv_day7 = view.findViewById(R.id.tv_day7);

        iv_dot1 = view.findViewById(R.id.iv_dot1);
        iv_dot2 = view.findViewById(R.id.iv_dot2);
        iv_dot3 = view.findViewById(R.id.iv_dot3);
        iv_dot4 = view.findViewById(R.id.iv_dot4);
        iv_dot5 = view.findViewById(R.id.iv_dot5);
        iv_dot6 = view.findViewById(R.id.iv_dot6);
        iv_dot7 = view.findViewById(R.id.iv_dot7);

		// Runs before setFontStyle, which reads the UserManager colour fields.
		CommonUtil.loadUserData(mContext);

        // If either custom font fails to load, both fall back to the platform typefaces, so
        // construction still completes.
        try{
            normal  = CommonUtil.getFontTypeface(mContext);
            bold = CommonUtil.getFontTypefaceBold(mContext);
        }
        catch (Exception e){
            normal = Typeface.DEFAULT;
            bold = Typeface.DEFAULT_BOLD;
        }

		// Fonts and colours are applied before the row is attached as this view's only child.
		setFontStyle();
		addView(view);
	}
	
	/**
	 * The click handlers set in make() call this listener directly, so it must be set before the
	 * user can tap a cell.
	 */
	public void setMyEventListener(MyEventListener listener) {
		this.mListener = listener;
	}
	
	/**
	 * Sets label sizes (12 for weekday names, 13 for day numbers) and copies the user colours into
	 * fields; make() later replaces the day-number size with 14 or 18 through touchImageClear.
	 */
	private void setFontStyle() {

		CommonUtil.setFontTypeBold(mContext, tv_week1, 12);
		CommonUtil.setFontTypeBold(mContext, tv_week2, 12);
		CommonUtil.setFontTypeBold(mContext, tv_week3, 12);
		CommonUtil.setFontTypeBold(mContext, tv_week4, 12);
		CommonUtil.setFontTypeBold(mContext, tv_week5, 12);
		CommonUtil.setFontTypeBold(mContext, tv_week6, 12);
		CommonUtil.setFontTypeBold(mContext, tv_week7, 12);
		CommonUtil.setFontTypeBold(mContext, tv_day1, 13);
		CommonUtil.setFontTypeBold(mContext, tv_day2, 13);
		CommonUtil.setFontTypeBold(mContext, tv_day3, 13);
		CommonUtil.setFontTypeBold(mContext, tv_day4, 13);
		CommonUtil.setFontTypeBold(mContext, tv_day5, 13);
		CommonUtil.setFontTypeBold(mContext, tv_day6, 13);
		CommonUtil.setFontTypeBold(mContext, tv_day7, 13);

		// These fields are cached here and refreshed by setFontColor on every make(), so colour
		// changes made in settings take effect on the next make().
		isDarkMode = UserManager.getInstance().isDarkMode;
        int iconType = UserManager.getInstance().iconType;
        int bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        int pointTextColor = UserManager.getInstance().pointTextColor;
        pointBgColor = UserManager.getInstance().pointBgColor;
        int disableTextColor  = UserManager.getInstance().disableTextColor;
        satTextColor = UserManager.getInstance().satTextColor;
        sunTextColor = UserManager.getInstance().sunTextColor;
        color23 = UserManager.getInstance().color23;
        gFinishColor = UserManager.getInstance().finishColor;

        // The raw textColor is applied even when it is 0; make() later recolours the cells through
        // setFontColor and textColorClear.
        tv_week1.setTextColor(textColor);
        tv_week2.setTextColor(textColor);
        tv_week3.setTextColor(textColor);
        tv_week4.setTextColor(textColor);
        tv_week5.setTextColor(textColor);
        tv_week6.setTextColor(textColor);
        tv_week7.setTextColor(textColor);

        tv_day1.setTextColor(textColor);
        tv_day2.setTextColor(textColor);
        tv_day3.setTextColor(textColor);
        tv_day4.setTextColor(textColor);
        tv_day5.setTextColor(textColor);
        tv_day6.setTextColor(textColor);
        tv_day7.setTextColor(textColor);
	}

    /**
     * Refreshes the cached colours at the start of each make(), so the reset and highlight steps
     * that follow use current settings.
     */
    private void setFontColor(){

        isDarkMode = UserManager.getInstance().isDarkMode;
        int iconType = UserManager.getInstance().iconType;
        int bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        int pointTextColor = UserManager.getInstance().pointTextColor;
        pointBgColor = UserManager.getInstance().pointBgColor;
        int disableTextColor  = UserManager.getInstance().disableTextColor;
        satTextColor = UserManager.getInstance().satTextColor;
        sunTextColor = UserManager.getInstance().sunTextColor;
        color23 = UserManager.getInstance().color23;
        gFinishColor = UserManager.getInstance().finishColor;

        // Weekday labels fall back to the base resource colour when no user text colour is set;
        // for example, textColor 0 gives baseTextColor, and any nonzero value is used as is.
        int weekTextColor = textColor == 0 ? CommonUtil.getColor(mContext, R.color.baseTextColor) : textColor;
        tv_week1.setTextColor(weekTextColor);
        tv_week2.setTextColor(weekTextColor);
        tv_week3.setTextColor(weekTextColor);
        tv_week4.setTextColor(weekTextColor);
        tv_week5.setTextColor(weekTextColor);
        tv_week6.setTextColor(weekTextColor);
        tv_week7.setTextColor(weekTextColor);

        // Day numbers receive the raw value here; textColorClear in make() replaces it with the
        // fallback when the value is 0.
        tv_day1.setTextColor(textColor);
        tv_day2.setTextColor(textColor);
        tv_day3.setTextColor(textColor);
        tv_day4.setTextColor(textColor);
        tv_day5.setTextColor(textColor);
        tv_day6.setTextColor(textColor);
        tv_day7.setTextColor(textColor);
    }
	
	/**
	 * Returns the first cell's tag; this is null until make() has run.
	 */
	public String getFirstDay() {
		return (String) tv_day1.getTag();
	}
	
	/**
	 * Returns the seventh cell's tag, the week's last date as passed to make().
	 */
	public String getLastDay() {
		return (String) tv_day7.getTag();
	}
	
	/**
	 * Reports whether cdate belongs to this week or is its immediate neighbour; it needs make() to
	 * have set all seven tags, because each tag is dereferenced.
	 */
	public boolean currentWeekCheck(String cdate) {
		boolean result = false;
		// The exact-match chain stops at the first equal tag, so the neighbour checks below run
		// only when no cell matches.
		if (tv_day1.getTag().equals(cdate)) {result = true;}
		else if (tv_day2.getTag().equals(cdate)) {result = true;}
		else if (tv_day3.getTag().equals(cdate)) {result = true;}
		else if (tv_day4.getTag().equals(cdate)) {result = true;}
		else if (tv_day5.getTag().equals(cdate)) {result = true;}
		else if (tv_day6.getTag().equals(cdate)) {result = true;}
		else if (tv_day7.getTag().equals(cdate)) {result = true;}
		if (result == false) {
			// the day right before or right after this week also counts
			if(CommonUtil.diffOfDate(cdate, getFirstDay()) == 1) {
				result = true;
			}
			if(CommonUtil.diffOfDate(getLastDay(), cdate) == 1) {
				result = true;
			}
		}
		return result;
	}

    /**
     * Fills the week. cd1..cd7 are the cell dates in display order; focusText marks the enlarged
     * day and nowText the today-coloured day. countDatas drives the dots and holidays recolours
     * matching days. startDay 0 means the week ends with Saturday and Sunday; any other value puts
     * Sunday first and Saturday last.
     */
    public void make(String cd1, String cd2, String cd3, String cd4, String cd5, String cd6, String cd7, int position, String focusText, String nowText, ArrayList<WeekDateItem> countDatas, ArrayList<HolidayItem> holidays, int startDay, boolean calWeekColorFlag){

        // Must come first: the reset and highlight steps below all read the colour fields this
        // refreshes.
        setFontColor();

        this.calWeekColorFlag = calWeekColorFlag;

        // The cell shows only the day number, while the tag keeps the full yyyy-MM-dd string for
        // later matching and click reporting.
        tv_day1.setText(getDate(cd1));
        tv_day1.setTag(cd1);

        tv_day2.setText(getDate(cd2));
        tv_day2.setTag(cd2);

        tv_day3.setText(getDate(cd3));
        tv_day3.setTag(cd3);

        tv_day4.setText(getDate(cd4));
        tv_day4.setTag(cd4);

        tv_day5.setText(getDate(cd5));
        tv_day5.setTag(cd5);

        tv_day6.setText(getDate(cd6));
        tv_day6.setTag(cd6);

        tv_day7.setText(getDate(cd7));
        tv_day7.setTag(cd7);

        // If one lookup throws, the exception is caught here and the remaining weekday labels keep
        // their previous text.
        try{
            tv_week1.setText(CommonUtil.getDateDayText(cd1, mContext));
            tv_week2.setText(CommonUtil.getDateDayText(cd2, mContext));
            tv_week3.setText(CommonUtil.getDateDayText(cd3, mContext));
            tv_week4.setText(CommonUtil.getDateDayText(cd4, mContext));
            tv_week5.setText(CommonUtil.getDateDayText(cd5, mContext));
            tv_week6.setText(CommonUtil.getDateDayText(cd6, mContext));
            tv_week7.setText(CommonUtil.getDateDayText(cd7, mContext));
        }
        catch (Exception e) {

        }

        // Resets size, typeface, base colour and dots before any highlighting, so that a view
        // reused for a different week does not keep marks from its previous dates.
        touchImageClear();
        textColorClear();
        dotImageClear();

        // Highlights are layered in order: weekend, then today, then holidays, each overwriting
        // the previous colour; for example, a Sunday that is also today ends up in the today
        // colour, unless it is also in the holiday list.
        if(calWeekColorFlag) {
            // startDay 0 treats cells 6 and 7 as Saturday and Sunday; otherwise cell 1 is Sunday
            // and cell 7 is Saturday.
            if (startDay == 0) {
                if (satTextColor == 0) {
                    tv_day6.setTextColor(CommonUtil.getColor(mContext, R.color.satColor));
                    tv_week6.setTextColor(CommonUtil.getColor(mContext, R.color.satColor));
                } else {
                    tv_day6.setTextColor(satTextColor);
                    tv_week6.setTextColor(satTextColor);
                }

                if (sunTextColor == 0) {
                    tv_day7.setTextColor(CommonUtil.getColor(mContext, R.color.sunColor));
                    tv_week7.setTextColor(CommonUtil.getColor(mContext, R.color.sunColor));
                } else {
                    tv_day7.setTextColor(sunTextColor);
                    tv_week7.setTextColor(sunTextColor);
                }

            } else {
                if (sunTextColor == 0) {
                    tv_day1.setTextColor(CommonUtil.getColor(mContext, R.color.sunColor));
                    tv_week1.setTextColor(CommonUtil.getColor(mContext, R.color.sunColor));
                } else {
                    tv_day1.setTextColor(sunTextColor);
                    tv_week1.setTextColor(sunTextColor);
                }

                if (satTextColor == 0) {
                    tv_day7.setTextColor(CommonUtil.getColor(mContext, R.color.satColor));
                    tv_week7.setTextColor(CommonUtil.getColor(mContext, R.color.satColor));
                } else {
                    tv_day7.setTextColor(satTextColor);
                    tv_week7.setTextColor(satTextColor);
                }
            }
        }
        // Only the first cell equal to nowText is coloured; with no match, the week keeps its base
        // and weekend colours.
        if(color23 == 0){
            if(cd1.equals(nowText)) {
                tv_day1.setTextColor(CommonUtil.getColor(mContext, R.color.color23));
            }
            else if(cd2.equals(nowText)) {
                tv_day2.setTextColor(CommonUtil.getColor(mContext, R.color.color23));
            }
            else if(cd3.equals(nowText)) {
                tv_day3.setTextColor(CommonUtil.getColor(mContext, R.color.color23));
            }
            else if(cd4.equals(nowText)) {
                tv_day4.setTextColor(CommonUtil.getColor(mContext, R.color.color23));
            }
            else if(cd5.equals(nowText)) {
                tv_day5.setTextColor(CommonUtil.getColor(mContext, R.color.color23));
            }
            else if(cd6.equals(nowText)) {
                tv_day6.setTextColor(CommonUtil.getColor(mContext, R.color.color23));
            }
            else if(cd7.equals(nowText)) {
                tv_day7.setTextColor(CommonUtil.getColor(mContext, R.color.color23));
            }
        }
        else{

            if(cd1.equals(nowText))
                tv_day1.setTextColor(color23);
            else if(cd2.equals(nowText))
                tv_day2.setTextColor(color23);
            else if(cd3.equals(nowText))
                tv_day3.setTextColor(color23);
            else if(cd4.equals(nowText))
                tv_day4.setTextColor(color23);
            else if(cd5.equals(nowText))
                tv_day5.setTextColor(color23);
            else if(cd6.equals(nowText))
                tv_day6.setTextColor(color23);
            else if(cd7.equals(nowText))
                tv_day7.setTextColor(color23);
        }

        // The focused cell is enlarged from 14dip to 18dip; the other cells keep the size set by
        // touchImageClear.
        if(cd1.equals(focusText)){
            tv_day1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            tv_day1.setTypeface(bold);
        }
        else if(cd2.equals(focusText)){
            tv_day2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            tv_day2.setTypeface(bold);
        }
        else if(cd3.equals(focusText)){
            tv_day3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            tv_day3.setTypeface(bold);
        }
        else if(cd4.equals(focusText)){
            tv_day4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            tv_day4.setTypeface(bold);
        }
        else if(cd5.equals(focusText)){
            tv_day5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            tv_day5.setTypeface(bold);
        }
        else if(cd6.equals(focusText)){
            tv_day6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            tv_day6.setTypeface(bold);
        }
        else if(cd7.equals(focusText)){
            tv_day7.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            tv_day7.setTypeface(bold);
        }

        // Dot colours resolve in three layers: light-mode resource, then dark-mode resource when
        // isDarkMode is 1, then a nonzero user colour, which wins over both.
        int dotColor = CommonUtil.getColor(mContext, R.color.focusTextColor);
        int dotColorFinish = CommonUtil.getColor(mContext, R.color.finishTextColor);

        if(isDarkMode == 1){

            dotColor = CommonUtil.getColor(mContext, R.color.dark_mode_focus_color);
            dotColorFinish = CommonUtil.getColor(mContext, R.color.dark_mode_finish_color);
        }

        if(pointBgColor != 0){

            dotColor = pointBgColor;
        }
        if(gFinishColor != 0){

            dotColorFinish = gFinishColor;
        }

        // Each count entry whose date equals a cell date shows that cell's dot and colours it;
        // when two entries share a date, the later one decides the colour.
        try{
            for(int i = 0; i < countDatas.size(); i++){

                if(CommonUtil.nvl(countDatas.get(i).date).equals(cd1)){

                    setDotImage(1);
                    // Items counted toward completion are count minus noCheck; the day gets the
                    // finish colour when checkCount reaches that number. For example, count 5,
                    // noCheck 1 and checkCount 4 give 4 - 4 = 0, so the finish colour is used;
                    // with checkCount 3, the result is 1 and the normal dot colour is used.
                    int notCheckCount = countDatas.get(i).count - countDatas.get(i).noCheck;
                    int checkCount = countDatas.get(i).checkCount;

                    try{
                        // If the dot's background is not a GradientDrawable, the cast throws, the
                        // exception is caught, and the dot stays visible with its existing colour.
                        if((notCheckCount - checkCount) <= 0) {
                            ((GradientDrawable) iv_dot1.getBackground()).setColor(dotColorFinish);
                        }
                        else{
                            ((GradientDrawable) iv_dot1.getBackground()).setColor(dotColor);
                        }
                    }catch (Exception e){

                    }

                }
                else if(CommonUtil.nvl(countDatas.get(i).date).equals(cd2)){

                    setDotImage(2);

                    int notCheckCount = countDatas.get(i).count - countDatas.get(i).noCheck;
                    int checkCount = countDatas.get(i).checkCount;

                    try{
                        if((notCheckCount - checkCount) <= 0) {
                            ((GradientDrawable) iv_dot2.getBackground()).setColor(dotColorFinish);
                        }
                        else{
                            ((GradientDrawable) iv_dot2.getBackground()).setColor(dotColor);
                        }
                    }catch (Exception e){

                    }
                }
                else if(CommonUtil.nvl(countDatas.get(i).date).equals(cd3)){

                    setDotImage(3);
                    int notCheckCount = countDatas.get(i).count - countDatas.get(i).noCheck;
                    int checkCount = countDatas.get(i).checkCount;

                    try{
                        if((notCheckCount - checkCount) <= 0) {
                            ((GradientDrawable) iv_dot3.getBackground()).setColor(dotColorFinish);
                        }
                        else{
                            ((GradientDrawable) iv_dot3.getBackground()).setColor(dotColor);
                        }
                    }catch (Exception e){

                    }
                }
                else if(CommonUtil.nvl(countDatas.get(i).date).equals(cd4)){

                    setDotImage(4);
                    int notCheckCount = countDatas.get(i).count - countDatas.get(i).noCheck;
                    int checkCount = countDatas.get(i).checkCount;

                    try{
                        if((notCheckCount - checkCount) <= 0) {
                            ((GradientDrawable) iv_dot4.getBackground()).setColor(dotColorFinish);
                        }
                        else{
                            ((GradientDrawable) iv_dot4.getBackground()).setColor(dotColor);
                        }
                    }catch (Exception e){

                    }
                }
                else if(CommonUtil.nvl(countDatas.get(i).date).equals(cd5)){

                    setDotImage(5);
                    int notCheckCount = countDatas.get(i).count - countDatas.get(i).noCheck;
                    int checkCount = countDatas.get(i).checkCount;

                    try{
                        if((notCheckCount - checkCount) <= 0) {
                            ((GradientDrawable) iv_dot5.getBackground()).setColor(dotColorFinish);
                        }
                        else{
                            ((GradientDrawable) iv_dot5.getBackground()).setColor(dotColor);
                        }
                    }catch (Exception e){

                    }
                }
                else if(CommonUtil.nvl(countDatas.get(i).date).equals(cd6)){

                    setDotImage(6);
                    int notCheckCount = countDatas.get(i).count - countDatas.get(i).noCheck;
                    int checkCount = countDatas.get(i).checkCount;

                    try{
                        if((notCheckCount - checkCount) <= 0) {
                            ((GradientDrawable) iv_dot6.getBackground()).setColor(dotColorFinish);
                        }
                        else{
                            ((GradientDrawable) iv_dot6.getBackground()).setColor(dotColor);
                        }
                    }catch (Exception e){

                    }
                }
                else if(CommonUtil.nvl(countDatas.get(i).date).equals(cd7)){

                    setDotImage(7);
                    int notCheckCount = countDatas.get(i).count - countDatas.get(i).noCheck;
                    int checkCount = countDatas.get(i).checkCount;

                    try{
                        if((notCheckCount - checkCount) <= 0) {
                            ((GradientDrawable) iv_dot7.getBackground()).setColor(dotColorFinish);
                        }
                        else{
                            ((GradientDrawable) iv_dot7.getBackground()).setColor(dotColor);
                        }
                    }catch (Exception e){

                    }
                }
            }
        }
        catch (Exception e) {

        }

        // Holidays reuse the Sunday colour (the resource colour when no user colour is set); each
        // holiday entry colours at most one cell, the first whose date equals it.
        if(sunTextColor == 0) {
            for (int i = 0; i < holidays.size(); i++) {
                // The cell date goes through CommonUtil.nvl before being compared with the
                // holiday's date.
                if (CommonUtil.nvl(cd1).equals(holidays.get(i).date)) {
                    tv_day1.setTextColor(CommonUtil.getColor(mContext, R.color.sunColor));
                }
                else if (CommonUtil.nvl(cd2).equals(holidays.get(i).date)) {
                    tv_day2.setTextColor(CommonUtil.getColor(mContext, R.color.sunColor));
                }
                else if (CommonUtil.nvl(cd3).equals(holidays.get(i).date)) {
                    tv_day3.setTextColor(CommonUtil.getColor(mContext, R.color.sunColor));
                }
                else if (CommonUtil.nvl(cd4).equals(holidays.get(i).date)) {
                    tv_day4.setTextColor(CommonUtil.getColor(mContext, R.color.sunColor));
                }
                else if (CommonUtil.nvl(cd5).equals(holidays.get(i).date)) {
                    tv_day5.setTextColor(CommonUtil.getColor(mContext, R.color.sunColor));
                }
                else if (CommonUtil.nvl(cd6).equals(holidays.get(i).date)) {
                    tv_day6.setTextColor(CommonUtil.getColor(mContext, R.color.sunColor));
                }
                else if (CommonUtil.nvl(cd7).equals(holidays.get(i).date)) {
                    tv_day7.setTextColor(CommonUtil.getColor(mContext, R.color.sunColor));
                }
            }
        }
        else{

            for (int i = 0; i < holidays.size(); i++) {
                if (CommonUtil.nvl(cd1).equals(holidays.get(i).date)) {
                    tv_day1.setTextColor(sunTextColor);
                }
                else if (CommonUtil.nvl(cd2).equals(holidays.get(i).date)) {
                    tv_day2.setTextColor(sunTextColor);
                }
                else if (CommonUtil.nvl(cd3).equals(holidays.get(i).date)) {
                    tv_day3.setTextColor(sunTextColor);
                }
                else if (CommonUtil.nvl(cd4).equals(holidays.get(i).date)) {
                    tv_day4.setTextColor(sunTextColor);
                }
                else if (CommonUtil.nvl(cd5).equals(holidays.get(i).date)) {
                    tv_day5.setTextColor(sunTextColor);
                }
                else if (CommonUtil.nvl(cd6).equals(holidays.get(i).date)) {
                    tv_day6.setTextColor(sunTextColor);
                }
                else if (CommonUtil.nvl(cd7).equals(holidays.get(i).date)) {
                    tv_day7.setTextColor(sunTextColor);
                }
            }
        }

		// Listeners are replaced on every make(), and each one reads the tag when it is tapped, so
		// a tap always reports the date currently shown in that cell.
		ll_day1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.onMyEvent(tv_day1.getTag().toString());
			}
		});

		ll_day2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.onMyEvent(tv_day2.getTag().toString());
			}
		});

		ll_day3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.onMyEvent(tv_day3.getTag().toString());
			}
		});

		ll_day4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.onMyEvent(tv_day4.getTag().toString());
			}
		});

		ll_day5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.onMyEvent(tv_day5.getTag().toString());
			}
		});

		ll_day6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.onMyEvent(tv_day6.getTag().toString());
			}
		});

		ll_day7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.onMyEvent(tv_day7.getTag().toString());
			}
		});
	}

    /**
     * Positions are 1-based, matching the cd1..cd7 order; values outside 1..7 change nothing.
     */
    public void setDotImage(int position){

        if(position == 1){

            iv_dot1.setVisibility(View.VISIBLE);
        }
        else if(position == 2){

            iv_dot2.setVisibility(View.VISIBLE);
        }
        else if(position == 3){

            iv_dot3.setVisibility(View.VISIBLE);
        }
        else if(position == 4){

            iv_dot4.setVisibility(View.VISIBLE);
        }
        else if(position == 5){

            iv_dot5.setVisibility(View.VISIBLE);
        }
        else if(position == 6){

            iv_dot6.setVisibility(View.VISIBLE);
        }
        else if(position == 7){

            iv_dot7.setVisibility(View.VISIBLE);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps each dot's space, so the cells stay aligned whether or not
     * a day has a dot.
     */
    public void dotImageClear(){

        iv_dot1.setVisibility(View.INVISIBLE);
        iv_dot2.setVisibility(View.INVISIBLE);
        iv_dot3.setVisibility(View.INVISIBLE);
        iv_dot4.setVisibility(View.INVISIBLE);
        iv_dot5.setVisibility(View.INVISIBLE);
        iv_dot6.setVisibility(View.INVISIBLE);
        iv_dot7.setVisibility(View.INVISIBLE);
    }

    /**
     * Restores every day number to the user text colour, or to the base resource colour when the
     * user colour is 0; make() then reapplies the weekend, today and holiday colours on top.
     */
    public void textColorClear(){

        if(textColor == 0) {
            tv_day1.setTextColor(CommonUtil.getColor(mContext, R.color.baseTextColor));
            tv_day2.setTextColor(CommonUtil.getColor(mContext, R.color.baseTextColor));
            tv_day3.setTextColor(CommonUtil.getColor(mContext, R.color.baseTextColor));
            tv_day4.setTextColor(CommonUtil.getColor(mContext, R.color.baseTextColor));
            tv_day5.setTextColor(CommonUtil.getColor(mContext, R.color.baseTextColor));
            tv_day6.setTextColor(CommonUtil.getColor(mContext, R.color.baseTextColor));
            tv_day7.setTextColor(CommonUtil.getColor(mContext, R.color.baseTextColor));
        }
        else{
            tv_day1.setTextColor(textColor);
            tv_day2.setTextColor(textColor);
            tv_day3.setTextColor(textColor);
            tv_day4.setTextColor(textColor);
            tv_day5.setTextColor(textColor);
            tv_day6.setTextColor(textColor);
            tv_day7.setTextColor(textColor);
        }
    }

    /**
     * Returns every day number to the unfocused 14dip size with the shared bold typeface; make()
     * and setItemFocus call it before enlarging one cell.
     */
    public void touchImageClear() {
        tv_day1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tv_day2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tv_day3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tv_day4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tv_day5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tv_day6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tv_day7.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

        tv_day1.setTypeface(bold);
        tv_day2.setTypeface(bold);
        tv_day3.setTypeface(bold);
        tv_day4.setTypeface(bold);
        tv_day5.setTypeface(bold);
        tv_day6.setTypeface(bold);
        tv_day7.setTypeface(bold);
    }

    /**
     * Moves the focus without rebuilding the week: all cells shrink, then the first one whose tag
     * equals text grows to 18dip, and when no tag matches, none is enlarged. The tags must already
     * be set by make().
     */
    public void setItemFocus(String text) {
        touchImageClear();
        if(text.equals(tv_day1.getTag().toString())){
            tv_day1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            tv_day1.setTypeface(bold);
        }
        else if(text.equals(tv_day2.getTag().toString())){
            tv_day2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            tv_day2.setTypeface(bold);
        }
        else if(text.equals(tv_day3.getTag().toString())){
            tv_day3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            tv_day3.setTypeface(bold);
        }
        else if(text.equals(tv_day4.getTag().toString())){
            tv_day4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            tv_day4.setTypeface(bold);
        }
        else if(text.equals(tv_day5.getTag().toString())){
            tv_day5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            tv_day5.setTypeface(bold);
        }
        else if(text.equals(tv_day6.getTag().toString())){
            tv_day6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            tv_day6.setTypeface(bold);
        }
        else if(text.equals(tv_day7.getTag().toString())){
            tv_day7.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            tv_day7.setTypeface(bold);
        }
    }
	
	/**
	 * Parses a yyyy-MM-dd string and returns its day of month without a leading zero; for example,
	 * a day part of 07 gives "7". An unparseable string gives "0". Because the formatter is
	 * lenient by default, an out-of-range day rolls over, so day 32 of a 31-day month gives "1".
	 */
	public static String getDate(String day) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		int d = 0;
		try {
			Date oDate = sdf.parse(day);
			Calendar cal = Calendar.getInstance();
			cal.setTime(oDate);
			d = cal.get(Calendar.DAY_OF_MONTH);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return d+"";
	}

    /**
     * Left-pads to two characters only when the decimal text is one character long: 5 gives "05",
     * 12 stays "12", 100 stays "100", and -5 stays "-5" because its text is already two
     * characters.
     */
    public static String dateNotiFormat(int time){

        String value = "";

        value = Integer.toString(time);

        if(value.length() == 1){

            value = "0" + value;
        }

        return value;
    }
}
