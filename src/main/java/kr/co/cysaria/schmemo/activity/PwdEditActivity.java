/*
 * Edits the lock password and hint for a memo, starting from the "lockPwd" and "lockHint" extras
 * when they are non-empty. OK returns RESULT_OK with "setting"="setting" and the new "pwd" and
 * "hint", but only when the password field is not empty. Cancel also returns RESULT_OK, with
 * "setting"="cancel", so the caller tells the outcome apart by that extra and not by the result
 * code. Outside taps and Back finish without setting a result, which Android reports to the caller
 * as RESULT_CANCELED.
 */
package kr.co.cysaria.schmemo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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

public class PwdEditActivity extends BaseActivity {

    private LinearLayout ll_top, ll_left, ll_bottom, ll_body, ll_root, ll_right;
    private EditText et_pwd, et_hint;
    private TextView tv_ok, tv_cancel, tv_empty, tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {}

        setContentView(R.layout.activity_pwd_edit);

        Intent intent = getIntent();
        String lockPwd = intent.getStringExtra("lockPwd");
        String lockHint = intent.getStringExtra("lockHint");

        ll_top = findViewById(R.id.ll_top);
        ll_left = findViewById(R.id.ll_top);
        ll_right = findViewById(R.id.ll_top);
        ll_bottom = findViewById(R.id.ll_bottom);

        et_pwd = findViewById(R.id.et_pwd);
        tv_ok = findViewById(R.id.tv_ok);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_empty = findViewById(R.id.tv_empty);
        et_hint = findViewById(R.id.et_hint);
        tv_title = findViewById(R.id.tv_title);
        ll_body = findViewById(R.id.ll_body);
        ll_root = findViewById(R.id.ll_root);
        InsetUtil.applySystemBarsPadding(ll_root);

        // Fields are filled only with non-empty values, so a missing extra leaves the layout's
        // default text in place.
        if (!CommonUtil.nvl(lockPwd).equals("")) {
            et_pwd.setText(lockPwd);
        }
        if (!CommonUtil.nvl(lockHint).equals("")) {
            et_hint.setText(lockHint);
        }

        setOnClickEvent();

        // Focus is requested first, and the keyboard is shown 100 ms later through mHandler, after
        // the view is attached.
        et_pwd.requestFocus();
        try {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(et_pwd, 0);
                }
            }, 100);
        } catch (Exception e) {}

        setFontStyle();

    }

    private void setFontStyle() {
        CommonUtil.setFontTypeBold(this, tv_title, 16);
        CommonUtil.setFontType(this, et_pwd, 17);
        CommonUtil.setFontType(this, et_hint, 15);
        CommonUtil.setFontType(this, tv_cancel, 15);
        CommonUtil.setFontType(this, tv_ok, 15);
        CommonUtil.setFontType(this, tv_empty, 13);

        // Theme colours come from the UserManager singleton, and only bgColor, textColor,
        // disableTextColor and lineColor are used below.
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

        // The try block skips the recolouring when the body background is not a GradientDrawable.
        try {
            GradientDrawable drawable = (GradientDrawable) ll_body.getBackground();
            drawable.setColor(bgColor);
        } catch (Exception e) {}

        tv_title.setTextColor(textColor);
        et_pwd.setTextColor(textColor);
        et_hint.setTextColor(textColor);
        tv_cancel.setTextColor(textColor);
        tv_ok.setTextColor(textColor);
        tv_empty.setTextColor(disableTextColor);

        try {
            GradientDrawable drawable = (GradientDrawable) et_pwd.getBackground();
            drawable.setColor(bgColor);
            // The border is 1 dp converted to pixels and drawn in the theme's line colour.
            drawable.setStroke((int)CommonUtil.convertDpToPixel(1, this), lineColor);
        } catch (Exception e) {}

    }

    @Override
    protected void onPause() {
        super.onPause();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding the keyboard on pause keeps it from staying open after the dialog leaves the
        // screen.
        imm.hideSoftInputFromWindow(et_pwd.getWindowToken(), 0);
    }

    private void setOnClickEvent() {

        // These outside-area taps close the screen without calling setResult, so the caller
        // receives no "setting" extra.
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

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty or missing password is rejected by showing tv_empty and keeping the
                // screen open.
                if (CommonUtil.nvl(et_pwd.getText().toString()).equals("")) {
                    tv_empty.setVisibility(View.VISIBLE);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("setting", "setting");
                    intent.putExtra("pwd", et_pwd.getText().toString());
                    // The hint is passed through nvl, so the caller always receives a string here
                    // even if the field yields null.
                    intent.putExtra("hint", CommonUtil.nvl(et_hint.getText().toString()));
                    setResult(RESULT_OK, intent);
                    finish();
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel still reports RESULT_OK. The caller has to check "setting" to tell it
                // apart from a saved password.
                Intent intent = new Intent();
                intent.putExtra("setting", "cancel");
                setResult(RESULT_OK, intent);
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Used only to post the delayed keyboard request onto the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

}
