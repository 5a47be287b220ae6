/*
 * Shows an editable list of settings for one custom main-screen item, which arrives as a
 * CustomItemItem in the launching intent and is kept in customItem. getSettingItem builds one row
 * per setting from the item's type, row count and stored options, and the adapter reports taps
 * back through mHandler. customItemSetting or colorSetting then routes each tap to a switch
 * toggle, a picker dialog, a child activity or a hand-back to the caller. Every accepted change
 * goes through updateCustomItem, which writes customItem to SQLite, rebuilds the rows and sends a
 * local broadcast so the main screen refreshes. setFontStyle must run before getSettingItem
 * because row icon names depend on iconType.
 */
package kr.co.cysaria.schmemo.custommainactivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.activity.BaseActivity;
import kr.co.cysaria.schmemo.activity.ColorSelectActivity;
import kr.co.cysaria.schmemo.activity.PaymentActivity;
import kr.co.cysaria.schmemo.adapter.AlertListAdapter;
import kr.co.cysaria.schmemo.model.CustomItemItem;
import kr.co.cysaria.schmemo.model.CustomItemSubItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectDeleteYnDialog;
import kr.co.cysaria.schmemo.util.SelectOptionDialog;
import kr.co.cysaria.schmemo.util.TimeTablePickerDialog;
import kr.co.cysaria.schmemo.util.TimeTablePickerListener;
import kr.co.cysaria.schmemo.util.UserManager;

public class CustomItemSettingActivity extends BaseActivity {
    private LinearLayout ll_root, ll_title;
    private TextView tv_title;
    private ImageView iv_back;
    private RelativeLayout rl_back;
    private ListView lv_info;
    /**
     * Rows shown in lv_info. data1 is the row tag that drives dispatch, data2 the label, and data3
     * an icon name picked by iconType. data4 holds the current value shown, data5 the action kind
     * (SWITCH, VALUE, UPDATE and so on), and data6 is "P" when the row is locked behind payment.
     * The index of a row in this list is what arrives as msg.arg1 in mHandler.
     */
    private ArrayList<MultiItem> mainItemTypeArr = new ArrayList<>();
    private CustomItemSettingAdapter adapter;
    private SchMemoApplication m_app;
    private SQLiteProc sqliteProc;
    /**
     * Re-read in onResume. The "P" flags already stored in the rows change only the next time
     * getSettingItem runs, which happens after any saved change.
     */
    private boolean isPayment = false;
    /**
     * alertDialogColor, textColor and bgColor stay TRANSPARENT until setFontStyle copies the theme
     * values from UserManager; the dialogs below reuse textColor and bgColor.
     */
    private int alertDialogColor = Color.TRANSPARENT;
    private int textColor = Color.TRANSPARENT;
    private int bgColor = Color.TRANSPARENT;
    /**
     * 0 selects the base icon names in getSettingItem; any other value selects the suffixed
     * variants such as "heigh_fix_t1" or "title_w".
     */
    private int iconType = 0;
    /**
     * Replaced in onCreate by the intent extra, which may be null; getSettingItem closes the
     * screen in that case. After that it is changed in place and saved by updateCustomItem.
     */
    private CustomItemItem customItem = new CustomItemItem();
    private ActivityResultLauncher<Intent> launcher_ColorSelect;
    private ActivityResultLauncher<Intent> launcher_CustomOptionEdit;
    private ActivityResultLauncher<Intent> launcher_CustomIcon;

    /**
     * Copied from the launching intent. itemCount decides whether move rows appear and which D-day
     * row is offered, and groupIdx selects the item list searched during deletion.
     */
    private int itemCount = 0;
    private int groupIdx = 0;
    private int itemIdx = 0;
    private int itemPosition = 0;
    private int contentPos = 0;
    private int contentCount = 0;
    private boolean isSmallItem = false;

    /**
     * Theme line color as "#RRGGBB" with alpha removed, built in setFontStyle; used as the border
     * color when no earlier border color is known.
     */
    private String defaultLineColor = "";
    /**
     * Last border color seen in a "#RRGGBB" lineOption. It survives a border removal (lineOption
     * ""), so re-enabling the border can restore the same color.
     */
    private String lastLineOption = "";

    /**
     * Set by colorSetting before the color picker opens and read in its result callback, so the
     * returned color is applied only for the row that asked for it.
     */
    private String colorType = "";
    private String colorValue = "";

    /**
     * Ledger list cache, filled in getSettingItem for the two ledger item types and loaded on
     * demand by the ledger option dialogs when it is still empty.
     */
    private ArrayList<MultiItem> ledgerItemArr = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView adds content; any
        // exception is swallowed so the screen still builds.
        try {
            //타이틀바 제거
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {}
        setContentView(R.layout.activity_custom_item_setting);
        m_app = (SchMemoApplication) getApplication();
        Intent intent = getIntent();
        groupIdx = intent.getIntExtra("groupIdx", 0);
        itemCount = intent.getIntExtra("itemCount",0);
        itemIdx = intent.getIntExtra("itemIdx",0);
        // May be null when the extra is missing; nothing here checks it until getSettingItem,
        // which finishes the activity.
        customItem = (CustomItemItem)intent.getSerializableExtra("customItem");
        contentPos = intent.getIntExtra("contentPos", 0);
        contentCount = intent.getIntExtra("contentCount", 0);
        isSmallItem = intent.getBooleanExtra("isSmallItem", false);

        lv_info = findViewById(R.id.lv_info);
        rl_back = findViewById(R.id.rl_back);
        tv_title = findViewById(R.id.tv_title);
        ll_root = findViewById(R.id.ll_root);
        iv_back = findViewById(R.id.iv_back);
        ll_title = findViewById(R.id.ll_title);

        InsetUtil.applySystemBarsPadding(ll_root);

        // Must be known before getSettingItem, since getPremiumFlag reads it while building rows.
        isPayment = CommonUtil.paymentCheck(this);
        sqliteProc = new SQLiteProc(this);

        // The adapter shares mainItemTypeArr and posts row taps to mHandler, which is how the
        // handler learns which row was touched.
        adapter = new CustomItemSettingAdapter(this, mainItemTypeArr, mHandler);
        lv_info.setAdapter(adapter);

        // setFontStyle comes first because it sets iconType and the colors that getSettingItem and
        // the dialogs use. setResultLauncher registers the launchers while still in onCreate,
        // before any row can be tapped.
        setFontStyle();
        getSettingItem();
        setOnClickEvent();
        setResultLauncher();
    }

