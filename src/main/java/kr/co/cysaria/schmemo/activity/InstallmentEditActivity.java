/*
 * Lets the user split a total amount into monthly installments, and returns the total, the number
 * of months, the per-month amount and the start and end dates to the calling activity. onCreate
 * reads the incoming extras and normalizes them. It then applies theme values, fills the fields
 * and wires the listeners. The total field, the month picker, installmentProc and
 * installmentDateProc form a chain: changing the total or the month count recomputes the per-month
 * amount and then the end date. The per-month field can be edited on its own. Focus, Done and
 * keyboard-back handlers share boolean flags with the text watchers to tell user typing from
 * programmatic reformatting.
 */
package kr.co.cysaria.schmemo.activity;

import android.app.AlertDialog;
import android.content.Context;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.adapter.AlertListAdapter;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.BackPressEditText;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.LocalizedNumberFormatter;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Screen state is held in fields rather than passed between methods: monthly is the month count as
 * a string, date is the start date received from the caller, and endDate is recomputed from both.
 */
public class InstallmentEditActivity extends BaseActivity {
    private LinearLayout ll_root;
    private BackPressEditText et_ori_money, et_money;
    private LinearLayout ll_top, ll_left, ll_right, ll_bottom, ll_monthly, ll_body;
    private TextView tv_title, tv_ok, tv_start_date_name, tv_s_date, tv_end_date_name, tv_e_date, tv_monthly, tv_ori_money, tv_money, tv_dash;
    private ImageView iv_delete, iv_ori_money, iv_money, iv_monthly;
    /**
     * Both amount strings hold normalized numbers, not display text. They are converted on the way
     * in by localizedNumberStringInput and again when the result is built.
     */
    private String monthlyTotalPrice = "", language = "", startDate = "", endDate = "", monthly = "", monthlyPrice = "", date = "";
    /**
     * These are copied from UserManager in setFontStyle. decimalLimit sets the scale of the
     * per-month division, and disableTextColor resets a field's hint after an error highlight.
     */
    private int alertDialogColor = 0, textColor = 0, iconType = 0, pointTextColor = 0, pointBgColor = 0, bgColor = 0, dateNotiType = 0, disableTextColor = 0, decimalLimit = 0;
    /**
     * The Focus flags turn the typing validation in the text watchers on. The EnterKey flags mark
     * a programmatic reformat, so the watcher skips validation and drops focus instead.
     */
    private boolean isMoneyEditFocus = false, isOriMoneyEditFocus = false, isMoneyEditEventEnterKey = false, isOriMoneyEditEventEnterKey = false;
    /**
     * Bound to the main looper, so runnables posted here (keyboard show) and the list adapter's
     * callbacks run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {}

        setContentView(R.layout.activity_installment_edit);

        // The caller supplies the total, month count, per-month amount and a start date; any of
        // them may be missing, and CommonUtil.nvl guards later reads.
        Intent intent = getIntent();
        monthlyTotalPrice = intent.getStringExtra("monthlyTotalPrice");
        monthly = intent.getStringExtra("monthly");
        monthlyPrice = intent.getStringExtra("monthlyPrice");
        date = intent.getStringExtra("date");

        // Incoming amounts are normalized to plain number strings first, so toMoneyFormat below
        // and the arithmetic in installmentProc get the same form the result intent returns.
        if(!CommonUtil.nvl(monthlyTotalPrice).equals("")) {
            monthlyTotalPrice = LocalizedNumberFormatter.getInstance().localizedNumberStringInput(InstallmentEditActivity.this, monthlyTotalPrice);
        }

        if(!CommonUtil.nvl(monthlyPrice).equals("")) {
            monthlyPrice = LocalizedNumberFormatter.getInstance().localizedNumberStringInput(InstallmentEditActivity.this, monthlyPrice);
        }

        ll_top = (LinearLayout)findViewById(R.id.ll_top);
        ll_left = (LinearLayout)findViewById(R.id.ll_left);
        ll_right = (LinearLayout)findViewById(R.id.ll_right);
        ll_bottom = (LinearLayout)findViewById(R.id.ll_bottom);
        tv_ok = (TextView)findViewById(R.id.tv_ok);
        tv_title = (TextView)findViewById(R.id.tv_title);
        tv_monthly = (TextView)findViewById(R.id.tv_monthly);
        iv_monthly = (ImageView)findViewById(R.id.iv_monthly);
        iv_ori_money = (ImageView)findViewById(R.id.iv_ori_money);
        tv_ori_money = (TextView)findViewById(R.id.tv_ori_money);
        et_ori_money = (BackPressEditText)findViewById(R.id.et_ori_money);
        iv_money = (ImageView)findViewById(R.id.iv_money);
        tv_money = (TextView)findViewById(R.id.tv_money);
        et_money = (BackPressEditText)findViewById(R.id.et_money);
        tv_start_date_name = (TextView)findViewById(R.id.tv_start_date_name);
        tv_s_date = (TextView)findViewById(R.id.tv_s_date);
        tv_end_date_name = (TextView)findViewById(R.id.tv_end_date_name);
        tv_e_date = (TextView)findViewById(R.id.tv_e_date);
        ll_monthly = (LinearLayout)findViewById(R.id.ll_monthly);
        iv_delete = (ImageView)findViewById(R.id.iv_delete);
        ll_body = (LinearLayout)findViewById(R.id.ll_body);
        tv_dash = (TextView)findViewById(R.id.tv_dash);
        ll_root = (LinearLayout) findViewById(R.id.ll_root);

        InsetUtil.applySystemBarsPadding(ll_root);

        et_ori_money.setOnBackPressListener(onBackPressListener);
        et_money.setOnBackPressListener(onBackPressListener2);
        language = CommonUtil.getLocalesLanguage(this);
        CommonUtil.getLocalesCountry(this);

        // Must run before setStartDate/setEndDate and installmentProc, because it loads
        // dateNotiType for date display and decimalLimit for the division.
        setFontStyle();

        // Start and end begin on the same day; only installmentDateProc moves endDate once a month
        // count is known.
        startDate = date;
        endDate = date;

        setStartDate();
        setEndDate();

        // No per-month amount but a total given means a fresh split: default to 2 months and
        // compute it. A given per-month amount is shown as is and only the end date is derived.
        // With neither, the fields stay empty.
        if(CommonUtil.nvl(monthlyPrice).equals("")) {
            if(!CommonUtil.nvl(monthlyTotalPrice).equals("")) {
                et_ori_money.setText(CommonUtil.toMoneyFormat(InstallmentEditActivity.this, monthlyTotalPrice));
                tv_monthly.setText("2" + getResources().getString(R.string.monthly));
                monthly = "2";
                installmentProc();
            }
        } else {
            tv_monthly.setText(monthly + getResources().getString(R.string.monthly));
            if(!CommonUtil.nvl(monthlyTotalPrice).equals("")) {
                et_ori_money.setText(CommonUtil.toMoneyFormat(InstallmentEditActivity.this, monthlyTotalPrice));
            }
            if(!CommonUtil.nvl(monthlyPrice).equals("")) {
                et_money.setText(CommonUtil.toMoneyFormat(InstallmentEditActivity.this, monthlyPrice));
            }
            installmentDateProc();
        }
        setOnClickEvent();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard for both amount fields whenever the screen goes to the
        // background, whichever one had it open.
        InputMethodManager imm =  (InputMethodManager)getSystemService (INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_ori_money.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(et_money.getWindowToken(), 0);
    }

    private void setOnClickEvent() {
        // Taps on the four margin areas around the panel close the screen without setResult, so
        // the caller receives the default cancelled result and no values.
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

        ll_monthly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Commits any in-progress edit first, so the picked month count divides the
                // reformatted total rather than half-typed text.
                moneyEditClearFocus();

                final ArrayList<MultiItem> nameItemArr = new ArrayList<MultiItem>();

                // Builds 35 entries for 2 through 36 months. For i = 0 the label is "2" followed
                // by the monthly suffix and data2 is "2"; data2 is what becomes the monthly field.
                for(int i = 0; i < 35; i++) {
                    MultiItem listItem = new MultiItem();
                    int monthly = i + 2;
                    listItem.data1 = monthly + getResources().getString(R.string.monthly);
                    listItem.data2 = monthly + "";
                    nameItemArr.add(listItem);
                }

                try {
                    int styleId = R.style.AppDialog;
                    AlertDialog.Builder alert = new AlertDialog.Builder(InstallmentEditActivity.this, styleId);
                    LayoutInflater layoutInflater = InstallmentEditActivity.this.getLayoutInflater();
                    View dialog = layoutInflater.inflate(R.layout.alert_list_view, null);
                    alert.setView(dialog);
                    final AlertDialog alertDialog = alert.create();

                    try {
                        // The dialog window is made transparent so only the layout's rounded body
                        // shows, with no title bar and a custom animation; failures here are
                        // ignored and the dialog still opens.
                        Window window = alertDialog.getWindow();
                        window.setBackgroundDrawable(new ColorDrawable(0));
                        window.requestFeature(Window.FEATURE_NO_TITLE);
                        window.getAttributes().windowAnimations = R.style.DialogAnimationStyle;
                    } catch (Exception e) {}

                    ListView lv_list_info = (ListView)dialog.findViewById(R.id.lv_info);
                    TextView tvTitle = (TextView)dialog.findViewById(R.id.tv_title);
                    LinearLayout ll_body = (LinearLayout)dialog.findViewById(R.id.ll_body);
                    LinearLayout ll_top = (LinearLayout)dialog.findViewById(R.id.ll_top);
                    LinearLayout ll_bottom = (LinearLayout)dialog.findViewById(R.id.ll_bottom);
                    LinearLayout ll_root = (LinearLayout) dialog.findViewById(R.id.ll_root);

                    try {
                        // The body background is assumed to be a GradientDrawable so it can be
                        // tinted with the theme background; any other drawable throws and keeps
                        // its own color.
                        GradientDrawable bgdDialog = (GradientDrawable) ll_body.getBackground();
                        bgdDialog.setColor(bgColor);
                    } catch (Exception e) { }

                    // Tapping outside the body (root, top or bottom areas) dismisses the picker
                    // without changing the month count.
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

                    // Swallow clicks on the body so they don't reach the dismissing root
                    ll_body.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });

                    tvTitle.setTextColor(textColor);
                    CommonUtil.setFontTypeBold(InstallmentEditActivity.this, tvTitle, 17);
                    tvTitle.setText("");
                    tvTitle.setVisibility(View.GONE);

                    AlertListAdapter adapter = new AlertListAdapter(InstallmentEditActivity.this, nameItemArr, mHandler);
                    lv_list_info.setAdapter(adapter);

                    lv_list_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            tv_monthly.setText(CommonUtil.nvl(nameItemArr.get(i).data1));
                            monthly = CommonUtil.nvl(nameItemArr.get(i).data2);
                            installmentProc();
                            alertDialog.dismiss();
                        }
                    });

                    alertDialog.show();
                } catch (Exception e) {}

            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation stops at the first empty field. Its hint turns to the error color, it
                // takes focus, and the keyboard request is posted so it runs after the current
                // click finishes. The text watcher resets the hint color on the next change.
                if(CommonUtil.nvl(et_ori_money.getText().toString()).equals("")) {
                    et_ori_money.setHintTextColor(CommonUtil.getColor(InstallmentEditActivity.this, R.color.errorNotiColor));
                    et_ori_money.requestFocus();
                    try {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                InputMethodManager imm = (InputMethodManager) InstallmentEditActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.showSoftInput(et_ori_money,0);
                            }
                        }, 0);
                    } catch (Exception e) {}
                    return;
                }

                if(CommonUtil.nvl(et_money.getText().toString()).equals("")) {
                    et_money.setHintTextColor(CommonUtil.getColor(InstallmentEditActivity.this, R.color.errorNotiColor));
                    et_money.requestFocus();
                    try {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                InputMethodManager imm = (InputMethodManager) InstallmentEditActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.showSoftInput(et_money,0);
                            }
                        }, 0);
                    } catch (Exception e) {}
                    return;
                }

                // Display text is normalized back to plain numbers before returning, so grouping
                // separators added by toMoneyFormat or toMoneyFormatEdit do not reach the caller.
                monthlyTotalPrice = et_ori_money.getText().toString();
                monthlyPrice = et_money.getText().toString();

                if(!CommonUtil.nvl(monthlyTotalPrice).equals("")) {
                    monthlyTotalPrice = LocalizedNumberFormatter.getInstance().localizedNumberStringInput(InstallmentEditActivity.this, monthlyTotalPrice);
                }

                if(!CommonUtil.nvl(monthlyPrice).equals("")) {
                    monthlyPrice = LocalizedNumberFormatter.getInstance().localizedNumberStringInput(InstallmentEditActivity.this, monthlyPrice);
                }

                // The result carries five extras. monthly is the month count as a string, and
                // startDate is the unchanged incoming date.
                Intent resultIntent = new Intent();
                resultIntent.putExtra("monthlyTotalPrice", monthlyTotalPrice);
                resultIntent.putExtra("monthly", monthly);
                resultIntent.putExtra("monthlyPrice", monthlyPrice);
                resultIntent.putExtra("startDate", startDate);
                resultIntent.putExtra("endDate", endDate);
                setResult(RESULT_OK, resultIntent);
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        et_ori_money.addTextChangedListener(new TextWatcher() {
            // text is a snapshot of the field before each change, used to undo a rejected edit.
            // lastFailText remembers the last rejected string.
            String text;
            String lastFailText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                text = s.toString();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Any change clears the error hint color set by the confirm button.
                et_ori_money.setHintTextColor(disableTextColor);

                // Set by the Done and back-key handlers around setMoneyFormat: the first change
                // that reformat causes skips validation, resets the flag and drops focus, which
                // finishes the edit.
                if(isOriMoneyEditEventEnterKey) {
                    isOriMoneyEditEventEnterKey = false;
                    et_ori_money.clearFocus();
                    return;
                }

                try {
                    String strInput = CommonUtil.nvl(s.toString());

                    // Validation only runs while the user is typing in this field, so programmatic
                    // setText calls made while it is unfocused are never rolled back.
                    if(isOriMoneyEditFocus) {
                        if(LocalizedNumberFormatter.getInstance().DecimalFormatEditCheck(strInput)) {
                            lastFailText = "";
                        } else {
                            // Guards against an endless loop: restoring the snapshot fires this
                            // watcher again. If the snapshot itself fails the check, the new
                            // snapshot equals lastFailText and the watcher returns instead of
                            // restoring again.
                            if(!CommonUtil.nvl(lastFailText).equals("")) {
                                if(CommonUtil.nvl(text).equals(lastFailText)) {
                                    return;
                                }
                            }

                            // An edit that fails DecimalFormatEditCheck is undone by restoring the
                            // snapshot from beforeTextChanged. The cursor is put at the end.
                            lastFailText = strInput;
                            et_ori_money.setText(text);
                            et_ori_money.setSelection(text.length());
                        }
                    }
                } catch (Exception e) {}
            }
        });

        et_ori_money.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Records focus before the empty check, so validation tracks focus even for an
                // empty field.
                isOriMoneyEditFocus = hasFocus;
                if(CommonUtil.nvl(et_ori_money.getText().toString()).equals("")) {
                    return;
                }

                try {
                    // On gaining focus, the grouped display text is turned into a plain localized
                    // number without grouping separators for editing. On losing focus it is
                    // regrouped, and the split is recomputed through setMoneyFormat.
                    if(hasFocus) {
                        String strInput = LocalizedNumberFormatter.getInstance().localizedNumberStringInput(InstallmentEditActivity.this, CommonUtil.nvl(et_ori_money.getText().toString()));
                        if(!CommonUtil.nvl(strInput).equals("")) {
                            strInput = LocalizedNumberFormatter.getInstance().localizedNumberStringOutput_NoGrouping(InstallmentEditActivity.this, strInput);

                            if(!CommonUtil.nvl(strInput).equals("")) {
                                et_ori_money.setText(strInput);
                            }
                        }
                    } else {
                        setMoneyFormat();
                    }
                } catch (Exception e) {}
            }
        });

        et_ori_money.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done on the total field acts like finishing the edit: reformat and recompute.
                // The return value false lets the keyboard's default Done handling also run.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    isOriMoneyEditEventEnterKey = true;
                    setMoneyFormat();
                    installmentProc();
                    isOriMoneyEditEventEnterKey = false;
                }
                return false;
            }
        });

        // Mirrors the total-field watcher with the per-month field's own flags and snapshot. Only
        // the field and flags differ.
        et_money.addTextChangedListener(new TextWatcher() {
            String text;
            String lastFailText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                text = s.toString();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                et_money.setHintTextColor(disableTextColor);

                // Set by this field's Done and back-key handlers around setMoneyFormat2, so the
                // reformatting change drops focus instead of being validated.
                if(isMoneyEditEventEnterKey) {
                    isMoneyEditEventEnterKey = false;
                    et_money.clearFocus();
                    return;
                }

                try {
                    String strInput = CommonUtil.nvl(s.toString());

                    // installmentProc writes this field with setText; the write is only validated
                    // if this field holds focus at that moment.
                    if(isMoneyEditFocus) {
                        if(LocalizedNumberFormatter.getInstance().DecimalFormatEditCheck(strInput)) {
                            lastFailText = "";
                        } else {
                            if(!CommonUtil.nvl(lastFailText).equals("")) {
                                if(CommonUtil.nvl(text).equals(lastFailText)) {
                                    return;
                                }
                            }

                            lastFailText = strInput;
                            et_money.setText(text);
                            et_money.setSelection(text.length());
                        }
                    }
                } catch (Exception e) {}
            }
        });

        et_money.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus strips grouping for editing, as the total field does.
                isMoneyEditFocus = hasFocus;
                if(CommonUtil.nvl(et_money.getText().toString()).equals("")) {
                    return;
                }

                try {
                    if(hasFocus) {
                        String strInput = LocalizedNumberFormatter.getInstance().localizedNumberStringInput(InstallmentEditActivity.this, CommonUtil.nvl(et_money.getText().toString()));
                        if(!CommonUtil.nvl(strInput).equals("")) {
                            strInput = LocalizedNumberFormatter.getInstance().localizedNumberStringOutput_NoGrouping(InstallmentEditActivity.this, strInput);

                            if(!CommonUtil.nvl(strInput).equals("")) {
                                et_money.setText(strInput);
                            }
                        }
                    } else {
                        // Losing focus here only reformats this field, so a typed per-month
                        // amount is kept.
                        setMoneyFormat2();
                    }
                } catch (Exception e) {}
            }
        });

        et_money.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done here only reformats the per-month value. The total, month count and end
                // date are left as they are.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    isMoneyEditEventEnterKey = true;
                    setMoneyFormat2();
                    isMoneyEditEventEnterKey = false;
                }
                return false;
            }
        });
    }

    private void setFontStyle() {
        // Copies the user's theme and formatting settings from the UserManager singleton. Only
        // some are kept in fields; the locals read here are not used by the code that follows.
        int isDarkMode = UserManager.getInstance().isDarkMode;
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
        decimalLimit = UserManager.getInstance().decimalLimit;
        int color9 = UserManager.getInstance().color9;

        CommonUtil.setFontTypeBold(this, tv_title, 16);
        CommonUtil.setFontTypeBold(this, tv_ok, 15);
        CommonUtil.setFontTypeBold(this, tv_start_date_name, 14);
        CommonUtil.setFontType(this, tv_s_date, 14);
        CommonUtil.setFontTypeBold(this, tv_end_date_name, 14);
        CommonUtil.setFontType(this, tv_e_date, 14);
        CommonUtil.setFontTypeBold(this, tv_monthly, 16);
        CommonUtil.setFontType(this, tv_ori_money, 13);
        CommonUtil.setFontTypeBold(this, et_ori_money, 16);
        CommonUtil.setFontType(this, tv_money, 13);
        CommonUtil.setFontTypeBold(this, et_money, 16);

        tv_title.setTextColor(textColor);
        tv_ok.setTextColor(textColor);
        tv_start_date_name.setTextColor(textColor);
        tv_s_date.setTextColor(textColor);
        tv_end_date_name.setTextColor(textColor);
        tv_e_date.setTextColor(textColor);
        tv_monthly.setTextColor(textColor);
        tv_ori_money.setTextColor(textColor);
        et_ori_money.setTextColor(textColor);
        tv_money.setTextColor(textColor);
        et_money.setTextColor(textColor);
        tv_dash.setTextColor(textColor);

        try {
            // Line backgrounds are tinted only if they are GradientDrawables; a cast failure
            // leaves the layout's own color.
            GradientDrawable bgdOriMoney = (GradientDrawable) iv_ori_money.getBackground();
            bgdOriMoney.setColor(lineColor);
        } catch (Exception e) {}

        try {
            GradientDrawable bgd = (GradientDrawable) iv_money.getBackground();
            bgd.setColor(lineColor);
        } catch (Exception e) {}

        try {
            GradientDrawable bgdb = (GradientDrawable) ll_body.getBackground();
            bgdb.setColor(bgColor);
        } catch (Exception e) {}

        iv_delete.setColorFilter(color9);
        iv_monthly.setColorFilter(color9);
    }

    /**
     * Divides the total in the total field by the month count, truncating toward zero at
     * decimalLimit digits. For example, 1000 over 3 months with limit 2 gives 333.33. The result
     * is written to the per-month field, and then the end date is recomputed.
     */
    private void installmentProc() {
        try {
            // The field is read fresh, not from monthlyTotalPrice, so the division uses the value
            // currently shown.
            String monthlyTotalPriceStr = LocalizedNumberFormatter.getInstance().localizedNumberStringInput(InstallmentEditActivity.this, CommonUtil.nvl(et_ori_money.getText().toString()));
            double monthlyTotalPriceDouble = 0;
            int monthlyInt = 0;

            if(!CommonUtil.nvl(monthlyTotalPriceStr).equals("")) {
                monthlyTotalPriceDouble = Double.parseDouble(monthlyTotalPriceStr);
            }

            if(!CommonUtil.nvl(monthly).equals("")) {
                monthlyInt = Integer.parseInt(monthly);
            }

            // A limit of 0 is treated as unset and replaced with 2 decimals, so whole-number
            // truncation never happens here.
            if(decimalLimit == 0) {
                decimalLimit = 2;
            }

            // If monthly is empty, the divisor is 0 and divide throws. The catch then leaves the
            // per-month field unchanged, but installmentDateProc below still runs.
            monthlyPrice = BigDecimal.valueOf(monthlyTotalPriceDouble).divide(new BigDecimal(monthlyInt), decimalLimit, BigDecimal.ROUND_DOWN).toString();
            et_money.setText(CommonUtil.toMoneyFormat(InstallmentEditActivity.this, monthlyPrice));
        } catch (Exception e) {}
        installmentDateProc();
    }

