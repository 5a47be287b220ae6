/*
 * Shows one income or expense category's totals for a chosen year, one list row per budgeting
 * month, with a strip of up to 21 ledger filters and an all-ledgers filter above the list.
 * onCreate reads the category and date from the launching intent, loads theme colours from the
 * UserManager singleton, builds the ledger filter strip in getGroupSetting, then fills the list in
 * getTotalList. getTotalList asks getSelectDateInfo for twelve start/end windows, whose shape
 * depends on the stored standard day, and hands them to SQLiteProc.getInoutItemTotal. It sums each
 * window's amounts and writes the rows into the list the adapter already holds. Tapping a filter,
 * picking another year or returning with the application's reload flag set changes the shared
 * fields year, ledgerIdx and date and calls getTotalList again. A handler message carrying a row
 * index opens the month detail screen for that row's window through an activity-result launcher.
 */
package kr.co.cysaria.schmemo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.adapter.LedgerInoutBalanceAdapter;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.MyYearPickerDialog;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Most state lives in instance fields that the click listeners, the year picker and the handler
 * all read and write; getTotalList always works from the current values of year, ledgerIdx,
 * inoutIdx and standardDay.
 */
public class LedgerInoutBalanceActivity extends BaseActivity {
    private SchMemoApplication m_app;
    /**
     * The adapter holds this same list object, and getTotalList clears and refills it rather than
     * replacing it. The handler also reads rows from it by position, so its order must match the
     * list rows.
     */
    private ArrayList<MultiItem> multiItemArr = new ArrayList<MultiItem>();
    private LedgerInoutBalanceAdapter adapter;

    /**
     * The year whose months are listed. It starts as the year of the intent date and is replaced
     * only by the year picker.
     */
    private int year = 0;
    /**
     * Fixed to the year shown when the screen opened. getTotalList compares it with year to decide
     * whether to scroll near the current month or to the top.
     */
    private int currentYear = 0;
    /**
     * The 1-based month of the opening date. It is never updated after onCreate and is only used
     * for the scroll position.
     */
    private int month = 0;
    /**
     * Selected ledger filter, first read from the intent. Tapping the all filter or picking a year
     * sets it to 0; tapping a ledger slot sets it to that slot's ledger idx.
     */
    private int ledgerIdx = 0;
    private String ledgerName = "";

    private int alertDialogColor = 0;
    private int textColor = 0;
    private int iconType = 0;
    private int pointTextColor = 0;
    private int pointBgColor = 0;
    private int isDarkMode = 0;
    private int focusTextColor = 0;
    private String language = "";
    /**
     * Day of the month on which each budgeting period starts, read from SQLiteProc. It stays 0
     * when the stored value is empty or cannot be parsed, and any value other than 1 sends
     * getSelectDateInfo and getTotalList down their offset-period branch.
     */
    private int standardDay = 0;
    private String inoutIdx = "";
    private String inoutName = "";
    private String date = "";
    private int dateNotiType = 0;
    /**
     * Compared only with "IN", which picks the income colour for the total. Every other value,
     * including null, gets the expense colour.
     */
    private String inoutFlag = "";

    /**
     * Refreshed in onCreate and on every onResume. Nothing else in this class reads it.
     */
    private boolean isPayment = false;

    private TextView tv_title, tv_empty, tv_tag0, tv_tag1, tv_tag2, tv_tag3, tv_tag4, tv_tag5, tv_tag6, tv_tag7, tv_tag8, tv_tag9, tv_tag10, tv_tag11, tv_tag12, tv_tag13, tv_tag14, tv_tag15, tv_tag16, tv_tag17, tv_tag18, tv_tag19, tv_tag20, tv_tag21, tv_month, tv_total, tv_sum_menu, tv_list_menu;
    private ImageView iv_back, iv_tag0, iv_tag1, iv_tag2, iv_tag3, iv_tag4, iv_tag5, iv_tag6, iv_tag7, iv_tag8, iv_tag9, iv_tag10, iv_tag11, iv_tag12, iv_tag13, iv_tag14, iv_tag15, iv_tag16, iv_tag17, iv_tag18, iv_tag19, iv_tag20, iv_tag21;
    private LinearLayout ll_root, ll_title, ll_tag0, ll_tag1, ll_tag2, ll_tag3, ll_tag4, ll_tag5, ll_tag6, ll_tag7, ll_tag8, ll_tag9, ll_tag10, ll_tag11, ll_tag12, ll_tag13, ll_tag14, ll_tag15, ll_tag16, ll_tag17, ll_tag18, ll_tag19, ll_tag20, ll_tag21, ll_info, ll_sum_menu, ll_sum_menu_bottom, ll_list_menu, ll_balance;
    private HorizontalScrollView hs_tag;
    private RelativeLayout rl_back, rl_tag1, rl_tag2, rl_tag3, rl_tag4, rl_tag5, rl_tag6, rl_tag7, rl_tag8, rl_tag9, rl_tag10, rl_tag11, rl_tag12, rl_tag13, rl_tag14, rl_tag15, rl_tag16, rl_tag17, rl_tag18, rl_tag19, rl_tag20, rl_tag21;
    private ListView lv_info;

