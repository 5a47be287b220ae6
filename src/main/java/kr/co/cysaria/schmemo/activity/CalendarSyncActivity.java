/*
 * Downloads events from the signed-in Google account's calendars into the local store after a
 * confirmation dialog, and also opens the backup screen. A sync runs calendarSync and then
 * getResultsFromApi, which checks Play Services, a selected account and the network. When a check
 * fails it goes through an error dialog, the account picker or a permission request, and re-enters
 * itself once that step resolves. MakeRequestTask then runs getCalendarInfo on an RxJava io
 * thread: it lists calendars other than holiday, address-book and the app's own calendar, fetches
 * raw and expanded events up to the end of a year 100 years ahead, and hands them to
 * CommonCalendar.setCalendarInfo. The integer result is mapped on the main thread to a handler
 * message that shows a toast, while progress text travels as local broadcasts. Sync tokens and the
 * chosen account name share the "googleAccount" preferences file.
 */
package kr.co.cysaria.schmemo.activity;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import com.google.api.services.calendar.model.CalendarList;
import com.google.api.services.calendar.model.CalendarListEntry;
import com.google.api.services.calendar.model.Event;
import com.google.api.services.calendar.model.Events;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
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
import java.util.TimeZone;
import java.util.concurrent.Callable;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.TagItem;
import kr.co.cysaria.schmemo.util.CommonCalendar;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.MyProgressDialog;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectYnDialog;
import kr.co.cysaria.schmemo.util.SyncProgressDialog;
import kr.co.cysaria.schmemo.util.UserManager;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class CalendarSyncActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Application object; onCreate sets its mainReload flag.
     */
    private SchMemoApplication m_app;
    private MyProgressDialog mProgressDialog;

    private LinearLayout ll_sync, ll_backup, ll_root, ll_title, ll_more_touch;
    private RelativeLayout rl_back;
    private TextView tv_title, tv_comment, tv_backup_title, tv_sync_title, tv_sync_msg1, tv_sync_msg2, tv_sync_msg3, tv_sync_msg4, tv_sync_msg5, tv_more_touch;
    private ImageView iv_back, iv_sync, iv_backup_title, iv_more_touch, iv_sync_arrow, iv_backup_title_arrow;
    private ScrollView sc_view;
    /**
     * Local database access; it supplies the sync tag in onCreate and is called for each
     * downloaded event in getEvent.
     */
    private SQLiteProc sqliteProc;
    /**
     * Tag returned by getSyncTag and passed unchanged to CommonCalendar.setCalendarInfo on every
     * run.
     */
    private TagItem tagItem;

    /**
     * Request code given to the Play Services error dialog; its outcome arrives in
     * onActivityResult, which retries on RESULT_OK.
     */
    static final int REQUEST_GOOGLE_PLAY_SERVICES = 1002;
    static final int REQUEST_PERMISSION_GET_ACCOUNTS = 1003;
    /**
     * OAuth2 credential holding the selected account name that getResultsFromApi checks before any
     * request.
     */
    private GoogleAccountCredential mCredential;
    /**
     * Calendar API client rebuilt by every MakeRequestTask call and used by all fetch helpers;
     * null until the first request.
     */
    private Calendar mService = null;
    /**
     * Full read-write calendar scope, which the calendar delete and insert calls in this class
     * require.
     */
    private static final String[] SCOPES = { "https://www.googleapis.com/auth/calendar" };
    /**
     * Progress dialog replaced by each progressShow call and closed by progressDismiss.
     */
    private SyncProgressDialog syncProgressDialog;
    /**
     * IDs of the calendars to read events from, cleared and rebuilt by getCalendarInfo on each
     * run.
     */
    private ArrayList<String> calendarIdArr = new ArrayList<>();
    /**
     * Year string set by calendarSync to the current year plus 100; getCalendarInfo turns it into
     * the end bound of the event queries.
     */
    private String maxYear = "";
    /**
     * Key of the saved account name in the "googleAccount" preferences file, which also stores
     * sync tokens keyed by calendar ID.
     */
    private static final String PREF_ACCOUNT_NAME = "accountName";
    /**
     * Handle to the running Rx request; disposed when the result arrives or when the activity is
     * destroyed.
     */
    private Disposable backgroundTask;
    /**
     * Display name of the app's own calendar, read from resources in onCreate; calendars with this
     * summary are left out of the download.
     */
    private String NAVI_ID = "";

    /**
     * Theme values cached by setFontStyle; color9 re-tints the expand icon each time the details
     * panel is toggled.
     */
    private int alertDialogColor = 0;
    private int iconType = 0;
    private int color9 = 0;
    /**
     * Exception caught on the io thread in MakeRequestTask and read on the main thread after
     * observeOn to pick the error feedback; reset to null at the start of each request.
     */
    private Exception mLastError = null;
    /**
     * Single event instances carrying extra calendar_id_7280, update_date_7280 and start_date_7280
     * fields, filled by getEvent and sorted by start.
     */
    private List<Event> eventItems = new ArrayList<>();
    /**
     * Events as listed without expanding recurrences, filled by getGroupEvent; if it is still
     * empty after fetching, the sync ends with result -2.
     */
    private List<Event> eventGroupItems = new ArrayList<>();
    /**
     * Passed to setCalendarInfo and cleared at the start of each request.
     */
    private ArrayList<CalendarItem> delCalendarItemArr = new ArrayList<>();
    /**
     * Launchers registered in setResultLauncher: one for the account picker, one for the consent
     * screen carried by UserRecoverableAuthIOException.
     */
    private ActivityResultLauncher<Intent> launcher_RequestAccountPicker;
    private ActivityResultLauncher<Intent> launcher_RequestAuthorization;

    /**
     * Main-thread handler that turns result codes into toasts; MakeRequestTask's subscriber posts
     * 1000, 2000, 3000 or 4000, and message 500 starts a new request with the current credential.
     * A message whose what is left at 0 matches no case and shows nothing.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message message) {
            switch (message.what) {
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

    /**
     * Binds views, applies theme colors, registers result launchers and builds the credential; a
     * sync only starts once the user confirms the dialog behind ll_sync.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on for as long as this activity is in front, including during a long
        // download.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_calendar_sync);

        m_app = (SchMemoApplication) getApplication();
        ll_sync = (LinearLayout) findViewById(R.id.ll_sync);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        ll_backup = (LinearLayout) findViewById(R.id.ll_backup);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_comment = (TextView) findViewById(R.id.tv_comment);
        tv_backup_title = (TextView) findViewById(R.id.tv_backup_title);
        tv_sync_title = (TextView) findViewById(R.id.tv_sync_title);
        tv_sync_msg1 = (TextView) findViewById(R.id.tv_sync_msg1);
        tv_sync_msg2 = (TextView) findViewById(R.id.tv_sync_msg2);
        tv_sync_msg3 = (TextView) findViewById(R.id.tv_sync_msg3);
        tv_sync_msg4 = (TextView) findViewById(R.id.tv_sync_msg4);
        tv_sync_msg5 = (TextView) findViewById(R.id.tv_sync_msg5);
        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_sync = (ImageView) findViewById(R.id.iv_sync);
        iv_backup_title = (ImageView) findViewById(R.id.iv_backup_title);
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        sc_view = (ScrollView) findViewById(R.id.sc_view);
        ll_more_touch = (LinearLayout) findViewById(R.id.ll_more_touch);
        tv_more_touch = (TextView) findViewById(R.id.tv_more_touch);
        iv_more_touch = (ImageView) findViewById(R.id.iv_more_touch);
        iv_sync_arrow = (ImageView) findViewById(R.id.iv_sync_arrow);
        iv_backup_title_arrow = (ImageView) findViewById(R.id.iv_backup_title_arrow);

        // Pads the root layout by the system bar insets.
        InsetUtil.applySystemBarsPadding(ll_root);

        try {
            // Sets the application's mainReload flag; any failure here is ignored.
            if (m_app!=null) m_app.mainReload = true;
        } catch(Exception e) {

        }


        setFontStyle();
        // Activity result launchers must be registered before the activity reaches STARTED, so
        // this call has to stay in onCreate.
        setResultLauncher();

        NAVI_ID = getResources().getString(R.string.app_calendar_name);

        sqliteProc = new SQLiteProc(this);
        // Sync tag read once here and reused for every sync started from this screen.
        tagItem = sqliteProc.getSyncTag();

        // The sync only starts from onSelectOk; cancelling or dismissing the dialog does nothing.
        ll_sync.setOnClickListener((view) ->  {
            SelectYnDialog dialog = SelectYnDialog.newInstance(1, "", "", getResources().getString(R.string.calendar_sync_down_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
            dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                @Override
                public void onSelectCancel() {

                }

                @Override
                public void onSelectOk() {
                    calendarSync();
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.show(getSupportFragmentManager(), "SelectYnDialog");
        });

        // Toggles the details ScrollView with a 300 ms slide from the bottom and swaps the label
        // and expand icon; if setting up the transition throws, the visibility is still changed,
        // just without animation.
        ll_more_touch.setOnClickListener((view) ->  {
            if(sc_view.getVisibility() == View.VISIBLE) {
                tv_more_touch.setText(getResources().getString(R.string.backup_more_open));
                iv_more_touch.setImageResource(R.drawable.expand_more_svg);
                iv_more_touch.setColorFilter(color9);
                try {
                    Transition transition = new Slide(Gravity.BOTTOM);
                    transition.setDuration(300);
                    transition.addTarget(sc_view);
                    TransitionManager.beginDelayedTransition(ll_root, transition);
                    sc_view.setVisibility(View.GONE);
                } catch(Exception e) {
                    sc_view.setVisibility(View.GONE);
                }
            }
            else {
                tv_more_touch.setText(getResources().getString(R.string.backup_more_close));
                iv_more_touch.setImageResource(R.drawable.expand_less_svg);
                iv_more_touch.setColorFilter(color9);
                try {
                    Transition transition = new Slide(Gravity.BOTTOM);
                    transition.setDuration(300);
                    transition.addTarget(sc_view);
                    TransitionManager.beginDelayedTransition(ll_root, transition);
                    sc_view.setVisibility(View.VISIBLE);
                } catch(Exception e) {
                    sc_view.setVisibility(View.VISIBLE);
                }
            }
        });

        rl_back.setOnClickListener((view) -> finish());

        // CLEAR_TOP together with SINGLE_TOP brings an existing BackupActivity in this task to the
        // front and closes the activities above it, instead of stacking a second copy.
        ll_backup.setOnClickListener((view) ->  {
            Intent intent = new Intent(CalendarSyncActivity.this, BackupActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        });

        // Credential with exponential backoff on retries; no account is selected until
        // chooseAccount or the picker sets one.
        mCredential = GoogleAccountCredential.usingOAuth2(getApplicationContext(), Arrays.asList(SCOPES))
                .setBackOff(new ExponentialBackOff());
    }

    /**
     * Applies fonts and the user's theme colors from UserManager to the views, status bar and
     * title bar, and caches iconType, alertDialogColor and color9 in fields for later use.
     */
    private void setFontStyle() {
        CommonUtil.setFontTypeBold(this, tv_title, 16);
        CommonUtil.setFontType(this, tv_comment, 13);
        CommonUtil.setFontTypeBold(this, tv_backup_title, 15);
        CommonUtil.setFontTypeBold(this, tv_sync_title, 15);
        CommonUtil.setFontType(this, tv_sync_msg1, 13);
        CommonUtil.setFontType(this, tv_sync_msg2, 13);
        CommonUtil.setFontType(this, tv_sync_msg3, 13);
        CommonUtil.setFontType(this, tv_sync_msg4, 13);
        CommonUtil.setFontType(this, tv_sync_msg5, 13);
        CommonUtil.setFontType(this, tv_more_touch, 13);

        int isDarkMode = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;
        int bgColor = UserManager.getInstance().bgColor;
        int textColor = UserManager.getInstance().textColor;
        int pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        int disableTextColor = UserManager.getInstance().disableTextColor;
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

        // Status bar setup is wrapped so that any failure leaves the default bar and does not stop
        // onCreate.
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);

            // On API 30 and later the insets controller sets the status bar appearance; on API 23
            // to 29 the older system UI flag does, and below 23 only the background color is set.
            // A statusTextColor of 0 selects dark icons on a light bar, any other value light
            // icons.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                    final WindowInsetsController controller = getWindow().getDecorView().getWindowInsetsController();
                    if(statusTextColor==0) {
                        controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);

                    }
                    else {
                        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                }
                else {
                    if(statusTextColor==0) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                    else {
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }
        } catch(Exception ignore) {

        }

        ll_root.setBackgroundColor(bgColor);
        tv_title.setTextColor(textColor);
        tv_comment.setTextColor(textColor);
        tv_backup_title.setTextColor(textColor);
        tv_sync_title.setTextColor(textColor);
        tv_sync_msg1.setTextColor(textColor);
        // The second and fifth sync messages use color1, while the other texts use textColor.
        tv_sync_msg2.setTextColor(color1);
        tv_sync_msg3.setTextColor(textColor);
        tv_sync_msg4.setTextColor(textColor);
        tv_sync_msg5.setTextColor(color1);
        tv_more_touch.setTextColor(textColor);
        iv_back.setColorFilter(color9);
        iv_more_touch.setColorFilter(color9);
        iv_sync.setColorFilter(color9);
        iv_backup_title.setColorFilter(color9);
        iv_sync_arrow.setColorFilter(color9);
        iv_backup_title_arrow.setColorFilter(color9);
        ll_title.setBackgroundColor(color2);
    }

    /**
     * Sets the query year bound, then enters the check chain. For a current year Y, maxYear
     * becomes Y+100, so the queries cover events that start before the last second of that year.
     */
    private void calendarSync() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        java.util.Calendar cal = java.util.Calendar.getInstance();
        maxYear = Integer.toString(cal.get(java.util.Calendar.YEAR)+100);

        getResultsFromApi();
    }

    /**
     * Runs the preconditions in order: Play Services, selected account, network; only when all
     * three pass does it start MakeRequestTask. Each failing branch ends this call, and the
     * dialog, picker and permission paths call it again once resolved. It always returns null and
     * callers ignore the value.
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

    /**
     * True only when Play Services reports SUCCESS; any other status code counts as unavailable.
     */
    private boolean isGooglePlayServicesAvailable() {
        final int connectionStatusCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        return connectionStatusCode == ConnectionResult.SUCCESS;
    }

    /**
     * Shows the Play Services repair dialog only for user-resolvable codes; for any other code
     * nothing is shown and the sync simply does not start.
     */
    private void acquireGooglePlayServices() {
        final GoogleApiAvailability instance = GoogleApiAvailability.getInstance();
        final int connectionStatusCode = instance.isGooglePlayServicesAvailable(this);

        if (instance.isUserResolvableError(connectionStatusCode))
        {
            showGooglePlayServicesAvailabilityErrorDialog(connectionStatusCode);
        }
    }

    /**
     * Dialog from GoogleApiAvailability whose outcome returns to onActivityResult under
     * REQUEST_GOOGLE_PLAY_SERVICES; MakeRequestTask's subscriber also calls this when a request
     * fails with GooglePlayServicesAvailabilityIOException.
     */
    void showGooglePlayServicesAvailabilityErrorDialog(final int connectionStatusCode) {
        final GoogleApiAvailability instance = GoogleApiAvailability.getInstance();
        final Dialog dialog = instance.getErrorDialog(CalendarSyncActivity.this, connectionStatusCode, REQUEST_GOOGLE_PLAY_SERVICES);
        dialog.show();
    }

    /**
     * Selects the Google account, either by reusing the saved name or by opening the picker.
     * Without GET_ACCOUNTS it first shows an explanation; the annotation makes EasyPermissions
     * call this method again after the permission is granted with code 1003.
     */
    @AfterPermissionGranted(REQUEST_PERMISSION_GET_ACCOUNTS)
    private void chooseAccount() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.GET_ACCOUNTS)) {
            // The "googleAccount" file is written by the account picker launcher with the chosen
            // name.
            SharedPreferences mPrefs = getSharedPreferences("googleAccount", Context.MODE_PRIVATE);
            String currentAccount = mPrefs.getString(PREF_ACCOUNT_NAME, "");

            // A stored account name is reused without showing the picker. getResultsFromApi cannot
            // loop back here, because the selected name is non-null when the account is on the device;
            // otherwise the picker is shown.
            if (!CommonUtil.nvl(currentAccount).equals("")) {
                mCredential.setSelectedAccountName(currentAccount);
                if (mCredential.getSelectedAccountName() != null) {
                    getResultsFromApi();
                } else {
                    launcher_RequestAccountPicker.launch(mCredential.newChooseAccountIntent());
                }
            } else {
                launcher_RequestAccountPicker.launch(mCredential.newChooseAccountIntent());
            }
        } else {
            // Without the permission, an explanation dialog is shown first, and only its OK button
            // leads to the system request.
            try {
                SelectYnDialog dialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.account_permi_alert_title), getResources().getString(R.string.account_permi_alert_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                    @Override
                    public void onSelectCancel() {

                    }

                    @Override
                    public void onSelectOk() {
                        accountPremiCheck();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog.show(getSupportFragmentManager(), "SelectYnDialog");
            } catch(Exception ignore) {

            }
        }
    }

    /**
     * Asks for GET_ACCOUNTS through EasyPermissions with a rationale string and code 1003; the
     * outcome returns through onRequestPermissionsResult.
     */
    private void accountPremiCheck() {
        EasyPermissions.requestPermissions(
                this,
                getResources().getString(R.string.calendar_sync_permi),
                REQUEST_PERMISSION_GET_ACCOUNTS,
                Manifest.permission.GET_ACCOUNTS);
    }

    /**
     * Handles only the Play Services dialog result: RESULT_OK restarts the check chain, any other
     * code shows an error toast. Picker and consent results arrive through the launchers instead.
     */
    @Override
    protected void onActivityResult(final int requestCode,
                                    final int resultCode,
                                    final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            /**
             * '구글 플레이 어플리케이션 설치' 창에서 사용자의 결정에 대한 처리
             */
            case REQUEST_GOOGLE_PLAY_SERVICES: {
                if (resultCode != RESULT_OK) {
                    CommonUtil.showToast(getApplicationContext(), getString(R.string.calendar_sync_err1), Toast.LENGTH_SHORT);
                } else {
                    getResultsFromApi();
                }

                break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(
            final int requestCode,
            final @NonNull String[] permissions,
            final @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Empty: the rerun after a grant is driven by the annotation on chooseAccount.
     */
    @Override
    public void onPermissionsGranted(
            final int requestCode,
            final @NonNull List<String> list)
    {

    }

    /**
     * Empty: a denial leaves the sync stopped, with no message.
     */
    @Override
    public void onPermissionsDenied(
            final int requestCode,
            final @NonNull List<String> list)
    {

    }

    private boolean isDeviceOnline() {
        return CommonUtil.isDeviceOnline(this);
    }

    /**
     * Starts one download. It resets the per-run state, builds a fresh Calendar client for the
     * credential, shows the progress dialog and runs getCalendarInfo on an io thread; the integer
     * result is delivered on the main thread and mapped to a handler message.
     */
    private void MakeRequestTask(final GoogleAccountCredential credential) {
        // Clearing the error and the three lists keeps data from an earlier or retried run out of
        // this one.
        mLastError = null;

        eventItems.clear();
        eventGroupItems.clear();
        delCalendarItemArr.clear();

        HttpTransport httpTransport = new NetHttpTransport();
        JsonFactory jsonFactory = GsonFactory.getDefaultInstance();
        // The builder passes through GoogleApiRoot.apply before the application name is set and
        // the client is built.
        mService = kr.co.cysaria.schmemo.util.GoogleApiRoot.apply(new Calendar.Builder(httpTransport, jsonFactory, credential))
                .setApplicationName(getResources().getString(R.string.app_name)).build();

        progressShow();

        // Any exception from getCalendarInfo is kept in mLastError and produces result -999999, so
        // API failures reach the onNext consumer rather than the error consumer.
        backgroundTask = Observable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                int result = -999999;
                try {
                    result = getCalendarInfo();
                }
                catch (Exception e){
                    mLastError = e;
                }
                return result;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer result) {
                        Message message = mHandler.obtainMessage();
                        // Result mapping: 1 gives the completion toast, -1 the no-calendar toast,
                        // -2 the no-events toast, -999999 the error handling below; any other
                        // value, such as 0 from a failed setCalendarInfo, gives the error toast.
                        if (result == 1) {
                            message.what = 1000;
                        } else if(result == -1) {
                            message.what = 2000;
                        } else if(result == -2) {
                            message.what = 3000;
                        } else {
                            // For the -999999 case the Play Services dialog or consent screen is
                            // the feedback; any other exception gets the error toast (4000).
                            if(result == -999999) {
                                if (mLastError != null) {
                                    // A Play Services failure reopens the repair dialog, and a
                                    // consent error launches the authorization screen, whose
                                    // RESULT_OK reruns getResultsFromApi; both leave message.what
                                    // at 0, so no toast follows.
                                    if (mLastError instanceof GooglePlayServicesAvailabilityIOException) {
                                        showGooglePlayServicesAvailabilityErrorDialog(((GooglePlayServicesAvailabilityIOException) mLastError).getConnectionStatusCode());
                                    } else if (mLastError instanceof UserRecoverableAuthIOException) {
                                        launcher_RequestAuthorization.launch(((UserRecoverableAuthIOException) CalendarSyncActivity.this.mLastError).getIntent());
                                    } else {
                                        Log.d("myLog", "-33->" + "MakeRequestTask The following error occurred:\n" + mLastError.getMessage());
                                        message.what = 4000;
                                    }
                                } else {
                                    // With -999999 and no recorded error, message.what stays 0 and
                                    // the handler shows nothing.
                                    Log.d("myLog", "-44->요청 취소됨.");
                                }
                            }
                            else {
                                message.what = 4000;
                            }
                        }
                        // The message is sent even when what is 0; the dialog is then closed and
                        // the subscription disposed, which ends this run.
                        mHandler.sendMessage(message);
                        progressDismiss();
                        backgroundTask.dispose();
                    }
                }, throwable -> {
                    // Error consumer for failures outside the callable; it closes the dialog and
                    // posts the error toast.
                    progressDismiss();
                    try{
                        Message message = mHandler.obtainMessage();
                        message.what = 4000;
                        mHandler.sendMessage(message);
                    }
                    catch (Exception e){

                    }
                });

    }

    /**
     * Runs on the io thread and returns what setCalendarInfo returns, or -1 or -2 early. It
     * handles a pending upload marker, finds the app's calendar, collects the other calendar IDs,
     * fetches events up to the end of maxYear and refreshes the app calendar's sync token.
     * IOExceptions from the calendar list calls propagate to MakeRequestTask.
     */
    private int getCalendarInfo() throws IOException
    {
        // Progress text goes out as a local broadcast, so this background thread never touches
        // views directly.
        setProgressMsg(getResources().getString(R.string.sync_step1));

        // Stays 0 if setCalendarInfo throws, which MakeRequestTask reports as an error.
        int result = 0;
            // calendarID checker
            SharedPreferences sharedPreferences = getSharedPreferences("naviBackupStatus", Context.MODE_PRIVATE);
            // When the "naviBackupStatus" marker is "upload", the calendar whose summary equals
            // NAVI_ID is deleted first, and a failed delete is ignored.
            if (CommonUtil.nvl(sharedPreferences.getString("status", "")).equals("upload")) {
                String oldCalendarId = getCalendarNameID(NAVI_ID);
                try {
                    mService.calendars().delete(oldCalendarId).execute();
                } catch (Exception ignore) {

                }
            }
            // The marker is cleared whether or not a deletion happened, so one marker triggers at
            // most one deletion.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("status", "");
            editor.commit();

        // 구글 달력과 연동한 네비오 캘린더의 ID를 가져옴
        String calendarNaviID = getCalendarNameID(NAVI_ID);

        // calendarNaviID is null when no calendar has the NAVI_ID summary, and entries are then
        // excluded by summary alone below. The list is paged until the API returns no next page
        // token.
        String pageToken = null;
        calendarIdArr.clear();
        do {
            CalendarList calendarList = null;
            calendarList = mService.calendarList().list().setPageToken(pageToken).execute();
            List<CalendarListEntry> items = calendarList.getItems();

            // Entries are skipped when their ID contains "#holiday" or "addressbook#", equals the
            // app calendar's ID, or when their summary is NAVI_ID; every other calendar is read.
            for (CalendarListEntry calendarListEntry : items) {
                if(CommonUtil.nvl(calendarListEntry.getId()).indexOf("#holiday") > -1) {                           // 공휴일 일때
                    // do nothing
                }
                else if (CommonUtil.nvl(calendarListEntry.getId()).indexOf("addressbook#") > -1) {                 // 주소록 연동 일때
                    // do nothing
                }
                else if(CommonUtil.nvl(calendarListEntry.getId()).equals(calendarNaviID)) {                  // calendarNaviID 일때
                    // do nothing
                }
                else if(CommonUtil.nvl(calendarListEntry.getSummary()).equals(NAVI_ID)) {           // getString(R.string.app_calendar_name) 일때
                    // do nothing
                }
                else {
                    calendarIdArr.add(calendarListEntry.getId());                                             // 나머지 구글 달력은 동기화에 추가해주기
                }
            }
            pageToken = calendarList.getNextPageToken();
        } while (pageToken != null);

        // -1 means no calendar is left to read after the exclusions.
        if(calendarIdArr.size() == 0) {
            return -1;
        }

        // maxYear 년도의 1월1일 00시00분00초 ~ 12월31일 23시59분59초
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date startDate;
        Date endDate;
        // The window spans the whole of maxYear in the default time zone, but the requests only
        // use its end, as timeMax. A parse failure skips both fetches and the -2 check, so
        // setCalendarInfo then receives empty lists.
        try {
            startDate = sdf.parse(maxYear+"-01-01 00:00:00");
            endDate = sdf.parse(maxYear+"-12-31 23:59:59");

            // Raw events are fetched first; if no calendar has any, the run stops with -2 before
            // the expanded fetch.
            getGroupEvent(startDate, endDate);

            if(eventGroupItems.size() == 0) {
                return -2;
            }

            getEvent(startDate, endDate);

        } catch (Exception ignore) {

        }

        try {
            if (eventItems.size() > 0) {
                // Orders the expanded events by start_date_7280, earliest first, before they are
                // stored.
                Collections.sort(eventItems, new DateAscCompare());
            }
        }catch (Exception ignore) {

        }

        // Incremental list of the app calendar using its saved sync token, which is empty when
        // none exists. Either way the new next sync token is saved under the calendar ID, and
        // failures in this block do not stop the sync.
        SharedPreferences sharedPrefs = getSharedPreferences("googleAccount", MODE_PRIVATE);
        String syncToken = sharedPrefs.getString(calendarNaviID, "");

        Events events = null;
        try {
            Calendar.Events.List eventsListRequest = mService.events().list(calendarNaviID);
            eventsListRequest.setSyncToken(syncToken);
            try {
                events = eventsListRequest.execute();

                if(!CommonUtil.nvl(events.getNextSyncToken()).equals("")) {
                    SharedPreferences.Editor sharedPrefEditor = getSharedPreferences("googleAccount", MODE_PRIVATE).edit();
                    sharedPrefEditor.putString(calendarNaviID, events.getNextSyncToken());
                    sharedPrefEditor.commit();
                }
            } catch (GoogleJsonResponseException e) {
                // Without a saved token there is nothing to reset, so the exception is rethrown to
                // the outer catch; otherwise the token is dropped and the list repeated from
                // scratch.
                if (CommonUtil.nvl(syncToken).equals("")) throw e;
                getSharedPreferences("googleAccount", MODE_PRIVATE).edit().remove(calendarNaviID).commit();
                events = eventsListRequest.setSyncToken(null).execute();
                if (!CommonUtil.nvl(events.getNextSyncToken()).equals("")) getSharedPreferences("googleAccount", MODE_PRIVATE).edit().putString(calendarNaviID, events.getNextSyncToken()).commit();
            }

        } catch (Exception e) {

        }

        try {
            // The returned int becomes the run's result, where 1 counts as success in
            // MakeRequestTask.
            result = CommonCalendar.setCalendarInfo(this, tagItem, eventItems, eventGroupItems, delCalendarItemArr, true);
        }
        catch (Exception e) {
            Log.d("myLog", "--->"+e.getMessage());
        }
        return result;
    }

    /**
     * Lists each selected calendar's events without expanding recurring ones, 200 per page up to
     * timeMax, and appends them to eventGroupItems. The page counter runs across calendars, so two
     * calendars of two pages each show pages 1 to 4 in the progress text.
     */
    private int getGroupEvent(Date sDate, Date eDate) {
        DateTime begin;
        DateTime end;
        try {
            begin = new DateTime(sDate.getTime());
            end = new DateTime(eDate.getTime());

            int page = 1;
            for(int i=0; i<calendarIdArr.size(); i++) {
                String pageToken = null;
                Events events = null;
                do {
                    events = null;
                    // A consent error launches the authorization screen and an IOException is
                    // printed; both leave events null, which ends paging for this calendar and
                    // skips saving its sync token.
                    try {
                        events = mService.events().list(calendarIdArr.get(i)).setPageToken(pageToken).setMaxResults(200).setTimeMax(end).execute();
                    } catch (UserRecoverableAuthIOException e) {
                        launcher_RequestAuthorization.launch(e.getIntent());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if(events != null) {
                        setProgressMsg(getResources().getString(R.string.sync_step2)+" ("+page+")");

                        for(int j=0; j<events.getItems().size(); j++) {
                            eventGroupItems.add(events.getItems().get(j));
                        }
                        page++;

                        pageToken = events.getNextPageToken();
                    } else {
                        break;
                    }
                } while (pageToken != null);

                // Only the last page carries nextSyncToken; it is saved under the calendar ID in
                // "googleAccount".
                if(events != null && !CommonUtil.nvl(events.getNextSyncToken()).equals("")) {
                    SharedPreferences.Editor sharedPrefEditor = getSharedPreferences("googleAccount", MODE_PRIVATE).edit();
                    sharedPrefEditor.putString(calendarIdArr.get(i), events.getNextSyncToken());
                    sharedPrefEditor.commit();
                }
            }
        } catch (Exception ignore) {
        }

        return eventGroupItems.size();
    }

    /**
     * Lists each selected calendar again with singleEvents, so a recurring series comes back as
     * separate instances, 200 per page up to timeMax. Each event with an ID is passed to
     * sqliteProc.deleteGoogleCalendar, tagged with its calendar ID, last-update text and start
     * Date, then added to eventItems.
     */
    private int getEvent(Date sDate, Date eDate) {
        DateTime begin;
        DateTime end;
        try {
            begin = new DateTime(sDate.getTime());
            end = new DateTime(eDate.getTime());

            int page = 1;
            for(int i=0; i<calendarIdArr.size(); i++) {
                String pageToken = null;
                do {
                    Events events = null;
                    try {
                        // Page size and time bound match getGroupEvent, so both lists cover the
                        // same range of events.
                        events = mService.events().list(calendarIdArr.get(i)).setPageToken(pageToken).setMaxResults(200).setTimeMax(end).setSingleEvents(true).execute();
                    } catch (UserRecoverableAuthIOException e) {
                        launcher_RequestAuthorization.launch(e.getIntent());
                    } catch (IOException e) {
                        Log.d("myLog", "dw22-->"+e.getMessage());
                        e.printStackTrace();
                    }

                    if(events != null) {
                        setProgressMsg(getResources().getString(R.string.sync_step3)+" ("+page+")");

                        // The updated timestamp is formatted in the default time zone as
                        // "yyyy-MM-dd HH:mm:ss"; splitting on the space and joining the two parts
                        // gives back the same text. A missing updated value throws and leaves an
                        // empty string.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        for(int j=0; j<events.getItems().size(); j++) {
                            // Events without an ID are skipped entirely and never reach
                            // eventItems.
                            if (events.getItems().get(j).getId() != null) {

                                String updateDate = "";
                                try {
                                    updateDate = sdf.format(new Date(events.getItems().get(j).getUpdated().getValue()));

                                    String[] updateDateArr = updateDate.split(" ");
                                    updateDate = updateDateArr[0]+" "+updateDateArr[1];
                                } catch (Exception ignore) {
                                    updateDate = "";
                                }
                                //삭제를 체크합니다.
                                sqliteProc.deleteGoogleCalendar(events.getItems().get(j).getId(), false);

                                //각 이벤트에 자신의 캘린더 ID를 저장함
                                events.getItems().get(j).set("calendar_id_7280", calendarIdArr.get(i));
                                events.getItems().get(j).set("update_date_7280", updateDate);
                                // start_date_7280 always holds a Date from getEventStart, which is
                                // what DateAscCompare casts to.
                                events.getItems().get(j).set("start_date_7280", getEventStart(events.getItems().get(j), sDate));

                                eventItems.add(events.getItems().get(j));
                            }
                        }
                        page++;

                        pageToken = events.getNextPageToken();
                    } else {
                        // A null page ends this calendar, and the loop moves on to the next one.
                        break;
                    }

                } while (pageToken != null);
            }
        } catch (Exception e) {
            // Any other exception ends the loop over calendars early, keeping the events collected
            // so far.
            Log.d("myLog", "dw-->"+e.getMessage());
        }

        return eventItems.size();
    }

    /**
     * Creates a calendar titled NAVI_ID with the app description and the device time zone, then
     * sets its list entry color to #ffce4d with RGB format. Returns the new ID, or an empty string
     * if the insert fails; a failure after the insert still returns the ID.
     */
    private String createCalendar()         // never Null
    {
        com.google.api.services.calendar.model.Calendar calendar = null;
        String calendarID = "";
        try{
            // Insert a new Calendar
            calendar = new com.google.api.services.calendar.model.Calendar();
            calendar.setSummary(NAVI_ID);
            calendar.setDescription(getResources().getString(R.string.google_navi_comment));
            calendar.setTimeZone(TimeZone.getDefault().getID());

            // Insert the new calendar
            com.google.api.services.calendar.model.Calendar createdCalendar = mService.calendars().insert(calendar).execute();
            calendarID = createdCalendar.getId();

            CalendarListEntry entry = mService.calendarList().get(calendarID).execute();
            entry.setBackgroundColor("#ffce4d");
            CalendarListEntry result = mService.calendarList().update(entry.getId(), entry).setColorRgbFormat(true).execute();
        }
        catch (Exception ignore) {
        }
        return calendarID;
    }

    /**
     * Pages through the calendar list and returns calendarID itself when an entry with that ID
     * exists, otherwise null; a consent error launches the authorization screen.
     */
    private String getCalendarID(String calendarID) {
        String id = null;
        String pageToken = null;
        do {
            CalendarList calendarList = null;
            try {
                calendarList = mService.calendarList().list().setPageToken(pageToken).execute();
            } catch (UserRecoverableAuthIOException e) {
                launcher_RequestAuthorization.launch(e.getIntent());
            } catch (IOException e) {
                e.printStackTrace();
            }

            List<CalendarListEntry> items = calendarList.getItems();

            for (CalendarListEntry calendarListEntry : items) {
                if (calendarListEntry.getId().toString().equals(calendarID)) {
                    id = calendarListEntry.getId().toString();
                }
            }
            pageToken = calendarList.getNextPageToken();
        } while (pageToken != null);

        return id;
    }

    /**
     * Pages through the calendar list and returns the ID of the entry whose summary equals
     * NaviName. With several matches the last one seen wins, with none the result is null, and API
     * errors propagate to the caller.
     */
    private String getCalendarNameID(String NaviName) throws IOException {
        String id = null;
        String pageToken = null;
        do {
            CalendarList calendarList = mService.calendarList().list().setPageToken(pageToken).execute();

            List<CalendarListEntry> items = calendarList.getItems();

            for (CalendarListEntry calendarListEntry : items) {
                if (calendarListEntry.getSummary().toString().equals(NaviName)) {
                    id = calendarListEntry.getId().toString();
                }
            }
            pageToken = calendarList.getNextPageToken();
        } while (pageToken != null);

        return id;
    }

    /**
     * Disposing stops a pending result from being delivered to this destroyed activity, and the
     * dialog is closed so it does not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        if (backgroundTask != null && !backgroundTask.isDisposed()) {
            backgroundTask.dispose();
        }
        progressDismiss();
        super.onDestroy();
    }

    /**
     * Does nothing when no dialog was created or it is already hidden.
     */
    private void progressDismiss() {
        if(syncProgressDialog!=null) {
            if (syncProgressDialog.isShowing()) {
                syncProgressDialog.dismiss();
            }
        }
    }

    /**
     * Creates a new non-cancelable dialog with a transparent window background for each request;
     * if showing it fails, the error is ignored and the request still runs.
     */
    private void progressShow() {
        try {
            syncProgressDialog = new SyncProgressDialog(CalendarSyncActivity.this);
            syncProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            syncProgressDialog.setCancelable(false);
            syncProgressDialog.show();
        }
        catch (Exception e) {

        }
    }

    /**
     * Sends msg as a local broadcast with action kr.co.cysaria.schmemo.br_sync_msg and extra
     * "msg". LocalBroadcastManager delivers it on the main thread, which is why the fetch steps
     * can call this from the io thread.
     */
    private void setProgressMsg(String msg) {
        try {
            LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
            Intent intent = new Intent();
            intent.setAction("kr.co.cysaria.schmemo.br_sync_msg");
            intent.putExtra("msg", msg);
            broadcastManager.sendBroadcast(intent);
        }catch (Exception ignore) {
        }
    }

    /**
     * Uses the timed start if present, else the all-day date, else defaultDate; getEvent passes
     * the start of maxYear as the default.
     */
    private Date getEventStart(Event event, Date defaultDate) {
        if (event.getStart() != null) {
            if (event.getStart().getDateTime() != null) return new Date(event.getStart().getDateTime().getValue());
            if (event.getStart().getDate() != null) return new Date(event.getStart().getDate().getValue());
        }
        return defaultDate;
    }

    /**
     * Compares start_date_7280 as a date. Collections.sort is stable, so equal keys keep
     * the order in which events were fetched.
     */
    class DateAscCompare implements Comparator<Event> {
        /**
         * Every event in eventItems carries a Date under this key, set in getEvent.
         */
        @Override
        public int compare(Event arg0, Event arg1) {
            return ((Date) arg0.get("start_date_7280")).compareTo((Date) arg1.get("start_date_7280"));
        }
    }

    /**
     * Registers the two launchers that the account flow and the consent flow use.
     */
    public void setResultLauncher() {
        launcher_RequestAccountPicker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {

                        // On RESULT_OK with an account name, the name is saved under accountName,
                        // set on the credential and the check chain restarted; a cancel or missing
                        // name leaves the sync stopped.
                        if(result.getResultCode()== Activity.RESULT_OK){
                            Intent intent = result.getData();
                            if (intent != null && intent.getExtras() != null) {
                                String accountName = intent.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                                if (accountName != null) {
                                    SharedPreferences settings = getSharedPreferences("googleAccount", Context.MODE_PRIVATE);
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

        launcher_RequestAuthorization = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {

                        // After consent is granted, the whole chain runs again and starts a fresh
                        // MakeRequestTask; a refusal does nothing.
                        if(result.getResultCode() == Activity.RESULT_OK){
                            Intent intent = result.getData();
                            getResultsFromApi();
                        }
                    }
                });
    }
}
