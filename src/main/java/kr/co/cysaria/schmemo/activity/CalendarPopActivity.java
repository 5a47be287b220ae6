/*
 * A popup calendar lets the user pick a single date, a set of separate dates, or a continuous date
 * range, and returns the choice to the caller as an activity result. onCreate reads the starting
 * date and mode extras, loads colour, font and blur settings, draws the weekday header and builds
 * a month ViewPager through gotoYearMonth. The pager adapter recycles five CalendarPopMonthView
 * pages over a very large position range, so paging appears endless, and its scroll callback keeps
 * date, baseYear and baseMonth in step with the visible month. Taps come back through the
 * EventTouchListener callbacks, while range dragging runs through the ll_move touch listener,
 * which hit-tests the cells of the matching month view and fills sectionSelectDate.
 */
package kr.co.cysaria.schmemo.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.calendar.CalendarPopMonthView;
import kr.co.cysaria.schmemo.calendar.CalendarPopOneday;
import kr.co.cysaria.schmemo.calendar.PopWeekOneday;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.MyYearMonthPickerDialog;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Implements the month view's EventTouchListener so that calendarTouch, calendarMultiDateTouch and
 * calendarReload on the shown pages are answered here.
 */
public class CalendarPopActivity extends BaseActivity implements CalendarPopMonthView.EventTouchListener {

    private LinearLayout ll_root, ll_pop, ll_top, ll_top_round;
    private LinearLayout ll_pop_bg, ll_bottom_menu;
    private RelativeLayout rl_back;
    private ImageView iv_back;
    private TextView tv_title;
    private ImageView iv_prev, iv_next;
    private LinearLayout ll_move,ll_prev, ll_next, ll_today;
    private LinearLayout ll_date_select, ll_multi_select, ll_section_select;
    private ImageView iv_date_select, iv_multi_select, iv_section_select;
    private RelativeLayout rl_save;
    private TextView tv_today, tv_save;

    private ViewPager view_pager;
    private CalendarPopPagerAdapter adapter;


    /**
     * Database helper; read once in onCreate for the previous/next month blur setting.
     */
    private SQLiteProc sqliteProc;

    /**
     * The visible month's date; starts as the "date" extra and is rewritten by onPageScrolled to
     * the first day of each month paged to, e.g. "2024-07-01".
     */
    private String date = "";
    /**
     * The date passed to each month view for highlighting; taken from the extra before date is
     * defaulted, and set to today only if the extra was empty.
     */
    private String selectDate = "";
    private String currentYYYYMM = "";
    /**
     * Origin month of the current pager adapter (zero-based month); set by gotoYearMonth before
     * the adapter is built, and used by the adapter to turn positions into months.
     */
    private int BASE_YEAR = 0, BASE_MONTH = 0;
    // 기준 날짜
    int baseYear = 0;
    /**
     * Month currently shown (zero-based), changed by paging, the prev/next buttons and the
     * year-month picker.
     */
    int baseMonth = 0;

    private String 			  language = "";
    private int 			  dateNotiType = 0;

    private int isDarkMode = 0;
    private int iconType = 0;
    private int alertDialogColor = 0;

    /**
     * Passed to the month views along with the blur flag and alpha; read from the "isNextPrevCal"
     * preference, default true.
     */
    private boolean isNextPrevCal = false;


    /**
     * Five reused month pages, replaced with a new array each time an adapter is built; the drag
     * methods search them by yyyyMM.
     */
    private CalendarPopMonthView[] monthViews;

    public TableLayout tl_calendar_week;

    /**
     * Handed to every month view on page creation; nothing in this activity adds to it, so it
     * stays empty unless filled elsewhere.
     */
    private ArrayList<CalendarItem> calendarItemArr = new ArrayList<CalendarItem>();

    private int calendarTouchFlag = 0;  // 0:날짜선택, 100: 다중선택, 200: 구간선택


    /**
     * Alpha passed to the month views for days outside the month; 0.6 unless the stored setting
     * picks 0.1 to 0.9.
     */
    private float nextPrevBlurAlpha = 0.6f;
    private boolean isNextPrevBlur = true;

    float moveX = 0;
    float moveY = 0;

    /**
     * Date of the cell under the finger during a range drag, as yyyy-MM-dd.
     */
    private String moveFocusDate = "";
    /**
     * Visible month's date recorded at the previous ACTION_DOWN on ll_move; it tells the touch
     * listener whether the user paged to another month between touches.
     */
    private String viewPagerDate = "";
    /**
     * Set to 1 after a drag resumes on another month, so the next touch down on that same month
     * extends the range instead of starting a new one.
     */
    private int moveMonthChangeFlag = 0;

    /**
     * Anchor cell where a range drag began; stays set across months so a range can span them.
     */
    private String startMoveFocusDate = "";
    /**
     * Last date of the range when prev/next was pressed; used by setMoveDragPointFocus to cap a
     * reversed range.
     */
    private String maxMoveFocusDate = "";


    /**
     * Dates toggled in multi-select mode; order of taps until sorted on save.
     */
    private ArrayList<String> multiSelectDate = new ArrayList<>();    // 다중날짜
    /**
     * Continuous range in ascending order, rebuilt on every drag move; the first and last entries
     * become the result's start and end.
     */
    private ArrayList<String> sectionSelectDate = new ArrayList<>();    // 구간날짜

    private String repeatType = "";
    /**
     * A positive idx hides the whole bottom mode menu, leaving single-date picking only.
     */
    private int idx = 0;

    private SchMemoApplication m_app;
    private int fontScaleFlag = 0;
    private int bgColor = 0;
    private int textColor = 0;
    private int lineColor = 0;

    private int satTextColor = 0;
    private int sunTextColor = 0;

