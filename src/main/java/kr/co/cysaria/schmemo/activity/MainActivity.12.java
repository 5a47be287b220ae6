package kr.co.cysaria.schmemo.activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.FileContent;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;
import com.google.api.services.drive.model.File;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.CustomItemItem;
import kr.co.cysaria.schmemo.util.BackPressCloseHandler;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.MyEventListener;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SimplePointGestureListener;
import kr.co.cysaria.schmemo.util.UserManager;
import kr.co.cysaria.schmemo.util.ZipUtil;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Main screen. It owns the result launchers for its child screens, the ad consent flow, and the
 * zip-and-upload backup to Google Drive.
 */
public class MainActivity extends BaseActivity implements BackPressCloseHandler.FinishListener, MyEventListener, EasyPermissions.PermissionCallbacks, SimplePointGestureListener {

    private ActivityResultLauncher<Intent> launcher_LedgerTransferEdit;
    private ActivityResultLauncher<Intent> launcher_LedgerDetailEdit;
    private ActivityResultLauncher<Intent> launcher_LedgerCalendarView;
    private ActivityResultLauncher<Intent> launcher_CalendarView;
    private ActivityResultLauncher<Intent> launcher_RequestAccountPicker;
    private ActivityResultLauncher<Intent> launcher_RequestAuthorization;
    private ActivityResultLauncher<Intent> launcher_RequestCodeSignIn;
    //구글드라이브동의여부
    private ActivityResultLauncher<Intent> launcher_DriveAgree;
    private ActivityResultLauncher<Intent> launcher_CustomItemSetting;
    private ActivityResultLauncher<Intent> launcher_CustomGroupSort;
    private ActivityResultLauncher<Intent> launcher_MemoAddList;
    private ActivityResultLauncher<Intent> launcher_PwdCheck;
    private ActivityResultLauncher<Intent> launcher_CustomPhotoSetting;
    private ActivityResultLauncher<Intent> launcher_DdayList;
    private ActivityResultLauncher<Intent> launcher_Tag;
    //UMP로드
    private ConsentInformation consentInformation;
    private ConsentForm consentForm;

    /**
     * The in-memory copy of the custom items. The d-day callback updates typeOption here without
     * reloading the list.
     */
    private ArrayList<CustomItemItem> customItemArr = new ArrayList<CustomItemItem>();
    private Drive googleDriveService = null;
    private Disposable backgroundTask;
    private SQLiteProc sqliteProc;
    /**
     * Set from the calendar result before mainReplace runs.
     */
    private String selectedDate = "";
    private boolean isMainActReplace = false;
    /**
     * The memo index carried into MemoDetailActivity after a successful password check.
     */
    private int customMemoTouchIdx = 0;

