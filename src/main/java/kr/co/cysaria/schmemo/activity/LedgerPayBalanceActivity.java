/*
 * Shows one payment method's income, spending and net amount for each of the twelve periods of a
 * chosen year, with year totals in a header and an optional filter by ledger. onCreate reads the
 * launch extras, applies theme colours, registers the result launcher, loads the standard day,
 * builds the ledger tag row in getGroupSetting and fills the list through getTotalList.
 * getTotalList asks getSelectDateInfo for twelve date ranges and passes them, with ledgerIdx and
 * payIdx, to the database query. It then sums the returned entries into multiItemArr, the list the
 * adapter was built on. Tag clicks, the year picker and onResume change year or ledgerIdx and call
 * getTotalList again. A message with code 2019 on mHandler opens the month screen for one row's
 * range, and the list menu swaps this screen for the full list.
 */
package kr.co.cysaria.schmemo.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.adapter.LedgerPayBalanceAdapter;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.MyYearPickerDialog;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Holds the selected year, ledger filter and payment method in fields that getTotalList reads on
 * every reload. The view fields declared further down are bound once in onCreate and must be set
 * before setFontStyle, getGroupSetting or any listener touches them.
 */
public class LedgerPayBalanceActivity extends BaseActivity {

    /**
     * Rows for the list, one per date range. getTotalList clears and refills this same object, and
     * mHandler reads it by position through msg.arg1, so arg1 must be a valid index into it.
     */
    private ArrayList<MultiItem> multiItemArr = new ArrayList<>();

    private LedgerPayBalanceAdapter adapter;

    /**
     * Year whose twelve periods are listed. It is set from the launch date in onCreate and
     * replaced by the year picker.
     */
    private int year = 0;
    /**
     * Year of the launch date, fixed after onCreate. getTotalList compares it with year to choose
     * between scrolling near the launch month and scrolling to the top.
     */
    private int currentYear = 0;
    /**
     * Month, 1 to 12, of the launch date. It is only used to pick the row to scroll to.
     */
    private int month = 0;
    /**
     * Ledger filter passed to getPayInoutTotal. The all tag and the year picker set it to 0; other
     * values come from the launch extra or from the idx stored on a tag.
     */
    private int ledgerIdx = 0;
    /**
     * Label text of the selected tag, updated alongside ledgerIdx on each tag click.
     */
    private String ledgerName = "";
    private int alertDialogColor = 0;
    private int textColor = 0;
    private int iconType = 0;
    private int pointTextColor = 0;
    private int pointBgColor = 0;
    /**
     * Theme number from UserManager. Values 1 and 5 pick the dark income and expense colours, and
     * setTagColor maps 1 to 12 onto tag backgrounds.
     */
    private int isDarkMode = 0;
    private int focusTextColor = 0;
    private String language = "";
    /**
     * Day of the month that starts each period, read from the database. 1 means calendar months;
     * any other value makes a period run from that day of the previous month to the day before it
     * in the current month. It stays 0 when the stored value is missing or not a number.
     */
    private int standardDay = 0;
    private String payIdx = "";
    private String payName = "";
    /**
     * Date text in yyyy-MM-dd form, forwarded to the month screen. It defaults to today in
     * onCreate and becomes January 1 of the picked year after a year change.
     */
    private String date = "";
    /**
     * Date notation type from UserManager. Values 3, 4, 8 and 9 drop the localised year suffix in
     * Korean and Japanese, and the value is passed to the short date formatter for period labels.
     */
    private int dateNotiType = 0;

    private boolean isPayment = false;

    private SQLiteProc sqliteProc;
    private SchMemoApplication m_app;

