/*
 * Shows the ledger entries for one day or for one period, filtered by the inoutFlag extra, with
 * income and expense totals above the list. For a period, startDate and endDate come either from
 * the intent or from CommonUtil.getSelectDate. monthDate is the navigation cursor: swipes, the day
 * picker and the month picker move it, and showNextPrevList copies it into currentDate, rebuilds
 * the title and requeries SQLiteProc. getLedgerList flattens the result into multiItemArr, which
 * the adapter shares; header rows (itemType 0) alternate with entry rows (itemType 1). The sort
 * popup, the keyword search screen and the edit screen each feed back into getLedgerList.
 */
package kr.co.cysaria.schmemo.activity;

import android.app.Activity;
import android.content.Context;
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
import android.view.ViewGroup;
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

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.adapter.LedgerMonthAdapter;
import kr.co.cysaria.schmemo.model.MultiItemExtend;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.PinnedSectionListView;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SimpleGestureFilter;
import kr.co.cysaria.schmemo.util.SimpleGestureListener;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Listens for gestures through SimpleGestureFilter. dispatchTouchEvent feeds every touch to the
 * filter, which reports swipes to onSwipe, so the period changes wherever on the screen the swipe
 * starts.
 */
public class LedgerMonthActivity extends BaseActivity implements SimpleGestureListener {

    /**
     * Flattened list of header and entry rows that is handed to LedgerMonthAdapter. getLedgerList
     * clears it and refills it in place on each reload.
     */
    private ArrayList<MultiItemExtend> multiItemArr = new ArrayList<>();
    private LedgerMonthAdapter adapter;
    private RelativeLayout rl_back;
    private TextView tv_title;
    private ImageView iv_back;
    private PinnedSectionListView lv_info;
    private TextView tv_empty;
    private LinearLayout ll_empty;
    private LinearLayout ll_title;
    private LinearLayout ll_root;
    private TextView tv_in_total;
    private TextView tv_out_total;
    private TextView tv_in_total_title;
    private TextView tv_out_total_title;
    private LinearLayout ll_total;
    private RelativeLayout rl_more;
    private ImageView iv_more;
    private PopupWindow menuPop;
    private LinearLayout ll_body;
    private RelativeLayout rl_date;

    /**
     * Accent and theme values copied from UserManager in setFontStyle. bgColor, textColor,
     * lineColor and color9 are read again later when styling the popup menu.
     */
    private int topBgIcon = 0;
    private int bgIcon = 0;

    /**
     * Date the list is keyed on, taken from the intent and later from monthDate. In month mode
     * setMonthTitle cuts it to its first seven characters, so it must be at least that long
     * whenever it is not empty.
     */
    private String currentDate = "";
    /**
     * data16 of the most recent header added while getLedgerList groups rows. A new header is
     * added whenever the next row's data16 differs from this value.
     */
    private String lastYearMonth = "";
    /**
     * Ledger passed to the query. A value of 0, the intent default, makes the adapter's
     * isSmallTicket flag true.
     */
    private int ledgerIdx = 0;
    /**
     * True for period mode: swipes step by month, and the date tap opens the month picker. False
     * for day mode: swipes step by day, and the date tap opens the day picker.
     */
    private boolean month = false;

    /**
     * When above 1, the title shows a "start ~ end" range. In month mode it also shrinks the title
     * font and hides the title bar.
     */
    private int  standardDay = 0;
    private String startDate = "";
    private String endDate =  "";
    /**
     * Navigation cursor. Swipe handlers and picker results move it, and showNextPrevList copies it
     * into currentDate before reloading.
     */
    private String monthDate = "";
    private int alertDialogColor = 0x0;
    private int textColor = 0x0;
    private int iconType = 0;
    private int pointTextColor = 0x0;
    private int pointBgColor = 0x0;
    private int cardBgColor = 0x0;
    private int lineColor = 0x0;
    private int bgColor = 0x0;
    private int color9 = 0x0;
    private String language = "";
    /**
     * Sort order set by the popup menu ("ASC"/"DESC") and search keyword returned by
     * LedgerSearchEditActivity. Both go straight into the SQLiteProc query.
     */
    private String sort = "";
    private String keyword = "";
    private int dateNotiType = 0;
    /**
     * Only "IN" and "OUT" are treated specially. Any other value lists everything except
     * transfers. getStringExtra in onCreate overwrites this default, so the field may be null;
     * reads wrap it in CommonUtil.nvl.
     */
    private String inoutFlag = "ALL";

