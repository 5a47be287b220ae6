package kr.co.cysaria.schmemo.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;
import androidx.activity.result.ActivityResultLauncher;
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
import java.util.ArrayList;
import java.util.Collections;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.BackPressCloseHandler;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.DriveBackUpListener;
import kr.co.cysaria.schmemo.util.DriveBackUpManager;
import kr.co.cysaria.schmemo.util.DriveFileListListener;
import kr.co.cysaria.schmemo.util.DriveRestoreBackUpListener;
import kr.co.cysaria.schmemo.util.MyEventListener;
import kr.co.cysaria.schmemo.util.SelectCloudUpYnDialog;
import kr.co.cysaria.schmemo.util.SelectCloudYnDialog;
import kr.co.cysaria.schmemo.util.SelectYnDialog;
import kr.co.cysaria.schmemo.util.SimplePointGestureListener;
import kr.co.cysaria.schmemo.util.UserManager;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Drives the Google Drive backup and restore flow: sign-in, listing backup files, and the upload
 * and download prompts.
 */
public class MainActivity extends BaseActivity implements BackPressCloseHandler.FinishListener, MyEventListener, EasyPermissions.PermissionCallbacks, SimplePointGestureListener {
    private SchMemoApplication m_app;

    private String language = "";

    // 클라이드 백업 및 복원
    private ActivityResultLauncher<Intent> launcher_RequestCodeSignIn;
    private Drive googleDriveService;
    private boolean isSync = false;

    private int dateNotiType = 0;
    private int timeNotiType = 0;

    private boolean isBackToForeDriveCheck = false;
    private boolean isDriveFileMaker = false;

    /**
     * Selects what driveAccount does after init: 1 checks before upload, 2 restores, 10 is the
     * return-to-foreground check. Any other value only builds the service.
     */
    private int driveAction = 0;

    private boolean driveCalendarReload = false;
    private boolean isBackupSyncCheck = false;
    private boolean isCalendarNewAlarmShow = false;


    /**
     * Only the return-to-foreground path may show the CloudAlertYnSubActivity prompt.
     * isCalendarNewAlarmShow is reset here unless isBackupSyncCheck was set, and isBackupSyncCheck
     * is consumed whenever m_app exists.
     */
    private void newBackupCheck() {
        if(!isBackupSyncCheck)
            this.isCalendarNewAlarmShow = false;

        try{
            /* 클라우드 동기화 시작 */
            if(m_app != null) {
                if(m_app.isBackToFore) {
                    // The flag is cleared first so one return to the foreground starts at most one
                    // Drive check.
                    m_app.isBackToFore  = false;

                    if(!isBackupSyncCheck) {
                        // 백투포그라운드 체크
                        isBackToForeDriveCheck = true;
                        driveAction = 10;
                        driveAccount();
                    }
                }
                isBackupSyncCheck = false;
            }
            /* 클라우드 동기화 끝*/
        }catch(Exception e) {
        }
    }


    /**
     * Does nothing while checkPermission returns false, so the caller's driveAction is not run
     * until this is called again. An empty or null stored account leads to sign-in, whose result
     * calls back here with the same driveAction.
     */
    private void driveAccount() {
        if(checkPermission()) {
            SharedPreferences prefs_aid = getSharedPreferences("driveAccountInfo", MODE_PRIVATE);

            String accountName = prefs_aid.getString("accountName", "");

            if (!CommonUtil.nvl(accountName).equals("")){
                driveSyncInit(accountName);
                if(driveAction == 1) {
                    this.driveFileListNewVersionCheck();
                }else if(driveAction == 2) {
                    this.driveFileListDownload();
                }else if(driveAction == 10) {
                    this.driveSyncFileNewVersionCheck();
                }
            }else {
                this.requestSignIn();
            }
        }
    }


    // drive 초기화
    private void driveSyncInit(String accountName) {
        // The scope must match the one requested at sign-in and checked in handleSignInResult.
        // Otherwise the stored account would not authorize these calls.
        GoogleAccountCredential credential = GoogleAccountCredential
                .usingOAuth2(this, Collections
                        .singleton(DriveScopes.DRIVE_FILE));

        credential.setSelectedAccountName(accountName);

        googleDriveService = new Drive.Builder(new NetHttpTransport(), new GsonFactory(), credential)
                .setApplicationName("Drive API Migration")
                .build();
    }

