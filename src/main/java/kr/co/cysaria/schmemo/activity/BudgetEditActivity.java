/*
 * Edits one budget of a ledger, or creates a new one, and hands the outcome back to the calling
 * screen through the activity result. onCreate fills the form from one of three sources: a stored
 * row looked up by budgetIdx, an unsaved item passed back in the "budgetSaveItem" extra, or
 * defaults covering the current calendar month. The user sets a name, an amount and either a fixed
 * start/end range or a monthly repeat day. Saving either updates the row through SQLiteProc or
 * builds a new row in budgetInsertProc; a repeating budget's period is worked out from the `date`
 * field and the repeat day. The amount field switches between a grouped money display when
 * unfocused and a plain localized number while focused. The two calendar pickers return dates
 * through result launchers that are registered at the end of onCreate.
 */
package kr.co.cysaria.schmemo.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.Calendar;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.adapter.AlertListAdapter;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.BackPressEditText;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.LocalizedNumberFormatter;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectDeleteYnDialog;
import kr.co.cysaria.schmemo.util.SelectYnDialog;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Form state lives in the fields below and is read by the click handlers, so the order in which
 * onCreate sets those fields matters.
 */
public class BudgetEditActivity extends BaseActivity {
    private SchMemoApplication m_app;

    private SQLiteProc sqliteProc;

    private LinearLayout ll_root, ll_body, ll_top, ll_left, ll_right, ll_bottom, ll_end_date, ll_space2, ll_space1, ll_repeat, ll_repeat_date, ll_date;
    private EditText et_name;

    private TextView tv_ok, tv_title, tv_start_date_name, tv_s_date, tv_end_date_name, tv_e_date, tv_date_error, tv_dash, tv_check, tv_repeat, tv_repeat_date;
    private RelativeLayout rl_delete, rl_check, rl_list;
    private ImageView iv_delete, iv_list, iv_check, iv_repeat_date;

    /**
     * Index of the stored budget being edited; 0 means a new budget. A value above 0 shows the
     * delete button and makes save update the row in place. After an insert into the database it
     * is replaced with the new row's index.
     */
    private int budgetIdx = 0;
    /**
     * Ledger the budget belongs to. When it is not above 0, budgetInsertProc does not write to the
     * database and returns the built item to the caller instead.
     */
    private int ledgerIdx = 0;
    /**
     * Row loaded in onCreate when budgetIdx is above 0; the update branch of the save handler
     * writes its changes back into this same object.
     */
    private MultiItem multiItem = null;
    private String language = "";
    private int dateNotiType = 0;

    /**
     * Period bounds as year-month-day strings joined by hyphens, built in this class or returned
     * by the calendar picker; both are shown through setStartDate/setEndDate.
     */
    private String startDate = "";
    private String endDate = "";

    /**
     * Current state of the repeat checkbox. When true the date-range row is hidden and the period
     * is derived from repeatDay at save time.
     */
    private boolean isRepeat = false;
    /**
     * True when the budget was loaded as repeating. Save uses it to clear the ledger-wide repeat
     * setting once repeat has been switched off.
     */
    private boolean isLastRepeat = false;
    /**
     * Monthly repeat day as a string, "1" to "28" when picked from the list. It becomes "" when
     * repeat is off, so save parses it as 0.
     */
    private String repeatDay = "1";
    /**
     * Reference date from the intent. Its year and month anchor the repeat period, and it is
     * overwritten with the ledger's budget start date when the repeat day changes.
     */
    private String date = "";
    /**
     * Repeat day as loaded from the stored row. Save compares it with repeatDay to choose between
     * updating the row in place and rebuilding the ledger's budgets.
     */
    private String lastRepeatDay = "";

    /**
     * Theme values copied from UserManager in setFontStyle. color9 tints every icon, including the
     * repeat check image whenever it is swapped.
     */
    private int alertDialogColor=0, textColor=0, iconType=0, pointTextColor=0, pointBgColor=0, isDarkMode=0, bgColor=0, disableTextColor=0, color9=0;

    //금액 입력여부
    private boolean isMoneyEditFocus = false;
    /**
     * Amount input. Its back-press callback reformats the value the same way the keyboard's Done
     * action does.
     */
    private BackPressEditText et_budget;
    /**
     * Set by Done or back press just before setMoneyFormat rewrites the text. The next
     * afterTextChanged consumes it and clears focus instead of validating the input.
     */
    private boolean isMoneyEditEventEnterKey = false;

    /**
     * Both launchers are registered in setResultLauncher; the date-row click handlers call launch
     * on them.
     */
    private ActivityResultLauncher<Intent> launcher_CalendarStartPop;
    private ActivityResultLauncher<Intent> launcher_CalendarEndPop;

