/*
 * Shows a swipeable monthly ledger calendar: a title row, a tappable month label, a weekday header
 * and a ViewPager whose pages are ledger month views. viewLoad drives everything in a fixed order:
 * store options and theme colours, read lunar, grid, week-start, font and weekday-colour settings,
 * size the pager from one day cell's height, build the header, then centre the pager on calDate.
 * Every page shares one multiItemArr, which getCalendarData clears and refills for that page's
 * month just before the page view draws. Clicks and reload requests from the month views come back
 * through the CustomLedgerCalendarListener methods and go out to the registered
 * CustomLedgerCalendarMainListener.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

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
 * 가계부 달력 커스텀 뷰
 */

public class CustomLedgerCalendarMain extends LinearLayout implements CustomLedgerCalendarListener {
    private boolean isMainActReplace = false;
    private int itemIdx = 0;
    /**
     * Number of items passed to viewLoad; the settings click handler sends it back to the listener
     * together with itemIdx.
     */
    public int itemCount = 0;
    private String calDate = "";
    private String language = "";
    /**
     * Horizontal margins in pixels outside this view; they shrink the weekday header cell width
     * and are passed on to every month view.
     */
    public float leftMargin = 0;
    public float rightMargin = 0;
    /**
     * These two options are stored by viewLoad and only passed through to each month view's
     * makeCalendardata.
     */
    private boolean isCalendarAllEvent = false;
    private int maxRowCount = 0;
    private String typeOption = "";
    private String filterOption = "";
    private String itemTitle = "";
    private String itemTitleIcon = "";
    private int textColor = 0;
    private int satTextColor = 0;
    private int sunTextColor = 0;
    private int bgColor = 0;
    private int lineColor = 0;
    private int iconType = 0;
    private int dateNotiType = 0;
    private boolean isCalline = false;
    private boolean isCallineVertical = false;
    /**
     * When true, weekend header labels use satTextColor and sunTextColor; when false, all seven
     * use textColor. calendarSettingInfo reads it from preferences twice, and the second read
     * decides.
     */
    private boolean calWeekColorFlag = true;
    private int fontSize = 0;
    private boolean useComma = false;
    private String calTodayBgColor = "";
    private boolean showTagTextColor = false;
    /**
     * 1 when the lunar-use row's data6 is "1", otherwise 0; it adds height to each day cell and is
     * passed to each month view.
     */
    private int useLunar = 0;
    private boolean isLunar15 = false;
    private boolean isTextCenter = false;
    private boolean isStartMonday = false;
    private int bgColor1;
    private int bgColor2;
    private int bgColor3;
    private int bgColor4;
    private int bgColor5;
    private int bgColor6;
    private int bgColor7;

    /**
     * Year and zero-based month last passed to gotoYearMonth; both stay -1 until the first load
     * and do not follow swipes.
     */
    int mYear = -1;
    int mMonth = -1;
    /**
     * Month that pager position BASE_POSITION stands for. gotoYearMonth sets it before building
     * the adapter, whose constructor reads these fields and not its own arguments.
     */
    private int BASE_YEAR = 0;
    private int BASE_MONTH = 0;

