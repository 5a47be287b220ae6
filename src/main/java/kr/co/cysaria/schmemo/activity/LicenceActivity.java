/*
 * Displays a fixed licence text under a title bar, with a back button that simply closes the
 * screen. onCreate finds the views and pads the root for the system bars. setFontStyle then
 * applies the app's chosen font and any saved theme colours.
 */
package kr.co.cysaria.schmemo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Open-source licences: lists the libraries the app uses and their licences, as plain text.
 */
public class LicenceActivity extends BaseActivity {
    private LinearLayout ll_root, ll_title;
    private RelativeLayout rl_back;
    private ImageView iv_back;
    private TextView tv_title, tv_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_licence);

        ll_root = findViewById(R.id.ll_root);
        ll_title = findViewById(R.id.ll_title);
        rl_back = findViewById(R.id.rl_back);
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);

        // Pads the root by the system bar insets so the title and text are not drawn under the
        // status or navigation bar.
        InsetUtil.applySystemBarsPadding(ll_root);

        setFontStyle();

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes without a result or an animation; nothing is saved on this screen.
                finish();
            }
        });
    }

    private void setFontStyle() {
        CommonUtil.setFontTypeBold(this, tv_title, 16);
        CommonUtil.setFontType(this, tv_content, 14);

        // Each colour of 0 is treated as not set, and the layout's own colour is left in place.
        int bgColor = UserManager.getInstance().bgColor;
        int textColor = UserManager.getInstance().textColor;
        int color2 = UserManager.getInstance().color2;
        int color9 = UserManager.getInstance().color9;
        if (bgColor != 0) ll_root.setBackgroundColor(bgColor);
        if (color2 != 0) ll_title.setBackgroundColor(color2);
        // color9 tints the back arrow icon, while color2 colours the title bar behind it.
        if (color9 != 0) iv_back.setColorFilter(color9);
        if (textColor != 0) {
            tv_title.setTextColor(textColor);
            tv_content.setTextColor(textColor);
        }
    }
}
