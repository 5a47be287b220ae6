/*
 * Uploads the app's locally stored schedules to a dedicated Google Calendar and keeps that
 * calendar in line with the local sync records. Tapping the sync row opens a confirmation dialog;
 * getResultsFromApi then checks Play services, a chosen account and the network before
 * MakeRequestTask builds a Calendar client and runs addEvent on an I/O thread. addEvent finds or
 * recreates the calendar named by NAVI_ID, inserts changed schedules, writes their Google ids back
 * into SQLite, updates edited events, deletes events with no sync row and refreshes the stored
 * sync token, then returns an integer code. The main-thread subscriber turns that code into a
 * message for mHandler, which reports the outcome and records the sync date. The shared preference
 * files "googleAccount" and "naviBackupStatus" carry the account, last sync date, calendar id,
 * sync tokens and an upload status between runs.
 */
package kr.co.cysaria.schmemo.activity;

import android.Manifest;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.GooglePlayServicesAvailabilityIOException;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.util.DateTime;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.services.calendar.Calendar;
import com.google.api.services.calendar.CalendarScopes;
import com.google.api.services.calendar.model.CalendarList;
import com.google.api.services.calendar.model.CalendarListEntry;
import com.google.api.services.calendar.model.Event;
import com.google.api.services.calendar.model.EventDateTime;
import com.google.api.services.calendar.model.EventReminder;
import com.google.api.services.calendar.model.Events;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.MyProgressDialog;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectYnDialog;
import kr.co.cysaria.schmemo.util.SyncProgressDialog;
import kr.co.cysaria.schmemo.util.UserManager;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the EasyPermissions callbacks so that permission results forwarded from
 * onRequestPermissionsResult reach this activity and can re-invoke the annotated chooseAccount.
 */
