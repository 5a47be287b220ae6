/*
 * Lets the user adjust the memo home-screen widget: opacity step or full transparency, a B, W or
 * THEME background choice, two text colors, font size, alignment and the memo display type.
 * onCreate loads one MultiItem settings record for "MEMO" through SQLiteProc and fills each view
 * from its data fields. Every handler edits that same item and writes the whole record back with
 * setWidgetSetting. Paid status is read in onResume and gates the W text color, the THEME
 * background, transparency and free seek positions; unpaid taps get a prompt leading to
 * PaymentActivity. Colors return from ColorSelectActivity through a result launcher, tab taps
 * arrive through mHandler and swap to sibling settings screens, and widgetUpdate broadcasts a
 * refresh to every widget provider on each pause.
 */
package kr.co.cysaria.schmemo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.WidgetDdayProvider;
import kr.co.cysaria.schmemo.WidgetMemoProvider;
import kr.co.cysaria.schmemo.WidgetProvider;
import kr.co.cysaria.schmemo.WidgetProviderLine;
import kr.co.cysaria.schmemo.WidgetProviderTwoWeeksLine;
import kr.co.cysaria.schmemo.WidgetProviderWeekLine;
import kr.co.cysaria.schmemo.WidgetTodayProvider;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectYnDialog;
import kr.co.cysaria.schmemo.util.SimplePagerSlidingTabStrip;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 *	위젯 설정 > 메모 위젯 설정
 */
public class WidgetMemoSettingActivity extends BaseActivity {
    /**
     * Reads and writes the widget settings record. It is created in onCreate before item is loaded
     * and is used by every handler that persists a change.
     */
    private SQLiteProc sqliteProc;

    /**
     * Paid status is refreshed only in onResume, so it is still false while onCreate runs. As a
     * result, setWidgetProgress skips saving during the initial load. It also gates the W text
     * color, THEME background, transparency switch and free seek positions.
     */
    boolean isPayment = false;

    private LinearLayout ll_root;
    private RelativeLayout rl_back;
    private TextView tv_title;
    /**
     * Preview of the widget at the current opacity step; only setWidgetProgress changes its image.
     */
    private ImageView iv_widget;
    private TextView tv_widget;
    /**
     * Opacity seek bar whose positions 0 to 13 map to preview steps; it is hidden while
     * transparency is on.
     */
    private SeekBar sb_widget;
    /**
     * Premium notice, hidden by onResume once the user has paid.
     */
    private TextView tv_premium_guide;
    private ImageView iv_widget_b;
    private ImageView iv_widget_w;
    private TextView tv_widget_b;
    private TextView tv_widget_w;
    private TextView tv_text_color_w;
    private TextView tv_text_color_b;
    private TextView tv_memo_type;
    private TextView tv_font_size_w;
    private TextView tv_font_size_w_value;
    private TextView tv_font_align;
    private TextView tv_font_align_value;
    private ImageView iv_back;
    private ImageView iv_widget_theme;
    private TextView tv_widget_theme;
    private RelativeLayout rl_widget_b;
    private RelativeLayout rl_widget_w;
    private RelativeLayout rl_widget_theme;

    private ImageView iv_transparent;
    private TextView tv_transparent2;
    private RelativeLayout rl_transparent;

    private ImageView iv_text_color_b;
    private RelativeLayout rl_text_color_b;

    private ImageView iv_text_color_w;
    private RelativeLayout rl_text_color_w;

    private ImageView iv_next;
    private ImageView iv_align_next;

    private LinearLayout ll_memo_type;
    private ImageView iv_memo_type;
    private RelativeLayout rl_memo_type;

    private LinearLayout ll_title;
    private LinearLayout tabs_line;
    private LinearLayout ll_group_line1;
    private LinearLayout ll_group_line2;
    private LinearLayout ll_group_line3;

    private LinearLayout ll_transparent;
    private LinearLayout ll_font_size_w;
    private LinearLayout ll_font_align;

    private SimplePagerSlidingTabStrip tabs;

    private TextView tv_sub_title1;
    private TextView tv_sub_title2;
    private TextView tv_sub_title3;

    /**
     * The select dialog currently open. Both the alignment and font size handlers reassign it each
     * time, so their button listeners dismiss whichever dialog is newest.
     */
    private AlertDialog ad;
    /**
     * Last opacity step shown: 0 to 13 for seek positions, or 100 while full transparency is on.
     * onProgressChanged ignores bar moves while this is 100, and the unpaid snap in
     * onStopTrackingTouch reads it.
     */
    private int progressValue = 0;

    /**
     * Settings record for the memo widget, replaced in onCreate by the stored one. Fields used
     * here: data3 opacity step, data5 alignment, data6 background choice, data7 and data8 text
     * colors as #RRGGBB, data14 font size code, data15 memo display type.
     */
    private MultiItem item = new MultiItem();
    /**
     * Mirrors whether transparency is on; it is set from data3 == 100 at load and flipped by the
     * transparency switch.
     */
    private boolean isTransparent = false;

    /**
     * Theme colors copied from UserManager by setFontStyle. They stay 0 until that runs, so
     * setFontStyle has to come before any code that tints icons with them.
     */
    private int alertDialogColor = 0;
    private int textColor = 0;
    private int disableTextColor = 0;
    private int color9 = 0;
    private int iconType = 0;
    private int bgColor = 0;
    /**
     * Names the color slot that the pending ColorSelectActivity result belongs to: 0 for the B
     * text color (data7), 1 for the W text color (data8). It is a field because the result arrives
     * in a separate callback.
     */
    private int colorFlag = 0;
    /**
     * Current color string of each slot, passed to the picker as its starting color. At load it is
     * set only when the stored value parses, and it is updated from picker results.
     */
    private String selectColor0 = "";
    private String selectColor1 = "";

    //결과값 받을 launcher
    private ActivityResultLauncher<Intent> launcher_ColorSelect;

