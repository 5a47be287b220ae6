/*
 * Shows schedule and memo search results for a keyword, taken either from the launching intent's
 * "keyword" extra or typed into the search field. Rows come from the SQLite helper and go to a
 * list adapter. getSearchData rebuilds the list with the chosen sort order, either one row per
 * entry or one row per schedule, depending on a saved filter preference. The adapters post row
 * events to mHandler: what 2000 opens a detail screen, and what 2001 flips an entry's check flag,
 * writes it to the database and refreshes the home-screen widgets. When grouping is on and a
 * tapped row covers several entries, a picker dialog lists them first, and flags on the
 * application object trigger reloads here and on the main screen.
 */
package kr.co.cysaria.schmemo.activity;

import static android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.WidgetDdayProvider;
import kr.co.cysaria.schmemo.WidgetMemoProvider;
import kr.co.cysaria.schmemo.WidgetProvider;
import kr.co.cysaria.schmemo.WidgetProviderLine;
import kr.co.cysaria.schmemo.WidgetProviderTwoWeeksLine;
import kr.co.cysaria.schmemo.WidgetProviderWeekLine;
import kr.co.cysaria.schmemo.WidgetTodayProvider;
import kr.co.cysaria.schmemo.adapter.SchFilterDateAdapter;
import kr.co.cysaria.schmemo.adapter.SchSearchAdapter;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectOptionDialog;
import kr.co.cysaria.schmemo.util.SoftKeyboardLsnedRelativeLayout;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Holds the current result list, the sort state and the theme colors that the handler, the click
 * listeners and getSearchData all share.
 */
public class SchSearchListActivity extends BaseActivity {
    /**
     * Rows shown by listAdapter, indexed by the positions the adapters report in msg.arg1.
     * getSearchData replaces this reference with the list the database returns, so the adapter
     * must be handed the new list each time through setCalendarItemArr.
     */
    private ArrayList<CalendarItem> calendarItemArr = new ArrayList<>();
    private SQLiteProc sqliteProc;
    private ListView lv_info;
    private SchSearchAdapter listAdapter;
    private TextView tv_empty, tv_title, tv_input_empty;
    private RelativeLayout rl_back, rl_search, rl_sort;
    private ImageView iv_back, iv_sort, iv_search;
    private LinearLayout ll_root, ll_title, ll_search_bg;

    private SoftKeyboardLsnedRelativeLayout sk_layout;
    private EditText et_keyword;
    private SchMemoApplication m_app;
    /**
     * Refreshed from CommonUtil.paymentCheck in onCreate and again on every resume.
     */
    private boolean isPayment = false;

    private AlertDialog ad;
    /**
     * One of "DESC", "ASC" or "WORD". getSearchData maps it to sortQuery, and every new search
     * from the search button resets it to "DESC".
     */
    private String sort = "DESC";
    /**
     * ORDER BY clause passed to the SQLite helper. Its starting value matches the "DESC" default,
     * so a search behaves the same before any sort option is picked.
     */
    private String sortQuery = "ORDER BY start_date DESC";
    /**
     * Text of the last search that actually ran. It is seeded from the intent and then copied from
     * the field by the search button. The sort options only act while it is non-empty.
     */
    private String keyword = "";

    // dark mode
    private int bgColor = 0, alertDialogColor = 0, textColor = 0;
    /**
     * Read from the "filterOption" preferences in onCreate. When true, searches return one row per
     * schedule, and clicks and toggles first look up all entries of that schedule by schIdx.
     */
    private boolean isFilterGroup = false;

