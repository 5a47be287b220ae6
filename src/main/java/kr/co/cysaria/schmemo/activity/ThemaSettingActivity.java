/*
 * Lets the user choose among thirteen color themes (a default, a dark mode and eleven numbered
 * themes) plus an optional translucent title-line color, previews the choice live, and stores it
 * only on Save. onCreate loads the stored theme row through SQLiteProc, creating a default row if
 * none exists, checks the matching entry and attaches the listeners. Each theme tap runs
 * setThemeSample, which reloads the screen's color fields and repaints through setFontStyleProc.
 * Save applies the payment rule, stores or deletes the line color and calls themeUpdate, which
 * writes the theme code, refreshes UserManager, restarts MainActivity and asks the widget
 * providers to redraw.
 */
package kr.co.cysaria.schmemo.activity;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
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
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Theme codes and flag numbers correspond as follows: "Y" is flag 1 (dark mode), "T1" to "T11" are
 * flags 2 to 12, and "N" or any unrecognised code is flag 0 (the default entry). onCreate,
 * setThemeSample and themeUpdate each spell out this mapping in their own if/else chain. Adding or
 * renumbering a theme therefore means changing all three chains, the paid-flag test in the Save
 * handler, the view group bound in onCreate, setIconOff and the click listener, or the stored code
 * and the checked entry fall out of step.
 */
public class ThemaSettingActivity extends BaseActivity {

    /**
     * View references bound once in onCreate. Every theme entry uses the same group of five views:
     * ll_themeN is the tappable row, ll_theme_sampleN is the swatch whose GradientDrawable
     * background setFontStyleProc recolors, tv_themeN is the label, rl_themeN wraps the check
     * icon, and iv_themeN is the check icon that setIconOff resets and the click handlers turn
     * back on. The dark mode entry follows the same pattern with the _dark_mode suffix, and the
     * default entry is number 0.
     */
    private RelativeLayout rl_back;
    private LinearLayout ll_dark_mode;
    private TextView tv_dark_mode;
    private RelativeLayout rl_dark_mode;
    private ImageView iv_dark_mode;
    private LinearLayout ll_dark_mode_sample;
    private LinearLayout ll_theme1;
    private LinearLayout ll_theme_sample1;
    private TextView tv_theme1;
    private RelativeLayout rl_theme1;
    private ImageView iv_theme1;
    private LinearLayout ll_theme2;
    private LinearLayout ll_theme_sample2;
    private TextView tv_theme2;
    private RelativeLayout rl_theme2;
    private ImageView iv_theme2;
    private LinearLayout ll_theme3;
    private LinearLayout ll_theme_sample3;
    private TextView tv_theme3;
    private RelativeLayout rl_theme3;
    private ImageView iv_theme3;
    private LinearLayout ll_theme4;
    private LinearLayout ll_theme_sample4;
    private TextView tv_theme4;
    private RelativeLayout rl_theme4;
    private ImageView iv_theme4;
    /**
     * Small caption drawn in disableTextColor rather than textColor; tv_free2, next to the default
     * entry, gets the same treatment in setFontStyleProc.
     */
    private TextView tv_free;
    private LinearLayout ll_theme0;
    private LinearLayout ll_theme_sample0;
    private TextView tv_theme0;
    private RelativeLayout rl_theme0;
    private ImageView iv_theme0;
    private TextView tv_free2;
    private RelativeLayout rl_save;
    private TextView tv_save;
    private LinearLayout ll_root;
    private LinearLayout ll_title;
    private TextView tv_title;
    private ImageView iv_back;
    private RelativeLayout rl_root;
    /**
     * The stored theme row read from SQLiteProc. Its data3 field carries the theme code.
     * setThemeSample and themeUpdate change data3 in memory, and only themeUpdate writes the row
     * back through setDarkMode, so leaving the screen by Back keeps the stored value as it was
     * even after several previews.
     */
    private MultiItem darkModeItem = null;
    /**
     * Row index copied from darkModeItem in onCreate, after the row is known to exist either from
     * a previous save or from the default row inserted there.
     */
    private int idx = 0;
    private SchMemoApplication m_app;
    /**
     * One boolean per entry, numbered like currentThemeFlag: themeFlag0 is the default entry,
     * themeFlag1 dark mode and themeFlag2 to themeFlag12 the themes "T1" to "T11". onCreate and
     * the click handlers set them, and setIconOff clears all thirteen.
     */
    private boolean themeFlag0 = false;
    private boolean themeFlag1 = false;
    private boolean themeFlag2 = false;
    private boolean themeFlag3 = false;
    private boolean themeFlag4 = false;
    private boolean themeFlag5 = false;
    private boolean themeFlag6 = false;
    private boolean themeFlag7 = false;
    private boolean themeFlag8 = false;
    private boolean themeFlag9 = false;
    private boolean themeFlag10 = false;
    private boolean themeFlag11 = false;
    private boolean themeFlag12 = false;
    /**
     * Database helper created in onCreate; it reads and writes both the theme row and the
     * title-line color row.
     */
    private SQLiteProc sqliteProc;
    /**
     * Flag of the entry currently previewed, in the 0 to 12 numbering. setThemeSample assigns it;
     * the Save handler uses it for the payment check and as the argument to themeUpdate, and the
     * color-cancel and color-picker paths pass it back to setThemeSample to rebuild the same
     * preview with a changed color.
     */
    private int currentThemeFlag = 0;
    /**
     * Flag of the theme that was stored when the screen opened. It is set only in onCreate, so on
     * Save the comparison with currentThemeFlag shows whether the theme actually changed. Example:
     * opening on "T2" gives flag 3; previewing "T5" and then "T2" again and saving flag 3 skips
     * clearing the stored today color.
     */
    private int lastThemeFlag = 0;
    private TextView tv_theme5;
    private LinearLayout ll_theme5;
    private LinearLayout ll_theme_sample5;
    private RelativeLayout rl_theme5;
    private ImageView iv_theme5;
    private TextView tv_theme6;
    private LinearLayout ll_theme6;
    private LinearLayout ll_theme_sample6;
    private RelativeLayout rl_theme6;
    private ImageView iv_theme6;
    private TextView tv_theme7;
    private LinearLayout ll_theme7;
    private LinearLayout ll_theme_sample7;
    private RelativeLayout rl_theme7;
    private ImageView iv_theme7;
    private TextView tv_theme8;
    private LinearLayout ll_theme8;
    private LinearLayout ll_theme_sample8;
    private RelativeLayout rl_theme8;
    private ImageView iv_theme8;
    private TextView tv_theme9;
    private LinearLayout ll_theme9;
    private LinearLayout ll_theme_sample9;
    private RelativeLayout rl_theme9;
    private ImageView iv_theme9;
    private TextView tv_theme10;
    private LinearLayout ll_theme10;
    private LinearLayout ll_theme_sample10;
    private RelativeLayout rl_theme10;
    private ImageView iv_theme10;
    private TextView tv_theme11;
    private LinearLayout ll_theme11;
    private LinearLayout ll_theme_sample11;
    private RelativeLayout rl_theme11;
    private ImageView iv_theme11;
    private LinearLayout ll_bottom_menu;
    /**
     * Icon style value for the previewed theme: 1 for dark mode and for flags 5, 11 and 12, 0 for
     * every other entry, as assigned in setThemeSample. setFontStyle first copies it from
     * UserManager.
     */
    private int iconType = 0;
    private TextView tv_theme_title;
    private TextView tv_line_title;
    private LinearLayout ll_color;
    private RelativeLayout rl_color;
    private ImageView iv_color;
    private TextView tv_color;
    private RelativeLayout rl_color_cancel;
    private ImageView iv_color_cancel;
    /**
     * Working palette that setFontStyleProc paints with. setFontStyle fills these fields from
     * UserManager; setThemeSample overwrites them from the chosen theme's color resources, so the
     * preview changes on this screen without writing anything to UserManager until themeUpdate
     * runs.
     */
    private int textColor = 0;
    private int bgColor = 0;
    private int focusTextColor = 0;
    /**
     * Palette slots with fixed jobs on this screen: color1 colors the payment message, color7 the
     * bottom menu stroke, color8 the Save button fill, color9 every icon tint and color13 the Save
     * label text.
     */
    private int color1 = 0;
    /**
     * Fills the title bar and the line-color swatch. Whenever pickColor holds a valid
     * nine-character value, setThemeSample replaces the theme's color2 with it after loading the
     * theme, so the preview shows the chosen title-line color on top of any theme.
     */
    private int color2 = 0;
    private int color7 = 0;
    private int color8 = 0;
    private int color9 = 0;
    private int color13 = 0;
    /**
     * Stroke color for every sample swatch border and for the line-color swatch border.
     */
    private int lineColor = 0;
    private int disableTextColor = 0;
    /**
     * 0 makes setFontStyleProc request dark status-bar icons and any other value clears that
     * request; setThemeSample sets 1 for flags 1, 5, 11 and 12 and 0 for the rest.
     */
    private int statusTextColor = 0;
    private int nextBgColor = 0;
    /**
     * Registered in setResultLauncher during onCreate and launched by showColorSelectPicker; its
     * callback handles the picked color.
     */
    private ActivityResultLauncher<Intent> launcher_ColorSelect;
    /**
     * Title-line color in "#AARRGGBB" form. Only a string of exactly nine characters counts as a
     * color anywhere in this class; an empty string means no custom color. It is loaded from the
     * database in onCreate, replaced by the picker result, and cleared by the cancel dialog.
     */
    private String pickColor = "";
    /**
     * Set only when the user confirms removal of the title-line color. On Save an empty or invalid
     * pickColor deletes the stored row only if this is true, so an empty value that came from any
     * other path leaves the stored color in place.
     */
    private boolean isPickColorDelete = false;
    /**
     * Dialog color index for the previewed theme; setThemeSample gives it the same number as the
     * flag (1 to 12) and 0 for the default entry.
     */
    private int alertDialogColor = 0;
    /**
     * Result of CommonUtil.paymentCheck, taken in onCreate and refreshed in onResume. While it is
     * false, both color buttons and saving any of flags 2 to 12 open showPaymentAlert instead of
     * acting.
     */
    private boolean isPayment = false;
    private LinearLayout ll_payment_msg;
    private TextView tv_payment_msg;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Builds the screen in a fixed order: bind views, read payment state, paint from UserManager,
     * make sure a theme row exists, paint again, register the result launcher, mark the stored
     * entry, set up the line-color swatch and attach listeners. The second paint is what makes a
     * just-created default row and the screen colors agree, and the stored-color block runs after
     * both paints so its swatch color is not overwritten by them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout has to be inflated before any findViewById call below; without it every
        // lookup returns null.
        setContentView(R.layout.activity_thema_setting);

        m_app = (SchMemoApplication) getApplication();

        // Every id looked up below must exist in activity_thema_setting; a missing id leaves its
        // field null and the first call on it throws.
        rl_back = findViewById(R.id.rl_back);
        ll_dark_mode = findViewById(R.id.ll_dark_mode);
        tv_dark_mode = findViewById(R.id.tv_dark_mode);
        rl_dark_mode = findViewById(R.id.rl_dark_mode);
        iv_dark_mode = findViewById(R.id.iv_dark_mode);

        iv_back = findViewById(R.id.iv_back);
        ll_root = findViewById(R.id.ll_root);
        ll_title = findViewById(R.id.ll_title);
        tv_title = findViewById(R.id.tv_title);
        ll_dark_mode_sample = findViewById(R.id.ll_dark_mode_sample);
        ll_theme1 = findViewById(R.id.ll_theme1);
        ll_theme_sample1 = findViewById(R.id.ll_theme_sample1);
        tv_theme1 = findViewById(R.id.tv_theme1);
        rl_theme1 = findViewById(R.id.rl_theme1);
        iv_theme1 = findViewById(R.id.iv_theme1);
        ll_theme2 = findViewById(R.id.ll_theme2);
        ll_theme_sample2 = findViewById(R.id.ll_theme_sample2);
        tv_theme2 = findViewById(R.id.tv_theme2);
        rl_theme2 = findViewById(R.id.rl_theme2);
        iv_theme2 = findViewById(R.id.iv_theme2);
        ll_theme3 = findViewById(R.id.ll_theme3);
        ll_theme_sample3 = findViewById(R.id.ll_theme_sample3);
        tv_theme3 = findViewById(R.id.tv_theme3);
        rl_theme3 = findViewById(R.id.rl_theme3);
        iv_theme3 = findViewById(R.id.iv_theme3);
        ll_theme4 = findViewById(R.id.ll_theme4);
        ll_theme_sample4 = findViewById(R.id.ll_theme_sample4);
        tv_theme4 = findViewById(R.id.tv_theme4);
        rl_theme4 = findViewById(R.id.rl_theme4);
        iv_theme4 = findViewById(R.id.iv_theme4);
        tv_free = findViewById(R.id.tv_free);
        ll_theme0 = findViewById(R.id.ll_theme0);
        ll_theme_sample0 = findViewById(R.id.ll_theme_sample0);
        tv_theme0 = findViewById(R.id.tv_theme0);
        rl_theme0 = findViewById(R.id.rl_theme0);
        iv_theme0 = findViewById(R.id.iv_theme0);
        tv_free2 = findViewById(R.id.tv_free2);
        rl_save = findViewById(R.id.rl_save);
        tv_save = findViewById(R.id.tv_save);
        tv_theme_title = findViewById(R.id.tv_theme_title);
        tv_line_title = findViewById(R.id.tv_line_title);
        tv_color = findViewById(R.id.tv_color);
        ll_color = findViewById(R.id.ll_color);
        rl_color = findViewById(R.id.rl_color);
        iv_color = findViewById(R.id.iv_color);
        rl_color_cancel = findViewById(R.id.rl_color_cancel);
        iv_color_cancel = findViewById(R.id.iv_color_cancel);
        ll_payment_msg = findViewById(R.id.ll_payment_msg);
        tv_payment_msg = findViewById(R.id.tv_payment_msg);

        tv_theme5 = findViewById(R.id.tv_theme5);
        ll_theme5 = findViewById(R.id.ll_theme5);
        ll_theme_sample5 = findViewById(R.id.ll_theme_sample5);
        rl_theme5 = findViewById(R.id.rl_theme5);
        iv_theme5 = findViewById(R.id.iv_theme5);
        tv_theme6 = findViewById(R.id.tv_theme6);
        ll_theme6 = findViewById(R.id.ll_theme6);
        ll_theme_sample6 = findViewById(R.id.ll_theme_sample6);
        rl_theme6 = findViewById(R.id.rl_theme6);
        iv_theme6 = findViewById(R.id.iv_theme6);
        tv_theme7 = findViewById(R.id.tv_theme7);
        ll_theme7 = findViewById(R.id.ll_theme7);
        ll_theme_sample7 = findViewById(R.id.ll_theme_sample7);
        rl_theme7 = findViewById(R.id.rl_theme7);
        iv_theme7 = findViewById(R.id.iv_theme7);
        tv_theme8 = findViewById(R.id.tv_theme8);
        ll_theme8 = findViewById(R.id.ll_theme8);
        ll_theme_sample8 = findViewById(R.id.ll_theme_sample8);
        rl_theme8 = findViewById(R.id.rl_theme8);
        iv_theme8 = findViewById(R.id.iv_theme8);
        tv_theme9 = findViewById(R.id.tv_theme9);
        ll_theme9 = findViewById(R.id.ll_theme9);
        ll_theme_sample9 = findViewById(R.id.ll_theme_sample9);
        rl_theme9 = findViewById(R.id.rl_theme9);
        iv_theme9 = findViewById(R.id.iv_theme9);
        tv_theme10 = findViewById(R.id.tv_theme10);
        ll_theme10 = findViewById(R.id.ll_theme10);
        ll_theme_sample10 = findViewById(R.id.ll_theme_sample10);
        rl_theme10 = findViewById(R.id.rl_theme10);
        iv_theme10 = findViewById(R.id.iv_theme10);
        tv_theme11 = findViewById(R.id.tv_theme11);
        ll_theme11 = findViewById(R.id.ll_theme11);
        ll_theme_sample11 = findViewById(R.id.ll_theme_sample11);
        rl_theme11 = findViewById(R.id.rl_theme11);
        iv_theme11 = findViewById(R.id.iv_theme11);
        ll_bottom_menu = findViewById(R.id.ll_bottom_menu);

