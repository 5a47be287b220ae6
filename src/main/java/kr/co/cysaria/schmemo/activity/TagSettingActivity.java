/*
 * Shows the user's tags as up to 21 rows, each with one main tag chip and a cloud of its sub-tag
 * chips, and sends every edit of those tags to SQLiteProc. onCreate binds the fixed views, applies
 * theme colors, registers four activity-result launchers and builds the rows with getTagInfo,
 * which calls getSubTag once per main tag. Tapping a chip opens TagItemSettingActivity, and
 * setResultLauncher dispatches the menu choice it returns to name editing, color picking, moving,
 * visibility or delete flows. Each flow writes to the database, copies the change into memo,
 * schedule, auto-schedule-memo and D-day records, rebuilds the rows and raises reload flags on the
 * application object; many also broadcast widget updates. The tagMainArr list and the default
 * color strings are shared between these flows.
 */
package kr.co.cysaria.schmemo.activity;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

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
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.model.TagItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.FlowLayout;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectDeleteYnDialog;
import kr.co.cysaria.schmemo.util.SelectDoneDialog;
import kr.co.cysaria.schmemo.util.SelectYnDialog;
import kr.co.cysaria.schmemo.util.StatusBarMemoNotification;
import kr.co.cysaria.schmemo.util.StatusBarNotification;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Everything here runs on the main thread, including the SQLiteProc queries issued by each
 * rebuild, because it is all called from lifecycle methods, click listeners and result callbacks.
 */
public class TagSettingActivity extends BaseActivity {

    private RelativeLayout rl_back, rl_sort, rl_root, rl_add;
    private ImageView iv_back, iv_add, iv_sort;
    /**
     * Row containers for the main-tag slots. getTagInfo hides all of them first and shows row n
     * only when the main list has an entry at index n-1, so rows past the list length stay hidden.
     */
    private LinearLayout ll_root, ll_root_main1, ll_root_main2, ll_root_main3, ll_root_main4, ll_root_main5, ll_root_main6,
            ll_root_main7, ll_root_main8, ll_root_main9, ll_root_main10, ll_root_main11, ll_root_main12, ll_root_main13,
            ll_root_main14, ll_root_main15, ll_root_main16, ll_root_main17, ll_root_main18, ll_root_main19, ll_root_main20, ll_root_main21;
    private LinearLayout ll_title;
    /**
     * Main-tag clouds; each one gets exactly one chip, the main tag whose list index is one less
     * than the cloud's number.
     */
    private FlowLayout chip_main_cloud1, chip_main_cloud2, chip_main_cloud3, chip_main_cloud4, chip_main_cloud5, chip_main_cloud6, chip_main_cloud7,
            chip_main_cloud8, chip_main_cloud9, chip_main_cloud10, chip_main_cloud11, chip_main_cloud12, chip_main_cloud13, chip_main_cloud14,
            chip_main_cloud15, chip_main_cloud16, chip_main_cloud17, chip_main_cloud18, chip_main_cloud19, chip_main_cloud20, chip_main_cloud21;
    /**
     * Sub-tag clouds filled by getSubTag; cloud n holds the children of the main tag shown in row
     * n.
     */
    private FlowLayout chip_cloud1, chip_cloud2, chip_cloud3, chip_cloud4, chip_cloud5, chip_cloud6, chip_cloud7, chip_cloud8, chip_cloud9, chip_cloud10,
            chip_cloud11, chip_cloud12, chip_cloud13, chip_cloud14, chip_cloud15, chip_cloud16, chip_cloud17, chip_cloud18, chip_cloud19,
            chip_cloud20, chip_cloud21;
    private TextView tv_title, tv_empty;
    /**
     * Main tags as last loaded from SQLiteProc. Every getTagInfo call reassigns it, the chip
     * listeners index into it at tap time, and its size enforces the 20-tag limit in the add
     * button.
     */
    private ArrayList<TagItem> tagMainArr = new ArrayList<TagItem>();
    /**
     * Passed through setMemoTagUpdate to the status bar notification helpers when a tag color
     * changes.
     */
    private RemoteViews rView, rView_memo;
    private NotificationManager notificationManager, notificationManager_memo;
    private Notification notification, notification_memo;
    /**
     * Colors returned by ColorSelectActivity. colorDialog blanks them before each picker launch,
     * and the result handler fills them, using the defaults below for empty values.
     */
    private String tagColor = "";
    private String tagTextColor = "";
    /**
     * Start as hex strings of the theme colors focusTextColor and baseTextColor. colorCustomDialog
     * later overwrites them with the colors of the tag being edited, so a later mainTagAdd uses
     * whatever they last held.
     */
    private String defaultTagColor = "";
    private String defaultTagTextColor = "";
    private SQLiteProc sqliteProc;
    /**
     * Purchase state refreshed in every onResume; it controls the add button. mainTagDialog and
     * setMemoTagUpdate each check purchase again themselves.
     */
    private boolean isPayment = false;

    /**
     * Typeface shared by all chips; it falls back to Typeface.DEFAULT if
     * CommonUtil.getFontTypeface throws.
     */
    private Typeface normal;
    private int alertDialogColor = 0;
    private int textColor = 0;
    private int bgColor = 0;
    private int iconType = 0;
    /**
     * Icon tint copied from UserManager.color9 in setFontStyle; used for the header icons and the
     * check marks in tagShowSetting.
     */
    private int color9 = 0;
    /**
     * showAd holds the visibility dialog built in tagShowSetting; that dialog's buttons dismiss it
     * through this field.
     */
    private AlertDialog ad, showAd, colorAd;
    /**
     * Set once in onCreate from a base of 15 and applied as a dip size to every chip.
     */
    private int tagTextSize = 0; //태그사이즈
    private SchMemoApplication m_app;
    /**
     * Bound to the main looper so the delayed dismiss in tagShowSetting runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * setResultLauncher registers all four launchers together. Each must exist before its first
     * launch call, which is why onCreate registers them before any click handler can fire.
     */
    private ActivityResultLauncher<Intent> launcher_TagItemSetting;
    private ActivityResultLauncher<Intent> launcher_Tag;
    private ActivityResultLauncher<Intent> launcher_ColorSelect;
    private ActivityResultLauncher<Intent> launcher_TagNameEdit;

    /**
     * Every view is bound before anything uses it. setFontStyle and getTagInfo dereference these
     * fields, so calling either one above the findViewById block would throw NullPointerException.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_setting);

        // The application object is cast to SchMemoApplication. Each editing flow sets mainReload
        // and isCalendarTagUpdate on it, and onResume reads isTagSort from it.
        m_app = (SchMemoApplication)getApplication();
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        // The 21 row, main-cloud and sub-cloud triples are looked up one by one. Each triple must
        // share its number, because getTagInfo pairs row n, main cloud n and sub cloud n.
        ll_root_main1 = (LinearLayout) findViewById(R.id.ll_root_main1);
        chip_main_cloud1 = (FlowLayout) findViewById(R.id.chip_main_cloud1);
        chip_cloud1 = (FlowLayout) findViewById(R.id.chip_cloud1);

        ll_root_main2 = (LinearLayout) findViewById(R.id.ll_root_main2);
        chip_main_cloud2 = (FlowLayout) findViewById(R.id.chip_main_cloud2);
        chip_cloud2 = (FlowLayout) findViewById(R.id.chip_cloud2);

        ll_root_main3 = (LinearLayout) findViewById(R.id.ll_root_main3);
        chip_main_cloud3 = (FlowLayout) findViewById(R.id.chip_main_cloud3);
        chip_cloud3 = (FlowLayout) findViewById(R.id.chip_cloud3);

        ll_root_main4 = (LinearLayout) findViewById(R.id.ll_root_main4);
        chip_main_cloud4 = (FlowLayout) findViewById(R.id.chip_main_cloud4);
        chip_cloud4 = (FlowLayout) findViewById(R.id.chip_cloud4);

        ll_root_main5 = (LinearLayout) findViewById(R.id.ll_root_main5);
        chip_main_cloud5 = (FlowLayout) findViewById(R.id.chip_main_cloud5);
        chip_cloud5 = (FlowLayout) findViewById(R.id.chip_cloud5);

        ll_root_main6 = (LinearLayout) findViewById(R.id.ll_root_main6);
        chip_main_cloud6 = (FlowLayout) findViewById(R.id.chip_main_cloud6);
        chip_cloud6 = (FlowLayout) findViewById(R.id.chip_cloud6);

        ll_root_main7 = (LinearLayout) findViewById(R.id.ll_root_main7);
        chip_main_cloud7 = (FlowLayout) findViewById(R.id.chip_main_cloud7);
        chip_cloud7 = (FlowLayout) findViewById(R.id.chip_cloud7);

        ll_root_main8 = (LinearLayout) findViewById(R.id.ll_root_main8);
        chip_main_cloud8 = (FlowLayout) findViewById(R.id.chip_main_cloud8);
        chip_cloud8 = (FlowLayout) findViewById(R.id.chip_cloud8);

        ll_root_main9 = (LinearLayout) findViewById(R.id.ll_root_main9);
        chip_main_cloud9 = (FlowLayout) findViewById(R.id.chip_main_cloud9);
        chip_cloud9 = (FlowLayout) findViewById(R.id.chip_cloud9);

        ll_root_main10 = (LinearLayout) findViewById(R.id.ll_root_main10);
        chip_main_cloud10 = (FlowLayout) findViewById(R.id.chip_main_cloud10);
        chip_cloud10 = (FlowLayout) findViewById(R.id.chip_cloud10);

        ll_root_main11 = (LinearLayout) findViewById(R.id.ll_root_main11);
        chip_main_cloud11 = (FlowLayout) findViewById(R.id.chip_main_cloud11);
        chip_cloud11 = (FlowLayout) findViewById(R.id.chip_cloud11);

        ll_root_main12 = (LinearLayout) findViewById(R.id.ll_root_main12);
        chip_main_cloud12 = (FlowLayout) findViewById(R.id.chip_main_cloud12);
        chip_cloud12 = (FlowLayout) findViewById(R.id.chip_cloud12);

        ll_root_main13 = (LinearLayout) findViewById(R.id.ll_root_main13);
        chip_main_cloud13 = (FlowLayout) findViewById(R.id.chip_main_cloud13);
        chip_cloud13 = (FlowLayout) findViewById(R.id.chip_cloud13);

        ll_root_main14 = (LinearLayout) findViewById(R.id.ll_root_main14);
        chip_main_cloud14 = (FlowLayout) findViewById(R.id.chip_main_cloud14);
        chip_cloud14 = (FlowLayout) findViewById(R.id.chip_cloud14);

        ll_root_main15 = (LinearLayout) findViewById(R.id.ll_root_main15);
        chip_main_cloud15 = (FlowLayout) findViewById(R.id.chip_main_cloud15);
        chip_cloud15 = (FlowLayout) findViewById(R.id.chip_cloud15);

        ll_root_main16 = (LinearLayout) findViewById(R.id.ll_root_main16);
        chip_main_cloud16 = (FlowLayout) findViewById(R.id.chip_main_cloud16);
        chip_cloud16 = (FlowLayout) findViewById(R.id.chip_cloud16);

        ll_root_main17 = (LinearLayout) findViewById(R.id.ll_root_main17);
        chip_main_cloud17 = (FlowLayout) findViewById(R.id.chip_main_cloud17);
        chip_cloud17 = (FlowLayout) findViewById(R.id.chip_cloud17);

        ll_root_main18 = (LinearLayout) findViewById(R.id.ll_root_main18);
        chip_main_cloud18 = (FlowLayout) findViewById(R.id.chip_main_cloud18);
        chip_cloud18 = (FlowLayout) findViewById(R.id.chip_cloud18);

        ll_root_main19 = (LinearLayout) findViewById(R.id.ll_root_main19);
        chip_main_cloud19 = (FlowLayout) findViewById(R.id.chip_main_cloud19);
        chip_cloud19 = (FlowLayout) findViewById(R.id.chip_cloud19);

        ll_root_main20 = (LinearLayout) findViewById(R.id.ll_root_main20);
        chip_main_cloud20 = (FlowLayout) findViewById(R.id.chip_main_cloud20);
        chip_cloud20 = (FlowLayout) findViewById(R.id.chip_cloud20);

        ll_root_main21 = (LinearLayout) findViewById(R.id.ll_root_main21);
        chip_main_cloud21 = (FlowLayout) findViewById(R.id.chip_main_cloud21);
        chip_cloud21 = (FlowLayout) findViewById(R.id.chip_cloud21);

        // Header and empty-state views; setFontStyle colors them right after this block.
        tv_title = (TextView) findViewById(R.id.tv_title);
        rl_sort = (RelativeLayout) findViewById(R.id.rl_sort);
        rl_add = (RelativeLayout) findViewById(R.id.rl_add);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        iv_add = (ImageView) findViewById(R.id.iv_add);
        iv_sort = (ImageView) findViewById(R.id.iv_sort);

        // rl_root is the outermost container; it gets the system-bar padding and, in setFontStyle,
        // the background color.
        rl_root = (RelativeLayout)findViewById(R.id.rl_root);

        //최상단 statusBar 영역 공백 처리를 위함
        InsetUtil.applySystemBarsPadding(rl_root);

        // One SQLiteProc instance serves every query and write on this screen.
        sqliteProc = new SQLiteProc(this);

        try {
            // If the custom font cannot be loaded, the chips use the system default instead of
            // failing the whole screen.
            normal = CommonUtil.getFontTypeface(TagSettingActivity.this);
        } catch (Exception e) {
            normal = Typeface.DEFAULT;
        }

        // The chip text size starts at 15 and passes through CommonUtil.setFotTypeReSize. The
        // result is truncated to int before it is stored and reused for every chip.
        tagTextSize = 15;
        tagTextSize = (int)CommonUtil.setFotTypeReSize(tagTextSize);

        //스타일 세팅(테마 + 폰트유형/크기)
        setFontStyle();

        // AndroidX requires registerForActivityResult to run before the activity reaches STARTED,
        // so it is called here in onCreate. Any launch before this line would find a null launcher
        // field.
        setResultLauncher();

        //데이터 불러오기
        getTagInfo();
        //각종 클릭 이벤트 설정(팝업, 액티비티 이동 등등)
        setOnClickEvent();

        // Masks off the alpha byte and prints the remaining 24 bits as six uppercase hex digits;
        // for example, an int of 0xFF3366CC becomes "#3366CC". Color.parseColor reads such strings
        // back when chips are drawn. These defaults are set after getTagInfo because only the add
        // and color flows use them, and those run later.
        defaultTagColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(TagSettingActivity.this, R.color.focusTextColor)));
        defaultTagTextColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(TagSettingActivity.this, R.color.baseTextColor)));

    }

    /**
     * Reads the current theme values from the UserManager singleton and applies them to the
     * window, the header and the add icon. isDarkMode is read as a static field; the other values
     * come through getInstance.
     */
    private void setFontStyle(){
        //레이아웃별 폰트유형/스타일 적용
        CommonUtil.setFontTypeBold(TagSettingActivity.this, tv_title, 15);
        CommonUtil.setFontTypeBold(TagSettingActivity.this, tv_empty, 14);

        UserManager userManager = UserManager.getInstance();
        // This theme index picks the add icon further down.
        int getIsDarkMode = UserManager.isDarkMode;
        UserManager userManager1 = UserManager.getInstance();
        iconType = userManager1.iconType;
        UserManager userManager2 = UserManager.getInstance();
        bgColor = userManager2.bgColor;
        UserManager userManager3 = UserManager.getInstance();
        textColor = userManager3.textColor;
        UserManager userManager4 = UserManager.getInstance();
        int pointTextColor = userManager4.pointTextColor;
        UserManager userManager5 = UserManager.getInstance();
        int pointBgColor = userManager5.pointBgColor;
        UserManager userManager6 = UserManager.getInstance();
        int disableTextColor = userManager6.disableTextColor;
        UserManager userManager7 = UserManager.getInstance();
        int satTextColor = userManager7.satTextColor;
        UserManager userManager8 = UserManager.getInstance();
        int sunTextColor = userManager8.sunTextColor;
        UserManager userManager9 = UserManager.getInstance();
        alertDialogColor = userManager9.alertDialogColor;
        UserManager userManager10 = UserManager.getInstance();
        int lineColor = userManager10.lineColor;
        UserManager userManager11 = UserManager.getInstance();
        int focusTextColor = userManager11.focusTextColor;
        UserManager userManager12 = UserManager.getInstance();
        int statusTextColor = userManager12.statusTextColor;
        UserManager userManager13 = UserManager.getInstance();
        int color1 = userManager13.color1;
        UserManager userManager14 = UserManager.getInstance();
        int color2 = userManager14.color2;
        UserManager userManager15 = UserManager.getInstance();
        int color3 = userManager15.color3;
        UserManager userManager16 = UserManager.getInstance();
        int color4 = userManager16.color4;
        UserManager userManager17 = UserManager.getInstance();
        int color5 = userManager17.color5;
        UserManager userManager18 = UserManager.getInstance();
        int color6 = userManager18.color6;
        UserManager userManager19 = UserManager.getInstance();
        int color7 = userManager19.color7;
        UserManager userManager20 = UserManager.getInstance();
        int color8 = userManager20.color8;
        UserManager userManager21 = UserManager.getInstance();
        int color9 = userManager21.color9;
        UserManager userManager22 = UserManager.getInstance();
        int color10 = userManager22.color10;
        UserManager userManager23 = UserManager.getInstance();
        int color11 = userManager23.color11;
        UserManager userManager24 = UserManager.getInstance();
        int color12 = userManager24.color12;
        UserManager userManager25 = UserManager.getInstance();
        int color13 = userManager25.color13;
        UserManager userManager26 = UserManager.getInstance();
        int color14 = userManager26.color14;
        UserManager userManager27 = UserManager.getInstance();
        int color15 = userManager27.color15;
        UserManager userManager28 = UserManager.getInstance();
        int color16 = userManager28.color16;
        UserManager userManager29 = UserManager.getInstance();
        int color17 = userManager29.color17;
        UserManager userManager30 = UserManager.getInstance();
        int color18 = userManager30.color18;
        UserManager userManager31 = UserManager.getInstance();
        int color19 = userManager31.color19;
        UserManager userManager32 = UserManager.getInstance();
        int color20 = userManager32.color20;
        // The local color9 hides the field of the same name; this line copies it into the field
        // that tagShowSetting later reads.
        this.color9 = color9;

        // Status bar color and icon contrast are set inside one try, so a failure on a device
        // leaves the default bar instead of crashing the screen.
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);
            // From API 30 (R) the WindowInsetsController path is used, and from 23 (M) to 29 the
            // older system UI flag; below 23 only the bar color is set. A statusTextColor of 0
            // asks for the light-status-bar appearance, which draws dark icons on a light bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowInsetsController wic = getWindow().getDecorView().getWindowInsetsController();
                    if (statusTextColor == 0) {
                        wic.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    } else {
                        wic.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                } else {
                    //상태바 아이콘 색상 설정(밝은/어두운 배경)
                    if (statusTextColor == 0) {
                        // setSystemUiVisibility replaces the whole flag set, so this call also
                        // clears any other system UI flags the decor view held.
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }
        } catch (Exception e) {
        }
        // Both root layouts get the theme background so no area shows the layout default.
        ll_root.setBackgroundColor(bgColor);
        rl_root.setBackgroundColor(bgColor);
        tv_title.setTextColor(textColor);
        tv_empty.setTextColor(textColor);

