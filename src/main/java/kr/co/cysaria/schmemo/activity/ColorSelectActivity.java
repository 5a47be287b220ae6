/*
 * Shows a popup color chooser that takes the caller's current background color, an optional text
 * color and display flags from the launching intent. It previews the colors in ll_display and
 * tv_display and hands the final choice back through setResult when the save button is tapped.
 * Four tabs feed the same two selection fields, color_2 and textColor: recent pairs and custom
 * pairs read from SQLiteProc, fifty resource sample colors, and comment colors shown in a
 * draggable RecyclerView. List adapters report taps by posting messages to mHandler, which copies
 * the tapped colors into the selection fields and refreshes the preview. The background and text
 * buttons open an HSB wheel or a hex dialog, and each can hand off to the other. Picker results,
 * and adding comment colors beyond a limit, depend on isPayment, which is re-read in onResume.
 */
package kr.co.cysaria.schmemo.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.adapter.BasicColorAdapter;
import kr.co.cysaria.schmemo.adapter.CommentColorAdapter;
import kr.co.cysaria.schmemo.adapter.CustomColorAdapter;
import kr.co.cysaria.schmemo.adapter.RecentColorAdapter;
import kr.co.cysaria.schmemo.colorpicker.ColorPickerView;
import kr.co.cysaria.schmemo.colorpicker.OnColorCodeListener;
import kr.co.cysaria.schmemo.colorpicker.OnColorSelectedListener;
import kr.co.cysaria.schmemo.colorpicker.OnColorSubmitListener;
import kr.co.cysaria.schmemo.colorpicker.builder.ColorPickerDialogBuilder;
import kr.co.cysaria.schmemo.itemtouchhelper.DragSortListener;
import kr.co.cysaria.schmemo.itemtouchhelper.OnStartDragNormalListener;
import kr.co.cysaria.schmemo.itemtouchhelper.SimpleItemTouchNormalHelperCallback;
import kr.co.cysaria.schmemo.materialcolorpicker.ColorPicker;
import kr.co.cysaria.schmemo.materialcolorpicker.ColorPickerCallback;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.model.UserColorItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectDeleteYnDialog;
import kr.co.cysaria.schmemo.util.SelectYnDialog;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Serves as the drag-start and drop listener for the comment-color RecyclerView, so
 * ItemTouchHelper drags begin through onStartDrag and each drop saves the new order.
 */
public class ColorSelectActivity extends BaseActivity implements OnStartDragNormalListener, DragSortListener {

    /**
     * View references bound once in onCreate with findViewById. lv_info is shared by the recent,
     * custom and basic tabs, while rv_info shows only the comment-color tab.
     */
    private LinearLayout ll_root, ll_top, ll_pop, ll_top_round, ll_body, ll_top_bg, ll_line, ll_display, ll_clear
            , ll_empty, ll_icon_menu, ll_tab1, ll_tab2, ll_tab3, ll_tab4, ll_tab_line1, ll_tab_line2, ll_tab_line3, ll_tab_line4
            , ll_bottom_save, ll_bottom_color, ll_bg_color, ll_text_color;
    private RelativeLayout rl_close, rl_save, rl_custom_save, rl_custom_delete;
    private TextView tv_title, tv_save, tv_clear, tv_empty, tv_tab1, tv_tab2, tv_tab3, tv_tab4, tv_bg_color, tv_text_color, tv_display;
    private ListView lv_info;
    private RecyclerView rv_info;
    private ImageView iv_close, iv_bg_color, iv_text_color, iv_custom_save, iv_custom_delete, iv_empty;
    /**
     * Reset to false whenever the HSB dialog opens and set to true by its first wheel selection.
     * onColorCode copies the wheel color into the selection only when this is true, so switching
     * to the hex dialog without touching the wheel keeps the previous color instead of the
     * dialog's white starting color.
     */
    private boolean isHsbColorTouch = false;
    /**
     * Attached to rv_info in onCreate; onStartDrag forwards drag requests to it.
     */
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Each adapter is created once in onCreate with an empty list and mHandler. The tab methods
     * replace its rows with setColorItem or setMultiItemArr, and the three UserColorItem adapters
     * take turns on lv_info.
     */
    private RecentColorAdapter recentColorAdapter;
    private CustomColorAdapter customColorAdapter;
    private BasicColorAdapter basicColorAdapter;
    private CommentColorAdapter commentColorAdapter;

    private SchMemoApplication m_app;
    private SQLiteProc sqliteProc;
    /**
     * Registered in onCreate through setResultLauncher. colorCommentViewShow launches
     * ColorCommentActivity with it, and its callback applies added colors or refreshes the list
     * after a delete.
     */
    private ActivityResultLauncher<Intent> launcher_ColorComment;
    /**
     * Holds the most recently built HSB dialog so its submit and code callbacks can dismiss it;
     * every hsbColorPicker call replaces the reference.
     */
    private AlertDialog hsbDialog;

    /**
     * The active tab: 1 recent, 2 custom, 3 basic, 4 comment colors. It starts at 3 to match the
     * tabViewTouch3 call at the end of onCreate. The save button uses it to choose how the recent
     * list is written, and the pickers allow alpha only when it is 3.
     */
    private int tabFlag = 3;
    /**
     * True only while tab 4 is shown. It turns the background button into the add-comment-color
     * action instead of a picker.
     */
    private boolean isColorComment = false;
    /**
     * Theme colors copied from UserManager in setTheme. The int forms paint views, and the string
     * forms in sThemeBgColor and sThemeTextColor feed the clear action's preview.
     */
    private int themeBgColor = 0;
    private int themeTextColor = 0;
    /**
     * Border color of the preview box, chosen in setTheme from the dark or light resource and used
     * by setDisplayViewColor.
     */
    private int lineColor2 = 0;
    private int iconType = 0;
    /**
     * Tint applied to every icon, and applied again whenever a tab method swaps iv_bg_color's
     * image.
     */
    private int color9 = 0;
    /**
     * "#RRGGBB" forms of the theme colors, built in setTheme. After the clear action empties the
     * selection, it previews with these.
     */
    private String sThemeBgColor = "";
    private String sThemeTextColor = "";

    /**
     * Sent back in the result as "idx" only when pageFlag is "TAG".
     */
    private int idx = 0;
    private int tag = 0;
    private String flag = "";
    /**
     * Label that setTheme places on tv_save. It may be null from the intent, so it is read through
     * CommonUtil.nvl.
     */
    private String saveName = "";
    private String cancelName = "";
    /**
     * Chooses between the two clear-button labels in setTheme and tabViewTouch3.
     */
    private boolean isClearColor = false;
    /**
     * When false, the clear button is hidden on every tab; tabViewTouch3 is the only tab method
     * that can show it.
     */
    private boolean isClearMenu = false;
    /**
     * Read only by the clear action in single-color mode: true previews with the theme text color,
     * false with the theme background color.
     */
    private boolean isTextColor = false;
    /**
     * Two-color mode: the caller edits a background and a text color together, the text-color
     * button is shown, and both values are returned. When false, only color_2 is returned and
     * textColor goes back empty.
     */
    private boolean isBgAndTextColorCustom = false;
    private String titleName = "";
    /**
     * Current background selection as a hex string. It is "#RRGGBB" except when the hex dialog
     * returns an alpha color, which gives "#AARRGGBB". An empty string means the clear action
     * emptied it.
     */
    private String color_2 = "";
    /**
     * Current text selection, in the same hex format as color_2. Single-color mode still keeps a
     * value here for previews and stored pairs, but save returns it empty.
     */
    private String textColor = "";
    /**
     * The caller's permission to use alpha. bgColorProc and textColorButtonTouch pass it to the
     * pickers only on tab 3 and pass false on the other tabs.
     */
    private boolean isUseAlpha = false;
    /**
     * Which picker opened last, 0 for HSB and 1 for hex, so the next button press reopens the same
     * kind. Each picker sets it on entry.
     */
    private int lastColorFlag = 0;
    /**
     * "BG" or "TEXT" for the picker that is open. The picker callbacks read this field to decide
     * whether color_2 or textColor receives the result.
     */
    private String lastFlag = "";

    /**
     * Row id of the last custom swatch tapped (message 1400); the delete dialog removes exactly
     * that row.
     */
    private int customColorIdx = 0;
    /**
     * Row id of the last recent swatch tapped (message 1300). A value of 0 means none was tapped,
     * and recentColorReSave then writes nothing.
     */
    private int recentColorIdx = 0;

    /**
     * Whether paid features are unlocked. When false, picker results show premiumMsg instead of
     * being applied, and colorCommentViewShow limits new comment colors.
     */
    private boolean isPayment = false;
    /**
     * The caller's context, compared against "REWARD", "WIDGET", "TAG", "LEDGER" and
     * "CALENDAR_SETTING" to switch labels, result extras and the clear action.
     */
    private String pageFlag = "";
    /**
     * Read only when pageFlag is "WIDGET": the values 100 and 400 select one clear label, and any
     * other value selects the other.
     */
    private int widgetFlag = 0;

