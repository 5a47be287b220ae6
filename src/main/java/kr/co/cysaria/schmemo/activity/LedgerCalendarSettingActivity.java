/*
 * Lets the user change how a ledger calendar is drawn, and saves each change as soon as it is
 * made. onCreate loads one settings row through SQLiteProc, inserting defaults when none exists.
 * It applies theme colours, paints every switch from the row, then wires the listeners and the
 * colour-picker launcher before getWeekColor shows the first weekday's colour. Switch, font-size
 * and colour-save handlers all edit the shared settingItem, write it back, and raise reload flags
 * on SchMemoApplication. The weekday colour moves through week, weekColor, weekAlphaColor,
 * alphaProgress and colorClear, and it is stored only when the premium check passes.
 */
package kr.co.cysaria.schmemo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.adapter.AlertListAdapter;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectYnDialog;
import kr.co.cysaria.schmemo.util.UserManager;

public class LedgerCalendarSettingActivity extends BaseActivity {
    private RelativeLayout rl_back;
    private LinearLayout ll_root;
    private RelativeLayout rl_root;
    private LinearLayout ll_title;
    private ImageView iv_back;
    private ImageView iv_next;
    private ImageView iv_day;
    private TextView tv_save;
    private TextView tv_title;
    private TextView tv_sub_title1;
    private TextView tv_sub_title2;
    private TextView tv_sub_title3;
    private LinearLayout ll_calendar_line;
    private LinearLayout ll_calendar_line_ver;
    private TextView tv_calendar_line;
    private TextView tv_calendar_line_ver;
    private RelativeLayout rl_calendar_line;
    private RelativeLayout rl_calendar_line_ver;
    private ImageView iv_calendar_line;
    private ImageView iv_calendar_line_ver;
    private LinearLayout ll_calendar_monday;
    private TextView tv_calendar_monday;
    private RelativeLayout rl_calendar_monday;
    private ImageView iv_calendar_monday;
    private LinearLayout ll_cal_center;
    private TextView tv_cal_center;
    private RelativeLayout rl_cal_center;
    private ImageView iv_cal_center;
    private LinearLayout ll_use_comma;
    private TextView tv_use_comma;
    private RelativeLayout rl_use_comma;
    private ImageView iv_use_comma;
    private LinearLayout ll_use_font_color;
    private TextView tv_use_font_color;
    private RelativeLayout rl_use_font_color;
    private ImageView iv_use_font_color;

    private LinearLayout ll_font_size;
    private TextView tv_font_size;
    private TextView tv_font_size_value;
    private LinearLayout ll_calendar_week_color;
    private TextView tv_calendar_week_color;
    private RelativeLayout rl_calendar_week_color_save;
    private SeekBar sb_calendar_week_color;
    private TextView tv_transparency;
    private TextView tv_day;
    private LinearLayout ll_day;
    private LinearLayout ll_color;
    private TextView tv_color;
    private LinearLayout ll_calendar_week_monday;
    private TextView tv_calendar_week_monday;
    private RelativeLayout rl_calendar_week_monday;
    private ImageView iv_calendar_week_monday;


    private LinearLayout ll_line1;
    private LinearLayout ll_line2;
    private LinearLayout ll_line3;

    /**
     * Every read and write of the settings row goes through this instance. onCreate creates it
     * before any listener can fire.
     */
    private SQLiteProc sqliteProc;
    /**
     * Index of the weekday whose colour is being edited. Values 0 to 6 select data11 to data17 in
     * getWeekColor and in the save handler; any other value matches no slot.
     */
    private int week = 0;
    /**
     * Colour of the selected weekday without a transparency prefix, normally "#RRGGBB". It is
     * empty when the weekday's slot is empty, and it is defaultColor "#00000000" after a cleared
     * pick.
     */
    private String weekColor = "";
    /**
     * weekColor with the seek bar's alpha prefix, e.g. "#80FF0000". When it is empty, the save
     * handler stores weekColor instead.
     */
    private String weekAlphaColor = "";
    private int idx = 0;
    /**
     * Refreshed on every onResume, so returning from PaymentActivity re-evaluates whether saving a
     * weekday colour is allowed.
     */
    private boolean isPayment = false;

    private ActivityResultLauncher<Intent> launcher_ColorSelect;
    /**
     * Fully transparent fallback, set in onCreate. It is used to draw an empty slot and as
     * weekColor after a clear.
     */
    private String defaultColor = "";
    /**
     * True after the picker asked to clear the colour; the save handler then empties the weekday's
     * slot instead of storing a colour. Picking a real colour or switching weekday sets it back to
     * false.
     */
    private boolean colorClear = false;
    /**
     * Last seek-bar position. selectColorProc reapplies it so that a newly picked colour keeps the
     * transparency already chosen.
     */
    private int alphaProgress = 0;
    /**
     * In-memory copy of the single settings row. Every handler changes one field and then writes
     * the whole item back, so changes made earlier on this screen are saved again each time.
     */
    private MultiItem settingItem = new MultiItem();

    /**
     * Holds the font-size dialog so its button listeners can dismiss it. Each time the dialog
     * opens, this field is replaced.
     */
    private AlertDialog ad;
    private AlertDialog colorAd;

    //테마 적용
    private int topBgIcon = 0;
    private int bgIcon = 0;
    private int bgColor = 0;
    private int alertDialogColor = 0;
    private int textColor = 0;
    private int disableTextColor = 0;
    private int iconType = 0;
    /**
     * Mirrors UserManager.ledgerWeekCalendarStartItem and is true when that value is 0. This
     * setting lives in SharedPreferences, not in settingItem.
     */
    private boolean isCalWeekMonday = false;

    private SchMemoApplication m_app;

