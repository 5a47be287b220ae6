/*
 * Backs the cloud-sync settings screen: it themes the views, shows the linked Google account and
 * any local pre-restore backup, and routes every Drive action through one entry point,
 * driveAccount. Taps set the shared field driveAction (4 = switch the new-backup alarm on, 5 =
 * restore from Drive, 100 = resync the account) before calling driveAccount. driveAccount either
 * finishes the action with the stored account name or starts Google Sign-In. The sign-in result
 * saves the account to the "driveAccountInfo" preferences and calls driveAccount again, which then
 * finds the account and runs the same pending action. The alarm flag is kept in three places that
 * every path updates together: the field, UserManager and the "adCountInfo" preferences.
 */
package kr.co.cysaria.schmemo.activity;

import android.Manifest;
import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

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
import kr.co.cysaria.schmemo.util.DriveBackUpManager;
import kr.co.cysaria.schmemo.util.DriveFileListListener;
import kr.co.cysaria.schmemo.util.DriveRestoreListener;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.MyProgressDialog;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectYnDialog;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * The screen's state lives in fields that several callbacks share, so an action started in one
 * listener can finish in a launcher callback, a permission callback or a Drive listener.
 */
public class CloudSyncSettingActivity extends BaseActivity {
    private SchMemoApplication m_app;

    private LinearLayout ll_root;

    private RelativeLayout rl_back;

    private ImageView iv_back;
    private LinearLayout ll_title;
    private TextView tv_title;

    private LinearLayout ll_new_alarm;
    private TextView tv_new_alarm;
    private TextView tv_new_alarm_msg;
    private RelativeLayout rl_new_alarm;
    private ImageView iv_new_alarm;

    private LinearLayout ll_number_clear;
    private TextView tv_number_clear;
    private ImageView iv_number_clear;
    private TextView tv_number_sub_clear;

    private LinearLayout ll_restore_backup;
    private TextView tv_restore_backup_title;
    private TextView tv_restore_backup_sub;

    private LinearLayout ll_restore_backup_date;
    private TextView tv_restore_backup_date;
    private ImageView iv_restore_backup_delete;

    private LinearLayout ll_restore_backup_date_bg;

    private RelativeLayout rl_restore_backup_delete;

    private TextView tv_sync_email;
    private ImageView iv_sync_email;

    private LinearLayout ll_sync_email_title;
    private TextView tv_sync_email_title;

    private LinearLayout ll_resync;
    private TextView tv_resync;
    private ImageView iv_resync;
    private TextView tv_resync_msg;

    private LinearLayout ll_line;

    /**
     * 0 means off and 1 means on. It is loaded from UserManager in setFontStyle, and every change
     * is also written to UserManager and to the "isNewBackupAlarm" key of "adCountInfo" so that
     * other screens see the same value.
     */
    private int isNewBackupAlarm = 0;

    private int iconType = 0;
    /**
     * textColor tints the alarm icon when it is on and disableTextColor tints it when it is off;
     * both are read in setFontStyle.
     */
    private int textColor = 0;
    private int disableTextColor = 0;
    private int bgColor = 0;
    private int color9 = 0;

    /**
     * Preferences for formatting dates and times, used by getRestoreBackup to build the local
     * backup's date and time label.
     */
    private int dateNotiType = 0;
    private int timeNotiType = 0;
    private int alertDialogColor = 0;

    /**
     * Locale language, read in setFontStyle and passed to the date formatter in getRestoreBackup.
     */
    private String language = "";

    /**
     * Holds only the most recent progress dialog; circleProgressShow closes the previous one
     * before it replaces this reference.
     */
    private MyProgressDialog mProgressDialog;

    private SQLiteProc sqliteProc;

