/*
 * Shows the ledger's income ("IN") or expense ("OUT") entries for one period, with a total, and
 * lets the user switch tabs, change month, reorder, open, edit and delete entries. onCreate reads
 * theme values, builds the adapter and drag helper, then loads the "IN" list. Every later change
 * of tab, month, order or data ends in getLedgerInoutList. That method turns currentDate and the
 * stored standard day into a date range and month label, queries SQLiteProc, pushes the rows to
 * the adapter and refreshes the empty state and total. The adapter reports row taps and menu taps
 * through mHandler, and drag events through onStartDrag and onDrop.
 */
package kr.co.cysaria.schmemo.activity;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.adapter.LedgerInoutAdapter;
import kr.co.cysaria.schmemo.itemtouchhelper.DragSortListener;
import kr.co.cysaria.schmemo.itemtouchhelper.OnStartDragNormalListener;
import kr.co.cysaria.schmemo.itemtouchhelper.SimpleItemTouchNormalHelperCallback;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectDeleteYnDialog;
import kr.co.cysaria.schmemo.util.SimpleGestureFilter;
import kr.co.cysaria.schmemo.util.SimpleGestureListener;
import kr.co.cysaria.schmemo.util.SoftKeyboardLsnedRelativeLayout;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Acts as the drag source and drop listener for the list rows and as the swipe listener for
 * SimpleGestureFilter, so all three kinds of callbacks land on this activity's shared fields.
 */
public class LedgerInoutActivity extends BaseActivity implements OnStartDragNormalListener, DragSortListener, SimpleGestureListener {

    /**
     * Created in onCreate before the first load; every query, sort save and delete goes through
     * this one instance.
     */
    private SQLiteProc sqliteProc;
    private LinearLayout ll_root, ll_title, ll_empty, ll_in, ll_in_line_on, ll_out, ll_out_line_on, ll_body;
    private RelativeLayout rl_back, rl_add;
    private ImageView iv_back, iv_add;
    private TextView tv_title, tv_empty, tv_in, tv_out, tv_month, tv_total;
    private ItemTouchHelper mItemTouchHelper;
    private RecyclerView lv_info;
    private LedgerInoutAdapter adapter;
    /**
     * The list the adapter is built with; getLedgerInoutList replaces it with each query result
     * and hands the new list to the adapter, so no code may keep an older reference to it.
     */
    private ArrayList<MultiItem> multiItemArr = new ArrayList<>();
    /**
     * Holds "IN" or "OUT" once onCreate has run, and picks both the rows queried and the colour of
     * the total.
     */
    private String inoutFlag = "";
    /**
     * isDarkMode holds a theme number rather than a yes/no value: setFontStyle maps 1 to 12 to
     * different add icons, and setTotalSum treats 1, 5, 11 and 12 as dark themes.
     */
    private int isDarkMode = 0, cardBgColor = 0, bgColor = 0, alertDialogColor = 0, textColor = 0;
    private int iconType = 0, pointTextColor = 0, pointBgColor = 0, dateNotiType = 0;
    private int lineColor = 0, color9 = 0;
    /**
     * currentDate is a hyphen-separated year-month-day string that anchors the shown period;
     * swipes and the month picker move it, and getLedgerInoutList derives the range from it.
     */
    private String language = "", currentDate = "";
    private boolean isPayment = false;
    private SoftKeyboardLsnedRelativeLayout sk_layout;
    private SchMemoApplication m_app;
    /**
     * Kept so a second "more" tap on a row closes the open menu instead of stacking a new one.
     */
    private PopupWindow popMenu;
    private SimpleGestureFilter detector;
    /**
     * Both launchers are registered in setResultLauncher during onCreate, since AndroidX only
     * allows registration before the activity is started.
     */
    private ActivityResultLauncher<Intent> launcher_LedgerInoutEdit;
    private ActivityResultLauncher<Intent> launcher_CalendarMonthPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById below depends on this layout, so it must be set first.
        setContentView(R.layout.activity_inout_ledger);

