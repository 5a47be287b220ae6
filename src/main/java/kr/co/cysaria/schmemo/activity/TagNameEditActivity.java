/*
 * Shows a small dialog-style screen where the user types a tag name and returns it to the screen
 * that opened it. onCreate reads the mode flag, the tag index and the current name from the
 * launching Intent, picks a title, applies theme colors, wires the listeners, and opens the
 * keyboard after a short delay. The OK handler rejects empty input and looks up an existing tag
 * with the same name only when the text differs from the starting name. On a match it asks for
 * confirmation before tagEditResult sends idx, flag and the new name back with RESULT_OK. Tapping
 * outside the body or pressing back closes the screen without setting a result.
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
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectYnDialog;
import kr.co.cysaria.schmemo.util.UserManager;

public class TagNameEditActivity extends BaseActivity {

    private LinearLayout ll_left, ll_right, ll_top, ll_bottom, ll_body;
    private EditText et_name;
    private TextView tv_ok, tv_empty, tv_title;
    /**
     * Mode string from the caller. "main" and "mainAdd" show the main-tag title, and any other
     * value shows the sub-tag title. It is sent back unchanged, so the caller can tell which case
     * the returned name belongs to.
     */
    private String flag = "";
    private int idx = 0;
    /**
     * Name the screen was opened with. It keeps its "" default unless a non-empty tag arrives. OK
     * compares the edited text against it to decide whether a duplicate lookup is needed.
     */
    private String lastTag = "";
    private SQLiteProc sqliteProc;
    private LinearLayout ll_root;
    private int bgColor = 0, textColor = 0;
    /**
     * Bound to the main looper so the delayed keyboard request runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView. Any exception is swallowed so
        // the screen still opens, just with the default window decoration.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }catch (Exception e){}
        setContentView(R.layout.activity_tag_edit);

        Intent intent = getIntent();
        flag = intent.getStringExtra("flag");
        idx = intent.getIntExtra("idx", 0);
        String tag = intent.getStringExtra("tag");
        if (!CommonUtil.nvl(tag).equals("")) {
            lastTag = CommonUtil.nvl(tag);
        }
        sqliteProc = new SQLiteProc(this);
        ll_top = findViewById(R.id.ll_top);
        ll_left = findViewById(R.id.ll_top);
        ll_right = findViewById(R.id.ll_top);
        ll_bottom = findViewById(R.id.ll_bottom);
        et_name = findViewById(R.id.et_name);
        tv_ok = findViewById(R.id.tv_ok);
        tv_empty = findViewById(R.id.tv_empty);
        tv_title = findViewById(R.id.tv_title);
        ll_body = findViewById(R.id.ll_body);
        ll_root = findViewById(R.id.ll_root);

        // 시스템바(상태/내비게이션) 영역만큼 ll_root에 패딩 자동 적용
        InsetUtil.applySystemBarsPadding(ll_root);

        // The field starts with the passed name, so editing an existing tag begins from its
        // current text.
        et_name.setText(CommonUtil.nvl(tag));
        if (flag.equals("main")) {
            tv_title.setText(R.string.tag_main_input);
        } else if (flag.equals("sub")) {
            tv_title.setText(R.string.tag_sub_input);
        } else if (flag.equals("mainAdd")) {
            tv_title.setText(R.string.tag_main_input);
        } else {
            tv_title.setText(R.string.tag_sub_input);
        }
        setOnClickEvent();

        setFontStyle();
        // Focus is requested first, and the keyboard is shown 100 ms later. At that point the
        // window has had time to gain focus; a showSoftInput call made directly in onCreate can be
        // ignored.
        et_name.requestFocus();
        try {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    mInputMethodManager.showSoftInput(et_name, 0);
                }

            },100);
        }catch (Exception e){}
    }

    /**
     * Applies fonts, then colors from the UserManager singleton. Every text view uses the user's
     * textColor, and bgColor tints the dialog body.
     */
    private void setFontStyle() {
        // 폰트스타일 변경
        CommonUtil.setFontTypeBold(this, tv_title, 16);
        CommonUtil.setFontType(this, et_name, 15);
        CommonUtil.setFontType(this, tv_empty, 13);
        CommonUtil.setFontType(this, tv_ok, 15);

        int isDarkMode = UserManager.getInstance().isDarkMode;
        int iconType = UserManager.getInstance().iconType;
        bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        int pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        int disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        int alertDialogColor = UserManager.getInstance().alertDialogColor;
        int lineColor = UserManager.getInstance().lineColor;
        int focusTextColor = UserManager.getInstance().focusTextColor;
        int dialogBgColor = UserManager.getInstance().dialogBgColor;

        tv_title.setTextColor(textColor);
        et_name.setTextColor(textColor);
        tv_empty.setTextColor(textColor);
        tv_ok.setTextColor(textColor);
        // The body's background is recolored in place. If it is not a GradientDrawable, the cast
        // fails, the exception is swallowed, and the layout's own color stays.
        try {
            GradientDrawable dialogshape = (GradientDrawable) ll_body.getBackground();
            dialogshape.setColor(bgColor);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            mInputMethodManager.hideSoftInputFromWindow(et_name.getWindowToken(), 0);
        }catch (Exception e){}
    }

    private void setOnClickEvent() {
        // The areas around the dialog body act as a tap-outside-to-dismiss. They finish with a
        // fade and without calling setResult.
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
                // The keyboard is closed first, so the warning text or the confirmation dialog is
                // not hidden behind it.
                InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                mInputMethodManager.hideSoftInputFromWindow(et_name.getWindowToken(), 0);
                // Empty input keeps the screen open and shows the empty-name message. Nothing is
                // returned.
                if (CommonUtil.nvl(et_name.getText().toString()).equals("")) {
                    tv_empty.setText(R.string.tag_empty);
                    tv_empty.setVisibility(View.VISIBLE);
                } else {
                    // cnt stays 0 when the text equals the starting name, so an unchanged name is
                    // accepted without a lookup. For example, opened with "Work", confirming
                    // "Work" goes straight to tagEditResult, while "Home" is first checked with
                    // tagNameCheck.
                    int cnt = 0;
                    // 기존 데이터가 있는것과 같은면, 그냥 입력받은대로 처리
                    if(!CommonUtil.nvl(lastTag).equals(CommonUtil.nvl(et_name.getText().toString()))){
                        cnt = sqliteProc.tagNameCheck(CommonUtil.nvl(et_name.getText().toString()));
                    }

                    // A positive count means the name already exists. The dialog's OK still
                    // returns the name, and cancel leaves the screen open for further editing.
                    if (cnt > 0) {
                        SelectYnDialog errDialog;
                        String title = "";
                        String ok = getResources().getString(R.string.ok);
                        String cancel = getResources().getString(R.string.cancel);
                        String msg = getResources().getString(R.string.same_tag_edt_msg);
                        errDialog = SelectYnDialog.newInstance(1, title, "", msg, ok, cancel);
                        errDialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                            public void onSelectOk() {
                                tagEditResult();
                            }

                            public void onSelectCancel() {

                            }

                            public void onCancel() {
                            }
                        });
                        errDialog.show(getSupportFragmentManager(), "SelectYnDialog");
                    } else {
                        tagEditResult();
                    }
                }
            }
        });
        // Any edit hides the empty-name warning again.
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                tv_empty.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The keyboard's action key behaves like tapping OK, including all of its checks.
        // Returning false leaves the editor's default action handling in place.
        et_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                tv_ok.performClick();
                return false;
            }
        });
    }

    /**
     * Packs the result for the caller. idx and flag are echoed from the launching Intent. The name
     * is the raw field text, which the OK handler has already checked is non-empty.
     */
    private void tagEditResult() {
        Intent intent = new Intent();
        intent.putExtra("idx", idx);
        intent.putExtra("flag", flag);
        intent.putExtra("name", et_name.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Uses the same fade transition as the other close paths.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
