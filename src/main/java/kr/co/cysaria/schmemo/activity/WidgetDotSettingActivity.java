/*
 * Lets the user configure the calendar widget whose settings row is keyed "DOT", and pushes each
 * change to every home-screen widget provider. onCreate looks up the views, and setFontStyle
 * copies theme colors from UserManager. It then loads the stored row into the shared MultiItem
 * `item` and rebuilds every toggle, check mark, color swatch and the background-opacity preview
 * from its fields. Most click handlers change one field of `item` and write the whole row back
 * through SQLiteProc.setWidgetSetting. Color choices go through ColorSelectActivity and come back
 * in the launcher callback, which uses the `colorFlag` set just before launch to decide which
 * field to update. Some options (white text, theme background, transparency, fine opacity steps)
 * are gated on `isPayment`, which onResume refreshes. onPause broadcasts an update so widgets
 * redraw with the saved values.
 */
package kr.co.cysaria.schmemo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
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
 * Second tab (position 1) of a six-tab widget settings strip. Each sibling tab is its own
 * activity, reached through mHandler.
 */
public class WidgetDotSettingActivity extends BaseActivity {

    /**
     * Refreshed from CommonUtil.paymentCheck in onResume only, so it is still false while onCreate
     * runs. As a result, the setWidgetProgress calls during onCreate redraw the preview but do not
     * write data3 back.
     */
    boolean isPayment = false;
    /**
     * Current opacity step, 0 to 13, or the value 100 meaning "fully transparent". The seek bar
     * listener, the transparency toggle and the unpaid snapping logic all read it, so it must be
     * kept in sync with `item.data3`.
     */
    private int progressValue = 0;
    private TextView tv_title, tv_premium_guide,tv_transparent2, tv_widget, tv_widget_w, tv_widget_b, tv_text_color_b, tv_text_color_w;
    private TextView tv_today_bg_color_title, tv_today_bg_color, tv_today_bg_color_sub, tv_today_text_color_b, tv_today_text_color_w, tv_dot2, tv_dot_app_call2;
    private TextView tv_satsun, tv_select_color, tv_select_clear_color;
    private TextView tv_font_size_w , tv_font_size_w_value, tv_widget_theme;
    private TextView tv_sub_title1, tv_sub_title2, tv_sub_title3, tv_sub_title4;
    private ImageView iv_widget, iv_next;
    private ImageView iv_back, iv_widget_w, iv_widget_b, iv_transparent, iv_text_color_b, iv_text_color_w, iv_today_bg_color, iv_today_text_color_b, iv_today_text_color_w, iv_dot_app_call, iv_use, iv_satsun, iv_select_color;
    private ImageView iv_widget_theme;
    private RelativeLayout rl_widget_w, rl_widget_b, rl_back, rl_transparent, rl_text_color_b, rl_text_color_w, rl_today_bg_color, rl_today_text_color_b, rl_today_text_color_w, rl_dot_app_call, rl_use, rl_satsun, rl_select_color, rl_select_clear_color;
    private RelativeLayout rl_widget_theme;
    private LinearLayout  ll_root;
    private LinearLayout  ll_title, ll_transparent, ll_dot_app_call, ll_satsun, ll_font_size_w;
    private LinearLayout ll_group_line1, ll_group_line2, ll_group_line3, ll_group_line4;
    private SimplePagerSlidingTabStrip tabs;
    private LinearLayout tabs_line;
    private SQLiteProc sqliteProc;
    /**
     * Working copy of the "DOT" widget settings row. Every handler mutates it and saves the whole
     * object, so the last save wins for all fields, not just the one changed.
     */
    private MultiItem item = new MultiItem();
    /**
     * Holds the font-size dialog so the option click listeners, created in the same call, can
     * dismiss it.
     */
    private AlertDialog ad;
    private SeekBar sb_widget;
    /**
     * Mirrors whether progressValue is 100. The transparency row uses it to decide which way to
     * toggle.
     */
    private boolean isTransparent = false;
    /**
     * Filled in setFontStyle from UserManager and used later as tints. textColor marks an "on"
     * switch, disableTextColor an "off" switch, and color9 tints the check marks and icons.
     */
    private int alertDialogColor = 0, textColor = 0, disableTextColor = 0, color9 = 0, iconType = 0, bgColor = 0;
    /**
     * Saturday/Sunday coloring flag. It lives in the "widgetDotOption" SharedPreferences, not in
     * the SQLite row, and defaults to true when the preference is absent.
     */
    private boolean isSatSunColor = true;

    /**
     * Registered in setResultLauncher during onCreate. The Activity Result API requires
     * registration before the activity reaches STARTED, so it cannot be registered lazily inside
     * showColorSelectPicker.
     */
    private ActivityResultLauncher<Intent> launcher_ColorSelect;

    /**
     * Which color slot the open picker edits: 0, 1, 100, 200, 300 or 400. It is set by
     * showColorSelectPicker and read in the result callback, so only one picker request is
     * expected at a time.
     */
    private int colorFlag = 0;
    /**
     * Caches of the last color string per slot, passed to the picker as its initial color. Slot 0
     * maps to data7, 1 to data8, 100 to data9, 200 to data10, 300 to data11 and 400 to data18. An
     * empty value means nothing usable was stored.
     */
    private String selectColor0 = "";
    private String selectColor1 = "";
    private String selectColor100 = "";
    private String selectColor200 = "";
    private String selectColor300 = "";
    private String selectColor400 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede the findViewById calls below, which would otherwise return null.
        setContentView(R.layout.activity_widget_dot_setting);
        rl_back = findViewById(R.id.rl_back);
        tv_title = findViewById(R.id.tv_title);
        iv_widget = findViewById(R.id.iv_widget);
        tv_widget = findViewById(R.id.tv_widget);
        sb_widget = findViewById(R.id.sb_widget);
        tv_premium_guide = findViewById(R.id.tv_premium_guide);

        rl_widget_b = findViewById(R.id.rl_widget_b);
        rl_widget_w = findViewById(R.id.rl_widget_w);
        iv_widget_b = findViewById(R.id.iv_widget_b);
        iv_widget_w = findViewById(R.id.iv_widget_w);

        ll_transparent = findViewById(R.id.ll_transparent);
        rl_transparent = findViewById(R.id.rl_transparent);
        iv_transparent = findViewById(R.id.iv_transparent);
        tv_title = findViewById(R.id.tv_title);
        tv_transparent2 = findViewById(R.id.tv_transparent2);
        tv_widget_b = findViewById(R.id.tv_widget_b);
        tv_widget_w = findViewById(R.id.tv_widget_w);

        ll_dot_app_call=findViewById(R.id.ll_dot_app_call);
        tv_dot_app_call2=findViewById(R.id.tv_dot_app_call2);
        rl_dot_app_call = findViewById(R.id.rl_dot_app_call);
        iv_dot_app_call = findViewById(R.id.iv_dot_app_call);
        tv_dot2 = findViewById(R.id.tv_dot2);
        rl_use = findViewById(R.id.rl_use);
        iv_use =findViewById(R.id.iv_use);

