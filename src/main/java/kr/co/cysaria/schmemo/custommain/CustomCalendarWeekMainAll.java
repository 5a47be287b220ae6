/*
 * Builds a one- or two-week calendar block for a main screen. viewLoad stores layout options,
 * copies colours from UserManager and reads display settings from SharedPreferences and
 * SQLiteProc. It then draws a row of weekday names and embeds a CustomCalendarWeek filled with
 * that range's schedules. Rows flow from SQLiteProc through getCalendarData, which reorders
 * multi-day SECTION rows, numbers their days and adds TO-DO marks, shapes and completion state,
 * into calendarItemArr and the background and icon lists passed to makeCalendardata. The inner
 * calendar reports touches back through the CustomCalendarListener methods, which forward them to
 * the CustomCalendarMainListener. viewLoad must run before the reload, navigation or touch
 * methods, since it creates sqliteProc and loads the settings they read.
 */
package kr.co.cysaria.schmemo.custommain;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.custommainListener.CustomCalendarListener;
import kr.co.cysaria.schmemo.custommainListener.CustomCalendarMainListener;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Acts as the inner calendar's listener, so each CustomCalendarWeek built in calendarViewLoad
 * reports its touches and reload requests back here.
 */
public class CustomCalendarWeekMainAll extends LinearLayout implements CustomCalendarListener {
    Context mContext;
    /**
     * Receives every forwarded event. The settings button, the date label, the touch listener and
     * the callbacks all call it without a null check, so setEventListener must run before the view
     * can be touched.
     */
    private CustomCalendarMainListener listener;

    public void setEventListener(CustomCalendarMainListener listener){
        this.listener = listener;
    }

    RelativeLayout rl_root;
    LinearLayout ll_title;
    ImageView iv_title;
    TextView tv_title;
    TextView tv_date;
    TableLayout tl_calendar_week;
    LinearLayout ll_calendar;
    RelativeLayout rl_setting;
    ImageView iv_setting;

    private boolean isMainActReplace = false;
    private int itemIdx = 0;
    public int itemCount = 0;
    private String calDate = "";
    private String language = "";
    /**
     * Side margins in pixels. They are subtracted from the screen width when sizing day cells, and
     * leftMargin is added to x coordinates reported by onCalendarTouch.
     */
    public float leftMargin = 0;
    public float rightMargin = 0;
    private boolean isCalendarAllEvent = false;
    private int maxRowCount = 0;                // 모든 스케쥴 표시 시 line 개수
    private String typeOption = "";
    private String itemTitle = "";
    private String itemTitleIcon = "";
    private int textColor = 0;
    private int satTextColor = 0;
    private int sunTextColor = 0;
    private int bgColor = 0;
    private int lineColor = 0;  // 윤곽선 색상
    private int iconType = 0;
    private int dateNotiType = 0; // 날짜표시 선택

    /**
     * Per-column background colours in displayed column order: column 1 is Monday when weeks start
     * on Monday, and Sunday otherwise. getCalendarBgColor fills them.
     */
    private int bgColor1;
    private int bgColor2;
    private int bgColor3;
    private int bgColor4;
    private int bgColor5;
    private int bgColor6;
    private int bgColor7;

    SQLiteProc sqliteProc;

    private boolean isCalline = false;  // true:표 윤곽선 표시
    private boolean isCallineVertical = false;  // false:세로선 없음
    private boolean calWeekColorFlag = true; // true:주말 색상유지
    private int fontSize = 0;
    private int blockHeightFlag = 0;
    private String calTodayBgColor = ""; // 오늘 날짜를 색상으로 구분
    private boolean showTagBg = false;       // 글씨 태그 색상표시
    private boolean showTagTextColor = false;   // 글씨 태그 글씨색
    private boolean isCancelLine = false;   // 완료된 스케쥴 취소선 표시 (true: 취소선 표시)

    private int useLunar = 0;
    private boolean isLunar15 = false;          // 음력15일 표기
    private boolean isTextCenter = false;
    private boolean isNextPrevCal = false;  // 이전, 다음 월 표시

    private boolean isCalMonday = false;
    private int schTimeFocus = 0;

    /**
     * Rows shown in the current range. getCalendarData clears and refills it on every load.
     */
    private ArrayList<CalendarItem> calendarItemArr = new ArrayList<>();
    /**
     * Background pattern rows. Each load adds the current month's rows and removes exact
     * duplicates, so rows from months loaded earlier stay in the list. calendarViewLoad keeps only
     * the current, previous and next month.
     */
    private ArrayList<MultiItem> calendarBgItemArr = new ArrayList<>();
    /**
     * Icon rows for the shown date. getCalendarData replaces the whole list on each load.
     */
    private ArrayList<MultiItem> calendarAddIconItemArr = new ArrayList<>();

    private String customTagArr = "";    // 선택된 태그 목록

    private int tagIdx = 0;
    private boolean isAll = false;

    private CustomCalendarWeek customCalendarWeek;

    private String tagIdxArr = "";      // 선택된 태그 목록

    /**
     * Stays at 0.6 unless the stored blur setting's data4 is one of "1" to "9".
     */
    private float nextPrevBlurAlpha = 0.6f; // 이전, 다음 월 흐림도 설정값 (1:10%, 2:20% ...)
    private boolean isNextPrevBlur = true; // 이전, 다음 월 흐림 설정값

    private boolean calTodoFlag = false;  // true: TO-DO 사용 중

    /**
     * Start date of the shown range, or standardDate when setDate substitutes it. The date label's
     * click handler passes it to the listener.
     */
    private String calendarEventDate = "";
    /**
     * Copy of calDate as passed to viewLoad. prevAction and nextAction move only calDate, so
     * setDate can compare each new range against this date.
     */
    private String standardDate = "";

