/*
 * Edits one ledger record or creates a new one. onCreate reads "idx" and "date" from the launching
 * intent and, when idx is positive, loads the row through SQLiteProc to fill the title, comment,
 * color chip and budget summary. Three result launchers hand work to a color picker, a delete
 * confirmation screen and a budget editor. Their callbacks update the shared fields groupColor,
 * groupTextColor, budgetIdx and budgetSaveItem, which the save button later writes with an update
 * or an insert. Back presses go through finishCheck, which compares the fields with lastTitle and
 * lastComment and asks before leaving with unsaved text.
 */
package kr.co.cysaria.schmemo.activity;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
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

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.WidgetLedgerProvider;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.MyProgressDialog;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectDeleteYnDialog;
import kr.co.cysaria.schmemo.util.SelectYnDialog;
import kr.co.cysaria.schmemo.util.SoftKeyboardLsnedRelativeLayout;
import kr.co.cysaria.schmemo.util.UserManager;

// 가계부 정보 수정
public class LedgerEditActivity extends BaseActivity {

    /**
     * Application object used as a flag channel with other screens: onResume reads and clears
     * ledgerBudgetDeleteIdx, and the delete and budget callbacks set isLedgerDeleteEvent,
     * isLedgerListUpdate and isLedgerUpdate.
     */
    private SchMemoApplication m_app;
    private SoftKeyboardLsnedRelativeLayout sk_layout;

    private RelativeLayout rl_back;
    private ImageView iv_back;

    private LinearLayout ll_root, ll_title;
    private TextView tv_title, tv_save;

    private RelativeLayout rl_save;
    private LinearLayout ll_bottom_menu;
    private HorizontalScrollView hs_menu;

    private RelativeLayout rl_delete;
    private ImageView iv_delete;

    private RelativeLayout rl_comment;
    private ImageView iv_comment;
    private RelativeLayout rl_budget;
    private ImageView iv_budget;

    private RelativeLayout rl_comment_del;
    private ImageView iv_comment_del;

    private EditText et_title;

    private TextView tv_group_color;

    private int bgIcon = 0;
    private int topBgIcon = 0;

    /**
     * Record key from the "idx" extra. 0 is also the value when the extra is missing and means a
     * new record; it decides update versus insert, whether the delete button shows, and which
     * baseline editCheck uses.
     */
    private int idx = 0;
    /**
     * Budget key, parsed from data15 of the loaded row in onCreate and replaced by every OK result
     * from the budget editor. It is passed to BudgetEditActivity and checked in onResume.
     */
    private int budgetIdx = 0;      // default 0

    private SQLiteProc sqliteProc;

    private EditText et_comment;
    /**
     * Loaded row; it stays null for a new record or when getLedgerItem finds nothing, and in the
     * latter case save finishes without writing.
     */
    private MultiItem multiItem = null;
    /**
     * Baseline texts for editCheck, captured after the loaded row fills the fields; both stay
     * empty for a new record.
     */
    private String lastTitle = "";
    private String lastComment = "";

    /**
     * Chip colors held as "#RRGGBB" strings: set from resource defaults, then from the stored
     * data7 and data8, then from the color picker, and finally written back into data7 and data8
     * on save.
     */
    private String groupColor = "";
    private String groupTextColor = "";

    private LinearLayout ll_comment;
    private LinearLayout ll_comment_title;
    private LinearLayout ll_budget_title;
    private ImageView iv_comment_title;
    private TextView tv_comment_title;

    private ImageView iv_budget_title;
    private TextView tv_budget_title;

    /**
     * Pending budget row returned by the budget editor when its isSaveItem flag is true. The only
     * write in this class is in the new-record save path, after data3 is set to the new ledger's
     * idx.
     */
    private MultiItem budgetSaveItem = null;
    /**
     * Value of the "date" extra, null when the extra is absent. It is passed to getLedgerItem and
     * forwarded to the budget editor.
     */
    private String date = "";

    private TextView tv_budget_date, tv_budget, tv_repeat;

    /**
     * Theme values copied from UserManager in setFontStyle. The click handlers reuse
     * disableTextColor and isDarkMode later.
     */
    private int disableTextColor = 0;
    private int alertDialogColor = 0;
    private int iconType = 0;
    private int pointTextColor = 0;
    private int pointBgColor = 0;
    private int fontColor = 0;
    private int isDarkMode = 0;
    private int bgColor = 0;

    /**
     * Set by the soft-keyboard listener registered at the end of onCreate.
     */
    private boolean isShowKeyboard = false;

    private MyProgressDialog mProgressDialog;

    private ActivityResultLauncher<Intent> launcher_ColorSelect;
    private ActivityResultLauncher<Intent> launcher_LedgerDelete;
    private ActivityResultLauncher<Intent> launcher_BudgetEdit;

