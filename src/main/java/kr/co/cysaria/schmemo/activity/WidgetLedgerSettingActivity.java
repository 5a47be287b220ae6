/*
 * Lets the user configure the ledger home-screen widget: a preview level from 0 to 13 chosen on a
 * seek bar (or a transparent mode stored as 100), a B, W or THEME mode, two colors and a text-size
 * code. All of these live in one MultiItem row, which onCreate reads or creates; each change
 * writes it back through SQLiteProc. Click and seek-bar handlers update the preview and labels
 * before saving, and several options open a payment prompt when isPayment is false. Colors come
 * back from ColorSelectActivity through an activity-result launcher. A tab strip posts to mHandler
 * to switch to sibling widget screens, and widgetUpdate asks every widget provider to redraw on
 * pause and after a text-size pick.
 */
package kr.co.cysaria.schmemo.activity;

import android.annotation.SuppressLint;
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
import androidx.annotation.NonNull;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.WidgetDdayProvider;
import kr.co.cysaria.schmemo.WidgetLedgerProvider;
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

public class WidgetLedgerSettingActivity extends BaseActivity {
    private RelativeLayout rl_back;
    private TextView tv_title;
    private LinearLayout ll_transparent;
    private RelativeLayout rl_transparent;
    private ImageView iv_transparent;

    private ImageView iv_widget;
    private TextView tv_widget;
    private TextView tv_widget_b;
    private TextView tv_widget_w;
    private TextView tv_widget_theme;
    private TextView tv_text_color_w;
    private TextView tv_text_color_b;
    private TextView tv_transparent2;
    private TextView tv_premium_guide;
    private SeekBar sb_widget;
    private RelativeLayout rl_widget_b;
    private RelativeLayout rl_widget_w;
    private RelativeLayout rl_widget_theme;
    private RelativeLayout rl_text_color_b;
    private RelativeLayout rl_text_color_w;
    private ImageView iv_widget_b;
    private ImageView iv_widget_w;
    private ImageView iv_widget_theme;
    private ImageView iv_text_color_b;
    private ImageView iv_text_color_w;

    private LinearLayout ll_root;
    private ImageView iv_back;
    private TextView tv_font_size_w;
    private LinearLayout ll_font_size_w;

    private TextView tv_font_size_w_value;
    private ImageView iv_next;

    private LinearLayout ll_title;

    private TextView tv_sub_title1;
    private TextView tv_sub_title2;

    private LinearLayout ll_group_line1;
    private LinearLayout ll_group_line2;


    /**
     * Holds the most recent text-size dialog so that its button listeners can dismiss it; each tap
     * on the text-size row replaces it with a new dialog.
     */
    private AlertDialog ad;

    private SimplePagerSlidingTabStrip tabs;
    private LinearLayout tabs_line;


    /**
     * Created once in onCreate and used by every handler that saves item.
     */
    private SQLiteProc sqliteProc;           //DB

    /**
     * Refreshed in each onResume, so returning from PaymentActivity unlocks the paid options
     * without reopening the screen. Until the first onResume it is false, so calls made during
     * onCreate take the unpaid paths.
     */
    boolean isPayment = false;

    /**
     * Holds the current preview step: 0 to 13 for seek-bar positions, or 100 while transparent
     * mode is on. onProgressChanged reads it to decide whether seek-bar moves are ignored, and the
     * unpaid snap logic reads it to pick 0 or 13.
     */
    private int progressValue = 0;

    /**
     * The single LEDGER settings row. data3 holds the level, data6 the mode ("B", "W" or "THEME"),
     * data7 and data8 the two colors as "#RRGGBB", and data14 the text-size code. Every handler
     * mutates this instance and then saves the whole row.
     */
    private MultiItem item = new MultiItem();

    /**
     * Mirrors the state of the transparent switch; the rl_transparent handler flips it and the
     * switch icon together.
     */
    private boolean isTransparent = false;

    private int alertDialogColor = 0;		//다이얼로그 구분선 색상
    private int textColor = 0;				//제목 텍스트 색상
    private int disableTextColor = 0;        //비활성 글자색상
    private int color9 = 0;
    private int iconType = 0;                //가젯 아이콘 타입
    private int bgColor = 0;                //배경 색

    /**
     * Records which color slot the picker was opened for (0 for data7, 1 for data8). The result
     * callback receives only a color, so it relies on this field to know which slot to update.
     */
    private int colorFlag = 0;

    /**
     * Last known color string for the data7 slot. It is sent to the picker as the starting color
     * and updated when a pick or reset is applied.
     */
    private String selectColor0 = "";
    /**
     * The same as selectColor0, but for the data8 slot, which is opened only when isPayment is
     * true.
     */
    private String selectColor1 = "";

    /**
     * Assigned in setResultLauncher during onCreate and launched by showColorSelectPicker.
     */
    private ActivityResultLauncher<Intent> launcher_ColorSelect;

