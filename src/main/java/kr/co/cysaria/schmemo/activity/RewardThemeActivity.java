/*
 * Lets the user preview four color themes and commits the chosen one only after a rewarded ad has
 * been watched through to its reward. Tapping a theme row loads that theme's palette into this
 * activity's fields and repaints the screen, without touching the database or the shared
 * UserManager colors. The save button opens RewardAgreeActivity. An agreeing result loads and
 * shows the ad, and its callbacks decide whether rewardSave writes the theme, updates UserManager,
 * raises the application's reload flags and refreshes every widget provider. Each ad outcome ends
 * in a message dialog that closes the activity after a one-second delay.
 */
package kr.co.cysaria.schmemo.activity;

import android.app.Activity;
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
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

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
import kr.co.cysaria.schmemo.util.MyProgressDialog;
import kr.co.cysaria.schmemo.util.RewardProgressDialog;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectDoneDialog;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Holds two theme states at once. UserManager and the database keep the committed theme. The
 * fields below keep the palette being previewed. Only the reward path through rewardAdDismissed
 * and rewardSave copies the preview into the committed state. Leaving by any other route drops the
 * preview along with the activity.
 */
public class RewardThemeActivity extends BaseActivity {

    /**
     * Application object. rewardSave, themeUpdate and the two count helpers write counters and
     * reload flags into it, and each of those writes is guarded against null.
     */
    private SchMemoApplication m_app;
    private RelativeLayout rl_back, rl_root, rl_save;
    private ImageView iv_back;
    private TextView tv_title, tv_save, tv_theme_title;
    private RelativeLayout rl_theme1, rl_theme2, rl_theme3, rl_theme4;
    private ImageView iv_theme1, iv_theme2, iv_theme3, iv_theme4;
    private LinearLayout ll_root, ll_title;
    private LinearLayout ll_theme1, ll_theme_sample1, ll_theme2, ll_theme_sample2, ll_theme3, ll_theme_sample3, ll_theme4, ll_theme_sample4;
    private TextView tv_theme1, tv_theme2, tv_theme3, tv_theme4;

    private SQLiteProc sqliteProc;

    /**
     * Settings row returned by SQLiteProc; data3 holds the theme code ("N", "Y", "T1" to "T4").
     * setThemeSample changes data3 only in memory while previewing, and themeUpdate writes the row
     * back through setDarkMode.
     */
    private MultiItem darkModeItem = null;
    private int idx = 0;

    /**
     * setIconOff clears the four row flags together. The choice that is later saved is carried by
     * currentThemeFlag, not by these booleans.
     */
    private boolean themeFlag1 = false; // N
    private boolean themeFlag2 = false; // T1
    private boolean themeFlag3 = false; // T2
    private boolean themeFlag4 = false; // T3
    private boolean themeFlag5 = false; // T4

    /**
     * Theme being previewed: 0 for the base code "N", 1 for "Y", and 2 to 5 for "T1" to "T4".
     * setThemeSample sets it and rewardSave hands it to themeUpdate.
     */
    private int currentThemeFlag = 0;
    /**
     * Set once in onCreate to the stored theme and never changed afterwards. rewardSave compares
     * it with currentThemeFlag to decide whether the saved today-cell color must be cleared.
     */
    private int lastThemeFlag = 0;

    /**
     * Working copies of the palette used to paint this screen. setFontStyle fills them from
     * UserManager and setThemeSample overwrites them with a preview palette. setFontStyleProc
     * paints with whichever of the two ran last.
     */
    private int iconType = 0;
    private int textColor = 0;
    private int bgColor = 0;
    private int focusTextColor = 0;
    private int color2 = 0;
    private int color8 = 0;
    private int color9 = 0;
    private int color13 = 0;
    private int lineColor = 0;
    /**
     * 0 makes setFontStyleProc request dark status-bar icons, suited to light backgrounds; any
     * other value requests light icons.
     */
    private int statusTextColor = 0;

    /**
     * Optional custom title-bar color. setThemeSample applies it to color2 only when it is exactly
     * nine characters long and parses. An empty value leaves the theme's own color2 in place.
     */
    private String pickColor = "";
    private boolean isPickColorDelete = false;
    private int alertDialogColor = 0;

    /**
     * Loaded ad, or null when none is held. The load-failure, show-failure and dismissal callbacks
     * reset it to null, and loadRewardedAd starts a request only while it is null.
     */
    private RewardedAd mRewardedAd;
    private boolean isLoading = false;
    /**
     * Raised by a failed load. From then on rewardAdShow returns without showing anything for the
     * rest of this activity's life.
     */
    private boolean isAdLoadFailed = false;
    /**
     * Raised by the earned-reward listener during playback. Read once the ad closes to choose
     * between committing the theme and showing the cancel message.
     */
    private boolean isRewardSuccess = false;
    /**
     * Spinner that covers the one-second wait in finishProc before the activity closes.
     */
    private MyProgressDialog mProgressDialog;
    /**
     * Loading dialog shown while an ad request is in flight; either load callback dismisses it.
     */
    private RewardProgressDialog rewardProgressDialog;

