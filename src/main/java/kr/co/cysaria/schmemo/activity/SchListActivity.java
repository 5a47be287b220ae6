/*
 * Shows the schedule items filed under one tag and lets the user switch tag, change the sort
 * order, toggle done checks and move selected rows to another tag, refreshing home screen widgets
 * after changes. onCreate reads the tag from the intent, binds views, applies the theme, registers
 * result launchers and listeners, then calls getSchData, which queries SQLiteProc with the
 * comma-separated tagIdxArr and sortQuery and hands the rows to SchListAdapter. Actions inside
 * rows arrive as messages on mHandler, which opens a detail screen or toggles the done check; in
 * group-filter mode one row can stand for several dated items, so a dialog asks which one is
 * meant. The fields tagIdx, tagIdxArr, isAll, sort, isFilterGroup and isSelectMode are shared
 * state read on every reload. The two result launchers must be registered in onCreate before any
 * tag screen is opened from here.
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
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.WidgetDdayProvider;
import kr.co.cysaria.schmemo.WidgetMemoProvider;
import kr.co.cysaria.schmemo.WidgetProvider;
import kr.co.cysaria.schmemo.WidgetProviderLine;
import kr.co.cysaria.schmemo.WidgetProviderTwoWeeksLine;
import kr.co.cysaria.schmemo.WidgetProviderWeekLine;
import kr.co.cysaria.schmemo.WidgetTodayProvider;
import kr.co.cysaria.schmemo.adapter.SchFilterDateAdapter;
import kr.co.cysaria.schmemo.adapter.SchListAdapter;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.TagItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.FastscrollListView;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectOptionDialog;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Activity built on BaseActivity; the edit bar ll_edit and select mode let the user mark several
 * rows and retag them in one step through the tag picker.
 */
public class SchListActivity extends BaseActivity {
    /**
     * Application object whose flags carry reload notices between screens: onResume consumes
     * schDateUpdate and memoReload, and this class raises mainReload after a check toggle or a
     * retag.
     */
    private SchMemoApplication m_app;

    private RelativeLayout rl_back = null;
    private FastscrollListView lv_info = null;
    private TextView tv_title, tv_empty = null;
    private RelativeLayout rl_sort = null;
    /**
     * Twenty-one fixed tag slots in the filter bar; setTagInfo fills them in list order from
     * tagMainArr, and each slot's view tag holds the tag idx that its click handler reads back.
     */
    private LinearLayout ll_tag1, ll_tag2, ll_tag3, ll_tag4, ll_tag5, ll_tag6, ll_tag7, ll_tag8, ll_tag9, ll_tag10, ll_tag11,
            ll_tag12, ll_tag13, ll_tag14, ll_tag15, ll_tag16, ll_tag17, ll_tag18, ll_tag19, ll_tag20, ll_tag21 = null;
    private LinearLayout ll_title, ll_root = null;
    private ImageView iv_tag1, iv_tag2, iv_tag3, iv_tag4, iv_tag5, iv_tag6, iv_tag7, iv_tag8, iv_tag9, iv_tag10, iv_tag11,
            iv_tag12, iv_tag13, iv_tag14, iv_tag15, iv_tag16, iv_tag17, iv_tag18, iv_tag19, iv_tag20, iv_tag21 = null;
    private TextView tv_tag1, tv_tag2, tv_tag3, tv_tag4, tv_tag5, tv_tag6, tv_tag7, tv_tag8, tv_tag9, tv_tag10, tv_tag11, tv_tag12,
            tv_tag13, tv_tag14, tv_tag15, tv_tag16, tv_tag17, tv_tag18, tv_tag19, tv_tag20, tv_tag21 = null;
    private RelativeLayout rl_tag1, rl_tag2, rl_tag3, rl_tag4, rl_tag5, rl_tag6, rl_tag7, rl_tag8, rl_tag9, rl_tag10, rl_tag11,
            rl_tag12, rl_tag13, rl_tag14, rl_tag15, rl_tag16, rl_tag17, rl_tag18, rl_tag19, rl_tag20, rl_tag21 = null;

    private AlertDialog ad = null;

    private SQLiteProc sqliteProc = null;
    private ImageView iv_back, iv_sort, iv_edit, iv_edit_close;
    private SchListAdapter listAdapter = null;
    /**
     * Rows currently shown; getSchData points this field at each new query result, so the adapter
     * is handed the new list through setCalendarItemArr after every reload, and the click listener
     * reads the field at tap time.
     */
    private ArrayList<CalendarItem> calendarItemArr = new ArrayList<>();

    /**
     * Tag whose schedules are listed, taken from the "idx" extra or from a later tag pick; it is 0
     * when the extra is absent.
     */
    private int tagIdx = 0;
    /**
     * Comma-separated tag ids passed to the list queries: only tagIdx, or tagIdx followed by its
     * child tags when isAll is set. Example: tag 5 with children 8 and 9 gives "5,8,9".
     */
    private String tagIdxArr = "";
    /**
     * Result of CommonUtil.paymentCheck, refreshed in paymentCheck and onResume; it decides
     * whether the AdView lifecycle calls run at all.
     */
    private boolean isPayment = false;
    /**
     * Sort key chosen in the sort dialog, one of "DESC", "ASC" or "WORD"; getSchData turns it into
     * sortQuery before each query.
     */
    private String sort = "DESC";
    /**
     * ORDER BY clause handed to SQLiteProc with the tag ids; a sort value other than the three
     * known keys leaves the previous clause in place.
     */
    private String sortQuery = "ORDER BY start_date DESC";
    /**
     * True when the listing covers the tag and all its child tags; it also switches off the
     * single-tag row recoloring in getSchData.
     */
    private boolean isAll = false;
    /**
     * Tags offered in the filter bar, replaced by getMainTagInfo and read by setTagInfo.
     */
    private ArrayList<TagItem> tagMainArr = new ArrayList<>();
    private LinearLayout ll_edit = null;
    private RelativeLayout rl_edit_close = null;
    private RelativeLayout rl_edit = null;
    private TextView tv_tag_change_btn = null;
    private TextView tv_tag_change = null;
    private RelativeLayout rl_root = null;

    /**
     * Theme values copied from UserManager by setFontStyle; bgColor and textColor also style the
     * date picker dialogs, and isDarkMode selects the tag slot drawable in setTagColor.
     */
    private int bgColor, isDarkMode, textColor, alertDialogColor = 0;
    /**
     * Read once in onCreate from the "filterOption" preferences. When true, a row stands for a
     * schedule group keyed by schIdx rather than one dated item, which changes the query, the row
     * colors, the open and check actions, and how a retag is written.
     */
    private boolean isFilterGroup = false;
    /**
     * True while the edit bar is shown; while it holds, the back key closes the bar instead of
     * finishing the activity.
     */
    private boolean isEditShow = false;
    private boolean isEditShowAct = false;
    /**
     * Passed to the adapter on each refresh; it turns on only when the edit bar's slide-in ends
     * and turns off as soon as editClose runs.
     */
    private boolean isSelectMode = false;

    /**
     * AdMob banner view used only in ad mode 1; rl_ad wraps it and rl_daum_ad is the second ad
     * container that setAds and paymentCheck hide.
     */
    private AdView adview = null;
    private RelativeLayout rl_ad, rl_daum_ad = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before the findViewById calls below, otherwise each lookup would
        // find no view.
        setContentView(R.layout.activity_sch_list);

        m_app = (SchMemoApplication) getApplication();

        // Read the intent parameters
        Intent intent = getIntent();
        // Missing extras fall back to tag 0 and a listing of that tag alone.
        tagIdx = intent.getIntExtra("idx", 0);
        isAll = intent.getBooleanExtra("isAll", false);
        // The id list starts with the tag itself; child ids are appended further down when isAll
        // is set.
        tagIdxArr = tagIdx + "";

        sqliteProc = new SQLiteProc(this);

        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        lv_info = (FastscrollListView) findViewById(R.id.lv_info);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_empty = (TextView) findViewById(R.id.tv_empty);

        rl_sort = (RelativeLayout) findViewById(R.id.rl_sort);

