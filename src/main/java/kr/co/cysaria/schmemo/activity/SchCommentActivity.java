/*
 * Shows a comment passed in the "comment" intent extra in a styled panel with no title bar, using
 * colours from UserManager. The close button, the ll_top and ll_bottom areas, and the back key all
 * finish the activity with a fade.
 */
package kr.co.cysaria.schmemo.activity;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.UserManager;

public class SchCommentActivity extends BaseActivity {

    private SchMemoApplication m_app;

    private RelativeLayout rl_close;
    private TextView tv_comment;
    private ImageView iv_close;
    private LinearLayout ll_body, ll_top, ll_bottom, ll_root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView adds content. Any exception
        // here is ignored so the screen still opens.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {}

        setContentView(R.layout.activity_sch_comment);
        m_app = (SchMemoApplication)getApplication();

        // 댓글 원문 가져오기
        String comment = getIntent().getStringExtra("comment");

        rl_close = findViewById(R.id.rl_close);
        tv_comment = findViewById(R.id.tv_comment);
        iv_close = findViewById(R.id.iv_close);
        ll_body = findViewById(R.id.ll_body);
        ll_top = findViewById(R.id.ll_top);
        ll_bottom = findViewById(R.id.ll_bottom);
        ll_root = findViewById(R.id.ll_root);
        InsetUtil.applySystemBarsPadding(ll_root);

        // 댓글 set
        tv_comment.setText(comment);

        // 창 닫기
        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        // 상단 닫기
        ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        // 하단 닫기
        ll_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        // Runs after the views are bound, because it styles ll_body, tv_comment and iv_close.
        setFontStyle();
    }

    private void setFontStyle() {

        int themeNum = UserManager.getInstance().isDarkMode;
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
        int color9 = UserManager.getInstance().color9;

        // Recolours the body only when its background is a GradientDrawable. Otherwise the
        // layout's own background stays.
        try {
            ((GradientDrawable) ll_body.getBackground()).setColor(bgColor);
        } catch (Exception e) {}

        CommonUtil.setFontType(this, tv_comment, 15);

        tv_comment.setTextColor(textColor);

        iv_close.setColorFilter(color9);

    }

    @Override
    public void onBackPressed() {
        // The fade transition is set after the default back handling, so closing with back looks
        // the same as the other exits.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