    /**
     * Builds the screen in a fixed order: bind views, apply theme colors, load the MEMO settings,
     * reflect each setting in its view, then attach listeners and register the result launcher.
     * Listeners are attached after the seek bar is positioned, so the setProgress calls made
     * during loading fire no callbacks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_memo_setting);

        rl_back = (RelativeLayout)findViewById(R.id.rl_back);
        tv_title = (TextView)findViewById(R.id.tv_title);
        iv_widget = (ImageView)findViewById(R.id.iv_widget);
        tv_widget = (TextView)findViewById(R.id.tv_widget);
        sb_widget = (SeekBar)findViewById(R.id.sb_widget);
        tv_premium_guide = (TextView)findViewById(R.id.tv_premium_guide);
        rl_widget_b = (RelativeLayout)findViewById(R.id.rl_widget_b);
        rl_widget_w = (RelativeLayout)findViewById(R.id.rl_widget_w);
        iv_widget_b = (ImageView)findViewById(R.id.iv_widget_b);
        iv_widget_w = (ImageView)findViewById(R.id.iv_widget_w);
        ll_transparent = (LinearLayout)findViewById(R.id.ll_transparent);
        rl_transparent = (RelativeLayout)findViewById(R.id.rl_transparent);
        iv_transparent = (ImageView)findViewById(R.id.iv_transparent);
        tv_title = (TextView)findViewById(R.id.tv_title);
        tv_transparent2 = (TextView)findViewById(R.id.tv_transparent2);
        tv_widget_b = (TextView)findViewById(R.id.tv_widget_b);
        tv_widget_w = (TextView)findViewById(R.id.tv_widget_w);
        tv_text_color_w = (TextView)findViewById(R.id.tv_text_color_w);
        tv_text_color_b = (TextView)findViewById(R.id.tv_text_color_b);
        rl_text_color_b = (RelativeLayout)findViewById(R.id.rl_text_color_b);
        rl_text_color_w = (RelativeLayout)findViewById(R.id.rl_text_color_w);
        iv_text_color_b = (ImageView)findViewById(R.id.iv_text_color_b);
        iv_text_color_w = (ImageView)findViewById(R.id.iv_text_color_w);
        ll_root = (LinearLayout)findViewById(R.id.ll_root);
        iv_back = (ImageView)findViewById(R.id.iv_back);
        ll_title = (LinearLayout)findViewById(R.id.ll_title);
        ll_memo_type = (LinearLayout)findViewById(R.id.ll_memo_type);
        tv_memo_type = (TextView)findViewById(R.id.tv_memo_type);
        rl_memo_type = (RelativeLayout)findViewById(R.id.rl_memo_type);
        iv_memo_type = (ImageView)findViewById(R.id.iv_memo_type);
        tabs = (SimplePagerSlidingTabStrip)findViewById(R.id.tabs);
        tabs_line = (LinearLayout)findViewById(R.id.tabs_line);
        ll_font_size_w = (LinearLayout)findViewById(R.id.ll_font_size_w);
        tv_font_size_w = (TextView)findViewById(R.id.tv_font_size_w);
        tv_font_size_w_value = (TextView)findViewById(R.id.tv_font_size_w_value);
        iv_next = (ImageView)findViewById(R.id.iv_next);
        ll_font_align = (LinearLayout)findViewById(R.id.ll_font_align);
        tv_font_align = (TextView)findViewById(R.id.tv_font_align);
        tv_font_align_value = (TextView)findViewById(R.id.tv_font_align_value);
        iv_align_next = (ImageView)findViewById(R.id.iv_align_next);

        tv_widget_theme = (TextView)findViewById(R.id.tv_widget_theme);
        iv_widget_theme = (ImageView)findViewById(R.id.iv_widget_theme);
        rl_widget_theme = (RelativeLayout)findViewById(R.id.rl_widget_theme);

        tv_sub_title1 = (TextView)findViewById(R.id.tv_sub_title1);
        tv_sub_title2 = (TextView)findViewById(R.id.tv_sub_title2);
        tv_sub_title3 = (TextView)findViewById(R.id.tv_sub_title3);

        ll_group_line1 = (LinearLayout)findViewById(R.id.ll_group_line1);
        ll_group_line2 = (LinearLayout)findViewById(R.id.ll_group_line2);
        ll_group_line3 = (LinearLayout)findViewById(R.id.ll_group_line3);

        InsetUtil.applySystemBarsPadding(ll_root);

        // Runs before the settings load because it fills textColor, disableTextColor and color9,
        // which the switch and check icons below are tinted with.
        setFontStyle();

        sqliteProc = new SQLiteProc(this);
        // Replaces the default item with the stored memo widget record; all handlers below edit
        // this instance.
        item = sqliteProc.getWidgetSetting("MEMO");

        // With no stored opacity, the screen shows step 0 with transparency off. isPayment is
        // still false here, so setWidgetProgress writes nothing back.
        if(CommonUtil.nvl(item.data3).equals("")){
            setWidgetProgress(0);
            progressValue = 0;

            isTransparent = false;
            iv_transparent.setImageResource(R.drawable.push_off_svg);
            iv_transparent.setColorFilter(disableTextColor);
        }else{
            // data3 holds either a seek position from 0 to 13 or 100 for full transparency;
            // parseInt needs it to be numeric.
            progressValue = Integer.parseInt(item.data3);

            // 100 means fully transparent. The switch shows on and setWidgetProgress(100) shows
            // the transparent preview. The bar is then reset to 0 and hidden, and the transparent
            // text replaces the unit label.
            if(Integer.parseInt(item.data3) == 100){
                isTransparent = true;
                iv_transparent.setImageResource(R.drawable.push_on_svg);
                iv_transparent.setColorFilter(textColor);

                setWidgetProgress(progressValue);
                sb_widget.setProgress(0);
                tv_widget.setText(getResources().getString(R.string.transparent));
                sb_widget.setVisibility(View.GONE);
            }else{
                isTransparent = false;
                iv_transparent.setImageResource(R.drawable.push_off_svg);
                iv_transparent.setColorFilter(disableTextColor);

                // Any other value becomes both the seek position and the preview step. A value
                // outside 0 to 13 that is not 100 leaves the preview image unchanged.
                setWidgetProgress(Integer.parseInt(item.data3));
                sb_widget.setProgress(Integer.parseInt(item.data3));
            }
        }

        // data6 selects one of three check icons: B, THEME, or anything else (including empty),
        // which shows as W. All three icons get the same color9 tint; only the drawable marks the
        // selection.
        if(CommonUtil.nvl(item.data6).equals("B")){
            iv_widget_b.setImageResource(R.drawable.check_on_svg);
            iv_widget_w.setImageResource(R.drawable.check_off_svg);
            iv_widget_theme.setImageResource(R.drawable.check_off_svg);

            iv_widget_b.setColorFilter(color9);
            iv_widget_w.setColorFilter(color9);
            iv_widget_theme.setColorFilter(color9);
        }else if(CommonUtil.nvl(item.data6).equals("THEME")){
            iv_widget_w.setImageResource(R.drawable.check_off_svg);
            iv_widget_b.setImageResource(R.drawable.check_off_svg);
            iv_widget_theme.setImageResource(R.drawable.check_on_svg);

            iv_widget_w.setColorFilter(color9);
            iv_widget_b.setColorFilter(color9);
            iv_widget_theme.setColorFilter(color9);
        }else{
            iv_widget_w.setImageResource(R.drawable.check_on_svg);
            iv_widget_b.setImageResource(R.drawable.check_off_svg);
            iv_widget_theme.setImageResource(R.drawable.check_off_svg);

            iv_widget_w.setColorFilter(color9);
            iv_widget_b.setColorFilter(color9);
            iv_widget_theme.setColorFilter(color9);
        }

        // Tints the B text color swatch with data7. Color.parseColor throws on an empty or
        // malformed string, and the catch absorbs it, so the swatch keeps its default color and
        // selectColor0 stays empty.
        try{
            String colorValue = CommonUtil.nvl(item.data7);
            GradientDrawable gd = (GradientDrawable) iv_text_color_b.getBackground();
            gd.setColor(Color.parseColor(colorValue));

            selectColor0 = CommonUtil.nvl(colorValue);
        }catch(Exception e){}

        // Does the same for the W swatch from data8, feeding selectColor1.
        try{
            String colorValue = CommonUtil.nvl(item.data8);
            GradientDrawable gd = (GradientDrawable) iv_text_color_w.getBackground();
            gd.setColor(Color.parseColor(colorValue));

            selectColor1 = CommonUtil.nvl(colorValue);
        }catch(Exception e){}

        // Maps the data14 code to a label: 4 very large, 2 large, 1 small, anything else normal.
        // The size dialog writes 0 for normal, so 0, empty and unknown codes all read as normal.
        try{
            if(CommonUtil.nvl(item.data14).equals("4")){
                tv_font_size_w_value.setText(R.string.cal_font_size_vl);
            }else if(CommonUtil.nvl(item.data14).equals("2")){
                tv_font_size_w_value.setText(R.string.cal_font_size_l);
            }else if(CommonUtil.nvl(item.data14).equals("1")){
                tv_font_size_w_value.setText(R.string.cal_font_size_s);
            }else{
                tv_font_size_w_value.setText(R.string.cal_font_size_n);
            }

            iv_next.setImageResource(R.drawable.next_svg);
            iv_next.setColorFilter(color9);
        }catch(Exception e){}

        // Only LEFT shows left alignment; any other data5 value, including empty, shows center.
        try{
            if(CommonUtil.nvl(item.data5).equals("LEFT")){
                tv_font_align_value.setText(R.string.memo_widget_align_left);
            }else{
                tv_font_align_value.setText(R.string.memo_widget_align_center);
            }

            iv_align_next.setImageResource(R.drawable.next_svg);
            iv_align_next.setColorFilter(color9);
        }catch(Exception e){}

        // The memo type switch is on only for TOTAL; an empty value or TITLE shows it off.
        if(CommonUtil.nvl(item.data15).equals("TOTAL")){
            iv_memo_type.setImageResource(R.drawable.push_on_svg);
            iv_memo_type.setColorFilter(textColor);
        }else{
            iv_memo_type.setImageResource(R.drawable.push_off_svg);
            iv_memo_type.setColorFilter(disableTextColor);
        }

        setOnClickEvent();
        // registerForActivityResult must be called before the activity is started, which is why
        // registration happens here in onCreate instead of when the picker opens.
        setResultLauncher();

        // Marks tab 3, this memo screen, as selected. The index has to match the position mHandler
        // treats as the current screen.
        setTabMenu(3);
        tabs.setPosition(3);
    }

    /**
     *	탭 메뉴 배열 set
     */
    private void setTabMenu(int flag){
        // Builds six tab entries in fixed order: 0 line, 1 dot, 2 today, 3 memo, 4 dday, 5 ledger.
        // data1 is the label and data2 is Y only for the entry whose index equals flag, so flag 3
        // marks just the memo entry.
        ArrayList<MultiItem> multiItemArr = new ArrayList<MultiItem>();

        /***** 라인 메뉴 *****/
        MultiItem calMenu = new MultiItem();
        calMenu.data1 = getResources().getString(R.string.line_type_name);

        if(flag == 0){
            calMenu.data2 = "Y";
        }else{
            calMenu.data2 = "";
        }
        multiItemArr.add(calMenu);

        /***** 도트 메뉴 *****/
        MultiItem dotMenu = new MultiItem();
        dotMenu.data1 = getResources().getString(R.string.dot_type_name);

        if(flag == 1){
            dotMenu.data2 = "Y";
        }else{
            dotMenu.data2 = "";
        }
        multiItemArr.add(dotMenu);

        /***** 투데이 메뉴 *****/
        MultiItem todayMenu = new MultiItem();
        todayMenu.data1 = getResources().getString(R.string.today_type_name);

        if(flag == 2){
            todayMenu.data2 = "Y";
        }else{
            todayMenu.data2 = "";
        }
        multiItemArr.add(todayMenu);

        /***** 메모 메뉴 *****/
        MultiItem memoMenu = new MultiItem();
        memoMenu.data1 = getResources().getString(R.string.memo_type_name);

        if(flag == 3){
            memoMenu.data2 = "Y";
        }else{
            memoMenu.data2 = "";
        }
        multiItemArr.add(memoMenu);

        /***** Dday 메뉴 *****/
        MultiItem ddayMenu = new MultiItem();
        ddayMenu.data1 = getResources().getString(R.string.dday_type_name);

        if(flag == 4){
            ddayMenu.data2 = "Y";
        }else{
            ddayMenu.data2 = "";
        }
        multiItemArr.add(ddayMenu);

        /***** 가계부 메뉴 *****/
        MultiItem ledgerMenu = new MultiItem();
        ledgerMenu.data1 = getResources().getString(R.string.ledger_type_name);

        if(flag == 5){
            ledgerMenu.data2 = "Y";
        }else{
            ledgerMenu.data2 = "";
        }
        multiItemArr.add(ledgerMenu);

        // The strip gets the new list and reports taps back through mHandler, which calls this
        // method again with the tapped index.
        tabs.setMultiItemArr(multiItemArr);
        tabs.setHandler(mHandler);
    }

