/*
 * Settings screen for the D-day home-screen widget. It loads the stored "DDAY" widget row from
 * SQLiteProc into one MultiItem, shows its values in the controls, and saves that same object back
 * after each change. Opacity, background choice, the two color swatches and font size all write
 * through this shared item. Premium-only options check isPayment, which onResume refreshes. Color
 * choices go out to ColorSelectActivity and come back through a result launcher, with colorFlag
 * remembering which swatch was asked for. Widget broadcasts go out from onPause and from the
 * font-size choices, so the change reaches every installed widget type.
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
 * The tab strip, SQLite access, theme colors and widget setting live in instance fields so the
 * anonymous listeners and the handler below can reach them after onCreate returns.
 */
public class WidgetDdaySettingActivity extends BaseActivity {

    // 객체 선언
    private SQLiteProc sqliteProc;
    /**
     * Tab strip shared by the widget settings screens; a tap arrives at mHandler as a
     * MSG_TAB_SELECT message rather than through a click listener.
     */
    private SimplePagerSlidingTabStrip tabs;

    /**
     * Reassigned every time the font-size dialog opens; its button listeners dismiss whichever
     * dialog this field holds when they are clicked.
     */
    private AlertDialog ad; // 가장 마지막에 생성한 다이얼로그
    /**
     * Assigned in setResultLauncher during onCreate, before the activity starts, because
     * registerForActivityResult must run before the STARTED state.
     */
    private ActivityResultLauncher<Intent> launcher_ColorSelect; // 컬러 선택 팝업

    private RelativeLayout rl_back; // 백버튼
    private TextView tv_title; // 앱타이틀

    private ImageView iv_widget; // 위젯 불투명도 선택
    private TextView tv_widget; // 위젯 불투명도 표시
    private SeekBar sb_widget; // 위젯 불투명도 시크바
    private TextView tv_premium_guide; // 프리미엄 안내

    private RelativeLayout rl_widget_b; // 위젯 설정 선택
    private RelativeLayout rl_widget_theme; // 위젯 설정 테마 선택
    /**
     * Together with rl_widget_b and rl_widget_theme this forms a three-way background choice;
     * every handler resets all three check icons so exactly one shows check_on.
     */
    private RelativeLayout rl_widget_w;
    private ImageView iv_widget_b;
    private ImageView iv_widget_theme;
    private ImageView iv_widget_w;
    /**
     * Switch icon for the transparent background; push_on tinted with textColor means
     * isTransparent is true, push_off tinted with disableTextColor means false.
     */
    private ImageView iv_transparent;
    private LinearLayout ll_transparent;
    /**
     * Row whose click toggles the transparent background; the toggle is premium-only.
     */
    private RelativeLayout rl_transparent;

    private TextView tv_transparent2;
    private TextView tv_widget_b;
    private TextView tv_widget_theme;
    private TextView tv_widget_w;
    private TextView tv_text_color_w;
    /**
     * Labels for the two widget text-color swatch rows.
     */
    private TextView tv_text_color_b;

    // 위젯 글자색 선택
    private RelativeLayout rl_text_color_b;
    /**
     * The "b" row opens the picker for slot 0 (data7) without a payment check; the "w" row (slot
     * 1, data8) is premium-only.
     */
    private RelativeLayout rl_text_color_w;
    private ImageView iv_text_color_b;
    private ImageView iv_text_color_w;

    private LinearLayout ll_root; // 최상위 layout
    private ImageView iv_back;

    private LinearLayout ll_title;

    private LinearLayout tabs_line;

    private LinearLayout ll_font_size_w; // 글자크기 레이아웃
    private TextView tv_font_size_w;
    private TextView tv_font_size_w_value;
    /**
     * Chevron on the font-size row, tinted with color9 once the theme has loaded.
     */
    private ImageView iv_next;

    private TextView tv_sub_title1; // 소제목1
    private TextView tv_sub_title2; // 소제목2
    /**
     * Group divider lines, tinted with color25 in setFontStyle.
     */
    private LinearLayout ll_group_line1;
    private LinearLayout ll_group_line2;

    // 변수 선언
    boolean isPayment = false; // 결제여부
    /**
     * Current opacity level: 0 to 13 for seek bar steps, or 100 while the transparent background
     * is on. setWidgetProgress overwrites it with each value it renders, and onProgressChanged
     * ignores seek bar moves while it is 100.
     */
    private int progressValue = 0; // 시크바 값
    /**
     * Replaced in onCreate by the stored "DDAY" row. Every handler mutates this single object and
     * saves it whole, so any field changed without saving is written by the next save.
     */
    private MultiItem item = new MultiItem(); // 위젯 설정 객체
    /**
     * Mirrors the transparent switch; its state decides which branch the rl_transparent click
     * runs.
     */
    private boolean isTransparent = false; // 불투명도 위젯 체크 여부

    // 테마 색 변수
    private int alertDialogColor = 0; // 얼럿 다이얼로그 배경색
    /**
     * The theme color fields stay 0 until setFontStyle copies them from UserManager. onCreate
     * therefore calls setFontStyle before applying the stored setting, which tints icons with
     * them.
     */
    private int textColor = 0; // 글자 색
    private int disableTextColor = 0; // 연해보이는 글자 색
    private int color9 = 0; // 아이콘 기본색
    private int iconType = 0; // 아이콘색과 글자색이 대비되는 색(대비색)
    private int bgColor = 0; // 배경 색
    /**
     * Slot the color picker was opened for (0 = data7 swatch, 1 = data8 swatch). The result
     * callback reads this field, not the returned intent, to know where the color goes.
     */
    private int colorFlag = 0; // 색깔 지정 타입
    /**
     * Hex strings of the current swatch colors. They are passed to the picker as its starting
     * color and stay "" until a parseable color is loaded or chosen.
     */
    private String selectColor0 = "";
    private String selectColor1 = "";