    /**
     * Stays null until driveInit builds it from a saved account name. The restore and file-list
     * calls use whatever client this field holds when they are made.
     */
    private Drive googleDriveService;
    /**
     * Both launchers are registered in setResultLauncher during onCreate, because the Activity
     * Result API only accepts registration before the activity is started.
     */
    private ActivityResultLauncher<Intent> launcher_RequestCodeSignIn;
    private ActivityResultLauncher<Intent> launcher_DriveAgree;
    /**
     * Selects what driveAccount does once an account is available: 4 switches the alarm on, 5
     * lists Drive files and restores, 100 confirms a resync. The value must stay unchanged through
     * the sign-in round trip, because handleSignInResult and the permission callback call
     * driveAccount again and rely on it.
     */
    private int driveAction = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_sync_setting);

        m_app = (SchMemoApplication) getApplication();

        ll_root = findViewById(R.id.ll_root);

        rl_back = findViewById(R.id.rl_back);
        iv_back = findViewById(R.id.iv_back);

        ll_title = findViewById(R.id.ll_title);
        tv_title = findViewById(R.id.tv_title);

        ll_new_alarm = findViewById(R.id.ll_new_alarm);
        tv_new_alarm = findViewById(R.id.tv_new_alarm);
        tv_new_alarm_msg = findViewById(R.id.tv_new_alarm_msg);
        rl_new_alarm = findViewById(R.id.rl_new_alarm);
        iv_new_alarm = findViewById(R.id.iv_new_alarm);

        ll_number_clear = findViewById(R.id.ll_number_clear);
        tv_number_clear = findViewById(R.id.tv_number_clear);
        iv_number_clear = findViewById(R.id.iv_number_clear);
        tv_number_sub_clear = findViewById(R.id.tv_number_sub_clear);

        ll_restore_backup = findViewById(R.id.ll_restore_backup);
        tv_restore_backup_title = findViewById(R.id.tv_restore_backup_title);
        tv_restore_backup_sub = findViewById(R.id.tv_restore_backup_sub);

        ll_restore_backup_date = findViewById(R.id.ll_restore_backup_date);
        tv_restore_backup_date = findViewById(R.id.tv_restore_backup_date);
        rl_restore_backup_delete = findViewById(R.id.rl_restore_backup_delete);
        iv_restore_backup_delete = findViewById(R.id.iv_restore_backup_delete);

        ll_restore_backup_date_bg = findViewById(R.id.ll_restore_backup_date_bg);

        tv_sync_email = findViewById(R.id.tv_sync_email);
        iv_sync_email = findViewById(R.id.iv_sync_email);
        ll_sync_email_title = findViewById(R.id.ll_sync_email_title);
        tv_sync_email_title = findViewById(R.id.tv_sync_email_title);

        ll_resync = findViewById(R.id.ll_resync);
        tv_resync = findViewById(R.id.tv_resync);
        iv_resync = findViewById(R.id.iv_resync);
        tv_resync_msg = findViewById(R.id.tv_resync_msg);

        ll_line = findViewById(R.id.ll_line);

        // Pads the root layout for the system bars, so the content stays clear of the status and
        // navigation bars.
        InsetUtil.applySystemBarsPadding(ll_root);

        // The database helper is created before any listener runs, because numberClearTouchProc
        // and the restore callback read and write through it.
        sqliteProc = new SQLiteProc(this);

        // Must run before the alarm icon is chosen below, because it loads isNewBackupAlarm and
        // the two tint colours from UserManager.
        setFontStyle();

        // Registered before the click listeners are set, so any tap that launches an intent finds
        // a launcher that already exists.
        setResultLauncher();

        setOnClickEvent();

        // setFontStyle tinted this icon with textColor whatever the state. This branch sets the
        // right image and tint for the loaded flag: 0 gets the "off" image in the disabled colour,
        // any other value gets the "on" image.
        if (isNewBackupAlarm == 0){
            iv_new_alarm.setImageResource(R.drawable.push_off_svg);
            iv_new_alarm.setColorFilter(disableTextColor);
        }else{
            iv_new_alarm.setImageResource(R.drawable.push_on_svg);
            iv_new_alarm.setColorFilter(textColor);
        }

        // Each of these reads its preferences and hides its rows when there is nothing to show, so
        // the screen opens with only the sections that apply.
        getRestoreBackup();
        getSyncEmail();
    }

    private void setFontStyle(){
        // Fonts are applied first, then the theme values are copied from the UserManager
        // singleton. Many of those values are read into locals that the rest of this method does
        // not use.
        language = CommonUtil.getLocalesLanguage(this);

        CommonUtil.setFontTypeBold(this, tv_title, 16);
        CommonUtil.setFontTypeBold(this, tv_new_alarm, 15);
        CommonUtil.setFontType(this, tv_new_alarm_msg, 13);
        CommonUtil.setFontTypeBold(this, tv_number_clear, 15);
        CommonUtil.setFontType(this, tv_number_sub_clear, 13);
        CommonUtil.setFontTypeBold(this, tv_restore_backup_title, 15);
        CommonUtil.setFontType(this, tv_restore_backup_sub, 13);
        CommonUtil.setFontType(this, tv_restore_backup_date, 13);
        CommonUtil.setFontType(this, tv_sync_email, 14);
        CommonUtil.setFontTypeBold(this, tv_sync_email_title, 15);
        CommonUtil.setFontTypeBold(this, tv_resync, 15);
        CommonUtil.setFontType(this, tv_resync_msg, 13);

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
        int color25 = UserManager.getInstance().color25;

        dateNotiType = UserManager.getInstance().dateNotiType;
        timeNotiType = UserManager.getInstance().timeNotiType;
        // Loaded here rather than in onCreate, so onCreate must call this method before it chooses
        // the alarm icon.
        isNewBackupAlarm = UserManager.getInstance().isNewBackupAlarm;

        // The status bar takes the screen's background colour. Any failure while styling the
        // window is swallowed, which leaves the system default.
        try{
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);

            // A statusTextColor of 0 asks for light-status-bar appearance, which means dark icons
            // on a light bar; any other value clears it. API 30 and above use
            // WindowInsetsController, API 23 to 29 use the older system UI visibility flag, and
            // below 23 the icons are left as they are.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                    final WindowInsetsController insetsController = getWindow().getDecorView().getWindowInsetsController();
                    if(statusTextColor == 0){
                        insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }else{
                        insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                }else{
                    if(statusTextColor == 0){
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }else{
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }
        }catch(Exception e){}

        // Applies the theme colours to the root, every label and the title bar, and tints the
        // icons with the colour9 read into this method.
        ll_root.setBackgroundColor(bgColor);

        tv_title.setTextColor(textColor);
        tv_new_alarm.setTextColor(textColor);
        tv_number_clear.setTextColor(textColor);
        tv_number_sub_clear.setTextColor(textColor);
        tv_restore_backup_title.setTextColor(textColor);
        tv_restore_backup_sub.setTextColor(textColor);
        tv_restore_backup_date.setTextColor(textColor);
        tv_sync_email.setTextColor(textColor);
        tv_sync_email_title.setTextColor(textColor);
        tv_resync.setTextColor(textColor);
        tv_resync_msg.setTextColor(textColor);
        tv_new_alarm_msg.setTextColor(textColor);

        ll_title.setBackgroundColor(color2);

        iv_back.setColorFilter(color9);
        iv_new_alarm.setColorFilter(textColor);
        iv_restore_backup_delete.setColorFilter(color9);
        iv_number_clear.setColorFilter(color9);
        iv_sync_email.setColorFilter(color9);
        iv_resync.setColorFilter(color9);

        // Both backgrounds are cast to GradientDrawable so their shape is kept and only the fill
        // colour changes. If a background is a different drawable type, the cast throws, the
        // exception is swallowed and that background keeps its colour.
        try{GradientDrawable bgShape3 = (GradientDrawable)ll_restore_backup_date_bg.getBackground(); bgShape3.setColor(color25);}catch(Exception e){}
        try{GradientDrawable bgShape3 = (GradientDrawable)ll_new_alarm.getBackground(); bgShape3.setColor(color25);}catch(Exception e){}

        // The divider line uses the same colour25 as the two rounded backgrounds above.
        ll_line.setBackgroundColor(color25);
    }

    @Override
    public void onResume() { super.onResume(); }

    private void setOnClickEvent(){
        // Each row opens a confirmation dialog or starts an action. The restore row, the delete
        // icon and the alarm toggle build their dialogs inline; the others call helper methods.
        ll_resync.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dirvieResyncTouch();
            }
        });

        ll_sync_email_title.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                driveSyncCancel();
            }
        });

        rl_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        // Tapping the local backup date row asks for confirmation, then restores from Drive
        // through driveAction 5.
        ll_restore_backup_date_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectYnDialog dialog = SelectYnDialog.newInstance(
                        1,
                        "",
                        getResources().getString(R.string.restore_backup_restore_title),
                        getResources().getString(R.string.restore_backup_restore_msg),
                        getResources().getString(R.string.ok),
                        getResources().getString(R.string.cancel)
                );
                dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                    @Override
                    public void onSelectOk() {
                        // The progress dialog is shown before the account check starts. It is
                        // closed in restoreBackupRestore's listener, or in the sign-in launcher
                        // when the user backs out.
                        circleProgressShow();
                        driveAction = 5;
                        driveAccount();
                    }

                    @Override public void onSelectCancel() {}
                    @Override public void onCancel() { }
                });
                dialog.show(getSupportFragmentManager(), "SelectYnDialog");
            }
        });

        ll_number_clear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                numberClearTouch();
            }
        });

        // The delete icon on the backup date row asks for confirmation and then removes the local
        // backup file and its saved date.
        rl_restore_backup_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectYnDialog dialog = SelectYnDialog.newInstance(
                        1,
                        "",
                        getResources().getString(R.string.restore_backup_delete_title),
                        getResources().getString(R.string.restore_backup_delete_msg),
                        getResources().getString(R.string.ok),
                        getResources().getString(R.string.cancel)
                );
                dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                    @Override
                    public void onSelectOk() {
                        deleteRestoreBackup();
                    }

                    @Override public void onSelectCancel() {}
                    @Override public void onCancel() { }
                });
                dialog.show(getSupportFragmentManager(), "SelectYnDialog");
            }
        });

        // When the alarm is off, turning it on needs a Drive agreement and a linked account.
        // Turning it off needs neither: the change is made and saved right away.
        rl_new_alarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isNewBackupAlarm == 0){
                    // The agreement flag is read from its own preferences file; false is the
                    // default when the flag has never been saved.
                    SharedPreferences googleDriveAgree = getSharedPreferences("googleDriveAgree", MODE_PRIVATE);
                    if(googleDriveAgree.getBoolean("isAgree", false)){
                        driveAction = 4;
                        driveAccount();
                    }else{
                        // The agreement screen reports through launcher_DriveAgree. If the result
                        // is OK with an isAgree extra of true, that callback clicks this row
                        // again, which re-reads the agreement flag.
                        Intent intent = new Intent(CloudSyncSettingActivity.this, DriveAgreeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        launcher_DriveAgree.launch(intent);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                }else{
                    // Switching off updates the field, the icon, UserManager and "adCountInfo"
                    // together. commit writes the preference synchronously.
                    isNewBackupAlarm = 0;
                    iv_new_alarm.setImageResource(R.drawable.push_off_svg);
                    iv_new_alarm.setColorFilter(disableTextColor);

                    UserManager.getInstance().isNewBackupAlarm = isNewBackupAlarm;

                    SharedPreferences countInfo = getSharedPreferences("adCountInfo", MODE_PRIVATE);
                    SharedPreferences.Editor countInfoEdit = countInfo.edit();
                    countInfoEdit.putInt("isNewBackupAlarm", UserManager.getInstance().isNewBackupAlarm);
                    countInfoEdit.commit();

                    // Sets a flag on the application object so other screens know the alarm
                    // setting changed.
                    if(m_app != null){
                        m_app.isNewBackupAlarmUpdate = true;
                    }
                }
            }
        });
    }

    /**
     * Unlinks the Drive account after confirmation: signs out of Google Sign-In, clears the saved
     * account, hides the account and resync rows, and forces the alarm off.
     */
    private void driveSyncCancel(){
        SelectYnDialog dialog = SelectYnDialog.newInstance(
                1,
                "",
                getResources().getString(R.string.drive_sync_clear_title),
                getResources().getString(R.string.drive_sync_clear),
                getResources().getString(R.string.ok),
                getResources().getString(R.string.cancel)
        );
        dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
            @Override
            public void onSelectOk() {
                // The options match those used by requestSignIn. Any error from sign-out is
                // swallowed, so the local clean-up below runs anyway.
                try{
                    GoogleSignInOptions gso = new GoogleSignInOptions
                            .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestEmail()
                            .requestScopes(new Scope(DriveScopes.DRIVE_FILE))
                            .build();

                    GoogleSignIn.getClient(CloudSyncSettingActivity.this, gso).signOut();
                }catch(Exception e){}

                // Clearing "driveAccountInfo" removes both the "accountName" and the "email" keys,
                // so later driveAccount calls go to sign-in.
                SharedPreferences driveAccountInfo = getSharedPreferences("driveAccountInfo", MODE_PRIVATE);
                SharedPreferences.Editor driveAccountInfoEdit = driveAccountInfo.edit();
                driveAccountInfoEdit.clear();
                driveAccountInfoEdit.commit();

                // Hidden directly here instead of through getSyncEmail, which would hide them too
                // now that the email is gone.
                ll_sync_email_title.setVisibility(View.GONE);
                ll_resync.setVisibility(View.GONE);

                // Without a linked account the alarm cannot stay on, so it is switched off and
                // saved the same way as in the toggle.
                isNewBackupAlarm = 0;
                iv_new_alarm.setImageResource(R.drawable.push_off_svg);
                iv_new_alarm.setColorFilter(disableTextColor);

                UserManager.getInstance().isNewBackupAlarm = isNewBackupAlarm;

                SharedPreferences countInfo = getSharedPreferences("adCountInfo", MODE_PRIVATE);
                SharedPreferences.Editor countInfoEdit = countInfo.edit();
                countInfoEdit.putInt("isNewBackupAlarm", UserManager.getInstance().isNewBackupAlarm);
                countInfoEdit.commit();

                // This path sets isMainDriveStatusUpdate; the alarm toggle sets
                // isNewBackupAlarmUpdate.
                if(m_app != null){
                    m_app.isMainDriveStatusUpdate = true;
                }
            }

            @Override public void onSelectCancel() {}
            @Override public void onCancel() { }
        });
        dialog.show(getSupportFragmentManager(), "SelectYnDialog");
    }

    /**
     * Asks for confirmation before a resync, because a resync signs the current account out first.
     */
    private void dirvieResyncTouch(){
        SelectYnDialog dialog = SelectYnDialog.newInstance(
                1,
                "",
                getResources().getString(R.string.cloud_resync_alert_title),
                getResources().getString(R.string.cloud_resync_alert_msg),
                getResources().getString(R.string.ok),
                getResources().getString(R.string.cancel)
        );
        dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
            @Override
            public void onSelectOk() {
                dirvieResyncTouchProc();
            }

            @Override public void onSelectCancel() {}
            @Override public void onCancel() { }
        });
        dialog.show(getSupportFragmentManager(), "SelectYnDialog");
    }

    /**
     * Resync signs out and wipes the saved account first, so driveAccount cannot reuse the old one
     * and has to go through sign-in.
     */
    private void dirvieResyncTouchProc(){
        // Set before anything else so the sign-in result handler and driveAccount both treat this
        // as a resync.
        driveAction = 100;
        try{
            GoogleSignInOptions gso = new GoogleSignInOptions
                    .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestScopes(new Scope(DriveScopes.DRIVE_FILE))
                    .build();
            GoogleSignIn.getClient(this, gso).signOut();
        }catch(Exception e){}

        // Clears the saved account name and email, for the same reason as in driveSyncCancel.
        SharedPreferences driveAccountInfo = getSharedPreferences("driveAccountInfo", MODE_PRIVATE);
        SharedPreferences.Editor driveAccountInfoEdit = driveAccountInfo.edit();
        driveAccountInfoEdit.clear();
        driveAccountInfoEdit.commit();

        // With the email cleared, this hides the account and resync rows until sign-in succeeds.
        getSyncEmail();

        // The account name is now empty, so on devices where checkPermission passes this goes
        // straight to requestSignIn. On success driveAccount runs again with action 100 and shows
        // the resync toast.
        driveAccount();
    }

    /**
     * Confirms before the stored Drive backup id and date are blanked.
     */
    private void numberClearTouch(){
        SelectYnDialog dialog = SelectYnDialog.newInstance(
                1,
                "",
                getResources().getString(R.string.cloud_backup_number_clear_title),
                getResources().getString(R.string.cloud_backup_number_clear_msg),
                getResources().getString(R.string.ok),
                getResources().getString(R.string.cancel)
        );
        dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
            @Override
            public void onSelectOk() {
                numberClearTouchProc();
            }

            @Override public void onSelectCancel() {}
            @Override public void onCancel() { }
        });
        dialog.show(getSupportFragmentManager(), "SelectYnDialog");
    }

    /**
     * Each stored row is blanked only if it exists; a null row is skipped. The success toast is
     * shown in every case.
     */
    private void numberClearTouchProc(){
        // The returned MultiItem carries the row index in idx, and the update uses that index to
        // overwrite the value with an empty string.
        MultiItem driveId = sqliteProc.getDriveBackupId();
        if(driveId != null){
            int rowIdx = driveId.idx;
            sqliteProc.updateDriveBackupId(rowIdx, "");
        }

        MultiItem driveDate = sqliteProc.getDriveBackupDate();
        if(driveDate != null){
            int rowIdx = driveDate.idx;
            sqliteProc.updateDriveBackupDate(rowIdx, "");
        }

        CommonUtil.showToast(getApplicationContext(), getString(R.string.cloud_backup_number_clear_success), Toast.LENGTH_SHORT);
    }

    /**
     * Restores app data from Drive with the client built by driveInit. driveNewFileDate is the
     * date taken from the Drive file list, or "" when no date was chosen.
     */
    private void restoreBackupRestore(String driveNewFileDate){
        // The manager is captured by the listener, so the same instance is used to save the
        // download date after a successful restore.
        DriveBackUpManager driveBackUpManager = new DriveBackUpManager(googleDriveService, CloudSyncSettingActivity.this);
        driveBackUpManager.setRestoreEventListener(new DriveRestoreListener() {
            @Override
            public void onRestoreEvent(int resultType) {
                // A result of 0 is treated as success; any other value shows the failure toast and
                // skips the reloads.
                if(resultType == 0){
                    CommonUtil.showToast(getApplicationContext(), getString(R.string.restore_success_msg), Toast.LENGTH_SHORT);

                    // The restored data can change the theme, menus, week view and home screen, so
                    // every related reload flag is set for the main screens to pick up.
                    if(m_app != null){
                        m_app.mainReload = true;
                        m_app.isMainThemaReload = true;
                        m_app.isMainMenuUpdate = true;
                        m_app.isMainWeekReload = true;
                        m_app.isWeekCalFontUpdate = true;
                        m_app.isHomeMenuTypeUpdate = true;
                        m_app.isMainActReplaceUpdate = true;
                        m_app.isCustomGroupIdxClear = true;
                    }

                    // The home menu type is read from the database after the restore and copied
                    // into UserManager and "adCountInfo". A null or empty value becomes "" in
                    // both.
                    String homeMenuType = sqliteProc.getHomeMenuType();
                    if(!CommonUtil.nvl(homeMenuType).equals("")){
                        UserManager.getInstance().customMainType = CommonUtil.nvl(homeMenuType);
                    }else{
                        UserManager.getInstance().customMainType = "";
                    }
                    SharedPreferences countInfo = getSharedPreferences("adCountInfo", MODE_PRIVATE);
                    SharedPreferences.Editor countInfoEdit = countInfo.edit();
                    countInfoEdit.putString("customMainType", UserManager.getInstance().customMainType);
                    countInfoEdit.commit();

                    // The download date is only saved when the file list supplied one. For
                    // example, an empty newFileDate from driveAccount leaves the saved download
                    // date unchanged.
                    if(!CommonUtil.nvl(driveNewFileDate).equals("")){
                        driveBackUpManager.setDriveDownloadDate(driveNewFileDate);
                    }

                    // Widgets show data that the restore has just replaced, so they are told to
                    // redraw.
                    widgetUpdate();
                }else{
                    CommonUtil.showToast(getApplicationContext(), getString(R.string.restore_fail_msg), Toast.LENGTH_SHORT);
                }
                // Runs on both success and failure, closing the dialog opened when the restore row
                // was confirmed.
                circleProgressDismiss();
            }
        });
        // Starts the restore; the result arrives later through the listener set above.
        driveBackUpManager.restoreAsync(false);
    }

    /**
     * Removes the local backup file and blanks its saved date. Once both are gone,
     * getRestoreBackup will hide this section on later visits.
     */
    private void deleteRestoreBackup(){
        // The file sits in the app-specific external files directory under the fixed name
        // "nabiDriveRestoreBackup". It is deleted only if it exists as a regular file.
        String filePath = getExternalFilesDir(null).getAbsolutePath();
        File checkFile = new File(filePath + "/nabiDriveRestoreBackup");
        if(checkFile.isFile()){
            checkFile.delete();
        }

        // The date is blanked rather than removed, and an empty date is what getRestoreBackup
        // treats as "no backup".
        SharedPreferences restoreBackupDateInfo = getSharedPreferences("restoreBackupDateInfo", MODE_PRIVATE);
        SharedPreferences.Editor restoreBackupDateInfoEdit = restoreBackupDateInfo.edit();
        restoreBackupDateInfoEdit.putString("restoreBackupDate", "");
        restoreBackupDateInfoEdit.commit();

        // Hides the title and the date rows at once, so nothing is left on screen for a backup
        // that no longer exists.
        ll_restore_backup.setVisibility(View.GONE);
        ll_restore_backup_date.setVisibility(View.GONE);
    }

    /**
     * An email saved by handleSignInResult shows the account row and the resync row. An empty or
     * missing email hides both.
     */
    private void getSyncEmail(){
        SharedPreferences driveAccountInfo = getSharedPreferences("driveAccountInfo", MODE_PRIVATE);
        String email = driveAccountInfo.getString("email", "");

        if(!CommonUtil.nvl(email).equals("")){
            ll_sync_email_title.setVisibility(View.VISIBLE);
            tv_sync_email.setText(CommonUtil.nvl(email));
            ll_resync.setVisibility(View.VISIBLE);
        }else{
            ll_sync_email_title.setVisibility(View.GONE);
            ll_resync.setVisibility(View.GONE);
        }
    }

    /**
     * The backup section stays visible only when the saved date is non-empty and the backup file
     * exists. Otherwise both of its rows are hidden. When both hold, their visibility is left as
     * the layout sets it.
     */
    private void getRestoreBackup(){
        SharedPreferences restoreBackupDateInfo = getSharedPreferences("restoreBackupDateInfo", MODE_PRIVATE);
        String restoreBackupDate = restoreBackupDateInfo.getString("restoreBackupDate", "");

        if(!CommonUtil.nvl(restoreBackupDate).equals("")){
            String filePath = getExternalFilesDir(null).getAbsolutePath();
            File checkFile = new File(filePath + "/nabiDriveRestoreBackup");

            // Checking the file as well keeps the section hidden when the date remains but the
            // file was removed some other way.
            if(checkFile.isFile()){
                // Builds the label as the formatted date, then a space and the formatted time. If
                // parsing the date and time throws, the exception is swallowed and the label shows
                // only the date.
                String saveDate = CommonUtil.getTitleDateFormat(this, language, CommonUtil.nvl(restoreBackupDate), 0, dateNotiType);
                try{
                    if(!CommonUtil.nvl(restoreBackupDate).equals("")){
                        Calendar calendar = CommonUtil.getDateTimeCal(restoreBackupDate);
                        int hour = calendar.get(Calendar.HOUR_OF_DAY);
                        int minute = calendar.get(Calendar.MINUTE);
                        saveDate += " " + CommonUtil.getNotiTime(this, hour, minute, timeNotiType);
                    }
                }catch(Exception e){}

                tv_restore_backup_date.setText(CommonUtil.nvl(saveDate));
            }else{
                ll_restore_backup.setVisibility(View.GONE);
                ll_restore_backup_date.setVisibility(View.GONE);
            }
        }else{
            ll_restore_backup.setVisibility(View.GONE);
            ll_restore_backup_date.setVisibility(View.GONE);
        }
    }

    /**
     * Sends ACTION_APPWIDGET_UPDATE to each of the seven widget providers in turn, with the ids of
     * that provider's placed widgets. Each send has its own try, so one failure does not stop the
     * rest.
     */
    private void widgetUpdate(){
        try{
            Intent intent = new Intent(CloudSyncSettingActivity.this, WidgetProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

            AppWidgetManager widgetManager = AppWidgetManager.getInstance(getApplication());
            ComponentName widgetComponent = new ComponentName(getApplication(), WidgetProvider.class);

            // The id array comes from AppWidgetManager for that provider's component. When no
            // widget of that kind is placed, the array is empty.
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetManager.getAppWidgetIds(widgetComponent));
            sendBroadcast(intent);
        }catch(Exception e){}

        try{
            Intent intent = new Intent(CloudSyncSettingActivity.this, WidgetProviderLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

            AppWidgetManager widgetManager = AppWidgetManager.getInstance(getApplication());
            ComponentName widgetComponent = new ComponentName(getApplication(), WidgetProviderLine.class);

            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetManager.getAppWidgetIds(widgetComponent));
            sendBroadcast(intent);
        }catch(Exception e){}

        try{
            Intent intent = new Intent(CloudSyncSettingActivity.this, WidgetTodayProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

            AppWidgetManager widgetManager = AppWidgetManager.getInstance(getApplication());
            ComponentName widgetComponent = new ComponentName(getApplication(), WidgetTodayProvider.class);

            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetManager.getAppWidgetIds(widgetComponent));
            sendBroadcast(intent);
        }catch(Exception e){}

        try{
            Intent intent = new Intent(CloudSyncSettingActivity.this, WidgetMemoProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

            AppWidgetManager widgetManager = AppWidgetManager.getInstance(getApplication());
            ComponentName widgetComponent = new ComponentName(getApplication(), WidgetMemoProvider.class);

            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetManager.getAppWidgetIds(widgetComponent));
            sendBroadcast(intent);
        }catch(Exception e){}

        try{
            Intent intent = new Intent(CloudSyncSettingActivity.this, WidgetDdayProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

            AppWidgetManager widgetManager = AppWidgetManager.getInstance(getApplication());
            ComponentName widgetComponent = new ComponentName(getApplication(), WidgetDdayProvider.class);

            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetManager.getAppWidgetIds(widgetComponent));
            sendBroadcast(intent);
        }catch(Exception e){}

        try{
            Intent intent = new Intent(CloudSyncSettingActivity.this, WidgetProviderWeekLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

            AppWidgetManager widgetManager = AppWidgetManager.getInstance(getApplication());
            ComponentName widgetComponent = new ComponentName(getApplication(), WidgetProviderWeekLine.class);

            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetManager.getAppWidgetIds(widgetComponent));
            sendBroadcast(intent);
        }catch(Exception e){}

        try{
            Intent intent = new Intent(CloudSyncSettingActivity.this, WidgetProviderTwoWeeksLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

            AppWidgetManager widgetManager = AppWidgetManager.getInstance(getApplication());
            ComponentName widgetComponent = new ComponentName(getApplication(), WidgetProviderTwoWeeksLine.class);

            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetManager.getAppWidgetIds(widgetComponent));
            sendBroadcast(intent);
        }catch(Exception e){}
    }

    /**
     * Safe to call when no dialog was ever shown, or when it is already closed; errors from
     * dismiss are swallowed.
     */
    private void circleProgressDismiss(){
        try{
            if(mProgressDialog != null){
                mProgressDialog.dismiss();
            }
        }catch(Exception e){}
    }

    /**
     * Closes any earlier dialog first, so the field never loses track of a dialog that is still
     * open.
     */
    private void circleProgressShow(){
        circleProgressDismiss();
        try{
            mProgressDialog = MyProgressDialog.show(this, "", "", true, true, null);
        }catch(Exception e){}
    }

    /**
     * Sets up the two launchers used by the Drive flow: one for the Google Sign-In screen and one
     * for the Drive agreement screen.
     */
    public void setResultLauncher(){
        launcher_RequestCodeSignIn = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Back-out or a failed sign-in screen returns no data. In that case the
                        // progress dialog is closed, and a resync that left no linked account
                        // switches the new-backup alarm off.
                        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                            // The account is taken from the returned intent and passed on;
                            // handleSignInResult stores it and continues the pending driveAction.
                            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(result.getData());
                            handleSignInResult(task);
                        }else{
                            circleProgressDismiss();
                            // Only a cancelled resync changes the alarm, because the resync
                            // already removed the saved account. A cancelled switch-on (action 4)
                            // leaves the flag at 0.
                            if(driveAction == 100 && isNewBackupAlarm == 1){
                                isNewBackupAlarm = 0;
                                iv_new_alarm.setImageResource(R.drawable.push_off_svg);
                                iv_new_alarm.setColorFilter(disableTextColor);

                                UserManager.getInstance().isNewBackupAlarm = isNewBackupAlarm;

                                SharedPreferences countInfo = getSharedPreferences("adCountInfo", MODE_PRIVATE);
                                SharedPreferences.Editor countInfoEdit = countInfo.edit();
                                countInfoEdit.putInt("isNewBackupAlarm", UserManager.getInstance().isNewBackupAlarm);
                                countInfoEdit.commit();

                                if(m_app != null){
                                    m_app.isNewBackupAlarmUpdate = true;
                                }
                            }
                        }
                    }
                }
        );

        // Receives the agreement screen's answer. It only acts on RESULT_OK with a true isAgree
        // extra.
        launcher_DriveAgree = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK){
                            if(result.getData().getBooleanExtra("isAgree", false)){
                                // Re-runs the toggle listener instead of copying its logic, so the
                                // agreement flag and account check happen in one place.
                                rl_new_alarm.performClick();
                            }
                        }
                    }
                }
        );
    }

    /**
     * Single entry point for Drive work. With storage permission and a saved account name, it
     * builds the Drive client and performs the pending driveAction. Without a saved account it
     * starts sign-in, and handleSignInResult calls this method again. When checkPermission returns
     * false nothing runs now; onRequestPermissionsResult calls back in after the permission is
     * granted.
     */
    private void driveAccount(){
        if(checkPermission()){
            SharedPreferences driveAccountInfo = getSharedPreferences("driveAccountInfo", MODE_PRIVATE);
            String accountName = driveAccountInfo.getString("accountName", "");

            if(!CommonUtil.nvl(accountName).equals("")){
                // The Drive client is rebuilt on each call from the saved name, so it always
                // matches the account currently stored.
                driveInit(accountName);

                // For a resync, reaching this point means sign-in has just saved a new account, so
                // the rows are refreshed and the resync toast is shown.
                if(driveAction == 100){
                    getSyncEmail();
                    CommonUtil.showToast(getApplicationContext(), getString(R.string.cloud_resync_success), Toast.LENGTH_SHORT);
                }else if(driveAction == 4){
                    isNewBackupAlarm = 1;
                    iv_new_alarm.setImageResource(R.drawable.push_on_svg);
                    iv_new_alarm.setColorFilter(textColor);

                    UserManager.getInstance().isNewBackupAlarm = isNewBackupAlarm;

                    SharedPreferences countInfo = getSharedPreferences("adCountInfo", MODE_PRIVATE);
                    SharedPreferences.Editor countInfoEdit = countInfo.edit();
                    countInfoEdit.putInt("isNewBackupAlarm", UserManager.getInstance().isNewBackupAlarm);
                    countInfoEdit.commit();

                    if(m_app != null){
                        m_app.isNewBackupAlarmUpdate = true;
                    }

                    CommonUtil.showToast(CloudSyncSettingActivity.this, CloudSyncSettingActivity.this.getString(R.string.save_success), Toast.LENGTH_SHORT);

                    getSyncEmail();
                }else if(driveAction == 5){
                    DriveBackUpManager driveBackUpManager = new DriveBackUpManager(googleDriveService, CloudSyncSettingActivity.this);
                    driveBackUpManager.setFileListEventListener(new DriveFileListListener() {
                        @Override
                        public void onFileListEvent(int resultType, ArrayList<MultiItem> fileList) {
                            // Stays "" unless the check below succeeds, and "" makes
                            // restoreBackupRestore skip saving a download date.
                            String newFileDate = "";

                            if(resultType == 0){
                                // Only the first entry in the list can supply the date, and only
                                // if its data2 equals "nabiDriveBackup". For example, a list whose
                                // entry 0 has a different data2 and whose entry 1 matches still
                                // gives "".
                                if(fileList.size() > 0){
                                    for(int i = 0; i < fileList.size(); i++){
                                        if(CommonUtil.nvl(fileList.get(i).data2).equals("nabiDriveBackup")){
                                            if(i == 0){
                                                String newFileId = CommonUtil.nvl(fileList.get(i).data1);
                                                newFileDate = CommonUtil.nvl(fileList.get(i).data3);
                                            }
                                        }
                                    }
                                }
                            }

                            // Runs even when listing failed or found nothing, in which case it
                            // gets an empty date.
                            restoreBackupRestore(newFileDate);
                        }
                    });
                    // Asynchronous: the restore starts from the listener above once the list
                    // arrives.
                    driveBackUpManager.getDriveFileList();
                }
            }else{
                // No saved account yet, so Google Sign-In is launched. Its result comes back
                // through launcher_RequestCodeSignIn and driveAction is left as it is.
                requestSignIn();
            }
        }
    }

    /**
     * Builds the Drive client for the given account with only the DRIVE_FILE scope. This matches
     * the scope that sign-in requests and that handleSignInResult checks.
     */
    private void driveInit(String accountName){
        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(this, Collections.singleton(DriveScopes.DRIVE_FILE));
        credential.setSelectedAccountName(accountName);

        // The builder is passed through GoogleApiRoot.apply before the application name is set and
        // the client is built.
        googleDriveService = kr.co.cysaria.schmemo.util.GoogleApiRoot.apply(new Drive.Builder(new NetHttpTransport(), new GsonFactory(), credential))
                .setApplicationName("Drive API Migration")
                .build();
    }

    /**
     * Requests the email and the DRIVE_FILE scope, the same options used for sign-out. Any error
     * while building or launching the intent is swallowed, so the progress dialog, if one is open,
     * stays open.
     */
    private void requestSignIn(){
        try{
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestScopes(new Scope(DriveScopes.DRIVE_FILE))
                    .build();

            GoogleSignInClient client = GoogleSignIn.getClient(this, gso);

            // The sign-in screen's result is handled by the callback registered in
            // setResultLauncher.
            Intent signInIntent = client.getSignInIntent();
            launcher_RequestCodeSignIn.launch(signInIntent);
        }catch(Exception e){}
    }

    /**
     * On API 29 and above this returns true without checking anything. Below that, it returns true
     * only if WRITE_EXTERNAL_STORAGE is already granted. Otherwise it shows a dialog whose OK
     * button requests the permission with code 3000, and it returns false.
     */
    public boolean checkPermission() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            return true;
        }else{
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q){
                return true;
            }else{
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Both branches show the same title, message and request, so the rationale
                    // flag does not change what the user sees.
                    boolean shouldProvideRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    try{
                        if (shouldProvideRationale) {
                            SelectYnDialog dialog = SelectYnDialog.newInstance(
                                    1,
                                    "",
                                    getResources().getString(R.string.file_write_permi_alert_title),
                                    getResources().getString(R.string.file_write_permi_alert_msg),
                                    getResources().getString(R.string.ok),
                                    getResources().getString(R.string.cancel)
                            );
                            dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                                @Override
                                public void onSelectOk() {
                                    ActivityCompat.requestPermissions(CloudSyncSettingActivity.this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 3000);
                                }

                                @Override public void onSelectCancel() {}
                                @Override public void onCancel() { }
                            });
                            dialog.show(getSupportFragmentManager(), "SelectYnDialog");
                        }else{
                            SelectYnDialog dialog = SelectYnDialog.newInstance(
                                    1,
                                    "",
                                    getResources().getString(R.string.file_write_permi_alert_title),
                                    getResources().getString(R.string.file_write_permi_alert_msg),
                                    getResources().getString(R.string.ok),
                                    getResources().getString(R.string.cancel)
                            );
                            dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                                @Override
                                public void onSelectOk() {
                                    ActivityCompat.requestPermissions(CloudSyncSettingActivity.this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 3000);
                                }

                                @Override public void onSelectCancel() {}
                                @Override public void onCancel() { }
                            });
                            dialog.show(getSupportFragmentManager(), "SelectYnDialog");
                        }
                    }catch(Exception e){}
                    // The caller stops here; the work resumes in onRequestPermissionsResult if the
                    // permission is granted.
                    return false;
                }else{
                    return true;
                }
            }
        }
    }

    /**
     * Handles code 3000 only. For each returned permission it checks the storage entry: a grant
     * resumes driveAccount with the pending driveAction, and a denial offers the app's system
     * settings page.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch(requestCode) {
            case 3000:
                // The permissions and grantResults arrays are read in parallel at the same index.
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    int grantResult = grantResults[i];

                    if(permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        try{
                            if(grantResult == PackageManager.PERMISSION_GRANTED){
                                // The grant only triggers driveAccount below API 29, the same
                                // range in which checkPermission asks for it.
                                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
                                    driveAccount();
                                }
                            }else{
                                // After a denial the system may stop showing its own prompt, so
                                // this dialog's button opens the app details settings page
                                // instead.
                                SelectYnDialog dialog = SelectYnDialog.newInstance(
                                        1,
                                        "",
                                        getResources().getString(R.string.file_write_permi_title_v2),
                                        getResources().getString(R.string.file_write_permi_msg_v2),
                                        getResources().getString(R.string.file_write_permi_btn),
                                        getResources().getString(R.string.cancel)
                                );
                                dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                                    @Override
                                    public void onSelectOk() {
                                        // The "package" URI built from getPackageName opens this
                                        // app's own settings page.
                                        Intent intent = new Intent();
                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                    }

                                    @Override public void onSelectCancel() {}
                                    @Override public void onCancel() { }
                                });
                                dialog.show(getSupportFragmentManager(), "SelectYnDialog");
                            }
                        }catch(Exception e){}
                    }
                }
        }
    }

    /**
     * Continues the Drive flow after sign-in: it saves the account only if the DRIVE_FILE scope
     * was granted, then calls driveAccount again.
     */
    private void handleSignInResult(@NonNull Task<GoogleSignInAccount> completedTask) {
        try{
            // Throws ApiException when sign-in failed. The outer catch swallows it, so a failed
            // sign-in shows no message and leaves any progress dialog open.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            if(account != null){
                Scope googleDrive = new Scope(DriveScopes.DRIVE_FILE);
                // Being signed in is not enough: the Drive scope has to be granted, or driveInit's
                // credential would lack access.
                if(GoogleSignIn.hasPermissions(account, googleDrive)){
                    // The account name is what driveAccount looks up and passes to driveInit; the
                    // email is only shown on screen by getSyncEmail.
                    String accountName = account.getAccount().name;
                    String accountEmail = account.getEmail();

                    SharedPreferences driveAccountInfo = getSharedPreferences("driveAccountInfo", MODE_PRIVATE);
                    SharedPreferences.Editor driveAccountInfoEdit = driveAccountInfo.edit();
                    // Saved with commit so the values are on disk before driveAccount reads them
                    // on the next line.
                    driveAccountInfoEdit.putString("accountName", accountName);
                    driveAccountInfoEdit.putString("email", accountEmail);
                    driveAccountInfoEdit.commit();

                    // The account name is now stored, so this call takes the branch that performs
                    // the pending driveAction instead of starting sign-in again.
                    driveAccount();
                }else{
                    // The account was returned without the Drive scope, so nothing is saved and
                    // the action stops here.
                    CommonUtil.showToast(getApplicationContext(), getString(R.string.drive_permi_fail_msg), Toast.LENGTH_SHORT);
                }
            }else{
                CommonUtil.showToast(getApplicationContext(), getString(R.string.drive_permi_acct_fail_msg), Toast.LENGTH_SHORT);
            }
        }catch(Exception e){}
    }
}
