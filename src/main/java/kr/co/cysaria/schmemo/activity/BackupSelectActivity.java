/*
 * Presents a choice between two backup sources and reports the pick to the calling screen as an
 * activity result. onCreate inflates the layout, pads the root for system bars, wires the click
 * handlers, applies fonts and then applies colors read from the UserManager singleton. Tapping
 * either option returns RESULT_OK with a "flag" extra of "app" or "download". Tapping outside the
 * body or pressing Back closes the screen without setting a result, so the caller sees
 * RESULT_CANCELED. Every exit closes with the same fade transition.
 */
package kr.co.cysaria.schmemo.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.UserManager;

public class BackupSelectActivity extends BaseActivity{
    private RelativeLayout rl_root;

    private LinearLayout ll_app;
    private LinearLayout ll_download;
    private LinearLayout ll_body;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try
        {
            // requestWindowFeature must run before setContentView below or Android throws; the
            // empty catch keeps a refusal from aborting onCreate.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }catch(Exception e){}

        setContentView(R.layout.activity_backup_select);

        rl_root = findViewById(R.id.rl_root);

        ll_app = findViewById(R.id.ll_app);
        ll_download = findViewById(R.id.ll_download);
        ll_body = findViewById(R.id.ll_body);

        TextView tv_app_title = findViewById(R.id.tv_app_title);
        TextView tv_app = findViewById(R.id.tv_app);
        TextView tv_download_title = findViewById(R.id.tv_download_title);
        TextView tv_download = findViewById(R.id.tv_download);

        InsetUtil.applySystemBarsPadding(rl_root);

        ll_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The caller reads "flag" from the result intent to tell the two options apart:
                // "app" here, "download" in the handler below.
                intent.putExtra("flag", "app");

                setResult(RESULT_OK, intent);

                // setResult has to come before finish for the result to be delivered;
                // overridePendingTransition right after finish replaces the default close
                // animation with a fade.
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        ll_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("flag", "download");

                setResult(RESULT_OK, intent);

                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        // Clicks on the area around the panel land on rl_root and close the screen with no result
        // set, so the caller receives RESULT_CANCELED.
        rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        // Swallow clicks on the body so they don't reach rl_root and close the screen
        ll_body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Option titles get bold text at 17 and the descriptions regular text at 13, both set
        // through CommonUtil.
        CommonUtil.setFontTypeBold(this, tv_app_title, 17);
        CommonUtil.setFontTypeBold(this, tv_download_title, 17);

        CommonUtil.setFontType(this, tv_app, 13);
        CommonUtil.setFontType(this, tv_download, 13);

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
        int statusTextColor = UserManager.getInstance().statusTextColor;
        int nextBgColor = UserManager.getInstance().nextBgColor;
        int lineColor = UserManager.getInstance().lineColor;
        int color1 = UserManager.getInstance().color1;
        int color2 = UserManager.getInstance().color2;
        int color3 = UserManager.getInstance().color3;
        int color4 = UserManager.getInstance().color4;
        int color5 = UserManager.getInstance().color5;
        int color6 = UserManager.getInstance().color6;
        int color7 = UserManager.getInstance().color7;
        int color8 = UserManager.getInstance().color8;
        int color9 = UserManager.getInstance().color9;
        int color10 = UserManager.getInstance().color10;
        int color11 = UserManager.getInstance().color11;
        int color12 = UserManager.getInstance().color12;
        int color13 = UserManager.getInstance().color13;
        int color14 = UserManager.getInstance().color14;
        int color15 = UserManager.getInstance().color15;
        int color16 = UserManager.getInstance().color16;
        int color17 = UserManager.getInstance().color17;
        int color18 = UserManager.getInstance().color18;
        int color19 = UserManager.getInstance().color19;
        int color20 = UserManager.getInstance().color20;
        int color25 = UserManager.getInstance().color25;

        int dateNotiType = UserManager.getInstance().dateNotiType;
        int cardBgColor = UserManager.getInstance().cardBgColor;

        // Titles use the theme's main textColor and descriptions use color1, so both options
        // follow the user's chosen palette.
        tv_download_title.setTextColor(textColor);
        tv_download.setTextColor(color1);

        tv_app_title.setTextColor(textColor);
        tv_app.setTextColor(color1);

        try
        {
            // Each cast assumes the view's background is a GradientDrawable; setColor changes only
            // its fill, so the shape defined in the layout is kept. ll_body gets the page bgColor
            // and both option panels get color25. If a background is another drawable type, the
            // cast throws and the empty catch leaves the layout's own color.
            GradientDrawable shape = (GradientDrawable)ll_body.getBackground();
            shape.setColor(bgColor);
        }catch(Exception e){}
        try
        {
            GradientDrawable shape = (GradientDrawable)ll_download.getBackground();
            shape.setColor(color25);
        }catch(Exception e){}

        try
        {
            GradientDrawable shape = (GradientDrawable)ll_app.getBackground();
            shape.setColor(color25);
        }catch(Exception e){}
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen with the same fade and no result, matching a tap outside the
        // panel; returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            // The menu key is consumed and does nothing.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