    /**
     * Bound to the main looper so that tab taps can start activities and touch views directly.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message MSG_TAB_SELECT comes from the tab strip, and arg2 carries the tapped tab index.
                case SimplePagerSlidingTabStrip.MSG_TAB_SELECT : {
                    int tabPosition = msg.arg2;
                    // Rebuilds the list so the tapped tab shows as selected while the next screen
                    // opens.
                    setTabMenu(tabPosition);

                    // Each other tab opens its own settings activity with CLEAR_TOP and SINGLE_TOP
                    // and a zero transition, then finishes this screen so it does not remain
                    // behind the new one.
                    if(tabPosition == 0){//라인
                        Intent intent = new Intent(WidgetMemoSettingActivity.this, WidgetLineSettingActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        overridePendingTransition(0, 0);

                        // finish() leads through onPause, so changes made on this screen are
                        // broadcast to the widgets as it closes.
                        finish();
                    }else if(tabPosition == 1){
                        Intent intent = new Intent(WidgetMemoSettingActivity.this, WidgetDotSettingActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        overridePendingTransition(0, 0);

                        finish();
                    }else if(tabPosition == 2){
                        Intent intent = new Intent(WidgetMemoSettingActivity.this, WidgetTodaySettingActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        overridePendingTransition(0, 0);

                        // Tab 3 is this screen, so a tap only re-marks it.
                        finish();
                    }else if(tabPosition == 3){
                    }else if(tabPosition == 4){
                        Intent intent = new Intent(WidgetMemoSettingActivity.this, WidgetDdaySettingActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        overridePendingTransition(0, 0);

                        finish();
                    }else if(tabPosition == 5){
                        Intent intent = new Intent(WidgetMemoSettingActivity.this, WidgetLedgerSettingActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        overridePendingTransition(0, 0);

                        finish();
                    }

                    break;
                }

                default:
                    break;
            }
        }
    };

    /**
     *	font style set
     */
    private void setFontStyle(){
        // Applies fonts, then reads theme colors from UserManager, styles the status bar and
        // colors every view.
        CommonUtil.setFontTypeBold(this, tv_title, 16);
        CommonUtil.setFontType(this, tv_premium_guide, 13);
        CommonUtil.setFontType(this, tv_transparent2, 14);
        CommonUtil.setFontType(this, tv_widget, 13);
        CommonUtil.setFontType(this, tv_widget_b, 14);
        CommonUtil.setFontType(this, tv_widget_w, 14);
        CommonUtil.setFontType(this, tv_text_color_w, 14);
        CommonUtil.setFontType(this, tv_text_color_b, 14);
        CommonUtil.setFontType(this, tv_memo_type, 14);
        CommonUtil.setFontType(this, tv_font_size_w, 14);
        CommonUtil.setFontType(this, tv_font_size_w_value, 14);
        CommonUtil.setFontType(this, tv_font_align, 14);
        CommonUtil.setFontType(this, tv_font_align_value, 14);

        CommonUtil.setFontType(this, tv_widget_theme, 14);

        CommonUtil.setFontTypeBold(this, tv_sub_title1, 13);
        CommonUtil.setFontTypeBold(this, tv_sub_title2, 13);
        CommonUtil.setFontTypeBold(this, tv_sub_title3, 13);

        // Only iconType, bgColor, textColor, disableTextColor, alertDialogColor and color9 are
        // kept in fields for later handlers; the rest live only in this method.
        UserManager userManager = UserManager.getInstance();
        int isDarkMode = userManager.isDarkMode;
        iconType = userManager.iconType;

        bgColor = userManager.bgColor;
        textColor = userManager.textColor;

        int pointTextColor = userManager.pointTextColor;
        int pointBgColor = userManager.pointBgColor;
        disableTextColor = userManager.disableTextColor;

        int satTextColor = userManager.satTextColor;
        int sunTextColor = userManager.sunTextColor;
        alertDialogColor = userManager.alertDialogColor;
        int lineColor = userManager.lineColor;
        int focusTextColor = userManager.focusTextColor;
        int statusTextColor = userManager.statusTextColor;

        //palette
        int color1 = userManager.color1;
        int color2 = userManager.color2;
        int color3 = userManager.color3;
        int color4 = userManager.color4;
        int color5 = userManager.color5;
        int color6 = userManager.color6;
        int color7 = userManager.color7;
        int color8 = userManager.color8;
        color9 = userManager.color9;
        int color10 = userManager.color10;

        int color11 = userManager.color11;
        int color12 = userManager.color12;
        int color13 = userManager.color13;
        int color14 = userManager.color14;
        int color15 = userManager.color15;

        int color16 = userManager.color16;
        int color17 = userManager.color17;
        int color18 = userManager.color18;
        int color19 = userManager.color19;
        int color20 = userManager.color20;

        int color25 = userManager.color25;

        //상태바 설정
        try{
            // Draws the status bar in the screen background color. Any exception in this block is
            // absorbed and the remaining styling still runs.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(bgColor);

            // Icon contrast is set through WindowInsetsController on API 30 and later, through the
            // system UI visibility flag on API 23 to 29, and not at all below 23. statusTextColor
            // 0 selects the light status bar appearance, which draws dark icons; any other value
            // clears it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowInsetsController controller = getWindow().getDecorView().getWindowInsetsController();

                    if (statusTextColor == 0) {
                        controller.setSystemBarsAppearance( WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,  WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }else{
                        controller.setSystemBarsAppearance( 0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                } else {
                    if (statusTextColor == 0) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }else{
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }
        }catch(Exception e){}

        // bgColor fills the root, color2 the title bar and tab line, textColor the labels,
        // focusTextColor the section titles, color1 the premium notice and color25 the group line
        // views.
        ll_root.setBackgroundColor(bgColor);
        tabs_line.setBackgroundColor(color2);

        tv_title.setTextColor(textColor);
        tv_premium_guide.setTextColor(color1);
        tv_transparent2.setTextColor(textColor);
        tv_widget.setTextColor(textColor);
        tv_widget_b.setTextColor(textColor);
        tv_widget_w.setTextColor(textColor);
        tv_text_color_w.setTextColor(textColor);
        tv_text_color_b.setTextColor(textColor);
        tv_memo_type.setTextColor(textColor);
        tv_font_size_w.setTextColor(textColor);
        tv_font_size_w_value.setTextColor(textColor);
        tv_font_align.setTextColor(textColor);
        tv_font_align_value.setTextColor(textColor);
        tv_widget_theme.setTextColor(textColor);

        tv_sub_title1.setTextColor(focusTextColor);
        tv_sub_title2.setTextColor(focusTextColor);
        tv_sub_title3.setTextColor(focusTextColor);

        iv_back.setColorFilter(color9);

        ll_title.setBackgroundColor(color2);

        ll_group_line1.setBackgroundColor(color25);
        ll_group_line2.setBackgroundColor(color25);
        ll_group_line3.setBackgroundColor(color25);
    }

    /**
     * Re-reads isPayment every time the screen comes to the foreground, including the return from
     * PaymentActivity, so gated options unlock without reopening the screen.
     */
    public void onResume() {
        super.onResume();

        //payment check
        isPayment = CommonUtil.paymentCheck(this);

        if(isPayment == true){
            tv_premium_guide.setVisibility(View.GONE);
        }
    }

    /**
     * Broadcasts a widget refresh whenever the screen leaves the foreground. Changes saved by
     * handlers that do not call widgetUpdate themselves (background, colors, memo type, opacity)
     * reach the widgets here.
     */
    protected void onPause() {
        super.onPause();

        widgetUpdate();
    }

    /**
     * Attaches every click and seek listener. Each one edits the shared item and saves the whole
     * record through sqliteProc, so every save carries all fields currently in item.
     */
    private void setOnClickEvent(){
        //back
        rl_back.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                finish();
            }
        });