    /**
     * The end date is the start date plus one month fewer than the count, so that month holds the
     * last installment. For example, 12 months ends 11 months after the start. A count of 0 or
     * none leaves endDate as it is.
     */
    private void installmentDateProc() {
        int monthlyInt = 0;
        if(!CommonUtil.nvl(monthly).equals("")) {
            monthlyInt = Integer.parseInt(monthly);
        }

        if(monthlyInt > 0) {
            monthlyInt = monthlyInt - 1;
            Calendar calStart = CommonUtil.getDateCal(date);
            calStart.add(Calendar.MONTH, monthlyInt);
            // Calendar months are zero-based, hence the +1. The date is built as year-month-day
            // joined with dashes.
            endDate = calStart.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(calStart.get(Calendar.MONTH) + 1) + "-" + CommonUtil.dateNotiFormat(calStart.get(Calendar.DAY_OF_MONTH));

            try {
                // Fall back to the month's last day when the day doesn't exist in the target month
                if(!CommonUtil.validationDate(endDate)) {
                    endDate = calStart.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(calStart.get(Calendar.MONTH) + 1) + "-" + CommonUtil.getMonthLastDay(calStart.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(calStart.get(Calendar.MONTH) + 1));
                }
            } catch (Exception e) {}
            setEndDate();
        }
    }