public class CalendarSyncActivity2 extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * OAuth2 credential for the calendar scope, created at the end of onCreate. Its selected
     * account name decides whether getResultsFromApi goes to account selection, and
     * MakeRequestTask hands it to the Calendar client it builds.
     */
    private GoogleAccountCredential mCredential;
    /**
     * Request code passed to the Play services error dialog; onActivityResult matches on it to
     * retry the sync or to show an error toast.
     */
    static final int REQUEST_GOOGLE_PLAY_SERVICES = 1002;
    static final int REQUEST_PERMISSION_GET_ACCOUNTS = 1003;
    /**
     * Key under which the picked account name is stored in the "googleAccount" preferences. The
     * picker callback writes it and chooseAccount reads it.
     */
    private static final String PREF_ACCOUNT_NAME = "accountName";
    /**
     * Full read/write calendar scope, needed because the sync creates and deletes whole calendars
     * as well as events.
     */
    private static final String[] SCOPES = {CalendarScopes.CALENDAR};

    /**
     * Both launchers are registered in setResultLauncher during onCreate. The picker launcher
     * stores the chosen account, and the authorization launcher reruns the sync after the user
     * consents.
     */
    private ActivityResultLauncher<Intent> launcher_RequestAccountPicker;
    private ActivityResultLauncher<Intent> launcher_RequestAuthorization;

    /**
     * Calendar API client, rebuilt on every sync by MakeRequestTask and used by all request
     * helpers from the background thread.
     */
    private Calendar mService = null;
    /**
     * Loaded from a string resource in onCreate. addEvent looks up the app calendar by this
     * summary, and createCalendar gives a new calendar this summary.
     */
    private String NAVI_ID = ""; //Google Calendar명
    /**
     * Set by the check row, and forced to true by addEvent when no sync date is stored. The
     * handler clears it after a completed or empty sync. addEvent reads it on the I/O thread to
     * choose between a reset upload and an incremental one.
     */
    private boolean isClearUpdate = false; //초기화 후 업로드 여부
    /**
     * Theme value read in setFontStyle and turned into the dialog theme for the
     * calendar-creation-limit alert.
     */
    private int alertDialogColor = 0;
    private int iconType = 0;
    /**
     * Icon tint from the user theme. It is applied to every icon in setFontStyle and applied again
     * after each image swap in the click handlers.
     */
    private int color9 = 0;
    /**
     * Written by the background work when a request throws, and read by the main-thread subscriber
     * to choose a recovery path. MakeRequestTask resets it before each run.
     */
    private Exception mLastError = null;
    /**
     * Filled page by page by getGroupEvent, and cleared at the start of every MakeRequestTask run.
     */
    private List<Event> eventGroupItems = new ArrayList<Event>();
    /**
     * Local database helper. It supplies the changed schedules and holds the per-occurrence sync
     * rows that link schedules to Google event ids.
     */
    private SQLiteProc sqliteProc;
    private MyProgressDialog mProgressDialog;
    /**
     * Non-cancelable dialog shown for the length of a sync. Progress text is sent to it separately
     * by setProgressMsg as local broadcasts.
     */
    private SyncProgressDialog syncProgressDialog;
    /**
     * Subscription of the running sync. It is disposed once the result has been handled, or when
     * the activity is destroyed.
     */
    private Disposable backgroundTask;

    private SchMemoApplication m_app;
    private LinearLayout ll_sync, ll_backup, ll_root, ll_title,ll_more_touch;
    private TextView tv_title, tv_backup_title, tv_sync_title, tv_comment, tv_all_send, tv_sync_msg1, tv_sync_msg2, tv_sync_msg3, tv_sync_msg4, tv_sync_msg5, tv_more_touch;
    private RelativeLayout rl_back, rl_check;
    private ImageView iv_check, iv_back, iv_more_touch, iv_sync_arrow, iv_backup_title_arrow,iv_backup_title, iv_sync;
    private ScrollView sc_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this activity is in front, so the display does not sleep
        // during a long upload.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_calendar_sync2);
        // Binds every view before setFontStyle runs, because that method styles and tints each of
        // these fields.
        m_app = (SchMemoApplication)getApplication();
        ll_sync = (LinearLayout)findViewById(R.id.ll_sync);
        rl_back = (RelativeLayout)findViewById(R.id.rl_back);
        ll_backup = (LinearLayout)findViewById(R.id.ll_backup);
        rl_check = (RelativeLayout)findViewById(R.id.rl_check);
        iv_check = (ImageView)findViewById(R.id.iv_check);
        tv_title = (TextView)findViewById(R.id.tv_title);
        tv_comment = (TextView)findViewById(R.id.tv_comment);
        tv_backup_title = (TextView)findViewById(R.id.tv_backup_title);
        tv_sync_title = (TextView)findViewById(R.id.tv_sync_title);
        tv_all_send = (TextView)findViewById(R.id.tv_all_send);
        tv_sync_msg1 = (TextView)findViewById(R.id.tv_sync_msg1);
        tv_sync_msg2 = (TextView)findViewById(R.id.tv_sync_msg2);
        tv_sync_msg3 = (TextView)findViewById(R.id.tv_sync_msg3);
        tv_sync_msg4 = (TextView)findViewById(R.id.tv_sync_msg4);
        tv_sync_msg5 = (TextView)findViewById(R.id.tv_sync_msg5);
        ll_root = (LinearLayout)findViewById(R.id.ll_root);
        iv_back = (ImageView)findViewById(R.id.iv_back);
        ll_title = (LinearLayout)findViewById(R.id.ll_title);
        iv_sync = (ImageView)findViewById(R.id.iv_sync);
        iv_sync_arrow = (ImageView)findViewById(R.id.iv_sync_arrow);
        iv_backup_title = (ImageView)findViewById(R.id.iv_backup_title);
        iv_backup_title_arrow = (ImageView)findViewById(R.id.iv_backup_title_arrow);

        sc_view = (ScrollView)findViewById(R.id.sc_view);
        ll_more_touch = (LinearLayout)findViewById(R.id.ll_more_touch);
        tv_more_touch = (TextView)findViewById(R.id.tv_more_touch);
        iv_more_touch = (ImageView)findViewById(R.id.iv_more_touch);

        InsetUtil.applySystemBarsPadding(ll_root);
        // The calendar summary comes from resources, so the name looked up and created follows the
        // app's string resource.
        NAVI_ID = getResources().getString(R.string.app_calendar_name);

        // One database helper serves every background query and write made during addEvent, and
        // the handler's deleteSyncInfo calls.
        sqliteProc = new SQLiteProc(this);

        // Fonts and theme colors are applied once here. setFontStyle also stores color9 and
        // alertDialogColor in fields, which the later handlers use.
        setFontStyle();
        // ActivityResult launchers must be registered before the activity reaches STARTED, so this
        // call has to stay in onCreate.
        setResultLauncher();

        // A sync starts only after the user confirms. OK enters getResultsFromApi, while cancel
        // and dismiss do nothing.
        ll_sync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectYnDialog syDlg = SelectYnDialog.newInstance(1, "", "", getResources().getString(R.string.calendar_sync_up_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));

                // 이벤트 인터페이스 셋팅
                syDlg.setListener(new SelectYnDialog.SelectYnDialogListener() {
                    @Override
                    public void onSelectOk() {
                        getResultsFromApi();
                    }

                    @Override
                    public void onSelectCancel() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });

                // 띄우기
                syDlg.show(getSupportFragmentManager(), "SelectYnDialog");
            }
        });

        // Opens the backup screen. CLEAR_TOP with SINGLE_TOP reuses a BackupActivity already on
        // the back stack instead of stacking a second one.
        ll_backup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(CalendarSyncActivity2.this, BackupActivity.class);
                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(in);
            }
        });

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Toggles the detail ScrollView with a 300 ms slide from the bottom and swaps the label
        // and arrow icon to match. If the transition setup throws, the visibility still changes,
        // only without animation.
        ll_more_touch.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                if(sc_view.getVisibility() == View.VISIBLE){
                    tv_more_touch.setText(getResources().getString(R.string.backup_more_open));
                    iv_more_touch.setImageResource(R.drawable.expand_more_svg);
                    iv_more_touch.setColorFilter(color9);
                    try {
                        Transition transition = new Slide(Gravity.BOTTOM);
                        transition.setDuration(300);
                        transition.addTarget(sc_view);
                        TransitionManager.beginDelayedTransition(ll_root, transition);

                        sc_view.setVisibility(View.GONE);
                    }catch (Exception e){
                        sc_view.setVisibility(View.GONE);
                    }
                }else{
                    tv_more_touch.setText(getResources().getString(R.string.backup_more_close));
                    iv_more_touch.setImageResource(R.drawable.expand_less_svg);
                    iv_more_touch.setColorFilter(color9);
                    try {
                        Transition transition = new Slide(Gravity.BOTTOM);
                        transition.setDuration(300);
                        transition.addTarget(sc_view);
                        TransitionManager.beginDelayedTransition(ll_root, transition);

                        sc_view.setVisibility(View.VISIBLE);
                    }catch (Exception e){
                        sc_view.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Flips the reset-then-upload choice. When it is on, addEvent deletes the local sync info
        // and the app calendar, then uploads every schedule again.
        rl_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isClearUpdate) {
                    isClearUpdate = true;
                    iv_check.setImageResource(R.drawable.check_on_svg);
                    iv_check.setColorFilter(color9);
                } else {
                    isClearUpdate = false;
                    iv_check.setImageResource(R.drawable.check_off_svg);
                    iv_check.setColorFilter(color9);
                }
            }
        });

        // Initialize credentials and service object.
        mCredential = GoogleAccountCredential.usingOAuth2(
                getApplicationContext(), Arrays.asList(SCOPES))
                .setBackOff(new ExponentialBackOff());
    }

    /**
     * Applies fonts and the user's theme colors to the title, messages and icons. It keeps color9
     * and alertDialogColor in fields because the click handlers and the limit alert need them
     * later.
     */
    private void setFontStyle(){
        CommonUtil.setFontTypeBold(this, tv_title, 16);
        CommonUtil.setFontType(this, tv_comment, 13);
        CommonUtil.setFontTypeBold(this, tv_backup_title, 15);
        CommonUtil.setFontTypeBold(this, tv_sync_title, 15);
        CommonUtil.setFontType(this, tv_all_send, 13);
        CommonUtil.setFontType(this, tv_sync_msg1, 13);
        CommonUtil.setFontType(this, tv_sync_msg2, 13);
        CommonUtil.setFontType(this, tv_sync_msg3, 13);
        CommonUtil.setFontType(this, tv_sync_msg4, 13);
        CommonUtil.setFontType(this, tv_sync_msg5, 13);
        CommonUtil.setFontType(this, tv_more_touch, 13);

        // Every theme value comes from the UserManager singleton, so it must already be populated
        // when this screen opens.
        int isDarkMode = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;
        int bgColor = UserManager.getInstance().bgColor;
        int textColor = UserManager.getInstance().textColor;
        int point_textColor = UserManager.getInstance().pointTextColor;
        int point_bgColor = UserManager.getInstance().pointBgColor;
        int disable_textColor = UserManager.getInstance().disableTextColor;
        int sat_textColor = UserManager.getInstance().satTextColor;
        int sun_textColor = UserManager.getInstance().sunTextColor;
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

        // The status bar color follows the background. When statusTextColor is 0 the
        // light-status-bar appearance (dark icons) is requested; any other value clears it. API R
        // and later use WindowInsetsController, M through Q use the older system UI flag, and any
        // failure is swallowed.
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowInsetsController windowInsetsController = getWindow().getDecorView().getWindowInsetsController();

                    if (statusTextColor == 0) {
                        windowInsetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);

                    } else {
                        windowInsetsController.setSystemBarsAppearance(0,
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                } else {
                    if (statusTextColor == 0) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }
        } catch (Exception e) {
        }

        // Most text uses textColor; the first and third sync messages use color1 instead, which
        // sets them apart.
        ll_root.setBackgroundColor(bgColor);

        tv_title.setTextColor(textColor);
        tv_comment.setTextColor(textColor);
        tv_backup_title.setTextColor(textColor);
        tv_sync_title.setTextColor(textColor);
        tv_all_send.setTextColor(textColor);
        tv_sync_msg1.setTextColor(color1);
        tv_sync_msg2.setTextColor(textColor);
        tv_sync_msg3.setTextColor(color1);
        tv_sync_msg4.setTextColor(textColor);
        tv_sync_msg5.setTextColor(textColor);
        tv_more_touch.setTextColor(textColor);

        iv_back.setColorFilter(color9);
        iv_check.setColorFilter(color9);
        iv_more_touch.setColorFilter(color9);
        iv_sync_arrow.setColorFilter(color9);
        iv_backup_title_arrow.setColorFilter(color9);
        iv_backup_title.setColorFilter(color9);
        iv_sync.setColorFilter(color9);

        ll_title.setBackgroundColor(color2);
    }

    /**
     * Runs before every sync attempt and again after each recovery step (Play services dialog,
     * permission grant, account pick, authorization), so the checks always repeat in the same
     * order. MakeRequestTask starts only when all of them pass. The return value is always null.
     */
    private String getResultsFromApi() {
        if (! isGooglePlayServicesAvailable()) {
            acquireGooglePlayServices();
        } else if (mCredential.getSelectedAccountName() == null) {
            chooseAccount();
        } else if (! isDeviceOnline()) {
            CommonUtil.showToast(getApplicationContext(), getString(R.string.sync_network_err), Toast.LENGTH_LONG);
        } else {
            MakeRequestTask(mCredential);
        }

        return null;
    }

    /*
        ** Google api 사용 가능 여부 확인
         * @return Google Play Services available.
         */
    private boolean isGooglePlayServicesAvailable() {
        // Returns true only for ConnectionResult.SUCCESS. Any other status, including one the user
        // could fix, routes the caller to acquireGooglePlayServices.
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        final int connectionStatusCode =
                apiAvailability.isGooglePlayServicesAvailable(this);
        return connectionStatusCode == ConnectionResult.SUCCESS;
    }

    /*
     * Google Play Services update 가능 여부 설치 여부 확인 / 설치 요청
     */
    private void acquireGooglePlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        final int connectionStatusCode =
                apiAvailability.isGooglePlayServicesAvailable(this);
        // Only user-resolvable statuses get a dialog. For any other status nothing more happens,
        // and the sync does not start.
        if (apiAvailability.isUserResolvableError(connectionStatusCode)) {
            showGooglePlayServicesAvailabilityErrorDialog(connectionStatusCode);
        }
    }


    /*
     * Google Play Services 업데이트 요청 화면
     */
    void showGooglePlayServicesAvailabilityErrorDialog(
            final int connectionStatusCode
    ) {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        // The dialog's outcome comes back through onActivityResult with
        // REQUEST_GOOGLE_PLAY_SERVICES. The subscriber also calls this method, with the status
        // code carried by a GooglePlayServicesAvailabilityIOException.
        Dialog dialog = apiAvailability.getErrorDialog(
                this,
                connectionStatusCode,
                REQUEST_GOOGLE_PLAY_SERVICES
        );
        dialog.show();
    }

    /**
     * 계정 선택이 되어의 있지 않다면 선택 intent 실행
     * The preferred account is obtained by calling
      *  {@link GoogleAccountCredential#newChooseAccountIntent()}.
     */
    @AfterPermissionGranted(REQUEST_PERMISSION_GET_ACCOUNTS)
    private void chooseAccount() {
        // With the permission granted, a previously stored name is tried first. If the credential
        // does not keep it (getSelectedAccountName is still null afterwards), the picker opens
        // instead.
        if (EasyPermissions.hasPermissions(
                this, Manifest.permission.GET_ACCOUNTS)) {
            String accountName = this.getSharedPreferences("googleAccount", Context.MODE_PRIVATE).getString(PREF_ACCOUNT_NAME, "");
            if (!CommonUtil.nvl(accountName).equals("")) {
                mCredential.setSelectedAccountName(accountName);
                if (mCredential.getSelectedAccountName() != null) {
                    // Calling getResultsFromApi again stops here, because the account is now set
                    // and the account branch is skipped on the next pass.
                    getResultsFromApi();
                } else {
                    launcher_RequestAccountPicker.launch(mCredential.newChooseAccountIntent());
                }
            } else {
                // Start a dialog from which the user can choose an account
                launcher_RequestAccountPicker.launch(mCredential.newChooseAccountIntent());
            }
        } else {
            // Without the permission, an explanation dialog comes first. Only OK issues the system
            // request through accountPremiCheck, and a later grant re-enters chooseAccount through
            // @AfterPermissionGranted. Exceptions while showing the dialog are ignored.
            try {
                //계정접근 권한요청
                SelectYnDialog syDlg = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.account_permi_alert_title), getResources().getString(R.string.account_permi_alert_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));

                // 이벤트 인터페이스 셋팅
                syDlg.setListener(new SelectYnDialog.SelectYnDialogListener() {
                    @Override
                    public void onSelectOk() {
                        accountPremiCheck();
                    }

                    @Override
                    public void onSelectCancel() {

                    }

                    @Override
                    public void onCancel() {

                    }
                });

                // 띄우기
                syDlg.show(getSupportFragmentManager(), "SelectYnDialog");
            }catch (Exception e){
            }
        }
    }

    /**
     * Asks for GET_ACCOUNTS under REQUEST_PERMISSION_GET_ACCOUNTS, with a rationale string from
     * resources. The result is routed back by onRequestPermissionsResult.
     */
    private void accountPremiCheck() {
        // Request the GET_ACCOUNTS permission via a user dialog
        EasyPermissions.requestPermissions(
                this,
                getResources().getString(R.string.calendar_sync_permi),
                REQUEST_PERMISSION_GET_ACCOUNTS,
                Manifest.permission.GET_ACCOUNTS);
    }

    /**
     * Google Play Services 업데이트 화면에서 돌아왔을 때 결과 처리
     * @param requestCode code indicating which activity result is incoming.
     * @param resultCode code indicating the result of the incoming
     *     activity result.
     * @param data Intent (containing result data) returned by incoming
     *     activity result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Play services dialog result is handled here. Account picker and authorization
        // results arrive through the registered launchers instead.
        switch(requestCode) {
            case REQUEST_GOOGLE_PLAY_SERVICES:
                // Any result other than OK ends the attempt with an error toast. OK retries the
                // full check sequence from the start.
                if (resultCode != RESULT_OK) {
                    CommonUtil.showToast(getApplicationContext(), getString(R.string.calendar_sync_err1), Toast.LENGTH_SHORT);
                } else {
                    getResultsFromApi();
                }
                break;
        }
    }

    /*
     * EasyPermissions 결과 처리를 위해 EasyPermissions 라이브러리의 결과 처리 메소드로 전달 아래 두 메소드의 오버라이딩 필수
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding is required so that @AfterPermissionGranted and the two callbacks below fire
        // for this request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Nothing to do on a grant: EasyPermissions re-invokes the annotated chooseAccount itself.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
    }

    /**
     * A denial leaves the sync stopped with no message. Tapping sync again shows the explanation
     * dialog once more, because hasPermissions is still false.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
    }

    /*
     * 디바이스의 네트워크 이용가능 여부 체크 이용가능하다면 true 불가능하다면 false
     */
    private boolean isDeviceOnline() {
        // Check wheter is connected or connecting to internet
        return CommonUtil.isDeviceOnline(this);
    }

    /*
     * 비동기로 Google Calendar API 호출
     */
    private void MakeRequestTask(GoogleAccountCredential mCredential) {
        // Clears the state left by any earlier run, so a previous error or event list cannot steer
        // this one.
        mLastError = null;
        eventGroupItems.clear();
        // A new HTTP transport and client are built for each sync. The builder passes through
        // GoogleApiRoot.apply, and whatever that returns is built with the application name set.
        HttpTransport transport = new NetHttpTransport();
        JsonFactory jsonFactory = GsonFactory.getDefaultInstance();
        mService = kr.co.cysaria.schmemo.util.GoogleApiRoot.apply(new com.google.api.services.calendar.Calendar.Builder(transport, jsonFactory, mCredential))
                .setApplicationName("Google Calendar API Android Quickstart")
                .build();

        // The progress dialog is shown before the work is subscribed. The result path and the
        // error path both dismiss it.
        progressShow();
        // addEvent runs on an I/O thread and its integer code is delivered on the main thread. An
        // exception it lets escape is stored in mLastError and mapped to -999999, so the
        // subscriber rather than the error consumer decides how to recover.
        this.backgroundTask = Observable
                .fromCallable(() -> {
                    int resultCode = 0;
                    try {
                        resultCode = addEvent();
                    } catch (Exception e) {
                        mLastError = e;
                        resultCode = -999999;
                    }
                    Log.d("myLog", "www-->" + resultCode);
                    return resultCode;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Throwable {
                        // Result codes map to handler messages: 1 gives 1000 (done), -1 gives 2000
                        // (nothing to upload), -12 gives 5000 (calendar lookup failed), -100 gives
                        // 6000 (creation limit), -999999 gives either a recovery screen or 4000,
                        // and any other code gives 4000.
                        Message msg = mHandler.obtainMessage();
                        if (integer == 1) {
                            msg.what = 1000; //저장완료
                            // For each of the four non-exception codes, the "naviBackupStatus"
                            // status that addEvent set to "upload" is reset to empty.
                            SharedPreferences naviBkup = getSharedPreferences("naviBackupStatus", Context.MODE_PRIVATE);
                            SharedPreferences.Editor naviBkupEdit = naviBkup.edit();
                            naviBkupEdit.putString("status", "");
                            naviBkupEdit.commit();
                        } else if (integer == -1) {
                            msg.what = 2000; //업로드할 데이터 없음
                            SharedPreferences naviBkup = getSharedPreferences("naviBackupStatus", Context.MODE_PRIVATE);
                            SharedPreferences.Editor naviBkupEdit = naviBkup.edit();
                            naviBkupEdit.putString("status", "");
                            naviBkupEdit.commit();
                        } else if (integer == -12) {
                            msg.what = 5000; //캘린더 조회 불가, 계정 연동 다시 해 주세요.
                            SharedPreferences naviBkup = getSharedPreferences("naviBackupStatus", Context.MODE_PRIVATE);
                            SharedPreferences.Editor naviBkupEdit = naviBkup.edit();
                            naviBkupEdit.putString("status", "");
                            naviBkupEdit.commit();
                        } else if (integer == -100) {
                            msg.what = 6000; //너무 많은 캘린더를 만들어 차단 오류
                            SharedPreferences naviBkup = getSharedPreferences("naviBackupStatus", Context.MODE_PRIVATE);
                            SharedPreferences.Editor naviBkupEdit = naviBkup.edit();
                            naviBkupEdit.putString("status", "");
                            naviBkupEdit.commit();
                        } else if (integer == -999999) {
                            if (mLastError != null) {
                                if (mLastError instanceof GooglePlayServicesAvailabilityIOException) {
                                    showGooglePlayServicesAvailabilityErrorDialog(
                                            ((GooglePlayServicesAvailabilityIOException) mLastError)
                                                    .getConnectionStatusCode());
                                } else if (mLastError instanceof UserRecoverableAuthIOException) {
                                    launcher_RequestAuthorization.launch(
                                                ((UserRecoverableAuthIOException)mLastError).getIntent()
                                    );
                                } else {
                                    Log.d("myLog", "-33->" +"MakeRequestTask The following error occurred:\n" + mLastError.getMessage());
                                    msg.what = 4000;
                                }
                            } else {
                                Log.d("myLog", "-44->요청 취소됨.");
                            }
                        } else {
                            msg.what = 4000;
                        }

                        // The message is sent and the dialog closed before the subscription is
                        // released, so the handler's toast follows the dialog dismissal.
                        mHandler.sendMessage(msg);
                        progressDismiss();
                        backgroundTask.dispose();
                    }
                }, e -> {
                    progressDismiss();
                    try {
                        Message msg = mHandler.obtainMessage();
                        msg.what = 4000;
                        mHandler.sendMessage(msg);
                    } catch (Exception ee) {
                    }
                });
    }

    /*
     * 앱 전용 캘린더 생성
     */
    private String createCalendar() {
        // Creates the app's own calendar with the NAVI_ID summary, a description from resources
        // and the device time zone, then colors its calendar-list entry. A failure whose message
        // contains "limits" returns the sentinel string that addEvent checks for. Any other
        // failure is logged and returns REPEATING_ID as it stands: empty if the insert failed, or
        // the new id if only the color update failed.
        String REPEATING_ID = "";
        try {
            Calendar.Calendars calendars = mService.calendars();
            com.google.api.services.calendar.model.Calendar entry = new com.google.api.services.calendar.model.Calendar();
            entry.setSummary(NAVI_ID);
            entry.setDescription(getResources().getString(R.string.google_navi_comment));
            entry.setTimeZone(java.util.TimeZone.getDefault().getID());
            com.google.api.services.calendar.model.Calendar createdCalendar = calendars.insert(entry).execute();

            REPEATING_ID = createdCalendar.getId();

            // The color is set on the calendar-list entry rather than on the calendar.
            // setColorRgbFormat(true) makes the API accept the hex background value.
            CalendarListEntry mCalendarListEntry = mService.calendarList().get(createdCalendar.getId()).execute();
            mCalendarListEntry.setBackgroundColor("#ffce4d");
            CalendarListEntry updatedCalendarListEntry = mService.calendarList().update(mCalendarListEntry.getId(), mCalendarListEntry).setColorRgbFormat(true).execute();
        } catch (Exception e) {
            if (CommonUtil.nvl(e.getMessage()).indexOf("limits") > -1) {
                return "limitsError7280"; //생성한도 초과
            } else {
                Log.d("myLog", "--->" + e.getMessage());
            }
        }
        return REPEATING_ID;
    }

    /*
     * 전달된 아이디와 같은 캘린더 아이디 리턴
     */
    private String getCalendarID(String calendarName) {
        // Scans every calendar-list page for an entry whose id equals the argument, and returns
        // that id, or null when none matches. If several match, the last one seen wins.
        String calendarID = null;
        String pageToken = null;
        CalendarList calendarList = null;
        do {
            try {
                calendarList = mService.calendarList().list().setPageToken(pageToken).execute();
            } catch (UserRecoverableAuthIOException e) {
                launcher_RequestAuthorization.launch(e.getIntent());
                calendarList = null;
            } catch (IOException e) {
                e.printStackTrace();
                calendarList = null;
            }
            List<CalendarListEntry> items = calendarList.getItems();
            for (CalendarListEntry calendarListEntry : items) {
                if (calendarListEntry.getId().toString().equals(calendarName)) {
                    calendarID = calendarListEntry.getId().toString();
                }
            }
            pageToken = calendarList.getNextPageToken();
        } while (pageToken != null);

        return calendarID;
    }

    /*
     * 전달된 calendarName 캘린더 아이디 리턴
     */
    private String getCalendarNameID(String calendarName) {
        // Same page scan as getCalendarID, but it matches on the summary and returns the id of the
        // last entry with exactly that title, or null. Request failures become
        // IllegalStateException, which addEvent turns into -12. A recoverable auth failure also
        // launches the consent screen before throwing.
        String calendarID = null;
        String pageToken = null;
        CalendarList calendarList = null;
        do {
            try {
                calendarList = mService.calendarList().list().setPageToken(pageToken).execute();
            } catch (UserRecoverableAuthIOException e) {
                launcher_RequestAuthorization.launch(e.getIntent());
                throw new IllegalStateException(e);
            } catch (IOException e) {
                e.printStackTrace();
                throw new IllegalStateException(e);
            }
            List<CalendarListEntry> items = calendarList.getItems();
            for (CalendarListEntry calendarListEntry : items) {
                if (calendarListEntry.getSummary().toString().equals(calendarName)) {
                    calendarID = calendarListEntry.getId().toString();
                }
            }
            pageToken = calendarList.getNextPageToken();
        } while (pageToken != null);

        return calendarID;
    }

    /*
     * 전달된 id를 키로하는 그룹 이벤트 조회
     */
    private int getGroupEvent(String calid) {
        // Appends every event of calendar calid to eventGroupItems, 200 per page, and returns the
        // list's total size. That size includes any events already in the list, since only
        // MakeRequestTask clears it. A failed page sets events to null and adds nothing; any other
        // exception ends the scan.
        String pageToken = null;
        try {
            Events events = null;
            do {
                try {
                    events = mService.events().list(calid).setPageToken(pageToken).setMaxResults(200).execute();
                } catch (UserRecoverableAuthIOException e) {
                    launcher_RequestAuthorization.launch(e.getIntent());
                    events = null;
                } catch (IOException e) {
                    e.printStackTrace();
                    events = null;
                }
                if (events != null) {
                    for (int i = 0; i < events.getItems().size(); i++) {
                        eventGroupItems.add(events.getItems().get(i));
                    }

                    pageToken = events.getNextPageToken();
                }
            } while (pageToken != null);
        } catch (Exception e) {
        }
        return eventGroupItems.size();
    }

    /*
     * 최종 싱크 날짜 이후 데이터를 구글 캘린더에 저장
     */
    private int addEvent() {
        // Runs on the I/O thread and holds the whole upload pipeline. It returns 1 when finished,
        // -1 when there is nothing to upload, -12 when the calendar lookup fails, -100 at the
        // calendar creation limit, and -999999 with mLastError set when an event insert or the
        // full event listing fails.
        setProgressMsg(getResources().getString(R.string.sync_step1_2));

        // A missing sync date defaults to 1900-01-01, which is treated as never synced and forces
        // a reset upload.
        SharedPreferences naviBkup = getSharedPreferences("googleAccount", Context.MODE_PRIVATE);
        String LAST_SYNC_DATE = naviBkup.getString("NAVI_SYNC_DATE", "1900-01-01");

        //이전 싱크 기록이 없으면 초기화시키기
        if (CommonUtil.nvl(LAST_SYNC_DATE).equals("1900-01-01")) {
            isClearUpdate = true;
        }

        //초기화 후 업로드 하기
        if (isClearUpdate) {
            // A reset uploads every local schedule, so the since-date is rolled back to the
            // default no matter what was stored.
            LAST_SYNC_DATE = "1900-01-01";
        }


        String REPEATING_ID;
        try {
            // The app calendar is found by its summary on every run, rather than through the
            // stored NAVI_CALENDAR_ID.
            REPEATING_ID = getCalendarNameID(NAVI_ID);
        } catch (IllegalStateException e) {
            return -12; //캘린더 조회 불가
        }

        if (isClearUpdate) {
            //기존 싱크 정보와 앱 전용 캘린더 삭제
            sqliteProc.deleteSyncInfo();
            try {
                mService.calendars().delete(REPEATING_ID).execute();
            } catch (Exception e) {
            }
            REPEATING_ID = createCalendar(); //앱 전용 캘린더 생성
            // The sentinel string from createCalendar marks a creation-limit failure. Returning
            // -100 leads to the alert dialog instead of a toast.
            if (CommonUtil.nvl(REPEATING_ID).equals("limitsError7280")) {
                return -100; //생성한도 초과
            }
        }

        // Also creates the calendar when none was found by name, for example on an account that
        // never ran the sync.
        if (CommonUtil.nvl(REPEATING_ID).equals("")) {
            REPEATING_ID = createCalendar(); //앱 전용 캘린더 생성
            if (CommonUtil.nvl(REPEATING_ID).equals("limitsError7280")) {
                return -100; //생성한도 초과
            }
        }

        // The calendar id actually used for this run is saved as NAVI_CALENDAR_ID.
        SharedPreferences naviBkup2 = getSharedPreferences("googleAccount", Context.MODE_PRIVATE);
        SharedPreferences.Editor naviBkupEdit2 = naviBkup2.edit();
        naviBkupEdit2.putString("NAVI_CALENDAR_ID", REPEATING_ID);
        naviBkupEdit2.commit();

        // Local schedules changed since LAST_SYNC_DATE. Each one is inserted below as a new Google
        // event.
        ArrayList<CalendarItem> dataArr = sqliteProc.getLocalSycnData(LAST_SYNC_DATE);
        int totalCnt = dataArr.size();

        //초기화 후 업로드가 아니면
        if (!isClearUpdate) {
            // Incremental path. totalCnt counts new items plus deleted and memo-updated schedules,
            // so a run with only deletions still gets past the empty check below.
            ArrayList<MultiItem> deleteArr = sqliteProc.getNaviDeleteArr(LAST_SYNC_DATE); //삭제된 스케줄
            totalCnt += deleteArr.size();
            ArrayList<MultiItem> memoUpdateArr = sqliteProc.getNaviMemoUpdateArr(LAST_SYNC_DATE); //메모 업데이트 스케줄
            totalCnt += memoUpdateArr.size();
            ArrayList<MultiItem> updateArr = sqliteProc.getNaviUpdateArr(LAST_SYNC_DATE); //업데이트 된 스케줄

            // For each updated schedule, every Google event id already linked to it is added to
            // deleteArr as a NAVI_SYNC DELETE entry.
            for (int i = 0; i < updateArr.size(); i++) {
                ArrayList<CalendarItem> eventIdArr = sqliteProc.getUpdateEventIdArr(updateArr.get(i).data3);
                for (int j = 0; j < eventIdArr.size(); j++) {
                    MultiItem item = new MultiItem();
                    item.data1 = "NAVI_SYNC";
                    item.data2 = "DELETE";
                    item.data3 = eventIdArr.get(j).data3;
                    item.data4 = "";
                    deleteArr.add(item);
                }
            }

            // Current local data for each updated schedule, looked up by its data3 key; schedules
            // with no row are skipped.
            ArrayList<CalendarItem> updateItem = new ArrayList<CalendarItem>();
            for (int i = 0; i < updateArr.size(); i++) {
                CalendarItem item = sqliteProc.getLocalSycnDataItem(updateArr.get(i).data3);
                if (item != null) {
                    updateItem.add(item);
                }
            }

            // A memo-updated schedule is added only when no updated schedule with the same data3
            // is already present, so a schedule changed both ways appears once.
            for (int i = 0; i < memoUpdateArr.size(); i++) {
                CalendarItem item = sqliteProc.getLocalSycnDataItem(memoUpdateArr.get(i).data3);
                if (item != null) {
                    boolean isItem = false;
                    if (updateItem.size() > 0) {
                        for (int j = 0; j < updateItem.size(); j++) {
                            if (CommonUtil.nvl(item.data3).equals(updateItem.get(j).data3)) {
                                isItem = true;
                                break;
                            }
                        }
                    }
                    if (!isItem) {
                        updateItem.add(item);
                    }

                }
            }

            // Merged into dataArr only when the snapshot taken before merging holds no item with
            // the same data3. For example, 3 new items plus 2 updates, one of them overlapping,
            // give 4 items to upload.
            ArrayList<CalendarItem> dataArr2 = new ArrayList<CalendarItem>();
            dataArr2.addAll(dataArr);

            for (int i = 0; i < updateItem.size(); i++) {
                boolean isItem = false;
                for (int j = 0; j < dataArr2.size(); j++) {
                    if (CommonUtil.nvl(updateItem.get(i).data3).equals(dataArr2.get(j).data3)) {
                        isItem = true;
                        break;
                    }
                }
                if (!isItem) {
                    dataArr.add(updateItem.get(i));
                }
            }

            // -1 leads to the nothing-to-upload message. The reset path applies the same check,
            // counting only dataArr.
            if (totalCnt == 0) {
                return -1;
            }
        }else{
            if (totalCnt == 0) {
                return -1;
            }
        }

        // Marked as uploading before any event is created. The subscriber resets it once a
        // non-exception code comes back.
        SharedPreferences naviBkup3 = getSharedPreferences("naviBackupStatus", Context.MODE_PRIVATE);
        SharedPreferences.Editor naviBkupEdit3 = naviBkup3.edit();
        naviBkupEdit3.putString("status", "upload");
        naviBkupEdit3.commit();

        //추가할 데이터 (이벤트 생성 중 오류가 나면 추가 중단)
        try {
            // Each item becomes one Google event. The first failed insert stops the loop and
            // returns -999999; events inserted before it stay in the calendar.
            for (int i = 0; i < dataArr.size(); i++) {
                // Progress shows a 1-based position out of the total, for example "(3/10)",
                // broadcast before the item is built.
                setProgressMsg(getResources().getString(R.string.sync_step3_2) + " (" + (i + 1) + "/" + dataArr.size() + ")");

                // Line-break tags in the memo become newlines, remaining simple tags and &nbsp;
                // are removed, and a nonempty comment is placed above it with a blank line in
                // between.
                String memo = CommonUtil.nvl(dataArr.get(i).memo).replaceAll("</br>", "\n");
                memo = memo.replaceAll("<br>", "\n");
                memo = memo.replaceAll("<br/>", "\n");
                try {
                    memo = memo.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "");
                    memo = memo.replaceAll("&nbsp;", "");
                } catch (Exception e) {
                }

                String comment = CommonUtil.nvl(dataArr.get(i).comment);
                if (!comment.equals("")) {
                    comment += "\n\n";
                }
                String desc = comment + CommonUtil.nvl(memo);
                // Raw title, comment and memo joined by spaces. Later it is compared with the
                // stored sync rows to find events that need an update.
                dataArr.get(i).memoAddSync = dataArr.get(i).title + " " + dataArr.get(i).comment + " " + dataArr.get(i).memo; //최종 싱크 메모 기록

                Event event = new Event()
                        .setSummary(dataArr.get(i).title)
                        .setDescription(desc);

                //시간대 얻기
                TimeZone timeZone = TimeZone.getDefault();

                // An empty override list with default reminders turned off means the Google event
                // carries no reminders.
                EventReminder[] reminderOverrides = new EventReminder[]{};
                event.setReminders(new Event.Reminders().setUseDefault(false).setOverrides(Arrays.asList(reminderOverrides)));

                // ONE_DAY and SECTION are sent as single events. All other flags are sent as the
                // first occurrence plus a recurrence rule.
                if (dataArr.get(i).eventFlag.equals("ONE_DAY") || dataArr.get(i).eventFlag.equals("SECTION")) {
                    String oriEventStartDate = dataArr.get(i).oriEventStartDate;
                    String oriEventEndDate = dataArr.get(i).oriEventEndDate;
                    // An empty start time marks an all-day event, which is sent with date-only
                    // values.
                    if (CommonUtil.nvl(dataArr.get(i).eventStartTime).equals("")) { //종일일 때
                        //구글은 설정한 날짜 포함 안되므로 하루를 추가해야 한다.
                        try {
                            // For example, an end date of the 7th becomes the 8th, so the event
                            // covers the 7th. A parse failure keeps the original end date.
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                            Date d = format.parse(oriEventEndDate);
                            java.util.Calendar cal = java.util.Calendar.getInstance();
                            cal.setTime(d);
                            cal.add(java.util.Calendar.DAY_OF_MONTH, 1);//1일 추가
                            oriEventEndDate = cal.get(java.util.Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat((cal.get(java.util.Calendar.MONTH) + 1)) + "-" + CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.DAY_OF_MONTH));
                        } catch (Exception e) {
                        }

                        EventDateTime start = null;
                        EventDateTime end = null;

                        Locale locale = Locale.getDefault();
                        SimpleDateFormat dt1 = new SimpleDateFormat("yyyy-MM-dd", locale);
                        String start_dt_str = dt1.format(CommonUtil.getDateCal(oriEventStartDate).getTime());
                        String end_dt_str = dt1.format(CommonUtil.getDateCal(oriEventEndDate).getTime());
                        DateTime start_dt = new DateTime(start_dt_str);
                        start = new EventDateTime()
                                .setDate(start_dt)
                                .setTimeZone(timeZone.getID());
                        event.setStart(start);
                        DateTime end_dt = new DateTime(end_dt_str);
                        end = new EventDateTime()
                                .setDate(end_dt)
                                .setTimeZone(timeZone.getID());
                        event.setEnd(end);
                    } else {
                        EventDateTime start = null;
                        EventDateTime end = null;

                        Locale locale = Locale.getDefault();
                        SimpleDateFormat dt1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", locale);
                        String start_dt_str = dt1.format(CommonUtil.getDateTimeCal(oriEventStartDate + " " + dataArr.get(i).eventStartTime).getTime());
                        String end_dt_str = dt1.format(CommonUtil.getDateTimeCal(oriEventEndDate + " " + dataArr.get(i).eventEndTime).getTime());

                        // The zone offset from CommonUtil.getZoneOffset is appended to the local
                        // date-time string before it is parsed into an RFC 3339 DateTime.
                        DateTime start_dt = new DateTime(start_dt_str + CommonUtil.getZoneOffset(start_dt_str));
                        start = new EventDateTime()
                                .setDateTime(start_dt)
                                .setTimeZone(timeZone.getID());
                        event.setStart(start);

                        DateTime end_dt = new DateTime(end_dt_str + CommonUtil.getZoneOffset(end_dt_str));
                        end = new EventDateTime()
                                .setDateTime(end_dt)
                                .setTimeZone(timeZone.getID());
                        event.setEnd(end);

                        //같은 날 안의 기간이면 종일 이벤트로 저장
                        if (dataArr.get(i).eventFlag.equals("SECTION")) {
                            // A SECTION that spans less than 24 hours truncates to calDate 0 and
                            // is rewritten as an all-day event, with its end date moved forward
                            // one day. For example, 09:00 to 18:00 is 32400000 ms, and dividing by
                            // 86400000 gives 0.
                            try {
                                SimpleDateFormat eventDf = new SimpleDateFormat("yyyy-MM-dd HH:mm", locale);
                                final long sTime = eventDf.parse(oriEventStartDate + " " + dataArr.get(i).eventStartTime).getTime();
                                final long eTime = eventDf.parse(oriEventEndDate + " " + dataArr.get(i).eventEndTime).getTime();
                                long calDate = (eTime - sTime) / (1000 * 60 * 60 * 24);
                                if (calDate == 0) {
                                    try {
                                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                        Date d = format.parse(oriEventEndDate);
                                        java.util.Calendar cal = java.util.Calendar.getInstance();
                                        cal.setTime(d);
                                        cal.add(java.util.Calendar.DAY_OF_MONTH, 1);//1일 추가
                                        oriEventEndDate = cal.get(java.util.Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat((cal.get(java.util.Calendar.MONTH) + 1)) + "-" + CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.DAY_OF_MONTH));
                                    } catch (Exception e) {
                                    }

                                    Locale locale2 = Locale.getDefault();
                                    SimpleDateFormat dt2 = new SimpleDateFormat("yyyy-MM-dd", locale2);
                                    String start_dt_str3 = dt2.format(CommonUtil.getDateCal(oriEventStartDate).getTime());
                                    String end_dt_str3 = dt2.format(CommonUtil.getDateCal(oriEventEndDate).getTime());
                                    DateTime start_dt3 = new DateTime(start_dt_str3);

                                    start = new EventDateTime()
                                            .setDate(start_dt3)
                                            .setTimeZone(timeZone.getID());
                                    event.setStart(start);

                                    DateTime end_dt3 = new DateTime(end_dt_str3);
                                    end = new EventDateTime()
                                            .setDate(end_dt3)
                                            .setTimeZone(timeZone.getID());
                                    event.setEnd(end);
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                } else {
                    EventDateTime start = null;
                    EventDateTime end = null;

                    // Timed repeating kinds are anchored on the first occurrence: the original
                    // start date, or for WEEK the date from getWeekStartDate. The end time is
                    // placed on that same date.
                    if (!CommonUtil.nvl(dataArr.get(i).eventStartTime).equals("")) {
                        Locale locale = Locale.getDefault();
                        SimpleDateFormat dt1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", locale);
                        String orgStartTime = dataArr.get(i).eventStartTime;

                        String orgEndTime = dataArr.get(i).eventEndTime;
                        String start_dt_str = dataArr.get(i).oriEventStartDate + " " + orgStartTime;
                        String end_dt_str = dataArr.get(i).oriEventStartDate + " " + orgEndTime;

                        String start_dt_str2 = "";
                        String end_dt_str2 = "";
                        //주간반복일 때
                        if (dataArr.get(i).eventFlag.equals("WEEK")) {
                            // For WEEK, the anchor date comes from the database by schIdx instead
                            // of oriEventStartDate.
                            String startDate = sqliteProc.getWeekStartDate(dataArr.get(i).schIdx);
                            start_dt_str = startDate + " " + orgStartTime;
                            end_dt_str = startDate + " " + orgEndTime;
                        }

                        // The start and end strings are normalized through
                        // CommonUtil.getDateTimeCal, then formatted without a zone, so the offset
                        // can be appended afterwards.
                        start_dt_str2 = dt1.format(CommonUtil.getDateTimeCal(start_dt_str).getTime());
                        end_dt_str2 = dt1.format(CommonUtil.getDateTimeCal(end_dt_str).getTime());

                        DateTime start_dt = new DateTime(start_dt_str2 + CommonUtil.getZoneOffset(start_dt_str2));
                        start = new EventDateTime()
                                .setDateTime(start_dt)
                                .setTimeZone(timeZone.getID());
                        event.setStart(start);

                        DateTime end_dt = new DateTime(end_dt_str2 + CommonUtil.getZoneOffset(end_dt_str2));
                        end = new EventDateTime()
                                .setDateTime(end_dt)
                                .setTimeZone(timeZone.getID());
                        event.setEnd(end);
                    } else {
                        // All-day repeating events use the same date for both start and end.
                        Locale locale = Locale.getDefault();
                        SimpleDateFormat dt1 = new SimpleDateFormat("yyyy-MM-dd", locale);

                        String start_dt_str;
                        String end_dt_str;

                        //주간반복일 때
                        if (dataArr.get(i).eventFlag.equals("WEEK")) {
                            String startDate = sqliteProc.getWeekStartDate(dataArr.get(i).schIdx);
                            start_dt_str = dt1.format(CommonUtil.getDateCal(startDate).getTime());
                            end_dt_str = dt1.format(CommonUtil.getDateCal(startDate).getTime());
                        } else {
                            String orgStartTime = dataArr.get(i).oriEventStartDate;
                            String orgEndTime = dataArr.get(i).oriEventStartDate;

                            start_dt_str = dt1.format(CommonUtil.getDateCal(orgStartTime).getTime());
                            end_dt_str = dt1.format(CommonUtil.getDateCal(orgEndTime).getTime());
                        }

                        DateTime start_dt = new DateTime(start_dt_str);
                        start = new EventDateTime()
                                .setDate(start_dt)
                                .setTimeZone(timeZone.getID());
                        event.setStart(start);

                        DateTime end_dt = new DateTime(end_dt_str);
                        end = new EventDateTime()
                                .setDate(end_dt)
                                .setTimeZone(timeZone.getID());
                        event.setEnd(end);
                    }

                    //반복 이벤트일 때
                    int RECUR_COUNT = 0;
                    // RECUR_COUNT counts the occurrences from start to end date inclusive,
                    // stepping by a day, month or year; compareTo returns 1 once the cursor passes
                    // the end. For example, DATE from the 1st to the 5th counts 5, and DAY on the
                    // 15th over three months counts 3. A parse failure leaves the count at 0.
                    if (dataArr.get(i).eventFlag.equals("DATE") || dataArr.get(i).eventFlag.equals("DAY") || dataArr.get(i).eventFlag.equals("DAY_YEAR")) {
                        try {
                            DateFormat df2 = new SimpleDateFormat("yyyy-MM-dd");
                            Date date_start = df2.parse(dataArr.get(i).oriEventStartDate);
                            Date date_end = df2.parse(dataArr.get(i).oriEventEndDate);
                            java.util.Calendar cal_start = java.util.Calendar.getInstance();
                            java.util.Calendar cal_end = java.util.Calendar.getInstance();
                            cal_start.setTime(date_start);
                            cal_end.setTime(date_end);

                            while (cal_start.compareTo(cal_end) != 1) {
                                RECUR_COUNT++;
                                if (dataArr.get(i).eventFlag.equals("DATE")) {
                                    cal_start.add(java.util.Calendar.DAY_OF_MONTH, 1);//1일 추가
                                } else if (dataArr.get(i).eventFlag.equals("DAY")) {
                                    cal_start.add(java.util.Calendar.MONTH, 1);//1개월 추가
                                } else if (dataArr.get(i).eventFlag.equals("DAY_YEAR")) {
                                    cal_start.add(java.util.Calendar.YEAR, 1);//1년 추가
                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                    if (dataArr.get(i).eventFlag.equals("DATE")) {
                        // data10 is parsed as the day interval, and an empty value means 1. With
                        // an interval N, the count becomes (RECUR_COUNT - 1) / N + 1. For example,
                        // 10 days with N = 3 gives 9 / 3 + 1 = 4 occurrences, on days 1, 4, 7 and
                        // 10.
                        int chcekDateAlt = 1;
                        if (!CommonUtil.nvl(dataArr.get(i).data10).equals("")) {
                            chcekDateAlt = Integer.parseInt(dataArr.get(i).data10); //하루 간격
                        }
                        if (chcekDateAlt > 1) {
                            //격일
                            event.setRecurrence(Arrays.asList("RRULE:FREQ=DAILY;COUNT=" + ((RECUR_COUNT - 1) / chcekDateAlt + 1) + ";INTERVAL=" + chcekDateAlt));
                        } else {
                            event.setRecurrence(Arrays.asList("RRULE:FREQ=DAILY;COUNT=" + RECUR_COUNT));
                        }

                    } else if (dataArr.get(i).eventFlag.equals("DAY")) {
                        // Monthly and yearly rules reuse RECUR_COUNT directly, with no interval.
                        event.setRecurrence(Arrays.asList("RRULE:FREQ=MONTHLY;COUNT=" + RECUR_COUNT));
                    } else if (dataArr.get(i).eventFlag.equals("DAY_YEAR")) {
                        event.setRecurrence(Arrays.asList("RRULE:FREQ=YEARLY;COUNT=" + RECUR_COUNT));
                    } else if (dataArr.get(i).eventFlag.equals("WEEK")) {
                        //eventWeek
                        String week = dataArr.get(i).eventWeek;
                        // Each comma-separated token containing a weekday abbreviation maps to its
                        // RRULE code, joined with commas; for example "mon,wed" gives MO,WE.
                        // Tokens that match no day are skipped.
                        String weekArr[] = week.split(",");
                        String weekChk = "";
                        for (int j = 0; j < weekArr.length; j++) {
                            if (weekArr[j].indexOf("sun") > -1) { //일
                                if (!weekChk.equals("")) weekChk += ",";
                                weekChk += "SU";
                            } else if (weekArr[j].indexOf("mon") > -1) { //월
                                if (!weekChk.equals("")) weekChk += ",";
                                weekChk += "MO";
                            } else if (weekArr[j].indexOf("tue") > -1) { //화
                                if (!weekChk.equals("")) weekChk += ",";
                                weekChk += "TU";
                            } else if (weekArr[j].indexOf("wed") > -1) { //수
                                if (!weekChk.equals("")) weekChk += ",";
                                weekChk += "WE";
                            } else if (weekArr[j].indexOf("thu") > -1) { //목
                                if (!weekChk.equals("")) weekChk += ",";
                                weekChk += "TH";
                            } else if (weekArr[j].indexOf("fri") > -1) { //금
                                if (!weekChk.equals("")) weekChk += ",";
                                weekChk += "FR";
                            } else if (weekArr[j].indexOf("sat") > -1) { //토
                                if (!weekChk.equals("")) weekChk += ",";
                                weekChk += "SA";
                            }
                        }

                        // Weekly rules end with UNTIL at 23:59:59 UTC on the end date, with its
                        // dashes removed. INTERVAL is added only when the interval from data10 is
                        // above 1.
                        int chcekWeekAlt = 1;
                        if (!CommonUtil.nvl(dataArr.get(i).data10).equals("")) {
                            chcekWeekAlt = Integer.parseInt(dataArr.get(i).data10); //주 간격
                        }
                        if (chcekWeekAlt > 1) {
                            //격주
                            event.setRecurrence(Arrays.asList("RRULE:FREQ=WEEKLY;UNTIL=" + dataArr.get(i).oriEventEndDate.replace("-", "") + "T235959Z;BYDAY=" + weekChk + ";INTERVAL=" + chcekWeekAlt));

                        } else {
                            event.setRecurrence(Arrays.asList("RRULE:FREQ=WEEKLY;UNTIL=" + dataArr.get(i).oriEventEndDate.replace("-", "") + "T235959Z;BYDAY=" + weekChk));
                        }
                    }
                }

                try {
                    // The returned id becomes googleGroupId. For a recurring event this is the
                    // series id, which expanded instances are later matched against through
                    // CommonUtil.getEventGroupId.
                    Event eventReturn = mService.events().insert(REPEATING_ID, event).execute();
                    dataArr.get(i).googleGroupId = eventReturn.getId();
                    // Google's update time is formatted in the device zone as yyyy-MM-dd HH:mm:ss;
                    // splitting and rejoining gives the same string. Any failure leaves the value
                    // empty.
                    String createDtTime = "";
                    try {
                        Locale locale = Locale.getDefault();
                        SimpleDateFormat simpleDTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
                        long upDtTime = eventReturn.getUpdated().getValue();
                        String outPutupDtTime = simpleDTime.format(new Date(upDtTime));
                        String[] outPutupDtTimeArr = outPutupDtTime.split(" ");
                        createDtTime = outPutupDtTimeArr[0] + " " + outPutupDtTimeArr[1];
                    } catch (Exception e) {
                    }
                    dataArr.get(i).googleUpdatDate = createDtTime;
                } catch (Exception e) {
                    Log.d("myLog", "wd1-->" + e.getMessage());
                    mLastError = e;
                    return -999999;
                }
            }
        } catch (Exception e) {
            // Exceptions outside the insert call, such as a non-numeric interval, end the loop
            // here. The run then continues with whatever was inserted.
            Log.d("myLog", "wd-->" + e.getMessage());
        }

        // Lists the calendar with singleEvents, so recurring series come back expanded into dated
        // instances. Cancelled instances are dropped, and each kept event is tagged with the
        // calendar id under a custom key.
        List<Event> allEventList = new ArrayList<Event>();
        try {
            Events events = null;
            String pageToken = null;
            int pageCnt = 1;
            Calendar.Events.List req = mService.events().list(REPEATING_ID);
            do {
                req.setPageToken(pageToken).setMaxResults(200).setSingleEvents(true);
                try {
                    events = req.execute();
                } catch (GoogleJsonResponseException e) {
                    mLastError = e;
                    return -999999;
                }
                if (events.getItems().size() != 0) {
                    for (int i = 0; i < events.getItems().size(); i++) {
                        if (!CommonUtil.nvl(events.getItems().get(i).getStatus()).equals("cancelled")) {
                            events.getItems().get(i).set("calendar_id_7280", REPEATING_ID);
                            allEventList.add(events.getItems().get(i));
                        }
                    }
                }

                // Progress shows the 1-based page number being read.
                setProgressMsg(getResources().getString(R.string.sync_step4_2) + " (" + pageCnt + ")");
                pageCnt++;
                pageToken = events.getNextPageToken();
            } while (pageToken != null);

            // The last page carries the next sync token. It is stored in "googleAccount" under the
            // calendar id itself, and the final step below reads it back.
            if (!CommonUtil.nvl(events.getNextSyncToken()).equals("")) {
                SharedPreferences calendar_NextSyncToken = getSharedPreferences("googleAccount", Context.MODE_PRIVATE);
                SharedPreferences.Editor calendar_NextSyncTokenEdit = calendar_NextSyncToken.edit();
                calendar_NextSyncTokenEdit.putString(REPEATING_ID, events.getNextSyncToken());
                calendar_NextSyncTokenEdit.commit();
            }
        } catch (Exception e) {
            Log.d("myLog", "kk-->" + e.getMessage());
        }

        // Writes the Google ids back into the sync rows of each uploaded schedule, fetched by
        // schIdx through getSycnInsertInfoArr.
        for (int i = 0; i < dataArr.size(); i++) {
            ArrayList<CalendarItem> resultArr = sqliteProc.getSycnInsertInfoArr(dataArr.get(i).schIdx);

            // For single events, every row of the schedule gets the calendar id, the event id as
            // both group and event id, and the update time.
            if (dataArr.get(i).eventFlag.equals("ONE_DAY") || dataArr.get(i).eventFlag.equals("SECTION")) {
                for (int j = 0; j < resultArr.size(); j++) {
                    sqliteProc.updateGoogleCalendarInInfo(resultArr.get(j).idx, REPEATING_ID, dataArr.get(i).googleGroupId, dataArr.get(i).googleGroupId, dataArr.get(i).googleUpdatDate);
                }
            } else {
                Locale locale = Locale.getDefault();
                SimpleDateFormat simpleDTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);

                //반복 이벤트는 시작일이 같은 구글 이벤트와 연결
                for (int j = 0; j < resultArr.size(); j++) {
                    for (int k = 0; k < allEventList.size(); k++) {
                        String compareTime = "";
                        if (allEventList.get(k).getStart().getDateTime() != null) {
                            long upDtTime = allEventList.get(k).getStart().getDateTime().getValue();
                            String outPutupDtTime = simpleDTime.format(new Date(upDtTime));
                            String[] outPutupDtTimeArr = outPutupDtTime.split(" ");
                            compareTime = outPutupDtTimeArr[0];
                        } else {
                            compareTime = allEventList.get(k).getStart().getDate().toString();
                        }

                        String googleUpDate = "";
                        try {
                            long upDtTime = allEventList.get(k).getUpdated().getValue();
                            String outPutupDtTime = simpleDTime.format(new Date(upDtTime));
                            String[] outPutupDtTimeArr = outPutupDtTime.split(" ");
                            googleUpDate = outPutupDtTimeArr[0] + " " + outPutupDtTimeArr[1];
                        } catch (Exception e) {
                        }
                        try {
                            // Any exception while matching a pair, for example a missing
                            // googleGroupId, skips that pair and moves on to the next instance.
                            if (dataArr.get(i).googleGroupId.equals(CommonUtil.getEventGroupId(allEventList.get(k).getId()))) {
                                if (resultArr.get(j).eventStartDate.equals(compareTime)) {
                                    sqliteProc.updateGoogleCalendarInInfo(resultArr.get(j).idx, REPEATING_ID, dataArr.get(i).googleGroupId, allEventList.get(k).getId(), googleUpDate);
                                    break;
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                setProgressMsg(getResources().getString(R.string.sync_step5_2) + " (" + (i + 1) + "/" + dataArr.size() + ")");
            }
        }

        // Finds the stored sync rows that no longer match what was just uploaded for the same
        // schIdx. First memoAddSync is compared with the row's title, comment and memo joined by
        // spaces. If the text matches, the start and end times are compared instead. Each row idx
        // is added only once.
        ArrayList<CalendarItem> updateArr = new ArrayList<CalendarItem>();
        ArrayList<CalendarItem> updateReturn = sqliteProc.getSycnInsertAllInfo();
        for (int i = 0; i < dataArr.size(); i++) {
            for (int j = 0; j < updateReturn.size(); j++) {
                if (dataArr.get(i).schIdx == updateReturn.get(j).schIdx) {
                    if (!dataArr.get(i).memoAddSync.equals(updateReturn.get(j).title + " " + updateReturn.get(j).comment + " " + updateReturn.get(j).memo)) {
                        boolean isItem = false;
                        for (int k = 0; k < updateArr.size(); k++) {
                            if (updateArr.get(k).idx == updateReturn.get(j).idx) {
                                isItem = true;
                            }
                        }
                        if (!isItem) {
                            updateArr.add(updateReturn.get(j));
                        }
                    } else {
                        if (!dataArr.get(i).eventStartTime.equals(updateReturn.get(j).eventStartTime) || !dataArr.get(i).eventEndTime.equals(updateReturn.get(j).eventEndTime)) {
                            boolean isItem = false;
                            for (int k = 0; k < updateArr.size(); k++) {
                                if (updateArr.get(k).idx == updateReturn.get(j).idx) {
                                    isItem = true;
                                }
                            }
                            if (!isItem) {
                                updateArr.add(updateReturn.get(j));
                            }
                        }
                    }
                }
            }
        }

        //시간대 얻기
        TimeZone timeZone = TimeZone.getDefault();

        // Pushes each of those rows to Google. SECTION rows are skipped. Every other row is
        // fetched by its event id in data3, given a rebuilt summary, description and times on the
        // row's own eventStartDate, and updated. Any failure skips just that row.
        for (int i = 0; i < updateArr.size(); i++) {
            try {
                if (CommonUtil.nvl(updateArr.get(i).eventFlag).equals("SECTION")) {

                } else {
                    Event event = mService.events().get(REPEATING_ID, updateArr.get(i).data3).execute();

                    String memo = CommonUtil.nvl(updateArr.get(i).memo).replaceAll("</br>", "\n");
                    memo = memo.replaceAll("<br>", "\n");
                    memo = memo.replaceAll("<br/>", "\n");
                    try {
                        memo = memo.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "");
                        memo = memo.replaceAll("&nbsp;", "");
                    } catch (Exception e) {
                    }

                    String comment = CommonUtil.nvl(updateArr.get(i).comment);
                    if (!comment.equals("")) {
                        comment += "\n\n";
                    }
                    String desc = comment + CommonUtil.nvl(memo);
                    event.setSummary(updateArr.get(i).title)
                            .setDescription(desc);

                    EventDateTime start = null;
                    EventDateTime end = null;

                    // Timed rows place both start and end on the row's eventStartDate; all-day
                    // rows use that date for start and end alike.
                    if (!CommonUtil.nvl(updateArr.get(i).eventStartTime).equals("")) {
                        Locale locale = Locale.getDefault();
                        SimpleDateFormat dt1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", locale);
                        String orgStartTime = updateArr.get(i).eventStartTime;
                        String orgEndTime = updateArr.get(i).eventEndTime;
                        String start_dt_str = dt1.format(CommonUtil.getDateTimeCal(updateArr.get(i).eventStartDate + " " + orgStartTime).getTime());
                        String end_dt_str = dt1.format(CommonUtil.getDateTimeCal(updateArr.get(i).eventStartDate + " " + orgEndTime).getTime());

                        DateTime start_dt = new DateTime(start_dt_str + CommonUtil.getZoneOffset(start_dt_str));
                        start = new EventDateTime()
                                .setDateTime(start_dt)
                                .setTimeZone(timeZone.getID());
                        event.setStart(start);

                        DateTime end_dt = new DateTime(end_dt_str + CommonUtil.getZoneOffset(end_dt_str));
                        end = new EventDateTime()
                                .setDateTime(end_dt)
                                .setTimeZone(timeZone.getID());
                        event.setEnd(end);
                    } else {
                        Locale locale = Locale.getDefault();
                        SimpleDateFormat dt1 = new SimpleDateFormat("yyyy-MM-dd", locale);
                        String orgStartTime = updateArr.get(i).eventStartDate;
                        String orgEndTime = updateArr.get(i).eventStartDate;

                        String start_dt_str = dt1.format(CommonUtil.getDateCal(orgStartTime).getTime());
                        String end_dt_str = dt1.format(CommonUtil.getDateCal(orgEndTime).getTime());

                        DateTime start_dt = new DateTime(start_dt_str);
                        start = new EventDateTime()
                                .setDate(start_dt)
                                .setTimeZone(timeZone.getID());
                        event.setStart(start);

                        DateTime end_dt = new DateTime(end_dt_str);
                        end = new EventDateTime()
                                .setDate(end_dt)
                                .setTimeZone(timeZone.getID());
                        event.setEnd(end);
                    }

                    Event updatedEvent = mService.events().update(REPEATING_ID, updateArr.get(i).data3, event).execute();


                    String googleUpDate = "";
                    try {
                        Locale locale3 = Locale.getDefault();
                        SimpleDateFormat simpleDTime3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale3);
                        long upDtTime3 = updatedEvent.getUpdated().getValue();
                        String outPutupDtTime3 = simpleDTime3.format(new Date(upDtTime3));
                        String[] outPutupDtTimeArr3 = outPutupDtTime3.split(" ");
                        googleUpDate = outPutupDtTimeArr3[0] + " " + outPutupDtTimeArr3[1];
                    } catch (Exception e) {
                    }
                    // Stores the new Google update time against the event id.
                    sqliteProc.updateGoogleCalendarUpdateDate(updateArr.get(i).data3, googleUpDate);

                    setProgressMsg(getResources().getString(R.string.sync_step6_2) + " (" + (i + 1) + "/" + updateArr.size() + ")");
                }
            } catch (Exception e) {
            }
        }

        setProgressMsg(getResources().getString(R.string.sync_step7_2));


        //삭제되야 할 이벤트 조회 (로컬 싱크 정보에 없는 구글 이벤트)
        List<String> deleteIdArr = new ArrayList<String>();

        // Deletion pass: any listed Google event whose id appears in no sync row's data3 is
        // deleted. Ids that have already kept an earlier event are collected in saveDataId, and
        // sync rows with those ids are skipped when later events are checked.
        ArrayList<CalendarItem> eventAllArr = sqliteProc.getSycnAllInfo();

        ArrayList<String> saveDataId = new ArrayList<String>();
        for (int i = 0; i < allEventList.size(); i++) {
            boolean isDelete = true;
            for (int j = 0; j < eventAllArr.size(); j++) {
                //중복 데이터 체크
                boolean isSave = false;
                for (int k = 0; k < saveDataId.size(); k++) {
                    if (saveDataId.get(k).equals(eventAllArr.get(j).data3)) {
                        isSave = true;
                        break;
                    }
                }
                if (!isSave) {
                    if (allEventList.get(i).getId().equals(eventAllArr.get(j).data3)) {
                        isDelete = false;
                    } else {
                        continue;
                    }

                }
            }
            if (isDelete) {
                if (allEventList.get(i).getId() != null) {
                    deleteIdArr.add(allEventList.get(i).getId());
                }
            } else {
                if (allEventList.get(i).getId() != null) {
                    saveDataId.add(allEventList.get(i).getId());
                }
            }
        }

        // Duplicate ids collapse through a HashSet, so each id is deleted at most once, in no
        // fixed order.
        Set<String> singleDeleteIdArr = new HashSet<String>();
        singleDeleteIdArr.addAll(deleteIdArr);
        deleteIdArr.clear();
        deleteIdArr.addAll(singleDeleteIdArr);

        // A failed delete is ignored, so one missing event does not stop the remaining deletes.
        for (int i = 0; i < deleteIdArr.size(); i++) {
            try {
                mService.events().delete(REPEATING_ID, deleteIdArr.get(i)).execute();
            } catch (Exception e) {
            }
            setProgressMsg(getResources().getString(R.string.sync_step7_2) + " (" + (i + 1) + "/" + deleteIdArr.size() + ")");
        }

        Events events1 = null;
        SharedPreferences calendar_NextSyncToken = getSharedPreferences("googleAccount", Context.MODE_PRIVATE);
        // Final refresh of the stored sync token through an incremental list. If the stored token
        // is rejected with an API error, it is removed and a full list without a token fetches a
        // new one. With no stored token the error is rethrown, and the outer catch ignores it.
        String nextSyncToken = calendar_NextSyncToken.getString(REPEATING_ID, "");
        try {
            Calendar.Events.List req = mService.events().list(REPEATING_ID);
            req.setSyncToken(nextSyncToken);
            try {
                events1 = req.execute();
                if (!CommonUtil.nvl(events1.getNextSyncToken()).equals("")) {
                    SharedPreferences calendar_NextSyncToken1 = getSharedPreferences("googleAccount", Context.MODE_PRIVATE);
                    SharedPreferences.Editor calendar_NextSyncToken1Edit = calendar_NextSyncToken1.edit();
                    calendar_NextSyncToken1Edit.putString(REPEATING_ID, events1.getNextSyncToken());
                    calendar_NextSyncToken1Edit.commit();
                }
            } catch (GoogleJsonResponseException e) {
                if (CommonUtil.nvl(nextSyncToken).equals("")) throw e;
                getSharedPreferences("googleAccount", Context.MODE_PRIVATE).edit().remove(REPEATING_ID).commit();
                events1 = req.setSyncToken(null).execute();
                if (!CommonUtil.nvl(events1.getNextSyncToken()).equals("")) getSharedPreferences("googleAccount", Context.MODE_PRIVATE).edit().putString(REPEATING_ID, events1.getNextSyncToken()).commit();
            }
        } catch (Exception e) {
        }
        // Reaching this point returns 1, even if individual updates, deletes or the token refresh
        // failed, since those errors are caught above.
        return 1;
    }


    @Override
    protected void onDestroy() {
        // Disposing stops a pending result from reaching this destroyed activity, and the dialog
        // is closed so it does not outlive its window.
        if (backgroundTask != null) {
            backgroundTask.dispose();
        }
        progressDismiss();
        super.onDestroy();
    }

    /**
     * Skips a null or hidden dialog, so the result path, the error path and onDestroy can all call
     * it.
     */
    private void progressDismiss() {
        if (syncProgressDialog != null && syncProgressDialog.isShowing()) {
            syncProgressDialog.dismiss();
        }
    }

    /**
     * Creates a new non-cancelable dialog with a transparent window background for each sync. If
     * creating it fails, the sync still runs without a dialog.
     */
    private void progressShow() {
        try {
            syncProgressDialog = new SyncProgressDialog(this);
            syncProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            syncProgressDialog.setCancelable(false);
            syncProgressDialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * Sends a local broadcast with action kr.co.cysaria.schmemo.br_sync_msg and a "msg" extra,
     * which lets addEvent report progress from the I/O thread. Failures are ignored.
     */
    private void setProgressMsg(String msg) {
        try {
            LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
            Intent intent = new Intent();
            intent.setAction("kr.co.cysaria.schmemo.br_sync_msg");
            intent.putExtra("msg", msg);
            lbm.sendBroadcast(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Main-looper handler that receives the result messages from the subscriber. A what value with
     * no case, such as 0, is ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                // Success: shows a toast and saves CommonUtil.dtCurrent() as NAVI_SYNC_DATE, so
                // the next run uploads only later changes. It then turns reset mode off and calls
                // deleteSyncInfo.
                case 1000:
                    CommonUtil.showToast(getApplicationContext(), getString(R.string.calendar_sync_complete), Toast.LENGTH_SHORT);
                    SharedPreferences googleAccount = getSharedPreferences("googleAccount", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = googleAccount.edit();
                    edit.putString("NAVI_SYNC_DATE", CommonUtil.dtCurrent());
                    edit.commit();
                    isClearUpdate = false;
                    sqliteProc.deleteSyncInfo();
                    break;
                // Nothing to upload: turns reset mode off and calls deleteSyncInfo, but leaves the
                // stored sync date unchanged.
                case 2000: {
                    CommonUtil.showToast(getApplicationContext(), getString(R.string.calendar_sync_up_empty), Toast.LENGTH_SHORT);
                    isClearUpdate = false;
                    sqliteProc.deleteSyncInfo();
                }
                break;
                // The calendar list could not be read, so the toast asks the user to link the
                // account again.
                case 5000: {
                    CommonUtil.showToast(getApplicationContext(), getString(R.string.calendar_navi_error), Toast.LENGTH_SHORT);
                }
                break;
                // Alert themed from alertDialogColor, with a single button that only closes it.
                case 6000: {
                    int themeId = CommonUtil.getAlertTheme(alertDialogColor);
                    AlertDialog.Builder dialog = new AlertDialog.Builder(CalendarSyncActivity2.this, themeId);
                    dialog.setMessage(getString(R.string.calendar_sync_create_err))
                            .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });
                    dialog.show();
                }
                break;
                case 4000: //에러가 났을 경우
                    CommonUtil.showToast(getApplicationContext(), getString(R.string.calendar_sync_error), Toast.LENGTH_SHORT);
                    break;
            }
        }
    };

    /**
     * Registers both launchers; it must run during onCreate, before the activity starts.
     */
    public void setResultLauncher() {

        // 계정피커 열기
        launcher_RequestAccountPicker = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Continues only on an OK result that carries an account name. The name is
                        // saved to "googleAccount", where chooseAccount reads it next time, set on
                        // the credential, and the check sequence restarts. A cancel or a missing
                        // name leaves the sync stopped.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();
                            if (data != null && data.getExtras() != null) {
                                String accountName =
                                        data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                                if (accountName != null) {
                                    SharedPreferences settings =
                                            getSharedPreferences("googleAccount", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = settings.edit();
                                    editor.putString(PREF_ACCOUNT_NAME, accountName);
                                    editor.commit();
                                    mCredential.setSelectedAccountName(accountName);
                                    getResultsFromApi();
                                }
                            }
                        }
                    }
                });

        // 구글캘린더 api 액세스 권한요청
        launcher_RequestAuthorization = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // After consent, the whole sync reruns from getResultsFromApi rather than
                        // only the failed request. A declined consent ends it with no message.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();
                            getResultsFromApi();
                        }
                    }
                });
    }
}
