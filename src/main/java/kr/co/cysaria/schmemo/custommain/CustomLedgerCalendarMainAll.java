/*
 * Shows one month of ledger income and expense data as a calendar card, with an optional title
 * row, a weekday header row, the month grid and a settings button seen only in edit mode. The host
 * constructs the view, calls setEventListener and then viewLoad. viewLoad stores the item's
 * options, copies colors from UserManager, reads display settings from SharedPreferences and the
 * stored ledger setting row, builds the weekday header and then the grid. The grid is a new
 * CustomLedgerCalendar on every load, reload and month step, and getCalendarData refills the
 * shared multiItemArr just before the grid consumes it. Touches and clicks from the grid come back
 * through the CustomLedgerCalendarListener methods and are passed on to the host listener, with
 * itemIdx where the host callback takes it.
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
import java.util.HashMap;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.custommainListener.CustomLedgerCalendarListener;
import kr.co.cysaria.schmemo.custommainListener.CustomLedgerCalendarMainListener;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Every display option is a field written by viewLoad or calendarSettingInfo, so a later
 * calendarViewLoad, triggered by a reload or a month step, reuses the last loaded options without
 * touching storage except for the month data.
 */
public class CustomLedgerCalendarMainAll extends LinearLayout implements CustomLedgerCalendarListener {
    /**
     * Receives every click, touch and settings event, so it must be set through setEventListener
     * before any touch or click reaches this view, because each handler calls it directly.
     */
    private CustomLedgerCalendarMainListener listener;
    private boolean isMainActReplace = false;//activity 변경 여부
    /**
     * Passed back in onCalendarTouch and onSettingClick so the host can tell which of its items
     * raised the event.
     */
    private int itemIdx = 0;//recyclerView 순서 item index
    /**
     * Public, and sent to the host with the settings click together with itemIdx.
     */
    public int itemCount = 0;//recyclerView item 전체 숫자
    private Context mContext;
    /**
     * Year-month text: calendarViewLoad appends "-01" to get the first day, and prevAction and
     * nextAction replace it with the neighbouring month.
     */
    private String calDate = ""; //년-월
    private String language = "";
    /**
     * Horizontal margins around this item in pixels. Their sum narrows each weekday header cell,
     * leftMargin is added to touch x positions, and both are passed to the grid.
     */
    public float leftMargin = 0;
    public float rightMargin = 0;
    /**
     * Passed unchanged to makeCalendardata, together with maxRowCount below.
     */
    private boolean isCalendarAllEvent = false;
    private int maxRowCount = 0;
    private String typeOption = "";
    private String filterOption = "";
    private String itemTitle = ""; //제목
    private String itemTitleIcon = "";
    //기본 색상 정보
    private int textColor = 0;
    /**
     * The weekend colors, along with textColor, bgColor, lineColor, iconType and dateNotiType, are
     * copied from UserManager on each viewLoad.
     */
    private int satTextColor = 0;
    private int sunTextColor = 0;
    private int bgColor = 0;
    private int lineColor = 0;
    private int iconType = 0;
    private int dateNotiType = 0;

    /**
     * The line flags, isStartMonday, isTextCenter, useComma and showTagTextColor are all set by
     * calendarSettingInfo from the stored ledger setting row.
     */
    private boolean isCalline = false;//칼라칸 뷰
    private boolean isCallineVertical = false;//세로 색깔 칼라칸
    private boolean calWeekColorFlag = true;//토, 일 색상 사용 여부

    private int fontSize = 0;//폰트 사이즈
    private boolean useComma = false;
    private String calTodayBgColor = "";
    private boolean showTagTextColor = false;
    /**
     * Set in calendarSettingInfo to 1 when the lunar-use row's data6 is "1", otherwise to 0.
     */
    private int useLunar = 0;//0:사용안함, 1:음력사용
    private boolean isLunar15 = false;
    private boolean isTextCenter = false;//텍스트 가운데/좌측 맞춤
    private boolean isStartMonday = false;//월요일 시작 default는 일요일 시작
    /**
     * Background colors for the seven grid columns in column order. They are 0 when unset and are
     * filled by calendarSettingInfo according to the week start.
     */
    private int bgColor1;
    private int bgColor2;
    private int bgColor3;
    private int bgColor4;
    private int bgColor5;
    private int bgColor6;
    private int bgColor7;

