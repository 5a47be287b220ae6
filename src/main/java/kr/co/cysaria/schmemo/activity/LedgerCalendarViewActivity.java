/*
 * Shows the ledger's month calendar through a LedgerMonthlyFragment, with a weekday header row
 * above it and a strip of filter labels: three summary modes plus one row per ledger read from
 * SQLite. The shown month lives in baseYear and baseMonth, with the month zero-based, and the
 * active filter lives in filterIdx. Each filter tap or month jump pushes both into the fragment
 * with setFilterIdx, then gotoYearMonth. onCreate loads theme colors and creates sqliteProc before
 * building the header and labels, and fetches the fragment before replaying the saved summary mode
 * as a click. Touching a day returns that date to the caller.
 */
package kr.co.cysaria.schmemo.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.calendar.WeekOneday;
import kr.co.cysaria.schmemo.fragment.LedgerMonthlyFragment;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.MyYearMonthPickerDialog;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Most fields are view references bound once in onCreate. The values that callbacks share are the
 * shown month, the filter and the theme colors copied from UserManager.
 */
public class LedgerCalendarViewActivity extends BaseActivity {

    /**
     * Application object; onResume reads its isLedgerMonthUpdate flag to decide whether the
     * fragment reloads the current month.
     */
    private SchMemoApplication m_app;
    /**
     * Database helper created in onCreate. It must exist before makeCalendardata and
     * getGroupSetting run, since both read ledger data through it.
     */
    private SQLiteProc sqliteProc;

    private RelativeLayout rl_back;
    private TextView tv_title;

    private LinearLayout ll_root, ll_title;
    private TextView tv_today;
    private ImageView iv_back;
    /**
     * The three tag0 views are the summary-mode labels. Their listeners set filterIdx to 0, -100
     * and -200 and store sumFlag 0, 1 and 2.
     */
    private ImageView iv_tag0, iv_tag0_2, iv_tag0_3;
    private TextView tv_tag0, tv_tag0_2, tv_tag0_3;
    /**
     * Slots 1 to 21 each hold one ledger, filled in list order by getGroupSetting. Ledgers past
     * the twenty-first get no slot.
     */
    private ImageView iv_tag1, iv_tag2, iv_tag3, iv_tag4, iv_tag5, iv_tag6, iv_tag7, iv_tag8, iv_tag9, iv_tag10;
    private ImageView iv_tag11, iv_tag12, iv_tag13, iv_tag14, iv_tag15, iv_tag16, iv_tag17, iv_tag18, iv_tag19, iv_tag20;
    private ImageView iv_tag21;
    private LinearLayout ll_tag0, ll_tag0_2, ll_tag0_3;
    private LinearLayout ll_tag1, ll_tag2, ll_tag3, ll_tag4, ll_tag5, ll_tag6, ll_tag7, ll_tag8, ll_tag9, ll_tag10;
    private LinearLayout ll_tag11, ll_tag12, ll_tag13, ll_tag14, ll_tag15, ll_tag16, ll_tag17, ll_tag18, ll_tag19, ll_tag20;
    private LinearLayout ll_tag21;
    /**
     * Each rl_tagN is the color swatch behind its label, painted from that ledger's data7 color
     * string.
     */
    private RelativeLayout rl_tag1, rl_tag2, rl_tag3, rl_tag4, rl_tag5, rl_tag6, rl_tag7, rl_tag8, rl_tag9, rl_tag10;
    private RelativeLayout rl_tag11, rl_tag12, rl_tag13, rl_tag14, rl_tag15, rl_tag16, rl_tag17, rl_tag18, rl_tag19, rl_tag20;
    private RelativeLayout rl_tag21;
    private TextView tv_tag1, tv_tag2, tv_tag3, tv_tag4, tv_tag5, tv_tag6, tv_tag7, tv_tag8, tv_tag9, tv_tag10;
    private TextView tv_tag11, tv_tag12, tv_tag13, tv_tag14, tv_tag15, tv_tag16, tv_tag17, tv_tag18, tv_tag19, tv_tag20;
    private TextView tv_tag21;
    private RelativeLayout rl_search;
    private ImageView iv_search;

    /**
     * makeCalendardata clears this table and refills it with a single row of seven weekday cells.
     */
    public TableLayout tl_calendar_week;
    /**
     * Draws the month grid. Every month or filter change goes through it, and it reports month
     * paging and day touches back through the listener set in onCreate.
     */
    private LedgerMonthlyFragment mf;

    /**
     * Year and zero-based month of the shown calendar. For example, a month field of 03 in a date
     * string is stored as 2. Filter taps and the today button reload this same month.
     */
    private int baseYear = 0;
    private int baseMonth = 0;

    /**
     * isNoti comes from the launching intent and changes where the on-screen back button goes.
     * isPayment is refreshed in onResume and gates every ad call.
     */
    private boolean isNoti = false, isPayment = false;
    /**
     * Locale language read in setFontStyle and passed to the title formatter in setTitleMonth.
     */
    private String language = "";

    /**
     * Filter handed to the fragment. The values 0, -100 and -200 are the three summary modes; any
     * other value is a ledger idx read from a slot's tag. It starts at -200, the third summary
     * label's value, until onCreate replays the saved mode.
     */
    public int filterIdx = -200;

    private RelativeLayout rl_ad;
    private AdView adview;

    private RelativeLayout rl_daum_ad;

    /**
     * Theme values copied from UserManager's static fields in setFontStyle. isDarkMode picks the
     * swatch drawable in setTagColor, and iconType picks the summary icons.
     */
    private int alertDialogColor = 0;
    private int textColor = 0;
    private int iconType = 0;
    private int isDarkMode = 0;
    private int dateNotiType = 0;
    private int fontScaleFlag = 0;
    private int fontType = 0;

