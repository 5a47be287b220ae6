/*
 * Shows a confirmation dialog for deleting a ledger. The dialog only reports success once the user
 * types the exact confirmation text it displays. onCreate builds that text from the "ledgerName"
 * extra, copies it into deleteName, and then wires the listeners. The OK handler checks the typed
 * input against deleteName. On a match it returns RESULT_OK with "result" set to true and closes.
 * Every other way out closes without setting a result, so the caller receives RESULT_CANCELED.
 * setFontStyle applies the UserManager theme colours and fonts once, while the listeners are being
 * wired.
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
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.UserManager;

public class LedgerDeleteActivity extends BaseActivity {

    private LinearLayout ll_top, ll_left, ll_right, ll_bottom;
    private LinearLayout ll_root, ll_body;
    private TextView tv_title, tv_msg, tv_msg2, tv_ok;
    private EditText et_name;

    /**
     * The exact string the user must type, filled in onCreate from the text shown in tv_msg2; the
     * OK handler compares against it.
     */
    private String deleteName = "";

    private int alertDialogColor = 0;
    private int textColor = 0;
    private int iconType = 0;
    private int pointTextColor = 0;
    private int pointBgColor = 0;

    /**
     * Bound to the main looper, so the runnable posted from the OK handler touches the keyboard
     * and views on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }catch (Exception e){}

        setContentView(R.layout.activity_ledger_delete);
        Intent intent = getIntent();
        // If the caller omits this extra, ledgerName is null and Java string concatenation below
        // produces text beginning with "null", which then becomes the required input.
        String ledgerName = intent.getStringExtra("ledgerName");

        ll_top      = (LinearLayout) findViewById(R.id.ll_top);
        ll_left     = (LinearLayout) findViewById(R.id.ll_top);
        ll_right    = (LinearLayout) findViewById(R.id.ll_top);
        ll_bottom   = (LinearLayout) findViewById(R.id.ll_bottom);

        et_name     = (EditText) findViewById(R.id.et_name);
        tv_ok       = (TextView) findViewById(R.id.tv_ok);

        tv_title    = (TextView) findViewById(R.id.tv_title);
        tv_msg      = (TextView) findViewById(R.id.tv_msg);
        tv_msg2     = (TextView) findViewById(R.id.tv_msg2);

        ll_body     = (LinearLayout) findViewById(R.id.ll_body);

        ll_root     = (LinearLayout) findViewById(R.id.ll_root);
        InsetUtil.applySystemBarsPadding(ll_root);


        // The required input is the ledger name followed by a resource string, e.g. a ledger
        // "Home" needs "Home" plus that suffix, so typing only "Home" fails.
        tv_msg2.setText(ledgerName + getResources().getString(R.string.ledger_delete));
        // Read back from the view so the comparison uses exactly the characters that are
        // displayed.
        deleteName = tv_msg2.getText().toString();
        setOnClickEvent();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard when the dialog leaves the foreground, using et_name's window
        // token since the keyboard is opened for that field.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_name.getWindowToken(), 0);
    }

    private void setOnClickEvent() {

        // Tapping the area around the dialog body closes it without calling setResult, which the
        // caller sees as a cancel.
        ll_top.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                }
        );

        ll_left.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                }
        );

        ll_right.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                }
        );

        ll_bottom.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                }
        );


        tv_ok.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Empty input is flagged by recolouring the hint with the error colour
                        // rather than showing a toast; the TextWatcher below restores the normal
                        // hint colour on the next edit.
                        if(CommonUtil.nvl(et_name.getText().toString()).equals("")){
                            et_name.setHintTextColor(CommonUtil.getColor(LedgerDeleteActivity.this, R.color.errorNotiColor));
                            et_name.requestFocus();
                            try {
                                // The keyboard request is posted with zero delay so it runs on a
                                // later main-loop pass, after this click handler and the focus
                                // request above have finished.
                                mHandler.postDelayed(new Runnable() {
                                    public void run() {
                                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                        imm.showSoftInput(et_name, 0);
                                    }
                                }, 0);
                            }catch (Exception e){}
                            return;
                        }else{
                            // The match is exact and case-sensitive, so extra spaces or different
                            // letter case fall into the retry toast and the dialog stays open.
                            if(!CommonUtil.nvl(deleteName).equals(et_name.getText().toString())){
                                CommonUtil.showToast(LedgerDeleteActivity.this, getString(R.string.ledger_delete_retry),Toast.LENGTH_SHORT);
                            }else{
                                // Only a matching input reaches this branch, so RESULT_OK with
                                // result=true always means the name was confirmed; the deletion
                                // itself is left to the caller.
                                Intent intent = new Intent();
                                intent.putExtra("result", true);
                                setResult(RESULT_OK, intent);
                                finish();
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            }

                        }



                    }
                }
        );

        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text change resets the hint colour, undoing the error colour set by the
                // empty-input check.
                et_name.setHintTextColor(CommonUtil.getColor(LedgerDeleteActivity.this, R.color.disableTextColor));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        setFontStyle();

    }


    /**
     * Pulls the current theme values from the UserManager singleton, then applies them to this
     * dialog's text fonts and colours and to the body background.
     */
    private void setFontStyle(){




        UserManager userManager = UserManager.getInstance();
        int isSysDarkTheme = userManager.isDarkMode;

        userManager = UserManager.getInstance();
        iconType = userManager.iconType;


        userManager = UserManager.getInstance();
        int backgroundColor = userManager.bgColor;

        //화면 기본 글자색
        userManager = UserManager.getInstance();
        textColor = userManager.textColor;


        userManager = UserManager.getInstance();
        pointTextColor = userManager.pointTextColor;

        userManager = UserManager.getInstance();
        int pointBgColor = userManager.pointBgColor;

        userManager = UserManager.getInstance();
        int disableTextColor = userManager.disableTextColor;

        //토요일 글자색
        userManager = UserManager.getInstance();
        int satTextColor = userManager.satTextColor;


        //일요일 글자색
        userManager = UserManager.getInstance();
        int sunTextColor = userManager.sunTextColor;

        userManager = UserManager.getInstance();
        alertDialogColor = userManager.alertDialogColor;

        //최상단 타이틀 주변 라인 컬러
        userManager = UserManager.getInstance();
        int lineColor = userManager.lineColor;

        //스케쥴 선택시 텍스트글자색
        userManager = UserManager.getInstance();
        int focusTextColor = userManager.focusTextColor;





        //상태바 글자색
        userManager = UserManager.getInstance();
        int statusTextColor = userManager.statusTextColor;


        userManager = UserManager.getInstance();
        int dialogBgColor = userManager.dialogBgColor;

        //팝업 헤더,캡션 컬러
        userManager = UserManager.getInstance();
        int popupCaptionColor = userManager.color1;


        //타이틀
        CommonUtil.setFontTypeBold(LedgerDeleteActivity.this, tv_title, 16);
        CommonUtil.setFontTypeBold(LedgerDeleteActivity.this, et_name, 17);
        CommonUtil.setFontTypeBold(LedgerDeleteActivity.this, tv_ok, 16);
        CommonUtil.setFontType(LedgerDeleteActivity.this, tv_msg, 13);
        CommonUtil.setFontTypeBold(LedgerDeleteActivity.this, tv_msg2, 17);

        tv_title.setTextColor(textColor);
        et_name.setTextColor(textColor);
        tv_ok.setTextColor(focusTextColor);
        tv_msg.setTextColor(popupCaptionColor);
        tv_msg2.setTextColor(textColor);


        try {
            // The cast is inside a try because ll_body's background is only recoloured when it is
            // a GradientDrawable; otherwise the exception is swallowed and the layout's own
            // background stays.
            GradientDrawable drawable = (GradientDrawable) ll_body.getBackground();
            drawable.setColor(backgroundColor);
        }catch (Exception e){}



    }
    @Override
    public void onBackPressed() {
        // Back closes the dialog with the same fade transition as the other exits and, like them,
        // sets no result.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

}