    /**
     * Bound to the main looper, so the delayed finish posted by finishProc runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private ActivityResultLauncher<Intent> launcher_RewardAgree; // 동의여부 확인 결과

    /**
     * Finds the views, paints from the shared palette, seeds a default theme row when none exists,
     * marks the stored theme's row, then wires the clicks and the result launcher. The view
     * lookups must come first, because every paint method dereferences these fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_theme);

        m_app = (SchMemoApplication) getApplication();

        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        tv_title = (TextView) findViewById(R.id.tv_title);

        ll_theme1 = (LinearLayout) findViewById(R.id.ll_theme1);
        ll_theme_sample1 = (LinearLayout) findViewById(R.id.ll_theme_sample1);
        tv_theme1 = (TextView) findViewById(R.id.tv_theme1);
        rl_theme1 = (RelativeLayout) findViewById(R.id.rl_theme1);
        iv_theme1 = (ImageView) findViewById(R.id.iv_theme1);

        ll_theme2 = (LinearLayout) findViewById(R.id.ll_theme2);
        ll_theme_sample2 = (LinearLayout) findViewById(R.id.ll_theme_sample2);
        tv_theme2 = (TextView) findViewById(R.id.tv_theme2);
        rl_theme2 = (RelativeLayout) findViewById(R.id.rl_theme2);
        iv_theme2 = (ImageView) findViewById(R.id.iv_theme2);

        ll_theme3 = (LinearLayout) findViewById(R.id.ll_theme3);
        ll_theme_sample3 = (LinearLayout) findViewById(R.id.ll_theme_sample3);
        tv_theme3 = (TextView) findViewById(R.id.tv_theme3);
        rl_theme3 = (RelativeLayout) findViewById(R.id.rl_theme3);
        iv_theme3 = (ImageView) findViewById(R.id.iv_theme3);

        ll_theme4 = (LinearLayout) findViewById(R.id.ll_theme4);
        ll_theme_sample4 = (LinearLayout) findViewById(R.id.ll_theme_sample4);
        tv_theme4 = (TextView) findViewById(R.id.tv_theme4);
        rl_theme4 = (RelativeLayout) findViewById(R.id.rl_theme4);
        iv_theme4 = (ImageView) findViewById(R.id.iv_theme4);

        rl_save = (RelativeLayout) findViewById(R.id.rl_save);
        tv_save = (TextView) findViewById(R.id.tv_save);
        tv_theme_title = (TextView) findViewById(R.id.tv_theme_title);

        rl_root = (RelativeLayout) findViewById(R.id.rl_root);
        InsetUtil.applySystemBarsPadding(rl_root);

        sqliteProc = new SQLiteProc(RewardThemeActivity.this);

        // First paint uses whatever palette UserManager holds right now. On a first run that may
        // not be the base palette yet, which is why a second paint follows after the seeding
        // block.
        setFontStyle();

        // A null result means no theme row exists yet; the block below writes one and reads it
        // back.
        darkModeItem = sqliteProc.getDarkMode();

        // First-run seeding: writes a row with code "N" and empty extras, then re-reads it so
        // darkModeItem is the stored row rather than the unsaved template. Later code relies on
        // darkModeItem being non-null, since its idx is read right after this block.
        if (darkModeItem == null) {
            // 다크모드 시작설정
            MultiItem saveItem = new MultiItem();
            // data1 and data2 are the fixed keys written with the row. data3 carries the theme
            // code that onCreate, setThemeSample and themeUpdate read and write.
            saveItem.data1 = "DARK_MODE";
            saveItem.data2 = "DARK_MODE_SETTING";
            saveItem.data3 = "N";   // 기본 컬러
            saveItem.data4 = "";
            saveItem.data5 = "";
            saveItem.data6 = "";
            saveItem.data7 = "";
            saveItem.data8 = "";
            saveItem.data9 = "";
            saveItem.data10 = "";
            saveItem.data11 = "";
            saveItem.data12 = "";

            sqliteProc.setMultiInfo(saveItem);

            darkModeItem = sqliteProc.getDarkMode();

            // Resets every shared color to the base palette: isDarkMode, iconType, statusTextColor
            // and alertDialogColor become 0, and the colors come from the base resources. These
            // are the same resources that the final else branch of setThemeSample previews, so the
            // screen and the shared state agree on "N".
            UserManager.getInstance().isDarkMode = 0;
            UserManager.getInstance().iconType = 0;
            UserManager.getInstance().statusTextColor = 0;
            UserManager.getInstance().alertDialogColor = 0;
            UserManager.getInstance().bgColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.baseBgColor);
            UserManager.getInstance().textColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.baseTextColor);
            UserManager.getInstance().pointTextColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.baseTextColor);
            UserManager.getInstance().pointBgColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.focusTextColor);
            UserManager.getInstance().disableTextColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.disableTextColor);
            UserManager.getInstance().satTextColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.satColor);
            UserManager.getInstance().sunTextColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.sunColor);
            UserManager.getInstance().cardBgColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.cardBgColor);
            UserManager.getInstance().focusTextColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.focusTextColor2);
            UserManager.getInstance().calTodayColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.calTodayColor);
            UserManager.getInstance().lineColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.lineColor);
            UserManager.getInstance().dialogBgColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.dialogBgColor);
            UserManager.getInstance().textSubColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.textSubColor);
            UserManager.getInstance().nextBgColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.nextBaseBgColor);
            UserManager.getInstance().finishColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.finishTextColor);
            UserManager.getInstance().color1 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color1);
            UserManager.getInstance().color2 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color2);
            UserManager.getInstance().color3 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color3);
            UserManager.getInstance().color4 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color4);
            UserManager.getInstance().color5 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color5);
            UserManager.getInstance().color6 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color6);
            UserManager.getInstance().color7 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color7);
            UserManager.getInstance().color8 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color8);
            UserManager.getInstance().color9 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color9);
            UserManager.getInstance().color10 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color10);
            UserManager.getInstance().color11 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color11);
            UserManager.getInstance().color12 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color12);
            UserManager.getInstance().color13 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color13);
            UserManager.getInstance().color14 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color14);
            UserManager.getInstance().color15 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color15);
            UserManager.getInstance().color16 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color16);
            UserManager.getInstance().color17 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color17);
            UserManager.getInstance().color18 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color18);
            UserManager.getInstance().color19 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color19);
            UserManager.getInstance().color20 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color20);
            UserManager.getInstance().color21 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color21);
            UserManager.getInstance().color22 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color22);
            UserManager.getInstance().color23 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color23);
            UserManager.getInstance().color24 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color24);
            UserManager.getInstance().color25 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color25);
            UserManager.getInstance().color26 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color26);
            UserManager.getInstance().color27 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color27);
            UserManager.getInstance().color28 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color28);
            UserManager.getInstance().color29 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color29);
            UserManager.getInstance().color30 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color30);
            UserManager.getInstance().color31 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color31);
            UserManager.getInstance().color32 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color32);
            UserManager.getInstance().color33 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color33);
            UserManager.getInstance().color34 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color34);
            UserManager.getInstance().color35 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color35);
            UserManager.getInstance().color36 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color36);
            UserManager.getInstance().color37 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color37);
            UserManager.getInstance().color38 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color38);
            UserManager.getInstance().color39 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color39);
            UserManager.getInstance().color40 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color40);

            // Hands the freshly reset shared colors to setThemeColorSave, the same call
            // themeUpdate makes after a committed change.
            CommonUtil.setThemeColorSave(RewardThemeActivity.this);
        }

        idx = darkModeItem.idx;

        // Repaints because the seeding block may have replaced UserManager's colors, so on a first
        // run the screen and color9 show the base palette. When the row already existed, this
        // repaints with the same values as the first call.
        setFontStyle();
        // Draws all four rows unchecked with the current color9 before the stored theme's row is
        // checked below.
        setIconOff();

        // Maps the stored code to a selection. "T1" to "T4" give flags 2 to 5 and a checked row.
        // "Y" gives flag 1 and no checked row. Any other code, such as "N" or null (read through
        // nvl), leaves both flags at 0 and no row checked.
        if (CommonUtil.nvl(darkModeItem.data3).equals("T1")) {
            iv_theme1.setImageResource(R.drawable.check_on_svg);
            iv_theme1.setColorFilter(color9);
            themeFlag2 = true;

            // current and last start equal, so if the user saves without picking another row,
            // rewardSave keeps the today-cell color and writes the same code again.
            currentThemeFlag = 2;
            lastThemeFlag = 2;

        } else if (CommonUtil.nvl(darkModeItem.data3).equals("T2")) {
            iv_theme2.setImageResource(R.drawable.check_on_svg);
            iv_theme2.setColorFilter(color9);
            themeFlag3 = true;

            currentThemeFlag = 3;
            lastThemeFlag = 3;

        } else if (CommonUtil.nvl(darkModeItem.data3).equals("T3")) {
            iv_theme3.setImageResource(R.drawable.check_on_svg);
            iv_theme3.setColorFilter(color9);
            themeFlag4 = true;

            currentThemeFlag = 4;
            lastThemeFlag = 4;

        } else if (CommonUtil.nvl(darkModeItem.data3).equals("T4")) {
            iv_theme4.setImageResource(R.drawable.check_on_svg);
            iv_theme4.setColorFilter(color9);
            themeFlag5 = true;

            currentThemeFlag = 5;
            lastThemeFlag = 5;
        } else if (CommonUtil.nvl(darkModeItem.data3).equals("Y")) {
            // Code "Y" restores flag 1 without checking a row. Because lastThemeFlag is then 1,
            // saving any row theme (flags 2 to 5) counts as a change and clears the today-cell
            // color.
            currentThemeFlag = 1;
            lastThemeFlag = 1;
        }

        setOnClickEvent();
        // registerForActivityResult must run before the activity reaches STARTED, which is why it
        // is registered here in onCreate. The save click only uses the launcher later, once the
        // user taps.
        setResultLauncher();
    }

    /**
     * Applies fixed typefaces and sizes to the title, the four row labels, the section title and
     * the save label. It then copies UserManager's shared palette into the working fields and
     * paints through setFontStyleProc.
     */
    private void setFontStyle() {
        CommonUtil.setFontTypeBold(RewardThemeActivity.this, tv_title, 16);

        CommonUtil.setFontType(RewardThemeActivity.this, tv_theme1, 14);
        CommonUtil.setFontType(RewardThemeActivity.this, tv_theme2, 14);
        CommonUtil.setFontType(RewardThemeActivity.this, tv_theme3, 14);
        CommonUtil.setFontType(RewardThemeActivity.this, tv_theme4, 14);
        CommonUtil.setFontTypeBold(RewardThemeActivity.this, tv_theme_title, 15);
        CommonUtil.setFontTypeBold(RewardThemeActivity.this, tv_save, 16);

        // 컬러 셋팅
        int isDarkMode = UserManager.getInstance().isDarkMode;
        // The fields assigned here (iconType, bgColor, textColor, alertDialogColor, lineColor,
        // focusTextColor, statusTextColor, color2, color8, color9, color13) are what
        // setFontStyleProc and the check icons paint with. Assigning them makes the screen match
        // the committed theme.
        iconType = UserManager.getInstance().iconType;
        bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        int pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        int disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        alertDialogColor = UserManager.getInstance().alertDialogColor;
        lineColor = UserManager.getInstance().lineColor;
        focusTextColor = UserManager.getInstance().focusTextColor;
        statusTextColor = UserManager.getInstance().statusTextColor;
        int color1 = UserManager.getInstance().color1;
        color2 = UserManager.getInstance().color2;
        int color3 = UserManager.getInstance().color3;
        int color4 = UserManager.getInstance().color4;
        int color5 = UserManager.getInstance().color5;
        int color6 = UserManager.getInstance().color6;
        int color7 = UserManager.getInstance().color7;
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

        // 폰트 셋팅
        setFontStyleProc();
    }

