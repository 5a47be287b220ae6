/*
 * Lets the user pick one of eleven date title styles and one of four time notation styles, each
 * row previewing the current date or time in that style. The choices are stored as integers under
 * "dateNotiType" and "timeNotiType" in the private "adCountInfo" preferences, copied into
 * UserManager's static fields, and signalled through the application object's isDateNotiUpdate
 * flag. onCreate binds the views and calls setFontStyle, which applies fonts and skin colors,
 * loads the check tint color9 and resets every check. It then marks the saved choices and installs
 * the click handlers. Each handler saves its value at once, redraws its group through checkClear
 * or timeCheckClear, shows a toast and calls widgetUpdate, which asks eight home screen widget
 * providers to redraw.
 */
package kr.co.cysaria.schmemo.activity;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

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
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Each group shows its selected option by giving that option's ImageView check_on_svg and every
 * other option check_off_svg. The int fields dateNotiType and timeNotiType hold which option is
 * selected.
 */
public class DateFormatSettingActivity extends BaseActivity {
    private SQLiteProc sqliteProc;
    /**
     * Cast from getApplication in onCreate. The handlers null-check it before raising
     * isDateNotiUpdate, so a missing instance only skips that flag and still saves the preference.
     */
    private SchMemoApplication m_app;
    /**
     * iv_format_n is the check icon for the date row that stores dateNotiType n, for n from 1 to
     * 11. iv_back is the back arrow, tinted with the same color as the checks.
     */
    private ImageView iv_back, iv_format_1, iv_format_2, iv_format_3, iv_format_4, iv_format_5, iv_format_6;
    private ImageView iv_format_7, iv_format_8, iv_format_9, iv_format_10, iv_format_11;
    /**
     * iv_time_format_k is the check icon for the time option that stores timeNotiType k-1, because
     * time styles count from 0 while date styles count from 1. These icons are also the views that
     * receive the time clicks.
     */
    private ImageView iv_time_format_1, iv_time_format_2, iv_time_format_3, iv_time_format_4;
    private RelativeLayout rl_back, rl_format_1, rl_format_2, rl_format_3, rl_format_4, rl_format_5, rl_format_6,
            rl_format_7, rl_format_8, rl_format_9, rl_format_10, rl_format_11, rl_format_12;
    private RelativeLayout rl_time_format_1, rl_time_format_2, rl_time_format_3, rl_time_format_4;
    private LinearLayout ll_root, ll_title, ll_format_1, ll_format_2, ll_format_3, ll_format_4, ll_format_5,
            ll_format_6, ll_format_7, ll_format_8, ll_format_9, ll_format_10, ll_format_11;
    private LinearLayout ll_time_format_1, ll_time_format_2, ll_time_format_3, ll_time_format_4;
    private LinearLayout ll_line1;
    private TextView tv_title, tv_date_title, tv_time_title, tv_format_1, tv_format_2, tv_format_3, tv_format_4,
            tv_format_5, tv_format_6, tv_format_7, tv_format_8, tv_format_9, tv_format_10, tv_format_11;
    private TextView tv_time_format_1, tv_time_format_2, tv_time_format_3, tv_time_format_4;
    /**
     * Date style in use, 1 to 11 once chosen. The preference default 0 matches no row, so no date
     * option shows a check until the user taps one.
     */
    private int dateNotiType = 0;
    /**
     * Time style in use, 0 to 3. The default 0 is a real option (the first row), so on a first
     * visit the time group already shows a check.
     */
    private int timeNotiType = 0;
    /**
     * Tint for every check icon and the back arrow. It stays 0 until setFontStyle copies
     * UserManager.color9 into it, so any tinting done before that call would use 0.
     */
    private int color9 = 0;
    /**
     * Filled from UserManager.iconType in setFontStyle.
     */
    private int iconType = 0;
    private boolean isFilterGroup = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below, or each lookup returns
        // null.
        setContentView(R.layout.activity_date_format_setting);
        // Throws ClassCastException if the running Application is not a SchMemoApplication.
        m_app = (SchMemoApplication) this.getApplication();

