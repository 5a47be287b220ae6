/*
 * Runs the settings screen for the today home-screen widget. It loads the saved row keyed "TODAY"
 * into one shared MultiItem and shows it as a preview image, a seek bar, a transparency switch,
 * background-style checks, two text-color swatches and a font-size label. Each control edits one
 * field of that item and writes the whole row back through SQLiteProc. Premium controls read
 * isPayment, which onResume sets. onPause, and the font-size buttons straight away, send update
 * broadcasts to every widget provider. A tab strip posts to mHandler, which opens the sibling
 * widget settings screens and finishes this one.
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
 * Handlers change a single field of item and then save the whole object. That works only while
 * item is the one copy every handler edits, so reloading or replacing it would drop unsaved
 * changes made by others.
 */
public class WidgetTodaySettingActivity extends BaseActivity {
    private RelativeLayout rl_back, rl_text_color_w, rl_text_color_b;
    private SeekBar sb_widget;
    private TextView tv_title, tv_premium_guide, tv_widget, tv_widget_w, tv_widget_b, tv_text_color_w, tv_text_color_b;
    private ImageView iv_widget, iv_widget_w, iv_widget_b, iv_text_color_w, iv_text_color_b;

    /**
     * Stays false until onResume runs, so anything called from onCreate acts as for an unpaid
     * user. The premium gates read whatever value the most recent resume computed.
     */
    boolean isPayment = false;
    /**
     * Holds the current seek step, from 0 to 13, or 100 while the widget is fully transparent.
     * setWidgetProgress assigns it for every step, and the transparency switch sets 100 directly
     * before moving the bar.
     */
    private int progressValue = 0;

    private LinearLayout ll_transparent;
    private RelativeLayout rl_transparent;
    private ImageView iv_transparent;
    private TextView tv_transparent2;

    private LinearLayout ll_root;
    private ImageView iv_back;
    private LinearLayout ll_title, tabs_line;
    private TextView tv_sub_title1, tv_sub_title2;
    private LinearLayout ll_group_line1, ll_group_line2;

    private SQLiteProc sqliteProc;

    /**
     * Starts as an empty MultiItem and is replaced in onCreate by the stored row. Every save
     * passes this object, so fields a handler does not touch are written back with the values that
     * were loaded.
     */
    private MultiItem item = new MultiItem();

    /**
     * Tracks whether data3 means transparent, which is the value 100. The switch flips it and
     * hides or shows the seek bar to match.
     */
    private boolean isTransparent = false;
    /**
     * Keeps the font-size dialog so its button listeners can dismiss it. Each time the dialog
     * opens, this reference is replaced.
     */
    private AlertDialog ad;

    private int alertDialogColor = 0; //팝업 배경색
    private int textColor = 0; //일반 글자 색
    private int disableTextColor = 0; //약한 글자 색
    private int color9 = 0; //강한 포인트 색상

    private int iconType = 0;
    /**
     * bgColor is reused for the status bar, the page background and the body of the font-size
     * dialog.
     */
    private int bgColor = 0;

    private TextView tv_font_size_w, tv_font_size_w_value;
    private LinearLayout ll_font_size_w;
    private ImageView iv_next;

    private RelativeLayout rl_widget_b, rl_widget_w, rl_widget_theme;
    private ImageView iv_widget_theme;
    private TextView tv_widget_theme;
    private SimplePagerSlidingTabStrip tabs;

