/*
 * Shows one day of a ledger as a vertical panel: income, expense and net totals for the billing
 * period and for the day, above a reorderable list of that day's entries, all read through
 * SQLiteProc. A caller starts it with getLedgerInfo, which loads the ledgers for the date and
 * picks the active ledgerIdx; getTotalInfo then fills both summary boxes and getLedgerDetailList
 * fills the RecyclerView. A main-looper Handler, given to the list adapter and the tab strip,
 * turns message 2013 into an entry touch event and message 3000 into a ledger switch that reloads
 * both parts. The first list loaded for ledgerIdx 0 is cached so setPosition can restore the
 * combined view without a new query. Dragging entries renumbers their sort field and saves it.
 */
package kr.co.cysaria.schmemo.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.activity.LedgerMonthActivity;
import kr.co.cysaria.schmemo.adapter.LedgerDetailListAdapter;
import kr.co.cysaria.schmemo.itemtouchhelper.DragSortListener;
import kr.co.cysaria.schmemo.itemtouchhelper.OnStartDragNormalListener;
import kr.co.cysaria.schmemo.itemtouchhelper.SimpleItemTouchNormalHelperCallback;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.model.MultiItemExtend;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.LedgerPagerSlidingTabStrip;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

public class LedgerOneDayView extends LinearLayout implements OnStartDragNormalListener, DragSortListener {

    /**
     * Date of the shown day; getTotalInfo computes the period and sums only when this is exactly
     * 10 characters long, and every click intent passes it on.
     */
    private String currentDate = "";
    private boolean isSort = false;
    private int position = 0;
    /**
     * Active ledger used by every query and intent; 0 selects the combined "total" entry that
     * getLedgerInfo puts at tab position 0.
     */
    private int ledgerIdx = 0;
    private String ledgerName = "";
    /**
     * Tab position and ledger requested by the caller; setPosition consumes a pending focus once
     * by clearing both to 0 and skipping its own delayed restore.
     */
    private int ledgerPositionFocus = 0;
    private int ledgerIdxFocus = 0;

    /**
     * Called with no null check in getLedgerInfo and in handler message 3000, so the ledger
     * listener must be set before the first getLedgerInfo call; the detail listener call is inside
     * a try block.
     */
    private LedgerDetailTouchListener ledgerDetailTouchListener;
    private LedgerTouchListener ledgerTouchListener;

    public void setLedgerDetailTouchListener(LedgerDetailTouchListener ledgerDetailTouchListener) {
        this.ledgerDetailTouchListener = ledgerDetailTouchListener;
    }

    public void setLedgerTouchListener(LedgerTouchListener ledgerTouchListener) {
        this.ledgerTouchListener = ledgerTouchListener;
    }

    /**
     * Receives the entry idx, its ledger idx parsed from data2 (0 when that is not a number),
     * data3 and the data18 category flag.
     */
    public interface LedgerDetailTouchListener {
        public void onLedgerDetailTouchEvent(int idx, int ledgerIdx, String inoutFlag, String ledgerCategoryFlag);
    }

    public interface LedgerTouchListener {
        public void onLedgerTouchEvent(int idx, String name, int position);
    }

    private String language = "";

    /**
     * Sums as strings from getLedgerMonthData: today in/out come from data1/data2, period in/out
     * from data3/data4, and an empty string leaves the matching TextView unchanged.
     */
    private SQLiteProc sqliteProc;
    private String sMonthIn = "";
    private String sMonthOut = "";
    private String sTodayIn = "";
    private String sTodayOut = "";
    /**
     * The same list instance is handed to the adapter in the constructor and is only cleared and
     * refilled in place, so adapter and view share it.
     */
    private ArrayList<MultiItemExtend> multiItemArr = new ArrayList<>();
    private LedgerDetailListAdapter adapter;

    /**
     * Ledgers for currentDate; in payment mode with two or more ledgers a synthetic total item
     * with idx 0 is inserted at index 0, so sizes above 1 are what enable the tab logic.
     */
    private ArrayList<MultiItem> ledgerItemArr = new ArrayList<>();

    /**
     * Cache of the first list, budget and ledger loaded for ledgerIdx 0 after getLedgerInfo or
     * setPageReplace; isFirstInit turns true after the first load so later loads leave the cache
     * alone.
     */
    private int firstLedgerIdx = 0;
    private ArrayList<MultiItemExtend> firstMultiItemArr = new ArrayList<>();
    private String firstBudget = "";
    private boolean isFirstInit = false;

    private boolean isPayment = false;