    /**
     * Comment-color rows loaded by commentTableReplace. onDrop renumbers these entries and writes
     * them back, so the field holds whatever list was loaded last.
     */
    private ArrayList<MultiItem> commentColorArr = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Requested before setContentView, which the platform requires for window features. An
            // exception here is swallowed so the layout still loads.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
        }
        // Must come before every findViewById below, or those lookups would find nothing.
        setContentView(R.layout.activity_color_select);

        Intent mainIntent = getIntent();
        // getStringExtra returns null for missing keys, so later reads of saveName, color_2,
        // textColor, titleName and pageFlag go through CommonUtil.nvl. Missing ints and booleans
        // fall back to the defaults given in each call.
        this.idx = mainIntent.getIntExtra("idx", 0);
        this.tag = mainIntent.getIntExtra("tag", 0);
        this.flag = mainIntent.getStringExtra("flag");
        this.saveName = mainIntent.getStringExtra("saveName");
        this.color_2 = mainIntent.getStringExtra("color");
        this.textColor = mainIntent.getStringExtra("textColor");
        this.isBgAndTextColorCustom = mainIntent.getBooleanExtra("isBgAndTextColorCustom", false);
        this.isUseAlpha = mainIntent.getBooleanExtra("isUseAlpha", false);
        this.isClearColor = mainIntent.getBooleanExtra("isClearColor", false);
        this.isTextColor = mainIntent.getBooleanExtra("isTextColor", false);
        this.isClearMenu = mainIntent.getBooleanExtra("isClearMenu", false);
        this.titleName = mainIntent.getStringExtra("titleName");
        this.pageFlag = mainIntent.getStringExtra("pageFlag");
        this.widgetFlag = mainIntent.getIntExtra("widgetFlag", 0);

        m_app = (SchMemoApplication) getApplication();

        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        ll_pop = (LinearLayout) findViewById(R.id.ll_pop);
        ll_top_round = (LinearLayout) findViewById(R.id.ll_top_round);
        ll_body = (LinearLayout) findViewById(R.id.ll_body);
        ll_top_bg = (LinearLayout) findViewById(R.id.ll_top_bg);
        tv_title = (TextView) findViewById(R.id.tv_title);
        rl_close = (RelativeLayout) findViewById(R.id.rl_close);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        ll_icon_menu = (LinearLayout) findViewById(R.id.ll_icon_menu);
        ll_tab1 = (LinearLayout) findViewById(R.id.ll_tab1);
        ll_tab2 = (LinearLayout) findViewById(R.id.ll_tab2);
        ll_tab3 = (LinearLayout) findViewById(R.id.ll_tab3);
        ll_tab4 = (LinearLayout) findViewById(R.id.ll_tab4);
        tv_tab1 = (TextView) findViewById(R.id.tv_tab1);
        tv_tab2 = (TextView) findViewById(R.id.tv_tab2);
        tv_tab3 = (TextView) findViewById(R.id.tv_tab3);
        tv_tab4 = (TextView) findViewById(R.id.tv_tab4);
        ll_tab_line1 = (LinearLayout) findViewById(R.id.ll_tab_line1);
        ll_tab_line2 = (LinearLayout) findViewById(R.id.ll_tab_line2);
        ll_tab_line3 = (LinearLayout) findViewById(R.id.ll_tab_line3);
        ll_tab_line4 = (LinearLayout) findViewById(R.id.ll_tab_line4);
        ll_line = (LinearLayout) findViewById(R.id.ll_line);
        ll_display = (LinearLayout) findViewById(R.id.ll_display);
        ll_clear = (LinearLayout) findViewById(R.id.ll_clear);
        tv_clear = (TextView) findViewById(R.id.tv_clear);
        rl_custom_save = (RelativeLayout) findViewById(R.id.rl_custom_save);
        iv_custom_save = (ImageView) findViewById(R.id.iv_custom_save);
        rl_custom_delete = (RelativeLayout) findViewById(R.id.rl_custom_delete);
        iv_custom_delete = (ImageView) findViewById(R.id.iv_custom_delete);
        lv_info = (ListView) findViewById(R.id.lv_info);
        rv_info = (RecyclerView)findViewById(R.id.rv_info);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        ll_bottom_color = (LinearLayout) findViewById(R.id.ll_bottom_color);
        ll_bg_color = (LinearLayout) findViewById(R.id.ll_bg_color);
        iv_bg_color = (ImageView) findViewById(R.id.iv_bg_color);
        tv_bg_color = (TextView) findViewById(R.id.tv_bg_color);
        ll_text_color = (LinearLayout) findViewById(R.id.ll_text_color);
        iv_text_color = (ImageView) findViewById(R.id.iv_text_color);
        tv_text_color = (TextView) findViewById(R.id.tv_text_color);
        ll_bottom_save = (LinearLayout) findViewById(R.id.ll_bottom_save);
        tv_save = (TextView) findViewById(R.id.tv_save);
        tv_display = (TextView) findViewById(R.id.tv_display);
        iv_empty = (ImageView) findViewById(R.id.iv_empty);
        rl_save = (RelativeLayout) findViewById(R.id.rl_save);

        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        InsetUtil.applySystemBarsPadding(ll_root);

        // This single SQLiteProc serves every list load, save, delete and reorder on this screen.
        sqliteProc = new SQLiteProc(this);

        // Runs after pageFlag is read, because a "REWARD" page sets isPayment to true without
        // consulting CommonUtil.paymentCheck.
        paymentCheck();

        // setTheme needs the bound views and the intent fields. setResultLauncher calls
        // registerForActivityResult, which AndroidX requires before the activity reaches STARTED,
        // so it stays inside onCreate.
        setTheme();
        setOnClickEvent();
        tabMenuFocusClear();
        setResultLauncher();

        // Hidden in single-color mode. The tab methods set the visibility again, and tabs 2 and 3
        // keep the button GONE in that mode.
        if (!isBgAndTextColorCustom) {
            ll_text_color.setVisibility(View.GONE);
        }

        // mHandler is a field initializer, so it already exists here even though it is declared
        // near the end of the class. The adapters post their tap messages to it.
        recentColorAdapter = new RecentColorAdapter(ColorSelectActivity.this, new ArrayList<UserColorItem>(), mHandler);
        customColorAdapter = new CustomColorAdapter(ColorSelectActivity.this, new ArrayList<UserColorItem>(), mHandler);
        basicColorAdapter = new BasicColorAdapter(ColorSelectActivity.this, new ArrayList<UserColorItem>(), mHandler);
        commentColorAdapter = new CommentColorAdapter(ColorSelectActivity.this, new ArrayList<MultiItem>(), mHandler, this);

        // rv_info keeps the comment adapter permanently and lays its rows out vertically; only the
        // comment tab makes rv_info visible.
        rv_info.setHasFixedSize(true);
        rv_info.setAdapter(commentColorAdapter);
        rv_info.setLayoutManager(new LinearLayoutManager(this));
        // The callback receives the adapter and this activity. The helper attached to rv_info
        // drives drags that end in onDrop.
        ItemTouchHelper.Callback callback = new SimpleItemTouchNormalHelperCallback(commentColorAdapter, this);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(rv_info);

        //초기 표시.
        if (isBgAndTextColorCustom) {
            // setTheme has already run this same preview block; this pass repeats it with the
            // values setTheme may have filled. Two-color mode needs both strings non-empty.
            // Otherwise both are replaced with the sample pair, so a caller color "#FF0000" with
            // an empty textColor loses its red.
            if (!CommonUtil.nvl(color_2).equals("") && !CommonUtil.nvl(textColor).equals("")) {
                try {
                    setDisplayViewColor(color_2);
                    tv_display.setTextColor(Color.parseColor(CommonUtil.nvl(textColor)));
                } catch (Exception e) {
                }
            } else {
                //초기값 설정을 샘플 컬러로 설정해 둔다.
                color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_color1)));
                // Masking with 0xFFFFFF drops the alpha byte, and %06X pads to six uppercase hex
                // digits: 0xFF3366CC becomes 0x3366CC and then "#3366CC". Every default built this
                // way is seven characters, so it passes the length checks in the save paths.
                textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_w_color)));

                try {
                    setDisplayViewColor(color_2);
                    tv_display.setTextColor(Color.parseColor(CommonUtil.nvl(textColor)));
                } catch (Exception e) {
                }
            }
        } else {
            // Single-color mode checks only color_2; textColor stays as the caller sent it.
            if (!CommonUtil.nvl(color_2).equals("")) {
                try {
                    setDisplayViewColor(color_2);
                } catch (Exception e) {
                }
            } else {
                color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_color1)));

                try {
                    setDisplayViewColor(color_2);
                } catch (Exception e) {
                }
            }
        }

        // Shows the basic palette first. It also fills an empty color_2 or textColor with samples
        // and sets tabFlag to the 3 it already holds.
        tabViewTouch3();

        try {
            //애니메이션 효과를 준다.
            Animation animation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.top_move_c);
            ll_pop.startAnimation(animation);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        paymentCheck();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Pulls icon, theme, line and accent colors from the UserManager singleton. It applies fonts,
     * text colors, backgrounds, labels, the clear button's visibility and the first preview. The
     * caller's color strings must already be in place, because the preview block in this method
     * reads them and may replace them with defaults.
     */
    private void setTheme() {
        iconType = UserManager.getInstance().iconType;
        themeBgColor = UserManager.getInstance().bgColor;
        themeTextColor = UserManager.getInstance().textColor;
        int lineColor = UserManager.getInstance().lineColor;
        int isDarkMode = UserManager.getInstance().isDarkMode;
        int color8 = UserManager.getInstance().color8;
        color9 = UserManager.getInstance().color9;
        int color13 = UserManager.getInstance().color13;

        lineColor2 = lineColor;
        try {
            // isDarkMode values 1, 5, 11 and 12 pick the dark border resource, and every other
            // value picks the light one. If the lookup throws, lineColor2 keeps the plain line
            // color assigned just above.
            if (isDarkMode == 1 || isDarkMode == 5 || isDarkMode == 11 || isDarkMode == 12) {
                lineColor2 = CommonUtil.getColor(this, R.color.color_select_dark_line2);
            } else {
                lineColor2 = CommonUtil.getColor(this, R.color.color_select_line2);
            }
        } catch (Exception e) {
        }

        // Uses the same masking as the sample defaults, so a theme background of 0xFF121212 gives
        // "#121212". The clear action parses these strings back with Color.parseColor.
        this.sThemeBgColor = String.format("#%06X", (0xFFFFFF & themeBgColor));
        this.sThemeTextColor = String.format("#%06X", (0xFFFFFF & themeTextColor));

        CommonUtil.setFontTypeBold(ColorSelectActivity.this, tv_save, 16);
        CommonUtil.setFontType(ColorSelectActivity.this, tv_display, 13);
        CommonUtil.setFontType(ColorSelectActivity.this, tv_clear, 12);
        CommonUtil.setFontTypeBold(ColorSelectActivity.this, tv_title, 16);
        CommonUtil.setFontTypeBold(ColorSelectActivity.this, tv_tab1, 14);
        CommonUtil.setFontTypeBold(ColorSelectActivity.this, tv_tab2, 14);
        CommonUtil.setFontTypeBold(ColorSelectActivity.this, tv_tab3, 14);
        CommonUtil.setFontTypeBold(ColorSelectActivity.this, tv_tab4, 14);
        CommonUtil.setFontType(ColorSelectActivity.this, tv_empty, 14);
        CommonUtil.setFontType(ColorSelectActivity.this, tv_bg_color, 12);
        CommonUtil.setFontType(ColorSelectActivity.this, tv_text_color, 12);

        // Every label except save takes themeTextColor; save takes color13 over the color8 fill
        // set at the end of this method.
        tv_save.setTextColor(color13);
        tv_clear.setTextColor(themeTextColor);
        tv_title.setTextColor(themeTextColor);
        tv_tab1.setTextColor(themeTextColor);
        tv_tab2.setTextColor(themeTextColor);
        tv_tab3.setTextColor(themeTextColor);
        tv_tab4.setTextColor(themeTextColor);
        tv_empty.setTextColor(themeTextColor);
        tv_bg_color.setTextColor(themeTextColor);
        tv_text_color.setTextColor(themeTextColor);

        tv_save.setText(CommonUtil.nvl(this.saveName));

        // The body, divider and tab underlines take the plain line color, not lineColor2, which
        // only the preview border uses.
        ll_body.setBackgroundColor(themeBgColor);
        ll_line.setBackgroundColor(lineColor);
        ll_tab_line1.setBackgroundColor(lineColor);
        ll_tab_line2.setBackgroundColor(lineColor);
        ll_tab_line3.setBackgroundColor(lineColor);
        ll_tab_line4.setBackgroundColor(lineColor);

        // The label chosen here is chosen again by tabViewTouch3 whenever the basic tab opens.
        if (this.isClearColor) {
            tv_clear.setText(getResources().getString(R.string.color_select_clear2));
        } else {
            tv_clear.setText(getResources().getString(R.string.color_select_clear));
        }

        //위젯일때 클리어 텍스트 표시를 바꿔준다.
        if (CommonUtil.nvl(this.pageFlag).equals("WIDGET")) {
            // Overrides the label just set, so on widget pages isClearColor has no effect on the
            // text.
            if (this.widgetFlag == 100 || this.widgetFlag == 400) {
                tv_clear.setText(R.string.widget_clear_color);
            } else {
                tv_clear.setText(R.string.widget_default_color);
            }
        }

        // Sample text appears only in two-color mode, where its color shows the chosen textColor;
        // in single-color mode the box shows only the fill. TAG and LEDGER pages show their own
        // label strings.
        if (!isBgAndTextColorCustom) {
            tv_display.setText("");
        } else {
            if (CommonUtil.nvl(this.pageFlag).equals("TAG")) {
                tv_display.setText(getResources().getString(R.string.tag));
            } else if (CommonUtil.nvl(this.pageFlag).equals("LEDGER")) {
                tv_display.setText(getResources().getString(R.string.ledger_name));
            } else {
                tv_display.setText(getResources().getString(R.string.color_sample_text));
            }
        }

        // Keeps the layout's own title when titleName is null or empty.
        if (!CommonUtil.nvl(titleName).equals("")) {
            tv_title.setText(CommonUtil.nvl(titleName));
        }

        // INVISIBLE keeps the button's space in the layout; tabViewTouch3 later switches it
        // between GONE and VISIBLE.
        if (!isClearMenu) {
            ll_clear.setVisibility(View.INVISIBLE);
        }

        // Same rule as in onCreate: a pair with both strings non-empty is kept, otherwise both
        // become the sample background and text colors. Here the resource lookups sit inside the
        // try, so a failed lookup leaves the fields unchanged.
        if (this.isBgAndTextColorCustom) {
            if (!CommonUtil.nvl(color_2).equals("") && !CommonUtil.nvl(textColor).equals("")) {
                try {
                    setDisplayViewColor(color_2);
                    tv_display.setTextColor(Color.parseColor(CommonUtil.nvl(textColor)));
                } catch (Exception e) {
                }
            } else {
                //초기값 설정을 샘플 컬러로 설정해 둔다.
                try {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_color1)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_w_color)));

                    setDisplayViewColor(color_2);
                    tv_display.setTextColor(Color.parseColor(CommonUtil.nvl(textColor)));
                } catch (Exception e) {
                }
            }
        } else {
            if (!CommonUtil.nvl(color_2).equals("")) {
                try {
                    setDisplayViewColor(color_2);
                } catch (Exception e) {
                }
            } else {
                try {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_color1)));

                    setDisplayViewColor(color_2);
                } catch (Exception e) {
                }
            }
        }

        // The casts assume shape drawables. A ClassCastException, or a null background, is
        // swallowed and the view keeps its layout background.
        try {
            //팝업배경.
            GradientDrawable gd = (GradientDrawable) ll_top_round.getBackground();
            gd.setColor(themeBgColor);
        } catch (Exception e) {
        }

        try {
            //글색 선택 버튼.
            GradientDrawable gd = (GradientDrawable) ll_text_color.getBackground();
            // The border is 1dp rounded to whole pixels, so 2.625 px at density 2.625 becomes 3.
            gd.setStroke(Math.round(CommonUtil.dpToPixel(ColorSelectActivity.this, 1)), lineColor);
            gd.setColor(themeBgColor);
        } catch (Exception e) {
        }

        try {
            //배경색 선택 버튼.
            GradientDrawable gd = (GradientDrawable) ll_bg_color.getBackground();
            gd.setStroke(Math.round(CommonUtil.dpToPixel(ColorSelectActivity.this, 1)), lineColor);
            gd.setColor(themeBgColor);
        } catch (Exception e) {
        }

        // Two-color mode uses the background icon and single-color mode the line icon. The tab
        // methods repeat this choice because tabViewTouch4 swaps the image.
        if (this.isBgAndTextColorCustom) {
            iv_bg_color.setImageResource(R.drawable.color_bg_color_svg);
        } else {
            iv_bg_color.setImageResource(R.drawable.color_color_line_svg);
        }

        // color9 tints every icon. The tab methods tint iv_bg_color again after changing its
        // image.
        iv_close.setColorFilter(color9);
        iv_bg_color.setColorFilter(color9);
        iv_text_color.setColorFilter(color9);
        iv_custom_save.setColorFilter(color9);
        iv_custom_delete.setColorFilter(color9);
        iv_empty.setColorFilter(color9);

        // The save button fill uses color8, while its text uses color13.
        try {
            //저장 버튼.
            GradientDrawable gd = (GradientDrawable) tv_save.getBackground();
            gd.setColor(color8);
        } catch (Exception e) {
        }
    }

    /**
     * Sets isPayment. It is called from onCreate and onResume and read later inside the picker
     * callbacks, so a purchase made in between takes effect on the next choice.
     */
    private void paymentCheck() {
        if (CommonUtil.nvl(this.pageFlag).equals("REWARD")) {
            this.isPayment = true;
        } else {
            this.isPayment = CommonUtil.paymentCheck(ColorSelectActivity.this);
        }
    }

    /**
     * Wires every click listener once. The listeners read the shared fields at click time, so they
     * follow later tab and color changes.
     */
    private void setOnClickEvent() {
        // Stores the current pair as a new custom color row. A length above 7 means "#AARRGGBB" (9
        // characters) rather than "#RRGGBB" (7), so alpha colors are rejected with a toast. Empty
        // strings pass these checks and are stored empty.
        rl_custom_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //알파값이 포함된 8자리 색상은 저장하지 않는다.
                if (!CommonUtil.nvl(color_2).equals("")) {
                    if (CommonUtil.nvl(color_2).length() > 7) {
                        CommonUtil.showToast(ColorSelectActivity.this, getResources().getString(R.string.alpha_color_save_fail_msg), Toast.LENGTH_SHORT);
                        return;
                    }
                }

                if (!CommonUtil.nvl(textColor).equals("")) {
                    if (CommonUtil.nvl(textColor).length() > 7) {
                        CommonUtil.showToast(ColorSelectActivity.this, getResources().getString(R.string.alpha_color_save_fail_msg), Toast.LENGTH_SHORT);
                        return;
                    }
                }

                // data1 and data2 tag the row kind, data3 and data4 hold the background and text
                // strings, and data5 holds the time from CommonUtil.dtCurrent. No duplicate check
                // runs here, so saving the same pair twice makes two swatches.
                MultiItem item = new MultiItem();
                item.data1 = "CUSTOM_COLOR";
                item.data2 = "CUSTOM_COLOR_INFO";
                item.data3 = CommonUtil.nvl(color_2);
                item.data4 = CommonUtil.nvl(textColor);
                item.data5 = CommonUtil.dtCurrent();
                sqliteProc.setMultiInfo4(item);

                // Rebuilds the custom list at once so the new swatch appears.
                customTableReplace();
            }
        });

        // Deletes the swatch whose id is in customColorIdx. The button only becomes visible after
        // message 1400 sets that id, and every tab switch hides it again.
        rl_custom_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectDeleteYnDialog dialog = SelectDeleteYnDialog.newInstance(1, "", getResources().getString(R.string.color_custom_delete_title_v2), getResources().getString(R.string.color_custom_delete_msg_v2)
                        , getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                dialog.setListener(new SelectDeleteYnDialog.SelectDeleteYnDialogListener() {
                    @Override
                    public void onSelectOk() {
                        //삭제하기.
                        sqliteProc.deleteCustomColor(customColorIdx);
                        // After the row is removed, the list is rebuilt; color_2 and textColor
                        // still hold the deleted colors.
                        customTableReplace();

                        // Stays hidden until another custom swatch is tapped.
                        rl_custom_delete.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSelectCancel() {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                dialog.show(getSupportFragmentManager(), "SelectDeleteYnDialog");
            }
        });

        // Calendar-settings and widget pages return at once, with "-100" or "-200" as the color
        // and an empty text color. Other pages only empty the selection and preview the theme
        // colors, leaving the user to save or close.
        ll_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.nvl(pageFlag).equals("CALENDAR_SETTING")) {
                    Intent intent = new Intent();
                    intent.putExtra("color", "-100");
                    intent.putExtra("textColor", "");
                    setResult(RESULT_OK, intent);
                    finish();

                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                } else if (CommonUtil.nvl(pageFlag).equals("WIDGET")) {
                    Intent intent = new Intent();
                    intent.putExtra("color", "-200");
                    intent.putExtra("textColor", "");
                    setResult(RESULT_OK, intent);
                    finish();

                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                } else {
                    // The empty values go to save unchanged: recentSaveAction skips an all-empty
                    // pair, and the result carries empty strings. Switching to tab 2 or 3 first
                    // fills them again with samples.
                    color_2 = "";
                    textColor = "";

                    if (!isBgAndTextColorCustom) {
                        // In single-color mode the text color is set to the same color as the
                        // fill, so the box shows one flat color.
                        if (isTextColor) { //변수로 글색상 가져오기.
                            try {
                                setDisplayViewColor(CommonUtil.nvl(sThemeTextColor));
                                tv_display.setTextColor(Color.parseColor(CommonUtil.nvl(sThemeTextColor)));
                            } catch (Exception e) {
                            }
                        } else { //변수로 배경색 가져오기.
                            try {
                                setDisplayViewColor(CommonUtil.nvl(sThemeBgColor));
                                tv_display.setTextColor(Color.parseColor(CommonUtil.nvl(sThemeBgColor)));
                            } catch (Exception e) {
                            }
                        }

                    } else {
                        // Two-color mode previews the full theme pair.
                        try {
                            setDisplayViewColor(CommonUtil.nvl(sThemeBgColor));
                            tv_display.setTextColor(Color.parseColor(CommonUtil.nvl(sThemeTextColor)));
                        } catch (Exception e) {
                        }
                    }
                }
            }
        });

        // Writes the recent list and returns the selection. Tab 1 goes through recentColorReSave,
        // which deletes the tapped recent row before adding the pair again; the other tabs add
        // directly. Exactly one of the two runs per save.
        rl_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //최근색상 리스트 저장하기.
                if (tabFlag != 1) {
                    recentSaveAction();
                }

                if (tabFlag == 1) {
                    recentColorReSave();
                }

                Intent intent = new Intent();

                // Single-color callers always get an empty "textColor", whatever the field holds.
                if (isBgAndTextColorCustom) {
                    intent.putExtra("color", CommonUtil.nvl(color_2));
                    intent.putExtra("textColor", CommonUtil.nvl(textColor));
                } else {
                    intent.putExtra("color", CommonUtil.nvl(color_2));
                    intent.putExtra("textColor", "");
                }
                //태그 수정일때만.
                if (CommonUtil.nvl(pageFlag).equals("TAG")) {
                    intent.putExtra("idx", idx);
                }

                // The result must be set before finish so the caller receives RESULT_OK with these
                // extras. The fade transition applies to the closing animation.
                setResult(RESULT_OK, intent);
                finish();

                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        // Goes through bgColorButtonTouch, which on tab 4 opens the comment editor instead of a
        // picker.
        ll_bg_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bgColorButtonTouch();
            }
        });

        // Only reachable where the text button is visible, which is tabs 2 and 3 in two-color
        // mode.
        ll_text_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textColorButtonTouch();
            }
        });

        ll_tab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabViewTouch1();
            }
        });

        ll_tab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabViewTouch2();
            }
        });

        ll_tab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabViewTouch3();
            }
        });
        ll_tab4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabViewTouch4();
            }
        });

        // Closes with finish and no setResult, so the caller receives RESULT_CANCELED and no
        // recent color is written.
        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        // A tap on ll_top closes the screen the same way as the close button.
        ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
    }

    /**
     * Used for saves on tab 1. If no recent swatch was tapped, the id is 0 and nothing is written
     * at all. Otherwise the tapped row is deleted and recentSaveAction inserts the current pair
     * with a new timestamp.
     */
    private void recentColorReSave() {
        if (this.recentColorIdx == 0) { //정상적으로 전달이 되지 않았다면 그냥 종료
            return;
        }

        //저장되어 있던 리스트를 지우고 다시 저장.
        sqliteProc.deleteRecentColorItem(this.recentColorIdx);

        // Runs the same length and duplicate checks as the other tabs, so an alpha pair loses its
        // old row and is not stored again.
        recentSaveAction();
    }

    /**
     * Inserts the current pair into the recent list. It skips the insert when both strings are
     * empty or either is longer than 7 characters, so "#80FF0000" never enters the list while
     * "#FF0000" with an empty text color does.
     */
    private void recentSaveAction() {
        if (CommonUtil.nvl(color_2).equals("") && CommonUtil.nvl(textColor).equals("")) {
            return;
        }

        if (CommonUtil.nvl(color_2).length() > 7) {
            return;
        }

        if(CommonUtil.nvl(textColor).length() > 7) {
            return;
        }

        //같은 색상이 있는지 확인하고 중복으로 저장되지 않도록 함.
        int idx = sqliteProc.getRecentAddColorCheck(CommonUtil.nvl(color_2), CommonUtil.nvl(textColor));
        // A positive id from getRecentAddColorCheck marks an existing row with the same pair. That
        // row is removed first, so the pair appears once with a fresh timestamp; saving "#FF0000"
        // with "#FFFFFF" twice leaves one row.
        if (idx > 0) {
            sqliteProc.deleteRecentColorItem(idx);
        }

        MultiItem item = new MultiItem();
        item.data1 = "RECENT_COLOR";
        item.data2 = "RECENT_COLOR_INFO";
        item.data3 = CommonUtil.nvl(color_2);
        item.data4 = CommonUtil.nvl(textColor);
        item.data5 = CommonUtil.dtCurrent();
        sqliteProc.setMultiInfo4(item);
    }

    /**
     * Hides all four tab underlines; each tab method calls it before showing its own.
     */
    private void tabMenuFocusClear() {
        ll_tab_line1.setVisibility(View.GONE);
        ll_tab_line2.setVisibility(View.GONE);
        ll_tab_line3.setVisibility(View.GONE);
        ll_tab_line4.setVisibility(View.GONE);
    }

    /**
     * Recent tab: hides the clear button, the custom save and delete buttons and the picker
     * buttons, keeping the picker buttons' space with INVISIBLE, then loads the recent pairs.
     * Unlike tabs 2 and 3, it does not fill empty colors with samples.
     */
    private void tabViewTouch1() {
        tabFlag = 1;

        tabMenuFocusClear();
        ll_tab_line1.setVisibility(View.VISIBLE);
        ll_clear.setVisibility(View.GONE);
        rl_custom_save.setVisibility(View.GONE);
        rl_custom_delete.setVisibility(View.GONE);
        ll_empty.setVisibility(View.GONE);
        ll_bg_color.setVisibility(View.INVISIBLE);
        ll_text_color.setVisibility(View.INVISIBLE);

        if (isBgAndTextColorCustom) {
            tv_bg_color.setText(getResources().getString(R.string.color_bg_custom));
            tv_text_color.setText(getResources().getString(R.string.color_text_custom));
        } else {
            tv_bg_color.setText(getResources().getString(R.string.color_custom));
            tv_text_color.setText("");
        }

        if (isBgAndTextColorCustom) {
            iv_bg_color.setImageResource(R.drawable.color_bg_color_svg);
        } else {
            iv_bg_color.setImageResource(R.drawable.color_color_line_svg);
        }
        iv_bg_color.setColorFilter(color9);
        isColorComment = false;
        recentTableReplace();
    }

    /**
     * Custom tab: shows the save-as-custom button, hides delete until a swatch is tapped, and
     * shows the text button only in two-color mode. Empty colors are filled with the sample pair
     * before the list loads.
     */
    private void tabViewTouch2() {
        tabFlag = 2;

        tabMenuFocusClear();
        ll_tab_line2.setVisibility(View.VISIBLE);
        ll_clear.setVisibility(View.GONE);
        rl_custom_save.setVisibility(View.VISIBLE);
        rl_custom_delete.setVisibility(View.GONE);
        ll_empty.setVisibility(View.GONE);

        if (!isBgAndTextColorCustom) {
            ll_bg_color.setVisibility(View.VISIBLE);
            ll_text_color.setVisibility(View.GONE);
        } else {
            ll_bg_color.setVisibility(View.VISIBLE);
            ll_text_color.setVisibility(View.VISIBLE);
        }

        if (CommonUtil.nvl(color_2).equals("")) {
            try {
                color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_color1)));
            } catch (Exception e) {
            }
        }

        if (CommonUtil.nvl(textColor).equals("")) {
            try {
                textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_w_color)));
            } catch (Exception e) {
            }
        }
        // In single-color mode, textColor is reset to sample_b_color even when one was already
        // set, so custom rows saved from this tab carry that text color.
        if (!isBgAndTextColorCustom) {
            textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_b_color)));
        }

        if (isBgAndTextColorCustom) {
            tv_bg_color.setText(getResources().getString(R.string.color_bg_custom));
            tv_text_color.setText(getResources().getString(R.string.color_text_custom));
        } else {
            tv_bg_color.setText(getResources().getString(R.string.color_custom));
            tv_text_color.setText("");
        }

        if (isBgAndTextColorCustom) {
            iv_bg_color.setImageResource(R.drawable.color_bg_color_svg);
        } else {
            iv_bg_color.setImageResource(R.drawable.color_color_line_svg);
        }
        iv_bg_color.setColorFilter(color9);
        isColorComment = false;
        customTableReplace();
    }

    /**
     * Basic tab, which onCreate shows first. The clear button appears only when isClearMenu is
     * true, its label follows isClearColor and the widget override, empty colors are filled with
     * samples, and the fifty resource colors are loaded.
     */
    private void tabViewTouch3() {
        tabFlag = 3;

        tabMenuFocusClear();
        ll_tab_line3.setVisibility(View.VISIBLE);
        // Set to VISIBLE here, then overridden by the isClearMenu check below.
        ll_clear.setVisibility(View.VISIBLE);
        rl_custom_save.setVisibility(View.GONE);
        rl_custom_delete.setVisibility(View.GONE);
        ll_empty.setVisibility(View.GONE);

        if (!isClearMenu) {
            ll_clear.setVisibility(View.GONE);
        } else {
            ll_clear.setVisibility(View.VISIBLE);
        }

        if (isClearColor) {
            tv_clear.setText(getResources().getString(R.string.color_select_clear2));
        } else {
            tv_clear.setText(getResources().getString(R.string.color_select_clear));
        }

        //위젯일때 클리어 텍스트 표시를 바꿔준다.
        if (CommonUtil.nvl(this.pageFlag).equals("WIDGET")) {
            if (this.widgetFlag == 100 || this.widgetFlag == 400) {
                tv_clear.setText(R.string.widget_clear_color);
            } else {
                tv_clear.setText(R.string.widget_default_color);
            }
        }

        if (!isBgAndTextColorCustom) {
            ll_bg_color.setVisibility(View.VISIBLE);
            ll_text_color.setVisibility(View.GONE);
        } else {
            ll_bg_color.setVisibility(View.VISIBLE);
            ll_text_color.setVisibility(View.VISIBLE);
        }

        if (CommonUtil.nvl(color_2).equals("")) {
            try {
                color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_color1)));
            } catch (Exception e) {
            }
        }

        if (CommonUtil.nvl(textColor).equals("")) {
            try {
                textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_w_color)));
            } catch (Exception e) {
            }
        }

        if (isBgAndTextColorCustom) {
            tv_bg_color.setText(getResources().getString(R.string.color_bg_custom));
            tv_text_color.setText(getResources().getString(R.string.color_text_custom));
        } else {
            tv_bg_color.setText(getResources().getString(R.string.color_custom));
            tv_text_color.setText("");
        }

        if (isBgAndTextColorCustom) {
            iv_bg_color.setImageResource(R.drawable.color_bg_color_svg);
        } else {
            iv_bg_color.setImageResource(R.drawable.color_color_line_svg);
        }
        iv_bg_color.setColorFilter(color9);
        isColorComment = false;
        basicTableReplace();
    }

    /**
     * Comment-color tab: the background button becomes the add action with its own label and icon,
     * the text button is hidden, and isColorComment routes the button to colorCommentViewShow.
     */
    private void tabViewTouch4() {
        tabFlag = 4;

        tabMenuFocusClear();
        ll_tab_line4.setVisibility(View.VISIBLE);
        ll_clear.setVisibility(View.GONE);
        rl_custom_save.setVisibility(View.GONE);
        rl_custom_delete.setVisibility(View.GONE);
        ll_empty.setVisibility(View.GONE);
        ll_bg_color.setVisibility(View.VISIBLE);
        ll_text_color.setVisibility(View.GONE);

        tv_bg_color.setText(getResources().getString(R.string.color_comment_add));
        tv_text_color.setText("");
        iv_bg_color.setImageResource(R.drawable.color_incolor_svg);
        iv_bg_color.setColorFilter(color9);

        isColorComment = true;
        commentTableReplace();
    }

    /**
     * Loads the recent pairs and packs them five per UserColorItem row for lv_info. Only the first
     * 50 rows, in the order getRecentColor returns them, are shown; the ids of the rest are
     * gathered and deleted. For example, 53 rows show as 10 full items and 3 rows are removed.
     */
    private void recentTableReplace() {
        ArrayList<MultiItem> obj = sqliteProc.getRecentColor();
        ArrayList<UserColorItem> colorItem = new ArrayList<>();
        UserColorItem item = new UserColorItem();
        ArrayList<Integer> deleteIdxArr = new ArrayList<>();

        int addFlag = 1;
        // addFlag picks slot 1 to 5 of the current item. Reaching 6 flushes a full item and starts
        // a new one, and the last row flushes a partial item: 12 rows give items of 5, 5 and 2,
        // with slots 3 to 5 of the last item left empty. Because 50 is a multiple of 5, the cut at
        // 50 always ends on a full item.
        for (int i = 0; i < obj.size(); i++) {
            //최대 50개의 색상만 우선 저장.
            if (i >= 50) {
                deleteIdxArr.add(obj.get(i).idx);
            } else {
                if (addFlag == 1) {
                    item.idx1 = obj.get(i).idx;
                    item.color1 = CommonUtil.nvl(obj.get(i).data3);
                    item.textColor1 = CommonUtil.nvl(obj.get(i).data4);
                } else if (addFlag == 2) {
                    item.idx2 = obj.get(i).idx;
                    item.color2 = CommonUtil.nvl(obj.get(i).data3);
                    item.textColor2 = CommonUtil.nvl(obj.get(i).data4);
                } else if (addFlag == 3) {
                    item.idx3 = obj.get(i).idx;
                    item.color3 = CommonUtil.nvl(obj.get(i).data3);
                    item.textColor3 = CommonUtil.nvl(obj.get(i).data4);
                } else if (addFlag == 4) {
                    item.idx4 = obj.get(i).idx;
                    item.color4 = CommonUtil.nvl(obj.get(i).data3);
                    item.textColor4 = CommonUtil.nvl(obj.get(i).data4);
                } else if (addFlag == 5) {
                    item.idx5 = obj.get(i).idx;
                    item.color5 = CommonUtil.nvl(obj.get(i).data3);
                    item.textColor5 = CommonUtil.nvl(obj.get(i).data4);
                }
                addFlag++;

                if (addFlag >= 6) {
                    colorItem.add(item);
                    item = new UserColorItem();

                    addFlag = 1;
                } else if (obj.size() == (i + 1)) {
                    colorItem.add(item);
                }
            }
        }

        //최대 50개 이상인 경우는 삭제한다.
        if (deleteIdxArr.size() > 0) {
            // Removes the rows beyond 50, so the next load finds at most 50.
            sqliteProc.deleteRecentColor(deleteIdxArr);
        }

        // An empty list hides both lists and shows the empty message in ll_empty, the same view
        // every tab uses.
        if (colorItem.size() == 0) {
            tv_empty.setText(getResources().getString(R.string.color_recent_empty));
            lv_info.setVisibility(View.GONE);
            rv_info.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);

        } else {
            lv_info.setVisibility(View.VISIBLE);
            rv_info.setVisibility(View.GONE);
            ll_empty.setVisibility(View.GONE);

            // setAdapter runs on every load because lv_info is shared with the custom and basic
            // tabs.
            recentColorAdapter.setColorItem(colorItem);
            lv_info.setAdapter(recentColorAdapter);
            recentColorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Uses the same five-per-item packing as recentTableReplace but with no cap or deletion, so 7
     * custom rows give items of 5 and 2.
     */
    private void customTableReplace() {
        ArrayList<MultiItem> obj = sqliteProc.getCustomColor();
        ArrayList<UserColorItem> colorItem = new ArrayList<>();
        UserColorItem item = new UserColorItem();

        int addFlag = 1;
        for (int i = 0; i < obj.size(); i++) {
            if (addFlag == 1) {
                item.idx1 = obj.get(i).idx;
                item.color1 = CommonUtil.nvl(obj.get(i).data3);
                item.textColor1 = CommonUtil.nvl(obj.get(i).data4);
            } else if (addFlag == 2) {
                item.idx2 = obj.get(i).idx;
                item.color2 = CommonUtil.nvl(obj.get(i).data3);
                item.textColor2 = CommonUtil.nvl(obj.get(i).data4);
            } else if (addFlag == 3) {
                item.idx3 = obj.get(i).idx;
                item.color3 = CommonUtil.nvl(obj.get(i).data3);
                item.textColor3 = CommonUtil.nvl(obj.get(i).data4);
            } else if (addFlag == 4) {
                item.idx4 = obj.get(i).idx;
                item.color4 = CommonUtil.nvl(obj.get(i).data3);
                item.textColor4 = CommonUtil.nvl(obj.get(i).data4);
            } else if (addFlag == 5) {
                item.idx5 = obj.get(i).idx;
                item.color5 = CommonUtil.nvl(obj.get(i).data3);
                item.textColor5 = CommonUtil.nvl(obj.get(i).data4);
            }
            addFlag++;

            if (addFlag >= 6) {
                colorItem.add(item);
                item = new UserColorItem();

                addFlag = 1;
            } else if (obj.size() == (i + 1)) {
                colorItem.add(item);
            }
        }

        if (colorItem.size() == 0) {
            tv_empty.setText(getResources().getString(R.string.color_custom_empty));
            lv_info.setVisibility(View.GONE);
            rv_info.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);

        } else {
            lv_info.setVisibility(View.VISIBLE);
            rv_info.setVisibility(View.GONE);
            ll_empty.setVisibility(View.GONE);

            customColorAdapter.setColorItem(colorItem);
            lv_info.setAdapter(customColorAdapter);
            customColorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the basic palette from the fifty sample color resources, formatted as "#RRGGBB", and
     * packs it into ten items of five. If a lookup throws, the catch stops the list at the colors
     * already added.
     */
    private void basicTableReplace() {
        ArrayList<String> colorSingleArr = new ArrayList<String>();
        ArrayList<UserColorItem> colorItem = new ArrayList<>();
        UserColorItem item = new UserColorItem();

        try {
            colorSingleArr.add(String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_color1))));
            colorSingleArr.add(String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_color2))));
            colorSingleArr.add(String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_color3))));
            colorSingleArr.add(String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_color4))));
            colorSingleArr.add(String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_color5))));
            colorSingleArr.add(String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_color6))));
            colorSingleArr.add(String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_color7))));
            colorSingleArr.add(String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_color8))));
            colorSingleArr.add(String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_color9))));
            colorSingleArr.add(String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_color10))));
            colorSingleArr.add(String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_color11))));
            colorSingleArr.add(String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_color12))));
            colorSingleArr.add(String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_color13))));
            colorSingleArr.add(String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_color14))));
            colorSingleArr.add(String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_color15))));
            colorSingleArr.add(String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_color16))));
            colorSingleArr.add(String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_color17))));
            colorSingleArr.add(String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_color18))));
            colorSingleArr.add(String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_color19))));
            colorSingleArr.add(String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_color20))));
            colorSingleArr.add(String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_color21))));
            colorSingleArr.add(String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_color22))));
            colorSingleArr.add(String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_color23))));
            colorSingleArr.add(String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_color24))));
            colorSingleArr.add(String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_color25))));
            colorSingleArr.add(String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_color26))));
            colorSingleArr.add(String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_color27))));
            colorSingleArr.add(String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_color28))));
            colorSingleArr.add(String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_color29))));
            colorSingleArr.add(String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_color30))));
            colorSingleArr.add(String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_color31))));
            colorSingleArr.add(String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_color32))));
            colorSingleArr.add(String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_color33))));
            colorSingleArr.add(String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_color34))));
            colorSingleArr.add(String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_color35))));
            colorSingleArr.add(String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_color36))));
            colorSingleArr.add(String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_color37))));
            colorSingleArr.add(String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_color38))));
            colorSingleArr.add(String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_color39))));
            colorSingleArr.add(String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_color40))));
            colorSingleArr.add(String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_color41))));
            colorSingleArr.add(String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_color42))));
            colorSingleArr.add(String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_color43))));
            colorSingleArr.add(String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_color44))));
            colorSingleArr.add(String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_color45))));
            colorSingleArr.add(String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_color46))));
            colorSingleArr.add(String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_color47))));
            colorSingleArr.add(String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_color48))));
            colorSingleArr.add(String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_color49))));
            colorSingleArr.add(String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.sample_color50))));
        } catch (Exception e) {
        }

        // idxNum numbers the swatches 1 to 50 in resource order, the same range that
        // colorViewTouch maps back to sample_color1 to sample_color50. The third swatch of the
        // second item gets 8.
        int addFlag = 1;
        int idxNum = 0;
        for (int i = 0; i < colorSingleArr.size(); i++) {
            if (addFlag == 1) {
                item.color1 = CommonUtil.nvl(colorSingleArr.get(i));

                idxNum++;
                item.idx1 = idxNum;
            } else if (addFlag == 2) {
                item.color2 = CommonUtil.nvl(colorSingleArr.get(i));

                idxNum++;
                item.idx2 = idxNum;
            } else if (addFlag == 3) {
                item.color3 = CommonUtil.nvl(colorSingleArr.get(i));

                idxNum++;
                item.idx3 = idxNum;
            } else if (addFlag == 4) {
                item.color4 = CommonUtil.nvl(colorSingleArr.get(i));

                idxNum++;
                item.idx4 = idxNum;
            } else if (addFlag == 5) {
                item.color5 = CommonUtil.nvl(colorSingleArr.get(i));

                idxNum++;
                item.idx5 = idxNum;
            }
            addFlag++;

            if (addFlag >= 6) {
                colorItem.add(item);
                item = new UserColorItem();

                addFlag = 1;
            } else if (colorSingleArr.size() == (i + 1)) {
                colorItem.add(item);
            }
        }

        // Shows lv_info without an empty check, unlike the recent and custom loads.
        lv_info.setVisibility(View.VISIBLE);
        rv_info.setVisibility(View.GONE);
        ll_empty.setVisibility(View.GONE);

        basicColorAdapter.setColorItem(colorItem);
        lv_info.setAdapter(basicColorAdapter);
        basicColorAdapter.notifyDataSetChanged();
    }

    /**
     * Reloads comment colors from SQLiteProc into commentColorArr and shows them on rv_info. The
     * field is reassigned to the new list, so onDrop numbers the rows loaded last. When the query
     * returns nothing, the adapter keeps its earlier list but rv_info is hidden.
     */
    private void commentTableReplace() {
        commentColorArr.clear();
        commentColorArr = sqliteProc.getCommentColor();

        if (commentColorArr.size() == 0) {
            tv_empty.setText(getResources().getString(R.string.color_comment_empty));
            lv_info.setVisibility(View.GONE);
            rv_info.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);

        } else {
            lv_info.setVisibility(View.GONE);
            rv_info.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);

            commentColorAdapter.setMultiItemArr(commentColorArr);
            commentColorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * On tab 4, opens the comment editor for a new entry (id 0, empty colors and text) with the
     * limit check. On other tabs, opens the last-used picker for the background.
     */
    private void bgColorButtonTouch() {
        if (isColorComment) {
            colorCommentViewShow(0, "", "", "", true);

        } else {
            bgColorProc();
        }
    }

    /**
     * Opens ColorCommentActivity for a new or existing entry. When isMaxCheck is set and there is
     * no payment, three or more saved comment colors block the call: with 2 saved the editor
     * opens, with 3 saved colorCommentMaxAlert appears. Edits from message 1100 pass false and
     * skip the limit.
     */
    private void colorCommentViewShow(int _idx, String _color, String _textColor, String _text, boolean isMaxCheck) {
        if (isMaxCheck) {
            if (!this.isPayment) {
                int colorCnt = sqliteProc.getColorCommentCount();

                //3개 이상인 경우 등록된 색으로만 저장하도록 유도.
                if (colorCnt >= 3) {
                    colorCommentMaxAlert();
                    return;
                }
            }
        }

        Intent intent = new Intent(ColorSelectActivity.this, ColorCommentActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a ColorCommentActivity already on the task's stack
        // instead of creating a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("idx", _idx);
        intent.putExtra("comment", _text);
        intent.putExtra("color", _color);
        intent.putExtra("textColor", _textColor);
        // The result arrives in the launcher callback registered by setResultLauncher.
        launcher_ColorComment.launch(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Explains the comment-color limit. OK opens PaymentActivity with a plain startActivity, and
     * onResume re-reads isPayment when the user returns.
     */
    private void colorCommentMaxAlert() {
        SelectYnDialog dialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.color_memo_max_title_v2), getResources().getString(R.string.color_memo_max_msg_v2)
                , getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
        dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
            @Override
            public void onSelectOk() {
                //페이먼트 화면으로 이동.
                Intent intent = new Intent(ColorSelectActivity.this, PaymentActivity.class);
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
     * Alpha is offered only on the basic tab, and only when the caller allowed it. lastColorFlag
     * reopens whichever picker was used last, starting with HSB.
     */
    private void bgColorProc() {
        if (tabFlag == 3) { //기본색.
            if (lastColorFlag == 0) {
                hsbColorPicker("BG", this.isUseAlpha);
            } else {
                hexColorPicker("BG", this.isUseAlpha);
            }
        } else {
            if (lastColorFlag == 0) {
                hsbColorPicker("BG", false);
            } else {
                hexColorPicker("BG", false);
            }
        }
    }

    /**
     * Makes the same choice as bgColorProc, but targets the text color.
     */
    private void textColorButtonTouch() {
        if (tabFlag == 3) { //기본색.
            if (lastColorFlag == 0) {
                hsbColorPicker("TEXT", this.isUseAlpha);
            } else {
                hexColorPicker("TEXT", this.isUseAlpha);
            }
        } else {
            if (lastColorFlag == 0) {
                hsbColorPicker("TEXT", false);
            } else {
                hexColorPicker("TEXT", false);
            }
        }
    }

    /**
     * Opens the RGB dialog seeded from the current background or text color. It records itself in
     * lastColorFlag and lastFlag first, because its callbacks read those fields to decide where
     * the result goes.
     */
    private void hexColorPicker(String flag, boolean isUseAlpha) {
        lastColorFlag = 1;
        lastFlag = CommonUtil.nvl(flag);

        int red = 0;
        int green = 0;
        int blue = 0;
        int alpha = 0;
        boolean isAlphaColor = false;

        //이전에 선택된 컬러가 있다면 초기값을 해당 값으로 설정한다.
        if (CommonUtil.nvl(flag).equals("BG")) {
            // An empty current color leaves every seed at 0. A value of "#3366CC" seeds red 51,
            // green 102 and blue 204.
            if (!CommonUtil.nvl(color_2).equals("")) {
                // isAlphaColor decides whether the alpha byte is read; only then is the
                // five-argument constructor used below.
                isAlphaColor = CommonUtil.isAlphaColor(CommonUtil.nvl(color_2));
                if (isAlphaColor) {
                    int color = Color.parseColor(color_2);
                    alpha = Color.alpha(color);
                    red = Color.red(color);
                    green = Color.green(color);
                    blue = Color.blue(color);
                } else {
                    int color = Color.parseColor(color_2);
                    red = Color.red(color);
                    green = Color.green(color);
                    blue = Color.blue(color);
                }
            }
        } else {
            if (!CommonUtil.nvl(textColor).equals("")) {
                isAlphaColor = CommonUtil.isAlphaColor(CommonUtil.nvl(textColor));
                if (isAlphaColor) {
                    int color = Color.parseColor(textColor);
                    alpha = Color.alpha(color);
                    red = Color.red(color);
                    green = Color.green(color);
                    blue = Color.blue(color);
                } else {
                    int color = Color.parseColor(textColor);
                    red = Color.red(color);
                    green = Color.green(color);
                    blue = Color.blue(color);
                }
            }
        }

        // Built with three channels first, then replaced by the alpha form only for alpha colors.
        ColorPicker picker = new ColorPicker(this, red, green, blue);
        if (isAlphaColor) {
            picker = new ColorPicker(this, alpha, red, green, blue);
        }

        // setWithAlpha receives the isUseAlpha argument, which is false on every tab except 3.
        picker.setDialogButtonText(getString(R.string.ok)).setCloseOnBackPressed(true).showButtonAsTransparent(true)
                .setCloseOnDialogButtonPressed(true).showButtonAsTransparent(true).setWithAlpha(isUseAlpha);

        picker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

        picker.show();

        // Registered after show. onColorChosen applies a result, onColorPicker hands over to the
        // HSB wheel, and onColorChanged does nothing.
        picker.setCallback(new ColorPickerCallback() {
            @Override
            public void onColorChosen(int color, String available_color_hex_l, String available_color_hex_s) {
                // Without payment, the choice is discarded and premiumMsg offers PaymentActivity.
                if (!isPayment) {
                    premiumMsg();
                    return;
                }

                // The long hex string is used only when isAlphaColor says it carries alpha;
                // otherwise the short form is used, so opaque colors are stored as "#RRGGBB" and
                // pass the seven-character save checks.
                String sendColorTxt = CommonUtil.nvl(available_color_hex_l);
                if (!CommonUtil.isAlphaColor(sendColorTxt)) {
                    sendColorTxt = CommonUtil.nvl(available_color_hex_s);
                }
                if (!CommonUtil.nvl(sendColorTxt).equals("")) {
                    // lastFlag, not the method argument, picks the target field.
                    if (CommonUtil.nvl(lastFlag).equals("BG")) {
                        color_2 = sendColorTxt;

                        // Color.parseColor reads both "#RRGGBB" and "#AARRGGBB", so the preview
                        // shows alpha results too.
                        setDisplayViewColor(sendColorTxt);

                    } else {
                        textColor = sendColorTxt;

                        try {
                            tv_display.setTextColor(Color.parseColor(sendColorTxt));
                        } catch (Exception e) {
                        }
                    }
                }
            }

            // Stores the dialog's short hex string in the current target. It then reopens the same
            // target in the HSB wheel 200 ms later on the main looper, passing the same alpha
            // setting along.
            @Override
            public void onColorPicker(int color, String available_color_hex_l, String available_color_hex_s) {
                if (CommonUtil.nvl(lastFlag).equals("BG")) {
                    color_2 = String.valueOf(available_color_hex_s);
                } else {
                    textColor = String.valueOf(available_color_hex_s);
                }

                mHandler.postDelayed(new Runnable() {
                    public void run() {
                        hsbColorPicker(CommonUtil.nvl(flag), isUseAlpha);
                    }
                }, 200);
            }

            @Override
            public void onColorChanged(int color, String available_color_hex_l, String available_color_hex_s) {
            }
        });
    }

    /**
     * Opens the HSB wheel dialog for the target named by flag. It starts at white with the alpha
     * slider hidden, and every result is masked to "#RRGGBB", so alpha colors come only from the
     * hex dialog. isUseAlpha is only forwarded when the user switches to that dialog.
     */
    private void hsbColorPicker(String flag, boolean isUseAlpha) {
        lastColorFlag = 0;
        lastFlag = CommonUtil.nvl(flag);
        // Reset on each open, so only a wheel touch in this dialog lets onColorCode overwrite the
        // selection.
        isHsbColorTouch = false;

        hsbDialog = ColorPickerDialogBuilder
                .with(ColorSelectActivity.this)
                .initialColor(0xffffffff)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .showAlphaSlider(false)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                        isHsbColorTouch = true;
                    }
                })
                .setOnColorSubmitListener(
                        new OnColorSubmitListener() {
                            @Override
                            public void onColorSubmit(int selectedColor) {
                                // Without payment, the choice is discarded, premiumMsg is shown
                                // and the wheel closes.
                                if (!isPayment) {
                                    premiumMsg();
                                    if (hsbDialog != null) {
                                        hsbDialog.dismiss();
                                    }
                                    return;
                                }

                                // A wheel color of 0xFF00FF80 becomes "#00FF80".
                                String sendColorTxt = String.format("#%06X", (0xFFFFFF & selectedColor));
                                if (!CommonUtil.nvl(sendColorTxt).equals("")) {
                                    if (CommonUtil.nvl(lastFlag).equals("BG")) {
                                        color_2 = sendColorTxt;

                                        setDisplayViewColor(sendColorTxt);

                                    } else {
                                        textColor = sendColorTxt;

                                        try {
                                            tv_display.setTextColor(Color.parseColor(sendColorTxt));
                                        } catch (Exception e) {
                                        }
                                    }
                                }

                                if (hsbDialog != null) {
                                    hsbDialog.dismiss();
                                }
                            }
                        }
                )
                .setOnColorCodeListener(
                        new OnColorCodeListener() {
                            @Override
                            public void onColorCode(int selectedColor) {
                                // Without a wheel touch, the white starting color is not stored,
                                // so the hex dialog opens seeded with the previous selection.
                                if (isHsbColorTouch) {
                                    if (CommonUtil.nvl(lastFlag).equals("BG")) {
                                        color_2 = String.format("#%06X", (0xFFFFFF & selectedColor));
                                    } else {
                                        textColor = String.format("#%06X", (0xFFFFFF & selectedColor));
                                    }
                                }

                                // Opens the hex dialog for the same target 200 ms later on the
                                // main looper, then closes the wheel.
                                mHandler.postDelayed(new Runnable() {
                                    public void run() {
                                        hexColorPicker(CommonUtil.nvl(flag), isUseAlpha);
                                    }
                                }, 200);

                                if (hsbDialog != null) {
                                    hsbDialog.dismiss();
                                }
                            }
                        }
                )
                .build();

        // Both window calls sit in a try, so a failure in either still lets the dialog show.
        try {
            hsbDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 다이얼로그 둥근 테두리 설정
            hsbDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE); //타이틀 제거
        } catch (Exception e) {
        }
        hsbDialog.show();
    }

    /**
     * Fills the preview box with sColor and draws its 1dp border in lineColor2. An empty string
     * leaves the box unchanged. A string that Color.parseColor rejects is swallowed after the
     * border is drawn, and so is a background that is not a shape drawable.
     */
    private void setDisplayViewColor(String sColor) {
        if (CommonUtil.nvl(sColor).equals("")) {
            return;
        }

        try {
            GradientDrawable gd = (GradientDrawable) ll_display.getBackground();
            // The width is truncated rather than rounded, so 2.625 px becomes 2 here, while
            // setTheme's buttons get 3.
            gd.setStroke((int) CommonUtil.dpToPixel(ColorSelectActivity.this, 1), lineColor2);
            gd.setColor(Color.parseColor(sColor));
        } catch (Exception e) {
        }
    }

    /**
     * Applies basic swatch number flag, from 1 to 50, as sample_colorN with a paired text color of
     * sample_w_color or sample_b_color; 3 gives sample_color3 with sample_b_color. A number
     * outside the range leaves the fields as they were.
     */
    private void colorViewTouch(int flag) {
        try {
            // Both mode branches below assign the same pair for each number, so the mode does not
            // change the outcome.
            if (!isBgAndTextColorCustom) {
                if (flag == 1) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color1)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 2) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color2)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 3) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color3)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_b_color)));

                } else if (flag == 4) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color4)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_b_color)));

                } else if (flag == 5) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color5)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 6) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color6)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 7) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color7)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 8) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color8)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 9) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color9)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 10) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color10)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 11) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color11)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 12) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color12)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_b_color)));

                } else if (flag == 13) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color13)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_b_color)));

                } else if (flag == 14) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color14)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 15) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color15)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 16) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color16)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_b_color)));

                } else if (flag == 17) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color17)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_b_color)));

                } else if (flag == 18) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color18)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_b_color)));

                } else if (flag == 19) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color19)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 20) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color20)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 21) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color21)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 22) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color22)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 23) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color23)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 24) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color24)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 25) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color25)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 26) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color26)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 27) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color27)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 28) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color28)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 29) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color29)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 30) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color30)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 31) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color31)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 32) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color32)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 33) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color33)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_b_color)));

                } else if (flag == 34) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color34)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 35) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color35)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 36) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color36)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 37) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color37)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 38) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color38)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 39) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color39)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 40) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color40)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 41) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color41)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_b_color)));

                } else if (flag == 42) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color42)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_b_color)));

                } else if (flag == 43) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color43)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 44) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color44)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 45) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color45)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_b_color)));

                } else if (flag == 46) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color46)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_b_color)));

                } else if (flag == 47) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color47)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_b_color)));

                } else if (flag == 48) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color48)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_b_color)));

                } else if (flag == 49) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color49)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 50) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color50)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));
                }

            } else {
                if (flag == 1) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color1)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 2) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color2)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 3) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color3)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_b_color)));

                } else if (flag == 4) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color4)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_b_color)));

                } else if (flag == 5) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color5)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 6) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color6)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 7) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color7)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 8) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color8)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 9) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color9)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 10) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color10)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 11) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color11)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 12) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color12)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_b_color)));

                } else if (flag == 13) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color13)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_b_color)));

                } else if (flag == 14) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color14)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 15) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color15)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 16) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color16)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_b_color)));

                } else if (flag == 17) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color17)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_b_color)));

                } else if (flag == 18) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color18)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_b_color)));

                } else if (flag == 19) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color19)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 20) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color20)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 21) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color21)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 22) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color22)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 23) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color23)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 24) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color24)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 25) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color25)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 26) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color26)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 27) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color27)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 28) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color28)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 29) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color29)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 30) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color30)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 31) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color31)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 32) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color32)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 33) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color33)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_b_color)));

                } else if (flag == 34) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color34)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 35) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color35)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 36) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color36)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 37) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color37)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 38) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color38)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 39) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color39)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 40) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color40)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 41) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color41)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_b_color)));

                } else if (flag == 42) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color42)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_b_color)));

                } else if (flag == 43) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color43)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 44) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color44)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 45) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color45)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_b_color)));

                } else if (flag == 46) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color46)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_b_color)));

                } else if (flag == 47) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color47)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_b_color)));

                } else if (flag == 48) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color48)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_b_color)));

                } else if (flag == 49) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color49)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));

                } else if (flag == 50) {
                    color_2 = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_color50)));
                    textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(ColorSelectActivity.this, R.color.sample_w_color)));
                }
            }
        } catch (Exception e) {
        }

        //뷰색상 반영.
        try {
            // Runs after the lookups even if one threw, so the preview always shows whatever the
            // fields hold.
            setDisplayViewColor(color_2);

            //글색 반영.
            tv_display.setTextColor(Color.parseColor(CommonUtil.nvl(textColor)));
        } catch (Exception e) {
        }
    }

    /**
     * Shown when a picker result arrives without payment. OK opens PaymentActivity, and the picked
     * color is not applied.
     */
    private void premiumMsg() {
        SelectYnDialog dialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.premium_payment_title_v2), getResources().getString(R.string.premium_payment_msg_v2)
                , getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
        dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
            @Override
            public void onSelectOk() {
                //페이먼트 화면으로 이동.
                Intent intent = new Intent(ColorSelectActivity.this, PaymentActivity.class);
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
     * Registers the handler for ColorCommentActivity results. Only RESULT_OK with flag "ADD" or
     * "DELETE" has an effect: ADD makes the returned pair the selection and refreshes both preview
     * and list, while DELETE refreshes the list and shows a toast.
     */
    private void setResultLauncher() {
        launcher_ColorComment = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == RESULT_OK) {
                    Intent intent = result.getData();
                    String flag = intent.getStringExtra("flag");

                    if (CommonUtil.nvl(flag).equals("ADD")) {
                        String _title = intent.getStringExtra("title");
                        String _color = intent.getStringExtra("color");
                        String _textColor = intent.getStringExtra("textColor");
                        // The returned strings replace the selection as they are; a null becomes
                        // empty only where later reads go through nvl.
                        color_2 = _color;
                        textColor = _textColor;

                        try {
                            setDisplayViewColor(color_2);

                            //글색 반영.
                            tv_display.setTextColor(Color.parseColor(CommonUtil.nvl(textColor)));
                        } catch (Exception e) {
                        }

                        // Reloads so a newly added comment color appears in the list at once.
                        commentTableReplace();

                    } else if (CommonUtil.nvl(flag).equals("DELETE")) {
                        commentTableReplace();
                        CommonUtil.showToast(ColorSelectActivity.this, getResources().getString(R.string.del_success), Toast.LENGTH_SHORT);
                    }
                }
            }
        });
    }

    /**
     * Runs on the main looper and receives tap messages from the adapters plus the delayed picker
     * hand-offs. Message 1000 carries a basic swatch number in arg1. Messages 1300 and 1400 carry
     * a five-slot item in obj and the slot in arg1. Messages 1100 and 1200 carry a comment-color
     * row in obj.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000: //기본색 선택.
                    int flag = msg.arg1;
                    colorViewTouch(flag);
                    break;

                // A slot with an empty string leaves that field as it was, so tapping a pair saved
                // without a text color keeps the current text color. The slot's id goes to
                // customColorIdx, and the delete button appears.
                case 1400: //사용자 지정 색 선택.
                    UserColorItem colorItem = (UserColorItem) msg.obj;
                    int flag2 = msg.arg1;
                    if (colorItem != null) {
                        if (flag2 == 1) {
                            customColorIdx = colorItem.idx1;
                            if (!CommonUtil.nvl(colorItem.color1).equals("")) {
                                color_2 = CommonUtil.nvl(colorItem.color1);
                            }
                            if (!CommonUtil.nvl(colorItem.textColor1).equals("")) {
                                textColor = CommonUtil.nvl(colorItem.textColor1);
                            }
                        } else if (flag2 == 2) {
                            customColorIdx = colorItem.idx2;
                            if (!CommonUtil.nvl(colorItem.color2).equals("")) {
                                color_2 = CommonUtil.nvl(colorItem.color2);
                            }
                            if (!CommonUtil.nvl(colorItem.textColor2).equals("")) {
                                textColor = CommonUtil.nvl(colorItem.textColor2);
                            }
                        } else if (flag2 == 3) {
                            customColorIdx = colorItem.idx3;
                            if (!CommonUtil.nvl(colorItem.color3).equals("")) {
                                color_2 = CommonUtil.nvl(colorItem.color3);
                            }
                            if (!CommonUtil.nvl(colorItem.textColor3).equals("")) {
                                textColor = CommonUtil.nvl(colorItem.textColor3);
                            }
                        } else if (flag2 == 4) {
                            customColorIdx = colorItem.idx4;
                            if (!CommonUtil.nvl(colorItem.color4).equals("")) {
                                color_2 = CommonUtil.nvl(colorItem.color4);
                            }
                            if (!CommonUtil.nvl(colorItem.textColor4).equals("")) {
                                textColor = CommonUtil.nvl(colorItem.textColor4);
                            }
                        } else if (flag2 == 5) {
                            customColorIdx = colorItem.idx5;
                            if (!CommonUtil.nvl(colorItem.color5).equals("")) {
                                color_2 = CommonUtil.nvl(colorItem.color5);
                            }
                            if (!CommonUtil.nvl(colorItem.textColor5).equals("")) {
                                textColor = CommonUtil.nvl(colorItem.textColor5);
                            }
                        }

                        try {
                            setDisplayViewColor(color_2);

                            //글색 반영.
                            tv_display.setTextColor(Color.parseColor(CommonUtil.nvl(textColor)));
                        } catch (Exception e) {
                        }

                        //색상 삭제버튼 표시.
                        rl_custom_delete.setVisibility(View.VISIBLE);
                    }
                    break;

                // Handles slots the same way as custom swatches. The slot id goes to
                // recentColorIdx, so a save on tab 1 removes that row and adds the pair again with
                // a new timestamp.
                case 1300: //최근 색 선택.
                    UserColorItem colorItem2 = (UserColorItem) msg.obj;
                    int flag3 = msg.arg1;
                    if (colorItem2 != null) {
                        if (flag3 == 1) {
                            recentColorIdx = colorItem2.idx1;
                            if (!CommonUtil.nvl(colorItem2.color1).equals("")) {
                                color_2 = CommonUtil.nvl(colorItem2.color1);
                            }
                            if (!CommonUtil.nvl(colorItem2.textColor1).equals("")) {
                                textColor = CommonUtil.nvl(colorItem2.textColor1);
                            }
                        } else if (flag3 == 2) {
                            recentColorIdx = colorItem2.idx2;
                            if (!CommonUtil.nvl(colorItem2.color2).equals("")) {
                                color_2 = CommonUtil.nvl(colorItem2.color2);
                            }
                            if (!CommonUtil.nvl(colorItem2.textColor2).equals("")) {
                                textColor = CommonUtil.nvl(colorItem2.textColor2);
                            }
                        } else if (flag3 == 3) {
                            recentColorIdx = colorItem2.idx3;
                            if (!CommonUtil.nvl(colorItem2.color3).equals("")) {
                                color_2 = CommonUtil.nvl(colorItem2.color3);
                            }
                            if (!CommonUtil.nvl(colorItem2.textColor3).equals("")) {
                                textColor = CommonUtil.nvl(colorItem2.textColor3);
                            }
                        } else if (flag3 == 4) {
                            recentColorIdx = colorItem2.idx4;
                            if (!CommonUtil.nvl(colorItem2.color4).equals("")) {
                                color_2 = CommonUtil.nvl(colorItem2.color4);
                            }
                            if (!CommonUtil.nvl(colorItem2.textColor4).equals("")) {
                                textColor = CommonUtil.nvl(colorItem2.textColor4);
                            }
                        } else if (flag3 == 5) {
                            recentColorIdx = colorItem2.idx5;
                            if (!CommonUtil.nvl(colorItem2.color5).equals("")) {
                                color_2 = CommonUtil.nvl(colorItem2.color5);
                            }
                            if (!CommonUtil.nvl(colorItem2.textColor5).equals("")) {
                                textColor = CommonUtil.nvl(colorItem2.textColor5);
                            }
                        }

                        try {
                            setDisplayViewColor(color_2);

                            //글색 반영.
                            tv_display.setTextColor(Color.parseColor(CommonUtil.nvl(textColor)));
                        } catch (Exception e) {
                        }
                    }
                    break;

                // Opens the editor on an existing row, with its colors and text taken from data3,
                // data4 and data6. It passes false, so the limit is not applied to edits.
                case 1100: //색상 메모 편집.
                    MultiItem multiItem = (MultiItem) msg.obj;
                    if (multiItem != null) {
                        int _idx = multiItem.idx;
                        String _color = CommonUtil.nvl(multiItem.data3);
                        String _textColor = CommonUtil.nvl(multiItem.data4);
                        String _text = CommonUtil.nvl(multiItem.data6);

                        colorCommentViewShow(_idx, _color, _textColor, _text, false);
                    }
                    break;

                // Takes the row's background and text strings like a swatch tap, keeping a field
                // when the row holds an empty value.
                case 1200: //색상 메모 선택.
                    MultiItem multiItem2 = (MultiItem) msg.obj;
                    if (multiItem2 != null) {
                        int flag4 = multiItem2.idx;
                        if (!CommonUtil.nvl(multiItem2.data3).equals("")) {
                            color_2 = CommonUtil.nvl(multiItem2.data3);
                        }
                        if (!CommonUtil.nvl(multiItem2.data4).equals("")) {
                            textColor = CommonUtil.nvl(multiItem2.data4);
                        }

                        try {
                            setDisplayViewColor(color_2);

                            //글색 반영.
                            tv_display.setTextColor(Color.parseColor(CommonUtil.nvl(textColor)));
                        } catch (Exception e) {
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Starts an ItemTouchHelper drag for the given holder.
     */
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }

    /**
     * After a drag ends, numbers every loaded comment color 1, 2, 3 and so on into data7, in the
     * current order of commentColorArr. It saves the numbers with updateCommentColorSort and
     * reloads; three rows get "1", "2" and "3".
     */
    @Override
    public void onDrop(int fromPosition, int toPosition) {
        //데이터 재정렬 진행.
        int tpIdx = 0;
        for (MultiItem item : commentColorArr) {
            tpIdx++;

            item.data7 = tpIdx + "";
        }

        //SQLite 데이터 변경적용.
        sqliteProc.updateCommentColorSort(commentColorArr);

        // The reload rebuilds commentColorArr from the database, so the list shown afterwards is
        // the stored order.
        commentTableReplace();
    }
}