        // Every lookup below must finish before setFontStyle, the check restore and
        // setOnClickEvent, because all three dereference these fields. An id missing from the
        // layout would leave its field null and crash there.
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        tv_title = (TextView) findViewById(R.id.tv_title);
        ll_format_1 = (LinearLayout) findViewById(R.id.ll_format_1);
        tv_format_1 = (TextView) findViewById(R.id.tv_format_1);
        rl_format_1 = (RelativeLayout) findViewById(R.id.rl_format_1);
        iv_format_1 = (ImageView) findViewById(R.id.iv_format_1);
        ll_format_2 = (LinearLayout) findViewById(R.id.ll_format_2);
        tv_format_2 = (TextView) findViewById(R.id.tv_format_2);
        rl_format_2 = (RelativeLayout) findViewById(R.id.rl_format_2);
        iv_format_2 = (ImageView) findViewById(R.id.iv_format_2);
        ll_format_3 = (LinearLayout) findViewById(R.id.ll_format_3);
        tv_format_3 = (TextView) findViewById(R.id.tv_format_3);
        rl_format_3 = (RelativeLayout) findViewById(R.id.rl_format_3);
        iv_format_3 = (ImageView) findViewById(R.id.iv_format_3);
        ll_format_4 = (LinearLayout) findViewById(R.id.ll_format_4);
        tv_format_4 = (TextView) findViewById(R.id.tv_format_4);
        rl_format_4 = (RelativeLayout) findViewById(R.id.rl_format_4);
        iv_format_4 = (ImageView) findViewById(R.id.iv_format_4);
        ll_format_5 = (LinearLayout) findViewById(R.id.ll_format_5);
        tv_format_5 = (TextView) findViewById(R.id.tv_format_5);
        rl_format_5 = (RelativeLayout) findViewById(R.id.rl_format_5);
        iv_format_5 = (ImageView) findViewById(R.id.iv_format_5);
        ll_format_6 = (LinearLayout) findViewById(R.id.ll_format_6);
        tv_format_6 = (TextView) findViewById(R.id.tv_format_6);
        rl_format_6 = (RelativeLayout) findViewById(R.id.rl_format_6);
        iv_format_6 = (ImageView) findViewById(R.id.iv_format_6);
        ll_format_7 = (LinearLayout) findViewById(R.id.ll_format_7);
        tv_format_7 = (TextView) findViewById(R.id.tv_format_7);
        rl_format_7 = (RelativeLayout) findViewById(R.id.rl_format_7);
        iv_format_7 = (ImageView) findViewById(R.id.iv_format_7);
        ll_format_8 = (LinearLayout) findViewById(R.id.ll_format_8);
        tv_format_8 = (TextView) findViewById(R.id.tv_format_8);
        rl_format_8 = (RelativeLayout) findViewById(R.id.rl_format_8);
        iv_format_8 = (ImageView) findViewById(R.id.iv_format_8);
        ll_format_9 = (LinearLayout) findViewById(R.id.ll_format_9);
        tv_format_9 = (TextView) findViewById(R.id.tv_format_9);
        rl_format_9 = (RelativeLayout) findViewById(R.id.rl_format_9);
        iv_format_9 = (ImageView) findViewById(R.id.iv_format_9);
        ll_format_10 = (LinearLayout) findViewById(R.id.ll_format_10);
        tv_format_10 = (TextView) findViewById(R.id.tv_format_10);
        rl_format_10 = (RelativeLayout) findViewById(R.id.rl_format_10);
        iv_format_10 = (ImageView) findViewById(R.id.iv_format_10);
        ll_format_11 = (LinearLayout) findViewById(R.id.ll_format_11);
        tv_format_11 = (TextView) findViewById(R.id.tv_format_11);
        rl_format_11 = (RelativeLayout) findViewById(R.id.rl_format_11);
        iv_format_11 = (ImageView) findViewById(R.id.iv_format_11);
        tv_date_title = (TextView) findViewById(R.id.tv_date_title);
        tv_time_title = (TextView) findViewById(R.id.tv_time_title);
        ll_time_format_1 = (LinearLayout) findViewById(R.id.ll_time_format_1);
        ll_time_format_2 = (LinearLayout) findViewById(R.id.ll_time_format_2);
        ll_time_format_3 = (LinearLayout) findViewById(R.id.ll_time_format_3);
        ll_time_format_4 = (LinearLayout) findViewById(R.id.ll_time_format_4);
        tv_time_format_1 = (TextView) findViewById(R.id.tv_time_format_1);
        tv_time_format_2 = (TextView) findViewById(R.id.tv_time_format_2);
        tv_time_format_3 = (TextView) findViewById(R.id.tv_time_format_3);
        tv_time_format_4 = (TextView) findViewById(R.id.tv_time_format_4);
        rl_time_format_1 = (RelativeLayout) findViewById(R.id.rl_time_format_1);
        rl_time_format_2 = (RelativeLayout) findViewById(R.id.rl_time_format_2);
        rl_time_format_3 = (RelativeLayout) findViewById(R.id.rl_time_format_3);
        rl_time_format_4 = (RelativeLayout) findViewById(R.id.rl_time_format_4);
        iv_time_format_1 = (ImageView) findViewById(R.id.iv_time_format_1);
        iv_time_format_2 = (ImageView) findViewById(R.id.iv_time_format_2);
        iv_time_format_3 = (ImageView) findViewById(R.id.iv_time_format_3);
        iv_time_format_4 = (ImageView) findViewById(R.id.iv_time_format_4);
        ll_line1 = (LinearLayout) findViewById(R.id.ll_line1);
        InsetUtil.applySystemBarsPadding(ll_root);
        sqliteProc = new SQLiteProc(this);

        // This call must stay ahead of the check restore below. It loads color9, the tint used
        // there, and it also sets every check icon to check_off_svg, so running it afterwards
        // would erase the restored selection.
        setFontStyle();  // 폰트 설정

        // The click handlers write the same file and keys, so the last value tapped is what this
        // screen restores the next time it is opened.
        SharedPreferences sp = getSharedPreferences("adCountInfo", MODE_PRIVATE);
        dateNotiType = sp.getInt("dateNotiType", 0);    // 날짜 제목 양식
        timeNotiType = sp.getInt("timeNotiType", 0);    // 시간 표기 양식

