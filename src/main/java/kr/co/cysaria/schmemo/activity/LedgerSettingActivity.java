/*
 * Shows and edits the ledger settings, which are kept in one MultiItem row read through
 * SQLiteProc. When no such row exists, it creates one and seeds default income/expense categories
 * and payment methods. onCreate binds views, loads or seeds the row, then calls setFontStyle to
 * copy theme colors and the decimal limit from the UserManager singleton; only after that does it
 * render the switches and values and wire the handlers in setOnClickEvent. The auto switch and the
 * standard day are written back into the settings row with LedgerSettingUpdate, while the decimal
 * limit lives in UserManager and SharedPreferences. Changing the standard day or decimal limit
 * raises reload flags on the application object and broadcasts an update to ledger widgets.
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
import android.util.Log;
import android.view.LayoutInflater;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.WidgetLedgerProvider;
import kr.co.cysaria.schmemo.adapter.AlertListAdapter;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Settings screen whose state is the settingItem row plus theme colors copied from UserManager;
 * each change made through its handlers is persisted at the moment of the click, not when the
 * screen closes.
 */
public class LedgerSettingActivity extends BaseActivity {
    /**
     * Database helper created in onCreate and shared by the first-run seeding and by the click
     * handlers that save the settings row.
     */
    private SQLiteProc sqliteProc;

    private TextView tv_auto;
    private TextView tv_title;
    private RelativeLayout rl_auto;
    private RelativeLayout rl_back;
    private ImageView iv_back;
    private ImageView iv_auto;
    private ImageView iv_standard_value;
    private ImageView iv_decimal_value;
    private TextView tv_standard;
    private TextView tv_standard_value;
    private TextView tv_decimal;
    private TextView tv_decimal_value;
    private LinearLayout ll_root;
    private LinearLayout ll_title;
    private LinearLayout ll_auto;
    private LinearLayout ll_standard;
    private LinearLayout ll_standard_value;
    private LinearLayout ll_decimal;
    private LinearLayout ll_decimal_value;
    private RelativeLayout rl_root;
    private SchMemoApplication m_app;

    /**
     * Refreshed from CommonUtil.paymentCheck in each onResume, so it reflects any change made
     * while the activity was in the background.
     */
    private boolean isPayment = false;

    /**
     * In-memory copy of the settings row: data3 holds the auto switch as "Y" or anything else,
     * data4 the flag shown on the init switch, and data5 the standard day as a string from "1" to
     * "31". onCreate replaces it with the stored row or a freshly seeded one.
     */
    private MultiItem settingItem = new MultiItem();

    private int topBgIcon = 0;
    private int bgIcon = 0;

    private boolean initLadgerLoad = false;
    /**
     * Filled from UserManager in setFontStyle; this and the color fields below stay 0 until that
     * method runs, so any code reading them must run after it.
     */
    private int alertDialogColor = 0;

    private int textColor = 0;
    private int disableTextColor = 0;
    private int iconType = 0;
    private int bgColor = 0;

    private TextView tv_init;
    private RelativeLayout rl_init;
    private ImageView iv_init;
    private LinearLayout ll_init;
    /**
     * Decimal place count copied from UserManager by setFontStyle; 0 means no stored choice and is
     * displayed as 2.
     */
    private int decimalLimit = 0;

