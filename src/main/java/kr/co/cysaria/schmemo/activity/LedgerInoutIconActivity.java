/*
 * Shows a grid of 68 tappable icon rows, each tied to a code from I2 to I70 with no I58, and
 * returns the tapped one to the activity that started it. onCreate reads the current code from the
 * intent, binds the rows, takes theme colours from UserManager, wires the listeners, then clears
 * every check mark and turns on the matching row. Each row listener repeats that clear-then-check
 * step and passes its code and a drawable resource id to iconTouch. After 100 ms, iconTouch sets
 * RESULT_OK with both values and finishes. Margin taps and the back key close with no result.
 */
package kr.co.cysaria.schmemo.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Every icon row is built from the same four members: a selection flag, a clickable container, a
 * check-mark image and a second image. Adding an icon means touching all of these places: a field
 * group here, three lookups in onCreate, a branch in the preselect chain, three lines in iconClear
 * and one listener in setOnClickEvent. If any one is left out, that row either never looks
 * checked, never clears, or never returns its code.
 */
public class LedgerInoutIconActivity extends BaseActivity {

    /**
     * Outermost layout. Its only use is as the view handed to InsetUtil.applySystemBarsPadding in
     * onCreate.
     */
    private LinearLayout ll_root;
    /**
     * Body layout. setFontStyle recolours its background only when that background is a
     * GradientDrawable. Any other background type is left as the layout defines it, because the
     * failed cast is caught.
     */
    private LinearLayout ll_body;

    /**
     * Code of the icon that was selected when the screen opened, such as "I12". The empty default
     * is overwritten in onCreate by getStringExtra. That call yields null when the caller sent no
     * "iconName" extra, so this field can be null after onCreate.
     */
    private String iconName = "";

    /**
     * Members for code I2. isIcon2 goes true when the row is chosen and false in iconClear.
     * rl_s_icon2 receives the tap. iv_s_icon2 shows check_on_svg or check_off_svg. iv_s_icon2_2
     * keeps its layout drawable and is only tinted by this class. Every later group follows the
     * same pattern under its own number.
     */
    private boolean isIcon2 = false;
    private RelativeLayout rl_s_icon2;
    private ImageView iv_s_icon2,iv_s_icon2_2;
    private boolean isIcon3 = false;
    private RelativeLayout rl_s_icon3;
    private ImageView iv_s_icon3,iv_s_icon3_2;
    private boolean isIcon4 = false;
    private RelativeLayout rl_s_icon4;
    private ImageView iv_s_icon4,iv_s_icon4_2;
    private boolean isIcon5 = false;
    private RelativeLayout rl_s_icon5;
    private ImageView iv_s_icon5,iv_s_icon5_2;
    private boolean isIcon6 = false;
    private RelativeLayout rl_s_icon6;
    private ImageView iv_s_icon6,iv_s_icon6_2;
    private boolean isIcon7 = false;
    private RelativeLayout rl_s_icon7;
    private ImageView iv_s_icon7,iv_s_icon7_2;
    private boolean isIcon8 = false;
    private RelativeLayout rl_s_icon8;
    private ImageView iv_s_icon8,iv_s_icon8_2;
    private boolean isIcon9 = false;
    private RelativeLayout rl_s_icon9;
    private ImageView iv_s_icon9,iv_s_icon9_2;
    private boolean isIcon10 = false;
    private RelativeLayout rl_s_icon10;
    private ImageView iv_s_icon10,iv_s_icon10_2;
    private boolean isIcon11 = false;
    private RelativeLayout rl_s_icon11;
    private ImageView iv_s_icon11,iv_s_icon11_2;
    private boolean isIcon12 = false;
    private RelativeLayout rl_s_icon12;
    private ImageView iv_s_icon12,iv_s_icon12_2;
    private boolean isIcon13 = false;
    private RelativeLayout rl_s_icon13;
    private ImageView iv_s_icon13,iv_s_icon13_2;
    private boolean isIcon14 = false;
    private RelativeLayout rl_s_icon14;
    private ImageView iv_s_icon14,iv_s_icon14_2;
    private boolean isIcon15 = false;
    private RelativeLayout rl_s_icon15;
    private ImageView iv_s_icon15,iv_s_icon15_2;
    private boolean isIcon16 = false;
    private RelativeLayout rl_s_icon16;
    private ImageView iv_s_icon16,iv_s_icon16_2;
    private boolean isIcon17 = false;
    private RelativeLayout rl_s_icon17;
    private ImageView iv_s_icon17,iv_s_icon17_2;
    private boolean isIcon18 = false;
    private RelativeLayout rl_s_icon18;
    private ImageView iv_s_icon18,iv_s_icon18_2;
    private boolean isIcon19 = false;
    private RelativeLayout rl_s_icon19;
    private ImageView iv_s_icon19,iv_s_icon19_2;
    private boolean isIcon20 = false;
    private RelativeLayout rl_s_icon20;
    private ImageView iv_s_icon20,iv_s_icon20_2;
    private boolean isIcon21 = false;
    private RelativeLayout rl_s_icon21;
    private ImageView iv_s_icon21,iv_s_icon21_2;
    private boolean isIcon22 = false;
    private RelativeLayout rl_s_icon22;
    private ImageView iv_s_icon22,iv_s_icon22_2;
    private boolean isIcon23 = false;
    private RelativeLayout rl_s_icon23;
    private ImageView iv_s_icon23,iv_s_icon23_2;
    private boolean isIcon24 = false;
    private RelativeLayout rl_s_icon24;
    private ImageView iv_s_icon24,iv_s_icon24_2;
    private boolean isIcon25 = false;
    private RelativeLayout rl_s_icon25;
    private ImageView iv_s_icon25,iv_s_icon25_2;
    /**
     * Rows 26 to 57 continue the same pattern. The number in each field name is the digit part of
     * the code the row returns, so isIcon26 belongs to the row that returns "I26".
     */
    private boolean isIcon26 = false;
    private RelativeLayout rl_s_icon26;
    private ImageView iv_s_icon26,iv_s_icon26_2;
    private boolean isIcon27 = false;
    private RelativeLayout rl_s_icon27;
    private ImageView iv_s_icon27,iv_s_icon27_2;
    private boolean isIcon28 = false;
    private RelativeLayout rl_s_icon28;
    private ImageView iv_s_icon28,iv_s_icon28_2;
    private boolean isIcon29 = false;
    private RelativeLayout rl_s_icon29;
    private ImageView iv_s_icon29,iv_s_icon29_2;
    private boolean isIcon30 = false;
    private RelativeLayout rl_s_icon30;
    private ImageView iv_s_icon30,iv_s_icon30_2;
    private boolean isIcon31 = false;
    private RelativeLayout rl_s_icon31;
    private ImageView iv_s_icon31,iv_s_icon31_2;
    private boolean isIcon32 = false;
    private RelativeLayout rl_s_icon32;
    private ImageView iv_s_icon32,iv_s_icon32_2;
    private boolean isIcon33 = false;
    private RelativeLayout rl_s_icon33;
    private ImageView iv_s_icon33,iv_s_icon33_2;
    private boolean isIcon34 = false;
    private RelativeLayout rl_s_icon34;
    private ImageView iv_s_icon34,iv_s_icon34_2;
    private boolean isIcon35 = false;
    private RelativeLayout rl_s_icon35;
    private ImageView iv_s_icon35,iv_s_icon35_2;
    private boolean isIcon36 = false;
    private RelativeLayout rl_s_icon36;
    private ImageView iv_s_icon36,iv_s_icon36_2;
    private boolean isIcon37 = false;
    private RelativeLayout rl_s_icon37;
    private ImageView iv_s_icon37,iv_s_icon37_2;
    private boolean isIcon38 = false;
    private RelativeLayout rl_s_icon38;
    private ImageView iv_s_icon38,iv_s_icon38_2;
    private boolean isIcon39 = false;
    private RelativeLayout rl_s_icon39;
    private ImageView iv_s_icon39,iv_s_icon39_2;
    private boolean isIcon40 = false;
    private RelativeLayout rl_s_icon40;
    private ImageView iv_s_icon40,iv_s_icon40_2;
    private boolean isIcon41 = false;
    private RelativeLayout rl_s_icon41;
    private ImageView iv_s_icon41,iv_s_icon41_2;
    private boolean isIcon42 = false;
    private RelativeLayout rl_s_icon42;
    private ImageView iv_s_icon42,iv_s_icon42_2;
    private boolean isIcon43 = false;
    private RelativeLayout rl_s_icon43;
    private ImageView iv_s_icon43,iv_s_icon43_2;
    private boolean isIcon44 = false;
    private RelativeLayout rl_s_icon44;
    private ImageView iv_s_icon44,iv_s_icon44_2;
    private boolean isIcon45 = false;
    private RelativeLayout rl_s_icon45;
    private ImageView iv_s_icon45,iv_s_icon45_2;
    private boolean isIcon46 = false;
    private RelativeLayout rl_s_icon46;
    private ImageView iv_s_icon46,iv_s_icon46_2;
    private boolean isIcon47 = false;
    private RelativeLayout rl_s_icon47;
    private ImageView iv_s_icon47,iv_s_icon47_2;
    private boolean isIcon48 = false;
    private RelativeLayout rl_s_icon48;
    private ImageView iv_s_icon48,iv_s_icon48_2;
    private boolean isIcon49 = false;
    private RelativeLayout rl_s_icon49;
    private ImageView iv_s_icon49,iv_s_icon49_2;
    private boolean isIcon50 = false;
    private RelativeLayout rl_s_icon50;
    private ImageView iv_s_icon50,iv_s_icon50_2;
    private boolean isIcon51 = false;
    private RelativeLayout rl_s_icon51;
    private ImageView iv_s_icon51,iv_s_icon51_2;
    private boolean isIcon52 = false;
    private RelativeLayout rl_s_icon52;
    private ImageView iv_s_icon52,iv_s_icon52_2;
    private boolean isIcon53 = false;
    private RelativeLayout rl_s_icon53;
    private ImageView iv_s_icon53,iv_s_icon53_2;
    private boolean isIcon54 = false;
    private RelativeLayout rl_s_icon54;
    private ImageView iv_s_icon54,iv_s_icon54_2;
    private boolean isIcon55 = false;
    private RelativeLayout rl_s_icon55;
    private ImageView iv_s_icon55,iv_s_icon55_2;
    private boolean isIcon56 = false;
    private RelativeLayout rl_s_icon56;
    private ImageView iv_s_icon56,iv_s_icon56_2;
    private boolean isIcon57 = false;
    private RelativeLayout rl_s_icon57;
    private ImageView iv_s_icon57,iv_s_icon57_2;
    /**
     * Numbering jumps from 57 to 59. There is no flag, view, lookup, branch, reset or listener for
     * 58, so the only codes this screen can set or return are I2 to I57 and I59 to I70.
     */
    private boolean isIcon59 = false;
    private RelativeLayout rl_s_icon59;
    private ImageView iv_s_icon59,iv_s_icon59_2;
    private boolean isIcon60 = false;
    private RelativeLayout rl_s_icon60;
    private ImageView iv_s_icon60,iv_s_icon60_2;
    private boolean isIcon61 = false;
    private RelativeLayout rl_s_icon61;
    private ImageView iv_s_icon61,iv_s_icon61_2;
    private boolean isIcon62 = false;
    private RelativeLayout rl_s_icon62;
    private ImageView iv_s_icon62,iv_s_icon62_2;
    private boolean isIcon63 = false;
    private RelativeLayout rl_s_icon63;
    private ImageView iv_s_icon63,iv_s_icon63_2;
    private boolean isIcon64 = false;
    private RelativeLayout rl_s_icon64;
    private ImageView iv_s_icon64,iv_s_icon64_2;
    private boolean isIcon65 = false;
    private RelativeLayout rl_s_icon65;
    private ImageView iv_s_icon65,iv_s_icon65_2;
    private boolean isIcon66 = false;
    private RelativeLayout rl_s_icon66;
    private ImageView iv_s_icon66,iv_s_icon66_2;
    private boolean isIcon67 = false;
    private RelativeLayout rl_s_icon67;
    private ImageView iv_s_icon67,iv_s_icon67_2;
    private boolean isIcon68 = false;
    private RelativeLayout rl_s_icon68;
    private ImageView iv_s_icon68,iv_s_icon68_2;
    private boolean isIcon69 = false;
    private RelativeLayout rl_s_icon69;
    private ImageView iv_s_icon69,iv_s_icon69_2;
    /**
     * Row 70 is the last in every list in this class: fields, lookups, the preselect chain, the
     * three passes of iconClear and the listeners.
     */
    private boolean isIcon70 = false;
    private RelativeLayout rl_s_icon70;
    private ImageView iv_s_icon70,iv_s_icon70_2;