        m_app = (SchMemoApplication) getApplication();
        // May be absent; it is replaced with today's date just before the first load.
        currentDate = getIntent().getStringExtra("currentDate");

        rl_back = findViewById(R.id.rl_back);
        tv_title = findViewById(R.id.tv_title);
        ll_root = findViewById(R.id.ll_root);
        ll_title = findViewById(R.id.ll_title);
        iv_back = findViewById(R.id.iv_back);
        tv_empty = findViewById(R.id.tv_empty);
        lv_info = findViewById(R.id.lv_info);
        ll_in = findViewById(R.id.ll_in);
        tv_in = findViewById(R.id.tv_in);
        ll_in_line_on = findViewById(R.id.ll_in_line_on);
        ll_out = findViewById(R.id.ll_out);
        tv_out = findViewById(R.id.tv_out);
        ll_out_line_on = findViewById(R.id.ll_out_line_on);
        sk_layout = findViewById(R.id.sk_layout);
        ll_empty = findViewById(R.id.ll_empty);
        rl_add = findViewById(R.id.rl_add);
        iv_add = findViewById(R.id.iv_add);
        tv_month = findViewById(R.id.tv_month);
        ll_body = findViewById(R.id.ll_body);
        tv_total = findViewById(R.id.tv_total);
        // Pads the root view by the system bar insets so the title bar is not drawn under the
        // status bar.
        InsetUtil.applySystemBarsPadding(ll_root);

        paymentCheck();

        // The listener is empty; it is registered but reacts to neither keyboard event.
        sk_layout.addSoftKeyboardLsner(new SoftKeyboardLsnedRelativeLayout.SoftKeyboardLsner() {
            @Override
            public void onSoftKeyboardShow(int keyboardSize) {}
            @Override
            public void onSoftKeyboardHide() {}
        });

        sqliteProc = new SQLiteProc(LedgerInoutActivity.this);

        // Must run before the first load because getLedgerInoutList reads language and
        // dateNotiType, which this method fills in.
        setFontStyle();
        setResultLauncher();

        // The adapter receives mHandler so that row taps and menu taps come back to handleMessage
        // on the main thread, and this activity as the drag starter.
        adapter = new LedgerInoutAdapter(LedgerInoutActivity.this, multiItemArr, mHandler, this);
        lv_info.setHasFixedSize(true);
        lv_info.setAdapter(adapter);
        lv_info.setLayoutManager(new LinearLayoutManager(LedgerInoutActivity.this));

        ItemTouchHelper.Callback callback = null;
        // The callback receives both the adapter, to move rows while dragging, and this activity,
        // so that onDrop can save the new order.
        callback = new SimpleItemTouchNormalHelperCallback(adapter, this);

        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(lv_info);

        // The fallback runs here, after the adapter exists, and is checked again inside
        // getLedgerInoutList.
        if (CommonUtil.nvl(currentDate).equals("")) {
            currentDate = CommonUtil.currentDate();
        }

        // Opens on the income tab: the flag, the query and the tab underline are all set to "IN"
        // together so they agree.
        inoutFlag = "IN";
        getLedgerInoutList("IN");
        ll_in_line_on.setVisibility(View.VISIBLE);
        ll_out_line_on.setVisibility(View.GONE);