    private int fontType = 0;
    private int disableTextColor = 0;
    private int color9 = 0;

    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_pop);
        
        m_app = (SchMemoApplication)this.getApplication();

        Intent intent = getIntent();
        // Expected as "yyyy-MM-dd"; may be null or empty, in which case today is used below.
        date = intent.getStringExtra("date");

        repeatType = intent.getStringExtra("repeatType");
        idx = intent.getIntExtra("idx", 0);


        sqliteProc = new SQLiteProc(this);

        rl_back = (RelativeLayout)findViewById(R.id.rl_back);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);

        view_pager = (ViewPager)findViewById(R.id.view_pager);
        ll_pop = (LinearLayout) findViewById(R.id.ll_pop);
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        ll_pop_bg = (LinearLayout) findViewById(R.id.ll_pop_bg);
        ll_top_round = (LinearLayout)findViewById(R.id.ll_top_round);
        ll_move = (LinearLayout)findViewById(R.id.ll_move);

        tv_today = (TextView)findViewById(R.id.tv_today);
        ll_today = (LinearLayout)findViewById(R.id.ll_today);
        ll_date_select = (LinearLayout)findViewById(R.id.ll_date_select);
        iv_date_select = (ImageView)findViewById(R.id.iv_date_select);
        ll_multi_select = (LinearLayout)findViewById(R.id.ll_multi_select);
        iv_multi_select = (ImageView)findViewById(R.id.iv_multi_select);
        ll_section_select = (LinearLayout)findViewById(R.id.ll_section_select);
        iv_section_select = (ImageView)findViewById(R.id.iv_section_select);
        rl_save = (RelativeLayout)findViewById(R.id.rl_save);
        tv_save = (TextView)findViewById(R.id.tv_save);

        ll_prev = (LinearLayout)findViewById(R.id.ll_prev);
        iv_prev = (ImageView) findViewById(R.id.iv_prev);
        ll_next = (LinearLayout)findViewById(R.id.ll_next);
        iv_next = (ImageView) findViewById(R.id.iv_next);

        ll_bottom_menu = (LinearLayout)findViewById(R.id.ll_bottom_menu);
        
        tl_calendar_week = (TableLayout)findViewById(R.id.tl_calendar_week);

        ll_root = (LinearLayout) findViewById(R.id.ll_root);
		// Pads the root view for the system bars; must come after ll_root is found.
		InsetUtil.applySystemBarsPadding(ll_root);
        
        // Runs before the blur and date setup because it fills the colour and font fields that
        // makeCalendardata and the mode buttons use later.
        setFontStyle();

        SharedPreferences prefs = getSharedPreferences("optionData", Context.MODE_PRIVATE);
        isNextPrevCal = prefs.getBoolean("isNextPrevCal", true);

        MultiItem calendarItem = sqliteProc.getCalendarBlurSetring();
        if( calendarItem != null ) {
            // data3 equal to "N" turns blurring of days outside the month off; any other value,
            // including null after nvl, leaves it on.
            if (CommonUtil.nvl(calendarItem.data3).equals("N")) { // 블러처리 안함
                isNextPrevBlur = false;
            } else {
                isNextPrevBlur = true;
            }

            // data4 "1" to "9" maps to an alpha of 0.1 to 0.9, e.g. "3" gives 0.3f; any other
            // value keeps the 0.6f default.
            if (CommonUtil.nvl(calendarItem.data4).equals("1")) {
                nextPrevBlurAlpha = 0.1f;
            } else if (CommonUtil.nvl(calendarItem.data4).equals("2")) {
                nextPrevBlurAlpha = 0.2f;
            } else if (CommonUtil.nvl(calendarItem.data4).equals("3")) {
                nextPrevBlurAlpha = 0.3f;
            } else if (CommonUtil.nvl(calendarItem.data4).equals("4")) {
                nextPrevBlurAlpha = 0.4f;
            } else if (CommonUtil.nvl(calendarItem.data4).equals("5")) {
                nextPrevBlurAlpha = 0.5f;
            } else if (CommonUtil.nvl(calendarItem.data4).equals("6")) {
                nextPrevBlurAlpha = 0.6f;
            } else if (CommonUtil.nvl(calendarItem.data4).equals("7")) {
                nextPrevBlurAlpha = 0.7f;
            } else if (CommonUtil.nvl(calendarItem.data4).equals("8")) {
                nextPrevBlurAlpha = 0.8f;
            } else if (CommonUtil.nvl(calendarItem.data4).equals("9")) {
                nextPrevBlurAlpha = 0.9f;
            }
        }

        // selectDate copies the raw extra first, so an empty extra is replaced by today on its own
        // line rather than via date.
        selectDate = date;
        if( CommonUtil.nvl(date).equals("") ) {
            date = CommonUtil.currentDate();
        }

        if( CommonUtil.nvl(selectDate).equals("") ) {
            selectDate = CommonUtil.currentDate();
        }

        // 기준 날짜 추출
        try{
            // Splits "yyyy-MM-dd" and makes the month zero-based for Calendar, e.g. "2024-03-15"
            // gives baseYear 2024 and baseMonth 2; a malformed date leaves both at 0.
            String[] dateArr = CommonUtil.nvl(date).split("-");
            baseYear = Integer.parseInt(dateArr[0]);
            baseMonth = Integer.parseInt(dateArr[1])-1;
        }catch(Exception ignored){}

        currentYYYYMM = baseYear + "-" + CommonUtil.dateNotiFormat((baseMonth+1));

        // An edited item (idx > 0) or a repeat type hides the mode menu; with neither, the menu
        // shows in single-date mode with the range controls and save button hidden until a mode is
        // chosen.
        if( idx > 0 ) {
            ll_bottom_menu.setVisibility(View.GONE);
        } else {
            if (CommonUtil.nvl(repeatType).equals("")) {
                ll_bottom_menu.setVisibility(View.VISIBLE);
                ll_prev.setVisibility(View.GONE);
                ll_next.setVisibility(View.GONE);
                ll_move.setVisibility(View.GONE);
                rl_save.setVisibility(View.GONE);

            } else {
                ll_bottom_menu.setVisibility(View.GONE);
            }
        }

        // Must run before setTitleDate and the touch handlers, since it creates the adapter and
        // monthViews that later code reads.
        gotoYearMonth(baseYear, baseMonth);

        setTitleDate();

        setOnClickEvent();

        makeCalendardata();


        try {
            // Slide-in animation for the popup panel; a failure to load it only skips the
            // animation.
            Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.top_move_c);
            ll_pop.startAnimation(myAnim);
        }catch(Exception ignored){}
    }

    /**
     * Copies the theme values from UserManager into fields and paints the header, buttons and mode
     * icons; the single-date icon starts highlighted to match calendarTouchFlag 0.
     */
    private void setFontStyle() {
        language = CommonUtil.getLocalesLanguage(this);
        CommonUtil.getLocalesCountry(this);

        CommonUtil.setFontTypeBold(this, tv_title, 16);
        CommonUtil.setFontTypeBold(this, tv_today, 14);
        CommonUtil.setFontTypeBold(this, tv_save, 15);

        isDarkMode = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;

        bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        int pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        disableTextColor = UserManager.getInstance().disableTextColor;
        satTextColor = UserManager.getInstance().satTextColor;
        sunTextColor = UserManager.getInstance().sunTextColor;
        alertDialogColor = UserManager.getInstance().alertDialogColor;
        int statusTextColor = UserManager.getInstance().statusTextColor;
        int color1 = UserManager.getInstance().color1;
        int color2 = UserManager.getInstance().color2;
        int color3 = UserManager.getInstance().color3;
        int color4= UserManager.getInstance().color4;
        int color5 = UserManager.getInstance().color5;
        int color6 = UserManager.getInstance().color6;
        int color7 = UserManager.getInstance().color7;
        int color8 = UserManager.getInstance().color8;
        color9 = UserManager.getInstance().color9;
        int color10 = UserManager.getInstance().color10;
        int color11 = UserManager.getInstance().color11;
        int color12 = UserManager.getInstance().color12;
        int color13 = UserManager.getInstance().color13;
        int color14 = UserManager.getInstance().color14;
        int color15 = UserManager.getInstance().color15;
        int color16 = UserManager.getInstance().color16;
        int color17 = UserManager.getInstance().color17;
        int color18 = UserManager.getInstance().color18;
        int color19 = UserManager.getInstance().color19;
        int color20 = UserManager.getInstance().color20;
        dateNotiType = UserManager.getInstance().dateNotiType;
        int dialogBgColor = UserManager.getInstance().dialogBgColor;
        int nextBgColor = UserManager.getInstance().nextBgColor;

        lineColor = UserManager.getInstance().lineColor;

        fontScaleFlag = UserManager.getInstance().fontScaleFlag;
        fontType = UserManager.getInstance().fontType;


        ll_pop_bg.setBackgroundColor(bgColor);
        ll_bottom_menu.setBackgroundColor(bgColor);

        // The rounded top takes bgColor only if its background is a GradientDrawable; any other
        // drawable type throws and is left as is.
        try {
            GradientDrawable topRoundDrawable = (GradientDrawable) ll_top_round.getBackground();
            topRoundDrawable.setColor(bgColor);
        }catch (Exception ignored){}

        tv_title.setTextColor(textColor);
        tv_today.setTextColor(textColor);
        tv_save.setTextColor(color13);

        iv_back.setColorFilter(color9);
        iv_date_select.setColorFilter(color9);
        iv_multi_select.setColorFilter(disableTextColor);
        iv_section_select.setColorFilter(disableTextColor);

        iv_prev.setColorFilter(color9);
        iv_next.setColorFilter(color9);

        try {
            // Same pattern for the save button's background, tinted with color8.
            GradientDrawable right_button_photo = (GradientDrawable) tv_save.getBackground();
            right_button_photo.setColor(color8);
        }catch (Exception ignored){}
    }

    /**
     * Title text is built from date, so it follows the visible month whenever onPageScrolled
     * updates date.
     */
    private void setTitleDate(){
        String pickerDate = CommonUtil.getTitleDateShortFormat(this, language, date, dateNotiType);
        tv_title.setText(pickerDate);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    /**
     * Rebuilds the weekday header row: order from the calMonday preference, colours from
     * calWeekColorFlag, text size from the font settings.
     */
    private void makeCalendardata() {

        SharedPreferences prefs = getSharedPreferences("optionData", Context.MODE_PRIVATE);
        boolean calMonday = prefs.getBoolean("calMonday", false);
        boolean calLine = prefs.getBoolean("calLine", true);
        boolean calLineVertical = prefs.getBoolean("calLineVertical", false);
        boolean calWeekColorFlag = prefs.getBoolean("calWeekColorFlag", true);

        int calTextTop = 25;
        // 25 dp top margin for the day label, converted to pixels for the cell views.
        calTextTop = (int) CommonUtil.convertDpToPixel((float)calTextTop, this);

        float textDaySize = 13;
        textDaySize = CommonUtil.convertDpToPixel(textDaySize, this);
        // Scales the 13 dp label by fontScaleFlag and fontType: flag 1 shrinks it by 7%, flag 2
        // grows it 10% to 30% depending on fontType, and otherwise fontTypes 3, 4, 5 and 7 get
        // 10%.
        if (fontScaleFlag == 1) {
            textDaySize *= 0.93;
        } else if (fontScaleFlag == 2) {
            if( fontType == 3 ) {
                textDaySize *= 1.2;
            } else if( fontType == 4 ) {
                textDaySize *= 1.3;
            } else if( fontType == 7 ) {
                textDaySize *= 1.2;
            } else if( fontType == 5 ) {
                textDaySize *= 1.2;
            } else {
                textDaySize *= 1.1;
            }
        } else {
            if( fontType == 3 || fontType == 4 || fontType == 7 || fontType == 5 ) {
                textDaySize *= 1.1;
            }
        }

        ArrayList<String> day = new ArrayList<String>();
        // Monday-first puts Saturday and Sunday at indexes 5 and 6; Sunday-first puts Sunday at 0
        // and Saturday at 6, which the colour branches below rely on.
        if (calMonday) {
            day.add(getResources().getString(R.string.mon));
            day.add(getResources().getString(R.string.tue));
            day.add(getResources().getString(R.string.wed));
            day.add(getResources().getString(R.string.thu));
            day.add(getResources().getString(R.string.fri));
            day.add(getResources().getString(R.string.sat));
            day.add(getResources().getString(R.string.sun));
        } else {
            day.add(getResources().getString(R.string.sun));
            day.add(getResources().getString(R.string.mon));
            day.add(getResources().getString(R.string.tue));
            day.add(getResources().getString(R.string.wed));
            day.add(getResources().getString(R.string.thu));
            day.add(getResources().getString(R.string.fri));
            day.add(getResources().getString(R.string.sat));
        }

        PopWeekOneday[] oneday = new PopWeekOneday[day.size()];

        tl_calendar_week.removeAllViews();

        DisplayMetrics dm = getResources().getDisplayMetrics();

        int w = dm.widthPixels;
        int h = dm.heightPixels;

        // One seventh of the screen width per column, with the nominal cell height 20% taller;
        // e.g. width 1080 gives cellWidth 154 and cellHeight 184.
        int cellWidth = w/7;
        int cellHeight = (int) ((float)cellWidth+((float)cellWidth/5));

        Typeface tf = null;
        // Falls back to the default typeface if the custom font can't be loaded.
        try {
            tf = CommonUtil.getFontTypeface(this);
        }catch (Exception ignored){
            tf = Typeface.DEFAULT;
        }

        int count = day.size();
        // 요일 헤더 그리기
        TableRow tr_day = new TableRow(this); // 테이블로우를 표시
        tr_day.setLayoutParams(new TableLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        for (int i = 0; i < count; i++) {

            oneday[i] = new PopWeekOneday(this, tf, bgColor, calLine, calLineVertical, textColor, lineColor);

            if (i >= 0 && i < 7) {

                oneday[i].setTextDayTopPadding(8);

                if( calMonday ) { //월요일 시작
                    // Weekend colours apply only when calWeekColorFlag is on; with it off every
                    // label uses textColor.
                    if( calWeekColorFlag ) {
                        if (i == 5) { //토요일
                            oneday[i].setTextDayColor(satTextColor);
                        } else if (i == 6) { //일요일
                            oneday[i].setTextDayColor(sunTextColor);
                        } else {
                            oneday[i].setTextDayColor(textColor);
                        }
                    }else{
                        if (i == 5) { //토요일
                            oneday[i].setTextDayColor(textColor);
                        } else if (i == 6) { //일요일
                            oneday[i].setTextDayColor(textColor);
                        } else {
                            oneday[i].setTextDayColor(textColor);
                        }
                    }
                }else{  // 일요일부터 시작
                    if( calWeekColorFlag ) {
                        if (i == 0) {
                            oneday[i].setTextDayColor(sunTextColor);
                        } else if (i == 6) {
                            oneday[i].setTextDayColor(satTextColor);
                        } else {
                            oneday[i].setTextDayColor(textColor);
                        }
                    }else{
                        if (i == 0) {
                            oneday[i].setTextDayColor(textColor);
                        } else if (i == 6) {
                            oneday[i].setTextDayColor(textColor);
                        } else {
                            oneday[i].setTextDayColor(textColor);
                        }
                    }
                }
            } 
            
            oneday[i].setTextDaySize(textDaySize);

            // Header cells are cellHeight / 2.4 tall, e.g. 184 / 2.4 = 76 px with the figures
            // above, half the height of a day cell's width ratio.
            oneday[i].setLayoutParams(new TableRow.LayoutParams(cellWidth, (int) ((float)cellHeight / 2.4f)));

            oneday[i].setTopMenu(true);
            oneday[i].setCalTextTop(calTextTop); // 달력 날짜 텍스트 위 여백
            oneday[i].setTextDay(day.get(i).toString());

            // 0~6까지 요일 Index 값 적용
            oneday[i].setId(i);
            oneday[i].invalidate();

            tr_day.addView(oneday[i]);
        }
        // Starts a range drag at (x, y) in the month view whose yyyyMM equals the first seven
        // characters of date; a date of seven characters or fewer is ignored.
        tl_calendar_week.addView(tr_day, new TableLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 터치 드래그 시작점
     */
    public void startDragPoint(String date, float x, float y){

        // Requires at least "yyyy-MM-" plus a day, since the month key is cut from the first seven
        // characters.
        if( CommonUtil.nvl(date).equals("") || date.length() <= 7)
            return;

        String yyyy_mm = date.substring(0, 7);

        try{
            for( int i=0;i<monthViews.length;i++ ){
                if( CommonUtil.nvl(monthViews[i].yyyyMM).equals(yyyy_mm) ){
                    setDragPointFocus(monthViews[i], x, y);
                }
            }
        }catch(Exception e){
            // If searching the month views throws (for example before the adapter has created
            // them), the pager is rebuilt on that month instead of marking a cell.
            Calendar cal = CommonUtil.getDateCal(date);
            gotoYearMonth(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
            return;
        }
    }

    /**
     * 터치 드래그 move
     */
    public void moveDragPoint(String date, float x, float y){

        // Same month lookup as startDragPoint, but extends the range to the cell under (x, y).
        if( CommonUtil.nvl(date).equals("") || date.length() <= 7)
            return;

        String yyyy_mm = date.substring(0, 7);

        try{
            for( int i=0;i<monthViews.length;i++ ){
                if( CommonUtil.nvl(monthViews[i].yyyyMM).equals(yyyy_mm) ){
                    setMoveDragPointFocus(monthViews[i], x, y);
                }
            }
        }catch(Exception e){
            Calendar cal = CommonUtil.getDateCal(date);
            gotoYearMonth(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
            return;
        }
    }

    /**
     * 터치 드래그 적용
     */
    private void setDragPointFocus(CalendarPopMonthView monthView, float x, float y){

        // Clears earlier marks, then finds the cell whose bounds strictly contain the point and
        // makes it the anchor; touching the cell already recorded in moveFocusDate changes
        // nothing.
        try {

            setDragPointClear(monthView);

            for (int i = 0; i < monthView.tl.getChildCount(); i++) {
                TableRow tr = (TableRow) monthView.tl.getChildAt(i);

                for (int k = 0; k < tr.getChildCount(); k++) {
                    CalendarPopOneday oneday = (CalendarPopOneday)tr.getChildAt(k);

                    // Bounds are exclusive, so a point exactly on a cell edge matches no cell and
                    // leaves the anchor unchanged.
                    if( oneday.getOnedayX() < x && oneday.getOnedayX() + oneday.getOnedayWidth() > x ) {
                        if( oneday.getOnedayY() < y && oneday.getOnedayY() + oneday.getOnedayHeight() > y ) {

                            // Cell month is zero-based, hence the +1 when building yyyy-MM-dd.
                            String yyyy_MM_dd = oneday.getYear() + "-" + CommonUtil.dateNotiFormat(oneday.getMonth() + 1) + "-" + CommonUtil.dateNotiFormat(oneday.getDay());

                            if( !CommonUtil.nvl(moveFocusDate).equals(yyyy_MM_dd) ) {

                                if (oneday.isMoveFocus)
                                    oneday.isMoveFocus = false;
                                else
                                    oneday.isMoveFocus = true;

                                oneday.invalidate();

                                startMoveFocusDate = yyyy_MM_dd;
                                moveFocusDate = yyyy_MM_dd;
                            }

                        }
                    }
                }
            }
        }catch (Exception ignored){}
    }

    /**
     * 터치 드래그 적용
     */
    private void setMoveDragPointFocus(CalendarPopMonthView monthView, float x, float y){

        // First updates moveFocusDate to the cell under the pointer, then clears all marks and
        // rebuilds sectionSelectDate as every day from the anchor to that cell, marking the
        // matching cells in this month view.
        try {

            for (int i = 0; i < monthView.tl.getChildCount(); i++) {
                TableRow tr = (TableRow) monthView.tl.getChildAt(i);

                for (int k = 0; k < tr.getChildCount(); k++) {
                    CalendarPopOneday oneday = (CalendarPopOneday)tr.getChildAt(k);

                    if( oneday.getOnedayX() < x && oneday.getOnedayX() + oneday.getOnedayWidth() > x ) {
                        if( oneday.getOnedayY() < y && oneday.getOnedayY() + oneday.getOnedayHeight() > y ) {

                            String yyyy_MM_dd = oneday.getYear() + "-" + CommonUtil.dateNotiFormat(oneday.getMonth() + 1) + "-" + CommonUtil.dateNotiFormat(oneday.getDay());

                            moveFocusDate = yyyy_MM_dd;
                        }
                    }
                }
            }
        }catch (Exception ignored){}

        // Runs even if no cell was hit, so the range below is rebuilt from the last known
        // moveFocusDate.
        setDragPointClear(monthView);
        sectionSelectDate.clear();

        try {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            // Range endpoints; if dateCompare returns 0 for this pair they are swapped, and the
            // new end is held to maxMoveFocusDate when dateCompare of the two returns 1, so a drag
            // backwards past the anchor still runs from earliest to latest.
            String start_yyyy_MM_dd = startMoveFocusDate;
            String end_yyyy_MM_dd = moveFocusDate;

            if( CommonUtil.dateCompare(start_yyyy_MM_dd, end_yyyy_MM_dd) == 0 ){
                start_yyyy_MM_dd = moveFocusDate;
                end_yyyy_MM_dd = startMoveFocusDate;
                if( CommonUtil.dateCompare(end_yyyy_MM_dd, maxMoveFocusDate) == 1 ){
                    end_yyyy_MM_dd = maxMoveFocusDate;
                }
            }

            // A parse failure, e.g. an empty anchor, drops into the catch and leaves
            // sectionSelectDate empty.
            Date start = sdf.parse(start_yyyy_MM_dd);
            Date end = sdf.parse(end_yyyy_MM_dd);

            Calendar mStartDate = Calendar.getInstance();
            Calendar mEndDate = Calendar.getInstance();

            mStartDate.setTime(start);
            mEndDate.setTime(end);

            // Walks day by day while start is not after end; e.g. 2024-03-30 to 2024-04-02 adds
            // four dates, and only cells shown in this month view are marked.
            while (mStartDate.compareTo(mEndDate) != 1) {  //mStartDate가 mEndDate 이전이거나 일치하면 실행
                String yyyy_MM_dd = mStartDate.get(Calendar.YEAR)+"-"+CommonUtil.dateNotiFormat(mStartDate.get(Calendar.MONTH)+1)+"-"+CommonUtil.dateNotiFormat(mStartDate.get(Calendar.DAY_OF_MONTH));

                sectionSelectDate.add(yyyy_MM_dd);

                for (int i = 0; i < monthView.tl.getChildCount(); i++) {
                    TableRow tr = (TableRow) monthView.tl.getChildAt(i);

                    for (int k = 0; k < tr.getChildCount(); k++) {
                        CalendarPopOneday oneday = (CalendarPopOneday)tr.getChildAt(k);

                        String yyyy = oneday.getYear()+"-"+CommonUtil.dateNotiFormat(oneday.getMonth()+1)+"-"+CommonUtil.dateNotiFormat(oneday.getDay());

                        // Days from the adjoining months that this view shows are matched too,
                        // because the comparison uses each cell's own year and month.
                        if( CommonUtil.nvl(yyyy_MM_dd).equals(yyyy) ) {
                            oneday.isMoveFocus = true;
                            oneday.invalidate();
                        }
                    }
                }
                mStartDate.add(Calendar.DATE, 1);
            }
        }catch (Exception ignored){}
    }


    /**
     * 터치 드래그 표시 초기화
     */
    private void setDragPointClear(CalendarPopMonthView monthView){
        // Resets the drag mark on every cell of the given month view and redraws it; selection
        // lists are left untouched.
        for (int i = 0; i < monthView.tl.getChildCount(); i++) {
            TableRow tr = (TableRow) monthView.tl.getChildAt(i);

            for (int k = 0; k < tr.getChildCount(); k++) {
                CalendarPopOneday oneday = (CalendarPopOneday)tr.getChildAt(k);

                oneday.isMoveFocus = false;
                oneday.invalidate();
            }
        }
    }

    private void setOnClickEvent() {

        // Today button: rebuilds the pager on the current month via calendarReload.
        ll_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String nowDate = CommonUtil.currentDate();

                calendarReload(nowDate);
            }
        });

        rl_save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Save in multi mode returns the sorted list; in range mode it returns the first
                // and last dates; an empty selection shows a message and keeps the popup open.
                // Save does nothing in single-date mode.
                if( calendarTouchFlag == 100 ){  // 다중선택

                    if( multiSelectDate.size() == 0 ){

                        CommonUtil.showToast(CalendarPopActivity.this, getString(R.string.calendar_pop_no_date_msg), Toast.LENGTH_SHORT);

                    }else {

                        // Plain string order, which matches date order for fixed-width yyyy-MM-dd
                        // values.
                        Collections.sort(multiSelectDate, new DateAscCompare());

                        Intent intent = new Intent();

                        intent.putExtra("calendarTouchFlag", calendarTouchFlag);
                        intent.putExtra("multiSelectDate", multiSelectDate);

                        setResult(RESULT_OK, intent);
                        finish();
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                } else if( calendarTouchFlag == 200 ){  // 구간선택

                    if( sectionSelectDate.size() == 0 ){

                        CommonUtil.showToast(CalendarPopActivity.this, getString(R.string.calendar_pop_no_date_msg), Toast.LENGTH_SHORT);

                    }else {
                        String startDate = "";
                        String endDate = "";

                        // The list is ascending, so index 0 is the start and the final index the
                        // end; a one-day range leaves endDate as an empty string.
                        for(int i = 0;i < sectionSelectDate.size(); i++) {
                            if( i == 0 )
                                startDate = sectionSelectDate.get(i);
                            else
                                endDate = sectionSelectDate.get(i);
                        }

                        Intent intent = new Intent();

                        intent.putExtra("calendarTouchFlag", calendarTouchFlag);
                        intent.putExtra("startDate", startDate);
                        intent.putExtra("endDate", endDate);

                        setResult(RESULT_OK, intent);
                        finish();
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                }
            }
        });

        ll_prev.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Steps back one month with year wrap, e.g. year 2024 month 0 becomes year 2023
                // month 11, and moves the existing adapter rather than rebuilding it.
                if (baseMonth == 0) {
                    baseMonth = 11;
                    baseYear--;
                } else {
                    baseMonth--;
                }

                view_pager.setCurrentItem(adapter.getPosition(baseYear, baseMonth));

                // Keeps the last date of the current range as the cap for a range that is later
                // dragged backwards on the new month.
                for(int i = 0;i < sectionSelectDate.size(); i++) {
                    maxMoveFocusDate = sectionSelectDate.get(i);
                }
            }
        });


        ll_next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Steps forward one month with year wrap, e.g. month 11 becomes month 0 of the
                // next year.
                if (baseMonth >= 11) {
                    baseMonth = 0;
                    baseYear++;
                } else {
                    baseMonth++;
                }

                view_pager.setCurrentItem(adapter.getPosition(baseYear, baseMonth));

                for(int i = 0;i < sectionSelectDate.size(); i++) {
                    maxMoveFocusDate = sectionSelectDate.get(i);
                }
            }
        });


        // The three mode buttons share a pattern: highlight one icon, set calendarTouchFlag, show
        // or hide the range and save controls, clear both selections and rebuild the pager so the
        // month views take the new mode.
        ll_date_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_date_select.setColorFilter( color9 );
                iv_multi_select.setColorFilter( disableTextColor );
                iv_section_select.setColorFilter( disableTextColor );

                calendarTouchFlag = 0;

                ll_prev.setVisibility(View.GONE);
                ll_next.setVisibility(View.GONE);
                ll_move.setVisibility(View.GONE);
                rl_save.setVisibility(View.GONE);

                multiSelectDate.clear();
                sectionSelectDate.clear();

                gotoYearMonth(baseYear, baseMonth);
            }
        });

        ll_multi_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                iv_date_select.setColorFilter( disableTextColor );
                iv_multi_select.setColorFilter( color9 );
                iv_section_select.setColorFilter( disableTextColor );

                calendarTouchFlag = 100;

                ll_prev.setVisibility(View.GONE);
                ll_next.setVisibility(View.GONE);
                ll_move.setVisibility(View.GONE);
                rl_save.setVisibility(View.VISIBLE);

                multiSelectDate.clear();
                sectionSelectDate.clear();

                gotoYearMonth(baseYear, baseMonth);
            }
        });

        ll_section_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                iv_date_select.setColorFilter( disableTextColor );
                iv_multi_select.setColorFilter( disableTextColor );
                iv_section_select.setColorFilter( color9 );

                calendarTouchFlag = 200;

                // Range mode is the only mode that shows prev/next and the ll_move drag surface.
                ll_prev.setVisibility(View.VISIBLE);
                ll_next.setVisibility(View.VISIBLE);
                ll_move.setVisibility(View.VISIBLE);
                rl_save.setVisibility(View.VISIBLE);

                multiSelectDate.clear();
                sectionSelectDate.clear();

                gotoYearMonth(baseYear, baseMonth);
            }
        });

        // Drag surface for range mode; it always returns true, so it receives the full gesture and
        // the pager beneath gets no touches here.
        ll_move.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if(event.getActionMasked() ==  MotionEvent.ACTION_DOWN){

                    moveX = event.getX();
                    moveY = event.getY();

                    sectionSelectDate.clear();

                    moveFocusDate = "";

                    // No earlier touch means a fresh range begins here.
                    if( !CommonUtil.nvl(viewPagerDate).equals("") ) {
                        // Same month as the previous touch: continue the range if the flag says it
                        // was resumed after a month change, otherwise start a new anchor.
                        if (CommonUtil.nvl(viewPagerDate).equals(CommonUtil.nvl(date))) {

                            if (moveMonthChangeFlag == 1) {
                                moveDragPoint(date, moveX, moveY);
                            } else {
                                startDragPoint(date, moveX, moveY);
                            }

                            moveMonthChangeFlag = 0;
                            viewPagerDate = date;
                        } else {
                            // Month changed since the last touch: extend the range from the old
                            // anchor, then rebuild the pager so the month views show the new
                            // selection, and set the flag for the next touch.
                            viewPagerDate = date;
                            moveDragPoint(date, moveX, moveY);
                            gotoYearMonth(baseYear, baseMonth);
                            moveMonthChangeFlag = 1;
                        }
                    } else {
                        startDragPoint(date, moveX, moveY);
                        viewPagerDate = date;
                    }
                }

                if(event.getActionMasked() ==  MotionEvent.ACTION_MOVE){ // MOVE = 2

                    moveX = event.getX();
                    moveY = event.getY();

                    moveDragPoint(date, moveX, moveY);
                }

                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // Lifting on the anchor cell is treated as a one-day range and resets the drag
                    // state; a real drag keeps its range for save or another month.
                    if( CommonUtil.nvl(startMoveFocusDate).equals(CommonUtil.nvl(moveFocusDate)) ){
                        sectionSelectDate.clear();
                        sectionSelectDate.add(moveFocusDate);
                        viewPagerDate = "";

                        startMoveFocusDate = "";
                        moveMonthChangeFlag = 0;

                        gotoYearMonth(baseYear, baseMonth);
                    }
                }

                return true;
            }
        });

        // Tapping the area above the popup closes it with no result, like the back button.
        ll_top.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        rl_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the year-month picker seeded with the visible month; the choice comes back
                // through datePickerListener.
                MyYearMonthPickerDialog yearMonthPickerDlg = new MyYearMonthPickerDialog();
                yearMonthPickerDlg.setBaseDate(baseYear, baseMonth);
                // 이벤트 생성
                yearMonthPickerDlg.setListener(datePickerListener);
                // show
                yearMonthPickerDlg.show(getSupportFragmentManager(), "datePicker");
            }
        });
    }

    /**
     * Subtracts one from selectedMonth to get the zero-based value kept in baseMonth, then
     * rebuilds the pager on that month.
     */
    DatePickerDialog.OnDateSetListener datePickerListener
            = new DatePickerDialog.OnDateSetListener() {
        // 사용자가 년월을 선택하면 호출되는 callback - 해당 년월로 이동
        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {

            baseYear = selectedYear;
            baseMonth = selectedMonth-1;

            gotoYearMonth(baseYear, baseMonth);
        }
    };


    /**
     * 해당 yyyy mm의 달력으로 이동
     */
    public void gotoYearMonth(int year, int month) {
        BASE_YEAR = year;
        BASE_MONTH = month;

        try {
            if (adapter != null)
                view_pager.removeOnPageChangeListener(adapter);
        } catch (Exception ignored) {
        }

        adapter = new CalendarPopPagerAdapter(this, year, month);
        view_pager.setAdapter(adapter);
        view_pager.addOnPageChangeListener(adapter);
        view_pager.setCurrentItem(adapter.getPosition(year, month));
        // Keeps one page on each side, so at most three of the five recycled month views are
        // attached at once.
        view_pager.setOffscreenPageLimit(1);

        // With getItemPosition returning POSITION_NONE this makes every attached page be recreated
        // with the current selections.
        adapter.notifyDataSetChanged();

    }

    @Override
    public void calendarReload(String pickDay) {
        baseYear = 0;
        baseMonth = 0;

        if( CommonUtil.nvl(pickDay).equals("") ){
            pickDay = CommonUtil.currentDate();
        }

        // 선택 날짜 추출
        try{
            String[] dateArr = CommonUtil.nvl(pickDay).split("-");
            baseYear = Integer.parseInt(dateArr[0]);
            baseMonth = Integer.parseInt(dateArr[1])-1;
        }catch(Exception ignored){}

        currentYYYYMM = baseYear + "-" + CommonUtil.dateNotiFormat((baseMonth+1));

        gotoYearMonth(baseYear, baseMonth);
    }

    @Override
    public void calendarTouch(String pickDay) {

        Intent intent = new Intent();

        intent.putExtra("calendarTouchFlag", calendarTouchFlag);
        intent.putExtra("date", pickDay);

        setResult(RESULT_OK, intent);

        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public boolean calendarMultiDateTouch(String pickDay) {  // 다중선택 일자 insert, update

        ArrayList<String> multiSelectDate2 = new ArrayList<>();
        multiSelectDate2.addAll(multiSelectDate);
        multiSelectDate.clear();

        boolean removeFlag = false;

        for (int i = 0; i < multiSelectDate2.size(); i++) {
            if (CommonUtil.nvl(multiSelectDate2.get(i)).equals(CommonUtil.nvl(pickDay))) {
                removeFlag = true;
            } else {
                multiSelectDate.add(multiSelectDate2.get(i));
            }
        }
        if( !removeFlag ) {
            multiSelectDate.add(CommonUtil.nvl(pickDay));
        }

        return removeFlag;
    }

    //백버튼 처리
    @Override
    public void onBackPressed() {
        // Also finishes explicitly so the fade transition is applied.
        super.onBackPressed();

        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }


    
    /**
     * Maps pager positions to months around a fixed middle position and doubles as the page
     * listener that keeps the title and base month in step while scrolling.
     */
    class CalendarPopPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

        private Context mContext;

        /**
         * Middle of the 5 * 1000 = 5000 positions, so about 2500 months can be paged each way from
         * the origin.
         */
        static final int BASE_POSITION = 2500;
        static final int LOOPS = 1000;
        static final int PAGES = 5;
        private int previousPosition;

        final Calendar BASE_CAL;

        /**
         * year and month are not used; the origin comes from BASE_YEAR and BASE_MONTH, which
         * gotoYearMonth sets just before. Each construction also replaces the shared monthViews
         * array.
         */
        public CalendarPopPagerAdapter(Context context, int year, int month) {
            mContext = context;
            Calendar cal = Calendar.getInstance();
            cal.set(BASE_YEAR, BASE_MONTH, 1);
            BASE_CAL = cal;

            monthViews = new CalendarPopMonthView[PAGES];

            for( int i = 0; i < PAGES; i++ ) {
                monthViews[i] = new CalendarPopMonthView(CalendarPopActivity.this);
                monthViews[i].setEventTouchListener(CalendarPopActivity.this);
            }
        }

        /**
         * Offset from the middle position in months, e.g. origin June 2024 (month 5) and position
         * 2498 give April 2024 (year 2024, month 3).
         */
        public YearMonth getYearMonth(int position) {
            Calendar cal = (Calendar) BASE_CAL.clone();
            cal.add(Calendar.MONTH, (position - BASE_POSITION));
            return new YearMonth(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
        }

        /**
         * Calendar.set normalises overflow, so month 12 of 2024 counts as month 0 of 2025; e.g.
         * origin 2024 month 5 and target 2024 month 6 give 2501.
         */
        public int getPosition(int year, int month) {
            Calendar cal = Calendar.getInstance();
            cal.set(year, month, 1);
            return howFarFromBase(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH)) + BASE_POSITION;
        }

        private int howFarFromBase(int year, int month) {
            return (year - BASE_YEAR) * 12 + (month - BASE_MONTH);
        }

        @Override
        public int getCount() {
            return PAGES * LOOPS;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Calendar cal = (Calendar) BASE_CAL.clone();
            cal.add(Calendar.MONTH, (position - BASE_POSITION));
            position = position % PAGES;

            container.addView(monthViews[position]);

            String yyyy_mm = cal.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(cal.get(Calendar.MONTH) + 1);

            monthViews[position].makeCalendardata(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), calendarItemArr, isNextPrevCal, isNextPrevBlur, nextPrevBlurAlpha, multiSelectDate, sectionSelectDate, calendarTouchFlag, CommonUtil.nvl(selectDate));

            return monthViews[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Rounds the offset so that past halfway the next page counts as current, e.g.
            // position 2500 with offset 0.6 becomes 2501.
            int p = Math.round(positionOffset);
            if (p > 0) {
                position += p;
            }

            try {
                // Only on a change of page does it rewrite currentYYYYMM, date, baseYear and
                // baseMonth and refresh the title.
                if (previousPosition != position) {
                    previousPosition = position;
                    YearMonth ym = getYearMonth(position);
                    currentYYYYMM = ym.year + "-" + CommonUtil.dateNotiFormat(ym.month + 1);

                    date = ym.year + "-" + CommonUtil.dateNotiFormat(ym.month + 1) + "-01";
                    baseYear = ym.year;
                    baseMonth = ym.month;
                    setTitleDate();
                }
            }catch(Exception ignored){}

            try {
                // Resets a shared scroll offset in UserManager on every scroll callback.
                UserManager.getInstance().calendarPosY = 0;
            }catch(Exception ignored){}
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Re-syncs previousPosition at the start of each drag so the first scroll callback is
            // compared with the page actually shown.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                previousPosition = view_pager.getCurrentItem();
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page is reported as changed, so notifyDataSetChanged rebuilds all attached
            // pages.
            return POSITION_NONE;
        }
    }

    /**
     * Year with a zero-based month, as returned by getYearMonth.
     */
    public class YearMonth {
        public int year;
        public int month;

        public YearMonth(int year, int month) {
            this.year = year;
            this.month = month;
        }
    }


    /**
     * Sorts multi-select dates by plain string comparison before they are returned.
     */
    class DateAscCompare implements Comparator<String> { //오름차순
        @Override
        public int compare(String s1, String s2) {
            return s1.compareTo(s2);
        }
    }

}