    /**
     * Theme values copied from UserManager in setFontStyle.
     */
    private int alertDialogColor = 0;
    private int textColor = 0;
    private int iconType = 0;
    private int pointTextColor = 0;
    private int pointBgColor = 0;
    private int focusTextColor = 0;
    private int dateNotiType = 0;

    private ItemTouchHelper mItemTouchHelper;

    /**
     * Period start rule passed to CommonUtil.getSelectDate; startDate and endDate hold its result
     * from the last getTotalInfo and are sent with the period click intents.
     */
    private int standardDay = 0;
    private String startDate = "";
    private String endDate = "";

    /**
     * Runs on the main looper, so both message types update views on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                // arg1 is an index into multiItemArr; an index out of range throws inside the try
                // blocks and the message is ignored.
                case 2013:

                    int position = msg.arg1;

                    int detailLedgerIdx = 0;
                    try {
                        // A non-numeric or null data2 leaves detailLedgerIdx at 0.
                        detailLedgerIdx = Integer.parseInt(multiItemArr.get(position).data2);
                    } catch (Exception e) {
                    }

                    try {
                        ledgerDetailTouchListener.onLedgerDetailTouchEvent(multiItemArr.get(position).idx,
                                detailLedgerIdx,
                                multiItemArr.get(position).data3,
                                CommonUtil.nvl(multiItemArr.get(position).data18)
                        );
                    } catch (Exception e) {
                    }

                    break;

                // Ledger tab chosen: arg1 is the ledger idx, arg2 the tab position and obj the
                // ledger name.
                case 3000:

                    ledgerIdx = msg.arg1;
                    // This position is the local declared under case 2013, because all cases of a
                    // switch share one block scope; the field of the same name is not written
                    // here.
                    position = msg.arg2;

                    ledgerName = (String) msg.obj;
                    ledgerTouchListener.onLedgerTouchEvent(ledgerIdx, ledgerName, position);
                    // Totals are loaded before the list, matching the order used in getLedgerInfo.
                    getTotalInfo();
                    getLedgerDetailList();

                    break;
            }
        }
    };

    private Context mContext;

    /**
     * Both shorter constructors chain to the three-argument one, which builds the whole view.
     */
    public LedgerOneDayView(Context context) {
        this(context, null);
    }

    public LedgerOneDayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private TextView tv_in;
    private TextView tv_out;
    private TextView tv_total;
    private TextView tv_in_title;
    private TextView tv_out_title;
    private TextView tv_total_title;
    private LinearLayout ll_inout_line;
    private LinearLayout ll_inout_line2;
    private RecyclerView lv_info;
    private TextView tv_month;

    private LinearLayout ll_today_info;
    private TextView tv_in_today;
    private TextView tv_out_today;
    private TextView tv_budget;
    private TextView tv_in_today_title;
    private TextView tv_out_today_title;
    private TextView tv_budget_title;
    private LinearLayout ll_inout_today_line;
    private LinearLayout ll_inout_today_line2;
    private TextView tv_today_month;
    private TextView tv_empty;

    private TextView tv_total_today_title;
    private TextView tv_total_today;
    private LinearLayout ll_budget;

    private LinearLayout ll_in;
    private LinearLayout ll_out;
    private LinearLayout ll_total;
    private LinearLayout ll_today_in;
    private LinearLayout ll_today_out;
    private LinearLayout ll_today_total;

    private LinearLayout ll_info;

    private LedgerPagerSlidingTabStrip tabs;

    /**
     * Inflates the layout, binds every view, applies theme colors and click handlers, then wires
     * the adapter and drag helper before adding the inflated tree as the only child.
     */
    public LedgerOneDayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;

        setOrientation(LinearLayout.VERTICAL);

        sqliteProc = new SQLiteProc(mContext);

        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layoutView = inflater.inflate(R.layout.ledger_oneday_view, null);

        ll_info = layoutView.findViewById(R.id.ll_info);
        tv_in = layoutView.findViewById(R.id.tv_in);
        tv_out = layoutView.findViewById(R.id.tv_out);
        tv_total = layoutView.findViewById(R.id.tv_total);
        tv_in_title = layoutView.findViewById(R.id.tv_in_title);
        tv_out_title = layoutView.findViewById(R.id.tv_out_title);
        tv_total_title = layoutView.findViewById(R.id.tv_total_title);
        ll_inout_line = layoutView.findViewById(R.id.ll_inout_line);
        ll_inout_line2 = layoutView.findViewById(R.id.ll_inout_line2);
        lv_info = layoutView.findViewById(R.id.lv_info);
        tv_month = layoutView.findViewById(R.id.tv_month);