    /**
     * Repaints the window and views from the working color fields. setFontStyle and setThemeSample
     * both end here, so a preview needs no other repaint call.
     */
    private void setFontStyleProc() {

        // Status-bar changes are wrapped in their own try, so a failure there does not stop the
        // view painting that follows.
        try {
            Window window = getWindow();
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect.
            // The status bar then takes the page background, bgColor.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(bgColor);

            // Icon contrast can only be chosen from API 23. Below that the bar still gets bgColor,
            // but its icon style is left unchanged.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                // On API 30 and up, setSystemBarsAppearance takes a value and a mask. With the
                // light-status-bar bit as mask, (mask, mask) sets only that bit and (0, mask)
                // clears only that bit, leaving other appearance bits alone.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                    final WindowInsetsController insetsController = getWindow().getDecorView().getWindowInsetsController();
                    if (statusTextColor == 0) {
                        insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    } else {
                        insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                } else {
                    // API 23 to 29: setSystemUiVisibility replaces the whole visibility bitfield.
                    // Passing 0 therefore also clears any other UI flags held on the decor view,
                    // not only the light-status-bar flag.
                    if (statusTextColor == 0) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }

        } catch (Exception e) {
        }

        // Both roots get bgColor so the page matches the status bar colored above.
        ll_root.setBackgroundColor(bgColor);
        rl_root.setBackgroundColor(bgColor);

        // color9 tints the back arrow and every check icon (see setIconOff), so both change
        // together when a preview loads a new palette.
        iv_back.setColorFilter(color9);

        tv_title.setTextColor(textColor);
        tv_theme1.setTextColor(textColor);
        tv_theme2.setTextColor(textColor);
        tv_theme3.setTextColor(textColor);
        tv_theme4.setTextColor(textColor);
        tv_theme_title.setTextColor(textColor);
        // The save label uses color13 over a color8 fill set at the end of this method; color2
        // fills the title bar.
        tv_save.setTextColor(color13);

        ll_title.setBackgroundColor(color2);

        // Each sample box gets a 1 dp border in the current lineColor. If the background is not a
        // GradientDrawable, the cast throws, the exception is swallowed, and that sample is left
        // unstyled.
        try {
            GradientDrawable drawable = (GradientDrawable) ll_theme_sample1.getBackground();
            drawable.setStroke((int)CommonUtil.convertDpToPixel(1, RewardThemeActivity.this), lineColor);
            // The fill is the sample theme's own fixed background, whichever theme is being
            // previewed. The four boxes keep showing their own themes, and only their borders
            // follow the preview.
            drawable.setColor(CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_bg_color1));
        } catch (Exception e) {
        }