    private boolean isTwoWeek = false;  // 2주간 표시 여부

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            int workCode = msg.what;
        }
    };

    /**
     * 최초생성
     * @param context
     * @param attrs
     * @param defStyle
     */
    public CustomCalendarWeekMainAll(Context context, AttributeSet attrs, int defStyle) {
        // Inflates the block's layout and adds it as this view's only child. Views are looked up
        // on the inflated tree before it is attached.
        super(context, attrs, defStyle);

        this.mContext = context;
        this.setOrientation(LinearLayout.VERTICAL);
        View child = null;
        Object service = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LayoutInflater li = (LayoutInflater) service;
        // A null root means the layout's own root parameters are not applied. addView below
        // attaches it with this LinearLayout's defaults.
        child = li.inflate(R.layout.custom_calendar_week_main_all,null);

        rl_root = (RelativeLayout) child.findViewById(R.id.rl_root);
        ll_title = (LinearLayout) child.findViewById(R.id.ll_title);
        iv_title = (ImageView) child.findViewById(R.id.iv_title);
        tv_title = (TextView) child.findViewById(R.id.tv_title);
        tv_date = (TextView) child.findViewById(R.id.tv_date);
        tl_calendar_week = (TableLayout) child.findViewById(R.id.tl_calendar_week);
        ll_calendar = (LinearLayout) child.findViewById(R.id.ll_calendar);
        rl_setting = (RelativeLayout) child.findViewById(R.id.rl_setting);
        iv_setting = (ImageView) child.findViewById(R.id.iv_setting);

        this.addView(child);
    }

    public CustomCalendarWeekMainAll(Context context) {
        // The one- and two-argument constructors delegate here through the two-argument form, with
        // a null AttributeSet and defStyle 0.
        this(context, null);
    }

    public CustomCalendarWeekMainAll(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Switches edit mode after loading. Editable adds 2dp of side padding and shows the settings
     * button; otherwise padding is zero and the button is GONE, matching the block viewLoad runs
     * at start.
     */
    public void viewEditMode(boolean isEditable){

        if (isEditable) {
            int pd = (int) CommonUtil.dpToPixel(mContext, 2);
            CustomCalendarWeekMainAll.this.setPadding(pd, 0, pd, 0);
            rl_setting.setVisibility(VISIBLE);
        } else {
            CustomCalendarWeekMainAll.this.setPadding(0, 0, 0, 0);
            rl_setting.setVisibility(GONE);
        }
    }

    /**
     * Stores the options, applies the title and settings UI, and then builds the calendar in a
     * fixed order. pagePosition and _isModeTitle are accepted but not read here.
     */
    public void viewLoad(boolean _isMainActReplace, boolean isEditable, int _itemIdx, int _itemCount, String _calDate, String _language, float _leftMargin, float _rightMargin, int pagePosition, boolean _isModeTitle, boolean _isCalendarAllEvent, boolean _isTwoWeek, int _maxRowCount, String _typeOption, String _itemTitle, String _itemTitleIcon) {
        isMainActReplace = _isMainActReplace;
        itemIdx = _itemIdx;
        itemCount = _itemCount;
        calDate = _calDate;
        language = _language;
        leftMargin = _leftMargin;
        rightMargin = _rightMargin;
        isCalendarAllEvent = _isCalendarAllEvent;
        isTwoWeek = _isTwoWeek;
        maxRowCount = _maxRowCount;
        typeOption = _typeOption;
        itemTitle = _itemTitle;
        itemTitleIcon = _itemTitleIcon;

        // Fixes the reference date for the whole life of this load. Later week moves change only
        // calDate.
        standardDate = calDate;

        // Refreshes UserManager before its colour fields are copied, so the values read below
        // match stored user data.
        CommonUtil.loadUserData(mContext);
        textColor = UserManager.getInstance().textColor;
        satTextColor = UserManager.getInstance().satTextColor;
        sunTextColor = UserManager.getInstance().sunTextColor;
        bgColor = UserManager.getInstance().bgColor;
        lineColor = UserManager.getInstance().lineColor;
        iconType = UserManager.getInstance().iconType;
        dateNotiType = UserManager.getInstance().dateNotiType;
        int nextBgColor = UserManager.getInstance().nextBgColor;
        int resetLineColor = UserManager.getInstance().lineColor;

        // Must exist before calendarSettingInfo and getCalendarData, which both query through it.
        sqliteProc = new SQLiteProc(mContext);

        ll_title.setVisibility(GONE);
        iv_title.setVisibility(GONE);
        // The title row appears only for a non-empty title. The icon appears only when
        // setCustomMainIcon returns a non-zero resource id, and setImageResource failures are
        // swallowed with the icon left visible.
        if (!CommonUtil.nvl(_itemTitle).equals("")){
            ll_title.setVisibility(VISIBLE);
            CommonUtil.setFontTypeBold(mContext, tv_title, 14);
            tv_title.setTextColor(textColor);
            tv_title.setText(CommonUtil.nvl(_itemTitle));

            if (!CommonUtil.nvl(_itemTitleIcon).equals("")){
                int iconResume  = CommonUtil.setCustomMainIcon(mContext, CommonUtil.nvl(_itemTitleIcon), iconType);
                if (iconResume != 0)
                    try{
                        iv_title.setVisibility(VISIBLE);
                        iv_title.setImageResource(iconResume);
                    }catch (Exception e) {
                    }
            }
        }

        try {
            // The settings button background is recoloured with the next-background and line
            // colours. If the background is not a GradientDrawable, the cast throws and the button
            // keeps its layout style.
            GradientDrawable gd = (GradientDrawable) rl_setting.getBackground();
            gd.setColor(nextBgColor);
            gd.setStroke((int)CommonUtil.convertDpToPixel(1, mContext), resetLineColor);
        }catch (Exception e) {
        }

        iv_setting.setColorFilter(lineColor);
        // The constant 1 and this block's count and index go to the listener to identify which
        // settings screen and block to open.
        rl_setting.setOnClickListener(new OnClickListener(){
            public void onClick(View v) {
                // 설정이동
                listener.onSettingClick(1, itemCount, itemIdx);
            }
        });

        // 초기 에디트 활성화 상태
        if (isEditable) {
            // Same padding and visibility rules as viewEditMode, applied once at load.
            int pd = (int) CommonUtil.dpToPixel(mContext, 2);
            CustomCalendarWeekMainAll.this.setPadding(pd, 0, pd, 0);
            rl_setting.setVisibility(VISIBLE);
        } else {
            CustomCalendarWeekMainAll.this.setPadding(0, 0,0,0);
            rl_setting.setVisibility(GONE);
        }

        // Every action except ACTION_UP is reported as a touch-down, including MOVE and CANCEL, so
        // the listener may get many calls during one gesture.
        ll_calendar.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int actionEvent = motionEvent.getActionMasked();
                switch (actionEvent) {
                    case MotionEvent.ACTION_UP :
                        break;
                    default :
                        listener.onTouchDownEvent();
                }
                // Returning false leaves the event unconsumed, so the embedded calendar still
                // receives touches for its own click and long-press handling.
                return false;
            }
        });

        // The order matters: settings must be read first because setWeekView, makeWeekCalendardata
        // and calendarViewLoad read isCalMonday, the colours and the other options it sets.
        calendarSettingInfo();
        setWeekView();
        makeWeekCalendardata();
        calendarViewLoad();
        setOnClickEvent();
    }

    /**
     * Rebuilds the inner calendar for calDate. It is called at load, on week moves and on reload
     * requests, so each call discards the previous CustomCalendarWeek and creates a new one.
     */
    private void calendarViewLoad(){
        String calendarGotoDate = calDate;
        setDate(calendarGotoDate);
        // Removes the old CustomCalendarWeek, so only one inner calendar is ever attached.
        ll_calendar.removeAllViews();
        customCalendarWeek = new CustomCalendarWeek(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        customCalendarWeek.setLayoutParams(params);
        ll_calendar.addView(customCalendarWeek);

        // Fills calendarItemArr, calendarBgItemArr and calendarAddIconItemArr. It must finish
        // before makeCalendardata receives those lists below.
        getCalendarData(calendarGotoDate);
        customCalendarWeek.setCalendarBgColor(bgColor1, bgColor2, bgColor3, bgColor4, bgColor5, bgColor6, bgColor7);

        Calendar mCal = CommonUtil.getDateCal(calendarGotoDate);
        // Builds the year-month key from the date, and the next and previous keys from it, for
        // matching pattern rows by their data4 field.
        String currentMonthDate = mCal.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(mCal.get(Calendar.MONTH)+1);
        String newNextStrDate = CommonUtil.getNextMonth(currentMonthDate);
        String newPrevStrDate = CommonUtil.getPrevMonth(currentMonthDate);

        // 이전 & 다음 월도 적용
        ArrayList<MultiItem> nextPrevCalendarBgItemArr = new ArrayList<>();
        // Keeps only pattern rows for the current month and its two neighbours. The three keys
        // differ, so each row is added at most once.
        for(int i = 0; i < calendarBgItemArr.size(); i++){
            if(calendarBgItemArr.get(i).data4.equals(currentMonthDate)){
                nextPrevCalendarBgItemArr.add(calendarBgItemArr.get(i));
            }
            if(calendarBgItemArr.get(i).data4.equals(newNextStrDate)){
                nextPrevCalendarBgItemArr.add(calendarBgItemArr.get(i));
            }
            if(calendarBgItemArr.get(i).data4.equals(newPrevStrDate)){
                nextPrevCalendarBgItemArr.add(calendarBgItemArr.get(i));
            }
        }

        // Calendar.MONTH is zero-based and is passed unchanged. The final 0 and isTwoWeek select
        // the range length in the inner calendar.
        customCalendarWeek.makeCalendardata(calendarGotoDate, mCal.get(Calendar.YEAR), mCal.get(Calendar.MONTH), calendarItemArr, useLunar, isLunar15, isTextCenter, isNextPrevCal, nextPrevCalendarBgItemArr, isNextPrevBlur, nextPrevBlurAlpha, isCalMonday, schTimeFocus, isCalline, isCallineVertical, fontSize, blockHeightFlag, calTodayBgColor, showTagBg, showTagTextColor, calWeekColorFlag, isCancelLine, calendarAddIconItemArr, leftMargin, rightMargin, isCalendarAllEvent, maxRowCount, 0, isTwoWeek);
        // Registers this object after the data is built, so the inner calendar's callbacks reach
        // the overrides below.
        customCalendarWeek.setEventListener(this);
    }

    /**
     * Styles the date label once per load. setDate changes only its text.
     */
    private void setWeekView(){
        CommonUtil.setFontTypeBold(mContext, tv_date, 15);
        tv_date.setTextColor(textColor);
    }

    /**
     * Binds the date label's click once per load. The handler reads calendarEventDate when
     * clicked, so it always sends the range start of the latest rebuild.
     */
    private void setOnClickEvent(){
        tv_date.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // nvl turns a null range start into an empty string before it reaches the
                // listener.
                listener.onCalendarDateClick(CommonUtil.nvl(calendarEventDate));
            }
        });
    }

    /**
     * Computes the shown range and puts its start in the header. The range is weekStartDate plus 6
     * days, or plus 13 in two-week mode.
     */
    private void setDate(String gotoDate) {
        String weekStartDay = CommonUtil.weekStartDate(gotoDate, isCalMonday);
        int week = 6; // 디폴트 한주 보기
        // 13 extra days makes a 14-day range. For example, a start on day N ends on day N+13.
        if (isTwoWeek) week = 13;
        String weekEndDay = CommonUtil.getNextDate_More(weekStartDay, week);
        int weekStartRank = CommonUtil.dateCompare(weekStartDay, standardDate);
        int weekEndRank = CommonUtil.dateCompare(weekEndDay, standardDate);
        // When dateCompare gives 1 for the range start and 0 for the range end against
        // standardDate, the header and click date use standardDate instead of the computed start.
        if (weekStartRank == 1 && weekEndRank == 0){
            weekStartDay = standardDate;
        }
        // Saved for the date label's click handler in setOnClickEvent.
        calendarEventDate = weekStartDay;

        String dateTxt = CommonUtil.getTitleDateShortFormat(mContext, language, weekStartDay, dateNotiType);
        tv_date.setText(dateTxt);
    }

    /**
     * Builds the single header row of seven weekday-name cells in the calendar table. Their width
     * matches the day cells, so the names line up with the day columns.
     */
    private void makeWeekCalendardata(){  // 1주일 일 때
        int text_margin = 25;
        int calTextTop = (int) CommonUtil.convertDpToPixel(text_margin, mContext);
        // The 11dp size passes through setFotTypeReSize, so the header text follows the app's
        // font-size scaling.
        float calTextSize = CommonUtil.setFotTypeReSize((int) CommonUtil.convertDpToPixel(11, mContext));
        int minusAll = (int) CommonUtil.convertDpToPixel(20, mContext);

        ArrayList<String> arrayList = new ArrayList<>();
        // The label order must match the column order used by getCalendarBgColor and the inner
        // calendar: Monday first when isCalMonday, Sunday first otherwise.
        if(isCalMonday){
            arrayList.add(getResources().getString(R.string.mon));
            arrayList.add(getResources().getString(R.string.tue));
            arrayList.add(getResources().getString(R.string.wed));
            arrayList.add(getResources().getString(R.string.thu));
            arrayList.add(getResources().getString(R.string.fri));
            arrayList.add(getResources().getString(R.string.sat));
            arrayList.add(getResources().getString(R.string.sun));
        }else{
            arrayList.add(getResources().getString(R.string.sun));
            arrayList.add(getResources().getString(R.string.mon));
            arrayList.add(getResources().getString(R.string.tue));
            arrayList.add(getResources().getString(R.string.wed));
            arrayList.add(getResources().getString(R.string.thu));
            arrayList.add(getResources().getString(R.string.fri));
            arrayList.add(getResources().getString(R.string.sat));
        }
        // Sized from the label list, which always has seven entries here.
        CustomWeekOneday[] customCalendarOneday = new CustomWeekOneday[arrayList.size()];

        TableLayout tableLayout = tl_calendar_week;
        // Clears any earlier header row, so repeated loads do not stack rows.
        tableLayout.removeAllViews();

        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        int deviceWidth = displayMetrics.widthPixels;
        int deviceHeight = displayMetrics.heightPixels;
        // Splits the screen width, minus both margins and a 20dp gap, into seven integer columns.
        // Example: a 1080 px screen, zero margins and a 20dp gap of 60 px give (1080 - 60) / 7 =
        // 145 px.
        int blockWidth = (deviceWidth - ((int) (leftMargin+rightMargin) + minusAll))/7; // 공백 20
        // Day blocks are 1.2 times their width. With a 145 px width this gives 145 + 29.0 = 174
        // px.
        int blockHeight = (int) (blockWidth + (blockWidth / 5f));

        Typeface typeface;
        // Falls back to the platform bold face if the app's font cannot be loaded.
        try {
            typeface = CommonUtil.getFontTypefaceBold(mContext);
        }catch (Exception e){
            typeface = Typeface.DEFAULT_BOLD;
        }

        int firstIndex = 0;
        int lastIndex = arrayList.size()-1;
        TableRow tableRow = new TableRow(mContext);
        TableLayout.LayoutParams trLayoutParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT);
        tableRow.setLayoutParams(trLayoutParams);

        int startIndex = firstIndex;
        // Seven passes, one per weekday label. startIndex walks 0 to 6 and is the cell's column.
        for (int j = 1; j <= 7; j++) { // 한줄에 7개 생성

            customCalendarOneday[startIndex] = new CustomWeekOneday(mContext, typeface, bgColor, isCalline, isCallineVertical, textColor, lineColor);

            if (startIndex >= 0 && startIndex < 7){
                customCalendarOneday[startIndex].setTextDayTopPadding(8);
                // Weekend colours apply only when calWeekColorFlag is true. With Monday first,
                // column 5 is Saturday and 6 is Sunday; with Sunday first, column 0 is Sunday and
                // 6 is Saturday. With the flag off, every branch uses textColor.
                if(isCalMonday) {
                    if (calWeekColorFlag) {
                        if (startIndex == 5) {
                            customCalendarOneday[startIndex].setTextDayColor(satTextColor);
                        } else if (startIndex == 6) {
                            customCalendarOneday[startIndex].setTextDayColor(sunTextColor);
                        } else {
                            customCalendarOneday[startIndex].setTextDayColor(textColor);
                        }
                    } else {
                        if (startIndex == 5) {
                            customCalendarOneday[startIndex].setTextDayColor(textColor);
                        } else if (startIndex == 6) { // 일요일 제일 뒤
                            customCalendarOneday[startIndex].setTextDayColor(textColor);
                        } else {
                            customCalendarOneday[startIndex].setTextDayColor(textColor);
                        }
                    }
                }else{
                    if (calWeekColorFlag) {
                        if (startIndex == 0 ) { // 일요일 제일 앞
                            customCalendarOneday[startIndex].setTextDayColor(sunTextColor);
                        }else if (startIndex == 6) {
                            customCalendarOneday[startIndex].setTextDayColor(satTextColor);
                        } else {
                            customCalendarOneday[startIndex].setTextDayColor(textColor);
                        }
                    } else {
                        if (startIndex == 0 ) { // 일요일 제일 앞
                            customCalendarOneday[startIndex].setTextDayColor(textColor);
                        }else if (startIndex == 6) {
                            customCalendarOneday[startIndex].setTextDayColor(textColor);
                        } else {
                            customCalendarOneday[startIndex].setTextDayColor(textColor);
                        }
                    }
                }
            }

            customCalendarOneday[startIndex].setTextDaySize(calTextSize);
            // The header is shorter than a day block: 174 / 2.4 = 72.5, cast to 72 px in the
            // example above.
            TableRow.LayoutParams trp = new TableRow.LayoutParams(blockWidth, (int) (blockHeight / 2.4f));
            customCalendarOneday[startIndex].setLayoutParams(trp);
            customCalendarOneday[startIndex].setTopMenu(true);
            customCalendarOneday[startIndex].setCalTextTop(calTextTop);
            customCalendarOneday[startIndex].setTextDay(arrayList.get(startIndex).toString());
            // Cells get ids 0 to 6 in column order.
            customCalendarOneday[startIndex].setId(startIndex);

            customCalendarOneday[startIndex].invalidate();

            tableRow.addView(customCalendarOneday[startIndex]);

            // lastIndex is 6, so this ends the loop on the same pass that j reaches 7.
            if(lastIndex == startIndex) break;  // for 문 중지

            startIndex++;
        }

        // The row is added only after all seven cells, so the table gets one row per call.
        tableLayout.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Loads every display option the calendar uses into fields. It must run before the
     * view-building methods, and uses sqliteProc, so it must come after sqliteProc is created.
     */
    private void calendarSettingInfo(){
        // 음력 사용 확인
        MultiItem lunarItem = sqliteProc.getLunarUse();
        // Lunar dates are on only when the stored row's data6 is exactly "1". Any other value,
        // including null, turns them off.
        if (CommonUtil.nvl(lunarItem.data6).equals("1")){
            useLunar = 1;
        } else {
            useLunar = 0;
        }

        // The defaults here (next/prev months shown, lines shown, weekend colours kept, tag
        // colours shown) apply until the user saves a choice.
        SharedPreferences mPrefCalendar = mContext.getSharedPreferences("optionData", Context.MODE_PRIVATE);
        isLunar15 = mPrefCalendar.getBoolean("lunar15", false);
        isTextCenter = mPrefCalendar.getBoolean("calTextCenter", false);
        isNextPrevCal = mPrefCalendar.getBoolean("isNextPrevCal", true);

        // Decides column order for the header, the background colours, the week start and the
        // section numbering in getCalendarData.
        isCalMonday = mPrefCalendar.getBoolean("calMonday", false); // 월요일 시작 true
        isCalline = mPrefCalendar.getBoolean("calLine", true);
        isCallineVertical = mPrefCalendar.getBoolean("calLineVertical", false);
        calWeekColorFlag = mPrefCalendar.getBoolean("calWeekColorFlag", true);
        schTimeFocus = mPrefCalendar.getInt("schTimeFocus", 0);
        fontSize = mPrefCalendar.getInt("calFontSize", 0);
        blockHeightFlag = mPrefCalendar.getInt("blockHeightFlag", 0);
        calTodayBgColor = mPrefCalendar.getString("calTodayBgColor", "");
        showTagBg = mPrefCalendar.getBoolean("showTagBg", true);
        showTagTextColor = mPrefCalendar.getBoolean("showTagTextColor", true);
        isCancelLine = mPrefCalendar.getBoolean("isCancelLine", false);

        // 요일 배경색상 적용
        getCalendarBgColor();

        // With no stored blur row, the defaults stay: blur on and alpha 0.6. Any data3 other than
        // "N" keeps blur on.
        MultiItem blurItem = sqliteProc.getCalendarBlurSetring();
        if (blurItem != null){
            if (CommonUtil.nvl(blurItem.data3).equals("N")){
                isNextPrevBlur = false;
            } else {
                isNextPrevBlur = true;
            }

            // Maps digit strings to tenths. For example, "3" gives 0.3f. Any other value leaves
            // the previous alpha.
            if (CommonUtil.nvl(blurItem.data4).equals("1")){
                nextPrevBlurAlpha = 0.1f;
            } else if (CommonUtil.nvl(blurItem.data4).equals("2")){
                nextPrevBlurAlpha = 0.2f;
            } else if (CommonUtil.nvl(blurItem.data4).equals("3")){
                nextPrevBlurAlpha = 0.3f;
            } else if (CommonUtil.nvl(blurItem.data4).equals("4")){
                nextPrevBlurAlpha = 0.4f;
            } else if (CommonUtil.nvl(blurItem.data4).equals("5")){
                nextPrevBlurAlpha = 0.5f;
            } else if (CommonUtil.nvl(blurItem.data4).equals("6")){
                nextPrevBlurAlpha = 0.6f;
            } else if (CommonUtil.nvl(blurItem.data4).equals("7")){
                nextPrevBlurAlpha = 0.7f;
            } else if (CommonUtil.nvl(blurItem.data4).equals("8")){
                nextPrevBlurAlpha = 0.8f;
            } else if (CommonUtil.nvl(blurItem.data4).equals("9")){
                nextPrevBlurAlpha = 0.9f;
            }
        }


        // TO-DO 사용여부 가져오기
        SharedPreferences calTodoFlagSetting = mContext.getSharedPreferences("calTodoFlagSetting", Context.MODE_PRIVATE);
        // When true, getCalendarData puts a filled or hollow circle in front of item titles.
        calTodoFlag = calTodoFlagSetting.getBoolean("calTodoFlag", false);
    }

    /**
     * Sets the seven column colours. The stored colours are keyed by weekday name and are rotated
     * into display order.
     */
    public void getCalendarBgColor(){
        try {
            // All columns start transparent. They stay so when nothing is stored or when any step
            // throws.
            bgColor1 = Color.parseColor("#00000000");
            bgColor2 = Color.parseColor("#00000000");
            bgColor3 = Color.parseColor("#00000000");
            bgColor4 = Color.parseColor("#00000000");
            bgColor5 = Color.parseColor("#00000000");
            bgColor6 = Color.parseColor("#00000000");
            bgColor7 = Color.parseColor("#00000000");


            SharedPreferences prefs = mContext.getSharedPreferences("calendarBgColor", Context.MODE_PRIVATE);
            // Stored colours are read only when the colour store has at least one entry.
            if (prefs.getAll().size() > 0){

                int bgColorA = 0;
                int bgColorB = 0;
                int bgColorC = 0;
                int bgColorD = 0;
                int bgColorE = 0;
                int bgColorF = 0;
                int bgColorG = 0;
                // A stored value that fails to parse leaves that day at 0, which is also
                // transparent.
                try {
                    bgColorA = Color.parseColor(prefs.getString("mon", "#00000000"));
                } catch (Exception e){
                }
                try {
                    bgColorB = Color.parseColor(prefs.getString("tue", "#00000000"));
                } catch (Exception e){
                }
                try {
                    bgColorC = Color.parseColor(prefs.getString("wed", "#00000000"));
                } catch (Exception e){
                }
                try {
                    bgColorD = Color.parseColor(prefs.getString("thu", "#00000000"));
                } catch (Exception e){
                }
                try {
                    bgColorE = Color.parseColor(prefs.getString("fri", "#00000000"));
                } catch (Exception e){
                }
                try {
                    bgColorF = Color.parseColor(prefs.getString("sat", "#00000000"));
                } catch (Exception e){
                }
                try {
                    bgColorG = Color.parseColor(prefs.getString("sun", "#00000000"));
                } catch (Exception e){
                }

                SharedPreferences mPrefCalendar = mContext.getSharedPreferences("optionData", Context.MODE_PRIVATE);
                // Reads calMonday from preferences directly rather than from the field, so the
                // mapping matches the stored setting even when this public method runs alone.
                // Sunday-first display shifts Sunday into column 1 and the other days right by
                // one.
                if(mPrefCalendar.getBoolean("calMonday", false)) { // 설정한 요일
                    bgColor1 = bgColorA;
                    bgColor2 = bgColorB;
                    bgColor3 = bgColorC;
                    bgColor4 = bgColorD;
                    bgColor5 = bgColorE;
                    bgColor6 = bgColorF;
                    bgColor7 = bgColorG;
                }else{
                    bgColor1 = bgColorG;
                    bgColor2 = bgColorA;
                    bgColor3 = bgColorB;
                    bgColor4 = bgColorC;
                    bgColor5 = bgColorD;
                    bgColor6 = bgColorE;
                    bgColor7 = bgColorF;
                }
            }
        } catch (Exception e){
        }
    }

    /**
     * Loads the range's schedules and puts them in display order. It numbers each multi-day
     * section's days per week, adds TO-DO marks, shapes and completion flags, and refreshes the
     * background and icon lists.
     */
    private void getCalendarData(String _calendarGotoDate){
        if(!CommonUtil.nvl(tagIdxArr).equals("")){  // 정상적으로 태그 리스트가 생성 되었을 때
            customTagArr = "";
        }

        String calendarGotoDate = _calendarGotoDate;
        // An empty date means today.
        if(CommonUtil.nvl(calendarGotoDate).equals("")) calendarGotoDate = CommonUtil.currentDate();

        // 표시 기간
        String weekStartDay = CommonUtil.weekStartDate(calendarGotoDate, isCalMonday);

        // Same 6- or 13-day span as setDate, so the query covers exactly the range shown in the
        // header.
        int week = 6;
        if (isTwoWeek) {  // 2주간 표시 시
            week = 13;
        }
        // weekEndDay is also used below to flag the last visible day of a section.
        String weekEndDay = CommonUtil.getNextDate_More(weekStartDay, week);

        // Clearing first keeps one load's rows from being shown with the next load's rows.
        calendarItemArr.clear();  // 중복 됨
        final ArrayList<CalendarItem> dateFormatArray = sqliteProc.getSchWeekCalList(weekStartDay, weekEndDay);
        ArrayList<CalendarItem> tempSchWeekCalList = new ArrayList<>();
        // Keeps the query order for the fallback in the catch below.
        tempSchWeekCalList.addAll(dateFormatArray);

        // Reorders rows: non-SECTION rows keep query order, and SECTION rows are grouped by schIdx
        // and sorted by start date within each group, then placed ahead of all others.
        try {
            // 섹션 제외
            ArrayList<CalendarItem> saveSchWeekCalList = new ArrayList<>();
            // Non-SECTION rows in query order. They are added back after the sections are
            // regrouped.
            for (int i = 0; i < dateFormatArray.size(); i++) {
                String eventFlag = CommonUtil.nvl(dateFormatArray.get(i).eventFlag);
                if (!eventFlag.equals("SECTION")) {
                    saveSchWeekCalList.add(dateFormatArray.get(i));
                }
            }

            ArrayList<CalendarItem> calendarSectionList = new ArrayList<>();
            // SECTION rows are the per-day rows of multi-day schedules. Each shares its schedule's
            // schIdx.
            for (int i = 0; i < dateFormatArray.size(); i++) {
                String eventFlag = CommonUtil.nvl(dateFormatArray.get(i).eventFlag);
                if (eventFlag.equals("SECTION")) {
                    calendarSectionList.add(dateFormatArray.get(i));
                }
            }

            ArrayList<Integer> schIdxArr = new ArrayList<>();
            for (int i = 0; i < calendarSectionList.size(); i++) {
                schIdxArr.add(calendarSectionList.get(i).schIdx);
            }

            // Distinct schIdx values in order of first appearance in the query result. This order
            // decides the order of the groups.
            ArrayList<Integer> checkSchIdxArr = new ArrayList<>();
            for (int i = 0; i < schIdxArr.size(); i++) {
                if (!checkSchIdxArr.contains(schIdxArr.get(i))) {
                    checkSchIdxArr.add(schIdxArr.get(i));
                }
            }

            // ascending
            Collections.sort(calendarSectionList, new CustomCalendarMainAll.SchIdxAscCompare());
            // Snapshot of the sorted sections, used to rebuild the list group by group.
            ArrayList<CalendarItem> tempCalendarSectionList = new ArrayList<>();
            tempCalendarSectionList.addAll(calendarSectionList);

            // Rebuilds the section list with groups in first-appearance order. Within a group,
            // rows keep the order the sort left them in.
            calendarSectionList.clear();
            for (int i = 0; i < checkSchIdxArr.size(); i++) {

                for (int j = 0; j < tempCalendarSectionList.size(); j++) {
                    if (checkSchIdxArr.get(i) == tempCalendarSectionList.get(j).schIdx) {
                        calendarSectionList.add(tempCalendarSectionList.get(j));
                    }
                }
            }


            // Walks the grouped sections and flushes each finished group, sorted by start date,
            // into setSchIdxList. Example: schIdx A, A, B — A rows build up, B flushes A and then
            // flushes itself as the last row.
            ArrayList<CalendarItem> sameList = new ArrayList<>();
            ArrayList<CalendarItem> setSchIdxList = new ArrayList<>();  // schIdx 기준 list 저장
            int checkSchIdx = 0;
            for (int i = 0; i < calendarSectionList.size(); i++) {

                // checkSchIdx 0 means no group has started yet. A different schIdx closes the
                // current group.
                if (checkSchIdx != 0 && checkSchIdx != calendarSectionList.get(i).schIdx) {
                    // ascending
                    Collections.sort(sameList, new DateAscCompare());
                    for (int k = 0; k < sameList.size(); k++) {
                        setSchIdxList.add(sameList.get(k));
                    }

                    // 변경된 자료로 처리
                    sameList.clear();
                    sameList.add(calendarSectionList.get(i));
                    checkSchIdx = calendarSectionList.get(i).schIdx;

                    // 마지막 이면서 다른 자료일 경우 별도 작업 처리 (단일 작업일 때)
                    if (calendarSectionList.size() == i+1){
                        // ascending
                        Collections.sort(sameList, new DateAscCompare());
                        for (int k = 0; k < sameList.size(); k++) {
                            setSchIdxList.add(sameList.get(k));
                        }
                    }
                } else if (calendarSectionList.size() == i+1){
                    // 마지막 자료일 경우
                    sameList.add(calendarSectionList.get(i));

                    // ascending
                    Collections.sort(sameList, new DateAscCompare());
                    for (int k = 0; k < sameList.size(); k++) {
                        setSchIdxList.add(sameList.get(k));
                    }
                } else {
                    // Continues the current group, or starts the first one.
                    sameList.add(calendarSectionList.get(i));
                    checkSchIdx = calendarSectionList.get(i).schIdx;
                }
            }


            /* 검색 완료 후 정렬된 리스트 처리 */
            // 캘린더 이벤트 제외 분량 list
            dateFormatArray.clear();
            // Non-section rows go back first, in query order.
            dateFormatArray.addAll(saveSchWeekCalList);

            // 저장된 섹션만 추가
            for (int k = setSchIdxList.size()-1; k >= 0; k--) {
                // Inserting at index 0 from the end keeps setSchIdxList's order while putting
                // every section ahead of the other rows.
                dateFormatArray.add(0, setSchIdxList.get(k));
            }
        } catch (Exception e){
            // Any exception in the reordering restores the raw query order.
            dateFormatArray.clear();
            dateFormatArray.addAll(tempSchWeekCalList);
        }


        // itemNumber counts a section's days since its current run began in the week. The count
        // carries from row to row, so it depends on each schedule's days being adjacent and in
        // date order, as the grouping above arranges.
        int itemNumber = 0;
        String startDate = "";
        for(int i = 0; i < dateFormatArray.size(); i++){
            // Rows with calNotiYn 0 are left out of the calendar and reset the counter.
            if(dateFormatArray.get(i).calNotiYn == 0){
                itemNumber = 0;
            } else {  // 노출 모드 일 때

                // Each section day is part of a longer bar, so oneEvent is false.
                if(dateFormatArray.get(i).eventFlag.equals("SECTION")){
                    dateFormatArray.get(i).oneEvent = false;

                    // idx equal to schIdx marks the schedule's first-day row, which starts a new
                    // bar.
                    if(dateFormatArray.get(i).idx == dateFormatArray.get(i).schIdx){    // 일정 첫 시작일 일 때
                        dateFormatArray.get(i).startItem = true;
                        itemNumber = -1;
                    }

                    // getDateDay value for the week's first column: 1 when weeks start on Monday,
                    // 7 otherwise. A section day on that weekday starts a new bar row.
                    int calendarFirstDay = 7;
                    if(isCalMonday){
                        calendarFirstDay = 1;
                    }
                    if(CommonUtil.getDateDay(dateFormatArray.get(i).eventStartDate) == calendarFirstDay){
                        itemNumber = -1;
                    }

                    // A section that began before the shown range starts its visible bar on the
                    // first day of the range.
                    if(dateFormatArray.get(i).eventStartDate.equals(weekStartDay)){
                        dateFormatArray.get(i).startItem = true;
                        itemNumber = -1;
                    }

                    // 처음 or 주 첫일 -> startDate 설정
                    if(itemNumber == -1){
                        // Every day in a run shares the date of the run's first day.
                        startDate = dateFormatArray.get(i).eventStartDate;
                    }

                    // A run start goes from -1 to 0, and later days count up. Example: a schedule
                    // covering three days in one week gives 0, 1 and 2.
                    itemNumber++;

                    // eventStartDate에 대한 끝지정
                    String endDate = "";
                    // The bar runs to the end of the week, Sunday or Saturday by start day, unless
                    // dateCompare against the schedule's original end gives a value other than 1,
                    // in which case the original end is used. Date errors leave the end empty.
                    try{
                        if(isCalMonday){
                            endDate = CommonUtil.getCurSunday(dateFormatArray.get(i).eventStartDate);
                        }else{
                            endDate = CommonUtil.getCurSaturday(dateFormatArray.get(i).eventStartDate);
                        }
                        if( CommonUtil.dateCompare(endDate, dateFormatArray.get(i).oriEventEndDate) != 1){
                            endDate = dateFormatArray.get(i).oriEventEndDate;   // 끝나는 일 셋팅
                        }

                        // endItem marks only a section day on the last visible date.
                        if(dateFormatArray.get(i).eventStartDate.equals(weekEndDay)){
                            dateFormatArray.get(i).endItem = true;
                        }else{
                            dateFormatArray.get(i).endItem = false;
                        }
                    }catch (Exception e){
                    }

                    // These three fields are set only on SECTION rows. Single-day rows are instead
                    // marked as their own start.
                    dateFormatArray.get(i).sectionIndex = itemNumber;
                    dateFormatArray.get(i).startItemDate = startDate;
                    dateFormatArray.get(i).endItemDate = endDate;
                    calendarItemArr.add(dateFormatArray.get(i));
                } else {
                    // Non-section rows are always drawn as their own start.
                    dateFormatArray.get(i).startItem = true;
                    calendarItemArr.add(dateFormatArray.get(i));
                }
            }
        }

        final int arrayCount = calendarItemArr.size();

        // In TO-DO mode each row without data7 "1" gets "● " if checked and "○ " otherwise. A
        // failure on one row leaves its title unchanged.
        if (calTodoFlag){ // TO-DO 사용 중
            for(int i = 0; i < arrayCount; i++){
                String todoFlag = CommonUtil.nvl(calendarItemArr.get(i).data7);
                if (!todoFlag.equals("1")){
                    try {
                        if (calendarItemArr.get(i).checkYn == 1){ // 완료 처리된 일정
                            calendarItemArr.get(i).title = "● "+calendarItemArr.get(i).title;
                        } else {
                            calendarItemArr.get(i).title = "○ "+calendarItemArr.get(i).title;
                        }
                    } catch (Exception e){}
                }
            }
        }

        // The month comes from the load date, not from the range start, so a range crossing into
        // another month still uses the load date's month.
        Calendar mCal = CommonUtil.getDateCal(calendarGotoDate);

        // 월 배경 패턴 가져오기
        String currentMonthDate = mCal.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(mCal.get(Calendar.MONTH)+1);

        // Pattern rows for the load month are appended to the list, which still holds rows from
        // earlier loads.
        final ArrayList<MultiItem> calendarBgPatternImg = sqliteProc.getCalBgPattern(currentMonthDate);
        for(int i = 0; i < calendarBgPatternImg.size(); i++){
            calendarBgItemArr.add(calendarBgPatternImg.get(i));
        }


        // 중복 제거
        final ArrayList<String> stringList = new ArrayList<>();
        for (int i=0; i < calendarBgItemArr.size(); i++){
            // The key is idx and data1 to data7 joined with "|". A null field turns into an empty
            // string.
            String str = "" + calendarBgItemArr.get(i).idx + "|" + CommonUtil.nvl(calendarBgItemArr.get(i).data1) + "|" + CommonUtil.nvl(calendarBgItemArr.get(i).data2) + "|";
            str += CommonUtil.nvl(calendarBgItemArr.get(i).data3) + "|" + CommonUtil.nvl(calendarBgItemArr.get(i).data4) + "|" + CommonUtil.nvl(calendarBgItemArr.get(i).data5) + "|";
            str += CommonUtil.nvl(calendarBgItemArr.get(i).data6) + "|" + CommonUtil.nvl(calendarBgItemArr.get(i).data7);
            stringList.add(str);
        }
        // The list is emptied here and rebuilt below from the deduplicated keys.
        calendarBgItemArr.clear();

        // Rows with identical keys collapse to one. HashSet order is unspecified, so the rebuilt
        // list does not keep the earlier order.
        final HashSet<String> stringSet = new HashSet<>(stringList);
        final ArrayList<String> setStringList = new ArrayList<>(stringSet);

        try {
            for (int i=0; i < setStringList.size(); i++){
                // The negative limit keeps trailing empty tokens, so an item whose last fields are
                // empty still yields eight tokens. A field containing
                // "|" shifts the tokens. A failed parse of idx ends the loop and drops the
                // remaining strings.
                String[] aTokenReturn = setStringList.get(i).split("[|]", -1);

                // A key needs at least eight tokens to be restored. A key with an empty idx is
                // dropped.
                if (aTokenReturn.length > 7){
                    if (!CommonUtil.nvl(aTokenReturn[0]).equals("")){
                        MultiItem mItem = new MultiItem();
                        mItem.idx = Integer.parseInt(aTokenReturn[0]);
                        mItem.data1 = aTokenReturn[1];
                        mItem.data2 = aTokenReturn[2];
                        mItem.data3 = aTokenReturn[3];
                        mItem.data4 = aTokenReturn[4];
                        mItem.data5 = aTokenReturn[5];
                        mItem.data6 = aTokenReturn[6];
                        mItem.data7 = aTokenReturn[7];
                        calendarBgItemArr.add(mItem);
                    }
                }

            }
        } catch (Exception e){}


        // 개별 schIdx 기본도형 반환

        ArrayList<Integer> schIdxList = new ArrayList<>();
        // Collects schIdx values to fetch each schedule's shape in one query.
        for (int i = 0; i < calendarItemArr.size(); i++){
            schIdxList.add(calendarItemArr.get(i).schIdx);
        }

        final HashSet<Integer> schIdxSet = new HashSet<>(schIdxList);
        final ArrayList<Integer> schIdxSetList = new ArrayList<>(schIdxSet);
        String schIdxStr = "";
        // Joins the distinct ids with commas, for example "3,7,12". The order depends on the
        // HashSet.
        for (int s=0; s < schIdxSetList.size(); s++){
            if (!schIdxStr.equals("")) schIdxStr += ",";
            schIdxStr += schIdxSetList.get(s);
        }

        // schIdx 리스트 기본도형 반환
        ArrayList<MultiItem> getCalShape = sqliteProc.getCalShape(schIdxStr);
        // A shape row matches when its data3 equals the schIdx as text. Its data4 becomes
        // schNotiType, and the first match wins.
        for(int i = 0; i < calendarItemArr.size(); i++){
            for(int ii = 0; ii < getCalShape.size(); ii++){
                String idxSchIdx = CommonUtil.nvl(getCalShape.get(ii).data3);
                if(idxSchIdx.equals(calendarItemArr.get(i).schIdx+"")){
                    calendarItemArr.get(i).schNotiType = CommonUtil.nvl(getCalShape.get(ii).data4);
                    break;
                }
            }
        }

        ArrayList<Integer> tempSchIdxArr = new ArrayList<>();
        // 체크된 일정 해당 schIdx 추출하여 처리
        for (int t = 0; t < calendarItemArr.size(); t++) {
            String eventFlag = CommonUtil.nvl(calendarItemArr.get(t).eventFlag);
            // Only SECTION rows with a positive schIdx are checked for whole-schedule completion.
            if (eventFlag.equals("SECTION") && calendarItemArr.get(t).schIdx > 0) {
                tempSchIdxArr.add(calendarItemArr.get(t).schIdx);
            }
        }

        HashSet<Integer> tempSchIdxSet = new HashSet<>(tempSchIdxArr);
        final ArrayList<Integer> schFinishIdxArr = new ArrayList<>(tempSchIdxSet);
        String schIdxFinishArr = "";
        for (int s = 0; s < schFinishIdxArr.size(); s++) {
            if (!schIdxFinishArr.equals("")) schIdxFinishArr += ",";
            schIdxFinishArr += schFinishIdxArr.get(s);
        }

        // Returns section rows for those schedules, including days outside the shown range, with
        // their checkYn state.
        final ArrayList<CalendarItem> calendarSectionCheckArr = sqliteProc.getCalendarSectionCheck(schIdxFinishArr);

        // 구간 일정이 모두 완료 처리된 일정 체크 처리 작업
        ArrayList<Integer> checkFinishArr = new ArrayList<>();
        // A schedule counts as finished when all of its returned rows are checked. With no
        // returned rows, both counts are 0 and the schedule is also treated as finished.
        for (int i = 0; i < schFinishIdxArr.size(); i++){

            int schCount = 0;
            int finishCount = 0;
            for (int s = 0; s < calendarSectionCheckArr.size(); s++){
                if (schFinishIdxArr.get(i) == calendarSectionCheckArr.get(s).schIdx) {
                    schCount++;
                    if (calendarSectionCheckArr.get(s).checkYn == 1){
                        finishCount++;
                    }
                }
            }
            // Example: 3 rows with 3 checked is finished, while 3 rows with 2 checked is not.
            if (schCount == finishCount){
                checkFinishArr.add(schFinishIdxArr.get(i));
            }
        }

        // for문 돌면서 checkYn 값 1로 변경
        for (int y = 0; y < checkFinishArr.size(); y++){
            // Marks every displayed row of a finished schedule as checked, so its whole bar
            // renders as completed.
            for(int i = 0; i < calendarItemArr.size(); i++){
                if (checkFinishArr.get(y) == calendarItemArr.get(i).schIdx) {  // schIdx 동일 처리
                    calendarItemArr.get(i).checkYn = 1;
                }
            }
        }

        // Replaces the icon list with rows for the load date.
        calendarAddIconItemArr = sqliteProc.getCalendarIconArr(calendarGotoDate);
    }

    // startDate를 기준으로 정렬을 위한 비교용 CompareData 구현
    class DateAscCompare implements Comparator<CalendarItem> {
        /**
         * Compares start dates as strings, which gives date order only when all dates share one
         * fixed-width format. A null start throws, which sends getCalendarData to its fallback.
         */
        public int compare(CalendarItem arg0, CalendarItem arg1) {
            return arg0.eventStartDate.compareTo(arg1.eventStartDate);
        }
    }

    // schIdx 오름차순 정렬
    static class SchIdxAscCompare implements Comparator<CalendarItem> {
        public int compare(CalendarItem arg0, CalendarItem arg1) {
            // Explicit comparisons return -1, 0 or 1 without subtracting, so large schIdx values
            // cannot overflow.
            return arg0.schIdx < arg1.schIdx ? -1 : arg0.schIdx > arg1.schIdx ? 1 : 0;
        }
    }

    /**
     * Converts the inner calendar's coordinates for the outer listener. x is shifted by leftMargin
     * and y by ll_calendar's top on screen; for example, yPos 40 with ll_calendar at screen y 300
     * gives 340. It also adds itemIdx.
     */
    @Override
    public void onCalendarTouch(String eventDate, int xPos, int yPos, int cWidth, int cHeight, int oneDayBlockHeight1, int oneDayBlockHeight2) {
        final int[] viewCoords = new int[2];
        ll_calendar.getLocationOnScreen(viewCoords);
        xPos = (int) (xPos+leftMargin);
        yPos = yPos + viewCoords[1];

        listener.onCalendarTouch(itemIdx, eventDate, xPos, yPos, cWidth, cHeight, oneDayBlockHeight1, oneDayBlockHeight2);
    }

    // 화면 강제 갱신 작업
    @Override
    public void onCalendarReload(String eventDate) {
        // Rebuilds for calDate. The passed eventDate is not used.
        calendarViewLoad();
    }

    @Override
    public void onCalendarClick(String eventDate) {
        // Adds this block's typeOption, as an empty string when null.
        listener.onCalendarClick(eventDate, CommonUtil.nvl(typeOption));
    }

    @Override
    public void onCalendarLongTouch(String eventDate) {
        listener.onCalendarLongTouch(eventDate);
    }

    // 현재 캘린더 터치 효과 부여 (LongTouch Click)
    public void calendarTouchEffect(String date){
        // Does nothing before the first calendarViewLoad, and swallows any failure in the inner
        // calendar.
        try {
            if (customCalendarWeek != null)
                customCalendarWeek.calendarTouchEffect(date);
        } catch (Exception e){}
    }

    /**
     * Same guard as calendarTouchEffect, for ending a long-press highlight.
     */
    public void calendarLongTouchCancel(){
        try {
            if (customCalendarWeek != null)
                customCalendarWeek.calendarLongTouchCancel();
        } catch (Exception e){}
    }


    /**
     * Moves calDate back with getNextWeek_More(-1) and rebuilds, keeping standardDate. The slide
     * animation starts after the new calendar is attached.
     */
    public void prevAction(){
        calDate = CommonUtil.getNextWeek_More(calDate, -1);

        calendarViewLoad();
        Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.swipe_anim_right_move);
        ll_calendar.startAnimation(anim);
    }

    /**
     * Mirrors prevAction with getNextWeek_More(1) and the left-moving animation.
     */
    public void nextAction(){
        calDate = CommonUtil.getNextWeek_More(calDate, 1);

        calendarViewLoad();
        Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.swipe_anim_left_move);
        ll_calendar.startAnimation(anim);
    }

}
