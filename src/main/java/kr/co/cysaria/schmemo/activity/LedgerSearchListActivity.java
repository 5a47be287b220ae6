/*
 * Searches ledger entries for a typed keyword, shows them in a list grouped under date-value
 * header rows, and opens an edit screen for a tapped row. A search click stores the keyword and
 * calls getLedgerList. That method shows a progress dialog and, after a short post, runs
 * SQLiteProc.getLedgerSearchList on an RxJava io thread. The result returns on the main thread
 * into multiItemArrTmp, and a what-100 message makes mHandler run getLedgerListProc, which links
 * transfer pairs, inserts header rows and refreshes the adapter. mHandler, also handed to the
 * adapter, takes what-2013 messages carrying a row position and launches one of two edit
 * activities; an OK result from either reruns the search and raises reload flags on the
 * application object.
 */
package kr.co.cysaria.schmemo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.adapter.LedgerSearchListAdapter;
import kr.co.cysaria.schmemo.model.MultiItemExtend;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.MyProgressDialog;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

public class LedgerSearchListActivity extends BaseActivity {
    private final static int MEMO_DETAIL_ACT = 100;
    private final static int MEMO_CHECK_ACT = 200;

    /**
     * Application object whose isLedgerMonthUpdate and isLedgerBalanceReload flags are set after a
     * successful edit, so other screens can tell that ledger data changed.
     */
    private SchMemoApplication m_app;
    
    private LinearLayout ll_root, ll_title;
    private RelativeLayout rl_back, rl_search;

    private EditText et_keyword;
    private TextView tv_title, tv_empty, tv_input_empty;

    private ListView lv_info;
    private LedgerSearchListAdapter adapter;
    private SQLiteProc sqliteProc;
    private ImageView iv_back, iv_search;

    /**
     * Display list owned jointly with the adapter: header rows (itemType 0) mixed with entry rows
     * (itemType 1), rebuilt in place by getLedgerListProc.
     */
    private ArrayList<MultiItemExtend> multiItemArr = new ArrayList<>();
    /**
     * Raw rows from the last query; getLedgerListProc filters it in place, leaving only the rows
     * that are not linked incoming transfers.
     */
    private ArrayList<MultiItemExtend> multiItemArrTmp = new ArrayList<>();

    private LinearLayout ll_search_bg;
    
    private boolean isPayment = false;
    /**
     * Last submitted search text; it is kept so that an edit result can rerun the same query
     * without reading the EditText again.
     */
    private String keyword = "";
    private String flag = "";
    private int tagIdx = 0;
    private int touchIdx = 0;

    /**
     * Date value of the most recent header row; it is carried across loop iterations in
     * getLedgerListProc and reset by that loop's first row.
     */
    private String lastYearMonth = "";

    private ActivityResultLauncher<Intent> launcher_LedgerDetailEdit;
    private ActivityResultLauncher<Intent> launcher_LedgerTransferEdit;

    private MyProgressDialog mProgressDialog;