    /**
     * Entries for the month grid. getCalendarData clears and refills the list on every
     * calendarViewLoad, and the fields used in each entry depend on the filter.
     */
    private ArrayList<MultiItem> multiItemArr = new ArrayList<MultiItem>();
    /**
     * Selects the data source in getCalendarData: 0 gives daily income and expense totals, -100
     * gives totals per ledger group, -200 gives every item, and any other value gives one ledger
     * with that index. It keeps its earlier value when filterOption is empty or not a number.
     */
    private int filterIdx = 0; //필터
    /**
     * Both shorter constructors chain to the three-argument one, with null attributes and style 0.
     */
    public CustomLedgerCalendarMainAll(Context context) { this(context, null); }
    public CustomLedgerCalendarMainAll(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    /**
     * Builds only the static view tree. No data, colors or listeners are applied until viewLoad
     * runs.
     */
    public CustomLedgerCalendarMainAll(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        setOrientation(LinearLayout.VERTICAL);

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the root layout attributes from the XML are not applied,
        // and addView below gives the root this layout's default params.
        View v = inflater.inflate(R.layout.custom_ledger_calendar_main_all, null);

        rl_root = (RelativeLayout) v.findViewById(R.id.rl_root);
        ll_title = (LinearLayout) v.findViewById(R.id.ll_title);
        iv_title = (ImageView) v.findViewById(R.id.iv_title);
        tv_title = (TextView) v.findViewById(R.id.tv_title);

        //calendar
        tv_date = (TextView) v.findViewById(R.id.tv_date);
        tl_calendar_week = (TableLayout) v.findViewById(R.id.tl_calendar_week);
        ll_calendar = (LinearLayout) v.findViewById(R.id.ll_calendar);

        //setting
        rl_setting = (RelativeLayout) v.findViewById(R.id.rl_setting);
        iv_setting = (ImageView) v.findViewById(R.id.iv_setting);

        // The inflated tree is the only child of this vertical LinearLayout. Every view field read
        // later comes from it.
        addView(v);
    }

    public void setEventListener(CustomLedgerCalendarMainListener listener){
        this.listener = listener;
    }

    /**
     * Changes only the padding and the visibility of the settings button, without reloading any
     * data. Edit mode gives 2 dp of side padding and shows the button. Otherwise the padding is 0
     * and the button is GONE, the same rule viewLoad applies at load.
     */
    public void viewEditMode(boolean isEditMode){
        if (isEditMode) {
            int padding =  (int) CommonUtil.dpToPixel(mContext, 2);
            setPadding(padding, 0, padding, 0);
            rl_setting.setVisibility(View.VISIBLE);
        } else {
            setPadding(0, 0, 0, 0);
            rl_setting.setVisibility(View.GONE);
        }
    }

    /**
     * Entry point that makes the card show data. It stores the arguments, refreshes colors and
     * settings, wires the listeners and builds the header and the grid. It may be called again to
     * reapply new options, and each call replaces the earlier listeners and grid.
     */
    public void viewLoad(boolean isMainActReplace, boolean isEditMode, int itemIdx, int itemCount, String calDate, String language,
                         float leftMargin, float rightMargin, int itemMode, boolean isUseFavorite, boolean isCalendarAllEvent, int maxRowCount,
                         String typeOption, String itemTitle, String itemTitleIcon, String filterOption){

        this.isMainActReplace = isMainActReplace;
        this.itemIdx = itemIdx;
        this.itemCount = itemCount;
        this.calDate = calDate;
        this.language = language;
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
        this.isCalendarAllEvent = isCalendarAllEvent;
        this.maxRowCount = maxRowCount;
        this.typeOption = typeOption;
        this.itemTitle = itemTitle;
        this.itemTitleIcon = itemTitleIcon;
        this.filterOption = filterOption;

        // loadUserData is called first so that the UserManager values copied on the next lines
        // come from the stored user data.
        CommonUtil.loadUserData(mContext);
        this.textColor = UserManager.getInstance().textColor;
        this.satTextColor = UserManager.getInstance().satTextColor;
        this.sunTextColor = UserManager.getInstance().sunTextColor;
        this.bgColor = UserManager.getInstance().bgColor;
        this.lineColor = UserManager.getInstance().lineColor;
        this.iconType = UserManager.getInstance().iconType;
        this.dateNotiType = UserManager.getInstance().dateNotiType;
        // Used below only as the fill color of the settings button background.
        int nextBgColor = UserManager.getInstance().nextBgColor;
        int lineColor = UserManager.getInstance().lineColor;

        // A new SQLiteProc is created on every load. It must exist before calendarSettingInfo and
        // the getCalendar methods run, because they query through it.
        sqliteProc = new SQLiteProc(mContext);

        //title
        ll_title.setVisibility(View.GONE);
        iv_title.setVisibility(View.GONE);
        // The title row and icon were just hidden. The row is shown only for a non-empty title,
        // and the icon additionally needs a non-empty icon name and a non-zero resource id from
        // setCustomMainIcon.
        if (!CommonUtil.nvl(itemTitle).equals("")) {
            ll_title.setVisibility(View.VISIBLE);
            CommonUtil.setFontTypeBold(mContext, tv_title, 14);
            tv_title.setTextColor(this.textColor);
            tv_title.setText(CommonUtil.nvl(itemTitle));

            if (!CommonUtil.nvl(itemTitleIcon).equals("")) {
                int icon = CommonUtil.setCustomMainIcon(mContext, CommonUtil.nvl(itemTitleIcon), iconType);
                if (icon != 0) {
                    // If setting the image throws, the exception is ignored and the icon view
                    // stays visible.
                    try{
                        iv_title.setVisibility(View.VISIBLE);
                        iv_title.setImageResource(icon);
                    }catch (Exception e){
                    }
                }
            }
        }

        // Colors the button background with nextBgColor and a 1 dp lineColor border. If the
        // background is not a GradientDrawable, the cast throws and the button keeps its layout
        // look.
        try {
            GradientDrawable gradientDrawable = (GradientDrawable)rl_setting.getBackground();
            gradientDrawable.setColor(nextBgColor);
            gradientDrawable.setStroke((int)CommonUtil.convertDpToPixel(1, mContext), lineColor);
        }catch (Exception ex){}

        // Tints the gear icon with the theme line color, the same color used for the border above.
        iv_setting.setColorFilter(this.lineColor);

        rl_setting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inside the anonymous class, itemCount and itemIdx are viewLoad's parameters
                // captured at this call. The first argument is always 1.
                listener.onSettingClick(1, itemCount, itemIdx);
            }
        });

        //edit mode
        if (isEditMode) {
            // Same padding and visibility rule as viewEditMode: 2 dp side padding and a visible
            // settings button only in edit mode.
            int padding =  (int) CommonUtil.dpToPixel(mContext, 2);
            setPadding(padding, 0, padding, 0);
            rl_setting.setVisibility(View.VISIBLE);
        } else {
            setPadding(0, 0, 0, 0);
            rl_setting.setVisibility(View.GONE);
        }

        //touch event
        ll_calendar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any action other than ACTION_UP, such as down, move or cancel, notifies the
                // host. Returning false leaves the event unconsumed so the grid still gets it.
                int action = event.getActionMasked();
                if (action != MotionEvent.ACTION_UP) {
                    listener.onTouchDownEvent();
                }
                return false;
            }
        });

        // A parse failure is swallowed, leaving filterIdx at its previous value, which is 0 on a
        // first load.
        if (!CommonUtil.nvl(filterOption).equals("")) {
            try {
                this.filterIdx = Integer.parseInt(CommonUtil.nvl(filterOption));
            }catch (Exception ecx){}
        }

        //calendar data
        calendarSettingInfo();
        // These steps run after calendarSettingInfo, which sets isStartMonday, the colors and the
        // line flags they read. setWeekView only styles the date title text.
        setWeekView();
        makeWeekCalendardata();

        calendarViewLoad();

        setOnClickEvent();
    }

    private void setOnClickEvent(){
        // The listener set here replaces the one from any earlier load.
        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends calendarEventDate, the first day of the shown month stored by setDate, so
                // it follows prevAction and nextAction.
                listener.onCalendarDateClick(CommonUtil.nvl(calendarEventDate));
            }
        });
    }

    private void calendarViewLoad(){
        //월력
        String nDate = calDate + "-" + "01";
        // nDate is the first day of the calDate month. setDate shows it in the title and keeps it
        // for the date click.
        setDate(nDate);
        // Removes the previous grid so that each load, reload or month step leaves exactly one
        // calendar in the container.
        ll_calendar.removeAllViews();

        customLedgerCalendar = new CustomLedgerCalendar(mContext);
        LinearLayout.LayoutParams rparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        customLedgerCalendar.setLayoutParams(rparams);
        ll_calendar.addView(customLedgerCalendar);

        // Calendar.MONTH is zero-based. The query key adds 1 and pads it through dateNotiFormat,
        // while makeCalendardata receives the raw zero-based month.
        Calendar cal = CommonUtil.getDateCal(nDate);
        String yearMonth = cal.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(cal.get(Calendar.MONTH) + 1);

        // Must come before makeCalendardata, which reads multiItemArr as it was just refilled for
        // this month and filter.
        getCalendarData(yearMonth);
        // The column colors must be set before makeCalendardata builds the cells.
        customLedgerCalendar.setCalendarBgColor(bgColor1, bgColor2, bgColor3, bgColor4, bgColor5, bgColor6, bgColor7);
        // Receives every option gathered by viewLoad and calendarSettingInfo, with the last
        // argument fixed at 0.
        customLedgerCalendar.makeCalendardata(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), multiItemArr, useLunar, isLunar15,
                isTextCenter, isStartMonday, isCalline, isCallineVertical, fontSize, calTodayBgColor, showTagTextColor, calWeekColorFlag, useComma, filterIdx, leftMargin, rightMargin, isCalendarAllEvent, maxRowCount, 0);
        // The new grid reports its touches back to this view only after it has been built.
        customLedgerCalendar.setEventListener(this);
    }

    /**
     * Only styles the month title in bold, size 15, with the theme text color. The weekday cells
     * are built by makeWeekCalendardata.
     */
    private void setWeekView(){
        CommonUtil.setFontTypeBold(mContext, tv_date, 15);
        tv_date.setTextColor(this.textColor);
    }

    /**
     * The last date passed to setDate, which is the value the title click sends to the host.
     */
    private String calendarEventDate = "";
    private void setDate(String date){
        calendarEventDate = date;
        // The visible title is formatted through CommonUtil from the language and dateNotiType,
        // while the raw date is kept above.
        String sDate = CommonUtil.getTitleDateShortFormat(mContext, language, date, dateNotiType);
        tv_date.setText(sDate);
    }

    /**
     * Builds one TableRow of seven weekday label cells sized from the screen width, and replaces
     * any earlier header row.
     */
    private void makeWeekCalendardata(){
        // Sizes in dp are converted to pixels. The 20 dp padding is subtracted from the width
        // before it is divided into seven cells.
        int textDayTopPadding = (int)CommonUtil.convertDpToPixel(25, mContext);
        float textSize = CommonUtil.setFotTypeReSize((int)CommonUtil.convertDpToPixel(11, mContext));
        int padding = (int)CommonUtil.convertDpToPixel(20, mContext);
        ArrayList<String> weekDayAccData = new ArrayList<String>();

        // The label order must match the grid's column order. With a Monday start, Sunday is last.
        if (isStartMonday) {
            weekDayAccData.add(getResources().getString(R.string.mon));
            weekDayAccData.add(getResources().getString(R.string.tue));
            weekDayAccData.add(getResources().getString(R.string.wed));
            weekDayAccData.add(getResources().getString(R.string.thu));
            weekDayAccData.add(getResources().getString(R.string.fri));
            weekDayAccData.add(getResources().getString(R.string.sat));
            weekDayAccData.add(getResources().getString(R.string.sun));
        } else {
            weekDayAccData.add(getResources().getString(R.string.sun));
            weekDayAccData.add(getResources().getString(R.string.mon));
            weekDayAccData.add(getResources().getString(R.string.tue));
            weekDayAccData.add(getResources().getString(R.string.wed));
            weekDayAccData.add(getResources().getString(R.string.thu));
            weekDayAccData.add(getResources().getString(R.string.fri));
            weekDayAccData.add(getResources().getString(R.string.sat));
        }

        // One label view per weekday, always seven.
        CustomWeekOneday[] calendarViews = new CustomWeekOneday[weekDayAccData.size()];
        tl_calendar_week.removeAllViews();

        // Cell width comes from the full screen width in pixels, not from this view's measured
        // width, so it is correct only when the card spans the screen apart from the margins.
        DisplayMetrics displaymetrics = mContext.getResources().getDisplayMetrics();
        int screenWidth = displaymetrics.widthPixels;
        int screenHeight = displaymetrics.heightPixels;

        int total_margin = (int)(this.leftMargin + this.rightMargin);
        // Integer division. For example, with a 1080 px screen, margins of 0 and padding of 60 px,
        // the width is (1080 - 60) / 7 = 145, with the remainder dropped.
        int width = (((screenWidth - (total_margin + padding)) / 7));
        // Height is width plus a fifth of it. For 145 this is (int)(145 + 29.0) = 174.
        int height = (int)(width + (float)width / (float)5);

        Typeface face;
        // Falls back to the system bold face if the app font cannot be loaded.
        try{
            face = CommonUtil.getFontTypefaceBold(mContext);
        }catch(Exception e){
            face = Typeface.DEFAULT_BOLD;
        }

        int length = weekDayAccData.size();
        // The loop fills and styles the seven cells in label order.
        for(int i=0, day = 1; i<=length-1; i++, day++) {
            calendarViews[i] = new CustomWeekOneday(mContext, face, this.bgColor, this.isCalline, this.isCallineVertical, this.textColor, this.lineColor);

            // With a Monday start, index 5 is Saturday and 6 is Sunday. With a Sunday start, 0 is
            // Sunday and 6 is Saturday. When calWeekColorFlag is false, every column gets
            // textColor.
            if (isStartMonday) {
                if (i >= 0 && i < 7) {
                    calendarViews[i].setTextDayTopPadding(8);
                    if (calWeekColorFlag) {
                        if (i == 5) { //sat
                            calendarViews[i].setTextDayColor(satTextColor);
                        } else if (i == 6) { //sun
                            calendarViews[i].setTextDayColor(sunTextColor);
                        } else {
                            calendarViews[i].setTextDayColor(textColor);
                        }
                    } else {
                        if (i == 5) { //sat
                            calendarViews[i].setTextDayColor(textColor);
                        } else if (i == 6) { //sun
                            calendarViews[i].setTextDayColor(textColor);
                        } else {
                            calendarViews[i].setTextDayColor(textColor);
                        }
                    }
                }
            }else{
                if (i >= 0 && i < 7) {
                    calendarViews[i].setTextDayTopPadding(8);
                    if (calWeekColorFlag) {
                        if (i == 0) { //sun
                            calendarViews[i].setTextDayColor(sunTextColor);
                        } else if (i == 6) { //sat
                            calendarViews[i].setTextDayColor(satTextColor);
                        } else {
                            calendarViews[i].setTextDayColor(textColor);
                        }
                    } else {
                        if (i == 0) { //sun
                            calendarViews[i].setTextDayColor(textColor);
                        } else if (i == 6) { //sat
                            calendarViews[i].setTextDayColor(textColor);
                        } else {
                            calendarViews[i].setTextDayColor(textColor);
                        }
                    }
                }
            }
            // The text size was converted from 11 dp and then passed through setFotTypeReSize
            // before being applied to every cell.
            calendarViews[i].setTextDaySize(textSize);

            // Header cells are shorter than day cells. For a height of 174 this gives (int)(174 /
            // 2.4) = 72 px.
            calendarViews[i].setLayoutParams(new TableRow.LayoutParams(width, (int)(height / (float)2.4)));
            calendarViews[i].setTopMenu(true);
            calendarViews[i].setCalTextTop(textDayTopPadding);
            calendarViews[i].setTextDay(weekDayAccData.get(i).toString());

            // Each cell's view id equals its column index, 0 to 6.
            calendarViews[i].setId(i);

            calendarViews[i].invalidate();
        }

        // All seven cells go into a single row, added after the loop above has finished them.
        TableRow weekViewTableRow = new TableRow(mContext);
        TableLayout.LayoutParams params = new TableLayout.LayoutParams(
                TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT);
        weekViewTableRow.setLayoutParams(params);

        for(int i=0, day = 1; i<=length-1; i++, day++) {
            weekViewTableRow.addView(calendarViews[i]);
        }

        // After the removeAllViews above, this row is the table's only content.
        tl_calendar_week.addView(weekViewTableRow, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Description: 데이터 설정
     */
    public void calendarSettingInfo(){
        //음력 저장하여 음력 표시 사용중이면 음력 표출
        MultiItem multiItem = sqliteProc.getLunarUse();
        // Must run after sqliteProc exists. Later reads override earlier ones: isTextCenter is
        // always replaced by the ledger setting row's data6, and fontSize from preferences is
        // replaced by data10 when that value is non-empty and a valid integer.
        if (CommonUtil.nvl(multiItem.data6).equals("1")) {
            useLunar = 1; //항상 음력 표시
        } else {
            useLunar = 0;
        }
        // Reads the "optionData" preferences, falling back to the given defaults for keys that
        // were never saved.
        SharedPreferences optionData = mContext.getSharedPreferences("optionData", Context.MODE_PRIVATE);
        isLunar15 = optionData.getBoolean("lunar15", false);
        isTextCenter = optionData.getBoolean("calTextCenter", false); //텍스트 가운데/좌측 맞춤
        calWeekColorFlag = optionData.getBoolean("calWeekColorFlag", true);//토, 일 색상 사용 여부
        fontSize = optionData.getInt("calFontSize", 0);//폰트 사이즈
        calTodayBgColor = optionData.getString("calTodayBgColor", "");//오늘 날짜 배경색

        //경비 설정값 정보
        MultiItem multiSetting = sqliteProc.getLedgerCalendarSetting();
        // If no setting row exists, a default row with the line, center, comma and text color
        // flags on is built, saved through setMultiInfo3 and used for this load. Exceptions while
        // building or saving it are ignored.
        if (multiSetting == null) {
            try {
                multiSetting = new MultiItem();
                multiSetting.data1 = "LEDGER_CALENDAR"; //내용 정의 LEDGER_CALENDAR
                multiSetting.data2 = "LEDGER_CALENDAR_SETTING"; //타이틀
                multiSetting.data3 = "Y"; //isCalline 칼라 테두리선 여부
                multiSetting.data4 = "N"; //isCallineVertical 칼라 테두리선 세로
                multiSetting.data5 = "N"; //isWeekStarts 월요일 시작
                multiSetting.data6 = "Y"; //isTextCenter 텍스트 가운데/좌측 정렬
                multiSetting.data7 = "N";
                multiSetting.data8 = "Y"; //useComma 3자리 콤마 사용
                multiSetting.data9 = "Y"; //일자 텍스트 색상 사용 여부
                multiSetting.data10 = "0"; //fontSize 기본 크기
                //요일 칼라 배경색
                multiSetting.data11 = ""; //sunBgColor 일 배경색
                multiSetting.data12 = ""; //monBgColor 월 배경색
                multiSetting.data13 = ""; //tueBgColor 화 배경색
                multiSetting.data14 = ""; //wedBgColor 수 배경색
                multiSetting.data15 = ""; //thuBgColor 목 배경색
                multiSetting.data16 = ""; //friBgColor 금 배경색
                multiSetting.data17 = ""; //satBgColor 토 배경색
                sqliteProc.setMultiInfo3(multiSetting) ;
            } catch (Exception ex) { }
        }

        // Each Y/N flag counts as true only for an exact "Y", so a null, empty or any other value
        // gives false.
        if (multiSetting != null) {
            if (CommonUtil.nvl(multiSetting.data3).equals("Y")) {
                isCalline = true;
            } else {
                isCalline = false;
            }
            if (CommonUtil.nvl(multiSetting.data4).equals("Y")) {
                isCallineVertical = true;
            } else {
                isCallineVertical = false;
            }
            if (CommonUtil.nvl(multiSetting.data5).equals("Y")) {
                isStartMonday = true;
            } else {
                isStartMonday = false;
            }
            // data7 is not read here. The following values map data8 to useComma, data9 to
            // showTagTextColor and data10 to fontSize.
            if (CommonUtil.nvl(multiSetting.data6).equals("Y")) {
                isTextCenter = true; //텍스트 가운데/좌측
            } else {
                isTextCenter = false; //텍스트 가운데/좌측
            }

            //color
            if (CommonUtil.nvl(multiSetting.data8).equals("Y")) {
                useComma = true;
            } else {
                useComma = false;
            }
            if (CommonUtil.nvl(multiSetting.data9).equals("Y")) {
                showTagTextColor = true;
            } else {
                showTagTextColor = false;
            }

            // A non-numeric data10 is ignored, keeping the fontSize read from preferences.
            try{
                if (!CommonUtil.nvl(multiSetting.data10).equals("")) {
                    fontSize = Integer.parseInt(multiSetting.data10);
                }
            }catch (Exception ex){}
        }

        //토, 일 색상 사용 여부
        SharedPreferences weekColorData = mContext.getSharedPreferences("optionData", Context.MODE_PRIVATE);
        // Read again from the same "optionData" file with a default of true, just before the
        // column colors are parsed.
        calWeekColorFlag = weekColorData.getBoolean("calWeekColorFlag", true);

        // The seven stored colors fill bgColor1..bgColor7, which are passed in that order to
        // setCalendarBgColor. With a Monday start data11..data17 map straight across. With a
        // Sunday start they shift one place, so data17 fills bgColor1 and data11..data16 fill
        // bgColor2..bgColor7. An empty value leaves the field at 0. A non-empty value must be in
        // a form Color.parseColor accepts, such as #RRGGBB, because its exception is not caught
        // here.
        bgColor1 = bgColor2 = bgColor3 = bgColor4 = bgColor5 = bgColor6 = bgColor7 = 0;
        if (isStartMonday) {
            if (!CommonUtil.nvl(multiSetting.data11).equals("")) {
                bgColor1 = Color.parseColor(multiSetting.data11);
            }
            if (!CommonUtil.nvl(multiSetting.data12).equals("")) {
                bgColor2 =  Color.parseColor(multiSetting.data12);
            }
            if (!CommonUtil.nvl(multiSetting.data13).equals("")) {
                bgColor3 =  Color.parseColor(multiSetting.data13);
            }
            if (!CommonUtil.nvl(multiSetting.data14).equals("")) {
                bgColor4 =  Color.parseColor(multiSetting.data14);
            }
            if (!CommonUtil.nvl(multiSetting.data15).equals("")) {
                bgColor5 =  Color.parseColor(multiSetting.data15);
            }
            if (!CommonUtil.nvl(multiSetting.data16).equals("")) {
                bgColor6 =  Color.parseColor(multiSetting.data16);
            }
            if (!CommonUtil.nvl(multiSetting.data17).equals("")) {
                bgColor7 =  Color.parseColor(multiSetting.data17);
            }
        } else {
            if (!CommonUtil.nvl(multiSetting.data11).equals("")) {
                bgColor2 =  Color.parseColor(multiSetting.data11);
            }
            if (!CommonUtil.nvl(multiSetting.data12).equals("")) {
                bgColor3 =  Color.parseColor(multiSetting.data12);
            }
            if (!CommonUtil.nvl(multiSetting.data13).equals("")) {
                bgColor4 =  Color.parseColor(multiSetting.data13);
            }
            if (!CommonUtil.nvl(multiSetting.data14).equals("")) {
                bgColor5 =  Color.parseColor(multiSetting.data14);
            }
            if (!CommonUtil.nvl(multiSetting.data15).equals("")) {
                bgColor6 =  Color.parseColor(multiSetting.data15);
            }
            if (!CommonUtil.nvl(multiSetting.data16).equals("")) {
                bgColor7 =  Color.parseColor(multiSetting.data16);
            }
            if (!CommonUtil.nvl(multiSetting.data17).equals("")) {
                bgColor1 =  Color.parseColor(multiSetting.data17);
            }
        }
    }

    /*
     * Description: 메모 데이터 전체 가져오기
     */
    private void getCalendarData(String yearMonth){
        // Cleared first so that entries from a previous month or filter never mix with the new
        // ones.
        multiItemArr.clear();//메모 일정 들어간 정보

        // Each branch fills multiItemArr in its own entry format, and the grid receives that
        // format through filterIdx.
        if (filterIdx == 0) { //수입, 지출 분류
            getCalendarInoutTotal(yearMonth);
        } else if (filterIdx == -100) { //장부
            this.getCalendarLedgerTotal(yearMonth);
        } else if (filterIdx == -200) { //전체 내역
            this.getCalendarItemAll(yearMonth);
        } else {//장부별
            getCalendarItem(yearMonth);
        }
    }

    /*
     * Description: 메모 데이터 장부별로 가져오기
     */
    private void getCalendarItem(String yearMonth){
        // Each ledger row yields two entries for its day: a "LEDGER" label with the category name
        // and its color, followed by the amount with a type tag in data4 and a text color in
        // data3.
        ArrayList<MultiItem> ledgerItem = sqliteProc.getCalLedgerItem(yearMonth, filterIdx);
        for (int i = 0; i < ledgerItem.size(); i++) {
            MultiItem multiItem1 = new MultiItem();
            multiItem1.data1 = ledgerItem.get(i).data1; //일
            multiItem1.data2 = ledgerItem.get(i).data4; //카테고리명
            multiItem1.data3 = ledgerItem.get(i).data5; //color
            multiItem1.data4 = "LEDGER";

            multiItemArr.add(multiItem1);

            MultiItem multiItem2 = new MultiItem();
            multiItem2.data1 = ledgerItem.get(i).data1; //일
            multiItem2.data2 = ledgerItem.get(i).data3; //금액
            // IN and OUT amounts use the ledger color resources, while both transfer types use the
            // theme text color.
            if (CommonUtil.nvl(ledgerItem.get(i).data2).equals("IN")) {
                // The mask drops the alpha byte and the format writes six uppercase hex digits.
                // For example, 0xFF2196F3 becomes "#2196F3".
                String color = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(mContext, R.color.ledger_in_color)));
                multiItem2.data3 = color; //color
                multiItem2.data4 = "IN";
            } else if (CommonUtil.nvl(ledgerItem.get(i).data2).equals("OUT")) {
                String color = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(mContext, R.color.ledger_out_color)));
                multiItem2.data3 = color; //color
                multiItem2.data4 = "OUT";
            } else if (CommonUtil.nvl(ledgerItem.get(i).data2).equals("TRANSFER_OUT")) {
                String color = String.format("#%06X", (0xFFFFFF & this.textColor));
                multiItem2.data3 = color; //color
                multiItem2.data4 = "TRANSFER_OUT";
            } else if (CommonUtil.nvl(ledgerItem.get(i).data2).equals("TRANSFER_IN")) {
                String color = String.format("#%06X", (0xFFFFFF & this.textColor));
                multiItem2.data3 = color; //color
                multiItem2.data4 = "TRANSFER_IN";
            }
            // A row whose type matches none of the four tags still adds its amount entry, with
            // data3 and data4 left unset.
            multiItemArr.add(multiItem2);
        }
    }

    private void getCalendarItemAll(String yearMonth){
        // Same two-entries-per-row format as getCalendarItem, but rows come from
        // getCalLedgerItemAll without any ledger index.
        ArrayList<MultiItem> ledgerItem = sqliteProc.getCalLedgerItemAll(yearMonth);
        for (int i = 0; i < ledgerItem.size(); i++) {
            MultiItem multiItem1 = new MultiItem();
            multiItem1.data1 = ledgerItem.get(i).data1; //일
            multiItem1.data2 = ledgerItem.get(i).data4; //카테고리명
            multiItem1.data3 = ledgerItem.get(i).data5; //color
            multiItem1.data4 = "LEDGER";
            multiItemArr.add(multiItem1);

            MultiItem multiItem2 = new MultiItem();
            multiItem2.data1 = ledgerItem.get(i).data1; //일
            multiItem2.data2 = ledgerItem.get(i).data3; //금액
            if (CommonUtil.nvl(ledgerItem.get(i).data2).equals("IN")) {
                String color = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(mContext, R.color.ledger_in_color)));
                multiItem2.data3 = color; //color
                multiItem2.data4 = "IN";
            } else if (CommonUtil.nvl(ledgerItem.get(i).data2).equals("OUT")) {
                String color = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(mContext, R.color.ledger_out_color)));
                multiItem2.data3 = color; //color
                multiItem2.data4 = "OUT";
            } else if (CommonUtil.nvl(ledgerItem.get(i).data2).equals("TRANSFER_OUT")) {
                String color = String.format("#%06X", (0xFFFFFF & this.textColor));
                multiItem2.data3 = color; //color
                multiItem2.data4 = "TRANSFER_OUT";
            } else if (CommonUtil.nvl(ledgerItem.get(i).data2).equals("TRANSFER_IN")) {
                String color = String.format("#%06X", (0xFFFFFF & this.textColor));
                multiItem2.data3 = color; //color
                multiItem2.data4 = "TRANSFER_IN";
            }
            multiItemArr.add(multiItem2);
        }

    }

    /*
     * Description: 메모 데이터 장부별 수입, 지출, color 설정
     */
    private void getCalendarLedgerTotal(String yearMonth){
        // The map is expected to hold IN, OUT, GROUP and DATE lists. Each list is iterated
        // directly.
        HashMap<String, ArrayList<MultiItem>> ledgerInoutData = sqliteProc.getCalLedgerItemTotal(yearMonth);
        ArrayList<MultiItem> ledgerInData = ledgerInoutData.get("IN");
        ArrayList<MultiItem> ledgerOutData = ledgerInoutData.get("OUT");
        ArrayList<MultiItem> ledgerGroupData = ledgerInoutData.get("GROUP");
        ArrayList<MultiItem> ledgerDateData = ledgerInoutData.get("DATE");

        // For every date and group, the loops find the first IN row and the first OUT row whose
        // day equals the date and whose data3 equals the group idx as text. The cost grows as
        // dates times groups times rows.
        for (int i = 0; i < ledgerDateData.size(); i++) {
            for (int j = 0; j < ledgerGroupData.size(); j++) {
                boolean isIn = false;
                String date = "";
                String inColor = "";
                String groupTitle = "";
                String inAmout = "";
                for (int k = 0; k < ledgerInData.size(); k++){
                    if( CommonUtil.nvl(ledgerDateData.get(i).data1).equals(CommonUtil.nvl(ledgerInData.get(k).data1))
                            && Integer.toString(ledgerGroupData.get(j).idx).equals(CommonUtil.nvl(ledgerInData.get(k).data3))){
                        isIn = true;
                        date = ledgerInData.get(k).data1;
                        inColor = ledgerInData.get(k).data2;
                        groupTitle = ledgerInData.get(k).data5; //카테고리
                        inAmout = ledgerInData.get(k).data4;
                        break;
                    }
                }

                boolean isOut = false;
                String outColor = "";
                String outAmout = "";
                for (int m = 0; m < ledgerOutData.size(); m++){
                    if( CommonUtil.nvl(ledgerDateData.get(i).data1).equals(CommonUtil.nvl(ledgerOutData.get(m).data1))
                            && Integer.toString(ledgerGroupData.get(j).idx).equals(CommonUtil.nvl(ledgerOutData.get(m).data3))){
                        isOut = true;
                        // When both IN and OUT match, the OUT row's date and category replace the
                        // IN values. Both rows match the same date and group.
                        date = ledgerOutData.get(m).data1;
                        outColor = ledgerOutData.get(m).data2;
                        groupTitle = ledgerOutData.get(m).data5; //카테고리
                        outAmout = ledgerOutData.get(m).data4;
                        break;
                    }
                }

                // Groups with no match for this date add nothing. Otherwise a label entry is
                // added, followed by the income entry and then the expense entry, each only when
                // its amount is non-empty.
                if (isIn == true || isOut == true) {
                    //제목
                    MultiItem multiItem1 = new MultiItem();
                    multiItem1.data1 = date; //일
                    multiItem1.data2 = groupTitle; //카테고리명
                    // The label color is taken from the group row's data1, not from the IN or OUT
                    // row.
                    multiItem1.data3 = ledgerGroupData.get(j).data1; //color
                    multiItem1.data4 = "LEDGER";
                    multiItemArr.add(multiItem1);

                    if (!CommonUtil.nvl(inAmout).equals("")) {
                        //수입
                        MultiItem multiItem2 = new MultiItem();
                        multiItem2.data1 = date; //일
                        multiItem2.data2 = inAmout; //금액
                        String color = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(mContext, R.color.ledger_in_color)));
                        multiItem2.data3 = color; //color
                        // data4 of the amount entry holds the matched row's data2, not one of the
                        // type tags used by getCalendarItem.
                        multiItem2.data4 = inColor;
                        multiItemArr.add(multiItem2);
                    }

                    if (!CommonUtil.nvl(outAmout).equals("")) {
                        //지출
                        MultiItem multiItem2 = new MultiItem();
                        multiItem2.data1 = date; //일
                        multiItem2.data2 = outAmout; //금액
                        String color = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(mContext, R.color.ledger_out_color)));
                        multiItem2.data3 = color; //color
                        multiItem2.data4 = outColor;
                        multiItemArr.add(multiItem2);
                    }
                }
            }
        }
    }

    /*
     * Description: 메모 데이터 수입, 지출 데이터 설정
     */
    private void getCalendarInoutTotal(String yearMonth){
        // Builds one entry per day, with the income amount in data2 and the expense amount in
        // data3, and an empty string where a day has only one side.
        HashMap<String, ArrayList<MultiItem>> ledgerInoutData = sqliteProc.getCalLedgerTotal(yearMonth);
        ArrayList<MultiItem> ledgerInData = ledgerInoutData.get("IN");
        ArrayList<MultiItem> ledgerOutData = ledgerInoutData.get("OUT");
        // Income entries are added first, so they must already be in multiItemArr when the expense
        // loop searches it.
        for (int i = 0; i < ledgerInData.size(); i++) {
            MultiItem multiItem = new MultiItem();
            multiItem.data1 = ledgerInData.get(i).data1; //일
            multiItem.data2 = ledgerInData.get(i).data3; //입금액
            multiItem.data3 = "";
            multiItemArr.add(multiItem);
        }

        for (int j = 0; j < ledgerOutData.size(); j++) {
            boolean isExist = false;

            // Expense amounts join the first entry with the same day. For example, IN days 3 and 5
            // with OUT days 5 and 7 give three entries: 3 with income only, 5 with both, and 7
            // with expense only.
            for (int k = 0; k < multiItemArr.size(); k++){
                if (CommonUtil.nvl(multiItemArr.get(k).data1).equals(ledgerOutData.get(j).data1)) { //일 같으면
                    multiItemArr.get(k).data3 = ledgerOutData.get(j).data3; //출금액
                    isExist = true;
                    break;
                }
            }

            // A day with no entry yet gets an expense-only entry. A second OUT row for the same
            // day then finds that entry and overwrites its data3.
            if (isExist == false) {
                MultiItem multiItem = new MultiItem();
                multiItem.data1 = ledgerOutData.get(j).data1; //일
                multiItem.data2 = ""; //입금액
                multiItem.data3 = ledgerOutData.get(j).data3; //출금액
                multiItemArr.add(multiItem);
            }

        }
    }

    /**
     * Converts a grid touch into coordinates the host can use, and adds itemIdx.
     */
    @Override
    public void onCalendarTouch(String date, int xpos, int ypos, int calIdx, int rowSpan, int headerHeight, int mode) {
        // getLocationOnScreen gives the container's absolute position. Only its y value is used.
        int[] vos = new int[2];
        ll_calendar.getLocationOnScreen(vos);
        int viewX = vos[0];
        int viewY = vos[1];

        // For example, xpos 100 with a leftMargin of 16 becomes 116, and ypos 40 with the
        // container at screen y 500 becomes 540 below.
        xpos = (int)(xpos + this.leftMargin);

        this.listener.onCalendarTouch(itemIdx, date, xpos, ypos + viewY, calIdx, rowSpan, headerHeight, mode);
    }

    /**
     * The date argument is ignored. The grid is rebuilt for the current calDate, using the
     * settings and filter from the last viewLoad.
     */
    @Override
    public void onCalendarReload(String date) {
        calendarViewLoad();
    }

    /**
     * This method and onCalendarLongTouch pass the date straight to the host without itemIdx.
     */
    @Override
    public void onCalendarClick(String date) {
        listener.onCalendarClick(date);
    }

    @Override
    public void onCalendarLongTouch(String date) {
        listener.onCalendarLongTouch(date);
    }

    /*********************************************************************************
     ** event
     *********************************************************************************/
    public void calendarTouchEffect(String tdate) {
        // Does nothing before the first calendarViewLoad creates the grid. Exceptions from the
        // grid are ignored.
        try{
            if (customLedgerCalendar != null) {
                customLedgerCalendar.calendarTouchEffect(tdate);
            }
        }catch(Exception ex){}
    }

    /**
     * Same guard as calendarTouchEffect: a no-op until a grid exists, with errors ignored.
     */
    public void calendarLongTouchCancel(){
        try{
            if (customLedgerCalendar != null) {
                customLedgerCalendar.calendarLongTouchCancel();
            }
        }catch (Exception ex){}
    }
    /*********************************************************************************
     ** anim
     *********************************************************************************/
    public void prevAction() {
        // Steps calDate back one month from its first day and rebuilds the grid for it with the
        // stored options.
        String nDate = calDate + "-" + "01";
        calDate = CommonUtil.getNextMonth_More(nDate, -1);

        // The rebuild must come before the animation so that the new month's grid is the view that
        // slides.
        calendarViewLoad();

        Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.swipe_anim_right_move);
        ll_calendar.startAnimation(anim);
    }

    public void nextAction() {
        // Mirror of prevAction: the offset is +1, and the animation slides the other way.
        String nDate = calDate + "-" + "01";
        calDate = CommonUtil.getNextMonth_More(nDate, 1);

        calendarViewLoad();

        Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.swipe_anim_left_move);
        ll_calendar.startAnimation(anim);
    }
    /*********************************************************************************
     ** handler
     *********************************************************************************/
    private Handler mHandler = new Handler(Looper.getMainLooper()) {// 핸들러선언
        // Bound to the main looper. Every message falls to the default case and is ignored.
        @Override
        public void handleMessage(Message msg) {
            int msgID = msg.what;
            switch(msgID) {
                default:
                    break;
            }
        }
    };

    /*********************************************************************************
     ** viewlist
     *********************************************************************************/
    private RelativeLayout rl_root;
    /**
     * View references taken from the inflated layout in the constructor. customLedgerCalendar is
     * replaced on every calendarViewLoad and is null until the first one.
     */
    private LinearLayout ll_title;
    private ImageView iv_title;
    private TextView tv_title;
    private TextView tv_date;
    private TableLayout tl_calendar_week;
    private LinearLayout ll_calendar;
    private CustomLedgerCalendar customLedgerCalendar;
    /**
     * The settings button shown only in edit mode. Its background and click listener are set in
     * viewLoad.
     */
    private RelativeLayout rl_setting;
    private ImageView iv_setting;
    /*********************************************************************************
     ** CLASS
     *********************************************************************************/
    private SQLiteProc sqliteProc; //SQLite 정의
}