    /**
     * Binds the views, themes them, then mirrors the stored row into the controls. Listeners are
     * attached only afterwards, so the initial sb_widget.setProgress calls fire no
     * onProgressChanged and save nothing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_dday_setting);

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

        // 위젯 글자색 선택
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

        // 위젯 테마 선택
        tv_widget_theme = findViewById(R.id.tv_widget_theme);
        iv_widget_theme = findViewById(R.id.iv_widget_theme);
        rl_widget_theme = findViewById(R.id.rl_widget_theme);

        // 소제목
        tv_sub_title1 = findViewById(R.id.tv_sub_title1);
        tv_sub_title2 = findViewById(R.id.tv_sub_title2);
        ll_group_line1 = findViewById(R.id.ll_group_line1);
        ll_group_line2 = findViewById(R.id.ll_group_line2);

        // 시스템 바 Inset 처리
        InsetUtil.applySystemBarsPadding(ll_root);

        // 글꼴 및 테마 적용
        setFontStyle();

        // The "DDAY" row holds this screen's widget settings: data3 opacity level, data6
        // background mode, data7 and data8 swatch colors, data14 font size.
        sqliteProc = new SQLiteProc(this);
        item = sqliteProc.getWidgetSetting("DDAY");
        // No stored level: start at step 0 with the transparent switch off. The seek bar keeps its
        // layout position.
        if (CommonUtil.nvl(item.data3).equals("")) {
            setWidgetProgress(0);
            progressValue = 0;
            isTransparent = false;
            iv_transparent.setImageResource(R.drawable.push_off_svg);
            iv_transparent.setColorFilter(disableTextColor);
        } else {
            // From here on, data3 must hold decimal digits; Integer.parseInt throws on anything
            // else and this block does not catch it.
            progressValue = Integer.parseInt(item.data3);

            // 100 means transparent. setWidgetProgress(100) shows widget0 and writes "0" plus the
            // unit label. That label is then replaced with the transparent text, and the seek bar
            // is reset to 0 and hidden.
            if (Integer.parseInt(item.data3) == 100) {
                isTransparent = true;
                iv_transparent.setImageResource(R.drawable.push_on_svg);
                iv_transparent.setColorFilter(textColor);
                setWidgetProgress(progressValue);
                sb_widget.setProgress(0);
                tv_widget.setText(getResources().getString(R.string.transparent));
                sb_widget.setVisibility(View.GONE);
            } else {
                // Normal level, for example "5": the preview becomes widget6, the label reads "6"
                // plus the unit, and the seek bar moves to 5.
                isTransparent = false;
                iv_transparent.setImageResource(R.drawable.push_off_svg);
                iv_transparent.setColorFilter(disableTextColor);
                setWidgetProgress(Integer.parseInt(item.data3));
                sb_widget.setProgress(Integer.parseInt(item.data3));
            }
        }

        // "B" and "THEME" select their own rows; any other value, including empty or "W", falls
        // back to the W row being checked.
        if (CommonUtil.nvl(item.data6).equals("B")) {
            iv_widget_b.setImageResource(R.drawable.check_on_svg);
            iv_widget_w.setImageResource(R.drawable.check_off_svg);
            iv_widget_theme.setImageResource(R.drawable.check_off_svg);

            iv_widget_b.setColorFilter(color9);
            iv_widget_w.setColorFilter(color9);
            iv_widget_theme.setColorFilter(color9);
        } else if (CommonUtil.nvl(item.data6).equals("THEME")) {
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

        // 위젯 글꼴색 일때 선택색 표시
        try {
            // Color.parseColor throws on an empty or malformed string. The catch then leaves the
            // swatch at its layout color and selectColor0 at "", so the picker opens with no
            // starting color.
            String strLog = CommonUtil.nvl(item.data7);
            int widgetBgColor = Color.parseColor(strLog);
            // The swatch background must be a GradientDrawable for setColor to work; a failed cast
            // is swallowed by the same catch.
            GradientDrawable drawable0 = (GradientDrawable) iv_text_color_b.getBackground();
            drawable0.setColor(widgetBgColor);
            selectColor0 = CommonUtil.nvl(strLog);
        } catch (Exception ignore) {
        }

        try {
            // Same handling for the second swatch, which is backed by data8 and selectColor1.
            String strLog = CommonUtil.nvl(item.data8);
            int widgetBgColor = Color.parseColor(strLog);
            GradientDrawable drawable0 = (GradientDrawable) iv_text_color_w.getBackground();
            drawable0.setColor(widgetBgColor);
            selectColor1 = CommonUtil.nvl(strLog);
        } catch (Exception ignore) {
        }

        try {
            // Font-size codes match what the dialog buttons write: "4" very large, "2" large, "1"
            // small. Anything else, including the "0" that the normal button writes, shows as
            // normal.
            if (CommonUtil.nvl(item.data14).equals("4")) {
                tv_font_size_w_value.setText(R.string.cal_font_size_vl);
            } else if (CommonUtil.nvl(item.data14).equals("2")) {
                tv_font_size_w_value.setText(R.string.cal_font_size_l);
            } else if (CommonUtil.nvl(item.data14).equals("1")) {
                tv_font_size_w_value.setText(R.string.cal_font_size_s);
            } else {
                tv_font_size_w_value.setText(R.string.cal_font_size_n);
            }
            // The chevron is set inside the same try, so an exception while setting the size label
            // also skips tinting it.
            iv_next.setImageResource(R.drawable.next_svg);
            iv_next.setColorFilter(color9);
        } catch (Exception ignore) {
        }

        //리스너 설정
        setOnClickEvent();
        // Registers the color-picker launcher. showColorSelectPicker depends on
        // launcher_ColorSelect being set, which happens only here.
        setResultLauncher();

        //탭메뉴 구성
        setTabMenu(4);
        // Index 4 is the D-day tab in the order setTabMenu builds, so this screen starts with its
        // own tab marked and scrolled to.
        tabs.setPosition(4);
    }

    //탭메뉴 구성
    private void setTabMenu(int flag) {
        // 메인 탭 메뉴 설정
        ArrayList<MultiItem> mainTabMenuArr = new ArrayList<>();
        // Builds six tab entries in fixed order: line, dot, today, memo, D-day, ledger. Only the
        // entry whose index equals flag gets data2 "Y"; a flag outside 0 to 5 leaves none marked.
        // The local item hides the field of the same name.
        MultiItem item = new MultiItem();
        item.data1 = getResources().getString(R.string.line_type_name);
        if (flag == 0) {
            item.data2 = "Y";
        } else {
            item.data2 = "";
        }
        mainTabMenuArr.add(item);
        MultiItem item2 = new MultiItem();
        item2.data1 = getResources().getString(R.string.dot_type_name);
        if (flag == 1) {
            item2.data2 = "Y";
        } else {
            item2.data2 = "";
        }
        mainTabMenuArr.add(item2);
        MultiItem item3 = new MultiItem();
        item3.data1 = getResources().getString(R.string.today_type_name);
        if (flag == 2) {
            item3.data2 = "Y";
        } else {
            item3.data2 = "";
        }
        mainTabMenuArr.add(item3);
        MultiItem item4 = new MultiItem();
        item4.data1 = getResources().getString(R.string.memo_type_name);
        if (flag == 3) {
            item4.data2 = "Y";
        } else {
            item4.data2 = "";
        }
        mainTabMenuArr.add(item4);
        MultiItem item5 = new MultiItem();
        item5.data1 = getResources().getString(R.string.dday_type_name);
        if (flag == 4) {
            item5.data2 = "Y";
        } else {
            item5.data2 = "";
        }
        mainTabMenuArr.add(item5);
        MultiItem item6 = new MultiItem();
        item6.data1 = getResources().getString(R.string.ledger_type_name);
        if (flag == 5) {
            item6.data2 = "Y";
        } else {
            item6.data2 = "";
        }
        mainTabMenuArr.add(item6);
        // Replaces the strip's whole entry list on each call, so re-marking a tab means rebuilding
        // all six.
        tabs.setMultiItemArr(mainTabMenuArr); // 탭 메뉴 설정
        // Re-attaching the handler on every rebuild keeps tab taps routed to mHandler after
        // setMultiItemArr.
        tabs.setHandler(mHandler); // 핸들러 설정
    }

    // Handler Create
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        // For any tab except 4, this re-marks the strip, opens that tab's settings screen with
        // CLEAR_TOP and SINGLE_TOP, suppresses the transition, and finishes this screen so the
        // switch looks in place. Finishing triggers onPause, which refreshes the widgets with the
        // saved settings.
        @Override
        public void handleMessage(Message msg) {
            // MSG_TAB_SELECT carries the tapped tab position in arg2.
            switch (msg.what) {
                case SimplePagerSlidingTabStrip.MSG_TAB_SELECT:
                    int pos = msg.arg2;
                    // Rebuilding the tab entries first makes the strip show the new selection
                    // before the next screen replaces this one.
                    setTabMenu(pos);
                    if (pos == 0) {
                        Intent intent = new Intent(WidgetDdaySettingActivity.this, WidgetLineSettingActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        // overridePendingTransition(0, 0) removes the open and close animations
                        // for the swap.
                        overridePendingTransition(0, 0);
                        // finish keeps only one widget settings screen on the back stack.
                        finish();
                    } else if (pos == 1) {
                        Intent intent = new Intent(WidgetDdaySettingActivity.this, WidgetDotSettingActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finish();
                    } else if (pos == 2) {
                        Intent intent = new Intent(WidgetDdaySettingActivity.this, WidgetTodaySettingActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finish();
                    } else if (pos == 3) {
                        Intent intent = new Intent(WidgetDdaySettingActivity.this, WidgetMemoSettingActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finish();
                    } else if (pos == 4) {
                        // 현재 화면(D-day)
                    } else if (pos == 5) {
                        // Ledger tab, index 5, the last entry that setTabMenu builds.
                        Intent intent = new Intent(WidgetDdaySettingActivity.this, WidgetLedgerSettingActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finish();
                    }
                    // Messages other than MSG_TAB_SELECT are ignored.
                    break;
            }
        }
    };
    /**********************************************************************************************
     * 공통 함수
     **********************************************************************************************/
    /* 컨트롤 폰트 및 색 적용 */
    private void setFontStyle() {
        // 폰트 설정
        CommonUtil.setFontTypeBold(this, tv_title, 16);
        // Text sizes are passed through CommonUtil, which applies the app's chosen font family
        // along with the size.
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

        // 컬러 설정
        UserManager useManager = UserManager.getInstance();
        // Only iconType, bgColor, textColor, disableTextColor, alertDialogColor and color9 are
        // kept in fields for later handlers; the remaining values live only inside this method.
        int isDarkMode = UserManager.isDarkMode; // 다크영역인지 여부
        iconType = UserManager.iconType; // 기본 아이콘색
        bgColor = UserManager.bgColor; // 앱 배경컬러
        textColor = UserManager.textColor; // 앱 글씨색
        int pointTextColor = UserManager.pointTextColor; // 글씨 강조1
        int pointBgColor = UserManager.pointBgColor; // 글씨 강조1 백그라운드
        disableTextColor = UserManager.disableTextColor; // 비활성 글씨색
        int satTextColor = UserManager.satTextColor; // 토요일 글씨색
        int sunTextColor = UserManager.sunTextColor; // 일요일 글씨색
        alertDialogColor = UserManager.alertDialogColor; // 팝업 색
        int lineColor = UserManager.lineColor; // 선
        int focusTextColor = UserManager.focusTextColor; // 글씨 강조 2
        int statusTextColor = UserManager.statusTextColor; // 상태바 글씨색
        int color1 = UserManager.color1; // 색1
        int color2 = UserManager.color2; // 색2
        int color3 = UserManager.color3; // 색3
        int color4 = UserManager.color4; // 색4
        int color5 = UserManager.color5; // 색5
        int color6 = UserManager.color6; // 색6
        int color7 = UserManager.color7; // 색7
        int color8 = UserManager.color8; // 색8
        color9 = UserManager.color9; // 색9
        int color10 = UserManager.color10; // 색10
        int color11 = UserManager.color11; // 색11
        int color12 = UserManager.color12; // 색12
        int color13 = UserManager.color13; // 색13
        int color14 = UserManager.color14; // 색14
        int color15 = UserManager.color15; // 색15
        int color16 = UserManager.color16; // 16
        int color17 = UserManager.color17; // 17
        int color18 = UserManager.color18; // 18
        int color19 = UserManager.color19; // 19
        int color20 = UserManager.color20; // 20
        int color25 = UserManager.color25; // 25

        try {
            // 상태바 색 및 글씨색 설정
            Window window = getWindow();
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to take effect,
            // so the status bar matches the screen background.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);
            // Light status-bar icons only exist from API 23. From API 30 they go through
            // WindowInsetsController; API 23 to 29 use setSystemUiVisibility. Below 23 only the
            // bar color changes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    final WindowInsetsController insetsController = getWindow().getDecorView().getWindowInsetsController();
                    // A statusTextColor of 0 turns on APPEARANCE_LIGHT_STATUS_BARS, meaning dark
                    // icons for a light bar; any other value clears that bit through the mask.
                    if (statusTextColor == 0) {
                        insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    } else {
                        insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                } else {
                    if (statusTextColor == 0) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        // setSystemUiVisibility(0) clears every system UI flag, not just the
                        // light-status-bar flag.
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }
        } catch (Exception ignore) {
        }

        // Applies the theme colors loaded above to the root, title bar, labels, section headers
        // and dividers.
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
     * Payment status is read again on each resume, so returning from PaymentActivity takes effect
     * at once. The premium guide is only ever hidden here.
     */
    @Override
    public void onResume() {
        super.onResume();

        // 결제여부 체크
        isPayment = CommonUtil.paymentCheck(this);
        // 결제 돼있으면
        if (isPayment) {
            tv_premium_guide.setVisibility(View.GONE);
        }
    }

    /**
     * Any departure from the foreground sends the widget refresh broadcast: back, tab switch,
     * opening the color picker or the payment screen. Setting changes saved without their own
     * broadcast reach the widgets at this point.
     */
    @Override
    protected void onPause() {
        super.onPause();
        widgetUpdate();
    }

    /* 클릭 이벤트 설정 */
    private void setOnClickEvent() {
        // 백버튼
        rl_back.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View v) {
                                           // Leaving through finish also passes through onPause
                                           // and its widget refresh.
                                           finish();
                                       }
                                   }
        );

        // 글자크기
        ll_font_size_w.setOnClickListener(new View.OnClickListener() {
                                              // Builds a fresh dialog from select_dialog2 on each
                                              // tap. It offers four sizes plus cancel, and the
                                              // sixth button is hidden.
                                              public void onClick(View v) {
                                                  LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                                  View dialogView = inflater.inflate(R.layout.select_dialog2, (ViewGroup) findViewById(R.id.popup_root));
                                                  TextView tv_title = (TextView) dialogView.findViewById(R.id.tv_title);
                                                  TextView tv_btn1 = (TextView) dialogView.findViewById(R.id.tv_btn1);
                                                  TextView tv_btn2 = (TextView) dialogView.findViewById(R.id.tv_btn2);
                                                  TextView tv_btn3 = (TextView) dialogView.findViewById(R.id.tv_btn3);
                                                  TextView tv_btn4 = (TextView) dialogView.findViewById(R.id.tv_btn4);
                                                  TextView tv_btn5 = (TextView) dialogView.findViewById(R.id.tv_btn5);
                                                  TextView tv_btn6 = (TextView) dialogView.findViewById(R.id.tv_btn6);
                                                  LinearLayout ll_body = (LinearLayout) dialogView.findViewById(R.id.ll_body);
                                                  CommonUtil.setFontTypeBold(WidgetDdaySettingActivity.this, tv_title, 17);
                                                  CommonUtil.setFontType(WidgetDdaySettingActivity.this, tv_btn1, 15);
                                                  CommonUtil.setFontType(WidgetDdaySettingActivity.this, tv_btn2, 15);
                                                  CommonUtil.setFontType(WidgetDdaySettingActivity.this, tv_btn3, 15);
                                                  CommonUtil.setFontType(WidgetDdaySettingActivity.this, tv_btn4, 15);
                                                  CommonUtil.setFontType(WidgetDdaySettingActivity.this, tv_btn5, 15);
                                                  CommonUtil.setFontType(WidgetDdaySettingActivity.this, tv_btn6, 15);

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

                                                  // R.style.AppDialog is a style resource id; it is
                                                  // passed as the builder's theme.
                                                  int themeColor = R.style.AppDialog;

                                                  try {
                                                      // The dialog body is recolored to the screen
                                                      // background; if the background is not a
                                                      // GradientDrawable the exception is ignored and the
                                                      // layout color stays.
                                                      GradientDrawable gradientDrawable = (GradientDrawable) ll_body.getBackground();
                                                      gradientDrawable.setColor(bgColor);
                                                  } catch (Exception e0) {
                                                  }

                                                  //다이얼로그 생성
                                                  AlertDialog.Builder builder = new AlertDialog.Builder(WidgetDdaySettingActivity.this, themeColor);
                                                  builder.setView(dialogView);
                                                  // Stored in the field so the button listeners below
                                                  // can dismiss it.
                                                  ad = builder.create();
                                                  try {
                                                      // The transparent window background lets the body's
                                                      // shape show its own corners. requestFeature must
                                                      // run before show, so these window calls come first.
                                                      ad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                      ad.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                                                      WindowManager.LayoutParams wmlp = ad.getWindow().getAttributes();
                                                      wmlp.windowAnimations = R.style.DialogAnimationStyle;
                                                  } catch (Exception e0) {
                                                  }
                                                  ad.show();
                                                  // This soft-input mode is applied after show, once
                                                  // the dialog window exists.
                                                  ad.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

                                                  //버튼 클릭 동작
                                                  tv_btn1.setOnClickListener(new View.OnClickListener() {
                                                                                 public void onClick(View v) {
                                                                                     // Each size button writes its code, updates the row
                                                                                     // label, saves the row, refreshes the widgets at
                                                                                     // once instead of waiting for onPause, and closes
                                                                                     // the dialog.
                                                                                     item.data14 = "4";
                                                                                     tv_font_size_w_value.setText(getResources().getString(R.string.cal_font_size_vl));
                                                                                     sqliteProc.setWidgetSetting(item);
                                                                                     widgetUpdate();
                                                                                     ad.dismiss();
                                                                                 }
                                                                             }
                                                  );
                                                  tv_btn2.setOnClickListener(new View.OnClickListener() {
                                                                                 public void onClick(View v) {
                                                                                     item.data14 = "2";
                                                                                     tv_font_size_w_value.setText(getResources().getString(R.string.cal_font_size_l));
                                                                                     sqliteProc.setWidgetSetting(item);
                                                                                     widgetUpdate();
                                                                                     ad.dismiss();
                                                                                 }
                                                                             }
                                                  );
                                                  tv_btn3.setOnClickListener(new View.OnClickListener() {
                                                                                 public void onClick(View v) {
                                                                                     // Normal size is saved as "0"; onCreate shows any
                                                                                     // unlisted code as normal, so "0" and an empty value
                                                                                     // display the same.
                                                                                     item.data14 = "0";
                                                                                     tv_font_size_w_value.setText(getResources().getString(R.string.cal_font_size_n));
                                                                                     sqliteProc.setWidgetSetting(item);
                                                                                     widgetUpdate();
                                                                                     ad.dismiss();
                                                                                 }
                                                                             }
                                                  );
                                                  tv_btn4.setOnClickListener(new View.OnClickListener() {
                                                                                 public void onClick(View v) {
                                                                                     item.data14 = "1";
                                                                                     tv_font_size_w_value.setText(getResources().getString(R.string.cal_font_size_s));
                                                                                     sqliteProc.setWidgetSetting(item);
                                                                                     widgetUpdate();
                                                                                     ad.dismiss();
                                                                                 }
                                                                             }
                                                  );
                                                  // Cancel only closes the dialog; item and the
                                                  // database are untouched.
                                                  tv_btn5.setOnClickListener(new View.OnClickListener() {
                                                                                 public void onClick(View v) {
                                                                                     ad.dismiss();
                                                                                 }
                                                                             }
                                                  );
                                              }
                                          }
        );

        // 위젯 글꼴색 - 어두운색
        rl_text_color_b.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   // Slot 0 opens the picker for every user; only slot
                                                   // 1 is premium-gated.
                                                   showColorSelectPicker(0);
                                               }
                                           }
        );

        // 위젯 글꼴색 - 밝은색
        rl_text_color_w.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   // Unpaid users get a confirm dialog instead. OK
                                                   // opens PaymentActivity, and the return keeps the
                                                   // picker closed either way.
                                                   if (!isPayment) {
                                                       SelectYnDialog selectYnDialog = SelectYnDialog.newInstance(1, "", "", getResources().getString(R.string.widget_w_bg_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                                                       selectYnDialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                                                           public void onSelectOk() {
                                                               Intent intent = new Intent(WidgetDdaySettingActivity.this, PaymentActivity.class);
                                                               intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                               startActivity(intent);
                                                           }

                                                           public void onSelectCancel() {
                                                           }

                                                           public void onCancel() {
                                                           }
                                                       });
                                                       selectYnDialog.show(getSupportFragmentManager(), "SelectYnDialog");
                                                       return;
                                                   }

                                                   // Paid path: slot 1 edits data8 and selectColor1
                                                   // through the picker result.
                                                   showColorSelectPicker(1);
                                               }
                                           }
        );

        // 위젯 설정 불투명도
        sb_widget.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                                 @Override
                                                 public void onStartTrackingTouch(SeekBar seekBar) {
                                                 }

                                                 // Free users can keep only the two ends of the
                                                 // range. On release, a level above 6 snaps to 13
                                                 // (shown as "14") and anything from 0 to 6 snaps to
                                                 // 0 (shown as "1"). The snapped value is saved here
                                                 // because setWidgetProgress does not save for unpaid
                                                 // users.
                                                 @Override
                                                 public void onStopTrackingTouch(SeekBar seekBar) {
                                                     if (!isPayment) {
                                                         if (progressValue > 6) {
                                                             tv_widget.setText("14 " + getResources().getString(R.string.widget_unit));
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

                                                 // Moves are ignored while progressValue is 100.
                                                 // Without this, sb_widget.setProgress(0) during the
                                                 // transparent toggle would replace the transparent
                                                 // state with step 0.
                                                 @Override
                                                 public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                                     // 투명으로 설정하고 불투명도 변경 시
                                                     if (progressValue == 100) {
                                                     } else {
                                                         // For paid users each step is saved immediately
                                                         // through setWidgetProgress; for others it only
                                                         // updates the preview and label.
                                                         setWidgetProgress(progress);
                                                     }
                                                 }
                                             }
        );

        // 위젯 배경색
        rl_widget_b.setOnClickListener(new View.OnClickListener() {
                                           // Background choices save right away; the widgets
                                           // refresh on the next onPause.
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
                                       }
        );

        rl_widget_w.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               // The W background is open to all users and is also
                                               // what any unrecognized stored data6 displays as.
                                               item.data6 = "W";
                                               iv_widget_w.setImageResource(R.drawable.check_on_svg);
                                               iv_widget_b.setImageResource(R.drawable.check_off_svg);
                                               iv_widget_theme.setImageResource(R.drawable.check_off_svg);

                                               iv_widget_w.setColorFilter(color9);
                                               iv_widget_b.setColorFilter(color9);
                                               iv_widget_theme.setColorFilter(color9);

                                               sqliteProc.setWidgetSetting(item);
                                           }
                                       }
        );

        rl_widget_theme.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   // The theme background is premium-only; unpaid users
                                                   // get the payment prompt and nothing changes.
                                                   if (!isPayment) {
                                                       SelectYnDialog selectYnDialog = SelectYnDialog.newInstance(1, "", "", getResources().getString(R.string.widget_theme_bg_color_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                                                       selectYnDialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                                                           public void onSelectOk() {
                                                               Intent intent = new Intent(WidgetDdaySettingActivity.this, PaymentActivity.class);
                                                               intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                               startActivity(intent);
                                                           }

                                                           public void onSelectCancel() {
                                                           }

                                                           public void onCancel() {
                                                           }
                                                       });
                                                       selectYnDialog.show(getSupportFragmentManager(), "SelectYnDialog");
                                                       return;
                                                   }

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
        );

        // 배경색 투명으로
        rl_transparent.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View v) {
                                                  // Toggling transparency is premium-only. Past this
                                                  // check isPayment is true, so setWidgetProgress
                                                  // below saves data3.
                                                  if (!isPayment) {
                                                      SelectYnDialog selectYnDialog = SelectYnDialog.newInstance(1, "", "", getResources().getString(R.string.widget_trans_payment_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                                                      selectYnDialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                                                          public void onSelectOk() {
                                                              Intent intent = new Intent(WidgetDdaySettingActivity.this, PaymentActivity.class);
                                                              intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                              startActivity(intent);
                                                          }

                                                          public void onSelectCancel() {
                                                          }

                                                          public void onCancel() {
                                                          }
                                                      });
                                                      selectYnDialog.show(getSupportFragmentManager(), "SelectYnDialog");
                                                      return;
                                                  }

                                                  // Turning transparency off: a level of 100 becomes
                                                  // 6. sb_widget.setProgress(6) passes through
                                                  // onProgressChanged, and setWidgetProgress(6)
                                                  // relabels. For example, the text first set to "6"
                                                  // plus the unit ends as "7" plus the unit with image
                                                  // widget7.
                                                  if (isTransparent) {
                                                      isTransparent = false;
                                                      if (progressValue == 100) {
                                                          progressValue = 6;
                                                      }
                                                      iv_transparent.setImageResource(R.drawable.push_off_svg);
                                                      iv_transparent.setColorFilter(disableTextColor);
                                                      tv_widget.setText(progressValue + " " + getResources().getString(R.string.widget_unit));
                                                      sb_widget.setProgress(progressValue);
                                                      setWidgetProgress(progressValue);
                                                      sb_widget.setVisibility(View.VISIBLE);
                                                  } else {
                                                      // Turning it on: progressValue is set to 100 before
                                                      // setProgress(0), so onProgressChanged ignores that
                                                      // move. setWidgetProgress(100) then shows widget0
                                                      // and saves "100".
                                                      isTransparent = true;
                                                      progressValue = 100;
                                                      iv_transparent.setImageResource(R.drawable.push_on_svg);
                                                      iv_transparent.setColorFilter(textColor);
                                                      sb_widget.setProgress(0);
                                                      setWidgetProgress(progressValue);
                                                      tv_widget.setText(getResources().getString(R.string.transparent));
                                                      sb_widget.setVisibility(View.GONE);
                                                  }
                                              }
                                          }
        );
    }

    /* 위젯 progress 적용 */
    private void setWidgetProgress(int progress) {
        // Levels 0 to 13 each pick a preview image, widget1 through widgetf. 100 picks widget0 in
        // the second check, and any other value leaves the image unchanged. The label is the level
        // plus one, for example 13 becomes "14" plus the unit, except 100, which reads "0".
        if (progress == 0) {
            iv_widget.setImageResource(R.drawable.widget1);
        } else if (progress == 1) {
            iv_widget.setImageResource(R.drawable.widget2);
        } else if (progress == 2) {
            iv_widget.setImageResource(R.drawable.widget3);
        } else if (progress == 3) {
            iv_widget.setImageResource(R.drawable.widget4);
        } else if (progress == 4) {
            iv_widget.setImageResource(R.drawable.widget5);
        } else if (progress == 5) {
            iv_widget.setImageResource(R.drawable.widget6);
        } else if (progress == 6) {
            iv_widget.setImageResource(R.drawable.widget7);
        } else if (progress == 7) {
            iv_widget.setImageResource(R.drawable.widget8);
        } else if (progress == 8) {
            iv_widget.setImageResource(R.drawable.widget9);
        } else if (progress == 9) {
            iv_widget.setImageResource(R.drawable.widgeta);
        } else if (progress == 10) {
            iv_widget.setImageResource(R.drawable.widgetb);
        } else if (progress == 11) {
            iv_widget.setImageResource(R.drawable.widgetc);
        } else if (progress == 12) {
            iv_widget.setImageResource(R.drawable.widgetd);
        } else if (progress == 13) {
            iv_widget.setImageResource(R.drawable.widgetf);
        }
        if (progress == 100) {
            iv_widget.setImageResource(R.drawable.widget0);
            tv_widget.setText("0 " + getResources().getString(R.string.widget_unit));
        } else {
            tv_widget.setText((progress + 1) + " " + getResources().getString(R.string.widget_unit));
        }

        // Every rendered level becomes the current one, including 100, which is what makes
        // onProgressChanged skip later moves.
        progressValue = progress;

        // Unpaid users are saved only by onStopTrackingTouch, so intermediate drag positions never
        // reach the database for them.
        if (isPayment) {
            item.data3 = progressValue + "";
            sqliteProc.setWidgetSetting(item);
        }
    }

    // 컬러 선택 창 표시
    private void showColorSelectPicker(int flag) {
        // Stored in the field because the result callback needs to know which swatch to update.
        colorFlag = flag;
        String selectColor = "";
        // The picker starts from the swatch's current hex string; a flag other than 0 or 1 passes
        // "".
        if (flag == 0) {
            selectColor = CommonUtil.nvl(selectColor0);
        } else if (flag == 1) {
            selectColor = CommonUtil.nvl(selectColor1);
        }
        Intent intent = new Intent(WidgetDdaySettingActivity.this, ColorSelectActivity.class);
        // 이전 액티비티가 메모리에 존재하는 경우 기존의 것을 모두 삭제 후 액티비티를 실행함.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("isClearColor", false); // 색 되돌림 버튼 여부
        intent.putExtra("isTextColor", false); // 텍스트 색깔 선택 여부
        intent.putExtra("isClearMenu", false); // 선택 삭제 메뉴 생성 여부
        intent.putExtra("titleName", ""); // 배경 색 선택 텍스트
        intent.putExtra("saveName", getResources().getString(R.string.ok)); // 적용 or 저장 텍스트
        intent.putExtra("color", CommonUtil.nvl(selectColor)); // 선택한 배경 색
        intent.putExtra("textColor", ""); // 선택한 텍스트 색
        intent.putExtra("isBgAndTextColorCustom", false); // 텍스트 색 직접 설정 여부
        // pageFlag and widgetFlag tell ColorSelectActivity it was opened from a widget screen and
        // for which slot; the returned color is still routed by colorFlag.
        intent.putExtra("pageFlag", "WIDGET"); // 호출 화면 구분
        intent.putExtra("widgetFlag", flag); // 텍스트 색인지 확인하기 위한 flag
        // The launcher must already be registered, which setResultLauncher does in onCreate.
        launcher_ColorSelect.launch(intent);
        // Replaces the default transition with a fade.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    // 색 선택 처리
    private void selectColorProc(int flag, int color) {
        // 위젯 글자 배경색
        if (flag == 0) {
            // 선택한 컬러값으로 처리
            String strLog = String.format("#%06X", (0xFFFFFF & color));
            // The color is masked to its low 24 bits before formatting, dropping alpha. For
            // example 0xFF112233 becomes "#112233", which Color.parseColor reads back as opaque.
            item.data7 = strLog;
            try {
                // The swatch recolor is best-effort; a non-GradientDrawable background is ignored,
                // but item.data7 is still saved below.
                GradientDrawable drawable0 = (GradientDrawable) iv_text_color_b.getBackground();
                drawable0.setColor(color);
            } catch (Exception e) {
            }
        }
        // 위젯 글자 텍스트색
        else if (flag == 1) {
            // 선택한 컬러값으로 처리
            String strLog = String.format("#%06X", (0xFFFFFF & color));
            // Same handling for the text-color slot, which stores its hex string in data8.
            item.data8 = strLog;
            try {
                // Flags other than 0 and 1 change no field, so for them only the save at the end
                // runs, writing item as it stands.
                GradientDrawable drawable0 = (GradientDrawable) iv_text_color_w.getBackground();
                drawable0.setColor(color);
            } catch (Exception e) {
            }
        }

        // 적용 후 DB 등록
        sqliteProc.setWidgetSetting(item);
    }

    // 컬러 선택 리절트스크립터
    public void setResultLauncher() {

        // ColorSelectActivity 가져오기
        launcher_ColorSelect = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    // Only RESULT_OK is handled; a cancelled picker leaves the swatches and the
                    // database unchanged.
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            // getData is read without a null check; a RESULT_OK reply is expected
                            // to carry a "color" extra.
                            String title = result.getData().getStringExtra("color");
                            // 색 초기화
                            if (CommonUtil.nvl(title).equals("-200")) {
                                // 위젯 글자 배경색
                                if (colorFlag == 0) {
                                    int colorDefault = CommonUtil.getColor(WidgetDdaySettingActivity.this, R.color.foreground_full);
                                    selectColorProc(colorFlag, colorDefault);
                                    // selectColor0 is taken from data7 after formatting, so the
                                    // picker's next starting color is the reset color as a
                                    // "#RRGGBB" string.
                                    selectColor0 = CommonUtil.nvl(item.data7);
                                }
                                // 위젯 글자 텍스트색
                                else if (colorFlag == 1) {
                                    int colorDefault = CommonUtil.getColor(WidgetDdaySettingActivity.this, R.color.foreground_full_black);
                                    selectColorProc(colorFlag, colorDefault);
                                    selectColor1 = CommonUtil.nvl(item.data8);
                                } else if (colorFlag == 100) {
                                    selectColorProc(colorFlag, 0);
                                } else if (colorFlag == 200) {
                                    int colorDefault = CommonUtil.getColor(WidgetDdaySettingActivity.this, R.color.foreground_full);
                                    selectColorProc(colorFlag, colorDefault);
                                } else if (colorFlag == 300) {
                                    int colorDefault = CommonUtil.getColor(WidgetDdaySettingActivity.this, R.color.foreground_full_black);
                                    selectColorProc(colorFlag, colorDefault);
                                }
                            } else {
                                try {
                                    // An empty color string is ignored. A non-empty one is
                                    // remembered as the slot's starting color before parsing; if
                                    // Color.parseColor then throws, nothing is saved.
                                    if (!CommonUtil.nvl(title).equals("")) {
                                        // 위젯 글자 배경색
                                        if (colorFlag == 0) {
                                            selectColor0 = CommonUtil.nvl(title);
                                        }
                                        // 위젯 글자 텍스트색
                                        else if (colorFlag == 1) {
                                            selectColor1 = CommonUtil.nvl(title);
                                        }

                                        // Parsing happens only after the string passes the empty
                                        // check, so an empty result never reaches
                                        // Color.parseColor.
                                        int color = Color.parseColor(title);
                                        selectColorProc(colorFlag, color);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                });
    }

    // 위젯 업데이트
    private void widgetUpdate() {
        // Each provider gets its own try so a failure for one widget type does not stop the rest.
        // The explicit intent carries ACTION_APPWIDGET_UPDATE and the ids of that provider's
        // placed instances, which the provider's update handling receives.
        try {
            Intent intent = new Intent(this, WidgetProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            // getAppWidgetIds returns an empty array when no instance of that provider is placed;
            // the broadcast is sent anyway.
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch (Exception ignore) {
        }

        try {
            // Line-style widgets are refreshed too, since one method serves all widget types.
            Intent intent = new Intent(this, WidgetProviderLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch (Exception ignore) {
        }

        try {
            // Today widget refresh; same explicit-broadcast pattern as above.
            Intent intent = new Intent(this, WidgetTodayProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetTodayProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch (Exception ignore) {
        }

        try {
            // Memo widget refresh.
            Intent intent = new Intent(this, WidgetMemoProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetMemoProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch (Exception ignore) {
        }

        try {
            // Refresh for the widget type this screen configures.
            Intent intent = new Intent(this, WidgetDdayProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetDdayProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch (Exception ignore) {
        }

        try {
            // 주간
            Intent intent = new Intent(this, WidgetProviderWeekLine.class);
            // The weekly and two-week line widgets follow, for seven provider broadcasts in all.
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderWeekLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch (Exception ignore) {
        }

        try {
            // 2주
            Intent intent = new Intent(this, WidgetProviderTwoWeeksLine.class);
            // The last broadcast targets the two-week line provider; its try/catch, like the
            // others, swallows any exception.
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderTwoWeeksLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch (Exception ignore) {
        }
    }
}
