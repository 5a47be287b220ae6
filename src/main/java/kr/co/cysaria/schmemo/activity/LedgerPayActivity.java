/*
 * Shows the ledger pay items of one accounting period as a reorderable list with income, expense
 * and balance totals, and routes taps to detail, edit and delete flows. getLedgerPayList is the
 * single reload path: it turns currentDate and the stored standard day into a date range, queries
 * SQLiteProc, and refreshes the adapter, header and totals from the shared multiItemArr. Swipes
 * and the month picker move currentDate and reload with a slide animation, while drags renumber
 * and save the order. The adapter reports item taps and more-menu taps as mHandler messages. The
 * popup menu leads either to the editor through a result launcher or to a delete confirmation, and
 * both paths end in a reload.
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
import kr.co.cysaria.schmemo.adapter.LedgerPayAdapter;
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
 * This one instance is the drag-start listener for the adapter, the drop listener for the
 * item-touch callback and the swipe listener for SimpleGestureFilter, so all three call back into
 * it.
 */
public class LedgerPayActivity extends BaseActivity implements OnStartDragNormalListener, DragSortListener, SimpleGestureListener {

    /**
     * Shared application object. Its isLedgerPayReload flag is read and cleared in onResume, and
     * its isLedgerUpdate flag is set after a reorder.
     */
    private SchMemoApplication m_app;



    private RelativeLayout rl_back;
    private TextView tv_title;
    private LinearLayout ll_root;
    private LinearLayout ll_title;
    private ImageView iv_back;

    private TextView tv_empty;
    private RecyclerView lv_info;
    private SoftKeyboardLsnedRelativeLayout sk_layout;
    private LinearLayout ll_empty;
    private RelativeLayout rl_add;
    private ImageView iv_add;



    private LinearLayout ll_body;
    private TextView tv_month;

    private TextView tv_in_total;
    private TextView tv_out_total;
    private TextView tv_total;

    private LedgerPayAdapter adapter;

    private int bgIcon = 0;
    private int topBgIcon = 0;
    private int fontColor = 0;
    /**
     * Rows of the period now shown. getLedgerPayList replaces this reference and hands it to the
     * adapter. Totals, drag sort, the handler and the popup all index into it by adapter position.
     */
    private ArrayList<MultiItem> multiItemArr = new ArrayList<MultiItem>();

    private SQLiteProc sqliteProc;
    private boolean isSort = false;
    private int alertDialogColor = 0;

    private int textColor = 0;
    private int iconType = 0;
    private int pointTextColor = 0;
    private int pointBgColor = 0;

    private int dateNotiType = 0;
    private int cardBgColor = 0;
    private int bgColor = 0;

    private  int color9 = 0;

    private int lineColor = 0;


    private String language = "";

    /**
     * Any day inside the period being shown. Swipes and the month picker move it, and
     * getLedgerPayList derives the query range from it.
     */
    private String currentDate = "";

    /**
     * Result of CommonUtil.paymentCheck, recomputed in onCreate and again on every onResume.
     */
    private boolean isPayment = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        setContentView(R.layout.activity_ledger_pay);
        m_app = (SchMemoApplication)this.getApplication();		// Global Application
        // May be null or empty. The fallback to today is applied after the list setup below and
        // before the first load.
        currentDate = getIntent().getStringExtra("currentDate");			// 날짜

        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        iv_back = (ImageView)findViewById(R.id.iv_back);

        tv_empty = (TextView) findViewById(R.id.tv_empty);
        lv_info = (RecyclerView)findViewById(R.id.lv_info);
        sk_layout = (SoftKeyboardLsnedRelativeLayout)findViewById(R.id.sk_layout);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        rl_add = (RelativeLayout)findViewById(R.id.rl_add);
        iv_add = (ImageView)findViewById(R.id.iv_add);

        tv_month = (TextView) findViewById(R.id.tv_month);

