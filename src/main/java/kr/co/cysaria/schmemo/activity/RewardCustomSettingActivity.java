/*
 * Lets the user edit the display settings of one custom item, received as a serialized
 * CustomItemItem, and hands the edited object back to the caller. onCreate reads the extras, binds
 * a CustomItemSettingAdapter to mainItemTypeArr and mHandler, and calls getSettingItem to build
 * the rows from customItem. A row click reaches mHandler as message 1000 and is routed by row kind
 * in customItemSetting. Switch rows change customItem at once, while the height, title, icon and
 * event-count rows open an edit screen, an icon picker or a picker dialog. Each result writes into
 * customItem and rebuilds the list, and save returns customItem under "updateItem" with RESULT_OK.
 */
package kr.co.cysaria.schmemo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.adapter.AlertListAdapter;
import kr.co.cysaria.schmemo.custommainactivity.CustomIconActivity;
import kr.co.cysaria.schmemo.custommainactivity.CustomItemSettingAdapter;
import kr.co.cysaria.schmemo.custommainactivity.CustomOptionEditActivity;
import kr.co.cysaria.schmemo.model.CustomItemItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

public class RewardCustomSettingActivity extends BaseActivity {

    private LinearLayout ll_root;
    private LinearLayout ll_title;
    private ImageView iv_back;
    private ListView lv_info;
    private RelativeLayout rl_back;
    private TextView tv_title;
    private TextView tv_save;
    private RelativeLayout rl_save;

    private SQLiteProc sqliteProc;

    private SchMemoApplication m_app;

    /**
     * Shares the mainItemTypeArr list and gets mHandler, through which row clicks come back to
     * this activity.
     */
    private CustomItemSettingAdapter adapter;
    /**
     * One MultiItem per settings row: data1 is the row key, data2 the label, data3 an icon name
     * picked by iconType, data4 the current value and data5 the row kind. getSettingItem clears
     * and refills it, and mHandler reads it by position.
     */
    private ArrayList<MultiItem> mainItemTypeArr = new ArrayList<>();

    /**
     * Theme values copied from UserManager in setFontStyle. bgColor and textColor are reused to
     * style the event-count dialog, and iconType picks between the two icon-name variants of each
     * row.
     */
    private int alertDialogColor = 0;
    private int textColor = 0;
    private int bgColor = 0;
    private int iconType = 0;

    /**
     * Working copy that every edit writes into and that save returns. onCreate replaces it with
     * the intent extra, which may be null, and getSettingItem then closes the screen.
     */
    private CustomItemItem customItem = new CustomItemItem();

    /**
     * Defaults to 0 when the extra is missing; it only matters for type "DDAY", whose title and
     * icon rows appear only when it equals 1.
     */
    private int itemCount   = 0;
    private int itemIdx   = 0;

