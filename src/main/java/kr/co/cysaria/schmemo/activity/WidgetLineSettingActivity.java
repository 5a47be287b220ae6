/*
 * Settings screen for the line-style calendar widget. It loads one MultiItem row from SQLiteProc
 * under the key "LINE", shows each stored value as a toggle, swatch, slider or label, and writes
 * the whole row back when a row-backed control changes. Weekend colouring, the week line and the
 * line control number are kept in SharedPreferences instead. onCreate must find views, run
 * setFontStyle to fill the theme colour fields, load the row, and only then attach listeners and
 * register the colour picker launcher. Paid options are gated on isPayment, which onResume
 * refreshes; widgetUpdate asks seven widget providers to redraw after some edits and on every
 * pause, and tab taps arrive through mHandler and swap this screen for a sibling settings
 * activity.
 */
package kr.co.cysaria.schmemo.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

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

public class WidgetLineSettingActivity extends BaseActivity {

    /**
     * Premium flag, false until onResume stores the result of CommonUtil.paymentCheck. onCreate
     * runs before onResume, so while the row is being loaded setWidgetProgress does not write
     * data3 back. The flag gates the white text colour, the today white text colour, the theme
     * background and the transparency switch, and it decides whether the seek bar saves every
     * index or snaps to two values.
     */
    boolean isPayment = false;

    private RelativeLayout rl_root;
    private LinearLayout ll_root;
    private LinearLayout ll_title;
    private ImageView iv_back;
    private TextView tv_title;
    private ImageView iv_next;
    private TextView tv_save;

    private RelativeLayout rl_back;

    private ImageView iv_widget;
    private TextView tv_widget;
    private TextView tv_widget_b;
    private TextView tv_widget_w;
    private TextView tv_widget_theme;
    private RelativeLayout rl_widget_b;
    private RelativeLayout rl_widget_w;
    private RelativeLayout rl_widget_theme;
    private ImageView iv_widget_b;
    private ImageView iv_widget_w;
    private ImageView iv_widget_theme;
    private RelativeLayout rl_transparent;
    private ImageView iv_transparent;
    private TextView tv_transparent2;

    private TextView tv_text_color_w;
    private TextView tv_text_color_b;
    private RelativeLayout rl_text_color_b;
    private RelativeLayout rl_text_color_w;
    private ImageView iv_text_color_b;
    private ImageView iv_text_color_w;

    private TextView tv_today_bg_color_title;
    private TextView tv_today_bg_color;
    private RelativeLayout rl_today_bg_color;
    private ImageView iv_today_bg_color;
    private TextView tv_today_bg_color_sub;

    private TextView tv_today_text_color_b;
    private TextView tv_today_text_color_w;
    private RelativeLayout rl_today_text_color_b;
    private RelativeLayout rl_today_text_color_w;
    private ImageView iv_today_text_color_b;
    private ImageView iv_today_text_color_w;

    private LinearLayout ll_week_line;
    private TextView tv_week_line;
    private RelativeLayout rl_week_line;
    private ImageView iv_week_line;
    private LinearLayout ll_holiday;
    private TextView tv_holiday;
    private RelativeLayout rl_holiday;
    private ImageView iv_holiday;
    private LinearLayout ll_satsun;
    private TextView tv_satsun;
    private RelativeLayout rl_satsun;
    private ImageView iv_satsun;
    private LinearLayout ll_pattern;
    private TextView tv_pattern;
    private RelativeLayout rl_pattern;
    private ImageView iv_pattern;

    private LinearLayout ll_line_section;
    private TextView tv_line_section2;
    private RelativeLayout rl_line_section;
    private ImageView iv_line_section;

    private LinearLayout ll_line_section_start;
    private TextView tv_line_section2_start;
    private RelativeLayout rl_line_section_start;
    private ImageView iv_line_section_start;

    private LinearLayout ll_line_control_line;
    private TextView tv_line_control;
    private TextView tv_line_control2;
    private EditText et_line_control;
    private RelativeLayout rl_line_control;

    private LinearLayout ll_font_size_w;
    private TextView tv_font_size_w;
    private TextView tv_font_size_w_value;
    private LinearLayout ll_week_font_size_w;
    private TextView tv_week_font_size_w;
    private TextView tv_week_font_size_w_value;
    private ImageView iv_week_next;

    private SeekBar sb_widget;

    private LinearLayout tabs_line;
    private SimplePagerSlidingTabStrip tabs;

    private LinearLayout ll_widget_update;
    private TextView tv_widget_update;
    private ImageView iv_widget_update;

    private TextView tv_sub_title1;
    private TextView tv_sub_title2;
    private TextView tv_sub_title3;
    private TextView tv_sub_title4;
    private TextView tv_sub_title5;
    private TextView tv_sub_title6;
    private TextView tv_sub_title7;

    private LinearLayout ll_group_line1;
    private LinearLayout ll_group_line2;
    private LinearLayout ll_group_line3;
    private LinearLayout ll_group_line4;
    private LinearLayout ll_group_line5;
    private LinearLayout ll_group_line6;
    private LinearLayout ll_group_line7;

    private TextView tv_sub_title8;

    /**
     * Current slider index. Values 0 to 13 choose a preview image and show index+1 units, and 100
     * marks full transparency. setWidgetProgress stores every index it draws here, and
     * onProgressChanged ignores the bar while this holds 100, so the bar's own value cannot
     * overwrite the transparent state.
     */
    private int progressValue = 0;
    /**
     * Settings row for the "LINE" widget. The listeners change single dataN fields (data3 slider,
     * data6 background type, data7 to data11 colours, data12 and data13 section switches, data14
     * and data18 size codes, data15 holiday, data17 pattern) and hand the whole object to
     * sqliteProc.setWidgetSetting, so the fields they do not touch are written back as they were
     * loaded.
     */
    private MultiItem item = new MultiItem();
    /**
     * Created in onCreate before the row is read; every later save goes through it.
     */
    private SQLiteProc sqliteProc;
    /**
     * Holds the most recently built font size dialog. Both size pickers assign it, and their
     * button listeners dismiss through this field rather than through a local, so they act on
     * whichever dialog was created last.
     */
    private AlertDialog ad;
    /**
     * Mirrors the transparency switch. onCreate sets it only when data3 is exactly 100, and
     * rl_transparent flips it and moves progressValue between 100 and a slider index.
     */
    private boolean isTransparent = false;
    private int alertDialogColor = 0;
    /**
     * textColor, disableTextColor and color9 are filled in setFontStyle from UserManager. Switch
     * icons are tinted with textColor when on and with disableTextColor when off, so setFontStyle
     * has to run before any switch is drawn; otherwise these fields would still be 0 when the tint
     * is applied.
     */
    private int textColor = 0;
    private int disableTextColor = 0;
    /**
     * Tint for the three background check marks and the arrow icons. The check marks get this
     * colour whether they are on or off; only the drawable changes.
     */
    private int color9 = 0;
    private int iconType = 0;
    private int bgColor = 0;

    /**
     * Copy of "isSatSunColor" in the "widgetLineOption" preferences, default true. rl_satsun flips
     * it and commits, and item is not involved.
     */
    private boolean isSatSunColor = true;
    private boolean initWidger = true;
    /**
     * Copy of "isShowLine" in the same "widgetLineOption" preferences, default false, flipped and
     * committed by ll_week_line.
     */
    private boolean isShowLine = false;
    /**
     * Slot of the pending colour pick: 0, 1, 100, 200 or 300. showColorSelectPicker sets it before
     * launching, and the result callback reads it afterwards to know which dataN field and swatch
     * the returned colour belongs to. The callback reads only the "color" extra of the result.
     */
    private int colorFlag = 0;
    /**
     * Last colour string per slot: 0 goes with data7, 1 with data8, 100 with data9, 200 with
     * data10 and 300 with data11. Each is sent to ColorSelectActivity as the "color" extra so the
     * picker opens on the current value. They start empty and stay empty when the stored colour
     * cannot be parsed in onCreate.
     */
    private String selectColor0 = "";
    private String selectColor1 = "";
    private String selectColor100 = "";
    private String selectColor200 = "";
    private String selectColor300 = "";

