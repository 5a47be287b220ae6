/*
 * Manages backing up and restoring the app's data and scheduling backup alarms. It zips app
 * folders into a single archive, saves it locally, emails it or uploads it to Google Drive, and
 * restores by extracting an archive over the live databases and photo folders. Click handlers
 * record the pending job in backFlag, restorePath, restoreName or restoreUri and then call
 * checkPermission. The *Async methods do the file work on an RxJava io thread and hand a result
 * code back to the main thread. There it is shown as a toast or dialog, or passed to mHandler,
 * which starts the email intent, the Drive upload or the system "create document" picker. After a
 * successful restore, the alarms, widgets, notifications, theme and several preference groups are
 * rebuilt from the restored database.
 */
package kr.co.cysaria.schmemo.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.transition.Slide;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.Gravity;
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
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.FileContent;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.WidgetDdayProvider;
import kr.co.cysaria.schmemo.WidgetLedgerProvider;
import kr.co.cysaria.schmemo.WidgetMemoProvider;
import kr.co.cysaria.schmemo.WidgetProvider;
import kr.co.cysaria.schmemo.WidgetProviderLine;
import kr.co.cysaria.schmemo.WidgetProviderTwoWeeksLine;
import kr.co.cysaria.schmemo.WidgetProviderWeekLine;
import kr.co.cysaria.schmemo.WidgetTodayProvider;
import kr.co.cysaria.schmemo.adapter.AlertListAdapter;
import kr.co.cysaria.schmemo.adapter.DownloadListAdapter;
import kr.co.cysaria.schmemo.model.AlarmItem;
import kr.co.cysaria.schmemo.model.DownloadItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.model.SettingItem;
import kr.co.cysaria.schmemo.model.TagItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.CustomProgressDialog;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.PrefBackupUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectDoneDialog;
import kr.co.cysaria.schmemo.util.SelectOptionDialog;
import kr.co.cysaria.schmemo.util.SelectYnDialog;
import kr.co.cysaria.schmemo.util.StatusBarMemoNotification;
import kr.co.cysaria.schmemo.util.StatusBarNotification;
import kr.co.cysaria.schmemo.util.UserManager;
import kr.co.cysaria.schmemo.util.ZipUtil;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.FileHeader;

/**
 * Activity behind the backup screen. onCreate must run setFontStyle before the toggle icons are
 * tinted and setResultLauncher before any launcher is used. The background jobs share the fields
 * backgroundTask and customProgressDialog, so only one job is expected to run at a time.
 */
public class BackupActivity extends BaseActivity {

    /**
     * Preference key in "driveAccountInfo" under which handleSignInResult stores the signed-in
     * account name. The drive click handler reads it back so a known account goes straight to
     * driveInit without a new sign-in.
     */
    private static final String PREF_ACCOUNT_NAME = "accountName";
    /**
     * Size in bytes of the buffer used by copy(): 1024 * 4 = 4096, so a 10,000-byte stream takes
     * three reads (4096, 4096, 1808) before EOF.
     */
    private static final int DEFAULT_BUFFER_SIZE = 1024 * 4;
    /**
     * Value that InputStream.read returns at end of stream; every copy loop in this class stops
     * when a read yields it.
     */
    private static final int EOF = -1;

    /**
     * Passed with today's date to CommonUtil.getNextDate_More by setMainBackupNextDate. The
     * returned date is stored as "mainBackupNextDate" whenever the main backup reminder is
     * switched on.
     */
    private static final int NEXT_BACKUP_DAY_NUM = 10; // 다음 백업주기는 10일로 한다

    /**
     * Replaced by a new dialog on each progressShow call. progressDismiss closes only the most
     * recent one, so two overlapping jobs would leave the first dialog open.
     */
    private CustomProgressDialog customProgressDialog;
    /**
     * Subscription of the latest background job. Each success consumer disposes it after updating
     * the UI; the error lambdas only dismiss the progress dialog.
     */
    private Disposable backgroundTask;
    private SQLiteProc sqliteProc;
    private RelativeLayout rl_main_backup, rl_back, rl_use, rl_back_alarm, rl_drive_quick;
    private TextView tv_title, tv_backup_title, tv_backup_msg1, tv_backup_msg2, tv_backup_msg3, tv_restore_title, tv_restore_msg1, tv_restore_msg2;
    private TextView tv_restore_msg3, tv_time, tv_auto_backup_title, tv_auto_backup_time_title, tv_auto_backup_msg1, tv_auto_backup_msg2, tv_restore_folder;
    private TextView tv_backup_send_title, tv_backup_send_msg1, tv_drive_send_title, tv_drive_send_msg1, tv_drive_email, tv_drive_quick, tv_more_touch;
    private TextView tv_back_alarm_title, tv_back_week, tv_back_time, tv_main_backup_title, tv_main_backup_msg;
    private ImageView iv_use, iv_back, iv_backup_title, iv_restore, iv_backup_send_title, iv_drive_send_title, iv_drive_quick, iv_more_touch, iv_back_alarm, iv_main_backup;
    private LinearLayout ll_root, ll_backup, ll_restore, ll_auto, ll_email, ll_folder, ll_drive_email, ll_title, ll_back_alarm_bg, ll_line, ll_drive, ll_more, ll_drive_touch, ll_more_touch;
    private LinearLayout ll_drive_quick, ll_drive_space, ll_main_backup_bg, ll_back_week, ll_back_time;
    /**
     * onRequestPermissionsResult reads this after a storage permission grant below Q, to restart
     * backupAsync (1) or restoreAsync (2) when the request interrupted it.
     */
    private int backFlag = 0; //1: backup 2: restore
    /**
     * These three are handed to the status bar notification helpers when a restore finishes, so
     * the schedule and memo notifications are rebuilt from the restored data.
     */
    private NotificationManager notificationManager;
    private Notification notification;
    private RemoteViews rView;
    /**
     * State of the automatic backup: a "Y"/"N" flag and a time with a colon between hour and
     * minute. getAutoBackupInfo loads both and fills empty values with "N" and "23:00". Every
     * change is written back with setAutoBackupUpdate under idx.
     */
    private String autoBackup = "", autoBackupTime = "";
    /**
     * Hour and minute that seed the auto-backup time picker. They are parsed from autoBackupTime
     * by getAutoBackupInfo and replaced by whatever the picker returns.
     */
    private int hour = 0, minute = 0;
    /**
     * Database row key of the auto-backup setting, taken from getAutoBackup and used for every
     * update of that row.
     */
    private int idx = 0;
    private SchMemoApplication m_app;

    /**
     * Refreshed from CommonUtil.paymentCheck in every onResume, so the value is current after
     * returning from PaymentActivity. The quick Drive toggle is blocked while it is false.
     */
    boolean isPayment = false;
    /**
     * Folder and archive name that restore() passes to folderUnZip. NewRestore uses only
     * restoreName and always reads from the app's external files folder.
     */
    private String restorePath = "", restoreName = "";
    /**
     * fileUri holds the document picked for restore. restoreUri takes its value only after the
     * user confirms and the document exists; NewRestoreUri then reads from restoreUri.
     */
    private Uri fileUri, restoreUri;

    /**
     * Drive client built by driveInit. While it is null, driveBackupSendAsync reports FAIL_2
     * instead of uploading.
     */
    private Drive googleDriveService;
    /**
     * Quick-Drive switch, saved as "isDriveQuick" in "driveAccountInfo". It is restored from there
     * near the end of onCreate and cleared when the Drive account is disconnected.
     */
    private boolean isDriveQuick = false;

    private AlertDialog ad;
    private int alertDialogColor = 0;

    /**
     * Theme values copied from UserManager by setFontStyle. Enabled toggle icons are tinted with
     * textColor and disabled ones with disableTextColor, and timeNotiType chooses how
     * CommonUtil.getNotiTime renders a time.
     */
    private int iconType = 0, textColor = 0, bgColor = 0, color9 = 0, disableTextColor = 0, timeNotiType = 0;

    private boolean isNoti = false;

    /**
     * Backup reminder settings. The week is a day code where "1" is Sunday and "7" is Saturday.
     * These defaults ("08:00", "7") stay in effect when the database has no reminder row or holds
     * empty values.
     */
    private String backAlarmUse = "", backAlarmTime = "08:00", backAlarmWeek = "7";
    /**
     * Row id of the reminder setting. setBackAlarmSave updates the row in place only while this is
     * above 0.
     */
    private int backAlarmIdx = 0;
    /**
     * 1 shows the main-screen backup reminder and 0 hides it. It is saved under "mainBackupUse" in
     * the "mainBackupNoti" preferences.
     */
    private int mainBackupUse = 1;

    /**
     * Activity result launchers, all registered in setResultLauncher during onCreate. The Activity
     * Result API requires registration before the activity reaches STARTED, so they cannot be
     * created lazily in click handlers.
     */
    private ActivityResultLauncher<Intent> launcher_TimePicker;
    private ActivityResultLauncher<Intent> launcher_BackupTimePicker;
    private ActivityResultLauncher<Intent> launcher_BackupSelect;
    private ActivityResultLauncher<Intent> launcher_ReadBackupUriCode;
    private ActivityResultLauncher<Intent> launcher_WriteRequestCode;
    private ActivityResultLauncher<Intent> launcher_DriveAgree;
    private ActivityResultLauncher<Intent> launcher_DriveRequestCodeSignIn;