    /**
     * Main-thread handler passed to the weekday list adapter.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ledger_calendar_setting);

        m_app = (SchMemoApplication) getApplication();

        rl_back  = findViewById(R.id.rl_back);
        ll_calendar_line  = findViewById(R.id.ll_calendar_line);
        ll_calendar_line_ver = findViewById(R.id.ll_calendar_line_ver);
        tv_calendar_line  = findViewById(R.id.tv_calendar_line);
        tv_calendar_line_ver = findViewById(R.id.tv_calendar_line_ver);
        rl_calendar_line  = findViewById(R.id.rl_calendar_line);
        rl_calendar_line_ver = findViewById(R.id.rl_calendar_line_ver);
        iv_calendar_line = findViewById(R.id.iv_calendar_line);
        iv_calendar_line_ver = findViewById(R.id.iv_calendar_line_ver);
        ll_calendar_monday = findViewById(R.id.ll_calendar_monday);
        tv_calendar_monday = findViewById(R.id.tv_calendar_monday);
        rl_calendar_monday = findViewById(R.id.rl_calendar_monday);
        iv_calendar_monday = findViewById(R.id.iv_calendar_monday);


        ll_calendar_week_color = findViewById(R.id.ll_calendar_week_color);
        tv_calendar_week_color = findViewById(R.id.tv_calendar_week_color);
        sb_calendar_week_color  = findViewById(R.id.sb_calendar_week_color);
        tv_transparency  = findViewById(R.id.tv_transparency);
        tv_day = findViewById(R.id.tv_day);
        ll_day = findViewById(R.id.ll_day);
        ll_color = findViewById(R.id.ll_color);
        rl_calendar_week_color_save  = findViewById(R.id.rl_calendar_week_color_save);

        ll_font_size = findViewById(R.id.ll_font_size);
        tv_font_size = findViewById(R.id.tv_font_size);
        ll_use_font_color = findViewById(R.id.ll_use_font_color);
        tv_use_font_color = findViewById(R.id.tv_use_font_color);
        rl_use_font_color  = findViewById(R.id.rl_use_font_color);
        iv_use_font_color = findViewById(R.id.iv_use_font_color);
        tv_font_size_value = findViewById(R.id.tv_font_size_value);
        tv_title = findViewById(R.id.tv_title);

        ll_cal_center = findViewById(R.id.ll_cal_center);
        tv_cal_center = findViewById(R.id.tv_cal_center);
        rl_cal_center  = findViewById(R.id.rl_cal_center);
        iv_cal_center = findViewById(R.id.iv_cal_center);

        ll_root  = findViewById(R.id.ll_root);
        ll_title  = findViewById(R.id.ll_title);
        iv_back  = findViewById(R.id.iv_back);
        iv_next  = findViewById(R.id.iv_next);
        tv_save = findViewById(R.id.tv_save);
        iv_day = findViewById(R.id.iv_day);
        ll_use_comma = findViewById(R.id.ll_use_comma);
        tv_use_comma = findViewById(R.id.tv_use_comma);
        rl_use_comma  = findViewById(R.id.rl_use_comma);
        iv_use_comma = findViewById(R.id.iv_use_comma);
        tv_color = findViewById(R.id.tv_color);

        ll_calendar_week_monday = findViewById(R.id.ll_calendar_week_monday);
        tv_calendar_week_monday = findViewById(R.id.tv_calendar_week_monday);
        rl_calendar_week_monday = findViewById(R.id.rl_calendar_week_monday);
        iv_calendar_week_monday = findViewById(R.id.iv_calendar_week_monday);

        tv_sub_title1  = findViewById(R.id.tv_sub_title1);
        tv_sub_title2  = findViewById(R.id.tv_sub_title2);
        tv_sub_title3  = findViewById(R.id.tv_sub_title3);

        ll_line1 = findViewById(R.id.ll_line1);
        ll_line2 = findViewById(R.id.ll_line2);
        ll_line3 = findViewById(R.id.ll_line3);

        rl_root = findViewById(R.id.rl_root);
        // Pads the root by the system bar insets so content is not drawn under the status or
        // navigation bar.
        InsetUtil.applySystemBarsPadding(rl_root);
        sqliteProc = new SQLiteProc(this);
        // A null result means no row is stored yet, so a default row is built, inserted and read
        // back.
        settingItem = sqliteProc.getLedgerCalendarSetting();
        if(settingItem == null){
            settingItem = new MultiItem();
            // In the defaults, data3, data6, data8 and data9 start as "Y" and data4 and data5 as
            // "N". Font size data10 starts at "0", which is normal, and the weekday colour slots
            // data11 to data17 start empty, meaning no colour.
            settingItem.data1 = "LEDGER_CALENDAR";
            settingItem.data2 = "LEDGER_CALENDAR_SETTING";
            settingItem.data3 = "Y";
            settingItem.data4 = "N";
            settingItem.data5 = "N";
            settingItem.data6 = "Y";
            settingItem.data7 = "N";
            settingItem.data8 = "Y";
            settingItem.data9 = "Y";
            settingItem.data10 = "0";
            settingItem.data11 = "";
            settingItem.data12 = "";
            settingItem.data13 = "";
            settingItem.data14 = "";
            settingItem.data15 = "";
            settingItem.data16 = "";
            settingItem.data17 = "";

            sqliteProc.setMultiInfo3(settingItem);
            // The row is read back right after the insert so that the in-memory item carries the
            // stored row's idx for later updates through setLedgerCalendarSetting.
            settingItem.idx = sqliteProc.getLedgerCalendarSetting().idx;
        }

        // setFontStyle must run before the switches below are painted, because it loads textColor
        // and disableTextColor; called later, the colour filters would be applied with 0.
        setFontStyle();
        // Each switch follows one rule: "Y" shows the on icon tinted textColor, and anything else,
        // including null through nvl, shows the off icon tinted disableTextColor. For example, the
        // default data4 "N" is painted off.
        if(CommonUtil.nvl(settingItem.data3).equals("Y")){
            iv_calendar_line.setImageResource(R.drawable.push_on_svg);
            iv_calendar_line.setColorFilter(textColor);
        }else{
            iv_calendar_line.setImageResource(R.drawable.push_off_svg);
            iv_calendar_line.setColorFilter(disableTextColor);
        }

        if(CommonUtil.nvl(settingItem.data4).equals("Y")){
            iv_calendar_line_ver.setImageResource(R.drawable.push_on_svg);
            iv_calendar_line_ver.setColorFilter(textColor);
        }else{
            iv_calendar_line_ver.setImageResource(R.drawable.push_off_svg);
            iv_calendar_line_ver.setColorFilter(disableTextColor);
        }

        if(CommonUtil.nvl(settingItem.data5).equals("Y")){
            iv_calendar_monday.setImageResource(R.drawable.push_on_svg);
            iv_calendar_monday.setColorFilter(textColor);
        }else{
            iv_calendar_monday.setImageResource(R.drawable.push_off_svg);
            iv_calendar_monday.setColorFilter(disableTextColor);
        }

        if(CommonUtil.nvl(settingItem.data6).equals("Y")){
            iv_cal_center.setImageResource(R.drawable.push_on_svg);
            iv_cal_center.setColorFilter(textColor);
        }else{
            iv_cal_center.setImageResource(R.drawable.push_off_svg);
            iv_cal_center.setColorFilter(disableTextColor);
        }

        if(CommonUtil.nvl(settingItem.data9).equals("Y")){
            iv_use_font_color.setImageResource(R.drawable.push_on_svg);
            iv_use_font_color.setColorFilter(textColor);
        }else{
            iv_use_font_color.setImageResource(R.drawable.push_off_svg);
            iv_use_font_color.setColorFilter(disableTextColor);
        }

        if(CommonUtil.nvl(settingItem.data8).equals("Y")){
            iv_use_comma.setImageResource(R.drawable.push_on_svg);
            iv_use_comma.setColorFilter(textColor);
        }else{
            iv_use_comma.setImageResource(R.drawable.push_off_svg);
            iv_use_comma.setColorFilter(disableTextColor);
        }

        // Font size codes: "0" is normal, "1" small and "2" large. Any other value leaves the
        // label text from the layout.
        String fontSizeProc = settingItem.data10;
        if(CommonUtil.nvl(fontSizeProc).equals("0")){
            tv_font_size_value.setText(getResources().getString(R.string.cal_font_size_n));
        }else if(CommonUtil.nvl(fontSizeProc).equals("1")){
            tv_font_size_value.setText(getResources().getString(R.string.cal_font_size_s));
        }else if(CommonUtil.nvl(fontSizeProc).equals("2")){
            tv_font_size_value.setText(getResources().getString(R.string.cal_font_size_l));
        }

        //주간 달력 시작 설정
        if(UserManager.getInstance().ledgerWeekCalendarStartItem == 0){
            // The week-start switch reads the UserManager singleton rather than settingItem: value
            // 0 turns the switch on, and any other value turns it off.
            isCalWeekMonday = true;
            iv_calendar_week_monday.setImageResource(R.drawable.push_on_svg);
            iv_calendar_week_monday.setColorFilter(textColor);
        }else{
            isCalWeekMonday = false;
            iv_calendar_week_monday.setImageResource(R.drawable.push_off_svg);
            iv_calendar_week_monday.setColorFilter(disableTextColor);
        }


        // Both start transparent so the swatch and the picker have a value before a weekday's
        // stored colour has been read.
        defaultColor = "#00000000";
        weekColor = "#00000000";

        // Listeners must be attached before getWeekColor runs. Its setProgress call updates the
        // transparency label only through the seek-bar listener, so without the listener an
        // alpha-prefixed colour would load with a stale label.
        setOnClickEvent();
        // registerForActivityResult has to be called while the activity is being created, before
        // it is started. Registering later, for example inside a click handler, throws.
        setResultLauncher();

        // The screen opens on weekday index 0, slot data11.
        week = 0;
        getWeekColor();

    }

    //폰트 타입, 폰트 크기 설정
    private void setFontStyle(){
        CommonUtil.setFontTypeBold(this, tv_title, 16);
        CommonUtil.setFontType(this, tv_calendar_line, 14);
        CommonUtil.setFontType(this, tv_calendar_monday, 14);
        CommonUtil.setFontType(this, tv_transparency, 13);
        CommonUtil.setFontType(this, tv_calendar_line_ver, 14);
        CommonUtil.setFontType(this, tv_font_size, 14);
        CommonUtil.setFontType(this, tv_use_font_color, 14);
        CommonUtil.setFontType(this, tv_calendar_week_color, 14);
        CommonUtil.setFontType(this, tv_day, 14);
        CommonUtil.setFontType(this, tv_font_size_value, 14);
        CommonUtil.setFontType(this, tv_cal_center, 14);
        CommonUtil.setFontType(this, tv_use_comma, 14);
        CommonUtil.setFontType(this, tv_color, 11);
        CommonUtil.setFontType(this, tv_calendar_week_monday, 14);
        CommonUtil.setFontType(this, tv_save, 13);

        CommonUtil.setFontTypeBold(this, tv_sub_title1, 13);
        CommonUtil.setFontTypeBold(this, tv_sub_title2, 13);
        CommonUtil.setFontTypeBold(this, tv_sub_title3, 13);

        //테마 색상 적용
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

        // The status bar takes the theme background. A statusTextColor of 0 selects the
        // light-status-bar appearance, which gives dark icons. API 30 and up use
        // WindowInsetsController, API 23 to 29 use setSystemUiVisibility, and below 23 only the
        // bar colour is set. Any exception here is swallowed, so theming never blocks the screen.
        try{
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(bgColor);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    final WindowInsetsController insetsController = getWindow().getDecorView().getWindowInsetsController();

                    // 상태바 아이콘을 어둡게 변경 (라이트 모드)
                    // setSystemBarsAppearance를 사용하여 주로 아이콘의 색상을 변경합니다.
                    if(statusTextColor == 0){
                        insetsController.setSystemBarsAppearance(
                                // 이 값이 설정되면 상태바 영역의 시스템 아이콘 색상이 어둡게 됩니다.
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        );
                    }else{
                        // A value of 0 with the LIGHT_STATUS_BARS mask clears only that bit and
                        // leaves other appearance bits untouched.
                        insetsController.setSystemBarsAppearance(
                                0,
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        );
                    }
                } else{
                    if(statusTextColor == 0){
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }else{
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }


                }
            }
        }catch (Exception e){

        }

        ll_root.setBackgroundColor(bgColor);
        rl_root.setBackgroundColor(bgColor);
        ll_title.setBackgroundColor(color2);

        tv_title.setTextColor(textColor);
        tv_calendar_line.setTextColor(textColor);
        tv_calendar_monday.setTextColor(textColor);
        tv_transparency.setTextColor(textColor);
        tv_calendar_line_ver.setTextColor(textColor);
        tv_font_size.setTextColor(textColor);
        tv_use_font_color.setTextColor(textColor);
        tv_calendar_week_color.setTextColor(textColor);
        tv_day.setTextColor(textColor);
        tv_font_size_value.setTextColor(textColor);
        tv_cal_center.setTextColor(textColor);
        tv_use_comma.setTextColor(textColor);
        tv_color.setTextColor(textColor);
        tv_calendar_week_monday.setTextColor(textColor);
        tv_save.setTextColor(textColor);

        tv_sub_title1.setTextColor(focusTextColor);
        tv_sub_title2.setTextColor(focusTextColor);
        tv_sub_title3.setTextColor(focusTextColor);

        iv_back.setColorFilter(color9);
        iv_next.setColorFilter(color9);
        iv_day.setColorFilter(color9);

        ll_line1.setBackgroundColor(color25);
        ll_line2.setBackgroundColor(color25);
        ll_line3.setBackgroundColor(color25);

        try{
            // The save button's background is expected to be a GradientDrawable. Any other
            // drawable type throws ClassCastException, which is caught, and the button keeps its
            // layout look.
            GradientDrawable drawable = (GradientDrawable) tv_save.getBackground();
            drawable.setStroke((int) CommonUtil.dpToPixel(this, 1), lineColor);
            drawable.setColor(bgColor);
        }catch (Exception e){

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked on every resume, so a purchase finished in PaymentActivity unlocks weekday
        // colour saving as soon as the user comes back.
        isPayment = CommonUtil.paymentCheck(this);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////   COLOR SELECT RETURN    ///////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////////////
    private void setResultLauncher() {
        // The callback reads the "color" extra. The string "-100" marks a clear request; anything
        // else goes through Color.parseColor, and a failed parse gives 0. selectColorProc treats 0
        // as clear. For example, "#FF0000" becomes 0xFFFF0000, and even "#000000" gives a non-zero
        // int because parseColor fills the alpha with FF.
        launcher_ColorSelect = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Cancelled or other result codes are ignored, so the current weekday
                        // colour stays as it is.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent resultIntent = result.getData();
                            String colorCode = resultIntent.getStringExtra("color");
                            int color = 0;

                            if (CommonUtil.nvl(colorCode).equals("-100")) {
                                colorClear = true;
                            } else {
                                try {
                                    color = Color.parseColor(CommonUtil.nvl(colorCode));
                                } catch(Exception e) {
                                    color = 0;
                                }
                            }
                            selectColorProc(color);
                        }
                    }
                }
        );
    }

    /**
     * Wires every control. The on/off switches share one pattern: flip a Y/N field, swap the icon
     * and tint, write the whole settingItem at once, then set mainReload and
     * isMainActReplaceUpdate on the application object for other screens to read. There is no
     * separate save step for switches.
     */
    private void setOnClickEvent() {
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rl_use_comma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // data8 is the comma switch and is flipped the same way; a null field counts as
                // off, so the first tap turns it on.
                if (CommonUtil.nvl(settingItem.data8).equals("Y")) {
                    settingItem.data8 = "N";
                    iv_use_comma.setImageResource(R.drawable.push_off_svg);
                    iv_use_comma.setColorFilter(disableTextColor);
                } else {
                    settingItem.data8 = "Y";
                    iv_use_comma.setImageResource(R.drawable.push_on_svg);
                    iv_use_comma.setColorFilter(textColor);
                }
                sqliteProc.setLedgerCalendarSetting(settingItem);

                // m_app is checked for null before setting flags, so a failed cast result never
                // stops the write above from taking effect.
                if (m_app != null) {
                    m_app.mainReload = true;
                    m_app.isMainActReplaceUpdate = true;
                }
            }
        });

        rl_cal_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.nvl(settingItem.data6).equals("Y")) {
                    settingItem.data6 = "N";
                    iv_cal_center.setImageResource(R.drawable.push_off_svg);
                    iv_cal_center.setColorFilter(disableTextColor);
                } else {
                    settingItem.data6 = "Y";
                    iv_cal_center.setImageResource(R.drawable.push_on_svg);
                    iv_cal_center.setColorFilter(textColor);
                }
                sqliteProc.setLedgerCalendarSetting(settingItem);

                if (m_app != null) {
                    m_app.mainReload = true;
                    m_app.isMainActReplaceUpdate = true;
                }
            }
        });

        ll_font_size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The dialog layout is inflated fresh on every tap, so the listeners below always
                // bind to new views.
                View view = inflater.inflate(R.layout.select_dialog, (ViewGroup) findViewById(R.id.popup_root));

                TextView tv_title = view.findViewById(R.id.tv_title);
                TextView tv_btn1 = view.findViewById(R.id.tv_btn1);
                TextView tv_btn2 = view.findViewById(R.id.tv_btn2);
                TextView tv_btn3 = view.findViewById(R.id.tv_btn3);
                TextView tv_btn4 = view.findViewById(R.id.tv_btn4);
                LinearLayout ll_body = view.findViewById(R.id.ll_body);

                CommonUtil.setFontTypeBold(LedgerCalendarSettingActivity.this, tv_title, 17);
                CommonUtil.setFontType(LedgerCalendarSettingActivity.this, tv_btn1, 15);
                CommonUtil.setFontType(LedgerCalendarSettingActivity.this, tv_btn2, 15);
                CommonUtil.setFontType(LedgerCalendarSettingActivity.this, tv_btn3, 15);
                CommonUtil.setFontType(LedgerCalendarSettingActivity.this, tv_btn4, 15);

                //테마 색상 적용
                tv_title.setTextColor(textColor);
                tv_btn1.setTextColor(textColor);
                tv_btn2.setTextColor(textColor);
                tv_btn3.setTextColor(textColor);
                tv_btn4.setTextColor(textColor);

                tv_title.setText(getResources().getText(R.string.cal_font_size));
                // The buttons are listed large, normal, small and map to codes "2", "0" and "1".
                // These are the same codes onCreate turns back into labels.
                tv_btn1.setText(getResources().getText(R.string.cal_font_size_l));
                tv_btn2.setText(getResources().getText(R.string.cal_font_size_n));
                tv_btn3.setText(getResources().getText(R.string.cal_font_size_s));
                tv_btn4.setText(getResources().getText(R.string.cancel));

                int style = R.style.AppDialog;
                try{
                    // The dialog body takes the theme background when its background is a
                    // GradientDrawable; otherwise the cast fails quietly and the layout colour
                    // stays.
                    GradientDrawable drawable = (GradientDrawable) ll_body.getBackground();
                    drawable.setColor(bgColor);
                }catch (Exception e){

                }

                AlertDialog.Builder builder = new AlertDialog.Builder(LedgerCalendarSettingActivity.this, style);
                builder.setView(view);
                ad = builder.create();
                try{
                    ad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    ad.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                    ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
                }catch (Exception e){

                }
                ad.show();
                ad.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

                tv_btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each choice writes the code, stores the row, updates the label on the
                        // main screen, and raises the reload flags before closing.
                        settingItem.data10 = "2";
                        sqliteProc.setLedgerCalendarSetting(settingItem);

                        tv_font_size_value.setText(getResources().getString(R.string.cal_font_size_l));

                        if (m_app != null) {
                            m_app.mainReload = true;
                            m_app.isMainActReplaceUpdate = true;
                        }
                        // Dismisses through the field ad, which holds the dialog built in this
                        // same click.
                        ad.dismiss();
                    }
                });

                tv_btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        settingItem.data10 = "0";
                        sqliteProc.setLedgerCalendarSetting(settingItem);

                        tv_font_size_value.setText(getResources().getString(R.string.cal_font_size_n));

                        if (m_app != null) {
                            m_app.mainReload = true;
                            m_app.isMainActReplaceUpdate = true;
                        }
                        ad.dismiss();
                    }
                });

                tv_btn3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        settingItem.data10 = "1";
                        sqliteProc.setLedgerCalendarSetting(settingItem);

                        tv_font_size_value.setText(getResources().getString(R.string.cal_font_size_s));

                        if (m_app != null) {
                            m_app.mainReload = true;
                            m_app.isMainActReplaceUpdate = true;
                        }
                        ad.dismiss();
                    }
                });

                tv_btn4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancel closes the dialog without touching settingItem.
                        ad.dismiss();
                    }
                });
            }
        });

        rl_calendar_monday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // data5 is flipped and saved like the other switches.
                if (CommonUtil.nvl(settingItem.data5).equals("Y")) {
                    settingItem.data5 = "N";
                    iv_calendar_monday.setImageResource(R.drawable.push_off_svg);
                    iv_calendar_monday.setColorFilter(disableTextColor);
                } else {
                    settingItem.data5 = "Y";
                    iv_calendar_monday.setImageResource(R.drawable.push_on_svg);
                    iv_calendar_monday.setColorFilter(textColor);
                }
                sqliteProc.setLedgerCalendarSetting(settingItem);

                if (m_app != null) {
                    m_app.mainReload = true;
                    m_app.isMainActReplaceUpdate = true;
                }
            }
        });

        // The week-start switch is kept outside settingItem. It updates the singleton so readers
        // in this process see the change at once, then writes the same value to the "adCountInfo"
        // preferences with commit, which writes synchronously. It raises isMainWeekReload rather
        // than mainReload.
        rl_calendar_week_monday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCalWeekMonday) {
                    isCalWeekMonday = false;

                    iv_calendar_week_monday.setImageResource(R.drawable.push_off_svg);
                    iv_calendar_week_monday.setColorFilter(disableTextColor);

                    // Turning the switch off stores 1; onCreate treats anything other than 0 as
                    // off.
                    UserManager.getInstance().ledgerWeekCalendarStartItem = 1;
                    SharedPreferences.Editor editor = getSharedPreferences("adCountInfo", MODE_PRIVATE).edit();
                    editor.putInt("ledgerWeekCalendarStartItem", UserManager.getInstance().ledgerWeekCalendarStartItem);
                    editor.commit();

                    if (m_app != null) {
                        m_app.isMainWeekReload = true;
                        m_app.isMainActReplaceUpdate = true;
                    }
                } else {
                    isCalWeekMonday = true;

                    iv_calendar_week_monday.setImageResource(R.drawable.push_on_svg);
                    iv_calendar_week_monday.setColorFilter(textColor);

                    // Turning it on stores 0, which is the value onCreate tests for.
                    UserManager.getInstance().ledgerWeekCalendarStartItem = 0;
                    SharedPreferences.Editor editor = getSharedPreferences("adCountInfo", MODE_PRIVATE).edit();
                    editor.putInt("ledgerWeekCalendarStartItem", UserManager.getInstance().ledgerWeekCalendarStartItem);
                    editor.commit();

                    if (m_app != null) {
                        m_app.isMainWeekReload = true;
                        m_app.isMainActReplaceUpdate = true;
                    }
                }
            }
        });

        rl_calendar_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // data3 drives the first line switch; it uses the same flip, save and flag steps.
                if (CommonUtil.nvl(settingItem.data3).equals("Y")) {
                    settingItem.data3 = "N";
                    iv_calendar_line.setImageResource(R.drawable.push_off_svg);
                    iv_calendar_line.setColorFilter(disableTextColor);
                } else {
                    settingItem.data3 = "Y";
                    iv_calendar_line.setImageResource(R.drawable.push_on_svg);
                    iv_calendar_line.setColorFilter(textColor);
                }
                sqliteProc.setLedgerCalendarSetting(settingItem);

                if (m_app != null) {
                    m_app.mainReload = true;
                    m_app.isMainActReplaceUpdate = true;
                }
            }
        });

        rl_calendar_line_ver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // data4 drives the vertical line switch; it uses the same steps.
                if (CommonUtil.nvl(settingItem.data4).equals("Y")) {
                    settingItem.data4 = "N";
                    iv_calendar_line_ver.setImageResource(R.drawable.push_off_svg);
                    iv_calendar_line_ver.setColorFilter(disableTextColor);
                } else {
                    settingItem.data4 = "Y";
                    iv_calendar_line_ver.setImageResource(R.drawable.push_on_svg);
                    iv_calendar_line_ver.setColorFilter(textColor);
                }
                sqliteProc.setLedgerCalendarSetting(settingItem);

                if (m_app != null) {
                    m_app.mainReload = true;
                    m_app.isMainActReplaceUpdate = true;
                }
            }
        });

        rl_use_font_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // data9 drives the font-colour switch; it uses the same steps.
                if (CommonUtil.nvl(settingItem.data9).equals("Y")) {
                    settingItem.data9 = "N";
                    iv_use_font_color.setImageResource(R.drawable.push_off_svg);
                    iv_use_font_color.setColorFilter(disableTextColor);
                } else {
                    settingItem.data9 = "Y";
                    iv_use_font_color.setImageResource(R.drawable.push_on_svg);
                    iv_use_font_color.setColorFilter(textColor);
                }
                sqliteProc.setLedgerCalendarSetting(settingItem);

                if (m_app != null) {
                    m_app.mainReload = true;
                    m_app.isMainActReplaceUpdate = true;
                }
            }
        });

        // Every progress change, whether from a drag or from setProgress in code, runs
        // setWidgetProgress; the fromUser flag is ignored.
        sb_calendar_week_color.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                setWidgetProgress(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Opens a list dialog of the seven weekdays. The chosen position becomes week, so the list
        // order fixes which data slot each name edits.
        ll_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // Built in the order mon_w to sun_w, so list position 0 edits data11 and
                    // position 6 edits data17.
                    ArrayList<MultiItem> nameItemArr = new ArrayList<>();

                    MultiItem tmpItem1 = new MultiItem();
                    tmpItem1.data1 = getResources().getString(R.string.mon_w);
                    nameItemArr.add(tmpItem1);

                    MultiItem tmpItem2 = new MultiItem();
                    tmpItem2.data1 = getResources().getString(R.string.tue_w);
                    nameItemArr.add(tmpItem2);

                    MultiItem tmpItem3 = new MultiItem();
                    tmpItem3.data1 = getResources().getString(R.string.wed_w);
                    nameItemArr.add(tmpItem3);

                    MultiItem tmpItem4 = new MultiItem();
                    tmpItem4.data1 = getResources().getString(R.string.thu_w);
                    nameItemArr.add(tmpItem4);

                    MultiItem tmpItem5 = new MultiItem();
                    tmpItem5.data1 = getResources().getString(R.string.fri_w);
                    nameItemArr.add(tmpItem5);

                    MultiItem tmpItem6 = new MultiItem();
                    tmpItem6.data1 = getResources().getString(R.string.sat_w);
                    nameItemArr.add(tmpItem6);

                    MultiItem tmpItem7 = new MultiItem();
                    tmpItem7.data1 = getResources().getString(R.string.sun_w);
                    nameItemArr.add(tmpItem7);

                    int style = R.style.AppDialog;
                    AlertDialog.Builder builder = new AlertDialog.Builder(LedgerCalendarSettingActivity.this, style);
                    View mView = getLayoutInflater().inflate(R.layout.alert_list_view, null);
                    builder.setView(mView);
                    final AlertDialog dialog = builder.create();
                    try{
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
                    }catch (Exception e){

                    }

                    ListView listView = mView.findViewById(R.id.lv_info);
                    TextView tvTitle = mView.findViewById(R.id.tv_title);
                    LinearLayout ll_body  = mView.findViewById(R.id.ll_body);
                    LinearLayout ll_top  = mView.findViewById(R.id.ll_top);
                    LinearLayout ll_bottom  = mView.findViewById(R.id.ll_bottom);
                    LinearLayout ll_root  = mView.findViewById(R.id.ll_root);

                    try{
                        GradientDrawable drawable = (GradientDrawable) ll_body.getBackground();
                        drawable.setColor(bgColor);
                    }catch (Exception e){

                    }

                    // Taps on the areas around the body dismiss the dialog.
                    ll_root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    ll_top.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    ll_bottom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    // An empty listener makes the body clickable, so taps inside it are consumed
                    // and do not fall through to ll_root, which would dismiss the dialog.
                    ll_body.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });

                    tvTitle.setTextColor(textColor);

                    CommonUtil.setFontTypeBold(LedgerCalendarSettingActivity.this, tvTitle, 18);

                    // The title is cleared and hidden, so the list alone fills the dialog.
                    tvTitle.setText("");
                    tvTitle.setVisibility(View.GONE);

                    AlertListAdapter adapter = new AlertListAdapter(LedgerCalendarSettingActivity.this, nameItemArr, mHandler);
                    listView.setAdapter(adapter);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // Changing weekday resets colorClear so that a pending clear for the
                            // previous day is not applied to this one. getWeekColor then loads
                            // this day's stored colour, transparency and label.
                            week = i;
                            colorClear = false;
                            tv_day.setText(nameItemArr.get(i).data1);

                            getWeekColor();

                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                }catch (Exception e){

                }
            }
        });

        ll_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the colour picker with the current weekday colour; the result comes back
                // through launcher_ColorSelect.
                dayColorViewTouch();
            }
        });

        rl_calendar_week_color_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without premium, a prompt is shown and the handler returns before anything is
                // written. Choosing OK on the prompt opens PaymentActivity.
                if (!isPayment) {
                    SelectYnDialog selectYnDialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.premium_payment_title_v2), getResources().getString(R.string.premium_payment_msg_v2), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                    selectYnDialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                        @Override
                        public void onSelectOk() {
                            Intent intent = new Intent(LedgerCalendarSettingActivity.this, PaymentActivity.class);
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
                    selectYnDialog.show(getSupportFragmentManager(), "SelectYnDialog");

                    return;
                }

                String setColorStr = "";
                // A clear request empties the slot for the current week, and the "no colour" label
                // stays visible on the swatch.
                if (colorClear) {
                    if (week == 0) {
                        settingItem.data11 = "";
                    } else if (week == 1) {
                        settingItem.data12 = "";
                    } else if (week == 2) {
                        settingItem.data13 = "";
                    } else if (week == 3) {
                        settingItem.data14 = "";
                    } else if (week == 4) {
                        settingItem.data15 = "";
                    } else if (week == 5) {
                        settingItem.data16 = "";
                    } else if (week == 6) {
                        settingItem.data17 = "";
                    }
                    sqliteProc.setLedgerCalendarSetting(settingItem);

                    tv_color.setVisibility(View.VISIBLE);
                } else {
                    // The alpha-prefixed string is stored when it exists. For example, weekColor
                    // "#FF0000" at seek position 4 stores "#80FF0000". At position 0 either
                    // weekAlphaColor is "#FF0000" or it is empty and weekColor is used, so
                    // "#FF0000" is stored either way.
                    if (!weekAlphaColor.equals("")) {
                        setColorStr = weekAlphaColor;
                    } else {
                        setColorStr = weekColor;
                    }

                    if (week == 0) {
                        settingItem.data11 = setColorStr;
                    } else if (week == 1) {
                        settingItem.data12 = setColorStr;
                    } else if (week == 2) {
                        settingItem.data13 = setColorStr;
                    } else if (week == 3) {
                        settingItem.data14 = setColorStr;
                    } else if (week == 4) {
                        settingItem.data15 = setColorStr;
                    } else if (week == 5) {
                        settingItem.data16 = setColorStr;
                    } else if (week == 6) {
                        settingItem.data17 = setColorStr;
                    }
                    sqliteProc.setLedgerCalendarSetting(settingItem);

                    tv_color.setVisibility(View.GONE);
                }

                // Both branches end with the same toast and reload flags, so other screens re-read
                // the saved colours.
                CommonUtil.showToast(LedgerCalendarSettingActivity.this, getString(R.string.save_success), Toast.LENGTH_SHORT);

                if (m_app != null) {
                    m_app.mainReload = true;
                    m_app.isMainActReplaceUpdate = true;
                }
            }
        });
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////   WEEK GET FUNCTION    ///////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////////////
    private void getWeekColor() {
        // Reads the stored colour of the weekday at index week, sets the seek bar, weekColor and
        // weekAlphaColor from it, and repaints the swatch. It is called from onCreate and after
        // each weekday pick.
        String colorString = "";
        try {
            if (week == 0) {
                colorString = settingItem.data11;
            } else if (week == 1) {
                colorString = settingItem.data12;
            } else if (week == 2) {
                colorString = settingItem.data13;
            } else if (week == 3) {
                colorString = settingItem.data14;
            } else if (week == 4) {
                colorString = settingItem.data15;
            } else if (week == 5) {
                colorString = settingItem.data16;
            } else if (week == 6) {
                colorString = settingItem.data17;
            } else {
                // An index outside 0 to 6 falls back to fully transparent.
                colorString = "#00000000";
            }

            // Strings longer than seven characters are read as "#AARRGGBB", and characters 1 and 2
            // are mapped back to a seek position using the reverse of setWidgetProgress's table.
            // For example, "#80FF0000" gives "80", so the position is 4, weekAlphaColor is
            // "#80FF0000" and weekColor is "#FF0000". A prefix not in the table leaves the bar
            // where it was.
            if(CommonUtil.nvl(colorString).length() > 7){
                String alphaStr1 = CommonUtil.nvl(colorString.substring(1,3));

                if(alphaStr1.equals("BB")){
                    sb_calendar_week_color.setProgress(1);
                }else if(alphaStr1.equals("AA")){
                    sb_calendar_week_color.setProgress(2);
                }else if(alphaStr1.equals("90")){
                    sb_calendar_week_color.setProgress(3);
                }else if(alphaStr1.equals("80")){
                    sb_calendar_week_color.setProgress(4);
                }else if(alphaStr1.equals("70")){
                    sb_calendar_week_color.setProgress(5);
                }else if(alphaStr1.equals("50")){
                    sb_calendar_week_color.setProgress(6);
                }else if(alphaStr1.equals("40")){
                    sb_calendar_week_color.setProgress(7);
                }else if(alphaStr1.equals("30")){
                    sb_calendar_week_color.setProgress(8);
                }else if(alphaStr1.equals("20")){
                    sb_calendar_week_color.setProgress(9);
                }

                // setProgress above can run setWidgetProgress through the listener, which rebuilds
                // weekAlphaColor from the previous weekColor. These assignments must stay after it
                // so that they overwrite that result.
                weekAlphaColor = colorString;
                String getColor = colorString.substring(3, colorString.length());

                weekColor = "#" + getColor;
            }else{
                // Without an alpha prefix, the bar and label go back to 0%, and weekAlphaColor is
                // emptied so that saving uses weekColor. This assignment again comes after
                // setProgress for the same reason.
                sb_calendar_week_color.setProgress(0);
                tv_transparency.setText(getResources().getString(R.string.calendar_transparency) + ": 0%");
                weekColor = colorString;
                weekAlphaColor = "";
            }

            // An empty slot is drawn with defaultColor, but weekColor itself keeps the empty
            // string.
            if(CommonUtil.nvl(colorString).equals("")){
                colorString = defaultColor;
            }

            GradientDrawable drawable = (GradientDrawable) ll_color.getBackground();
            drawable.setColor(Color.parseColor(colorString));

            // The "no colour" label appears only while the swatch is fully transparent.
            if (CommonUtil.nvl(colorString).equals("#00000000")) {
                tv_color.setVisibility(View.VISIBLE);
            } else {
                tv_color.setVisibility(View.GONE);
            }
        }catch (Exception e){

        }
    }

    /**
     * Maps seek positions 1 to 9 to labels from 10% to 90% and to an alpha hex prefix, prepends
     * that prefix to weekColor, and repaints the swatch. For example, weekColor "#FF0000" at
     * position 2 shows "20%" and gives "#AAFF0000". Position 0, or any value outside 1 to 9, uses
     * "0%" and no prefix, which gives "#FF0000".
     */
    private void setWidgetProgress(int progress) {
        alphaProgress = progress;

        String alphaStr = "";
        String transparency = "0%";

        if(progress == 0){
            transparency = "0%";
            alphaStr = "";
        }else if(progress == 1){
            transparency = "10%";
            alphaStr = "BB";
        }else if(progress == 2){
            transparency = "20%";
            alphaStr = "AA";
        }else if(progress == 3){
            transparency = "30%";
            alphaStr = "90";
        }else if(progress == 4){
            transparency = "40%";
            alphaStr = "80";
        }else if(progress == 5){
            transparency = "50%";
            alphaStr = "70";
        }else if(progress == 6){
            transparency = "60%";
            alphaStr = "50";
        }else if(progress == 7){
            transparency = "70%";
            alphaStr = "40";
        }else if(progress == 8){
            transparency = "80%";
            alphaStr = "30";
        }else if(progress == 9){
            transparency = "90%";
            alphaStr = "20";
        }

        tv_transparency.setText(getResources().getString(R.string.calendar_transparency) + ": " + transparency);

        // Removes every "#" so the result has exactly one leading "#" once the prefix is added.
        weekAlphaColor = weekColor.replaceAll("#", "");

        weekAlphaColor = "#" + alphaStr + weekAlphaColor;
        // When weekColor is empty or already has eight hex digits, the combined string is not a
        // form parseColor accepts. The catch then leaves the swatch as it was, but weekAlphaColor
        // keeps the combined string.
        try{
            GradientDrawable drawable = (GradientDrawable) ll_color.getBackground();
            drawable.setColor(Color.parseColor(weekAlphaColor));
        }catch (Exception e){

        }
    }

    /**
     * Passes only a plain seven-character "#RRGGBB" weekColor to the picker as the current colour.
     * An empty weekColor, or the nine-character "#00000000" left after a clear, sends an empty
     * string. The clear extras let the picker return the clear code that setResultLauncher turns
     * into colorClear.
     */
    private void dayColorViewTouch() {
        String sendColor = "";
        if (!CommonUtil.nvl(weekColor).equals("")) {
            if (CommonUtil.nvl(weekColor).length() == 7) {
                sendColor = CommonUtil.nvl(weekColor);
            }
        }

        Intent intent = new Intent(this, ColorSelectActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("isClearColor", true);
        intent.putExtra("isTextColor", false);
        intent.putExtra("isClearMenu", true);
        intent.putExtra("titleName", "");
        intent.putExtra("saveName", getResources().getString(R.string.ok));
        intent.putExtra("color", CommonUtil.nvl(sendColor));
        intent.putExtra("textColor", "");
        intent.putExtra("isBgAndTextColorCustom", false);
        intent.putExtra("pageFlag", "CALENDAR_SETTING");

        launcher_ColorSelect.launch(intent);
        // Replaces the default activity transition with a fade for the picker.
        overridePendingTransition(R.anim.fade_in , R.anim.fade_out);
    }

    /**
     * Applies a colour returned by the picker. A value of 0 means clear: it sets weekColor to
     * transparent, shows the "no colour" label and moves the bar to 0.
     */
    private void selectColorProc(int color){
        if (color == 0) {
            colorClear = true;
            weekColor = defaultColor;

            tv_color.setVisibility(View.VISIBLE);
            try{
                GradientDrawable drawable = (GradientDrawable) ll_color.getBackground();
                drawable.setColor(Color.parseColor(weekColor));
            }catch (Exception e){

            }

            // Moving the bar to 0 can run setWidgetProgress, which rebuilds weekAlphaColor from
            // the transparent weekColor. The save handler ignores that value because colorClear is
            // set.
            sb_calendar_week_color.setProgress(0);
        } else {
            colorClear = false;
            // The 0xFFFFFF mask drops the alpha byte so weekColor is always six hex digits. For
            // example, 0xFF12AB34 becomes "#12AB34".
            weekColor = String.format("#%06X", (0xFFFFFF & color));

            tv_color.setVisibility(View.GONE);
            try{
                GradientDrawable drawable = (GradientDrawable) ll_color.getBackground();
                drawable.setColor(Color.parseColor(weekColor));
            }catch (Exception e){

            }
            // Reapplies the last seek position so the new colour gets the same transparency
            // prefix. For example, position 4 turns "#12AB34" into "#8012AB34".
            setWidgetProgress(alphaProgress);
        }
    }

}
