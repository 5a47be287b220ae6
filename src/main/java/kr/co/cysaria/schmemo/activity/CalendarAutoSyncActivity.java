/*
 * Turns automatic sync between the app's schedules and the user's Google calendars on or off, and
 * can refresh stored sync keys. Turning sync on chains two background passes. The first imports
 * events from ordinary Google calendars into local storage, and its result message starts the
 * second, which rebuilds a dedicated calendar from local rows, links rows to the created events
 * and deletes leftovers. The re-sync row runs a third pass that only lists events to store fresh
 * sync tokens. getResultsFromApi picks the pass from the status field after checking Play
 * Services, the account and the network. The passes share mService, backgroundTask, the progress
 * dialog and two SharedPreferences files.
 */
package kr.co.cysaria.schmemo.activity;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.Dialog;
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
import com.google.api.client.http.javanet.NetHttpTransport;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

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

/**
 * Implements the EasyPermissions callbacks so that onRequestPermissionsResult can forward results
 * to the library. The granted and denied callbacks do nothing here. The retry after a grant comes
 * from the AfterPermissionGranted annotation on chooseAccount.
 */
public class CalendarAutoSyncActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Application instance. Here it is used only to raise its mainReload flag when the screen
     * opens.
     */
    private SchMemoApplication m_app;

    /**
     * Sync tag read once from SQLiteProc in onCreate. It is handed to
     * CommonCalendar.setCalendarInfo when pass 1 stores imported events.
     */
    private TagItem tagItem;
    /**
     * Mirrors the toggle icon. onCreate sets it from the autoSync preference, and the dialogs flip
     * it. It can become true before any pass finishes, while autoSync itself is written true only
     * by mHandler2 and getCalendarInfo3.
     */
    private boolean isOn = false;
    /**
     * Ids of the Google calendars that pass 1 reads. getCalendarInfo rebuilds it on each run and
     * leaves out holiday calendars, address-book calendars and the app's own calendar.
     */
    private ArrayList<String> calendarIdArr = new ArrayList<String>();
    /**
     * Year string that calendarSync sets to the current year plus 100. getCalendarInfo parses its
     * first and last second as the listing window, and only the end bound reaches the API, as
     * timeMax.
     */
    private String maxYear = "";
    /**
     * Summary of the app's own Google calendar, taken from the app_calendar_name string in
     * onCreate. The app calendar is found by this summary, and pass 1 skips any calendar that
     * carries it.
     */
    private String NAVI_ID = "";

    private RelativeLayout rl_back;
    private RelativeLayout rl_sync;
    private LinearLayout ll_backup;
    private LinearLayout ll_root;
    private LinearLayout ll_re_sync;
    private LinearLayout ll_sync;
    private LinearLayout ll_title;

    private ImageView iv_sync;
    private ImageView iv_back;
    private ImageView iv_re_sync_title;
    private ImageView iv_re_sync_title_arrow;
    private ImageView iv_more_touch;
    private ImageView iv_backup_title_arrow;
    private ImageView iv_sync_title;
    private ImageView iv_backup_title;
    private ImageView iv_loading;

    private TextView tv_title;
    private TextView tv_comment;
    private TextView tv_backup_title;
    private TextView tv_sync_title;
    private TextView tv_sync_msg1;
    private TextView tv_sync_msg2;
    private TextView tv_sync_msg3;
    private TextView tv_sync_msg4;
    private TextView tv_sync_msg5;
    private TextView tv_sync_msg6;
    private TextView tv_more_touch;
    private TextView tv_sync_title_msg1;
    private TextView tv_sync_title_msg2;
    private TextView tv_re_sync_title;
    private TextView tv_re_sync_msg1;

    private ScrollView sc_view;

    private LinearLayout ll_more_touch;

    /**
     * Progress dialog of the running pass. progressShow replaces it on every pass, and
     * progressDismiss closes it only while it is showing.
     */
    private SyncProgressDialog syncProgressDialog;
    /**
     * Local database helper created in onCreate. The passes call it from their IO thread as well
     * as from the main thread.
     */
    private SQLiteProc sqliteProc;
    private MyProgressDialog mProgressDialog;
    /**
     * Selects the pass that getResultsFromApi starts: 1 imports, 2 uploads to the app calendar, 3
     * refreshes sync keys. Any other value, such as the initial 0, starts nothing. The value
     * persists across retries, so a retry after account selection, consent or a Play Services fix
     * reruns the same pass from its checks.
     */
    private int status = 0;

    /**
     * Theme values that setFontStyle copies into fields because later code needs them: the on and
     * off tints of the toggle icon, the tint of the more-touch arrow and the alert theme of the
     * creation-error dialog.
     */
    private int alertDialogColor     = 0;
    private int iconType             = 0;
    private int textColor            = 0;
    private int disableTextColor     = 0;
    private int color9               = 0;

    /**
     * Binds views, applies the theme, registers the result launchers and click handlers, restores
     * the toggle from autoSync and then builds the credential. setFontStyle must run first because
     * it fills textColor and disableTextColor. The tint applied to iv_sync here replaces the
     * color9 tint that setFontStyle gave it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the display awake while this screen is shown, so it does not sleep during a long
        // sync pass.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_calendar_auto_sync);

        m_app = (SchMemoApplication) getApplication();

        rl_back = findViewById(R.id.rl_back);
        rl_sync = findViewById(R.id.rl_sync);
        iv_sync = findViewById(R.id.iv_sync);
        ll_backup = findViewById(R.id.ll_backup);
        tv_title = findViewById(R.id.tv_title);
        tv_comment = findViewById(R.id.tv_comment);
        tv_backup_title = findViewById(R.id.tv_backup_title);
        tv_sync_title = findViewById(R.id.tv_sync_title);
        tv_sync_msg1 = findViewById(R.id.tv_sync_msg1);
        tv_sync_msg2 = findViewById(R.id.tv_sync_msg2);
        tv_sync_msg3 = findViewById(R.id.tv_sync_msg3);
        tv_sync_msg4 = findViewById(R.id.tv_sync_msg4);
        tv_sync_msg5 = findViewById(R.id.tv_sync_msg5);
        tv_sync_msg6 = findViewById(R.id.tv_sync_msg6);
        ll_root = findViewById(R.id.ll_root);
        iv_back = findViewById(R.id.iv_back);
        ll_title = findViewById(R.id.ll_title);
        iv_loading = findViewById(R.id.iv_loading);
        sc_view = findViewById(R.id.sc_view);
        ll_more_touch = findViewById(R.id.ll_more_touch);
        tv_more_touch = findViewById(R.id.tv_more_touch);
        iv_more_touch = findViewById(R.id.iv_more_touch);

        tv_sync_title_msg1 = findViewById(R.id.tv_sync_title_msg1);
        tv_sync_title_msg2 = findViewById(R.id.tv_sync_title_msg2);
        ll_re_sync = findViewById(R.id.ll_re_sync);
        iv_re_sync_title = findViewById(R.id.iv_re_sync_title);
        tv_re_sync_title = findViewById(R.id.tv_re_sync_title);
        tv_re_sync_msg1 = findViewById(R.id.tv_re_sync_msg1);
        ll_sync = findViewById(R.id.ll_sync);
        iv_re_sync_title_arrow = findViewById(R.id.iv_re_sync_title_arrow);
        iv_backup_title_arrow = findViewById(R.id.iv_backup_title_arrow);
        iv_sync_title = findViewById(R.id.iv_sync_title);
        iv_backup_title = findViewById(R.id.iv_backup_title);

        InsetUtil.applySystemBarsPadding(ll_root);

        // m_app is checked for null and any exception is swallowed, so raising mainReload cannot
        // stop the screen from opening.
        try {
            if(m_app != null)m_app.mainReload = true;
        } catch (Exception e) {}

        //-- 폰트 설정
        setFontStyle();
        //-- 엑티비티 런처 설정
        setResultLauncher();
        //-- 클릭 이벤트 설정
        setOnClickEvent();

        // The googleAccount preferences file holds autoSync, the chosen account name,
        // NAVI_SYNC_DATE, NAVI_CALENDAR_ID and one sync token per calendar, stored under the
        // calendar id itself as the key.
        SharedPreferences pref = getSharedPreferences("googleAccount", MODE_PRIVATE);
        boolean autoSync = pref.getBoolean("autoSync", false);
        if(autoSync){
            isOn = true;
            iv_sync.setImageResource(R.drawable.push_on_svg);
            iv_sync.setColorFilter(textColor);
        }else{
            isOn = false;
            iv_sync.setImageResource(R.drawable.push_off_svg);
            iv_sync.setColorFilter(disableTextColor);
        }



        // Opens BackupActivity. CLEAR_TOP together with SINGLE_TOP brings an instance already in
        // the task to the front instead of stacking a new one.
        ll_backup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CalendarAutoSyncActivity.this, BackupActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        // NAVI_ID must be set before any pass runs, because calendar lookups, creation and the
        // pass 1 filter compare against it.
        NAVI_ID = getResources().getString(R.string.app_calendar_name);
        // The helper and the sync tag are created here, once, and shared by all three passes.
        sqliteProc = new SQLiteProc(this);
        tagItem    = sqliteProc.getSyncTag();

        // Initialize credentials.
        mCredential = GoogleAccountCredential.usingOAuth2(
                getApplicationContext(), Arrays.asList(SCOPES))
                .setBackOff(new ExponentialBackOff());
    }

    /**
     * Sets fonts and reads the theme from the UserManager singleton, then tints the status bar,
     * the root, the texts and the icons. Of the values read, only iconType, textColor,
     * disableTextColor, alertDialogColor and color9 go into fields; the rest stay local.
     * tv_sync_msg3 alone takes color1, and the title bar takes color2.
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
        CommonUtil.setFontType(this, tv_sync_msg6, 13);
        CommonUtil.setFontType(this, tv_more_touch, 13);

        CommonUtil.setFontType(this, tv_sync_title_msg1, 12);
        CommonUtil.setFontType(this, tv_sync_title_msg2, 12);
        CommonUtil.setFontTypeBold(this, tv_re_sync_title, 15);
        CommonUtil.setFontType(this, tv_re_sync_msg1, 12);

        // Each value is read from the same singleton instance that getInstance returns, so
        // repeating the call changes no result.
        UserManager um = UserManager.getInstance();
        final int isDarkMode          = um.isDarkMode;
        um = UserManager.getInstance();
        iconType             = um.iconType;
        um = UserManager.getInstance();
        final int bgColor             = um.bgColor;
        um = UserManager.getInstance();
        textColor            = um.textColor;
        um = UserManager.getInstance();
        final int pointTextColor      = um.pointTextColor;
        um = UserManager.getInstance();
        final int pointBgColor        = um.pointBgColor;
        um = UserManager.getInstance();
        disableTextColor     = um.disableTextColor;
        um = UserManager.getInstance();
        final int satTextColor      = um.satTextColor;
        um = UserManager.getInstance();
        final int sunTextColor      = um.sunTextColor;
        um = UserManager.getInstance();
        alertDialogColor     = um.alertDialogColor;
        um = UserManager.getInstance();
        final int lineColor         = um.lineColor;
        um = UserManager.getInstance();
        final int focusTextColor    = um.focusTextColor;
        um = UserManager.getInstance();
        final int statusTextColor   = um.statusTextColor;
        um = UserManager.getInstance();
        final int cardBgColor       = um.cardBgColor;
        um = UserManager.getInstance();
        final int color1            = um.color1;
        um = UserManager.getInstance();
        final int color2            = um.color2;
        um = UserManager.getInstance();
        final int color3            = um.color3;
        um = UserManager.getInstance();
        final int color4            = um.color4;
        um = UserManager.getInstance();
        final int color5            = um.color5;
        um = UserManager.getInstance();
        final int color6            = um.color6;
        um = UserManager.getInstance();
        final int color7            = um.color7;
        um = UserManager.getInstance();
        final int color8            = um.color8;
        um = UserManager.getInstance();
        color9             = um.color9;
        um = UserManager.getInstance();
        final int color10           = um.color10;
        um = UserManager.getInstance();
        final int color11           = um.color11;
        um = UserManager.getInstance();
        final int color12           = um.color12;
        um = UserManager.getInstance();
        final int color13           = um.color13;
        um = UserManager.getInstance();
        final int color14           = um.color14;
        um = UserManager.getInstance();
        final int color15           = um.color15;
        um = UserManager.getInstance();
        final int color16           = um.color16;
        um = UserManager.getInstance();
        final int color17           = um.color17;
        um = UserManager.getInstance();
        final int color18           = um.color18;
        um = UserManager.getInstance();
        final int color19           = um.color19;
        um = UserManager.getInstance();
        final int color20           = um.color20;

        // The status bar takes the background color. A statusTextColor of 0 requests the
        // light-status-bar appearance, which gives dark icons, and any other value clears it. API
        // 30 and later use WindowInsetsController, API 23 to 29 use the older flag, and earlier
        // versions keep the default. Exceptions are swallowed so theming cannot stop onCreate.
        try{

            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowInsetsController wic = getWindow().getDecorView().getWindowInsetsController();
                    if(statusTextColor == 0){
                        wic.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }else{
                        wic.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                } else {
                    if(statusTextColor == 0){
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }else{
                        // Passing 0 clears every system UI visibility flag, not only the
                        // light-status-bar flag.
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }

        }catch (Exception e){
        }

        // Colors are applied after the status bar block, so they are set even when that block
        // throws.
        ll_root.setBackgroundColor(bgColor);

        tv_title.setTextColor(textColor);
        tv_comment.setTextColor(textColor);
        tv_backup_title.setTextColor(textColor);
        tv_sync_title.setTextColor(textColor);
        tv_sync_msg1.setTextColor(textColor);
        tv_sync_msg2.setTextColor(textColor);
        tv_sync_msg3.setTextColor(color1);
        tv_sync_msg4.setTextColor(textColor);
        tv_sync_msg5.setTextColor(textColor);
        tv_sync_msg6.setTextColor(textColor);
        tv_more_touch.setTextColor(textColor);
        tv_sync_title_msg1.setTextColor(textColor);
        tv_sync_title_msg2.setTextColor(textColor);
        tv_re_sync_title.setTextColor(textColor);
        tv_re_sync_msg1.setTextColor(textColor);

        // color9 tints every icon. iv_sync gets it here too, but onCreate re-tints the toggle
        // right afterwards from isOn.
        iv_back.setColorFilter(color9);
        iv_re_sync_title_arrow.setColorFilter(color9);
        iv_backup_title_arrow.setColorFilter(color9);
        iv_sync_title.setColorFilter(color9);
        iv_re_sync_title.setColorFilter(color9);
        iv_backup_title.setColorFilter(color9);
        iv_sync.setColorFilter(color9);
        iv_loading.setColorFilter(color9);
        iv_more_touch.setColorFilter(color9);

        ll_title.setBackgroundColor(color2);
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    /**
     * Wires the interactive rows. Re-sync and the sync toggle act only after a SelectYnDialog
     * confirmation, and cancelling any of these dialogs leaves everything as it was.
     */
    private void setOnClickEvent() {
        ll_re_sync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirmation before the key refresh. Only OK starts pass 3.
                SelectYnDialog dialog = SelectYnDialog.newInstance(1, "", "",
                        getResources().getString(R.string.calendar_sync_key_update_alert_msg),
                        getResources().getString(R.string.ok),
                        getResources().getString(R.string.cancel)
                );
                dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onSelectOk() {
                        // status is set before the call because getResultsFromApi may first show a
                        // Play Services, account or permission dialog, and the later retry must
                        // still know which pass to run.
                        status = 3;
                        getResultsFromApi();
                    }

                    @Override
                    public void onSelectCancel() {

                    }
                });
                dialog.show(getSupportFragmentManager(), "SelectYnDialog");
            }
        });


        // Shows or hides the details scroll view with a 300 ms slide from the bottom. The label
        // and the arrow switch between the open and close forms. If the transition throws, the
        // visibility still changes, without animation.
        ll_more_touch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current visibility decides the direction, so no separate expanded flag has
                // to be kept in step.
                if(sc_view.getVisibility() == View.VISIBLE){
                    tv_more_touch.setText(getResources().getString(R.string.backup_more_open));
                    iv_more_touch.setImageResource(R.drawable.expand_more_svg);
                    iv_more_touch.setColorFilter(color9);

                    try {
                        Slide slide = new Slide(Gravity.BOTTOM);
                        slide.setDuration(300);
                        slide.addTarget(sc_view);
                        TransitionManager.beginDelayedTransition(ll_root, slide);
                        sc_view.setVisibility(View.GONE);
                    }catch (Exception e){
                        sc_view.setVisibility(View.GONE);
                    }
                }else{
                    tv_more_touch.setText(getResources().getString(R.string.backup_more_close));
                    iv_more_touch.setImageResource(R.drawable.expand_less_svg);
                    iv_more_touch.setColorFilter(color9);

                    try {
                        Slide slide = new Slide(Gravity.BOTTOM);
                        slide.setDuration(300);
                        slide.addTarget(sc_view);
                        TransitionManager.beginDelayedTransition(ll_root, slide);
                        sc_view.setVisibility(View.VISIBLE);
                    }catch (Exception e){
                        sc_view.setVisibility(View.VISIBLE);
                    }
                }
            }
        });


        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The toggle always asks for confirmation first. Turning it off only updates the icon and
        // writes autoSync false; no Google data is touched. Turning it on starts pass 1 and shows
        // the toggle as on at once, before the pass completes.
        ll_sync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isOn, not the stored preference, decides which dialog appears. A pass that
                // failed after the toggle was turned on therefore still offers the off dialog.
                if(isOn){
                    SelectYnDialog dialog = SelectYnDialog.newInstance(1, "", "",
                            getResources().getString(R.string.calendar_sync_auto_off_msg),
                            getResources().getString(R.string.ok),
                            getResources().getString(R.string.cancel)
                    );
                    dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onSelectOk() {
                            isOn = false;
                            iv_sync.setImageResource(R.drawable.push_off_svg);
                            iv_sync.setColorFilter(disableTextColor);
                            //-- 값 저장
                            SharedPreferences pref = getSharedPreferences("googleAccount", MODE_PRIVATE);
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putBoolean("autoSync", false);
                            // commit writes synchronously, so autoSync is false on disk before
                            // this callback returns.
                            editor.commit();
                        }

                        @Override
                        public void onSelectCancel() {

                        }
                    });
                    dialog.show(getSupportFragmentManager(), "SelectYnDialog");
                }else{
                    // Confirmation before the first import.
                    SelectYnDialog dialog = SelectYnDialog.newInstance(1, "", "",
                            getResources().getString(R.string.calendar_sync_auto_msg),
                            getResources().getString(R.string.ok),
                            getResources().getString(R.string.cancel)
                    );
                    dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onSelectOk() {
                            // calendarSync may only show a dialog and return. isOn and the icon
                            // still become on here; the permission dialog in chooseAccount is what
                            // turns them back off when it is declined.
                            calendarSync();

                            isOn = true;
                            iv_sync.setImageResource(R.drawable.push_on_svg);
                            iv_sync.setColorFilter(textColor);
                        }

                        @Override
                        public void onSelectCancel() {

                        }
                    });
                    dialog.show(getSupportFragmentManager(), "SelectYnDialog");
                }
            }
        });
    }



    /**
     * Prepares pass 1. With a current year Y, maxYear becomes Y+100, so listing stops at the last
     * second of that year. status 1 then routes getResultsFromApi to MakeRequestTask.
     */
    private void calendarSync(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        // java.util.Calendar is named in full because Calendar in this file is the Google API
        // client class.
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 100;
        maxYear = Integer.toString(year);

        status = 1;
        getResultsFromApi();
    }


    /**
     * Starts pass 2. mHandler calls it when pass 1 reports 1000, 2000 or 3000, so the upload
     * follows the import on those three results only.
     */
    private void naviCalendarSync(){
        status = 2;
        getResultsFromApi();
    }








    /**
     * OAuth2 credential for the calendar scope with exponential backoff, built at the end of
     * onCreate. Its selected account name gates getResultsFromApi.
     */
    private GoogleAccountCredential mCredential;

    /**
     * Key under which the chosen account name is stored in the googleAccount preferences.
     */
    private static final String PREF_ACCOUNT_NAME = "accountName";
    /**
     * Full read-write calendar scope, needed because the passes create and delete calendars and
     * insert, update and delete events.
     */
    private static final String[] SCOPES = {CalendarScopes.CALENDAR};

    /**
     * Request code passed to the Play Services error dialog and matched in onActivityResult.
     */
    static final int REQUEST_GOOGLE_PLAY_SERVICES = 1002;
    /**
     * Request code of the GET_ACCOUNTS runtime permission. It also ties the AfterPermissionGranted
     * rerun to chooseAccount.
     */
    static final int REQUEST_PERMISSION_GET_ACCOUNTS = 1003;




    /**
     * Attempt to call the API, after verifying that all the preconditions are
     * satisfied. The preconditions are: Google Play Services installed, an
     * account was selected and the device currently has online access. If any
     * of the preconditions are not satisfied, the app will prompt the user as
     * appropriate.
     */
    private String getResultsFromApi() {
        // The checks run in order and stop at the first failure: Play Services, then a selected
        // account, then the network. The first two start dialogs whose results call back into this
        // method, so a pass begins only on a later call. The return value is always null.
        if (!isGooglePlayServicesAvailable()) {
            acquireGooglePlayServices();
        } else if (mCredential.getSelectedAccountName() == null) {
            chooseAccount();
        } else if (!isDeviceOnline()) {
            // Without a network only a toast is shown, and nothing retries by itself.
            CommonUtil.showToast(getApplicationContext(), getString(R.string.sync_network_err), Toast.LENGTH_LONG);
        } else {
            // status picks the pass. Each pass builds a fresh mService and a new backgroundTask.
            if(status == 1) MakeRequestTask(mCredential);
            else if(status == 2) MakeRequestTask2(mCredential);
            else if(status == 3) MakeRequestTask3(mCredential);
        }
        return null;
    }
    /**
     * Checks whether the device currently has a network connection.
     *
     * @return true if the device has a network connection, false otherwise.
     */
    private boolean isDeviceOnline() {
        return CommonUtil.isDeviceOnline(CalendarAutoSyncActivity.this);
    }

    /**
     * Check that Google Play services APK is installed and up to date.
     *
     * @return true if Google Play Services is available and up to date.
     */
    private boolean isGooglePlayServicesAvailable() {
        // Any status other than SUCCESS, including an update that is required, counts as
        // unavailable.
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        final int connectionStatusCode = apiAvailability.isGooglePlayServicesAvailable(this);
        return connectionStatusCode == ConnectionResult.SUCCESS;
    }



    /**
     * Attempt to resolve a missing, out-of-date, invalid or disabled Google
     * Play Services installation via a user dialog, if possible.
     */
    private void acquireGooglePlayServices() {
        // The dialog is shown only for user-resolvable codes. Any other failure ends quietly, and
        // no pass starts.
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        final int connectionStatusCode = apiAvailability.isGooglePlayServicesAvailable(this);
        if (apiAvailability.isUserResolvableError(connectionStatusCode)) {
            showGooglePlayServicesAvailabilityErrorDialog(connectionStatusCode);
        }
    }


    /**
     * Display an error dialog showing that Google Play Services is missing
     * or out of date.
     *
     * @param connectionStatusCode code describing the presence (or lack of)
     *                             Google Play Services on this device.
     */
    void showGooglePlayServicesAvailabilityErrorDialog(final int connectionStatusCode) {
        // The dialog reports back to onActivityResult under REQUEST_GOOGLE_PLAY_SERVICES, which
        // retries getResultsFromApi on RESULT_OK.
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        Dialog dialog = apiAvailability.getErrorDialog(
                CalendarAutoSyncActivity.this,
                connectionStatusCode,
                REQUEST_GOOGLE_PLAY_SERVICES);
        dialog.show();
    }

    /**
     * Attempts to set the account used with the API credentials. If an account
     * name was previously saved it will use that one; otherwise an account
     * picker dialog will be shown to the user. Note that the setting the
     * account to use with the credentials object requires the app to have the
     * GET_ACCOUNTS permission, which is requested here if it is not already
     * present. The AfterPermissionGranted annotation indicates that this
     * function will be rerun automatically whenever the GET_ACCOUNTS permission
     * is granted.
     */
    @AfterPermissionGranted(REQUEST_PERMISSION_GET_ACCOUNTS)
    private void chooseAccount() {
        // A stored account name is reused without a picker when the account is on the device.
        // Once it is set on the credential, getResultsFromApi passes the account check, so the
        // re-entry does not loop; otherwise the picker is shown.
        if (EasyPermissions.hasPermissions(
                this, Manifest.permission.GET_ACCOUNTS)) {

            //-- 값 읽기
            SharedPreferences pref = getSharedPreferences("googleAccount", MODE_PRIVATE);
            // An empty or missing stored name goes straight to the account picker.
            String accountName = pref.getString(PREF_ACCOUNT_NAME, "");
            if (!CommonUtil.nvl(accountName).equals("")) {
                mCredential.setSelectedAccountName(accountName);
                if (mCredential.getSelectedAccountName() != null) {
                    getResultsFromApi();
                } else {
                    launcher_RequestAccountPicker.launch(mCredential.newChooseAccountIntent());
                }
            } else {
                launcher_RequestAccountPicker.launch(mCredential.newChooseAccountIntent());
            }
        } else {
            // Without GET_ACCOUNTS a confirmation explains the need first. OK requests the
            // permission. Cancelling in either way resets the toggle icon and isOn to off, undoing
            // the on state that the sync toggle had already shown.
            try {
                // Do not have permissions, request them now
                SelectYnDialog dialog = SelectYnDialog.newInstance(
                        1,
                        "",
                        getResources().getString(R.string.account_permi_alert_title),
                        getResources().getString(R.string.account_permi_alert_msg),
                        getResources().getString(R.string.ok),
                        getResources().getString(R.string.cancel)
                );
                dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                    @Override
                    public void onCancel() {
                        // Only the look and isOn are reset. autoSync is not written here, so its
                        // stored value stays as it was.
                        isOn = false;
                        iv_sync.setImageResource(R.drawable.push_off_svg);
                        iv_sync.setColorFilter(disableTextColor);
                    }

                    @Override
                    public void onSelectOk() {
                        // EasyPermissions shows the system request. A grant reruns chooseAccount
                        // through the annotation.
                        accountPremiCheck();
                    }

                    @Override
                    public void onSelectCancel() {
                        isOn = false;
                        iv_sync.setImageResource(R.drawable.push_off_svg);
                        iv_sync.setColorFilter(disableTextColor);
                    }
                });
                dialog.show(getSupportFragmentManager(), "SelectYnDialog");
            }catch (Exception e){

            }
        }
    }


    /**
     * 권한 체크
     * */
    private void accountPremiCheck(){
        // Do not have permissions, request them now
        EasyPermissions.requestPermissions(
                CalendarAutoSyncActivity.this,
                getResources().getString(R.string.calendar_sync_permi),
                REQUEST_PERMISSION_GET_ACCOUNTS,
                Manifest.permission.GET_ACCOUNTS);
    }


    /**
     * Called when an activity launched here (the Google Play Services error
     * dialog) exits, giving you the requestCode you started it with,
     * the resultCode it returned, and any additional data from it.
     *
     * @param requestCode code indicating which activity result is incoming.
     * @param resultCode  code indicating the result of the incoming
     *                    activity result.
     * @param data        Intent (containing result data) returned by incoming
     *                    activity result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result of the Play Services dialog arrives here. Account picking and consent
        // come back through the ActivityResult launchers instead. A result other than OK shows a
        // toast and stops.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_GOOGLE_PLAY_SERVICES:
                if (resultCode != RESULT_OK) {
                    CommonUtil.showToast(getApplicationContext(),
                            getString(R.string.calendar_sync_err1), Toast.LENGTH_SHORT);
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
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The result is forwarded to EasyPermissions so it can run the AfterPermissionGranted
        // method, chooseAccount, once GET_ACCOUNTS is granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Callback for when a permission is granted using the EasyPermissions
     * library.
     *
     * @param requestCode The request code associated with the requested
     *                    permission
     * @param list        The requested permission list. Never null.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // Do nothing.
    }

    /**
     * Callback for when a permission is denied using the EasyPermissions
     * library.
     *
     * @param requestCode The request code associated with the requested
     *                    permission
     * @param list        The requested permission list. Never null.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // Do nothing.
    }

    /**
     * Calendar API client that each pass rebuilds before its background work starts. All three
     * passes share this field, so starting a pass replaces the client of any pass still running.
     */
    private com.google.api.services.calendar.Calendar mService = null;
    /**
     * Subscription of the current pass. It is disposed when its result arrives and again in
     * onDestroy.
     */
    private Disposable backgroundTask;
    /**
     * Exception caught by the callable of pass 1, set on the IO thread and read on the main thread
     * to choose a recovery.
     */
    private Exception mLastError = null;


    /**
     * Single-instance events that getEvent gathers for import, each tagged with its calendar id,
     * update time and start.
     */
    private List<Event> eventItems = new ArrayList<Event>();
    /**
     * Events that getGroupEvent gathers without expanding recurrences, so a recurring event
     * appears once as its series.
     */
    private List<Event> eventGroupItems = new ArrayList<Event>();
    /**
     * Cleared at the start of each pass 1 run and passed to CommonCalendar.setCalendarInfo
     * together with the event lists.
     */
    private ArrayList<CalendarItem> delCalendarItemArr = new ArrayList<CalendarItem>();



    /**
     * Runs pass 1. It clears the shared lists, builds mService through GoogleApiRoot, shows
     * progress and runs getCalendarInfo on an IO thread. On the main thread the result becomes an
     * mHandler message: 1 gives 1000, -1 gives 2000, -2 gives 3000, and other values except
     * -999999 give 4000. -999999 marks an exception stored in mLastError.
     */
    private void MakeRequestTask(GoogleAccountCredential credential) {
        mLastError = null;

        eventItems.clear();
        eventGroupItems.clear();
        delCalendarItemArr.clear();

        NetHttpTransport transport = new NetHttpTransport();

        GsonFactory jsonFactory = GsonFactory.getDefaultInstance();

        mService = kr.co.cysaria.schmemo.util.GoogleApiRoot.apply(new com.google.api.services.calendar.Calendar.Builder(transport, jsonFactory, credential))
                .setApplicationName(getResources().getString(R.string.app_name))
                .build();

        progressShow();

        // The callable runs on Schedulers.io because network calls must stay off the main thread.
        // observeOn brings the result back to the main thread for dialogs and the handler.
        backgroundTask = Observable. fromCallable(() -> {
                int retValue = -10;

                try {
                    retValue = getCalendarInfo();
                } catch (Exception e) {
                    mLastError = e;
                    retValue = -999999;
                }

                return retValue;
            }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer retValue) {
                        Message msg = mHandler.obtainMessage();
                        if (retValue == 1) { // 작업성공
                            msg.what = 1000;
                        } else if(retValue == -1){
                            msg.what = 2000;
                        } else if(retValue == -2){//일정미존재
                            msg.what = 3000;
                        } else if(retValue == -999999) {
                            // Play Services and authorization errors start their recovery screen
                            // and leave msg.what at 0, which mHandler ignores. The matching
                            // callback later calls getResultsFromApi, which reruns pass 1 from the
                            // start.
                            if(mLastError != null){
                                if (mLastError instanceof GooglePlayServicesAvailabilityIOException) {
                                    showGooglePlayServicesAvailabilityErrorDialog(
                                            ((GooglePlayServicesAvailabilityIOException) mLastError)
                                                    .getConnectionStatusCode());
                                } else if (mLastError instanceof UserRecoverableAuthIOException) {
                                    launcher_RequestAuthorization.launch(((UserRecoverableAuthIOException) mLastError).getIntent());
                                } else {
                                    Log.d("myLog", "-33->MakeRequestTask The following error occurred:\n"
                                            + mLastError.getMessage());
                                    msg.what = 4000;
                                }
                            } else {
                                Log.d("myLog", "-44->요청 취소됨.");
                            }
                        } else { // 알수없는 에러
                            msg.what = 4000;
                        }
                        // The message is only queued here and handled on a later loop turn. The
                        // dialog is therefore dismissed before pass 2, which mHandler may start,
                        // shows its own.
                        mHandler.sendMessage(msg);
                        progressDismiss();
                        backgroundTask.dispose();
                    }
                }, e -> {
                    progressDismiss();
                    try{
                        Message msg = mHandler.obtainMessage();
                        msg.what = 4000;
                        mHandler.sendMessage(msg);
                    }catch (Exception e1){

                    }
                });
    }



    /**
     * Body of pass 1, running on the IO thread. It returns -1 when no readable calendar is left,
     * -2 when no event was found, and -10 when the window dates fail to parse or storing throws.
     * Otherwise it returns CommonCalendar.setCalendarInfo's value. IOExceptions from the calendar
     * lookups and the listing reach MakeRequestTask and become -999999.
     */
    private int getCalendarInfo() throws IOException {
        // Progress text is broadcast instead of being set on a view, because this code runs off
        // the main thread.
        setProgressMsg(getResources().getString(R.string.sync_step1));

        // A naviBackupStatus of upload is left by pass 2 when its run ended with -10 or an
        // exception after uploads had begun. The half-filled app calendar is then deleted first,
        // and a failed delete is ignored.
        SharedPreferences pref = getSharedPreferences("naviBackupStatus", MODE_PRIVATE);
        String str = CommonUtil.nvl(pref.getString("status", ""));
        if(str.equals("upload")){
            String naviCalId = getCalendarNameID(NAVI_ID);
            try{
                mService.calendars().delete(naviCalId).execute();
            }catch (Exception e){

            }
        }

        // The flag is cleared whether or not a delete happened, so each flagged run triggers at
        // most one deletion attempt.
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("status", "");
        editor.commit();

        // The lookup is repeated because the calendar may just have been deleted. It is null when
        // no calendar has the NAVI_ID summary.
        String naviCalId = getCalendarNameID(NAVI_ID);
        calendarIdArr.clear();
        String pageToken = null;
        do {

            // The calendar list is read page by page until no page token remains, and ids from all
            // pages collect in calendarIdArr.
            CalendarList calendarList = mService.calendarList().list().setPageToken(pageToken).execute();
            List<CalendarListEntry> items = calendarList.getItems();
            for (CalendarListEntry calendarListEntry : items) {
                //-- 생일 캘린더 제외
                if (CommonUtil.nvl(calendarListEntry.getId()).indexOf("#holiday") > -1 || CommonUtil.nvl(calendarListEntry.getId()).indexOf("addressbook#") > -1) {
                    continue;
                }

                //네비캘린더 제외
                if (CommonUtil.nvl(calendarListEntry.getId()).equals(naviCalId)) {
                    continue;
                }

                //네비캘린더 제외
                if (CommonUtil.nvl(calendarListEntry.getSummary()).equals(NAVI_ID)) {
                    continue;
                }

                // Calendars are skipped when their id contains #holiday or addressbook#, when
                // their id equals the app calendar's id, or when their summary equals NAVI_ID. The
                // summary check also catches a second app calendar, because the id lookup keeps
                // only the last match.
                calendarIdArr.add(calendarListEntry.getId());
            }
            pageToken = calendarList.getNextPageToken();

        } while (pageToken != null);

        // -1 makes MakeRequestTask send 2000, which still goes on to pass 2.
        if (calendarIdArr.size() == 0) {
            return -1;
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        //해당 년도의 시작일/마지막일 구하기
        Date minTimeDate = null;
        Date maxTimeDate = null;
        // Both bounds are parsed in the default locale and time zone. A parse failure returns -10
        // before anything is fetched.
        try {
            minTimeDate = dateFormat.parse(maxYear + "-01-01 00:00:00");
            maxTimeDate = dateFormat.parse(maxYear + "-12-31 23:59:59");

            //1. 반복 그룹일정
            int count = getGroupEvent(minTimeDate, maxTimeDate);
            // Zero events across all calendars returns -2 before instances are listed.
            // MakeRequestTask maps it to 3000, which also starts pass 2.
            if (count == 0) {
                return -2;
            }

            //2. 일반 일정
            count = getEvent(minTimeDate, maxTimeDate);
        } catch (Exception ex) {
            return -10;
        }

        // Sorts by the start_date_7280 text that getEvent stored. If the sort throws, the fetch
        // order is kept.
        try {
            if (eventItems.size() > 0) {
                Collections.sort(eventItems, new DateAscCompare());
            }
        } catch (Exception ex) {
        }


        // The navi calendar is listed with the stored sync token only to store the next token. The
        // items are discarded. A refused token is dropped and the calendar listed afresh; other
        // errors are swallowed, including a null naviCalId.
        SharedPreferences pref2 = getSharedPreferences("googleAccount", MODE_PRIVATE);
        String syncToken = pref2.getString(naviCalId, "");
        Calendar.Events.List listRequest = null;
        Events events = null;
        try {
            listRequest = mService.events().list(naviCalId);
            listRequest.setSyncToken(syncToken);
            try {
                events = listRequest.execute();

                if (!CommonUtil.nvl(events.getNextSyncToken()).equals("")) {
                    SharedPreferences.Editor editor2 = getSharedPreferences("googleAccount", MODE_PRIVATE).edit();
                    editor2.putString(naviCalId, events.getNextSyncToken());
                    editor2.commit();
                }

            } catch (GoogleJsonResponseException e) {
                // An empty stored token means the listing without a token itself failed, so the
                // error is rethrown into the outer catch instead of being retried.
                if (CommonUtil.nvl(syncToken).equals("")) throw e;
                getSharedPreferences("googleAccount", MODE_PRIVATE).edit().remove(naviCalId).commit();
                events = listRequest.setSyncToken(null).execute();
                if (!CommonUtil.nvl(events.getNextSyncToken()).equals("")) getSharedPreferences("googleAccount", MODE_PRIVATE).edit().putString(naviCalId, events.getNextSyncToken()).commit();
            }
        }catch(Exception ey){
        }

        try{
            // Both lists, the sync tag and the deletion list go to CommonCalendar, and its result
            // becomes the result of this pass. Only 1 maps to 1000. Any exception becomes -10.
            return CommonCalendar.setCalendarInfo(CalendarAutoSyncActivity.this, tagItem, eventItems, eventGroupItems, delCalendarItemArr, true);
        }catch (Exception e){
            Log.d("myLog", "--->"+e.getMessage());
            return -10;
        }
    }




    //반복되는 그룹일정
    private int getGroupEvent(Date min, Date max) {
        // Lists every event of each calendar in calendarIdArr up to timeMax, 200 per page, without
        // expanding recurrences, and appends them to eventGroupItems. The last page's
        // nextSyncToken is stored under the calendar id. The result is the total count, including
        // events gathered before an exception.
        try {
            DateTime minTimeDt = new DateTime(min.getTime());
            DateTime maxTimeDt = new DateTime(max.getTime());

            // j numbers pages across all calendars. For example, three calendars of one page each
            // show (1), (2) and (3).
            int j = 1;
            for (int i = 0; i < calendarIdArr.size(); i++) {
                String pageToken = null;
                Events events = null;
                do {
                    // events is reset on each page, so a failed request is seen as null rather
                    // than as the previous page.
                    events = null;
                    // An authorization error launches the consent screen and leaves events null.
                    // That ends this calendar's loop, and the outer loop moves on to the next
                    // calendar.
                    try {
                        events = mService.events().list(calendarIdArr.get(i))
                                .setPageToken(pageToken)
                                .setMaxResults(200)
                                .setTimeMax(maxTimeDt).execute();
                    } catch (UserRecoverableAuthIOException e) {
                        launcher_RequestAuthorization.launch(e.getIntent());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                    if (events != null) {
                        setProgressMsg(getResources().getString(R.string.sync_step2) + " (" + j + ")");
                        // Every listed item is kept, cancelled entries included. Filtering is left
                        // to CommonCalendar.
                        for (int k = 0; k < events.getItems().size(); k++) {
                            eventGroupItems.add(events.getItems().get(k));
                        }

                        pageToken = events.getNextPageToken();
                        j++;
                    } else {
                        break;
                    }
                } while (pageToken != null);

                // The token is stored only when the final page was fetched. A failed page leaves
                // events null and keeps the old token.
                if (events != null && !CommonUtil.nvl(events.getNextSyncToken()).equals("")) {
                    SharedPreferences.Editor editor = getSharedPreferences("googleAccount", MODE_PRIVATE).edit();
                    editor.putString(calendarIdArr.get(i), events.getNextSyncToken());
                    editor.commit();
                }
            }

        } catch (Exception ex) {

        }
        // An exception anywhere above still returns the events collected so far, so a partial
        // listing counts as found.
        return eventGroupItems.size();
    }

    /**
     * Works like getGroupEvent but with singleEvents, so recurring series come back as separate
     * instances. For each instance with an id it calls deleteGoogleCalendar, then tags the event
     * with its calendar id, local update time and start before adding it to eventItems. It returns
     * the size of eventItems.
     */
    private int getEvent(Date min, Date max) {
        try {
            DateTime minTimeDt = new DateTime(min.getTime());
            DateTime maxTimeDt = new DateTime(max.getTime());

            int j = 1;
            for (int i = 0; i < calendarIdArr.size(); i++) {
                String pageToken = null;
                do {
                    Events events = null;

                    try {
                        events = mService.events().list(calendarIdArr.get(i))
                                .setPageToken(pageToken)
                                .setMaxResults(200)
                                .setTimeMax(maxTimeDt)
                                .setSingleEvents(true)
                                .execute();
                    } catch (UserRecoverableAuthIOException e) {
                        launcher_RequestAuthorization.launch(e.getIntent());
                    } catch (IOException e) {
                        Log.d("myLog", "dw22-->"+e.getMessage());
                        e.printStackTrace();
                    }

                    if (events != null) {
                        setProgressMsg(getResources().getString(R.string.sync_step3) + " (" + j + ")");

                        // Formats in the default time zone, so the stored update times and starts
                        // are device-local wall times.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

                        for (int k = 0; k < events.getItems().size(); k++) {
                            // Items without an id are skipped, because the id is needed for the
                            // local delete call.
                            if (events.getItems().get(k).getId() != null) {

                                String updateDate = "";
                                // The update time is formatted as yyyy-MM-dd HH:mm:ss, split at
                                // the space and rejoined. A missing timestamp leaves an empty
                                // string.
                                try {
                                    long millis = events.getItems().get(k).getUpdated().getValue();
                                    String str = sdf.format(new Date(millis));
                                    String strArr[] = str.split(" ");
                                    updateDate = strArr[0] + " " + strArr[1];
                                } catch (Exception e) {
                                }

                                // Called once per listed instance with its id and false, on the IO
                                // thread, before the event is queued for CommonCalendar.
                                sqliteProc.deleteGoogleCalendar(events.getItems().get(k).getId(), false);

                                // The event's own start, local "yyyy-MM-dd HH:mm:ss" or an
                                // all-day "yyyy-MM-dd", so that the string sort orders by date.
                                String startDate = "";
                                try {
                                    EventDateTime start = events.getItems().get(k).getStart();
                                    startDate = start.getDateTime() != null ? sdf.format(new Date(start.getDateTime().getValue())) : start.getDate().toString();
                                } catch (Exception e) {
                                }

                                // These keys travel on the Event object as extra GenericData
                                // fields.
                                events.getItems().get(k).set("calendar_id_7280", calendarIdArr.get(i));
                                events.getItems().get(k).set("update_date_7280", updateDate);
                                events.getItems().get(k).set("start_date_7280", startDate);
                                eventItems.add(events.getItems().get(k));
                            }
                        }
                        pageToken = events.getNextPageToken();
                        j++;
                    } else {
                        break;
                    }
                } while (pageToken != null);
            }
        } catch (Exception ey) {
            Log.d("myLog", "dw-->"+ey.getMessage());
        }


        return eventItems.size();
    }




    /**
     * Orders events by the start_date_7280 text. Both stored formats begin with yyyy-MM-dd, so
     * text order is date order. An all-day value D sorts before "D 09:00:00", because a prefix
     * compares smaller.
     */
    class DateAscCompare implements Comparator<Event> {
        @Override
        public int compare(final Event a, final Event b) {
            return a.get("start_date_7280").toString().compareTo(b.get("start_date_7280").toString());
        }
    }









    //캘린더 생성
    private String createCalendar() {
        // Creates a calendar with the NAVI_ID summary in the device time zone, then sets the color
        // of its list entry in RGB form. It returns the new id, or an empty string if the insert
        // fails. A failure after the insert still returns the id.
        String calId = "";
        try {
            com.google.api.services.calendar.model.Calendar afCalendar = null;

            afCalendar = new com.google.api.services.calendar.model.Calendar();
            afCalendar.setSummary(NAVI_ID);
            afCalendar.setDescription(getResources().getString(R.string.google_navi_comment));
            afCalendar.setTimeZone(TimeZone.getDefault().getID());

            // The id comes from the insert response. The list entry is fetched only afterwards, to
            // set its color.
            calId = mService.calendars().insert(afCalendar).execute().getId();

            CalendarListEntry calendarListEntry = mService.calendarList().get(calId).execute();
            calendarListEntry.setBackgroundColor("#ffce4d");

            CalendarListEntry updatedCalendarListEntry = mService.calendarList()
                    .update(calendarListEntry.getId(), calendarListEntry)
                    .setColorRgbFormat(true)
                    .execute();
        } catch (Exception ex) {
        }
        return calId;
    }

    /**
     * Pages through the calendar list and returns the id that equals calendarName, or null.
     * Because the match is on the id itself, the result is either calendarName or null. An
     * authorization error launches the consent screen.
     */
    private String getCalendarID(String calendarName) {
        CalendarList calendarList = null;
        String pageToken = null;
        String calendarID = null;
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

    /**
     * Returns the id of the calendar whose summary equals calendarSummary, or null when there is
     * none. With several matches the last one listed wins. IOExceptions from listing reach the
     * caller.
     */
    private String getCalendarNameID(String calendarSummary) throws IOException {
        CalendarList calendarList = null;
        String pageToken = null;
        String calendarID = null;
        do {
            calendarList = mService.calendarList().list().setPageToken(pageToken).execute();
            List<CalendarListEntry> items = calendarList.getItems();
            for (CalendarListEntry calendarListEntry : items) {
                if (calendarListEntry.getSummary().toString().equals(calendarSummary)) {
                    calendarID = calendarListEntry.getId().toString();
                }
            }
            pageToken = calendarList.getNextPageToken();
        } while (pageToken != null);
        return calendarID;
    }

    /**
     * Disposing the subscription drops the pending result callback, so no handler message or
     * dialog follows once the activity is gone. Dismissing the dialog releases its window.
     */
    @Override
    protected void onDestroy() {
        if (backgroundTask != null) {
            backgroundTask.dispose();
        }
        progressDismiss();
        super.onDestroy();
    }

    /**
     * Checks isShowing so that calling it twice, as the result callback and onDestroy can do, is
     * harmless.
     */
    private void progressDismiss() {
        if (syncProgressDialog != null && syncProgressDialog.isShowing()) {
            syncProgressDialog.dismiss();
        }
    }

    /**
     * Builds a new non-cancelable dialog with a transparent window background each time, so the
     * back key cannot close it and only progressDismiss does. If showing throws, the exception is
     * swallowed and the pass continues without a dialog.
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
     * Sends the text as a local broadcast with the action kr.co.cysaria.schmemo.br_sync_msg and
     * the extra msg. This can be called from the IO thread. Failures are ignored.
     */
    private void setProgressMsg(String msg) {
        try {

            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
            Intent intent = new Intent();
            intent.setAction("kr.co.cysaria.schmemo.br_sync_msg");
            intent.putExtra("msg", msg);
            localBroadcastManager.sendBroadcast(intent);
        } catch (Exception e) {

        }
    }

    /**
     * Main-thread handler for pass 1 results. 1000, 2000 and 3000 all move on to pass 2, and 4000
     * shows the error toast. Codes without a case, 0 included, do nothing.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 500 reruns pass 1 directly with the current credential and skips the checks in
                // getResultsFromApi.
                case 500: MakeRequestTask(mCredential);
                    break;
                case 1000://동기화 성공
                case 3000:
                case 2000://동기화 데이터 없음. 일괄등록
                    naviCalendarSync();
                    break;
                case 4000: //동기화도중 알수없는 에러
                    CommonUtil.showToast(getApplicationContext(), getString(R.string.calendar_sync_error), Toast.LENGTH_LONG);
                    break;
            }
        }
    };









    /**
     * Runs pass 2 the same way as pass 1, with addEvent as the body and mHandler2 as the target.
     * Results 1, -1, -12 and -100 map to 1000, 2000, 5000 and 6000, and each clears the
     * naviBackupStatus flag. -10 and other codes map to 4000 and leave the flag, so the next pass
     * 1 deletes the app calendar first.
     */
    private void MakeRequestTask2(GoogleAccountCredential credential) {
        mLastError2 = null;

        eventGroupItems2.clear();

        NetHttpTransport transport = new NetHttpTransport();

        GsonFactory jsonFactory = GsonFactory.getDefaultInstance();

        mService = kr.co.cysaria.schmemo.util.GoogleApiRoot.apply(new com.google.api.services.calendar.Calendar.Builder(transport, jsonFactory, credential))
                .setApplicationName("Google Calendar API Android Quickstart")
                .build();

        progressShow();

        backgroundTask = Observable. fromCallable(() -> {
                int retValue = -10;

                try {
                    retValue = addEvent();
                } catch (Exception e) {
                    mLastError2 = e;
                    retValue = -999999;
                }

                return retValue;
            }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer retValue) {
                        Message msg = mHandler2.obtainMessage();
                        if (retValue == 1) { // 작업성공
                            msg.what = 1000;
                            // The flag is cleared on the main thread before the handler runs, so
                            // even a failed creation, -100, does not trigger a deletion on the
                            // next import.
                            SharedPreferences pref = getSharedPreferences("naviBackupStatus", MODE_PRIVATE);
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putString("status", "");
                            editor.commit();
                        } else if(retValue == -1){
                            msg.what = 2000;
                            SharedPreferences pref = getSharedPreferences("naviBackupStatus", MODE_PRIVATE);
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putString("status", "");
                            editor.commit();
                        } else if(retValue == -12) {
                            msg.what = 5000;
                            SharedPreferences pref = getSharedPreferences("naviBackupStatus", MODE_PRIVATE);
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putString("status", "");
                            editor.commit();
                        } else if(retValue == -100) {
                            msg.what = 6000;
                            SharedPreferences pref = getSharedPreferences("naviBackupStatus", MODE_PRIVATE);
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putString("status", "");
                            editor.commit();
                        } else if(retValue == -999999) {

                            // Same recovery as pass 1. A retry goes through getResultsFromApi with
                            // status still 2, so the whole upload runs again.
                            if(mLastError2 != null){
                                if (mLastError2 instanceof GooglePlayServicesAvailabilityIOException) {
                                    showGooglePlayServicesAvailabilityErrorDialog(
                                            ((GooglePlayServicesAvailabilityIOException) mLastError2)
                                                    .getConnectionStatusCode());
                                } else if (mLastError2 instanceof UserRecoverableAuthIOException) {
                                    launcher_RequestAuthorization.launch(((UserRecoverableAuthIOException) mLastError2).getIntent());
                                } else {
                                    Log.d("myLog", "-33->MakeRequestTask The following error occurred:\n"
                                            + mLastError2.getMessage());
                                    msg.what = 4000;
                                }
                            } else {
                                Log.d("myLog", "-44->요청 취소됨.");
                            }
                        } else { // 알수없는 에러
                            msg.what = 4000;
                        }
                        mHandler2.sendMessage(msg);
                        progressDismiss();
                        backgroundTask.dispose();
                    }
                }, e -> {
                    progressDismiss();
                    try{
                        Message msg = mHandler2.obtainMessage();
                        msg.what = 4000;
                        mHandler2.sendMessage(msg);
                    }catch (Exception e1){

                    }
                });
    }


    /**
     * Exception caught by the callable of pass 2.
     */
    private Exception mLastError2 = null;
    /**
     * Filled only by getGroupEvent(String) and cleared at the start of each pass 2 run.
     */
    private List<Event> eventGroupItems2 = new ArrayList<Event>();

    /**
     * Handles pass 2 results on the main thread. autoSync is written true first for every message,
     * errors included. 1000 and 2000 clear local sync info, store the current time as
     * NAVI_SYNC_DATE and show the complete toast. 4000, 5000 and 6000 show their error toast or
     * dialog.
     */
    private Handler mHandler2 = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            //-- 동기화 설정 값 변경
            SharedPreferences pref = getSharedPreferences("googleAccount", MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("autoSync", true);
            editor.commit();


            switch (msg.what) {
                case 2000://동기화 데이터 없음
                case 1000:

                    // deleteSyncInfo runs here a second time; addEvent already called it before
                    // uploading.
                    sqliteProc.deleteSyncInfo();
                    SharedPreferences.Editor editor2 = getSharedPreferences("googleAccount", MODE_PRIVATE).edit();
                    editor2.putString("NAVI_SYNC_DATE", CommonUtil.dtCurrent());
                    editor2.commit();

                    CommonUtil.showToast(getApplicationContext(), getString(R.string.calendar_sync_complete), Toast.LENGTH_SHORT);
                    break;
                case 4000: //동기화도중 알수없는 에러
                    CommonUtil.showToast(getApplicationContext(), getString(R.string.calendar_sync_error), Toast.LENGTH_SHORT);
                    break;
                case 5000:
                    CommonUtil.showToast(getApplicationContext(), getString(R.string.calendar_navi_error), Toast.LENGTH_SHORT);
                    break;

                case 6000:
                    // 6000 comes from a creation failure whose message mentions limits. It gets an
                    // alert in the user's alert theme whose only button just closes it.
                    int alertTheme = CommonUtil.getAlertTheme(alertDialogColor);
                    AlertDialog.Builder builder = new AlertDialog.Builder(CalendarAutoSyncActivity.this, alertTheme);
                    builder.setMessage(getString(R.string.calendar_sync_create_err))
                            .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).show();
                    break;
            }
        }
    };







    /**
     * Same as createCalendar, except that a failure whose message contains limits returns the
     * marker limitsError7280, which addEvent turns into -100. Other failures are logged and return
     * either an empty string or the id if the insert had succeeded.
     */
    private String createCalendar2() {
        String calId = "";
        try {
            com.google.api.services.calendar.model.Calendar afCalendar = null;

            afCalendar = new com.google.api.services.calendar.model.Calendar();
            afCalendar.setSummary(NAVI_ID);
            afCalendar.setDescription(getResources().getString(R.string.google_navi_comment));
            afCalendar.setTimeZone(TimeZone.getDefault().getID());

            calId = mService.calendars().insert(afCalendar).execute().getId();

            CalendarListEntry calendarListEntry = mService.calendarList().get(calId).execute();
            calendarListEntry.setBackgroundColor("#ffce4d");

            CalendarListEntry updatedCalendarListEntry = mService.calendarList()
                    .update(calendarListEntry.getId(), calendarListEntry)
                    .setColorRgbFormat(true)
                    .execute();
        } catch (Exception ex) {

            // nvl guards against a null message before the substring test.
            if (CommonUtil.nvl(ex.getMessage()).indexOf("limits") > -1) {
                return "limitsError7280";
            }

            Log.d("myLog", "--->"+ex.getMessage());
        }
        return calId;
    }

    /**
     * Same lookup by exact id as getCalendarID.
     */
    private String getCalendarID2(String calendarName) {
        CalendarList calendarList = null;
        String pageToken = null;
        String calendarID = null;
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

    /**
     * Same lookup by summary as getCalendarNameID. addEvent uses it to find the old app calendar
     * to delete.
     */
    private String getCalendarNameID2(String calendarSummary) throws IOException {
        CalendarList calendarList = null;
        String pageToken = null;
        String calendarID = null;
        do {
            calendarList = mService.calendarList().list().setPageToken(pageToken).execute();
            List<CalendarListEntry> items = calendarList.getItems();
            for (CalendarListEntry calendarListEntry : items) {
                if (calendarListEntry.getSummary().toString().equals(calendarSummary)) {
                    calendarID = calendarListEntry.getId().toString();
                }
            }
            pageToken = calendarList.getNextPageToken();
        } while (pageToken != null);
        return calendarID;
    }


    /**
     * Lists all events of one calendar, 200 per page, into eventGroupItems2 and returns its size.
     * A failed request leaves events null and the page token unchanged.
     */
    private int getGroupEvent(String naviCalId) {
        try {
            Calendar.Events.List listRequest = null;
            Events events = null;
            String pageToken = null;
            do {
                try {
                    listRequest = mService.events().list(naviCalId);
                    events = listRequest.setPageToken(pageToken)
                            .setMaxResults(200).execute();
                } catch (UserRecoverableAuthIOException e) {
                    launcher_RequestAuthorization.launch(e.getIntent());
                    events = null;
                } catch (IOException e) {
                    e.printStackTrace();
                    events = null;
                }

                // Pages are appended in order, and the count returned includes events added before
                // any exception.
                if (events != null) {
                    for (int k = 0; k < events.getItems().size(); k++) {
                        eventGroupItems2.add(events.getItems().get(k));
                    }
                    pageToken = events.getNextPageToken();
                }
            } while (pageToken != null);
        } catch (Exception ex) {

        }
        return eventGroupItems2.size();
    }




    /**
     * Body of pass 2 on the IO thread. It deletes and recreates the app calendar and uploads each
     * local row as one event with its recurrence. It then reads back the expanded instances to
     * link local rows, pushes edits to linked events, deletes instances no row claims and
     * refreshes the sync token. It returns -100 on a limits failure, -1 with nothing to upload,
     * -10 on a build, insert or listing failure, else 1.
     */
    private int addEvent() throws IOException {
        setProgressMsg(getResources().getString(R.string.sync_step1_2));

        SharedPreferences pref = getSharedPreferences("googleAccount", MODE_PRIVATE);
        String pref_lastDate = CommonUtil.nvl(pref.getString("NAVI_SYNC_DATE", "1900-01-01"));
        boolean isFirst = false;
        if (pref_lastDate.equals("1900-01-01")) {
            isFirst = true;
        }

        //기존 네비캘린더 삭제
        String NaviCalId = getCalendarNameID2(NAVI_ID);

        // Local sync info is cleared before the old calendar is deleted.
        sqliteProc.deleteSyncInfo();

        try{
            // A missing calendar, including a null NaviCalId, makes the delete fail, and the
            // failure is ignored.
            mService.calendars().delete(NaviCalId).execute();
        }catch (Exception e){

        }


        //네비 캘린더 생성 및 ID 값 저장
        String naviId = createCalendar2();

        // A limits failure gives -100, which MakeRequestTask2 maps to 6000.
        if (CommonUtil.nvl(naviId).equals("limitsError7280")) {
            return -100;
        }

        // One retry is made when creation failed for any other reason. A "limits" failure of the
        // retry also returns -100; any other result is stored as NAVI_CALENDAR_ID.
        if (CommonUtil.nvl(naviId).equals("")) {
            naviId = createCalendar2();
            if (CommonUtil.nvl(naviId).equals("limitsError7280")) {
                return -100;
            }
        }

        // The new id, which may be empty after two failed creations, is saved as NAVI_CALENDAR_ID
        // before any upload.
        SharedPreferences.Editor editor = getSharedPreferences("googleAccount", MODE_PRIVATE).edit();
        editor.putString("NAVI_CALENDAR_ID", naviId);
        editor.commit();


        //일정 추가
        ArrayList<CalendarItem> sycnArr = sqliteProc.getLocalSycnData("1900-01-01");
        if(sycnArr.size() == 0){
            return -1;
        }

        //-- 동기화 백업 처리
        pref = getSharedPreferences("naviBackupStatus", MODE_PRIVATE);
        editor = pref.edit();
        editor.putString("status", "upload");
        editor.commit();

        // Any exception while building an event returns -10 at once, as a failed insert does.
        for (int k = 0; k < sycnArr.size(); k++) {
            com.google.api.services.calendar.model.Event event;
            try{
                // Progress counts from 1, for example (3/10) while building the third of ten rows.
                setProgressMsg(getResources().getString(R.string.sync_step3_2) + " (" + (k + 1) + "/" + sycnArr.size() + ")");

                // Memo HTML becomes plain text. The <br> forms turn into newlines, other tags are
                // stripped and &nbsp; is removed. For example, "a<br/>b <b>c</b>&nbsp;" becomes
                // "a" newline "b c".
                String memo = CommonUtil.nvl(sycnArr.get(k).memo);
                memo = memo.replaceAll("</br>", "\n");
                memo = memo.replaceAll("<br>", "\n");
                memo = memo.replaceAll("<br/>", "\n");
                try {
                    memo = memo.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "");
                    memo = memo.replaceAll("&nbsp;", "");
                }catch (Exception e){}

                // The description is the comment, a blank line, then the stripped memo. With an
                // empty comment it is the memo alone; for example, comment c and memo m give c,
                // two newlines, then m.
                String desc = CommonUtil.nvl(sycnArr.get(k).comment);
                if (!desc.equals("")) {
                    desc = desc + "\n\n";
                }
                desc = desc + CommonUtil.nvl(memo);


                // memoAddSync joins the title, the comment and the raw memo with spaces. The
                // update step below compares it with the same fields of each stored row of this
                // schIdx, and any difference queues that row for an event update.
                sycnArr.get(k).memoAddSync = sycnArr.get(k).title+" "+sycnArr.get(k).comment+" "+sycnArr.get(k).memo;

                event = new com.google.api.services.calendar.model.Event()
                        .setSummary(sycnArr.get(k).title)
                        .setDescription(desc);

                DateTime startDateTime = null;
                DateTime endDateTime = null;


                // getZoneOffset builds the RFC 3339 offset suffix in force at each event's own
                // local time, for example "+09:00".
                TimeZone tz       = TimeZone.getDefault();

                // An empty override list together with useDefault false gives the event no
                // reminders at all.
                EventReminder[] reminderOverrides = new EventReminder[]{
                };
                event.setReminders(new com.google.api.services.calendar.model.Event.Reminders()
                        .setUseDefault(false)
                        .setOverrides(Arrays.asList(reminderOverrides)));



                // Flags other than ONE_DAY and SECTION are repeating. The first occurrence is
                // built on one date, and the length of the series is expressed by an RRULE.
                if(!sycnArr.get(k).eventFlag.equals("ONE_DAY") && !sycnArr.get(k).eventFlag.equals("SECTION")){

                    if(!CommonUtil.nvl(sycnArr.get(k).eventStartTime).equals("")){ //시간설정이 있는 경우
                        Locale localezzz = Locale.getDefault();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",  localezzz);
                        java.util.Calendar cal = null;
                        String startDate = "";
                        String endDate = "";

                        // WEEK rows start on the date that getWeekStartDate returns for the
                        // schedule; other rows start on oriEventStartDate. The start time and the
                        // end time both fall on that one date.
                        if(sycnArr.get(k).eventFlag.equals("WEEK")){ //주간 반복
                            String startDate2 = sqliteProc.getWeekStartDate(sycnArr.get(k).schIdx);


                            cal = CommonUtil.getDateTimeCal(startDate2+" "+sycnArr.get(k).eventStartTime);
                            startDate = sdf.format(cal.getTime());

                            cal = CommonUtil.getDateTimeCal(startDate2+" "+sycnArr.get(k).eventEndTime);
                            endDate = sdf.format(cal.getTime());
                        }else{
                            cal = CommonUtil.getDateTimeCal(sycnArr.get(k).oriEventStartDate+" "+sycnArr.get(k).eventStartTime);
                            startDate = sdf.format(cal.getTime());

                            cal = CommonUtil.getDateTimeCal(sycnArr.get(k).oriEventStartDate+" "+sycnArr.get(k).eventEndTime);
                            endDate = sdf.format(cal.getTime());
                        }



                        startDateTime = new DateTime(startDate+CommonUtil.getZoneOffset(startDate));
                        event.setStart(new EventDateTime()
                                .setDateTime(startDateTime)
                                .setTimeZone(tz.getID()));

                        endDateTime = new DateTime(endDate+CommonUtil.getZoneOffset(endDate));
                        event.setEnd(new EventDateTime()
                                .setDateTime(endDateTime)
                                .setTimeZone(tz.getID()));
                    } else {
                        // Untimed repeating rows become all-day events whose start and end are
                        // both the first date.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        java.util.Calendar cal = null;
                        String startDate = "";
                        String endDate = "";

                        if(sycnArr.get(k).eventFlag.equals("WEEK")){ //주간 반복
                            String startDate2 = sqliteProc.getWeekStartDate(sycnArr.get(k).schIdx);

                            cal = CommonUtil.getDateCal(startDate2);
                            startDate = sdf.format(cal.getTime());

                            cal = CommonUtil.getDateCal(startDate2);
                            endDate = sdf.format(cal.getTime());
                        }else{
                            cal = CommonUtil.getDateCal(sycnArr.get(k).oriEventStartDate);
                            startDate = sdf.format(cal.getTime());

                            cal = CommonUtil.getDateCal(sycnArr.get(k).oriEventStartDate);
                            endDate = sdf.format(cal.getTime());
                        }

                        startDateTime = new DateTime(startDate);
                        event.setStart(new EventDateTime()
                                .setDate(startDateTime)
                                .setTimeZone(tz.getID()));

                        endDateTime = new DateTime(endDate);
                        event.setEnd(new EventDateTime()
                                .setDate(endDateTime)
                                .setTimeZone(tz.getID()));
                    }




                    // count is the number of steps from the start date to the end date inclusive,
                    // one day, month or year per step. For example, dates ten days apart give 11
                    // for DATE, and the same day of the month three months apart gives 4 for DAY.
                    // A parse failure leaves 0.
                    int count = 0;
                    if(sycnArr.get(k).eventFlag.equals("DATE") || sycnArr.get(k).eventFlag.equals("DAY") || sycnArr.get(k).eventFlag.equals("DAY_YEAR")){
                        try{
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                            Date bDate = formatter.parse(sycnArr.get(k).oriEventStartDate);
                            Date eDate = formatter.parse(sycnArr.get(k).oriEventEndDate);

                            java.util.Calendar sCal = java.util.Calendar.getInstance();
                            java.util.Calendar eCal = java.util.Calendar.getInstance();

                            sCal.setTime(bDate);
                            eCal.setTime(eDate);

                            // Calendar.compareTo returns 1 only when sCal is later, so the loop
                            // also counts the step that lands exactly on the end date.
                            while (sCal.compareTo(eCal) != 1) {
                                count++;
                                if (sycnArr.get(k).eventFlag.equals("DATE")) {
                                    sCal.add(java.util.Calendar.DATE, 1);
                                } else if (sycnArr.get(k).eventFlag.equals("DAY")) {
                                    sCal.add(java.util.Calendar.MONTH, 1);
                                } else if (sycnArr.get(k).eventFlag.equals("DAY_YEAR")) {
                                    sCal.add(java.util.Calendar.YEAR, 1);
                                }
                            }
                        }catch (Exception e){
                        }
                    }



                    //-- 구글 calendar 수정 반복설정
                    if (sycnArr.get(k).eventFlag.equals("DATE")) { //날짜별 반복

                        // data10 holds the repeat interval. A blank value means 1. A non-numeric
                        // value throws, which the outer catch turns into a -10 result.
                        // The count above steps by 1 and is divided by this interval for the RRULE.
                        int interval = 1;

                        if (!CommonUtil.nvl(sycnArr.get(k).data10).equals("")) {
                            interval = Integer.parseInt(sycnArr.get(k).data10);
                        }

                        // With interval 3 and count 11, COUNT is (11+2)/3 = 4, giving occurrences
                        // on days 0, 3, 6 and 9, all of them inside the original range.
                        if (interval > 1) {

                            event.setRecurrence(Arrays.asList(new String[]{
                                    "RRULE:FREQ=DAILY;COUNT=" + ((count + interval - 1) / interval) + ";INTERVAL=" + interval,
                            }));

                        } else {
                            event.setRecurrence(Arrays.asList(new String[]{
                                    "RRULE:FREQ=DAILY;COUNT=" + count,
                            }));
                        }
                    } else if (sycnArr.get(k).eventFlag.equals("DAY")) {
                        event.setRecurrence(Arrays.asList(new String[]{
                                "RRULE:FREQ=MONTHLY;COUNT=" + count,
                        }));
                    } else if (sycnArr.get(k).eventFlag.equals("DAY_YEAR")) {
                        event.setRecurrence(Arrays.asList(new String[]{
                                "RRULE:FREQ=YEARLY;COUNT=" + count,
                        }));
                    } else if (sycnArr.get(k).eventFlag.equals("WEEK")) {
                        // Each comma-separated piece is matched by substring, in the order sun to
                        // sat, and mapped to its two-letter BYDAY code. For example, mon,wed gives
                        // MO,WE. Pieces that match no day are skipped.
                        String[] weekArr = sycnArr.get(k).eventWeek.split(",");
                        String weekStr = "";

                        for (int i = 0; i < weekArr.length; i++) {
                            if (weekArr[i].indexOf("sun") > -1) {
                                if (!weekStr.equals("")) {
                                    weekStr += ",";
                                }
                                weekStr += "SU";

                            } else if (weekArr[i].indexOf("mon") > -1) {
                                if (!weekStr.equals("")) {
                                    weekStr += ",";
                                }
                                weekStr += "MO";

                            } else if (weekArr[i].indexOf("tue") > -1) {
                                if (!weekStr.equals("")) {
                                    weekStr += ",";
                                }
                                weekStr += "TU";

                            } else if (weekArr[i].indexOf("wed") > -1) {
                                if (!weekStr.equals("")) {
                                    weekStr += ",";
                                }
                                weekStr += "WE";

                            } else if (weekArr[i].indexOf("thu") > -1) {
                                if (!weekStr.equals("")) {
                                    weekStr += ",";
                                }
                                weekStr += "TH";

                            } else if (weekArr[i].indexOf("fri") > -1) {
                                if (!weekStr.equals("")) {
                                    weekStr += ",";
                                }
                                weekStr += "FR";

                            } else if (weekArr[i].indexOf("sat") > -1) {
                                if (!weekStr.equals("")) {
                                    weekStr += ",";
                                }
                                weekStr += "SA";

                            }
                        }

                        // Weekly rows end with UNTIL instead of COUNT: the end date without dashes
                        // followed by T235959Z, which is the last second of that day in UTC.
                        // Intervals above 1 add INTERVAL, parsed from data10 as for DATE.
                        int interval = 1;
                        if (!CommonUtil.nvl(sycnArr.get(k).data10).equals("")) {
                            interval = Integer.parseInt(sycnArr.get(k).data10);
                        }

                        if (interval > 1) {

                            event.setRecurrence(Arrays.asList(new String[]{
                                    "RRULE:FREQ=WEEKLY;UNTIL=" + sycnArr.get(k).oriEventEndDate.replace("-", "") + "T235959Z;BYDAY=" +
                                            weekStr + ";INTERVAL=" + interval,
                            }));

                        } else {
                            event.setRecurrence(Arrays.asList(new String[]{
                                    "RRULE:FREQ=WEEKLY;UNTIL=" + sycnArr.get(k).oriEventEndDate.replace("-", "") + "T235959Z;BYDAY=" +
                                            weekStr,
                            }));
                        }
                    }

                } else {
                    // ONE_DAY and SECTION rows are single events that run from oriEventStartDate
                    // to oriEventEndDate, with no recurrence.
                    String beforeEndDate = sycnArr.get(k).oriEventEndDate;

                    if (!CommonUtil.nvl(sycnArr.get(k).eventStartTime).equals("")) { // 시간설정이 있는 경우
                        Locale locale = Locale.getDefault();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", locale);
                        String startDate = "";
                        String endDate = "";

                        // Timed single rows start at the start date and start time and end at the
                        // end date and end time, so they can span several days.
                        java.util.Calendar cal = CommonUtil.getDateTimeCal(sycnArr.get(k).oriEventStartDate + " " + sycnArr.get(k).eventStartTime);
                        startDate = sdf.format(cal.getTime());

                        cal = CommonUtil.getDateTimeCal(beforeEndDate + " " + sycnArr.get(k).eventEndTime);
                        endDate = sdf.format(cal.getTime());

                        startDateTime = new DateTime(startDate + CommonUtil.getZoneOffset(startDate));
                        event.setStart(new EventDateTime()
                                .setDateTime(startDateTime)
                                .setTimeZone(tz.getID()));

                        endDateTime = new DateTime(endDate + CommonUtil.getZoneOffset(endDate));
                        event.setEnd(new EventDateTime()
                                .setDateTime(endDateTime)
                                .setTimeZone(tz.getID()));

                        if (sycnArr.get(k).eventFlag.equals("SECTION")) {
                            // 같은 날 안의 구간 일정만 종일 일정으로 바꾼다
                            boolean sameDay = false;
                            try {
                                Locale locale2 = Locale.getDefault();
                                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm", locale2);

                                Date sTempDate = sdf2.parse(sycnArr.get(k).oriEventStartDate + " " + sycnArr.get(k).eventStartTime);
                                long sTemp = sTempDate.getTime();
                                Date eTempDate = sdf2.parse(beforeEndDate+ " " + sycnArr.get(k).eventEndTime);
                                long eTemp = eTempDate.getTime();

                                // Integer division truncates, so day == 0 for any span under 24
                                // hours. A span that crosses midnight is excluded by also
                                // requiring both ends to fall on the same calendar date.
                                long diff = eTemp - sTemp;
                                long day = diff / (24 * 60 * 60 * 1000); //일수 차이의 밀리세컨드값을 일자로 변환
                                SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", locale2);
                                sameDay = (day == 0) && dayFormat.format(sTempDate).equals(dayFormat.format(eTempDate));
                            } catch (Exception ex) {
                            }

                            if (sameDay) {
                                // The end date is moved one day later so that the all-day range
                                // covers the start day. For example, a section inside day D
                                // becomes all-day from D to D+1. If parsing fails, the end date
                                // stays as it was.
                                try {
                                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                    Date endDay = format.parse(beforeEndDate);
                                    java.util.Calendar cal2 = java.util.Calendar.getInstance();
                                    cal2.setTime(endDay);
                                    cal2.add(java.util.Calendar.DATE, 1);
                                    beforeEndDate = cal2.get(java.util.Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat((cal2.get(java.util.Calendar.MONTH) + 1)) + "-" + CommonUtil.dateNotiFormat(cal2.get(java.util.Calendar.DAY_OF_MONTH));
                                } catch (Exception ex) {
                                }

                                try {
                                    SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd", locale);
                                    startDate = sdf3.format(CommonUtil.getDateCal(sycnArr.get(k).oriEventStartDate).getTime());
                                    endDate = sdf3.format(CommonUtil.getDateCal(beforeEndDate).getTime());

                                    startDateTime = new DateTime(startDate);
                                    event.setStart(new EventDateTime()
                                            .setDate(startDateTime)
                                            .setTimeZone(tz.getID()));

                                    endDateTime = new DateTime(endDate);
                                    event.setEnd(new EventDateTime()
                                            .setDate(endDateTime)
                                            .setTimeZone(tz.getID()));
                                } catch (Exception e5) {
                                }
                            }
                        }
                    } else {
                        // Untimed single rows are all-day, and the end date is pushed one day
                        // later. For example, start and end both D give the range D to D+1. If the
                        // date fails to parse, the original end date is used.
                        try {
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                            Date bDate = formatter.parse(beforeEndDate);

                            java.util.Calendar cal2 = java.util.Calendar.getInstance();
                            cal2.setTime(bDate);
                            cal2.add(java.util.Calendar.DATE, 1);
                            beforeEndDate = cal2.get(java.util.Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat((cal2.get(java.util.Calendar.MONTH) + 1)) + "-" + CommonUtil.dateNotiFormat(cal2.get(java.util.Calendar.DAY_OF_MONTH));
                        } catch (Exception e5) {
                        }

                        Locale locale = Locale.getDefault();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", locale);
                        String startDate = sdf.format(CommonUtil.getDateCal(sycnArr.get(k).oriEventStartDate).getTime());
                        String endDate = sdf.format(CommonUtil.getDateCal(beforeEndDate).getTime());

                        startDateTime = new DateTime(startDate);
                        event.setStart(new EventDateTime()
                                .setDate(startDateTime)
                                .setTimeZone(tz.getID()));

                        endDateTime = new DateTime(endDate);
                        event.setEnd(new EventDateTime()
                                .setDate(endDateTime)
                                .setTimeZone(tz.getID()));
                    }
                }

            }catch (Exception e){
                // A failure while building any row returns -10 at once, and the rows already
                // inserted stay in the calendar with the upload flag set.
                Log.d("myLog", "wd-->"+e.getMessage());
                return -10;
            }

            try {
                // Inserted into the new calendar. The returned id, which is the series id for
                // repeating rows, is kept as googleGroupId, and its formatted update time as
                // googleUpdatDate. Any failure stops the pass with -10.
                event = mService.events().insert(naviId, event).execute();

                sycnArr.get(k).googleGroupId = event.getId();

                long millis = 0;
                Locale locale = Locale.getDefault();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
                String str = "";
                String[] tempArr;
                try{
                    millis = event.getUpdated().getValue();
                    str = sdf.format(new Date(millis));
                    tempArr = str.split(" ");
                    str = tempArr[0] + " " + tempArr[1];
                }catch (Exception e){}

                //-- 구글 캘린더 id/update date 저장
                sycnArr.get(k).googleUpdatDate = str;

            }catch (Exception e){
                return -10;
            }
        }



        // Collects the created events as individual instances, read back from the new calendar,
        // for linking and pruning.
        ArrayList<Event> eventItems2 = new ArrayList<Event>();


        //등록된 일정 리스트를 가져온다
        Calendar.Events.List listRequest2 = null;
        Events events2 = null;
        String pageToken = null;
        int pageCount = 1;
        try{
            // singleEvents expands each series into its instances. Cancelled entries are skipped
            // and the rest are tagged with the calendar id. A GoogleJsonResponseException returns
            // -10; other errors are logged, and the instances gathered so far are used.
            listRequest2 = mService.events().list(naviId);

            do {
                listRequest2.setPageToken(pageToken)
                        .setMaxResults(200)
                        .setSingleEvents(true);

                try {
                    events2 = listRequest2.execute();
                } catch (GoogleJsonResponseException e) {
                    return -10;
                }

                // An empty page still advances the progress count and the page token.
                if(events2.getItems().size() != 0){
                    for (int k = 0; k < events2.getItems().size(); k++){
                        if(!CommonUtil.nvl(events2.getItems().get(k).getStatus()).equals("cancelled")) {
                            events2.getItems().get(k).set("calendar_id_7280",naviId);
                            eventItems2.add(events2.getItems().get(k));
                        }
                    }
                }

                setProgressMsg(getResources().getString(R.string.sync_step4_2) + " (" + pageCount + ")");
                pageCount++;

                pageToken = events2.getNextPageToken();
                // The sync token arrives only with the last page, so it is stored then and the
                // loop stops.
                if(pageToken == null){
                    if (!CommonUtil.nvl(events2.getNextSyncToken()).equals("")) {
                        SharedPreferences.Editor editor2 = getSharedPreferences("googleAccount", MODE_PRIVATE).edit();
                        editor2.putString(naviId, events2.getNextSyncToken());
                        editor2.commit();
                    }
                    break;
                }

            } while (pageToken != null);

        }catch (Exception e){
            Log.d("myLog", "kk-->"+e.getMessage());
        }



        // Links local rows to Google events. getSycnInsertInfoArr gives the stored rows of each
        // schedule. For ONE_DAY and SECTION, every row receives the inserted event's id in both id
        // positions, the ones that for repeating rows below receive the series id and the instance
        // id.
        for (int i = 0; i < sycnArr.size(); i++) {
            ArrayList<CalendarItem> calSycnArr = sqliteProc.getSycnInsertInfoArr(sycnArr.get(i).schIdx);

            if (   sycnArr.get(i).eventFlag.equals("ONE_DAY")
                    || sycnArr.get(i).eventFlag.equals("SECTION")) {

                for(int k = 0; k < calSycnArr.size(); k++){
                    sqliteProc.updateGoogleCalendarInInfo(calSycnArr.get(k).idx, naviId, sycnArr.get(i).googleGroupId, sycnArr.get(i).googleGroupId, sycnArr.get(i).googleUpdatDate);
                }

                continue;
            }


            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

            // For repeating rows, each stored row takes the first instance whose group id, from
            // CommonUtil.getEventGroupId on the instance id, equals the uploaded series id and
            // whose start date equals the row's eventStartDate. Starts compare as device-local
            // yyyy-MM-dd, or as the all-day date. Rows without a match keep their old values.
            for(int k = 0; k < calSycnArr.size(); k++) {
                for (int j = 0; j < eventItems2.size(); j++) {

                    String event_sDate2 = "";
                    if (eventItems2.get(j).getStart().getDateTime() != null) {
                        long millis = eventItems2.get(j).getStart().getDateTime().getValue();

                        String str = sdf.format(new Date(millis));
                        String[] tempArr = str.split(" ");
                        event_sDate2 = tempArr[0];
                    } else {
                        event_sDate2 = eventItems2.get(j).getStart().getDate().toString();
                    }


                    String upDateTime2 = "";
                    try {
                        long millis = eventItems2.get(j).getUpdated().getValue();
                        String str = sdf.format(new Date(millis));
                        String strArr[] = str.split(" ");
                        upDateTime2 = strArr[0] + " " + strArr[1];
                    } catch (Exception e) {
                    }

                    // An exception in one comparison skips only that instance, and the search goes
                    // on with the next one.
                    try {
                        if (sycnArr.get(i).googleGroupId.equals(CommonUtil.getEventGroupId(eventItems2.get(j).getId())) &&
                                calSycnArr.get(k).eventStartDate.equals(event_sDate2)) {
                            //등록된 일정
                            sqliteProc.updateGoogleCalendarInInfo(calSycnArr.get(k).idx, naviId, sycnArr.get(i).googleGroupId, eventItems2.get(j).getId(), upDateTime2);
                            break;
                        }
                    } catch (Exception e) {
                    }
                }
            }



            setProgressMsg(getResources().getString(R.string.sync_step5_2) + " (" + (i + 1) + "/" + sycnArr.size() + ")");
        }


        // Collects stored rows whose text or times differ from what was uploaded for the same
        // schIdx. Each row is added at most once, checked by idx.
        ArrayList<CalendarItem> updateArr = new ArrayList<CalendarItem>();

        ArrayList<CalendarItem> updateReadArr = sqliteProc.getSycnInsertAllInfo();
        for(int i=0;i<sycnArr.size();i++){

            for(int j=0; j<updateReadArr.size(); j++){

                if(sycnArr.get(i).schIdx == updateReadArr.get(j).schIdx){
                    // The text check compares memoAddSync with the stored row's title, comment and
                    // memo, joined the same way with single spaces.
                    if(! sycnArr.get(i).memoAddSync.equals(updateReadArr.get(j).title+" "+updateReadArr.get(j).comment+" "+updateReadArr.get(j).memo)){

                        boolean isUpdate = false;
                        for(int k=0; k<updateArr.size(); k++){
                            if(updateArr.get(k).idx == updateReadArr.get(j).idx){
                                isUpdate = true;
                            }
                        }

                        if(! isUpdate){
                            updateArr.add(updateReadArr.get(j));
                        }

                    } else {

                        // Rows with equal text are still queued when their start time or end time
                        // differs from the uploaded row's.
                        if(!sycnArr.get(i).eventStartTime.equals(updateReadArr.get(j).eventStartTime) || !sycnArr.get(i).eventEndTime.equals(updateReadArr.get(j).eventEndTime)){

                            boolean isUpdate = false;
                            for(int k=0; k<updateArr.size(); k++){
                                if(updateArr.get(k).idx == updateReadArr.get(j).idx){
                                    isUpdate = true;
                                }
                            }

                            if(! isUpdate){
                                updateArr.add(updateReadArr.get(j));
                            }
                        }
                    }
                }
            }
        }


        //--일정데이터 업데이트
        TimeZone tz = TimeZone.getDefault();

        // For each queued row, the event is fetched by data3, its summary and description are
        // rebuilt as at upload, and its times are set on the row's own eventStartDate, timed or
        // all-day, before it is written back. The new update time is saved against data3. Any
        // failure skips that row silently.
        for(int i=0;i<updateArr.size();i++){
            try {

                // SECTION rows are never rewritten here, so a section's edits reach Google only
                // through a full re-upload.
                if (CommonUtil.nvl(updateArr.get(i).eventFlag).equals("SECTION")) {
                    continue;
                }


                //기존데이터 로드
                com.google.api.services.calendar.model.Event event = null;
                // data3 is used here as the event id within the app calendar.
                event = mService.events().get(naviId, updateArr.get(i).data3).execute();




                String memo = CommonUtil.nvl(updateArr.get(i).memo);
                memo = memo.replaceAll("</br>", "\n");
                memo = memo.replaceAll("<br>", "\n");
                memo = memo.replaceAll("<br/>", "\n");
                try {
                    memo = memo.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "");
                    memo = memo.replaceAll("&nbsp;", "");
                }catch (Exception e){}

                String desc = CommonUtil.nvl(updateArr.get(i).comment);
                if (!desc.equals("")) {
                    desc = desc + "\n\n";
                }
                desc = desc + CommonUtil.nvl(memo);


                event.setSummary(updateArr.get(i).title)
                        .setDescription(desc);




                //일정 변경
                DateTime startDateTime = null;
                DateTime endDateTime = null;

                // Timed rows keep both times on the same eventStartDate. Untimed rows become
                // all-day events with start and end on that date.
                if(!CommonUtil.nvl(updateArr.get(i).eventStartTime).equals("")){
                    java.util.Calendar cal = null;
                    Locale locale = Locale.getDefault();
                    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",  locale);
                    String startDate = "";
                    String endDate = "";

                    cal = CommonUtil.getDateTimeCal(updateArr.get(i).eventStartDate+" "+updateArr.get(i).eventStartTime);
                    startDate = sdf2.format(cal.getTime());

                    cal = CommonUtil.getDateTimeCal(updateArr.get(i).eventStartDate+" "+updateArr.get(i).eventEndTime);
                    endDate = sdf2.format(cal.getTime());


                    startDateTime = new DateTime(startDate+CommonUtil.getZoneOffset(startDate));
                    event.setStart(new EventDateTime()
                            .setDateTime(startDateTime)
                            .setTimeZone(tz.getID()));

                    endDateTime = new DateTime(endDate+CommonUtil.getZoneOffset(endDate));
                    event.setEnd(new EventDateTime()
                            .setDateTime(endDateTime)
                            .setTimeZone(tz.getID()));

                } else {
                    java.util.Calendar cal = null;
                    Locale locale = Locale.getDefault();
                    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd",  locale);
                    String startDate = "";
                    String endDate = "";

                    cal = CommonUtil.getDateCal(updateArr.get(i).eventStartDate);
                    startDate = sdf2.format(cal.getTime());

                    cal = CommonUtil.getDateCal(updateArr.get(i).eventStartDate);
                    endDate = sdf2.format(cal.getTime());


                    startDateTime = new DateTime(startDate);
                    event.setStart(new EventDateTime()
                            .setDate(startDateTime)
                            .setTimeZone(tz.getID()));

                    endDateTime = new DateTime(endDate);
                    event.setEnd(new EventDateTime()
                            .setDate(endDateTime)
                            .setTimeZone(tz.getID()));
                }




                // Sends the full modified event, so fields set on the fetched copy but not touched
                // here are sent back as they were fetched.
                com.google.api.services.calendar.model.Event event2 = mService.events().update(naviId, updateArr.get(i).data3, event).execute();

                //-- 구글 update_date 변경
                long millis = 0;
                Locale locale = Locale.getDefault();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
                String str = "";
                String[] tempArr;
                try{
                    millis = event2.getUpdated().getValue();
                    str = sdf.format(new Date(millis));
                    tempArr = str.split(" ");
                    str = tempArr[0] + " " + tempArr[1];
                }catch (Exception e){}

                // The local update time is keyed by the same data3 id used for the update.
                sqliteProc.updateGoogleCalendarUpdateDate(updateArr.get(i).data3, str);




                setProgressMsg(getResources().getString(R.string.sync_step6_2) + " (" + (i + 1) + "/" + updateArr.size() + ")");
            } catch (Exception e) {

            }
        }


        // Deletes instances that no stored row claims. An instance is kept when some row's data3
        // equals its id. Rows whose data3 has already matched an instance are skipped, so each row
        // keeps only one. Unclaimed ids are collected for deletion.
        ArrayList<CalendarItem> schInfoArr = sqliteProc.getSycnAllInfo();
        ArrayList<String> geIdArr = new ArrayList<String>();
        ArrayList<String> delEidArr = new ArrayList<String>();
        for(int i=0;i<eventItems2.size();i++){


            boolean isEid = true;
            for(int k=0; k<schInfoArr.size(); k++){

                 boolean isGeId = false;
                for(int j=0; j<geIdArr.size(); j++){
                    if(geIdArr.get(j).equals(schInfoArr.get(k).data3)){
                        isGeId = true;
                    }
                }


                if(isGeId){
                    continue;
                }

                // The first matching row ends the search for this instance and records its id, so
                // later instances cannot match the same row.
                if(eventItems2.get(i).getId().equals(schInfoArr.get(k).data3)){
                    isEid = false;
                    if(eventItems2.get(i).getId() != null){
                        geIdArr.add(eventItems2.get(i).getId());
                    }
                    break;
                }
            }


            if(isEid){
                if(eventItems2.get(i).getId() != null){
                    delEidArr.add(eventItems2.get(i).getId());
                }

            }
        }


        // The HashSet removes duplicate ids but does not keep their order, so the deletion order
        // is arbitrary.
        HashSet set = new HashSet<String>();
        set.addAll(delEidArr);
        delEidArr.clear();
        delEidArr.addAll(set);


        // Each delete is tried once, and its errors are ignored, so a failed delete leaves the
        // instance in the calendar.
        for (int i = 0; i < delEidArr.size(); i++) {
            try{
                mService.events().delete(naviId, delEidArr.get(i)).execute();
            }catch (Exception e){}

            setProgressMsg(getResources().getString(R.string.sync_step7_2) + " (" + (i + 1) + "/" + delEidArr.size() + ")");
        }



        // Refreshes the app calendar's stored sync token with the same refusal handling as at the
        // end of getCalendarInfo. The listed items are not used.
        SharedPreferences pref2 = getSharedPreferences("googleAccount", MODE_PRIVATE);
        String syncToken = pref2.getString(naviId, "");
        Calendar.Events.List listRequest = null;
        Events events = null;
        try {
            listRequest = mService.events().list(naviId);
            listRequest.setSyncToken(syncToken);
            try {
                events = listRequest.execute();

                if (!CommonUtil.nvl(events.getNextSyncToken()).equals("")) {
                    SharedPreferences.Editor editor2 = getSharedPreferences("googleAccount", MODE_PRIVATE).edit();
                    editor2.putString(naviId, events.getNextSyncToken());
                    editor2.commit();
                }

            } catch (GoogleJsonResponseException e) {
                if (CommonUtil.nvl(syncToken).equals("")) throw e;
                getSharedPreferences("googleAccount", MODE_PRIVATE).edit().remove(naviId).commit();
                events = listRequest.setSyncToken(null).execute();
                if (!CommonUtil.nvl(events.getNextSyncToken()).equals("")) getSharedPreferences("googleAccount", MODE_PRIVATE).edit().putString(naviId, events.getNextSyncToken()).commit();
            }
        }catch(Exception ey){
        }


        // 1 is returned even when some links, updates or deletions failed, since those steps
        // swallow their own errors.
        return 1;
    }










    /**
     * Runs pass 3, the sync-key refresh, with getCalendarInfo3 as the body and mHandler3 as the
     * target. It uses the same result mapping and the same clearing of naviBackupStatus as pass 2.
     */
    private void MakeRequestTask3(GoogleAccountCredential credential) {
        mLastError3 = null;

        calendarIdArr3.clear();
        eventGroupItems3.clear();
        delEventArr3.clear();

        NetHttpTransport transport = new NetHttpTransport();

        GsonFactory jsonFactory = GsonFactory.getDefaultInstance();

        mService = kr.co.cysaria.schmemo.util.GoogleApiRoot.apply(new com.google.api.services.calendar.Calendar.Builder(transport, jsonFactory, credential))
                .setApplicationName("Google Calendar API Android Quickstart")
                .build();

        progressShow();

        backgroundTask = Observable. fromCallable(() -> {
                int retValue = -10;

                try {
                    retValue = getCalendarInfo3();
                } catch (Exception e) {
                    mLastError3 = e;
                    retValue = -999999;
                }

                return retValue;
            }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer retValue) {
                        Message msg = mHandler3.obtainMessage();
                        if (retValue == 1) { // 작업성공
                            msg.what = 1000;
                            SharedPreferences pref = getSharedPreferences("naviBackupStatus", MODE_PRIVATE);
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putString("status", "");
                            editor.commit();
                        } else if(retValue == -1){
                            msg.what = 2000;
                            SharedPreferences pref = getSharedPreferences("naviBackupStatus", MODE_PRIVATE);
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putString("status", "");
                            editor.commit();
                        } else if(retValue == -12) {
                            msg.what = 5000;
                            SharedPreferences pref = getSharedPreferences("naviBackupStatus", MODE_PRIVATE);
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putString("status", "");
                            editor.commit();
                        } else if(retValue == -100) {
                            msg.what = 6000;
                            SharedPreferences pref = getSharedPreferences("naviBackupStatus", MODE_PRIVATE);
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putString("status", "");
                            editor.commit();
                        } else if(retValue == -999999) {
                            if(mLastError3 != null){
                                if (mLastError3 instanceof GooglePlayServicesAvailabilityIOException) {
                                    showGooglePlayServicesAvailabilityErrorDialog(
                                            ((GooglePlayServicesAvailabilityIOException) mLastError3)
                                                    .getConnectionStatusCode());
                                } else if (mLastError3 instanceof UserRecoverableAuthIOException) {
                                    launcher_RequestAuthorization.launch(((UserRecoverableAuthIOException) mLastError3).getIntent());
                                } else {
                                    Log.d("myLog", "-33->MakeRequestTask The following error occurred:\n"
                                            + mLastError3.getMessage());
                                    msg.what = 4000;
                                }
                            } else {
                                Log.d("myLog", "-44->요청 취소됨.");
                            }
                        } else { // 알수없는 에러
                            msg.what = 4000;
                        }
                        mHandler3.sendMessage(msg);
                        progressDismiss();
                        backgroundTask.dispose();
                    }
                }, e -> {
                    progressDismiss();
                    try{
                        Message msg = mHandler3.obtainMessage();
                        msg.what = 4000;
                        mHandler3.sendMessage(msg);
                    }catch (Exception e1){

                    }
                });
    }

    /**
     * State of pass 3: the exception caught, the calendar ids read, the kept events tagged with
     * their calendar and the ids of cancelled events. The lists are cleared on each run.
     */
    private Exception mLastError3 = null;
    private ArrayList<String> calendarIdArr3 = new ArrayList<String>();
    private List<Event> eventGroupItems3 = new ArrayList<Event>();
    private ArrayList<String> delEventArr3 = new ArrayList<String>();

    /**
     * Only 1000 and 2000 change the toggle. They come from getGroupEvent3 returning 1 or -1, after
     * autoSync had already been written true. A run that finds no calendar returns 0, which maps
     * to 4000.
     */
    private Handler mHandler3 = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 1000 and 2000 show the toggle icon as on and set isOn to match.
                case 1000:
                    isOn = true;
                    iv_sync.setImageResource(R.drawable.push_on_svg);
                    iv_sync.setColorFilter(textColor);

                    CommonUtil.showToast(getApplicationContext(), getString(R.string.calendar_sync_key_update_success), Toast.LENGTH_SHORT);
                    break;
                case 2000:
                    isOn = true;
                    iv_sync.setImageResource(R.drawable.push_on_svg);
                    iv_sync.setColorFilter(textColor);

                    CommonUtil.showToast(getApplicationContext(), getString(R.string.calendar_sync_up_empty), Toast.LENGTH_SHORT);
                    break;
                case 4000: //동기화도중 알수없는 에러
                    CommonUtil.showToast(getApplicationContext(), getString(R.string.calendar_sync_error), Toast.LENGTH_SHORT);
                    break;
                case 5000:

                    CommonUtil.showToast(getApplicationContext(), getString(R.string.calendar_navi_error), Toast.LENGTH_SHORT);
                    break;
                case 6000:
                    int alertTheme = CommonUtil.getAlertTheme(alertDialogColor);
                    AlertDialog.Builder builder = new AlertDialog.Builder(CalendarAutoSyncActivity.this, alertTheme);
                    builder.setMessage(getString(R.string.calendar_sync_create_err))
                            .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).show();
                    break;
            }
        }
    };





    /**
     * For each calendar, lists all events, 200 per page, with no time bound. Cancelled events go
     * to delEventArr3 by id, and the rest are tagged with calendar_id_7280 and kept. The last
     * page's nextSyncToken is stored under the calendar id. Any exception returns -1 at once,
     * leaving later calendars without new tokens.
     */
    private int getGroupEvent3() {
        try {

            for (int i = 0; i < calendarIdArr3.size(); i++) {


                Calendar.Events.List listRequest = mService.events().list(calendarIdArr3.get(i));
                String pageToken = null;
                Events events = null;
                do {
                    // listRequest is reused, so only the page token changes between pages.
                    listRequest.setPageToken(pageToken).setMaxResults(200);

                    try {
                        events = listRequest.execute();
                    } catch (GoogleJsonResponseException e) {
                        events = null;
                    }

                    // An empty page adds nothing, but its page token is still followed.
                    if (events.getItems().size() != 0) {
                        for (int k = 0; k < events.getItems().size(); k++) {

                            if(CommonUtil.nvl(events.getItems().get(k).getStatus()).equals("cancelled")){
                                delEventArr3.add(events.getItems().get(k).getId());
                            } else {
                                events.getItems().get(k).set("calendar_id_7280", calendarIdArr3.get(i));
                                eventGroupItems3.add(events.getItems().get(k));
                            }
                        }
                    }
                    pageToken = events.getNextPageToken();
                } while (pageToken != null);

                // The token is read from the final page, which is the only page that carries
                // nextSyncToken.
                if (!CommonUtil.nvl(events.getNextSyncToken()).equals("")) {
                    SharedPreferences.Editor editor = getSharedPreferences("googleAccount", MODE_PRIVATE).edit();
                    editor.putString(calendarIdArr3.get(i), events.getNextSyncToken());
                    editor.commit();
                }
            }

        } catch (Exception ex) {
            return -1;
        }

        return 1;
    }
    /**
     * Collects every calendar id except holiday and address-book calendars; unlike pass 1, the app
     * calendar is included. When any exist, their tokens are refreshed and autoSync is stored
     * true, whatever getGroupEvent3 returns. The result is getGroupEvent3's value, 0 with no
     * calendars, or -10 on an exception; listing errors propagate as IOException.
     */
    private int getCalendarInfo3() throws IOException {
        calendarIdArr3.clear();

        String pageToken = null;
        do {
            CalendarList calendarList = mService.calendarList().list().setPageToken(pageToken).execute();

            List<CalendarListEntry> items = calendarList.getItems();
            for (CalendarListEntry calendarListEntry : items) {
                //-- 생일 캘린더 제외
                if (CommonUtil.nvl(calendarListEntry.getId()).indexOf("#holiday") > -1
                        || CommonUtil.nvl(calendarListEntry.getId()).indexOf("addressbook#") > -1) {
                    continue;
                }

                // The NAVI_ID calendar is kept here, so its token is refreshed too.
                calendarIdArr3.add(calendarListEntry.getId());
            }
            pageToken = calendarList.getNextPageToken();
        } while (pageToken != null);


        int retValue = 0;

        // With no calendars, autoSync is left as it was, and 0 is returned.
        if (calendarIdArr3.size() > 0) {
            try {

                retValue = getGroupEvent3();



                // Written on the IO thread. commit blocks until the write is stored, before the
                // result reaches the main thread.
                SharedPreferences.Editor editor = getSharedPreferences("googleAccount", MODE_PRIVATE).edit();
                editor.putBoolean("autoSync", true);
                editor.commit();




            } catch (Exception ex) {
                return -10;
            }
        }


        return retValue;
    }




    // ---------------------------------------------- 엑티비티 런치 설정


    private ActivityResultLauncher<Intent> launcher_RequestAccountPicker;
    /**
     * Both launchers are registered from onCreate, through setResultLauncher, because
     * registerForActivityResult must be called before the activity is started.
     */
    private ActivityResultLauncher<Intent> launcher_RequestAuthorization;

    /**
     * Registers the account picker launcher and the consent launcher. Both retry getResultsFromApi
     * on success, so the pass chosen by status starts again from its checks.
     */
    public void setResultLauncher() {
        //계정 선택화면 호출
        launcher_RequestAccountPicker = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // A picked account is saved under PREF_ACCOUNT_NAME for later runs and set
                        // on the credential before the retry. A cancelled picker, or a result
                        // without an account name, changes nothing, and no pass runs.
                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                            if (data != null && data.getExtras() != null) {
                                String accountName =
                                        data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                                if (accountName != null) {
                                    SharedPreferences pref = getSharedPreferences("googleAccount", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = pref.edit();
                                    editor.putString(PREF_ACCOUNT_NAME, accountName);
                                    editor.commit();
                                    mCredential.setSelectedAccountName(accountName);
                                    getResultsFromApi();
                                }
                            }
                        }
                    }
                });



        //권한 승인 화면 호출
        launcher_RequestAuthorization = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Only RESULT_OK retries. Declining consent ends the attempt without any
                        // further message.
                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();

                            getResultsFromApi();
                        }
                    }
                });
    }


}