        //align 정렬
        ll_font_align.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                // Inflates the shared select_dialog2 layout, which has a title and six buttons.
                // Alignment uses the first two plus cancel in the third and hides the other three.
                LayoutInflater li = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View layout = li.inflate(R.layout.select_dialog2, (ViewGroup)findViewById(R.id.popup_root));

                TextView tv_title = (TextView)layout.findViewById(R.id.tv_title);
                TextView tv_btn1 = (TextView)layout.findViewById(R.id.tv_btn1);
                TextView tv_btn2 = (TextView)layout.findViewById(R.id.tv_btn2);
                TextView tv_btn3 = (TextView)layout.findViewById(R.id.tv_btn3);
                TextView tv_btn4 = (TextView)layout.findViewById(R.id.tv_btn4);
                TextView tv_btn5 = (TextView)layout.findViewById(R.id.tv_btn5);
                TextView tv_btn6 = (TextView)layout.findViewById(R.id.tv_btn6);
                LinearLayout ll_body = (LinearLayout)layout.findViewById(R.id.ll_body);

                CommonUtil.setFontTypeBold(WidgetMemoSettingActivity.this, tv_title, 17);
                CommonUtil.setFontType(WidgetMemoSettingActivity.this, tv_btn1, 15);
                CommonUtil.setFontType(WidgetMemoSettingActivity.this, tv_btn2, 15);
                CommonUtil.setFontType(WidgetMemoSettingActivity.this, tv_btn3, 15);
                CommonUtil.setFontType(WidgetMemoSettingActivity.this, tv_btn4, 15);
                CommonUtil.setFontType(WidgetMemoSettingActivity.this, tv_btn5, 15);
                CommonUtil.setFontType(WidgetMemoSettingActivity.this, tv_btn6, 15);

