package kr.co.cysaria.schmemo.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Consent asked before the first Google Drive backup. Agreeing stores isAgree = true in the
 * "googleDriveAgree" preferences (the callers check it before every Drive action) and returns
 * RESULT_OK with the "isAgree" extra true. Declining, back or a tap outside returns RESULT_CANCELED
 * and stores nothing.
 */
public class DriveAgreeActivity extends BaseActivity {
    private LinearLayout ll_root;
    private TextView tv_title, tv_msg, tv_cancel, tv_agree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drive_agree);

        ll_root = findViewById(R.id.ll_root);
        tv_title = findViewById(R.id.tv_title);
        tv_msg = findViewById(R.id.tv_msg);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_agree = findViewById(R.id.tv_agree);

        setFontStyle();

        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = getSharedPreferences("googleDriveAgree", MODE_PRIVATE).edit();
                editor.putBoolean("isAgree", true);
                editor.commit();

                Intent intent = new Intent();
                intent.putExtra("isAgree", true);
                setResult(RESULT_OK, intent);
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
    }

    private void setFontStyle() {
        CommonUtil.setFontTypeBold(this, tv_title, 16);
        CommonUtil.setFontType(this, tv_msg, 14);
        CommonUtil.setFontType(this, tv_cancel, 15);
        CommonUtil.setFontType(this, tv_agree, 15);

        // Theme colours, when saved; before the first save both are 0 and the layout's stay.
        int bgColor = UserManager.getInstance().bgColor;
        int textColor = UserManager.getInstance().textColor;
        if (bgColor != 0) ll_root.setBackgroundColor(bgColor);
        if (textColor != 0) {
            tv_title.setTextColor(textColor);
            tv_msg.setTextColor(textColor);
            tv_cancel.setTextColor(textColor);
            tv_agree.setTextColor(textColor);
        }
    }
}
