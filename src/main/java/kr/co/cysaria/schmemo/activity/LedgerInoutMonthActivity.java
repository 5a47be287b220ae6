/*
 * Lists the entries of one in/out category, either for a single period chosen by the caller (month
 * mode) or for a whole year with a bar of ledger tags to filter by (year mode). Intent extras
 * supply the dates, ledger, category and mode. getLedgerList queries SQLiteProc: in year mode on
 * an RxJava io thread, in month mode directly on the main thread. getLedgerListProc then sums the
 * amounts, inserts a header row before each change of data16 and hands the rows to
 * LedgerMonthAdapter. Swipes, the year and month pickers, the tag bar and the sort/search popup
 * each change shared fields (year, selectDate, ledgerIdx, sort, keyword) and then call
 * getLedgerList again; results from other screens return through launchers registered in onCreate.
 */
package kr.co.cysaria.schmemo.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.DatePicker;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.adapter.LedgerMonthAdapter;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.model.MultiItemExtend;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.MyProgressDialog;
import kr.co.cysaria.schmemo.util.MyYearPickerDialog;
import kr.co.cysaria.schmemo.util.PinnedSectionListView;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SimpleGestureFilter;
import kr.co.cysaria.schmemo.util.SimpleGestureListener;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Implements SimpleGestureListener so that the SimpleGestureFilter built at the end of onCreate
 * can call onSwipe and onDoubleTap. dispatchTouchEvent passes every touch to that filter before
 * normal dispatch.
 */
public class LedgerInoutMonthActivity extends BaseActivity implements  SimpleGestureListener {
    private RelativeLayout rl_back, rl_more;
    private TextView  tv_title, tv_empty, tv_total, tv_total_title;
    /**
     * Slot 0 of the tv_tag, ll_tag and iv_tag groups is the fixed all-ledgers tag. Slots 1 to 21
     * are filled in order from the ledger list by getGroupSetting, so at most 21 ledgers get a tag
     * of their own.
     */
    private TextView  tv_tag0, tv_tag1, tv_tag2, tv_tag3, tv_tag4, tv_tag5, tv_tag6, tv_tag7, tv_tag8, tv_tag9, tv_tag10, tv_tag11, tv_tag12, tv_tag13, tv_tag14, tv_tag15, tv_tag16, tv_tag17, tv_tag18, tv_tag19, tv_tag20, tv_tag21;
    private LinearLayout ll_root, ll_title, ll_empty, ll_total, ll_date, ll_body;

    /**
     * The rl_tag group starts at 1 because only real ledgers get a coloured background. Tag 0
     * keeps its layout background.
     */
    private RelativeLayout rl_tag1, rl_tag2, rl_tag3, rl_tag4, rl_tag5, rl_tag6, rl_tag7, rl_tag8, rl_tag9, rl_tag10, rl_tag11, rl_tag12, rl_tag13, rl_tag14, rl_tag15, rl_tag16, rl_tag17, rl_tag18, rl_tag19, rl_tag20, rl_tag21;
    private LinearLayout ll_tag0, ll_tag1, ll_tag2, ll_tag3, ll_tag4, ll_tag5, ll_tag6, ll_tag7, ll_tag8, ll_tag9, ll_tag10, ll_tag11, ll_tag12, ll_tag13, ll_tag14, ll_tag15, ll_tag16, ll_tag17, ll_tag18, ll_tag19, ll_tag20, ll_tag21;
    private ImageView iv_tag0, iv_tag1, iv_tag2, iv_tag3, iv_tag4, iv_tag5, iv_tag6, iv_tag7, iv_tag8, iv_tag9, iv_tag10, iv_tag11, iv_tag12, iv_tag13, iv_tag14, iv_tag15, iv_tag16, iv_tag17, iv_tag18, iv_tag19, iv_tag20, iv_tag21;
    private HorizontalScrollView hs_tag;

    private LinearLayout ll_sum_menu, ll_list_menu, ll_tab, ll_list_menu_bottom;
    private TextView tv_sum_menu, tv_list_menu, tv_date, tv_range_date, tv_start_date;
    private ImageView iv_back, iv_date, iv_more;

    private PinnedSectionListView lv_info;

    /**
     * Rows the adapter shows: header rows (itemType 0) mixed with entry rows (itemType 1).
     * getLedgerListProc rebuilds this list in place, so the adapter keeps the same instance. The
     * position in message 2013 indexes this list, header rows included.
     */
    private ArrayList<MultiItemExtend> multiItemArr = new ArrayList<MultiItemExtend>();
    /**
     * Raw result of the latest query. Each query replaces the whole list. getLedgerListProc then
     * sets each element's itemType and moves it into multiItemArr.
     */
    private ArrayList<MultiItemExtend> multiItemArrTmp = new ArrayList<MultiItemExtend>();

    private int topBgIcon = 0, bgIcon = 0;
    /**
     * currentDate stays empty until the first showNextPrevList. setMonthDate uses that emptiness
     * to tell startup, where the intent's dates are kept, from navigation, where the dates are
     * recomputed. lastYearMonth holds the data16 of the last header written, so a change in data16
     * starts a new group.
     */
    private String currentDate="", lastYearMonth ="";
    /**
     * 0 means all ledgers. The value comes from the intent, from getGroupSetting when there is at
     * most one ledger, or from a tag click. Every query reads it.
     */
    private int ledgerIdx = 0;
    private String ledgerName = "";
    /**
     * Fixed for the life of the screen. True shows one period from the intent's startDate/endDate
     * with month navigation. False shows a year with the tag bar and the year picker.
     */
    private boolean month = false;
    /**
     * Above 1, the period is shown as a "start ~ end" range and getSelectDate receives it when
     * recomputing startDate/endDate. At 0 or 1, a single short date label is used instead.
     */
    private int standardDay = 0;
    private String inoutIdx = "";
    private String inoutName = "";
    private String startDate = "", endDate = "";
    /**
     * Defaults to today when the intent has none. In year mode setYearDate rewrites it to
     * "<year>-01-01", and the summary tab passes it on to LedgerInoutBalanceActivity.
     */
    private String date = "";
    /**
     * Used in year mode: derived from date in onCreate, changed by swipes and the year picker, and
     * passed to every query.
     */
    private int year = 0;
    private int dateNotiType = 0;
    /**
     * "IN" selects the income colours for the total. Any other value, null included because of
     * nvl, selects the outgoing colours.
     */
    private String inoutFlag = "";

    /**
     * Theme values copied from UserManager by setFontStyle. setFontStyle must run before
     * getGroupSetting, setTagColor, the tag clicks and showMenuPopup, because they all read these
     * fields.
     */
    private int alertDialogColor = 0, textColor = 0, iconType = 0, pointTextColor = 0, pointBgColor = 0, lineColor = 0, bgColor = 0, color9 =0, focusTextColor = 0;
    private String language = "";
    private int isDarkMode = 0;

    private MyProgressDialog mProgressDialog = null;
    private PopupWindow menuPop;

    /**
     * Subscription of the latest year-mode query. It is disposed before each new query and in
     * onDestroy, so a result that arrives late cannot replace a newer list or reach a destroyed
     * screen.
     */
    private Disposable backgroundTask;
    private SQLiteProc sqliteProc;
    /**
     * Built last in onCreate and read on every touch by dispatchTouchEvent.
     */
    private SimpleGestureFilter detector;

    /**
     * Registered by setResultLauncher during onCreate. AndroidX accepts registerForActivityResult
     * only before the activity is started, so moving this registration later would throw.
     */
    private ActivityResultLauncher<Intent> launcher_LedgerSearchEdit, launcher_LedgerDetailEdit, launcher_CalendarMonthPop;
    /**
     * Passed unchanged to every query; empty strings apply no sort and no search. The popup sets
     * sort, the search screen sets keyword, and setYearDate clears both.
     */
    private String sort = "", keyword = "";
    private SchMemoApplication m_app;

    private int cardBgColor = 0;
    /**
     * Created once in onCreate with mHandler, so row taps come back as message 2013.
     */
    private LedgerMonthAdapter adapter;

    /**
     * Anchor for month-mode navigation. It starts at the intent's endDate, swipes move it one
     * month at a time, the month picker replaces it, and showNextPrevList copies it into
     * currentDate.
     */
    private String selectDate = "";
    /**
     * Refreshed in onCreate and again in onResume through CommonUtil.paymentCheck.
     */
    private boolean isPayment = false;