    /**
     * Created once in onCreate and used by getGroupSetting, getTotalList and the standard-day
     * lookup.
     */
    private SQLiteProc sqliteProc;
    /**
     * Must be registered in onCreate through setResultLauncher. The handler launches it later, so
     * a message arriving before registration would find it null.
     */
    private ActivityResultLauncher<Intent> launcher_LedgerInoutMonth;

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ledger_inout_balance);

        // The Application object carries the reload flag that onResume checks.
        m_app = (SchMemoApplication) this.getApplication();

        // inoutIdx, inoutName, date and inoutFlag can be null when the extras are missing. The
        // code below wraps them in CommonUtil.nvl where it compares them, and ledgerIdx defaults
        // to 0.
        Intent intent = getIntent();
        inoutIdx = intent.getStringExtra("inoutIdx");
        inoutName = intent.getStringExtra("inoutName");
        date = intent.getStringExtra("date");
        ledgerIdx = intent.getIntExtra("ledgerIdx", 0);
        inoutFlag = intent.getStringExtra("inoutFlag");

        // 가계부 마지막에 본 페이지 저장
        SharedPreferences sharedPref = getSharedPreferences("ledgerLastViewPage", Context.MODE_PRIVATE);
        // commit writes synchronously, so the "balance" marker is stored before the rest of setup
        // runs.
        SharedPreferences.Editor prefsEditor = sharedPref.edit();
        prefsEditor.putString("inoutInfo", "balance");
        prefsEditor.commit();

        tv_title = findViewById(R.id.tv_title);
        ll_root = findViewById(R.id.ll_root);
        rl_back = findViewById(R.id.rl_back);
        lv_info = findViewById(R.id.lv_info);
        ll_title = findViewById(R.id.ll_title);
        iv_back = findViewById(R.id.iv_back);
        tv_empty = findViewById(R.id.tv_empty);
        iv_tag0 = findViewById(R.id.iv_tag0);
        tv_tag0 = findViewById(R.id.tv_tag0);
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
        ll_info = findViewById(R.id.ll_info);
        tv_month = findViewById(R.id.tv_month);
        tv_total = findViewById(R.id.tv_total);
        ll_balance = findViewById(R.id.ll_balance);
        hs_tag = findViewById(R.id.hs_tag);
        ll_sum_menu = findViewById(R.id.ll_sum_menu);
        tv_sum_menu = findViewById(R.id.tv_sum_menu);
        ll_sum_menu_bottom = findViewById(R.id.ll_sum_menu_bottom);
        ll_list_menu = findViewById(R.id.ll_list_menu);
        tv_list_menu = findViewById(R.id.tv_list_menu);

        // Pads the root view so content is not drawn under the system bars.
        InsetUtil.applySystemBarsPadding(ll_root);
        // Must exist before getStandardDay, getGroupSetting and getTotalList run below.
        sqliteProc = new SQLiteProc(this);

        // setFontStyle has to run before the year label code further down, because that is where
        // language and dateNotiType get their values; with them still at their defaults the label
        // would always take the plain-number branch.
        paymentCheck();
        setFontStyle();
        // Registration happens here, during onCreate, because activity-result launchers have to be
        // registered before the activity reaches the started state.
        setResultLauncher();

        // A missing or empty date falls back to today, so year and month below are always derived
        // from a parseable date string.
        if(CommonUtil.nvl(date).equals("")){
            date = CommonUtil.currentDate();
        }

        // YEAR and MONTH are static Calendar constants reached through the instance. MONTH is
        // 0-based, hence the +1; for a date in March, month becomes 3.
        Calendar currentCal = CommonUtil.getDateCal(date);
        year = currentCal.get(currentCal.YEAR);
        month = currentCal.get(currentCal.MONTH) + 1;
        currentYear = year;

        // Any failure in reading or parsing the stored standard day is swallowed, leaving
        // standardDay at 0.
        try{
            String standardDayStr = sqliteProc.getStandardDay();
            if(!CommonUtil.nvl(standardDayStr).equals("")){
                standardDay = Integer.parseInt(standardDayStr);
            }
        }catch (Exception e){}

        tv_title.setText(CommonUtil.nvl(inoutName));

        // Korean and Japanese add the localized year suffix to the number, except for dateNotiType
        // 3, 4, 8 or 9, which show the bare number. Every other language always shows the bare
        // number. The year picker listener repeats the same rule.
        if(CommonUtil.nvl(language).equals("ko") || CommonUtil.nvl(language).equals("ja")){
            tv_month.setText(year + getResources().getString(R.string.year));

            if(dateNotiType == 3 || dateNotiType == 4
                    || dateNotiType == 8 || dateNotiType == 9){
                tv_month.setText(year + "");
            }
        }else{
            tv_month.setText(year + "");
        }

        // The adapter receives the same list object that getTotalList refills, plus mHandler.
        // mHandler is already set because field initializers run before onCreate.
        adapter = new LedgerInoutBalanceAdapter(this, multiItemArr, mHandler, standardDay, CommonUtil.nvl(inoutFlag));
        lv_info.setAdapter(adapter);

        // getGroupSetting runs first because, with one ledger or none, it sets ledgerIdx to that
        // ledger. getTotalList then loads with that value.
        getGroupSetting();
        getTotalList();
        setOnClickEvent();
    }

    /**
     * Caches the payment result from CommonUtil; onResume calls this again so the flag tracks
     * changes made elsewhere.
     */
    private void paymentCheck() {
        isPayment = CommonUtil.paymentCheck(this);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void setFontStyle() {
        // Sets the language field used by the year label and by the period labels in getTotalList.
        language = CommonUtil.getLocalesLanguage(this);
        String Country = CommonUtil.getLocalesCountry(this);

        // getInstance is called again before each read, but every read comes from the same
        // singleton's current fields. Only the values assigned to fields outlive this method; the
        // rest are locals used further down or not at all.
        UserManager userManager = UserManager.getInstance();
        isDarkMode = userManager.isDarkMode;

        userManager = UserManager.getInstance();
        iconType = userManager.iconType;

        userManager = UserManager.getInstance();
        int bgColor = userManager.bgColor;

        userManager = UserManager.getInstance();
        textColor = userManager.textColor;

        userManager = UserManager.getInstance();
        pointTextColor = userManager.pointTextColor;

        userManager = UserManager.getInstance();
        int pointBgColor = userManager.pointBgColor;

        userManager = UserManager.getInstance();
        int disableTextColor = userManager.disableTextColor;

        userManager = UserManager.getInstance();
        int satTextColor = userManager.satTextColor;

        userManager = UserManager.getInstance();
        int sunTextColor = userManager.sunTextColor;

        userManager = UserManager.getInstance();
        alertDialogColor = userManager.alertDialogColor;

        userManager = UserManager.getInstance();
        int lineColor = userManager.lineColor;

        userManager = UserManager.getInstance();
        focusTextColor = userManager.focusTextColor;

        userManager = UserManager.getInstance();
        int statusTextColor = userManager.statusTextColor;

        userManager = UserManager.getInstance();
        int color1 = userManager.color1;

        userManager = UserManager.getInstance();
        int color2 = userManager.color2;

        userManager = UserManager.getInstance();
        int color3 = userManager.color3;

        userManager = UserManager.getInstance();
        int color4 = userManager.color4;

        userManager = UserManager.getInstance();
        int color5 = userManager.color5;

        userManager = UserManager.getInstance();
        int color6 = userManager.color6;

        userManager = UserManager.getInstance();
        int color7 = userManager.color7;

        userManager = UserManager.getInstance();
        int color8 = userManager.color8;

        userManager = UserManager.getInstance();
        int color9 = userManager.color9;

        userManager = UserManager.getInstance();
        int color10 = userManager.color10;

        userManager = UserManager.getInstance();
        int color11 = userManager.color11;

        userManager = UserManager.getInstance();
        int color12 = userManager.color12;

        userManager = UserManager.getInstance();
        int color13 = userManager.color13;

        userManager = UserManager.getInstance();
        int color14 = userManager.color14;

        userManager = UserManager.getInstance();
        int color15 = userManager.color15;

        userManager = UserManager.getInstance();
        int color16 = userManager.color16;

        userManager = UserManager.getInstance();
        int color17 = userManager.color17;

        userManager = UserManager.getInstance();
        int color18 = userManager.color18;

        userManager = UserManager.getInstance();
        int color19 = userManager.color19;

        userManager = UserManager.getInstance();
        int color20 = userManager.color20;

        userManager = UserManager.getInstance();
        dateNotiType = userManager.dateNotiType;

        // Title bold at 16, tag labels at 13, year label bold at 14 and the two menu labels bold
        // at 15; the actual typeface choice happens in CommonUtil.
        CommonUtil.setFontTypeBold(this, tv_title, 16);

        CommonUtil.setFontType(this, tv_empty, 15);
        CommonUtil.setFontType(this, tv_tag0, 13);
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

        CommonUtil.setFontTypeBold(this, tv_month, 14);

        CommonUtil.setFontType(this, tv_total, 13);

        CommonUtil.setFontTypeBold(this, tv_sum_menu, 15);
        CommonUtil.setFontTypeBold(this, tv_list_menu, 15);

        // Every label starts in the plain text colour. getGroupSetting and the tag listeners later
        // switch one tag label to focusTextColor.
        tv_title.setTextColor(textColor);

        tv_empty.setTextColor(textColor);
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

        tv_month.setTextColor(textColor);
        tv_sum_menu.setTextColor(textColor);
        tv_list_menu.setTextColor(textColor);

        // iconType 0 uses the default all-tag icon; any other value uses the alternate one.
        if(iconType == 0){
            iv_tag0.setImageResource(R.drawable.all_tag);
        }else{
            iv_tag0.setImageResource(R.drawable.all_tag_t1);
        }

        // 지출, 수입일 경우 합계 글자색 변경
        if(CommonUtil.nvl(inoutFlag).equals("IN")){
            // isDarkMode values 1 and 5 use the dark variants of the income and expense colours;
            // all other values use the normal ones.
            if(isDarkMode==1 || isDarkMode==5){
                tv_total.setTextColor(CommonUtil.getColor(this, R.color.dark_mode_ledger_in_color));
            }else{
                tv_total.setTextColor(CommonUtil.getColor(this, R.color.ledger_in_color));
            }
        }else{
            if(isDarkMode==1 || isDarkMode==5){
                tv_total.setTextColor(CommonUtil.getColor(this, R.color.dark_mode_ledger_out_color));
            }else{
                tv_total.setTextColor(CommonUtil.getColor(this, R.color.ledger_out_color));
            }
        }

        // Any exception in window styling is swallowed, so on failure the status bar keeps its
        // previous look and setup continues.
        try{
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);

            // Below API 23 the status bar icon style is left untouched and only its background
            // colour is applied.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // From API 30 the appearance goes through WindowInsetsController. statusTextColor
                // 0 sets the light-status-bar bit, which gives dark icons; any other value clears
                // it.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowInsetsController wic = getWindow().getDecorView().getWindowInsetsController();
                    // setSystemBarsAppearance(value, mask) changes only the bits in the mask, so
                    // passing 0 with the same mask clears just the light-status-bar bit.
                    if(statusTextColor == 0) {
                        wic.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }else{
                        wic.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                }else{
                    // API 23 to 29 use the older decor-view flag. Passing 0 clears every system UI
                    // visibility flag, not only the light-status-bar one.
                    if (statusTextColor == 0) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }
        }catch (Exception e){}

        ll_root.setBackgroundColor(bgColor);
        ll_title.setBackgroundColor(color2);

        try {
            // Only works when ll_info's background is a GradientDrawable. Any other background
            // type makes the cast throw, the catch skips it and the background keeps its colour.
            GradientDrawable drawable = (GradientDrawable) ll_info.getBackground();
            drawable.setColor(color2);
        }catch (Exception e){}

        ll_sum_menu_bottom.setBackgroundColor(color2);
        iv_back.setColorFilter(color9);
    }

    /**
     * Reloads the list only when another screen has set the application's reload flag while this
     * one was hidden.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Without the application object there is no flag to read, and only the payment check
        // runs.
        if (m_app != null) {

            // 갱신 요청이 있으면 목록을 다시 불러온다
            if (m_app.isLedgerInoutBalanceReload) {
                // Reloads with the current year and ledger filter, so the selection the user made
                // survives the refresh.
                getTotalList();
            }

            // The flag is cleared whether or not it was set, so each request triggers at most one
            // reload.
            m_app.isLedgerInoutBalanceReload = false;
        }

        paymentCheck();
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
     * Resets all 22 tag labels to the plain text colour. Callers then set exactly one label to
     * focusTextColor, so this must run before that colouring, not after.
     */
    private void tagFocusColorClear() {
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
    }

    @SuppressLint("ResourceType")
    private void setOnClickEvent() {
        // Back simply closes this screen without setting a result.
        rl_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        // Opens the full list for the same category with empty start and end dates and
        // month=false, then finishes this screen. CLEAR_TOP with SINGLE_TOP reuses a month screen
        // already in the back stack, and overridePendingTransition(0, 0) turns off the switch
        // animation.
        ll_list_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =  new Intent(LedgerInoutBalanceActivity.this, LedgerInoutMonthActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("startDate", "");
                intent.putExtra("endDate", "");
                // Passes the currently selected ledger filter, so a ledger picked here stays
                // applied on the list screen.
                intent.putExtra("ledgerIdx", ledgerIdx);
                intent.putExtra("inoutIdx", inoutIdx);
                intent.putExtra("inoutName", inoutName);
                intent.putExtra("date", date);
                intent.putExtra("month", false);
                intent.putExtra("inoutFlag", CommonUtil.nvl(inoutFlag));
                intent.putExtra("standardDay", standardDay);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
            }
        });

        // Opens the year picker starting at the shown year. The result arrives in
        // datePickerListener, where only the selected year is used.
        ll_info.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // Called before the dialog is created; what it loads is decided in CommonUtil.
                CommonUtil.loadUserData(LedgerInoutBalanceActivity.this);
                MyYearPickerDialog dialog = new MyYearPickerDialog();
                dialog.setBaseDate(year);
                dialog.setListener(datePickerListener);
                dialog.show(getSupportFragmentManager(), "datePicker");
            }
        });

        // The all filter. ledgerIdx 0 and an empty name are passed to getInoutItemTotal to cover
        // every ledger.
        ll_tag0.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ledgerIdx = 0;
                ledgerName = "";
                // The list reloads before the highlight changes, so the focus colour only moves
                // once loading has finished.
                getTotalList();

                tagFocusColorClear();
                tv_tag0.setTextColor(focusTextColor);
            }
        });

        // Each numbered slot stores its ledger idx as an Integer view tag in getGroupSetting.
        // Unboxing reads it back here.
        ll_tag1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int tmpIdx = 0;

                // A slot whose tag was never set returns null, and unboxing null throws. The catch
                // leaves tmpIdx at 0, so such a slot would load the same all-ledgers totals as
                // tag0.
                try {
                    tmpIdx = (int) ll_tag1.getTag();
                }catch (Exception e){}

                ledgerIdx = tmpIdx;
                // The name is taken from the slot's label text, which getGroupSetting filled from
                // the ledger's data3.
                ledgerName = tv_tag1.getText().toString();

                getTotalList();

                tagFocusColorClear();
                tv_tag1.setTextColor(focusTextColor);
            }
        });

        // Slots 2 to 21 repeat slot 1's steps with their own layout, label and tag: read the idx,
        // store it and the label text, reload, then move the focus colour.
        ll_tag2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int tmpIdx = 0;

                try {
                    tmpIdx = (int) ll_tag2.getTag();
                }catch (Exception e){}

                ledgerIdx = tmpIdx;
                ledgerName = tv_tag2.getText().toString();

                getTotalList();

                tagFocusColorClear();
                tv_tag2.setTextColor(focusTextColor);
            }
        });

        ll_tag3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int tmpIdx = 0;

                try {
                    tmpIdx = (int) ll_tag3.getTag();
                }catch (Exception e){}

                ledgerIdx = tmpIdx;
                ledgerName = tv_tag3.getText().toString();

                getTotalList();

                tagFocusColorClear();
                tv_tag3.setTextColor(focusTextColor);
            }
        });

        ll_tag4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int tmpIdx = 0;

                try {
                    tmpIdx = (int) ll_tag4.getTag();
                }catch (Exception e){}

                ledgerIdx = tmpIdx;
                ledgerName = tv_tag4.getText().toString();

                getTotalList();

                tagFocusColorClear();
                tv_tag4.setTextColor(focusTextColor);
            }
        });

        ll_tag5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int tmpIdx = 0;

                try {
                    tmpIdx = (int) ll_tag5.getTag();
                }catch (Exception e){}

                ledgerIdx = tmpIdx;
                ledgerName = tv_tag5.getText().toString();

                getTotalList();

                tagFocusColorClear();
                tv_tag5.setTextColor(focusTextColor);
            }
        });

        ll_tag6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int tmpIdx = 0;

                try {
                    tmpIdx = (int) ll_tag6.getTag();
                }catch (Exception e){}

                ledgerIdx = tmpIdx;
                ledgerName = tv_tag6.getText().toString();

                getTotalList();

                tagFocusColorClear();
                tv_tag6.setTextColor(focusTextColor);
            }
        });

        ll_tag7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int tmpIdx = 0;

                try {
                    tmpIdx = (int) ll_tag7.getTag();
                }catch (Exception e){}

                ledgerIdx = tmpIdx;
                ledgerName = tv_tag7.getText().toString();

                getTotalList();

                tagFocusColorClear();
                tv_tag7.setTextColor(focusTextColor);
            }
        });

        ll_tag8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int tmpIdx = 0;

                try {
                    tmpIdx = (int) ll_tag8.getTag();
                }catch (Exception e){}

                ledgerIdx = tmpIdx;
                ledgerName = tv_tag8.getText().toString();

                getTotalList();

                tagFocusColorClear();
                tv_tag8.setTextColor(focusTextColor);
            }
        });

        ll_tag9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int tmpIdx = 0;

                try {
                    tmpIdx = (int) ll_tag9.getTag();
                }catch (Exception e){}

                ledgerIdx = tmpIdx;
                ledgerName = tv_tag9.getText().toString();

                getTotalList();

                tagFocusColorClear();
                tv_tag9.setTextColor(focusTextColor);
            }
        });

        ll_tag10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int tmpIdx = 0;

                try {
                    tmpIdx = (int) ll_tag10.getTag();
                }catch (Exception e){}

                ledgerIdx = tmpIdx;
                ledgerName = tv_tag10.getText().toString();

                getTotalList();

                tagFocusColorClear();
                tv_tag10.setTextColor(focusTextColor);
            }
        });

        ll_tag11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int tmpIdx = 0;

                try {
                    tmpIdx = (int) ll_tag11.getTag();
                }catch (Exception e){}

                ledgerIdx = tmpIdx;
                ledgerName = tv_tag11.getText().toString();

                getTotalList();

                tagFocusColorClear();
                tv_tag11.setTextColor(focusTextColor);
            }
        });

        ll_tag12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int tmpIdx = 0;

                try {
                    tmpIdx = (int) ll_tag12.getTag();
                }catch (Exception e){}

                ledgerIdx = tmpIdx;
                ledgerName = tv_tag12.getText().toString();

                getTotalList();

                tagFocusColorClear();
                tv_tag12.setTextColor(focusTextColor);
            }
        });

        ll_tag13.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int tmpIdx = 0;

                try {
                    tmpIdx = (int) ll_tag13.getTag();
                }catch (Exception e){}

                ledgerIdx = tmpIdx;
                ledgerName = tv_tag13.getText().toString();

                getTotalList();

                tagFocusColorClear();
                tv_tag13.setTextColor(focusTextColor);
            }
        });

        ll_tag14.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int tmpIdx = 0;

                try {
                    tmpIdx = (int) ll_tag14.getTag();
                }catch (Exception e){}

                ledgerIdx = tmpIdx;
                ledgerName = tv_tag14.getText().toString();

                getTotalList();

                tagFocusColorClear();
                tv_tag14.setTextColor(focusTextColor);
            }
        });

        ll_tag15.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int tmpIdx = 0;

                try {
                    tmpIdx = (int) ll_tag15.getTag();
                }catch (Exception e){}

                ledgerIdx = tmpIdx;
                ledgerName = tv_tag15.getText().toString();

                getTotalList();

                tagFocusColorClear();
                tv_tag15.setTextColor(focusTextColor);
            }
        });

        ll_tag16.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int tmpIdx = 0;

                try {
                    tmpIdx = (int) ll_tag16.getTag();
                }catch (Exception e){}

                ledgerIdx = tmpIdx;
                ledgerName = tv_tag16.getText().toString();

                getTotalList();

                tagFocusColorClear();
                tv_tag16.setTextColor(focusTextColor);
            }
        });

        ll_tag17.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int tmpIdx = 0;

                try {
                    tmpIdx = (int) ll_tag17.getTag();
                }catch (Exception e){}

                ledgerIdx = tmpIdx;
                ledgerName = tv_tag17.getText().toString();

                getTotalList();

                tagFocusColorClear();
                tv_tag17.setTextColor(focusTextColor);
            }
        });

        ll_tag18.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int tmpIdx = 0;

                try {
                    tmpIdx = (int) ll_tag18.getTag();
                }catch (Exception e){}

                ledgerIdx = tmpIdx;
                ledgerName = tv_tag18.getText().toString();

                getTotalList();

                tagFocusColorClear();
                tv_tag18.setTextColor(focusTextColor);
            }
        });

        ll_tag19.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int tmpIdx = 0;

                try {
                    tmpIdx = (int) ll_tag19.getTag();
                }catch (Exception e){}

                ledgerIdx = tmpIdx;
                ledgerName = tv_tag19.getText().toString();

                getTotalList();

                tagFocusColorClear();
                tv_tag19.setTextColor(focusTextColor);
            }
        });

        ll_tag20.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int tmpIdx = 0;

                try {
                    tmpIdx = (int) ll_tag20.getTag();
                }catch (Exception e){}

                ledgerIdx = tmpIdx;
                ledgerName = tv_tag20.getText().toString();

                getTotalList();

                tagFocusColorClear();
                tv_tag20.setTextColor(focusTextColor);
            }
        });

        ll_tag21.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int tmpIdx = 0;

                try {
                    tmpIdx = (int) ll_tag21.getTag();
                }catch (Exception e){}

                ledgerIdx = tmpIdx;
                ledgerName = tv_tag21.getText().toString();

                getTotalList();

                tagFocusColorClear();
                tv_tag21.setTextColor(focusTextColor);
            }
        });
    }

    /**
     * Builds the filter strip: tag0 is always the all filter, and slots 1 to 21 are hidden first
     * and then shown only for ledgers that exist.
     */
    private void getGroupSetting() {
        tv_tag0.setText(getResources().getString(R.string.ledger_cal_total));

        // Starts with the all filter highlighted. When a ledger filter came in through the intent,
        // the block at the end moves the highlight to it.
        tagFocusColorClear();
        tv_tag0.setTextColor(focusTextColor);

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

        // With zero or one ledger the strip is hidden, so the user has no filter to tap.
        int ledgerGroupCnt = sqliteProc.getLedgerCount();

        // For one ledger, ledgerIdx and ledgerName are forced to that ledger, replacing any value
        // from the intent. With no ledgers the list is empty, and ledgerIdx keeps its intent
        // value.
        if (ledgerGroupCnt == 0 || ledgerGroupCnt == 1) {
            // This local list shadows the multiItemArr field. The ledger rows read here never
            // reach the adapter's list.
            ArrayList<MultiItem> multiItemArr = sqliteProc.getLedgerList("", false);
            if(multiItemArr.size() > 0) {
                ledgerIdx = multiItemArr.get(0).idx;
                ledgerName = multiItemArr.get(0).data3;
            }

            hs_tag.setVisibility(View.GONE);
        }else{
            // Ledger k (0-based) goes into slot k+1. The chain stops at index 20, so with 25
            // ledgers the first 21 get slots and ledgers 22 to 25 get none.
            ArrayList<MultiItem> multiItemArr = sqliteProc.getLedgerList("", false);
            for (int i = 0; i < multiItemArr.size(); i++) {
                if (i == 0) {
                    setTagColor(iv_tag1);
                    // data7 is the ledger's colour string and goes straight into Color.parseColor,
                    // so it must be in a form that method accepts, such as "#RRGGBB"; any other
                    // string makes it throw.
                    rl_tag1.setBackgroundColor(Color.parseColor(multiItemArr.get(i).data7));
                    tv_tag1.setText(multiItemArr.get(i).data3);
                    ll_tag1.setVisibility(View.VISIBLE);
                    // The tag is the only link between a slot and its ledger; the click listeners
                    // and the highlight block below both read it back as an int.
                    ll_tag1.setTag(multiItemArr.get(i).idx);
                } else if (i == 1) {
                    setTagColor(iv_tag2);
                    rl_tag2.setBackgroundColor(Color.parseColor(multiItemArr.get(i).data7));
                    tv_tag2.setText(multiItemArr.get(i).data3);
                    ll_tag2.setVisibility(View.VISIBLE);
                    ll_tag2.setTag(multiItemArr.get(i).idx);
                } else if (i == 2) {
                    setTagColor(iv_tag3);
                    rl_tag3.setBackgroundColor(Color.parseColor(multiItemArr.get(i).data7));
                    tv_tag3.setText(multiItemArr.get(i).data3);
                    ll_tag3.setVisibility(View.VISIBLE);
                    ll_tag3.setTag(multiItemArr.get(i).idx);
                } else if (i == 3) {
                    setTagColor(iv_tag4);
                    rl_tag4.setBackgroundColor(Color.parseColor(multiItemArr.get(i).data7));
                    tv_tag4.setText(multiItemArr.get(i).data3);
                    ll_tag4.setVisibility(View.VISIBLE);
                    ll_tag4.setTag(multiItemArr.get(i).idx);
                } else if (i == 4) {
                    setTagColor(iv_tag5);
                    rl_tag5.setBackgroundColor(Color.parseColor(multiItemArr.get(i).data7));
                    tv_tag5.setText(multiItemArr.get(i).data3);
                    ll_tag5.setVisibility(View.VISIBLE);
                    ll_tag5.setTag(multiItemArr.get(i).idx);
                } else if (i == 5) {
                    setTagColor(iv_tag6);
                    rl_tag6.setBackgroundColor(Color.parseColor(multiItemArr.get(i).data7));
                    tv_tag6.setText(multiItemArr.get(i).data3);
                    ll_tag6.setVisibility(View.VISIBLE);
                    ll_tag6.setTag(multiItemArr.get(i).idx);
                } else if (i == 6) {
                    setTagColor(iv_tag7);
                    rl_tag7.setBackgroundColor(Color.parseColor(multiItemArr.get(i).data7));
                    tv_tag7.setText(multiItemArr.get(i).data3);
                    ll_tag7.setVisibility(View.VISIBLE);
                    ll_tag7.setTag(multiItemArr.get(i).idx);
                } else if (i == 7) {
                    setTagColor(iv_tag8);
                    rl_tag8.setBackgroundColor(Color.parseColor(multiItemArr.get(i).data7));
                    tv_tag8.setText(multiItemArr.get(i).data3);
                    ll_tag8.setVisibility(View.VISIBLE);
                    ll_tag8.setTag(multiItemArr.get(i).idx);
                } else if (i == 8) {
                    setTagColor(iv_tag9);
                    rl_tag9.setBackgroundColor(Color.parseColor(multiItemArr.get(i).data7));
                    tv_tag9.setText(multiItemArr.get(i).data3);
                    ll_tag9.setVisibility(View.VISIBLE);
                    ll_tag9.setTag(multiItemArr.get(i).idx);
                } else if (i == 9) {
                    setTagColor(iv_tag10);
                    rl_tag10.setBackgroundColor(Color.parseColor(multiItemArr.get(i).data7));
                    tv_tag10.setText(multiItemArr.get(i).data3);
                    ll_tag10.setVisibility(View.VISIBLE);
                    ll_tag10.setTag(multiItemArr.get(i).idx);
                } else if (i == 10) {
                    setTagColor(iv_tag11);
                    rl_tag11.setBackgroundColor(Color.parseColor(multiItemArr.get(i).data7));
                    tv_tag11.setText(multiItemArr.get(i).data3);
                    ll_tag11.setVisibility(View.VISIBLE);
                    ll_tag11.setTag(multiItemArr.get(i).idx);
                } else if (i == 11) {
                    setTagColor(iv_tag12);
                    rl_tag12.setBackgroundColor(Color.parseColor(multiItemArr.get(i).data7));
                    tv_tag12.setText(multiItemArr.get(i).data3);
                    ll_tag12.setVisibility(View.VISIBLE);
                    ll_tag12.setTag(multiItemArr.get(i).idx);
                } else if (i == 12) {
                    setTagColor(iv_tag13);
                    rl_tag13.setBackgroundColor(Color.parseColor(multiItemArr.get(i).data7));
                    tv_tag13.setText(multiItemArr.get(i).data3);
                    ll_tag13.setVisibility(View.VISIBLE);
                    ll_tag13.setTag(multiItemArr.get(i).idx);
                } else if (i == 13) {
                    setTagColor(iv_tag14);
                    rl_tag14.setBackgroundColor(Color.parseColor(multiItemArr.get(i).data7));
                    tv_tag14.setText(multiItemArr.get(i).data3);
                    ll_tag14.setVisibility(View.VISIBLE);
                    ll_tag14.setTag(multiItemArr.get(i).idx);
                } else if (i == 14) {
                    setTagColor(iv_tag15);
                    rl_tag15.setBackgroundColor(Color.parseColor(multiItemArr.get(i).data7));
                    tv_tag15.setText(multiItemArr.get(i).data3);
                    ll_tag15.setVisibility(View.VISIBLE);
                    ll_tag15.setTag(multiItemArr.get(i).idx);
                } else if (i == 15) {
                    setTagColor(iv_tag16);
                    rl_tag16.setBackgroundColor(Color.parseColor(multiItemArr.get(i).data7));
                    tv_tag16.setText(multiItemArr.get(i).data3);
                    ll_tag16.setVisibility(View.VISIBLE);
                    ll_tag16.setTag(multiItemArr.get(i).idx);
                } else if (i == 16) {
                    setTagColor(iv_tag17);
                    rl_tag17.setBackgroundColor(Color.parseColor(multiItemArr.get(i).data7));
                    tv_tag17.setText(multiItemArr.get(i).data3);
                    ll_tag17.setVisibility(View.VISIBLE);
                    ll_tag17.setTag(multiItemArr.get(i).idx);
                } else if (i == 17) {
                    setTagColor(iv_tag18);
                    rl_tag18.setBackgroundColor(Color.parseColor(multiItemArr.get(i).data7));
                    tv_tag18.setText(multiItemArr.get(i).data3);
                    ll_tag18.setVisibility(View.VISIBLE);
                    ll_tag18.setTag(multiItemArr.get(i).idx);
                } else if (i == 18) {
                    setTagColor(iv_tag19);
                    rl_tag19.setBackgroundColor(Color.parseColor(multiItemArr.get(i).data7));
                    tv_tag19.setText(multiItemArr.get(i).data3);
                    ll_tag19.setVisibility(View.VISIBLE);
                    ll_tag19.setTag(multiItemArr.get(i).idx);
                } else if (i == 19) {
                    setTagColor(iv_tag20);
                    rl_tag20.setBackgroundColor(Color.parseColor(multiItemArr.get(i).data7));
                    tv_tag20.setText(multiItemArr.get(i).data3);
                    ll_tag20.setVisibility(View.VISIBLE);
                    ll_tag20.setTag(multiItemArr.get(i).idx);
                }else if (i == 20) {
                    setTagColor(iv_tag21);
                    rl_tag21.setBackgroundColor(Color.parseColor(multiItemArr.get(i).data7));
                    tv_tag21.setText(multiItemArr.get(i).data3);
                    ll_tag21.setVisibility(View.VISIBLE);
                    ll_tag21.setTag(multiItemArr.get(i).idx);
                }
            }

            // 필터 선택값이 있으면 처리
            if (ledgerIdx > 0) {
                // Runs only when a ledger filter arrived through the intent. It resets slots 1 to
                // 21 and then focuses the slot whose tag equals ledgerIdx.
                try {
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
                } catch (Exception e) {
                }

                // Hidden slots have no tag, so the unboxing cast throws and the catch skips them.
                // Only a visible slot with a matching idx gets focused, and tag0 then loses its
                // focus colour. If nothing matches, tag0 stays focused.
                try {
                    if (((int) ll_tag1.getTag()) == ledgerIdx) {
                        tv_tag1.setTextColor(focusTextColor);
                        tv_tag0.setTextColor(textColor);
                    }
                } catch (Exception e) {
                }
                try {
                    if (((int) ll_tag2.getTag()) == ledgerIdx) {
                        tv_tag2.setTextColor(focusTextColor);
                        tv_tag0.setTextColor(textColor);
                    }
                } catch (Exception e) {
                }
                try {
                    if (((int) ll_tag3.getTag()) == ledgerIdx) {
                        tv_tag3.setTextColor(focusTextColor);
                        tv_tag0.setTextColor(textColor);
                    }
                } catch (Exception e) {
                }
                try {
                    if (((int) ll_tag4.getTag()) == ledgerIdx) {
                        tv_tag4.setTextColor(focusTextColor);
                        tv_tag0.setTextColor(textColor);
                    }
                } catch (Exception e) {
                }
                try {
                    if (((int) ll_tag5.getTag()) == ledgerIdx) {
                        tv_tag5.setTextColor(focusTextColor);
                        tv_tag0.setTextColor(textColor);
                    }
                } catch (Exception e) {
                }
                try {
                    if (((int) ll_tag6.getTag()) == ledgerIdx) {
                        tv_tag6.setTextColor(focusTextColor);
                        tv_tag0.setTextColor(textColor);
                    }
                } catch (Exception e) {
                }
                try {
                    if (((int) ll_tag7.getTag()) == ledgerIdx) {
                        tv_tag7.setTextColor(focusTextColor);
                        tv_tag0.setTextColor(textColor);
                    }
                } catch (Exception e) {
                }
                try {
                    if (((int) ll_tag8.getTag()) == ledgerIdx) {
                        tv_tag8.setTextColor(focusTextColor);
                        tv_tag0.setTextColor(textColor);
                    }
                } catch (Exception e) {
                }
                try {
                    if (((int) ll_tag9.getTag()) == ledgerIdx) {
                        tv_tag9.setTextColor(focusTextColor);
                        tv_tag0.setTextColor(textColor);
                    }
                } catch (Exception e) {
                }
                try {
                    if (((int) ll_tag10.getTag()) == ledgerIdx) {
                        tv_tag10.setTextColor(focusTextColor);
                        tv_tag0.setTextColor(textColor);
                    }
                } catch (Exception e) {
                }
                try {
                    if (((int) ll_tag11.getTag()) == ledgerIdx) {
                        tv_tag11.setTextColor(focusTextColor);
                        tv_tag0.setTextColor(textColor);
                    }
                } catch (Exception e) {
                }
                try {
                    if (((int) ll_tag12.getTag()) == ledgerIdx) {
                        tv_tag12.setTextColor(focusTextColor);
                        tv_tag0.setTextColor(textColor);
                    }
                } catch (Exception e) {
                }
                try {
                    if (((int) ll_tag13.getTag()) == ledgerIdx) {
                        tv_tag13.setTextColor(focusTextColor);
                        tv_tag0.setTextColor(textColor);
                    }
                } catch (Exception e) {
                }
                try {
                    if (((int) ll_tag14.getTag()) == ledgerIdx) {
                        tv_tag14.setTextColor(focusTextColor);
                        tv_tag0.setTextColor(textColor);
                    }
                } catch (Exception e) {
                }
                try {
                    if (((int) ll_tag15.getTag()) == ledgerIdx) {
                        tv_tag15.setTextColor(focusTextColor);
                        tv_tag0.setTextColor(textColor);
                    }
                } catch (Exception e) {
                }
                try {
                    if (((int) ll_tag16.getTag()) == ledgerIdx) {
                        tv_tag16.setTextColor(focusTextColor);
                        tv_tag0.setTextColor(textColor);
                    }
                } catch (Exception e) {
                }
                try {
                    if (((int) ll_tag17.getTag()) == ledgerIdx) {
                        tv_tag17.setTextColor(focusTextColor);
                        tv_tag0.setTextColor(textColor);
                    }
                } catch (Exception e) {
                }
                try {
                    if (((int) ll_tag18.getTag()) == ledgerIdx) {
                        tv_tag18.setTextColor(focusTextColor);
                        tv_tag0.setTextColor(textColor);
                    }
                } catch (Exception e) {
                }
                try {
                    if (((int) ll_tag19.getTag()) == ledgerIdx) {
                        tv_tag19.setTextColor(focusTextColor);
                        tv_tag0.setTextColor(textColor);
                    }
                } catch (Exception e) {
                }
                try {
                    if (((int) ll_tag20.getTag()) == ledgerIdx) {
                        tv_tag20.setTextColor(focusTextColor);
                        tv_tag0.setTextColor(textColor);
                    }
                } catch (Exception e) {
                }
                try {
                    if (((int) ll_tag21.getTag()) == ledgerIdx) {
                        tv_tag21.setTextColor(focusTextColor);
                        tv_tag0.setTextColor(textColor);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Picks the tag background for the current isDarkMode value. Values 1 to 12 each have their
     * own drawable, for example 3 gives clear_tag2. Any other value, including 0, gets the default
     * clear_tag.
     */
    private void setTagColor(ImageView imageView) {
        if (isDarkMode == 1) {
            imageView.setBackgroundResource(R.drawable.clear_tag_dark);
        } else if (isDarkMode == 2) {
            imageView.setBackgroundResource(R.drawable.clear_tag1);
        } else if (isDarkMode == 3) {
            imageView.setBackgroundResource(R.drawable.clear_tag2);
        } else if (isDarkMode == 4) {
            imageView.setBackgroundResource(R.drawable.clear_tag3);
        } else if (isDarkMode == 5) {
            imageView.setBackgroundResource(R.drawable.clear_tag4);
        } else if (isDarkMode == 6) {
            imageView.setBackgroundResource(R.drawable.clear_tag5);
        } else if (isDarkMode == 7) {
            imageView.setBackgroundResource(R.drawable.clear_tag6);
        } else if (isDarkMode == 8) {
            imageView.setBackgroundResource(R.drawable.clear_tag7);
        } else if (isDarkMode == 9) {
            imageView.setBackgroundResource(R.drawable.clear_tag8);
        } else if (isDarkMode == 10) {
            imageView.setBackgroundResource(R.drawable.clear_tag9);
        } else if (isDarkMode == 11) {
            imageView.setBackgroundResource(R.drawable.clear_tag10);
        } else if (isDarkMode == 12) {
            imageView.setBackgroundResource(R.drawable.clear_tag11);
        } else {
            imageView.setBackgroundResource(R.drawable.clear_tag);
        }
    }

    @SuppressLint("WrongConstant")
    private void getTotalList() {
        // Twelve date windows for the selected year, one per month, each holding a start date in
        // data1 and an end date in data2.
        ArrayList<MultiItem> multiItemArr = getSelectDateInfo();
        // The result is expected to hold one inner list per window, in window order. Row i below
        // pairs inner list i with window i.
        ArrayList<ArrayList<MultiItem>> multiItemArr2 = sqliteProc.getInoutItemTotal(multiItemArr, ledgerIdx, inoutIdx);

        // Cleared in place because the adapter and the handler both hold this same list object.
        this.multiItemArr.clear();

        double totalSum = 0;

        for(int i=0; i<multiItemArr2.size(); i++){
            ArrayList<MultiItem> subArr = multiItemArr2.get(i);

            MultiItem result = new MultiItem();

            // With standardDay 1 the row label is a plain calendar month. For year 2024 and i = 1,
            // data1 is the first of month 2 and data5 that month's last day as given by
            // getMonthLastDay.
            if (standardDay == 1) {
                result.data1 = year + "-" + CommonUtil.dateNotiFormat(i+1) + "-01";
                result.data5 = year + "-" + CommonUtil.dateNotiFormat(i+1) + "-" + CommonUtil.getMonthLastDay(year + "-" + CommonUtil.dateNotiFormat(i+1));

                try {
                    // data19 and data20 keep the raw window bounds for every row. The handler
                    // later passes them as startDate and endDate.
                    result.data19 = multiItemArr.get(i).data1;
                    result.data20 = multiItemArr.get(i).data2;
                } catch (Exception e) {
                    result.data19 = "";
                    result.data20 = "";
                }
            } else {
                try {
                    // For other standard days the label is the two window bounds formatted by
                    // getTitleDateShortFormat and joined with " ~ ", and data5 holds the raw end
                    // date. If there are more result lists than windows, the index throws and the
                    // catch leaves both fields empty.
                    result.data1 = CommonUtil.getTitleDateShortFormat(this, language, multiItemArr.get(i).data1, dateNotiType) + " ~ " + CommonUtil.getTitleDateShortFormat(this, language, multiItemArr.get(i).data2, dateNotiType);
                    result.data5 = multiItemArr.get(i).data2;
                } catch (Exception e) {
                    result.data1 = "";
                    result.data5 = "";
                }

                try {
                    result.data19 = multiItemArr.get(i).data1;
                    result.data20 = multiItemArr.get(i).data2;
                } catch (Exception e) {
                    result.data19 = "";
                    result.data20 = "";
                }
            }

            // data2 and data3 stay "0" for every row; only data4 carries the computed amount.
            result.data2 = "0";
            result.data3 = "0";
            result.data4 = "0";

            // 수입, 지출 금액을 모두 더한다
            double inoutSum = 0;
            // Income and expense entries are both added with a plus sign, so the row shows the
            // total money moved in this category rather than income minus expense. Entries with
            // any other flag or an empty amount are skipped, and an amount that is not a number
            // makes parseDouble throw out of this method.
            for(int k=0; k<subArr.size(); k++){
                if(CommonUtil.nvl(subArr.get(k).data3).equals("IN")){
                    if(!CommonUtil.nvl(subArr.get(k).data2).equals("")){
                        inoutSum += Double.parseDouble(subArr.get(k).data2);
                    }
                }else if(CommonUtil.nvl(subArr.get(k).data3).equals("OUT")){
                    if(!CommonUtil.nvl(subArr.get(k).data2).equals("")){
                        inoutSum += Double.parseDouble(subArr.get(k).data2);
                    }
                }
            }

            // new BigDecimal(double) keeps the exact binary value. A whole sum like 1500.0 prints
            // as "1500", but a fraction such as 0.1 prints as a long expansion.
            result.data4 = new BigDecimal(inoutSum).toString();

            // A zero sum prints as "0" (from 0.0) and is shown as "-" instead of a zero amount.
            if(CommonUtil.nvl(result.data4).equals("0")){
                result.data4 = "-";
            }

            this.multiItemArr.add(result);

            // The header total is the plain sum of all the row sums, so it uses the same
            // all-positive addition as the rows.
            totalSum = totalSum + inoutSum;
        }

        new BigDecimal(0.0).toString();
        new BigDecimal(0.0).toString();
        String totalStr = new BigDecimal(totalSum).toString();

        // A year with no amounts shows "-" as its total, the same way empty rows do.
        if(CommonUtil.nvl(totalStr).equals("0")){
            totalStr = "-";
        }

        if(CommonUtil.nvl(totalStr).equals("-")){
            tv_total.setText(CommonUtil.nvl(totalStr ));
        }else{
            tv_total.setText(CommonUtil.toMoneyFormat(this, totalStr ));
        }

        tv_total.setText(CommonUtil.toMoneyFormat(this, totalStr));

        // The adapter gets the same list it already holds. notifyDataSetChanged then makes the
        // ListView redraw every row.
        adapter.setMultiItemArr(this.multiItemArr);
        adapter.notifyDataSetChanged();

        // The empty message replaces the list only when there are no rows. An empty window list
        // from getSelectDateInfo leads here as well.
        if (this.multiItemArr.size() == 0) {
            tv_empty.setVisibility(View.VISIBLE);
            lv_info.setVisibility(View.GONE);
        } else {
            tv_empty.setVisibility(View.GONE);
            lv_info.setVisibility(View.VISIBLE);
        }

        try {
            // Posted on the main-thread handler with a 10 ms delay rather than run at once, so the
            // selection is made after the list has taken in the new rows.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // For the year the screen opened on, the list scrolls so the row before the
                    // opening month is at the top. Month 7 gives position 5, the sixth row, and
                    // month 1 gives -1, which is clamped to 0. For any other year the list starts
                    // at its first row.
                    if (currentYear == year) {
                        try {
                            int position = month - 2;
                            if (position < 0) {
                                position = 0;
                            }

                            lv_info.setSelection(position);
                        } catch (Exception e) {
                        }
                    } else {
                        lv_info.setSelection(0);
                    }
                }
            }, 10);
        }catch (Exception e){}
    }

    /**
     * Year picker callback. Day and month from the picker are ignored, and a new year always
     * resets the filter to all ledgers.
     */
    DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener()
    {
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay)
        {
            ledgerIdx = 0;
            year = selectedYear;

            if(CommonUtil.nvl(language).equals("ko") || CommonUtil.nvl(language).equals("ja")){
                // Same year-label rule as onCreate: a localized suffix for Korean and Japanese
                // unless dateNotiType is 3, 4, 8 or 9.
                tv_month.setText(year + getResources().getString(R.string.year));

                if(dateNotiType == 3 || dateNotiType == 4
                        || dateNotiType == 8 || dateNotiType == 9){
                    tv_month.setText(year + "");
                }
            }else{
                tv_month.setText(year + "");
            }

            // date is moved to the first of January of the new year, so the intents this screen
            // builds later carry a date in the selected year.
            date = year + "-01-01";

            // performClick runs tag0's listener at once. That sets ledgerIdx and ledgerName for
            // all ledgers, reloads the list and moves the highlight to tag0, and the call after it
            // reloads the list again with the same values.
            ll_tag0.performClick();

            // 리스트를 새로 받아온다.
            getTotalList();
        }
    };

    /**
     * Builds one window per month from January to December of the current year. Any exception,
     * such as a failed parse, is swallowed and returns whatever windows were built before it,
     * possibly none.
     */
    private ArrayList<MultiItem> getSelectDateInfo(){
        ArrayList<MultiItem> result = new ArrayList<>();

        try{
            // The pattern is fixed, so year must be a plain number for parsing to succeed.
            DateFormat dateFormatParse = new SimpleDateFormat("yyyy-MM-dd");
            String prevMonth = year + "-01-01";
            String nextMonth = year + "-12-01";

            Date prevDate = dateFormatParse.parse(prevMonth);
            Date nextDate = dateFormatParse.parse(nextMonth);

            Calendar cal1 = Calendar.getInstance();
            Calendar cal2 = Calendar.getInstance();
            cal1.setTime(prevDate);
            cal2.setTime(nextDate);

            // Calendar.compareTo returns -1, 0 or 1. Stopping once it returns 1 includes 1
            // December, so the loop runs exactly twelve times.
            while (cal1.compareTo(cal2) != 1) {
                String prev = "";
                String next = "";

                // With standardDay 1 each window is a whole calendar month: for March 2024 it runs
                // from day 1 to the last day that getMonthLastDay returns for that month.
                if(standardDay == 1){
                    prev = cal1.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(cal1.get(Calendar.MONTH) + 1) + "-" + CommonUtil.dateNotiFormat(standardDay);
                    next = cal1.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(cal1.get(Calendar.MONTH) + 1) + "-" + CommonUtil.dateNotiFormat(CommonUtil.getMonthLastDay(prev));
                }else{
                    // For any other standard day the window starts on that day in the month
                    // getPrevMonth returns for this month, and ends on the day before it in this
                    // month. With standardDay 25 and March 2024, the end is year 2024, month 3,
                    // day 24. With standardDay 0 the end day passed to dateNotiFormat is -1.
                    prev = cal1.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(cal1.get(Calendar.MONTH) + 1);
                    prev = CommonUtil.getPrevMonth(prev) + "-" + CommonUtil.dateNotiFormat(standardDay);
                    next = cal1.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(cal1.get(Calendar.MONTH) + 1) + "-" +  CommonUtil.dateNotiFormat(standardDay-1);
                }

                MultiItem vo = new MultiItem();
                vo.data1 = prev;
                vo.data2 = next;
                result.add(vo);

                // Adding one month to a date on the 1st always lands on the 1st of the next month,
                // so no day-of-month clamping can shift the loop.
                cal1.add(Calendar.MONTH, 1);
            }
        }catch(Exception e){}

        return result;
    }

    /**
     * Bound to the main looper, so handleMessage and the delayed scroll in getTotalList run on the
     * UI thread. The adapter receives this handler in onCreate.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        public void handleMessage( Message msg ) {
            switch( msg.what ) {
                // Message 2020 carries a row position in arg1. It opens the month detail screen
                // for that row's saved window through the result launcher, with month=true.
                case 2020:
                    int param = msg.arg1;

                    Intent intent = new Intent(LedgerInoutBalanceActivity.this, LedgerInoutMonthActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // multiItemArr here is the activity field, not a local. arg1 must be a valid
                    // row index, or get throws.
                    intent.putExtra("startDate", multiItemArr.get(param).data19);
                    intent.putExtra("endDate", multiItemArr.get(param).data20);
                    // The current ledger filter and the year-adjusted date go with the row, so the
                    // detail screen shows the same ledger and category.
                    intent.putExtra("ledgerIdx", ledgerIdx);
                    intent.putExtra("inoutIdx",inoutIdx);
                    intent.putExtra("inoutName", inoutName);
                    intent.putExtra("date", date);
                    intent.putExtra("month", true);
                    intent.putExtra("inoutFlag", CommonUtil.nvl(inoutFlag));
                    intent.putExtra("standardDay", standardDay);
                    launcher_LedgerInoutMonth.launch(intent);

                    break;
            }
        }

    };

    /**
     * Registers the launcher the handler uses. It has to be called during onCreate, before the
     * activity starts, or registration fails.
     */
    public void setResultLauncher(){
        // 월별 내역 화면에서 결과값이 돌아오면 처리
        launcher_LedgerInoutMonth = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Only a RESULT_OK result reaches the block that reads the returned intent. Any
                // other result code is ignored.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent resultIntent = result.getData();
                }
            }
        });
    }
}