        ll_tag1 = (LinearLayout) findViewById(R.id.ll_tag1);
        ll_tag2 = (LinearLayout) findViewById(R.id.ll_tag2);
        ll_tag3 = (LinearLayout) findViewById(R.id.ll_tag3);
        ll_tag4 = (LinearLayout) findViewById(R.id.ll_tag4);
        ll_tag5 = (LinearLayout) findViewById(R.id.ll_tag5);
        ll_tag6 = (LinearLayout) findViewById(R.id.ll_tag6);
        ll_tag7 = (LinearLayout) findViewById(R.id.ll_tag7);
        ll_tag8 = (LinearLayout) findViewById(R.id.ll_tag8);
        ll_tag9 = (LinearLayout) findViewById(R.id.ll_tag9);
        ll_tag10 = (LinearLayout) findViewById(R.id.ll_tag10);
        ll_tag11 = (LinearLayout) findViewById(R.id.ll_tag11);
        ll_tag12 = (LinearLayout) findViewById(R.id.ll_tag12);
        ll_tag13 = (LinearLayout) findViewById(R.id.ll_tag13);
        ll_tag14 = (LinearLayout) findViewById(R.id.ll_tag14);
        ll_tag15 = (LinearLayout) findViewById(R.id.ll_tag15);
        ll_tag16 = (LinearLayout) findViewById(R.id.ll_tag16);
        ll_tag17 = (LinearLayout) findViewById(R.id.ll_tag17);
        ll_tag18 = (LinearLayout) findViewById(R.id.ll_tag18);
        ll_tag19 = (LinearLayout) findViewById(R.id.ll_tag19);
        ll_tag20 = (LinearLayout) findViewById(R.id.ll_tag20);
        ll_tag21 = (LinearLayout) findViewById(R.id.ll_tag21);
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        ll_root = (LinearLayout) findViewById(R.id.ll_root);

        iv_tag1 = (ImageView) findViewById(R.id.iv_tag1);
        tv_tag1 = (TextView) findViewById(R.id.tv_tag1);
        iv_tag2 = (ImageView) findViewById(R.id.iv_tag2);
        tv_tag2 = (TextView) findViewById(R.id.tv_tag2);
        iv_tag3 = (ImageView) findViewById(R.id.iv_tag3);
        tv_tag3 = (TextView) findViewById(R.id.tv_tag3);
        iv_tag4 = (ImageView) findViewById(R.id.iv_tag4);
        tv_tag4 = (TextView) findViewById(R.id.tv_tag4);
        iv_tag5 = (ImageView) findViewById(R.id.iv_tag5);
        tv_tag5 = (TextView) findViewById(R.id.tv_tag5);
        iv_tag6 = (ImageView) findViewById(R.id.iv_tag6);
        tv_tag6 = (TextView) findViewById(R.id.tv_tag6);
        iv_tag7 = (ImageView) findViewById(R.id.iv_tag7);
        tv_tag7 = (TextView) findViewById(R.id.tv_tag7);
        iv_tag8 = (ImageView) findViewById(R.id.iv_tag8);
        tv_tag8 = (TextView) findViewById(R.id.tv_tag8);
        iv_tag9 = (ImageView) findViewById(R.id.iv_tag9);
        tv_tag9 = (TextView) findViewById(R.id.tv_tag9);
        iv_tag10 = (ImageView) findViewById(R.id.iv_tag10);
        tv_tag10 = (TextView) findViewById(R.id.tv_tag10);
        iv_tag11 = (ImageView) findViewById(R.id.iv_tag11);
        tv_tag11 = (TextView) findViewById(R.id.tv_tag11);
        iv_tag12 = (ImageView) findViewById(R.id.iv_tag12);
        tv_tag12 = (TextView) findViewById(R.id.tv_tag12);
        iv_tag13 = (ImageView) findViewById(R.id.iv_tag13);
        tv_tag13 = (TextView) findViewById(R.id.tv_tag13);
        iv_tag14 = (ImageView) findViewById(R.id.iv_tag14);
        tv_tag14 = (TextView) findViewById(R.id.tv_tag14);
        iv_tag15 = (ImageView) findViewById(R.id.iv_tag15);
        tv_tag15 = (TextView) findViewById(R.id.tv_tag15);
        iv_tag16 = (ImageView) findViewById(R.id.iv_tag16);
        tv_tag16 = (TextView) findViewById(R.id.tv_tag16);
        iv_tag17 = (ImageView) findViewById(R.id.iv_tag17);
        tv_tag17 = (TextView) findViewById(R.id.tv_tag17);
        iv_tag18 = (ImageView) findViewById(R.id.iv_tag18);
        tv_tag18 = (TextView) findViewById(R.id.tv_tag18);
        iv_tag19 = (ImageView) findViewById(R.id.iv_tag19);
        tv_tag19 = (TextView) findViewById(R.id.tv_tag19);
        iv_tag20 = (ImageView) findViewById(R.id.iv_tag20);
        tv_tag20 = (TextView) findViewById(R.id.tv_tag20);
        iv_tag21 = (ImageView) findViewById(R.id.iv_tag21);
        tv_tag21 = (TextView) findViewById(R.id.tv_tag21);

        rl_tag1 = (RelativeLayout) findViewById(R.id.rl_tag1);
        rl_tag2 = (RelativeLayout) findViewById(R.id.rl_tag2);
        rl_tag3 = (RelativeLayout) findViewById(R.id.rl_tag3);
        rl_tag4 = (RelativeLayout) findViewById(R.id.rl_tag4);
        rl_tag5 = (RelativeLayout) findViewById(R.id.rl_tag5);
        rl_tag6 = (RelativeLayout) findViewById(R.id.rl_tag6);
        rl_tag7 = (RelativeLayout) findViewById(R.id.rl_tag7);
        rl_tag8 = (RelativeLayout) findViewById(R.id.rl_tag8);
        rl_tag9 = (RelativeLayout) findViewById(R.id.rl_tag9);
        rl_tag10 = (RelativeLayout) findViewById(R.id.rl_tag10);
        rl_tag11 = (RelativeLayout) findViewById(R.id.rl_tag11);
        rl_tag12 = (RelativeLayout) findViewById(R.id.rl_tag12);
        rl_tag13 = (RelativeLayout) findViewById(R.id.rl_tag13);
        rl_tag14 = (RelativeLayout) findViewById(R.id.rl_tag14);
        rl_tag15 = (RelativeLayout) findViewById(R.id.rl_tag15);
        rl_tag16 = (RelativeLayout) findViewById(R.id.rl_tag16);
        rl_tag17 = (RelativeLayout) findViewById(R.id.rl_tag17);
        rl_tag18 = (RelativeLayout) findViewById(R.id.rl_tag18);
        rl_tag19 = (RelativeLayout) findViewById(R.id.rl_tag19);
        rl_tag20 = (RelativeLayout) findViewById(R.id.rl_tag20);
        rl_tag21 = (RelativeLayout) findViewById(R.id.rl_tag21);

        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_sort = (ImageView) findViewById(R.id.iv_sort);
        ll_edit = (LinearLayout) findViewById(R.id.ll_edit);
        rl_edit_close = (RelativeLayout) findViewById(R.id.rl_edit_close);
        iv_edit_close = (ImageView) findViewById(R.id.iv_edit_close);
        rl_edit = (RelativeLayout) findViewById(R.id.rl_edit);
        iv_edit = (ImageView) findViewById(R.id.iv_edit);
        tv_tag_change_btn = (TextView) findViewById(R.id.tv_tag_change_btn);
        tv_tag_change = (TextView) findViewById(R.id.tv_tag_change);
        rl_root = (RelativeLayout) findViewById(R.id.rl_root);

        rl_ad = (RelativeLayout) findViewById(R.id.rl_ad);
        adview = (AdView) findViewById(R.id.adview);
        rl_daum_ad = (RelativeLayout) findViewById(R.id.rl_daum_ad);

        // Keep content clear of the status and navigation bars
        InsetUtil.applySystemBarsPadding(rl_root);

        // The list is emptied before the adapter is built so the adapter starts with no rows;
        // getSchData fills it at the end of onCreate.
        calendarItemArr.clear();
        // List setup
        listAdapter = new SchListAdapter(this, calendarItemArr, mHandler);
        lv_info.setAdapter(listAdapter);
        // Plain row taps go to itemClickListener; detail and check actions started from controls
        // inside a row come through mHandler instead.
        lv_info.setOnItemClickListener(itemClickListener);

        // Show the tag name as the title
        String tagName = sqliteProc.getTagName(tagIdx);
        tv_title.setText(CommonUtil.nvl(tagName));

        // Fonts and colors
        setFontStyle();
        // ActivityResultLauncher setup
        setResultLauncher();
        // Event listeners
        setOnClickEvent();