    private Context mContext;
    private CustomLedgerCalendarMainListener listener;
    private SQLiteProc sqliteProc;
    /**
     * Scratch list shared by all pages: each getCalendarData call clears it and refills it for one
     * month, and its entry layout depends on filterIdx.
     */
    private ArrayList<MultiItem> multiItemArr = new ArrayList<>();
    /**
     * Chooses the data query: 0 gives daily income/expense totals, -100 gives per-tag totals, -200
     * gives every item, and any other value is passed to the database as a filter.
     */
    private int filterIdx = 0;
    /**
     * Five reusable month views, created anew by each adapter constructor and picked by pager
     * position modulo PAGES.
     */
    private CustomLedgerCalendar[] monthViews;
    private CustomLedgerMonthlySlidePagerAdapter adapter;
    /**
     * First day of the month shown in tv_date, as yyyy-MM-dd; tapping the label sends it to the
     * listener.
     */
    private String calendarEventDate = "";
    /**
     * Height in pixels of one day row; the pager is five rows tall and each month view receives
     * this value.
     */
    private int dayMaxHeight = 0;
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    break;
            }
        }
    };

    /**
     * Must be called before any click or reload callback arrives, because the handlers call
     * listener without a null check.
     */
    public void setEventListener(CustomLedgerCalendarMainListener listener) {
        this.listener = listener;
    }

    private RelativeLayout rl_root;
    private LinearLayout ll_title;
    private ImageView iv_title;
    private TextView tv_title;
    private TextView tv_date;
    private TableLayout tl_calendar_week;
    private ViewPager vvpager;
    private RelativeLayout rl_setting;
    private ImageView iv_setting;

    public CustomLedgerCalendarMain(Context context) {
        this(context, null);
    }

    public CustomLedgerCalendarMain(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout with no parent and then adds it as the only child, so the title, header
     * and pager stack vertically inside this LinearLayout.
     */
    public CustomLedgerCalendarMain(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.mContext = context;

        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.custom_ledger_calendar_main, null);

        rl_root = v.findViewById(R.id.rl_root);
        ll_title = v.findViewById(R.id.ll_title);
        iv_title = v.findViewById(R.id.iv_title);
        tv_title = v.findViewById(R.id.tv_title);
        tv_date = v.findViewById(R.id.tv_date);
        tl_calendar_week = v.findViewById(R.id.tl_calendar_week);
        vvpager = v.findViewById(R.id.vviewPager);
        rl_setting = v.findViewById(R.id.rl_setting);
        iv_setting = v.findViewById(R.id.iv_setting);

        addView(v);
    }

    /**
     * Edit mode adds 2dp side padding and shows the settings button; normal mode removes both.
     * viewLoad applies the same rule on load.
     */
    public void viewEditMode(boolean isEdit) {
        if (isEdit) {
            int padding = (int) CommonUtil.dpToPixel(mContext, 2);
            setPadding(padding, 0, padding, 0);
            rl_setting.setVisibility(VISIBLE);
        } else {
            setPadding(0, 0, 0, 0);
            rl_setting.setVisibility(GONE);
        }
    }

    /**
     * Entry point that must run before anything else here: it creates sqliteProc, which
     * calendarSettingInfo needs, and loads the month given by calDate (yyyy-MM). isOpenCalline and
     * isTwoItem are accepted but not read.
     */
    public void viewLoad(boolean isMainActReplace, boolean isEdit, int formIdx, int itemCount, String calDate, String language, float leftMargin,
                         float rightMargin, int isOpenCalline, boolean isTwoItem, boolean isCalendarAllEvent, int maxRowCount, String typeOption,
                         String mainTitle, String mainTitleIcon, String filterOption) {
        this.isMainActReplace = isMainActReplace;
        this.itemIdx = formIdx;
        this.itemCount = itemCount;
        this.calDate = calDate;
        this.language = language;
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
        this.isCalendarAllEvent = isCalendarAllEvent;
        this.maxRowCount = maxRowCount;
        this.typeOption = typeOption;
        this.itemTitle = mainTitle;
        this.itemTitleIcon = mainTitleIcon;
        this.filterOption = filterOption;

        // Loads the stored user data first, so the UserManager colours and types read next reflect
        // saved settings.
        CommonUtil.loadUserData(mContext);
        textColor = UserManager.getInstance().textColor;
        satTextColor = UserManager.getInstance().satTextColor;
        sunTextColor = UserManager.getInstance().sunTextColor;
        bgColor = UserManager.getInstance().bgColor;
        lineColor = UserManager.getInstance().lineColor;
        iconType = UserManager.getInstance().iconType;
        dateNotiType = UserManager.getInstance().dateNotiType;
        int nextBgColor = UserManager.getInstance().nextBgColor;
        int nextLineColor = UserManager.getInstance().lineColor;

        // A new SQLiteProc is made on each load; calendarSettingInfo and all data queries use it.
        sqliteProc = new SQLiteProc(mContext);

        // Title View
        ll_title.setVisibility(GONE);
        // The title row stays hidden unless mainTitle is non-empty, and its icon only shows when
        // setCustomMainIcon returns a non-zero resource id.
        iv_title.setVisibility(View.GONE);
        if (!CommonUtil.nvl(mainTitle).equals("")) {
            ll_title.setVisibility(VISIBLE);

            CommonUtil.setFontTypeBold(mContext, tv_title, 14);
            tv_title.setTextColor(textColor);
            tv_title.setText(CommonUtil.nvl(mainTitle));

            if (!CommonUtil.nvl(mainTitleIcon).equals("")) {
                int iconResId = CommonUtil.setCustomMainIcon(mContext, CommonUtil.nvl(mainTitleIcon), iconType);
                if (iconResId != 0) {
                    try {
                        iv_title.setVisibility(View.VISIBLE);
                        iv_title.setImageResource(iconResId);
                    } catch (Exception e) {
                    }
                }
            }
        }

        // Tints the settings button only if its background is a GradientDrawable; any other
        // background raises a cast error that the catch skips, leaving it untinted.
        try {
            GradientDrawable gradientDrawable = (GradientDrawable) rl_setting.getBackground();
            gradientDrawable.setColor(nextBgColor);
            gradientDrawable.setStroke((int) CommonUtil.convertDpToPixel((float) 1, mContext), nextLineColor);
        } catch (Exception e) {
        }
        iv_setting.setColorFilter(lineColor);
        // The click passes the item count and form index from this load, so the listener can tell
        // which main-screen item was tapped.
        rl_setting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSettingClick(1, itemCount, itemIdx);
            }
        });

        // Edit
        if (isEdit) {
            int padding = (int) CommonUtil.dpToPixel(mContext, 2);
            setPadding(padding, 0, padding, 0);
            rl_setting.setVisibility(VISIBLE);
        } else {
            setPadding(0, 0, 0, 0);
            rl_setting.setVisibility(GONE);
        }

        // filter
        if (!CommonUtil.nvl(filterOption).equals("")) {
            // A non-numeric filterOption leaves filterIdx as it was, and an empty one skips
            // parsing entirely, so an earlier load's filter can carry over.
            try {
                filterIdx = Integer.parseInt(CommonUtil.nvl(filterOption));
            } catch (Exception e) {
            }
        }

        // Order matters: calendarSettingInfo sets useLunar and the week-start and colour flags,
        // which the height calculation, the header and the month pages all read.
        calendarSettingInfo();
        dayMaxHeight = getDayMaxHeightProc();
        // The pager needs an explicit height, five times one day row, because its child pages do
        // not size it.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vvpager.getLayoutParams();
        params.height = 5 * dayMaxHeight;
        vvpager.setLayoutParams(params);

        setWeekView();
        makeWeekCalendardata();
        calendarViewLoad();

        setOnClickEvent();
    }

    // 날짜 클릭 리스너
    private void setOnClickEvent() {
        // Sends the first day of the shown month, kept current by setDate while swiping, to the
        // listener.
        tv_date.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCalendarDateClick(CommonUtil.nvl(calendarEventDate));
            }
        });
    }

    // 캘린더 세팅
    private void calendarViewLoad() {

        // calDate is expected as yyyy-MM; adding "-01" makes the first day of that month, which
        // becomes the label date and the pager's base month.
        String preDate = calDate + "-01";
        setDate(preDate); // 이벤트 날짜.

        // Calendar.MONTH is zero-based, so gotoYearMonth and the whole adapter work with months 0
        // to 11.
        Calendar cal = CommonUtil.getDateCal(preDate);
        gotoYearMonth(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
    }

    // 하루 영역 높이를 측정하기 위한 메소드
    private int getDayMaxHeightProc() {
        // Each dp value is cast to whole pixels separately, so rounding happens per part before
        // the sum.
        int calFont = (int) CommonUtil.convertDpToPixel((float) 25, mContext);
        int calLunarFont = (int) CommonUtil.convertDpToPixel((float) 12, mContext);
        int calBtn = (int) CommonUtil.convertDpToPixel((float) 32, mContext);
        int calLine = (int) CommonUtil.convertDpToPixel((float) 1, mContext);
        CommonUtil.convertDpToPixel((float) 8, mContext);
        int calRowInterval = (int) CommonUtil.convertDpToPixel((float) 3, mContext);

        int useLunarHeight = 0;
        // With lunar dates on, half of the 25dp font height is added for the lunar text line.
        if (useLunar == 1) {
            useLunarHeight = (int) ((float) calFont * 0.5f);
        }

        // At a density of 2 (1dp = 2px) without lunar: 64 - 8 + 0 + 24 + 6 + 24 + 6 + 30 = 146px;
        // with lunar, add 25 for 171px. The pager is then 5 × that.
        int cDayMaxHeight = calBtn - (calLine * 4) + useLunarHeight + calLunarFont + calRowInterval +
                calLunarFont + calRowInterval + calLine * 15;

        return cDayMaxHeight;
    }

    // 캘린더 디자인 설정
    private void setWeekView() {
        // Only styles the month label; the weekday cells are built by makeWeekCalendardata.
        CommonUtil.setFontTypeBold(mContext, tv_date, 15);
        tv_date.setTextColor(textColor);
    }

    // 날짜 세팅
    private void setDate(String date) {
        // Stores the date for the label click and shows it in the short title format chosen by
        // language and dateNotiType.
        calendarEventDate = date;
        String showDate = CommonUtil.getTitleDateShortFormat(mContext, language, date, dateNotiType);
        tv_date.setText(showDate);
    }

    // 요일 헤더 만들기
    private void makeWeekCalendardata() {
        // Builds one TableRow of seven header cells, rebuilt from scratch each time because the
        // table's old views are removed first.
        int calTextTop = (int) CommonUtil.convertDpToPixel((float) 25, mContext);
        float calFontSize = CommonUtil.setFotTypeReSize((int) CommonUtil.convertDpToPixel((float) 11, mContext));
        int extraMargin = (int) CommonUtil.convertDpToPixel((float) 20, mContext);

        String day1 = getResources().getString(R.string.sun);
        String day2 = getResources().getString(R.string.mon);
        String day3 = getResources().getString(R.string.tue);
        String day4 = getResources().getString(R.string.wed);
        String day5 = getResources().getString(R.string.thu);
        String day6 = getResources().getString(R.string.fri);
        String day7 = getResources().getString(R.string.sat);

        ArrayList<String> dayName = new ArrayList<String>();
        // A Monday start moves Sunday to the end, so Saturday sits at index 5 and Sunday at index
        // 6; a Sunday start puts Sunday at 0 and Saturday at 6.
        if (isStartMonday) {
            dayName.add(day2);
            dayName.add(day3);
            dayName.add(day4);
            dayName.add(day5);
            dayName.add(day6);
            dayName.add(day7);
            dayName.add(day1);
        } else {
            dayName.add(day1);
            dayName.add(day2);
            dayName.add(day3);
            dayName.add(day4);
            dayName.add(day5);
            dayName.add(day6);
            dayName.add(day7);
        }

        CustomWeekOneday[] arrLayout = new CustomWeekOneday[dayName.size()];
        tl_calendar_week.removeAllViews();

        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int width1 = dm.widthPixels;
        int height = dm.heightPixels;

        // Cell width is the screen width minus the outer margins and 20dp, split by seven. At
        // 1080px wide, density 3 and no margins: 1080 - 60 = 1020, 1020 / 7 = 145px.
        width1 = width1 - ((int) (leftMargin + rightMargin) + extraMargin);
        int width = width1 / 7;
        // Height is the width plus a fifth: 145 + 29 = 174px. The header cell then uses 174 / 2.2,
        // truncated to 79px.
        int height1 = (int) ((float) (width) + (float) (width) / 5 * 1);
        Typeface typeface = null;
        try {
            typeface = CommonUtil.getFontTypefaceBold(mContext);
        } catch (Exception e) {
            typeface = Typeface.DEFAULT_BOLD;
        }

        // The loop stops after the last day name, so exactly seven cells are made, indexed 0 to 6.
        int end = dayName.size() - 1;
        int n = 0;
        TableRow tr = new TableRow(mContext);
        tr.setLayoutParams(new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        for (int h = 1; h <= 7; h++) {
            arrLayout[n] = new CustomWeekOneday(mContext, typeface, bgColor, isCalline, isCallineVertical, textColor, lineColor);

            // Weekend colouring follows the index rule above, and only when calWeekColorFlag is
            // true; otherwise every label gets textColor.
            if (n >= 0 && n < 7) {
                arrLayout[n].setTextDayTopPadding(8);
                if (isStartMonday) {
                    if (calWeekColorFlag) {
                        if (n == 5) {
                            arrLayout[n].setTextDayColor(satTextColor);
                        } else if (n == 6) {
                            arrLayout[n].setTextDayColor(sunTextColor);
                        } else {
                            arrLayout[n].setTextDayColor(textColor);
                        }
                    } else {
                        if (n == 5) {
                            arrLayout[n].setTextDayColor(textColor);
                        } else if (n == 6) {
                            arrLayout[n].setTextDayColor(textColor);
                        } else {
                            arrLayout[n].setTextDayColor(textColor);
                        }
                    }
                } else {
                    if (calWeekColorFlag) {
                        if (n == 0) {
                            arrLayout[n].setTextDayColor(sunTextColor);
                        } else if (n == 6) {
                            arrLayout[n].setTextDayColor(satTextColor);
                        } else {
                            arrLayout[n].setTextDayColor(textColor);
                        }
                    } else {
                        if (n == 0) {
                            arrLayout[n].setTextDayColor(textColor);
                        } else if (n == 6) {
                            arrLayout[n].setTextDayColor(textColor);
                        } else {
                            arrLayout[n].setTextDayColor(textColor);
                        }
                    }
                }
            }

            arrLayout[n].setTextDaySize(calFontSize);
            arrLayout[n].setLayoutParams(new TableRow.LayoutParams(width, (int) (height1 / 2.2f)));
            arrLayout[n].setTopMenu(true);
            arrLayout[n].setCalTextTop(calTextTop);
            arrLayout[n].setTextDay(dayName.get(n).toString());
            // Each cell id is its column index 0 to 6.
            arrLayout[n].setId(n);
            arrLayout[n].invalidate();

            tr.addView(arrLayout[n]);
            if (end == n) {
                break;
            }
            n++;
        }
        tl_calendar_week.addView(tr, new TableLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Needs sqliteProc, so it only works after viewLoad has created it. Values read from
     * preferences first, such as text centring and font size, are then replaced by the ledger
     * calendar setting row when it has them.
     */
    public void calendarSettingInfo() {
        // lunar
        if (CommonUtil.nvl(sqliteProc.getLunarUse().data6).equals("1")) {
            // Lunar display follows the shared lunar-use row, not the data7 field of the ledger
            // setting row.
            useLunar = 1;
        } else {
            useLunar = 0;
        }

        // Options
        SharedPreferences pref = mContext.getSharedPreferences("optionData", Context.MODE_PRIVATE);
        // The ledger setting row read below always sets isTextCenter, and sets fontSize whenever
        // data10 is non-empty, so these two preference values only hold when the row leaves them.
        isLunar15 = pref.getBoolean("lunar15", false);
        isTextCenter = pref.getBoolean("calTextCenter", false);
        calWeekColorFlag = pref.getBoolean("calWeekColorFlag", true);
        fontSize = pref.getInt("calFontSize", 0);
        calTodayBgColor = pref.getString("calTodayBgColor", "");

        // 설정데이터
        MultiItem item = sqliteProc.getLedgerCalendarSetting();
        // With no stored row, one with defaults is built and saved: grid lines on,
        // top-and-bottom-only lines off, Sunday start, centred text, thousands separators and tag
        // colours on, font size 0 and no weekday colours.
        if (item == null) {
            try {
                item = new MultiItem();

                item.data1 = "LEDGER_CALENDAR";
                item.data2 = "LEDGER_CALENDAR_SETTING";
                item.data3 = "Y"; // 그리드선 사용
                item.data4 = "N"; // 선 위아래 부분만 사용
                item.data5 = "N"; // 시작 요일(true : 월요일)
                item.data6 = "Y"; // 글자 가운데로
                item.data7 = "N"; // 음력보기
                item.data8 = "Y"; // 1000단위 끊기
                item.data9 = "Y"; // 태그별 글자 색 보기
                item.data10 = "0"; // 글자 크기
                item.data11 = ""; // Bg1
                item.data12 = ""; // Bg2
                item.data13 = ""; // Bg3
                item.data14 = ""; // Bg4
                item.data15 = ""; // Bg5
                item.data16 = ""; // Bg6
                item.data17 = ""; // Bg7

                // If saving fails the exception is ignored, but the default row built above is
                // still used for this load.
                sqliteProc.setMultiInfo3(item);
            } catch (Exception e) {

            }
        }

        // Each flag is true only when its field is exactly "Y"; an empty or null field counts as
        // "N".
        if (item != null) {
            if (CommonUtil.nvl(item.data3).equals("Y")) {
                isCalline = true;
            } else {
                isCalline = false;
            }
            if (CommonUtil.nvl(item.data4).equals("Y")) {
                isCallineVertical = true;
            } else {
                isCallineVertical = false;
            }
            if (CommonUtil.nvl(item.data5).equals("Y")) {
                isStartMonday = true;
            } else {
                isStartMonday = false;
            }
            if (CommonUtil.nvl(item.data6).equals("Y")) {
                isTextCenter = true;
            } else {
                isTextCenter = false;
            }
            if (CommonUtil.nvl(item.data8).equals("Y")) {
                useComma = true;
            } else {
                useComma = false;
            }
            if (CommonUtil.nvl(item.data9).equals("Y")) {
                showTagTextColor = true;
            } else {
                showTagTextColor = false;
            }
            // A non-numeric data10 leaves fontSize at the preference value.
            try {
                if (!CommonUtil.nvl(item.data10).equals("")) {
                    fontSize = Integer.parseInt(item.data10);
                }
            } catch (Exception e) {

            }
        }

        // 요일 배경 색
        SharedPreferences pref2 = mContext.getSharedPreferences("optionData", Context.MODE_PRIVATE);
        // Read again after the setting row is applied, so the preference value is the one used for
        // weekday colours.
        calWeekColorFlag = pref2.getBoolean("calWeekColorFlag", true);

        // Stored colours data11..data17 run Monday through Sunday, while bgColor1..bgColor7 follow
        // the displayed column order. With a Sunday start, data17 (Sunday) goes to bgColor1 and
        // the rest shift by one. An empty value leaves that bgColor at 0.
        bgColor1 = bgColor2 = bgColor3 = bgColor4 = bgColor5 = bgColor6 = bgColor7 = 0;
        if (isStartMonday) { // 월요일 시작
            // Color.parseColor throws IllegalArgumentException on a value it cannot parse, and
            // nothing here catches it, so one bad stored colour ends this method.
            if (!CommonUtil.nvl(item.data11).equals("")) {
                bgColor1 = Color.parseColor(item.data11);
            }
            if (!CommonUtil.nvl(item.data12).equals("")) {
                bgColor2 = Color.parseColor(item.data12);
            }
            if (!CommonUtil.nvl(item.data13).equals("")) {
                bgColor3 = Color.parseColor(item.data13);
            }
            if (!CommonUtil.nvl(item.data14).equals("")) {
                bgColor4 = Color.parseColor(item.data14);
            }
            if (!CommonUtil.nvl(item.data15).equals("")) {
                bgColor5 = Color.parseColor(item.data15);
            }
            if (!CommonUtil.nvl(item.data16).equals("")) {
                bgColor6 = Color.parseColor(item.data16);
            }
            if (!CommonUtil.nvl(item.data17).equals("")) {
                bgColor7 = Color.parseColor(item.data17);
            }
        } else {
            if (!CommonUtil.nvl(item.data11).equals("")) {
                bgColor2 = Color.parseColor(item.data11);
            }
            if (!CommonUtil.nvl(item.data12).equals("")) {
                bgColor3 = Color.parseColor(item.data12);
            }
            if (!CommonUtil.nvl(item.data13).equals("")) {
                bgColor4 = Color.parseColor(item.data13);
            }
            if (!CommonUtil.nvl(item.data14).equals("")) {
                bgColor5 = Color.parseColor(item.data14);
            }
            if (!CommonUtil.nvl(item.data15).equals("")) {
                bgColor6 = Color.parseColor(item.data15);
            }
            if (!CommonUtil.nvl(item.data16).equals("")) {
                bgColor7 = Color.parseColor(item.data16);
            }
            if (!CommonUtil.nvl(item.data17).equals("")) {
                bgColor1 = Color.parseColor(item.data17);
            }
        }
    }

    /**
     * Fills multiItemArr for one month (calDate as yyyy-MM) in the layout that matches filterIdx;
     * the month view receives the list right after this.
     */
    private void getCalendarData(String calDate) {
        multiItemArr.clear();

        if (filterIdx == 0) {
            getCalendarInoutTotal(calDate);
        } else if (filterIdx == -100) {
            getCalendarLedgerTotal(calDate);
        } else if (filterIdx == -200) {
            getCalendarItemAll(calDate);
        } else {
            getCalendarItem(calDate);
        }
    }

    /**
     * For each ledger row, two entries are added in a fixed order: a LEDGER entry (date, content,
     * idx), then an amount entry (date, total, #RRGGBB colour, type).
     */
    private void getCalendarItem(String calDate) {
        ArrayList<MultiItem> ledgerList = sqliteProc.getCalLedgerItem(calDate, filterIdx);
        for (int k = 0; k < ledgerList.size(); k++) {
            MultiItem item = new MultiItem();

            item.data1 = ledgerList.get(k).data1;  // 날짜
            item.data2 = ledgerList.get(k).data4; // 내용
            item.data3 = ledgerList.get(k).data5; // idx
            item.data4 = "LEDGER";  // type
            multiItemArr.add(item);

            MultiItem item2 = new MultiItem();
            item2.data1 = ledgerList.get(k).data1;  // 날짜
            item2.data2 = ledgerList.get(k).data3;  // total
            if (CommonUtil.nvl(ledgerList.get(k).data2).equals("IN")) { // 수입
                // Masking with 0xFFFFFF drops the alpha byte before formatting, so an ARGB int
                // 0xFF1E88E5 becomes "#1E88E5".
                item2.data3 = String.format("#%06X", (0xFFFFFF & (CommonUtil.getColor(mContext, R.color.ledger_in_color))));
                item2.data4 = "IN";  // type
            } else if (CommonUtil.nvl(ledgerList.get(k).data2).equals("OUT")) { // 지출
                item2.data3 = String.format("#%06X", (0xFFFFFF & (CommonUtil.getColor(mContext, R.color.ledger_out_color))));
                item2.data4 = "OUT";  // type
            } else if (CommonUtil.nvl(ledgerList.get(k).data2).equals("TRANSFER_OUT")) { // 이체(송금)
                item2.data3 = String.format("#%06X", (0xFFFFFF & textColor));
                item2.data4 = "TRANSFER_OUT";  // type
            } else if (CommonUtil.nvl(ledgerList.get(k).data2).equals("TRANSFER_IN")) { // 이체(입금)
                item2.data3 = String.format("#%06X", (0xFFFFFF & textColor));
                item2.data4 = "TRANSFER_IN";  // type
            }
            // A row whose type is none of the four known values still adds an amount entry, with
            // colour and type left null.
            multiItemArr.add(item2);
        }
    }

    // <<<<< 날짜별 내역보기
    private void getCalendarItemAll(String calDate) {
        // Same two-entry layout as getCalendarItem, built from the query that returns all items
        // for the month.
        ArrayList<MultiItem> ledgerList = sqliteProc.getCalLedgerItemAll(calDate);
        for (int k = 0; k < ledgerList.size(); k++) {
            MultiItem item = new MultiItem();

            item.data1 = ledgerList.get(k).data1;  // 날짜
            item.data2 = ledgerList.get(k).data4; // 내용
            item.data3 = ledgerList.get(k).data5; // idx
            item.data4 = "LEDGER";  // type
            multiItemArr.add(item);

            MultiItem item2 = new MultiItem();
            item2.data1 = ledgerList.get(k).data1;  // 날짜
            item2.data2 = ledgerList.get(k).data3;  // total
            if (CommonUtil.nvl(ledgerList.get(k).data2).equals("IN")) { // 수입
                item2.data3 = String.format("#%06X", (0xFFFFFF & (CommonUtil.getColor(mContext, R.color.ledger_in_color))));
                item2.data4 = "IN";  // type
            } else if (CommonUtil.nvl(ledgerList.get(k).data2).equals("OUT")) { // 지출
                item2.data3 = String.format("#%06X", (0xFFFFFF & (CommonUtil.getColor(mContext, R.color.ledger_out_color))));
                item2.data4 = "OUT";  // type
            } else if (CommonUtil.nvl(ledgerList.get(k).data2).equals("TRANSFER_OUT")) { // 이체(송금)
                item2.data3 = String.format("#%06X", (0xFFFFFF & textColor));
                item2.data4 = "TRANSFER_OUT";  // type
            } else if (CommonUtil.nvl(ledgerList.get(k).data2).equals("TRANSFER_IN")) { // 이체(입금)
                item2.data3 = String.format("#%06X", (0xFFFFFF & textColor));
                item2.data4 = "TRANSFER_IN";  // type
            }
            multiItemArr.add(item2);
        }
    }

    // <<<<< 태그별내역보기
    private void getCalendarLedgerTotal(String calDate) {
        // Expects the map to hold all four lists: income rows, expense rows, tag groups and the
        // distinct dates. Income and expense rows are keyed by date (data1) and group idx (data3,
        // as text).
        HashMap<String, ArrayList<MultiItem>> listMap = sqliteProc.getCalLedgerItemTotal(calDate);
        ArrayList<MultiItem> arr1 = listMap.get("IN"); // 수입
        ArrayList<MultiItem> arr2 = listMap.get("OUT"); // 지출
        ArrayList<MultiItem> arr3 = listMap.get("GROUP"); // 그룹
        ArrayList<MultiItem> arr4 = listMap.get("DATE"); // 날짜

        String sub1 = "";
        String sub2 = "";
        String sub3 = "";
        String sub4 = "";
        String sub5 = "";
        String sub6 = "";
        boolean isData = false;
        int j = 0;
        // Walks every date against every group, so entries come out date by date and, within a
        // date, in group order.
        for (int k = 0; k < arr4.size(); k++) { // 날짜
            for (int x = 0; x < arr3.size(); x++) { // 그룹

                // For each date and group pair, only the first matching income row and the first
                // matching expense row are used.
                isData = false;
                sub1 = "";
                sub2 = "";
                sub3 = "";
                sub4 = "";
                for (j = 0; j < arr1.size(); j++) {
                    if (CommonUtil.nvl(arr4.get(k).data1).equals(CommonUtil.nvl(arr1.get(j).data1)) &&
                            Integer.toString(arr3.get(x).idx).equals(CommonUtil.nvl(arr1.get(j).data3))) { // 날짜, 그룹이 같으면
                        isData = true;

                        sub1 = arr1.get(j).data1;
                        sub2 = arr1.get(j).data2;
                        sub3 = arr1.get(j).data4;
                        sub4 = arr1.get(j).data5;
                        break;
                    }
                }

                sub5 = "";
                sub6 = "";
                for (j = 0; j < arr2.size(); j++) {
                    if (CommonUtil.nvl(arr4.get(k).data1).equals(CommonUtil.nvl(arr2.get(j).data1)) &&
                            Integer.toString(arr3.get(x).idx).equals(CommonUtil.nvl(arr2.get(j).data3))) { // 날짜, 그룹이 같으면
                        isData = true;

                        sub1 = arr2.get(j).data1;
                        sub5 = arr2.get(j).data2;
                        sub6 = arr2.get(j).data4;
                        // When both an income and an expense row match, the expense row's idx
                        // replaces the income row's.
                        sub4 = arr2.get(j).data5;
                        break;
                    }
                }

                // A pair with any match adds a LEDGER entry with the tag name, then an income
                // amount entry if its total is non-empty, then an expense one; a pair with no
                // match adds nothing.
                if (isData == true) {
                    MultiItem item = new MultiItem();
                    item.data1 = sub1; // 날짜
                    item.data2 = sub4; // idx
                    item.data3 = arr3.get(x).data1; // 태그 명
                    item.data4 = "LEDGER";  // type
                    multiItemArr.add(item);

                    if (!CommonUtil.nvl(sub3).equals("")) {
                        MultiItem item2 = new MultiItem();
                        item2.data1 = sub1;  // 날짜
                        item2.data2 = sub3;  // total
                        item2.data3 = String.format("#%06X", (0xFFFFFF & (CommonUtil.getColor(mContext, R.color.ledger_in_color))));
                        item2.data4 = sub2;  // type
                        multiItemArr.add(item2);
                    }

                    if (!CommonUtil.nvl(sub6).equals("")) {
                        MultiItem item2 = new MultiItem();
                        item2.data1 = sub1;  // 날짜
                        item2.data2 = sub6;  // total
                        item2.data3 = String.format("#%06X", (0xFFFFFF & (CommonUtil.getColor(mContext, R.color.ledger_out_color))));
                        item2.data4 = sub5;  // type
                        multiItemArr.add(item2);
                    }
                }
            }
        }
    }

    // < < < < < < < < < < < < 수입/지출 요약 >>>>>>
    private void getCalendarInoutTotal(String calDate) {
        // Merges income and expense totals into one entry per date, with data2 as income and data3
        // as expense, leaving either one empty when missing.
        HashMap<String, ArrayList<MultiItem>> listMap = sqliteProc.getCalLedgerTotal(calDate);
        ArrayList<MultiItem> arr1 = listMap.get("IN");
        ArrayList<MultiItem> arr2 = listMap.get("OUT");

        // Income dates go in first; the expense loop below then fills in their expense or appends
        // new expense-only dates.
        for (int k = 0; k < arr1.size(); k++) {
            MultiItem item = new MultiItem();
            item.data1 = arr1.get(k).data1; // 날짜
            item.data2 = arr1.get(k).data3; // 수입
            item.data3 = ""; // 지출
            multiItemArr.add(item);
        }

        boolean isMod = false;
        boolean isAdd = false;
        int j = 0;
        for (int k = 0; k < arr2.size(); k++) {
            isMod = false;
            isAdd = false;
            // Scans the whole list, including expense-only entries added in earlier passes, and
            // fills the first entry with the same date. Example: income {05: 1000}, expense {05:
            // 300, 07: 200} gives [05: 1000/300, 07: ""/200].
            for (j = 0; j < multiItemArr.size(); j++) {
                if (CommonUtil.nvl(multiItemArr.get(j).data1).equals(arr2.get(k).data1)) {
                    isMod = true;
                    multiItemArr.get(j).data3 = arr2.get(k).data3;
                    break;
                }
            }

            // isAdd is always the opposite of isMod, so an expense date with no match is appended
            // with an empty income.
            if (!isMod) { // 수정이 없으면, 추가
                isAdd = true;
            }

            if (isAdd) {
                MultiItem item = new MultiItem();
                item.data1 = arr2.get(k).data1; // 날짜
                item.data2 = ""; // 수입
                item.data3 = arr2.get(k).data3; // 지출
                multiItemArr.add(item);
            }
        }
    }

    /**
     * Touch positions from the month views are ignored here.
     */
    @Override
    public void onCalendarTouch(String clickDateYmd, int x, int y, int viewWidth, int viewHeight, int engX, int engY) {

    }

    @Override
    public void onCalendarReload(String calDate) {
        // The argument is ignored; the pager is rebuilt at the month on screen.
        if (adapter != null) {
            // Reads the page on screen, so a reload after swiping stays on that month and does not
            // jump back to the month first loaded.
            YearMonth ym = adapter.getYearMonth(vvpager.getCurrentItem());
            this.calDate = ym.year + "-" + CommonUtil.dateNotiFormat(ym.month + 1);
        }
        // Resets the label and rebuilds the adapter, which re-queries the data for every page it
        // creates.
        calendarViewLoad();
    }

    /**
     * Day taps and long presses from a month view are passed straight to the outer listener.
     */
    @Override
    public void onCalendarClick(String date) {
        listener.onCalendarClick(date);
    }

    @Override
    public void onCalendarLongTouch(String date) {
        listener.onCalendarLongTouch(date);
    }

    /**
     * Holds a year and a zero-based month, as Calendar.MONTH gives them.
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
     * Returns the year from the last gotoYearMonth call, not the month on screen after a swipe.
     */
    public int getYear() {
        return mYear;
    }

    public int getMonth() {
        return mMonth;
    }

    /**
     * Maps pager positions to months around BASE_CAL and paints recycled month views; as the page
     * change listener it also keeps the month label in step with the swipe.
     */
    class CustomLedgerMonthlySlidePagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
        /**
         * Five views are enough because with an offscreen limit of 1 at most three neighbouring
         * positions are alive, and their positions modulo 5 always differ.
         */
        static final int PAGES = 5;
        /**
         * Position 2500 is the base month. With a count of LOOPS × PAGES = 5000 positions, the
         * pager reaches 2500 months back and 2499 forward.
         */
        static final int BASE_POSITION = 2500;
        static final int LOOPS = 1000;
        final Calendar BASE_CAL;
        private int previousPosition;
        private Context mContext;

        public CustomLedgerMonthlySlidePagerAdapter(Context context, int year, int month) {
            mContext = context;
            Calendar cal = Calendar.getInstance();
            // Only the year, month and day are set; the time of day keeps the current time, which
            // does not matter since only month steps are added later.
            cal.set(BASE_YEAR, BASE_MONTH, 1);
            BASE_CAL = cal;

            // Replaces the outer monthViews array, so views from a previous adapter are no longer
            // used.
            monthViews = new CustomLedgerCalendar[PAGES];
            for (int i = 0; i < PAGES; i++) {
                monthViews[i] = new CustomLedgerCalendar(mContext);
                monthViews[i].setEventListener(CustomLedgerCalendarMain.this);
            }
        }

        /**
         * Offsets BASE_CAL by position - 2500 months; position 2502 gives the base month plus two,
         * rolling the year when needed.
         */
        public YearMonth getYearMonth(int position) {
            Calendar cal = (Calendar) BASE_CAL.clone();
            cal.add(Calendar.MONTH, position - BASE_POSITION);
            return new YearMonth(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
        }

        /**
         * Goes through Calendar first, so an out-of-range month is normalised: month 12 becomes
         * month 0 of the next year.
         */
        public int getPosition(final int year, final int month) {
            Calendar cal = Calendar.getInstance();
            cal.set(year, month, 1);
            return BASE_POSITION + howFarFromBase(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH));
        }

        /**
         * Month distance from the base: two years and three months later gives 2 × 12 + 3 = 27.
         */
        private int howFarFromBase(final int year, final int month) {
            return ((year - BASE_YEAR) * 12) + (month - BASE_MONTH);
        }

        @Override
        public int getCount() {
            return LOOPS * PAGES;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Each call picks the month for position, reuses the view at position % 5, fills
         * multiItemArr for that month and redraws the view with the current settings and day
         * height.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final Calendar cal = (Calendar) BASE_CAL.clone();
            cal.add(Calendar.MONTH, position - BASE_POSITION);
            // Position 2502 uses monthViews[2], and 2500 uses monthViews[0].
            final int curPosition = position % PAGES;
            container.addView(monthViews[curPosition]);

            String calDate = cal.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(cal.get(Calendar.MONTH) + 1);
            // multiItemArr is cleared here for this page, so it only holds this page's month while
            // makeCalendardata runs.
            getCalendarData(calDate);

            // Clears the recycled view's previous contents before colours and data are applied.
            monthViews[curPosition].calendarSettingClear();
            monthViews[curPosition].setCalendarBgColor(bgColor1, bgColor2, bgColor3, bgColor4, bgColor5, bgColor6, bgColor7);
            monthViews[curPosition].makeCalendardata(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), multiItemArr, useLunar,
                    isLunar15, isTextCenter, isStartMonday, isCalline, isCallineVertical, fontSize, calTodayBgColor, showTagTextColor, calWeekColorFlag,
                    useComma, filterIdx, leftMargin, rightMargin, isCalendarAllEvent, maxRowCount, dayMaxHeight);
            return monthViews[curPosition];
        }

        /**
         * Only detaches the view; the same object is reused when a later position maps to its
         * slot.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);

        }

        /**
         * Rounding the offset makes the label switch to the next month once a swipe passes
         * halfway, e.g. position 2500 at 0.6 shows position 2501's month.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int round = Math.round(positionOffset);
            if (round > 0) {
                position += round;
            }
            try {
                // The label is only updated when the position changes, so steady scroll callbacks
                // do not reformat it on every frame.
                if (previousPosition != position) {
                    previousPosition = position;
                    final YearMonth yearMonth = getYearMonth(position);
                    String calDate = yearMonth.year + "-" + CommonUtil.dateNotiFormat(yearMonth.month + 1) + "-01";
                    setDate(calDate); // 이벤트 날짜.
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void onPageSelected(int position) {

        }

        /**
         * When a drag starts, previousPosition is reset to the current page, so the first change
         * during the drag is measured from there.
         */
        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                previousPosition = vvpager.getCurrentItem();
            }
        }

        /**
         * Returning POSITION_NONE makes notifyDataSetChanged rebuild every live page instead of
         * keeping old views.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Rebuilds the pager around the given year and zero-based month; BASE_YEAR and BASE_MONTH must
     * be set before the adapter is made because its constructor reads them.
     */
    public void gotoYearMonth(int year, int month) {
        this.mYear = year;
        this.mMonth = month;

        // Since the base is the requested month, the target always sits at position 2500, and the
        // old page and month mapping is dropped.
        BASE_YEAR = year;
        BASE_MONTH = month;

        // Detaches the old adapter's scroll listener so only the new adapter updates the label.
        try {
            if (adapter != null) {
                vvpager.removeOnPageChangeListener(adapter);
            }
        } catch (Exception e) {

        }
        adapter = new CustomLedgerMonthlySlidePagerAdapter(mContext, mYear, mMonth);
        vvpager.setAdapter(adapter);
        vvpager.addOnPageChangeListener(adapter);
        // getPosition here always returns 2500 because the requested month equals the base just
        // set.
        vvpager.setCurrentItem(adapter.getPosition(mYear, mMonth));

        // Keeps one page on each side alive, which the five-view recycling in the adapter relies
        // on.
        vvpager.setOffscreenPageLimit(1);

        // With POSITION_NONE, this makes every live page instantiate again and reload its month's
        // data.
        adapter.notifyDataSetChanged();
    }
}
