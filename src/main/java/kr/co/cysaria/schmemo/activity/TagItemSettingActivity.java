/*
 * Shows a pop-up menu of actions for one tag and hands the chosen action back to the calling
 * screen. The "type" extra picks one of three option lists (MAIN, SUB or FREE). onCreate reads the
 * intent extras and binds the views, then colours them from the UserManager theme values, makes
 * the matching list visible and slides the panel in. Tapping an option calls tagSettingResult,
 * which copies the incoming extras back with a menu code under RESULT_OK and finishes. Tapping the
 * back button, the top strip or the outer root finishes without setting a result, so the caller
 * receives the default RESULT_CANCELED.
 */
package kr.co.cysaria.schmemo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Holds no data beyond what the launching intent supplies, so every result it returns is rebuilt
 * from the fields filled in onCreate.
 */
public class TagItemSettingActivity extends BaseActivity{
    // Local member variables =========================
    private SchMemoApplication m_app;
    private RelativeLayout rl_back;
    private TextView tv_title;
    private LinearLayout ll_root, ll_pop, ll_top_round, ll_pop_root, ll_top;
    private LinearLayout ll_menu1, ll_menu2, ll_menu3, ll_menu4, ll_menu5, ll_menu6, ll_menu7, ll_menu8;
    private LinearLayout ll_sub_menu1, ll_sub_menu2, ll_sub_menu3, ll_sub_menu4, ll_sub_menu5, ll_sub_menu6;
    private LinearLayout ll_free_menu1, ll_free_menu2, ll_free_menu3;
    private ImageView iv_back;
    private ImageView iv_menu1, iv_menu2, iv_menu3, iv_menu4, iv_menu5, iv_menu6, iv_menu7, iv_menu8;
    private TextView tv_menu1, tv_menu2, tv_menu3, tv_menu4, tv_menu5, tv_menu6, tv_menu7, tv_menu8;
    private ImageView iv_sub_menu1, iv_sub_menu2, iv_sub_menu3, iv_sub_menu4, iv_sub_menu5, iv_sub_menu6;
    private TextView tv_sub_menu1, tv_sub_menu2, tv_sub_menu3, tv_sub_menu4, tv_sub_menu5, tv_sub_menu6;
    private ImageView iv_free_menu1, iv_free_menu2, iv_free_menu3;
    private TextView tv_free_menu1, tv_free_menu2, tv_free_menu3;
    /**
     * Refreshed from CommonUtil.paymentCheck in both onCreate and onResume, so it follows any
     * change made while another screen was in front.
     */
    private boolean isPayment = false;

    /**
     * These three colour fields are filled by setFontStyle from UserManager; only textColor and
     * bgColor are applied to views in this class.
     */
    private int alertDialogColor = 0;
    private int textColor = 0;
    private int bgColor = 0;
    /**
     * The "type" extra selects the list to show, and "flag", "level" and "subItemSize" decide
     * which MAIN options stay visible; getStringExtra returns null for a missing key, so string
     * comparisons go through CommonUtil.nvl.
     */
    private String type = "";
    private String flag = "";
    /**
     * A value of 999 hides the MAIN options for creating, sorting and moving sub tags (menus 3, 4
     * and 6).
     */
    private int level = 0;
    /**
     * Zero means the tag has no sub items, and getMainSetting then hides the sub-tag sort and
     * colour options (menus 4 and 5).
     */
    private int subItemSize = 0;
    /**
     * idx and index default to 0 when the extra is absent and are passed back unchanged in the
     * result, so the caller can tell which tag the choice applies to.
     */
    private int idx = 0;
    private int index = 0;
    private String tag = "";

    private SQLiteProc sqliteProc;
    /**
     * Each setting method only switches its own ScrollView to VISIBLE and hides none of them, so
     * the other two keep the visibility set in the layout.
     */
    private ScrollView sv_main;
    private ScrollView sv_sub;
    private ScrollView sv_free;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 타이틀바 없애기
        try {
            // requestWindowFeature has to run before setContentView, because Android throws once
            // content has been added; the try block swallows that failure so the screen still
            // opens.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
        }

