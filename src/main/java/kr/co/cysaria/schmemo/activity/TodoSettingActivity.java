/*
 * Settings screen for to-do and schedule display options. It reads each option from SQLite,
 * SharedPreferences or the UserManager singleton, shows it as a switch or checkbox icon, and
 * writes it back as soon as its row is tapped. onCreate binds the views and calls setFontStyle to
 * load theme colors into fields. It then makes sure a to-do settings row exists in SQLite and
 * paints every icon from current values before setOnClickEvent wires the handlers. Options that
 * change the order of listed items also set the application's mainReload flag and call
 * widgetUpdate, which sends an update broadcast to each home-screen widget provider.
 */
package kr.co.cysaria.schmemo.activity;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Extends BaseActivity and keeps all option state in fields, because the anonymous click listeners
 * read and flip these values long after onCreate has returned.
 */
public class TodoSettingActivity extends BaseActivity {

    private RelativeLayout rl_back;
    private LinearLayout ll_check_sort, ll_title, ll_sch_check, ll_group, ll_sort;
    /**
     * Each option row has an ll_ container, an rl_ container, a tv_ label and an iv_ icon; some
     * handlers are attached to the ll_ view and others to the rl_ view, so check which one before
     * moving a listener.
     */
    private TextView tv_check_sort, tv_title, tv_sch_check, tv_group, tv_sort, tv_sort_setting, tv_block, tv_last_tag, tv_auto_filter, tv_sch_delete, tv_sch_sort;
    private RelativeLayout rl_check_sort, rl_sch_check, rl_group, rl_sort, rl_block, rl_last_tag, rl_auto_filter, rl_sch_delete, rl_sch_sort;
    private ImageView iv_back, iv_check_sort, iv_sch_check, iv_group, iv_sort, iv_block, iv_last_tag, iv_auto_filter, iv_sch_delete, iv_sch_sort;
    /**
     * The sort dialog currently on screen; each tap on the sort row builds a new one and stores it
     * here so the dialog's own buttons can dismiss it.
     */
    private AlertDialog ad;
    private LinearLayout ll_root;
    /**
     * The to-do settings row from SQLite: data3 holds the checked-item sort switch ("Y" means on)
     * and data4 the default check status ("N" means unchecked). The handlers change it in place
     * and write the whole row back.
     */
    private MultiItem todoItem = null;
    private int idx = 0;
    private int iconType = 0;
    /**
     * textColor tints switches that are on and disableTextColor tints those that are off; both
     * stay 0 until setFontStyle copies them from UserManager.
     */
    private int textColor = 0;
    private int alertDialogColor = 0;
    private int bgColor = 0;
    private int disableTextColor = 0;
    /**
     * Tint for the default-check checkbox in both of its states, and for the back and sort icons.
     */
    private int color9 = 0;
    /**
     * Mirrors the "isFilterGroup" boolean in the "filterOption" preferences; true shows the switch
     * as on.
     */
    private boolean isFilterGroup = false;
    /**
     * Inverted flag: 1 shows the block switch as off, and any other value shows it as on.
     */
    private int blockTypeSave = 0;
    /**
     * Inverted like blockTypeSave: 1 means off, 0 means on.
     */
    private int lastTag = 0;
    private TextView tv_sub_title1;
    /**
     * "Y" means the title auto setting is on; any other text, including null turned into an empty
     * string by nvl, means off.
     */
    private String autoSetting = "";
    /**
     * Unlike blockTypeSave and lastTag, 1 here means on.
     */
    private int schDeleteButtonFlag = 0;
    /**
     * 1 means on, 0 means off, matching schDeleteButtonFlag.
     */
    private int schLongClickEvent = 0;

    private SQLiteProc sqliteProc;