    /**
     * Main-looper handler used only to post Runnables: the keyboard requests and the delayed
     * delete work. handleMessage has no cases, so any Message sent to it is ignored.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which otherwise return null.
        setContentView(R.layout.activity_ledger_edit);
        m_app = (SchMemoApplication) getApplication();

        Intent intent = getIntent();
        // A missing "idx" extra yields 0, which sends the screen down the new-record path.
        idx = intent.getIntExtra("idx", 0);
        date = intent.getStringExtra("date");

        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        tv_title = (TextView) findViewById(R.id.tv_title);

        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        iv_back = (ImageView) findViewById(R.id.iv_back);

        rl_save = (RelativeLayout) findViewById(R.id.rl_save);
        tv_save = (TextView) findViewById(R.id.tv_save);
        ll_bottom_menu = (LinearLayout) findViewById(R.id.ll_bottom_menu);
        hs_menu = (HorizontalScrollView) findViewById(R.id.hs_menu);

        rl_comment = (RelativeLayout) findViewById(R.id.rl_comment);
        iv_comment = (ImageView) findViewById(R.id.iv_comment);

        rl_delete = (RelativeLayout) findViewById(R.id.rl_delete);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);

        et_title = (EditText) findViewById(R.id.et_title);

        ll_comment_title = (LinearLayout) findViewById(R.id.ll_comment_title);
        iv_comment_title = (ImageView) findViewById(R.id.iv_comment_title);
        tv_comment_title = (TextView) findViewById(R.id.tv_comment_title);

        rl_comment_del = (RelativeLayout) findViewById(R.id.rl_comment_del);
        iv_comment_del = (ImageView) findViewById(R.id.iv_comment_del);

        ll_comment = (LinearLayout) findViewById(R.id.ll_comment);
        et_comment = (EditText) findViewById(R.id.et_comment);

        tv_group_color = (TextView) findViewById(R.id.tv_group_color);

        rl_budget = (RelativeLayout) findViewById(R.id.rl_budget);
        iv_budget = (ImageView) findViewById(R.id.iv_budget);

        ll_budget_title = (LinearLayout) findViewById(R.id.ll_budget_title);
        iv_budget_title = (ImageView) findViewById(R.id.iv_budget_title);
        tv_budget_title = (TextView) findViewById(R.id.tv_budget_title);

        tv_budget_date = (TextView) findViewById(R.id.tv_budget_date);
        tv_budget = (TextView) findViewById(R.id.tv_budget);
        tv_repeat = (TextView) findViewById(R.id.tv_repeat);

        sk_layout = (SoftKeyboardLsnedRelativeLayout) findViewById(R.id.sk_layout);

        // Pads the root for the system bars so content isn't drawn under the status or navigation
        // bar.
        InsetUtil.applySystemBarsPadding(ll_root);

        sqliteProc = new SQLiteProc(LedgerEditActivity.this);

        // setFontStyle needs the views found above. The launchers are registered here during
        // onCreate because registerForActivityResult must run before the activity starts.
        // setOnClickEvent runs after them, since its handlers launch those launchers.
        setFontStyle();
        setResultLauncher();
        setOnClickEvent();

        // color set
        int color = CommonUtil.getColor(LedgerEditActivity.this, R.color.tag_color26);
        // Keeps only the RGB bits and formats them as six hex digits, so a resource color
        // 0xFF3366CC becomes "#3366CC". Color.parseColor can read that form back.
        groupColor = String.format("#%06X", (0xFFFFFF & color));
        int color2 = CommonUtil.getColor(LedgerEditActivity.this, R.color.tag_w_color);
        groupTextColor = String.format("#%06X", (0xFFFFFF & color2));

        // The background may not be a GradientDrawable, or a string may not parse. Either
        // exception is swallowed and the chip keeps its layout look.
        try {
            GradientDrawable shape = (GradientDrawable) tv_group_color.getBackground();
            shape.setColor(Color.parseColor(groupColor));
            tv_group_color.setTextColor(Color.parseColor(groupTextColor));
        } catch (Exception e) {

        }

        // Existing record: load it with the passed date. A null result leaves every field at its
        // default and the delete button as the layout has it.
        if (idx > 0) {
            multiItem = sqliteProc.getLedgerItem(idx, date);

            if (multiItem != null) {
                et_title.setText(CommonUtil.nvl(multiItem.data3));

                // comment
                if (!CommonUtil.nvl(multiItem.data4).equals("")) {
                    et_comment.setText(multiItem.data4);
                    ll_comment_title.setVisibility(View.VISIBLE);
                    ll_comment.setVisibility(View.VISIBLE);
                }

                // budget
                if (!CommonUtil.nvl(multiItem.data18).equals("")) {
                    ll_budget_title.setVisibility(View.VISIBLE);
                    tv_budget.setVisibility(View.VISIBLE);
                    tv_budget_date.setVisibility(View.VISIBLE);

                    // A non-numeric or empty data15 leaves budgetIdx at 0, because the parse
                    // exception is swallowed.
                    try {
                        if (!CommonUtil.nvl(multiItem.data15).equals("")) {
                            budgetIdx = Integer.parseInt(multiItem.data15);
                        }
                    } catch (Exception e) {

                    }
                    // Produces "start ~ end", with each date formatted by getDateFormat_ENG. Empty
                    // dates are passed as "" after nvl.
                    tv_budget_date.setText(
                            CommonUtil.getDateFormat_ENG(
                                    CommonUtil.nvl(multiItem.data16), LedgerEditActivity.this) +
                                    " ~ " +
                                    CommonUtil.getDateFormat_ENG(
                                            CommonUtil.nvl(multiItem.data17), LedgerEditActivity.this));
                    // Shows "name / amount", for example "Food / " followed by the money-formatted
                    // value of data19.
                    tv_budget.setText(multiItem.data18 + " / " +
                            CommonUtil.toMoneyFormat(LedgerEditActivity.this, multiItem.data19));

                    //반복
                    if (!CommonUtil.nvl(multiItem.data14).equals("")) {
                        tv_repeat.setVisibility(View.VISIBLE);
                        tv_repeat.setText("(" + multiItem.data14 + " " + getResources().getString(R.string.budget_month_repeat) + ")");
                    }
                } else {
                    ll_budget_title.setVisibility(View.GONE);
                    tv_budget.setVisibility(View.GONE);
                    tv_budget_date.setVisibility(View.GONE);
                }

                // Baselines are taken from the stored row, not from the fields, so editCheck
                // compares the user's text against what was loaded.
                lastTitle = CommonUtil.nvl(multiItem.data3);
                lastComment = CommonUtil.nvl(multiItem.data4);

                // Stored colors replace the defaults. If either one is empty or malformed,
                // parseColor throws, and the catch leaves the chip painted with the defaults from
                // above.
                groupColor = CommonUtil.nvl(multiItem.data7);
                groupTextColor = CommonUtil.nvl(multiItem.data8);

                try {
                    GradientDrawable shape = (GradientDrawable) tv_group_color.getBackground();
                    shape.setColor(Color.parseColor(groupColor));
                    tv_group_color.setTextColor(Color.parseColor(groupTextColor));
                } catch (Exception e) {

                }
                // The chip shows at most five characters plus "...": "Groceries" (9 chars) becomes
                // "Groce...", while "Home" stays "Home".
                String ledgerName = CommonUtil.nvl(multiItem.data3);

                if (!CommonUtil.nvl(ledgerName).equals("")) {
                    if (ledgerName.length() > 5) {
                        ledgerName = ledgerName.substring(0, 5) + "...";
                    }
                }
                tv_group_color.setText(CommonUtil.nvl(ledgerName));

                // Delete is offered only when a row was actually loaded.
                rl_delete.setVisibility(View.VISIBLE);
            }
        } else {
            // New record: there is nothing to delete, so focus the title and open the keyboard at
            // once.
            rl_delete.setVisibility(View.GONE);
            showEditKeyboard();
        }

        // 키보드 표시 여부에 따라 하단 메뉴 위치 조정
        sk_layout.addSoftKeyboardLsner(new SoftKeyboardLsnedRelativeLayout.SoftKeyboardLsner() {
            @Override
            public void onSoftKeyboardShow(int bottomMargin) {
                isShowKeyboard = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    LinearLayout.LayoutParams menuParam = (LinearLayout.LayoutParams) ll_bottom_menu.getLayoutParams();
                    menuParam.bottomMargin = bottomMargin;
                    ll_bottom_menu.setLayoutParams(menuParam);
                }
            }

            @Override
            public void onSoftKeyboardHide() {
                isShowKeyboard = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    LinearLayout.LayoutParams menuParam = (LinearLayout.LayoutParams) ll_bottom_menu.getLayoutParams();
                    menuParam.bottomMargin = 0;
                    ll_bottom_menu.setLayoutParams(menuParam);
                }
            }
        });
    }

    /**
     * Reads theme values from UserManager's static fields, calling getInstance before each read
     * and discarding the result. It then applies font sizes, the status bar color and icon
     * contrast, and tints for text, icons and backgrounds. Exceptions in the window and drawable
     * steps are swallowed, so a failure there leaves that part unstyled without stopping the rest.
     */
    private void setFontStyle() {
        UserManager.getInstance();
        isDarkMode = UserManager.isDarkMode;
        UserManager.getInstance();
        iconType = UserManager.iconType;
        UserManager.getInstance();
        bgColor = UserManager.bgColor;
        UserManager.getInstance();
        fontColor = UserManager.textColor;
        UserManager.getInstance();
        pointTextColor = UserManager.pointTextColor;
        UserManager.getInstance();
        int pointBgColor = UserManager.pointBgColor;
        UserManager.getInstance();
        disableTextColor = UserManager.disableTextColor;
        UserManager.getInstance();
        int satColor = UserManager.satTextColor;
        UserManager.getInstance();
        int sunColor = UserManager.sunTextColor;
        UserManager.getInstance();
        alertDialogColor = UserManager.alertDialogColor;
        UserManager.getInstance();
        int lineColor = UserManager.lineColor;
        UserManager.getInstance();
        int iconFocusColor = UserManager.focusTextColor;
        UserManager.getInstance();
        int statusBarTextColor = UserManager.statusTextColor; // 1 : white , 0: black
        UserManager.getInstance();
        int menuBarBgColor = UserManager.cardBgColor;
        UserManager.getInstance();
        int tagBgColor1 = UserManager.color1;
        UserManager.getInstance();
        int tagBgColor2 = UserManager.color2;
        UserManager.getInstance();
        int tagBgColor3 = UserManager.color3;
        UserManager.getInstance();
        int tagBgColor4 = UserManager.color4;
        UserManager.getInstance();
        int tagBgColor5 = UserManager.color5;
        UserManager.getInstance();
        int tagBgColor6 = UserManager.color6;
        UserManager.getInstance();
        int tagBgColor7 = UserManager.color7;
        UserManager.getInstance();
        int tagBgColor8 = UserManager.color8;
        UserManager.getInstance();
        int tagBgColor9 = UserManager.color9;
        UserManager.getInstance();
        int tagBgColor10 = UserManager.color10;
        UserManager.getInstance();
        int tagTextColor1 = UserManager.color11;
        UserManager.getInstance();
        int tagTextColor2 = UserManager.color12;
        UserManager.getInstance();
        int tagTextColor3 = UserManager.color13;
        UserManager.getInstance();
        int tagTextColor4 = UserManager.color14;
        UserManager.getInstance();
        int tagTextColor5 = UserManager.color15;
        UserManager.getInstance();
        int tagTextColor6 = UserManager.color16;
        UserManager.getInstance();
        int tagTextColor7 = UserManager.color17;
        UserManager.getInstance();
        int tagTextColor8 = UserManager.color18;
        UserManager.getInstance();
        int tagTextColor9 = UserManager.color19;
        UserManager.getInstance();
        int tagTextColor10 = UserManager.color20;
        UserManager.getInstance();
        int nextBtnBgColor = UserManager.nextBgColor;

        // Font helpers take the size as the third argument: 24 for the title field, 16 for the
        // header and save label, 15 for the body views.
        CommonUtil.setFontTypeBold(LedgerEditActivity.this, tv_title, 16);
        CommonUtil.setFontTypeBold(LedgerEditActivity.this, et_title, 24);
        CommonUtil.setFontTypeBold(LedgerEditActivity.this, tv_comment_title, 15);
        CommonUtil.setFontType(LedgerEditActivity.this, et_comment, 15);
        CommonUtil.setFontType(LedgerEditActivity.this, tv_group_color, 15);
        CommonUtil.setFontTypeBold(LedgerEditActivity.this, tv_budget_title, 15);
        CommonUtil.setFontType(LedgerEditActivity.this, tv_budget_date, 15);
        CommonUtil.setFontType(LedgerEditActivity.this, tv_budget, 15);
        CommonUtil.setFontType(LedgerEditActivity.this, tv_repeat, 15);
        CommonUtil.setFontTypeBold(LedgerEditActivity.this, tv_save, 16);

        // Paints the status bar with the screen background. The flag lets the window draw the bar
        // background itself.
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);