    // 클라우드 계정 연동
    private void requestSignIn() {
        try{
            GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestScopes(new Scope(DriveScopes.DRIVE_FILE))
                    .build();

            GoogleSignInClient client = GoogleSignIn.getClient(this, signInOptions);

            // The result of the sign-in Intent is delivered to launcher_RequestCodeSignIn.
            Intent signInIntent = client.getSignInIntent();
            launcher_RequestCodeSignIn.launch(signInIntent);
        }catch (Exception e) {
        }
    }

    // 드라이브 파일 쓰기 권한 확인
    public boolean checkPermission(){
        //현재 안드로이드 버전이 13(안드로이드 T)보다 같거나 높으면
        if(Build.VERSION.SDK_INT >= 33){
            // From API 29 on, no storage permission is checked. Below that, WRITE_EXTERNAL_STORAGE
            // must be granted.
            return true;
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            return true;
        }

        //현재 안드로이드 버전이 29(안드로이드 10)보다 낮고 쓰기 권한이 없으면 권한 요청
        if ( ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){

            // 1. 권한 설명을 해야되는지 판단
            boolean result = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            try {
                // 2. 권한이 설명 해야되는 경우
                if (result) {
                    // 2-1. 설명하는 동작 수행
                    SelectYnDialog f = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.file_write_permi_alert_title), getResources().getString(R.string.file_write_permi_alert_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                    f.setListener(new SelectYnDialog.SelectYnDialogListener() {
                        @Override
                        public void onSelectOk() {
                            ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3000);
                        }

                        @Override
                        public void onSelectCancel() {

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    f.show(getSupportFragmentManager(), "SelectYnDialog");
                } else {
                    // 2-2. 권한 요청합니다.
                    SelectYnDialog f = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.file_write_permi_alert_title), getResources().getString(R.string.file_write_permi_alert_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                    f.setListener(new SelectYnDialog.SelectYnDialogListener() {
                        @Override
                        public void onSelectOk() {
                            ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3000);
                        }

                        @Override
                        public void onSelectCancel() {

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    f.show(getSupportFragmentManager(), "SelectYnDialog");
                }
            }catch (Exception e) {
            }
        } else {
            return true;
        }

        // False means a permission dialog was shown. The request result arrives under code 3000
        // and nothing here retries the Drive action.
        return false;
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // A failed or cancelled sign-in throws here. The catch below drops it without a toast.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            if (account != null) {
                Scope driveScope = new Scope(DriveScopes.DRIVE_FILE);

                // A signed-in account without the DRIVE_FILE grant is not stored, so the next
                // attempt asks for sign-in again.
                if (GoogleSignIn.hasPermissions(account, driveScope)) {
                    String targetEmail = account.getAccount().name;
                    // 로컬 저장
                    SharedPreferences drivePrefs = getSharedPreferences("driveAccountInfo", MODE_PRIVATE);
                    // Stored before driveAccount because driveAccount reads "accountName" back
                    // from these prefs. Without it, driveAccount would start sign-in again.
                    drivePrefs.edit()
                            .putString("accountName", targetEmail)
                            .putString("email", account.getEmail())
                            .commit();

                    driveAccount();

                }else{
                    // 권한 설정 실패
                    CommonUtil.showToast(getApplicationContext(), getString(R.string.drive_permi_fail_msg), Toast.LENGTH_SHORT);
                }

            }else{
                CommonUtil.showToast(getApplicationContext(), getString(R.string.drive_permi_acct_fail_msg), Toast.LENGTH_SHORT);
            }
        } catch (Exception e) {
        }
    }


    // 현재 드라이브 백업 파일 리스트 조회 - 백투포그라운드 체크
    private void driveSyncFileNewVersionCheck() {
        // This background check returns silently. The user-started paths show cloud_sync_err
        // instead.
        if (googleDriveService == null) {
            return;
        }

        DriveBackUpManager backUpManager = new DriveBackUpManager(googleDriveService, this);
        backUpManager.setFileListEventListener(new DriveFileListListener() {
            @Override
            public void onFileListEvent(int flag, ArrayList<MultiItem> list) {
                String cloudSyncFileId = "";
                String cloudSyncFileDate = "";

                if (flag == 0 && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        String fName = CommonUtil.nvl(list.get(i).data2); // 파일이름
                        if (fName.equals("nabiDriveBackup")) {
                            // Only a backup file at the head of the list counts as the newest. If
                            // another file comes first, the id and date stay empty.
                            if (i == 0) {
                                cloudSyncFileId = CommonUtil.nvl(list.get(i).data1); // fileId - 최신버전
                                cloudSyncFileDate = CommonUtil.nvl(list.get(i).data3); // 수정날짜
                            }
                            break;
                        }
                    }
                }

                // 다운받은데이터
                String lastUpdateFileId = backUpManager.getDriveUploadFileId();
                String lastDownloadDate = backUpManager.getDriveDownloadDate();

                SharedPreferences localDriveSync = getSharedPreferences("backupSyncIdLocal", MODE_PRIVATE);
                String localBackupSyncId = localDriveSync.getString("backupSyncId", "");

                // Marks whether the newest cloud backup is the one this device recorded as its own
                // sync id. cloudRestore uses it to hide the calendar tip.
                if (CommonUtil.nvl(localBackupSyncId).equals(CommonUtil.nvl(cloudSyncFileId))) {
                    isDriveFileMaker = true;
                }else {
                    isDriveFileMaker = false;
                }

                // Nothing newer than our own last upload, so go straight to calendar sync.
                if(CommonUtil.nvl(lastUpdateFileId).equals(CommonUtil.nvl(cloudSyncFileId))) {
                    calendarSyncProc();
                }else {
                    // With no cloud date, neither calendar sync nor a prompt follows.
                    if(!CommonUtil.nvl(cloudSyncFileDate).equals("")) {
                        // This backup was already restored or declined, since cancelling a restore
                        // stores its date, so it is not offered again.
                        if(CommonUtil.nvl(backUpManager.getDriveDownloadDate()).equals(CommonUtil.nvl(cloudSyncFileDate))) {
                            calendarSyncProc();
                        }else {
                            //복원 유도
                            if (isCalendarNewAlarmShow) {
                                // The full-screen prompt is shown once; later checks fall back to
                                // the dialog until the flag is set again.
                                isCalendarNewAlarmShow = false;

                                driveCalendarReload = true;

                                Intent it = new Intent(MainActivity.this, CloudAlertYnSubActivity.class);
                                it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                it.putExtra("lastUploadFileId", lastUpdateFileId);
                                it.putExtra("lastDownloadDate", lastDownloadDate);
                                it.putExtra("fileId", cloudSyncFileId);
                                it.putExtra("date", cloudSyncFileDate);
                                it.putExtra("isSync", isSync);
                                startActivity(it);
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                            } else {
                                cloudRestore(true, lastUpdateFileId, lastDownloadDate, cloudSyncFileId, cloudSyncFileDate);
                            }
                        }
                    }
                }
            }
        });
        backUpManager.getDriveFileList();
    }

    // 현재 드라이브 백업 파일 리스트 조회
    private void driveFileListNewVersionCheck() {
        if (googleDriveService == null) {
            CommonUtil.showToast(getApplicationContext(), getString(R.string.cloud_sync_err), Toast.LENGTH_SHORT);
            return;
        }

        this.circleProgressShow();

        DriveBackUpManager backUpManager = new DriveBackUpManager(googleDriveService, this);
        backUpManager.setFileListEventListener(new DriveFileListListener() {
            @Override
            public void onFileListEvent(int flag, ArrayList<MultiItem> list) {
                String cloudSyncFileId = "";
                String cloudSyncFileDate = "";

                ArrayList<MultiItem> deleteFileList = new ArrayList<MultiItem>();

                if (flag == 0 && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        String fName = CommonUtil.nvl(list.get(i).data2); // 파일이름
                        // Unlike the other lists, every backup entry is collected. All of them,
                        // including the current newest, are deleted after a successful upload. The
                        // new upload is not in this list because it was built beforehand.
                        if (fName.equals("nabiDriveBackup")) {
                            if (i == 0) {
                                cloudSyncFileId = CommonUtil.nvl(list.get(i).data1); // fileId - 최신버전
                                cloudSyncFileDate = CommonUtil.nvl(list.get(i).data3); // 수정날짜
                            }
                            deleteFileList.add(list.get(i));
                        }
                    }
                }

                String lastUpdateFileId = backUpManager.getDriveUploadFileId();
                String lastDownloadDate = backUpManager.getDriveDownloadDate();

                circleProgressDismiss();

                cloudBackup(lastUpdateFileId, lastDownloadDate, cloudSyncFileId, cloudSyncFileDate, deleteFileList);
            }
        });
        backUpManager.getDriveFileList();
    }

