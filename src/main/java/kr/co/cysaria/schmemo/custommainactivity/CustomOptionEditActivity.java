/*
 * Shows a small dialog-style screen for editing one option value that arrives in the "type" and
 * "value" intent extras. When type is "HEIGHT", the field takes digits only and OK accepts a whole
 * number from 200 to 1000; any other type returns the text unchanged. On OK, the type and the new
 * value go back through setResult with RESULT_OK, and the screen closes with a fade. Taps on the
 * outer areas or the back key close it without setting a result. The soft keyboard opens after a
 * short delay on start and is hidden whenever the screen pauses.
 */
package kr.co.cysaria.schmemo.custommainactivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.activity.BaseActivity;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.UserManager;

public class CustomOptionEditActivity extends BaseActivity {
    private EditText et_url;                                // 입력필드
    private TextView tv_ok, tv_empty, tv_title;             // 확인버튼
    /**
     * Either extra is null when the caller omits it; the code wraps them in CommonUtil.nvl before
     * comparing or showing them.
     */
    private String type = "", value = "";                   // 구분, 설정값

    private LinearLayout ll_top, ll_left, ll_right, ll_bottom, ll_body, ll_root;             // 전체영역


    /**
     * Bound to the main looper so the delayed keyboard task runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature throws if content has already been added, which is why it runs
        // before setContentView and inside a try.
        try {
            // 액션바 제거
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {

        }
        setContentView(R.layout.activity_custom_option_edit);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        value = intent.getStringExtra("value");

        ll_top = findViewById(R.id.ll_top);
        ll_left = findViewById(R.id.ll_top);
        ll_right = findViewById(R.id.ll_top);
        ll_bottom = findViewById(R.id.ll_bottom);
        et_url = findViewById(R.id.et_url);
        tv_ok = findViewById(R.id.tv_ok);
        tv_empty = findViewById(R.id.tv_empty);
        tv_title = findViewById(R.id.tv_title);
        ll_body = findViewById(R.id.ll_body);
        ll_root = findViewById(R.id.ll_root);
        InsetUtil.applySystemBarsPadding(ll_root);

        // 클릭이벤트 설정
        setOnClickEvent();

        // Any type other than "HEIGHT", including a missing one, uses the plain item title and an
        // empty hint.
        if(!CommonUtil.nvl(type).equals("HEIGHT")){
            tv_title.setText(getResources().getString(R.string.custom_view_item_title));
            et_url.setHint("");
        }else{
            // TYPE_CLASS_NUMBER without sign or decimal flags keeps the keyboard to digits, so the
            // OK handler normally sees only digits.
            et_url.setInputType(InputType.TYPE_CLASS_NUMBER);
            tv_title.setText(getResources().getString(R.string.custom_view_height_title));
            et_url.setHint(getResources().getString(R.string.custom_view_height_msg));
        }

        // The text is set before the cursor is placed, so the selection below lands at its end; a
        // value of "350" gives setSelection(3).
        et_url.setText(CommonUtil.nvl(value));
        try {
            // 소프트 키보드 보여주기
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    et_url.requestFocus();
                    InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    mInputMethodManager.showSoftInput(et_url, 0);
                }
            }, 200);
        } catch (Exception e) {
        }

        // 커서 포지션 셋팅
        try{
            et_url.setSelection(CommonUtil.nvl(et_url.getText().toString()).length());
        }catch(Exception e){}
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 소프트 키보드 숨기기
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard whenever the screen leaves the foreground, whether it is closing or
        // another screen covers it.
        imm.hideSoftInputFromWindow(et_url.getWindowToken(), 0);
    }

    private void setOnClickEvent() {
        // 바깥 영역 클릭 시 닫기
        ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        // 바깥 영역 클릭 시 닫기
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        // 바깥 영역 클릭 시 닫기
        ll_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        // 바깥 영역 클릭 시 닫기
        ll_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        // 확인버튼
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The HEIGHT checks run in order: empty text shows the input prompt, text that
                // parses to 0 or fails to parse (such as a number too large for int) also shows
                // the prompt, and a value below 200 or above 1000 shows the range error; for
                // example "150" and "1200" are rejected, while "200" and "1000" pass.
                if(CommonUtil.nvl(type).equals("HEIGHT")){
                    if(CommonUtil.nvl(et_url.getText().toString()).equals("")){
                        tv_empty.setVisibility(View.VISIBLE);
                        tv_empty.setText(getResources().getString(R.string.custom_view_height_msg));
                        return;
                    }else if(!CommonUtil.nvl(et_url.getText().toString()).equals("")){
                        int height = 0;
                        try{
                            height = Integer.parseInt(CommonUtil.nvl(et_url.getText().toString()));
                        }catch (Exception e){}
                        if(height == 0){
                            // The field is cleared before the message is made visible because
                            // setText triggers onTextChanged, which hides tv_empty; the reverse
                            // order would hide the message at once.
                            et_url.setText("");
                            tv_empty.setVisibility(View.VISIBLE);
                            tv_empty.setText(getResources().getString(R.string.custom_view_height_msg));
                            return;
                        }else if(height < 200){
                            et_url.setText("");
                            tv_empty.setVisibility(View.VISIBLE);
                            tv_empty.setText(getResources().getString(R.string.custom_view_height_err_msg));
                            return;
                        }else if(height > 1000){
                            et_url.setText("");
                            tv_empty.setVisibility(View.VISIBLE);
                            tv_empty.setText(getResources().getString(R.string.custom_view_height_err_msg));
                            return;
                        }
                    }
                    int height = 0;
                    try{
                        height = Integer.parseInt(CommonUtil.nvl(et_url.getText().toString()));
                    }catch (Exception e){

                    }
                    if(height == 0){
                        et_url.setText("");
                        tv_empty.setVisibility(View.VISIBLE);
                        tv_empty.setText(getResources().getString(R.string.custom_view_height_msg));
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("type", type);
                    // The value goes back as the parsed number in decimal, so an entry of "0300"
                    // is returned as "300".
                    intent.putExtra("value", height+"");
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("type", type);
                    intent.putExtra("value", CommonUtil.nvl(et_url.getText().toString()));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }

            }
        });
        // Hides the error as soon as the text changes, so a message stays only until the user
        // edits the field.
        et_url.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tv_empty.setVisibility(View.GONE);

            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // 폰트 설정
        setFontStyle();
    }

    /**
     * Reads the theme values from UserManager's static fields; bgColor colors the body and
     * textColor is used for all four text views.
     */
    private void setFontStyle(){
        // 폰트 및 폰트 사이즈 설정
        CommonUtil.setFontTypeBold(this, tv_title, 16);
        CommonUtil.setFontType(this, et_url, 16);
        CommonUtil.setFontType(this, tv_ok, 15);
        CommonUtil.setFontType(this, tv_empty, 13);

        int isDarkMode = 0, iconType = 0, bgColor = 0, textColor = 0, pointTextColor = 0, pointBgColor = 0, disableTextColor = 0, satTextColor = 0, sunTextColor = 0, alertDialogColor = 0, lineColor = 0, focusTextColor = 0, statusTextColor = 0, dialogBgColor = 0;
        UserManager.getInstance();
        isDarkMode = UserManager.isDarkMode;
        UserManager.getInstance();
        iconType = UserManager.iconType;
        UserManager.getInstance();
        bgColor = UserManager.bgColor;
        UserManager.getInstance();
        textColor = UserManager.textColor;
        UserManager.getInstance();
        pointTextColor = UserManager.pointTextColor;
        UserManager.getInstance();
        pointBgColor = UserManager.pointBgColor;
        UserManager.getInstance();
        disableTextColor = UserManager.disableTextColor;
        UserManager.getInstance();
        satTextColor = UserManager.satTextColor;
        UserManager.getInstance();
        sunTextColor = UserManager.sunTextColor;
        UserManager.getInstance();
        alertDialogColor = UserManager.alertDialogColor;
        UserManager.getInstance();
        lineColor = UserManager.lineColor;
        UserManager.getInstance();
        focusTextColor = UserManager.focusTextColor;
        UserManager.getInstance();
        statusTextColor = UserManager.statusTextColor;
        UserManager.getInstance();
        dialogBgColor = UserManager.dialogBgColor;

        // 배경색 설정
        try {
            // If the body background is missing or not a GradientDrawable, the exception is caught
            // and the body keeps its default background.
            GradientDrawable shapeB = (GradientDrawable) ll_body.getBackground();
            shapeB.setColor(bgColor);
        } catch (Exception e) {

        }

        // 글씨색 설정
        tv_title.setTextColor(textColor);
        et_url.setTextColor(textColor);

        tv_ok.setTextColor(textColor);
        tv_empty.setTextColor(textColor);
    }

    @Override
    public void onBackPressed() {
        // Adds the fade transition to the default back handling.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