        ll_today_info = layoutView.findViewById(R.id.ll_today_info);
        tv_in_today = layoutView.findViewById(R.id.tv_in_today);
        tv_out_today = layoutView.findViewById(R.id.tv_out_today);
        tv_budget = layoutView.findViewById(R.id.tv_budget);
        tv_in_today_title = layoutView.findViewById(R.id.tv_in_today_title);
        tv_out_today_title = layoutView.findViewById(R.id.tv_out_today_title);
        tv_budget_title = layoutView.findViewById(R.id.tv_budget_title);
        ll_inout_today_line = layoutView.findViewById(R.id.ll_inout_today_line);
        ll_inout_today_line2 = layoutView.findViewById(R.id.ll_inout_today_line2);
        tv_today_month = layoutView.findViewById(R.id.tv_today_month);
        tv_empty = layoutView.findViewById(R.id.tv_empty);

        tv_total_today_title = layoutView.findViewById(R.id.tv_total_today_title);
        tv_total_today = layoutView.findViewById(R.id.tv_total_today);
        ll_budget = layoutView.findViewById(R.id.ll_budget);
        tabs = layoutView.findViewById(R.id.tabs);

        ll_in = layoutView.findViewById(R.id.ll_in);
        ll_out = layoutView.findViewById(R.id.ll_out);
        ll_total = layoutView.findViewById(R.id.ll_total);
        ll_today_in = layoutView.findViewById(R.id.ll_today_in);
        ll_today_out = layoutView.findViewById(R.id.ll_today_out);
        ll_today_total = layoutView.findViewById(R.id.ll_today_total);

        // Must run after every findViewById above, since both methods dereference the bound views.
        setFontStyle();
        setOnClickEvent();

        language = CommonUtil.getLocalesLanguage(mContext);
        CommonUtil.getLocalesCountry(mContext);

        // ledgerIdx is still its initial 0 at this point, so the adapter is always created with
        // isLedgerFocus true.
        boolean isLedgerFocus = false;
        if(ledgerIdx == 0) isLedgerFocus = true;

        adapter = new LedgerDetailListAdapter(mContext, multiItemArr, mHandler, this, isLedgerFocus);
        lv_info.setHasFixedSize(true);
        lv_info.setAdapter(adapter);
        lv_info.setLayoutManager(new LinearLayoutManager(mContext));
        // The callback gets the adapter for moves and this view as DragSortListener, so a finished
        // drag ends in onDrop.
        ItemTouchHelper.Callback callback = new SimpleItemTouchNormalHelperCallback(adapter, this);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(lv_info);

