/*
 * A settings screen where the user switches a status-bar memo notification on or off and picks one
 * of five notification icons. onCreate reads the on/off flag from SQLite through
 * getMemoNotiStatus, colours the views from UserManager, and wires the click listeners. The icon
 * choice is kept in the SharedPreferences file "statusNotiMemoIcon" under the key "icon". The
 * toggle works only when isPayment is true, which onResume refreshes, and on Android 13+ only once
 * POST_NOTIFICATIONS is granted. The shared field useYn holds the state: the toggle writes it back
 * to the database and then cancels notification id -10 or calls
 * StatusBarMemoNotification.setNotification, and setIconCheck makes the same call while useYn is
 * "Y".
 */
package kr.co.cysaria.schmemo.activity;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectYnDialog;
import kr.co.cysaria.schmemo.util.StatusBarMemoNotification;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Activity holding one on/off toggle and five icon rows; all behaviour is wired in onCreate and
 * driven by the fields below.
 */
public class StatusBarMemoNotiActivity extends BaseActivity {

    /**
     * Database helper that reads and writes the on/off flag and counts the memos that should show
     * in the status bar.
     */
    private SQLiteProc sqliteProc;

    private RelativeLayout rl_back, rl_use;
    private ImageView iv_back, iv_use, iv_check1, iv_check2, iv_check3, iv_check4, iv_check5;
    private ImageView iv_noti_icon1, iv_noti_icon2, iv_noti_icon3, iv_noti_icon4, iv_noti_icon5;
    private TextView tv_title, tv_msg1, tv_msg2, tv_msg3, tv_msg4, tv_use, tv_icon;
    private LinearLayout ll_root, ll_title, ll_icon1, ll_icon2, ll_icon3, ll_icon4, ll_icon5;

    private RemoteViews rView;
    private Notification notification;
    /**
     * Looked up again from the system service right before each use, so it holds no state between
     * calls.
     */
    private NotificationManager notificationManager;

    private int notiUse = 0;
    private int idx = 0;
    /**
     * True when the database already holds a non-empty flag value; the toggle uses it to choose
     * between updating the value and inserting a new row.
     */
    private boolean isSettingDb = false;
    /**
     * Current on/off state, "Y" or "N"; starts as "N" and is replaced in onCreate from the
     * database.
     */
    private String useYn = "N";
    /**
     * Stays false until onResume runs; onResume always runs after onCreate, before the user can
     * tap the toggle.
     */
    boolean isPayment = false;
    private int alertDialogColor = 0;
    /**
     * A value of 0 selects the plain noti_icon drawables in setFontStyle, and any other value
     * selects the _t1 set.
     */
    private int iconType = 0;

