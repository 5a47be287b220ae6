/*
 * Asks for a search keyword in a small dialog-style screen and hands it back to the caller in the
 * "keyword" extra. onCreate wires the views, click handlers and colors, then opens the keyboard on
 * et_name after a short delay. The OK button, which the keyboard's editor action also triggers,
 * refuses a blank field by showing tv_empty and otherwise returns the text with RESULT_OK; any
 * edit hides that warning again. Cancel returns the typed text with a result code that depends on
 * whether the field is blank. Taps outside the body, or back, close the screen without a result.
 */
package kr.co.cysaria.schmemo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.UserManager;

public class LedgerSearchEditActivity extends BaseActivity {
    /**
     * Main-looper handler whose only job here is to delay focusing the field and showing the
     * keyboard.
     */
    private Handler mHandler;

    // define view
    private LinearLayout ll_root, ll_top, ll_body, ll_bottom;
    private LinearLayout ll_left, ll_right;
    private EditText et_name;
    private TextView tv_title, tv_empty, tv_ok, tv_cancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Window features have to be requested before setContentView; a failure is ignored and
            // the layout still loads.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception ignored) {

        }
        setContentView(R.layout.activity_ledger_search_edit);

        mHandler = new Handler(Looper.getMainLooper());

        // define view
        ll_top = findViewById(R.id.ll_top);
        ll_left = findViewById(R.id.ll_left);
        ll_right = findViewById(R.id.ll_right);
        ll_bottom = findViewById(R.id.ll_bottom);

        et_name = findViewById(R.id.et_name);
        tv_ok = findViewById(R.id.tv_ok);
        tv_cancel = findViewById(R.id.tv_cancel);

        tv_empty = findViewById(R.id.tv_empty);
        tv_title = findViewById(R.id.tv_title);
        ll_body = findViewById(R.id.ll_body);

        // ROOT with Edge-to-Edge: 시스템바 영역 패딩 적용
        ll_root = findViewById(R.id.ll_root);
        InsetUtil.applySystemBarsPadding(ll_root);

        // set OnClickEvent
        setOnClickEvent();

        // set font
        setFontStyle();

        // Keyboard control
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 100 ms later on the main looper, after onCreate has returned and the layout
                // is in place, rather than in the middle of setup.
                et_name.requestFocus();
                InputMethodManager keypad = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                keypad.showSoftInput(et_name, 0);
            }
        }, 100);
    }

    /**
     * Applies fonts and the theme text color to every text view and the field, and fills the body
     * background with UserManager's bgColor.
     */
    private void setFontStyle() {
        // set font
        CommonUtil.setFontTypeBold(this, tv_title, 16);

        CommonUtil.setFontType(this, et_name, 15);

        CommonUtil.setFontType(this, tv_empty, 13);
        CommonUtil.setFontType(this, tv_ok, 15);
        CommonUtil.setFontType(this, tv_cancel, 15);

        // params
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
        int dialogBgColor = UserManager.getInstance().dialogBgColor;

        GradientDrawable backgroundGradient = null;
        try {
            // The cast assumes the body background is a GradientDrawable; if it is not, or is
            // null, the exception is swallowed and the layout's own background stays.
            backgroundGradient = (GradientDrawable) ll_body.getBackground();
            backgroundGradient.setColor(bgColor);
        } catch (Exception ignored) {

        }

        tv_title.setTextColor(textColor);

        et_name.setTextColor(textColor);

        tv_empty.setTextColor(textColor);
        tv_ok.setTextColor(textColor);
        tv_cancel.setTextColor(textColor);
    }


    @Override
    protected void onPause() {
        // Hiding the keyboard on every pause covers each way out, including margin taps and back,
        // which do not hide it themselves.
        super.onPause();
        // hideKeyboard
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_name.getWindowToken(), 0);
    }

    private void setOnClickEvent() {
        // Margin taps finish without setResult, so the caller receives RESULT_CANCELED and no
        // keyword.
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

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The keyword extra is attached whichever result code is chosen, so even a cancel
                // carries the text exactly as typed.
                intent.putExtra("keyword", et_name.getText().toString());
                // A typed keyword is cancelled; an empty field still reports OK, which clears the
                // caller's search.
                setResult(CommonUtil.nvl(et_name.getText().toString()).equals("") ? RESULT_OK : RESULT_CANCELED, intent);

                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A blank field never finishes the screen; it only reveals tv_empty, and the next
                // edit hides it again through the TextWatcher below.
                if (CommonUtil.nvl(et_name.getText().toString()).equals("")) {
                    tv_empty.setVisibility(View.VISIBLE);
                } else {
                    // hideKeyboard
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is closed here before finishing, ahead of the same call that
                    // onPause makes.
                    imm.hideSoftInputFromWindow(et_name.getWindowToken(), 0);

                    Intent intent = new Intent();
                    intent.putExtra("keyword", et_name.getText().toString());
                    // The raw text is returned rather than the nvl result, so leading or trailing
                    // spaces reach the caller unchanged.
                    setResult(RESULT_OK, intent);

                    finish();
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            }
        });

        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any change, including deleting characters, clears the blank warning; the blank
                // check only runs again on the next OK.
                tv_empty.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        et_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Every editor action, whatever its action id or key event, is routed to the OK
                // button; returning false lets the system go on with its default handling.
                tv_ok.performClick();
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // No result is set on this path, so the caller sees RESULT_CANCELED.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