    /**
     * Main-looper handler shared with both adapters. It also runs the delayed focus and scroll
     * tasks, so all list and dialog work stays on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        public void handleMessage(Message msg){
            switch (msg.what) {
                // Row tap. arg1 is the tapped position in calendarItemArr.
                case 2000: // 클릭
                    int posClick = msg.arg1;

                    if(isFilterGroup) {
                        // In group mode the tapped row stands for a whole schedule, and its schIdx
                        // is used to fetch every entry that belongs to it.
                        CalendarItem calendarItem = calendarItemArr.get(posClick);

                        if(calendarItem != null) {
                            // This local list shadows the field for the rest of the branch, so
                            // inside the dialog listener below, calendarItemArr means the group's
                            // entries, not the search results.
                            ArrayList<CalendarItem> calendarItemArr = sqliteProc.getSchSearchGroupItem(calendarItem.schIdx);
                            // A group with exactly one entry opens its detail directly. Zero or
                            // two or more entries fall to the else branch and get the picker
                            // dialog; an empty group shows a dialog with no rows.
                            if(calendarItemArr.size() == 1) {
                                try {
                                    // Hides the keyboard, makes the root focusable and then clears
                                    // focus from the search field, so focus has somewhere to move.
                                    // Any failure is ignored and navigation still goes ahead.
                                    InputMethodManager inputManager =
                                            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    inputManager.hideSoftInputFromWindow(
                                            et_keyword.getWindowToken(), 0);
                                    ll_root.setFocusable(true);
                                    ll_root.setFocusableInTouchMode(true);
                                    et_keyword.clearFocus();
                                } catch (Exception e) {}

                                // memoIdx above zero opens the full memo detail screen with its
                                // extra flags. Anything else, for example memoIdx 0, opens the
                                // pop-up detail screen with a fast fade.
                                if(calendarItemArr.get(0).memoIdx > 0) {
                                    Intent intent = new Intent(SchSearchListActivity.this, SchMemoDetailActivity.class);
                                    // With CLEAR_TOP and SINGLE_TOP, if the target activity is
                                    // already in the task, the activities above it are removed and
                                    // the existing instance receives the intent instead of a new
                                    // one being created.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.putExtra("idx", calendarItemArr.get(0).idx);
                                    intent.putExtra("isNoti", false);
                                    intent.putExtra("stackClear", false);
                                    intent.putExtra("date", "");
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(SchSearchListActivity.this, SchMemoDetailPopActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.putExtra("idx", calendarItemArr.get(0).idx);
                                    startActivity(intent);
                                    // Called right after startActivity, so the fade replaces the
                                    // default transition for this launch.
                                    overridePendingTransition(R.anim.fade_in_fast, R.anim.fade_out_fast);
                                }
                            } else {
                                try {
                                    final AlertDialog alertDialog;

                                    // The picker is built from sch_filter_list_view in the
                                    // AppDialog style. Its heading is the tapped row's title, and
                                    // its card is tinted with the theme bgColor.
                                    int style = R.style.AppDialog;
                                    AlertDialog.Builder builder = new AlertDialog.Builder(SchSearchListActivity.this, style);
                                    View dialogLayout = (LayoutInflater.from(SchSearchListActivity.this)).inflate(R.layout.sch_filter_list_view, null);

                                    builder.setView(dialogLayout);
                                    alertDialog = builder.create();

                                    ListView lv_info = dialogLayout.findViewById(R.id.lv_info);
                                    LinearLayout ll_body = dialogLayout.findViewById(R.id.ll_body);
                                    LinearLayout ll_top = dialogLayout.findViewById(R.id.ll_top);
                                    LinearLayout ll_bottom = dialogLayout.findViewById(R.id.ll_bottom);
                                    LinearLayout ll_root = dialogLayout.findViewById(R.id.ll_root);
                                    TextView tv_sch = dialogLayout.findViewById(R.id.tv_sch);

                                    CommonUtil.setFontTypeBold(SchSearchListActivity.this, tv_sch, 17);
                                    tv_sch.setText(CommonUtil.nvl(calendarItem.title));

                                    // dark mode
                                    try {
                                        ((GradientDrawable) ll_body.getBackground()).setColor(bgColor);
                                    } catch (Exception e) {}

                                    // Taps on the root, top and bottom areas around the card close
                                    // the picker.
                                    ll_root.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            alertDialog.dismiss();
                                        }
                                    });
                                    ll_top.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            alertDialog.dismiss();
                                        }
                                    });
                                    ll_bottom.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            alertDialog.dismiss();
                                        }
                                    });
                                    // This empty listener makes the card clickable, so taps inside
                                    // it are consumed there instead of falling through to the root
                                    // and closing the dialog.
                                    ll_body.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                        }
                                    });

                                    // The dialog adapter gets the same mHandler, so any messages
                                    // it posts are handled by this switch as well.
                                    SchFilterDateAdapter mAdapter = new SchFilterDateAdapter(SchSearchListActivity.this, calendarItemArr, mHandler);
                                    lv_info.setAdapter(mAdapter);

                                    // position here indexes the group's entries, not the search
                                    // results. The bounds check skips navigation for a stale
                                    // position, and the dialog is dismissed in either case.
                                    lv_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long time) {
                                            try {
                                                InputMethodManager inputManager =
                                                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                                inputManager.hideSoftInputFromWindow(
                                                        et_keyword.getWindowToken(), 0);
                                                SchSearchListActivity.this.ll_root.setFocusable(true);
                                                SchSearchListActivity.this.ll_root.setFocusableInTouchMode(true);
                                                et_keyword.clearFocus();
                                            } catch (Exception e) {}

                                            if(calendarItemArr.size() > position) {
                                                if(calendarItemArr.get(position).memoIdx > 0) {
                                                    Intent intent = new Intent(SchSearchListActivity.this, SchMemoDetailActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    intent.putExtra("idx", calendarItemArr.get(position).idx);
                                                    intent.putExtra("isNoti", false);
                                                    intent.putExtra("stackClear", false);
                                                    intent.putExtra("date", "");
                                                    startActivity(intent);
                                                } else {
                                                    Intent intent = new Intent(SchSearchListActivity.this, SchMemoDetailPopActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    intent.putExtra("idx", calendarItemArr.get(position).idx);
                                                    startActivity(intent);
                                                    overridePendingTransition(R.anim.fade_in_fast, R.anim.fade_out_fast);
                                                }
                                            }

                                            alertDialog.dismiss();
                                        }
                                    });

                                    // A transparent window background lets the layout's own card
                                    // drawable show through. Any failure while setting up the
                                    // window is ignored, and the dialog is shown anyway.
                                    try {
                                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                        alertDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                                        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
                                        params.windowAnimations = R.style.DialogAnimationStyle;
                                    } catch (Exception e) {
                                    }
                                    alertDialog.show();
                                } catch (Exception e) {
                                }
                            }
                        }
                    } else {
                        // Without grouping, each row is one entry, so posClick indexes the search
                        // results directly. The size check skips navigation when the position is
                        // past the end.
                        try {
                            InputMethodManager inputManager =
                                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.hideSoftInputFromWindow(
                                    et_keyword.getWindowToken(), 0);
                            ll_root.setFocusable(true);
                            ll_root.setFocusableInTouchMode(true);
                            et_keyword.clearFocus();
                        } catch (Exception e) {}

                        if(calendarItemArr.size() > posClick) {
                            if(calendarItemArr.get(posClick).memoIdx > 0) {
                                Intent intent = new Intent(SchSearchListActivity.this, SchMemoDetailActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("idx", calendarItemArr.get(posClick).idx);
                                intent.putExtra("isNoti", false);
                                intent.putExtra("stackClear", false);
                                intent.putExtra("date", "");
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(SchSearchListActivity.this, SchMemoDetailPopActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("idx", calendarItemArr.get(posClick).idx);
                                startActivity(intent);
                                overridePendingTransition(R.anim.fade_in_fast, R.anim.fade_out_fast);
                            }
                        }
                    }
                    break;
                    // Check toggle. idxTmp keeps the id of the tapped search row, so a later pick
                    // in the group dialog can tell whether it changed that same visible row.
                    case 2001: // 체크 토글
                        int position = msg.arg1;
                        final int idxTmp = calendarItemArr.get(position).idx;

                        if(isFilterGroup) {
                            CalendarItem calendarItem = calendarItemArr.get(position);

                            if(calendarItem != null) {
                                ArrayList<CalendarItem> calendarItemArr = sqliteProc.getSchSearchGroupItem(calendarItem.schIdx);
                                // A single-entry group toggles the visible row in place, the same
                                // way as the ungrouped path.
                                if(calendarItemArr.size() == 1) {
                                    // The flag flips as follows: 0 becomes 1, and any other value
                                    // becomes 0. For example, checkYn 1 gives 0 and checkYn 2 also
                                    // gives 0.
                                    int check = 0;
                                    if(SchSearchListActivity.this.calendarItemArr.get(position).checkYn == 0) {
                                        check = 1;
                                    } else {
                                        check = SchSearchListActivity.this.calendarItemArr.get(position).checkYn;
                                        check = 0;
                                    }

                                    // The database is written first, and then the same value is
                                    // copied into the in-memory row, so the redraw shows it
                                    // without running the query again.
                                    sqliteProc.setSchCheck(SchSearchListActivity.this.calendarItemArr.get(position).idx, check);
                                    SchSearchListActivity.this.calendarItemArr.get(position).checkYn = check;

                                    // Passes the same list back and notifies the adapter, so only
                                    // the changed row's check mark redraws.
                                    listAdapter.setCalendarItemArr(SchSearchListActivity.this.calendarItemArr);
                                    listAdapter.notifyDataSetChanged();
                                    // Broadcasts an update to every widget provider so their
                                    // displays pick up the new check state.
                                    widgetUpdate();
                                } else {
                                    try {
                                        final AlertDialog alertDialog;

                                        int style = R.style.AppDialog;
                                        AlertDialog.Builder builder = new AlertDialog.Builder(SchSearchListActivity.this, style);
                                        View dialogLayout = (LayoutInflater.from(SchSearchListActivity.this)).inflate(R.layout.sch_filter_list_view, null);

                                        builder.setView(dialogLayout);
                                        alertDialog = builder.create();

                                        ListView lv_info = dialogLayout.findViewById(R.id.lv_info);
                                        LinearLayout ll_body = dialogLayout.findViewById(R.id.ll_body);
                                        LinearLayout ll_top = dialogLayout.findViewById(R.id.ll_top);
                                        LinearLayout ll_bottom = dialogLayout.findViewById(R.id.ll_bottom);
                                        LinearLayout ll_root = dialogLayout.findViewById(R.id.ll_root);
                                        TextView tv_sch = dialogLayout.findViewById(R.id.tv_sch);

                                        CommonUtil.setFontTypeBold(SchSearchListActivity.this, tv_sch, 17);
                                        tv_sch.setText(CommonUtil.nvl(calendarItem.title));

                                        // dark mode
                                        try {
                                            ((GradientDrawable) ll_body.getBackground()).setColor(bgColor);
                                        } catch (Exception e) {}

                                        ll_root.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                alertDialog.dismiss();
                                            }
                                        });
                                        ll_top.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                alertDialog.dismiss();
                                            }
                                        });
                                        ll_bottom.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                alertDialog.dismiss();
                                            }
                                        });
                                        ll_body.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                            }
                                        });

                                        SchFilterDateAdapter mAdapter = new SchFilterDateAdapter(SchSearchListActivity.this, calendarItemArr, mHandler);
                                        lv_info.setAdapter(mAdapter);

                                        // A pick flips the chosen entry's flag with the same 0 to
                                        // 1, anything else to 0 rule. It writes the new value to
                                        // the database and shows a toast.
                                        lv_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long time) {
                                                int check = 0;
                                                if (calendarItemArr.get(position).checkYn == 0) {
                                                    check = 1;
                                                } else {
                                                    check = calendarItemArr.get(position).checkYn;
                                                    check = 0;
                                                }
                                                sqliteProc.setSchCheck(calendarItemArr.get(position).idx, check);

                                                CommonUtil.showToast(SchSearchListActivity.this, getString(R.string.filter_group_check_msg), Toast.LENGTH_SHORT);

                                                // 검색 목록에 즉시 반영
                                                if (calendarItemArr.get(position).idx == idxTmp) {
                                                    // The visible list changes only when the picked
                                                    // entry is the one whose row was tapped, and then
                                                    // the loop updates the first row with that idx. For
                                                    // example, with idxTmp 42, picking idx 42 updates
                                                    // the row, while picking idx 43 changes only the
                                                    // database and the widgets.
                                                    for (int i = 0; i < SchSearchListActivity.this.calendarItemArr.size(); i++) {
                                                        if (SchSearchListActivity.this.calendarItemArr.get(i).idx == idxTmp) {
                                                            SchSearchListActivity.this.calendarItemArr.get(i).checkYn = check;
                                                            break;
                                                        }
                                                    }

                                                    listAdapter.setCalendarItemArr(SchSearchListActivity.this.calendarItemArr);
                                                    listAdapter.notifyDataSetChanged();
                                                }

                                                // Widgets are refreshed whichever entry was picked,
                                                // because the database changed in both cases.
                                                widgetUpdate();

                                                alertDialog.dismiss();
                                            }
                                        });

                                        try {
                                            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                            alertDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                                            WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
                                            params.windowAnimations = R.style.DialogAnimationStyle;
                                        } catch (Exception e) {
                                        }
                                        alertDialog.show();
                                    } catch (Exception e) {
                                    }
                                }
                            } else {
                                // A null row in group mode falls back to the plain toggle on the
                                // tapped position.
                                int check = 0;
                                if(SchSearchListActivity.this.calendarItemArr.get(position).checkYn == 0) {
                                    check = 1;
                                } else {
                                    check = SchSearchListActivity.this.calendarItemArr.get(position).checkYn;
                                    check = 0;
                                }

                                sqliteProc.setSchCheck(SchSearchListActivity.this.calendarItemArr.get(position).idx, check);
                                SchSearchListActivity.this.calendarItemArr.get(position).checkYn = check;

                                listAdapter.setCalendarItemArr(SchSearchListActivity.this.calendarItemArr);
                                listAdapter.notifyDataSetChanged();
                                widgetUpdate();
                            }
                        } else {
                            // Ungrouped toggle. The tapped row is the entry itself, so the
                            // database and the in-memory row are updated together.
                            int check = 0;
                            if(calendarItemArr.get(position).checkYn == 0) {
                                check = 1;
                            } else {
                                check = calendarItemArr.get(position).checkYn;
                                check = 0;
                            }

                            sqliteProc.setSchCheck(calendarItemArr.get(position).idx, check);
                            calendarItemArr.get(position).checkYn = check;

                            listAdapter.setCalendarItemArr(calendarItemArr);
                            listAdapter.notifyDataSetChanged();
                            widgetUpdate();
                        }

                        // mainReload is set on every path through this case, including when only
                        // the picker dialog was opened and nothing has been toggled yet.
                        if(m_app != null) {
                            m_app.mainReload = true;
                        }
                        break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState){
        // Wires up the views, the database helper and an empty adapter. It then either focuses the
        // search field or runs the search for the passed keyword.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sch_search_list);

        Intent intent = getIntent();

        // This may be null when the extra is missing. Every check below passes it through
        // CommonUtil.nvl before comparing it with the empty string.
        keyword = intent.getStringExtra("keyword");

        m_app = (SchMemoApplication) getApplication();

        lv_info = (ListView) findViewById(R.id.lv_info);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        rl_back = findViewById(R.id.rl_back);
        rl_search = findViewById(R.id.rl_search);
        rl_sort = findViewById(R.id.rl_sort);
        et_keyword = findViewById(R.id.et_keyword);
        tv_input_empty = findViewById(R.id.tv_input_empty);
        tv_title = findViewById(R.id.tv_title);
        ll_root = findViewById(R.id.ll_root);
        iv_back = findViewById(R.id.iv_back);
        iv_sort = findViewById(R.id.iv_sort);
        ll_title = findViewById(R.id.ll_title);
        iv_search = findViewById(R.id.iv_search);
        ll_search_bg = findViewById(R.id.ll_search_bg);

        sk_layout = findViewById(R.id.sk_layout);

        InsetUtil.applySystemBarsPadding(ll_root);

        // Database helper used by getSearchData and by the toggle and group lookups in mHandler.
        sqliteProc = new SQLiteProc(this);

        setOnClickEvent();

        calendarItemArr.clear();
        // The adapter starts on the field's empty list. getSearchData later gives it each new
        // result list.
        listAdapter = new SchSearchAdapter(this, calendarItemArr, mHandler);
        lv_info.setAdapter(listAdapter);

        sk_layout.addSoftKeyboardLsner(new SoftKeyboardLsnedRelativeLayout.SoftKeyboardLsner() {
            @Override
            public void onSoftKeyboardShow(int keyboardHeight) {

            }

            @Override
            public void onSoftKeyboardHide() {

            }
        });

        paymentCheck();

        // With no keyword, the field is focused and the keyboard opened from a task posted 100 ms
        // later on mHandler, rather than immediately.
        if(CommonUtil.nvl(keyword).equals("")) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    et_keyword.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(et_keyword, 0);
                }
            }, 100);
        }

        lv_info.setFastScrollAlwaysVisible(false);

        setFontStyle();

        SharedPreferences sharedPreferences = getSharedPreferences("filterOption", MODE_PRIVATE);
        // This is read before the performClick below, so the first search already uses the saved
        // grouping setting.
        isFilterGroup = sharedPreferences.getBoolean("isFilterGroup", false);

        // With a keyword, the field is filled and the search button's click path runs. That path
        // copies the field text back into keyword, resets sort to "DESC" and calls
        // getSearchData(true).
        if(!CommonUtil.nvl(keyword).equals("")) {
            et_keyword.setText(CommonUtil.nvl(keyword));
            rl_search.performClick();
        }
    }

    /**
     * Applies fonts, then reads the theme from UserManager and colors the status bar, title bar,
     * texts, icons and search box. bgColor and alertDialogColor are kept in fields for later
     * dialog use.
     */
    private void setFontStyle() {
        CommonUtil.setFontTypeBold(this, tv_title, 16);
        CommonUtil.setFontType(this, et_keyword, 15);
        CommonUtil.setFontType(this, tv_input_empty, 13);
        CommonUtil.setFontType(this, tv_empty, 15);

        // dark mode
        int isDarkMode = UserManager.getInstance().isDarkMode;
        int iconType = UserManager.getInstance().iconType;
        bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        int pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        int disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        alertDialogColor = UserManager.getInstance().alertDialogColor;
        int lineColor = UserManager.getInstance().lineColor;
        int statusTextColor = UserManager.getInstance().statusTextColor;
        int nextBgColor = UserManager.getInstance().nextBgColor;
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

        // 커스텀 스타일 적용
        try {
            // The status bar takes bgColor. statusTextColor 0 selects dark status icons: on API 30
            // and above through WindowInsetsController, and on API 23 to 29 through the
            // light-status-bar system UI flag. Any exception leaves the bar as it was.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowInsetsController insetsController = getWindow().getDecorView().getWindowInsetsController();
                    if (statusTextColor == 0) {
                        insetsController.setSystemBarsAppearance(APPEARANCE_LIGHT_STATUS_BARS, APPEARANCE_LIGHT_STATUS_BARS);
                    } else {
                        // Passing 0 with the APPEARANCE_LIGHT_STATUS_BARS mask clears only that
                        // bit, giving light icons.
                        insetsController.setSystemBarsAppearance(0, APPEARANCE_LIGHT_STATUS_BARS);
                    }
                } else {
                    if (statusTextColor == 0) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }
        } catch (Exception e) {}