    /**
     * Tint of the toggle image when it is on; it stays 0 until setFontStyle copies it from
     * UserManager.
     */
    private int textColor = 0;
    /**
     * Tint of the toggle image when it is off.
     */
    private int disableTextColor = 0;
    /**
     * Tint of the back arrow and of all five check marks, in both their on and off states.
     */
    private int color9 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_bar_memo_noti);

        rl_back = findViewById(R.id.rl_back);
        rl_use = findViewById(R.id.rl_use);

        iv_use = findViewById(R.id.iv_use);
        tv_title = findViewById(R.id.tv_title);
        tv_msg1 = findViewById(R.id.tv_msg1);
        tv_msg2 = findViewById(R.id.tv_msg2);
        tv_msg3 = findViewById(R.id.tv_msg3);
        tv_msg4 = findViewById(R.id.tv_msg4);
        tv_use = findViewById(R.id.tv_use);

        ll_icon1 = findViewById(R.id.ll_icon1);
        ll_icon2 = findViewById(R.id.ll_icon2);
        ll_icon3 = findViewById(R.id.ll_icon3);
        ll_icon4 = findViewById(R.id.ll_icon4);
        ll_icon5 = findViewById(R.id.ll_icon5);

        iv_check1 = findViewById(R.id.iv_check1);
        iv_check2 = findViewById(R.id.iv_check2);
        iv_check3 = findViewById(R.id.iv_check3);
        iv_check4 = findViewById(R.id.iv_check4);
        iv_check5 = findViewById(R.id.iv_check5);

        tv_icon = findViewById(R.id.tv_icon);

        iv_back = findViewById(R.id.iv_back);
        ll_root = findViewById(R.id.ll_root);
        ll_title = findViewById(R.id.ll_title);

        iv_noti_icon1 = findViewById(R.id.iv_noti_icon1);
        iv_noti_icon2 = findViewById(R.id.iv_noti_icon2);
        iv_noti_icon3 = findViewById(R.id.iv_noti_icon3);
        iv_noti_icon4 = findViewById(R.id.iv_noti_icon4);
        iv_noti_icon5 = findViewById(R.id.iv_noti_icon5);

        // Pads the root layout by the system bar insets so the content does not sit under the
        // status or navigation bar.
        InsetUtil.applySystemBarsPadding(ll_root);

        // Created before the database read below and before setIconCheck at the end of onCreate,
        // since both use it.
        sqliteProc = new SQLiteProc(this);

        // Must run before the toggle image is tinted below, because it fills textColor,
        // disableTextColor and color9; without it those tints would still be 0.
        setFontStyle();

        // Three cases: no row gives off with no stored value; a row whose data3 is null or empty
        // gives the same; a non-empty data3, for example "Y", gives isSettingDb true and useYn
        // "Y".
        MultiItem itemGetData = sqliteProc.getMemoNotiStatus();
        if(itemGetData == null){
            isSettingDb = false;
            useYn = "N";
        }else{
            if(!CommonUtil.nvl(itemGetData.data3).equals("")){
                isSettingDb = true;
                useYn = itemGetData.data3;
            }else{
                isSettingDb = false;
                useYn = "N";
            }
        }

        // nvl covers a null flag, so any value other than "Y", null included, shows the off image.
        if(CommonUtil.nvl(useYn).equals("Y")){
            iv_use.setImageResource(R.drawable.push_on_svg);
            iv_use.setColorFilter(textColor);
        }else{
            iv_use.setImageResource(R.drawable.push_off_svg);
            iv_use.setColorFilter(disableTextColor);
        }

        rl_back.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The tap runs one of two paths: without payment it offers the payment screen; with
        // payment and permission it flips useYn, updates the notification and stores the new
        // value.
        rl_use.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                // If the user has not paid, only a dialog is shown and useYn and the database stay
                // unchanged.
                if(!isPayment){
                    SelectYnDialog selectYnDialog = SelectYnDialog.newInstance(1, "", StatusBarMemoNotiActivity.this.getResources().getString(R.string.memo_noti_payment_title),
                            StatusBarMemoNotiActivity.this.getResources().getString(R.string.memo_noti_payment_msg), StatusBarMemoNotiActivity.this.getResources().getString(R.string.ok),
                            StatusBarMemoNotiActivity.this.getResources().getString(R.string.cancel));
                    selectYnDialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                        @Override
                        public void onSelectOk() {
                            Intent intent = new Intent(StatusBarMemoNotiActivity.this, PaymentActivity.class);
                            // CLEAR_TOP with SINGLE_TOP brings back a PaymentActivity already in
                            // the task, instead of stacking a second one on top.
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
                    selectYnDialog.show(getSupportFragmentManager(), "SelectYnDialog");

                }else{
                    // If the permission is missing, checkAlarmPermission shows its own dialog and
                    // returns false, so this tap changes nothing; the user must tap again after
                    // granting it.
                    if(checkAlarmPermission()){
                        // Turning off updates the image first and then cancels notification id
                        // -10; an exception in cancel is swallowed, so the new value is still
                        // stored below.
                        if(CommonUtil.nvl(useYn).equals("Y")){
                            useYn = "N";
                            iv_use.setImageResource(R.drawable.push_off_svg);
                            iv_use.setColorFilter(disableTextColor);
                            try{
                                notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
                                notificationManager.cancel(-10);
                            }catch (Exception e){
                            }

                        }else{
                            // Turning on changes the image right away, but the notification is
                            // posted only if at least one memo counts for the status bar; the flag
                            // is still saved as "Y" when the count is 0.
                            useYn = "Y";
                            iv_use.setImageResource(R.drawable.push_on_svg);
                            iv_use.setColorFilter(textColor);
                            //메모 갯수를 확인해서 1개이상일 떄만 상태바에 표시
                            if(sqliteProc.getStatusBarNotiCount() > 0){
                                try{
                                    notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
                                    StatusBarMemoNotification.setNotification(StatusBarMemoNotiActivity.this, rView, notification, notificationManager);
                                }catch(Exception e){

                                }
                            }
                        }
                        // With no stored value, a new row is inserted with keys MEMO_NOTI_SETTING
                        // and MEMO_NOTI and the flag in data3; otherwise only the stored flag is
                        // updated.
                        if(!isSettingDb){
                            MultiItem multiModel = new MultiItem();
                            multiModel.data1 = "MEMO_NOTI_SETTING";
                            multiModel.data2 = "MEMO_NOTI";
                            multiModel.data3 = useYn;
                            sqliteProc.setMultiInfo(multiModel);
                        }else{
                            sqliteProc.setMemoNotiStatus(useYn);
                        }
                    }
                }
            }
        });

        // Each of the five rows stores its own index, ll_icon1 to ll_icon5 mapping to 0 to 4, and
        // then refreshes the check marks.
        ll_icon1.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                SharedPreferences pref = StatusBarMemoNotiActivity.this.getSharedPreferences("statusNotiMemoIcon", Context.MODE_PRIVATE); // 설정값을 저장하는 부분.
                SharedPreferences.Editor editor = pref.edit();

                editor.putInt("icon", 0);
                // commit writes synchronously, so the new index is stored before setIconCheck runs
                // and may call setNotification.
                editor.commit();

                setIconCheck(0);
            }
        });

        ll_icon2.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                SharedPreferences pref = StatusBarMemoNotiActivity.this.getSharedPreferences("statusNotiMemoIcon", Context.MODE_PRIVATE); // 설정값을 저장하는 부분.
                SharedPreferences.Editor editor = pref.edit();

                editor.putInt("icon", 1);
                editor.commit();

                setIconCheck(1);
            }
        });

        ll_icon3.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                SharedPreferences pref = StatusBarMemoNotiActivity.this.getSharedPreferences("statusNotiMemoIcon", Context.MODE_PRIVATE); // 설정값을 저장하는 부분.
                SharedPreferences.Editor editor = pref.edit();

                editor.putInt("icon", 2);
                editor.commit();

                setIconCheck(2);
            }
        });

        ll_icon4.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                SharedPreferences pref = StatusBarMemoNotiActivity.this.getSharedPreferences("statusNotiMemoIcon", Context.MODE_PRIVATE); // 설정값을 저장하는 부분.
                SharedPreferences.Editor editor = pref.edit();

                editor.putInt("icon", 3);
                editor.commit();

                setIconCheck(3);
            }
        });

        ll_icon5.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                SharedPreferences pref = StatusBarMemoNotiActivity.this.getSharedPreferences("statusNotiMemoIcon", Context.MODE_PRIVATE); // 설정값을 저장하는 부분.
                SharedPreferences.Editor editor = pref.edit();

                editor.putInt("icon", 4);
                editor.commit();

                setIconCheck(4);
            }
        });

        //아이콘 설정데이터 가져오기
        SharedPreferences pref = StatusBarMemoNotiActivity.this.getSharedPreferences("statusNotiMemoIcon", Context.MODE_PRIVATE);
        // Defaults to 0 when nothing is stored, so the first icon is checked. Because setIconCheck
        // also refreshes the notification, opening this screen while it is on and memos exist
        // calls setNotification once.
        int icon = pref.getInt("icon", 0);
        setIconCheck(icon);

    }

    /**
     * Sets fonts and theme colours, and also fills the fields textColor, disableTextColor, color9
     * and iconType that the rest of the activity reads later.
     */
    private void setFontStyle(){

        CommonUtil.setFontTypeBold(StatusBarMemoNotiActivity.this, tv_title, 16);
        CommonUtil.setFontType(StatusBarMemoNotiActivity.this, tv_msg1, 14);
        CommonUtil.setFontType(StatusBarMemoNotiActivity.this, tv_msg2, 14);
        CommonUtil.setFontType(StatusBarMemoNotiActivity.this, tv_msg3, 14);
        CommonUtil.setFontType(StatusBarMemoNotiActivity.this, tv_msg4, 13);
        CommonUtil.setFontType(StatusBarMemoNotiActivity.this, tv_use, 14);
        CommonUtil.setFontType(StatusBarMemoNotiActivity.this, tv_icon, 14);


        int isDarkMode = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;

        int bgColor = UserManager.getInstance().bgColor;                    //배경색
        textColor = UserManager.getInstance().textColor;                    //폰트색
        int pointTextColor = UserManager.getInstance().pointTextColor;      //강조폰트색
        int pointBgColor = UserManager.getInstance().pointBgColor;          //강조배경색
        disableTextColor = UserManager.getInstance().disableTextColor;      //연한폰트색
        int satTextColor = UserManager.getInstance().satTextColor;          //토요일폰트색
        int sunTextColor = UserManager.getInstance().sunTextColor;          //일요일폰트색
        alertDialogColor = UserManager.getInstance().alertDialogColor;      //다이얼로그 색상
        int lineColor = UserManager.getInstance().lineColor;                //라인 색상
        int focusTextColor = UserManager.getInstance().focusTextColor;      //포커스 폰트 색상
        int statusTextColor = UserManager.getInstance().statusTextColor;      //상태바 폰트 색상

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

        // Paints the status bar with the screen background. When statusTextColor is 0, it asks for
        // dark status icons so they stay readable on a light background.
        try{
            Window window = getWindow();
            // setStatusBarColor takes effect only while the window draws its own system bar
            // backgrounds, so this flag has to be added first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(bgColor);

            // Below Android M nothing here changes the icon appearance; M to Q uses
            // setSystemUiVisibility, and R and later use WindowInsetsController.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowInsetsController wic = getWindow().getDecorView().getWindowInsetsController();
                    if (statusTextColor == 0) {
                        // The second argument is a mask, so only the light-status-bar bit changes;
                        // passing 0 as the value in the else branch clears just that bit.
                        wic.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    } else {
                        wic.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                }else{
                    if (statusTextColor == 0) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        // Passing 0 clears every system UI flag on the decor view, not only the
                        // light-status one.
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }
        }catch (Exception e){
        }

        ll_root.setBackgroundColor(bgColor);
        tv_title.setTextColor(textColor);
        tv_msg1.setTextColor(textColor);
        tv_msg2.setTextColor(color1);
        tv_msg3.setTextColor(textColor);
        tv_msg4.setTextColor(color1);
        tv_use.setTextColor(textColor);
        tv_icon.setTextColor(textColor);
        iv_back.setColorFilter(color9);

        // Only the five icon previews change with iconType; the check marks and the stored index
        // are the same for both sets.
        if(iconType == 0){
            iv_noti_icon1.setImageResource(R.drawable.noti_icon1);
            iv_noti_icon2.setImageResource(R.drawable.noti_icon2);
            iv_noti_icon3.setImageResource(R.drawable.noti_icon3);
            iv_noti_icon4.setImageResource(R.drawable.noti_icon4);
            iv_noti_icon5.setImageResource(R.drawable.noti_icon5);
        }else{
            iv_noti_icon1.setImageResource(R.drawable.noti_icon1_t1);
            iv_noti_icon2.setImageResource(R.drawable.noti_icon2_t1);
            iv_noti_icon3.setImageResource(R.drawable.noti_icon3_t1);
            iv_noti_icon4.setImageResource(R.drawable.noti_icon4_t1);
            iv_noti_icon5.setImageResource(R.drawable.noti_icon5_t1);
        }

        // Gives the title bar its own background colour, color2, apart from the root layout's
        // bgColor.
        ll_title.setBackgroundColor(color2);

    }

    /**
     * Resets all five marks to off, then turns on the one at index icon. An index outside 0 to 4,
     * for example 7, leaves all five off. The notification refresh runs on every call, including
     * the first call from onCreate.
     */
    private void setIconCheck(int icon){

        iv_check1.setImageResource(R.drawable.check_off_svg);
        iv_check2.setImageResource(R.drawable.check_off_svg);
        iv_check3.setImageResource(R.drawable.check_off_svg);
        iv_check4.setImageResource(R.drawable.check_off_svg);
        iv_check5.setImageResource(R.drawable.check_off_svg);

        iv_check1.setColorFilter(color9);
        iv_check2.setColorFilter(color9);
        iv_check3.setColorFilter(color9);
        iv_check4.setColorFilter(color9);
        iv_check5.setColorFilter(color9);

        if(icon == 0){
            iv_check1.setImageResource(R.drawable.check_on_svg);
            iv_check1.setColorFilter(color9);
        }else if(icon == 1){
            iv_check2.setImageResource(R.drawable.check_on_svg);
            iv_check2.setColorFilter(color9);
        }else if(icon == 2){
            iv_check3.setImageResource(R.drawable.check_on_svg);
            iv_check3.setColorFilter(color9);
        }else if(icon == 3){
            iv_check4.setImageResource(R.drawable.check_on_svg);
            iv_check4.setColorFilter(color9);
        }else if(icon == 4){
            iv_check5.setImageResource(R.drawable.check_on_svg);
            iv_check5.setColorFilter(color9);
        }

        //아이콘 설정창에서 아이콘을 변경하면 바로 반영되어야함
        //알림중단중이면 상관없고 사용중일 때
        if(CommonUtil.nvl(useYn).equals("Y")){
            //메모가 1개라도 있을 때만
            if(sqliteProc.getStatusBarNotiCount() > 0){
                // Failures while posting are swallowed, so a notification error does not undo the
                // icon choice that was already saved.
                try{
                    notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
                    StatusBarMemoNotification.setNotification(StatusBarMemoNotiActivity.this, rView, notification, notificationManager);
                }catch(Exception e){

                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked again on every resume, so after the user returns from PaymentActivity having
        // paid, the next toggle tap works without reopening the screen.
        isPayment = CommonUtil.paymentCheck(StatusBarMemoNotiActivity.this);
    }

    /**
     * Returns true below Android 13 or when POST_NOTIFICATIONS is already granted. Otherwise it
     * shows a dialog and returns false at once, without waiting for the user's answer. Both
     * branches of showRational show the same dialog; OK sends request code 9000, which
     * onRequestPermissionsResult handles.
     */
    public boolean checkAlarmPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ActivityCompat.checkSelfPermission(StatusBarMemoNotiActivity.this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            boolean showRational = ActivityCompat.shouldShowRequestPermissionRationale(StatusBarMemoNotiActivity.this, Manifest.permission.POST_NOTIFICATIONS);
            try {
                // 최초로 권한요청 or 다시묻지 않음 상태
                if (showRational == false) {
                    SelectYnDialog selectYnDialog = SelectYnDialog.newInstance(1, "", StatusBarMemoNotiActivity.this.getResources().getString(R.string.noti_alarm_permi_alert_title),
                            StatusBarMemoNotiActivity.this.getResources().getString(R.string.noti_alarm_permi_alert_msg), StatusBarMemoNotiActivity.this.getResources().getString(R.string.ok),
                            StatusBarMemoNotiActivity.this.getResources().getString(R.string.cancel));
                    selectYnDialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                        @Override
                        public void onSelectOk() {
                            ActivityCompat.requestPermissions(StatusBarMemoNotiActivity.this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 9000);
                        }

                        @Override
                        public void onSelectCancel() {
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    selectYnDialog.show(StatusBarMemoNotiActivity.this.getSupportFragmentManager(), "SelectYnDialog");
                } else {
                    SelectYnDialog selectYnDialog = SelectYnDialog.newInstance(1, "", StatusBarMemoNotiActivity.this.getResources().getString(R.string.noti_alarm_permi_alert_title),
                            StatusBarMemoNotiActivity.this.getResources().getString(R.string.noti_alarm_permi_alert_msg), StatusBarMemoNotiActivity.this.getResources().getString(R.string.ok),
                            StatusBarMemoNotiActivity.this.getResources().getString(R.string.cancel));
                    selectYnDialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                        @Override
                        public void onSelectOk() {
                            ActivityCompat.requestPermissions(StatusBarMemoNotiActivity.this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 9000);
                        }

                        @Override
                        public void onSelectCancel() {
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    selectYnDialog.show(StatusBarMemoNotiActivity.this.getSupportFragmentManager(), "SelectYnDialog");
                }
            } catch (Exception e) {

            }

            // Reached even after the dialog is shown, so the caller always treats a missing
            // permission as "not now".
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if(requestCode == 9000){
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];

                if(permission.equals(Manifest.permission.POST_NOTIFICATIONS)){
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        try{
                            SelectYnDialog selectYnDialog = SelectYnDialog.newInstance(1, "",
                                    StatusBarMemoNotiActivity.this.getResources().getString(R.string.alarm_permission_noti_title_v2),
                                    StatusBarMemoNotiActivity.this.getResources().getString(R.string.alarm_permission_noti_msg_v2),
                                    StatusBarMemoNotiActivity.this.getResources().getString(R.string.file_write_permi_btn),
                                    StatusBarMemoNotiActivity.this.getResources().getString(R.string.cancel));
                            selectYnDialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                                @Override
                                public void onSelectOk() {
                                    Intent intent = new Intent();
                                    // Opens the system details page for this app, where the
                                    // notification permission can be turned on by hand.
                                    intent.setAction( Settings.ACTION_APPLICATION_DETAILS_SETTINGS );
                                    // Builds a "package:" URI from this app's own package name,
                                    // which is the form the details-settings action expects.
                                    intent.setData(Uri.fromParts("package", StatusBarMemoNotiActivity.this.getPackageName(), null));

                                    startActivity(intent);
                                }

                                @Override
                                public void onSelectCancel() {
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                            selectYnDialog.show(StatusBarMemoNotiActivity.this.getSupportFragmentManager(), "SelectYnDialog");
                        }catch(Exception e){

                        }
                    }
                }
            }
        }
    }
}