        // Only stored values 1 to 11 match a branch, so the default 0, or any other number, leaves
        // every date row unchecked. Example: a stored 4 gives iv_format_4 the check_on_svg image.
        // A stored 1 is still marked even when row 1 is hidden further down.
        if(dateNotiType ==1){
            iv_format_1.setImageResource(R.drawable.check_on_svg);
            iv_format_1.setColorFilter(color9);
        }else if(dateNotiType ==2){
            iv_format_2.setImageResource(R.drawable.check_on_svg);
            iv_format_2.setColorFilter(color9);
        }else if(dateNotiType ==3){
            iv_format_3.setImageResource(R.drawable.check_on_svg);
            iv_format_3.setColorFilter(color9);
        }else if(dateNotiType ==4){
            iv_format_4.setImageResource(R.drawable.check_on_svg);
            iv_format_4.setColorFilter(color9);
        }else if(dateNotiType ==5){
            iv_format_5.setImageResource(R.drawable.check_on_svg);
            iv_format_5.setColorFilter(color9);
        }else if(dateNotiType ==6){
            iv_format_6.setImageResource(R.drawable.check_on_svg);
            iv_format_6.setColorFilter(color9);
        }else if(dateNotiType ==7){
            iv_format_7.setImageResource(R.drawable.check_on_svg);
            iv_format_7.setColorFilter(color9);
        }else if(dateNotiType ==8){
            iv_format_8.setImageResource(R.drawable.check_on_svg);
            iv_format_8.setColorFilter(color9);
        }else if(dateNotiType ==9){
            iv_format_9.setImageResource(R.drawable.check_on_svg);
            iv_format_9.setColorFilter(color9);
        }else if(dateNotiType ==10){
            iv_format_10.setImageResource(R.drawable.check_on_svg);
            iv_format_10.setColorFilter(color9);
        }else if(dateNotiType ==11){
            iv_format_11.setImageResource(R.drawable.check_on_svg);
            iv_format_11.setColorFilter(color9);
        }

        // Unlike the date group, 0 selects the first row here. A stored value outside 0 to 3
        // leaves the time group with no check.
        if(timeNotiType == 0){
            iv_time_format_1.setImageResource(R.drawable.check_on_svg);
            iv_time_format_1.setColorFilter(color9);
        }else if(timeNotiType == 1){
            iv_time_format_2.setImageResource(R.drawable.check_on_svg);
            iv_time_format_2.setColorFilter(color9);
        }else if(timeNotiType == 2){
            iv_time_format_3.setImageResource(R.drawable.check_on_svg);
            iv_time_format_3.setColorFilter(color9);
        }else if(timeNotiType == 3){
            iv_time_format_4.setImageResource(R.drawable.check_on_svg);
            iv_time_format_4.setColorFilter(color9);
        }

        // Wires the back row, the four time icons and the eleven date rows. Each listener captures
        // these same fields and reads color9 when it fires.
        setOnClickEvent();

        // The language code controls two things: whether the first date row is offered, and the
        // language in which each preview label is built.
        String language = CommonUtil.getLocalesLanguage(this);
        CommonUtil.getLocalesCountry(this);

        // One date string is passed to all eleven previews, so every row renders the same day and
        // differs only in style.
        String currentDate = CommonUtil.currentDate();

        // The first date style is offered only when the language is "ko" or "ja". For any other
        // language the row is set to GONE, so it takes no space and cannot be tapped, although its
        // label is still filled below.
        if(!CommonUtil.nvl(language).equals("ko")&&!CommonUtil.nvl(language).equals("ja")){
            ll_format_1.setVisibility(View.GONE);
        }

        // The fifth argument n matches the dateNotiType that the row saves, so each preview shows
        // exactly the style that tapping the row selects. The fourth argument is 2 for every row.
        tv_format_1.setText(CommonUtil.getTitleDateFormat(this, language, currentDate, 2, 1));
        tv_format_2.setText(CommonUtil.getTitleDateFormat(this, language, currentDate, 2, 2));
        tv_format_3.setText(CommonUtil.getTitleDateFormat(this, language, currentDate, 2, 3));
        tv_format_4.setText(CommonUtil.getTitleDateFormat(this, language, currentDate, 2, 4));
        tv_format_5.setText(CommonUtil.getTitleDateFormat(this, language, currentDate, 2, 5));
        tv_format_6.setText(CommonUtil.getTitleDateFormat(this, language, currentDate, 2, 6));
        tv_format_7.setText(CommonUtil.getTitleDateFormat(this, language, currentDate, 2, 7));
        tv_format_8.setText(CommonUtil.getTitleDateFormat(this, language, currentDate, 2, 8));
        tv_format_9.setText(CommonUtil.getTitleDateFormat(this, language, currentDate, 2, 9));
        tv_format_10.setText(CommonUtil.getTitleDateFormat(this, language, currentDate, 2, 10));
        tv_format_11.setText(CommonUtil.getTitleDateFormat(this, language, currentDate, 2, 11));

        // The current date-time string is parsed into a Calendar so the hour and minute can be
        // read as separate ints for the time previews.
        Calendar calendar = CommonUtil.getDateTimeCal(CommonUtil.dtCurrent2());
        // HOUR_OF_DAY gives the hour in 24-hour form, 0 to 23. All four getNotiTime calls receive
        // that raw value together with their style number.
        int c_hour = calendar.get(Calendar.HOUR_OF_DAY);
        int c_min = calendar.get(Calendar.MINUTE);

