/*
 * Shows a scrollable list of schedule and memo entries filtered by tag. The screen also has a
 * strip of up to 21 tag buttons plus an all-tags button, a sort dialog and an optional banner ad.
 * onCreate binds the views, loads the top-level tags into the strip and calls getSchData, which
 * turns the sort key and the comma-separated tag filter in tagIdxArr into a database query and
 * hands the rows to the adapter. The adapter reports row taps, check toggles and selection changes
 * through mHandler, which opens detail screens, writes check state to the database and refreshes
 * the home-screen widgets. Tag choices made in TagActivity return through activity-result
 * launchers that rebuild the filter and reload, and application-wide flags read in onResume
 * trigger reloads after other screens change data.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.StyleRes;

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
import kr.co.cysaria.schmemo.adapter.SchMemoAllListAdapter;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.TagItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.FastscrollListView;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * All state lives in fields that are read and written on the main thread by lifecycle callbacks,
 * click listeners, activity-result callbacks and mHandler, which is bound to the main looper, so
 * no locking is used.
 */
public class SchMemoAllListActivity extends BaseActivity {
    private RelativeLayout    rl_back, rl_root, rl_ad, rl_sort;
    /**
     * Slot views are numbered so that slot N, from 1 to 21, shows tagMainArr entry N-1; slot 0 is
     * the fixed all-tags button and has no RelativeLayout colour swatch.
     */
    private ImageView         iv_back, iv_sort, iv_tag0, iv_tag1, iv_tag2, iv_tag3, iv_tag4, iv_tag5, iv_tag6, iv_tag7, iv_tag8, iv_tag9, iv_tag10, iv_tag11, iv_tag12, iv_tag13, iv_tag14, iv_tag15, iv_tag16, iv_tag17, iv_tag18, iv_tag19, iv_tag20, iv_tag21;
    private LinearLayout      ll_title, ll_root, ll_tag0, ll_tag1, ll_tag2, ll_tag3, ll_tag4, ll_tag5, ll_tag6, ll_tag7, ll_tag8, ll_tag9, ll_tag10, ll_tag11, ll_tag12, ll_tag13, ll_tag14, ll_tag15, ll_tag16, ll_tag17, ll_tag18, ll_tag19, ll_tag20, ll_tag21;
    private RelativeLayout    rl_tag1, rl_tag2, rl_tag3, rl_tag4, rl_tag5, rl_tag6, rl_tag7, rl_tag8, rl_tag9, rl_tag10, rl_tag11, rl_tag12, rl_tag13, rl_tag14, rl_tag15, rl_tag16, rl_tag17, rl_tag18, rl_tag19, rl_tag20, rl_tag21;
    private TextView          tv_title, tv_empty, tv_tag0, tv_tag1, tv_tag2, tv_tag3, tv_tag4, tv_tag5, tv_tag6, tv_tag7, tv_tag8, tv_tag9, tv_tag10, tv_tag11, tv_tag12, tv_tag13, tv_tag14, tv_tag15, tv_tag16, tv_tag17, tv_tag18, tv_tag19, tv_tag20, tv_tag21;
    /**
     * List of rows; it is hidden and tv_empty shown instead whenever the last query returned
     * nothing.
     */
    private FastscrollListView lv_info;
    /**
     * Built once in onCreate around calendarItemArr and mHandler; every reload passes it the new
     * list through setCalendarItemArr before notifyDataSetChanged.
     */
    private SchMemoAllListAdapter listAdapter;

    private AdView            adview;

    /**
     * Rows currently shown. getSchData replaces this reference with the list returned by each
     * query, so the handler and listeners must read the field at the moment they run rather than
     * keep their own reference.
     */
    private ArrayList<CalendarItem> calendarItemArr = new ArrayList<CalendarItem>();

    /**
     * Holds the most recently built sort dialog; the dialog's button handlers dismiss through this
     * field, not through a local variable.
     */
    private AlertDialog ad;
    /**
     * Database helper created in onCreate and used for tag lookups, list queries, check toggles
     * and tag reassignment.
     */
    private SQLiteProc  sqliteProc;
    /**
     * Tag index picked last. 0 is the starting value and the value set by the all-tags button;
     * getTagName(tagIdx) supplies the title for any filter other than exactly "0".
     */
    private int         tagIdx  = 0;
    /**
     * Filter string given to getSchMemoList: a single index such as "4", or, when isAll is set,
     * that index followed by the indexes returned by getTagInfo(tagIdx, 2), for example "4,9,12".
     * The exact value "0" makes getSchData show the all-tags title.
     */
    private String      tagIdxArr = "";
    /**
     * Result of CommonUtil.paymentCheck. When true, the ad container is hidden and the AdView
     * lifecycle calls in onResume, onPause and onDestroy are skipped.
     */
    private boolean     isPayment = false;
    /**
     * Sort key set by the sort dialog: "DESC", "ASC" or "WORD". Any other value leaves sortQuery
     * at whatever it held before.
     */
    private String      sort    = "DESC";
    /**
     * Ordering clause derived from sort in getSchData and passed with the filter to
     * getSchMemoList; it starts out matching the default "DESC" key.
     */
    private String      sortQuery = "ORDER BY start_date DESC";
    /**
     * True when the last TagActivity result carried an empty tag title, which means the filter was
     * widened to the extra indexes from getTagInfo(tagIdx, 2).
     */
    private boolean     isAll   = false;
    /**
     * Top-level tag list from getTagInfo(-1, 1); only its first 21 entries get a slot in the
     * strip.
     */
    private ArrayList<TagItem> tagMainArr = new ArrayList<>();

    /**
     * Application object whose flags coordinate reloads between screens: schDateUpdate and
     * memoReload are consumed here, and mainReload is raised here.
     */
    private SchMemoApplication m_app;
    /**
     * Theme values copied from UserManager in setFontStyle; bgColor and textColor are reused later
     * when the sort dialog is styled.
     */
    private int bgColor          = 0;
    /**
     * Used as a theme number rather than a flag: setTagColor maps the values 1 to 12 to their own
     * swatch backgrounds.
     */
    private int isDarkMode       = 0;
    private int textColor        = 0;
    private int alertDialogColor = 0;
    /**
     * When true, onPause refreshes every home-screen widget.
     */
    private boolean isEditShowAct = false;
    /**
     * Passed to the adapter on every refresh together with the row list.
     */
    private boolean isSelectMode = false;

