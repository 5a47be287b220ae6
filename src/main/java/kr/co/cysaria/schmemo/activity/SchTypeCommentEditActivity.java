/*
 * Shows a small edit screen for one comment tied to a schedule type, driven by the Intent extras
 * idx, memo and type. When idx is above 0 the stored memo is loaded and the delete button is
 * shown; with idx 0 the screen creates a new comment. Confirming writes through SQLiteProc,
 * inserting when idx is 0 and updating otherwise, while delete first asks for confirmation in a
 * dialog. Both paths finish with RESULT_OK and return type, idx and the resulting memo so the
 * caller can refresh its list. Fonts and theme colors from the UserManager singleton are applied
 * before the listeners are attached.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectDeleteYnDialog;
import kr.co.cysaria.schmemo.util.UserManager;

public class SchTypeCommentEditActivity extends BaseActivity {

    private LinearLayout ll_top, ll_left, ll_right, ll_bottom, ll_body, ll_root;
    private EditText et_memo;
    private RelativeLayout rl_delete;
    private ImageView iv_delete;
    private TextView tv_title, tv_ok, tv_empty;
    private SQLiteProc sqliteProc;

    /**
     * Row key passed in by the caller; 0 means no stored comment yet, which hides delete and makes
     * save insert. It is not changed after an insert, so a new comment's result still carries idx
     * 0.
     */
    private int idx = 0;
    /**
     * The extra may be absent, so this can be null; it only reaches the view through
     * CommonUtil.nvl.
     */
    private String memo = "";
    private String type = "";

    /**
     * Theme values copied from UserManager in setFontStyle; they stay 0 until that runs.
     */
    private int alertDialogColor = 0;
    private int isDarkMode = 0;
    private int textColor = 0;

    /**
     * Bound to the main looper so the delayed focus runnable touches views on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This request only takes effect before setContentView, so it stays above it; any
        // exception is dropped so the screen still opens.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
        }
        setContentView(R.layout.activity_sch_type_comment);

        Intent intent = getIntent();
        idx = intent.getIntExtra("idx", 0);
        memo = intent.getStringExtra("memo");
        type = intent.getStringExtra("type");

        ll_top = (LinearLayout) findViewById(R.id.ll_top); //빈공간 터치
        ll_left = (LinearLayout) findViewById(R.id.ll_top);//빈공간 터치
        ll_right = (LinearLayout) findViewById(R.id.ll_top);//빈공간 터치
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);//빈공간 터치
        et_memo = (EditText) findViewById(R.id.et_memo);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        tv_title = (TextView) findViewById(R.id.tv_title);
        ll_body = (LinearLayout) findViewById(R.id.ll_body);
        rl_delete = (RelativeLayout) findViewById(R.id.rl_delete);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        InsetUtil.applySystemBarsPadding(ll_root);

        sqliteProc = new SQLiteProc(this);
        setFontStyle();

        // A positive idx means an existing comment, so its text is loaded and deletion is offered;
        // otherwise delete stays INVISIBLE, which keeps its space in the layout.
        if(idx > 0) {
            et_memo.setText(CommonUtil.nvl(memo));
            try {
                // Puts the caret after the last character, e.g. memo "abc" gives selection 3, so
                // typing appends.
                et_memo.setSelection(et_memo.getText().length());
            }catch (Exception e1) {
            }
            rl_delete.setVisibility(View.VISIBLE);
        }else{
            rl_delete.setVisibility(View.INVISIBLE);
        }
        setOnClickEvent();

        try {
            // Focus and keyboard are requested 200 ms later because a keyboard request made during
            // onCreate can be ignored while the view is not yet attached to a window.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    et_memo.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(et_memo, 0);
                }
            }, 200);

        }catch (Exception e1) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard when leaving so it does not remain over the next screen.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_memo.getWindowToken(), 0);
    }

    private void setOnClickEvent() {

        rl_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SelectDeleteYnDialog dialog = SelectDeleteYnDialog.newInstance(1, "",
                        getResources().getString(R.string.sch_type_comment_delete_title_v2),
                        getResources().getString(R.string.sch_type_comment_delete_msg_v2),
                        getResources().getString(R.string.ok),
                        getResources().getString(R.string.cancel));
                dialog.setListener(
                        new SelectDeleteYnDialog.SelectDeleteYnDialogListener() {

                            @Override
                            public void onSelectOk() {
                                // The row is removed before returning; memo "" in the result tells
                                // the caller the comment is gone.
                                sqliteProc.schTypeCommentDelete(idx);
                                Intent intent = new Intent();
                                intent.putExtra("type", CommonUtil.nvl(type));
                                intent.putExtra("idx", idx);
                                intent.putExtra("memo", "");
                                setResult(RESULT_OK, intent);
                                finish();
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            }

                            // Cancel only closes the dialog; the editor stays open with its text.
                            @Override
                            public void onSelectCancel() {

                            }

                            @Override
                            public void onCancel() {

                            }
                        }
                );
                dialog.show(getSupportFragmentManager(), "SelectDeleteYnDialog");
            }
        });

        // Touching the empty area around the body closes without saving and without setResult, so
        // the caller gets RESULT_CANCELED.
        ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        ll_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        ll_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });


        // Save path: blank input is rejected, then insert or update is chosen by idx, and the same
        // result extras as delete are returned.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String memo = CommonUtil.nvl(et_memo.getText().toString());
                // Empty text shows the warning and keeps the screen open; nothing is written.
                if(memo.equals("")) {
                    tv_empty.setVisibility(View.VISIBLE);
                    return;
                }

                // idx 0 means a new record; data1 and data2 are fixed keys, data3 the schedule
                // type, data4 the text and data5 the current time from CommonUtil.dtCurrent.
                if(idx == 0) {
                    MultiItem item = new MultiItem();
                    item.data1 = "SCH_TYPE_COMMENT";
                    item.data2 = "SCH_TYPE_SHAPE_COMMENT";
                    item.data3 = CommonUtil.nvl(type);
                    item.data4 = et_memo.getText().toString();
                    item.data5 = CommonUtil.dtCurrent();
                    sqliteProc.setMultiInfo4(item);
                } else {
                    sqliteProc.updateSchTypeComment(et_memo.getText().toString(), idx);
                }
                Intent intent = new Intent();
                intent.putExtra("type", CommonUtil.nvl(type));
                intent.putExtra("idx", idx);
                // The memo returned here is what was saved, so the caller can update its view
                // without a reload.
                intent.putExtra("memo", CommonUtil.nvl(et_memo.getText().toString()));
                setResult(RESULT_OK, intent);
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        et_memo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The empty warning disappears on the first edit, so it only shows right after a
                // rejected save.
                tv_empty.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Applies fonts at fixed sizes, then reads the current theme from UserManager and colors the
     * body, delete icon and texts.
     */
    private void setFontStyle() {
        CommonUtil.setFontTypeBold(this, tv_title, 16);
        CommonUtil.setFontType(this, et_memo, 15);
        CommonUtil.setFontType(this, tv_ok, 15);
        CommonUtil.setFontType(this, tv_empty, 13);

        isDarkMode = UserManager.getInstance().isDarkMode;
        int iconType = UserManager.getInstance().iconType;
        int bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        int pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        int disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;

        alertDialogColor = UserManager.getInstance().alertDialogColor;
        int lineColor = UserManager.getInstance().lineColor;
        int focusTextColor = UserManager.getInstance().focusTextColor;
        int statusTextColor = UserManager.getInstance().statusTextColor;
        int dialogBgColor = UserManager.getInstance().dialogBgColor;
        int color9 = UserManager.getInstance().color9;
        // The body background is only recolored when it is a GradientDrawable; any other drawable
        // or a null background throws here and is ignored, leaving the layout's color.
        try {
            ((GradientDrawable)ll_body.getBackground()).setColor(bgColor);
        } catch (Exception e) {
        }

        // The delete icon is tinted separately from the text so it follows the theme's color9
        // value.
        iv_delete.setColorFilter(color9);
        tv_title.setTextColor(textColor);
        et_memo.setTextColor(textColor);
        tv_ok.setTextColor(textColor);
        tv_empty.setTextColor(textColor);
    }

    /**
     * Back closes without a result like the outside taps, using the same fade animation as every
     * other exit.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