        ll_body = (LinearLayout) findViewById(R.id.ll_body);
        tv_in_total = (TextView) findViewById(R.id.tv_in_total);
        tv_out_total = (TextView) findViewById(R.id.tv_out_total);
        tv_total = (TextView) findViewById(R.id.tv_total);

        InsetUtil.applySystemBarsPadding(ll_root);

        paymentCheck();

        // Hides the add button while the soft keyboard is up and shows it again when the keyboard
        // closes.
        sk_layout.addSoftKeyboardLsner(new SoftKeyboardLsnedRelativeLayout.SoftKeyboardLsner() {
            public void onSoftKeyboardShow(int keyboardHeight) {
                rl_add.setVisibility(View.GONE);

            }

            public void onSoftKeyboardHide() {
                rl_add.setVisibility(View.VISIBLE);
            }
        });


        // sqliteProc must exist before getLedgerPayList runs below. setFontStyle must run after
        // every view above is found, because it styles those views.
        sqliteProc = new SQLiteProc(this);
        setFontStyle();

        // AndroidX only allows registerForActivityResult before the activity is started, so both
        // launchers are registered here. The click handlers and the popup launch through them
        // later.
        setResultLauncher();

        // The adapter starts with the still-empty shared list and posts item taps and more-menu
        // taps to mHandler. The last argument makes this activity its drag-start listener.
        adapter = new LedgerPayAdapter(this, multiItemArr, mHandler, this);
        lv_info.setHasFixedSize(true);
        lv_info.setAdapter(adapter);

        lv_info.setLayoutManager(new LinearLayoutManager(this));

        //리스트 drag를 위한 추가코드 start
        ItemTouchHelper.Callback callback = new SimpleItemTouchNormalHelperCallback(adapter, this);
        // The callback reports drops to onDrop. The helper is kept in a field so onStartDrag can
        // begin a drag for a given view holder.
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(lv_info);
        //리스트 drag를 위한 추가코드 end

        if(CommonUtil.nvl(currentDate).equals(""))
            currentDate = CommonUtil.currentDate();

        // First load. It needs the adapter, sqliteProc and currentDate, which are all set above.
        getLedgerPayList();

        setOnClickEvent();