    /**
     * Subscription of the running query; it is disposed before a new query starts and in
     * onDestroy, so a stale result cannot overwrite newer data or reach a destroyed activity.
     */
    private Disposable backgroundTask;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ledger_search_list);

        Intent intent = getIntent();
        flag = intent.getStringExtra("flag");
        tagIdx = intent.getIntExtra("tagIdx", 0);

        // Cast is valid only while the manifest's application class is SchMemoApplication;
        // otherwise it throws ClassCastException here.
        m_app = (SchMemoApplication) getApplication();

        lv_info = (ListView) findViewById(R.id.lv_info);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        et_keyword = (EditText) findViewById(R.id.et_keyword);
        tv_input_empty = (TextView) findViewById(R.id.tv_input_empty);
        rl_search = (RelativeLayout) findViewById(R.id.rl_search);
        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        iv_search = (ImageView) findViewById(R.id.iv_search);
        ll_search_bg = (LinearLayout) findViewById(R.id.ll_search_bg);

        InsetUtil.applySystemBarsPadding(ll_root);
        
        sqliteProc = new SQLiteProc(this);
        // The adapter gets the same multiItemArr instance and mHandler, so list changes and row
        // messages travel through these shared objects.
        adapter = new LedgerSearchListAdapter(this, multiItemArr, mHandler);
        lv_info.setAdapter(adapter);

        tv_empty.setText(R.string.memo_search_empty);

        setOnClickEvent();
        paymentCheck();

        // Focus goes to the keyword box first; the keyboard is requested 100 ms later through
        // mHandler instead of at once, and onDestroy clears mHandler so this post cannot run after
        // the activity is gone.
        et_keyword.requestFocus();
        
        mHandler.postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(et_keyword, 0);
            }
        }, 100);

        setFontStyle();
        // Must stay inside onCreate: AndroidX requires registerForActivityResult before the
        // activity reaches STARTED, and it throws if called later.
        setResultLauncher();
    }

    /**
     * Applies fonts and the user's theme colors read from the UserManager singleton; of the many
     * colors read here, the code applies only bgColor, textColor, disableTextColor, color2, color9
     * and color25.
     */
    private void setFontStyle() {
        CommonUtil.setFontTypeBold(this, tv_title, 16);
        CommonUtil.setFontType(this, et_keyword, 15);
        CommonUtil.setFontType(this, tv_input_empty, 13);
        CommonUtil.setFontType(this, tv_empty, 15);

        int isDarkMode = UserManager.getInstance().isDarkMode;
        int iconType = UserManager.getInstance().iconType;

        int bgColor = UserManager.getInstance().bgColor;
        int textColor = UserManager.getInstance().textColor;
        int pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        int disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        int alertDialogColor = UserManager.getInstance().alertDialogColor;
        int lineColor = UserManager.getInstance().lineColor;
        int focusTextColor = UserManager.getInstance().focusTextColor;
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
        int color25 = UserManager.getInstance().color25;

        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Status bar takes the page background color so the bar and ll_root look continuous.
            window.setStatusBarColor(bgColor);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 23 버전 이상일 때
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // 30 버전 이상일 때
                    WindowInsetsController wic = getWindow().getDecorView().getWindowInsetsController();
                    // A statusTextColor of 0 selects the light-status-bar appearance (dark icons).
                    // API 30+ uses WindowInsetsController, API 23–29 uses the older system UI
                    // flag, and below 23 the icon style is left alone.
                    if (statusTextColor == 0) {
                        wic.setSystemBarsAppearance( WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    } else {
                        wic.setSystemBarsAppearance( 0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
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
        et_keyword.setTextColor(textColor);
        tv_input_empty.setTextColor(textColor);
        tv_empty.setTextColor(textColor);
        et_keyword.setHintTextColor(disableTextColor);
        iv_back.setColorFilter(color9);
        iv_search.setColorFilter(color9);

        ll_title.setBackgroundColor(color2);

        // Recolors the search box's drawable while keeping its shape; if the background is not a
        // GradientDrawable the cast throws, is ignored, and the layout's own color stays.
        try {
            ((GradientDrawable) ll_search_bg.getBackground()).setColor(color25);
        } catch (Exception e){}
    }

    private void paymentCheck() {
        // Stores the purchase state reported by CommonUtil.paymentCheck.
        isPayment = CommonUtil.paymentCheck(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on every resume so a purchase completed on another screen is picked up when
        // the user returns.
        isPayment = CommonUtil.paymentCheck(this);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending Runnable and message, including the delayed keyboard,
        // scroll and query posts, so none runs against destroyed views.
        mHandler.removeCallbacksAndMessages(null);
        if (backgroundTask != null) {
            backgroundTask.dispose();
        }
        circleProgressDismiss();
        super.onDestroy();
    }

    /**
     * Entry point for every search: the dialog is shown first, and the query starts 100 ms later
     * on mHandler.
     */
    private void getLedgerList() {
        circleProgressShow();

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getLedgerListAsyncTask();
            }
        }, 100);
    }

    /**
     * Disposing the previous subscription first means only the latest keyword's result is
     * delivered, even when searches are fired back to back.
     */
    private void getLedgerListAsyncTask() {
        if (backgroundTask != null) {
            backgroundTask.dispose();
        }
        backgroundTask = Observable.fromCallable(() -> {
            // Runs on an io thread; only sqliteProc and the keyword string are touched here, while
            // views and lists are changed later on the main thread.
            return sqliteProc.getLedgerSearchList(keyword);
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Consumer<ArrayList<MultiItemExtend>>() {
            @Override
            public void accept(ArrayList<MultiItemExtend> result) {
                // The result replaces multiItemArrTmp as a whole, on the main thread, and
                // getLedgerListProc reads it from there.
                multiItemArrTmp = result;
                // The list is not built directly in this callback: message 100 goes through
                // mHandler so the rebuild and the dialog dismissal run together in handleMessage.
                Message msg = mHandler.obtainMessage();
                msg.what = 100;
                msg.arg1 = 1;
                mHandler.sendMessage(msg);

                // fromCallable emits a single item, so the subscription is finished once it is
                // delivered and can be released here.
                backgroundTask.dispose();
            }
        }, throwable -> {

        });
    }

    /**
     * Turns the raw query rows into the display list. First, each linked incoming transfer is
     * folded into its outgoing row. Then a header row is inserted wherever the date value (data16)
     * changes.
     */
    private void getLedgerListProc() {
        try {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Posted 50 ms later so the list scrolls to the top after the adapter refresh
                    // below has been applied.
                    lv_info.setSelection(0);
                }
            }, 50);
        } catch (Exception e) {
        }

        /** 이체 입금 내역 관련 처리 */
        multiItemArr.clear();

        // The copy is required because multiItemArrTmp is cleared on the next line and refilled
        // from this copy; filtering the same list while reading it would lose rows.
        ArrayList<MultiItemExtend> multiItemArrTmp2 = new ArrayList<>();
        multiItemArrTmp2.addAll(multiItemArrTmp);

        multiItemArrTmp.clear();
        ArrayList<MultiItemExtend> tmpArr = new ArrayList<>();

        for (int i=0; i<multiItemArrTmp2.size(); i++) {
            // A row counts as a linked incoming transfer when data18 is TRANSFER_IN and data20 is
            // non-empty; such rows are removed from display and kept in tmpArr for pairing.
            if (CommonUtil.nvl(multiItemArrTmp2.get(i).data18).equals("TRANSFER_IN")
                    && !CommonUtil.nvl(multiItemArrTmp2.get(i).data20).equals("")) {
                tmpArr.add(multiItemArrTmp2.get(i));
            } else {
                multiItemArrTmp.add(multiItemArrTmp2.get(i));
            }
        }

        try {
            if (tmpArr.size() > 0) {
                for (int i=0; i<tmpArr.size(); i++) {
                    for (int k=0; k<multiItemArrTmp.size(); k++) {
                        if (CommonUtil.nvl(multiItemArrTmp.get(k).data18).equals("TRANSFER_OUT")) {
                            // Pairs by comparing the incoming row's data20 with the outgoing row's
                            // idx as a string. For example, an incoming row with data20 "57"
                            // matches the TRANSFER_OUT row whose idx is 57, and only the first
                            // match is changed.
                            if (CommonUtil.nvl(tmpArr.get(i).data20).equals(multiItemArrTmp.get(k).idx+"")) {
                                // The outgoing row gets the incoming row's data7 in subData4 and
                                // is marked INOUT in subData5, so one list row stands for both
                                // sides of the transfer.
                                multiItemArrTmp.get(k).subData4 = tmpArr.get(i).data7;
                                multiItemArrTmp.get(k).subData5 = "INOUT";
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {}

        /** 날짜 중복 제거 처리 */
        for (int i=0; i<multiItemArrTmp.size(); i++) {
            // The first row always opens a header. A later row opens one only when its data16
            // differs from the previous header, so one header per value relies on the query
            // returning rows sorted by data16. For example, A, A, B gives header A, row, row,
            // header B, row.
            if (i == 0) {
                lastYearMonth = multiItemArrTmp.get(i).data16;

                MultiItemExtend multiItem = new MultiItemExtend();
                // itemType 0 marks a header that carries only data16, and itemType 1 marks a real
                // entry; the adapter receives both kinds in one list.
                multiItem.itemType = 0;
                multiItem.data16 = lastYearMonth;
                multiItemArr.add(multiItem);

                multiItemArrTmp.get(i).itemType = 1;

                multiItemArr.add(multiItemArrTmp.get(i));
            } else {
                if (!CommonUtil.nvl(lastYearMonth).equals(multiItemArrTmp.get(i).data16)) {
                    lastYearMonth = multiItemArrTmp.get(i).data16;

                    MultiItemExtend multiItem = new MultiItemExtend();
                    multiItem.itemType = 0;
                    multiItem.data16 = lastYearMonth;
                    multiItemArr.add(multiItem);

                    multiItemArrTmp.get(i).itemType = 1;

                    multiItemArr.add(multiItemArrTmp.get(i));
                } else {
                    multiItemArrTmp.get(i).itemType = 1;
                    multiItemArr.add(multiItemArrTmp.get(i));
                }
            }
        }

        // The adapter already holds this instance, so the set call and notify make it redraw the
        // rebuilt contents.
        adapter.setMultiItemArr(multiItemArr);
        adapter.notifyDataSetChanged();

        // Empty covers both "no matches" and "no rows at all"; the empty text then replaces the
        // list.
        if (multiItemArr.size() == 0) {
            tv_empty.setVisibility(View.VISIBLE);
            lv_info.setVisibility(View.GONE);
        } else {
            tv_empty.setVisibility(View.GONE);
            lv_info.setVisibility(View.VISIBLE);
        }
    }

    private void setOnClickEvent() {
        // Search button: hides the keyboard, then either shows the empty-input warning or stores
        // the keyword and starts the query. Blank input never reaches the database.
        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_keyword.getWindowToken(), 0);

                if (CommonUtil.nvl(et_keyword.getText().toString()).equals("")) {
                    tv_input_empty.setVisibility(View.VISIBLE);
                } else {
                    keyword = et_keyword.getText().toString();
                    tv_input_empty.setVisibility(View.GONE);

                    getLedgerList();
                }
            }
        });

        // Any editor action from the keyboard, whatever its action id, is routed through the
        // search button's click handler so both paths share the same checks; returning true
        // consumes the event.
        et_keyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                rl_search.performClick();
                return true;
            }
        });

        et_keyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides the empty-input warning as soon as the user starts typing again.
                tv_input_empty.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Both launchers react the same way to RESULT_OK: they rerun the search with the stored
     * keyword and flag the application so month and balance views reload. Any other result code
     * leaves everything unchanged.
     */
    public void setResultLauncher() {
        launcher_LedgerDetailEdit = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            result.getData();

                            getLedgerList();

                            if (m_app != null) {
                                m_app.isLedgerMonthUpdate = true;
                                m_app.isLedgerBalanceReload = true;
                            }
                        }
                    }
                }
        );

        launcher_LedgerTransferEdit = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            result.getData();

                            getLedgerList();

                            if (m_app != null) {
                                m_app.isLedgerMonthUpdate = true;
                                m_app.isLedgerBalanceReload = true;
                            }
                        }
                    }
                }
        );
    }
    
    /**
     * Bound to the main looper, so both the query-result message and row-click messages run on the
     * UI thread where views and multiItemArr may be touched.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    getLedgerListProc();
                    circleProgressDismiss();
                    break;
                // arg1 holds a position in multiItemArr, which includes header rows, so it must be
                // counted against the display list rather than the raw query rows.
                case 2013:
                    int pos = msg.arg1;

                    if (multiItemArr.get(pos) != null) {
                        int ledgerIdx = 0;
                        try {
                            // data2 is parsed as the ledger index; a missing or non-numeric value
                            // leaves it at 0.
                            ledgerIdx = Integer.parseInt(multiItemArr.get(pos).data2);
                        } catch (Exception e) {}

                        if (CommonUtil.nvl(multiItemArr.get(pos).data18).equals("TRANSFER_OUT")
                                || CommonUtil.nvl(multiItemArr.get(pos).data18).equals("TRANSFER_IN")) {
                            int targetIdx = 0;

                            // For a linked incoming transfer the transfer screen is opened on the
                            // outgoing row whose idx is stored in data20 (0 if unparsable). Any
                            // other transfer row is opened on its own idx.
                            if (CommonUtil.nvl(multiItemArr.get(pos).data18).equals("TRANSFER_IN")
                                    && !CommonUtil.nvl(multiItemArr.get(pos).data20).equals("")) {
                                if (!CommonUtil.nvl(multiItemArr.get(pos).data20).equals("")) {
                                    try {
                                        targetIdx = Integer.parseInt(multiItemArr.get(pos).data20);
                                    } catch (Exception e) {}
                                }
                            } else {
                                targetIdx = multiItemArr.get(pos).idx;
                            }

                            // Transfer rows go to the transfer editor with the ledger name from
                            // data10, while ordinary entries below use data3; the two row kinds
                            // keep that name in different fields.
                            Intent intent = new Intent(LedgerSearchListActivity.this, LedgerTransFerEditActivity.class);
                            // CLEAR_TOP with SINGLE_TOP reuses an existing editor instance in this
                            // task instead of stacking a second copy.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                            intent.putExtra("ledgerIdx", ledgerIdx);
                            intent.putExtra("ledgerName", multiItemArr.get(pos).data10);
                            intent.putExtra("idx", targetIdx);

                            launcher_LedgerTransferEdit.launch(intent);
                        } else {
                            Intent intent = new Intent(LedgerSearchListActivity.this, LedgerDetailEditActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                            intent.putExtra("ledgerIdx", ledgerIdx);
                            intent.putExtra("ledgerName", multiItemArr.get(pos).data3);
                            intent.putExtra("idx", multiItemArr.get(pos).idx);

                            launcher_LedgerDetailEdit.launch(intent);
                        }
                    }

                case 0:
                default:
                    break;
            }
        }
    };

    private void circleProgressDismiss() {
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {}
    }

    /**
     * Any open dialog is dismissed first so mProgressDialog refers to only one dialog at a time.
     * Display errors are ignored, and then no dialog is shown for the search.
     */
    private void circleProgressShow() {
        circleProgressDismiss();

        try {
            mProgressDialog = MyProgressDialog.show(this, "", "", true, true, null);
        } catch (Exception e) {}
    }
}