    /**
     * Runs follow-up steps on the main thread once a background zip has finished. The consumers
     * post 1000 to email the archive, 2000 to upload it to Drive and 3000 to open the save-as
     * picker. The handler is also given to the list adapters.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1000) {
                try {
                    // The archive name matches the outName that emailBackUp passes to
                    // ZipUtil.folderZip, so this is the file that job has just written.
                    String dirPath = getExternalFilesDir(null).getAbsolutePath() + File.separator + "nabiBackup";
                    File sourceFile = new File(dirPath);

                    // If the zip step produced no file, the user gets the "empty" toast instead of
                    // an email without an attachment.
                    if (sourceFile.isFile()) {
                        String subject = getResources().getString(R.string.backup_email_subject) + " " + CommonUtil.currentDate();
                        final String content = CommonUtil.dtCurrent() + " " + getResources().getString(R.string.backup_email_content);

                        Intent emailIntent = new Intent(Intent.ACTION_SEND);
                        emailIntent.setType("plain/text");
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                        emailIntent.putExtra(Intent.EXTRA_TEXT, content);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            emailIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(BackupActivity.this, "kr.co.cysaria.schmemo.provider", sourceFile));
                        } else {
                            emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(sourceFile));
                        }
                        startActivity(emailIntent);
                    } else {
                        // 존재하지 않는 파일입니다.
                        CommonUtil.showToast(getApplicationContext(), getString(R.string.backup_email_empty_msg), Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                    // Any failure here ends in the generic backup-failed toast, including a
                    // missing email app (ActivityNotFoundException) and a FileProvider path that
                    // is not configured.
                    CommonUtil.showToast(getApplicationContext(), getString(R.string.backup_fail_msg), Toast.LENGTH_LONG);
                }
            } else if (msg.what == 2000) {
                try {
                    // The zip is finished. The upload runs on a worker thread. The progress dialog
                    // opened by driveBackupAsync is still showing, because its success branch does
                    // not dismiss it; driveBackupSendAsync's consumer closes it.
                    sendMsg(getResources().getString(R.string.save_msg));
                    driveBackupSendAsync();
                } catch (Exception e) {
                    CommonUtil.showToast(BackupActivity.this, getString(R.string.drive_backup_fail_msg), Toast.LENGTH_SHORT);
                    progressDismiss();
                }
            } else if (msg.what == 3000) {
                try {
                    // Asks the system picker where to save a document titled "nabiBackup".
                    // launcher_WriteRequestCode then copies the internal files/nabiBackup archive
                    // made by downLoadBackUp into the chosen location. An exception here ends
                    // silently, without a message.
                    Intent i = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                    i.addCategory(Intent.CATEGORY_OPENABLE);
                    i.setType("*/*");
                    i.putExtra(Intent.EXTRA_TITLE, "nabiBackup");
                    launcher_WriteRequestCode.launch(i);
                } catch (Exception e) {}
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup);
        m_app = (SchMemoApplication) getApplication();
        // Must be read before setFontStyle, which uses it to choose between the close icon and the
        // back icon.
        isNoti = getIntent().getBooleanExtra("isNoti", false);

        sqliteProc = new SQLiteProc(this);
        rl_back = findViewById(R.id.rl_back);
        ll_backup = findViewById(R.id.ll_backup);
        ll_restore = findViewById(R.id.ll_restore);
        rl_use = findViewById(R.id.rl_use);
        tv_time = findViewById(R.id.tv_time);
        iv_use = findViewById(R.id.iv_use);
        ll_auto = findViewById(R.id.ll_auto);
        ll_folder = findViewById(R.id.ll_folder);
        ll_email = findViewById(R.id.ll_email);
        tv_title = findViewById(R.id.tv_title);
        tv_backup_title = findViewById(R.id.tv_backup_title);
        tv_backup_msg1 = findViewById(R.id.tv_backup_msg1);
        tv_backup_msg2 = findViewById(R.id.tv_backup_msg2);
        tv_restore_title = findViewById(R.id.tv_restore_title);
        tv_restore_folder = findViewById(R.id.tv_restore_folder);
        tv_restore_msg1 = findViewById(R.id.tv_restore_msg1);
        tv_restore_msg2 = findViewById(R.id.tv_restore_msg2);
        tv_auto_backup_title = findViewById(R.id.tv_auto_backup_title);
        tv_auto_backup_time_title = findViewById(R.id.tv_auto_backup_time_title);
        tv_auto_backup_msg1 = findViewById(R.id.tv_auto_backup_msg1);
        tv_auto_backup_msg2 = findViewById(R.id.tv_auto_backup_msg2);
        tv_backup_send_title = findViewById(R.id.tv_backup_send_title);
        tv_backup_send_msg1 = findViewById(R.id.tv_backup_send_msg1);
        tv_backup_msg3 = findViewById(R.id.tv_backup_msg3);
        ll_root = findViewById(R.id.ll_root);
        iv_back = findViewById(R.id.iv_back);
        ll_title = findViewById(R.id.ll_title);
        iv_backup_title = findViewById(R.id.iv_backup_title);
        iv_restore = findViewById(R.id.iv_restore);
        iv_backup_send_title = findViewById(R.id.iv_backup_send_title);
        ll_drive = findViewById(R.id.ll_drive);
        tv_drive_send_title = findViewById(R.id.tv_drive_send_title);
        iv_drive_send_title = findViewById(R.id.iv_drive_send_title);
        tv_drive_send_msg1 = findViewById(R.id.tv_drive_send_msg1);
        tv_drive_email = findViewById(R.id.tv_drive_email);
        tv_drive_quick = findViewById(R.id.tv_drive_quick);
        rl_drive_quick = findViewById(R.id.rl_drive_quick);
        iv_drive_quick = findViewById(R.id.iv_drive_quick);
        ll_drive_email = findViewById(R.id.ll_drive_email);
        ll_drive_quick = findViewById(R.id.ll_drive_quick);
        tv_restore_msg3 = findViewById(R.id.tv_restore_msg3);
        ll_more_touch = findViewById(R.id.ll_more_touch);
        tv_more_touch = findViewById(R.id.tv_more_touch);
        iv_more_touch = findViewById(R.id.iv_more_touch);
        ll_more = findViewById(R.id.ll_more);
        ll_drive_space = findViewById(R.id.ll_drive_space);
        ll_drive_touch = findViewById(R.id.ll_drive_touch);
        tv_back_alarm_title = findViewById(R.id.tv_back_alarm_title);
        rl_back_alarm = findViewById(R.id.rl_back_alarm);
        iv_back_alarm = findViewById(R.id.iv_back_alarm);
        ll_back_week = findViewById(R.id.ll_back_week);
        tv_back_week = findViewById(R.id.tv_back_week);
        ll_back_time = findViewById(R.id.ll_back_time);
        tv_back_time = findViewById(R.id.tv_back_time);
        ll_back_alarm_bg = findViewById(R.id.ll_back_alarm_bg);
        ll_main_backup_bg = findViewById(R.id.ll_main_backup_bg);
        tv_main_backup_title = findViewById(R.id.tv_main_backup_title);
        rl_main_backup = findViewById(R.id.rl_main_backup);
        iv_main_backup = findViewById(R.id.iv_main_backup);
        tv_main_backup_msg = findViewById(R.id.tv_main_backup_msg);
        ll_line = findViewById(R.id.ll_line);

        // Pads the root view by the system bar insets so content does not sit under the status or
        // navigation bar.
        InsetUtil.applySystemBarsPadding(ll_root);

        // Has to run before the blocks below. It loads textColor, disableTextColor and
        // timeNotiType, and while they are still 0 the toggle icons would be tinted with a
        // transparent color and times formatted with the default type.
        setFontStyle();

        try {
            // Same loading logic as setBackupAlarmInfo. If there is no reminder row, the field
            // defaults stay in place and backAlarmIdx remains 0, so the first save inserts a new
            // row.
            MultiItem multiItem = sqliteProc.getBackupAlarmInfo();
            if(multiItem != null) {
                backAlarmIdx = multiItem.idx;
                backAlarmUse = multiItem.data3;
                backAlarmTime = multiItem.data4;
                backAlarmWeek = multiItem.data5;
            }

            if(CommonUtil.nvl(backAlarmTime).equals("")) {
                backAlarmTime = "08:00";
            }

            if(CommonUtil.nvl(backAlarmWeek).equals("")) {
                backAlarmWeek = "7";
            }

            // Day code to label. For example "1" shows the full Sunday name and "7" the full
            // Saturday name. Any other code leaves the label as the layout defines it.
            if(CommonUtil.nvl(backAlarmWeek).equals("2")) {
                tv_back_week.setText(getResources().getString(R.string.mon_full));
            }else if(CommonUtil.nvl(backAlarmWeek).equals("3")) {
                tv_back_week.setText(getResources().getString(R.string.tue_full));
            }else if(CommonUtil.nvl(backAlarmWeek).equals("4")) {
                tv_back_week.setText(getResources().getString(R.string.wed_full));
            }else if(CommonUtil.nvl(backAlarmWeek).equals("5")) {
                tv_back_week.setText(getResources().getString(R.string.thu_full));
            }else if(CommonUtil.nvl(backAlarmWeek).equals("6")) {
                tv_back_week.setText(getResources().getString(R.string.fri_full));
            }else if(CommonUtil.nvl(backAlarmWeek).equals("7")) {
                tv_back_week.setText(getResources().getString(R.string.sat_full));
            }else if(CommonUtil.nvl(backAlarmWeek).equals("1")) {
                tv_back_week.setText(getResources().getString(R.string.sun_full));
            }

            try {
                // For example, "08:00" splits into ["08", "00"], giving hour 8 and minute 0. A
                // value without a colon clears the label, and a non-numeric part throws inside the
                // inner try and leaves the label unchanged.
                String[] arr = CommonUtil.nvl(backAlarmTime).split("[:]");
                if (arr.length > 1) {
                    // hour and minute are overwritten afterwards by getAutoBackupInfo, so the
                    // auto-backup time picker still opens at the auto-backup time and not at the
                    // reminder time.
                    hour = Integer.parseInt(arr[0]);
                    minute = Integer.parseInt((arr[1]));
                    tv_back_time.setText(CommonUtil.getNotiTime(this, hour, minute, timeNotiType));
                } else {
                    tv_back_time.setText("");
                }
            } catch (Exception e) {}

            if (CommonUtil.nvl(backAlarmUse).equals("Y")) {
                iv_back_alarm.setImageResource(R.drawable.push_on_svg);
                iv_back_alarm.setColorFilter(textColor);
            } else {
                iv_back_alarm.setImageResource(R.drawable.push_off_svg);
                iv_back_alarm.setColorFilter(disableTextColor);
            }
        }catch (Exception e) {}

        // 메인 자동백업 설정 유무 값 표시
        SharedPreferences pref_main = getSharedPreferences("mainBackupNoti", MODE_PRIVATE);
        // The default of 1 keeps the main-screen reminder on until the user has turned it off
        // once.
        mainBackupUse = pref_main.getInt("mainBackupUse", 1); //1: 사용, 0: 미사용
        if(mainBackupUse == 1) {
            iv_main_backup.setImageResource(R.drawable.push_on_svg);
            iv_main_backup.setColorFilter(textColor);
        }else {
            iv_main_backup.setImageResource(R.drawable.push_off_svg);
            iv_main_backup.setColorFilter(disableTextColor);
        }

        // From Q on, the public SchMemoBackup folder is not used. The folder-creation button and
        // the messages about it are hidden, and the Q-specific explanations are shown instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ll_folder.setVisibility(View.GONE);
            tv_backup_msg2.setVisibility(View.GONE);
            tv_restore_msg3.setVisibility(View.GONE);
            tv_restore_msg2.setVisibility(View.GONE);
            tv_auto_backup_msg1.setText(getString(R.string.back_sub_msg_q));
            tv_auto_backup_msg2.setText(getString(R.string.auto_backup_msg5));
        }else {
            tv_backup_msg2.setVisibility(View.VISIBLE);
            tv_restore_msg3.setVisibility(View.VISIBLE);
            tv_restore_msg2.setVisibility(View.VISIBLE);
            tv_backup_msg2.setText(getString(R.string.back_sub_msg));
            tv_restore_msg2.setText(getString(R.string.restore_sub_msg));
            tv_auto_backup_msg1.setText(getString(R.string.auto_backup_msg));
            tv_auto_backup_msg2.setText(getString(R.string.auto_backup_msg2));
        }

        // Also sets hour and minute from the auto-backup time, replacing the values parsed from
        // the reminder time above.
        getAutoBackupInfo();        // 자동 백업 정보 가져오기

        // 화면 결과 launcher 정의
        setResultLauncher();

        /*자동 백업 사용 여부 전환*/
        rl_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Turning the feature off cancels the alarm with the fixed id -1, the same id
                // under which it was scheduled, before the "N" flag is saved.
                if(CommonUtil.nvl(autoBackup).equals("Y")) {
                    autoBackup = "N";
                    iv_use.setImageResource(R.drawable.push_off_svg);
                    iv_use.setColorFilter(disableTextColor);

                    CommonUtil.alarmCancel(BackupActivity.this, -1);
                    sqliteProc.setAutoBackupUpdate(idx, autoBackup, autoBackupTime);

                    CommonUtil.showToast(BackupActivity.this, getString(R.string.save_success), Toast.LENGTH_SHORT);
                }else {
                    autoBackup = "Y";
                    iv_use.setImageResource(R.drawable.push_on_svg);
                    iv_use.setColorFilter(textColor);

                    // Turning it on schedules an AUTO_BACKUP alarm at the current autoBackupTime
                    // with id -1. The old registration is cancelled first, so only one auto-backup
                    // alarm exists. setAlarmSetting and the time picker callback reuse this id.
                    AlarmItem ai = new AlarmItem();
                    ai.idx = -1;
                    ai.alarmDate = "";
                    ai.alarmTime = autoBackupTime;
                    ai.schIdx = 0;
                    ai.schGroupIdx = 0;
                    ai.alarmFlag = "AUTO_BACKUP";
                    CommonUtil.alarmCancel(BackupActivity.this,-1);
                    CommonUtil.setAlarm(BackupActivity.this, ai);

                    sqliteProc.setAutoBackupUpdate(idx, autoBackup, autoBackupTime);
                    CommonUtil.showToast(BackupActivity.this, getString(R.string.save_success), Toast.LENGTH_SHORT);
                }
            }
        });

        /*타임피커 호출하기*/
        tv_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at the current auto-backup hour and minute; its result is
                // handled by launcher_TimePicker.
                Intent intent = new Intent(BackupActivity.this, TimePickerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("hour", hour);
                intent.putExtra("minute", minute);
                launcher_TimePicker.launch(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        // Expands or collapses the "more" section with a 400 ms slide from the bottom.
        // beginDelayedTransition has to come before the visibility change for the change to be
        // animated. If the transition throws, the visibility is still switched without animation.
        ll_more_touch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if(ll_more.getVisibility() == View.VISIBLE) {
                    tv_more_touch.setText(getResources().getString(R.string.backup_more_open));
                    iv_more_touch.setImageResource(R.drawable.expand_more_svg);
                    iv_more_touch.setColorFilter(color9);

                    try {
                        Slide slide = new Slide(Gravity.BOTTOM);
                        slide.setDuration(400);
                        slide.addTarget(ll_more);
                        TransitionManager.beginDelayedTransition(ll_root, slide);
                        ll_more.setVisibility(View.GONE);
                    }catch (Exception e) {
                        ll_more.setVisibility(View.GONE);
                    }
                }else {
                    tv_more_touch.setText(getResources().getString(R.string.backup_more_close));
                    iv_more_touch.setImageResource(R.drawable.expand_less_svg);
                    iv_more_touch.setColorFilter(color9);

                    try {
                        Slide slide = new Slide(Gravity.BOTTOM);
                        slide.setDuration(400);
                        slide.addTarget(ll_more);
                        TransitionManager.beginDelayedTransition(ll_root, slide);
                        ll_more.setVisibility(View.VISIBLE);
                    }catch (Exception e) {
                        ll_more.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        rl_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        ll_backup.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                int memoCount = sqliteProc.getMemoCount();
                int schCount = sqliteProc.getSchCount();

                // Nothing is backed up when the memo count and the schedule count are both zero;
                // the user only gets a toast.
                if((memoCount+schCount) == 0) {
                    CommonUtil.showToast(getApplicationContext(), getString(R.string.backup_empty_msg), Toast.LENGTH_SHORT);
                    return;
                }

                // From Q on, checkPermission always returns true. The user picks the app folder or
                // the download folder in BackupSelectActivity, and launcher_BackupSelect starts
                // the matching job.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (checkPermission()) {
                        backFlag = 1;

                        Intent intent = new Intent(BackupActivity.this, BackupSelectActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        launcher_BackupSelect.launch(intent);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                }else {
                    // Below Q, the backup goes to the public SchMemoBackup folder after a
                    // confirmation dialog. backFlag is set before checkPermission, so a grant in
                    // the permission dialog restarts backupAsync from onRequestPermissionsResult.
                    SelectYnDialog alert = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.backup), getResources().getString(R.string.backup_alart_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                    alert.setListener(new SelectYnDialog.SelectYnDialogListener() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onSelectOk() {
                            backFlag = 1;
                            if(checkPermission()){
                                backupAsync();
                            }
                        }

                        @Override
                        public void onSelectCancel() {
                        }
                    });
                    alert.show(getSupportFragmentManager(), "SelectYnDialog");
                }
            }
        });

        ll_restore.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // On Q and later the dialog offers two sources: any document chosen through
                    // the system picker (button 1), or a file listed from the app's external files
                    // folder (button 2).
                    SelectOptionDialog alert = SelectOptionDialog.newInstance(1, "", getResources().getString(R.string.restore), getResources().getString(R.string.restore_folder_select),
                            getResources().getString(R.string.downloadfolder_restore), getResources().getString(R.string.remindfolder_restore_q), getResources().getString(R.string.cancel), "", 3);
                    alert.setListener(new SelectOptionDialog.SelectOptionDialogListener() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onSelectBtn1() { // 파일 선택

                            try {
                                // Any MIME type is allowed because the archive name has no
                                // extension. Whether the file really is a zip is found out only
                                // when NewRestoreUri tries to open it.
                                Intent i = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                                i.addCategory(Intent.CATEGORY_OPENABLE);
                                i.setType("*/*");
                                launcher_ReadBackupUriCode.launch(i);
                            }catch (Exception e) {
                                // If no document picker can be started, the user is offered a
                                // dialog whose positive button opens an email to the developer
                                // instead.
                                AlertDialog.Builder ab = new AlertDialog.Builder(BackupActivity.this);
                                ab.setMessage(getString(R.string.download_list_intent_fail)).setPositiveButton(R.string.dev_mail_send, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent emailIntent = new Intent(Intent.ACTION_SEND);
                                        emailIntent.setType("plain/text");
                                        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"developer@example.com"});
                                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                                        emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                                        startActivity(emailIntent);
                                    }
                                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).show();
                            }
                        }

                        @Override
                        public void onSelectBtn2() { // 파일 목록 보여주기

                            try {
                                ArrayList<DownloadItem> fileArr = new ArrayList<>();
                                // The app's external files folder is where NewBackUp and
                                // emailBackUp write "nabiBackup", so backups made on this device
                                // show up in this list.
                                String dirPath = getExternalFilesDir(null).getAbsolutePath(); // 마지막 슬래쉬 넣지 않는다
                                File appsDir = new File(dirPath);
                                if (!appsDir.exists()) {
                                    appsDir.mkdirs();
                                }
                                // Only regular files are counted. If listFiles returns null, the
                                // loop throws, the catch leaves the count at 0, and the user sees
                                // the "folder empty" toast.
                                File files[] = appsDir.listFiles();
                                int fileCount = 0;

                                try {
                                    for (int i = 0; i < files.length; i++) {
                                        if(files[i].isFile()) {
                                            fileCount++;
                                        }
                                    }
                                }catch (Exception e) {}

                                if(fileCount == 0) {
                                    CommonUtil.showToast(getApplicationContext(), getString(R.string.appfolder_empty), Toast.LENGTH_SHORT);
                                    return;
                                }

                                // Folders, empty names and names starting with "." are skipped.
                                // Each remaining file is listed with its name, size, a formatted
                                // date and the raw modification time that is used for sorting.
                                for (int i = 0; i < files.length; i++) {
                                    if(!files[i].isDirectory()) {
                                        if(!CommonUtil.nvl(files[i].getName()).equals("")) {
                                            try {
                                                if (files[i].getName().length() > 0 && files[i].getName().substring(0, 1).equals(".")) {
                                                    continue;
                                                }
                                            } catch (Exception e) {}

                                            DownloadItem mi = new DownloadItem();
                                            mi.name = files[i].getName();
                                            mi.size = files[i].length();
                                            try {
                                                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                                mi.date = formatter.format(files[i].lastModified());
                                                mi.datetime = files[i].lastModified();
                                            } catch (Exception e) {
                                            }
                                            fileArr.add(mi);
                                        }
                                    }
                                }

                                // Newest first: NoDescCompare orders the items by datetime in
                                // descending order.
                                Collections.sort(fileArr, new NoDescCompare());

                                AlertDialog.Builder ab = new AlertDialog.Builder(BackupActivity.this, R.style.AppDialog);
                                LayoutInflater li = getLayoutInflater();
                                View view = li.inflate(R.layout.alert_list_view, null);
                                ab.setView(view);
                                // The dialogs built this way use the same pattern: taps on the
                                // root, top or bottom areas close the dialog, while the body
                                // consumes its own taps so a touch inside the card does not close
                                // it.
                                AlertDialog ad = ab.create();

                                try {
                                    // Window styling is applied before show(). A failure in any of
                                    // these calls loses only the styling and does not prevent the
                                    // dialog from opening.
                                    ad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    ad.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                                    ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
                                }catch (Exception e) {}

                                ListView lv_info = (ListView) view.findViewById(R.id.lv_info);
                                TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                                LinearLayout ll_body = (LinearLayout) view.findViewById(R.id.ll_body);
                                LinearLayout ll_top = (LinearLayout) view.findViewById(R.id.ll_top);
                                LinearLayout ll_bottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
                                LinearLayout ll_root = (LinearLayout) view.findViewById(R.id.ll_root);
                                try {
                                    ((GradientDrawable) ll_body.getBackground()).setColor(bgColor);
                                }catch (Exception e) {}

                                ll_root.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    ad.dismiss();
                                    }
                                });

                                ll_top.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    ad.dismiss();
                                    }
                                });

                                ll_bottom.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    ad.dismiss();
                                    }
                                });

                                ll_body.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {}
                                });

                                tv_title.setText(getResources().getString(R.string.appfolder_restore));
                                tv_title.setTextColor(textColor);
                                CommonUtil.setFontTypeBold(BackupActivity.this, tv_title, 17);
                                DownloadListAdapter adapter = new DownloadListAdapter(BackupActivity.this, fileArr, mHandler);
                                lv_info.setAdapter(adapter);
                                lv_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    // Only the file name is passed on. localFolderRestore asks for
                                    // confirmation and then restores through
                                    // NewRestoreAsync("external"), which resolves the name inside
                                    // the app's external files folder.
                                    localFolderRestore(fileArr.get(i).name);
                                    ad.dismiss();
                                    }
                                });

                                ad.show();
                            }catch (Exception e) {}
                        }

                        @Override
                        public void onSelectBtn3() {
                        }

                        @Override
                        public void onSelectBtn4() {
                        }
                    });
                    alert.show(getSupportFragmentManager(), "SelectOptionDialog");
                }else {
                    SelectOptionDialog alert = SelectOptionDialog.newInstance(1, "", getResources().getString(R.string.restore), getResources().getString(R.string.restore_folder_select),
                            getResources().getString(R.string.schmemofolder_restore), getResources().getString(R.string.downloadfolder_restore), getResources().getString(R.string.cancel), "", 3);
                    alert.setListener(new SelectOptionDialog.SelectOptionDialogListener() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onSelectBtn1() { // 앱 폴더

                            SelectYnDialog alert = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.restore), getResources().getString(R.string.restore_alart_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                            alert.setListener(new SelectYnDialog.SelectYnDialogListener() {
                                @Override
                                public void onCancel() {
                                }

                                @Override
                                public void onSelectOk() {
                                    // The name "backup" matches the outName that backUp passes to
                                    // folderZip, so this restores the archive written by the pre-Q
                                    // folder backup.
                                    restoreName = "backup";
                                    restorePath = Environment.getExternalStorageDirectory() + "/" + "SchMemoBackup";
                                    backFlag = 2;
                                    // backFlag 2 lets a storage permission grant restart
                                    // restoreAsync from onRequestPermissionsResult.
                                    if(checkPermission()){
                                        restoreAsync();
                                    }
                                }

                                @Override
                                public void onSelectCancel() {
                                }
                            });
                            alert.show(getSupportFragmentManager(), "SelectYnDialog");
                        }

                        @Override
                        public void onSelectBtn2() { // 다운로드 폴더

                            try {
                                ArrayList<DownloadItem> fileArr = new ArrayList<>();
                                // Lists the public Download folder, which can be read below Q with
                                // the storage permission. If listFiles returns null, the loop
                                // throws and the catch at the end closes this path without any
                                // message.
                                File files[] = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles();
                                for (int i = 0; i < files.length; i++) {
                                    if(!CommonUtil.nvl(files[i].getName()).equals("")) {

                                        try {
                                            if (files[i].getName().length() > 0 && files[i].getName().substring(0, 1).equals(".")) {
                                                continue;
                                            }
                                        }catch (Exception e) {}

                                        DownloadItem mi = new DownloadItem();
                                        mi.name = files[i].getName();
                                        mi.size = files[i].length();
                                        try {
                                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                            mi.date = formatter.format(files[i].lastModified());
                                            mi.datetime = files[i].lastModified();
                                        } catch (Exception e) {
                                        }
                                        fileArr.add(mi);
                                    }
                                }

                                Collections.sort(fileArr, new NoDescCompare());

                                AlertDialog.Builder ab = new AlertDialog.Builder(BackupActivity.this, R.style.AppDialog);
                                LayoutInflater li = getLayoutInflater();
                                View view = li.inflate(R.layout.alert_list_view, null);
                                ab.setView(view);
                                AlertDialog ad = ab.create();

                                try {
                                    ad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    ad.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                                    ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
                                }catch (Exception e) {}

                                ListView lv_info = (ListView) view.findViewById(R.id.lv_info);
                                TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                                LinearLayout ll_body = (LinearLayout) view.findViewById(R.id.ll_body);
                                LinearLayout ll_top = (LinearLayout) view.findViewById(R.id.ll_top);
                                LinearLayout ll_bottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
                                LinearLayout ll_root = (LinearLayout) view.findViewById(R.id.ll_root);
                                try {
                                    ((GradientDrawable) ll_body.getBackground()).setColor(bgColor);
                                }catch (Exception e) {}

                                ll_root.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    ad.dismiss();
                                    }
                                });

                                ll_top.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    ad.dismiss();
                                    }
                                });

                                ll_bottom.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    ad.dismiss();
                                    }
                                });

                                ll_body.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {}
                                });

                                tv_title.setTextColor(textColor);
                                CommonUtil.setFontTypeBold(BackupActivity.this, tv_title, 17);
                                tv_title.setText(getResources().getString(R.string.downloadfolder_restore));
                                DownloadListAdapter adapter = new DownloadListAdapter(BackupActivity.this, fileArr, mHandler);
                                lv_info.setAdapter(adapter);
                                lv_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    // The archive is found through restorePath and restoreName.
                                    // Unlike the app-folder list, this path goes straight to
                                    // restoreAsync without a confirmation dialog.
                                    restoreName = fileArr.get(i).name;
                                    restorePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
                                    backFlag = 2;
                                    if (checkPermission()) {
                                        restoreAsync();
                                    }
                                    ad.dismiss();
                                    }
                                });

                                ad.show();
                            }catch (Exception e) {}
                        }

                        @Override
                        public void onSelectBtn3() {
                        }

                        @Override
                        public void onSelectBtn4() {
                        }
                    });
                    alert.show(getSupportFragmentManager(), "SelectOptionDialog");
                }
            }
        });

        ll_folder.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Creates the backup folder if it is missing and reports it as created. If it
                // already exists, a different "already exists" toast is shown. Q and later use the
                // app's external files folder; older versions use the public SchMemoBackup folder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    String dirPath = getExternalFilesDir(null).getAbsolutePath(); // 마지막 슬래쉬 넣지 않는다
                    File appsDir = new File(dirPath);
                    if (!appsDir.exists()) {
                        appsDir.mkdirs();

                        File folder = new File(dirPath);
                        if (folder.exists()) {
                            CommonUtil.showToast(getApplicationContext(), getString(R.string.back_app_folder_create_complete), Toast.LENGTH_SHORT);
                        }
                    } else {
                        CommonUtil.showToast(getApplicationContext(), getString(R.string.back_app_folder_create_complete2), Toast.LENGTH_SHORT);
                    }
                }else {
                    String dirPath = Environment.getExternalStorageDirectory() + "/" + "SchMemoBackup";   // 마지막 슬래쉬 넣지 않는다
                    File appsDir = new File(dirPath);
                    if (!appsDir.exists()) {
                        appsDir.mkdirs();

                        File folder = new File(dirPath);
                        if (folder.exists()) {
                            CommonUtil.showToast(getApplicationContext(), getString(R.string.back_folder_create_complete), Toast.LENGTH_SHORT);
                        }
                    } else {
                        CommonUtil.showToast(getApplicationContext(), getString(R.string.back_folder_create_complete2), Toast.LENGTH_SHORT);
                    }
                }
            }
        });

        ll_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    backFlag = 1;
                    if(checkPermission()){
                        // emailBackupAsync zips the external files folder into "nabiBackup". On
                        // success, mHandler message 1000 attaches that file to an email.
                        emailBackupAsync();
                    }
                }catch (Exception e) {}
                return;
            }
        });

        ll_drive_touch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SharedPreferences driveAgree = getSharedPreferences("googleDriveAgree", Activity.MODE_PRIVATE);

                // The consent screen comes first. launcher_DriveAgree re-runs this click when it
                // returns an agreement, so the sign-in or upload path continues without a second
                // tap.
                if(!driveAgree.getBoolean("isAgree", false)) {
                    Intent intent = new Intent(BackupActivity.this, DriveAgreeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    launcher_DriveAgree.launch(intent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }else {
                    if(checkPermission()) {
                        SharedPreferences pref = getSharedPreferences("driveAccountInfo", Activity.MODE_PRIVATE);
                        String accountName = pref.getString(PREF_ACCOUNT_NAME, "");

                        // A stored account name skips interactive sign-in and goes straight to
                        // driveInit, which starts a backup and upload. Without a stored name,
                        // requestSignIn shows the Google account picker.
                        if (!CommonUtil.nvl(accountName).equals("")) {
                            driveInit(accountName);
                        } else {
                            requestSignIn();
                        }
                    }
                }
            }
        });

        ll_drive_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectYnDialog alert = SelectYnDialog.newInstance(1, "",
                        getResources().getString(R.string.drive_backup),
                        getResources().getString(R.string.drive_sync_clear),
                        getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                alert.setListener(new SelectYnDialog.SelectYnDialogListener() {
                    @Override
                    public void onCancel() {}

                    @Override
                    public void onSelectOk() {
                        try {
                            // Signing out of the Google client alone is not enough. The preference
                            // clear below also drops the stored account name, email, isDriveQuick
                            // flag and file id, so the next Drive tap starts a fresh sign-in.
                            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestScopes(new Scope("https://www.googleapis.com/auth/drive.file")).build();
                            GoogleSignInClient gsc = GoogleSignIn.getClient(BackupActivity.this, gso);
                            gsc.signOut();
                        }catch (Exception e) {}

                        SharedPreferences.Editor ed_pref = getSharedPreferences("driveAccountInfo", Activity.MODE_PRIVATE).edit();
                        ed_pref.clear();
                        ed_pref.commit();

                        ll_drive_email.setVisibility(View.GONE);
                        ll_drive_quick.setVisibility(View.GONE);
                        ll_drive_space.setVisibility(View.VISIBLE);

                        // Flags the main screen to refresh its Drive status when it is next shown.
                        if(m_app != null) {
                            m_app.isMainDriveStatusUpdate = true;
                        }
                    }

                    @Override
                    public void onSelectCancel() {}
                });
                alert.show(getSupportFragmentManager(), "SelectYnDialog");
            }
        });

        rl_drive_quick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Users who have not paid are sent to PaymentActivity. Because isPayment is
                // re-read in onResume, the toggle works as soon as they return after paying.
                if(!isPayment) {
                    SelectYnDialog alert = SelectYnDialog.newInstance(1, "",
                            getResources().getString(R.string.premium_payment_title_v2),
                            getResources().getString(R.string.premium_payment_msg_v2),
                            getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                    alert.setListener(new SelectYnDialog.SelectYnDialogListener() {
                        @Override
                        public void onCancel() {}

                        @Override
                        public void onSelectOk() {
                            // 결제창으로 이동
                            Intent intent = new Intent(BackupActivity.this, PaymentActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }

                        @Override
                        public void onSelectCancel() {
                        }
                    });
                    alert.show(getSupportFragmentManager(), "SelectYnDialog");
                }else {

                    if(isDriveQuick) {
                        isDriveQuick = false;

                        iv_drive_quick.setImageResource(R.drawable.push_off_svg);
                        iv_drive_quick.setColorFilter(disableTextColor);
                    }else {
                        isDriveQuick = true;

                        iv_drive_quick.setImageResource(R.drawable.push_on_svg);
                        iv_drive_quick.setColorFilter(textColor);
                    }
                    if(m_app != null) {
                        m_app.isMainDriveStatusUpdate = true;
                    }

                    // The flag is committed synchronously so that other screens reading
                    // "driveAccountInfo" see the new value at once.
                    SharedPreferences.Editor ed_pref = getSharedPreferences("driveAccountInfo", Activity.MODE_PRIVATE).edit();
                    ed_pref.putBoolean("isDriveQuick", isDriveQuick);
                    ed_pref.commit();
                }
            }
        });

        SharedPreferences drivePref = getSharedPreferences("driveAccountInfo", Activity.MODE_PRIVATE);
        String email = drivePref.getString("email", "");
        isDriveQuick = drivePref.getBoolean("isDriveQuick", false);

        // The account rows are shown only when an email was saved by handleSignInResult. Otherwise
        // the empty placeholder is shown.
        if(!CommonUtil.nvl(email).equals("")) {
            tv_drive_email.setText(CommonUtil.nvl(email));
            ll_drive_email.setVisibility(View.VISIBLE);
            ll_drive_quick.setVisibility(View.VISIBLE);
            ll_drive_space.setVisibility(View.GONE);
        }else {
            ll_drive_email.setVisibility(View.GONE);
            ll_drive_quick.setVisibility(View.GONE);
            ll_drive_space.setVisibility(View.VISIBLE);
        }

        if(isDriveQuick) {
            iv_drive_quick.setImageResource(R.drawable.push_on_svg);
            iv_drive_quick.setColorFilter(textColor);
        }else {
            iv_drive_quick.setImageResource(R.drawable.push_off_svg);
            iv_drive_quick.setColorFilter(disableTextColor);
        }

        // 구글 드라이브 백업 기능 사용 가능 여부
        if(UserManager.getInstance().googleDriveYn == 0) {
            ll_drive.setVisibility(View.GONE);
        }

        ll_back_week.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // Builds the seven rows from Monday to Sunday. The click handler below turns a
                    // row position into a day code.
                    ArrayList<MultiItem> nameItemArr = new ArrayList<>();

                    MultiItem multiItem = new MultiItem();
                    multiItem.data1 = getResources().getString(R.string.mon_full);
                    nameItemArr.add(multiItem);

                    multiItem = new MultiItem();
                    multiItem.data1 = getResources().getString(R.string.tue_full);
                    nameItemArr.add(multiItem);

                    multiItem = new MultiItem();
                    multiItem.data1 = getResources().getString(R.string.wed_full);
                    nameItemArr.add(multiItem);

                    multiItem = new MultiItem();
                    multiItem.data1 = getResources().getString(R.string.thu_full);
                    nameItemArr.add(multiItem);

                    multiItem = new MultiItem();
                    multiItem.data1 = getResources().getString(R.string.fri_full);
                    nameItemArr.add(multiItem);

                    multiItem = new MultiItem();
                    multiItem.data1 = getResources().getString(R.string.sat_full);
                    nameItemArr.add(multiItem);

                    multiItem = new MultiItem();
                    multiItem.data1 = getResources().getString(R.string.sun_full);
                    nameItemArr.add(multiItem);

                    AlertDialog.Builder ab = new AlertDialog.Builder(BackupActivity.this, R.style.AppDialog);
                    LayoutInflater li = getLayoutInflater();
                    View view = li.inflate(R.layout.alert_list_view, null);
                    ab.setView(view);
                    AlertDialog ad = ab.create();

                    try {
                        ad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        ad.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                        ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
                    }catch (Exception e) {}

                    ListView lv_info = (ListView) view.findViewById(R.id.lv_info);
                    TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                    LinearLayout ll_body = (LinearLayout) view.findViewById(R.id.ll_body);
                    LinearLayout ll_top = (LinearLayout) view.findViewById(R.id.ll_top);
                    LinearLayout ll_bottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
                    LinearLayout ll_root = (LinearLayout) view.findViewById(R.id.ll_root);
                    try {
                        ((GradientDrawable) ll_body.getBackground()).setColor(bgColor);
                    }catch (Exception e) {}

                    ll_root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ad.dismiss();
                        }
                    });

                    ll_top.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ad.dismiss();
                        }
                    });

                    ll_bottom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ad.dismiss();
                        }
                    });

                    ll_body.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {}
                    });

                    tv_title.setTextColor(textColor);
                    CommonUtil.setFontTypeBold(BackupActivity.this, tv_title, 17);
                    tv_title.setText(getResources().getString(R.string.backup_alarm_week_title));
                    AlertListAdapter adapter = new AlertListAdapter(BackupActivity.this, nameItemArr, mHandler);
                    lv_info.setAdapter(adapter);
                    lv_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                            String selectWeekText = CommonUtil.nvl(nameItemArr.get(i).data1);
                            tv_back_week.setText(selectWeekText);

                            String selectWeekVal = "";
                            // Row position to day code: positions 0 to 5 (Monday to Saturday)
                            // become "2" to "7", and position 6 (Sunday) becomes "1". For example,
                            // tapping Wednesday (position 2) stores "4". The same codes are read
                            // back when the screen loads.
                            if(i == 0) {
                                selectWeekVal = "2";
                            }else if(i == 1) {
                                selectWeekVal = "3";
                            }else if(i == 2) {
                                selectWeekVal = "4";
                            }else if(i == 3) {
                                selectWeekVal = "5";
                            }else if(i == 4) {
                                selectWeekVal = "6";
                            }else if(i == 5) {
                                selectWeekVal = "7";
                            }else if(i == 6) {
                                selectWeekVal = "1";
                            }
                            backAlarmWeek = selectWeekVal;

                            // The choice is saved and the reminder alarm rescheduled at once,
                            // without a separate save button.
                            setBackAlarmSave();

                            ad.dismiss();
                        }
                    });
                    ad.show();
                }catch (Exception e) {}
            }
        });

        rl_back_alarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 알림 권한 체크
                if(!checkAlarmPermission()) {
                    return;
                }

                if(CommonUtil.nvl(backAlarmUse).equals("Y")) {
                    backAlarmUse = "N";
                    iv_back_alarm.setImageResource(R.drawable.push_off_svg);
                    iv_back_alarm.setColorFilter(disableTextColor);
                }else {
                    backAlarmUse = "Y";
                    iv_back_alarm.setImageResource(R.drawable.push_on_svg);
                    iv_back_alarm.setColorFilter(textColor);
                }

                setBackAlarmSave();
            }
        });

        ll_back_time.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                int alarmHour = 0;
                int alarmMinute = 0;

                // The picker opens only if the stored time has a colon. For example, "08:00" opens
                // it at 8:00; a value without a colon ignores the tap.
                String[] arr = CommonUtil.nvl(backAlarmTime).split("[:]");
                if(arr.length > 1) {
                    alarmHour = Integer.parseInt(arr[0]);
                    alarmMinute = Integer.parseInt((arr[1]));

                    Intent intent = new Intent(BackupActivity.this, TimePickerActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("hour", alarmHour);
                    intent.putExtra("minute", alarmMinute);
                    launcher_BackupTimePicker.launch(intent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            }
        });

        rl_main_backup.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Switching on calls setMainBackupNextDate, which sets a fresh due date counted
                // from today. Switching off leaves the stored date in place.
                if(mainBackupUse == 1) { // 미사용으로 변경
                    mainBackupUse = 0;
                    iv_main_backup.setImageResource(R.drawable.push_off_svg);
                    iv_main_backup.setColorFilter(disableTextColor);
                }else {
                    mainBackupUse = 1;
                    iv_main_backup.setImageResource(R.drawable.push_on_svg);
                    iv_main_backup.setColorFilter(textColor);

                    // 사용으로 변경하는 경우 다음 백업 알림 날짜를 새로 정한다
                    setMainBackupNextDate();
                }

                SharedPreferences.Editor ed_pref = getSharedPreferences("mainBackupNoti", Activity.MODE_PRIVATE).edit();
                ed_pref.putInt("mainBackupUse", mainBackupUse);
                ed_pref.commit();

                CommonUtil.showToast(BackupActivity.this, getString(R.string.save_success), Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Saves the backup reminder settings and reschedules its alarm. An existing row with a known
     * backAlarmIdx is updated. If there is no row, or the row cannot be read, a "BACKUP_NOTI" row
     * is inserted and read back to learn its id. In every branch the alarm with the fixed id -10
     * is cancelled and, when the reminder is on ("Y"), scheduled again at backAlarmTime.
     */
    private void setBackAlarmSave() {

        // Empty values are normalised before saving so that the stored row always holds a time and
        // a day code that onCreate can parse.
        if(CommonUtil.nvl(backAlarmTime).equals("")) {
            backAlarmTime = "08:00";
        }

        if(CommonUtil.nvl(backAlarmWeek).equals("")) {
            backAlarmWeek = "7";
        }

        if(sqliteProc.getBackupAlarmCount() > 0) {
            MultiItem multiItem = sqliteProc.getBackupAlarmInfo();
            if(multiItem != null) {
                // Uses the id loaded by onCreate, setBackupAlarmInfo or an earlier insert, not the
                // id of the row just read. While it is 0 or below, the update is refused with the
                // "save failed" toast.
                int nowAlarmIdx = backAlarmIdx;
                if (nowAlarmIdx > 0) {
                    // 업데이트 가능
                    sqliteProc.updateBackupAlarm(nowAlarmIdx, backAlarmUse, backAlarmTime, backAlarmWeek);

                    CommonUtil.alarmCancel(BackupActivity.this, -10);
                    if(CommonUtil.nvl(backAlarmUse).equals("Y")) {
                        AlarmItem ai = new AlarmItem();
                        ai.idx = -10;
                        ai.alarmDate = "";
                        ai.alarmTime = backAlarmTime;
                        ai.schIdx = 0;
                        ai.schGroupIdx = 0;
                        ai.alarmFlag = "BACKUP_NOTI_ALARM";
                        CommonUtil.setAlarm(BackupActivity.this, ai);
                    }
                }else {
                    CommonUtil.showToast(BackupActivity.this, getString(R.string.save_fail), Toast.LENGTH_SHORT);
                }
            }else {
                // 새로 등록

                try {

                    MultiItem mi = new MultiItem();
                    mi.data1 = "BACKUP_NOTI";
                    mi.data2 = "BACKUP_NOTI_SETTING";
                    mi.data3 = CommonUtil.nvl(backAlarmUse);
                    mi.data4 = backAlarmTime;
                    mi.data5 = backAlarmWeek;
                    sqliteProc.setMultiInfo3(mi);

                    try {
                        // The row is read back so that backAlarmIdx holds the new row's id, and
                        // the next save takes the update branch instead of inserting again.
                        MultiItem multiItem2 = sqliteProc.getBackupAlarmInfo();
                        if(multiItem2 != null) {
                            backAlarmIdx = multiItem2.idx;
                        }
                    }catch (Exception e) {}

                    CommonUtil.alarmCancel(BackupActivity.this, -10);
                    if(CommonUtil.nvl(backAlarmUse).equals("Y")) {
                        AlarmItem ai = new AlarmItem();
                        ai.idx = -10;
                        ai.alarmDate = "";
                        ai.alarmTime = backAlarmTime;
                        ai.schIdx = 0;
                        ai.schGroupIdx = 0;
                        ai.alarmFlag = "BACKUP_NOTI_ALARM";
                        CommonUtil.setAlarm(BackupActivity.this, ai);
                    }
                } catch (Exception e) {
                }
            }
        }else {
            // 새로 등록
            try {
                MultiItem mi = new MultiItem();
                mi.data1 = "BACKUP_NOTI";
                mi.data2 = "BACKUP_NOTI_SETTING";
                mi.data3 = CommonUtil.nvl(backAlarmUse);
                mi.data4 = backAlarmTime;
                mi.data5 = backAlarmWeek;
                sqliteProc.setMultiInfo3(mi);

                try {
                    MultiItem multiItem2 = sqliteProc.getBackupAlarmInfo();
                    if(multiItem2 != null) {
                        backAlarmIdx = multiItem2.idx;
                    }
                }catch (Exception e) {}

                CommonUtil.alarmCancel(BackupActivity.this, -10);
                if(CommonUtil.nvl(backAlarmUse).equals("Y")) {
                    AlarmItem ai = new AlarmItem();
                    ai.idx = -10;
                    ai.alarmDate = "";
                    ai.alarmTime = backAlarmTime;
                    ai.schIdx = 0;
                    ai.schGroupIdx = 0;
                    ai.alarmFlag = "BACKUP_NOTI_ALARM";
                    CommonUtil.setAlarm(BackupActivity.this, ai);
                }
            } catch (Exception e) {
            }
        }
        CommonUtil.showToast(BackupActivity.this, getString(R.string.save_success), Toast.LENGTH_SHORT);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checked on every resume so a purchase made in PaymentActivity unlocks the quick Drive
        // toggle as soon as the user returns.
        isPayment = CommonUtil.paymentCheck(this);
    }

    /**
     * Restores a file chosen from the app-folder list. restorePath is cleared because NewRestore
     * builds the folder path itself and uses only restoreName.
     */
    private void localFolderRestore(String filePath) { // 내부 폴더의 백업 파일을 선택했을 경우

        SelectYnDialog alert = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.restore), getResources().getString(R.string.restore_alart_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
        alert.setListener(new SelectYnDialog.SelectYnDialogListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onSelectOk() {
                backFlag = 2;
                restoreName = CommonUtil.nvl(filePath);
                restorePath = "";
                if(checkPermission()){
                    NewRestoreAsync("external");
                }
            }

            @Override
            public void onSelectCancel() {
            }
        });
        alert.show(getSupportFragmentManager(), "SelectYnDialog");
    }

    private void getAutoBackupInfo() {
        // settingItem is used without a null check, so getAutoBackup has to return a row object,
        // even if its fields are empty.
        SettingItem settingItem =  sqliteProc.getAutoBackup();
        idx = settingItem.idx;
        autoBackup = settingItem.data1;
        autoBackupTime = settingItem.data2;

        // Defaults: auto backup off, at 23:00. The default time also keeps the split below from
        // failing on an empty string.
        if(CommonUtil.nvl(autoBackup).equals("")) {
            autoBackup = "N";
        }

        if(CommonUtil.nvl(autoBackupTime).equals("")) {
            autoBackupTime = "23:00";
        }

        if(CommonUtil.nvl(autoBackup).equals("Y")) {
            iv_use.setImageResource(R.drawable.push_on_svg);
            iv_use.setColorFilter(textColor);
        }else {
            iv_use.setImageResource(R.drawable.push_off_svg);
            iv_use.setColorFilter(disableTextColor);
        }

        // For example, "23:00" gives hour 23 and minute 0. A time without a colon would make
        // arr[1] throw, so every writer of autoBackupTime keeps the colon format.
        String[] arr = autoBackupTime.split("[:]");
        hour = Integer.parseInt(arr[0]);
        minute = Integer.parseInt((arr[1]));
        tv_time.setText(CommonUtil.getNotiTime(this, hour, minute, timeNotiType));
    }

    /**
     * Reloads the reminder row into the fields and the UI, with the same defaults and labels as
     * onCreate. It runs after a restore so the screen shows the restored reminder.
     */
    private void setBackupAlarmInfo() {

        try {
            MultiItem multiItem = sqliteProc.getBackupAlarmInfo();
            if(multiItem != null) {
                backAlarmIdx = multiItem.idx;
                backAlarmUse = multiItem.data3;
                backAlarmTime = multiItem.data4;
                backAlarmWeek = multiItem.data5;
            }

            if(CommonUtil.nvl(backAlarmTime).equals("")) {
                backAlarmTime = "08:00";
            }

            if(CommonUtil.nvl(backAlarmWeek).equals("")) {
                backAlarmWeek = "7";
            }

            if(CommonUtil.nvl(backAlarmWeek).equals("2")) {
                tv_back_week.setText(getResources().getString(R.string.mon_full));
            }else if(CommonUtil.nvl(backAlarmWeek).equals("3")) {
                tv_back_week.setText(getResources().getString(R.string.tue_full));
            }else if(CommonUtil.nvl(backAlarmWeek).equals("4")) {
                tv_back_week.setText(getResources().getString(R.string.wed_full));
            }else if(CommonUtil.nvl(backAlarmWeek).equals("5")) {
                tv_back_week.setText(getResources().getString(R.string.thu_full));
            }else if(CommonUtil.nvl(backAlarmWeek).equals("6")) {
                tv_back_week.setText(getResources().getString(R.string.fri_full));
            }else if(CommonUtil.nvl(backAlarmWeek).equals("7")) {
                tv_back_week.setText(getResources().getString(R.string.sat_full));
            }else if(CommonUtil.nvl(backAlarmWeek).equals("1")) {
                tv_back_week.setText(getResources().getString(R.string.sun_full));
            }

            try {
                String[] arr = CommonUtil.nvl(backAlarmTime).split("[:]");
                if (arr.length > 1) {
                    hour = Integer.parseInt(arr[0]);
                    minute = Integer.parseInt((arr[1]));
                    tv_back_time.setText(CommonUtil.getNotiTime(this, hour, minute, timeNotiType));
                } else {
                    tv_back_time.setText("");
                }
            } catch (Exception e) {}

            if (CommonUtil.nvl(backAlarmUse).equals("Y")) {
                iv_back_alarm.setImageResource(R.drawable.push_on_svg);
                iv_back_alarm.setColorFilter(textColor);
            } else {
                iv_back_alarm.setImageResource(R.drawable.push_off_svg);
                iv_back_alarm.setColorFilter(disableTextColor);
            }
        }catch (Exception e) {}
    }

    private void setMainBackupNextDate() {

        // The next due date is counted from today and stored as a string. If getNextDate_More
        // returns null, nvl stores an empty string.
        String today = CommonUtil.currentDate();
        String next = CommonUtil.getNextDate_More(today, NEXT_BACKUP_DAY_NUM);

        SharedPreferences pref = getSharedPreferences("mainBackupNoti", Activity.MODE_PRIVATE);
        SharedPreferences.Editor ed_pref = pref.edit();
        ed_pref.putString("mainBackupNextDate", CommonUtil.nvl(next));
        ed_pref.commit();
    }

    private void setFontStyle() {
        // Applies the app fonts at fixed sizes. The titles are bold at 14 to 16, and the body text
        // is regular at 12 or 13.
        CommonUtil.setFontTypeBold(this, tv_title, 16);
        CommonUtil.setFontTypeBold(this, tv_backup_title, 15);
        CommonUtil.setFontType(this, tv_backup_msg1, 13);
        CommonUtil.setFontType(this, tv_backup_msg2, 13);
        CommonUtil.setFontTypeBold(this, tv_restore_title, 15);
        CommonUtil.setFontType(this, tv_restore_folder, 13);
        CommonUtil.setFontType(this, tv_restore_msg1, 13);
        CommonUtil.setFontType(this, tv_restore_msg2, 13);
        CommonUtil.setFontTypeBold(this, tv_auto_backup_title, 15);
        CommonUtil.setFontType(this, tv_auto_backup_time_title, 13);
        CommonUtil.setFontType(this, tv_time, 13);
        CommonUtil.setFontType(this, tv_auto_backup_msg1, 12);
        CommonUtil.setFontType(this, tv_auto_backup_msg2, 12);
        CommonUtil.setFontTypeBold(this, tv_backup_send_title, 15);
        CommonUtil.setFontType(this, tv_backup_send_msg1, 13);
        CommonUtil.setFontType(this, tv_backup_msg3, 13);
        CommonUtil.setFontTypeBold(this, tv_drive_send_title, 15);
        CommonUtil.setFontType(this, tv_drive_send_msg1, 13);
        CommonUtil.setFontType(this, tv_drive_email, 13);
        CommonUtil.setFontType(this, tv_drive_quick, 13);
        CommonUtil.setFontType(this, tv_restore_msg3, 13);
        CommonUtil.setFontType(this, tv_more_touch, 13);
        CommonUtil.setFontTypeBold(this, tv_back_alarm_title, 14);
        CommonUtil.setFontType(this, tv_back_week, 13);
        CommonUtil.setFontType(this, tv_back_time, 13);
        CommonUtil.setFontTypeBold(this, tv_main_backup_title, 14);
        CommonUtil.setFontType(this, tv_main_backup_msg, 13);

        // Copies the current theme values from the UserManager singleton. Only the ones kept in
        // fields are used later, for tinting toggles, list dialog backgrounds and time formatting.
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
        int cardBgColor = UserManager.getInstance().cardBgColor;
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
        timeNotiType = UserManager.getInstance().timeNotiType;
        int nextBgColor = UserManager.getInstance().nextBgColor;

        try {
            // The status bar takes the screen background color. A statusTextColor of 0 asks for
            // dark status bar icons (the "light status bar" appearance): through
            // WindowInsetsController on R and later, through SYSTEM_UI_FLAG_LIGHT_STATUS_BAR on M
            // to Q. Before M this flag does not exist.
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(bgColor);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    w.getDecorView().getWindowInsetsController().setSystemBarsAppearance(statusTextColor == 0 ? WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS : 0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                } else if (statusTextColor == 0) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    getWindow().getDecorView().setSystemUiVisibility(0);
                }
            }
        }catch (Exception e){}

        ll_root.setBackgroundColor(bgColor);
        tv_title.setTextColor(textColor);
        tv_backup_title.setTextColor(textColor);
        tv_backup_msg1.setTextColor(textColor);
        tv_backup_msg2.setTextColor(textColor);
        tv_restore_title.setTextColor(textColor);
        tv_restore_msg1.setTextColor(textColor);
        tv_restore_msg2.setTextColor(textColor);
        tv_auto_backup_title.setTextColor(textColor);
        tv_auto_backup_time_title.setTextColor(textColor);
        tv_time.setTextColor(textColor);
        tv_auto_backup_msg1.setTextColor(color1);
        tv_auto_backup_msg2.setTextColor(color1);
        tv_backup_send_title.setTextColor(textColor);
        tv_backup_send_msg1.setTextColor(textColor);

        tv_restore_folder.setTextColor(textColor);
        tv_backup_msg3.setTextColor(color1);
        tv_drive_send_title.setTextColor(textColor);
        tv_drive_send_msg1.setTextColor(textColor);
        tv_drive_email.setTextColor(textColor);
        tv_drive_quick.setTextColor(textColor);
        tv_restore_msg3.setTextColor(textColor);
        tv_more_touch.setTextColor(textColor);
        tv_back_alarm_title.setTextColor(textColor);
        tv_back_week.setTextColor(textColor);
        tv_back_time.setTextColor(textColor);
        tv_main_backup_title.setTextColor(textColor);
        tv_main_backup_msg.setTextColor(textColor);

        // When opened from a notification, the button shows a close icon instead of a back arrow;
        // in both cases it calls finish().
        if (isNoti) {
            iv_back.setImageResource(R.drawable.delete2_svg);
        } else {
            iv_back.setImageResource(R.drawable.back_svg);
        }
        iv_back.setColorFilter(color9);
        iv_use.setColorFilter(textColor);
        iv_more_touch.setColorFilter(color9);
        iv_backup_title.setColorFilter(color9);
        iv_restore.setColorFilter(color9);

        iv_backup_send_title.setColorFilter(color9);
        iv_drive_send_title.setColorFilter(color9);
        iv_back_alarm.setColorFilter(textColor);
        iv_main_backup.setColorFilter(textColor);

        ll_title.setBackgroundColor(color2);
        ll_folder.setBackgroundColor(pointBgColor);
        ll_line.setBackgroundColor(color25);

        // The two rounded backgrounds are GradientDrawables from the layout. Recoloring them in
        // place keeps their shape, and a different drawable type is ignored.
        try {
            ((GradientDrawable) ll_back_alarm_bg.getBackground()).setColor(color25);
        } catch (Exception e) {
        }

        try {
            ((GradientDrawable) ll_main_backup_bg.getBackground()).setColor(color25);
        } catch (Exception e) {
        }
    }

    /**
     * Pre-Q backup to the public folder. The worker fills a shared map with backUp()'s result
     * code, and the main-thread consumer treats "0" as success. Any other code, or an exception,
     * shows the failure toast.
     */
    private void backupAsync() {

        final HashMap<String, String> resMap = new HashMap<>();
        progressShow();

        backgroundTask = Observable.fromCallable(() -> {
            resMap.put("RESULT", "" + backUp());
            return resMap;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HashMap<String, String>>() {
            @Override
            public void accept(HashMap<String, String> hashMap) {

                if (CommonUtil.nvl(hashMap.get("RESULT")).equals("0")) {

                    CommonUtil.showToast(getApplicationContext(), getString(R.string.backup_success_msg), Toast.LENGTH_SHORT);
                } else {
                    CommonUtil.showToast(getApplicationContext(), getString(R.string.backup_fail_msg), Toast.LENGTH_LONG);
                }

                progressDismiss();
                // Disposed after the UI has been updated. The subscription already completed after
                // this single emission, so this only releases the reference.
                backgroundTask.dispose();
            }
        }, e -> {
            progressDismiss();
            CommonUtil.showToast(getApplicationContext(), getString(R.string.backup_fail_msg), Toast.LENGTH_LONG);
        });
    }

    /**
     * Zips the public SchMemoBackup folder into an archive named "backup", the name that the pre-Q
     * restore reads. Returns folderZip's code, or -1 if it threw.
     */
    private int backUp() {

        int result = -1;
        String backupPath = Environment.getExternalStorageDirectory() + "/" + "SchMemoBackup";    // 마지막 슬래쉬 없다
        File defaultBackupPath = new File(backupPath);
        // The folder is created first so that folderZip has a destination even on a first backup.
        if (!defaultBackupPath.exists()) {
            defaultBackupPath.mkdirs();
        }

        try {
            ZipUtil zip = new ZipUtil(this);
            String outName = "backup";
            result = zip.folderZip(backupPath, outName, true);
            // Tells any receiver of the progress broadcast that the zip step has ended.
            sendMsg(getString(R.string.zip_msg));
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return result;
    }

    /**
     * Zips the backup for email. On success it posts message 1000, and mHandler attaches
     * "nabiBackup" from the external files folder to an email intent.
     */
    private void emailBackupAsync() {

        final HashMap<String, String> resMap = new HashMap<>();
        progressShow();

        backgroundTask = Observable.fromCallable(() -> {
            resMap.put("RESULT", "" + emailBackUp());
            return resMap;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HashMap<String, String>>() {
            @Override
            public void accept(HashMap<String, String> hashMap) {

                if (CommonUtil.nvl(hashMap.get("RESULT")).equals("0")) {
                    Message msg = mHandler.obtainMessage();
                    msg.what = 1000;
                    mHandler.sendMessage(msg);
                } else {
                    CommonUtil.showToast(getApplicationContext(), getString(R.string.backup_fail_msg), Toast.LENGTH_LONG);
                }

                progressDismiss();
                backgroundTask.dispose();
            }
        }, e -> {
            progressDismiss();
            CommonUtil.showToast(getApplicationContext(), getString(R.string.backup_fail_msg), Toast.LENGTH_LONG);
        });
    }

    /**
     * Same zip as NewBackUp: the app's external files folder into "nabiBackup". mHandler message
     * 1000 attaches that file.
     */
    private int emailBackUp() {

        int result = -1;
        String backupPath = getExternalFilesDir(null).getAbsolutePath();
        File defaultBackupPath = new File(backupPath);
        if (!defaultBackupPath.exists()) {
            defaultBackupPath.mkdirs();
        }

        try {
            ZipUtil zip = new ZipUtil(this);
            String outName = "nabiBackup";
            result = zip.folderZip(backupPath, outName, true);
            sendMsg(getString(R.string.zip_msg));
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return result;
    }

    /**
     * First half of a Drive backup. On success, the progress dialog stays open and message 2000
     * starts the upload, whose consumer closes the dialog. On failure the dialog is closed here.
     */
    private void driveBackupAsync() {

        final HashMap<String, String> resMap = new HashMap<>();
        progressShow();

        backgroundTask = Observable.fromCallable(() -> {
            resMap.put("RESULT", "" + driveBackUp());
            return resMap;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HashMap<String, String>>() {
            @Override
            public void accept(HashMap<String, String> hashMap) {
                if (CommonUtil.nvl(hashMap.get("RESULT")).equals("0")) {
                    Message msg = mHandler.obtainMessage();
                    msg.what = 2000;
                    mHandler.sendMessage(msg);
                } else {
                    CommonUtil.showToast(getApplicationContext(), getString(R.string.backup_fail_msg), Toast.LENGTH_LONG);
                    progressDismiss();
                }

                backgroundTask.dispose();
            }
        }, e -> {
            progressDismiss();
            CommonUtil.showToast(getApplicationContext(), getString(R.string.backup_fail_msg), Toast.LENGTH_LONG);
        });
    }

    /**
     * Produces the archive for the Drive upload. driveBackupSendAsync uploads the file from this
     * exact path and name.
     */
    private int driveBackUp() {

        int result = -1;
        String backupPath = getExternalFilesDir(null).getAbsolutePath();
        File defaultBackupPath = new File(backupPath);
        if (!defaultBackupPath.exists()) {
            defaultBackupPath.mkdirs();
        }

        try {
            ZipUtil zip = new ZipUtil(this);
            String outName = "nabiBackup";
            result = zip.folderZip(backupPath, outName, true);
            sendMsg(getString(R.string.zip_msg));
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return result;
    }

    /**
     * Uploads "nabiBackup" to Drive. The result is SUCCESS; FAIL_1 when the upload threw or
     * returned no id; FAIL_2 when there is no Drive client; or FAIL_3 when building the request
     * failed. FAIL_1 leads to a re-permission dialog, the other two to toasts.
     */
    private void driveBackupSendAsync() {

        final HashMap<String, String> resMap = new HashMap<>();

        backgroundTask = Observable.fromCallable(() -> {
                    // FAIL_1 is the default, so every path that does not reach SUCCESS or set
                    // another code reports FAIL_1.
                    String value = "FAIL_1";

                    try {
                        if (googleDriveService == null) {
                            value = "FAIL_2";
                        } else {
                            String fileName = "nabiBackup";
                            String filePath = getExternalFilesDir(null).getAbsolutePath() + "/" + fileName;

                            com.google.api.services.drive.model.File fileMetadata = new com.google.api.services.drive.model.File();
                            fileMetadata.setName(fileName);

                            java.io.File filePathh = new java.io.File(filePath);
                            // Uploaded as a generic binary stream under the fixed name
                            // "nabiBackup"; each upload creates a new Drive file instead of
                            // replacing the old one.
                            FileContent mediaContent = new FileContent("application/octet-stream", filePathh);

                            // 아이디가 없거나 업로드 중 예외가 나면 FAIL_1 (재권한 안내)
                            try {
                                // setFields("id") limits the response to the new file's id, the
                                // only field read back.
                                com.google.api.services.drive.model.File fileInfo = googleDriveService.files().create(fileMetadata, mediaContent).setFields("id").execute();
                                if(!CommonUtil.nvl(fileInfo.getId()).equals("")) {
                                    // The new id is kept in two places: as "fileId" in
                                    // "driveAccountInfo" for other screens, and in the
                                    // "driveFileId" set that the cleanup below walks.
                                    SharedPreferences.Editor ed_pref = getSharedPreferences("driveAccountInfo", Activity.MODE_PRIVATE).edit();
                                    ed_pref.putString("fileId", fileInfo.getId());
                                    ed_pref.commit();

                                    setDriveFileId(CommonUtil.nvl(fileInfo.getId()));

                                    try { // 해당 아이디 제외 나머지 구글 드라이브 파일 삭제
                                        // Removes every earlier upload so that only the newest
                                        // archive remains on Drive. Each old id is removed from
                                        // the set even if its Drive delete failed, so a file
                                        // deleted by hand does not cause endless retries.
                                        Map<String,String> driveFileIdMap = getDriveFileId();
                                        for (Map.Entry<String,String> entry : driveFileIdMap.entrySet()) {
                                            String subDriveFileId = entry.getKey();
                                            // The upload just made is the one entry kept.
                                            if(CommonUtil.nvl(fileInfo.getId()).equals(subDriveFileId)) continue;

                                            try {
                                                googleDriveService.files().delete(subDriveFileId).execute();
                                            }catch (Exception e) {}

                                            SharedPreferences pref = getSharedPreferences("driveFileId", Activity.MODE_PRIVATE);
                                            SharedPreferences.Editor ed_pref2 = pref.edit();
                                            ed_pref2.remove(subDriveFileId);
                                            ed_pref2.commit();
                                        }
                                    }catch (Exception e) {}

                                    value = "SUCCESS";
                                }
                            } catch (Exception e) {
                                Log.d("myLog", "-->" + e.getMessage());
                            }
                        }
                    }catch (Exception e) {
                        value = "FAIL_3";
                    }

                    resMap.put("RESULT", value);
                    return resMap;
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HashMap<String, String>>() {
                    @Override
                    public void accept(HashMap<String, String> hashMap) {
                        // 백그라운드 작업이 끝난 후 ui 작업
                        if (CommonUtil.nvl(hashMap.get("RESULT")).equals("SUCCESS")) {
                            CommonUtil.showToast(BackupActivity.this, getString(R.string.drive_sync_success_msg), Toast.LENGTH_SHORT);
                        } else if (CommonUtil.nvl(hashMap.get("RESULT")).equals("FAIL_1")) {
                            showDriveRePremiAlert(getResources().getString(R.string.drive_re_permi_msg));
                        } else if (CommonUtil.nvl(hashMap.get("RESULT")).equals("FAIL_2")) {
                            CommonUtil.showToast(BackupActivity.this, getString(R.string.drive_backup_fail_msg), Toast.LENGTH_SHORT);
                        } else if(CommonUtil.nvl(hashMap.get("RESULT")).equals("FAIL_3")) {
                            CommonUtil.showToast(BackupActivity.this, getString(R.string.drive_backup_fail_msg2), Toast.LENGTH_SHORT);
                        }

                        progressDismiss();
                        backgroundTask.dispose();
                    }
                }, e -> {
                    progressDismiss();
                    CommonUtil.showToast(BackupActivity.this,getString(R.string.drive_backup_fail_msg), Toast.LENGTH_SHORT);
                });
    }

    /**
     * Shows a single-button dialog with the given message under the cloud title. Both callbacks
     * are empty, so closing it only dismisses the dialog.
     */
    private void showDriveRePremiAlert(String message) {
        SelectDoneDialog alert = SelectDoneDialog.newInstance(
                1,
                getResources().getString(R.string.main_cloud),
                CommonUtil.nvl(message),
                getResources().getString(R.string.ok)
        );
        alert.setListener(new SelectDoneDialog.SelectDoneDialogListener() {
            @Override
            public void onSelectOk() {
            }

            @Override
            public void onCancel() {
            }
        });
        alert.show(getSupportFragmentManager(), "SelectDoneDialog");
    }

    /**
     * Backup to the app folder from Q on, started by launcher_BackupSelect for the "app" choice.
     * Success and failure are reported only as toasts.
     */
    private void NewBackupAsync() {

        final HashMap<String, String> resMap = new HashMap<>();
        progressShow();

        backgroundTask = Observable.fromCallable(() -> {
            resMap.put("RESULT", "" + NewBackUp());
            return resMap;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HashMap<String, String>>() {
            @Override
            public void accept(HashMap<String, String> hashMap) {

                if (CommonUtil.nvl(hashMap.get("RESULT")).equals("0")) {
                    CommonUtil.showToast(getApplicationContext(), getString(R.string.backup_success_msg), Toast.LENGTH_SHORT);
                } else {
                    CommonUtil.showToast(getApplicationContext(), getString(R.string.backup_fail_msg), Toast.LENGTH_LONG);
                }

                progressDismiss();
                backgroundTask.dispose();
            }
        }, e -> {
            progressDismiss();
            CommonUtil.showToast(getApplicationContext(), getString(R.string.backup_fail_msg), Toast.LENGTH_LONG);
        });
    }

    /**
     * Zips the app's external files folder into "nabiBackup". The app-folder restore list later
     * shows that file.
     */
    private int NewBackUp() {

        int result = -1;
        String backupPath = getExternalFilesDir(null).getAbsolutePath();
        File defaultBackupPath = new File(backupPath);
        if (!defaultBackupPath.exists()) {
            defaultBackupPath.mkdirs();
        }

        try {
            ZipUtil zip = new ZipUtil(this);
            String outName = "nabiBackup";
            result = zip.folderZip(backupPath, outName, true);
            sendMsg(getString(R.string.zip_msg));
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return result;
    }

    /**
     * Backup to a location chosen by the user. The archive is built in internal storage, then
     * message 3000 opens the save-as picker, whose callback copies it out.
     */
    private void downLoadBackupAsync() {

        final HashMap<String, String> resMap = new HashMap<>();
        progressShow();

        backgroundTask = Observable.fromCallable(() -> {
            resMap.put("RESULT", "" + downLoadBackUp());
            return resMap;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HashMap<String, String>>() {
            @Override
            public void accept(HashMap<String, String> hashMap) {
                if (CommonUtil.nvl(hashMap.get("RESULT")).equals("0")) {
                    Message msg = mHandler.obtainMessage();
                    msg.what = 3000;
                    mHandler.sendMessage(msg);
                } else {
                    CommonUtil.showToast(getApplicationContext(), getString(R.string.backup_fail_msg), Toast.LENGTH_LONG);
                }

                progressDismiss();
                backgroundTask.dispose();
            }
        }, e -> {
            progressDismiss();
            CommonUtil.showToast(getApplicationContext(), getString(R.string.backup_fail_msg), Toast.LENGTH_LONG);
        });
    }

    /**
     * Builds "nabiBackup" in the app's private files folder. launcher_WriteRequestCode reads it
     * from the same path.
     */
    private int downLoadBackUp() {

        int result = -1;
        String backupPath = "/data/data/" + getPackageName() + "/files";
        File defaultBackupPath = new File(backupPath);
        if (!defaultBackupPath.exists()) {
            defaultBackupPath.mkdirs();
        }

        try {
            ZipUtil zip = new ZipUtil(this);
            String outName = "nabiBackup";
            result = zip.folderZip(backupPath, outName, true);
            sendMsg(getString(R.string.zip_msg));
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }
        return result;
    }

    /**
     * Extracts an archive into a private restore folder and then replaces the live databases and
     * photo folders with its content. Returns 0 on success, -2 if the archive file does not exist,
     * and -1 on a rejected entry, an extraction error or a failed copy.
     */
    private int folderUnZip(String restorePath, String restoreName) {

        int result = -1;
        String restoreTempPath = "/data/data/" + getPackageName() + "/restore";
        String restoreRealPathDb = "/data/data/" + getPackageName() + "/restore/databases";
        String restoreRealPathPhoto = "/data/data/" + getPackageName() + "/restore/photo";
        String realDbPath = "/data/data/" + getPackageName() + "/databases";
        String realPhotoPath = "/data/data/" + getPackageName() + "/photo";

        File restoreDefaultPath = new File(restoreTempPath);
        if (!restoreDefaultPath.exists()) {
            restoreDefaultPath.mkdirs();
        }

        // The check covers only existence. A file that is not a zip fails in the ZipFile calls
        // below and returns -1.
        if (new File(restorePath + "/" + restoreName).isFile()) {

            try {
                ZipFile zipFile = new ZipFile(restorePath + "/" + restoreName);
                List fuels = zipFile.getFileHeaders();
                for (int i = 0; i < fuels.size(); i++) {
                    FileHeader fuel = (FileHeader) fuels.get(i);
                    // Zip-slip guard: an entry whose path leaves the restore folder stops the
                    // restore before that entry is written. For example, "databases/app.db"
                    // passes, while "../databases/app.db" resolves outside and returns -1. Entries
                    // already extracted stay in the temporary folder.
                    if (!isInsideDir(restoreTempPath, fuel.getFileName())) {
                        result = -1;
                        return result;
                    }
                    // Progress text with a 1-based count, for example "3 / 10" while the third of
                    // ten entries is extracted.
                    String msg = getString(R.string.unzip_msg) + "\n\n" + (i + 1) + " / " + fuels.size();
                    sendMsg(msg);
                    zipFile.extractFile(fuel, restoreTempPath);
                }
            } catch (Exception e) {
                result = -1;
                return result;
            }

            try {

                File dbFile = new File(restoreRealPathDb);
                // listFiles returns null when the archive had no databases folder. In that case
                // the live databases are left untouched and only the photo step below runs.
                if (dbFile.listFiles() != null) { // 복제 및 삭제 필요한 것
                    // 원래것 삭제 -> databases 폴더 내부의 DB파일들만 해당
                    File realDbFile = new File(realDbPath);
                    // Only plain files in the live folder are deleted; subfolders stay. The
                    // deletion happens before the copy, so the live folder ends up holding only
                    // what fileCopy manages to write. fileCopy swallows its own errors, so each
                    // copy is compared by size and a short one fails the restore.
                    if (realDbFile.listFiles() != null) {
                        File file2[] = realDbFile.listFiles();
                        for (int i = 0; i < file2.length; i++) {
                            if (file2[i].isFile()) {
                                file2[i].delete();
                            }
                        }
                    }

                    // 파일 카피 붙여넣기
                    File realDbFile2 = new File(realDbPath);
                    if (!realDbFile2.exists()) {
                        realDbFile2.mkdirs();
                    }
                    File file1[] = dbFile.listFiles();
                    for (int i = 0; i < file1.length; i++) {
                        // Copies each extracted file over the live path. The size check that
                        // follows catches a copy that fileCopy cut short without reporting.
                        fileCopy(file1[i].getAbsolutePath(), realDbPath + "/" + file1[i].getName());
                        if (file1[i].isFile() && new File(realDbPath + "/" + file1[i].getName()).length() != file1[i].length()) {
                            throw new IOException(file1[i].getName());
                        }
                        // The extracted copy is deleted straight away so that the temporary
                        // folders are empty by the cleanup step.
                        file1[i].delete();
                    }

                }

                File photoFile = new File(restoreRealPathPhoto);
                // The photo step follows the same order: delete the live files, copy the extracted
                // ones, check each size, delete the extracted copies. A progress message is sent
                // per file.
                if (photoFile.listFiles() != null) {

                    // 원래것 삭제 -> photo 폴더 내부의 파일들만 해당
                    File realPhotoFile = new File(realPhotoPath);
                    if (realPhotoFile.listFiles() != null) {
                        File file2[] = realPhotoFile.listFiles();
                        for (int i = 0; i < file2.length; i++) {
                            if (file2[i].isFile()) {
                                file2[i].delete();
                            }
                        }
                    }

                    // 파일 카피 붙여넣기
                    File realPhotoFile2 = new File(realPhotoPath);
                    if (!realPhotoFile2.exists()) {
                        realPhotoFile2.mkdirs();
                    }
                    File file1[] = photoFile.listFiles();
                    for (int i = 0; i < file1.length; i++) {
                        fileCopy(file1[i].getAbsolutePath(), realPhotoPath + "/" + file1[i].getName());
                        if (file1[i].isFile() && new File(realPhotoPath + "/" + file1[i].getName()).length() != file1[i].length()) {
                            throw new IOException(file1[i].getName());
                        }
                        file1[i].delete();
                        String msg = getString(R.string.file_copy_msg) + "\n\n" + (i + 1) + " / " + file1.length;
                        sendMsg(msg);
                    }
                }

                // 카피가 끝난 후 디렉토리 정리 - 내부의 파일/폴더는 삭제되는 경우는 없음
                File file1 = new File(restoreRealPathDb);
                // These paths are folders after extraction. Each is removed once the loops above
                // have emptied it.
                if (file1.exists()) {
                    file1.delete();
                }
                File file2 = new File(restoreRealPathPhoto);
                if (file2.exists()) {
                    file2.delete();
                }
                File file3 = new File(restoreTempPath);
                if (file3.exists()) {
                    file3.delete();
                }

                // Reached only if every copy passed its size check. An exception above leaves the
                // result at -1, even though some live files may already have been replaced.
                result = 0;

            } catch (Exception e) {
            }

        } else {
            result = -2;
        }
        return result;
    }

    /**
     * Restore from the pre-Q public folder or the Download folder, using restorePath and
     * restoreName. The post-restore steps run in order on the main thread: cancel old alarms,
     * schedule alarms from the restored data, refresh the screen, reset the sync and app flags,
     * then rebuild widgets, notifications and settings.
     */
    private void restoreAsync() {

        final HashMap<String, String> resMap = new HashMap<>();
        progressShow();

        // Read on the main thread before the worker starts, while the old database is still in
        // place.
        final ArrayList<AlarmItem> oldAlarmList = sqliteProc.getAllAlarm();

        backgroundTask = Observable.fromCallable(() -> {
            resMap.put("RESULT", "" + restore());
            return resMap;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HashMap<String, String>>() {
            @Override
            public void accept(HashMap<String, String> hashMap) {
                if (CommonUtil.nvl(hashMap.get("RESULT")).equals("0")) {
                    // 등록된 알람들을 모두 취소한다
                    ArrayList<AlarmItem> tempList = oldAlarmList;
                    // The list was read before the restore started, so the ids cancelled are
                    // those of the data being replaced.
                    for (int i = 0; i < tempList.size(); i++) {
                        CommonUtil.alarmCancel(BackupActivity.this, tempList.get(i).idx);
                    }

                    // 복원 후 기존 정보를 활용해 알림 설정
                    setAlarmSetting();

                    // 자동백업 정보 새로고침
                    getAutoBackupInfo();

                    // 자동백업 알림 정보 새로고침
                    setBackupAlarmInfo();

                    CommonUtil.showToast(getApplicationContext(), getString(R.string.restore_success_msg), Toast.LENGTH_SHORT);
                    // Updates the version record only if the restored database does not have one
                    // yet.
                    versionCheck();

                    // 구글 연동에서 가져오는것이 아니므로, 구글 동기화 정보 초기화
                    SharedPreferences.Editor ed_pref2 = getSharedPreferences("googleAccount", Activity.MODE_PRIVATE).edit();
                    ed_pref2.putBoolean("autoSync", false);
                    ed_pref2.putString("NAVI_SYNC_DATE", "1900-01-01");
                    ed_pref2.commit();
                    SharedPreferences.Editor ed_pref = getSharedPreferences("googleAccount", Activity.MODE_PRIVATE).edit();
                    ed_pref.putString("accountName", "");
                    ed_pref.commit();

                    // Flags read by other screens, telling them to reload their data, menus and
                    // layout the next time they are shown.
                    if(m_app != null) {
                        m_app.mainReload             = true;        // 메인 새로고침 여부 (기기에서 복원한 경우)
                        m_app.isMainMenuUpdate       = true;        // 메인 하단 메뉴 새로 그리기 여부
                        m_app.isMainWeekReload       = true;        // 메인화면 상단 요일부분 재생성 여부
                        m_app.isWeekCalFontUpdate    = true;        // 메인 하단 달력 날짜부분 새로그리기
                        m_app.isHomeMenuTypeUpdate   = true;        // 커스텀 홈화면으로 복원한 경우 타입별로 정의된 하단 메뉴
                        m_app.isMainActReplaceUpdate = true;
                        m_app.isCustomGroupIdxClear  = true;
                        m_app.isCustomMainMenuGone   = true;
                    }

                    // 커스텀 홈 메인 타입 설정
                    getCustomMainType();

                    // 기본 위젯 설정 값을 세팅한다
                    setWidgetDefaultSetting();

                    // 구글 캘린더 동기화용 태그 세팅하기
                    setSyncCalendarTag();

                    // 위젯 새로고침
                    widgetUpdate();

                    // 기본 알림 세팅
                    setDefaultNotiItem();

                    // 테마 연결 설정하기
                    setThemaSetting();

                    // 가계부 옵션 초기화
                    SharedPreferences.Editor ed_pref5 = getSharedPreferences("ledgerOption", Activity.MODE_PRIVATE).edit();
                    ed_pref5.clear();
                    ed_pref5.commit();

                    setLedgerBudgetRepeat();

                    setTodoSetting();

                    // 메인 상태바 알림 갱신
                    try {
                        // The ongoing schedule notification (id -1) is always removed. It is
                        // rebuilt below only if the restored status-notification setting is on
                        // (notiUse 1).
                        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        notificationManager.cancel(-1);
                    }catch (Exception e) {}

                    try {
                        if (sqliteProc.getStatusNoti().notiUse == 1) {
                            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                            StatusBarNotification.setNotification(BackupActivity.this, rView, notification, notificationManager);  // 일정데이터 불러오기
                        }
                    }catch (Exception e) {}

                    // 메모의 경우 상태바 알림 수행하도록 함
                    try {
                        // The memo notification (id -10) is removed the same way. It is rebuilt
                        // only when the restored setting is "Y" and at least one memo is marked
                        // for the status bar.
                        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        notificationManager.cancel(-10);
                    }catch (Exception e) {}

                    try {
                        MultiItem multiItem = sqliteProc.getMemoNotiStatus();
                        if(multiItem != null) {
                            if (CommonUtil.nvl(multiItem.data3).equals("Y") && sqliteProc.getStatusBarNotiCount() > 0) {
                                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                                StatusBarMemoNotification.setNotification(BackupActivity.this, rView, notification, notificationManager);  // 메모데이터 불러오기
                            }
                        }
                    }catch (Exception e) {}

                    // 프리퍼런스 데이터 복원
                    try {
                        // Runs last, so preference values stored in the restored database are
                        // applied after the defaults above have been written.
                        PrefBackupUtil.prefDataRestore(BackupActivity.this, sqliteProc);
                    } catch (Exception e) {}

                } else if (CommonUtil.nvl(hashMap.get("RESULT")).equals("-2")) {
                    SelectDoneDialog alert = SelectDoneDialog.newInstance(1, getResources().getString(R.string.restore), getResources().getString(R.string.restore_no_file_msg), getResources().getString(R.string.ok));
                    alert.setListener(new SelectDoneDialog.SelectDoneDialogListener() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onSelectOk() {

                        }
                    });
                    alert.show(getSupportFragmentManager(), "SelectDoneDialog");
                } else {
                    CommonUtil.showToast(getApplicationContext(), getString(R.string.restore_fail_msg), Toast.LENGTH_LONG);
                }

                progressDismiss();
                backgroundTask.dispose();
            }
        }, e -> {
            progressDismiss();
            CommonUtil.showToast(getApplicationContext(), getString(R.string.restore_fail_msg), Toast.LENGTH_LONG);
        });
    }

    /**
     * Sends the "preparing" message, then extracts the archive named by restorePath and
     * restoreName.
     */
    private int restore() {

        int result = -1;
        sendMsg(getString(R.string.zip_standby));
        result = folderUnZip(restorePath, restoreName);
        return result;
    }

    /**
     * Restore used on Q and later. "external" reads a name from the app's external files folder,
     * and "uri" reads a document picked through the system picker. The post-restore steps match
     * restoreAsync. A -3 from the "uri" path falls into the generic failure toast.
     */
    private void NewRestoreAsync(String what) {

        final HashMap<String, String> resMap = new HashMap<>();
        progressShow();

        final ArrayList<AlarmItem> oldAlarmList = sqliteProc.getAllAlarm();

        backgroundTask = Observable.fromCallable(() -> {
            int result = 0;
            if(CommonUtil.nvl(what).equals("external")) {
                result = NewRestore();
            }else if(CommonUtil.nvl(what).equals("uri")) {
                result = NewRestoreUri();
            }
            resMap.put("RESULT", "" + result);
            return resMap;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HashMap<String, String>>() {
            @Override
            public void accept(HashMap<String, String> hashMap) {
                if (CommonUtil.nvl(hashMap.get("RESULT")).equals("0")) {
                    // 등록된 알람들을 모두 취소한다
                    ArrayList<AlarmItem> tempList = oldAlarmList;
                    for (int i = 0; i < tempList.size(); i++) {
                        CommonUtil.alarmCancel(BackupActivity.this, tempList.get(i).idx);
                    }

                    // 복원 후 기존 정보를 활용해 알림 설정
                    setAlarmSetting();

                    // 자동백업 정보 새로고침
                    getAutoBackupInfo();

                    // 자동백업 알림 정보 새로고침
                    setBackupAlarmInfo();

                    CommonUtil.showToast(getApplicationContext(), getString(R.string.restore_success_msg), Toast.LENGTH_SHORT);
                    versionCheck();

                    // 구글 연동에서 가져오는것이 아니므로, 구글 동기화 정보 초기화
                    SharedPreferences.Editor ed_pref2 = getSharedPreferences("googleAccount", Activity.MODE_PRIVATE).edit();
                    ed_pref2.putBoolean("autoSync", false);
                    ed_pref2.putString("NAVI_SYNC_DATE", "1900-01-01");
                    ed_pref2.commit();
                    SharedPreferences.Editor ed_pref = getSharedPreferences("googleAccount", Activity.MODE_PRIVATE).edit();
                    ed_pref.putString("accountName", "");
                    ed_pref.commit();

                    if(m_app != null) {
                        m_app.mainReload             = true;        // 메인 새로고침 여부 (기기에서 복원한 경우)
                        m_app.isMainMenuUpdate       = true;        // 메인 하단 메뉴 새로 그리기 여부
                        m_app.isMainWeekReload       = true;        // 메인화면 상단 요일부분 재생성 여부
                        m_app.isWeekCalFontUpdate    = true;        // 메인 하단 달력 날짜부분 새로그리기
                        m_app.isHomeMenuTypeUpdate   = true;        // 커스텀 홈화면으로 복원한 경우 타입별로 정의된 하단 메뉴
                        m_app.isMainActReplaceUpdate = true;
                        m_app.isCustomGroupIdxClear  = true;
                        m_app.isCustomMainMenuGone   = true;
                    }

                    // 커스텀 홈 메인 타입 설정
                    getCustomMainType();

                    // 기본 위젯 설정 값을 세팅한다
                    setWidgetDefaultSetting();

                    // 구글 캘린더 동기화용 태그 세팅하기
                    setSyncCalendarTag();

                    // 위젯 새로고침
                    widgetUpdate();

                    // 기본 알림 세팅
                    setDefaultNotiItem();

                    // 테마 연결 설정하기
                    setThemaSetting();

                    // 가계부 옵션 초기화
                    SharedPreferences.Editor ed_pref5 = getSharedPreferences("ledgerOption", Activity.MODE_PRIVATE).edit();
                    ed_pref5.clear();
                    ed_pref5.commit();

                    setLedgerBudgetRepeat();

                    setTodoSetting();

                    // 메인 상태바 알림 갱신
                    try {
                        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        notificationManager.cancel(-1);
                    }catch (Exception e) {}

                    try {
                        if (sqliteProc.getStatusNoti().notiUse == 1) {
                            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                            StatusBarNotification.setNotification(BackupActivity.this, rView, notification, notificationManager);  // 일정데이터 불러오기
                        }
                    }catch (Exception e) {}

                    // 메모의 경우 상태바 알림 수행하도록 함
                    try {
                        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        notificationManager.cancel(-10);
                    }catch (Exception e) {}

                    try {
                        MultiItem multiItem = sqliteProc.getMemoNotiStatus();
                        if(multiItem != null) {
                            if (CommonUtil.nvl(multiItem.data3).equals("Y") && sqliteProc.getStatusBarNotiCount() > 0) {
                                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                                StatusBarMemoNotification.setNotification(BackupActivity.this, rView, notification, notificationManager);  // 메모데이터 불러오기
                            }
                        }
                    }catch (Exception e) {}

                    // 프리퍼런스 데이터 복원
                    try {
                        PrefBackupUtil.prefDataRestore(BackupActivity.this, sqliteProc);
                    } catch (Exception e) {}

                } else if (CommonUtil.nvl(hashMap.get("RESULT")).equals("-2")) {
                    SelectDoneDialog alert = SelectDoneDialog.newInstance(1, getResources().getString(R.string.restore), getResources().getString(R.string.restore_no_file_msg), getResources().getString(R.string.ok));
                    alert.setListener(new SelectDoneDialog.SelectDoneDialogListener() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onSelectOk() {

                        }
                    });
                    alert.show(getSupportFragmentManager(), "SelectDoneDialog");
                } else {
                    CommonUtil.showToast(getApplicationContext(), getString(R.string.restore_fail_msg), Toast.LENGTH_LONG);
                }

                progressDismiss();
                backgroundTask.dispose();
            }
        }, e -> {
            progressDismiss();
            CommonUtil.showToast(getApplicationContext(), getString(R.string.restore_fail_msg), Toast.LENGTH_LONG);
        });
    }

    private int NewRestore() {

        int result = -1;
        sendMsg(getString(R.string.zip_standby));
        // The folder is always the app's external files folder, so restoreName must be a bare file
        // name from that folder.
        result = folderUnZip(getExternalFilesDir(null).getAbsolutePath(), restoreName);
        return result;
    }

    /**
     * Restores from a document URI. The content is copied into a cache temp file and then into a
     * private file, and that copy is extracted. Returns 0 on success, -1 on extraction or copy
     * failure, -2 if the temp copy is not a regular file, and -3 if the URI could not be opened.
     */
    private int NewRestoreUri() {

        int result = -1;
        sendMsg(getString(R.string.zip_standby));

        String restoreBackFilePath = "/data/data/" + getPackageName() + "/restoreBackupFile";
        String restoreTempPath = "/data/data/" + getPackageName() + "/restore";
        String restoreRealPathDb = "/data/data/" + getPackageName() + "/restore/databases";
        String restoreRealPathPhoto = "/data/data/" + getPackageName() + "/restore/photo";
        String realDbPath = "/data/data/" + getPackageName() + "/databases";
        String realPhotoPath = "/data/data/" + getPackageName() + "/photo";

        File restoreDefaultPath = new File(restoreTempPath);
        if (!restoreDefaultPath.exists()) {
            restoreDefaultPath.mkdirs();
        }

        // uriToFile returns null only when opening the URI or creating the temp file failed. A
        // copy that failed part way still returns a file, which fails later at the zip step.
        File restoreBackupFile = uriToFile(restoreUri);

        if(restoreBackupFile != null) { // 파일이 있음

            if(restoreBackupFile.isFile()) {

                File saveFile = new File(restoreBackFilePath);
                // The archive is extracted from a private copy, not from the cache temp file.
                // realFileCopy swallows errors, so a failed copy shows up only as a zip error
                // below.
                realFileCopy(restoreBackupFile, saveFile);

                try {
                    ZipFile zipFile = new ZipFile(restoreBackFilePath);
                    List fuels = zipFile.getFileHeaders();
                    for (int i = 0; i < fuels.size(); i++) {
                        FileHeader fuel = (FileHeader) fuels.get(i);
                        // Same zip-slip guard as in folderUnZip. An entry that resolves outside
                        // the restore folder returns -1 at once.
                        if (!isInsideDir(restoreTempPath, fuel.getFileName())) {
                            result = -1;
                            return result;
                        }
                        String msg = getString(R.string.unzip_msg) + "\n\n" + (i + 1) + " / " + fuels.size();
                        sendMsg(msg);
                        zipFile.extractFile(fuel, restoreTempPath);
                    }
                } catch (Exception e) {
                    result = -1;
                    return result;
                }

                try {

                    File dbFile = new File(restoreRealPathDb);
                    if (dbFile.listFiles() != null) { // 복제 및 삭제 필요한 것
                        // 원래것 삭제 -> databases 폴더 내부의 DB파일들만 해당
                        File realDbFile = new File(realDbPath);
                        if (realDbFile.listFiles() != null) {
                            File file2[] = realDbFile.listFiles();
                            for (int i = 0; i < file2.length; i++) {
                                if (file2[i].isFile()) {
                                    file2[i].delete();
                                }
                            }
                        }

                        // 파일 카피 붙여넣기
                        File realDbFile2 = new File(realDbPath);
                        if (!realDbFile2.exists()) {
                            realDbFile2.mkdirs();
                        }
                        File file1[] = dbFile.listFiles();
                        for (int i = 0; i < file1.length; i++) {
                            fileCopy(file1[i].getAbsolutePath(), realDbPath + "/" + file1[i].getName());
                            if (file1[i].isFile() && new File(realDbPath + "/" + file1[i].getName()).length() != file1[i].length()) {
                                throw new IOException(file1[i].getName());
                            }
                            file1[i].delete();
                        }

                    }

                    File photoFile = new File(restoreRealPathPhoto);
                    if (photoFile.listFiles() != null) {

                        // 원래것 삭제 -> photo 폴더 내부의 파일들만 해당
                        File realPhotoFile = new File(realPhotoPath);
                        if (realPhotoFile.listFiles() != null) {
                            File file2[] = realPhotoFile.listFiles();
                            for (int i = 0; i < file2.length; i++) {
                                if (file2[i].isFile()) {
                                    file2[i].delete();
                                }
                            }
                        }

                        // 파일 카피 붙여넣기
                        File realPhotoFile2 = new File(realPhotoPath);
                        if (!realPhotoFile2.exists()) {
                            realPhotoFile2.mkdirs();
                        }
                        File file1[] = photoFile.listFiles();
                        for (int i = 0; i < file1.length; i++) {
                            fileCopy(file1[i].getAbsolutePath(), realPhotoPath + "/" + file1[i].getName());
                            if (file1[i].isFile() && new File(realPhotoPath + "/" + file1[i].getName()).length() != file1[i].length()) {
                                throw new IOException(file1[i].getName());
                            }
                            file1[i].delete();
                            String msg = getString(R.string.file_copy_msg) + "\n\n" + (i + 1) + " / " + file1.length;
                            sendMsg(msg);
                        }
                    }

                    // 카피가 끝난 후 디렉토리 정리 - 내부의 파일/폴더는 삭제되는 경우는 없음
                    File file1 = new File(restoreRealPathDb);
                    if (file1.exists()) {
                        file1.delete();
                    }
                    File file2 = new File(restoreRealPathPhoto);
                    if (file2.exists()) {
                        file2.delete();
                    }
                    File file3 = new File(restoreTempPath);
                    if (file3.exists()) {
                        file3.delete();
                    }

                    result = 0;

                } catch (Exception e) {
                }

                // 복사해 둔 백업 파일 삭제
                try {
                    if(saveFile.isFile()) {
                        boolean delete = saveFile.delete();
                        Log.d("myLog", "11-->"+delete);
                    }
                }catch(Exception e) {}

                // 캐시에 만든 임시 파일 삭제
                try {
                    // Removes cache files whose names contain the prefix that uriToFile passes to
                    // File.createTempFile. Android's default temp folder is the app cache, so this
                    // finds the temp copies.
                    String restoreBackFilePath2 = "/data/data/" + getPackageName() + "/cache";
                    File backupTemp = new File(restoreBackFilePath2);
                    File files0[] = backupTemp.listFiles();
                    for (int i = 0; i < files0.length; i++) {
                        if(CommonUtil.nvl(files0[i].getName()).indexOf("nabiBackupTemp7280") > -1) {
                            boolean delete = files0[i].delete();
                            Log.d("myLog", "22-->"+delete);
                        }
                    }
                }catch (Exception e) {}

            }else {
                result = -2;
            }

        }else { // 파일 없음
            result = -3;
        }

        return result;
    }

    /**
     * Re-registers every alarm after a restore. Alarms whose date and time have passed are deleted
     * from the database. The remaining schedule alarms are set group by group, then the alarms
     * with fixed ids: today's summary (0), auto backup (-1), the midnight job (-3) and the backup
     * reminder (-10).
     */
    private void setAlarmSetting() {

        ArrayList<AlarmItem> allAlarmList = sqliteProc.getAllAlarm();

        SimpleDateFormat transFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        Iterator iterator = allAlarmList.iterator();
        while (iterator.hasNext()) {
            AlarmItem item = (AlarmItem) iterator.next();
            try {
                // The current time goes through the same minute-precision format as the alarm. For
                // example, an alarm at 09:00 compared at 09:00 is not earlier and is kept; at
                // 09:01 it is deleted.
                Date to = transFormat1.parse(CommonUtil.dtCurrent());
                Date from1 = transFormat1.parse(item.alarmDate + " " + item.alarmTime);
                if (from1.getTime() < to.getTime()) {
                    sqliteProc.alarmDelete(item.idx);
                    iterator.remove();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        ArrayList<AlarmItem> alarmList2 = sqliteProc.getAlarmSchGroupIdx();
        for (int i = 0; i < alarmList2.size(); i++) {
            // For each schedule group, only the alarms of the group's default schedule are set.
            int defaultAlarmSchIdx = sqliteProc.getDefaultAlarmSchIdx(alarmList2.get(i).schGroupIdx);

            ArrayList<AlarmItem> alarmList = sqliteProc.getAlarmSch(defaultAlarmSchIdx);
            for (int j = 0; j < alarmList.size(); j++) {

                // 알람 설정 (일정 종합)
                CommonUtil.setAlarm(this, alarmList.get(j));
            }
        }

        SettingItem today = sqliteProc.getTodayAlarm();
        if (today != null) {
            String alarmTime = today.alarmTime;
            if(today.alarmUse == 1) {
                // 오늘 알람이 설정된 경우
                AlarmItem ai = new AlarmItem();
                ai.idx = 0;
                ai.alarmDate = "";
                ai.alarmTime = alarmTime;
                ai.schIdx = 0;
                ai.schGroupIdx = 0;
                ai.alarmFlag = "TODAY"; // 오늘
                // The today alarm is always cancelled first, so one that was switched off in the
                // restored data does not keep firing.
                CommonUtil.alarmCancel(this,0);
                CommonUtil.setAlarm(this, ai);
            }else {
                CommonUtil.alarmCancel(this,0);
            }
        }

        // 자동백업
        try {
            SettingItem settingItem = sqliteProc.getAutoBackup();
            if(settingItem != null) {
                String autoBackup = settingItem.data1;
                String autoBackupTime = settingItem.data2;

                // Scheduled only when auto backup is on and a time is stored. Otherwise any alarm
                // already set under -1 is left as it is.
                if(CommonUtil.nvl(autoBackup).equals("Y") && !CommonUtil.nvl(autoBackupTime).equals("")) {
                    AlarmItem ai = new AlarmItem();
                    ai.idx = -1;
                    ai.alarmDate = "";
                    ai.alarmTime = autoBackupTime;
                    ai.schIdx = 0;
                    ai.schGroupIdx = 0;
                    ai.alarmFlag = "AUTO_BACKUP";
                    CommonUtil.alarmCancel(this,-1);
                    CommonUtil.setAlarm(this, ai);
                }
            }
        }catch (Exception e) {}

        // 자정에 실행되는 서비스
        try {
            // The midnight job is always rescheduled for "00:00", whatever the restored data
            // holds.
            AlarmItem aItem = new AlarmItem();
            aItem.idx = -3;
            aItem.alarmDate = "";
            aItem.alarmTime = "00:00";
            aItem.schIdx = 0;
            aItem.schGroupIdx = 0;
            aItem.alarmFlag = "MIDNIGHT";
            CommonUtil.alarmCancel(this,-3); // 이전 동작중인것은 취소시킨다
            CommonUtil.setAlarm(this, aItem);
        } catch (Exception e) {}

        // 백업 알림
        try {
            if(sqliteProc.getBackupAlarmCount() > 0) {
                MultiItem multiItem = sqliteProc.getBackupAlarmInfo();
                if (multiItem != null) {

                    String backAlarmUse = multiItem.data3;
                    String backAlarmTime = multiItem.data4;

                    // The reminder alarm is set only when the row is "Y" and has a time. Otherwise
                    // the alarm under -10 is cancelled.
                    if (CommonUtil.nvl(backAlarmUse).equals("Y") && !CommonUtil.nvl(backAlarmTime).equals("")) {
                        AlarmItem ai = new AlarmItem();
                        ai.idx = -10;
                        ai.alarmDate = "";
                        ai.alarmTime = backAlarmTime;
                        ai.schIdx = 0;
                        ai.schGroupIdx = 0;
                        ai.alarmFlag = "BACKUP_NOTI_ALARM";
                        CommonUtil.alarmCancel(this, -10);
                        CommonUtil.setAlarm(this, ai);
                    } else {
                        CommonUtil.alarmCancel(this, -10);
                    }
                }
            }
        }catch (Exception e) {}
    }

    /* 백업 진행 상태 표시 */
    public void sendMsg(String msg) {
        try {
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(BackupActivity.this);
            Intent intent = new Intent();
            intent.setAction("kr.co.cysaria.schmemo.br_back_msg"); // 브로드캐스트 이름 설정
            intent.putExtra("msg", msg);
            localBroadcastManager.sendBroadcast(intent);
        } catch (Exception e) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 3000) {    // 저장소 쓰기 권한

            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];
                if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                    try {
                        if (grantResult == PackageManager.PERMISSION_GRANTED) {
                            // 권한 허가

                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) { // Q 미만에서 실행
                                // Only the two public-folder jobs are restarted here. Any other
                                // job that was waiting for the permission needs another tap.
                                if (backFlag == 1) { // 파일을 외부폴더로 백업
                                    backupAsync();
                                } else if (backFlag == 2) {
                                    restoreAsync();
                                }
                            }
                        } else {
                            // 권한 거부
                            SelectYnDialog alert = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.file_write_permi_title_v2), getResources().getString(R.string.file_write_permi_msg_v2), getResources().getString(R.string.file_write_permi_btn), getResources().getString(R.string.cancel));
                            alert.setListener(new SelectYnDialog.SelectYnDialogListener() {
                                @Override
                                public void onCancel() {
                                }

                                @Override
                                public void onSelectOk() {

                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", BackupActivity.this.getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }

                                @Override
                                public void onSelectCancel() {
                                }
                            });
                            alert.show(getSupportFragmentManager(), "SelectYnDialog");
                        }
                    } catch (Exception e) {
                    }
                }
            }

        }else if(requestCode == 9000) {    // 알림 권한

            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];
                if (permission.equals(Manifest.permission.POST_NOTIFICATIONS)) {
                    // A granted notification permission needs no further step here; the user taps
                    // the reminder toggle again.
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        // 권한 거부
                        try {
                            SelectYnDialog alert = SelectYnDialog.newInstance(
                                    1,
                                    "",
                                    getResources().getString(R.string.alarm_permission_title_v2),
                                    getResources().getString(R.string.alarm_permission_msg_v2),
                                    getResources().getString(R.string.alarm_permi_btn),
                                    getResources().getString(R.string.cancel)
                            );
                            alert.setListener(new SelectYnDialog.SelectYnDialogListener() {
                                @Override
                                public void onSelectOk() {

                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", BackupActivity.this.getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }

                                @Override
                                public void onCancel() {
                                }

                                @Override
                                public void onSelectCancel() {
                                }
                            });
                            alert.show(getSupportFragmentManager(), "SelectYnDialog");
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Safe to call with no dialog or a dialog already closed. It closes only the dialog from the
     * most recent progressShow.
     */
    private void progressDismiss() {
        if (customProgressDialog != null) {
            if (customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }
        }
    }

    private void progressShow() {
        try {
            // A new non-cancellable dialog each time, so a back press cannot hide it while a job
            // is running. A failure to show it is ignored and the job still runs.
            customProgressDialog = new CustomProgressDialog(this);
            customProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customProgressDialog.setCancelable(false);
            customProgressDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Returns true from Q on, where the app only touches storage that needs no permission. Below
     * Q, if WRITE_EXTERNAL_STORAGE is missing, it shows an explanation dialog whose OK button
     * requests it under code 3000, and returns false so the caller stops.
     */
    public boolean checkPermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return true;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // Q버전에서는 권한 안줘도 된다
            return true;
        }

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            boolean isPermissionCheck = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            try {
                // Both branches show the same dialog; the request itself is made from the OK
                // button in each case.
                if (isPermissionCheck) {
                    //거부할 경우 디자인 다이얼로그 띄우기
                    SelectYnDialog alert = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.file_write_permi_alert_title), getResources().getString(R.string.file_write_permi_alert_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                    alert.setListener(new SelectYnDialog.SelectYnDialogListener() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onSelectOk() {
                            ActivityCompat.requestPermissions(BackupActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3000);
                        }

                        @Override
                        public void onSelectCancel() {
                        }
                    });
                    alert.show(getSupportFragmentManager(), "SelectYnDialog");
                } else {
                    //최초 실행시 권한을 물어본다 퍼미션 허용(권한 요청)
                    SelectYnDialog alert = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.file_write_permi_alert_title), getResources().getString(R.string.file_write_permi_alert_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                    alert.setListener(new SelectYnDialog.SelectYnDialogListener() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onSelectOk() {
                            ActivityCompat.requestPermissions(BackupActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3000);
                        }

                        @Override
                        public void onSelectCancel() {
                        }
                    });
                    alert.show(getSupportFragmentManager(), "SelectYnDialog");
                }
            } catch (Exception e) {
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Sends an APPWIDGET_UPDATE broadcast with the current instance ids to each of the eight
     * widget providers. Each send has its own try, so one failing provider does not stop the
     * others.
     */
    private void widgetUpdate() {
        try {
            Intent intent1 = new Intent(this, WidgetProvider.class);
            intent1.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProvider.class));
            intent1.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent1);
        } catch (Exception e) {
        }

        try {
            Intent intent2 = new Intent(this, WidgetProviderLine.class);
            intent2.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderLine.class));
            intent2.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent2);
        } catch (Exception e) {
        }

        try {
            Intent intentToday = new Intent(this, WidgetTodayProvider.class);
            intentToday.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetTodayProvider.class));
            intentToday.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intentToday);
        } catch (Exception e) {
        }

        try {
            Intent intentMemo = new Intent(this, WidgetMemoProvider.class);
            intentMemo.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetMemoProvider.class));
            intentMemo.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intentMemo);
        } catch (Exception e) {
        }

        try {
            Intent intentDday = new Intent(this, WidgetDdayProvider.class);
            intentDday.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetDdayProvider.class));
            intentDday.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intentDday);
        } catch (Exception e) {
        }

        try {
            Intent intentWeek = new Intent(this, WidgetProviderWeekLine.class);
            intentWeek.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderWeekLine.class));
            intentWeek.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intentWeek);
        } catch (Exception e) {
        }

        try {
            Intent intentLedger = new Intent(this, WidgetLedgerProvider.class);
            intentLedger.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetLedgerProvider.class));
            intentLedger.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intentLedger);
        } catch (Exception e) {
        }

        try {
            Intent intentTwoweek = new Intent(this, WidgetProviderTwoWeeksLine.class);
            intentTwoweek.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderTwoWeeksLine.class));
            intentTwoweek.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intentTwoweek);
        } catch (Exception e) {
        }
    }

    private void versionCheck() {
        // Runs the flag update only when the restored version record has no version (data8 is
        // empty). Afterwards the current version code is written, so a later restore of the same
        // data skips it.
        SettingItem item = sqliteProc.getAppVersion();
        if (item != null && (CommonUtil.nvl(item.data8).equals(""))) { // 버전 정보가 없는 경우 업데이트 작업 진행
            Log.d("myLog", "update");
            sqliteProc.setNaviFlagUpdate();
            sqliteProc.setAppVersion(item.idx, CommonUtil.getAppVersionCode(this) + "");
        }
    }

    /**
     * Sorts download items newest first by modification time. For example, datetime 2000 against
     * 1000 gives -1, so the newer item comes first. The values are compared, not subtracted, so
     * large long values cannot overflow an int result.
     */
    static class NoDescCompare implements Comparator<DownloadItem> {
        @Override
        public int compare(DownloadItem arg0, DownloadItem arg1) {
            return arg0.datetime > arg1.datetime ? -1 : arg0.datetime < arg1.datetime ? 1 : 0;
        }
    }

    /**
     * Inserts the default custom notification items only when the list is empty and the count is
     * zero. Five NOTI_CUSTOM rows get sort orders 1 to 5 with the data12 values 50, 10, 20, 30 and
     * 40.
     */
    private void setDefaultNotiItem() {

        ArrayList<MultiItem> notiItemList = sqliteProc.getNotiItemList();
        int notiItemCount = sqliteProc.getNotiItemCount();

        if(notiItemList.size() == 0 && notiItemCount == 0) { // 리스트가 없는 경우에만
            MultiItem multiItem = new MultiItem();
            multiItem.data1 = "NOTI_CUSTOM";
            multiItem.data2 = "NOTI_CUSTOM_ITEM";
            multiItem.data11 = "1"; // 정렬
            multiItem.data12 = "50";
            notiItemList.add(multiItem);

            multiItem = new MultiItem();
            multiItem.data1 = "NOTI_CUSTOM";
            multiItem.data2 = "NOTI_CUSTOM_ITEM";
            multiItem.data11 = "2"; // 정렬
            multiItem.data12 = "10";
            notiItemList.add(multiItem);

            multiItem = new MultiItem();
            multiItem.data1 = "NOTI_CUSTOM";
            multiItem.data2 = "NOTI_CUSTOM_ITEM";
            multiItem.data11 = "3"; // 정렬
            multiItem.data12 = "20";
            notiItemList.add(multiItem);

            multiItem = new MultiItem();
            multiItem.data1 = "NOTI_CUSTOM";
            multiItem.data2 = "NOTI_CUSTOM_ITEM";
            multiItem.data11 = "4"; // 정렬
            multiItem.data12 = "30";
            notiItemList.add(multiItem);

            multiItem = new MultiItem();
            multiItem.data1 = "NOTI_CUSTOM";
            multiItem.data2 = "NOTI_CUSTOM_ITEM";
            multiItem.data11 = "5"; // 정렬
            multiItem.data12 = "40";
            notiItemList.add(multiItem);

            for(int i = 0; i < notiItemList.size(); i++) {
                sqliteProc.setMultiInfo(notiItemList.get(i));
            }
        }
    }

    /**
     * Runs only when no sync tag exists. The tag returned by getSyncTag_old is then marked as the
     * sync tag by its idx; if there is none, nothing changes.
     */
    private void setSyncCalendarTag() { // 동기화 태그가 없으면 이전 태그를 동기화 태그로 지정한다

        int count = sqliteProc.getSyncTagCount();
        if(count > 0) return; // 이미 태그가 있는 경우에는 처리하지 않는다

        try {
            TagItem tagItem = sqliteProc.getSyncTag_old();
            if(tagItem != null) {
                int idx = tagItem.idx;
                sqliteProc.setSyncTagUpdate(idx);
            }
        }catch (Exception e) {}
    }

    /**
     * Writes default settings for the five widget types (LINE, DOT, TODAY, DDAY, MEMO) only when
     * no widget setting rows exist. The values come from the older widget row, the
     * "widgetFontColor" and "optionData" preferences and two other settings rows, with fixed
     * fallbacks for anything empty.
     */
    private void setWidgetDefaultSetting() {

        int count = sqliteProc.getWidgetSettingCount();
        if(count > 0) return; // 이미 데이터가 있는 경우에는 처리하지 않는다

        try {

            // A 6-digit color drops the alpha byte and an 8-digit color keeps it. For example,
            // 0xFF112233 & 0xFFFFFF gives "#112233", while "%08X" of the full value gives
            // "#FF112233".
            String color0_hex1 = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.foreground_full));
            String color0_hex2 = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.foreground_full_black));
            String color0_hex3 = String.format("#%08X", CommonUtil.getColor(this, R.color.widget_today_bg));
            String color0_hex4 = String.format("#%08X", CommonUtil.getColor(this, R.color.foreground_full));
            String color0_hex5 = String.format("#%08X", CommonUtil.getColor(this, R.color.foreground_full_black));

            String data3=""; // 글씨크기
            String data4=""; // 요일제거 여부
            String data5=""; // 투명도
            String data7=""; // 아이콘 타입

            // Falls back to font size 13, weekday removal "N", transparency 4 and icon type "W"
            // when the old row is missing or a field is empty.
            try {
                SettingItem settingItem = sqliteProc.getWidgetTrans();
                if(settingItem != null) {
                    if (!CommonUtil.nvl(settingItem.data3).equals("")) {
                        data3 = settingItem.data3;
                    } else {
                        data3 = "13"; // 기본 글씨크기 13
                    }
                    if (!CommonUtil.nvl(settingItem.data4).equals("")) {
                        data4 = settingItem.data4;
                    } else {
                        data4 = "N"; // 기본 요일제거 여부 N
                    }
                    if (!CommonUtil.nvl(settingItem.data5).equals("")) {
                        data5 = settingItem.data5;
                    } else {
                        data5 = "4"; // 기본 투명도 4
                    }
                    if (!CommonUtil.nvl(settingItem.data7).equals("")) {
                        data7 = settingItem.data7;
                    } else {
                        data7 = "W"; // 기본 아이콘 타입 W
                    }
                }else {
                    data3 = "13"; // 기본 글씨크기 13
                    data4 = "N"; // 기본 요일제거 여부 N
                    data5 = "4"; // 기본 투명도 4
                    data7 = "W"; // 기본 아이콘 타입 W
                }
            }catch (Exception e) {
            }

            SharedPreferences pref = getSharedPreferences("widgetFontColor", Activity.MODE_PRIVATE);
            String data8 = pref.getString("fontColor_b", color0_hex1); // 글씨색상(라이트모드)
            String data9 = pref.getString("fontColor_w", color0_hex2); // 글씨색상(다크모드)
            String data10 = pref.getString("today_bg", color0_hex3); // 오늘쪽 배경색상
            String data11 = pref.getString("today_text_b", color0_hex4); // 오늘 글씨색상(라이트모드)
            String data12 = pref.getString("today_text_w", color0_hex5); // 오늘 글씨색상(다크모드)

            SharedPreferences sdata = getSharedPreferences("optionData", MODE_PRIVATE); //  사용자 설정값 관련 설정값 불러오기
            String data13 = sdata.getBoolean("isSectionLine", true) ? "Y" : "N"; // 위젯 구분선 그리기 여부 (기본 그리기)
            String data14 = sdata.getBoolean("isSectionLineStart", false) ? "Y" : "N"; // 위젯 구분선 시작일부터 그리기 여부 (기본 미사용)

            int calFontSize_w = sdata.getInt("calFontSize_w", 0); // 다크모드 위젯 달력부분 글씨크기
            String data15 = calFontSize_w+""; // 그대로 사용
            int lineTypeHoliday = 0;
            lineTypeHoliday = sdata.getInt("lineTypeHoliday", 1); // 위젯 주말(공휴일 포함) 표시 색상
            String data16 = lineTypeHoliday+"";

            String data17 = "0";
            try {
                MultiItem multiItem = sqliteProc.getWidgetLineControl();
                if(multiItem != null) {
                    data17 = CommonUtil.nvl(multiItem.data3); // 위젯 기간표시 버튼 이동 간격
                }
            }catch (Exception e) {}

            String data21 = "Y"; // 도트 달력 앱 호출 여부
            // Not wrapped in its own try, so an exception here reaches the outer catch and no
            // widget row is written.
            MultiItem multiItem = sqliteProc.getWidgetDotAppCall();
            if(multiItem != null) {
                data21 = multiItem.data3;
            }

            // 초기화 시작
            if (CommonUtil.nvl(data3).equals("")) {         // 글씨크기
                data3 = "13";
            }
            if (CommonUtil.nvl(data4).equals("")) {         // 요일제거 여부
                data4 = "N";
            }
            if (CommonUtil.nvl(data5).equals("")) {         // 투명도
                data5 = "4";
            }
            if (CommonUtil.nvl(data7).equals("")) {         // 아이콘 타입
                data7 = "W";
            }
            if (CommonUtil.nvl(data8).equals("")) {         // 글씨색상(라이트모드)
                data8 = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.foreground_full));
            }
            if (CommonUtil.nvl(data9).equals("")) {         // 글씨색상(다크모드)
                data9 = String.format("#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.foreground_full_black));
            }
            if (CommonUtil.nvl(data10).equals("")) {        // 오늘쪽 배경색상
                data10 = String.format("#%08X", CommonUtil.getColor(this, R.color.widget_today_bg));
            }
            if (CommonUtil.nvl(data11).equals("")) {        // 오늘 글씨색상(라이트모드)
                data11 = String.format("#%08X", CommonUtil.getColor(this, R.color.foreground_full));
            }
            if (CommonUtil.nvl(data12).equals("")) {        // 오늘 글씨색상(다크모드)
                data12 = String.format("#%08X", CommonUtil.getColor(this, R.color.foreground_full_black));
            }
            if (CommonUtil.nvl(data13).equals("")) {        //  위젯 구분선 그리기 여부 (기본 그리기)
                data13 = "Y";
            }
            if (CommonUtil.nvl(data14).equals("")) {        //  위젯 구분선 시작일부터 그리기 여부
                data14 = "N";
            }
            if (CommonUtil.nvl(data15).equals("")) {       //  다크모드 위젯 달력부분 글씨크기
                data15 = "0";
            }
            if (CommonUtil.nvl(data16).equals("")) {       //  주말 표시 색상 타입
                data16 = "1";
            }
            if (CommonUtil.nvl(data17).equals("")) {       //  위젯 기간표시 버튼 이동 간격
                data17 = "0";
            }

            if (CommonUtil.nvl(data21).equals("")) {       //  도트 달력 앱 호출 여부
                data21 = "Y";
            }

            // 기간표시형
            MultiItem widgetMulti = new MultiItem();
            widgetMulti.data1 = "WIDGET_SETTING";                   // setting
            widgetMulti.data2 = "LINE";                             // 기간표시형
            widgetMulti.data3 = data3;                              // 글씨크기
            widgetMulti.data4 = "";
            widgetMulti.data5 = data5;                              // 투명도
            widgetMulti.data6 = data7;                              // 아이콘 타입
            widgetMulti.data7 = data8;                              // 글씨색상(라이트모드)
            widgetMulti.data8 = data9;                              // 글씨색상(다크모드)
            widgetMulti.data9 = data10;                             // 오늘쪽 배경색상
            widgetMulti.data10 = data11;                            // 오늘 글씨색상(라이트모드)
            widgetMulti.data11 = data12;                            // 오늘 글씨색상(다크모드)
            widgetMulti.data12 = data13;                            // 위젯 구분선 그리기 여부
            widgetMulti.data13 = data14;                            // 위젯 구분선 시작일부터 그리기 여부
            widgetMulti.data14 = data15;                            // 다크모드  글씨크기
            widgetMulti.data15 = data16;                            // 주말 및 공휴일 색상 타입
            widgetMulti.data16 = data17;                            // 위젯 기간표시 버튼 이동 간격
            widgetMulti.data17 = "";
            widgetMulti.data18 = "";
            widgetMulti.data19 = "";
            widgetMulti.data20 = "";
            sqliteProc.setMultiInfo(widgetMulti);                   // 기본 설정값 세팅

            // 일정도트달력
            widgetMulti = new MultiItem();
            widgetMulti.data1 = "WIDGET_SETTING";                   // setting
            widgetMulti.data2 = "DOT";                              // 일정도트달력
            widgetMulti.data3 = data3;                              // 글씨크기
            widgetMulti.data4 = data4;                              // 요일제거여부
            widgetMulti.data5 = "";
            widgetMulti.data6 = data7;                              // 아이콘 타입
            widgetMulti.data7 = data8;                              // 글씨색상(라이트모드)
            widgetMulti.data8 = data9;                              // 글씨색상(다크모드)
            widgetMulti.data9 = data10;                             // 오늘쪽 배경색상
            widgetMulti.data10 = data11;                            // 오늘 글씨색상(라이트모드)
            widgetMulti.data11 = data12;                            // 오늘 글씨색상(다크모드)
            widgetMulti.data12 = "";
            widgetMulti.data13 = "";
            widgetMulti.data14 = "";
            widgetMulti.data15 = "";
            widgetMulti.data16 = "";
            widgetMulti.data17 = data21;                            // 도트 달력 앱 호출 여부
            widgetMulti.data18 = "";
            widgetMulti.data19 = "";
            widgetMulti.data20 = "";
            sqliteProc.setMultiInfo(widgetMulti);                   // 기본 설정값 세팅

            // 오늘
            widgetMulti = new MultiItem();
            widgetMulti.data1 = "WIDGET_SETTING";                   // setting
            widgetMulti.data2 = "TODAY";                            // 오늘
            widgetMulti.data3 = data3;                              // 글씨크기
            widgetMulti.data4 = "";
            widgetMulti.data5 = "";
            widgetMulti.data6 = data7;                              // 아이콘 타입
            widgetMulti.data7 = data8;                              // 글씨색상(라이트모드)
            widgetMulti.data8 = data9;                              // 글씨색상(다크모드)
            widgetMulti.data9 = "";
            widgetMulti.data10 = "";
            widgetMulti.data11 = "";
            widgetMulti.data12 = "";
            widgetMulti.data13 = "";
            widgetMulti.data14 = "";
            widgetMulti.data15 = "";
            widgetMulti.data16 = "";
            widgetMulti.data17 = "";
            widgetMulti.data18 = "";
            widgetMulti.data19 = "";
            widgetMulti.data20 = "";
            sqliteProc.setMultiInfo(widgetMulti);                   // 기본 설정값 세팅

            // 디데이
            widgetMulti = new MultiItem();
            widgetMulti.data1 = "WIDGET_SETTING";                   // setting
            widgetMulti.data2 = "DDAY";                             // 디데이
            widgetMulti.data3 = data3;                              // 글씨크기
            widgetMulti.data4 = "";
            widgetMulti.data5 = "";
            widgetMulti.data6 = data7;                              // 아이콘 타입
            widgetMulti.data7 = data8;                              // 글씨색상(라이트모드)
            widgetMulti.data8 = data9;                              // 글씨색상(다크모드)
            widgetMulti.data9 = "";
            widgetMulti.data10 = "";
            widgetMulti.data11 = "";
            widgetMulti.data12 = "";
            widgetMulti.data13 = "";
            widgetMulti.data14 = "";
            widgetMulti.data15 = "";
            widgetMulti.data16 = "";
            widgetMulti.data17 = "";
            widgetMulti.data18 = "";
            widgetMulti.data19 = "";
            widgetMulti.data20 = "";
            sqliteProc.setMultiInfo(widgetMulti);                   // 기본 설정값 세팅

            // 간편메모
            widgetMulti = new MultiItem();
            widgetMulti.data1 = "WIDGET_SETTING";                   // setting
            widgetMulti.data2 = "MEMO";                             // 간편메모
            widgetMulti.data3 = data3;                              // 글씨크기
            widgetMulti.data4 = "";
            widgetMulti.data5 = "";
            widgetMulti.data6 = data7;                              // 아이콘 타입
            widgetMulti.data7 = data8;                              // 글씨색상(라이트모드)
            widgetMulti.data8 = data9;                              // 글씨색상(다크모드)
            widgetMulti.data9 = "";
            widgetMulti.data10 = "";
            widgetMulti.data11 = "";
            widgetMulti.data12 = "";
            widgetMulti.data13 = "";
            widgetMulti.data14 = "";
            widgetMulti.data15 = "";
            widgetMulti.data16 = "";
            widgetMulti.data17 = "";
            widgetMulti.data18 = "";
            widgetMulti.data19 = "";
            widgetMulti.data20 = "";
            sqliteProc.setMultiInfo(widgetMulti);                   // 기본 설정값 세팅

        }catch (Exception e) {}
    }

    /**
     * Makes sure a dark-mode row exists, inserting "N" and reading it back if missing. It then
     * applies the theme and the stored title line color and saves the theme colors. Any exception,
     * such as a failed read-back, skips the rest.
     */
    private void setThemaSetting() {

        try {
            // 다크 모드 여부
            MultiItem darkModeItem = sqliteProc.getDarkMode();
            if(darkModeItem == null) { // 세팅값이 없음
                MultiItem multiItem = new MultiItem();
                multiItem.data1 = "DARK_MODE";
                multiItem.data2 = "DARK_MODE_SETTING";
                multiItem.data3 = "N"; // 사용하지 않음(기본값)
                multiItem.data4 = "";
                multiItem.data5 = "";
                multiItem.data6 = "";
                multiItem.data7 = "";
                multiItem.data8 = "";
                multiItem.data9 = "";
                multiItem.data10 = "";
                multiItem.data11 = "";
                multiItem.data12 = "";
                sqliteProc.setMultiInfo(multiItem);

                darkModeItem = sqliteProc.getDarkMode();
            }
            CommonUtil.setThemeColor(BackupActivity.this, darkModeItem.data3);

            // 타이틀 라인 컬러
            try {
                String titleColor = sqliteProc.getTitleLineColor();
                // Only a 9-character "#AARRGGBB" value is used. For example, "#FF336699" passes,
                // while a 7-character "#336699" is ignored and the theme's own color2 stays.
                if(!CommonUtil.nvl(titleColor).equals("") && CommonUtil.nvl(titleColor).length() == 9) { // #AARRGGBB 형태
                    UserManager.getInstance().color2 = Color.parseColor(titleColor); // 타이틀 라인 컬러
                }
            }catch(Exception e){}

            // Saved after the title color override so that the override is included.
            CommonUtil.setThemeColorSave(BackupActivity.this);

            if(m_app != null) {
                m_app.isMainThemaReload = true;
            }

        } catch (Exception e) {}
    }

    /**
     * Refreshes the ledger's repeating budget entries from the restored database.
     */
    private void setLedgerBudgetRepeat() { // 로컬 복원 후 가계부 반복 설정 갱신
        sqliteProc.setBudgerRepeatUpdate();
    }

    /**
     * Sets the custom home type from the restored database, or an empty string if it has none, and
     * mirrors it into the "adCountInfo" preferences.
     */
    private void getCustomMainType() {
        String type = sqliteProc.getHomeMenuType();
        if(!CommonUtil.nvl(type).equals("")) {
            UserManager.getInstance().customMainType = CommonUtil.nvl(type);
        }else {
            UserManager.getInstance().customMainType = "";
        }
        SharedPreferences.Editor ed_pref = getSharedPreferences("adCountInfo", Activity.MODE_PRIVATE).edit();
        ed_pref.putString("customMainType", UserManager.getInstance().customMainType);
        ed_pref.commit();
    }

    private void setTodoSetting() {

        try {
            MultiItem mi = sqliteProc.getTodoSetting();
            if (mi != null) {
                if (CommonUtil.nvl(mi.data3).equals("Y")) {
                    UserManager.getInstance().todoCheckSort = 1; // 처리된 것 제외 1,  처리된 것 포함 0
                } else {
                    UserManager.getInstance().todoCheckSort = 0; // 처리된 것 제외 1,  처리된 것 포함 0
                }

                if (CommonUtil.nvl(mi.data4).equals("N")) {
                    UserManager.getInstance().schCheckDefaultStatus = 0;//일정 완료 체크 - 기본 체크 하지 않음('N' 일때)  /  기본 선택하도록 함 ('Y'일때)
                } else {
                    UserManager.getInstance().schCheckDefaultStatus = 1;//일정 완료 체크 - 기본 체크 하지 않음('N' 일때)  /  기본 선택하도록 함 ('Y'일때)
                }
            } else {
                UserManager.getInstance().todoCheckSort = 0; // 처리된 것 제외 1,  처리된 것 포함 0
                UserManager.getInstance().schCheckDefaultStatus = 1;//일정 완료 체크 - 기본 체크 하지 않음('N' 일때)  /  기본 선택하도록 함 ('Y'일때)
            }
        } catch (Exception e) {}

        SharedPreferences.Editor ed_pref = getSharedPreferences("adCountInfo", Activity.MODE_PRIVATE).edit();
        ed_pref.putInt("todoCheckSort", UserManager.getInstance().todoCheckSort); // 처리된 것 제외 1,  처리된 것 포함 0
        ed_pref.putInt("schCheckDefaultStatus", UserManager.getInstance().schCheckDefaultStatus); //일정 완료 체크 - 기본 체크 하지 않음('N' 일때)  /  기본 선택하도록 함 ('Y'일때)
        ed_pref.commit();
    }

    /**
     * Starts the Google sign-in flow, asking for the email and the DRIVE_FILE scope, which gives
     * access only to files this app creates or opens. The result is handled by
     * launcher_DriveRequestCodeSignIn and handleSignInResult.
     */
    private void requestSignIn() {
        try {
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestScopes(new Scope(DriveScopes.DRIVE_FILE)).build();
            GoogleSignInClient gsc = GoogleSignIn.getClient(this, gso);
            Intent intent = gsc.getSignInIntent();
            launcher_DriveRequestCodeSignIn.launch(intent);
        }catch (Exception e) {}
    }

    private void handleSignInResult(Task<GoogleSignInAccount> task) {
        try {
            // getResult throws ApiException when sign-in failed or was cancelled. The outer catch
            // ignores it, so such a failure shows nothing.
            GoogleSignInAccount account = task.getResult(ApiException.class);

            if (account != null) {
                Scope scope = new Scope(DriveScopes.DRIVE_FILE);
                // The account name is stored only if the user actually granted the Drive scope;
                // otherwise a "permission failed" toast is shown.
                if (GoogleSignIn.hasPermissions(account, scope)) {

                    String accountName = account.getAccount().name;

                    // 저장
                    SharedPreferences.Editor ed_pref = getSharedPreferences("driveAccountInfo", Activity.MODE_PRIVATE).edit();
                    ed_pref.putString(PREF_ACCOUNT_NAME, accountName);
                    ed_pref.putString("email", account.getEmail());
                    ed_pref.commit();

                    if (!CommonUtil.nvl(account.getEmail()).equals("")) {
                        tv_drive_email.setText(CommonUtil.nvl(account.getEmail()));
                        ll_drive_email.setVisibility(View.VISIBLE);
                        ll_drive_quick.setVisibility(View.VISIBLE);
                        ll_drive_space.setVisibility(View.GONE);
                    } else {
                        ll_drive_email.setVisibility(View.GONE);
                        ll_drive_quick.setVisibility(View.GONE);
                        ll_drive_space.setVisibility(View.VISIBLE);
                    }

                    // Signing in always leads straight into a backup and upload through driveInit.
                    driveInit(accountName);
                } else {
                    CommonUtil.showToast(getApplicationContext(), getString(R.string.drive_permi_fail_msg), Toast.LENGTH_SHORT);
                }
            } else {
                CommonUtil.showToast(getApplicationContext(), getString(R.string.drive_permi_acct_fail_msg), Toast.LENGTH_SHORT);
            }
        }catch (Exception e) {}
    }

    /**
     * Builds a Drive client for the given account using OAuth with the DRIVE_FILE scope, then
     * starts an immediate backup and upload. Each call creates a new client and a new upload.
     */
    private void driveInit(String accountName) {
        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(this, Collections.singleton(DriveScopes.DRIVE_FILE));
        credential.setSelectedAccountName(accountName);

        googleDriveService = kr.co.cysaria.schmemo.util.GoogleApiRoot.apply(new com.google.api.services.drive.Drive.Builder(new NetHttpTransport(), new GsonFactory(), credential)).setApplicationName("Drive API Migration").build();

        try {
            // 바로 백업 동작을 한다
            backFlag = 1;
            // Zips first; its success posts message 2000, which uploads through the
            // googleDriveService built above.
            driveBackupAsync(); // 백업하면서 구글드라이브로 전송
        }catch(Exception e){}
    }

    /**
     * Keeps Drive file ids as a set, using each id as both key and value, so adding the same id
     * twice keeps one entry.
     */
    private void setDriveFileId(String fileId) {
        SharedPreferences pref = getSharedPreferences("driveFileId", Activity.MODE_PRIVATE); // 구글 드라이브 파일 아이디 저장하기
        SharedPreferences.Editor ed_pref = pref.edit();
        ed_pref.putString(fileId, fileId);
        ed_pref.commit();
    }

    /**
     * Returns every stored id as a map key; driveBackupSendAsync walks the keys to delete old
     * uploads.
     */
    private Map getDriveFileId() {
        SharedPreferences pref = getSharedPreferences("driveFileId", Activity.MODE_PRIVATE); // 구글 드라이브 파일 아이디 목록
        return pref.getAll();
    }

    /**
     * Copies the document behind a URI into a new temp file and returns it. null means the URI
     * could not be opened or the file could not be created. The suffix "zip" is used as given,
     * without a dot. deleteOnExit is a fallback; NewRestoreUri deletes these files itself.
     */
    public File uriToFile(Uri uri) {
        File tmpFile = null;
        InputStream inputStream = null;
        FileOutputStream out = null;

        try {
            inputStream = getContentResolver().openInputStream(uri);
            tmpFile = File.createTempFile("nabiBackupTemp7280", "zip");
            tmpFile.deleteOnExit();

            try {
                out = new FileOutputStream(tmpFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            // If the content resolver returned no stream, the temp file stays empty and the zip
            // step later fails.
            if (inputStream != null) {
                copy(inputStream, out);
                inputStream.close();
            }

            if (out != null) {
                out.close();
            }
        } catch (Exception e) {
        } finally {
            closeQuietly(inputStream);
            closeQuietly(out);
        }
        return tmpFile;
    }

    /**
     * Decides whether an archive entry stays inside baseDir after resolving ".." and links. For
     * example, base "/data/data/p/restore" with entry "photo/a.jpg" is inside, while
     * "../databases/x" resolves to "/data/data/p/databases/x" and is not. The separator check
     * keeps "/data/data/p/restoreX" from matching.
     */
    private static boolean isInsideDir(String baseDir, String entryName) throws IOException {
        String basePath = new File(baseDir).getCanonicalPath();
        String entryPath = new File(baseDir, entryName).getCanonicalPath();
        return entryPath.equals(basePath) || entryPath.startsWith(basePath + File.separator);
    }

    /**
     * Copies until EOF with a 4096-byte buffer and returns the number of bytes copied. Neither
     * stream is closed here; the caller does that.
     */
    private static long copy(InputStream input, OutputStream output) throws IOException {

        final byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        long count = 0;

        for (int n = input.read(buffer); EOF != n; n = input.read(buffer)) {
            output.write(buffer, 0, n);
            count += n;
        }

        return count;
    }

    /**
     * Closes c, ignoring null and any IOException, so it can run in a finally block after an
     * explicit close without masking the first error.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException e) {}
    }

    /**
     * Byte copy with a 1024-byte buffer. All errors are swallowed, so the output can be missing or
     * partial with no sign, and callers check the result themselves.
     */
    public void realFileCopy(File inputFile, File outputFile) { // 파일 복사
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(inputFile);
            fos = new FileOutputStream(outputFile);

            int numRead;
            byte buf[] = new byte[1024];
            while (true) {
                numRead = fis.read(buf, 0, 1024);
                if (numRead == EOF) {
                    break;
                }
                fos.write(buf, 0, numRead);
            }
            fos.close();
            fis.close();
        } catch (Exception e) {
        } finally {
            closeQuietly(fos);
            closeQuietly(fis);
        }
    }

    /**
     * Same copy by path. A missing source is skipped without creating the target, and an error
     * leaves a partial target; folderUnZip compares sizes afterwards to catch either case.
     */
    public void fileCopy(String inFileName, String outFileName) {
        File file = new File(inFileName);
        if (file.exists()) {
            FileInputStream fis = null;
            FileOutputStream fos = null;
            try {
                fis = new FileInputStream(file);
                fos = new FileOutputStream(outFileName);
                int numRead;
                byte buf[] = new byte[1024];
                while (true) {
                    numRead = fis.read(buf, 0, 1024);
                    if (numRead == EOF) {
                        break;
                    }
                    fos.write(buf, 0, numRead);
                }

                fos.close();
                fis.close();
            } catch (Exception e) {
            } finally {
                closeQuietly(fos);
                closeQuietly(fis);
            }
        }
    }

    /**
     * POST_NOTIFICATIONS became a runtime permission in Android 13 (TIRAMISU), so older versions
     * return true. On 13 and later, a missing permission shows an explanation dialog that requests
     * it under code 9000 and returns false.
     */
    public boolean checkAlarmPermission() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return true;
        }

        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {

            boolean isPermissionCheck = ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.POST_NOTIFICATIONS);

            try {
                if (isPermissionCheck) {
                    //거부할 경우 디자인 다이얼로그 띄우기
                    SelectYnDialog alert = SelectYnDialog.newInstance(1,
                            "",
                            getResources().getString(R.string.backup_alarm_permi_alert_title),
                            getResources().getString(R.string.backup_alarm_permi_alert_msg),
                            getResources().getString(R.string.ok),
                            getResources().getString(R.string.cancel));
                    alert.setListener(new SelectYnDialog.SelectYnDialogListener() {
                        @Override
                        public void onCancel() {}

                        @Override
                        public void onSelectOk() {
                            ActivityCompat.requestPermissions(BackupActivity.this, new String[]{android.Manifest.permission.POST_NOTIFICATIONS}, 9000); //  퍼미션 허용(권한 요청)
                        }

                        @Override
                        public void onSelectCancel() {}
                    });
                    alert.show(getSupportFragmentManager(), "SelectYnDialog");
                } else {
                    //최초 실행시 권한을 물어본다 퍼미션 허용(권한 요청)
                    SelectYnDialog alert = SelectYnDialog.newInstance(1,
                            "",
                            getResources().getString(R.string.backup_alarm_permi_alert_title),
                            getResources().getString(R.string.backup_alarm_permi_alert_msg),
                            getResources().getString(R.string.ok),
                            getResources().getString(R.string.cancel));
                    alert.setListener(new SelectYnDialog.SelectYnDialogListener() {
                        @Override
                        public void onCancel() {}

                        @Override
                        public void onSelectOk() {
                            ActivityCompat.requestPermissions(BackupActivity.this, new String[]{android.Manifest.permission.POST_NOTIFICATIONS}, 9000); //  퍼미션 허용(권한 요청)
                        }

                        @Override
                        public void onSelectCancel() {}
                    });
                    alert.show(getSupportFragmentManager(), "SelectYnDialog");
                }
            } catch (Exception e) {}
            return false;
        } else {
            return true;
        }
    }

    /**
     * Registers all result handlers. This must run from onCreate, before the activity starts, for
     * registerForActivityResult to accept them.
     */
    public void setResultLauncher() {
        // startActivityForResult 사용하지 않고 이것으로 대체되었음
        launcher_TimePicker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {

                if (result.getResultCode() == RESULT_OK) {
                    Intent intent = result.getData();
                    hour = intent.getIntExtra("hour", 0);
                    minute = intent.getIntExtra("minute", 0);
                    // The picked time is formatted and joined with a colon, the same format
                    // getAutoBackupInfo splits back into hour and minute.
                    autoBackupTime = CommonUtil.dateNotiFormat(hour) + ":" + CommonUtil.dateNotiFormat(minute);
                    tv_time.setText(CommonUtil.getNotiTime(BackupActivity.this, hour, minute, timeNotiType)); // 백업 시간 관련

                    // While auto backup is off, the new time is only shown. It is saved when the
                    // user switches the feature on, because the on branch writes autoBackupTime.
                    if (CommonUtil.nvl(autoBackup).equals("Y")) { // 사용중인 경우에만
                        AlarmItem ai = new AlarmItem();
                        ai.idx = -1;
                        ai.alarmDate = "";
                        ai.alarmTime = autoBackupTime;
                        ai.schIdx = 0;
                        ai.schGroupIdx = 0;
                        ai.alarmFlag = "AUTO_BACKUP";
                        CommonUtil.alarmCancel(BackupActivity.this, -1);
                        CommonUtil.setAlarm(BackupActivity.this, ai);

                        sqliteProc.setAutoBackupUpdate(idx, autoBackup, autoBackupTime);
                        CommonUtil.showToast(BackupActivity.this, getString(R.string.save_success), Toast.LENGTH_SHORT);
                    }
                }
            }
        });

        launcher_BackupSelect = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {

                if (result.getResultCode() == RESULT_OK) {
                    Intent intent = result.getData();
                    // "app" builds the archive in the app's external folder. "download" builds it
                    // privately and then asks the user where to save it. Any other value does
                    // nothing.
                    String flag = intent.getStringExtra("flag"); // 백업 위치 (app / download)
                    if(CommonUtil.nvl(flag).equals("app")) {
                        NewBackupAsync();
                    }else if(CommonUtil.nvl(flag).equals("download")) {
                        downLoadBackupAsync();
                    }
                }
            }
        });

        launcher_ReadBackupUriCode = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == RESULT_OK) {
                    Intent intent = result.getData();
                    // Kept only as a candidate; restoreUri is set after the user confirms and the
                    // document is confirmed to exist.
                    fileUri = intent.getData();

                    try {
                        if(fileUri != null) {

                            SelectYnDialog alert = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.restore), getResources().getString(R.string.restore_alart_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                            alert.setListener(new SelectYnDialog.SelectYnDialogListener() {
                                @Override
                                public void onCancel() {
                                }

                                @Override
                                public void onSelectOk() {

                                    // DocumentFile.exists checks the document behind the URI, so a
                                    // document removed between picking and confirming does not
                                    // start a restore.
                                    DocumentFile file = DocumentFile.fromSingleUri(BackupActivity.this, fileUri);
                                    if(file != null) {
                                        if (file.exists()) {
                                            restoreUri = fileUri;
                                            backFlag = 2;

                                            if (checkPermission()) {
                                                NewRestoreAsync("uri");
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onSelectCancel() {
                                }
                            });
                            alert.show(getSupportFragmentManager(), "SelectYnDialog");

                        }
                    } catch (Exception e) {}
                }
            }
        });

        launcher_DriveAgree = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == RESULT_OK) {
                    Intent intent = result.getData();
                    boolean isAgree = intent.getBooleanExtra("isAgree", false);
                    if(isAgree) {
                        // Re-runs the Drive click handler once the consent screen reports
                        // agreement, so sign-in or upload continues without a second tap.
                        ll_drive_touch.performClick();
                    }
                }
            }
        });

        launcher_BackupTimePicker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {

                if (result.getResultCode() == RESULT_OK) {
                    Intent intent = result.getData();
                    int alarmHour = intent.getIntExtra("hour", 0);
                    int alarmMinute = intent.getIntExtra("minute", 0);

                    // Stored with the same colon format that ll_back_time splits. The reminder is
                    // saved and rescheduled at once.
                    backAlarmTime = CommonUtil.dateNotiFormat(alarmHour) + ":" + CommonUtil.dateNotiFormat(alarmMinute);
                    tv_back_time.setText(CommonUtil.getNotiTime(BackupActivity.this, alarmHour, alarmMinute, timeNotiType));

                    setBackAlarmSave();
                }
            }
        });

        launcher_DriveRequestCodeSignIn = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {

                // A cancelled sign-in returns without data and is ignored here, so the user stays
                // on the screen with no message.
                if (result.getResultCode() == RESULT_OK
                        && result.getData() != null) {

                    Task<GoogleSignInAccount> getAccountTask = GoogleSignIn.getSignedInAccountFromIntent(result.getData());
                    handleSignInResult(getAccountTask);
                }
            }
        });

        launcher_WriteRequestCode = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Copies the private files/nabiBackup archive into the document the user created.
                // Any exception, including a missing archive or an unexpected stream type, shows
                // the failure toast and returns before the success toast.
                if (result.getResultCode() == RESULT_OK) {
                    Intent intent = result.getData();
                    FileOutputStream fos = null;
                    FileInputStream fis = null;
                    try {
                        if (intent.getData() != null) {
                            fos = (FileOutputStream) getContentResolver().openOutputStream(intent.getData());

                            String filePath = "/data/data/" + getPackageName() + "/files";
                            File openFile = new File(filePath + "/" + "nabiBackup");
                            fis = new FileInputStream(openFile);

                            int numRead;
                            byte buf[] = new byte[1024];
                            while (true) {
                                numRead = fis.read(buf, 0, 1024);
                                if (numRead == EOF) {
                                    break;
                                }
                                fos.write(buf, 0, numRead);
                            }
                            fos.close();
                            fis.close();

                        }else {
                            CommonUtil.showToast(getApplicationContext(), getString(R.string.backup_fail_msg), Toast.LENGTH_LONG);
                            return;
                        }
                    } catch (Exception e) {
                        CommonUtil.showToast(getApplicationContext(), getString(R.string.backup_fail_msg), Toast.LENGTH_LONG);
                        return;
                    } finally {
                        closeQuietly(fos);
                        closeQuietly(fis);
                    }

                    CommonUtil.showToast(getApplicationContext(), getString(R.string.backup_success_msg), Toast.LENGTH_SHORT);
                }
            }
        });
    }
}