    private LinearLayout ll_block, ll_last_tag, ll_auto_filter, ll_sch_delete, ll_sch_sort;
    private LinearLayout ll_line1, ll_line2, ll_line3;
    /**
     * Application object whose mainReload flag the sort handlers set after changing the order of
     * listed items.
     */
    private SchMemoApplication m_app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todo_setting);
        m_app = (SchMemoApplication) getApplication();

        rl_back = findViewById(R.id.rl_back);
        ll_check_sort = findViewById(R.id.ll_check_sort);
        tv_check_sort = findViewById(R.id.tv_check_sort);
        rl_check_sort = findViewById(R.id.rl_check_sort);
        iv_check_sort = findViewById(R.id.iv_check_sort);
        iv_back = findViewById(R.id.iv_back);
        ll_root = findViewById(R.id.ll_root);
        ll_title = findViewById(R.id.ll_title);
        tv_title = findViewById(R.id.tv_title);
        ll_sch_check = findViewById(R.id.ll_sch_check);
        tv_sch_check = findViewById(R.id.tv_sch_check);
        rl_sch_check = findViewById(R.id.rl_sch_check);
        iv_sch_check = findViewById(R.id.iv_sch_check);
        ll_group = findViewById(R.id.ll_group);
        tv_group = findViewById(R.id.tv_group);
        rl_group = findViewById(R.id.rl_group);
        iv_group = findViewById(R.id.iv_group);
        ll_sort = findViewById(R.id.ll_sort);
        tv_sort = findViewById(R.id.tv_sort);
        rl_sort = findViewById(R.id.rl_sort);
        iv_sort = findViewById(R.id.iv_sort);
        tv_sort_setting = findViewById(R.id.tv_sort_setting);
        ll_block = findViewById(R.id.ll_block);
        tv_block = findViewById(R.id.tv_block);
        rl_block = findViewById(R.id.rl_block);
        iv_block = findViewById(R.id.iv_block);
        ll_last_tag = findViewById(R.id.ll_last_tag);
        tv_last_tag = findViewById(R.id.tv_last_tag);
        rl_last_tag = findViewById(R.id.rl_last_tag);
        iv_last_tag = findViewById(R.id.iv_last_tag);
        ll_auto_filter = findViewById(R.id.ll_auto_filter);
        tv_auto_filter = findViewById(R.id.tv_auto_filter);
        rl_auto_filter = findViewById(R.id.rl_auto_filter);
        iv_auto_filter = findViewById(R.id.iv_auto_filter);
        ll_sch_delete = findViewById(R.id.ll_sch_delete);
        tv_sch_delete = findViewById(R.id.tv_sch_delete);
        rl_sch_delete = findViewById(R.id.rl_sch_delete);
        iv_sch_delete = findViewById(R.id.iv_sch_delete);
        ll_sch_sort = findViewById(R.id.ll_sch_sort);
        tv_sch_sort = findViewById(R.id.tv_sch_sort);
        rl_sch_sort = findViewById(R.id.rl_sch_sort);
        iv_sch_sort = findViewById(R.id.iv_sch_sort);
        tv_sub_title1 = findViewById(R.id.tv_sub_title1);
        ll_line1 = findViewById(R.id.ll_line1);
        ll_line2 = findViewById(R.id.ll_line2);
        ll_line3 = findViewById(R.id.ll_line3);
        // Pads the root layout by the system bar insets, so the title row is not drawn under the
        // status bar.
        InsetUtil.applySystemBarsPadding(ll_root);

        // Created before setFontStyle and the reads below, because every stored option except the
        // preference-backed ones goes through it.
        sqliteProc = new SQLiteProc(TodoSettingActivity.this);


        // Must run before the icons are painted: it fills textColor, disableTextColor and color9,
        // and without it every setColorFilter below would receive 0.
        setFontStyle();

        // On first launch no settings row exists, so a default row is inserted with data3 "N"
        // (sort switch off) and every other data field empty.
        todoItem = sqliteProc.getTodoSetting();
        if (todoItem == null) {
            MultiItem item = new MultiItem();
            item.data1 = "TODO_SETTING";
            item.data2 = "TODO_SETTING_ITEM";
            item.data3 = "N";
            item.data4 = "";
            item.data5 = "";
            item.data6 = "";
            item.data7 = "";
            item.data8 = "";
            item.data9 = "";
            item.data10 = "";
            item.data11 = "";
            item.data12 = "";
            sqliteProc.setMultiInfo(item);
            todoItem = sqliteProc.getTodoSetting();
        }
        idx = todoItem.idx;

        // Only the exact text "Y" turns the switch on; null, "" and "N" all show it as off.
        if (CommonUtil.nvl(todoItem.data3).equals("Y")) {
            iv_check_sort.setImageResource(R.drawable.push_on_svg);
            iv_check_sort.setColorFilter(textColor);
        } else {
            iv_check_sort.setImageResource(R.drawable.push_off_svg);
            iv_check_sort.setColorFilter(disableTextColor);
        }

        // Only "N" shows the box unchecked, so the freshly seeded row with data4 "" shows as
        // checked. Both states use color9, so only the drawable changes.
        if (CommonUtil.nvl(todoItem.data4).equals("N")) {
            iv_sch_check.setImageResource(R.drawable.check_off_svg);
            iv_sch_check.setColorFilter(color9);
        } else {
            iv_sch_check.setImageResource(R.drawable.check_on_svg);
            iv_sch_check.setColorFilter(color9);
        }


        // When the key has never been written, getBoolean returns false and grouping shows as off.
        SharedPreferences pref = getSharedPreferences("filterOption", Context.MODE_PRIVATE);
        isFilterGroup = pref.getBoolean("isFilterGroup", false);
        if (isFilterGroup == true) {
            iv_group.setImageResource(R.drawable.push_on_svg);
            iv_group.setColorFilter(textColor);
        } else {
            iv_group.setImageResource(R.drawable.push_off_svg);
            iv_group.setColorFilter(disableTextColor);
        }


        // schSort 0, 1 and 2 map to the three sort labels; any other value leaves the label text
        // from the layout unchanged.
        if (UserManager.getInstance().schSort == 0) {
            tv_sort_setting.setText(getResources().getString(R.string.sch_sort_setting1));
        } else if (UserManager.getInstance().schSort == 1) {
            tv_sort_setting.setText(getResources().getString(R.string.sch_sort_setting2));
        } else if (UserManager.getInstance().schSort == 2) {
            tv_sort_setting.setText(getResources().getString(R.string.sch_sort_setting3));
        }

        // Inverted reading: blockTypeSave 1 gives push_off_svg with the disabled tint, while 0 or
        // any other value gives push_on_svg.
        blockTypeSave = UserManager.getInstance().blockTypeSave;
        if (blockTypeSave == 1) {
            iv_block.setImageResource(R.drawable.push_off_svg);
            iv_block.setColorFilter(disableTextColor);
        } else {
            iv_block.setImageResource(R.drawable.push_on_svg);
            iv_block.setColorFilter(textColor);
        }

        // Same inverted rule as the block switch: lastTag 1 shows off, and every other value shows
        // on.
        lastTag = UserManager.getInstance().lastTag;
        if (lastTag == 1) {
            iv_last_tag.setImageResource(R.drawable.push_off_svg);
            iv_last_tag.setColorFilter(disableTextColor);
        } else {
            iv_last_tag.setImageResource(R.drawable.push_on_svg);
            iv_last_tag.setColorFilter(textColor);
        }


        // Unlike the other switches, this one is stored in SQLite rather than in UserManager or
        // preferences.
        autoSetting = sqliteProc.getTitleAutoSetting();
        if (CommonUtil.nvl(autoSetting).equals("Y")) {
            iv_auto_filter.setImageResource(R.drawable.push_on_svg);
            iv_auto_filter.setColorFilter(textColor);
        } else {
            iv_auto_filter.setImageResource(R.drawable.push_off_svg);
            iv_auto_filter.setColorFilter(disableTextColor);
        }

        // Direct reading: 1 shows on, and 0 or any other value shows off.
        schDeleteButtonFlag = UserManager.getInstance().schDeleteButtonFlag;
        if (schDeleteButtonFlag == 1) {
            iv_sch_delete.setImageResource(R.drawable.push_on_svg);
            iv_sch_delete.setColorFilter(textColor);
        } else {
            iv_sch_delete.setImageResource(R.drawable.push_off_svg);
            iv_sch_delete.setColorFilter(disableTextColor);
        }

        schLongClickEvent = UserManager.getInstance().schLongClickEvent;
        if (schLongClickEvent == 1) {
            iv_sch_sort.setImageResource(R.drawable.push_on_svg);
            iv_sch_sort.setColorFilter(textColor);
        } else {
            iv_sch_sort.setImageResource(R.drawable.push_off_svg);
            iv_sch_sort.setColorFilter(disableTextColor);
        }

        // Listeners are attached last, so every field they toggle already holds the loaded value.
        setOnClickEvent();
    }

    /**
     * Applies fonts to the labels, then copies theme colors from UserManager into fields and tints
     * the window, labels, icons and separator lines. Only iconType, bgColor, textColor,
     * disableTextColor, alertDialogColor and color9 are kept in fields for use outside this
     * method.
     */
    private void setFontStyle() {
        CommonUtil.setFontTypeBold(TodoSettingActivity.this, tv_title, 16);
        CommonUtil.setFontType(TodoSettingActivity.this, tv_check_sort, 14);
        CommonUtil.setFontType(TodoSettingActivity.this, tv_sch_check, 14);
        CommonUtil.setFontType(TodoSettingActivity.this, tv_group, 14);
        CommonUtil.setFontType(TodoSettingActivity.this, tv_sort, 14);
        CommonUtil.setFontType(TodoSettingActivity.this, tv_sort_setting, 14);
        CommonUtil.setFontType(TodoSettingActivity.this, tv_block, 14);
        CommonUtil.setFontType(TodoSettingActivity.this, tv_last_tag, 14);
        CommonUtil.setFontType(TodoSettingActivity.this, tv_auto_filter, 14);
        CommonUtil.setFontType(TodoSettingActivity.this, tv_sch_delete, 14);
        CommonUtil.setFontType(TodoSettingActivity.this, tv_sch_sort, 14);
        CommonUtil.setFontTypeBold(TodoSettingActivity.this, tv_sub_title1, 13);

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
        color9 = UserManager.getInstance().color9;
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

        // Status bar work is wrapped so that any exception is swallowed and the rest of the
        // theming still runs.
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);

            // Below API 23 the status bar icon style is left alone. API 30 and later use
            // WindowInsetsController; API 23 to 29 use the older system UI visibility flags.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                    final WindowInsetsController windowInsetsController = getWindow().getDecorView().getWindowInsetsController();
                    // statusTextColor 0 asks for the light-status-bar appearance, which draws dark
                    // icons over a light bgColor. Any other value clears that appearance bit and
                    // leaves the icons light.
                    if (statusTextColor == 0) {
                        windowInsetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    } else {
                        windowInsetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                } else {
                    if (statusTextColor == 0) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        // Passing 0 clears every system UI visibility flag on the decor view, not
                        // only the light-status-bar flag.
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }
        } catch (Exception e) {
        }

        // The back and sort-arrow icons share color9 with the checkbox, so changing that theme
        // color changes all three.
        iv_back.setColorFilter(color9);
        iv_sort.setColorFilter(color9);

        ll_root.setBackgroundColor(bgColor);
        tv_title.setTextColor(textColor);
        tv_check_sort.setTextColor(textColor);
        tv_sch_check.setTextColor(textColor);
        tv_sort.setTextColor(textColor);
        tv_sort_setting.setTextColor(textColor);
        tv_group.setTextColor(textColor);
        tv_block.setTextColor(textColor);
        tv_last_tag.setTextColor(textColor);
        tv_auto_filter.setTextColor(textColor);
        tv_sch_delete.setTextColor(textColor);
        tv_sch_sort.setTextColor(textColor);
        // The section subtitle uses focusTextColor instead of textColor so it stands apart from
        // the option labels.
        tv_sub_title1.setTextColor(focusTextColor);

        // The title band uses color2, and the three separator lines use color25.
        ll_title.setBackgroundColor(color2);
        ll_line1.setBackgroundColor(color25);
        ll_line2.setBackgroundColor(color25);
        ll_line3.setBackgroundColor(color25);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Wires one listener per option. Each listener flips the in-memory value, repaints the icon
     * and persists the change at once, so leaving the screen needs no separate save step.
     */
    private void setOnClickEvent() {
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing needs saving here, because every toggle has already written its value.
                finish();
            }
        });

        // Toggles between "Y" and "N"; a null or unknown stored value counts as off, so the first
        // tap turns it on.
        ll_auto_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.nvl(autoSetting).equals("Y")) {
                    autoSetting = "N";
                    iv_auto_filter.setImageResource(R.drawable.push_off_svg);
                    iv_auto_filter.setColorFilter(disableTextColor);
                } else {
                    autoSetting = "Y";
                    iv_auto_filter.setImageResource(R.drawable.push_on_svg);
                    iv_auto_filter.setColorFilter(textColor);
                }

                // Insert-or-update: if getAutoSettingCount reports no row, a new
                // INPUT_AUTO_SETTING row is inserted with the new value in data3. Otherwise the
                // existing row is updated through setAutoSetting.
                int countIdx = sqliteProc.getAutoSettingCount();
                if (countIdx == 0) {
                    MultiItem item = new MultiItem();
                    item.data1 = "INPUT_AUTO_SETTING";
                    item.data2 = "INPUT_AUTO_SETTING_TITLE";
                    item.data3 = autoSetting;
                    item.data4 = "";
                    item.data5 = "";
                    item.data6 = "";
                    item.data7 = "";
                    item.data8 = "";
                    item.data9 = "";
                    item.data10 = "";
                    sqliteProc.setMultiInfo3(item);
                } else {
                    sqliteProc.setAutoSetting(autoSetting);
                }
            }
        });

        // Flips lastTag between 0 (on) and 1 (off) and resets lastTagIdx to 0 in UserManager
        // either way. Any other stored value matches neither branch, so the icon and singleton
        // stay as they are.
        ll_last_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lastTag == 1) {
                    lastTag = 0;
                    iv_last_tag.setImageResource(R.drawable.push_on_svg);
                    iv_last_tag.setColorFilter(textColor);
                    UserManager.getInstance().lastTag = 0;
                    UserManager.getInstance().lastTagIdx = 0;
                } else if (lastTag == 0) {
                    lastTag = 1;
                    iv_last_tag.setImageResource(R.drawable.push_off_svg);
                    iv_last_tag.setColorFilter(disableTextColor);
                    UserManager.getInstance().lastTag = 1;
                    UserManager.getInstance().lastTagIdx = 0;
                }

                // Runs even when neither branch matched, so the preferences always receive the
                // current lastTag and a lastTagIdx of 0. commit writes synchronously before the
                // handler returns.
                SharedPreferences prefsenter2 = getSharedPreferences("adCountInfo", MODE_PRIVATE);
                SharedPreferences.Editor editor2 = prefsenter2.edit();
                editor2.putInt("lastTag", lastTag);
                editor2.putInt("lastTagIdx", 0);
                editor2.commit();
            }
        });

        // Flips the inverted blockTypeSave flag: tapping while it is 1 turns the switch on and
        // stores 0. Both branches force schNotiType to "RECT", in the singleton and in
        // preferences.
        ll_block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (blockTypeSave == 1) {

                    blockTypeSave = 0;
                    iv_block.setImageResource(R.drawable.push_on_svg);
                    iv_block.setColorFilter(textColor);
                    UserManager.getInstance().blockTypeSave = 0;
                    UserManager.getInstance().schNotiType = "RECT";

                } else if (blockTypeSave == 0) {

                    blockTypeSave = 1;
                    iv_block.setImageResource(R.drawable.push_off_svg);
                    iv_block.setColorFilter(disableTextColor);
                    UserManager.getInstance().blockTypeSave = 1;
                    UserManager.getInstance().schNotiType = "RECT";
                }

                SharedPreferences prefsenter = getSharedPreferences("adCountInfo", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefsenter.edit();
                editor.putInt("blockTypeSave", blockTypeSave);
                editor.putString("schNotiType", "RECT");
                editor.commit();
            }
        });

        // Opens a dialog offering the three sort orders plus a cancel button. Picking an order
        // updates the label, the singleton and preferences, sets mainReload, refreshes widgets and
        // closes the dialog.
        rl_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                final View layout = inflater.inflate(R.layout.memo_sort_dialog, (ViewGroup) findViewById(R.id.popup_root));

                final TextView tv_title = layout.findViewById(R.id.tv_title);
                final TextView tv_btn0 = layout.findViewById(R.id.tv_btn0);
                final TextView tv_btn1 = layout.findViewById(R.id.tv_btn1);
                final TextView tv_btn2 = layout.findViewById(R.id.tv_btn2);
                final TextView tv_btn3 = layout.findViewById(R.id.tv_btn3);
                final TextView tv_btn4 = layout.findViewById(R.id.tv_btn4);
                final LinearLayout ll_body = layout.findViewById(R.id.ll_body);

                CommonUtil.setFontTypeBold(TodoSettingActivity.this, tv_title, 17);
                CommonUtil.setFontType(TodoSettingActivity.this, tv_btn0, 15);
                CommonUtil.setFontType(TodoSettingActivity.this, tv_btn1, 15);
                CommonUtil.setFontType(TodoSettingActivity.this, tv_btn2, 15);
                CommonUtil.setFontType(TodoSettingActivity.this, tv_btn3, 15);
                CommonUtil.setFontType(TodoSettingActivity.this, tv_btn4, 15);


                // The shared dialog layout has five buttons; the fifth is hidden so that only
                // three orders and cancel are offered.
                tv_btn4.setVisibility(View.GONE);


                tv_title.setTextColor(textColor);
                tv_btn0.setTextColor(textColor);
                tv_btn1.setTextColor(textColor);
                tv_btn2.setTextColor(textColor);
                tv_btn3.setTextColor(textColor);
                tv_btn4.setTextColor(textColor);

                tv_title.setText(getResources().getString(R.string.sch_sort_setting));


                tv_btn0.setText(getResources().getString(R.string.sch_sort_setting1));
                tv_btn1.setText(getResources().getString(R.string.sch_sort_setting2));
                tv_btn2.setText(getResources().getString(R.string.sch_sort_setting3));
                tv_btn3.setText(getResources().getString(R.string.cancel));


                // datediff holds the dialog theme resource passed to the builder below.
                int datediff = R.style.AppDialog;
                // The body's background is tinted with bgColor only when it is a GradientDrawable.
                // A failed cast is swallowed and the layout's own background stays.
                try {
                    ((GradientDrawable) ll_body.getBackground()).setColor(bgColor);
                } catch (Exception e) {
                }

                final AlertDialog.Builder builder = new AlertDialog.Builder(TodoSettingActivity.this, datediff);
                builder.setView(layout);
                ad = builder.create();
                try {
                    // A transparent window background lets only the themed ll_body show, without
                    // the default dialog frame; any failure in these window tweaks is swallowed.
                    ad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    ad.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                    ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
                } catch (Exception e) {
                }
                ad.show();
                ad.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

                // Example: tapping tv_btn1 sets the label to sch_sort_setting2, stores schSort 1
                // in UserManager and in "adCountInfo", sets mainReload, broadcasts widget updates
                // and dismisses the dialog. tv_btn0 and tv_btn2 do the same with 0 and 2.
                tv_btn0.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View arg0) {
                        tv_sort_setting.setText(getResources().getString(R.string.sch_sort_setting1));
                        UserManager.getInstance().schSort = 0;

                        SharedPreferences prefsenter = getSharedPreferences("adCountInfo", MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefsenter.edit();
                        editor.putInt("schSort", UserManager.getInstance().schSort);
                        editor.commit();

                        if (m_app != null) {
                            m_app.mainReload = true;
                        }
                        widgetUpdate();
                        ad.dismiss();
                    }
                });
                tv_btn1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View arg0) {
                        tv_sort_setting.setText(getResources().getString(R.string.sch_sort_setting2));
                        UserManager.getInstance().schSort = 1;

                        SharedPreferences prefsenter = getSharedPreferences("adCountInfo", MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefsenter.edit();
                        editor.putInt("schSort", UserManager.getInstance().schSort);
                        editor.commit();

                        if (m_app != null) {
                            m_app.mainReload = true;
                        }
                        widgetUpdate();
                        ad.dismiss();
                    }
                });
                tv_btn2.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View arg0) {
                        tv_sort_setting.setText(getResources().getString(R.string.sch_sort_setting3));
                        UserManager.getInstance().schSort = 2;

                        SharedPreferences prefsenter = getSharedPreferences("adCountInfo", MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefsenter.edit();
                        editor.putInt("schSort", UserManager.getInstance().schSort);
                        editor.commit();

                        if (m_app != null) {
                            m_app.mainReload = true;
                        }
                        widgetUpdate();
                        ad.dismiss();
                    }
                });
                // Cancel only dismisses the dialog; schSort, the label and the widgets stay as
                // they were.
                tv_btn3.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View arg0) {
                        ad.dismiss();
                    }
                });
            }
        });

        // Writes only to the "filterOption" preferences that onCreate reads; it touches no
        // UserManager field, does not set mainReload and does not refresh widgets.
        rl_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFilterGroup == true) {
                    isFilterGroup = false;
                    iv_group.setImageResource(R.drawable.push_off_svg);
                    iv_group.setColorFilter(disableTextColor);
                } else {
                    isFilterGroup = true;
                    iv_group.setImageResource(R.drawable.push_on_svg);
                    iv_group.setColorFilter(textColor);
                }

                SharedPreferences pref = getSharedPreferences("filterOption", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putBoolean("isFilterGroup", isFilterGroup);
                editor.commit();
            }
        });


        rl_check_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (CommonUtil.nvl(todoItem.data3).equals("Y")) {

                    todoItem.data3 = "N";
                    iv_check_sort.setImageResource(R.drawable.push_off_svg);
                    iv_check_sort.setColorFilter(disableTextColor);
                    UserManager.getInstance().todoCheckSort = 0;
                } else {
                    todoItem.data3 = "Y";
                    iv_check_sort.setImageResource(R.drawable.push_on_svg);
                    iv_check_sort.setColorFilter(textColor);
                    UserManager.getInstance().todoCheckSort = 1;
                }
                // Writes the whole row, so data4 is saved with whatever value it holds in memory
                // at that moment.
                sqliteProc.updateTodoSetting(todoItem);

                SharedPreferences prefsenter = getSharedPreferences("adCountInfo", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefsenter.edit();
                editor.putInt("todoCheckSort", UserManager.getInstance().todoCheckSort);
                editor.commit();

                // This switch changes ordering, so like the sort dialog it sets mainReload and
                // refreshes widgets; the default-check toggle below does neither.
                if (m_app != null) {
                    m_app.mainReload = true;
                }
                widgetUpdate();
            }
        });


        // Only "N" counts as unchecked, so a tap while data4 is "" or "Y" stores "N" and
        // schCheckDefaultStatus 0. A tap while it is "N" stores "Y" and 1.
        rl_sch_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (CommonUtil.nvl(todoItem.data4).equals("N")) {
                    todoItem.data4 = "Y";
                    iv_sch_check.setImageResource(R.drawable.check_on_svg);
                    iv_sch_check.setColorFilter(color9);
                    UserManager.getInstance().schCheckDefaultStatus = 1;
                } else {
                    todoItem.data4 = "N";
                    iv_sch_check.setImageResource(R.drawable.check_off_svg);
                    iv_sch_check.setColorFilter(color9);
                    UserManager.getInstance().schCheckDefaultStatus = 0;
                }
                sqliteProc.updateTodoSetting(todoItem);

                SharedPreferences prefsenter = getSharedPreferences("adCountInfo", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefsenter.edit();
                editor.putInt("schCheckDefaultStatus", UserManager.getInstance().schCheckDefaultStatus);
                editor.commit();
            }
        });

        // Flips between 1 (on) and 0 (off); any other stored value matches neither branch, and
        // that unchanged value is still written back to preferences.
        rl_sch_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (schDeleteButtonFlag == 1) {

                    schDeleteButtonFlag = 0;
                    iv_sch_delete.setImageResource(R.drawable.push_off_svg);
                    iv_sch_delete.setColorFilter(disableTextColor);
                    UserManager.getInstance().schDeleteButtonFlag = 0;

                } else if (schDeleteButtonFlag == 0) {
                    schDeleteButtonFlag = 1;
                    iv_sch_delete.setImageResource(R.drawable.push_on_svg);
                    iv_sch_delete.setColorFilter(textColor);
                    UserManager.getInstance().schDeleteButtonFlag = 1;
                }

                SharedPreferences prefsenter = getSharedPreferences("adCountInfo", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefsenter.edit();
                editor.putInt("schDeleteButtonFlag", schDeleteButtonFlag);
                editor.commit();
            }
        });

        // Same shape as the delete-button toggle, persisted under the "schLongClickEvent" key.
        rl_sch_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (schLongClickEvent == 1) {

                    schLongClickEvent = 0;
                    iv_sch_sort.setImageResource(R.drawable.push_off_svg);
                    iv_sch_sort.setColorFilter(disableTextColor);
                    UserManager.getInstance().schLongClickEvent = 0;

                } else if (schLongClickEvent == 0) {
                    schLongClickEvent = 1;
                    iv_sch_sort.setImageResource(R.drawable.push_on_svg);
                    iv_sch_sort.setColorFilter(textColor);
                    UserManager.getInstance().schLongClickEvent = 1;
                }

                SharedPreferences prefsenter = getSharedPreferences("adCountInfo", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefsenter.edit();
                editor.putInt("schLongClickEvent", schLongClickEvent);
                editor.commit();
            }
        });
    }

    /**
     * Sends ACTION_APPWIDGET_UPDATE to each of seven widget provider classes, one block per
     * provider. Each block has its own try, so a failure for one provider does not stop the
     * broadcasts to the others.
     */
    private void widgetUpdate() {
        try {
            // The intent names the provider class directly, and its extra carries the ids of every
            // placed instance of that provider. When none are placed, getAppWidgetIds returns an
            // empty array and the broadcast is still sent.
            Intent intent4 = new Intent(TodoSettingActivity.this, WidgetProvider.class);
            intent4.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

            AppWidgetManager mgr4 = AppWidgetManager.getInstance(getApplication());
            ComponentName cn4 = new ComponentName(getApplication(), WidgetProvider.class);
            int[] appWidgetIds4 = mgr4.getAppWidgetIds(cn4);

            intent4.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds4);
            sendBroadcast(intent4);
        } catch (Exception e) {
        }

        try {
            Intent intent7 = new Intent(TodoSettingActivity.this, WidgetProviderLine.class);
            intent7.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

            AppWidgetManager mgr7 = AppWidgetManager.getInstance(getApplication());
            ComponentName cn7 = new ComponentName(getApplication(), WidgetProviderLine.class);
            int[] appWidgetIds7 = mgr7.getAppWidgetIds(cn7);

            intent7.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds7);
            sendBroadcast(intent7);
        } catch (Exception e) {
        }

        try {
            Intent intent8 = new Intent(TodoSettingActivity.this, WidgetTodayProvider.class);
            intent8.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

            AppWidgetManager mgr8 = AppWidgetManager.getInstance(getApplication());
            ComponentName cn8 = new ComponentName(getApplication(), WidgetTodayProvider.class);
            int[] appWidgetIds8 = mgr8.getAppWidgetIds(cn8);

            intent8.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds8);
            sendBroadcast(intent8);
        } catch (Exception e) {
        }

        try {
            Intent intent10 = new Intent(TodoSettingActivity.this, WidgetMemoProvider.class);
            intent10.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

            AppWidgetManager mgr10 = AppWidgetManager.getInstance(getApplication());
            ComponentName cn10 = new ComponentName(getApplication(), WidgetMemoProvider.class);
            int[] appWidgetIds10 = mgr10.getAppWidgetIds(cn10);

            intent10.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds10);
            sendBroadcast(intent10);
        } catch (Exception e) {
        }

        try {
            Intent intent11 = new Intent(TodoSettingActivity.this, WidgetDdayProvider.class);
            intent11.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

            AppWidgetManager mgr11 = AppWidgetManager.getInstance(getApplication());
            ComponentName cn11 = new ComponentName(getApplication(), WidgetDdayProvider.class);
            int[] appWidgetIds11 = mgr11.getAppWidgetIds(cn11);

            intent11.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds11);
            sendBroadcast(intent11);
        } catch (Exception e) {
        }

        try {
            Intent intent13 = new Intent(TodoSettingActivity.this, WidgetProviderWeekLine.class);
            intent13.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

            AppWidgetManager mgr13 = AppWidgetManager.getInstance(getApplication());
            ComponentName cn13 = new ComponentName(getApplication(), WidgetProviderWeekLine.class);
            int[] appWidgetIds13 = mgr13.getAppWidgetIds(cn13);

            intent13.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds13);
            sendBroadcast(intent13);
        } catch (Exception e) {
        }

        // Last provider in the sequence; a new widget provider needs another block of this shape
        // to be refreshed after a sort change.
        try {
            Intent intentTwoWeeksLine = new Intent(TodoSettingActivity.this, WidgetProviderTwoWeeksLine.class);
            intentTwoWeeksLine.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

            AppWidgetManager mgrTwoWeeksLine = AppWidgetManager.getInstance(getApplication());
            ComponentName cnTwoWeeksLine = new ComponentName(getApplication(), WidgetProviderTwoWeeksLine.class);
            int[] appWidgetIdsTwoWeeksLine = mgrTwoWeeksLine.getAppWidgetIds(cnTwoWeeksLine);

            intentTwoWeeksLine.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIdsTwoWeeksLine);
            sendBroadcast(intentTwoWeeksLine);
        } catch (Exception e) {
        }
    }
}