            // API 30 and later use WindowInsetsController, and API 23 to 29 use
            // setSystemUiVisibility. In both, a statusBarTextColor of 0 turns on the
            // light-status-bar appearance, which gives dark icons. Below API 23 only the bar color
            // is set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowInsetsController insetsController = getWindow().getDecorView().getWindowInsetsController();
                    if (statusBarTextColor == 0) {
                        insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    } else {
                        insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                } else {
                    if (statusBarTextColor == 0) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }
        } catch (Exception e) {

        }

        // The header takes tagBgColor2 and the save label tagTextColor3. Every icon is tinted with
        // tagBgColor9.
        ll_root.setBackgroundColor(bgColor);
        ll_title.setBackgroundColor(tagBgColor2);
        tv_title.setTextColor(fontColor);
        et_title.setTextColor(fontColor);
        tv_comment_title.setTextColor(fontColor);
        et_comment.setTextColor(fontColor);
        tv_budget_title.setTextColor(fontColor);
        tv_budget_date.setTextColor(fontColor);
        tv_budget.setTextColor(fontColor);
        et_title.setHintTextColor(disableTextColor);
        et_comment.setHintTextColor(disableTextColor);
        tv_repeat.setTextColor(fontColor);

        tv_save.setTextColor(tagTextColor3);

        iv_back.setColorFilter(tagBgColor9);
        iv_comment_title.setColorFilter(tagBgColor9);
        iv_comment_del.setColorFilter(tagBgColor9);
        iv_budget_title.setColorFilter(tagBgColor9);
        iv_delete.setColorFilter(tagBgColor9);
        iv_budget.setColorFilter(tagBgColor9);
        iv_comment.setColorFilter(tagBgColor9);

        try {
            // mutate() gives this screen its own drawable state, so recoloring doesn't change
            // other views that use memo_edit_menu. Layer 0 gets a 1 px stroke in tagBgColor7, and
            // both layers are filled with the background color.
            LayerDrawable shape = (LayerDrawable) ContextCompat.getDrawable(LedgerEditActivity.this, R.drawable.memo_edit_menu).mutate();
            GradientDrawable top = (GradientDrawable) shape.getDrawable(0);
            GradientDrawable bottom = (GradientDrawable) shape.getDrawable(1);

            top.setStroke(1, tagBgColor7);
            top.setColor(bgColor);
            bottom.setColor(bgColor);
            ll_bottom_menu.setBackground(shape);
        } catch (Exception e) {

        }

        try {
            // The save label's background shape is filled with tagBgColor8. A non-gradient
            // background is skipped by the catch.
            GradientDrawable shape = (GradientDrawable) tv_save.getBackground();
            shape.setColor(tagBgColor8);
        } catch (Exception e) {

        }
    }

    /**
     * Another screen leaves ledgerBudgetDeleteIdx above 0 after deleting a budget. The summary is
     * hidden and emptied only if no budget with the current budgetIdx remains in the database.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (m_app != null) {
            if (m_app.ledgerBudgetDeleteIdx > 0) {
                if (sqliteProc.budgetCount_budgetIdx(budgetIdx) == 0) {
                    ll_budget_title.setVisibility(View.GONE);
                    tv_budget.setVisibility(View.GONE);
                    tv_budget_date.setVisibility(View.GONE);
                    tv_repeat.setVisibility(View.GONE);

                    tv_budget.setText("");
                    tv_budget_date.setText("");
                    tv_repeat.setText("");
                }
            }
            // Reset whenever the application object exists, so a delete signal is acted on at most
            // once.
            m_app.ledgerBudgetDeleteIdx = 0;
        }
    }

    /**
     * Wires every control. Budget-related views all forward to rl_budget, so one handler opens the
     * budget editor.
     */
    private void setOnClickEvent() {
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishCheck();
            }
        });

        tv_group_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                groupViewTouch();
            }
        });

        rl_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty title: the hint is recolored as an error (a separate color in dark mode),
                // the keyboard opens, and nothing is saved. The title TextWatcher restores the
                // normal hint color on the next edit.
                if (CommonUtil.nvl(et_title.getText().toString()).equals("")) {
                    if (isDarkMode == 1) {
                        et_title.setHintTextColor(CommonUtil.getColor(LedgerEditActivity.this, R.color.dark_mode_sun_color));
                    } else {
                        et_title.setHintTextColor(CommonUtil.getColor(LedgerEditActivity.this, R.color.errorNotiColor));
                    }
                    showEditKeyboard();
                    return;
                }

                if (idx > 0) {
                    // The record was given an idx but could not be loaded, so there is no row to
                    // update and the screen simply closes without a result.
                    if (multiItem == null) {
                        finish();
                        return;
                    }
                    multiItem.data3 = CommonUtil.nvl(et_title.getText().toString());
                    multiItem.data4 = CommonUtil.nvl(et_comment.getText().toString());
                    // dtCurrent() stamps data6. The budget fields data14 to data20 are emptied on
                    // the object before it is passed to ledgerUpdate.
                    multiItem.data6 = CommonUtil.dtCurrent();
                    multiItem.data7 = CommonUtil.nvl(groupColor);
                    multiItem.data8 = CommonUtil.nvl(groupTextColor);
                    multiItem.data14 = "";
                    multiItem.data15 = "";
                    multiItem.data16 = "";
                    multiItem.data17 = "";
                    multiItem.data18 = "";
                    multiItem.data19 = "";
                    multiItem.data20 = "";
                    sqliteProc.ledgerUpdate(multiItem);
                } else {
                    // INSERT
                    int maxOrder = sqliteProc.getLedgerMaxOrder();

                    MultiItem item = new MultiItem();
                    item.data1 = "LEDGER_CATEGORY";
                    item.data2 = "LEDGER_INFO";
                    item.data3 = CommonUtil.nvl(et_title.getText().toString());
                    item.data4 = CommonUtil.nvl(et_comment.getText().toString());
                    item.data5 = "" + (maxOrder + 1);
                    item.data6 = CommonUtil.dtCurrent();
                    item.data7 = CommonUtil.nvl(groupColor);
                    item.data8 = CommonUtil.nvl(groupTextColor);
                    // Title and comment pass through setSinglequoteReplace_String before
                    // setMultiInfo3 writes them.
                    item.data3 = CommonUtil.setSinglequoteReplace_String(item.data3);    // insert(' 처리)
                    item.data4 = CommonUtil.setSinglequoteReplace_String(item.data4);    // insert(' 처리)

                    sqliteProc.setMultiInfo3(item);

                    // 예산 설정
                    if (budgetSaveItem != null) {
                        item.data4 = CommonUtil.setSinglequoteReplace_String(item.data4);    // insert(' 처리)

                        int lastLedgerIdx = sqliteProc.getLedgerLastIdx();
                        budgetSaveItem.data3 = lastLedgerIdx + "";
                        sqliteProc.setMultiInfo3(budgetSaveItem);
                        sqliteProc.setBudgerRepeatUpdate();
                    }
                }
                // RESULT_OK tells the caller that something was saved.
                CommonUtil.showToast(LedgerEditActivity.this, getString(R.string.save_success), Toast.LENGTH_SHORT);

                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        rl_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the delete confirmation with the current title. The answer arrives in
                // launcher_LedgerDelete's callback, which performs the deletion.
                Intent intent = new Intent(LedgerEditActivity.this, LedgerDeleteActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("ledgerName", CommonUtil.nvl(et_title.getText().toString()));
                launcher_LedgerDelete.launch(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        // Reveals the comment section and focuses it. The keyboard request is posted, even with
        // zero delay, so it runs after the current click finishes and the focus change has been
        // applied.
        rl_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_comment.setVisibility(View.VISIBLE);
                ll_comment_title.setVisibility(View.VISIBLE);
                et_comment.requestFocus();
                mHandler.postDelayed(new Runnable() {
                    public void run() {
                        InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        mgr.showSoftInput(et_comment, 0);
                    }
                }, 0);
            }
        });

        rl_comment_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty comment needs a confirmation before it is discarded, and an empty
                // one is closed at once. Both paths clear the text, because save reads et_comment
                // even while the section is hidden.
                if (!CommonUtil.nvl(et_comment.getText().toString()).equals("")) {
                    // 작성된 메모가 있을 경우
                    SelectDeleteYnDialog dialog = SelectDeleteYnDialog.newInstance(1, "", getResources().getString(R.string.comment_cancel_title_v2), getResources().getString(R.string.comment_cancel_msg_v2), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                    dialog.setListener(new SelectDeleteYnDialog.SelectDeleteYnDialogListener() {
                        @Override
                        public void onSelectOk() {
                            et_comment.setText("");
                            ll_comment.setVisibility(View.GONE);
                            ll_comment_title.setVisibility(View.GONE);

                            et_title.requestFocus();
                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onSelectCancel() {

                        }
                    });
                    dialog.show(getSupportFragmentManager(), "SelectDeleteYnDialog");
                } else {
                    // 작성된 메모가 없을 경우
                    et_comment.setText("");
                    ll_comment.setVisibility(View.GONE);
                    ll_comment_title.setVisibility(View.GONE);

                    et_title.requestFocus();
                }
            }
        });

        // Keeps the chip in sync with the title as the user types, using the same five-character
        // cut as onCreate. An empty title shows the ledger_name string instead. The hint color is
        // reset here, which undoes the error color set by the save handler.
        et_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                et_title.setHintTextColor(disableTextColor);

                if (CommonUtil.nvl(s.toString()).equals("")) {
                    tv_group_color.setText(getResources().getString(R.string.ledger_name));
                } else {
                    String ledgerName = s.toString();
                    if (!CommonUtil.nvl(ledgerName).equals("")) {
                        if (ledgerName.length() > 5) {
                            ledgerName = ledgerName.substring(0, 5) + "...";
                        }
                    }
                    tv_group_color.setText(ledgerName);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // Sends the current budget key, the ledger key (0 for a new record), any pending
        // budgetSaveItem and the date. The pending item travels as a Serializable extra, matching
        // how the result callback reads it back.
        rl_budget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LedgerEditActivity.this, BudgetEditActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("budgetIdx", budgetIdx);
                intent.putExtra("ledgerIdx", idx);
                intent.putExtra("budgetSaveItem", budgetSaveItem);
                intent.putExtra("date", date);
                launcher_BudgetEdit.launch(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        // The title, date, amount and repeat views of the budget summary all act as shortcuts to
        // the budget editor.
        ll_budget_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_budget.performClick();
            }
        });

        tv_budget_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_budget.performClick();
            }
        });

        tv_budget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_budget.performClick();
            }
        });
        tv_repeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_budget.performClick();
            }
        });
    }

    /**
     * Returns true when there is nothing to lose. For a new record that means both title and
     * comment are empty; for an existing one both must equal the loaded baselines. For example,
     * lastTitle "Home" and a typed "Home2" gives false. Color and budget changes are not compared.
     */
    private boolean editCheck() {
        boolean equalsCheck = false;

        if (idx == 0) {
            // 여기서 idx는 편집전 idx임
            equalsCheck = CommonUtil.nvl(et_title.getText().toString()).equals("");
            if (!CommonUtil.nvl(et_comment.getText().toString()).equals("")) {
                equalsCheck = false;
            }
        } else {
            equalsCheck = CommonUtil.nvl(et_title.getText().toString()).equals(CommonUtil.nvl(lastTitle));
            if (!CommonUtil.nvl(et_comment.getText().toString()).equals(CommonUtil.nvl(lastComment))) {
                equalsCheck = false;
            }
        }
        return equalsCheck;
    }

    // 뒤로가기 시 이전 내용에서 변경된 사항이 있을 경우 나가기 여부를 묻는다.
    private void finishCheck() {
        // Only a change detected by editCheck triggers the dialog. OK leaves without saving, and
        // cancel or dismiss keeps the screen open.
        if (!editCheck()) {
            SelectYnDialog dialog = SelectYnDialog.newInstance(
                    1,
                    "",
                    getResources().getString(R.string.ledger_edit_back_title),
                    getResources().getString(R.string.ledger_edit_back_msg),
                    getResources().getString(R.string.ok),
                    getResources().getString(R.string.cancel)
            );
            dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                @Override
                public void onSelectOk() {
                    // 확인 클릭
                    finish();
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
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and routed through finishCheck so unsaved text isn't lost silently. The
        // menu key is swallowed, and other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishCheck();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Focus is requested first, and the keyboard call is posted so it runs after the focus change
     * is processed.
     */
    private void showEditKeyboard() {
        et_title.requestFocus();
        try {
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    mgr.showSoftInput(et_title, 0);
                }
            }, 0);
        } catch (Exception e) {

        }
    }

    /**
     * Hides the keyboard using the window token of each edit field.
     */
    private void hideEditKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_title.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
    }

    // 색상 설정
    private void groupViewTouch() {
        // The picker gets the current colors as its starting values and returns "color" and
        // "textColor" to launcher_ColorSelect.
        Intent intent = new Intent(LedgerEditActivity.this, ColorSelectActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("isClearColor", false);
        intent.putExtra("isTextColor", false);
        intent.putExtra("isClearMenu", false);
        intent.putExtra("titleName", getResources().getString(R.string.group_color));
        intent.putExtra("saveName", getResources().getString(R.string.ok));
        intent.putExtra("color", CommonUtil.nvl(groupColor));
        intent.putExtra("textColor", CommonUtil.nvl(groupTextColor));
        intent.putExtra("isBgAndTextColorCustom", true);
        intent.putExtra("pageFlag", "LEDGER");
        launcher_ColorSelect.launch(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Dismiss errors, such as a dialog already detached from its window, are swallowed.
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
     * Any earlier dialog is dismissed first, so mProgressDialog refers to the only one on screen.
     */
    private void progressShow() {
        progressDismiss();

        try {
            mProgressDialog = MyProgressDialog.show(LedgerEditActivity.this, "", "", true, true, null);
        } catch (Exception e) {

        }
    }

    /**
     * Broadcasts APPWIDGET_UPDATE with every id of WidgetLedgerProvider so placed widgets redraw.
     * It is called after a ledger delete.
     */
    private void widgetUpdate() {
        try {
            Intent intent = new Intent(LedgerEditActivity.this, WidgetLedgerProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            ComponentName mWidget = new ComponentName(getApplication(), WidgetLedgerProvider.class);
            int[] appWidgetIds = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(mWidget);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
            sendBroadcast(intent);
        } catch (Exception e) {

        }
    }

    /**
     * Registers the three result handlers: color picker, delete confirmation and budget editor.
     * Each acts only on RESULT_OK.
     */
    public void setResultLauncher() {
        launcher_ColorSelect = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent intent = result.getData();
                            String color = intent.getStringExtra("color");
                            String textColor = intent.getStringExtra("textColor");

                            // An empty or missing color keeps the current one. The background and
                            // the text color are applied independently.
                            if (!CommonUtil.nvl(color).equals("")) {
                                groupColor = color;
                                try {
                                    GradientDrawable shape = (GradientDrawable) tv_group_color.getBackground();
                                    shape.setColor(Color.parseColor(groupColor));
                                } catch (Exception e) {

                                }
                            }

                            if (!CommonUtil.nvl(textColor).equals("")) {
                                groupTextColor = textColor;
                                tv_group_color.setTextColor(Color.parseColor(groupTextColor));
                            }
                        }
                    }
                });

        // Start LedgerDeleteActivity
        launcher_LedgerDelete = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();
                            // The delete screen reports its choice in the boolean "result".
                            // Anything other than true leaves the record untouched.
                            boolean isDeleteYn = data.getBooleanExtra("result", false);

                            if (isDeleteYn) {
                                // The progress dialog is shown first. The deletion then runs on
                                // the main thread 100 ms later, giving the dialog a chance to
                                // appear before the database work blocks the thread.
                                progressShow();

                                try {
                                    mHandler.postDelayed(new Runnable() {
                                        // 가계부 삭제작업
                                        public void run() {
                                            // Deletes the ledger row, then every budget under it,
                                            // then every detail row. For each detail it removes
                                            // the detail row, its photo rows and files, and its
                                            // deduct rows.
                                            sqliteProc.ledgerDelete(idx);

                                            // 가계부 하위 예산 삭제
                                            ArrayList<Integer> budgetIdxs = sqliteProc.getAllBudget_LedgerIdx(idx);
                                            sqliteProc.budgetAllDelete(budgetIdxs);

                                            // 하위 사용내역 삭제 및 사용내역 사진까지 삭제
                                            ArrayList<Integer> detailIdxs = sqliteProc.getAllLedgerDetail_LedgerIdx(idx);

                                            for (int i = 0; i < detailIdxs.size(); i++) {
                                                sqliteProc.ledgerDetailDelete(detailIdxs.get(i));

                                                ArrayList<MultiItem> photoList = sqliteProc.getLedgerPhotoList(detailIdxs.get(i));
                                                for (int k = 0; k < photoList.size(); k++) {
                                                    sqliteProc.deleteLedgerPhoto(photoList.get(k).idx);

                                                    // A photo file is removed only when no remaining row
                                                    // uses its path. If two details share one path, the
                                                    // first pass sees a count of 1 and keeps the file,
                                                    // and the second sees 0 and deletes it.
                                                    int usePhotoCount = sqliteProc.getUseLedgerPhotoCount(photoList.get(k).data4);
                                                    if (usePhotoCount == 0) {
                                                        CommonUtil.fileDelete(photoList.get(k).data4);
                                                    }
                                                }
                                                sqliteProc.ledgerDeductDelete_LedgerIdx(detailIdxs.get(i));
                                            }

                                            try {
                                                // Clears all saved "ledgerEditInfo" preferences and
                                                // sets isLedgerDeleteEvent on the application
                                                // object. Failures here are ignored so the screen
                                                // still closes.
                                                SharedPreferences editInfo = getSharedPreferences("ledgerEditInfo", MODE_PRIVATE);
                                                SharedPreferences.Editor editor = editInfo.edit();
                                                editor.clear();
                                                editor.commit();

                                                if (m_app != null) {
                                                    m_app.isLedgerDeleteEvent = true;
                                                }
                                            } catch (Exception e) {

                                            }

                                            progressDismiss();
                                            CommonUtil.showToast(LedgerEditActivity.this, getString(R.string.del_success), Toast.LENGTH_SHORT);

                                            widgetUpdate();

                                            // Deletion also returns RESULT_OK, so the caller
                                            // refreshes as it does after a save.
                                            Intent intent = new Intent();
                                            setResult(RESULT_OK, intent);
                                            finish();
                                        }
                                    }, 100);
                                } catch (Exception e) {

                                }
                            }
                        }
                    }
                });


        // Start BudgetEditActivity
        launcher_BudgetEdit = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();
                            // The extras describe the budget editor's outcome. Missing booleans
                            // read as false, and a missing budgetIdx resets the field to 0.
                            boolean isSaveItem = data.getBooleanExtra("isSaveItem", false);
                            boolean isDelete = data.getBooleanExtra("isDelete", false);
                            String startDate = data.getStringExtra("startDate");
                            String endDate = data.getStringExtra("endDate");
                            String budgetName = data.getStringExtra("name");
                            String budget = data.getStringExtra("budget");
                            budgetIdx = data.getIntExtra("budgetIdx", 0);
                            String repeatDay = data.getStringExtra("repeatDay");

                            // The pending item is replaced only when the editor says it produced
                            // one; otherwise the previous one is kept.
                            if (isSaveItem) {
                                budgetSaveItem = (MultiItem) data.getSerializableExtra("budgetSaveItem");
                            }

                            // A deleted budget hides the whole summary. A non-empty name shows it
                            // with the new range, amount and optional repeat label, and an empty
                            // name hides it again.
                            if (isDelete) {
                                tv_budget.setText("");
                                tv_budget_date.setText("");

                                ll_budget_title.setVisibility(View.GONE);
                                tv_budget.setVisibility(View.GONE);
                                tv_budget_date.setVisibility(View.GONE);
                                tv_repeat.setVisibility(View.GONE);
                            } else {
                                if (!CommonUtil.nvl(budgetName).equals("")) {
                                    ll_budget_title.setVisibility(View.VISIBLE);
                                    tv_budget.setVisibility(View.VISIBLE);
                                    tv_budget_date.setVisibility(View.VISIBLE);

                                    tv_budget_date.setText(
                                            CommonUtil.getDateFormat_ENG(
                                                    CommonUtil.nvl(startDate), LedgerEditActivity.this) +
                                                    " ~ " +
                                                    CommonUtil.getDateFormat_ENG(
                                                            CommonUtil.nvl(endDate), LedgerEditActivity.this));

                                    tv_budget.setText(budgetName + " / " + CommonUtil.toMoneyFormat(LedgerEditActivity.this, budget));
                                    if (!CommonUtil.nvl(repeatDay).equals("")) {
                                        tv_repeat.setVisibility(View.VISIBLE);
                                        tv_repeat.setText("(" + repeatDay + " " + getResources().getString(R.string.budget_month_repeat) + ")");
                                    } else {
                                        tv_repeat.setVisibility(View.GONE);
                                    }
                                } else {
                                    ll_budget_title.setVisibility(View.GONE);
                                    tv_budget.setVisibility(View.GONE);
                                    tv_budget_date.setVisibility(View.GONE);
                                    tv_repeat.setVisibility(View.GONE);
                                }
                            }

                            // Other screens read these flags to know the ledger list and ledger
                            // data changed.
                            if (m_app != null) {
                                m_app.isLedgerListUpdate = true;
                            }

                            if (m_app != null) {
                                m_app.isLedgerUpdate = true;
                            }

                            // Runs on every OK result from the budget editor, whether a budget was
                            // saved, changed or deleted.
                            sqliteProc.setBudgerRepeatUpdate();
                        }
                    }
                });
    }
}
