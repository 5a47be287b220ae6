package kr.co.cysaria.schmemo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Calendar;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.calendar.SchOneDayView;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.model.TagItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

public class SchDetailWidgetActivity extends BaseActivity {
    private RelativeLayout rl_back, rl_add, rl_date;
    private TextView tv_title, tv_lunar, tv_count_info;
    private ImageView iv_back, iv_add;
    private LinearLayout ll_title, ll_root, ll_count_info;
    private SchDaySlidePagerAdapter schAdapter;
    private ViewPager viewPagerList;
    /**
     * Current day as year-month-day joined by hyphens, the form onPageScrolled builds. The title,
     * counts, lunar text, edit screen, calendar popup and every pager rebuild read it.
     */
    private String date = "";
    private ArrayList<TagItem> tagMainArr = new ArrayList<>();
    private SQLiteProc sqliteProc;
    private SchMemoApplication m_app;
    /**
     * Base date of the pager, with a zero-based Calendar month. gotoSchYearMonthDay must set these
     * before it constructs the adapter, because the adapter's constructor copies them into its own
     * base calendar.
     */
    private int SCH_BASE_YEAR = 0;
    private int SCH_BASE_MONTH = 0;
    private int SCH_BASE_DAY = 0;

    /**
     * 1 shows the lunar date under the title; any other value hides it.
     */
    private int lunarUse = 0;
    private boolean isPayment = false;

    private ActivityResultLauncher<Intent> launcher_CalendarPop;

    /**
     * Set from the "isNoti" extra. Together with stackClear it decides the back icon and whether
     * leaving goes to MainActivity.
     */
    private boolean isNoti = false;
    private boolean stackClear = false;

