/*
 * Backs up the app's data to Google Drive as an archive and restores it, doing the blocking work
 * through RxJava on the io scheduler and reporting integer codes to listeners on the main thread.
 * A backup runs in two chained steps: driveBackupAsync builds the archive with ZipUtil, then posts
 * message 2000 to mHandler, which starts driveBackupSendAsync to upload the file and record the
 * new Drive file id. A restore first downloads the chosen Drive file to the same local path with
 * driveRestoreAsync. restoreAsync then unpacks that file into a staging folder, replaces the
 * database and photo files, and re-applies alarms, widget defaults, notifications and in-memory
 * settings from the restored database. restoreBackupAsync builds a separate local archive that
 * restoreAsync(false) can restore. The listener an operation reports to must be set before the
 * operation starts, since the result methods call it without a null check.
 */
package kr.co.cysaria.schmemo.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.RemoteViews;

import com.google.api.client.http.FileContent;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.WidgetDdayProvider;
import kr.co.cysaria.schmemo.WidgetLedgerProvider;
import kr.co.cysaria.schmemo.WidgetMemoProvider;
import kr.co.cysaria.schmemo.WidgetProvider;
import kr.co.cysaria.schmemo.WidgetProviderLine;
import kr.co.cysaria.schmemo.WidgetProviderTwoWeeksLine;
import kr.co.cysaria.schmemo.WidgetProviderWeekLine;
import kr.co.cysaria.schmemo.WidgetTodayProvider;
import kr.co.cysaria.schmemo.model.AlarmItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.model.SettingItem;
import kr.co.cysaria.schmemo.model.TagItem;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.FileHeader;

public class DriveBackUpManager {
    /**
     * Each Drive operation checks this for null first and then skips Drive. Instead the file list
     * reports -2, the upload and the restore download report -3, and deletion stops silently.
     */
    private Drive googleDriveService;
    /**
     * Receives the listing from getDriveFileList through fileListResult, so it must be set before
     * that call.
     */
    private DriveFileListListener fileListListener;
    private DriveBackUpListener backListener;
    private DriveRestoreListener restoreListener;
    private DriveRestoreBackUpListener restoreBackUpListener;
    /**
     * Shared by getDriveFileList, driveBackupAsync and driveRestoreAsync. A later call overwrites
     * it, and each success callback disposes whatever the field holds when that callback runs.
     */
    private Disposable backgroundTask;
    /**
     * Holds the upload step. The other Disposable fields below each belong to one operation and
     * are disposed from that operation's success callback.
     */
    private Disposable updateBackgroundTask;
    private Disposable restoreBackgroundTask;
    private Disposable restoreBackUpBackgroundTask;
    private Disposable deleteBackgroundTask;
    private Context context;
    /**
     * Created from the same context in the constructor. restoreAsync reads the old alarms through
     * it before the restore, and the post-restore steps read the restored tables through it.
     */
    private SQLiteProc sqliteProc;

    /**
     * Fetched again from the context before each use in restoreAsync, so nothing needs to set it
     * beforehand.
     */
    private NotificationManager notificationManager;
    /**
     * Passed together with rView to the status-bar notification helpers after a restore.
     */
    private Notification notification;
    private RemoteViews rView;

    /**
     * Filled on the io thread by getDriveFileList and handed to the listener as this same list
     * object. It is cleared at the start of the next listing and on any nonzero result, so a
     * listener that keeps the reference sees it change.
     */
    private ArrayList<MultiItem> driveFileList = new ArrayList<>();

    /**
     * The Drive client may be null. The Drive operations then end in their no-client failure codes
     * instead of throwing.
     */
    public DriveBackUpManager(Drive googleDriveService, Context context) {
        this.googleDriveService = googleDriveService;
        this.context = context;
        sqliteProc = new SQLiteProc(context);
    }

    /**
     * Each setter stores one listener in a single slot per kind, so a second call replaces the
     * first listener.
     */
    public void setFileListEventListener(DriveFileListListener listener) {
        this.fileListListener = listener;
    }
    public void setBackUpEventListener(DriveBackUpListener listener) {
        this.backListener = listener;
    }
    public void setRestoreEventListener(DriveRestoreListener listener) {
        this.restoreListener = listener;
    }
    public void setRestoreBackupEventListener(DriveRestoreBackUpListener listener) {
        this.restoreBackUpListener = listener;
    }

    /**
     * Codes passed here are 0 for a successful listing, 1 for no matching files, -2 for no Drive
     * client, -3 for a failed query and -100 for a stream error. Any code other than 0 empties the
     * shared list first, so the listener gets an empty list on failure even if some files were
     * added before an exception.
     */
    private void fileListResult(int resultCode) {
        if(resultCode != 0) {
            driveFileList.clear();
        }
        fileListListener.onFileListEvent(resultCode, driveFileList);
    }

    /**
     * Codes from the backup chain are 0 for uploaded, -101 when the archive step returned nonzero,
     * -104 when Drive create failed, -3 for no Drive client and -103 for other errors. -100 and
     * -102 are the stream errors of the two steps.
     */
    private void backupResult(int resultCode) {
        backListener.onBackupEvent(resultCode);
    }

    /**
     * Codes are 0 for a finished restore, -1 when the download left no file, -2 for an empty file
     * id, -3 for no Drive client and -102 for an exception inside the download block. -100 is the
     * download stream error, -5 a missing archive, -6 a failed extraction or copy, and -101 the
     * restore stream error.
     */
    private void restoreResult(int resultCode) {
        restoreListener.onRestoreEvent(resultCode);
    }

    /**
     * Codes are 0 when the local restore archive was built, -1 when it was not, and -100 for a
     * stream error.
     */
    private void restoreBackUpResult(int resultCode) {
        restoreBackUpListener.onRestoreBackUpEvent(resultCode);
    }