    /**
     * Recomputed by CommonUtil.paymentCheck on every onResume. Unlike the other fields it is
     * package-private, so code elsewhere in the same package can read it directly.
     */
    boolean isPayment = false;

    /**
     * Four layouts surrounding the body. A tap on any of them finishes without setResult, so the
     * caller gets the Activity default of RESULT_CANCELED and no extras.
     */
    private LinearLayout ll_top;
    private LinearLayout ll_left;
    private LinearLayout ll_right;
    private LinearLayout ll_bottom;

    /**
     * Copied from UserManager in setFontStyle. It stays 0 until that call.
     */
    private int alertDialogColor = 0x0;
    /**
     * Also copied from UserManager in setFontStyle, and 0 before that.
     */
    private int iconType = 0;

    /**
     * The single tint used for every check mark and every second image. It is 0 until setFontStyle
     * copies it from UserManager. That is why setFontStyle has to run before iconClear and before
     * the preselect chain in onCreate: called earlier, they would tint with 0 instead of the theme
     * value.
     */
    private int color9 = 0x0;

    /**
     * Value of the "idx" extra. getIntExtra substitutes 0 when the caller sent none.
     */
    private int idx = 0;

    /**
     * Bound to the main looper, so the runnable posted by iconTouch runs on the UI thread. That is
     * the thread where setResult, finish and overridePendingTransition are called.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Builds the screen in a fixed order: window feature and layout, intent extras, view lookups,
     * insets, theme colours, listeners, and finally the initial check state. Every step after the
     * lookups dereferences the view fields, so the lookups must stay ahead of them. The colour
     * step must come before the check state, because the check state reads color9.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first for the lifecycle to proceed. Everything below only
        // touches this activity's own window and views.
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before content is added to the window, so it sits
        // above setContentView. If it throws, the empty catch ignores the exception and onCreate
        // continues with the default window features.
        try{requestWindowFeature(Window.FEATURE_NO_TITLE);}catch(Exception e){}
        // Inflates the layout that must contain every id looked up below. findViewById returns
        // null for an id that is not in it, and the first call on that field, in setOnClickEvent
        // or iconClear, would then throw.
        setContentView(R.layout.activity_ledger_inout_icon);

        // The launching intent carries the current selection and an index. Both are read once here
        // and not re-read if the activity later receives a new intent.
        Intent intent = getIntent();
        // Can be null when the extra is absent. The comparisons below pass it through
        // CommonUtil.nvl rather than calling equals on this value directly.
        iconName = intent.getStringExtra("iconName");
        // Defaults to 0 when the extra is missing.
        idx = intent.getIntExtra("idx", 0);

        // The four margin layouts. setOnClickEvent gives each the same close-without-result
        // listener.
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        ll_left = (LinearLayout) findViewById(R.id.ll_left);
        ll_right = (LinearLayout) findViewById(R.id.ll_right);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);

        // One container per row, 68 in total. setOnClickEvent attaches each row's listener to
        // these, so the whole row area is the tap target rather than the check mark alone.
        rl_s_icon2 = (RelativeLayout) findViewById(R.id.rl_s_icon2);
        rl_s_icon3 = (RelativeLayout) findViewById(R.id.rl_s_icon3);
        rl_s_icon4 = (RelativeLayout) findViewById(R.id.rl_s_icon4);
        rl_s_icon5 = (RelativeLayout) findViewById(R.id.rl_s_icon5);
        rl_s_icon6 = (RelativeLayout) findViewById(R.id.rl_s_icon6);
        rl_s_icon7 = (RelativeLayout) findViewById(R.id.rl_s_icon7);
        rl_s_icon8 = (RelativeLayout) findViewById(R.id.rl_s_icon8);
        rl_s_icon9 = (RelativeLayout) findViewById(R.id.rl_s_icon9);
        rl_s_icon10 = (RelativeLayout) findViewById(R.id.rl_s_icon10);
        rl_s_icon11 = (RelativeLayout) findViewById(R.id.rl_s_icon11);
        rl_s_icon12 = (RelativeLayout) findViewById(R.id.rl_s_icon12);
        rl_s_icon13 = (RelativeLayout) findViewById(R.id.rl_s_icon13);
        rl_s_icon14 = (RelativeLayout) findViewById(R.id.rl_s_icon14);
        rl_s_icon15 = (RelativeLayout) findViewById(R.id.rl_s_icon15);
        rl_s_icon16 = (RelativeLayout) findViewById(R.id.rl_s_icon16);
        rl_s_icon17 = (RelativeLayout) findViewById(R.id.rl_s_icon17);
        rl_s_icon18 = (RelativeLayout) findViewById(R.id.rl_s_icon18);
        rl_s_icon19 = (RelativeLayout) findViewById(R.id.rl_s_icon19);
        rl_s_icon20 = (RelativeLayout) findViewById(R.id.rl_s_icon20);
        rl_s_icon21 = (RelativeLayout) findViewById(R.id.rl_s_icon21);
        rl_s_icon22 = (RelativeLayout) findViewById(R.id.rl_s_icon22);
        rl_s_icon23 = (RelativeLayout) findViewById(R.id.rl_s_icon23);
        rl_s_icon24 = (RelativeLayout) findViewById(R.id.rl_s_icon24);
        rl_s_icon25 = (RelativeLayout) findViewById(R.id.rl_s_icon25);
        rl_s_icon26 = (RelativeLayout) findViewById(R.id.rl_s_icon26);
        rl_s_icon27 = (RelativeLayout) findViewById(R.id.rl_s_icon27);
        rl_s_icon28 = (RelativeLayout) findViewById(R.id.rl_s_icon28);
        rl_s_icon29 = (RelativeLayout) findViewById(R.id.rl_s_icon29);
        rl_s_icon30 = (RelativeLayout) findViewById(R.id.rl_s_icon30);
        rl_s_icon31 = (RelativeLayout) findViewById(R.id.rl_s_icon31);
        rl_s_icon32 = (RelativeLayout) findViewById(R.id.rl_s_icon32);
        rl_s_icon33 = (RelativeLayout) findViewById(R.id.rl_s_icon33);
        rl_s_icon34 = (RelativeLayout) findViewById(R.id.rl_s_icon34);
        rl_s_icon35 = (RelativeLayout) findViewById(R.id.rl_s_icon35);
        rl_s_icon36 = (RelativeLayout) findViewById(R.id.rl_s_icon36);
        rl_s_icon37 = (RelativeLayout) findViewById(R.id.rl_s_icon37);
        rl_s_icon38 = (RelativeLayout) findViewById(R.id.rl_s_icon38);
        rl_s_icon39 = (RelativeLayout) findViewById(R.id.rl_s_icon39);
        rl_s_icon40 = (RelativeLayout) findViewById(R.id.rl_s_icon40);
        rl_s_icon41 = (RelativeLayout) findViewById(R.id.rl_s_icon41);
        rl_s_icon42 = (RelativeLayout) findViewById(R.id.rl_s_icon42);
        rl_s_icon43 = (RelativeLayout) findViewById(R.id.rl_s_icon43);
        rl_s_icon44 = (RelativeLayout) findViewById(R.id.rl_s_icon44);
        rl_s_icon45 = (RelativeLayout) findViewById(R.id.rl_s_icon45);
        rl_s_icon46 = (RelativeLayout) findViewById(R.id.rl_s_icon46);
        rl_s_icon47 = (RelativeLayout) findViewById(R.id.rl_s_icon47);
        rl_s_icon48 = (RelativeLayout) findViewById(R.id.rl_s_icon48);
        rl_s_icon49 = (RelativeLayout) findViewById(R.id.rl_s_icon49);
        rl_s_icon50 = (RelativeLayout) findViewById(R.id.rl_s_icon50);
        rl_s_icon51 = (RelativeLayout) findViewById(R.id.rl_s_icon51);
        rl_s_icon52 = (RelativeLayout) findViewById(R.id.rl_s_icon52);
        rl_s_icon53 = (RelativeLayout) findViewById(R.id.rl_s_icon53);
        rl_s_icon54 = (RelativeLayout) findViewById(R.id.rl_s_icon54);
        rl_s_icon55 = (RelativeLayout) findViewById(R.id.rl_s_icon55);
        rl_s_icon56 = (RelativeLayout) findViewById(R.id.rl_s_icon56);
        rl_s_icon57 = (RelativeLayout) findViewById(R.id.rl_s_icon57);
        rl_s_icon59 = (RelativeLayout) findViewById(R.id.rl_s_icon59);
        rl_s_icon60 = (RelativeLayout) findViewById(R.id.rl_s_icon60);
        rl_s_icon61 = (RelativeLayout) findViewById(R.id.rl_s_icon61);
        rl_s_icon62 = (RelativeLayout) findViewById(R.id.rl_s_icon62);
        rl_s_icon63 = (RelativeLayout) findViewById(R.id.rl_s_icon63);
        rl_s_icon64 = (RelativeLayout) findViewById(R.id.rl_s_icon64);
        rl_s_icon65 = (RelativeLayout) findViewById(R.id.rl_s_icon65);
        rl_s_icon66 = (RelativeLayout) findViewById(R.id.rl_s_icon66);
        rl_s_icon67 = (RelativeLayout) findViewById(R.id.rl_s_icon67);
        rl_s_icon68 = (RelativeLayout) findViewById(R.id.rl_s_icon68);
        rl_s_icon69 = (RelativeLayout) findViewById(R.id.rl_s_icon69);
        rl_s_icon70 = (RelativeLayout) findViewById(R.id.rl_s_icon70);

        // Check-mark image of each row. iconClear sets check_off_svg on all of them, and the
        // preselect chain or a row listener switches one to check_on_svg.
        iv_s_icon2 = (ImageView) findViewById(R.id.iv_s_icon2);
        iv_s_icon3 = (ImageView) findViewById(R.id.iv_s_icon3);
        iv_s_icon4 = (ImageView) findViewById(R.id.iv_s_icon4);
        iv_s_icon5 = (ImageView) findViewById(R.id.iv_s_icon5);
        iv_s_icon6 = (ImageView) findViewById(R.id.iv_s_icon6);
        iv_s_icon7 = (ImageView) findViewById(R.id.iv_s_icon7);
        iv_s_icon8 = (ImageView) findViewById(R.id.iv_s_icon8);
        iv_s_icon9 = (ImageView) findViewById(R.id.iv_s_icon9);
        iv_s_icon10 = (ImageView) findViewById(R.id.iv_s_icon10);
        iv_s_icon11 = (ImageView) findViewById(R.id.iv_s_icon11);
        iv_s_icon12 = (ImageView) findViewById(R.id.iv_s_icon12);
        iv_s_icon13 = (ImageView) findViewById(R.id.iv_s_icon13);
        iv_s_icon14 = (ImageView) findViewById(R.id.iv_s_icon14);
        iv_s_icon15 = (ImageView) findViewById(R.id.iv_s_icon15);
        iv_s_icon16 = (ImageView) findViewById(R.id.iv_s_icon16);
        iv_s_icon17 = (ImageView) findViewById(R.id.iv_s_icon17);
        iv_s_icon18 = (ImageView) findViewById(R.id.iv_s_icon18);
        iv_s_icon19 = (ImageView) findViewById(R.id.iv_s_icon19);
        iv_s_icon20 = (ImageView) findViewById(R.id.iv_s_icon20);
        iv_s_icon21 = (ImageView) findViewById(R.id.iv_s_icon21);
        iv_s_icon22 = (ImageView) findViewById(R.id.iv_s_icon22);
        iv_s_icon23 = (ImageView) findViewById(R.id.iv_s_icon23);
        iv_s_icon24 = (ImageView) findViewById(R.id.iv_s_icon24);
        iv_s_icon25 = (ImageView) findViewById(R.id.iv_s_icon25);
        iv_s_icon26 = (ImageView) findViewById(R.id.iv_s_icon26);
        iv_s_icon27 = (ImageView) findViewById(R.id.iv_s_icon27);
        iv_s_icon28 = (ImageView) findViewById(R.id.iv_s_icon28);
        iv_s_icon29 = (ImageView) findViewById(R.id.iv_s_icon29);
        iv_s_icon30 = (ImageView) findViewById(R.id.iv_s_icon30);
        iv_s_icon31 = (ImageView) findViewById(R.id.iv_s_icon31);
        iv_s_icon32 = (ImageView) findViewById(R.id.iv_s_icon32);
        iv_s_icon33 = (ImageView) findViewById(R.id.iv_s_icon33);
        iv_s_icon34 = (ImageView) findViewById(R.id.iv_s_icon34);
        iv_s_icon35 = (ImageView) findViewById(R.id.iv_s_icon35);
        iv_s_icon36 = (ImageView) findViewById(R.id.iv_s_icon36);
        iv_s_icon37 = (ImageView) findViewById(R.id.iv_s_icon37);
        iv_s_icon38 = (ImageView) findViewById(R.id.iv_s_icon38);
        iv_s_icon39 = (ImageView) findViewById(R.id.iv_s_icon39);
        iv_s_icon40 = (ImageView) findViewById(R.id.iv_s_icon40);
        iv_s_icon41 = (ImageView) findViewById(R.id.iv_s_icon41);
        iv_s_icon42 = (ImageView) findViewById(R.id.iv_s_icon42);
        iv_s_icon43 = (ImageView) findViewById(R.id.iv_s_icon43);
        iv_s_icon44 = (ImageView) findViewById(R.id.iv_s_icon44);
        iv_s_icon45 = (ImageView) findViewById(R.id.iv_s_icon45);
        iv_s_icon46 = (ImageView) findViewById(R.id.iv_s_icon46);
        iv_s_icon47 = (ImageView) findViewById(R.id.iv_s_icon47);
        iv_s_icon48 = (ImageView) findViewById(R.id.iv_s_icon48);
        iv_s_icon49 = (ImageView) findViewById(R.id.iv_s_icon49);
        iv_s_icon50 = (ImageView) findViewById(R.id.iv_s_icon50);
        iv_s_icon51 = (ImageView) findViewById(R.id.iv_s_icon51);
        iv_s_icon52 = (ImageView) findViewById(R.id.iv_s_icon52);
        iv_s_icon53 = (ImageView) findViewById(R.id.iv_s_icon53);
        iv_s_icon54 = (ImageView) findViewById(R.id.iv_s_icon54);
        iv_s_icon55 = (ImageView) findViewById(R.id.iv_s_icon55);
        iv_s_icon56 = (ImageView) findViewById(R.id.iv_s_icon56);
        iv_s_icon57 = (ImageView) findViewById(R.id.iv_s_icon57);
        iv_s_icon59 = (ImageView) findViewById(R.id.iv_s_icon59);
        iv_s_icon60 = (ImageView) findViewById(R.id.iv_s_icon60);
        iv_s_icon61 = (ImageView) findViewById(R.id.iv_s_icon61);
        iv_s_icon62 = (ImageView) findViewById(R.id.iv_s_icon62);
        iv_s_icon63 = (ImageView) findViewById(R.id.iv_s_icon63);
        iv_s_icon64 = (ImageView) findViewById(R.id.iv_s_icon64);
        iv_s_icon65 = (ImageView) findViewById(R.id.iv_s_icon65);
        iv_s_icon66 = (ImageView) findViewById(R.id.iv_s_icon66);
        iv_s_icon67 = (ImageView) findViewById(R.id.iv_s_icon67);
        iv_s_icon68 = (ImageView) findViewById(R.id.iv_s_icon68);
        iv_s_icon69 = (ImageView) findViewById(R.id.iv_s_icon69);
        iv_s_icon70 = (ImageView) findViewById(R.id.iv_s_icon70);

        // Second image of each row. This class never sets its drawable. iconClear tints it with
        // color9 every time it runs, which also recolours these images to the current theme value.
        iv_s_icon2_2 = (ImageView) findViewById(R.id.iv_s_icon2_2);
        iv_s_icon3_2 = (ImageView) findViewById(R.id.iv_s_icon3_2);
        iv_s_icon4_2 = (ImageView) findViewById(R.id.iv_s_icon4_2);
        iv_s_icon5_2 = (ImageView) findViewById(R.id.iv_s_icon5_2);
        iv_s_icon6_2 = (ImageView) findViewById(R.id.iv_s_icon6_2);
        iv_s_icon7_2 = (ImageView) findViewById(R.id.iv_s_icon7_2);
        iv_s_icon8_2 = (ImageView) findViewById(R.id.iv_s_icon8_2);
        iv_s_icon9_2 = (ImageView) findViewById(R.id.iv_s_icon9_2);
        iv_s_icon10_2 = (ImageView) findViewById(R.id.iv_s_icon10_2);
        iv_s_icon11_2 = (ImageView) findViewById(R.id.iv_s_icon11_2);
        iv_s_icon12_2 = (ImageView) findViewById(R.id.iv_s_icon12_2);
        iv_s_icon13_2 = (ImageView) findViewById(R.id.iv_s_icon13_2);
        iv_s_icon14_2 = (ImageView) findViewById(R.id.iv_s_icon14_2);
        iv_s_icon15_2 = (ImageView) findViewById(R.id.iv_s_icon15_2);
        iv_s_icon16_2 = (ImageView) findViewById(R.id.iv_s_icon16_2);
        iv_s_icon17_2 = (ImageView) findViewById(R.id.iv_s_icon17_2);
        iv_s_icon18_2 = (ImageView) findViewById(R.id.iv_s_icon18_2);
        iv_s_icon19_2 = (ImageView) findViewById(R.id.iv_s_icon19_2);
        iv_s_icon20_2 = (ImageView) findViewById(R.id.iv_s_icon20_2);
        iv_s_icon21_2 = (ImageView) findViewById(R.id.iv_s_icon21_2);
        iv_s_icon22_2 = (ImageView) findViewById(R.id.iv_s_icon22_2);
        iv_s_icon23_2 = (ImageView) findViewById(R.id.iv_s_icon23_2);
        iv_s_icon24_2 = (ImageView) findViewById(R.id.iv_s_icon24_2);
        iv_s_icon25_2 = (ImageView) findViewById(R.id.iv_s_icon25_2);
        iv_s_icon26_2 = (ImageView) findViewById(R.id.iv_s_icon26_2);
        iv_s_icon27_2 = (ImageView) findViewById(R.id.iv_s_icon27_2);
        iv_s_icon28_2 = (ImageView) findViewById(R.id.iv_s_icon28_2);
        iv_s_icon29_2 = (ImageView) findViewById(R.id.iv_s_icon29_2);
        iv_s_icon30_2 = (ImageView) findViewById(R.id.iv_s_icon30_2);
        iv_s_icon31_2 = (ImageView) findViewById(R.id.iv_s_icon31_2);
        iv_s_icon32_2 = (ImageView) findViewById(R.id.iv_s_icon32_2);
        iv_s_icon33_2 = (ImageView) findViewById(R.id.iv_s_icon33_2);
        iv_s_icon34_2 = (ImageView) findViewById(R.id.iv_s_icon34_2);
        iv_s_icon35_2 = (ImageView) findViewById(R.id.iv_s_icon35_2);
        iv_s_icon36_2 = (ImageView) findViewById(R.id.iv_s_icon36_2);
        iv_s_icon37_2 = (ImageView) findViewById(R.id.iv_s_icon37_2);
        iv_s_icon38_2 = (ImageView) findViewById(R.id.iv_s_icon38_2);
        iv_s_icon39_2 = (ImageView) findViewById(R.id.iv_s_icon39_2);
        iv_s_icon40_2 = (ImageView) findViewById(R.id.iv_s_icon40_2);
        iv_s_icon41_2 = (ImageView) findViewById(R.id.iv_s_icon41_2);
        iv_s_icon42_2 = (ImageView) findViewById(R.id.iv_s_icon42_2);
        iv_s_icon43_2 = (ImageView) findViewById(R.id.iv_s_icon43_2);
        iv_s_icon44_2 = (ImageView) findViewById(R.id.iv_s_icon44_2);
        iv_s_icon45_2 = (ImageView) findViewById(R.id.iv_s_icon45_2);
        iv_s_icon46_2 = (ImageView) findViewById(R.id.iv_s_icon46_2);
        iv_s_icon47_2 = (ImageView) findViewById(R.id.iv_s_icon47_2);
        iv_s_icon48_2 = (ImageView) findViewById(R.id.iv_s_icon48_2);
        iv_s_icon49_2 = (ImageView) findViewById(R.id.iv_s_icon49_2);
        iv_s_icon50_2 = (ImageView) findViewById(R.id.iv_s_icon50_2);
        iv_s_icon51_2 = (ImageView) findViewById(R.id.iv_s_icon51_2);
        iv_s_icon52_2 = (ImageView) findViewById(R.id.iv_s_icon52_2);
        iv_s_icon53_2 = (ImageView) findViewById(R.id.iv_s_icon53_2);
        iv_s_icon54_2 = (ImageView) findViewById(R.id.iv_s_icon54_2);
        iv_s_icon55_2 = (ImageView) findViewById(R.id.iv_s_icon55_2);
        iv_s_icon56_2 = (ImageView) findViewById(R.id.iv_s_icon56_2);
        iv_s_icon57_2 = (ImageView) findViewById(R.id.iv_s_icon57_2);
        iv_s_icon59_2 = (ImageView) findViewById(R.id.iv_s_icon59_2);
        iv_s_icon60_2 = (ImageView) findViewById(R.id.iv_s_icon60_2);
        iv_s_icon61_2 = (ImageView) findViewById(R.id.iv_s_icon61_2);
        iv_s_icon62_2 = (ImageView) findViewById(R.id.iv_s_icon62_2);
        iv_s_icon63_2 = (ImageView) findViewById(R.id.iv_s_icon63_2);
        iv_s_icon64_2 = (ImageView) findViewById(R.id.iv_s_icon64_2);
        iv_s_icon65_2 = (ImageView) findViewById(R.id.iv_s_icon65_2);
        iv_s_icon66_2 = (ImageView) findViewById(R.id.iv_s_icon66_2);
        iv_s_icon67_2 = (ImageView) findViewById(R.id.iv_s_icon67_2);
        iv_s_icon68_2 = (ImageView) findViewById(R.id.iv_s_icon68_2);
        iv_s_icon69_2 = (ImageView) findViewById(R.id.iv_s_icon69_2);
        iv_s_icon70_2 = (ImageView) findViewById(R.id.iv_s_icon70_2);

        // Looked up after the rows. Nothing in between uses them, and the two calls that follow
        // do.
        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        ll_body = (LinearLayout) findViewById(R.id.ll_body);
        
        // Needs ll_root to be non-null, so it follows the lookup.
        InsetUtil.applySystemBarsPadding(ll_root);
        
        // Fills color9, iconType and alertDialogColor from UserManager and recolours the body.
        // iconClear and the preselect chain read color9, so this call must stay ahead of them.
        setFontStyle();
        // Attaches the margin and row listeners. Clicks are dispatched on the same main thread
        // that runs onCreate, so none of these listeners can fire before onCreate returns.
        setOnClickEvent();

        // Starts from a known state: every check mark off, every image tinted, every flag false.
        // If the code matches no branch below (empty, unknown, lower-case or padded), the screen
        // opens with no row checked.
        iconClear();
        // At most one branch can match, because the codes are distinct and the chain is an
        // else-if. For example, "I12" fails ten comparisons, then sets isIcon12 and shows the
        // check mark of row 12. Matching is exact and case-sensitive. Each branch also re-applies
        // the same color9 tint that iconClear already set.
        if (CommonUtil.nvl(iconName).equals("I2")) {
            // Keeps the flag in step with the image, the same way the row 2 listener does.
            isIcon2 = true;
            iv_s_icon2.setImageResource(R.drawable.check_on_svg);
            iv_s_icon2.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I3")) {
            isIcon3 = true;
            iv_s_icon3.setImageResource(R.drawable.check_on_svg);
            iv_s_icon3.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I4")) {
            isIcon4 = true;
            iv_s_icon4.setImageResource(R.drawable.check_on_svg);
            iv_s_icon4.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I5")) {
            isIcon5 = true;
            iv_s_icon5.setImageResource(R.drawable.check_on_svg);
            iv_s_icon5.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I6")) {
            isIcon6 = true;
            iv_s_icon6.setImageResource(R.drawable.check_on_svg);
            iv_s_icon6.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I7")) {
            isIcon7 = true;
            iv_s_icon7.setImageResource(R.drawable.check_on_svg);
            iv_s_icon7.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I8")) {
            isIcon8 = true;
            iv_s_icon8.setImageResource(R.drawable.check_on_svg);
            iv_s_icon8.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I9")) {
            isIcon9 = true;
            iv_s_icon9.setImageResource(R.drawable.check_on_svg);
            iv_s_icon9.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I10")) {
            isIcon10 = true;
            iv_s_icon10.setImageResource(R.drawable.check_on_svg);
            iv_s_icon10.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I11")) {
            isIcon11 = true;
            iv_s_icon11.setImageResource(R.drawable.check_on_svg);
            iv_s_icon11.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I12")) {
            isIcon12 = true;
            iv_s_icon12.setImageResource(R.drawable.check_on_svg);
            iv_s_icon12.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I13")) {
            isIcon13 = true;
            iv_s_icon13.setImageResource(R.drawable.check_on_svg);
            iv_s_icon13.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I14")) {
            isIcon14 = true;
            iv_s_icon14.setImageResource(R.drawable.check_on_svg);
            iv_s_icon14.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I15")) {
            isIcon15 = true;
            iv_s_icon15.setImageResource(R.drawable.check_on_svg);
            iv_s_icon15.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I16")) {
            isIcon16 = true;
            iv_s_icon16.setImageResource(R.drawable.check_on_svg);
            iv_s_icon16.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I17")) {
            isIcon17 = true;
            iv_s_icon17.setImageResource(R.drawable.check_on_svg);
            iv_s_icon17.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I18")) {
            isIcon18 = true;
            iv_s_icon18.setImageResource(R.drawable.check_on_svg);
            iv_s_icon18.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I19")) {
            isIcon19 = true;
            iv_s_icon19.setImageResource(R.drawable.check_on_svg);
            iv_s_icon19.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I20")) {
            isIcon20 = true;
            iv_s_icon20.setImageResource(R.drawable.check_on_svg);
            iv_s_icon20.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I21")) {
            isIcon21 = true;
            iv_s_icon21.setImageResource(R.drawable.check_on_svg);
            iv_s_icon21.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I22")) {
            isIcon22 = true;
            iv_s_icon22.setImageResource(R.drawable.check_on_svg);
            iv_s_icon22.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I23")) {
            isIcon23 = true;
            iv_s_icon23.setImageResource(R.drawable.check_on_svg);
            iv_s_icon23.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I24")) {
            isIcon24 = true;
            iv_s_icon24.setImageResource(R.drawable.check_on_svg);
            iv_s_icon24.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I25")) {
            isIcon25 = true;
            iv_s_icon25.setImageResource(R.drawable.check_on_svg);
            iv_s_icon25.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I26")) {
            isIcon26 = true;
            iv_s_icon26.setImageResource(R.drawable.check_on_svg);
            iv_s_icon26.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I27")) {
            isIcon27 = true;
            iv_s_icon27.setImageResource(R.drawable.check_on_svg);
            iv_s_icon27.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I28")) {
            isIcon28 = true;
            iv_s_icon28.setImageResource(R.drawable.check_on_svg);
            iv_s_icon28.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I29")) {
            isIcon29 = true;
            iv_s_icon29.setImageResource(R.drawable.check_on_svg);
            iv_s_icon29.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I30")) {
            isIcon30 = true;
            iv_s_icon30.setImageResource(R.drawable.check_on_svg);
            iv_s_icon30.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I31")) {
            isIcon31 = true;
            iv_s_icon31.setImageResource(R.drawable.check_on_svg);
            iv_s_icon31.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I32")) {
            isIcon32 = true;
            iv_s_icon32.setImageResource(R.drawable.check_on_svg);
            iv_s_icon32.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I33")) {
            isIcon33 = true;
            iv_s_icon33.setImageResource(R.drawable.check_on_svg);
            iv_s_icon33.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I34")) {
            isIcon34 = true;
            iv_s_icon34.setImageResource(R.drawable.check_on_svg);
            iv_s_icon34.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I35")) {
            isIcon35 = true;
            iv_s_icon35.setImageResource(R.drawable.check_on_svg);
            iv_s_icon35.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I36")) {
            isIcon36 = true;
            iv_s_icon36.setImageResource(R.drawable.check_on_svg);
            iv_s_icon36.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I37")) {
            isIcon37 = true;
            iv_s_icon37.setImageResource(R.drawable.check_on_svg);
            iv_s_icon37.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I38")) {
            isIcon38 = true;
            iv_s_icon38.setImageResource(R.drawable.check_on_svg);
            iv_s_icon38.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I39")) {
            isIcon39 = true;
            iv_s_icon39.setImageResource(R.drawable.check_on_svg);
            iv_s_icon39.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I40")) {
            isIcon40 = true;
            iv_s_icon40.setImageResource(R.drawable.check_on_svg);
            iv_s_icon40.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I41")) {
            isIcon41 = true;
            iv_s_icon41.setImageResource(R.drawable.check_on_svg);
            iv_s_icon41.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I42")) {
            isIcon42 = true;
            iv_s_icon42.setImageResource(R.drawable.check_on_svg);
            iv_s_icon42.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I43")) {
            isIcon43 = true;
            iv_s_icon43.setImageResource(R.drawable.check_on_svg);
            iv_s_icon43.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I44")) {
            isIcon44 = true;
            iv_s_icon44.setImageResource(R.drawable.check_on_svg);
            iv_s_icon44.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I45")) {
            isIcon45 = true;
            iv_s_icon45.setImageResource(R.drawable.check_on_svg);
            iv_s_icon45.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I46")) {
            isIcon46 = true;
            iv_s_icon46.setImageResource(R.drawable.check_on_svg);
            iv_s_icon46.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I47")) {
            isIcon47 = true;
            iv_s_icon47.setImageResource(R.drawable.check_on_svg);
            iv_s_icon47.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I48")) {
            isIcon48 = true;
            iv_s_icon48.setImageResource(R.drawable.check_on_svg);
            iv_s_icon48.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I49")) {
            isIcon49 = true;
            iv_s_icon49.setImageResource(R.drawable.check_on_svg);
            iv_s_icon49.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I50")) {
            isIcon50 = true;
            iv_s_icon50.setImageResource(R.drawable.check_on_svg);
            iv_s_icon50.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I51")) {
            isIcon51 = true;
            iv_s_icon51.setImageResource(R.drawable.check_on_svg);
            iv_s_icon51.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I52")) {
            isIcon52 = true;
            iv_s_icon52.setImageResource(R.drawable.check_on_svg);
            iv_s_icon52.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I53")) {
            isIcon53 = true;
            iv_s_icon53.setImageResource(R.drawable.check_on_svg);
            iv_s_icon53.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I54")) {
            isIcon54 = true;
            iv_s_icon54.setImageResource(R.drawable.check_on_svg);
            iv_s_icon54.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I55")) {
            isIcon55 = true;
            iv_s_icon55.setImageResource(R.drawable.check_on_svg);
            iv_s_icon55.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I56")) {
            isIcon56 = true;
            iv_s_icon56.setImageResource(R.drawable.check_on_svg);
            iv_s_icon56.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I57")) {
            isIcon57 = true;
            iv_s_icon57.setImageResource(R.drawable.check_on_svg);
            iv_s_icon57.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I59")) {
            isIcon59 = true;
            iv_s_icon59.setImageResource(R.drawable.check_on_svg);
            iv_s_icon59.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I60")) {
            isIcon60 = true;
            iv_s_icon60.setImageResource(R.drawable.check_on_svg);
            iv_s_icon60.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I61")) {
            isIcon61 = true;
            iv_s_icon61.setImageResource(R.drawable.check_on_svg);
            iv_s_icon61.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I62")) {
            isIcon62 = true;
            iv_s_icon62.setImageResource(R.drawable.check_on_svg);
            iv_s_icon62.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I63")) {
            isIcon63 = true;
            iv_s_icon63.setImageResource(R.drawable.check_on_svg);
            iv_s_icon63.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I64")) {
            isIcon64 = true;
            iv_s_icon64.setImageResource(R.drawable.check_on_svg);
            iv_s_icon64.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I65")) {
            isIcon65 = true;
            iv_s_icon65.setImageResource(R.drawable.check_on_svg);
            iv_s_icon65.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I66")) {
            isIcon66 = true;
            iv_s_icon66.setImageResource(R.drawable.check_on_svg);
            iv_s_icon66.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I67")) {
            isIcon67 = true;
            iv_s_icon67.setImageResource(R.drawable.check_on_svg);
            iv_s_icon67.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I68")) {
            isIcon68 = true;
            iv_s_icon68.setImageResource(R.drawable.check_on_svg);
            iv_s_icon68.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I69")) {
            isIcon69 = true;
            iv_s_icon69.setImageResource(R.drawable.check_on_svg);
            iv_s_icon69.setColorFilter(color9);
        } else if (CommonUtil.nvl(iconName).equals("I70")) {
            isIcon70 = true;
            iv_s_icon70.setImageResource(R.drawable.check_on_svg);
            iv_s_icon70.setColorFilter(color9);
        }
    }

    /**
     * Runs after onCreate and again each time the screen returns to the foreground. isPayment is
     * therefore recomputed, with this activity as the context, rather than fixed at creation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isPayment = CommonUtil.paymentCheck(this);
    }

    /**
     * Copies theme values from the UserManager singleton. iconType, alertDialogColor and color9
     * are kept in fields for later use, and bgColor is applied straight to the body background.
     * Because the values are read at call time, the screen reflects UserManager as it stands when
     * onCreate runs, not later changes.
     */
    private void setFontStyle() {
        int isDarkMode = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;
        int bgColor = UserManager.getInstance().bgColor;
        int textColor = UserManager.getInstance().textColor;
        int pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        int disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        alertDialogColor = UserManager.getInstance().alertDialogColor;
        int lineColor = UserManager.getInstance().lineColor;
        int focusTextColor = UserManager.getInstance().focusTextColor;
        int dialogBgColor = UserManager.getInstance().dialogBgColor;
        // Read by iconClear for all tints and by the preselect chain, both of which run after this
        // method.
        color9 = UserManager.getInstance().color9;

        // The cast assumes ll_body's background is a GradientDrawable. If it is another drawable
        // type, or there is none, the ClassCastException or NullPointerException is swallowed, and
        // the body keeps the colour from the layout.
        try {
            ((GradientDrawable) ll_body.getBackground()).setColor(bgColor);
        }catch (Exception e){}
    }