    /**
     * Records which swatch opened the color picker: 0 for rl_text_color_b and 1 for
     * rl_text_color_w. The result callback reads this field, not the intent extras, to decide
     * where the returned color goes.
     */
    private int colorFlag = 0;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_widget_today_setting);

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
        tv_text_color_w = findViewById(R.id.tv_text_color_w);
        tv_text_color_b = findViewById(R.id.tv_text_color_b);

        rl_text_color_b = findViewById(R.id.rl_text_color_b);
        rl_text_color_w = findViewById(R.id.rl_text_color_w);

        iv_text_color_b = findViewById(R.id.iv_text_color_b);
        iv_text_color_w = findViewById(R.id.iv_text_color_w);

        ll_root = findViewById(R.id.ll_root);
        iv_back = findViewById(R.id.iv_back);
        ll_title = findViewById(R.id.ll_title);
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
        ll_group_line1 = findViewById(R.id.ll_group_line1);
        ll_group_line2 = findViewById(R.id.ll_group_line2);

        InsetUtil.applySystemBarsPadding(ll_root);

        // Must run before the stored settings are shown. It fills textColor, disableTextColor and
        // color9, which the icon tints below use, and they would still be 0 if read earlier.
        setFontStyle();

        sqliteProc = new SQLiteProc(this);

        // Each field of the loaded row is read through CommonUtil.nvl and compared with strings,
        // so an empty value falls into the default branch.
        item = sqliteProc.getWidgetSetting("TODAY");
        if(!CommonUtil.nvl(item.data3).equals("")) {
            // data3 must be a whole number, and this block has no catch around parseInt. 100 means
            // transparent and any other value is a seek step. For example, "5" moves the thumb to
            // 5 and the label reads 6 units, while "100" shows widget0 and the transparent text.
            progressValue = Integer.parseInt(item.data3);
            if(Integer.parseInt(item.data3) == 100) {
                isTransparent = true;
                iv_transparent.setImageResource(R.drawable.push_on_svg);
                iv_transparent.setColorFilter(textColor);
                // setWidgetProgress(100) sets the preview and progressValue but cannot save here,
                // because isPayment is still false. The label it writes, "0" plus the unit, is
                // replaced on the next lines by the transparent text.
                setWidgetProgress(progressValue);
                // The seek-bar listener is attached later in setOnClickEvent, so these setProgress
                // calls only move the thumb and trigger no preview update or save.
                sb_widget.setProgress(0);
                tv_widget.setText(getResources().getString(R.string.transparent));
                sb_widget.setVisibility(View.GONE);
            } else {
                isTransparent = false;
                iv_transparent.setImageResource(R.drawable.push_off_svg);
                iv_transparent.setColorFilter(disableTextColor);
                setWidgetProgress(Integer.parseInt(item.data3));
                sb_widget.setProgress(Integer.parseInt(item.data3));
            }
        } else {
            // With no stored value, the preview shows step 0 labelled 1 unit and the switch shows
            // off.
            setWidgetProgress(0);
            progressValue = 0;
            isTransparent = false;
            iv_transparent.setImageResource(R.drawable.push_off_svg);
            iv_transparent.setColorFilter(disableTextColor);
        }

        // data6 chooses the background style. "B" and "THEME" check their own rows, and any other
        // value, including empty, checks the W row. All three icons get the color9 tint whether
        // they are on or off.
        if(CommonUtil.nvl(item.data6).equals("B")) {
            iv_widget_b.setImageResource(R.drawable.check_on_svg);
            iv_widget_w.setImageResource(R.drawable.check_off_svg);
            iv_widget_theme.setImageResource(R.drawable.check_off_svg);
            iv_widget_b.setColorFilter(color9);
            iv_widget_w.setColorFilter(color9);
            iv_widget_theme.setColorFilter(color9);
        } else if(CommonUtil.nvl(item.data6).equals("THEME")) {
            iv_widget_w.setImageResource(R.drawable.check_off_svg);
            iv_widget_b.setImageResource(R.drawable.check_off_svg);
            iv_widget_theme.setImageResource(R.drawable.check_on_svg);
            iv_widget_w.setColorFilter(color9);
            iv_widget_b.setColorFilter(color9);
            iv_widget_theme.setColorFilter(color9);
        } else {
            iv_widget_w.setImageResource(R.drawable.check_on_svg);
            iv_widget_b.setImageResource(R.drawable.check_off_svg);
            iv_widget_theme.setImageResource(R.drawable.check_off_svg);
            iv_widget_w.setColorFilter(color9);
            iv_widget_b.setColorFilter(color9);
            iv_widget_theme.setColorFilter(color9);
        }

        //텍스트색상
        try {
            // data7 feeds the rl_text_color_b swatch. If the string is empty or malformed,
            // Color.parseColor throws, and so does the cast if the swatch background is not a
            // GradientDrawable. Both are swallowed, leaving the layout color and selectColor0
            // still "".
            String color = CommonUtil.nvl(item.data7);
            GradientDrawable gradientDrawable = (GradientDrawable) iv_text_color_b.getBackground();
            gradientDrawable.setColor(Color.parseColor(color));
            // Reached only after a successful parse, so selectColor0 is either "" or a string
            // Color.parseColor accepted.
            selectColor0 = CommonUtil.nvl(color);
        } catch (Exception e) {

        }

        // Same handling for data8, which feeds the rl_text_color_w swatch and selectColor1.
        try {
            String color = CommonUtil.nvl(item.data8);
            GradientDrawable gradientDrawable = (GradientDrawable) iv_text_color_w.getBackground();
            gradientDrawable.setColor(Color.parseColor(color));
            selectColor1 = CommonUtil.nvl(color);
        } catch (Exception e) {

        }

        //캘린더 폰트사이즈
        try {
            // These are the codes the dialog buttons write: button 1 writes "4", button 2 writes
            // "2", button 3 writes "0" and button 4 writes "1". "0" shares the default branch with
            // empty and unknown values.
            if(CommonUtil.nvl(item.data14).equals("4")) { //초대형
                tv_font_size_w_value.setText(R.string.cal_font_size_vl);
            } else if(CommonUtil.nvl(item.data14).equals("2")) { //대형
                tv_font_size_w_value.setText(R.string.cal_font_size_l);
            } else if(CommonUtil.nvl(item.data14).equals("1")) { //소형
                tv_font_size_w_value.setText(R.string.cal_font_size_s);
            } else { //보통 or 디폴트
                tv_font_size_w_value.setText(R.string.cal_font_size_n);
            }

            // The arrow tint uses color9, so setFontStyle must already have run.
            iv_next.setImageResource(R.drawable.next_svg);
            iv_next.setColorFilter(color9);

        } catch (Exception e) {

        }

        // Listeners are attached only after the stored state is on screen, which is why the
        // setProgress calls above fire nothing.
        setOnClickEvent();

        // registerForActivityResult must be called before the activity reaches STARTED, so the
        // launcher is created here and not when the picker first opens.
        setResultLauncher();

        // Index 2 is this screen's place in the order setTabMenu builds. setTabMenu also gives
        // mHandler to the strip so taps come back as messages.
        setTabMenu(2);
        tabs.setPosition(2);
    }

    /**
     * Builds six tab entries in fixed order: line, dot, today, memo, dday and ledger. data1 is the
     * label, and data2 is "Y" only for the entry whose index equals sel, so a sel outside 0 to 5
     * leaves every tab unmarked. The list is rebuilt on each call and the handler attached again.
     */
    private void setTabMenu(int sel) {
        ArrayList<MultiItem> multiItemArr = new ArrayList<>();

        MultiItem item0 = new MultiItem();
        item0.data1 = getResources().getString(R.string.line_type_name);
        if(sel == 0) {
            item0.data2 = "Y";
        } else {
            item0.data2 = "";
        }
        multiItemArr.add(item0);

        MultiItem item1 = new MultiItem();
        item1.data1 = getResources().getString(R.string.dot_type_name);
        if(sel == 1) {
            item1.data2 = "Y";
        } else {
            item1.data2 = "";
        }
        multiItemArr.add(item1);

        MultiItem item2 = new MultiItem();
        item2.data1 = getResources().getString(R.string.today_type_name);
        if(sel == 2) {
            item2.data2 = "Y";
        } else {
            item2.data2 = "";
        }
        multiItemArr.add(item2);

        MultiItem item3 = new MultiItem();
        item3.data1 = getResources().getString(R.string.memo_type_name);
        if(sel == 3) {
            item3.data2 = "Y";
        } else {
            item3.data2 = "";
        }
        multiItemArr.add(item3);

        MultiItem item4 = new MultiItem();
        item4.data1 = getResources().getString(R.string.dday_type_name);
        if(sel == 4) {
            item4.data2 = "Y";
        } else {
            item4.data2 = "";
        }
        multiItemArr.add(item4);

        MultiItem item5 = new MultiItem();
        item5.data1 = getResources().getString(R.string.ledger_type_name);
        if(sel == 5) {
            item5.data2 = "Y";
        } else {
            item5.data2 = "";
        }
        multiItemArr.add(item5);

        tabs.setMultiItemArr(multiItemArr);
        tabs.setHandler(mHandler);
    }

    /**
     * Sets the fonts, then copies theme values from UserManager. iconType, bgColor, textColor,
     * disableTextColor, alertDialogColor and color9 go into fields for later handlers. Locals such
     * as statusTextColor, focusTextColor, color1, color2 and color25 only style views in this
     * method.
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

        CommonUtil.setFontType(this, tv_font_size_w, 14);
        CommonUtil.setFontType(this, tv_font_size_w_value, 14);

        CommonUtil.setFontType(this, tv_widget_theme, 14);

        CommonUtil.setFontTypeBold(this, tv_sub_title1, 13);
        CommonUtil.setFontTypeBold(this, tv_sub_title2, 13);

        UserManager userManager = UserManager.getInstance();
        int isDarkMode = userManager.isDarkMode;

        userManager = UserManager.getInstance();
        iconType = userManager.iconType;

        userManager = UserManager.getInstance();
        bgColor = userManager.bgColor;

        userManager = UserManager.getInstance();
        textColor = userManager.textColor;

        userManager = UserManager.getInstance();
        int pointTextColor = userManager.pointTextColor;

        userManager = UserManager.getInstance();
        int pointBgColor = userManager.pointBgColor;

        userManager = UserManager.getInstance();
        disableTextColor = userManager.disableTextColor;

        userManager = UserManager.getInstance();
        int satTextColor = userManager.satTextColor;

        userManager = UserManager.getInstance();
        int sunTextColor = userManager.sunTextColor;

        userManager = UserManager.getInstance();
        alertDialogColor = userManager.alertDialogColor;

        userManager = UserManager.getInstance();
        int lineColor = userManager.lineColor;

        userManager = UserManager.getInstance();
        int focusTextColor = userManager.focusTextColor;

        userManager = UserManager.getInstance();
        int statusTextColor = userManager.statusTextColor;

        userManager = UserManager.getInstance();
        int color1 = userManager.color1;

        userManager = UserManager.getInstance();
        int color2 = userManager.color2;

        userManager = UserManager.getInstance();
        int color3 = userManager.color3;

        userManager = UserManager.getInstance();
        int color4 = userManager.color4;

        userManager = UserManager.getInstance();
        int color5 = userManager.color5;

        userManager = UserManager.getInstance();
        int color6 = userManager.color6;

        userManager = UserManager.getInstance();
        int color7 = userManager.color7;

        userManager = UserManager.getInstance();
        int color8 = userManager.color8;

        userManager = UserManager.getInstance();
        color9 = userManager.color9;

        userManager = UserManager.getInstance();
        int color10 = userManager.color10;

        userManager = UserManager.getInstance();
        int color11 = userManager.color11;

        userManager = UserManager.getInstance();
        int color12 = userManager.color12;

        userManager = UserManager.getInstance();
        int color13 = userManager.color13;

        userManager = UserManager.getInstance();
        int color14 = userManager.color14;


        userManager = UserManager.getInstance();
        int color15 = userManager.color15;

        userManager = UserManager.getInstance();
        int color16 = userManager.color16;

        userManager = UserManager.getInstance();
        int color17 = userManager.color17;

        userManager = UserManager.getInstance();
        int color18 = userManager.color18;

        userManager = UserManager.getInstance();
        int color19 = userManager.color19;

        userManager = UserManager.getInstance();
        int color20 = userManager.color20;

        userManager = UserManager.getInstance();
        int color25 = userManager.color25;

        // The status bar is painted bgColor. When statusTextColor is 0, light-status-bar mode is
        // requested so the icons are dark; any other value clears that flag. API 30 and up uses
        // WindowInsetsController, API 23 to 29 uses setSystemUiVisibility, and below 23 only the
        // color is set.
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                    WindowInsetsController wic = getWindow().getDecorView().getWindowInsetsController();

                    if(statusTextColor == 0) { //라이트
                        wic.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);  // 상단바 아이콘 및 글씨 컬러 변경 ( 회색 )
                    } else {
                        wic.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS); // 상단바 아이콘 및 글씨 컬러 변경 ( 흰색 )
                    }
                } else {
                    if(statusTextColor == 0) { //라이트
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }

        } catch (Exception e) {

        }

        // Page colors come from the values loaded above, so these lines must follow them.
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

        tv_font_size_w.setTextColor(textColor);
        tv_font_size_w_value.setTextColor(textColor);

        tv_widget_theme.setTextColor(textColor);

        tv_sub_title1.setTextColor(focusTextColor);
        tv_sub_title2.setTextColor(focusTextColor);

        iv_back.setColorFilter(color9);
        ll_title.setBackgroundColor(color2);
        ll_group_line1.setBackgroundColor(color25);
        ll_group_line2.setBackgroundColor(color25);
    }

    /**
     * Payment is checked again on every resume, so after returning from PaymentActivity the gates
     * use the new status. The premium guide is only ever hidden here and never shown again.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Every premium gate in the click handlers, and whether setWidgetProgress saves, depends
        // on this value.
        isPayment = CommonUtil.paymentCheck(this);

        if(isPayment) {
            tv_premium_guide.setVisibility(View.GONE);
        }
    }


    /**
     * Leaving the screen, by back, by tab switch or by any other route, sends update broadcasts to
     * all providers so saved changes reach the home screen. Only the font-size buttons also
     * refresh straight away.
     */
    protected void onPause() {
        super.onPause();

        widgetUpdate();
    }

    /**
     * Wires every control. Each handler edits item and saves it through
     * sqliteProc.setWidgetSetting. When isPayment is false, the premium ones instead show a dialog
     * that offers PaymentActivity.
     */
    private void setOnClickEvent() {
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Opens a size picker built from select_dialog2 with four sizes and a cancel button; the
        // sixth button is hidden. A size button writes its code to data14, updates the label,
        // saves, refreshes the widgets and closes the dialog.
        ll_font_size_w.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final View viewShowLayout = ((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.select_dialog2, (ViewGroup) findViewById(R.id.popup_root));

                final TextView tv_title = viewShowLayout.findViewById(R.id.tv_title);
                final TextView tv_btn1 = viewShowLayout.findViewById(R.id.tv_btn1);
                final TextView tv_btn2 = viewShowLayout.findViewById(R.id.tv_btn2);
                final TextView tv_btn3 = viewShowLayout.findViewById(R.id.tv_btn3);
                final TextView tv_btn4 = viewShowLayout.findViewById(R.id.tv_btn4);
                final TextView tv_btn5 = viewShowLayout.findViewById(R.id.tv_btn5);
                final TextView tv_btn6 = viewShowLayout.findViewById(R.id.tv_btn6);

                final LinearLayout ll_body = viewShowLayout.findViewById(R.id.ll_body);

                CommonUtil.setFontTypeBold(WidgetTodaySettingActivity.this, tv_title, 17);
                CommonUtil.setFontType(WidgetTodaySettingActivity.this, tv_btn1, 15);
                CommonUtil.setFontType(WidgetTodaySettingActivity.this, tv_btn2, 15);
                CommonUtil.setFontType(WidgetTodaySettingActivity.this, tv_btn3, 15);
                CommonUtil.setFontType(WidgetTodaySettingActivity.this, tv_btn4, 15);
                CommonUtil.setFontType(WidgetTodaySettingActivity.this, tv_btn5, 15);
                CommonUtil.setFontType(WidgetTodaySettingActivity.this, tv_btn6, 15);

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

                int alertDialogStyle = R.style.AppDialog;
                try {
                    // Fills the dialog body with bgColor. The cast needs ll_body's background to
                    // be a GradientDrawable, and any failure leaves the layout color in place.
                    GradientDrawable drawable = (GradientDrawable) ll_body.getBackground();
                    drawable.setColor(bgColor);
                } catch (Exception e) {

                }

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(WidgetTodaySettingActivity.this, alertDialogStyle);

                alertDialogBuilder.setView(viewShowLayout);

                ad = alertDialogBuilder.create();

                try {
                    // The transparent window lets the body's own shape show. requestFeature must
                    // come before the dialog's content is attached, which is why this block runs
                    // before show().
                    ad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    ad.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

                    ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
                } catch (Exception e) {

                }

                ad.show();

                // Runs after show(), since the window's attributes only then belong to a shown
                // dialog.
                ad.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

                tv_btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // "4" matches the first branch onCreate uses when reading data14 back.
                        item.data14 = "4";
                        tv_font_size_w_value.setText(getResources().getString(R.string.cal_font_size_vl));
                        sqliteProc.setWidgetSetting(item);

                        // Unlike the other settings, a size change reaches the widgets right away
                        // instead of waiting for onPause.
                        widgetUpdate();

                        ad.dismiss();
                    }
                });

                tv_btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
                        // Normal is stored as "0", which onCreate reads through its default branch
                        // along with empty.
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
                        item.data14 = "1";
                        tv_font_size_w_value.setText(getResources().getString(R.string.cal_font_size_s));
                        sqliteProc.setWidgetSetting(item);

                        widgetUpdate();

                        ad.dismiss();
                    }
                });

                // Cancel only closes the dialog, leaving data14 and the label as they were.
                tv_btn5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ad.dismiss();
                    }
                });
            }
        });

        // This swatch's color picker is open to every user; the rl_text_color_w swatch below needs
        // payment.
        rl_text_color_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showColorSelectPicker(0);
            }
        });

        rl_text_color_w.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unpaid users see a confirm dialog whose OK opens PaymentActivity, while cancel
                // and dismiss do nothing. The theme background and the transparency switch use the
                // same guard.
                if(!isPayment) {
                    SelectYnDialog dialog = SelectYnDialog.newInstance(1,"", "", getResources().getString(R.string.widget_w_bg_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                    dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                        @Override
                        public void onSelectOk() {
                            Intent intent = new Intent(WidgetTodaySettingActivity.this, PaymentActivity.class);
                            // CLEAR_TOP with SINGLE_TOP reuses a PaymentActivity already in the
                            // task, clearing any activities above it, instead of stacking a new
                            // one.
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

                    dialog.show(getSupportFragmentManager(),"SelectYnDialog");
                } else {
                    showColorSelectPicker(1);
                }
            }
        });

        // While progressValue is 100 the bar is hidden, and moves are ignored so the transparent
        // preview is not overwritten.
        sb_widget.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if(progressValue != 100) {
                    // For paid users, setWidgetProgress also saves each step as the thumb moves.
                    // For unpaid users it only updates the preview and label.
                    setWidgetProgress(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Unpaid users may keep only the two end steps. On release, a progressValue above
                // 6 snaps to 13 (labelled 14) and 6 or below snaps to 0 (labelled 1). For example,
                // a release at 9 saves data3 as "13".
                if(!isPayment) {
                    if(progressValue > 6) {
                        tv_widget.setText("14 " +getResources().getString(R.string.widget_unit));
                        // This setProgress fires onProgressChanged again if the thumb moves. That
                        // calls setWidgetProgress(13), so progressValue ends equal to the saved
                        // value.
                        sb_widget.setProgress(13);
                        item.data3 = "13";

                        sqliteProc.setWidgetSetting(item);
                    } else {
                        tv_widget.setText("1 " +getResources().getString(R.string.widget_unit));
                        sb_widget.setProgress(0);
                        item.data3 = "0";
                        sqliteProc.setWidgetSetting(item);
                    }

                }
            }
        });

        // Black background style is open to every user. The W handler below does the same with
        // "W".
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

        // THEME style needs payment. Paid users get data6 "THEME" and the same check-icon update
        // as the other two rows.
        rl_widget_theme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isPayment) {
                    SelectYnDialog dialog = SelectYnDialog.newInstance(1,"", "", getResources().getString(R.string.widget_theme_bg_color_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                    dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                        @Override
                        public void onSelectOk() {
                            Intent intent = new Intent(WidgetTodaySettingActivity.this, PaymentActivity.class);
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

                    dialog.show(getSupportFragmentManager(),"SelectYnDialog");
                } else {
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

        // Transparency switch, for paid users only. Turning it on stores 100 in progressValue.
        // Turning it off goes back to step 6, labelled 7, when the value was 100.
        rl_transparent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!isPayment) {
                    SelectYnDialog dialog = SelectYnDialog.newInstance(1,"", "", getResources().getString(R.string.widget_trans_payment_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                    dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                        @Override
                        public void onSelectOk() {
                            Intent intent = new Intent(WidgetTodaySettingActivity.this, PaymentActivity.class);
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

                    dialog.show(getSupportFragmentManager(),"SelectYnDialog");
                } else {

                    if(isTransparent) {
                        isTransparent = false;
                        if(progressValue == 100) {
                            progressValue = 6;
                        }

                        iv_transparent.setImageResource(R.drawable.push_off_svg);
                        iv_transparent.setColorFilter(disableTextColor);

                        tv_widget.setText(progressValue + " " +getResources().getString(R.string.widget_unit));
                        // Moving the bar fires onProgressChanged, and setWidgetProgress then
                        // rewrites the label as step plus one, so the text set just above is
                        // replaced. The call also saves data3, since this branch runs only when
                        // isPayment is true.
                        sb_widget.setProgress(progressValue);
                        setWidgetProgress(progressValue);
                        sb_widget.setVisibility(View.VISIBLE);


                    } else {
                        isTransparent = true;
                        // progressValue must become 100 before the bar is moved to 0. Otherwise
                        // onProgressChanged would run setWidgetProgress(0) and save step 0 before
                        // the transparent value.
                        progressValue = 100;
                        iv_transparent.setImageResource(R.drawable.push_on_svg);
                        iv_transparent.setColorFilter(textColor);

                        sb_widget.setProgress(0);
                        // Saves data3 as "100", which onCreate reads back as transparent.
                        setWidgetProgress(progressValue);
                        tv_widget.setText(getResources().getString(R.string.transparent));
                        sb_widget.setVisibility(View.GONE);

                    }

                }


            }
        });
    }

    /**
     * Maps a step to a preview drawable and label, records it in progressValue, and saves data3
     * only when paid. Steps 0 to 13 each have an image; for example, 9 shows widgeta labelled 10.
     * 100 shows widget0 labelled 0, and any other number keeps the current image but still updates
     * the label and progressValue.
     */
    private void setWidgetProgress(int process) {
        if(process == 0) {
            iv_widget.setImageResource(R.drawable.widget1);
        } else if(process == 1) {
            iv_widget.setImageResource(R.drawable.widget2);
        } else if(process == 2) {
            iv_widget.setImageResource(R.drawable.widget3);
        } else if(process == 3) {
            iv_widget.setImageResource(R.drawable.widget4);
        } else if(process == 4) {
            iv_widget.setImageResource(R.drawable.widget5);
        } else if(process == 5) {
            iv_widget.setImageResource(R.drawable.widget6);
        } else if(process == 6) {
            iv_widget.setImageResource(R.drawable.widget7);
        } else if(process == 7) {
            iv_widget.setImageResource(R.drawable.widget8);
        } else if(process == 8) {
            iv_widget.setImageResource(R.drawable.widget9);
        } else if(process == 9) {
            iv_widget.setImageResource(R.drawable.widgeta);
        } else if(process == 10) {
            iv_widget.setImageResource(R.drawable.widgetb);
        } else if(process == 11) {
            iv_widget.setImageResource(R.drawable.widgetc);
        } else if(process == 12) {
            iv_widget.setImageResource(R.drawable.widgetd);
        } else if(process == 13) {
            iv_widget.setImageResource(R.drawable.widgetf);
        }

        if(process == 100) {
            iv_widget.setImageResource(R.drawable.widget0);
            tv_widget.setText("0 " +getResources().getString(R.string.widget_unit));
        } else {
            // Labels count from one, so step 0 reads 1 unit and step 13 reads 14 units.
            tv_widget.setText((process + 1) + " " +getResources().getString(R.string.widget_unit));
        }

        progressValue = process;

        // Saving is skipped before onResume and for unpaid users, whose changes are saved only by
        // the seek bar's release handler.
        if(isPayment) {
            item.data3 = progressValue + "";
            sqliteProc.setWidgetSetting(item);
        }
    }

    /**
     * Opens ColorSelectActivity preset to the current string for the chosen swatch, and the result
     * returns through launcher_ColorSelect. colorFlag is stored first because the callback reads
     * it to route the color.
     */
    private void showColorSelectPicker(int colorFlag) {
        this.colorFlag = colorFlag;

        String selectColor = "";
        if(colorFlag == 0) {
            selectColor = CommonUtil.nvl(selectColor0);
        } else if(colorFlag == 1) {
            selectColor = CommonUtil.nvl(selectColor1);
        }

        Intent intent = new Intent(this, ColorSelectActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("isClearColor", false);
        intent.putExtra("isTextColor", false);
        intent.putExtra("isClearMenu", false);
        intent.putExtra("titleName", "");
        intent.putExtra("saveName", getResources().getString(R.string.ok));
        intent.putExtra("color", CommonUtil.nvl(selectColor));
        intent.putExtra("textColor", "");
        intent.putExtra("isBgAndTextColorCustom", false);
        intent.putExtra("pageFlag", "WIDGET");
        intent.putExtra("widgetFlag", colorFlag);
        // launcher_ColorSelect is set in onCreate, so this method must not run before
        // setResultLauncher.
        launcher_ColorSelect.launch(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Hold the last color string for each swatch, passed to the picker as its starting color. They
     * start empty, so the picker gets "" until a color is loaded or chosen.
     */
    private String selectColor0 = "";
    private String selectColor1 = "";

    /**
     * Writes the color to data7 for flag 0 or data8 for flag 1, repaints the matching swatch, then
     * saves. Alpha is dropped, so 0x80FF0000 is masked to 0xFF0000 and stored as "#FF0000". Any
     * other flag leaves item unchanged but still saves it.
     */
    private void selectColorProc(int colorFlag, int colorValue) {
        if(colorFlag == 0) {
            item.data7 = String.format("#%06X", (0xFFFFFF & colorValue));
            try {
                GradientDrawable drawable = (GradientDrawable) iv_text_color_b.getBackground();
                drawable.setColor(colorValue);
            } catch (Exception e) {

            }
        } else if(colorFlag == 1) {
            item.data8 = String.format("#%06X", (0xFFFFFF & colorValue));
            try {
                GradientDrawable drawable = (GradientDrawable) iv_text_color_w.getBackground();
                drawable.setColor(colorValue);
            } catch (Exception e) {

            }
        }

        // The save runs for every flag, so the stored row always matches item after a pick.
        sqliteProc.setWidgetSetting(item);
    }

    private ActivityResultLauncher<Intent> launcher_ColorSelect;

    /**
     * Registers the picker callback. Only RESULT_OK is handled, so any other result leaves both
     * swatches as they were.
     */
    public void setResultLauncher() {
        launcher_ColorSelect = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {

                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent intent = result.getData();

                            // Outside the default case, the returned string must be something
                            // Color.parseColor accepts, such as "#336699". An empty string does
                            // nothing, and a parse failure is swallowed after the swatch string
                            // has been kept.
                            String selectedColor = intent.getStringExtra("color");

                            // "-200" is the picker's default choice. Flag 0 restores
                            // foreground_full and flag 1 restores foreground_full_black.
                            // selectColor0 and selectColor1 take the stored default.
                            if(CommonUtil.nvl(selectedColor).equals("-200")) { //기본선택
                                if(colorFlag == 0) {
                                    selectColorProc(colorFlag, CommonUtil.getColor(WidgetTodaySettingActivity.this, R.color.foreground_full));
                                    selectColor0 = CommonUtil.nvl(item.data7);
                                } else if(colorFlag == 1) {
                                    selectColorProc(colorFlag, CommonUtil.getColor(WidgetTodaySettingActivity.this, R.color.foreground_full_black));
                                    selectColor1 = CommonUtil.nvl(item.data8);
                                } else if(colorFlag == 100) {
                                    selectColorProc(colorFlag, 0);
                                } else if(colorFlag == 200) {
                                    selectColorProc(colorFlag, CommonUtil.getColor(WidgetTodaySettingActivity.this, R.color.foreground_full));
                                } else if(colorFlag == 300) {
                                    selectColorProc(colorFlag, CommonUtil.getColor(WidgetTodaySettingActivity.this, R.color.foreground_full_black));
                                }
                            } else {
                                try {
                                    if(!CommonUtil.nvl(selectedColor).equals("")) {
                                        if(colorFlag == 0) {
                                            // The raw returned string is kept for the next picker
                                            // launch. item holds the normalized "#RRGGBB" form
                                            // that selectColorProc writes.
                                            selectColor0 = CommonUtil.nvl(selectedColor);
                                        } else if(colorFlag == 1) {
                                            selectColor1 = CommonUtil.nvl(selectedColor);
                                        }

                                        int colorValue = Color.parseColor(selectedColor);
                                        selectColorProc(colorFlag, colorValue);
                                    }

                                } catch(Exception e) {

                                }
                            }
                        }
                    }
                });
    }

    /**
     * Bound to the main looper so tab messages touch views on the UI thread. Only MSG_TAB_SELECT is
     * handled, with the tab index in arg2; index 2 is this screen and does nothing.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SimplePagerSlidingTabStrip.MSG_TAB_SELECT) {
                int position =msg.arg2;
                // Marks the tapped tab before leaving so the strip shows the new selection during
                // the switch.
                setTabMenu(position);

                if (position==0) {
                    // Each other tab opens its own settings screen with no animation and finishes
                    // this one. Tabs therefore do not stack screens, and onPause sends the widget
                    // update on the way out.
                    Intent intent = new Intent(WidgetTodaySettingActivity.this, WidgetLineSettingActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    overridePendingTransition(0,0);
                    finish();
                } else if (position==1) {
                    Intent intent = new Intent(WidgetTodaySettingActivity.this, WidgetDotSettingActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    overridePendingTransition(0,0);
                    finish();
                } else if (position==2) {

                }else if (position==3) {
                    Intent intent = new Intent(WidgetTodaySettingActivity.this, WidgetMemoSettingActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    overridePendingTransition(0,0);
                    finish();
                } else if (position==4) {
                    Intent intent = new Intent(WidgetTodaySettingActivity.this, WidgetDdaySettingActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    overridePendingTransition(0,0);
                    finish();
                } else if (position==5) {
                    Intent intent = new Intent(WidgetTodaySettingActivity.this, WidgetLedgerSettingActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    overridePendingTransition(0,0);
                    finish();
                }
            }
        }
    };

    /**
     * Sends ACTION_APPWIDGET_UPDATE to each of the seven widget providers, with the ids of every
     * placed instance of that provider. Each send has its own try, so a failure for one provider
     * does not stop the rest.
     */
    private void widgetUpdate() {
        try {
            // 위젯을 업데이트하는 브로드캐스트 인텐트 전달
            Intent intent = new Intent(this, WidgetProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            // 현재 등록한 모든 위젯을 업데이트 대상으로 지정
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProvider.class));
            // The id array tells the provider which instances to redraw.
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch (Exception e) {

        }

        try {
            // 위젯을 업데이트하는 브로드캐스트 인텐트 전달
            Intent intent = new Intent(this, WidgetProviderLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            // 현재 등록한 모든 위젯을 업데이트 대상으로 지정
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch (Exception e) {

        }

        try {
            // 위젯을 업데이트하는 브로드캐스트 인텐트 전달
            Intent intent = new Intent(this, WidgetTodayProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            // 현재 등록한 모든 위젯을 업데이트 대상으로 지정
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetTodayProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch (Exception e) {

        }

        try {
            // 위젯을 업데이트하는 브로드캐스트 인텐트 전달
            Intent intent = new Intent(this, WidgetMemoProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            // 현재 등록한 모든 위젯을 업데이트 대상으로 지정
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetMemoProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch (Exception e) {

        }

        try {
            // 위젯을 업데이트하는 브로드캐스트 인텐트 전달
            Intent intent = new Intent(this, WidgetDdayProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            // 현재 등록한 모든 위젯을 업데이트 대상으로 지정
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetDdayProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch (Exception e) {

        }

        try {
            // 위젯을 업데이트하는 브로드캐스트 인텐트 전달
            Intent intent = new Intent(this, WidgetProviderWeekLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            // 현재 등록한 모든 위젯을 업데이트 대상으로 지정
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderWeekLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch (Exception e) {

        }

        try {
            // 위젯을 업데이트하는 브로드캐스트 인텐트 전달
            Intent intent = new Intent(this, WidgetProviderTwoWeeksLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            // 현재 등록한 모든 위젯을 업데이트 대상으로 지정
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderTwoWeeksLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch (Exception e) {

        }
    }
}