        tv_text_color_w = findViewById(R.id.tv_text_color_w);
        tv_text_color_b = findViewById(R.id.tv_text_color_b);
        rl_text_color_b = findViewById(R.id.rl_text_color_b);
        rl_text_color_w = findViewById(R.id.rl_text_color_w);
        iv_text_color_b = findViewById(R.id.iv_text_color_b);
        iv_text_color_w = findViewById(R.id.iv_text_color_w);

        tv_today_bg_color_title = findViewById(R.id.tv_today_bg_color_title);
        tv_today_bg_color = findViewById(R.id.tv_today_bg_color);
        rl_today_bg_color = findViewById(R.id.rl_today_bg_color);
        iv_today_bg_color = findViewById(R.id.iv_today_bg_color);
        tv_today_bg_color_sub = findViewById(R.id.tv_today_bg_color_sub);
        tv_today_text_color_b = findViewById(R.id.tv_today_text_color_b);
        tv_today_text_color_w = findViewById(R.id.tv_today_text_color_w);
        rl_today_text_color_b = findViewById(R.id.rl_today_text_color_b);
        rl_today_text_color_w = findViewById(R.id.rl_today_text_color_w);
        iv_today_text_color_b = findViewById(R.id.iv_today_text_color_b);
        iv_today_text_color_w = findViewById(R.id.iv_today_text_color_w);

        ll_root = findViewById(R.id.ll_root);
        iv_back = findViewById(R.id.iv_back);
        ll_title = findViewById(R.id.ll_title);

        ll_satsun = findViewById(R.id.ll_satsun);
        tv_satsun = findViewById(R.id.tv_satsun);
        rl_satsun = findViewById(R.id.rl_satsun);
        iv_satsun = findViewById(R.id.iv_satsun);

        tv_select_color = findViewById(R.id.tv_select_color);
        rl_select_color = findViewById(R.id.rl_select_color);
        iv_select_color = findViewById(R.id.iv_select_color);

        tv_select_clear_color = findViewById(R.id.tv_select_clear_color);
        rl_select_clear_color = findViewById(R.id.rl_select_clear_color);

        tabs = findViewById(R.id.tabs);
        tabs_line = findViewById(R.id.tabs_line);

        ll_font_size_w = findViewById(R.id.ll_font_size_w);
        tv_font_size_w = findViewById(R.id.tv_font_size_w);
        tv_font_size_w_value = findViewById(R.id.tv_font_size_w_value);
        iv_next = findViewById(R.id.iv_next);

        tv_widget_theme = findViewById(R.id.tv_widget_theme);
        iv_widget_theme = findViewById(R.id.iv_widget_theme);
        rl_widget_theme = findViewById(R.id.rl_widget_theme);

        tv_sub_title1 = findViewById(R.id.tv_sub_title1);
        tv_sub_title2 = findViewById(R.id.tv_sub_title2);
        tv_sub_title3 = findViewById(R.id.tv_sub_title3);
        tv_sub_title4 = findViewById(R.id.tv_sub_title4);

        ll_group_line1 = findViewById(R.id.ll_group_line1);
        ll_group_line2 = findViewById(R.id.ll_group_line2);
        ll_group_line3 = findViewById(R.id.ll_group_line3);
        ll_group_line4 = findViewById(R.id.ll_group_line4);
        InsetUtil.applySystemBarsPadding(ll_root);

        // Must run before the settings are restored below. It fills textColor, disableTextColor
        // and color9, which the restore code uses as tints; called later, those tints would still
        // be 0.
        setFontStyle();

        sqliteProc = new SQLiteProc(this);
        // Loads the saved row for this widget type. Fields used here: data3 opacity, data4 and
        // data17 switches, data6 background mode, data7 to data11 and data18 colors, data14 font
        // size.
        item = sqliteProc.getWidgetSetting("DOT");
        // No stored opacity: show step 0 with transparency off. setWidgetProgress(0) labels it "1"
        // plus the unit.
        if(CommonUtil.nvl(item.data3).equals("")){
            setWidgetProgress(0);
            progressValue = 0;
            isTransparent = false;
            iv_transparent.setImageResource(R.drawable.push_off_svg);
            iv_transparent.setColorFilter(disableTextColor);
        }else {
            // data3 is parsed as an integer. The value 100 is the transparency sentinel; anything
            // else is treated as a seek bar step.
            progressValue = Integer.parseInt(item.data3);
            if (Integer.parseInt(item.data3) == 100) {
                isTransparent = true;
                iv_transparent.setImageResource(R.drawable.push_on_svg);
                iv_transparent.setColorFilter(textColor);
                setWidgetProgress(progressValue);
                // The seek bar listener is only attached later in setOnClickEvent, so moving the
                // bar to 0 here does not call setWidgetProgress and overwrite the 100 just
                // applied. The bar is then hidden while transparent.
                sb_widget.setProgress(0);
                tv_widget.setText(getResources().getString(R.string.transparent));
                sb_widget.setVisibility(View.GONE);
            } else {
                isTransparent = false;
                iv_transparent.setImageResource(R.drawable.push_off_svg);
                iv_transparent.setColorFilter(disableTextColor);
                // For a step such as 5, the preview shows widget6 with the label "6" plus the
                // unit, and the bar is placed at 5.
                setWidgetProgress(Integer.parseInt(item.data3));
                sb_widget.setProgress(Integer.parseInt(item.data3));
            }
        }

        // data4 is stored as "Y" or "N". Only "Y" shows the switch on; null or empty is treated as
        // off.
        if(CommonUtil.nvl(item.data4).equals("Y")){
            iv_use.setImageResource(R.drawable.push_on_svg);
            iv_use.setColorFilter(textColor);
        }else{
            iv_use.setImageResource(R.drawable.push_off_svg);
            iv_use.setColorFilter(disableTextColor);
        }

        // Same "Y"/other convention as data4, for the data17 switch.
        if(CommonUtil.nvl(item.data17).equals("Y")){
            iv_dot_app_call.setImageResource(R.drawable.push_on_svg);
            iv_dot_app_call.setColorFilter(textColor);
        }else{
            iv_dot_app_call.setImageResource(R.drawable.push_off_svg);
            iv_dot_app_call.setColorFilter(disableTextColor);
        }