    /**
     * registerForActivityResult must be called before the activity reaches STARTED, so this has to
     * run during creation. Every launcher needs a returned Intent on RESULT_OK, because getData()
     * is used without a null check, except in the sign-in launcher.
     */
    public void setResultLauncher() {
        launcher_LedgerTransferEdit = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            customMainLedgerReplace();
                        }
                    }
                });
        launcher_LedgerDetailEdit = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            customMainLedgerReplace();
                        }
                    }
                });
        launcher_LedgerCalendarView = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            String date = result.getData().getStringExtra("date");
                            customLedgerMain(date);
                        }
                    }
                });
        launcher_CalendarView = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent intent = result.getData();
                            selectedDate = intent.getStringExtra("date");
                            mainReplace();
                        }
                    }
                });
        launcher_Tag = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                            // The index defaults to 0 when the extra is absent. isFinalAll is true
                            // when the "tag" extra is missing or empty.
                            int finalTagIdx = data.getIntExtra("tagIdx", 0);
                            boolean isFinalAll = CommonUtil.nvl(data.getStringExtra("tag")).equals("");
                            try {
                                // SchListActivity is launched 200 ms later through mHandler, not
                                // from inside the result callback.
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent(MainActivity.this, SchListActivity.class);
                                        // CLEAR_TOP with SINGLE_TOP reuses an existing
                                        // SchListActivity in the task: the activities above it are
                                        // cleared and it receives the new intent.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        intent.putExtra("idx", finalTagIdx);
                                        intent.putExtra("isAll", isFinalAll);
                                        startActivity(intent);
                                    }
                                }, 200);
                            } catch (Exception ignore) {
                            }
                        }
                    }
                });
        //REQUEST_ACCOUNT_PICKER
        launcher_RequestAccountPicker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                        }
                    }
                });
        launcher_RequestAuthorization = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                        }
                    }
                });
        launcher_RequestCodeSignIn = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            // This is the only callback that tolerates a null result Intent.
                            if (result.getData() != null) {
                                Task<GoogleSignInAccount> getAccountTask = GoogleSignIn.getSignedInAccountFromIntent(result.getData());
                                handleSignInResult(getAccountTask);
                            }
                        }
                    }
                });
        launcher_DriveAgree = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                            // A missing extra counts as refusal, so Drive setup runs only on an
                            // explicit true.
                            boolean isAgree = data.getBooleanExtra("isAgree", false);
                            if (isAgree) {
                                driveAccount();
                            }
                        }
                    }
                });
        launcher_CustomItemSetting = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                            // A reward callback takes precedence. The item settings are applied
                            // only when it is absent.
                            boolean isRewardCallBack = data.getBooleanExtra("isRewardCallBack", false);
                            if (isRewardCallBack) {
                                rewardItemView();
                            } else {
                                String type = data.getStringExtra("type");
                                CustomItemItem customItem = (CustomItemItem) data.getSerializableExtra("customItem");
                                boolean isSmallItem = data.getBooleanExtra("isSmallItem", false);
                                customMainItemSettingProc(type, customItem, isSmallItem);
                            }
                        }
                    }
                });
        launcher_CustomGroupSort = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            int code = result.getData().getIntExtra("code", 0);
                            if (code == 1) {
                                // The flag is set before the call, so it is already true while
                                // customMainReplace runs.
                                isMainActReplace = true;
                                customMainReplace();
                            }
                        }
                    }
                });
        launcher_MemoAddList = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            int code = result.getData().getIntExtra("code", 0);
                            if (code == 1) {
                                isMainActReplace = true;
                                customMainReplace();
                            }
                        }
                    }
                });
        launcher_PwdCheck = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            boolean check = result.getData().getBooleanExtra("check", false);
                            //비밀번호 입력확인 성공
                            if (check) {
                                Intent intent = new Intent(MainActivity.this, MemoDetailActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                // customMemoTouchIdx must hold the memo that was touched before
                                // the password check was launched. The memo opens only when the
                                // check succeeded.
                                intent.putExtra("idx", customMemoTouchIdx);
                                startActivity(intent);
                            }
                        }
                    }
                });
        launcher_DdayList = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                            int code = data.getIntExtra("code", 0);
                            if (code == 1) {
                                isMainActReplace = true;
                                customMainReplace();
                            } else if (code == 2) {
                                int ddayIdx = data.getIntExtra("ddayIdx", 0);
                                int itemIdx = data.getIntExtra("itemIdx", 0);
                                boolean isNewAdd = data.getBooleanExtra("isNewAdd", false);
                                // The new d-day is stored first, so the database holds it even
                                // when the item is missing from the in-memory list.
                                sqliteProc.updateCustomItemDday(itemIdx, ddayIdx);
                                // For an existing item only the cached typeOption and the d-day
                                // area are refreshed. A newly added item rebuilds the whole custom
                                // main screen instead.
                                if (!isNewAdd) {
                                    for(int i=0; i < customItemArr.size(); i++) {
                                        if(customItemArr.get(i).idx == itemIdx) {
                                            // typeOption holds the d-day index as text, for
                                            // example ddayIdx 7 becomes "7".
                                            customItemArr.get(i).typeOption = ddayIdx + "";
                                            break;
                                        }
                                    }
                                    customMainDdayReplace();
                                } else {
                                    isMainActReplace = true;
                                    customMainReplace();
                                }
                            }
                        }
                    }
                });
        launcher_CustomPhotoSetting = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            int code = result.getData().getIntExtra("code", 0);
                            if (code == 1) {
                                // The sub items are refreshed before the main photo view.
                                customItemSubReplace();
                                customMainPhotoReplace();
                            }
                        }
                    }
                });
    }

    /**
     * Every path that does not load a consent form still ends in adInit. This includes update
     * failure and an exception thrown while building or requesting.
     */
    private void adUMP() {
        try {
            // Set tag for under age of consent. false means users are not under age
            // of consent.
            ConsentRequestParameters params = new ConsentRequestParameters
                    .Builder()
                    .setTagForUnderAgeOfConsent(false)
                    .build();

            consentInformation = UserMessagingPlatform.getConsentInformation(this);

            consentInformation.requestConsentInfoUpdate(
                    this,
                    params,
                    new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                        @Override
                        public void onConsentInfoUpdateSuccess() {
                            // A form is loaded only when one is available. Otherwise ads start
                            // right away.
                            if(consentInformation.isConsentFormAvailable()) {
                                loadForm();
                            } else {
                                Log.d("myLog","U1");
                                adInit();
                            }
                        }
                    },
                    new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                        @Override
                        public void onConsentInfoUpdateFailure(FormError formError) {
                            Log.d("myLog","U2->"+formError.getMessage());
                            adInit();
                        }
                    });

        } catch(Exception e) {
            Log.d("myLog","U3->"+e.getMessage());
            adInit();
        }
    }

    public void loadForm() {
        try {
            UserMessagingPlatform.loadConsentForm(
                    MainActivity.this,
                    new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                        @Override
                        public void onConsentFormLoadSuccess(ConsentForm c) {
                            consentForm = c;
                            // When consent is REQUIRED the form is shown, and each dismissal
                            // reloads it. The form keeps coming back until the status changes, and
                            // only the other branches call adInit.
                            if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                                c.show(
                                        MainActivity.this,
                                        new ConsentForm.OnConsentFormDismissedListener() {;
                                            @Override
                                            public void onConsentFormDismissed(@Nullable FormError formError) {
                                                loadForm();
                                            }
                                        }
                                );
                            } else if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.NOT_REQUIRED) {
                                Log.d("myLog","U4");
                                adInit();
                            } else if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
                                Log.d("myLog","U5");
                                adInit();
                            } else if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.UNKNOWN) {
                                Log.d("myLog","U6");
                                adInit();
                            }
                        }
                    },
                    new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                        @Override
                        public void onConsentFormLoadFailure(FormError formError) {
                            // A form that fails to load still starts ads.
                            Log.d("myLog","U7->"+formError.getMessage());
                            adInit();
                        }
                    }
            );
        } catch(Exception e) {
            Log.d("myLog","U8->"+e.getMessage());
            adInit();
        }
    }

    //-------------------------------------------구글드라이브------------------------------------------------------
    private void driveInit() {
        // Sync runs only when an account name was saved. A missing or empty name skips the toast,
        // the flag and the upload.
        String accountName = getSharedPreferences("driveAccountInfo", MODE_PRIVATE).getString("accountName", "");
        if (!CommonUtil.nvl(accountName).equals("")) {
            CommonUtil.showToast(MainActivity.this, getString(R.string.drive_sync_start_msg), Toast.LENGTH_SHORT);
            try {
                // Set to 1 before the upload starts. The driveSendAsync subscriber sets it back to
                // 0 when a result arrives.
                UserManager.getInstance().googleDirveUploading = 1;
            } catch (Exception e) {
            }
            // DRIVE_FILE only grants access to files this app created, which covers the backups it
            // later deletes.
            GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(MainActivity.this, Collections.singleton(DriveScopes.DRIVE_FILE));
            credential.setSelectedAccountName(accountName);
            googleDriveService = new Drive.Builder(new NetHttpTransport(), new GsonFactory(), credential).setApplicationName("Drive API Migration").build();
            try {
                backupAsync();
            } catch (Exception e) {
            }
        }
    }

    private void setDriveFileId(String fileId) {
        SharedPreferences pref = getSharedPreferences("driveFileId", MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        // The file id is both key and value, so this preferences file works as a set of uploaded
        // ids. getDriveFileId reads it back through its keys.
        edit.putString(fileId,fileId);
        edit.commit();
    }

    /**
     * Returns every stored entry. The keys are the Drive file ids written by setDriveFileId.
     */
    private Map getDriveFileId() {
        SharedPreferences pref = getSharedPreferences("driveFileId", MODE_PRIVATE);
        Map value = pref.getAll();
        return value;
    }

    private void driveSendAsync() {
        Observable<String> task = Observable.fromCallable(() -> {
            // The result codes are FAIL_1 when the upload threw IOException or returned no id,
            // FAIL_2 when the Drive service was never built, and FAIL_3 for any other exception.
            // FAIL_3 shows a different toast.
            String result = "FAIL_1";
            try {
                if(googleDriveService != null) {
                    // This must be the file that backUp produces. backUp zips the files folder
                    // under the name "nabiBackup", and this path points to files/nabiBackup.
                    String path = "/data/data/" + this.getPackageName() + "/files/nabiBackup";
                    File fileMetadata = new File();
                    // The Drive copy gets the same name every time. Uniqueness comes from the
                    // returned id, not from the name.
                    fileMetadata.setName("nabiBackup");
                    java.io.File filePath = new java.io.File(path);
                    FileContent mediaContent = new FileContent("application/octet-stream", filePath);
                    try {
                        // Asks Drive to return only the id field of the created file, and the id
                        // is the only field read.
                        File file = googleDriveService.files().create(fileMetadata, mediaContent).setFields("id").execute();
                        // The id is recorded only when it is non-empty. Otherwise the result stays
                        // FAIL_1.
                        if (!CommonUtil.nvl(file.getId()).equals("")) {
                            SharedPreferences driveAccountInfoPref = getSharedPreferences("driveAccountInfo", MODE_PRIVATE);
                            SharedPreferences.Editor editDrive = driveAccountInfoPref.edit();
                            // The latest id is also kept under "fileId" in driveAccountInfo,
                            // separate from the set of ids.
                            editDrive.putString("fileId", file.getId());
                            editDrive.commit();
                            setDriveFileId(CommonUtil.nvl(file.getId()));

                            try {
                                // Every id recorded so far is deleted on Drive except the one just
                                // uploaded, so only the newest backup stays. The id is removed
                                // from the preferences even when the Drive delete fails, so a
                                // failed delete is not retried later.
                                for (String dfileId: (Set<String>) ((Map) getDriveFileId()).keySet()) {
                                    if(CommonUtil.nvl(file.getId()).equals(dfileId)) {
                                        continue;
                                    }
                                    try {
                                        googleDriveService.files().delete(dfileId).execute();
                                    } catch(Exception e) {}

                                    // The entry is removed through a fresh editor and committed at
                                    // once, one id at a time.
                                    SharedPreferences.Editor pedit = getSharedPreferences("driveFileId", MODE_PRIVATE).edit();
                                    pedit.remove(dfileId);
                                    pedit.commit();
                                }
                            } catch(Exception e) {}

                            // SUCCESS depends only on the upload getting an id. Errors while
                            // cleaning up older copies are swallowed above and do not change it.
                            result = "SUCCESS";
                        }
                    } catch (IOException e) {
                        Log.d("myLog", "-->" + e.getMessage());
                    }
                } else result = "FAIL_2";
            } catch(Exception e) {
                result = "FAIL_3";
            }
            return (String) result;
        });

        // The work runs on the io scheduler, and results are handled on the main thread, where
        // toasts and views are used.
        backgroundTask = task
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        getString -> {
                            try {
                                UserManager.getInstance().googleDirveUploading = 0;
                            } catch(Exception e) {}
                            if(CommonUtil.nvl(getString).equals("SUCCESS")) {
                                CommonUtil.showToast(MainActivity.this, getString(R.string.drive_sync_success_msg), Toast.LENGTH_SHORT);
                            } else if(CommonUtil.nvl(getString).equals("FAIL_1")) {
                                CommonUtil.showToast(MainActivity.this, getString(R.string.drive_backup_fail_msg), Toast.LENGTH_SHORT);
                            } else if(CommonUtil.nvl(getString).equals("FAIL_2")) {
                                CommonUtil.showToast(MainActivity.this, getString(R.string.drive_backup_fail_msg), Toast.LENGTH_SHORT);
                            } else if(CommonUtil.nvl(getString).equals("FAIL_3")) {
                                CommonUtil.showToast(MainActivity.this, getString(R.string.drive_backup_fail_msg2), Toast.LENGTH_SHORT);
                            }
                            // backgroundTask is shared with backupAsync, so this disposes
                            // whichever subscription was assigned last.
                            backgroundTask.dispose();
                        }, throwable -> {
                            // fromCallable is reached here only by throwables the callable did not
                            // catch itself, because it maps every Exception to a result code.
                            CommonUtil.showToast(MainActivity.this, getString(R.string.drive_backup_fail_msg), Toast.LENGTH_SHORT);
                        }
                );
    }

    private void backupAsync() {
        HashMap<String, String> resultMap = new HashMap<String, String>();
        Observable<HashMap<String, String>> task = Observable.fromCallable(() -> {
            // The int is stored as a string, so the subscriber below compares against "0" and not
            // against 0.
            resultMap.put("RESULT", "" + this.backUp());
            return resultMap;
        });

        backgroundTask = task
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        getString -> {
                            // Only a backUp result of 0 goes on to send message 2000. Any other
                            // value, or an error, ends the chain with nothing shown to the user.
                            if (CommonUtil.nvl(getString.get("RESULT")).equals("0")) {
                                Message msg = mDriveHandler.obtainMessage();
                                msg.what = 2000;
                                mDriveHandler.sendMessage(msg);
                            }
                            // Disposes the shared backgroundTask field after the result has been
                            // handled.
                            backgroundTask.dispose();
                        }, throwable -> {

                        }
                );
    }

    /**
     * Creates the files folder if it is missing, then zips it. Returns -1 when ZipUtil throws, and
     * otherwise whatever folderZip returns.
     */
    private int backUp() {
        int result = -1;
        // This is the folder that gets zipped. It is created first, so zipping never starts from a
        // missing directory.
        String path = "/data/data/" + this.getPackageName() + "/files";
        java.io.File file = new java.io.File(path);
        if( !file.exists() )
            file.mkdirs();

        try {
            ZipUtil zip = new ZipUtil(this);
            result = zip.folderZip(path, "nabiBackup", true);
        } catch(Exception e) {
            Log.d("myLog","-->"+e.getMessage());
        }
        return result;
    }
}