    private String language = "";
    private int alertDialogColor = 0;
    private int dateNotiType = 0;
    /**
     * Theme index read from UserManager; setFontStyle maps values 1 to 12 to an add icon.
     */
    private int isDarkMode = 0;

    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sch_detail_widget);
        m_app = (SchMemoApplication) this.getApplication();

        Intent in = getIntent();
        date = in.getStringExtra("date");

        isNoti = in.getBooleanExtra("isNoti", false);
        // Finishes every activity tracked in the application's list and leaves only this one in
        // it. An exception stops the loop partway and is ignored, so the list may be left partly
        // processed.
        if (isNoti) {
            try {
                for (int i = 0; i < m_app.actArr.size(); i++) {
                    m_app.actArr.get(i).finish();
                }
                m_app.actArr.clear();
                m_app.actArr.add(this);
            } catch (Exception e) {

            }
        }
        stackClear = in.getBooleanExtra("stackClear", false);
        // Same clearing as for isNoti. If both extras are true, this activity is already in the
        // list when this loop runs, so it is finished too.
        if (stackClear) {
            try {
                for (int i = 0; i < m_app.actArr.size(); i++) {
                    m_app.actArr.get(i).finish();
                }
                m_app.actArr.clear();
                m_app.actArr.add(this);
            } catch (Exception e) {

            }
        }

        sqliteProc = new SQLiteProc(this);
        tagMainArr = sqliteProc.getTagInfo(-1, 1);

        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_add = (RelativeLayout) findViewById(R.id.rl_add);
        tv_title = (TextView) findViewById(R.id.tv_title);
        viewPagerList = (ViewPager) findViewById(R.id.viewPagerList);
        rl_date = (RelativeLayout) findViewById(R.id.rl_date);
        tv_lunar = (TextView) findViewById(R.id.tv_lunar);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_add = (ImageView) findViewById(R.id.iv_add);
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        ll_count_info = (LinearLayout) findViewById(R.id.ll_count_info);
        tv_count_info = (TextView) findViewById(R.id.tv_count_info);

        // inset 유틸 (엣지투엣지)
        InsetUtil.applySystemBarsPadding(ll_root);
        setFontStyle();
        // Builds the pager before lunarUse is known. This is possible because the pages load their
        // own content and the title is written afterwards.
        gotoSchYearMonthDay(date);

        try {
            // The database setting wins when its data6 field is "1". Any exception while reading
            // it counts as off.
            if (CommonUtil.nvl(sqliteProc.getLunarUse().data6).equals("1")) {
                lunarUse = 1;
            } else {
                lunarUse = 0;
            }
        } catch (Exception e) {
            lunarUse = 0;
        }

        // When the database leaves the lunar date off, the "lunar15" preference can still turn it
        // on.
        if (lunarUse == 0) {
            SharedPreferences pref = getSharedPreferences("optionData", MODE_PRIVATE);
            if (pref.getBoolean("lunar15", false)) {
                lunarUse = 1;
            } else {
                lunarUse = 0;
            }
        }

        // Must run after setFontStyle, because the title format depends on the language and
        // dateNotiType that setFontStyle fills in.
        setTitleDate();
        if (lunarUse == 1) {
            tv_lunar.setVisibility(View.VISIBLE);
            tv_lunar.setText(CommonUtil.converSolarToLunar(date));
        } else {
            tv_lunar.setVisibility(View.GONE);
        }

        setOnClickEvent();
        // Registers the calendar popup launcher during onCreate. AndroidX requires this before the
        // activity is started, and the rl_date click handler depends on it.
        setResultLauncher();
        paymentCheck();
    }

    /**
     * Applies fonts and theme colors from the UserManager singleton. It also stores language,
     * alertDialogColor, dateNotiType and isDarkMode for later use.
     */
    private void setFontStyle() {
        language = CommonUtil.getLocalesLanguage(this);
        String country = CommonUtil.getLocalesCountry(this);
        CommonUtil.setFontTypeBold(this, tv_title, 17);
        CommonUtil.setFontType(this, tv_lunar, 12);
        CommonUtil.setFontType(this, tv_count_info, 13);

        // 일/야간모드 적용
        isDarkMode = UserManager.getInstance().isDarkMode;
        int iconType = UserManager.getInstance().iconType;

        int bgColor = UserManager.getInstance().bgColor;
        int textColor = UserManager.getInstance().textColor;
        int pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        int disableTextColor = UserManager.getInstance().disableTextColor;

        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;

        alertDialogColor = UserManager.getInstance().alertDialogColor;

        int statusTextColor = UserManager.getInstance().statusTextColor;

        int color1 = UserManager.getInstance().color1;
        int color2 = UserManager.getInstance().color2;
        int color3 = UserManager.getInstance().color3;

        int color4 = UserManager.getInstance().color4;
        int color5 = UserManager.getInstance().color5;
        int color6 = UserManager.getInstance().color6;
        int color7 = UserManager.getInstance().color7;
        int color8 = UserManager.getInstance().color8;

        int color9 = UserManager.getInstance().color9;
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

        // Paints the status bar with the background color and chooses its icon contrast.
        // statusTextColor 0 requests light-status-bar appearance, meaning dark icons. API 30 and
        // up use WindowInsetsController, API 23 to 29 use system UI flags, and any exception
        // leaves the window unchanged.
        try {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowInsetsController controller = getWindow().getDecorView().getWindowInsetsController();
                    if (statusTextColor == 0) {
                        controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    } else {
                        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                } else {
                    if (statusTextColor == 0) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }
        } catch (Exception e) {

        }

        ll_root.setBackgroundColor(bgColor);

        tv_title.setTextColor(textColor);
        tv_lunar.setTextColor(disableTextColor);
        tv_count_info.setTextColor(textColor);

        // Shows a home icon because, in these modes, leaving goes to MainActivity or closes the
        // task.
        if (isNoti || stackClear) {
            iv_back.setImageResource(R.drawable.home_svg);
        }

        iv_back.setColorFilter(color9);

        // The theme index picks the add icon, and the numbers do not line up one to one. For
        // example, index 1 uses circle_add5, 2 uses circle_add1 and 5 uses circle_add4. Indexes 0
        // and 13 or above fall back to circle_add.
        if (isDarkMode == 1) {
            iv_add.setImageResource(R.drawable.circle_add5);
        } else if (isDarkMode == 2) {
            iv_add.setImageResource(R.drawable.circle_add1);
        } else if (isDarkMode == 3) {
            iv_add.setImageResource(R.drawable.circle_add2);
        } else if (isDarkMode == 4) {
            iv_add.setImageResource(R.drawable.circle_add3);
        } else if (isDarkMode == 5) {
            iv_add.setImageResource(R.drawable.circle_add4);
        } else if (isDarkMode == 6) {
            iv_add.setImageResource(R.drawable.circle_add6);
        } else if (isDarkMode == 7) {
            iv_add.setImageResource(R.drawable.circle_add7);
        } else if (isDarkMode == 8) {
            iv_add.setImageResource(R.drawable.circle_add8);
        } else if (isDarkMode == 9) {
            iv_add.setImageResource(R.drawable.circle_add9);
        } else if (isDarkMode == 10) {
            iv_add.setImageResource(R.drawable.circle_add10);
        } else if (isDarkMode == 11) {
            iv_add.setImageResource(R.drawable.circle_add11);
        } else if (isDarkMode == 12) {
            iv_add.setImageResource(R.drawable.circle_add12);
        } else {
            iv_add.setImageResource(R.drawable.circle_add);
        }

        ll_title.setBackgroundColor(color2);
    }

    private void setTitleDate() {
        String formatDate = CommonUtil.getTitleDateFormat(this, language, date, 1, dateNotiType);
        tv_title.setText(formatDate);

        MultiItem mi = sqliteProc.getSchEventTodoCount(date, false);
        // When the query returns null, the count line keeps whatever the previous date showed.
        if (mi != null) {
            String eventCnt = "";
            String todoCnt = "";

            // An empty or "0" count is treated as missing so it is left out of the text. For
            // example, data1 "3" and data2 "0" give only the event label, then " 3" and the unit
            // string.
            if (CommonUtil.nvl(mi.data1).equals("") || CommonUtil.nvl(mi.data1).equals("0")) {
            } else {
                eventCnt = CommonUtil.nvl(mi.data1);
            }

            if (CommonUtil.nvl(mi.data2).equals("") || CommonUtil.nvl(mi.data2).equals("0")) {
            } else {
                todoCnt = CommonUtil.nvl(mi.data2);
            }

            String countTxt = "";
            if (!CommonUtil.nvl(eventCnt).equals("") && !CommonUtil.nvl(todoCnt).equals("")) {
                countTxt = getResources().getString(R.string.sch_detail_event) + " " + eventCnt + getResources().getString(R.string.sch_detail_unit) + "  " + getResources().getString(R.string.sch_detail_todo) + " " + todoCnt + getResources().getString(R.string.sch_detail_unit);
            } else if (!CommonUtil.nvl(eventCnt).equals("") && CommonUtil.nvl(todoCnt).equals("")) {
                countTxt = getResources().getString(R.string.sch_detail_event) + " " + eventCnt + getResources().getString(R.string.sch_detail_unit);
            } else if (CommonUtil.nvl(eventCnt).equals("") && !CommonUtil.nvl(todoCnt).equals("")) {
                countTxt = getResources().getString(R.string.sch_detail_todo) + " " + todoCnt + getResources().getString(R.string.sch_detail_unit);
            } else {
                countTxt = "";
            }
            if (!CommonUtil.nvl(countTxt).equals("")) {
                ll_count_info.setVisibility(View.VISIBLE);
                tv_count_info.setText(countTxt);
            } else {
                // INVISIBLE keeps the row's space, so the title area does not shift when a day has
                // no counts.
                ll_count_info.setVisibility(View.INVISIBLE);
                tv_count_info.setText("");
            }
        }
    }

    private void paymentCheck() {
        isPayment = CommonUtil.paymentCheck(SchDetailWidgetActivity.this);
    }

    /**
     * Checks the application flags in a fixed order: finish first, then a date change, then a memo
     * reload, then a D-day reload. Each flag is cleared as soon as it is seen.
     */
    @Override
    protected void onResume() {
        super.onResume();

        isPayment = CommonUtil.paymentCheck(SchDetailWidgetActivity.this);

        if (m_app != null) {
            if (m_app.schDetailFinish) {
                m_app.schDetailFinish = false;
                finish();
                return;
            }
            // A date change takes the new date if one is given and forces the memo-reload branch
            // below, so the pager is rebuilt for that date. schUpdateDate is left as it is here.
            if (m_app.schDateUpdate) {
                m_app.schDateUpdate = false;
                if (!CommonUtil.nvl(m_app.schUpdateDate).equals("")) {
                    date = m_app.schUpdateDate;
                }
                m_app.memoReload = true;
            }
            if (m_app.memoReload) {
                m_app.memoReload = false;
                // 해당 날짜에 일정이 없으면 닫음
                if (sqliteProc.getSchList(date, "LIST", 0).size() == 0) {
                    finish();
                    return;
                }

                gotoSchYearMonthDay(date);
            }

            // Unlike the branch above, this one clears schUpdateDate after using it. If both flags
            // are set, the pager can be rebuilt twice.
            if (m_app.isDdayReload) {
                m_app.isDdayReload = false;
                if (!CommonUtil.nvl(m_app.schUpdateDate).equals("")) {
                    date = m_app.schUpdateDate;
                    m_app.schUpdateDate = "";
                }
                gotoSchYearMonthDay(date);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setOnClickEvent() {
        rl_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 일정 편집 화면을 띄움
                Intent schEdit_intent = new Intent(SchDetailWidgetActivity.this, SchEditActivity.class);
                // Opens the edit screen for the shown day. CLEAR_TOP with SINGLE_TOP reuses an
                // existing SchEditActivity in the task instead of stacking a new one.
                schEdit_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                schEdit_intent.putExtra("selectDate", date);
                startActivity(schEdit_intent);
            }
        });
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A plain launch just finishes. With isNoti or stackClear, it starts MainActivity
                // and finishes without an animation. If the widget-update flag is set, the flag is
                // cleared and the current date is handed over through schUpdateDate.
                if (!isNoti) {
                    if (stackClear) {
                        if (m_app != null && m_app.isWidgetSchUpdate) {
                            m_app.isWidgetSchUpdate = false;
                            m_app.schUpdateDate = date;
                        }

                        Intent intent = new Intent(SchDetailWidgetActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(0, 0);
                    } else {
                        finish();
                    }
                } else {
                    if (m_app != null && m_app.isWidgetSchUpdate) {
                        m_app.isWidgetSchUpdate = false;
                        m_app.schUpdateDate = date;
                    }
                    Intent intent = new Intent(SchDetailWidgetActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(0, 0);
                }

            }
        });
        rl_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the calendar popup on the current date in "ONE_DAY" mode. The chosen date
                // comes back through the launcher registered in setResultLauncher.
                Intent calendarpop_intent = new Intent(SchDetailWidgetActivity.this, CalendarPopActivity.class);
                calendarpop_intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                calendarpop_intent.putExtra("date", CommonUtil.nvl(date));
                calendarpop_intent.putExtra("repeatType", "ONE_DAY");
                launcher_CalendarPop.launch(calendarpop_intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
    }

    /**
     * Rebuilds the pager around `day`. It stores the base fields, detaches the old adapter's
     * scroll listener so it stops writing `date`, creates a new adapter anchored on the new base
     * and jumps to BASE_POSITION. Every rebuild therefore restarts at the middle position with
     * fresh views.
     */
    public void gotoSchYearMonthDay(String day) {

        Calendar cal1 = CommonUtil.getDateCal(day);

        SCH_BASE_YEAR = cal1.get(Calendar.YEAR);
        SCH_BASE_MONTH = cal1.get(Calendar.MONTH);
        SCH_BASE_DAY = cal1.get(Calendar.DATE);

        try {
            if (schAdapter != null) {
                viewPagerList.removeOnPageChangeListener(schAdapter);
            }
        } catch (Exception e) {

        }

        schAdapter = new SchDaySlidePagerAdapter(this);
        viewPagerList.setAdapter(schAdapter);
        viewPagerList.addOnPageChangeListener(schAdapter);
        viewPagerList.setCurrentItem(schAdapter.getPosition(SCH_BASE_YEAR, SCH_BASE_MONTH, SCH_BASE_DAY));
        // Keeps one page on each side alive, so at most three of the adapter's five pooled views
        // are attached at once.
        viewPagerList.setOffscreenPageLimit(1);

        schAdapter.notifyDataSetChanged();
    }

    /**
     * Sets mainReload on the application object. The code here only sets it and never reads it.
     */
    public void setSchCheck() {
        if (m_app != null) {
            m_app.mainReload = true;
        }
    }

    /**
     * Plain holder for a date; month is zero-based, as in Calendar.MONTH.
     */
    public class YearMonthDay {
        public int year;
        public int month;
        public int day;

        public YearMonthDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }
    }

    /**
     * 일정메모의 하루에 날자와 일정내용을 구현
     */
    class SchDaySlidePagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

        /**
         * 3000 loops of 5 pages give 15000 positions. With the base at 7500, roughly 7500 days can
         * be reached in either direction from the base date.
         */
        final static int LOOPS = 3000;
        // 페이지 개수 5
        final static int PAGES = 5;
        final static int BASE_POSITION = 7500;
        private Context mContext;
        final Calendar SCH_BASE_CAL;
        private SchOneDayView[] dayViews;

        private int previousPosition;

        public SchDaySlidePagerAdapter(Context context) {
            mContext = context;
            // set(year, month, day) keeps the current time of day. Only whole-day arithmetic is
            // done on this calendar afterwards.
            Calendar BASE_CAL = Calendar.getInstance();
            BASE_CAL.set(SCH_BASE_YEAR, SCH_BASE_MONTH, SCH_BASE_DAY);
            SCH_BASE_CAL = BASE_CAL;

            dayViews = new SchOneDayView[PAGES];
            for (int i = 0; i < PAGES; ++i) {
                SchOneDayView dayView = new SchOneDayView(SchDetailWidgetActivity.this, false);
                dayViews[i] = dayView;
            }
        }

        /**
         * 항상 기준 위치를 반환
         */
        public int getPosition(int year, int month, int day) {
            return BASE_POSITION;
        }

        /**
         * 위치에 해당하는 날짜를 반환
         */
        public YearMonthDay getYearMonth(int position) {
            // Example: position 7498 is two days before the base date and 7501 is the day after.
            // Calendar.add carries the offset across month and year ends.
            Calendar cal = (Calendar) SCH_BASE_CAL.clone();
            cal.add(Calendar.DATE, position - BASE_POSITION);
            return new YearMonthDay(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
        }

        @Override
        public int getCount() {
            return (LOOPS * PAGES);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Attaches the pooled view at slot position % PAGES, then loads that day's schedule into
         * it. For example, 7500 uses slot 0, 7499 slot 4 and 7501 slot 1. The day string uses
         * month + 1 because Calendar months start at 0.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Calendar view_cal = (Calendar) SCH_BASE_CAL.clone();
            view_cal.add(Calendar.DATE, position - BASE_POSITION);

            int index = position % PAGES;
            SchOneDayView dayView = dayViews[index];

            container.addView(dayViews[index]);

            String dayStr = view_cal.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(view_cal.get(Calendar.MONTH) + 1) + "-" + CommonUtil.dateNotiFormat(view_cal.get(Calendar.DATE));
            dayView.getSchInfo("SchDetailActivity", dayStr, isNoti, stackClear, "", false);

            return dayViews[index];
        }

        /**
         * POSITION_NONE makes notifyDataSetChanged destroy and re-create every attached page, so
         * each rebuild reloads its content.
         */
        @Override
        public int getItemPosition(Object view) {
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object view) {
            container.removeView((View) view);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Records the page on screen when a drag starts. onPageScrolled then changes the date
            // only once the visible page differs from this one.
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                previousPosition = viewPagerList.getCurrentItem();
            }
        }

        /**
         * ViewPager reports the left page and how far it has moved. Rounding the offset adds one
         * once the next page covers at least half the screen. For example, position 7500 with
         * offset 0.6 becomes 7501: the date moves one day ahead and the title, counts and lunar
         * text refresh. Exceptions are ignored, which leaves the previous title.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int offsetPositionTmp = Math.round(positionOffset);
            if (offsetPositionTmp > 0) {
                position += Math.round(positionOffset);
            }
            try {
                if (previousPosition != position) {
                    previousPosition = position;
                    YearMonthDay ymd = getYearMonth(position);
                    date = ymd.year + "-" + CommonUtil.dateNotiFormat((ymd.month + 1)) + "-" + CommonUtil.dateNotiFormat(ymd.day);
                    setTitleDate();
                    if (lunarUse == 1) {
                        tv_lunar.setText(CommonUtil.converSolarToLunar(date));
                        tv_lunar.setVisibility(View.VISIBLE);
                    } else {
                        tv_lunar.setVisibility(View.GONE);
                    }
                }

            } catch (Exception e) {
            }
        }

        @Override
        public void onPageSelected(int position) {
        }

    }

    /**
     * A back press first ends the sort mode and rebuilds the pager, consuming the key. Otherwise
     * it finishes this screen, or, in isNoti or stackClear mode, hands the date over as the back
     * button does and finishes the whole affinity. finish is the fallback if that throws. The menu
     * key is always consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                if (UserManager.getInstance().isSchSort) {
                    UserManager.getInstance().isSchSort = false;
                    gotoSchYearMonthDay(date);
                    return true;
                }
            } catch (Exception e) {

            }
            if (!isNoti) {
                if (stackClear) {
                    // Here m_app is used without the null check that the click handler makes.
                    if (m_app.isWidgetSchUpdate) {
                        m_app.isWidgetSchUpdate = false;
                        m_app.schUpdateDate = date;
                    }
                    try {
                        finishAffinity();
                    } catch (Exception e) {
                        finish();
                    }
                } else {
                    finish();
                }
            } else {
                if (m_app.isWidgetSchUpdate) {
                    m_app.isWidgetSchUpdate = false;
                    m_app.schUpdateDate = date;
                }
                try {
                    finishAffinity();
                } catch (Exception e) {
                    finish();
                }
            }

            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void setResultLauncher() {
        launcher_CalendarPop = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Only RESULT_OK with a non-empty "date" extra moves the pager; a cancel
                        // or empty date keeps the current day.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();
                            String schDate = data.getStringExtra("date");

                            if (!CommonUtil.nvl(schDate).equals("")) {
                                date = CommonUtil.nvl(schDate);
                                gotoSchYearMonthDay(date);
                            }
                        }
                    }
                }
        );
    }
}