        this.setContentView(R.layout.activity_tag_item_setting);

        m_app = (SchMemoApplication)getApplication();

        Intent intent = getIntent();
        // For type, flag and tag a missing key gives null rather than "", while the int extras
        // fall back to 0.
        type = intent.getStringExtra("type");
        flag = intent.getStringExtra("flag");
        level = intent.getIntExtra("level", 0);
        subItemSize = intent.getIntExtra("subItemSize", 0);
        idx = intent.getIntExtra("idx", 0);
        index = intent.getIntExtra("index", 0);
        tag = intent.getStringExtra("tag");

        sv_main = findViewById(R.id.sv_main);
        sv_sub = findViewById(R.id.sv_sub);
        sv_free = findViewById(R.id.sv_free);

        rl_back = findViewById(R.id.rl_back);
        tv_title = findViewById(R.id.tv_title);
        ll_root = findViewById(R.id.ll_root);

        iv_back = findViewById(R.id.iv_back);
        ll_pop = findViewById(R.id.ll_pop);
        ll_top_round = findViewById(R.id.ll_top_round);
        ll_pop_root = findViewById(R.id.ll_pop_root);
        ll_top = findViewById(R.id.ll_top);

        ll_menu1 = findViewById(R.id.ll_menu1);
        ll_menu2 = findViewById(R.id.ll_menu2);
        ll_menu3 = findViewById(R.id.ll_menu3);
        ll_menu4 = findViewById(R.id.ll_menu4);
        ll_menu5 = findViewById(R.id.ll_menu5);
        ll_menu6 = findViewById(R.id.ll_menu6);
        ll_menu7 = findViewById(R.id.ll_menu7);
        ll_menu8 = findViewById(R.id.ll_menu8);

        iv_menu1 = findViewById(R.id.iv_menu1);
        iv_menu2 = findViewById(R.id.iv_menu2);
        iv_menu3 = findViewById(R.id.iv_menu3);
        iv_menu4 = findViewById(R.id.iv_menu4);
        iv_menu5 = findViewById(R.id.iv_menu5);
        iv_menu6 = findViewById(R.id.iv_menu6);
        iv_menu7 = findViewById(R.id.iv_menu7);
        iv_menu8 = findViewById(R.id.iv_menu8);

        tv_menu1 = findViewById(R.id.tv_menu1);
        tv_menu2 = findViewById(R.id.tv_menu2);
        tv_menu3 = findViewById(R.id.tv_menu3);
        tv_menu4 = findViewById(R.id.tv_menu4);
        tv_menu5 = findViewById(R.id.tv_menu5);
        tv_menu6 = findViewById(R.id.tv_menu6);
        tv_menu7 = findViewById(R.id.tv_menu7);
        tv_menu8 = findViewById(R.id.tv_menu8);

        ll_sub_menu1 = findViewById(R.id.ll_sub_menu1);
        ll_sub_menu2 = findViewById(R.id.ll_sub_menu2);
        ll_sub_menu3 = findViewById(R.id.ll_sub_menu3);
        ll_sub_menu4 = findViewById(R.id.ll_sub_menu4);
        ll_sub_menu5 = findViewById(R.id.ll_sub_menu5);
        ll_sub_menu6 = findViewById(R.id.ll_sub_menu6);

        iv_sub_menu1 = findViewById(R.id.iv_sub_menu1);
        iv_sub_menu2 = findViewById(R.id.iv_sub_menu2);
        iv_sub_menu3 = findViewById(R.id.iv_sub_menu3);
        iv_sub_menu4 = findViewById(R.id.iv_sub_menu4);
        iv_sub_menu5 = findViewById(R.id.iv_sub_menu5);
        iv_sub_menu6 = findViewById(R.id.iv_sub_menu6);

        tv_sub_menu1 = findViewById(R.id.tv_sub_menu1);
        tv_sub_menu2 = findViewById(R.id.tv_sub_menu2);
        tv_sub_menu3 = findViewById(R.id.tv_sub_menu3);
        tv_sub_menu4 = findViewById(R.id.tv_sub_menu4);
        tv_sub_menu5 = findViewById(R.id.tv_sub_menu5);
        tv_sub_menu6 = findViewById(R.id.tv_sub_menu6);