    /**
     * Launcher for ColorSelectActivity, created by setResultLauncher during onCreate.
     * registerForActivityResult must be called before the activity reaches STARTED, so the
     * registration cannot move to onResume or into a click handler.
     */
    private ActivityResultLauncher<Intent> launcher_ColorSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_line_setting);

        // Read from the launching intent; false when the extra is absent.
        initWidger = getIntent().getBooleanExtra("initWidger", false);

        // Every view has to be found before setFontStyle at the end of this block, because that
        // method sets fonts and colours on these fields directly.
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

        tv_today_bg_color_title = (TextView) findViewById(R.id.tv_today_bg_color_title);
        tv_today_bg_color = (TextView) findViewById(R.id.tv_today_bg_color);
        rl_today_bg_color = (RelativeLayout) findViewById(R.id.rl_today_bg_color);
        iv_today_bg_color = (ImageView) findViewById(R.id.iv_today_bg_color);
        tv_today_bg_color_sub = (TextView) findViewById(R.id.tv_today_bg_color_sub);

        ll_line_section = (LinearLayout) findViewById(R.id.ll_line_section);
        tv_line_section2 = (TextView) findViewById(R.id.tv_line_section2);
        rl_line_section = (RelativeLayout) findViewById(R.id.rl_line_section);
        iv_line_section = (ImageView) findViewById(R.id.iv_line_section);

        ll_font_size_w = (LinearLayout) findViewById(R.id.ll_font_size_w);
        tv_font_size_w = (TextView) findViewById(R.id.tv_font_size_w);
        tv_font_size_w_value = (TextView) findViewById(R.id.tv_font_size_w_value);

        tv_today_text_color_b = (TextView) findViewById(R.id.tv_today_text_color_b);
        tv_today_text_color_w = (TextView) findViewById(R.id.tv_today_text_color_w);
        rl_today_text_color_b = (RelativeLayout) findViewById(R.id.rl_today_text_color_b);
        rl_today_text_color_w = (RelativeLayout) findViewById(R.id.rl_today_text_color_w);
        iv_today_text_color_b = (ImageView) findViewById(R.id.iv_today_text_color_b);
        iv_today_text_color_w = (ImageView) findViewById(R.id.iv_today_text_color_w);

        ll_holiday = (LinearLayout) findViewById(R.id.ll_holiday);
        tv_holiday = (TextView) findViewById(R.id.tv_holiday);
        rl_holiday = (RelativeLayout) findViewById(R.id.rl_holiday);
        iv_holiday = (ImageView) findViewById(R.id.iv_holiday);

        ll_line_section_start = (LinearLayout) findViewById(R.id.ll_line_section_start);
        tv_line_section2_start = (TextView) findViewById(R.id.tv_line_section2_start);
        rl_line_section_start = (RelativeLayout) findViewById(R.id.rl_line_section_start);
        iv_line_section_start = (ImageView) findViewById(R.id.iv_line_section_start);

        tv_line_control = (TextView) findViewById(R.id.tv_line_control);
        tv_line_control2 = (TextView) findViewById(R.id.tv_line_control2);
        et_line_control = (EditText) findViewById(R.id.et_line_control);
        rl_line_control = (RelativeLayout) findViewById(R.id.rl_line_control);

        rl_root = (RelativeLayout) findViewById(R.id.rl_root);
        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        iv_next = (ImageView) findViewById(R.id.iv_next);
        tv_save = (TextView) findViewById(R.id.tv_save);

        ll_satsun = (LinearLayout) findViewById(R.id.ll_satsun);
        tv_satsun = (TextView) findViewById(R.id.tv_satsun);
        rl_satsun = (RelativeLayout) findViewById(R.id.rl_satsun);
        iv_satsun = (ImageView) findViewById(R.id.iv_satsun);

        ll_week_font_size_w = (LinearLayout) findViewById(R.id.ll_week_font_size_w);
        tv_week_font_size_w = (TextView) findViewById(R.id.tv_week_font_size_w);
        tv_week_font_size_w_value = (TextView) findViewById(R.id.tv_week_font_size_w_value);
        iv_week_next = (ImageView) findViewById(R.id.iv_week_next);

        tabs = (SimplePagerSlidingTabStrip) findViewById(R.id.tabs);
        tabs_line = (LinearLayout) findViewById(R.id.tabs_line);

        ll_pattern = (LinearLayout) findViewById(R.id.ll_pattern);
        tv_pattern = (TextView) findViewById(R.id.tv_pattern);
        rl_pattern = (RelativeLayout) findViewById(R.id.rl_pattern);
        iv_pattern = (ImageView) findViewById(R.id.iv_pattern);

        tv_widget_theme = findViewById(R.id.tv_widget_theme);
        iv_widget_theme = (ImageView) findViewById(R.id.iv_widget_theme);
        rl_widget_theme = (RelativeLayout) findViewById(R.id.rl_widget_theme);

        ll_week_line = (LinearLayout) findViewById(R.id.ll_week_line);
        tv_week_line = (TextView) findViewById(R.id.tv_week_line);
        rl_week_line = (RelativeLayout) findViewById(R.id.rl_week_line);
        iv_week_line = (ImageView) findViewById(R.id.iv_week_line);
        ll_line_control_line = (LinearLayout) findViewById(R.id.ll_line_control_line);

        tv_sub_title1 = (TextView) findViewById(R.id.tv_sub_title1);
        tv_sub_title2 = (TextView) findViewById(R.id.tv_sub_title2);
        tv_sub_title3 = (TextView) findViewById(R.id.tv_sub_title3);
        tv_sub_title4 = (TextView) findViewById(R.id.tv_sub_title4);
        tv_sub_title5 = (TextView) findViewById(R.id.tv_sub_title5);
        tv_sub_title6 = (TextView) findViewById(R.id.tv_sub_title6);
        tv_sub_title7 = (TextView) findViewById(R.id.tv_sub_title7);
        ll_group_line1 = (LinearLayout) findViewById(R.id.ll_group_line1);
        ll_group_line2 = (LinearLayout) findViewById(R.id.ll_group_line2);
        ll_group_line3 = (LinearLayout) findViewById(R.id.ll_group_line3);
        ll_group_line4 = (LinearLayout) findViewById(R.id.ll_group_line4);
        ll_group_line5 = (LinearLayout) findViewById(R.id.ll_group_line5);
        ll_group_line6 = (LinearLayout) findViewById(R.id.ll_group_line6);
        ll_group_line7 = (LinearLayout) findViewById(R.id.ll_group_line7);

        tv_sub_title8 = (TextView) findViewById(R.id.tv_sub_title8);
        ll_widget_update = (LinearLayout) findViewById(R.id.ll_widget_update);
        tv_widget_update = (TextView) findViewById(R.id.tv_widget_update);
        iv_widget_update = (ImageView) findViewById(R.id.iv_widget_update);

        // Pads the root by the system bar insets so the content does not sit under the status or
        // navigation bar.
        InsetUtil.applySystemBarsPadding(rl_root);

        // Must come before the row is loaded: it fills textColor, disableTextColor and color9,
        // which the switch and check mark tints below read.
        setFontStyle();

        sqliteProc = new SQLiteProc(this);
        // A single row holds every value this screen edits; the listeners later change it in place
        // and save it back.
        item = sqliteProc.getWidgetSetting("LINE");

        // Empty data3 is treated as slider index 0 with transparency off. setWidgetProgress(0)
        // shows the first preview image and "1" unit. The seek bar keeps its layout position
        // because setProgress is not called in this branch.
        if (CommonUtil.nvl(item.data3).equals("")) {
            setWidgetProgress(0);
            progressValue = 0;
            isTransparent = false;
            iv_transparent.setImageResource(R.drawable.push_off_svg);
            iv_transparent.setColorFilter(disableTextColor);
        } else {
            // setProgress calls in this block do not run the slider listener, because
            // setOnClickEvent attaches it only after loading. isPayment is still false, so
            // setWidgetProgress does not save either.
            progressValue = Integer.parseInt(item.data3);
            // Value 100 means transparent. setWidgetProgress(100) shows the empty preview and then
            // the label is replaced by the transparent string, and the seek bar is hidden until
            // transparency is switched off again.
            if (Integer.parseInt(item.data3) == 100) {
                isTransparent = true;
                iv_transparent.setImageResource(R.drawable.push_on_svg);
                iv_transparent.setColorFilter(textColor);
                setWidgetProgress(progressValue);
                sb_widget.setProgress(0);
                tv_widget.setText(getResources().getString(R.string.transparent));
                sb_widget.setVisibility(View.GONE);
            } else {
                isTransparent = false;
                iv_transparent.setImageResource(R.drawable.push_off_svg);
                iv_transparent.setColorFilter(disableTextColor);
                // Any other value is a slider index. For example, data3 "5" shows the sixth
                // preview image, sets the label to "6" units and moves the bar to 5.
                setWidgetProgress(Integer.parseInt(item.data3));
                sb_widget.setProgress(Integer.parseInt(item.data3));
            }
        }

        String line_uuid = CommonUtil.nvl(item.data5);

        // data6 selects one of three radio-style check marks: "B", "THEME", or anything else
        // (including empty), which shows the W option as checked. The three rl_widget listeners
        // write the same three values.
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

        // Each colour slot is loaded the same way. When the stored string is empty or not a
        // colour, Color.parseColor throws, the swatch keeps its layout colour, and the matching
        // selectColor field stays empty because it is assigned only after a successful parse. A
        // background that is not a GradientDrawable also lands in the catch.
        try {
            String line_color1 = CommonUtil.nvl(item.data7);
            GradientDrawable sd = (GradientDrawable) iv_text_color_b.getBackground();
            sd.setColor(Color.parseColor(line_color1));
            selectColor0 = CommonUtil.nvl(line_color1);
        } catch (Exception e) {
        }

        try {
            String line_color2 = CommonUtil.nvl(item.data8);
            GradientDrawable sd = (GradientDrawable) iv_text_color_w.getBackground();
            sd.setColor(Color.parseColor(line_color2));
            selectColor1 = CommonUtil.nvl(line_color2);
        } catch (Exception e) {
        }

        // data9 may hold an eight-digit #AARRGGBB string written by selectColorProc, which
        // Color.parseColor accepts, so the swatch shows the translucent colour and selectColor100
        // keeps the full string with its alpha byte.
        try {
            String line_color3 = CommonUtil.nvl(item.data9);
            GradientDrawable sd = (GradientDrawable) iv_today_bg_color.getBackground();
            sd.setColor(Color.parseColor(line_color3));
            selectColor100 = CommonUtil.nvl(line_color3);
        } catch (Exception e) {
        }

        try {
            String line_color4 = CommonUtil.nvl(item.data10);
            GradientDrawable sd = (GradientDrawable) iv_today_text_color_b.getBackground();
            sd.setColor(Color.parseColor(line_color4));
            selectColor200 = CommonUtil.nvl(line_color4);
        } catch (Exception e) {
        }

        try {
            String line_color10 = CommonUtil.nvl(item.data11);
            GradientDrawable sd = (GradientDrawable) iv_today_text_color_w.getBackground();
            sd.setColor(Color.parseColor(line_color10));
            selectColor300 = CommonUtil.nvl(line_color10);
        } catch (Exception e) {
        }

        // data12 and data13 are "Y" for on; any other value, empty included, shows the switch off.
        if (CommonUtil.nvl(item.data12).equals("Y")) {
            iv_line_section.setImageResource(R.drawable.push_on_svg);
            iv_line_section.setColorFilter(textColor);
        } else {
            iv_line_section.setImageResource(R.drawable.push_off_svg);
            iv_line_section.setColorFilter(disableTextColor);
        }

        if (CommonUtil.nvl(item.data13).equals("Y")) {
            iv_line_section_start.setImageResource(R.drawable.push_on_svg);
            iv_line_section_start.setColorFilter(textColor);
        } else {
            iv_line_section_start.setImageResource(R.drawable.push_off_svg);
            iv_line_section_start.setColorFilter(disableTextColor);
        }

        //fontSize
        if (CommonUtil.nvl(item.data14).equals("0")) {
            tv_font_size_w_value.setText(getResources().getString(R.string.cal_font_size_n));
        } else if (CommonUtil.nvl(item.data14).equals("1")) {
            tv_font_size_w_value.setText(getResources().getString(R.string.cal_font_size_s));
        } else if (CommonUtil.nvl(item.data14).equals("2")) {
            tv_font_size_w_value.setText(getResources().getString(R.string.cal_font_size_l));
        } else if (CommonUtil.nvl(item.data14).equals("3")) {
            tv_font_size_w_value.setText(getResources().getString(R.string.cal_font_size_vs));
        } else if (CommonUtil.nvl(item.data14).equals("4")) {
            tv_font_size_w_value.setText(getResources().getString(R.string.cal_font_size_vl));
        }

        //weekFontSize
        try {
            if (CommonUtil.nvl(item.data18).equals("0")) {
                tv_week_font_size_w_value.setText(getResources().getString(R.string.cal_font_size_n));
            } else if (CommonUtil.nvl(item.data18).equals("1")) {
                tv_week_font_size_w_value.setText(getResources().getString(R.string.cal_font_size_s));
            } else if (CommonUtil.nvl(item.data18).equals("2")) {
                tv_week_font_size_w_value.setText(getResources().getString(R.string.cal_font_size_l));
            } else if (CommonUtil.nvl(item.data18).equals("3")) {
                tv_week_font_size_w_value.setText(getResources().getString(R.string.cal_font_size_vs));
            } else if (CommonUtil.nvl(item.data18).equals("4")) {
                tv_week_font_size_w_value.setText(getResources().getString(R.string.cal_font_size_vl));
            } else {
                tv_week_font_size_w_value.setText(getResources().getString(R.string.cal_font_size_n));
            }
        } catch (Exception e) {
            tv_week_font_size_w_value.setText(getResources().getString(R.string.cal_font_size_n));
        }

        // data15 uses "1" for on and anything else for off.
        if (CommonUtil.nvl(item.data15).equals("1")) {
            iv_holiday.setImageResource(R.drawable.push_on_svg);
            iv_holiday.setColorFilter(textColor);
        } else {
            iv_holiday.setImageResource(R.drawable.push_off_svg);
            iv_holiday.setColorFilter(disableTextColor);
        }

        //line_control
        try {
            SharedPreferences pref_f = getSharedPreferences("lineWidgeOptionValue", MODE_PRIVATE);
            int value = pref_f.getInt("value", 0);
            et_line_control.setText(value + "");
        } catch (Exception e) {
        }

        SharedPreferences pref_f = getSharedPreferences("widgetLineOption", MODE_PRIVATE);
        isSatSunColor = pref_f.getBoolean("isSatSunColor", true);

        // A fresh install shows weekend colouring on, because the preference default is true.
        if (isSatSunColor) {
            iv_satsun.setImageResource(R.drawable.push_on_svg);
            iv_satsun.setColorFilter(textColor);
        } else {
            iv_satsun.setImageResource(R.drawable.push_off_svg);
            iv_satsun.setColorFilter(disableTextColor);
        }

        // data17 is inverted: "1" shows the switch off and any other value, empty included, shows
        // it on. ll_pattern keeps the same encoding.
        if (CommonUtil.nvl(item.data17).equals("1")) {
            iv_pattern.setImageResource(R.drawable.push_off_svg);
            iv_pattern.setColorFilter(disableTextColor);
        } else {
            iv_pattern.setImageResource(R.drawable.push_on_svg);
            iv_pattern.setColorFilter(textColor);
        }

        isShowLine = pref_f.getBoolean("isShowLine", false);
        if (isShowLine) {
            iv_week_line.setImageResource(R.drawable.push_on_svg);
            iv_week_line.setColorFilter(textColor);
        } else {
            iv_week_line.setImageResource(R.drawable.push_off_svg);
            iv_week_line.setColorFilter(disableTextColor);
        }

        // Listeners are attached only after every control shows its stored state, so the
        // setProgress calls above do not reach the slider listener. The launcher must be
        // registered here in onCreate, before the activity starts.
        setOnClickEvent();
        setResultLauncher();

        // Tab 0 is this screen; setTabMenu also gives mHandler to the strip so taps come back
        // through it.
        setTabMenu(0);
        tabs.setPosition(0);
    }

    /**
     * Rebuilds the six tab entries from scratch and marks the entry at flag with data2 "Y", the
     * rest with empty strings. The list order must match the positions in mHandler: 1 opens
     * WidgetDotSettingActivity, 2 WidgetTodaySettingActivity, 3 WidgetMemoSettingActivity, 4
     * WidgetDdaySettingActivity, 5 WidgetLedgerSettingActivity, and 0 stays here. A flag outside 0
     * to 5 leaves every entry unmarked.
     */
    private void setTabMenu(int flag) {
        ArrayList<MultiItem> multiItemArr = new ArrayList<MultiItem>();
        MultiItem item = new MultiItem();

        item.data1 = getResources().getString(R.string.line_type_name);
        if (flag == 0) {
            item.data2 = "Y";
        } else {
            item.data2 = "";
        }
        multiItemArr.add(item);

        item = new MultiItem();
        item.data1 = getResources().getString(R.string.dot_type_name);
        if (flag == 1) {
            item.data2 = "Y";
        } else {
            item.data2 = "";
        }
        multiItemArr.add(item);

        item = new MultiItem();
        item.data1 = getResources().getString(R.string.today_type_name);
        if (flag == 2) {
            item.data2 = "Y";
        } else {
            item.data2 = "";
        }
        multiItemArr.add(item);

        item = new MultiItem();
        item.data1 = getResources().getString(R.string.memo_type_name);
        if (flag == 3) {
            item.data2 = "Y";
        } else {
            item.data2 = "";
        }
        multiItemArr.add(item);

        item = new MultiItem();
        item.data1 = getResources().getString(R.string.dday_type_name);
        if (flag == 4) {
            item.data2 = "Y";
        } else {
            item.data2 = "";
        }
        multiItemArr.add(item);

        item = new MultiItem();
        item.data1 = getResources().getString(R.string.ledger_type_name);
        if (flag == 5) {
            item.data2 = "Y";
        } else {
            item.data2 = "";
        }
        multiItemArr.add(item);

        tabs.setMultiItemArr(multiItemArr);
        tabs.setHandler(mHandler);
    }

    /**
     * Receives tab taps from the strip on the main thread. MSG_TAB_SELECT carries the tapped position
     * in arg2.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        // setTabMenu runs first so the strip marks the tapped entry. Position 0 changes nothing.
        // Other positions start the matching settings activity with SINGLE_TOP and CLEAR_TOP,
        // cancel the transition animation with overridePendingTransition(0, 0) and finish this
        // activity; finishing leads to onPause, which broadcasts widgetUpdate.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SimplePagerSlidingTabStrip.MSG_TAB_SELECT: {
                    int position = msg.arg2;
                    setTabMenu(position);
                    switch (position) {
                        case 0:
                            break;
                        case 1:
                            Intent intent1 = new Intent(WidgetLineSettingActivity.this, WidgetDotSettingActivity.class);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent1);
                            overridePendingTransition(0, 0);
                            finish();
                            break;
                        case 2:
                            Intent intent2 = new Intent(WidgetLineSettingActivity.this, WidgetTodaySettingActivity.class);
                            intent2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent2);
                            overridePendingTransition(0, 0);
                            finish();
                            break;
                        case 3:
                            Intent intent3 = new Intent(WidgetLineSettingActivity.this, WidgetMemoSettingActivity.class);
                            intent3.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent3);
                            overridePendingTransition(0, 0);
                            finish();
                            break;
                        case 4:
                            Intent intent4 = new Intent(WidgetLineSettingActivity.this, WidgetDdaySettingActivity.class);
                            intent4.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent4);
                            overridePendingTransition(0, 0);
                            finish();
                            break;
                        case 5:
                            Intent intent5 = new Intent(WidgetLineSettingActivity.this, WidgetLedgerSettingActivity.class);
                            intent5.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent5);
                            overridePendingTransition(0, 0);
                            finish();
                            break;
                    }
                }
                break;
            }
        }
    };

    /**
     * Container of the transparency row; found in onCreate.
     */
    private LinearLayout ll_transparent;

    /**
     * Sets font faces and sizes on the labels, copies the theme colours from UserManager's static
     * fields into locals and into the fields bgColor, textColor, disableTextColor, color9,
     * iconType and alertDialogColor, then colours the status bar, every label, the icons, the
     * divider lines and the line control box. onCreate calls it once before loading the row,
     * because the loading code tints switches with the fields filled here.
     */
    private void setFontStyle() {
        CommonUtil.setFontTypeBold(WidgetLineSettingActivity.this, tv_title, 16);
        CommonUtil.setFontType(WidgetLineSettingActivity.this, tv_premium_guide, 13);
        CommonUtil.setFontType(WidgetLineSettingActivity.this, tv_transparent2, 14);
        CommonUtil.setFontType(WidgetLineSettingActivity.this, tv_widget, 13);
        CommonUtil.setFontType(WidgetLineSettingActivity.this, tv_widget_b, 14);
        CommonUtil.setFontType(WidgetLineSettingActivity.this, tv_widget_w, 14);
        CommonUtil.setFontType(WidgetLineSettingActivity.this, tv_text_color_w, 14);
        CommonUtil.setFontType(WidgetLineSettingActivity.this, tv_text_color_b, 14);
        CommonUtil.setFontType(WidgetLineSettingActivity.this, tv_today_bg_color_title, 14);
        CommonUtil.setFontType(WidgetLineSettingActivity.this, tv_today_bg_color, 14);
        CommonUtil.setFontType(WidgetLineSettingActivity.this, tv_today_bg_color_sub, 12);
        CommonUtil.setFontType(WidgetLineSettingActivity.this, tv_line_section2, 14);
        CommonUtil.setFontType(WidgetLineSettingActivity.this, tv_font_size_w, 14);
        CommonUtil.setFontType(WidgetLineSettingActivity.this, tv_today_text_color_b, 14);
        CommonUtil.setFontType(WidgetLineSettingActivity.this, tv_today_text_color_w, 14);
        CommonUtil.setFontType(WidgetLineSettingActivity.this, tv_font_size_w_value, 14);
        CommonUtil.setFontType(WidgetLineSettingActivity.this, tv_holiday, 14);
        CommonUtil.setFontType(WidgetLineSettingActivity.this, tv_line_section2_start, 14);
        CommonUtil.setFontType(WidgetLineSettingActivity.this, tv_line_control, 14);
        CommonUtil.setFontType(WidgetLineSettingActivity.this, tv_line_control2, 13);
        CommonUtil.setFontType(WidgetLineSettingActivity.this, et_line_control, 14);
        CommonUtil.setFontType(WidgetLineSettingActivity.this, tv_satsun, 14);
        CommonUtil.setFontType(WidgetLineSettingActivity.this, tv_week_font_size_w, 14);
        CommonUtil.setFontType(WidgetLineSettingActivity.this, tv_week_font_size_w_value, 14);
        CommonUtil.setFontType(WidgetLineSettingActivity.this, tv_pattern, 14);
        CommonUtil.setFontType(WidgetLineSettingActivity.this, tv_widget_theme, 14);
        CommonUtil.setFontType(WidgetLineSettingActivity.this, tv_week_line, 14);
        CommonUtil.setFontType(WidgetLineSettingActivity.this, tv_save, 13);
        CommonUtil.setFontType(WidgetLineSettingActivity.this, tv_widget_update, 14);

        CommonUtil.setFontTypeBold(WidgetLineSettingActivity.this, tv_sub_title1, 13);
        CommonUtil.setFontTypeBold(WidgetLineSettingActivity.this, tv_sub_title2, 13);
        CommonUtil.setFontTypeBold(WidgetLineSettingActivity.this, tv_sub_title3, 13);
        CommonUtil.setFontTypeBold(WidgetLineSettingActivity.this, tv_sub_title4, 13);
        CommonUtil.setFontTypeBold(WidgetLineSettingActivity.this, tv_sub_title5, 13);
        CommonUtil.setFontTypeBold(WidgetLineSettingActivity.this, tv_sub_title6, 13);
        CommonUtil.setFontTypeBold(WidgetLineSettingActivity.this, tv_sub_title7, 13);
        CommonUtil.setFontTypeBold(WidgetLineSettingActivity.this, tv_sub_title8, 13);

        UserManager um;

        um = UserManager.getInstance();
        int isDarkMode = UserManager.isDarkMode;

        um = UserManager.getInstance();
        iconType = UserManager.iconType;

        um = UserManager.getInstance();
        bgColor = UserManager.bgColor;

        um = UserManager.getInstance();
        textColor = UserManager.textColor;

        um = UserManager.getInstance();
        int pointTextColor = UserManager.pointTextColor;

        um = UserManager.getInstance();
        int pointBgColor = UserManager.pointBgColor;

        um = UserManager.getInstance();
        disableTextColor = UserManager.disableTextColor;

        um = UserManager.getInstance();
        int satTextColor = UserManager.satTextColor;

        um = UserManager.getInstance();
        int sunTextColor = UserManager.sunTextColor;

        um = UserManager.getInstance();
        alertDialogColor = UserManager.alertDialogColor;

        um = UserManager.getInstance();
        int lineColor = UserManager.lineColor;

        um = UserManager.getInstance();
        int focusTextColor = UserManager.focusTextColor;

        um = UserManager.getInstance();
        int statusTextColor = UserManager.statusTextColor;

        um = UserManager.getInstance();
        int color1 = UserManager.color1;

        um = UserManager.getInstance();
        int color2 = UserManager.color2;

        um = UserManager.getInstance();
        int color3 = UserManager.color3;

        um = UserManager.getInstance();
        int color4 = UserManager.color4;

        um = UserManager.getInstance();
        int color5 = UserManager.color5;

        um = UserManager.getInstance();
        int color6 = UserManager.color6;

        um = UserManager.getInstance();
        int color7 = UserManager.color7;

        um = UserManager.getInstance();
        int color8 = UserManager.color8;

        um = UserManager.getInstance();
        color9 = UserManager.color9;

        um = UserManager.getInstance();
        int color10 = UserManager.color10;

        um = UserManager.getInstance();
        int color11 = UserManager.color11;

        um = UserManager.getInstance();
        int color12 = UserManager.color12;

        um = UserManager.getInstance();
        int color13 = UserManager.color13;

        um = UserManager.getInstance();
        int color14 = UserManager.color14;

        um = UserManager.getInstance();
        int color15 = UserManager.color15;

        um = UserManager.getInstance();
        int color16 = UserManager.color16;

        um = UserManager.getInstance();
        int color17 = UserManager.color17;

        um = UserManager.getInstance();
        int color18 = UserManager.color18;

        um = UserManager.getInstance();
        int color19 = UserManager.color19;

        um = UserManager.getInstance();
        int color20 = UserManager.color20;

        um = UserManager.getInstance();
        int color25 = UserManager.color25;

        // The status bar gets bgColor. statusTextColor 0 asks for the light status bar appearance,
        // which draws dark icons; any other value clears it. From API 30 this uses
        // WindowInsetsController, from API 23 to 29 setSystemUiVisibility, and below API 23 only
        // the colour is set. Any exception leaves the window as it was.
        try {
            Window window = WidgetLineSettingActivity.this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowInsetsController wic = getWindow().getDecorView().getWindowInsetsController();
                    if (statusTextColor == 0) {
                        wic.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    } else {
                        wic.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                } else {
                    if (statusTextColor == 0) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }
        } catch (Exception e) {
        }

        ll_root.setBackgroundColor(bgColor);
        rl_root.setBackgroundColor(bgColor);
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
        tv_line_section2.setTextColor(textColor);
        tv_font_size_w.setTextColor(textColor);
        tv_today_text_color_b.setTextColor(textColor);
        tv_today_text_color_w.setTextColor(textColor);
        tv_font_size_w_value.setTextColor(textColor);
        tv_holiday.setTextColor(textColor);
        tv_line_section2_start.setTextColor(textColor);
        tv_line_control.setTextColor(textColor);
        tv_line_control2.setTextColor(color1);
        et_line_control.setTextColor(textColor);
        tv_satsun.setTextColor(textColor);
        tv_week_font_size_w.setTextColor(textColor);
        tv_week_font_size_w_value.setTextColor(textColor);
        tv_pattern.setTextColor(textColor);
        tv_widget_theme.setTextColor(textColor);
        tv_week_line.setTextColor(textColor);
        tv_widget_update.setTextColor(textColor);

        // Section headings use focusTextColor and the group separators use color25, so they stand
        // apart from the ordinary rows coloured with textColor.
        tv_sub_title1.setTextColor(focusTextColor);
        tv_sub_title2.setTextColor(focusTextColor);
        tv_sub_title3.setTextColor(focusTextColor);
        tv_sub_title4.setTextColor(focusTextColor);
        tv_sub_title5.setTextColor(focusTextColor);
        tv_sub_title6.setTextColor(focusTextColor);
        tv_sub_title7.setTextColor(focusTextColor);
        tv_sub_title8.setTextColor(focusTextColor);

        tv_save.setTextColor(textColor);
        iv_back.setColorFilter(color9);
        iv_next.setColorFilter(color9);
        iv_week_next.setColorFilter(color9);
        iv_widget_update.setColorFilter(color9);
        tabs_line.setBackgroundColor(color2);
        ll_title.setBackgroundColor(color2);
        ll_line_control_line.setBackgroundColor(lineColor);

        ll_group_line1.setBackgroundColor(color25);
        ll_group_line2.setBackgroundColor(color25);
        ll_group_line3.setBackgroundColor(color25);
        ll_group_line4.setBackgroundColor(color25);
        ll_group_line5.setBackgroundColor(color25);
        ll_group_line6.setBackgroundColor(color25);
        ll_group_line7.setBackgroundColor(color25);

        // Gives the line control box a 1 dp outline in lineColor with a bgColor fill;
        // convertDpToPixel converts the width for the screen density. If the background is not a
        // GradientDrawable the cast throws and the box keeps its layout look.
        try {
            GradientDrawable sd = (GradientDrawable) rl_line_control.getBackground();
            sd.setStroke((int) CommonUtil.convertDpToPixel(1.0f, WidgetLineSettingActivity.this), lineColor);
            sd.setColor(bgColor);
        } catch (Exception e) {
        }
    }

    /**
     * Runs each time the screen returns, for example after PaymentActivity closes, so a purchase
     * made there unlocks the gated options without reopening this screen. The premium hint is only
     * ever hidden here.
     */
    @Override
    public void onResume() {
        super.onResume();

        Boolean payment_regi = CommonUtil.paymentCheck(WidgetLineSettingActivity.this);
        if (payment_regi) {
            isPayment = true;
            tv_premium_guide.setVisibility(View.GONE);
        } else {
            isPayment = false;
        }
    }

    /**
     * Sends the widget refresh on every pause. Several listeners save without broadcasting
     * (background type, slider, colours, line section, weekend colouring, week line), so their
     * changes reach the widgets at the latest when the user leaves.
     */
    @Override
    protected void onPause() {
        super.onPause();

        widgetUpdate();
    }

    /**
     * Attaches all listeners. Two kinds of storage are used: controls backed by item save the
     * whole row through sqliteProc.setWidgetSetting, while the week line, weekend colouring and
     * line control number commit to their own SharedPreferences files. Only some of the item
     * listeners call widgetUpdate directly.
     */
    private void setOnClickEvent() {
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // checkAlarmPermission returns true only when notifications may be posted; the toast
        // confirms that. When it returns false, it has already shown a dialog that asks for the
        // permission.
        ll_widget_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isAlarm = checkAlarmPermission();

                if (isAlarm) {
                    CommonUtil.showToast(WidgetLineSettingActivity.this, WidgetLineSettingActivity.this.getString(R.string.widget_update_alarm_set_msg), Toast.LENGTH_SHORT);
                }
            }
        });

        // Flips isShowLine and its icon, then commits the boolean to "widgetLineOption". commit
        // writes synchronously, so the value is stored before the handler returns. No widget
        // refresh is sent here; onPause sends it.
        ll_week_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences pref_f = getSharedPreferences("widgetLineOption", MODE_PRIVATE);
                SharedPreferences.Editor ed_f = pref_f.edit();
                if (isShowLine) {
                    isShowLine = false;
                    iv_week_line.setImageResource(R.drawable.push_off_svg);
                    iv_week_line.setColorFilter(disableTextColor);
                } else {
                    isShowLine = true;
                    iv_week_line.setImageResource(R.drawable.push_on_svg);
                    iv_week_line.setColorFilter(textColor);
                }
                ed_f.putBoolean("isShowLine", isShowLine);
                ed_f.commit();
            }
        });

        // Keeps data17's inverted encoding: "1" becomes "0" and shows the switch on, and any other
        // value becomes "1" and shows it off. The row is saved and the widgets are refreshed at
        // once.
        ll_pattern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.nvl(item.data17).equals("1")) {
                    item.data17 = "0";
                    iv_pattern.setImageResource(R.drawable.push_on_svg);
                    iv_pattern.setColorFilter(textColor);
                } else {
                    item.data17 = "1";
                    iv_pattern.setImageResource(R.drawable.push_off_svg);
                    iv_pattern.setColorFilter(disableTextColor);
                }

                sqliteProc.setWidgetSetting(item);
                widgetUpdate();
            }
        });

        // Flips the weekend colouring flag and commits it to "widgetLineOption"; the row and the
        // widgets are not touched until onPause.
        rl_satsun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences pref_f = getSharedPreferences("widgetLineOption", MODE_PRIVATE);
                SharedPreferences.Editor ed_f = pref_f.edit();
                if (isSatSunColor) {
                    isSatSunColor = false;
                    iv_satsun.setImageResource(R.drawable.push_off_svg);
                    iv_satsun.setColorFilter(disableTextColor);
                } else {
                    isSatSunColor = true;
                    iv_satsun.setImageResource(R.drawable.push_on_svg);
                    iv_satsun.setColorFilter(textColor);
                }
                ed_f.putBoolean("isSatSunColor", isSatSunColor);
                ed_f.commit();
            }
        });

        // Saves the typed number under "value". An empty box stores 0. Text that Integer.parseInt
        // rejects throws inside the try, so nothing is written and no toast appears. The keyboard
        // is hidden in a separate try, so it closes whether or not the save worked.
        rl_line_control.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (CommonUtil.nvl(et_line_control.getText().toString()).equals("")) {
                        SharedPreferences pref_f = getSharedPreferences("lineWidgeOptionValue", MODE_PRIVATE);
                        SharedPreferences.Editor ed_f = pref_f.edit();
                        ed_f.putInt("value", 0);
                        ed_f.commit();
                    } else {
                        if (!CommonUtil.nvl(et_line_control.getText().toString()).equals("")) {
                            int value = Integer.parseInt(et_line_control.getText().toString());
                            SharedPreferences pref_f = getSharedPreferences("lineWidgeOptionValue", MODE_PRIVATE);
                            SharedPreferences.Editor ed_f = pref_f.edit();
                            ed_f.putInt("value", value);
                            ed_f.commit();
                        }
                    }

                    CommonUtil.showToast(getApplicationContext(), getString(R.string.update_msg), Toast.LENGTH_SHORT);
                } catch (Exception e) {
                }

                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(et_line_control.getWindowToken(), 0);
                } catch (Exception e) {
                }
            }
        });

        // Start marker toggle. Turning it on also turns the line section on when data12 is not "Y", so
        // the rule that start needs section holds.
        ll_line_section_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.nvl(item.data13).equals("Y")) {
                    item.data13 = "N";
                    iv_line_section_start.setImageResource(R.drawable.push_off_svg);
                    iv_line_section_start.setColorFilter(disableTextColor);
                } else {
                    iv_line_section_start.setImageResource(R.drawable.push_on_svg);
                    iv_line_section_start.setColorFilter(textColor);
                    item.data13 = "Y";
                    if (!CommonUtil.nvl(item.data12).equals("Y")) {
                        item.data12 = "Y";
                        iv_line_section.setImageResource(R.drawable.push_on_svg);
                        iv_line_section.setColorFilter(textColor);
                    }
                }

                sqliteProc.setWidgetSetting(item);
                widgetUpdate();
            }
        });

        // Toggles data15 between "1" and "0", saves the row and refreshes the widgets at once.
        rl_holiday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.nvl(item.data15).equals("1")) {
                    item.data15 = "0";
                    iv_holiday.setImageResource(R.drawable.push_off_svg);
                    iv_holiday.setColorFilter(disableTextColor);
                } else {
                    item.data15 = "1";
                    iv_holiday.setImageResource(R.drawable.push_on_svg);
                    iv_holiday.setColorFilter(textColor);
                }

                sqliteProc.setWidgetSetting(item);
                widgetUpdate();
            }
        });

        // Slot 200 (data10) is open to every user; its counterpart slot 300 below needs payment.
        rl_today_text_color_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showColorSelectPicker(200);
            }
        });

        // Without payment a dialog offers PaymentActivity and the handler returns before the
        // picker opens, so slot 300 stays unchanged. Cancelling does nothing.
        rl_today_text_color_w.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isPayment) {
                    final SelectYnDialog dialog = SelectYnDialog.newInstance(1, "", "", getResources().getString(R.string.widget_w_bg_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                    dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                        @Override
                        public void onSelectOk() {
                            Intent intent2 = new Intent(WidgetLineSettingActivity.this, PaymentActivity.class);
                            intent2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent2);
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onSelectCancel() {

                        }
                    });

                    dialog.show(getSupportFragmentManager(), "SelectYnDialog");
                    return;
                }

                showColorSelectPicker(300);
            }
        });

        // Builds a six-button dialog from select_dialog2 for the main size code data14. The
        // buttons run from cal_font_size_vl down to cal_font_size_vs, plus cancel, and each size
        // button saves its code, updates the label and refreshes the widgets before dismissing.
        ll_font_size_w.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // 다이얼로그 생성
                @SuppressLint("ResourceType") View view = inflater.inflate(R.layout.select_dialog2, (ViewGroup) findViewById(R.id.popup_root));
                TextView tv_title = view.findViewById(R.id.tv_title);
                TextView tv_btn1 = view.findViewById(R.id.tv_btn1);
                TextView tv_btn2 = view.findViewById(R.id.tv_btn2);
                TextView tv_btn3 = view.findViewById(R.id.tv_btn3);
                TextView tv_btn4 = view.findViewById(R.id.tv_btn4);
                TextView tv_btn5 = view.findViewById(R.id.tv_btn5);
                TextView tv_btn6 = view.findViewById(R.id.tv_btn6);
                LinearLayout ll_body = view.findViewById(R.id.ll_body);

                CommonUtil.setFontType(WidgetLineSettingActivity.this, tv_title, 16);
                CommonUtil.setFontType(WidgetLineSettingActivity.this, tv_btn1, 15);
                CommonUtil.setFontType(WidgetLineSettingActivity.this, tv_btn2, 15);
                CommonUtil.setFontType(WidgetLineSettingActivity.this, tv_btn3, 15);
                CommonUtil.setFontType(WidgetLineSettingActivity.this, tv_btn4, 15);
                CommonUtil.setFontType(WidgetLineSettingActivity.this, tv_btn5, 15);
                CommonUtil.setFontType(WidgetLineSettingActivity.this, tv_btn6, 15);

                tv_title.setText(getResources().getText(R.string.cal_font_size_w));
                tv_btn1.setText(getResources().getText(R.string.cal_font_size_vl));
                tv_btn2.setText(getResources().getText(R.string.cal_font_size_l));
                tv_btn3.setText(getResources().getText(R.string.cal_font_size_n));
                tv_btn4.setText(getResources().getText(R.string.cal_font_size_s));
                tv_btn5.setText(getResources().getText(R.string.cal_font_size_vs));
                tv_btn6.setText(getResources().getText(R.string.cancel));

                tv_title.setTextColor(textColor);
                tv_btn1.setTextColor(textColor);
                tv_btn2.setTextColor(textColor);
                tv_btn3.setTextColor(textColor);
                tv_btn4.setTextColor(textColor);
                tv_btn5.setTextColor(textColor);
                tv_btn6.setTextColor(textColor);

                // ll_body's drawable is filled with bgColor so the dialog follows the theme; a
                // background that is not a GradientDrawable leaves the layout colour.
                int ALERT_STYLE = R.style.AppDialog;
                try {
                    GradientDrawable sd = (GradientDrawable) ll_body.getBackground();
                    sd.setColor(bgColor);
                } catch (Exception e) {
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(WidgetLineSettingActivity.this, ALERT_STYLE);
                builder.setView(view);   // 다이얼로그에 inflate한 view 를 설정한다.

                ad = builder.create(); // 생성
                // requestFeature has to happen after create and before show, because the window's
                // decor must not exist yet. A transparent window background lets the rounded body
                // drawable show its own shape.
                try {
                    ad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    ad.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                    ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
                } catch (Exception e) {
                }

                ad.show();

                // Set after show, once the dialog window exists.
                ad.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

                // Button to code mapping: btn1 "4", btn2 "2", btn3 "0", btn4 "1", btn5 "3". They
                // follow the codes onCreate reads for data14, so the same label appears after a
                // restart.
                tv_btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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

                tv_btn5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.data14 = "3";
                        tv_font_size_w_value.setText(getResources().getString(R.string.cal_font_size_vs));
                        sqliteProc.setWidgetSetting(item);
                        widgetUpdate();
                        ad.dismiss();
                    }
                });

                // Cancel only dismisses, leaving data14 and the label as they were.
                tv_btn6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ad.dismiss();
                    }
                });
            }
        });

        // Same dialog as the main size picker but for data18, with the week_widget_text_size
        // title; the codes and button order match, so onCreate shows the chosen label again on the
        // next open.
        ll_week_font_size_w.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // 다이얼로그 생성
                @SuppressLint("ResourceType") View view = inflater.inflate(R.layout.select_dialog2, (ViewGroup) findViewById(R.id.popup_root));
                TextView tv_title = view.findViewById(R.id.tv_title);
                TextView tv_btn1 = view.findViewById(R.id.tv_btn1);
                TextView tv_btn2 = view.findViewById(R.id.tv_btn2);
                TextView tv_btn3 = view.findViewById(R.id.tv_btn3);
                TextView tv_btn4 = view.findViewById(R.id.tv_btn4);
                TextView tv_btn5 = view.findViewById(R.id.tv_btn5);
                TextView tv_btn6 = view.findViewById(R.id.tv_btn6);
                LinearLayout ll_body = view.findViewById(R.id.ll_body);

                CommonUtil.setFontType(WidgetLineSettingActivity.this, tv_title, 16);
                CommonUtil.setFontType(WidgetLineSettingActivity.this, tv_btn1, 15);
                CommonUtil.setFontType(WidgetLineSettingActivity.this, tv_btn2, 15);
                CommonUtil.setFontType(WidgetLineSettingActivity.this, tv_btn3, 15);
                CommonUtil.setFontType(WidgetLineSettingActivity.this, tv_btn4, 15);
                CommonUtil.setFontType(WidgetLineSettingActivity.this, tv_btn5, 15);
                CommonUtil.setFontType(WidgetLineSettingActivity.this, tv_btn6, 15);

                tv_title.setText(getResources().getText(R.string.week_widget_text_size));
                tv_btn1.setText(getResources().getText(R.string.cal_font_size_vl));
                tv_btn2.setText(getResources().getText(R.string.cal_font_size_l));
                tv_btn3.setText(getResources().getText(R.string.cal_font_size_n));
                tv_btn4.setText(getResources().getText(R.string.cal_font_size_s));
                tv_btn5.setText(getResources().getText(R.string.cal_font_size_vs));
                tv_btn6.setText(getResources().getText(R.string.cancel));

                tv_title.setTextColor(textColor);
                tv_btn1.setTextColor(textColor);
                tv_btn2.setTextColor(textColor);
                tv_btn3.setTextColor(textColor);
                tv_btn4.setTextColor(textColor);
                tv_btn5.setTextColor(textColor);
                tv_btn6.setTextColor(textColor);

                int ALERT_STYLE = R.style.AppDialog;
                try {
                    GradientDrawable sd = (GradientDrawable) ll_body.getBackground();
                    sd.setColor(bgColor);
                } catch (Exception e) {
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(WidgetLineSettingActivity.this, ALERT_STYLE);
                builder.setView(view);   // 다이얼로그에 inflate한 view 를 설정한다.

                ad = builder.create(); // 생성
                try {
                    ad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    ad.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                    ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
                } catch (Exception e) {
                }

                ad.show();

                ad.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

                // Button to code mapping matches the data14 dialog: btn1 "4", btn2 "2", btn3 "0",
                // btn4 "1", btn5 "3".
                tv_btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.data18 = "4";
                        tv_week_font_size_w_value.setText(getResources().getString(R.string.cal_font_size_vl));
                        sqliteProc.setWidgetSetting(item);
                        widgetUpdate();
                        ad.dismiss();
                    }
                });

                tv_btn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.data18 = "2";
                        tv_week_font_size_w_value.setText(getResources().getString(R.string.cal_font_size_l));
                        sqliteProc.setWidgetSetting(item);
                        widgetUpdate();
                        ad.dismiss();
                    }
                });

                tv_btn3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.data18 = "0";
                        tv_week_font_size_w_value.setText(getResources().getString(R.string.cal_font_size_n));
                        sqliteProc.setWidgetSetting(item);
                        widgetUpdate();
                        ad.dismiss();
                    }
                });

                tv_btn4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.data18 = "1";
                        tv_week_font_size_w_value.setText(getResources().getString(R.string.cal_font_size_s));
                        sqliteProc.setWidgetSetting(item);
                        widgetUpdate();
                        ad.dismiss();
                    }
                });

                tv_btn5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.data18 = "3";
                        tv_week_font_size_w_value.setText(getResources().getString(R.string.cal_font_size_vs));
                        sqliteProc.setWidgetSetting(item);
                        widgetUpdate();
                        ad.dismiss();
                    }
                });

                tv_btn6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ad.dismiss();
                    }
                });
            }
        });

        // Turning the section switch off also turns data13 off, so the start switch is never left
        // on while the section switch is off. Turning it on leaves data13 alone.
        rl_line_section.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.nvl(item.data12).equals("Y")) {
                    item.data12 = "N";
                    iv_line_section.setImageResource(R.drawable.push_off_svg);
                    iv_line_section.setColorFilter(disableTextColor);

                    if (CommonUtil.nvl(item.data13).equals("Y")) {
                        item.data13 = "N";
                        iv_line_section_start.setImageResource(R.drawable.push_off_svg);
                        iv_line_section_start.setColorFilter(disableTextColor);
                    }
                } else {
                    item.data12 = "Y";
                    iv_line_section.setImageResource(R.drawable.push_on_svg);
                    iv_line_section.setColorFilter(textColor);
                }

                // Saves without a widget refresh; the next onPause sends it.
                sqliteProc.setWidgetSetting(item);
            }
        });

        // Slot 100 (data9) is the today background colour; selectColorProc stores it with a fixed
        // alpha.
        rl_today_bg_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showColorSelectPicker(100);
            }
        });

        // Slot 0 (data7) is not payment-gated.
        rl_text_color_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showColorSelectPicker(0);
            }
        });

        // Slot 1 (data8) needs payment; without it the dialog offers PaymentActivity and the
        // picker does not open.
        rl_text_color_w.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isPayment) {
                    final SelectYnDialog dialog = SelectYnDialog.newInstance(1, "", "", getResources().getString(R.string.widget_w_bg_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                    dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                        @Override
                        public void onSelectOk() {
                            Intent intent2 = new Intent(WidgetLineSettingActivity.this, PaymentActivity.class);
                            intent2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent2);
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onSelectCancel() {

                        }
                    });

                    dialog.show(getSupportFragmentManager(), "SelectYnDialog");
                    return;
                }

                showColorSelectPicker(1);
            }
        });

        // Payers save every index through setWidgetProgress. Others only get two stops when they
        // release the bar: an index above 6 snaps to 13 and anything else to 0, and data3 is saved
        // here because setWidgetProgress does not write for them. For example, releasing at 8
        // moves the bar to 13, writes "13" and shows "14" units; releasing at 4 writes "0" and
        // shows "1".
        sb_widget.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (!isPayment) {
                    if (progressValue > 6) {
                        tv_widget.setText(14 + " " + getResources().getString(R.string.widget_unit));
                        // setProgress(13) runs onProgressChanged again, which redraws the preview
                        // through setWidgetProgress and sets progressValue to 13 before the text
                        // written above is replaced with the same value.
                        sb_widget.setProgress(13);

                        item.data3 = 13 + "";
                        sqliteProc.setWidgetSetting(item);
                    } else {
                        tv_widget.setText(1 + " " + getResources().getString(R.string.widget_unit));
                        sb_widget.setProgress(0);

                        item.data3 = 0 + "";
                        sqliteProc.setWidgetSetting(item);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Called for user drags and for programmatic setProgress calls alike. While
            // progressValue is 100 the bar is ignored, which is what lets the transparency switch
            // call setProgress(0) without losing the transparent state.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progressValue != 100) {
                    setWidgetProgress(progress);
                }
            }
        });

        // Selects the B background: the three check marks act as a radio group and the row is
        // saved; the widgets refresh on pause.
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

        // Selects the W background, which is also what onCreate shows for any data6 value other
        // than "B" or "THEME".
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

        // The theme background is a paid option: without payment the dialog offers PaymentActivity
        // and data6 keeps its value. With payment, data6 becomes "THEME" and the row is saved.
        rl_widget_theme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isPayment) {
                    final SelectYnDialog dialog = SelectYnDialog.newInstance(1, "", "", getResources().getString(R.string.widget_theme_bg_color_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                    dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                        @Override
                        public void onSelectOk() {
                            Intent intent2 = new Intent(WidgetLineSettingActivity.this, PaymentActivity.class);
                            intent2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent2);
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onSelectCancel() {

                        }
                    });

                    dialog.show(getSupportFragmentManager(), "SelectYnDialog");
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
        });

        // Paid switch. Without payment the dialog offers PaymentActivity and nothing changes. With
        // payment it moves between transparency (progressValue 100, bar hidden) and a slider
        // index, and each change is saved through setWidgetProgress because isPayment is true.
        rl_transparent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isPayment) {
                    final SelectYnDialog dialog = SelectYnDialog.newInstance(1, "", "", getResources().getString(R.string.widget_trans_payment_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                    dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                        @Override
                        public void onSelectOk() {
                            Intent intent2 = new Intent(WidgetLineSettingActivity.this, PaymentActivity.class);
                            intent2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent2);
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onSelectCancel() {

                        }
                    });

                    dialog.show(getSupportFragmentManager(), "SelectYnDialog");
                    return;
                }

                if (isTransparent) {
                    isTransparent = false;
                    // Leaving transparency restores index 6. setProgress(6) fires
                    // onProgressChanged, because the bar was left at 0, and setWidgetProgress then
                    // sets the label to "7" units, saves data3 "6" and replaces the text written
                    // just above.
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
                    isTransparent = true;
                    // progressValue must be 100 before setProgress(0), so that onProgressChanged
                    // skips the bar's change. setWidgetProgress(100) then saves data3 "100", and
                    // its "0" units label is replaced by the transparent string.
                    progressValue = 100;
                    iv_transparent.setImageResource(R.drawable.push_on_svg);
                    iv_transparent.setColorFilter(textColor);
                    sb_widget.setProgress(0);
                    setWidgetProgress(progressValue);
                    tv_widget.setText(getResources().getString(R.string.transparent));
                    sb_widget.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Premium hint, coloured with color1 in setFontStyle and hidden by onResume once payment is
     * confirmed.
     */
    private TextView tv_premium_guide;

    /**
     * Shows the preview image for index 0 to 13, and for 100 the empty preview with "0" units; any
     * other index leaves the image unchanged but still writes the label. The label otherwise shows
     * index+1, so index 0 reads "1". The index is stored in progressValue, and data3 is saved only
     * for paying users.
     */
    private void setWidgetProgress(int index) {
        if (index == 0) {
            iv_widget.setImageResource(R.drawable.widget1);
        } else if (index == 1) {
            iv_widget.setImageResource(R.drawable.widget2);
        } else if (index == 2) {
            iv_widget.setImageResource(R.drawable.widget3);
        } else if (index == 3) {
            iv_widget.setImageResource(R.drawable.widget4);
        } else if (index == 4) {
            iv_widget.setImageResource(R.drawable.widget5);
        } else if (index == 5) {
            iv_widget.setImageResource(R.drawable.widget6);
        } else if (index == 6) {
            iv_widget.setImageResource(R.drawable.widget7);
        } else if (index == 7) {
            iv_widget.setImageResource(R.drawable.widget8);
        } else if (index == 8) {
            iv_widget.setImageResource(R.drawable.widget9);
        } else if (index == 9) {
            iv_widget.setImageResource(R.drawable.widgeta);
        } else if (index == 10) {
            iv_widget.setImageResource(R.drawable.widgetb);
        } else if (index == 11) {
            iv_widget.setImageResource(R.drawable.widgetc);
        } else if (index == 12) {
            iv_widget.setImageResource(R.drawable.widgetd);
        } else if (index == 13) {
            iv_widget.setImageResource(R.drawable.widgetf);
        }

        if (index == 100) {
            iv_widget.setImageResource(R.drawable.widget0);
            tv_widget.setText("0" + " " + getResources().getString(R.string.widget_unit));
        } else {
            tv_widget.setText((index + 1) + " " + getResources().getString(R.string.widget_unit));
        }

        // Storing the index here is what the seek bar's release logic and the transparency switch
        // read back later.
        progressValue = index;
        if (isPayment) {
            item.data3 = "" + index;
            sqliteProc.setWidgetSetting(item);
        }
    }

    /**
     * Records flag in colorFlag for the result callback, takes that slot's last colour string as
     * the picker's starting colour and launches ColorSelectActivity through launcher_ColorSelect.
     * An unknown flag sends an empty colour. The picker is told not to offer clear or text
     * options, and "pageFlag" and "widgetFlag" tell it which screen and slot the pick is for.
     */
    private void showColorSelectPicker(int flag) {
        colorFlag = flag;
        String bgColor = "";

        if (flag == 0) {
            bgColor = CommonUtil.nvl(selectColor0);
        } else if (flag == 1) {
            bgColor = CommonUtil.nvl(selectColor1);
        } else if (flag == 100) {
            bgColor = CommonUtil.nvl(selectColor100);
        } else if (flag == 200) {
            bgColor = CommonUtil.nvl(selectColor200);
        } else if (flag == 300) {
            bgColor = CommonUtil.nvl(selectColor300);
        }

        Intent intent = new Intent(WidgetLineSettingActivity.this, ColorSelectActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("isClearColor", false);
        intent.putExtra("isTextColor", false);
        intent.putExtra("isClearMenu", false);
        intent.putExtra("titleName", "");
        intent.putExtra("saveName", getResources().getString(R.string.ok));
        intent.putExtra("color", CommonUtil.nvl(bgColor));
        intent.putExtra("textColor", "");
        intent.putExtra("isBgAndTextColorCustom", false);
        intent.putExtra("pageFlag", "WIDGET");
        intent.putExtra("widgetFlag", flag);

        launcher_ColorSelect.launch(intent);
        // Replaces the launch animation with a fade.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Turns a picked colour into the string stored in the row and tints the matching swatch. Slots
     * 0, 1, 200 and 300 store "#RRGGBB"; slot 100 stores a translucent "#AARRGGBB". The row is
     * saved once at the end whatever the flag, so an unknown flag rewrites it unchanged.
     */
    private void selectColorProc(int flag, int color) {
        if (flag == 0) {
            // Masking with 0xFFFFFF drops the alpha byte and %06X pads to six upper-case hex
            // digits, so 0xFF1E88E5 becomes "#1E88E5" and 0xFF0000FF becomes "#0000FF". The swatch
            // still gets the full int, alpha included.
            String color1 = String.format("#%06X", (0xFFFFFF & color));
            item.data7 = color1;

            try {
                GradientDrawable sd = (GradientDrawable) iv_text_color_b.getBackground();
                sd.setColor(color);
            } catch (Exception e) {
            }
        } else if (flag == 1) {
            String color1 = String.format("#%06X", (0xFFFFFF & color));
            item.data8 = color1;

            try {
                GradientDrawable sd = (GradientDrawable) iv_text_color_w.getBackground();
                sd.setColor(color);
            } catch (Exception e) {
            }
        } else if (flag == 100) {
            // Colour 0 is stored as "#00000000", fully transparent. Any other colour loses its own
            // alpha and gets 0x55 in front, so 0xFF336699 becomes "#55336699", about one third
            // opaque. The swatch is painted from that string, so it shows the stored translucency
            // rather than the picked colour.
            String color0 = "#00000000";
            if (color != 0) {
                color0 = String.format("#%06X", (0xFFFFFF & color));
                try {
                    color0 = "#55" + color0.substring(1, color0.length());
                } catch (Exception e) {
                }
            }
            item.data9 = color0;

            try {
                GradientDrawable sd = (GradientDrawable) iv_today_bg_color.getBackground();
                sd.setColor(Color.parseColor(color0));
            } catch (Exception e) {
            }
        } else if (flag == 200) {
            String color1 = String.format("#%06X", (0xFFFFFF & color));
            item.data10 = color1;

            try {
                GradientDrawable sd = (GradientDrawable) iv_today_text_color_b.getBackground();
                sd.setColor(color);
            } catch (Exception e) {
            }
        } else if (flag == 300) {
            String color1 = String.format("#%06X", (0xFFFFFF & color));
            item.data11 = color1;

            try {
                GradientDrawable sd = (GradientDrawable) iv_today_text_color_w.getBackground();
                sd.setColor(color);
            } catch (Exception e) {
            }
        }

        sqliteProc.setWidgetSetting(item);
    }

    /**
     * Registers the ColorSelectActivity callback. Only RESULT_OK is handled, and the returned
     * "color" extra decides the outcome: "-200" restores the slot's default, a non-empty string
     * becomes the picked colour, and empty or cancelled results change nothing.
     */
    public void setResultLauncher() {
        launcher_ColorSelect = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent intent = result.getData();
                            // The slot is taken from colorFlag, set when the picker was opened,
                            // not from the result.
                            String color = intent.getStringExtra("color");

                            // "-200" means the default color was chosen
                            if (CommonUtil.nvl(color).equals("-200")) {
                                // Default colours per slot: 0 and 200 use foreground_full, 1 and
                                // 300 use foreground_full_black, and 100 uses 0 (transparent). The
                                // selectColor field takes the stored default.
                                if (colorFlag == 0) {
                                    selectColorProc(colorFlag, CommonUtil.getColor(WidgetLineSettingActivity.this, R.color.foreground_full));
                                    // The selectColor field is read back from the row after
                                    // selectColorProc formats it, so it holds the stored "#RRGGBB"
                                    // string; for slot 100 that is "#00000000".
                                    selectColor0 = CommonUtil.nvl(item.data7);
                                } else if (colorFlag == 1) {
                                    selectColorProc(colorFlag, CommonUtil.getColor(WidgetLineSettingActivity.this, R.color.foreground_full_black));
                                    selectColor1 = CommonUtil.nvl(item.data8);
                                } else if (colorFlag == 100) {
                                    selectColorProc(colorFlag, 0);
                                    selectColor100 = CommonUtil.nvl(item.data9);
                                } else if (colorFlag == 200) {
                                    selectColorProc(colorFlag, CommonUtil.getColor(WidgetLineSettingActivity.this, R.color.foreground_full));
                                    selectColor200 = CommonUtil.nvl(item.data10);
                                } else if (colorFlag == 300) {
                                    selectColorProc(colorFlag, CommonUtil.getColor(WidgetLineSettingActivity.this, R.color.foreground_full_black));
                                    selectColor300 = CommonUtil.nvl(item.data11);
                                }
                            } else {
                                // The selectColor field is set before the string is parsed. If
                                // Color.parseColor then throws, the catch skips selectColorProc,
                                // so the picker's next starting colour changes but the row and the
                                // swatch do not. For slot 100 the field keeps the picked string,
                                // while data9 gets the 0x55-alpha form.
                                try {
                                    if (!CommonUtil.nvl(color).equals("")) {
                                        if (colorFlag == 0) {
                                            selectColor0 = CommonUtil.nvl(color);
                                        } else if (colorFlag == 1) {
                                            selectColor1 = CommonUtil.nvl(color);
                                        } else if (colorFlag == 100) {
                                            selectColor100 = CommonUtil.nvl(color);
                                        } else if (colorFlag == 200) {
                                            selectColor200 = CommonUtil.nvl(color);
                                        } else if (colorFlag == 300) {
                                            selectColor300 = CommonUtil.nvl(color);
                                        }

                                        int selectColor = Color.parseColor(color);
                                        selectColorProc(colorFlag, selectColor);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Sends ACTION_APPWIDGET_UPDATE with the current widget ids to each of the seven providers in
     * turn, so every placed widget redraws from the saved settings. Each provider is in its own
     * try, so a failure for one does not stop the others. A provider with no placed widgets still
     * gets the broadcast, carrying an empty id array.
     */
    private void widgetUpdate() {
        try {
            Intent intent = new Intent(this, WidgetProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            // getAppWidgetIds lists only instances placed for that exact provider class; the same
            // lookup is repeated for each provider below.
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            this.sendBroadcast(intent);
        } catch (Exception e) {
        }

        try {
            Intent intent = new Intent(this, WidgetProviderLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            this.sendBroadcast(intent);
        } catch (Exception e) {
        }

        try {
            Intent intent = new Intent(this, WidgetTodayProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetTodayProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            this.sendBroadcast(intent);
        } catch (Exception e) {
        }

        try {
            Intent intent = new Intent(this, WidgetMemoProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetMemoProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            this.sendBroadcast(intent);
        } catch (Exception e) {
        }

        try {
            Intent intent = new Intent(this, WidgetDdayProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetDdayProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            this.sendBroadcast(intent);
        } catch (Exception e) {
        }

        try {
            Intent intent = new Intent(this, WidgetProviderWeekLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderWeekLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            this.sendBroadcast(intent);
        } catch (Exception e) {
        }

        try {
            Intent intent = new Intent(this, WidgetProviderTwoWeeksLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderTwoWeeksLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            this.sendBroadcast(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Returns true when notifications may be posted: always below API 33, and from API 33 only
     * when POST_NOTIFICATIONS is granted. When it is not granted, a dialog asking to request it is
     * shown and false is returned at once, before the user answers; the answer arrives later in
     * onRequestPermissionsResult with request code 9000.
     */
    public boolean checkAlarmPermission() {
        // Android 13 미만은 알림 권한을 받을 필요 없음
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // Both branches show the same dialog and make the same request, so the rationale
                // result does not change what the user sees.
                boolean isCheck = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS);
                try {
                    if (isCheck) {
                        final SelectYnDialog dialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.widget_alarm_permi_alert_title), getResources().getString(R.string.widget_alarm_permi_alert_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                        dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                            @Override
                            public void onSelectOk() {
                                ActivityCompat.requestPermissions(WidgetLineSettingActivity.this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 9000);
                            }

                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onSelectCancel() {
                            }
                        });

                        dialog.show(getSupportFragmentManager(), "SelectYnDialog");
                    } else {
                        final SelectYnDialog dialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.widget_alarm_permi_alert_title), getResources().getString(R.string.widget_alarm_permi_alert_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                        dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                            @Override
                            public void onSelectOk() {
                                ActivityCompat.requestPermissions(WidgetLineSettingActivity.this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 9000);
                            }

                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onSelectCancel() {
                            }
                        });

                        dialog.show(getSupportFragmentManager(), "SelectYnDialog");
                    }
                } catch (Exception e) {
                }

                // false tells the update button not to show its confirmation toast; the dialog
                // above is left open.
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Handles only request code 9000, sent by checkAlarmPermission. A denial of POST_NOTIFICATIONS
     * leads to a dialog whose OK button opens this app's system settings page, where the
     * permission can still be granted. When the permission is granted nothing is shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 9000) {
            // permissions and grantResults are parallel arrays, so index i pairs each permission
            // with its result.
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];

                if (permission.equals(Manifest.permission.POST_NOTIFICATIONS)) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        try {
                            final SelectYnDialog dialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.widget_update_alarm_title), getResources().getString(R.string.widget_update_alarm_msg), getResources().getString(R.string.alarm_permi_btn), getResources().getString(R.string.cancel));
                            dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                                @Override
                                public void onSelectOk() {
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    // A "package" URI built from getPackageName makes
                                    // ACTION_APPLICATION_DETAILS_SETTINGS open this app's own
                                    // page.
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }

                                @Override
                                public void onCancel() {
                                }

                                @Override
                                public void onSelectCancel() {
                                }
                            });

                            dialog.show(getSupportFragmentManager(), "SelectYnDialog");
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }
}