    // 클라우드 업로드 확인 창
    private void cloudBackup(String lastUpdateFileId, String lastDownloadDate, String cloudSyncFileId, String cloudSyncFileDate, ArrayList<MultiItem> deleteFileList) {
        String contentMsg = getResources().getString(R.string.cloud_up_msg);
        // Warn with cloud_up_msg2 when the cloud holds a backup this device neither uploaded nor
        // restored. For example, last upload "A", cloud "B", last download date differing from B's
        // date. Uploading would then replace the other device's data.
        if (!CommonUtil.nvl(lastUpdateFileId).equals(CommonUtil.nvl(cloudSyncFileId)) && !CommonUtil.nvl(cloudSyncFileId).equals("") && !CommonUtil.nvl(cloudSyncFileDate).equals("")) {
            if (!CommonUtil.nvl(lastDownloadDate).equals(CommonUtil.nvl(cloudSyncFileDate))) {
                contentMsg = getResources().getString(R.string.cloud_up_msg2);
            }
        }

        SelectCloudUpYnDialog f = SelectCloudUpYnDialog.newInstance(1, CommonUtil.nvl(contentMsg), getResources().getString(R.string.cloud_storage_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
        f.setListener(new SelectCloudUpYnDialog.SelectCloudUpYnDialogListener() {
            @Override
            public void onSelectOk() {
                progressShow(getResources().getString(R.string.cloud_loading_msg));

                driveFileUpload(deleteFileList);
            }

            @Override
            public void onSelectCancel() {

            }

            @Override
            public void onCancel() {

            }
        });
        f.show(getSupportFragmentManager(), "SelectCloudUpYnDialog");

    }

    // 드리이브 업로드
    private void driveFileUpload(ArrayList<MultiItem> deleteFileList) {
        DriveBackUpManager backUpManager = new DriveBackUpManager(googleDriveService, this);
        backUpManager.setBackUpEventListener(new DriveBackUpListener() {
            @Override
            public void onBackupEvent(int flag) {
                // Old backups are deleted only after the new upload succeeds, so a failed upload
                // never leaves the cloud empty. Any non-zero flag is treated as a permission
                // problem.
                if (flag == 0) {
                    CommonUtil.showToast(getApplicationContext(), getString(R.string.cloud_up_success), Toast.LENGTH_SHORT);

                    try {
                        // A failure while deleting is ignored; the success toast has already been
                        // shown.
                        if (deleteFileList.size() > 0) {
                            backUpManager.deleteDriveNabiBackupSyncFile(deleteFileList);
                        }
                    } catch (Exception e) {
                    }

                } else {
                    showDriveRePremiAlert(getResources().getString(R.string.drive_re_permi_msg));
                }
                // Dismisses the progress shown by cloudBackup on both outcomes.
                progressDismiss();
            }
        });
        backUpManager.driveBackupAsync();
    }


    // 현재 파일 다운로드
    private void driveFileListDownload() {
        if (googleDriveService == null) {
            CommonUtil.showToast(getApplicationContext(), getString(R.string.cloud_sync_err), Toast.LENGTH_SHORT);
            return;
        }

        this.circleProgressShow();

        DriveBackUpManager backUpManager = new DriveBackUpManager(googleDriveService, this);
        backUpManager.setFileListEventListener(new DriveFileListListener() {
            @Override
            public void onFileListEvent(int flag, ArrayList<MultiItem> list) {
                String fileId = "", date = "";

                if (flag == 0 && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        String fName = CommonUtil.nvl(list.get(i).data2); // 파일이름

                        if (fName.equals("nabiDriveBackup")) {
                            if (i == 0) {
                                fileId = CommonUtil.nvl(list.get(i).data1); // fileId - 최신버전
                                date = CommonUtil.nvl(list.get(i).data3); // 수정날짜
                            }
                        }
                    }
                }

                if(CommonUtil.nvl(fileId).equals("")) {
                    // Flags -2 and -3 lead to the re-permission alert. Every other failure, and an
                    // empty list, reads as "no backup file".
                    if(flag == -2 || flag == -3) {//권한 관련 오류
                        showDriveRePremiAlert(getResources().getString(R.string.drive_re_permi_msg));
                    }else {
                        CommonUtil.showToast(getApplicationContext(), getString(R.string.cloud_no_file_err), Toast.LENGTH_SHORT);
                    }

                    circleProgressDismiss();
                }else {
                    String lastUpdateFileId = backUpManager.getDriveUploadFileId();
                    String lastDownloadDate = backUpManager.getDriveDownloadDate();


                    SharedPreferences localDriveSync = getSharedPreferences("backupSyncIdLocal", MODE_PRIVATE);
                    String localBackupSyncId = localDriveSync.getString("backupSyncId", "");

                    if (CommonUtil.nvl(localBackupSyncId).equals(CommonUtil.nvl(fileId))) {
                        isDriveFileMaker = true;
                    } else {
                        isDriveFileMaker = false;
                    }

                    circleProgressDismiss();

                    cloudRestore(false, lastUpdateFileId, lastDownloadDate, fileId, date);
                }
            }
        });
        backUpManager.getDriveFileList();
    }

    // 클라우드 다운로드 확인 창
    private void cloudRestore(boolean isCloudUpdate, String lastUpdateFileId, String lastDownloadDate, String fileId, String date) {
        UserManager um = UserManager.getInstance();
        this.dateNotiType = um.dateNotiType;
        this.timeNotiType = um.timeNotiType;

        String dateStr = CommonUtil.getTitleDateFormat(this, this.language, date, 0, this.dateNotiType);
        String contentMsg = "";

        try {
            // If the date cannot be parsed, the title keeps the date without the time.
            if(!CommonUtil.nvl(date).equals("")) {
                java.util.Calendar cal = CommonUtil.getDateTimeCal(date);
                int hour = cal.get(java.util.Calendar.HOUR_OF_DAY);
                int min = cal.get(java.util.Calendar.MINUTE);

                String timeStr = CommonUtil.getNotiTime(this, hour, min, this.timeNotiType);
                dateStr += " " + timeStr;
            }
        }catch (Exception e) {
        }

        if(isCloudUpdate) {
            contentMsg = getResources().getString(R.string.cloud_new_version_msg);
        }else {
            contentMsg = getResources().getString(R.string.cloud_down_msg);
        }

        String tip = "";
        String tip1 = getResources().getString(R.string.calendar_sync_off_msg);
        String tip2 = "";

        // The calendar-sync-off tip is shown only when syncing is on and the newest backup did not
        // come from this device. isDriveFileMaker wins: with both true, the tip is empty.
        if(this.isSync) {
            tip = tip1;
        }

        if(this.isDriveFileMaker) {
            tip = tip2;
        }

        SelectCloudYnDialog f = SelectCloudYnDialog.newInstance(1, CommonUtil.nvl(dateStr), CommonUtil.nvl(contentMsg), CommonUtil.nvl(tip), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
        f.setListener(new SelectCloudYnDialog.SelectCloudYnDialogListener() {
            @Override
            public void onSelectOk() {
                progressShow(getResources().getString(R.string.cloud_loading_msg));

                driveFileDownload(fileId, date);

            }

            @Override
            public void onSelectCancel() {
                // Declining records the cloud date as the last download date. The
                // return-to-foreground check then treats this backup as handled and stops offering
                // it. Dismissing via onCancel records nothing, so the prompt comes back.
                DriveBackUpManager backUpManager = new DriveBackUpManager(googleDriveService, MainActivity.this);
                backUpManager.setDriveDownloadDate(date);

                calendarSyncProc();
            }

            @Override
            public void onCancel() {
                calendarSyncProc();
            }
        });
        f.show(getSupportFragmentManager(), "SelectCloudYnDialog");
    }

    // 드라이브 다운로드
    private void driveFileDownload(String fileId, String date) {
        UserManager um = UserManager.getInstance();

        // A restore is refused while calendar sync is loading. The progress shown by the OK
        // handler must be dismissed here.
        if(um.isCalSyncLoading) {
            CommonUtil.showToast(this, getString(R.string.sync_loading_msg)	, Toast.LENGTH_SHORT);
            progressDismiss();
            return;
        }
        DriveBackUpManager backUpManager = new DriveBackUpManager(googleDriveService, this);
        backUpManager.setRestoreBackupEventListener(new DriveRestoreBackUpListener() {
            @Override
            public void onRestoreBackUpEvent(int flag) {
                // A local backup is taken first. restoreBackupDate is recorded only when it
                // succeeds, but the download goes ahead either way.
                if(flag == 0) {
                    SharedPreferences prefs = getSharedPreferences("restoreBackupDateInfo", MODE_PRIVATE);
                    SharedPreferences.Editor e = prefs.edit();
                    e.putString("restoreBackupDate", CommonUtil.dtCurrent());
                    e.commit();

                    driveFileDownloadProc(fileId, date);
                }else {
                    // 백업 실패 시에도 복원 진행함
                    driveFileDownloadProc(fileId, date);
                }
            }
        });
        backUpManager.restoreBackupAsync();
    }
}