        ll_root.setBackgroundColor(bgColor);
        tv_title.setTextColor(textColor);
        et_keyword.setTextColor(textColor);
        tv_input_empty.setTextColor(textColor);
        tv_empty.setTextColor(textColor);
        et_keyword.setHintTextColor(disableTextColor);
        iv_back.setColorFilter(color9);
        iv_sort.setColorFilter(color9);
        iv_search.setColorFilter(color9);

        ll_title.setBackgroundColor(color2);

        // The search box background is recolored only if it is a GradientDrawable. Otherwise the
        // cast throws, the exception is ignored, and the box keeps its original color.
        try {
            ((GradientDrawable) ll_search_bg.getBackground()).setColor(color25);
        } catch (Exception e) {}
    }

    /**
     * Reruns the query for keyword with the current sort and pushes the new list to the adapter.
     * It then optionally jumps to the first row and switches between the list and the empty
     * message.
     */
    private void getSearchData(boolean isScrollTop) {
        // This empties the old list, which the adapter still holds until setCalendarItemArr below
        // hands it the new one.
        calendarItemArr.clear();

        // An unrecognized sort value leaves sortQuery as it was, so the previous ordering stays in
        // effect.
        if(CommonUtil.nvl(sort).equals("DESC")) {
            sortQuery = "ORDER BY start_date DESC";
        } else if(CommonUtil.nvl(sort).equals("ASC")) {
            sortQuery = "ORDER BY start_date ASC";
        } else if(CommonUtil.nvl(sort).equals("WORD")) {
            // "WORD" orders by title first, then by start date ascending within equal titles.
            sortQuery = "ORDER BY title, start_date ASC";
        }

        // Both calls return a new list that replaces the field. Grouped results carry schIdx,
        // which the handler uses to expand a row.
        if(isFilterGroup) {
            calendarItemArr = sqliteProc.getSchSearchGroupList(keyword, sortQuery);
        } else {
            calendarItemArr = sqliteProc.getSchSearchList(keyword, sortQuery);
        }

        listAdapter.setCalendarItemArr(calendarItemArr);
        listAdapter.notifyDataSetChanged();

        // The jump to row 0 is posted 50 ms later on mHandler instead of running inline. It is
        // used after a new search or sort, but not on resume reloads.
        if(isScrollTop) {
            try {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lv_info.setSelection(0);
                    }
                }, 50);
            } catch (Exception e) {}
        }

        // With no results, the list is hidden and the empty message shown. Fast scroll is only
        // shown while there are rows.
        if(calendarItemArr.size() == 0) {
            tv_empty.setVisibility(View.VISIBLE);
            lv_info.setVisibility(View.GONE);
            lv_info.setFastScrollAlwaysVisible(false);
        } else {
            tv_empty.setVisibility(View.GONE);
            lv_info.setVisibility(View.VISIBLE);
            lv_info.setFastScrollAlwaysVisible(true);
        }
    }

    private void paymentCheck() {
        isPayment = CommonUtil.paymentCheck(this);
    }

    @Override
    protected void onResume() {
        // Reloads results, keeping the scroll position, when another screen has set schDateUpdate
        // or memoReload on the application. Each flag is cleared before its reload, and if both
        // are set, the query runs twice.
        super.onResume();

        // Refreshes isPayment on every return to this screen.
        isPayment = CommonUtil.paymentCheck(SchSearchListActivity.this);

        if(m_app != null) {
            if(m_app.schDateUpdate) {
                m_app.schDateUpdate = false;
                getSearchData(false);
            }

            if(m_app.memoReload) {
                m_app.memoReload = false;
                getSearchData(false);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Registers the search, typing, keyboard action, back and sort handlers, all of which end up
     * in getSearchData or finish.
     */
    private void setOnClickEvent() {
        // Blank field text shows the input-empty message and leaves both keyword and the current
        // results unchanged. Otherwise the text becomes keyword, sort resets to "DESC", and the
        // list reloads scrolled to the top.
        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_keyword.getWindowToken(), 0);

                if(CommonUtil.nvl(et_keyword.getText().toString()).equals("")) {
                    tv_input_empty.setVisibility(View.VISIBLE);
                } else {
                    keyword = et_keyword.getText().toString();
                    tv_input_empty.setVisibility(View.GONE);
                    sort = "DESC";

                    getSearchData(true);
                }
            }
        });

        // Any edit hides the input-empty message that a blank search showed.
        et_keyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                tv_input_empty.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Every editor action from the keyboard goes through the search button's handler.
        // Returning true marks the action as handled.
        et_keyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                rl_search.performClick();
                return true;
            }
        });

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Offers three sort choices mapped to "DESC", "ASC" and "WORD". Each choice reruns the
        // search scrolled to the top.
        rl_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final SelectOptionDialog dlg = SelectOptionDialog.newInstance(2, "",
                        getResources().getString(R.string.sch_sort_title_v2),
                        getResources().getString(R.string.sch_sort_msg_v2),
                        getResources().getString(R.string.sort_0),
                        getResources().getString(R.string.sort_1),
                        getResources().getString(R.string.sort_3),
                        getResources().getString(R.string.cancel), 4);

                dlg.setListener(new SelectOptionDialog.SelectOptionDialogListener() {
                    @Override
                    public void onSelectBtn1() {
                        // Uses the stored keyword, not the current field text. Before any search
                        // has run it only hides the keyboard, and sort stays unchanged.
                        if(!CommonUtil.nvl(keyword).equals("")) {
                            sort = "DESC";

                            getSearchData(true);
                        } else {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(et_keyword.getWindowToken(), 0);
                        }
                    }

                    @Override
                    public void onSelectBtn2() {
                        if(!CommonUtil.nvl(keyword).equals("")) {
                            sort = "ASC";

                            getSearchData(true);
                        } else {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(et_keyword.getWindowToken(), 0);
                        }
                    }

                    @Override
                    public void onSelectBtn3() {
                        if(!CommonUtil.nvl(keyword).equals("")) {
                            sort = "WORD";

                            getSearchData(true);
                        } else {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(et_keyword.getWindowToken(), 0);
                        }
                    }

                    // The fourth button and cancel leave the sort and the list unchanged.
                    @Override
                    public void onSelectBtn4() {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                dlg.show(getSupportFragmentManager(), "SelectOptionDialog");
            }
        });
    }

    /**
     * Sends ACTION_APPWIDGET_UPDATE to each of the seven widget provider classes, with that
     * provider's current widget ids. Each send sits in its own try block, so one failure does not
     * stop the rest.
     */
    private void widgetUpdate() {
        try {
            Intent intent = new Intent(SchSearchListActivity.this, WidgetProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager widgetManager = AppWidgetManager.getInstance(SchSearchListActivity.this);
            // The ids are all placed widgets of this provider class. The intent carries them under
            // EXTRA_APPWIDGET_IDS, so the provider's update runs for those ids.
            int[] ids = widgetManager.getAppWidgetIds(new ComponentName(SchSearchListActivity.this, WidgetProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch (Exception e) {}

        try {
            Intent intent = new Intent(SchSearchListActivity.this, WidgetProviderLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager widgetManager = AppWidgetManager.getInstance(SchSearchListActivity.this);
            int[] ids = widgetManager.getAppWidgetIds(new ComponentName(SchSearchListActivity.this, WidgetProviderLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch (Exception e) {}

        try {
            Intent intent = new Intent(SchSearchListActivity.this, WidgetTodayProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            // From this provider on, the manager and component are built from the application
            // context instead of the activity. Both refer to the same package, so they name the
            // same component.
            AppWidgetManager widgetManager = AppWidgetManager.getInstance(getApplication());
            int[] ids = widgetManager.getAppWidgetIds(new ComponentName(getApplication(), WidgetTodayProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch (Exception e) {}

        try {
            Intent intent = new Intent(SchSearchListActivity.this, WidgetMemoProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager widgetManager = AppWidgetManager.getInstance(getApplication());
            int[] ids = widgetManager.getAppWidgetIds(new ComponentName(getApplication(), WidgetMemoProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch (Exception e) {}

        try {
            Intent intent = new Intent(SchSearchListActivity.this, WidgetDdayProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager widgetManager = AppWidgetManager.getInstance(getApplication());
            int[] ids = widgetManager.getAppWidgetIds(new ComponentName(getApplication(), WidgetDdayProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch (Exception e) {}

        try {
            Intent intent = new Intent(SchSearchListActivity.this, WidgetProviderWeekLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager widgetManager = AppWidgetManager.getInstance(getApplication());
            int[] ids = widgetManager.getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderWeekLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch (Exception e) {}

        try {
            Intent intent = new Intent(SchSearchListActivity.this, WidgetProviderTwoWeeksLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager widgetManager = AppWidgetManager.getInstance(getApplication());
            int[] ids = widgetManager.getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderTwoWeeksLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch (Exception e) {}
    }
}