    /**
     * Binds views, loads or seeds the LEDGER row, reflects it in the controls, and only then
     * attaches listeners. Because listeners are attached last, the setProgress calls here do not
     * reach onProgressChanged. Because isPayment is still false, setWidgetProgress does not save
     * anything during this setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_ledger_setting);

        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_widget = (ImageView) findViewById(R.id.iv_widget);
        tv_widget = (TextView) findViewById(R.id.tv_widget);
        sb_widget = (SeekBar) findViewById(R.id.sb_widget);
        tv_premium_guide = (TextView) findViewById(R.id.tv_premium_guide);
        rl_widget_b = (RelativeLayout) findViewById(R.id.rl_widget_b);
        rl_widget_w = (RelativeLayout) findViewById(R.id.rl_widget_w);
        iv_widget_b = (ImageView) findViewById(R.id.iv_widget_b);
        iv_widget_w = (ImageView) findViewById(R.id.iv_widget_w);
        ll_transparent = (LinearLayout) findViewById(R.id.ll_transparent);
        rl_transparent = (RelativeLayout) findViewById(R.id.rl_transparent);
        iv_transparent = (ImageView) findViewById(R.id.iv_transparent);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_transparent2 = (TextView) findViewById(R.id.tv_transparent2);
        tv_widget_b = (TextView) findViewById(R.id.tv_widget_b);
        tv_widget_w = (TextView) findViewById(R.id.tv_widget_w);
        tv_text_color_w = (TextView) findViewById(R.id.tv_text_color_w);
        tv_text_color_b = (TextView) findViewById(R.id.tv_text_color_b);
        rl_text_color_b = (RelativeLayout) findViewById(R.id.rl_text_color_b);
        rl_text_color_w = (RelativeLayout) findViewById(R.id.rl_text_color_w);
        iv_text_color_b = (ImageView) findViewById(R.id.iv_text_color_b);
        iv_text_color_w = (ImageView) findViewById(R.id.iv_text_color_w);

        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        iv_back = (ImageView) findViewById(R.id.iv_back);

        ll_title = (LinearLayout) findViewById(R.id.ll_title);

        tabs = (SimplePagerSlidingTabStrip) findViewById(R.id.tabs);
        tabs_line = (LinearLayout) findViewById(R.id.tabs_line);

        ll_font_size_w = (LinearLayout) findViewById(R.id.ll_font_size_w);
        tv_font_size_w = (TextView) findViewById(R.id.tv_font_size_w);
        tv_font_size_w_value = (TextView) findViewById(R.id.tv_font_size_w_value);
        iv_next = (ImageView) findViewById(R.id.iv_next);

        tv_widget_theme = (TextView) findViewById(R.id.tv_widget_theme);
        iv_widget_theme = (ImageView) findViewById(R.id.iv_widget_theme);
        rl_widget_theme = (RelativeLayout) findViewById(R.id.rl_widget_theme);

        tv_sub_title1 = findViewById(R.id.tv_sub_title1);
        tv_sub_title2 = findViewById(R.id.tv_sub_title2);

        ll_group_line1 = findViewById(R.id.ll_group_line1);
        ll_group_line2 = findViewById(R.id.ll_group_line2);

        // Pads the root for the system bars so that content does not sit under the status or
        // navigation bar.
        InsetUtil.applySystemBarsPadding(ll_root);

        // Must run before the state-restoring code below, because it fills textColor,
        // disableTextColor and color9, which the switch and check icons are tinted with.
        setFontStyle();

        //DB
        sqliteProc = new SQLiteProc(this);

        // On first use no row exists yet. The fallback below writes a default row and then reads
        // it back, so that item always reflects what the database stored.
        item = sqliteProc.getWidgetSetting("LEDGER");
        if(item == null) {
            item = new MultiItem();

            item.data1 = "WIDGET_SETTING";        //type
            item.data2 = "LEDGER";                //widget type
            item.data3 = "13";                    //progress value
            item.data4 = "";
            item.data5 = "";
            item.data6 = "W";
            // Stores the color without alpha as six hex digits. For example, a color int
            // 0xFF112233 masked with 0xFFFFFF gives 0x112233, formatted as "#112233".
            // Color.parseColor later reads this back as an opaque color.
            item.data7 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(WidgetLedgerSettingActivity.this, R.color.foreground_full)));
            item.data8 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(WidgetLedgerSettingActivity.this, R.color.foreground_full_black)));
            item.data9 = "";
            item.data10 = "";
            item.data11 = "";
            item.data12 = "";
            item.data13 = "";
            item.data14 = "";
            item.data15 = "";
            item.data16 = "";
            item.data17 = "";
            item.data18 = "";
            item.data19 = "";
            item.data20 = "";

            // Inserted through setMultiInfo; later edits in this class go through setWidgetSetting
            // instead.
            sqliteProc.setMultiInfo(item);

            // Re-reads the row that was just inserted instead of keeping the local object, so the
            // fields match the stored row.
            item = sqliteProc.getWidgetSetting("LEDGER");
        }

        // An empty level falls back to step 0, shown as "1" unit. The seek bar itself keeps its
        // layout default in this branch.
        if(CommonUtil.nvl(item.data3).equals("")) {
            setWidgetProgress(0);

            progressValue = 0;

            isTransparent = false;
            iv_transparent.setImageResource(R.drawable.push_off_svg);
            iv_transparent.setColorFilter(disableTextColor);
        }else {

            // Integer.parseInt throws on a non-numeric data3. Nothing here catches that, so data3
            // must stay a decimal string.
            progressValue = Integer.parseInt(item.data3);

            // A stored 100 means transparent mode: the switch is shown on, the seek bar is hidden
            // and parked at 0, and the label reads the transparent string instead of a unit count.
            if(Integer.parseInt(item.data3) == 100){
                isTransparent = true;
                iv_transparent.setImageResource(R.drawable.push_on_svg);
                iv_transparent.setColorFilter(textColor);

                // setWidgetProgress(100) shows the widget0 preview and writes "0" units; the
                // setText two lines below then replaces that label with the transparent string.
                setWidgetProgress(progressValue);
                sb_widget.setProgress(0);
                tv_widget.setText(getResources().getString(R.string.transparent));
                sb_widget.setVisibility(View.GONE);
            }else {
                // Any other stored value is treated as a seek-bar step. For example, "6" selects
                // preview widget7, sets the label to "7" units and moves the thumb to 6.
                isTransparent = false;
                iv_transparent.setImageResource(R.drawable.push_off_svg);
                iv_transparent.setColorFilter(disableTextColor);

                setWidgetProgress(Integer.parseInt(item.data3));
                sb_widget.setProgress(Integer.parseInt(item.data3));
            }
        }

        // Marks one of the three mode checkmarks from data6. Anything other than "B" or "THEME",
        // including empty, shows "W" as selected, matching the seeded default.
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

        // Paints the data7 swatch. If the stored string is empty or malformed, parseColor throws
        // and the catch leaves both the swatch and selectColor0 unchanged.
        try {
            String selectColor = CommonUtil.nvl(item.data7);

            GradientDrawable bgShape = (GradientDrawable) iv_text_color_b.getBackground();
            bgShape.setColor(Color.parseColor(selectColor));

            // Remembered here so that the picker opens with this color preselected.
            selectColor0 = CommonUtil.nvl(selectColor);
        }catch (Exception e){

        }

        // Same as the block above, for data8 and the iv_text_color_w swatch.
        try{
            String selectColor = CommonUtil.nvl(item.data8);

            GradientDrawable bgShape = (GradientDrawable)iv_text_color_w.getBackground();
            bgShape.setColor(Color.parseColor(selectColor));

            selectColor1 = CommonUtil.nvl(selectColor);
        }catch (Exception e){

        }

        // Maps data14 to a label: "4" gives very large, "2" large, "0" normal and "1" small. Empty
        // or unknown codes show normal without changing data14.
        try{
            if(CommonUtil.nvl(item.data14).equals("1")){
                tv_font_size_w_value.setText(R.string.cal_font_size_s);
            }else if(CommonUtil.nvl(item.data14).equals("0")){
                tv_font_size_w_value.setText(R.string.cal_font_size_n);
            }else if(CommonUtil.nvl(item.data14).equals("2")){
                tv_font_size_w_value.setText(R.string.cal_font_size_l);
            }else if(CommonUtil.nvl(item.data14).equals("4")){
                tv_font_size_w_value.setText(R.string.cal_font_size_vl);
            }else{
                tv_font_size_w_value.setText(R.string.cal_font_size_n);
            }

            iv_next.setImageResource(R.drawable.next_svg);
            iv_next.setColorFilter(color9);
        }catch (Exception e){

        }

        // Listeners are attached only after the controls reflect the stored state, so restoring
        // that state does not trigger saves.
        setOnClickEvent();

        // registerForActivityResult has to be called before the activity reaches STARTED, which is
        // why it runs here in onCreate rather than on demand in showColorSelectPicker.
        setResultLauncher();

        // Position 5 is the ledger tab, the one this screen represents; setPosition on the next
        // line moves the strip's indicator to it as well.
        setTabMenu(5);

        tabs.setPosition(5);
    }

    /**
     * Builds the six tab entries in a fixed order (line, dot, today, memo, d-day, ledger). data1
     * is the title and data2 is "Y" only for the entry whose index equals position, which the
     * strip uses to mark the current tab.
     */
    private void setTabMenu(int position) {
        ArrayList<MultiItem> multiItemArr = new ArrayList<MultiItem>();

        MultiItem mInfo1 = new MultiItem();
        mInfo1.data1 = getResources().getString(R.string.line_type_name);
        // Each entry is compared against its own index from 0 to 5. A position outside that range
        // leaves every entry unmarked.
        if(position == 0){
            mInfo1.data2 = "Y";
        }else{
            mInfo1.data2 = "";
        }
        multiItemArr.add(mInfo1);

        MultiItem mInfo2 = new MultiItem();
        mInfo2.data1 = getResources().getString(R.string.dot_type_name);
        if(position == 1){
            mInfo2.data2 = "Y";
        }else{
            mInfo2.data2 = "";
        }
        multiItemArr.add(mInfo2);

        MultiItem mInfo3 = new MultiItem();
        mInfo3.data1 = getResources().getString(R.string.today_type_name);
        if(position == 2){
            mInfo3.data2 = "Y";
        }else{
            mInfo3.data2 = "";
        }
        multiItemArr.add(mInfo3);

        MultiItem mInfo4 = new MultiItem();
        mInfo4.data1 = getResources().getString(R.string.memo_type_name);
        if(position == 3){
            mInfo4.data2 = "Y";
        }else{
            mInfo4.data2 = "";
        }
        multiItemArr.add(mInfo4);

        MultiItem mInfo5 = new MultiItem();
        mInfo5.data1 = getResources().getString(R.string.dday_type_name);
        if(position == 4){
            mInfo5.data2 = "Y";
        }else{
            mInfo5.data2 = "";
        }
        multiItemArr.add(mInfo5);

        MultiItem mInfo6 = new MultiItem();
        mInfo6.data1 = getResources().getString(R.string.ledger_type_name);
        if(position == 5){
            mInfo6.data2 = "Y";
        }else{
            mInfo6.data2 = "";
        }
        multiItemArr.add(mInfo6);

        // The list is rebuilt from scratch on every call, so calling this again after a tab tap
        // replaces the previous marks.
        tabs.setMultiItemArr(multiItemArr);

        // The strip reports tab taps to mHandler as message MSG_TAB_SELECT, with the index in arg2.
        tabs.setHandler(mHandler);
    }