        // Runs after setFontStyle so isDarkMode is already loaded when setTagColor picks each
        // slot's drawable; setResultLauncher, called just above, must also come before any slot
        // tap can launch the tag picker.
        getMainTagInfo();

        // With isAll, every child tag id is appended after the parent. tagIdxArr already holds the
        // parent id at this point, so each child is preceded by a comma; tag 5 with children 8 and
        // 9 becomes "5,8,9". No children leaves just "5".
        if (isAll) {
            // Include all child tags
            ArrayList<TagItem> tagItemArr = sqliteProc.getTagInfo(tagIdx, 2);
            for (int i = 0; i < tagItemArr.size(); i++) {
                if (!CommonUtil.nvl(tagIdxArr).equals("")) {
                    tagIdxArr += ",";
                }
                tagIdxArr += tagItemArr.get(i).idx;
            }
        }

        // Read the filter option
        SharedPreferences pref = getSharedPreferences("filterOption", MODE_PRIVATE);
        // Must be read before getSchData, because it chooses between the grouped and plain queries
        // and controls the row recoloring.
        isFilterGroup = pref.getBoolean("isFilterGroup", false);

        // First load without the delayed jump to the top that user-driven reloads request.
        getSchData(false);

        // Payment check
        paymentCheck();
    }


    /**
     * Applies fonts, reads theme colors from UserManager and paints the screen. bgColor,
     * textColor, isDarkMode and alertDialogColor go into fields because dialogs and setTagColor
     * use them later; the other colors are read into locals, and only color2, color8 and color9
     * are applied here.
     */
    private void setFontStyle() {
        CommonUtil.setFontTypeBold(this, tv_title, 16);
        CommonUtil.setFontType(this, tv_empty, 15);
        CommonUtil.setFontType(this, tv_tag1, 14);
        CommonUtil.setFontType(this, tv_tag2, 14);
        CommonUtil.setFontType(this, tv_tag3, 14);
        CommonUtil.setFontType(this, tv_tag4, 14);
        CommonUtil.setFontType(this, tv_tag5, 14);
        CommonUtil.setFontType(this, tv_tag6, 14);
        CommonUtil.setFontType(this, tv_tag7, 14);
        CommonUtil.setFontType(this, tv_tag8, 14);
        CommonUtil.setFontType(this, tv_tag9, 14);
        CommonUtil.setFontType(this, tv_tag10, 14);
        CommonUtil.setFontType(this, tv_tag11, 14);
        CommonUtil.setFontType(this, tv_tag12, 14);
        CommonUtil.setFontType(this, tv_tag13, 14);
        CommonUtil.setFontType(this, tv_tag14, 14);
        CommonUtil.setFontType(this, tv_tag15, 14);
        CommonUtil.setFontType(this, tv_tag16, 14);
        CommonUtil.setFontType(this, tv_tag17, 14);
        CommonUtil.setFontType(this, tv_tag18, 14);
        CommonUtil.setFontType(this, tv_tag19, 14);
        CommonUtil.setFontType(this, tv_tag20, 14);
        CommonUtil.setFontType(this, tv_tag21, 14);
        CommonUtil.setFontTypeBold(this, tv_tag_change_btn, 14);
        CommonUtil.setFontType(this, tv_tag_change, 14);

        // Theme colors
        isDarkMode = UserManager.getInstance().isDarkMode;
        int iconType = UserManager.getInstance().iconType;
        bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        int pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        int disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        alertDialogColor = UserManager.getInstance().alertDialogColor;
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
        int lineColor = UserManager.getInstance().lineColor;
        int nextBgColor = UserManager.getInstance().nextBgColor;

        // Status bar color and icon appearance
        try {
            // The status bar takes bgColor; FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for
            // setStatusBarColor to take effect. Any exception in this block is swallowed so setup
            // continues with the views below.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);

            // API 23 and above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // API 30 and above
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowInsetsController windowInsetsController = getWindow().getDecorView().getWindowInsetsController();
                    // statusTextColor 0 sets APPEARANCE_LIGHT_STATUS_BARS, which gives dark icons
                    // for a light bar; any other value clears that flag for light icons. API 30
                    // and up use WindowInsetsController, API 23 to 29 the older flag, and below 23
                    // the icons are left as they are.
                    if (statusTextColor == 0) {
                        // Dark status bar icons
                        windowInsetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    } else {
                        // Light status bar icons
                        windowInsetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                } else {
                    // setSystemUiVisibility replaces the whole flag word, so passing 0 clears
                    // every other UI flag on the decor view as well, not only the light status bar
                    // flag.
                    if (statusTextColor == 0) {
                        // Dark status bar icons
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        // Light status bar icons
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }
        } catch (Exception e) {

        }

        // Backgrounds and text colors come from the theme values loaded above; ll_edit also takes
        // bgColor so the slid-in edit bar matches the screen.
        ll_root.setBackgroundColor(bgColor);
        rl_root.setBackgroundColor(bgColor);
        ll_edit.setBackgroundColor(bgColor);
        tv_title.setTextColor(textColor);
        tv_tag1.setTextColor(textColor);
        tv_tag2.setTextColor(textColor);
        tv_tag3.setTextColor(textColor);
        tv_tag4.setTextColor(textColor);
        tv_tag5.setTextColor(textColor);
        tv_tag6.setTextColor(textColor);
        tv_tag7.setTextColor(textColor);
        tv_tag8.setTextColor(textColor);
        tv_tag9.setTextColor(textColor);
        tv_tag10.setTextColor(textColor);
        tv_tag11.setTextColor(textColor);
        tv_tag12.setTextColor(textColor);
        tv_tag13.setTextColor(textColor);
        tv_tag14.setTextColor(textColor);
        tv_tag15.setTextColor(textColor);
        tv_tag16.setTextColor(textColor);
        tv_tag17.setTextColor(textColor);
        tv_tag18.setTextColor(textColor);
        tv_tag19.setTextColor(textColor);
        tv_tag20.setTextColor(textColor);
        tv_tag21.setTextColor(textColor);
        tv_empty.setTextColor(textColor);
        tv_tag_change_btn.setTextColor(textColor);
        tv_tag_change.setTextColor(textColor);

        // The toolbar and edit bar icons are tinted with color9 through a color filter, leaving
        // the drawables themselves unchanged.
        iv_back.setColorFilter(color9);
        iv_sort.setColorFilter(color9);
        iv_edit_close.setColorFilter(color9);
        iv_edit.setColorFilter(color9);

        // The title bar uses color2, which is separate from the screen background bgColor.
        ll_title.setBackgroundColor(color2);

        try {
            // The button background must be a GradientDrawable for its fill to be recolored while
            // keeping its shape; another drawable type throws ClassCastException, which is caught
            // and leaves the layout's own fill.
            GradientDrawable drawable = (GradientDrawable) tv_tag_change_btn.getBackground();
            drawable.setColor(color8);
        } catch (Exception e) {

        }
    }

    /**
     * Paid users get both ad containers hidden. Unpaid users in ad mode 1 get the AdView loaded
     * through setAds; mode 2 and any other value change nothing here, so rl_ad and rl_daum_ad keep
     * their layout visibility.
     */
    private void paymentCheck() {
        isPayment = CommonUtil.paymentCheck(this);
        if (isPayment) {
            // Paid: hide ads
            rl_ad.setVisibility(View.GONE);
            rl_daum_ad.setVisibility(View.GONE);
        } else {
            if (UserManager.getInstance().ad == 1) {
                // Show ads
                setAds();
            } else if (UserManager.getInstance().ad == 2) {

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Payment is checked again on each resume so a purchase made on another screen hides the
        // ads at once; an unpaid result does not load ads here, since setAds runs only from
        // paymentCheck.
        isPayment = CommonUtil.paymentCheck(this);
        if (isPayment) {
            // Paid: hide ads
            rl_ad.setVisibility(View.GONE);
            rl_daum_ad.setVisibility(View.GONE);
        }

        if (m_app != null) {
            // Each flag is cleared before its reload so every notice causes one reload; if both
            // flags are set, getSchData runs twice in a row.
            if (m_app.schDateUpdate) {
                m_app.schDateUpdate = false;
                getSchData(false);
            }

            if (m_app.memoReload) {
                m_app.memoReload = false;
                getSchData(false);
            }
        }

        // The AdView is resumed only for unpaid users in ad mode 1; the early return on a null
        // view ends onResume, and no step follows it.
        if (!isPayment) {
            try {
                if (UserManager.getInstance().ad == 1) {
                    if (adview == null) return;
                    adview.resume();
                } else if (UserManager.getInstance().ad == 2) {

                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            // Widgets are refreshed on pause only while isEditShowAct is true; any exception is
            // ignored so the ad pause below still runs.
            if (isEditShowAct) {
                widgetUpdate();
            }
        } catch (Exception e) {

        }

        // Pauses the AdView only for unpaid users in ad mode 1; mode 2 has no pause step here.
        if (!isPayment) {
            try {
                if (UserManager.getInstance().ad == 1) {
                    if (adview == null) return;
                    adview.pause();
                } else if (UserManager.getInstance().ad == 2) {

                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The AdView is destroyed after super.onDestroy, only when isPayment is false and ad mode
        // is 1; isPayment here is the value last set by paymentCheck or onResume.
        if (!isPayment) {
            try {
                if (UserManager.getInstance().ad == 1) {
                    if (adview == null) return;
                    adview.destroy();
                } else if (UserManager.getInstance().ad == 2) {

                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Shows the AdMob container, hides the other ad container and requests one banner. The
     * listener only logs the error code when loading fails, and an exception while building or
     * loading the request is swallowed, which leaves rl_ad visible with no ad in it.
     */
    private void setAds() {
        rl_ad.setVisibility(View.VISIBLE);
        rl_daum_ad.setVisibility(View.GONE);

        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            adview.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError errorCode) {
                    Log.d("myLog", "onAdFailedToLoad :: errorCode = " + errorCode.getCode());
                }
            });

            adview.loadAd(adRequest);
        } catch (Exception e) {
        }
    }

    /**
     * Loads the tags for the filter bar with getTagInfoFilter and the arguments shown, then
     * refills the slots; tagMainArr is replaced, not merged, so slots never hold tags from an
     * earlier load.
     */
    private void getMainTagInfo() {
        tagMainArr = sqliteProc.getTagInfoFilter(-1, 1, "SCH");
        setTagInfo();
    }

    /**
     * Rebuilds the list from the database: maps sort to sortQuery, queries by tagIdxArr in grouped
     * or plain form, recolors grouped rows, passes the result to the adapter, refreshes the title
     * and switches between list and empty message. isScroll true asks for a jump back to the first
     * row, used after a tag or sort change.
     */
    private void getSchData(boolean isScroll) {
        // Empties the current list object, which the adapter may still hold, before the field is
        // pointed at the new query result below.
        calendarItemArr.clear();

        // Example: sort "WORD" yields "ORDER BY title, start_date ASC", so rows sort by title and
        // rows with the same title by start date; "DESC" shows the latest start dates first.
        if (CommonUtil.nvl(sort).equals("DESC")) {
            sortQuery = "ORDER BY start_date DESC";
        } else if (CommonUtil.nvl(sort).equals("ASC")) {
            sortQuery = "ORDER BY start_date ASC";
        } else if (CommonUtil.nvl(sort).equals("WORD")) {
            sortQuery = "ORDER BY title, start_date ASC";
        }

        // Grouped mode uses the group query, where one row stands for a whole schedule; plain mode
        // lists each dated item on its own row.
        if (isFilterGroup) {
            calendarItemArr = sqliteProc.getSchTagGroupList(tagIdxArr, sortQuery);
        } else {
            calendarItemArr = sqliteProc.getSchTagList(tagIdxArr, sortQuery);
        }

        try {
            // Only for a single-tag listing in group mode: each row whose tagIdx differs from the
            // shown tag takes the color of the first row that has that tag. Example: tagIdx 5 with
            // rows tagged 5 (color A) and 7 (color B) shows both in A; if no row has tag 5, the
            // other rows get an empty color string. Errors are ignored and leave the colors from
            // the query.
            if (isFilterGroup && !isAll) {
                // Give grouped items the color of the selected tag
                String getTagColor = "";
                for (int i = 0; i < calendarItemArr.size(); i++) {
                    if (tagIdx == calendarItemArr.get(i).tagIdx) {
                        getTagColor = CommonUtil.nvl(calendarItemArr.get(i).tagColor);
                        break;
                    }
                }

                for (int i = 0; i < calendarItemArr.size(); i++) {
                    if (tagIdx != calendarItemArr.get(i).tagIdx) {
                        calendarItemArr.get(i).tagColor = getTagColor;
                    }
                }
            }
        } catch (Exception e) {

        }

        // The adapter gets the new list object and the current select mode on each reload, since
        // calendarItemArr no longer points to the list it held before.
        listAdapter.setCalendarItemArr(calendarItemArr, isSelectMode);
        listAdapter.notifyDataSetChanged();

        // The title is read again because a tag pick may have changed tagIdx since onCreate.
        String tagName = sqliteProc.getTagName(tagIdx);
        tv_title.setText(CommonUtil.nvl(tagName));

        if (isScroll) {
            // Scroll back to the top
            try {
                // The jump to row 0 is posted 50 ms later on mHandler, so it runs after this
                // method returns and the list has been told of the new data; a failure to post is
                // ignored.
                mHandler.postDelayed(new Runnable() {
                    public void run() {
                        lv_info.setSelection(0);
                    }
                }, 50);
            } catch (Exception e) {

            }
        }

        // Zero rows shows tv_empty and hides the list; one or more rows hides the message and
        // shows the list again.
        if (calendarItemArr.size() == 0) {
            tv_empty.setVisibility(View.VISIBLE);
            lv_info.setVisibility(View.GONE);
        } else {
            tv_empty.setVisibility(View.GONE);
            lv_info.setVisibility(View.VISIBLE);
        }
    }


    // List item click
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            // A plain row tap opens MemoDetailActivity for the row's idx, reading calendarItemArr
            // at tap time so it sees the latest reload. With CLEAR_TOP and SINGLE_TOP, if that
            // screen is already in the task the screens above it are cleared and it receives the
            // intent instead of a new copy being started.
            Intent intent = new Intent(SchListActivity.this, MemoDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("idx", calendarItemArr.get(position).idx);
            startActivity(intent);
        }
    };

    /**
     * Main-thread handler given to SchListAdapter and SchFilterDateAdapter. msg.what picks the
     * action, msg.arg1 is the row position in calendarItemArr, and arg2 carries the selection flag
     * for code 2022; other codes fall through the switch with no effect.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int nPos = 0;
            int checkYn = 0;

            switch (msg.what) {
                case 2000:
                    // 2000 : open the schedule detail
                    nPos = msg.arg1;
                    // In group mode the row stands for a group: its dated items are fetched by
                    // schIdx, and the count decides between opening one directly and asking which
                    // date.
                    if (isFilterGroup) {
                        CalendarItem calendarItem = calendarItemArr.get(nPos);
                        if (calendarItem != null) {
                            ArrayList<CalendarItem> getCalendarItemArr = sqliteProc.getSchSearchGroupItem(calendarItem.schIdx);

                            // Exactly one item opens at once; zero or several items go to the
                            // picker dialog, so an empty result shows a dialog with no rows.
                            if (getCalendarItemArr.size() == 1) {
                                // Single item: open it directly
                                if (getCalendarItemArr.get(0).memoIdx > 0) {
                                    // An item with a linked memo (memoIdx greater than 0) opens
                                    // the full detail screen with these extras; any other item
                                    // opens the pop-up detail with a fast fade.
                                    Intent intent = new Intent(SchListActivity.this, SchMemoDetailActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    intent.putExtra("idx", getCalendarItemArr.get(0).idx);
                                    intent.putExtra("isNoti", false);
                                    intent.putExtra("stackClear", false);
                                    intent.putExtra("date", "");
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(SchListActivity.this, SchMemoDetailPopActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    intent.putExtra("idx", getCalendarItemArr.get(0).idx);
                                    startActivity(intent);
                                    // overridePendingTransition must follow startActivity to
                                    // replace the default animation for this launch.
                                    overridePendingTransition(R.anim.fade_in_fast, R.anim.fade_out_fast);
                                }
                            } else {
                                // Several items: let the user pick a date
                                try {
                                    // The picker reuses the sch_filter_list_view layout and is
                                    // styled with bgColor and textColor, which setFontStyle set
                                    // during onCreate.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(SchListActivity.this, R.style.AppDialog);
                                    View dialogView = getLayoutInflater().inflate(R.layout.sch_filter_list_view, null);
                                    builder.setView(dialogView);

                                    final AlertDialog dialog = builder.create();

                                    // These locals shadow the activity's lv_info and ll_root;
                                    // inside this block the names refer to the dialog's own views.
                                    ListView lv_info = (ListView) dialogView.findViewById(R.id.lv_info);
                                    LinearLayout ll_body = (LinearLayout) dialogView.findViewById(R.id.ll_body);
                                    LinearLayout ll_top = (LinearLayout) dialogView.findViewById(R.id.ll_top);
                                    LinearLayout ll_bottom = (LinearLayout) dialogView.findViewById(R.id.ll_bottom);
                                    LinearLayout ll_root = (LinearLayout) dialogView.findViewById(R.id.ll_root);
                                    TextView tv_sch = (TextView) dialogView.findViewById(R.id.tv_sch);

                                    try {
                                        // Background color
                                        GradientDrawable drawable = (GradientDrawable) ll_body.getBackground();
                                        drawable.setColor(bgColor);
                                    } catch (Exception e) {

                                    }

                                    CommonUtil.setFontTypeBold(SchListActivity.this, tv_sch, 17);
                                    tv_sch.setTextColor(textColor);

                                    tv_sch.setText(CommonUtil.nvl(calendarItem.title));

                                    // Taps on the dimmed surround, the top strip and the bottom
                                    // strip each dismiss the dialog.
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

                                    // An empty listener makes the body clickable, so taps inside
                                    // the card stop there instead of passing up to ll_root and
                                    // dismissing the dialog.
                                    ll_body.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                        }
                                    });

                                    // Rows are drawn by SchFilterDateAdapter, which receives the
                                    // same mHandler, so messages it sends land in this switch as
                                    // well.
                                    lv_info.setAdapter(new SchFilterDateAdapter(SchListActivity.this, getCalendarItemArr, mHandler));
                                    lv_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                                            // The size check ignores positions past the end of the
                                            // list; the dialog is dismissed whether or not a
                                            // screen was opened.
                                            if (getCalendarItemArr.size() > position) {
                                                if (getCalendarItemArr.get(position).memoIdx > 0) {
                                                    Intent intent = new Intent(SchListActivity.this, SchMemoDetailActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                    intent.putExtra("idx", getCalendarItemArr.get(position).idx);
                                                    intent.putExtra("isNoti", false);
                                                    intent.putExtra("stackClear", false);
                                                    intent.putExtra("date", "");
                                                    startActivity(intent);
                                                } else {
                                                    Intent intent = new Intent(SchListActivity.this, SchMemoDetailPopActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                    intent.putExtra("idx", getCalendarItemArr.get(position).idx);
                                                    startActivity(intent);
                                                    overridePendingTransition(R.anim.fade_in_fast, R.anim.fade_out_fast);
                                                }
                                            }

                                            dialog.dismiss();
                                        }
                                    });

                                    // A transparent window background lets the layout's own
                                    // rounded body show through; a failure in these window
                                    // settings is ignored and the dialog is still shown.
                                    try {
                                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                                        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                                        params.windowAnimations = R.style.DialogAnimationStyle;
                                    } catch (Exception e) {

                                    }
                                    dialog.show();
                                } catch (Exception e) {

                                }
                            }
                        }
                    } else if (calendarItemArr.size() > nPos) {
                        // Plain mode opens the row's own item after the size check; memoIdx
                        // chooses the screen the same way as in the grouped case.
                        if (calendarItemArr.get(nPos).memoIdx > 0) {
                            Intent intent = new Intent(SchListActivity.this, SchMemoDetailActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("idx", calendarItemArr.get(nPos).idx);
                            intent.putExtra("isNoti", false);
                            intent.putExtra("stackClear", false);
                            intent.putExtra("date", "");
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(SchListActivity.this, SchMemoDetailPopActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("idx", calendarItemArr.get(nPos).idx);
                            startActivity(intent);
                            overridePendingTransition(R.anim.fade_in_fast, R.anim.fade_out_fast);
                        }
                    }

                    break;

                case 2001:
                    // 2001 : toggle the done check
                    nPos = msg.arg1;
                    // The tapped row's idx is saved first so the dialog callback, which runs
                    // later, can tell whether the date the user picks is the one this row shows.
                    int idxTmp = calendarItemArr.get(nPos).idx;

                    if (isFilterGroup) {
                        CalendarItem calendarItem = calendarItemArr.get(nPos);
                        if (calendarItem != null) {
                            ArrayList<CalendarItem> getCalendarItemArr = sqliteProc.getSchSearchGroupItem(calendarItem.schIdx);

                            // A group with exactly one item is toggled directly; otherwise the
                            // user picks which dated item to toggle from the dialog.
                            if (getCalendarItemArr.size() == 1) {
                                // Single item: toggle it directly
                                checkYn = 0;
                                // Toggle rule: 0 becomes 1 and any other value becomes 0, so 1
                                // gives 0 and 2 also gives 0.
                                if (calendarItemArr.get(nPos).checkYn == 0) {
                                    checkYn = 1;
                                } else {
                                    checkYn = 0;
                                }

                                // The database is written first, then the row mirrors the new
                                // value and the list redraws; widgets refresh last so they read
                                // the saved state.
                                sqliteProc.setSchCheck(calendarItemArr.get(nPos).idx, checkYn);
                                calendarItemArr.get(nPos).checkYn = checkYn;
                                listAdapter.setCalendarItemArr(calendarItemArr, isSelectMode);
                                listAdapter.notifyDataSetChanged();
                                widgetUpdate();
                            } else {
                                // Several items: let the user pick the date to toggle
                                try {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(SchListActivity.this, R.style.AppDialog);
                                    View dialogView = getLayoutInflater().inflate(R.layout.sch_filter_list_view, null);
                                    builder.setView(dialogView);

                                    final AlertDialog dialog = builder.create();

                                    ListView lv_info = (ListView) dialogView.findViewById(R.id.lv_info);
                                    LinearLayout ll_body = (LinearLayout) dialogView.findViewById(R.id.ll_body);
                                    LinearLayout ll_top = (LinearLayout) dialogView.findViewById(R.id.ll_top);
                                    LinearLayout ll_bottom = (LinearLayout) dialogView.findViewById(R.id.ll_bottom);
                                    LinearLayout ll_root = (LinearLayout) dialogView.findViewById(R.id.ll_root);
                                    TextView tv_sch = (TextView) dialogView.findViewById(R.id.tv_sch);

                                    try {
                                        // Background color
                                        GradientDrawable drawable = (GradientDrawable) ll_body.getBackground();
                                        drawable.setColor(bgColor);
                                    } catch (Exception e) {

                                    }

                                    CommonUtil.setFontTypeBold(SchListActivity.this, tv_sch, 17);
                                    tv_sch.setTextColor(textColor);

                                    tv_sch.setText(CommonUtil.nvl(calendarItem.title));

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

                                    ll_body.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                        }
                                    });

                                    lv_info.setAdapter(new SchFilterDateAdapter(SchListActivity.this, getCalendarItemArr, mHandler));
                                    lv_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                                            // The dialog toggles the chosen dated item by the same
                                            // 0-to-1 rule, based on that item's own checkYn rather
                                            // than the tapped row's.
                                            int checkYn = 0;
                                            if (getCalendarItemArr.get(position).checkYn == 0) {
                                                checkYn = 1;
                                            } else {
                                                checkYn = 0;
                                            }

                                            sqliteProc.setSchCheck(getCalendarItemArr.get(position).idx, checkYn);

                                            // A toast confirms the change, since the item picked
                                            // may not be the one the tapped row shows.
                                            CommonUtil.showToast(SchListActivity.this, getString(R.string.filter_group_check_msg), Toast.LENGTH_SHORT);

                                            // Update the list row if the toggled date is the one shown
                                            if (getCalendarItemArr.get(position).idx == idxTmp) {
                                                // Only when the picked item is the one the tapped
                                                // row shows does the row take the new value and
                                                // redraw; otherwise the list keeps its current
                                                // checkYn until the next reload.
                                                for (int i = 0; i < calendarItemArr.size(); i++) {
                                                    if(calendarItemArr.get(i).idx == idxTmp) {
                                                        calendarItemArr.get(i).checkYn = checkYn;
                                                        break;
                                                    }

                                                }

                                                listAdapter.setCalendarItemArr(calendarItemArr, isSelectMode);
                                                listAdapter.notifyDataSetChanged();
                                            }

                                            // Widgets refresh after every toggle made from the
                                            // dialog, whether or not the shown row changed.
                                            widgetUpdate();

                                            dialog.dismiss();
                                        }
                                    });

                                    try {
                                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                                        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                                        params.windowAnimations = R.style.DialogAnimationStyle;
                                    } catch (Exception e) {

                                    }
                                    dialog.show();
                                } catch (Exception e) {

                                }
                            }
                        } else {
                            checkYn = 0;
                            if (calendarItemArr.get(nPos).checkYn == 0) {
                                checkYn = 1;
                            } else {
                                checkYn = 0;
                            }

                            sqliteProc.setSchCheck(calendarItemArr.get(nPos).idx, checkYn);
                            calendarItemArr.get(nPos).checkYn = checkYn;
                            listAdapter.setCalendarItemArr(calendarItemArr, isSelectMode);
                            listAdapter.notifyDataSetChanged();
                            widgetUpdate();
                        }
                    } else {
                        // Plain mode toggles the row's own item directly, with the same write,
                        // mirror, redraw and widget refresh order as above.
                        checkYn = 0;
                        if (calendarItemArr.get(nPos).checkYn == 0) {
                            checkYn = 1;
                        } else {
                            checkYn = 0;
                        }

                        sqliteProc.setSchCheck(calendarItemArr.get(nPos).idx, checkYn);
                        calendarItemArr.get(nPos).checkYn = checkYn;
                        listAdapter.setCalendarItemArr(calendarItemArr, isSelectMode);
                        listAdapter.notifyDataSetChanged();
                        widgetUpdate();
                    }

                    // mainReload is raised after each check toggle; this class only sets it and
                    // never reads it.
                    if (m_app != null) {
                        m_app.mainReload = true;
                    }

                    break;

                case 2022:
                    // 2022 : row selection in edit mode
                    nPos = msg.arg1;
                    // arg2 equal to 1 marks the row selected and any other value clears it. Only
                    // the flag changes and no redraw is asked for; the tag change button reads
                    // these flags later. An out-of-range position throws and is ignored.
                    checkYn = msg.arg2;

                    try {
                        if (checkYn == 1) {
                            calendarItemArr.get(nPos).isSelected = true;
                        } else {
                            calendarItemArr.get(nPos).isSelected = false;
                        }
                    } catch (Exception e) {

                    }

                    break;
            }
        }
    };


    /**
     * Hides all 21 slots, then fills one slot per entry of tagMainArr in order: background from
     * the tag's color string, label from its name, and its idx stored as the view tag. Entries
     * past the 21st get no slot. Color.parseColor accepts strings such as #RRGGBB and throws
     * IllegalArgumentException on a string it cannot read.
     */
    private void setTagInfo() {
        // Hiding every slot first clears slots left over from an earlier, longer tag list.
        ll_tag1.setVisibility(View.GONE);
        ll_tag2.setVisibility(View.GONE);
        ll_tag3.setVisibility(View.GONE);
        ll_tag4.setVisibility(View.GONE);
        ll_tag5.setVisibility(View.GONE);
        ll_tag6.setVisibility(View.GONE);
        ll_tag7.setVisibility(View.GONE);
        ll_tag8.setVisibility(View.GONE);
        ll_tag9.setVisibility(View.GONE);
        ll_tag10.setVisibility(View.GONE);
        ll_tag11.setVisibility(View.GONE);
        ll_tag12.setVisibility(View.GONE);
        ll_tag13.setVisibility(View.GONE);
        ll_tag14.setVisibility(View.GONE);
        ll_tag15.setVisibility(View.GONE);
        ll_tag16.setVisibility(View.GONE);
        ll_tag17.setVisibility(View.GONE);
        ll_tag18.setVisibility(View.GONE);
        ll_tag19.setVisibility(View.GONE);
        ll_tag20.setVisibility(View.GONE);
        ll_tag21.setVisibility(View.GONE);

        // Example: three tags fill slots 1 to 3 and leave slots 4 to 21 hidden from the step
        // above.
        for (int i = 0; i < tagMainArr.size(); i++) {
            if (i == 0) {
                setTagColor(iv_tag1);
                rl_tag1.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag1.setText(tagMainArr.get(i).tag);
                ll_tag1.setVisibility(View.VISIBLE);
                // The idx is stored as an Integer so the slot's click handler can cast it back to
                // int.
                ll_tag1.setTag(tagMainArr.get(i).idx);
            } else if (i == 1) {
                setTagColor(iv_tag2);
                rl_tag2.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag2.setText(tagMainArr.get(i).tag);
                ll_tag2.setVisibility(View.VISIBLE);
                ll_tag2.setTag(tagMainArr.get(i).idx);
            } else if (i == 2) {
                setTagColor(iv_tag3);
                rl_tag3.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag3.setText(tagMainArr.get(i).tag);
                ll_tag3.setVisibility(View.VISIBLE);
                ll_tag3.setTag(tagMainArr.get(i).idx);
            } else if (i == 3) {
                setTagColor(iv_tag4);
                rl_tag4.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag4.setText(tagMainArr.get(i).tag);
                ll_tag4.setVisibility(View.VISIBLE);
                ll_tag4.setTag(tagMainArr.get(i).idx);
            } else if (i == 4) {
                setTagColor(iv_tag5);
                rl_tag5.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag5.setText(tagMainArr.get(i).tag);
                ll_tag5.setVisibility(View.VISIBLE);
                ll_tag5.setTag(tagMainArr.get(i).idx);
            } else if (i == 5) {
                setTagColor(iv_tag6);
                rl_tag6.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag6.setText(tagMainArr.get(i).tag);
                ll_tag6.setVisibility(View.VISIBLE);
                ll_tag6.setTag(tagMainArr.get(i).idx);
            } else if (i == 6) {
                setTagColor(iv_tag7);
                rl_tag7.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag7.setText(tagMainArr.get(i).tag);
                ll_tag7.setVisibility(View.VISIBLE);
                ll_tag7.setTag(tagMainArr.get(i).idx);
            } else if (i == 7) {
                setTagColor(iv_tag8);
                rl_tag8.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag8.setText(tagMainArr.get(i).tag);
                ll_tag8.setVisibility(View.VISIBLE);
                ll_tag8.setTag(tagMainArr.get(i).idx);
            } else if (i == 8) {
                setTagColor(iv_tag9);
                rl_tag9.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag9.setText(tagMainArr.get(i).tag);
                ll_tag9.setVisibility(View.VISIBLE);
                ll_tag9.setTag(tagMainArr.get(i).idx);
            } else if (i == 9) {
                setTagColor(iv_tag10);
                rl_tag10.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag10.setText(tagMainArr.get(i).tag);
                ll_tag10.setVisibility(View.VISIBLE);
                ll_tag10.setTag(tagMainArr.get(i).idx);
            } else if (i == 10) {
                setTagColor(iv_tag11);
                rl_tag11.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag11.setText(tagMainArr.get(i).tag);
                ll_tag11.setVisibility(View.VISIBLE);
                ll_tag11.setTag(tagMainArr.get(i).idx);
            } else if (i == 11) {
                setTagColor(iv_tag12);
                rl_tag12.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag12.setText(tagMainArr.get(i).tag);
                ll_tag12.setVisibility(View.VISIBLE);
                ll_tag12.setTag(tagMainArr.get(i).idx);
            } else if (i == 12) {
                setTagColor(iv_tag13);
                rl_tag13.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag13.setText(tagMainArr.get(i).tag);
                ll_tag13.setVisibility(View.VISIBLE);
                ll_tag13.setTag(tagMainArr.get(i).idx);
            } else if (i == 13) {
                setTagColor(iv_tag14);
                rl_tag14.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag14.setText(tagMainArr.get(i).tag);
                ll_tag14.setVisibility(View.VISIBLE);
                ll_tag14.setTag(tagMainArr.get(i).idx);
            } else if (i == 14) {
                setTagColor(iv_tag15);
                rl_tag15.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag15.setText(tagMainArr.get(i).tag);
                ll_tag15.setVisibility(View.VISIBLE);
                ll_tag15.setTag(tagMainArr.get(i).idx);
            } else if (i == 15) {
                setTagColor(iv_tag16);
                rl_tag16.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag16.setText(tagMainArr.get(i).tag);
                ll_tag16.setVisibility(View.VISIBLE);
                ll_tag16.setTag(tagMainArr.get(i).idx);
            } else if (i == 16) {
                setTagColor(iv_tag17);
                rl_tag17.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag17.setText(tagMainArr.get(i).tag);
                ll_tag17.setVisibility(View.VISIBLE);
                ll_tag17.setTag(tagMainArr.get(i).idx);
            } else if (i == 17) {
                setTagColor(iv_tag18);
                rl_tag18.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag18.setText(tagMainArr.get(i).tag);
                ll_tag18.setVisibility(View.VISIBLE);
                ll_tag18.setTag(tagMainArr.get(i).idx);
            } else if (i == 18) {
                setTagColor(iv_tag19);
                rl_tag19.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag19.setText(tagMainArr.get(i).tag);
                ll_tag19.setVisibility(View.VISIBLE);
                ll_tag19.setTag(tagMainArr.get(i).idx);
            } else if (i == 19) {
                setTagColor(iv_tag20);
                rl_tag20.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag20.setText(tagMainArr.get(i).tag);
                ll_tag20.setVisibility(View.VISIBLE);
                ll_tag20.setTag(tagMainArr.get(i).idx);
            } else if (i == 20) {
                setTagColor(iv_tag21);
                rl_tag21.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag21.setText(tagMainArr.get(i).tag);
                ll_tag21.setVisibility(View.VISIBLE);
                ll_tag21.setTag(tagMainArr.get(i).idx);
            }
        }
    }

    /**
     * Picks the tag slot image background from isDarkMode: values 1 to 12 each map to their own
     * drawable, and 0 or any other value uses clear_tag. Example: 3 gives clear_tag2, while 13
     * gives clear_tag.
     */
    private void setTagColor(ImageView iv_tag) {
        if (isDarkMode == 1) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag_dark);
        } else if (isDarkMode == 2) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag1);
        } else if (isDarkMode == 3) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag2);
        } else if (isDarkMode == 4) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag3);
        } else if (isDarkMode == 5) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag4);
        } else if (isDarkMode == 6) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag5);
        } else if (isDarkMode == 7) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag6);
        } else if (isDarkMode == 8) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag7);
        } else if (isDarkMode == 9) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag8);
        } else if (isDarkMode == 10) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag9);
        } else if (isDarkMode == 11) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag10);
        } else if (isDarkMode == 12) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag11);
        } else {
            iv_tag.setBackgroundResource(R.drawable.clear_tag);
        }
    }

    /**
     * Handles a tag slot tap. An idx of 0 or less, as from a slot whose tag could not be read,
     * does nothing. A tag with children opens TagActivity in filter mode through launcher_Tag so
     * the user can pick a child or the whole tag; a tag with no children is listed at once, alone,
     * scrolled to the top.
     */
    private void getTagInfo(int idx) {
        if (idx > 0) {
            ArrayList<TagItem> tagItemArr = sqliteProc.getTagInfo(idx, 2);
            if (tagItemArr.size() > 0) {
                // Tag has child tags: pick one
                Intent intent = new Intent(this, TagActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("idx", idx);
                intent.putExtra("isFilter", true);
                // The choice comes back to the launcher_Tag callback registered in
                // setResultLauncher, which rebuilds tagIdxArr and reloads.
                launcher_Tag.launch(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            } else {
                // A childless tag is listed on its own, so tagIdxArr is reset to its id alone and
                // isAll is cleared.
                tagIdx = idx;
                tagIdxArr = tagIdx + "";
                isAll = false;
                getSchData(true);
            }
        }
    }

    /**
     * Wires the edit bar, the 21 tag slots, back and sort. Each slot handler reads its own view
     * tag set by setTagInfo and falls back to 0 if the tag is missing or not an Integer, which
     * getTagInfo then ignores.
     */
    private void setOnClickEvent() {
        tv_tag_change_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // At least one selected row is required before the tag picker opens; otherwise a
                // toast explains and nothing is launched.
                boolean isCheckTag = false;
                for (int i = 0; i < calendarItemArr.size(); i++) {
                    if (calendarItemArr.get(i).isSelected) {
                        isCheckTag = true;
                    }
                }

                if (!isCheckTag) {
                    CommonUtil.showToast(SchListActivity.this, getString(R.string.tag_update_check_msg), Toast.LENGTH_SHORT);
                    return;
                }

                Intent intent = new Intent(SchListActivity.this, TagActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The picked tag is applied to the selected rows in the launcher_TagChange
                // callback.
                launcher_TagChange.launch(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        rl_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editShow();
            }
        });

        // An empty listener makes the edit bar clickable, so it takes its own taps instead of
        // passing them up to its parent.
        ll_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        rl_edit_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editClose();
            }
        });

        ll_tag1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    // A null tag makes the unboxing cast throw NullPointerException and a
                    // non-Integer tag throws ClassCastException; either is swallowed and idx stays
                    // 0.
                    idx = (int) ll_tag1.getTag();
                } catch (Exception e) {

                }

                getTagInfo(idx);
            }
        });

        ll_tag2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag2.getTag();
                } catch (Exception e) {

                }

                getTagInfo(idx);
            }
        });

        ll_tag3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag3.getTag();
                } catch (Exception e) {

                }

                getTagInfo(idx);
            }
        });

        ll_tag4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag4.getTag();
                } catch (Exception e) {

                }

                getTagInfo(idx);
            }
        });

        ll_tag5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag5.getTag();
                } catch (Exception e) {

                }

                getTagInfo(idx);
            }
        });

        ll_tag6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag6.getTag();
                } catch (Exception e) {

                }

                getTagInfo(idx);
            }
        });

        ll_tag7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag7.getTag();
                } catch (Exception e) {

                }

                getTagInfo(idx);
            }
        });

        ll_tag8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag8.getTag();
                } catch (Exception e) {

                }

                getTagInfo(idx);
            }
        });

        ll_tag9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag9.getTag();
                } catch (Exception e) {

                }

                getTagInfo(idx);
            }
        });

        ll_tag10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag10.getTag();
                } catch (Exception e) {

                }

                getTagInfo(idx);
            }
        });

        ll_tag11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag11.getTag();
                } catch (Exception e) {

                }

                getTagInfo(idx);
            }
        });

        ll_tag12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag12.getTag();
                } catch (Exception e) {

                }

                getTagInfo(idx);
            }
        });

        ll_tag13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag13.getTag();
                } catch (Exception e) {

                }

                getTagInfo(idx);
            }
        });

        ll_tag14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag14.getTag();
                } catch (Exception e) {

                }

                getTagInfo(idx);
            }
        });

        ll_tag15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag15.getTag();
                } catch (Exception e) {

                }

                getTagInfo(idx);
            }
        });

        ll_tag16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag16.getTag();
                } catch (Exception e) {

                }

                getTagInfo(idx);
            }
        });

        ll_tag17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag17.getTag();
                } catch (Exception e) {

                }

                getTagInfo(idx);
            }
        });

        ll_tag18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag18.getTag();
                } catch (Exception e) {

                }

                getTagInfo(idx);
            }
        });

        ll_tag19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag19.getTag();
                } catch (Exception e) {

                }

                getTagInfo(idx);
            }
        });

        ll_tag20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag20.getTag();
                } catch (Exception e) {

                }

                getTagInfo(idx);
            }
        });

        ll_tag21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag21.getTag();
                } catch (Exception e) {

                }

                getTagInfo(idx);
            }
        });

        // Back in the toolbar finishes directly, even while the edit bar is open; only the
        // hardware back key closes the bar first.
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rl_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog's three option buttons map to DESC, ASC and WORD in that order;
                // cancel and the fourth callback leave the order unchanged.
                SelectOptionDialog selectOptionDialog = SelectOptionDialog.newInstance(2, "", getResources().getString(R.string.sch_sort_title_v2), getResources().getString(R.string.sch_sort_msg_v2), getResources().getString(R.string.sort_0), getResources().getString(R.string.sort_1), getResources().getString(R.string.sort_3), getResources().getString(R.string.cancel), 4);
                selectOptionDialog.setListener(new SelectOptionDialog.SelectOptionDialogListener() {
                    @Override
                    public void onSelectBtn1() {
                        // Each choice reloads with isScroll true, so the list is shown from its
                        // first row in the new order.
                        sort = "DESC";
                        getSchData(true);
                    }

                    @Override
                    public void onSelectBtn2() {
                        sort = "ASC";
                        getSchData(true);
                    }

                    @Override
                    public void onSelectBtn3() {
                        sort = "WORD";
                        getSchData(true);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onSelectBtn4() {

                    }
                });
                selectOptionDialog.show(getSupportFragmentManager(), "SelectOptionDialog");
            }
        });
    }


    // Show the edit bar and switch the list to select mode
    private void editShow() {
        // isEditShow is set at once, so the back key closes the bar even while it is still sliding
        // in.
        isEditShow = true;

        // A 500 ms slide from the top reveals ll_edit; beginDelayedTransition must be called
        // before the visibility change for that change to be animated.
        Transition transition = new Slide(Gravity.TOP);
        transition.setDuration(500);
        transition.addTarget(ll_edit);
        transition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                try {
                    // Select mode turns on only when the slide ends, so rows change to their
                    // selectable form after the bar is in place; errors during the refresh are
                    // ignored.
                    isSelectMode = true;
                    listAdapter.setCalendarItemArr(calendarItemArr, isSelectMode);
                    listAdapter.notifyDataSetChanged();
                } catch (Exception e) {

                }
            }

            @Override
            public void onTransitionCancel(Transition transition) {
            }

            @Override
            public void onTransitionPause(Transition transition) {
            }

            @Override
            public void onTransitionResume(Transition transition) {
            }
        });
        TransitionManager.beginDelayedTransition(ll_root, transition);
        ll_edit.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the edit bar with a 600 ms slide, clears the selection on every row and turns select
     * mode off at once, then redraws the list.
     */
    private void editClose() {
        isEditShow = false;

        // Hide the edit bar
        Transition transition = new Slide(Gravity.TOP);
        transition.setDuration(600);
        transition.addTarget(ll_edit);
        TransitionManager.beginDelayedTransition(ll_root, transition);
        ll_edit.setVisibility(View.GONE);

        // Clear all selections
        for (int i = 0; i < calendarItemArr.size(); i++) {
            calendarItemArr.get(i).isSelected = false;
        }

        // Refresh the list
        isSelectMode = false;
        listAdapter.setCalendarItemArr(calendarItemArr, isSelectMode);
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                return true;

            case KeyEvent.KEYCODE_BACK:
                if (isEditShow) {
                    editClose();
                } else {
                    finish();
                }
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    /* Refresh all home screen widgets */
    private void widgetUpdate() {
        // Sends ACTION_APPWIDGET_UPDATE to each of seven widget providers with the ids of that
        // provider's placed widgets, so each one redraws from the saved data. Every send sits in
        // its own try, so one failure does not stop the rest; a provider with no placed widgets
        // gets an empty id array.
        try {
            Intent intent = new Intent(SchListActivity.this, WidgetProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            // The explicit component in the intent delivers the broadcast only to this provider,
            // and the id lookup uses the same provider class.
            int[] widgetIds = AppWidgetManager.getInstance(SchListActivity.this).getAppWidgetIds(new ComponentName(SchListActivity.this, WidgetProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
            sendBroadcast(intent);
        } catch (Exception e) {

        }

        try {
            Intent intent = new Intent(SchListActivity.this, WidgetProviderLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] widgetIds = AppWidgetManager.getInstance(SchListActivity.this).getAppWidgetIds(new ComponentName(SchListActivity.this, WidgetProviderLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
            sendBroadcast(intent);
        } catch (Exception e) {

        }

        try {
            Intent intent = new Intent(SchListActivity.this, WidgetTodayProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            // The application context is used here and the activity earlier; both resolve
            // components in the same package, so the lookup gives the same ids.
            int[] widgetIds = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetTodayProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
            sendBroadcast(intent);
        } catch (Exception e) {

        }

        try {
            Intent intent = new Intent(SchListActivity.this, WidgetMemoProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] widgetIds = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetMemoProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
            sendBroadcast(intent);
        } catch (Exception e) {

        }

        try {
            Intent intent = new Intent(SchListActivity.this, WidgetDdayProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] widgetIds = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetDdayProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
            sendBroadcast(intent);
        } catch (Exception e) {

        }

        try {
            Intent intent = new Intent(SchListActivity.this, WidgetProviderWeekLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] widgetIds = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderWeekLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
            sendBroadcast(intent);
        } catch (Exception e) {

        }

        try {
            Intent intent = new Intent(SchListActivity.this, WidgetProviderTwoWeeksLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] widgetIds = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderTwoWeeksLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
            sendBroadcast(intent);
        } catch (Exception e) {

        }
    }


    /**
     * Both launchers are assigned in setResultLauncher, which onCreate calls before any listener
     * can launch them.
     */
    private ActivityResultLauncher<Intent> launcher_Tag, launcher_TagChange;

    /**
     * Registers both result callbacks. registerForActivityResult must be called before the
     * activity reaches STARTED, which is why onCreate calls this method; launching either launcher
     * before it runs would hit a null field.
     */
    public void setResultLauncher() {
        // Tag filter selection
        launcher_Tag = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Only RESULT_OK is handled; a cancel or back from the tag screen keeps
                        // the current filter and list.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent intent = result.getData();

                            // tagIdx and tag come from TagActivity's result; a missing tagIdx
                            // gives 0.
                            tagIdx = intent.getIntExtra("tagIdx", 0);
                            String tag = intent.getStringExtra("tag");
                            tagIdxArr = tagIdx + "";

                            // An empty tag name switches to the whole-tag listing with children,
                            // built the same way as in onCreate; any other name lists the chosen
                            // tag alone.
                            isAll = false;

                            // No child tag chosen: show the whole tag
                            if(CommonUtil.nvl(tag).equals("")) {
                                isAll = true;
                            }

                            if (isAll) {
                                // Include all child tags
                                ArrayList<TagItem> tagItemArr = sqliteProc.getTagInfo(tagIdx, 2);
                                for (int i = 0; i < tagItemArr.size(); i++) {
                                    if (!CommonUtil.nvl(tagIdxArr).equals("")) {
                                        tagIdxArr += ",";
                                    }
                                    tagIdxArr += tagItemArr.get(i).idx;
                                }
                            }

                            // Reloads with a jump to the top, since the filter changed.
                            getSchData(true);
                        }
                    }
                });

        // Tag change for the selected schedules
        launcher_TagChange = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent intent = result.getData();

                            // A resultTagIdx of 0 or less, as from a missing extra, applies
                            // nothing and shows no toast.
                            int resultTagIdx = intent.getIntExtra("tagIdx", 0);
                            String tag = intent.getStringExtra("tag");
                            String tagColor= intent.getStringExtra("tagColor");
                            String tagTextColor= intent.getStringExtra("tagTextColor");

                            if(resultTagIdx > 0) {
                                // Each selected row is rewritten. In group mode the whole schedule
                                // is updated by schIdx; in plain mode a row whose eventFlag is
                                // SECTION is also updated by schIdx, while any other row updates
                                // only its own item by idx. Example: a plain SECTION row with
                                // schIdx 12 retags schedule 12, while a plain row with idx 40
                                // retags only item 40.
                                for (int i = 0; i < calendarItemArr.size(); i++) {
                                    if (calendarItemArr.get(i).isSelected) {
                                        if(isFilterGroup) {
                                            sqliteProc.setSchTagUpdate(calendarItemArr.get(i).schIdx, resultTagIdx, tagColor, tag, tagTextColor);
                                        } else {
                                            if(CommonUtil.nvl(calendarItemArr.get(i).eventFlag).equals("SECTION")) {
                                                sqliteProc.setSchTagUpdate(calendarItemArr.get(i).schIdx, resultTagIdx, tagColor, tag, tagTextColor);
                                            } else {
                                                sqliteProc.setSchItemTagUpdate(calendarItemArr.get(i).idx, resultTagIdx, tagColor, tag, tagTextColor);
                                            }
                                        }
                                    }
                                }

                                // After all writes: reload without scrolling, raise mainReload,
                                // refresh widgets and confirm with a toast; select mode and the
                                // edit bar stay as they were.
                                getSchData(false);
                                if (m_app != null) {
                                    m_app.mainReload = true;
                                }
                                widgetUpdate();
                                CommonUtil.showToast(SchListActivity.this, getString(R.string.tag_update_success), Toast.LENGTH_SHORT);
                            }
                        }
                    }
                });
    }
}
