package kr.co.cysaria.schmemo.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Font settings: the font (fontType 1 system font, 2-11 the bundled fonts) and the text size
 * (fontScaleFlag), both as CommonUtil's font helpers read them. A choice is saved at once in the
 * "adCountInfo" preferences and in UserManager. Leaving after a change restarts MainActivity, so no
 * screen with the old font stays open.
 */
public class FontSettingActivity extends BaseActivity {
    private SchMemoApplication m_app;

    private LinearLayout ll_root, ll_title, ll_font, ll_font_size;
    private RelativeLayout rl_back;
    private ImageView iv_back;
    private TextView tv_title, tv_sample, tv_font_title, tv_size_title;

    /** fontScaleFlag values from the smallest text to the largest (CommonUtil.setFotTypeReSize). */
    private static final int[] SCALE_FLAGS = {3, 1, 0, 2};
    private static final int[] SCALE_NAMES = {R.string.scr_font_scale_small, R.string.scr_font_scale_slightly_small,
            R.string.scr_font_scale_normal, R.string.scr_font_scale_large};

    private int oriFontType = 0;
    private int oriFontScaleFlag = 0;
    private int textColor = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_font_setting);

        m_app = (SchMemoApplication) getApplication();

        ll_root = findViewById(R.id.ll_root);
        ll_title = findViewById(R.id.ll_title);
        ll_font = findViewById(R.id.ll_font);
        ll_font_size = findViewById(R.id.ll_font_size);
        rl_back = findViewById(R.id.rl_back);
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        tv_sample = findViewById(R.id.tv_sample);
        tv_font_title = findViewById(R.id.tv_font_title);
        tv_size_title = findViewById(R.id.tv_size_title);

        InsetUtil.applySystemBarsPadding(ll_root);

        // SettingActivity records the font in effect before opening this screen.
        oriFontType = (m_app != null && m_app.lastFontType >= 0) ? m_app.lastFontType : UserManager.getInstance().fontType;
        oriFontScaleFlag = UserManager.getInstance().fontScaleFlag;

        int bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        int color2 = UserManager.getInstance().color2;
        int color9 = UserManager.getInstance().color9;
        if (bgColor != 0) ll_root.setBackgroundColor(bgColor);
        if (color2 != 0) ll_title.setBackgroundColor(color2);
        if (color9 != 0) iv_back.setColorFilter(color9);
        if (textColor != 0) {
            tv_title.setTextColor(textColor);
            tv_sample.setTextColor(textColor);
            tv_font_title.setTextColor(textColor);
            tv_size_title.setTextColor(textColor);
        }

        drawSetting();

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishProc();
            }
        });
    }

    @Override
    public void onBackPressed() {
        finishProc();
    }

    /**
     * Lists the fonts and sizes, each shown in itself, with a check before the current ones.
     */
    private void drawSetting() {
        int fontType = UserManager.getInstance().fontType;
        int fontScaleFlag = UserManager.getInstance().fontScaleFlag;

        CommonUtil.setFontTypeBold(this, tv_title, 16);
        CommonUtil.setFontType(this, tv_sample, 15);
        CommonUtil.setFontTypeBold(this, tv_font_title, 14);
        CommonUtil.setFontTypeBold(this, tv_size_title, 14);

        ll_font.removeAllViews();
        for (int type = 1; type <= 11; type++) {
            final int selectType = type;
            String name = type == 1 ? getString(R.string.scr_font_system) : getString(R.string.scr_font_name, type - 1);
            // fontType 0 (not chosen yet) uses the system font, like 1.
            boolean isSelected = type == fontType || (type == 1 && fontType == 0);
            // The helpers read the font from UserManager, so each row is drawn with its own type
            // set for a moment.
            UserManager.getInstance().fontType = type;
            TextView tv = addRow(ll_font, name, isSelected);
            UserManager.getInstance().fontType = fontType;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserManager.getInstance().fontType = selectType;
                    save("fontType", selectType);
                    drawSetting();
                }
            });
        }

        ll_font_size.removeAllViews();
        for (int i = 0; i < SCALE_FLAGS.length; i++) {
            final int selectFlag = SCALE_FLAGS[i];
            UserManager.getInstance().fontScaleFlag = selectFlag;
            TextView tv = addRow(ll_font_size, getString(SCALE_NAMES[i]), selectFlag == fontScaleFlag);
            UserManager.getInstance().fontScaleFlag = fontScaleFlag;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserManager.getInstance().fontScaleFlag = selectFlag;
                    save("fontScaleFlag", selectFlag);
                    drawSetting();
                }
            });
        }
    }

    private TextView addRow(LinearLayout parent, String name, boolean isSelected) {
        TextView tv = new TextView(this);
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) CommonUtil.dpToPixel(this, 48)));
        tv.setGravity(android.view.Gravity.CENTER_VERTICAL);
        tv.setText((isSelected ? "\u2713  " : "     ") + name);
        CommonUtil.setFontType(this, tv, 15);
        if (textColor != 0) tv.setTextColor(textColor);
        parent.addView(tv);
        return tv;
    }

    private void save(String key, int value) {
        SharedPreferences.Editor editor = getSharedPreferences("adCountInfo", MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    private void finishProc() {
        boolean isChanged = UserManager.getInstance().fontType != oriFontType
                || UserManager.getInstance().fontScaleFlag != oriFontScaleFlag;
        if (isChanged) {
            // NEW_TASK with CLEAR_TASK leaves MainActivity as the only screen, drawn with the new
            // font, as the theme screen does after a theme change.
            Intent intent = new Intent(FontSettingActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);
        } else {
            finish();
        }
    }
}