        // Only the back and sort icons are tinted; the add icon uses a theme-specific drawable
        // instead.
        iv_back.setColorFilter(color9);
        iv_sort.setColorFilter(color9);

        // Theme values 1 to 12 each pick their own add drawable, but not in numeric order: 1 uses
        // circle_add5, 2 uses circle_add1, and 6 to 12 use their own number. Any other value,
        // including 0, falls through to circle_add.
        if (getIsDarkMode == 1) {
            this.iv_add.setImageResource(R.drawable.circle_add5);
        } else if (getIsDarkMode == 2) {
            this.iv_add.setImageResource(R.drawable.circle_add1);
        } else if (getIsDarkMode == 3) {
            this.iv_add.setImageResource(R.drawable.circle_add2);
        } else if (getIsDarkMode == 4) {
            this.iv_add.setImageResource(R.drawable.circle_add3);
        } else if (getIsDarkMode == 5) {
            this.iv_add.setImageResource(R.drawable.circle_add4);
        } else if (getIsDarkMode == 6) {
            this.iv_add.setImageResource(R.drawable.circle_add6);
        } else if (getIsDarkMode == 7) {
            this.iv_add.setImageResource(R.drawable.circle_add7);
        } else if (getIsDarkMode == 8) {
            this.iv_add.setImageResource(R.drawable.circle_add8);
        } else if (getIsDarkMode == 9) {
            this.iv_add.setImageResource(R.drawable.circle_add9);
        } else if (getIsDarkMode == 10) {
            this.iv_add.setImageResource(R.drawable.circle_add10);
        } else if (getIsDarkMode == 11) {
            this.iv_add.setImageResource(R.drawable.circle_add11);
        } else if (getIsDarkMode == 12) {
            this.iv_add.setImageResource(R.drawable.circle_add12);
        } else {
            this.iv_add.setImageResource(R.drawable.circle_add);
        }