    /**
     * Both launchers are registered in setResultLauncher during onCreate, and their callbacks
     * apply the returned values to customItem.
     */
    private ActivityResultLauncher<Intent> launcher_CustomOptionEdit;
    private ActivityResultLauncher<Intent> launcher_CustomIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_custom_setting);

        m_app = ((SchMemoApplication) RewardCustomSettingActivity.this.getApplication());

        Intent intent = getIntent();
        // A missing "customItem" extra gives null here, which getSettingItem handles by finishing
        // the activity.
        itemCount = intent.getIntExtra("itemCount", 0);
        itemIdx   = intent.getIntExtra("itemIdx", 0);
        customItem = (CustomItemItem) intent.getSerializableExtra("customItem");

        lv_info = findViewById(R.id.lv_info);
        rl_back = findViewById(R.id.rl_back);
        tv_title = findViewById(R.id.tv_title);
        ll_root = findViewById(R.id.ll_root);
        iv_back = findViewById(R.id.iv_back);
        ll_title = findViewById(R.id.ll_title);
        rl_save = findViewById(R.id.rl_save);
        tv_save = findViewById(R.id.tv_save);


        // Pads the root for the system bars so the title bar is not drawn under the status bar.
        InsetUtil.applySystemBarsPadding(ll_root);


        sqliteProc = new SQLiteProc(RewardCustomSettingActivity.this);


        // mHandler is a field initializer, so it already exists here even though it is declared at
        // the bottom of the class.
        adapter = new CustomItemSettingAdapter(RewardCustomSettingActivity.this, mainItemTypeArr, mHandler);
        lv_info.setAdapter(adapter);

        // Must run before getSettingItem, because it loads iconType, which decides the icon names
        // written into each row.
        setFontStyle();
        // If customItem is null this calls finish, but the remaining setup below still runs.
        getSettingItem();
        setOnClickEvent();

        // registerForActivityResult has to be called before the activity reaches STARTED, and
        // onCreate meets that requirement.
        setResultLauncher();
    }

    /**
     * Applies bold fonts and copies the current theme colors from UserManager into fields and
     * locals, then paints the status bar, title bar, back icon and save button.
     */
    private void setFontStyle() {
        CommonUtil.setFontTypeBold(RewardCustomSettingActivity.this, tv_title, 16);
        CommonUtil.setFontTypeBold(RewardCustomSettingActivity.this, tv_save, 16);

        int isDarkMode = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;

        bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        int pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        int disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        int lineColor = UserManager.getInstance().lineColor;
        int focusTextColor = UserManager.getInstance().focusTextColor;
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


        // Sets the status bar color, then the icon contrast. A statusTextColor of 0 requests
        // light-status-bar appearance (dark icons) and any other value clears it. API 30+ uses
        // WindowInsetsController, API 23–29 uses setSystemUiVisibility, and older versions only
        // get the color. Any exception is ignored.
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowInsetsController insetsController = getWindow().getDecorView().getWindowInsetsController();
                    if (statusTextColor == 0) {
                        insetsController.setSystemBarsAppearance(
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        );
                    } else {
                        insetsController.setSystemBarsAppearance(
                                0,
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        );
                    }
                } else {
                    if (statusTextColor == 0) {
                        getWindow().getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        );
                    } else {
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }
        } catch (Exception e){}


        ll_root.setBackgroundColor(bgColor);

        tv_title.setTextColor(textColor);
        tv_save.setTextColor(color13);

        iv_back.setColorFilter(color9);


        ll_root.setBackgroundColor(bgColor);
        ll_title.setBackgroundColor(color2);

        try {
            // The cast only succeeds when the layout background is a GradientDrawable. Otherwise
            // the exception is swallowed and the save button keeps its default fill.
            GradientDrawable radius_bg = (GradientDrawable) tv_save.getBackground();
            radius_bg.setColor(color8);
        } catch (Exception e){
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private void setOnClickEvent() {
        // Back finishes without setResult, so the caller gets RESULT_CANCELED and any edits made
        // here are dropped.
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });

        rl_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();

                // The whole edited object travels back, not just the fields that changed.
                intent.putExtra("updateItem", customItem);

                setResult(RESULT_OK, intent);
                finish();
                // A 0/0 transition removes the exit animation.
                overridePendingTransition(0, 0);

            }
        });

    }

    /**
     * Rebuilds the row list from customItem's current fields and refreshes the adapter. It runs
     * once at startup and again after every edit, so it has to be repeatable.
     */
    private void getSettingItem() {

        // Nothing can be edited without an item, so the screen closes at once without animation
        // and without a result.
        if (customItem == null) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        // 항목 타입
        String type = CommonUtil.nvl(customItem.type);
        // 보기
        int viewType = customItem.viewType;
        // 세로 사이즈
        int viewHeight = customItem.viewHeight;
        // 옵션
        String typeOption = CommonUtil.nvl(customItem.typeOption);
        String todayPin = CommonUtil.nvl(customItem.todayPin);
        int orderNum = customItem.orderNum;
        // 제목 변경
        String itemTitle = CommonUtil.nvl(customItem.itemTitle);
        String itemTitleIcon = CommonUtil.nvl(customItem.itemTitleIcon);

        // Clearing first keeps repeated rebuilds from duplicating rows.
        mainItemTypeArr.clear();
        MultiItem tempMultiItem = new MultiItem();


        // A size row appears only for the four calendar and list types and only when viewType is
        // 0. EVENT_LIST gets a HEIGHT row, and the calendar types get an EVENT_COUNT row. Both
        // rows show viewHeight as their value, so for calendars that one field holds the event
        // count.
        if (
                (type.equals("CALENDAR") ||  type.equals("WEEK_CALENDAR") || type.equals("TWO_WEEK_CALENDAR") || type.equals("EVENT_LIST")) && viewType == 0
        ) {
            // 항목 종류가 월,주,2주 달력, 일정리스트 인 경우
            if (type.equals("EVENT_LIST")) {
                // 타입이 '일정리스트' 인 경우
                tempMultiItem = new MultiItem();
                tempMultiItem.data1 = "HEIGHT";
                tempMultiItem.data2 = getResources().getString(R.string.custom_item_view_height);
                if (iconType == 0) {
                    tempMultiItem.data3 = "heigh_expand";
                } else {
                    tempMultiItem.data3 = "heigh_expand_w";
                }
                // For example, a viewHeight of 300 shows as "300" and is later passed to
                // CustomOptionEditActivity as the starting value.
                tempMultiItem.data4 = viewHeight + "";
                tempMultiItem.data5 = "VALUE";
                mainItemTypeArr.add(tempMultiItem);
            } else {
                // 나머지
                tempMultiItem = new MultiItem();
                tempMultiItem.data1 = "EVENT_COUNT";
                tempMultiItem.data2 = getResources().getString(R.string.custom_item_view_event_count);
                if (iconType == 0) {
                    tempMultiItem.data3 = "event_no";
                } else {
                    tempMultiItem.data3 = "event_no_t";
                }
                tempMultiItem.data4 = viewHeight + "";
                tempMultiItem.data5 = "VALUE";
                mainItemTypeArr.add(tempMultiItem);
            }
        }


        // The week-calendar switch shows "Y" only when typeOption is exactly "WEEK_CALENDAR_USE".
        // For example, EVENT_LIST with viewType 0 yields four rows: HEIGHT, EVENT_WEEK_CAL,
        // TITLE_UPDATE and ICON_UPDATE.
        if (type.equals("EVENT_LIST")) {
            // 타입이 '일정 리스트' 인 경우
            tempMultiItem = new MultiItem();
            tempMultiItem.data1 = "EVENT_WEEK_CAL";
            tempMultiItem.data2 = getResources().getString(R.string.custom_item_event_list_weekcal);
            if (iconType == 0) {
                tempMultiItem.data3 = "week_date";
            } else {
                tempMultiItem.data3 = "week_date_t1";
            }
            if (typeOption.equals("WEEK_CALENDAR_USE")) {
                tempMultiItem.data4 = "Y";
            } else {
                tempMultiItem.data4 = "N";
            }
            tempMultiItem.data5 = "SWITCH";
            mainItemTypeArr.add(tempMultiItem);
        }


        // D-Day items get title and icon rows only when itemCount is 1, so with any other count a
        // D-Day item shows no rows. Every other type always gets both rows.
        if (type.equals("DDAY")) {

            if (itemCount == 1) {

                // 타입이 'D-Day' 인 경우
                tempMultiItem = new MultiItem();
                tempMultiItem.data1 = "TITLE_UPDATE";
                tempMultiItem.data2 = getResources().getString(R.string.custom_item_title_update);
                if (iconType == 0) {
                    tempMultiItem.data3 = "title";
                } else {
                    tempMultiItem.data3 = "title_w";
                }
                tempMultiItem.data4 = itemTitle;
                tempMultiItem.data5 = "TITLE_UPDATE";
                mainItemTypeArr.add(tempMultiItem);

                tempMultiItem = new MultiItem();
                tempMultiItem.data1 = "ICON_UPDATE";
                tempMultiItem.data2 = getResources().getString(R.string.custom_item_icon_update);
                if (iconType == 0) {
                    tempMultiItem.data3 = "icon";
                } else {
                    tempMultiItem.data3 = "icon_w";
                }
                tempMultiItem.data4 = itemTitleIcon;
                tempMultiItem.data5 = "ICON_UPDATE";
                mainItemTypeArr.add(tempMultiItem);

            }
        } else {
            // 그 외의 항목들
            tempMultiItem = new MultiItem();
            tempMultiItem.data1 = "TITLE_UPDATE";
            tempMultiItem.data2 = getResources().getString(R.string.custom_item_title_update);
            if (iconType == 0) {
                tempMultiItem.data3 = "title";
            } else {
                tempMultiItem.data3 = "title_w";
            }
            tempMultiItem.data4 = itemTitle;
            tempMultiItem.data5 = "TITLE_UPDATE";
            mainItemTypeArr.add(tempMultiItem);

            tempMultiItem = new MultiItem();
            tempMultiItem.data1 = "ICON_UPDATE";
            tempMultiItem.data2 = getResources().getString(R.string.custom_item_icon_update);
            if (iconType == 0) {
                tempMultiItem.data3 = "icon";
            } else {
                tempMultiItem.data3 = "icon_w";
            }
            tempMultiItem.data4 = itemTitleIcon;
            tempMultiItem.data5 = "ICON_UPDATE";
            mainItemTypeArr.add(tempMultiItem);
        }


        // The ledger switch is on only when typeOption is "MONTH". For example, LEDGER with
        // viewType 0 yields TITLE_UPDATE, ICON_UPDATE and LEDGER_MONTH.
        if (type.equals("LEDGER")) {
            // 타입이 '가계부' 인 경우
            tempMultiItem = new MultiItem();
            tempMultiItem.data1 = "LEDGER_MONTH";
            tempMultiItem.data2 = getResources().getString(R.string.custom_item_ledger_month);
            if (iconType == 0) {
                tempMultiItem.data3 = "month_total";
            } else {
                tempMultiItem.data3 = "month_total_t1";
            }
            if (typeOption.equals("MONTH")) {
                tempMultiItem.data4 = "Y";
            } else {
                tempMultiItem.data4 = "N";
            }
            tempMultiItem.data5 = "SWITCH";
            mainItemTypeArr.add(tempMultiItem);
        }







        // Hands the same list instance back before the refresh, so the adapter and this activity
        // keep reading the same rows.
        adapter.setMainItemTypeArr(mainItemTypeArr);
        adapter.notifyDataSetChanged();

    }

    /**
     * Dispatches a clicked row by its kind (data5) and key (data1). value is the row's current
     * data4, not a newly chosen value.
     */
    private void customItemSetting(String type, String kind, String value, String regDate) {
        // The switch value is the state before the tap, so the branch inverts it. A current "Y"
        // clears typeOption, and anything else writes the option name. For EVENT_LIST and LEDGER
        // that single typeOption string is the switch state.
        if (CommonUtil.nvl(kind).equals("SWITCH")) {
            // 스위치 형태 아이템

            if (CommonUtil.nvl(type).equals("EVENT_WEEK_CAL")) {
                // 일정리스트 내 주간 달력
                if (CommonUtil.nvl(value).equals("Y")) {
                    customItem.typeOption = "";
                } else {
                    customItem.typeOption = "WEEK_CALENDAR_USE";
                }
            } else if (CommonUtil.nvl(type).equals("LEDGER_MONTH")) {
                // 가계부
                if (CommonUtil.nvl(value).equals("Y")) {
                    customItem.typeOption = "";
                } else {
                    customItem.typeOption = "MONTH";
                }
            }

            // Rebuilding the rows makes the switch show its new state from typeOption.
            getSettingItem();


        } else if (CommonUtil.nvl(kind).equals("VALUE")) {
            // 값 선택 형태 아이템

            if (CommonUtil.nvl(type).equals("HEIGHT")) {
                // 세로 크기
                setViewEdit(type, value);
            } else if (CommonUtil.nvl(type).equals("EVENT_COUNT")) {
                // 일정 개수
                setViewItemCount(value);
            }

        } else if (CommonUtil.nvl(kind).equals("TITLE_UPDATE")) {
            // 제목 변경

            setViewEdit(type, value);

        } else if (CommonUtil.nvl(kind).equals("ICON_UPDATE")) {
            // 아이콘 변경
            showCustonIconView(value);
        }
    }

    // 세로 크기, 제목 변경 Edit Activity 표시
    private void setViewEdit(String type, String value) {

        // The row key goes out as "type", and the edit screen is expected to return it under the
        // same key so launcher_CustomOptionEdit can tell a height result from a title result.
        Intent intent = new Intent(RewardCustomSettingActivity.this, CustomOptionEditActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("type", CommonUtil.nvl(type));
        intent.putExtra("value", CommonUtil.nvl(value));
        launcher_CustomOptionEdit.launch(intent);

        // 서서히 나타나는 애니메이션
        overridePendingTransition(R.anim.fade_in_fast, R.anim.fade_out_fast);

    }

    // 아이콘 변경 Activity 표시
    private void showCustonIconView(String iconName) {

        Intent intent = new Intent(RewardCustomSettingActivity.this, CustomIconActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("iconName", iconName);
        // The "isRewardIcon" flag goes to CustomIconActivity along with the current icon name, and
        // the chosen icon comes back through launcher_CustomIcon.
        intent.putExtra("isRewardIcon", true);
        launcher_CustomIcon.launch(intent);

        // 서서히 나타나는 애니메이션
        overridePendingTransition(R.anim.fade_in_fast, R.anim.fade_out_fast);

    }

    // 일정 개수 설정 List 표시
    private void setViewItemCount(String value) {

        // Shows a dialog listing event counts 1 to 10. Each MultiItem's idx equals its numeric
        // text, so a tap maps directly to the new count. Any exception while building the dialog
        // is swallowed and nothing is shown.
        try {

            ArrayList<MultiItem> valueItemArr = new ArrayList<>();

            MultiItem tempMI = new MultiItem();
            tempMI.idx = 1;
            tempMI.data1 = "1";
            valueItemArr.add(tempMI);
            tempMI = new MultiItem();
            tempMI.idx = 2;
            tempMI.data1 = "2";
            valueItemArr.add(tempMI);
            tempMI = new MultiItem();
            tempMI.idx = 3;
            tempMI.data1 = "3";
            valueItemArr.add(tempMI);
            tempMI = new MultiItem();
            tempMI.idx = 4;
            tempMI.data1 = "4";
            valueItemArr.add(tempMI);
            tempMI = new MultiItem();
            tempMI.idx = 5;
            tempMI.data1 = "5";
            valueItemArr.add(tempMI);
            tempMI = new MultiItem();
            tempMI.idx = 6;
            tempMI.data1 = "6";
            valueItemArr.add(tempMI);
            tempMI = new MultiItem();
            tempMI.idx = 7;
            tempMI.data1 = "7";
            valueItemArr.add(tempMI);
            tempMI = new MultiItem();
            tempMI.idx = 8;
            tempMI.data1 = "8";
            valueItemArr.add(tempMI);
            tempMI = new MultiItem();
            tempMI.idx = 9;
            tempMI.data1 = "9";
            valueItemArr.add(tempMI);
            tempMI = new MultiItem();
            tempMI.idx = 10;
            tempMI.data1 = "10";
            valueItemArr.add(tempMI);


            // Uses the alert_list_view layout inside the AppDialog style instead of a standard
            // list dialog.
            AlertDialog.Builder dialog = new AlertDialog.Builder(RewardCustomSettingActivity.this, R.style.AppDialog);
            // 커스텀 다이얼로그
            final View dialogView = getLayoutInflater().inflate(R.layout.alert_list_view, null);

            dialog.setView(dialogView);

            final AlertDialog customDialog = dialog.create();

            try {
                // A transparent window background lets the rounded ll_body shape show. Failures
                // here are ignored, and the dialog still opens with default window styling.
                customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                customDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                customDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
            } catch (Exception e){}


            ListView lv_info = dialogView.findViewById(R.id.lv_info);
            TextView tv_title = dialogView.findViewById(R.id.tv_title);
            LinearLayout ll_body = dialogView.findViewById(R.id.ll_body);
            LinearLayout ll_top = dialogView.findViewById(R.id.ll_top);
            LinearLayout ll_bottom = dialogView.findViewById(R.id.ll_bottom);
            LinearLayout ll_root = dialogView.findViewById(R.id.ll_root);



            try {
                // Tints the body shape with the screen's bgColor. If the background is not a
                // GradientDrawable, the cast fails and the tint is skipped.
                GradientDrawable gd = (GradientDrawable) ll_body.getBackground();
                gd.setColor(bgColor);
            } catch (Exception e) {
            }


            // Taps on the root, top or bottom areas outside the body dismiss the dialog.
            ll_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customDialog.dismiss();
                }
            });

            ll_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customDialog.dismiss();
                }
            });
            ll_bottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customDialog.dismiss();
                }
            });
            // The empty listener consumes taps on the body, so they do not fall through to ll_root
            // and close the dialog.
            ll_body.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });


            tv_title.setTextColor(textColor);
            CommonUtil.setFontTypeBold(RewardCustomSettingActivity.this, tv_title, 17);


            tv_title.setText(getResources().getString(R.string.custom_item_view_event_count));


            // This local adapter shadows the field of the same name, so the settings list adapter
            // is not touched. It also gets mHandler, which only acts on message 1000.
            AlertListAdapter adapter = new AlertListAdapter(RewardCustomSettingActivity.this, valueItemArr, mHandler);

            lv_info.setAdapter(adapter);

            lv_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView parent, View v, int position, long id) {

                    int selectedIdx = 0;

                    // For example, tapping position 2 gives idx 3, so viewHeight becomes 3 and the
                    // EVENT_COUNT row then shows "3".
                    selectedIdx = valueItemArr.get(position).idx;

                    if (selectedIdx > 0) {
                        customItem.viewHeight = selectedIdx;
                    }

                    // Rebuilds the settings rows before closing, so the new count is visible once
                    // the dialog disappears.
                    getSettingItem();

                    customDialog.dismiss();

                }
            });

            customDialog.show();

        } catch (Exception e) {
        }

    }

    /**
     * Registers both result callbacks. Each one ignores any result code other than RESULT_OK,
     * writes the returned value into customItem and rebuilds the rows.
     */
    public void setResultLauncher(){
        launcher_CustomOptionEdit = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            // 확인

                            Intent intent = result.getData();
                            // The edit screen echoes back the "type" it was launched with, and
                            // that decides which field of customItem is updated.
                            String type = intent.getStringExtra("type");
                            String value = intent.getStringExtra("value");

                            if (CommonUtil.nvl(type).equals("HEIGHT")) {
                                // 세로 크기

                                int height = 0;

                                // Empty or non-numeric text leaves height at 0 because the parse
                                // error is swallowed. Only positive numbers are stored, so "abc"
                                // or "0" keeps the old value and "120" sets viewHeight to 120.
                                try {
                                    if (!CommonUtil.nvl(value).equals("")) {
                                        height = Integer.parseInt(value);
                                    }
                                } catch (Exception e) {
                                }

                                if (height > 0) {
                                    customItem.viewHeight = height;
                                }

                                getSettingItem();

                            } else if (CommonUtil.nvl(type).equals("TITLE_UPDATE")) {
                                // 제목 변경

                                customItem.itemTitle = CommonUtil.nvl(value);

                                getSettingItem();
                            }
                        }
                    }
                });

        launcher_CustomIcon = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            // 확인

                            Intent intent = result.getData();
                            boolean isSave = intent.getBooleanExtra("isSave", false);
                            String iconName = intent.getStringExtra("iconName");
                            String changeIcon = intent.getStringExtra("icon");


                            // "CUSTOM_MAIN_CLEAR" removes the icon, a non-empty name replaces it,
                            // and an empty or missing name leaves the current icon unchanged.
                            if (CommonUtil.nvl(iconName).equals("CUSTOM_MAIN_CLEAR")) {
                                customItem.itemTitleIcon = "";
                            } else if (!CommonUtil.nvl(iconName).equals("")) {
                                customItem.itemTitleIcon = CommonUtil.nvl(iconName);
                            }

                            getSettingItem();

                        }
                    }
                });
    }

    /**
     * Bound to the main looper, so row clicks sent by the adapters are handled on the UI thread,
     * where the views may be updated.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Message 1000 is a row click, and arg1 holds the row position in mainItemTypeArr.
            if (msg.what == 1000) {
                // 항목 클릭

                int pos = msg.arg1;
                // Positions at or beyond the list size are ignored, which guards against clicks
                // that arrive after the rows have been rebuilt smaller.
                if (mainItemTypeArr.size() > pos) {
                    String type = mainItemTypeArr.get(pos).data1;
                    String kind = mainItemTypeArr.get(pos).data5;
                    String value = mainItemTypeArr.get(pos).data4;
                    String regDate = mainItemTypeArr.get(pos).data6;

                    customItemSetting(type, kind, value, regDate);

                }
            }
        }
    };

}