        // The last argument is the style number, 0 to 3, that the matching icon saves as
        // timeNotiType, so the preview and the stored value line up.
        tv_time_format_1.setText(CommonUtil.getNotiTime(this, c_hour, c_min, 0));
        tv_time_format_2.setText(CommonUtil.getNotiTime(this, c_hour, c_min, 1));
        // Styles 2 and 3 get a fixed literal suffix, " (00:00)" and " (0:00)". The suffix text is
        // not computed from c_hour or c_min, so it looks the same at any time of day.
        tv_time_format_3.setText(CommonUtil.getNotiTime(this, c_hour, c_min, 2) + " (00:00)");
        tv_time_format_4.setText(CommonUtil.getNotiTime(this, c_hour, c_min, 3) + " (0:00)");
    }

    /** 폰트설정 */
    private void setFontStyle() {

        // Sizes are fixed here: the title is bold at 16, option labels are regular at 14, and the
        // two section headers below are bold at 13.
        CommonUtil.setFontTypeBold(this, tv_title, 16);
        CommonUtil.setFontType(this, tv_format_1, 14);
        CommonUtil.setFontType(this, tv_format_2, 14);
        CommonUtil.setFontType(this, tv_format_3, 14);
        CommonUtil.setFontType(this, tv_format_4, 14);
        CommonUtil.setFontType(this, tv_format_5, 14);
        CommonUtil.setFontType(this, tv_format_6, 14);
        CommonUtil.setFontType(this, tv_format_7, 14);
        CommonUtil.setFontType(this, tv_format_8, 14);
        CommonUtil.setFontType(this, tv_format_9, 14);
        CommonUtil.setFontType(this, tv_format_10, 14);
        CommonUtil.setFontType(this, tv_format_11, 14);

        CommonUtil.setFontTypeBold(this, tv_date_title, 13);
        CommonUtil.setFontTypeBold(this, tv_time_title, 13);

        CommonUtil.setFontType(this, tv_time_format_1, 14);
        CommonUtil.setFontType(this, tv_time_format_2, 14);
        CommonUtil.setFontType(this, tv_time_format_3, 14);
        CommonUtil.setFontType(this, tv_time_format_4, 14);

        // 스킨색 설정 호출 *******************************************************************************************

        UserManager.getInstance();
        // Each UserManager.getInstance() call comes before a read of one of UserManager's static
        // fields. Its return value is discarded, because the values are read straight from the
        // class fields.
        final int isDarkMode = UserManager.isDarkMode;
        UserManager.getInstance();
        iconType = UserManager.iconType;
        UserManager.getInstance();
        int bgColor = UserManager.bgColor;                              // 배경색
        UserManager.getInstance();
        int textColor = UserManager.textColor;                          // 글자색
        UserManager.getInstance();
        int POINT_TEXT_COLOR = UserManager.pointTextColor;
        UserManager.getInstance();
        int POINT_BG_COLOR = UserManager.pointBgColor;
        UserManager.getInstance();
        int DISABLE_TEXT_COLOR = UserManager.disableTextColor;
        UserManager.getInstance();
        int SAT_TEXT_COLOR = UserManager.satTextColor;
        UserManager.getInstance();
        int SUN_TEXT_COLOR = UserManager.sunTextColor;
        UserManager.getInstance();
        int ALERT_DIALOG_COLOR = UserManager.alertDialogColor;
        UserManager.getInstance();
        int line_color = UserManager.lineColor;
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
        // color9 is the only skin color kept in a field rather than a local. The click handlers,
        // checkClear and timeCheckClear re-tint icons long after this method returns.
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

        // Any exception thrown while styling the status bar is caught and ignored, so the view
        // coloring after this block still runs.
        try{
            Window window = getWindow();
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the bar itself, which
            // setStatusBarColor needs. The bar takes bgColor, the same color later given to the
            // root layout.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);
            // Below API 23 only the bar color is set, because the light-status-bar flags used
            // inside this block do not exist before that level.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // API 30 and above use WindowInsetsController. API 23 to 29 use the older
                // setSystemUiVisibility flags in the else branch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowInsetsController insetsController = getWindow().getDecorView().getWindowInsetsController();
                    // When statusTextColor is 0, APPEARANCE_LIGHT_STATUS_BARS is turned on, which
                    // draws dark status icons over a light bar. The mask in the second argument
                    // limits the change to that one bit.
                    if(statusTextColor==0){
                        insetsController.setSystemBarsAppearance(
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }else{
                        // A value of 0 under the same mask clears only the light-status-bar bit.
                        // The icons become light for a dark bar, and other appearance bits are
                        // left untouched.
                        insetsController.setSystemBarsAppearance(
                                0,
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                } else {
                    // The same choice for API 23 to 29: SYSTEM_UI_FLAG_LIGHT_STATUS_BAR gives dark
                    // icons when statusTextColor is 0.
                    if(statusTextColor==0){
                        getWindow().getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        );
                    }else{
                        // Passing 0 here clears every system UI visibility flag on the decor view,
                        // not only the light-status-bar flag.
                        getWindow().getDecorView().setSystemUiVisibility(
                                0
                        );
                    }
                }
            }
        }catch (Exception e){}

        // The back arrow shares color9 with the check icons, so the whole screen's accent follows
        // one skin color.
        iv_back.setColorFilter(color9);   // 뒤로가기

        // Every check starts off here. onCreate then turns on the saved ones, which is why it
        // calls this method before restoring the selection.
        iv_format_1.setImageResource(R.drawable.check_off_svg);
        iv_format_2.setImageResource(R.drawable.check_off_svg);
        iv_format_3.setImageResource(R.drawable.check_off_svg);
        iv_format_4.setImageResource(R.drawable.check_off_svg);
        iv_format_5.setImageResource(R.drawable.check_off_svg);
        iv_format_6.setImageResource(R.drawable.check_off_svg);
        iv_format_7.setImageResource(R.drawable.check_off_svg);
        iv_format_8.setImageResource(R.drawable.check_off_svg);
        iv_format_9.setImageResource(R.drawable.check_off_svg);
        iv_format_10.setImageResource(R.drawable.check_off_svg);
        iv_format_11.setImageResource(R.drawable.check_off_svg);

        iv_time_format_1.setImageResource(R.drawable.check_off_svg);
        iv_time_format_2.setImageResource(R.drawable.check_off_svg);
        iv_time_format_3.setImageResource(R.drawable.check_off_svg);
        iv_time_format_4.setImageResource(R.drawable.check_off_svg);

        // The checked and unchecked icons get the same tint. Only the drawable tells a selected
        // option apart from an unselected one.
        iv_format_1.setColorFilter(color9);
        iv_format_2.setColorFilter(color9);
        iv_format_3.setColorFilter(color9);
        iv_format_4.setColorFilter(color9);
        iv_format_5.setColorFilter(color9);
        iv_format_6.setColorFilter(color9);
        iv_format_7.setColorFilter(color9);
        iv_format_8.setColorFilter(color9);
        iv_format_9.setColorFilter(color9);
        iv_format_10.setColorFilter(color9);
        iv_format_11.setColorFilter(color9);

        iv_time_format_1.setColorFilter(color9);
        iv_time_format_2.setColorFilter(color9);
        iv_time_format_3.setColorFilter(color9);
        iv_time_format_4.setColorFilter(color9);

        // The root layout gets bgColor, the same color given to the status bar above, so the bar
        // and the screen background match.
        ll_root.setBackgroundColor(bgColor);
        tv_title.setTextColor(textColor);
        tv_format_1.setTextColor(textColor);
        tv_format_2.setTextColor(textColor);
        tv_format_3.setTextColor(textColor);
        tv_format_4.setTextColor(textColor);
        tv_format_5.setTextColor(textColor);
        tv_format_6.setTextColor(textColor);
        tv_format_7.setTextColor(textColor);
        tv_format_8.setTextColor(textColor);
        tv_format_9.setTextColor(textColor);
        tv_format_10.setTextColor(textColor);
        tv_format_11.setTextColor(textColor);

        // The two group headers use focusTextColor so they stand apart from the option labels,
        // which use textColor.
        tv_date_title.setTextColor(focusTextColor);
        tv_time_title.setTextColor(focusTextColor);
        tv_time_format_1.setTextColor(textColor);
        tv_time_format_2.setTextColor(textColor);
        tv_time_format_3.setTextColor(textColor);
        tv_time_format_4.setTextColor(textColor);

        // The title bar gets color2 and the divider ll_line1 gets color25. Both are read only
        // once, here.
        ll_title.setBackgroundColor(color2);
        ll_line1.setBackgroundColor(color25);
    }

    /**
     * Nothing is refreshed on resume. The previews and checks are built once in onCreate, so a
     * date or time change while the screen stays alive shows up only when the activity is created
     * again.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /** 체크 초기화 */
    private void checkClear() {
        // Resets all eleven date icons to check_off_svg and re-tints them. Each date handler calls
        // this right before turning its own icon on, which keeps exactly one date check visible.
        // The time icons are not touched, so the two groups stay independent.
        iv_format_1.setImageResource(R.drawable.check_off_svg);
        iv_format_2.setImageResource(R.drawable.check_off_svg);
        iv_format_3.setImageResource(R.drawable.check_off_svg);
        iv_format_4.setImageResource(R.drawable.check_off_svg);
        iv_format_5.setImageResource(R.drawable.check_off_svg);
        iv_format_6.setImageResource(R.drawable.check_off_svg);
        iv_format_7.setImageResource(R.drawable.check_off_svg);
        iv_format_8.setImageResource(R.drawable.check_off_svg);
        iv_format_9.setImageResource(R.drawable.check_off_svg);
        iv_format_10.setImageResource(R.drawable.check_off_svg);
        iv_format_11.setImageResource(R.drawable.check_off_svg);

        // The tint is re-applied to every icon, so each check keeps color9 after this reset.
        iv_format_1.setColorFilter(color9);
        iv_format_2.setColorFilter(color9);
        iv_format_3.setColorFilter(color9);
        iv_format_4.setColorFilter(color9);
        iv_format_5.setColorFilter(color9);
        iv_format_6.setColorFilter(color9);
        iv_format_7.setColorFilter(color9);
        iv_format_8.setColorFilter(color9);
        iv_format_9.setColorFilter(color9);
        iv_format_10.setColorFilter(color9);
        iv_format_11.setColorFilter(color9);
    }

    /** 체크 초기화 */
    private void timeCheckClear() {
        // Time counterpart of checkClear. It resets the four time icons and leaves the date
        // group's checks as they are.
        iv_time_format_1.setImageResource(R.drawable.check_off_svg);
        iv_time_format_2.setImageResource(R.drawable.check_off_svg);
        iv_time_format_3.setImageResource(R.drawable.check_off_svg);
        iv_time_format_4.setImageResource(R.drawable.check_off_svg);

        // The same color9 tint as the date group, re-applied after the image swap.
        iv_time_format_1.setColorFilter(color9);
        iv_time_format_2.setColorFilter(color9);
        iv_time_format_3.setColorFilter(color9);
        iv_time_format_4.setColorFilter(color9);
    }

    /** 클릭이벤트 설정 */
    private void setOnClickEvent() {
        // Back only closes the screen. Nothing is left to save, because each choice is committed
        // the moment it is tapped.
        rl_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        // The time options listen on their check icons, while the date options listen on whole
        // rows (ll_format_n). For a time option, only a tap on the icon saves it.
        iv_time_format_1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // This icon stores 0, and the next three store 1, 2 and 3. Each number is the same
                // style number used to build that row's preview.
                timeNotiType = 0;
                // The same file and key that onCreate reads, so this value is restored on the next
                // visit.
                SharedPreferences sp = getSharedPreferences("adCountInfo", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("timeNotiType", timeNotiType); // 시간 표기 양식
                // commit writes synchronously on the calling thread and returns a success flag.
                // The new value is written before the widgets are asked to redraw below.
                editor.commit();
                UserManager.getInstance();
                // Static copy so code that reads UserManager.timeNotiType sees the new style
                // without reading the preferences again.
                UserManager.timeNotiType = timeNotiType;
                // Clearing the whole group first and then checking this icon leaves exactly one
                // time option marked.
                timeCheckClear();
                // The drawable changes to the "on" check, and it is re-tinted right after with
                // color9, the same color as the unchecked icons.
                iv_time_format_1.setImageResource(R.drawable.check_on_svg);
                iv_time_format_1.setColorFilter(color9);
                // The save_success toast is shown only after the commit above has run.
                CommonUtil.showToast(DateFormatSettingActivity.this, getString(R.string.save_success), Toast.LENGTH_SHORT);
                // Tells the rest of the app, through the shared application object, that a
                // notation setting changed. Nothing on this screen resets the flag.
                if(m_app!=null) {
                    m_app.isDateNotiUpdate = true;
                }
                // Runs last, so the widgets are redrawn after both the preference and UserManager
                // hold the new style.
                widgetUpdate();
            }
        });

        // Same sequence as the first time icon, storing timeNotiType 1.
        iv_time_format_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                timeNotiType = 1;
                SharedPreferences sp = getSharedPreferences("adCountInfo", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("timeNotiType", timeNotiType); // 시간 표기 양식
                editor.commit();
                UserManager.getInstance();
                UserManager.timeNotiType = timeNotiType;
                timeCheckClear();
                iv_time_format_2.setImageResource(R.drawable.check_on_svg);
                iv_time_format_2.setColorFilter(color9);
                CommonUtil.showToast(DateFormatSettingActivity.this, getString(R.string.save_success), Toast.LENGTH_SHORT);
                if(m_app!=null) {
                    m_app.isDateNotiUpdate = true;
                }
                widgetUpdate();
            }
        });

        // Same sequence, storing timeNotiType 2. This style's preview carries the " (00:00)"
        // suffix.
        iv_time_format_3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                timeNotiType = 2;
                SharedPreferences sp = getSharedPreferences("adCountInfo", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("timeNotiType", timeNotiType); // 시간 표기 양식
                editor.commit();
                UserManager.getInstance();
                UserManager.timeNotiType = timeNotiType;
                timeCheckClear();
                iv_time_format_3.setImageResource(R.drawable.check_on_svg);
                iv_time_format_3.setColorFilter(color9);
                CommonUtil.showToast(DateFormatSettingActivity.this, getString(R.string.save_success), Toast.LENGTH_SHORT);
                if(m_app!=null) {
                    m_app.isDateNotiUpdate = true;
                }
                widgetUpdate();
            }
        });

        // Same sequence, storing timeNotiType 3, the highest time style. Its preview carries the "
        // (0:00)" suffix.
        iv_time_format_4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                timeNotiType = 3;
                SharedPreferences sp = getSharedPreferences("adCountInfo", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("timeNotiType", timeNotiType); // 시간 표기 양식
                editor.commit();
                UserManager.getInstance();
                UserManager.timeNotiType = timeNotiType;
                timeCheckClear();
                iv_time_format_4.setImageResource(R.drawable.check_on_svg);
                iv_time_format_4.setColorFilter(color9);
                CommonUtil.showToast(DateFormatSettingActivity.this, getString(R.string.save_success), Toast.LENGTH_SHORT);
                if(m_app!=null) {
                    m_app.isDateNotiUpdate = true;
                }
                widgetUpdate();
            }
        });

        // The date rows repeat the time handlers' sequence, but they write "dateNotiType", set
        // UserManager.dateNotiType and reset their group with checkClear. This row stores 1 and
        // can only be tapped where it is visible, that is for "ko" or "ja".
        ll_format_1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each row stores its own index, the same n passed to getTitleDateFormat for its
                // preview. For example, row 5 saves 5 and previews style 5.
                dateNotiType = 1;
                SharedPreferences sp = getSharedPreferences("adCountInfo", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                // The value goes under the same key that onCreate reads when it restores the date
                // check.
                editor.putInt("dateNotiType", dateNotiType);
                editor.commit();
                UserManager.getInstance();
                // Static copy so code that reads UserManager.dateNotiType picks up the new style
                // right away.
                UserManager.dateNotiType = dateNotiType;
                // Clears only the date group, so the time selection keeps its check.
                checkClear();
                iv_format_1.setImageResource(R.drawable.check_on_svg);
                iv_format_1.setColorFilter(color9);
                CommonUtil.showToast(DateFormatSettingActivity.this, getString(R.string.save_success), Toast.LENGTH_SHORT);
                if(m_app!=null) {
                    m_app.isDateNotiUpdate = true;
                }
                widgetUpdate();
            }
        });

        // Same sequence as row 1, storing dateNotiType 2.
        ll_format_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dateNotiType = 2;
                SharedPreferences sp = getSharedPreferences("adCountInfo", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("dateNotiType", dateNotiType);
                editor.commit();
                UserManager.getInstance();
                UserManager.dateNotiType = dateNotiType;
                checkClear();
                iv_format_2.setImageResource(R.drawable.check_on_svg);
                iv_format_2.setColorFilter(color9);
                CommonUtil.showToast(DateFormatSettingActivity.this, getString(R.string.save_success), Toast.LENGTH_SHORT);
                if(m_app!=null) {
                    m_app.isDateNotiUpdate = true;
                }
                widgetUpdate();
            }
        });

        // Same sequence, storing dateNotiType 3.
        ll_format_3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dateNotiType = 3;
                SharedPreferences sp = getSharedPreferences("adCountInfo", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("dateNotiType", dateNotiType);
                editor.commit();
                UserManager.getInstance();
                UserManager.dateNotiType = dateNotiType;
                checkClear();
                iv_format_3.setImageResource(R.drawable.check_on_svg);
                iv_format_3.setColorFilter(color9);
                CommonUtil.showToast(DateFormatSettingActivity.this, getString(R.string.save_success), Toast.LENGTH_SHORT);
                if(m_app!=null) {
                    m_app.isDateNotiUpdate = true;
                }
                widgetUpdate();
            }
        });

        // Same sequence, storing dateNotiType 4.
        ll_format_4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dateNotiType = 4;
                SharedPreferences sp = getSharedPreferences("adCountInfo", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("dateNotiType", dateNotiType);
                editor.commit();
                UserManager.getInstance();
                UserManager.dateNotiType = dateNotiType;
                checkClear();
                iv_format_4.setImageResource(R.drawable.check_on_svg);
                iv_format_4.setColorFilter(color9);
                CommonUtil.showToast(DateFormatSettingActivity.this, getString(R.string.save_success), Toast.LENGTH_SHORT);
                if(m_app!=null) {
                    m_app.isDateNotiUpdate = true;
                }
                widgetUpdate();
            }
        });

        // Same sequence, storing dateNotiType 5.
        ll_format_5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dateNotiType = 5;
                SharedPreferences sp = getSharedPreferences("adCountInfo", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("dateNotiType", dateNotiType);
                editor.commit();
                UserManager.getInstance();
                UserManager.dateNotiType = dateNotiType;
                checkClear();
                iv_format_5.setImageResource(R.drawable.check_on_svg);
                iv_format_5.setColorFilter(color9);
                CommonUtil.showToast(DateFormatSettingActivity.this, getString(R.string.save_success), Toast.LENGTH_SHORT);
                if(m_app!=null) {
                    m_app.isDateNotiUpdate = true;
                }
                widgetUpdate();
            }
        });

        // Same sequence, storing dateNotiType 6.
        ll_format_6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dateNotiType = 6;
                SharedPreferences sp = getSharedPreferences("adCountInfo", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("dateNotiType", dateNotiType);
                editor.commit();
                UserManager.getInstance();
                UserManager.dateNotiType = dateNotiType;
                checkClear();
                iv_format_6.setImageResource(R.drawable.check_on_svg);
                iv_format_6.setColorFilter(color9);
                CommonUtil.showToast(DateFormatSettingActivity.this, getString(R.string.save_success), Toast.LENGTH_SHORT);
                if(m_app!=null) {
                    m_app.isDateNotiUpdate = true;
                }
                widgetUpdate();
            }
        });

        // Same sequence, storing dateNotiType 7.
        ll_format_7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dateNotiType = 7;
                SharedPreferences sp = getSharedPreferences("adCountInfo", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("dateNotiType", dateNotiType);
                editor.commit();
                UserManager.getInstance();
                UserManager.dateNotiType = dateNotiType;
                checkClear();
                iv_format_7.setImageResource(R.drawable.check_on_svg);
                iv_format_7.setColorFilter(color9);
                CommonUtil.showToast(DateFormatSettingActivity.this, getString(R.string.save_success), Toast.LENGTH_SHORT);
                if(m_app!=null) {
                    m_app.isDateNotiUpdate = true;
                }
                widgetUpdate();
            }
        });

        // Same sequence, storing dateNotiType 8.
        ll_format_8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dateNotiType = 8;
                SharedPreferences sp = getSharedPreferences("adCountInfo", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("dateNotiType", dateNotiType);
                editor.commit();
                UserManager.getInstance();
                UserManager.dateNotiType = dateNotiType;
                checkClear();
                iv_format_8.setImageResource(R.drawable.check_on_svg);
                iv_format_8.setColorFilter(color9);
                CommonUtil.showToast(DateFormatSettingActivity.this, getString(R.string.save_success), Toast.LENGTH_SHORT);
                if(m_app!=null) {
                    m_app.isDateNotiUpdate = true;
                }
                widgetUpdate();
            }
        });

        // Same sequence, storing dateNotiType 9.
        ll_format_9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dateNotiType = 9;
                SharedPreferences sp = getSharedPreferences("adCountInfo", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("dateNotiType", dateNotiType);
                editor.commit();
                UserManager.getInstance();
                UserManager.dateNotiType = dateNotiType;
                checkClear();
                iv_format_9.setImageResource(R.drawable.check_on_svg);
                iv_format_9.setColorFilter(color9);
                CommonUtil.showToast(DateFormatSettingActivity.this, getString(R.string.save_success), Toast.LENGTH_SHORT);
                if(m_app!=null) {
                    m_app.isDateNotiUpdate = true;
                }
                widgetUpdate();
            }
        });

        // Same sequence, storing dateNotiType 10.
        ll_format_10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dateNotiType = 10;
                SharedPreferences sp = getSharedPreferences("adCountInfo", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("dateNotiType", dateNotiType);
                editor.commit();
                UserManager.getInstance();
                UserManager.dateNotiType = dateNotiType;
                checkClear();
                iv_format_10.setImageResource(R.drawable.check_on_svg);
                iv_format_10.setColorFilter(color9);
                CommonUtil.showToast(DateFormatSettingActivity.this, getString(R.string.save_success), Toast.LENGTH_SHORT);
                if(m_app!=null) {
                    m_app.isDateNotiUpdate = true;
                }
                widgetUpdate();
            }
        });

        // Same sequence, storing dateNotiType 11, the highest date style offered.
        ll_format_11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dateNotiType = 11;
                SharedPreferences sp = getSharedPreferences("adCountInfo", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("dateNotiType", dateNotiType);
                editor.commit();
                UserManager.getInstance();
                UserManager.dateNotiType = dateNotiType;
                checkClear();
                iv_format_11.setImageResource(R.drawable.check_on_svg);
                iv_format_11.setColorFilter(color9);
                CommonUtil.showToast(DateFormatSettingActivity.this, getString(R.string.save_success), Toast.LENGTH_SHORT);
                if(m_app!=null) {
                    m_app.isDateNotiUpdate = true;
                }
                widgetUpdate();
            }
        });
    }

    /** 위젯 업데이트 호출 */
    private void widgetUpdate() {
        // 위젯 업데이트 호출
        try {
            // The explicit intent targets one provider class. It carries ACTION_APPWIDGET_UPDATE
            // and the provider's widget ids, the same action and extra that the system's own
            // widget update uses, so the provider redraws with the new format.
            Intent widgetIntent1 = new Intent(this, WidgetProvider.class);
            // Without this action the provider would receive a broadcast that it does not treat as
            // an update request.
            widgetIntent1.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            // Asks AppWidgetManager for the ids of this provider's widgets currently on the home
            // screen. If none are placed, the array is empty and the broadcast is still sent.
            int ids1[] = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProvider.class));
            // Passing the ids limits the update to this provider's existing widgets.
            widgetIntent1.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids1);
            // The broadcast is delivered asynchronously, so the widgets redraw after this method
            // returns rather than during the click.
            sendBroadcast(widgetIntent1);
        }catch (Exception e){}
        // Each provider has its own try block, so an exception for one provider does not stop the
        // update broadcast for the ones after it.
        try {
            Intent widgetIntent3 = new Intent(this, WidgetProviderLine.class);
            widgetIntent3.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int ids2[] = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderLine.class));
            widgetIntent3.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids2);
            sendBroadcast(widgetIntent3);
        }catch (Exception e){}
        // Same update broadcast, for WidgetTodayProvider.
        try {
            Intent widgetIntent5 = new Intent(this, WidgetTodayProvider.class);
            widgetIntent5.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int ids5[] = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetTodayProvider.class));
            widgetIntent5.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids5);
            sendBroadcast(widgetIntent5);
        }catch (Exception e){}
        // Same update broadcast, for WidgetMemoProvider.
        try {
            Intent widgetIntent6 = new Intent(this, WidgetMemoProvider.class);
            widgetIntent6.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int ids6[] = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetMemoProvider.class));
            widgetIntent6.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids6);
            sendBroadcast(widgetIntent6);
        }catch (Exception e){}
        // Same update broadcast, for WidgetDdayProvider.
        try {
            Intent widgetIntent7 = new Intent(this, WidgetDdayProvider.class);
            widgetIntent7.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int ids7[] = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetDdayProvider.class));
            widgetIntent7.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids7);
            sendBroadcast(widgetIntent7);
        }catch (Exception e){}
        // Same update broadcast, for WidgetProviderWeekLine.
        try {
            Intent widgetIntent8 = new Intent(this, WidgetProviderWeekLine.class);
            widgetIntent8.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int ids8[] = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderWeekLine.class));
            widgetIntent8.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids8);
            sendBroadcast(widgetIntent8);
        }catch (Exception e){}
        // Same update broadcast, for WidgetLedgerProvider.
        try {
            Intent widgetIntent9 = new Intent(this, WidgetLedgerProvider.class);
            widgetIntent9.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int ids9[] = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetLedgerProvider.class));
            widgetIntent9.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids9);
            sendBroadcast(widgetIntent9);
        }catch (Exception e){}
        // The eighth and last provider refreshed. A new widget type would need its own block here
        // to follow format changes.
        try {
            Intent widgetIntent10 = new Intent(this, WidgetProviderTwoWeeksLine.class);
            widgetIntent10.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int ids10[] = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderTwoWeeksLine.class));
            widgetIntent10.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids10);
            sendBroadcast(widgetIntent10);
        }catch (Exception e){}
    }
}