    /**
     * Deletes the Drive files whose ids sit in data1 of the given items, one request at a time. A
     * failed delete is ignored so the rest are still tried. No listener is called, and the result
     * map only reaches the callback that disposes the task.
     */
    public void deleteDriveNabiBackupSyncFile(final ArrayList<MultiItem> source) {
        final HashMap<String, String> resultMap = new HashMap<>();
        deleteBackgroundTask = Observable.fromCallable(() -> {
            String resultCode = "FAIL_2";
            try {
                if (googleDriveService != null) {
                    for(int i=0; i<source.size(); i++) {
                        String fileId = source.get(i).data1;
                        try {
                            googleDriveService.files().delete(fileId).execute();
                        } catch (Exception f) {
                        }
                    }

                    // An empty code means the loop finished, however many of the deletes failed.
                    resultCode = "";
                } else {
                    resultCode = "FAIL_1";
                }
            } catch (Exception e) {
            }
            resultMap.put("RESULT", resultCode);

            return resultMap;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HashMap<String, String>>() {
            @Override
            public void accept(HashMap<String, String> result) throws Exception {
                deleteBackgroundTask.dispose();
            }
        }, throwable -> {
        });
    }

    /**
     * Lists the backup archives on Drive: files whose name contains nabiDriveBackup and that are
     * not trashed, newest modification first. Only id, name and modified time are requested. The
     * list is cleared here on the calling thread and filled on the io thread.
     */
    public void getDriveFileList() {
        driveFileList.clear();
        final HashMap<String, String> resultMap = new HashMap<>();
        backgroundTask = Observable.fromCallable(() -> {
            // Stays FAIL_2 (code -3) when the query or the loop throws, because the catch below
            // sets no message.
            String message = "FAIL_2";
            try {
                if (googleDriveService != null) {
                    FileList result = googleDriveService.files()
                            .list()
                            .setSpaces("drive")
                            .setFields("files(id, name, modifiedTime)")
                            .setQ("name contains 'nabiDriveBackup' and trashed=false")
                            .setOrderBy("modifiedTime desc")
                            .execute();

                    // An empty result is reported as NO_FILES (code 1) rather than as a success.
                    if (!(result.getFiles().isEmpty())) {
                        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        for ( com.google.api.services.drive.model.File file : result.getFiles()) {
                            String formatString = "";
                            try {
                                // getValue is milliseconds since the epoch, which SimpleDateFormat
                                // formats as local date and time. A file without a modified time
                                // throws here and keeps an empty date text.
                                formatString = simpleDate.format(file.getModifiedTime().getValue());
                            } catch (Exception e) {

                            }

                            // data1 carries the Drive file id that driveRestoreAsync and
                            // deleteDriveNabiBackupSyncFile take, data2 the file name and data3
                            // the formatted time.
                            MultiItem item = new MultiItem();
                            item.data1 = file.getId();
                            item.data2 = file.getName();
                            item.data3 = formatString;

                            driveFileList.add(item);
                        }
                        message = "SUCCESS";
                    } else {
                        message = "NO_FILES";
                    }
                } else {
                    message = "FAIL_1";
                }
            } catch (Exception e) {
            }
            resultMap.put("RESULT", message);

            return resultMap;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HashMap<String, String>>() {
            @Override
            public void accept(HashMap<String, String> result) throws Exception {
                if (CommonUtil.nvl(result.get("RESULT")).equals("SUCCESS")) {
                    fileListResult(0);
                } else if (CommonUtil.nvl(result.get("RESULT")).equals("NO_FILES")) {
                    fileListResult(1);
                } else if (CommonUtil.nvl(result.get("RESULT")).equals("FAIL_1")) {
                    fileListResult(-2);
                } else if (CommonUtil.nvl(result.get("RESULT")).equals("FAIL_2")) {
                    fileListResult(-3);
                }
                // Disposal happens on the success path. The error callback reports -100 without
                // disposing.
                backgroundTask.dispose();
            }
        }, throwable -> {
            fileListResult(-100);
        });
    }

    /**
     * First step of a backup. It builds the archive on the io thread and posts message 2000 only
     * when the code is 0, so the upload starts from the main looper; any other code reports -101.
     */
    public void driveBackupAsync() {
        final HashMap<String, String> resultMap = new HashMap<>();
        backgroundTask = Observable.fromCallable(() -> {
            // The int code travels as text, so the callback compares it with the string "0".
            resultMap.put("RESULT", driveBackUp() + "");
            return resultMap;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HashMap<String, String>>() {
            @Override
            public void accept(HashMap<String, String> result) throws Exception {
                if (CommonUtil.nvl(result.get("RESULT")).equals("0")) {
                    // obtainMessage ties the message to mHandler, so sendMessage queues it on the
                    // main looper.
                    Message msg = mHandler.obtainMessage();
                    msg.what = 2000;
                    mHandler.sendMessage(msg);
                } else {
                    backupResult(-101);
                }
                backgroundTask.dispose();
            }
        }, throwable -> {
            backupResult(-100);
        });
    }

    /**
     * Returns folderZip's code, or -101 when folderZip returns -1 or throws. nabiDriveBackup is
     * also the name under the external files directory that the upload reads and that
     * restore(true) opens.
     */
    private int driveBackUp() {
        int resultCode = -101;

        // A null external files directory throws here, and in driveBackupAsync that ends in the
        // error callback with -100.
        String targetDir = context.getExternalFilesDir(null).getAbsolutePath();
        String dirName = "nabiDriveBackup";

        // DB 아카이브
        java.io.File dir = new java.io.File(targetDir);

        if(!dir.exists()) {
            dir.mkdirs();
        }

        try {
            ZipUtil zipUtil = new ZipUtil(context);
            int result = zipUtil.folderZip(targetDir, dirName, true);
            if(result != -1) {
                resultCode = result;
            }
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return resultCode;
    }

    /**
     * Bridges the archive step to the upload. It is created on the main looper, reacts only to
     * what 2000 (which driveBackupAsync sends on success), and drops any exception raised while
     * starting the upload.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 2000) {
                try {
                    driveBackupSendAsync();
                } catch (Exception e) {

                }
            }
        }
    };

    /**
     * Second step of a backup. It uploads the local nabiDriveBackup file as a new Drive file with
     * the same name and an octet-stream type, asking back only its id. Each call creates another
     * Drive file, which the listing shows newest first. A returned id is stored both in the
     * database through setDriveUoloadFileId and in the backupSyncIdLocal preferences.
     */
    private void driveBackupSendAsync() {
        final HashMap<String, String> resultMap = new HashMap<>();
        updateBackgroundTask = Observable.fromCallable(() -> {
            String message = "";
            String targetDir, dirName, targetPath;

            try {
                if (googleDriveService != null) {
                    targetDir = context.getExternalFilesDir(null).getAbsolutePath();
                    targetPath = CommonUtil.nvl(targetDir + "/nabiDriveBackup");
                    dirName = CommonUtil.nvl("nabiDriveBackup");

                    com.google.api.services.drive.model.File fileMetadata = new com.google.api.services.drive.model.File();
                    fileMetadata.setName(dirName);
                    java.io.File filePath = new java.io.File(targetPath);
                    // The file is read when execute runs, so a missing archive fails inside the
                    // inner try as FAIL_1 (code -104).
                    FileContent mediaContent = new FileContent("application/octet-stream", filePath);

                    try {
                        com.google.api.services.drive.model.File file = googleDriveService.files().create(fileMetadata, mediaContent)
                                .setFields("id")
                                .execute();
                        if (!CommonUtil.nvl(file.getId()).equals("")) {
                            setDriveUoloadFileId(CommonUtil.nvl(file.getId()));
                        }

                        // 동기화 아이디 저장
                        if (!CommonUtil.nvl(file.getId()).equals("")) {
                            // commit writes synchronously, and this block runs on the io thread,
                            // not the main thread.
                            SharedPreferences sharedPref = context.getSharedPreferences("backupSyncIdLocal", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPref.edit();
                            editor.putString("backupSyncId", CommonUtil.nvl(file.getId()));
                            editor.commit();
                        }

                        // SUCCESS is set once create returns, also when the id came back empty and
                        // nothing was stored.
                        message = "SUCCESS";
                    } catch (Exception e) {
                        message = "FAIL_1";
                    }
                } else {
                    message = "FAIL_2";
                }
            } catch (Exception e) {
                // FAIL_3 covers errors outside the Drive call, such as a null external files
                // directory.
                message = "FAIL_3";
            }

            resultMap.put("RESULT", message);
            return resultMap;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HashMap<String, String>>() {
            @Override
            public void accept(HashMap<String, String> result) throws Exception {
                if (CommonUtil.nvl(result.get("RESULT")).equals("SUCCESS")) {
                    backupResult(0);
                } else if (CommonUtil.nvl(result.get("RESULT")).equals("FAIL_1")) {
                    backupResult(-104);
                } else if (CommonUtil.nvl(result.get("RESULT")).equals("FAIL_2")) {
                    backupResult(-3);
                } else if (CommonUtil.nvl(result.get("RESULT")).equals("FAIL_3")) {
                    backupResult(-103);
                }
                updateBackgroundTask.dispose();
            }
        }, throwable -> {
            backupResult(-102);
        });
    }

    /**
     * Downloads the Drive file with the given id over the local nabiDriveBackup archive, then on
     * success chains restoreAsync(true), which opens that same path. The only check of the
     * download is that a regular file exists at the path afterwards.
     */
    public void driveRestoreAsync(final String fileId) {
        final HashMap<String, String> resultMap = new HashMap<>();

        backgroundTask = Observable.fromCallable(() -> {
            String message = "";
            String targetDir, targetPath;

            // These lines sit outside the try, so a null external directory goes to the error
            // callback (-100) instead of FAIL_4.
            targetDir = context.getExternalFilesDir(null).getAbsolutePath();
            targetPath = CommonUtil.nvl(targetDir + "/nabiDriveBackup");

            try {
                if (googleDriveService != null) {
                    // An id that nvl maps to empty gives FAIL_2 (code -2) without any network
                    // request.
                    if (!CommonUtil.nvl(fileId).equals("")) {
                        fileDownLoad(googleDriveService, fileId, targetPath);
                        java.io.File verifyFile = new java.io.File(targetPath);

                        if(verifyFile.isFile()) {
                            message = "SUCCESS";
                        } else {
                            message = "FAIL_1";
                        }
                    } else {
                        message = "FAIL_2";
                    }
                } else {
                    message = "FAIL_3";
                }
            } catch (Exception e) {
                message = "FAIL_4";
            }

            resultMap.put("RESULT", message);
            return resultMap;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HashMap<String, String>>() {
            @Override
            public void accept(HashMap<String, String> result) throws Exception {
                if (CommonUtil.nvl(result.get("RESULT")).equals("SUCCESS")) {
                    // restoreAsync runs as a separate task. This callback returns before the
                    // restore finishes, and restoreListener then hears from restoreAsync instead.
                    restoreAsync(true);
                } else if (CommonUtil.nvl(result.get("RESULT")).equals("FAIL_1")) {
                    restoreResult(-1);
                } else if (CommonUtil.nvl(result.get("RESULT")).equals("FAIL_2")) {
                    restoreResult(-2);
                } else if (CommonUtil.nvl(result.get("RESULT")).equals("FAIL_3")) {
                    restoreResult(-3);
                } else if (CommonUtil.nvl(result.get("RESULT")).equals("FAIL_4")) {
                    restoreResult(-102);
                }
                backgroundTask.dispose();
            }
        }, throwable -> {
            restoreResult(-100);
        });
    }

    /**
     * Restores from a local archive: isBackup true opens nabiDriveBackup, and false opens
     * nabiDriveRestoreBackup written by restoreBackupAsync. The file work runs in restore on the
     * io thread. The follow-up steps run on the main thread only when restore returns 0, and they
     * read the restored database.
     */
    public void restoreAsync(final boolean isBackup) {
        final HashMap<String, String> resultMap = new HashMap<>();
        // This query runs synchronously on the thread that calls restoreAsync, before the io task
        // starts.
        final ArrayList<AlarmItem> oldAlarm = sqliteProc.getAllAlarm();
        restoreBackgroundTask = Observable.fromCallable(() -> {
            resultMap.put("RESULT", restore(isBackup) + "");
            return resultMap;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HashMap<String, String>>() {
            @Override
            public void accept(HashMap<String, String> result) throws Exception {
                if (CommonUtil.nvl(result.get("RESULT")).equals("0")) {
                    // This list was read before the restore, so the alarms of the replaced data
                    // are cancelled before setAlarmSetting schedules the restored ones.
                    ArrayList<AlarmItem> allAlarm = oldAlarm;
                    for (int i = 0; i < allAlarm.size(); i++) {
                        CommonUtil.alarmCancel(context, allAlarm.get(i).idx);
                    }
                    setAlarmSetting();
                    versionCheck();
                    // Widget setting rows are filled in here, before widgetUpdate broadcasts the
                    // update action to the widget providers.
                    setWidgetDefaultSetting();
                    setSyncCalendarTag();
                    widgetUpdate();
                    setDefaultNotiItem();
                    setThemaSetting();
                    // All entries of the ledgerOption preferences are dropped, before
                    // setLedgerBudgetRepeat updates the restored budget rows.
                    SharedPreferences sharedPref = context.getSharedPreferences("ledgerOption", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.clear();
                    editor.commit();
                    setLedgerBudgetRepeat();
                    setTodoSetting();
                    try {
                        // Notification -1 is cancelled, then rebuilt only if the restored status
                        // setting has notiUse 1. Notification -10 follows the same pattern for the
                        // memo notification, which needs data3 Y and at least one status-bar memo.
                        // Each block has its own try, so one failure does not skip the next.
                        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        notificationManager.cancel(-1);
                    } catch (Exception e) {

                    }
                    try {
                        if (sqliteProc.getStatusNoti().notiUse == 1) {
                            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                            StatusBarNotification.setNotification(context, rView, notification, notificationManager);
                        }
                    } catch (Exception e) {

                    }
                    try {
                        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        notificationManager.cancel(-10);
                    } catch (Exception e) {

                    }
                    try {
                        MultiItem statusNoti = sqliteProc.getMemoNotiStatus();
                        if (statusNoti != null && CommonUtil.nvl(statusNoti.data3).equals("Y") && sqliteProc.getStatusBarNotiCount() > 0) {
                            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                            StatusBarMemoNotification.setNotification(context, rView, notification, notificationManager);
                        }
                    } catch (Exception e) {

                    }
                    try {
                        // Preference data is restored after the database-driven steps. A failure
                        // here is dropped, and the listener still gets 0.
                        PrefBackupUtil.prefDataRestore(context, sqliteProc);
                    } catch (Exception e) {

                    }
                    restoreResult(0);
                } else if (CommonUtil.nvl(result.get("RESULT")).equals("-2")) {
                    // restore returns -2 only when the archive file is missing, which is reported
                    // as -5. Its other nonzero code, -1, becomes -6.
                    restoreResult(-5);
                } else {
                    restoreResult(-6);
                }
                restoreBackgroundTask.dispose();
            }
        }, throwable -> {
            restoreResult(-101);
        });
    }

    /**
     * Downloads the whole Drive file into memory with executeMediaAndDownloadTo, then writes it to
     * targetPath in 1 KB chunks. The target is opened, and so created or truncated, before the
     * download starts. IOExceptions are printed, not rethrown, and the method returns null
     * whenever it returns, so callers check the file instead.
     */
    public String fileDownLoad(Drive drive, String fileId, String targetPath) {
        try (FileOutputStream outputStream = new FileOutputStream(targetPath)) {
            byte[] buffer = new byte[1024];

            ByteArrayOutputStream byteArray = new ByteArrayOutputStream();
            drive.files().get(fileId).executeMediaAndDownloadTo(byteArray);
            InputStream inputStream = new ByteArrayInputStream(byteArray.toByteArray());

            int len = 0;
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }

            outputStream.flush();
            outputStream.close();
            inputStream.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Unpacks a local archive and replaces the app's database and photo files with its contents.
     * Entries are extracted into a restore folder under the app's data directory. Its databases
     * and photo subfolders are then copied over /data/data/<package>/databases and /photo. Returns
     * 0 when both copy steps finish, -2 when the archive file is missing, and -1 when extraction
     * fails or a later step throws.
     */
    private int restore(boolean isFileCheck) {
        int resultCode = -1;

        String fileName = "";
        if(isFileCheck) {
            fileName = "nabiDriveBackup";
        } else {
            fileName = "nabiDriveRestoreBackup";
        }

        if(CommonUtil.nvl(fileName).equals("")) {
            return -1;
        }

        String oldDatabasePath = context.getExternalFilesDir(null).getAbsolutePath();
        String oldZipFileName = fileName;

        String restoreZipPath = "/data/data/" + context.getPackageName() + "/restore";
        String restoreDatabasePath = "/data/data/" + context.getPackageName() + "/restore/databases";
        String restorePhotoPath = "/data/data/" + context.getPackageName() + "/restore/photo";

        String archiveDatabasePath = "/data/data/" + context.getPackageName() + "/databases";
        String archivePhotoPath = "/data/data/" + context.getPackageName() + "/photo";

        // 폴더가 없는 경우 만들어줌
        java.io.File dir = new java.io.File(restoreZipPath);
        // mkdirs covers the first restore, when the staging folder does not exist yet.
        if(!dir.exists()) {
            dir.mkdirs();
        }

        java.io.File fileZip = new java.io.File(oldDatabasePath + "/"+ oldZipFileName);
        // Only a regular file counts. If the path is missing or is a directory, nothing is touched
        // and -2 is returned.
        if(fileZip.isFile()) {
            try {
                ZipFile zipFile = new ZipFile(oldDatabasePath + "/" + oldZipFileName);
                List<FileHeader> fileHeaders = zipFile.getFileHeaders();

                // Each entry is extracted under restoreZipPath with its stored path. Entries
                // beginning with databases/ and photo/ therefore land where the copy steps look.
                for (int i = 0; i < fileHeaders.size(); i++) {
                    FileHeader header = fileHeaders.get(i);
                    zipFile.extractFile(header, restoreZipPath);
                }
            } catch (Exception e) {
                // An extraction failure returns -1 before the current databases are changed.
                return -1;
            }

            try {

                java.io.File databaseHandle = new java.io.File(restoreDatabasePath);
                // listFiles gives null when the staged folder does not exist, so an archive
                // without a databases folder leaves the current databases as they are. A staged
                // but empty folder gives an empty array instead, which still clears the current
                // database files below.
                if(databaseHandle.listFiles() != null) {
                    java.io.File dbDir = new java.io.File(archiveDatabasePath);
                    if(dbDir.listFiles() != null) {
                        // database 기존 거 삭제
                        java.io.File[] files = dbDir.listFiles();
                        // Only regular files are removed, so subfolders of the databases directory
                        // stay.
                        for (int i = 0; i < files.length; i++) {
                            if (files[i].isFile()) {
                                files[i].delete();
                            }
                        }
                    }

                    // Created if absent so the copies below have a target folder.
                    java.io.File handle = new java.io.File(archiveDatabasePath);
                    if(!handle.exists()) {
                        handle.mkdirs();
                    }

                    // database 파일 copy
                    java.io.File[] filelist = databaseHandle.listFiles();
                    for (int i = 0; i < filelist.length; i++) {
                        // fileCopy swallows its own errors, so the copy is compared by size before
                        // the staged file is deleted.
                        fileCopy(filelist[i].getAbsolutePath(), archiveDatabasePath + "/" + filelist[i].getName());
                        if (filelist[i].isFile() && new java.io.File(archiveDatabasePath + "/" + filelist[i].getName()).length() != filelist[i].length()) {
                            throw new IOException(filelist[i].getName());
                        }
                        // Each staged file is removed after its copy passes the check, which
                        // empties the staging folder so it can be deleted below. If the size check
                        // throws, the files handled earlier are already replaced, the rest are
                        // not, and restore returns -1.
                        filelist[i].delete();
                    }
                }

                java.io.File photoHandle = new java.io.File(restorePhotoPath);
                // The photo step follows the database step's rules. It is skipped when the staged
                // folder is missing, and a staged but empty folder still clears the current
                // photos.
                if(photoHandle.listFiles() != null) {
                    java.io.File dbDir = new java.io.File(archivePhotoPath);
                    if(dbDir.listFiles() != null) {
                        // photo 기존 거 삭제
                        java.io.File[] files = dbDir.listFiles();
                        for (int i = 0; i < files.length; i++) {
                            if (files[i].isFile()) {
                                files[i].delete();
                            }
                        }
                    }

                    java.io.File handle = new java.io.File(archivePhotoPath);
                    if(!handle.exists()) {
                        handle.mkdirs();
                    }

                    // photo 폴더 copy
                    java.io.File[] filelist = photoHandle.listFiles();
                    for (int i = 0; i < filelist.length; i++) {
                        fileCopy(filelist[i].getAbsolutePath(), archivePhotoPath + "/" + filelist[i].getName());
                        if (filelist[i].isFile() && new java.io.File(archivePhotoPath + "/" + filelist[i].getName()).length() != filelist[i].length()) {
                            throw new IOException(filelist[i].getName());
                        }
                        filelist[i].delete();
                    }
                }

                // File.delete removes only empty folders, so these removals succeed only if every
                // staged file was deleted above. Their results are not checked and do not affect
                // the return code.
                java.io.File handle = new java.io.File(restoreDatabasePath);
                if(handle.exists()) {
                    handle.delete();
                }

                handle = new java.io.File(restorePhotoPath);
                if(handle.exists()) {
                    handle.delete();
                }

                handle = new java.io.File(restoreZipPath);
                if(handle.exists()) {
                    handle.delete();
                }

                // Reaching this line means both copy steps finished without an exception.
                resultCode = 0;
            } catch (Exception e2) {
            }

        } else {
            resultCode = -2;
        }

        return resultCode;
    }

    /**
     * A missing source is skipped silently, and read or write errors are swallowed, so callers
     * check the copied file themselves.
     */
    public void fileCopy(String sourcePath, String targetPath) {
        java.io.File file = new java.io.File(sourcePath);
        if (file.exists() == false) {
            return;
        }
        // The target is created or truncated when opened. If its folder is missing, opening
        // throws, the catch swallows it and nothing is written.
        try (FileInputStream fis = new FileInputStream(file);
             FileOutputStream newfos = new FileOutputStream(targetPath)) {
            int readcount = 0;
            byte[] buffer = new byte[1024];

            // read 함수가 리턴하는 값은 버퍼에 읽혀진 바이트의 개수이다.
            // 여기서는 파일의 내용을 읽어서 buffer 배열에 차례대로 집어넣고
            // 버퍼의 크기만큼인 1024 바이트를 읽으면 readcount가 1024 가 되고
            // 더이상 읽을 값이 없으면 -1 이된다.

            while ((readcount = fis.read(buffer, 0, 1024)) != -1) {
                newfos.write(buffer, 0, readcount);
            }

            newfos.close();
            fis.close();

        } catch (Exception e) {

        }
    }

    /**
     * Re-arms alarms from the restored database. It prunes past schedule alarms, sets the
     * remaining ones per schedule group, then handles the today, auto-backup, midnight and
     * backup-reminder alarms under the fixed ids 0, -1, -3 and -10. Each fixed id is cancelled
     * before it is set.
     */
    private void setAlarmSetting() {
        ArrayList<AlarmItem> deleteAll = sqliteProc.getAllAlarm();
        // Uses minute precision. The current time from CommonUtil.dtCurrent and each alarm's date
        // plus time must both match yyyy-MM-dd HH:mm, or the ParseException leaves that alarm in
        // place.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date2;
        Date date1;

        for(Iterator<AlarmItem> it = deleteAll.iterator(); it.hasNext();) {
            AlarmItem item = it.next();
            try {
                date1 = formatter.parse(CommonUtil.dtCurrent());
                date2 = formatter.parse(item.alarmDate + " " + item.alarmTime);
                // For example, an alarm at 09:00 on the current day, checked at 10:30, compares
                // lower and is deleted from the database. One at exactly 10:30 is kept because the
                // test is strictly less than.
                if(date2.getTime() < date1.getTime()) {
                    // 지나간 알림은 삭제한다
                    sqliteProc.alarmDelete(item.idx);
                    it.remove();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // 알림 설정 전체 재적용
        ArrayList<AlarmItem> alarmList = sqliteProc.getAlarmSchGroupIdx();
        // For each schedule group, only the alarms of the schedule index returned by
        // getDefaultAlarmSchIdx are set.
        for(int i = 0; i<alarmList.size(); i++) {
            int schIdx = 0;

            schIdx = sqliteProc.getDefaultAlarmSchIdx(alarmList.get(i).schGroupIdx);

            ArrayList<AlarmItem> tempAlarmList = sqliteProc.getAlarmSch(schIdx);
            for(int j = 0; j<tempAlarmList.size(); j++) {
                CommonUtil.setAlarm(context, tempAlarmList.get(j));
            }
        }

        // 오늘알림 설정
        SettingItem settingItem = sqliteProc.getTodayAlarm();
        if(settingItem != null) {
            String alarmTime = settingItem.alarmTime;
            int alarmUse = settingItem.alarmUse;

            // alarmUse 1 arms the today alarm at the stored time. Any other value only cancels id
            // 0, and a missing setting row leaves id 0 untouched.
            if(alarmUse == 1) {
                AlarmItem alarmItem = new AlarmItem();
                alarmItem.idx = 0;
                alarmItem.alarmDate = "";
                alarmItem.alarmTime = alarmTime;
                alarmItem.schIdx = 0;
                alarmItem.schGroupIdx = 0;
                alarmItem.alarmFlag = "TODAY";

                CommonUtil.alarmCancel(context, 0);
                CommonUtil.setAlarm(context, alarmItem);
            } else {
                CommonUtil.alarmCancel(context, 0);
            }
        }

        try {
            // 자동백업 알림세팅
            SettingItem autoBackup = sqliteProc.getAutoBackup();
            if (autoBackup != null) {
                String autoBackUpUse = autoBackup.data1;
                String autoBackupTime = autoBackup.data2;
                // Unlike the today alarm, a disabled auto-backup setting or one without a time
                // does not cancel id -1.
                if (CommonUtil.nvl(autoBackUpUse).equals("Y")) {
                    if (!CommonUtil.nvl(autoBackupTime).equals("")) {
                        // 알림을 설정한다
                        AlarmItem alarmItem = new AlarmItem();
                        alarmItem.idx = -1;
                        alarmItem.alarmDate = "";
                        alarmItem.alarmTime = autoBackupTime;
                        alarmItem.schIdx = 0;
                        alarmItem.schGroupIdx = 0;
                        alarmItem.alarmFlag = "AUTO_BACKUP";

                        CommonUtil.alarmCancel(context, -1);
                        CommonUtil.setAlarm(context, alarmItem);
                    }
                }
            }
        } catch (Exception e) {

        }

        // 오전 0시 체크
        try {
            // The midnight alarm (id -3, at 00:00) is set on every call, whatever settings are
            // stored.
            AlarmItem midnightAlarmItem = new AlarmItem();
            midnightAlarmItem.idx = -3;
            midnightAlarmItem.alarmDate = "";
            midnightAlarmItem.alarmTime = "00:00";
            midnightAlarmItem.schIdx = 0;
            midnightAlarmItem.schGroupIdx = 0;
            midnightAlarmItem.alarmFlag = "MIDNIGHT";
            CommonUtil.alarmCancel(context, -3);
            CommonUtil.setAlarm(context, midnightAlarmItem);
        } catch (Exception e) {

        }

        // 자동백업 알림 알림세팅
        try {
            // With no backup alarm rows, or a null row, id -10 is left alone. With a row, it is
            // set only for data3 Y and a nonempty data4 time, and cancelled otherwise.
            if(sqliteProc.getBackupAlarmCount() > 0) {
                MultiItem backupItem = sqliteProc.getBackupAlarmInfo();
                if(backupItem != null) {
                    String backUpAlarmUse = backupItem.data3;
                    String backUpAlarmTime = backupItem.data4;
                    if (CommonUtil.nvl(backUpAlarmUse).equals("Y") && !CommonUtil.nvl(backUpAlarmTime).equals("")) {
                        // 알림을 설정한다
                        AlarmItem alarmItem = new AlarmItem();
                        alarmItem.idx = -10;
                        alarmItem.alarmDate = "";
                        alarmItem.alarmTime = backUpAlarmTime;
                        alarmItem.schIdx = 0;
                        alarmItem.schGroupIdx = 0;
                        alarmItem.alarmFlag = "BACKUP_NOTI_ALARM";

                        CommonUtil.alarmCancel(context, -10);
                        CommonUtil.setAlarm(context, alarmItem);
                    } else {
                        CommonUtil.alarmCancel(context, -10);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * When the restored app-version row has an empty data8, setNaviFlagUpdate runs and the row's
     * version is replaced with the installed app's version code.
     */
    private void versionCheck() {
        SettingItem appVersionItem = sqliteProc.getAppVersion();
        if(appVersionItem != null) {
            if(CommonUtil.nvl(appVersionItem.data8).equals("")) {
                Log.d("myLog", "update");
                sqliteProc.setNaviFlagUpdate();

                // 현재 버전정보로 교체한다
                sqliteProc.setAppVersion(appVersionItem.idx, CommonUtil.getAppVersionCode(context) + "");
            }
        }
    }

    /**
     * Creates the five WIDGET_SETTING rows (LINE, DOT, TODAY, DDAY, MEMO) when the restored
     * database has no widget settings. They are filled from older stores: the widget trans row,
     * the widgetFontColor and optionData preferences, and the line-control and dot-app-call rows.
     * An exception abandons the rest, and rows written before it stay.
     */
    private void setWidgetDefaultSetting() {
        // 위젯기본값
        if(sqliteProc.getWidgetSettingCount() > 0) {
            return;
        }
        try {
            // Masking with 0xFFFFFF drops alpha for the six-digit font colors, so 0xFF1A2B3C
            // becomes #1A2B3C. The today colors keep alpha through #%08X, so 0x801A2B3C becomes
            // #801A2B3C.
            String fontColor_bDefault = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.foreground_full)));
            String fontColor_wDefault = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(context, R.color.foreground_full_black)));
            String today_bgDefault = String.format("#%08X", CommonUtil.getColor(context, R.color.widget_today_bg));
            String today_text_bDefault = String.format("#%08X", CommonUtil.getColor(context, R.color.foreground_full));
            String today_text_wDefault = String.format("#%08X", CommonUtil.getColor(context, R.color.foreground_full_black));

            // 이전버전의 자료를 가져온다
            String lineFontSize = "13";
            String dotFontSize = "N";
            String dotGroup = "4";
            String dotFontFamily = "W";

            // Each non-empty field of the old widget trans row overrides one default: data3 the
            // line font size, data4 the dot font size, data5 the dot group and data7 the font
            // family.
            try {
                SettingItem widgetFontItem = sqliteProc.getWidgetTrans();
                if(widgetFontItem == null) {
                    lineFontSize = "13";
                    dotFontSize = "N";
                    dotGroup = "4";
                    dotFontFamily = "W";
                } else {
                    if(!CommonUtil.nvl(widgetFontItem.data3).equals("")) {
                        lineFontSize = widgetFontItem.data3;
                    }

                    if(!CommonUtil.nvl(widgetFontItem.data4).equals("")) {
                        dotFontSize = widgetFontItem.data4;
                    }

                    if(!CommonUtil.nvl(widgetFontItem.data5).equals("")) {
                        dotGroup = widgetFontItem.data5;
                    }

                    if(!CommonUtil.nvl(widgetFontItem.data7).equals("")) {
                        dotFontFamily = widgetFontItem.data7;
                    }
                }
            } catch (Exception e) {

            }

            SharedPreferences sharedPref = context.getSharedPreferences("widgetFontColor", Context.MODE_PRIVATE);
            String fontColor_b = sharedPref.getString("fontColor_b", fontColor_bDefault);
            String fontColor_w = sharedPref.getString("fontColor_w", fontColor_wDefault);
            String today_bg = sharedPref.getString("today_bg", today_bgDefault);
            String today_text_b = sharedPref.getString("today_text_b", today_text_bDefault);
            String today_text_w = sharedPref.getString("today_text_w", today_text_wDefault);

            SharedPreferences sharedPref2 = context.getSharedPreferences("optionData", Context.MODE_PRIVATE);
            // Booleans become Y or N, and the ints below are turned into text with +"", because
            // the MultiItem fields assigned below hold strings.
            boolean isSectionLineBool = sharedPref2.getBoolean("isSectionLine", true);
            String isSectionLine = "N";
            if(isSectionLineBool) {
                isSectionLine = "Y";
            }

            boolean isSectionLineStartBool = sharedPref2.getBoolean("isSectionLineStart", false);
            String isSectionLineStart = "N";
            if(isSectionLineStartBool) {
                isSectionLineStart = "Y";
            }

            int calFontSize = sharedPref2.getInt("calFontSize_w", 0);

            int holiLineMode = sharedPref2.getInt("lineTypeHoliday", 1);
            String lineHideMode = "0";

            try {
                MultiItem initLineItem = sqliteProc.getWidgetLineControl();
                if(initLineItem != null) {
                    // An exception or a missing row leaves lineHideMode at 0.
                    lineHideMode = CommonUtil.nvl(initLineItem.data3);
                }
            } catch (Exception e) {
                lineHideMode = "0";
            }

            // Unlike the read above, this one has no inner try, so an exception here skips every
            // row write.
            MultiItem dotGuideInit = sqliteProc.getWidgetDotAppCall();
            String dotGuide = "Y";
            if(dotGuideInit != null) {
                dotGuide = CommonUtil.nvl(dotGuideInit.data3);
            }

            // A preference or row can still hold an empty string here, so each value falls back to
            // the default used above.
            if(CommonUtil.nvl(lineFontSize).equals("")) lineFontSize = "13";
            if(CommonUtil.nvl(dotFontSize).equals("")) dotFontSize = "N";
            if(CommonUtil.nvl(dotGroup).equals("")) dotGroup = "4";
            if(CommonUtil.nvl(dotFontFamily).equals("")) dotFontFamily = "W";

            if(CommonUtil.nvl(fontColor_b).equals("")) fontColor_b = fontColor_bDefault;
            if(CommonUtil.nvl(fontColor_w).equals("")) fontColor_w = fontColor_wDefault;
            if(CommonUtil.nvl(today_bg).equals("")) today_bg = today_bgDefault;
            if(CommonUtil.nvl(today_text_b).equals("")) today_text_b = today_text_bDefault;
            if(CommonUtil.nvl(today_text_w).equals("")) today_text_w = today_text_wDefault;

            if(CommonUtil.nvl(isSectionLine).equals("")) isSectionLine = "Y";
            if(CommonUtil.nvl(isSectionLineStart).equals("")) isSectionLineStart = "N";
            if(CommonUtil.nvl(calFontSize+"").equals("")) calFontSize = 0;
            if(CommonUtil.nvl(holiLineMode+"").equals("")) holiLineMode = 1;
            if(CommonUtil.nvl(lineHideMode).equals("")) lineHideMode = "0";
            if(CommonUtil.nvl(dotGuide).equals("")) dotGuide = "Y";

            // 라인타입 위젯
            MultiItem lineItem = new MultiItem();
            // Field layout of a LINE row: data3 font size, data5 dot group, data6 font family, and
            // data7 to data11 the two font colors plus the today background and text colors.
            // data12 and data13 are the section-line flags, data14 the calendar font size, data15
            // the holiday line mode and data16 the line hide mode.
            lineItem.data1 = "WIDGET_SETTING";
            lineItem.data2 = "LINE";
            lineItem.data3 = lineFontSize; // 폰트사이즈
            lineItem.data4 = "";
            lineItem.data5 = dotGroup;
            lineItem.data6 = dotFontFamily;
            lineItem.data7 = fontColor_b;
            lineItem.data8 = fontColor_w;
            lineItem.data9 = today_bg;
            lineItem.data10 = today_text_b;
            lineItem.data11 = today_text_w;
            lineItem.data12 = isSectionLine;
            lineItem.data13 = isSectionLineStart;
            lineItem.data14 = calFontSize+"";
            lineItem.data15 = holiLineMode+"";
            lineItem.data16 = lineHideMode;
            lineItem.data17 = "";
            lineItem.data18 = "";
            lineItem.data19 = "";
            lineItem.data20 = "";

            sqliteProc.setMultiInfo(lineItem);

            // 점타입 위젯
            MultiItem dotItem = new MultiItem();
            // A DOT row shares the font and color fields with LINE, but puts the dot font size in
            // data4. It leaves data5 and the section fields empty and keeps the dot guide flag in
            // data17.
            dotItem.data1 = "WIDGET_SETTING";
            dotItem.data2 = "DOT";
            dotItem.data3 = lineFontSize; // 폰트사이즈
            dotItem.data4 = dotFontSize;
            dotItem.data5 = "";
            dotItem.data6 = dotFontFamily; // 폰트패밀리
            dotItem.data7 = fontColor_b;
            dotItem.data8 = fontColor_w;
            dotItem.data9 = today_bg;
            dotItem.data10 = today_text_b;
            dotItem.data11 = today_text_w;
            dotItem.data12 = "";
            dotItem.data13 = "";
            dotItem.data14 = "";
            dotItem.data15 = "";
            dotItem.data16 = "";
            dotItem.data17 = dotGuide;
            dotItem.data18 = "";
            dotItem.data19 = "";
            dotItem.data20 = "";

            sqliteProc.setMultiInfo(dotItem);

            // 오늘할일 위젯
            MultiItem todayItem = new MultiItem();
            // TODAY, DDAY and MEMO rows carry only the font size, font family and the two font
            // colors; all other fields are empty.
            todayItem.data1 = "WIDGET_SETTING";
            todayItem.data2 = "TODAY";
            todayItem.data3 = lineFontSize; // 폰트사이즈
            todayItem.data4 = "";
            todayItem.data5 = "";
            todayItem.data6 = dotFontFamily; // 폰트패밀리
            todayItem.data7 = fontColor_b;
            todayItem.data8 = fontColor_w;
            todayItem.data9 = "";
            todayItem.data10 = "";
            todayItem.data11 = "";
            todayItem.data12 = "";
            todayItem.data13 = "";
            todayItem.data14 = "";
            todayItem.data15 = "";
            todayItem.data16 = "";
            todayItem.data17 = "";
            todayItem.data18 = "";
            todayItem.data19 = "";
            todayItem.data20 = "";

            sqliteProc.setMultiInfo(todayItem);

            // D-DAY 위젯
            MultiItem ddayItem = new MultiItem();
            ddayItem.data1 = "WIDGET_SETTING";
            ddayItem.data2 = "DDAY";
            ddayItem.data3 = lineFontSize; // 폰트사이즈
            ddayItem.data4 = "";
            ddayItem.data5 = "";
            ddayItem.data6 = dotFontFamily; // 폰트패밀리
            ddayItem.data7 = fontColor_b;
            ddayItem.data8 = fontColor_w;
            ddayItem.data9 = "";
            ddayItem.data10 = "";
            ddayItem.data11 = "";
            ddayItem.data12 = "";
            ddayItem.data13 = "";
            ddayItem.data14 = "";
            ddayItem.data15 = "";
            ddayItem.data16 = "";
            ddayItem.data17 = "";
            ddayItem.data18 = "";
            ddayItem.data19 = "";
            ddayItem.data20 = "";

            sqliteProc.setMultiInfo(ddayItem);

            // 메모위젯
            MultiItem memoItem = new MultiItem();
            memoItem.data1 = "WIDGET_SETTING";
            memoItem.data2 = "MEMO";
            memoItem.data3 = lineFontSize; // 폰트사이즈
            memoItem.data4 = "";
            memoItem.data5 = "";
            memoItem.data6 = dotFontFamily; // 폰트패밀리
            memoItem.data7 = fontColor_b;
            memoItem.data8 = fontColor_w;
            memoItem.data9 = "";
            memoItem.data10 = "";
            memoItem.data11 = "";
            memoItem.data12 = "";
            memoItem.data13 = "";
            memoItem.data14 = "";
            memoItem.data15 = "";
            memoItem.data16 = "";
            memoItem.data17 = "";
            memoItem.data18 = "";
            memoItem.data19 = "";
            memoItem.data20 = "";

            sqliteProc.setMultiInfo(memoItem);
        } catch (Exception e) {

        }
    }

    /**
     * Runs only when the restored database has no sync tag yet. The tag found by getSyncTag_old,
     * if any, is passed by index to setSyncTagUpdate, and errors are dropped.
     */
    private void setSyncCalendarTag() {
        if(sqliteProc.getSyncTagCount() > 0) {
            return;
        }
        try {
            TagItem tagItem = sqliteProc.getSyncTag_old();
            if(tagItem != null) {
                int tagIdx = tagItem.idx;

                // 이전 연동 태그를 스케줄 태그에 설정한다
                sqliteProc.setSyncTagUpdate(tagIdx);
            }
        } catch(Exception e) {

        }
    }

    /**
     * Seeds the custom status-notification items when both the list and the count show none. It
     * writes five NOTI_CUSTOM_ITEM rows numbered 1 to 5 in data11, with data12 values 50, 10, 20,
     * 30 and 40. The loop writes exactly these five, since the list was empty before they were
     * added.
     */
    private void setDefaultNotiItem() {
        // 상태알림 기본설정
        ArrayList<MultiItem> itemList = sqliteProc.getNotiItemList();
        int itemCount = sqliteProc.getNotiItemCount();
        if(itemList.size() == 0 && itemCount == 0) {
            MultiItem item = new MultiItem();
            item.data1 = "NOTI_CUSTOM";
            item.data2 = "NOTI_CUSTOM_ITEM";
            item.data11 = "1";
            item.data12 = "50";
            itemList.add(item);

            MultiItem item2 = new MultiItem();
            item2.data1 = "NOTI_CUSTOM";
            item2.data2 = "NOTI_CUSTOM_ITEM";
            item2.data11 = "2";
            item2.data12 = "10";
            itemList.add(item2);

            MultiItem item3 = new MultiItem();
            item3.data1 = "NOTI_CUSTOM";
            item3.data2 = "NOTI_CUSTOM_ITEM";
            item3.data11 = "3";
            item3.data12 = "20";
            itemList.add(item3);

            MultiItem item4 = new MultiItem();
            item4.data1 = "NOTI_CUSTOM";
            item4.data2 = "NOTI_CUSTOM_ITEM";
            item4.data11 = "4";
            item4.data12 = "30";
            itemList.add(item4);

            MultiItem item5 = new MultiItem();
            item5.data1 = "NOTI_CUSTOM";
            item5.data2 = "NOTI_CUSTOM_ITEM";
            item5.data11 = "5";
            item5.data12 = "40";
            itemList.add(item5);

            for(int i = 0; i<itemList.size(); i++) {
                sqliteProc.setMultiInfo(itemList.get(i));
            }
        }
    }

    /**
     * Makes sure a DARK_MODE row exists, inserting one with data3 N and reading it back. It then
     * applies data3 to the theme, loads the title line color and saves the theme.
     */
    private void setThemaSetting() {
        // 복원에 의해 테마설정값이 바뀌었을 때
        try {
            MultiItem darkMode = sqliteProc.getDarkMode();
            if (darkMode == null) {
                // 다크모드 초기화
                MultiItem darkItem = new MultiItem();
                darkItem.data1 = "DARK_MODE";
                darkItem.data2 = "DARK_MODE_SETTING";
                darkItem.data3 = "N";
                darkItem.data4 = "";
                darkItem.data5 = "";
                darkItem.data6 = "";
                darkItem.data7 = "";
                darkItem.data8 = "";
                darkItem.data9 = "";
                darkItem.data10 = "";
                darkItem.data11 = "";
                darkItem.data12 = "";

                sqliteProc.setMultiInfo(darkItem);
                // If the re-read still returns null, the next line throws, and the outer catch
                // skips the title color and the theme save.
                darkMode = sqliteProc.getDarkMode();
            }

            // 다크모드 설정
            CommonUtil.setThemeColor(context, darkMode.data3);

            // 상단 타이틀 라인색
            try {
                final String titleColor = sqliteProc.getTitleLineColor();

                if (!CommonUtil.nvl(titleColor).equals("")) {
                    // Only nine-character values such as #FF3366CC, the #AARRGGBB form that
                    // Color.parseColor accepts, are applied. A six-digit #3366CC is ignored here.
                    if (CommonUtil.nvl(titleColor).length() == 9) {
                        UserManager.getInstance().color2 = Color.parseColor(titleColor);
                    }
                }
            } catch (Exception e) {

            }

            CommonUtil.setThemeColorSave(context);

        } catch (Exception e) {

        }
    }

    private void setLedgerBudgetRepeat() {
        sqliteProc.setBudgerRepeatUpdate();
    }

    private void setTodoSetting() {
        // 할일 기본설정값 설정
        try {
            MultiItem todoItem = sqliteProc.getTodoSetting();
            if(todoItem != null) {
                if(CommonUtil.nvl(todoItem.data3).equals("Y")) {
                    UserManager.getInstance().todoCheckSort = 1;
                } else {
                    UserManager.getInstance().todoCheckSort = 0;
                }

                if(CommonUtil.nvl(todoItem.data4).equals("N")) {
                    UserManager.getInstance().schCheckDefaultStatus = 0;
                } else {
                    UserManager.getInstance().schCheckDefaultStatus = 1;
                }
            } else {
                UserManager.getInstance().todoCheckSort = 0;
                UserManager.getInstance().schCheckDefaultStatus = 1;
            }
        } catch (Exception e) {

        }

        SharedPreferences sharedPreferences = context.getSharedPreferences("adCountInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("todoCheckSort", UserManager.getInstance().todoCheckSort);
        editor.putInt("schCheckDefaultStatus", UserManager.getInstance().schCheckDefaultStatus);
        editor.commit();
    }

    /**
     * Sends ACTION_APPWIDGET_UPDATE to each of the eight widget provider classes with the ids of
     * its placed widgets. Each send has its own try, so a failure for one provider does not stop
     * the others.
     */
    private void widgetUpdate() {
        try {
            Intent intent = new Intent(context, WidgetProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

            AppWidgetManager widgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
            ComponentName widgetName = new ComponentName(context.getApplicationContext(), WidgetProvider.class);

            int[] ids = widgetManager.getAppWidgetIds(widgetName);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            context.sendBroadcast(intent);
        } catch (Exception e) {

        }
        try {
            Intent intent = new Intent(context, WidgetProviderLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

            AppWidgetManager widgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
            ComponentName widgetName = new ComponentName(context.getApplicationContext(), WidgetProviderLine.class);

            int[] ids = widgetManager.getAppWidgetIds(widgetName);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            context.sendBroadcast(intent);
        } catch (Exception e) {

        }
        try {
            Intent intent = new Intent(context, WidgetTodayProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

            AppWidgetManager widgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
            ComponentName widgetName = new ComponentName(context.getApplicationContext(), WidgetTodayProvider.class);

            int[] ids = widgetManager.getAppWidgetIds(widgetName);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            context.sendBroadcast(intent);
        } catch (Exception e) {

        }
        try {
            Intent intent = new Intent(context, WidgetMemoProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

            AppWidgetManager widgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
            ComponentName widgetName = new ComponentName(context.getApplicationContext(), WidgetMemoProvider.class);

            int[] ids = widgetManager.getAppWidgetIds(widgetName);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            context.sendBroadcast(intent);
        } catch (Exception e) {

        }
        try {
            Intent intent = new Intent(context, WidgetDdayProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

            AppWidgetManager widgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
            ComponentName widgetName = new ComponentName(context.getApplicationContext(), WidgetDdayProvider.class);

            int[] ids = widgetManager.getAppWidgetIds(widgetName);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            context.sendBroadcast(intent);
        } catch (Exception e) {

        }
        try {
            Intent intent = new Intent(context, WidgetProviderWeekLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

            AppWidgetManager widgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
            ComponentName widgetName = new ComponentName(context.getApplicationContext(), WidgetProviderWeekLine.class);

            int[] ids = widgetManager.getAppWidgetIds(widgetName);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            context.sendBroadcast(intent);
        } catch (Exception e) {

        }
        try {
            Intent intent = new Intent(context, WidgetLedgerProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

            AppWidgetManager widgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
            ComponentName widgetName = new ComponentName(context.getApplicationContext(), WidgetLedgerProvider.class);

            int[] ids = widgetManager.getAppWidgetIds(widgetName);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            context.sendBroadcast(intent);
        } catch (Exception e) {

        }
        try {
            Intent intent = new Intent(context, WidgetProviderTwoWeeksLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

            AppWidgetManager widgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
            ComponentName widgetName = new ComponentName(context.getApplicationContext(), WidgetProviderTwoWeeksLine.class);

            int[] ids = widgetManager.getAppWidgetIds(widgetName);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            context.sendBroadcast(intent);
        } catch (Exception e) {

        }
    }

    /**
     * Builds the nabiDriveRestoreBackup archive on the io thread, which restoreAsync(false) can
     * later restore from. Any nonzero code from restoreBackup is reported as -1.
     */
    public void restoreBackupAsync() {
        final HashMap<String, String> resultMap = new HashMap<>();

        restoreBackUpBackgroundTask = Observable.fromCallable(() -> {
            String message = "";

            if(restoreBackup() == 0) {
                message = "SUCCESS";
            } else {
                message = "FAIL_1";
            }

            resultMap.put("RESULT", message);
            return resultMap;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HashMap<String, String>>() {
            @Override
            public void accept(HashMap<String, String> result) throws Exception {
                if (CommonUtil.nvl(result.get("RESULT")).equals("SUCCESS")) {
                    restoreBackUpResult(0);
                } else {
                    restoreBackUpResult(-1);
                }
                restoreBackUpBackgroundTask.dispose();
            }
        }, throwable -> {
            restoreBackUpResult(-100);
        });
    }

    /**
     * Same steps as driveBackUp, but with the nabiDriveRestoreBackup name and false as folderZip's
     * third argument. A -1 or an exception returns -1 here, where driveBackUp returns -101.
     */
    private int restoreBackup() {
        int resultCode = -1;

        String targetDir = context.getExternalFilesDir(null).getAbsolutePath();
        String dirName = "nabiDriveRestoreBackup";

        // DB 아카이브
        java.io.File dir = new java.io.File(targetDir);

        if(!dir.exists()) {
            dir.mkdirs();
        }

        try {
            ZipUtil zipUtil = new ZipUtil(context);
            int result = zipUtil.folderZip(targetDir, dirName, false);
            if(result != -1) {
                resultCode = result;
            }
        } catch (Exception e) {
            Log.d("myLog", "-->" + e.getMessage());
        }

        return resultCode;
    }

    /**
     * Keeps one BACKUP_SYNC_ID row. A missing row, or one with idx 0, inserts a new row through
     * setMultiInfo3; otherwise the stored id is updated in place. The upload calls this with each
     * non-empty Drive file id it gets back.
     */
    public void setDriveUoloadFileId(String driveFileId) {
        MultiItem multiItem = sqliteProc.getDriveBackupId();
        int idx = 0;
        if(multiItem != null) {
            idx = multiItem.idx;
        }
        if(idx == 0) {
            MultiItem item = new MultiItem();
            item.data1 = "BACKUP_SYNC_ID";
            item.data2 = "BACKUP_SYNC_ID_INFO";
            item.data3 = CommonUtil.nvl(driveFileId);
            sqliteProc.setMultiInfo3(item);
        } else {
            sqliteProc.updateDriveBackupId(idx, driveFileId);
        }
    }

    /**
     * Returns the stored Drive file id, or an empty string when no row exists.
     */
    public String getDriveUploadFileId() {
        MultiItem multiItem = sqliteProc.getDriveBackupId();
        if(multiItem != null) {
            return CommonUtil.nvl(multiItem.data3);
        } else {
            return "";
        }
    }

    /**
     * Same insert-or-update rule as setDriveUoloadFileId, applied to the BACKUP_SYNC_DATE row. The
     * date text is stored as given.
     */
    public void setDriveDownloadDate(String date) {
        MultiItem multiItem = sqliteProc.getDriveBackupDate();
        int idx = 0;
        if(multiItem != null) {
            idx = multiItem.idx;
        }
        if(idx == 0) {
            MultiItem item = new MultiItem();
            item.data1 = "BACKUP_SYNC_DATE";
            item.data2 = "BACKUP_SYNC_DATE_INFO";
            item.data3 = CommonUtil.nvl(date);
            sqliteProc.setMultiInfo3(item);
        } else {
            sqliteProc.updateDriveBackupDate(idx, date);
        }
    }

    /**
     * Returns an empty string when no date row exists.
     */
    public String getDriveDownloadDate() {
        MultiItem multiItem = sqliteProc.getDriveBackupDate();
        if(multiItem != null) {
            return CommonUtil.nvl(multiItem.data3);
        } else {
            return "";
        }
    }
}