        // The title bar uses theme color2, separate from the page background.
        ll_title.setBackgroundColor(color2);
    }

    /**
     * Runs after onCreate and again after returning from any child screen. Purchase state is
     * checked again here, so a purchase in PaymentActivity unlocks adding without recreating this
     * activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        isPayment = CommonUtil.paymentCheck(TagSettingActivity.this);

        if(m_app != null) {
            // The rows are rebuilt here only when m_app.isTagSort is set; other returns rely on
            // the result launchers to refresh. This method reads the flag but does not reset it.
            if (m_app.isTagSort) {
                // getTagInfo reloads tagMainArr itself, so this value is replaced straight away.
                tagMainArr = sqliteProc.getTagInfo(-1, 1);
                getTagInfo();
            }
        }
    }

    /**
     * 각종 클릭 이벤트 설정
     * */
    private void setOnClickEvent(){
        //이전 버튼
        rl_back.setOnClickListener(new View.OnClickListener() {
            // Back closes the screen without setting a result.
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //태그 정렬
        rl_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sort screen is started without a result launcher; this screen picks up a new
                // order only through the isTagSort check in onResume.
                Intent intent = new Intent(TagSettingActivity.this, TagSortActivity.class);
                // SINGLE_TOP with CLEAR_TOP reuses an existing instance of the target if it is
                // already in the task and removes the activities above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        //태그 추가
        rl_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unpaid users get an upsell dialog whose OK opens PaymentActivity; both cancel
                // callbacks do nothing.
                if(!isPayment){
                    //구매 안되었을 경우 팝업
                    SelectYnDialog dialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.tag_add_premium_title_v2),
                            getResources().getString(R.string.tag_add_premium_msg_v2), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                    dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                        @Override
                        public void onSelectOk() {
                            //구매로 이동
                            Intent intent = new Intent(TagSettingActivity.this, PaymentActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                        @Override
                        public void onCancel() {}
                        @Override
                        public void onSelectCancel() {
                        }
                    });
                    dialog.show(getSupportFragmentManager(), "SelectYnDialog");
                }else {
                    // The cap compares against the list from the last getTagInfo. With 20 main
                    // tags loaded, a tap shows the max-count toast and nothing is launched.
                    if(tagMainArr.size() >= 20){
                        CommonUtil.showToast(TagSettingActivity.this, getString(R.string.tag_add_max_msg), Toast.LENGTH_SHORT);
                        return;
                    }

                    // Adding reuses the name editor with idx 0, an empty tag and flag "mainAdd";
                    // the launcher_TagNameEdit handler sends that flag to mainTagAdd.
                    Intent intent = new Intent(TagSettingActivity.this, TagNameEditActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("idx", 0);
                    intent.putExtra("flag", "mainAdd");
                    intent.putExtra("tag", "");
                    launcher_TagNameEdit.launch(intent);
                    // Called right after launch, overridePendingTransition replaces the default
                    // transition with the fade pair.
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            }
        });
    }

    /**
     * 태그 메인 불러오기
     * */
    private void getTagInfo() {
        // Rebuilds every row from the database. All 21 rows are hidden first, so after a deletion
        // the rows beyond the new list length do not keep old chips visible.
        ll_root_main1.setVisibility(View.GONE);
        ll_root_main2.setVisibility(View.GONE);
        ll_root_main3.setVisibility(View.GONE);
        ll_root_main4.setVisibility(View.GONE);
        ll_root_main5.setVisibility(View.GONE);
        ll_root_main6.setVisibility(View.GONE);
        ll_root_main7.setVisibility(View.GONE);
        ll_root_main8.setVisibility(View.GONE);
        ll_root_main9.setVisibility(View.GONE);
        ll_root_main10.setVisibility(View.GONE);
        ll_root_main11.setVisibility(View.GONE);
        ll_root_main12.setVisibility(View.GONE);
        ll_root_main13.setVisibility(View.GONE);
        ll_root_main14.setVisibility(View.GONE);
        ll_root_main15.setVisibility(View.GONE);
        ll_root_main16.setVisibility(View.GONE);
        ll_root_main17.setVisibility(View.GONE);
        ll_root_main18.setVisibility(View.GONE);
        ll_root_main19.setVisibility(View.GONE);
        ll_root_main20.setVisibility(View.GONE);
        ll_root_main21.setVisibility(View.GONE);

        // The main list is loaded with parent -1 and level 1, the same arguments every other
        // main-tag reload in this class uses.
        tagMainArr = sqliteProc.getTagInfo(-1, 1);

        // tv_empty appears only when no main tag exists; otherwise it is hidden again.
        if (tagMainArr.size() == 0) {
            tv_empty.setVisibility(View.VISIBLE);
        } else {
            tv_empty.setVisibility(View.GONE);
        }

        // Index i maps to row i+1. An entry at index 21 or higher matches none of the branches
        // below, so its chip is built but never added to any layout.
        for (int i = 0; i < tagMainArr.size(); i++) {
            int leftRightMarginSpace = 10;  //Value of margin of each view

            // Every chip is 35 dp high, with a 10 dp right margin and 15 dp side padding, each
            // converted to pixels through CommonUtil and truncated to int.
            int tagHeight = (int)CommonUtil.convertDpToPixel(35, TagSettingActivity.this);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagHeight);
            params.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(leftRightMarginSpace, TagSettingActivity.this), 0);

            final TextView tv = new TextView(TagSettingActivity.this);
            tv.setPadding((int) CommonUtil.convertDpToPixel(15, TagSettingActivity.this), 0, (int) CommonUtil.convertDpToPixel(15, TagSettingActivity.this), 0);
            // Color.parseColor throws IllegalArgumentException if the stored textColor or color is
            // not a valid color string, which would stop the rebuild partway.
            tv.setTextColor(Color.parseColor(tagMainArr.get(i).textColor));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tagTextSize);
            tv.setText(tagMainArr.get(i).tag);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            // setLines(1) keeps the chip to a single line of text.
            tv.setLines(1);
            tv.setTypeface(normal);
            tv.setBackgroundResource(R.drawable.cloud_bg_tag);
            final int pos = i;
            final int layoutTag_idx = tagMainArr.get(pos).idx;
            // The view tag stores the tag's database idx.
            tv.setTag(layoutTag_idx);

            // The cast depends on cloud_bg_tag inflating to a GradientDrawable; setColor then
            // fills that shape with the tag's stored background color.
            GradientDrawable drawable = (GradientDrawable) tv.getBackground();
            drawable.setColor(Color.parseColor(tagMainArr.get(pos).color));

            // The listener reads tagMainArr at tap time using the captured position, so it depends
            // on the list still matching the chips. Each reassignment of tagMainArr in this class
            // is getTagInfo itself or is followed by it, which rebuilds the chips.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mainTagDialog(tagMainArr.get(pos).idx, tagMainArr.get(pos).tag, tagMainArr.get(pos).level);
                }
            });

            // Row 1: the main cloud is cleared before the chip is added, so a rebuild never leaves
            // two chips in it.
            if (i == 0) {
                ll_root_main1.setVisibility(View.VISIBLE);
                chip_main_cloud1.removeAllViews();
                chip_main_cloud1.addView(tv, params);

                // getSubTag gets the row number and this tag's idx, so the sub chips land in the
                // cloud beside this main chip.
                getSubTag(1, tagMainArr.get(i).idx);

            } else if (i == 1) {
                // Index 1 fills row 2, and the same row number goes to getSubTag.
                ll_root_main2.setVisibility(View.VISIBLE);
                chip_main_cloud2.removeAllViews();
                chip_main_cloud2.addView(tv, params);

                getSubTag(2, tagMainArr.get(i).idx);

            } else if (i == 2) {
                // Index 2 fills row 3.
                ll_root_main3.setVisibility(View.VISIBLE);
                chip_main_cloud3.removeAllViews();
                chip_main_cloud3.addView(tv, params);

                getSubTag(3, tagMainArr.get(i).idx);

            } else if (i == 3) {
                // Index 3 fills row 4.
                ll_root_main4.setVisibility(View.VISIBLE);
                chip_main_cloud4.removeAllViews();
                chip_main_cloud4.addView(tv, params);

                getSubTag(4, tagMainArr.get(i).idx);

            } else if (i == 4) {
                // Index 4 fills row 5.
                ll_root_main5.setVisibility(View.VISIBLE);
                chip_main_cloud5.removeAllViews();
                chip_main_cloud5.addView(tv, params);

                getSubTag(5, tagMainArr.get(i).idx);

            } else if (i == 5) {
                // Index 5 fills row 6.
                ll_root_main6.setVisibility(View.VISIBLE);
                chip_main_cloud6.removeAllViews();
                chip_main_cloud6.addView(tv, params);

                getSubTag(6, tagMainArr.get(i).idx);

            } else if (i == 6) {
                // Index 6 fills row 7.
                ll_root_main7.setVisibility(View.VISIBLE);
                chip_main_cloud7.removeAllViews();
                chip_main_cloud7.addView(tv, params);

                getSubTag(7, tagMainArr.get(i).idx);

            } else if (i == 7) {
                // Index 7 fills row 8.
                ll_root_main8.setVisibility(View.VISIBLE);
                chip_main_cloud8.removeAllViews();
                chip_main_cloud8.addView(tv, params);

                getSubTag(8, tagMainArr.get(i).idx);

            } else if (i == 8) {
                // Index 8 fills row 9.
                ll_root_main9.setVisibility(View.VISIBLE);
                chip_main_cloud9.removeAllViews();
                chip_main_cloud9.addView(tv, params);

                getSubTag(9, tagMainArr.get(i).idx);

            } else if (i == 9) {
                // Index 9 fills row 10.
                ll_root_main10.setVisibility(View.VISIBLE);
                chip_main_cloud10.removeAllViews();
                chip_main_cloud10.addView(tv, params);

                getSubTag(10, tagMainArr.get(i).idx);

            } else if (i == 10) {
                // Index 10 fills row 11.
                ll_root_main11.setVisibility(View.VISIBLE);
                chip_main_cloud11.removeAllViews();
                chip_main_cloud11.addView(tv, params);

                getSubTag(11, tagMainArr.get(i).idx);

            } else if (i == 11) {
                // Index 11 fills row 12.
                ll_root_main12.setVisibility(View.VISIBLE);
                chip_main_cloud12.removeAllViews();
                chip_main_cloud12.addView(tv, params);

                getSubTag(12, tagMainArr.get(i).idx);

            } else if (i == 12) {
                // Index 12 fills row 13.
                ll_root_main13.setVisibility(View.VISIBLE);
                chip_main_cloud13.removeAllViews();
                chip_main_cloud13.addView(tv, params);

                getSubTag(13, tagMainArr.get(i).idx);

            } else if (i == 13) {
                // Index 13 fills row 14.
                ll_root_main14.setVisibility(View.VISIBLE);
                chip_main_cloud14.removeAllViews();
                chip_main_cloud14.addView(tv, params);

                getSubTag(14, tagMainArr.get(i).idx);

            } else if (i == 14) {
                // Index 14 fills row 15.
                ll_root_main15.setVisibility(View.VISIBLE);
                chip_main_cloud15.removeAllViews();
                chip_main_cloud15.addView(tv, params);

                getSubTag(15, tagMainArr.get(i).idx);

            }else if (i == 15) {
                // Index 15 fills row 16.
                ll_root_main16.setVisibility(View.VISIBLE);
                chip_main_cloud16.removeAllViews();
                chip_main_cloud16.addView(tv, params);

                getSubTag(16, tagMainArr.get(i).idx);

            }else if (i == 16) {
                // Index 16 fills row 17.
                ll_root_main17.setVisibility(View.VISIBLE);
                chip_main_cloud17.removeAllViews();
                chip_main_cloud17.addView(tv, params);

                getSubTag(17, tagMainArr.get(i).idx);

            }else if (i == 17) {
                // Index 17 fills row 18.
                ll_root_main18.setVisibility(View.VISIBLE);
                chip_main_cloud18.removeAllViews();
                chip_main_cloud18.addView(tv, params);

                getSubTag(18, tagMainArr.get(i).idx);

            }else if (i == 18) {
                // Index 18 fills row 19.
                ll_root_main19.setVisibility(View.VISIBLE);
                chip_main_cloud19.removeAllViews();
                chip_main_cloud19.addView(tv, params);

                getSubTag(19, tagMainArr.get(i).idx);

            }else if (i == 19) {
                // Index 19 fills row 20; with the 20-tag add limit, this is the last row the add
                // button alone can fill.
                ll_root_main20.setVisibility(View.VISIBLE);
                chip_main_cloud20.removeAllViews();
                chip_main_cloud20.addView(tv, params);

                getSubTag(20, tagMainArr.get(i).idx);

            }else if (i == 20) {
                // Index 20 fills row 21, the last slot; no branch handles anything beyond it.
                ll_root_main21.setVisibility(View.VISIBLE);
                chip_main_cloud21.removeAllViews();
                chip_main_cloud21.addView(tv, params);

                getSubTag(21, tagMainArr.get(i).idx);

            }
        }
    }

    /**
     * 색상 업데이트
     * */
    private void colorSelect(int tagIdx, String color, String textColor) {
        // Writes the new colors to the tag record first, then copies them into each table that
        // keeps its own copy of the tag colors. The name argument of each copy call is empty here;
        // tagNameChange does the reverse and passes empty colors.
        sqliteProc.setTagColor(tagIdx, color, textColor);

        //메모 테이블 업데이트 -> cardview 색상 변경을 위함
        sqliteProc.memoTagInfoUpdate(tagIdx, "", color, textColor);

        //일정 테이블 업데이트 -> dotview 색상 변경을 위함
        sqliteProc.schTagInfoUpdate(tagIdx, "", color, textColor);

        //자동 스케줄 메모 업데이트 -> dotview 색상 변경을 위함
        sqliteProc.setSchAddMemoTagUpdate(tagIdx+"", "", color, textColor);

        //디데이 색상 변경을 위함
        sqliteProc.setDdayTagUpdate(tagIdx+"", "", color, textColor);

        //상태바 메모 태그 색상 업데이트
        setMemoTagUpdate(tagIdx, color);

        //메인 태그는 여기서 다시 가져오기
        tagMainArr = sqliteProc.getTagInfo(-1, 1);

        // The rebuild runs after all writes, so the chips show the stored colors. For
        // SUB_TAG_COLOR this whole method runs once per sub tag, so five sub tags mean five
        // rebuilds and five widget broadcasts.
        getTagInfo();
        // mainReload and isCalendarTagUpdate stay set on the application object; nothing in this
        // class clears them.
        if(m_app != null) {
            m_app.mainReload = true;
            m_app.isCalendarTagUpdate = true;
        }
        // Widgets get the new colors through an explicit update broadcast to each provider.
        widgetUpdate();
    }

    /**
     * 상태바 메모태그 색상 업데이트
     * */
    private void setMemoTagUpdate(int mainTagIdx, String mainTagColor){
        // Checks purchase at call time instead of using the isPayment field. Only a color goes
        // through this method; renames do not call it.
        boolean isPayment = CommonUtil.paymentCheck(TagSettingActivity.this);
        if(isPayment){  //퀵/고정 상태바 메모 유료버젼 사용시 태그 업데이트
            // isAiModel takes data3 from the stored memo notification status when data3 is not
            // empty; only a value of "Y" triggers the fixed-notification refresh below.
            String isAiModel = "N";
            MultiItem isChecked = sqliteProc.getMemoNotiStatus();
            if(isChecked != null) {
                if (!CommonUtil.nvl(isChecked.data3).equals("")) {
                    isAiModel = isChecked.data3;
                }
            }
            // A notiUse of 1 is the condition for posting the custom status bar notification again
            // further down.
            int notiStatus = sqliteProc.getStatusNoti().notiUse;
            try {
                // Each of the two status-bar stores is updated in its own try, so a failure in the
                // first does not skip the second; exceptions are swallowed.
                int statusBarNotiCount = sqliteProc.getStatusBarNotiCount();
                if (statusBarNotiCount > 0) { //고정 상태바 메모가 있는지
                    //태그 색상 업데이트
                    sqliteProc.setStatusBarTagUpdate(mainTagColor, mainTagIdx+"");
                    if(CommonUtil.nvl(isAiModel).equals("Y")) {
                        // Posts the fixed memo notification again so it shows the new color.
                        StatusBarMemoNotification.setNotification(TagSettingActivity.this, rView_memo, notification_memo, notificationManager_memo);
                    }
                }
            } catch (Exception e){}

            try {
                // The second store is counted separately; a zero count skips both its update and
                // its notification.
                int statusBarNotiCount = sqliteProc.getStatusBarCustomNotiCount();
                if (statusBarNotiCount > 0) { //퀵 상태바 메모가 있는지
                    //태그 색상 업데이트
                    sqliteProc.setStatusBarCustomTagUpdate(mainTagColor, mainTagIdx+"");
                    if(notiStatus == 1) {
                        // Posts the custom notification again only when notiUse is 1.
                        StatusBarNotification.setNotification(TagSettingActivity.this, rView, notification, notificationManager);
                    }
                }
            } catch (Exception e){}
        }
    }

    /**
     * 태그명 변경
     * */
    private void tagNameChange(int tagIdx, String tagName) {
        // Serves both main and sub tags, because the name editor's "main" and "sub" flags both
        // lead here. The color arguments to the copy calls are empty, so the name is the only new
        // value passed.
        sqliteProc.setTagName(tagIdx, tagName);

        //메모 테이블 업데이트
        sqliteProc.memoTagInfoUpdate(tagIdx, tagName, "", "");

        //일정 테이블 업데이트
        sqliteProc.schTagInfoUpdate(tagIdx, tagName, "", "");

        //자동 스케줄 메모 업데이트
        sqliteProc.setSchAddMemoTagUpdate(tagIdx+"", tagName, "", "");

        //디데이 업데이트
        sqliteProc.setDdayTagUpdate(tagIdx+"", tagName, "", "");

        //메인 태그는 여기서 다시 가져오기
        tagMainArr = sqliteProc.getTagInfo(-1, 1);

        // The rebuild shows the new name on its chip.
        getTagInfo();

        if(m_app != null) {
            m_app.mainReload = true;
            m_app.isCalendarTagUpdate = true;
        }
        // Widgets get the new name through the same broadcast used for color changes.
        widgetUpdate();
    }

    /**
     * 메인 추가
     * */
    private void mainTagAdd(String tagName) {
        // The new main tag is level 1 with parent 0 and takes defaultTagColor and
        // defaultTagTextColor. These start as the theme colors, but colorCustomDialog replaces
        // them with the colors of the last tag opened in the palette, so a tag added after a color
        // edit gets that tag's colors.
        TagItem item = new TagItem();
        item.tag = tagName;
        item.level = 1;
        item.pTag = 0;
        item.color = defaultTagColor;
        item.textColor = defaultTagTextColor;
        // regDate comes from CommonUtil.dtCurrent at insert time.
        item.regDate = CommonUtil.dtCurrent();
        sqliteProc.setTag(item);

        // The rebuild picks up the new record from the database; the add button checked the 20-tag
        // cap before the editor opened.
        getTagInfo();

        if(m_app != null) {
            m_app.mainReload = true;
            m_app.isCalendarTagUpdate = true;
        }
    }

    /**
     * 서브 태그 추가
     * */
    private void tagAddSub(int pTagIdx, String tagName) {
        // The sub tag copies its parent's colors from tagMainArr, not from the database. If
        // pTagIdx is not in the loaded list, both colors stay empty strings and are stored that
        // way.
        String tagColor = "";
        String tagTextColor = "";
        // The loop scans the whole list; if several entries shared the idx, the last one would
        // win.
        for (int i = 0; i < tagMainArr.size(); i++) {
            if (tagMainArr.get(i).idx == pTagIdx) {
                tagColor = tagMainArr.get(i).color;
                tagTextColor = tagMainArr.get(i).textColor;
            }
        }

        // Level 2 with pTag set is the form getSubTag later queries with getTagInfo(pTagIdx, 2).
        TagItem item = new TagItem();
        item.tag = tagName;
        item.level = 2;
        item.pTag = pTagIdx;
        item.color = tagColor; //메인 태그 색상과 동일하게 저장
        item.textColor = tagTextColor; //메인 태그 색상과 동일하게 저장
        item.regDate = CommonUtil.dtCurrent();
        sqliteProc.setTag(item);

        // The rebuild shows the new chip in its parent's cloud.
        getTagInfo();
        if(m_app != null) {
            m_app.mainReload = true;
            m_app.isCalendarTagUpdate = true;
        }

        widgetUpdate();
    }

    /**
     * 서브 태그 가져오기
     * 메인 태그 밑에 붙어있는 태그들을 FlowLayout에 넣어준다.
     * */
    private void getSubTag(int cloudNo, int pTagIdx) {
        // Loads the children of pTagIdx and rebuilds the sub cloud numbered cloudNo. The 21
        // branches differ only in the target cloud and the row number passed to subTagDialog; a
        // cloudNo outside 1 to 21 runs the query and changes no view.
        ArrayList<TagItem> tagSubArr = sqliteProc.getTagInfo(pTagIdx, 2);

        if (cloudNo == 1) {
            // Row 1: removeAllViews runs first, so repeated rebuilds replace chips instead of
            // adding to them. An empty child list leaves the cloud cleared but still set visible.
            chip_cloud1.removeAllViews();
            for (int j = 0; j < tagSubArr.size(); j++) {
                int leftRightMarginSpace = 10;  //Value of margin of each view

                int tagHeight = (int)CommonUtil.convertDpToPixel(35, TagSettingActivity.this);
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagHeight);
                params.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(leftRightMarginSpace, TagSettingActivity.this), 0);

                // Sub chips are built the same way as main chips: same height, margins, padding,
                // text size, typeface and shaped background.
                TextView tv = new TextView(TagSettingActivity.this);
                tv.setPadding((int) CommonUtil.convertDpToPixel(15, TagSettingActivity.this), 0, (int) CommonUtil.convertDpToPixel(15, TagSettingActivity.this), 0);
                tv.setTextColor(Color.parseColor(tagSubArr.get(j).textColor));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tagTextSize);
                tv.setText(tagSubArr.get(j).tag);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setLines(1);
                tv.setTypeface(normal);
                tv.setBackgroundResource(R.drawable.cloud_bg_tag);

                final int pos = j;
                final int layoutTag_idx = tagSubArr.get(pos).idx;
                tv.setTag(layoutTag_idx);

                GradientDrawable drawable = (GradientDrawable) tv.getBackground();
                // As with main chips, each sub tag has its own stored background color, applied to
                // the shape.
                drawable.setColor(Color.parseColor(tagSubArr.get(pos).color));

                // tagSubArr is effectively final, so each listener reads the list loaded in this
                // call, whatever later reloads do.
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The first argument is the row number. It goes to TagItemSettingActivity
                        // as index and, for a rename, on to TagNameEditActivity.
                        subTagDialog(1, tagSubArr.get(pos).tag, tagSubArr.get(pos).idx);
                    }
                });

                chip_cloud1.addView(tv, params);
            }

            // The cloud is made visible even when the list was empty.
            chip_cloud1.setVisibility(View.VISIBLE);

        } else if (cloudNo == 2) {
            // Row 2's sub cloud; its chips pass 2 to subTagDialog.
            chip_cloud2.removeAllViews();
            for (int j = 0; j < tagSubArr.size(); j++) {
                int leftRightMarginSpace = 10;  //Value of margin of each view

                int tagHeight = (int)CommonUtil.convertDpToPixel(35, TagSettingActivity.this);
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagHeight);
                params.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(leftRightMarginSpace, TagSettingActivity.this), 0);

                TextView tv = new TextView(TagSettingActivity.this);
                tv.setPadding((int) CommonUtil.convertDpToPixel(15, TagSettingActivity.this), 0, (int) CommonUtil.convertDpToPixel(15, TagSettingActivity.this), 0);
                tv.setTextColor(Color.parseColor(tagSubArr.get(j).textColor));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tagTextSize);
                tv.setText(tagSubArr.get(j).tag);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setLines(1);
                tv.setTypeface(normal);
                tv.setBackgroundResource(R.drawable.cloud_bg_tag);

                final int pos = j;
                final int layoutTag_idx = tagSubArr.get(pos).idx;
                tv.setTag(layoutTag_idx);

                GradientDrawable drawable = (GradientDrawable) tv.getBackground();
                drawable.setColor(Color.parseColor(tagSubArr.get(pos).color));

                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        subTagDialog(2, tagSubArr.get(pos).tag, tagSubArr.get(pos).idx);
                    }
                });

                chip_cloud2.addView(tv, params);
            }

            chip_cloud2.setVisibility(View.VISIBLE);

        } else if (cloudNo == 3) {
            // Row 3's sub cloud; its chips pass 3.
            chip_cloud3.removeAllViews();
            for (int j = 0; j < tagSubArr.size(); j++) {
                int leftRightMarginSpace = 10;  //Value of margin of each view

                int tagHeight = (int)CommonUtil.convertDpToPixel(35, TagSettingActivity.this);
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagHeight);
                params.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(leftRightMarginSpace, TagSettingActivity.this), 0);

                TextView tv = new TextView(TagSettingActivity.this);
                tv.setPadding((int) CommonUtil.convertDpToPixel(15, TagSettingActivity.this), 0, (int) CommonUtil.convertDpToPixel(15, TagSettingActivity.this), 0);
                tv.setTextColor(Color.parseColor(tagSubArr.get(j).textColor));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tagTextSize);
                tv.setText(tagSubArr.get(j).tag);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setLines(1);
                tv.setTypeface(normal);
                tv.setBackgroundResource(R.drawable.cloud_bg_tag);

                final int pos = j;
                final int layoutTag_idx = tagSubArr.get(pos).idx;
                tv.setTag(layoutTag_idx);

                GradientDrawable drawable = (GradientDrawable) tv.getBackground();
                drawable.setColor(Color.parseColor(tagSubArr.get(pos).color));

                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        subTagDialog(3, tagSubArr.get(pos).tag, tagSubArr.get(pos).idx);
                    }
                });

                chip_cloud3.addView(tv, params);
            }

            chip_cloud3.setVisibility(View.VISIBLE);

        } else if (cloudNo == 4) {
            // Row 4's sub cloud; its chips pass 4.
            chip_cloud4.removeAllViews();
            for (int j = 0; j < tagSubArr.size(); j++) {
                int leftRightMarginSpace = 10;  //Value of margin of each view

                int tagHeight = (int)CommonUtil.convertDpToPixel(35, TagSettingActivity.this);
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagHeight);
                params.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(leftRightMarginSpace, TagSettingActivity.this), 0);

                TextView tv = new TextView(TagSettingActivity.this);
                tv.setPadding((int) CommonUtil.convertDpToPixel(15, TagSettingActivity.this), 0, (int) CommonUtil.convertDpToPixel(15, TagSettingActivity.this), 0);
                tv.setTextColor(Color.parseColor(tagSubArr.get(j).textColor));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tagTextSize);
                tv.setText(tagSubArr.get(j).tag);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setLines(1);
                tv.setTypeface(normal);
                tv.setBackgroundResource(R.drawable.cloud_bg_tag);

                final int pos = j;
                final int layoutTag_idx = tagSubArr.get(pos).idx;
                tv.setTag(layoutTag_idx);

                GradientDrawable drawable = (GradientDrawable) tv.getBackground();
                drawable.setColor(Color.parseColor(tagSubArr.get(pos).color));

                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        subTagDialog(4, tagSubArr.get(pos).tag, tagSubArr.get(pos).idx);
                    }
                });

                chip_cloud4.addView(tv, params);
            }

            chip_cloud4.setVisibility(View.VISIBLE);

        } else if (cloudNo == 5) {
            // Row 5's sub cloud; its chips pass 5.
            chip_cloud5.removeAllViews();
            for (int j = 0; j < tagSubArr.size(); j++) {
                int leftRightMarginSpace = 10;  //Value of margin of each view

                int tagHeight = (int)CommonUtil.convertDpToPixel(35, TagSettingActivity.this);
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagHeight);
                params.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(leftRightMarginSpace, TagSettingActivity.this), 0);

                TextView tv = new TextView(TagSettingActivity.this);
                tv.setPadding((int) CommonUtil.convertDpToPixel(15, TagSettingActivity.this), 0, (int) CommonUtil.convertDpToPixel(15, TagSettingActivity.this), 0);
                tv.setTextColor(Color.parseColor(tagSubArr.get(j).textColor));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tagTextSize);
                tv.setText(tagSubArr.get(j).tag);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setLines(1);
                tv.setTypeface(normal);
                tv.setBackgroundResource(R.drawable.cloud_bg_tag);

                final int pos = j;
                final int layoutTag_idx = tagSubArr.get(pos).idx;
                tv.setTag(layoutTag_idx);

                GradientDrawable drawable = (GradientDrawable) tv.getBackground();
                drawable.setColor(Color.parseColor(tagSubArr.get(pos).color));

                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        subTagDialog(5, tagSubArr.get(pos).tag, tagSubArr.get(pos).idx);
                    }
                });

                chip_cloud5.addView(tv, params);
            }

            chip_cloud5.setVisibility(View.VISIBLE);

        } else if (cloudNo == 6) {
            // Row 6's sub cloud; its chips pass 6.
            chip_cloud6.removeAllViews();
            for (int j = 0; j < tagSubArr.size(); j++) {
                int leftRightMarginSpace = 10;  //Value of margin of each view

                int tagHeight = (int)CommonUtil.convertDpToPixel(35, TagSettingActivity.this);
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagHeight);
                params.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(leftRightMarginSpace, TagSettingActivity.this), 0);

                TextView tv = new TextView(TagSettingActivity.this);
                tv.setPadding((int) CommonUtil.convertDpToPixel(15, TagSettingActivity.this), 0, (int) CommonUtil.convertDpToPixel(15, TagSettingActivity.this), 0);
                tv.setTextColor(Color.parseColor(tagSubArr.get(j).textColor));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tagTextSize);
                tv.setText(tagSubArr.get(j).tag);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setLines(1);
                tv.setTypeface(normal);
                tv.setBackgroundResource(R.drawable.cloud_bg_tag);

                final int pos = j;
                final int layoutTag_idx = tagSubArr.get(pos).idx;
                tv.setTag(layoutTag_idx);

                GradientDrawable drawable = (GradientDrawable) tv.getBackground();
                drawable.setColor(Color.parseColor(tagSubArr.get(pos).color));

                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        subTagDialog(6, tagSubArr.get(pos).tag, tagSubArr.get(pos).idx);
                    }
                });
                chip_cloud6.addView(tv, params);
            }

            chip_cloud6.setVisibility(View.VISIBLE);

        } else if (cloudNo == 7) {
            // Row 7's sub cloud; its chips pass 7.
            chip_cloud7.removeAllViews();
            for (int j = 0; j < tagSubArr.size(); j++) {
                int leftRightMarginSpace = 10;  //Value of margin of each view

                int tagHeight = (int)CommonUtil.convertDpToPixel(35, TagSettingActivity.this);
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagHeight);
                params.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(leftRightMarginSpace, TagSettingActivity.this), 0);

                TextView tv = new TextView(TagSettingActivity.this);
                tv.setPadding((int) CommonUtil.convertDpToPixel(15, TagSettingActivity.this), 0, (int) CommonUtil.convertDpToPixel(15, TagSettingActivity.this), 0);
                tv.setTextColor(Color.parseColor(tagSubArr.get(j).textColor));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tagTextSize);
                tv.setText(tagSubArr.get(j).tag);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setLines(1);
                tv.setTypeface(normal);
                tv.setBackgroundResource(R.drawable.cloud_bg_tag);

                final int pos = j;
                final int layoutTag_idx = tagSubArr.get(pos).idx;
                tv.setTag(layoutTag_idx);

                GradientDrawable drawable = (GradientDrawable) tv.getBackground();
                drawable.setColor(Color.parseColor(tagSubArr.get(pos).color));

                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        subTagDialog(7, tagSubArr.get(pos).tag, tagSubArr.get(pos).idx);
                    }
                });

                chip_cloud7.addView(tv, params);
            }

            chip_cloud7.setVisibility(View.VISIBLE);

        } else if (cloudNo == 8) {
            // Row 8's sub cloud; its chips pass 8.
            chip_cloud8.removeAllViews();
            for (int j = 0; j < tagSubArr.size(); j++) {
                int leftRightMarginSpace = 10;  //Value of margin of each view

                int tagHeight = (int)CommonUtil.convertDpToPixel(35, TagSettingActivity.this);
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagHeight);
                params.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(leftRightMarginSpace, TagSettingActivity.this), 0);

                TextView tv = new TextView(TagSettingActivity.this);
                tv.setPadding((int) CommonUtil.convertDpToPixel(15, TagSettingActivity.this), 0, (int) CommonUtil.convertDpToPixel(15, TagSettingActivity.this), 0);
                tv.setTextColor(Color.parseColor(tagSubArr.get(j).textColor));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tagTextSize);
                tv.setText(tagSubArr.get(j).tag);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setLines(1);
                tv.setTypeface(normal);
                tv.setBackgroundResource(R.drawable.cloud_bg_tag);

                final int pos = j;
                final int layoutTag_idx = tagSubArr.get(pos).idx;
                tv.setTag(layoutTag_idx);

                GradientDrawable drawable = (GradientDrawable) tv.getBackground();
                drawable.setColor(Color.parseColor(tagSubArr.get(pos).color));

                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        subTagDialog(8, tagSubArr.get(pos).tag, tagSubArr.get(pos).idx);
                    }
                });

                chip_cloud8.addView(tv, params);
            }

            chip_cloud8.setVisibility(View.VISIBLE);

        } else if (cloudNo == 9) {
            // Row 9's sub cloud; its chips pass 9.
            chip_cloud9.removeAllViews();
            for (int j = 0; j < tagSubArr.size(); j++) {
                int leftRightMarginSpace = 10;  //Value of margin of each view

                int tagHeight = (int)CommonUtil.convertDpToPixel(35, TagSettingActivity.this);
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagHeight);
                params.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(leftRightMarginSpace, TagSettingActivity.this), 0);

                TextView tv = new TextView(TagSettingActivity.this);
                tv.setPadding((int) CommonUtil.convertDpToPixel(15, TagSettingActivity.this), 0, (int) CommonUtil.convertDpToPixel(15, TagSettingActivity.this), 0);
                tv.setTextColor(Color.parseColor(tagSubArr.get(j).textColor));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tagTextSize);
                tv.setText(tagSubArr.get(j).tag);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setLines(1);
                tv.setTypeface(normal);
                tv.setBackgroundResource(R.drawable.cloud_bg_tag);

                final int pos = j;
                final int layoutTag_idx = tagSubArr.get(pos).idx;
                tv.setTag(layoutTag_idx);

                GradientDrawable drawable = (GradientDrawable) tv.getBackground();
                drawable.setColor(Color.parseColor(tagSubArr.get(pos).color));

                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        subTagDialog(9, tagSubArr.get(pos).tag, tagSubArr.get(pos).idx);
                    }
                });

                chip_cloud9.addView(tv, params);
            }

            chip_cloud9.setVisibility(View.VISIBLE);

        }else if (cloudNo == 10) {
            // Row 10's sub cloud; its chips pass 10.
            chip_cloud10.removeAllViews();
            for (int j = 0; j < tagSubArr.size(); j++) {
                int leftRightMarginSpace = 10;  //Value of margin of each view

                int tagHeight = (int)CommonUtil.convertDpToPixel(35, TagSettingActivity.this);
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagHeight);
                params.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(leftRightMarginSpace, TagSettingActivity.this), 0);

                TextView tv = new TextView(TagSettingActivity.this);
                tv.setPadding((int) CommonUtil.convertDpToPixel(15, TagSettingActivity.this), 0, (int) CommonUtil.convertDpToPixel(15, TagSettingActivity.this), 0);
                tv.setTextColor(Color.parseColor(tagSubArr.get(j).textColor));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tagTextSize);
                tv.setText(tagSubArr.get(j).tag);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setLines(1);
                tv.setTypeface(normal);
                tv.setBackgroundResource(R.drawable.cloud_bg_tag);

                final int pos = j;
                final int layoutTag_idx = tagSubArr.get(pos).idx;
                tv.setTag(layoutTag_idx);

                GradientDrawable drawable = (GradientDrawable) tv.getBackground();
                drawable.setColor(Color.parseColor(tagSubArr.get(pos).color));

                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        subTagDialog(10, tagSubArr.get(pos).tag, tagSubArr.get(pos).idx);
                    }
                });

                chip_cloud10.addView(tv, params);
            }

            chip_cloud10.setVisibility(View.VISIBLE);

        }else if (cloudNo == 11) {
            // Row 11's sub cloud; its chips pass 11.
            chip_cloud11.removeAllViews();
            for (int j = 0; j < tagSubArr.size(); j++) {
                int leftRightMarginSpace = 10;  //Value of margin of each view

                int tagHeight = (int)CommonUtil.convertDpToPixel(35, TagSettingActivity.this);
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagHeight);
                params.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(leftRightMarginSpace, TagSettingActivity.this), 0);

                TextView tv = new TextView(TagSettingActivity.this);
                tv.setPadding((int) CommonUtil.convertDpToPixel(15, TagSettingActivity.this), 0, (int) CommonUtil.convertDpToPixel(15, TagSettingActivity.this), 0);
                tv.setTextColor(Color.parseColor(tagSubArr.get(j).textColor));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tagTextSize);
                tv.setText(tagSubArr.get(j).tag);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setLines(1);
                tv.setTypeface(normal);
                tv.setBackgroundResource(R.drawable.cloud_bg_tag);

                final int pos = j;
                final int layoutTag_idx = tagSubArr.get(pos).idx;
                tv.setTag(layoutTag_idx);

                GradientDrawable drawable = (GradientDrawable) tv.getBackground();
                drawable.setColor(Color.parseColor(tagSubArr.get(pos).color));

                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        subTagDialog(11, tagSubArr.get(pos).tag, tagSubArr.get(pos).idx);
                    }
                });

                chip_cloud11.addView(tv, params);
            }

            chip_cloud11.setVisibility(View.VISIBLE);

        }else if (cloudNo == 12) {
            // Row 12's sub cloud; its chips pass 12.
            chip_cloud12.removeAllViews();
            for (int j = 0; j < tagSubArr.size(); j++) {
                int leftRightMarginSpace = 10;  //Value of margin of each view

                int tagHeight = (int)CommonUtil.convertDpToPixel(35, TagSettingActivity.this);
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagHeight);
                params.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(leftRightMarginSpace, TagSettingActivity.this), 0);

                TextView tv = new TextView(TagSettingActivity.this);
                tv.setPadding((int) CommonUtil.convertDpToPixel(15, TagSettingActivity.this), 0, (int) CommonUtil.convertDpToPixel(15, TagSettingActivity.this), 0);
                tv.setTextColor(Color.parseColor(tagSubArr.get(j).textColor));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tagTextSize);
                tv.setText(tagSubArr.get(j).tag);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setLines(1);
                tv.setTypeface(normal);
                tv.setBackgroundResource(R.drawable.cloud_bg_tag);

                final int pos = j;
                final int layoutTag_idx = tagSubArr.get(pos).idx;
                tv.setTag(layoutTag_idx);

                GradientDrawable drawable = (GradientDrawable) tv.getBackground();
                drawable.setColor(Color.parseColor(tagSubArr.get(pos).color));

                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        subTagDialog(12, tagSubArr.get(pos).tag, tagSubArr.get(pos).idx);
                    }
                });

                chip_cloud12.addView(tv, params);
            }

            chip_cloud12.setVisibility(View.VISIBLE);

        }else if (cloudNo == 13) {
            // Row 13's sub cloud; its chips pass 13.
            chip_cloud13.removeAllViews();
            for (int j = 0; j < tagSubArr.size(); j++) {
                int leftRightMarginSpace = 10;  //Value of margin of each view

                int tagHeight = (int)CommonUtil.convertDpToPixel(35, TagSettingActivity.this);
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagHeight);
                params.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(leftRightMarginSpace, TagSettingActivity.this), 0);

                TextView tv = new TextView(TagSettingActivity.this);
                tv.setPadding((int) CommonUtil.convertDpToPixel(15, TagSettingActivity.this), 0, (int) CommonUtil.convertDpToPixel(15, TagSettingActivity.this), 0);
                tv.setTextColor(Color.parseColor(tagSubArr.get(j).textColor));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tagTextSize);
                tv.setText(tagSubArr.get(j).tag);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setLines(1);
                tv.setTypeface(normal);
                tv.setBackgroundResource(R.drawable.cloud_bg_tag);

                final int pos = j;
                final int layoutTag_idx = tagSubArr.get(pos).idx;
                tv.setTag(layoutTag_idx);

                GradientDrawable drawable = (GradientDrawable) tv.getBackground();
                drawable.setColor(Color.parseColor(tagSubArr.get(pos).color));

                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        subTagDialog(13, tagSubArr.get(pos).tag, tagSubArr.get(pos).idx);
                    }
                });

                chip_cloud13.addView(tv, params);
            }

            chip_cloud13.setVisibility(View.VISIBLE);

        }else if (cloudNo == 14) {
            // Row 14's sub cloud; its chips pass 14.
            chip_cloud14.removeAllViews();
            for (int j = 0; j < tagSubArr.size(); j++) {
                int leftRightMarginSpace = 10;  //Value of margin of each view

                int tagHeight = (int)CommonUtil.convertDpToPixel(35, TagSettingActivity.this);
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagHeight);
                params.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(leftRightMarginSpace, TagSettingActivity.this), 0);

                TextView tv = new TextView(TagSettingActivity.this);
                tv.setPadding((int) CommonUtil.convertDpToPixel(15, TagSettingActivity.this), 0, (int) CommonUtil.convertDpToPixel(15, TagSettingActivity.this), 0);
                tv.setTextColor(Color.parseColor(tagSubArr.get(j).textColor));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tagTextSize);
                tv.setText(tagSubArr.get(j).tag);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setLines(1);
                tv.setTypeface(normal);
                tv.setBackgroundResource(R.drawable.cloud_bg_tag);

                final int pos = j;
                final int layoutTag_idx = tagSubArr.get(pos).idx;
                tv.setTag(layoutTag_idx);

                GradientDrawable drawable = (GradientDrawable) tv.getBackground();
                drawable.setColor(Color.parseColor(tagSubArr.get(pos).color));

                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        subTagDialog(14, tagSubArr.get(pos).tag, tagSubArr.get(pos).idx);
                    }
                });

                chip_cloud14.addView(tv, params);
            }

            chip_cloud14.setVisibility(View.VISIBLE);

        }else if (cloudNo == 15) {
            // Row 15's sub cloud; its chips pass 15.
            chip_cloud15.removeAllViews();
            for (int j = 0; j < tagSubArr.size(); j++) {
                int leftRightMarginSpace = 10;  //Value of margin of each view

                int tagHeight = (int)CommonUtil.convertDpToPixel(35, TagSettingActivity.this);
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagHeight);
                params.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(leftRightMarginSpace, TagSettingActivity.this), 0);

                TextView tv = new TextView(TagSettingActivity.this);
                tv.setPadding((int) CommonUtil.convertDpToPixel(15, TagSettingActivity.this), 0, (int) CommonUtil.convertDpToPixel(15, TagSettingActivity.this), 0);
                tv.setTextColor(Color.parseColor(tagSubArr.get(j).textColor));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tagTextSize);
                tv.setText(tagSubArr.get(j).tag);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setLines(1);
                tv.setTypeface(normal);
                tv.setBackgroundResource(R.drawable.cloud_bg_tag);

                final int pos = j;
                final int layoutTag_idx = tagSubArr.get(pos).idx;
                tv.setTag(layoutTag_idx);

                GradientDrawable drawable = (GradientDrawable) tv.getBackground();
                drawable.setColor(Color.parseColor(tagSubArr.get(pos).color));

                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        subTagDialog(15, tagSubArr.get(pos).tag, tagSubArr.get(pos).idx);
                    }
                });

                chip_cloud15.addView(tv, params);
            }

            chip_cloud15.setVisibility(View.VISIBLE);

        }else if (cloudNo == 16) {
            // Row 16's sub cloud; its chips pass 16.
            chip_cloud16.removeAllViews();
            for (int j = 0; j < tagSubArr.size(); j++) {
                int leftRightMarginSpace = 10;  //Value of margin of each view

                int tagHeight = (int)CommonUtil.convertDpToPixel(35, TagSettingActivity.this);
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagHeight);
                params.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(leftRightMarginSpace, TagSettingActivity.this), 0);

                TextView tv = new TextView(TagSettingActivity.this);
                tv.setPadding((int) CommonUtil.convertDpToPixel(15, TagSettingActivity.this), 0, (int) CommonUtil.convertDpToPixel(15, TagSettingActivity.this), 0);
                tv.setTextColor(Color.parseColor(tagSubArr.get(j).textColor));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tagTextSize);
                tv.setText(tagSubArr.get(j).tag);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setLines(1);
                tv.setTypeface(normal);
                tv.setBackgroundResource(R.drawable.cloud_bg_tag);

                final int pos = j;
                final int layoutTag_idx = tagSubArr.get(pos).idx;
                tv.setTag(layoutTag_idx);

                GradientDrawable drawable = (GradientDrawable) tv.getBackground();
                drawable.setColor(Color.parseColor(tagSubArr.get(pos).color));

                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        subTagDialog(16, tagSubArr.get(pos).tag, tagSubArr.get(pos).idx);
                    }
                });

                chip_cloud16.addView(tv, params);
            }

            chip_cloud16.setVisibility(View.VISIBLE);

        }else if (cloudNo == 17) {
            // Row 17's sub cloud; its chips pass 17.
            chip_cloud17.removeAllViews();
            for (int j = 0; j < tagSubArr.size(); j++) {
                int leftRightMarginSpace = 10;  //Value of margin of each view

                int tagHeight = (int)CommonUtil.convertDpToPixel(35, TagSettingActivity.this);
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagHeight);
                params.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(leftRightMarginSpace, TagSettingActivity.this), 0);

                TextView tv = new TextView(TagSettingActivity.this);
                tv.setPadding((int) CommonUtil.convertDpToPixel(15, TagSettingActivity.this), 0, (int) CommonUtil.convertDpToPixel(15, TagSettingActivity.this), 0);
                tv.setTextColor(Color.parseColor(tagSubArr.get(j).textColor));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tagTextSize);
                tv.setText(tagSubArr.get(j).tag);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setLines(1);
                tv.setTypeface(normal);
                tv.setBackgroundResource(R.drawable.cloud_bg_tag);

                final int pos = j;
                final int layoutTag_idx = tagSubArr.get(pos).idx;
                tv.setTag(layoutTag_idx);

                GradientDrawable drawable = (GradientDrawable) tv.getBackground();
                drawable.setColor(Color.parseColor(tagSubArr.get(pos).color));

                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        subTagDialog(17, tagSubArr.get(pos).tag, tagSubArr.get(pos).idx);
                    }
                });

                chip_cloud17.addView(tv, params);
            }

            chip_cloud17.setVisibility(View.VISIBLE);

        }else if (cloudNo == 18) {
            // Row 18's sub cloud; its chips pass 18.
            chip_cloud18.removeAllViews();
            for (int j = 0; j < tagSubArr.size(); j++) {
                int leftRightMarginSpace = 10;  //Value of margin of each view

                int tagHeight = (int)CommonUtil.convertDpToPixel(35, TagSettingActivity.this);
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagHeight);
                params.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(leftRightMarginSpace, TagSettingActivity.this), 0);

                TextView tv = new TextView(TagSettingActivity.this);
                tv.setPadding((int) CommonUtil.convertDpToPixel(15, TagSettingActivity.this), 0, (int) CommonUtil.convertDpToPixel(15, TagSettingActivity.this), 0);
                tv.setTextColor(Color.parseColor(tagSubArr.get(j).textColor));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tagTextSize);
                tv.setText(tagSubArr.get(j).tag);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setLines(1);
                tv.setTypeface(normal);
                tv.setBackgroundResource(R.drawable.cloud_bg_tag);

                final int pos = j;
                final int layoutTag_idx = tagSubArr.get(pos).idx;
                tv.setTag(layoutTag_idx);

                GradientDrawable drawable = (GradientDrawable) tv.getBackground();
                drawable.setColor(Color.parseColor(tagSubArr.get(pos).color));

                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        subTagDialog(18, tagSubArr.get(pos).tag, tagSubArr.get(pos).idx);
                    }
                });

                chip_cloud18.addView(tv, params);
            }

            chip_cloud18.setVisibility(View.VISIBLE);

        }else if (cloudNo == 19) {
            // Row 19's sub cloud; its chips pass 19.
            chip_cloud19.removeAllViews();
            for (int j = 0; j < tagSubArr.size(); j++) {
                int leftRightMarginSpace = 10;  //Value of margin of each view

                int tagHeight = (int)CommonUtil.convertDpToPixel(35, TagSettingActivity.this);
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagHeight);
                params.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(leftRightMarginSpace, TagSettingActivity.this), 0);

                TextView tv = new TextView(TagSettingActivity.this);
                tv.setPadding((int) CommonUtil.convertDpToPixel(15, TagSettingActivity.this), 0, (int) CommonUtil.convertDpToPixel(15, TagSettingActivity.this), 0);
                tv.setTextColor(Color.parseColor(tagSubArr.get(j).textColor));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tagTextSize);
                tv.setText(tagSubArr.get(j).tag);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setLines(1);
                tv.setTypeface(normal);
                tv.setBackgroundResource(R.drawable.cloud_bg_tag);

                final int pos = j;
                final int layoutTag_idx = tagSubArr.get(pos).idx;
                tv.setTag(layoutTag_idx);

                GradientDrawable drawable = (GradientDrawable) tv.getBackground();
                drawable.setColor(Color.parseColor(tagSubArr.get(pos).color));

                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        subTagDialog(19, tagSubArr.get(pos).tag, tagSubArr.get(pos).idx);
                    }
                });

                chip_cloud19.addView(tv, params);
            }

            chip_cloud19.setVisibility(View.VISIBLE);

        }else if (cloudNo == 20) {
            // Row 20's sub cloud; its chips pass 20.
            chip_cloud20.removeAllViews();
            for (int j = 0; j < tagSubArr.size(); j++) {
                int leftRightMarginSpace = 10;  //Value of margin of each view

                int tagHeight = (int)CommonUtil.convertDpToPixel(35, TagSettingActivity.this);
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagHeight);
                params.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(leftRightMarginSpace, TagSettingActivity.this), 0);

                TextView tv = new TextView(TagSettingActivity.this);
                tv.setPadding((int) CommonUtil.convertDpToPixel(15, TagSettingActivity.this), 0, (int) CommonUtil.convertDpToPixel(15, TagSettingActivity.this), 0);
                tv.setTextColor(Color.parseColor(tagSubArr.get(j).textColor));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tagTextSize);
                tv.setText(tagSubArr.get(j).tag);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setLines(1);
                tv.setTypeface(normal);
                tv.setBackgroundResource(R.drawable.cloud_bg_tag);

                final int pos = j;
                final int layoutTag_idx = tagSubArr.get(pos).idx;
                tv.setTag(layoutTag_idx);

                GradientDrawable drawable = (GradientDrawable) tv.getBackground();
                drawable.setColor(Color.parseColor(tagSubArr.get(pos).color));

                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        subTagDialog(20, tagSubArr.get(pos).tag, tagSubArr.get(pos).idx);
                    }
                });

                chip_cloud20.addView(tv, params);
            }

            chip_cloud20.setVisibility(View.VISIBLE);

        }else if (cloudNo == 21) {
            // Row 21's sub cloud, the last; its chips pass 21.
            chip_cloud21.removeAllViews();
            for (int j = 0; j < tagSubArr.size(); j++) {
                int leftRightMarginSpace = 10;  //Value of margin of each view

                int tagHeight = (int)CommonUtil.convertDpToPixel(35, TagSettingActivity.this);
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagHeight);
                params.setMargins(0, 0, (int) CommonUtil.convertDpToPixel(leftRightMarginSpace, TagSettingActivity.this), 0);

                TextView tv = new TextView(TagSettingActivity.this);
                tv.setPadding((int) CommonUtil.convertDpToPixel(15, TagSettingActivity.this), 0, (int) CommonUtil.convertDpToPixel(15, TagSettingActivity.this), 0);
                tv.setTextColor(Color.parseColor(tagSubArr.get(j).textColor));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, tagTextSize);
                tv.setText(tagSubArr.get(j).tag);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setLines(1);
                tv.setTypeface(normal);
                tv.setBackgroundResource(R.drawable.cloud_bg_tag);

                final int pos = j;
                final int layoutTag_idx = tagSubArr.get(pos).idx;
                tv.setTag(layoutTag_idx);

                GradientDrawable drawable = (GradientDrawable) tv.getBackground();
                drawable.setColor(Color.parseColor(tagSubArr.get(pos).color));

                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        subTagDialog(21, tagSubArr.get(pos).tag, tagSubArr.get(pos).idx);
                    }
                });

                chip_cloud21.addView(tv, params);
            }

            chip_cloud21.setVisibility(View.VISIBLE);

        }
    }

    /**
     * 메인태그에서 팝업 메뉴 호출
     * */
    private void mainTagDialog(int clickTagIdx, String clickTagName, int clickLevel) {
        // Checks purchase at tap time. Unpaid users get the FREE menu with an empty flag and zero
        // counts. Paid users get MAIN with the filter status, level and child count; the result
        // handler reads level and subItemSize from the returned data for MAIN_DELETE and
        // SUB_TAG_MOVE.
        boolean isPayment = CommonUtil.paymentCheck(TagSettingActivity.this);
        if(!isPayment){
            mainTagDialogFREE(clickTagIdx, clickTagName);
            return;
        }

        // getSyncTagStatus supplies the "flag" extra, and the child list is queried only to count
        // children.
        String tagFilterSetting = sqliteProc.getSyncTagStatus(clickTagIdx);
        ArrayList<TagItem> tagSubInfoArr = sqliteProc.getTagInfo(clickTagIdx, 2);
        Intent intent = new Intent(TagSettingActivity.this, TagItemSettingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("type", "MAIN"); //MAIN: 메인태그
        intent.putExtra("flag", tagFilterSetting); //태그 필터 상태값
        intent.putExtra("level", clickLevel); //태그 레벨
        intent.putExtra("subItemSize", tagSubInfoArr.size()); //자식태그 개수
        intent.putExtra("idx", clickTagIdx);
        // index is 0 for main tags; only sub chips pass a row number.
        intent.putExtra("index", 0);
        intent.putExtra("tag", clickTagName);
        launcher_TagItemSetting.launch(intent);
        // Menu screens use the fast fade pair; editors use the normal one.
        overridePendingTransition(R.anim.fade_in_fast, R.anim.fade_out_fast);
    }

    /**
     * 태그 삭제
     * */
    private void tagDelete(int idx, String tag, int level){
        // Chooses the confirmation text before the dialog opens: msg3 for the no-tag entry (level
        // 999), msg2 for a tag still in use, and the plain message otherwise. For example, a level
        // 1 tag used by 4 items gets msg2, and one used by 0 items gets main_tag_del_msg.
        String noTagUseMsg = getResources().getString(R.string.main_tag_del_msg);
        if(level == 999){
            //노태그 삭제
            noTagUseMsg = getResources().getString(R.string.main_tag_del_msg3);
        }else {
            //일반 태그 삭제
            int schMemoCount = sqliteProc.getTagUseItemCount(idx);
            if (schMemoCount > 0) {
                //해당 메모가 있는 경우
                noTagUseMsg = getResources().getString(R.string.main_tag_del_msg2);
            }
        }

        // CommonUtil.nvl is applied to the message before it reaches the dialog.
        SelectDeleteYnDialog dialog = SelectDeleteYnDialog.newInstance(1, "", getResources().getString(R.string.main_tag_del_title_v2),
                CommonUtil.nvl(noTagUseMsg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
        dialog.setListener(new SelectDeleteYnDialog.SelectDeleteYnDialogListener() {
            @Override
            public void onSelectOk() {
                // The usage count is read again on confirm, since items may have changed while the
                // dialog was open. A no-tag entry still in use is not deleted here; noTagDeleteMsg
                // explains why instead.
                if(level == 999){
                    //해당 노태그가 사용중인 경우 안내 팝업 표시
                    int schMemoCount = sqliteProc.getTagUseItemCount(idx);
                    if (schMemoCount > 0) {
                        noTagDeleteMsg();
                    } else {
                        sqliteProc.delMainTag(idx);
                    }
                }else {
                    // The no-tag colors are converted to the same "#RRGGBB" form as other stored
                    // colors by masking off the alpha byte.
                    int noTagColor_int = CommonUtil.getColor(TagSettingActivity.this, R.color.no_tag_color);
                    String noTagColor = String.format("#%06X", (0xFFFFFF & noTagColor_int));
                    int noTagTextColor_int = CommonUtil.getColor(TagSettingActivity.this, R.color.no_tag_text_color);
                    String noTagTextColor = String.format("#%06X", (0xFFFFFF & noTagTextColor_int));

                    // A no-tag entry is created on demand, with level 999 and parent 0, so the
                    // deleted tag's items have somewhere to go. getNoTagIdx then finds it whether
                    // it was just made or already existed.
                    if(sqliteProc.getNoTagCount() == 0){
                        TagItem noTagItem = new TagItem();
                        noTagItem.tag = getResources().getString(R.string.no_tag_name);
                        noTagItem.level = 999;
                        noTagItem.pTag = 0;
                        noTagItem.color = noTagColor;
                        noTagItem.textColor = noTagTextColor;
                        noTagItem.regDate = CommonUtil.dtCurrent();
                        sqliteProc.setTag(noTagItem);
                    }
                    int noTagIdx = sqliteProc.getNoTagIdx();
                    String noTagName = getResources().getString(R.string.no_tag_name);

                    // The main tag's own items move to the no-tag entry first, then each child's
                    // items. All four stores get the same name, colors and target idx.
                    sqliteProc.memoNoTagUpdate(idx, noTagName, noTagColor, noTagTextColor, noTagIdx);
                    sqliteProc.schNoTagUpdate(idx, noTagName, noTagColor, noTagTextColor, noTagIdx);
                    sqliteProc.setSchAddMemoNoTagUpdate(idx+"", noTagName, noTagColor, noTagTextColor, noTagIdx+"");
                    sqliteProc.setDdayNoTagUpdate(idx+"", noTagName, noTagColor, noTagTextColor, noTagIdx+"");

                    // The children are looked up before delMainTag runs, while the parent record
                    // is still there to query by.
                    ArrayList<TagItem> arr = sqliteProc.getTagInfo(idx,2);
                    for(int j=0; j<arr.size(); j++) {
                        sqliteProc.memoNoTagUpdate(arr.get(j).idx, noTagName, noTagColor, noTagTextColor, noTagIdx);
                        sqliteProc.schNoTagUpdate(arr.get(j).idx, noTagName, noTagColor, noTagTextColor, noTagIdx);
                        sqliteProc.setSchAddMemoNoTagUpdate(arr.get(j).idx+"", noTagName, noTagColor, noTagTextColor, noTagIdx+"");
                        sqliteProc.setDdayNoTagUpdate(arr.get(j).idx+"", noTagName, noTagColor, noTagTextColor, noTagIdx+"");
                    }

                    // The main tag is deleted only after all its items and its children's items
                    // have been moved.
                    sqliteProc.delMainTag(idx);

                    //상태바 메모 태그 색상 업데이트
                    setMemoTagUpdate(idx, noTagColor);

                    widgetUpdate();
                }
                // Both branches end with a rebuild and the reload flags; only the ordinary branch
                // also broadcasts to widgets.
                getTagInfo();
                if(m_app != null) {
                    m_app.mainReload = true;
                    m_app.isCalendarTagUpdate = true;
                }
            }
            @Override
            public void onCancel() {
            }
            @Override
            public void onSelectCancel() {}
        });
        dialog.show(getSupportFragmentManager(), "SelectDeleteYnDialog");
    }

    /**
     * 노태그가 사용중이면 표시
     * */
    private void noTagDeleteMsg() {
        // One-button notice shown instead of deleting a no-tag entry that items still use. Both
        // callbacks are empty, so closing it changes nothing.
        SelectDoneDialog dialog = SelectDoneDialog.newInstance(1, getResources().getString(R.string.no_tag_use_title_v2),
                getResources().getString(R.string.no_tag_use_msg_v2), getResources().getString(R.string.ok));
        dialog.setListener(new SelectDoneDialog.SelectDoneDialogListener() {
            @Override
            public void onCancel() {
            }
            @Override
            public void onSelectOk() {

            }
        });
        dialog.show(getSupportFragmentManager(), "SelectDoneDialog");
    }

    /**
     * 메인태그에서 팝업 메뉴 호출(free)
     * */
    private void mainTagDialogFREE(int tagIdx, String selectTag_str) {
        // Opens the same menu screen as the paid path but with type FREE, so the result handler
        // accepts only FREE_NAME, FREE_COLOR and FREE_TAG_FILTER for it.
        Intent intent = new Intent(TagSettingActivity.this, TagItemSettingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("type", "FREE");  //FREE: 메인태그(free)
        intent.putExtra("flag", ""); //태그 필터 상태값
        intent.putExtra("level", 0); //태그 레벨
        intent.putExtra("subItemSize", 0); //자식태그 개수
        intent.putExtra("idx", tagIdx);
        intent.putExtra("index", 0);
        intent.putExtra("tag", selectTag_str);
        launcher_TagItemSetting.launch(intent);
        overridePendingTransition(R.anim.fade_in_fast, R.anim.fade_out_fast);
    }

    /**
     * 서브태그에서 팝업 메뉴 호출
     * */
    private void subTagDialog(int index, String selectTag_str, int tagIdx) {
        // index carries the row number from getSubTag; for sub tags, flag is empty and level and
        // subItemSize are 0.
        Intent intent = new Intent(TagSettingActivity.this, TagItemSettingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("type", "SUB");  //SUB: 서브태그
        intent.putExtra("flag", ""); //태그 필터 상태값
        intent.putExtra("level", 0); //태그 레벨
        intent.putExtra("subItemSize", 0); //자식태그 개수
        intent.putExtra("idx", tagIdx);
        intent.putExtra("index", index);
        intent.putExtra("tag", selectTag_str);
        launcher_TagItemSetting.launch(intent);
        overridePendingTransition(R.anim.fade_in_fast, R.anim.fade_out_fast);
    }

    /**
     * 서브 태그 삭제
     * */
    private void subTagDelete(int index, String subTag, int idx) {
        // Before the sub tag is removed, each item that used it is moved to its parent's name,
        // colors and idx. The parent is found through getPtagIdx and then getTagInfo by idx.
        SelectDeleteYnDialog dialog = SelectDeleteYnDialog.newInstance(1, "", getResources().getString(R.string.tag_del_title_v2),
                getResources().getString(R.string.tag_del_msg_v2), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
        dialog.setListener(new SelectDeleteYnDialog.SelectDeleteYnDialogListener() {
            @Override
            public void onSelectOk() {
                int ptagIdx = sqliteProc.getPtagIdx(idx);
                TagItem ptagObj = sqliteProc.getTagInfo(ptagIdx);

                // The same four stores as in main-tag deletion are updated, but with the "All"
                // variants of the update calls.
                sqliteProc.memoTagAllInfoUpdate(idx, ptagObj.tag, ptagObj.color, ptagObj.textColor, ptagIdx);
                sqliteProc.schTagAllInfoUpdate(idx, ptagObj.tag, ptagObj.color, ptagObj.textColor, ptagIdx);
                sqliteProc.setSchAddMemoAllTagUpdate(idx+"", ptagObj.tag, ptagObj.color, ptagObj.textColor, ptagIdx+"");
                sqliteProc.setDdayAllTagUpdate(idx+"", ptagObj.tag, ptagObj.color, ptagObj.textColor, ptagIdx+"");

                //메인 태그는 여기서 다시 가져오기
                tagMainArr = sqliteProc.getTagInfo(-1, 1);

                // This first rebuild runs before delSubTag, so the chip is still shown at this
                // point.
                getTagInfo();
                if(m_app != null) {
                    m_app.mainReload = true;
                    m_app.isCalendarTagUpdate = true;
                }
                // delSubTag runs after the items are moved; the next getTagInfo then removes the
                // deleted chip.
                sqliteProc.delSubTag(idx);

                getTagInfo();
                // Widgets refresh after the delete so they stop showing the removed tag.
                widgetUpdate();

            }
            @Override
            public void onCancel() {}
            @Override
            public void onSelectCancel() {}
        });
        dialog.show(getSupportFragmentManager(), "SelectDeleteYnDialog");
    }

    /**
     * 태그 색상 선택
     * */
    private void colorDialog(int tagIdx, String selectTag_str) {
        // The picked colors are cleared before the picker opens, so a picker that returns nothing
        // does not reuse an earlier choice; the result handler then falls back to the defaults.
        tagColor = "";
        tagTextColor = "";
        colorCustomDialog(tagIdx, selectTag_str);
    }

    /**
     * 태그 팔레트 호출
     * */
    private void colorCustomDialog(int tagIdx, String tagName) {
        //현재 태그 색상 가져오기
        TagItem tagObj2 = sqliteProc.getTagInfo(tagIdx);
        // The tag's current colors become the defaults, for two reasons: the picker opens on them,
        // and the result handler restores them when the picker returns an empty value. Example: if
        // the picker returns color "" and textColor "#FFFFFF", the background keeps the current
        // color and only the text changes. If the tag is not found, the previous defaults stay.
        if(tagObj2 != null) {
            defaultTagColor = tagObj2.color;
            defaultTagTextColor = tagObj2.textColor;
        }

        String tagColorTemp = defaultTagColor;
        String tagTextColorTemp = defaultTagTextColor;

        Intent intent = new Intent(TagSettingActivity.this, ColorSelectActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("idx", tagIdx);
        intent.putExtra("isClearColor", false);
        intent.putExtra("isTextColor", false);
        intent.putExtra("isClearMenu", false);
        intent.putExtra("titleName", getResources().getString(R.string.tag_color));    //제목 영역의 제목
        intent.putExtra("saveName", getResources().getString(R.string.ok));        //저장 버튼 이름
        intent.putExtra("color", CommonUtil.nvl(tagColorTemp));
        intent.putExtra("textColor", CommonUtil.nvl(tagTextColorTemp));
        // isBgAndTextColorCustom is true here, with pageFlag "TAG" and the tag's current colors as
        // the starting values.
        intent.putExtra("isBgAndTextColorCustom", true);     //배경색상과 텍스트 색상을 따로 커스텀 가능하게 하는 용도
        intent.putExtra("pageFlag", "TAG");
        // The result comes back through launcher_ColorSelect, which reads idx from the returned
        // data to know which tag to update.
        launcher_ColorSelect.launch(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * 태그 표시 설정
     * */
    private void tagShowSetting(int idx){
        // Reads the current value once when the dialog opens, and each button compares against
        // that value. Tapping the button that matches it stores an empty value; tapping another
        // stores that button's value. Example: with "MEMO_H" stored, tapping button 2 stores ""
        // and shows no mark, while tapping button 1 stores "SCH_H" and marks button 1.
        String tagShowSetting = sqliteProc.getTagShowSetting(idx);
        LayoutInflater linflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = linflater.inflate(R.layout.tag_view_setting_dialog,(ViewGroup) this.findViewById(R.id.popup_root));

        TextView tv_title = (TextView)dialogView.findViewById(R.id.tv_title);

        LinearLayout ll_btn1 = (LinearLayout)dialogView.findViewById(R.id.ll_btn1);
        LinearLayout ll_btn2 = (LinearLayout)dialogView.findViewById(R.id.ll_btn2);
        LinearLayout ll_btn3 = (LinearLayout)dialogView.findViewById(R.id.ll_btn3);
        LinearLayout ll_btn4 = (LinearLayout)dialogView.findViewById(R.id.ll_btn4);
        TextView tv_btn1 = (TextView) dialogView.findViewById(R.id.tv_btn1);
        TextView tv_btn2 = (TextView) dialogView.findViewById(R.id.tv_btn2);
        TextView tv_btn3 = (TextView) dialogView.findViewById(R.id.tv_btn3);
        TextView tv_btn4 = (TextView) dialogView.findViewById(R.id.tv_btn4);

        ImageView iv_btn1 = (ImageView) dialogView.findViewById(R.id.iv_btn1);
        ImageView iv_btn2 = (ImageView) dialogView.findViewById(R.id.iv_btn2);
        ImageView iv_btn3 = (ImageView) dialogView.findViewById(R.id.iv_btn3);

        LinearLayout ll_body = (LinearLayout)dialogView.findViewById(R.id.ll_body);

        // Dialog text uses the same font helpers as the main screen, with a bold title.
        CommonUtil.setFontTypeBold(TagSettingActivity.this, tv_title, 16);
        CommonUtil.setFontType(TagSettingActivity.this, tv_btn1, 14);
        CommonUtil.setFontType(TagSettingActivity.this, tv_btn2, 14);
        CommonUtil.setFontType(TagSettingActivity.this, tv_btn3, 14);
        CommonUtil.setFontType(TagSettingActivity.this, tv_btn4, 14);

        iv_btn1.setColorFilter(color9);
        iv_btn2.setColorFilter(color9);
        iv_btn3.setColorFilter(color9);

        tv_title.setTextColor(textColor);
        tv_btn1.setTextColor(textColor);
        tv_btn2.setTextColor(textColor);
        tv_btn3.setTextColor(textColor);
        tv_btn4.setTextColor(textColor);

        // AppDialog style; the body background gets the theme bgColor, and the window background
        // is made transparent so only the shaped body shows.
        int dialogStyle = R.style.AppDialog;
        try {
            GradientDrawable gradientDrawable = (GradientDrawable) ll_body.getBackground();
            gradientDrawable.setColor(bgColor);
        } catch (Exception e) {}
        // The builder gets the inflated view, and the created dialog is kept in showAd so the
        // button listeners can dismiss it.
        AlertDialog.Builder builder = new AlertDialog.Builder(TagSettingActivity.this, dialogStyle);
        builder.setView(dialogView);

        showAd = builder.create();
        showAd.show();
        showAd.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        try {
            showAd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            showAd.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {}

        // Labels are set after show(); the three option strings come from resources, and the
        // fourth button is cancel.
        tv_title.setText(getResources().getString(R.string.tag_show_setting));
        tv_btn1.setText(R.string.tag_show_setting_btn1);
        tv_btn2.setText(R.string.tag_show_setting_btn2);
        tv_btn3.setText(R.string.tag_show_setting_btn3);
        tv_btn4.setText(R.string.cancel);

        //현재 설정값 체크 표시
        if(CommonUtil.nvl(tagShowSetting).equals("SCH_H")){
            // The check marks reflect the stored value; any other value, including empty, leaves
            // all three unchecked.
            iv_btn1.setImageResource(R.drawable.check_on_svg);
            iv_btn1.setColorFilter(color9);
        }else if(CommonUtil.nvl(tagShowSetting).equals("MEMO_H")){
            iv_btn2.setImageResource(R.drawable.check_on_svg);
            iv_btn2.setColorFilter(color9);
        }else if(CommonUtil.nvl(tagShowSetting).equals("ALL_H")){
            iv_btn3.setImageResource(R.drawable.check_on_svg);
            iv_btn3.setColorFilter(color9);
        }

        ll_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View owner) {
                // All three marks are reset before the new one is set, so at most one is ever
                // checked.
                iv_btn1.setImageResource(R.drawable.check_off_svg);
                iv_btn2.setImageResource(R.drawable.check_off_svg);
                iv_btn3.setImageResource(R.drawable.check_off_svg);
                iv_btn1.setColorFilter(color9);
                iv_btn2.setColorFilter(color9);
                iv_btn3.setColorFilter(color9);
                if(CommonUtil.nvl(tagShowSetting).equals("SCH_H")){
                    //이미 선택된 값이면 해제
                    sqliteProc.tagShowSettingUpdate(idx, "");
                }else{
                    iv_btn1.setImageResource(R.drawable.check_on_svg);
                    iv_btn1.setColorFilter(color9);
                    sqliteProc.tagShowSettingUpdate(idx, "SCH_H");
                }
                // Nothing on this screen is rebuilt; other screens pick up the change from the
                // application flags.
                if(m_app != null) {
                    m_app.mainReload = true;
                    m_app.isCalendarTagUpdate = true;
                }

                // The 200 ms delay lets the new check mark show before the dialog closes.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showAd.dismiss();
                    }
                }, 200);

            }
        });
        ll_btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View owner) {
                // Second option: same reset-then-toggle steps, comparing against the value read
                // when the dialog opened.
                iv_btn1.setImageResource(R.drawable.check_off_svg);
                iv_btn2.setImageResource(R.drawable.check_off_svg);
                iv_btn3.setImageResource(R.drawable.check_off_svg);
                iv_btn1.setColorFilter(color9);
                iv_btn2.setColorFilter(color9);
                iv_btn3.setColorFilter(color9);
                if(CommonUtil.nvl(tagShowSetting).equals("MEMO_H")){
                    //이미 선택된 값이면 해제
                    sqliteProc.tagShowSettingUpdate(idx, "");
                }else{
                    iv_btn2.setImageResource(R.drawable.check_on_svg);
                    iv_btn2.setColorFilter(color9);
                    sqliteProc.tagShowSettingUpdate(idx, "MEMO_H");
                }
                if(m_app != null) {
                    m_app.mainReload = true;
                    m_app.isCalendarTagUpdate = true;
                }

                // Same 200 ms delayed dismiss as the first option.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showAd.dismiss();
                    }
                }, 200);

            }
        });
        ll_btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View owner) {
                // Third option: same reset-then-toggle steps.
                iv_btn1.setImageResource(R.drawable.check_off_svg);
                iv_btn2.setImageResource(R.drawable.check_off_svg);
                iv_btn3.setImageResource(R.drawable.check_off_svg);
                iv_btn1.setColorFilter(color9);
                iv_btn2.setColorFilter(color9);
                iv_btn3.setColorFilter(color9);
                if(CommonUtil.nvl(tagShowSetting).equals("ALL_H")){
                    //이미 선택된 값이면 해제
                    sqliteProc.tagShowSettingUpdate(idx, "");
                }else{
                    iv_btn3.setImageResource(R.drawable.check_on_svg);
                    iv_btn3.setColorFilter(color9);
                    sqliteProc.tagShowSettingUpdate(idx, "ALL_H");
                }
                if(m_app != null) {
                    m_app.mainReload = true;
                    m_app.isCalendarTagUpdate = true;
                }

                // Same 200 ms delayed dismiss as the other options.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showAd.dismiss();
                    }
                }, 200);

            }
        });
        ll_btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View owner) {
                // Cancel closes at once and writes nothing.
                showAd.dismiss();
            }
        });
    }

    /**
     * 위젯 데이터 업데이트
     * */
    private void widgetUpdate(){
        //WidgetProvider
        try {
            // Sends one explicit ACTION_APPWIDGET_UPDATE broadcast per provider class, carrying
            // the ids of that provider's placed widgets. With none placed, the id array is empty
            // and the broadcast is still sent. Each provider has its own try, so a failure for one
            // does not skip the rest.
            Intent intent = new Intent(TagSettingActivity.this, WidgetProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication())
                    .getAppWidgetIds(new ComponentName(getApplication(), WidgetProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            TagSettingActivity.this.sendBroadcast(intent);
        }catch (Exception e){}

        //WidgetProviderLine
        try {
            // Same broadcast for the line provider.
            Intent intent = new Intent(TagSettingActivity.this, WidgetProviderLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication())
                    .getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            TagSettingActivity.this.sendBroadcast(intent);
        }catch (Exception e){}

        //WidgetTodayProvider
        try {
            // Same broadcast for the today provider.
            Intent intent = new Intent(TagSettingActivity.this, WidgetTodayProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication())
                    .getAppWidgetIds(new ComponentName(getApplication(), WidgetTodayProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            TagSettingActivity.this.sendBroadcast(intent);
        }catch (Exception e){}

        //WidgetMemoProvider
        try {
            // Same broadcast for the memo provider.
            Intent intent = new Intent(TagSettingActivity.this, WidgetMemoProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication())
                    .getAppWidgetIds(new ComponentName(getApplication(), WidgetMemoProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            TagSettingActivity.this.sendBroadcast(intent);
        }catch (Exception e){}

        //WidgetDdayProvider
        try {
            // Same broadcast for the D-day provider.
            Intent intent = new Intent(TagSettingActivity.this, WidgetDdayProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication())
                    .getAppWidgetIds(new ComponentName(getApplication(), WidgetDdayProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            TagSettingActivity.this.sendBroadcast(intent);
        }catch (Exception e){}

        //WidgetProviderWeekLine
        try {
            // Same broadcast for the week-line provider.
            Intent intent = new Intent(TagSettingActivity.this, WidgetProviderWeekLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication())
                    .getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderWeekLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            TagSettingActivity.this.sendBroadcast(intent);
        }catch (Exception e){}

        //WidgetProviderTwoWeeksLine
        try {
            // Same broadcast for the two-week-line provider, the last of the seven.
            Intent intent = new Intent(TagSettingActivity.this, WidgetProviderTwoWeeksLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication())
                    .getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderTwoWeeksLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            TagSettingActivity.this.sendBroadcast(intent);
        }catch (Exception e){}
    }

    /**
     * Registers all four launchers. Each callback acts only on RESULT_OK, so backing out of a
     * child screen changes nothing.
     */
    public void setResultLauncher(){
        launcher_TagItemSetting = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                            // type tells which menu produced the result (MAIN, SUB or FREE), and
                            // menu tells which item was chosen; idx is the tag the menu was opened
                            // for.
                            String type = data.getStringExtra("type");
                            String menu = data.getStringExtra("menu");
                            int idx = data.getIntExtra("idx", 0);
                            int index = data.getIntExtra("index", 0);
                            String tag = data.getStringExtra("tag");
                            int subItemSize = data.getIntExtra("subItemSize", 0);
                            int level = data.getIntExtra("level", 0);
                            if (CommonUtil.nvl(type).equals("MAIN")) {
                                //메인태그 메뉴 실행
                                if (CommonUtil.nvl(menu).equals("MAIN_NAME")) {
                                    //메인 이름 변경
                                    Intent intent = new Intent(TagSettingActivity.this, TagNameEditActivity.class);
                                    // Rename reuses the name editor with flag "main"; the result
                                    // comes back through launcher_TagNameEdit to tagNameChange.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.putExtra("idx", idx);
                                    intent.putExtra("flag", "main");
                                    intent.putExtra("tag", tag);
                                    launcher_TagNameEdit.launch(intent);
                                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                } else if (CommonUtil.nvl(menu).equals("MAIN_COLOR")) {
                                    //메인 색상 변경
                                    colorDialog(idx, tag);
                                } else if (CommonUtil.nvl(menu).equals("SUB_TAG_CREATE")) {
                                    //서브 추가
                                    Intent intent = new Intent(TagSettingActivity.this, TagNameEditActivity.class);
                                    // subAdd carries the parent idx, which tagAddSub uses to look
                                    // up the parent's colors.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.putExtra("idx", idx);
                                    intent.putExtra("flag", "subAdd");
                                    intent.putExtra("tag", "");
                                    launcher_TagNameEdit.launch(intent);
                                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                } else if (CommonUtil.nvl(menu).equals("SUB_TAG_SORT")) {
                                    //서브 태그 정렬
                                    Intent intent = new Intent(TagSettingActivity.this, TagSortActivity.class);
                                    // The sort screen for sub tags is started without a result
                                    // launcher.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.putExtra("subTag", true);
                                    intent.putExtra("idx", idx);
                                    startActivity(intent);
                                } else if (CommonUtil.nvl(menu).equals("SUB_TAG_COLOR")) {
                                    //서브 일괄 태그 색상으로 저장
                                    TagItem mainTagObj = sqliteProc.getTagInfo(idx);
                                    // These locals hide the fields of the same name. The bulk
                                    // write sets all children at once; colorSelect is then called
                                    // for each child so its copies in memo, schedule and D-day
                                    // records and the status bar also change.
                                    String tagColor = mainTagObj.color;
                                    String tagTextColor = mainTagObj.textColor;
                                    sqliteProc.setAllSubTagColor(idx, tagColor, tagTextColor);

                                    ArrayList<TagItem> thisSubTagArr = sqliteProc.getTagInfo(idx, 2);
                                    for (int j = 0; j < thisSubTagArr.size(); j++) {
                                        colorSelect(thisSubTagArr.get(j).idx, tagColor, tagTextColor);
                                    }
                                    // One success toast after all children are done.
                                    CommonUtil.showToast(TagSettingActivity.this, getString(R.string.save_success), Toast.LENGTH_SHORT);
                                } else if (CommonUtil.nvl(menu).equals("SUB_TAG_MOVE")) {
                                    //서브 태그로 이동
                                    if (subItemSize > 0) {
                                        //자식 태그가 있는 경우 이동 제외
                                        CommonUtil.showToast(TagSettingActivity.this, getString(R.string.move_to_subtag_fail), Toast.LENGTH_LONG);
                                        return;
                                    }
                                    // Moving a main tag under another: TagActivity picks the new
                                    // parent, and isMainTagChange false sends the result to
                                    // moveToSubTag. A main tag with sub tags was refused above
                                    // with a toast.
                                    Intent intent = new Intent(TagSettingActivity.this, TagActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.putExtra("idx", 0);
                                    intent.putExtra("isFilter", false);
                                    intent.putExtra("isMainTag", true);
                                    intent.putExtra("subTagIdx", idx);
                                    intent.putExtra("isMainTagChange", false);
                                    launcher_Tag.launch(intent);
                                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                } else if (CommonUtil.nvl(menu).equals("MAIN_TAG_FILTER")) {
                                    //태그 표시 설정
                                    tagShowSetting(idx);
                                } else if (CommonUtil.nvl(menu).equals("MAIN_DELETE")) {
                                    //메인 태그 삭제
                                    tagDelete(idx, tag, level);
                                }
                            } else if (CommonUtil.nvl(type).equals("SUB")) {
                                //서브태그 메뉴 실행
                                if (CommonUtil.nvl(menu).equals("SUB_NAME")) {
                                    //서브 이름변경
                                    Intent intent = new Intent(TagSettingActivity.this, TagNameEditActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.putExtra("index", index);
                                    intent.putExtra("idx", idx);
                                    intent.putExtra("flag", "sub");
                                    intent.putExtra("tag", tag);
                                    launcher_TagNameEdit.launch(intent);
                                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                } else if (CommonUtil.nvl(menu).equals("SUB_COLOR")) {
                                    //서브 색상 변경
                                    colorDialog(idx, tag);
                                } else if (CommonUtil.nvl(menu).equals("MAIN_TAG_UPDATE")) {
                                    //서브태그의 상위 태그 변경
                                    Intent intent = new Intent(TagSettingActivity.this, TagActivity.class);
                                    // With isMainTagChange true, the launcher_Tag handler calls
                                    // setMainTagChange instead of moveToSubTag.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.putExtra("idx", 0);
                                    intent.putExtra("isFilter", false);
                                    intent.putExtra("isMainTag", true);
                                    intent.putExtra("subTagIdx", idx);
                                    intent.putExtra("isMainTagChange", true);
                                    launcher_Tag.launch(intent);
                                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                } else if (CommonUtil.nvl(menu).equals("MAIN_TAG_MOVE")) {
                                    //서브 태그를 메인태그로 변경
                                    ArrayList<TagItem> tagMainArr = sqliteProc.getTagInfo(-1, 1);
                                    // This local list is read fresh from the database and hides
                                    // the field. The same 20-tag cap as the add button applies;
                                    // with 20 main tags, promoting shows the max toast and nothing
                                    // is written.
                                    if (tagMainArr.size() >= 20) {
                                        CommonUtil.showToast(TagSettingActivity.this, getString(R.string.tag_add_max_msg), Toast.LENGTH_SHORT);
                                        return;
                                    }
                                    // getMainTagMaxOrder supplies the order value for the promoted
                                    // tag and is passed straight to moveToMainTag.
                                    int mainTagCount = sqliteProc.getMainTagMaxOrder();
                                    sqliteProc.moveToMainTag(idx, mainTagCount);

                                    CommonUtil.showToast(TagSettingActivity.this, getString(R.string.save_success), Toast.LENGTH_SHORT);

                                    // Rebuild, flags and widget broadcast follow, as in the other
                                    // structural changes.
                                    getTagInfo();
                                    if (m_app != null) {
                                        m_app.mainReload = true;
                                        m_app.isCalendarTagUpdate = true;
                                    }
                                    widgetUpdate();
                                } else if (CommonUtil.nvl(menu).equals("SUB_TAG_FILTER")) {
                                    //태그 표시 설정
                                    tagShowSetting(idx);
                                } else if (CommonUtil.nvl(menu).equals("SUB_DELETE")) {
                                    //서브 태그 삭제
                                    subTagDelete(index, tag, idx);
                                }
                            } else if (CommonUtil.nvl(type).equals("FREE")) {
                                //메인태그(free) 메뉴 실행
                                if (CommonUtil.nvl(menu).equals("FREE_NAME")) {
                                    //메인 이름 변경
                                    Intent intent = new Intent(TagSettingActivity.this, TagNameEditActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.putExtra("idx", idx);
                                    intent.putExtra("flag", "main");
                                    intent.putExtra("tag", tag);
                                    launcher_TagNameEdit.launch(intent);
                                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                } else if (CommonUtil.nvl(menu).equals("FREE_COLOR")) {
                                    //메인 색상 변경
                                    colorDialog(idx, tag);
                                } else if (CommonUtil.nvl(menu).equals("FREE_TAG_FILTER")) {
                                    //태그 표시 설정
                                    tagShowSetting(idx);
                                }
                            }
                        }
                    }
                });


        // Empty or missing colors fall back to the defaults that colorCustomDialog set from the
        // tag's current colors.
        launcher_ColorSelect = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                            int idx = data.getIntExtra("idx", 0);
                            tagColor = data.getStringExtra("color");
                            tagTextColor = data.getStringExtra("textColor");
                            // Any value that CommonUtil.nvl turns into an empty string uses the
                            // default.
                            if(CommonUtil.nvl(tagColor).equals("")){
                                tagColor = defaultTagColor;
                            }
                            if(CommonUtil.nvl(tagTextColor).equals("")){
                                tagTextColor = defaultTagTextColor;
                            }
                            // colorSelect writes the colors, copies them to dependent records,
                            // rebuilds and broadcasts.
                            colorSelect(idx, tagColor, tagTextColor);
                        }
                    }
                });

        // The flag returned by the editor chooses the write: "main" and "sub" rename, "mainAdd"
        // creates a main tag and ignores idx, and "subAdd" creates a child under idx.
        launcher_TagNameEdit = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                            int idx = data.getIntExtra("idx", 0);
                            String name = data.getStringExtra("name");
                            String flag = data.getStringExtra("flag");

                            // flag is used directly, so the editor must return a flag extra with
                            // every RESULT_OK.
                            if (flag.equals("main")) {
                                tagNameChange(idx, name);
                            } else if(flag.equals("mainAdd")){
                                //메인태그 추가
                                mainTagAdd(name);
                            } else if(flag.equals("subAdd")){
                                //서브태그 추가
                                tagAddSub(idx, name);
                            } else if (flag.equals("sub")) {
                                tagNameChange(idx, name);
                            }
                        }
                    }
                });

        // tagIdx is the tag chosen in TagActivity, and subTagIdx is the tag being moved, both read
        // from the returned data.
        launcher_Tag = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                            int tagIdx = data.getIntExtra("tagIdx", 0);
                            data.getStringExtra("tag");
                            int subTagIdx = data.getIntExtra("subTagIdx", 0);
                            boolean isMainTagChange = data.getBooleanExtra("isMainTagChange", false);

                            // Picking the moved tag as its own target is refused before any write.
                            if (tagIdx == subTagIdx) {
                                CommonUtil.showToast(TagSettingActivity.this, getString(R.string.same_tag_select_msg), Toast.LENGTH_SHORT);
                                return;
                            }
                            if (isMainTagChange) {
                                //상위 태그 변경
                                int subTagCount = sqliteProc.getSubTagMaxOrder(tagIdx);
                                // Both writes need positive indexes; 0 is the default for a
                                // missing extra, and then nothing is written. The order value
                                // comes from the target's current highest sub-tag order.
                                if (tagIdx > 0 && subTagIdx > 0) {
                                    sqliteProc.setMainTagChange(tagIdx, subTagIdx, subTagCount);
                                }
                            } else {
                                //서브 태그로 이동
                                int subTagCount = sqliteProc.getSubTagMaxOrder(tagIdx);
                                if (tagIdx > 0 && subTagIdx > 0) {
                                    // Here the moved tag becomes a child of tagIdx, placed after
                                    // that tag's current sub tags by order.
                                    sqliteProc.moveToSubTag(subTagIdx, tagIdx, subTagCount);
                                }
                            }
                            // The success toast, rebuild, flags and widget broadcast run for both
                            // kinds of move.
                            CommonUtil.showToast(TagSettingActivity.this, getString(R.string.save_success), Toast.LENGTH_SHORT);

                            getTagInfo();
                            if (m_app != null) {
                                m_app.mainReload = true;
                                m_app.isCalendarTagUpdate = true;
                            }

                            widgetUpdate();
                        }
                    }
                });
    }
}