    /**
     * Runs on the main looper, so its list reads and UI updates happen on the UI thread. msg.arg1
     * is a row index into mainItemTypeArr. The size check drops taps whose index no longer fits,
     * for example after a rebuild produced fewer rows.
     */
    private Handler mHandler= new Handler(Looper.getMainLooper()) {

        // 핸들러 메시지 수신
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1000: {
                    // what 1000 is the normal row tap. data4 (the shown value) is passed on as
                    // itemTitle, so switch rows deliver "Y" or "N" and value rows deliver their
                    // current label or value.
                    int type = msg.arg1;

                    if (mainItemTypeArr.size() > type) {
                        String itemTag = mainItemTypeArr.get(type).data1;
                        String itemTitle = mainItemTypeArr.get(type).data4;
                        String actionMsg = mainItemTypeArr.get(type).data5;
                        String premiumFlag = mainItemTypeArr.get(type).data6;

                        customItemSetting(itemTag, actionMsg, itemTitle, premiumFlag);
                    }
                }
                break;
                case 2000: {
                    // what 2000 opens the color picker; it passes only the tag and shown value and
                    // skips the premium check done in customItemSetting.
                    int type = msg.arg1;

                    if (mainItemTypeArr.size() > type) {
                        String itemTag = mainItemTypeArr.get(type).data1;
                        String itemTitle = mainItemTypeArr.get(type).data4;

                        colorSetting(itemTag, itemTitle);
                    }
                }
                break;
            }
        }
    };

    /**
     * Reads the theme from UserManager: most values are static fields, while iconType comes from
     * the instance. It then paints the status bar, root, title bar and back icon, and derives
     * defaultLineColor.
     */
    private void setFontStyle(){
        CommonUtil.setFontTypeBold(this, tv_title, 16);

        UserManager userManager = UserManager.getInstance();
        int mode = UserManager.isDarkMode;

        UserManager um = UserManager.getInstance();
        iconType = um.iconType;

        UserManager userManager21 = UserManager.getInstance();
        bgColor = UserManager.bgColor;

        UserManager userManager22 = UserManager.getInstance();
        textColor = UserManager.textColor;

        UserManager userManager25= UserManager.getInstance();
        int pointTextColor = UserManager.pointTextColor;

        UserManager userManager26 = UserManager.getInstance();
        int pointBgColor = UserManager.pointBgColor;

        UserManager userManager12= UserManager.getInstance();
        int disableTextColor = UserManager.disableTextColor;

        UserManager userManager13 = UserManager.getInstance();
        int sat = UserManager.satTextColor;

        UserManager userManager14 = UserManager.getInstance();
        int sun = UserManager.sunTextColor;

        UserManager userManager18= UserManager.getInstance();
        alertDialogColor = UserManager.alertDialogColor;

        UserManager userManager15 = UserManager.getInstance();
        int lineColor = UserManager.lineColor;

        UserManager userManager28 = UserManager.getInstance();
        int focusTextColor = UserManager.focusTextColor;

        UserManager userManager29 = UserManager.getInstance();
        int statusBarTextColor = UserManager.statusTextColor;

        UserManager userManger31 = UserManager.getInstance();;
        int customColor1 = UserManager.color1;

        UserManager userManger32 = UserManager.getInstance();;
        int customColor2 = UserManager.color2;

        UserManager userManger33 = UserManager.getInstance();;
        int customColor3 = UserManager.color3;

        UserManager userManger34 = UserManager.getInstance();;
        int customColor4= UserManager.color4;

        UserManager userManger35 = UserManager.getInstance();;
        int customColor5 = UserManager.color5;

        UserManager userManger36 = UserManager.getInstance();;
        int customColor6 = UserManager.color6;

        UserManager userManger37 = UserManager.getInstance();;
        int customColor7 = UserManager.color7;

        UserManager userManger38 = UserManager.getInstance();;
        int customColor8 = UserManager.color8;

        UserManager userManger39 = UserManager.getInstance();;
        int customColor9 = UserManager.color9;

        UserManager userManger40 = UserManager.getInstance();;
        int customColor10 = UserManager.color10;

        UserManager userManger41 = UserManager.getInstance();;
        int customColor11 = UserManager.color11;

        UserManager userManger42 = UserManager.getInstance();
        int customColor12 = UserManager.color12;

        UserManager userManger43 = UserManager.getInstance();
        int customColor13 = UserManager.color13;

        UserManager userManger44 = UserManager.getInstance();
        int customColor14 = UserManager.color14;

        UserManager userManger45 = UserManager.getInstance();
        int customColor15 = UserManager.color15;

        UserManager userManger46 = UserManager.getInstance();
        int customColor16 = UserManager.color16;

        UserManager userManger47 = UserManager.getInstance();
        int customColor17 = UserManager.color17;

        UserManager userManger48= UserManager.getInstance();
        int customColor18 = UserManager.color18;

        UserManager userManger49= UserManager.getInstance();
        int customColor19 = UserManager.color19;

        UserManager userManger50 = UserManager.getInstance();
        int customColor20 = UserManager.color20;

        // Status-bar styling sits in a try so that a failure here does not stop the remaining view
        // coloring below.
        try {
            //상태바 컬러 설정
            Window window = getWindow();



            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The status bar takes the same bgColor as the root layout, so the bar and the content
            // read as one surface.
            window.setStatusBarColor(bgColor
            );


            // Icon contrast is changed only from API 23 on. API 30 and later use
            // WindowInsetsController, while 23 to 29 use the deprecated system UI visibility
            // flags, so both paths follow the same statusTextColor rule.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowInsetsController windowInsetsController = getWindow().getDecorView().getWindowInsetsController();

                    if (statusBarTextColor == 0) {
                        // A statusTextColor of 0 asks for dark status-bar icons; any other value
                        // clears that appearance.
                        windowInsetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    } else {
                        windowInsetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }

                } else {

                    // Same rule as the newer branch: 0 sets the light-status-bar flag (dark
                    // icons), any other value sets visibility to 0, which clears every system UI
                    // flag and not only that one.
                    if (statusBarTextColor == 0) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }

        } catch (Exception e) {
            //상태바 컬러 설정 예외처리
        }

        ll_root.setBackgroundColor(bgColor);
        // The title strip uses custom color 2 and the back arrow is tinted with custom color 9,
        // separate from the root's bgColor.
        ll_title.setBackgroundColor(customColor2);
        tv_title.setTextColor(textColor);
        CommonUtil.setFontTypeBold(this, tv_title, 16);

        iv_back.setColorFilter(customColor9);

        try{
            // Masking with 0xFFFFFF drops the alpha byte and %06X pads to six hex digits. For
            // example 0xFF336699 becomes "#336699", which is seven characters and so passes the
            // same "#"-and-length-7 test used for lastLineOption.
            defaultLineColor = String.format("#%06X", (0xFFFFFF & lineColor));
        }catch(Exception e){

        }
    }

    protected void onResume() {
        super.onResume();

        // Picks up a purchase made in PaymentActivity, which premiumMsg can open. Rows keep their
        // old "P" flags until the list is rebuilt.
        isPayment = CommonUtil.paymentCheck(this);
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setOnClickEvent(){

        // The back area just closes the screen and sets no result, so the caller gets
        // RESULT_CANCELED.
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Makes the root clickable with an empty handler, so taps on blank space do nothing.
        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    /**
     * Rebuilds every row from customItem in a fixed order: type-specific rows, then move rows,
     * title and icon rows, sub-setting rows, and finally the border and delete rows, which are
     * always added last. A null item ends the activity without a transition animation before any
     * row is built.
     */
    private void getSettingItem(){
        if(customItem == null){
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        String type = CommonUtil.nvl(customItem.type);
        int viewType = customItem.viewType;
        int viewHeight = customItem.viewHeight;
        String typeOption = CommonUtil.nvl(customItem.typeOption);
        String todayPin = CommonUtil.nvl(customItem.todayPin);
        int orderNum = customItem.orderNum;
        String itemTitle = CommonUtil.nvl(customItem.itemTitle);
        String itemTitleIcon = CommonUtil.nvl(customItem.itemTitleIcon);
        String lineOption = CommonUtil.nvl(customItem.lineOption);
        String filterOption = CommonUtil.nvl(customItem.filterOption);

        // Only a value shaped like "#A1B2C3" (contains "#" and is seven characters long) updates
        // the remembered color. An empty lineOption, meaning no border, leaves the earlier color
        // in place for the next re-enable.
        if(CommonUtil.nvl(lineOption).contains("#")&&CommonUtil.nvl(lineOption).length()==7) {
            lastLineOption = CommonUtil.nvl(lineOption);
        }

        // The list is cleared first because this method runs again after every saved change;
        // without the clear, rows would pile up on each update.
        mainItemTypeArr.clear();

        MultiItem item = new MultiItem();

        // All four calendar and event-list types get the fixed-height switch. viewType 0 shows as
        // "Y" (on), and customItemSetting flips it: a tap on "Y" stores viewType 1.
        if((type.equals("CALENDAR")||type.equals("WEEK_CALENDAR")||type.equals("TWO_WEEK_CALENDAR")||type.equals("EVENT_LIST"))){
            item = new MultiItem();

            item.data1 = "VIEW_HEIGHT_TYPE";
            item.data2 = getResources().getString(R.string.custom_item_static_type);
            if(iconType == 0){
                item.data3 = "heigh_fix";
            }else{
                item.data3 = "heigh_fix_t1";
            }
            if(viewType==0){
                item.data4 = "Y";
            }else{
                item.data4 = "N";
            }
            item.data5 = "SWITCH";
            item.data6 = getPremiumFlag(false);

            mainItemTypeArr.add(item);

            // A numeric row appears only while the height is fixed. EVENT_LIST gets HEIGHT, which
            // is edited as free text, and the calendar types get EVENT_COUNT, picked from 1 to 10.
            // Both show viewHeight, so that field means a height or a count depending on the type.
            if(viewType==0){

                if((type.equals("EVENT_LIST"))){
                    item = new MultiItem();

                    item.data1 = "HEIGHT";
                    item.data2 = getResources().getString(R.string.custom_item_view_height);
                    if(iconType == 0){
                        item.data3 = "heigh_expand";
                    }else{
                        item.data3 = "heigh_expand_w";
                    }
                    item.data4 = viewHeight+"";
                    item.data5 = "VALUE";
                    item.data6 = getPremiumFlag(true);

                    mainItemTypeArr.add(item);
                }else{
                    item = new MultiItem();

                    item.data1 = "EVENT_COUNT";
                    item.data2 = getResources().getString(R.string.custom_item_view_event_count);
                    if(iconType == 0){
                        item.data3 = "event_no";
                    }else{
                        item.data3 = "event_no_t";
                    }

                    item.data4 = viewHeight+"";
                    item.data5 = "VALUE";
                    item.data6 = getPremiumFlag(true);

                    mainItemTypeArr.add(item);
                }

            }
        }

        // The label follows typeOption: "Y" gives option 1, "ADD" gives option 3, and anything
        // else, including "" and "N", gives option 2. These are the three values
        // setCalendarViewOption writes.
        if((type.equals("CALENDAR")||type.equals("WEEK_CALENDAR")||type.equals("TWO_WEEK_CALENDAR"))){
            item = new MultiItem();

            item.data1 = "CALENDAR_ACTION";
            item.data2 = getResources().getString(R.string.custom_item_calendar_action);

            if(iconType == 0){
                item.data3 = "change_content";
            }else{
                item.data3 = "change_content_t1";
            }

            if(typeOption.equals("Y")){
                item.data4 = getResources().getString(R.string.custom_cal_touch_option1);
            }else if(typeOption.equals("ADD")){
                item.data4 = getResources().getString(R.string.custom_cal_touch_option3);
            }else{
                item.data4 = getResources().getString(R.string.custom_cal_touch_option2);
            }

            item.data5 = "VALUE";
            item.data6 = getPremiumFlag(false);

            mainItemTypeArr.add(item);
        }

        // The switch is on only when typeOption is exactly "WEEK_CALENDAR_USE"; turning it off
        // writes "" to typeOption. This row needs payment.
        if((type.equals("EVENT_LIST"))){
            item = new MultiItem();

            item.data1 = "EVENT_WEEK_CAL";
            item.data2 = getResources().getString(R.string.custom_item_event_list_weekcal);

            if(iconType == 0){
                item.data3 = "week_date";
            }else{
                item.data3 = "week_date_t1";
            }

            if(typeOption.equals("WEEK_CALENDAR_USE")){
                item.data4 = "Y";
            }else{
                item.data4 = "N";
            }

            item.data5 = "SWITCH";
            item.data6 = getPremiumFlag(true);

            mainItemTypeArr.add(item);
        }

        if((type.equals("EVENT_NOT_COMP_TITLE_LIST"))){
            item = new MultiItem();

            item.data1 = "EVENT_NOT_COMP_DAY_NUM";
            item.data2 = getResources().getString(R.string.custom_item_event_not_comp_day_num);
            if(iconType == 0){
                item.data3 = "main_not_comp";
            }else{
                item.data3 = "main_not_comp_t1";
            }

            // viewHeight 3 shows the second label, 7 the third, and any other value, including the
            // 1 that button 1 stores, shows the first. These match the values setEventNotCompCount
            // writes.
            if(viewHeight == 3){
                item.data4 = getResources().getString(R.string.custom_item_event_not_comp_day_num_btn2);
            }else if(viewHeight == 7){
                item.data4 = getResources().getString(R.string.custom_item_event_not_comp_day_num_btn3);
            }else{
                item.data4 = getResources().getString(R.string.custom_item_event_not_comp_day_num_btn1);
            }

            item.data5 = "VALUE";
            item.data6 = getPremiumFlag(false);

            mainItemTypeArr.add(item);
        }

        if(type.equals("LEDGER_CALENDAR")){

            // Loaded here so the filter id can be turned into a ledger name;
            // setLedgerCalendarOption reuses this list.
            ledgerItemArr = sqliteProc.getLedgerList("", false);

            item = new MultiItem();

            item.data1 = "LEDGER_CALENDAR_TYPE";
            item.data2 = getResources().getString(R.string.custom_item_ledger_type);
            if(iconType == 0){
                item.data3 = "main_ledger_type";
            }else {
                item.data3 = "main_ledger_type_t1";
            }

            // filterOption is stored as a decimal string. "" and "0" mean the overall total, and
            // the codes -100 and -200 select the two aggregate options offered by
            // setLedgerCalendarOption. Any other value is matched against each ledger's idx, so
            // "12" shows the data3 name of ledger 12. If nothing matches, data4 stays unset.
            if(filterOption.equals("")){
                item.data4 = getResources().getString(R.string.ledger_cal_total);
            }else if(filterOption.equals("0")){
                item.data4 = getResources().getString(R.string.ledger_cal_total);
            }else if(filterOption.equals("-100")){
                item.data4 = getResources().getString(R.string.ledger_cal_ledger_total);
            }else if(filterOption.equals("-200")){
                item.data4 = getResources().getString(R.string.ledger_cal_item_total);
            }else{
                for(int i=0;i<ledgerItemArr.size();i++){
                    if(Integer.toString(ledgerItemArr.get(i).idx).equals(filterOption)){
                        item.data4 = CommonUtil.nvl(ledgerItemArr.get(i).data3);
                        break;
                    }
                }
            }

            item.data5 = "VALUE";
            item.data6 = getPremiumFlag(false);

            mainItemTypeArr.add(item);
        }

        if(type.equals("LEDGER_LIST")){

            ledgerItemArr = sqliteProc.getLedgerList("", false);

            item = new MultiItem();

            item.data1 = "LEDGER_LIST_TYPE";
            item.data2 = getResources().getString(R.string.custom_item_ledger_type);
            if(iconType == 0){
                item.data3 = "main_ledger_type";
            }else {
                item.data3 = "main_ledger_type_t1";
            }

            // Same lookup as the calendar filter, but with only "" or "0" for "all" and no
            // aggregate codes, matching the options in setLedgerListOption.
            if(filterOption.equals("")){
                item.data4 = getResources().getString(R.string.custom_ledger_all);
            }else if(filterOption.equals("0")){
                item.data4 = getResources().getString(R.string.custom_ledger_all);
            }else{
                for(int i=0;i<ledgerItemArr.size();i++){
                    if(Integer.toString(ledgerItemArr.get(i).idx).equals(filterOption)){
                        item.data4 = CommonUtil.nvl(ledgerItemArr.get(i).data3);
                        break;
                    }
                }
            }

            item.data5 = "VALUE";
            item.data6 = getPremiumFlag(false);

            mainItemTypeArr.add(item);
        }

        // Only for a content holding two items side by side. The item in slot 1 is offered a move
        // right and any other slot a move left, and the "UPDATE" kind routes the tap to
        // customTwoPositionUpdate.
        if(itemCount==2){
            if(orderNum==1){
                item = new MultiItem();

                item.data1 = "RIGHT_MOVE";
                item.data2 = getResources().getString(R.string.custom_item_right_move);
                if(iconType == 0){
                    item.data3 = "move_right";
                }else{
                    item.data3 = "move_right_t1";
                }
                item.data4 = "";
                item.data5 = "UPDATE";
                item.data6 = getPremiumFlag(false);

                mainItemTypeArr.add(item);
            }else{
                item = new MultiItem();

                item.data1 = "LEFT_MOVE";
                item.data2 = getResources().getString(R.string.custom_item_left_move);
                if(iconType == 0){
                    item.data3 = "move_left";
                }else{
                    item.data3 = "move_left_t1";
                }

                item.data4 = "";
                item.data5 = "UPDATE";
                item.data6 = getPremiumFlag(false);

                mainItemTypeArr.add(item);
            }
        }

        // TAG and PHOTO items get no title or icon rows. DDAY gets them only when it is the single
        // item (itemCount 1), and every other type always gets both. Both rows need payment.
        if(!(type.equals("TAG")||type.equals("PHOTO"))){
            if(type.equals("DDAY")){
                if(itemCount==1){
                    item = new MultiItem();

                    item.data1 = "TITLE_UPDATE";
                    item.data2 = getResources().getString(R.string.custom_item_title_update);
                    if(iconType == 0){
                        item.data3 = "title";
                    }else{
                        item.data3 = "title_w";
                    }

                    item.data4 = itemTitle;
                    item.data5 = "TITLE_UPDATE";
                    item.data6 = getPremiumFlag(true);

                    mainItemTypeArr.add(item);

                    item = new MultiItem();

                    item.data1 = "ICON_UPDATE";
                    item.data2 = getResources().getString(R.string.custom_item_icon_update);
                    if(iconType == 0){
                        item.data3 = "icon";
                    }else{
                        item.data3 = "icon_w";
                    }
                    item.data4 = itemTitleIcon;
                    item.data5 = "ICON_UPDATE";
                    item.data6 = getPremiumFlag(true);

                    mainItemTypeArr.add(item);
                }
            }else{
                item = new MultiItem();

                item.data1 = "TITLE_UPDATE";
                item.data2 = getResources().getString(R.string.custom_item_title_update);
                if(iconType == 0){
                    item.data3 = "title";
                }else{
                    item.data3 = "title_w";
                }

                item.data4 = itemTitle;
                item.data5 = "TITLE_UPDATE";
                item.data6 = getPremiumFlag(true);

                mainItemTypeArr.add(item);

                item = new MultiItem();

                item.data1 = "ICON_UPDATE";
                item.data2 = getResources().getString(R.string.custom_item_icon_update);
                if(iconType == 0){
                    item.data3 = "icon";
                }else{
                    item.data3 = "icon_w";
                }
                item.data4 = itemTitleIcon;
                item.data5 = "ICON_UPDATE";
                item.data6 = getPremiumFlag(true);

                mainItemTypeArr.add(item);
            }
        }

        // The action kind is left empty because customItemSetting routes MEMO_SETTING by its tag
        // before it looks at data5.
        if(type.equals("MEMO")){
            item = new MultiItem();
            item.data1 = "MEMO_SETTING";
            item.data2 = getResources().getString(R.string.custom_item_memo_setting);
            if(iconType == 0){
                item.data3 = "memo_set";
            }else{
                item.data3 = "memo_set_w";
            }
            item.data4 = "";
            item.data5 = "";
            item.data6 = getPremiumFlag(false);

            mainItemTypeArr.add(item);
        }

        if(type.equals("DDAY")){

            // A two-item D-day content uses the DDAY_ONE_SETTING tag and otherwise DDAY_SETTING.
            // Both go to customItemSubSetting, which returns the tag to the caller.
            if(itemCount==2){
                item = new MultiItem();

                item.data1 = "DDAY_ONE_SETTING";
                item.data2 = getResources().getString(R.string.custom_item_dday_setting);
                if(iconType == 0){
                    item.data3 = "dday_set";
                }else{
                    item.data3 = "dday_set_t1";
                }
                item.data4 = "";
                item.data5 = "";
                item.data6 = getPremiumFlag(false);

                mainItemTypeArr.add(item);
            }else{
                item = new MultiItem();

                item.data1 = "DDAY_SETTING";
                item.data2 = getResources().getString(R.string.custom_item_dday_setting);
                if(iconType == 0){
                    item.data3 = "dday_set";
                }else{
                    item.data3 = "dday_set_t1";
                }
                item.data4 = "";
                item.data5 = "";
                item.data6 = getPremiumFlag(false);

                mainItemTypeArr.add(item);
            }
        }

        if(type.equals("LEDGER")){

            item = new MultiItem();

            item.data1 = "LEDGER_MONTH";
            item.data2 = getResources().getString(R.string.custom_item_ledger_month);
            if(iconType == 0){
                item.data3 = "month_total";
            }else{
                item.data3 = "month_total_t1";
            }

            // The switch is on only when typeOption is "MONTH". Its tap saves with a single-item
            // refresh rather than a full main-screen rebuild.
            if(typeOption.equals("MONTH")){
                item.data4 = "Y";
            }else{
                item.data4 = "N";
            }

            item.data5 = "SWITCH";
            item.data6 = getPremiumFlag(true);

            mainItemTypeArr.add(item);
        }

        // Photo settings are not edited here; the tag is handed back to the caller through
        // customItemSubSetting.
        if(type.equals("PHOTO")){
            item = new MultiItem();
            item.data1 = "PHOTO_SETTING";
            item.data2 = getResources().getString(R.string.custom_item_photo_setting);
            if(iconType == 0){
                item.data3 = "photo_set";
            }else{
                item.data3 = "photo_set_t1";
            }
            item.data4 = "";
            item.data5 = "";
            item.data6 = getPremiumFlag(false);

            mainItemTypeArr.add(item);
        }

        if((type.equals("EVENT_TIME_TABLE"))){
            item = new MultiItem();
            item.data1 = "EVENT_TIME_HEIGHT";
            item.data2 = getResources().getString(R.string.custom_item_time_table_height);
            if(iconType == 0){
                item.data3 = "time_table_height";
            }else{
                item.data3 = "time_table_height_t1";
            }

            // viewHeight 1 shows the first height label and any other value shows the second.
            // setTimeTableHeight writes 1 or 0 to match.
            if(viewHeight==1){
                item.data4 = getResources().getString(R.string.custom_item_time_table_height_btn1);
            }else{
                item.data4 = getResources().getString(R.string.custom_item_time_table_height_btn2);
            }

            item.data5 = "VALUE";
            item.data6 = getPremiumFlag(false);

            mainItemTypeArr.add(item);

            item = new MultiItem();
            item.data1 = "EVENT_TIME_RANGE";
            item.data2 = getResources().getString(R.string.custom_item_time_table_range);
            if(iconType == 0){
                item.data3 = "main_time_range";
            }else{
                item.data3 = "main_time_range_t1";
            }

            // The range row shows typeOption as written by timeRangeSetting, a "start,end" pair
            // such as "9,18".
            item.data4 = CommonUtil.nvl(typeOption);
            item.data5 = "TIME_RANGE";
            item.data6 = getPremiumFlag(false);

            mainItemTypeArr.add(item);
        }

        item = new MultiItem();

        item.data1 = "BORDER_SETTING";
        item.data2 = getResources().getString(R.string.custom_item_border_action);
        if(iconType == 0){
            item.data3 = "main_item_border";
        }else{
            item.data3 = "main_item_border_t1";
        }
        // Shows the current lineOption, which is a "#RRGGBB" color or "" when the border is off.
        item.data4 = CommonUtil.nvl(lineOption);
        item.data5 = "BORDER_UPDATE";
        item.data6 = getPremiumFlag(false);

        mainItemTypeArr.add(item);

        item = new MultiItem();

        item.data1 = "DELETE";
        item.data2 = getResources().getString(R.string.custom_item_delete);
        if(iconType == 0){
            item.data3 = "delete_item";
        }else{
            item.data3 = "delete_item_t";
        }
        item.data4 = "";
        item.data5 = "";
        item.data6 = getPremiumFlag(false);

        mainItemTypeArr.add(item);

        // The adapter is handed the same list reference and then told to redraw, so the rows it
        // shows match the rebuilt list.
        adapter.setMainItemTypeArr(mainItemTypeArr);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns "P" only when the user has not paid and the row is a paid feature. For example
     * isPayment false with isNeedFlag true gives "P", and any call with isPayment true gives "".
     */
    private String getPremiumFlag(boolean isNeedFlag){
        String returnVal = "";

        if(!isPayment&&isNeedFlag) {
            returnVal = "P";
        }

        return returnVal;
    }

    /**
     * The premium check runs first, so a locked row never reaches its action. Tags that leave the
     * screen (delete and the sub-settings) are matched before the action kind. Switch rows receive
     * the shown "Y"/"N" in itemTitle and store the opposite state, and value rows open their
     * picker with the current label.
     */
    private void customItemSetting(String itemTag, String actionMsg, String itemTitle, String premiumFlag){

        if(CommonUtil.nvl(premiumFlag).equals("P")){
            premiumMsg();
            return;
        }

        if(CommonUtil.nvl(itemTag).equals("DELETE")){
            customItemDelete();
        }else if(CommonUtil.nvl(itemTag).equals("MEMO_SETTING")||CommonUtil.nvl(itemTag).equals("DDAY_ONE_SETTING")||CommonUtil.nvl(itemTag).equals("DDAY_SETTING")){
            customItemSubSetting(itemTag);
        }else if(CommonUtil.nvl(itemTag).equals("PHOTO_SETTING")){
            customItemSubSetting(itemTag);
        }else{
            if(CommonUtil.nvl(actionMsg).equals("SWITCH")){
                if(CommonUtil.nvl(itemTag).equals("VIEW_HEIGHT_TYPE")){
                    // "Y" means viewType is 0 now, so the tap switches to 1; the reverse also
                    // holds. The full-replace refresh is used because the row layout on the main
                    // screen changes.
                    if(CommonUtil.nvl(itemTitle).equals("Y")){
                        customItem.viewType = 1;
                    }else{
                        customItem.viewType = 0;
                    }

                    updateCustomItem(true);
                }else if(CommonUtil.nvl(itemTag).equals("EVENT_WEEK_CAL")){
                    // Turning the week calendar off clears typeOption, and turning it on writes
                    // the marker that getSettingItem tests for.
                    if(CommonUtil.nvl(itemTitle).equals("Y")){
                        customItem.typeOption = "";
                    }else{
                        customItem.typeOption = "WEEK_CALENDAR_USE";
                    }
                    updateCustomItem(true);
                }else if(CommonUtil.nvl(itemTag).equals("LEDGER_MONTH")){
                    if(CommonUtil.nvl(itemTitle).equals("Y")){
                        customItem.typeOption = "";
                    }else{
                        customItem.typeOption = "MONTH";
                    }
                    updateCustomItem(false);
                }
            }else if(CommonUtil.nvl(actionMsg).equals("VALUE")) {
                if(CommonUtil.nvl(itemTag).equals("HEIGHT")) {
                    setViewEdit(itemTag, itemTitle);
                }else if(CommonUtil.nvl(itemTag).equals("EVENT_COUNT")) {
                    setViewItemCount(itemTitle);
                }else if(CommonUtil.nvl(itemTag).equals("CALENDAR_ACTION")) {
                    setCalendarViewOption(itemTitle);
                }else if(CommonUtil.nvl(itemTag).equals("LEDGER_CALENDAR_TYPE")) {
                    setLedgerCalendarOption(itemTitle);
                }else if(CommonUtil.nvl(itemTag).equals("LEDGER_LIST_TYPE")) {
                    setLedgerListOption(itemTitle);
                }else if(CommonUtil.nvl(itemTag).equals("EVENT_NOT_COMP_DAY_NUM")) {
                    setEventNotCompCount(itemTitle);
                }else if(CommonUtil.nvl(itemTag).equals("EVENT_TIME_HEIGHT")) {
                    setTimeTableHeight(itemTitle);
                }
            }else if(CommonUtil.nvl(actionMsg).equals("UPDATE")) {
                // The new slot is set before customTwoPositionUpdate, which reads
                // customItem.orderNum to give the partner item the other slot.
                if(CommonUtil.nvl(itemTag).equals("RIGHT_MOVE")){
                    customItem.orderNum = 2;
                    customTwoPositionUpdate();
                }else if(CommonUtil.nvl(itemTag).equals("LEFT_MOVE")){
                    customItem.orderNum = 1;
                    customTwoPositionUpdate();
                }
            }else if(CommonUtil.nvl(actionMsg).equals("TITLE_UPDATE")) {
                // Title edits go through CustomOptionEditActivity with tag "TITLE_UPDATE", and
                // that tag comes back in the result so the callback knows which field to write.
                setViewEdit(itemTag, itemTitle);
            }else if(CommonUtil.nvl(actionMsg).equals("ICON_UPDATE")) {
                showCustonIconView(itemTitle);
            }else if(CommonUtil.nvl(actionMsg).equals("BORDER_UPDATE")) {
                setBorderOption(itemTitle);
            }else if(CommonUtil.nvl(actionMsg).equals("TIME_RANGE")) {
                timeRangeSetting(itemTitle);
            }
        }
    }

    /**
     * Deletion happens only on OK; cancel and dismiss leave everything unchanged.
     */
    private void customItemDelete(){
        SelectDeleteYnDialog dialog = SelectDeleteYnDialog.newInstance(1, "", getResources().getString(R.string.custom_item_delete_title_v2),
                getResources().getString(R.string.custom_item_delete_msg_v2),
                getResources().getString(R.string.ok),  getResources().getString(R.string.cancel));
        dialog.setListener(new SelectDeleteYnDialog.SelectDeleteYnDialogListener() {
            @Override
            public void onSelectOk() {
                deleteCustomItem();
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

    /**
     * Items in the group share content rows by contentIdx. The content row is deleted only when
     * this item is its sole user: with two items sharing it, the count is 2 and the content stays
     * for the other item.
     */
    private void deleteCustomItem(){
        ArrayList<CustomItemItem> customItemArr = sqliteProc.getCustomItem(groupIdx);

        int contentUseCount = 0;

        for(int j=0;j<customItemArr.size();j++){
            if(customItemArr.get(j).contentIdx == customItem.contentIdx){
                contentUseCount++;
            }
        }

        if(contentUseCount == 1){
            //해당 컨텐츠 삭제
            sqliteProc.deleteCustomContent(customItem.contentIdx);
        }

        sqliteProc.deleteCustomItem(customItem.idx);

        // For a photo item, each sub-row of this item holds a file path in typeOption, and that
        // file is removed. Values containing the marker tested below but no "." are skipped, so no
        // file removal is tried for them.
        if(CommonUtil.nvl(customItem.type).equals("PHOTO")){
            ArrayList<CustomItemSubItem> customItemSubArr = sqliteProc.getCustomItemSub(groupIdx);

            for(int j=0;j<customItemSubArr.size();j++){
                if (customItemSubArr.get(j).itemIdx == customItem.idx) {

                    if (CommonUtil.nvl(customItemSubArr.get(j).typeOption).contains("ste_7280_char") && !CommonUtil.nvl(customItemSubArr.get(j).typeOption).contains(".")) {
                        continue;
                    }

                    CommonUtil.fileDelete(CommonUtil.nvl(customItemSubArr.get(j).typeOption));
                }
            }
        }

        // Sub-rows are deleted only after the file loop, because the loop reads the paths from
        // them.
        if(sqliteProc.getCustomItemSubCount(customItem.idx)>0){
            sqliteProc.deleteCustomItemSub(customItem.idx);
        }

        // A full-replace broadcast lets the main screen drop the deleted item before this screen
        // closes.
        sendMainReplace(true);

        try {
            // Closing is delayed by 200 ms through the main-looper handler, after the broadcast
            // has been sent; a failure to post is ignored and the screen stays open.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    finish();
                }
            }, 200);

        } catch (Exception e) {
            //예외처리
        }
    }

    /**
     * Hands the chosen sub-setting back instead of opening it here. The result carries the tag,
     * the current customItem, isSmallItem and isRewardCallBack false, and the screen then closes
     * without animation.
     */
    private void customItemSubSetting(String itemTag){
        //해당 아이템의 세팅으로 이동
        Intent returnIntent = new Intent();

        returnIntent.putExtra("type", itemTag);
        returnIntent.putExtra("customItem", customItem);
        returnIntent.putExtra("isSmallItem", isSmallItem);
        returnIntent.putExtra("isRewardCallBack", false);

        setResult(RESULT_OK, returnIntent);
        finish();
        overridePendingTransition(0,0);
    }

    /**
     * Saves first, then rebuilds the rows so switch states and labels show the saved values. true
     * asks the main screen for a full rebuild, and false asks it to refresh only this item by its
     * idx.
     */
    private void updateCustomItem(boolean isMainReplace){
        sqliteProc.updateCustomItem(customItem);
        getSettingItem();
        //메인 화면의 아이템 리스트 교체를 위한 브로드 캐스트
        if(isMainReplace) {
            sendMainReplace(true);
        }else{
            sendMainReplace(false);
        }
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an editor already on top instead of stacking a second one.
     * The type goes out and comes back in the result, where the callback decides between a height
     * and a title.
     */
    private void setViewEdit(String type, String value){
        Intent intent = new Intent(this, CustomOptionEditActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("type", CommonUtil.nvl(type));
        intent.putExtra("value", CommonUtil.nvl(value));

        launcher_CustomOptionEdit.launch(intent);
        overridePendingTransition(R.anim.fade_in_fast, R.anim.fade_out_fast);
    }

    /**
     * The icon picker receives the current icon name; launcher_CustomIcon handles what it returns.
     */
    private void showCustonIconView(String iconName){
        Intent intent = new Intent(this, CustomIconActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("iconName", iconName);

        launcher_CustomIcon.launch(intent);
        overridePendingTransition(R.anim.fade_in_fast, R.anim.fade_out_fast);
    }

    /**
     * Three choice buttons write "Y", "N" or "ADD" to typeOption, the same values getSettingItem
     * turns back into labels, and the fourth button only closes the dialog.
     */
    private void setCalendarViewOption(String value){
        LayoutInflater inflater = (LayoutInflater)getSystemService( LAYOUT_INFLATER_SERVICE );

        View ad = inflater.inflate(R.layout.select_dialog, (ViewGroup)findViewById(R.id.popup_root));
        TextView tv_title = ad.findViewById(R.id.tv_title);
        TextView tv_btn1 = ad.findViewById(R.id.tv_btn1);
        TextView tv_btn2 = ad.findViewById(R.id.tv_btn2);
        TextView tv_btn3 = ad.findViewById(R.id.tv_btn3);
        TextView tv_btn4 = ad.findViewById(R.id.tv_btn4);
        LinearLayout ll_body = ad.findViewById(R.id.ll_body);

        CommonUtil.setFontTypeBold(this, tv_title,17);
        CommonUtil.setFontType(this, tv_btn1,15);
        CommonUtil.setFontType(this, tv_btn2,15);
        CommonUtil.setFontType(this, tv_btn3,15);
        CommonUtil.setFontType(this, tv_btn4,15);

        tv_title.setText(getResources().getText(R.string.custom_item_calendar_action));
        tv_btn1.setText(getResources().getText(R.string.custom_cal_touch_option1));
        tv_btn2.setText(getResources().getText(R.string.custom_cal_touch_option2));
        tv_btn3.setText(getResources().getText(R.string.custom_cal_touch_option3));
        tv_btn4.setText(getResources().getText(R.string.cancel));

        tv_title.setTextColor(textColor);
        tv_btn1.setTextColor(textColor);
        tv_btn2.setTextColor(textColor);
        tv_btn3.setTextColor(textColor);
        tv_btn4.setTextColor(textColor);

        // The body's rounded background is recolored to bgColor only if it is a GradientDrawable;
        // otherwise the cast fails, the exception is swallowed, and the layout's own background
        // stays.
        int alertColor = R.style.AppDialog;
        try{
            Drawable alertDrawable = ll_body.getBackground();

            GradientDrawable gradientDrawable = (GradientDrawable) alertDrawable;
            gradientDrawable.setColor(bgColor);
        }catch(Exception e){

        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this,alertColor);
        builder.setView(ad);
        AlertDialog ad2 = builder.create();

        // Window features must be requested before show(), so the transparent background, no-title
        // request and animation are all set on the created dialog first.
        try {
            ad2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ad2.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            ad2.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
        } catch (Exception e) {

        }
        ad2.show();

        ad2.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        tv_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customItem.typeOption = "Y";
                updateCustomItem(false);
                ad2.dismiss();
            }
        });

        tv_btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customItem.typeOption = "N";
                updateCustomItem(false);
                ad2.dismiss();
            }
        });

        tv_btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customItem.typeOption = "ADD";
                updateCustomItem(false);
                ad2.dismiss();
            }
        });

        tv_btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad2.dismiss();
            }
        });
    }

    /**
     * The buttons store 1, 3 or 7 in viewHeight, the values getSettingItem maps back to the three
     * labels; the fourth button only closes the dialog.
     */
    private void setEventNotCompCount(String value){
        LayoutInflater inflater = (LayoutInflater)getSystemService( LAYOUT_INFLATER_SERVICE );

        View ad = inflater.inflate(R.layout.select_dialog, (ViewGroup)findViewById(R.id.popup_root));
        TextView tv_title = ad.findViewById(R.id.tv_title);
        TextView tv_btn1 = ad.findViewById(R.id.tv_btn1);
        TextView tv_btn2 = ad.findViewById(R.id.tv_btn2);
        TextView tv_btn3 = ad.findViewById(R.id.tv_btn3);
        TextView tv_btn4 = ad.findViewById(R.id.tv_btn4);
        LinearLayout ll_body = ad.findViewById(R.id.ll_body);

        CommonUtil.setFontTypeBold(this, tv_title,17);
        CommonUtil.setFontType(this, tv_btn1,15);
        CommonUtil.setFontType(this, tv_btn2,15);
        CommonUtil.setFontType(this, tv_btn3,15);
        CommonUtil.setFontType(this, tv_btn4,15);

        tv_title.setText(getResources().getText(R.string.custom_item_event_not_comp_day_num));
        tv_btn1.setText(getResources().getText(R.string.custom_item_event_not_comp_day_num_btn1));
        tv_btn2.setText(getResources().getText(R.string.custom_item_event_not_comp_day_num_btn2));
        tv_btn3.setText(getResources().getText(R.string.custom_item_event_not_comp_day_num_btn3));
        tv_btn4.setText(getResources().getText(R.string.cancel));

        tv_title.setTextColor(textColor);
        tv_btn1.setTextColor(textColor);
        tv_btn2.setTextColor(textColor);
        tv_btn3.setTextColor(textColor);

        int alertColor = R.style.AppDialog;
        try{
            Drawable alertDrawable = ll_body.getBackground();

            GradientDrawable gradientDrawable = (GradientDrawable) alertDrawable;
            gradientDrawable.setColor(bgColor);
        }catch(Exception e){

        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this,alertColor);
        builder.setView(ad);
        AlertDialog ad2 = builder.create();

        try {
            ad2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ad2.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            ad2.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
        } catch (Exception e) {

        }
        ad2.show();

        ad2.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        tv_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customItem.viewHeight = 1;
                updateCustomItem(false);
                ad2.dismiss();
            }
        });

        tv_btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customItem.viewHeight = 3;
                updateCustomItem(false);
                ad2.dismiss();
            }
        });

        tv_btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customItem.viewHeight = 7;
                updateCustomItem(false);
                ad2.dismiss();
            }
        });

        tv_btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad2.dismiss();
            }
        });
    }

    /**
     * Offers counts 1 to 10, each entry's idx being the number stored. A pick writes that idx to
     * viewHeight because idx is greater than 0, then saves with a single-item refresh. For example
     * the third entry stores 3. Any exception while building the dialog is swallowed and no dialog
     * appears.
     */
    private void setViewItemCount(String value){
        try{
            ArrayList<MultiItem> calViewItemArr = new ArrayList<>();

            MultiItem item = new MultiItem();
            item.idx = 1;
            item.data1 = "1"+getResources().getString(R.string.custom_item_calendar_count_unit);
            calViewItemArr.add(item);

            item = new MultiItem();
            item.idx = 2;
            item.data1 = "2"+getResources().getString(R.string.custom_item_calendar_count_unit);
            calViewItemArr.add(item);

            item = new MultiItem();
            item.idx = 3;
            item.data1 = "3"+getResources().getString(R.string.custom_item_calendar_count_unit);
            calViewItemArr.add(item);

            item = new MultiItem();
            item.idx = 4;
            item.data1 = "4"+getResources().getString(R.string.custom_item_calendar_count_unit);
            calViewItemArr.add(item);

            item = new MultiItem();
            item.idx = 5;
            item.data1 = "5"+getResources().getString(R.string.custom_item_calendar_count_unit);
            calViewItemArr.add(item);

            item = new MultiItem();
            item.idx = 6;
            item.data1 = "6"+getResources().getString(R.string.custom_item_calendar_count_unit);
            calViewItemArr.add(item);

            item = new MultiItem();
            item.idx = 7;
            item.data1 = "7"+getResources().getString(R.string.custom_item_calendar_count_unit);
            calViewItemArr.add(item);

            item = new MultiItem();
            item.idx = 8;
            item.data1 = "8"+getResources().getString(R.string.custom_item_calendar_count_unit);
            calViewItemArr.add(item);

            item = new MultiItem();
            item.idx = 9;
            item.data1 = "9"+getResources().getString(R.string.custom_item_calendar_count_unit);
            calViewItemArr.add(item);

            item = new MultiItem();
            item.idx = 10;
            item.data1 = "10"+getResources().getString(R.string.custom_item_calendar_count_unit);
            calViewItemArr.add(item);

            int alertColor = R.style.AppDialog;
            AlertDialog.Builder builder = new AlertDialog.Builder(this, alertColor);
            View alertView = getLayoutInflater().inflate(R.layout.alert_list_view, null);
            builder.setView(alertView);

            final ArrayList<MultiItem> valueItemArr = calViewItemArr;

            // Created before the window tweaks, because those need the dialog's window, and shown
            // only after the list is wired.
            final AlertDialog dialog = builder.create();
            try {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
            } catch (Exception e) {

            }
            ListView lv_alertDialog = alertView.findViewById(R.id.lv_info);
            TextView tv_alertTitle = alertView.findViewById(R.id.tv_title);

            LinearLayout ll_body = (LinearLayout) alertView.findViewById(R.id.ll_body);
            LinearLayout ll_top = (LinearLayout) alertView.findViewById(R.id.ll_top);
            LinearLayout ll_bottom = (LinearLayout) alertView.findViewById(R.id.ll_bottom);
            LinearLayout ll_rootArea = (LinearLayout) alertView.findViewById(R.id.ll_root);

            try{
                Drawable alertDrawable = ll_body.getBackground();

                GradientDrawable gradientDrawable = (GradientDrawable) alertDrawable;
                gradientDrawable.setColor(bgColor);
            }catch(Exception e){

            }

            // Tapping the root, top or bottom areas around the body closes the dialog like tapping
            // outside it.
            ll_rootArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            ll_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            ll_bottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // The body gets its own empty click handler so taps inside it are handled there and do
            // not close the dialog.
            ll_body.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            tv_alertTitle.setTextColor(textColor);
            CommonUtil.setFontTypeBold(this, tv_alertTitle, 17);
            tv_alertTitle.setText(getResources().getString(R.string.custom_item_view_event_count));

            lv_alertDialog.setAdapter(new AlertListAdapter(this, valueItemArr, mHandler));
            lv_alertDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    int selectIdx = valueItemArr.get(position).idx;

                    if(selectIdx>0){
                        customItem.viewHeight = selectIdx;
                    }

                    updateCustomItem(false);

                    dialog.dismiss();
                }
            });

            // Show the dialog box
            dialog.show();
        }catch(Exception e){

        }
    }

    /**
     * The list starts with three fixed entries (idx 0, -100, -200) and is followed by one entry
     * per ledger carrying that ledger's idx. The chosen idx is saved as a string in filterOption,
     * for example -100 becomes "-100", which getSettingItem turns back into the matching label.
     */
    private void setLedgerCalendarOption(String value){
        try{
            ArrayList<MultiItem> calOptionArr = new ArrayList<>();

            MultiItem item = new MultiItem();
            item.idx = 0;
            item.data1 = getResources().getString(R.string.ledger_cal_total);
            calOptionArr.add(item);

            item = new MultiItem();
            item.idx = -100;
            item.data1 = getResources().getString(R.string.ledger_cal_ledger_total);
            calOptionArr.add(item);

            item = new MultiItem();
            item.idx = -200;
            item.data1 = getResources().getString(R.string.ledger_cal_item_total);
            calOptionArr.add(item);

            // If the cache is empty, for example when getSettingItem did not load it, the ledger
            // list is loaded now; with no ledgers at all this query repeats on each opening.
            if(ledgerItemArr.size()==0){
                ledgerItemArr = sqliteProc.getLedgerList("", false);
            }

            for(int i=0;i<ledgerItemArr.size();i++){
                item = new MultiItem();
                item.idx = ledgerItemArr.get(i).idx;
                item.data1 = CommonUtil.nvl(ledgerItemArr.get(i).data3);
                calOptionArr.add(item);
            }

            int alertColor = R.style.AppDialog;
            AlertDialog.Builder builder = new AlertDialog.Builder(this, alertColor);
            View alertView = getLayoutInflater().inflate(R.layout.alert_list_view, null);
            builder.setView(alertView);

            final ArrayList<MultiItem> valueItemArr = calOptionArr;

            final AlertDialog dialog = builder.create();
            try {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
            } catch (Exception e) {

            }
            ListView lv_alertDialog = alertView.findViewById(R.id.lv_info);
            TextView tv_alertTitle = alertView.findViewById(R.id.tv_title);

            LinearLayout ll_body = (LinearLayout) alertView.findViewById(R.id.ll_body);
            LinearLayout ll_top = (LinearLayout) alertView.findViewById(R.id.ll_top);
            LinearLayout ll_bottom = (LinearLayout) alertView.findViewById(R.id.ll_bottom);
            LinearLayout ll_rootArea = (LinearLayout) alertView.findViewById(R.id.ll_root);

            try{
                Drawable alertDrawable = ll_body.getBackground();

                GradientDrawable gradientDrawable = (GradientDrawable) alertDrawable;
                gradientDrawable.setColor(bgColor);
            }catch(Exception e){

            }

            ll_rootArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            ll_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            ll_bottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            ll_body.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            tv_alertTitle.setTextColor(textColor);
            CommonUtil.setFontTypeBold(this, tv_alertTitle, 17);
            tv_alertTitle.setText(getResources().getString(R.string.custom_main_ledger_type));

            lv_alertDialog.setAdapter(new AlertListAdapter(this, valueItemArr, mHandler));
            lv_alertDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The position is checked against the list before it is read, and the dialog
                    // closes either way.
                    if(valueItemArr.size() > position) {
                        int filterIndex = valueItemArr.get(position).idx;
                        customItem.filterOption = filterIndex+"";
                        updateCustomItem(true);
                    }

                    dialog.dismiss();

                }
            });

            // Show the dialog box
            dialog.show();
        }catch(Exception e){

        }
    }

    /**
     * Same pattern as the calendar filter, but the only fixed entry is idx 0 ("all") followed by
     * the ledgers, matching the values getSettingItem maps for LEDGER_LIST.
     */
    private void setLedgerListOption(String value){
        try{
            ArrayList<MultiItem> calOptionArr = new ArrayList<>();

            MultiItem item = new MultiItem();
            item.idx = 0;
            item.data1 = getResources().getString(R.string.custom_ledger_all);
            calOptionArr.add(item);

            if(ledgerItemArr.size()==0){
                ledgerItemArr = sqliteProc.getLedgerList("", false);
            }

            for(int i=0;i<ledgerItemArr.size();i++){
                item = new MultiItem();
                item.idx = ledgerItemArr.get(i).idx;
                item.data1 = CommonUtil.nvl(ledgerItemArr.get(i).data3);
                calOptionArr.add(item);
            }

            int alertColor = R.style.AppDialog;
            AlertDialog.Builder builder = new AlertDialog.Builder(this, alertColor);
            View alertView = getLayoutInflater().inflate(R.layout.alert_list_view, null);
            builder.setView(alertView);

            final ArrayList<MultiItem> valueItemArr = calOptionArr;

            final AlertDialog dialog = builder.create();
            try {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
            } catch (Exception e) {

            }
            ListView lv_alertDialog = alertView.findViewById(R.id.lv_info);
            TextView tv_alertTitle = alertView.findViewById(R.id.tv_title);

            LinearLayout ll_body = (LinearLayout) alertView.findViewById(R.id.ll_body);
            LinearLayout ll_top = (LinearLayout) alertView.findViewById(R.id.ll_top);
            LinearLayout ll_bottom = (LinearLayout) alertView.findViewById(R.id.ll_bottom);
            LinearLayout ll_rootArea = (LinearLayout) alertView.findViewById(R.id.ll_root);

            try{
                Drawable alertDrawable = ll_body.getBackground();

                GradientDrawable gradientDrawable = (GradientDrawable) alertDrawable;
                gradientDrawable.setColor(bgColor);
            }catch(Exception e){

            }

            ll_rootArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            ll_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            ll_bottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            ll_body.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            tv_alertTitle.setTextColor(textColor);
            CommonUtil.setFontTypeBold(this, tv_alertTitle, 17);
            tv_alertTitle.setText(getResources().getString(R.string.custom_main_ledger_type));

            lv_alertDialog.setAdapter(new AlertListAdapter(this, valueItemArr, mHandler));
            lv_alertDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    if(valueItemArr.size() > position) {
                        int filterIndex = valueItemArr.get(position).idx;
                        customItem.filterOption = filterIndex+"";
                        updateCustomItem(true);
                    }

                    dialog.dismiss();

                }
            });

            // Show the dialog box
            dialog.show();
        }catch(Exception e){

        }
    }

    /**
     * The buttons are crossed on purpose: button 1 shows the second label and stores 0, and button
     * 2 shows the first label and stores 1. This matches getSettingItem, where viewHeight 1 shows
     * the first label and anything else the second. Button 3 cancels and button 4 is hidden.
     */
    private void setTimeTableHeight(String value){
        LayoutInflater inflater = (LayoutInflater)getSystemService( LAYOUT_INFLATER_SERVICE );

        View ad = inflater.inflate(R.layout.select_dialog, (ViewGroup)findViewById(R.id.popup_root));
        TextView tv_title = ad.findViewById(R.id.tv_title);
        TextView tv_btn1 = ad.findViewById(R.id.tv_btn1);
        TextView tv_btn2 = ad.findViewById(R.id.tv_btn2);
        TextView tv_btn3 = ad.findViewById(R.id.tv_btn3);
        TextView tv_btn4 = ad.findViewById(R.id.tv_btn4);
        LinearLayout ll_body = ad.findViewById(R.id.ll_body);

        CommonUtil.setFontTypeBold(this, tv_title,17);
        CommonUtil.setFontType(this, tv_btn1,15);
        CommonUtil.setFontType(this, tv_btn2,15);
        CommonUtil.setFontType(this, tv_btn3,15);
        CommonUtil.setFontType(this, tv_btn4,15);

        tv_title.setText(getResources().getText(R.string.custom_item_time_table_height));
        tv_btn1.setText(getResources().getText(R.string.custom_item_time_table_height_btn2));
        tv_btn2.setText(getResources().getText(R.string.custom_item_time_table_height_btn1));
        tv_btn3.setText(getResources().getText(R.string.cancel));
        tv_btn4.setText("");
        tv_btn4.setVisibility(View.GONE);

        tv_title.setTextColor(textColor);
        tv_btn1.setTextColor(textColor);
        tv_btn2.setTextColor(textColor);
        tv_btn3.setTextColor(textColor);

        int alertColor = R.style.AppDialog;
        try{
            Drawable alertDrawable = ll_body.getBackground();

            GradientDrawable gradientDrawable = (GradientDrawable) alertDrawable;
            gradientDrawable.setColor(bgColor);
        }catch(Exception e){

        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this,alertColor);
        builder.setView(ad);
        AlertDialog ad2 = builder.create();

        try {
            ad2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ad2.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            ad2.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
        } catch (Exception e) {

        }
        ad2.show();

        ad2.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        tv_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customItem.viewHeight = 0;
                updateCustomItem(false);
                ad2.dismiss();
            }
        });

        tv_btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customItem.viewHeight = 1;
                updateCustomItem(false);
                ad2.dismiss();
            }
        });

        tv_btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad2.dismiss();
            }
        });
    }

    /**
     * Swaps slots with the other item of the same content: same contentIdx, a different idx, and
     * an idx above 0. The group is taken from customItem rather than the intent value, because the
     * local groupIdx hides the field. If this item moves to slot 2, the partner gets slot 1 and is
     * saved first. Without a partner, only this item is saved.
     */
    private void customTwoPositionUpdate(){
        int groupIdx = customItem.groupIdx;
        int contentIdx = customItem.contentIdx;
        int itemIdx = customItem.idx;

        ArrayList<CustomItemItem> customItemArr = sqliteProc.getCustomItem(groupIdx);
        boolean isOtherUpdate = false;
        CustomItemItem otherItem =  null;

        for(int i=0;i<customItemArr.size();i++){
            if(customItemArr.get(i).contentIdx == contentIdx&&customItemArr.get(i).idx != itemIdx&&customItemArr.get(i).idx>0){
                isOtherUpdate = true;
                otherItem = customItemArr.get(i);
                break;
            }
        }

        if(isOtherUpdate==true&&otherItem != null){
            if(customItem.orderNum == 1){
                otherItem.orderNum = 2;
            }else{
                otherItem.orderNum = 1;
            }

            sqliteProc.updateCustomItem(otherItem);
        }

        updateCustomItem(true);
    }

    /**
     * Button 1 turns the border on with a remembered or default color, and button 2 turns it off.
     * Choosing a new color goes through colorSetting, reached by the handler's what 2000 message
     * instead of this dialog.
     */
    private void setBorderOption(String value){
        LayoutInflater inflater = (LayoutInflater)getSystemService( LAYOUT_INFLATER_SERVICE );

        View ad = inflater.inflate(R.layout.select_dialog, (ViewGroup)findViewById(R.id.popup_root));
        TextView tv_title = ad.findViewById(R.id.tv_title);
        TextView tv_btn1 = ad.findViewById(R.id.tv_btn1);
        TextView tv_btn2 = ad.findViewById(R.id.tv_btn2);
        TextView tv_btn3 = ad.findViewById(R.id.tv_btn3);
        TextView tv_btn4 = ad.findViewById(R.id.tv_btn4);
        LinearLayout ll_body = ad.findViewById(R.id.ll_body);

        CommonUtil.setFontTypeBold(this, tv_title,17);
        CommonUtil.setFontType(this, tv_btn1,15);
        CommonUtil.setFontType(this, tv_btn2,15);
        CommonUtil.setFontType(this, tv_btn3,15);
        CommonUtil.setFontType(this, tv_btn4,15);

        tv_title.setText(getResources().getText(R.string.custom_item_border_action));
        tv_btn1.setText(getResources().getText(R.string.custom_border_option2));
        tv_btn2.setText(getResources().getText(R.string.custom_border_option3));
        tv_btn3.setText(getResources().getText(R.string.cancel));
        tv_btn4.setVisibility(View.GONE);

        tv_title.setTextColor(textColor);
        tv_btn1.setTextColor(textColor);
        tv_btn2.setTextColor(textColor);
        tv_btn3.setTextColor(textColor);
        tv_btn4.setTextColor(textColor);

        int alertColor = R.style.AppDialog;

        try{
            Drawable alertDrawable = ll_body.getBackground();

            GradientDrawable gradientDrawable = (GradientDrawable) alertDrawable;
            gradientDrawable.setColor(bgColor);
        }catch(Exception e){

        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this,alertColor);
        builder.setView(ad);
        AlertDialog ad2 = builder.create();

        try {
            ad2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ad2.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            ad2.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
        } catch (Exception e) {

        }
        ad2.show();

        ad2.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        //선택한 색상으로 보더 변경
        tv_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no remembered color, the theme line color is used, so a theme color of
                // 0xFF336699 gives lineOption "#336699".
                if(CommonUtil.nvl(lastLineOption).equals("")){
                    lastLineOption = CommonUtil.nvl(defaultLineColor);
                }

                String lineColor = CommonUtil.nvl(lastLineOption);
                customItem.lineOption = CommonUtil.nvl(lineColor);
                updateCustomItem(true);
                ad2.dismiss();
            }
        });

        //보더 제거
        tv_btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty lineOption means no border; lastLineOption keeps the old color, so
                // button 1 can later restore it.
                customItem.lineOption = CommonUtil.nvl("");
                updateCustomItem(true);

                ad2.dismiss();
            }
        });
        //취소
        tv_btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad2.dismiss();
            }
        });
    }

    /**
     * The picker opens on the current "start,end" string and writes the new pair in the same form,
     * for example start 9 and end 18 becomes "9,18". The save uses the full-replace refresh.
     */
    private void timeRangeSetting(String value){
        TimeTablePickerDialog timeTablePickerDialog = new TimeTablePickerDialog();
        timeTablePickerDialog.setSelectedTime(CommonUtil.nvl(value));
        timeTablePickerDialog.setListener(new TimeTablePickerListener() {
            @Override
            public void onTimeTouch(int startTime, int endTime) {
                String selectTime = startTime+","+endTime;

                customItem.typeOption = CommonUtil.nvl(selectTime);
                updateCustomItem(true);
            }
        });
        timeTablePickerDialog.show(getSupportFragmentManager(), "timeTablePicker");
    }

    /**
     * Preselects the remembered border color when it has the "#RRGGBB" shape and the theme default
     * otherwise. colorType is stored so the result callback applies the color only to the border
     * row.
     */
    private void colorSetting(String type, String value){

        String lineColor = "";

        if(CommonUtil.nvl(lastLineOption).contains("#")&&CommonUtil.nvl(lastLineOption).length()==7) {
            lineColor = CommonUtil.nvl(lastLineOption);
        }else{
            lineColor = defaultLineColor;
        }

        colorType = CommonUtil.nvl(type);
        colorValue = CommonUtil.nvl(value);

        Intent intent = new Intent(this, ColorSelectActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("isClearColor", false);
        intent.putExtra("isTextColor", false);
        intent.putExtra("isClearMenu", false);
        intent.putExtra("titleName", getResources().getString(R.string.custom_border_option2));
        intent.putExtra("saveName", getResources().getString(R.string.ok));
        intent.putExtra("color", CommonUtil.nvl(lineColor));
        intent.putExtra("textColor", "");
        intent.putExtra("isBgAndTextColorCustom", false);
        intent.putExtra("pageFlag", "");

        launcher_ColorSelect.launch(intent);
        overridePendingTransition(R.anim.fade_in,  R.anim.fade_out);
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers in this process see it. A full replace
     * sends isItemUpdate false with itemIdx 0, and a single-item refresh sends isItemUpdate true
     * with this item's idx. Any failure while sending is ignored.
     */
    private void sendMainReplace(boolean isMainReplace){
        try {
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
            Intent smintent = new Intent();
            smintent.setAction("kr.co.cysaria.schmemo.br_custom_main_replace");
            smintent.putExtra("isMainActReplaceFlag", isMainReplace);
            smintent.putExtra("isBottomScrollFlag", false);
            smintent.putExtra("isEditModeFlag", false);

            if(isMainReplace) {
                smintent.putExtra("isItemUpdate", false);
                smintent.putExtra("itemIdx", 0);
            }else{
                smintent.putExtra("isItemUpdate", true);
                smintent.putExtra("itemIdx", customItem.idx);
            }

            smintent.putExtra("isSubItemUpdate", false);
            localBroadcastManager.sendBroadcast(smintent);
        } catch (Exception e) {

        }
    }

    /**
     * Button 1 opens the payment screen, and onResume re-reads the payment state on return. Button
     * 2 finishes with RESULT_OK and isRewardCallBack true so the caller can react. The cancel,
     * third and fourth actions do nothing.
     */
    private void premiumMsg(){
        SelectOptionDialog dialog = SelectOptionDialog.newInstance(1, "", getResources().getString(R.string.custom_setting_premium_title_v2),
                getResources().getString(R.string.custom_setting_premium_msg_v2),
                getResources().getString(R.string.custom_setting_premium_btn1), getResources().getString(R.string.custom_setting_premium_btn2),
                getResources().getString(R.string.cancel), "", 3);
        dialog.setListener(new SelectOptionDialog.SelectOptionDialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSelectBtn1() {
                Intent intent = new Intent(CustomItemSettingActivity.this, PaymentActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }

            @Override
            public void onSelectBtn2() {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("isRewardCallBack", true);
                setResult(RESULT_OK, returnIntent);

                finish();
            }

            @Override
            public void onSelectBtn3() {

            }

            @Override
            public void onSelectBtn4() {

            }
        });
        dialog.show(getSupportFragmentManager(), "SelectOptionDialog");
    }

    /**
     * All three launchers are registered here, which onCreate does before the activity starts, as
     * the activity-result API requires.
     */
    public void setResultLauncher() {
        // ColorSelectActivity RESULT
        launcher_ColorSelect = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent resultIntent = result.getData();

                    String color = resultIntent.getStringExtra("color");

                    // An empty color changes nothing. Any non-empty color triggers a save, but
                    // lineOption is replaced only when the picker was opened from the border row.
                    if(!CommonUtil.nvl(color).equals("")){

                        if(CommonUtil.nvl(colorType).equals("BORDER_SETTING")) {
                            customItem.lineOption = CommonUtil.nvl(color);
                        }

                        updateCustomItem(true);
                    }
                }
            }
        });

        // CustomOptionEditActivity RESULT
        launcher_CustomOptionEdit = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    String type = data.getStringExtra("type");
                    String editValue = data.getStringExtra("value");

                    // The edited height is parsed as an integer. Empty or non-numeric text leaves
                    // 0, which is ignored, so "5" sets viewHeight 5 while "abc" keeps the old
                    // height. The item is saved either way.
                    if(CommonUtil.nvl(type).equals(("HEIGHT"))) {
                        int viewHeight = 0;
                        try {
                            if(!CommonUtil.nvl(editValue).equals("")){
                                viewHeight = Integer.parseInt(editValue);
                            }
                        }catch(Exception ignored) {

                        }

                        if(viewHeight>0){
                            customItem.viewHeight = viewHeight;
                        }

                        updateCustomItem(true);
                    }else if(CommonUtil.nvl(type).equals("TITLE_UPDATE")){
                        // The edited title is stored as given, empty included, with a single-item
                        // refresh.
                        customItem.itemTitle = CommonUtil.nvl(editValue);
                        updateCustomItem(false);
                    }
                }
            }
        });

        // CustomIconActivity RESULT
        launcher_CustomIcon = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();

                    boolean isSave = data.getBooleanExtra("isSave", false);
                    String iconName = data.getStringExtra("iconName");
                    String iconPos = data.getStringExtra("icon");

                    // "CUSTOM_MAIN_CLEAR" removes the icon, any other non-empty name replaces it,
                    // and an empty name keeps the current icon. The item is saved in every case.
                    if(CommonUtil.nvl(iconName).equals("CUSTOM_MAIN_CLEAR")){
                        customItem.itemTitleIcon = "";
                    }else if(!CommonUtil.nvl(iconName).equals("")){
                        customItem.itemTitleIcon = CommonUtil.nvl(iconName);
                    }

                    updateCustomItem(false);
                }
            }
        });
    }
}