    private SQLiteProc sqliteProc;
    private SchMemoApplication m_app;

    private boolean isPayment = false;

    private SimpleGestureFilter detector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ledger_month);
        m_app = (SchMemoApplication)this.getApplication();

        Intent intent = getIntent();
        currentDate = intent.getStringExtra("currentDate");
        ledgerIdx = intent.getIntExtra("ledgerIdx", 0);
        month = intent.getBooleanExtra("month", false);
        standardDay = intent.getIntExtra("standardDay", 0);
        startDate = intent.getStringExtra("startDate");
        endDate = intent.getStringExtra("endDate");
        inoutFlag = intent.getStringExtra("inoutFlag");

        // In month mode the cursor starts at the period's end date, so stepping a month moves
        // relative to the shown period's end. In day mode it starts at currentDate.
        if(month) {
            monthDate = CommonUtil.nvl(endDate);
        } else {
            monthDate = CommonUtil.nvl(currentDate);
        }

        rl_back = findViewById(R.id.rl_back);
        tv_title = findViewById(R.id.tv_title);
        ll_root = findViewById(R.id.ll_root);
        ll_title = findViewById(R.id.ll_title);
        iv_back = findViewById(R.id.iv_back);
        tv_empty = findViewById(R.id.tv_empty);
        ll_empty = findViewById(R.id.ll_empty);
        lv_info = findViewById(R.id.lv_info);
        ll_total = findViewById(R.id.ll_total);
        tv_in_total = findViewById(R.id.tv_in_total);
        tv_out_total = findViewById(R.id.tv_out_total);
        tv_in_total_title = findViewById(R.id.tv_in_total_title);
        tv_out_total_title = findViewById(R.id.tv_out_total_title);
        rl_more = findViewById(R.id.rl_more);
        iv_more = findViewById(R.id.iv_more);
        ll_body = findViewById(R.id.ll_body);
        rl_date = findViewById(R.id.rl_date);

        // Pads the root by the system bar insets so content does not sit under the status or
        // navigation bar.
        InsetUtil.applySystemBarsPadding(ll_root);

        lv_info.initShadow(false);

        sqliteProc = new SQLiteProc(this);

        paymentCheck();

        boolean isSmallTicket = false;

        // An entry screen opened without a ledger (ledgerIdx 0) asks the adapter for the compact
        // row style.
        if(ledgerIdx == 0) {
            isSmallTicket = true;
        }

        // mHandler is passed to the adapter. Its case 2013 opens the edit screen for the row at
        // arg1.
        adapter = new LedgerMonthAdapter(this, multiItemArr, mHandler, isSmallTicket, true);
        lv_info.setAdapter(adapter);

        // Order matters. setFontStyle fills language and dateNotiType, which setMonthTitle needs.
        // The launchers must be registered here in onCreate because androidx rejects
        // registerForActivityResult once the activity is started. setMonthTitle must run before
        // getLedgerList because in month mode it computes the startDate and endDate that the query
        // uses.
        setFontStyle();

        setResultLauncher();
        setMonthTitle();
        getLedgerList();

        setOnClickEvent();

        detector = new SimpleGestureFilter(this,this);
    }

    /**
     * Copies the user's theme from the UserManager singleton into fields and views, and sets the
     * status bar colour and icon appearance. Only the values stored in fields are used after this
     * method returns.
     */
    private void setFontStyle() {

        language = CommonUtil.getLocalesLanguage(this);
        String country = CommonUtil.getLocalesCountry(this);

        int isDarkMode = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;
        bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        int disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        alertDialogColor = UserManager.getInstance().alertDialogColor;
        lineColor = UserManager.getInstance().lineColor;
        int focusTextColor = UserManager.getInstance().focusTextColor;
        int statusTextColor = UserManager.getInstance().statusTextColor;
        cardBgColor = UserManager.getInstance().cardBgColor;
        int color1 = UserManager.getInstance().color1;
        int color2 = UserManager.getInstance().color2;
        int color3 = UserManager.getInstance().color3;
        int color4 = UserManager.getInstance().color4;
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

        CommonUtil.setFontTypeBold(this, tv_title, 16);
        CommonUtil.setFontType(this, tv_empty, 15);
        CommonUtil.setFontTypeBold(this, tv_in_total, 13);
        CommonUtil.setFontTypeBold(this, tv_out_total, 13);
        CommonUtil.setFontTypeBold(this, tv_in_total_title, 13);
        CommonUtil.setFontTypeBold(this, tv_out_total_title, 13);

        ll_title.setBackgroundColor(color2);

        // A multi-day period title ("start ~ end") is longer, so it gets the 13sp bold font. The
        // separate title bar is hidden in that case.
        if(standardDay > 1 && month) {
            CommonUtil.setFontTypeBold(this, tv_title, 13);
            ll_title.setVisibility(View.GONE);
        }

        tv_title.setTextColor(textColor);
        tv_empty.setTextColor(textColor);
        tv_in_total_title.setTextColor(textColor);
        tv_out_total_title.setTextColor(textColor);

        int color = 0;
        // isDarkMode values 1 and 5 both select the dark-mode income colour; every other value
        // selects the normal one. The same test picks the expense colour below.
        if (isDarkMode == 1 || isDarkMode == 5) {
            color = CommonUtil.getColor(this, R.color.dark_mode_ledger_in_color);
        } else {
            color = CommonUtil.getColor(this, R.color.ledger_in_color);
        }

        tv_in_total.setTextColor(color);

        if (isDarkMode == 1 || isDarkMode == 5) {
            color = CommonUtil.getColor(this, R.color.dark_mode_ledger_out_color);
        } else {
            color = CommonUtil.getColor(this, R.color.ledger_out_color);
        }

        tv_out_total.setTextColor(color);

        // On API 30+ the light-status-bar appearance goes through WindowInsetsController; on API
        // 23–29 it goes through the decor view flag. statusTextColor 0 turns light appearance on,
        // which gives dark status icons. The else branch of the older path sets visibility to 0,
        // which also clears any other system UI flags. Failures are ignored, so the theme still
        // applies without status bar styling.
        try {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    final WindowInsetsController insetsController = getWindow().getDecorView().getWindowInsetsController();
                    if(statusTextColor == 0) {
                        insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    } else {
                        insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                } else {
                    if(statusTextColor == 0) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }
        } catch (Exception e) {
        }

        ll_root.setBackgroundColor(bgColor);

        iv_back.setColorFilter(color9);
        iv_more.setColorFilter(color9);
    }

    /**
     * Caches the result of CommonUtil.paymentCheck; onResume refreshes it whenever the screen
     * returns.
     */
    private void paymentCheck() {
        isPayment = CommonUtil.paymentCheck(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rechecked on every resume, so a change made on another screen shows up when the user
        // comes back.
        isPayment = CommonUtil.paymentCheck(this);

        try {
            // A non-empty ledgerCopyInserDate on the application object triggers a reload and sets
            // the shared balance-reload flag. Because onResume also follows onCreate, the list can
            // load twice on first display.
            if (m_app != null && !CommonUtil.nvl(m_app.ledgerCopyInserDate).equals("")) {
                m_app.isLedgerBalanceReload = true;
                getLedgerList();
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
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees the event first, but the event is still dispatched normally, so list
        // scrolling and taps keep working alongside swipe detection.
        this.detector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onSwipe(int direction) {
        // 4: previous period, 3: next period
        switch (direction) {

            // Stepping backward uses the month or day helper depending on mode. The false argument
            // selects the right-sliding animation in showNextPrevList.
            case 4 :
                if(month) {
                    this.monthDate = CommonUtil.getPrevMonthDate(this.monthDate);
                } else {
                    this.monthDate = CommonUtil.getPrevDate(this.monthDate);
                }
                showNextPrevList(false);
                break;

            // Stepping forward works the same way with the next-month or next-day helper, and
            // selects the left-sliding animation.
            case 3 :
                if(month) {
                    this.monthDate = CommonUtil.getNextMonthDate(this.monthDate);
                } else {
                    this.monthDate = CommonUtil.getNextDate(this.monthDate);
                }
                showNextPrevList(true);
                break;

        }
    }

    @Override
    public void onDoubleTap() {
    }

    private void setOnClickEvent() {

        // The date area opens a picker that matches the mode. The month picker gets only the
        // cursor's year; the day picker gets the full cursor date and the "ONE_DAY" repeat type.
        // The chosen value comes back through launcher_CalendarMonthPop or launcher_CalendarPop.
        rl_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(month) {
                    Calendar cal = CommonUtil.getDateCal(monthDate);
                    int year = cal.get(Calendar.YEAR);

                    Intent intent = new Intent(LedgerMonthActivity.this, CalendarMonthPopActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("year", year);
                    launcher_CalendarMonthPop.launch(intent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                } else {
                    Intent intent = new Intent(LedgerMonthActivity.this, CalendarPopActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("date", CommonUtil.nvl(monthDate));
                    intent.putExtra("repeatType", "ONE_DAY");
                    launcher_CalendarPop.launch(intent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            }
        });

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Acts as a toggle: a second tap closes the open menu. Otherwise the button's on-screen
        // position is passed so the popup can be placed just below it.
        rl_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(menuPop != null && menuPop.isShowing()) {
                    menuPop.dismiss();
                } else {
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    Point point = new Point();
                    point.x = location[0];
                    point.y = location[1];
                    showMenuPopup(point);
                }
            }
        });
    }

    /**
     * Builds the title and, in month mode, the query range. With no currentDate, the intent's
     * startDate/endDate are shown as a range when standardDay > 1, or startDate alone in short
     * form otherwise. With a currentDate in month mode, getSelectDate recomputes startDate/endDate
     * from currentDate and standardDay. With a currentDate in day mode, the full date is shown and
     * the range is left untouched.
     */
    private void setMonthTitle() {
        String titleDate = "";
        if(CommonUtil.nvl(currentDate).equals("")) {
            if(standardDay > 1) {
                String startTitleDate = CommonUtil.getTitleDateFormat(this, language, startDate, 0, dateNotiType);
                String endTitleDate = CommonUtil.getTitleDateFormat(this, language, endDate, 0, dateNotiType);
                titleDate = startTitleDate + " ~ " + endTitleDate;
                tv_title.setText(titleDate);
            } else {
                titleDate = CommonUtil.getTitleDateShortFormat(this, language, startDate, dateNotiType);
                tv_title.setText(titleDate);
            }
        } else {
            if(month) {
                // Overwrites the startDate and endDate that getLedgerList passes to SQLiteProc, so
                // a month step changes the queried range as well as the title.
                HashMap<String, String> hashMap = CommonUtil.getSelectDate(currentDate, standardDay);
                startDate = hashMap.get("startDate");
                endDate = hashMap.get("endDate");

                if (standardDay > 1) {
                    String startTitleDate = CommonUtil.getTitleDateFormat(this, language, startDate, 0, dateNotiType);
                    String endTitleDate = CommonUtil.getTitleDateFormat(this, language, endDate, 0, dateNotiType);
                    titleDate = startTitleDate + " ~ " + endTitleDate;
                    tv_title.setText(titleDate);
                } else {
                    titleDate = CommonUtil.getTitleDateShortFormat(this, language, currentDate, dateNotiType);
                    tv_title.setText(titleDate);
                }

                // Truncated after the title is built, because the short title format above still
                // needs the full date. A "yyyy-MM-dd" value, the form the month picker result
                // produces, becomes "yyyy-MM" for the query.
                currentDate = currentDate.substring(0, 7);
            } else {
                titleDate = CommonUtil.getTitleDateFormat(this, language, currentDate, 0, dateNotiType);
                tv_title.setText(titleDate);
            }
        }
    }

    /**
     * Requeries, filters, totals, groups and redisplays the entries for the current range, sort
     * and keyword, replacing all previous rows.
     */
    private void getLedgerList() {
        try {
            // Posted 50 ms ahead so the jump to the top runs after the adapter refresh below has
            // been applied to the list. Any failure is ignored.
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    lv_info.setSelection(0);
                }
            }, 50);
        } catch (Exception e) {
        }

        multiItemArr.clear();

        ArrayList<MultiItemExtend> tempArr = sqliteProc.getLedgerDetailList(startDate, endDate, currentDate, ledgerIdx, true, CommonUtil.nvl(sort), CommonUtil.nvl(keyword));

        ArrayList<MultiItemExtend> arrayList = new ArrayList<>();

        // Filtering by data18. "IN" keeps only IN rows, and "OUT" keeps only OUT rows. Any other
        // flag keeps everything except TRANSFER_IN and TRANSFER_OUT. For example, rows IN, OUT and
        // TRANSFER_OUT under "ALL" keep the first two.
        if(CommonUtil.nvl(inoutFlag).equals("IN")) {
            for (int i = 0; i < tempArr.size(); i++) {
                if (CommonUtil.nvl(tempArr.get(i).data18).equals("IN")) {
                    arrayList.add(tempArr.get(i));
                }
            }
        } else if(CommonUtil.nvl(inoutFlag).equals("OUT")) {
            for (int i = 0; i < tempArr.size(); i++) {
                if (CommonUtil.nvl(tempArr.get(i).data18).equals("OUT")) {
                    arrayList.add(tempArr.get(i));
                }
            }
        } else {
            for (int i = 0; i < tempArr.size(); i++) {
                if (!CommonUtil.nvl(tempArr.get(i).data18).equals("TRANSFER_IN") && !CommonUtil.nvl(tempArr.get(i).data18).equals("TRANSFER_OUT")) {
                    arrayList.add(tempArr.get(i));
                }
            }
        }

        if(arrayList.size() > 0) {
            double inTotal = 0;
            double outTotal = 0;

            // Sums data8 separately for IN and OUT rows and skips empty amounts. With rows IN
            // 1000, OUT 250 and IN 500, inTotal is 1500 and outTotal is 250.
            for (int i = 0; i < arrayList.size(); i++) {
                if(CommonUtil.nvl(arrayList.get(i).data18).equals("IN")) {
                    if (!CommonUtil.nvl(arrayList.get(i).data8).equals("")) {
                        inTotal += Double.parseDouble(arrayList.get(i).data8);
                    }
                } else if(CommonUtil.nvl(arrayList.get(i).data18).equals("OUT")) {
                    if (!CommonUtil.nvl(arrayList.get(i).data8).equals("")) {
                        outTotal += Double.parseDouble(arrayList.get(i).data8);
                    }
                }
            }

            try {
                // Converting through BigDecimal avoids exponent notation: Double.toString(1.0E7)
                // gives "1.0E7", while new BigDecimal(1.0E7).toString() gives "10000000". The
                // BigDecimal keeps the double's exact binary value, so fractional sums can carry
                // long decimal tails into toMoneyFormat.
                BigDecimal bdInTotal = new BigDecimal(inTotal);
                String inTotalStr = bdInTotal.toString();

                BigDecimal bdOutTotal = new BigDecimal(outTotal);
                String outTotalStr = bdOutTotal.toString();

                // The side that does not match inoutFlag is hidden. inoutFlag never changes during
                // the activity's life, so those views are never made visible again.
                if (CommonUtil.nvl(inoutFlag).equals("IN")) {
                    tv_in_total_title.setText(getResources().getString(R.string.ledger_in_total));
                    tv_in_total.setText(CommonUtil.toMoneyFormat(this, inTotalStr));
                    tv_out_total_title.setVisibility(View.GONE);
                    tv_out_total.setVisibility(View.GONE);
                } else if (CommonUtil.nvl(inoutFlag).equals("OUT")) {
                    tv_out_total_title.setText(getResources().getString(R.string.ledger_out_total));
                    tv_out_total.setText(CommonUtil.toMoneyFormat(this, outTotalStr));
                    tv_in_total_title.setVisibility(View.GONE);
                    tv_in_total.setVisibility(View.GONE);
                } else {
                    tv_in_total_title.setText(getResources().getString(R.string.ledger_in_total));
                    tv_in_total.setText(CommonUtil.toMoneyFormat(this, inTotalStr));
                    tv_out_total_title.setText(getResources().getString(R.string.ledger_out_total));
                    tv_out_total.setText(CommonUtil.toMoneyFormat(this, outTotalStr));
                }

                ll_total.setVisibility(View.VISIBLE);
            } catch (Exception e) {
            }
        } else {
            ll_total.setVisibility(View.GONE);
        }

        // Inserts a header row wherever data16 changes from the previous row. Only adjacent rows
        // are merged: data16 values A, A, B, A give header A, two rows, header B, one row, then
        // header A again with one row.
        for(int i = 0; i < arrayList.size(); i++) {
            if(i == 0) {
                lastYearMonth = arrayList.get(i).data16;
                MultiItemExtend itemExtend = new MultiItemExtend();
                itemExtend.itemType = 0;
                itemExtend.data16 = lastYearMonth;
                multiItemArr.add(itemExtend);

                // itemType is written onto the objects returned by the query, marking them as
                // entry rows for the adapter.
                arrayList.get(i).itemType = 1;
                multiItemArr.add(arrayList.get(i));

            } else {
                if(!CommonUtil.nvl(lastYearMonth).equals(arrayList.get(i).data16)) {
                    lastYearMonth = arrayList.get(i).data16;
                    MultiItemExtend itemExtend = new MultiItemExtend();
                    itemExtend.itemType = 0;
                    itemExtend.data16 = lastYearMonth;
                    multiItemArr.add(itemExtend);

                    arrayList.get(i).itemType = 1;
                    multiItemArr.add(arrayList.get(i));

                } else {
                    arrayList.get(i).itemType = 1;
                    multiItemArr.add(arrayList.get(i));
                }
            }
        }

        adapter.setMultiItemArr(multiItemArr);
        adapter.notifyDataSetChanged();

        // The empty view and the list are mutually exclusive, based on the flattened list. That
        // list is empty exactly when no row survived the filter.
        if(multiItemArr.size() == 0) {
            tv_empty.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.VISIBLE);
            lv_info.setVisibility(View.GONE);
        } else {
            tv_empty.setVisibility(View.GONE);
            ll_empty.setVisibility(View.GONE);
            lv_info.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a fresh popup with search, ascending and descending actions each time it opens, and
     * assigns it to menuPop so the more button can dismiss it later.
     */
    private void showMenuPopup(Point p) {

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popup_view = inflater.inflate(R.layout.ledger_filter_menu, null);

        LinearLayout ll_bg_view = popup_view.findViewById(R.id.ll_bg_view);
        LinearLayout ll_search = popup_view.findViewById(R.id.ll_search);
        LinearLayout ll_asc = popup_view.findViewById(R.id.ll_asc);
        LinearLayout ll_desc = popup_view.findViewById(R.id.ll_desc);
        TextView tv_search = popup_view.findViewById(R.id.tv_search);
        TextView tv_asc = popup_view.findViewById(R.id.tv_asc);
        TextView tv_desc = popup_view.findViewById(R.id.tv_desc);
        ImageView iv_search = popup_view.findViewById(R.id.iv_search);
        ImageView iv_asc = popup_view.findViewById(R.id.iv_asc);
        ImageView iv_desc = popup_view.findViewById(R.id.iv_desc);

        // The menu background is expected to be a GradientDrawable. Its stroke is set to 0.7dp in
        // lineColor and its fill to bgColor. If the cast fails, the layout's own background is
        // kept.
        try {
            GradientDrawable gd = (GradientDrawable) ll_bg_view.getBackground();
            int strokeWidth = (int) CommonUtil.convertDpToPixel(0.7f, this);
            gd.setStroke(strokeWidth, lineColor);
            gd.setColor(bgColor);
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
            public void onClick(View v) {
                Intent intent = new Intent(LedgerMonthActivity.this, LedgerSearchEditActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                launcher_LedgerSearchEdit.launch(intent);
                menuPop.dismiss();
            }
        });

        // Both sort actions reload with the new order and then jump to the top at once, in
        // addition to the delayed jump inside getLedgerList. The sort stays in effect for later
        // reloads, including swipes.
        ll_asc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sort = "ASC";
                getLedgerList();
                lv_info.setSelection(0);
                menuPop.dismiss();
            }
        });

        ll_desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sort = "DESC";
                getLedgerList();
                lv_info.setSelection(0);
                menuPop.dismiss();
            }
        });

        menuPop = new PopupWindow(this);
        menuPop.setContentView(popup_view);
        menuPop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        menuPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        menuPop.setFocusable(true);

        // The popup's top edge is placed 45dp below the top of the more button, at the button's
        // left x.
        int top = (int) CommonUtil.convertDpToPixel(45, this);

        try {
            // Any background the PopupWindow set up is removed, so the inflated layout's own
            // rounded background is what shows.
            menuPop.setBackgroundDrawable(null);
        } catch (Exception e) {
        }

        menuPop.setAnimationStyle(R.style.PopupAnimation);

        // With Gravity.NO_GRAVITY, x and y are taken as screen coordinates of the popup's top-left
        // corner, which matches the getLocationOnScreen values from the click handler.
        menuPop.showAtLocation(popup_view, Gravity.NO_GRAVITY, p.x, p.y + top );
    }

    /**
     * Created in a field initializer, so it exists before onCreate passes it to the adapter. It is
     * bound to the main looper, so handleMessage and the postDelayed runnables all run on the UI
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case 2013 :

                    // arg1 indexes multiItemArr, header rows included, so it must be in range; the
                    // null check does not cover an out-of-range index. data2 becomes the ledgerIdx
                    // extra, defaulting to 0 when it does not parse as an int.
                    int posit = msg.arg1;

                    if(multiItemArr.get(posit) != null) {

                        int idx = 0;
                        try {
                            idx = Integer.parseInt(multiItemArr.get(posit).data2);
                        } catch (Exception e) {
                        }

                        Intent intent = new Intent(LedgerMonthActivity.this, LedgerDetailEditActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("ledgerIdx", idx);
                        intent.putExtra("ledgerName", multiItemArr.get(posit).data10);
                        intent.putExtra("idx", multiItemArr.get(posit).idx);
                        launcher_LedgerDetailEdit.launch(intent);
                    }

                    break;
            }
        }
    };

    /**
     * Assigned once in setResultLauncher during onCreate; the click handlers use them after that.
     */
    private ActivityResultLauncher<Intent> launcher_LedgerDetailEdit;
    private ActivityResultLauncher<Intent> launcher_LedgerSearchEdit;
    private ActivityResultLauncher<Intent> launcher_CalendarPop;
    private ActivityResultLauncher<Intent> launcher_CalendarMonthPop;


    public void setResultLauncher() {

        // A saved edit reloads this list and raises the application's isLedgerMonthUpdate and
        // isLedgerBalanceReload flags, which are shared with the rest of the app.
        launcher_LedgerDetailEdit = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if ( result.getResultCode() == Activity.RESULT_OK ) {
                        Intent resultData = result.getData();

                        getLedgerList();
                        if(m_app != null) {
                            m_app.isLedgerMonthUpdate = true;
                            m_app.isLedgerBalanceReload = true;
                        }
                    }
                });

        launcher_LedgerSearchEdit = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if ( result.getResultCode() == Activity.RESULT_OK ) {
                        Intent resultData = result.getData();

                        // The returned keyword replaces the previous one and stays in effect for
                        // every later reload, including swipes and sort changes.
                        keyword = CommonUtil.nvl(resultData.getStringExtra("keyword"));

                        getLedgerList();
                    }
                });

        launcher_CalendarPop = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if ( result.getResultCode() == Activity.RESULT_OK ) {
                        Intent resultData = result.getData();

                        // The picked day becomes the cursor. After 300 ms the list is rebuilt on
                        // the main thread, always with the forward (left-sliding) animation.
                        String date = resultData.getStringExtra("date");
                        this.monthDate = date;

                        mHandler.postDelayed(new Runnable() {
                            public void run() {
                                showNextPrevList(true);
                            }
                        }, 300);
                    }
                });

        launcher_CalendarMonthPop = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if ( result.getResultCode() == Activity.RESULT_OK ) {
                        Intent resultData = result.getData();

                        int year = resultData.getIntExtra("year", 0);
                        // This local int month shadows the boolean field month inside the lambda,
                        // so the mode is not changed. The cursor becomes the first day of the
                        // picked month, in the form year-dateNotiFormat(month)-01.
                        int month = resultData.getIntExtra("month", 0);
                        this.monthDate = year + "-" + CommonUtil.dateNotiFormat(month) + "-01";

                        mHandler.postDelayed(new Runnable() {
                            public void run() {
                                showNextPrevList(true);
                            }
                        }, 300);
                    }
                });
    }

    /**
     * Makes the cursor the active date and rebuilds everything from it. In month mode
     * setMonthTitle then recomputes the range and truncates currentDate before getLedgerList
     * queries. isNext only chooses the slide direction of the body animation.
     */
    private void showNextPrevList(boolean isNext) {
        this.currentDate = this.monthDate;
        setMonthTitle();
        getLedgerList();

        if(isNext) {
            Animation lFooterAniTop = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.swipe_anim_left);
            ll_body.startAnimation(lFooterAniTop);
        } else {
            Animation lFooterAniTop = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.swipe_anim_right);
            ll_body.startAnimation(lFooterAniTop);
        }
    }
}