    /**
     * Puts every row back to unselected in three passes. First, check_off_svg goes on each check
     * mark. Second, color9 goes on each second image and each check mark. Third, every flag is set
     * to false. onCreate and every row listener call it before setting a single row, which keeps
     * at most one flag true and at most one check mark on.
     */
    private void iconClear(){
        // Covers all 68 check marks, codes 2 to 57 and 59 to 70. A row added to the layout but not
        // here would keep its check mark on when another row is chosen.
        iv_s_icon2.setImageResource(R.drawable.check_off_svg);
        iv_s_icon3.setImageResource(R.drawable.check_off_svg);
        iv_s_icon4.setImageResource(R.drawable.check_off_svg);
        iv_s_icon5.setImageResource(R.drawable.check_off_svg);
        iv_s_icon6.setImageResource(R.drawable.check_off_svg);
        iv_s_icon7.setImageResource(R.drawable.check_off_svg);
        iv_s_icon8.setImageResource(R.drawable.check_off_svg);
        iv_s_icon9.setImageResource(R.drawable.check_off_svg);
        iv_s_icon10.setImageResource(R.drawable.check_off_svg);
        iv_s_icon11.setImageResource(R.drawable.check_off_svg);
        iv_s_icon12.setImageResource(R.drawable.check_off_svg);
        iv_s_icon13.setImageResource(R.drawable.check_off_svg);
        iv_s_icon14.setImageResource(R.drawable.check_off_svg);
        iv_s_icon15.setImageResource(R.drawable.check_off_svg);
        iv_s_icon16.setImageResource(R.drawable.check_off_svg);
        iv_s_icon17.setImageResource(R.drawable.check_off_svg);
        iv_s_icon18.setImageResource(R.drawable.check_off_svg);
        iv_s_icon19.setImageResource(R.drawable.check_off_svg);
        iv_s_icon20.setImageResource(R.drawable.check_off_svg);
        iv_s_icon21.setImageResource(R.drawable.check_off_svg);
        iv_s_icon22.setImageResource(R.drawable.check_off_svg);
        iv_s_icon23.setImageResource(R.drawable.check_off_svg);
        iv_s_icon24.setImageResource(R.drawable.check_off_svg);
        iv_s_icon25.setImageResource(R.drawable.check_off_svg);
        iv_s_icon26.setImageResource(R.drawable.check_off_svg);
        iv_s_icon27.setImageResource(R.drawable.check_off_svg);
        iv_s_icon28.setImageResource(R.drawable.check_off_svg);
        iv_s_icon29.setImageResource(R.drawable.check_off_svg);
        iv_s_icon30.setImageResource(R.drawable.check_off_svg);
        iv_s_icon31.setImageResource(R.drawable.check_off_svg);
        iv_s_icon32.setImageResource(R.drawable.check_off_svg);
        iv_s_icon33.setImageResource(R.drawable.check_off_svg);
        iv_s_icon34.setImageResource(R.drawable.check_off_svg);
        iv_s_icon35.setImageResource(R.drawable.check_off_svg);
        iv_s_icon36.setImageResource(R.drawable.check_off_svg);
        iv_s_icon37.setImageResource(R.drawable.check_off_svg);
        iv_s_icon38.setImageResource(R.drawable.check_off_svg);
        iv_s_icon39.setImageResource(R.drawable.check_off_svg);
        iv_s_icon40.setImageResource(R.drawable.check_off_svg);
        iv_s_icon41.setImageResource(R.drawable.check_off_svg);
        iv_s_icon42.setImageResource(R.drawable.check_off_svg);
        iv_s_icon43.setImageResource(R.drawable.check_off_svg);
        iv_s_icon44.setImageResource(R.drawable.check_off_svg);
        iv_s_icon45.setImageResource(R.drawable.check_off_svg);
        iv_s_icon46.setImageResource(R.drawable.check_off_svg);
        iv_s_icon47.setImageResource(R.drawable.check_off_svg);
        iv_s_icon48.setImageResource(R.drawable.check_off_svg);
        iv_s_icon49.setImageResource(R.drawable.check_off_svg);
        iv_s_icon50.setImageResource(R.drawable.check_off_svg);
        iv_s_icon51.setImageResource(R.drawable.check_off_svg);
        iv_s_icon52.setImageResource(R.drawable.check_off_svg);
        iv_s_icon53.setImageResource(R.drawable.check_off_svg);
        iv_s_icon54.setImageResource(R.drawable.check_off_svg);
        iv_s_icon55.setImageResource(R.drawable.check_off_svg);
        iv_s_icon56.setImageResource(R.drawable.check_off_svg);
        iv_s_icon57.setImageResource(R.drawable.check_off_svg);
        iv_s_icon59.setImageResource(R.drawable.check_off_svg);
        iv_s_icon60.setImageResource(R.drawable.check_off_svg);
        iv_s_icon61.setImageResource(R.drawable.check_off_svg);
        iv_s_icon62.setImageResource(R.drawable.check_off_svg);
        iv_s_icon63.setImageResource(R.drawable.check_off_svg);
        iv_s_icon64.setImageResource(R.drawable.check_off_svg);
        iv_s_icon65.setImageResource(R.drawable.check_off_svg);
        iv_s_icon66.setImageResource(R.drawable.check_off_svg);
        iv_s_icon67.setImageResource(R.drawable.check_off_svg);
        iv_s_icon68.setImageResource(R.drawable.check_off_svg);
        iv_s_icon69.setImageResource(R.drawable.check_off_svg);
        iv_s_icon70.setImageResource(R.drawable.check_off_svg);

        // Uses whatever color9 holds at call time. Before setFontStyle that value is the initial
        // 0.
        iv_s_icon2_2.setColorFilter(color9);
        iv_s_icon3_2.setColorFilter(color9);
        iv_s_icon4_2.setColorFilter(color9);
        iv_s_icon5_2.setColorFilter(color9);
        iv_s_icon6_2.setColorFilter(color9);
        iv_s_icon7_2.setColorFilter(color9);
        iv_s_icon8_2.setColorFilter(color9);
        iv_s_icon9_2.setColorFilter(color9);
        iv_s_icon10_2.setColorFilter(color9);
        iv_s_icon11_2.setColorFilter(color9);
        iv_s_icon12_2.setColorFilter(color9);
        iv_s_icon13_2.setColorFilter(color9);
        iv_s_icon14_2.setColorFilter(color9);
        iv_s_icon15_2.setColorFilter(color9);
        iv_s_icon16_2.setColorFilter(color9);
        iv_s_icon17_2.setColorFilter(color9);
        iv_s_icon18_2.setColorFilter(color9);
        iv_s_icon19_2.setColorFilter(color9);
        iv_s_icon20_2.setColorFilter(color9);
        iv_s_icon21_2.setColorFilter(color9);
        iv_s_icon22_2.setColorFilter(color9);
        iv_s_icon23_2.setColorFilter(color9);
        iv_s_icon24_2.setColorFilter(color9);
        iv_s_icon25_2.setColorFilter(color9);
        iv_s_icon26_2.setColorFilter(color9);
        iv_s_icon27_2.setColorFilter(color9);
        iv_s_icon28_2.setColorFilter(color9);
        iv_s_icon29_2.setColorFilter(color9);
        iv_s_icon30_2.setColorFilter(color9);
        iv_s_icon31_2.setColorFilter(color9);
        iv_s_icon32_2.setColorFilter(color9);
        iv_s_icon33_2.setColorFilter(color9);
        iv_s_icon34_2.setColorFilter(color9);
        iv_s_icon35_2.setColorFilter(color9);
        iv_s_icon36_2.setColorFilter(color9);
        iv_s_icon37_2.setColorFilter(color9);
        iv_s_icon38_2.setColorFilter(color9);
        iv_s_icon39_2.setColorFilter(color9);
        iv_s_icon40_2.setColorFilter(color9);
        iv_s_icon41_2.setColorFilter(color9);
        iv_s_icon42_2.setColorFilter(color9);
        iv_s_icon43_2.setColorFilter(color9);
        iv_s_icon44_2.setColorFilter(color9);
        iv_s_icon45_2.setColorFilter(color9);
        iv_s_icon46_2.setColorFilter(color9);
        iv_s_icon47_2.setColorFilter(color9);
        iv_s_icon48_2.setColorFilter(color9);
        iv_s_icon49_2.setColorFilter(color9);
        iv_s_icon50_2.setColorFilter(color9);
        iv_s_icon51_2.setColorFilter(color9);
        iv_s_icon52_2.setColorFilter(color9);
        iv_s_icon53_2.setColorFilter(color9);
        iv_s_icon54_2.setColorFilter(color9);
        iv_s_icon55_2.setColorFilter(color9);
        iv_s_icon56_2.setColorFilter(color9);
        iv_s_icon57_2.setColorFilter(color9);
        iv_s_icon59_2.setColorFilter(color9);
        iv_s_icon60_2.setColorFilter(color9);
        iv_s_icon61_2.setColorFilter(color9);
        iv_s_icon62_2.setColorFilter(color9);
        iv_s_icon63_2.setColorFilter(color9);
        iv_s_icon64_2.setColorFilter(color9);
        iv_s_icon65_2.setColorFilter(color9);
        iv_s_icon66_2.setColorFilter(color9);
        iv_s_icon67_2.setColorFilter(color9);
        iv_s_icon68_2.setColorFilter(color9);
        iv_s_icon69_2.setColorFilter(color9);
        iv_s_icon70_2.setColorFilter(color9);

        // The tint is set on the ImageView itself, so the check_on_svg drawable a row listener
        // sets afterwards is drawn with the same tint without another setColorFilter call.
        iv_s_icon2.setColorFilter(color9);
        iv_s_icon3.setColorFilter(color9);
        iv_s_icon4.setColorFilter(color9);
        iv_s_icon5.setColorFilter(color9);
        iv_s_icon6.setColorFilter(color9);
        iv_s_icon7.setColorFilter(color9);
        iv_s_icon8.setColorFilter(color9);
        iv_s_icon9.setColorFilter(color9);
        iv_s_icon10.setColorFilter(color9);
        iv_s_icon11.setColorFilter(color9);
        iv_s_icon12.setColorFilter(color9);
        iv_s_icon13.setColorFilter(color9);
        iv_s_icon14.setColorFilter(color9);
        iv_s_icon15.setColorFilter(color9);
        iv_s_icon16.setColorFilter(color9);
        iv_s_icon17.setColorFilter(color9);
        iv_s_icon18.setColorFilter(color9);
        iv_s_icon19.setColorFilter(color9);
        iv_s_icon20.setColorFilter(color9);
        iv_s_icon21.setColorFilter(color9);
        iv_s_icon22.setColorFilter(color9);
        iv_s_icon23.setColorFilter(color9);
        iv_s_icon24.setColorFilter(color9);
        iv_s_icon25.setColorFilter(color9);
        iv_s_icon26.setColorFilter(color9);
        iv_s_icon27.setColorFilter(color9);
        iv_s_icon28.setColorFilter(color9);
        iv_s_icon29.setColorFilter(color9);
        iv_s_icon30.setColorFilter(color9);
        iv_s_icon31.setColorFilter(color9);
        iv_s_icon32.setColorFilter(color9);
        iv_s_icon33.setColorFilter(color9);
        iv_s_icon34.setColorFilter(color9);
        iv_s_icon35.setColorFilter(color9);
        iv_s_icon36.setColorFilter(color9);
        iv_s_icon37.setColorFilter(color9);
        iv_s_icon38.setColorFilter(color9);
        iv_s_icon39.setColorFilter(color9);
        iv_s_icon40.setColorFilter(color9);
        iv_s_icon41.setColorFilter(color9);
        iv_s_icon42.setColorFilter(color9);
        iv_s_icon43.setColorFilter(color9);
        iv_s_icon44.setColorFilter(color9);
        iv_s_icon45.setColorFilter(color9);
        iv_s_icon46.setColorFilter(color9);
        iv_s_icon47.setColorFilter(color9);
        iv_s_icon48.setColorFilter(color9);
        iv_s_icon49.setColorFilter(color9);
        iv_s_icon50.setColorFilter(color9);
        iv_s_icon51.setColorFilter(color9);
        iv_s_icon52.setColorFilter(color9);
        iv_s_icon53.setColorFilter(color9);
        iv_s_icon54.setColorFilter(color9);
        iv_s_icon55.setColorFilter(color9);
        iv_s_icon56.setColorFilter(color9);
        iv_s_icon57.setColorFilter(color9);
        iv_s_icon59.setColorFilter(color9);
        iv_s_icon60.setColorFilter(color9);
        iv_s_icon61.setColorFilter(color9);
        iv_s_icon62.setColorFilter(color9);
        iv_s_icon63.setColorFilter(color9);
        iv_s_icon64.setColorFilter(color9);
        iv_s_icon65.setColorFilter(color9);
        iv_s_icon66.setColorFilter(color9);
        iv_s_icon67.setColorFilter(color9);
        iv_s_icon68.setColorFilter(color9);
        iv_s_icon69.setColorFilter(color9);
        iv_s_icon70.setColorFilter(color9);

        // The flags mirror the check marks. After this pass all 68 are false, and the caller then
        // sets the one it wants.
        isIcon2 = false;
        isIcon3 = false;
        isIcon4 = false;
        isIcon5 = false;
        isIcon6 = false;
        isIcon7 = false;
        isIcon8 = false;
        isIcon9 = false;
        isIcon10 = false;
        isIcon11 = false;
        isIcon12 = false;
        isIcon13 = false;
        isIcon14 = false;
        isIcon15 = false;
        isIcon16 = false;
        isIcon17 = false;
        isIcon18 = false;
        isIcon19 = false;
        isIcon20 = false;
        isIcon21 = false;
        isIcon22 = false;
        isIcon23 = false;
        isIcon24 = false;
        isIcon25 = false;
        isIcon26 = false;
        isIcon27 = false;
        isIcon28 = false;
        isIcon29 = false;
        isIcon30 = false;
        isIcon31 = false;
        isIcon32 = false;
        isIcon33 = false;
        isIcon34 = false;
        isIcon35 = false;
        isIcon36 = false;
        isIcon37 = false;
        isIcon38 = false;
        isIcon39 = false;
        isIcon40 = false;
        isIcon41 = false;
        isIcon42 = false;
        isIcon43 = false;
        isIcon44 = false;
        isIcon45 = false;
        isIcon46 = false;
        isIcon47 = false;
        isIcon48 = false;
        isIcon49 = false;
        isIcon50 = false;
        isIcon51 = false;
        isIcon52 = false;
        isIcon53 = false;
        isIcon54 = false;
        isIcon55 = false;
        isIcon56 = false;
        isIcon57 = false;
        isIcon59 = false;
        isIcon60 = false;
        isIcon61 = false;
        isIcon62 = false;
        isIcon63 = false;
        isIcon64 = false;
        isIcon65 = false;
        isIcon66 = false;
        isIcon67 = false;
        isIcon68 = false;
        isIcon69 = false;
        isIcon70 = false;
    }