    /**
     * Main-looper handler passed to each AlertListAdapter created by the picker dialogs.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ledger_setting);
        m_app = (SchMemoApplication) getApplication();

        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        ll_auto = (LinearLayout) findViewById(R.id.ll_auto);
        tv_auto = (TextView) findViewById(R.id.tv_auto);
        rl_auto = (RelativeLayout) findViewById(R.id.rl_auto);
        iv_auto = (ImageView) findViewById(R.id.iv_auto);
        tv_title = (TextView) findViewById(R.id.tv_title);
        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        iv_back = (ImageView) findViewById(R.id.iv_back);

        ll_init = (LinearLayout) findViewById(R.id.ll_init);
        tv_init = (TextView) findViewById(R.id.tv_init);
        rl_init = (RelativeLayout) findViewById(R.id.rl_init);
        iv_init = (ImageView) findViewById(R.id.iv_init);

        ll_standard = (LinearLayout) findViewById(R.id.ll_standard);
        tv_standard = (TextView) findViewById(R.id.tv_standard);
        tv_standard_value = (TextView) findViewById(R.id.tv_standard_value);
        ll_standard_value = (LinearLayout) findViewById(R.id.ll_standard_value);
        iv_standard_value = (ImageView) findViewById(R.id.iv_standard_value);

        ll_decimal = (LinearLayout) findViewById(R.id.ll_decimal);
        tv_decimal = (TextView) findViewById(R.id.tv_decimal);
        ll_decimal_value = (LinearLayout) findViewById(R.id.ll_decimal_value);
        tv_decimal_value = (TextView) findViewById(R.id.tv_decimal_value);
        iv_decimal_value = (ImageView) findViewById(R.id.iv_decimal_value);

        rl_root = (RelativeLayout) findViewById(R.id.rl_root);
        // Pads the root layout by the system bar insets so content is not drawn under the status
        // or navigation bar.
        InsetUtil.applySystemBarsPadding(rl_root);

        sqliteProc = new SQLiteProc(LedgerSettingActivity.this);

        // A null result means no ledger settings row exists yet; it is treated as the first run
        // and triggers the row creation and seeding below.
        settingItem = sqliteProc.getLedgerSetting();
        if (settingItem == null) {
            settingItem = new MultiItem();
            // data1 and data2 are the type tags used for this row kind. The auto switch starts as
            // "Y" and every other field is empty, so the standard day later displays its default
            // of 1.
            settingItem.data1 = "LEDGER_SETTING";
            settingItem.data2 = "LEDGER_SETTING_INFO";
            settingItem.data3 = "Y";
            settingItem.data4 = "";
            settingItem.data5 = "";
            settingItem.data6 = "";
            settingItem.data7 = "";
            settingItem.data8 = "";
            settingItem.data9 = "";
            settingItem.data10 = "";
            settingItem.data11 = "";
            settingItem.data12 = "";
            settingItem.data13 = "";
            settingItem.data14 = "";
            settingItem.data15 = "";
            settingItem.data16 = "";
            settingItem.data17 = "";
            settingItem.data18 = "";
            settingItem.data19 = "";
            settingItem.data20 = "";

            sqliteProc.setMultiInfo3(settingItem);
            // Copies the idx from a fresh read of the stored row, so the in-memory item carries
            // the same idx as the database row that LedgerSettingUpdate later saves.
            settingItem.idx = sqliteProc.getLedgerSetting().idx;

            //기본 카테고리 입력
            for (int i = 0; i < 10; i++) {
                // Ten default categories: cases 0–3 are "IN" with data4 positions 1–4, and cases
                // 4–9 are "OUT" with positions restarting at 1 and running to 6. data3 is a
                // localized name, data5 the current time from CommonUtil.dtCurrent, and data7 a
                // fixed code string per entry.
                MultiItem inOutCategoryItem = new MultiItem();
                inOutCategoryItem.data1 = "INOUT_CATEGORY";
                inOutCategoryItem.data2 = "INOUT_INFO";
                switch (i) {
                    case 0:
                        inOutCategoryItem.data3 = getResources().getString(R.string.in_item1);
                        inOutCategoryItem.data4 = "1";
                        inOutCategoryItem.data5 = CommonUtil.dtCurrent();
                        inOutCategoryItem.data6 = "IN";
                        inOutCategoryItem.data7 = "I12";
                        break;
                    case 1:
                        inOutCategoryItem.data3 = getResources().getString(R.string.in_item2);
                        inOutCategoryItem.data4 = "2";
                        inOutCategoryItem.data5 = CommonUtil.dtCurrent();
                        inOutCategoryItem.data6 = "IN";
                        inOutCategoryItem.data7 = "I7";
                        break;
                    case 2:
                        inOutCategoryItem.data3 = getResources().getString(R.string.in_item3);
                        inOutCategoryItem.data4 = "3";
                        inOutCategoryItem.data5 = CommonUtil.dtCurrent();
                        inOutCategoryItem.data6 = "IN";
                        inOutCategoryItem.data7 = "I2";
                        break;
                    case 3:
                        inOutCategoryItem.data3 = getResources().getString(R.string.in_item4);
                        inOutCategoryItem.data4 = "4";
                        inOutCategoryItem.data5 = CommonUtil.dtCurrent();
                        inOutCategoryItem.data6 = "IN";
                        inOutCategoryItem.data7 = "I6";
                        break;
                    case 4:
                        inOutCategoryItem.data3 = getResources().getString(R.string.out_item1);
                        inOutCategoryItem.data4 = "1";
                        inOutCategoryItem.data5 = CommonUtil.dtCurrent();
                        inOutCategoryItem.data6 = "OUT";
                        inOutCategoryItem.data7 = "I50";
                        break;
                    case 5:
                        inOutCategoryItem.data3 = getResources().getString(R.string.out_item2);
                        inOutCategoryItem.data4 = "2";
                        inOutCategoryItem.data5 = CommonUtil.dtCurrent();
                        inOutCategoryItem.data6 = "OUT";
                        inOutCategoryItem.data7 = "I62";
                        break;
                    case 6:
                        inOutCategoryItem.data3 = getResources().getString(R.string.out_item3);
                        inOutCategoryItem.data4 = "3";
                        inOutCategoryItem.data5 = CommonUtil.dtCurrent();
                        inOutCategoryItem.data6 = "OUT";
                        inOutCategoryItem.data7 = "I60";
                        break;
                    case 7:
                        inOutCategoryItem.data3 = getResources().getString(R.string.out_item4);
                        inOutCategoryItem.data4 = "4";
                        inOutCategoryItem.data5 = CommonUtil.dtCurrent();
                        inOutCategoryItem.data6 = "OUT";
                        inOutCategoryItem.data7 = "I34";
                        break;
                    case 8:
                        inOutCategoryItem.data3 = getResources().getString(R.string.out_item5);
                        inOutCategoryItem.data4 = "5";
                        inOutCategoryItem.data5 = CommonUtil.dtCurrent();
                        inOutCategoryItem.data6 = "OUT";
                        inOutCategoryItem.data7 = "I52";
                        break;
                    case 9:
                        inOutCategoryItem.data3 = getResources().getString(R.string.out_item6);
                        inOutCategoryItem.data4 = "6";
                        inOutCategoryItem.data5 = CommonUtil.dtCurrent();
                        inOutCategoryItem.data6 = "OUT";
                        inOutCategoryItem.data7 = "I6";
                        break;
                }

                // The names come from localized resources and can contain single quotes, so each
                // one goes through CommonUtil.setSinglequoteReplace_String before it is stored.
                inOutCategoryItem.data3 = CommonUtil.setSinglequoteReplace_String(inOutCategoryItem.data3);

                sqliteProc.setMultiInfo3(inOutCategoryItem);
            }

            //기본 결제수단 입력
            for (int i = 0; i < 5; i++) {
                // Five default payment methods with positions 1–5. Only the first one, taken from
                // the pay_item5 resource, gets data6 "NONE"; the other four get an empty data6.
                MultiItem payMethodItem = new MultiItem();
                payMethodItem.data1 = "PAY_CATEGORY";
                payMethodItem.data2 = "PAY_INFO";
                switch (i) {
                    case 0:
                        payMethodItem.data3 = getResources().getString(R.string.pay_item5);
                        payMethodItem.data4 = "1";
                        payMethodItem.data5 = CommonUtil.dtCurrent();
                        payMethodItem.data6 = "NONE";
                        payMethodItem.data7 = "I17";
                        break;
                    case 1:
                        payMethodItem.data3 = getResources().getString(R.string.pay_item1);
                        payMethodItem.data4 = "2";
                        payMethodItem.data5 = CommonUtil.dtCurrent();
                        payMethodItem.data6 = "";
                        payMethodItem.data7 = "I5";
                        break;
                    case 2:
                        payMethodItem.data3 = getResources().getString(R.string.pay_item2);
                        payMethodItem.data4 = "3";
                        payMethodItem.data5 = CommonUtil.dtCurrent();
                        payMethodItem.data6 = "";
                        payMethodItem.data7 = "I4";
                        break;
                    case 3:
                        payMethodItem.data3 = getResources().getString(R.string.pay_item3);
                        payMethodItem.data4 = "4";
                        payMethodItem.data5 = CommonUtil.dtCurrent();
                        payMethodItem.data6 = "";
                        payMethodItem.data7 = "I13";
                        break;
                    case 4:
                        payMethodItem.data3 = getResources().getString(R.string.pay_item4);
                        payMethodItem.data4 = "5";
                        payMethodItem.data5 = CommonUtil.dtCurrent();
                        payMethodItem.data6 = "";
                        payMethodItem.data7 = "I3";
                        break;
                }

                payMethodItem.data3 = CommonUtil.setSinglequoteReplace_String(payMethodItem.data3);

                sqliteProc.setMultiInfo3(payMethodItem);
            }
        }

        // Must run before the rendering below. It fills textColor, disableTextColor and
        // decimalLimit, which are all 0 until then. It also tints iv_auto and iv_init with color9,
        // and the switch code below then overrides that tint.
        setFontStyle();

        // Anything other than "Y", including null mapped through nvl, shows the switch as off with
        // the disabled tint.
        if (CommonUtil.nvl(settingItem.data3).equals("Y")) {
            iv_auto.setImageResource(R.drawable.push_on_svg);
            iv_auto.setColorFilter(textColor);
        } else {
            iv_auto.setImageResource(R.drawable.push_off_svg);
            iv_auto.setColorFilter(disableTextColor);
        }

        // data4 follows the same rule as data3: only "Y" shows the switch as on.
        if (CommonUtil.nvl(settingItem.data4).equals("Y")) {
            iv_init.setImageResource(R.drawable.push_on_svg);
            iv_init.setColorFilter(textColor);
        } else {
            iv_init.setImageResource(R.drawable.push_off_svg);
            iv_init.setColorFilter(disableTextColor);
        }

        // An empty or null standard day displays "1", matching the first entry of the day picker.
        // Nothing is saved until the user picks a day.
        if (!CommonUtil.nvl(settingItem.data5).equals("")) {
            tv_standard_value.setText(settingItem.data5);
        } else {
            tv_standard_value.setText("1");
        }

        // A stored limit of 0 displays "2", while any other value is shown as is; for example, a
        // stored 4 displays "4".
        if (decimalLimit == 0) {
            tv_decimal_value.setText("2");
        } else {
            tv_decimal_value.setText(decimalLimit + "");
        }

        // Listeners are attached last, so they see the loaded settingItem and the colors set
        // above.
        setOnClickEvent();
    }

    /**
     * Copies the current theme and decimalLimit from UserManager into fields and locals, applies
     * fonts and colors to this screen's views, and styles the status bar. onCreate relies on it
     * running first.
     */
    private void setFontStyle() {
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

        decimalLimit = UserManager.getInstance().decimalLimit;

        // The title is bold at size 16, the rows use 14 and the init label 15; the sizes are
        // passed straight to CommonUtil.
        CommonUtil.setFontTypeBold(LedgerSettingActivity.this, tv_title, 16);
        CommonUtil.setFontType(LedgerSettingActivity.this, tv_auto, 14);
        CommonUtil.setFontType(LedgerSettingActivity.this, tv_init, 15);
        CommonUtil.setFontType(LedgerSettingActivity.this, tv_standard, 14);
        CommonUtil.setFontType(LedgerSettingActivity.this, tv_standard_value, 14);
        CommonUtil.setFontType(LedgerSettingActivity.this, tv_decimal, 14);
        CommonUtil.setFontType(LedgerSettingActivity.this, tv_decimal_value, 14);

        try {
            Window window = getWindow();
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect, so
            // the status bar takes the screen's bgColor.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);

            // Light status-bar icons exist only from API 23, so below that only the bar color is
            // changed. From API 30 the WindowInsetsController path is used, and API 23–29 use
            // setSystemUiVisibility. In both paths a statusTextColor of 0 selects dark icons and
            // any other value light icons.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    final WindowInsetsController insetsController = getWindow().getDecorView().getWindowInsetsController();
                    // The mask argument limits the change to APPEARANCE_LIGHT_STATUS_BARS, so
                    // passing 0 as the value clears only that flag.
                    if (statusTextColor == 0) {
                        // 상태바 아이콘을 검정색으로 설정
                        insetsController.setSystemBarsAppearance(
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        );
                    } else {
                        // 상태바 아이콘을 흰색으로 설정
                        insetsController.setSystemBarsAppearance(
                                0,
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        );
                    }
                } else {
                    // setSystemUiVisibility replaces every UI flag on the decor view at once, so
                    // the 0 branch also clears any other visibility flags set there.
                    if (statusTextColor == 0) {
                        // 상태바 아이콘을 검정색으로 설정
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        // 상태바 아이콘을 흰색으로 설정
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }
        } catch (Exception e) {
        }

        // Both root layouts get bgColor so no area behind the content shows another color.
        ll_root.setBackgroundColor(bgColor);
        rl_root.setBackgroundColor(bgColor);

        // The title bar uses theme color2, while the labels share textColor.
        ll_title.setBackgroundColor(color2);
        tv_title.setTextColor(textColor);
        tv_auto.setTextColor(textColor);
        tv_init.setTextColor(textColor);
        tv_standard.setTextColor(textColor);
        tv_standard_value.setTextColor(textColor);
        tv_decimal.setTextColor(textColor);
        tv_decimal_value.setTextColor(textColor);

        // Every icon is tinted with color9; onCreate then re-tints the two switch icons according
        // to their on/off state.
        iv_back.setColorFilter(color9);
        iv_auto.setColorFilter(color9);
        iv_init.setColorFilter(color9);
        iv_standard_value.setColorFilter(color9);
        iv_decimal_value.setColorFilter(color9);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only at creation.
        isPayment = CommonUtil.paymentCheck(LedgerSettingActivity.this);
    }