    /**
     * Clears focus on both fields, then reformats them. setMoneyFormat also recomputes the split
     * from the total, which overwrites any per-month value just typed.
     */
    private void moneyEditClearFocus() {
        try {
            et_money.clearFocus();
            et_ori_money.clearFocus();
            setMoneyFormat();
            setMoneyFormat2();
        } catch (Exception e) {}
    }

    /**
     * Regroups the total for display with toMoneyFormatEdit and always recomputes the split, even
     * when the field is empty.
     */
    private void setMoneyFormat() {
        String strInput = LocalizedNumberFormatter.getInstance().localizedNumberStringInput(InstallmentEditActivity.this, CommonUtil.nvl(et_ori_money.getText().toString()));
        if(!CommonUtil.nvl(strInput).equals("")) {
            strInput = CommonUtil.toMoneyFormatEdit(this, strInput);

            if(!CommonUtil.nvl(strInput).equals("")) {
                et_ori_money.setText(strInput);
            }
        }
        installmentProc();
    }

    /**
     * Regroups the per-month amount only. It never triggers installmentProc, so a hand-entered
     * monthly amount is not divided or overwritten.
     */
    private void setMoneyFormat2() {
        String strInput = LocalizedNumberFormatter.getInstance().localizedNumberStringInput(InstallmentEditActivity.this, CommonUtil.nvl(et_money.getText().toString()));
        if(!CommonUtil.nvl(strInput).equals("")) {
            strInput = CommonUtil.toMoneyFormatEdit(this, strInput);
            if(!CommonUtil.nvl(strInput).equals("")) {
                et_money.setText(strInput);
            }
        }
    }