        // Repeats the empty-state toggle that getLedgerInoutList has just applied, with the same
        // result.
        if (multiItemArr.size() == 0) {
            lv_info.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.VISIBLE);
        } else {
            lv_info.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(View.GONE);
            ll_empty.setVisibility(View.GONE);
        }

        setOnClickEvent();

        // Created last, so touches delivered before this line would hit a null detector in
        // dispatchTouchEvent.
        detector = new SimpleGestureFilter(LedgerInoutActivity.this, this);
    }

    /**
     * Copies theme values from the UserManager singleton into fields that later methods reuse,
     * then applies fonts and colours to the static views. Only the values stored in fields (for
     * example bgColor, textColor, lineColor, color9, isDarkMode, dateNotiType) are used outside
     * this method.
     */
    private void setFontStyle() {
        language = CommonUtil.getLocalesLanguage(LedgerInoutActivity.this);
        String country = CommonUtil.getLocalesCountry(LedgerInoutActivity.this);

        UserManager userManager = UserManager.getInstance();
        isDarkMode = userManager.isDarkMode;

        userManager = UserManager.getInstance();
        iconType = userManager.iconType;

        userManager = UserManager.getInstance();
        bgColor = userManager.bgColor;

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
        lineColor = userManager.lineColor;

        userManager = UserManager.getInstance();
        int focusTextColor = userManager.focusTextColor;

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
        color9 = userManager.color9;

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

        userManager = UserManager.getInstance();
        cardBgColor = userManager.cardBgColor;

        // font size
        CommonUtil.setFontTypeBold(LedgerInoutActivity.this, tv_title, 16);
        CommonUtil.setFontType(LedgerInoutActivity.this, tv_empty, 14);
        CommonUtil.setFontTypeBold(LedgerInoutActivity.this, tv_in, 15);
        CommonUtil.setFontTypeBold(LedgerInoutActivity.this, tv_out, 15);
        CommonUtil.setFontTypeBold(LedgerInoutActivity.this, tv_month, 13);
        CommonUtil.setFontTypeBold(LedgerInoutActivity.this, tv_total, 13);

        // set color
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);
            // Dark status bar icons are requested only when statusTextColor is 0: API 30 and above
            // use WindowInsetsController, API 23 to 29 use the older system UI flag, and below API
            // 23 only the bar colour is set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    final WindowInsetsController insetsController = getWindow().getDecorView().getWindowInsetsController();
                    if (statusTextColor == 0) {
                        insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    } else {
                        // Passing 0 as the value with the light-status-bar mask clears only that
                        // flag, which gives light icons.
                        insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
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
            // no action
        }

        ll_root.setBackgroundColor(bgColor);
        ll_title.setBackgroundColor(color2);

        tv_title.setTextColor(textColor);
        tv_empty.setTextColor(textColor);
        tv_in.setTextColor(textColor);
        tv_out.setTextColor(textColor);
        tv_month.setTextColor(color1);
        tv_total.setTextColor(textColor);

        iv_back.setColorFilter(color9);
        // Each theme number from 1 to 12 picks its own add icon; any other value, including 0,
        // falls back to the default circle_add.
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

        // Both underlines share one colour; which tab is active is shown only by their visibility,
        // not by colour.
        ll_in_line_on.setBackgroundColor(color2);
        ll_out_line_on.setBackgroundColor(color2);
    }

    /**
     * Stores the result in isPayment; onResume reads it again, so a change made on another screen
     * is picked up on return.
     */
    private void paymentCheck() {
        isPayment = CommonUtil.paymentCheck(LedgerInoutActivity.this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads only when another screen has set isLedgerInoutReload on the application, then
        // clears the flag so the next resume does not reload again.
        if (m_app != null) {
            if (m_app.isLedgerInoutReload == true) {
                getLedgerInoutList(inoutFlag);
            }
            m_app.isLedgerInoutReload = false;
        }

        isPayment = CommonUtil.paymentCheck(LedgerInoutActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // Root View Gesture
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {

        // Call onTouchEvent of SimpleGestureFilter class
        this.detector.onTouchEvent(e);
        // The detector sees every touch before normal dispatch, so a horizontal swipe changes
        // month even when it starts on a list row; the event is still passed on unchanged.
        return super.dispatchTouchEvent(e);
    }

    @Override
    public void onSwipe(int direction) {

        // Direction 3 moves currentDate forward one month and direction 4 back one month; every
        // other direction is ignored. The animation direction follows the move.
        switch (direction) {

            case 3:
                currentDate = CommonUtil.getNextMonthDate(currentDate);
                showNextPrevList(true);
                break;
            case 4:
                currentDate = CommonUtil.getPrevMonthDate(currentDate);
                showNextPrevList(false);
                break;
        }
    }

    @Override
    public void onDoubleTap() {
    }

    private void setOnClickEvent() {
        tv_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is seeded only with the year of the shown date; the chosen year and
                // month come back through launcher_CalendarMonthPop.
                Calendar cal = CommonUtil.getDateCal(currentDate);
                int currentYear = cal.get(Calendar.YEAR);

                Intent intent = new Intent(LedgerInoutActivity.this, CalendarMonthPopActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("year", currentYear);
                launcher_CalendarMonthPop.launch(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rl_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LedgerInoutActivity.this, LedgerInoutEditActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // Passes the active tab so the edit screen knows whether it is adding income or
                // expense.
                intent.putExtra("inoutFlag", inoutFlag);
                launcher_LedgerInoutEdit.launch(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        ll_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the flag before the query, because getLedgerInoutList passes inoutFlag to
                // the adapter and setTotalSum colours the total from it.
                inoutFlag = "IN";
                getLedgerInoutList(inoutFlag);
                ll_in_line_on.setVisibility(View.VISIBLE);
                ll_out_line_on.setVisibility(View.GONE);

                if (multiItemArr.size() == 0) {
                    lv_info.setVisibility(View.GONE);
                    tv_empty.setVisibility(View.VISIBLE);
                    ll_empty.setVisibility(View.VISIBLE);
                } else {
                    lv_info.setVisibility(View.VISIBLE);
                    tv_empty.setVisibility(View.GONE);
                    ll_empty.setVisibility(View.GONE);
                }
            }
        });

        ll_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inoutFlag = "OUT";
                getLedgerInoutList(inoutFlag);
                ll_in_line_on.setVisibility(View.GONE);
                ll_out_line_on.setVisibility(View.VISIBLE);

                if (multiItemArr.size() == 0) {
                    lv_info.setVisibility(View.GONE);
                    tv_empty.setVisibility(View.VISIBLE);
                    ll_empty.setVisibility(View.VISIBLE);
                } else {
                    lv_info.setVisibility(View.VISIBLE);
                    tv_empty.setVisibility(View.GONE);
                    ll_empty.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Computes the period, loads the matching rows for the given flag and refreshes the list,
     * empty state, period label and total. With standardDay 1 the period is the calendar month of
     * currentDate, from day 01 to getMonthLastDay. Otherwise it runs from standardDay of one month
     * to standardDay minus 1 of the next, and the list is always reloaded, even when only the
     * month changed.
     */
    private void getLedgerInoutList(String flag) {
        String startDate = "";
        String lastDate = "";
        String startMonth = "";
        String lastMonth = "";
        int currentYear = 0;
        int currentMonth = 0;
        int standardDay = 1;

        try {
            // A blank or unparsable stored standard day falls back to 1, which means whole
            // calendar months.
            String standardDayStr = sqliteProc.getStandardDay();
            if (!CommonUtil.nvl(standardDayStr).equals("")) {
                standardDay = Integer.parseInt(standardDayStr);
            }
        } catch (Exception e) {
            standardDay = 1;
        }

        if (CommonUtil.nvl(currentDate).equals("")) {
            currentDate = CommonUtil.currentDate();
        }
        // currentMonth is 1-based (January = 1), because Calendar.MONTH counts from 0.
        Calendar cal = CommonUtil.getDateCal(currentDate);
        currentYear = cal.get(Calendar.YEAR);
        currentMonth = (cal.get(Calendar.MONTH) + 1);

        try {
            if (standardDay == 1) {
                startDate = currentYear + "-" + CommonUtil.dateNotiFormat(currentMonth) + "-" + CommonUtil.dateNotiFormat(standardDay);
                lastDate = currentYear + "-" + CommonUtil.dateNotiFormat(currentMonth) + "-" + CommonUtil.dateNotiFormat(CommonUtil.getMonthLastDay(startDate));

                startMonth = CommonUtil.getTitleDateShortFormat(LedgerInoutActivity.this, language, currentYear + "-" + CommonUtil.dateNotiFormat(currentMonth) + "-" + "01", dateNotiType);
                lastMonth = CommonUtil.getTitleDateShortFormat(LedgerInoutActivity.this, language, currentYear + "-" + CommonUtil.dateNotiFormat(currentMonth) + "-" + "01", dateNotiType);
            } else {
                // Builds the last day of the current cycle in the month of currentDate; for
                // standardDay 25 this is the 24th. When dateCompare returns 1 for this date
                // against currentDate, the cycle is taken to end next month and cal moves forward
                // one month.
                String tempCurrentMonth = currentYear + "-" + CommonUtil.dateNotiFormat((cal.get(Calendar.MONTH) + 1)) + "-" + CommonUtil.dateNotiFormat((standardDay - 1));
                int dateCompareResult = CommonUtil.dateCompare(tempCurrentMonth, currentDate);
                if (dateCompareResult == 1) {
                    cal = CommonUtil.getDateCal(CommonUtil.getNextMonthDate(currentDate));
                }

                // Example with standardDay 25 and cal in March: startDate is 25 February (the
                // previous month via getPrevMonth) and lastDate is 24 March. If cal had moved to
                // April, the range becomes 25 March to 24 April.
                String startMonthDateStr = cal.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat((cal.get(Calendar.MONTH) + 1));
                startDate = CommonUtil.getPrevMonth(startMonthDateStr) + "-" + CommonUtil.dateNotiFormat(standardDay);
                lastDate = cal.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat((cal.get(Calendar.MONTH) + 1)) + "-" + CommonUtil.dateNotiFormat((standardDay - 1));

                // Each label takes its year and month from startDate or lastDate, always
                // formatted as the first of that month.
                startMonth = CommonUtil.getTitleDateShortFormat(LedgerInoutActivity.this, language, CommonUtil.getDateCal(startDate).get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat((CommonUtil.getDateCal(startDate).get(Calendar.MONTH) + 1) + "") + "-" + "01", dateNotiType);
                lastMonth = CommonUtil.getTitleDateShortFormat(LedgerInoutActivity.this, language, CommonUtil.getDateCal(lastDate).get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat((CommonUtil.getDateCal(lastDate).get(Calendar.MONTH) + 1) + "") + "-" + "01", dateNotiType);
            }
        } catch (Exception e) {
            startDate = currentYear + "-" + CommonUtil.dateNotiFormat(currentMonth) + "-" + CommonUtil.dateNotiFormat(standardDay);
            lastDate = currentYear + "-" + CommonUtil.dateNotiFormat(currentMonth) + "-" + CommonUtil.dateNotiFormat(CommonUtil.getMonthLastDay(startDate));

            startMonth = CommonUtil.getTitleDateShortFormat(LedgerInoutActivity.this, language, currentYear + "-" + CommonUtil.dateNotiFormat(currentMonth) + "-" + "01", dateNotiType);
            lastMonth = CommonUtil.getTitleDateShortFormat(LedgerInoutActivity.this, language, currentYear + "-" + CommonUtil.dateNotiFormat(currentMonth) + "-" + "01", dateNotiType);
        }

        // The query result replaces multiItemArr, and the adapter is given the new list before it
        // is told to redraw, so the list and the adapter stay in step.
        multiItemArr = sqliteProc.getLedgerInoutTotalList(flag, startDate, lastDate, startMonth, lastMonth);
        adapter.setMultiItemArr(multiItemArr, inoutFlag);
        adapter.notifyDataSetChanged();

        if (multiItemArr.size() == 0) {
            tv_empty.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.VISIBLE);
            lv_info.setVisibility(View.GONE);
        } else {
            tv_empty.setVisibility(View.GONE);
            ll_empty.setVisibility(View.GONE);
            lv_info.setVisibility(View.VISIBLE);
        }

        // When both ends fall in the same labelled month (always when standardDay is 1), one label
        // is shown; otherwise the two are joined with " ~ ".
        if (CommonUtil.nvl(startMonth).equals(CommonUtil.nvl(lastMonth))) {
            tv_month.setText(startMonth);
        } else {
            tv_month.setText(startMonth + " ~ " + lastMonth);
        }

        // Called last because it sums the multiItemArr just loaded.
        setTotalSum();
    }

    /**
     * Colours the total by tab and theme, then sums data20 over the loaded rows. Blank values are
     * skipped and unparsable ones are silently ignored: the values "1200", "", "abc" and "300.5"
     * add up to 1500.5. An empty list shows a total of 0.
     */
    private void setTotalSum() {
        if (CommonUtil.nvl(inoutFlag).equals("IN")) {
            // Theme numbers 1, 5, 11 and 12 take the dark-mode income and expense colours; all
            // other values take the normal ones.
            if (isDarkMode == 1 || isDarkMode == 5 || isDarkMode == 11 || isDarkMode == 12) {
                tv_total.setTextColor(CommonUtil.getColor(LedgerInoutActivity.this, R.color.dark_mode_ledger_in_color));
            } else {
                tv_total.setTextColor(CommonUtil.getColor(LedgerInoutActivity.this, R.color.ledger_in_color));
            }
        } else {
            if (isDarkMode == 1 || isDarkMode == 5 || isDarkMode == 11 || isDarkMode == 12) {
                tv_total.setTextColor(CommonUtil.getColor(LedgerInoutActivity.this, R.color.dark_mode_ledger_out_color));
            } else {
                tv_total.setTextColor(CommonUtil.getColor(LedgerInoutActivity.this, R.color.ledger_out_color));
            }
        }

        double totalSum = 0;

        for (int i = 0 ; i < multiItemArr.size() ; i++) {
            if (!CommonUtil.nvl(multiItemArr.get(i).data20).equals("")) {
                try {
                    double tempSum = Double.parseDouble(CommonUtil.nvl(multiItemArr.get(i).data20));
                    totalSum = totalSum + tempSum;
                } catch (Exception e) {
                    // no action
                }
            }
        }

        // The sum is turned into a string and formatted as money by CommonUtil before the
        // localized "total" label is put in front.
        tv_total.setText(getResources().getString(R.string.ledger_total) + " " + CommonUtil.toMoneyFormat(LedgerInoutActivity.this, totalSum + ""));
    }

    /**
     * Saves the order of multiItemArr as it stands when the drop is reported. Each row gets a
     * 1-based position in data4 (three rows become "1", "2", "3"), is written by
     * setLedgerInoutSort and reloaded from the database. fromPos and toPos are not read.
     */
    @Override
    public void onDrop(int fromPos, int toPos) {
        try {
            int pos = 0;

            for (MultiItem item : multiItemArr) {
                pos++;
                item.data4 = pos + "";
            }

            sqliteProc.setLedgerInoutSort(multiItemArr);

            // Reloading makes the screen show the order as stored rather than as dragged.
            getLedgerInoutList(inoutFlag);

            // Any failure while saving or reloading is swallowed, so the dragged order may stay on
            // screen without being saved.
            if (m_app != null) {
                // Marks ledger data as changed on the application object so other screens that
                // check isLedgerUpdate can refresh.
                m_app.isLedgerUpdate = true;
            }
        } catch (Exception e) {
            // no action
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder holder) {
        // Called by the adapter, through the OnStartDragNormalListener interface, to start a drag
        // on a row.
        mItemTouchHelper.startDrag(holder);
    }

    /**
     * Handler
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // item click
                case 2018: {
                    int pos = msg.arg1;

                    // get throws for a position outside the current list; the null check only
                    // covers a null entry.
                    if (multiItemArr.get(pos) != null) {
                        // The last view choice saved under "ledgerLastViewPage"/"inoutInfo"
                        // decides the target screen: "month" opens the monthly view, and any other
                        // value, including the default "balance", opens the balance view. Both
                        // receive the entry's idx as a string, its name from data3, the tab and
                        // currentDate.
                        if (CommonUtil.nvl(getSharedPreferences("ledgerLastViewPage", MODE_PRIVATE).getString("inoutInfo", "balance")).equals("month")) {
                            Intent intent = new Intent(LedgerInoutActivity.this, LedgerInoutMonthActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("inoutIdx", multiItemArr.get(pos).idx + "");
                            intent.putExtra("inoutName", multiItemArr.get(pos).data3);
                            intent.putExtra("inoutFlag", CommonUtil.nvl(inoutFlag));
                            intent.putExtra("month", false);
                            intent.putExtra("date", CommonUtil.nvl(currentDate));
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(LedgerInoutActivity.this, LedgerInoutBalanceActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("inoutIdx", multiItemArr.get(pos).idx + "");
                            intent.putExtra("inoutName", multiItemArr.get(pos).data3);
                            intent.putExtra("inoutFlag", CommonUtil.nvl(inoutFlag));
                            intent.putExtra("date", CommonUtil.nvl(currentDate));
                            startActivity(intent);
                        }
                    }
                }
                break;

                // more menu
                case 2034: {
                    int pos = msg.arg1;
                    View view = (View) msg.obj;

                    int offsetX = 0;
                    int offsetY = 0;

                    // If the view cannot be measured, the menu opens at screen coordinates 0,0.
                    try {
                        int location[] = new int[2];
                        view.getLocationOnScreen(location);
                        offsetX = location[0];
                        offsetY = location[1];
                    } catch (Exception e) {
                        // no action
                    }

                    // A "more" tap while the menu is open only closes it; the next tap opens a new
                    // one.
                    if (popMenu != null && popMenu.isShowing()) {
                        popMenu.dismiss();
                    } else {
                        Point point = new Point();
                        point.x = offsetX;
                        point.y = offsetY;

                        showMorePopupView(point, pos);
                    }
                }
                break;
            }
        }
    };

    /**
     * Builds a fresh menu each time with Edit and Delete for the row at pos, styles it with the
     * theme fields set in setFontStyle, and shows it at the given screen point. Both actions close
     * the menu after running, using the popMenu field that is assigned further down before the
     * menu is shown.
     */
    private void showMorePopupView(Point location, int pos) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.ledger_pay_menu_pop, null);

        LinearLayout ll_bg_view = (LinearLayout) popupView.findViewById(R.id.ll_bg_view);
        LinearLayout ll_update = (LinearLayout) popupView.findViewById(R.id.ll_update);
        ImageView iv_update = (ImageView) popupView.findViewById(R.id.iv_update);
        TextView tv_update = (TextView) popupView.findViewById(R.id.tv_update);
        LinearLayout ll_delete = (LinearLayout) popupView.findViewById(R.id.ll_delete);
        ImageView iv_delete = (ImageView) popupView.findViewById(R.id.iv_delete);
        TextView tv_delete = (TextView) popupView.findViewById(R.id.tv_delete);

        try {
            // The cast works only if the layout's background is a GradientDrawable; otherwise the
            // border and fill stay as in the layout.
            GradientDrawable drawable = (GradientDrawable) ll_bg_view.getBackground();
            drawable.setStroke((int) CommonUtil.convertDpToPixel(0.7f, LedgerInoutActivity.this), lineColor);
            drawable.setColor(bgColor);
        } catch (Exception e) {
            // no action
        }

        tv_update.setTextColor(textColor);
        tv_delete.setTextColor(textColor);

        CommonUtil.setFontType(LedgerInoutActivity.this, tv_update, 14);
        CommonUtil.setFontType(LedgerInoutActivity.this, tv_delete, 14);

        iv_update.setColorFilter(color9);
        iv_delete.setColorFilter(color9);

        ll_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (multiItemArr.get(pos) != null) {
                    Intent intent = new Intent(LedgerInoutActivity.this, LedgerInoutEditActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // Unlike the add button, idx is passed as an int and no inoutFlag is sent; the
                    // edit screen's result still reports the flag back to
                    // launcher_LedgerInoutEdit.
                    intent.putExtra("idx", multiItemArr.get(pos).idx);
                    intent.putExtra("iconName", CommonUtil.nvl(multiItemArr.get(pos).data7));
                    launcher_LedgerInoutEdit.launch(intent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }

                popMenu.dismiss();
            }
        });

        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (multiItemArr.get(pos) != null) {
                    // Deletion only happens after the user confirms in showDeleteAlert.
                    showDeleteAlert(multiItemArr.get(pos).idx);
                }

                popMenu.dismiss();
            }
        });

        popMenu = new PopupWindow(LedgerInoutActivity.this);
        popMenu.setContentView(popupView);
        popMenu.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        popMenu.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Focusable, so the menu takes input focus while it is shown.
        popMenu.setFocusable(true);

        // Lifts the menu 7 dp above the row's top-left corner.
        int offsetY = (int) CommonUtil.convertDpToPixel(7, LedgerInoutActivity.this);

        try {
            popMenu.setBackgroundDrawable(null);
        } catch (Exception e) {

        }

        popMenu.setAnimationStyle(R.style.PopupAnimation);
        popMenu.showAtLocation(popupView, Gravity.NO_GRAVITY, location.x, location.y - offsetY);
    }

    /**
     * Asks for confirmation before deleting the entry with the given idx. Confirming deletes it,
     * shows a toast and reloads the current tab; both ways of cancelling leave everything
     * unchanged.
     */
    private void showDeleteAlert(final int idx) {
        SelectDeleteYnDialog dialog = SelectDeleteYnDialog.newInstance(1, "",
                getResources().getString(R.string.inout_del_title),
                getResources().getString(R.string.inout_del_msg),
                getResources().getString(R.string.ok),
                getResources().getString(R.string.cancel));

        dialog.setListener(new SelectDeleteYnDialog.SelectDeleteYnDialogListener() {

            @Override
            public void onSelectOk() {
                sqliteProc.ledgerInoutDelete(idx);
                CommonUtil.showToast(LedgerInoutActivity.this, getString(R.string.del_success), Toast.LENGTH_SHORT);
                getLedgerInoutList(inoutFlag);
            }

            @Override
            public void onSelectCancel() {
                // nothing
            }

            @Override
            public void onCancel() {
                // nothing
            }
        });
        dialog.show(getSupportFragmentManager(), "SelectDeleteYnDialog");
    }

    /**
     * Registers the result handlers for the edit screen and the month picker. It has to run in
     * onCreate, before either launcher is used in a click handler.
     */
    public void setResultLauncher() {
        launcher_LedgerInoutEdit = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent intent = result.getData();
                            // The tab the edit screen reports becomes the active tab only when it
                            // is "IN" or "OUT"; the list is reloaded with the reported flag either
                            // way.
                            String edtInoutFlag = intent.getStringExtra("inoutFlag");
                            if (CommonUtil.nvl(edtInoutFlag).equals("IN") || CommonUtil.nvl(edtInoutFlag).equals("OUT")) {
                                inoutFlag = edtInoutFlag;
                            }
                            getLedgerInoutList(edtInoutFlag);

                            // The underline is switched here to match, since getLedgerInoutList
                            // does not touch the tab indicators.
                            if (CommonUtil.nvl(edtInoutFlag).equals("IN")) {
                                ll_in_line_on.setVisibility(View.VISIBLE);
                                ll_out_line_on.setVisibility(View.GONE);
                            } else if (CommonUtil.nvl(edtInoutFlag).equals("OUT")) {
                                ll_in_line_on.setVisibility(View.GONE);
                                ll_out_line_on.setVisibility(View.VISIBLE);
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
                            // The picker returns the chosen year and a 1-based month; currentDate
                            // becomes the first of that month, so with standardDay above 1 the
                            // period shown is the cycle that holds day 01.
                            int year = intent.getIntExtra("year", 0);
                            int month = intent.getIntExtra("month", 0);

                            currentDate = year + "-" + CommonUtil.dateNotiFormat(month) + "-01";

                            // Always plays the forward animation, whichever month was picked.
                            showNextPrevList(true);
                        }
                    }
                });
    }

    /**
     * Reloads for the new currentDate before animating, so the body slides in with the new rows
     * already shown; true plays swipe_anim_left and false plays swipe_anim_right.
     */
    private void showNextPrevList(boolean isNextMonth) {
        Animation anim = null;
        getLedgerInoutList(inoutFlag);

        if (isNextMonth) {
            anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.swipe_anim_left);
            ll_body.startAnimation(anim);
        } else {
            anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.swipe_anim_right);
            ll_body.startAnimation(anim);
        }
    }

}
