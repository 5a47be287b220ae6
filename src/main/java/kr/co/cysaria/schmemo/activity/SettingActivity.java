/*
 * Drives the app's settings screen. It binds every row of the settings layout, paints it with
 * theme colours read from UserManager, and sends each tap to a sub-screen, an inline dialog or a
 * stored toggle. Four settings are saved from here: memo preview, photo stretching, memo font size
 * and content title font size. They go to SharedPreferences, the SQLite helper or UserManager
 * statics, and raise reload flags on SchMemoApplication. Google Drive backup and restore run as a
 * chain: a tap sets driveAction, and the consent, storage-permission and sign-in detours each come
 * back into driveAccount. driveAccount builds the Drive client and branches into listing,
 * confirming, then uploading or restoring. After a successful restore the screen re-reads its
 * settings, reapplies the theme and asks every widget provider to redraw.
 */
package kr.co.cysaria.schmemo.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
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
import kr.co.cysaria.schmemo.adapter.AlertListAdapter;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.DriveBackUpListener;
import kr.co.cysaria.schmemo.util.DriveBackUpManager;
import kr.co.cysaria.schmemo.util.DriveFileListListener;
import kr.co.cysaria.schmemo.util.DriveProgressDialog;
import kr.co.cysaria.schmemo.util.DriveRestoreBackUpListener;
import kr.co.cysaria.schmemo.util.DriveRestoreListener;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.MyProgressDialog;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectCloudUpYnDialog;
import kr.co.cysaria.schmemo.util.SelectCloudYnDialog;
import kr.co.cysaria.schmemo.util.SelectDoneDialog;
import kr.co.cysaria.schmemo.util.SelectYnDialog;
import kr.co.cysaria.schmemo.util.UserManager;

/**
 * Most fields are view handles bound once in onCreate. The rest carry state between steps that run
 * at different times: the theme colours loaded by setFontStyle and later used to tint switch
 * icons, and the Drive flow values kept across asynchronous callbacks. setFontStyle must therefore
 * fill the colour fields before optionMenuSetting or any toggle handler tints with them.
 */
public class SettingActivity extends BaseActivity {
    /**
     * Row labels and section headers. setFontStyle sets typeface and size on each. Body labels get
     * textColor, and the section headers (tv_cloud_title through tv_other_title) get
     * focusTextColor.
     */
    private TextView tv_title, tv_tag, tv_alarm, tv_noti, tv_noti_memo, tv_backup, tv_widget, tv_lock, tv_version_title, tv_version
            ,tv_licence, tv_payment_info, tv_payment_title, tv_payment_msg, tv_memo_delete, tv_calendar_sync, tv_notice_board
            ,tv_font,tv_calendar_setting, tv_dday, tv_todo, tv_thema, tv_ledger_calendar_setting, tv_ledger_setting, tv_holiday_setting
            ,tv_holiday, tv_dev_mail, tv_terms_of_use, tv_date_format, tv_memo_photo_size_up,tv_guide,tv_memo_temp,tv_main_menu,tv_cloud_up,tv_cloud_down
            ,tv_cloud_set, tv_memo_preview, tv_home, tv_reward, tv_cloud_title,tv_backup_title,tv_home_title,tv_theme_title,tv_event_title,tv_memo_title
            ,tv_ledger_title,tv_other_title, tv_memo_font_size, tv_memo_font_size_value, tv_content_title_font_size
            ,tv_content_title_font_size_value, tv_privacy_policy;

    /**
     * Row icons. setFontStyle tints them with color9, including the two switch images, which
     * optionMenuSetting and the toggle handlers then retint with textColor for on or
     * disableTextColor for off.
     */
    private ImageView iv_back, iv_tag, iv_alarm, iv_backup, iv_noti, iv_licence, iv_payment_info,iv_memo_delete, iv_noti_memo
            , iv_font, iv_todo, iv_thema, iv_calendar_setting, iv_dday, iv_home, iv_ledger_setting, iv_ledger_calendar_setting
            , iv_widget, iv_lock, iv_calendar_sync, iv_holiday, iv_holiday_setting, iv_dev_mail, iv_terms_of_use,iv_guide,iv_memo_temp
            , iv_date_format,iv_memo_photo_size_up,iv_memo_photo_size_up_setting,iv_main_menu, iv_cloud_up, iv_cloud_down, iv_cloud_set
            ,iv_memo_preview, iv_memo_preview_setting, iv_reward, iv_notice_board,iv_memo_more, iv_memo_font_size,iv_ledger_more
            , iv_content_title_font_size, iv_privacy_policy;

    /**
     * Version row icon, declared apart from the others but tinted with color9 in the same theme
     * pass.
     */
    private ImageView iv_version;

    /**
     * Clickable row containers. setOnClickEvent gives most of them a listener. onCreate and
     * onResume switch the visibility of the ones that depend on locale language, payment state or
     * feature availability.
     */
    private LinearLayout ll_tag, ll_version, ll_licence, ll_payment, ll_alarm, ll_backup, ll_noti, ll_payment_info,ll_memo_delete, ll_noti_memo
            ,ll_calendar_sync, ll_widget, ll_lock, ll_font, ll_todo, ll_thema, ll_calendar_setting, ll_dday, ll_home, ll_ledger_setting
            , ll_ledger_calendar_setting, ll_holiday, ll_holiday_setting, ll_dev_mail, ll_terms_of_use, ll_date_format,ll_guide,ll_memo_temp
            , ll_memo_photo_size_up,ll_main_menu, ll_cloud_up, ll_cloud_down, ll_cloud_set, ll_memo_preview, ll_reward, ll_title, ll_notice_board
            ,ll_memo_title,ll_ledger_title, ll_memo_font_size, ll_content_title_font_size, ll_privacy_policy;

    /**
     * rl_back finishes the activity and rl_memo_preview flips the preview switch. The other
     * relative layouts are only bound here.
     */
    private RelativeLayout rl_back, rl_memo_photo_size_up, rl_memo_preview, rl_memo_more, rl_ledger_more;

    private LinearLayout ll_root;

    /**
     * Holds the content-title font dialog so its three option buttons and its cancel button can
     * dismiss it. Each time the row is tapped the reference is replaced with the new dialog.
     */
    private AlertDialog ad;
    private SQLiteProc sqliteProc;
    private SchMemoApplication m_app;
    /**
     * Past payment orders, read once in onCreate. For unpaid users, onResume shows the payment
     * info row only when this list is non-empty. It starts as an empty list, so a failed read
     * still leaves size() callable and simply keeps the row hidden.
     */
    private ArrayList<MultiItem> paymentArr = new ArrayList<>();

    /**
     * Copied from UserManager in setFontStyle together with the other theme values.
     */
    private int alertDialogColor = 0, iconType = 0;
    private boolean isPastePopup = false;
    /**
     * Theme colours cached by setFontStyle. They stay 0 until it runs, which is why onCreate calls
     * setFontStyle before optionMenuSetting tints the switches with textColor and
     * disableTextColor.
     */
    private int disableTextColor = 0, textColor = 0, bgColor = 0, focusTextColor = 0, color9 = 0;

    /**
     * True when the Drive file chosen for restore has the same id as the sync id this device saved
     * locally. It decides whether the auto-sync warning appears in the restore dialog, and whether
     * auto-sync is switched off after the restore succeeds.
     */
    private boolean isDriveFileMaker = false;