    private void setStartDate() {
        // Both dates are rendered for the current locale language and the user's date-display
        // type; the stored startDate/endDate strings keep their year-month-day form.
        String dateStr = CommonUtil.getTitleDateFormat(this, language, startDate, 0, dateNotiType);
        tv_s_date.setText(dateStr);
    }

    private void setEndDate() {
        String dateStr = CommonUtil.getTitleDateFormat(this, language, endDate, 0, dateNotiType);
        tv_e_date.setText(dateStr);
    }

    /**
     * Pressing the keyboard's back key in the total field finishes the edit the same way Done
     * does, including the recompute.
     */
    private BackPressEditText.OnBackPressListener onBackPressListener = new BackPressEditText.OnBackPressListener() {
        @Override
        public void onBackPress() {
            isOriMoneyEditEventEnterKey = true;
            setMoneyFormat();
            installmentProc();
            isOriMoneyEditEventEnterKey = false;
        }
    };

    /**
     * Back from the per-month field only reformats it, matching that field's Done handler.
     */
    private BackPressEditText.OnBackPressListener onBackPressListener2 = new BackPressEditText.OnBackPressListener() {
        @Override
        public void onBackPress() {
            isMoneyEditEventEnterKey = true;
            setMoneyFormat2();
            isMoneyEditEventEnterKey = false;
        }
    };

    @Override
    public void onBackPressed() {
        // System back closes the screen without a result, so the caller sees a cancelled result,
        // and applies the same fade transition as the other close paths.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
