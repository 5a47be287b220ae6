/*
 * Fills the local holiday table from the Google Calendar holiday calendars of the signed-in user.
 * Tapping the auto row calls getResultsFromApi, which checks Play Services, then a selected
 * account (chooseAccount and the picker launcher), then the network. Each fix for the first two
 * calls it again, until MakeRequestTask starts. That task runs getCalendarInfo on an IO thread: it
 * lists calendars, collects their events into the shared eventGroupItems list through
 * getGroupEvent, sorts them and saves them through SQLiteProc_Holiday. The numeric result comes
 * back on the main thread and becomes a message for mHandler, which shows a toast.
 */
package kr.co.cysaria.schmemo.activity;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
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
import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.GooglePlayServicesAvailabilityIOException;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.util.DateTime;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.services.calendar.CalendarScopes;
import com.google.api.services.calendar.model.CalendarList;
import com.google.api.services.calendar.model.CalendarListEntry;
import com.google.api.services.calendar.model.Event;
import com.google.api.services.calendar.model.Events;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.model.HolidayItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.MyProgressDialog;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SQLiteProc_Holiday;
import kr.co.cysaria.schmemo.util.SyncProgressDialog;
import kr.co.cysaria.schmemo.util.UserManager;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class HolidaySettingActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    private SchMemoApplication m_app;
    private RelativeLayout rl_root, rl_back, rl_auto, rl_init;
    private TextView tv_title, tv_auto, tv_init;
    private SQLiteProc sqliteProc;
    private LinearLayout ll_root, ll_title, ll_auto_line, ll_auto, ll_init;
    private ImageView iv_back, iv_auto, iv_init;
    /**
     * Theme values cached by setFontStyle; iconType picks the back icon and textColor colors the
     * labels.
     */
    private int topBgIcon = 0, bgIcon = 0, alertDialogColor = 0, textColor = 0, iconType = 0;
    /**
     * Ids of the holiday calendars to read. getCalendarInfo rebuilds it on each sync and
     * getGroupEvent walks it, both on the IO thread.
     */
    private ArrayList<String> calendarIdArr = new ArrayList<String>();
    /**
     * Subscription of the running sync. It is disposed when the result arrives and again in
     * onDestroy, so no result reaches a destroyed screen.
     */
    private Disposable backgroundTask;
    /**
     * Request code given to the Play Services error dialog; its result comes back through
     * onActivityResult, not through the launchers.
     */
    static final int REQUEST_GOOGLE_PLAY_SERVICES = 1002;
    static final int REQUEST_PERMISSION_GET_ACCOUNTS = 1003;
    /**
     * Preference key for the picked account name; chooseAccount reads it and the picker launcher
     * writes it.
     */
    private static final String PREF_ACCOUNT_NAME = "accountName";
    private static final String[] SCOPES = {CalendarScopes.CALENDAR};
    /**
     * Credential shared by every sync. Its selected account name is the second precondition that
     * getResultsFromApi checks.
     */
    private GoogleAccountCredential mCredential;
    /**
     * Calendar client replaced by each MakeRequestTask call and used from the IO thread by
     * getCalendarInfo and getGroupEvent.
     */
    private com.google.api.services.calendar.Calendar mService = null;
    /**
     * Written in the background callable when getCalendarInfo throws, and read by the main-thread
     * subscriber to choose a recovery action.
     */
    private Exception mLastError = null;
    /**
     * Blocking dialog shown during a sync; progressShow creates a new instance each time.
     */
    private SyncProgressDialog syncProgressDialog;
    private MyProgressDialog mProgressDialog;
    /**
     * Both launchers are registered in setResultLauncher, and each calls getResultsFromApi again
     * after a successful result.
     */
    private ActivityResultLauncher<Intent> launcher_RequestAccountPicker;
    private ActivityResultLauncher<Intent> launcher_RequestAuthorization;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holiday_setting);
        m_app = (SchMemoApplication) getApplication();

        rl_back = findViewById(R.id.rl_back);
        ll_auto = findViewById(R.id.ll_auto);
        tv_auto = findViewById(R.id.tv_auto);
        rl_auto = findViewById(R.id.rl_auto);
        iv_auto = findViewById(R.id.iv_auto);
        tv_title = findViewById(R.id.tv_title);
        ll_root = findViewById(R.id.ll_root);
        ll_title = findViewById(R.id.ll_title);
        iv_back = findViewById(R.id.iv_back);
        ll_auto_line = findViewById(R.id.ll_auto_line);
        ll_init = findViewById(R.id.ll_init);
        tv_init = findViewById(R.id.tv_init);
        rl_init = findViewById(R.id.rl_init);
        iv_init = findViewById(R.id.iv_init);

        rl_root = findViewById(R.id.rl_root);
        InsetUtil.applySystemBarsPadding(rl_root);

        sqliteProc = new SQLiteProc(this);
        // Must come after the findViewById calls, because it styles those views.
        setFontStyle();

        // StartActivityForResult Callback
        setResultLauncher();

        // Listeners only fire after onCreate returns, so mCredential, built below, exists before
        // any tap reaches getResultsFromApi.
        setOnClickEvent();

        // Country and language are only logged here.
        String strCountry = CommonUtil.getLocalesCountry(this);
        String strLanguage = CommonUtil.getLocalesLanguage(this);
        Log.d("myLog", "-->" + strCountry + "," + strLanguage);


        // Starts with no selected account; chooseAccount or the picker callback sets one. The
        // ExponentialBackOff is the back-off policy the credential uses when it retries token
        // requests.
        mCredential = GoogleAccountCredential.usingOAuth2(getApplicationContext(), Arrays.asList(SCOPES))
                .setBackOff(new ExponentialBackOff());
    }

    private void setFontStyle() {
        // Reads the current theme from the UserManager singleton. bgColor paints the roots and the
        // status bar, temp_color2 the title bar, and line_color the dashed divider.
        int _color = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;
        int bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        int point_text_color = UserManager.getInstance().pointTextColor;
        int point_bg_color = UserManager.getInstance().pointBgColor;
        int disable_text_color = UserManager.getInstance().disableTextColor;
        int sat_text_color = UserManager.getInstance().satTextColor;
        int sun_text_color = UserManager.getInstance().sunTextColor;
        alertDialogColor = UserManager.getInstance().alertDialogColor;
        int line_color = UserManager.getInstance().lineColor;
        int focus_text_color = UserManager.getInstance().focusTextColor;
        int status_text_color = UserManager.getInstance().statusTextColor;

        int temp_color1 = UserManager.getInstance().color1;
        int temp_color2 = UserManager.getInstance().color2;
        int temp_color3 = UserManager.getInstance().color3;
        int temp_color4 = UserManager.getInstance().color4;
        int temp_color5 = UserManager.getInstance().color5;
        int temp_color6 = UserManager.getInstance().color6;
        int temp_color7 = UserManager.getInstance().color7;
        int temp_color8 = UserManager.getInstance().color8;
        int temp_color9 = UserManager.getInstance().color9;
        int temp_color10 = UserManager.getInstance().color10;
        int temp_color11 = UserManager.getInstance().color11;
        int temp_color12 = UserManager.getInstance().color12;
        int temp_color13 = UserManager.getInstance().color13;
        int temp_color14 = UserManager.getInstance().color14;
        int temp_color15 = UserManager.getInstance().color15;
        int temp_color16 = UserManager.getInstance().color16;
        int temp_color17 = UserManager.getInstance().color17;
        int temp_color18 = UserManager.getInstance().color18;
        int temp_color19 = UserManager.getInstance().color19;
        int temp_color20 = UserManager.getInstance().color20;


        // Title is bold and both row labels are regular, all at size 15.
        CommonUtil.setFontTypeBold(this, tv_title, 15);
        CommonUtil.setFontType(this, tv_auto, 15);
        CommonUtil.setFontType(this, tv_init, 15);

        // Window styling is wrapped so that a failure here leaves the default bars and the rest of
        // the styling still runs.
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // R and above use WindowInsetsController, M through Q use the older system UI
                // flags, and below M only the bar color is set.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    final WindowInsetsController insetsController = getWindow().getDecorView().getWindowInsetsController();
                    // status_text_color 0 sets the light status bar appearance, which gives dark
                    // icons on a light bar; any other value clears it.
                    if (status_text_color == 0) {
                        insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    } else {
                        insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                } else {
                    if (status_text_color == 0) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }
        } catch (Exception e) {
        }

        ll_root.setBackgroundColor(bgColor);
        rl_root.setBackgroundColor(bgColor);
        ll_title.setBackgroundColor(temp_color2);


        tv_title.setTextColor(textColor);
        tv_auto.setTextColor(textColor);
        tv_init.setTextColor(textColor);

        // iconType 0 uses the default back icon; any other value uses the alternate one.
        if (iconType == 0) {
            iv_back.setImageResource(R.drawable.back);
        } else {
            iv_back.setImageResource(R.drawable.back_t1);
        }

        // Draws the divider as a dashed stroke from 1 and 5 dp values. If the background is not a
        // GradientDrawable, the cast throws and the divider keeps its layout look.
        try {
            GradientDrawable _drawable = (GradientDrawable) ll_auto_line.getBackground();
            _drawable.setStroke((int) CommonUtil.convertDpToPixel(1f, this), line_color, (int) CommonUtil.convertDpToPixel(5f, this), (int) CommonUtil.convertDpToPixel(5f, this));
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops the main-thread consumer from running after the screen is gone,
        // and then the dialog is closed.
        if (backgroundTask != null) {
            backgroundTask.dispose();
        }
        progressDismiss();
        super.onDestroy();
    }

    /**
     * Empty; a grant is handled through the annotation on chooseAccount.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    /**
     * Empty; after a denial the sync simply does not start until the next tap.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    private void setOnClickEvent() {
        // 뒤로가기
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 자동등록. 이 아래로 쭈욱 로그인.
        rl_auto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The return value is ignored; getResultsFromApi works only through its side
                // effects.
                getResultsFromApi();
            }
        });
    }

    /**
     * Attempt to call the API, after verifying that all the preconditions are
     * satisfied. The preconditions are: Google Play Services installed, an
     * account was selected and the device currently has online access. If any
     * of the preconditions are not satisfied, the app will prompt the user as
     * appropriate.
     */
    private String getResultsFromApi() {
        // Checks run in this order. A Play Services fix returns through onActivityResult and an
        // account choice through the picker launcher or the permission grant, and both call this
        // method again. Being offline only shows a toast, so the user must tap again.
        if (!isGooglePlayServicesAvailable()) {
            acquireGooglePlayServices();
        } else if (mCredential.getSelectedAccountName() == null) {
            chooseAccount();
        } else if (!isDeviceOnline()) {
            CommonUtil.showToast(getApplicationContext(), getString(R.string.sync_network_err), Toast.LENGTH_LONG);
        } else {
            MakeRequestTask(mCredential);
        }

        return null;
    }

    /**
     * Check that Google Play services is available on this device.
     *
     * @return true if Google Play Services is available and up to
     * date on this device; false otherwise.
     */
    private boolean isGooglePlayServicesAvailable() {
        // Only ConnectionResult.SUCCESS counts; outdated or disabled services return false as
        // well.
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        final int connectionStatusCode = apiAvailability.isGooglePlayServicesAvailable(this);
        return connectionStatusCode == ConnectionResult.SUCCESS;
    }

    /**
     * Shows the Google Play Services error dialog if the problem can be resolved by the user.
     */
    private void acquireGooglePlayServices() {
        GoogleApiAvailability apiAvailability =
                GoogleApiAvailability.getInstance();
        final int connectionStatusCode =
                apiAvailability.isGooglePlayServicesAvailable(this);
        // For an error the user cannot resolve, no dialog is shown and the tap has no visible
        // effect.
        if (apiAvailability.isUserResolvableError(connectionStatusCode)) {
            showGooglePlayServicesAvailabilityErrorDialog(connectionStatusCode);
        }
    }

    /**
     * Display an error dialog showing that a Google Play Services error
     * occurred and optionally a user action to resolve the error.
     *
     * @param connectionStatusCode code describing the presence (or lack of)
     *                             Google Play Services on this device.
     */
    void showGooglePlayServicesAvailabilityErrorDialog(
            final int connectionStatusCode) {
        GoogleApiAvailability apiAvailability =
                GoogleApiAvailability.getInstance();
        // The dialog starts its fix with REQUEST_GOOGLE_PLAY_SERVICES, so the outcome arrives in
        // onActivityResult.
        Dialog dialog = apiAvailability.getErrorDialog(
                this,
                connectionStatusCode,
                REQUEST_GOOGLE_PLAY_SERVICES);
        dialog.show();
    }

    /**
     * Uses the saved Google account, or starts the account picker so the user
     * can select one.
     */
    @AfterPermissionGranted(REQUEST_PERMISSION_GET_ACCOUNTS)
    private void chooseAccount() {
        // Without GET_ACCOUNTS the branch below asks the user. EasyPermissions calls this method
        // again after a grant, and does nothing further after a denial.
        if (EasyPermissions.hasPermissions(
                this, android.Manifest.permission.GET_ACCOUNTS)) {
            SharedPreferences settings =
                    getSharedPreferences("googleAccount", Context.MODE_PRIVATE);
            String accountName = settings.getString(PREF_ACCOUNT_NAME, "");
            // A saved name in the "googleAccount" preferences skips the picker while the account
            // is on the device. Otherwise the picker opens, and its launcher stores the chosen name.
            if (!CommonUtil.nvl(accountName).equals("")) {
                // 계정이 있으면
                mCredential.setSelectedAccountName(accountName);
                // GoogleAccountCredential leaves the name null when the saved account is not on
                // the device, so that case falls back to the picker. Otherwise the call below now
                // passes the account check.
                if (mCredential.getSelectedAccountName() != null) {
                    getResultsFromApi();
                } else {
                    launcher_RequestAccountPicker.launch(mCredential.newChooseAccountIntent());
                }
            } else {
                launcher_RequestAccountPicker.launch(mCredential.newChooseAccountIntent());
            }
        } else {
            EasyPermissions.requestPermissions(
                    this,
                    getResources().getString(R.string.calendar_sync_permi),
                    REQUEST_PERMISSION_GET_ACCOUNTS,
                    android.Manifest.permission.GET_ACCOUNTS);
        }
    }

    /**
     * Called when the Google Play Services error resolution exits.
     *
     * @param requestCode code indicating which activity result is incoming.
     * @param resultCode  code indicating the result of the incoming
     *                    activity result.
     * @param data        Intent (containing result data) returned by incoming
     *                    activity result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Play Services dialog uses this legacy path; other request codes are ignored
        // here.
        switch (requestCode) {
            case REQUEST_GOOGLE_PLAY_SERVICES:
                // A cancelled or failed fix shows an error toast and ends the flow until the next
                // tap.
                if (resultCode != RESULT_OK) {
                    CommonUtil.showToast(getApplicationContext(), getString(R.string.calendar_sync_err1), Toast.LENGTH_SHORT);
                } else {
                    getResultsFromApi();
                }
                break;
        }
    }

    /**
     * Respond to requests for permissions at runtime for API 23 and above.
     *
     * @param requestCode  The request code passed in
     *                     requestPermissions(android.app.Activity, String, int, String[])
     * @param permissions  The requested permissions. Never null.
     * @param grantResults The grant results for the corresponding permissions
     *                     which is either PERMISSION_GRANTED or PERMISSION_DENIED. Never null.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding is required so that EasyPermissions can run the annotated chooseAccount after
        // a grant.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Checks whether the device currently has a network connection.
     *
     * @return true if the device has a network connection, false otherwise.
     */
    private boolean isDeviceOnline() {
        return CommonUtil.isDeviceOnline(this);
    }

    /**
     * Runs the Google Calendar API call in the background.
     * Placing the API calls in their own task ensures the UI stays responsive.
     */
    private void MakeRequestTask(GoogleAccountCredential credential) {
        // Each sync builds a new transport and Calendar client and replaces mService.
        HttpTransport transport = new com.google.api.client.http.javanet.NetHttpTransport();
        JsonFactory jsonFactory = GsonFactory.getDefaultInstance();
        mService = kr.co.cysaria.schmemo.util.GoogleApiRoot.apply(new com.google.api.services.calendar.Calendar.Builder(
                transport, jsonFactory, credential))
                .setApplicationName(getResources().getString(R.string.app_name))
                .build();

        // Shown before subscribing and dismissed in both the success consumer and the error
        // consumer.
        progressShow();
        // The callable runs on Schedulers.io(), and the result is observed on the main thread,
        // where the dialogs, launchers and handler are used.
        backgroundTask = Observable.fromCallable(() -> {
                    int resultCode = 1;
                    // 1 is only a start value. getCalendarInfo's return replaces it, and any
                    // exception becomes the sentinel -999999 with the exception kept in
                    // mLastError.
                    try {
                        resultCode = getCalendarInfo();
                    } catch (Exception e) {
                        mLastError = e;
                        resultCode = -999999;
                    }

                    return resultCode;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // When recovery starts, through the Play Services dialog or the authorization
                    // screen, message.what stays 0. mHandler has no case for 0, so no toast
                    // appears, and the recovery result calls getResultsFromApi instead. A result
                    // of 0 from getCalendarInfo falls to the last branch and gives 4000.
                    Message message = mHandler.obtainMessage();

                    // Result codes map to handler messages as follows: 1 to 1000, -1 to 2000, -2
                    // to 3000, any other value to 4000. For -999999, the recovery action below
                    // runs, and an exception with none gets 4000 too.
                    if (result == 1) {
                        message.what = 1000;
                    } else if (result == -1) {
                        message.what = 2000;
                    } else if (result == -2) {
                        message.what = 3000;
                    } else if (result == -999999) {
                        if (mLastError != null) {
                            if (mLastError instanceof GooglePlayServicesAvailabilityIOException) {
                                showGooglePlayServicesAvailabilityErrorDialog(
                                        ((GooglePlayServicesAvailabilityIOException) mLastError)
                                                .getConnectionStatusCode());
                            } else if (mLastError instanceof UserRecoverableAuthIOException) {
                                launcher_RequestAuthorization.launch(((UserRecoverableAuthIOException) mLastError).getIntent());
                            } else {
                                Log.d("myLog", "-33->MakeRequestTask The following error occurred:\n"
                                        + mLastError.getMessage());
                                message.what = 4000;
                            }
                        } else {
                            Log.d("myLog", "-44->요청 취소됨.");
                        }
                    } else {
                        message.what = 4000;
                    }

                    // The message is queued on the main looper, so the toast appears after this
                    // consumer returns.
                    mHandler.sendMessage(message);

                    progressDismiss();
                    // Disposing again in onDestroy does no harm, because dispose can be called
                    // more than once.
                    backgroundTask.dispose();
                }, throwable -> {
                    progressDismiss();
                    Message message = mHandler.obtainMessage();
                    message.what = 4000;
                    mHandler.sendMessage(message);
                });


    }

    /**
     * 구글 캘린더 정보 가져오기
     *
     * @return 1 if holiday events were found, -1 if there is no holiday calendar,
     * -2 if the holiday calendars have no events, 0 otherwise.
     * @throws IOException
     */
    private int getCalendarInfo() throws IOException {
        // Runs on the IO thread. Return codes: -1 when no holiday calendar is kept, -2 when kept
        // calendars have no events, 0 when a page request fails with IOException, and 1 after
        // saving.
        String pageToken = null;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        java.util.Calendar _cal = java.util.Calendar.getInstance();


        // Both shared lists are cleared first, so repeated taps do not add to the previous run's
        // results.
        calendarIdArr.clear();
        eventGroupItems.clear();

        // A null token fetches the first page; the loop continues until the response has no next
        // page token.
        do {
            CalendarList calendars = mService.calendarList().list().setPageToken(pageToken).execute();
            List<CalendarListEntry> items = calendars.getItems();

            for (CalendarListEntry calendarListEntry : items) {
                //  캘린더 별 정보
                if (CommonUtil.nvl(calendarListEntry.getId()).indexOf("#holiday") > -1) {
                    if (CommonUtil.nvl(calendarListEntry.getId()).indexOf("ja.japanese#holiday@group.v.calendar.google.com") <= -1 &&
                            CommonUtil.nvl(calendarListEntry.getId()).indexOf("en.usa#holiday@group.v.calendar.google.com") <= -1 &&
                            CommonUtil.nvl(calendarListEntry.getId()).indexOf("en.uk#holiday@group.v.calendar.google.com") <= -1 &&
                            CommonUtil.nvl(calendarListEntry.getId()).indexOf("en.singapore#holiday@group.v.calendar.google.com") <= -1 &&
                            CommonUtil.nvl(calendarListEntry.getId()).indexOf("en.canadian#holiday@group.v.calendar.google.com") <= -1 &&
                            CommonUtil.nvl(calendarListEntry.getId()).indexOf("en.australian#holiday@group.v.calendar.google.com") <= -1 &&
                            CommonUtil.nvl(calendarListEntry.getId()).indexOf("en.russian#holiday@group.v.calendar.google.com") <= -1 &&
                            CommonUtil.nvl(calendarListEntry.getId()).indexOf("en.indonesian#holiday@group.v.calendar.google.com") <= -1 &&
                            CommonUtil.nvl(calendarListEntry.getId()).indexOf("en.indian#holiday@group.v.calendar.google.com") <= -1 &&
                            CommonUtil.nvl(calendarListEntry.getId()).indexOf("en.malaysia#holiday@group.v.calendar.google.com") <= -1 &&
                            CommonUtil.nvl(calendarListEntry.getId()).indexOf("en.philippines#holiday@group.v.calendar.google.com") <= -1) {
                        calendarIdArr.add(calendarListEntry.getId());
                    }
                }
            }

            pageToken = calendars.getNextPageToken();
        } while (pageToken != null);

        // With no kept calendar, -1 is returned before any event request is made; MakeRequestTask
        // turns it into message 2000.
        if (calendarIdArr.size() == 0) {
            return -1;
        }


        // The window runs from 2000 to 3000 in the default time zone, so in practice it covers
        // every event of the kept calendars.
        SimpleDateFormat dateFormatTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            // iGroup is negative only after an IOException on a page. The method then returns 0
            // without saving, which becomes the generic error 4000. A parse exception is caught
            // below and the method goes on with whatever was collected.
            int iGroup = getGroupEvent(dateFormatTime.parse("2000-01-01 00:00:00"), dateFormatTime.parse("3000-12-31 23:59:59"));
            if (iGroup < 0) {
                return 0;
            }
            if (eventGroupItems.size() == 0) {
                return -2;
            }
        } catch (Exception e) {
        }

        try {
            if (eventGroupItems.size() > 0) {
                // If the comparator throws, the catch keeps the events in fetch order: calendar by
                // calendar, page by page.
                Collections.sort(eventGroupItems, new DateAscCompare());
            }
        } catch (Exception e) {
        }

        // Each event becomes one HolidayItem with code EN, the string form of its start date and
        // its summary. For example, three fetched events become three items in a single setHoliday
        // call.
        ArrayList<HolidayItem> holidayItems = new ArrayList<>();
        for(int i=0; i<eventGroupItems.size(); i++) {
            // Each event is written to the log as an INSERT statement for HOLIDAY_T and stored
            // there with the same values through SQLiteProc_Holiday.setHoliday below.
            Log.d("myLog", "INSERT INTO HOLIDAY_T (code, date, name) VALUES ('EN','" + eventGroupItems.get(i).getStart().getDate() + "','" + eventGroupItems.get(i).getSummary() + "');");
            HolidayItem holidayItem = new HolidayItem();
            holidayItem.code = "EN";
            holidayItem.date = String.valueOf(eventGroupItems.get(i).getStart().getDate());
            holidayItem.name = eventGroupItems.get(i).getSummary();
            holidayItems.add(holidayItem);
        }
        new SQLiteProc_Holiday(this).setHoliday(holidayItems);

        // The list can only be empty here if the try block above threw before any event was added.
        // Then an empty list is saved and 0 is returned.
        return eventGroupItems.size() > 0 ? 1 : 0;
    }

    //  전체 일정 제목 정렬용
    private List<Event> eventGroupItems = new ArrayList<>();
    /**
     * Compares the string form of getStart().getDate(). Year-month-day text orders the same as the
     * dates it shows, so the result is ascending by day.
     */
    class DateAscCompare implements Comparator<Event> {
        @Override
        public int compare(Event arg0, Event arg1) {
            return arg0.getStart().getDate().toString().compareTo(arg1.getStart().getDate().toString());
        }
    }

    /**
     * Fetched events are appended to eventGroupItems across every id in calendarIdArr. The method
     * returns the list size, or -1 if a request fails with an IO error. Any other exception is
     * swallowed, and whatever was collected so far is kept.
     */
    private int getGroupEvent(Date dateStart, Date dateEnd) {
        // Both bounds become DateTime values from their epoch milliseconds.
        try {
            DateTime timeMin = new DateTime(dateStart.getTime());
            DateTime timeMax = new DateTime(dateEnd.getTime());

            // pageToken is reset for each calendar, so every calendar is read from its first page.
            for (int l = 0; l < calendarIdArr.size(); l++) {
                String pageToken = null;
                Events appointment = null;

                do {
                    // Reset on each page so that a page whose authorization fails leaves null,
                    // which triggers the break below.
                    appointment = null;
                    try {
                        // setSingleEvents(true) makes the API return each occurrence of a
                        // recurring event as its own item, so a yearly holiday appears once per
                        // year in the window. With 200 per page, 450 events arrive as pages of
                        // 200, 200 and 50.
                        appointment = mService.events().list(calendarIdArr.get(l))
                                .setPageToken(pageToken)
                                .setMaxResults(200)
                                .setTimeMin(timeMin)
                                .setTimeMax(timeMax)
                                .setSingleEvents(true)
                                .execute();
                    } catch (UserRecoverableAuthIOException e) {
                        // Request errors are caught per page so they never reach MakeRequestTask's
                        // error mapping. If authorization for a page of a calendar fails,
                        // appointment stays null, so the loop moves on to the next calendar.
                        launcher_RequestAuthorization.launch(e.getIntent());
                    } catch (IOException e) {
                        // Events from earlier pages and calendars stay in eventGroupItems, but the
                        // -1 makes getCalendarInfo return 0 without saving them.
                        e.printStackTrace();
                        return -1;
                    }

                    // Every item on the page is appended, so eventGroupItems holds the events of
                    // all kept calendars in fetch order.
                    if (appointment != null) {
                        for (int k = 0; k < appointment.getItems().size(); k++) {
                            eventGroupItems.add(appointment.getItems().get(k));
                        }

                        pageToken = appointment.getNextPageToken();
                    } else {
                        break;
                    }
                } while (pageToken != null);
            }
        } catch (Exception e) {
        }

        // The count covers all calendars together; 0 means nothing was fetched, and
        // getCalendarInfo maps that to -2.
        return eventGroupItems.size();
    }

    /**
     * Runs on the main looper. 1000 shows sync complete, 2000 no holiday calendar, 3000 no events,
     * and 4000 the generic error; 500 starts a new sync with mCredential.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 500:
                    MakeRequestTask(mCredential);
                    break;
                case 1000:
                    CommonUtil.showToast(getApplicationContext(), getString(R.string.calendar_sync_complete), Toast.LENGTH_SHORT);
                    break;
                case 2000:
                    CommonUtil.showToast(getApplicationContext(), getString(R.string.calendar_sync_no_calendar), Toast.LENGTH_LONG);
                    break;
                case 3000:
                    CommonUtil.showToast(getApplicationContext(), getString(R.string.calendar_sync_down_empty), Toast.LENGTH_LONG);
                    break;
                case 4000:
                    CommonUtil.showToast(getApplicationContext(), getString(R.string.calendar_sync_error), Toast.LENGTH_LONG);
                    break;
            }
        }
    };

    // 프로그레스 제거
    private void progressDismiss() {
        // The null check covers onDestroy when no sync has run and the dialog was never created.
        if (syncProgressDialog != null) {
            if (syncProgressDialog.isShowing()) {
                syncProgressDialog.dismiss();
            }
        }
    }

    private void progressShow() {
        try {
            // A new dialog is created for each sync. It cannot be cancelled, so the back key
            // cannot close it during the sync, and the transparent window background leaves only
            // the dialog's own layout visible. If creation fails, the sync still runs without a
            // dialog.
            syncProgressDialog = new SyncProgressDialog(this);
            syncProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            syncProgressDialog.setCancelable(false);
            syncProgressDialog.show();
        } catch (Exception e) {
        }
    }

    public boolean checkPermission() {
        // From TIRAMISU on this always returns true. From Q up to it READ_EXTERNAL_STORAGE is
        // checked, and below Q WRITE_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return true;
        } else {
            int result = ActivityCompat.checkSelfPermission(this, android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? android.Manifest.permission.READ_EXTERNAL_STORAGE : android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return result == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * registerForActivityResult must be called before the activity reaches STARTED, which is why
     * onCreate calls this method.
     */
    public void setResultLauncher() {
        launcher_RequestAccountPicker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // A cancelled picker, missing extras or a null name do nothing, so the sync does
                // not start.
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
                            // commit writes synchronously, so the name is saved before the retry
                            // and a later chooseAccount finds it.
                            editor.commit();
                            mCredential.setSelectedAccountName(accountName);
                            // The account is now set, so this call moves on to the network check
                            // and the request.
                            getResultsFromApi();
                        }
                    }
                }
            }
        });

        launcher_RequestAuthorization = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // After the user grants access, the whole flow runs again from the first check; a
                // refusal ends it quietly.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    getResultsFromApi();
                }
            }
        });
    }
}