        ll_free_menu1 = findViewById(R.id.ll_free_menu1);
        ll_free_menu2 = findViewById(R.id.ll_free_menu2);
        ll_free_menu3 = findViewById(R.id.ll_free_menu3);

        iv_free_menu1 = findViewById(R.id.iv_free_menu1);
        iv_free_menu2 = findViewById(R.id.iv_free_menu2);
        iv_free_menu3 = findViewById(R.id.iv_free_menu3);

        tv_free_menu1 = findViewById(R.id.tv_free_menu1);
        tv_free_menu2 = findViewById(R.id.tv_free_menu2);
        tv_free_menu3 = findViewById(R.id.tv_free_menu3);

        // Pads the outer root by the system bar insets so the panel content is not drawn under the
        // status or navigation bar.
        InsetUtil.applySystemBarsPadding(ll_pop_root);

        // The panel starts hidden and is made visible only in the animation block at the end of
        // onCreate, so it cannot flash in place before it slides.
        ll_pop.setVisibility(View.GONE);

        isPayment = CommonUtil.paymentCheck(this);
        sqliteProc = new SQLiteProc(this);

        // Both calls dereference every bound view, so they must stay after all of the findViewById
        // assignments above.
        setOnClickEvent();
        setFontStyle();

        // The title is replaced only when tag is non-empty; a null or empty tag leaves the
        // layout's own title text.
        if(!CommonUtil.nvl(tag).equals("")){
            tv_title.setText(CommonUtil.nvl(tag));
        }

        // Any type other than MAIN, SUB or FREE, including null, makes no list visible, leaving
        // only the title and back control.
        if(CommonUtil.nvl(type).equals("MAIN")){
            getMainSetting();
        }else if(CommonUtil.nvl(type).equals("SUB")){
            getSubSetting();
        }else if(CommonUtil.nvl(type).equals("FREE")){
            getFreeSetting();
        }