    //구글 드라이브 관련 변수
    private static final String PREF_ACCOUNT_NAME = "accountName";
    /**
     * Built by driveInit and used by every later Drive step. Both list entry points show an error
     * toast and stop while it is still null.
     */
    private Drive googleDriveService;
    /**
     * Pending Drive operation: 1 = back up, 2 = restore. The cloud rows set it before any consent,
     * permission or sign-in detour, so when those callbacks re-enter driveAccount it still knows
     * which branch to take.
     */
    private int driveAction = 0;
    /**
     * Cached copy of the autoSync preference, loaded in onCreate. cloudRestore reads it for the
     * warning, and driveFileDownloadProc sets it false after restoring another device's file.
     */
    private boolean isSync = false;
    /**
     * Passed to the title-date formatter when building the restore dialog text.
     */
    private String language = "";
    /**
     * Date and time display styles. setFontStyle loads them, and cloudRestore re-reads them from
     * UserManager just before formatting the backup date.
     */
    private int dateNotiType = 0;
    private int timeNotiType = 0;
    /**
     * Row idx of the stored memo-preview setting, or 0 when no row exists yet. The preview toggle
     * uses it to choose between inserting a new row and updating the existing one.
     */
    private int memoPreviewIdx = 0;
    /**
     * "Y" or "N". It defaults to "Y" when no stored setting row exists, so preview starts out on.
     */
    private String memoPreviewUseYn = "";
    /**
     * Main-thread handler passed to AlertListAdapter when building the memo font size list.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Application object holding the cross-screen reload flags that this screen reads in
        // onResume and raises after settings changes or a restore.
        m_app = (SchMemoApplication) getApplication();

        // Every view handle is bound up front. The listeners and the theme pass dereference these
        // fields directly, so each id must exist in activity_setting or a later call throws.
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        ll_tag = (LinearLayout) findViewById(R.id.ll_tag);
        ll_version = (LinearLayout) findViewById(R.id.ll_version);
        ll_licence = (LinearLayout) findViewById(R.id.ll_licence);
        ll_alarm = (LinearLayout) findViewById(R.id.ll_alarm);
        ll_backup = (LinearLayout) findViewById(R.id.ll_backup);
        tv_version = (TextView) findViewById(R.id.tv_version);

        ll_payment = (LinearLayout) findViewById(R.id.ll_payment);
        ll_noti = (LinearLayout) findViewById(R.id.ll_noti);
        ll_payment_info = (LinearLayout) findViewById(R.id.ll_payment_info);

        ll_calendar_sync = (LinearLayout) findViewById(R.id.ll_calendar_sync);
        ll_widget =  (LinearLayout) findViewById(R.id.ll_widget);
        ll_lock =  (LinearLayout) findViewById(R.id.ll_lock);
        ll_noti_memo =  (LinearLayout) findViewById(R.id.ll_noti_memo);
        ll_memo_delete =  (LinearLayout) findViewById(R.id.ll_memo_delete);
        ll_notice_board =  (LinearLayout) findViewById(R.id.ll_notice_board);
        ll_todo =  (LinearLayout) findViewById(R.id.ll_todo);
        ll_thema =  (LinearLayout) findViewById(R.id.ll_thema);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_payment_title = (TextView) findViewById(R.id.tv_payment_title);
        tv_payment_msg = (TextView) findViewById(R.id.tv_payment_msg);
        tv_tag = (TextView) findViewById(R.id.tv_tag);
        tv_alarm = (TextView) findViewById(R.id.tv_alarm);
        tv_noti = (TextView) findViewById(R.id.tv_noti);
        tv_noti_memo = (TextView) findViewById(R.id.tv_noti_memo);
        tv_backup = (TextView) findViewById(R.id.tv_backup);
        tv_widget = (TextView) findViewById(R.id.tv_widget);
        tv_lock = (TextView) findViewById(R.id.tv_lock);
        tv_memo_delete = (TextView) findViewById(R.id.tv_memo_delete);
        tv_calendar_sync = (TextView) findViewById(R.id.tv_calendar_sync);
        tv_notice_board = (TextView) findViewById(R.id.tv_notice_board);

        tv_version_title = (TextView) findViewById(R.id.tv_version_title);
        tv_version = (TextView) findViewById(R.id.tv_version);
        tv_licence = (TextView) findViewById(R.id.tv_licence);
        tv_payment_info = (TextView) findViewById(R.id.tv_payment_info);
        tv_font = (TextView) findViewById(R.id.tv_font);
        ll_font = (LinearLayout) findViewById(R.id.ll_font);

        ll_calendar_setting = (LinearLayout) findViewById(R.id.ll_calendar_setting);
        tv_calendar_setting = (TextView) findViewById(R.id.tv_calendar_setting);
        ll_dday = (LinearLayout) findViewById(R.id.ll_dday);
        tv_dday = (TextView) findViewById(R.id.tv_dday);
        tv_todo = (TextView) findViewById(R.id.tv_todo);
        tv_thema = (TextView) findViewById(R.id.tv_thema);
        ll_ledger_calendar_setting = (LinearLayout) findViewById(R.id.ll_ledger_calendar_setting);
        tv_ledger_calendar_setting = (TextView) findViewById(R.id.tv_ledger_calendar_setting);
        iv_ledger_calendar_setting = (ImageView) findViewById(R.id.iv_ledger_calendar_setting);
        ll_ledger_setting = (LinearLayout) findViewById(R.id.ll_ledger_setting);
        tv_ledger_setting = (TextView) findViewById(R.id.tv_ledger_setting);
        iv_ledger_setting = (ImageView) findViewById(R.id.iv_ledger_setting);
        ll_holiday_setting = (LinearLayout) findViewById(R.id.ll_holiday_setting);
        tv_holiday_setting = (TextView) findViewById(R.id.tv_holiday_setting);
        iv_holiday_setting = (ImageView) findViewById(R.id.iv_holiday_setting);
        ll_holiday = (LinearLayout) findViewById(R.id.ll_holiday);
        tv_holiday = (TextView) findViewById(R.id.tv_holiday);
        iv_holiday = (ImageView) findViewById(R.id.iv_holiday);
        ll_terms_of_use = (LinearLayout) findViewById(R.id.ll_terms_of_use);
        tv_terms_of_use = (TextView) findViewById(R.id.tv_terms_of_use);
        iv_terms_of_use = (ImageView) findViewById(R.id.iv_terms_of_use);

        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        ll_title = (LinearLayout) findViewById(R.id.ll_title);

        iv_dday = (ImageView) findViewById(R.id.iv_dday);
        iv_tag = (ImageView) findViewById(R.id.iv_tag);
        iv_calendar_setting = (ImageView) findViewById(R.id.iv_calendar_setting);
        iv_widget = (ImageView) findViewById(R.id.iv_widget);
        iv_noti = (ImageView) findViewById(R.id.iv_noti);
        iv_noti_memo = (ImageView) findViewById(R.id.iv_noti_memo);
        iv_todo = (ImageView) findViewById(R.id.iv_todo);
        iv_thema  = (ImageView) findViewById(R.id.iv_thema);

        iv_alarm = (ImageView) findViewById(R.id.iv_alarm);
        iv_lock = (ImageView) findViewById(R.id.iv_lock);
        iv_backup = (ImageView) findViewById(R.id.iv_backup);
        iv_memo_delete = (ImageView) findViewById(R.id.iv_memo_delete);
        iv_font = (ImageView) findViewById(R.id.iv_font);
        iv_calendar_sync = (ImageView) findViewById(R.id.iv_calendar_sync);
        iv_notice_board = (ImageView) findViewById(R.id.iv_notice_board);
        iv_licence = (ImageView) findViewById(R.id.iv_licence);
        iv_privacy_policy = (ImageView) findViewById(R.id.iv_privacy_policy);
        iv_payment_info = (ImageView) findViewById(R.id.iv_payment_info);

        ll_dev_mail = (LinearLayout) findViewById(R.id.ll_dev_mail);
        tv_dev_mail = (TextView) findViewById(R.id.tv_dev_mail);
        iv_dev_mail = (ImageView) findViewById(R.id.iv_dev_mail);

        iv_version = (ImageView) findViewById(R.id.iv_version);

        ll_date_format = (LinearLayout) findViewById(R.id.ll_date_format);
        iv_date_format = (ImageView) findViewById(R.id.iv_date_format);
        tv_date_format = (TextView) findViewById(R.id.tv_date_format);

        ll_privacy_policy = (LinearLayout) findViewById(R.id.ll_privacy_policy);
        tv_privacy_policy = (TextView) findViewById(R.id.tv_privacy_policy);

        ll_memo_photo_size_up = (LinearLayout) findViewById(R.id.ll_memo_photo_size_up);
        iv_memo_photo_size_up = (ImageView) findViewById(R.id.iv_memo_photo_size_up);
        tv_memo_photo_size_up = (TextView) findViewById(R.id.tv_memo_photo_size_up);
        rl_memo_photo_size_up = (RelativeLayout) findViewById(R.id.rl_memo_photo_size_up);
        iv_memo_photo_size_up_setting = (ImageView) findViewById(R.id.iv_memo_photo_size_up_setting);

        ll_guide = (LinearLayout) findViewById(R.id.ll_guide);
        iv_guide = (ImageView) findViewById(R.id.iv_guide);
        tv_guide = (TextView) findViewById(R.id.tv_guide);

        ll_memo_temp = (LinearLayout) findViewById(R.id.ll_memo_temp);
        iv_memo_temp = (ImageView) findViewById(R.id.iv_memo_temp);
        tv_memo_temp = (TextView) findViewById(R.id.tv_memo_temp);

        ll_main_menu = (LinearLayout) findViewById(R.id.ll_main_menu);
        iv_main_menu = (ImageView) findViewById(R.id.iv_main_menu);
        tv_main_menu = (TextView) findViewById(R.id.tv_main_menu);

        ll_cloud_up = (LinearLayout) findViewById(R.id.ll_cloud_up);
        iv_cloud_up = (ImageView) findViewById(R.id.iv_cloud_up);
        tv_cloud_up = (TextView) findViewById(R.id.tv_cloud_up);

        ll_cloud_down = (LinearLayout) findViewById(R.id.ll_cloud_down);
        iv_cloud_down = (ImageView) findViewById(R.id.iv_cloud_down);
        tv_cloud_down = (TextView) findViewById(R.id.tv_cloud_down);

        ll_cloud_set = (LinearLayout) findViewById(R.id.ll_cloud_set);
        iv_cloud_set = (ImageView) findViewById(R.id.iv_cloud_set);
        tv_cloud_set = (TextView) findViewById(R.id.tv_cloud_set);

        ll_memo_preview = (LinearLayout) findViewById(R.id.ll_memo_preview);
        iv_memo_preview = (ImageView) findViewById(R.id.iv_memo_preview);
        tv_memo_preview = (TextView) findViewById(R.id.tv_memo_preview);
        rl_memo_preview = (RelativeLayout) findViewById(R.id.rl_memo_preview);
        iv_memo_preview_setting = (ImageView) findViewById(R.id.iv_memo_preview_setting);

        ll_home = (LinearLayout) findViewById(R.id.ll_home);
        iv_home = (ImageView) findViewById(R.id.iv_home);
        tv_home = (TextView) findViewById(R.id.tv_home);

        ll_reward = (LinearLayout) findViewById(R.id.ll_reward);
        iv_reward = (ImageView) findViewById(R.id.iv_reward);
        tv_reward = (TextView) findViewById(R.id.tv_reward);

        tv_cloud_title = (TextView) findViewById(R.id.tv_cloud_title);

        tv_backup_title = (TextView) findViewById(R.id.tv_backup_title);
        tv_home_title = (TextView) findViewById(R.id.tv_home_title);
        tv_theme_title = (TextView) findViewById(R.id.tv_theme_title);
        tv_event_title = (TextView) findViewById(R.id.tv_event_title);
        tv_memo_title = (TextView) findViewById(R.id.tv_memo_title);
        tv_ledger_title = (TextView) findViewById(R.id.tv_ledger_title);
        tv_other_title = (TextView) findViewById(R.id.tv_other_title);

        ll_memo_title = (LinearLayout) findViewById(R.id.ll_memo_title);
        rl_memo_more = (RelativeLayout) findViewById(R.id.rl_memo_more);
        iv_memo_more = (ImageView) findViewById(R.id.iv_memo_more);
        ll_ledger_title = (LinearLayout) findViewById(R.id.ll_ledger_title);
        rl_ledger_more = (RelativeLayout) findViewById(R.id.rl_ledger_more);
        iv_ledger_more = (ImageView) findViewById(R.id.iv_ledger_more);

        ll_memo_font_size = (LinearLayout) findViewById(R.id.ll_memo_font_size);
        iv_memo_font_size = (ImageView) findViewById(R.id.iv_memo_font_size);
        tv_memo_font_size = (TextView) findViewById(R.id.tv_memo_font_size);
        tv_memo_font_size_value = (TextView) findViewById(R.id.tv_memo_font_size_value);

        ll_content_title_font_size = (LinearLayout) findViewById(R.id.ll_content_title_font_size);
        iv_content_title_font_size = (ImageView) findViewById(R.id.iv_content_title_font_size);
        tv_content_title_font_size = (TextView) findViewById(R.id.tv_content_title_font_size);
        tv_content_title_font_size_value = (TextView) findViewById(R.id.tv_content_title_font_size_value);

        //SOFT KEY 동적 인셋 대응
        InsetUtil.applySystemBarsPadding(ll_root);

        // Shows the installed app version reported by CommonUtil.
        tv_version.setText(CommonUtil.getAppVersion(SettingActivity.this));
        // One SQLite helper for the activity's lifetime. It serves payment orders, the memo
        // preview setting, the default tag check and the home menu type reloaded after a restore.
        sqliteProc = new SQLiteProc(this);

        String ln = CommonUtil.getLocalesLanguage(this);
        CommonUtil.getLocalesCountry(this);

        // The terms-of-use and notice-board rows appear only when the locale language is "ko".
        // Every other language hides both rows.
        if(CommonUtil.nvl(ln).equals("ko")){
            ll_terms_of_use.setVisibility(View.VISIBLE);
            ll_notice_board.setVisibility(View.VISIBLE);
        }else {
            ll_terms_of_use.setVisibility(View.GONE);
            ll_notice_board.setVisibility(View.GONE);
        }

        // setFontStyle must run before optionMenuSetting further down, because that method tints
        // the switches with colour fields only setFontStyle fills. setResultLauncher runs inside
        // onCreate because registerForActivityResult has to be called before the activity reaches
        // STARTED.
        setOnClickEvent();
        setFontStyle();
        setResultLauncher();

        // Any failure leaves paymentArr as its initial empty list, so onResume keeps the payment
        // info row hidden for unpaid users.
        try {
            paymentArr = sqliteProc.getPaymentOrderInfo();
        }catch (Exception e){}

        // The holiday setting row is always hidden here, although its click listener stays
        // attached.
        ll_holiday_setting.setVisibility(View.GONE);

        //컨텐츠 제목 폰트 사이즈 표시
        SharedPreferences pref = getSharedPreferences("contentTitleFontOption", MODE_PRIVATE);
        // Codes map to labels: 0 shows the _l label, 1 the _n label and 2 the _s label, the same
        // mapping the picker dialog writes. The default 0 shows the _l label, and any other stored
        // value leaves the layout's own text.
        int font_size = pref.getInt("contentTitleFontSize", 0);
        if(font_size == 0){
            tv_content_title_font_size_value.setText(getResources().getString(R.string.setting_content_title_font_size_l));
        }else if(font_size == 1){
            tv_content_title_font_size_value.setText(getResources().getString(R.string.setting_content_title_font_size_n));
        }else if(font_size == 2){
            tv_content_title_font_size_value.setText(getResources().getString(R.string.setting_content_title_font_size_s));
        }

        // Fills the two switch rows and the memo font value. It runs after setFontStyle so the
        // on/off tint colours are already loaded.
        optionMenuSetting();

        CommonUtil.getLocalesLanguage(SettingActivity.this);

        //메모 폰트 사이즈 초기 값(UserManager 를 통해 관리)
        UserManager.getInstance();
        // 0 means unset and is shown as 15. optionMenuSetting and the font size picker use the
        // same fallback, so the screen never displays 0.
        int memoFontSize = UserManager.memoFontSize;
        if(memoFontSize == 0)memoFontSize = 15;
        tv_memo_font_size_value.setText(memoFontSize + "");

        //구글 드라이브 연동 활성화 여부
        pref = getSharedPreferences("googleAccount", MODE_PRIVATE);
        // Read once here. Later Drive steps consult this cached copy, not the preference file, so
        // a change made elsewhere while this screen is open is not seen.
        isSync = pref.getBoolean("autoSync", false);
    }

    /**
     * Refreshes the switch rows and the memo font value from stored state. It is called from
     * onCreate, from onResume when isWeekCalFontUpdate is set, and after a successful Drive
     * restore, so it re-reads its sources each time instead of trusting cached fields.
     */
    private void optionMenuSetting(){
        //이미지 스트린칭 설정 on/off
        UserManager.getInstance();
        // 0 renders the off switch in disableTextColor. Any other value renders the on switch in
        // textColor.
        int memoPhotoSizeUp = UserManager.memoPhotoSizeUp;
        if(memoPhotoSizeUp == 0){
            iv_memo_photo_size_up_setting.setImageResource(R.drawable.push_off_svg);
            iv_memo_photo_size_up_setting.setColorFilter(disableTextColor);
        }else {
            iv_memo_photo_size_up_setting.setImageResource(R.drawable.push_on_svg);
            iv_memo_photo_size_up_setting.setColorFilter(textColor);
        }

        //메모 프리뷰 설정
        MultiItem multiItem = sqliteProc.getMemoListPreviewSetting();
        if(multiItem != null){
            memoPreviewIdx = multiItem.idx;
            memoPreviewUseYn = CommonUtil.nvl(multiItem.data3);
        }else {
            memoPreviewIdx = 0;
            memoPreviewUseYn = "Y";
        }

        // Only an exact "Y" shows on. "N" or an empty value shows the off switch.
        if(CommonUtil.nvl(memoPreviewUseYn).equals("Y")){
            iv_memo_preview_setting.setImageResource(R.drawable.push_on_svg);
            iv_memo_preview_setting.setColorFilter(textColor);
        }else {
            iv_memo_preview_setting.setImageResource(R.drawable.push_off_svg);
            iv_memo_preview_setting.setColorFilter(disableTextColor);
        }

        //메모 폰트 사이즈 초기 값(UserManager 를 통해 관리)
        UserManager.getInstance();
        int memoFontSize = UserManager.memoFontSize;
        if(memoFontSize == 0)memoFontSize = 15;
        tv_memo_font_size_value.setText(memoFontSize + "");
    }