    /**
     * Wires the back button, the auto switch and two pickers. Both pickers inflate the same
     * alert_list_view dialog but differ in their list of values and in where the chosen value is
     * saved.
     */
    private void setOnClickEvent() {

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Flips data3 between "Y" and "N"; a null or other value counts as off and becomes "Y". It
        // updates the icon and tint, then saves the whole row. Unlike the pickers, it raises no
        // reload flags and sends no widget update.
        rl_auto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtil.nvl(settingItem.data3).equals("Y")) {
                    settingItem.data3 = "N";

                    iv_auto.setImageResource(R.drawable.push_off_svg);
                    iv_auto.setColorFilter(disableTextColor);
                } else {
                    settingItem.data3 = "Y";
                    iv_auto.setImageResource(R.drawable.push_on_svg);
                    iv_auto.setColorFilter(textColor);
                }

                sqliteProc.LedgerSettingUpdate(settingItem);
            }
        });

        // Offers days "1" to "31", so list position p maps to day p+1.
        ll_standard_value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    ArrayList<MultiItem> nameItemArr = new ArrayList<>();
                    for (int i = 0; i < 31; i++) {
                        MultiItem nameItem = new MultiItem();
                        nameItem.data1 = (i + 1) + "";
                        nameItemArr.add(nameItem);
                    }

                    // Builds the dialog from alert_list_view. The window background is made
                    // transparent so only the layout's own body background is visible.
                    AlertDialog.Builder aBuilder = new AlertDialog.Builder(LedgerSettingActivity.this, R.style.AppDialog);

                    LayoutInflater layoutInflater = getLayoutInflater();
                    final View contactView = layoutInflater.inflate(R.layout.alert_list_view, null);
                    aBuilder.setView(contactView);

                    final AlertDialog dialog = aBuilder.create();
                    // The window tweaks are wrapped in a try, so a failure there leaves a dialog
                    // with default window styling instead of aborting the picker.
                    try {
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
                    } catch (Exception e) {
                    }

                    final ListView lv_info = (ListView) contactView.findViewById(R.id.lv_info);
                    final TextView tv_title = (TextView) contactView.findViewById(R.id.tv_title);

                    final LinearLayout ll_body = (LinearLayout) contactView.findViewById(R.id.ll_body);
                    final LinearLayout ll_top = (LinearLayout) contactView.findViewById(R.id.ll_top);
                    final LinearLayout ll_bottom = (LinearLayout) contactView.findViewById(R.id.ll_bottom);
                    final LinearLayout ll_root = (LinearLayout) contactView.findViewById(R.id.ll_root);

                    // Recolors the body's background by casting it to GradientDrawable. If the
                    // layout's drawable is of another type, the cast throws and the body keeps its
                    // default color.
                    try {
                        GradientDrawable bgShape = (GradientDrawable) ll_body.getBackground();
                        bgShape.setColor(bgColor);
                    } catch (Exception e) {
                    }

                    // Taps on ll_root, ll_top or ll_bottom close the dialog without saving
                    // anything.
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
                    // The empty listener makes ll_body clickable, so taps on it are consumed there
                    // and do not fall through to an enclosing view's dismiss handler.
                    ll_body.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });

                    // This tv_title is the dialog's own view and shadows the activity field; only
                    // the dialog title is changed here.
                    tv_title.setTextColor(textColor);
                    CommonUtil.setFontTypeBold(LedgerSettingActivity.this, tv_title, 17);
                    tv_title.setText(getResources().getString(R.string.ledger_standard_day));

                    lv_info.setAdapter(new AlertListAdapter(LedgerSettingActivity.this, nameItemArr, mHandler));

                    lv_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // For example, tapping position 14 puts "15" in both the label and
                            // data5, then saves the row.
                            tv_standard_value.setText(CommonUtil.nvl(nameItemArr.get(position).data1));
                            settingItem.data5 = CommonUtil.nvl(nameItemArr.get(position).data1);
                            sqliteProc.LedgerSettingUpdate(settingItem);
                            // Raises both reload flags on the application object obtained in
                            // onCreate, after a null check on it.
                            if (m_app != null) {
                                m_app.mainReload = true;
                                m_app.isMainActReplaceUpdate = true;
                            }

                            // Widgets are told to refresh before the dialog closes, because the
                            // standard day was already saved above.
                            widgetUpdate();
                            dialog.dismiss();
                        }
                    });

                    // Any exception while building or showing the dialog is swallowed, so a
                    // failure leaves the screen unchanged and shows no dialog.
                    dialog.show();
                } catch (Exception e) {
                }
            }
        });

        // Same dialog as the standard-day picker, but the choice goes to UserManager and
        // SharedPreferences instead of the settings row.
        ll_decimal_value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    ArrayList<MultiItem> nameItemArr = new ArrayList<>();

                    // Five choices, "1" to "5"; position 0 means 1 decimal place and position 4
                    // means 5.
                    for (int i = 0; i < 5; i++) {
                        MultiItem nameItem = new MultiItem();
                        nameItem.data1 = (i + 1) + "";
                        nameItemArr.add(nameItem);
                    }

                    AlertDialog.Builder aBuilder = new AlertDialog.Builder(LedgerSettingActivity.this, R.style.AppDialog);

                    LayoutInflater layoutInflater = getLayoutInflater();
                    final View contactView = layoutInflater.inflate(R.layout.alert_list_view, null);
                    aBuilder.setView(contactView);

                    final AlertDialog dialog = aBuilder.create();
                    try {
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
                    } catch (Exception e) {
                    }

                    final ListView lv_info = (ListView) contactView.findViewById(R.id.lv_info);
                    final TextView tv_title = (TextView) contactView.findViewById(R.id.tv_title);

                    final LinearLayout ll_body = (LinearLayout) contactView.findViewById(R.id.ll_body);
                    final LinearLayout ll_top = (LinearLayout) contactView.findViewById(R.id.ll_top);
                    final LinearLayout ll_bottom = (LinearLayout) contactView.findViewById(R.id.ll_bottom);
                    final LinearLayout ll_root = (LinearLayout) contactView.findViewById(R.id.ll_root);

                    try {
                        GradientDrawable bgShape = (GradientDrawable) ll_body.getBackground();
                        bgShape.setColor(bgColor);
                    } catch (Exception e) {
                    }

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

                    tv_title.setTextColor(textColor);
                    CommonUtil.setFontTypeBold(LedgerSettingActivity.this, tv_title, 17);
                    tv_title.setText(getResources().getString(R.string.decimal_setting));

                    lv_info.setAdapter(new AlertListAdapter(LedgerSettingActivity.this, nameItemArr, mHandler));

                    lv_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // For example, position 2 gives 3. The value is stored in the
                            // singleton for immediate use and in the "adCountInfo" preferences
                            // under "decimalLimit". commit writes synchronously before the dialog
                            // closes, and settingItem is not touched.
                            int selectInt = position + 1;
                            UserManager.getInstance().decimalLimit = selectInt;
                            SharedPreferences.Editor adCountInfoEdit = getSharedPreferences("adCountInfo", Activity.MODE_PRIVATE).edit();
                            adCountInfoEdit.putInt("decimalLimit", selectInt);
                            adCountInfoEdit.commit();

                            // The label shows the same string as the chosen list entry, which
                            // equals selectInt.
                            tv_decimal_value.setText(CommonUtil.nvl(nameItemArr.get(position).data1));
                            if (m_app != null) {
                                m_app.mainReload = true;
                                m_app.isMainActReplaceUpdate = true;
                            }

                            widgetUpdate();
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * For each month from 2015 through the current year, logs a period from the 25th of the
     * previous month to the 24th of that month, together with CommonUtil.getNextDate of the end
     * date. It only writes to Log and returns nothing.
     */
    private void logMonthPeriods() {
        final Calendar lastCalendar = CommonUtil.getDateCal(CommonUtil.currentDate());
        final int lastYear = lastCalendar.get(Calendar.YEAR);
        final String month = lastCalendar.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat((lastCalendar.get(Calendar.MONTH) + 1));
        String curTatal = CommonUtil.currentDate();
        // Later years start at January 1. For 2015, the start is built by applying
        // CommonUtil.getPrevMonth to the year with month 6 and then appending day 01.
        for (int i = 2015; i <= lastYear; i++) {
            try {
                // A new formatter is made each year; a parse or other failure skips only that year
                // through the catch.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String date1 = i + "-01-01";

                if (i == 2015) {
                    date1 = i + "-" + CommonUtil.dateNotiFormat(6);
                    date1 = CommonUtil.getPrevMonth(date1) + "-01";
                }

                String date2 = i + "-12-01";
                Date beginDate = formatter.parse(date1);
                Date endDate = formatter.parse(date2);

                // 시작일, 종료일 cal에 셋팅
                Calendar cal = Calendar.getInstance();
                Calendar cal2 = Calendar.getInstance();
                cal.setTime(beginDate);
                cal2.setTime(endDate);

                // 날짜가 끝날때 까지 반복 (1년)
                while (cal.compareTo(cal2) != 1) {
                    // In the current year the loop stops at the first month whose 25th
                    // CommonUtil.dateCompare reports as 0 against today's date, so later months
                    // are not logged.
                    if (i == lastYear) {
                        String totalCompareDate = cal.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(cal.get(Calendar.MONTH) + 1) + "-" + CommonUtil.dateNotiFormat(25);
                        if (CommonUtil.dateCompare(totalCompareDate, curTatal) == 0) {
                            break;
                        }
                    }

                    // For January the period starts on December 25 of the previous year. Otherwise
                    // the 0-based Calendar.MONTH equals the previous month's 1-based number: for
                    // March, MONTH is 2, so the start uses month 2 and the end is the 24th of
                    // month 3.
                    String startDate = cal.get(Calendar.MONTH) + 1 == 1 ? (cal.get(Calendar.YEAR) - 1) + "-12-" + CommonUtil.dateNotiFormat(25) : cal.get(Calendar.YEAR) + "-" + (CommonUtil.dateNotiFormat(cal.get(Calendar.MONTH)) + "-" + CommonUtil.dateNotiFormat(25));
                    String endDate2 = cal.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(cal.get(Calendar.MONTH) + 1) + "-" + CommonUtil.dateNotiFormat(24);

                    Log.d("myLog", "날짜 ==> 시작:" + (startDate) + " ,종료:" + (endDate2) + ", 적용:" + CommonUtil.getNextDate(endDate2));
                    cal.add(Calendar.MONTH, 1);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Sends an explicit ACTION_APPWIDGET_UPDATE broadcast to WidgetLedgerProvider carrying the IDs
     * of all its placed widgets; with none placed, the ID array is empty. Exceptions are
     * swallowed, so a failure never reaches the picker handlers that call this method.
     */
    private void widgetUpdate() {
        try {
            Intent intent = new Intent(LedgerSettingActivity.this, WidgetLedgerProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplication());
            final ComponentName component = new ComponentName(getApplication(), WidgetLedgerProvider.class);
            final int[] widgetIds = appWidgetManager.getAppWidgetIds(component);


            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);

            sendBroadcast(intent);
        } catch (Exception e) {
        }
    }
}
