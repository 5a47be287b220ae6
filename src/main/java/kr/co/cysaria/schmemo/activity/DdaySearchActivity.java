/*
 * Builds a small dialog for the D-day keyword. The search button and the keyboard's search action
 * both pass the trimmed text to returnResult. The "show all" button passes an empty keyword with
 * the all flag, and cancel finishes with no result. returnResult is the only place the reply
 * intent is built, so both extras are always present whenever the caller gets RESULT_OK.
 * setFontStyle styles the views found in onCreate and applies the theme colours from UserManager.
 */
package kr.co.cysaria.schmemo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Keyword input for the D-day list. Search returns the keyword in the "search" extra with
 * RESULT_OK; "show all" returns "isAll" true, which clears the list's keyword. Cancel, back or a
 * tap outside set no result.
 */
public class DdaySearchActivity extends BaseActivity {
    private LinearLayout ll_root;
    private EditText et_search;
    private TextView tv_title, tv_all, tv_cancel, tv_ok;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dday_search);

        ll_root = findViewById(R.id.ll_root);
        et_search = findViewById(R.id.et_search);
        tv_title = findViewById(R.id.tv_title);
        tv_all = findViewById(R.id.tv_all);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_ok = findViewById(R.id.tv_ok);

        // Must run after the findViewById calls, because it styles and recolours those views.
        setFontStyle();

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming turns a keyword of only spaces into "", which still returns RESULT_OK
                // with isAll false rather than the "show all" reply.
                returnResult(et_search.getText().toString().trim(), false);
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for any other action leaves
                // it to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    returnResult(et_search.getText().toString().trim(), false);
                    return true;
                }
                return false;
            }
        });

        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnResult("", true);
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No setResult here, so the caller receives the default RESULT_CANCELED and no
                // extras.
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
    }

    private void returnResult(String search, boolean isAll) {
        Intent intent = new Intent();
        intent.putExtra("search", search);
        intent.putExtra("isAll", isAll);
        setResult(RESULT_OK, intent);
        finish();
        // Called after finish so the fade replaces the default exit animation.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    private void setFontStyle() {
        CommonUtil.setFontTypeBold(this, tv_title, 16);
        CommonUtil.setFontType(this, et_search, 15);
        CommonUtil.setFontType(this, tv_all, 15);
        CommonUtil.setFontType(this, tv_cancel, 15);
        CommonUtil.setFontType(this, tv_ok, 15);

        // A value of 0 means no theme colour is stored, and the colours from the layout are kept.
        int bgColor = UserManager.getInstance().bgColor;
        int textColor = UserManager.getInstance().textColor;
        if (bgColor != 0) ll_root.setBackgroundColor(bgColor);
        if (textColor != 0) {
            tv_title.setTextColor(textColor);
            et_search.setTextColor(textColor);
            tv_all.setTextColor(textColor);
            tv_cancel.setTextColor(textColor);
            tv_ok.setTextColor(textColor);
        }
    }
}