    /**
     * Applies typefaces, sizes and theme colours to the whole screen. It is also the only place
     * the colour fields used elsewhere are loaded from UserManager. onCreate calls it, onResume
     * calls it again when isMainThemaReload is set, and a successful restore calls it to apply
     * restored theme values.
     */
    private void setFontStyle(){
        // Screen title 16 bold, payment title 18 bold, payment message 14, rows 15, section
        // headers 13 bold, and the memo font value 15 bold.
        CommonUtil.setFontTypeBold(SettingActivity.this, tv_title, 16);
        CommonUtil.setFontTypeBold(SettingActivity.this, tv_payment_title, 18);
        CommonUtil.setFontType(SettingActivity.this, tv_payment_msg, 14);
        CommonUtil.setFontType(SettingActivity.this, tv_tag, 15);
        CommonUtil.setFontType(SettingActivity.this, tv_alarm, 15);
        CommonUtil.setFontType(SettingActivity.this, tv_noti, 15);
        CommonUtil.setFontType(SettingActivity.this, tv_noti_memo, 15);
        CommonUtil.setFontType(SettingActivity.this, tv_backup, 15);
        CommonUtil.setFontType(SettingActivity.this, tv_widget, 15);
        CommonUtil.setFontType(SettingActivity.this, tv_lock, 15);
        CommonUtil.setFontType(SettingActivity.this, tv_memo_delete, 15);
        CommonUtil.setFontType(SettingActivity.this, tv_calendar_sync, 15);
        CommonUtil.setFontType(SettingActivity.this, tv_notice_board, 15);
        CommonUtil.setFontType(SettingActivity.this, tv_version_title, 15);
        CommonUtil.setFontType(SettingActivity.this, tv_version, 15);
        CommonUtil.setFontType(SettingActivity.this, tv_licence, 15);
        CommonUtil.setFontType(SettingActivity.this, tv_payment_info, 15);
        CommonUtil.setFontType(SettingActivity.this, tv_font, 15);
        CommonUtil.setFontType(SettingActivity.this, tv_calendar_setting, 15);
        CommonUtil.setFontType(SettingActivity.this, tv_dday, 15);
        CommonUtil.setFontType(SettingActivity.this, tv_privacy_policy, 15);
        CommonUtil.setFontType(SettingActivity.this, tv_todo, 15);
        CommonUtil.setFontType(SettingActivity.this, tv_thema, 15);
        CommonUtil.setFontType(SettingActivity.this, tv_ledger_calendar_setting, 15);
        CommonUtil.setFontType(SettingActivity.this, tv_ledger_setting, 15);
        CommonUtil.setFontType(SettingActivity.this, tv_holiday_setting, 15);
        CommonUtil.setFontType(SettingActivity.this, tv_holiday, 15);
        CommonUtil.setFontType(SettingActivity.this, tv_dev_mail, 15);
        CommonUtil.setFontType(SettingActivity.this, tv_terms_of_use, 15);
        CommonUtil.setFontType(SettingActivity.this, tv_date_format, 15);
        CommonUtil.setFontType(SettingActivity.this, tv_memo_photo_size_up, 15);
        CommonUtil.setFontType(SettingActivity.this, tv_guide, 15);
        CommonUtil.setFontType(SettingActivity.this, tv_memo_temp, 15);
        CommonUtil.setFontType(SettingActivity.this, tv_main_menu, 15);

        CommonUtil.setFontType(SettingActivity.this, tv_cloud_up, 15);
        CommonUtil.setFontType(SettingActivity.this, tv_cloud_down, 15);
        CommonUtil.setFontType(SettingActivity.this, tv_cloud_set, 15);
        CommonUtil.setFontType(SettingActivity.this, tv_memo_preview, 15);
        CommonUtil.setFontType(SettingActivity.this, tv_home, 15);
        CommonUtil.setFontType(SettingActivity.this, tv_reward, 15);

        CommonUtil.setFontTypeBold(SettingActivity.this, tv_cloud_title, 13);
        CommonUtil.setFontTypeBold(SettingActivity.this, tv_backup_title, 13);
        CommonUtil.setFontTypeBold(SettingActivity.this, tv_home_title, 13);
        CommonUtil.setFontTypeBold(SettingActivity.this, tv_theme_title, 13);
        CommonUtil.setFontTypeBold(SettingActivity.this, tv_event_title, 13);
        CommonUtil.setFontTypeBold(SettingActivity.this, tv_memo_title, 13);
        CommonUtil.setFontTypeBold(SettingActivity.this, tv_ledger_title, 13);
        CommonUtil.setFontTypeBold(SettingActivity.this, tv_other_title, 13);

        CommonUtil.setFontType(SettingActivity.this, tv_memo_font_size, 15);
        CommonUtil.setFontTypeBold(SettingActivity.this, tv_memo_font_size_value, 15);

        CommonUtil.setFontType(SettingActivity.this, tv_content_title_font_size, 15);
        CommonUtil.setFontType(SettingActivity.this, tv_content_title_font_size_value, 15);

        // Takes a snapshot of the theme from UserManager statics. Only the values stored in fields
        // outlive this call: bgColor, textColor, disableTextColor, focusTextColor, color9,
        // alertDialogColor, iconType and the two noti types. The locals are used only inside this
        // method.
        UserManager.getInstance();
        int isDarkMode = UserManager.isDarkMode;
        UserManager.getInstance();
        iconType = UserManager.iconType;
        UserManager.getInstance();
        bgColor = UserManager.bgColor;
        UserManager.getInstance();
        textColor = UserManager.textColor;
        UserManager.getInstance();
        int pointTextColor = UserManager.pointTextColor;
        UserManager.getInstance();
        int pointBgColor = UserManager.pointBgColor;
        UserManager.getInstance();
        disableTextColor = UserManager.disableTextColor;
        UserManager.getInstance();
        int satTextColor = UserManager.satTextColor;
        UserManager.getInstance();
        int sunTextColor = UserManager.sunTextColor;
        UserManager.getInstance();
        alertDialogColor = UserManager.alertDialogColor;
        UserManager.getInstance();
        int cardBgColor = UserManager.cardBgColor;
        UserManager.getInstance();
        int lineColor = UserManager.lineColor;
        UserManager.getInstance();
        int statusTextColor = UserManager.statusTextColor;
        UserManager.getInstance();
        int color1 = UserManager.color1;
        UserManager.getInstance();
        int color2 = UserManager.color2;
        UserManager.getInstance();
        int color3 = UserManager.color3;
        UserManager.getInstance();
        int color4 = UserManager.color4;
        UserManager.getInstance();
        int color5 = UserManager.color5;
        UserManager.getInstance();
        int color6 = UserManager.color6;
        UserManager.getInstance();
        int color7 = UserManager.color7;
        UserManager.getInstance();
        int color8 = UserManager.color8;
        UserManager.getInstance();
        color9 = UserManager.color9;
        UserManager.getInstance();
        int color10 = UserManager.color10;
        UserManager.getInstance();
        int color11 = UserManager.color11;
        UserManager.getInstance();
        int color12 = UserManager.color12;
        UserManager.getInstance();
        int color13 = UserManager.color13;
        UserManager.getInstance();
        int color14 = UserManager.color14;
        UserManager.getInstance();
        int color15 = UserManager.color15;
        UserManager.getInstance();
        int color16 = UserManager.color16;
        UserManager.getInstance();
        int color17 = UserManager.color17;
        UserManager.getInstance();
        int color18 = UserManager.color18;
        UserManager.getInstance();
        int color19 = UserManager.color19;
        UserManager.getInstance();
        int color20 = UserManager.color20;
        UserManager.getInstance();
        int color25 = UserManager.color25;
        UserManager.getInstance();
        focusTextColor = UserManager.focusTextColor;
        UserManager.getInstance();
        timeNotiType = UserManager.timeNotiType;
        UserManager.getInstance();
        dateNotiType = UserManager.dateNotiType;
        // Window styling is wrapped in a try, so a failure here does not stop the rest of the
        // theme pass below.
        try {
            Window window = getWindow();
            // 상태바 색상 변경
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The status bar takes the page background colour, so it blends with ll_root.
            window.setStatusBarColor(bgColor);
            // API 30 and above use WindowInsetsController, and API 23 to 29 use the older system
            // UI flag. Below API 23 the status bar icon colour is left unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowInsetsController wic=getWindow().getDecorView().getWindowInsetsController();

                    // 상태바 글자색이 0 이면 밝은 상태바(어두운 아이콘) 적용
                    if(statusTextColor == 0){
                        wic.setSystemBarsAppearance(
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }else {
                        // Passing 0 with the light-status-bar mask clears that bit, giving light
                        // icons for a dark bar when statusTextColor is non-zero.
                        wic.setSystemBarsAppearance(0,
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                }else {
                    // statusTextColor 0 sets the light status bar flag for dark icons.
                    // setSystemUiVisibility replaces all flags, so the else branch clears every
                    // flag, not only this one.
                    if(statusTextColor == 0){
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }else {
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }
        }catch (Exception e){}

        // Page background first, then body text in textColor. Section headers get focusTextColor
        // further down.
        ll_root.setBackgroundColor(bgColor);
        tv_title.setTextColor(textColor);
        tv_payment_title.setTextColor(textColor);
        tv_payment_msg.setTextColor(textColor);
        tv_tag.setTextColor(textColor);
        tv_alarm.setTextColor(textColor);
        tv_noti.setTextColor(textColor);
        tv_noti_memo.setTextColor(textColor);
        tv_backup.setTextColor(textColor);
        tv_widget.setTextColor(textColor);
        tv_lock.setTextColor(textColor);
        tv_memo_delete.setTextColor(textColor);
        tv_calendar_sync.setTextColor(textColor);
        tv_notice_board.setTextColor(textColor);
        tv_version_title.setTextColor(textColor);
        tv_version.setTextColor(textColor);
        tv_licence.setTextColor(textColor);
        tv_payment_info.setTextColor(textColor);
        tv_font.setTextColor(textColor);
        tv_calendar_setting.setTextColor(textColor);
        tv_dday.setTextColor(textColor);
        tv_privacy_policy.setTextColor(textColor);
        tv_todo.setTextColor(textColor);
        tv_thema.setTextColor(textColor);
        tv_ledger_calendar_setting.setTextColor(textColor);
        tv_ledger_setting.setTextColor(textColor);
        tv_holiday_setting.setTextColor(textColor);
        tv_holiday.setTextColor(textColor);
        tv_dev_mail.setTextColor(textColor);
        tv_terms_of_use.setTextColor(textColor);
        tv_date_format.setTextColor(textColor);
        tv_memo_photo_size_up.setTextColor(textColor);
        tv_guide.setTextColor(textColor);
        tv_memo_temp.setTextColor(textColor);
        tv_main_menu.setTextColor(textColor);

        tv_cloud_up.setTextColor(textColor);
        tv_cloud_down.setTextColor(textColor);
        tv_cloud_set.setTextColor(textColor);
        tv_memo_preview.setTextColor(textColor);
        tv_home.setTextColor(textColor);
        tv_reward.setTextColor(textColor);

        tv_cloud_title.setTextColor(focusTextColor);
        tv_backup_title.setTextColor(focusTextColor);
        tv_home_title.setTextColor(focusTextColor);
        tv_theme_title.setTextColor(focusTextColor);
        tv_event_title.setTextColor(focusTextColor);
        tv_memo_title.setTextColor(focusTextColor);
        tv_ledger_title.setTextColor(focusTextColor);
        tv_other_title.setTextColor(focusTextColor);

        tv_memo_font_size.setTextColor(textColor);
        tv_memo_font_size_value.setTextColor(textColor);

        tv_content_title_font_size.setTextColor(textColor);
        tv_content_title_font_size_value.setTextColor(textColor);

        // The icons share color9. The two switch images also receive color9 here, and
        // optionMenuSetting and the toggle handlers retint them with the on or off colour.
        iv_back.setColorFilter(color9);

        iv_cloud_down.setColorFilter(color9);
        iv_cloud_set.setColorFilter(color9);
        iv_home.setColorFilter(color9);
        iv_reward.setColorFilter(color9);
        iv_dday.setColorFilter(color9);
        iv_tag.setColorFilter(color9);
        iv_widget.setColorFilter(color9);
        iv_calendar_setting.setColorFilter(color9);
        iv_todo.setColorFilter(color9);
        iv_date_format.setColorFilter(color9);
        iv_holiday.setColorFilter(color9);
        iv_memo_photo_size_up.setColorFilter(color9);
        iv_memo_photo_size_up_setting.setColorFilter(color9);
        iv_memo_preview.setColorFilter(color9);
        iv_memo_preview_setting.setColorFilter(color9);
        iv_memo_delete.setColorFilter(color9);
        iv_memo_temp.setColorFilter(color9);
        iv_ledger_calendar_setting.setColorFilter(color9);
        iv_ledger_setting.setColorFilter(color9);
        iv_noti.setColorFilter(color9);
        iv_noti_memo.setColorFilter(color9);
        iv_alarm.setColorFilter(color9);
        iv_thema.setColorFilter(color9);
        iv_font.setColorFilter(color9);
        iv_main_menu.setColorFilter(color9);
        iv_calendar_sync.setColorFilter(color9);
        iv_lock.setColorFilter(color9);
        iv_version.setColorFilter(color9);
        iv_guide.setColorFilter(color9);
        iv_notice_board.setColorFilter(color9);
        iv_payment_info.setColorFilter(color9);
        iv_dev_mail.setColorFilter(color9);
        iv_terms_of_use.setColorFilter(color9);
        iv_privacy_policy.setColorFilter(color9);
        iv_licence.setColorFilter(color9);

        iv_memo_more.setColorFilter(color9);
        iv_memo_font_size.setColorFilter(color9);

        iv_backup.setColorFilter(color9);
        iv_cloud_up.setColorFilter(color9);
        iv_ledger_more.setColorFilter(color9);
        iv_content_title_font_size.setColorFilter(color9);

        // The title bar uses color2 instead of the page background.
        ll_title.setBackgroundColor(color2);

        // The payment card's background is recoloured only if it is a GradientDrawable. Otherwise
        // the cast throws and the layout's own colour stays.
        try {
            GradientDrawable gd = (GradientDrawable) ll_payment.getBackground();
            gd.setColor(color25);
        }catch (Exception e){}
    }

    /**
     * Re-evaluates the payment-dependent rows every time the screen returns, then applies any
     * pending theme or font reload flags set by other screens or by a restore.
     */
    @Override
    public void onResume() {
        super.onResume();

        //구글 결제 확인
        if(!CommonUtil.paymentCheck(SettingActivity.this)){
            // Unpaid: the status-bar noti row is hidden, and the payment info row is shown only
            // when past orders exist. For example, an empty paymentArr keeps it hidden.
            ll_noti.setVisibility(View.GONE);
            ll_payment_info.setVisibility(View.GONE);
            try {
                if(paymentArr.size() > 0){
                    ll_payment_info.setVisibility(View.VISIBLE);
                }
            }catch (Exception e){}
        }else {
            // Paid: the purchase and reward rows are hidden, and the noti and payment info rows
            // are shown.
            ll_payment.setVisibility(View.GONE);
            ll_noti.setVisibility(View.VISIBLE);
            ll_payment_info.setVisibility(View.VISIBLE);
            ll_reward.setVisibility(View.GONE);
        }

        // The reload flags are only read here, not reset. Each flag reruns the matching refresh:
        // the full theme pass or the option rows.
        if(m_app != null){
            if(m_app.isMainThemaReload){
                setFontStyle();
            }

            if(m_app.isWeekCalFontUpdate){
                optionMenuSetting();
            }
        }
    }

    /**
     * Wires every row. Most rows open a sub-screen with CLEAR_TOP|SINGLE_TOP, which brings back an
     * existing instance on the back stack instead of stacking a duplicate. The rest open inline
     * dialogs, flip stored toggles or enter the Drive flow through driveAccount.
     */
    private void setOnClickEvent(){
        ll_content_title_font_size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inflates the shared four-button select dialog. Buttons 1 to 3 stand for size
                // codes 0, 1 and 2, and button 4 only dismisses.
                LayoutInflater inflaterV = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View dialogV = inflaterV.inflate(R.layout.select_dialog, (ViewGroup) findViewById(R.id.popup_root));

                TextView tv_title = (TextView) dialogV.findViewById(R.id.tv_title);
                TextView tv_btn1 = (TextView) dialogV.findViewById(R.id.tv_btn1);
                TextView tv_btn2 = (TextView) dialogV.findViewById(R.id.tv_btn2);
                TextView tv_btn3 = (TextView) dialogV.findViewById(R.id.tv_btn3);
                TextView tv_btn4 = (TextView) dialogV.findViewById(R.id.tv_btn4);
                LinearLayout ll_body = (LinearLayout) dialogV.findViewById(R.id.ll_body);

                CommonUtil.setFontTypeBold(SettingActivity.this, tv_title, 17);
                CommonUtil.setFontType(SettingActivity.this, tv_btn1, 15);
                CommonUtil.setFontType(SettingActivity.this, tv_btn2, 15);
                CommonUtil.setFontType(SettingActivity.this, tv_btn3, 15);
                CommonUtil.setFontType(SettingActivity.this, tv_btn4, 15);

                tv_title.setText(getResources().getText(R.string.setting_content_title_font_size));

                tv_btn1.setText(getResources().getText(R.string.setting_content_title_font_size_l));
                tv_btn2.setText(getResources().getText(R.string.setting_content_title_font_size_n));
                tv_btn3.setText(getResources().getText(R.string.setting_content_title_font_size_s));
                tv_btn4.setText(getResources().getText(R.string.cancel));

                tv_title.setTextColor(textColor);
                tv_btn1.setTextColor(textColor);
                tv_btn2.setTextColor(textColor);
                tv_btn3.setTextColor(textColor);
                tv_btn4.setTextColor(textColor);

                int style = R.style.AppDialog;

                // The rounded body background is recoloured with bgColor when it is a
                // GradientDrawable, so the dialog matches the current theme.
                try {
                    GradientDrawable gd = (GradientDrawable) ll_body.getBackground();
                    gd.setColor(bgColor);
                }catch (Exception e){}

                AlertDialog.Builder aDialog = new AlertDialog.Builder(SettingActivity.this, style);
                aDialog.setView(dialogV);
                ad = aDialog.create();
                // The window tweaks run between create() and show(). requestFeature is only valid
                // before the dialog's content is set, and any failure is absorbed so the dialog
                // still opens.
                try {
                    ad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    ad.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                    ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
                }catch (Exception e){}
                ad.show();
                ad.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

                // Each option commits its code synchronously and mirrors it into
                // UserManager.contentTitleFontSize, so open screens can use it without re-reading
                // preferences. It also sets mainReload so the main screen redraws. For example,
                // button 2 stores 1 and shows the _n label.
                tv_btn1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View paramAnonymous2View) {
                        SharedPreferences pref = getSharedPreferences("contentTitleFontOption", MODE_PRIVATE);
                        SharedPreferences.Editor sharedPreferences = pref.edit();

                        sharedPreferences.putInt("contentTitleFontSize", 0);
                        sharedPreferences.commit();

                        tv_content_title_font_size_value.setText(getResources().getString(R.string.setting_content_title_font_size_l));
                        UserManager.getInstance();
                        UserManager.contentTitleFontSize = 0;

                        if(m_app != null)m_app.mainReload = true;
                        ad.dismiss();
                    }
                });

                // Same steps as button 1, with code 1 and the _n label.
                tv_btn2.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View paramAnonymous2View) {
                        SharedPreferences pref = getSharedPreferences("contentTitleFontOption", MODE_PRIVATE);
                        SharedPreferences.Editor sharedPreferences = pref.edit();

                        sharedPreferences.putInt("contentTitleFontSize", 1);
                        sharedPreferences.commit();

                        tv_content_title_font_size_value.setText(getResources().getString(R.string.setting_content_title_font_size_n));
                        UserManager.getInstance();
                        UserManager.contentTitleFontSize = 1;
                        if(m_app != null)m_app.mainReload = true;
                        ad.dismiss();
                    }
                });

                // Same steps with code 2 and the _s label. The same codes are decoded in onCreate.
                tv_btn3.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View paramAnonymous2View) {
                        SharedPreferences pref = getSharedPreferences("contentTitleFontOption", MODE_PRIVATE);
                        SharedPreferences.Editor sharedPreferences = pref.edit();

                        sharedPreferences.putInt("contentTitleFontSize", 2);
                        sharedPreferences.commit();

                        tv_content_title_font_size_value.setText(getResources().getString(R.string.setting_content_title_font_size_s));
                        UserManager.getInstance();
                        UserManager.contentTitleFontSize = 2;
                        if(m_app != null)m_app.mainReload = true;
                        ad.dismiss();
                    }
                });

                tv_btn4.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View paramAnonymous2View) {
                        ad.dismiss();
                    }
                });
            }
        });

        ll_memo_font_size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the choices 12 through 20 inclusive, nine items in all, each with its
                // size as text in data1. AlertListAdapter renders them.
                ArrayList<MultiItem> nameItemArr = new ArrayList<MultiItem>();
                int fontSize = 12;

                while (fontSize <= 20){
                    MultiItem multiItem = new MultiItem();
                    multiItem.data1 = fontSize + "";
                    nameItemArr.add(multiItem);

                    fontSize = fontSize + 1;
                }

                int style = R.style.AppDialog;

                AlertDialog.Builder aDialog = new AlertDialog.Builder(SettingActivity.this, style);
                LayoutInflater inflater = getLayoutInflater();
                // Inflated with a null parent because the dialog supplies its own container
                // through setView.
                final View dialogV = inflater.inflate(R.layout.alert_list_view_sub, null);
                aDialog.setView(dialogV);
                final AlertDialog alertDialog = aDialog.create();
                try {
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                    alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
                }catch (Exception e){}

                ListView lv_info = (ListView) dialogV.findViewById(R.id.lv_info);
                TextView tv_title = dialogV.findViewById(R.id.tv_title);
                LinearLayout ll_body = dialogV.findViewById(R.id.ll_body);
                LinearLayout ll_top = dialogV.findViewById(R.id.ll_top);
                LinearLayout ll_bottom = dialogV.findViewById(R.id.ll_bottom);
                LinearLayout ll_root = dialogV.findViewById(R.id.ll_root);
                TextView tv_sub = dialogV.findViewById(R.id.tv_sub);

                try {
                    GradientDrawable gd = (GradientDrawable) ll_body.getBackground();
                    gd.setColor(bgColor);
                }catch (Exception e){}

                // Tapping outside the card dismisses the dialog: the root, top strip and bottom
                // strip all do this. The body has an empty listener so taps on it are consumed and
                // do not reach the root's dismiss.
                ll_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });

                ll_top.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });

                ll_bottom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });

                ll_body.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                tv_title.setTextColor(textColor);
                tv_sub.setTextColor(disableTextColor);

                CommonUtil.setFontTypeBold(SettingActivity.this, tv_title, 17);
                CommonUtil.setFontType(SettingActivity.this, tv_sub, 14);

                tv_title.setText(getResources().getString(R.string.setting_memo_font_size));
                tv_sub.setText(getResources().getString(R.string.setting_memo_font_size_sub));

                AlertListAdapter nadapter = new AlertListAdapter(SettingActivity.this, nameItemArr, mHandler);
                lv_info.setAdapter(nadapter);

                //ListView Item 클릭 이벤트 처리
                lv_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    // Parses the tapped label. A parse failure keeps 15, and a parsed 0 also falls
                    // back to 15. For example, tapping "18" stores 18 and shows "18".
                    public void onItemClick(AdapterView parent, View v, int position, long id) {

                        int fontSize = 15;
                        try {
                            fontSize = Integer.parseInt(nameItemArr.get(position).data1);
                        }catch (Exception e){}

                        if(fontSize == 0)fontSize = 15;

                        UserManager.getInstance();
                        // Updated in memory first so open screens see the new size before the
                        // preference write below.
                        UserManager.memoFontSize = fontSize;

                        //메모 폰트 사이즈 설정 저장(UserManager 를 통해 저장 처리)
                        SharedPreferences adPref = getSharedPreferences("adCountInfo", MODE_PRIVATE);
                        // Saved under memoFontSize in the adCountInfo preferences. The photo
                        // stretching toggle and the restored custom main type are also saved to
                        // this file.
                        SharedPreferences.Editor editor = adPref.edit();
                        UserManager.getInstance();
                        editor.putInt("memoFontSize",  UserManager.memoFontSize);
                        editor.commit();

                        tv_memo_font_size_value.setText(fontSize + "");
                        alertDialog.dismiss();
                    }
                });

                alertDialog.show();
            }
        });

        // Reward row. onResume hides it for paying users.
        ll_reward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, RewardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        ll_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, HomeMenuActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        ll_memo_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, MemoMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        // Memo preview switch. It flips the in-memory value and icon first, then persists the
        // value to the database.
        rl_memo_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips between Y and N. Anything other than "N", including an empty value, counts
                // as on and becomes "N".
                if(CommonUtil.nvl(memoPreviewUseYn).equals("N")){
                    memoPreviewUseYn = "Y";
                    iv_memo_preview_setting.setImageResource(R.drawable.push_on_svg);
                    iv_memo_preview_setting.setColorFilter(textColor);
                }else {
                    memoPreviewUseYn = "N";
                    iv_memo_preview_setting.setImageResource(R.drawable.push_off_svg);
                    iv_memo_preview_setting.setColorFilter(disableTextColor);
                }


                // When neither the database nor the cached idx has a row, one is inserted with the
                // preview keys and its new idx is cached. When an idx is cached, that row is
                // updated with the new Y/N value.
                int idx = sqliteProc.getMemoListPreviewSettingIdx();
                if(idx == 0 && memoPreviewIdx == 0){
                    MultiItem multiItem = new MultiItem();
                    multiItem.data1 = "MEMO_LIST_PREVIEW";
                    multiItem.data2 = "MEMO_LIST_PREVIEW_SETTING";
                    multiItem.data3 = CommonUtil.nvl(memoPreviewUseYn);

                    sqliteProc.setMultiInfo3(multiItem);

                    // Re-reads right after the insert to learn the new row's idx, so later taps
                    // take the update branch instead of inserting again.
                    memoPreviewIdx = sqliteProc.getMemoListPreviewSetting().idx;
                }else if(memoPreviewIdx > 0){
                    sqliteProc.setMemoListPreviewSetting(memoPreviewIdx, CommonUtil.nvl(memoPreviewUseYn));
                }
            }
        });

        ll_ledger_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, LedgerMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        ll_cloud_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drive upload is refused with a toast while a calendar sync is loading, so the
                // two operations do not overlap.
                UserManager.getInstance();
                if(UserManager.isCalSyncLoading){
                    CommonUtil.showToast(SettingActivity.this, getString(R.string.sync_loading_msg), Toast.LENGTH_SHORT);
                    return;
                }

                // Set before any detour. The consent, permission and sign-in callbacks all end in
                // driveAccount, which reads this value to choose the backup branch.
                driveAction = 1;

                //SharedPreferences 사용자 동의 여부 확인
                SharedPreferences agreePref = getSharedPreferences("googleDriveAgree", MODE_PRIVATE);
                // Consent defaults to false. Without it DriveAgreeActivity runs first, and
                // launcher_DriveAgree resumes the flow only when that screen returns RESULT_OK
                // with isAgree true.
                boolean isAgree = agreePref.getBoolean("isAgree", false);

                if(!isAgree){
                    Intent intent = new Intent(SettingActivity.this, DriveAgreeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    launcher_DriveAgree.launch(intent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }else {
                    driveAccount();
                }
            }
        });

        ll_cloud_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restore is blocked the same way while a calendar sync is loading.
                UserManager.getInstance();
                if(UserManager.isCalSyncLoading){
                    CommonUtil.showToast(SettingActivity.this, getString(R.string.sync_loading_msg), Toast.LENGTH_SHORT);
                    return;
                }

                // Marks a restore, so driveAccount branches into listing files for download.
                driveAction = 2;

                //SharedPreferences 사용자 동의 여부 확인
                SharedPreferences agreePref = getSharedPreferences("googleDriveAgree", MODE_PRIVATE);
                // Same consent gate as the upload row. Both rows share launcher_DriveAgree, and
                // driveAction tells them apart when it returns.
                boolean isAgree = agreePref.getBoolean("isAgree", false);

                if(!isAgree){
                    Intent intent = new Intent(SettingActivity.this, DriveAgreeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    launcher_DriveAgree.launch(intent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }else {
                    driveAccount();
                }
            }
        });

        ll_cloud_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the separate cloud sync settings screen. That screen is where autoSync,
                // cached in isSync, is presumably configured, though its code is not part of this
                // class.
                Intent intent = new Intent(SettingActivity.this, CloudSyncSettingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        ll_main_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, MainMenuSettingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        ll_memo_temp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SettingActivity.this, MemoTempListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        ll_memo_photo_size_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //이미지 스트린칭 설정 on/off
                UserManager.getInstance();
                // Only 1 counts as on. Any other value flips to 1 and shows the on switch.
                if(UserManager.memoPhotoSizeUp == 1){
                    iv_memo_photo_size_up_setting.setImageResource(R.drawable.push_off_svg);
                    iv_memo_photo_size_up_setting.setColorFilter(disableTextColor);

                    UserManager.getInstance();
                    UserManager.memoPhotoSizeUp = 0;
                }else {
                    iv_memo_photo_size_up_setting.setImageResource(R.drawable.push_on_svg);
                    iv_memo_photo_size_up_setting.setColorFilter(textColor);

                    UserManager.getInstance();
                    UserManager.memoPhotoSizeUp = 1;
                }

                //유저 설정 저장(UserManager 를 통해 저장 처리)
                SharedPreferences adPref = getSharedPreferences("adCountInfo", MODE_PRIVATE);
                // commit() writes synchronously, so the value is stored before the confirmation
                // toast appears.
                SharedPreferences.Editor editor = adPref.edit();
                UserManager.getInstance();
                editor.putInt("memoPhotoSizeUp",  UserManager.memoPhotoSizeUp);
                editor.commit();

                //설정 저장 완료
                CommonUtil.showToast(SettingActivity.this, getString(R.string.memo_photo_size_up_save_msg), Toast.LENGTH_SHORT);
            }
        });

        ll_date_format.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, DateFormatSettingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        ll_terms_of_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, TermsOfUseActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        ll_dev_mail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plain-text send intent addressed to the developer, with the app name in brackets
                // as the subject and an empty body.
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("plain/text");
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{"developer@mail.example"});
                i.putExtra(Intent.EXTRA_SUBJECT, "[" + getResources().getString(R.string.app_name) + "] ");
                i.putExtra(Intent.EXTRA_TEXT, "");
                startActivity(i);
            }
        });

        ll_holiday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, HolidayActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        ll_holiday_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, HolidaySettingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        ll_ledger_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, LedgerSettingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        ll_ledger_calendar_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, LedgerCalendarSettingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        ll_thema.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, ThemaSettingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        ll_todo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, TodoSettingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        ll_privacy_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, PersonalActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        ll_dday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, DdayListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        ll_font.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramAnonymousView) {
                if(m_app != null) {
                    UserManager.getInstance();
                    // Records the current font type on the application object before opening the
                    // font screen.
                    m_app.lastFontType = UserManager.fontType;
                }

                Intent localIntent = new Intent(SettingActivity.this, FontSettingActivity.class);
                localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(localIntent);
            }
        });

        ll_notice_board.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramAnonymousView) {
                Intent localIntent = new Intent(SettingActivity.this, NoticeBoardListActivity.class);
                localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(localIntent);
            }
        });

        ll_memo_delete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramAnonymousView) {
                Intent localIntent = new Intent(SettingActivity.this, MemoDeleteListActivity.class);
                localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(localIntent);
            }
        });

        ll_noti_memo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramAnonymousView) {
                Intent localIntent = new Intent(SettingActivity.this, StatusBarMemoNotiActivity.class);
                localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(localIntent);
            }
        });

        ll_lock.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramAnonymousView) {
                Intent localIntent = new Intent(SettingActivity.this, LockActivity.class);
                localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(localIntent);
            }
        });

        ll_guide.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramAnonymousView) {
                Intent localIntent = new Intent(SettingActivity.this, SchGuideActivity.class);
                localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // Passes flag "ALL" to the guide screen.
                localIntent.putExtra("flag", "ALL");
                startActivity(localIntent);
            }
        });

        rl_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramAnonymousView) {
                finish();
            }
        });

        ll_tag.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramAnonymousView) {
                Intent localIntent = new Intent(SettingActivity.this, TagSettingActivity.class);
                localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(localIntent);
            }
        });

        ll_alarm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramAnonymousView) {
                Intent localIntent = new Intent(SettingActivity.this, TodayAlarmActivity.class);
                localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(localIntent);
            }
        });

        ll_backup.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramAnonymousView) {
                Intent localIntent = new Intent(SettingActivity.this, BackupActivity.class);
                localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(localIntent);
            }
        });

        ll_licence.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramAnonymousView) {
                Intent localIntent = new Intent(SettingActivity.this, LicenceActivity.class);
                localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(localIntent);
            }
        });

        ll_version.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramAnonymousView) {
                // Confirmation dialog. OK opens the app store details page for this package
                // through the market scheme, and both cancel paths do nothing.
                SelectYnDialog pd  = SelectYnDialog.newInstance(1, "","", getResources().getString(R.string.play_app_version_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                pd.setListener(new SelectYnDialog.SelectYnDialogListener() {
                    @Override
                    public void onSelectOk() {
                        startActivity(new Intent(
                                Intent.ACTION_VIEW, Uri.parse("market://details?id="+ getPackageName())
                                )
                        );
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onSelectCancel() {

                    }

                });
                pd.show(getSupportFragmentManager(), "SelectYnDialog");
            }
        });

        ll_payment.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramAnonymousView) {
                Intent localIntent = new Intent(SettingActivity.this, PaymentActivity.class);
                localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(localIntent);
            }
        });

        ll_noti.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramAnonymousView) {
                Intent localIntent = new Intent(SettingActivity.this, StatusBarNotiActivity.class);
                localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(localIntent);
            }
        });

        ll_payment_info.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramAnonymousView) {
                Intent localIntent = new Intent(SettingActivity.this, PaymentInfoActivity.class);
                localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(localIntent);
            }
        });

        ll_calendar_sync.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramAnonymousView) {
                // Calendar sync needs a default tag. With none, a toast explains this and the sync
                // screen is not opened.
                MultiItem localMultiItem = sqliteProc.getDefaultTag();
                if(localMultiItem == null) {
                    CommonUtil.showToast(SettingActivity.this, SettingActivity.this.getString(R.string.sch_add_no_tag), Toast.LENGTH_SHORT);
                    return;
                }

                Intent localIntent = new Intent(SettingActivity.this, CalendarSyncMainActivity.class);
                localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(localIntent);
            }
        });

        ll_widget.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramAnonymousView) {
                Intent localIntent = new Intent(SettingActivity.this, WidgetLineSettingActivity.class);
                localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // Passes the initWidger extra as true to the widget setting screen.
                localIntent.putExtra("initWidger", true);
                startActivity(localIntent);
            }
        });

        ll_calendar_setting.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramAnonymousView) {
                Intent localIntent = new Intent(SettingActivity.this, CalendarSettingActivity.class);
                localIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(localIntent);
            }
        });
    }

    /**
     * Asks every home-screen widget provider to redraw. Each of the seven providers gets an
     * explicit ACTION_APPWIDGET_UPDATE broadcast carrying its current widget ids. Each provider
     * has its own try, so one failure does not skip the rest, and a provider with no placed
     * widgets still gets a broadcast with an empty id array.
     */
    private void widgetUpdate() {
        Intent intent;
        //-WidgetProvider 위젯 갱신
        try {
            intent = new Intent(this, WidgetProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            // Ids are looked up per provider class, so each broadcast lists only that provider's
            // widget instances.
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        }catch (Exception e){}

        //-라인 위젯 갱신
        try {
            intent = new Intent(this, WidgetProviderLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        }catch (Exception e){}

        //-오늘의 일정 위젯 초기화
        try {
            intent = new Intent(this, WidgetTodayProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetTodayProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        }catch (Exception e){}

        //-메모 위젯 초기화
        try {
            intent = new Intent(this, WidgetMemoProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetMemoProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        }catch (Exception e){}

        //--Dday 위젯 초기화
        try {
            intent = new Intent(this, WidgetDdayProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetDdayProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        }catch (Exception e){}

        //주간 위젯 초기화
        try {
            intent = new Intent(this, WidgetProviderWeekLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderWeekLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        }catch (Exception e){}

        //2주간 위젯 초기화
        try {
            intent = new Intent(this, WidgetProviderTwoWeeksLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderTwoWeeksLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        }catch (Exception e){}
    }

    //////////////////////////////// 구글 드라이브 연동
    private ActivityResultLauncher<Intent> launcher_RequestCodeSignIn, launcher_DriveAgree;
    /**
     * Non-cancelable progress dialog shown during the upload and restore work. progressDismiss
     * closes it on every result.
     */
    private DriveProgressDialog driveProgressDialog;
    /**
     * Spinner shown while the Drive file list is being fetched.
     */
    private MyProgressDialog mProgressDialog;

    /**
     * Registers both launchers. It is called from onCreate because registerForActivityResult must
     * be called before the activity is STARTED; registering later throws.
     */
    public void setResultLauncher(){
        launcher_RequestCodeSignIn = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // A cancelled or failed sign-in (result not OK, or no data) ends the flow
                        // silently and leaves driveAction pending.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            if (result.getData() != null) {
                                Task<GoogleSignInAccount> getAccountTask = GoogleSignIn.getSignedInAccountFromIntent(result.getData());

                                // 로그인한 계정의 정보들을 전달해준다.
                                handleSignInResult(getAccountTask);
                            }
                        }
                    }
                }
        );

        launcher_DriveAgree = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            // Only an explicit isAgree true continues into driveAccount. Declining
                            // or backing out ends the flow with no message.
                            boolean isAgree = result.getData().getBooleanExtra("isAgree", false);

                            if(isAgree)driveAccount();
                        }
                    }
                }
        );
    }

    /**
     * Does nothing when no Drive dialog exists or it is already hidden. Any exception while
     * dismissing is swallowed.
     */
    private void progressDismiss(){
        try {
            if(driveProgressDialog != null && driveProgressDialog.isShowing()) driveProgressDialog.dismiss();
        }catch (Exception e){}
    }

    /**
     * Creates a new non-cancelable dialog on each call and replaces the previous reference. The
     * upload and restore listeners close it through progressDismiss.
     */
    private void progressShow(String msg){
        try {
            driveProgressDialog = new DriveProgressDialog(this, msg);
            driveProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            driveProgressDialog.setCancelable(false);//다이얼로그 밖을 눌렀을때 창이 꺼지지않도록 설정

            driveProgressDialog.show();
        }catch (Exception e){}
    }

    private void circleProgressDismiss(){
        try {
            if(mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        }catch (Exception e){}
    }

    /**
     * Closes any previous spinner first, so only one spinner is referenced at a time. It covers
     * the asynchronous file-list requests.
     */
    private void circleProgressShow(){
        circleProgressDismiss();
        try {
            mProgressDialog = MyProgressDialog.show(SettingActivity.this, "", "",
                    true, true, null);
        }catch (Exception e){}
    }

    /**
     * Main re-entry point of the Drive flow, called from the cloud rows, the consent result, the
     * permission grant and a successful sign-in. It stops quietly when the storage permission is
     * missing, and otherwise needs a saved account before building the client and running
     * driveAction.
     */
    private void driveAccount(){
        if(checkPermission()){
            SharedPreferences prefs = getSharedPreferences("driveAccountInfo", MODE_PRIVATE);
            String accountName = prefs.getString(PREF_ACCOUNT_NAME, "");

            // No saved account: sign-in starts here. handleSignInResult saves the name and calls
            // back into this method, which then takes the else branch.
            if(CommonUtil.nvl(accountName).equals("")){
                requestSignIn();
            }else {
                driveInit(accountName);

                //--1: 최신 버전 확인 후 백업, 2: 파일 목록 조회 후 복원
                if(driveAction == 1){
                    driveFileListNewVersionCheck();
                }else if(driveAction == 2){
                    driveFileListDownload();
                }
            }
        }
    }

    /**
     * Builds the Drive client for the saved account with OAuth2 limited to the Drive file scope,
     * which covers files this app creates or opens. The new client replaces googleDriveService on
     * every call.
     */
    private void driveInit(String accountName){
        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(this, Collections.singleton("https://www.googleapis.com/auth/drive.file"));
        credential.setSelectedAccountName(accountName);

        googleDriveService = kr.co.cysaria.schmemo.util.GoogleApiRoot.apply(new Drive.Builder(new NetHttpTransport(), new GsonFactory(), credential)).setApplicationName("Drive API Migration").build();
    }

    /**
     * Requests email plus the same Drive file scope that driveInit uses, so the account saved
     * afterwards is authorised for it. Any exception while building or launching is swallowed and
     * leaves the flow stopped.
     */
    private void requestSignIn() {
        try {
            GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestScopes(new Scope("https://www.googleapis.com/auth/drive.file"))
                    .build();
            GoogleSignInClient client = GoogleSignIn.getClient(SettingActivity.this, signInOptions);

            // 로그인 결과는 launcher_RequestCodeSignIn 콜백에서 처리
            launcher_RequestCodeSignIn.launch(client.getSignInIntent());
        }catch (Exception e){}
    }

    //저장소 쓰기 권한 확인
    public boolean checkPermission() {
        // API 29 and above return true without any check. Below that, WRITE_EXTERNAL_STORAGE must
        // already be granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return true;
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//Android 버전이 Android 10(Q = 10) 이상일 때
            return true;
        }else {
            int permissionCheckWrite = ActivityCompat.checkSelfPermission(SettingActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            // Not granted: both branches below show the same explanation dialog, whose OK requests
            // the permission with code 3000. The method then returns false, so driveAccount stops
            // until the grant callback restarts it.
            if (permissionCheckWrite != PackageManager.PERMISSION_GRANTED) {//권한 체크
                boolean writePermission = ActivityCompat.shouldShowRequestPermissionRationale(SettingActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);

                try {
                    if (writePermission) {
                        //-권한 설명 팝업
                        SelectYnDialog pd  = SelectYnDialog.newInstance(1, "",
                                getResources().getString(R.string.file_write_permi_alert_title), getResources().getString(R.string.file_write_permi_alert_msg),
                                getResources().getString(R.string.ok), getResources().getString(R.string.cancel));

                        pd.setListener(new SelectYnDialog.SelectYnDialogListener() {
                            @Override
                            public void onSelectOk() {
                                //권한 요청
                                ActivityCompat.requestPermissions(SettingActivity.this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3000);
                            }

                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onSelectCancel() {
                            }
                        });
                        pd.show(getSupportFragmentManager(), "SelectYnDialog");

                    } else {
                        SelectYnDialog pd  = SelectYnDialog.newInstance(1, "",
                                getResources().getString(R.string.file_write_permi_alert_title), getResources().getString(R.string.file_write_permi_alert_msg),
                                getResources().getString(R.string.ok), getResources().getString(R.string.cancel));

                        pd.setListener(new SelectYnDialog.SelectYnDialogListener() {
                            @Override
                            public void onSelectOk() {
                                //권한 요청
                                ActivityCompat.requestPermissions(SettingActivity.this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3000);
                            }

                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onSelectCancel() {
                            }
                        });
                        pd.show(getSupportFragmentManager(), "SelectYnDialog");
                    }
                }catch (Exception e){}

                // false makes driveAccount return at once. onRequestPermissionsResult calls it
                // again after a grant.
                return false;
            }
        }

        return true;
    }

    /**
     * Handles only request code 3000. It walks permissions and grantResults together by index, so
     * both arrays must have the same length.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 3000: {
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    int grantResult = grantResults[i];

                    if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        try {
                            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                                //지정한 권한 사용의 동의("필요한 권한을 켜서 기능을 정상적으로 이용하실수 있습니다."를 Ok했을 경우)
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                    // Only pre-Q devices reach the permission request, so this
                                    // call re-enters driveAccount and runs the pending
                                    // driveAction.
                                    driveAccount();
                                }
                            } else {
                                // 권한 동의가 거절 된 경우
                                // -권한 설정 거부 팝업(간편 설정 화면으로 이동)
                                SelectYnDialog pd = SelectYnDialog.newInstance(1, "",
                                        getResources().getString(R.string.file_write_permi_title_v2),
                                        getResources().getString(R.string.file_write_permi_msg_v2),
                                        getResources().getString(R.string.file_write_permi_btn),
                                        getResources().getString(R.string.cancel)
                                );

                                // Denied: OK opens this app's system details page, where storage
                                // permission can be turned on by hand.
                                pd.setListener(new SelectYnDialog.SelectYnDialogListener() {
                                    @Override
                                    public void onSelectOk() {
                                        Intent intent = new Intent();
                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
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
                                pd.show(getSupportFragmentManager(), "SelectYnDialog");
                            }
                        }catch (Exception e){}
                    }
                }
            }
        }
    }

    /**
     * getResult(ApiException.class) throws on a failed sign-in, and that exception is swallowed
     * with no message. The account is stored only when it really holds the Drive file scope.
     * Otherwise a toast explains the missing permission or missing account.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            if( account != null) {
                Scope driveScope = new Scope("https://www.googleapis.com/auth/drive.file");
                if (GoogleSignIn.hasPermissions(account, driveScope)) {
                    // 계정 이름을 가져온다.
                    String personName = account.getAccount().name;

                    // Account name and email go to driveAccountInfo. driveAccount reads the name
                    // back to decide whether sign-in is needed, so this commit must finish before
                    // the call below.
                    SharedPreferences pref = getSharedPreferences("driveAccountInfo", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putString(PREF_ACCOUNT_NAME, personName);
                    editor.putString("email", account.getEmail());
                    editor.commit();

                    //-- 계정 저장 후 바로 선택한 드라이브 작업 진행
                    driveAccount();
                } else {
                    CommonUtil.showToast(getApplicationContext(), getString(R.string.drive_permi_fail_msg), Toast.LENGTH_SHORT);
                }
            }else {
                CommonUtil.showToast(getApplicationContext(), getString(R.string.drive_permi_acct_fail_msg), Toast.LENGTH_SHORT);
            }
        }catch (Exception e){}
    }

    /**
     * Backup step one: lists the Drive files, picks the newest backup candidate and the set of
     * existing backups, then hands them to cloudBackup for confirmation. It refuses with a toast
     * when the client was never built.
     */
    private void driveFileListNewVersionCheck(){
        if(googleDriveService == null){
            CommonUtil.showToast(getApplicationContext(), getString(R.string.cloud_sync_err), Toast.LENGTH_SHORT);
            return;
        }

        circleProgressShow();

        DriveBackUpManager m_driveBackUpManager = new DriveBackUpManager(googleDriveService, this);

        m_driveBackUpManager.setFileListEventListener(
                new DriveFileListListener() {
                    @Override
                    public void onFileListEvent(int eventNum, ArrayList<MultiItem> fileListArr) {
                        ArrayList<MultiItem> syncFileList = new ArrayList<>();
                        String newVerId = "", newVerDate = "";

                        // Only items whose data2 equals the backup marker are kept. For example,
                        // the list [A(marker), B(other), C(marker)] gives syncFileList [A, C] and
                        // takes newVerId and newVerDate from A.
                        if(eventNum == 0 && fileListArr.size() > 0){
                            for(int i = 0; i < fileListArr.size(); i ++){
                                //- 드라이브 백업 파일 판별 기준(data2 값)
                                if(CommonUtil.nvl(fileListArr.get(i).data2).equals("nabiDriveBackup")){
                                    // The id and date are taken only from index 0. If index 0 is
                                    // not a backup file they stay empty. For example, [other,
                                    // backup] gives a one-item syncFileList and an empty newVerId.
                                    if(i == 0){
                                        newVerId = CommonUtil.nvl(fileListArr.get(i).data1);
                                        newVerDate = CommonUtil.nvl(fileListArr.get(i).data3);
                                    }

                                    syncFileList.add(fileListArr.get(i));
                                }
                            }
                        }

                        // The upload file id and download date this device last recorded, fetched
                        // from the manager for comparison with the listed backup.
                        String dbUpFileId = m_driveBackUpManager.getDriveUploadFileId();
                        String dbDownFileDate = m_driveBackUpManager.getDriveDownloadDate();

                        circleProgressDismiss();

                        //- 최신 버전 여부에 따라 메시지를 정해 업로드 확인 팝업 표시
                        cloudBackup(dbUpFileId, dbDownFileDate, newVerId, newVerDate, syncFileList);
                    }
                }
        );

        // Starts the asynchronous list request. The listener above runs when it completes and
        // closes the spinner.
        m_driveBackUpManager.getDriveFileList();
    }

    /**
     * Picks the upload prompt and, on OK, starts the upload. deleteFileList holds the backups
     * listed before the upload, and those are removed only after a successful upload.
     */
    private void cloudBackup(String dbUpFileId, String dbDownFileDate, String newVerId, String newVerDate, ArrayList<MultiItem> deleteFileList){
        String msg = getResources().getString(R.string.cloud_up_msg);

        // The alternative message needs four things: a non-empty newest id and date, a newest id
        // different from the one this device uploaded, and a newest date different from the one it
        // last restored. For example, uploaded X, restored date D1, newest Y/D2 gives
        // cloud_up_msg2, while newest X keeps cloud_up_msg.
        if(!CommonUtil.nvl(dbUpFileId).equals(CommonUtil.nvl(newVerId)) && !CommonUtil.nvl(newVerId).equals("")
                && !CommonUtil.nvl(newVerDate).equals("") && !CommonUtil.nvl(dbDownFileDate).equals(CommonUtil.nvl(newVerDate))){
            msg = getResources().getString(R.string.cloud_up_msg2);
        }

        SelectCloudUpYnDialog pd  = SelectCloudUpYnDialog.newInstance(
                1, CommonUtil.nvl(msg),
                getResources().getString(R.string.cloud_storage_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel)
        );

        pd.setListener(new SelectCloudUpYnDialog.SelectCloudUpYnDialogListener() {
            @Override
            public void onSelectOk() {
                // The progress dialog is shown before the upload starts, and the backup listener
                // closes it whatever the result.
                progressShow(getResources().getString(R.string.cloud_loading_msg));
                driveFileUpload(deleteFileList);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onSelectCancel() {

            }
        });
        pd.show(getSupportFragmentManager(), "SelectCloudUpYnDialog");
    }

    /**
     * Uploads the current data through a new manager. On success it deletes the previously listed
     * backups. Any other result shows the re-permission notice.
     */
    private void driveFileUpload(ArrayList<MultiItem> deleteFileList){
        DriveBackUpManager m_driveBackUpManager = new DriveBackUpManager(googleDriveService, this);

        m_driveBackUpManager.setBackUpEventListener(
                new DriveBackUpListener() {
                    @Override
                    public void onBackupEvent(int eventNum) {
                        if(eventNum == 0){
                            CommonUtil.showToast(getApplicationContext(), getString(R.string.cloud_up_success), Toast.LENGTH_SHORT);

                            // - 파일 저장 성공한 경우 기존 파일 삭제(예외 처리)
                            try {
                                // Old backups are deleted only after a successful upload. The list
                                // was gathered before uploading, so the new file is never in it.
                                // Deletion errors are ignored, so the success toast stands either
                                // way.
                                if(deleteFileList.size() > 0){
                                    m_driveBackUpManager.deleteDriveNabiBackupSyncFile(deleteFileList);
                                }
                            }catch (Exception e){}
                        }else {
                            // A non-zero result is shown as a Drive permission problem, not a
                            // generic error.
                            showDriveRePremiAlert(getResources().getString(R.string.drive_re_permi_msg));
                        }

                        progressDismiss();
                    }
                }
        );

        m_driveBackUpManager.driveBackupAsync();
    }

    /**
     * Restore step one: lists Drive files, takes the backup at index 0 if there is one, decides
     * whether this device made it, then opens the restore confirmation.
     */
    private void driveFileListDownload(){
        if(googleDriveService == null){
            CommonUtil.showToast(getApplicationContext(), getString(R.string.cloud_sync_err), Toast.LENGTH_SHORT);
            return;
        }

        circleProgressShow();

        DriveBackUpManager m_driveBackUpManager = new DriveBackUpManager(googleDriveService, this);

        m_driveBackUpManager.setFileListEventListener(
                new DriveFileListListener() {
                    @Override
                    public void onFileListEvent(int eventNum, ArrayList<MultiItem> fileListArr) {
                        String syncFileId = "", syncFileDate = "";

                        if(eventNum == 0 && fileListArr.size() > 0){
                            for(int i = 0; i < fileListArr.size(); i ++){
                                //- 드라이브 백업 파일 판별 기준(data2 값)
                                if(CommonUtil.nvl(fileListArr.get(i).data2).equals("nabiDriveBackup")){
                                    // As in the backup check, only a marker file at index 0
                                    // becomes the restore candidate. A marker file further down is
                                    // ignored.
                                    if(i == 0){
                                        syncFileId = CommonUtil.nvl(fileListArr.get(i).data1);
                                        syncFileDate = CommonUtil.nvl(fileListArr.get(i).data3);
                                    }
                                }
                            }
                        }

                        // A backup at index 0 was found, so the restore dialog can be offered.
                        if(!CommonUtil.nvl(syncFileId).equals("")){
                            String dbUpFileId = m_driveBackUpManager.getDriveUploadFileId();
                            String dbDownFileDate = m_driveBackUpManager.getDriveDownloadDate();

                            //- 내부 관리 DB(sync id) 와 비교하여 사용자가 생성한 파일인지 판별 처리
                            SharedPreferences pref = getSharedPreferences("backupSyncIdLocal", MODE_PRIVATE);
                            String oldBackupSyncId = pref.getString("backupSyncId","");

                            // A match with the sync id saved locally means this device produced
                            // the file. For example, stored X and listed X give true, and listed Y
                            // gives false.
                            if(CommonUtil.nvl(oldBackupSyncId).equals(CommonUtil.nvl(syncFileId))){
                                isDriveFileMaker = true;
                            }else {
                                isDriveFileMaker = false;
                            }

                            circleProgressDismiss();

                            //- 복원 확인 팝업 표시
                            cloudRestore(dbUpFileId, dbDownFileDate, syncFileId, syncFileDate);

                        } else {
                            // -2 and -3 are treated as an authorisation problem and get the
                            // re-permission notice. Any other code, including 0 with no backup at
                            // index 0, gets the no-file toast.
                            if(eventNum != -2 && eventNum != -3){
                                CommonUtil.showToast(getApplicationContext(), getString(R.string.cloud_no_file_err), Toast.LENGTH_SHORT);
                            }else {
                                showDriveRePremiAlert(getResources().getString(R.string.drive_re_permi_msg));
                            }

                            circleProgressDismiss();
                        }
                    }
                }
        );

        m_driveBackUpManager.getDriveFileList();
    }

    /**
     * One-button notice titled with the cloud string. Both callbacks are empty, so it only
     * informs.
     */
    private void showDriveRePremiAlert(String msg){
        //-드라이브 안내 팝업
        SelectDoneDialog pd  = SelectDoneDialog.newInstance(
                1, getResources().getString(R.string.main_cloud),
                CommonUtil.nvl(msg), getResources().getString(R.string.ok)
        );

        pd.setListener(new SelectDoneDialog.SelectDoneDialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSelectOk() {

            }
        });
        pd.show(getSupportFragmentManager(), "SelectDoneDialog");
    }

    /**
     * Builds the restore confirmation from the backup's date and time plus the optional auto-sync
     * warning. On OK it shows progress and starts the restore chain with the captured id and date.
     */
    private void cloudRestore(String dbUpFileId, String dbDownFileDate, String syncFileId, String syncFileDate){
        UserManager.getInstance();
        dateNotiType = UserManager.dateNotiType;

        UserManager.getInstance();
        timeNotiType = UserManager.timeNotiType;

        // The date is formatted with the current display style. The time is appended only when a
        // date string exists and parses through getDateTimeCal. A parse failure leaves the date
        // text alone.
        String dData = CommonUtil.getTitleDateFormat(SettingActivity.this, language, syncFileDate, 0, dateNotiType);

        try {
            if(!CommonUtil.nvl(syncFileDate).equals("")){
                Calendar calendar = CommonUtil.getDateTimeCal(syncFileDate);

                dData = dData + " " + CommonUtil.getNotiTime(SettingActivity.this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), timeNotiType);
            }
        }catch (Exception e){}

        String driveMsg = getResources().getString(R.string.cloud_down_msg);
        String releasePolicyhmsg = getResources().getString(R.string.calendar_sync_off_msg);

        // 자동 동기화 중이고 다른 기기에서 만든 파일일 때만 동기화 해제 안내 표시
        if(!isSync)releasePolicyhmsg = "";
        if(isDriveFileMaker)releasePolicyhmsg = "";

        SelectCloudYnDialog pd  = SelectCloudYnDialog.newInstance(
                1, CommonUtil.nvl(dData),
                CommonUtil.nvl(driveMsg),
                CommonUtil.nvl(releasePolicyhmsg),
                getResources().getString(R.string.ok), getResources().getString(R.string.cancel)
        );

        pd.setListener(new SelectCloudYnDialog.SelectCloudYnDialogListener() {
            @Override
            public void onSelectOk() {
                progressShow(getResources().getString(R.string.cloud_loading_msg));
                // The captured id and date pass unchanged through the local backup step into
                // driveFileDownloadProc.
                driveFileDownload(syncFileId, syncFileDate);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onSelectCancel() {

            }
        });
        pd.show(getSupportFragmentManager(), "SelectCloudYnDialog");
    }

    /**
     * Runs restoreBackupAsync first and then always continues to driveFileDownloadProc. Only a
     * result of 0 records the current time as restoreBackupDate before continuing.
     */
    private void driveFileDownload(String syncFileId, String syncFileDate){
        DriveBackUpManager m_driveBackUpManager = new DriveBackUpManager(googleDriveService, this);

        m_driveBackUpManager.setRestoreBackupEventListener(
                new DriveRestoreBackUpListener() {
                    @Override
                    public void onRestoreBackUpEvent(int i) {
                        if(i == 0){
                            //-성공 시 복원 백업 일자 저장
                            SharedPreferences pref2 = getSharedPreferences("restoreBackupDateInfo", MODE_PRIVATE);
                            SharedPreferences.Editor editor = pref2.edit();
                            editor.putString("restoreBackupDate", CommonUtil.dtCurrent());
                            editor.commit();
                            driveFileDownloadProc(syncFileId, syncFileDate);
                        }else {
                            //-예외 처리(백업일자 데이터는 백업 실패하더라도 복원은 진행되도록)
                            driveFileDownloadProc(syncFileId, syncFileDate);
                        }
                    }
                }
        );

        m_driveBackUpManager.restoreBackupAsync();
    }

    /**
     * Downloads and applies the chosen Drive backup. On success it records the file's date, may
     * switch off auto-sync, raises every reload flag, reloads the custom main type, and refreshes
     * this screen and all widgets. On failure it shows a toast. Either way it closes the progress
     * dialog.
     */
    private void driveFileDownloadProc(String syncFileId, String syncFileDate){
        // An empty id shows the re-permission notice and closes the progress dialog opened in
        // cloudRestore before returning.
        if(CommonUtil.nvl(syncFileId).equals("")){
            showDriveRePremiAlert(getResources().getString(R.string.drive_re_permi_msg));
            progressDismiss();
            return;
        }

        DriveBackUpManager m_driveBackUpManager = new DriveBackUpManager(googleDriveService, this);

        m_driveBackUpManager.setRestoreEventListener(
                new DriveRestoreListener() {
                    @Override
                    public void onRestoreEvent(int eventNum) {
                        if(eventNum == 0){
                            // The restored file's date is recorded so the next backup prompt in
                            // cloudBackup can compare against it.
                            m_driveBackUpManager.setDriveDownloadDate(syncFileDate);

                            CommonUtil.showToast(getApplicationContext(), getString(R.string.cloud_down_success), Toast.LENGTH_SHORT);

                            // Runs only when auto-sync was on and the file came from another
                            // device. Auto-sync is turned off, its sync date is reset to a fixed
                            // early date, and accountName in googleAccount is cleared.
                            // googleAccount is a different preferences file from driveAccountInfo,
                            // so the Drive account used here stays saved.
                            if(!isDriveFileMaker && isSync){
                                // - 다른 기기 파일 복원 시 자동 동기화 설정 초기화
                                isSync = false;
                                SharedPreferences pref = getSharedPreferences("googleAccount", MODE_PRIVATE);
                                SharedPreferences.Editor editor = pref.edit();
                                editor.putBoolean("autoSync", isSync);
                                editor.putString("NAVI_SYNC_DATE", "1900-01-01");
                                editor.commit();

                                pref = getSharedPreferences("googleAccount", MODE_PRIVATE);
                                editor = pref.edit();
                                editor.putString("accountName", "");
                                editor.commit();
                            }

                            // - 화면 갱신 플래그 설정
                            if(m_app != null){
                                // Every reload flag is raised so each screen rebuilds from the
                                // restored data when it is next shown.
                                m_app.mainReload = true;
                                m_app.isMainThemaReload = true;
                                m_app.isMainMenuUpdate = true;
                                m_app.isMainWeekReload = true;
                                m_app.isWeekCalFontUpdate = true;
                                m_app.isHomeMenuTypeUpdate = true;
                                m_app.isMainActReplaceUpdate = true;
                                m_app.isCustomGroupIdxClear = true;
                                m_app.isCustomMainMenuGone = true;
                            }

                            // 커스텀 메인 타입 로딩
                            String customMainType = sqliteProc.getHomeMenuType();
                            // The home menu type from the restored database replaces the cached
                            // one. A null or empty value becomes an empty string, and the result
                            // is also written to adCountInfo.
                            if(!CommonUtil.nvl(customMainType).equals("")){
                                UserManager.getInstance();
                                UserManager.customMainType = CommonUtil.nvl(customMainType);
                            }else {
                                UserManager.getInstance();
                                UserManager.customMainType = "";
                            }

                            SharedPreferences adPref = getSharedPreferences("adCountInfo", MODE_PRIVATE);
                            SharedPreferences.Editor editor = adPref.edit();
                            UserManager.getInstance();
                            editor.putString("customMainType",  UserManager.customMainType);
                            editor.commit();

                            //- 복원 데이터로 설정 화면, 폰트, 테마 및 위젯 갱신
                            optionMenuSetting();
                            // Refreshes this screen's switches and theme with the restored values,
                            // then asks the widgets to redraw.
                            setFontStyle();
                            widgetUpdate();
                        }else {
                            // Any non-zero restore result gets the file error toast, and no flags
                            // or settings are touched.
                            CommonUtil.showToast(getApplicationContext(), getString(R.string.cloud_file_err), Toast.LENGTH_SHORT);
                        }

                        // The progress dialog is closed on both outcomes of the restore.
                        progressDismiss();
                    }
                }
        );

        // Starts the asynchronous restore of the chosen file. The listener above handles its
        // result.
        m_driveBackUpManager.driveRestoreAsync(syncFileId);
    }
}