        // safe area Setting
        rl_root = findViewById(R.id.rl_root);
        InsetUtil.applySystemBarsPadding(rl_root);

        // Created before the theme row lookup below, which is its first use.
        sqliteProc = new SQLiteProc(this);
        // Read here so the payment message can be shown or hidden at the end of onCreate; onResume
        // reads it again whenever the screen comes back.
        isPayment = CommonUtil.paymentCheck(this);

        // First paint uses whatever UserManager currently holds, before it is known whether a
        // theme row exists at all.
        setFontStyle();

        // getDarkMode returning null means no theme row was ever stored; the block below creates
        // one with code "N", which maps to the default entry.
        darkModeItem = sqliteProc.getDarkMode();
        if(darkModeItem == null) {
            MultiItem multiItem = new MultiItem();
            multiItem.data1 = "DARK_MODE";
            multiItem.data2 = "DARK_MODE_SETTING";
            multiItem.data3 = "N";
            multiItem.data4 = "";
            multiItem.data5 = "";
            multiItem.data6 = "";
            multiItem.data7 = "";
            multiItem.data8 = "";
            multiItem.data9 = "";
            multiItem.data10 = "";
            multiItem.data11 = "";
            multiItem.data12 = "";
            // Inserts the default row; data4 to data12 are empty strings rather than null.
            sqliteProc.setMultiInfo(multiItem);
            // Reads the row back so darkModeItem is the stored record; the local multiItem never
            // had its idx set, and the statements after this block read darkModeItem.idx and
            // darkModeItem.data3.
            darkModeItem = sqliteProc.getDarkMode();

            // Resets the shared UserManager palette to the base color resources so it agrees with
            // the "N" row just written: dark mode off, icon, status-text and dialog values 0, and
            // every named color taken from the same resources the default branch of setThemeSample
            // uses. The setThemeColorSave call at the end of this block then hands this palette to
            // CommonUtil.
            UserManager.getInstance().isDarkMode = 0;
            UserManager.getInstance().iconType = 0;
            UserManager.getInstance().statusTextColor = 0;
            UserManager.getInstance().alertDialogColor = 0;
            UserManager.getInstance().bgColor = CommonUtil.getColor(this, R.color.baseBgColor);
            UserManager.getInstance().textColor = CommonUtil.getColor(this, R.color.baseTextColor);
            UserManager.getInstance().pointTextColor = CommonUtil.getColor(this, R.color.baseTextColor);
            UserManager.getInstance().pointBgColor = CommonUtil.getColor(this, R.color.focusTextColor);
            UserManager.getInstance().disableTextColor = CommonUtil.getColor(this, R.color.disableTextColor);
            UserManager.getInstance().satTextColor = CommonUtil.getColor(this, R.color.satColor);
            UserManager.getInstance().sunTextColor = CommonUtil.getColor(this, R.color.sunColor);
            UserManager.getInstance().cardBgColor = CommonUtil.getColor(this, R.color.cardBgColor);
            UserManager.getInstance().focusTextColor = CommonUtil.getColor(this, R.color.focusTextColor2);
            UserManager.getInstance().calTodayColor = CommonUtil.getColor(this, R.color.calTodayColor);
            UserManager.getInstance().lineColor = CommonUtil.getColor(this, R.color.lineColor);
            UserManager.getInstance().dialogBgColor = CommonUtil.getColor(this, R.color.dialogBgColor);
            UserManager.getInstance().textSubColor = CommonUtil.getColor(this, R.color.textSubColor);
            UserManager.getInstance().nextBgColor = CommonUtil.getColor(this, R.color.nextBaseBgColor);
            UserManager.getInstance().finishColor = CommonUtil.getColor(this, R.color.finishTextColor);
            UserManager.getInstance().color1 = CommonUtil.getColor(this, R.color.color1);
            UserManager.getInstance().color2 = CommonUtil.getColor(this, R.color.color2);
            UserManager.getInstance().color3 = CommonUtil.getColor(this, R.color.color3);
            UserManager.getInstance().color4 = CommonUtil.getColor(this, R.color.color4);
            UserManager.getInstance().color5 = CommonUtil.getColor(this, R.color.color5);
            UserManager.getInstance().color6 = CommonUtil.getColor(this, R.color.color6);
            UserManager.getInstance().color7 = CommonUtil.getColor(this, R.color.color7);
            UserManager.getInstance().color8 = CommonUtil.getColor(this, R.color.color8);
            UserManager.getInstance().color9 = CommonUtil.getColor(this, R.color.color9);
            UserManager.getInstance().color10 = CommonUtil.getColor(this, R.color.color10);
            UserManager.getInstance().color11 = CommonUtil.getColor(this, R.color.color11);
            UserManager.getInstance().color12 = CommonUtil.getColor(this, R.color.color12);
            UserManager.getInstance().color13 = CommonUtil.getColor(this, R.color.color13);
            UserManager.getInstance().color14 = CommonUtil.getColor(this, R.color.color14);
            UserManager.getInstance().color15 = CommonUtil.getColor(this, R.color.color15);
            UserManager.getInstance().color16 = CommonUtil.getColor(this, R.color.color16);
            UserManager.getInstance().color17 = CommonUtil.getColor(this, R.color.color17);
            UserManager.getInstance().color18 = CommonUtil.getColor(this, R.color.color18);
            UserManager.getInstance().color19 = CommonUtil.getColor(this, R.color.color19);
            UserManager.getInstance().color20 = CommonUtil.getColor(this, R.color.color20);
            UserManager.getInstance().color21 = CommonUtil.getColor(this, R.color.color21);
            UserManager.getInstance().color22 = CommonUtil.getColor(this, R.color.color22);
            UserManager.getInstance().color23 = CommonUtil.getColor(this, R.color.color23);
            UserManager.getInstance().color24 = CommonUtil.getColor(this, R.color.color24);
            UserManager.getInstance().color25 = CommonUtil.getColor(this, R.color.color25);
            UserManager.getInstance().color26 = CommonUtil.getColor(this, R.color.color26);
            UserManager.getInstance().color27 = CommonUtil.getColor(this, R.color.color27);
            UserManager.getInstance().color28 = CommonUtil.getColor(this, R.color.color28);
            UserManager.getInstance().color29 = CommonUtil.getColor(this, R.color.color29);
            UserManager.getInstance().color30 = CommonUtil.getColor(this, R.color.color30);
            UserManager.getInstance().color31 = CommonUtil.getColor(this, R.color.color31);
            UserManager.getInstance().color32 = CommonUtil.getColor(this, R.color.color32);
            UserManager.getInstance().color33 = CommonUtil.getColor(this, R.color.color33);
            UserManager.getInstance().color34 = CommonUtil.getColor(this, R.color.color34);
            UserManager.getInstance().color35 = CommonUtil.getColor(this, R.color.color35);
            UserManager.getInstance().color36 = CommonUtil.getColor(this, R.color.color36);
            UserManager.getInstance().color37 = CommonUtil.getColor(this, R.color.color37);
            UserManager.getInstance().color38 = CommonUtil.getColor(this, R.color.color38);
            UserManager.getInstance().color39 = CommonUtil.getColor(this, R.color.color39);
            UserManager.getInstance().color40 = CommonUtil.getColor(this, R.color.color40);

            CommonUtil.setThemeColorSave(this);
        }

        // Taken from the row that now exists, either the stored one or the default inserted just
        // above.
        idx = darkModeItem.idx;

        // Second paint: re-reads UserManager so the screen fields pick up the defaults written
        // above when the row was just created; when a row already existed this repeats the first
        // paint with the same values.
        setFontStyle();

        // registerForActivityResult has to be called before the activity reaches the STARTED
        // state, which is why the launcher is registered here in onCreate rather than on the first
        // tap of the color button.
        setResultLauncher();

        // Puts every check icon in the off state first, so exactly one entry ends up checked by
        // the chain below.
        setIconOff();

        // 테마 초기 표시
        if (CommonUtil.nvl(darkModeItem.data3).equals("Y")) {
            // Turns on the dark mode check for code "Y" and records flag 1 as both the current and
            // the starting selection. Each branch below follows the same pattern; for example "T3"
            // checks iv_theme3 and sets both flags to 4. The icons are tinted with color9 from the
            // palette that setFontStyle loaded.
            iv_dark_mode.setImageResource(R.drawable.check_on_svg);
            iv_dark_mode.setColorFilter(color9);
            themeFlag1 = true;
            currentThemeFlag = 1;
            lastThemeFlag = 1;
        }
        else if (CommonUtil.nvl(darkModeItem.data3).equals("T1")) {
            iv_theme1.setImageResource(R.drawable.check_on_svg);
            iv_theme1.setColorFilter(color9);
            themeFlag2 = true;
            currentThemeFlag = 2;
            lastThemeFlag = 2;
        }
        else if (CommonUtil.nvl(darkModeItem.data3).equals("T2")) {
            iv_theme2.setImageResource(R.drawable.check_on_svg);
            iv_theme2.setColorFilter(color9);
            themeFlag3 = true;
            currentThemeFlag = 3;
            lastThemeFlag = 3;
        }
        else if (CommonUtil.nvl(darkModeItem.data3).equals("T3")) {
            iv_theme3.setImageResource(R.drawable.check_on_svg);
            iv_theme3.setColorFilter(color9);
            themeFlag4 = true;
            currentThemeFlag = 4;
            lastThemeFlag = 4;
        }
        else if (CommonUtil.nvl(darkModeItem.data3).equals("T4")) {
            iv_theme4.setImageResource(R.drawable.check_on_svg);
            iv_theme4.setColorFilter(color9);
            themeFlag5 = true;
            currentThemeFlag = 5;
            lastThemeFlag = 5;
        }
        else if (CommonUtil.nvl(darkModeItem.data3).equals("T5")) {
            iv_theme5.setImageResource(R.drawable.check_on_svg);
            iv_theme5.setColorFilter(color9);
            themeFlag6 = true;
            currentThemeFlag = 6;
            lastThemeFlag = 6;
        }
        else if (CommonUtil.nvl(darkModeItem.data3).equals("T6")) {
            iv_theme6.setImageResource(R.drawable.check_on_svg);
            iv_theme6.setColorFilter(color9);
            themeFlag7 = true;
            currentThemeFlag = 7;
            lastThemeFlag = 7;
        }
        else if (CommonUtil.nvl(darkModeItem.data3).equals("T7")) {
            iv_theme7.setImageResource(R.drawable.check_on_svg);
            iv_theme7.setColorFilter(color9);
            themeFlag8 = true;
            currentThemeFlag = 8;
            lastThemeFlag = 8;
        }
        else if (CommonUtil.nvl(darkModeItem.data3).equals("T8")) {
            iv_theme8.setImageResource(R.drawable.check_on_svg);
            iv_theme8.setColorFilter(color9);
            themeFlag9 = true;
            currentThemeFlag = 9;
            lastThemeFlag = 9;
        }
        else if (CommonUtil.nvl(darkModeItem.data3).equals("T9")) {
            iv_theme9.setImageResource(R.drawable.check_on_svg);
            iv_theme9.setColorFilter(color9);
            themeFlag10 = true;
            currentThemeFlag = 10;
            lastThemeFlag = 10;
        }
        else if (CommonUtil.nvl(darkModeItem.data3).equals("T10")) {
            iv_theme10.setImageResource(R.drawable.check_on_svg);
            iv_theme10.setColorFilter(color9);
            themeFlag11 = true;
            currentThemeFlag = 11;
            lastThemeFlag = 11;
        }
        else if (CommonUtil.nvl(darkModeItem.data3).equals("T11")) {
            iv_theme11.setImageResource(R.drawable.check_on_svg);
            iv_theme11.setColorFilter(color9);
            themeFlag12 = true;
            currentThemeFlag = 12;
            lastThemeFlag = 12;
        }
        else {
            // Any code not matched above, including "N" from a newly created row, selects the
            // default entry, flag 0.
            iv_theme0.setImageResource(R.drawable.check_on_svg);
            iv_theme0.setColorFilter(color9);

            themeFlag0 = true;
            currentThemeFlag = 0;
            lastThemeFlag = 0;
        }

        // 컬러 선택 초기 세팅
        try {
            // Loads the saved title-line color into pickColor, so a later Save with no new pick
            // writes the same value back and every preview keeps it over color2.
            pickColor = sqliteProc.getTitleLineColor();
            // A valid value has nine characters, as in "#88AABBCC" (alpha, then red, green, blue).
            // Anything else, including empty, falls back to the palette's color2 for the swatch,
            // while pickColor keeps the string unchanged; every later check treats such a value as
            // no color.
            if(CommonUtil.nvl(pickColor).equals("") || CommonUtil.nvl(pickColor).length() != 9) {
                // The cast assumes the swatch background is a GradientDrawable; a
                // ClassCastException or a parseColor failure lands in the empty catch, leaving the
                // swatch as setFontStyleProc painted it.
                GradientDrawable drawable = (GradientDrawable) iv_color.getBackground();
                drawable.setColor(UserManager.getInstance().color2);
            }
            else {
                GradientDrawable drawable = (GradientDrawable) iv_color.getBackground();
                drawable.setColor(Color.parseColor(pickColor));
            }
        }
        catch (Exception e) {

        }

        // 클릭 이벤트 설정
        setOnClickEvent();