    /**
     * Reads the extras, binds views, applies the theme, registers launchers, sets up either the
     * year or the month layout, and then runs the first load. setFontStyle comes before
     * getGroupSetting because tag highlighting and setTagColor need focusTextColor and isDarkMode.
     * getGroupSetting comes before getLedgerList because it may change ledgerIdx.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inout_ledger_month);
        m_app = (SchMemoApplication) getApplication();

        Intent intent = getIntent();
        startDate = intent.getStringExtra("startDate");
        endDate = intent.getStringExtra("endDate");
        ledgerIdx = intent.getIntExtra("ledgerIdx", 0);
        inoutIdx = intent.getStringExtra("inoutIdx");
        inoutName = intent.getStringExtra("inoutName");

        date = intent.getStringExtra("date");
        month = intent.getBooleanExtra("month", false);
        inoutFlag = intent.getStringExtra("inoutFlag");
        standardDay = intent.getIntExtra("standardDay", 0);

        // Month navigation starts from the end of the given period. nvl turns a missing extra into
        // an empty string, so selectDate is never null.
        if(month) {
            selectDate = CommonUtil.nvl(endDate);
        }

        // In year mode, stores "month" under inoutInfo in the ledgerLastViewPage preferences.
        // commit writes the value synchronously before the screen continues.
        if(!month) {
            SharedPreferences  spf = getSharedPreferences("ledgerLastViewPage", MODE_PRIVATE);
            SharedPreferences.Editor editor = spf.edit();
            editor.putString("inoutInfo", "month");
            editor.commit();
        }

        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        iv_back =  (ImageView) findViewById(R.id.iv_back);

        tv_empty = findViewById(R.id.tv_empty);
        ll_empty = findViewById(R.id.ll_empty);
        lv_info = findViewById(R.id.lv_info);
        ll_total = findViewById(R.id.ll_total);

        tv_total = findViewById(R.id.tv_total);
        tv_total_title = findViewById(R.id.tv_total_title);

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

        ll_tag0 = (LinearLayout)findViewById(R.id.ll_tag0);
        ll_tag1 = (LinearLayout)findViewById(R.id.ll_tag1);
        ll_tag2 = (LinearLayout)findViewById(R.id.ll_tag2);
        ll_tag3 = (LinearLayout)findViewById(R.id.ll_tag3);
        ll_tag4 = (LinearLayout)findViewById(R.id.ll_tag4);
        ll_tag5 = (LinearLayout)findViewById(R.id.ll_tag5);
        ll_tag6 = (LinearLayout)findViewById(R.id.ll_tag6);
        ll_tag7 = (LinearLayout)findViewById(R.id.ll_tag7);
        ll_tag8 = (LinearLayout)findViewById(R.id.ll_tag8);
        ll_tag9 = (LinearLayout)findViewById(R.id.ll_tag9);
        ll_tag10 = (LinearLayout)findViewById(R.id.ll_tag10);
        ll_tag11 = (LinearLayout)findViewById(R.id.ll_tag11);
        ll_tag12 = (LinearLayout)findViewById(R.id.ll_tag12);
        ll_tag13 = (LinearLayout)findViewById(R.id.ll_tag13);
        ll_tag14 = (LinearLayout)findViewById(R.id.ll_tag14);
        ll_tag15 = (LinearLayout)findViewById(R.id.ll_tag15);
        ll_tag16 = (LinearLayout)findViewById(R.id.ll_tag16);
        ll_tag17 = (LinearLayout)findViewById(R.id.ll_tag17);
        ll_tag18 = (LinearLayout)findViewById(R.id.ll_tag18);
        ll_tag19 = (LinearLayout)findViewById(R.id.ll_tag19);
        ll_tag20 = (LinearLayout)findViewById(R.id.ll_tag20);
        ll_tag21 = (LinearLayout)findViewById(R.id.ll_tag21);

        rl_tag1 = (RelativeLayout)findViewById(R.id.rl_tag1);
        rl_tag2 = (RelativeLayout)findViewById(R.id.rl_tag2);
        rl_tag3 = (RelativeLayout)findViewById(R.id.rl_tag3);
        rl_tag4 = (RelativeLayout)findViewById(R.id.rl_tag4);
        rl_tag5 = (RelativeLayout)findViewById(R.id.rl_tag5);
        rl_tag6 = (RelativeLayout)findViewById(R.id.rl_tag6);
        rl_tag7 = (RelativeLayout)findViewById(R.id.rl_tag7);
        rl_tag8 = (RelativeLayout)findViewById(R.id.rl_tag8);
        rl_tag9 = (RelativeLayout)findViewById(R.id.rl_tag9);
        rl_tag10 = (RelativeLayout)findViewById(R.id.rl_tag10);
        rl_tag11 = (RelativeLayout)findViewById(R.id.rl_tag11);
        rl_tag12 = (RelativeLayout)findViewById(R.id.rl_tag12);
        rl_tag13 = (RelativeLayout)findViewById(R.id.rl_tag13);
        rl_tag14 = (RelativeLayout)findViewById(R.id.rl_tag14);
        rl_tag15 = (RelativeLayout)findViewById(R.id.rl_tag15);
        rl_tag16 = (RelativeLayout)findViewById(R.id.rl_tag16);
        rl_tag17 = (RelativeLayout)findViewById(R.id.rl_tag17);
        rl_tag18 = (RelativeLayout)findViewById(R.id.rl_tag18);
        rl_tag19 = (RelativeLayout)findViewById(R.id.rl_tag19);
        rl_tag20 = (RelativeLayout)findViewById(R.id.rl_tag20);
        rl_tag21 = (RelativeLayout)findViewById(R.id.rl_tag21);

        hs_tag = (HorizontalScrollView)findViewById(R.id.hs_tag);

        ll_sum_menu = (LinearLayout)findViewById(R.id.ll_sum_menu);
        tv_sum_menu =  (TextView) findViewById(R.id.tv_sum_menu);
        ll_list_menu = (LinearLayout) findViewById(R.id.ll_list_menu);
        tv_list_menu = (TextView) findViewById(R.id.tv_list_menu);
        ll_list_menu_bottom = (LinearLayout) findViewById(R.id.ll_list_menu_bottom);

        ll_tab = findViewById(R.id.ll_tab);
        ll_date = findViewById(R.id.ll_date);
        tv_date = findViewById(R.id.tv_date);
        iv_date = findViewById(R.id.iv_date);
        rl_more = (RelativeLayout) findViewById(R.id.rl_more);
        iv_more = (ImageView) findViewById(R.id.iv_more);
        ll_body = findViewById(R.id.ll_body);
        tv_range_date = findViewById(R.id.tv_range_date);
        tv_start_date = findViewById(R.id.tv_start_date);

        // Pads the root by the system bar insets so content is not drawn under the status and
        // navigation bars.
        InsetUtil.applySystemBarsPadding(ll_root);

        lv_info.initShadow(false);

        sqliteProc  = new SQLiteProc(LedgerInoutMonthActivity.this);
        tv_title.setText(inoutName);

        paymentCheck();
        // The fourth argument is true only when the intent asked for ledger 0. It is computed once
        // here, so later tag clicks and getGroupSetting do not reach the adapter through this
        // flag.
        adapter = new LedgerMonthAdapter(this, multiItemArr, mHandler, (ledgerIdx == 0) ? true: false, true);
        lv_info.setAdapter(adapter);

        setFontStyle();
        setResultLauncher();

        // A missing or empty date falls back to today from CommonUtil.currentDate. In year mode
        // this decides which year is shown first.
        if(CommonUtil.nvl(date).equals("")) {
            date = CommonUtil.currentDate();
        }

        // Year mode shows the year label and tab row, builds the tag bar and hides both period
        // labels. Month mode hides the tags, tabs and year selector, and shows either the range
        // label (standardDay above 1) or the single-date label.
        if(!month) {
            year = CommonUtil.getDateCal(date).get(Calendar.YEAR);
            tv_date.setText(year+"");

            getGroupSetting();
            ll_tab.setVisibility(View.VISIBLE);
            tv_range_date.setVisibility(View.GONE);
            tv_start_date.setVisibility(View.GONE);
        } else {
            hs_tag.setVisibility(View.GONE);
            ll_tab.setVisibility(View.GONE);
            ll_date.setVisibility(View.GONE);
            if(standardDay > 1) {
                tv_start_date.setVisibility(View.GONE);
                tv_range_date.setVisibility(View.VISIBLE);
            } else {
                tv_start_date.setVisibility(View.VISIBLE);
                tv_range_date.setVisibility(View.GONE);
            }
        }

        // currentDate is still empty here, so setMonthDate only writes the period labels from the
        // intent's startDate and endDate.
        setMonthDate();

        // First load. In year mode it is asynchronous behind a progress dialog; in month mode the
        // list is filled before onCreate returns.
        getLedgerList();
        setOnClickEvent();
        detector = new SimpleGestureFilter(this,this);
    }

    /**
     * Copies the theme values kept in UserManager's static fields into this screen's fields. It
     * then sets fonts and colours on the title, totals, tags, tabs and date labels, and colours
     * the status bar. Most colorN values are read into locals; only color1, color2 and color9 are
     * applied here, and color9 is kept in a field for the popup.
     */
    private void setFontStyle() {
        language = CommonUtil.getLocalesLanguage(this);
        String country = CommonUtil.getLocalesCountry(this);

        UserManager.getInstance();
        isDarkMode = UserManager.isDarkMode;
        iconType = UserManager.iconType;
        bgColor = UserManager.bgColor;
        textColor = UserManager.textColor;
        pointTextColor = UserManager.pointTextColor;
        pointBgColor = UserManager.pointBgColor;
        int disableTextColor = UserManager.disableTextColor;
        int satTextColor = UserManager.satTextColor;
        int sunTextColor = UserManager.sunTextColor;
        alertDialogColor = UserManager.alertDialogColor;
        lineColor = UserManager.lineColor;
        focusTextColor = UserManager.focusTextColor;
        int statusTextColor = UserManager.statusTextColor;
        cardBgColor = UserManager.cardBgColor;
        int color1 = UserManager.color1;
        int color2 = UserManager.color2;
        int color3 = UserManager.color3;
        int color4 = UserManager.color4;
        int color5 = UserManager.color5;
        int color6 = UserManager.color6;
        int color7 = UserManager.color7;
        int color8 = UserManager.color8;
        color9 = UserManager.color9;
        int color10 = UserManager.color10;
        int color11 = UserManager.color11;
        int color12 = UserManager.color12;
        int color13 = UserManager.color13;
        int color14 = UserManager.color14;
        int color15 = UserManager.color15;
        int color16 = UserManager.color16;
        int color17 = UserManager.color17;
        int color18 = UserManager.color18;
        int color19 = UserManager.color19;
        int color20 = UserManager.color20;

        dateNotiType = UserManager.dateNotiType;

        CommonUtil.setFontTypeBold(this, tv_title, 16);
        CommonUtil.setFontType(this, tv_empty, 15);
        CommonUtil.setFontTypeBold(this, tv_total, 13);
        CommonUtil.setFontTypeBold(this, tv_total_title, 13);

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

        CommonUtil.setFontTypeBold(this, tv_sum_menu, 15);
        CommonUtil.setFontTypeBold(this, tv_list_menu, 15);
        CommonUtil.setFontTypeBold(this, tv_date, 14);
        CommonUtil.setFontTypeBold(this, tv_range_date, 14);
        CommonUtil.setFontTypeBold(this, tv_start_date, 14);

        tv_title.setTextColor(textColor);
        tv_empty.setTextColor(textColor);
        tv_total_title.setTextColor(textColor);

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

        tv_sum_menu.setTextColor(textColor);
        tv_list_menu.setTextColor(textColor);

        tv_date.setTextColor(textColor);
        tv_range_date.setTextColor(color1);
        tv_start_date.setTextColor(color1);

        // iconType 0 uses the default all-ledgers icon. Any other value uses the alternative icon
        // set.
        if(iconType == 0) {
            iv_tag0.setImageResource(R.drawable.all_tag);
        } else {
            iv_tag0.setImageResource(R.drawable.all_tag_t1);
        }

        // The total's colour depends on the category's direction and the theme. isDarkMode 1 and 5
        // take the dark variants. For example, inoutFlag "OUT" with isDarkMode 5 gives
        // dark_mode_ledger_out_color, and "IN" with isDarkMode 2 gives ledger_in_color.
        if(CommonUtil.nvl(inoutFlag).equals("IN")) {
            if(isDarkMode == 1 || isDarkMode == 5) {
                tv_total.setTextColor(CommonUtil.getColor(this, R.color.dark_mode_ledger_in_color));
            } else {
                tv_total.setTextColor(CommonUtil.getColor(this, R.color.ledger_in_color));
            }
        } else {
            if(isDarkMode == 1 || isDarkMode == 5) {
                tv_total.setTextColor(CommonUtil.getColor(this, R.color.dark_mode_ledger_out_color));
            } else {
                tv_total.setTextColor(CommonUtil.getColor(this, R.color.ledger_out_color));
            }
        }

        // Paints the status bar with bgColor. statusTextColor 0 requests the light-status-bar
        // appearance, which gives dark icons. API 30 and later use WindowInsetsController. API 23
        // to 29 use setSystemUiVisibility, which replaces every visibility flag with the single
        // value given. Below API 23 only the colour is set. Exceptions are swallowed so theming
        // cannot abort onCreate.
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    final WindowInsetsController wic = getWindow().getDecorView().getWindowInsetsController();
                    if(statusTextColor == 0) {
                        wic.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    } else {
                        wic.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                } else {
                    if(statusTextColor == 0) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }
        } catch(Exception e) {
        }