    /**
     * Returns the chosen code and drawable to the caller after 100 ms. For those 100 ms the check
     * mark just set by the listener stays on screen. The runnable then builds the result, sets
     * RESULT_OK, finishes and applies the fade transition. Both parameters are final so the
     * anonymous Runnable can capture them.
     */
    private void iconTouch(final String iconName, final int icon){
        // postDelayed queues the runnable on the main looper. The listener returns at once, and
        // the result is sent on a later pass of the UI thread.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A fresh Intent rather than the launching one, so the caller receives only the
                // two extras added here.
                Intent intent = new Intent();
                // Extra "iconName" is the row code, for example "I12". It is the same string form
                // onCreate expects in its own "iconName" extra, so a caller can pass it back in to
                // reopen with that row checked.
                intent.putExtra("iconName", iconName);
                // Extra "icon" is an int drawable resource id, for example R.drawable.bank_svg for
                // I12. Resource ids are generated at build time, so the code string is the stable
                // value to keep across builds.
                intent.putExtra("icon", icon);
                // setResult comes before finish. The result held when the activity finishes is
                // what the caller receives.
                setResult(RESULT_OK, intent);
                finish();
                // Replaces the default close animation with the fade pair. Every exit path in this
                // class uses the same pair.
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        },100);
    }

    /**
     * Attaches one listener to each of the four margins and one to each of the 68 row containers.
     * Margin listeners close with no result. Row listeners all run iconClear, set their flag, show
     * check_on_svg, then call iconTouch. Only the code string and drawable differ, and together
     * those two form the mapping a caller receives.
     */
    private void setOnClickEvent() {
        // Top margin. Finishing without setResult hands the caller RESULT_CANCELED and a null data
        // intent.
        ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        // Left margin, with the same behaviour as the top.
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        // Right margin, with the same behaviour.
        ll_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        // Bottom margin, with the same behaviour. Together the four margins let a tap anywhere
        // outside the body dismiss the screen.
        ll_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });


        // Row 2 returns "I2" with R.drawable.coins_svg. iconClear runs first, so whichever row was
        // checked before, by onCreate or an earlier tap, is cleared before this one is set.
        rl_s_icon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must come before the next two lines. Run after them, it would reset the flag and
                // the check mark this listener just turned on.
                iconClear();
                isIcon2 = true;
                // Only the image changes here. The color9 tint set by iconClear stays on the
                // ImageView and applies to this drawable.
                iv_s_icon2.setImageResource(R.drawable.check_on_svg);
                // The code and drawable passed here must agree with the code the preselect chain
                // in onCreate matches for this row. Otherwise reopening with the returned code
                // would check a different row.
                iconTouch("I2", R.drawable.coins_svg);
            }
        });

        // Row 3 returns "I3" with R.drawable.coupon_svg.
        rl_s_icon3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon3 = true;
                iv_s_icon3.setImageResource(R.drawable.check_on_svg);
                iconTouch("I3", R.drawable.coupon_svg);
            }
        });
        // Row 4 returns "I4" with R.drawable.currency_svg.
        rl_s_icon4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon4 = true;
                iv_s_icon4.setImageResource(R.drawable.check_on_svg);
                iconTouch("I4", R.drawable.currency_svg);
            }
        });
        // Row 5 returns "I5" with R.drawable.funds_svg.
        rl_s_icon5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon5 = true;
                iv_s_icon5.setImageResource(R.drawable.check_on_svg);
                iconTouch("I5", R.drawable.funds_svg);
            }
        });
        // Row 6 returns "I6" with R.drawable.heart_svg.
        rl_s_icon6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon6 = true;
                iv_s_icon6.setImageResource(R.drawable.check_on_svg);
                iconTouch("I6", R.drawable.heart_svg);
            }
        });
        // Row 7 returns "I7" with R.drawable.money_svg.
        rl_s_icon7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon7 = true;
                iv_s_icon7.setImageResource(R.drawable.check_on_svg);
                iconTouch("I7", R.drawable.money_svg);
            }
        });
        // Row 8 returns "I8" with R.drawable.qr_svg.
        rl_s_icon8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon8 = true;
                iv_s_icon8.setImageResource(R.drawable.check_on_svg);
                iconTouch("I8", R.drawable.qr_svg);
            }
        });
        // Row 9 returns "I9" with R.drawable.refund_svg. Row 49 returns the separate resource
        // R.drawable.refund_svg2, so the two codes yield different ids.
        rl_s_icon9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon9 = true;
                iv_s_icon9.setImageResource(R.drawable.check_on_svg);
                iconTouch("I9", R.drawable.refund_svg);
            }
        });
        // Row 10 returns "I10" with R.drawable.wallet_svg. This is the first two-digit code, and
        // it is matched as the whole string "I10", not by prefix.
        rl_s_icon10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon10 = true;
                iv_s_icon10.setImageResource(R.drawable.check_on_svg);
                iconTouch("I10", R.drawable.wallet_svg);
            }
        });
        // Row 11 returns "I11" with R.drawable.auction_svg.
        rl_s_icon11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon11 = true;
                iv_s_icon11.setImageResource(R.drawable.check_on_svg);
                iconTouch("I11", R.drawable.auction_svg);
            }
        });
        // Row 12 returns "I12" with R.drawable.bank_svg. Reopening the screen with "I12" checks
        // this row again.
        rl_s_icon12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon12 = true;
                iv_s_icon12.setImageResource(R.drawable.check_on_svg);
                iconTouch("I12", R.drawable.bank_svg);
            }
        });
        // Row 13 returns "I13" with R.drawable.basketball_svg.
        rl_s_icon13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon13 = true;
                iv_s_icon13.setImageResource(R.drawable.check_on_svg);
                iconTouch("I13", R.drawable.basketball_svg);
            }
        });
        // Row 14 returns "I14" with R.drawable.bike_svg. Row 27 has a separate e_bike_svg
        // resource.
        rl_s_icon14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon14 = true;
                iv_s_icon14.setImageResource(R.drawable.check_on_svg);
                iconTouch("I14", R.drawable.bike_svg);
            }
        });
        // Row 15 returns "I15" with R.drawable.billiards_svg.
        rl_s_icon15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon15 = true;
                iv_s_icon15.setImageResource(R.drawable.check_on_svg);
                iconTouch("I15", R.drawable.billiards_svg);
            }
        });
        // Row 16 returns "I16" with R.drawable.book_svg.
        rl_s_icon16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon16 = true;
                iv_s_icon16.setImageResource(R.drawable.check_on_svg);
                iconTouch("I16", R.drawable.book_svg);
            }
        });
        // Row 17 returns "I17" with R.drawable.briefcase_svg.
        rl_s_icon17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon17 = true;
                iv_s_icon17.setImageResource(R.drawable.check_on_svg);
                iconTouch("I17", R.drawable.briefcase_svg);
            }
        });
        // Row 18 returns "I18" with R.drawable.bus_svg.
        rl_s_icon18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon18 = true;
                iv_s_icon18.setImageResource(R.drawable.check_on_svg);
                iconTouch("I18", R.drawable.bus_svg);
            }
        });
        // Row 19 returns "I19" with R.drawable.cake_svg. Row 20 uses the separate resource
        // cake_2_svg.
        rl_s_icon19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon19 = true;
                iv_s_icon19.setImageResource(R.drawable.check_on_svg);
                iconTouch("I19", R.drawable.cake_svg);
            }
        });
        // Row 20 returns "I20" with R.drawable.cake_2_svg.
        rl_s_icon20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon20 = true;
                iv_s_icon20.setImageResource(R.drawable.check_on_svg);
                iconTouch("I20", R.drawable.cake_2_svg);
            }
        });
        // Row 21 returns "I21" with R.drawable.car_svg.
        rl_s_icon21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon21 = true;
                iv_s_icon21.setImageResource(R.drawable.check_on_svg);
                iconTouch("I21", R.drawable.car_svg);
            }
        });
        // Row 22 returns "I22" with R.drawable.caravan_svg.
        rl_s_icon22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon22 = true;
                iv_s_icon22.setImageResource(R.drawable.check_on_svg);
                iconTouch("I22", R.drawable.caravan_svg);
            }
        });
        // Row 23 returns "I23" with R.drawable.card_svg.
        rl_s_icon23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon23 = true;
                iv_s_icon23.setImageResource(R.drawable.check_on_svg);
                iconTouch("I23", R.drawable.card_svg);
            }
        });
        // Row 24 returns "I24" with R.drawable.child_svg.
        rl_s_icon24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon24 = true;
                iv_s_icon24.setImageResource(R.drawable.check_on_svg);
                iconTouch("I24", R.drawable.child_svg);
            }
        });
        // Row 25 returns "I25" with R.drawable.computer_svg.
        rl_s_icon25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon25 = true;
                iv_s_icon25.setImageResource(R.drawable.check_on_svg);
                iconTouch("I25", R.drawable.computer_svg);
            }
        });
        // Row 26 returns "I26" with R.drawable.cup_svg.
        rl_s_icon26.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon26 = true;
                iv_s_icon26.setImageResource(R.drawable.check_on_svg);
                iconTouch("I26", R.drawable.cup_svg);
            }
        });
        // Row 27 returns "I27" with R.drawable.e_bike_svg.
        rl_s_icon27.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon27 = true;
                iv_s_icon27.setImageResource(R.drawable.check_on_svg);
                iconTouch("I27", R.drawable.e_bike_svg);
            }
        });
        // Row 28 returns "I28" with R.drawable.fastfood_svg.
        rl_s_icon28.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon28 = true;
                iv_s_icon28.setImageResource(R.drawable.check_on_svg);
                iconTouch("I28", R.drawable.fastfood_svg);
            }
        });
        // Row 29 returns "I29" with R.drawable.football_svg.
        rl_s_icon29.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon29 = true;
                iv_s_icon29.setImageResource(R.drawable.check_on_svg);
                iconTouch("I29", R.drawable.football_svg);
            }
        });
        // Row 30 returns "I30" with R.drawable.fridge_svg.
        rl_s_icon30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon30 = true;
                iv_s_icon30.setImageResource(R.drawable.check_on_svg);
                iconTouch("I30", R.drawable.fridge_svg);
            }
        });
        // Row 31 returns "I31" with R.drawable.game_svg.
        rl_s_icon31.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon31 = true;
                iv_s_icon31.setImageResource(R.drawable.check_on_svg);
                iconTouch("I31", R.drawable.game_svg);
            }
        });
        // Row 32 returns "I32" with R.drawable.gift_svg.
        rl_s_icon32.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon32 = true;
                iv_s_icon32.setImageResource(R.drawable.check_on_svg);
                iconTouch("I32", R.drawable.gift_svg);
            }
        });
        // Row 33 returns "I33" with R.drawable.goblet_svg.
        rl_s_icon33.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon33 = true;
                iv_s_icon33.setImageResource(R.drawable.check_on_svg);
                iconTouch("I33", R.drawable.goblet_svg);
            }
        });
        // Row 34 returns "I34" with R.drawable.group_svg.
        rl_s_icon34.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon34 = true;
                iv_s_icon34.setImageResource(R.drawable.check_on_svg);
                iconTouch("I34", R.drawable.group_svg);
            }
        });
        // Row 35 returns "I35" with R.drawable.hand_heart_svg.
        rl_s_icon35.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon35 = true;
                iv_s_icon35.setImageResource(R.drawable.check_on_svg);
                iconTouch("I35", R.drawable.hand_heart_svg);
            }
        });
        // Row 36 returns "I36" with R.drawable.home_svg.
        rl_s_icon36.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon36 = true;
                iv_s_icon36.setImageResource(R.drawable.check_on_svg);
                iconTouch("I36", R.drawable.home_svg);
            }
        });
        // Row 37 returns "I37" with R.drawable.hospital_svg.
        rl_s_icon37.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon37 = true;
                iv_s_icon37.setImageResource(R.drawable.check_on_svg);
                iconTouch("I37", R.drawable.hospital_svg);
            }
        });
        // Row 38 returns "I38" with R.drawable.hotel_svg.
        rl_s_icon38.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon38 = true;
                iv_s_icon38.setImageResource(R.drawable.check_on_svg);
                iconTouch("I38", R.drawable.hotel_svg);
            }
        });
        // Row 39 returns "I39" with R.drawable.light_svg.
        rl_s_icon39.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon39 = true;
                iv_s_icon39.setImageResource(R.drawable.check_on_svg);
                iconTouch("I39", R.drawable.light_svg);
            }
        });
        // Row 40 returns "I40" with R.drawable.men_svg.
        rl_s_icon40.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon40 = true;
                iv_s_icon40.setImageResource(R.drawable.check_on_svg);
                iconTouch("I40", R.drawable.men_svg);
            }
        });
        // Row 41 returns "I41" with R.drawable.mic_svg.
        rl_s_icon41.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon41 = true;
                iv_s_icon41.setImageResource(R.drawable.check_on_svg);
                iconTouch("I41", R.drawable.mic_svg);
            }
        });
        // Row 42 returns "I42" with R.drawable.movie_svg.
        rl_s_icon42.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon42 = true;
                iv_s_icon42.setImageResource(R.drawable.check_on_svg);
                iconTouch("I42", R.drawable.movie_svg);
            }
        });
        // Row 43 returns "I43" with R.drawable.music_svg.
        rl_s_icon43.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon43 = true;
                iv_s_icon43.setImageResource(R.drawable.check_on_svg);
                iconTouch("I43", R.drawable.music_svg);
            }
        });
        // Row 44 returns "I44" with R.drawable.pets_svg.
        rl_s_icon44.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon44 = true;
                iv_s_icon44.setImageResource(R.drawable.check_on_svg);
                iconTouch("I44", R.drawable.pets_svg);
            }
        });
        // Row 45 returns "I45" with R.drawable.phone_svg. Row 60 has a separate smartphone_svg
        // resource.
        rl_s_icon45.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon45 = true;
                iv_s_icon45.setImageResource(R.drawable.check_on_svg);
                iconTouch("I45", R.drawable.phone_svg);
            }
        });
        // Row 46 returns "I46" with R.drawable.ping_pong_svg.
        rl_s_icon46.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon46 = true;
                iv_s_icon46.setImageResource(R.drawable.check_on_svg);
                iconTouch("I46", R.drawable.ping_pong_svg);
            }
        });
        // Row 47 returns "I47" with R.drawable.plant_svg.
        rl_s_icon47.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon47 = true;
                iv_s_icon47.setImageResource(R.drawable.check_on_svg);
                iconTouch("I47", R.drawable.plant_svg);
            }
        });
        // Row 48 returns "I48" with R.drawable.recycle_svg.
        rl_s_icon48.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon48 = true;
                iv_s_icon48.setImageResource(R.drawable.check_on_svg);
                iconTouch("I48", R.drawable.recycle_svg);
            }
        });
        // Row 49 returns "I49" with R.drawable.refund_svg2. This resource is distinct from row 9's
        // refund_svg.
        rl_s_icon49.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon49 = true;
                iv_s_icon49.setImageResource(R.drawable.check_on_svg);
                iconTouch("I49", R.drawable.refund_svg2);
            }
        });
        // Row 50 returns "I50" with R.drawable.restaurant_svg.
        rl_s_icon50.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon50 = true;
                iv_s_icon50.setImageResource(R.drawable.check_on_svg);
                iconTouch("I50", R.drawable.restaurant_svg);
            }
        });
        // Row 51 returns "I51" with R.drawable.ring_svg.
        rl_s_icon51.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon51 = true;
                iv_s_icon51.setImageResource(R.drawable.check_on_svg);
                iconTouch("I51", R.drawable.ring_svg);
            }
        });
        // Row 52 returns "I52" with R.drawable.saving_svg.
        rl_s_icon52.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon52 = true;
                iv_s_icon52.setImageResource(R.drawable.check_on_svg);
                iconTouch("I52", R.drawable.saving_svg);
            }
        });
        // Row 53 returns "I53" with R.drawable.school_svg.
        rl_s_icon53.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon53 = true;
                iv_s_icon53.setImageResource(R.drawable.check_on_svg);
                iconTouch("I53", R.drawable.school_svg);
            }
        });
        // Row 54 returns "I54" with R.drawable.scissors_svg.
        rl_s_icon54.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon54 = true;
                iv_s_icon54.setImageResource(R.drawable.check_on_svg);
                iconTouch("I54", R.drawable.scissors_svg);
            }
        });
        // Row 55 returns "I55" with R.drawable.ship_svg.
        rl_s_icon55.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon55 = true;
                iv_s_icon55.setImageResource(R.drawable.check_on_svg);
                iconTouch("I55", R.drawable.ship_svg);
            }
        });
        // Row 56 returns "I56" with R.drawable.shirt_svg.
        rl_s_icon56.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon56 = true;
                iv_s_icon56.setImageResource(R.drawable.check_on_svg);
                iconTouch("I56", R.drawable.shirt_svg);
            }
        });
        // Row 57 returns "I57" with R.drawable.shopping_bag_svg. It is the last row before the gap
        // at 58.
        rl_s_icon57.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon57 = true;
                iv_s_icon57.setImageResource(R.drawable.check_on_svg);
                iconTouch("I57", R.drawable.shopping_bag_svg);
            }
        });
        // Row 59 returns "I59" with R.drawable.shopping_cart_svg. It is the first row after the
        // gap, and no listener returns "I58".
        rl_s_icon59.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon59 = true;
                iv_s_icon59.setImageResource(R.drawable.check_on_svg);
                iconTouch("I59", R.drawable.shopping_cart_svg);
            }
        });
        // Row 60 returns "I60" with R.drawable.smartphone_svg.
        rl_s_icon60.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon60 = true;
                iv_s_icon60.setImageResource(R.drawable.check_on_svg);
                iconTouch("I60", R.drawable.smartphone_svg);
            }
        });
        // Row 61 returns "I61" with R.drawable.store_svg.
        rl_s_icon61.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon61 = true;
                iv_s_icon61.setImageResource(R.drawable.check_on_svg);
                iconTouch("I61", R.drawable.store_svg);
            }
        });
        // Row 62 returns "I62" with R.drawable.subway_svg.
        rl_s_icon62.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon62 = true;
                iv_s_icon62.setImageResource(R.drawable.check_on_svg);
                iconTouch("I62", R.drawable.subway_svg);
            }
        });
        // Row 63 returns "I63" with R.drawable.taxi_svg.
        rl_s_icon63.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon63 = true;
                iv_s_icon63.setImageResource(R.drawable.check_on_svg);
                iconTouch("I63", R.drawable.taxi_svg);
            }
        });
        // Row 64 returns "I64" with R.drawable.team_svg.
        rl_s_icon64.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon64 = true;
                iv_s_icon64.setImageResource(R.drawable.check_on_svg);
                iconTouch("I64", R.drawable.team_svg);
            }
        });
        // Row 65 returns "I65" with R.drawable.truck_svg.
        rl_s_icon65.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon65 = true;
                iv_s_icon65.setImageResource(R.drawable.check_on_svg);
                iconTouch("I65", R.drawable.truck_svg);
            }
        });
        // Row 66 returns "I66" with R.drawable.tv_svg.
        rl_s_icon66.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon66 = true;
                iv_s_icon66.setImageResource(R.drawable.check_on_svg);
                iconTouch("I66", R.drawable.tv_svg);
            }
        });
        // Row 67 returns "I67" with R.drawable.user_heart_svg.
        rl_s_icon67.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon67 = true;
                iv_s_icon67.setImageResource(R.drawable.check_on_svg);
                iconTouch("I67", R.drawable.user_heart_svg);
            }
        });
        // Row 68 returns "I68" with R.drawable.user_star_svg.
        rl_s_icon68.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon68 = true;
                iv_s_icon68.setImageResource(R.drawable.check_on_svg);
                iconTouch("I68", R.drawable.user_star_svg);
            }
        });
        // Row 69 returns "I69" with R.drawable.women_svg. Row 40 returns men_svg.
        rl_s_icon69.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon69 = true;
                iv_s_icon69.setImageResource(R.drawable.check_on_svg);
                iconTouch("I69", R.drawable.women_svg);
            }
        });
        // Row 70 returns "I70" with R.drawable.yoga_svg. It is the last listener, and together the
        // listeners cover all 68 rows that the fields and iconClear cover.
        rl_s_icon70.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconClear();
                isIcon70 = true;
                iv_s_icon70.setImageResource(R.drawable.check_on_svg);
                iconTouch("I70", R.drawable.yoga_svg);
            }
        });
    }

    /**
     * Back closes the screen like a margin tap, with no setResult, so the caller sees
     * RESULT_CANCELED. Every other key code falls through to the superclass unchanged.
     */
    @Override
    public boolean onKeyDown(int iKeyCode, KeyEvent event) {
        switch(iKeyCode)
        {
            // The back key is handled here on key down. finish and the fade transition run before
            // returning, so the activity is already finishing whatever the return value does.
            case KeyEvent.KEYCODE_BACK :
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                // Returns false after finishing instead of passing the event to super.onKeyDown.
                return false;
        }

        // Any key other than back keeps the default handling of the superclass.
        return super.onKeyDown(iKeyCode, event);
    }

}