        // Shows the upgrade message only to users without payment; onResume repeats the same check
        // each time the screen returns.
        if(isPayment) {
            ll_payment_msg.setVisibility(View.GONE);
        }
        else {
            ll_payment_msg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies typefaces and text sizes through CommonUtil, then copies the shared UserManager
     * palette into this screen's fields and repaints. onCreate calls it twice; previews go through
     * setThemeSample instead, which refills the fields from resources and calls setFontStyleProc
     * directly, so fonts are applied only at start.
     */
    private void setFontStyle() {
        CommonUtil.setFontTypeBold(this, tv_title, 16);
        CommonUtil.setFontType(this, tv_dark_mode, 14);
        CommonUtil.setFontType(this, tv_theme1, 14);
        CommonUtil.setFontType(this, tv_theme2, 14);
        CommonUtil.setFontType(this, tv_theme3, 14);
        CommonUtil.setFontType(this, tv_theme4, 14);
        CommonUtil.setFontType(this, tv_theme0, 14);
        CommonUtil.setFontType(this, tv_theme5, 14);
        CommonUtil.setFontType(this, tv_theme6, 14);
        CommonUtil.setFontType(this, tv_theme7, 14);
        CommonUtil.setFontType(this, tv_theme8, 14);
        CommonUtil.setFontType(this, tv_theme9, 14);
        CommonUtil.setFontType(this, tv_theme10, 14);
        CommonUtil.setFontType(this, tv_theme11, 14);
        CommonUtil.setFontType(this, tv_free, 11);
        CommonUtil.setFontType(this, tv_free2, 11);
        CommonUtil.setFontTypeBold(this, tv_theme_title, 15);
        CommonUtil.setFontTypeBold(this, tv_line_title, 15);
        CommonUtil.setFontType(this, tv_color, 13);
        CommonUtil.setFontType(this, tv_payment_msg, 12);
        CommonUtil.setFontTypeBold(this, tv_save, 16);

        // Only values stored into fields here reach the painting code, since setFontStyleProc
        // reads no UserManager value itself.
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
        lineColor = UserManager.getInstance().lineColor;
        focusTextColor = UserManager.getInstance().focusTextColor;
        statusTextColor = UserManager.getInstance().statusTextColor;
        nextBgColor = UserManager.getInstance().nextBgColor;
        color1 = UserManager.getInstance().color1;
        color2 = UserManager.getInstance().color2;
        int color3 = UserManager.getInstance().color3;
        int color4 = UserManager.getInstance().color4;
        int color5 = UserManager.getInstance().color5;
        int color6 = UserManager.getInstance().color6;
        color7 = UserManager.getInstance().color7;
        color8 = UserManager.getInstance().color8;
        color9 = UserManager.getInstance().color9;
        int color10 = UserManager.getInstance().color10;
        int color11 = UserManager.getInstance().color11;
        int color12 = UserManager.getInstance().color12;
        color13 = UserManager.getInstance().color13;
        int color14 = UserManager.getInstance().color14;
        int color15 = UserManager.getInstance().color15;
        int color16 = UserManager.getInstance().color16;
        int color17 = UserManager.getInstance().color17;
        int color18 = UserManager.getInstance().color18;
        int color19 = UserManager.getInstance().color19;
        int color20 = UserManager.getInstance().color20;

        setFontStyleProc();
    }

    /**
     * Repaints every themed view from the current field values. It is the single painting step
     * shared by the initial display and by every preview from setThemeSample, so a newly added
     * themed view has to be colored here to follow both.
     */
    private void setFontStyleProc() {
        try {
            // The status bar takes the preview background color; any failure in these window calls
            // is ignored and the views below are still painted.
            Window window = getWindow();
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS has to be on for setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);

            // android M 이상에서 statusbar 영역에 색 적용
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // API 30 and later use WindowInsetsController; API 23 to 29 use the older system
                // UI visibility flag. Below API 23 only the bar color is set and the icons keep
                // their system style.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowInsetsController wic = getWindow().getDecorView().getWindowInsetsController();
                    if(statusTextColor == 0) {
                        // statusTextColor 0 sets APPEARANCE_LIGHT_STATUS_BARS, which draws dark
                        // status icons for light backgrounds. The second argument is the mask, so
                        // only that bit changes.
                        wic.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                    else {
                        // A non-zero value clears the same bit, giving light icons for the entries
                        // with statusTextColor 1 (flags 1, 5, 11 and 12).
                        wic.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                }
                else {
                    if(statusTextColor == 0) {
                        // Same rule through the view flag: 0 requests dark status icons.
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                    else {
                        // Passing 0 replaces the whole visibility flag set, not only the
                        // light-status bit.
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }
        }
        catch(Exception e) {

        }

        // Both root containers take the background so the preview color fills the whole screen,
        // including the padded system-bar area around ll_root.
        ll_root.setBackgroundColor(bgColor);
        rl_root.setBackgroundColor(bgColor);

        // color9 tints icons: the back arrow and the line-color cancel icon here, the check icons
        // in setIconOff and the click handlers.
        iv_back.setColorFilter(color9);
        iv_color_cancel.setColorFilter(color9);

        // Labels of all thirteen entries and the section titles use textColor, so their contrast
        // follows the previewed background.
        tv_title.setTextColor(textColor);
        tv_dark_mode.setTextColor(textColor);
        tv_theme1.setTextColor(textColor);
        tv_theme2.setTextColor(textColor);
        tv_theme3.setTextColor(textColor);
        tv_theme4.setTextColor(textColor);
        // Caption text uses the muted disableTextColor rather than textColor.
        tv_free.setTextColor(disableTextColor);

        tv_theme_title.setTextColor(textColor);
        tv_line_title.setTextColor(textColor);
        tv_color.setTextColor(textColor);

        tv_payment_msg.setTextColor(color1);

        tv_theme0.setTextColor(textColor);
        tv_free2.setTextColor(disableTextColor);

        tv_theme5.setTextColor(textColor);
        tv_theme6.setTextColor(textColor);
        tv_theme7.setTextColor(textColor);
        tv_theme8.setTextColor(textColor);
        tv_theme9.setTextColor(textColor);
        tv_theme10.setTextColor(textColor);
        tv_theme11.setTextColor(textColor);
        // The Save label uses color13 and sits on the color8 fill set further down.
        tv_save.setTextColor(color13);

        // title
        ll_title.setBackgroundColor(color2);

        // 다크모드
        try {
            // Each swatch keeps a fixed fill from its own theme resource whatever theme is being
            // previewed; only its 1 dp border follows lineColor. Every swatch sits in its own try
            // block, so a background that is not a GradientDrawable skips only that swatch.
            GradientDrawable drawable = (GradientDrawable) ll_dark_mode_sample.getBackground();
            // The dp-to-pixel result is cast to int, dropping any fraction, so the border is a
            // whole number of pixels.
            drawable.setStroke((int) CommonUtil.convertDpToPixel(1, ThemaSettingActivity.this), lineColor);
            drawable.setColor(CommonUtil.getColor(this, R.color.dark_mode_bg_color));
        } catch (Exception e) {

        }

        // 테마1
        try {
            GradientDrawable drawable = (GradientDrawable) ll_theme_sample1.getBackground();
            drawable.setStroke((int) CommonUtil.convertDpToPixel(1, ThemaSettingActivity.this), lineColor);
            drawable.setColor(CommonUtil.getColor(this, R.color.theme_bg_color1));
        } catch (Exception e) {

        }

        // 테마2
        try {
            GradientDrawable drawable = (GradientDrawable) ll_theme_sample2.getBackground();
            drawable.setStroke((int) CommonUtil.convertDpToPixel(1, ThemaSettingActivity.this), lineColor);
            drawable.setColor(CommonUtil.getColor(this, R.color.theme_bg_color2));
        } catch (Exception e) {

        }

        // 테마3
        try {
            GradientDrawable drawable = (GradientDrawable) ll_theme_sample3.getBackground();
            drawable.setStroke((int) CommonUtil.convertDpToPixel(1, ThemaSettingActivity.this), lineColor);
            drawable.setColor(CommonUtil.getColor(this, R.color.theme_bg_color3));
        } catch (Exception e) {

        }

        // 테마4
        try {
            GradientDrawable drawable = (GradientDrawable) ll_theme_sample4.getBackground();
            drawable.setStroke((int) CommonUtil.convertDpToPixel(1, ThemaSettingActivity.this), lineColor);
            drawable.setColor(CommonUtil.getColor(this, R.color.theme_bg_color4));
        } catch (Exception e) {

        }

        // default
        try {
            GradientDrawable drawable = (GradientDrawable) ll_theme_sample0.getBackground();
            drawable.setStroke((int) CommonUtil.convertDpToPixel(1, ThemaSettingActivity.this), lineColor);
            // The default entry's swatch shows baseBgColor, the same background the default branch
            // of setThemeSample uses.
            drawable.setColor(CommonUtil.getColor(this, R.color.baseBgColor));
        } catch (Exception e) {

        }

        // 테마5
        try {
            GradientDrawable drawable = (GradientDrawable) ll_theme_sample5.getBackground();
            drawable.setStroke((int) CommonUtil.convertDpToPixel(1, ThemaSettingActivity.this), lineColor);
            drawable.setColor(CommonUtil.getColor(this, R.color.theme_bg_color5));
        } catch (Exception e) {

        }

        // 테마6
        try {
            GradientDrawable drawable = (GradientDrawable) ll_theme_sample6.getBackground();
            drawable.setStroke((int) CommonUtil.convertDpToPixel(1, ThemaSettingActivity.this), lineColor);
            drawable.setColor(CommonUtil.getColor(this, R.color.theme_bg_color6));
        } catch (Exception e) {

        }

        // 테마7
        try {
            GradientDrawable drawable = (GradientDrawable) ll_theme_sample7.getBackground();
            drawable.setStroke((int) CommonUtil.convertDpToPixel(1, ThemaSettingActivity.this), lineColor);
            drawable.setColor(CommonUtil.getColor(this, R.color.theme_bg_color7));
        } catch (Exception e) {

        }

        // 테마8
        try {
            GradientDrawable drawable = (GradientDrawable) ll_theme_sample8.getBackground();
            drawable.setStroke((int) CommonUtil.convertDpToPixel(1, ThemaSettingActivity.this), lineColor);
            drawable.setColor(CommonUtil.getColor(this, R.color.theme_bg_color8));
        } catch (Exception e) {

        }

        // 테마9
        try {
            GradientDrawable drawable = (GradientDrawable) ll_theme_sample9.getBackground();
            drawable.setStroke((int) CommonUtil.convertDpToPixel(1, ThemaSettingActivity.this), lineColor);
            drawable.setColor(CommonUtil.getColor(this, R.color.theme_bg_color9));
        } catch (Exception e) {

        }

        // 테마10
        try {
            GradientDrawable drawable = (GradientDrawable) ll_theme_sample10.getBackground();
            drawable.setStroke((int) CommonUtil.convertDpToPixel(1, ThemaSettingActivity.this), lineColor);
            drawable.setColor(CommonUtil.getColor(this, R.color.theme_bg_color10));
        } catch (Exception e) {

        }

        // 테마11
        try {
            GradientDrawable drawable = (GradientDrawable) ll_theme_sample11.getBackground();
            drawable.setStroke((int) CommonUtil.convertDpToPixel(1, ThemaSettingActivity.this), lineColor);
            drawable.setColor(CommonUtil.getColor(this, R.color.theme_bg_color11));
        } catch (Exception e) {

        }

        // color
        try {
            // Paints the line-color swatch with color2. During a preview color2 already holds the
            // picked color when one is valid; in onCreate this runs first, and the stored-color
            // block after setIconOff repaints the swatch.
            GradientDrawable drawable = (GradientDrawable) iv_color.getBackground();
            drawable.setStroke((int) CommonUtil.convertDpToPixel(1, ThemaSettingActivity.this), lineColor);
            drawable.setColor(color2);
        } catch (Exception e) {

        }

        // 저장 버튼
        try {
            // Only the fill changes here; the Save button background must be a GradientDrawable
            // for it to apply.
            GradientDrawable drawable = (GradientDrawable) tv_save.getBackground();
            drawable.setColor(color8);
        } catch (Exception e) {

        }

        // bottom menu
        try {
            // mutate() gives this drawable its own state, so recoloring it does not change other
            // users of the memo_edit_menu resource. Layer 0 is treated as the border and layer 1
            // as the fill; if the resource has fewer layers or other drawable types, the exception
            // is ignored and the menu keeps its old background.
            LayerDrawable layerDrawable = (LayerDrawable) ContextCompat.getDrawable(this, R.drawable.memo_edit_menu).mutate();
            GradientDrawable stroke = (GradientDrawable) layerDrawable.getDrawable(0);
            GradientDrawable fill = (GradientDrawable) layerDrawable.getDrawable(1);
            // The stroke width here is 1 raw pixel, unlike the 1 dp swatch borders; color7 draws
            // it and bgColor fills both layers.
            stroke.setStroke(1, color7);
            stroke.setColor(bgColor);
            fill.setColor(bgColor);

            ll_bottom_menu.setBackground(layerDrawable);
        }
        catch (Exception e) {

        }
    }

    /**
     * Runs every time the screen returns to the foreground, including when PaymentActivity opened
     * from showPaymentAlert closes, so a changed payment state updates isPayment and the message
     * before the next click is checked.
     */
    @Override
    public void onResume() {

        super.onResume();

        isPayment = CommonUtil.paymentCheck(this);
        if(isPayment) {
            ll_payment_msg.setVisibility(View.GONE);
        }
        else {
            ll_payment_msg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 결제 알림 창
     */
    private void showPaymentAlert() {
        // Asks the user whether to open the payment screen; the listener acts only on OK, and
        // Cancel or dismissal leave this screen unchanged.
        SelectYnDialog dialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.theme_payment_title_v2), getResources().getString(R.string.theme_payment_msg_v2), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
        dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
            @Override
            public void onSelectOk() {
                Intent intent = new Intent(ThemaSettingActivity.this, PaymentActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses a PaymentActivity instance already in the task
                // instead of stacking a new one.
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
        dialog.show(getSupportFragmentManager(), "SelectYnDialog");
    }

    /**
     * click Event 설정
     */
    private void setOnClickEvent() {

        //백버튼
        rl_back.setOnClickListener(new View.OnClickListener() {

            // Back closes the screen without saving. Previews only changed this activity's fields
            // and darkModeItem in memory, so the stored theme, the stored line color and
            // UserManager stay as they were.
            @Override
            public void onClick(View v) {

                finish();
            }
        });

        //색상선택
        rl_color.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Choosing a title-line color is gated on isPayment for every theme, free ones
                // included.
                if(!isPayment) {
                    showPaymentAlert();
                    return;
                }

                showColorSelectPicker();
            }
        });

        // 색상 취소
        rl_color_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Removing the color has the same payment gate as choosing one.
                if(!isPayment) {
                    showPaymentAlert();
                    return;
                }

                // Asks for confirmation before dropping the title-line color.
                SelectYnDialog dialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.title_line_color_calcel_title_v2), getResources().getString(R.string.title_line_color_calcel_v2), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                    @Override
                    public void onSelectOk() {
                        // OK only clears the choice in memory and marks it for deletion; the
                        // stored row is deleted on Save. setThemeSample then rebuilds the current
                        // theme's palette, and because pickColor is now empty, color2 returns to
                        // the theme's value and the swatch and title bar repaint.
                        pickColor = "";
                        isPickColorDelete = true;
                        setThemeSample(currentThemeFlag);
                    }

                    @Override
                    public void onSelectCancel() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog.show(getSupportFragmentManager(), "SelectYnDialog");
            }
        });

        //저장하기 클릭
        rl_save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Without payment only flag 0 (default) and flag 1 (dark mode) can be saved; flags
                // 2 to 12 open the payment prompt and nothing is written. Example: a user without
                // payment previewing "T4" (flag 5) gets the prompt, while dark mode saves
                // normally.
                if(!isPayment) {
                    if(currentThemeFlag == 2 || currentThemeFlag == 3 || currentThemeFlag == 4 || currentThemeFlag == 5 || currentThemeFlag == 6
                            || currentThemeFlag == 7 || currentThemeFlag == 8 || currentThemeFlag == 9 || currentThemeFlag == 10 || currentThemeFlag == 11
                            || currentThemeFlag == 12) {
                        showPaymentAlert();
                        return;
                    }
                }

                // A change of theme blanks the saved today-cell color; saving the same theme that
                // was loaded keeps it.
                if(lastThemeFlag != currentThemeFlag) {
                    setTodayColorClear();
                }