        addView(layoutView);
    }

    /**
     * Applies fonts and colors from the UserManager theme; income and expense amounts get their
     * own colors while titles, labels and divider lines use textColor.
     */
    private void setFontStyle() {
        int isDarkMode = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;
        int bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;

        pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        int disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        alertDialogColor = UserManager.getInstance().alertDialogColor;
        int lineColor = UserManager.getInstance().lineColor;

        focusTextColor = UserManager.getInstance().focusTextColor;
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

        CommonUtil.setFontType(mContext, tv_in, 13);
        CommonUtil.setFontType(mContext, tv_out, 13);
        CommonUtil.setFontType(mContext, tv_total, 13);

        CommonUtil.setFontTypeBold(mContext, tv_in_title, 13);
        CommonUtil.setFontTypeBold(mContext, tv_out_title, 13);
        CommonUtil.setFontTypeBold(mContext, tv_total_title, 13);

        CommonUtil.setFontTypeBold(mContext, tv_month, 14);

        CommonUtil.setFontType(mContext, tv_in_today, 13);
        CommonUtil.setFontType(mContext, tv_out_today, 13);
        CommonUtil.setFontType(mContext, tv_budget, 13);

        CommonUtil.setFontTypeBold(mContext, tv_in_today_title, 13);
        CommonUtil.setFontTypeBold(mContext, tv_out_today_title, 13);
        CommonUtil.setFontTypeBold(mContext, tv_budget_title, 13);

        CommonUtil.setFontTypeBold(mContext, tv_today_month, 14);

        CommonUtil.setFontType(mContext, tv_empty, 15);

        CommonUtil.setFontTypeBold(mContext, tv_total_today_title, 13);
        CommonUtil.setFontType(mContext, tv_total_today, 13);

        int ledgerInColor;
        int ledgerOutColor;

        // Dark mode values 1 and 5 select the dark-mode income/expense colors; every other value
        // uses the normal ones.
        if(isDarkMode == 1 || isDarkMode == 5) {
            ledgerInColor = CommonUtil.getColor(mContext, R.color.dark_mode_ledger_in_color);
            ledgerOutColor = CommonUtil.getColor(mContext, R.color.dark_mode_ledger_out_color);
        } else {
            ledgerInColor = CommonUtil.getColor(mContext, R.color.ledger_in_color);
            ledgerOutColor = CommonUtil.getColor(mContext, R.color.ledger_out_color);
        }

        tv_in.setTextColor(ledgerInColor);
        tv_out.setTextColor(ledgerOutColor);
        tv_total.setTextColor(textColor);

        tv_in_title.setTextColor(textColor);
        tv_out_title.setTextColor(textColor);
        tv_total_title.setTextColor(textColor);

        tv_month.setTextColor(textColor);

        tv_in_today.setTextColor(ledgerInColor);
        tv_out_today.setTextColor(ledgerOutColor);
        tv_budget.setTextColor(textColor);

        tv_in_today_title.setTextColor(textColor);
        tv_out_today_title.setTextColor(textColor);
        tv_budget_title.setTextColor(textColor);

        tv_total_today_title.setTextColor(textColor);
        tv_total_today.setTextColor(textColor);

        tv_today_month.setTextColor(textColor);
        tv_empty.setTextColor(textColor);

        ll_inout_line.setBackgroundColor(textColor);
        ll_inout_line2.setBackgroundColor(textColor);

        ll_inout_today_line.setBackgroundColor(textColor);
        ll_inout_today_line2.setBackgroundColor(textColor);

        String szBudget = getResources().getString(R.string.ledger_budget);
        tv_budget_title.setText(szBudget + ": ");

        // The cast throws when the background is not a GradientDrawable, and a null background
        // throws on use; both are swallowed and the color stays as inflated.
        try {
            GradientDrawable gradientDrawable = (GradientDrawable) ll_info.getBackground();
            gradientDrawable.setColor(color2);
        } catch (Exception e) { }

        try {
            GradientDrawable gradientDrawable = (GradientDrawable) ll_today_info.getBackground();
            gradientDrawable.setStroke((int)CommonUtil.convertDpToPixel(1f, mContext), lineColor);
            gradientDrawable.setColor(bgColor);
        } catch (Exception e) { }
    }

    /**
     * Every panel opens LedgerMonthActivity for the current ledger. Period targets send month=true
     * with startDate and endDate, day targets send month=false without them, and inoutFlag selects
     * IN, OUT or ALL. Values are read at click time, so they reflect the latest getTotalInfo.
     */
    public void setOnClickEvent() {

        ll_in.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,LedgerMonthActivity.class);
                // SINGLE_TOP with CLEAR_TOP reuses an existing instance of the activity and
                // removes activities above it instead of stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("currentDate", currentDate);
                intent.putExtra("startDate", CommonUtil.nvl(startDate));
                intent.putExtra("endDate", CommonUtil.nvl(endDate));
                intent.putExtra("ledgerIdx", ledgerIdx);
                intent.putExtra("month", true);
                intent.putExtra("standardDay", standardDay);
                intent.putExtra("inoutFlag", "IN");
                mContext.startActivity(intent);
            }
        });

        ll_out.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,LedgerMonthActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("currentDate", currentDate);
                intent.putExtra("startDate", CommonUtil.nvl(startDate));
                intent.putExtra("endDate", CommonUtil.nvl(endDate));
                intent.putExtra("ledgerIdx", ledgerIdx);
                intent.putExtra("month", true);
                intent.putExtra("standardDay", standardDay);
                intent.putExtra("inoutFlag", "OUT");
                mContext.startActivity(intent);
            }
        });

        ll_total.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,LedgerMonthActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("currentDate", currentDate);
                intent.putExtra("startDate", CommonUtil.nvl(startDate));
                intent.putExtra("endDate", CommonUtil.nvl(endDate));
                intent.putExtra("ledgerIdx", ledgerIdx);
                intent.putExtra("month", true);
                intent.putExtra("standardDay", standardDay);
                intent.putExtra("inoutFlag", "ALL");
                mContext.startActivity(intent);
            }
        });

        // Day box targets mirror the period ones but omit the date range, leaving the activity
        // with currentDate alone.
        ll_today_in.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,LedgerMonthActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("currentDate", currentDate);
                intent.putExtra("ledgerIdx", ledgerIdx);
                intent.putExtra("month", false);
                intent.putExtra("standardDay", standardDay);
                intent.putExtra("inoutFlag", "IN");
                mContext.startActivity(intent);
            }
        });

        ll_today_out.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,LedgerMonthActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("currentDate", currentDate);
                intent.putExtra("ledgerIdx", ledgerIdx);
                intent.putExtra("month", false);
                intent.putExtra("standardDay", standardDay);
                intent.putExtra("inoutFlag", "OUT");
                mContext.startActivity(intent);
            }
        });

        ll_today_total.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,LedgerMonthActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("currentDate", currentDate);
                intent.putExtra("ledgerIdx", ledgerIdx);
                intent.putExtra("month", false);
                intent.putExtra("standardDay", standardDay);
                intent.putExtra("inoutFlag", "ALL");
                mContext.startActivity(intent);
            }
        });

        // Tapping the whole period box behaves like the period total (ALL).
        ll_info.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,LedgerMonthActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("currentDate", currentDate);
                intent.putExtra("startDate", CommonUtil.nvl(startDate));
                intent.putExtra("endDate", CommonUtil.nvl(endDate));
                intent.putExtra("ledgerIdx", ledgerIdx);
                intent.putExtra("month", true);
                intent.putExtra("standardDay", standardDay);
                intent.putExtra("inoutFlag", "ALL");
                mContext.startActivity(intent);
            }
        });

        // Tapping the whole day box behaves like the day total (ALL).
        ll_today_info.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,LedgerMonthActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("currentDate", currentDate);
                intent.putExtra("ledgerIdx", ledgerIdx);
                intent.putExtra("month", false);
                intent.putExtra("standardDay", standardDay);
                intent.putExtra("inoutFlag", "ALL");
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * Switches to a requested ledger tab when tabs exist, clearing the ledgerIdx 0 cache so the
     * next load for ledger 0 rebuilds it; any exception during the reload is swallowed.
     */
    public void setPageReplace(int ledgerIdxFocus, int ledgerPositionFocus) {
        if(ledgerItemArr.size() > 1) {
            firstMultiItemArr.clear();
            firstBudget = "";
            firstLedgerIdx = 0;
            isFirstInit = false;

            this.ledgerIdxFocus = ledgerIdxFocus;
            this.ledgerPositionFocus = ledgerPositionFocus;

            try {
                ledgerIdx = ledgerIdxFocus;
                if (tabs != null)
                    tabs.setPosition(ledgerPositionFocus);

                getTotalInfo();
                getLedgerDetailList();
            } catch (Exception e) { }
        }
    }

    /**
     * Restores the combined tab when the page becomes current. A pending focus from getLedgerInfo
     * or setPageReplace is consumed instead, so the chosen ledger is not overwritten by this
     * restore.
     */
    public void setPosition(final int position) {
        if(ledgerItemArr.size() > 1) {
            if(ledgerIdxFocus > 0) {
                ledgerIdxFocus = 0;
                ledgerPositionFocus = 0;
            } else {
                // Runs 400 ms later on the main looper; in the cached branch only totals are
                // reloaded because the list and budget come from the cache.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (tabs != null)
                                tabs.setPosition(position);

                            if (firstMultiItemArr.size() > 0) {
                                ledgerIdx = firstLedgerIdx;

                                if (!firstBudget.equals("")) {
                                    ll_budget.setVisibility(VISIBLE);
                                    tv_budget.setText(CommonUtil.toMoneyFormat(mContext, firstBudget));
                                } else {
                                    ll_budget.setVisibility(GONE);
                                }

                                multiItemArr.clear();
                                multiItemArr.addAll(firstMultiItemArr);

                                if (multiItemArr.size() == 0) {
                                    tv_empty.setVisibility(VISIBLE);
                                    lv_info.setVisibility(GONE);
                                } else {
                                    tv_empty.setVisibility(GONE);
                                    lv_info.setVisibility(VISIBLE);

                                    adapter.setMultiItemArr(multiItemArr);
                                    adapter.notifyDataSetChanged();
                                }

                                getTotalInfo();
                            } else {
                                ledgerIdx = 0;
                                getTotalInfo();
                                getLedgerDetailList();
                            }
                        } catch (Exception e) { }
                    }
                }, 400);
            }
        }
    }

    public String getCurrentDate() {
        return CommonUtil.nvl(currentDate);
    }

    /**
     * Main entry point for a date: clears the cache, stores the date, mode, focus and period rule,
     * reloads the ledgers and chooses the active one, then loads totals and the list in that
     * order.
     */
    public void getLedgerInfo(String currentDate, boolean isPayment, int ledgerPositionFocus, int ledgerIdxFocus, int standardDay) {
        firstMultiItemArr.clear();
        firstBudget = "";
        firstLedgerIdx = 0;
        isFirstInit = false;

        this.currentDate = currentDate;
        this.isPayment = isPayment;

        this.ledgerPositionFocus = ledgerPositionFocus;
        this.ledgerIdxFocus = ledgerIdxFocus;

        this.standardDay = standardDay;

        // Tabs start hidden and are shown only in the payment branch with two or more ledgers.
        tabs.setVisibility(GONE);

        ledgerItemArr = sqliteProc.getLedgerList(this.currentDate, false);

        // Payment mode with several ledgers gets a tab strip headed by a combined item; otherwise
        // the first ledger becomes active and the listener is told position 0.
        if(isPayment) {
            if(ledgerItemArr.size() > 1) {
                MultiItem item = new MultiItem();
                item.idx = 0;
                item.data1 = "LEDGER_CATEGORY";
                item.data2 = "LEDGER_INFO";
                item.data3 = getResources().getString(R.string.ledger_total);

                // The combined item gets data20 "1" when any ledger has a data20 other than "0",
                // for example ledgers with "0" and "2" give "1"; otherwise "0".
                boolean isSub = false;
                for(int i=0;i<ledgerItemArr.size();i++) {
                    if(!CommonUtil.nvl(ledgerItemArr.get(i).data20).equals("0")) {
                        isSub = true;
                        break;
                    }
                }

                if(isSub) {
                    item.data20 = "1";
                } else {
                    item.data20 = "0";
                }

                // Inserted at index 0 so tab position 0 is the combined view and
                // ledgerPositionFocus counts it.
                ledgerItemArr.add(0, item);
                tabs.setVisibility(VISIBLE);
                tabs.setMultiItemArr(ledgerItemArr);
                tabs.setHandler(mHandler);

                // Only a positive focus selects a ledger here.
                if(ledgerIdxFocus > 0) {
                    ledgerIdx = ledgerIdxFocus;
                    if (tabs != null)
                        tabs.setPosition(ledgerPositionFocus);
                }
            } else {
                // With no ledgers nothing is selected and no listener event fires.
                if(ledgerItemArr.size() > 0) {
                    ledgerIdx = ledgerItemArr.get(0).idx;
                    ledgerName = ledgerItemArr.get(0).data3;
                    ledgerTouchListener.onLedgerTouchEvent(ledgerIdx, ledgerName, 0);
                }
            }
        } else {
            if(ledgerItemArr.size() > 0) {
                ledgerIdx = ledgerItemArr.get(0).idx;
                ledgerName = ledgerItemArr.get(0).data3;
                ledgerTouchListener.onLedgerTouchEvent(ledgerIdx, ledgerName, 0);
            }
        }

        getTotalInfo();
        getLedgerDetailList();

    }

    /**
     * Rebuilds multiItemArr for currentDate and ledgerIdx. TRANSFER_IN rows whose data20 is set
     * are kept out of the list; each one's data7 is copied onto the TRANSFER_OUT row whose idx
     * equals that data20, and that row's subData5 becomes "INOUT". Example: an IN row with data20
     * "57" fills the OUT row with idx 57, and only the OUT row is shown. An IN row with no match
     * is not shown.
     */
    private void getLedgerDetailList() {

        multiItemArr.clear();

        ArrayList<MultiItemExtend> tmpMultiItemArr = sqliteProc.getLedgerDetailList("", "", currentDate, ledgerIdx, false, "", "");

        ArrayList<MultiItemExtend> transferInArr = new ArrayList<>();

        for(int i=0;i<tmpMultiItemArr.size();i++) {
            if(CommonUtil.nvl(tmpMultiItemArr.get(i).data18).equals("TRANSFER_IN") &&
                    !CommonUtil.nvl(tmpMultiItemArr.get(i).data20).equals("")
            ) {
                transferInArr.add(tmpMultiItemArr.get(i));
            } else {
                multiItemArr.add(tmpMultiItemArr.get(i));
            }
        }

        try {
            if (transferInArr.size() > 0) {
                for (int i = 0; i < transferInArr.size(); i++) {
                    for (int j = 0; j < multiItemArr.size(); j++) {
                        if (!CommonUtil.nvl(multiItemArr.get(j).data18).equals("TRANSFER_OUT")) continue;
                        if (CommonUtil.nvl(transferInArr.get(i).data20).equals("" + multiItemArr.get(j).idx)) {
                            multiItemArr.get(j).subData4 = transferInArr.get(i).data7;
                            multiItemArr.get(j).subData5 = "INOUT";
                            // Each IN row fills at most one OUT row, the first match in list
                            // order.
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) { }

        // Only the first load after a cache reset, and only for the combined ledger 0, fills the
        // cache.
        if(!isFirstInit) {
            if(this.ledgerIdx == 0) {
                firstMultiItemArr.clear();
                firstMultiItemArr.addAll(multiItemArr);
                firstLedgerIdx = this.ledgerIdx;
            }
        }

        // The budget row starts hidden and is shown only for a specific ledger whose
        // getBudgetOutSum data1 is neither empty nor "0"; data2 is what it displays.
        ll_budget.setVisibility(View.GONE);
        if(ledgerIdx > 0) {
            MultiItem item = sqliteProc.getBudgetOutSum(ledgerIdx, currentDate);

            if(item != null) {
                if(!CommonUtil.nvl(item.data1).equals("") && !CommonUtil.nvl(item.data1).equals("0")) {
                    ll_budget.setVisibility(View.VISIBLE);
                    tv_budget.setText(CommonUtil.toMoneyFormat(mContext, item.data2));

                    if(!isFirstInit) {
                        if(this.ledgerIdx == 0) {
                            firstBudget = item.data2;
                        }
                    }
                }
            }
        }

        // An empty list swaps the RecyclerView for the empty message and leaves the adapter
        // unchanged.
        if(multiItemArr.size() == 0) {
            tv_empty.setVisibility(VISIBLE);
            lv_info.setVisibility(GONE);
        } else {
            tv_empty.setVisibility(GONE);
            lv_info.setVisibility(VISIBLE);

            adapter.setMultiItemArr(multiItemArr);
            adapter.notifyDataSetChanged();
        }

        // Set after every load, so the cache is written at most once until getLedgerInfo or
        // setPageReplace reset it.
        isFirstInit = true;

    }

    /**
     * Sets the month label first so it shows even for an unusable date, then computes the period
     * from currentDate and standardDay, queries the four sums and renders both boxes. A null query
     * result keeps the previous sums on screen.
     */
    private void getTotalInfo() {

        Calendar cal = CommonUtil.getDateCal(currentDate);

        // Korean and Japanese show the month number with a localized suffix; other languages use
        // CommonUtil.getDateMonthEng.
        if(CommonUtil.nvl(language).equals("ko") || CommonUtil.nvl(language).equals("ja")) {
            String szMonth = "" + (cal.get(Calendar.MONTH) + 1) + getResources().getString(R.string.month);
            tv_month.setText(szMonth);
        } else {
            String szMonth = CommonUtil.getDateMonthEng((cal.get(Calendar.MONTH) + 1));
            tv_month.setText(szMonth);
        }

        // Dates that are not 10 characters long stop here, leaving startDate, endDate and the sums
        // from the previous call.
        if (CommonUtil.nvl(currentDate).equals("") || currentDate.length() != 10) return;

        HashMap<String,String> item = CommonUtil.getSelectDate(currentDate, this.standardDay);
        startDate = item.get("startDate");
        endDate = item.get("endDate");

        MultiItem infoItem = sqliteProc.getLedgerMonthData(ledgerIdx, currentDate, startDate, endDate);

        if(infoItem == null) return;
        if(infoItem == null) return;

        // Stored in fields so setMonthData and setTodayDate can read them.
        sTodayIn = infoItem.data1;
        sTodayOut = infoItem.data2;
        sMonthIn = infoItem.data3;
        sMonthOut = infoItem.data4;

        setMonthData();
        setTodayDate();
    }

    /**
     * Labels the period box and shows its totals. standardDay 1 shows a month name, and for ko or
     * ja dateNotiType 3, 4, 8 or 9 switches to CommonUtil.getDateMonthEng; any other standardDay
     * shows "start ~ end". The net is period in minus period out, with empty or unparsable sums
     * counted as 0.
     */
    private void setMonthData() {

        Calendar cal = CommonUtil.getDateCal(currentDate);

        if(this.standardDay == 1) {
            if(CommonUtil.nvl(language).equals("ko")) {

                String szMonth = "" + (cal.get(Calendar.MONTH) + 1) + getResources().getString(R.string.month);
                tv_month.setText(szMonth);

                if(dateNotiType == 3 || dateNotiType == 4 || dateNotiType == 8 || dateNotiType == 9) {
                    szMonth = CommonUtil.getDateMonthEng((cal.get(Calendar.MONTH) + 1));
                    tv_month.setText(szMonth);
                }
            } else if(CommonUtil.nvl(language).equals("ja")) {
                String szMonth = "" + (cal.get(Calendar.MONTH) + 1) + getResources().getString(R.string.month);
                tv_month.setText(szMonth);

                if(dateNotiType == 3 || dateNotiType == 4 || dateNotiType == 8 || dateNotiType == 9) {
                    szMonth = CommonUtil.getDateMonthEng((cal.get(Calendar.MONTH) + 1));
                    tv_month.setText(szMonth);
                }
            } else {
                String szMonth = CommonUtil.getDateMonthEng((cal.get(Calendar.MONTH) + 1));
                tv_month.setText(szMonth);
            }
        } else {
            String szMonth = CommonUtil.getTitleDateFormat(mContext, language, startDate, 0, dateNotiType) + " ~ " + CommonUtil.getTitleDateFormat(mContext, language, endDate, 0, dateNotiType);
            tv_month.setText(szMonth);
        }

        double sumIn = 0;
        double sumInAmount = 0;
        double sumOutAmount = 0;
        double sumOut = 0;

        // An empty sum leaves tv_in showing its earlier text, though the net below still counts it
        // as 0.
        if(!CommonUtil.nvl(sMonthIn).equals("")) {
            tv_in.setText(CommonUtil.toMoneyFormat(mContext, sMonthIn));

            try {
                sumIn = Double.parseDouble(sMonthIn);
            } catch(Exception e) { }
        }

        if(!CommonUtil.nvl(sMonthOut).equals("")) {
            tv_out.setText(CommonUtil.toMoneyFormat(mContext, sMonthOut));

            try {
                sumOut = Double.parseDouble(sMonthOut);
            } catch(Exception e) { }
        }

        sumInAmount = sumIn;
        sumOutAmount = sumOut;

        // new BigDecimal(double) keeps the exact binary value of the difference; for in "1500" and
        // out "400" the text is "1100", for "1500" and "400.5" it is "1099.5".
        BigDecimal bigDecimal = new BigDecimal(sumInAmount - sumOutAmount);
        String szMonthTotal = bigDecimal.toString();
        tv_total.setText(CommonUtil.toMoneyFormat(mContext, szMonthTotal));
    }

    /**
     * Labels the day box "today" when currentDate equals CommonUtil.currentDate(), otherwise with
     * the day of month, adding a localized suffix for ko or ja unless dateNotiType is 3, 4, 8 or
     * 9. The net is computed from the day sums exactly as in setMonthData.
     */
    private void setTodayDate() {

        if(CommonUtil.nvl(currentDate).equals(CommonUtil.currentDate())) {
            tv_today_month.setText(getResources().getString(R.string.ledger_today));
        } else {
            Calendar cal = CommonUtil.getDateCal(currentDate);
            if (CommonUtil.nvl(language).equals("ko") || CommonUtil.nvl(language).equals("ja")) {
                String szMonth = "" + (cal.get(Calendar.DATE)) + getResources().getString(R.string.day);
                tv_today_month.setText(szMonth);

                if(dateNotiType == 3 || dateNotiType == 4 || dateNotiType == 8 || dateNotiType == 9) {
                    szMonth = "" + (cal.get(Calendar.DATE));
                    tv_today_month.setText(szMonth);
                }
            } else {
                String szMonth = "" + cal.get(Calendar.DATE);
                tv_today_month.setText(szMonth);
            }
        }

        double sumIn = 0;
        double sumInAmount = 0;
        double sumOutAmount = 0;
        double sumOut = 0;

        if(!CommonUtil.nvl(sTodayIn).equals("")) {
            tv_in_today.setText(CommonUtil.toMoneyFormat(mContext, sTodayIn));

            try {
                sumIn = Double.parseDouble(sTodayIn);
            } catch(Exception e) { }
        }

        if(!CommonUtil.nvl(sTodayOut).equals("")) {
            tv_out_today.setText(CommonUtil.toMoneyFormat(mContext, sTodayOut));

            try {
                sumOut = Double.parseDouble(sTodayOut);
            } catch(Exception e) { }
        }


        sumInAmount = sumIn;
        sumOutAmount = sumOut;

        // Same conversion as the period net: day in "200" and out "50" give "150".
        BigDecimal bigDecimal = new BigDecimal(sumInAmount - sumOutAmount);
        String szMonthTotal = bigDecimal.toString();
        tv_total_today.setText(CommonUtil.toMoneyFormat(mContext, szMonthTotal));
    }

    /**
     * from and to are not used; entries are numbered 1, 2, 3 and so on in their current
     * multiItemArr order into data17, saved, and then the list is reloaded from the database. Any
     * failure is swallowed and the old order stays on screen.
     */
    @Override
    public void onDrop(int from, int to) {
        try {
            int pos = 0;
            for (MultiItemExtend item :  multiItemArr) {
                pos++;
                item.data17 = "" + pos;
            }
            sqliteProc.setLedgerDetailSort(multiItemArr);
            getLedgerDetailList();
        } catch(Exception e) { }
    }

    /**
     * Hands the holder to ItemTouchHelper so a drag can start from something other than a long
     * press.
     */
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }
}