    /**
     * Colors reused after setFontStyle returns. The header row takes the background, line, text
     * and weekend colors, and focusTextColor marks the selected filter label.
     */
    private int bgColor = 0;
    private int lineColor = 0;
    private int satTextColor = 0;
    private int sunTextColor = 0;
    private int focusTextColor = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ledger_calendar_view);

        m_app = (SchMemoApplication)getApplication();

        Intent intent = getIntent();
        // Optional extras. date is a dash-separated string whose first two fields choose the first
        // month shown; isMain is forwarded to the fragment; isNoti reroutes the back button to
        // MainActivity.
        String date = intent.getStringExtra("date");
        boolean isMain = intent.getBooleanExtra("isMain", false);
        isNoti = intent.getBooleanExtra("isNoti", false);

        rl_back = findViewById(R.id.rl_back);
        tv_title = findViewById(R.id.tv_title);
        ll_root = findViewById(R.id.ll_root);
        ll_title = findViewById(R.id.ll_title);
        tv_today = findViewById(R.id.tv_today);
        iv_back = findViewById(R.id.iv_back);
        iv_tag0 = findViewById(R.id.iv_tag0);
        tv_tag0 = findViewById(R.id.tv_tag0);
        tv_tag0_2 = findViewById(R.id.tv_tag0_2);
        iv_tag0_2 = findViewById(R.id.iv_tag0_2);
        tv_tag0_3 = findViewById(R.id.tv_tag0_3);
        iv_tag0_3 = findViewById(R.id.iv_tag0_3);
        iv_tag1 = findViewById(R.id.iv_tag1);
        tv_tag1 = findViewById(R.id.tv_tag1);
        iv_tag2 = findViewById(R.id.iv_tag2);
        tv_tag2 = findViewById(R.id.tv_tag2);
        iv_tag3 = findViewById(R.id.iv_tag3);
        tv_tag3 = findViewById(R.id.tv_tag3);
        iv_tag4 = findViewById(R.id.iv_tag4);
        tv_tag4 = findViewById(R.id.tv_tag4);
        iv_tag5 = findViewById(R.id.iv_tag5);
        tv_tag5 = findViewById(R.id.tv_tag5);
        iv_tag6 = findViewById(R.id.iv_tag6);
        tv_tag6 = findViewById(R.id.tv_tag6);
        iv_tag7 = findViewById(R.id.iv_tag7);
        tv_tag7 = findViewById(R.id.tv_tag7);
        iv_tag8 = findViewById(R.id.iv_tag8);
        tv_tag8 = findViewById(R.id.tv_tag8);
        iv_tag9 = findViewById(R.id.iv_tag9);
        tv_tag9 = findViewById(R.id.tv_tag9);
        iv_tag10 = findViewById(R.id.iv_tag10);
        tv_tag10 = findViewById(R.id.tv_tag10);
        iv_tag11 = findViewById(R.id.iv_tag11);
        tv_tag11 = findViewById(R.id.tv_tag11);
        iv_tag12 = findViewById(R.id.iv_tag12);
        tv_tag12 = findViewById(R.id.tv_tag12);
        iv_tag13 = findViewById(R.id.iv_tag13);
        tv_tag13 = findViewById(R.id.tv_tag13);
        iv_tag14 = findViewById(R.id.iv_tag14);
        tv_tag14 = findViewById(R.id.tv_tag14);
        iv_tag15 = findViewById(R.id.iv_tag15);
        tv_tag15 = findViewById(R.id.tv_tag15);
        iv_tag16 = findViewById(R.id.iv_tag16);
        tv_tag16 = findViewById(R.id.tv_tag16);
        iv_tag17 = findViewById(R.id.iv_tag17);
        tv_tag17 = findViewById(R.id.tv_tag17);
        iv_tag18 = findViewById(R.id.iv_tag18);
        tv_tag18 = findViewById(R.id.tv_tag18);
        iv_tag19 = findViewById(R.id.iv_tag19);
        tv_tag19 = findViewById(R.id.tv_tag19);
        iv_tag20 = findViewById(R.id.iv_tag20);
        tv_tag20 = findViewById(R.id.tv_tag20);
        iv_tag21 = findViewById(R.id.iv_tag21);
        tv_tag21 = findViewById(R.id.tv_tag21);
        ll_tag0 = findViewById(R.id.ll_tag0);
        ll_tag0_2 = findViewById(R.id.ll_tag0_2);
        ll_tag0_3 = findViewById(R.id.ll_tag0_3);
        ll_tag1 = findViewById(R.id.ll_tag1);
        ll_tag2 = findViewById(R.id.ll_tag2);
        ll_tag3 = findViewById(R.id.ll_tag3);
        ll_tag4 = findViewById(R.id.ll_tag4);
        ll_tag5 = findViewById(R.id.ll_tag5);
        ll_tag6 = findViewById(R.id.ll_tag6);
        ll_tag7 = findViewById(R.id.ll_tag7);
        ll_tag8 = findViewById(R.id.ll_tag8);
        ll_tag9 = findViewById(R.id.ll_tag9);
        ll_tag10 = findViewById(R.id.ll_tag10);
        ll_tag11 = findViewById(R.id.ll_tag11);
        ll_tag12 = findViewById(R.id.ll_tag12);
        ll_tag13 = findViewById(R.id.ll_tag13);
        ll_tag14 = findViewById(R.id.ll_tag14);
        ll_tag15 = findViewById(R.id.ll_tag15);
        ll_tag16 = findViewById(R.id.ll_tag16);
        ll_tag17 = findViewById(R.id.ll_tag17);
        ll_tag18 = findViewById(R.id.ll_tag18);
        ll_tag19 = findViewById(R.id.ll_tag19);
        ll_tag20 = findViewById(R.id.ll_tag20);
        ll_tag21 = findViewById(R.id.ll_tag21);
        rl_tag1 = findViewById(R.id.rl_tag1);
        rl_tag2 = findViewById(R.id.rl_tag2);
        rl_tag3 = findViewById(R.id.rl_tag3);
        rl_tag4 = findViewById(R.id.rl_tag4);
        rl_tag5 = findViewById(R.id.rl_tag5);
        rl_tag6 = findViewById(R.id.rl_tag6);
        rl_tag7 = findViewById(R.id.rl_tag7);
        rl_tag8 = findViewById(R.id.rl_tag8);
        rl_tag9 = findViewById(R.id.rl_tag9);
        rl_tag10 = findViewById(R.id.rl_tag10);
        rl_tag11 = findViewById(R.id.rl_tag11);
        rl_tag12 = findViewById(R.id.rl_tag12);
        rl_tag13 = findViewById(R.id.rl_tag13);
        rl_tag14 = findViewById(R.id.rl_tag14);
        rl_tag15 = findViewById(R.id.rl_tag15);
        rl_tag16 = findViewById(R.id.rl_tag16);
        rl_tag17 = findViewById(R.id.rl_tag17);
        rl_tag18 = findViewById(R.id.rl_tag18);
        rl_tag19 = findViewById(R.id.rl_tag19);
        rl_tag20 = findViewById(R.id.rl_tag20);
        rl_tag21 = findViewById(R.id.rl_tag21);

        rl_search = findViewById(R.id.rl_search);
        iv_search = findViewById(R.id.iv_search);

        tl_calendar_week = findViewById(R.id.tl_calendar_week);

        rl_ad = findViewById(R.id.rl_ad);
        adview = findViewById(R.id.adview);

        rl_daum_ad = findViewById(R.id.rl_daum_ad);

        // 시스템바 인셋을 루트 레이아웃 패딩으로 적용
        InsetUtil.applySystemBarsPadding(ll_root);

        // Created before makeCalendardata and getGroupSetting, which both read ledger settings
        // through it.
        sqliteProc = new SQLiteProc(this);

        // Theme values must be loaded first, because makeCalendardata, setTagColor and the label
        // listeners read the fields this fills.
        setFontStyle();
        // Listeners are attached before mf is assigned. They only use mf when clicked, which
        // happens after the fragment is fetched below.
        setOnClickEvent();

        makeCalendardata();
        // For paid users both ad containers are hidden. Otherwise a banner loads only when
        // UserManager.ad is 1.
        paymentCheck();

        getGroupSetting();

        // The default month is today's: year from the first dash field, and the month from the
        // second minus one so it becomes zero-based. The date extra may override this below.
        String[] date_array = CommonUtil.currentDate().split("-");
        baseYear = Integer.parseInt(date_array[0]);
        baseMonth = Integer.parseInt(date_array[1]) - 1;

        // The fragment is declared in the layout under R.id.monthly, so it is available once
        // setContentView has run and can be configured here.
        mf = (LedgerMonthlyFragment) getSupportFragmentManager().findFragmentById(R.id.monthly);
        mf.setCallFlag(isMain);
        // The fragment's month reports are where baseYear and baseMonth follow paging. The title
        // is rebuilt from the first day of the reported month.
        mf.setOnMonthChangeListener(new LedgerMonthlyFragment.OnMonthChangeListener() {
            @Override
            public void onChange(int y, int m) {
                baseYear = y;
                baseMonth = m;

                // Converts back to a one-based month for display: an m of 2 passes 3 to
                // dateNotiFormat. The day is fixed at 01 because only the month matters for the
                // title.
                String show_date = y + "-" + CommonUtil.dateNotiFormat(m + 1) + "-01";
                setTitleMonth(show_date);
            }

            // A touched day ends this screen. The date goes back to the caller with RESULT_OK
            // under the same "date" key this activity reads as input.
            @Override
            public void onTouch(String date) {
                Intent intent = new Intent();
                intent.putExtra("date", date);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        // nvl covers a missing extra, so no date keeps today's month. A given date needs at least
        // two dash fields with numeric year and month, or parsing throws.
        if(!CommonUtil.nvl(date).equals("")) {
            String[] date_set = date.split("-");
            baseYear = Integer.parseInt(date_set[0]);
            baseMonth = Integer.parseInt(date_set[1]) - 1;
        }
        // Loads the first month before any filter is chosen. The replayed click below calls
        // gotoYearMonth again with the restored filter.
        mf.gotoYearMonth(baseYear, baseMonth);

        // Restores the last summary mode. sumFlag 0, 1 or 2 replays a click on the matching label,
        // which sets filterIdx, reloads the month and writes the same flag back. Any other value
        // leaves filterIdx at -200 with no label highlighted. performClick runs the listener
        // whether or not that label is visible.
        SharedPreferences option_pref = getSharedPreferences("ledgerOptionData", MODE_PRIVATE);
        int sumFlag = option_pref.getInt("sumFlag", 0);
        if(sumFlag == 0) {
            ll_tag0.performClick();
        } else if(sumFlag == 1) {
            ll_tag0_2.performClick();
        } else if(sumFlag == 2) {
            ll_tag0_3.performClick();
        }
    }

    /**
     * Copies the theme from UserManager's static fields, then applies fonts and colors to the
     * title, the today button and every filter label, and tints the status bar. Only some values
     * are kept in fields; the rest are used once here.
     */
    private void setFontStyle() {
        language = CommonUtil.getLocalesLanguage(this);
        String country = CommonUtil.getLocalesCountry(this);

        UserManager userManager = UserManager.getInstance();
        isDarkMode = UserManager.isDarkMode;
        userManager = UserManager.getInstance();
        iconType = UserManager.iconType;
        userManager = UserManager.getInstance();
        bgColor = UserManager.bgColor;
        userManager = UserManager.getInstance();
        textColor = UserManager.textColor;
        userManager = UserManager.getInstance();
        int pointTextColor = UserManager.pointTextColor;
        userManager = UserManager.getInstance();
        int pointBgColor = UserManager.pointBgColor;
        userManager = UserManager.getInstance();
        int disableTextColor = UserManager.disableTextColor;
        userManager = UserManager.getInstance();
        satTextColor = UserManager.satTextColor;
        userManager = UserManager.getInstance();
        sunTextColor = UserManager.sunTextColor;
        userManager = UserManager.getInstance();
        alertDialogColor = UserManager.alertDialogColor;
        userManager = UserManager.getInstance();
        lineColor = UserManager.lineColor;
        userManager = UserManager.getInstance();
        focusTextColor = UserManager.focusTextColor;
        userManager = UserManager.getInstance();
        int statusTextColor = UserManager.statusTextColor;
        userManager = UserManager.getInstance();
        int color1 = UserManager.color1;
        userManager = UserManager.getInstance();
        int color2 = UserManager.color2;
        userManager = UserManager.getInstance();
        int color3 = UserManager.color3;
        userManager = UserManager.getInstance();
        int color4 = UserManager.color4;
        userManager = UserManager.getInstance();
        int color5 = UserManager.color5;
        userManager = UserManager.getInstance();
        int color6 = UserManager.color6;
        userManager = UserManager.getInstance();
        int color7 = UserManager.color7;
        userManager = UserManager.getInstance();
        int color8 = UserManager.color8;
        userManager = UserManager.getInstance();
        int color9 = UserManager.color9;
        userManager = UserManager.getInstance();
        int color10 = UserManager.color10;
        userManager = UserManager.getInstance();
        int color11 = UserManager.color11;
        userManager = UserManager.getInstance();
        int color12 = UserManager.color12;
        userManager = UserManager.getInstance();
        int color13 = UserManager.color13;
        userManager = UserManager.getInstance();
        int color14 = UserManager.color14;
        userManager = UserManager.getInstance();
        int color15 = UserManager.color15;
        userManager = UserManager.getInstance();
        int color16 = UserManager.color16;
        userManager = UserManager.getInstance();
        int color17 = UserManager.color17;
        userManager = UserManager.getInstance();
        int color18 = UserManager.color18;
        userManager = UserManager.getInstance();
        int color19 = UserManager.color19;
        userManager = UserManager.getInstance();
        int color20 = UserManager.color20;

        userManager = UserManager.getInstance();
        dateNotiType = UserManager.dateNotiType;
        userManager = UserManager.getInstance();
        fontScaleFlag = UserManager.fontScaleFlag;
        userManager = UserManager.getInstance();
        fontType = UserManager.fontType;

        // The title and today button use bold sizes 16 and 14; every filter label uses regular
        // size 13.
        CommonUtil.setFontTypeBold(this, tv_title, 16);
        CommonUtil.setFontTypeBold(this, tv_today, 14);
        CommonUtil.setFontType(this, tv_tag0, 13);
        CommonUtil.setFontType(this, tv_tag0_2, 13);
        CommonUtil.setFontType(this, tv_tag0_3, 13);
        CommonUtil.setFontType(this, tv_tag1, 13);
        CommonUtil.setFontType(this, tv_tag2, 13);
        CommonUtil.setFontType(this, tv_tag3, 13);
        CommonUtil.setFontType(this, tv_tag4, 13);
        CommonUtil.setFontType(this, tv_tag5, 13);
        CommonUtil.setFontType(this, tv_tag6, 13);
        CommonUtil.setFontType(this, tv_tag7, 13);
        CommonUtil.setFontType(this, tv_tag8, 13);
        CommonUtil.setFontType(this, tv_tag9, 13);
        CommonUtil.setFontType(this, tv_tag10, 13);
        CommonUtil.setFontType(this, tv_tag11, 13);
        CommonUtil.setFontType(this, tv_tag12, 13);
        CommonUtil.setFontType(this, tv_tag13, 13);
        CommonUtil.setFontType(this, tv_tag14, 13);
        CommonUtil.setFontType(this, tv_tag15, 13);
        CommonUtil.setFontType(this, tv_tag16, 13);
        CommonUtil.setFontType(this, tv_tag17, 13);
        CommonUtil.setFontType(this, tv_tag18, 13);
        CommonUtil.setFontType(this, tv_tag19, 13);
        CommonUtil.setFontType(this, tv_tag20, 13);
        CommonUtil.setFontType(this, tv_tag21, 13);

        // statusBar
        try {
            // The status bar takes the page background color. A statusTextColor of 0 requests the
            // light-status-bar appearance (dark icons); any other value clears it. Android R and
            // later use WindowInsetsController, M through Q use visibility flags, and earlier
            // versions only get the color. Any exception is swallowed, and the screen opens with
            // whatever was already applied.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowInsetsController windowInsetsController = getWindow().getDecorView().getWindowInsetsController();
                    if(statusTextColor == 0){
                        windowInsetsController.setSystemBarsAppearance(
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }else{
                        windowInsetsController.setSystemBarsAppearance(
                                0,
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                }else {
                    if(statusTextColor == 0){
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }else{
                        // setSystemUiVisibility(0) clears every system UI flag on the decor view,
                        // not only the light-status-bar one.
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }
        } catch (Exception e) {}

        ll_root.setBackgroundColor(bgColor);
        // The title bar uses color2, and the back and search icons are tinted with color9.
        ll_title.setBackgroundColor(color2);

        tv_title.setTextColor(textColor);
        tv_today.setTextColor(textColor);
        tv_tag1.setTextColor(textColor);
        tv_tag2.setTextColor(textColor);
        tv_tag3.setTextColor(textColor);
        tv_tag4.setTextColor(textColor);
        tv_tag5.setTextColor(textColor);
        tv_tag6.setTextColor(textColor);
        tv_tag7.setTextColor(textColor);
        tv_tag8.setTextColor(textColor);
        tv_tag9.setTextColor(textColor);
        tv_tag10.setTextColor(textColor);
        tv_tag11.setTextColor(textColor);
        tv_tag12.setTextColor(textColor);
        tv_tag13.setTextColor(textColor);
        tv_tag14.setTextColor(textColor);
        tv_tag15.setTextColor(textColor);
        tv_tag16.setTextColor(textColor);
        tv_tag17.setTextColor(textColor);
        tv_tag18.setTextColor(textColor);
        tv_tag19.setTextColor(textColor);
        tv_tag20.setTextColor(textColor);
        tv_tag21.setTextColor(textColor);
        tv_tag0.setTextColor(textColor);
        tv_tag0_2.setTextColor(textColor);
        tv_tag0_3.setTextColor(textColor);

        iv_back.setColorFilter(color9);
        iv_search.setColorFilter(color9);

        // An iconType of 0 selects the all_tag icon for all three summary labels; any other value
        // selects all_tag_t1.
        if(iconType == 0) {
            iv_tag0.setImageResource(R.drawable.all_tag);
            iv_tag0_2.setImageResource(R.drawable.all_tag);
            iv_tag0_3.setImageResource(R.drawable.all_tag);
        } else {
            iv_tag0.setImageResource(R.drawable.all_tag_t1);
            iv_tag0_2.setImageResource(R.drawable.all_tag_t1);
            iv_tag0_3.setImageResource(R.drawable.all_tag_t1);
        }
    }

    /**
     * Formats the title through CommonUtil using language and dateNotiType, which are only set by
     * setFontStyle. Calls therefore need setFontStyle to have run first.
     */
    private void setTitleMonth(String aDate) {
        String date = CommonUtil.getTitleDateShortFormat(this, language, aDate, dateNotiType);
        tv_title.setText(date);
    }

    /**
     * Runs once from onCreate. onResume repeats only the paid branch, so a purchase made on
     * another screen hides the ads on return.
     */
    private void paymentCheck() {
        isPayment = CommonUtil.paymentCheck(this);
        if(isPayment == true) {
            rl_ad.setVisibility(View.GONE);
            rl_daum_ad.setVisibility(View.GONE);
        } else {
            UserManager userManager = UserManager.getInstance();
            // Only an ad value of 1 loads a banner; other values leave the ad setup untouched
            // here.
            if(UserManager.ad == 1) {
                setAds();
            } else {
                userManager = UserManager.getInstance();
                int ad = UserManager.ad;
            }
        }
    }

    /**
     * Runs on first start and after every return to this screen. It re-checks payment, optionally
     * reloads the month, and resumes the banner.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // This result also decides below whether the ad view is resumed.
        isPayment = CommonUtil.paymentCheck(this);
        if(isPayment == true) {
            rl_ad.setVisibility(View.GONE);
            rl_daum_ad.setVisibility(View.GONE);
        }

        try {
            // When the application flag is set, the fragment reloads the stored month with the
            // current filter, so changes made on other screens appear. This class never clears the
            // flag, and any error here is ignored.
            if(m_app != null && m_app.isLedgerMonthUpdate == true) {
                mf.gotoYearMonth(baseYear, baseMonth);
            }
        } catch(Exception e) {}

        if(isPayment == false) {
            try {
                UserManager userManager = UserManager.getInstance();
                if(UserManager.ad == 1) {
                    // Resume, pause and destroy reach the AdView only for unpaid users with an ad
                    // value of 1, the same condition under which setAds loaded it.
                    if(adview == null) return;
                    adview.resume();
                } else {
                    userManager = UserManager.getInstance();
                    int ad = UserManager.ad;
                }
            } catch(Exception e) {}
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if(isPayment == false) {
            try {
                UserManager userManager = UserManager.getInstance();
                if(UserManager.ad == 1) {
                    if(adview == null) return;
                    adview.pause();
                } else {
                    userManager = UserManager.getInstance();
                    int ad = UserManager.ad;
                }
            } catch(Exception e) {}
        }
    }

    @Override
    protected void onDestroy() {
        // The ad view is destroyed after the activity's own teardown has run.
        super.onDestroy();

        if(isPayment == false) {
            try {
                UserManager userManager = UserManager.getInstance();
                if(UserManager.ad == 1) {
                    if(adview == null) return;
                    adview.destroy();
                } else {
                    userManager = UserManager.getInstance();
                    int ad = UserManager.ad;
                }
            } catch(Exception e) {}
        }
    }

    /**
     * Shows the banner container, hides rl_daum_ad, and loads a default AdRequest into adview. A
     * failed load is only logged with its error code under the myLog tag. An exception during
     * setup is swallowed and leaves the container empty.
     */
    private void setAds() {
        rl_ad.setVisibility(View.VISIBLE);
        rl_daum_ad.setVisibility(View.GONE);

        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            adview.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError errorCode) {

                    Log.d("myLog", "onAdFailedToLoad :: errorCode = " + errorCode.getCode() );
                }

            });
            adview.loadAd(adRequest);
        } catch(Exception e) {}
    }

    /**
     * Builds the filter strip. The first summary label always gets its text. The other two appear
     * only when there is more than one ledger. Then every ledger slot is hidden, and the first 21
     * ledgers refill slots 1 to 21 in list order.
     */
    private void getGroupSetting() {
        ArrayList<MultiItem> groupList = sqliteProc.getLedgerList("", false);

        tv_tag0.setText(getResources().getString(R.string.ledger_cal_total));
        // With zero or one ledger, the second and third summary labels keep whatever visibility
        // the layout gives them.
        if(groupList.size() > 1) {
            tv_tag0_2.setText(getResources().getString(R.string.ledger_cal_ledger_total));
            ll_tag0_2.setVisibility(View.VISIBLE);
        }
        if(groupList.size() > 1) {
            tv_tag0_3.setText(getResources().getString(R.string.ledger_cal_item_total));
            ll_tag0_3.setVisibility(View.VISIBLE);
        }
        // Hiding every slot first keeps unused slots hidden. With 3 ledgers, for example, slots 4
        // to 21 stay GONE.
        ll_tag1.setVisibility(View.GONE);
        ll_tag2.setVisibility(View.GONE);
        ll_tag3.setVisibility(View.GONE);
        ll_tag4.setVisibility(View.GONE);
        ll_tag5.setVisibility(View.GONE);
        ll_tag6.setVisibility(View.GONE);
        ll_tag7.setVisibility(View.GONE);
        ll_tag8.setVisibility(View.GONE);
        ll_tag9.setVisibility(View.GONE);
        ll_tag10.setVisibility(View.GONE);
        ll_tag11.setVisibility(View.GONE);
        ll_tag12.setVisibility(View.GONE);
        ll_tag13.setVisibility(View.GONE);
        ll_tag14.setVisibility(View.GONE);
        ll_tag15.setVisibility(View.GONE);
        ll_tag16.setVisibility(View.GONE);
        ll_tag17.setVisibility(View.GONE);
        ll_tag18.setVisibility(View.GONE);
        ll_tag19.setVisibility(View.GONE);
        ll_tag20.setVisibility(View.GONE);
        ll_tag21.setVisibility(View.GONE);

        for(int i = 0; i < groupList.size(); i++) {
            if(i == 0) {
                setTagColor(iv_tag1);
                // data7 must be a string Color.parseColor accepts, such as a #RRGGBB value.
                // Anything else throws IllegalArgumentException out of this method and out of
                // onCreate.
                rl_tag1.setBackgroundColor(Color.parseColor(groupList.get(i).data7));
                // data3 is the visible label. The idx is stored as the view tag, and the slot's
                // click listener unboxes it back into filterIdx.
                tv_tag1.setText(groupList.get(i).data3);
                ll_tag1.setVisibility(View.VISIBLE);
                ll_tag1.setTag(groupList.get(i).idx);
            } else if(i == 1) {
                setTagColor(iv_tag2);
                rl_tag2.setBackgroundColor(Color.parseColor(groupList.get(i).data7));
                tv_tag2.setText(groupList.get(i).data3);
                ll_tag2.setVisibility(View.VISIBLE);
                ll_tag2.setTag(groupList.get(i).idx);
            } else if(i == 2) {
                setTagColor(iv_tag3);
                rl_tag3.setBackgroundColor(Color.parseColor(groupList.get(i).data7));
                tv_tag3.setText(groupList.get(i).data3);
                ll_tag3.setVisibility(View.VISIBLE);
                ll_tag3.setTag(groupList.get(i).idx);
            } else if(i == 3) {
                setTagColor(iv_tag4);
                rl_tag4.setBackgroundColor(Color.parseColor(groupList.get(i).data7));
                tv_tag4.setText(groupList.get(i).data3);
                ll_tag4.setVisibility(View.VISIBLE);
                ll_tag4.setTag(groupList.get(i).idx);
            } else if(i == 4) {
                setTagColor(iv_tag5);
                rl_tag5.setBackgroundColor(Color.parseColor(groupList.get(i).data7));
                tv_tag5.setText(groupList.get(i).data3);
                ll_tag5.setVisibility(View.VISIBLE);
                ll_tag5.setTag(groupList.get(i).idx);
            } else if(i == 5) {
                setTagColor(iv_tag6);
                rl_tag6.setBackgroundColor(Color.parseColor(groupList.get(i).data7));
                tv_tag6.setText(groupList.get(i).data3);
                ll_tag6.setVisibility(View.VISIBLE);
                ll_tag6.setTag(groupList.get(i).idx);
            } else if(i == 6) {
                setTagColor(iv_tag7);
                rl_tag7.setBackgroundColor(Color.parseColor(groupList.get(i).data7));
                tv_tag7.setText(groupList.get(i).data3);
                ll_tag7.setVisibility(View.VISIBLE);
                ll_tag7.setTag(groupList.get(i).idx);
            } else if(i == 7) {
                setTagColor(iv_tag8);
                rl_tag8.setBackgroundColor(Color.parseColor(groupList.get(i).data7));
                tv_tag8.setText(groupList.get(i).data3);
                ll_tag8.setVisibility(View.VISIBLE);
                ll_tag8.setTag(groupList.get(i).idx);
            } else if(i == 8) {
                setTagColor(iv_tag9);
                rl_tag9.setBackgroundColor(Color.parseColor(groupList.get(i).data7));
                tv_tag9.setText(groupList.get(i).data3);
                ll_tag9.setVisibility(View.VISIBLE);
                ll_tag9.setTag(groupList.get(i).idx);
            } else if(i == 9) {
                setTagColor(iv_tag10);
                rl_tag10.setBackgroundColor(Color.parseColor(groupList.get(i).data7));
                tv_tag10.setText(groupList.get(i).data3);
                ll_tag10.setVisibility(View.VISIBLE);
                ll_tag10.setTag(groupList.get(i).idx);
            } else if(i == 10) {
                setTagColor(iv_tag11);
                rl_tag11.setBackgroundColor(Color.parseColor(groupList.get(i).data7));
                tv_tag11.setText(groupList.get(i).data3);
                ll_tag11.setVisibility(View.VISIBLE);
                ll_tag11.setTag(groupList.get(i).idx);
            } else if(i == 11) {
                setTagColor(iv_tag12);
                rl_tag12.setBackgroundColor(Color.parseColor(groupList.get(i).data7));
                tv_tag12.setText(groupList.get(i).data3);
                ll_tag12.setVisibility(View.VISIBLE);
                ll_tag12.setTag(groupList.get(i).idx);
            } else if(i == 12) {
                setTagColor(iv_tag13);
                rl_tag13.setBackgroundColor(Color.parseColor(groupList.get(i).data7));
                tv_tag13.setText(groupList.get(i).data3);
                ll_tag13.setVisibility(View.VISIBLE);
                ll_tag13.setTag(groupList.get(i).idx);
            } else if(i == 13) {
                setTagColor(iv_tag14);
                rl_tag14.setBackgroundColor(Color.parseColor(groupList.get(i).data7));
                tv_tag14.setText(groupList.get(i).data3);
                ll_tag14.setVisibility(View.VISIBLE);
                ll_tag14.setTag(groupList.get(i).idx);
            } else if(i == 14) {
                setTagColor(iv_tag15);
                rl_tag15.setBackgroundColor(Color.parseColor(groupList.get(i).data7));
                tv_tag15.setText(groupList.get(i).data3);
                ll_tag15.setVisibility(View.VISIBLE);
                ll_tag15.setTag(groupList.get(i).idx);
            } else if(i == 15) {
                setTagColor(iv_tag16);
                rl_tag16.setBackgroundColor(Color.parseColor(groupList.get(i).data7));
                tv_tag16.setText(groupList.get(i).data3);
                ll_tag16.setVisibility(View.VISIBLE);
                ll_tag16.setTag(groupList.get(i).idx);
            } else if(i == 16) {
                setTagColor(iv_tag17);
                rl_tag17.setBackgroundColor(Color.parseColor(groupList.get(i).data7));
                tv_tag17.setText(groupList.get(i).data3);
                ll_tag17.setVisibility(View.VISIBLE);
                ll_tag17.setTag(groupList.get(i).idx);
            } else if(i == 17) {
                setTagColor(iv_tag18);
                rl_tag18.setBackgroundColor(Color.parseColor(groupList.get(i).data7));
                tv_tag18.setText(groupList.get(i).data3);
                ll_tag18.setVisibility(View.VISIBLE);
                ll_tag18.setTag(groupList.get(i).idx);
            } else if(i == 18) {
                setTagColor(iv_tag19);
                rl_tag19.setBackgroundColor(Color.parseColor(groupList.get(i).data7));
                tv_tag19.setText(groupList.get(i).data3);
                ll_tag19.setVisibility(View.VISIBLE);
                ll_tag19.setTag(groupList.get(i).idx);
            } else if(i == 19) {
                setTagColor(iv_tag20);
                rl_tag20.setBackgroundColor(Color.parseColor(groupList.get(i).data7));
                tv_tag20.setText(groupList.get(i).data3);
                ll_tag20.setVisibility(View.VISIBLE);
                ll_tag20.setTag(groupList.get(i).idx);
            } else if(i == 20) {
                setTagColor(iv_tag21);
                rl_tag21.setBackgroundColor(Color.parseColor(groupList.get(i).data7));
                tv_tag21.setText(groupList.get(i).data3);
                ll_tag21.setVisibility(View.VISIBLE);
                ll_tag21.setTag(groupList.get(i).idx);
            }
        }
    }

    /**
     * Picks the swatch background from the isDarkMode theme number. 1 gives clear_tag_dark, 2
     * through 12 give clear_tag1 through clear_tag11, and 0 or any other value gives clear_tag.
     */
    private void setTagColor(ImageView img) {
        if(isDarkMode == 1) {
            img.setBackgroundResource(R.drawable.clear_tag_dark);
        } else if(isDarkMode == 2) {
            img.setBackgroundResource(R.drawable.clear_tag1);
        } else if(isDarkMode == 3) {
            img.setBackgroundResource(R.drawable.clear_tag2);
        } else if(isDarkMode == 4) {
            img.setBackgroundResource(R.drawable.clear_tag3);
        } else if(isDarkMode == 5) {
            img.setBackgroundResource(R.drawable.clear_tag4);
        } else if(isDarkMode == 6) {
            img.setBackgroundResource(R.drawable.clear_tag5);
        } else if(isDarkMode == 7) {
            img.setBackgroundResource(R.drawable.clear_tag6);
        } else if(isDarkMode == 8) {
            img.setBackgroundResource(R.drawable.clear_tag7);
        } else if(isDarkMode == 9) {
            img.setBackgroundResource(R.drawable.clear_tag8);
        } else if(isDarkMode == 10) {
            img.setBackgroundResource(R.drawable.clear_tag9);
        } else if(isDarkMode == 11) {
            img.setBackgroundResource(R.drawable.clear_tag10);
        } else if(isDarkMode == 12) {
            img.setBackgroundResource(R.drawable.clear_tag11);
        } else {
            img.setBackgroundResource(R.drawable.clear_tag);
        }
    }

    /**
     * Wires every tappable view. The ledger slot listeners share one pattern: clear highlights,
     * highlight their own label, read their tag as filterIdx, and reload the month. Unlike the
     * summary labels, they do not store their choice.
     */
    private void setOnClickEvent() {
        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LedgerCalendarViewActivity.this, LedgerSearchListActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses a search screen already in the task and closes
                // anything above it, instead of stacking a second copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // User data is reloaded before the picker opens. The picker starts at the shown
                // year and zero-based month, and its result arrives in datePickerListener.
                CommonUtil.loadUserData(LedgerCalendarViewActivity.this);

                MyYearMonthPickerDialog datePicker = new MyYearMonthPickerDialog();
                datePicker.setBaseDate(baseYear, baseMonth);
                datePicker.setListener(datePickerListener);
                datePicker.show(getSupportFragmentManager(), "datePicker");
            }
        });

        tv_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to today's month with the same parse as onCreate. It updates baseYear and
                // baseMonth directly before asking the fragment for that month.
                String today = CommonUtil.currentDate();
                String[] split = today.split("-");
                baseYear = Integer.parseInt(split[0]);
                baseMonth = Integer.parseInt(split[1]) - 1;

                mf.gotoYearMonth(baseYear, baseMonth);
            }
        });

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When opened normally, back just closes. When opened from a notification, it
                // starts MainActivity with isNotiHome set, closes this screen, and passes zero
                // animation resources so no transition plays.
                if(isNoti == false) {
                    finish();
                } else {
                    Intent intent = new Intent(LedgerCalendarViewActivity.this, MainActivity.class);
                    intent.putExtra("isNotiHome", true);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(0, 0);
                }
            }
        });

        ll_tag0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every highlight first leaves exactly one label in focusTextColor.
                tagFocusClear();
                tv_tag0.setTextColor(focusTextColor);

                filterIdx = 0;
                mf.setFilterIdx(filterIdx);
                mf.gotoYearMonth(baseYear, baseMonth);

                // The mode is stored in ledgerOptionData as sumFlag 0. commit writes
                // synchronously, so onCreate reads it on the next visit.
                SharedPreferences option_pref = getSharedPreferences("ledgerOptionData", MODE_PRIVATE);
                SharedPreferences.Editor edit = option_pref.edit();
                edit.putInt("sumFlag", 0);
                edit.commit();
            }
        });
        ll_tag0_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tagFocusClear();
                tv_tag0_2.setTextColor(focusTextColor);

                // The second summary mode pairs filter value -100 with stored sumFlag 1.
                filterIdx = -100;
                mf.setFilterIdx(filterIdx);
                mf.gotoYearMonth(baseYear, baseMonth);

                SharedPreferences option_pref = getSharedPreferences("ledgerOptionData", MODE_PRIVATE);
                SharedPreferences.Editor edit = option_pref.edit();
                edit.putInt("sumFlag", 1);
                edit.commit();
            }
        });
        ll_tag0_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tagFocusClear();
                tv_tag0_3.setTextColor(focusTextColor);

                // The third summary mode pairs filter value -200, also filterIdx's initial value,
                // with stored sumFlag 2.
                filterIdx = -200;
                mf.setFilterIdx(filterIdx);
                mf.gotoYearMonth(baseYear, baseMonth);

                SharedPreferences option_pref = getSharedPreferences("ledgerOptionData", MODE_PRIVATE);
                SharedPreferences.Editor edit = option_pref.edit();
                edit.putInt("sumFlag", 2);
                edit.commit();
            }
        });
        ll_tag1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tagFocusClear();
                tv_tag1.setTextColor(focusTextColor);

                // idx stays 0 if the tag is missing or not an Integer, since the failed unboxing
                // is caught. That is the same value the first summary label sends.
                int idx = 0;
                try {
                    idx = (int) ll_tag1.getTag();
                } catch(Exception e) {}

                filterIdx = idx;
                mf.setFilterIdx(filterIdx);
                mf.gotoYearMonth(baseYear, baseMonth);
            }
        });
        ll_tag2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tagFocusClear();
                tv_tag2.setTextColor(focusTextColor);

                int idx = 0;
                try {
                    idx = (int) ll_tag2.getTag();
                } catch(Exception e) {}

                filterIdx = idx;
                mf.setFilterIdx(filterIdx);
                mf.gotoYearMonth(baseYear, baseMonth);
            }
        });
        ll_tag3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tagFocusClear();
                tv_tag3.setTextColor(focusTextColor);

                int idx = 0;
                try {
                    idx = (int) ll_tag3.getTag();
                } catch(Exception e) {}

                filterIdx = idx;
                mf.setFilterIdx(filterIdx);
                mf.gotoYearMonth(baseYear, baseMonth);
            }
        });
        ll_tag4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tagFocusClear();
                tv_tag4.setTextColor(focusTextColor);

                int idx = 0;
                try {
                    idx = (int) ll_tag4.getTag();
                } catch(Exception e) {}

                filterIdx = idx;
                mf.setFilterIdx(filterIdx);
                mf.gotoYearMonth(baseYear, baseMonth);
            }
        });
        ll_tag5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tagFocusClear();
                tv_tag5.setTextColor(focusTextColor);

                int idx = 0;
                try {
                    idx = (int) ll_tag5.getTag();
                } catch(Exception e) {}

                filterIdx = idx;
                mf.setFilterIdx(filterIdx);
                mf.gotoYearMonth(baseYear, baseMonth);
            }
        });
        ll_tag6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tagFocusClear();
                tv_tag6.setTextColor(focusTextColor);

                int idx = 0;
                try {
                    idx = (int) ll_tag6.getTag();
                } catch(Exception e) {}

                filterIdx = idx;
                mf.setFilterIdx(filterIdx);
                mf.gotoYearMonth(baseYear, baseMonth);
            }
        });
        ll_tag7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tagFocusClear();
                tv_tag7.setTextColor(focusTextColor);

                int idx = 0;
                try {
                    idx = (int) ll_tag7.getTag();
                } catch(Exception e) {}

                filterIdx = idx;
                mf.setFilterIdx(filterIdx);
                mf.gotoYearMonth(baseYear, baseMonth);
            }
        });
        ll_tag8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tagFocusClear();
                tv_tag8.setTextColor(focusTextColor);

                int idx = 0;
                try {
                    idx = (int) ll_tag8.getTag();
                } catch(Exception e) {}

                filterIdx = idx;
                mf.setFilterIdx(filterIdx);
                mf.gotoYearMonth(baseYear, baseMonth);
            }
        });
        ll_tag9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tagFocusClear();
                tv_tag9.setTextColor(focusTextColor);

                int idx = 0;
                try {
                    idx = (int) ll_tag9.getTag();
                } catch(Exception e) {}

                filterIdx = idx;
                mf.setFilterIdx(filterIdx);
                mf.gotoYearMonth(baseYear, baseMonth);
            }
        });
        ll_tag10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tagFocusClear();
                tv_tag10.setTextColor(focusTextColor);

                int idx = 0;
                try {
                    idx = (int) ll_tag10.getTag();
                } catch(Exception e) {}

                filterIdx = idx;
                mf.setFilterIdx(filterIdx);
                mf.gotoYearMonth(baseYear, baseMonth);
            }
        });
        ll_tag11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tagFocusClear();
                tv_tag11.setTextColor(focusTextColor);

                int idx = 0;
                try {
                    idx = (int) ll_tag11.getTag();
                } catch(Exception e) {}

                filterIdx = idx;
                mf.setFilterIdx(filterIdx);
                mf.gotoYearMonth(baseYear, baseMonth);
            }
        });
        ll_tag12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tagFocusClear();
                tv_tag12.setTextColor(focusTextColor);

                int idx = 0;
                try {
                    idx = (int) ll_tag12.getTag();
                } catch(Exception e) {}

                filterIdx = idx;
                mf.setFilterIdx(filterIdx);
                mf.gotoYearMonth(baseYear, baseMonth);
            }
        });
        ll_tag13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tagFocusClear();
                tv_tag13.setTextColor(focusTextColor);

                int idx = 0;
                try {
                    idx = (int) ll_tag13.getTag();
                } catch(Exception e) {}

                filterIdx = idx;
                mf.setFilterIdx(filterIdx);
                mf.gotoYearMonth(baseYear, baseMonth);
            }
        });
        ll_tag14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tagFocusClear();
                tv_tag14.setTextColor(focusTextColor);

                int idx = 0;
                try {
                    idx = (int) ll_tag14.getTag();
                } catch(Exception e) {}

                filterIdx = idx;
                mf.setFilterIdx(filterIdx);
                mf.gotoYearMonth(baseYear, baseMonth);
            }
        });
        ll_tag15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tagFocusClear();
                tv_tag15.setTextColor(focusTextColor);

                int idx = 0;
                try {
                    idx = (int) ll_tag15.getTag();
                } catch(Exception e) {}

                filterIdx = idx;
                mf.setFilterIdx(filterIdx);
                mf.gotoYearMonth(baseYear, baseMonth);
            }
        });
        ll_tag16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tagFocusClear();
                tv_tag16.setTextColor(focusTextColor);

                int idx = 0;
                try {
                    idx = (int) ll_tag16.getTag();
                } catch(Exception e) {}

                filterIdx = idx;
                mf.setFilterIdx(filterIdx);
                mf.gotoYearMonth(baseYear, baseMonth);
            }
        });
        ll_tag17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tagFocusClear();
                tv_tag17.setTextColor(focusTextColor);

                int idx = 0;
                try {
                    idx = (int) ll_tag17.getTag();
                } catch(Exception e) {}

                filterIdx = idx;
                mf.setFilterIdx(filterIdx);
                mf.gotoYearMonth(baseYear, baseMonth);
            }
        });
        ll_tag18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tagFocusClear();
                tv_tag18.setTextColor(focusTextColor);

                int idx = 0;
                try {
                    idx = (int) ll_tag18.getTag();
                } catch(Exception e) {}

                filterIdx = idx;
                mf.setFilterIdx(filterIdx);
                mf.gotoYearMonth(baseYear, baseMonth);
            }
        });
        ll_tag19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tagFocusClear();
                tv_tag19.setTextColor(focusTextColor);

                int idx = 0;
                try {
                    idx = (int) ll_tag19.getTag();
                } catch(Exception e) {}

                filterIdx = idx;
                mf.setFilterIdx(filterIdx);
                mf.gotoYearMonth(baseYear, baseMonth);
            }
        });
        ll_tag20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tagFocusClear();
                tv_tag20.setTextColor(focusTextColor);

                int idx = 0;
                try {
                    idx = (int) ll_tag20.getTag();
                } catch(Exception e) {}

                filterIdx = idx;
                mf.setFilterIdx(filterIdx);
                mf.gotoYearMonth(baseYear, baseMonth);
            }
        });
        ll_tag21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tagFocusClear();
                tv_tag21.setTextColor(focusTextColor);

                int idx = 0;
                try {
                    idx = (int) ll_tag21.getTag();
                } catch(Exception e) {}

                filterIdx = idx;
                mf.setFilterIdx(filterIdx);
                mf.gotoYearMonth(baseYear, baseMonth);
            }
        });
    }
    /**
     * Resets all 24 filter labels (tag0, tag0_2, tag0_3 and tag1 to tag21) to the normal text
     * color before a tap highlights one.
     */
    private void tagFocusClear() {
        tv_tag1.setTextColor(textColor);
        tv_tag2.setTextColor(textColor);
        tv_tag3.setTextColor(textColor);
        tv_tag4.setTextColor(textColor);
        tv_tag5.setTextColor(textColor);
        tv_tag6.setTextColor(textColor);
        tv_tag7.setTextColor(textColor);
        tv_tag8.setTextColor(textColor);
        tv_tag9.setTextColor(textColor);
        tv_tag10.setTextColor(textColor);
        tv_tag11.setTextColor(textColor);
        tv_tag12.setTextColor(textColor);
        tv_tag13.setTextColor(textColor);
        tv_tag14.setTextColor(textColor);
        tv_tag15.setTextColor(textColor);
        tv_tag16.setTextColor(textColor);
        tv_tag17.setTextColor(textColor);
        tv_tag18.setTextColor(textColor);
        tv_tag19.setTextColor(textColor);
        tv_tag20.setTextColor(textColor);
        tv_tag21.setTextColor(textColor);
        tv_tag0.setTextColor(textColor);
        tv_tag0_2.setTextColor(textColor);
        tv_tag0_3.setTextColor(textColor);
    }
    /**
     * Receives the year-month picker result. It does not change baseYear or baseMonth itself; in
     * this class they change in the fragment's onChange callback, the today button and onCreate.
     */
    DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            // Subtracts one to match the zero-based months gotoYearMonth receives elsewhere in
            // this class. For example, a picker month of 5 becomes gotoYearMonth with 4.
            mf.gotoYearMonth(selectedYear, selectedMonth-1);
        }
    };

    /**
     * The hardware back key finishes directly in every case, without the MainActivity route the
     * on-screen back button takes for notification launches.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }

        // The menu key is reported as handled, so nothing else reacts to it.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {

            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Reads the ledger calendar settings row, creating and saving a default row if none exists.
     * Then it builds the weekday header: one TableRow of seven WeekOneday cells in Sunday-first or
     * Monday-first order, colored by the weekend color option.
     */
    private void makeCalendardata() {
        MultiItem item = sqliteProc.getLedgerCalendarSetting();
        // A first visit gets defaults with data3 Y, data4 N and data5 N: the holiday flag on,
        // is_jp_holiday off, and a Sunday-first week. item is assigned before setMultiInfo3, so
        // these defaults are still used if the save throws.
        if(item == null) {
            try {
                item = new MultiItem();
                item.data1 = "LEDGER_CALENDAR";
                item.data2 = "LEDGER_CALENDAR_SETTING";
                item.data3 = "Y";
                item.data4 = "N";
                item.data5 = "N";
                item.data6 = "Y";
                item.data7 = "N";
                item.data8 = "Y";
                item.data9 = "Y";
                item.data10 = "0";
                item.data11 = "";
                item.data12 = "";
                item.data13 = "";
                item.data14 = "";
                item.data15 = "";
                item.data16 = "";
                item.data17 = "";
                sqliteProc.setMultiInfo3(item);
            } catch (Exception e) {}
        }

        boolean is_sunday_flag = false;
        boolean is_holiday = false, is_jp_holiday = false;

        if(item != null) {
            // 월요일 시작
            String mfval = CommonUtil.nvl(item.data5);
            // A data5 of Y puts Monday first. Whatever its name suggests, is_sunday_flag true
            // means the week does not start on Sunday.
            is_sunday_flag = mfval.equals("Y");

            String holi = CommonUtil.nvl(item.data3);
            is_holiday = holi.equals("Y");

            String jpholi = CommonUtil.nvl(item.data4);
            is_jp_holiday = jpholi.equals("Y");
        }

        SharedPreferences option_pref = getSharedPreferences("optionData", MODE_PRIVATE);
        // The calWeekColorFlag option, true by default, colors the weekend columns with
        // sunTextColor and satTextColor. When it is false, every column uses textColor.
        boolean week_number_view_fg = option_pref.getBoolean("calWeekColorFlag", true);

        // 25 dp converted to pixels becomes each cell's text top offset.
        int calTextTop = (int)CommonUtil.convertDpToPixel(25, LedgerCalendarViewActivity.this);

        // 12 dp converted to whole pixels, then passed through CommonUtil's font resize, gives the
        // weekday label size.
        float DAY_TEXT_SIZE = (int)CommonUtil.convertDpToPixel(12, LedgerCalendarViewActivity.this);
        DAY_TEXT_SIZE = CommonUtil.setFotTypeReSize((int)DAY_TEXT_SIZE);

        ArrayList<String> arr_day_names = new ArrayList<String>();
        if(is_sunday_flag == false) { // 일요일 첫시작
            arr_day_names.add(getResources().getString(R.string.sun));
            arr_day_names.add(getResources().getString(R.string.mon));
            arr_day_names.add(getResources().getString(R.string.tue));
            arr_day_names.add(getResources().getString(R.string.wed));
            arr_day_names.add(getResources().getString(R.string.thu));
            arr_day_names.add(getResources().getString(R.string.fri));
            arr_day_names.add(getResources().getString(R.string.sat));
        } else {
            arr_day_names.add(getResources().getString(R.string.mon));
            arr_day_names.add(getResources().getString(R.string.tue));
            arr_day_names.add(getResources().getString(R.string.wed));
            arr_day_names.add(getResources().getString(R.string.thu));
            arr_day_names.add(getResources().getString(R.string.fri));
            arr_day_names.add(getResources().getString(R.string.sat));
            arr_day_names.add(getResources().getString(R.string.sun));
        }
        // Holds one cell per day name, so the array always has seven entries.
        WeekOneday[] arr_onedays = new WeekOneday[arr_day_names.size()];

        // Clearing first keeps repeated calls from stacking several header rows.
        tl_calendar_week.removeAllViews();

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width_px = displayMetrics.widthPixels;
        int height_px = displayMetrics.heightPixels;

        int parentWidth = width_px;

        // Cells split the full screen width, not the table's own width. On a 1080 px screen each
        // cell is 154 px wide, with 2 px left over. The height is 154 + 154/5 = 184 px, and the
        // header cell height is 184 / 2.4 = 76 px.
        int CAL_ONEDAY_WIDTH = parentWidth / 7;
        int CAL_ONEDAY_HEIGHT = (int)((CAL_ONEDAY_WIDTH + (CAL_ONEDAY_WIDTH / 5f)));

        // Uses the bold app font if CommonUtil can supply one, otherwise the platform's default
        // bold.
        Typeface font = Typeface.DEFAULT_BOLD;
        try {
            font = CommonUtil.getFontTypefaceBold(LedgerCalendarViewActivity.this);
        } catch (Exception e) {
            font = Typeface.DEFAULT_BOLD;
        }

        int _DAYS = arr_day_names.size();
        int _DAYS_END = _DAYS - 1;
        TableLayout.LayoutParams param;
        TableRow cur_row = new TableRow(LedgerCalendarViewActivity.this);
        param = new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT);
        cur_row.setLayoutParams(param);
        for(int i = 0; i < 7; i++) {
            int index = i;
            arr_onedays[index] = new WeekOneday(LedgerCalendarViewActivity.this, font, bgColor, is_holiday, is_jp_holiday, textColor, lineColor);
            arr_onedays[index].setTextDayTopPadding(8);

            // Which columns are the weekend depends on the order: Sunday-first puts Sunday at 0
            // and Saturday at 6, while Monday-first puts Saturday at 5 and Sunday at 6.
            if((index >= 0 && index < 7)){
                if(is_sunday_flag == false) {
                    if(week_number_view_fg) {
                        if(index == 0) {
                            arr_onedays[index].setTextDayColor(sunTextColor);
                        } else if(index == 6) {
                            arr_onedays[index].setTextDayColor(satTextColor);
                        } else {
                            arr_onedays[index].setTextDayColor(textColor);
                        }
                    } else {
                        if(index == 0) {
                            arr_onedays[index].setTextDayColor(textColor);
                        } else if(index == 6) {
                            arr_onedays[index].setTextDayColor(textColor);
                        } else {
                            arr_onedays[index].setTextDayColor(textColor);
                        }
                    }

                } else {
                    if(week_number_view_fg) {
                        if(index == 5) {
                            arr_onedays[index].setTextDayColor(satTextColor);
                        } else if(index == 6) {
                            arr_onedays[index].setTextDayColor(sunTextColor);
                        } else {
                            arr_onedays[index].setTextDayColor(textColor);
                        }
                    } else {
                        if(index == 5) {
                            arr_onedays[index].setTextDayColor(textColor);
                        } else if(index == 6) {
                            arr_onedays[index].setTextDayColor(textColor);
                        } else {
                            arr_onedays[index].setTextDayColor(textColor);
                        }
                    }
                }
            }

            arr_onedays[index].setTextDaySize(DAY_TEXT_SIZE);
            int ch = (int) (CAL_ONEDAY_HEIGHT / 2.4f);
            arr_onedays[index].setLayoutParams(new TableRow.LayoutParams(CAL_ONEDAY_WIDTH, ch));
            arr_onedays[index].setTopMenu(true);

            arr_onedays[index].setCalTextTop(calTextTop);

            String day_name = arr_day_names.get(index).toString();
            arr_onedays[index].setTextDay(day_name);
            // Cell ids 0 to 6 match the column positions.
            arr_onedays[index].setId(index);
            arr_onedays[index].invalidate();
            cur_row.addView(arr_onedays[index]);

            // _DAYS_END is 6, so this break fires on the same pass where the loop bound of 7 would
            // end the loop anyway.
            if(_DAYS_END == index) {
                break;
            }
        }
        param = new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT);
        // The finished row is added once, after all seven cells are in place.
        tl_calendar_week.addView(cur_row, param);
    }
}