    /**
     * Main-thread handler used to delay keyboard requests; it is also passed to AlertListAdapter.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Steps run in a fixed order: views are found first, then theme values are read in
        // setFontStyle, then the form is filled (which needs color9 and dateNotiType), then
        // listeners and launchers are set up.
        super.onCreate(savedInstanceState);
        try{
            // The Android framework requires window features to be requested before
            // setContentView. Any exception is ignored, and the layout is still set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e){}
        setContentView(R.layout.activity_budget_edit);

        m_app =  (SchMemoApplication)getApplication();

        Intent intent = getIntent();
        // Missing int extras default to 0, which selects the new-budget path. A missing "date"
        // extra leaves the field null.
        budgetIdx = intent.getIntExtra("budgetIdx", 0);
        ledgerIdx = intent.getIntExtra("ledgerIdx", 0);
        MultiItem tmp_multiItem = (MultiItem) intent.getSerializableExtra("budgetSaveItem");
        date = intent.getStringExtra("date");

        ll_body = (LinearLayout) this.findViewById(R.id.ll_body);

        ll_top = (LinearLayout) this.findViewById(R.id.ll_top);
        ll_left = (LinearLayout) this.findViewById(R.id.ll_left);
        ll_right = (LinearLayout) this.findViewById(R.id.ll_right);
        ll_bottom = (LinearLayout) this.findViewById(R.id.ll_bottom);

        et_name = (EditText) this.findViewById(R.id.et_name);
        et_budget = (BackPressEditText) this.findViewById(R.id.et_budget);
        tv_ok = (TextView) this.findViewById(R.id.tv_ok);
        tv_title = (TextView) this.findViewById(R.id.tv_title);
        tv_start_date_name = (TextView) this.findViewById(R.id.tv_start_date_name);
        tv_s_date = (TextView) this.findViewById(R.id.tv_s_date);
        tv_end_date_name = (TextView) this.findViewById(R.id.tv_end_date_name);
        tv_e_date = (TextView) this.findViewById(R.id.tv_e_date);
        tv_date_error = (TextView) this.findViewById(R.id.tv_date_error);
        rl_delete = (RelativeLayout) this.findViewById(R.id.rl_delete);
        iv_delete = (ImageView) this.findViewById(R.id.iv_delete);
        tv_dash = (TextView) this.findViewById(R.id.tv_dash);
        ll_end_date = (LinearLayout) this.findViewById(R.id.ll_end_date);
        ll_space2 = (LinearLayout) this.findViewById(R.id.ll_space2);
        ll_space1 = (LinearLayout) this.findViewById(R.id.ll_space1);

        rl_check = (RelativeLayout) this.findViewById(R.id.rl_check);
        iv_check = (ImageView) this.findViewById(R.id.iv_check);
        tv_check = (TextView) this.findViewById(R.id.tv_check);

        ll_repeat = (LinearLayout) this.findViewById(R.id.ll_repeat);
        tv_repeat = (TextView) this.findViewById(R.id.tv_repeat);
        ll_repeat_date = (LinearLayout) this.findViewById(R.id.ll_repeat_date);
        tv_repeat_date = (TextView) this.findViewById(R.id.tv_repeat_date);
        iv_repeat_date = (ImageView) this.findViewById(R.id.iv_repeat_date);

        ll_date = (LinearLayout) this.findViewById(R.id.ll_date);
        rl_list = (RelativeLayout) this.findViewById(R.id.rl_list);
        iv_list = (ImageView) this.findViewById(R.id.iv_list);

        ll_root = (LinearLayout) this.findViewById(R.id.ll_root);
        // Pads the root layout by the system bar insets so the content is not drawn under the
        // status or navigation bar.
        InsetUtil.applySystemBarsPadding(ll_root);

        // onBackPressListener is a field initializer, so it already exists when onCreate runs.
        et_budget.setOnBackPressListener(onBackPressListener);

        sqliteProc = new SQLiteProc(this);

        // The language is later passed to getTitleDateFormat to localize both date labels.
        language = CommonUtil.getLocalesLanguage(this);
        CommonUtil.getLocalesCountry(this);

        //폰트
        setFontStyle();
        // The button that opens the budget list is shown only when the ledger already has at least
        // one budget.
        int budgetCnt = sqliteProc.budgetCount(ledgerIdx);
        if(budgetCnt > 0){
            rl_list.setVisibility(View.VISIBLE);
        }

        // The repeat check image is tinted with color9 here; this works because setFontStyle has
        // already copied that color.
        if(budgetIdx > 0){
            multiItem = sqliteProc.getBudgetInfo(budgetIdx);

            if(multiItem != null) {
                // Column mapping as this class uses it: data4 name, data5 amount, data6/data7
                // start/end, data10 "Y" for repeating, data12 repeat day. The amount is shown
                // already in money format.
                et_name.setText(CommonUtil.nvl(multiItem.data4));
                et_budget.setText(CommonUtil.toMoneyFormat(this, multiItem.data5));
                startDate = CommonUtil.nvl(multiItem.data6);
                endDate = CommonUtil.nvl(multiItem.data7);

                setStartDate();
                setEndDate();

                // For a repeating row, the checkbox shows as on, the repeat-day row replaces the
                // date row, and lastRepeatDay keeps the loaded day so save can tell whether it
                // changed.
                String rpt = CommonUtil.nvl(multiItem.data10);
                if(rpt.equals("Y")) {
                    isRepeat = true;
                    isLastRepeat = true;
                    repeatDay = CommonUtil.nvl(multiItem.data12);
                    tv_repeat_date.setText(repeatDay);
                    iv_check.setImageResource(R.drawable.check_on_svg);
                    iv_check.setColorFilter(color9);
                    ll_repeat.setVisibility(View.VISIBLE);
                    ll_date.setVisibility(View.GONE);
                    lastRepeatDay = repeatDay;
                }
                rl_delete.setVisibility(View.VISIBLE);
            }
        } else {
            // Unsaved item returned earlier by budgetInsertProc when there was no ledger; it is
            // shown with the same field mapping as a stored row.
            if(tmp_multiItem != null) {
                try {
                    et_name.setText(CommonUtil.nvl(tmp_multiItem.data4));
                    et_budget.setText(CommonUtil.toMoneyFormat(this, tmp_multiItem.data5));
                    startDate = CommonUtil.nvl(tmp_multiItem.data6);
                    endDate = CommonUtil.nvl(tmp_multiItem.data7);

                    setStartDate();
                    setEndDate();

                    String rpt = CommonUtil.nvl(tmp_multiItem.data10);
                    if(rpt.equals("Y")) {
                        isRepeat = true;
                        isLastRepeat = true;
                        repeatDay = CommonUtil.nvl(tmp_multiItem.data12);
                        tv_repeat_date.setText(repeatDay);
                        iv_check.setImageResource(R.drawable.check_on_svg);
                        iv_check.setColorFilter(color9);
                        ll_repeat.setVisibility(View.VISIBLE);
                        ll_date.setVisibility(View.GONE);
                    }

                    rl_delete.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    // Any failure while restoring falls back to the current month. Calendar.MONTH
                    // is zero-based, so 1 is added; for month index 2 the text is built from 3.
                    // Start is day 1, and end is the last day that getMonthLastDay reports for
                    // that year-month.
                    Calendar cal = Calendar.getInstance();
                    startDate = cal.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat((cal.get(Calendar.MONTH) + 1)) + "-" + CommonUtil.dateNotiFormat(1);
                    setStartDate();

                    endDate = cal.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat((cal.get(Calendar.MONTH) + 1)) + "-" + CommonUtil.getMonthLastDay(cal.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat((cal.get(Calendar.MONTH) + 1)));
                    setEndDate();
                }
            } else {
                // New budget with nothing to restore: the default period is the whole current
                // month, built as in the fallback above.
                Calendar cal = Calendar.getInstance();
                startDate = cal.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat((cal.get(Calendar.MONTH) + 1)) + "-" + CommonUtil.dateNotiFormat(1);
                setStartDate();

                endDate = cal.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat((cal.get(Calendar.MONTH) + 1)) + "-" + CommonUtil.getMonthLastDay(cal.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat((cal.get(Calendar.MONTH) + 1)));
                setEndDate();
            }
        }

        // The keyboard request is posted 100 ms later so it runs after onCreate returns and the
        // window is on screen. Errors are ignored.
        et_name.requestFocus();
        try {
            mHandler.postDelayed(new Runnable() { @Override public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(et_name, 0);
            } }, 100);
        } catch (Exception e) {}

        //이벤트 처리
        setOnClickEvent();
        // registerForActivityResult must be called before the activity reaches STARTED, so this
        // call has to stay in onCreate.
        setResultLauncher();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Hides the keyboard when the screen loses the foreground, so it does not stay open over
        // the next screen.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_name.getWindowToken(), 0);
    }

    private void setOnClickEvent(){
        // Formats the amount, then opens the budget list for this ledger with CLEAR_TOP|SINGLE_TOP
        // and closes this screen without setting a result, so nothing is saved.
        rl_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moneyEditClearFocus();

                Intent intent = new Intent(BudgetEditActivity.this, LedgerBudgetListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("ledgerIdx", ledgerIdx);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        // Toggles repeat. Turning it on resets repeatDay to "1"; turning it off sets it to "", so
        // the save handler parses 0.
        rl_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moneyEditClearFocus();

                if(isRepeat){
                    isRepeat = false;
                    iv_check.setImageResource(R.drawable.check_off_svg);
                    iv_check.setColorFilter(color9);
                    ll_repeat.setVisibility(View.GONE);
                    ll_date.setVisibility(View.VISIBLE);
                    repeatDay = "";
                } else {
                    isRepeat = true;
                    iv_check.setImageResource(R.drawable.check_on_svg);
                    iv_check.setColorFilter(color9);
                    ll_repeat.setVisibility(View.VISIBLE);
                    ll_date.setVisibility(View.GONE);
                    repeatDay = "1";
                }
            }
        });

        // The label next to the checkbox forwards its taps to the checkbox area.
        tv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_check.performClick();
            }
        });

        // Opens a list dialog for choosing the monthly repeat day. The choices stop at 28, a day
        // every month has.
        ll_repeat_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moneyEditClearFocus();

                try {
                    // One item per day, with the day number as a string in data1; AlertListAdapter
                    // displays these items.
                    ArrayList<MultiItem> nameItemArr = new ArrayList<>();

                    MultiItem nameItem1 = new MultiItem();
                    nameItem1.data1 = "1";
                    nameItemArr.add(nameItem1);
                    MultiItem nameItem2 = new MultiItem();
                    nameItem2.data1 = "2";
                    nameItemArr.add(nameItem2);
                    MultiItem nameItem3 = new MultiItem();
                    nameItem3.data1 = "3";
                    nameItemArr.add(nameItem3);
                    MultiItem nameItem4 = new MultiItem();
                    nameItem4.data1 = "4";
                    nameItemArr.add(nameItem4);
                    MultiItem nameItem5 = new MultiItem();
                    nameItem5.data1 = "5";
                    nameItemArr.add(nameItem5);
                    MultiItem nameItem6 = new MultiItem();
                    nameItem6.data1 = "6";
                    nameItemArr.add(nameItem6);
                    MultiItem nameItem7 = new MultiItem();
                    nameItem7.data1 = "7";
                    nameItemArr.add(nameItem7);
                    MultiItem nameItem8 = new MultiItem();
                    nameItem8.data1 = "8";
                    nameItemArr.add(nameItem8);
                    MultiItem nameItem9 = new MultiItem();
                    nameItem9.data1 = "9";
                    nameItemArr.add(nameItem9);
                    MultiItem nameItem10 = new MultiItem();
                    nameItem10.data1 = "10";
                    nameItemArr.add(nameItem10);
                    MultiItem nameItem11 = new MultiItem();
                    nameItem11.data1 = "11";
                    nameItemArr.add(nameItem11);
                    MultiItem nameItem12 = new MultiItem();
                    nameItem12.data1 = "12";
                    nameItemArr.add(nameItem12);
                    MultiItem nameItem13 = new MultiItem();
                    nameItem13.data1 = "13";
                    nameItemArr.add(nameItem13);
                    MultiItem nameItem14 = new MultiItem();
                    nameItem14.data1 = "14";
                    nameItemArr.add(nameItem14);
                    MultiItem nameItem15 = new MultiItem();
                    nameItem15.data1 = "15";
                    nameItemArr.add(nameItem15);
                    MultiItem nameItem16 = new MultiItem();
                    nameItem16.data1 = "16";
                    nameItemArr.add(nameItem16);
                    MultiItem nameItem17 = new MultiItem();
                    nameItem17.data1 = "17";
                    nameItemArr.add(nameItem17);
                    MultiItem nameItem18 = new MultiItem();
                    nameItem18.data1 = "18";
                    nameItemArr.add(nameItem18);
                    MultiItem nameItem19 = new MultiItem();
                    nameItem19.data1 = "19";
                    nameItemArr.add(nameItem19);
                    MultiItem nameItem20 = new MultiItem();
                    nameItem20.data1 = "20";
                    nameItemArr.add(nameItem20);
                    MultiItem nameItem21 = new MultiItem();
                    nameItem21.data1 = "21";
                    nameItemArr.add(nameItem21);
                    MultiItem nameItem22 = new MultiItem();
                    nameItem22.data1 = "22";
                    nameItemArr.add(nameItem22);
                    MultiItem nameItem23 = new MultiItem();
                    nameItem23.data1 = "23";
                    nameItemArr.add(nameItem23);
                    MultiItem nameItem24 = new MultiItem();
                    nameItem24.data1 = "24";
                    nameItemArr.add(nameItem24);
                    MultiItem nameItem25 = new MultiItem();
                    nameItem25.data1 = "25";
                    nameItemArr.add(nameItem25);
                    MultiItem nameItem26 = new MultiItem();
                    nameItem26.data1 = "26";
                    nameItemArr.add(nameItem26);
                    MultiItem nameItem27 = new MultiItem();
                    nameItem27.data1 = "27";
                    nameItemArr.add(nameItem27);
                    MultiItem nameItem28 = new MultiItem();
                    nameItem28.data1 = "28";
                    nameItemArr.add(nameItem28);

                    // The dialog uses a custom layout rather than builder items so the app theme
                    // can style the title and list.
                    AlertDialog.Builder builder = new AlertDialog.Builder(BudgetEditActivity.this, R.style.AppDialog);
                    LayoutInflater inflater= getLayoutInflater() ;
                    View view_dialog = inflater.inflate(R.layout.alert_list_view, null);
                    builder.setView(view_dialog);
                    AlertDialog dialog = builder.create();
                    try {
                        // A transparent window background lets the layout's own body shape show.
                        // Any window call that throws is ignored.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
                    } catch (Exception e){}

                    ListView lv_info = (ListView)view_dialog.findViewById(R.id.lv_info);
                    TextView tv_title = (TextView)view_dialog.findViewById(R.id.tv_title);
                    LinearLayout ll_body = (LinearLayout)view_dialog.findViewById(R.id.ll_body);
                    LinearLayout ll_top = (LinearLayout)view_dialog.findViewById(R.id.ll_top);
                    LinearLayout ll_bottom = (LinearLayout)view_dialog.findViewById(R.id.ll_bottom);
                    LinearLayout ll_root = (LinearLayout)view_dialog.findViewById(R.id.ll_root);

                    // The body background is recoloured only when it is a GradientDrawable; a
                    // failed cast is caught.
                    try {
                        ((GradientDrawable)ll_body.getBackground()).setColor(bgColor);
                    } catch (Exception e){}

                    // Taps on the root, top or bottom areas around the body close the dialog
                    // without changing the day.
                    ll_root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    ll_top.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    ll_bottom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    // swallow clicks on the dialog body so it isn't dismissed
                    ll_body.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });

                    // The title uses the theme text colour and a bold font at size 17.
                    tv_title.setTextColor(textColor);
                    CommonUtil.setFontTypeBold(BudgetEditActivity.this, tv_title, 17);
                    tv_title.setText(getResources().getString(R.string.ledger_budget_repeate_select));

                    AlertListAdapter adapter = new AlertListAdapter(BudgetEditActivity.this, nameItemArr, mHandler);
                    lv_info.setAdapter(adapter);
                    // A chosen row updates both the label and repeatDay. lastRepeatDay is left as
                    // it was, so save can detect the change.
                    lv_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            tv_repeat_date.setText(CommonUtil.nvl(nameItemArr.get(position).data1));
                            repeatDay = CommonUtil.nvl(nameItemArr.get(position).data1);
                            dialog.dismiss();
                        }
                    });

                    // Any exception while building the dialog is swallowed at the catch below, and
                    // no dialog appears.
                    dialog.show();

                } catch (Exception e){}
            }
        });

        // The top, left, right and bottom margins each close the screen without setting a result,
        // so edits are dropped.
        ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        ll_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        ll_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        // Delete has three confirmation paths. A repeating budget that is the ledger's last budget
        // index gets a repeat-specific message and also clears the ledger's repeat setting. Every
        // other budget gets the plain delete message. Each path returns isDelete=true with
        // RESULT_OK.
        rl_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isRepeat){
                    int ledgerLastBudgetIdx = sqliteProc.ledgerBudgetLastIdx(ledgerIdx);
                    if(ledgerLastBudgetIdx == budgetIdx){
                        int viewPosition = 1;
                        SelectDeleteYnDialog dialog = SelectDeleteYnDialog.newInstance(viewPosition, "",
                                getResources().getString(R.string.ledger_budget_repeat_delete_title),
                                getResources().getString(R.string.ledger_budget_repeat_delete_msg),
                                getResources().getString(R.string.ok),
                                getResources().getString(R.string.cancel));
                        dialog.setListener(new SelectDeleteYnDialog.SelectDeleteYnDialogListener() {
                            @Override
                            public void onSelectOk() {
                                // The ledger-wide repeat is cleared before the row is removed, so
                                // no repeat setting is left pointing at the deleted budget.
                                sqliteProc.setBudgetRepeatClear(ledgerIdx + "");
                                sqliteProc.budgetDelete(budgetIdx);

                                CommonUtil.showToast(BudgetEditActivity.this, getString(R.string.del_success), Toast.LENGTH_SHORT);

                                Intent intent = new Intent();
                                intent.putExtra("isDelete", true);
                                setResult(RESULT_OK, intent);
                                finish();
                                // This path closes with no transition animation; the other delete
                                // paths fade.
                                overridePendingTransition(0, 0);
                            }
                            @Override
                            public void onCancel() {

                            }
                            @Override
                            public void onSelectCancel() {

                            }
                        });
                        dialog.show(getSupportFragmentManager(), "SelectDeleteYnDialog");
                    } else {
                        int viewPosition = 1;
                        SelectDeleteYnDialog dialog = SelectDeleteYnDialog.newInstance(viewPosition, "",
                                getResources().getString(R.string.ledger_budget_delete_title),
                                getResources().getString(R.string.ledger_budget_delete_msg),
                                getResources().getString(R.string.ok),
                                getResources().getString(R.string.cancel));
                        dialog.setListener(new SelectDeleteYnDialog.SelectDeleteYnDialogListener() {
                            @Override
                            public void onSelectOk() {
                                // Not the last budget: only this row is removed, and the ledger's
                                // repeat setting is kept.
                                sqliteProc.budgetDelete(budgetIdx);

                                CommonUtil.showToast(BudgetEditActivity.this, getString(R.string.del_success), Toast.LENGTH_SHORT);

                                Intent intent = new Intent();
                                intent.putExtra("isDelete", true);
                                setResult(RESULT_OK, intent);
                                finish();
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            }
                            @Override
                            public void onCancel() {

                            }
                            @Override
                            public void onSelectCancel() {

                            }

                        });
                        dialog.show(getSupportFragmentManager(), "SelectDeleteYnDialog");
                    }
                } else {
                    int viewPosition = 1;
                    SelectDeleteYnDialog dialog = SelectDeleteYnDialog.newInstance(viewPosition, "",
                            getResources().getString(R.string.ledger_budget_delete_title),
                            getResources().getString(R.string.ledger_budget_delete_msg),
                            getResources().getString(R.string.ok),
                            getResources().getString(R.string.cancel));
                    dialog.setListener(new SelectDeleteYnDialog.SelectDeleteYnDialogListener() {
                        @Override
                        public void onSelectOk() {
                            // Non-repeating budget: the row is deleted directly after
                            // confirmation.
                            sqliteProc.budgetDelete(budgetIdx);

                            CommonUtil.showToast(BudgetEditActivity.this, getString(R.string.del_success), Toast.LENGTH_SHORT);

                            Intent intent = new Intent();
                            intent.putExtra("isDelete", true);
                            setResult(RESULT_OK, intent);
                            finish();
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        }
                        @Override
                        public void onCancel() {

                        }
                        @Override
                        public void onSelectCancel() {

                        }

                    });
                    dialog.show(getSupportFragmentManager(), "SelectDeleteYnDialog");
                }
            }
        });

        // Save checks the date range, the name and the amount, in that order. Each failed check
        // highlights the problem and returns without saving.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A result of 0 from dateCompare is rejected with the end_date_over message. The
                // check uses the current fields even when repeat is on and the dates will be
                // recomputed below.
                int compareVal = CommonUtil.dateCompare(startDate, endDate);
                if(compareVal == 0) {
                    CommonUtil.showToast(BudgetEditActivity.this, getString(R.string.end_date_over), Toast.LENGTH_SHORT);
                    return;
                }

                // An empty name turns the hint to the error colour (the Sunday colour in dark
                // mode), then moves focus and the keyboard to the name field.
                String tmp_name = CommonUtil.nvl(et_name.getText().toString());
                if(tmp_name.equals("")) {
                    if(isDarkMode == 1) {
                        et_name.setHintTextColor(CommonUtil.getColor(BudgetEditActivity.this, R.color.dark_mode_sun_color));
                    } else {
                        et_name.setHintTextColor(CommonUtil.getColor(BudgetEditActivity.this, R.color.errorNotiColor));
                    }
                    et_name.requestFocus();
                    try {
                        mHandler.postDelayed(new Runnable() { @Override public void run() {
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.showSoftInput(et_name, 0);
                        } }, 0);
                    } catch (Exception e) {}

                    return;
                }

                // An empty amount is flagged the same way, on the amount field.
                String budget = CommonUtil.nvl(et_budget.getText().toString());
                if(budget.equals("")) {
                    if(isDarkMode == 1) {
                        et_budget.setHintTextColor(CommonUtil.getColor(BudgetEditActivity.this, R.color.dark_mode_sun_color));
                    } else {
                        et_budget.setHintTextColor(CommonUtil.getColor(BudgetEditActivity.this, R.color.errorNotiColor));
                    }
                    et_budget.requestFocus();
                    try {
                        mHandler.postDelayed(new Runnable() { @Override public void run() {
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.showSoftInput(et_budget, 0);
                        } }, 0);
                    } catch (Exception e) {}
                    return;
                }

                // Stays 0 when repeatDay is empty, which is the non-repeating case; otherwise it
                // holds the picked day, 1 to 28.
                int nRepeatDay = 0;
                if(!CommonUtil.nvl(repeatDay).equals("")) nRepeatDay = Integer.parseInt(repeatDay);
                // Converts the displayed amount back to a plain number string with
                // localizedNumberStringInput; this is the value stored in data5.
                String tmp_budget = LocalizedNumberFormatter.getInstance().localizedNumberStringInput(BudgetEditActivity.this, CommonUtil.nvl(et_budget.getText().toString()));
                // Update path: the loaded multiItem is changed in place and written back with
                // budgetUpdate.
                if(budgetIdx > 0) {
                    multiItem.data4 = CommonUtil.nvl(et_name.getText().toString());
                    multiItem.data5 = tmp_budget;

                    //반복 아닌 경우 기간 다시 저장
                    if(!isRepeat) {
                        // Non-repeating: the edited range is stored, all three repeat columns are
                        // blanked, and repeatDay is cleared so the result reports "".
                        multiItem.data6 = startDate;
                        multiItem.data7 = endDate;

                        multiItem.data10 = "";
                        multiItem.data11 = "";
                        multiItem.data12 = "";
                        repeatDay = "";
                        // data9 gets the current timestamp; budgetInsertProc fills data8 as well.
                        multiItem.data9 = CommonUtil.dtCurrent();

                        sqliteProc.budgetUpdate(multiItem);

                        // In this branch isRepeat is false, so the ledger's repeat setting is
                        // cleared only if the budget was repeating when loaded.
                        if(isLastRepeat && !isRepeat) sqliteProc.setBudgetRepeatClear(ledgerIdx + "");

                        CommonUtil.showToast(BudgetEditActivity.this, getString(R.string.save_success), Toast.LENGTH_SHORT);

                        // The result carries the saved period, name, amount, index and repeat day.
                        Intent intent = new Intent();
                        intent.putExtra("startDate", startDate);
                        intent.putExtra("endDate", endDate);
                        intent.putExtra("name", multiItem.data4);
                        intent.putExtra("budget", multiItem.data5);
                        intent.putExtra("budgetIdx", budgetIdx);
                        intent.putExtra("repeatDay", repeatDay);
                        setResult(RESULT_OK, intent);
                        finish();
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    } else {
                        // The repeat day is unchanged, so the row's period is recomputed for the
                        // month of `date` and updated in place.
                        if(CommonUtil.nvl(repeatDay).equals(CommonUtil.nvl(lastRepeatDay))) {
                            Calendar cal = CommonUtil.getDateCal(date);

                            // Example: repeat day "15" with `date` in month index 2 gives a start
                            // of year-03-15.
                            startDate = cal.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat((cal.get(Calendar.MONTH) + 1)) + "-" + CommonUtil.dateNotiFormat(repeatDay);
                            // Day 1 covers the whole month: the end is that month's last day from
                            // getMonthLastDay.
                            if(nRepeatDay == 1) {
                                //해당월 말일
                                endDate = cal.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat((cal.get(Calendar.MONTH) + 1)) + "-" + CommonUtil.getMonthLastDay(cal.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat((cal.get(Calendar.MONTH) + 1)));
                            } else {
                                // Other days: the end is first built as the day before the repeat
                                // day in the same month (day 15 gives year-03-14), then passed
                                // through getNextMonthDate.
                                endDate = cal.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat((cal.get(Calendar.MONTH) + 1)) + "-" + CommonUtil.dateNotiFormat(nRepeatDay - 1);
                                endDate = CommonUtil.getNextMonthDate(endDate);
                            }

                            multiItem.data6 = startDate;
                            multiItem.data7 = endDate;
                            // Repeat columns: "Y" flag, "MONTH" unit and the repeat day.
                            multiItem.data10 = "Y";
                            multiItem.data11 = "MONTH";
                            multiItem.data12 = repeatDay + "";
                            multiItem.data9 = CommonUtil.dtCurrent();

                            sqliteProc.budgetUpdate(multiItem);

                            if(isLastRepeat && !isRepeat) sqliteProc.setBudgetRepeatClear(ledgerIdx + "");

                            CommonUtil.showToast(BudgetEditActivity.this, getString(R.string.save_success), Toast.LENGTH_SHORT);

                            Intent intent = new Intent();
                            intent.putExtra("startDate", startDate);
                            intent.putExtra("endDate", endDate);
                            intent.putExtra("name", multiItem.data4);
                            intent.putExtra("budget", multiItem.data5);
                            intent.putExtra("budgetIdx", budgetIdx);
                            intent.putExtra("repeatDay", repeatDay);
                            setResult(RESULT_OK, intent);
                            finish();
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        } else {
                            // The repeat day changed. Every budget of the ledger is deleted, and
                            // one new budget is inserted starting from the ledger's budget start
                            // date.
                            String repeatStartDate = sqliteProc.ledgerBudgetStartDate(ledgerIdx);
                            ArrayList<Integer> budgetIdxArr = sqliteProc.getAllBudget_LedgerIdx(ledgerIdx);
                            sqliteProc.budgetAllDelete(budgetIdxArr);

                            // This must come before budgetInsertProc, which reads `date` to build
                            // the new period.
                            date = repeatStartDate;

                            budgetInsertProc(tmp_budget, nRepeatDay);
                        }
                    }
                } else {
                    // New budget: when repeat is requested and the ledger already has a budget in
                    // use, confirmation is required first.
                    int bugetUseCount = sqliteProc.budgetUseCount(ledgerIdx);
                    if(isRepeat && bugetUseCount > 0) {
                        // The last repeat period is shown in parentheses, with hyphens replaced by
                        // dots, between two message strings.
                        MultiItem loginMulti = sqliteProc.getLastBudgetRepeatDate(ledgerIdx);
                        String showDate = "";
                        if(loginMulti != null) {
                            showDate = "(" + CommonUtil.nvl(loginMulti.data1).replaceAll("-", ".") + " ~ " + CommonUtil.nvl(loginMulti.data2).replaceAll("-", ".") + ")";
                        }
                        int viewPosition = 1;
                        SelectYnDialog dialog = SelectYnDialog.newInstance(viewPosition, "", "",
                                CommonUtil.nvl(getResources().getString(R.string.ledger_budget_repeate_use_msg) + "\n" + showDate + "\n\n" + getResources().getString(R.string.ledger_budget_repeate_use_msg2)),
                                getResources().getString(R.string.ok),
                                getResources().getString(R.string.cancel));
                        // Copied into a local because nRepeatDay is reassigned above and so cannot
                        // be captured by the anonymous listener.
                        int nRepeatDayTmp = nRepeatDay;
                        dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                            @Override
                            public void onSelectOk() {
                                // On OK, the ledger's existing repeat setting is cleared before
                                // the new repeating budget is inserted. Cancel does nothing.
                                sqliteProc.setBudgetRepeatClear(ledgerIdx + "");
                                budgetInsertProc(tmp_budget, nRepeatDayTmp);
                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onSelectCancel() {

                            }
                        });
                        dialog.show(getSupportFragmentManager(), "SelectYnDialog");
                    } else {
                        // No conflict: insert straight away.
                        budgetInsertProc(tmp_budget, nRepeatDay);
                    }
                }
            }
        });

        // Any edit of the name resets its hint colour after an empty-name error.
        et_name.addTextChangedListener(new TextWatcher(){
            @Override
            public void afterTextChanged(Editable arg0) {

            }
            @Override
            public void beforeTextChanged(CharSequence s, int start,int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,int count) {
                et_name.setHintTextColor(CommonUtil.getColor(BudgetEditActivity.this, R.color.disableTextColor));
            }
        });

        // Filters amount edits while the field has focus. `text` holds the content before each
        // change so an invalid edit can be reverted.
        et_budget.addTextChangedListener(new TextWatcher(){
            String text;
            // Remembers the last rejected text so a revert whose restored text also fails is not
            // reverted again.
            String lastFailText = "";

            @Override
            public void afterTextChanged(Editable s) {
                // Resets the hint colour after an empty-amount error.
                et_budget.setHintTextColor(disableTextColor);
                // This change comes from setMoneyFormat after Done or back press; the flag is
                // consumed and focus is dropped instead of validating.
                if(isMoneyEditEventEnterKey) {
                    isMoneyEditEventEnterKey = false;
                    et_budget.clearFocus();
                } else {
                    try {
                        String editTxt = CommonUtil.nvl(s.toString());
                        // Validation runs only while focused, so the grouped text that
                        // setMoneyFormat writes after focus is lost is not checked.
                        if(isMoneyEditFocus) {
                            // reject input that isn't a valid decimal and restore the previous text
                            if(LocalizedNumberFormatter.getInstance().DecimalFormatEditCheck(editTxt)) {
                                lastFailText = "";
                            } else {
                                // Trace: an invalid edit E after previous text P stores E in
                                // lastFailText and restores P. If P passes the check, lastFailText
                                // is cleared. If P also fails, `text` now equals E, which equals
                                // lastFailText, so nothing is restored again and the recursion
                                // stops.
                                if(CommonUtil.nvl(lastFailText).equals("") || !CommonUtil.nvl(text).equals(lastFailText)){
                                    lastFailText = editTxt;

                                    et_budget.setText(text);
                                    et_budget.setSelection(text.length());
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start,int count, int after) {
                text = s.toString();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,int count) {
            }
        });

        // Records focus for the text watcher before the early return on empty text. Losing focus
        // shows the grouped money format; gaining focus converts it to a plain localized number
        // without grouping for editing.
        et_budget.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                isMoneyEditFocus = hasFocus;
                String budgetStr = CommonUtil.nvl(et_budget.getText().toString());
                if(budgetStr.equals("")) return;
                try {
                    if(!hasFocus){
                        setMoneyFormat();
                    } else {
                        String tmpBudget = LocalizedNumberFormatter.getInstance().localizedNumberStringInput(BudgetEditActivity.this, CommonUtil.nvl(et_budget.getText().toString()));
                        if(!CommonUtil.nvl(tmpBudget).equals("")) {
                            String tmpBudget2 = LocalizedNumberFormatter.getInstance().localizedNumberStringOutput_NoGrouping(BudgetEditActivity.this, tmpBudget);
                            if(!CommonUtil.nvl(tmpBudget2).equals("")) et_budget.setText(tmpBudget2);
                        }
                    }
                } catch (Exception e){}
            }
        });

        // Done sets the flag and formats the amount. Returning false leaves the action unconsumed,
        // so the default Done handling still runs.
        et_budget.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    isMoneyEditEventEnterKey = true;
                    setMoneyFormat();
                }
                return false;
            }
        });

        // Hides the keyboard and formats the amount before opening the calendar on the current
        // start date. The picked date returns through launcher_CalendarStartPop.
        tv_s_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(et_name.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(et_budget.getWindowToken(), 0);
                } catch (Exception e){}
                moneyEditClearFocus();

                Intent intent = new Intent(BudgetEditActivity.this, CalendarPopActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                intent.putExtra("date", CommonUtil.nvl(startDate));
                intent.putExtra("repeatType", "ONE_DAY");
                launcher_CalendarStartPop.launch(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        // Same as the start date, for the end date and launcher_CalendarEndPop.
        tv_e_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(et_name.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(et_budget.getWindowToken(), 0);
                } catch (Exception e){}
                moneyEditClearFocus();

                Intent intent = new Intent(BudgetEditActivity.this, CalendarPopActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                intent.putExtra("date", CommonUtil.nvl(endDate));
                intent.putExtra("repeatType", "ONE_DAY");
                launcher_CalendarEndPop.launch(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
    }

    /**
     * Builds a new budget row from the form and the fields isRepeat, repeatDay and date. It is
     * stored when ledgerIdx is above 0; otherwise it is returned to the caller. Either way the
     * screen closes with RESULT_OK.
     */
    private void budgetInsertProc(String tmp_budget, int nRepeatDay){
        MultiItem tmp_multiItem = new MultiItem();
        // data1 and data2 are fixed type tags for this kind of row; data3 is the ledger index as a
        // string.
        tmp_multiItem.data1 = "BUDGET";
        tmp_multiItem.data2 = "BUDGET_INFO";
        tmp_multiItem.data3 = ledgerIdx + "";
        tmp_multiItem.data4 = CommonUtil.nvl(et_name.getText().toString());
        tmp_multiItem.data5 = tmp_budget;

        // Non-repeating: the chosen range is kept, the repeat columns are blank, and repeatDay is
        // cleared so the result reports "".
        if(!isRepeat) {
            tmp_multiItem.data6 = startDate;
            tmp_multiItem.data7 = endDate;

            tmp_multiItem.data10 = "";
            tmp_multiItem.data11 = "";
            tmp_multiItem.data12 = "";
            repeatDay = "";
        } else {
            // Repeating: the period is derived from the month of `date` as in the save handler.
            // Day 1 spans the whole month; day 15 gives year-MM-15 to year-MM-14 passed through
            // getNextMonthDate.
            Calendar cal = CommonUtil.getDateCal(date);

            startDate = cal.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat((cal.get(Calendar.MONTH) + 1)) + "-" + CommonUtil.dateNotiFormat(repeatDay);
            if(nRepeatDay == 1) {
                //해당월 말일
                endDate = cal.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat((cal.get(Calendar.MONTH) + 1)) + "-" + CommonUtil.getMonthLastDay(cal.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat((cal.get(Calendar.MONTH) + 1)));
            } else {
                endDate = cal.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat((cal.get(Calendar.MONTH) + 1)) + "-" + CommonUtil.dateNotiFormat(nRepeatDay - 1);
                endDate = CommonUtil.getNextMonthDate(endDate);
            }

            tmp_multiItem.data6 = startDate;
            tmp_multiItem.data7 = endDate;
            tmp_multiItem.data10 = "Y";
            tmp_multiItem.data11 = "MONTH";
            tmp_multiItem.data12 = repeatDay;
        }
        // Created and updated timestamps are both set to the current time for a new row.
        tmp_multiItem.data8 = CommonUtil.dtCurrent();
        tmp_multiItem.data9 = CommonUtil.dtCurrent();

        // without a ledger the item is handed back to the caller instead of being stored
        boolean isSaveItem = true;
        MultiItem saveItem;
        // The name is escaped with setSinglequoteReplace_String before setMultiInfo3 inserts the
        // row. budgetIdx is then read back with getBudgetLastIdx, so the two calls must stay
        // adjacent.
        if(ledgerIdx > 0) {
            tmp_multiItem.data4 = CommonUtil.setSinglequoteReplace_String(tmp_multiItem.data4);
            sqliteProc.setMultiInfo3(tmp_multiItem);
            budgetIdx = sqliteProc.getBudgetLastIdx();
            isSaveItem = false;
            CommonUtil.showToast(BudgetEditActivity.this, getString(R.string.save_success), Toast.LENGTH_SHORT);
            saveItem = null;
        } else {
            // No ledger: the unescaped item goes back in "budgetSaveItem", and onCreate can read
            // the same extra to restore it later.
            saveItem = tmp_multiItem;
        }

        // isSaveItem tells the caller whether it still has to keep the returned item, because
        // nothing was written to the database.
        Intent intent = new Intent();
        intent.putExtra("isSaveItem", isSaveItem);
        intent.putExtra("budgetSaveItem", saveItem);
        intent.putExtra("startDate", startDate);
        intent.putExtra("endDate", endDate);
        intent.putExtra("name", tmp_multiItem.data4);
        intent.putExtra("budget", tmp_multiItem.data5);
        intent.putExtra("budgetIdx", budgetIdx);
        intent.putExtra("repeatDay", repeatDay);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Back press on the amount field is treated like Done: the flag is set and the value is
     * formatted.
     */
    private BackPressEditText.OnBackPressListener onBackPressListener = new BackPressEditText.OnBackPressListener() {
        @Override
        public void onBackPress() {
            isMoneyEditEventEnterKey = true;
            setMoneyFormat();
        }
    };

    /**
     * Copies theme values from UserManager into fields and applies fonts and colours. It must run
     * before anything that uses color9 or dateNotiType.
     */
    private void setFontStyle(){
        isDarkMode = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;
        bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        alertDialogColor = UserManager.getInstance().alertDialogColor;
        int lineColor = UserManager.getInstance().lineColor;
        int focusTextColor = UserManager.getInstance().focusTextColor;
        int statusTextColor = UserManager.getInstance().statusTextColor;
        int dialogBgColor = UserManager.getInstance().dialogBgColor;
        dateNotiType = UserManager.getInstance().dateNotiType;
        color9 = UserManager.getInstance().color9;

        // Bold for titles and the main inputs, regular for the date values and repeat labels;
        // sizes range from 14 to 16.
        CommonUtil.setFontTypeBold(BudgetEditActivity.this, tv_title, 16);
        CommonUtil.setFontTypeBold(BudgetEditActivity.this, et_name, 16);
        CommonUtil.setFontTypeBold(BudgetEditActivity.this, et_budget, 16);
        CommonUtil.setFontTypeBold(BudgetEditActivity.this, tv_ok, 15);
        CommonUtil.setFontTypeBold(BudgetEditActivity.this, tv_start_date_name, 14);
        CommonUtil.setFontType(BudgetEditActivity.this, tv_s_date, 14);
        CommonUtil.setFontTypeBold(BudgetEditActivity.this, tv_end_date_name, 14);
        CommonUtil.setFontType(BudgetEditActivity.this, tv_e_date, 14);
        CommonUtil.setFontType(BudgetEditActivity.this, tv_date_error, 14);
        CommonUtil.setFontType(BudgetEditActivity.this, tv_check, 15);
        CommonUtil.setFontType(BudgetEditActivity.this, tv_repeat, 15);
        CommonUtil.setFontType(BudgetEditActivity.this, tv_repeat_date, 15);

        tv_title.setTextColor(textColor);
        et_name.setTextColor(textColor);
        et_budget.setTextColor(textColor);
        tv_ok.setTextColor(textColor);
        tv_start_date_name.setTextColor(textColor);
        tv_s_date.setTextColor(textColor);
        tv_end_date_name.setTextColor(textColor);
        tv_e_date.setTextColor(textColor);
        // The date error text uses the Sunday colour.
        tv_date_error.setTextColor(sunTextColor);
        tv_dash.setTextColor(textColor);
        tv_check.setTextColor(textColor);
        tv_repeat.setTextColor(textColor);
        tv_repeat_date.setTextColor(textColor);

        // Every icon is tinted with color9, the same colour used whenever the check image is
        // swapped.
        iv_delete.setColorFilter(color9);
        iv_list.setColorFilter(color9);
        iv_check.setColorFilter(color9);
        iv_repeat_date.setColorFilter(color9);

        // The body background is recoloured only when it is a GradientDrawable.
        try {
            GradientDrawable tvShape = (GradientDrawable) ll_body.getBackground();
            tvShape.setColor(bgColor);
        } catch (Exception e){}
    }

    /**
     * Dropping focus fires the focus listener's formatting; setMoneyFormat is then called directly
     * as well. Any exception is ignored.
     */
    private void moneyEditClearFocus(){
        try {
            et_budget.clearFocus();
            setMoneyFormat();
        } catch (Exception e){}
    }

    /**
     * Turns the current text into a plain number with localizedNumberStringInput, then into
     * display form with toMoneyFormatEdit. Empty input or an empty result at either step leaves
     * the text as it is. Setting the text fires afterTextChanged, which consumes
     * isMoneyEditEventEnterKey.
     */
    private void setMoneyFormat(){
        if(CommonUtil.nvl(et_budget.getText().toString()).equals("")) return;
        String tmpBudget = LocalizedNumberFormatter.getInstance().localizedNumberStringInput(BudgetEditActivity.this, CommonUtil.nvl(et_budget.getText().toString()));
        if(!CommonUtil.nvl(tmpBudget).equals("")) {
            String tmpBudget2 = CommonUtil.toMoneyFormatEdit(this, tmpBudget);
            if(!CommonUtil.nvl(tmpBudget2).equals("")) et_budget.setText(tmpBudget2);
        }
    }

    private void setStartDate(){
        // Formats startDate for display using the device language and the user's dateNotiType.
        String sDateStr = CommonUtil.getTitleDateFormat(this, language, startDate, 0, dateNotiType);
        tv_s_date.setText(sDateStr);
    }

    private void setEndDate(){
        // Same as setStartDate, for endDate.
        String sDateStr = CommonUtil.getTitleDateFormat(this, language, endDate, 0, dateNotiType);
        tv_e_date.setText(sDateStr);
    }

    @Override
    public void onBackPressed(){
        // The super call already finishes the activity; the explicit finish is followed by the
        // fade transition used elsewhere in this screen.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * A picker result is applied only when it is RESULT_OK with a non-empty "date" extra. The
     * start/end order is not checked here; it is checked when saving.
     */
    public void setResultLauncher() {
        launcher_CalendarStartPop = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent intent = result.getData();

                            // This local shadows the `date` field, so a picked start date never
                            // changes the repeat anchor.
                            String date = intent.getStringExtra("date");
                            if(!CommonUtil.nvl(date).equals("")){
                                startDate = CommonUtil.nvl(date);
                                setStartDate();
                            }
                        }
                    }
                });

        launcher_CalendarEndPop = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent intent = result.getData();

                            // The picked end date replaces endDate and refreshes its label; `date`
                            // is again a local, not the field.
                            String date = intent.getStringExtra("date");
                            if(!CommonUtil.nvl(date).equals("")){
                                endDate = CommonUtil.nvl(date);
                                setEndDate();
                            }
                        }
                    }
                });
    }
}