                tv_title.setText(getResources().getText(R.string.memo_widget_align));
                tv_btn1.setText(getResources().getText(R.string.memo_widget_align_left));
                tv_btn2.setText(getResources().getText(R.string.memo_widget_align_center));
                tv_btn3.setText(getResources().getText(R.string.cancel));
                tv_btn4.setVisibility(View.GONE);
                tv_btn5.setVisibility(View.GONE);
                tv_btn6.setVisibility(View.GONE);

                tv_title.setTextColor(textColor);
                tv_btn1.setTextColor(textColor);
                tv_btn2.setTextColor(textColor);
                tv_btn3.setTextColor(textColor);
                tv_btn4.setTextColor(textColor);
                tv_btn5.setTextColor(textColor);
                tv_btn6.setTextColor(textColor);

                // The dialog body's background is recolored to bgColor when it is a
                // GradientDrawable; otherwise the layout keeps its own color.
                int alertType = R.style.AppDialog;
                try{
                    GradientDrawable gd = (GradientDrawable)ll_body.getBackground();
                    gd.setColor(bgColor);
                }catch(Exception e){}

                AlertDialog.Builder builder = new AlertDialog.Builder(WidgetMemoSettingActivity.this, alertType);
                builder.setView(layout);

                // Stored in the ad field so the button listeners below can dismiss it.
                ad = builder.create();

                try{
                    ad.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    // requestFeature only takes effect before the dialog's content is installed,
                    // so the window is configured between create() and show(); errors here are
                    // absorbed.
                    ad.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                    ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
                }catch(Exception e){}

                ad.show();
                ad.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