        try {
            GradientDrawable drawable = (GradientDrawable) ll_theme_sample2.getBackground();
            drawable.setStroke((int)CommonUtil.convertDpToPixel(1, RewardThemeActivity.this), lineColor);
            drawable.setColor(CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_bg_color2));
        } catch (Exception e) {
        }

        try {
            GradientDrawable drawable = (GradientDrawable) ll_theme_sample3.getBackground();
            drawable.setStroke((int)CommonUtil.convertDpToPixel(1, RewardThemeActivity.this), lineColor);
            drawable.setColor(CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_bg_color3));
        } catch (Exception e) {
        }

        try {
            GradientDrawable drawable = (GradientDrawable) ll_theme_sample4.getBackground();
            drawable.setStroke((int)CommonUtil.convertDpToPixel(1, RewardThemeActivity.this), lineColor);
            drawable.setColor(CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_bg_color4));
        } catch (Exception e) {
        }

        // Recolors the save button's shape fill with color8, with the same swallow-on-cast-failure
        // rule as the samples.
        try {
            GradientDrawable drawable = (GradientDrawable) tv_save.getBackground();
            drawable.setColor(color8);
        } catch (Exception e) {
        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Wires the back button, the save button and the four theme rows. Only save can lead to
     * anything being stored, and only through the agreement screen and a rewarded ad.
     */
    private void setOnClickEvent() {

        // 뒤로가기
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves without saving. Previews only changed this activity's fields and its
                // in-memory darkModeItem, so nothing needs undoing.
                finish();
            }
        });

        // 저장
        rl_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the agreement screen, passing its title and button labels as extras. Its
                // result arrives in the callback registered by setResultLauncher, not here.
                Intent intent = new Intent(RewardThemeActivity.this, RewardAgreeActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses an existing RewardAgreeActivity instance in the
                // task rather than stacking a second one when save is tapped again.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("titleName", getResources().getString(R.string.reward_item_msg1));
                intent.putExtra("submitName", getResources().getString(R.string.ok));
                intent.putExtra("cancelName", getResources().getString(R.string.cancel));
                launcher_RewardAgree.launch(intent);
                // overridePendingTransition must follow the launch directly for the fade to apply
                // to this transition.
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        // 테마1
        ll_theme1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Row 1 previews code "T1" (flag 2). setThemeSample runs before setIconOff, so the
                // unchecked icons are tinted with the newly loaded color9, and then this row's
                // check is drawn. setIconOff resets every row flag, this one included; rewardSave
                // reads currentThemeFlag, which setThemeSample has set.
                themeFlag2 = true;

                setThemeSample(2);
                setIconOff();

                iv_theme1.setImageResource(R.drawable.check_on_svg);
                iv_theme1.setColorFilter(color9);
            }
        });

        // 테마2
        ll_theme2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Row 2 previews code "T2" (flag 3), with the same order of steps as row 1.
                themeFlag3 = true;

                setThemeSample(3);
                setIconOff();

                iv_theme2.setImageResource(R.drawable.check_on_svg);
                iv_theme2.setColorFilter(color9);
            }
        });

        // 테마3
        ll_theme3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Row 3 previews code "T3" (flag 4), with the same order of steps as row 1.
                themeFlag4 = true;

                setThemeSample(4);
                setIconOff();

                iv_theme3.setImageResource(R.drawable.check_on_svg);
                iv_theme3.setColorFilter(color9);
            }
        });

        // 테마4
        ll_theme4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Row 4 previews code "T4" (flag 5), with the same order of steps as row 1.
                themeFlag5 = true;

                setThemeSample(5);
                setIconOff();

                iv_theme4.setImageResource(R.drawable.check_on_svg);
                iv_theme4.setColorFilter(color9);
            }
        });

    }

    /**
     * Loads one theme's palette into the working fields and sets darkModeItem.data3 and
     * currentThemeFlag to match. It writes neither the database nor UserManager. Flag 1 gives "Y",
     * 2 to 5 give "T1" to "T4", and any other value falls back to "N". The palette reaches the
     * screen through the fields that setFontStyleProc reads, mainly bgColor, textColor, lineColor,
     * color2, color8, color9, color13 and statusTextColor.
     */
    private void setThemeSample(int flag) {

        // Flag 1 is the dark set. Every color comes from the dark_mode_ resources, with light
        // status-bar icons (statusTextColor 1), iconType 1 and alertDialogColor 1.
        if (flag == 1) {
            darkModeItem.data3 = "Y";
            currentThemeFlag = 1;
            iconType = 1;

            statusTextColor = 1;
            alertDialogColor = 1;
            bgColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.dark_mode_bg_color);
            textColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.dark_mode_text_color);
            int textPointColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.dark_mode_text_point_color);
            int bgPointColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.dark_mode_point_bg_color);
            int disAbleColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.dark_mode_disable_color);
            int satColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.dark_mode_sat_color);
            int sunColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.dark_mode_sun_color);
            int cardBgColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.dark_mode_card_bg_color);
            focusTextColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.dark_mode_focus_color);
            int calTodayColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.dark_mode_cal_today_color);
            lineColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.dark_mode_line_color);
            int dialogBgColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.dark_mode_dialog_bg_color);
            int textSubColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.dark_mode_text_sub_color);
            int nextBgColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.dark_mode_next_bg_color);
            int finishTextColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.dark_mode_finish_color);
            int color1 = CommonUtil.getColor(RewardThemeActivity.this, R.color.dark_mode_color1);
            color2 = CommonUtil.getColor(RewardThemeActivity.this, R.color.dark_mode_color2);
            int color3 = CommonUtil.getColor(RewardThemeActivity.this, R.color.dark_mode_color3);
            int color4 = CommonUtil.getColor(RewardThemeActivity.this, R.color.dark_mode_color4);
            int color5 = CommonUtil.getColor(RewardThemeActivity.this, R.color.dark_mode_color5);
            int color6 = CommonUtil.getColor(RewardThemeActivity.this, R.color.dark_mode_color6);
            int color7 = CommonUtil.getColor(RewardThemeActivity.this, R.color.dark_mode_color7);
            color8 = CommonUtil.getColor(RewardThemeActivity.this, R.color.dark_mode_color8);
            color9 = CommonUtil.getColor(RewardThemeActivity.this, R.color.dark_mode_color9);
            int color10 = CommonUtil.getColor(RewardThemeActivity.this, R.color.dark_mode_color10);
            int color11 = CommonUtil.getColor(RewardThemeActivity.this, R.color.dark_mode_color11);
            int color12 = CommonUtil.getColor(RewardThemeActivity.this, R.color.dark_mode_color12);
            color13 = CommonUtil.getColor(RewardThemeActivity.this, R.color.dark_mode_color13);
            int color14 = CommonUtil.getColor(RewardThemeActivity.this, R.color.dark_mode_color14);
            int color15 = CommonUtil.getColor(RewardThemeActivity.this, R.color.dark_mode_color15);
            int color16 = CommonUtil.getColor(RewardThemeActivity.this, R.color.dark_mode_color16);
            int color17 = CommonUtil.getColor(RewardThemeActivity.this, R.color.dark_mode_color17);
            int color18 = CommonUtil.getColor(RewardThemeActivity.this, R.color.dark_mode_color18);
            int color19 = CommonUtil.getColor(RewardThemeActivity.this, R.color.dark_mode_color19);
            int color20 = CommonUtil.getColor(RewardThemeActivity.this, R.color.dark_mode_color20);
            int color21 = CommonUtil.getColor(RewardThemeActivity.this, R.color.dark_mode_color21);
            int color22 = CommonUtil.getColor(RewardThemeActivity.this, R.color.dark_mode_color22);
            int color23 = CommonUtil.getColor(RewardThemeActivity.this, R.color.dark_mode_color23);
            int color24 = CommonUtil.getColor(RewardThemeActivity.this, R.color.dark_mode_color24);
            int color25 = CommonUtil.getColor(RewardThemeActivity.this, R.color.dark_mode_color25);
            int color26 = CommonUtil.getColor(RewardThemeActivity.this, R.color.dark_mode_color26);
            int color27 = CommonUtil.getColor(RewardThemeActivity.this, R.color.dark_mode_color27);
            int color28 = CommonUtil.getColor(RewardThemeActivity.this, R.color.dark_mode_color28);
            int color29 = CommonUtil.getColor(RewardThemeActivity.this, R.color.dark_mode_color29);
            int color30 = CommonUtil.getColor(RewardThemeActivity.this, R.color.dark_mode_color30);
            int color31 = CommonUtil.getColor(RewardThemeActivity.this, R.color.dark_mode_color31);
            int color32 = CommonUtil.getColor(RewardThemeActivity.this, R.color.dark_mode_color32);
            int color33 = CommonUtil.getColor(RewardThemeActivity.this, R.color.dark_mode_color33);
            int color34 = CommonUtil.getColor(RewardThemeActivity.this, R.color.dark_mode_color34);
            int color35 = CommonUtil.getColor(RewardThemeActivity.this, R.color.dark_mode_color35);
            int color36 = CommonUtil.getColor(RewardThemeActivity.this, R.color.dark_mode_color36);
            int color37 = CommonUtil.getColor(RewardThemeActivity.this, R.color.dark_mode_color37);
            int color38 = CommonUtil.getColor(RewardThemeActivity.this, R.color.dark_mode_color38);
            int color39 = CommonUtil.getColor(RewardThemeActivity.this, R.color.dark_mode_color39);
            int color40 = CommonUtil.getColor(RewardThemeActivity.this, R.color.dark_mode_color40);

        } else if (flag == 2) {
            darkModeItem.data3 = "T1";
            currentThemeFlag = 2;
            iconType = 0;

            statusTextColor = 0;
            alertDialogColor = 2;
            bgColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_bg_color1);
            textColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_text_color1);
            int textPointColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_text_point_color1);
            int bgPointColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_point_bg_color1);
            int disAbleColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_disable_color1);
            int satColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_sat_color1);
            int sunColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_sun_color1);
            int cardBgColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_card_bg_color1);
            focusTextColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_focus_color1);
            int calTodayColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_cal_today_color1);
            lineColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_line_color1);
            int dialogBgColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_dialog_bg_color1);
            int textSubColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_text_sub_color1);
            int nextBgColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_next_bg_color1);
            int finishTextColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_finish_color1);
            int color1 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color1_1);
            color2 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color1_2);
            int color3 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color1_3);
            int color4 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color1_4);
            int color5 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color1_5);
            int color6 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color1_6);
            int color7 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color1_7);
            color8 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color1_8);
            color9 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color1_9);
            int color10 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color1_10);
            int color11 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color1_11);
            int color12 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color1_12);
            color13 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color1_13);
            int color14 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color1_14);
            int color15 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color1_15);
            int color16 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color1_16);
            int color17 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color1_17);
            int color18 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color1_18);
            int color19 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color1_19);
            int color20 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color1_20);
            int color21 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color1_21);
            int color22 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color1_22);
            int color23 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color1_23);
            int color24 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color1_24);
            int color25 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color1_25);
            int color26 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color1_26);
            int color27 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color1_27);
            int color28 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color1_28);
            int color29 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color1_29);
            int color30 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color1_30);
            int color31 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color1_31);
            int color32 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color1_32);
            int color33 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color1_33);
            int color34 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color1_34);
            int color35 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color1_35);
            int color36 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color1_36);
            int color37 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color1_37);
            int color38 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color1_38);
            int color39 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color1_39);
            int color40 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color1_40);

        } else if (flag == 3) {
            darkModeItem.data3 = "T2";
            currentThemeFlag = 3;
            iconType = 0;

            statusTextColor = 0;
            alertDialogColor = 3;
            bgColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_bg_color2);
            textColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_text_color2);
            int textPointColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_text_point_color2);
            int bgPointColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_point_bg_color2);
            int disAbleColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_disable_color2);
            int satColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_sat_color2);
            int sunColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_sun_color2);
            int cardBgColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_card_bg_color2);
            focusTextColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_focus_color2);
            int calTodayColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_cal_today_color2);
            lineColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_line_color2);
            int dialogBgColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_dialog_bg_color2);
            int textSubColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_text_sub_color2);
            int nextBgColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_next_bg_color2);
            int finishTextColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_finish_color2);
            int color1 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color2_1);
            color2 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color2_2);
            int color3 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color2_3);
            int color4 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color2_4);
            int color5 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color2_5);
            int color6 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color2_6);
            int color7 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color2_7);
            color8 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color2_8);
            color9 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color2_9);
            int color10 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color2_10);
            int color11 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color2_11);
            int color12 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color2_12);
            color13 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color2_13);
            int color14 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color2_14);
            int color15 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color2_15);
            int color16 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color2_16);
            int color17 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color2_17);
            int color18 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color2_18);
            int color19 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color2_19);
            int color20 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color2_20);
            int color21 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color2_21);
            int color22 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color2_22);
            int color23 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color2_23);
            int color24 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color2_24);
            int color25 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color2_25);
            int color26 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color2_26);
            int color27 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color2_27);
            int color28 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color2_28);
            int color29 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color2_29);
            int color30 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color2_30);
            int color31 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color2_31);
            int color32 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color2_32);
            int color33 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color2_33);
            int color34 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color2_34);
            int color35 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color2_35);
            int color36 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color2_36);
            int color37 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color2_37);
            int color38 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color2_38);
            int color39 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color2_39);
            int color40 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color2_40);

        } else if (flag == 4) {
            darkModeItem.data3 = "T3";
            currentThemeFlag = 4;
            iconType = 0;

            statusTextColor = 0;
            alertDialogColor = 4;
            bgColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_bg_color3);
            textColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_text_color3);
            int textPointColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_text_point_color3);
            int bgPointColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_point_bg_color3);
            int disAbleColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_disable_color3);
            int satColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_sat_color3);
            int sunColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_sun_color3);
            int cardBgColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_card_bg_color3);
            focusTextColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_focus_color3);
            int calTodayColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_cal_today_color3);
            lineColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_line_color3);
            int dialogBgColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_dialog_bg_color3);
            int textSubColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_text_sub_color3);
            int nextBgColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_next_bg_color3);
            int finishTextColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_finish_color3);
            int color1 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color3_1);
            color2 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color3_2);
            int color3 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color3_3);
            int color4 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color3_4);
            int color5 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color3_5);
            int color6 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color3_6);
            int color7 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color3_7);
            color8 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color3_8);
            color9 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color3_9);
            int color10 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color3_10);
            int color11 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color3_11);
            int color12 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color3_12);
            color13 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color3_13);
            int color14 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color3_14);
            int color15 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color3_15);
            int color16 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color3_16);
            int color17 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color3_17);
            int color18 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color3_18);
            int color19 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color3_19);
            int color20 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color3_20);
            int color21 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color3_21);
            int color22 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color3_22);
            int color23 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color3_23);
            int color24 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color3_24);
            int color25 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color3_25);
            int color26 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color3_26);
            int color27 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color3_27);
            int color28 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color3_28);
            int color29 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color3_29);
            int color30 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color3_30);
            int color31 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color3_31);
            int color32 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color3_32);
            int color33 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color3_33);
            int color34 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color3_34);
            int color35 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color3_35);
            int color36 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color3_36);
            int color37 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color3_37);
            int color38 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color3_38);
            int color39 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color3_39);
            int color40 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color3_40);

        } else if (flag == 5) {
            darkModeItem.data3 = "T4";
            currentThemeFlag = 5;
            iconType = 1;

            statusTextColor = 1;
            alertDialogColor = 5;
            bgColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_bg_color4);
            textColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_text_color4);
            int textPointColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_text_point_color4);
            int bgPointColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_point_bg_color4);
            int disAbleColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_disable_color4);
            int satColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_sat_color4);
            int sunColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_sun_color4);
            int cardBgColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_card_bg_color4);
            focusTextColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_focus_color4);
            int calTodayColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_cal_today_color4);
            lineColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_line_color4);
            int dialogBgColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_dialog_bg_color4);
            int textSubColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_text_sub_color4);
            int nextBgColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_next_bg_color4);
            int finishTextColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_finish_color4);
            int color1 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color4_1);
            color2 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color4_2);
            int color3 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color4_3);
            int color4 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color4_4);
            int color5 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color4_5);
            int color6 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color4_6);
            int color7 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color4_7);
            color8 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color4_8);
            color9 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color4_9);
            int color10 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color4_10);
            int color11 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color4_11);
            int color12 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color4_12);
            color13 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color4_13);
            int color14 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color4_14);
            int color15 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color4_15);
            int color16 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color4_16);
            int color17 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color4_17);
            int color18 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color4_18);
            int color19 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color4_19);
            int color20 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color4_20);
            int color21 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color4_21);
            int color22 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color4_22);
            int color23 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color4_23);
            int color24 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color4_24);
            int color25 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color4_25);
            int color26 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color4_26);
            int color27 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color4_27);
            int color28 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color4_28);
            int color29 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color4_29);
            int color30 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color4_30);
            int color31 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color4_31);
            int color32 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color4_32);
            int color33 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color4_33);
            int color34 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color4_34);
            int color35 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color4_35);
            int color36 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color4_36);
            int color37 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color4_37);
            int color38 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color4_38);
            int color39 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color4_39);
            int color40 = CommonUtil.getColor(RewardThemeActivity.this, R.color.theme_color4_40);

        } else {
            darkModeItem.data3 = "N";
            currentThemeFlag = 0;
            iconType = 0;

            statusTextColor = 0;
            alertDialogColor = 0;
            bgColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.baseBgColor);
            textColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.baseTextColor);
            int textPointColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.baseTextColor);
            int bgPointColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.focusTextColor);
            int disAbleColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.disableTextColor);
            int satColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.satColor);
            int sunColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.sunColor);
            int cardBgColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.cardBgColor);
            focusTextColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.focusTextColor2);
            int calTodayColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.calTodayColor);
            lineColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.lineColor);
            int dialogBgColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.dialogBgColor);
            int textSubColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.textSubColor);
            int nextBgColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.nextBaseBgColor);
            int finishTextColor = CommonUtil.getColor(RewardThemeActivity.this, R.color.finishTextColor);
            int color1 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color1);
            color2 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color2);
            int color3 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color3);
            int color4 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color4);
            int color5 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color5);
            int color6 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color6);
            int color7 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color7);
            color8 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color8);
            color9 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color9);
            int color10 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color10);
            int color11 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color11);
            int color12 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color12);
            color13 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color13);
            int color14 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color14);
            int color15 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color15);
            int color16 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color16);
            int color17 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color17);
            int color18 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color18);
            int color19 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color19);
            int color20 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color20);
            int color21 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color21);
            int color22 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color22);
            int color23 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color23);
            int color24 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color24);
            int color25 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color25);
            int color26 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color26);
            int color27 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color27);
            int color28 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color28);
            int color29 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color29);
            int color30 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color30);
            int color31 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color31);
            int color32 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color32);
            int color33 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color33);
            int color34 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color34);
            int color35 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color35);
            int color36 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color36);
            int color37 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color37);
            int color38 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color38);
            int color39 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color39);
            int color40 = CommonUtil.getColor(RewardThemeActivity.this, R.color.color40);
        }

        // A nine-character pickColor, for example "#80FF0000", is read by Color.parseColor as
        // #AARRGGBB and replaces color2, the title-bar fill. Other lengths are ignored. A
        // nine-character string that fails to parse throws IllegalArgumentException, which is
        // swallowed, so the color2 chosen above stays.
        try {
            if (!CommonUtil.nvl(pickColor).equals("")) {
                if (CommonUtil.nvl(pickColor).length() == 9) {
                    color2 = Color.parseColor(pickColor);
                }
            }
        } catch (Exception e) {
        }

        // Repaints with the preview palette; the status bar follows the bgColor and
        // statusTextColor set above.
        setFontStyleProc();
    }

    /**
     * Commits a theme. It maps the flag to its stored code with the same table as setThemeSample,
     * applies the code through CommonUtil.setThemeColor, writes darkModeItem to the database, and
     * restores a saved title-line color into UserManager.color2. It then calls setThemeColorSave
     * and raises six reload flags on the application object.
     */
    private void themeUpdate(int flag) {

        if (flag == 1) {
            darkModeItem.data3 = "Y";
        } else if (flag == 2) {
            darkModeItem.data3 = "T1";
        } else if (flag == 3) {
            darkModeItem.data3 = "T2";
        } else if (flag == 4) {
            darkModeItem.data3 = "T3";
        } else if (flag == 5) {
            darkModeItem.data3 = "T4";
        } else {
            darkModeItem.data3 = "N";
        }

        // setThemeColor receives the code string, not the flag. The title-line override below runs
        // after it, so that override is the last write to UserManager.color2 before
        // setThemeColorSave is called.
        CommonUtil.setThemeColor(RewardThemeActivity.this, darkModeItem.data3);

        // The only place in this class where a changed theme code reaches the database. Previews
        // that never get a completed reward stop short of this.
        sqliteProc.setDarkMode(darkModeItem);

        try {
            // This local shadows the pickColor field and is read fresh from the database. The same
            // nine-character check applies as in setThemeSample: "#FF336699" is parsed, while
            // "#336699" (seven characters) is skipped. Parse failures are swallowed.
            String pickColor = sqliteProc.getTitleLineColor();
            if (!CommonUtil.nvl(pickColor).equals("")) {
                if (CommonUtil.nvl(pickColor).length() == 9) {
                    UserManager.getInstance().color2 = Color.parseColor(pickColor);
                }
            }
        } catch (Exception e) {
        }

        CommonUtil.setThemeColorSave(this);

        // The six flags are left raised on the application object for whatever code reads them
        // later. The null check only guards these writes.
        if (m_app != null) {
            m_app.mainReload = true;
            m_app.isMainWeekReload = true;
            m_app.isMainThemaReload = true;
            m_app.isMainMenuUpdate = true;
            m_app.isHomeMenuTypeUpdate = true;
            m_app.isMainActReplaceUpdate = true;
        }
    }

    /**
     * Resets all four row flags and draws every row unchecked, tinted with the current color9.
     * Callers check one row afterwards, so this must run after any palette change that alters
     * color9; otherwise the unchecked icons keep the old tint.
     */
    private void setIconOff() {
        themeFlag2 = false;
        themeFlag3 = false;
        themeFlag4 = false;
        themeFlag5 = false;

        iv_theme1.setImageResource(R.drawable.check_off_svg);
        iv_theme2.setImageResource(R.drawable.check_off_svg);
        iv_theme3.setImageResource(R.drawable.check_off_svg);
        iv_theme4.setImageResource(R.drawable.check_off_svg);

        iv_theme1.setColorFilter(color9);
        iv_theme2.setColorFilter(color9);
        iv_theme3.setColorFilter(color9);
        iv_theme4.setColorFilter(color9);

    }

    /**
     * Runs only from rewardAdDismissed after the reward was earned. It counts the save, clears the
     * saved today-cell color if the theme changed, commits the theme and refreshes the widgets.
     * Example: opened on "T2" (lastThemeFlag 3) and previewed row 4 (currentThemeFlag 5), so the
     * today color is cleared and "T4" is stored. Previewing row 2 again instead would keep the
     * today color.
     */
    private void rewardSave() {
        setRewardSaveCount();

        if (lastThemeFlag != currentThemeFlag) {
            setTodayColorClear();
        }

        // The theme is written before the widget broadcasts go out, so the broadcasts are sent
        // only after the new code is stored.
        themeUpdate(currentThemeFlag);
        widgetUpdate();
    }

    /**
     * Called from onAdLoaded. It returns without showing once any load has failed in this
     * activity.
     */
    private void rewardAdShow() {
        if (isAdLoadFailed) {
            return;
        }

        showRewardedVideo();
    }

    /**
     * Does nothing when the loading dialog was never created or is already hidden, so either load
     * callback can call it.
     */
    private void rewardProgressDismiss() {
        if (rewardProgressDialog != null) {
            if(rewardProgressDialog.isShowing()) {
                rewardProgressDialog.dismiss();
            }
        }
    }

    /**
     * Creation and show are wrapped in a try. If they fail, the exception is swallowed and the ad
     * load that follows in the result callback still runs, just without the dialog.
     */
    private void rewardProgressShow() {
        try {
            rewardProgressDialog = new RewardProgressDialog(this, getResources().getString(R.string.reward_ad_load_msg));
            // A transparent window background leaves only the dialog's own content visible over
            // the screen.
            rewardProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            rewardProgressDialog.show();
        } catch (Exception e) {}
    }

    /**
     * Requests a rewarded ad with the unit id from the reward_ad string resource. No request is
     * made while an ad is already held. One callback reports failure through a message dialog; the
     * other goes straight to showing the ad.
     */
    private void loadRewardedAd() {
        if (mRewardedAd == null) {
            isLoading = true;
            AdRequest adRequest = new AdRequest.Builder().build();

            RewardedAd.load(
                    this,
                    getResources().getString(R.string.reward_ad),
                    adRequest,
                    new RewardedAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // On failure, the held ad and the loading flag are reset and
                            // isAdLoadFailed is raised. The loading dialog is dismissed and the
                            // failure message is shown, and that message's dialog finishes the
                            // activity.
                            Log.d("myLog", loadAdError.getMessage());
                            mRewardedAd = null;
                            isLoading = false;
                            isAdLoadFailed = true;

                            rewardProgressDismiss();
                            showRewardMsgAlert(getResources().getString(R.string.reward_ad_load_fail));
                        }

                        @Override
                        public void onAdLoaded(RewardedAd rewardedAd) {
                            Log.d("myLog", "onAdLoaded");
                            // Keeps the loaded ad and shows it straight away, so the user goes
                            // from the loading dialog directly to the ad.
                            mRewardedAd = rewardedAd;
                            isLoading = false;

                            rewardProgressDismiss();

                            rewardAdShow();
                        }
                    });
        }
    }

    /**
     * Installs the full-screen callbacks before calling show, so that dismissal and show failure
     * are both observed. The earned-reward listener only raises isRewardSuccess and leaves the
     * save decision to the dismissal callback.
     */
    private void showRewardedVideo() {
        // Returns silently when no ad is held; nothing is saved and no message is shown.
        if (mRewardedAd == null) {
            Log.d("TAG", "The rewarded ad wasn't ready yet.");
            return;
        }

        mRewardedAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("myLog", "onAdShowedFullScreenContent");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d("myLog", "onAdFailedToShowFullScreenContent");
                        // Show failure: the ad is dropped and the failure message is shown.
                        // rewardSave is not reached on this path.
                        mRewardedAd = null;

                        showRewardMsgAlert(getResources().getString(R.string.reward_ad_show_fail));
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed.
                        mRewardedAd = null;
                        Log.d("myLog", "onAdDismissedFullScreenContent");

                        // The save decision is made only now, after the ad has closed, using the
                        // flag the reward listener may have raised during playback.
                        rewardAdDismissed();
                    }
                });

        mRewardedAd.show(this, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                // Raised only when the user earns the reward. Closing the ad before that leaves it
                // false and leads to the cancel message instead of a save.
                isRewardSuccess = true;
            }
        });
    }

    /**
     * Either commits the theme and shows the success message, or shows the cancel message. Both
     * dialogs finish the activity through finishProc.
     */
    private void rewardAdDismissed() {
        if (isRewardSuccess) {
            rewardSave();
            showRewardMsgAlert(getResources().getString(R.string.reward_ad_success));
        } else {
            showRewardMsgAlert(getResources().getString(R.string.reward_ad_show_cancel));
        }
    }

    /**
     * Shows a one-button dialog with the message, turned into an empty string by nvl if null. Both
     * confirming and cancelling call finishProc, so every message shown here ends the activity.
     */
    private void showRewardMsgAlert(String msg) {
        String submitName = getResources().getString(R.string.ok);

        SelectDoneDialog dialog = SelectDoneDialog.newInstance(1, "", CommonUtil.nvl(msg), submitName);
        dialog.setListener(new SelectDoneDialog.SelectDoneDialogListener() {
            @Override
            public void onSelectOk() {
                finishProc();
            }

            @Override
            public void onCancel() {
                finishProc();
            }
        });

        dialog.show(getSupportFragmentManager(), "SelectDoneDialog");
    }

    /**
     * Shows a spinner and posts a runnable that, 1000 ms later on the main thread, dismisses the
     * spinner and finishes the activity. The posted runnable keeps a reference to this activity
     * until it runs.
     */
    private void finishProc() {
        progressShow();

        try {
            final Runnable r = new Runnable() {
                public void run() {
                    progressDismiss();
                    finish();
                }
            };

            mHandler.postDelayed(r, 1000);
        } catch (Exception e) {}

    }

    /**
     * Counts completed rewarded saves under "saveCount" in the "rewardAdStatus" preferences (mode
     * 0 is MODE_PRIVATE). It mirrors the new total onto the application object: a stored 4 becomes
     * 5 in both places. A missing key reads as 0, so the first save stores 1.
     */
    private void setRewardSaveCount() {
        SharedPreferences rewardSP = getSharedPreferences("rewardAdStatus", 0);
        int saveCount = rewardSP.getInt("saveCount",0);
        saveCount++;

        SharedPreferences.Editor rewardEditor = rewardSP.edit();
        rewardEditor.putInt("saveCount", saveCount);
        // commit writes synchronously, so the new count is on disk before rewardSave goes on to
        // commit the theme.
        rewardEditor.commit();

        if (m_app != null) {
            m_app.isRewardSaveCountCheck = saveCount;
        }
    }

    /**
     * Same pattern for attempts under "tryCount". It is called when the user agrees, before the ad
     * loads, so the count grows even when loading or showing later fails.
     */
    private void setRewardTryCount() {
        SharedPreferences rewardSP = getSharedPreferences("rewardAdStatus", 0);
        int tryCount = rewardSP.getInt("tryCount",0);
        tryCount++;

        SharedPreferences.Editor rewardEditor = rewardSP.edit();
        rewardEditor.putInt("tryCount", tryCount);
        rewardEditor.commit();

        if (m_app != null) {
            m_app.isRewardTryCountCheck = tryCount;
        }
    }

    /**
     * Dismisses the delay spinner if one was created; any exception from dismiss is swallowed.
     */
    private void progressDismiss() {
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Dismisses any earlier spinner first, so only the newest one is held in mProgressDialog.
     */
    private void progressShow() {
        progressDismiss();
        try {
            mProgressDialog = MyProgressDialog.show(this, "", "", true, true, null);
        } catch (Exception e) {
        }
    }

    /**
     * Registers the handler for RewardAgreeActivity's result. Only RESULT_OK with the extra
     * isAgree set to true starts the ad flow, in this order: loading dialog, try count, load
     * request. Any other result, or an absent extra (read as false), does nothing and the screen
     * stays open for another try.
     */
    public void setResultLauncher() {
        // 동의여부 확인
        launcher_RewardAgree = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
            @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        boolean isAgree = result.getData().getBooleanExtra("isAgree", false);
                        if (isAgree) {
                            rewardProgressShow();
                            setRewardTryCount();
                            loadRewardedAd();
                        }
                    }
                }
            }
        );
    }

    /**
     * Writes an empty string under calTodayBgColor in the "optionData" preferences rather than
     * removing the key, and commits synchronously. rewardSave calls this only when the committed
     * theme differs from the one the screen opened with.
     */
    private void setTodayColorClear() {
        SharedPreferences optionSP = getSharedPreferences("optionData", MODE_PRIVATE);

        SharedPreferences.Editor editor = optionSP.edit();
        editor.putString("calTodayBgColor", "");
        editor.commit();
    }

    /**
     * Sends an explicit ACTION_APPWIDGET_UPDATE broadcast to each of the eight widget providers,
     * carrying the ids of that provider's placed widgets. Each send sits in its own try block, so
     * an exception for one provider does not stop the rest. When a provider has no placed widgets,
     * its id array is empty and its broadcast is still sent.
     */
    private void widgetUpdate() {
        try {
            // The explicit component limits the broadcast to this provider. EXTRA_APPWIDGET_IDS
            // gives the provider's update handler the widgets to redraw, here every instance found
            // by getAppWidgetIds.
            Intent intent4 = new Intent(this, WidgetProvider.class);
            intent4.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids6 = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProvider.class));
            intent4.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids6);
            sendBroadcast(intent4);
        } catch (Exception e1) {
        }

        try {
            Intent intent4 = new Intent(this, WidgetProviderLine.class);
            intent4.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids6 = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderLine.class));
            intent4.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids6);
            sendBroadcast(intent4);
        } catch (Exception e1) {
        }

        try {
            Intent intent4 = new Intent(this, WidgetTodayProvider.class);
            intent4.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids6 = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetTodayProvider.class));
            intent4.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids6);
            sendBroadcast(intent4);
        } catch (Exception e1) {
        }

        try {
            Intent intent4 = new Intent(this, WidgetMemoProvider.class);
            intent4.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids6 = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetMemoProvider.class));
            intent4.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids6);
            sendBroadcast(intent4);
        } catch (Exception e1) {
        }

        try {
            Intent intent4 = new Intent(this, WidgetDdayProvider.class);
            intent4.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids6 = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetDdayProvider.class));
            intent4.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids6);
            sendBroadcast(intent4);
        } catch (Exception e1) {
        }

        try {
            Intent intent4 = new Intent(this, WidgetProviderWeekLine.class);
            intent4.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids6 = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderWeekLine.class));
            intent4.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids6);
            sendBroadcast(intent4);
        } catch (Exception e1) {
        }

        try {
            Intent intent4 = new Intent(this, WidgetLedgerProvider.class);
            intent4.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids6 = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetLedgerProvider.class));
            intent4.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids6);
            sendBroadcast(intent4);
        } catch (Exception e1) {
        }

        try {
            Intent intent4 = new Intent(this, WidgetProviderTwoWeeksLine.class);
            intent4.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids6 = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderTwoWeeksLine.class));
            intent4.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids6);
            sendBroadcast(intent4);
        } catch (Exception e1) {
        }
    }
}