    /**
     * Applies fonts, copies the user's theme colors from UserManager and styles the screen with
     * them. textColor, disableTextColor, color9, bgColor, iconType and alertDialogColor are kept
     * in fields for later handlers; the rest are read into locals.
     */
    private void setFontStyle(){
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

        //색상
        int isDarkMode = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;

        bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        int pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        alertDialogColor = UserManager.getInstance().alertDialogColor;
        int lineColor = UserManager.getInstance().lineColor;
        int focusTextColor = UserManager.getInstance().focusTextColor;
        int statusTextColor = UserManager.getInstance().statusTextColor;

        int color1 = UserManager.getInstance().color1;
        int color2 = UserManager.getInstance().color2;
        int color3 = UserManager.getInstance().color3;
        int color4 = UserManager.getInstance().color4;
        int color5 = UserManager.getInstance().color5;
        int color6 = UserManager.getInstance().color6;
        int color7 = UserManager.getInstance().color7;
        int color8 = UserManager.getInstance().color8;
        color9 = UserManager.getInstance().color9;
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

        // Status-bar styling is wrapped so that a failure here does not stop the view coloring
        // that follows.
        try
        {
            Window window = this.getWindow();

            // Needed for setStatusBarColor to take effect, since the window must draw the system
            // bar background itself.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(bgColor);

            // Light status-bar icons cannot be controlled below API 23 (M), so on older versions
            // only the bar color is set.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M)
            {
                // API 30 (R) and later use WindowInsetsController; API 23 to 29 fall back to the
                // older setSystemUiVisibility flags.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                    WindowInsetsController wic = getWindow().getDecorView().getWindowInsetsController();
                    // statusTextColor 0 requests APPEARANCE_LIGHT_STATUS_BARS, meaning dark
                    // status-bar icons over a light bar; any other value clears that flag so the
                    // icons are light.
                    if (statusTextColor == 0) {
                        wic.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    } else {
                        wic.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                } else{
                    // The pre-R equivalent: SYSTEM_UI_FLAG_LIGHT_STATUS_BAR gives dark icons, and
                    // 0 resets the visibility flags.
                    if (statusTextColor == 0) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }

        }catch (Exception e){
        }

        // From here on, views are colored with the theme values read above. The dialog built in
        // the text-size handler reuses textColor and bgColor from these fields.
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
     * Runs after onCreate and again whenever the user returns, for example from PaymentActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        // From this point, setWidgetProgress saves progress and the paid-only handlers take their
        // unlocked branches.
        isPayment = CommonUtil.paymentCheck(WidgetLedgerSettingActivity.this);

        // The guide is hidden once payment is confirmed; nothing in this class makes it visible
        // again.
        if(isPayment){
            tv_premium_guide.setVisibility(View.GONE);
        }
    }

    /**
     * Leaving the screen, including through the back row or a tab switch, pushes the saved
     * settings to every widget.
     */
    @Override
    protected void onPause() {
        super.onPause();

        widgetUpdate();
    }

    /**
     * Attaches every listener. Each one that changes a setting edits item and saves it through
     * setWidgetSetting, so the database matches what the screen shows.
     */
    private void setOnClickEvent() {
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Opens a custom dialog with four size choices and a cancel button. The sixth button of
        // the shared select_dialog2 layout is hidden because it is not needed here.
        ll_font_size_w.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int themeColors = R.style.AppDialog;

                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View layout = inflater.inflate(R.layout.select_dialog2, (ViewGroup) findViewById(R.id.popup_root));

                TextView tv_title = (TextView) layout.findViewById(R.id.tv_title);
                TextView tv_btn1 = (TextView) layout.findViewById(R.id.tv_btn1);
                TextView tv_btn2 = (TextView) layout.findViewById(R.id.tv_btn2);
                TextView tv_btn3 = (TextView) layout.findViewById(R.id.tv_btn3);
                TextView tv_btn4 = (TextView) layout.findViewById(R.id.tv_btn4);
                TextView tv_btn5 = (TextView) layout.findViewById(R.id.tv_btn5);
                TextView tv_btn6 = (TextView) layout.findViewById(R.id.tv_btn6);
                LinearLayout ll_body = (LinearLayout) layout.findViewById(R.id.ll_body);

                CommonUtil.setFontTypeBold(WidgetLedgerSettingActivity.this, tv_title, 17);
                CommonUtil.setFontType(WidgetLedgerSettingActivity.this, tv_btn1, 15);
                CommonUtil.setFontType(WidgetLedgerSettingActivity.this, tv_btn2, 15);
                CommonUtil.setFontType(WidgetLedgerSettingActivity.this, tv_btn3, 15);
                CommonUtil.setFontType(WidgetLedgerSettingActivity.this, tv_btn4, 15);
                CommonUtil.setFontType(WidgetLedgerSettingActivity.this, tv_btn5, 15);
                CommonUtil.setFontType(WidgetLedgerSettingActivity.this, tv_btn6, 15);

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

                // Repaints the dialog body with the screen background. The cast fails if the
                // layout's background is not a GradientDrawable, and the catch then keeps the
                // layout's own color.
                try {
                    GradientDrawable bodyShape = (GradientDrawable)ll_body.getBackground();

                    bodyShape.setColor(bgColor);
                }catch (Exception e){

                }

                // A new AlertDialog is built for each tap and stored in ad, so the listeners below
                // dismiss the dialog that is currently showing.
                AlertDialog.Builder aLert = new AlertDialog.Builder(WidgetLedgerSettingActivity.this, themeColors);
                aLert.setView(layout);

                ad = aLert.create();

                try {
                    // The transparent window background lets the rounded body shape show. These
                    // tweaks are wrapped so that a failure still lets show() run.
                    ad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    ad.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                    ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
                }catch (Exception e){

                }
                ad.show();
                ad.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

                // Each size button writes its code into data14, updates the label, saves, and
                // refreshes the widgets right away instead of waiting for onPause. Codes: very
                // large is "4", large "2", normal "0", small "1".
                tv_btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // "4" must match the code that onCreate maps back to the very-large label.
                        item.data14 = "4";
                        tv_font_size_w_value.setText(getResources().getString(R.string.cal_font_size_vl));

                        sqliteProc.setWidgetSetting(item);

                        widgetUpdate();

                        ad.dismiss();
                    }
                });

                // Large writes "2", which onCreate maps back to the large label.
                tv_btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        item.data14 = "2";
                        tv_font_size_w_value.setText(getResources().getString(R.string.cal_font_size_l));

                        sqliteProc.setWidgetSetting(item);

                        widgetUpdate();

                        ad.dismiss();
                    }
                });

                // Normal writes "0", the same label that onCreate shows for empty or unknown
                // codes.
                tv_btn3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        item.data14 = "0";
                        tv_font_size_w_value.setText(getResources().getString(R.string.cal_font_size_n));

                        sqliteProc.setWidgetSetting(item);

                        widgetUpdate();

                        ad.dismiss();
                    }
                });

                // Small writes "1", which onCreate maps back to the small label.
                tv_btn4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        item.data14 = "1";
                        tv_font_size_w_value.setText(getResources().getString(R.string.cal_font_size_s));

                        sqliteProc.setWidgetSetting(item);

                        widgetUpdate();

                        ad.dismiss();
                    }
                });

                // Cancel closes the dialog without touching item or the database.
                tv_btn5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ad.dismiss();
                    }
                });
            }
        });

        // The data7 color slot is available without payment; the picker opens with flag 0.
        rl_text_color_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showColorSelectPicker(0);
            }
        });

        // The data8 color slot requires payment. Without it, a yes/no dialog is shown whose OK
        // button opens PaymentActivity, and no setting changes.
        rl_text_color_w.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(!isPayment) {
                    SelectYnDialog dlg = SelectYnDialog.newInstance(1, "", "", getResources().getString(R.string.widget_w_bg_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                    dlg.setListener(new SelectYnDialog.SelectYnDialogListener() {

                        @Override
                        public void onSelectOk() {
                            Intent paymentIntent = new Intent(WidgetLedgerSettingActivity.this, PaymentActivity.class);
                            paymentIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(paymentIntent);
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onSelectCancel() {

                        }
                    });
                    dlg.show(getSupportFragmentManager(), "SelectYnDialog");
                }else {
                    // Flag 1 makes the result callback write data8 and the iv_text_color_w swatch.
                    showColorSelectPicker(1);
                }

            }
        });

        // Paying users save on every progress change through setWidgetProgress. Unpaid users can
        // drag freely, but on release the value snaps to one of two allowed steps and only that
        // step is saved.
        sb_widget.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekbar) {
                // Unpaid snapping uses the step reached while dragging. For example, releasing at
                // 9 snaps to 13 ("14" units), and releasing at 4 snaps to 0 ("1" unit).
                if(!isPayment){
                    if(progressValue > 6){
                        tv_widget.setText("14 "+getResources().getString(R.string.widget_unit));
                        // If the thumb moves, setProgress calls onProgressChanged, which redraws
                        // the preview for 13 and updates progressValue. If the thumb is already at
                        // 13 no callback fires, so the setText above keeps the label right.
                        sb_widget.setProgress(13);

                        // Saved here explicitly, because setWidgetProgress does not save while
                        // isPayment is false.
                        item.data3 = "13";

                        sqliteProc.setWidgetSetting(item);
                    }else{
                        // The lower snap target, step 0, whose label is shown as "1" unit.
                        tv_widget.setText("1 "+getResources().getString(R.string.widget_unit));
                        sb_widget.setProgress(0);

                        item.data3 = "0";

                        sqliteProc.setWidgetSetting(item);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekbar) {
            }

            // Called both for user drags and for programmatic setProgress calls made after the
            // listener is attached.
            @Override
            public void onProgressChanged(SeekBar seekbar, int progresValue, boolean fromUser) {
                // While transparent mode holds 100, seek-bar changes are ignored. This is what
                // lets the transparent toggle call setProgress(0) without overwriting 100 with 0.
                if(progressValue != 100){
                    setWidgetProgress(progresValue);
                }
            }
        });

        // Selecting a mode moves the checkmark, saves data6, and leaves the other settings in item
        // untouched.
        rl_widget_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
            public void onClick(View view) {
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

        // THEME mode requires payment. Without it, the payment prompt appears and data6 keeps its
        // previous value.
        rl_widget_theme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!isPayment){
                    SelectYnDialog dlg = SelectYnDialog.newInstance(1, "", "", getResources().getString(R.string.widget_theme_bg_color_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                    dlg.setListener(new SelectYnDialog.SelectYnDialogListener() {

                        @Override
                        public void onSelectOk() {
                            Intent paymentIntent = new Intent(WidgetLedgerSettingActivity.this, PaymentActivity.class);
                            paymentIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(paymentIntent);
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onSelectCancel() {

                        }
                    });
                    dlg.show(getSupportFragmentManager(), "SelectYnDialog");
                }else{
                    // The same marking as in onCreate's THEME branch, so a later restart shows the
                    // same checkmark.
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

        // Switches transparent mode for paying users; unpaid users get the payment prompt instead.
        // Turning it on stores level 100 and hides the seek bar; turning it off restores a
        // seek-bar step and shows the bar again.
        rl_transparent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!isPayment){
                    SelectYnDialog dlg = SelectYnDialog.newInstance(1, "", "", getResources().getString(R.string.widget_trans_payment_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                    dlg.setListener(new SelectYnDialog.SelectYnDialogListener() {

                        @Override
                        public void onSelectOk() {
                            Intent paymentIntent = new Intent(WidgetLedgerSettingActivity.this, PaymentActivity.class);
                            paymentIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(paymentIntent);
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onSelectCancel() {

                        }
                    });
                    dlg.show(getSupportFragmentManager(), "SelectYnDialog");
                }else{
                    // Turning transparency off: a stored 100 is replaced by step 6. Any other
                    // value, such as a level set earlier in the session, is kept.
                    if(isTransparent){
                        isTransparent = false;

                        if(progressValue == 100){
                            progressValue = 6;
                        }

                        iv_transparent.setImageResource(R.drawable.push_off_svg);
                        iv_transparent.setColorFilter(disableTextColor);

                        // setWidgetProgress two lines below overwrites this label with
                        // progressValue + 1. For example, step 6 ends up showing "7" units.
                        tv_widget.setText(progressValue+" "+getResources().getString(R.string.widget_unit));
                        // Because progressValue is no longer 100, this setProgress reaches
                        // onProgressChanged and redraws the preview, if the thumb actually moves.
                        sb_widget.setProgress(progressValue);
                        setWidgetProgress(progressValue);
                        sb_widget.setVisibility(View.VISIBLE);

                    }else{
                        // Turning transparency on: the order matters. progressValue becomes 100
                        // before setProgress(0), so the guard in onProgressChanged ignores that
                        // move and does not save 0.
                        isTransparent = true;

                        progressValue = 100;

                        iv_transparent.setImageResource(R.drawable.push_on_svg);
                        iv_transparent.setColorFilter(textColor);

                        sb_widget.setProgress(0);
                        // With isPayment true, this saves data3 as "100", which onCreate
                        // recognizes as transparent mode.
                        setWidgetProgress(progressValue);
                        tv_widget.setText(getResources().getString(R.string.transparent));
                        sb_widget.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Shows the preview for a step and writes its label, remembers the step in progressValue, and
     * saves it as data3 when isPayment is true. Steps from 0 to 13 each pick an image; 100 picks
     * widget0.
     */
    private void setWidgetProgress(int progresValue) {
        // Step 13 maps to widgetf. Values from 14 to 99, or negative values, match no branch here
        // and keep the current image.
        if(progresValue == 0) {
            iv_widget.setImageResource(R.drawable.widget1);
        }else if(progresValue == 1) {
            iv_widget.setImageResource(R.drawable.widget2);
        }else if(progresValue == 2) {
            iv_widget.setImageResource(R.drawable.widget3);
        }else if(progresValue == 3) {
            iv_widget.setImageResource(R.drawable.widget4);
        }else if(progresValue == 4) {
            iv_widget.setImageResource(R.drawable.widget5);
        }else if(progresValue == 5) {
            iv_widget.setImageResource(R.drawable.widget6);
        }else if(progresValue == 6) {
            iv_widget.setImageResource(R.drawable.widget7);
        }else if(progresValue == 7) {
            iv_widget.setImageResource(R.drawable.widget8);
        }else if(progresValue == 8) {
            iv_widget.setImageResource(R.drawable.widget9);
        }else if(progresValue == 9) {
            iv_widget.setImageResource(R.drawable.widgeta);
        }else if(progresValue == 10) {
            iv_widget.setImageResource(R.drawable.widgetb);
        }else if(progresValue == 11) {
            iv_widget.setImageResource(R.drawable.widgetc);
        }else if(progresValue == 12) {
            iv_widget.setImageResource(R.drawable.widgetd);
        }else if(progresValue == 13) {
            iv_widget.setImageResource(R.drawable.widgetf);
        }


        // 100 is the transparent level and is labelled "0" units. Callers that want the
        // transparent string set it after this call.
        if(progresValue == 100){
            iv_widget.setImageResource(R.drawable.widget0);
            tv_widget.setText("0"+" "+getResources().getString(R.string.widget_unit));
        }else{
            // Labels are one-based, so step 0 shows "1" and step 13 shows "14".
            tv_widget.setText((progresValue + 1)+" "+getResources().getString(R.string.widget_unit));
        }

        // Kept in sync so that the unpaid snap logic and the transparent guard in
        // onProgressChanged see the latest step.
        progressValue = progresValue;

        // Unpaid users save only through the explicit writes in onStopTrackingTouch, so dragging
        // alone never persists an intermediate step for them.
        if(isPayment){
            item.data3 = progresValue+"";

            sqliteProc.setWidgetSetting(item);
        }
    }

    /**
     * Records which slot is being edited and opens ColorSelectActivity through the launcher,
     * passing the slot's current color so the picker starts from it. The result is handled in
     * setResultLauncher.
     */
    private void showColorSelectPicker(int flag) {

        // This must be set before launch, because the result callback reads colorFlag to choose
        // the slot.
        colorFlag = flag;

        String selectColor = "";
        // For a flag other than 0 or 1, no starting color is sent.
        if(flag == 0) {
            selectColor = CommonUtil.nvl(selectColor0);
        }else if(flag == 1) {
            selectColor = CommonUtil.nvl(selectColor1);
        }

        Intent intent = new Intent(this, ColorSelectActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("isClearColor", false);
        intent.putExtra("isTextColor", false);
        intent.putExtra("isClearMenu", false);//초기화 버튼 만들건지
        intent.putExtra("titleName", "");//제목 바꿀거면
        intent.putExtra("saveName", getResources().getString(R.string.ok));//저장 버튼 이름

        // Passed as the stored "#RRGGBB" string, or as an empty string when the slot has never
        // been parsed successfully.
        intent.putExtra("color", CommonUtil.nvl(selectColor));
        intent.putExtra("textColor", "");
        intent.putExtra("isBgAndTextColorCustom", false);
        intent.putExtra("pageFlag", "WIDGET");

        // The flag is also sent to the picker, which may use it to tailor its screen; the callback
        // itself still relies on colorFlag.
        intent.putExtra("widgetFlag", flag);

        launcher_ColorSelect.launch(intent);
        // Replaces the default launch animation with a fade.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Stores a picked color int in the slot chosen by flag (0 for data7 and the b swatch, 1 for
     * data8 and the w swatch), masking away alpha. It then saves the whole row. For example,
     * 0xFF00FF00 is stored as "#00FF00".
     */
    private void selectColorProc(int flag, int selectColor){

        if(flag == 0){
            //색상
            item.data7 = String.format("#%06X", (0xFFFFFF & selectColor));

            // The swatch cast is guarded, so a background of another drawable type does not stop
            // the save below.
            try {
                GradientDrawable bgShape = (GradientDrawable) iv_text_color_b.getBackground();
                bgShape.setColor(selectColor);
            }catch (Exception e){

            }

        }else if(flag == 1){
            //색상
            item.data8 = String.format("#%06X", (0xFFFFFF & selectColor));

            try {
                GradientDrawable bgShape = (GradientDrawable) iv_text_color_w.getBackground();
                bgShape.setColor(selectColor);
            }catch (Exception e){

            }

        }

        // Saves the row even when flag matches neither slot, in which case item is written back
        // unchanged.
        sqliteProc.setWidgetSetting(item);
    }

    /**
     * Registers the callback for color picks. A result other than RESULT_OK, such as the user
     * backing out, leaves every setting unchanged.
     */
    public void setResultLauncher() {
        launcher_ColorSelect = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // Here, no request code
                    Intent data = result.getData();

                    // The picker returns a color string or the "-200" reset marker. An empty
                    // string is ignored in the else branch below.
                    String selectColor = data.getStringExtra("color");

                    // "-200" selects the default color for the current flag
                    if(CommonUtil.nvl(selectColor).equals("-200")){
                        // A reset restores the same defaults that onCreate seeds: foreground_full
                        // for slot 0 and foreground_full_black for slot 1.
                        if(colorFlag == 0) {
                            selectColorProc(colorFlag, CommonUtil.getColor(WidgetLedgerSettingActivity.this, R.color.foreground_full));
                            // Copied back after selectColorProc so that the remembered string uses
                            // the stored "#RRGGBB" form.
                            selectColor0 = item.data7;
                        }else if(colorFlag == 1) {
                            selectColorProc(colorFlag, CommonUtil.getColor(WidgetLedgerSettingActivity.this, R.color.foreground_full_black));
                            selectColor1 = item.data8;
                        }else if(colorFlag == 100) {
                            selectColorProc(colorFlag, Color.TRANSPARENT);
                        }else if(colorFlag == 200) {
                            selectColorProc(colorFlag, CommonUtil.getColor(WidgetLedgerSettingActivity.this, R.color.foreground_full));

                        }else if(colorFlag == 300) {
                            selectColorProc(colorFlag, CommonUtil.getColor(WidgetLedgerSettingActivity.this, R.color.foreground_full_black));

                        }
                    } else {

                        try {
                            // The remembered color is updated before parsing. parseColor throws on
                            // a malformed string, and the catch then skips the save.
                            if(!CommonUtil.nvl(selectColor).equals("")) {

                                if(colorFlag == 0) {
                                    selectColor0 = CommonUtil.nvl(selectColor);

                                } else if(colorFlag == 1) {
                                    selectColor1 = CommonUtil.nvl(selectColor);

                                }

                                // Color.parseColor accepts "#RRGGBB" and "#AARRGGBB".
                                // selectColorProc then drops any alpha before storing the value.
                                selectColorProc(colorFlag, Color.parseColor(selectColor));
                            }

                        } catch (Exception e1) {
                        }
                    }

                }
            }
        });
    }

    /**
     * Runs on the main looper, so tab handling can touch views and start activities directly.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Any other message type is ignored.
            if(msg.what == SimplePagerSlidingTabStrip.MSG_TAB_SELECT){
                int position = msg.arg2;

                // Marks the tapped tab at once, so the strip shows the new selection while the
                // next screen opens.
                setTabMenu(position);

                // Positions 0 to 4 open the matching widget setting screen without animation and
                // close this one. Position 5 is this screen, so it only refreshes the marks.
                if(position == 0) {
                    //라인
                    Intent intent = new Intent(WidgetLedgerSettingActivity.this, WidgetLineSettingActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    // Finishing here triggers onPause, so the widgets are refreshed before the
                    // other settings screen takes over.
                    finish();
                }else if(position == 1) {
                    //도트
                    Intent intent = new Intent(WidgetLedgerSettingActivity.this, WidgetDotSettingActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    finish();

                } else if(position == 2) {
                    //오늘
                    Intent intent = new Intent(WidgetLedgerSettingActivity.this, WidgetTodaySettingActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    finish();

                } else if(position == 3) {
                    //메모
                    Intent intent = new Intent(WidgetLedgerSettingActivity.this, WidgetMemoSettingActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    finish();

                } else if(position == 4) {
                    //디데이
                    Intent intent = new Intent(WidgetLedgerSettingActivity.this, WidgetDdaySettingActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    finish();

                }

            }
        }
    };

    /**
     * For each widget provider class, sends an explicit APPWIDGET_UPDATE broadcast that carries
     * the ids of that provider's placed widgets, so each instance redraws with the saved settings.
     * Each provider is handled in its own try block, so one failure does not stop the rest.
     */
    private void widgetUpdate() {
        try {
            Intent intentWidgetUpdate = new Intent(this, WidgetProvider.class);
            intentWidgetUpdate.setAction("android.appwidget.action.APPWIDGET_UPDATE");
            AppWidgetManager mAppWidgetManager = AppWidgetManager.getInstance(getApplication());
            ComponentName mComponentName = new ComponentName(getApplication(), WidgetProvider.class);

            // When no widget of this provider is placed, the array is empty and the broadcast
            // carries no ids.
            int[] mAppWidgetIds = mAppWidgetManager.getAppWidgetIds(mComponentName);
            intentWidgetUpdate.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, mAppWidgetIds);
            // Because the intent names the provider class, the broadcast is delivered only to that
            // receiver in this app.
            sendBroadcast(intentWidgetUpdate);
        }catch (Exception e){

        }

        // Line-widget provider, refreshed the same way.
        try {
            Intent intentWidgetUpdate = new Intent(this, WidgetProviderLine.class);
            intentWidgetUpdate.setAction("android.appwidget.action.APPWIDGET_UPDATE");
            AppWidgetManager mAppWidgetManager = AppWidgetManager.getInstance(getApplication());
            ComponentName mComponentName = new ComponentName(getApplication(), WidgetProviderLine.class);

            int[] mAppWidgetIds = mAppWidgetManager.getAppWidgetIds(mComponentName);
            intentWidgetUpdate.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, mAppWidgetIds);
            sendBroadcast(intentWidgetUpdate);
        }catch (Exception e){

        }

        // Today-widget provider.
        try {
            Intent intentWidgetUpdate = new Intent(this, WidgetTodayProvider.class);
            intentWidgetUpdate.setAction("android.appwidget.action.APPWIDGET_UPDATE");
            AppWidgetManager mAppWidgetManager = AppWidgetManager.getInstance(getApplication());
            ComponentName mComponentName = new ComponentName(getApplication(), WidgetTodayProvider.class);

            int[] mAppWidgetIds = mAppWidgetManager.getAppWidgetIds(mComponentName);
            intentWidgetUpdate.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, mAppWidgetIds);
            sendBroadcast(intentWidgetUpdate);
        }catch (Exception e){

        }

        // Memo-widget provider.
        try {
            Intent intentWidgetUpdate = new Intent(this, WidgetMemoProvider.class);
            intentWidgetUpdate.setAction("android.appwidget.action.APPWIDGET_UPDATE");
            AppWidgetManager mAppWidgetManager = AppWidgetManager.getInstance(getApplication());
            ComponentName mComponentName = new ComponentName(getApplication(), WidgetMemoProvider.class);

            int[] mAppWidgetIds = mAppWidgetManager.getAppWidgetIds(mComponentName);
            intentWidgetUpdate.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, mAppWidgetIds);
            sendBroadcast(intentWidgetUpdate);
        }catch (Exception e){

        }

        // D-day-widget provider.
        try {
            Intent intentWidgetUpdate = new Intent(this, WidgetDdayProvider.class);
            intentWidgetUpdate.setAction("android.appwidget.action.APPWIDGET_UPDATE");
            AppWidgetManager mAppWidgetManager = AppWidgetManager.getInstance(getApplication());
            ComponentName mComponentName = new ComponentName(getApplication(), WidgetDdayProvider.class);

            int[] mAppWidgetIds = mAppWidgetManager.getAppWidgetIds(mComponentName);
            intentWidgetUpdate.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, mAppWidgetIds);
            sendBroadcast(intentWidgetUpdate);
        }catch (Exception e){

        }

        // Week-line widget provider.
        try {
            Intent intentWidgetUpdate = new Intent(this, WidgetProviderWeekLine.class);
            intentWidgetUpdate.setAction("android.appwidget.action.APPWIDGET_UPDATE");
            AppWidgetManager mAppWidgetManager = AppWidgetManager.getInstance(getApplication());
            ComponentName mComponentName = new ComponentName(getApplication(), WidgetProviderWeekLine.class);

            int[] mAppWidgetIds = mAppWidgetManager.getAppWidgetIds(mComponentName);
            intentWidgetUpdate.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, mAppWidgetIds);
            sendBroadcast(intentWidgetUpdate);
        }catch (Exception e){

        }

        // The ledger provider, whose instances read the settings this screen edits.
        try {
            Intent intentWidgetUpdate = new Intent(this, WidgetLedgerProvider.class);
            intentWidgetUpdate.setAction("android.appwidget.action.APPWIDGET_UPDATE");
            AppWidgetManager mAppWidgetManager = AppWidgetManager.getInstance(getApplication());
            ComponentName mComponentName = new ComponentName(getApplication(), WidgetLedgerProvider.class);

            int[] mAppWidgetIds = mAppWidgetManager.getAppWidgetIds(mComponentName);
            intentWidgetUpdate.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, mAppWidgetIds);
            sendBroadcast(intentWidgetUpdate);
        }catch (Exception e){

        }

        // Two-weeks-line widget provider, the last one refreshed.
        try {
            Intent intentWidgetUpdate = new Intent(this, WidgetProviderTwoWeeksLine.class);
            intentWidgetUpdate.setAction("android.appwidget.action.APPWIDGET_UPDATE");
            AppWidgetManager mAppWidgetManager = AppWidgetManager.getInstance(getApplication());
            ComponentName mComponentName = new ComponentName(getApplication(), WidgetProviderTwoWeeksLine.class);

            int[] mAppWidgetIds = mAppWidgetManager.getAppWidgetIds(mComponentName);
            intentWidgetUpdate.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, mAppWidgetIds);
            sendBroadcast(intentWidgetUpdate);
        }catch (Exception e){

        }
    }
}