    /**
     * Opens TagActivity from getTagInfo; its result sets a new tag filter.
     */
    private ActivityResultLauncher<Intent> launcher_Tag;
    /**
     * Its result reassigns a tag to every selected row.
     */
    private ActivityResultLauncher<Intent> launcher_TagChange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sch_memo_all_list);

        // tagIdx starts at 0, so the first query uses the filter "0", which getSchData treats as
        // the all-tags view.
        m_app       = ((SchMemoApplication) this.getApplication());
        tagIdxArr   = "" + tagIdx;
        sqliteProc  = new SQLiteProc(this);
        rl_back     = (RelativeLayout) findViewById(R.id.rl_back);
        lv_info     = (FastscrollListView) findViewById(R.id.lv_info);
        tv_title    = (TextView) findViewById(R.id.tv_title);
        tv_empty    = (TextView) findViewById(R.id.tv_empty);
        rl_sort     = (RelativeLayout) findViewById(R.id.rl_sort);
        ll_tag0     = (LinearLayout) findViewById(R.id.ll_tag0);
        ll_tag1     = (LinearLayout) findViewById(R.id.ll_tag1);
        ll_tag2     = (LinearLayout) findViewById(R.id.ll_tag2);
        ll_tag3     = (LinearLayout) findViewById(R.id.ll_tag3);
        ll_tag4     = (LinearLayout) findViewById(R.id.ll_tag4);
        ll_tag5     = (LinearLayout) findViewById(R.id.ll_tag5);
        ll_tag6     = (LinearLayout) findViewById(R.id.ll_tag6);
        ll_tag7     = (LinearLayout) findViewById(R.id.ll_tag7);
        ll_tag8     = (LinearLayout) findViewById(R.id.ll_tag8);
        ll_tag9     = (LinearLayout) findViewById(R.id.ll_tag9);
        ll_tag10    = (LinearLayout) findViewById(R.id.ll_tag10);
        ll_tag11    = (LinearLayout) findViewById(R.id.ll_tag11);
        ll_tag12    = (LinearLayout) findViewById(R.id.ll_tag12);
        ll_tag13    = (LinearLayout) findViewById(R.id.ll_tag13);
        ll_tag14    = (LinearLayout) findViewById(R.id.ll_tag14);
        ll_tag15    = (LinearLayout) findViewById(R.id.ll_tag15);
        ll_tag16    = (LinearLayout) findViewById(R.id.ll_tag16);
        ll_tag17    = (LinearLayout) findViewById(R.id.ll_tag17);
        ll_tag18    = (LinearLayout) findViewById(R.id.ll_tag18);
        ll_tag19    = (LinearLayout) findViewById(R.id.ll_tag19);
        ll_tag20    = (LinearLayout) findViewById(R.id.ll_tag20);
        ll_tag21    = (LinearLayout) findViewById(R.id.ll_tag21);
        ll_title    = (LinearLayout) findViewById(R.id.ll_title);
        ll_root     = (LinearLayout) findViewById(R.id.ll_root);
        iv_tag0     = (ImageView) findViewById(R.id.iv_tag0);
        tv_tag0     = (TextView) findViewById(R.id.tv_tag0);
        iv_tag1     = (ImageView) findViewById(R.id.iv_tag1);
        tv_tag1     = (TextView) findViewById(R.id.tv_tag1);
        iv_tag2     = (ImageView) findViewById(R.id.iv_tag2);
        tv_tag2     = (TextView) findViewById(R.id.tv_tag2);
        iv_tag3     = (ImageView) findViewById(R.id.iv_tag3);
        tv_tag3     = (TextView) findViewById(R.id.tv_tag3);
        iv_tag4     = (ImageView) findViewById(R.id.iv_tag4);
        tv_tag4     = (TextView) findViewById(R.id.tv_tag4);
        iv_tag5     = (ImageView) findViewById(R.id.iv_tag5);
        tv_tag5     = (TextView) findViewById(R.id.tv_tag5);
        iv_tag6     = (ImageView) findViewById(R.id.iv_tag6);
        tv_tag6     = (TextView) findViewById(R.id.tv_tag6);
        iv_tag7     = (ImageView) findViewById(R.id.iv_tag7);
        tv_tag7     = (TextView) findViewById(R.id.tv_tag7);
        iv_tag8     = (ImageView) findViewById(R.id.iv_tag8);
        tv_tag8     = (TextView) findViewById(R.id.tv_tag8);
        iv_tag9     = (ImageView) findViewById(R.id.iv_tag9);
        tv_tag9     = (TextView) findViewById(R.id.tv_tag9);
        iv_tag10    = (ImageView) findViewById(R.id.iv_tag10);
        tv_tag10    = (TextView) findViewById(R.id.tv_tag10);
        iv_tag11    = (ImageView) findViewById(R.id.iv_tag11);
        tv_tag11    = (TextView) findViewById(R.id.tv_tag11);
        iv_tag12    = (ImageView) findViewById(R.id.iv_tag12);
        tv_tag12    = (TextView) findViewById(R.id.tv_tag12);
        iv_tag13    = (ImageView) findViewById(R.id.iv_tag13);
        tv_tag13    = (TextView) findViewById(R.id.tv_tag13);
        iv_tag14    = (ImageView) findViewById(R.id.iv_tag14);
        tv_tag14    = (TextView) findViewById(R.id.tv_tag14);
        iv_tag15    = (ImageView) findViewById(R.id.iv_tag15);
        tv_tag15    = (TextView) findViewById(R.id.tv_tag15);
        iv_tag16    = (ImageView) findViewById(R.id.iv_tag16);
        tv_tag16    = (TextView) findViewById(R.id.tv_tag16);
        iv_tag17    = (ImageView) findViewById(R.id.iv_tag17);
        tv_tag17    = (TextView) findViewById(R.id.tv_tag17);
        iv_tag18    = (ImageView) findViewById(R.id.iv_tag18);
        tv_tag18    = (TextView) findViewById(R.id.tv_tag18);
        iv_tag19    = (ImageView) findViewById(R.id.iv_tag19);
        tv_tag19    = (TextView) findViewById(R.id.tv_tag19);
        iv_tag20    = (ImageView) findViewById(R.id.iv_tag20);
        tv_tag20    = (TextView) findViewById(R.id.tv_tag20);
        iv_tag21    = (ImageView) findViewById(R.id.iv_tag21);
        tv_tag21    = (TextView) findViewById(R.id.tv_tag21);
        rl_tag1     = (RelativeLayout) findViewById(R.id.rl_tag1);
        rl_tag2     = (RelativeLayout) findViewById(R.id.rl_tag2);
        rl_tag3     = (RelativeLayout) findViewById(R.id.rl_tag3);
        rl_tag4     = (RelativeLayout) findViewById(R.id.rl_tag4);
        rl_tag5     = (RelativeLayout) findViewById(R.id.rl_tag5);
        rl_tag6     = (RelativeLayout) findViewById(R.id.rl_tag6);
        rl_tag7     = (RelativeLayout) findViewById(R.id.rl_tag7);
        rl_tag8     = (RelativeLayout) findViewById(R.id.rl_tag8);
        rl_tag9     = (RelativeLayout) findViewById(R.id.rl_tag9);
        rl_tag10    = (RelativeLayout) findViewById(R.id.rl_tag10);
        rl_tag11    = (RelativeLayout) findViewById(R.id.rl_tag11);
        rl_tag12    = (RelativeLayout) findViewById(R.id.rl_tag12);
        rl_tag13    = (RelativeLayout) findViewById(R.id.rl_tag13);
        rl_tag14    = (RelativeLayout) findViewById(R.id.rl_tag14);
        rl_tag15    = (RelativeLayout) findViewById(R.id.rl_tag15);
        rl_tag16    = (RelativeLayout) findViewById(R.id.rl_tag16);
        rl_tag17    = (RelativeLayout) findViewById(R.id.rl_tag17);
        rl_tag18    = (RelativeLayout) findViewById(R.id.rl_tag18);
        rl_tag19    = (RelativeLayout) findViewById(R.id.rl_tag19);
        rl_tag20    = (RelativeLayout) findViewById(R.id.rl_tag20);
        rl_tag21    = (RelativeLayout) findViewById(R.id.rl_tag21);
        iv_back     = (ImageView) findViewById(R.id.iv_back);
        iv_sort     = (ImageView) findViewById(R.id.iv_sort);
        rl_root     = (RelativeLayout) findViewById(R.id.rl_root);
        rl_ad       = (RelativeLayout) findViewById(R.id.rl_ad);
        adview      = (AdView) findViewById(R.id.adview);

        InsetUtil.applySystemBarsPadding(rl_root);

        // The adapter receives the same list instance and mHandler. mHandler is a field
        // initialised when the object is constructed, so it is already non-null here even though
        // it is declared at the bottom of the class.
        calendarItemArr.clear();
        listAdapter = new SchMemoAllListAdapter(this, calendarItemArr, mHandler);
        lv_info.setAdapter(listAdapter);
        lv_info.setOnItemClickListener(itemClickListener);

        // Provisional title for tagIdx 0; getSchData overwrites it shortly after with the all-tags
        // string because tagIdxArr is "0".
        String tagTitle = sqliteProc.getTagName(tagIdx);
        tv_title.setText(CommonUtil.nvl(tagTitle));

        // setFontStyle must run before setTagInfo, because setTagColor reads isDarkMode, which is
        // assigned inside setFontStyle.
        setFontStyle();
        // AndroidX requires registerForActivityResult to be called before the activity reaches the
        // STARTED state, so both launchers are registered here in onCreate rather than when they
        // are first needed.
        setResultLauncher();
        setOnClickEvent();

        // Arguments -1 and 1 select the top-level tag list that fills the strip of slots.
        tagMainArr = sqliteProc.getTagInfo(-1, 1);
        setTagInfo();

        // Widens the filter the same way the launcher_Tag callback does. A comma is written only
        // when the string is not empty, so starting from "0" with mode-2 indexes 3 and 5 the
        // result is "0,3,5".
        if(isAll) {
            ArrayList<TagItem> tagArr = sqliteProc.getTagInfo(tagIdx, 2);
            for(int i=0; i<tagArr.size(); i++) {
                if(!CommonUtil.nvl(tagIdxArr).equals("")) tagIdxArr += ",";
                tagIdxArr += tagArr.get(i).idx;
            }
        }

        // First load keeps the list at its natural position, since there is no earlier scroll
        // state to reset.
        getSchData(false);
        // Ads are set up last, after the list has been populated.
        paymentCheck();
    }

    /**
     * Applies fonts and sizes, copies the user's theme values from the UserManager singleton into
     * fields and locals, then colours the status bar, backgrounds, texts and icons.
     */
    private void setFontStyle() {
        CommonUtil.setFontTypeBold(this, tv_title, 16);
        CommonUtil.setFontType(this, tv_empty, 15);
        CommonUtil.setFontType(this, tv_tag0, 14);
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

        // These fields are needed again outside this method, unlike the locals read alongside
        // them.
        isDarkMode         = UserManager.getInstance().isDarkMode;
        int iconType       = UserManager.getInstance().iconType;
        bgColor            = UserManager.getInstance().bgColor;
        textColor          = UserManager.getInstance().textColor;
        int pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor   = UserManager.getInstance().pointBgColor;
        int disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor   = UserManager.getInstance().satTextColor;
        int sunTextColor   = UserManager.getInstance().sunTextColor;

        alertDialogColor   = UserManager.getInstance().alertDialogColor;
        int statusTextColor = UserManager.getInstance().statusTextColor;
        int color1         = UserManager.getInstance().color1;
        int color2         = UserManager.getInstance().color2;
        int color3         = UserManager.getInstance().color3;
        int color4         = UserManager.getInstance().color4;
        int color5         = UserManager.getInstance().color5;
        int color6         = UserManager.getInstance().color6;
        int color7         = UserManager.getInstance().color7;
        int color8         = UserManager.getInstance().color8;
        int color9         = UserManager.getInstance().color9;
        int color10        = UserManager.getInstance().color10;
        int color11        = UserManager.getInstance().color11;
        int color12        = UserManager.getInstance().color12;
        int color13        = UserManager.getInstance().color13;
        int color14        = UserManager.getInstance().color14;
        int color15        = UserManager.getInstance().color15;
        int color16        = UserManager.getInstance().color16;
        int color17        = UserManager.getInstance().color17;
        int color18        = UserManager.getInstance().color18;
        int color19        = UserManager.getInstance().color19;
        int color20        = UserManager.getInstance().color20;
        int lineColor      = UserManager.getInstance().lineColor;

        // Any exception from the window calls is swallowed, leaving the default status bar styling
        // while the rest of the method still runs.
        try {
            Window clsWin = getWindow();
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to have any
            // visible effect.
            clsWin.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            clsWin.setStatusBarColor(bgColor);

            // The light-status-bar appearance exists only from API 23; on older versions only the
            // bar colour is applied.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On API 30 and later, statusTextColor 0 sets APPEARANCE_LIGHT_STATUS_BARS, giving
                // dark icons on a light bar. Any other value passes 0 with that same mask, which
                // clears only that one bit.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowInsetsController clsWinCtr = getWindow().getDecorView().getWindowInsetsController();
                    if(statusTextColor == 0)
                        clsWinCtr.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    else
                        clsWinCtr.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                }
                else {
                    // From API 23 to 29, setSystemUiVisibility replaces the whole flag set, so the
                    // nonzero branch clears every system UI flag, not only the light-status-bar
                    // one.
                    if(statusTextColor == 0)
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    else
                        getWindow().getDecorView().setSystemUiVisibility(0);
                }
            }
        } catch(Exception e) {
        }

        // Both root containers get bgColor so no default background shows around the list or
        // behind the inset padding.
        ll_root.setBackgroundColor(bgColor);
        rl_root.setBackgroundColor(bgColor);
        tv_title.setTextColor(textColor);
        tv_tag0.setTextColor(textColor);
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
        // The back and sort icons are tinted with color9, while the tag labels use textColor.
        iv_back.setColorFilter(color9);
        iv_sort.setColorFilter(color9);
        ll_title.setBackgroundColor(color2);

        // iconType 0 chooses the default all-tags icon; any other value chooses the alternative
        // icon set.
        if(iconType == 0)
            iv_tag0.setImageResource(R.drawable.all_tag);
        else
            iv_tag0.setImageResource(R.drawable.all_tag_t1);
    }

    /**
     * Decides once, at creation, whether the banner is shown and loaded.
     */
    private void paymentCheck() {
        isPayment = CommonUtil.paymentCheck(this);
        if(isPayment) {
            rl_ad.setVisibility(View.GONE);
        }
        else {
            // If the user has not paid and the ad flag is not 1, rl_ad keeps whatever visibility
            // the layout gives it, and no ad is requested.
            if(UserManager.getInstance().ad == 1) setAds();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Payment is read again on every resume, so a payment state that changed while another
        // screen was open hides the banner here too.
        isPayment = CommonUtil.paymentCheck(this);
        if(isPayment) {
            rl_ad.setVisibility(View.GONE);
        }

        // Each flag is cleared before reloading so that a later resume does not reload again. If
        // both flags are set, the list is queried twice.
        if(m_app != null) {
            if(m_app.schDateUpdate) {
                m_app.schDateUpdate = false;
                getSchData(false);
            }
            if(m_app.memoReload) {
                m_app.memoReload = false;
                getSchData(false);
            }
        }

        // Resumes the AdView only under the same conditions under which setAds loaded it. The
        // early return only ends onResume, because nothing follows it.
        if(isPayment == false) {
            try {
                if(UserManager.getInstance().ad == 1) {
                    if(adview == null) return;
                    adview.resume();
                }
            } catch(Exception e) {
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Widget refresh failures are ignored so that pausing always continues to the ad handling
        // below.
        try {
            if(isEditShowAct) widgetUpdate();
        } catch(Exception e) {
        }

        // Pauses the AdView to match the resume call in onResume; as there, the return only ends
        // this method.
        if(isPayment == false) {
            try {
                if(UserManager.getInstance().ad == 1) {
                    if(adview == null) return;
                    adview.pause();
                }
            } catch(Exception e) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the AdView when the activity is destroyed. isPayment holds the result of the
        // last check, so a banner that was loaded before a later payment is not destroyed here.
        if(isPayment == false) {
            try {
                if(UserManager.getInstance().ad == 1) {
                    if(adview == null) return;
                    adview.destroy();
                }
            } catch(Exception e) {
            }
        }
    }

    /**
     * Makes the container visible before the request is made, so a failed load leaves an empty
     * visible container. Load failures are only logged with their error code.
     */
    private void setAds() {
        rl_ad.setVisibility(View.VISIBLE);

        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            adview.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() { super.onAdLoaded(); }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    Log.d("myLog", "onAdFailedToLoad :: errorCode = " + adError.getCode());
                }
            });
            adview.loadAd(adRequest);

        } catch(Exception e) {
        }
    }

    /**
     * Reloads the rows for the current filter and sort, updates the title and the empty view, and,
     * when isTop is true, jumps to the first row. For example, sort "WORD" produces "ORDER BY
     * title, start_date ASC".
     */
    private void getSchData(boolean isTop) {
        // Clears the list the adapter currently holds before it is replaced by the query result
        // below.
        calendarItemArr.clear();
        if(CommonUtil.nvl(sort).equals("DESC")) {
            sortQuery = "ORDER BY start_date DESC";
        }
        else if(CommonUtil.nvl(sort).equals("ASC")) {
            sortQuery = "ORDER BY start_date ASC";
        }
        else if(CommonUtil.nvl(sort).equals("WORD")) {
            sortQuery = "ORDER BY title, start_date ASC";
        }
        // The field now points to the list returned by the query; the adapter is switched to the
        // same instance on the next line.
        calendarItemArr = sqliteProc.getSchMemoList(tagIdxArr, sortQuery);
        listAdapter.setCalendarItemArr(calendarItemArr, isSelectMode);
        listAdapter.notifyDataSetChanged();

        // Only the exact string "0" shows the all-tags title. A widened filter such as "0,3" shows
        // the name returned by getTagName(0) instead.
        if(CommonUtil.nvl(tagIdxArr).equals("0")) {
            tv_title.setText(getResources().getString(R.string.all_tag));
        }
        else {
            String tagTitle = sqliteProc.getTagName(tagIdx);
            tv_title.setText(CommonUtil.nvl(tagTitle));
        }

        // The scroll to row 0 is posted 50 ms later so the list can take in the new data first.
        // The Runnable runs on the main looper through mHandler and never reaches handleMessage.
        if(isTop) {
            try {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lv_info.setSelection(0);
                    }
                }, 50);
            } catch (Exception e) {
            }
        }

        // An empty result swaps the list for the empty-state text, and a non-empty result swaps it
        // back.
        if(calendarItemArr.size() == 0) {
            tv_empty.setVisibility(View.VISIBLE);
            lv_info.setVisibility(View.GONE);
        }
        else {
            tv_empty.setVisibility(View.GONE);
            lv_info.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every slot is hidden first, so that slots left over from a longer earlier tag list do not
     * stay visible when the list shrinks.
     */
    private void setTagInfo() {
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

        // Entry i fills slot i+1, and entries at index 21 or higher get no slot. With three tags,
        // slots 1 to 3 are shown and 4 to 21 stay hidden.
        for(int i=0; i<tagMainArr.size(); i++) {
            if(i == 0) {
                setTagColor(iv_tag1);
                // Color.parseColor throws IllegalArgumentException for a colour string it cannot
                // parse. Nothing here catches it, so the exception leaves setTagInfo and its
                // caller.
                rl_tag1.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag1.setText(tagMainArr.get(i).tag);
                ll_tag1.setVisibility(View.VISIBLE);
                // The tag index is stored on the slot view; the click listeners read it back with
                // an (int) cast.
                ll_tag1.setTag(tagMainArr.get(i).idx);
            }
            else if(i == 1) {
                setTagColor(iv_tag2);
                rl_tag2.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag2.setText(tagMainArr.get(i).tag);
                ll_tag2.setVisibility(View.VISIBLE);
                ll_tag2.setTag(tagMainArr.get(i).idx);
            }
            else if(i == 2) {
                setTagColor(iv_tag3);
                rl_tag3.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag3.setText(tagMainArr.get(i).tag);
                ll_tag3.setVisibility(View.VISIBLE);
                ll_tag3.setTag(tagMainArr.get(i).idx);
            }
            else if(i == 3) {
                setTagColor(iv_tag4);
                rl_tag4.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag4.setText(tagMainArr.get(i).tag);
                ll_tag4.setVisibility(View.VISIBLE);
                ll_tag4.setTag(tagMainArr.get(i).idx);
            }
            else if(i == 4) {
                setTagColor(iv_tag5);
                rl_tag5.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag5.setText(tagMainArr.get(i).tag);
                ll_tag5.setVisibility(View.VISIBLE);
                ll_tag5.setTag(tagMainArr.get(i).idx);
            }
            else if(i == 5) {
                setTagColor(iv_tag6);
                rl_tag6.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag6.setText(tagMainArr.get(i).tag);
                ll_tag6.setVisibility(View.VISIBLE);
                ll_tag6.setTag(tagMainArr.get(i).idx);
            }
            else if(i == 6) {
                setTagColor(iv_tag7);
                rl_tag7.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag7.setText(tagMainArr.get(i).tag);
                ll_tag7.setVisibility(View.VISIBLE);
                ll_tag7.setTag(tagMainArr.get(i).idx);
            }
            else if(i == 7) {
                setTagColor(iv_tag8);
                rl_tag8.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag8.setText(tagMainArr.get(i).tag);
                ll_tag8.setVisibility(View.VISIBLE);
                ll_tag8.setTag(tagMainArr.get(i).idx);
            }
            else if(i == 8) {
                setTagColor(iv_tag9);
                rl_tag9.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag9.setText(tagMainArr.get(i).tag);
                ll_tag9.setVisibility(View.VISIBLE);
                ll_tag9.setTag(tagMainArr.get(i).idx);
            }
            else if(i == 9) {
                setTagColor(iv_tag10);
                rl_tag10.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag10.setText(tagMainArr.get(i).tag);
                ll_tag10.setVisibility(View.VISIBLE);
                ll_tag10.setTag(tagMainArr.get(i).idx);
            }
            else if(i == 10) {
                setTagColor(iv_tag11);
                rl_tag11.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag11.setText(tagMainArr.get(i).tag);
                ll_tag11.setVisibility(View.VISIBLE);
                ll_tag11.setTag(tagMainArr.get(i).idx);
            }
            else if(i == 11) {
                setTagColor(iv_tag12);
                rl_tag12.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag12.setText(tagMainArr.get(i).tag);
                ll_tag12.setVisibility(View.VISIBLE);
                ll_tag12.setTag(tagMainArr.get(i).idx);
            }
            else if(i == 12) {
                setTagColor(iv_tag13);
                rl_tag13.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag13.setText(tagMainArr.get(i).tag);
                ll_tag13.setVisibility(View.VISIBLE);
                ll_tag13.setTag(tagMainArr.get(i).idx);
            }
            else if(i == 13) {
                setTagColor(iv_tag14);
                rl_tag14.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag14.setText(tagMainArr.get(i).tag);
                ll_tag14.setVisibility(View.VISIBLE);
                ll_tag14.setTag(tagMainArr.get(i).idx);
            }
            else if(i == 14) {
                setTagColor(iv_tag15);
                rl_tag15.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag15.setText(tagMainArr.get(i).tag);
                ll_tag15.setVisibility(View.VISIBLE);
                ll_tag15.setTag(tagMainArr.get(i).idx);
            }
            else if(i == 15) {
                setTagColor(iv_tag16);
                rl_tag16.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag16.setText(tagMainArr.get(i).tag);
                ll_tag16.setVisibility(View.VISIBLE);
                ll_tag16.setTag(tagMainArr.get(i).idx);
            }
            else if(i == 16) {
                setTagColor(iv_tag17);
                rl_tag17.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag17.setText(tagMainArr.get(i).tag);
                ll_tag17.setVisibility(View.VISIBLE);
                ll_tag17.setTag(tagMainArr.get(i).idx);
            }
            else if(i == 17) {
                setTagColor(iv_tag18);
                rl_tag18.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag18.setText(tagMainArr.get(i).tag);
                ll_tag18.setVisibility(View.VISIBLE);
                ll_tag18.setTag(tagMainArr.get(i).idx);
            }
            else if(i == 18) {
                setTagColor(iv_tag19);
                rl_tag19.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag19.setText(tagMainArr.get(i).tag);
                ll_tag19.setVisibility(View.VISIBLE);
                ll_tag19.setTag(tagMainArr.get(i).idx);
            }
            else if(i == 19) {
                setTagColor(iv_tag20);
                rl_tag20.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag20.setText(tagMainArr.get(i).tag);
                ll_tag20.setVisibility(View.VISIBLE);
                ll_tag20.setTag(tagMainArr.get(i).idx);
            }
            else if(i == 20) {
                setTagColor(iv_tag21);
                rl_tag21.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag21.setText(tagMainArr.get(i).tag);
                ll_tag21.setVisibility(View.VISIBLE);
                ll_tag21.setTag(tagMainArr.get(i).idx);
            }
        }
    }

    /**
     * Picks the swatch background from the theme number: 1 gives clear_tag_dark and 2 to 12 give
     * clear_tag1 to clear_tag11, so 5 gives clear_tag4. 0 or any other value gives clear_tag.
     */
    private void setTagColor(ImageView imageView) {
        if(isDarkMode == 1)
            imageView.setBackgroundResource(R.drawable.clear_tag_dark);
        else if(isDarkMode == 2)
            imageView.setBackgroundResource(R.drawable.clear_tag1);
        else if(isDarkMode == 3)
            imageView.setBackgroundResource(R.drawable.clear_tag2);
        else if(isDarkMode == 4)
            imageView.setBackgroundResource(R.drawable.clear_tag3);
        else if(isDarkMode == 5)
            imageView.setBackgroundResource(R.drawable.clear_tag4);
        else if(isDarkMode == 6)
            imageView.setBackgroundResource(R.drawable.clear_tag5);
        else if(isDarkMode == 7)
            imageView.setBackgroundResource(R.drawable.clear_tag6);
        else if(isDarkMode == 8)
            imageView.setBackgroundResource(R.drawable.clear_tag7);
        else if(isDarkMode == 9)
            imageView.setBackgroundResource(R.drawable.clear_tag8);
        else if(isDarkMode == 10)
            imageView.setBackgroundResource(R.drawable.clear_tag9);
        else if(isDarkMode == 11)
            imageView.setBackgroundResource(R.drawable.clear_tag10);
        else if(isDarkMode == 12)
            imageView.setBackgroundResource(R.drawable.clear_tag11);
        else
            imageView.setBackgroundResource(R.drawable.clear_tag);
    }

    /**
     * Acts on a tapped slot's tag index; an index of 0 or less is ignored. If getTagInfo(idx, 2)
     * returns any rows, TagActivity opens so the user can choose, and the choice arrives in the
     * launcher_Tag callback. Otherwise the filter becomes that single index and the list reloads
     * scrolled to the top.
     */
    private void getTagInfo(int idx) {
        if(idx > 0) {
            ArrayList<TagItem> itemArr = sqliteProc.getTagInfo(idx, 2);
            if(itemArr.size() > 0) {
                Intent intent = new Intent(SchMemoAllListActivity.this, TagActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses a TagActivity instance that is already on the
                // back stack instead of stacking a second one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("idx", idx);
                intent.putExtra("isFilter", true);
                launcher_Tag.launch(intent);
                // The transition is overridden right after launch so that TagActivity fades in
                // instead of using the default animation.
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
            else {
                tagIdx    = idx;
                tagIdxArr = "" + tagIdx;
                getSchData(true);
            }
        }
    }

    private void setOnClickEvent() {
        // The all-tags button resets the filter to "0", which also restores the all-tags title,
        // and jumps to the top.
        ll_tag0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tagIdx    = 0;
                tagIdxArr = "" + tagIdx;
                getSchData(true);
            }
        });
        // Slots 1 to 21 share this pattern: idx stays 0 when the view's tag is null or not an
        // Integer, and getTagInfo then ignores the tap.
        ll_tag1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try {
                    idx = (int) ll_tag1.getTag();
                } catch(Exception e) {
                    // tag를 int형으로 가져오는데 에러 발생하면 튕길 경우 대응
                }
                getTagInfo(idx);
            }
        });
        ll_tag2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try {
                    idx = (int) ll_tag2.getTag();
                } catch(Exception e) {
                    // tag를 int형으로 가져오는데 에러 발생하면 튕길 경우 대응
                }
                getTagInfo(idx);
            }
        });
        ll_tag3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try {
                    idx = (int) ll_tag3.getTag();
                } catch(Exception e) {
                    // tag를 int형으로 가져오는데 에러 발생하면 튕길 경우 대응
                }
                getTagInfo(idx);
            }
        });
        ll_tag4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try {
                    idx = (int) ll_tag4.getTag();
                } catch(Exception e) {
                    // tag를 int형으로 가져오는데 에러 발생하면 튕길 경우 대응
                }
                getTagInfo(idx);
            }
        });
        ll_tag5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try {
                    idx = (int) ll_tag5.getTag();
                } catch(Exception e) {
                    // tag를 int형으로 가져오는데 에러 발생하면 튕길 경우 대응
                }
                getTagInfo(idx);
            }
        });
        ll_tag6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try {
                    idx = (int) ll_tag6.getTag();
                } catch(Exception e) {
                    // tag를 int형으로 가져오는데 에러 발생하면 튕길 경우 대응
                }
                getTagInfo(idx);
            }
        });
        ll_tag7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try {
                    idx = (int) ll_tag7.getTag();
                } catch(Exception e) {
                    // tag를 int형으로 가져오는데 에러 발생하면 튕길 경우 대응
                }
                getTagInfo(idx);
            }
        });
        ll_tag8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try {
                    idx = (int) ll_tag8.getTag();
                } catch(Exception e) {
                    // tag를 int형으로 가져오는데 에러 발생하면 튕길 경우 대응
                }
                getTagInfo(idx);
            }
        });
        ll_tag9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try {
                    idx = (int) ll_tag9.getTag();
                } catch(Exception e) {
                    // tag를 int형으로 가져오는데 에러 발생하면 튕길 경우 대응
                }
                getTagInfo(idx);
            }
        });
        ll_tag10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try {
                    idx = (int) ll_tag10.getTag();
                } catch(Exception e) {
                    // tag를 int형으로 가져오는데 에러 발생하면 튕길 경우 대응
                }
                getTagInfo(idx);
            }
        });
        ll_tag11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try {
                    idx = (int) ll_tag11.getTag();
                } catch(Exception e) {
                    // tag를 int형으로 가져오는데 에러 발생하면 튕길 경우 대응
                }
                getTagInfo(idx);
            }
        });
        ll_tag12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try {
                    idx = (int) ll_tag12.getTag();
                } catch(Exception e) {
                    // tag를 int형으로 가져오는데 에러 발생하면 튕길 경우 대응
                }
                getTagInfo(idx);
            }
        });
        ll_tag13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try {
                    idx = (int) ll_tag13.getTag();
                } catch(Exception e) {
                    // tag를 int형으로 가져오는데 에러 발생하면 튕길 경우 대응
                }
                getTagInfo(idx);
            }
        });
        ll_tag14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try {
                    idx = (int) ll_tag14.getTag();
                } catch(Exception e) {
                    // tag를 int형으로 가져오는데 에러 발생하면 튕길 경우 대응
                }
                getTagInfo(idx);
            }
        });
        ll_tag15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try {
                    idx = (int) ll_tag15.getTag();
                } catch(Exception e) {
                    // tag를 int형으로 가져오는데 에러 발생하면 튕길 경우 대응
                }
                getTagInfo(idx);
            }
        });
        ll_tag16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try {
                    idx = (int) ll_tag16.getTag();
                } catch(Exception e) {
                    // tag를 int형으로 가져오는데 에러 발생하면 튕길 경우 대응
                }
                getTagInfo(idx);
            }
        });
        ll_tag17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try {
                    idx = (int) ll_tag17.getTag();
                } catch(Exception e) {
                    // tag를 int형으로 가져오는데 에러 발생하면 튕길 경우 대응
                }
                getTagInfo(idx);
            }
        });
        ll_tag18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try {
                    idx = (int) ll_tag18.getTag();
                } catch(Exception e) {
                    // tag를 int형으로 가져오는데 에러 발생하면 튕길 경우 대응
                }
                getTagInfo(idx);
            }
        });
        ll_tag19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try {
                    idx = (int) ll_tag19.getTag();
                } catch(Exception e) {
                    // tag를 int형으로 가져오는데 에러 발생하면 튕길 경우 대응
                }
                getTagInfo(idx);
            }
        });
        ll_tag20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try {
                    idx = (int) ll_tag20.getTag();
                } catch(Exception e) {
                    // tag를 int형으로 가져오는데 에러 발생하면 튕길 경우 대응
                }
                getTagInfo(idx);
            }
        });
        ll_tag21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int idx = 0;
                try {
                    idx = (int) ll_tag21.getTag();
                } catch(Exception e) {
                    // tag를 int형으로 가져오는데 에러 발생하면 튕길 경우 대응
                }
                getTagInfo(idx);
            }
        });
        // Closes the screen without setting a result.
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Builds and shows the sort dialog each time it is tapped; the buttons store the sort key
        // and reload.
        rl_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater inflater = (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE );
                final View v = inflater.inflate(R.layout.memo_sort_dialog, (ViewGroup) findViewById(R.id.popup_root));

                // This local tv_title shadows the activity's title field inside the listener, so
                // the dialog heading is set here without touching the screen title.
                TextView tv_title  = (TextView) v.findViewById(R.id.tv_title);
                TextView tv_btn0   = (TextView) v.findViewById(R.id.tv_btn0);
                TextView tv_btn1   = (TextView) v.findViewById(R.id.tv_btn1);
                TextView tv_btn2   = (TextView) v.findViewById(R.id.tv_btn2);
                TextView tv_btn3   = (TextView) v.findViewById(R.id.tv_btn3);
                TextView tv_btn4   = (TextView) v.findViewById(R.id.tv_btn4);

                LinearLayout ll_body = (LinearLayout) v.findViewById(R.id.ll_body);

                // tv_btn2 is hidden, so only btn0, btn1 and btn3 change the sort, and btn4
                // cancels.
                tv_btn2.setVisibility(View.GONE);

                CommonUtil.setFontTypeBold(SchMemoAllListActivity.this, tv_title, 17);
                CommonUtil.setFontType(SchMemoAllListActivity.this, tv_btn0, 15);
                CommonUtil.setFontType(SchMemoAllListActivity.this, tv_btn1, 15);
                CommonUtil.setFontType(SchMemoAllListActivity.this, tv_btn2, 15);
                CommonUtil.setFontType(SchMemoAllListActivity.this, tv_btn3, 15);
                CommonUtil.setFontType(SchMemoAllListActivity.this, tv_btn4, 15);

                tv_title.setTextColor(textColor);
                tv_btn0.setTextColor(textColor);
                tv_btn1.setTextColor(textColor);
                tv_btn2.setTextColor(textColor);
                tv_btn3.setTextColor(textColor);
                tv_btn4.setTextColor(textColor);

                tv_title.setText(getResources().getText(R.string.sch_sort));

                @StyleRes int dialogTheme = R.style.AppDialog;

                // The dialog body's background is tinted with bgColor when it is a
                // GradientDrawable; otherwise the cast fails, the exception is swallowed and the
                // layout's own colour stays.
                try {
                    GradientDrawable drawable = (GradientDrawable)ll_body.getBackground();
                    drawable.setColor(bgColor);
                } catch(Exception e) {
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(SchMemoAllListActivity.this, dialogTheme);
                builder.setView(v);
                ad = builder.create();

                // The transparent window background lets the body's drawable show without the
                // default frame. If requestFeature throws, the animation line after it is skipped
                // as well, because both lines share one try.
                try {
                    ad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    ad.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                    ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
                } catch(Exception e) {
                }

                // The dialog is shown before the soft input mode is set on its window.
                ad.show();
                ad.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

                // Each sort button stores its key, reloads scrolled to the top and dismisses the
                // dialog held in ad.
                tv_btn0.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sort = "DESC";
                        getSchData(true);
                        ad.dismiss();
                    }
                });
                tv_btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sort = "ASC";
                        getSchData(true);
                        ad.dismiss();
                    }
                });
                tv_btn3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sort = "WORD";
                        getSchData(true);
                        ad.dismiss();
                    }
                });
                // Cancel dismisses the dialog without changing sort or reloading.
                tv_btn4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ad.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Sends an explicit ACTION_APPWIDGET_UPDATE broadcast to each of the seven widget providers,
     * with the ids of that provider's placed widgets. Each send sits in its own try so that one
     * failure does not stop the rest.
     */
    private void widgetUpdate() {
        try {
            Intent i = new Intent(this, WidgetProvider.class);
            i.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            // getAppWidgetIds returns the ids for this provider only; when none are placed, the
            // array is empty.
            i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, AppWidgetManager.getInstance(this).getAppWidgetIds(new ComponentName(this, WidgetProvider.class)));
            sendBroadcast(i);
        } catch(Exception e) {
        }

        try {
            Intent i = new Intent(this, WidgetProviderLine.class);
            i.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, AppWidgetManager.getInstance(this).getAppWidgetIds(new ComponentName(this, WidgetProviderLine.class)));
            sendBroadcast(i);
        } catch(Exception e) {
        }

        try {
            Intent i = new Intent(this, WidgetTodayProvider.class);
            i.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            // From here on the application context builds the ComponentName; it shares the
            // activity's package name, so the same widget ids are found.
            i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, AppWidgetManager.getInstance(this.getApplication()).getAppWidgetIds(new ComponentName(this.getApplication(), WidgetTodayProvider.class)));
            sendBroadcast(i);
        } catch(Exception e) {
        }

        try {
            Intent i = new Intent(this, WidgetMemoProvider.class);
            i.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, AppWidgetManager.getInstance(this.getApplication()).getAppWidgetIds(new ComponentName(this.getApplication(), WidgetMemoProvider.class)));
            sendBroadcast(i);
        } catch(Exception e) {
        }

        try {
            Intent i = new Intent(this, WidgetDdayProvider.class);
            i.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, AppWidgetManager.getInstance(this.getApplication()).getAppWidgetIds(new ComponentName(this.getApplication(), WidgetDdayProvider.class)));
            sendBroadcast(i);
        } catch(Exception e) {
        }

        try {
            Intent i = new Intent(this, WidgetProviderWeekLine.class);
            i.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, AppWidgetManager.getInstance(this.getApplication()).getAppWidgetIds(new ComponentName(this.getApplication(), WidgetProviderWeekLine.class)));
            sendBroadcast(i);
        } catch(Exception e) {
        }

        try {
            Intent i = new Intent(this, WidgetProviderTwoWeeksLine.class);
            i.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, AppWidgetManager.getInstance(this.getApplication()).getAppWidgetIds(new ComponentName(this.getApplication(), WidgetProviderTwoWeeksLine.class)));
            sendBroadcast(i);
        } catch(Exception e) {
        }
    }

    /**
     * Receives adapter events on the main looper: what 2000 for a row tap, 2001 for a check toggle
     * and 2022 for a selection change, each with the row position in arg1. Any other what value is
     * ignored.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
                // item click
                case 2000:
                    final int pos = msg.arg1;

                    // Positions at or past the list size are dropped, for example a message for
                    // position 5 after a reload shrank the list to five rows.
                    if(calendarItemArr.size() <= pos) return;

                    // Rows with memoIdx above 0 open the full detail screen with notification and
                    // stack-clearing off and an empty date; all other rows open the popup detail
                    // screen with a fast fade.
                    if(calendarItemArr.get(pos).memoIdx > 0) {
                        Intent intent = new Intent(SchMemoAllListActivity.this, SchMemoDetailActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("idx", calendarItemArr.get(pos).idx);
                        intent.putExtra("isNoti", false);
                        intent.putExtra("stackClear", false);
                        intent.putExtra("date", "");
                        startActivity(intent);
                    }
                    else {
                        Intent intent = new Intent(SchMemoAllListActivity.this, SchMemoDetailPopActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("idx", calendarItemArr.get(pos).idx);
                        startActivity(intent);
                        overridePendingTransition(R.anim.fade_in_fast, R.anim.fade_out_fast);
                    }
                    break;

                // check image click: toggles the done state
                case 2001:
                    final int pos_i = msg.arg1;
                    int isCheck = 0;

                    // 0 becomes 1, and any nonzero value becomes 0.
                    if(calendarItemArr.get(pos_i).checkYn == 0) isCheck = 1;
                    else isCheck = 0;

                    // The database is written first, then the in-memory row, then the adapter is
                    // refreshed, so the list matches the database without another query.
                    sqliteProc.setSchCheck(calendarItemArr.get(pos_i).idx, isCheck);
                    calendarItemArr.get(pos_i).checkYn = isCheck;
                    listAdapter.setCalendarItemArr(calendarItemArr, isSelectMode);
                    listAdapter.notifyDataSetChanged();
                    // Widgets are refreshed and mainReload is raised so that the main screen
                    // reloads with the new check state.
                    widgetUpdate();

                    if(m_app != null) m_app.mainReload = true;
                    break;

                // selection check box
                case 2022:
                    final int pos_c = msg.arg1;
                    int isSelect    = msg.arg2;

                    try {
                        // arg2 equal to 1 selects the row and any other value deselects it; an
                        // out-of-range position is ignored by the catch. Only the row flag
                        // changes, with no adapter refresh, and launcher_TagChange reads these
                        // flags later.
                        if (isSelect == 1) calendarItemArr.get(pos_c).isSelected = true;
                        else calendarItemArr.get(pos_c).isSelected = false;
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    };

    /**
     * Row taps delivered by the ListView itself open MemoDetailActivity for the row at that
     * position. This path is separate from the what 2000 message that the adapter sends.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(SchMemoAllListActivity.this, MemoDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("idx", calendarItemArr.get(position).idx);
            startActivity(intent);
        }
    };

    /**
     * Registers both activity-result launchers; it must run from onCreate, before the activity
     * starts.
     */
    public void setResultLauncher() {
        launcher_Tag = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Only RESULT_OK is handled; a cancelled TagActivity leaves the filter as
                        // it was.
                        if(result.getResultCode() == Activity.RESULT_OK) {
                            //데이터 받기
                            Intent intent = result.getData();
                            // A missing "tagIdx" extra gives 0, which produces the filter "0" and
                            // the all-tags title.
                            tagIdx = intent.getIntExtra("tagIdx", 0);
                            String tagTitle = intent.getStringExtra("tag");
                            tagIdxArr = "" + tagIdx;

                            // A missing or empty tag title sets isAll and widens the filter:
                            // tagIdx 3 with mode-2 indexes 5 and 8 gives "3,5,8". A non-empty
                            // title leaves the filter as the single index.
                            isAll = false;
                            if(CommonUtil.nvl(tagTitle).equals("")) isAll = true;
                            if(isAll) {
                                ArrayList<TagItem> tagArr = sqliteProc.getTagInfo(tagIdx, 2);
                                for(int i=0; i<tagArr.size(); i++) {
                                    if(!CommonUtil.nvl(tagIdxArr).equals("")) tagIdxArr += ",";
                                    tagIdxArr += tagArr.get(i).idx;
                                }
                            }

                            // The new filter is shown from the first row.
                            getSchData(true);
                        }
                    }
                });

        launcher_TagChange = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Reassigns the returned tag to every row currently marked selected, then
                        // reloads.
                        if(result.getResultCode() == Activity.RESULT_OK) {
                            // 데이터 받기
                            Intent intent = result.getData();
                            int titleIdx = intent.getIntExtra("tagIdx", 0);
                            String title = intent.getStringExtra("tag");
                            String color = intent.getStringExtra("tagColor");
                            // This local textColor shadows the theme field of the same name inside
                            // the callback.
                            String textColor = intent.getStringExtra("tagTextColor");

                            // A returned tag index of 0 or less changes nothing and shows no
                            // toast.
                            if(titleIdx > 0) {
                                for(int i=0; i<calendarItemArr.size(); i++) {
                                    if(calendarItemArr.get(i).isSelected) {
                                        // Rows whose eventFlag is "SECTION" are updated by their
                                        // schIdx through setSchTagUpdate; every other row is
                                        // updated by its own idx through setSchItemTagUpdate.
                                        if(CommonUtil.nvl(calendarItemArr.get(i).eventFlag).equals("SECTION")) {
                                            sqliteProc.setSchTagUpdate(calendarItemArr.get(i).schIdx, titleIdx, color, title, textColor);
                                        }
                                        else sqliteProc.setSchItemTagUpdate(calendarItemArr.get(i).idx, titleIdx, color, title, textColor);
                                    }
                                }

                                // Reloads without scrolling so the user stays near the rows just
                                // changed.
                                getSchData(false);

                                // The main screen is flagged for reload, the widgets are
                                // refreshed, and a toast confirms the change.
                                if(m_app != null) m_app.mainReload = true;
                                widgetUpdate();
                                CommonUtil.showToast(SchMemoAllListActivity.this, getString(R.string.tag_update_success), Toast.LENGTH_SHORT);
                            }
                        }
                    }
                });
    }
}