    /**
     * Registered in onCreate by setResultLauncher. mHandler launches through it, so it must exist
     * before any row message arrives.
     */
    private ActivityResultLauncher<Intent> launcher_LedgerPayMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ledger_pay_balance);

        m_app = (SchMemoApplication) getApplication();

        // 전달되는 값들을 변수에 할당
        Intent intent = getIntent();
        // Any of these extras may be absent. payName and date go through CommonUtil.nvl before
        // use, while payIdx is forwarded as received.
        payIdx = intent.getStringExtra("payIdx");
        payName = intent.getStringExtra("payName");
        date = intent.getStringExtra("date");
        // 0 is also the default when the extra is absent. getGroupSetting may replace this value
        // when at most one ledger exists.
        ledgerIdx = intent.getIntExtra("ledgerIdx", 0);

        // 마지막으로 본 결재수단 화면(잔액)을 저장
        SharedPreferences pref          = getSharedPreferences("ledgerLastViewPage", Activity.MODE_PRIVATE);
        // commit writes the preference synchronously, so "balance" is stored before the rest of
        // onCreate runs.
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("payInfo", "balance");
        editor.commit();

        tv_title = (TextView) findViewById(R.id.tv_title);

        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);

        lv_info = (ListView) findViewById(R.id.lv_info);
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_empty = (TextView) findViewById(R.id.tv_empty);

        iv_tag0 = (ImageView) findViewById(R.id.iv_tag0);
        tv_tag0 = (TextView) findViewById(R.id.tv_tag0);

        iv_tag1 = (ImageView) findViewById(R.id.iv_tag1);
        tv_tag1 = (TextView) findViewById(R.id.tv_tag1);

        iv_tag2 = (ImageView) findViewById(R.id.iv_tag2);
        tv_tag2 = (TextView) findViewById(R.id.tv_tag2);

        iv_tag3 = (ImageView) findViewById(R.id.iv_tag3);
        tv_tag3 = (TextView) findViewById(R.id.tv_tag3);

        iv_tag4 = (ImageView) findViewById(R.id.iv_tag4);
        tv_tag4 = (TextView) findViewById(R.id.tv_tag4);

        iv_tag5 = (ImageView) findViewById(R.id.iv_tag5);
        tv_tag5 = (TextView) findViewById(R.id.tv_tag5);

        iv_tag6 = (ImageView) findViewById(R.id.iv_tag6);
        tv_tag6 = (TextView) findViewById(R.id.tv_tag6);

        iv_tag7 = (ImageView) findViewById(R.id.iv_tag7);
        tv_tag7 = (TextView) findViewById(R.id.tv_tag7);

        iv_tag8 = (ImageView) findViewById(R.id.iv_tag8);
        tv_tag8 = (TextView) findViewById(R.id.tv_tag8);

        iv_tag9 = (ImageView) findViewById(R.id.iv_tag9);
        tv_tag9 = (TextView) findViewById(R.id.tv_tag9);

        iv_tag10 = (ImageView) findViewById(R.id.iv_tag10);
        tv_tag10 = (TextView) findViewById(R.id.tv_tag10);

        iv_tag11 = (ImageView) findViewById(R.id.iv_tag11);
        tv_tag11 = (TextView) findViewById(R.id.tv_tag11);

        iv_tag12 = (ImageView) findViewById(R.id.iv_tag12);
        tv_tag12 = (TextView) findViewById(R.id.tv_tag12);

        iv_tag13 = (ImageView) findViewById(R.id.iv_tag13);
        tv_tag13 = (TextView) findViewById(R.id.tv_tag13);

        iv_tag14 = (ImageView) findViewById(R.id.iv_tag14);
        tv_tag14 = (TextView) findViewById(R.id.tv_tag14);

        iv_tag15 = (ImageView) findViewById(R.id.iv_tag15);
        tv_tag15 = (TextView) findViewById(R.id.tv_tag15);

        iv_tag16 = (ImageView) findViewById(R.id.iv_tag16);
        tv_tag16 = (TextView) findViewById(R.id.tv_tag16);

        iv_tag17 = (ImageView) findViewById(R.id.iv_tag17);
        tv_tag17 = (TextView) findViewById(R.id.tv_tag17);

        iv_tag18 = (ImageView) findViewById(R.id.iv_tag18);
        tv_tag18 = (TextView) findViewById(R.id.tv_tag18);

        iv_tag19 = (ImageView) findViewById(R.id.iv_tag19);
        tv_tag19 = (TextView) findViewById(R.id.tv_tag19);

        iv_tag20 = (ImageView) findViewById(R.id.iv_tag20);
        tv_tag20 = (TextView) findViewById(R.id.tv_tag20);

        iv_tag21 = (ImageView) findViewById(R.id.iv_tag21);
        tv_tag21 = (TextView) findViewById(R.id.tv_tag21);

        // 태그 선택
        ll_tag0 = (LinearLayout) findViewById(R.id.ll_tag0);
        ll_tag1 = (LinearLayout) findViewById(R.id.ll_tag1);
        ll_tag2 = (LinearLayout) findViewById(R.id.ll_tag2);
        ll_tag3 = (LinearLayout) findViewById(R.id.ll_tag3);
        ll_tag4 = (LinearLayout) findViewById(R.id.ll_tag4);
        ll_tag5 = (LinearLayout) findViewById(R.id.ll_tag5);
        ll_tag6 = (LinearLayout) findViewById(R.id.ll_tag6);
        ll_tag7 = (LinearLayout) findViewById(R.id.ll_tag7);
        ll_tag8 = (LinearLayout) findViewById(R.id.ll_tag8);
        ll_tag9 = (LinearLayout) findViewById(R.id.ll_tag9);
        ll_tag10 = (LinearLayout) findViewById(R.id.ll_tag10);
        ll_tag11 = (LinearLayout) findViewById(R.id.ll_tag11);
        ll_tag12 = (LinearLayout) findViewById(R.id.ll_tag12);
        ll_tag13 = (LinearLayout) findViewById(R.id.ll_tag13);
        ll_tag14 = (LinearLayout) findViewById(R.id.ll_tag14);
        ll_tag15 = (LinearLayout) findViewById(R.id.ll_tag15);
        ll_tag16 = (LinearLayout) findViewById(R.id.ll_tag16);
        ll_tag17 = (LinearLayout) findViewById(R.id.ll_tag17);
        ll_tag18 = (LinearLayout) findViewById(R.id.ll_tag18);
        ll_tag19 = (LinearLayout) findViewById(R.id.ll_tag19);
        ll_tag20 = (LinearLayout) findViewById(R.id.ll_tag20);
        ll_tag21 = (LinearLayout) findViewById(R.id.ll_tag21);

        // 태그 색상
        rl_tag1 = (RelativeLayout) findViewById(R.id.rl_tag1);
        rl_tag2 = (RelativeLayout) findViewById(R.id.rl_tag2);
        rl_tag3 = (RelativeLayout) findViewById(R.id.rl_tag3);
        rl_tag4 = (RelativeLayout) findViewById(R.id.rl_tag4);
        rl_tag5 = (RelativeLayout) findViewById(R.id.rl_tag5);
        rl_tag6 = (RelativeLayout) findViewById(R.id.rl_tag6);
        rl_tag7 = (RelativeLayout) findViewById(R.id.rl_tag7);
        rl_tag8 = (RelativeLayout) findViewById(R.id.rl_tag8);
        rl_tag9 = (RelativeLayout) findViewById(R.id.rl_tag9);
        rl_tag10 = (RelativeLayout) findViewById(R.id.rl_tag10);
        rl_tag11 = (RelativeLayout) findViewById(R.id.rl_tag11);
        rl_tag12 = (RelativeLayout) findViewById(R.id.rl_tag12);
        rl_tag13 = (RelativeLayout) findViewById(R.id.rl_tag13);
        rl_tag14 = (RelativeLayout) findViewById(R.id.rl_tag14);
        rl_tag15 = (RelativeLayout) findViewById(R.id.rl_tag15);
        rl_tag16 = (RelativeLayout) findViewById(R.id.rl_tag16);
        rl_tag17 = (RelativeLayout) findViewById(R.id.rl_tag17);
        rl_tag18 = (RelativeLayout) findViewById(R.id.rl_tag18);
        rl_tag19 = (RelativeLayout) findViewById(R.id.rl_tag19);
        rl_tag20 = (RelativeLayout) findViewById(R.id.rl_tag20);
        rl_tag21 = (RelativeLayout) findViewById(R.id.rl_tag21);

        ll_info = (LinearLayout) findViewById(R.id.ll_info);
        tv_month = (TextView) findViewById(R.id.tv_month);

        tv_in_title = (TextView) findViewById(R.id.tv_in_title);
        tv_in = (TextView) findViewById(R.id.tv_in);

        ll_inout_line = (LinearLayout) findViewById(R.id.ll_inout_line);

        tv_out_title = (TextView) findViewById(R.id.tv_out_title);
        tv_out = (TextView) findViewById(R.id.tv_out);

        ll_inout_line2 = (LinearLayout) findViewById(R.id.ll_inout_line2);

        tv_total_title = (TextView) findViewById(R.id.tv_total_title);
        tv_total = (TextView) findViewById(R.id.tv_total);

        ll_balance = (LinearLayout) findViewById(R.id.ll_balance);

        hs_tag = (HorizontalScrollView) findViewById(R.id.hs_tag);

        ll_sum_menu = (LinearLayout) findViewById(R.id.ll_sum_menu);
        tv_sum_menu = (TextView) findViewById(R.id.tv_sum_menu);
        ll_sum_menu_bottom = (LinearLayout) findViewById(R.id.ll_sum_menu_bottom);
        ll_list_menu = (LinearLayout) findViewById(R.id.ll_list_menu);
        tv_list_menu = (TextView) findViewById(R.id.tv_list_menu);

        // Pads the root layout by the system bar insets so content is not drawn under the status
        // or navigation bar.
        InsetUtil.applySystemBarsPadding(ll_root);
        sqliteProc = new SQLiteProc(this);

        // Order matters here. setFontStyle fills language, dateNotiType, textColor and
        // focusTextColor, and the year label, getGroupSetting and the tag listeners read them
        // later in this method.
        this.paymentCheck();
        setFontStyle();

        // 각 페이지에서 넘어오는 결과값을 여기서 처리함.
        setResultLauncher();

        // An absent or empty date falls back to CommonUtil.currentDate, so year and month below
        // are always taken from a parsed date.
        if(CommonUtil.nvl(date).equals("")) {
            date = CommonUtil.currentDate();
        }

        Calendar cal = CommonUtil.getDateCal(date);
        year = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1. month stays in the range 1 to 12 for the
        // scroll position in getTotalList.
        month = cal.get(Calendar.MONTH) + 1;

        // This is captured from the launch date, not from today's date, unless the extra was
        // empty.
        currentYear = year;

        // A failed database read or a non-numeric value is swallowed, and standardDay stays 0.
        try {
            String standardDayStr = sqliteProc.getStandardDay();
            if(!CommonUtil.nvl(standardDayStr).equals("")) {
                standardDay = Integer.parseInt(standardDayStr);
            }

        } catch(Exception e) {

        }

        tv_title.setText(CommonUtil.nvl(payName));

        // Korean and Japanese labels append the year string resource, except for the date notation
        // types 3, 4, 8 and 9, which show the bare number. Every other language always shows the
        // bare number. datePickerListener repeats the same rule.
        if(CommonUtil.nvl(language).equals("ko") || CommonUtil.nvl(language).equals("ja")) {
            tv_month.setText(year + getResources().getString(R.string.year));

            if (dateNotiType == 3 || dateNotiType == 4 || dateNotiType == 8|| dateNotiType == 9) {
                tv_month.setText(year + "");
            }

        } else {
            tv_month.setText(year + "");
        }

        // standardDay is handed to the adapter once, here, after it has been loaded above.
        adapter = new LedgerPayBalanceAdapter(LedgerPayBalanceActivity.this, multiItemArr, mHandler, standardDay);
        lv_info.setAdapter(adapter);

        // getGroupSetting must run before getTotalList, because it can set ledgerIdx to the only
        // ledger's idx, and the first query then uses that value.
        getGroupSetting();
        getTotalList();

        // Listeners are attached last, once the tags carry their ledger idx values and the first
        // list is loaded.
        setOnClickEvent();
    }

    /**
     * Stores the CommonUtil.paymentCheck result in isPayment. onResume refreshes it each time the
     * screen returns.
     */
    private void paymentCheck() {
        this.isPayment = CommonUtil.paymentCheck(this);
    }

    /**
     * The tag views run in parallel by number. ll_tagN is the clickable chip that holds a ledger
     * idx as its tag, tv_tagN is its label, iv_tagN is its icon and rl_tagN is its colour swatch.
     * Tag 0 is the all-ledgers chip and has no swatch.
     */
    private TextView tv_title, tv_empty, tv_tag0, tv_tag1, tv_tag2, tv_tag3, tv_tag4, tv_tag5, tv_tag6, tv_tag7, tv_tag8;
    private TextView tv_tag9, tv_tag10, tv_tag11, tv_tag12, tv_tag13, tv_tag14, tv_tag15, tv_tag16, tv_tag17, tv_tag18;
    private TextView tv_tag19, tv_tag20, tv_tag21;
    private TextView tv_month, tv_in_title, tv_out_title, tv_in, tv_out, tv_total_title, tv_total;
    private TextView tv_sum_menu, tv_list_menu;
    private ImageView iv_back, iv_tag0, iv_tag1, iv_tag2, iv_tag3, iv_tag4, iv_tag5, iv_tag6, iv_tag7, iv_tag8, iv_tag9;
    private ImageView iv_tag10, iv_tag11, iv_tag12, iv_tag13, iv_tag14, iv_tag15, iv_tag16, iv_tag17, iv_tag18, iv_tag19;
    private ImageView iv_tag20, iv_tag21;
    private ListView lv_info;
    private LinearLayout ll_root, ll_title, ll_info, ll_inout_line, ll_balance, ll_inout_line2, ll_list_menu;
    private LinearLayout ll_sum_menu, ll_sum_menu_bottom;
    private RelativeLayout rl_tag1, rl_tag2, rl_tag3, rl_tag4, rl_tag5, rl_tag6, rl_tag7, rl_tag8, rl_tag9, rl_tag10;
    private RelativeLayout rl_tag11, rl_tag12, rl_tag13, rl_tag14, rl_tag15, rl_tag16, rl_tag17, rl_tag18, rl_tag19, rl_tag20, rl_tag21;
    private LinearLayout ll_tag0, ll_tag1, ll_tag2, ll_tag3, ll_tag4, ll_tag5, ll_tag6, ll_tag7, ll_tag8, ll_tag9, ll_tag10;
    private LinearLayout ll_tag11, ll_tag12, ll_tag13, ll_tag14, ll_tag15, ll_tag16, ll_tag17, ll_tag18, ll_tag19, ll_tag20, ll_tag21;
    private RelativeLayout rl_back;

    private HorizontalScrollView hs_tag;

    /**
     * Copies theme values from the UserManager singleton into fields, then applies fonts, text
     * colours, icons, the status bar and background colours. It also sets language and
     * dateNotiType, so it must run before anything formats a year or a date.
     */
    private void setFontStyle() {

        // Locale language code, compared with "ko" and "ja" for the year label and passed to the
        // date formatter.
        language = CommonUtil.getLocalesLanguage(this);
        String countryCode = CommonUtil.getLocalesCountry(LedgerPayBalanceActivity.this);

        UserManager pref = UserManager.getInstance();
        isDarkMode = pref.isDarkMode;
        iconType = pref.iconType;

        int bgColor = pref.bgColor;
        textColor = pref.textColor;
        pointTextColor = pref.pointTextColor;
        int pointBgColor = pref.pointBgColor;
        int disableTextColor = pref.disableTextColor;
        int satTextColor = pref.satTextColor;
        int sunTextColor = pref.sunTextColor;
        alertDialogColor = pref.alertDialogColor;
        int lineColor = pref.lineColor;
        focusTextColor = pref.focusTextColor;
        int statusTextColor = pref.statusTextColor;

        int color1 = pref.color1;
        int color2 = pref.color2;
        int color3 = pref.color3;
        int color4 = pref.color4;
        int color5 = pref.color5;
        int color6 = pref.color6;
        int color7 = pref.color7;
        int color8 = pref.color8;
        int color9 = pref.color9;
        int color10 = pref.color10;
        int color11 = pref.color11;
        int color12 = pref.color12;
        int color13 = pref.color13;
        int color14 = pref.color14;
        int color15 = pref.color15;
        int color16 = pref.color16;
        int color17 = pref.color17;
        int color18 = pref.color18;
        int color19 = pref.color19;
        int color20 = pref.color20;

        // Read here rather than in onCreate, so the year label code in onCreate depends on this
        // method having run first.
        dateNotiType = pref.dateNotiType;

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
        CommonUtil.setFontTypeBold(this, tv_in_title, 13);
        CommonUtil.setFontType(this, tv_in, 13);
        CommonUtil.setFontTypeBold(this, tv_out_title, 13);
        CommonUtil.setFontType(this, tv_out, 13);
        CommonUtil.setFontType(this, tv_total, 13);
        CommonUtil.setFontTypeBold(this, tv_total_title, 13);

        CommonUtil.setFontTypeBold(this, tv_sum_menu, 15);
        CommonUtil.setFontTypeBold(this, tv_list_menu, 15);

        // Every tag label starts in textColor. getGroupSetting and the tag listeners later switch
        // exactly one label to focusTextColor.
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
        tv_in_title.setTextColor(textColor);
        tv_out_title.setTextColor(textColor);
        tv_total.setTextColor(textColor);
        tv_total_title.setTextColor(textColor);
        tv_sum_menu.setTextColor(textColor);
        tv_list_menu.setTextColor(textColor);

        // iconType 0 uses the default all-tag icon; any other value uses the _t1 variant.
        if(iconType == 0) {
            iv_tag0.setImageResource(R.drawable.all_tag);
        } else {
            iv_tag0.setImageResource(R.drawable.all_tag_t1);
        }

        // Themes 1 and 5 use the dark-mode variants of the income and expense colours; every other
        // theme uses the normal ones.
        if(isDarkMode == 1 || isDarkMode == 5) {
            tv_in.setTextColor(CommonUtil.getColor(this, R.color.dark_mode_ledger_in_color));
        } else {
            tv_in.setTextColor(CommonUtil.getColor(this, R.color.ledger_in_color));
        }

        if(isDarkMode == 1 || isDarkMode == 5) {
            tv_out.setTextColor(CommonUtil.getColor(this, R.color.dark_mode_ledger_out_color));
        } else {
            tv_out.setTextColor(CommonUtil.getColor(this, R.color.ledger_out_color));
        }

        // The window calls are wrapped so that a failure leaves the default status bar instead of
        // stopping onCreate.
        try {
            // 상태바 색상 설정
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);

            // statusTextColor 0 asks for dark status bar icons through the light-status-bar
            // appearance, and any other value clears it. API 30 and up use WindowInsetsController,
            // API 23 to 29 use the system UI flag, and older versions keep the default icons.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    final WindowInsetsController insetsController = getWindow().getDecorView().getWindowInsetsController();
                    if(statusTextColor == 0) { // black
                        insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    } else {
                        insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                } else {
                    if(statusTextColor == 0) { // black
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        // Passing 0 clears every system UI visibility flag on the decor view, not
                        // only the light status bar flag.
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }
        } catch(Exception e) {

        }

        GradientDrawable drawableInit;
        ll_root.setBackgroundColor(bgColor);

        ll_title.setBackgroundColor(color2);

        // The cast expects the ll_info background from the layout to be a GradientDrawable. For
        // any other drawable the exception is swallowed and the box keeps its layout colour.
        try {
            drawableInit = (GradientDrawable) ll_info.getBackground();
            drawableInit.setColor(color2);

        } catch(Exception e) {

        }

        ll_inout_line.setBackgroundColor(textColor);
        ll_inout_line2.setBackgroundColor(textColor);

        ll_sum_menu_bottom.setBackgroundColor(color2);

        // Tints the back arrow with theme colour 9; the title bar itself uses colour 2 above.
        iv_back.setColorFilter(color9);

    }

    /**
     * Reloads only when the application flag isLedgerPayBalanceReload is set, then clears the flag
     * whatever its value, so each time the flag is set it causes at most one reload here.
     */
    @Override
    public void onResume() {
        super.onResume();    // Always call the superclass method first

        if(m_app != null) {

            if(m_app.isLedgerPayBalanceReload) {
                getTotalList();
            }

            m_app.isLedgerPayBalanceReload = false;
        }

        // Payment status is checked again on every resume, because it can change while another
        // screen is in front.
        this.isPayment = CommonUtil.paymentCheck(this);
    }

    @Override
    protected void onPause() {
        super.onPause();    // Always call the superclass method first
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs on the main looper, so both the messages from the adapter and the delayed scroll posted
     * in getTotalList touch views on the UI thread. Only message code 2019 is handled; other codes
     * are ignored.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int type = msg.what;
            if( type == 2019) {
                // arg1 indexes multiItemArr and arg2 is forwarded as payFlag. An arg1 outside the
                // current list throws IndexOutOfBoundsException.
                int posi = msg.arg1; // position
                int payFlag = msg.arg2;

                Intent intent = new Intent(LedgerPayBalanceActivity.this, LedgerPayMonthActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses an existing LedgerPayMonthActivity in the task
                // instead of stacking a second copy, and finishes any activities above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // data19 and data20 are the raw from and to dates that getTotalList stored on the
                // row, so the month screen gets exactly that period. They are sent with
                // month=true, whereas the list menu sends empty dates and month=false.
                intent.putExtra("startDate", multiItemArr.get(posi).data19);
                intent.putExtra("endDate", multiItemArr.get(posi).data20);
                intent.putExtra("ledgerIdx", ledgerIdx);
                intent.putExtra("payIdx", payIdx);
                intent.putExtra("payName", payName);
                intent.putExtra("date", date);
                intent.putExtra("month", true);
                intent.putExtra("payFlag", payFlag);
                intent.putExtra("standardDay", standardDay); // DB에 저장된 기준일 값
                // Launched through the result launcher; the callback registered in
                // setResultLauncher does not change any state of this screen.
                launcher_LedgerPayMonth.launch(intent);

            }
        }
    };

    /**
     * Resets all 22 tag labels, the all tag included, to textColor. Each caller then colours its
     * own label with focusTextColor, so one label is highlighted after a click.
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

    /* Listener 모음*/
    private void setOnClickEvent() {

        // 뒤로가기
        rl_back.setOnClickListener(new View.OnClickListener() {
            // Closes the screen without setting a result.
            public void onClick(View v) {
                finish();
            }
        });

        // Opens the full list with empty start and end dates and month=false, without payFlag and
        // without the result launcher. This screen then finishes, and overridePendingTransition(0,
        // 0) suppresses the switch animation.
        ll_list_menu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 화면 전환 : 목록 화면으로 이동
                Intent intent = new Intent(LedgerPayBalanceActivity.this, LedgerPayMonthActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("startDate", "");
                intent.putExtra("endDate", "");
                intent.putExtra("ledgerIdx", ledgerIdx);
                intent.putExtra("payIdx", payIdx);
                intent.putExtra("payName", payName);
                intent.putExtra("date", date);
                intent.putExtra("month", false);
                intent.putExtra("standardDay", standardDay); // DB에 저장된 기준일 값
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
            }
        });

        // CommonUtil.loadUserData runs before the picker opens. The picker starts at the year
        // currently shown and reports back through datePickerListener.
        ll_info.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                CommonUtil.loadUserData(LedgerPayBalanceActivity.this);
                // 년도 선택
                MyYearPickerDialog dialog = new MyYearPickerDialog();
                dialog.setBaseDate(year);
                dialog.setListener(datePickerListener);
                dialog.show(getSupportFragmentManager(), "datePicker");
            }
        });

        // ledgerIdx 0 removes the ledger filter. getTotalList runs with the new value before the
        // label colours are reset.
        ll_tag0.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ledgerIdx = 0;
                ledgerName = "";

                getTotalList();

                tagFocusColorClear();

                tv_tag0.setTextColor(focusTextColor);
            }
        });

        // Each numbered tag carries its ledger's idx as an Integer tag, set in getGroupSetting.
        // Only visible tags can be clicked, and getGroupSetting sets a tag on each tag it shows;
        // if the cast still fails, the catch leaves 0.
        ll_tag1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int tag = 0;
                try {
                    tag = (int) ll_tag1.getTag();
                } catch(Exception e) {

                }

                ledgerIdx = tag;
                // The label text is the ledger name that getGroupSetting copied from data3.
                ledgerName = tv_tag1.getText().toString();

                getTotalList();

                tagFocusColorClear();

                tv_tag1.setTextColor(focusTextColor);
            }
        });

        // Same steps as ll_tag1, for the second ledger in getLedgerList order. Each following tag
        // handles the next ledger in that order.
        ll_tag2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int tag = 0;
                try {
                    tag = (int) ll_tag2.getTag();
                } catch(Exception e) {

                }

                ledgerIdx = tag;
                ledgerName = tv_tag2.getText().toString();

                getTotalList();

                tagFocusColorClear();

                tv_tag2.setTextColor(focusTextColor);
            }
        });

        ll_tag3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int tag = 0;
                try {
                    tag = (int) ll_tag3.getTag();
                } catch(Exception e) {

                }
                ledgerIdx = tag;
                ledgerName = tv_tag3.getText().toString();

                getTotalList();

                tagFocusColorClear();

                tv_tag3.setTextColor(focusTextColor);
            }
        });

        ll_tag4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int tag = 0;
                try {
                    tag = (int) ll_tag4.getTag();
                } catch(Exception e) {

                }
                ledgerIdx = tag;
                ledgerName = tv_tag4.getText().toString();

                getTotalList();

                tagFocusColorClear();

                tv_tag4.setTextColor(focusTextColor);
            }
        });

        ll_tag5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int tag = 0;
                try {
                    tag = (int) ll_tag5.getTag();
                } catch(Exception e) {

                }
                ledgerIdx = tag;
                ledgerName = tv_tag5.getText().toString();

                getTotalList();

                tagFocusColorClear();

                tv_tag5.setTextColor(focusTextColor);
            }
        });

        ll_tag6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int tag = 0;
                try {
                    tag = (int) ll_tag6.getTag();
                } catch(Exception e) {

                }
                ledgerIdx = tag;
                ledgerName = tv_tag6.getText().toString();

                getTotalList();

                tagFocusColorClear();

                tv_tag6.setTextColor(focusTextColor);
            }
        });

        ll_tag7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int tag = 0;
                try {
                    tag = (int) ll_tag7.getTag();
                } catch(Exception e) {

                }
                ledgerIdx = tag;
                ledgerName = tv_tag7.getText().toString();

                getTotalList();

                tagFocusColorClear();

                tv_tag7.setTextColor(focusTextColor);
            }
        });

        ll_tag8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int tag = 0;
                try {
                    tag = (int) ll_tag8.getTag();
                } catch(Exception e) {

                }
                ledgerIdx = tag;
                ledgerName = tv_tag8.getText().toString();

                getTotalList();

                tagFocusColorClear();

                tv_tag8.setTextColor(focusTextColor);
            }
        });

        ll_tag9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int tag = 0;
                try {
                    tag = (int) ll_tag9.getTag();
                } catch(Exception e) {

                }
                ledgerIdx = tag;
                ledgerName = tv_tag9.getText().toString();

                getTotalList();

                tagFocusColorClear();

                tv_tag9.setTextColor(focusTextColor);
            }
        });

        ll_tag10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int tag = 0;
                try {
                    tag = (int) ll_tag10.getTag();
                } catch(Exception e) {

                }
                ledgerIdx = tag;
                ledgerName = tv_tag10.getText().toString();

                getTotalList();

                tagFocusColorClear();

                tv_tag10.setTextColor(focusTextColor);
            }
        });

        ll_tag11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int tag = 0;
                try {
                    tag = (int) ll_tag11.getTag();
                } catch(Exception e) {

                }
                ledgerIdx = tag;
                ledgerName = tv_tag11.getText().toString();

                getTotalList();

                tagFocusColorClear();

                tv_tag11.setTextColor(focusTextColor);
            }
        });

        ll_tag12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int tag = 0;
                try {
                    tag = (int) ll_tag12.getTag();
                } catch(Exception e) {

                }
                ledgerIdx = tag;
                ledgerName = tv_tag12.getText().toString();

                getTotalList();

                tagFocusColorClear();

                tv_tag12.setTextColor(focusTextColor);
            }
        });

        ll_tag13.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int tag = 0;
                try {
                    tag = (int) ll_tag13.getTag();
                } catch(Exception e) {

                }
                ledgerIdx = tag;
                ledgerName = tv_tag13.getText().toString();

                getTotalList();

                tagFocusColorClear();

                tv_tag13.setTextColor(focusTextColor);
            }
        });

        ll_tag14.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int tag = 0;
                try {
                    tag = (int) ll_tag14.getTag();
                } catch(Exception e) {

                }
                ledgerIdx = tag;
                ledgerName = tv_tag14.getText().toString();

                getTotalList();

                tagFocusColorClear();

                tv_tag14.setTextColor(focusTextColor);
            }
        });

        ll_tag15.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int tag = 0;
                try {
                    tag = (int) ll_tag15.getTag();
                } catch(Exception e) {

                }
                ledgerIdx = tag;
                ledgerName = tv_tag15.getText().toString();

                getTotalList();

                tagFocusColorClear();

                tv_tag15.setTextColor(focusTextColor);
            }
        });

        ll_tag16.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int tag = 0;
                try {
                    tag = (int) ll_tag16.getTag();
                } catch(Exception e) {

                }
                ledgerIdx = tag;
                ledgerName = tv_tag16.getText().toString();

                getTotalList();

                tagFocusColorClear();

                tv_tag16.setTextColor(focusTextColor);
            }
        });

        ll_tag17.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int tag = 0;
                try {
                    tag = (int) ll_tag17.getTag();
                } catch(Exception e) {

                }
                ledgerIdx = tag;
                ledgerName = tv_tag17.getText().toString();

                getTotalList();

                tagFocusColorClear();

                tv_tag17.setTextColor(focusTextColor);
            }
        });

        ll_tag18.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int tag = 0;
                try {
                    tag = (int) ll_tag18.getTag();
                } catch(Exception e) {

                }
                ledgerIdx = tag;
                ledgerName = tv_tag18.getText().toString();

                getTotalList();

                tagFocusColorClear();

                tv_tag18.setTextColor(focusTextColor);
            }
        });

        ll_tag19.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int tag = 0;
                try {
                    tag = (int) ll_tag19.getTag();
                } catch(Exception e) {

                }
                ledgerIdx = tag;
                ledgerName = tv_tag19.getText().toString();

                getTotalList();

                tagFocusColorClear();

                tv_tag19.setTextColor(focusTextColor);
            }
        });

        ll_tag20.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int tag = 0;
                try {
                    tag = (int) ll_tag20.getTag();
                } catch(Exception e) {

                }
                ledgerIdx = tag;
                ledgerName = tv_tag20.getText().toString();

                getTotalList();

                tagFocusColorClear();

                tv_tag20.setTextColor(focusTextColor);
            }
        });

        // Last tag, filled by the 21st ledger. A 22nd ledger or any later one gets no tag and
        // cannot be selected from this row.
        ll_tag21.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int tag = 0;
                try {
                    tag = (int) ll_tag21.getTag();
                } catch(Exception e) {

                }
                ledgerIdx = tag;
                ledgerName = tv_tag21.getText().toString();

                getTotalList();

                tagFocusColorClear();

                tv_tag21.setTextColor(focusTextColor);
            }
        });
    }

    // 날짜 선택 이벤트
    DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        // Only the year argument is used. The month and day from the picker are ignored, so the
        // list always covers the whole picked year.
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // The ledger filter is dropped on every year change, so the new year opens on all
            // ledgers.
            ledgerIdx = 0;

            // The year parameter shadows the field, so the field is written through
            // LedgerPayBalanceActivity.this; the label code below reads the field.
            LedgerPayBalanceActivity.this.year = year;

            if(CommonUtil.nvl(language).equals("ko") || CommonUtil.nvl(language).equals("ja")) {
                tv_month.setText(LedgerPayBalanceActivity.this.year + getResources().getString(R.string.year));

                if (dateNotiType == 3 || dateNotiType == 4 || dateNotiType == 8|| dateNotiType == 9) {
                    tv_month.setText(LedgerPayBalanceActivity.this.year + "");
                }

            } else {
                tv_month.setText(LedgerPayBalanceActivity.this.year + "");
            }

            // date becomes January 1 of the picked year and is forwarded to the month screen from
            // now on.
            date = year + "-01-01";

            // 정보 가져오기
            ll_tag0.performClick();

            // The performClick above already ran the all tag's listener, which reset ledgerIdx,
            // reloaded the list and highlighted the all tag. This call then loads the same year
            // and ledger once more.
            getTotalList();
        }
    };

    /**
     * Builds the ledger tag row from the database. Every numbered tag is hidden first, so no chip
     * keeps showing from an earlier build. With two or more ledgers, the first 21 in getLedgerList
     * order fill tags 1 to 21, and any ledger after the 21st gets no tag.
     */
    private void getGroupSetting() {
        // The all tag is labelled with the total string and highlighted by default; the block at
        // the end may move the highlight to a ledger tag.
        tv_tag0.setText(getResources().getString(R.string.ledger_cal_total));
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

        // With zero or one ledger there is nothing to choose, so the tag row is hidden. When
        // exactly one ledger exists, ledgerIdx is forced to its idx, replacing any value from the
        // launch extras.
        int ledgerCount = sqliteProc.getLedgerCount();

        if (ledgerCount == 0 || ledgerCount == 1) {
            ArrayList<MultiItem> arr = sqliteProc.getLedgerList("", false);

            // With no ledgers the list is empty, and ledgerIdx keeps its launch value.
            if (arr.size() > 0) {
                ledgerIdx = arr.get(0).idx;
                ledgerName = arr.get(0).data3;
            }

            hs_tag.setVisibility(View.GONE);

        } else {
            ArrayList<MultiItem> arr2 = sqliteProc.getLedgerList("", false);

            // Ledger i goes to tag i+1. data7 is its colour string for Color.parseColor, which
            // throws IllegalArgumentException on a value it cannot parse, and nothing here catches
            // it. data3 is the ledger's name and idx is stored as the chip's tag for the click
            // listeners.
            for (int i = 0; i < arr2.size(); i++) {
                if (i == 0) {
                    setTagColor(iv_tag1);

                    rl_tag1.setBackgroundColor(Color.parseColor(arr2.get(i).data7));
                    tv_tag1.setText(arr2.get(i).data3);
                    ll_tag1.setVisibility(View.VISIBLE);
                    ll_tag1.setTag(arr2.get(i).idx);

                } else if (i == 1) {
                    setTagColor(iv_tag2);

                    rl_tag2.setBackgroundColor(Color.parseColor(arr2.get(i).data7));
                    tv_tag2.setText(arr2.get(i).data3);
                    ll_tag2.setVisibility(View.VISIBLE);
                    ll_tag2.setTag(arr2.get(i).idx);

                } else if (i == 2) {
                    setTagColor(iv_tag3);

                    rl_tag3.setBackgroundColor(Color.parseColor(arr2.get(i).data7));
                    tv_tag3.setText(arr2.get(i).data3);
                    ll_tag3.setVisibility(View.VISIBLE);
                    ll_tag3.setTag(arr2.get(i).idx);

                } else if (i == 3) {
                    setTagColor(iv_tag4);

                    rl_tag4.setBackgroundColor(Color.parseColor(arr2.get(i).data7));
                    tv_tag4.setText(arr2.get(i).data3);
                    ll_tag4.setVisibility(View.VISIBLE);
                    ll_tag4.setTag(arr2.get(i).idx);

                } else if (i == 4) {
                    setTagColor(iv_tag5);

                    rl_tag5.setBackgroundColor(Color.parseColor(arr2.get(i).data7));
                    tv_tag5.setText(arr2.get(i).data3);
                    ll_tag5.setVisibility(View.VISIBLE);
                    ll_tag5.setTag(arr2.get(i).idx);

                } else if (i == 5) {
                    setTagColor(iv_tag6);

                    rl_tag6.setBackgroundColor(Color.parseColor(arr2.get(i).data7));
                    tv_tag6.setText(arr2.get(i).data3);
                    ll_tag6.setVisibility(View.VISIBLE);
                    ll_tag6.setTag(arr2.get(i).idx);

                } else if (i == 6) {
                    setTagColor(iv_tag7);

                    rl_tag7.setBackgroundColor(Color.parseColor(arr2.get(i).data7));
                    tv_tag7.setText(arr2.get(i).data3);
                    ll_tag7.setVisibility(View.VISIBLE);
                    ll_tag7.setTag(arr2.get(i).idx);

                } else if (i == 7) {
                    setTagColor(iv_tag8);

                    rl_tag8.setBackgroundColor(Color.parseColor(arr2.get(i).data7));
                    tv_tag8.setText(arr2.get(i).data3);
                    ll_tag8.setVisibility(View.VISIBLE);
                    ll_tag8.setTag(arr2.get(i).idx);

                } else if (i == 8) {
                    setTagColor(iv_tag9);

                    rl_tag9.setBackgroundColor(Color.parseColor(arr2.get(i).data7));
                    tv_tag9.setText(arr2.get(i).data3);
                    ll_tag9.setVisibility(View.VISIBLE);
                    ll_tag9.setTag(arr2.get(i).idx);

                } else if (i == 9) {
                    setTagColor(iv_tag10);

                    rl_tag10.setBackgroundColor(Color.parseColor(arr2.get(i).data7));
                    tv_tag10.setText(arr2.get(i).data3);
                    ll_tag10.setVisibility(View.VISIBLE);
                    ll_tag10.setTag(arr2.get(i).idx);

                } else if (i == 10) {
                    setTagColor(iv_tag11);

                    rl_tag11.setBackgroundColor(Color.parseColor(arr2.get(i).data7));
                    tv_tag11.setText(arr2.get(i).data3);
                    ll_tag11.setVisibility(View.VISIBLE);
                    ll_tag11.setTag(arr2.get(i).idx);

                } else if (i == 11) {
                    setTagColor(iv_tag12);

                    rl_tag12.setBackgroundColor(Color.parseColor(arr2.get(i).data7));
                    tv_tag12.setText(arr2.get(i).data3);
                    ll_tag12.setVisibility(View.VISIBLE);
                    ll_tag12.setTag(arr2.get(i).idx);

                } else if (i == 12) {
                    setTagColor(iv_tag13);

                    rl_tag13.setBackgroundColor(Color.parseColor(arr2.get(i).data7));
                    tv_tag13.setText(arr2.get(i).data3);
                    ll_tag13.setVisibility(View.VISIBLE);
                    ll_tag13.setTag(arr2.get(i).idx);

                } else if (i == 13) {
                    setTagColor(iv_tag14);

                    rl_tag14.setBackgroundColor(Color.parseColor(arr2.get(i).data7));
                    tv_tag14.setText(arr2.get(i).data3);
                    ll_tag14.setVisibility(View.VISIBLE);
                    ll_tag14.setTag(arr2.get(i).idx);

                } else if (i == 14) {
                    setTagColor(iv_tag15);

                    rl_tag15.setBackgroundColor(Color.parseColor(arr2.get(i).data7));
                    tv_tag15.setText(arr2.get(i).data3);
                    ll_tag15.setVisibility(View.VISIBLE);
                    ll_tag15.setTag(arr2.get(i).idx);

                } else if (i == 15) {
                    setTagColor(iv_tag16);

                    rl_tag16.setBackgroundColor(Color.parseColor(arr2.get(i).data7));
                    tv_tag16.setText(arr2.get(i).data3);
                    ll_tag16.setVisibility(View.VISIBLE);
                    ll_tag16.setTag(arr2.get(i).idx);

                } else if (i == 16) {
                    setTagColor(iv_tag17);

                    rl_tag17.setBackgroundColor(Color.parseColor(arr2.get(i).data7));
                    tv_tag17.setText(arr2.get(i).data3);
                    ll_tag17.setVisibility(View.VISIBLE);
                    ll_tag17.setTag(arr2.get(i).idx);

                } else if (i == 17) {
                    setTagColor(iv_tag18);

                    rl_tag18.setBackgroundColor(Color.parseColor(arr2.get(i).data7));
                    tv_tag18.setText(arr2.get(i).data3);
                    ll_tag18.setVisibility(View.VISIBLE);
                    ll_tag18.setTag(arr2.get(i).idx);

                } else if (i == 18) {
                    setTagColor(iv_tag19);

                    rl_tag19.setBackgroundColor(Color.parseColor(arr2.get(i).data7));
                    tv_tag19.setText(arr2.get(i).data3);
                    ll_tag19.setVisibility(View.VISIBLE);
                    ll_tag19.setTag(arr2.get(i).idx);

                } else if (i == 19) {
                    setTagColor(iv_tag20);

                    rl_tag20.setBackgroundColor(Color.parseColor(arr2.get(i).data7));
                    tv_tag20.setText(arr2.get(i).data3);
                    ll_tag20.setVisibility(View.VISIBLE);
                    ll_tag20.setTag(arr2.get(i).idx);

                } else if (i == 20) {
                    // i == 20 is the last index that gets a tag; later indices fall through every
                    // branch and are skipped.
                    setTagColor(iv_tag21);

                    rl_tag21.setBackgroundColor(Color.parseColor(arr2.get(i).data7));
                    tv_tag21.setText(arr2.get(i).data3);
                    ll_tag21.setVisibility(View.VISIBLE);
                    ll_tag21.setTag(arr2.get(i).idx);
                }
            }

            // When a ledger was passed in, the tag whose idx matches is highlighted and the all
            // tag is dimmed. For example, ledgers with idx 5, 9 and 12 fill tags 1 to 3, and a
            // launch ledgerIdx of 9 highlights tv_tag2. If no tag matches, the colours set earlier
            // stay.
            if(ledgerIdx > 0) {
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

                    // Tags that were never filled return null from getTag, so they are skipped
                    // before the Integer cast.
                    if (ll_tag1.getTag() != null) {
                        if ((int) ll_tag1.getTag() == ledgerIdx) {
                            tv_tag1.setTextColor(focusTextColor);
                            tv_tag0.setTextColor(textColor);
                        }
                    }

                    if (ll_tag2.getTag() != null) {
                        if ((int) ll_tag2.getTag() == ledgerIdx) {
                            tv_tag2.setTextColor(focusTextColor);
                            tv_tag0.setTextColor(textColor);
                        }
                    }

                    if (ll_tag3.getTag() != null) {
                        if ((int) ll_tag3.getTag() == ledgerIdx) {
                            tv_tag3.setTextColor(focusTextColor);
                            tv_tag0.setTextColor(textColor);
                        }
                    }

                    if (ll_tag4.getTag() != null) {
                        if ((int) ll_tag4.getTag() == ledgerIdx) {
                            tv_tag4.setTextColor(focusTextColor);
                            tv_tag0.setTextColor(textColor);
                        }
                    }

                    if (ll_tag5.getTag() != null) {
                        if ((int) ll_tag5.getTag() == ledgerIdx) {
                            tv_tag5.setTextColor(focusTextColor);
                            tv_tag0.setTextColor(textColor);
                        }
                    }

                    if (ll_tag6.getTag() != null) {
                        if ((int) ll_tag6.getTag() == ledgerIdx) {
                            tv_tag6.setTextColor(focusTextColor);
                            tv_tag0.setTextColor(textColor);
                        }
                    }

                    if (ll_tag7.getTag() != null) {
                        if ((int) ll_tag7.getTag() == ledgerIdx) {
                            tv_tag7.setTextColor(focusTextColor);
                            tv_tag0.setTextColor(textColor);
                        }
                    }

                    if (ll_tag8.getTag() != null) {
                        if ((int) ll_tag8.getTag() == ledgerIdx) {
                            tv_tag8.setTextColor(focusTextColor);
                            tv_tag0.setTextColor(textColor);
                        }
                    }

                    if (ll_tag9.getTag() != null) {
                        if ((int) ll_tag9.getTag() == ledgerIdx) {
                            tv_tag9.setTextColor(focusTextColor);
                            tv_tag0.setTextColor(textColor);
                        }
                    }

                    if (ll_tag10.getTag() != null) {
                        if ((int) ll_tag10.getTag() == ledgerIdx) {
                            tv_tag10.setTextColor(focusTextColor);
                            tv_tag0.setTextColor(textColor);
                        }
                    }

                    if (ll_tag11.getTag() != null) {
                        if ((int) ll_tag11.getTag() == ledgerIdx) {
                            tv_tag11.setTextColor(focusTextColor);
                            tv_tag0.setTextColor(textColor);
                        }
                    }

                    if (ll_tag12.getTag() != null) {
                        if ((int) ll_tag12.getTag() == ledgerIdx) {
                            tv_tag12.setTextColor(focusTextColor);
                            tv_tag0.setTextColor(textColor);
                        }
                    }

                    if (ll_tag13.getTag() != null) {
                        if ((int) ll_tag13.getTag() == ledgerIdx) {
                            tv_tag13.setTextColor(focusTextColor);
                            tv_tag0.setTextColor(textColor);
                        }
                    }

                    if (ll_tag14.getTag() != null) {
                        if ((int) ll_tag14.getTag() == ledgerIdx) {
                            tv_tag14.setTextColor(focusTextColor);
                            tv_tag0.setTextColor(textColor);
                        }
                    }

                    if (ll_tag15.getTag() != null) {
                        if ((int) ll_tag15.getTag() == ledgerIdx) {
                            tv_tag15.setTextColor(focusTextColor);
                            tv_tag0.setTextColor(textColor);
                        }
                    }

                    if (ll_tag16.getTag() != null) {
                        if ((int) ll_tag16.getTag() == ledgerIdx) {
                            tv_tag16.setTextColor(focusTextColor);
                            tv_tag0.setTextColor(textColor);
                        }
                    }

                    if (ll_tag17.getTag() != null) {
                        if ((int) ll_tag17.getTag() == ledgerIdx) {
                            tv_tag17.setTextColor(focusTextColor);
                            tv_tag0.setTextColor(textColor);
                        }
                    }

                    if (ll_tag18.getTag() != null) {
                        if ((int) ll_tag18.getTag() == ledgerIdx) {
                            tv_tag18.setTextColor(focusTextColor);
                            tv_tag0.setTextColor(textColor);
                        }
                    }

                    if (ll_tag19.getTag() != null) {
                        if ((int) ll_tag19.getTag() == ledgerIdx) {
                            tv_tag19.setTextColor(focusTextColor);
                            tv_tag0.setTextColor(textColor);
                        }
                    }

                    if (ll_tag20.getTag() != null) {
                        if ((int) ll_tag20.getTag() == ledgerIdx) {
                            tv_tag20.setTextColor(focusTextColor);
                            tv_tag0.setTextColor(textColor);
                        }
                    }

                    if (ll_tag21.getTag() != null) {
                        if ((int) ll_tag21.getTag() == ledgerIdx) {
                            tv_tag21.setTextColor(focusTextColor);
                            tv_tag0.setTextColor(textColor);
                        }
                    }
                } catch(Exception e) {

                }
            }
        }
    }

    /**
     * Chooses the tag icon background by theme number. Theme 1 uses the dark drawable, and themes
     * 2 to 12 use clear_tag1 to clear_tag11, so theme n maps to clear_tag n-1. Any other value, 0
     * included, uses clear_tag.
     */
    private void setTagColor(ImageView iv) {
        if(isDarkMode == 1) {
            iv.setBackgroundResource(R.drawable.clear_tag_dark);

        } else if(isDarkMode == 2) {
            iv.setBackgroundResource(R.drawable.clear_tag1);

        } else if(isDarkMode == 3) {
            iv.setBackgroundResource(R.drawable.clear_tag2);

        } else if(isDarkMode == 4) {
            iv.setBackgroundResource(R.drawable.clear_tag3);

        } else if(isDarkMode == 5) {
            iv.setBackgroundResource(R.drawable.clear_tag4);

        } else if(isDarkMode == 6) {
            iv.setBackgroundResource(R.drawable.clear_tag5);

        } else if(isDarkMode == 7) {
            iv.setBackgroundResource(R.drawable.clear_tag6);

        } else if(isDarkMode == 8) {
            iv.setBackgroundResource(R.drawable.clear_tag7);

        } else if(isDarkMode == 9) {
            iv.setBackgroundResource(R.drawable.clear_tag8);

        } else if(isDarkMode == 10) {
            iv.setBackgroundResource(R.drawable.clear_tag9);

        } else if(isDarkMode == 11) {
            iv.setBackgroundResource(R.drawable.clear_tag10);

        } else if(isDarkMode == 12) {
            iv.setBackgroundResource(R.drawable.clear_tag11);

        } else {
            iv.setBackgroundResource(R.drawable.clear_tag);
        }
    }

    // 월별 수입, 지출, 합계를 구해서 목록과 상단 합계에 표시
    private void getTotalList() {
        // getSelectDateInfo gives twelve from/to ranges. getPayInoutTotal returns one list of
        // entries per range, filtered by ledgerIdx and payIdx, and index i of resultArr is read as
        // the same period as index i of selectedInfoArr.
        ArrayList<MultiItem> selectedInfoArr = getSelectDateInfo();
        ArrayList<ArrayList<MultiItem>> resultArr = sqliteProc.getPayInoutTotal(selectedInfoArr, ledgerIdx, payIdx);

        // The list is emptied in place rather than replaced, because the adapter was built on this
        // object and mHandler indexes into it.
        multiItemArr.clear();

        // Year totals, summed from each period's income, spend and net in the loop below.
        double incomeAmount = 0;
        double spendAmount = 0;
        double totalAmount = 0;

        // 해당 년도 표시
        for(int i = 0;i < resultArr.size();i++) {
            // tempArr holds the entries of period i; an empty list yields a row of dashes.
            ArrayList<MultiItem> tempArr = resultArr.get(i);
            MultiItem item = new MultiItem();

            // 표시일
            if(standardDay == 1) {
                // With standardDay 1 a row is a calendar month. data1 is the first day of month
                // i+1 and data5 is its last day as returned by CommonUtil.getMonthLastDay; for i =
                // 1 that is the 1st of February and February's last day.
                item.data1 = year + "-" + CommonUtil.dateNotiFormat((i + 1)) + "-01";
                item.data5 = year + "-" + CommonUtil.dateNotiFormat((i + 1)) + "-" + CommonUtil.getMonthLastDay(year + "-" + CommonUtil.dateNotiFormat((i + 1)));

                // data19 and data20 keep the raw range for mHandler. If resultArr has more groups
                // than selectedInfoArr, the get throws and both fall back to empty strings.
                try {
                    item.data19 = selectedInfoArr.get(i).data1;
                    item.data20 = selectedInfoArr.get(i).data2;

                } catch(Exception e) {
                    item.data19 = "";
                    item.data20 = "";
                }

            } else {
                try {
                    // For any other standard day, data1 is a "from ~ to" label formatted for the
                    // language and dateNotiType, and data5 is the raw end date. A missing range
                    // leaves both empty.
                    item.data1 = CommonUtil.getTitleDateShortFormat(this, language, selectedInfoArr.get(i).data1, dateNotiType) + " ~ " + CommonUtil.getTitleDateShortFormat(this, language, selectedInfoArr.get(i).data2, dateNotiType);

                    item.data5 = selectedInfoArr.get(i).data2;
                } catch(Exception e) {
                    item.data1 = "";
                    item.data5 = "";
                }

                try {
                    item.data19 = selectedInfoArr.get(i).data1;
                    item.data20 = selectedInfoArr.get(i).data2;

                } catch(Exception e) {
                    item.data19 = "";
                    item.data20 = "";
                }
            }

            // 수입
            item.data2 = "0";

            // 지출
            item.data3 = "0";

            // 합계
            item.data4 = "0";

            // Per-period accumulators; transfers are kept apart only until they are folded in
            // below.
            double income = 0;
            double transferIncome = 0;
            double spend = 0;
            double transferSpend = 0;

            // Each entry's data3 is its type and data2 its amount text. Entries with an empty
            // amount or any other type are skipped, while a non-numeric amount throws
            // NumberFormatException out of this method.
            for(int j = 0;j < tempArr.size();j++) {
                // 구분 (IN, OUT, TRANSFER_IN, TRANSFER_OUT)
                if(CommonUtil.nvl(tempArr.get(j).data3).equals("IN")) {
                    if(!CommonUtil.nvl(tempArr.get(j).data2).equals("")) {
                        income += Double.parseDouble(tempArr.get(j).data2);
                    }
                } else if(CommonUtil.nvl(tempArr.get(j).data3).equals("OUT")) {
                    if(!CommonUtil.nvl(tempArr.get(j).data2).equals("")) {
                        spend += Double.parseDouble(tempArr.get(j).data2);
                    }
                } else if(CommonUtil.nvl(tempArr.get(j).data3).equals("TRANSFER_IN")) {
                    if(!CommonUtil.nvl(tempArr.get(j).data2).equals("")) {
                        transferIncome += Double.parseDouble(tempArr.get(j).data2);
                    }
                } else if(CommonUtil.nvl(tempArr.get(j).data3).equals("TRANSFER_OUT")) {
                    if(!CommonUtil.nvl(tempArr.get(j).data2).equals("")) {
                        transferSpend += Double.parseDouble(tempArr.get(j).data2);
                    }
                }
            }

            // Transfers count as ordinary income and spending here. For example, IN 3000,
            // TRANSFER_IN 500 and OUT 1200 give income 3500, spend 1200 and total 2300.
            income = income + transferIncome;
            spend = spend + transferSpend;
            double total = income - spend;

            // new BigDecimal(double) prints whole amounts without a decimal point, so 3500.0
            // becomes "3500" and zero becomes "0". The zero checks below rely on that exact "0"
            // text.
            item.data2 = new BigDecimal(income).toString();
            item.data3 = new BigDecimal(spend).toString();
            item.data4 = new BigDecimal(total).toString();

            // An exact "0" becomes "-", so a period with no entries shows dashes; the adapter
            // receives these strings as they are.
            if (CommonUtil.nvl(item.data2).equals("0")) {
                item.data2 = "-";
            }

            if (CommonUtil.nvl(item.data3).equals("0")) {
                item.data3 = "-";
            }

            if (CommonUtil.nvl(item.data4).equals("0")) {
                item.data4 = "-";
            }

            multiItemArr.add(item);

            // A negative net, where spend exceeds income, lowers the year total the same way.
            incomeAmount += income;
            spendAmount += spend;
            totalAmount += total;
        }

        // Year totals get the same BigDecimal text and zero-to-dash conversion as the rows.
        String incomeStr = new BigDecimal(incomeAmount).toString();
        String spendStr = new BigDecimal(spendAmount).toString();
        String totalStr = new BigDecimal(totalAmount).toString();

        if (CommonUtil.nvl(incomeStr).equals("0")) {
            incomeStr = "-";
        }

        if (CommonUtil.nvl(spendStr).equals("0")) {
            spendStr = "-";
        }

        if (CommonUtil.nvl(totalStr).equals("0")) {
            totalStr = "-";
        }

        if(CommonUtil.nvl(incomeStr).equals("-")) {
            tv_in.setText(incomeStr);
        } else {
            tv_in.setText(CommonUtil.toMoneyFormat(this, incomeStr));
        }

        if(CommonUtil.nvl(spendStr).equals("-")) {
            tv_out.setText(spendStr);
        } else {
            tv_out.setText(CommonUtil.toMoneyFormat(this, spendStr));
        }

        if(CommonUtil.nvl(totalStr).equals("-")) {
            tv_total.setText(totalStr);
        } else {
            tv_total.setText(CommonUtil.toMoneyFormat(this, totalStr));
        }

        tv_in.setText(CommonUtil.toMoneyFormat(this, incomeStr));
        tv_out.setText(CommonUtil.toMoneyFormat(this, spendStr));
        tv_total.setText(CommonUtil.toMoneyFormat(this, totalStr));

        // The adapter gets the refilled list and redraws.
        adapter.setMultiItemArr(multiItemArr);
        adapter.notifyDataSetChanged();

        // The empty message replaces the list only when getPayInoutTotal returned no groups;
        // twelve groups with no entries still show twelve rows of dashes.
        if (multiItemArr.size() == 0) {
            tv_empty.setVisibility(View.VISIBLE);
            lv_info.setVisibility(View.GONE);

        } else {
            tv_empty.setVisibility(View.GONE);
            lv_info.setVisibility(View.VISIBLE);
        }

        // 현재 년도면 이전 달로, 다른 년도면 1월로 포커스가 가도록 함.
        try {
            // Posted with a 10 ms delay on mHandler, so setSelection runs after the ListView has
            // handled notifyDataSetChanged.
            mHandler.postDelayed(new Runnable() {
                public void run() {

                    if(currentYear == year) {
                        try {
                            // month - 2 is the zero-based index of the period before the launch
                            // month. For example, month 5 selects index 3, the fourth row, and
                            // month 1 gives -1, which is clamped to 0. This works because
                            // getSelectDateInfo starts at January.
                            int selectNo = month - 2;

                            if(selectNo < 0) {
                                selectNo = 0;
                            }

                            lv_info.setSelection(selectNo);
                        } catch (Exception e) {

                        }
                    } else {
                        // For any year other than the launch year, the list scrolls to the top.
                        lv_info.setSelection(0);
                    }
                }
            }, 10);
        } catch(Exception e) {

        }
    }

    // standardDay에 따라서 월별 fromDate, toDate를 설정
    private ArrayList<MultiItem> getSelectDateInfo() {
        // Returns one item per month of year, with data1 as the from date and data2 as the to
        // date, both as yyyy-MM-dd text.
        ArrayList<MultiItem> arr = new ArrayList<>();

        try {
            // Parsing uses the default locale and time zone. A parse failure is swallowed and the
            // method returns the items added so far, which is an empty list when the failure
            // happens here.
            SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd");
            Date dtFr = fm.parse(year + "-01-01");
            Date dtTo = fm.parse(year + "-12-01");

            Calendar calFr = Calendar.getInstance();
            Calendar calTo = Calendar.getInstance();

            calFr.setTime(dtFr);
            calTo.setTime(dtTo);

            // The loop stops once calFr passes December 1, so it runs twelve times, January
            // through December.
            while(calFr.compareTo(calTo) != 1){
                String fromDate = "";
                String toDate = "";

                // With standardDay 1, each period is a whole calendar month: the 1st through the
                // day CommonUtil.getMonthLastDay returns for that month.
                if(standardDay == 1) {
                    fromDate = calFr.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(calFr.get(Calendar.MONTH) + 1) + "-" + CommonUtil.dateNotiFormat(standardDay);
                    toDate = calFr.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(calFr.get(Calendar.MONTH) + 1) + "-" + CommonUtil.dateNotiFormat(CommonUtil.getMonthLastDay(fromDate));

                } else {
                    // Otherwise a period ends on the day before standardDay in month m and starts
                    // on standardDay in the month before it, as given by CommonUtil.getPrevMonth.
                    // With standardDay 25, the March item runs from the 25th of the month before
                    // March to March 24.
                    fromDate = CommonUtil.getPrevMonth(calFr.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(calFr.get(Calendar.MONTH) + 1)) + "-" + CommonUtil.dateNotiFormat(standardDay);
                    toDate = calFr.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(calFr.get(Calendar.MONTH) + 1) + "-" + CommonUtil.dateNotiFormat(standardDay - 1);
                }

                // ~ 에 필요한 시작일, 종료일
                MultiItem item = new MultiItem();
                item.data1 = fromDate;
                item.data2 = toDate;

                arr.add(item);

                // Always steps by exactly one month from January 1, so month-end lengths never
                // shift the start day.
                calFr.add(Calendar.MONTH, 1);
            }

        } catch(Exception e) {

        }

        return arr;
    }

    // 각 페이지에서 넘어오는 결과값을 여기서 처리함.
    public void setResultLauncher() {
        // registerForActivityResult must be called before the activity reaches STARTED, which is
        // why onCreate calls this method. The launcher is stored for mHandler to use.
        launcher_LedgerPayMonth = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {

                        // The returned Intent is fetched but nothing else happens, so coming back
                        // from the month screen does not reload the list unless onResume finds
                        // isLedgerPayBalanceReload set.
                        if (result.getResultCode() == RESULT_OK) { // 성공 값 : -1
                            Intent intent = result.getData();

                        }
                    }
                }
        );
    }


}