        // Created last; dispatchTouchEvent forwards every touch to it.
        detector = new SimpleGestureFilter(this, this);

    }


    /**
     * 각 객체에 대해 style를 지정(폰트, 색상)
     */
    private void setFontStyle() {
        language = CommonUtil.getLocalesLanguage(this);				// 현재 언어셋 알아오기
        CommonUtil.getLocalesCountry(this);

        UserManager.getInstance();
        // Theme values come from static fields of UserManager. The values stored in fields
        // (bgColor, textColor, lineColor, color9 and others) are reused later by the popup menu.
        int isDarkMode = UserManager.isDarkMode;
        UserManager.getInstance();
        iconType = UserManager.iconType;
        UserManager.getInstance();
        bgColor =UserManager.bgColor;
        UserManager.getInstance();
        textColor = UserManager.textColor;
        UserManager.getInstance();
        pointTextColor = UserManager.pointTextColor;
        UserManager.getInstance();
        int pointBgColor = UserManager.pointBgColor;
        UserManager.getInstance();
        int disableTextColor = UserManager.disableTextColor;
        UserManager.getInstance();
        int satTextColor = UserManager.satTextColor;
        UserManager.getInstance();
        int sunTextColor = UserManager.sunTextColor;
        UserManager.getInstance();
        alertDialogColor = UserManager.alertDialogColor;
        UserManager.getInstance();
        lineColor = UserManager.lineColor;
        UserManager.getInstance();
        int focusTextColor = UserManager.focusTextColor;
        UserManager.getInstance();
        int statusTextColor = UserManager.statusTextColor;

        UserManager.getInstance();
        int color1 = UserManager.color1;
        UserManager.getInstance();
        int color2 = UserManager.color2;
        UserManager.getInstance();
        int color3 = UserManager.color3;
        UserManager.getInstance();
        int color4 = UserManager.color4;
        UserManager.getInstance();
        int color5 = UserManager.color5;
        UserManager.getInstance();
        int color6 = UserManager.color6;
        UserManager.getInstance();
        int color7 = UserManager.color7;
        UserManager.getInstance();
        int color8 = UserManager.color8;
        UserManager.getInstance();
        color9 = UserManager.color9;
        UserManager.getInstance();
        int color10 = UserManager.color10;

        UserManager.getInstance();
        int color11 = UserManager.color11;
        UserManager.getInstance();
        int color12 = UserManager.color12;
        UserManager.getInstance();
        int color13 = UserManager.color13;
        UserManager.getInstance();
        int color14 = UserManager.color14;
        UserManager.getInstance();
        int color15 = UserManager.color15;
        UserManager.getInstance();
        int color16 = UserManager.color16;
        UserManager.getInstance();
        int color17 = UserManager.color17;
        UserManager.getInstance();
        int color18 = UserManager.color18;
        UserManager.getInstance();
        int color19 = UserManager.color19;
        UserManager.getInstance();
        int color20 = UserManager.color20;

        UserManager.getInstance();
        dateNotiType = UserManager.dateNotiType;

        UserManager.getInstance();
        cardBgColor = UserManager.cardBgColor;

        CommonUtil.setFontTypeBold(this, tv_title, 16);				// 타이틀
        CommonUtil.setFontType(this, tv_empty, 15);
        CommonUtil.setFontTypeBold(this, tv_month, 13);
        CommonUtil.setFontTypeBold(this, tv_in_total, 13);
        CommonUtil.setFontTypeBold(this, tv_out_total, 13);
        CommonUtil.setFontTypeBold(this, tv_total, 13);

        // Paints the status bar with the background colour and picks its icon contrast. A
        // statusTextColor of 0 requests the light-status-bar appearance, and any other value
        // clears it. API 30 and up use WindowInsetsController, API 23 to 29 use the system UI
        // flag, and earlier versions keep the default. Any exception is swallowed.
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    final WindowInsetsController insetsController = getWindow().getDecorView().getWindowInsetsController();
                    if (statusTextColor == 0) {
                        insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    } else {
                        insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                } else {
                    if (statusTextColor == 0) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        // Passing 0 clears every system UI flag on the decor view, not only the
                        // light-status-bar one.
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }
        } catch (Exception e) {
        }

        ll_root.setBackgroundColor(bgColor);
        ll_title.setBackgroundColor(color2);
        tv_title.setTextColor(textColor);
        tv_empty.setTextColor(textColor);
        tv_month.setTextColor(color1);
        tv_total.setTextColor(disableTextColor);

        iv_back.setColorFilter(color9);

        // isDarkMode is a theme index rather than a flag. Values 1 to 12 each pick their own
        // add-button drawable, and any other value, including 0, gets the default one.
        if(isDarkMode == 1)
            iv_add.setImageResource(R.drawable.circle_add5);
        else if(isDarkMode == 2)
            iv_add.setImageResource(R.drawable.circle_add1);
        else if(isDarkMode == 3)
            iv_add.setImageResource(R.drawable.circle_add2);
        else if(isDarkMode == 4)
            iv_add.setImageResource(R.drawable.circle_add3);
        else if(isDarkMode == 5)
            iv_add.setImageResource(R.drawable.circle_add4);
        else if(isDarkMode == 6)
            iv_add.setImageResource(R.drawable.circle_add6);
        else if(isDarkMode == 7)
            iv_add.setImageResource(R.drawable.circle_add7);
        else if(isDarkMode == 8)
            iv_add.setImageResource(R.drawable.circle_add8);
        else if(isDarkMode == 9)
            iv_add.setImageResource(R.drawable.circle_add9);
        else if(isDarkMode == 10)
            iv_add.setImageResource(R.drawable.circle_add10);
        else if(isDarkMode == 11)
            iv_add.setImageResource(R.drawable.circle_add11);
        else if(isDarkMode == 12)
            iv_add.setImageResource(R.drawable.circle_add12);
        else
            iv_add.setImageResource(R.drawable.circle_add);

        // Theme indexes 1, 5, 11 and 12 use the dark-mode income and expense colours; every other
        // index uses the regular colours.
        if(isDarkMode == 1 || isDarkMode == 5 || isDarkMode == 11 || isDarkMode == 12)
            tv_in_total.setTextColor(CommonUtil.getColor(this, R.color.dark_mode_ledger_in_color));
        else
            tv_in_total.setTextColor(CommonUtil.getColor(this, R.color.ledger_in_color));

        if(isDarkMode == 1 || isDarkMode == 5 || isDarkMode == 11 || isDarkMode == 12)
            tv_out_total.setTextColor(CommonUtil.getColor(this, R.color.dark_mode_ledger_out_color));
        else
            tv_out_total.setTextColor(CommonUtil.getColor(this, R.color.ledger_out_color));
    }

    /**
     * 결제 확인
     */
    private void paymentCheck() {
        isPayment = CommonUtil.paymentCheck(this);
    }

    @Override
    public void onResume(){
        super.onResume();

        // The list reloads only when isLedgerPayReload is set. The flag is cleared whether or not
        // a reload ran, so one request causes at most one reload.
        if(m_app != null) {
            if (m_app.isLedgerPayReload)
                getLedgerPayList();

            m_app.isLedgerPayReload = false;
        }

        paymentCheck();
    }

    @Override
    protected void onPause(){
        super.onPause();

    }

    @Override
    protected void onDestroy(){
        super.onDestroy();

    }

    private SimpleGestureFilter detector;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The gesture filter sees every touch before normal dispatch, and its result is ignored.
        // Swipes are therefore detected over the list too, while taps and drags still reach the
        // views through super.
        detector.onTouchEvent(ev);

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onSwipe(int direction) {
        // As the case comments say, direction 4 steps back one month and 3 steps forward; other
        // directions do nothing. The date moves first because showNextPrevList reloads from
        // currentDate.
        switch (direction) {
            case 4 : // 이전 월
                currentDate = CommonUtil.getPrevMonthDate(currentDate);

                showNextPrevList(false);
                break;
            case 3 :  // 다음 월
                currentDate = CommonUtil.getNextMonthDate(currentDate);

                showNextPrevList(true);
                break;
        }
    }

    @Override
    public void onDoubleTap() {

    }


    private void setOnClickEvent() {

        tv_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the year of currentDate so the month picker opens on it. The chosen year
                // and month come back through launcher_CalendarMonthPop.
                String year = "" + CommonUtil.getDateCal(currentDate).get(Calendar.YEAR);

                Intent intent = new Intent(LedgerPayActivity.this, CalendarMonthPopActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("year", Integer.parseInt(year));													// 연도

                launcher_CalendarMonthPop.launch(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Opens the editor without an idx extra, unlike the edit entry in the popup menu. A
        // RESULT_OK return reloads the list through launcher_LedgerPayEdit.
        rl_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LedgerPayActivity.this, LedgerPayEditActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                launcher_LedgerPayEdit.launch(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

    }


    /**
     * Derives the period that contains currentDate from the stored standard day and loads that
     * period's rows and titles from SQLiteProc. It then refreshes the list, the empty view, the
     * header and the totals. Every reload in this activity goes through here.
     */
    private void getLedgerPayList() {
        // The standard day defaults to 1. An empty stored value, a non-number or a read failure
        // leaves it at 1.
        int standardDay = 1;
        try {
            String standard = sqliteProc.getStandardDay();
            if(!CommonUtil.nvl(standard).equals(""))
                standardDay = Integer.parseInt(standard);
        } catch(Exception e) { }

        if(CommonUtil.nvl(currentDate).equals(""))
            currentDate = CommonUtil.currentDate();
        Calendar c = CommonUtil.getDateCal(currentDate);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;

        String startDate = "";
        String endDate = "";

        String title_start = "";
        String title_end = "";

        try {
            // With standard day 1 the period is the calendar month of currentDate, from day 1 to
            // getMonthLastDay. Both titles come from the same first-of-month, so the header shows
            // a single month.
            if(standardDay == 1) {
                startDate = year + "-" + CommonUtil.dateNotiFormat(month) + "-" + CommonUtil.dateNotiFormat(standardDay);

                endDate = year + "-" + CommonUtil.dateNotiFormat(month) + "-" + CommonUtil.dateNotiFormat(CommonUtil.getMonthLastDay(startDate));

                title_start = CommonUtil.getTitleDateShortFormat(this, language, year + "-" + CommonUtil.dateNotiFormat(month) + "-01", dateNotiType);
                title_end = CommonUtil.getTitleDateShortFormat(this, language, year + "-" + CommonUtil.dateNotiFormat(month) + "-01", dateNotiType);
            } else {
                // Otherwise a period runs from the standard day of one month to the day before it
                // in the next month, and it ends in date_cal's month.
                Calendar date_cal = CommonUtil.getDateCal(currentDate);
                int date_year = date_cal.get(Calendar.YEAR);
                int date_month = date_cal.get(Calendar.MONTH) + 1;
                String compareDate = date_year + "-" + CommonUtil.dateNotiFormat(date_month) + "-" + CommonUtil.dateNotiFormat(standardDay -1);
                // A dateCompare result of 1 for compareDate against currentDate moves date_cal to
                // the next month, so the period taken is the one ending in the following month.
                // Any other result keeps currentDate's month as the end month.
                int compareResult = CommonUtil.dateCompare(compareDate, currentDate);
                if(compareResult == 1)
                    date_cal = CommonUtil.getDateCal(CommonUtil.getNextMonthDate(currentDate));

                String curentPrevMonth = CommonUtil.getPrevMonth(date_cal.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat((date_cal.get(Calendar.MONTH)+1)));

                // Example: with standard day 25 and date_cal in month 4, startDate is day 25 of
                // month 3 and endDate is day 24 of month 4. The two titles then name months 3 and
                // 4.
                startDate = curentPrevMonth + "-" + CommonUtil.dateNotiFormat(standardDay);
                endDate = date_cal.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat((date_cal.get(Calendar.MONTH)+1)) + "-" + CommonUtil.dateNotiFormat(standardDay -1);

                String start_month = "" + (CommonUtil.getDateCal(startDate).get(Calendar.MONTH) + 1);
                String end_month = "" + (CommonUtil.getDateCal(endDate).get(Calendar.MONTH) + 1);

                // Each title is built with the year and month of its own date, startDate or
                // endDate.
                title_start = CommonUtil.getTitleDateShortFormat(this, language, CommonUtil.getDateCal(startDate).get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(start_month) + "-01", dateNotiType);
                title_end = CommonUtil.getTitleDateShortFormat(this, language, CommonUtil.getDateCal(endDate).get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(end_month) + "-01", dateNotiType);
            }
        } catch(Exception e) {
            // Any failure above falls back to the calendar month of currentDate. The range starts
            // at the standard day and ends on the month's last day, under a single-month title.
            startDate = year + "-" + CommonUtil.dateNotiFormat(month) + "-" + CommonUtil.dateNotiFormat(standardDay);

            endDate = year + "-" + CommonUtil.dateNotiFormat(month) + "-" + CommonUtil.dateNotiFormat(CommonUtil.getMonthLastDay(startDate));

            title_start = CommonUtil.getTitleDateShortFormat(this, language, year + "-" + CommonUtil.dateNotiFormat(month) + "-01", dateNotiType);
            title_end = CommonUtil.getTitleDateShortFormat(this, language, year + "-" + CommonUtil.dateNotiFormat(month) + "-01", dateNotiType);
        }

        // Replaces the list reference and passes the new list to the adapter, so later index
        // lookups in this class read the newly loaded rows.
        multiItemArr = sqliteProc.getLedgerPayTotalList(startDate, endDate, title_start, title_end);

        adapter.setMultiItemArr(multiItemArr);
        adapter.notifyDataSetChanged();

        // An empty period hides the list and shows the empty message instead.
        if(multiItemArr.size() == 0) {
            tv_empty.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.VISIBLE);
            lv_info.setVisibility(View.GONE);
        } else{
            tv_empty.setVisibility(View.GONE);
            ll_empty.setVisibility(View.GONE);
            lv_info.setVisibility(View.VISIBLE);
        }

        // Equal titles, which is always the case for standard day 1 and for the fallback, are
        // shown once. Otherwise the header reads start ~ end.
        if(CommonUtil.nvl(title_start).equals(CommonUtil.nvl(title_end)))
            tv_month.setText(title_start);
        else
            tv_month.setText(title_start + " ~ " + title_end);


        // Totals read the freshly loaded multiItemArr, so this call must come after the query.
        setTotalSum();
    }

    /**
     * Sums data19 into income and data20 into expense across all rows. Blank values are skipped
     * and non-numeric values are dropped by the catch. Example: data19 values 1000 and 250 with a
     * data20 value of 300 give income 1250, expense 300 and balance 950. Each amount reaches
     * toMoneyFormat as a double string such as 950.0.
     */
    private void setTotalSum() {
        double totalIn = 0;
        double totalOut = 0;

        for(int i=0; i<multiItemArr.size(); i++) {
            if (!CommonUtil.nvl(multiItemArr.get(i).data19).equals("")) {
                try {
                    totalIn += Double.parseDouble(CommonUtil.nvl(multiItemArr.get(i).data19));
                } catch (Exception e) {
                }
            }

            if (!CommonUtil.nvl(multiItemArr.get(i).data20).equals("")) {
                try {
                    totalOut += Double.parseDouble(CommonUtil.nvl(multiItemArr.get(i).data20));
                } catch (Exception e) {
                }
            }
        }

        tv_in_total.setText(this.getResources().getString(R.string.new_ledger_in) + " " + CommonUtil.toMoneyFormat(this, totalIn+""));
        tv_out_total.setText(this.getResources().getString(R.string.new_ledger_out) + " " + CommonUtil.toMoneyFormat(this, totalOut+""));


        double total = totalIn - totalOut;
        tv_total.setText(this.getResources().getString(R.string.ledger_balance) + " " + CommonUtil.toMoneyFormat(this, total+""));

    }

    /**
     * Writes each row's 1-based position in multiItemArr into data4, saves the whole order with
     * setLedgerPaySort, reloads, and then sets the application's isLedgerUpdate flag. The from and
     * to indexes are not read, so the saved order is whatever order multiItemArr holds at this
     * point. An exception silently skips the remaining steps.
     */
    @Override
    public void onDrop(int from, int to) {
        try {
            for (int i = 0; i < multiItemArr.size(); i++) {
                multiItemArr.get(i).data4 = "" + (i + 1);
            }

            sqliteProc.setLedgerPaySort(multiItemArr);

            getLedgerPayList();

            if (m_app != null) {
                m_app.isLedgerUpdate = true;
            }
        } catch(Exception e) {}
    }

    private ItemTouchHelper mItemTouchHelper;
    /**
     * Called by the adapter to start a drag for the given holder through the helper created in
     * onCreate.
     */
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }

    private PopupWindow popMenu;
    /**
     * Bound to the main looper, so the adapter's messages can touch views and start activities
     * directly. msg.arg1 carries the adapter position used to index multiItemArr.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2017:      // 항목 클릭
                    int pos = msg.arg1;
                    if(multiItemArr.get(pos) != null) {
                        // The saved preference payInfo in ledgerLastViewPage picks the detail
                        // screen. The value month opens the monthly view, and any other value,
                        // including the default balance, opens the balance view. Both screens get
                        // the row idx as a string, its data3 and currentDate. They are started
                        // without a result launcher, so coming back reloads only through the flag
                        // check in onResume.
                        if (CommonUtil.nvl(getSharedPreferences("ledgerLastViewPage", MODE_PRIVATE).getString("payInfo", "balance")).equals("month")) {
                            Intent intent = new Intent(LedgerPayActivity.this, LedgerPayMonthActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("payIdx", multiItemArr.get(pos).idx + "");
                            intent.putExtra("payName", multiItemArr.get(pos).data3);
                            intent.putExtra("month", false);
                            intent.putExtra("date", CommonUtil.nvl(currentDate));
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(LedgerPayActivity.this, LedgerPayBalanceActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("payIdx", multiItemArr.get(pos).idx + "");
                            intent.putExtra("payName", multiItemArr.get(pos).data3);
                            intent.putExtra("date", CommonUtil.nvl(currentDate));
                            startActivity(intent);
                        }
                    }
                    break;
                // msg.obj is the tapped anchor view, and its screen position places the popup. If
                // that lookup throws, the position falls back to the top-left corner. A tap while
                // the popup is open only closes it.
                case 2033:      // 더보기 메뉴 클릭
                    int pos5 = msg.arg1;
                    View view5 = (View)msg.obj;

                    int[] vtop5 = new int[2];
                    try {
                        view5.getLocationOnScreen(vtop5);
                    } catch(Exception e) {
                        vtop5[0] = 0;
                        vtop5[1] = 0;
                    }

                    if(popMenu != null && popMenu.isShowing()) {
                        popMenu.dismiss();
                    } else {
                        Point pst5 = new Point();
                        pst5.x = vtop5[0];
                        pst5.y = vtop5[1];

                        showMorePopupView(pst5, pos5);
                    }
                    break;

            }
        }
    };



    /**
     * Builds the more-menu popup for row pos, themed with the colours read in setFontStyle, and
     * shows it just above the anchor point.
     */
    private void showMorePopupView(Point pst5, int pos) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.ledger_pay_menu_pop, null);
        LinearLayout ll_bg_view = (LinearLayout)popupView.findViewById(R.id.ll_bg_view);
        LinearLayout ll_update = (LinearLayout)popupView.findViewById(R.id.ll_update);
        ImageView iv_modify = (ImageView)popupView.findViewById(R.id.iv_update);
        TextView tv_modify = (TextView)popupView.findViewById(R.id.tv_update);

        LinearLayout ll_delete = (LinearLayout)popupView.findViewById(R.id.ll_delete);
        ImageView iv_delete = (ImageView)popupView.findViewById(R.id.iv_delete);
        TextView tv_delete = (TextView)popupView.findViewById(R.id.tv_delete);


        try {
            // Gives the popup background a 0.7dp border in lineColor and a bgColor fill. If the
            // background is not a GradientDrawable, the cast fails and the layout's own background
            // stays.
            GradientDrawable drawable5 = (GradientDrawable)ll_bg_view.getBackground();

            drawable5.setStroke((int)CommonUtil.convertDpToPixel(0.7f, this), lineColor);
            drawable5.setColor(bgColor);
        } catch(Exception e) {
        }

        tv_modify.setTextColor(textColor);
        tv_delete.setTextColor(textColor);

        CommonUtil.setFontType(this, tv_modify, 14);
        CommonUtil.setFontType(this, tv_delete, 14);

        iv_modify.setColorFilter(color9);
        iv_delete.setColorFilter(color9);


        try {
            if(multiItemArr.get(pos) != null) {
                // Rows whose data6 is NONE get no delete entry. An index failure leaves the
                // layout's default visibility.
                if (CommonUtil.nvl(multiItemArr.get(pos).data6).equals("NONE")) {
                    ll_delete.setVisibility(View.GONE);
                } else {
                    ll_delete.setVisibility(View.VISIBLE);
                }
            }
        } catch(Exception e) { }


        // Edit sends the row idx and its data7 to the editor through launcher_LedgerPayEdit, so a
        // RESULT_OK return reloads the list. The popup closes in either case.
        ll_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(multiItemArr.get(pos) != null) {
                    Intent intent = new Intent(LedgerPayActivity.this, LedgerPayEditActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("idx", multiItemArr.get(pos).idx);				// idx
                    intent.putExtra("iconName", CommonUtil.nvl(multiItemArr.get(pos).data7));   // 아이콘명

                    launcher_LedgerPayEdit.launch(intent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }

                popMenu.dismiss();
            }
        });

        // Delete asks for confirmation in a dialog; the popup closes before the answer arrives.
        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(multiItemArr.get(pos) != null)
                    showDeleteAlert(multiItemArr.get(pos).idx);

                popMenu.dismiss();
            }
        });


        popMenu = new PopupWindow(this);
        popMenu.setContentView(popupView);
        popMenu.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popMenu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popMenu.setFocusable(true);

        // The popup's top sits 7dp above the anchor's top. At density 3, 7dp is 21px, so an anchor
        // at y 600 puts the popup at y 579.
        int margin5 = (int) CommonUtil.convertDpToPixel(7.0f, this);
        try {
            popMenu.setBackgroundDrawable(null);
        } catch(Exception e) {}
        popMenu.setAnimationStyle(R.style.PopupAnimation);

        popMenu.showAtLocation(popupView, Gravity.NO_GRAVITY, pst5.x, (pst5.y - margin5));
    }

    /**
     * 삭제 여부 확인
     */
    private void showDeleteAlert(int idx) {
        // Data changes only on OK: the row is deleted by idx, a toast confirms it, and the reload
        // also recomputes the totals. Cancel and dismiss leave the data as it was.
        SelectDeleteYnDialog dialog = SelectDeleteYnDialog.newInstance(1, "",
                this.getResources().getString(R.string.pay_del_title),
                this.getResources().getString(R.string.pay_del_msg),
                this.getResources().getString(R.string.ok),
                this.getResources().getString(R.string.cancel));

        dialog.setListener(new SelectDeleteYnDialog.SelectDeleteYnDialogListener() {
            @Override
            public void onSelectOk() {
                sqliteProc.ledgerPayDelete(idx);

                CommonUtil.showToast(LedgerPayActivity.this, LedgerPayActivity.this.getString(R.string.del_success), Toast.LENGTH_SHORT);

                getLedgerPayList();
            }

            @Override
            public void onSelectCancel() {
                // 삭제 취소
            }

            @Override
            public void onCancel() {

            }
        });

        dialog.show(getSupportFragmentManager(),"SelectDeleteYnDialog");
    }

    private ActivityResultLauncher<Intent> launcher_LedgerPayEdit;
    private ActivityResultLauncher<Intent> launcher_CalendarMonthPop;
    public void setResultLauncher() {
        launcher_LedgerPayEdit = registerForActivityResult(new ActivityResultContracts.StartActivityForResult()
                , new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Only RESULT_OK triggers a reload; the returned data is not read.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();
                            getLedgerPayList();
                        }
                    }
                });

        launcher_CalendarMonthPop = registerForActivityResult(new ActivityResultContracts.StartActivityForResult()
                , new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // The picked year and month become the first day of that month in
                        // currentDate. The list then reloads with the forward slide animation,
                        // whichever way the month moved. Missing extras default to 0.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();

                            int year = data.getIntExtra("year", 0);
                            int month = data.getIntExtra("month", 0);

                            currentDate = year + "-" + CommonUtil.dateNotiFormat(month) + "-01";

                            showNextPrevList(true);
                        }
                    }
                });
    }

    /**
     * 년도, 월 변경에 의한 목록 갱신
     * @param isNext 다음 월이면 true, 이전 월이면 false
     */
    private void showNextPrevList(boolean isNext) {
        // The reload runs before the animation starts, so the body slides in already showing the
        // new period.
        getLedgerPayList();             // 목록 재조회

        // 다음 또는 이전 월
        if(isNext) {
            Animation mAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.swipe_anim_left);
            ll_body.startAnimation(mAnim);
        } else {
            Animation mAnim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.swipe_anim_right);
            ll_body.startAnimation(mAnim);
        }

    }
}