        // Background mode: "B", "THEME", or anything else (including empty or "W"), which is shown
        // as W. All three check icons get the same color9 tint; only the on/off drawable differs.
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
        } else{
            iv_widget_w.setImageResource(R.drawable.check_on_svg);
            iv_widget_b.setImageResource(R.drawable.check_off_svg);
            iv_widget_theme.setImageResource(R.drawable.check_off_svg);

            iv_widget_w.setColorFilter(color9);
            iv_widget_b.setColorFilter(color9);
            iv_widget_theme.setColorFilter(color9);
        }

        // Each color is restored in its own try block. An empty or unparsable string makes
        // Color.parseColor throw, so the swatch keeps its layout color and that slot's cache stays
        // "". A bad value in one slot does not block the others.
        try{
            String color = CommonUtil.nvl(item.data7);
            ((GradientDrawable) iv_text_color_b.getBackground()).setColor(Color.parseColor(color));
            selectColor0 = CommonUtil.nvl(color);
        }catch (Exception e){
        }

        try{
            String color = CommonUtil.nvl(item.data8);
            ((GradientDrawable) iv_text_color_w.getBackground()).setColor(Color.parseColor(color));
            selectColor1 = CommonUtil.nvl(color);
        }catch (Exception e){
        }

        try{
            String color = CommonUtil.nvl(item.data9);
            ((GradientDrawable) iv_today_bg_color.getBackground()).setColor(Color.parseColor(color));
            selectColor100 = CommonUtil.nvl(color);
        }catch (Exception e){
        }

        try{
            String color = CommonUtil.nvl(item.data10);
            ((GradientDrawable) iv_today_text_color_b.getBackground()).setColor(Color.parseColor(color));
            selectColor200 = CommonUtil.nvl(color);
        }catch (Exception e){
        }

        try{
            String color = CommonUtil.nvl(item.data11);
            ((GradientDrawable) iv_today_text_color_w.getBackground()).setColor(Color.parseColor(color));
            selectColor300 = CommonUtil.nvl(color);
        }catch (Exception e){
        }

        // data18 is optional. When it is empty, the "clear" row is shown instead of a swatch.
        // Exactly one of the two rows is visible, and both open the same picker slot 400.
        try{
            String color = CommonUtil.nvl(item.data18);
            if(CommonUtil.nvl(color).equals("")){
                rl_select_color.setVisibility(View.GONE);
                rl_select_clear_color.setVisibility(View.VISIBLE);
            }else{
                ((GradientDrawable) iv_select_color.getBackground()).setColor(Color.parseColor(color));
                rl_select_color.setVisibility(View.VISIBLE);
                rl_select_clear_color.setVisibility(View.GONE);
            }
            selectColor400 = CommonUtil.nvl(color);
        }catch (Exception e){
        }

        // data14 codes map to labels as follows: "4" very large, "2" large, "1" small, and any
        // other value, including "0" or empty, normal. The font-size dialog writes these same
        // codes.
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
        }catch(Exception ignored){}

        // Read after setFontStyle for the same reason as above: the on/off tint depends on
        // textColor and disableTextColor.
        SharedPreferences pref = getSharedPreferences("widgetDotOption",MODE_PRIVATE);
        isSatSunColor = pref.getBoolean("isSatSunColor", true);
        if(isSatSunColor){
            iv_satsun.setImageResource(R.drawable.push_on_svg);
            iv_satsun.setColorFilter(textColor);
        }else{
            iv_satsun.setImageResource(R.drawable.push_off_svg);
            iv_satsun.setColorFilter(disableTextColor);
        }

        // Listeners are attached only after the restore code above has set the seek bar, so
        // restoring does not trigger a save. The result launcher is registered here, inside
        // onCreate, as the Activity Result API requires.
        setOnClickEvent();
        setResultLauncher();

        // Marks the dot tab (index 1) as selected in the strip data and scrolls the strip to it.
        setTabMenu(1);
        tabs.setPosition(1);
    }

    /**
     * Builds the six tab entries in fixed order: 0 line, 1 dot, 2 today, 3 memo, 4 D-day, 5
     * ledger. data1 is the label and data2 is "Y" for the selected tab. These indexes must match
     * the positions mHandler switches on.
     */
    private void setTabMenu(int menuPosition){
        ArrayList<MultiItem> multiItemArr = new ArrayList<>();
        MultiItem item1 = new MultiItem();
        item1.data1 = getResources().getString(R.string.line_type_name);
        if(menuPosition == 0){
            item1.data2 = "Y";
        }else{
            item1.data2 = "";
        }
        multiItemArr.add(item1);

        MultiItem item2 = new MultiItem();
        item2.data1 = getResources().getString(R.string.dot_type_name);
        if(menuPosition == 1){
            item2.data2 = "Y";
        }else{
            item2.data2 = "";
        }
        multiItemArr.add(item2);

        MultiItem item3 = new MultiItem();
        item3.data1 = getResources().getString(R.string.today_type_name);
        if(menuPosition == 2){
            item3.data2 = "Y";
        }else{
            item3.data2 = "";
        }
        multiItemArr.add(item3);

        MultiItem item4 = new MultiItem();
        item4.data1 = getResources().getString(R.string.memo_type_name);
        if(menuPosition == 3){
            item4.data2 = "Y";
        }else{
            item4.data2 = "";
        }
        multiItemArr.add(item4);

        MultiItem item5 = new MultiItem();
        item5.data1 = getResources().getString(R.string.dday_type_name);
        if(menuPosition == 4){
            item5.data2 = "Y";
        }else{
            item5.data2 = "";
        }
        multiItemArr.add(item5);

        MultiItem item6 = new MultiItem();
        item6.data1 = getResources().getString(R.string.ledger_type_name);
        if(menuPosition == 5){
            item6.data2 = "Y";
        }else{
            item6.data2 = "";
        }
        multiItemArr.add(item6);
        tabs.setMultiItemArr(multiItemArr);
        // The strip reports taps by posting to this handler, which is why it is handed over on
        // every rebuild.
        tabs.setHandler(mHandler);
    }

    /**
     * The tab strip posts MSG_TAB_SELECT with the tapped position in arg2. Position 1 is this
     * screen. Any other position opens its settings activity without a transition and finishes
     * this one, so only one widget settings screen stays open.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SimplePagerSlidingTabStrip.MSG_TAB_SELECT) {
                int menuPosition = msg.arg2;
                // Re-marks the strip before navigating, so the tapped tab looks selected during
                // the zero-length transition.
                setTabMenu(menuPosition);
                if(menuPosition == 0){
                    Intent intent = new Intent(WidgetDotSettingActivity.this, WidgetLineSettingActivity.class);
                    // CLEAR_TOP|SINGLE_TOP reuses an existing instance of the target settings
                    // activity instead of stacking a new copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    overridePendingTransition(0,0);
                    finish();
                }else if(menuPosition == 1){
                    // current tab, nothing to open
                }else if(menuPosition == 2){
                    Intent intent = new Intent(WidgetDotSettingActivity.this, WidgetTodaySettingActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    overridePendingTransition(0,0);
                    finish();
                }else if(menuPosition == 3){
                    Intent intent = new Intent(WidgetDotSettingActivity.this, WidgetMemoSettingActivity.class);
                     intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    overridePendingTransition(0,0);
                    finish();
                }else if(menuPosition == 4){
                    Intent intent = new Intent(WidgetDotSettingActivity.this, WidgetDdaySettingActivity.class);
                     intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    overridePendingTransition(0,0);
                    finish();
                }else if(menuPosition == 5){
                    Intent intent = new Intent(WidgetDotSettingActivity.this, WidgetLedgerSettingActivity.class);
                     intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    overridePendingTransition(0,0);
                    finish();
                }

            }
        }
    };

    /**
     * Applies fonts, and caches theme colors from UserManager into fields, then paints the status
     * bar, backgrounds and text. Fields set here are relied on by onCreate and by every click
     * handler.
     */
    private void setFontStyle() {

        CommonUtil.setFontTypeBold(this, tv_title, 16);
        CommonUtil.setFontType(this, tv_premium_guide, 13);

        CommonUtil.setFontType(this, tv_transparent2, 14);
        CommonUtil.setFontType(this, tv_widget, 13);
        CommonUtil.setFontType(this, tv_widget_b, 14);
        CommonUtil.setFontType(this, tv_widget_w, 14);

        CommonUtil.setFontType(this, tv_text_color_w, 14);
        CommonUtil.setFontType(this, tv_text_color_b, 14);

        CommonUtil.setFontType(this, tv_today_bg_color_title, 14);
        CommonUtil.setFontType(this, tv_today_bg_color, 14);
        CommonUtil.setFontType(this, tv_today_bg_color_sub, 12);
        CommonUtil.setFontType(this, tv_today_text_color_b, 14);
        CommonUtil.setFontType(this, tv_today_text_color_w, 14);

        CommonUtil.setFontType(this, tv_dot_app_call2, 14);
        CommonUtil.setFontType(this, tv_dot2, 14);

        CommonUtil.setFontType(this, tv_satsun, 14);
        CommonUtil.setFontType(this, tv_select_color, 14);
        CommonUtil.setFontType(this, tv_select_clear_color, 14);

        CommonUtil.setFontType(this, tv_font_size_w, 14);
        CommonUtil.setFontType(this, tv_font_size_w_value, 14);

        CommonUtil.setFontType(this, tv_widget_theme, 14);

        CommonUtil.setFontTypeBold(this, tv_sub_title1, 13);
        CommonUtil.setFontTypeBold(this, tv_sub_title2, 13);
        CommonUtil.setFontTypeBold(this, tv_sub_title3, 13);
        CommonUtil.setFontTypeBold(this, tv_sub_title4, 13);

        // Colors are read from static fields on UserManager. The getInstance() results are
        // discarded, so the calls serve only as a lookup of the singleton before each read.
        UserManager.getInstance();
        int isDarkModeThme = UserManager.isDarkMode;
        UserManager.getInstance();
        iconType = UserManager.iconType;
        UserManager.getInstance();
        bgColor = UserManager.bgColor;
        UserManager.getInstance();
        textColor = UserManager.textColor;
        UserManager.getInstance();
        int pointTextColor = UserManager.pointTextColor;
        UserManager.getInstance();
        int pointBgColor = UserManager.pointBgColor;
        UserManager.getInstance();
        disableTextColor = UserManager.disableTextColor;
        UserManager.getInstance();
        int satTextColor = UserManager.satTextColor;
        UserManager.getInstance();
        int sunTextColor = UserManager.sunTextColor;
        UserManager.getInstance();
        alertDialogColor = UserManager.alertDialogColor;
        UserManager.getInstance();
        int lineColor = UserManager.lineColor;
        UserManager.getInstance();
        int focusTextColor = UserManager.focusTextColor;
        UserManager.getInstance();
        int statusTextColor = UserManager.statusTextColor;
        UserManager.getInstance();
        int color1 = UserManager.color1;
        UserManager.getInstance();
        int color2 = UserManager.color2;
        UserManager.getInstance();
        int color3 = UserManager.color3;
        UserManager.getInstance();
        int color4 = UserManager.color4;
        UserManager.getInstance();
        int color5 = UserManager.color5;
        UserManager.getInstance();
        int color6 = UserManager.color6;
        UserManager.getInstance();
        int color7 = UserManager.color7;
        UserManager.getInstance();
        int color8 = UserManager.color8;
        UserManager.getInstance();
        color9 = UserManager.color9;
        UserManager.getInstance();
        int color10 = UserManager.color10;
        UserManager.getInstance();
        int color11 = UserManager.color11;
        UserManager.getInstance();
        int color12 = UserManager.color12;
        UserManager.getInstance();
        int color13 = UserManager.color13;
        UserManager.getInstance();
        int color14 = UserManager.color14;
        UserManager.getInstance();
        int color15 = UserManager.color15;
        UserManager.getInstance();
        int color16 = UserManager.color16;
        UserManager.getInstance();
        int color17 = UserManager.color17;
        UserManager.getInstance();
        int color18 = UserManager.color18;
        UserManager.getInstance();
        int color19 = UserManager.color19;
        UserManager.getInstance();
        int color20 = UserManager.color20;
        UserManager.getInstance();
        int color25 = UserManager.color25;

        // Status bar color and icon shade are set inside one try block, so a failure here leaves
        // the default system bars and does not stop the rest of the styling.
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);
            // Below API 23 only the bar color is set; the icon shade is left unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                // API 30+ uses WindowInsetsController. API 23 to 29 falls back to the older
                // systemUiVisibility flag. statusTextColor 0 selects light-status-bar (dark icons)
                // in both paths.
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                    WindowInsetsController controller = getWindow().getDecorView().getWindowInsetsController();
                    if(statusTextColor == 0){
                        // 검정 폰트
                        controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }else{
                        // 흰색 폰트
                        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                }else{
                    if(statusTextColor == 0){
                        // 검정 폰트
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }else{
                        // 흰색 폰트
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }
        }catch (Exception e){
        }
        // From here the cached colors are applied to the screen. The clear-color row gets
        // pointBgColor so it looks distinct from a real swatch.
        ll_root.setBackgroundColor(bgColor);
        rl_select_clear_color.setBackgroundColor(pointBgColor);

        tabs_line.setBackgroundColor(color2);

        tv_title.setTextColor(textColor);
        tv_premium_guide.setTextColor(color1);
        tv_transparent2.setTextColor(textColor);
        tv_widget.setTextColor(textColor);
        tv_widget_b.setTextColor(textColor);
        tv_widget_w.setTextColor(textColor);
        tv_text_color_w.setTextColor(textColor);
        tv_text_color_b.setTextColor(textColor);
        tv_today_bg_color_title.setTextColor(textColor);
        tv_today_bg_color.setTextColor(textColor);
        tv_today_bg_color_sub.setTextColor(color1);
        tv_today_text_color_b.setTextColor(textColor);
        tv_today_text_color_w.setTextColor(textColor);
        tv_dot_app_call2.setTextColor(textColor);
        tv_dot2.setTextColor(textColor);
        tv_satsun.setTextColor(textColor);
        tv_select_color.setTextColor(textColor);
        tv_select_clear_color.setTextColor(textColor);
        tv_font_size_w.setTextColor(textColor);
        tv_font_size_w_value.setTextColor(textColor);
        tv_widget_theme.setTextColor(textColor);

        // Section headings use focusTextColor so they stand out from row labels, which use
        // textColor.
        tv_sub_title1.setTextColor(focusTextColor);
        tv_sub_title2.setTextColor(focusTextColor);
        tv_sub_title3.setTextColor(focusTextColor);
        tv_sub_title4.setTextColor(focusTextColor);

        iv_back.setColorFilter(color9);

        // The title bar and tab underline share color2; group separators use color25.
        ll_title.setBackgroundColor(color2);
        ll_group_line1.setBackgroundColor(color25);
        ll_group_line2.setBackgroundColor(color25);
        ll_group_line3.setBackgroundColor(color25);
        ll_group_line4.setBackgroundColor(color25);

    }

    @Override
    public void onResume() {
        super.onResume();

        isPayment = CommonUtil.paymentCheck(this);
        if(isPayment) {
            tv_premium_guide.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        widgetUpdate();
    }

    /**
     * Wires every row. Unless stated otherwise, a change is saved to SQLite at once, but widgets
     * only redraw on onPause or after a font-size choice.
     */
    private void setOnClickEvent() {
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Opens a themed five-option dialog for widget text size. The sixth button is hidden.
        ll_font_size_w.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                final View layout = inflater.inflate(R.layout.select_dialog2, (ViewGroup) findViewById(R.id.popup_root));

                TextView alert_title = (TextView) layout.findViewById(R.id.tv_title);
                TextView tv_btn1 = (TextView) layout.findViewById(R.id.tv_btn1);
                TextView tv_btn2 = (TextView) layout.findViewById(R.id.tv_btn2);
                TextView tv_btn3 = (TextView) layout.findViewById(R.id.tv_btn3);
                TextView tv_btn4 = (TextView) layout.findViewById(R.id.tv_btn4);
                TextView tv_btn5 = (TextView) layout.findViewById(R.id.tv_btn5);
                TextView tv_btn6 = (TextView) layout.findViewById(R.id.tv_btn6);

                LinearLayout ll_body = (LinearLayout) layout.findViewById(R.id.ll_body);

                CommonUtil.setFontTypeBold(WidgetDotSettingActivity.this, alert_title, 17);
                CommonUtil.setFontType(WidgetDotSettingActivity.this, tv_btn1, 15);
                CommonUtil.setFontType(WidgetDotSettingActivity.this, tv_btn2, 15);
                CommonUtil.setFontType(WidgetDotSettingActivity.this, tv_btn3, 15);
                CommonUtil.setFontType(WidgetDotSettingActivity.this, tv_btn4, 15);
                CommonUtil.setFontType(WidgetDotSettingActivity.this, tv_btn5, 15);
                CommonUtil.setFontType(WidgetDotSettingActivity.this, tv_btn6, 15);

                alert_title.setText(getResources().getText(R.string.widget_text_size));

                tv_btn1.setText(getResources().getText(R.string.cal_font_size_vl));
                tv_btn2.setText(getResources().getText(R.string.cal_font_size_l));
                tv_btn3.setText(getResources().getText(R.string.cal_font_size_n));
                tv_btn4.setText(getResources().getText(R.string.cal_font_size_s));
                tv_btn5.setText(getResources().getText(R.string.cancel));
                tv_btn6.setVisibility(View.GONE);

                alert_title.setTextColor(textColor);
                tv_btn1.setTextColor(textColor);
                tv_btn2.setTextColor(textColor);
                tv_btn3.setTextColor(textColor);
                tv_btn4.setTextColor(textColor);
                tv_btn5.setTextColor(textColor);
                tv_btn6.setTextColor(textColor);

                int dialogCellTheme = R.style.AppDialog;

                // The dialog body's background is assumed to be a GradientDrawable; if it is not,
                // the cast fails and the body keeps its layout color.
                try {
                    ((GradientDrawable) ll_body.getBackground()).setColor(bgColor);
                }catch (Exception ignored){}
                AlertDialog.Builder aDialog = new AlertDialog.Builder(WidgetDotSettingActivity.this, dialogCellTheme);
                aDialog.setView(layout);
                ad = aDialog.create();
                // The window is made transparent so only the rounded body shows. requestFeature
                // must be called before show(), which is why it comes first here.
                try {
                    ad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    ad.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                    ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
                }catch (Exception ignored){}
                ad.show();
                ad.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

                tv_btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Code "4" means very large. Unlike other rows, this choice saves and then
                        // broadcasts a widget update right away before closing the dialog.
                        item.data14 = "4";
                        tv_font_size_w_value.setText(getResources().getString(R.string.cal_font_size_vl));
                        sqliteProc.setWidgetSetting(item);
                        widgetUpdate();
                        ad.dismiss();
                    }
                });
                tv_btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Code "2" means large.
                        item.data14 = "2";
                        tv_font_size_w_value.setText(getResources().getString(R.string.cal_font_size_l));
                        sqliteProc.setWidgetSetting(item);
                        widgetUpdate();
                        ad.dismiss();
                    }
                });
                tv_btn3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Code "0" means normal; onCreate also shows normal for any code it does
                        // not recognise.
                        item.data14 = "0";
                        tv_font_size_w_value.setText(getResources().getString(R.string.cal_font_size_n));
                        sqliteProc.setWidgetSetting(item);
                        widgetUpdate();
                        ad.dismiss();
                    }
                });
                tv_btn4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Code "1" means small.
                        item.data14 = "1";
                        tv_font_size_w_value.setText(getResources().getString(R.string.cal_font_size_s));
                        sqliteProc.setWidgetSetting(item);
                        widgetUpdate();
                        ad.dismiss();
                    }
                });
                tv_btn5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel closes the dialog without touching `item` or the database.
                        ad.dismiss();
                    }
                });

            }
        });

        // Toggles weekend coloring. This value is written to SharedPreferences rather than the
        // settings row, so setWidgetSetting is not called.
        rl_satsun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences pref = getSharedPreferences("widgetDotOption",MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                if(isSatSunColor) {
                    isSatSunColor = false;
                    iv_satsun.setImageResource(R.drawable.push_off_svg);
                    iv_satsun.setColorFilter(disableTextColor);
                } else {
                    isSatSunColor = true;
                    iv_satsun.setImageResource(R.drawable.push_on_svg);
                    iv_satsun.setColorFilter(textColor);
                }

                editor.putBoolean("isSatSunColor", isSatSunColor);
                // commit() writes synchronously, so the preference is on disk before onPause sends
                // the widget update.
                editor.commit();
            }
        });

        // Flips data4 between "Y" and "N"; a null or empty value counts as off, so the first tap
        // turns it on.
        rl_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(CommonUtil.nvl(item.data4).equals("Y")){
                    item.data4 = "N";
                    iv_use.setImageResource(R.drawable.push_off_svg);
                    iv_use.setColorFilter(disableTextColor);
                    sqliteProc.setWidgetSetting(item);
                }else{
                    item.data4 = "Y";
                    iv_use.setImageResource(R.drawable.push_on_svg);
                    iv_use.setColorFilter(textColor);
                    sqliteProc.setWidgetSetting(item);
                }
            }
        });

        // Same flip as data4, for data17, with a single save after either branch.
        rl_dot_app_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(CommonUtil.nvl(item.data17).equals("Y")){
                    item.data17 = "N";
                    iv_dot_app_call.setImageResource(R.drawable.push_off_svg);
                    iv_dot_app_call.setColorFilter(disableTextColor);
                }else{
                    item.data17 = "Y";
                    iv_dot_app_call.setImageResource(R.drawable.push_on_svg);
                    iv_dot_app_call.setColorFilter(textColor);
                }
                sqliteProc.setWidgetSetting(item);
            }
        });

        // The swatch row and the clear row are never visible together; both edit slot 400
        // (data18).
        rl_select_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showColorSelectPicker(400);
            }
        });

        rl_select_clear_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showColorSelectPicker(400);
            }
        });

        // Slot 200 (data10) is free. Its sibling slot 300 below requires payment.
        rl_today_text_color_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showColorSelectPicker(200);
            }
        });

        rl_today_text_color_w.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unpaid users get a confirm dialog instead of the picker. OK opens
                // PaymentActivity, and the picker opens on a later tap once onResume has seen the
                // payment. Cancel does nothing.
                if(!isPayment) {
                    SelectYnDialog tabDialog = SelectYnDialog.newInstance(1, "", "", getResources().getString(R.string.widget_w_bg_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                    tabDialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                        @Override
                        public void onSelectOk() {
                            Intent intent = new Intent(WidgetDotSettingActivity.this, PaymentActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }

                        @Override
                        public void onSelectCancel() {

                        }

                        @Override
                        public void onCancel() {

                        }

                    });
                    tabDialog.show(getSupportFragmentManager(), "SelectYnDialog");
                }else{
                    showColorSelectPicker(300);
                }
            }
        });

        // Slot 100 (data9) is the today background. selectColorProc stores it with reduced alpha.
        rl_today_bg_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showColorSelectPicker(100);
            }
        });

        // Slot 0 (data7) is free; slot 1 (data8) below is payment-gated like slot 300.
        rl_text_color_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showColorSelectPicker(0);
            }
        });

        rl_text_color_w.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isPayment) {
                    SelectYnDialog tabDialog = SelectYnDialog.newInstance(1, "", "", getResources().getString(R.string.widget_w_bg_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                    tabDialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                        @Override
                        public void onSelectOk() {
                            Intent intent = new Intent(WidgetDotSettingActivity.this, PaymentActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }

                        @Override
                        public void onSelectCancel() {

                        }

                        @Override
                        public void onCancel() {

                        }

                    });
                    tabDialog.show(getSupportFragmentManager(), "SelectYnDialog");
                }else{
                    showColorSelectPicker(1);
                }
            }
        });

        // Slider for background opacity. Paid users can pick any of the 14 steps 0 to 13; unpaid
        // users are snapped to the two ends when they release.
        sb_widget.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
                // While transparent (100) the bar is hidden, and the toggle resets it to 0. This
                // check stops that reset from replacing the sentinel with step 0.
                if(progressValue != 100) {
                    setWidgetProgress(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Paid users were already saved step by step through setWidgetProgress, so nothing
                // more happens on release. Unpaid users skip that save, so the snapped value is
                // written here.
                if(!isPayment) {
                    // Snaps to the nearer end. Releasing at 9 gives progressValue 9 > 6, so the
                    // bar moves to 13 and the label shows "14"; releasing at 4 moves it to 0 and
                    // the label "1".
                    if (progressValue > 6) {
                        tv_widget.setText("14 " + getResources().getString(R.string.widget_unit));
                        // This setProgress fires onProgressChanged, which runs
                        // setWidgetProgress(13) and updates the preview and progressValue, but
                        // without saving because the user is unpaid.
                        sb_widget.setProgress(13);
                        item.data3 = "13";
                        sqliteProc.setWidgetSetting(item);
                    } else {
                        tv_widget.setText("1 " + getResources().getString(R.string.widget_unit));
                        sb_widget.setProgress(0);
                        item.data3 = "0";
                        sqliteProc.setWidgetSetting(item);
                    }
                }
            }
        });

        // Selects black background mode "B". The three check marks act as a radio group kept in
        // step by hand.
        rl_widget_b.setOnClickListener(new View.OnClickListener() {
            @Override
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

        // Selects "W", the value onCreate also assumes for any unknown or empty data6.
        rl_widget_w.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // "THEME" mode is payment-gated; unpaid users get the payment dialog and data6 is left
        // unchanged.
        rl_widget_theme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isPayment) {
                    SelectYnDialog tabDialog = SelectYnDialog.newInstance(1, "", "", getResources().getString(R.string.widget_theme_bg_color_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                    tabDialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                        @Override
                        public void onSelectOk() {
                            Intent intent = new Intent(WidgetDotSettingActivity.this, PaymentActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }

                        @Override
                        public void onSelectCancel() {

                        }

                        @Override
                        public void onCancel() {

                        }

                    });
                    tabDialog.show(getSupportFragmentManager(), "SelectYnDialog");
                }else{

                    item.data6 = "THEME";
                    iv_widget_w.setImageResource(R.drawable.check_off_svg);
                    iv_widget_b.setImageResource(R.drawable.check_off_svg);
                    iv_widget_theme.setImageResource(R.drawable.check_on_svg);

                    iv_widget_w.setColorFilter(color9);
                    iv_widget_b.setColorFilter(color9);
                    iv_widget_theme.setColorFilter(color9);
                    sqliteProc.setWidgetSetting(item);
                }
            }
        });

        // Transparency is payment-gated. For paid users it switches between the 100 sentinel and a
        // normal step.
        rl_transparent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isPayment) {
                    SelectYnDialog tabDialog = SelectYnDialog.newInstance(1, "", "", getResources().getString(R.string.widget_trans_payment_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                    tabDialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                        @Override
                        public void onSelectOk() {
                            Intent intent = new Intent(WidgetDotSettingActivity.this, PaymentActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }

                        @Override
                        public void onSelectCancel() {

                        }

                        @Override
                        public void onCancel() {

                        }

                    });
                    tabDialog.show(getSupportFragmentManager(), "SelectYnDialog");
                } else {
                    // Turning transparency off. If the stored value was the sentinel, the slider
                    // restarts at step 6 instead.
                    if(isTransparent){
                        isTransparent = false;
                        if(progressValue == 100){
                            progressValue = 6;
                        }
                        iv_transparent.setImageResource(R.drawable.push_off_svg);
                        iv_transparent.setColorFilter(disableTextColor);
                        // The label set here is replaced a moment later by setWidgetProgress,
                        // which shows progress+1, for example "7" for step 6.
                        tv_widget.setText(progressValue+" " + getResources().getString(R.string.widget_unit));
                        // If the bar position changes, this fires onProgressChanged and, since
                        // progressValue is no longer 100, setWidgetProgress runs through the
                        // listener. The explicit call after it makes sure the preview and the
                        // saved value update even when the position did not change.
                        sb_widget.setProgress(progressValue);
                        setWidgetProgress(progressValue);
                        sb_widget.setVisibility(View.VISIBLE);
                    }else {
                        isTransparent = true;
                        // progressValue must become 100 before setProgress(0). The listener then
                        // sees 100 and skips, so the sentinel is not replaced by step 0.
                        progressValue = 100;
                        iv_transparent.setImageResource(R.drawable.push_on_svg);
                        iv_transparent.setColorFilter(textColor);
                        sb_widget.setProgress(0);
                        // For a paid user, passing 100 saves data3 as "100", the value onCreate
                        // checks to restore transparency.
                        setWidgetProgress(progressValue);
                        tv_widget.setText(getResources().getString(R.string.transparent));
                        sb_widget.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Maps an opacity step to its preview image and label, records it in progressValue, and saves
     * it to data3 for paid users only. Steps 0 to 13 use widget1 through widgetf; 100 uses
     * widget0. Any other value leaves the image unchanged.
     */
    private void setWidgetProgress(int progress){
        if(progress==0){
            iv_widget.setImageResource(R.drawable.widget1);
        }else if(progress==1){
            iv_widget.setImageResource(R.drawable.widget2);
        }else if(progress==2){
            iv_widget.setImageResource(R.drawable.widget3);
        }else if(progress==3){
            iv_widget.setImageResource(R.drawable.widget4);
        }else if(progress==4){
            iv_widget.setImageResource(R.drawable.widget5);
        }else if(progress==5){
            iv_widget.setImageResource(R.drawable.widget6);
        }else if(progress==6){
            iv_widget.setImageResource(R.drawable.widget7);
        }else if(progress==7){
            iv_widget.setImageResource(R.drawable.widget8);
        }else if(progress==8) {
            iv_widget.setImageResource(R.drawable.widget9);
        }else if(progress==9){
            iv_widget.setImageResource(R.drawable.widgeta);
        }else if(progress==10){
            iv_widget.setImageResource(R.drawable.widgetb);
        }else if(progress==11){
            iv_widget.setImageResource(R.drawable.widgetc);
        }else if(progress==12){
            iv_widget.setImageResource(R.drawable.widgetd);
        }else if(progress==13){
            iv_widget.setImageResource(R.drawable.widgetf);
        }
        // For the transparency sentinel the label is "0" plus the unit, instead of 101.
        if(progress==100){
            iv_widget.setImageResource(R.drawable.widget0);
            tv_widget.setText("0 " + getResources().getString(R.string.widget_unit));
        }else {
            // Labels are one-based: step 0 shows "1", step 13 shows "14".
            tv_widget.setText((progress + 1) + " " + getResources().getString(R.string.widget_unit));
        }
        progressValue = progress;
        // Unpaid users only see the preview here. Their value is saved by the snap logic in
        // onStopTrackingTouch.
        if(isPayment) {
            item.data3 = progress + "";
            sqliteProc.setWidgetSetting(item);
        }
    }

    /**
     * Opens ColorSelectActivity for one slot. The slot's cached color is passed as the starting
     * color, and an unknown flag sends an empty color. The result arrives asynchronously in the
     * callback from setResultLauncher.
     */
    private void showColorSelectPicker(int flag){

        // Saved in a field because the result callback receives no flag of its own. It applies the
        // returned color to whatever slot was last requested.
        colorFlag = flag;

        String color = "";
        if(colorFlag == 0) {
            color = CommonUtil.nvl(selectColor0);
        }else if(colorFlag == 1) {
            color = CommonUtil.nvl(selectColor1);
        }else if(colorFlag == 100) {
            color = CommonUtil.nvl(selectColor100);
        }else if(colorFlag == 200) {
            color = CommonUtil.nvl(selectColor200);
        }else if(colorFlag == 300) {
            color = CommonUtil.nvl(selectColor300);
        }else if(colorFlag == 400) {
            color = CommonUtil.nvl(selectColor400);
        }

        Intent intent = new Intent(this, ColorSelectActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("isClearColor", false);
        intent.putExtra("isTextColor", false);
        // The picker runs in "WIDGET" mode with its clear option enabled. Choosing clear comes
        // back as the reset value handled in the callback.
        intent.putExtra("isClearMenu", true);
        intent.putExtra("titleName", "");
        intent.putExtra("saveName", getResources().getString(R.string.ok));
        intent.putExtra("color", CommonUtil.nvl(color));
        intent.putExtra("textColor", "");
        intent.putExtra("isBgAndTextColorCustom", false);
        intent.putExtra("pageFlag", "WIDGET");
        // The slot is also sent to the picker as widgetFlag so it can tell which widget color it
        // is editing.
        intent.putExtra("widgetFlag", flag);
        launcher_ColorSelect.launch(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Stores an ARGB color into the field for the given slot, repaints that slot's swatch, and
     * saves the row once at the end. Swatch backgrounds that are not GradientDrawables are skipped
     * silently.
     */
    private void selectColorProc(int flag, int color){
        if(flag == 0){
            // Alpha is dropped and the RGB part is written as six hex digits: 0xFF3366CC becomes
            // "#3366CC". The raw int, alpha included, still paints the swatch.
            String setColor = String.format("#%06X", (0xFFFFFF & color));
            item.data7 = setColor;
            try {
                ((GradientDrawable)iv_text_color_b.getBackground()).setColor(color);
            }catch (Exception ignored){}
        }else if(flag == 1){
            String setColor = String.format("#%06X", (0xFFFFFF & color));
            item.data8 = setColor;
            try {
                ((GradientDrawable)iv_text_color_w.getBackground()).setColor(color);
            }catch (Exception ignored){}
        }else if(flag == 100){
            // The today background keeps a fixed partial alpha. Opaque black 0xFF000000 is
            // non-zero, so it becomes "#55000000"; only an int of exactly 0 (Color.TRANSPARENT) is
            // stored as fully transparent.
            String setColor;
            if(color != 0) {
                setColor = String.format("#%06X", (0xFFFFFF & color));
                try {
                    // semi-transparent alpha for the today background
                    setColor = "#55" + setColor.substring(1, setColor.length());
                } catch (Exception ignored) {
                }
            }else{
                // Eight-digit form with zero alpha. This is what the reset path in the callback
                // produces for slot 100.
                setColor = "#00000000";
            }
            item.data9 = setColor;
            // The swatch is painted from the stored string, not the raw int, so it previews the
            // reduced alpha the widget will use.
            try {
                ((GradientDrawable)iv_today_bg_color.getBackground()).setColor(Color.parseColor(setColor));
            }catch (Exception ignored){
            }
        }else if(flag == 200){
            String setColor = String.format("#%06X", (0xFFFFFF & color));
            item.data10 = setColor;
            try {
                ((GradientDrawable)iv_today_text_color_b.getBackground()).setColor(color);
            }catch (Exception ignored){
            }
        }else if(flag == 300){
            String setColor = String.format("#%06X", (0xFFFFFF & color));
            item.data11 = setColor;
            try {
                ((GradientDrawable)iv_today_text_color_w.getBackground()).setColor(color);
            }catch (Exception ignored){
            }
        }else if(flag == 400){
            // Choosing a real color for slot 400 swaps the clear row for the swatch row. The
            // callback reverses this when the slot is reset.
            String setColor = String.format("#%06X", (0xFFFFFF & color));
            item.data18 = setColor;
            try {
                ((GradientDrawable)iv_select_color.getBackground()).setColor(color);
            }catch (Exception ignored){}
            rl_select_color.setVisibility(View.VISIBLE);
            rl_select_clear_color.setVisibility(View.GONE);
        }

        // Saved for every flag, including one that matched no branch, in which case the unchanged
        // row is written again.
        sqliteProc.setWidgetSetting(item);

    }

    /**
     * Handles the picker's result using the slot remembered in colorFlag. Results other than
     * RESULT_OK are ignored, leaving the field and cache as they were.
     */
    public void setResultLauncher(){
        launcher_ColorSelect = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            String selectColor = result.getData().getStringExtra("color");
                            // "-200" means the color was reset to its default
                            if(CommonUtil.nvl(selectColor).equals("-200")){
                                // Reset values differ by slot: slots 0 and 200 use
                                // foreground_full, slots 1 and 300 use foreground_full_black, and
                                // slot 100 uses transparent. The cache is then refreshed from the
                                // string selectColorProc stored.
                                if(colorFlag == 0){
                                    selectColorProc(colorFlag, CommonUtil.getColor(WidgetDotSettingActivity.this, R.color.foreground_full));
                                    // Copying from item.data7 keeps the cache in the same
                                    // "#RRGGBB" form that will be saved.
                                    selectColor0 = CommonUtil.nvl(item.data7);
                                }else if(colorFlag == 1){
                                    selectColorProc(colorFlag, CommonUtil.getColor(WidgetDotSettingActivity.this, R.color.foreground_full_black));
                                    selectColor1 = CommonUtil.nvl(item.data8);
                                }else if(colorFlag == 100){
                                    selectColorProc(colorFlag, Color.TRANSPARENT);
                                    selectColor100 = CommonUtil.nvl(item.data9);
                                }else if(colorFlag == 200){
                                    selectColorProc(colorFlag, CommonUtil.getColor(WidgetDotSettingActivity.this, R.color.foreground_full));
                                    selectColor200 = CommonUtil.nvl(item.data10);
                                }else if(colorFlag == 300){
                                    selectColorProc(colorFlag, CommonUtil.getColor(WidgetDotSettingActivity.this, R.color.foreground_full_black));
                                    selectColor300 = CommonUtil.nvl(item.data11);
                                }else if(colorFlag == 400){
                                    // Resetting slot 400 means "no color": data18 is emptied and
                                    // the clear row shown again, matching how onCreate treats an
                                    // empty data18.
                                    rl_select_color.setVisibility(View.GONE);
                                    rl_select_clear_color.setVisibility(View.VISIBLE);
                                    item.data18 = "";
                                    selectColor400 = "";
                                    sqliteProc.setWidgetSetting(item);
                                }
                            }else{
                                try {
                                    // An empty or missing string is ignored. Otherwise the raw
                                    // string is cached before parsing, and a parse failure is
                                    // swallowed, leaving `item` unchanged.
                                    if(!CommonUtil.nvl(selectColor).equals("")) {
                                        if(colorFlag == 0){
                                            selectColor0 = CommonUtil.nvl(selectColor);
                                        }else if(colorFlag == 1){
                                            selectColor1 = CommonUtil.nvl(selectColor);
                                        }else if(colorFlag == 100){
                                            selectColor100 = CommonUtil.nvl(selectColor);
                                        }else if(colorFlag == 200){
                                            selectColor200 = CommonUtil.nvl(selectColor);
                                        }else if(colorFlag == 300){
                                            selectColor300 = CommonUtil.nvl(selectColor);
                                        }else if(colorFlag == 400){
                                            selectColor400 = CommonUtil.nvl(selectColor);
                                        }
                                        // For slot 100 the cache keeps the picker's string, while
                                        // data9 gets the "#55"-prefixed form built in
                                        // selectColorProc.
                                        selectColorProc(colorFlag, Color.parseColor(selectColor));
                                    }
                                }catch (Exception ignored){}
                            }
                        }
                    }
                });
    }

    /**
     * Sends ACTION_APPWIDGET_UPDATE, with the current instance ids, to seven provider classes, so
     * every widget type re-reads its settings. Each broadcast has its own try block, so a failure
     * for one provider does not stop the rest.
     */
    private void widgetUpdate(){
        try {
            Intent intent = new Intent(this, WidgetProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            // The ids are looked up per provider class; a provider with no placed widgets gets an
            // empty array.
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        }catch (Exception ignored){}

        try {
            Intent intent2 = new Intent(this, WidgetProviderLine.class);
            intent2.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids2 = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderLine.class));
            intent2.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids2);
            sendBroadcast(intent2);
        }catch (Exception ignored){}

        try {
            Intent intent3 = new Intent(this, WidgetTodayProvider.class);
            intent3.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids3 = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetTodayProvider.class));
            intent3.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids3);
            sendBroadcast(intent3);
        }catch (Exception ignored){}

        try {
            Intent intent4 = new Intent(this, WidgetMemoProvider.class);
            intent4.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids4 = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetMemoProvider.class));
            intent4.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids4);
            sendBroadcast(intent4);
        }catch (Exception ignored){}

        try {
            Intent intent5 = new Intent(this, WidgetDdayProvider.class);
            intent5.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids5 = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetDdayProvider.class));
            intent5.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids5);
            sendBroadcast(intent5);
        }catch (Exception ignored){}

        try {
            Intent intent6 = new Intent(this, WidgetProviderWeekLine.class);
            intent6.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids6 = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderWeekLine.class));
            intent6.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids6);
            sendBroadcast(intent6);
        }catch (Exception ignored){}

        try {
            Intent intent7 = new Intent(this, WidgetProviderTwoWeeksLine.class);
            intent7.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids7 = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderTwoWeeksLine.class));
            intent7.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids7);
            sendBroadcast(intent7);
        }catch (Exception ignored){}
    }

}
