/*
 * Shows a small dialog-style screen with one text field, prefilled from the "location" extra, and
 * hands the edited text back to the caller. Confirming with a non-empty field sets RESULT_OK with
 * "location" and an "isDirect" flag copied from the incoming intent. Tapping the cancel label or
 * any of the four margin strips around the dialog body finishes with no result. An empty field
 * instead reveals an error label, which the next text change hides again. The keyboard is raised
 * shortly after creation and dropped in onPause, and colors come from the shared UserManager theme
 * values.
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

public class LocationNameEditActivity extends BaseActivity {

    /**
     * The four edge strips form a tap-outside area around ll_body; each one closes the screen
     * without setting a result, the same as the cancel label.
     */
    private LinearLayout ll_top, ll_left, ll_right, ll_bottom, ll_body, ll_root;     // 배경 클릭
    private EditText et_name;
    private TextView tv_ok, tv_cancel, tv_empty, tv_title;

    /**
     * Holds the initial text from the caller's "location" extra; the field is filled from it once
     * in onCreate and it is not read again.
     */
    private String location = "";
    /**
     * Only copied back into the result intent on confirm; it changes nothing else on this screen.
     */
    private boolean isDirect = false;

    /**
     * Main-thread handler, used only for the delayed focus and keyboard request at the end of
     * onCreate.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Removing the title has to be requested before setContentView; any exception it raises is
        // swallowed, so the screen still opens with whatever title handling the theme gives it.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch ( Exception e ) { }

        setContentView(R.layout.activity_location_edit);

        Intent intent = getIntent();
        location = intent.getStringExtra("location");
        isDirect = intent.getBooleanExtra("isDirect", false);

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
        ll_root = findViewById(R.id.ll_root);

        InsetUtil.applySystemBarsPadding(ll_root);

        et_name.setText(location);

        // The title and confirm label are always overwritten from string resources here, whatever
        // text the layout declares for them.
        tv_title.setText(getResources().getString(R.string.location_direct_msg));
        tv_ok.setText(getResources().getString(R.string.location_select_ok));

        setOnClickEvent();
        setFontStyle();

        // Focus and the soft keyboard are requested 50 ms later rather than at once, giving the
        // new window time to attach and gain focus; a showSoftInput call made before that point is
        // commonly ignored.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                et_name.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(et_name, 0);
            }
        }, 50);
    }
    
    // 폰트 스타일
    private void setFontStyle() {
        // Fonts are set first, then only bgColor and textColor from the theme are applied to the
        // body and texts.
        CommonUtil.setFontTypeBold(this, tv_title, 15);
        CommonUtil.setFontType(this, et_name,15);
        CommonUtil.setFontType(this, tv_empty,13);
        CommonUtil.setFontType(this, tv_ok,15);
        CommonUtil.setFontType(this, tv_cancel,15);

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

        // If the body background is missing or is not a GradientDrawable, the cast or call throws
        // and the catch leaves the layout's own background untouched.
        try {    // 다이얼로그 색상
            GradientDrawable background = (GradientDrawable)ll_body.getBackground();
            background.setColor(bgColor);
        } catch ( Exception e ) { }

        tv_title.setTextColor(textColor);
        et_name.setTextColor(textColor);
        tv_empty.setTextColor(textColor);
        tv_ok.setTextColor(textColor);
        tv_cancel.setTextColor(textColor);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Hides the keyboard whenever the screen leaves the foreground, which includes every
        // finish() path in the listeners below.
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_name.getWindowToken(), 0);
    }

    private void setOnClickEvent() {
        // 상단 클릭
        ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // The transition override follows finish() so the fade replaces the default exit
                // animation; every exit below repeats this pair.
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        // 좌측 클릭
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        // 우측 클릭
        ll_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        // 하단 클릭
        ll_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        // 취소 클릭
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        // 확인 클릭
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input shows the error label and keeps the screen open; anything else is
                // returned as the raw field text, with no trimming here.
                if (CommonUtil.nvl(et_name.getText().toString()).equals("")) {
                    tv_empty.setVisibility(View.VISIBLE);
                } else {
                    // Both branches build the same result and differ only in the isDirect value
                    // written, which always matches the flag received in onCreate; e.g. opened
                    // with isDirect=true and text "Office", the caller gets location="Office" and
                    // isDirect=true.
                    if (!isDirect) {
                        Intent intent = new Intent();
                        intent.putExtra("location", et_name.getText().toString());
                        intent.putExtra("isDirect", false);
                        setResult(RESULT_OK, intent);
                        finish();
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("location", et_name.getText().toString());
                        intent.putExtra("isDirect", true);
                        setResult(RESULT_OK, intent);
                        finish();
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                }
            }
        });

        // 이름 변경 시 오류문구 처리
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Any edit, even deleting one character, hides the error label, so it only
                // reappears on the next failed confirm.
                tv_empty.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // 리스너 - 엔터 눌렀을 때 확인 버튼 누른 효과 줌
        et_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action, such as the keyboard's done or enter key, runs the same
                // validation and result path as tapping the confirm label.
                tv_ok.performClick();

                // Returning false leaves the framework free to apply its default handling for the
                // action as well.
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // super.onBackPressed() finishes the screen; unlike the other exits, the zero arguments
        // here give this path no exit animation.
        overridePendingTransition(0,0);
    }
}