        // 생성 애니메이션
        try {
            // If loading or starting the animation throws, the catch still makes the panel
            // visible, so the screen is never left blank.
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.top_move);
            ll_pop.setVisibility(View.VISIBLE);
            ll_pop.startAnimation(animation);
        }catch (Exception e){
            ll_pop.setVisibility(View.VISIBLE);
        }
    }

    private void setFontStyle() {
        // Many theme values are read here, but the styling below uses only textColor, bgColor and
        // color9, and alertDialogColor is kept in a field.
        int isDarkMode = UserManager.getInstance().isDarkMode;
        int iconType = UserManager.getInstance().iconType;
        bgColor = UserManager.getInstance().bgColor;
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

        int color1= UserManager.getInstance().color1;
        int color2= UserManager.getInstance().color2;
        int color3= UserManager.getInstance().color3;
        int color4= UserManager.getInstance().color4;
        int color5= UserManager.getInstance().color5;
        int color6= UserManager.getInstance().color6;
        int color7= UserManager.getInstance().color7;
        int color8= UserManager.getInstance().color8;
        int color9= UserManager.getInstance().color9;
        int color10= UserManager.getInstance().color10;
        int color11= UserManager.getInstance().color11;
        int color12= UserManager.getInstance().color12;
        int color13= UserManager.getInstance().color13;
        int color14= UserManager.getInstance().color14;
        int color15= UserManager.getInstance().color15;
        int color16= UserManager.getInstance().color16;
        int color17= UserManager.getInstance().color17;
        int color18= UserManager.getInstance().color18;
        int color19= UserManager.getInstance().color19;
        int color20= UserManager.getInstance().color20;

        // Sets the title in bold at size 18 and every menu label at size 15 through the app's own
        // font helper.
        CommonUtil.setFontTypeBold(this, tv_title, 18);
        CommonUtil.setFontType(this, tv_menu1, 15);
        CommonUtil.setFontType(this, tv_menu2, 15);
        CommonUtil.setFontType(this, tv_menu3, 15);
        CommonUtil.setFontType(this, tv_menu4, 15);
        CommonUtil.setFontType(this, tv_menu5, 15);
        CommonUtil.setFontType(this, tv_menu6, 15);
        CommonUtil.setFontType(this, tv_menu7, 15);
        CommonUtil.setFontType(this, tv_menu8, 15);
        CommonUtil.setFontType(this, tv_sub_menu1, 15);
        CommonUtil.setFontType(this, tv_sub_menu2, 15);
        CommonUtil.setFontType(this, tv_sub_menu3, 15);
        CommonUtil.setFontType(this, tv_sub_menu4, 15);
        CommonUtil.setFontType(this, tv_sub_menu5, 15);
        CommonUtil.setFontType(this, tv_sub_menu6, 15);
        CommonUtil.setFontType(this, tv_free_menu1, 15);
        CommonUtil.setFontType(this, tv_free_menu2, 15);
        CommonUtil.setFontType(this, tv_free_menu3, 15);

        // Every label in all three lists gets the same theme text colour, whichever list is
        // actually shown.
        tv_title.setTextColor(textColor);
        tv_menu1.setTextColor(textColor);
        tv_menu2.setTextColor(textColor);
        tv_menu3.setTextColor(textColor);
        tv_menu4.setTextColor(textColor);
        tv_menu5.setTextColor(textColor);
        tv_menu6.setTextColor(textColor);
        tv_menu7.setTextColor(textColor);
        tv_menu8.setTextColor(textColor);
        tv_sub_menu1.setTextColor(textColor);
        tv_sub_menu2.setTextColor(textColor);
        tv_sub_menu3.setTextColor(textColor);
        tv_sub_menu4.setTextColor(textColor);
        tv_sub_menu5.setTextColor(textColor);
        tv_sub_menu6.setTextColor(textColor);
        tv_free_menu1.setTextColor(textColor);
        tv_free_menu2.setTextColor(textColor);
        tv_free_menu3.setTextColor(textColor);

        ll_root.setBackgroundColor(bgColor);

        try {
            // The cast works only when the top strip's background is a GradientDrawable; a
            // different or missing background throws, the empty catch ignores it, and the strip
            // keeps its layout colour.
            GradientDrawable gradientDrawable  = (GradientDrawable) ll_top_round.getBackground();
            gradientDrawable.setColor(bgColor);
        }catch (Exception e) {}

        // color9 tints the back arrow and every menu icon, so a change to that theme slot
        // recolours all icons on this screen together.
        iv_back.setColorFilter(color9);
        iv_menu1.setColorFilter(color9);
        iv_menu2.setColorFilter(color9);
        iv_menu3.setColorFilter(color9);
        iv_menu4.setColorFilter(color9);
        iv_menu5.setColorFilter(color9);
        iv_menu6.setColorFilter(color9);
        iv_menu7.setColorFilter(color9);
        iv_menu8.setColorFilter(color9);
        iv_sub_menu1.setColorFilter(color9);
        iv_sub_menu2.setColorFilter(color9);
        iv_sub_menu3.setColorFilter(color9);
        iv_sub_menu4.setColorFilter(color9);
        iv_sub_menu5.setColorFilter(color9);
        iv_sub_menu6.setColorFilter(color9);
        iv_free_menu1.setColorFilter(color9);
        iv_free_menu2.setColorFilter(color9);
        iv_free_menu3.setColorFilter(color9);

        ll_root.setBackgroundColor(bgColor);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-reads payment status whenever the screen returns to the foreground.
        isPayment = CommonUtil.paymentCheck(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The checks run in a fixed order, and a later check can hide a menu that an earlier one made
     * visible. For example, with flag "N", level 999 and subItemSize 0, menu6 is first set
     * visible, then hidden by the level check, and menus 4 and 5 are hidden. That leaves menus 1,
     * 2, 7 and 8 showing.
     */
    private void getMainSetting(){
        sv_main.setVisibility(View.VISIBLE);

        // Only the exact value "Y" hides the sub-tag move and delete options (menus 6 and 8); null
        // or any other value shows them.
        if(CommonUtil.nvl(flag).equals("Y")){
            ll_menu6.setVisibility(View.GONE);
            ll_menu8.setVisibility(View.GONE);
        }else{
            ll_menu6.setVisibility(View.VISIBLE);
            ll_menu8.setVisibility(View.VISIBLE);
        }

        if(level == 999){
            ll_menu3.setVisibility(View.GONE);
            ll_menu4.setVisibility(View.GONE);
            ll_menu6.setVisibility(View.GONE);
        }

        if(subItemSize == 0){
            ll_menu4.setVisibility(View.GONE);
            ll_menu5.setVisibility(View.GONE);
        }
    }

    /**
     * The SUB list has no conditional options, so all six sub menus are always shown.
     */
    private void getSubSetting(){
        sv_sub.setVisibility(View.VISIBLE);
    }

    /**
     * The FREE list likewise shows all three of its options with no conditions.
     */
    private void getFreeSetting(){
        sv_free.setVisibility(View.VISIBLE);
    }

    private void setOnClickEvent(){
        // Finishing here without setResult makes the caller receive RESULT_CANCELED, which tells
        // it that no option was picked.
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The top strip and the outer root both route through rl_back, so every way of closing the
        // screen without a choice runs the same single handler.
        ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_back.performClick();
            }
        });

        ll_pop_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_back.performClick();
            }
        });

        // 방해 금지
        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Each option passes a fixed menu code, and the caller branches on these exact strings, so
        // renaming a code breaks the caller's handling of that option.
        ll_menu1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tagSettingResult("MAIN_NAME");
            }
        });

        ll_menu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tagSettingResult("MAIN_COLOR");
            }
        });

        ll_menu3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tagSettingResult("SUB_TAG_CREATE");
            }
        });

        ll_menu4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tagSettingResult("SUB_TAG_SORT");
            }
        });

        ll_menu5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tagSettingResult("SUB_TAG_COLOR");
            }
        });

        ll_menu6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tagSettingResult("SUB_TAG_MOVE");
            }
        });

        ll_menu7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tagSettingResult("MAIN_TAG_FILTER");
            }
        });

        ll_menu8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tagSettingResult("MAIN_DELETE");
            }
        });

        // The SUB list reuses the same result path; MAIN_TAG_UPDATE and MAIN_TAG_MOVE are sent
        // from this list even though their codes begin with MAIN.
        ll_sub_menu1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tagSettingResult("SUB_NAME");
            }
        });

        ll_sub_menu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tagSettingResult("SUB_COLOR");
            }
        });

        ll_sub_menu3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tagSettingResult("MAIN_TAG_UPDATE");
            }
        });

        ll_sub_menu4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tagSettingResult("MAIN_TAG_MOVE");
            }
        });

        ll_sub_menu5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tagSettingResult("SUB_TAG_FILTER");
            }
        });

        ll_sub_menu6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tagSettingResult("SUB_DELETE");
            }
        });

        // FREE options send codes prefixed with FREE, and the "type" extra in the result still
        // tells the caller which list the choice came from.
        ll_free_menu1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tagSettingResult("FREE_NAME");
            }
        });

        ll_free_menu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tagSettingResult("FREE_COLOR");
            }
        });

        ll_free_menu3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tagSettingResult("FREE_TAG_FILTER");
            }
        });
    }

    /**
     * Builds the result from the chosen menu code plus every value received in onCreate (type,
     * idx, index, tag, subItemSize and level), so the caller gets back the same context it sent
     * along with the choice. A null type or tag is put back as null.
     */
    private void tagSettingResult(String text){
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("menu", text);
        intent.putExtra("idx", idx);
        intent.putExtra("index", index);
        intent.putExtra("tag", tag);
        intent.putExtra("subItemSize", subItemSize);
        intent.putExtra("level", level);
        // setResult has to come before finish, because a result set after finishing is not
        // delivered to the caller.
        setResult(Activity.RESULT_OK, intent);

        finish();

        // Passing 0 for both animations removes the closing transition, so the menu disappears at
        // once when an option is picked; the back path above keeps the default exit animation.
        overridePendingTransition(0, 0);
    }
}