        // Root, title bar and bottom menu get the theme backgrounds, and color9 tints the back,
        // date and more icons.
        ll_root.setBackgroundColor(bgColor);
        ll_title.setBackgroundColor(color2);
        ll_list_menu_bottom.setBackgroundColor(color2);
        iv_back.setColorFilter(color9);
        iv_date.setColorFilter(color9);
        iv_more.setColorFilter(color9);
    }

    /**
     * Stores the purchase state from CommonUtil.paymentCheck in isPayment. onResume repeats the
     * same check.
     */
    private void paymentCheck() {
        isPayment = CommonUtil.paymentCheck(LedgerInoutMonthActivity.this);
    }

    @Override
    public void onResume(){
        super.onResume();
        isPayment = CommonUtil.paymentCheck(LedgerInoutMonthActivity.this);

        try {
            if(m_app != null) {

                if(!CommonUtil.nvl(m_app.ledgerCopyInserDate).equals("")) {
                    m_app.isLedgerInoutBalanceReload = true;
                    m_app.isLedgerInoutReload = true;

                    getLedgerList();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if(backgroundTask != null) {
            backgroundTask.dispose();
        }
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Runs on the main looper, so every case may update views. what 100 comes from
     * getLedgerListAsyncTask once a year-mode result is stored. It builds the list and then
     * dismisses the progress dialog; the dismissal runs even if the build throws, because the
     * exception is caught first. what 2013 is posted by the adapter with arg1 set to the tapped
     * row.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
                case 100:
                    try {
                        getLedgerListProc();
                    } catch (Exception e) {
                    }
                    circleProgressDismiss();
                    break;
                case 2013:
                    // arg1 indexes multiItemArr, header rows included. data2 is parsed as the
                    // entry's ledger index, and a missing or non-numeric value leaves 0. The
                    // result of the detail screen is handled by launcher_LedgerDetailEdit.
                    int position = msg.arg1;
                    if(multiItemArr.get(position) != null) {
                        int idx = 0;
                        try {
                            idx = Integer.parseInt(multiItemArr.get(position).data2);
                        } catch (Exception e) {
                        }

                        Intent intent = new Intent(LedgerInoutMonthActivity.this, LedgerDetailEditActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("ledgerIdx", idx);
                        intent.putExtra("ledgerName", multiItemArr.get(position).data10);
                        intent.putExtra("idx", multiItemArr.get(position).idx);
                        launcher_LedgerDetailEdit.launch(intent);
                    }

                    break;
            }
        }
    };

    /**
     * Resets all 22 tag labels to textColor. Every caller then paints one label with
     * focusTextColor, so a single tag appears selected.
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

    @Override
    public boolean dispatchTouchEvent(MotionEvent me){
        this.detector.onTouchEvent(me);
        return super.dispatchTouchEvent(me);
    }

    @Override
    public void onSwipe(int direction) {
        switch (direction) {
            case 3:
                // next month / year
                if(month) {
                    selectDate = CommonUtil.getNextMonthDate(selectDate);
                } else {
                    // In year mode a swipe reloads twice: setYearDate clicks tag 0, which calls
                    // getLedgerList, and showNextPrevList calls it again. Both schedule a 20 ms
                    // runnable, and the second getLedgerListAsyncTask disposes the first
                    // subscription if it has not delivered yet.
                    year = year + 1;

                    setYearDate();
                    tv_total_title.setText("");
                    tv_total.setText("");

                    tv_empty.setVisibility(View.GONE);
                    multiItemArr.clear();
                    adapter.setMultiItemArr(multiItemArr);
                    adapter.notifyDataSetChanged();
                }
                showNextPrevList(true);
                break;
            case 4:
                // previous month / year
                if(month) {
                    selectDate = CommonUtil.getPrevMonthDate(selectDate);
                } else {
                    year = year - 1;

                    setYearDate();
                    tv_total_title.setText("");
                    tv_total.setText("");

                    tv_empty.setVisibility(View.GONE);
                    multiItemArr.clear();
                    adapter.setMultiItemArr(multiItemArr);
                    adapter.notifyDataSetChanged();
                }
                showNextPrevList(false);
                break;
        }
    }

    @Override
    public void onDoubleTap() {
    }

    private void setOnClickEvent() {
        // Both period labels open CalendarMonthPopActivity, passing the year of selectDate. The
        // chosen month comes back through launcher_CalendarMonthPop. The fade transition is
        // applied right after the launch. These labels are visible only in month mode, where
        // selectDate is set.
        tv_range_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentYear = CommonUtil.getDateCal(selectDate).get(Calendar.YEAR);

                Intent intent = new Intent(LedgerInoutMonthActivity.this, CalendarMonthPopActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("year", currentYear);
                launcher_CalendarMonthPop.launch(intent);
                LedgerInoutMonthActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        tv_start_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentYear = CommonUtil.getDateCal(selectDate).get(Calendar.YEAR);

                Intent intent = new Intent(LedgerInoutMonthActivity.this, CalendarMonthPopActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("year", currentYear);
                launcher_CalendarMonthPop.launch(intent);
                LedgerInoutMonthActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Tapping the more button while the popup is showing closes it. Otherwise the button's
        // top-left corner on screen is handed to showMenuPopup, which places the popup 45 dp below
        // it.
        rl_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(menuPop != null && menuPop.isShowing()) {
                    menuPop.dismiss();
                } else {
                    // 좌표 구하기
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    Point point = new Point();
                    point.x = location[0];
                    point.y = location[1];

                    showMenuPopup(point);
                }
            }
        });

        ll_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reloads the user settings before showing the year picker. The picker starts at
                // the current year and reports the choice to datePickerListener.
                CommonUtil.loadUserData(LedgerInoutMonthActivity.this);

                MyYearPickerDialog dialog = new MyYearPickerDialog();
                dialog.setBaseDate(year);
                dialog.setListener(datePickerListener);
                dialog.show(getSupportFragmentManager(), "datePicker");
            }
        });

        ll_sum_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches to the balance summary for the same date, ledger and category, and
                // finishes this screen. overridePendingTransition(0, 0) removes the transition
                // animation. In year mode, date holds "<year>-01-01" once the year has been
                // changed.
                Intent intent = new Intent(LedgerInoutMonthActivity.this, LedgerInoutBalanceActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("date", date);
                intent.putExtra("ledgerIdx", ledgerIdx);
                intent.putExtra("inoutIdx", inoutIdx);
                intent.putExtra("inoutName", inoutName);
                intent.putExtra("inoutFlag", CommonUtil.nvl(inoutFlag));

                startActivity(intent);
                finish();
                LedgerInoutMonthActivity.this.overridePendingTransition(0, 0);
            }
        });

        ll_tag0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tag 0 selects all ledgers. In year mode the reload is asynchronous, so the
                // highlight below changes at once while the query is still pending.
                ledgerIdx = 0;
                ledgerName = "";

                getLedgerList();

                tagFocusColorClear();
                tv_tag0.setTextColor(focusTextColor);
            }
        });

        ll_tag1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tags 1 to 21 share this pattern. getGroupSetting stores each ledger index as an
                // Integer tag, and the (int) cast unboxes it. A missing tag throws, the exception
                // is swallowed, and idx stays 0, so the query covers all ledgers while ledgerName
                // still takes the label text.
                int idx = 0;
                try {
                    idx = (int)ll_tag1.getTag();
                } catch (Exception e) {
                }

                ledgerIdx = idx;
                ledgerName = tv_tag1.getText().toString();

                getLedgerList();

                tagFocusColorClear();
                tv_tag1.setTextColor(focusTextColor);
            }
        });

        ll_tag2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try {
                    idx = (int)ll_tag2.getTag();
                } catch (Exception e) {
                }

                ledgerIdx = idx;
                ledgerName = tv_tag2.getText().toString();

                getLedgerList();

                tagFocusColorClear();
                tv_tag2.setTextColor(focusTextColor);
            }
        });

        ll_tag3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try {
                    idx = (int)ll_tag3.getTag();
                } catch (Exception e) {
                }

                ledgerIdx = idx;
                ledgerName = tv_tag3.getText().toString();

                getLedgerList();

                tagFocusColorClear();
                tv_tag3.setTextColor(focusTextColor);
            }
        });

        ll_tag4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try {
                    idx = (int)ll_tag4.getTag();
                } catch (Exception e) {
                }

                ledgerIdx = idx;
                ledgerName = tv_tag4.getText().toString();

                getLedgerList();

                tagFocusColorClear();
                tv_tag4.setTextColor(focusTextColor);
            }
        });

        ll_tag5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try {
                    idx = (int)ll_tag5.getTag();
                } catch (Exception e) {
                }

                ledgerIdx = idx;
                ledgerName = tv_tag5.getText().toString();

                getLedgerList();

                tagFocusColorClear();
                tv_tag5.setTextColor(focusTextColor);
            }
        });

        ll_tag6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try {
                    idx = (int)ll_tag6.getTag();
                } catch (Exception e) {
                }

                ledgerIdx = idx;
                ledgerName = tv_tag6.getText().toString();

                getLedgerList();

                tagFocusColorClear();
                tv_tag6.setTextColor(focusTextColor);
            }
        });

        ll_tag7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try {
                    idx = (int)ll_tag7.getTag();
                } catch (Exception e) {
                }

                ledgerIdx = idx;
                ledgerName = tv_tag7.getText().toString();

                getLedgerList();

                tagFocusColorClear();
                tv_tag7.setTextColor(focusTextColor);
            }
        });

        ll_tag8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try {
                    idx = (int)ll_tag8.getTag();
                } catch (Exception e) {
                }

                ledgerIdx = idx;
                ledgerName = tv_tag8.getText().toString();

                getLedgerList();

                tagFocusColorClear();
                tv_tag8.setTextColor(focusTextColor);
            }
        });

        ll_tag9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try {
                    idx = (int)ll_tag9.getTag();
                } catch (Exception e) {
                }

                ledgerIdx = idx;
                ledgerName = tv_tag9.getText().toString();

                getLedgerList();

                tagFocusColorClear();
                tv_tag9.setTextColor(focusTextColor);
            }
        });

        ll_tag10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try {
                    idx = (int)ll_tag10.getTag();
                } catch (Exception e) {
                }

                ledgerIdx = idx;
                ledgerName = tv_tag10.getText().toString();

                getLedgerList();

                tagFocusColorClear();
                tv_tag10.setTextColor(focusTextColor);
            }
        });

        ll_tag11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try {
                    idx = (int)ll_tag11.getTag();
                } catch (Exception e) {
                }

                ledgerIdx = idx;
                ledgerName = tv_tag11.getText().toString();

                getLedgerList();

                tagFocusColorClear();
                tv_tag11.setTextColor(focusTextColor);
            }
        });

        ll_tag12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try {
                    idx = (int)ll_tag12.getTag();
                } catch (Exception e) {
                }

                ledgerIdx = idx;
                ledgerName = tv_tag12.getText().toString();

                getLedgerList();

                tagFocusColorClear();
                tv_tag12.setTextColor(focusTextColor);
            }
        });

        ll_tag13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try {
                    idx = (int)ll_tag13.getTag();
                } catch (Exception e) {
                }

                ledgerIdx = idx;
                ledgerName = tv_tag13.getText().toString();

                getLedgerList();

                tagFocusColorClear();
                tv_tag13.setTextColor(focusTextColor);
            }
        });

        ll_tag14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try {
                    idx = (int)ll_tag14.getTag();
                } catch (Exception e) {
                }

                ledgerIdx = idx;
                ledgerName = tv_tag14.getText().toString();

                getLedgerList();

                tagFocusColorClear();
                tv_tag14.setTextColor(focusTextColor);
            }
        });

        ll_tag15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try {
                    idx = (int)ll_tag15.getTag();
                } catch (Exception e) {
                }

                ledgerIdx = idx;
                ledgerName = tv_tag15.getText().toString();

                getLedgerList();

                tagFocusColorClear();
                tv_tag15.setTextColor(focusTextColor);
            }
        });

        ll_tag16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try {
                    idx = (int)ll_tag16.getTag();
                } catch (Exception e) {
                }

                ledgerIdx = idx;
                ledgerName = tv_tag16.getText().toString();

                getLedgerList();

                tagFocusColorClear();
                tv_tag16.setTextColor(focusTextColor);
            }
        });

        ll_tag17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try {
                    idx = (int)ll_tag17.getTag();
                } catch (Exception e) {
                }

                ledgerIdx = idx;
                ledgerName = tv_tag17.getText().toString();

                getLedgerList();

                tagFocusColorClear();
                tv_tag17.setTextColor(focusTextColor);
            }
        });

        ll_tag18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try {
                    idx = (int)ll_tag18.getTag();
                } catch (Exception e) {
                }

                ledgerIdx = idx;
                ledgerName = tv_tag18.getText().toString();

                getLedgerList();

                tagFocusColorClear();
                tv_tag18.setTextColor(focusTextColor);
            }
        });

        ll_tag19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try {
                    idx = (int)ll_tag19.getTag();
                } catch (Exception e) {
                }

                ledgerIdx = idx;
                ledgerName = tv_tag19.getText().toString();

                getLedgerList();

                tagFocusColorClear();
                tv_tag19.setTextColor(focusTextColor);
            }
        });

        ll_tag20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try {
                    idx = (int)ll_tag20.getTag();
                } catch (Exception e) {
                }

                ledgerIdx = idx;
                ledgerName = tv_tag20.getText().toString();

                getLedgerList();

                tagFocusColorClear();
                tv_tag20.setTextColor(focusTextColor);
            }
        });

        ll_tag21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Slot 21 is the last one. Ledgers after the 21st in the list from getLedgerList
                // never get a tag and are reached only through tag 0.
                int idx = 0;
                try {
                    idx = (int)ll_tag21.getTag();
                } catch (Exception e) {
                }

                ledgerIdx = idx;
                ledgerName = tv_tag21.getText().toString();

                getLedgerList();

                tagFocusColorClear();
                tv_tag21.setTextColor(focusTextColor);
            }
        });
    }

    /**
     * Resets the bar so tag 0 is selected and slots 1 to 21 are hidden, then fills it from the
     * ledger list. It is called once, from onCreate in year mode, after setFontStyle has set the
     * colours it reads.
     */
    private void getGroupSetting() {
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

        // With zero or one ledger the bar is hidden. With exactly one ledger, ledgerIdx and
        // ledgerName are forced to it, replacing the intent's value. For example, a single ledger
        // with idx 7 makes every later query use 7. With an empty list, ledgerIdx keeps its value.
        int cnt = sqliteProc.getLedgerCount();
        if(cnt == 0 || cnt == 1) {
            ArrayList<MultiItem>  list = sqliteProc.getLedgerList("", false);
            if(list.size() > 0) {
                ledgerIdx = list.get(0).idx;
                ledgerName = list.get(0).data3;
            }
            hs_tag.setVisibility(View.GONE);
        } else {
            ArrayList<MultiItem>  list = sqliteProc.getLedgerList("", false);
            // With two or more ledgers, list item i fills slot i+1: themed icon background, a
            // background colour parsed from data7, the name from data3, and the ledger idx stored
            // as the view tag for the click handlers. Color.parseColor accepts only strings such
            // as "#RRGGBB" or known colour names and throws IllegalArgumentException otherwise;
            // this loop has no catch around it.
            for(int i=0; i<list.size(); i++) {
                if(i == 0) {
                    setTagColor(iv_tag1);
                    rl_tag1.setBackgroundColor(Color.parseColor(list.get(i).data7));
                    tv_tag1.setText(list.get(i).data3);
                    ll_tag1.setVisibility(View.VISIBLE);
                    ll_tag1.setTag(list.get(i).idx);
                } else if(i == 1) {
                    setTagColor(iv_tag2);
                    rl_tag2.setBackgroundColor(Color.parseColor(list.get(i).data7));
                    tv_tag2.setText(list.get(i).data3);
                    ll_tag2.setVisibility(View.VISIBLE);
                    ll_tag2.setTag(list.get(i).idx);
                } else if(i == 2) {
                    setTagColor(iv_tag3);
                    rl_tag3.setBackgroundColor(Color.parseColor(list.get(i).data7));
                    tv_tag3.setText(list.get(i).data3);
                    ll_tag3.setVisibility(View.VISIBLE);
                    ll_tag3.setTag(list.get(i).idx);
                } else if(i == 3) {
                    setTagColor(iv_tag4);
                    rl_tag4.setBackgroundColor(Color.parseColor(list.get(i).data7));
                    tv_tag4.setText(list.get(i).data3);
                    ll_tag4.setVisibility(View.VISIBLE);
                    ll_tag4.setTag(list.get(i).idx);
                } else if(i == 4) {
                    setTagColor(iv_tag5);
                    rl_tag5.setBackgroundColor(Color.parseColor(list.get(i).data7));
                    tv_tag5.setText(list.get(i).data3);
                    ll_tag5.setVisibility(View.VISIBLE);
                    ll_tag5.setTag(list.get(i).idx);
                } else if(i == 5) {
                    setTagColor(iv_tag6);
                    rl_tag6.setBackgroundColor(Color.parseColor(list.get(i).data7));
                    tv_tag6.setText(list.get(i).data3);
                    ll_tag6.setVisibility(View.VISIBLE);
                    ll_tag6.setTag(list.get(i).idx);
                } else if(i == 6) {
                    setTagColor(iv_tag7);
                    rl_tag7.setBackgroundColor(Color.parseColor(list.get(i).data7));
                    tv_tag7.setText(list.get(i).data3);
                    ll_tag7.setVisibility(View.VISIBLE);
                    ll_tag7.setTag(list.get(i).idx);
                } else if(i == 7) {
                    setTagColor(iv_tag8);
                    rl_tag8.setBackgroundColor(Color.parseColor(list.get(i).data7));
                    tv_tag8.setText(list.get(i).data3);
                    ll_tag8.setVisibility(View.VISIBLE);
                    ll_tag8.setTag(list.get(i).idx);
                } else if(i == 8) {
                    setTagColor(iv_tag9);
                    rl_tag9.setBackgroundColor(Color.parseColor(list.get(i).data7));
                    tv_tag9.setText(list.get(i).data3);
                    ll_tag9.setVisibility(View.VISIBLE);
                    ll_tag9.setTag(list.get(i).idx);
                } else if(i == 9) {
                    setTagColor(iv_tag10);
                    rl_tag10.setBackgroundColor(Color.parseColor(list.get(i).data7));
                    tv_tag10.setText(list.get(i).data3);
                    ll_tag10.setVisibility(View.VISIBLE);
                    ll_tag10.setTag(list.get(i).idx);
                } else if(i == 10) {
                    setTagColor(iv_tag11);
                    rl_tag11.setBackgroundColor(Color.parseColor(list.get(i).data7));
                    tv_tag11.setText(list.get(i).data3);
                    ll_tag11.setVisibility(View.VISIBLE);
                    ll_tag11.setTag(list.get(i).idx);
                } else if(i == 11) {
                    setTagColor(iv_tag12);
                    rl_tag12.setBackgroundColor(Color.parseColor(list.get(i).data7));
                    tv_tag12.setText(list.get(i).data3);
                    ll_tag12.setVisibility(View.VISIBLE);
                    ll_tag12.setTag(list.get(i).idx);
                } else if(i == 12) {
                    setTagColor(iv_tag13);
                    rl_tag13.setBackgroundColor(Color.parseColor(list.get(i).data7));
                    tv_tag13.setText(list.get(i).data3);
                    ll_tag13.setVisibility(View.VISIBLE);
                    ll_tag13.setTag(list.get(i).idx);
                } else if(i == 13) {
                    setTagColor(iv_tag14);
                    rl_tag14.setBackgroundColor(Color.parseColor(list.get(i).data7));
                    tv_tag14.setText(list.get(i).data3);
                    ll_tag14.setVisibility(View.VISIBLE);
                    ll_tag14.setTag(list.get(i).idx);
                } else if(i == 14) {
                    setTagColor(iv_tag15);
                    rl_tag15.setBackgroundColor(Color.parseColor(list.get(i).data7));
                    tv_tag15.setText(list.get(i).data3);
                    ll_tag15.setVisibility(View.VISIBLE);
                    ll_tag15.setTag(list.get(i).idx);
                } else if(i == 15) {
                    setTagColor(iv_tag16);
                    rl_tag16.setBackgroundColor(Color.parseColor(list.get(i).data7));
                    tv_tag16.setText(list.get(i).data3);
                    ll_tag16.setVisibility(View.VISIBLE);
                    ll_tag16.setTag(list.get(i).idx);
                } else if(i == 16) {
                    setTagColor(iv_tag17);
                    rl_tag17.setBackgroundColor(Color.parseColor(list.get(i).data7));
                    tv_tag17.setText(list.get(i).data3);
                    ll_tag17.setVisibility(View.VISIBLE);
                    ll_tag17.setTag(list.get(i).idx);
                } else if(i == 17) {
                    setTagColor(iv_tag18);
                    rl_tag18.setBackgroundColor(Color.parseColor(list.get(i).data7));
                    tv_tag18.setText(list.get(i).data3);
                    ll_tag18.setVisibility(View.VISIBLE);
                    ll_tag18.setTag(list.get(i).idx);
                } else if(i == 18) {
                    setTagColor(iv_tag19);
                    rl_tag19.setBackgroundColor(Color.parseColor(list.get(i).data7));
                    tv_tag19.setText(list.get(i).data3);
                    ll_tag19.setVisibility(View.VISIBLE);
                    ll_tag19.setTag(list.get(i).idx);
                } else if(i == 19) {
                    setTagColor(iv_tag20);
                    rl_tag20.setBackgroundColor(Color.parseColor(list.get(i).data7));
                    tv_tag20.setText(list.get(i).data3);
                    ll_tag20.setVisibility(View.VISIBLE);
                    ll_tag20.setTag(list.get(i).idx);
                } else if(i == 20) {
                    setTagColor(iv_tag21);
                    rl_tag21.setBackgroundColor(Color.parseColor(list.get(i).data7));
                    tv_tag21.setText(list.get(i).data3);
                    ll_tag21.setVisibility(View.VISIBLE);
                    ll_tag21.setTag(list.get(i).idx);
                }
            }

            // Preselects the ledger given by the intent. Each slot whose tag equals ledgerIdx is
            // highlighted, and tag 0 loses its highlight. If no slot matches, tag 0 keeps the
            // highlight set at the top of the method. Unfilled slots have null tags and are
            // skipped; a non-Integer tag throws ClassCastException, which the surrounding catch
            // absorbs.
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

                    if(ll_tag1.getTag() != null) {
                        if((int) ll_tag1.getTag() == ledgerIdx) {
                            tv_tag1.setTextColor(focusTextColor);
                            tv_tag0.setTextColor(textColor);
                        }
                    }
                    if(ll_tag2.getTag() != null) {
                        if((int) ll_tag2.getTag() == ledgerIdx) {
                            tv_tag2.setTextColor(focusTextColor);
                            tv_tag0.setTextColor(textColor);
                        }
                    }
                    if(ll_tag3.getTag() != null) {
                        if((int) ll_tag3.getTag() == ledgerIdx) {
                            tv_tag3.setTextColor(focusTextColor);
                            tv_tag0.setTextColor(textColor);
                        }
                    }
                    if(ll_tag4.getTag() != null) {
                        if((int) ll_tag4.getTag() == ledgerIdx) {
                            tv_tag4.setTextColor(focusTextColor);
                            tv_tag0.setTextColor(textColor);
                        }
                    }
                    if(ll_tag5.getTag() != null) {
                        if((int) ll_tag5.getTag() == ledgerIdx) {
                            tv_tag5.setTextColor(focusTextColor);
                            tv_tag0.setTextColor(textColor);
                        }
                    }
                    if(ll_tag6.getTag() != null) {
                        if((int) ll_tag6.getTag() == ledgerIdx) {
                            tv_tag6.setTextColor(focusTextColor);
                            tv_tag0.setTextColor(textColor);
                        }
                    }
                    if(ll_tag7.getTag() != null) {
                        if((int) ll_tag7.getTag() == ledgerIdx) {
                            tv_tag7.setTextColor(focusTextColor);
                            tv_tag0.setTextColor(textColor);
                        }
                    }
                    if(ll_tag8.getTag() != null) {
                        if((int) ll_tag8.getTag() == ledgerIdx) {
                            tv_tag8.setTextColor(focusTextColor);
                            tv_tag0.setTextColor(textColor);
                        }
                    }
                    if(ll_tag9.getTag() != null) {
                        if((int) ll_tag9.getTag() == ledgerIdx) {
                            tv_tag9.setTextColor(focusTextColor);
                            tv_tag0.setTextColor(textColor);
                        }
                    }
                    if(ll_tag10.getTag() != null) {
                        if((int) ll_tag10.getTag() == ledgerIdx) {
                            tv_tag10.setTextColor(focusTextColor);
                            tv_tag0.setTextColor(textColor);
                        }
                    }
                    if(ll_tag11.getTag() != null) {
                        if((int) ll_tag11.getTag() == ledgerIdx) {
                            tv_tag11.setTextColor(focusTextColor);
                            tv_tag0.setTextColor(textColor);
                        }
                    }
                    if(ll_tag12.getTag() != null) {
                        if((int) ll_tag12.getTag() == ledgerIdx) {
                            tv_tag12.setTextColor(focusTextColor);
                            tv_tag0.setTextColor(textColor);
                        }
                    }
                    if(ll_tag13.getTag() != null) {
                        if((int) ll_tag13.getTag() == ledgerIdx) {
                            tv_tag13.setTextColor(focusTextColor);
                            tv_tag0.setTextColor(textColor);
                        }
                    }
                    if(ll_tag14.getTag() != null) {
                        if((int) ll_tag14.getTag() == ledgerIdx) {
                            tv_tag14.setTextColor(focusTextColor);
                            tv_tag0.setTextColor(textColor);
                        }
                    }
                    if(ll_tag15.getTag() != null) {
                        if((int) ll_tag15.getTag() == ledgerIdx) {
                            tv_tag15.setTextColor(focusTextColor);
                            tv_tag0.setTextColor(textColor);
                        }
                    }
                    if(ll_tag16.getTag() != null) {
                        if((int) ll_tag16.getTag() == ledgerIdx) {
                            tv_tag16.setTextColor(focusTextColor);
                            tv_tag0.setTextColor(textColor);
                        }
                    }
                    if(ll_tag17.getTag() != null) {
                        if((int) ll_tag17.getTag() == ledgerIdx) {
                            tv_tag17.setTextColor(focusTextColor);
                            tv_tag0.setTextColor(textColor);
                        }
                    }
                    if(ll_tag18.getTag() != null) {
                        if((int) ll_tag18.getTag() == ledgerIdx) {
                            tv_tag18.setTextColor(focusTextColor);
                            tv_tag0.setTextColor(textColor);
                        }
                    }
                    if(ll_tag19.getTag() != null) {
                        if((int) ll_tag19.getTag() == ledgerIdx) {
                            tv_tag19.setTextColor(focusTextColor);
                            tv_tag0.setTextColor(textColor);
                        }
                    }
                    if(ll_tag20.getTag() != null) {
                        if((int) ll_tag20.getTag() == ledgerIdx) {
                            tv_tag20.setTextColor(focusTextColor);
                            tv_tag0.setTextColor(textColor);
                        }
                    }
                    if(ll_tag21.getTag() != null) {
                        if((int) ll_tag21.getTag() == ledgerIdx) {
                            tv_tag21.setTextColor(focusTextColor);
                            tv_tag0.setTextColor(textColor);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Maps the theme number to a tag background. 1 gives clear_tag_dark and 2 to 12 give
     * clear_tag1 to clear_tag11, so each suffix is one less than the theme. For example,
     * isDarkMode 4 gives clear_tag3. 0 and any value above 12 fall back to clear_tag.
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

    /**
     * Year mode shows the progress dialog and posts the query 20 ms later, so it starts on a later
     * turn of the main loop, after the dialog call has returned. Month mode runs the query
     * synchronously on the main thread, without a dialog, and builds the list at once.
     */
    private void getLedgerList() {
        if(!month) {
            circleProgressShow();

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getLedgerListAsyncTask();
                }
            }, 20);
        } else {
            multiItemArrTmp.clear();
            // "INOUT" and 0 are fixed arguments. startDate, endDate, ledgerIdx, year, sort and
            // keyword are read now, so callers must set them before calling getLedgerList.
            multiItemArrTmp = sqliteProc.getLedgerDetailList_Filter(startDate, endDate, ledgerIdx, month, "INOUT", inoutIdx, year, 0, sort, keyword);
            getLedgerListProc();
        }
    }

    /**
     * Disposes the previous subscription so that only the newest query delivers. The callable
     * reads the filter fields when it runs on the io thread, not when scheduled. The result
     * arrives on the main thread, is stored in multiItemArrTmp and announced as message 100, so
     * list building and dialog dismissal happen in mHandler. Errors go to an empty handler and
     * leave the shown list unchanged.
     */
    private void getLedgerListAsyncTask() {
        if(backgroundTask != null) {
            backgroundTask.dispose();
        }
        backgroundTask = Observable.fromCallable(() -> {
                    return sqliteProc.getLedgerDetailList_Filter(startDate, endDate, ledgerIdx, month, "INOUT", inoutIdx, year, 0, sort, keyword);
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    multiItemArrTmp = result;
                    Message message = mHandler.obtainMessage();
                    message.what = 100;
                    message.arg1 = 1;
                    mHandler.sendMessage(message);

                    // The subscription has delivered its only value at this point. Disposing it
                    // here releases it, and the later dispose calls in onDestroy or the next query
                    // change nothing.
                    backgroundTask.dispose();
                }, e -> {

                });
    }

    /**
     * Rebuilds the displayed rows and totals from multiItemArrTmp. Scrolling to the top is posted
     * 50 ms ahead, so it runs after the list has handled the notifyDataSetChanged below.
     */
    private void getLedgerListProc() {
        try {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    lv_info.setSelection(0);
                }
            }, 50);
        } catch (Exception e){
        }

        // Cleared in place because the adapter holds this same instance; setMultiItemArr below
        // hands it over again.
        multiItemArr.clear();

        // Totals data8 of every row as a double and skips empty or null values. The try wraps the
        // whole loop, so the first value that cannot be parsed ends the summing and keeps the
        // partial sum. For example, "1200", "" and "300.5" give 1500.5.
        if(multiItemArrTmp.size() > 0) {
            double sum = 0;
            try {
                for(int i=0; i<multiItemArrTmp.size(); i++) {
                    if(!CommonUtil.nvl(multiItemArrTmp.get(i).data8).equals("")) {
                        sum = sum + Double.parseDouble(multiItemArrTmp.get(i).data8);
                    }
                }
            } catch (Exception e) {
            }

            try {
                // new BigDecimal(double) keeps the double's exact binary value. 1500.5 becomes
                // "1500.5", but a sum such as 0.1 + 0.2 becomes a long digit string starting with
                // 0.3000000000000000444. That string is what toMoneyFormat receives.
                BigDecimal bd = new BigDecimal(sum);
                String string = bd.toString();

                tv_total_title.setText(getResources().getString(R.string.ledger_total));
                tv_total.setText(CommonUtil.toMoneyFormat(this, string));

                ll_total.setVisibility(View.VISIBLE);

                // Shows the range label again after a non-empty load in month mode with
                // standardDay above 1.
                if(month && standardDay > 1) {
                    tv_range_date.setVisibility(View.VISIBLE);
                }
            } catch(Exception e) {
            }
        } else {
            // With no rows the total reads "0". The empty check at the end then hides the total
            // views anyway.
            tv_total_title.setText(getResources().getString(R.string.ledger_total));
            tv_total.setText("0");
        }

        // Inserts a header (itemType 0, holding data16) whenever data16 differs from the previous
        // row's, and marks each entry itemType 1. For example, data16 values A, A, B give header
        // A, entry, entry, header B, entry: five rows. Only neighbouring rows share a header, so
        // grouping follows the query's order, including ASC or DESC.
        for(int i=0; i<multiItemArrTmp.size(); i++) {
            if(i == 0) {
                lastYearMonth = multiItemArrTmp.get(i).data16;
                MultiItemExtend multiItemTmp = new MultiItemExtend();
                multiItemTmp.itemType = 0;
                multiItemTmp.data16 = lastYearMonth;
                multiItemArr.add(multiItemTmp);

                multiItemArrTmp.get(i).itemType = 1;
                multiItemArr.add(multiItemArrTmp.get(i));
            } else {
                if(!CommonUtil.nvl(lastYearMonth).equals(multiItemArrTmp.get(i).data16)) {
                    lastYearMonth = multiItemArrTmp.get(i).data16;
                    MultiItemExtend multiItemTmp = new MultiItemExtend();
                    multiItemTmp.itemType = 0;
                    multiItemTmp.data16 = lastYearMonth;
                    multiItemArr.add(multiItemTmp);

                    multiItemArrTmp.get(i).itemType = 1;
                    multiItemArr.add(multiItemArrTmp.get(i));
                } else {
                    multiItemArrTmp.get(i).itemType = 1;
                    multiItemArr.add(multiItemArrTmp.get(i));
                }
            }
        }

        adapter.setMultiItemArr(multiItemArr);
        adapter.notifyDataSetChanged();

        // multiItemArr is empty exactly when the query returned nothing, since every entry adds at
        // least one row. In that case the list and totals are swapped for the empty message.
        if(multiItemArr.size() == 0) {
            tv_empty.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.VISIBLE);
            lv_info.setVisibility(View.GONE);
            tv_total_title.setVisibility(View.GONE);
            tv_total.setVisibility(View.GONE);
        } else {
            tv_empty.setVisibility(View.GONE);
            ll_empty.setVisibility(View.GONE);
            lv_info.setVisibility(View.VISIBLE);
            tv_total_title.setVisibility(View.VISIBLE);
            tv_total.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a new popup each time and replaces menuPop, so the dismiss calls in the item handlers
     * act on the popup now shown. Search opens LedgerSearchEditActivity, whose keyword comes back
     * through launcher_LedgerSearchEdit. Ascending and descending set sort, reload and scroll to
     * the top at once; getLedgerListProc scrolls again 50 ms after the rebuild.
     */
    private void showMenuPopup(Point point) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popView = inflater.inflate(R.layout.ledger_filter_menu, null);

        LinearLayout ll_bg_view = popView.findViewById(R.id.ll_bg_view);
        LinearLayout ll_search = popView.findViewById(R.id.ll_search);
        LinearLayout ll_asc = popView.findViewById(R.id.ll_asc);
        LinearLayout ll_desc = popView.findViewById(R.id.ll_desc);

        TextView tv_search = popView.findViewById(R.id.tv_search);
        TextView tv_asc = popView.findViewById(R.id.tv_asc);
        TextView tv_desc = popView.findViewById(R.id.tv_desc);

        ImageView iv_search = popView.findViewById(R.id.iv_search);
        ImageView iv_asc = popView.findViewById(R.id.iv_asc);
        ImageView iv_desc = popView.findViewById(R.id.iv_desc);

        // Recolours the popup's own background with a 0.7 dp lineColor border and a bgColor fill.
        // The cast works only if that background is a GradientDrawable; otherwise the exception is
        // swallowed and the layout keeps its look.
        try {
            GradientDrawable drawable = (GradientDrawable) ll_bg_view.getBackground();
            drawable.setStroke((int) CommonUtil.convertDpToPixel(0.7f, LedgerInoutMonthActivity.this), lineColor);
            drawable.setColor(bgColor);
        } catch (Exception e) {
        }

        tv_search.setTextColor(textColor);
        tv_asc.setTextColor(textColor);
        tv_desc.setTextColor(textColor);

        iv_search.setColorFilter(color9);
        iv_asc.setColorFilter(color9);
        iv_desc.setColorFilter(color9);

        CommonUtil.setFontType(this, tv_search, 15);
        CommonUtil.setFontType(this, tv_asc, 15);
        CommonUtil.setFontType(this, tv_desc, 15);

        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LedgerInoutMonthActivity.this, LedgerSearchEditActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
                launcher_LedgerSearchEdit.launch(intent);
                LedgerInoutMonthActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                menuPop.dismiss();
            }
        });

        ll_asc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sort = "ASC";

                getLedgerList();

                lv_info.setSelection(0);

                menuPop.dismiss();
            }
        });

        ll_desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sort = "DESC";

                getLedgerList();

                lv_info.setSelection(0);

                menuPop.dismiss();
            }
        });

        menuPop = new PopupWindow(LedgerInoutMonthActivity.this);
        menuPop.setContentView(popView);
        menuPop.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        menuPop.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        menuPop.setFocusable(true);

        int margin = (int) CommonUtil.convertDpToPixel(45, LedgerInoutMonthActivity.this);

        try {
            // Setting a null background leaves only the inflated layout's background visible.
            menuPop.setBackgroundDrawable(null);
        } catch (Exception e) {
        }

        menuPop.setAnimationStyle(R.style.PopupAnimation);

        // With NO_GRAVITY, x and y are screen coordinates, matching getLocationOnScreen in the
        // more-button handler. The popup's left edge lines up with the button, 45 dp below its
        // top.
        menuPop.showAtLocation(popView, Gravity.NO_GRAVITY, point.x, point.y + margin);
    }

    /**
     * Only the year of the picker result is used; the month and day are ignored. setYearDate
     * already reloads through its tag 0 click, and this second getLedgerList disposes that first
     * year-mode query if it has not delivered yet.
     */
    DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int y, int m, int d) {
            year = y;
            setYearDate();

            getLedgerList();
        }
    };

    /**
     * Moves year mode to a new year. It updates the label, sets date to the first day of that
     * year, clicks tag 0 (all ledgers, highlight, reload) and clears sort and keyword. In year
     * mode the reload posted by the click runs 20 ms later and reads its filters on the io thread,
     * so it already sees the cleared sort and keyword.
     */
    private void setYearDate() {
        tv_date.setText(year+"");
        date = year+"-01-01";

        ll_tag0.performClick();

        sort = "";
        keyword = "";
    }

    /**
     * Registers the three result callbacks; it must be called during onCreate, as noted on the
     * launcher fields. Each callback acts only on RESULT_OK and ignores cancellation.
     */
    public void setResultLauncher() {
        launcher_LedgerSearchEdit = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent intent = result.getData();

                            // A missing keyword becomes "", which searches for nothing. The
                            // ledger, sort and period are kept for the reload.
                            keyword = CommonUtil.nvl(intent.getStringExtra("keyword"));

                            getLedgerList();
                        }
                    }
                });

        launcher_LedgerDetailEdit = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent intent = result.getData();

                            // After an edit, this list reloads and three application-wide flags
                            // are raised, so the month and inout screens that read them reload
                            // too.
                            getLedgerList();

                            if(m_app != null) {
                                m_app.isLedgerMonthUpdate = true;
                                m_app.isLedgerInoutReload = true;
                                m_app.isLedgerInoutBalanceReload = true;
                            }
                        }
                    }
                });

        launcher_CalendarMonthPop = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent intent = result.getData();

                            // Builds the first day of the chosen month from the returned year and
                            // month, with CommonUtil.dateNotiFormat formatting the month. Missing
                            // extras default to 0. showNextPrevList runs 300 ms later and always
                            // plays the "next" animation, even when the chosen month is earlier.
                            int y = intent.getIntExtra("year", 0);
                            int m = intent.getIntExtra("month", 0);

                            selectDate = y+"-"+CommonUtil.dateNotiFormat(m)+"-01";

                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showNextPrevList(true);
                                }
                            }, 300);
                        }
                    }
                });
    }

    /**
     * Sets the period labels and, in month mode after navigation, recomputes startDate and
     * endDate. Two cases: at startup currentDate is empty and the intent's dates are only
     * displayed; after showNextPrevList currentDate holds the new selectDate.
     */
    private void setMonthDate() {
        // Also taken in year mode, where selectDate stays empty and showNextPrevList copies that
        // empty value into currentDate. The labels written here are hidden in that mode.
        if(CommonUtil.nvl(currentDate).equals("")) {
            if(standardDay > 1) {
                String s = CommonUtil.getTitleDateFormat(this, language, startDate, 0, dateNotiType);
                String e = CommonUtil.getTitleDateFormat(this, language, endDate, 0, dateNotiType);

                tv_range_date.setText(s+" ~ "+e);
            } else {
                String d = CommonUtil.getTitleDateShortFormat(this, language, startDate, dateNotiType);
                tv_start_date.setText(d);
            }
        } else {
            if(month) {
                // getSelectDate turns currentDate and standardDay into the new period bounds. The
                // next month-mode query reads them, which is why showNextPrevList calls this
                // method before getLedgerList. The local map shadows the selectDate field within
                // this block.
                HashMap<String, String> selectDate = CommonUtil.getSelectDate(currentDate, standardDay);
                startDate = selectDate.get("startDate");
                endDate = selectDate.get("endDate");

                if(standardDay > 1) {
                    String s = CommonUtil.getTitleDateFormat(this, language, startDate, 0, dateNotiType);
                    String e = CommonUtil.getTitleDateFormat(this, language, endDate, 0, dateNotiType);

                    tv_range_date.setText(s+" ~ "+e);
                } else {
                    // The single-date label is formatted from currentDate, while the range label
                    // above is formatted from the recomputed bounds.
                    String d = CommonUtil.getTitleDateShortFormat(this, language, currentDate, dateNotiType);
                    tv_start_date.setText(d);
                }

                // Keeps the first seven characters, the year-month part of a yyyy-MM-dd string.
                // currentDate must have at least seven characters, or substring throws.
                // showNextPrevList overwrites the value before every later call.
                currentDate = currentDate.substring(0,7);
            }
        }
    }

    /**
     * Order matters: currentDate takes selectDate, setMonthDate recomputes startDate and endDate
     * from it, and only then does getLedgerList read them. The body slides in from the side that
     * matches the direction, true for next and false for previous.
     */
    private void showNextPrevList(boolean option) {
        currentDate = selectDate;
        setMonthDate();
        getLedgerList();

        if (option) {
            //오른쪽 -> 왼쪽 (다음)
            Animation inRight = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.swipe_anim_left);
            ll_body.startAnimation(inRight);
        } else {
            //왼쪽 -> 오른쪽 (이전)
            Animation inLeft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.swipe_anim_right);
            ll_body.startAnimation(inLeft);
        }
    }

    /**
     * Dismisses the current dialog if there is one. Exceptions are swallowed, so a dismissal that
     * fails never interrupts the list update in message 100.
     */
    private void circleProgressDismiss() {
        try {
            if(mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Dismisses any dialog still showing before opening a new one. mProgressDialog always points
     * at the dialog now shown, so the dismissal in message 100 closes it.
     */
    private void circleProgressShow() {
        circleProgressDismiss();

        try {
            mProgressDialog = MyProgressDialog.show(this, "", "", true, true, null);
        } catch (Exception e) {
        }
    }
}