                // An empty or wrongly sized pickColor means no color to store: the existing row is
                // deleted only after the user confirmed removal, otherwise it is left as it is.
                if(CommonUtil.nvl(pickColor).equals("") || CommonUtil.nvl(pickColor).length() != 9) {
                    if(isPickColorDelete) {
                        sqliteProc.deleteTitleLineColor();
                    }
                }
                else {
                    // A valid color is inserted when no title-line row exists yet and updated
                    // otherwise, so this screen never adds a second such row.
                    if(sqliteProc.getTitleLineColorCount() == 0) {
                        MultiItem item = new MultiItem();
                        item.data1 = "TITLE_LINE";
                        item.data2 = "TITLE_LINE_COLOR";
                        item.data3 = "TITLE_LINE_TOP";
                        item.data4 = "TITLE_LINE_SETTING";
                        // The color string goes in data5; data1 to data4 are fixed labels.
                        item.data5 = pickColor;
                        sqliteProc.setMultiInfo(item);
                    }
                    else {
                        // Writes pickColor even when it equals the value onCreate loaded.
                        sqliteProc.setTitleLineColorUpdate(pickColor);
                    }
                }

                // Runs last, after the line color is stored, because themeUpdate reads that color
                // back from the database rather than from pickColor.
                themeUpdate(currentThemeFlag);
            }
        });

        //다크모드 클릭
        ll_dark_mode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Dark mode tap: setThemeSample runs before setIconOff so color9 already holds the
                // new theme's tint when all icons are reset and this one is checked. Every entry
                // below uses the same order.
                themeFlag1 = true;
                setThemeSample(1);
                setIconOff();
                iv_dark_mode.setImageResource(R.drawable.check_on_svg);
                iv_dark_mode.setColorFilter(color9);
            }
        });

        //테마1 클릭
        ll_theme1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Theme 1 entry previews flag 2, stored as "T1".
                themeFlag2 = true;
                setThemeSample(2);
                setIconOff();
                iv_theme1.setImageResource(R.drawable.check_on_svg);
                iv_theme1.setColorFilter(color9);
            }
        });

        //테마2 클릭
        ll_theme2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Theme 2 entry previews flag 3, stored as "T2".
                themeFlag3 = true;
                setThemeSample(3);
                setIconOff();
                iv_theme2.setImageResource(R.drawable.check_on_svg);
                iv_theme2.setColorFilter(color9);
            }
        });

        //테마3 클릭
        ll_theme3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Theme 3 entry previews flag 4, stored as "T3".
                themeFlag4 = true;
                setThemeSample(4);
                setIconOff();
                iv_theme3.setImageResource(R.drawable.check_on_svg);
                iv_theme3.setColorFilter(color9);
            }
        });

        //테마4 클릭
        ll_theme4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Theme 4 entry previews flag 5, stored as "T4"; it is one of the entries with
                // statusTextColor 1.
                themeFlag5 = true;
                setThemeSample(5);
                setIconOff();
                iv_theme4.setImageResource(R.drawable.check_on_svg);
                iv_theme4.setColorFilter(color9);
            }
        });

        //기본
        ll_theme0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Default entry previews flag 0, stored as "N"; like dark mode it can be saved
                // without payment.
                themeFlag0 = true;
                setThemeSample(0);
                setIconOff();
                iv_theme0.setImageResource(R.drawable.check_on_svg);
                iv_theme0.setColorFilter(color9);
            }
        });

        //테마5 클릭
        ll_theme5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Theme 5 entry previews flag 6, stored as "T5".
                themeFlag6 = true;
                setThemeSample(6);
                setIconOff();
                iv_theme5.setImageResource(R.drawable.check_on_svg);
                iv_theme5.setColorFilter(color9);
            }
        });

        //테마6 클릭
        ll_theme6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Theme 6 entry previews flag 7, stored as "T6".
                themeFlag7 = true;
                setThemeSample(7);
                setIconOff();
                iv_theme6.setImageResource(R.drawable.check_on_svg);
                iv_theme6.setColorFilter(color9);
            }
        });

        //테마7 클릭
        ll_theme7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Theme 7 entry previews flag 8, stored as "T7".
                themeFlag8 = true;
                setThemeSample(8);
                setIconOff();
                iv_theme7.setImageResource(R.drawable.check_on_svg);
                iv_theme7.setColorFilter(color9);
            }
        });

        //테마8 클릭
        ll_theme8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Theme 8 entry previews flag 9, stored as "T8".
                themeFlag9 = true;
                setThemeSample(9);
                setIconOff();
                iv_theme8.setImageResource(R.drawable.check_on_svg);
                iv_theme8.setColorFilter(color9);
            }
        });

        //테마9 클릭
        ll_theme9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Theme 9 entry previews flag 10, stored as "T9".
                themeFlag10 = true;
                setThemeSample(10);
                setIconOff();
                iv_theme9.setImageResource(R.drawable.check_on_svg);
                iv_theme9.setColorFilter(color9);
            }
        });

        //테마10 클릭
        ll_theme10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Theme 10 entry previews flag 11, stored as "T10"; it uses statusTextColor 1.
                themeFlag11 = true;
                setThemeSample(11);
                setIconOff();
                iv_theme10.setImageResource(R.drawable.check_on_svg);
                iv_theme10.setColorFilter(color9);
            }
        });

        //테마11 클릭
        ll_theme11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Theme 11 entry previews flag 12, stored as "T11"; it uses statusTextColor 1.
                themeFlag12 = true;
                setThemeSample(12);
                setIconOff();
                iv_theme11.setImageResource(R.drawable.check_on_svg);
                iv_theme11.setColorFilter(color9);
            }
        });
    }

    /**
     * Switches the preview to entry index (0 to 12): sets the theme code in darkModeItem.data3 and
     * currentThemeFlag, loads that theme's colors from resources into the working fields, applies
     * a valid pickColor over color2, then repaints through setFontStyleProc. Nothing is stored and
     * UserManager is untouched, so the choice is lost unless Save follows. Only values assigned to
     * fields reach setFontStyleProc.
     */
    private void setThemeSample(int index) {
        if(index == 1){
            // Sets the code in memory only; themeUpdate recomputes and stores it from the flag on
            // Save.
            darkModeItem.data3 = "Y";
            currentThemeFlag = 1;
            // Flag 1 and flags 5, 11 and 12 set iconType and statusTextColor to 1; all other
            // entries set 0.
            iconType = 1;
            statusTextColor = 1;
            // alertDialogColor follows the flag number: 1 here, 2 for "T1", up to 12 for "T11",
            // and 0 for the default branch.
            alertDialogColor = 1;
            // Each branch draws its colors from one resource family: dark_mode_* here, theme_*N
            // and theme_colorN_* for "TN" in the later branches, and the base names in the default
            // branch. Every branch assigns the same set of fields, so the repaint never mixes two
            // themes.
            bgColor = CommonUtil.getColor(this, R.color.dark_mode_bg_color);
            textColor = CommonUtil.getColor(this, R.color.dark_mode_text_color);
            int pointTextColor = CommonUtil.getColor(this, R.color.dark_mode_text_point_color);
            int pointBgColor = CommonUtil.getColor(this, R.color.dark_mode_point_bg_color);
            int todayColor = CommonUtil.getColor(this, R.color.dark_mode_disable_color);
            int satTextColor = CommonUtil.getColor(this, R.color.dark_mode_sat_color);
            int sunTextColor = CommonUtil.getColor(this, R.color.dark_mode_sun_color);
            int cardBgColor = CommonUtil.getColor(this, R.color.dark_mode_card_bg_color);
            focusTextColor = CommonUtil.getColor(this, R.color.dark_mode_focus_color);
            int calTodayColor = CommonUtil.getColor(this, R.color.dark_mode_cal_today_color);
            lineColor = CommonUtil.getColor(this, R.color.dark_mode_line_color);
            int bgColorSub = CommonUtil.getColor(this, R.color.dark_mode_dialog_bg_color);
            int textColorSub = CommonUtil.getColor(this, R.color.dark_mode_text_sub_color);
            nextBgColor = CommonUtil.getColor(this, R.color.dark_mode_next_bg_color);
            int finishTextColor = CommonUtil.getColor(this, R.color.dark_mode_finish_color);
            color1 = CommonUtil.getColor(this, R.color.dark_mode_color1);
            color2 = CommonUtil.getColor(this, R.color.dark_mode_color2);
            int color3 = CommonUtil.getColor(this, R.color.dark_mode_color3);
            int color4 = CommonUtil.getColor(this, R.color.dark_mode_color4);
            int color5 = CommonUtil.getColor(this, R.color.dark_mode_color5);
            int color6 = CommonUtil.getColor(this, R.color.dark_mode_color6);
            color7 = CommonUtil.getColor(this, R.color.dark_mode_color7);
            color8 = CommonUtil.getColor(this, R.color.dark_mode_color8);
            color9 = CommonUtil.getColor(this, R.color.dark_mode_color9);
            int color10 = CommonUtil.getColor(this, R.color.dark_mode_color10);
            int color11 = CommonUtil.getColor(this, R.color.dark_mode_color11);
            int color12 = CommonUtil.getColor(this, R.color.dark_mode_color12);
            color13 = CommonUtil.getColor(this, R.color.dark_mode_color13);
            int color14 = CommonUtil.getColor(this, R.color.dark_mode_color14);
            int color15 = CommonUtil.getColor(this, R.color.dark_mode_color15);
            int color16 = CommonUtil.getColor(this, R.color.dark_mode_color16);
            int color17 = CommonUtil.getColor(this, R.color.dark_mode_color17);
            int color18 = CommonUtil.getColor(this, R.color.dark_mode_color18);
            int color19 = CommonUtil.getColor(this, R.color.dark_mode_color19);
            int color20 = CommonUtil.getColor(this, R.color.dark_mode_color20);
            int color21 = CommonUtil.getColor(this, R.color.dark_mode_color21);
            int color22 = CommonUtil.getColor(this, R.color.dark_mode_color22);
            int color23 = CommonUtil.getColor(this, R.color.dark_mode_color23);
            int color24 = CommonUtil.getColor(this, R.color.dark_mode_color24);
            int color25 = CommonUtil.getColor(this, R.color.dark_mode_color25);
            int color26 = CommonUtil.getColor(this, R.color.dark_mode_color26);
            int color27 = CommonUtil.getColor(this, R.color.dark_mode_color27);
            int color28 = CommonUtil.getColor(this, R.color.dark_mode_color28);
            int color29 = CommonUtil.getColor(this, R.color.dark_mode_color29);
            int color30 = CommonUtil.getColor(this, R.color.dark_mode_color30);
            int color31 = CommonUtil.getColor(this, R.color.dark_mode_color31);
            int color32 = CommonUtil.getColor(this, R.color.dark_mode_color32);
            int color33 = CommonUtil.getColor(this, R.color.dark_mode_color33);
            int color34 = CommonUtil.getColor(this, R.color.dark_mode_color34);
            int color35 = CommonUtil.getColor(this, R.color.dark_mode_color35);
            int color36 = CommonUtil.getColor(this, R.color.dark_mode_color36);
            int color37 = CommonUtil.getColor(this, R.color.dark_mode_color37);
            int color38 = CommonUtil.getColor(this, R.color.dark_mode_color38);
            int color39 = CommonUtil.getColor(this, R.color.dark_mode_color39);
            int color40 = CommonUtil.getColor(this, R.color.dark_mode_color40);
        }
        else if(index == 2){
            // "T1" uses the theme_*1 and theme_color1_* resources; statusTextColor 0 keeps dark
            // status icons.
            darkModeItem.data3 = "T1";
            currentThemeFlag = 2;
            iconType = 0;
            statusTextColor = 0;
            alertDialogColor = 2;
            bgColor = CommonUtil.getColor(this, R.color.theme_bg_color1);
            textColor = CommonUtil.getColor(this, R.color.theme_text_color1);
            int pointTextColor = CommonUtil.getColor(this, R.color.theme_text_point_color1);
            int pointBgColor = CommonUtil.getColor(this, R.color.theme_point_bg_color1);
            int todayColor = CommonUtil.getColor(this, R.color.theme_disable_color1);
            int satTextColor = CommonUtil.getColor(this, R.color.theme_sat_color1);
            int sunTextColor = CommonUtil.getColor(this, R.color.theme_sun_color1);
            int cardBgColor = CommonUtil.getColor(this, R.color.theme_card_bg_color1);
            focusTextColor = CommonUtil.getColor(this, R.color.theme_focus_color1);
            int calTodayColor = CommonUtil.getColor(this, R.color.theme_cal_today_color1);
            lineColor = CommonUtil.getColor(this, R.color.theme_line_color1);
            int bgColorSub = CommonUtil.getColor(this, R.color.theme_dialog_bg_color1);
            int textColorSub = CommonUtil.getColor(this, R.color.theme_text_sub_color1);
            nextBgColor = CommonUtil.getColor(this, R.color.theme_next_bg_color1);
            int finishTextColor = CommonUtil.getColor(this, R.color.theme_finish_color1);
            color1 = CommonUtil.getColor(this, R.color.theme_color1_1);
            color2 = CommonUtil.getColor(this, R.color.theme_color1_2);
            int color3 = CommonUtil.getColor(this, R.color.theme_color1_3);
            int color4 = CommonUtil.getColor(this, R.color.theme_color1_4);
            int color5 = CommonUtil.getColor(this, R.color.theme_color1_5);
            int color6 = CommonUtil.getColor(this, R.color.theme_color1_6);
            color7 = CommonUtil.getColor(this, R.color.theme_color1_7);
            color8 = CommonUtil.getColor(this, R.color.theme_color1_8);
            color9 = CommonUtil.getColor(this, R.color.theme_color1_9);
            int color10 = CommonUtil.getColor(this, R.color.theme_color1_10);
            int color11 = CommonUtil.getColor(this, R.color.theme_color1_11);
            int color12 = CommonUtil.getColor(this, R.color.theme_color1_12);
            color13 = CommonUtil.getColor(this, R.color.theme_color1_13);
            int color14 = CommonUtil.getColor(this, R.color.theme_color1_14);
            int color15 = CommonUtil.getColor(this, R.color.theme_color1_15);
            int color16 = CommonUtil.getColor(this, R.color.theme_color1_16);
            int color17 = CommonUtil.getColor(this, R.color.theme_color1_17);
            int color18 = CommonUtil.getColor(this, R.color.theme_color1_18);
            int color19 = CommonUtil.getColor(this, R.color.theme_color1_19);
            int color20 = CommonUtil.getColor(this, R.color.theme_color1_20);
            int color21 = CommonUtil.getColor(this, R.color.theme_color1_21);
            int color22 = CommonUtil.getColor(this, R.color.theme_color1_22);
            int color23 = CommonUtil.getColor(this, R.color.theme_color1_23);
            int color24 = CommonUtil.getColor(this, R.color.theme_color1_24);
            int color25 = CommonUtil.getColor(this, R.color.theme_color1_25);
            int color26 = CommonUtil.getColor(this, R.color.theme_color1_26);
            int color27 = CommonUtil.getColor(this, R.color.theme_color1_27);
            int color28 = CommonUtil.getColor(this, R.color.theme_color1_28);
            int color29 = CommonUtil.getColor(this, R.color.theme_color1_29);
            int color30 = CommonUtil.getColor(this, R.color.theme_color1_30);
            int color31 = CommonUtil.getColor(this, R.color.theme_color1_31);
            int color32 = CommonUtil.getColor(this, R.color.theme_color1_32);
            int color33 = CommonUtil.getColor(this, R.color.theme_color1_33);
            int color34 = CommonUtil.getColor(this, R.color.theme_color1_34);
            int color35 = CommonUtil.getColor(this, R.color.theme_color1_35);
            int color36 = CommonUtil.getColor(this, R.color.theme_color1_36);
            int color37 = CommonUtil.getColor(this, R.color.theme_color1_37);
            int color38 = CommonUtil.getColor(this, R.color.theme_color1_38);
            int color39 = CommonUtil.getColor(this, R.color.theme_color1_39);
            int color40 = CommonUtil.getColor(this, R.color.theme_color1_40);
        }
        else if(index == 3){
            darkModeItem.data3 = "T2";
            currentThemeFlag = 3;
            iconType = 0;
            statusTextColor = 0;
            alertDialogColor = 3;
            bgColor = CommonUtil.getColor(this, R.color.theme_bg_color2);
            textColor = CommonUtil.getColor(this, R.color.theme_text_color2);
            int pointTextColor = CommonUtil.getColor(this, R.color.theme_text_point_color2);
            int pointBgColor = CommonUtil.getColor(this, R.color.theme_point_bg_color2);
            int todayColor = CommonUtil.getColor(this, R.color.theme_disable_color2);
            int satTextColor = CommonUtil.getColor(this, R.color.theme_sat_color2);
            int sunTextColor = CommonUtil.getColor(this, R.color.theme_sun_color2);
            int cardBgColor = CommonUtil.getColor(this, R.color.theme_card_bg_color2);
            focusTextColor = CommonUtil.getColor(this, R.color.theme_focus_color2);
            int calTodayColor = CommonUtil.getColor(this, R.color.theme_cal_today_color2);
            lineColor = CommonUtil.getColor(this, R.color.theme_line_color2);
            int bgColorSub = CommonUtil.getColor(this, R.color.theme_dialog_bg_color2);
            int textColorSub = CommonUtil.getColor(this, R.color.theme_text_sub_color2);
            nextBgColor = CommonUtil.getColor(this, R.color.theme_next_bg_color2);
            int finishTextColor = CommonUtil.getColor(this, R.color.theme_finish_color2);
            color1 = CommonUtil.getColor(this, R.color.theme_color2_1);
            color2 = CommonUtil.getColor(this, R.color.theme_color2_2);
            int color3 = CommonUtil.getColor(this, R.color.theme_color2_3);
            int color4 = CommonUtil.getColor(this, R.color.theme_color2_4);
            int color5 = CommonUtil.getColor(this, R.color.theme_color2_5);
            int color6 = CommonUtil.getColor(this, R.color.theme_color2_6);
            color7 = CommonUtil.getColor(this, R.color.theme_color2_7);
            color8 = CommonUtil.getColor(this, R.color.theme_color2_8);
            color9 = CommonUtil.getColor(this, R.color.theme_color2_9);
            int color10 = CommonUtil.getColor(this, R.color.theme_color2_10);
            int color11 = CommonUtil.getColor(this, R.color.theme_color2_11);
            int color12 = CommonUtil.getColor(this, R.color.theme_color2_12);
            color13 = CommonUtil.getColor(this, R.color.theme_color2_13);
            int color14 = CommonUtil.getColor(this, R.color.theme_color2_14);
            int color15 = CommonUtil.getColor(this, R.color.theme_color2_15);
            int color16 = CommonUtil.getColor(this, R.color.theme_color2_16);
            int color17 = CommonUtil.getColor(this, R.color.theme_color2_17);
            int color18 = CommonUtil.getColor(this, R.color.theme_color2_18);
            int color19 = CommonUtil.getColor(this, R.color.theme_color2_19);
            int color20 = CommonUtil.getColor(this, R.color.theme_color2_20);
            int color21 = CommonUtil.getColor(this, R.color.theme_color2_21);
            int color22 = CommonUtil.getColor(this, R.color.theme_color2_22);
            int color23 = CommonUtil.getColor(this, R.color.theme_color2_23);
            int color24 = CommonUtil.getColor(this, R.color.theme_color2_24);
            int color25 = CommonUtil.getColor(this, R.color.theme_color2_25);
            int color26 = CommonUtil.getColor(this, R.color.theme_color2_26);
            int color27 = CommonUtil.getColor(this, R.color.theme_color2_27);
            int color28 = CommonUtil.getColor(this, R.color.theme_color2_28);
            int color29 = CommonUtil.getColor(this, R.color.theme_color2_29);
            int color30 = CommonUtil.getColor(this, R.color.theme_color2_30);
            int color31 = CommonUtil.getColor(this, R.color.theme_color2_31);
            int color32 = CommonUtil.getColor(this, R.color.theme_color2_32);
            int color33 = CommonUtil.getColor(this, R.color.theme_color2_33);
            int color34 = CommonUtil.getColor(this, R.color.theme_color2_34);
            int color35 = CommonUtil.getColor(this, R.color.theme_color2_35);
            int color36 = CommonUtil.getColor(this, R.color.theme_color2_36);
            int color37 = CommonUtil.getColor(this, R.color.theme_color2_37);
            int color38 = CommonUtil.getColor(this, R.color.theme_color2_38);
            int color39 = CommonUtil.getColor(this, R.color.theme_color2_39);
            int color40 = CommonUtil.getColor(this, R.color.theme_color2_40);
        }
        else if(index == 4){
            darkModeItem.data3 = "T3";
            currentThemeFlag = 4;
            iconType = 0;
            statusTextColor = 0;
            alertDialogColor = 4;
            bgColor = CommonUtil.getColor(this, R.color.theme_bg_color3);
            textColor = CommonUtil.getColor(this, R.color.theme_text_color3);
            int pointTextColor = CommonUtil.getColor(this, R.color.theme_text_point_color3);
            int pointBgColor = CommonUtil.getColor(this, R.color.theme_point_bg_color3);
            int todayColor = CommonUtil.getColor(this, R.color.theme_disable_color3);
            int satTextColor = CommonUtil.getColor(this, R.color.theme_sat_color3);
            int sunTextColor = CommonUtil.getColor(this, R.color.theme_sun_color3);
            int cardBgColor = CommonUtil.getColor(this, R.color.theme_card_bg_color3);
            focusTextColor = CommonUtil.getColor(this, R.color.theme_focus_color3);
            int calTodayColor = CommonUtil.getColor(this, R.color.theme_cal_today_color3);
            lineColor = CommonUtil.getColor(this, R.color.theme_line_color3);
            int bgColorSub = CommonUtil.getColor(this, R.color.theme_dialog_bg_color3);
            int textColorSub = CommonUtil.getColor(this, R.color.theme_text_sub_color3);
            nextBgColor = CommonUtil.getColor(this, R.color.theme_next_bg_color3);
            int finishTextColor = CommonUtil.getColor(this, R.color.theme_finish_color3);
            color1 = CommonUtil.getColor(this, R.color.theme_color3_1);
            color2 = CommonUtil.getColor(this, R.color.theme_color3_2);
            int color3 = CommonUtil.getColor(this, R.color.theme_color3_3);
            int color4 = CommonUtil.getColor(this, R.color.theme_color3_4);
            int color5 = CommonUtil.getColor(this, R.color.theme_color3_5);
            int color6 = CommonUtil.getColor(this, R.color.theme_color3_6);
            color7 = CommonUtil.getColor(this, R.color.theme_color3_7);
            color8 = CommonUtil.getColor(this, R.color.theme_color3_8);
            color9 = CommonUtil.getColor(this, R.color.theme_color3_9);
            int color10 = CommonUtil.getColor(this, R.color.theme_color3_10);
            int color11 = CommonUtil.getColor(this, R.color.theme_color3_11);
            int color12 = CommonUtil.getColor(this, R.color.theme_color3_12);
            color13 = CommonUtil.getColor(this, R.color.theme_color3_13);
            int color14 = CommonUtil.getColor(this, R.color.theme_color3_14);
            int color15 = CommonUtil.getColor(this, R.color.theme_color3_15);
            int color16 = CommonUtil.getColor(this, R.color.theme_color3_16);
            int color17 = CommonUtil.getColor(this, R.color.theme_color3_17);
            int color18 = CommonUtil.getColor(this, R.color.theme_color3_18);
            int color19 = CommonUtil.getColor(this, R.color.theme_color3_19);
            int color20 = CommonUtil.getColor(this, R.color.theme_color3_20);
            int color21 = CommonUtil.getColor(this, R.color.theme_color3_21);
            int color22 = CommonUtil.getColor(this, R.color.theme_color3_22);
            int color23 = CommonUtil.getColor(this, R.color.theme_color3_23);
            int color24 = CommonUtil.getColor(this, R.color.theme_color3_24);
            int color25 = CommonUtil.getColor(this, R.color.theme_color3_25);
            int color26 = CommonUtil.getColor(this, R.color.theme_color3_26);
            int color27 = CommonUtil.getColor(this, R.color.theme_color3_27);
            int color28 = CommonUtil.getColor(this, R.color.theme_color3_28);
            int color29 = CommonUtil.getColor(this, R.color.theme_color3_29);
            int color30 = CommonUtil.getColor(this, R.color.theme_color3_30);
            int color31 = CommonUtil.getColor(this, R.color.theme_color3_31);
            int color32 = CommonUtil.getColor(this, R.color.theme_color3_32);
            int color33 = CommonUtil.getColor(this, R.color.theme_color3_33);
            int color34 = CommonUtil.getColor(this, R.color.theme_color3_34);
            int color35 = CommonUtil.getColor(this, R.color.theme_color3_35);
            int color36 = CommonUtil.getColor(this, R.color.theme_color3_36);
            int color37 = CommonUtil.getColor(this, R.color.theme_color3_37);
            int color38 = CommonUtil.getColor(this, R.color.theme_color3_38);
            int color39 = CommonUtil.getColor(this, R.color.theme_color3_39);
            int color40 = CommonUtil.getColor(this, R.color.theme_color3_40);
        }
        else if(index == 5){
            // "T4" is the first numbered theme with iconType and statusTextColor 1.
            darkModeItem.data3 = "T4";
            currentThemeFlag = 5;
            iconType = 1;
            statusTextColor = 1;
            alertDialogColor = 5;
            bgColor = CommonUtil.getColor(this, R.color.theme_bg_color4);
            textColor = CommonUtil.getColor(this, R.color.theme_text_color4);
            int pointTextColor = CommonUtil.getColor(this, R.color.theme_text_point_color4);
            int pointBgColor = CommonUtil.getColor(this, R.color.theme_point_bg_color4);
            int todayColor = CommonUtil.getColor(this, R.color.theme_disable_color4);
            int satTextColor = CommonUtil.getColor(this, R.color.theme_sat_color4);
            int sunTextColor = CommonUtil.getColor(this, R.color.theme_sun_color4);
            int cardBgColor = CommonUtil.getColor(this, R.color.theme_card_bg_color4);
            focusTextColor = CommonUtil.getColor(this, R.color.theme_focus_color4);
            int calTodayColor = CommonUtil.getColor(this, R.color.theme_cal_today_color4);
            lineColor = CommonUtil.getColor(this, R.color.theme_line_color4);
            int bgColorSub = CommonUtil.getColor(this, R.color.theme_dialog_bg_color4);
            int textColorSub = CommonUtil.getColor(this, R.color.theme_text_sub_color4);
            nextBgColor = CommonUtil.getColor(this, R.color.theme_next_bg_color4);
            int finishTextColor = CommonUtil.getColor(this, R.color.theme_finish_color4);
            color1 = CommonUtil.getColor(this, R.color.theme_color4_1);
            color2 = CommonUtil.getColor(this, R.color.theme_color4_2);
            int color3 = CommonUtil.getColor(this, R.color.theme_color4_3);
            int color4 = CommonUtil.getColor(this, R.color.theme_color4_4);
            int color5 = CommonUtil.getColor(this, R.color.theme_color4_5);
            int color6 = CommonUtil.getColor(this, R.color.theme_color4_6);
            color7 = CommonUtil.getColor(this, R.color.theme_color4_7);
            color8 = CommonUtil.getColor(this, R.color.theme_color4_8);
            color9 = CommonUtil.getColor(this, R.color.theme_color4_9);
            int color10 = CommonUtil.getColor(this, R.color.theme_color4_10);
            int color11 = CommonUtil.getColor(this, R.color.theme_color4_11);
            int color12 = CommonUtil.getColor(this, R.color.theme_color4_12);
            color13 = CommonUtil.getColor(this, R.color.theme_color4_13);
            int color14 = CommonUtil.getColor(this, R.color.theme_color4_14);
            int color15 = CommonUtil.getColor(this, R.color.theme_color4_15);
            int color16 = CommonUtil.getColor(this, R.color.theme_color4_16);
            int color17 = CommonUtil.getColor(this, R.color.theme_color4_17);
            int color18 = CommonUtil.getColor(this, R.color.theme_color4_18);
            int color19 = CommonUtil.getColor(this, R.color.theme_color4_19);
            int color20 = CommonUtil.getColor(this, R.color.theme_color4_20);
            int color21 = CommonUtil.getColor(this, R.color.theme_color4_21);
            int color22 = CommonUtil.getColor(this, R.color.theme_color4_22);
            int color23 = CommonUtil.getColor(this, R.color.theme_color4_23);
            int color24 = CommonUtil.getColor(this, R.color.theme_color4_24);
            int color25 = CommonUtil.getColor(this, R.color.theme_color4_25);
            int color26 = CommonUtil.getColor(this, R.color.theme_color4_26);
            int color27 = CommonUtil.getColor(this, R.color.theme_color4_27);
            int color28 = CommonUtil.getColor(this, R.color.theme_color4_28);
            int color29 = CommonUtil.getColor(this, R.color.theme_color4_29);
            int color30 = CommonUtil.getColor(this, R.color.theme_color4_30);
            int color31 = CommonUtil.getColor(this, R.color.theme_color4_31);
            int color32 = CommonUtil.getColor(this, R.color.theme_color4_32);
            int color33 = CommonUtil.getColor(this, R.color.theme_color4_33);
            int color34 = CommonUtil.getColor(this, R.color.theme_color4_34);
            int color35 = CommonUtil.getColor(this, R.color.theme_color4_35);
            int color36 = CommonUtil.getColor(this, R.color.theme_color4_36);
            int color37 = CommonUtil.getColor(this, R.color.theme_color4_37);
            int color38 = CommonUtil.getColor(this, R.color.theme_color4_38);
            int color39 = CommonUtil.getColor(this, R.color.theme_color4_39);
            int color40 = CommonUtil.getColor(this, R.color.theme_color4_40);
        }
        else if(index == 6){
            darkModeItem.data3 = "T5";
            currentThemeFlag = 6;
            iconType = 0;
            statusTextColor = 0;
            alertDialogColor = 6;
            bgColor = CommonUtil.getColor(this, R.color.theme_bg_color5);
            textColor = CommonUtil.getColor(this, R.color.theme_text_color5);
            int pointTextColor = CommonUtil.getColor(this, R.color.theme_text_point_color5);
            int pointBgColor = CommonUtil.getColor(this, R.color.theme_point_bg_color5);
            int todayColor = CommonUtil.getColor(this, R.color.theme_disable_color5);
            int satTextColor = CommonUtil.getColor(this, R.color.theme_sat_color5);
            int sunTextColor = CommonUtil.getColor(this, R.color.theme_sun_color5);
            int cardBgColor = CommonUtil.getColor(this, R.color.theme_card_bg_color5);
            focusTextColor = CommonUtil.getColor(this, R.color.theme_focus_color5);
            int calTodayColor = CommonUtil.getColor(this, R.color.theme_cal_today_color5);
            lineColor = CommonUtil.getColor(this, R.color.theme_line_color5);
            int bgColorSub = CommonUtil.getColor(this, R.color.theme_dialog_bg_color5);
            int textColorSub = CommonUtil.getColor(this, R.color.theme_text_sub_color5);
            nextBgColor = CommonUtil.getColor(this, R.color.theme_next_bg_color5);
            int finishTextColor = CommonUtil.getColor(this, R.color.theme_finish_color5);
            color1 = CommonUtil.getColor(this, R.color.theme_color5_1);
            color2 = CommonUtil.getColor(this, R.color.theme_color5_2);
            int color3 = CommonUtil.getColor(this, R.color.theme_color5_3);
            int color4 = CommonUtil.getColor(this, R.color.theme_color5_4);
            int color5 = CommonUtil.getColor(this, R.color.theme_color5_5);
            int color6 = CommonUtil.getColor(this, R.color.theme_color5_6);
            color7 = CommonUtil.getColor(this, R.color.theme_color5_7);
            color8 = CommonUtil.getColor(this, R.color.theme_color5_8);
            color9 = CommonUtil.getColor(this, R.color.theme_color5_9);
            int color10 = CommonUtil.getColor(this, R.color.theme_color5_10);
            int color11 = CommonUtil.getColor(this, R.color.theme_color5_11);
            int color12 = CommonUtil.getColor(this, R.color.theme_color5_12);
            color13 = CommonUtil.getColor(this, R.color.theme_color5_13);
            int color14 = CommonUtil.getColor(this, R.color.theme_color5_14);
            int color15 = CommonUtil.getColor(this, R.color.theme_color5_15);
            int color16 = CommonUtil.getColor(this, R.color.theme_color5_16);
            int color17 = CommonUtil.getColor(this, R.color.theme_color5_17);
            int color18 = CommonUtil.getColor(this, R.color.theme_color5_18);
            int color19 = CommonUtil.getColor(this, R.color.theme_color5_19);
            int color20 = CommonUtil.getColor(this, R.color.theme_color5_20);
            int color21 = CommonUtil.getColor(this, R.color.theme_color5_21);
            int color22 = CommonUtil.getColor(this, R.color.theme_color5_22);
            int color23 = CommonUtil.getColor(this, R.color.theme_color5_23);
            int color24 = CommonUtil.getColor(this, R.color.theme_color5_24);
            int color25 = CommonUtil.getColor(this, R.color.theme_color5_25);
            int color26 = CommonUtil.getColor(this, R.color.theme_color5_26);
            int color27 = CommonUtil.getColor(this, R.color.theme_color5_27);
            int color28 = CommonUtil.getColor(this, R.color.theme_color5_28);
            int color29 = CommonUtil.getColor(this, R.color.theme_color5_29);
            int color30 = CommonUtil.getColor(this, R.color.theme_color5_30);
            int color31 = CommonUtil.getColor(this, R.color.theme_color5_31);
            int color32 = CommonUtil.getColor(this, R.color.theme_color5_32);
            int color33 = CommonUtil.getColor(this, R.color.theme_color5_33);
            int color34 = CommonUtil.getColor(this, R.color.theme_color5_34);
            int color35 = CommonUtil.getColor(this, R.color.theme_color5_35);
            int color36 = CommonUtil.getColor(this, R.color.theme_color5_36);
            int color37 = CommonUtil.getColor(this, R.color.theme_color5_37);
            int color38 = CommonUtil.getColor(this, R.color.theme_color5_38);
            int color39 = CommonUtil.getColor(this, R.color.theme_color5_39);
            int color40 = CommonUtil.getColor(this, R.color.theme_color5_40);
        }
        else if(index == 7){
            darkModeItem.data3 = "T6";
            currentThemeFlag = 7;
            iconType = 0;
            statusTextColor = 0;
            alertDialogColor = 7;
            bgColor = CommonUtil.getColor(this, R.color.theme_bg_color6);
            textColor = CommonUtil.getColor(this, R.color.theme_text_color6);
            int pointTextColor = CommonUtil.getColor(this, R.color.theme_text_point_color6);
            int pointBgColor = CommonUtil.getColor(this, R.color.theme_point_bg_color6);
            int todayColor = CommonUtil.getColor(this, R.color.theme_disable_color6);
            int satTextColor = CommonUtil.getColor(this, R.color.theme_sat_color6);
            int sunTextColor = CommonUtil.getColor(this, R.color.theme_sun_color6);
            int cardBgColor = CommonUtil.getColor(this, R.color.theme_card_bg_color6);
            focusTextColor = CommonUtil.getColor(this, R.color.theme_focus_color6);
            int calTodayColor = CommonUtil.getColor(this, R.color.theme_cal_today_color6);
            lineColor = CommonUtil.getColor(this, R.color.theme_line_color6);
            int bgColorSub = CommonUtil.getColor(this, R.color.theme_dialog_bg_color6);
            int textColorSub = CommonUtil.getColor(this, R.color.theme_text_sub_color6);
            nextBgColor = CommonUtil.getColor(this, R.color.theme_next_bg_color6);
            int finishTextColor = CommonUtil.getColor(this, R.color.theme_finish_color6);
            color1 = CommonUtil.getColor(this, R.color.theme_color6_1);
            color2 = CommonUtil.getColor(this, R.color.theme_color6_2);
            int color3 = CommonUtil.getColor(this, R.color.theme_color6_3);
            int color4 = CommonUtil.getColor(this, R.color.theme_color6_4);
            int color5 = CommonUtil.getColor(this, R.color.theme_color6_5);
            int color6 = CommonUtil.getColor(this, R.color.theme_color6_6);
            color7 = CommonUtil.getColor(this, R.color.theme_color6_7);
            color8 = CommonUtil.getColor(this, R.color.theme_color6_8);
            color9 = CommonUtil.getColor(this, R.color.theme_color6_9);
            int color10 = CommonUtil.getColor(this, R.color.theme_color6_10);
            int color11 = CommonUtil.getColor(this, R.color.theme_color6_11);
            int color12 = CommonUtil.getColor(this, R.color.theme_color6_12);
            color13 = CommonUtil.getColor(this, R.color.theme_color6_13);
            int color14 = CommonUtil.getColor(this, R.color.theme_color6_14);
            int color15 = CommonUtil.getColor(this, R.color.theme_color6_15);
            int color16 = CommonUtil.getColor(this, R.color.theme_color6_16);
            int color17 = CommonUtil.getColor(this, R.color.theme_color6_17);
            int color18 = CommonUtil.getColor(this, R.color.theme_color6_18);
            int color19 = CommonUtil.getColor(this, R.color.theme_color6_19);
            int color20 = CommonUtil.getColor(this, R.color.theme_color6_20);
            int color21 = CommonUtil.getColor(this, R.color.theme_color6_21);
            int color22 = CommonUtil.getColor(this, R.color.theme_color6_22);
            int color23 = CommonUtil.getColor(this, R.color.theme_color6_23);
            int color24 = CommonUtil.getColor(this, R.color.theme_color6_24);
            int color25 = CommonUtil.getColor(this, R.color.theme_color6_25);
            int color26 = CommonUtil.getColor(this, R.color.theme_color6_26);
            int color27 = CommonUtil.getColor(this, R.color.theme_color6_27);
            int color28 = CommonUtil.getColor(this, R.color.theme_color6_28);
            int color29 = CommonUtil.getColor(this, R.color.theme_color6_29);
            int color30 = CommonUtil.getColor(this, R.color.theme_color6_30);
            int color31 = CommonUtil.getColor(this, R.color.theme_color6_31);
            int color32 = CommonUtil.getColor(this, R.color.theme_color6_32);
            int color33 = CommonUtil.getColor(this, R.color.theme_color6_33);
            int color34 = CommonUtil.getColor(this, R.color.theme_color6_34);
            int color35 = CommonUtil.getColor(this, R.color.theme_color6_35);
            int color36 = CommonUtil.getColor(this, R.color.theme_color6_36);
            int color37 = CommonUtil.getColor(this, R.color.theme_color6_37);
            int color38 = CommonUtil.getColor(this, R.color.theme_color6_38);
            int color39 = CommonUtil.getColor(this, R.color.theme_color6_39);
            int color40 = CommonUtil.getColor(this, R.color.theme_color6_40);
        }
        else if(index == 8){
            darkModeItem.data3 = "T7";
            currentThemeFlag = 8;
            iconType = 0;
            statusTextColor = 0;
            alertDialogColor = 8;
            bgColor = CommonUtil.getColor(this, R.color.theme_bg_color7);
            textColor = CommonUtil.getColor(this, R.color.theme_text_color7);
            int pointTextColor = CommonUtil.getColor(this, R.color.theme_text_point_color7);
            int pointBgColor = CommonUtil.getColor(this, R.color.theme_point_bg_color7);
            int todayColor = CommonUtil.getColor(this, R.color.theme_disable_color7);
            int satTextColor = CommonUtil.getColor(this, R.color.theme_sat_color7);
            int sunTextColor = CommonUtil.getColor(this, R.color.theme_sun_color7);
            int cardBgColor = CommonUtil.getColor(this, R.color.theme_card_bg_color7);
            focusTextColor = CommonUtil.getColor(this, R.color.theme_focus_color7);
            int calTodayColor = CommonUtil.getColor(this, R.color.theme_cal_today_color7);
            lineColor = CommonUtil.getColor(this, R.color.theme_line_color7);
            int bgColorSub = CommonUtil.getColor(this, R.color.theme_dialog_bg_color7);
            int textColorSub = CommonUtil.getColor(this, R.color.theme_text_sub_color7);
            nextBgColor = CommonUtil.getColor(this, R.color.theme_next_bg_color7);
            int finishTextColor = CommonUtil.getColor(this, R.color.theme_finish_color7);
            color1 = CommonUtil.getColor(this, R.color.theme_color7_1);
            color2 = CommonUtil.getColor(this, R.color.theme_color7_2);
            int color3 = CommonUtil.getColor(this, R.color.theme_color7_3);
            int color4 = CommonUtil.getColor(this, R.color.theme_color7_4);
            int color5 = CommonUtil.getColor(this, R.color.theme_color7_5);
            int color6 = CommonUtil.getColor(this, R.color.theme_color7_6);
            color7 = CommonUtil.getColor(this, R.color.theme_color7_7);
            color8 = CommonUtil.getColor(this, R.color.theme_color7_8);
            color9 = CommonUtil.getColor(this, R.color.theme_color7_9);
            int color10 = CommonUtil.getColor(this, R.color.theme_color7_10);
            int color11 = CommonUtil.getColor(this, R.color.theme_color7_11);
            int color12 = CommonUtil.getColor(this, R.color.theme_color7_12);
            color13 = CommonUtil.getColor(this, R.color.theme_color7_13);
            int color14 = CommonUtil.getColor(this, R.color.theme_color7_14);
            int color15 = CommonUtil.getColor(this, R.color.theme_color7_15);
            int color16 = CommonUtil.getColor(this, R.color.theme_color7_16);
            int color17 = CommonUtil.getColor(this, R.color.theme_color7_17);
            int color18 = CommonUtil.getColor(this, R.color.theme_color7_18);
            int color19 = CommonUtil.getColor(this, R.color.theme_color7_19);
            int color20 = CommonUtil.getColor(this, R.color.theme_color7_20);
            int color21 = CommonUtil.getColor(this, R.color.theme_color7_21);
            int color22 = CommonUtil.getColor(this, R.color.theme_color7_22);
            int color23 = CommonUtil.getColor(this, R.color.theme_color7_23);
            int color24 = CommonUtil.getColor(this, R.color.theme_color7_24);
            int color25 = CommonUtil.getColor(this, R.color.theme_color7_25);
            int color26 = CommonUtil.getColor(this, R.color.theme_color7_26);
            int color27 = CommonUtil.getColor(this, R.color.theme_color7_27);
            int color28 = CommonUtil.getColor(this, R.color.theme_color7_28);
            int color29 = CommonUtil.getColor(this, R.color.theme_color7_29);
            int color30 = CommonUtil.getColor(this, R.color.theme_color7_30);
            int color31 = CommonUtil.getColor(this, R.color.theme_color7_31);
            int color32 = CommonUtil.getColor(this, R.color.theme_color7_32);
            int color33 = CommonUtil.getColor(this, R.color.theme_color7_33);
            int color34 = CommonUtil.getColor(this, R.color.theme_color7_34);
            int color35 = CommonUtil.getColor(this, R.color.theme_color7_35);
            int color36 = CommonUtil.getColor(this, R.color.theme_color7_36);
            int color37 = CommonUtil.getColor(this, R.color.theme_color7_37);
            int color38 = CommonUtil.getColor(this, R.color.theme_color7_38);
            int color39 = CommonUtil.getColor(this, R.color.theme_color7_39);
            int color40 = CommonUtil.getColor(this, R.color.theme_color7_40);
        }
        else if(index == 9){
            darkModeItem.data3 = "T8";
            currentThemeFlag = 9;
            iconType = 0;
            statusTextColor = 0;
            alertDialogColor = 9;
            bgColor = CommonUtil.getColor(this, R.color.theme_bg_color8);
            textColor = CommonUtil.getColor(this, R.color.theme_text_color8);
            int pointTextColor = CommonUtil.getColor(this, R.color.theme_text_point_color8);
            int pointBgColor = CommonUtil.getColor(this, R.color.theme_point_bg_color8);
            int todayColor = CommonUtil.getColor(this, R.color.theme_disable_color8);
            int satTextColor = CommonUtil.getColor(this, R.color.theme_sat_color8);
            int sunTextColor = CommonUtil.getColor(this, R.color.theme_sun_color8);
            int cardBgColor = CommonUtil.getColor(this, R.color.theme_card_bg_color8);
            focusTextColor = CommonUtil.getColor(this, R.color.theme_focus_color8);
            int calTodayColor = CommonUtil.getColor(this, R.color.theme_cal_today_color8);
            lineColor = CommonUtil.getColor(this, R.color.theme_line_color8);
            int bgColorSub = CommonUtil.getColor(this, R.color.theme_dialog_bg_color8);
            int textColorSub = CommonUtil.getColor(this, R.color.theme_text_sub_color8);
            nextBgColor = CommonUtil.getColor(this, R.color.theme_next_bg_color8);
            int finishTextColor = CommonUtil.getColor(this, R.color.theme_finish_color8);
            color1 = CommonUtil.getColor(this, R.color.theme_color8_1);
            color2 = CommonUtil.getColor(this, R.color.theme_color8_2);
            int color3 = CommonUtil.getColor(this, R.color.theme_color8_3);
            int color4 = CommonUtil.getColor(this, R.color.theme_color8_4);
            int color5 = CommonUtil.getColor(this, R.color.theme_color8_5);
            int color6 = CommonUtil.getColor(this, R.color.theme_color8_6);
            color7 = CommonUtil.getColor(this, R.color.theme_color8_7);
            color8 = CommonUtil.getColor(this, R.color.theme_color8_8);
            color9 = CommonUtil.getColor(this, R.color.theme_color8_9);
            int color10 = CommonUtil.getColor(this, R.color.theme_color8_10);
            int color11 = CommonUtil.getColor(this, R.color.theme_color8_11);
            int color12 = CommonUtil.getColor(this, R.color.theme_color8_12);
            color13 = CommonUtil.getColor(this, R.color.theme_color8_13);
            int color14 = CommonUtil.getColor(this, R.color.theme_color8_14);
            int color15 = CommonUtil.getColor(this, R.color.theme_color8_15);
            int color16 = CommonUtil.getColor(this, R.color.theme_color8_16);
            int color17 = CommonUtil.getColor(this, R.color.theme_color8_17);
            int color18 = CommonUtil.getColor(this, R.color.theme_color8_18);
            int color19 = CommonUtil.getColor(this, R.color.theme_color8_19);
            int color20 = CommonUtil.getColor(this, R.color.theme_color8_20);
            int color21 = CommonUtil.getColor(this, R.color.theme_color8_21);
            int color22 = CommonUtil.getColor(this, R.color.theme_color8_22);
            int color23 = CommonUtil.getColor(this, R.color.theme_color8_23);
            int color24 = CommonUtil.getColor(this, R.color.theme_color8_24);
            int color25 = CommonUtil.getColor(this, R.color.theme_color8_25);
            int color26 = CommonUtil.getColor(this, R.color.theme_color8_26);
            int color27 = CommonUtil.getColor(this, R.color.theme_color8_27);
            int color28 = CommonUtil.getColor(this, R.color.theme_color8_28);
            int color29 = CommonUtil.getColor(this, R.color.theme_color8_29);
            int color30 = CommonUtil.getColor(this, R.color.theme_color8_30);
            int color31 = CommonUtil.getColor(this, R.color.theme_color8_31);
            int color32 = CommonUtil.getColor(this, R.color.theme_color8_32);
            int color33 = CommonUtil.getColor(this, R.color.theme_color8_33);
            int color34 = CommonUtil.getColor(this, R.color.theme_color8_34);
            int color35 = CommonUtil.getColor(this, R.color.theme_color8_35);
            int color36 = CommonUtil.getColor(this, R.color.theme_color8_36);
            int color37 = CommonUtil.getColor(this, R.color.theme_color8_37);
            int color38 = CommonUtil.getColor(this, R.color.theme_color8_38);
            int color39 = CommonUtil.getColor(this, R.color.theme_color8_39);
            int color40 = CommonUtil.getColor(this, R.color.theme_color8_40);
        }
        else if(index == 10){
            darkModeItem.data3 = "T9";
            currentThemeFlag = 10;
            iconType = 0;
            statusTextColor = 0;
            alertDialogColor = 10;
            bgColor = CommonUtil.getColor(this, R.color.theme_bg_color9);
            textColor = CommonUtil.getColor(this, R.color.theme_text_color9);
            int pointTextColor = CommonUtil.getColor(this, R.color.theme_text_point_color9);
            int pointBgColor = CommonUtil.getColor(this, R.color.theme_point_bg_color9);
            int todayColor = CommonUtil.getColor(this, R.color.theme_disable_color9);
            int satTextColor = CommonUtil.getColor(this, R.color.theme_sat_color9);
            int sunTextColor = CommonUtil.getColor(this, R.color.theme_sun_color9);
            int cardBgColor = CommonUtil.getColor(this, R.color.theme_card_bg_color9);
            focusTextColor = CommonUtil.getColor(this, R.color.theme_focus_color9);
            int calTodayColor = CommonUtil.getColor(this, R.color.theme_cal_today_color9);
            lineColor = CommonUtil.getColor(this, R.color.theme_line_color9);
            int bgColorSub = CommonUtil.getColor(this, R.color.theme_dialog_bg_color9);
            int textColorSub = CommonUtil.getColor(this, R.color.theme_text_sub_color9);
            nextBgColor = CommonUtil.getColor(this, R.color.theme_next_bg_color9);
            int finishTextColor = CommonUtil.getColor(this, R.color.theme_finish_color9);
            color1 = CommonUtil.getColor(this, R.color.theme_color9_1);
            color2 = CommonUtil.getColor(this, R.color.theme_color9_2);
            int color3 = CommonUtil.getColor(this, R.color.theme_color9_3);
            int color4 = CommonUtil.getColor(this, R.color.theme_color9_4);
            int color5 = CommonUtil.getColor(this, R.color.theme_color9_5);
            int color6 = CommonUtil.getColor(this, R.color.theme_color9_6);
            color7 = CommonUtil.getColor(this, R.color.theme_color9_7);
            color8 = CommonUtil.getColor(this, R.color.theme_color9_8);
            color9 = CommonUtil.getColor(this, R.color.theme_color9_9);
            int color10 = CommonUtil.getColor(this, R.color.theme_color9_10);
            int color11 = CommonUtil.getColor(this, R.color.theme_color9_11);
            int color12 = CommonUtil.getColor(this, R.color.theme_color9_12);
            color13 = CommonUtil.getColor(this, R.color.theme_color9_13);
            int color14 = CommonUtil.getColor(this, R.color.theme_color9_14);
            int color15 = CommonUtil.getColor(this, R.color.theme_color9_15);
            int color16 = CommonUtil.getColor(this, R.color.theme_color9_16);
            int color17 = CommonUtil.getColor(this, R.color.theme_color9_17);
            int color18 = CommonUtil.getColor(this, R.color.theme_color9_18);
            int color19 = CommonUtil.getColor(this, R.color.theme_color9_19);
            int color20 = CommonUtil.getColor(this, R.color.theme_color9_20);
            int color21 = CommonUtil.getColor(this, R.color.theme_color9_21);
            int color22 = CommonUtil.getColor(this, R.color.theme_color9_22);
            int color23 = CommonUtil.getColor(this, R.color.theme_color9_23);
            int color24 = CommonUtil.getColor(this, R.color.theme_color9_24);
            int color25 = CommonUtil.getColor(this, R.color.theme_color9_25);
            int color26 = CommonUtil.getColor(this, R.color.theme_color9_26);
            int color27 = CommonUtil.getColor(this, R.color.theme_color9_27);
            int color28 = CommonUtil.getColor(this, R.color.theme_color9_28);
            int color29 = CommonUtil.getColor(this, R.color.theme_color9_29);
            int color30 = CommonUtil.getColor(this, R.color.theme_color9_30);
            int color31 = CommonUtil.getColor(this, R.color.theme_color9_31);
            int color32 = CommonUtil.getColor(this, R.color.theme_color9_32);
            int color33 = CommonUtil.getColor(this, R.color.theme_color9_33);
            int color34 = CommonUtil.getColor(this, R.color.theme_color9_34);
            int color35 = CommonUtil.getColor(this, R.color.theme_color9_35);
            int color36 = CommonUtil.getColor(this, R.color.theme_color9_36);
            int color37 = CommonUtil.getColor(this, R.color.theme_color9_37);
            int color38 = CommonUtil.getColor(this, R.color.theme_color9_38);
            int color39 = CommonUtil.getColor(this, R.color.theme_color9_39);
            int color40 = CommonUtil.getColor(this, R.color.theme_color9_40);
        }
        else if(index == 11){
            // "T10" here and "T11" below both use statusTextColor 1, like dark mode.
            darkModeItem.data3 = "T10";
            currentThemeFlag = 11;
            iconType = 1;
            statusTextColor = 1;
            alertDialogColor = 11;
            bgColor = CommonUtil.getColor(this, R.color.theme_bg_color10);
            textColor = CommonUtil.getColor(this, R.color.theme_text_color10);
            int pointTextColor = CommonUtil.getColor(this, R.color.theme_text_point_color10);
            int pointBgColor = CommonUtil.getColor(this, R.color.theme_point_bg_color10);
            int todayColor = CommonUtil.getColor(this, R.color.theme_disable_color10);
            int satTextColor = CommonUtil.getColor(this, R.color.theme_sat_color10);
            int sunTextColor = CommonUtil.getColor(this, R.color.theme_sun_color10);
            int cardBgColor = CommonUtil.getColor(this, R.color.theme_card_bg_color10);
            focusTextColor = CommonUtil.getColor(this, R.color.theme_focus_color10);
            int calTodayColor = CommonUtil.getColor(this, R.color.theme_cal_today_color10);
            lineColor = CommonUtil.getColor(this, R.color.theme_line_color10);
            int bgColorSub = CommonUtil.getColor(this, R.color.theme_dialog_bg_color10);
            int textColorSub = CommonUtil.getColor(this, R.color.theme_text_sub_color10);
            nextBgColor = CommonUtil.getColor(this, R.color.theme_next_bg_color10);
            int finishTextColor = CommonUtil.getColor(this, R.color.theme_finish_color10);
            color1 = CommonUtil.getColor(this, R.color.theme_color10_1);
            color2 = CommonUtil.getColor(this, R.color.theme_color10_2);
            int color3 = CommonUtil.getColor(this, R.color.theme_color10_3);
            int color4 = CommonUtil.getColor(this, R.color.theme_color10_4);
            int color5 = CommonUtil.getColor(this, R.color.theme_color10_5);
            int color6 = CommonUtil.getColor(this, R.color.theme_color10_6);
            color7 = CommonUtil.getColor(this, R.color.theme_color10_7);
            color8 = CommonUtil.getColor(this, R.color.theme_color10_8);
            color9 = CommonUtil.getColor(this, R.color.theme_color10_9);
            int color10 = CommonUtil.getColor(this, R.color.theme_color10_10);
            int color11 = CommonUtil.getColor(this, R.color.theme_color10_11);
            int color12 = CommonUtil.getColor(this, R.color.theme_color10_12);
            color13 = CommonUtil.getColor(this, R.color.theme_color10_13);
            int color14 = CommonUtil.getColor(this, R.color.theme_color10_14);
            int color15 = CommonUtil.getColor(this, R.color.theme_color10_15);
            int color16 = CommonUtil.getColor(this, R.color.theme_color10_16);
            int color17 = CommonUtil.getColor(this, R.color.theme_color10_17);
            int color18 = CommonUtil.getColor(this, R.color.theme_color10_18);
            int color19 = CommonUtil.getColor(this, R.color.theme_color10_19);
            int color20 = CommonUtil.getColor(this, R.color.theme_color10_20);
            int color21 = CommonUtil.getColor(this, R.color.theme_color10_21);
            int color22 = CommonUtil.getColor(this, R.color.theme_color10_22);
            int color23 = CommonUtil.getColor(this, R.color.theme_color10_23);
            int color24 = CommonUtil.getColor(this, R.color.theme_color10_24);
            int color25 = CommonUtil.getColor(this, R.color.theme_color10_25);
            int color26 = CommonUtil.getColor(this, R.color.theme_color10_26);
            int color27 = CommonUtil.getColor(this, R.color.theme_color10_27);
            int color28 = CommonUtil.getColor(this, R.color.theme_color10_28);
            int color29 = CommonUtil.getColor(this, R.color.theme_color10_29);
            int color30 = CommonUtil.getColor(this, R.color.theme_color10_30);
            int color31 = CommonUtil.getColor(this, R.color.theme_color10_31);
            int color32 = CommonUtil.getColor(this, R.color.theme_color10_32);
            int color33 = CommonUtil.getColor(this, R.color.theme_color10_33);
            int color34 = CommonUtil.getColor(this, R.color.theme_color10_34);
            int color35 = CommonUtil.getColor(this, R.color.theme_color10_35);
            int color36 = CommonUtil.getColor(this, R.color.theme_color10_36);
            int color37 = CommonUtil.getColor(this, R.color.theme_color10_37);
            int color38 = CommonUtil.getColor(this, R.color.theme_color10_38);
            int color39 = CommonUtil.getColor(this, R.color.theme_color10_39);
            int color40 = CommonUtil.getColor(this, R.color.theme_color10_40);
        }
        else if(index == 12){
            darkModeItem.data3 = "T11";
            currentThemeFlag = 12;
            iconType = 1;
            statusTextColor = 1;
            alertDialogColor = 12;
            bgColor = CommonUtil.getColor(this, R.color.theme_bg_color11);
            textColor = CommonUtil.getColor(this, R.color.theme_text_color11);
            int pointTextColor = CommonUtil.getColor(this, R.color.theme_text_point_color11);
            int pointBgColor = CommonUtil.getColor(this, R.color.theme_point_bg_color11);
            int todayColor = CommonUtil.getColor(this, R.color.theme_disable_color11);
            int satTextColor = CommonUtil.getColor(this, R.color.theme_sat_color11);
            int sunTextColor = CommonUtil.getColor(this, R.color.theme_sun_color11);
            int cardBgColor = CommonUtil.getColor(this, R.color.theme_card_bg_color11);
            focusTextColor = CommonUtil.getColor(this, R.color.theme_focus_color11);
            int calTodayColor = CommonUtil.getColor(this, R.color.theme_cal_today_color11);
            lineColor = CommonUtil.getColor(this, R.color.theme_line_color11);
            int bgColorSub = CommonUtil.getColor(this, R.color.theme_dialog_bg_color11);
            int textColorSub = CommonUtil.getColor(this, R.color.theme_text_sub_color11);
            nextBgColor = CommonUtil.getColor(this, R.color.theme_next_bg_color11);
            int finishTextColor = CommonUtil.getColor(this, R.color.theme_finish_color11);
            color1 = CommonUtil.getColor(this, R.color.theme_color11_1);
            color2 = CommonUtil.getColor(this, R.color.theme_color11_2);
            int color3 = CommonUtil.getColor(this, R.color.theme_color11_3);
            int color4 = CommonUtil.getColor(this, R.color.theme_color11_4);
            int color5 = CommonUtil.getColor(this, R.color.theme_color11_5);
            int color6 = CommonUtil.getColor(this, R.color.theme_color11_6);
            color7 = CommonUtil.getColor(this, R.color.theme_color11_7);
            color8 = CommonUtil.getColor(this, R.color.theme_color11_8);
            color9 = CommonUtil.getColor(this, R.color.theme_color11_9);
            int color10 = CommonUtil.getColor(this, R.color.theme_color11_10);
            int color11 = CommonUtil.getColor(this, R.color.theme_color11_11);
            int color12 = CommonUtil.getColor(this, R.color.theme_color11_12);
            color13 = CommonUtil.getColor(this, R.color.theme_color11_13);
            int color14 = CommonUtil.getColor(this, R.color.theme_color11_14);
            int color15 = CommonUtil.getColor(this, R.color.theme_color11_15);
            int color16 = CommonUtil.getColor(this, R.color.theme_color11_16);
            int color17 = CommonUtil.getColor(this, R.color.theme_color11_17);
            int color18 = CommonUtil.getColor(this, R.color.theme_color11_18);
            int color19 = CommonUtil.getColor(this, R.color.theme_color11_19);
            int color20 = CommonUtil.getColor(this, R.color.theme_color11_20);
            int color21 = CommonUtil.getColor(this, R.color.theme_color11_21);
            int color22 = CommonUtil.getColor(this, R.color.theme_color11_22);
            int color23 = CommonUtil.getColor(this, R.color.theme_color11_23);
            int color24 = CommonUtil.getColor(this, R.color.theme_color11_24);
            int color25 = CommonUtil.getColor(this, R.color.theme_color11_25);
            int color26 = CommonUtil.getColor(this, R.color.theme_color11_26);
            int color27 = CommonUtil.getColor(this, R.color.theme_color11_27);
            int color28 = CommonUtil.getColor(this, R.color.theme_color11_28);
            int color29 = CommonUtil.getColor(this, R.color.theme_color11_29);
            int color30 = CommonUtil.getColor(this, R.color.theme_color11_30);
            int color31 = CommonUtil.getColor(this, R.color.theme_color11_31);
            int color32 = CommonUtil.getColor(this, R.color.theme_color11_32);
            int color33 = CommonUtil.getColor(this, R.color.theme_color11_33);
            int color34 = CommonUtil.getColor(this, R.color.theme_color11_34);
            int color35 = CommonUtil.getColor(this, R.color.theme_color11_35);
            int color36 = CommonUtil.getColor(this, R.color.theme_color11_36);
            int color37 = CommonUtil.getColor(this, R.color.theme_color11_37);
            int color38 = CommonUtil.getColor(this, R.color.theme_color11_38);
            int color39 = CommonUtil.getColor(this, R.color.theme_color11_39);
            int color40 = CommonUtil.getColor(this, R.color.theme_color11_40);
        }
        else{
            // Any index outside 1 to 12, including 0, selects the default palette from the base
            // color resources and code "N".
            darkModeItem.data3 = "N";
            currentThemeFlag = 0;
            iconType = 0;
            statusTextColor = 0;
            alertDialogColor = 0;
            bgColor = CommonUtil.getColor(this, R.color.baseBgColor);
            textColor = CommonUtil.getColor(this, R.color.baseTextColor);
            int pointTextColor = CommonUtil.getColor(this, R.color.baseTextColor);
            int pointBgColor = CommonUtil.getColor(this, R.color.focusTextColor);
            int todayColor = CommonUtil.getColor(this, R.color.disableTextColor);
            int satTextColor = CommonUtil.getColor(this, R.color.satColor);
            int sunTextColor = CommonUtil.getColor(this, R.color.sunColor);
            int cardBgColor = CommonUtil.getColor(this, R.color.cardBgColor);
            focusTextColor = CommonUtil.getColor(this, R.color.focusTextColor2);
            int calTodayColor = CommonUtil.getColor(this, R.color.calTodayColor);
            lineColor = CommonUtil.getColor(this, R.color.lineColor);
            int bgColorSub = CommonUtil.getColor(this, R.color.dialogBgColor);
            int textColorSub = CommonUtil.getColor(this, R.color.textSubColor);
            nextBgColor = CommonUtil.getColor(this, R.color.nextBaseBgColor);
            int finishTextColor = CommonUtil.getColor(this, R.color.finishTextColor);
            color1 = CommonUtil.getColor(this, R.color.color1);
            color2 = CommonUtil.getColor(this, R.color.color2);
            int color3 = CommonUtil.getColor(this, R.color.color3);
            int color4 = CommonUtil.getColor(this, R.color.color4);
            int color5 = CommonUtil.getColor(this, R.color.color5);
            int color6 = CommonUtil.getColor(this, R.color.color6);
            color7 = CommonUtil.getColor(this, R.color.color7);
            color8 = CommonUtil.getColor(this, R.color.color8);
            color9 = CommonUtil.getColor(this, R.color.color9);
            int color10 = CommonUtil.getColor(this, R.color.color10);
            int color11 = CommonUtil.getColor(this, R.color.color11);
            int color12 = CommonUtil.getColor(this, R.color.color12);
            color13 = CommonUtil.getColor(this, R.color.color13);
            int color14 = CommonUtil.getColor(this, R.color.color14);
            int color15 = CommonUtil.getColor(this, R.color.color15);
            int color16 = CommonUtil.getColor(this, R.color.color16);
            int color17 = CommonUtil.getColor(this, R.color.color17);
            int color18 = CommonUtil.getColor(this, R.color.color18);
            int color19 = CommonUtil.getColor(this, R.color.color19);
            int color20 = CommonUtil.getColor(this, R.color.color20);
            int color21 = CommonUtil.getColor(this, R.color.color21);
            int color22 = CommonUtil.getColor(this, R.color.color22);
            int color23 = CommonUtil.getColor(this, R.color.color23);
            int color24 = CommonUtil.getColor(this, R.color.color24);
            int color25 = CommonUtil.getColor(this, R.color.color25);
            int color26 = CommonUtil.getColor(this, R.color.color26);
            int color27 = CommonUtil.getColor(this, R.color.color27);
            int color28 = CommonUtil.getColor(this, R.color.color28);
            int color29 = CommonUtil.getColor(this, R.color.color29);
            int color30 = CommonUtil.getColor(this, R.color.color30);
            int color31 = CommonUtil.getColor(this, R.color.color31);
            int color32 = CommonUtil.getColor(this, R.color.color32);
            int color33 = CommonUtil.getColor(this, R.color.color33);
            int color34 = CommonUtil.getColor(this, R.color.color34);
            int color35 = CommonUtil.getColor(this, R.color.color35);
            int color36 = CommonUtil.getColor(this, R.color.color36);
            int color37 = CommonUtil.getColor(this, R.color.color37);
            int color38 = CommonUtil.getColor(this, R.color.color38);
            int color39 = CommonUtil.getColor(this, R.color.color39);
            int color40 = CommonUtil.getColor(this, R.color.color40);
        }

        try {
            // A valid nine-character pickColor overrides the theme's color2 after the branch
            // above, so the chosen line color survives every theme switch. Example: pickColor
            // "#88AABBCC" with flag 3 keeps the title bar in that translucent color instead of
            // theme_color2_2; a parse failure is ignored and the theme value stays.
            if(!CommonUtil.nvl(pickColor).equals("") && CommonUtil.nvl(pickColor).length() == 9) {
                color2 = Color.parseColor(pickColor);
            }
        }
        catch (Exception e) {

        }

        // Repaint runs last so all field updates above, including the color2 override, appear
        // together.
        setFontStyleProc();
    }

    /**
     * Commits the theme for flag index: maps it to the stored code, passes the code to
     * CommonUtil.setThemeColor, saves darkModeItem, re-applies the stored title-line color to
     * UserManager.color2, calls setThemeColorSave, then restarts MainActivity in a fresh task and
     * asks each widget provider to redraw. The Save handler calls it only after the payment check
     * and after writing the line color.
     */
    private void themeUpdate(int index) {
        // Same code mapping as setThemeSample; it is recomputed here because this method receives
        // the flag, not darkModeItem.data3.
        if(index == 1){
            darkModeItem.data3 = "Y";
        }
        else if(index == 2){
            darkModeItem.data3 = "T1";
        }
        else if(index == 3){
            darkModeItem.data3 = "T2";
        }
        else if(index == 4){
            darkModeItem.data3 = "T3";
        }
        else if(index == 5){
            darkModeItem.data3 = "T4";
        }
        else if(index == 6){
            darkModeItem.data3 = "T5";
        }
        else if(index == 7){
            darkModeItem.data3 = "T6";
        }
        else if(index == 8){
            darkModeItem.data3 = "T7";
        }
        else if(index == 9){
            darkModeItem.data3 = "T8";
        }
        else if(index == 10){
            darkModeItem.data3 = "T9";
        }
        else if(index == 11){
            darkModeItem.data3 = "T10";
        }
        else if(index == 12){
            darkModeItem.data3 = "T11";
        }
        else{
            darkModeItem.data3 = "N";
        }

        CommonUtil.setThemeColor(this, darkModeItem.data3);

        // Stores the row with the new code; the next onCreate reads it back through getDarkMode.
        sqliteProc.setDarkMode(darkModeItem);

        // Reads the line color back from the database rather than using pickColor, so a color
        // deleted by Save just before is not applied. A stored nine-character value is written to
        // UserManager.color2 after setThemeColor, making it the last value there before
        // setThemeColorSave.
        try {
            String colorLine = sqliteProc.getTitleLineColor();
            // An unparsable value throws inside parseColor and is ignored, leaving
            // UserManager.color2 unchanged.
            if(!CommonUtil.nvl(colorLine).equals("") && CommonUtil.nvl(colorLine).length() == 9) {
                UserManager.getInstance().color2 = Color.parseColor(colorLine);
            }
        }
        catch (Exception e) {

        }

        // Called after the color2 override, so it receives the stored line color when one exists.
        CommonUtil.setThemeColorSave(this);

        // 메인 이동
        Intent intent = new Intent(ThemaSettingActivity.this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity of the task, this one and any earlier
        // MainActivity included, so no screen painted with the old theme stays on the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // finish() and overridePendingTransition(0, 0) right after startActivity make the switch
        // without an animation.
        finish();
        overridePendingTransition(0, 0);

        // The toast and widget refresh run after finish(); the activity context is still usable
        // because finish only schedules destruction.
        CommonUtil.showToast(this, getString(R.string.thema_change_msg), Toast.LENGTH_SHORT);

        // 위젯 갱신
        widgetUpdate();
    }

    /**
     * Resets all thirteen entries to unchecked: clears every theme flag, sets the off check icon
     * and retints with the current color9. Callers switch one entry back on afterwards, and each
     * caller updates color9 first so the tint matches the theme being shown.
     */
    private void setIconOff() {
        themeFlag0 = false;
        themeFlag1 = false;
        themeFlag2 = false;
        themeFlag3 = false;
        themeFlag4 = false;
        themeFlag5 = false;
        themeFlag6 = false;
        themeFlag7 = false;
        themeFlag8 = false;
        themeFlag9 = false;
        themeFlag10 = false;
        themeFlag11 = false;
        themeFlag12 = false;

        iv_dark_mode.setImageResource(R.drawable.check_off_svg);
        iv_theme1.setImageResource(R.drawable.check_off_svg);
        iv_theme2.setImageResource(R.drawable.check_off_svg);
        iv_theme3.setImageResource(R.drawable.check_off_svg);
        iv_theme4.setImageResource(R.drawable.check_off_svg);
        iv_theme0.setImageResource(R.drawable.check_off_svg);
        iv_theme5.setImageResource(R.drawable.check_off_svg);
        iv_theme6.setImageResource(R.drawable.check_off_svg);
        iv_theme7.setImageResource(R.drawable.check_off_svg);
        iv_theme8.setImageResource(R.drawable.check_off_svg);
        iv_theme9.setImageResource(R.drawable.check_off_svg);
        iv_theme10.setImageResource(R.drawable.check_off_svg);
        iv_theme11.setImageResource(R.drawable.check_off_svg);

        iv_dark_mode.setColorFilter(color9);
        iv_theme1.setColorFilter(color9);
        iv_theme2.setColorFilter(color9);
        iv_theme3.setColorFilter(color9);
        iv_theme4.setColorFilter(color9);
        iv_theme0.setColorFilter(color9);
        iv_theme5.setColorFilter(color9);
        iv_theme6.setColorFilter(color9);
        iv_theme7.setColorFilter(color9);
        iv_theme8.setColorFilter(color9);
        iv_theme9.setColorFilter(color9);
        iv_theme10.setColorFilter(color9);
        iv_theme11.setColorFilter(color9);
    }

    /**
     * 컬러선택 화면 보여주기
     */
    private void showColorSelectPicker() {
        // Opens ColorSelectActivity through launcher_ColorSelect; the result arrives in the
        // callback registered by setResultLauncher.
        Intent intent = new Intent(this, ColorSelectActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a picker instance already in the task instead of
        // stacking a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The extras switch the optional picker modes off and pass empty strings for title,
        // initial colors and page; only the confirm button label comes from resources.
        intent.putExtra("isClearColor", false);
        intent.putExtra("isTextColor", false);
        intent.putExtra("isClearMenu", false);
        intent.putExtra("titleName", "");
        intent.putExtra("saveName", getResources().getString(R.string.ok));
        intent.putExtra("color", "");
        intent.putExtra("textColor", "");
        intent.putExtra("isBgAndTextColorCustom", false);
        intent.putExtra("pageFlag", "");
        launcher_ColorSelect.launch(intent);
        // Replaces the default window transition with a fade for the picker.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * 저장된 오늘 날짜 색상 값 제거
     */
    private void setTodayColorClear() {
        // Blanks calTodayBgColor in the "optionData" preferences. Save calls this only when the
        // theme differs from the one loaded in onCreate.
        SharedPreferences curPref = getSharedPreferences("optionData", MODE_PRIVATE);
        SharedPreferences.Editor editCur = curPref.edit();
        editCur.putString("calTodayBgColor", "");
        // commit() writes synchronously, so the blank value is stored before themeUpdate restarts
        // the app.
        editCur.commit();
    }

    /**
     * 위젯 갱신
     */
    private void widgetUpdate() {
        // Sends an explicit ACTION_APPWIDGET_UPDATE broadcast to each of the eight widget provider
        // classes, carrying the ids of that provider's placed widgets. Each provider has its own
        // try block, so a failure for one does not stop the broadcasts to the rest.
        try {
            Intent updateIntent = new Intent(this, WidgetProvider.class);
            updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            // Ids come from AppWidgetManager for this provider's component; with no widget placed
            // the array is empty and the broadcast still goes out.
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProvider.class));
            updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            this.sendBroadcast(updateIntent);
        }
        catch (Exception e) {

        }

        try {
            Intent updateIntent = new Intent(this, WidgetProviderLine.class);
            updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderLine.class));
            updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            this.sendBroadcast(updateIntent);
        }
        catch (Exception e) {

        }

        try {
            Intent updateIntent = new Intent(this, WidgetTodayProvider.class);
            updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetTodayProvider.class));
            updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            this.sendBroadcast(updateIntent);
        }
        catch (Exception e) {

        }

        try {
            Intent updateIntent = new Intent(this, WidgetMemoProvider.class);
            updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetMemoProvider.class));
            updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            this.sendBroadcast(updateIntent);
        }
        catch (Exception e) {

        }

        try {
            Intent updateIntent = new Intent(this, WidgetDdayProvider.class);
            updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetDdayProvider.class));
            updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            this.sendBroadcast(updateIntent);
        }
        catch (Exception e) {

        }

        try {
            Intent updateIntent = new Intent(this, WidgetProviderWeekLine.class);
            updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderWeekLine.class));
            updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            this.sendBroadcast(updateIntent);
        }
        catch (Exception e) {

        }

        try {
            Intent updateIntent = new Intent(this, WidgetLedgerProvider.class);
            updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetLedgerProvider.class));
            updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            this.sendBroadcast(updateIntent);
        }
        catch (Exception e) {

        }

        try {
            Intent updateIntent = new Intent(this, WidgetProviderTwoWeeksLine.class);
            updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderTwoWeeksLine.class));
            updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            this.sendBroadcast(updateIntent);
        }
        catch (Exception e) {

        }
    }

    /**
     * ActivityResult 설정
     */
    public void setResultLauncher() {
        // 컬러 선택 화면
        launcher_ColorSelect = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    // Receives the picker result. Only RESULT_OK is handled; cancelling the picker
                    // leaves pickColor and the preview as they were.
                    @Override
                    public void onActivityResult(ActivityResult result) {

                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent intent = result.getData();

                            // The picker returns the color under "color"; the check below expects
                            // the "#RRGGBB" form.
                            pickColor = intent.getStringExtra("color");
                            // Accepts only a seven-character value containing '#'. replaceAll
                            // drops the '#', and "#88" is prefixed to form the nine-character
                            // "#AARRGGBB" string the rest of the class requires, with 0x88 as the
                            // alpha byte. Example: "#1A2B3C" becomes "#881A2B3C".
                            if(CommonUtil.nvl(pickColor).indexOf("#") > -1 && CommonUtil.nvl(pickColor).length() == 7) {
                                pickColor = pickColor.replaceAll("#", "");
                                pickColor = "#88" + pickColor;

                                // The swatch is painted directly here; setThemeSample then
                                // rebuilds the preview for the current flag with the new color
                                // applied over color2.
                                try {
                                    GradientDrawable drawable = (GradientDrawable) iv_color.getBackground();
                                    drawable.setColor(Color.parseColor(pickColor));
                                } catch (Exception e) {

                                }

                                // 테마 샘플 다시 세팅
                                setThemeSample(currentThemeFlag);
                            }
                            else {
                                // Any other result shape empties pickColor without repainting.
                                // isPickColorDelete is not set here, so a later Save leaves the
                                // stored line color in place unless removal was confirmed earlier.
                                pickColor = "";
                            }
                        }
                    }
                });
    }
}