                //left
                tv_btn1.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View v) {
                        // Saves and refreshes the widgets right away, whereas the switch and color
                        // handlers leave the refresh to onPause.
                        item.data5 = "LEFT";
                        tv_font_align_value.setText(getResources().getString(R.string.memo_widget_align_left));

                        sqliteProc.setWidgetSetting(item);
                        widgetUpdate();

                        ad.dismiss();
                    }
                });

                //center
                tv_btn2.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View v) {
                        // onCreate reads any value other than LEFT back as center.
                        item.data5 = "CENTER";
                        tv_font_align_value.setText(getResources().getString(R.string.memo_widget_align_center));

                        sqliteProc.setWidgetSetting(item);
                        widgetUpdate();

                        ad.dismiss();
                    }
                });

                //cancel
                tv_btn3.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View v) {
                        ad.dismiss();
                    }
                });
            }
        });

        //글씨 사이즈
        ll_font_size_w.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                LayoutInflater li = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Same layout with four size choices, cancel in the fifth button and the sixth
                // hidden.
                View layout = li.inflate(R.layout.select_dialog2, (ViewGroup)findViewById(R.id.popup_root));

                TextView tv_title = (TextView)layout.findViewById(R.id.tv_title);
                TextView tv_btn1 = (TextView)layout.findViewById(R.id.tv_btn1);
                TextView tv_btn2 = (TextView)layout.findViewById(R.id.tv_btn2);
                TextView tv_btn3 = (TextView)layout.findViewById(R.id.tv_btn3);
                TextView tv_btn4 = (TextView)layout.findViewById(R.id.tv_btn4);
                TextView tv_btn5 = (TextView)layout.findViewById(R.id.tv_btn5);
                TextView tv_btn6 = (TextView)layout.findViewById(R.id.tv_btn6);
                LinearLayout ll_body = (LinearLayout)layout.findViewById(R.id.ll_body);

                CommonUtil.setFontTypeBold(WidgetMemoSettingActivity.this, tv_title, 17);
                CommonUtil.setFontType(WidgetMemoSettingActivity.this, tv_btn1, 15);
                CommonUtil.setFontType(WidgetMemoSettingActivity.this, tv_btn2, 15);
                CommonUtil.setFontType(WidgetMemoSettingActivity.this, tv_btn3, 15);
                CommonUtil.setFontType(WidgetMemoSettingActivity.this, tv_btn4, 15);
                CommonUtil.setFontType(WidgetMemoSettingActivity.this, tv_btn5, 15);
                CommonUtil.setFontType(WidgetMemoSettingActivity.this, tv_btn6, 15);

                tv_title.setText(getResources().getText(R.string.widget_text_size));
                tv_btn1.setText(getResources().getText(R.string.cal_font_size_vl));
                tv_btn2.setText(getResources().getText(R.string.cal_font_size_l));
                tv_btn3.setText(getResources().getText(R.string.cal_font_size_n));
                tv_btn4.setText(getResources().getText(R.string.cal_font_size_s));
                tv_btn5.setText(getResources().getText(R.string.cancel));
                tv_btn6.setVisibility(View.GONE);

                tv_title.setTextColor(textColor);
                tv_btn1.setTextColor(textColor);
                tv_btn2.setTextColor(textColor);
                tv_btn3.setTextColor(textColor);
                tv_btn4.setTextColor(textColor);
                tv_btn5.setTextColor(textColor);
                tv_btn6.setTextColor(textColor);

                int alertType = R.style.AppDialog;
                try{
                    GradientDrawable gd = (GradientDrawable)ll_body.getBackground();
                    gd.setColor(bgColor);
                }catch(Exception e){}

                AlertDialog.Builder builder = new AlertDialog.Builder(WidgetMemoSettingActivity.this, alertType);
                builder.setView(layout);

                ad = builder.create();

                try{
                    ad.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    ad.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                    ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
                }catch(Exception e){}

                ad.show();
                ad.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

                //very large
                tv_btn1.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View v) {
                        // Size codes written to data14 are 4 very large, 2 large, 0 normal and 1
                        // small; onCreate reads them back with the same mapping.
                        item.data14 = "4";
                        tv_font_size_w_value.setText(getResources().getString(R.string.cal_font_size_vl));

                        sqliteProc.setWidgetSetting(item);
                        widgetUpdate();

                        ad.dismiss();
                    }
                });

                //large
                tv_btn2.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View v) {
                        item.data14 = "2";
                        tv_font_size_w_value.setText(getResources().getString(R.string.cal_font_size_l));

                        sqliteProc.setWidgetSetting(item);
                        widgetUpdate();

                        ad.dismiss();
                    }
                });

                //normal
                tv_btn3.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View v) {
                        // Writes 0 for normal; onCreate treats every code other than 4, 2 and 1 as
                        // normal.
                        item.data14 = "0";
                        tv_font_size_w_value.setText(getResources().getString(R.string.cal_font_size_n));

                        sqliteProc.setWidgetSetting(item);
                        widgetUpdate();

                        ad.dismiss();
                    }
                });

                //small
                tv_btn4.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View v) {
                        item.data14 = "1";
                        tv_font_size_w_value.setText(getResources().getString(R.string.cal_font_size_s));

                        sqliteProc.setWidgetSetting(item);
                        widgetUpdate();

                        ad.dismiss();
                    }
                });

                //cancel
                tv_btn5.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View v) {
                        ad.dismiss();
                    }
                });
            }
        });

        //메모 사용 타입
        rl_memo_type.setOnClickListener(new View.OnClickListener(){
            // Toggles data15 between TOTAL (switch on) and TITLE (switch off). An empty value
            // counts as off, so the first tap sets TOTAL. The change is saved at once, but the
            // widget refresh waits for onPause.
            public void onClick(View v) {
                if(CommonUtil.nvl(item.data15).equals("TOTAL")){
                    item.data15 = "TITLE";
                    iv_memo_type.setImageResource(R.drawable.push_off_svg);
                    iv_memo_type.setColorFilter(disableTextColor);
                }else{
                    item.data15 = "TOTAL";
                    iv_memo_type.setImageResource(R.drawable.push_on_svg);
                    iv_memo_type.setColorFilter(textColor);
                }
                sqliteProc.setWidgetSetting(item);
            }
        });

        rl_text_color_b.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                // Open to all users: slot 0 edits data7 through the color picker.
                showColorSelectPicker(0);
           }
        });

        //text 컬러 w
        rl_text_color_w.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                // Unpaid users get a confirm dialog whose OK opens PaymentActivity, and the return
                // keeps the picker closed. Both cancel callbacks do nothing.
                if(isPayment == false){
                    SelectYnDialog selectYnDialog = SelectYnDialog.newInstance(1,
                            "", "", getResources().getString(R.string.widget_w_bg_msg),
                            getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                    selectYnDialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                        public void onSelectOk() {
                            Intent intent = new Intent(WidgetMemoSettingActivity.this, PaymentActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }

                        public void onCancel() {

                        }
                        public void onSelectCancel() {

                        }
                    });
                    selectYnDialog.show(getSupportFragmentManager(), "SelectYnDialog");
                    return;
                }

                // Paid users pick slot 1, which edits data8.
                showColorSelectPicker(1);
            }
        });

        //widget 설정
        sb_widget.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
            // Unpaid users can only end a drag on step 0 or 13. Releasing at step 7 or above
            // (progressValue > 6) snaps to 13; anything lower snaps to 0. For example, a drag
            // released on step 9 ends at 13 with the label 14 plus the unit. Paid users keep any
            // position, which setWidgetProgress has already saved.
            public void onStopTrackingTouch(SeekBar seekBar) {
                if(isPayment == false){
                    if(progressValue > 6){
                        tv_widget.setText("14 " + getResources().getString(R.string.widget_unit));

                        // When the position changes, setProgress fires onProgressChanged, which
                        // calls setWidgetProgress(13) and sets progressValue to 13. That call does
                        // not save for unpaid users, so data3 is written here.
                        sb_widget.setProgress(13);
                        item.data3 = "13";

                        sqliteProc.setWidgetSetting(item);
                    }else{
                        tv_widget.setText("1 " + getResources().getString(R.string.widget_unit));

                        sb_widget.setProgress(0);
                        item.data3 = "0";

                        sqliteProc.setWidgetSetting(item);
                    }
                }
            }

            // Each move updates the preview, label and progressValue through setWidgetProgress.
            // The exception is while transparency is on (progressValue 100), so resetting the
            // hidden bar to 0 cannot overwrite the transparent state.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(progressValue != 100){
                    setWidgetProgress(progress);
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {}
        });

        //B
        rl_widget_b.setOnClickListener(new View.OnClickListener(){
            // Background choice B is open to all users: it marks its check icon and saves data6,
            // and the widget refresh waits for onPause.
            public void onClick(View v) {
                item.data6 = "B";

                iv_widget_b.setImageResource(R.drawable.check_on_svg);
                iv_widget_w.setImageResource(R.drawable.check_off_svg);
                iv_widget_theme.setImageResource(R.drawable.check_off_svg);

                iv_widget_b.setColorFilter(color9);
                iv_widget_w.setColorFilter(color9);
                iv_widget_theme.setColorFilter(color9);

                sqliteProc.setWidgetSetting(item);
            }
        });

        //W
        rl_widget_w.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                // W is also what onCreate shows for any data6 value other than B or THEME.
                item.data6 = "W";

                iv_widget_w.setImageResource(R.drawable.check_on_svg);
                iv_widget_b.setImageResource(R.drawable.check_off_svg);
                iv_widget_theme.setImageResource(R.drawable.check_off_svg);

                iv_widget_w.setColorFilter(color9);
                iv_widget_b.setColorFilter(color9);
                iv_widget_theme.setColorFilter(color9);

                sqliteProc.setWidgetSetting(item);
            }
        });

        //색 따라가기
        rl_widget_theme.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                // The THEME background needs payment. Unpaid users get the payment prompt and
                // data6 stays unchanged.
                if(isPayment == false){
                    SelectYnDialog selectYnDialog = SelectYnDialog.newInstance(1,
                            "", "", getResources().getString(R.string.widget_theme_bg_color_msg),
                            getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                    selectYnDialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                        public void onSelectOk() {
                            Intent intent = new Intent(WidgetMemoSettingActivity.this, PaymentActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }

                        public void onCancel() {

                        }
                        public void onSelectCancel() {

                        }
                    });
                    selectYnDialog.show(getSupportFragmentManager(), "SelectYnDialog");

                    return;
                }

                // Saved like B and W, with the refresh left to onPause.
                item.data6 = "THEME";

                iv_widget_w.setImageResource(R.drawable.check_off_svg);
                iv_widget_b.setImageResource(R.drawable.check_off_svg);
                iv_widget_theme.setImageResource(R.drawable.check_on_svg);

                iv_widget_w.setColorFilter(color9);
                iv_widget_b.setColorFilter(color9);
                iv_widget_theme.setColorFilter(color9);

                sqliteProc.setWidgetSetting(item);
            }
        });

        //투명 설정
        rl_transparent.setOnClickListener(new View.OnClickListener(){
            // Transparency needs payment; unpaid taps only show the payment prompt.
            public void onClick(View v) {
                if(isPayment == false){
                    SelectYnDialog selectYnDialog = SelectYnDialog.newInstance(1,
                            "", "", getResources().getString(R.string.widget_trans_payment_msg),
                            getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                    selectYnDialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                        public void onSelectOk() {
                            Intent intent = new Intent(WidgetMemoSettingActivity.this, PaymentActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }

                        public void onCancel() {

                        }
                        public void onSelectCancel() {

                        }
                    });
                    selectYnDialog.show(getSupportFragmentManager(), "SelectYnDialog");

                    return;
                }

                // Turning transparency off restores a seek step. If progressValue is still 100, it
                // falls back to step 6, so the preview shows widget7 and the label reads 7 units.
                if(isTransparent == true){
                    isTransparent = false;

                    if(progressValue == 100){
                        progressValue = 6;
                    }

                    iv_transparent.setImageResource(R.drawable.push_off_svg);
                    iv_transparent.setColorFilter(disableTextColor);

                    // setWidgetProgress below rewrites this label as progressValue + 1 units.
                    tv_widget.setText(progressValue +" " + getResources().getString(R.string.widget_unit));

                    // progressValue is already below 100 here, so this setProgress also reaches
                    // setWidgetProgress through onProgressChanged. The explicit call after it
                    // still runs when the bar was already at that position and no change event
                    // fires.
                    sb_widget.setProgress(progressValue);
                    setWidgetProgress(progressValue);
                    sb_widget.setVisibility(View.VISIBLE);
                }else{
                    // progressValue is set to 100 before the bar is reset, so the
                    // onProgressChanged guard ignores the move to 0. setWidgetProgress(100) then
                    // shows the transparent preview and, since only paid users get here, saves
                    // data3 as 100.
                    isTransparent = true;
                    progressValue = 100;

                    iv_transparent.setImageResource(R.drawable.push_on_svg);
                    iv_transparent.setColorFilter(textColor);

                    sb_widget.setProgress(0);
                    setWidgetProgress(progressValue);

                    // Replaces the 0-unit label from setWidgetProgress(100) with the transparent
                    // text, and hides the bar until transparency is turned off.
                    tv_widget.setText(getResources().getString(R.string.transparent));
                    sb_widget.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Maps an opacity step to a preview drawable and label, records it in progressValue, and saves
     * it to data3 only for paid users. Steps 0 to 13 show widget1 through widgetf, 100 shows
     * widget0, and any other value keeps the current image.
     */
    private void setWidgetProgress(int progress){
        if(progress == 0){
            iv_widget.setImageResource(R.drawable.widget1);
        }else if(progress == 1){
            iv_widget.setImageResource(R.drawable.widget2);
        }else if(progress == 2){
            iv_widget.setImageResource(R.drawable.widget3);
        }else if(progress == 3){
            iv_widget.setImageResource(R.drawable.widget4);
        }else if(progress == 4){
            iv_widget.setImageResource(R.drawable.widget5);
        }else if(progress == 5){
            iv_widget.setImageResource(R.drawable.widget6);
        }else if(progress == 6){
            iv_widget.setImageResource(R.drawable.widget7);
        }else if(progress == 7){
            iv_widget.setImageResource(R.drawable.widget8);
        }else if(progress == 8){
            iv_widget.setImageResource(R.drawable.widget9);
        }else if(progress == 9){
            iv_widget.setImageResource(R.drawable.widgeta);
        }else if(progress == 10){
            iv_widget.setImageResource(R.drawable.widgetb);
        }else if(progress == 11){
            iv_widget.setImageResource(R.drawable.widgetc);
        }else if(progress == 12){
            iv_widget.setImageResource(R.drawable.widgetd);
        }else if(progress == 13){
            iv_widget.setImageResource(R.drawable.widgetf);
        }

        // 100 = 완전 투명
        if(progress == 100){
            // widget0 is the preview for full transparency, labelled as 0 units.
            iv_widget.setImageResource(R.drawable.widget0);
            tv_widget.setText("0 " + getResources().getString(R.string.widget_unit));
        }else{
            // The label counts from 1, so seek position 0 reads 1 unit and position 13 reads 14
            // units.
            tv_widget.setText((progress+1) +" " + getResources().getString(R.string.widget_unit));
        }

        // Keeps progressValue equal to the displayed step; onStopTrackingTouch and the
        // transparency switch read it.
        progressValue = progress;

        // Unpaid changes are not saved here; for them, onStopTrackingTouch stores the snapped
        // value instead. During onCreate isPayment is still false, so loading writes nothing back.
        if(isPayment == true){
            item.data3 = "" + progress;
            sqliteProc.setWidgetSetting(item);
        }
    }

    /**
     *	color select
     */
    private void showColorSelectPicker(int flag){
        // Records the slot in colorFlag for the result callback and launches ColorSelectActivity
        // seeded with that slot's current color string. Flags other than 0 and 1 start with an
        // empty color.
        String color = "";

        colorFlag = flag;

        if(flag == 0){
            color = CommonUtil.nvl(selectColor0);
        }else if(flag == 1){
            color = CommonUtil.nvl(selectColor1);
        }

        Intent intent = new Intent(WidgetMemoSettingActivity.this, ColorSelectActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Per the notes after each extra, the clear color, text color and clear menu options are
        // turned off; pageFlag and widgetFlag pass the caller and slot along.
        intent.putExtra("isClearColor", false);
        //clearColor 있는지 여부/true:있음(기본값)/false:없음

        intent.putExtra("isTextColor", false);
        //isTextColor 있는지 여부/true:있음(기본값)/false:없음

        intent.putExtra("isClearMenu", false);
        //clear메뉴 있는지 여부/true:있음(기본값)/false:없음

        intent.putExtra("titleName", "");
        //color 타이틀

        intent.putExtra("saveName", getResources().getString(R.string.ok));
        //ok버튼 명

        intent.putExtra("color", CommonUtil.nvl(color));
        //bg color

        intent.putExtra("textColor", "");
        //text color

        intent.putExtra("isBgAndTextColorCustom", false);
        //color custom 여부

        intent.putExtra("pageFlag", "WIDGET");
        //pageFlag

        intent.putExtra("widgetFlag", flag);
        //launcher 실행

        launcher_ColorSelect.launch(intent);
        // Fade transition for the picker; its result arrives in the launcher registered by
        // setResultLauncher.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Stores a picked color int into the slot's data field and swatch, then saves the whole item.
     * Flags other than 0 and 1 change nothing but still save the record.
     */
    private void selectColorProc(int flag, int selColor){
        if(flag == 0){
            // Masking with 0xFFFFFF drops the alpha byte, so 0xFF3366CC is stored as #3366CC.
            String colorStr = String.format("#%06X", 0xFFFFFF & selColor);
            item.data7 = colorStr;

            try{
                GradientDrawable gd = (GradientDrawable) iv_text_color_b.getBackground();
                gd.setColor(selColor);
            }catch(Exception e){}
        }else if(flag == 1){
            String colorStr = String.format("#%06X", 0xFFFFFF & selColor);
            item.data8 = colorStr;

            try{
                GradientDrawable gd = (GradientDrawable) iv_text_color_w.getBackground();
                gd.setColor(selColor);
            }catch(Exception e){}
        }

        sqliteProc.setWidgetSetting(item);
    }

    /**
     *	activity launcher create
     */
    public void setResultLauncher() {
        // Handles ColorSelectActivity results; any result code other than RESULT_OK changes
        // nothing. colorFlag, set when the picker opened, selects the slot.
        launcher_ColorSelect = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent resultIntent = result.getData();
                    // An OK result is expected to carry data with a color string extra.
                    String setColor = resultIntent.getStringExtra("color");

                    // The picker can answer with the string -200 instead of a color. In that case
                    // the code uses a fixed resource color per slot (foreground_full for slot 0,
                    // foreground_full_black for slot 1) and caches the formatted string from item
                    // as that slot's current color.
                    if(CommonUtil.nvl(setColor).equals("-200")){
                        if(colorFlag == 0){
                            int selColor = CommonUtil.getColor(WidgetMemoSettingActivity.this, R.color.foreground_full);
                            selectColorProc(colorFlag, selColor);
                            selectColor0 = CommonUtil.nvl(item.data7);
                        }else if(colorFlag == 1){
                            int selColor = CommonUtil.getColor(WidgetMemoSettingActivity.this, R.color.foreground_full_black);
                            selectColorProc(colorFlag, selColor);
                            selectColor1 = CommonUtil.nvl(item.data8);
                        }else if(colorFlag == 100){
                            int selColor = 0;
                            selectColorProc(colorFlag, selColor);
                        }else if(colorFlag == 200){
                            int selColor = CommonUtil.getColor(WidgetMemoSettingActivity.this, R.color.foreground_full);
                            selectColorProc(colorFlag, selColor);
                        }else if(colorFlag == 300){
                            int selColor = CommonUtil.getColor(WidgetMemoSettingActivity.this, R.color.foreground_full_black);
                            selectColorProc(colorFlag, selColor);
                        }
                    }else{
                        try{
                            // Any other non-empty string is cached for the slot and then parsed.
                            // An unparseable value throws inside the try and is ignored, so the
                            // swatch and the data field stay as they were.
                            if(!CommonUtil.nvl(setColor).equals("")){
                                if(colorFlag == 0){
                                    selectColor0 = CommonUtil.nvl(setColor);
                                }else if(colorFlag == 1){
                                    selectColor1 = CommonUtil.nvl(setColor);
                                }

                                int selColor = Color.parseColor(setColor);
                                selectColorProc(colorFlag, selColor);
                            }
                        }catch(Exception e){}
                    }
                }
            }
        });
    }

    /**
     * Sends ACTION_APPWIDGET_UPDATE to seven provider classes, not just the memo one. Each
     * broadcast targets one provider and carries the ids of that provider's placed widgets. Every
     * provider has its own try block, so a failure for one does not stop the others.
     */
    private void widgetUpdate(){
        try{
            Intent intent = new Intent(this, WidgetProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager mgr = AppWidgetManager.getInstance(this.getApplication());
            // getAppWidgetIds returns an empty array when none of that provider's widgets are
            // placed, and the broadcast is still sent.
            int[] ids = mgr.getAppWidgetIds(new ComponentName(this.getApplication(), WidgetProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            this.sendBroadcast(intent);
        }catch(Exception e){}

        //라인
        try{
            Intent intent = new Intent(this, WidgetProviderLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager mgr = AppWidgetManager.getInstance(this.getApplication());
            int[] ids = mgr.getAppWidgetIds(new ComponentName(this.getApplication(), WidgetProviderLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            this.sendBroadcast(intent);
        }catch(Exception e){}

        //오늘
        try{
            Intent intent = new Intent(this, WidgetTodayProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager mgr = AppWidgetManager.getInstance(this.getApplication());
            int[] ids = mgr.getAppWidgetIds(new ComponentName(this.getApplication(), WidgetTodayProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            this.sendBroadcast(intent);
        }catch(Exception e){}

        //메모
        try{
            Intent intent = new Intent(this, WidgetMemoProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager mgr = AppWidgetManager.getInstance(this.getApplication());
            int[] ids = mgr.getAppWidgetIds(new ComponentName(this.getApplication(), WidgetMemoProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            this.sendBroadcast(intent);
        }catch(Exception e){}

        //디데이
        try{
            Intent intent = new Intent(this, WidgetDdayProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager mgr = AppWidgetManager.getInstance(this.getApplication());
            int[] ids = mgr.getAppWidgetIds(new ComponentName(this.getApplication(), WidgetDdayProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            this.sendBroadcast(intent);
        }catch(Exception e){}

        //1주 캘린더
        try{
            Intent intent = new Intent(this, WidgetProviderWeekLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager mgr = AppWidgetManager.getInstance(this.getApplication());
            int[] ids = mgr.getAppWidgetIds(new ComponentName(this.getApplication(), WidgetProviderWeekLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            this.sendBroadcast(intent);
        }catch(Exception e){}

        //2주 캘린더
        try{
            Intent intent = new Intent(this, WidgetProviderTwoWeeksLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager mgr = AppWidgetManager.getInstance(this.getApplication());
            int[] ids = mgr.getAppWidgetIds(new ComponentName(this.getApplication(), WidgetProviderTwoWeeksLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            this.sendBroadcast(intent);
        }catch(Exception e){}
    }
}
