package kr.co.cysaria.schmemo.activity;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.activity.result.ActivityResultLauncher;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.gms.ads.AdView;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.services.calendar.model.Event;
import com.google.api.services.drive.Drive;
import io.reactivex.rxjava3.disposables.Disposable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.calendar.CalWeekView;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.CustomContentItem;
import kr.co.cysaria.schmemo.model.CustomItemItem;
import kr.co.cysaria.schmemo.model.CustomItemSubItem;
import kr.co.cysaria.schmemo.model.TagItem;
import kr.co.cysaria.schmemo.util.BackPressCloseHandler;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.DriveProgressDialog;
import kr.co.cysaria.schmemo.util.JsonUtil;
import kr.co.cysaria.schmemo.util.MyEventListener;
import kr.co.cysaria.schmemo.util.MyProgressDialog;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SimplePointGestureFilter;
import kr.co.cysaria.schmemo.util.SimplePointGestureListener;
import kr.co.cysaria.schmemo.util.SoftKeyboardLsnedLinearLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import pub.devrel.easypermissions.EasyPermissions;
import android.os.Build;
import android.os.Bundle;
import kr.co.cysaria.schmemo.model.SettingItem;
import kr.co.cysaria.schmemo.util.BackTaskStarter;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.UserManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import androidx.core.content.ContextCompat;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import kr.co.cysaria.schmemo.model.MultiItem;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import kr.co.cysaria.schmemo.util.StatusBarMemoNotification;
import kr.co.cysaria.schmemo.util.StatusBarNotification;
import java.util.Calendar;
import kr.co.cysaria.schmemo.util.SelectYnDialog;
import android.view.KeyEvent;
import kr.co.cysaria.schmemo.model.AlarmItem;
import kr.co.cysaria.schmemo.model.MemoItem;
import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.api.client.util.ExponentialBackOff;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.Arrays;
import kr.co.cysaria.schmemo.api.ApiClient;
import pub.devrel.easypermissions.AfterPermissionGranted;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.net.Uri;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.api.client.googleapis.extensions.android.gms.auth.GooglePlayServicesAvailabilityIOException;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.calendar.model.CalendarList;
import com.google.api.services.calendar.model.CalendarListEntry;
import com.google.api.services.calendar.model.Events;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import kr.co.cysaria.schmemo.WidgetDdayProvider;
import kr.co.cysaria.schmemo.WidgetLedgerProvider;
import kr.co.cysaria.schmemo.WidgetMemoProvider;
import kr.co.cysaria.schmemo.WidgetProvider;
import kr.co.cysaria.schmemo.WidgetProviderLine;
import kr.co.cysaria.schmemo.WidgetProviderTwoWeeksLine;
import kr.co.cysaria.schmemo.WidgetProviderWeekLine;
import kr.co.cysaria.schmemo.WidgetTodayProvider;
import kr.co.cysaria.schmemo.richeditor.RichEditorSetting;
import kr.co.cysaria.schmemo.util.CommonCalendar;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.api.client.http.FileContent;
import com.google.api.services.drive.DriveScopes;
import com.google.api.services.drive.model.File;
import java.util.Map;
import java.util.Set;
import kr.co.cysaria.schmemo.util.ZipUtil;
import android.content.pm.PackageManager;
import androidx.core.app.ActivityCompat;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import kr.co.cysaria.schmemo.util.DriveBackUpListener;
import kr.co.cysaria.schmemo.util.DriveBackUpManager;
import kr.co.cysaria.schmemo.util.DriveFileListListener;
import kr.co.cysaria.schmemo.util.DriveRestoreBackUpListener;
import kr.co.cysaria.schmemo.util.SelectCloudUpYnDialog;
import kr.co.cysaria.schmemo.util.SelectCloudYnDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewTreeObserver;
import kr.co.cysaria.schmemo.util.DriveRestoreListener;
import kr.co.cysaria.schmemo.util.SelectDoneDialog;
import kr.co.cysaria.schmemo.model.CustomDetailItem;
import kr.co.cysaria.schmemo.custommain.CustomCalendarMain;
import kr.co.cysaria.schmemo.custommain.CustomCalendarMainAll;
import kr.co.cysaria.schmemo.custommain.CustomEventSmall;
import kr.co.cysaria.schmemo.custommain.CustomLedgerCalendarMain;
import kr.co.cysaria.schmemo.custommain.CustomLedgerCalendarMainAll;
import kr.co.cysaria.schmemo.custommain.CustomMemoEmpty;
import kr.co.cysaria.schmemo.custommain.CustomTimeTable;
import kr.co.cysaria.schmemo.custommainListener.CustomCalendarMainListener;
import kr.co.cysaria.schmemo.custommainListener.CustomEventSmallListener;
import kr.co.cysaria.schmemo.custommainListener.CustomLedgerCalendarMainListener;
import kr.co.cysaria.schmemo.custommainListener.CustomMemoEmptyListener;
import kr.co.cysaria.schmemo.custommainListener.CustomTimeTableListener;
import kr.co.cysaria.schmemo.custommain.CustomCalendarWeekMain;
import kr.co.cysaria.schmemo.custommain.CustomCalendarWeekMainAll;
import kr.co.cysaria.schmemo.custommain.CustomLedgerMedium;
import kr.co.cysaria.schmemo.custommainListener.CustomLedgerMediumListener;
import kr.co.cysaria.schmemo.model.MultiItemExtend;
import kr.co.cysaria.schmemo.custommain.CustomEventAll;
import kr.co.cysaria.schmemo.custommain.CustomEventMedium;
import kr.co.cysaria.schmemo.custommain.CustomEventNotCompMedium;
import kr.co.cysaria.schmemo.custommain.CustomEventView;
import kr.co.cysaria.schmemo.custommain.CustomWeekly;
import kr.co.cysaria.schmemo.custommainListener.CustomEventMainListener;
import kr.co.cysaria.schmemo.custommainListener.CustomEventMediumListener;
import kr.co.cysaria.schmemo.custommainListener.CustomNotCompMediumListener;
import kr.co.cysaria.schmemo.custommainListener.CustomWeeklyListener;
import kr.co.cysaria.schmemo.custommain.CustomDday;
import kr.co.cysaria.schmemo.custommain.CustomDdayMedium;
import kr.co.cysaria.schmemo.custommain.CustomLedgerSmall;
import kr.co.cysaria.schmemo.custommain.CustomMemoMedium;
import kr.co.cysaria.schmemo.custommain.CustomSearch;
import kr.co.cysaria.schmemo.custommainListener.CustomDdayListener;
import kr.co.cysaria.schmemo.custommainListener.CustomLedgerSmallListener;
import kr.co.cysaria.schmemo.custommainListener.CustomSearchListener;
import kr.co.cysaria.schmemo.custommain.CustomEmpty;
import kr.co.cysaria.schmemo.custommain.CustomMainBackup;
import kr.co.cysaria.schmemo.custommain.CustomMainTag;
import kr.co.cysaria.schmemo.custommain.CustomPhotoSmall;
import kr.co.cysaria.schmemo.custommain.CustomSetting;
import kr.co.cysaria.schmemo.custommainListener.CustomEmptyListener;
import kr.co.cysaria.schmemo.custommainListener.CustomMainBackupListener;
import kr.co.cysaria.schmemo.custommainListener.CustomMainTagListener;
import kr.co.cysaria.schmemo.custommainListener.CustomPhotoSmallListener;
import kr.co.cysaria.schmemo.custommainListener.CustomSettingListener;
import kr.co.cysaria.schmemo.custommainactivity.MemoAddListActivity;
import kr.co.cysaria.schmemo.custommainactivity.CustomGroupSortActivity;
import kr.co.cysaria.schmemo.custommainactivity.CustomItemSelectActivity;
import kr.co.cysaria.schmemo.custommainactivity.CustomItemSettingActivity;
import kr.co.cysaria.schmemo.custommainactivity.CustomItemSubSettingActivity;
import kr.co.cysaria.schmemo.custommainactivity.CustomPhotoSettingActivity;
import android.view.Display;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import android.view.MotionEvent;
import android.annotation.SuppressLint;
import androidx.viewpager.widget.PagerAdapter;
import kr.co.cysaria.schmemo.calendar.SchOneDayView;
import kr.co.cysaria.schmemo.model.HolidayItem;
import kr.co.cysaria.schmemo.model.WeekDateItem;
import kr.co.cysaria.schmemo.util.SQLiteProc_Holiday;

/**
 * Main screen. onCreate binds every view first and only then runs setup steps that read the
 * database, preferences and intent. Several of those steps read fields filled by earlier ones, so
 * their order matters.
 */

/**
 * Main screen. It recolors its views from the theme values held by UserManager.
 */

/**
 * Main screen. This part covers the theme picker popup, switching and saving the theme, and saving
 * stored order info.
 */

/**
 * Main screen that lays out up to five configurable menu slots (ll_menu_view1..5) from saved menu
 * settings and binds each slot's click handler.
 */

/**
 * Home screen with five menu slots (ll_menu_view1..5) whose click action is bound per slot by the
 * *Touch(int) methods, plus cloud backup/restore and calendar sync entry points.
 */

/**
 * Main screen. It owns the result launchers for its child screens, the ad consent flow, and the
 * zip-and-upload backup to Google Drive.
 */

/**
 * Drives the Google Drive backup and restore flow: sign-in, listing backup files, and the upload
 * and download prompts.
 */

/**
 * This screen renders the custom main view from SQLite rows into ll_custom_main inside
 * sv_custom_basic. It rebuilds all views on each call to mainCustomViewLoad.
 */

/**
 * Builds the main screen as stacked rows of cards. Each row and each card gets an integer tag from
 * a counter, and only the row tags come from lastContentViewTag.
 */

/**
 * Main screen that builds each custom item into its drag layout and records the last item touch in
 * the customTouch fields for the gesture detector.
 */

/**
 * Main screen. The methods shown each build one widget inside a cell's contentView and wire its
 * callbacks back to this activity.
 */

/**
 * Main screen that builds its content grid from custom item views and a cached copy of the custom
 * item rows, and routes their touch events to editors and search screens.
 */

/**
 * Main screen that builds the user's custom layout, switches it in and out of edit mode, and opens
 * the item, calendar, memo and schedule screens.
 */

/**
 * Main screen built from user-arranged custom items. Each item in customItemArr is matched to its
 * view through an Integer view tag equal to the item's itemTag.
 */

/**
 * Main screen that hosts the custom cards in ll_custom_main. On the CUSTOM screen it feeds touches
 * to a gesture detector and turns tracked touches on cards into tap effects or long-touch cancels.
 */

/**
 * This is the main screen. It hosts the day and month pagers, the custom main layout, the Drive
 * backup and Calendar sync controls, and the premium checks. It receives back-press, permission
 * and point-gesture callbacks through the interfaces it implements.
 */
public class MainActivity extends BaseActivity implements BackPressCloseHandler.FinishListener, MyEventListener, EasyPermissions.PermissionCallbacks, SimplePointGestureListener {

    public static final int CUSTOM_CALENDAR_ITEM_TOUCH = 1000;
    public static final int CUSTOM_ITEM_LONG_TOUCH_CANCEL = 4000;
    public static final int CUSTOM_ITEM_TOUCH = 2000;
    public static final int CUSTOM_ITEM_TOUCH_DIFF = 50;
    public static final int CUSTOM_ITEM_TOUCH_EVENT = 3000;
    private static final int NEXT_BACKUP_DAY_NUM = 10;
    private static final String PREF_ACCOUNT_NAME = "accountName";
    static final int REQUEST_GOOGLE_PLAY_SERVICES = 1002;
    static final int REQUEST_PERMISSION_GET_ACCOUNTS = 1003;
    /**
     * Full read/write calendar scope, passed to the credential built in calendarSync().
     */
    /**
     * This is the Google Calendar scope for full read and write access to the user's calendars.
     */
    private static final String[] SCOPES = {"https://www.googleapis.com/auth/calendar"};

    private HorizontalScrollView hs_tag;
    private LinearLayout ll_tmp1,ll_tmp2,ll_tmp3,ll_tmp4,ll_tmp5,ll_tmp6;

    private ArrayList<TagItem> tagMainArr = new ArrayList<>();
    private ViewPager viewPager;
    private TextView tv_msg, tv_date, tv_lunar, tv_today, tv_old_msg_type, tv_old_type, tv_new_msg_type, tv_new_type, tv_comp;
    private TextView tv_tag1,tv_tag2,tv_tag3,tv_tag4,tv_tag5,tv_tag6,tv_tag7,tv_tag8,tv_tag9,tv_tag10,tv_tag11,tv_tag12,tv_tag13,tv_tag14,tv_tag15,tv_tag16,tv_tag17,tv_tag18,tv_tag19,tv_tag20,tv_tag21;
    private LinearLayout ll_tag1,ll_tag2,ll_tag3,ll_tag4,ll_tag5,ll_tag6,ll_tag7,ll_tag8,ll_tag9,ll_tag10,ll_tag11,ll_tag12,ll_tag13,ll_tag14,ll_tag15,ll_tag16,ll_tag17,ll_tag18,ll_tag19,ll_tag20,ll_tag21;
    /** 뷰 페이저 부분 **/
    /** 메인 타입 선택 부분 */
    /** 스플래시 부분 **/
    //편집메뉴 레이아웃
    // View
    private LinearLayout ll_root, ll_title, ll_logo_top, ll_splash, ll_top_menu_right, ll_new_type, ll_old_type, ll_comp_bottom, ll_event_basic, ll_custom_basic, ll_bottom_menu, ll_main_type_select, ll_custom_main_menu, ll_custom_main_edit;
    private RelativeLayout rl_tag1,rl_tag2,rl_tag3,rl_tag4,rl_tag5,rl_tag6,rl_tag7,rl_tag8,rl_tag9,rl_tag10,rl_tag11,rl_tag12,rl_tag13,rl_tag14,rl_tag15,rl_tag16,rl_tag17,rl_tag18,rl_tag19,rl_tag20,rl_tag21;
    private RelativeLayout rl_add, rl_date;
    private RelativeLayout rl_sync, rl_custom_main_add, rl_custom_main_setting;
    private ImageView iv_main_backup_char,iv_tag1,iv_tag2,iv_tag3,iv_tag4,iv_tag5,iv_tag6,iv_tag7,iv_tag8,iv_tag9,iv_tag10,iv_tag11,iv_tag12,iv_tag13,iv_tag14,iv_tag15,iv_tag16,iv_add,iv_drive_sync,iv_tag17,iv_tag18,iv_tag19,iv_tag20,iv_tag21;
    /* 배너 광고 */
    private LinearLayout ll_ad, ll_ad_bg, ll_drive_sync;
    private LinearLayout ll_ad_top_line, ll_ad_bottom_line;
    private AdView adview;
    static final int LOOPS = 3000;
    static final int PAGES = 5;
    /**
     * 5 * 1500 = 7500, and 7500 % 5 == 0, so the base position falls on page index 0 of the PAGES
     * cycle.
     */
    static final int BASE_POSITION = PAGES * 1500; // make it a number divisible by PAGES
    private int BASE_DATE;
    private int S_YEAR, S_MONTH, S_DATE;
    private SchDaySlidePagerAdapter schAdapter;
    private MonthlySlidePagerAdapter calAdapter;
    private CalWeekView[] monthViews;
    // 달력페이징에 따라 주 페이져를 셋팅한다.
    private boolean pagerScroll = false;
    private ViewPager viewPagerList;
    // 자유형 기본 영역
    private SoftKeyboardLsnedLinearLayout ll_custom_main;
    private ScrollView sv_custom_basic;
    /** 자동 백업 설정 부분 */
    private LinearLayout ll_main_backup;
    private LinearLayout ll_menu_view1, ll_menu_view2, ll_menu_view3, ll_menu_view4, ll_menu_view5;
    private TextView tv_menu_view1, tv_menu_view2, tv_menu_view3, tv_menu_view4, tv_menu_view5;
    // 동기화 버튼
    private ImageView iv_menu_view1, iv_menu_view2, iv_menu_view3, iv_menu_view4, iv_menu_view5, iv_sync, iv_custom_main_add, iv_custom_main_setting, iv_custom_main_edit;
    private RemoteViews rView_memo, rView;
    private NotificationManager notificationManager_memo, notificationManager;
    private Notification notification_memo, notification;
    private LinearLayout ll_main_backup_drive, ll_main_backup_move, ll_main_backup_cancel, ll_main_backup_tag;
    private TextView tv_main_backup, tv_main_backup_drive, tv_main_backup_move, tv_main_backup_cancel, tv_custom_main_edit;
    private CardView cv_main_backup;
    private int lunarUse = 0;
    /**
     * 프리미엄 유료 회원 확인
     */
    /**
     * When true, the popup skips the extra upward shift made for the ad area.
     */
    /**
     * While this is false, every render runs adViewCheck before rebuilding the views.
     */
    //결제여부 변수
    private boolean isPayment = false;
    //언어
    private String language = "";
    boolean isReload = false;
    /**
     * Empty until a date is chosen. It is passed as is to the edit screen and the calendar.
     */
    /**
     * Set from the calendar result before mainReplace runs.
     */
    //달력선택일자
    //선택된 날짜
    /**
     * Set only when a calendar date is touched with flag "Y".
     */
    private String selectedDate = "", today = "";
    private int currentPos = 0;
    private HashMap<Integer, String> weekateArr = new HashMap<Integer, String>();
    private int SCH_BASE_YEAR = 0, SCH_BASE_MONTH = 0, SCH_BASE_DAY = 0;
    private boolean isSync = false, selfSync = false;
    private String NAVI_ID = "";
    // 동기화 프로그레스바
    private ProgressBar progress;
    /**
     * Holds the theme index picked in the popup, 0 through 12, not a yes/no flag. darkModeChange
     * turns it into the stored code.
     */
    //0:라이트모드 1:다크모드
    private int isDarkMode = 0, alertDialogColor = 0;
    private int statusTextColor = 0;
    /**
     * Passed as the format type when the reminder date is rendered.
     */
    //하단날짜노출방식
    private int dateNotiType = 0, timeNotiType = 0;
    /**
     * Used here only for the popup container's fill and border. A color int of 0 is fully
     * transparent.
     */
    /**
     * Theme colours for the cloud popup; they stay 0 until set, and 0 gives a transparent fill and
     * invisible text and icons.
     */
    //배경색
    // 메인배경색
    // 결과 카드뷰 배경색
    /**
     * A color int of 0 is fully transparent, so content views stay transparent until this is
     * assigned.
     */
    //메인 배경색
    /**
     * mainBgColor fills each row behind its cards. mainCardColor fills the cards themselves.
     */
    //일정,메모등 컬러
    /**
     * Fully transparent in ARGB until a card color is set.
     */
    private int bgColor = 0, mainBgColor = 0, mainCardColor = 0, iconType = 0;
    /**
	 * Tint applied to every slot icon through setColorFilter.
	 */
    private int disableTextColor = 0, textColor = 0, focusTextColor = 0, color9 = 0, menuColor = 0;
    private boolean weekCalFontUpdate = false;
    private int weekCalendarStartItem = 0;
    private int cardBgColor = 0;
    private int nextBgColor = 0;
    private int lineColor = 0;
    private boolean calWeekColorFlag = true;

    private AlertDialog ad;
    private MyProgressDialog mProgressDialog;
    private SchMemoApplication m_app;
    // Main Activity
    //for db
    private SQLiteProc sqliteProc;
    private SimplePointGestureFilter detector;
    private PopupWindow popMenu;
    private ConsentForm consentForm;
    //UMP로드
    private ConsentInformation consentInformation;
    private Disposable backgroundTask;
    /**
     * These fields hold the state of a single sync run. UpdateTask resets them at the start of
     * each run.
     */
    private Disposable backgroundSyncTask;
    // 달력 동기화
    private GoogleAccountCredential mCredential;
    private Drive googleDriveService;

    private ActivityResultLauncher<Intent> launcher_CalendarView;
    private ActivityResultLauncher<Intent> launcher_CustomGroupSort;
    private ActivityResultLauncher<Intent> launcher_CustomItemSetting;
    private ActivityResultLauncher<Intent> launcher_CustomPhotoSetting;
    private ActivityResultLauncher<Intent> launcher_DdayList;
    //구글드라이브동의여부
    private ActivityResultLauncher<Intent> launcher_DriveAgree;
    private ActivityResultLauncher<Intent> launcher_LedgerCalendarView;
    private ActivityResultLauncher<Intent> launcher_LedgerDetailEdit;
    private ActivityResultLauncher<Intent> launcher_LedgerTransferEdit;
    private ActivityResultLauncher<Intent> launcher_MemoAddList;
    private ActivityResultLauncher<Intent> launcher_PwdCheck;
    private ActivityResultLauncher<Intent> launcher_RequestAccountPicker;
    private ActivityResultLauncher<Intent> launcher_RequestAuthorization;
    // 클라이드 백업 및 복원
    private ActivityResultLauncher<Intent> launcher_RequestCodeSignIn;
    private ActivityResultLauncher<Intent> launcher_Tag;

    private DriveProgressDialog driveProgressDialog;
    private IntentFilter intentFilter;
    private PopupWindow cloudPopMenu;
    private BroadcastReceiver broadcastReceiver;
    private boolean isBackToForeDriveCheck = false;
    private boolean isDriveFileMaker = false;
    private int isNewBackupAlarm = 0;
    /**
     * 0 by default. showDriveBackup sets it to 1.
     */
    /**
     * 0 means no action has been chosen yet.
     */
    //1. 업로드 2. 다운로드
    /**
     * Selects what driveAccount does after init: 1 checks before upload, 2 restores, 10 is the
     * return-to-foreground check. Any other value only builds the service.
     */
    private int driveAction = 0;
    private boolean driveCalendarReload = false;
    private boolean isBackupSyncCheck = false;
    private boolean isCalendarNewAlarmShow = false;
    /**
     * A margin stored here is used as the next content view's top margin and then reset to 0.
     */
    //마지막에 그려진 뷰의 bottom마진을 저장해 두어 다음 뷰의 top마진에 적용
    private int lastContentViewBottomMargin = 0;
    //MainActivity가 재시작 된 여부 변수
    //메인 액티비티 관련 replace 작업 진행여부
    /**
     * Passed to each view's viewLoad and set to true just before a full rebuild of the main
     * screen.
     */
    private boolean isMainActReplace = false;
    private boolean isAdShow = false;
    /**
     * Compared against "CUSTOM" when choosing the status bar color.
     */
    /**
     * Only the value "CUSTOM" changes how darkModeChange refreshes the screen.
     */
    private String customMainType = "";
    //기본 화면 폭
    private int basicScreenWidth = 0, basicScreenHeight = 0, oriScreenWidth = 0;
    //ContentView 카운트
    private int contentCount = 0;
    /**
     * Each view counter starts at its own base: 0, 100000, 200000, 250000, 300000, 400000, 450000
     * and 500000. customMainTagClear resets them to the same literals, so a base changed here must
     * be changed there too.
     */
    //contentView의 tag return
    // view tag ranges used to tell content, item, custom and base views apart
    private int lastContentViewTag = 0;
    //아이템 백그라운드 뷰 tag
    /**
     * Item tags are kept in a separate range from content tags, starting above 100000.
     */
    //contentView안의 itemView의 tag return
    /**
     * Item tags start at 100000 and row tags start at 0. The two sequences stay apart only while
     * fewer than 100000 rows are built. Each two-column row uses two item tags.
     */
    private int lastItemViewTag = 100000;
    //커스텀 아이템 뷰 tag
    /**
     * The three tag counters start 50,000 apart. Every card builder bumps all three together, so
     * they stay in step. The ranges stay apart only while fewer than 50,000 cards are built: the
     * 50,000th increment brings lastCustomViewTag to 250000, where the hint range starts.
     */
    //커스텀 메인의 카드뷰 아이디값
    /**
     * The three tag counters start 50000 apart and every builder bumps all three together, so they
     * stay 50000 apart.
     */
    /**
     * View tags come from three counters kept 50000 apart. Every inserted item moves all three by
     * one, so they stay in step. For example, the first item gets 200001, with hint 250001 and bg
     * 300001.
     */
    // customViewTag, customViewBgTag
    private int lastCustomViewTag = 200000;
    //커스텀 아이템 힌트 뷰 tag
    //커스텀 메인 힌트용 카드뷰 아이디값
    /**
     * Every custom view creation advances this, lastCustomViewTag and lastCustomViewBgTag
     * together, so for any view the three tags stay 50_000 apart (e.g. 200_005, 250_005, 300_005).
     */
    private int lastCustomViewHintTag = 250000;
    //커스텀 아이템 백그라운드 뷰 tag
    //커스텀 메인 배경관련 카드뷰 아이디값
    private int lastCustomViewBgTag = 300000;
    //기본 아이템 뷰 tag
    /**
     * Base placeholder slots use their own counters so their tags never collide with custom view
     * tags below 400_000.
     */
    private int lastBaseViewTag = 400000;
    //기본 아이템 힌트 뷰 tag
    private int lastBaseViewHintTag = 450000;
    //기본 아이템 백그라운드 뷰 tag
    private int lastBaseViewBgTag = 500000;
    /**
     * The hint and background offsets must match the range starts: 200000 + 50000 = 250000 and
     * 200000 + 100000 = 300000, and likewise 400000 gives 450000 and 500000. Changing either
     * offset without moving the starts breaks that mapping. Each plain range has 50000 tags before
     * it runs into its hint range.
     */
    private int viewHintAddNum = 50000;
    private int viewBgAddNum = 100000;
    private boolean isCustomViewUpdate = false;
    //현재화면이 편집모드인지 여부
    //편집모드 진입여부
    // setting mode flag
    //수정모드 상태값
    //메인화면 편집모드인지 체크
    private boolean isEditMode = false;
    private int itemViewFocusColor = 0;
    //커스텀 콘텐츠 리스트 어레이
    private ArrayList<CustomContentItem> customContentArr = new ArrayList<>();
    /**
     * The in-memory copy of the custom items. The d-day callback updates typeOption here without
     * reloading the list.
     */
    //커스텀 아이템 리스트 어레이
    /**
     * Each entry drives one view on the main screen. Its type and viewType pick which custom view
     * class is expected.
     */
    //커스텀메인 배열
    private ArrayList<CustomItemItem> customItemArr = new ArrayList<>();
    //커스텀 분류 리스트 어레이
    private ArrayList<CustomItemSubItem> customItemSubArr = new ArrayList<>();
    //생성된 아이템의 태그값만 저장하는 어레이
    /**
     * Collects the viewTag argument of every placeholder slot created, not the generated
     * lastBaseViewTag.
     */
    private ArrayList<Integer> baseViewTagItemArr = new ArrayList<>();
    //컨텐츠뷰당 아이템뷰의 가로길이
    private int oneItemWidth = 0, twoItemWidth = 0;
    private int sideViewMargin = 2;
    //선택된 메인 번호 변수
    private int groupIdx = 0;
    private int customSettingItemTag = 0;
    private String customShadowColor = "";
    /**
     * The offset is applied after the rebuild by a delayed scroll, not during view creation.
     */
    //커스텀 메인 뷰의 마지막 Y스크롤 위치 (반복 작업이 끝난 후 스크롤 처리시 강제 스크롤이 필요함)
    private int lastScrollY = 0;
    /**
     * Both are set to true only when the theme changes while customMainType is "CUSTOM".
     */
    //렌더 후 bottom으로 스크롤할지 여부
    //렌더 후 탑으로 스크롤할지 여부
    private boolean isBottomScroll = false, isTopScroll = false;
    /**
     * Holds a pending reminder for the custom layout when the banner view is bypassed.
     */
    //메인페이지 백업 payLoad값, 실행 상태변수
    private boolean showCustomMainBackup = false;
    private String customMainBackupMsg = "";
    //백업모드 닫힘 상태변수
    private boolean closeCustomMainBackup = false;
    private boolean isShowKeyboard = false;
    /**
     * The memo index carried into MemoDetailActivity after a successful password check.
     */
    private int customMemoTouchIdx = 0;
    /**
     * Set to 1000 by calendar-cell touches and 2000 by time table or small memo touches. The
     * long-touch handlers treat 0 as "nothing recorded".
     */
    //커스텀 달력 터치 여부
    /**
     * 0 means no touch is recorded; calendar touches set 1000 and ledger or event item touches set
     * 2000.
     */
    /**
     * Touch state captured by onEventTouch and cleared by customTouchInfoClear. The long-touch
     * handlers act only while customTouchFlag and customTouchItemIdx are both nonzero.
     */
    /**
     * 0 means no pending touch. 1000 is a touch bound to the item rectangle below, and 2000 is a
     * touch checked by distance only.
     */
    private int customTouchFlag = 0;
    //커스텀 달력 터치 날째
    private String customTouchDate = "";
    //커스텀 아이템 터치 인덱스
    private int customTouchItemIdx = 0;

    //커스텀 달력 터치 window X 좌표
    //커스텀 달력 터치 window Y 좌표
    //커스텀 달력 터치 달력 X 좌표
    //커스텀 달력 터치 달력 Y 좌표
    //커스텀 달력 터치 달력 가로 크기
    //커스텀 달력 터치 달력 세로 크기
    //커스텀 달력 에사 터치한 row index
    //터치 동작 구분값
    /**
     * Set to 1 only by the small memo card's touch. Every other touch resets it to 0.
     */
    //작은 사이즈 메모 터치했는지 여부
    /**
     * Set to 1 only by the small event item; ledger and calendar touches leave it 0.
     */
    private int customTouchPointX = 0, customTouchPointY = 0, customTouchX = 0, customTouchY = 0, customTouchWidth = 0, customTouchHeight = 0, customTouchIdx = 0, customTouchActionFlag = 0, customTouchSmallItem = 0;
    /**
     * This handler is bound to the main looper, so background work can post UI changes here
     * instead of touching views from its own thread. Its message codes are separate from those of
     * mDriveHandler, even where the numbers are equal.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                // Message 2000 puts the sync button into its loading state by hiding the icon
                // behind the progress bar. A matching 2001 is needed to restore it.
                case 2000:
                    progress.setVisibility(View.VISIBLE);
                    iv_sync.setVisibility(View.GONE);
                    break;

                case 2001:
                    // The "no update found" toast appears only for a sync the user started, and
                    // only when arg1 reports zero changes. selfSync is cleared so that later
                    // background syncs stay silent.
                    if(msg.arg1 == 0 && selfSync) {
                        selfSync = false;
                        CommonUtil.showToast(MainActivity.this, getString(R.string.sync_update_not_found), Toast.LENGTH_SHORT);
                    }
                    // The spinner and the sync icon are swapped back on every 2001, whatever the
                    // result, so they never stay in the loading state after a sync.
                    progress.setVisibility(View.GONE);
                    iv_sync.setVisibility(View.VISIBLE);
                    break;


                // 20000 starts the refund check, and its result comes back as 20100. Errors in
                // either step are swallowed, which leaves the premium state unchanged.
                case 20000:
                    try{
                        SharedPreferences orderInfo = getSharedPreferences("orderInfo", MODE_PRIVATE);
                        String orderId = orderInfo.getString("orderId", "");

                        // A refund check runs only for a stored paid order. An empty id or "FREE"
                        // means there is nothing to verify.
                        if(!CommonUtil.nvl(orderId).equals("") && !CommonUtil.nvl(orderId).equals("FREE")) {
                            RefundTask();
                        }
                    }catch(Exception e) {}
                    break;

                case 20100:
                    try {
                        // msg.obj must be a JSONObject. Any other type is caught below, and the
                        // message is then ignored.
                        JSONObject result = (JSONObject) msg.obj;

                        ArrayList<String> orderIdArr = new ArrayList<>();
                        try {
                            JSONArray orderList = result.getJSONArray("LIST");

                            for(int i = 0;i < orderList.length();i++) {
                                JSONObject obj = orderList.getJSONObject(i);
                                String orderId = CommonUtil.nvl(JsonUtil.getString(obj, "ORDER_ID"));
                                orderIdArr.add(orderId);
                            }
                        }catch(Exception e) {}

                        // The stored order id is compared with every ORDER_ID in LIST. A missing
                        // or malformed LIST stops the parsing above, so only the ids read before
                        // the failure are compared. With none read, the premium state is kept.
                        SharedPreferences orderInfo = getSharedPreferences("orderInfo", MODE_PRIVATE);
                        String orderId = orderInfo.getString("orderId", "");

                        for(int i = 0;i < orderIdArr.size();i++) {
                            if(CommonUtil.nvl(orderId).equals(CommonUtil.nvl(orderIdArr.get(i)))) {
                                SharedPreferences.Editor editor = orderInfo.edit();
                                editor.putString("orderId", "FREE");
                                editor.putString("purchaseToken", "");
                                // commit() writes synchronously, so the "FREE" state is on disk
                                // before the notifications below are cancelled.
                                editor.commit();
                                Log.d("myLog", "프리미엄 거부");

                                try {
                                    // Dropping isPayment in memory keeps this instance consistent
                                    // with the preferences just written.
                                    isPayment = false;
                                    // This has its own try so that a failure cancelling
                                    // notification -10 still lets notification -1 be cancelled.
                                    try{
                                        notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
                                        notificationManager.cancel(-10);
                                    }catch(Exception e) {}
                                    notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                    notificationManager.cancel(-1);
                                } catch (Exception e) {
                                }
                                // This leaves only the order-id loop, not the switch. The first
                                // matching order is enough to downgrade, so the remaining ids are
                                // not checked.
                                break;
                            }
                        }
                        Log.d("myLog", "RE CHECK OK");

                    }catch(Exception e) {}
                    break;
            }
        }
    };

    /**
     * This stays null until a Calendar service is built for mCredential. Code that uses it must
     * handle the null case.
     */
    private com.google.api.services.calendar.Calendar mService = null;
    private ArrayList<String> calendarIdArr = new ArrayList<>();

    /**
     * This keeps the most recent failure of a Calendar request for later reporting. It stays null
     * while requests succeed.
     */
    private Exception mLastError = null;
    private List<Event> eventGroupItems = new ArrayList<>();
    private List<Event> eventItems = new ArrayList<>();

    private ArrayList<CalendarItem> delCalendarItemArr = new ArrayList<>();

    /**
     * These are the ids of events queued for deletion. The field is package-visible, unlike the
     * other lists.
     */
    ArrayList<String> delEventArr = new ArrayList<>();

    /**
     * This is the Drive backup counterpart of mHandler, also on the main looper. Its code 2000
     * starts an upload, unlike the sync spinner of mHandler.
     */
    private Handler mDriveHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {

                case 2000:
                    try {
                        // Any exception from starting the upload is turned into a backup-failed
                        // toast, so a failed send never ends silently.
                        driveSendAsync();
                    }catch(Exception e) {
                        CommonUtil.showToast(MainActivity.this, getString(R.string.drive_backup_fail_msg), Toast.LENGTH_SHORT);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Intent intent = getIntent();
        // A missing extra counts as false. That means the splash-only steps near the end
        // (background work, widget update) are skipped, and the final background styling runs
        // instead unless isDarkMode is non-zero.
        boolean isSplash = intent.getBooleanExtra("isSplash", false);

        /** 알림 바에서 가계부 기록이 넘어온 것인지 구분 **/
        boolean isNotiLedgerAdd = intent.getBooleanExtra("isNotiLedgerAdd", false);
        // May be null when the extra is absent. It is passed on unchanged as the "date" extra of
        // the ledger screen.
        String ledgerDate = intent.getStringExtra("ledgerDate");

        // 로컬 DB 설정
        m_app = (SchMemoApplication) getApplication();
        m_app.isMainAct = true;
        // Created before setDefaultTag() and the other startup steps, and before getLunarUse()
        // below reads settings through it.
        sqliteProc = new SQLiteProc(this);

        // 설치 후 처음 실행인지 판단후 로컬 DB 에 카테고리를 초기화 한다.
        boolean isVer2 = setDefaultTag();

        // 버전 판단하여 데이터 변경
        versionCheck();

        // (일기) 메모 검색어 초기화
        memoKeywordCheck();

        // 메인 화면 검색창에 검색어 초기화
        schMemoKeywordCheck();

        // view pager
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPagerList = (ViewPager) findViewById(R.id.viewPagerList);

        tv_date = (TextView) findViewById(R.id.tv_date); // 중간의 날짜 부분

        // The 21 tag slots share one index across iv_tag, tv_tag, ll_tag and rl_tag. Keep the four
        // groups the same length when adding or removing a tag.
        iv_tag1 = (ImageView) findViewById(R.id.iv_tag1);
        tv_tag1 = (TextView) findViewById(R.id.tv_tag1);
        iv_tag2 = (ImageView) findViewById(R.id.iv_tag2);
        tv_tag2 = (TextView) findViewById(R.id.tv_tag2);
        iv_tag3 = (ImageView) findViewById(R.id.iv_tag3);
        tv_tag3 = (TextView) findViewById(R.id.tv_tag3);
        iv_tag4 = (ImageView) findViewById(R.id.iv_tag4);
        tv_tag4 = (TextView) findViewById(R.id.tv_tag4);
        iv_tag5 = (ImageView) findViewById(R.id.iv_tag5);
        tv_tag5 = (TextView) findViewById(R.id.tv_tag5);
        iv_tag6 = (ImageView) findViewById(R.id.iv_tag6);
        tv_tag6 = (TextView) findViewById(R.id.tv_tag6);
        iv_tag7 = (ImageView) findViewById(R.id.iv_tag7);
        tv_tag7 = (TextView) findViewById(R.id.tv_tag7);
        iv_tag8 = (ImageView) findViewById(R.id.iv_tag8);
        tv_tag8 = (TextView) findViewById(R.id.tv_tag8);
        iv_tag9 = (ImageView) findViewById(R.id.iv_tag9);
        tv_tag9 = (TextView) findViewById(R.id.tv_tag9);
        iv_tag10 = (ImageView) findViewById(R.id.iv_tag10);
        tv_tag10 = (TextView) findViewById(R.id.tv_tag10);
        iv_tag11 = (ImageView) findViewById(R.id.iv_tag11);
        tv_tag11 = (TextView) findViewById(R.id.tv_tag11);
        iv_tag12 = (ImageView) findViewById(R.id.iv_tag12);
        tv_tag12 = (TextView) findViewById(R.id.tv_tag12);
        iv_tag13 = (ImageView) findViewById(R.id.iv_tag13);
        tv_tag13 = (TextView) findViewById(R.id.tv_tag13);
        iv_tag14 = (ImageView) findViewById(R.id.iv_tag14);
        tv_tag14 = (TextView) findViewById(R.id.tv_tag14);
        iv_tag15 = (ImageView) findViewById(R.id.iv_tag15);
        tv_tag15 = (TextView) findViewById(R.id.tv_tag15);
        iv_tag16 = (ImageView) findViewById(R.id.iv_tag16);
        tv_tag16 = (TextView) findViewById(R.id.tv_tag16);
        iv_tag17 = (ImageView) findViewById(R.id.iv_tag17);
        tv_tag17 = (TextView) findViewById(R.id.tv_tag17);
        iv_tag18 = (ImageView) findViewById(R.id.iv_tag18);
        tv_tag18 = (TextView) findViewById(R.id.tv_tag18);
        iv_tag19 = (ImageView) findViewById(R.id.iv_tag19);
        tv_tag19 = (TextView) findViewById(R.id.tv_tag19);
        iv_tag20 = (ImageView) findViewById(R.id.iv_tag20);
        tv_tag20 = (TextView) findViewById(R.id.tv_tag20);
        iv_tag21 = (ImageView) findViewById(R.id.iv_tag21);
        tv_tag21 = (TextView) findViewById(R.id.tv_tag21);

        /** 추가 메뉴 버튼 **/
        ll_menu_view1 = (LinearLayout) findViewById(R.id.ll_menu_view1);
        ll_menu_view2 = (LinearLayout) findViewById(R.id.ll_menu_view2);
        ll_menu_view3 = (LinearLayout) findViewById(R.id.ll_menu_view3);
        ll_menu_view4 = (LinearLayout) findViewById(R.id.ll_menu_view4);
        ll_menu_view5 = (LinearLayout) findViewById(R.id.ll_menu_view5);

        // 오늘 버튼
        tv_today = (TextView) findViewById(R.id.tv_today);

        ll_tag1 = (LinearLayout) findViewById(R.id.ll_tag1);
        ll_tag2 = (LinearLayout) findViewById(R.id.ll_tag2);
        ll_tag3 = (LinearLayout) findViewById(R.id.ll_tag3);
        ll_tag4 = (LinearLayout) findViewById(R.id.ll_tag4);
        ll_tag5 = (LinearLayout) findViewById(R.id.ll_tag5);
        ll_tag6 = (LinearLayout) findViewById(R.id.ll_tag6);
        ll_tag7 = (LinearLayout) findViewById(R.id.ll_tag7);
        ll_tag8 = (LinearLayout) findViewById(R.id.ll_tag8);
        ll_tag9 = (LinearLayout) findViewById(R.id.ll_tag9);
        ll_tag10 = (LinearLayout) findViewById(R.id.ll_tag10);
        ll_tag11 = (LinearLayout) findViewById(R.id.ll_tag11);
        ll_tag12 = (LinearLayout) findViewById(R.id.ll_tag12);
        ll_tag13 = (LinearLayout) findViewById(R.id.ll_tag13);
        ll_tag14 = (LinearLayout) findViewById(R.id.ll_tag14);
        ll_tag15 = (LinearLayout) findViewById(R.id.ll_tag15);
        ll_tag16 = (LinearLayout) findViewById(R.id.ll_tag16);
        ll_tag17 = (LinearLayout) findViewById(R.id.ll_tag17);
        ll_tag18 = (LinearLayout) findViewById(R.id.ll_tag18);
        ll_tag19 = (LinearLayout) findViewById(R.id.ll_tag19);
        ll_tag20 = (LinearLayout) findViewById(R.id.ll_tag20);
        ll_tag21 = (LinearLayout) findViewById(R.id.ll_tag21);

        rl_add = (RelativeLayout) findViewById(R.id.rl_add);
        rl_date = (RelativeLayout) findViewById(R.id.rl_date);

        tv_lunar = (TextView) findViewById(R.id.tv_lunar);
        progress = (ProgressBar) findViewById(R.id.progress);

        rl_sync = (RelativeLayout) findViewById(R.id.rl_sync);
        iv_sync = (ImageView) findViewById(R.id.iv_sync);
        iv_add = (ImageView) findViewById(R.id.iv_add);

        rl_tag1 = (RelativeLayout) findViewById(R.id.rl_tag1);
        rl_tag2 = (RelativeLayout) findViewById(R.id.rl_tag2);
        rl_tag3 = (RelativeLayout) findViewById(R.id.rl_tag3);
        rl_tag4 = (RelativeLayout) findViewById(R.id.rl_tag4);
        rl_tag5 = (RelativeLayout) findViewById(R.id.rl_tag5);
        rl_tag6 = (RelativeLayout) findViewById(R.id.rl_tag6);
        rl_tag7 = (RelativeLayout) findViewById(R.id.rl_tag7);
        rl_tag8 = (RelativeLayout) findViewById(R.id.rl_tag8);
        rl_tag9 = (RelativeLayout) findViewById(R.id.rl_tag9);
        rl_tag10 = (RelativeLayout) findViewById(R.id.rl_tag10);
        rl_tag11 = (RelativeLayout) findViewById(R.id.rl_tag11);
        rl_tag12 = (RelativeLayout) findViewById(R.id.rl_tag12);
        rl_tag13 = (RelativeLayout) findViewById(R.id.rl_tag13);
        rl_tag14 = (RelativeLayout) findViewById(R.id.rl_tag14);
        rl_tag15 = (RelativeLayout) findViewById(R.id.rl_tag15);
        rl_tag16 = (RelativeLayout) findViewById(R.id.rl_tag16);
        rl_tag17 = (RelativeLayout) findViewById(R.id.rl_tag17);
        rl_tag18 = (RelativeLayout) findViewById(R.id.rl_tag18);
        rl_tag19 = (RelativeLayout) findViewById(R.id.rl_tag19);
        rl_tag20 = (RelativeLayout) findViewById(R.id.rl_tag20);
        rl_tag21 = (RelativeLayout) findViewById(R.id.rl_tag21);

        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        hs_tag = (HorizontalScrollView) findViewById(R.id.hs_tag);

        iv_menu_view1 = (ImageView) findViewById(R.id.iv_menu_view1);
        iv_menu_view2 = (ImageView) findViewById(R.id.iv_menu_view2);
        iv_menu_view3 = (ImageView) findViewById(R.id.iv_menu_view3);
        iv_menu_view4 = (ImageView) findViewById(R.id.iv_menu_view4);
        iv_menu_view5 = (ImageView) findViewById(R.id.iv_menu_view5);

        ll_drive_sync = (LinearLayout) findViewById(R.id.ll_drive_sync);
        iv_drive_sync = (ImageView) findViewById(R.id.iv_drive_sync);

        ll_tmp1 = (LinearLayout) findViewById(R.id.ll_tmp1);
        ll_tmp2 = (LinearLayout) findViewById(R.id.ll_tmp2);
        ll_tmp3 = (LinearLayout) findViewById(R.id.ll_tmp3);
        ll_tmp4 = (LinearLayout) findViewById(R.id.ll_tmp4);
        ll_tmp5 = (LinearLayout) findViewById(R.id.ll_tmp5);
        ll_tmp6 = (LinearLayout) findViewById(R.id.ll_tmp6);

        ll_top_menu_right = (LinearLayout) findViewById(R.id.ll_top_menu_right);

        // 자동 백업 설정 부분
        ll_main_backup = (LinearLayout) findViewById(R.id.ll_main_backup);
        tv_main_backup = (TextView) findViewById(R.id.tv_main_backup);
        iv_main_backup_char = (ImageView) findViewById(R.id.iv_main_backup_char);

        ll_main_backup_move = (LinearLayout) findViewById(R.id.ll_main_backup_move);
        tv_main_backup_move = (TextView) findViewById(R.id.tv_main_backup_move);

        ll_main_backup_drive = (LinearLayout) findViewById(R.id.ll_main_backup_drive);
        tv_main_backup_drive = (TextView) findViewById(R.id.tv_main_backup_drive);

        ll_main_backup_cancel = (LinearLayout) findViewById(R.id.ll_main_backup_cancel);
        tv_main_backup_cancel = (TextView) findViewById(R.id.tv_main_backup_cancel);

        cv_main_backup = (CardView) findViewById(R.id.cv_main_backup);
        ll_main_backup_tag = (LinearLayout) findViewById(R.id.ll_main_backup_tag);


        ll_main_type_select = (LinearLayout) findViewById(R.id.ll_main_type_select);
        tv_msg = (TextView) findViewById(R.id.tv_msg);

        ll_new_type = (LinearLayout) findViewById(R.id.ll_new_type);
        tv_new_type = (TextView) findViewById(R.id.tv_new_type);
        tv_new_msg_type = (TextView) findViewById(R.id.tv_new_msg_type);

        ll_old_type = (LinearLayout) findViewById(R.id.ll_old_type);
        tv_old_type = (TextView) findViewById(R.id.tv_old_type);
        tv_old_msg_type = (TextView) findViewById(R.id.tv_old_msg_type);

        /** 뷰 페이저 부분 **/
        ll_event_basic = (LinearLayout) findViewById(R.id.ll_event_basic);
        ll_custom_basic = (LinearLayout) findViewById(R.id.ll_custom_basic);
        sv_custom_basic = (ScrollView) findViewById(R.id.sv_custom_basic);

        ll_custom_main = (SoftKeyboardLsnedLinearLayout) findViewById(R.id.ll_custom_main);
        ll_custom_main_menu = (LinearLayout) findViewById(R.id.ll_custom_main_menu);
        ll_custom_main_edit = (LinearLayout) findViewById(R.id.ll_custom_main_edit);
        iv_custom_main_edit = (ImageView) findViewById(R.id.iv_custom_main_edit);
        tv_custom_main_edit = (TextView) findViewById(R.id.tv_custom_main_edit);

        rl_custom_main_add = (RelativeLayout) findViewById(R.id.rl_custom_main_add);
        iv_custom_main_add = (ImageView) findViewById(R.id.iv_custom_main_add);
        rl_custom_main_setting = (RelativeLayout) findViewById(R.id.rl_custom_main_setting);
        iv_custom_main_setting = (ImageView) findViewById(R.id.iv_custom_main_setting);


        /* 배너 광고 */
        ll_ad_bg = (LinearLayout) findViewById(R.id.ll_ad_bg);
        ll_ad_top_line = (LinearLayout) findViewById(R.id.ll_ad_top_line);
        ll_ad = (LinearLayout) findViewById(R.id.ll_ad);
        ll_ad_bottom_line = (LinearLayout) findViewById(R.id.ll_ad_bottom_line);

        /** 스플래시 부분 **/
        ll_splash = (LinearLayout) findViewById(R.id.ll_splash);
        tv_comp = (TextView) findViewById(R.id.tv_comp);
        ll_bottom_menu = (LinearLayout) findViewById(R.id.ll_bottom_menu);

        tv_menu_view1 = (TextView) findViewById(R.id.tv_menu_view1);
        tv_menu_view2 = (TextView) findViewById(R.id.tv_menu_view2);
        tv_menu_view3 = (TextView) findViewById(R.id.tv_menu_view3);
        tv_menu_view4 = (TextView) findViewById(R.id.tv_menu_view4);
        tv_menu_view5 = (TextView) findViewById(R.id.tv_menu_view5);

        ll_logo_top = (LinearLayout) findViewById(R.id.ll_logo_top);
        ll_comp_bottom = (LinearLayout) findViewById(R.id.ll_comp_bottom);

        // Pads the root layout for the system bars before any visibility changes below.
        InsetUtil.applySystemBarsPadding(ll_root);

        // The top logo and bottom company rows are made visible only on API level 35 and above. On
        // lower levels they keep their layout visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ll_logo_top.setVisibility(View.VISIBLE);
            ll_comp_bottom.setVisibility(View.VISIBLE);
        }


        // Must be set before setCurrentDate(selectedDate) further down, which receives this value.
        selectedDate = CommonUtil.currentDate();

        setFontStyle();
        setResultLauncher();

        // A failure while building the main menu is swallowed so the rest of startup still runs.
        try {
            // 메인 메뉴 설정
            mainMemuSetting();
        } catch (Exception ignored) {
        }

        // If no setting row exists, lunarUse is left at the value it already has. A row whose
        // data6 is anything other than "1" sets it to 0.
        SettingItem item = sqliteProc.getLunarUse();
        if (item != null) {
            if (CommonUtil.nvl(item.data6).equals("1")) {
                lunarUse = 1;
            } else {
                lunarUse = 0;
            }
        }

        // 기존에 음력을 사용하고 있다면 적용
        SharedPreferences sharedPref = getSharedPreferences("optionData", MODE_PRIVATE);
        // The older "lunar15" preference can only switch lunar display on. It never turns off a
        // setting the database enabled.
        boolean enableLunarOld = sharedPref.getBoolean("lunar15", false);
        if (lunarUse == 0) {
            if (enableLunarOld) {
                lunarUse = 1;
            }
        }

        /** 알림 메뉴 설정 **/
        showAlarmContent();

        // 리스너 설정
        setOnClickEvent();

        // 현재 날짜 설정
        setCurrentDate(selectedDate);

        // 커스텀 메인 타입
        customMainType = CommonUtil.getCustomMainType(this);

        getMainBackupNoti();

        // 인앱 결재 여부 가져오기
        paymentCheck();

        // 스플래시 화면 보이기 처리
        splashViewProc(isSplash);

        // 메인화면 초기화 부분
        mainInitSetting();

        // 처음 실행일 때 초기 보기 형식 설정
        if (isVer2) {
            // Only when setDefaultTag() returned true. It runs after mainInitSetting() so the
            // first-run view type is applied on top of the normal initial setup.
            appInitViewTypeSetting();
        }

        /** BroadcastReceiver 설정 부분 **/
        BroadcastReceiver();

        // Set after the broadcast setup and before the ad consent check.
        NAVI_ID = getResources().getString(R.string.app_calendar_name);

        // Reads isPayment as it stands after paymentCheck(). The consent check runs at most once
        // per application object, because isUMPCheck is held on the application, not the activity.
        // If adUMP() throws, the flag stays false and the next onCreate tries again.
        try {
            if (!isPayment) {
                if (m_app != null) {
                    if (!m_app.isUMPCheck) {
                        this.adUMP();
                        m_app.isUMPCheck = true;
                    }
                }
            }
        } catch (Exception ignore) {
        }

        // 앱 가이드를 보여주지 않을 때 공지 확인
        if (!showAppGuide()) {
            // 공지 조회 중 오류가 나도 동작이 중단되지 않도록 처리
            try {
                // Notices are fetched only when showAppGuide() returns false, so the guide and a
                // notice are never both triggered from here.
                NoticeInfo();
            } catch (Exception ignore) {
            }
        }

        // 캘린더 초기 로드
        initCalLoad(isSplash, setPwdCheck());

        // Read after initCalLoad(), so the calendar load above does not depend on this flag.
        SharedPreferences sPref = getSharedPreferences("googleAccount", MODE_PRIVATE);
        isSync = sPref.getBoolean("autoSync", false);

        // 신규 백업 알림 처리
        if (isNewBackupAlarm == 1) {
            isBackupSyncCheck = true;
            driveAction = 10;
            driveAccount();
        }
        // 자동 동기화 설정 시 동기화 한다.
        else if (isSync) {
            // A failed sync is swallowed so it cannot stop the rest of startup.
            try {
                calendarSync();
            } catch (Exception e) {
            }
        }

        // 프리미엄 결제 정보 화면 노출
        setPaymentInfo();


        // 가계부 알림처리
        if (isNotiLedgerAdd) {
            // Opened on top of the main screen after all main setup has run. Pressing back from
            // the ledger therefore returns to an initialized main screen.
            Intent intent2 = new Intent(this, LedgerMainActivity.class);
            intent2.setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP | // 이 액티비티 위에 존재하는 모든 액티비티를 제거하고, 자신을 최상위로 올리고 싶을 때 사용하는 속성
                            Intent.FLAG_ACTIVITY_SINGLE_TOP // 호출되려는 액티비티가 singleTop으로 지정되어 있을 때 이미 태스크 백 스택 내에 존재한다면 인스턴스를 재사용하는 속성
            );
            // Forwarded as-is, including null.
            intent2.putExtra("date", ledgerDate);
            startActivity(intent2);
        }

        // 구글 드라이브 미사용 시 드라이브 계정 정보 삭제
        UserManager um = UserManager.getInstance();
        // When Drive use is off (googleDriveYn == 0), every stored Drive account value is cleared.
        // This happens before driveSyncBtnCheck() runs.
        if (um.googleDriveYn == 0) {
            SharedPreferences sharedPreferences = getSharedPreferences("driveAccountInfo", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.clear();
            // commit() writes synchronously on the calling thread and returns only after the write
            // is done.
            editor.commit();
        }

        // 동기화 버튼 설정
        driveSyncBtnCheck();

        // Background work is scheduled only on launches flagged as coming from the splash path. A
        // failure to schedule it does not stop startup.
        if (isSplash) {
            try {
                BackTaskStarter.startWork(this);
            } catch (Exception ignore) {
            }
        }

        // 위젯 업데이트
        if (isSplash) {
            try {
                // Widgets are refreshed only on splash launches. Errors are ignored so startup can
                // finish.
                widgetUpdate();
            } catch (Exception ignore) {
            }
        }

        // This is the last styling step in onCreate, so anything it sets overrides earlier
        // styling. It calls setFontStyle() a second time after the call near the top. It is
        // skipped on splash launches and whenever isDarkMode is not 0.
        if (!isSplash && isDarkMode == 0) {
            // 다크모드 아닐때 백그라운드 설정
            setFontStyle();
            setMainBgColor();
        }
    }


    /**
     * drive 백업/복구 버튼 표시 여부 확인
     */
    private void driveSyncBtnCheck() {
        SharedPreferences pref = getSharedPreferences("driveAccountInfo", MODE_PRIVATE);
        boolean isDriveQuick = pref.getBoolean("isDriveQuick", false);
        String accountName = pref.getString("accountName", "");
        // Both the quick flag and a non-empty account name are needed. Missing keys default to
        // false and "", which hides the row.
        if (isDriveQuick && !CommonUtil.nvl(accountName).equals("")) {
            ll_drive_sync.setVisibility(View.VISIBLE);
        } else {
            ll_drive_sync.setVisibility(View.GONE);
        }
    }
    /**
     * isPayment changes only when this runs, so it can lag a purchase made after the last call.
     */
    private void paymentCheck(){
        isPayment = CommonUtil.paymentCheck(this);
    }

    /**
     * 어플 가이드 표시 여부 확인
     */
    private boolean showAppGuide() {
        boolean check = false;
        try {
            SharedPreferences pref = getSharedPreferences("showAppGuideInfo", MODE_PRIVATE);
            check = pref.getBoolean("showGuide", false);
            if (check) {
                Intent intent = new Intent(this, AppGuideActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses an existing guide instance instead of stacking
                // a new one. The zero transition turns off the animation.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
            // The flag is cleared whether or not the guide was shown, so the guide opens at most
            // once per time the flag is set. commit() writes synchronously before returning.
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean("showGuide", false);
            editor.commit();
        } catch (Exception e) {
        }
        // An exception after the read still returns the value read. In that case the flag may not
        // have been cleared.
        return check;
    }

    private void setFontStyle() {
        language = CommonUtil.getLocalesLanguage(MainActivity.this);
        String country = CommonUtil.getLocalesCountry(MainActivity.this);

        CommonUtil.setFontTypeBold(this, tv_date, 17);
        CommonUtil.setFontTypeBold(this, tv_today, 14);
        CommonUtil.setFontType(this, tv_lunar, 12);
        CommonUtil.setFontType(this, tv_tag1, 13);
        CommonUtil.setFontType(this, tv_tag2, 13);
        CommonUtil.setFontType(this, tv_tag3, 13);
        CommonUtil.setFontType(this, tv_tag4, 13);
        CommonUtil.setFontType(this, tv_tag5, 13);
        CommonUtil.setFontType(this, tv_tag6, 13);
        CommonUtil.setFontType(this, tv_tag7, 13);
        CommonUtil.setFontType(this, tv_tag8, 13);
        CommonUtil.setFontType(this, tv_tag9, 13);
        CommonUtil.setFontType(this, tv_tag10, 13);
        CommonUtil.setFontType(this, tv_tag11, 13);
        CommonUtil.setFontType(this, tv_tag12, 13);
        CommonUtil.setFontType(this, tv_tag13, 13);
        CommonUtil.setFontType(this, tv_tag14, 13);
        CommonUtil.setFontType(this, tv_tag15, 13);
        CommonUtil.setFontType(this, tv_tag16, 13);
        CommonUtil.setFontType(this, tv_tag17, 13);
        CommonUtil.setFontType(this, tv_tag18, 13);
        CommonUtil.setFontType(this, tv_tag19, 13);
        CommonUtil.setFontType(this, tv_tag20, 13);
        CommonUtil.setFontType(this, tv_tag21, 13);

        CommonUtil.setFontType(this, tv_main_backup, 15);
        CommonUtil.setFontType(this, tv_main_backup_move, 14);
        CommonUtil.setFontType(this, tv_main_backup_drive, 14);
        CommonUtil.setFontType(this, tv_main_backup_cancel, 14);

        CommonUtil.setFontTypeBold(this, tv_new_type, 16);
        CommonUtil.setFontType(this, tv_new_msg_type, 13);
        CommonUtil.setFontTypeBold(this, tv_old_type, 16);
        CommonUtil.setFontType(this, tv_old_msg_type, 13);

        CommonUtil.setFontType(this, tv_comp, 15);
        CommonUtil.setFontTypeBold(this, tv_msg, 20);

        if (CommonUtil.nvl(language).equals("ko")) { //  한국

        } else if (CommonUtil.nvl(language).equals("ja")) { //  일본

        } else {    //  etc

        }
        CommonUtil.setFontType(this, tv_menu_view1, 10);
        CommonUtil.setFontType(this, tv_menu_view2, 10);
        CommonUtil.setFontType(this, tv_menu_view3, 10);
        CommonUtil.setFontType(this, tv_menu_view4, 10);
        CommonUtil.setFontType(this, tv_menu_view5, 10);

        // These values are copied once per call. Fields keep the ones other methods read, and
        // locals are used only here.
        this.isDarkMode = UserManager.getInstance().isDarkMode;
        this.iconType = UserManager.getInstance().iconType;
        this.bgColor = UserManager.getInstance().bgColor;
        this.textColor = UserManager.getInstance().textColor;
        int pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        this.disableTextColor = UserManager.getInstance().disableTextColor;
        int redTextColor = UserManager.getInstance().satTextColor;
        int blueTextColor = UserManager.getInstance().sunTextColor;
        this.alertDialogColor = UserManager.getInstance().alertDialogColor;
        this.statusTextColor = UserManager.getInstance().statusTextColor;
        int textSubColor = UserManager.getInstance().textSubColor;
        this.cardBgColor = UserManager.getInstance().cardBgColor;
        this.lineColor = UserManager.getInstance().lineColor;
        int color1 = UserManager.getInstance().color1;
        int color2 = UserManager.getInstance().color2;
        int color3 = UserManager.getInstance().color3;
        int color4 = UserManager.getInstance().color4;
        int color5 = UserManager.getInstance().color5;
        int color6 = UserManager.getInstance().color6;
        int color7 = UserManager.getInstance().color7;
        int color8 = UserManager.getInstance().color8;
        this.color9 = UserManager.getInstance().color9;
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
        this.nextBgColor = UserManager.getInstance().nextBgColor;
        this.dateNotiType = UserManager.getInstance().dateNotiType;
        this.timeNotiType = UserManager.getInstance().timeNotiType;
        this.focusTextColor = UserManager.getInstance().focusTextColor;
        this.isNewBackupAlarm = UserManager.getInstance().isNewBackupAlarm;
        // Menu labels always use color9, which is the same tint as the add, sync and custom-main
        // icons.
        this.menuColor = this.color9;
        // itemViewFocusColor falls back to cardBgColor when lineColor is 0.
        this.itemViewFocusColor = this.cardBgColor;
        if (this.lineColor != 0) {
            this.itemViewFocusColor = this.lineColor;
        }
        // This must run after isDarkMode, bgColor, cardBgColor and statusTextColor are loaded
        // above, because it reads those fields.
        setStatusBarColor();

        // Modes 1, 5, 11 and 12 count as dark for the sync progress tint. Every other value uses
        // the normal color.
        if (this.isDarkMode == 1 || this.isDarkMode == 5 || this.isDarkMode == 11 || this.isDarkMode == 12) {
            // 다크 모드
            try {
                // Masking with 0xFFFFFF drops the alpha byte, so the tint is always opaque. For
                // example, 0x80336699 becomes "#336699", which parseColor reads back as
                // 0xFF336699.
                String hex = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(MainActivity.this, R.color.cal_sync_progress_color_dark)));
                if (!CommonUtil.nvl(hex).equals("")) {
                    // MULTIPLY tints the indeterminate spinner. The same color is used for iv_sync
                    // so the two match.
                    progress.getIndeterminateDrawable().setColorFilter
                            (Color.parseColor(hex), PorterDuff.Mode.MULTIPLY);
                    iv_sync.setColorFilter(Color.parseColor(hex));
                }
            } catch (Exception e) {
            }
        } else {
            //  일반 모드
            try {
                String hex = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(MainActivity.this, R.color.cal_sync_progress_color)));
                if (!CommonUtil.nvl(hex).equals("")) {
                    progress.getIndeterminateDrawable().setColorFilter
                            (Color.parseColor(hex), PorterDuff.Mode.MULTIPLY);
                    iv_sync.setColorFilter(Color.parseColor(hex));
                }
            } catch (Exception e) {
            }
        }

        ll_root.setBackgroundColor(this.bgColor);
        ll_custom_basic.setBackgroundColor(this.bgColor);
        ll_main_type_select.setBackgroundColor(this.bgColor);

        tv_date.setTextColor(this.textColor);
        tv_today.setTextColor(this.textColor);
        tv_tag1.setTextColor(this.textColor);
        tv_tag2.setTextColor(this.textColor);
        tv_tag3.setTextColor(this.textColor);
        tv_tag4.setTextColor(this.textColor);
        tv_tag5.setTextColor(this.textColor);
        tv_tag6.setTextColor(this.textColor);
        tv_tag7.setTextColor(this.textColor);
        tv_tag8.setTextColor(this.textColor);
        tv_tag9.setTextColor(this.textColor);
        tv_tag10.setTextColor(this.textColor);
        tv_tag11.setTextColor(this.textColor);
        tv_tag12.setTextColor(this.textColor);
        tv_tag13.setTextColor(this.textColor);
        tv_tag14.setTextColor(this.textColor);
        tv_tag15.setTextColor(this.textColor);
        tv_tag16.setTextColor(this.textColor);
        tv_tag17.setTextColor(this.textColor);
        tv_tag18.setTextColor(this.textColor);
        tv_tag19.setTextColor(this.textColor);
        tv_tag20.setTextColor(this.textColor);
        tv_tag21.setTextColor(this.textColor);
        tv_lunar.setTextColor(color1);
        tv_main_backup.setTextColor(this.textColor);
        tv_main_backup_move.setTextColor(color1);
        tv_main_backup_drive.setTextColor(color1);
        tv_main_backup_cancel.setTextColor(color1);
        tv_new_type.setTextColor(this.textColor);
        tv_old_type.setTextColor(this.textColor);
        tv_msg.setTextColor(this.textColor);
        tv_new_msg_type.setTextColor(this.textColor);
        tv_old_msg_type.setTextColor(this.textColor);

        iv_add.setColorFilter(this.color9);
        iv_drive_sync.setColorFilter(this.color9);

        ll_title.setBackgroundColor(color2);
        tv_menu_view1.setTextColor(this.menuColor);
        tv_menu_view2.setTextColor(this.menuColor);
        tv_menu_view3.setTextColor(this.menuColor);
        tv_menu_view4.setTextColor(this.menuColor);
        tv_menu_view5.setTextColor(this.menuColor);

        cv_main_backup.setCardBackgroundColor(this.cardBgColor);
        ll_main_backup_tag.setBackgroundColor(pointBgColor);

        // In mode 0 the edit, setting and add buttons blend into the page background. In every
        // other mode they take the card color.
        int eBgColor = 0;
        if (this.isDarkMode == 0) {
            eBgColor = this.bgColor;
        } else {
            eBgColor = this.cardBgColor;
        }

        try {
            // The background must be a GradientDrawable. Any other type throws, the catch swallows
            // it, and the view keeps its layout look.
            GradientDrawable eBg = (GradientDrawable) ll_custom_main_edit.getBackground();
            // The 1dp stroke is converted to pixels and truncated to int. For example, density
            // 2.75 gives 2px.
            eBg.setStroke((int) CommonUtil.convertDpToPixel(1, MainActivity.this), this.lineColor);
            eBg.setColor(eBgColor);
        } catch (Exception e) {
        }
        CommonUtil.setFontTypeBold(MainActivity.this, tv_custom_main_edit, 16);
        tv_custom_main_edit.setTextColor(this.textColor);

        try {
            // 설정
            GradientDrawable sBg = (GradientDrawable) rl_custom_main_setting.getBackground();
            sBg.setStroke((int) CommonUtil.convertDpToPixel(1, MainActivity.this), this.lineColor);
            sBg.setColor(eBgColor);
        } catch (Exception e) {
        }

        try {
            GradientDrawable addBg = (GradientDrawable) rl_custom_main_add.getBackground();
            addBg.setStroke((int) CommonUtil.convertDpToPixel(1, MainActivity.this), this.lineColor);
            addBg.setColor(eBgColor);
        } catch (Exception e) {
        }

        iv_custom_main_edit.setColorFilter(this.color9);
        iv_custom_main_setting.setColorFilter(this.color9);
        iv_custom_main_add.setColorFilter(this.color9);

        try {
            // mutate() gives this copy its own state, so recoloring it leaves other users of
            // memo_edit_menu unchanged.
            LayerDrawable bgDraw = (LayerDrawable) ContextCompat.getDrawable(MainActivity.this, R.drawable.memo_edit_menu).mutate();
            GradientDrawable layer0 = (GradientDrawable) bgDraw.getDrawable(0);
            GradientDrawable layer1 = (GradientDrawable) bgDraw.getDrawable(1);
            // This stroke width is 1 raw pixel, while the edit, setting and add buttons convert
            // 1dp to pixels.
            layer0.setStroke(1, color7);
            layer0.setColor(this.bgColor);
            layer1.setColor(this.bgColor);
            ll_bottom_menu.setBackground(bgDraw);
        } catch (Exception e) {
        }

        try {
            GradientDrawable bgDraw = (GradientDrawable) ll_new_type.getBackground();
            bgDraw.setColor(color25);
        } catch (Exception e) {
        }

        try {
            GradientDrawable bgDraw = (GradientDrawable) ll_old_type.getBackground();
            bgDraw.setColor(color25);
        } catch (Exception e) {
        }
    }

    /**
     * 상태바 색상 변경
     */
    private void setStatusBarColor() {
        try {
            int bColor = this.bgColor;
            // Only an exact, case-sensitive "CUSTOM" in light mode (isDarkMode 0) uses the card
            // color. Every other case uses bgColor.
            if (CommonUtil.nvl(customMainType).equals("CUSTOM")) {
                if (isDarkMode == 0) {
                    bColor = this.cardBgColor;
                }
            } else {
                bColor = this.bgColor;
            }
            setStatusBarColorProc(bColor);
        } catch (Exception e) {
        }
    }

    /**
     * The parameter hides the bgColor field, so the color passed in is the one applied.
     */
    private void setStatusBarColorProc(int bgColor) {
        try {
            Window w = getWindow();
            // The window only paints the status bar color while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            // is set.
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.setStatusBarColor(bgColor);
            // Below API 23 only the bar color is set, and the icon color is left to the system.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    final WindowInsetsController insetsController = getWindow().getDecorView().getWindowInsetsController();
                    // statusTextColor 0 asks for dark status icons on a light bar. Any other value
                    // asks for light icons.
                    if (statusTextColor == 0) {
                        // The mask limits the change to the light-status-bar bit, so other
                        // appearance bits are kept.
                        insetsController.setSystemBarsAppearance(
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        );
                    } else {
                        insetsController.setSystemBarsAppearance(
                                0,
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        );
                    }
                } else {
                    if (statusTextColor == 0) {
                        // setSystemUiVisibility replaces every visibility flag on the decor view,
                        // not only the light-status-bar one.
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 팝업 메뉴가 열려 있으면 닫고, 아니면 (x, y) 위치에 편집 팝업 표시
     */
    private void darkModeChangePop(final int x, final int y) {
        // Calling this again while the popup is open closes it instead of opening a second one.
        if(popMenu!=null&&popMenu.isShowing()) {
            popMenu.dismiss();
        }else {
            Point p = new Point();
            p.x = x;
            p.y = y;
            showEditPopupView(p);
        }
    }

    /**
     * Builds the theme picker: a container plus thirteen swatches, each filled with its theme
     * color and bordered with lineColor. The picker is shown near the given point.
     */
    private void showEditPopupView(Point point) {
        LayoutInflater vi = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View menu_view = vi.inflate(R.layout.bg_popup_menu, null);

        LinearLayout ll_bg_view = (LinearLayout) menu_view.findViewById(R.id.ll_bg_view);

        LinearLayout ll_bg1 = (LinearLayout) menu_view.findViewById(R.id.ll_bg1);
        LinearLayout ll_bg2 = (LinearLayout) menu_view.findViewById(R.id.ll_bg2);

        LinearLayout ll_bg3 = (LinearLayout) menu_view.findViewById(R.id.ll_bg3);
        LinearLayout ll_bg4 = (LinearLayout) menu_view.findViewById(R.id.ll_bg4);
        LinearLayout ll_bg5 = (LinearLayout) menu_view.findViewById(R.id.ll_bg5);
        LinearLayout ll_bg6 = (LinearLayout) menu_view.findViewById(R.id.ll_bg6);
        LinearLayout ll_bg7 = (LinearLayout) menu_view.findViewById(R.id.ll_bg7);
        LinearLayout ll_bg8 = (LinearLayout) menu_view.findViewById(R.id.ll_bg8);
        LinearLayout ll_bg9 = (LinearLayout) menu_view.findViewById(R.id.ll_bg9);
        LinearLayout ll_bg10 = (LinearLayout) menu_view.findViewById(R.id.ll_bg10);
        LinearLayout ll_bg11 = (LinearLayout) menu_view.findViewById(R.id.ll_bg11);
        LinearLayout ll_bg12 = (LinearLayout) menu_view.findViewById(R.id.ll_bg12);
        LinearLayout ll_bg13 = (LinearLayout) menu_view.findViewById(R.id.ll_bg13);

        try {
            // If a background is not a GradientDrawable, the cast throws and the view keeps its
            // layout look. Each view has its own try, so one failure does not stop the rest.
            GradientDrawable drawable = (GradientDrawable)ll_bg_view.getBackground();
            // The container border is 0.5 dp, while the swatches use 1 dp. The int cast drops any
            // fraction of the pixel width, so 1.5 px becomes 1.
            drawable.setStroke((int) CommonUtil.convertDpToPixel(0.5f, this), this.lineColor);
            drawable.setColor(this.bgColor);
        }catch(Exception e){}

        try {
            GradientDrawable drawable = (GradientDrawable)ll_bg1.getBackground();
            drawable.setStroke((int) CommonUtil.convertDpToPixel(1f, this), this.lineColor);
            drawable.setColor(CommonUtil.getColor(this, R.color.baseBgColor));
        }catch(Exception e){}

        try {
            GradientDrawable drawable = (GradientDrawable) ll_bg2.getBackground();
            drawable.setStroke((int) CommonUtil.convertDpToPixel(1f, this), this.lineColor);
            drawable.setColor(CommonUtil.getColor(this, R.color.dark_mode_bg_color));
        } catch (Exception e) {
        }

        try {
            GradientDrawable drawable = (GradientDrawable) ll_bg3.getBackground();
            drawable.setStroke((int) CommonUtil.convertDpToPixel(1f, this), this.lineColor);
            drawable.setColor(CommonUtil.getColor(this, R.color.theme_bg_color1));
        } catch (Exception e) {
        }

        try {
            GradientDrawable drawable = (GradientDrawable) ll_bg4.getBackground();
            drawable.setStroke((int) CommonUtil.convertDpToPixel(1f, this), this.lineColor);
            drawable.setColor(CommonUtil.getColor(this, R.color.theme_bg_color2));
        } catch (Exception e) {
        }

        try {
            GradientDrawable drawable = (GradientDrawable) ll_bg5.getBackground();
            drawable.setStroke((int) CommonUtil.convertDpToPixel(1f, this), this.lineColor);
            drawable.setColor(CommonUtil.getColor(this, R.color.theme_bg_color3));
        } catch (Exception e) {
        }

        try {
            GradientDrawable drawable = (GradientDrawable) ll_bg6.getBackground();
            drawable.setStroke((int) CommonUtil.convertDpToPixel(1f, this), this.lineColor);
            drawable.setColor(CommonUtil.getColor(this, R.color.theme_bg_color4));
        } catch (Exception e) {
        }

        try {
            GradientDrawable drawable = (GradientDrawable) ll_bg7.getBackground();
            drawable.setStroke((int) CommonUtil.convertDpToPixel(1f, this), this.lineColor);
            drawable.setColor(CommonUtil.getColor(this, R.color.theme_bg_color5));
        } catch (Exception e) {
        }

        try {
            GradientDrawable drawable = (GradientDrawable) ll_bg8.getBackground();
            drawable.setStroke((int) CommonUtil.convertDpToPixel(1f, this), this.lineColor);
            drawable.setColor(CommonUtil.getColor(this, R.color.theme_bg_color6));
        } catch (Exception e) {
        }

        try {
            GradientDrawable drawable = (GradientDrawable) ll_bg9.getBackground();
            drawable.setStroke((int) CommonUtil.convertDpToPixel(1f, this), this.lineColor);
            drawable.setColor(CommonUtil.getColor(this, R.color.theme_bg_color7));
        } catch (Exception e) {
        }

        try {
            GradientDrawable drawable = (GradientDrawable) ll_bg10.getBackground();
            drawable.setStroke((int) CommonUtil.convertDpToPixel(1f, this), this.lineColor);
            drawable.setColor(CommonUtil.getColor(this, R.color.theme_bg_color8));
        } catch (Exception e) {
        }

        try {
            GradientDrawable drawable = (GradientDrawable) ll_bg11.getBackground();
            drawable.setStroke((int) CommonUtil.convertDpToPixel(1f, this), this.lineColor);
            drawable.setColor(CommonUtil.getColor(this, R.color.theme_bg_color9));
        } catch (Exception e) {
        }

        try {
            GradientDrawable drawable = (GradientDrawable) ll_bg12.getBackground();
            drawable.setStroke((int) CommonUtil.convertDpToPixel(1f, this), this.lineColor);
            drawable.setColor(CommonUtil.getColor(this, R.color.theme_bg_color10));
        } catch (Exception e) {
        }

        try {
            GradientDrawable drawable = (GradientDrawable) ll_bg13.getBackground();
            drawable.setStroke((int) CommonUtil.convertDpToPixel(1f, this), this.lineColor);
            drawable.setColor(CommonUtil.getColor(this, R.color.theme_bg_color11));
        } catch (Exception e) {
        }

        // Each swatch sets the index matching its position, ll_bg1 as 0 up to ll_bg13 as 12. This
        // must stay in step with the code mapping in darkModeChange and with the color each swatch
        // is painted with above.
        ll_bg1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isDarkMode = 0;
                darkModeChange();
                // popMenu is read when the click happens. It is assigned below, before
                // showAtLocation, so it is set by then.
                popMenu.dismiss();
            }
        });
        ll_bg2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isDarkMode = 1;
                darkModeChange();
                popMenu.dismiss();
            }
        });

        ll_bg3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isDarkMode = 2;
                darkModeChange();
                popMenu.dismiss();
            }
        });

        ll_bg4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isDarkMode = 3;
                darkModeChange();
                popMenu.dismiss();
            }
        });

        ll_bg5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isDarkMode = 4;
                darkModeChange();
                popMenu.dismiss();
            }
        });

        ll_bg6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isDarkMode = 5;
                darkModeChange();
                popMenu.dismiss();
            }
        });

        ll_bg7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isDarkMode = 6;
                darkModeChange();
                popMenu.dismiss();
            }
        });

        ll_bg8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isDarkMode = 7;
                darkModeChange();
                popMenu.dismiss();
            }
        });

        ll_bg9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isDarkMode = 8;
                darkModeChange();
                popMenu.dismiss();
            }
        });

        ll_bg10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isDarkMode = 9;
                darkModeChange();
                popMenu.dismiss();
            }
        });

        ll_bg11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isDarkMode = 10;
                darkModeChange();
                popMenu.dismiss();
            }
        });

        ll_bg12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isDarkMode = 11;
                darkModeChange();
                popMenu.dismiss();
            }
        });

        ll_bg13.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isDarkMode = 12;
                darkModeChange();
                popMenu.dismiss();
            }
        });

        // A new PopupWindow replaces the field on every call, and the swatch listeners dismiss
        // whatever popMenu holds at click time.
        popMenu = new PopupWindow(this);
        // set menu layout
        popMenu.setContentView(menu_view);

        popMenu.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popMenu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // make focusable so when user click somewhere outside popup window
        // it will automatically dismis the popup window
        popMenu.setFocusable(true);

        int OFFSET_X = point.x;
        // The popup opens 30 dp below the given point, at the same x. With NO_GRAVITY these
        // offsets are measured from the top-left corner.
        int OFFSET_Y = point.y + (int)CommonUtil.dpToPixel(MainActivity.this, 30);
        // set background drawable to popup menu
        try {
            popMenu.setBackgroundDrawable(null);
        } catch (Exception ignored) {}
        popMenu.setAnimationStyle(R.style.PopupAnimation);
        popMenu.showAtLocation(menu_view, Gravity.NO_GRAVITY, OFFSET_X, OFFSET_Y);
    }

    private void darkModeChange() {
        // Every failure in here is swallowed. A fault partway through can leave the palette
        // changed but not saved or not redrawn, and the success toast is skipped because it is the
        // last step.
        try {
            MultiItem darkMode = sqliteProc.getDarkMode();

            // On first run there is no theme row, so a default row with code "N" is written and
            // read back. The singleton palette is then reset to the base colors and saved before
            // the chosen theme is applied over it. If the read-back still returns null, the next
            // access to darkMode throws and the outer catch ends the method silently.
            if (darkMode == null) {
                //초기화
                MultiItem mItem = new MultiItem();
                mItem.data1 = "DARK_MODE";
                mItem.data2 = "DARK_MODE_SETTING";
                mItem.data3 = "N";

                mItem.data4 = "";
                mItem.data5 = "";
                mItem.data6 = "";
                mItem.data7 = "";
                mItem.data8 = "";
                mItem.data9 = "";
                mItem.data10 = "";
                mItem.data11 = "";
                mItem.data12 = "";

                sqliteProc.setMultiInfo(mItem);

                darkMode = sqliteProc.getDarkMode();

                UserManager.getInstance().isDarkMode = 0;
                UserManager.getInstance().iconType = 0;
                UserManager.getInstance().statusTextColor = 0;
                UserManager.getInstance().alertDialogColor = 0;
                UserManager.getInstance().bgColor = CommonUtil.getColor(this, R.color.baseBgColor);
                UserManager.getInstance().textColor = CommonUtil.getColor(this, R.color.baseTextColor);
                UserManager.getInstance().pointTextColor = CommonUtil.getColor(this, R.color.baseTextColor);
                UserManager.getInstance().pointBgColor = CommonUtil.getColor(this, R.color.focusTextColor);
                UserManager.getInstance().disableTextColor = CommonUtil.getColor(this, R.color.disableTextColor);
                UserManager.getInstance().satTextColor = CommonUtil.getColor(this, R.color.satColor);
                UserManager.getInstance().sunTextColor = CommonUtil.getColor(this, R.color.sunColor);
                UserManager.getInstance().cardBgColor = CommonUtil.getColor(this, R.color.cardBgColor);
                UserManager.getInstance().focusTextColor = CommonUtil.getColor(this, R.color.focusTextColor2);
                UserManager.getInstance().calTodayColor = CommonUtil.getColor(this, R.color.calTodayColor);

                UserManager.getInstance().lineColor = CommonUtil.getColor(this, R.color.lineColor);

                UserManager.getInstance().dialogBgColor = CommonUtil.getColor(this, R.color.dialogBgColor);

                UserManager.getInstance().textSubColor = CommonUtil.getColor(this, R.color.textSubColor);

                UserManager.getInstance().nextBgColor = CommonUtil.getColor(this, R.color.nextBaseBgColor);

                UserManager.getInstance().finishColor = CommonUtil.getColor(this, R.color.finishTextColor);

                UserManager.getInstance().color1 = CommonUtil.getColor(this, R.color.color1);
                UserManager.getInstance().color2 = CommonUtil.getColor(this, R.color.color2);
                UserManager.getInstance().color3 = CommonUtil.getColor(this, R.color.color3);
                UserManager.getInstance().color4 = CommonUtil.getColor(this, R.color.color4);
                UserManager.getInstance().color5 = CommonUtil.getColor(this, R.color.color5);
                UserManager.getInstance().color6 = CommonUtil.getColor(this, R.color.color6);
                UserManager.getInstance().color7 = CommonUtil.getColor(this, R.color.color7);
                UserManager.getInstance().color8 = CommonUtil.getColor(this, R.color.color8);
                UserManager.getInstance().color9 = CommonUtil.getColor(this, R.color.color9);
                UserManager.getInstance().color10 = CommonUtil.getColor(this, R.color.color10);
                UserManager.getInstance().color11 = CommonUtil.getColor(this, R.color.color11);
                UserManager.getInstance().color12 = CommonUtil.getColor(this, R.color.color12);
                UserManager.getInstance().color13 = CommonUtil.getColor(this, R.color.color13);
                UserManager.getInstance().color14 = CommonUtil.getColor(this, R.color.color14);
                UserManager.getInstance().color15 = CommonUtil.getColor(this, R.color.color15);
                UserManager.getInstance().color16 = CommonUtil.getColor(this, R.color.color16);
                UserManager.getInstance().color17 = CommonUtil.getColor(this, R.color.color17);
                UserManager.getInstance().color18 = CommonUtil.getColor(this, R.color.color18);
                UserManager.getInstance().color19 = CommonUtil.getColor(this, R.color.color19);
                UserManager.getInstance().color20 = CommonUtil.getColor(this, R.color.color20);
                UserManager.getInstance().color21 = CommonUtil.getColor(this, R.color.color21);
                UserManager.getInstance().color22 = CommonUtil.getColor(this, R.color.color22);
                UserManager.getInstance().color23 = CommonUtil.getColor(this, R.color.color23);
                UserManager.getInstance().color24 = CommonUtil.getColor(this, R.color.color24);
                UserManager.getInstance().color25 = CommonUtil.getColor(this, R.color.color25);
                UserManager.getInstance().color26 = CommonUtil.getColor(this, R.color.color26);
                UserManager.getInstance().color27= CommonUtil.getColor(this, R.color.color27);
                UserManager.getInstance().color28 = CommonUtil.getColor(this, R.color.color28);
                UserManager.getInstance().color29 = CommonUtil.getColor(this, R.color.color29);
                UserManager.getInstance().color30= CommonUtil.getColor(this, R.color.color30);
                UserManager.getInstance().color31 = CommonUtil.getColor(this, R.color.color31);
                UserManager.getInstance().color32 = CommonUtil.getColor(this, R.color.color32);
                UserManager.getInstance().color33 = CommonUtil.getColor(this, R.color.color33);
                UserManager.getInstance().color34= CommonUtil.getColor(this, R.color.color34);
                UserManager.getInstance().color35 = CommonUtil.getColor(this, R.color.color35);
                UserManager.getInstance().color36 = CommonUtil.getColor(this, R.color.color36);
                UserManager.getInstance().color37 = CommonUtil.getColor(this, R.color.color37);
                UserManager.getInstance().color38= CommonUtil.getColor(this, R.color.color38);
                UserManager.getInstance().color39 = CommonUtil.getColor(this, R.color.color39);
                UserManager.getInstance().color40 = CommonUtil.getColor(this, R.color.color40);

                CommonUtil.setThemeColorSave(this);
            }

            // Maps the popup index to the stored theme code: 0 gives "N", 1 gives "Y", and 2
            // through 12 give "T1" through "T11" (index minus one, so 5 gives "T4"). Any other
            // index falls back to "N".
            if(this.isDarkMode == 1) {
                darkMode.data3 = "Y";
            }else if(this.isDarkMode == 2) {
                darkMode.data3 = "T1";
            }else if(this.isDarkMode == 3) {
                darkMode.data3 = "T2";
            }else if(this.isDarkMode == 4) {
                darkMode.data3 = "T3";
            }else if(this.isDarkMode == 5) {
                darkMode.data3 = "T4";
            }else if(this.isDarkMode == 6) {
                darkMode.data3 = "T5";
            }else if(this.isDarkMode == 7) {
                darkMode.data3 = "T6";
            }else if(this.isDarkMode == 8) {
                darkMode.data3 = "T7";
            }else if(this.isDarkMode == 9) {
                darkMode.data3 = "T8";
            }else if(this.isDarkMode == 10) {
                darkMode.data3 = "T9";
            }else if(this.isDarkMode == 11) {
                darkMode.data3 = "T10";
            }else if(this.isDarkMode == 12) {
                darkMode.data3 = "T11";
            }else{
                darkMode.data3 = "N";
            }

            //선택한 테마 색상 적용
            CommonUtil.setThemeColor(this, darkMode.data3);

            sqliteProc.setDarkMode(darkMode);

            try {
                // This override runs after setThemeColor and before setThemeColorSave. That way
                // the stored title line color wins over the theme's color2 and is saved along with
                // it. Moving it above setThemeColor would let the theme overwrite it.
                String tColor = sqliteProc.getTitleLineColor();
                // Only a nine-character value such as "#80FF0000" (#AARRGGBB form) is accepted. A
                // six-digit "#FF0000" or an empty value leaves the theme's color2 as it is.
                // Color.parseColor throws on bad digits, and the inner catch absorbs that.
                if (!CommonUtil.nvl(tColor).equals("") && CommonUtil.nvl(tColor).length() == 9) {
                    UserManager.getInstance().color2 = Color.parseColor(tColor);
                }
            }catch (Exception ignored) {}

            // Persists the palette again, now including any title line override.
            CommonUtil.setThemeColorSave(this);

            //변경된 값 다시 set
            setFontStyle();
            setTagInfo();
            //메뉴...
            try {
                // A menu setup failure is ignored, so the background, screen refresh and widget
                // update below still run.
                mainMemuSetting();
            } catch (Exception ignored) {}

            //배경색...
            setMainBgColor();

            // In the custom main layout, both refresh flags are raised and a 500 ms fade from
            // transparent to opaque is attached to ll_custom_basic, all before mainReplace() runs.
            // setAnimation only schedules the animation; it plays when the view is next drawn.
            if(CommonUtil.nvl(customMainType).equals("CUSTOM")) {
                this.isTopScroll = true;
                this.isMainActReplace = true;
                try {
                    Animation anim = new AlphaAnimation(0.0f, 1.0f);
                    anim.setDuration(500);

                    ll_custom_basic.setAnimation(anim);
                } catch (Exception ignored) {}
            }

            //바꾸고 새로고침하기 위해..
            mainReplace();
            // Widgets are updated last, after the palette has been saved.
            widgetUpdate();

            CommonUtil.showToast(this, getString(R.string.thema_change_msg), Toast.LENGTH_SHORT);
        }catch (Exception ignored){}
    }

    /**
     * Copies the order kept in the "orderInfo" preferences into the database. Missing keys read as
     * "", and an empty orderId is still passed on; only the exact, case-sensitive value "FREE" is
     * skipped.
     */
    private void setPaymentInfo() {
        SharedPreferences shared = getSharedPreferences("orderInfo", Context.MODE_PRIVATE);

        String orderId = shared.getString("orderId", "");
        String purchaseToken = shared.getString("purchaseToken", "");

        if(!CommonUtil.nvl(orderId).equals("FREE")){
            sqliteProc.orderInfoSave(orderId, purchaseToken);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        isPayment = CommonUtil.paymentCheck(this);

        try {
            // The sort-update flag is consumed here. Any failure reading it leaves isReload
            // unchanged.
            if(UserManager.getInstance().isSchSortUpdate) {
                UserManager.getInstance().isSchSortUpdate = false;
                isReload = true;
            }
        } catch (Exception e){}

        //에디터 파일 체크
        editorFileCheck();

        // Each app-wide update flag below is read once and then reset to false, so a change
        // signalled by another screen takes effect on exactly one resume.
        if(m_app != null) {
            m_app.schDateUpdate = false;
            m_app.memoTagReload = false;
            m_app.isWidgetSchUpdate = false;
            m_app.schDetailFinish = false;
            m_app.isCalendarReload = false;
            m_app.isDdayReload = false;
            m_app.isDarkMemoUpdate = false;
            m_app.isLedgerListUpdate = false;
            m_app.isLedgerUpdate = false;
            m_app.isLedgerMonthUpdate = false;
            m_app.ledgerBudgetDeleteIdx = 0;
            m_app.ledgerCopyInserDate = "";
            m_app.isLedgerPayReload = false;
            m_app.isLedgerPayBalanceReload = false;
            m_app.isLedgerInoutReload = false;
            m_app.isLedgerInoutBalanceReload = false;
            m_app.isLedgerBalanceReload = false;
            m_app.isSchEventFlagChange = false;
            m_app.isSchCheckUpdate = false;

            // A non-empty schUpdateDate moves the main screen to that date and forces a reload. It
            // is cleared afterwards so the jump happens only once.
            if(!CommonUtil.nvl(m_app.schUpdateDate).equals("")) {
                selectedDate = m_app.schUpdateDate;

                setCurrentDate(selectedDate);
                m_app.mainReload = true;
            }

            m_app.schUpdateDate = "";

            if(m_app.mainReload) isReload = true;
            m_app.mainReload = false;

            if(m_app.isWeekCalFontUpdate) weekCalFontUpdate = true;
            m_app.isWeekCalFontUpdate = false;

            if(m_app.isMainWeekReload) setWeekCalendar();
            m_app.isMainWeekReload = false;

            if(m_app.isMainThemaReload) setFontStyle();
            m_app.isMainThemaReload = false;

            if(m_app.isMainDriveStatusUpdate) driveSyncBtnCheck();
            m_app.isMainDriveStatusUpdate = false;

            // The date display is redrawn with the new notification type, and a reload is forced.
            if(m_app.isDateNotiUpdate) {
                dateNotiType = UserManager.getInstance().dateNotiType;
                setCurrentDate(selectedDate);
                isReload = true;
            }
            m_app.isDateNotiUpdate = false;

            if(m_app.memoReload) isReload = true;
            m_app.memoReload = false;

            if(m_app.isCustomGroupIdxClear) groupIdx = 0;
            m_app.isCustomGroupIdxClear = false;

            if(m_app.isHomeMenuTypeUpdate) {
                customMainType = CommonUtil.getCustomMainType(MainActivity.this);
                getHomeMenuType(true);
                setStatusBarColor();
            }
            m_app.isHomeMenuTypeUpdate = false;

            // The main view is replaced only when the home type is CUSTOM. Otherwise the flag is
            // just cleared.
            if(m_app.isMainActReplaceUpdate && CommonUtil.nvl(customMainType).equals("CUSTOM")) {
                isTopScroll = true;
                isMainActReplace = true;
            }
            m_app.isMainActReplaceUpdate = false;

            if(m_app.isCustomMainMenuGone) ll_custom_main_menu.setVisibility(View.GONE);
            m_app.isCustomMainMenuGone = false;

            if(m_app.isMainMenuUpdate) {
                // A failure while rebuilding the menu is ignored so the rest of onResume still
                // runs.
                try {
                    mainMemuSetting();
                } catch (Exception e) {}
            }
            m_app.isMainMenuUpdate = false;

            if(m_app.isNewBackupAlarmUpdate) isNewBackupAlarm = UserManager.getInstance().isNewBackupAlarm;
            m_app.isNewBackupAlarmUpdate = false;
        }

        today = CommonUtil.currentDate();

        // Data is reloaded only when some flag above asked for it. Tag info is fetched only for
        // non-CUSTOM home types.
        if(isReload) {
            if(!CommonUtil.nvl(customMainType).equals("CUSTOM")) getMainTagInfo();

            // Lunar use is on when the stored setting's data6 is "1". If there is no setting row,
            // the previous value is kept. The lunar15 preference can still turn it on when the
            // result is 0.
            SettingItem settingItem = sqliteProc.getLunarUse();
            if(settingItem != null) {
                if(CommonUtil.nvl(settingItem.data6).equals("1")) lunarUse = 1;
                else lunarUse = 0;
            }
            if(lunarUse == 0) {
                SharedPreferences optionData = getSharedPreferences("optionData", MODE_PRIVATE);
                if(optionData.getBoolean("lunar15", false)) lunarUse = 1;
            }

            mainReplace();
        }

        // Reset so the next resume does not reload unless a new flag is raised.
        isReload = false;

        SharedPreferences pref = getSharedPreferences("googleAccount", MODE_PRIVATE);
        isSync = pref.getBoolean("autoSync", false);
        if(isSync) rl_sync.setVisibility(View.VISIBLE);
        else rl_sync.setVisibility(View.GONE);

        if(isNewBackupAlarm == 1) newBackupCheck();

        //광고
        if(!isPayment && isAdShow) {
            try {
                if(UserManager.getInstance().ad == 1) {
                    if(adview == null) return;

                    adview.resume();
                }
            } catch (Exception e) {}
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        //광고
        if(!isPayment && isAdShow) {
            try {
                if(UserManager.getInstance().ad == 1) {
                    if(adview == null) return;

                    adview.pause();
                }
            } catch (Exception e) {}
        }

        hideCustomMainKeyboard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            // The receiver is unregistered only if both it and its filter were created. Errors
            // from unregistering are ignored.
            if(intentFilter != null && broadcastReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
            }
        } catch (Exception e) {}

        //광고
        if(!isPayment && isAdShow) {
            try {
                if(UserManager.getInstance().ad == 1) {
                    if(adview == null) return;

                    adview.destroy();
                }
            } catch (Exception e) {}
        }
    }

    /**
     * 캘린더 초기상태 로드
     */
    private void initCalLoad(boolean isPwdCheck, boolean isReturn) {
        SharedPreferences optionData = getSharedPreferences("optionData", MODE_PRIVATE);
        boolean initCalLoad = optionData.getBoolean("initCalLoad", false);

        // The option is read before this check, but with isReturn nothing else happens.
        if(isReturn) return;

        // The calendar screen opens on start only after the password check step and only when the
        // initCalLoad option is on.
        if(isPwdCheck && initCalLoad) {
            if(isNewBackupAlarm == 1) isCalendarNewAlarmShow = true;

            Intent intent = new Intent(this, CalendarViewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    /**
     * 암호 체크
     */
    private boolean setPwdCheck() {
        // Returns true only when a non-empty password is stored and the unlock screen was started.
        // A failure reading lock info counts as no password.
        boolean isChk = false;
        String pwd = "";
        try {
            MultiItem lockInfo = new SQLiteProc(MainActivity.this).getLockInfo();
            if(lockInfo != null) pwd = CommonUtil.nvl(lockInfo.data3);
        } catch (Exception e) {}

        try {
            if(!CommonUtil.nvl(pwd).equals("")) {
                Intent intent = new Intent(this, UnLockActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(0, 0);
                isChk = true;
            }
        } catch (Exception e) {
            isChk = false;
        }

        return isChk;
    }

    private void setNotification() {
        // The status bar notification is shown only for paid users whose stored setting has
        // notiUse equal to 1. Any error, including a missing setting, is ignored.
        boolean isPm = CommonUtil.paymentCheck(this);
        if(isPm) { //결제했다면
            try {
                if(sqliteProc.getStatusNoti().notiUse == 1) {
                    StatusBarNotification.setNotification(MainActivity.this, rView, notification, notificationManager);
                }
            } catch (Exception e) {}
        }
    }

    private void setMemoNotification() {
        boolean isPm = CommonUtil.paymentCheck(this);
        if(isPm) { //결제했다면
            try {
                MultiItem memoStatusNoti = sqliteProc.getMemoNotiStatus();
                // Defaults to "N" when no row exists or data3 is empty.
                String memoNotiYN = "N";
                if(memoStatusNoti != null && !CommonUtil.nvl(memoStatusNoti.data3).equals("")) {
                    memoNotiYN = CommonUtil.nvl(memoStatusNoti.data3);
                }

                if(memoNotiYN.equals("Y")) {//상태바 메모
                    int count = sqliteProc.getStatusBarNotiCount();
                    // The memo notification is posted only when at least one memo is marked for
                    // the status bar.
                    if(count > 0) {
                        StatusBarMemoNotification.setNotification(MainActivity.this, rView_memo, notification_memo, notificationManager_memo);
                    }
                }
            } catch (Exception e) {}
        }
    }

    private void showAlarmContent() {
        SharedPreferences pref = getSharedPreferences("alarmReceiveInfo", MODE_PRIVATE);

        // A missing or zero schIdx means no alarm is pending, so nothing opens.
        int idx = pref.getInt("schIdx", 0);
        if(idx > 0) {
            int contentIdx = sqliteProc.getSchMemoIdx(idx);//일정
            // A schedule with a linked memo opens the full detail screen with no animation.
            // Otherwise the popup opens with a fast fade.
            if(contentIdx > 0) {//일정 메모 있음
                Intent intent = new Intent(MainActivity.this, SchMemoDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("idx", idx);
                startActivity(intent);
                overridePendingTransition(0, 0);
            } else {
                Intent intent = new Intent(MainActivity.this, SchMemoDetailPopActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("idx", idx);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in_fast, R.anim.fade_out_fast);
            }
        }

        // The alarm info is cleared in every case, so the same alarm content is never opened
        // twice. commit writes synchronously.
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.commit();
    }

    private void setOnClickEvent() {
        rl_custom_main_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customMainGroupSort();
            }
        });

        ll_custom_main_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customMainEditMode();
            }
        });

        rl_custom_main_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customMainContentAdd();
            }
        });

        ll_main_backup_move.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMainBackupNextDate();

                try {
                    // The hide is posted 500 ms later, so the banner is still visible while the
                    // backup screen starts. If posting throws, the error is swallowed and the
                    // banner stays visible.
                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            ll_main_backup.setVisibility(View.GONE);
                        }
                    }, 500);
                } catch (Exception e) {
                }

                showBackupView();
            }
        });

        ll_main_backup_drive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every banner action first pushes the next reminder date forward, so cancelling,
                // moving and drive backup all silence the reminder in the same way.
                setMainBackupNextDate();
                ll_main_backup.setVisibility(View.GONE);
                showDriveBackup();
            }
        });

        ll_main_backup_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMainBackupNextDate();
                ll_main_backup.setVisibility(View.GONE);
            }
        });

        ll_drive_sync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A non-zero value in the shared upload counter means an upload is running. A
                    // second drive sync then only shows a toast. Any exception in this check is
                    // swallowed.
                    if (UserManager.getInstance().googleDirveUploading == 0) {
                        driveInit();
                    } else {
                        CommonUtil.showToast(MainActivity.this, getString(R.string.drive_uploading), Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                }
            }
        });

        tv_today.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Users who have not paid get the premium prompt instead of the theme popup.
                // Returning true in both branches consumes the long press, so the plain click
                // handler (which jumps to today) does not also fire.
                if (!isPayment) {

                    SelectYnDialog selectYnDialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.premium_payment_title_v2), getResources().getString(R.string.thema_quick_change_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                    selectYnDialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                        @Override
                        public void onSelectOk() {
                            Intent intentPayment = new Intent(MainActivity.this, PaymentActivity.class);
                            intentPayment.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intentPayment);
                        }

                        @Override
                        public void onSelectCancel() {
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    selectYnDialog.show(getSupportFragmentManager(), "SelectYnDialog");

                    return true;
                }

                int tv_y = 0;
                int tv_x = 0;
                // If the screen position lookup fails, the popup is anchored at 0,0.
                try {
                    int[] location = new int[2];
                    tv_today.getLocationOnScreen(location);
                    tv_x = location[0];
                    tv_y = location[1];
                } catch (Exception e) {
                }

                darkModeChangePop(tv_x, tv_y);

                return true;
            }
        });

        // All 21 tag slots share this pattern. The view tag must hold a boxed Integer. If it is
        // null or of another type, the cast throws, idx stays 0, and getTagInfo ignores the click,
        // so unbound slots do nothing.
        ll_tag1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag1.getTag();
                } catch (Exception e) {
                }
                getTagInfo(idx);
            }
        });

        ll_tag2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag2.getTag();
                } catch (Exception e) {
                }
                getTagInfo(idx);
            }
        });

        ll_tag3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag3.getTag();
                } catch (Exception e) {
                }
                getTagInfo(idx);
            }
        });

        ll_tag4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag4.getTag();
                } catch (Exception e) {
                }
                getTagInfo(idx);
            }
        });

        ll_tag5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag5.getTag();
                } catch (Exception e) {
                }
                getTagInfo(idx);
            }
        });

        ll_tag6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag6.getTag();
                } catch (Exception e) {
                }
                getTagInfo(idx);
            }
        });

        ll_tag7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag7.getTag();
                } catch (Exception e) {
                }
                getTagInfo(idx);
            }
        });

        ll_tag8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag8.getTag();
                } catch (Exception e) {
                }
                getTagInfo(idx);
            }
        });

        ll_tag9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag9.getTag();
                } catch (Exception e) {
                }
                getTagInfo(idx);
            }
        });

        ll_tag10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag10.getTag();
                } catch (Exception e) {
                }
                getTagInfo(idx);
            }
        });

        ll_tag11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag11.getTag();
                } catch (Exception e) {
                }
                getTagInfo(idx);
            }
        });

        ll_tag12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag12.getTag();
                } catch (Exception e) {
                }
                getTagInfo(idx);
            }
        });

        ll_tag13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag13.getTag();
                } catch (Exception e) {
                }
                getTagInfo(idx);
            }
        });

        ll_tag14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag14.getTag();
                } catch (Exception e) {
                }
                getTagInfo(idx);
            }
        });

        ll_tag15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag15.getTag();
                } catch (Exception e) {
                }
                getTagInfo(idx);
            }
        });

        ll_tag16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag16.getTag();
                } catch (Exception e) {
                }
                getTagInfo(idx);
            }
        });

        ll_tag17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag17.getTag();
                } catch (Exception e) {
                }
                getTagInfo(idx);
            }
        });

        ll_tag18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag18.getTag();
                } catch (Exception e) {
                }
                getTagInfo(idx);
            }
        });

        ll_tag19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag19.getTag();
                } catch (Exception e) {
                }
                getTagInfo(idx);
            }
        });

        ll_tag20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag20.getTag();
                } catch (Exception e) {
                }
                getTagInfo(idx);
            }
        });

        ll_tag21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idx = 0;
                try {
                    idx = (int) ll_tag21.getTag();
                } catch (Exception e) {
                }
                getTagInfo(idx);
            }
        });

        rl_sync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A sync already running (the automatic one) is not started again over it.
                    if (UserManager.isCalSyncLoading) {
                        CommonUtil.showToast(MainActivity.this, getString(R.string.sync_loading_msg), Toast.LENGTH_SHORT);
                        return;
                    }
                    // Marks this sync as started by the user. The spinner replaces the sync icon
                    // before calendarSync runs. Any exception leaves the spinner showing.
                    selfSync = true;
                    progress.setVisibility(View.VISIBLE);
                    iv_sync.setVisibility(View.GONE);
                    calendarSync();
                } catch (Exception e) {
                }
            }
        });

        rl_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target screen
                // instead of stacking another one. The date is sent under the key "selectDate".
                Intent intent = new Intent(MainActivity.this, SchEditActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("selectDate", selectedDate);
                startActivity(intent);
            }
        });

        tv_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the selection to today, then redraws and scrolls to the top.
                selectedDate = CommonUtil.currentDate();
                mainReplace();
                setTopScroll();
            }
        });

        rl_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalendarMain(true, selectedDate);
            }
        });

        ll_new_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newTypeViewTouch();
            }
        });

        ll_old_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oldTypeViewTouch();
            }
        });

    }

    private void getMainBackupNoti() {
        SharedPreferences mainBackupNotiPref = getSharedPreferences("mainBackupNoti", Context.MODE_PRIVATE);
        // A missing preference reads as 1, so the reminder is on until a 0 is stored. Any failure
        // while building the reminder is swallowed and no banner is shown.
        int mainBackupNotiUse = mainBackupNotiPref.getInt("mainBackupUse", 1);
        if (mainBackupNotiUse == 1) {
            try {
                getMainBackupNotiProc();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Decides whether to show the backup reminder. If no next date is stored yet (first run), it
     * stores a next date and an empty last date and shows nothing. Otherwise it shows the reminder
     * whenever dateCompare of today against the stored next date returns anything other than 1.
     */
    private void getMainBackupNotiProc() {
        SharedPreferences mainBackupNotiPref = getSharedPreferences("mainBackupNoti", Context.MODE_PRIVATE);
        String mainBackupLastDate = mainBackupNotiPref.getString("mainBackupLastDate", "");
        String mainBackupNextDate = mainBackupNotiPref.getString("mainBackupNextDate", "");

        if (!CommonUtil.nvl(mainBackupNextDate).equals("")) {
            if (CommonUtil.dateCompare(CommonUtil.currentDate(), CommonUtil.nvl(mainBackupNextDate)) != 1) {
                String backupNotiMsg = "";
                if (!CommonUtil.nvl(mainBackupLastDate).equals("")) {
                    Calendar mainBackupdateCal = CommonUtil.getDateCal(mainBackupLastDate);
                    // Calendar.MONTH is zero-based. A last date in March gives 2, so 3 is passed
                    // on.
                    int mainBackupMonth = mainBackupdateCal.get(Calendar.MONTH) + 1;
                    int mainBackupDay = mainBackupdateCal.get(Calendar.DAY_OF_MONTH);

                    String backupDateStr = CommonUtil.getTitleMonthDayFormat(MainActivity.this
                            , language
                            , mainBackupMonth + ""
                            , mainBackupDay + ""
                            , dateNotiType);
                    String finalBackupDateStr = CommonUtil.nvl(backupDateStr);
                    backupNotiMsg = CommonUtil.nvl(String.format(getResources().getString(R.string.main_backup_noti_msg), finalBackupDateStr));
                } else {
                    backupNotiMsg = getResources().getString(R.string.main_backup_noti_new_msg);
                }

                // In the custom main layout the banner view is not used. The message is kept in
                // fields for that layout to show later.
                if (CommonUtil.nvl(customMainType).equals("CUSTOM")) {
                    showCustomMainBackup = true;
                    customMainBackupMsg = CommonUtil.nvl(backupNotiMsg);
                } else {
                    tv_main_backup.setText(CommonUtil.nvl(backupNotiMsg));
                    ll_main_backup.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // An empty last date makes later runs pick the "new" message instead of one quoting a
            // previous backup date.
            setMainBackupNextDate();
            setMainBackupLastDate("");
        }
    }

    private void showBackupView() {
        Intent intent = new Intent(MainActivity.this, BackupActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    private void showDriveBackup() {

        // Set before branching, so it is already 1 whether the flow goes through the agreement
        // screen or straight to driveAccount.
        driveAction = 1;

        SharedPreferences pref = getSharedPreferences("googleDriveAgree", Context.MODE_PRIVATE);
        boolean isAgree = pref.getBoolean("isAgree", false);
        // The agreement flag defaults to false, so on first use the agreement screen is always
        // shown. Its result comes back through launcher_DriveAgree, not here.
        if (!isAgree) {
            Intent intent = new Intent(MainActivity.this, DriveAgreeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            launcher_DriveAgree.launch(intent);

            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } else {
            driveAccount();
        }
    }

    private void setMainBackupNextDate() {

        // The next reminder date is derived from today and 10 through getNextDate_More.
        String nextDate = CommonUtil.getNextDate_More(CommonUtil.currentDate(), 10);

        SharedPreferences mainBackupNotiPref = getSharedPreferences("mainBackupNoti", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainBackupNotiPref.edit();
        editor.putString("mainBackupNextDate", CommonUtil.nvl(nextDate));
        // commit writes synchronously, so the new date is stored before the banner is hidden or
        // another screen starts.
        editor.commit();

    }

    private void setMainBackupLastDate(String date) {
        SharedPreferences mainBackupNotiPref = getSharedPreferences("mainBackupNoti", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mainBackupNotiPref.edit();
        editor.putString("mainBackupLastDate", CommonUtil.nvl(date));
        // A null argument is stored as whatever nvl returns, never as null.
        editor.commit();
    }

    private void getMainTagInfo() {
        // Replaces the whole list rather than merging, then redraws the tag slots from it.
        tagMainArr = sqliteProc.getTagInfoFilter(-1, 1, "SCH");
        setTagInfo();
    }

    private void getTagInfo(int idx) {
        // Ids of 0 or below, including the 0 fallback from the tag click handlers, are ignored.
        if (idx > 0) {
            // Which screen opens depends only on whether getTagInfo with 2 returns rows:
            // TagActivity through launcher_Tag with isFilter, or SchListActivity with pTag.
            if (sqliteProc.getTagInfo(idx, 2).size() > 0) {
                Intent intent = new Intent(MainActivity.this, TagActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("idx", idx);
                intent.putExtra("isFilter", true);
                launcher_Tag.launch(intent);
                // Called right after launching so the fade applies to this transition.
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

            } else {
                Intent intent = new Intent(MainActivity.this, SchListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("idx", idx);
                intent.putExtra("pTag", true);
                startActivity(intent);
            }
        }
    }

    /**
     * Rebuilds the tag strip from tagMainArr, which supports at most 21 rows. Every row is hidden
     * first so that rows left over from an earlier, longer list do not stay visible when the list
     * shrinks. An empty list leaves all rows hidden.
     */
    private void setTagInfo(){
        ll_tag1.setVisibility(View.GONE);
        ll_tag2.setVisibility(View.GONE);
        ll_tag3.setVisibility(View.GONE);
        ll_tag4.setVisibility(View.GONE);
        ll_tag5.setVisibility(View.GONE);
        ll_tag6.setVisibility(View.GONE);
        ll_tag7.setVisibility(View.GONE);
        ll_tag8.setVisibility(View.GONE);
        ll_tag9.setVisibility(View.GONE);
        ll_tag10.setVisibility(View.GONE);
        ll_tag11.setVisibility(View.GONE);
        ll_tag12.setVisibility(View.GONE);
        ll_tag13.setVisibility(View.GONE);
        ll_tag14.setVisibility(View.GONE);
        ll_tag15.setVisibility(View.GONE);
        ll_tag16.setVisibility(View.GONE);
        ll_tag17.setVisibility(View.GONE);
        ll_tag18.setVisibility(View.GONE);
        ll_tag19.setVisibility(View.GONE);
        ll_tag20.setVisibility(View.GONE);
        ll_tag21.setVisibility(View.GONE);

        // Entries at index 21 and above have no matching row and are skipped without any error.
        // Index i fills row i+1, so index 0 fills ll_tag1.
        for(int i=0; i<tagMainArr.size(); i++){
            if(i == 0){
                setTagColor(iv_tag1);
                // Color.parseColor throws IllegalArgumentException on a malformed color string.
                // Nothing here catches it, so the exception leaves setTagInfo and later rows stay
                // hidden.
                rl_tag1.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag1.setText(tagMainArr.get(i).tag);
                ll_tag1.setVisibility(View.VISIBLE);
                // The row's view tag holds the tag's idx, so whatever reads the row back gets the
                // idx rather than its position in the list.
                ll_tag1.setTag(tagMainArr.get(i).idx);
            }else if(i == 1){
                setTagColor(iv_tag2);
                rl_tag2.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag2.setText(tagMainArr.get(i).tag);
                ll_tag2.setVisibility(View.VISIBLE);
                ll_tag2.setTag(tagMainArr.get(i).idx);
            }else if(i == 2){
                setTagColor(iv_tag3);
                rl_tag3.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag3.setText(tagMainArr.get(i).tag);
                ll_tag3.setVisibility(View.VISIBLE);
                ll_tag3.setTag(tagMainArr.get(i).idx);
            }else if(i == 3){
                setTagColor(iv_tag4);
                rl_tag4.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag4.setText(tagMainArr.get(i).tag);
                ll_tag4.setVisibility(View.VISIBLE);
                ll_tag4.setTag(tagMainArr.get(i).idx);
            }else if(i == 4){
                setTagColor(iv_tag5);
                rl_tag5.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag5.setText(tagMainArr.get(i).tag);
                ll_tag5.setVisibility(View.VISIBLE);
                ll_tag5.setTag(tagMainArr.get(i).idx);
            }else if(i == 5){
                setTagColor(iv_tag6);
                rl_tag6.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag6.setText(tagMainArr.get(i).tag);
                ll_tag6.setVisibility(View.VISIBLE);
                ll_tag6.setTag(tagMainArr.get(i).idx);
            }else if(i == 6){
                setTagColor(iv_tag7);
                rl_tag7.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag7.setText(tagMainArr.get(i).tag);
                ll_tag7.setVisibility(View.VISIBLE);
                ll_tag7.setTag(tagMainArr.get(i).idx);
            }else if(i == 7){
                setTagColor(iv_tag8);
                rl_tag8.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag8.setText(tagMainArr.get(i).tag);
                ll_tag8.setVisibility(View.VISIBLE);
                ll_tag8.setTag(tagMainArr.get(i).idx);
            }else if(i == 8){
                setTagColor(iv_tag9);
                rl_tag9.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag9.setText(tagMainArr.get(i).tag);
                ll_tag9.setVisibility(View.VISIBLE);
                ll_tag9.setTag(tagMainArr.get(i).idx);
            }else if(i == 9){
                setTagColor(iv_tag10);
                rl_tag10.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag10.setText(tagMainArr.get(i).tag);
                ll_tag10.setVisibility(View.VISIBLE);
                ll_tag10.setTag(tagMainArr.get(i).idx);
            }else if(i == 10){
                setTagColor(iv_tag11);
                rl_tag11.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag11.setText(tagMainArr.get(i).tag);
                ll_tag11.setVisibility(View.VISIBLE);
                ll_tag11.setTag(tagMainArr.get(i).idx);
            }else if(i == 11){
                setTagColor(iv_tag12);
                rl_tag12.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag12.setText(tagMainArr.get(i).tag);
                ll_tag12.setVisibility(View.VISIBLE);
                ll_tag12.setTag(tagMainArr.get(i).idx);
            }else if(i == 12){
                setTagColor(iv_tag13);
                rl_tag13.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag13.setText(tagMainArr.get(i).tag);
                ll_tag13.setVisibility(View.VISIBLE);
                ll_tag13.setTag(tagMainArr.get(i).idx);
            }else if(i == 13){
                setTagColor(iv_tag14);
                rl_tag14.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag14.setText(tagMainArr.get(i).tag);
                ll_tag14.setVisibility(View.VISIBLE);
                ll_tag14.setTag(tagMainArr.get(i).idx);
            }else if(i == 14){
                setTagColor(iv_tag15);
                rl_tag15.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag15.setText(tagMainArr.get(i).tag);
                ll_tag15.setVisibility(View.VISIBLE);
                ll_tag15.setTag(tagMainArr.get(i).idx);
            }else if(i == 15){
                setTagColor(iv_tag16);
                rl_tag16.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag16.setText(tagMainArr.get(i).tag);
                ll_tag16.setVisibility(View.VISIBLE);
                ll_tag16.setTag(tagMainArr.get(i).idx);
            }else if(i == 16){
                setTagColor(iv_tag17);
                rl_tag17.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag17.setText(tagMainArr.get(i).tag);
                ll_tag17.setVisibility(View.VISIBLE);
                ll_tag17.setTag(tagMainArr.get(i).idx);
            }else if(i == 17){
                setTagColor(iv_tag18);
                rl_tag18.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag18.setText(tagMainArr.get(i).tag);
                ll_tag18.setVisibility(View.VISIBLE);
                ll_tag18.setTag(tagMainArr.get(i).idx);
            }else if(i == 18){
                setTagColor(iv_tag19);
                rl_tag19.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag19.setText(tagMainArr.get(i).tag);
                ll_tag19.setVisibility(View.VISIBLE);
                ll_tag19.setTag(tagMainArr.get(i).idx);
            }else if(i == 19){
                setTagColor(iv_tag20);
                rl_tag20.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag20.setText(tagMainArr.get(i).tag);
                ll_tag20.setVisibility(View.VISIBLE);
                ll_tag20.setTag(tagMainArr.get(i).idx);
            }else if(i == 20){
                setTagColor(iv_tag21);
                rl_tag21.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag21.setText(tagMainArr.get(i).tag);
                ll_tag21.setVisibility(View.VISIBLE);
                ll_tag21.setTag(tagMainArr.get(i).idx);
            }
        }
    }

    /**
     * Picks the tag background from isDarkMode. Value 1 uses the dark drawable, and values 2 to 12
     * map to clear_tag(n-1); for example, 5 gives clear_tag4. Any other value, including the
     * default 0, falls back to clear_tag.
     */
    private void setTagColor(ImageView iv){
        if(isDarkMode == 1){
            iv.setBackgroundResource(R.drawable.clear_tag_dark);
        }else if(isDarkMode == 2){
            iv.setBackgroundResource(R.drawable.clear_tag1);
        }else if(isDarkMode == 3){
            iv.setBackgroundResource(R.drawable.clear_tag2);
        }else if(isDarkMode == 4){
            iv.setBackgroundResource(R.drawable.clear_tag3);
        }else if(isDarkMode == 5){
            iv.setBackgroundResource(R.drawable.clear_tag4);
        }else if(isDarkMode == 6){
            iv.setBackgroundResource(R.drawable.clear_tag5);
        }else if(isDarkMode == 7){
            iv.setBackgroundResource(R.drawable.clear_tag6);
        }else if(isDarkMode == 8){
            iv.setBackgroundResource(R.drawable.clear_tag7);
        }else if(isDarkMode == 9){
            iv.setBackgroundResource(R.drawable.clear_tag8);
        }else if(isDarkMode == 10){
            iv.setBackgroundResource(R.drawable.clear_tag9);
        }else if(isDarkMode == 11){
            iv.setBackgroundResource(R.drawable.clear_tag10);
        }else if(isDarkMode == 12){
            iv.setBackgroundResource(R.drawable.clear_tag11);
        }else{
            iv.setBackgroundResource(R.drawable.clear_tag);
        }
    }

    /**
     * Any exception from rebuilding the week calendar is ignored here, so the pager keeps whatever
     * adapter it already had.
     */
    public void setSchCheck(){
        try{
            setWeekCalendar();
        }catch (Exception e){

        }
    }

    /**
     * Sets the title for the given date. The lunar line appears only when lunarUse is 1, and it is
     * hidden for every other value.
     */
    private void setCurrentDate(String date){
        String titleDate = CommonUtil.getTitleDateFormat(this, language, date, 1, dateNotiType);
        tv_date.setText(titleDate);

        if(lunarUse == 1){
            try{
                // If the lunar conversion or formatting throws, tv_lunar keeps its previous text
                // and visibility.
                String _date = CommonUtil.converSolarToLunarYYYYMMDD(date);
                String lunarTitle = getResources().getString(R.string.main_lunar_name)+" "+ CommonUtil.getYearMonthFormat(this, language, _date, dateNotiType);       // 음력
                tv_lunar.setText(lunarTitle);
                tv_lunar.setVisibility(View.VISIBLE);
            }catch (Exception e){

            }
        }else{
            tv_lunar.setVisibility(View.GONE);
        }
    }

    /**
     * Creates a fresh month adapter around selectedDate and moves the pager to the page that holds
     * it. weekCalendarStartItem and calWeekColorFlag are read again first, so each rebuild
     * reflects the current settings.
     */
    private void setWeekCalendar() {

        try{
            UserManager uMan = UserManager.getInstance();
            // If UserManager fails, weekCalendarStartItem keeps its previous value, which starts
            // at 0.
            weekCalendarStartItem = uMan.weekCalendarStartItem;
        }catch (Exception e){

        }
        SharedPreferences pref = getSharedPreferences("optionData", MODE_PRIVATE);
        // When the preference has never been stored, the flag defaults to true.
        calWeekColorFlag = pref.getBoolean("calWeekColorFlag", true);

        java.util.Calendar sundayCal = java.util.Calendar.getInstance();
        sundayCal = CommonUtil.getDateCal(selectedDate);

        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so BASE_DATE stays in that
        // range.
        BASE_DATE = sundayCal.get(java.util.Calendar.DAY_OF_WEEK);
        calAdapter = new MonthlySlidePagerAdapter(this, sundayCal);
        viewPager.setAdapter(calAdapter);
        // This must come after setAdapter, because the position is only meaningful for the adapter
        // that was just attached.
        viewPager.setCurrentItem(calAdapter.getPosition());
        // Keeps one page ready on each side of the current one.
        viewPager.setOffscreenPageLimit(1);
        calAdapter.notifyDataSetChanged();
    }

    public void viewPageChangeListener(){

        try{
            // Keeps the schedule pager in step with the calendar pager. Only a page selection that
            // follows a scroll state change moves the focus date.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // monthViews is indexed by position modulo 5, so it must hold at least 5
                    // views. For example, position 12 reads monthViews[2].
                    currentPos = position % 5;
                    if(pagerScroll){
                        // The flag is cleared before use, so each scroll causes at most one focus
                        // update even though onPageScrollStateChanged fires several times per
                        // swipe.
                        pagerScroll = false;
                        setWeekFocusDate(monthViews[currentPos].getFirstDay());
                    }
                }
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }
                @Override
                public void onPageScrollStateChanged(int state) {
                    // This runs on every state change, idle included, so the next onPageSelected
                    // always syncs the focus date.
                    pagerScroll = true;
                }
            });
        }catch (Exception e){

        }
    }

    @Override
    public void onMyEvent(String curDate){
        // selectedDate must be stored before mainReplace runs, because this callback gives no
        // other way to pass the date on.
        selectedDate = curDate;
        mainReplace();
    }

    /**
     * Rebuilds the schedule pager and opens it on the given date.
     */
    public void gotoSchYearMonthDay(String date){

        java.util.Calendar initCal = CommonUtil.getDateCal(date);
        SCH_BASE_YEAR = initCal.get(java.util.Calendar.YEAR);
        // Calendar.MONTH is zero-based, so a March date stores 2 here. getPosition receives that
        // zero-based month.
        SCH_BASE_MONTH = initCal.get(java.util.Calendar.MONTH);
        SCH_BASE_DAY = initCal.get(java.util.Calendar.DAY_OF_MONTH);
        try{
            if(schAdapter != null) {
                // The old adapter is removed as a listener before it is replaced. Without this,
                // every call would add another listener, and discarded adapters would keep
                // receiving page changes.
                viewPagerList.removeOnPageChangeListener(schAdapter);
            }
        }catch (Exception e){

        }
        schAdapter = new SchDaySlidePagerAdapter(this);
        viewPagerList.setAdapter(schAdapter);
        // The adapter also acts as the pager's page change listener, so it must be attached to the
        // same pager it serves.
        viewPagerList.addOnPageChangeListener(schAdapter);
        // The starting page comes from year, month and day, so it must be set after the new
        // adapter is attached.
        viewPagerList.setCurrentItem(schAdapter.getPosition(SCH_BASE_YEAR, SCH_BASE_MONTH, SCH_BASE_DAY));
        viewPagerList.setOffscreenPageLimit(1);
        schAdapter.notifyDataSetChanged();
    }

    /**
     * Seeds the five default tags, the 08:00 today alarm and, below API 33, the backup notice, but
     * only when no tags exist and data8 of the app version row is empty. Returns true only when
     * the tags were inserted.
     */
    private boolean setDefaultTag() {
        boolean bSuccess = false;
        // The count is read before the try, so a failing getAppVersion still falls through to
        // seeding.
        int tagCount = sqliteProc.getTagCount();
        try {
            SettingItem settingItem = sqliteProc.getAppVersion();
            if (settingItem != null) {
                // A non-empty data8 skips seeding even if the tag table is empty.
                if (!CommonUtil.nvl(settingItem.data8).equals("")) {
                    return false;
                }
            }
        } catch (Exception e) {

        }

        if (tagCount == 0) {
            ArrayList<TagItem> tagItemArrayList = new ArrayList<TagItem>();
            TagItem item = new TagItem();
            item.tag = getString(R.string.default_tag1);
            item.level = 1;
            item.pTag = 0;
            // The mask drops the alpha byte and %06X pads to six uppercase hex digits, e.g.
            // 0xFF3366CC gives "#3366CC".
            item.color = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.tag_color1)));
            item.textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.tag_w_color)));
            item.regDate = CommonUtil.dtCurrent();
            tagItemArrayList.add(item);

            item = new TagItem();
            item.tag = getString(R.string.default_tag2);
            item.level = 1;
            item.pTag = 0;
            item.color = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.tag_color2)));
            item.textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.tag_b_color)));
            item.regDate = CommonUtil.dtCurrent();
            tagItemArrayList.add(item);

            item = new TagItem();
            item.tag = getString(R.string.default_tag3);
            item.level = 1;
            item.pTag = 0;
            item.color = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.tag_color3)));
            item.textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.tag_b_color)));
            item.regDate = CommonUtil.dtCurrent();
            tagItemArrayList.add(item);

            item = new TagItem();
            item.tag = getString(R.string.default_tag4);
            item.level = 1;
            item.pTag = 0;
            item.color = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.tag_color4)));
            item.textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.tag_b_color)));
            item.regDate = CommonUtil.dtCurrent();
            tagItemArrayList.add(item);

            item = new TagItem();
            item.tag = getString(R.string.default_tag5);
            item.level = 1;
            item.pTag = 0;
            item.color = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.tag_color5)));
            item.textColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.tag_w_color)));
            item.regDate = CommonUtil.dtCurrent();
            // Only the fifth default tag sets data2.
            item.data2 = "Y";
            tagItemArrayList.add(item);

            sqliteProc.setDefaultTag(tagItemArrayList);

            bSuccess = true;
            // Called after setDefaultTag so the menu is built from the stored tags.
            setMainMenuItem();

            // The row is inserted first because the API 33+ branch reads it back with
            // getTodayAlarm and updates it by idx.
            sqliteProc.setTodayAlarm(1, "08:00", 0, "", "", "", "", "", "", "", "", "", "");
            // 안드로이드 버전 체크
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {    // 안드로이드 13 버전
                try {
                    SettingItem todayAlarmItem = sqliteProc.getTodayAlarm();
                    if (todayAlarmItem != null) {
                        if (todayAlarmItem.idx > 0) {
                            sqliteProc.setTodayAlarmUpdate(todayAlarmItem.idx, 0, "08:00");
                        }
                    }
                } catch (Exception e) {

                }
            } else {
                // Below API 33 the today alarm is scheduled right away at 08:00.
                AlarmItem alarmItem = new AlarmItem();
                alarmItem.idx = 0;
                alarmItem.alarmDate = "";
                alarmItem.alarmTime = "08:00";
                alarmItem.schIdx = 0;
                alarmItem.schGroupIdx = 0;
                alarmItem.alarmFlag = "TODAY";
                CommonUtil.setAlarm(MainActivity.this, alarmItem);
            }

            // 백업데이터 알림 설정
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                try {
                    MultiItem multiItem = new MultiItem();
                    multiItem.data1 = "BACKUP_NOTI";
                    multiItem.data2 = "BACKUP_NOTI_SETTING";
                    multiItem.data3 = "Y";   // 백업데이터알림사용여부(Y/N)
                    multiItem.data4 = "08:00";   // 백업데이터알림시간
                    multiItem.data5 = "7";   // 백업데이터 주기
                    sqliteProc.setMultiInfo3(multiItem);

                    AlarmItem alarmItem = new AlarmItem();
                    // This idx differs from the today alarm's 0, so the two alarms carry different
                    // idx values.
                    alarmItem.idx = -10;
                    alarmItem.alarmDate = "";
                    alarmItem.alarmTime = "08:00";
                    alarmItem.schIdx = 0;
                    alarmItem.schGroupIdx = 0;
                    alarmItem.alarmFlag = "BACKUP_NOTI_ALARM";
                    CommonUtil.setAlarm(MainActivity.this, alarmItem);
                } catch (Exception e) {

                }
            }
        }
        return bSuccess;
    }

    private void versionCheck() {
        SettingItem settingItem = sqliteProc.getAppVersion();
        if (settingItem != null) {
            if (CommonUtil.nvl(settingItem.data8).equals("")) {
                // NAVI_FLAG 업데이트
                sqliteProc.setNaviFlagUpdate();

                // The version code is stored as a decimal string, and only when data8 is empty.
                sqliteProc.setAppVersion(settingItem.idx, "" + CommonUtil.getAppVersionCode(MainActivity.this));
            }
        }
    }

    /**
     * Fills missing memo keywords with the content minus HTML tags and "&nbsp;". Any exception
     * stops the loop and leaves later rows unfilled.
     */
    private void memoKeywordCheck() {
        int nullCnt = sqliteProc.getMemoKeywordNullCount();
        if (nullCnt > 0) {
            try {
                ArrayList<MemoItem> getItems = sqliteProc.getMemoContentCheck();
                for (int i = 0; i < getItems.size(); i++) {
                    String memoContent = getItems.get(i).content.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "");
                    // "&nbsp;" is removed, not turned into a space, so "a&nbsp;b" becomes "ab".
                    memoContent = memoContent.replaceAll("&nbsp;", "");
                    sqliteProc.setMemoKeyword(getItems.get(i).idx, memoContent);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Same as memoKeywordCheck, for schedule memos.
     */
    private void schMemoKeywordCheck() {
        int nullCnt = sqliteProc.getSchMemoKeywordNullCount();
        if (nullCnt > 0) {
            try {
                ArrayList<MemoItem> getItems = sqliteProc.getSchMemoContentCheck();
                for (int i = 0; i < getItems.size(); i++) {
                    String memoContent = getItems.get(i).content.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "");
                    memoContent = memoContent.replaceAll("&nbsp;", "");
                    sqliteProc.setSchMemoKeyword(getItems.get(i).idx, memoContent);
                }
            } catch (Exception e) {

            }
        }
    }

    // 종료했을때 처리...
    @Override
    public void backFinish() {
        // 메인 액티비티 종료시 공통으로 체크
        if (m_app != null) {
            // The app flags are cleared before the activities finish.
            m_app.isUMPCheck = false;
        }
        if (m_app != null) {
            m_app.isMainAct = false;
        }

        try {
            // 액티비티 전부 종료
            finishAffinity();
            System.runFinalization();
        } catch (Exception e) {
            // If finishAffinity throws, only this activity is closed.
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 메뉴 버튼
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // The menu key is consumed and does nothing.
            return true;
        }
        // 백버튼
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                // Outside CUSTOM mode, back while schedule sort is on clears the flag and returns
                // to the selected date instead of exiting.
                if (!CommonUtil.nvl(customMainType).equals("CUSTOM")) {
                    if (UserManager.getInstance().isSchSort) {
                        UserManager.getInstance().isSchSort = false;
                        gotoSchYearMonthDay(selectedDate);
                        return true;
                    }
                }


            } catch (Exception e) {

            }
            // Every other back press goes to the close handler, and the key is always consumed.
            BackPressCloseHandler.getInstance().onBackPressed(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

	/**
	 * Rebuilds the whole menu bar; it can be called again because every slot is hidden first and
	 * each shown slot's listener is replaced.
	 */
	private void mainMemuSetting(){
		try{

			// Hide all slots first so a slot from an earlier, longer layout does not stay visible
			// when fewer items are shown now.
			ll_menu_view1.setVisibility(View.GONE);
			ll_menu_view2.setVisibility(View.GONE);
			ll_menu_view3.setVisibility(View.GONE);
			ll_menu_view4.setVisibility(View.GONE);
			ll_menu_view5.setVisibility(View.GONE);

			// Default order and visibility, used as is when nothing has been saved.
			ArrayList<MultiItem> mainMenuItems  = new ArrayList<>();
			MultiItem memoAdd = new MultiItem();
			memoAdd.idx = 0;
			memoAdd.data3 = "MEMO_ADD";
			memoAdd.data4 = "";		// "" : 보이기, "N" : 안보이기
			mainMenuItems.add(memoAdd);
			MultiItem memoMain = new MultiItem();
			memoMain.idx = 0;
			memoMain.data3 = "MEMO_MAIN";
			memoMain.data4 = "";
			mainMenuItems.add(memoMain);
			MultiItem calendar = new MultiItem();
			calendar.idx = 0;
			calendar.data3 = "CALENDAR";
			calendar.data4 = "";
			mainMenuItems.add(calendar);
			MultiItem ledger = new MultiItem();
			ledger.idx = 0;
			ledger.data3 = "LEDGER";
			ledger.data4 = "";
			mainMenuItems.add(ledger);
			MultiItem setting = new MultiItem();
			setting.idx = 0;
			setting.data3 = "SETTING";
			setting.data4 = "";
			mainMenuItems.add(setting);
			MultiItem cloud = new MultiItem();
			cloud.idx = 0;
			cloud.data3 = "CLOUD";
			cloud.data4 = "";		// "" : 안보이기, "N" : 보이기
			mainMenuItems.add(cloud);
			MultiItem calAdd = new MultiItem();
			calAdd.idx = 0;
			calAdd.data3 = "CALENDAR_ADD";
			calAdd.data4 = "";		// "" : 안보이기, "N" : 보이기
			mainMenuItems.add(calAdd);

			// 설정된 메뉴 값들 가져오기
			if(sqliteProc.getMainMenuCount() > 0) {
				// A saved row only overrides the default when its data3 matches a built-in key;
				// unknown keys are ignored.
				ArrayList<MultiItem> menuSetItems = sqliteProc.getMainMenu();
				if (menuSetItems.size() > 0) {
					for(int i = 0; i < mainMenuItems.size(); i++) {
						for(int j = 0; j < menuSetItems.size(); j++) {
							if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals(CommonUtil.nvl(menuSetItems.get(j).data3))){
								mainMenuItems.get(i).idx = menuSetItems.get(j).idx;
								if(CommonUtil.nvl(menuSetItems.get(j).data3).equals("MEMO_ADD") && CommonUtil.nvl(menuSetItems.get(j).data4).equals("N")){
									mainMenuItems.get(i).data4 = "N";
								}
								if(CommonUtil.nvl(menuSetItems.get(j).data3).equals("MEMO_MAIN") && CommonUtil.nvl(menuSetItems.get(j).data4).equals("N")){
									mainMenuItems.get(i).data4 = "N";
								}
								if(CommonUtil.nvl(menuSetItems.get(j).data3).equals("CALENDAR") && CommonUtil.nvl(menuSetItems.get(j).data4).equals("N")){
									mainMenuItems.get(i).data4 = "N";
								}
								if(CommonUtil.nvl(menuSetItems.get(j).data3).equals("LEDGER") && CommonUtil.nvl(menuSetItems.get(j).data4).equals("N")){
									mainMenuItems.get(i).data4 = "N";
								}
								// The in-memory flag is inverted for CLOUD here: a saved value
								// other than "N" turns into "N", which means shown. With no saved
								// row, CLOUD keeps "" and stays hidden.
								if(CommonUtil.nvl(menuSetItems.get(j).data3).equals("CLOUD") && !CommonUtil.nvl(menuSetItems.get(j).data4).equals("N")){
									mainMenuItems.get(i).data4 = "N";
								}
								// Same inversion as CLOUD: any saved value other than "N" makes
								// CALENDAR_ADD shown.
								if(CommonUtil.nvl(menuSetItems.get(j).data3).equals("CALENDAR_ADD") && !CommonUtil.nvl(menuSetItems.get(j).data4).equals("N")){
									mainMenuItems.get(i).data4 = "N";
								}
							}
						}
					}
				}
			}

			// 정렬 순서대로 가져오기
			ArrayList<MultiItem> menuSortItems = sqliteProc.getMainMenuSort();
			// After reordering, an item is kept only if its data3 appears in the saved sort list.
			// Items missing from that list drop out of the menu entirely.
			if(menuSortItems.size() > 0){
				ArrayList<MultiItem> tmpItems  = new ArrayList<>();
				for(int i = 0; i < mainMenuItems.size(); i++){
					tmpItems.add(mainMenuItems.get(i));
				}
				mainMenuItems.clear();
				for(int i = 0; i < menuSortItems.size(); i++) {
					for (int j = 0; j < tmpItems.size(); j++) {
						if (CommonUtil.nvl(menuSortItems.get(i).data3).equals(CommonUtil.nvl(tmpItems.get(j).data3))) {
							mainMenuItems.add(tmpItems.get(j));
							break;
						}
					}
				}
			}

			// 총 메뉴 갯수
			int menuCnt = 0;
			// setPos is SETTING's 1-based position among the items that will be shown. menuCnt
			// counts only the visible items before it, because SETTING has no visibility check of
			// its own.
			int setPos = 0;
			// Any exception here is swallowed, so the layout below continues with the list as it
			// stood.
			try{
				for(int i = 0; i < mainMenuItems.size(); i++){
					if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("MEMO_ADD") && CommonUtil.nvl(mainMenuItems.get(i).data4).equals("")){
						menuCnt++;
					}
					if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("MEMO_MAIN") && CommonUtil.nvl(mainMenuItems.get(i).data4).equals("")){
						menuCnt++;
					}
					if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("CALENDAR") && CommonUtil.nvl(mainMenuItems.get(i).data4).equals("")){
						menuCnt++;
					}
					if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("LEDGER") && CommonUtil.nvl(mainMenuItems.get(i).data4).equals("")){
						menuCnt++;
					}
					if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("CLOUD") && CommonUtil.nvl(mainMenuItems.get(i).data4).equals("N")){
						menuCnt++;
					}
					if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("CALENDAR_ADD") && CommonUtil.nvl(mainMenuItems.get(i).data4).equals("N")){
						menuCnt++;
					}
					if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("SETTING")){
						setPos = menuCnt+1;
					}
				}
				// SETTING을 넣기
				if(setPos > 5){
					ArrayList<MultiItem> tmpItems  = new ArrayList<>();
					MultiItem setItem = new MultiItem();
					for(int i = 0; i < mainMenuItems.size(); i++){
						if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("SETTING")){
							setItem = mainMenuItems.get(i);
						}else{
							tmpItems.add(mainMenuItems.get(i));
						}
					}
					tmpItems.add(0, setItem);
					mainMenuItems.clear();
					mainMenuItems.addAll(tmpItems);
				}
			}catch (Exception e){
			}

			// pos counts only items that pass the visibility check. Hidden items skip the pos++
			// and leave no gap. Items at pos 5 or above get no slot and no listener, but they
			// still advance pos.
			int pos = 0;
			boolean isCalAdd = false;
			for(int i = 0; i < mainMenuItems.size(); i++){
				int imgId = 0;
				String txt = "";
				// isMemoTyp selects the visibility rule. True items ("", or any value other than
				// "N") are shown and hidden on "N". CLOUD and CALENDAR_ADD are the reverse: shown
				// only on "N".
				boolean isMemoTyp = false;

				if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("MEMO_ADD")){
					isMemoTyp = true;
					imgId = R.drawable.main_memo_add_svg;
					txt = getResources().getString(R.string.main_memo_add_menu);
				}else if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("MEMO_MAIN")){
					isMemoTyp = true;
					imgId = R.drawable.main_memo_svg;
					txt = getResources().getString(R.string.main_memo_menu);
				}else if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("CALENDAR")){
					isMemoTyp = true;
					imgId = R.drawable.main_calendar_svg;
					txt = getResources().getString(R.string.main_calendar_menu);
				}else if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("LEDGER")){
					isMemoTyp = true;
					imgId = R.drawable.main_ledger_svg;
					txt = getResources().getString(R.string.main_ledger_menu);
				}else if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("CLOUD")){
					imgId = R.drawable.main_drive_svg;
					txt = getResources().getString(R.string.main_drive_menu);
				}else if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("CALENDAR_ADD")){
					imgId = R.drawable.main_calendar_add_svg;
					txt = getResources().getString(R.string.main_event_add_menu);
				}else if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("SETTING")){
					isMemoTyp = true;
					imgId = R.drawable.main_setting_svg;
					txt = getResources().getString(R.string.main_setting_menu);
				}

				if(isMemoTyp){
					if(CommonUtil.nvl(mainMenuItems.get(i).data4).equals("N")){
						// 안보이기
						continue;
					}
					if(pos == 0){
						ll_menu_view1.setVisibility(View.VISIBLE);
						iv_menu_view1.setImageResource(imgId);
						iv_menu_view1.setColorFilter(menuColor);
						tv_menu_view1.setText(txt);
					}else if(pos == 1){
						ll_menu_view2.setVisibility(View.VISIBLE);
						iv_menu_view2.setImageResource(imgId);
						iv_menu_view2.setColorFilter(menuColor);
						tv_menu_view2.setText(txt);
					}else if(pos == 2){
						ll_menu_view3.setVisibility(View.VISIBLE);
						iv_menu_view3.setImageResource(imgId);
						iv_menu_view3.setColorFilter(menuColor);
						tv_menu_view3.setText(txt);
					}else if(pos == 3){
						ll_menu_view4.setVisibility(View.VISIBLE);
						iv_menu_view4.setImageResource(imgId);
						iv_menu_view4.setColorFilter(menuColor);
						tv_menu_view4.setText(txt);
					}else if(pos == 4){
						ll_menu_view5.setVisibility(View.VISIBLE);
						iv_menu_view5.setImageResource(imgId);
						iv_menu_view5.setColorFilter(menuColor);
						tv_menu_view5.setText(txt);
					}
					if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("MEMO_ADD")){
						memoAddTouch(pos);
					}else if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("MEMO_MAIN")){
						memoMainTouch(pos);
					}else if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("CALENDAR")){
						calendarTouch(pos);
					}else if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("LEDGER")){
						ledgerTouch(pos);
					}else if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("CLOUD")){
						cloudTouch(pos);
					}else if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("CALENDAR_ADD")){
						calAddTouch(pos);
						// Set whenever CALENDAR_ADD passes its visibility check, even when pos is
						// already past the fifth slot.
						isCalAdd = true;
					}else if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("SETTING")){
						settingTouch(pos);
					}
				}else{
					if(!CommonUtil.nvl(mainMenuItems.get(i).data4).equals("N")){
						// 안보이기
						continue;
					}
					if(pos == 0){
						ll_menu_view1.setVisibility(View.VISIBLE);
						iv_menu_view1.setImageResource(imgId);
						iv_menu_view1.setColorFilter(menuColor);
						tv_menu_view1.setText(txt);
					}else if(pos == 1){
						ll_menu_view2.setVisibility(View.VISIBLE);
						iv_menu_view2.setImageResource(imgId);
						iv_menu_view2.setColorFilter(menuColor);
						tv_menu_view2.setText(txt);
					}else if(pos == 2){
						ll_menu_view3.setVisibility(View.VISIBLE);
						iv_menu_view3.setImageResource(imgId);
						iv_menu_view3.setColorFilter(menuColor);
						tv_menu_view3.setText(txt);
					}else if(pos == 3){
						ll_menu_view4.setVisibility(View.VISIBLE);
						iv_menu_view4.setImageResource(imgId);
						iv_menu_view4.setColorFilter(menuColor);
						tv_menu_view4.setText(txt);
					}else if(pos == 4){
						ll_menu_view5.setVisibility(View.VISIBLE);
						iv_menu_view5.setImageResource(imgId);
						iv_menu_view5.setColorFilter(menuColor);
						tv_menu_view5.setText(txt);
					}
					if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("MEMO_ADD")){
						memoAddTouch(pos);
					}else if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("MEMO_MAIN")){
						memoMainTouch(pos);
					}else if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("CALENDAR")){
						calendarTouch(pos);
					}else if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("LEDGER")){
						ledgerTouch(pos);
					}else if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("CLOUD")){
						cloudTouch(pos);
					}else if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("CALENDAR_ADD")){
						calAddTouch(pos);
						isCalAdd = true;
					}else if(CommonUtil.nvl(mainMenuItems.get(i).data3).equals("SETTING")){
						settingTouch(pos);
					}
				}
				pos++;
			}

			// ll_tmp1 and ll_tmp6 are always visible. ll_tmp2..ll_tmp5 become visible according to
			// the number of shown items: pos 3 gives ll_tmp2 and ll_tmp3. With pos 0, 1 or above
			// 5, only ll_tmp1 and ll_tmp6 remain.
			ll_tmp1.setVisibility(View.GONE);
			ll_tmp2.setVisibility(View.GONE);
			ll_tmp3.setVisibility(View.GONE);
			ll_tmp4.setVisibility(View.GONE);
			ll_tmp5.setVisibility(View.GONE);
			ll_tmp6.setVisibility(View.GONE);
			ll_tmp1.setVisibility(View.VISIBLE);
			ll_tmp6.setVisibility(View.VISIBLE);
			if(pos == 1){

			}else if(pos == 2){
				ll_tmp2.setVisibility(View.VISIBLE);
			}else if(pos == 3){
				ll_tmp2.setVisibility(View.VISIBLE);
				ll_tmp3.setVisibility(View.VISIBLE);
			}else if(pos == 4){
				ll_tmp2.setVisibility(View.VISIBLE);
				ll_tmp3.setVisibility(View.VISIBLE);
				ll_tmp4.setVisibility(View.VISIBLE);
			}else if(pos == 5){
				ll_tmp2.setVisibility(View.VISIBLE);
				ll_tmp3.setVisibility(View.VISIBLE);
				ll_tmp4.setVisibility(View.VISIBLE);
				ll_tmp5.setVisibility(View.VISIBLE);
			}

			// rl_add and ll_top_menu_right are mutually exclusive; which one is visible depends
			// only on whether CALENDAR_ADD passed its visibility check.
			if(isCalAdd){
				rl_add.setVisibility(View.GONE);
				ll_top_menu_right.setVisibility(View.VISIBLE);
			}else{
				rl_add.setVisibility(View.VISIBLE);
				ll_top_menu_right.setVisibility(View.GONE);
			}

		}catch (Exception e){
		}
	}

	/**
	 * Binds the slot at pos (0..4) to memoAddTouchProc, replacing that slot's previous listener.
	 * Any other pos does nothing.
	 */
	private void memoAddTouch(final int pos){
		if(pos == 0){
			ll_menu_view1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					memoAddTouchProc();
				}
			});
		}else if(pos == 1){
			ll_menu_view2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					memoAddTouchProc();
				}
			});
		}else if(pos == 2){
			ll_menu_view3.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					memoAddTouchProc();
				}
			});
		}else if(pos == 3){
			ll_menu_view4.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					memoAddTouchProc();
				}
			});
		}else if(pos == 4){
			ll_menu_view5.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					memoAddTouchProc();
				}
			});
		}
	}

	/**
	 * Same slot binding as memoAddTouch, but it goes to memoMainTouchProc.
	 */
	private void memoMainTouch(final int pos){
		if(pos == 0){
			ll_menu_view1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					memoMainTouchProc();
				}
			});
		}else if(pos == 1){
			ll_menu_view2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					memoMainTouchProc();
				}
			});
		}else if(pos == 2){
			ll_menu_view3.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					memoMainTouchProc();
				}
			});
		}else if(pos == 3){
			ll_menu_view4.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					memoMainTouchProc();
				}
			});
		}else if(pos == 4){
			ll_menu_view5.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					memoMainTouchProc();
				}
			});
		}
	}

	/**
	 * Same slot binding as memoAddTouch, but it goes to calendarTouchProc.
	 */
	private void calendarTouch(final int pos){
		if(pos == 0){
			ll_menu_view1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					calendarTouchProc();
				}
			});
		}else if(pos == 1){
			ll_menu_view2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					calendarTouchProc();
				}
			});
		}else if(pos == 2){
			ll_menu_view3.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					calendarTouchProc();
				}
			});
		}else if(pos == 3){
			ll_menu_view4.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					calendarTouchProc();
				}
			});
		}else if(pos == 4){
			ll_menu_view5.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					calendarTouchProc();
				}
			});
		}
	}

    /**
     * touchId 0..4 selects ll_menu_view1..5; any other value binds nothing. Binding a slot
     * replaces whatever listener it had, so a slot keeps only the last action assigned to it.
     */
    private void ledgerTouch(int touchId) {
        if (touchId == 0) {
            ll_menu_view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ledgerTouchProc();
                }
            });
        } else if (touchId == 1) {
            ll_menu_view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ledgerTouchProc();
                }
            });
        } else if (touchId == 2) {
            ll_menu_view3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ledgerTouchProc();
                }
            });
        } else if (touchId == 3) {
            ll_menu_view4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ledgerTouchProc();
                }
            });
        } else if (touchId == 4) {
            ll_menu_view5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ledgerTouchProc();
                }
            });
        }
    }

    private void settingTouch(int touchId) {
        if (touchId == 0) {
            ll_menu_view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    settingTouchProc();
                }
            });
        } else if (touchId == 1) {
            ll_menu_view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    settingTouchProc();
                }
            });
        } else if (touchId == 2) {
            ll_menu_view3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    settingTouchProc();
                }
            });
        } else if (touchId == 3) {
            ll_menu_view4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    settingTouchProc();
                }
            });
        } else if (touchId == 4) {
            ll_menu_view5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    settingTouchProc();
                }
            });
        }
    }

    /**
     * Same slot mapping as ledgerTouch(), but the listener also passes the tapped view's screen
     * position, which anchors the cloud popup.
     */
    private void cloudTouch(int touchId) {
        if (touchId == 0) {
            ll_menu_view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos_x = 0;
                    int pos_y = 0;

                    // If the position lookup throws, the popup is anchored at (0,0) rather than
                    // the tap being ignored.
                    try {
                        int pos[] = new int[2];
                        v.getLocationOnScreen(pos);
                        pos_x = pos[0];
                        pos_y = pos[1];
                    } catch (Exception e) {
                    }

                    cloudTouchProc(pos_x,pos_y);
                }
            });
        } else if (touchId == 1){
            ll_menu_view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos_x = 0;
                    int pos_y = 0;

                    try {
                        int pos[] = new int[2];
                        v.getLocationOnScreen(pos);
                        pos_x = pos[0];
                        pos_y = pos[1];
                    } catch (Exception e) {
                    }

                    cloudTouchProc(pos_x,pos_y);
                }
            });
        } else if (touchId == 2){
            ll_menu_view3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos_x = 0;
                    int pos_y = 0;

                    try {
                        int pos[] = new int[2];
                        v.getLocationOnScreen(pos);
                        pos_x = pos[0];
                        pos_y = pos[1];
                    } catch (Exception e) {
                    }

                    cloudTouchProc(pos_x,pos_y);
                }
            });
        } else if (touchId == 3){
            ll_menu_view4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos_x = 0;
                    int pos_y = 0;

                    try {
                        int pos[] = new int[2];
                        v.getLocationOnScreen(pos);
                        pos_x = pos[0];
                        pos_y = pos[1];
                    } catch (Exception e) {
                    }

                    cloudTouchProc(pos_x,pos_y);
                }
            });
        } else if (touchId == 4){
            ll_menu_view5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos_x = 0;
                    int pos_y = 0;

                    try {
                        int pos[] = new int[2];
                        v.getLocationOnScreen(pos);
                        pos_x = pos[0];
                        pos_y = pos[1];
                    } catch (Exception e) {
                    }

                    cloudTouchProc(pos_x,pos_y);
                }
            });
        }
    }

    private void calAddTouch(int touchId) {
        if (touchId == 0) {
            ll_menu_view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    calAddTouchProc();
                }
            });
        } else if (touchId == 1){
            ll_menu_view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    calAddTouchProc();
                }
            });
        } else if (touchId == 2){
            ll_menu_view3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    calAddTouchProc();
                }
            });
        } else if (touchId == 3){
            ll_menu_view4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    calAddTouchProc();
                }
            });
        } else if (touchId == 4){
            ll_menu_view5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    calAddTouchProc();
                }
            });
        }
    }

    private void memoAddTouchProc() {
        // CLEAR_TOP | SINGLE_TOP: if the target activity is already in the task, the activities
        // above it are finished and that instance receives the intent instead of a second copy
        // being created. Every screen opened from here uses the same flags.
        Intent MemoEditIntent = new Intent(this, MemoEditActivity.class);
        MemoEditIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        MemoEditIntent.putExtra("flag","memo");
        MemoEditIntent.putExtra("quickEdit", true);
        startActivity(MemoEditIntent);
    }

    private void memoMainTouchProc() {
        Intent MemoMainIntent = new Intent(this, MemoMainActivity.class);
        MemoMainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(MemoMainIntent);
    }

    private void calendarTouchProc() {
        Intent CalendarIntent = new Intent(this, CalendarViewActivity.class);
        CalendarIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(CalendarIntent);
    }

    private void ledgerTouchProc() {
        Intent LedgerIntent = new Intent(this, LedgerMainActivity.class);
        LedgerIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(LedgerIntent);
    }

    private void settingTouchProc() {
        Intent SettingIntent = new Intent(this, SettingActivity.class);
        SettingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(SettingIntent);
    }

    /**
     * While a calendar sync is running, the popup never opens and a toast is shown instead.
     * Otherwise a tap toggles it: a showing popup is dismissed, and in every other case a new one
     * is built.
     */
    private void cloudTouchProc(int pos_x, int pos_y) {

        UserManager.getInstance();
        if(UserManager.isCalSyncLoading) {
            CommonUtil.showToast(this, getString(R.string.sync_loading_msg), Toast.LENGTH_SHORT);
        } else {
            if(cloudPopMenu != null) {
                if(cloudPopMenu.isShowing()) {
                    cloudPopMenu.dismiss();
                } else {
                    Point mPoint = new Point();
                    mPoint.x = pos_x;
                    mPoint.y = pos_y;

                    showCloudPopupView( mPoint );
                }
            } else {
                Point mPoint = new Point();
                mPoint.x = pos_x;
                mPoint.y = pos_y;

                showCloudPopupView( mPoint );
            }
        }
    }

    private void calAddTouchProc() {
        Intent CalAddIntent = new Intent(this, SchEditActivity.class);
        CalAddIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // selectedDate is "" unless it has been set, so the edit screen may receive an empty date.
        CalAddIntent.putExtra("selectDate",selectedDate);
        startActivity(CalAddIntent);
    }

    /**
     * Builds a new PopupWindow on every call and overwrites cloudPopMenu, so only the latest popup
     * can be dismissed through the field.
     */
    private void showCloudPopupView(Point pos){
        View popupView = null;
        LayoutInflater layoutInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        popupView = layoutInflater.inflate(R.layout.cloud_select_pop, null);

        LinearLayout ll_bg = (LinearLayout)popupView.findViewById(R.id.ll_bg_view);
        LinearLayout ll_upload = (LinearLayout)popupView.findViewById(R.id.ll_cloud_up);
        ImageView iv_upload = (ImageView)popupView.findViewById(R.id.iv_cloud_up);
        TextView tv_upload = (TextView)popupView.findViewById(R.id.tv_cloud_up);

        LinearLayout ll_download = (LinearLayout)popupView.findViewById(R.id.ll_cloud_down);
        ImageView iv_download = (ImageView)popupView.findViewById(R.id.iv_cloud_down);
        TextView tv_download = (TextView)popupView.findViewById(R.id.tv_cloud_down);

        // The cast assumes the background is a GradientDrawable; if it is not, the stroke and fill
        // are skipped and the layout's own background stays.
        try {
            GradientDrawable shape = (GradientDrawable) ll_bg.getBackground();
            shape.setStroke((int) CommonUtil.convertDpToPixel(0.7f, this), lineColor);
            shape.setColor(bgColor);
        } catch (Exception e) {
        }

        CommonUtil.setFontType(this, tv_upload, 15);
        CommonUtil.setFontType(this, tv_download, 15);

        tv_upload.setTextColor(textColor);
        tv_download.setTextColor(textColor);

        iv_upload.setColorFilter(color9);
        iv_download.setColorFilter(color9);

        ll_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // driveAction is set before the agreement check, so the chosen action is already
                // recorded when the flow detours to DriveAgreeActivity. On that path the method
                // returns before dismiss(), so the popup stays open.
                driveAction = 1;

                SharedPreferences sp = getSharedPreferences("googleDriveAgree", Activity.MODE_PRIVATE);
                if(!sp.getBoolean("isAgree",false)) {
                    Intent WebViewIntent = new Intent(MainActivity.this, DriveAgreeActivity.class);
                    WebViewIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    launcher_DriveAgree.launch(WebViewIntent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    return ;
                }

                driveAccount();
                cloudPopMenu.dismiss();
            }
        });

        ll_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as upload, except here the popup is dismissed before driveAccount() runs,
                // while upload calls driveAccount() first.
                driveAction = 2;

                SharedPreferences sp = getSharedPreferences("googleDriveAgree", Activity.MODE_PRIVATE);
                if(!sp.getBoolean("isAgree",false)) {
                    Intent WebViewIntent = new Intent(MainActivity.this, DriveAgreeActivity.class);
                    WebViewIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    launcher_DriveAgree.launch(WebViewIntent);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    return ;
                }

                cloudPopMenu.dismiss();
                driveAccount();
            }
        });

        cloudPopMenu = new PopupWindow(this);
        cloudPopMenu.setContentView(popupView);
        cloudPopMenu.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        cloudPopMenu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup takes key input, so the back key goes to it first.
        cloudPopMenu.setFocusable(true);

        // The popup is placed 140dp above the top of the tapped slot, or 230dp above it (140 + 90)
        // when no payment is recorded and an ad is shown.
        int OFFSET_X = pos.x;
        int OFFSET_Y = pos.y - (int)CommonUtil.convertDpToPixel(140f, this);
        if(!isPayment) {
            if (isAdShow)
                OFFSET_Y = OFFSET_Y - (int) CommonUtil.convertDpToPixel(90f, this);
        }

        // Clear the default translucent background
        try {
            cloudPopMenu.setBackgroundDrawable(null);
        } catch (Exception e) {
        }

        // Displaying the popup at the specified location, + offsets.
        ScaleAnimation scale = new ScaleAnimation(0.8f, 1f, 0.8f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(300); // 진행 시간 지정

        DecelerateInterpolator inter = new DecelerateInterpolator();
        scale.setInterpolator(inter); // 순간속도 설정

        // Scales from 80% to full size about the popup's centre over 300 ms; the animation starts
        // just before the window is shown.
        popupView.startAnimation(scale);
        cloudPopMenu.showAtLocation(popupView, Gravity.NO_GRAVITY, OFFSET_X, OFFSET_Y);
    }

    /**
     * Fetches the current notice off the main thread and handles the reply on the main thread.
     */
    private void NoticeInfo(){
        backgroundTask = Observable.fromCallable(() -> {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("","");
            ApiClient apiClient = new ApiClient("https://sch.example/api/noticeInfo.php", params);
            return apiClient.connect();
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<JSONObject>() {
            @Override
            public void accept(JSONObject result) {
                if(result != null){
                    try {
                        String code = CommonUtil.nvl(JsonUtil.getString(result, "RESULT_CODE"));
                        // "00": a notice is opened only if its IDX differs from the stored
                        // noticeIdx (default 0), so a given notice is not opened again once that
                        // index has been saved.
                        if(code.equals("00")){
                            SharedPreferences sp = getSharedPreferences("noticeInfo",Context.MODE_PRIVATE);
                            if(sp.getInt("noticeIdx",0)!=JsonUtil.getInt(result,"IDX")) {
                                String url = "";
                                String message = "";
                                String locale = CommonUtil.getLocalesLanguage(MainActivity.this);
                                CommonUtil.getLocalesCountry(MainActivity.this);
                                // Any language other than "ko", including a missing one, uses the
                                // English URL and comment.
                                if(!CommonUtil.nvl(locale).equals("ko")){
                                    url = CommonUtil.nvl(JsonUtil.getString(result, "URL_ENG"));
                                    message = CommonUtil.nvl(JsonUtil.getString(result, "COMMENT_ENG"));
                                } else {
                                    url = CommonUtil.nvl(JsonUtil.getString(result, "URL"));
                                    message = CommonUtil.nvl(JsonUtil.getString(result, "COMMENT"));
                                }

                                // A notice without a URL is never opened, even when its IDX is
                                // new.
                                if(!CommonUtil.nvl(url).equals("")) {
                                    Intent NoticeAPIIntent = new Intent(MainActivity.this, NoticeActivity.class);
                                    NoticeAPIIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    NoticeAPIIntent.putExtra("idx", JsonUtil.getInt(result, "IDX"));
                                    NoticeAPIIntent.putExtra("url", url);
                                    NoticeAPIIntent.putExtra("comment", message);
                                    NoticeAPIIntent.putExtra("downBtn", JsonUtil.getString(result, "DOWN_BTN"));
                                    startActivity(NoticeAPIIntent);
                                    overridePendingTransition(0,0);
                                }
                            }
                        } else if (code.equals("01")) {
                        } else {
                            String message = result.getString("message");
                            if(!CommonUtil.nvl(message).equals("")) {
                                CommonUtil.showToast(MainActivity.this, message, Toast.LENGTH_SHORT);
                            }
                        }
                    } catch (Exception e){ }
                }

                // Sent for every reply, including a null one, so the handler must accept a null
                // obj. On an error the empty error consumer runs instead and no message is sent.
                Message msg = mHandler.obtainMessage();
                msg.what = 20000;
                msg.obj = result;
                mHandler.sendMessage(msg);

                backgroundTask.dispose();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
            }
        });
    }

    /**
     * Only a reply with RESULT_CODE "00" reaches the handler (what = 20100). Any other reply, or
     * any exception while reading it, ends silently.
     */
    private void RefundTask(){
        backgroundTask = Observable.fromCallable(() -> {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("key","YOUR_API_KEY");
            ApiClient apiClient = new ApiClient("https://sch.example/api/refundList.php", params);
            JSONObject jsonObject = apiClient.connect();
            return jsonObject;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject result) {
                        try {
                            if(result != null){
                                String code = JsonUtil.getString(result, "RESULT_CODE");
                                if(code.equals("00")){
                                    Message msg = mHandler.obtainMessage();
                                    msg.what = 20100;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            }
                        } catch (Exception e){ }

                        backgroundTask.dispose();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
    }

    /**
     * Sync starts only if an account name was saved. Without one, the spinner is hidden and the
     * sync button is shown again. A new credential is built on every call.
     */
    private void calendarSync() {
        SharedPreferences sp = getSharedPreferences("googleAccount",Context.MODE_PRIVATE);
        String account = CommonUtil.nvl(sp.getString("accountName",""));
        if(!account.equals("")) {
            // Initialize credentials and service object.
            mCredential = GoogleAccountCredential.usingOAuth2(
                            this, Arrays.asList(SCOPES))
                    .setBackOff(new ExponentialBackOff());

            getResultsFromApi();
        } else {
            progress.setVisibility(View.GONE);
            iv_sync.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks run in a fixed order: Play services, then account, then network, and only then
     * UpdateTask(). Each failing check stops the chain here. Always returns null.
     */
    private String getResultsFromApi() {
        if (! isGooglePlayServicesAvailable()) {
            acquireGooglePlayServices();
        } else if (mCredential.getSelectedAccountName() == null) {
            chooseAccount();
        } else if (! isDeviceOnline()) {
            CommonUtil.showToast(getApplicationContext(), getString(R.string.sync_network_err), Toast.LENGTH_LONG);
        } else {
            UpdateTask(mCredential);
        }
        return null;
    }

    /**
     * Check that Google Play services APK is installed and up to date.
     * @return true if Google Play Services is available and up to
     *     date on this device; false otherwise.
     */
    private boolean isGooglePlayServicesAvailable() {
        GoogleApiAvailability apiAvailability =
                GoogleApiAvailability.getInstance();
        final int connectionStatusCode =
                apiAvailability.isGooglePlayServicesAvailable(this);
        return connectionStatusCode == ConnectionResult.SUCCESS;
    }

    /**
     * Attempt to resolve a missing, out-of-date, invalid or disabled Google
     * Play Services installation via a user dialog, if possible.
     */
    private void acquireGooglePlayServices() {
        GoogleApiAvailability apiAvailability =
                GoogleApiAvailability.getInstance();
        final int connectionStatusCode =
                apiAvailability.isGooglePlayServicesAvailable(this);
        // The dialog is offered only for errors the user can resolve. Other failures end the sync
        // silently, and the spinner is not reset on this path.
        if (apiAvailability.isUserResolvableError(connectionStatusCode)) {
            showGooglePlayServicesAvailabilityErrorDialog(connectionStatusCode);
        }
    }
    /**
     * Display an error dialog showing that Google Play Services is missing
     * or out of date.
     * @param connectionStatusCode code describing the presence (or lack of)
     *     Google Play Services on this device.
     */
    void showGooglePlayServicesAvailabilityErrorDialog(
            final int connectionStatusCode) {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        // 1002 is the request code reported back when the dialog's resolution activity finishes.
        Dialog dialog = apiAvailability.getErrorDialog(
                MainActivity.this,
                connectionStatusCode,
                REQUEST_GOOGLE_PLAY_SERVICES);
        dialog.show();
    }
    /**
     * Checks whether the device currently has a network connection.
     * @return true if the device has a network connection, false otherwise.
     */
    private boolean isDeviceOnline() {
        return CommonUtil.isDeviceOnline(MainActivity.this);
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
        // 1003 must match @AfterPermissionGranted(1003) so that EasyPermissions re-runs this
        // method once the permission is granted.
        if (EasyPermissions.hasPermissions(
                this, Manifest.permission.GET_ACCOUNTS)) {
            SharedPreferences sp = getSharedPreferences("googleAccount",Context.MODE_PRIVATE);
            String accountName = sp.getString("accountName", "");
            if (!CommonUtil.nvl(accountName).equals("")) {
                // With an account now selected, getResultsFromApi() skips the account branch, so
                // this call cannot loop back here. An account no longer on the device stays
                // unselected, so the sync ends as it does without an account.
                mCredential.setSelectedAccountName(accountName);
                if (mCredential.getSelectedAccountName() != null) {
                    getResultsFromApi();
                } else {
                    progress.setVisibility(View.GONE);
                    iv_sync.setVisibility(View.VISIBLE);
                }
            } else {
                // Start a dialog from which the user can choose an account
                launcher_RequestAccountPicker.launch(mCredential.newChooseAccountIntent());
            }
        } else {
            // Request the GET_ACCOUNTS permission via a user dialog
            EasyPermissions.requestPermissions(
                    this,
                    getResources().getString(R.string.calendar_sync_permi),
                    REQUEST_PERMISSION_GET_ACCOUNTS,
                    Manifest.permission.GET_ACCOUNTS);
        }
    }

    // Orders by plain string comparison, which is chronological only for fixed-width date
    // strings. An event without start_date_7280 throws a NullPointerException.
    class DateAscCompare implements Comparator<Event> {
        @Override
        public int compare(Event arg0, Event arg1) {
            // Both sides always carry this key, set in getEvent, in "yyyy-MM-dd" form or empty
            // when the date could not be read. Plain string order therefore equals date order, and
            // empty values sort first.
            return arg0.get("start_date_7280").toString().compareTo(arg1.get("start_date_7280").toString());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        String permission;
        int grantResult;
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 3000 is handled here. Every other code goes to EasyPermissions.
        if (requestCode == 3000) {
            for (int i = 0; i < permissions.length; i++) {
                permission = permissions[i];
                grantResult = grantResults[i];
                if (permission.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    try {
                        // A grant result of 0 means granted. The Drive account step runs only
                        // below API 29.
                        if (grantResult == 0) {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                driveAccount();
                            }
                        } else {
                            // When write access is denied, the dialog offers to open this app's
                            // settings page, where the user can grant it by hand.
                            SelectYnDialog alert = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.file_write_permi_title_v2), getResources().getString(R.string.file_write_permi_msg_v2), getResources().getString(R.string.file_write_permi_btn), getResources().getString(R.string.cancel));
                            alert.setListener(new SelectYnDialog.SelectYnDialogListener() {
                                @Override
                                public void onSelectOk() {
                                    Intent intent = new Intent();
                                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    intent.setData(Uri.fromParts("package", MainActivity.this.getPackageName(), null));
                                    MainActivity.this.startActivity(intent);
                                }

                                @Override
                                public void onCancel() {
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
            return;
        }
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Starts one calendar sync. The shared lists are cleared here, before the background call
     * fills them. isCalSyncLoading stays true until either the success or the error handler runs.
     */
    private void UpdateTask(GoogleAccountCredential mCredential) {
        UserManager.getInstance().isCalSyncLoading = true;
        this.eventGroupItems.clear();
        this.eventItems.clear();
        this.delCalendarItemArr.clear();
        this.delEventArr.clear();
        this.mLastError = null;
        NetHttpTransport transport = new NetHttpTransport();
        GsonFactory jsonFactory = GsonFactory.getDefaultInstance();
        this.mService = kr.co.cysaria.schmemo.util.GoogleApiRoot.apply(new com.google.api.services.calendar.Calendar.Builder(transport, jsonFactory, mCredential)).setApplicationName(getResources().getString(R.string.app_name)).build();
        // The callable runs on an io thread and writes this activity's lists and mLastError. The
        // result handler reads them on the main thread only after that work has finished.
        this.backgroundSyncTask = Observable.fromCallable(() -> {
            int result = 0;
            try {
                result = getCalendarInfo();
                if (this.m_app != null) {
                    this.m_app.mainReload = true;
                }
                return Integer.valueOf(result);
            } catch (Exception e) {
                // -999999 marks a failure whose cause is kept in mLastError
                this.mLastError = e;
                return -999999;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Integer result) -> {
            // A positive result means local data changed, so the main screen is rebuilt. A result
            // of 0 shows nothing.
            if (result.intValue() > 0) {
                CommonUtil.showToast(this, getString(R.string.calendar_sync_success), Toast.LENGTH_SHORT);
                mainReplace();
            } else if (result.intValue() == -20) {
                CommonUtil.showToast(this, getString(R.string.sync_main_error), Toast.LENGTH_SHORT);
            } else if (result.intValue() == -999999) {
                if (this.mLastError != null) {
                    if (this.mLastError instanceof GooglePlayServicesAvailabilityIOException) {
                        showGooglePlayServicesAvailabilityErrorDialog(((GooglePlayServicesAvailabilityIOException) this.mLastError).getConnectionStatusCode());
                    } else if (this.mLastError instanceof UserRecoverableAuthIOException) {
                        this.launcher_RequestAuthorization.launch(((UserRecoverableAuthIOException) this.mLastError).getIntent());
                    } else {
                        Log.d("myLog", "-MAIN 33->MakeRequestTask The following error occurred:\n" + this.mLastError.getMessage());
                    }
                } else {
                    Log.d("myLog", "-44->요청 취소됨.");
                }
            }
            UserManager.getInstance().isCalSyncLoading = false;
            // Message 2001 carries the raw result code in arg1, whatever the outcome. The error
            // handler below only clears the loading flag and sends no message.
            Message completeMessage = this.mHandler.obtainMessage();
            completeMessage.what = 2001;
            completeMessage.arg1 = result.intValue();
            this.mHandler.sendMessage(completeMessage);
            // The observable emits a single value, so the subscription is released once it has
            // been handled.
            this.backgroundSyncTask.dispose();
        }, throwable -> {
            UserManager.getInstance().isCalSyncLoading = false;
        });
    }

    /**
     * Runs on the io thread and returns the sync result code consumed by UpdateTask.
     */
    private int getCalendarInfo() throws IOException {
        int calcheck = 0;
        SharedPreferences prefs = getSharedPreferences("naviBackupStatus", MODE_PRIVATE);
        String naviBackupStatus = CommonUtil.nvl(prefs.getString("status", ""));
        // The calendar whose summary equals NAVI_ID is deleted once, when the backup status is
        // "upload". A failed delete is ignored, and the status is cleared below either way, so it
        // is not retried.
        if (naviBackupStatus.equals("upload")) {
            String naviCalID = getCalendarNameID(this.NAVI_ID);
            try {
                this.mService.calendars().delete(naviCalID).execute();
            } catch (Exception e) {
            }
        }
        SharedPreferences.Editor editorSchmemoStatus = prefs.edit();
        editorSchmemoStatus.putString("status", "");
        editorSchmemoStatus.commit();
        this.calendarIdArr.clear();
        String pageToken = null;
        do {
            CalendarList calendarList = this.mService.calendarList().list().setPageToken(pageToken).execute();
            List<CalendarListEntry> items = calendarList.getItems();
            for (CalendarListEntry calendarListEntry : items) {
                // Calendar ids containing "#holiday" or "addressbook#" are never synced.
                if (CommonUtil.nvl(calendarListEntry.getId()).indexOf("#holiday") <= -1 && CommonUtil.nvl(calendarListEntry.getId()).indexOf("addressbook#") <= -1) {
                    this.calendarIdArr.add(calendarListEntry.getId());
                }
            }
            pageToken = calendarList.getNextPageToken();
        } while (pageToken != null);
        // Result codes: -20 when getEvent fails, -10 when either pass throws, and -1 when
        // getGroupEvent fails. In that last case calcheck stays -1 and no local rows are touched.
        if (this.calendarIdArr.size() > 0) {
            try {
                // getEvent must run before getGroupEvent. Both read the same stored sync token,
                // but only getGroupEvent saves the next one, so running it first would make
                // getEvent ask for an empty change set.
                int eventState = getEvent();
                if (eventState == -1) {
                    return -20;
                }
                calcheck = getGroupEvent();
            } catch (Exception e2) {
                return -10;
            }
        }
        try {
            // The sort runs before local rows are rewritten, so setCalendarInfo receives events in
            // ascending start-date order.
            if (this.eventItems.size() > 0) {
                Collections.sort(this.eventItems, new DateAscCompare());
            }
        } catch (Exception e3) {
        }
        if (calcheck == 1) {
            TagItem tag = this.sqliteProc.getSyncTag();
            this.delCalendarItemArr.clear();
            // The local rows linked to every changed event are gathered before any row is deleted,
            // so setCalendarInfo still receives them. Rows are kept unique by idx, and this is a
            // linear scan per row.
            for (int i = 0; i < this.eventItems.size(); i++) {
                ArrayList<CalendarItem> googleCal = this.sqliteProc.getGoogelUpdateSchList(this.eventItems.get(i).getId());
                for (int j = 0; j < googleCal.size(); j++) {
                    boolean calFlag = true;
                    for (int k = 0; k < this.delCalendarItemArr.size(); k++) {
                        if (googleCal.get(j).idx == this.delCalendarItemArr.get(k).idx) {
                            calFlag = false;
                        }
                    }
                    if (calFlag) {
                        this.delCalendarItemArr.add(googleCal.get(j));
                    }
                }
            }
            for (int i2 = 0; i2 < this.eventItems.size(); i2++) {
                this.sqliteProc.deleteGoogleCalendar(this.eventItems.get(i2).getId(), false);
            }
            // Cancelled ids come from both passes, so one id may appear twice. orgDelFlag is true
            // only when the stored count for that id is zero.
            for (int i3 = 0; i3 < this.delEventArr.size(); i3++) {
                int schSize = this.sqliteProc.getGoogleCalendarIdCount(this.delEventArr.get(i3));
                boolean orgDelFlag = false;
                if (schSize == 0) {
                    orgDelFlag = true;
                }
                this.sqliteProc.deleteGoogleCalendar(this.delEventArr.get(i3), orgDelFlag);
            }
            int synced = 0;
            if (this.eventItems.size() > 0) {
                CommonCalendar.setCalendarInfo(this, tag, this.eventItems, this.eventGroupItems, this.delCalendarItemArr, false);
                synced = 1;
            }
            // Returns 1 when any event changed or was cancelled, and 0 when the sync token
            // reported nothing new. With 0 the caller shows no toast.
            if (this.delEventArr.size() > 0) {
                calcheck = 1;
            } else {
                calcheck = synced;
            }
        }
        return calcheck;
    }

    /**
     * Collects changed instances from every calendar into eventItems, and cancelled ids into
     * delEventArr. Returns 1 on success and -1 on any exception.
     */
    private int getEvent() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            boolean checkGoogleInitProgress = true;
            for (int i = 0; i < this.calendarIdArr.size(); i++) {
                // Despite the file name, this preference file maps each calendar id to its last
                // sync token. An empty value means a full listing rather than an incremental one.
                SharedPreferences googleAccountPrefs = getSharedPreferences("googleAccount", MODE_PRIVATE);
                String googleAccount = CommonUtil.nvl(googleAccountPrefs.getString(this.calendarIdArr.get(i), ""));
                com.google.api.services.calendar.Calendar.Events.List request = this.mService.events().list(this.calendarIdArr.get(i));
                if (!googleAccount.equals("")) {
                    request.setSyncToken(googleAccount);
                }
                Events events = null;
                String pageToken = null;
                do {
                    // With single events on, recurring series come back as separate instances.
                    // getGroupEvent leaves this off, so it collects the series masters instead.
                    request.setPageToken(pageToken).setMaxResults(200).setSingleEvents(true);
                    try {
                        events = request.execute();
                    } catch (GoogleJsonResponseException e) {
                        if (googleAccount.equals("") || pageToken != null) throw e;
                        googleAccount = "";
                        getSharedPreferences("googleAccount", MODE_PRIVATE).edit().remove(this.calendarIdArr.get(i)).commit();
                        request.setSyncToken(null);
                        events = request.execute();
                    }
                    if (events.getItems().size() != 0) {
                        // Message 2000 is sent at most once per run, on the first non-empty page
                        // from any calendar.
                        if (checkGoogleInitProgress) {
                            Message googleStartMessage = this.mHandler.obtainMessage();
                            googleStartMessage.what = 2000;
                            this.mHandler.sendMessage(googleStartMessage);
                            checkGoogleInitProgress = false;
                        }
                        for (int j = 0; j < events.getItems().size(); j++) {
                            if (CommonUtil.nvl(events.getItems().get(j).getStatus()).equals("cancelled")) {
                                this.delEventArr.add(events.getItems().get(j).getId());
                            } else {
                                String tempStartDate = "";
                                String calUpdateDate = "";
                                try {
                                    // The updated time is formatted in the device's default time
                                    // zone. If it cannot be read, the value stays empty.
                                    String[] arr = sdf.format(new Date(events.getItems().get(j).getUpdated().getValue())).split(" ");
                                    calUpdateDate = arr[0] + " " + arr[1];
                                } catch (Exception e2) {
                                }
                                try {
                                    // Timed events keep only the local date part. All-day events
                                    // carry a date with no time, so its own string is used as is.
                                    if (events.getItems().get(j).getStart().getDateTime() != null) {
                                        tempStartDate = sdf.format(new Date(events.getItems().get(j).getStart().getDateTime().getValue())).split(" ")[0].toString();
                                    } else {
                                        tempStartDate = events.getItems().get(j).getStart().getDate().toString();
                                    }
                                } catch (Exception e3) {
                                }
                                // These extra keys ride on the Event object itself. The sort and
                                // setCalendarInfo read them back later.
                                events.getItems().get(j).set("calendar_id_7280", this.calendarIdArr.get(i));
                                events.getItems().get(j).set("update_date_7280", calUpdateDate);
                                events.getItems().get(j).set("start_date_7280", tempStartDate);
                                this.eventItems.add(events.getItems().get(j));
                            }
                        }
                    }
                    pageToken = events.getNextPageToken();
                } while (pageToken != null);
            }
            return 1;
        } catch (Exception e5) {
            Log.d("myLog", "kk-->" + e5.getMessage());
            return -1;
        }
    }

    /**
     * Collects changed series-level events into eventGroupItems and stores each calendar's next
     * sync token. Returns 1 on success and -1 on any exception.
     */
    private int getGroupEvent() {
        try {
            for (int i = 0; i < this.calendarIdArr.size(); i++) {
                SharedPreferences googleAccountPrefs = getSharedPreferences("googleAccount", MODE_PRIVATE);
                String googleAccount = CommonUtil.nvl(googleAccountPrefs.getString(this.calendarIdArr.get(i), ""));
                com.google.api.services.calendar.Calendar.Events.List request = this.mService.events().list(this.calendarIdArr.get(i));
                if (!googleAccount.equals("")) {
                    request.setSyncToken(googleAccount);
                }
                Events events = null;
                String pageToken = null;
                do {
                    request.setPageToken(pageToken).setMaxResults(200);
                    try {
                        events = request.execute();
                    } catch (GoogleJsonResponseException e) {
                        if (googleAccount.equals("") || pageToken != null) throw e;
                        googleAccount = "";
                        getSharedPreferences("googleAccount", MODE_PRIVATE).edit().remove(this.calendarIdArr.get(i)).commit();
                        request.setSyncToken(null);
                        events = request.execute();
                    }
                    if (events.getItems().size() != 0) {
                        for (int j = 0; j < events.getItems().size(); j++) {
                            if (CommonUtil.nvl(events.getItems().get(j).getStatus()).equals("cancelled")) {
                                this.delEventArr.add(events.getItems().get(j).getId());
                            } else {
                                events.getItems().get(j).set("calendar_id_7280", this.calendarIdArr.get(i));
                                this.eventGroupItems.add(events.getItems().get(j));
                            }
                        }
                    }
                    pageToken = events.getNextPageToken();
                } while (pageToken != null);
                // The token is stored only when it is non-empty, so a failed or tokenless run
                // keeps the previous token, unless the server refused it above. The next sync then
                // resumes from there rather than starting from scratch.
                String nextPage = CommonUtil.nvl(events.getNextSyncToken());
                if (!nextPage.equals("")) {
                    SharedPreferences.Editor edit = getSharedPreferences("googleAccount", MODE_PRIVATE).edit();
                    edit.putString(this.calendarIdArr.get(i), events.getNextSyncToken());
                    edit.commit();
                }
            }
            return 1;
        } catch (Exception e2) {
            return -1;
        }
    }

    /**
     * Looks up a calendar id by its summary across all pages. The last match wins, and null is
     * returned when nothing matches.
     */
    private String getCalendarNameID(String nvl) throws IOException {
        CalendarList calists;
        String ancID = null;
        String pageToken = null;
        do {
            calists = this.mService.calendarList().list().setPageToken(pageToken).execute();
            List<CalendarListEntry> items = calists.getItems();
            for (CalendarListEntry calendarListEntry : items) {
                if (calendarListEntry.getSummary().toString().equals(nvl)) {
                    ancID = calendarListEntry.getId().toString();
                }
            }
            pageToken = calists.getNextPageToken();
        } while (pageToken != null);
        return ancID;
    }

    /**
     * The editor's files are copied again only when validation fails. Any exception is ignored.
     */
    private void editorFileCheck() {
        try {
            boolean editorFileCheck = RichEditorSetting.RichEditorFileValidate(this);
            if (!editorFileCheck) {
                RichEditorSetting.RichEditorAllFileCopy(this);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Each widget provider receives its own explicit update broadcast with its own ids. The
     * separate try blocks keep one failure from skipping the rest.
     */
    private void widgetUpdate() {
        try {
            Intent intent = new Intent(this, WidgetProvider.class);
            intent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
            int[] widgetIds = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProvider.class));
            intent.putExtra("appWidgetIds", widgetIds);
            sendBroadcast(intent);
        } catch (Exception e) {
        }
        try {
            Intent intent2 = new Intent(this, WidgetProviderLine.class);
            intent2.setAction("android.appwidget.action.APPWIDGET_UPDATE");
            int[] widgetIds2 = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderLine.class));
            intent2.putExtra("appWidgetIds", widgetIds2);
            sendBroadcast(intent2);
        } catch (Exception e2) {
        }
        try {
            Intent intent3 = new Intent(this, WidgetTodayProvider.class);
            intent3.setAction("android.appwidget.action.APPWIDGET_UPDATE");
            int[] widgetIds3 = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetTodayProvider.class));
            intent3.putExtra("appWidgetIds", widgetIds3);
            sendBroadcast(intent3);
        } catch (Exception e3) {
        }
        try {
            Intent intent4 = new Intent(this, WidgetMemoProvider.class);
            intent4.setAction("android.appwidget.action.APPWIDGET_UPDATE");
            int[] widgetIds4 = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetMemoProvider.class));
            intent4.putExtra("appWidgetIds", widgetIds4);
            sendBroadcast(intent4);
        } catch (Exception e4) {
        }
        try {
            Intent intent5 = new Intent(this, WidgetDdayProvider.class);
            intent5.setAction("android.appwidget.action.APPWIDGET_UPDATE");
            int[] widgetIds5 = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetDdayProvider.class));
            intent5.putExtra("appWidgetIds", widgetIds5);
            sendBroadcast(intent5);
        } catch (Exception e5) {
        }
        try {
            Intent intent6 = new Intent(this, WidgetProviderWeekLine.class);
            intent6.setAction("android.appwidget.action.APPWIDGET_UPDATE");
            int[] widgetIds6 = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderWeekLine.class));
            intent6.putExtra("appWidgetIds", widgetIds6);
            sendBroadcast(intent6);
        } catch (Exception e6) {
        }
        try {
            Intent intent7 = new Intent(this, WidgetLedgerProvider.class);
            intent7.setAction("android.appwidget.action.APPWIDGET_UPDATE");
            int[] widgetIds7 = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetLedgerProvider.class));
            intent7.putExtra("appWidgetIds", widgetIds7);
            sendBroadcast(intent7);
        } catch (Exception e7) {
        }
        try {
            Intent intent8 = new Intent(this, WidgetProviderTwoWeeksLine.class);
            intent8.setAction("android.appwidget.action.APPWIDGET_UPDATE");
            int[] widgetIds8 = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderTwoWeeksLine.class));
            intent8.putExtra("appWidgetIds", widgetIds8);
            sendBroadcast(intent8);
        } catch (Exception e8) {
        }
    }

    private void adInit() {
        try {
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    Log.d("myLog", "ad init");
                }
            });
        } catch (Exception e) {
        }
    }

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
            googleDriveService = kr.co.cysaria.schmemo.util.GoogleApiRoot.apply(new Drive.Builder(new NetHttpTransport(), new GsonFactory(), credential)).setApplicationName("Drive API Migration").build();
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
        return pref.getAll();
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
                                for (String dfileId: (Set<String>) getDriveFileId().keySet()) {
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
            return result;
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

        googleDriveService = kr.co.cysaria.schmemo.util.GoogleApiRoot.apply(new Drive.Builder(new NetHttpTransport(), new GsonFactory(), credential))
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
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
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

    private void driveFileDownloadProc(String fileId, String date) {

        DriveBackUpManager manager = new DriveBackUpManager(googleDriveService, this);

        manager.setRestoreEventListener(new DriveRestoreListener() {
            @Override
            public void onRestoreEvent(int resultCode) {
                // Result code 0 is success. Any other code shows the error toast and leaves every
                // setting and view as it was.
                if (resultCode == 0) {
                    manager.setDriveDownloadDate(date);

                    CommonUtil.showToast(getApplicationContext(),
                            getString(R.string.cloud_down_success), Toast.LENGTH_SHORT);

                    // A restore that did not make the backup file turns off auto sync. It sets the
                    // sync date back to 1900-01-01 and blanks the stored account, so sync has to
                    // be set up again.
                    if (!isDriveFileMaker) {
                        if (isSync) {
                            isSync = false;

                            SharedPreferences.Editor edit = getSharedPreferences("googleAccount", Context.MODE_PRIVATE).edit();
                            edit.putBoolean("autoSync", false);
                            edit.putString("NAVI_SYNC_DATE", "1900-01-01");
                            edit.commit();

                            // This writes to the same "googleAccount" file as the editor above but
                            // commits separately, so each of the two commits applies alone.
                            SharedPreferences.Editor accountEdit = getSharedPreferences("googleAccount", Context.MODE_PRIVATE).edit();
                            accountEdit.putString("accountName", "");
                            accountEdit.commit();

                            try {
                                rl_sync.setVisibility(View.GONE);
                            } catch (Exception e) {
                            }
                        }
                    }

                    /*-----------------------*
                     * DEFAULT DATE SETTING  *
                     *-----------------------*/
                    selectedDate = CommonUtil.currentDate();

                    setFontStyle();
                    try {
                        mainMemuSetting();
                    } catch (Exception e) {
                    }

                    /*-------------*
                     * 달력 설정	 *
                     *-------------*/
                    getMainTagInfo();
                    //음력사용 체크
                    String lunarUse = CommonUtil.nvl(sqliteProc.getLunarUse().data6);
                    // Lunar dates are on when the restored database says "1". Otherwise they are
                    // still on if the "lunar15" option preference is set.
                    if (lunarUse.equals("1")) {
                        MainActivity.this.lunarUse = 1;
                    } else {
                        MainActivity.this.lunarUse = 0;
                    }
                    if (MainActivity.this.lunarUse == 0) {
                        SharedPreferences option = getSharedPreferences("optionData", Context.MODE_PRIVATE);
                        if (option.getBoolean("lunar15", false)) {
                            MainActivity.this.lunarUse = 1;
                        }
                    }

                    weekCalFontUpdate = true;
                    // The home type read from the restored database is copied into UserManager and
                    // the "adCountInfo" preferences. A null or empty value is stored as "" in
                    // both.
                    customMainType = sqliteProc.getHomeMenuType();
                    if (!CommonUtil.nvl(customMainType).equals("")) {
                        UserManager.getInstance().customMainType = CommonUtil.nvl(customMainType);
                    } else {
                        UserManager.getInstance().customMainType = "";
                    }

                    SharedPreferences countInfo = getSharedPreferences("adCountInfo", Context.MODE_PRIVATE);
                    SharedPreferences.Editor countInfoEdit = countInfo.edit();
                    countInfoEdit.putString("customMainType", UserManager.getInstance().customMainType);
                    countInfoEdit.commit();

                    // For the custom home, groupIdx is always read again from the database.
                    // getGroupIdx only reads it while it is 0, so a stale index from before the
                    // restore would survive otherwise. Forcing a full replace makes the next
                    // custom load rebuild instead of updating items.
                    if (CommonUtil.nvl(customMainType).equals("CUSTOM")) {
                        groupIdx = sqliteProc.getCustomGroupIdx();
                        isMainActReplace = true;
                        ll_custom_main_menu.setVisibility(View.GONE);
                    }

                    // Passing true clears the custom container when the restored home type is not
                    // custom, so old custom views do not stay behind.
                    getHomeMenuType(true);

                    driveSyncBtnCheck();

                    widgetUpdate();
                    if (driveCalendarReload) {
                        try {
                            LocalBroadcastManager.getInstance(MainActivity.this)
                                    .sendBroadcast(new Intent().setAction("kr.co.cysaria.schmemo.br_calendar_new_backup_reload")
                                            .putExtra("code", 200));
                        } catch (Exception e) {
                        }
                    }

                } else {
                    CommonUtil.showToast(getApplicationContext(),
                            getString(R.string.cloud_file_err), Toast.LENGTH_SHORT);
                }

                // Reached on both success and failure, so the drive progress dialog closes either
                // way.
                progressDismiss();
            }
        });

        manager.driveRestoreAsync(fileId);

    }

    private void showDriveRePremiAlert(String msg) {

        // Both callbacks do nothing, so this dialog only shows the message.
        SelectDoneDialog newFragment = SelectDoneDialog.newInstance(1, getResources().getString(R.string.main_cloud), CommonUtil.nvl(msg),getResources().getString(R.string.ok));
        newFragment.setListener(new SelectDoneDialog.SelectDoneDialogListener() {

            @Override
            public void onSelectOk() {

            }

            @Override
            public void onCancel() {

            }

        });

        newFragment.show(getSupportFragmentManager(), "SelectDoneDialog");

    }

    private void progressDismiss() {
        try {
            if (driveProgressDialog != null && driveProgressDialog.isShowing()) {
                driveProgressDialog.dismiss();
            }
        } catch (Exception e) {

        }
    }

    private void progressShow(String msg) {
        try {
            driveProgressDialog = new DriveProgressDialog(this, msg);
            driveProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The dialog cannot be dismissed by the user. It closes only through progressDismiss.
            driveProgressDialog.setCancelable(false);
            driveProgressDialog.show();

        } catch (Exception e) {

        }
    }

    private void circleProgressDismiss() {
        try {
            if (mProgressDialog != null) mProgressDialog.dismiss();
        } catch (Exception e) {
        }
    }

    private void circleProgressShow() {
        // Any earlier circle dialog is dismissed first, so repeated calls never leave two on
        // screen.
        circleProgressDismiss();

        try {
            mProgressDialog = MyProgressDialog.show(MainActivity.this, "", "", true, true, null);
        } catch (Exception e) {
        }
    }

    private void BroadcastReceiver() {
        try {
                broadcastReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // Code 100 means a downloadable backup exists. It records that the alarm
                        // was shown and starts the account step with action 10.
                        if (intent.getAction().equals("kr.co.cysaria.schmemo.br_calendar_new_backup_alarm")) {
                            int code = intent.getIntExtra("code", 0);
                            if (code == 100) {
                                //다운로드 가능한 백업이 있는경우
                                isCalendarNewAlarmShow = true;
                                driveAction = 10;
                                driveAccount();
                            }
                        } else if (intent.getAction().equals("kr.co.cysaria.schmemo.br_calendar_new_backup_download")) {
                            int code = intent.getIntExtra("code", 0);
                            // Code 400 with result 1 tells the calendar side to show loading (code
                            // 300) before the download starts. Code 500 with result 2 only records
                            // the date as downloaded and goes on to sync without downloading. Code
                            // 600 syncs directly.
                            if (code == 400) {
                                int resultCode = intent.getIntExtra("resultCode", 0);
                                String fileId = intent.getStringExtra("fileId");
                                String date = intent.getStringExtra("date");
                                if (resultCode == 1) {

                                    try {
                                        LocalBroadcastManager.getInstance(MainActivity.this)
                                                .sendBroadcast(new Intent().setAction("kr.co.cysaria.schmemo.br_calendar_new_backup_loading")
                                                        .putExtra("code", 300));
                                    } catch (Exception e) {
                                    }

                                    driveFileDownload(fileId, date);

                                }
                            } else if (code == 500) {
                                int resultCode = intent.getIntExtra("resultCode", 0);
                                String fileId = intent.getStringExtra("fileId");
                                String date = intent.getStringExtra("date");
                                if (resultCode == 2) {
                                    new DriveBackUpManager(googleDriveService, MainActivity.this)
                                            .setDriveDownloadDate(date);
                                    calendarSyncProc();
                                }
                            }else if(code == 600) {
                                calendarSyncProc();
                            }
                        } else if (intent.getAction().equals("kr.co.cysaria.schmemo.br_custom_main_replace")) {
                            boolean isMainActReplaceFlag = intent.getBooleanExtra("isMainActReplaceFlag", false);
                            boolean isBottomScrollFlag = intent.getBooleanExtra("isBottomScrollFlag", false);
                            boolean isEditModeFlag = intent.getBooleanExtra("isEditModeFlag", false);
                            boolean isItemUpdate = intent.getBooleanExtra("isItemUpdate", false);
                            int itemIdx = intent.getIntExtra("itemIdx", 0);
                            boolean isSubItemUpdate = intent.getBooleanExtra("isSubItemUpdate", false);

                            // An item update takes precedence over the replace flags. An itemIdx
                            // of 0 or less is ignored. The sub item refresh, when asked for, runs
                            // before the item itself is updated.
                            if (isItemUpdate) {
                                if (itemIdx > 0) {
                                    if (isSubItemUpdate) customItemSubReplace();
                                    itemSettingUpdate(itemIdx);
                                }
                            } else {
                                // These flags are only ever set to true here, never cleared, so a
                                // false extra leaves an earlier true in place.
                                if (isMainActReplaceFlag) isMainActReplace = true;
                                if (isBottomScrollFlag) isBottomScroll = true;
                                if (isEditModeFlag) {
                                    isEditMode = true;
                                    ll_custom_main_menu.setVisibility(View.VISIBLE);
                                }

                                customMainReplace();
                            }
                        }
                    }
                };

            intentFilter = new IntentFilter();
            // The backup alarm and download actions join the filter only if isNewBackupAlarm is 1
            // when this runs. Changing the flag later does not add or remove them, because the
            // receiver is registered once with this filter.
            if (isNewBackupAlarm == 1) {
                intentFilter.addAction("kr.co.cysaria.schmemo.br_calendar_new_backup_alarm");
                intentFilter.addAction("kr.co.cysaria.schmemo.br_calendar_new_backup_download");
            }

            intentFilter.addAction("kr.co.cysaria.schmemo.br_custom_main_replace");

            if (intentFilter != null && broadcastReceiver != null) {
                LocalBroadcastManager.getInstance(this).registerReceiver(
                        broadcastReceiver, intentFilter);
            }
        } catch (Exception e) {
        }
    }

    private void calendarSyncProc() {
        // Sync runs only when sync is on and the back-to-foreground drive check is not set. Errors
        // from it are dropped.
        if (!isBackToForeDriveCheck && isSync) {
            try {
                calendarSync();
            } catch (Exception e) {
            }
        }
    }

    private void splashViewProc(boolean showFlag) {
        try {
            // The splash is shown only for the custom home. It hides 200 ms after the custom
            // layout first lays out. Any failure hides it at once, so it cannot stay on screen.
            if (showFlag) {
                if (CommonUtil.nvl(customMainType).equals("CUSTOM")) {
                    setStatusBarColorProc(CommonUtil.getColor(MainActivity.this, R.color.baseBgColor));
                    ll_splash.setVisibility(View.VISIBLE);
                    ll_custom_basic.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            //두번 호출되므로 삭제
                            ll_custom_basic.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    setStatusBarColor();
                                    ll_splash.setVisibility(View.GONE);
                                }
                            }, 200);
                        }
                    });
                } else {
                    ll_splash.setVisibility(View.GONE);
                }
            } else {
                ll_splash.setVisibility(View.GONE);
            }
        } catch (Exception e){
            ll_splash.setVisibility(View.GONE);
        }
    }

    private void mainInitSetting() {
        ll_ad_bg.setVisibility(View.GONE);
        //--- 홈화면 타입 선택 관련 ---//
        ll_main_type_select.setVisibility(View.GONE);
        //--- 커스텀 관련 ---//
        ll_custom_main_menu.setVisibility(View.GONE);
        /*-------------*
         * 달력 설정	 *
         *-------------*/
        viewPageChangeListener();
        //공지사항 노티 설정
        setNotification();
        //리마인더 노티 설정
        setMemoNotification();
        //커스텀 관련
        isMainActReplace = true;
        detector = new SimplePointGestureFilter(this, this);
        ll_custom_main.addSoftKeyboardLsner(new SoftKeyboardLsnedLinearLayout.SoftKeyboardLsner() {
            @Override
            public void onSoftKeyboardShow(int visibleHeight) {
                isShowKeyboard = true;
            }

            @Override
            public void onSoftKeyboardHide() {
                isShowKeyboard = false;
            }
        });

        getHomeMenuType(false);
    }

    private void getHomeMenuType(boolean disableSystemFlag) {
        if (CommonUtil.nvl(customMainType).equals("CUSTOM")) {

            //커스텀
            ll_custom_basic.setVisibility(View.VISIBLE);
            getBasicScaleSize();
            setSizeSetting();

            ll_event_basic.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            hs_tag.setVisibility(View.GONE);
            isEditMode = false;
            //배경색
            setMainBgColor();
            customMainTagClear();
            getGroupIdx();

            mainCustomViewLoad();
        } else {

            // Only a call with true empties the custom container. Initial setup passes false.
            if (disableSystemFlag) {
                ll_custom_main.removeAllViews();
            }
            //일반
            ll_event_basic.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            hs_tag.setVisibility(View.VISIBLE);

            ll_custom_basic.setVisibility(View.GONE);
            ll_custom_main_menu.setVisibility(View.GONE);

            //배경색
            setMainBgColor();
            getMainTagInfo();
            eventMainReplace();
            if (!isPayment && isAdShow) adViewHide();
        }
    }

    private void setMainBgColor() {
        mainBgColor = bgColor;
        mainCardColor = cardBgColor;

        // In light mode the custom home swaps the two colors: the card color becomes the page
        // background and the background color fills the cards. Dark mode and the normal home keep
        // them as they are.
        if (CommonUtil.nvl(customMainType).equals("CUSTOM")) {
            if (isDarkMode == 0) {//라이트모드
                mainBgColor = cardBgColor;
                mainCardColor = bgColor;
            } else {//다크모드
                mainBgColor = bgColor;
                mainCardColor = cardBgColor;
            }
        } else {
            mainBgColor = bgColor;
            mainCardColor = cardBgColor;
        }

        ll_root.setBackgroundColor(mainBgColor);
        ll_custom_basic.setBackgroundColor(mainBgColor);
    }

    /**
     * Runs before every full custom rebuild, so tags in the rebuilt layout start again from the
     * bases declared in the fields.
     */
    private void customMainTagClear() {
        contentCount = 0;
        lastContentViewTag = 0;
        lastItemViewTag = 100000; //아이템 백그라운드 뷰 tag
        lastCustomViewTag = 200000; //커스텀 아이템 뷰 tag
        lastCustomViewHintTag = 250000; //커스텀 아이템 힌트 뷰 tag
        lastCustomViewBgTag = 300000; //커스텀 아이템 백그라운드 뷰 tag
        lastBaseViewTag = 400000; //기본 아이템 뷰 tag
        lastBaseViewHintTag = 450000; //기본 아이템 힌트 뷰 tag
        lastBaseViewBgTag = 500000; //기본 아이템 백그라운드 뷰 tag
    }

    private void getGroupIdx() {
        if (groupIdx == 0) {
            groupIdx = sqliteProc.getCustomGroupIdx();
        }
    }

    /**
     * Marks the backup notice as closed and forces a full rebuild so the notice view is removed.
     */
    private void customMainBackupClear() {
        showCustomMainBackup = false;
        customMainBackupMsg = "";
        closeCustomMainBackup = true;
        isMainActReplace = true;
        customMainReplace();
    }

    private void customMainBackupMoveViewTouch() {
        //로컬 백업 보기
        setMainBackupNextDate();
        try {
            // Here the notice is cleared 500 ms later, after the backup screen has opened. The
            // drive variant below clears it before opening drive backup.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    customMainBackupClear();
                }
            }, 500);
        } catch (Exception e) {
        }

        showBackupView();
    }

    private void customMainBackupDriveViewTouch() {
        setMainBackupNextDate();
        customMainBackupClear();
        showDriveBackup();
    }

    private void customMainBackupCancelViewTouch() {
        setMainBackupNextDate();
        customMainBackupClear();
    }

    /**
     * Both home types first move to selectedDate, then redraw their own view.
     */
    private void mainReplace() {
        if (CommonUtil.nvl(customMainType).equals("CUSTOM")) {
            setCurrentDate(selectedDate);
            customMainReplace();
        } else {
            setCurrentDate(selectedDate);
            eventMainReplace();
        }
    }

    private void eventMainReplace() {
        // pagerScroll is cleared before the week calendar is set, so this redraw is not treated as
        // a user scroll. Touch marks are then cleared on every week view. A null or failing view
        // array is ignored.
        gotoSchYearMonthDay(selectedDate);
        pagerScroll = false;
        setWeekCalendar();
        try {
            for (int i = 0; i < monthViews.length; i++) {
                monthViews[i].touchImageClear();
            }
        } catch (Exception e) {
        }
    }

    /**
     * A full rebuild resets tags and reloads all views. Otherwise only the existing items are
     * refreshed in place.
     */
    private void customMainReplace() {
        if (isMainActReplace) {
            customMainTagClear();
            mainCustomViewLoad();
        } else {
            customMainItemAllReplace();
        }
    }

    //메인 뷰 렌더 함수
    private void mainCustomViewLoad() {
        // The scroll offset must be read before removeAllViews and the rebuild below, because it
        // is restored from this value once the new views exist.
        lastScrollY = sv_custom_basic.getScrollY();
        // The group index must be refreshed before the three queries below, because every list is
        // loaded for groupIdx.
        getGroupIdx();
        //광고 뷰 확인
        if (!this.isPayment) {
            adViewCheck();
        }

        ll_custom_main.removeAllViews();

        //ArrayList 초기화
        customContentArr.clear();
        customItemArr.clear();
        customItemSubArr.clear();
        baseViewTagItemArr.clear();

        //ArrayList값 생성
        customContentArr = sqliteProc.getCustomContent(groupIdx);
        customItemArr = sqliteProc.getCustomItem(groupIdx);
        customItemSubArr = sqliteProc.getCustomItemSub(groupIdx);

        //백업뷰 추가
        if (showCustomMainBackup && (!CommonUtil.nvl(customMainBackupMsg).equals(""))) {
            float fDpiBottom = CommonUtil.dpToPixel(MainActivity.this, 2);
            float fPadding = CommonUtil.dpToPixel(MainActivity.this, 15);
            // The backup view uses 15 dp on the left, top and right and 2 dp at the bottom, the
            // same as content views.
            contentViewSetting(102, fPadding, fPadding, fPadding, fDpiBottom);
        }

        if (closeCustomMainBackup) {
            // Setting the saved position to 1 after the backup view is closed forces the
            // "lastScrollY > 0" branch below, so the view scrolls to y=1 instead of keeping the
            // old offset. The flag is cleared right after, so this applies to one render only.
            lastScrollY = 1;
        }
        closeCustomMainBackup = false;

        //컨텐츠뷰 생성
        float fDpiBottom = CommonUtil.dpToPixel(MainActivity.this, 2);
        float fPadding = CommonUtil.dpToPixel(MainActivity.this, 15);
        // Rows whose type is neither CUSTOM_ONE nor CUSTOM_TWO are skipped and produce no view.
        // Content views are appended in the order of customContentArr.
        for (int i = 0; i < customContentArr.size(); i++) {
            if (CommonUtil.nvl(customContentArr.get(i).type).equals("CUSTOM_ONE")) {						//한개분류
                contentViewOne(customContentArr.get(i).idx, fPadding, fPadding, fPadding, fDpiBottom, CommonUtil.nvl(customContentArr.get(i).type));
            } else if (CommonUtil.nvl(customContentArr.get(i).type).equals("CUSTOM_TWO")) {				//두개분류
                // The two-item layout takes one more padding argument, also 15 dp.
                contentViewTwo(customContentArr.get(i).idx, fPadding, fPadding, fPadding, fDpiBottom, fPadding, CommonUtil.nvl(customContentArr.get(i).type));
            }
        }
        //컨텐츠뷰 생성끝

        if ((customContentArr.size() > 0)) {
            //커스텀 컨텐츠 세팅해 주는 함수
            contentViewSetting(100, 0, 0, 0, 0);
        } else {
            // With no content rows there is nothing to return to. The saved offset is dropped,
            // edit mode is turned off, and the edit menu is hidden before setting 101 is applied.
            lastScrollY = 0;
            isEditMode = false;		//편집모드는 false
            //편집메뉴 숨김
            ll_custom_main_menu.setVisibility(View.GONE);

            contentViewSetting(101, 0, 0, 0, 0);
        }

        // Only one scroll runs per render, in the order bottom, then top, then the saved offset.
        // An offset of 0 means no scroll is posted.
        if (isBottomScroll) {
            setBottomScroll();
        } else if (isTopScroll) {
            setTopScroll();
        } else if (lastScrollY > 0) {
            setLastScrollY();
        }

        // The scroll requests are one-shot. Callers set isBottomScroll or isTopScroll before
        // calling mainCustomViewLoad, and this reset stops them from leaking into the next render.
        isBottomScroll = false;
        isTopScroll = false;
        isMainActReplace = false;
    }

    //last스크롤 위치 적용 함수
    private void setLastScrollY() {
        // Posting with a 100 ms delay lets the rebuilt children be laid out first. ScrollView
        // clamps scrollTo to the current content height, so scrolling at once could land short of
        // the saved offset.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // The scroll is skipped without error if scrolling throws.
                    sv_custom_basic.scrollTo(0, lastScrollY);
                } catch (Exception ignored) {
                }
            }
        }, 100);
    }

    //top스크롤 위치 이동 함수
    private void setTopScroll() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // The top scroll uses the same 100 ms delay so it runs after the rebuilt views
                    // are laid out.
                    sv_custom_basic.scrollTo(0, 0);
                } catch (Exception ignored) {
                }
            }
        }, 100);
    }

    //bottom스크롤 위치 이동 함수
    private void setBottomScroll() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Scrolling to the bottom waits 200 ms, twice the delay used for top and
                    // saved-offset scrolls.
                    sv_custom_basic.fullScroll(View.FOCUS_DOWN);
                } catch (Exception ignored) {
                }
            }
        }, 200);
    }

    //분류별 한개 컨텐츠뷰 생생 함수
    private void contentViewOne(int contentIdx, float leftPadding, float topPadding, float rightPadding, float bottomPadding, String layoutType) {
        //첫번째 컨텐츠뷰 인지 구분값 알기위해 변수 추가
        int initTopMargin = 1;
        // This builds one content view holding a single item view. The first content view
        // (contentCount 0) gets a 1 px top margin. Each later one uses the bottom margin left by
        // the previous view.
        if (contentCount == 0) {
            initTopMargin = 1;
        } else {
            initTopMargin = lastContentViewBottomMargin;	//이전 뷰의 bottom마진을 마지막 저장데이터로 설정해 놓았음
        }

        //콘텐츠 탑 - LinearLayout ll_content
        LinearLayout ll_content = new LinearLayout(MainActivity.this);
        LinearLayout.LayoutParams content_param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        content_param.leftMargin = 0;
        content_param.rightMargin = 0;
        //항상 이전 bottom마진을 top margin에 적용
        if (contentCount == 0) {
            // This repeats the choice made for initTopMargin. Both must keep the same rule for the
            // first and later views.
            content_param.topMargin = initTopMargin;
        } else {
            content_param.topMargin = lastContentViewBottomMargin;
        }
        //한번 사용된 마진은 다음 계산을위해 값 초기화 해 줌
        lastContentViewBottomMargin = 0;

        // lastContentViewBottomMargin is reset to 0 just before this line, so each stored margin
        // is consumed exactly once. A following view that stores no new value gets a 0 top margin.
        ll_content.setLayoutParams(content_param);
        // ll_content is attached to ll_custom_main before its children are built. Its position in
        // the main layout matches the order of this call.
        ll_custom_main.addView(ll_content);
        ll_content.setOrientation(LinearLayout.VERTICAL);
        // Every content view gets the shared main background color.
        ll_content.setBackgroundColor(mainBgColor);			//배경색 지정
        // The pre-increment makes the new value the tag of this view. The same value goes to
        // setContentTag and to the item renderers below, so they must run after this line.
        ll_content.setTag(++this.lastContentViewTag);		//뷰태그 부여

        //컨텐츠 태그 부여
        setContentTag(contentIdx, lastContentViewTag);

        //아이템 탑 - LinearLayout ll_item
        LinearLayout ll_item = new LinearLayout(MainActivity.this);
        LinearLayout.LayoutParams item_param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        //계산(padding)으로 떨어지는 정수값 int형변환하여 추가
        int leftItemPadding = (int) leftPadding;
        int topItemPadding = (int) topPadding;
        int rightItemPadding = (int) rightPadding;
        int bottomItemPadding = (int) bottomPadding;
        //콘텐츠 첫번째 뷰항목인 경우 계산을위해 패딩 반감
        if (contentCount == 0) {
            // Only the first content view has its top padding halved, using integer division. For
            // example, 39 becomes 19.
            topItemPadding = topItemPadding / 2;
        }
        // The padding values are applied as margins of ll_item inside ll_content, not as padding
        // of ll_content.
        item_param.leftMargin = leftItemPadding;
        item_param.topMargin = topItemPadding;
        item_param.rightMargin = rightItemPadding;
        item_param.bottomMargin = bottomItemPadding;
        ll_item.setLayoutParams(item_param);
        ll_content.addView(ll_item);
        ll_item.setOrientation(LinearLayout.VERTICAL);
        // Item tags start after 100000, so the first item tag is 100001 while the first content
        // tag is 1. The two ranges stay apart while fewer than 100000 content views are created.
        ll_item.setTag(++lastItemViewTag);		//뷰태그 부여

        //가로 길이 계산 - 스크린 가로 길이 - (padding left+right)
        int itemViewWidth = oneItemWidth - (int) (leftPadding + rightPadding);

        //아이템 내부 패딩 (7dp, 정수로 절삭)
        float fCustomDetailList = (int) CommonUtil.convertDpToPixel(7.0F, MainActivity.this);

        // The 7 dp inner padding is cut to whole pixels, kept as a float, and passed for all four
        // sides of every item. A missing detail record hides ll_item.
        CustomDetailItem customDetailItem = getCustomItemDetailInfo(contentIdx, layoutType);
        if (customDetailItem != null) {
            // Inside this block isUpdateOne is always true, so every renderer below receives
            // isUpdate as true.
            if (customDetailItem.isUpdateOne) {
                // Each listed type code picks one renderer, and all branches pass the same
                // argument list. A code not listed here leaves ll_item visible but with nothing
                // added to it.
                int itemTypeInt = getCustomItemType(CommonUtil.nvl(customDetailItem.typeOne));
                // A new item type needs its own branch reading the same "One" fields and passing
                // them in this order.
                if (itemTypeInt == 2) {
                    int itemIdx = customDetailItem.idxOne;                                                //아이템idx
                    boolean isUpdate = customDetailItem.isUpdateOne;									//업데이트가능 변수
                    int viewType = customDetailItem.viewTypeOne;                                        //뷰타입
                    int viewHeight = customDetailItem.viewHeightOne;                                    //뷰높이
                    String typeOption = CommonUtil.nvl(customDetailItem.typeOptionOne);                //타입옵션 변수
                    String todayPin = CommonUtil.nvl(customDetailItem.todayPinOne);                    //오늘 고정 여부
                    String itemTitle = CommonUtil.nvl(customDetailItem.itemTitleOne);                //아이템타이틀
                    String itemTitleIcon = CommonUtil.nvl(customDetailItem.itemTitleIconOne);    //아이템아이콘
                    String lineOption = CommonUtil.nvl(customDetailItem.lineOptionOne);                //라인옵션
                    String filterOption = CommonUtil.nvl(customDetailItem.filterOptionOne);            //필터옵션
                    setCalendarContent(ll_item, 1, 1, lastContentViewTag, contentIdx, itemIdx, isUpdate, itemViewWidth, 100, fCustomDetailList, fCustomDetailList, fCustomDetailList, fCustomDetailList, viewType, viewHeight, typeOption, todayPin, itemTitle, itemTitleIcon, lineOption, filterOption);
                } else if (itemTypeInt == 3) {
                    int itemIdx = customDetailItem.idxOne;                                                    //아이템idx
                    boolean isUpdate = customDetailItem.isUpdateOne;                                        //업데이트가능 변수
                    int viewType = customDetailItem.viewTypeOne;                                            //뷰타입
                    int viewHeight = customDetailItem.viewHeightOne;                                        //뷰높이
                    String typeOption = CommonUtil.nvl(customDetailItem.typeOptionOne);                    //타입옵션 변수
                    String todayPin = CommonUtil.nvl(customDetailItem.todayPinOne);                        //오늘 고정 여부
                    String itemTitle = CommonUtil.nvl(customDetailItem.itemTitleOne);                    //아이템타이틀
                    String itemTitleIcon = CommonUtil.nvl(customDetailItem.itemTitleIconOne);            //아이템아이콘
                    String lineOption = CommonUtil.nvl(customDetailItem.lineOptionOne);                    //라인옵션
                    String filterOption = CommonUtil.nvl(customDetailItem.filterOptionOne);                //필터옵션
                    setEventContent(ll_item, 1, 1, lastContentViewTag, contentIdx, itemIdx, isUpdate, itemViewWidth, 100, fCustomDetailList, fCustomDetailList, fCustomDetailList, fCustomDetailList, viewType, viewHeight, typeOption, todayPin, itemTitle, itemTitleIcon, lineOption, filterOption);

                } else if (itemTypeInt == 10) {
                    int itemIdx = customDetailItem.idxOne;                                                    //아이템idx
                    boolean isUpdate = customDetailItem.isUpdateOne;                                        //업데이트가능 변수
                    int viewType = customDetailItem.viewTypeOne;                                            //뷰타입
                    int viewHeight = customDetailItem.viewHeightOne;                                        //뷰높이
                    String typeOption = CommonUtil.nvl(customDetailItem.typeOptionOne);                    //타입옵션 변수
                    String todayPin = CommonUtil.nvl(customDetailItem.todayPinOne);                        //오늘 고정 여부
                    String itemTitle = CommonUtil.nvl(customDetailItem.itemTitleOne);                    //아이템타이틀
                    String itemTitleIcon = CommonUtil.nvl(customDetailItem.itemTitleIconOne);            //아이템아이콘
                    String lineOption = CommonUtil.nvl(customDetailItem.lineOptionOne);                    //라인옵션
                    String filterOption = CommonUtil.nvl(customDetailItem.filterOptionOne);                //필터옵션
                    setWeekContent(ll_item, 1, 1, lastContentViewTag, contentIdx, itemIdx, isUpdate, itemViewWidth, 100, fCustomDetailList, fCustomDetailList, fCustomDetailList, fCustomDetailList, viewType, viewHeight, typeOption, todayPin, itemTitle, itemTitleIcon, lineOption, filterOption);

                } else if (itemTypeInt == 11) {
                    int itemIdx = customDetailItem.idxOne;                                                    //아이템idx
                    boolean isUpdate = customDetailItem.isUpdateOne;                                        //업데이트가능 변수
                    int viewType = customDetailItem.viewTypeOne;                                            //뷰타입
                    int viewHeight = customDetailItem.viewHeightOne;                                        //뷰높이
                    String typeOption = CommonUtil.nvl(customDetailItem.typeOptionOne);                    //타입옵션 변수
                    String todayPin = CommonUtil.nvl(customDetailItem.todayPinOne);                        //오늘 고정 여부
                    String itemTitle = CommonUtil.nvl(customDetailItem.itemTitleOne);                    //아이템타이틀
                    String itemTitleIcon = CommonUtil.nvl(customDetailItem.itemTitleIconOne);            //아이템아이콘
                    String lineOption = CommonUtil.nvl(customDetailItem.lineOptionOne);                    //라인옵션
                    String filterOption = CommonUtil.nvl(customDetailItem.filterOptionOne);                //필터옵션
                    setTwoWeekContent(ll_item, 1, 1, lastContentViewTag, contentIdx, itemIdx, isUpdate, itemViewWidth, 100, fCustomDetailList, fCustomDetailList, fCustomDetailList, fCustomDetailList, viewType, viewHeight, typeOption, todayPin, itemTitle, itemTitleIcon, lineOption, filterOption);

                } else if (itemTypeInt == 12) {
                    int itemIdx = customDetailItem.idxOne;                                                    //아이템idx
                    boolean isUpdate = customDetailItem.isUpdateOne;                                        //업데이트가능 변수
                    int viewType = customDetailItem.viewTypeOne;                                            //뷰타입
                    int viewHeight = customDetailItem.viewHeightOne;                                        //뷰높이
                    String typeOption = CommonUtil.nvl(customDetailItem.typeOptionOne);                    //타입옵션 변수
                    String todayPin = CommonUtil.nvl(customDetailItem.todayPinOne);                        //오늘 고정 여부
                    String itemTitle = CommonUtil.nvl(customDetailItem.itemTitleOne);                    //아이템타이틀
                    String itemTitleIcon = CommonUtil.nvl(customDetailItem.itemTitleIconOne);            //아이템아이콘
                    String lineOption = CommonUtil.nvl(customDetailItem.lineOptionOne);                    //라인옵션
                    String filterOption = CommonUtil.nvl(customDetailItem.filterOptionOne);                //필터옵션
                    setTagContent(ll_item, 1, 1, lastContentViewTag, contentIdx, itemIdx, isUpdate, itemViewWidth, 100, fCustomDetailList, fCustomDetailList, fCustomDetailList, fCustomDetailList, viewType, viewHeight, typeOption, todayPin, itemTitle, itemTitleIcon, lineOption, filterOption);

                } else if (itemTypeInt == 4) {
                    int itemIdx = customDetailItem.idxOne;                                                    //아이템idx
                    boolean isUpdate = customDetailItem.isUpdateOne;                                        //업데이트가능 변수
                    int viewType = customDetailItem.viewTypeOne;                                            //뷰타입
                    int viewHeight = customDetailItem.viewHeightOne;                                        //뷰높이
                    String typeOption = CommonUtil.nvl(customDetailItem.typeOptionOne);                    //타입옵션 변수
                    String todayPin = CommonUtil.nvl(customDetailItem.todayPinOne);                        //오늘 고정 여부
                    String itemTitle = CommonUtil.nvl(customDetailItem.itemTitleOne);                    //아이템타이틀
                    String itemTitleIcon = CommonUtil.nvl(customDetailItem.itemTitleIconOne);            //아이템아이콘
                    String lineOption = CommonUtil.nvl(customDetailItem.lineOptionOne);                    //라인옵션
                    String filterOption = CommonUtil.nvl(customDetailItem.filterOptionOne);                //필터옵션
                    setEventMediumContent(ll_item, 1, 1, lastContentViewTag, contentIdx, itemIdx, isUpdate, itemViewWidth, 100, fCustomDetailList, fCustomDetailList, fCustomDetailList, fCustomDetailList, viewType, viewHeight, typeOption, todayPin, itemTitle, itemTitleIcon, lineOption, filterOption);

                } else if (itemTypeInt == 5) {
                    int itemIdx = customDetailItem.idxOne;                                                    //아이템idx
                    boolean isUpdate = customDetailItem.isUpdateOne;                                        //업데이트가능 변수
                    int viewType = customDetailItem.viewTypeOne;                                            //뷰타입
                    int viewHeight = customDetailItem.viewHeightOne;                                        //뷰높이
                    String typeOption = CommonUtil.nvl(customDetailItem.typeOptionOne);                    //타입옵션 변수
                    String todayPin = CommonUtil.nvl(customDetailItem.todayPinOne);                        //오늘 고정 여부
                    String itemTitle = CommonUtil.nvl(customDetailItem.itemTitleOne);                    //아이템타이틀
                    String itemTitleIcon = CommonUtil.nvl(customDetailItem.itemTitleIconOne);            //아이템아이콘
                    String lineOption = CommonUtil.nvl(customDetailItem.lineOptionOne);                    //라인옵션
                    String filterOption = CommonUtil.nvl(customDetailItem.filterOptionOne);                //필터옵션
                    setDdayMediumContent(ll_item, 1, 1, lastContentViewTag, contentIdx, itemIdx, isUpdate, itemViewWidth, 100, fCustomDetailList, fCustomDetailList, fCustomDetailList, fCustomDetailList, viewType, viewHeight, typeOption, todayPin, itemTitle, itemTitleIcon, lineOption, filterOption);

                } else if (itemTypeInt == 7) {
                    int itemIdx = customDetailItem.idxOne;                                                    //아이템idx
                    boolean isUpdate = customDetailItem.isUpdateOne;                                        //업데이트가능 변수
                    int viewType = customDetailItem.viewTypeOne;                                            //뷰타입
                    int viewHeight = customDetailItem.viewHeightOne;                                        //뷰높이
                    String typeOption = CommonUtil.nvl(customDetailItem.typeOptionOne);                    //타입옵션 변수
                    String todayPin = CommonUtil.nvl(customDetailItem.todayPinOne);                        //오늘 고정 여부
                    String itemTitle = CommonUtil.nvl(customDetailItem.itemTitleOne);                    //아이템타이틀
                    String itemTitleIcon = CommonUtil.nvl(customDetailItem.itemTitleIconOne);            //아이템아이콘
                    String lineOption = CommonUtil.nvl(customDetailItem.lineOptionOne);                    //라인옵션
                    String filterOption = CommonUtil.nvl(customDetailItem.filterOptionOne);                //필터옵션
                    setMemoMediumContent(ll_item, 1, 1, lastContentViewTag, contentIdx, itemIdx, isUpdate, itemViewWidth, 100, fCustomDetailList, fCustomDetailList, fCustomDetailList, fCustomDetailList, viewType, viewHeight, typeOption, todayPin, itemTitle, itemTitleIcon, lineOption, filterOption);

                } else if (itemTypeInt == 8) {
                    int itemIdx = customDetailItem.idxOne;                                                    //아이템idx
                    boolean isUpdate = customDetailItem.isUpdateOne;                                        //업데이트가능 변수
                    int viewType = customDetailItem.viewTypeOne;                                            //뷰타입
                    int viewHeight = customDetailItem.viewHeightOne;                                        //뷰높이
                    String typeOption = CommonUtil.nvl(customDetailItem.typeOptionOne);                    //타입옵션 변수
                    String todayPin = CommonUtil.nvl(customDetailItem.todayPinOne);                        //오늘 고정 여부
                    String itemTitle = CommonUtil.nvl(customDetailItem.itemTitleOne);                    //아이템타이틀
                    String itemTitleIcon = CommonUtil.nvl(customDetailItem.itemTitleIconOne);            //아이템아이콘
                    String lineOption = CommonUtil.nvl(customDetailItem.lineOptionOne);                    //라인옵션
                    String filterOption = CommonUtil.nvl(customDetailItem.filterOptionOne);                //필터옵션
                    setSearchMediumContent(ll_item, 1, 1, lastContentViewTag, contentIdx, itemIdx, isUpdate, itemViewWidth, 100, fCustomDetailList, fCustomDetailList, fCustomDetailList, fCustomDetailList, viewType, viewHeight, typeOption, todayPin, itemTitle, itemTitleIcon, lineOption, filterOption);

                } else if (itemTypeInt == 13) {
                    int itemIdx = customDetailItem.idxOne;                                                    //아이템idx
                    boolean isUpdate = customDetailItem.isUpdateOne;                                        //업데이트가능 변수
                    int viewType = customDetailItem.viewTypeOne;                                            //뷰타입
                    int viewHeight = customDetailItem.viewHeightOne;                                        //뷰높이
                    String typeOption = CommonUtil.nvl(customDetailItem.typeOptionOne);                    //타입옵션 변수
                    String todayPin = CommonUtil.nvl(customDetailItem.todayPinOne);                        //오늘 고정 여부
                    String itemTitle = CommonUtil.nvl(customDetailItem.itemTitleOne);                    //아이템타이틀
                    String itemTitleIcon = CommonUtil.nvl(customDetailItem.itemTitleIconOne);            //아이템아이콘
                    String lineOption = CommonUtil.nvl(customDetailItem.lineOptionOne);                    //라인옵션
                    String filterOption = CommonUtil.nvl(customDetailItem.filterOptionOne);                //필터옵션
                    setTimeTableContent(ll_item, 1, 1, lastContentViewTag, contentIdx, itemIdx, isUpdate, itemViewWidth, 100, fCustomDetailList, fCustomDetailList, fCustomDetailList, fCustomDetailList, viewType, viewHeight, typeOption, todayPin, itemTitle, itemTitleIcon, lineOption, filterOption);

                } else if (itemTypeInt == 14) {
                    int itemIdx = customDetailItem.idxOne;                                                    //아이템idx
                    boolean isUpdate = customDetailItem.isUpdateOne;                                        //업데이트가능 변수
                    int viewType = customDetailItem.viewTypeOne;                                            //뷰타입
                    int viewHeight = customDetailItem.viewHeightOne;                                        //뷰높이
                    String typeOption = CommonUtil.nvl(customDetailItem.typeOptionOne);                    //타입옵션 변수
                    String todayPin = CommonUtil.nvl(customDetailItem.todayPinOne);                        //오늘 고정 여부
                    String itemTitle = CommonUtil.nvl(customDetailItem.itemTitleOne);                    //아이템타이틀
                    String itemTitleIcon = CommonUtil.nvl(customDetailItem.itemTitleIconOne);            //아이템아이콘
                    String lineOption = CommonUtil.nvl(customDetailItem.lineOptionOne);                    //라인옵션
                    String filterOption = CommonUtil.nvl(customDetailItem.filterOptionOne);                //필터옵션
                    setLedgerCalendarContent(ll_item, 1, 1, lastContentViewTag, contentIdx, itemIdx, isUpdate, itemViewWidth, 100, fCustomDetailList, fCustomDetailList, fCustomDetailList, fCustomDetailList, viewType, viewHeight, typeOption, todayPin, itemTitle, itemTitleIcon, lineOption, filterOption);

                } else if (itemTypeInt == 15) {
                    int itemIdx = customDetailItem.idxOne;                                                    //아이템idx
                    boolean isUpdate = customDetailItem.isUpdateOne;                                        //업데이트가능 변수
                    int viewType = customDetailItem.viewTypeOne;                                            //뷰타입
                    int viewHeight = customDetailItem.viewHeightOne;                                        //뷰높이
                    String typeOption = CommonUtil.nvl(customDetailItem.typeOptionOne);                    //타입옵션 변수
                    String todayPin = CommonUtil.nvl(customDetailItem.todayPinOne);                        //오늘 고정 여부
                    String itemTitle = CommonUtil.nvl(customDetailItem.itemTitleOne);                    //아이템타이틀
                    String itemTitleIcon = CommonUtil.nvl(customDetailItem.itemTitleIconOne);            //아이템아이콘
                    String lineOption = CommonUtil.nvl(customDetailItem.lineOptionOne);                    //라인옵션
                    String filterOption = CommonUtil.nvl(customDetailItem.filterOptionOne);                //필터옵션
                    setEventNotCompMediumContent(ll_item, 1, 1, lastContentViewTag, contentIdx, itemIdx, isUpdate, itemViewWidth, 100, fCustomDetailList, fCustomDetailList, fCustomDetailList, fCustomDetailList, viewType, viewHeight, typeOption, todayPin, itemTitle, itemTitleIcon, lineOption, filterOption);

                } else if (itemTypeInt == 16) {
                    int itemIdx = customDetailItem.idxOne;                                                    //아이템idx
                    boolean isUpdate = customDetailItem.isUpdateOne;                                        //업데이트가능 변수
                    int viewType = customDetailItem.viewTypeOne;                                            //뷰타입
                    int viewHeight = customDetailItem.viewHeightOne;                                        //뷰높이
                    String typeOption = CommonUtil.nvl(customDetailItem.typeOptionOne);                    //타입옵션 변수
                    String todayPin = CommonUtil.nvl(customDetailItem.todayPinOne);                        //오늘 고정 여부
                    String itemTitle = CommonUtil.nvl(customDetailItem.itemTitleOne);                    //아이템타이틀
                    String itemTitleIcon = CommonUtil.nvl(customDetailItem.itemTitleIconOne);            //아이템아이콘
                    String lineOption = CommonUtil.nvl(customDetailItem.lineOptionOne);                    //라인옵션
                    String filterOption = CommonUtil.nvl(customDetailItem.filterOptionOne);                //필터옵션
                    setLedgerMediumContent(ll_item, 1, 1, lastContentViewTag, contentIdx, itemIdx, isUpdate, itemViewWidth, 100, fCustomDetailList, fCustomDetailList, fCustomDetailList, fCustomDetailList, viewType, viewHeight, typeOption, todayPin, itemTitle, itemTitleIcon, lineOption, filterOption);
                }
            } else {
                //업데이트 가능한 아이템이 아니므로 hide
                ll_item.setVisibility(View.GONE);
            }
        } else {
            //아이템 정보가 없으므로 hide
            ll_item.setVisibility(View.GONE);
        }

        // The count goes up even when the item was hidden. After any content view, the next one
        // takes its top margin from lastContentViewBottomMargin instead of the 1 px used for the
        // first.
        contentCount++;		//컨텐츠뷰 생성하고 카운트 + 1
    }

    /**
     * Builds one horizontal row with two columns under ll_custom_main. Each column is filled from
     * the detail item for itemCnt and contentData, or with a placeholder if it was not updated.
     */
    private void contentViewTwo(int itemCnt, float leftMargin, float topMargin, float rightMargin, float bottomMargin, float hMargin, String contentData) {

        int topMarginCheck = 0;
        if (contentCount == 0) {
            topMarginCheck = 1;
        }

        LinearLayout contentViewParent = new LinearLayout(MainActivity.this);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        LinearLayout.LayoutParams contentViewInputParent = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentViewInputParent.leftMargin = 0;
        contentViewInputParent.rightMargin = 0;

        // The first row sits 1px below the top and also gets only half the child top margin. Later
        // rows use the margin queued by the row before them.
        if (contentCount == 0) {
            contentViewInputParent.topMargin = topMarginCheck;
        } else {
            contentViewInputParent.topMargin = lastContentViewBottomMargin;
        }

        // The margin queued for the next row is used once, then cleared. Whatever sets it must do
        // so after this row is built, or the next row gets 0.
        lastContentViewBottomMargin = 0;
        contentViewParent.setLayoutParams(contentViewInputParent);
        ll_custom_main.addView(contentViewParent);

        // LinearLayout orientation 0 is horizontal, so the two columns sit side by side. 1 is
        // vertical.
        contentViewParent.setOrientation(LinearLayout.HORIZONTAL);
        contentViewParent.setBackgroundColor(mainBgColor);

        lastContentViewTag++;
        contentViewParent.setTag(lastContentViewTag);

        // This must come after lastContentViewTag++ so that itemCnt is recorded against this row's
        // tag and not the previous one.
        setContentTag(itemCnt, lastContentViewTag);


        int leftMarginCon = (int) leftMargin;
        int topMarginCon = (int) topMargin;
        int rightMarginCon = (int) rightMargin;
        int bottomMarginCon = (int) bottomMargin;
        int hMarginCon = (int) hMargin;
        // The first row's top margin is halved, so the 1px parent margin plus half the gap keeps
        // the first card from starting a full gap down.
        if (contentCount == 0) {
            topMarginCon = topMarginCon / 2;
        }

        LinearLayout contentViewOne = new LinearLayout(MainActivity.this);
        LinearLayout.LayoutParams contentViewInputorganizeOne = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentViewInputorganizeOne.leftMargin = leftMarginCon;
        contentViewInputorganizeOne.topMargin = topMarginCon;
        contentViewInputorganizeOne.bottomMargin = bottomMarginCon;
        contentViewOne.setLayoutParams(contentViewInputorganizeOne);
        contentViewParent.addView(contentViewOne);

        contentViewOne.setOrientation(LinearLayout.VERTICAL);

        LinearLayout contentViewTwo = new LinearLayout(MainActivity.this);
        LinearLayout.LayoutParams contentViewInputorganizeTwo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentViewInputorganizeTwo.leftMargin = hMarginCon;
        contentViewInputorganizeTwo.topMargin = topMarginCon;
        contentViewInputorganizeTwo.rightMargin = rightMarginCon;
        contentViewInputorganizeTwo.bottomMargin = bottomMarginCon;
        contentViewTwo.setLayoutParams(contentViewInputorganizeTwo);
        contentViewParent.addView(contentViewTwo);

        contentViewTwo.setOrientation(LinearLayout.VERTICAL);

        lastItemViewTag++;
        int itemViewTagOne = lastItemViewTag;
        contentViewOne.setTag(itemViewTagOne);
        lastItemViewTag++;
        int itemViewTagTwo = lastItemViewTag;
        contentViewTwo.setTag(itemViewTagTwo);

        // Worked example: basicScreenWidth 1080 with margins 20, 20 and 11 gives widthLeft 1029,
        // widthMaxOne 514 and widthMaxTwo 1028.
        int widthLeft = basicScreenWidth - ((int) (leftMargin + rightMargin + hMargin));
        int widthMaxOne = widthLeft / 2;
        int widthMaxTwo = widthMaxOne + widthMaxOne;
        int widthLeftOne = 0;
        // When widthLeft is zero or more, halving it never makes widthMaxTwo larger than
        // widthLeft. Only a negative widthLeft reaches the first branch.
        if (widthLeft < widthMaxTwo) {
            widthLeftOne = widthMaxOne - (widthMaxTwo - widthLeft);
        } else {
            widthLeftOne = widthMaxOne;
        }

        int widthOne = widthMaxOne + widthLeftOne;

        int widthLeftTwo = 0;
        // Any pixel lost when halving goes to the second column. In the 1029 example widthOne is
        // 1028, so widthLeftTwo becomes 514 + 1 = 515.
        if (widthLeft > widthOne) {
            widthLeftTwo = widthLeftOne + (widthLeft - widthOne);
        } else {
            widthLeftTwo = widthLeftOne;
        }

        // 7dp is converted to pixels and used as the inner spacing on all four sides of each
        // column. Here it is not rounded to whole pixels.
        float screenWidthDp = CommonUtil.convertDpToPixel(7, MainActivity.this); //item dpPadding

        CustomDetailItem customDetailItem = null;
        customDetailItem = getCustomItemDetailInfo(itemCnt, contentData);
        if (customDetailItem != null) {
            if (customDetailItem.isUpdateOne) {

                int getItemTypeOne = getCustomItemType(CommonUtil.nvl(customDetailItem.typeOne));
                // Only types 4, 5, 6, 7 and 9 fill the column. Any other type leaves it as an
                // empty wrap-content layout.
                if (getItemTypeOne == 4) {
                    setEventSmallContent(contentViewOne,
                            2,
                            2,
                            lastContentViewTag,
                            itemCnt,
                            customDetailItem.idxOne,
                            customDetailItem.isUpdateOne,
                            widthMaxOne,
                            widthMaxOne,
                            screenWidthDp,
                            screenWidthDp,
                            screenWidthDp,
                            screenWidthDp,
                            customDetailItem.viewTypeOne,
                            customDetailItem.viewHeightOne,
                            CommonUtil.nvl(customDetailItem.typeOptionOne),
                            CommonUtil.nvl(customDetailItem.todayPinOne),
                            CommonUtil.nvl(customDetailItem.itemTitleOne),
                            CommonUtil.nvl(customDetailItem.itemTitleIconOne),
                            CommonUtil.nvl(customDetailItem.lineOptionOne),
                            CommonUtil.nvl(customDetailItem.filterOptionOne));
                } else if (getItemTypeOne == 5) {
                    setDdaySmallContent(contentViewOne,
                            2,
                            2,
                            lastContentViewTag,
                            itemCnt,
                            customDetailItem.idxOne,
                            customDetailItem.isUpdateOne,
                            widthMaxOne,
                            widthMaxOne,
                            screenWidthDp,
                            screenWidthDp,
                            screenWidthDp,
                            screenWidthDp,
                            customDetailItem.viewTypeOne,
                            customDetailItem.viewHeightOne,
                            CommonUtil.nvl(customDetailItem.typeOptionOne),
                            CommonUtil.nvl(customDetailItem.todayPinOne),
                            CommonUtil.nvl(customDetailItem.itemTitleOne),
                            CommonUtil.nvl(customDetailItem.itemTitleIconOne),
                            CommonUtil.nvl(customDetailItem.lineOptionOne),
                            CommonUtil.nvl(customDetailItem.filterOptionOne));
                } else if (getItemTypeOne == 6) {
                    setLedgerSmallContent(contentViewOne,
                            2,
                            2,
                            lastContentViewTag,
                            itemCnt,
                            customDetailItem.idxOne,
                            customDetailItem.isUpdateOne,
                            widthMaxOne,
                            widthMaxOne,
                            screenWidthDp,
                            screenWidthDp,
                            screenWidthDp,
                            screenWidthDp,
                            customDetailItem.viewTypeOne,
                            customDetailItem.viewHeightOne,
                            CommonUtil.nvl(customDetailItem.typeOptionOne),
                            CommonUtil.nvl(customDetailItem.todayPinOne),
                            CommonUtil.nvl(customDetailItem.itemTitleOne),
                            CommonUtil.nvl(customDetailItem.itemTitleIconOne),
                            CommonUtil.nvl(customDetailItem.lineOptionOne),
                            CommonUtil.nvl(customDetailItem.filterOptionOne));
                } else if (getItemTypeOne == 7) {
                    setMemoSmallContent(contentViewOne,
                            2,
                            2,
                            lastContentViewTag,
                            itemCnt,
                            customDetailItem.idxOne,
                            customDetailItem.isUpdateOne,
                            widthMaxOne,
                            widthMaxOne,
                            screenWidthDp,
                            screenWidthDp,
                            screenWidthDp,
                            screenWidthDp,
                            customDetailItem.viewTypeOne,
                            customDetailItem.viewHeightOne,
                            CommonUtil.nvl(customDetailItem.typeOptionOne),
                            CommonUtil.nvl(customDetailItem.todayPinOne),
                            CommonUtil.nvl(customDetailItem.itemTitleOne),
                            CommonUtil.nvl(customDetailItem.itemTitleIconOne),
                            CommonUtil.nvl(customDetailItem.lineOptionOne),
                            CommonUtil.nvl(customDetailItem.filterOptionOne));
                } else if (getItemTypeOne == 9) {
                    setPhotoSmallContent(contentViewOne,
                            2,
                            2,
                            lastContentViewTag,
                            itemCnt,
                            customDetailItem.idxOne,
                            customDetailItem.isUpdateOne,
                            widthMaxOne,
                            widthMaxOne,
                            screenWidthDp,
                            screenWidthDp,
                            screenWidthDp,
                            screenWidthDp,
                            customDetailItem.viewTypeOne,
                            customDetailItem.viewHeightOne,
                            CommonUtil.nvl(customDetailItem.typeOptionOne),
                            CommonUtil.nvl(customDetailItem.todayPinOne),
                            CommonUtil.nvl(customDetailItem.itemTitleOne),
                            CommonUtil.nvl(customDetailItem.itemTitleIconOne),
                            CommonUtil.nvl(customDetailItem.lineOptionOne),
                            CommonUtil.nvl(customDetailItem.filterOptionOne));
                }
            } else {
                // The placeholder receives the column's own item tag. Updated content receives the
                // row tag and the item index instead.
                setContentCustomItem(contentViewOne,
                        2,
                        2,
                        lastContentViewTag,
                        itemViewTagOne,
                        itemCnt,
                        widthMaxOne,
                        widthMaxOne);
            }

            // An updated second column gets widthLeftTwo, which may include the spare pixel, with
            // widthMaxOne as its second width. A column that is not updated gets widthMaxOne for
            // both.
            if (customDetailItem.isUpdateTwo) {

                int getItemTypeTwo = getCustomItemType(CommonUtil.nvl(customDetailItem.typeTwo));
                if (getItemTypeTwo == 4) {
                    setEventSmallContent(contentViewTwo,
                            3,
                            2,
                            lastContentViewTag,
                            itemCnt,
                            customDetailItem.idxTwo,
                            customDetailItem.isUpdateTwo,
                            widthLeftTwo,
                            widthMaxOne,
                            screenWidthDp,
                            screenWidthDp,
                            screenWidthDp,
                            screenWidthDp,
                            customDetailItem.viewTypeTwo,
                            customDetailItem.viewHeightTwo,
                            CommonUtil.nvl(customDetailItem.typeOptionTwo),
                            CommonUtil.nvl(customDetailItem.todayPinTwo),
                            CommonUtil.nvl(customDetailItem.itemTitleTwo),
                            CommonUtil.nvl(customDetailItem.itemTitleIconTwo),
                            CommonUtil.nvl(customDetailItem.lineOptionTwo),
                            CommonUtil.nvl(customDetailItem.filterOptionTwo));
                } else if (getItemTypeTwo == 5) {
                    setDdaySmallContent(contentViewTwo,
                            3,
                            2,
                            lastContentViewTag,
                            itemCnt,
                            customDetailItem.idxTwo,
                            customDetailItem.isUpdateTwo,
                            widthLeftTwo,
                            widthMaxOne,
                            screenWidthDp,
                            screenWidthDp,
                            screenWidthDp,
                            screenWidthDp,
                            customDetailItem.viewTypeTwo,
                            customDetailItem.viewHeightTwo,
                            CommonUtil.nvl(customDetailItem.typeOptionTwo),
                            CommonUtil.nvl(customDetailItem.todayPinTwo),
                            CommonUtil.nvl(customDetailItem.itemTitleTwo),
                            CommonUtil.nvl(customDetailItem.itemTitleIconTwo),
                            CommonUtil.nvl(customDetailItem.lineOptionTwo),
                            CommonUtil.nvl(customDetailItem.filterOptionTwo));
                } else if (getItemTypeTwo == 6) {
                    setLedgerSmallContent(contentViewTwo,
                            3,
                            2,
                            lastContentViewTag,
                            itemCnt,
                            customDetailItem.idxTwo,
                            customDetailItem.isUpdateTwo,
                            widthLeftTwo,
                            widthMaxOne,
                            screenWidthDp,
                            screenWidthDp,
                            screenWidthDp,
                            screenWidthDp,
                            customDetailItem.viewTypeTwo,
                            customDetailItem.viewHeightTwo,
                            CommonUtil.nvl(customDetailItem.typeOptionTwo),
                            CommonUtil.nvl(customDetailItem.todayPinTwo),
                            CommonUtil.nvl(customDetailItem.itemTitleTwo),
                            CommonUtil.nvl(customDetailItem.itemTitleIconTwo),
                            CommonUtil.nvl(customDetailItem.lineOptionTwo),
                            CommonUtil.nvl(customDetailItem.filterOptionTwo));
                } else if (getItemTypeTwo == 7) {
                    setMemoSmallContent(contentViewTwo,
                            3,
                            2,
                            lastContentViewTag,
                            itemCnt,
                            customDetailItem.idxTwo,
                            customDetailItem.isUpdateTwo,
                            widthLeftTwo,
                            widthMaxOne,
                            screenWidthDp,
                            screenWidthDp,
                            screenWidthDp,
                            screenWidthDp,
                            customDetailItem.viewTypeTwo,
                            customDetailItem.viewHeightTwo,
                            CommonUtil.nvl(customDetailItem.typeOptionTwo),
                            CommonUtil.nvl(customDetailItem.todayPinTwo),
                            CommonUtil.nvl(customDetailItem.itemTitleTwo),
                            CommonUtil.nvl(customDetailItem.itemTitleIconTwo),
                            CommonUtil.nvl(customDetailItem.lineOptionTwo),
                            CommonUtil.nvl(customDetailItem.filterOptionTwo));
                } else if (getItemTypeTwo == 9) {
                    setPhotoSmallContent(contentViewTwo,
                            3,
                            2,
                            lastContentViewTag,
                            itemCnt,
                            customDetailItem.idxTwo,
                            customDetailItem.isUpdateTwo,
                            widthLeftTwo,
                            widthMaxOne,
                            screenWidthDp,
                            screenWidthDp,
                            screenWidthDp,
                            screenWidthDp,
                            customDetailItem.viewTypeTwo,
                            customDetailItem.viewHeightTwo,
                            CommonUtil.nvl(customDetailItem.typeOptionTwo),
                            CommonUtil.nvl(customDetailItem.todayPinTwo),
                            CommonUtil.nvl(customDetailItem.itemTitleTwo),
                            CommonUtil.nvl(customDetailItem.itemTitleIconTwo),
                            CommonUtil.nvl(customDetailItem.lineOptionTwo),
                            CommonUtil.nvl(customDetailItem.filterOptionTwo));
                }
            } else {
                setContentCustomItem(contentViewTwo,
                        3,
                        2,
                        lastContentViewTag,
                        itemViewTagTwo,
                        itemCnt,
                        widthMaxOne,
                        widthMaxOne);
            }
        } else {
            // With no detail item, the row is still added and counted and still uses up its tags.
            // Only the two columns are hidden.
            contentViewOne.setVisibility(View.GONE);
            contentViewTwo.setVisibility(View.GONE);
        }

        // contentCount is raised last so every check above still sees 0 while the first row is
        // being built.
        contentCount++;
    }

    /**
     * Builds one full-width vertical row for the special items 100, 101 and 102. Unlike the
     * two-column row, this row's tag is not passed to setContentTag.
     */
    private void contentViewSetting(int itemCnt, float leftMargin, float topMargin, float rightMargin, float bottomMargin) {
        int topMarginCheck = 0;
        if (contentCount == 0) {
            topMarginCheck = 1;
        }

        LinearLayout contentViewParent = new LinearLayout(MainActivity.this);
        LinearLayout.LayoutParams contentViewInputParent = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentViewInputParent.leftMargin = 0;
        contentViewInputParent.rightMargin = 0;

        if (contentCount == 0) {
            contentViewInputParent.topMargin = topMarginCheck;
        } else {
            contentViewInputParent.topMargin = lastContentViewBottomMargin;
        }

        lastContentViewBottomMargin = 0;
        contentViewParent.setLayoutParams(contentViewInputParent);
        ll_custom_main.addView(contentViewParent);

        contentViewParent.setOrientation(LinearLayout.VERTICAL);
        contentViewParent.setBackgroundColor(mainBgColor);

        lastContentViewTag++;
        contentViewParent.setTag(lastContentViewTag);


        int leftMarginCon = (int) leftMargin;
        int topMarginCon = (int) topMargin;
        int rightMarginCon = (int) rightMargin;
        int bottomMarginCon = (int) bottomMargin;
        if (contentCount == 0) {
            topMarginCon = topMarginCon / 2;
        }

        // The card's usable width is oneItemWidth minus the side margins as whole pixels. For
        // example, 1000 - (20 + 20) = 960.
        int itemCenterWidthOne = oneItemWidth - (int) (leftMargin + rightMargin);

        // Item 102 gets the card background directly and no item tag, so lastItemViewTag is only
        // advanced for 100 and 101.
        if (itemCnt == 102) {
            LinearLayout contentViewTop = new LinearLayout(MainActivity.this);
            LinearLayout.LayoutParams contentViewInput = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            contentViewInput.leftMargin = leftMarginCon;
            contentViewInput.topMargin = topMarginCon;
            contentViewInput.rightMargin = rightMarginCon;
            contentViewInput.bottomMargin = bottomMarginCon;

            contentViewTop.setLayoutParams(contentViewInput);
            contentViewParent.addView(contentViewTop);

            contentViewTop.setOrientation(LinearLayout.VERTICAL);
            setItemViewBg(contentViewTop);

            if (itemCnt == 102) {
                float screenWidthDp = CommonUtil.convertDpToPixel(7, MainActivity.this);
                screenWidthDp = (int) screenWidthDp;
                setMainBackupContent(contentViewTop,
                        itemCenterWidthOne,
                        100,
                        screenWidthDp,
                        screenWidthDp,
                        screenWidthDp,
                        screenWidthDp);
            }
        } else {
            LinearLayout contentViewTop = new LinearLayout(MainActivity.this);
            LinearLayout.LayoutParams contentViewInput = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            contentViewInput.leftMargin = leftMarginCon;
            contentViewInput.topMargin = topMarginCon;
            contentViewInput.rightMargin = rightMarginCon;
            contentViewInput.bottomMargin = bottomMarginCon;

            contentViewTop.setLayoutParams(contentViewInput);
            contentViewParent.addView(contentViewTop);

            contentViewTop.setOrientation(LinearLayout.VERTICAL);
            contentViewParent.setBackgroundColor(mainBgColor);

            // Any itemCnt other than 100, 101 or 102 still takes a tag here and leaves
            // contentViewTop empty.
            lastItemViewTag++;
            contentViewTop.setTag(lastItemViewTag);

            float screenWidthDp = CommonUtil.convertDpToPixel(7, MainActivity.this);
            screenWidthDp = (int) screenWidthDp;

            // The top spacing is half of the truncated 7dp. At 21px this gives 10.5 on top and 21
            // on the bottom.
            if (itemCnt == 100) {
                float screenWidthTopDp = screenWidthDp / 2;
                float screenWidthBottomDp = screenWidthDp;
                setSettingContent(contentViewTop,
                        itemCenterWidthOne,
                        100,
                        screenWidthTopDp,
                        screenWidthBottomDp,
                        screenWidthTopDp,
                        screenWidthBottomDp);
            } else if (itemCnt == 101) {
                float screenWidthTopDp = screenWidthDp / 2;
                float screenWidthBottomDp = screenWidthDp;
                setEmptyContent(contentViewTop,
                        itemCenterWidthOne,
                        100,
                        screenWidthTopDp,
                        screenWidthBottomDp,
                        screenWidthTopDp,
                        screenWidthBottomDp);
            }
        }

    }

    /**
     * 아이템 border 설정
     */
    private boolean setContentItemBorder(LinearLayout mainlayout, String itemBorderColor) {
        // Returns true only when a custom colored border was applied. "NONE", an empty value, and
        // anything that is not a 7-character string containing '#' fall back to the plain card
        // background and return false.
        if (CommonUtil.nvl(itemBorderColor).equals("NONE")) {
            setItemViewBg(mainlayout);
        } else if (CommonUtil.nvl(itemBorderColor).equals("")) {
            setItemViewBg(mainlayout);
        } else {
            // '#' may be anywhere in the string. If Color.parseColor then rejects it, the
            // exception is caught inside setItemViewBgColor. The bordered resource stays without
            // the stroke or card color, yet true is still returned.
            if (CommonUtil.nvl(itemBorderColor).contains("#") && CommonUtil.nvl(itemBorderColor).length() == 7) {
                setItemViewBgColor(mainlayout, itemBorderColor);

                return true;
            } else {
                setItemViewBg(mainlayout);
            }
        }

        return false;
    }

    /**
     * 아이템 점선 border 설정
     */
    private boolean setContentItemDashColor(LinearLayout mainlayout, String itemBorderColor) {
        // Same rules as setContentItemBorder, but every fallback keeps the dashed outline in the
        // focus color instead of the plain card.
        if (CommonUtil.nvl(itemBorderColor).equals("NONE")) {
            setItemViewBgDash(mainlayout);
        } else if (CommonUtil.nvl(itemBorderColor).equals("")) {
            setItemViewBgDash(mainlayout);
        } else {
            if (CommonUtil.nvl(itemBorderColor).contains("#") && CommonUtil.nvl(itemBorderColor).length() == 7) {
                setItemViewBgDashColor(mainlayout, itemBorderColor);
                return true;
            } else {
                setItemViewBgDash(mainlayout);
            }
        }

        return false;
    }

    /**
     * mainCardColor - 카드 배경 칼라
     */
    private void setItemViewBg(LinearLayout linear) {
        linear.setBackgroundResource(R.drawable.cardview_bg);
        try {
            // The cast succeeds only when the drawable resource is a shape. On any exception the
            // resource keeps its own fill, and mainCardColor is not applied.
            GradientDrawable drawable = (GradientDrawable) linear.getBackground();
            drawable.setColor(mainCardColor);
        } catch (Exception e) {

        }
    }

    private void setItemViewBgDash(LinearLayout linear) {
        linear.setBackgroundResource(R.drawable.cardview_dot_bg);
        try {
            GradientDrawable drawable = (GradientDrawable) linear.getBackground();
            // The default dashed outline is 1dp in itemViewFocusColor. A custom border color is
            // drawn at 2dp.
            drawable.setStroke((int) CommonUtil.convertDpToPixel(1, MainActivity.this), itemViewFocusColor);
            drawable.setColor(mainCardColor);
        } catch (Exception e) {

        }
    }

    /**
     * mainCardColor - 카드 배경 칼라
     */
    private void setItemViewBgColor(LinearLayout linear, String colorStr) {
        linear.setBackgroundResource(R.drawable.cardview_border_bg);
        try {
            GradientDrawable drawable = (GradientDrawable) linear.getBackground();
            // The stroke width is truncated to whole pixels. A color string that does not parse
            // skips both the stroke and the card fill.
            drawable.setStroke((int) CommonUtil.convertDpToPixel(2, MainActivity.this), Color.parseColor((CommonUtil.nvl(colorStr))));
            drawable.setColor(mainCardColor);
        } catch (Exception e) {

        }
    }

    /**
     * mainCardColor - 카드 배경 칼라
     */
    private void setItemViewBgDashColor(LinearLayout linear, String colorStr) {
        linear.setBackgroundResource(R.drawable.cardview_dot_bg);
        try {
            GradientDrawable drawable = (GradientDrawable) linear.getBackground();
            drawable.setStroke((int) CommonUtil.convertDpToPixel(2, MainActivity.this), Color.parseColor((CommonUtil.nvl(colorStr))));
            drawable.setColor(mainCardColor);
        } catch (Exception e) {

        }
    }

    private void setItemViewBgDashDefaulitColor(LinearLayout linear) {
        linear.setBackgroundResource(R.drawable.cardview_dot_bg);
        try {
            GradientDrawable drawable = (GradientDrawable) linear.getBackground();
            drawable.setStroke((int) CommonUtil.convertDpToPixel(1, MainActivity.this), itemViewFocusColor);
            drawable.setColor(mainCardColor);
        } catch (Exception e) {

        }
    }



    //타임테이블 구성
    private void setTimeTableContent(LinearLayout viewLy, int contentIdx, int groupIdx, int viewTag, int childIdx, final int itemIdx, boolean canEdit
            , int width, int height, final float paddingLeft, final float paddingTop, final float paddingRight, final float paddingBottom
            , final int calendarType, int viewMode, final String class1, final String class2, String fontName, final String colorName
            , String borderColor, final String backgroundColor){
        // Builds a time table card inside viewLy. The card takes its margins from the paddings,
        // and its width is the full width less the left and right paddings.
        int eventSize = 15;
        //제일 처음 뷰에 배경색 지정 및 사이즈 등 지정
        if(isEditMode){
            // Edit mode draws the container with a dashed border, otherwise with the normal
            // border. The colour goes through nvl in both cases.
            setContentItemDashColor(viewLy, CommonUtil.nvl(borderColor));
        }else{
            setContentItemBorder(viewLy, CommonUtil.nvl(borderColor));
        }

        //하단에 새 뷰 추가 작업
        //전체 사이즈를 알아야 가로사이즈 계산 가능
        int addMarginLeft = (int)paddingLeft; //좌측 여백
        int addMarginTop = (int)paddingTop; //상단 여백
        int addMarginRight = (int)paddingRight; //우측 여백
        int addMarginBottom = (int)paddingBottom; //하단 여백
        float addPadding = CommonUtil.dpToPixel(this, eventSize);
        // Example: width 1000 with paddingLeft 30 and paddingRight 30 gives a card width of 940.
        // The fractional paddings are added before truncation.
        int widthParams = width - (int)(paddingLeft + paddingRight);
        // The inner padding is the outer padding plus 15 dp. For example, if dpToPixel returns 30
        // for 15 dp, paddingLeft 30 gives 60.
        int addPaddingLeft = (int)(paddingLeft + (addPadding));
        int addPaddingRight = (int)(paddingRight + addPadding);

        // All three counters advance even though this builder only uses lastCustomViewTag. This
        // keeps the view, hint and background tags at the same offset from their bases.
        this.lastCustomViewTag = this.lastCustomViewTag + 1;
        this.lastCustomViewHintTag = this.lastCustomViewHintTag + 1;
        this.lastCustomViewBgTag = this.lastCustomViewBgTag + 1;
        CustomTimeTable customTimeTable = new CustomTimeTable(this);
        // MATCH_PARENT is overwritten by the explicit width below, so only the WRAP_CONTENT height
        // takes effect.
        LinearLayout.LayoutParams viewParam = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        viewParam.leftMargin = addMarginLeft;
        viewParam.topMargin = addMarginTop;
        viewParam.rightMargin = addMarginRight;
        viewParam.bottomMargin = addMarginBottom;
        viewParam.width = widthParams;
        customTimeTable.setLayoutParams(viewParam);
        viewLy.addView(customTimeTable);
        // The tag is set after the view is added. setCustomItemTag then records the new tag
        // against viewTag and itemIdx, so later replace calls can find this card.
        customTimeTable.setTag(this.lastCustomViewTag);
        setCustomItemTag(viewTag, itemIdx, this.lastCustomViewTag);

        customTimeTable.viewLoad(this.isMainActReplace, this.isEditMode, itemIdx, groupIdx, this.selectedDate, viewMode, class1, this.language
                                 , addPaddingLeft, addPaddingRight, this.basicScreenWidth, fontName, colorName, this.mainCardColor);

        customTimeTable.setEventListener(new CustomTimeTableListener() {
            @Override
            public void onTouchDownEvent() {
                // A touch inside the card re-enables the gesture detector. Cards whose
                // onTouchDownEvent is empty never turn it back on.
                detector.setEnabled(true);
            }

            @Override //이벤트 클로 관련
            public void onEventClick(int eventIdx, int eventType) {
                boolean isResult = false;
                // Any positive eventType counts as a result. Zero or negative passes false to
                // showSchDetail.
                if(eventType > 0){
                    isResult = true;
                }
                showSchDetail(isResult, eventIdx, true); //이벤트 출력
            }

            @Override //설정 버튼 클릭
            public void onSettingClick(int ctrlType, int rowIdx, int customTag) {
                if(ctrlType == 1){
                    customMainItemSetting(rowIdx, customTag);
                }
            }

            @Override
            public void onEventTouch(int itemTag, int rowIdx, int colIdx, int touchX, int touchY) {
                // Item touches use flag 2000 and carry no date or cell box, so those fields are
                // zeroed. Every field is rewritten so nothing from an earlier touch remains.
                customTouchFlag = CUSTOM_ITEM_TOUCH;
                customTouchItemIdx = itemTag;
                customTouchDate = "";
                customTouchPointX = touchX;
                customTouchPointY = touchY;
                customTouchX = 0;
                customTouchY = 0;
                customTouchWidth = 0;
                customTouchHeight = 0;
                customTouchIdx = rowIdx;
                customTouchActionFlag = 0;
                customTouchSmallItem = 0;
            }

            @Override
            public void onPageSwipe(String clickDate) {
                String insDate = clickDate;

                // The new date is stored and applied before any replace call, so every refresh
                // below works from the swiped date.
                selectedDate = insDate;
                setCurrentDate(selectedDate);

                customMainCalendarReplace(); //달력 교체
                customMainEventReplace(0); //이벤트 교체
                customMainEventTitleReplace(); //이번달 일정 교체
                customMainDdayReplace(); //디데이 교체
                customMainLedgerReplace(); //가계부 요약
                // Only the time table uses the captured itemIdx. The other card kinds are
                // refreshed as a whole.
                customMainEventTimeTableReplace(itemIdx); //타임테이블 교체
            }
        });
    }

    //큰달력형 종합
    private void setCalendarContent(LinearLayout viewLy, int contentIdx, int groupIdx, int viewTag, int childIdx, final int itemIdx, boolean canEdit
            , int width, int height, final float paddingLeft, final float paddingTop, final float paddingRight, final float paddingBottom
            , final int calendarType, int viewMode, final String class1, final String class2, String fontName, final String colorName
            , String borderColor, final String backgroundColor){
        // Builds the big calendar card. calendarType 1 selects the All variant, which records
        // touches and handles long touches. Any other value builds the plain calendar, whose touch
        // callbacks do nothing.
        int eventSize = 15;
        //제일 처음 뷰에 배경색 지정 및 사이즈 등 지정
        if(isEditMode){
            setContentItemDashColor(viewLy, CommonUtil.nvl(borderColor));
        }else{
            setContentItemBorder(viewLy, CommonUtil.nvl(borderColor));
        }

        //하단에 새 뷰 추가 작업
        int addMarginLeft = 0; //좌측 여백
        int addMarginTop = (int)paddingTop; //상단 여백
        int addMarginRight = 0; //우측 여백
        int addMarginBottom = (int)paddingBottom; //하단 여백
        // The pixel value is truncated to int. Adding 0.0F does not change it.
        int addPadding = (int)(CommonUtil.dpToPixel(this, eventSize) + 0.0F);
        int widthParams = width;

        this.lastCustomViewTag = this.lastCustomViewTag + 1;
        this.lastCustomViewHintTag = this.lastCustomViewHintTag + 1;
        this.lastCustomViewBgTag = this.lastCustomViewBgTag + 1;
        // Both branches use the same tag counter value, so exactly one calendar view holds the new
        // tag.
        if(calendarType == 1){
            CustomCalendarMainAll customCalendarMainAll = new CustomCalendarMainAll(this);
            LinearLayout.LayoutParams viewParam = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            viewParam.leftMargin = addMarginLeft;
            viewParam.topMargin = addMarginTop;
            viewParam.rightMargin = addMarginRight;
            viewParam.bottomMargin = addMarginBottom;
            viewParam.width = widthParams;
            customCalendarMainAll.setLayoutParams(viewParam);
            viewLy.addView(customCalendarMainAll);
            customCalendarMainAll.setTag(this.lastCustomViewTag);
            setCustomItemTag(viewTag, itemIdx, this.lastCustomViewTag);

            java.util.Calendar dateCal = CommonUtil.getDateCal(this.selectedDate);
            // java.util.Calendar.MONTH counts from 0, so 1 is added before formatting the
            // year-month string for viewLoad.
            String dateVal = dateCal.get(java.util.Calendar.YEAR) +"-"+ CommonUtil.dateNotiFormat(dateCal.get(java.util.Calendar.MONTH) + 1);
            // The All variant passes true and a view mode of 0, ignoring viewMode. The plain
            // variant below passes false and the caller's viewMode.
            customCalendarMainAll.viewLoad(this.isMainActReplace, this.isEditMode, itemIdx, groupIdx, dateVal, this.language, addPadding, addPadding, this.basicScreenWidth
                    ,false, true, 0, class1, fontName, colorName);

            customCalendarMainAll.setEventListener(new CustomCalendarMainListener() {
                @Override
                public void onCalendarTouch(int itemTag, String clickDate, int insX, int insY, int insWidth, int rowHeight, int touchX, int touchY) {
                    // Calendar-cell touches use flag 1000 and keep the cell's date, position,
                    // width and row height. No row index applies, so it is set to 0.
                    customTouchFlag = CUSTOM_CALENDAR_ITEM_TOUCH;
                    customTouchItemIdx = itemTag;
                    customTouchDate = clickDate;
                    customTouchPointX = touchX;
                    customTouchPointY = touchY;
                    customTouchX = insX;
                    customTouchY = insY;
                    customTouchWidth = insWidth;
                    customTouchHeight = rowHeight;
                    customTouchIdx = 0;
                    customTouchActionFlag = 0;
                    customTouchSmallItem = 0;
                }

                @Override
                public void onCalendarClick(String clickDate, String eventCnt) {
                    calendarDateTouch(clickDate, eventCnt);
                }

                @Override
                public void onCalendarLongTouch(String clickDate) {
                    // Acts only if a touch was recorded first, meaning both the flag and the item
                    // tag are nonzero. The detector's long touch is stopped before the stored
                    // touch is cleared.
                    if(customTouchFlag != 0 && customTouchItemIdx != 0){
                        //달력에서 길게 눌렀을때
                        detector.setLongTouchEventClear(); //더이상 갱신 안되도록 방지
                        customTouchInfoClear();
                    }
                }

                @Override
                public void onSettingClick(int ctrlType, int rowIdx, int customTag) {
                    if(ctrlType == 1){
                        customMainItemSetting(rowIdx, customTag);
                    }
                }

                @Override
                public void onCalendarDateClick(String dateVal) {
                    showCalendarMain(false, CommonUtil.nvl(dateVal));
                }

                @Override
                public void onTouchDownEvent() {
                    detector.setEnabled(true);
                }
            });
        }else{
            CustomCalendarMain customCalendarMain = new CustomCalendarMain(this);
            LinearLayout.LayoutParams viewParam = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            viewParam.leftMargin = addMarginLeft;
            viewParam.topMargin = addMarginTop;
            viewParam.rightMargin = addMarginRight;
            viewParam.bottomMargin = addMarginBottom;
            viewParam.width = widthParams;
            customCalendarMain.setLayoutParams(viewParam);
            viewLy.addView(customCalendarMain);
            customCalendarMain.setTag(this.lastCustomViewTag);
            setCustomItemTag(viewTag, itemIdx, this.lastCustomViewTag);

            java.util.Calendar dateCal = CommonUtil.getDateCal(this.selectedDate);
            String dateVal = dateCal.get(java.util.Calendar.YEAR) +"-"+ CommonUtil.dateNotiFormat(dateCal.get(java.util.Calendar.MONTH) + 1);
            customCalendarMain.viewLoad(this.isMainActReplace, this.isEditMode, itemIdx, groupIdx, dateVal, this.language, addPadding, addPadding, this.basicScreenWidth
                    ,false, false, viewMode, class1, fontName, colorName);

            customCalendarMain.setEventListener(new CustomCalendarMainListener() {
                // The plain calendar records no touch, so its long-touch handler below has nothing
                // to act on.
                @Override
                public void onCalendarTouch(int itemTag, String clickDate, int insX, int insY, int insWidth, int rowHeight, int touchX, int touchY) {
					
                }
			
                @Override
                public void onCalendarClick(String clickDate, String eventCnt) {
                    calendarDateTouch(clickDate, eventCnt);
                }

                @Override
                public void onCalendarLongTouch(String clickDate) {

                }

                @Override
                public void onSettingClick(int ctrlType, int rowIdx, int customTag) {
                    if(ctrlType == 1){
                        customMainItemSetting(rowIdx, customTag);
                    }
                }

                @Override
                public void onCalendarDateClick(String dateVal) {
                    showCalendarMain(false, CommonUtil.nvl(dateVal));
                }

                @Override
                public void onTouchDownEvent() {

                }
            });
        }
    }

    //메모 작은사이즈 구성
    private void setMemoSmallContent(LinearLayout viewLy, int contentIdx, int groupIdx, int viewTag, int childIdx, final int itemIdx, boolean canEdit
            , int width, int height, final float paddingLeft, final float paddingTop, final float paddingRight, final float paddingBottom
            , final int calendarType, int viewMode, final String class1, final String class2, String fontName, final String colorName
            , String borderColor, final String backgroundColor){
        // Builds the small memo card. With memo items it shows CustomEventSmall; with none it
        // shows the CustomMemoEmpty placeholder. Both get an explicit width and height.
        int eventSize = 15;
        //제일 처음 뷰에 배경색 지정 및 사이즈 등 지정
        if(isEditMode){
            setContentItemDashColor(viewLy, CommonUtil.nvl(borderColor));
        }else{
            setContentItemBorder(viewLy, CommonUtil.nvl(borderColor));
        }

        //하단에 새 뷰 추가 작업
        //전체 사이즈를 알아야 가로사이즈 계산 가능
        int addMarginLeft = (int)paddingLeft; //좌측 여백
        int addMarginTop = (int)paddingTop; //상단 여백
        int addMarginRight = (int)paddingRight; //우측 여백
        int addMarginBottom = (int)paddingBottom; //하단 여백

        int widthParams = width - (int)(paddingLeft + paddingRight);
        // Only this card fixes its height. Example: height 300 with paddingTop 10 and
        // paddingBottom 10 gives 280.
        int heightParams = height - (int)(paddingTop + paddingBottom);
        CommonUtil.dpToPixel(this, eventSize);

        this.lastCustomViewTag = this.lastCustomViewTag + 1;
        this.lastCustomViewHintTag = this.lastCustomViewHintTag + 1;
        this.lastCustomViewBgTag = this.lastCustomViewBgTag + 1;

        // size() is called on the result, so getCustomMemoItemArr must return a list, possibly an
        // empty one, never null.
        ArrayList<MultiItem> customMemoItemArr = this.getCustomMemoItemArr(itemIdx);
        // The tag counters have already advanced even when the empty placeholder is chosen. The
        // placeholder gets no view tag and is not passed to setCustomItemTag.
        if(customMemoItemArr.size() > 0){
            CustomEventSmall customEventMainSmall = new CustomEventSmall(this);
            LinearLayout.LayoutParams viewParam = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            viewParam.leftMargin = addMarginLeft;
            viewParam.topMargin = addMarginTop;
            viewParam.rightMargin = addMarginRight;
            viewParam.bottomMargin = addMarginBottom;
            viewParam.width = widthParams;
            viewParam.height = heightParams;
            customEventMainSmall.setLayoutParams(viewParam);
            viewLy.addView(customEventMainSmall);
            customEventMainSmall.setTag(this.lastCustomViewTag);
            setCustomItemTag(viewTag, itemIdx, this.lastCustomViewTag);

            customEventMainSmall.viewLoad(this.isMainActReplace, this.isEditMode, itemIdx, groupIdx, 1, this.language, fontName, colorName, customMemoItemArr);

            customEventMainSmall.setEventListener(new CustomEventSmallListener() {
                @Override
                public void onEventClick(int eventSeq, int itemIdx) {
                   // This itemIdx parameter hides the outer itemIdx. Only eventSeq is used to open
                   // the memo.
                   customMemoDetail(eventSeq);
                }

                @Override
                public void onEventTouch(int itemTag, int itemIdx, int touchX, int touchY, int actionFlag) {
                    // Same 2000 flag as the time table. The touched row goes into customTouchIdx,
                    // actionFlag is kept, and customTouchSmallItem is set to 1 to mark the small
                    // memo.
                    customTouchFlag = CUSTOM_ITEM_TOUCH;
                    customTouchItemIdx = itemTag;
                    customTouchDate = "";
                    customTouchPointX = touchX;
                    customTouchPointY = touchY;
                    customTouchX = 0;
                    customTouchY = 0;
                    customTouchWidth = 0;
                    customTouchHeight = 0;
                    customTouchIdx = itemIdx;
                    customTouchActionFlag = actionFlag;
                    customTouchSmallItem = 1;
                }

                @Override
                public void onSettingClick(int ctrlType, int rowIdx, int customTag) {
                    if(ctrlType == 1){
                        customMainItemSetting(rowIdx, customTag);
                    }
                }

                @Override
                public void onTouchDownEvent() {
                    detector.setEnabled(true);
                }

                @Override
                public void onEventCheckClick(int eventSeq, int clickCheck) {

                }
            });
        }else{
            CustomMemoEmpty customMemoEmpty = new CustomMemoEmpty(this);
            LinearLayout.LayoutParams viewParam = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            viewParam.leftMargin = addMarginLeft;
            viewParam.topMargin = addMarginTop;
            viewParam.rightMargin = addMarginRight;
            viewParam.bottomMargin = addMarginBottom;
            viewParam.width = widthParams;
            viewParam.height = heightParams;
            customMemoEmpty.setLayoutParams(viewParam);
            viewLy.addView(customMemoEmpty);

            // The empty view reports rowIdx and childIdx back through its listener. These select
            // the memo to add, or the empty item to delete.
            customMemoEmpty.viewLoad(0, itemIdx, childIdx);

            customMemoEmpty.setEventListener(new CustomMemoEmptyListener() {
                @Override
                public void onAddTouch(int imgType, int rowIdx) {
                    customMainMemoEdit(rowIdx, imgType, true);
                }

                @Override
                public void onDeleteTouch(int rowIdx, int childIdx) {
                    emptyItemViewDelete(rowIdx, childIdx); //빈 결과 일 경우 삭제
                }
            });
        }
    }

    //가계부 큰달력형 종합
    private void setLedgerCalendarContent(LinearLayout viewLy, int contentIdx, int groupIdx, int viewTag, int childIdx, final int itemIdx, boolean canEdit
            , int width, int height, final float paddingLeft, final float paddingTop, final float paddingRight, final float paddingBottom
            , final int calendarType, int viewMode, final String class1, final String class2, String fontName, final String colorName
            , String borderColor, final String backgroundColor){
        // Builds the ledger calendar card. The margins, full width and 15 dp inner padding follow
        // the same rules as the big calendar card.
        int eventSize = 15;
        //제일 처음 뷰에 배경색 지정 및 사이즈 등 지정
        if(isEditMode){
            setContentItemDashColor(viewLy, CommonUtil.nvl(borderColor));
        }else{
            setContentItemBorder(viewLy, CommonUtil.nvl(borderColor));
        }

        //하단에 새 뷰 추가 작업
        int addMarginLeft = 0; //좌측 여백
        int addMarginTop = (int)paddingTop; //상단 여백
        int addMarginRight = 0; //우측 여백
        int addMarginBottom = (int)paddingBottom; //하단 여백
        int addPadding = (int)(CommonUtil.dpToPixel(this, eventSize) + 0.0F);
        int widthParams = width;

        this.lastCustomViewTag = this.lastCustomViewTag + 1;
        this.lastCustomViewHintTag = this.lastCustomViewHintTag + 1;
        this.lastCustomViewBgTag = this.lastCustomViewBgTag + 1;

        // After nvl, an empty or "0" background selects the plain ledger calendar, which does not
        // track touches. Any other value selects the All variant. Both receive backgroundColor.
        if(CommonUtil.nvl(backgroundColor).equals("") || CommonUtil.nvl(backgroundColor).equals("0")){ //가계부 색상이 없을때
            CustomLedgerCalendarMain customLegerCalendarMain = new CustomLedgerCalendarMain(this);
            LinearLayout.LayoutParams viewParam = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            viewParam.leftMargin = addMarginLeft;
            viewParam.topMargin = addMarginTop;
            viewParam.rightMargin = addMarginRight;
            viewParam.bottomMargin = addMarginBottom;
            viewParam.width = widthParams;
            customLegerCalendarMain.setLayoutParams(viewParam);
            viewLy.addView(customLegerCalendarMain);
            customLegerCalendarMain.setTag(this.lastCustomViewTag);
            setCustomItemTag(viewTag, itemIdx, this.lastCustomViewTag);

            java.util.Calendar dateCal = CommonUtil.getDateCal(this.selectedDate);
            // The month is zero-based in java.util.Calendar, hence the + 1.
            String dateVal = dateCal.get(java.util.Calendar.YEAR) +"-"+ CommonUtil.dateNotiFormat(dateCal.get(java.util.Calendar.MONTH) + 1);
            customLegerCalendarMain.viewLoad(this.isMainActReplace, this.isEditMode, itemIdx, groupIdx, dateVal, this.language, addPadding, addPadding, this.basicScreenWidth
                    ,false, false, viewMode, class1, fontName, colorName, backgroundColor);

            customLegerCalendarMain.setEventListener(new CustomLedgerCalendarMainListener() {
                @Override
                public void onCalendarTouch(int itemTag, String clickDate, int insX, int insY, int insWidth, int rowHeight, int touchX, int touchY) {

                }

                @Override
                public void onCalendarClick(String clickDate) {
                    customLedgerMain(CommonUtil.nvl(clickDate));
                }

                @Override
                public void onCalendarLongTouch(String clickDate) {

                }

                @Override
                public void onSettingClick(int ctrlType, int rowIdx, int customTag) {
                    if(ctrlType == 1){
                        customMainItemSetting(rowIdx, customTag);
                    }
                }

                @Override
                public void onCalendarDateClick(String dateVal) {
                    showLedgerCalendarMain(CommonUtil.nvl(dateVal));
                }

                @Override
                public void onTouchDownEvent() {

                }
            });
        }else{ //가계부 색상 있을때
            CustomLedgerCalendarMainAll customLegerCalendarMainAll = new CustomLedgerCalendarMainAll(this);
            LinearLayout.LayoutParams viewParam = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            viewParam.leftMargin = addMarginLeft;
            viewParam.topMargin = addMarginTop;
            viewParam.rightMargin = addMarginRight;
            viewParam.bottomMargin = addMarginBottom;
            viewParam.width = widthParams;
            customLegerCalendarMainAll.setLayoutParams(viewParam);
            viewLy.addView(customLegerCalendarMainAll);
            customLegerCalendarMainAll.setTag(this.lastCustomViewTag);
            setCustomItemTag(viewTag, itemIdx, this.lastCustomViewTag);

            java.util.Calendar dateCal = CommonUtil.getDateCal(this.selectedDate);
            String dateVal = dateCal.get(java.util.Calendar.YEAR) +"-"+ CommonUtil.dateNotiFormat(dateCal.get(java.util.Calendar.MONTH) + 1);
            // As with the big calendar, the All variant passes true and a view mode of 0 instead
            // of viewMode.
            customLegerCalendarMainAll.viewLoad(this.isMainActReplace, this.isEditMode, itemIdx, groupIdx, dateVal, this.language, addPadding, addPadding, this.basicScreenWidth
                    ,false, true, 0, class1, fontName, colorName, backgroundColor);

            customLegerCalendarMainAll.setEventListener(new CustomLedgerCalendarMainListener() {
                @Override
                public void onCalendarTouch(int itemTag, String clickDate, int insX, int insY, int insWidth, int rowHeight, int touchX, int touchY) {
                    // Calendar-cell touch on the ledger: same flag 1000 and cell fields as the big
                    // calendar, so the long-touch handler below treats both alike.
                    customTouchFlag = CUSTOM_CALENDAR_ITEM_TOUCH;
                    customTouchItemIdx = itemTag;
                    customTouchDate = clickDate;
                    customTouchPointX = touchX;
                    customTouchPointY = touchY;
                    customTouchX = insX;
                    customTouchY = insY;
                    customTouchWidth = insWidth;
                    customTouchHeight = rowHeight;
                    customTouchIdx = 0;
                    customTouchActionFlag = 0;
                    customTouchSmallItem = 0;
                }

                @Override
                public void onCalendarClick(String clickDate) {
                    customLedgerMain(CommonUtil.nvl(clickDate));
                }

                @Override
                public void onCalendarLongTouch(String clickDate) {
                    // Clears the stored touch only when one was recorded, after stopping the
                    // detector's long-touch updates.
                    if(customTouchFlag != 0 && customTouchItemIdx != 0){
                        //달력에서 길게 눌렀을때
                        detector.setLongTouchEventClear(); //더이상 갱신 안되도록 방지
                        customTouchInfoClear();
                    }
                }

                @Override
                public void onSettingClick(int ctrlType, int rowIdx, int customTag) {
                    if(ctrlType == 1){
                        customMainItemSetting(rowIdx, customTag);
                    }
                }

                @Override
                public void onCalendarDateClick(String dateVal) {
                    showLedgerCalendarMain(CommonUtil.nvl(dateVal));
                }

                @Override
                public void onTouchDownEvent() {
                    detector.setEnabled(true);
                }
            });
        }
    }

    private void setLedgerMediumContent(LinearLayout dragLayout, int itemIdx, int rowNo, int customItemTag, int customLayoutId, int customMainIdx, boolean showCustom,
                                     int dpWidth, int dpHeight, float leftMargin, float topMargin, float rightMargin, float bottomMargin,
                                     int customViewType, int customViewStyle, String fontColor, String fontSize, String scheduleIcon, String scheduleAlign,
                                        String itemColor, String customViewTextSizeNo){

        if(isEditMode) {
            setContentItemDashColor(dragLayout, CommonUtil.nvl(itemColor));
        } else {
            setContentItemBorder(dragLayout, CommonUtil.nvl(itemColor));
        }

        int pLeftMargin = (int)leftMargin;
        int pTopMargin = (int)topMargin;
        int pRightMargin = (int)rightMargin;
        int pBottomMargin = (int)bottomMargin;
        // The margins are summed before truncating. With 30.6 and 20.6 the width loses 51 px,
        // while the params below carry margins of 30 and 20.
        int pDpWidth = dpWidth - (int)(leftMargin + rightMargin);
        CommonUtil.dpToPixel(MainActivity.this, 15);

        // Bump the counters before tagging so this view gets a tag no earlier item used.
        lastCustomViewTag++;
        lastCustomViewHintTag++;
        lastCustomViewBgTag++;

        // the ledger index comes in the last string argument
        int tempLedgerIdx = 0;
        // A null or empty value skips parsing, and any text that will not parse falls back to 0.
        // The ledger list is then queried with index 0.
        if(!CommonUtil.nvl(customViewTextSizeNo).equals("")) {
            try {
                tempLedgerIdx = Integer.parseInt(CommonUtil.nvl(customViewTextSizeNo));
            } catch (Exception ex) {
                tempLedgerIdx = 0;
            }
        }

        // The list is read for the date selected at build time. A page swipe rebuilds the item,
        // which picks up the new date.
        ArrayList<MultiItemExtend> ledgerList = sqliteProc.getLedgerDetailList("", "", selectedDate, tempLedgerIdx, false, "", "");

        CustomLedgerMedium customMainLedgerMedium = new CustomLedgerMedium(MainActivity.this);
        // The MATCH_PARENT width is replaced by params.width below. Only the WRAP_CONTENT height
        // stays in effect.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = pLeftMargin;
        params.topMargin = pTopMargin;
        params.rightMargin = pRightMargin;
        // The ledger gets an extra 5 dp below its configured bottom margin; the other items do
        // not.
        params.bottomMargin = (int)(pBottomMargin + CommonUtil.dpToPixel(MainActivity.this, 5));
        params.width = pDpWidth;
        customMainLedgerMedium.setLayoutParams(params);
        dragLayout.addView(customMainLedgerMedium);

        customMainLedgerMedium.setTag(lastCustomViewTag);

        // The same counter value goes on the view and into the item registry, so a later lookup by
        // tag finds this view.
        setCustomItemTag(customItemTag, customMainIdx, lastCustomViewTag);
        customMainLedgerMedium.viewLoad(isMainActReplace, isEditMode, customMainIdx, rowNo, customViewType, fontColor, scheduleIcon, scheduleAlign, ledgerList, selectedDate, tempLedgerIdx);
        customMainLedgerMedium.setEventListener(new CustomLedgerMediumListener() {
            @Override
            public void onTouchDownEvent() {
                // Re-enable the gesture detector on every touch-down so the drag that follows is
                // tracked.
                detector.setEnabled(true);
            }

            @Override
            public void onEventClick(int i, String s, int i1, String s1, boolean b) {
                customLedgerDetail(i, s, i1, s1, b);
            }

            @Override
            public void onEventTouch(int colPos, int rowPos, int x, int y, int flag) {
                // Item touches carry only a point. The date, box and size are reset so values from
                // an earlier calendar touch do not carry over.
                customTouchFlag = CUSTOM_ITEM_TOUCH;
                customTouchItemIdx = colPos;
                customTouchDate = "";
                customTouchPointX = x;
                customTouchPointY = y;
                customTouchX = 0;
                customTouchY = 0;
                customTouchWidth = 0;
                customTouchHeight = 0;
                customTouchIdx = rowPos;
                customTouchActionFlag = flag;
                customTouchSmallItem = 0;
            }

            @Override
            public void onPageSwipe(String date) {
                // The selected date must be stored before the replacements run, because they all
                // read selectedDate.
                selectedDate = date;
                setCurrentDate(selectedDate);
                customMainCalendarReplace();
                customMainEventReplace(0);
                customMainEventTitleReplace();
                customMainDdayReplace();
                customMainLedgerReplace();
                customMainEventTimeTableReplace(0);
            }

            @Override
            public void onSettingClick(int i, int i1, int i2) {
                // Only action 1 opens the item settings; any other value is ignored.
                if(i == 1) {
                    customMainItemSetting(i1, i2);
                }
            }
        });
    }

    private void setEventSmallContent(LinearLayout dragLayout, int itemIdx, int rowNo, int customItemTag, int customLayoutId, int customMainIdx, boolean showCustom,
                                     int dpWidth, int dpHeight, float leftMargin, float topMargin, float rightMargin, float bottomMargin,
                                     int customViewType, int customViewStyle, String fontColor, String fontSize, String scheduleIcon, String scheduleAlign,
                                     String itemColor, String customViewTextSizeNo){

        if(isEditMode) {
            setContentItemDashColor(dragLayout, CommonUtil.nvl(itemColor));
        } else {
            setContentItemBorder(dragLayout, CommonUtil.nvl(itemColor));
        }

        int pLeftMargin = (int)leftMargin;
        int pTopMargin = (int)topMargin;
        int pRightMargin = (int)rightMargin;
        int pBottomMargin = (int)bottomMargin;
        int pDpWidth = dpWidth - (int)(leftMargin + rightMargin);
        // Unlike the ledger, this item gets a fixed height as well, reduced by both vertical
        // margins.
        int pDpHeight = dpHeight - (int)(topMargin + bottomMargin);
        CommonUtil.dpToPixel(MainActivity.this, 15);

        lastCustomViewTag++;
        lastCustomViewHintTag++;
        lastCustomViewBgTag++;

        // Schedules are read for the date selected at build time.
        ArrayList<MultiItem> customSchList = sqliteProc.getCustomSchList(selectedDate);

        CustomEventSmall customMainEventSmall = new CustomEventSmall(MainActivity.this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = pLeftMargin;
        params.topMargin = pTopMargin;
        params.rightMargin = pRightMargin;
        params.bottomMargin = pBottomMargin;
        params.width = pDpWidth;
        params.height = pDpHeight;
        customMainEventSmall.setLayoutParams(params);
        dragLayout.addView(customMainEventSmall);

        customMainEventSmall.setTag(lastCustomViewTag);

        setCustomItemTag(customItemTag, customMainIdx, lastCustomViewTag);
        customMainEventSmall.viewLoad(isMainActReplace, isEditMode, customMainIdx, rowNo, 0, language, scheduleIcon, scheduleAlign, customSchList);
        customMainEventSmall.setEventListener(new CustomEventSmallListener() {
            @Override
            public void onTouchDownEvent() {
                detector.setEnabled(true);
            }

            @Override
            public void onEventClick(int i, int i1) {
                boolean isCheck = false;
                // Any positive second value counts as checked; zero or a negative value does not.
                if(i1 > 0) {
                    isCheck = true;
                }
                showSchDetail(isCheck, i, true);
            }

            @Override
            public void onEventTouch(int colPos, int rowPos, int x, int y, int flag) {
                customTouchFlag = CUSTOM_ITEM_TOUCH;
                customTouchItemIdx = colPos;
                customTouchDate = "";
                customTouchPointX = x;
                customTouchPointY = y;
                customTouchX = 0;
                customTouchY = 0;
                customTouchWidth = 0;
                customTouchHeight = 0;
                customTouchIdx = rowPos;
                customTouchActionFlag = flag;
                customTouchSmallItem = 1;
            }

            @Override
            public void onEventCheckClick(int i, int i1) {
                schCheckTouch(i, i1);
            }

            @Override
            public void onSettingClick(int i, int i1, int i2) {
                if(i == 1) {
                    customMainItemSetting(i1, i2);
                }
            }
        });
    }

    /**
     * This does the same work as setTwoWeekContent except for one viewLoad flag. Changes to one
     * usually belong in both.
     */
    private void setWeekContent(LinearLayout dragLayout, int itemIdx, int rowNo, int customItemTag, int customLayoutId, int customMainIdx, boolean showCustom,
                                      int dpWidth, int dpVisibleItemNum, float leftMargin, float topMargin, float rightMargin, float bottomMargin,
                                      int customViewType, int customViewStyle, String fontColor, String fontSize, String scheduleIcon, String scheduleAlign,
                                      String itemColor, String customViewTextSizeNo){


        if(isEditMode) {
            setContentItemDashColor(dragLayout, CommonUtil.nvl(itemColor));
        } else {
            setContentItemBorder(dragLayout, CommonUtil.nvl(itemColor));
        }

        // Horizontal margins are dropped, so the calendar spans the full dpWidth; only the
        // vertical margins apply.
        int pLeftMargin = 0;
        int pTopMargin = (int)topMargin;
        int pRightMargin = 0;
        int pBottomMargin = (int)bottomMargin;
        // The same 15 dp padding is passed twice to viewLoad, once in each padding position.
        int tempPadding = (int)CommonUtil.dpToPixel(MainActivity.this, 15);

        lastCustomViewTag++;
        lastCustomViewHintTag++;
        lastCustomViewBgTag++;

        // View type 1 selects the "All" calendar, which records touches for dragging. Any other
        // type uses the plain week view, whose touch handlers do nothing.
        if(customViewType == 1) {
            CustomCalendarWeekMainAll customCalendarWeekMainAll = new CustomCalendarWeekMainAll(MainActivity.this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = pLeftMargin;
            params.topMargin = pTopMargin;
            params.rightMargin = pRightMargin;
            params.bottomMargin = pBottomMargin;
            params.width = dpWidth;
            customCalendarWeekMainAll.setLayoutParams(params);
            dragLayout.addView(customCalendarWeekMainAll);

            customCalendarWeekMainAll.setTag(lastCustomViewTag);

            setCustomItemTag(customItemTag, customMainIdx, lastCustomViewTag);
            // The twelfth argument is false here and true in setTwoWeekContent; it is the only
            // difference between the two builders. The style is passed as 0 in this branch.
            customCalendarWeekMainAll.viewLoad(isMainActReplace, isEditMode, customMainIdx, rowNo, selectedDate, language, tempPadding, tempPadding, basicScreenWidth, false, true, false, 0, fontColor, scheduleIcon, scheduleAlign);
            customCalendarWeekMainAll.setEventListener(new CustomCalendarMainListener() {
                @Override
                public void onTouchDownEvent() {
                    detector.setEnabled(true);
                }

                @Override
                public void onCalendarClick(String s, String s1) {
                    calendarDateTouch(s, s1);
                }

                @Override
                public void onCalendarTouch(int colPos, String s, int x, int y, int width, int height, int pointX, int pointY) {
                    // A calendar touch keeps the cell date and its box. The row index, action flag
                    // and small-item marker are reset to 0.
                    customTouchFlag = CUSTOM_CALENDAR_ITEM_TOUCH;
                    customTouchItemIdx = colPos;
                    customTouchDate = s;
                    customTouchPointX = pointX;
                    customTouchPointY = pointY;
                    customTouchX = x;
                    customTouchY = y;
                    customTouchWidth = width;
                    customTouchHeight = height;
                    customTouchIdx = 0;
                    customTouchActionFlag = 0;
                    customTouchSmallItem = 0;
                }

                @Override
                public void onCalendarLongTouch(String s) {
                    // Clear only when a touch was recorded for a nonzero column, since a column
                    // index of 0 counts as none. The detector's long-touch state is cleared before
                    // the recorded touch info.
                    if(customTouchFlag != 0 && customTouchItemIdx != 0) {
                        detector.setLongTouchEventClear();
                        customTouchInfoClear();
                    }
                }

                @Override
                public void onSettingClick(int i, int i1, int i2) {
                    if(i == 1) {
                        customMainItemSetting(i1, i2);
                    }
                }

                @Override
                public void onCalendarDateClick(String s) {
                    showCalendarMain(false, CommonUtil.nvl(s));
                }
            });

        } else {
            CustomCalendarWeekMain customCalendarWeekMain = new CustomCalendarWeekMain(MainActivity.this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = pLeftMargin;
            params.topMargin = pTopMargin;
            params.rightMargin = pRightMargin;
            params.bottomMargin = pBottomMargin;
            params.width = dpWidth;
            customCalendarWeekMain.setLayoutParams(params);
            dragLayout.addView(customCalendarWeekMain);

            customCalendarWeekMain.setTag(lastCustomViewTag);

            setCustomItemTag(customItemTag, customMainIdx, lastCustomViewTag);
            // Only this branch passes customViewStyle on to the view.
            customCalendarWeekMain.viewLoad(isMainActReplace, isEditMode, customMainIdx, rowNo, selectedDate, language, tempPadding, tempPadding, basicScreenWidth, false, false, false, customViewStyle, fontColor, scheduleIcon, scheduleAlign);
            customCalendarWeekMain.setEventListener(new CustomCalendarMainListener() {
                @Override
                public void onCalendarClick(String s, String s1) {
                    calendarDateTouch(s, s1);
                }

                @Override
                public void onSettingClick(int i, int i1, int i2) {
                    if(i == 1) {
                        customMainItemSetting(i1, i2);
                    }
                }

                @Override
                public void onCalendarDateClick(String s) {
                    showCalendarMain(false, CommonUtil.nvl(s));
                }

                // The plain week view records no touch and never enables the detector, so it
                // cannot start a drag.
                @Override
                public void onCalendarLongTouch(String s) {

                }

                @Override
                public void onCalendarTouch(int i, String s, int i1, int i2, int i3, int i4, int i5, int i6) {

                }

                @Override
                public void onTouchDownEvent() {

                }
            });
        }
    }

    private void setTwoWeekContent(LinearLayout dragLayout, int itemIdx, int rowNo, int customItemTag, int customLayoutId, int customMainIdx, boolean showCustom,
                              int dpWidth, int dpVisibleItemNum, float leftMargin, float topMargin, float rightMargin, float bottomMargin,
                              int customViewType, int customViewStyle, String fontColor, String fontSize, String scheduleIcon, String scheduleAlign,
                              String itemColor, String customViewTextSizeNo){


        if(isEditMode) {
            setContentItemDashColor(dragLayout, CommonUtil.nvl(itemColor));
        } else {
            setContentItemBorder(dragLayout, CommonUtil.nvl(itemColor));
        }

        int pLeftMargin = 0;
        int pTopMargin = (int)topMargin;
        int pRightMargin = 0;
        int pBottomMargin = (int)bottomMargin;
        int tempPadding = (int)CommonUtil.dpToPixel(MainActivity.this, 15);

        lastCustomViewTag++;
        lastCustomViewHintTag++;
        lastCustomViewBgTag++;

        if(customViewType == 1) {
            CustomCalendarWeekMainAll customCalendarWeekMainAll = new CustomCalendarWeekMainAll(MainActivity.this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = pLeftMargin;
            params.topMargin = pTopMargin;
            params.rightMargin = pRightMargin;
            params.bottomMargin = pBottomMargin;
            params.width = dpWidth;
            customCalendarWeekMainAll.setLayoutParams(params);
            dragLayout.addView(customCalendarWeekMainAll);

            customCalendarWeekMainAll.setTag(lastCustomViewTag);

            setCustomItemTag(customItemTag, customMainIdx, lastCustomViewTag);
            // The twelfth argument is true here; setWeekContent passes false in the same position.
            customCalendarWeekMainAll.viewLoad(isMainActReplace, isEditMode, customMainIdx, rowNo, selectedDate, language, tempPadding, tempPadding, basicScreenWidth, false, true, true, 0, fontColor, scheduleIcon, scheduleAlign);
            customCalendarWeekMainAll.setEventListener(new CustomCalendarMainListener() {
                @Override
                public void onTouchDownEvent() {
                    detector.setEnabled(true);
                }

                @Override
                public void onCalendarTouch(int colPos, String s, int x, int y, int width, int height, int pointX, int pointY) {
                    customTouchFlag = CUSTOM_CALENDAR_ITEM_TOUCH;
                    customTouchItemIdx = colPos;
                    customTouchDate = s;
                    customTouchPointX = pointX;
                    customTouchPointY = pointY;
                    customTouchX = x;
                    customTouchY = y;
                    customTouchWidth = width;
                    customTouchHeight = height;
                    customTouchIdx = 0;
                    customTouchActionFlag = 0;
                    customTouchSmallItem = 0;
                }

                @Override
                public void onCalendarClick(String s, String s1) {
                    calendarDateTouch(s, s1);
                }

                @Override
                public void onCalendarLongTouch(String s) {
                    // As in the week builder, this clears only when a touch was recorded with a
                    // nonzero column.
                    if(customTouchFlag != 0 && customTouchItemIdx != 0) {
                        detector.setLongTouchEventClear();
                        customTouchInfoClear();
                    }
                }

                @Override
                public void onSettingClick(int i, int i1, int i2) {
                    if(i == 1) {
                        customMainItemSetting(i1, i2);
                    }
                }

                @Override
                public void onCalendarDateClick(String s) {
                    showCalendarMain(false, CommonUtil.nvl(s));
                }
            });

        } else {
            CustomCalendarWeekMain customCalendarWeekMain = new CustomCalendarWeekMain(MainActivity.this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = pLeftMargin;
            params.topMargin = pTopMargin;
            params.rightMargin = pRightMargin;
            params.bottomMargin = pBottomMargin;
            params.width = dpWidth;
            customCalendarWeekMain.setLayoutParams(params);
            dragLayout.addView(customCalendarWeekMain);

            customCalendarWeekMain.setTag(lastCustomViewTag);

            setCustomItemTag(customItemTag, customMainIdx, lastCustomViewTag);
            // The twelfth argument is true here as well; the matching plain-week call in
            // setWeekContent passes false.
            customCalendarWeekMain.viewLoad(isMainActReplace, isEditMode, customMainIdx, rowNo, selectedDate, language, tempPadding, tempPadding, basicScreenWidth, false, false, true, customViewStyle, fontColor, scheduleIcon, scheduleAlign);
            customCalendarWeekMain.setEventListener(new CustomCalendarMainListener() {
                @Override
                public void onCalendarClick(String s, String s1) {
                    calendarDateTouch(s, s1);
                }

                @Override
                public void onSettingClick(int i, int i1, int i2) {
                    if(i == 1) {
                        customMainItemSetting(i1, i2);
                    }
                }

                @Override
                public void onCalendarDateClick(String s) {
                    showCalendarMain(false, CommonUtil.nvl(s));
                }

                @Override
                public void onCalendarLongTouch(String s) {

                }

                @Override
                public void onCalendarTouch(int i, String s, int i1, int i2, int i3, int i4, int i5, int i6) {

                }

                @Override
                public void onTouchDownEvent() {

                }
            });
        }
    }

    /**
     * Adds one event item to contentLayout, using CustomEventAll when pageNum is 1 and
     * CustomEventView otherwise. When titleAlign is WEEK_CALENDAR_USE, a week calendar panel is
     * added first, above it. That case uses two tags instead of one, and the event view gets the
     * weekly panel's tag plus one.
     */
    private void setEventContent(LinearLayout contentLayout, int lastLayoutTag, int insertFlag, int contentType,
                                 int onePageViewTag, int coordinate_x_Tag, boolean eventWeekViewFlag, int tagWidth, int tagHeight, float margin_left, float margin_top , float margin_right, float margin_bottom
            , int pageNum, int eventWeeksFlag, String titleAlign, String contentsText, String textColor, String backgroundColor, String borderColor, String backgroundImage) {

        // Edit mode draws a dashed frame and normal mode a solid border. A null borderColor goes
        // through nvl in both cases.
        if(isEditMode) {
            setContentItemDashColor(contentLayout, CommonUtil.nvl(borderColor));
        }else {
            setContentItemBorder(contentLayout, CommonUtil.nvl(borderColor));
        }

        int child_margin_left = (int) margin_left;
        int child_margin_top = (int) margin_top;
        int child_margin_right = (int) margin_right;
        int child_margin_bottom = (int) margin_bottom;
        // The margins are summed before truncation, so the result can be one pixel more than the
        // two int margins added. For example, 10.6 + 10.6 gives 21, while 10 + 10 gives 20. With
        // tagWidth 1080, contentTagWidth is then 1059.
        int child_margin_horizontal = (int) (margin_left + margin_right);
        int contentTagWidth = tagWidth - child_margin_horizontal;

        // The item's inner padding is its margin plus 15dp. At density 2.0 that is 30px, so
        // margin_left 10.4 gives left_padding 40.
        float addPadding = CommonUtil.dpToPixel(this, 15);
        int left_padding = (int) (margin_left + addPadding);
        int right_paddint = (int) (margin_right + addPadding);

        // The same titleAlign string switches the week panel on and is still passed on to the
        // views as their title alignment.
        boolean insertWeekFlag = CommonUtil.nvl(titleAlign).equals("WEEK_CALENDAR_USE");
        int weeklyViewTag = 0;

        // Created every time, but only added to the layout and loaded when insertWeekFlag is set.
        CustomWeekly weeklyEvent = new CustomWeekly(this);      // WEEK_CALENDAR_USE 일 때 표시할 주간 달력 panel

        // The week panel takes its own tag first, before the event view's increment below.
        if(insertWeekFlag) {
            lastCustomViewTag += 1;
            lastCustomViewHintTag += 1;
            lastCustomViewBgTag += 1;

            LinearLayout.LayoutParams weeklyLayoutParam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            weeklyLayoutParam.leftMargin = child_margin_left;
            weeklyLayoutParam.topMargin = child_margin_top;
            weeklyLayoutParam.rightMargin = child_margin_right;
            weeklyLayoutParam.bottomMargin = child_margin_bottom;
            weeklyLayoutParam.width = contentTagWidth;
            weeklyEvent.setLayoutParams(weeklyLayoutParam);
            contentLayout.addView(weeklyEvent);
            // Always at least 200001 here, so the weeklyViewTag > 0 checks below pass whenever the
            // panel was inserted. They fail only when it was not, and weeklyViewTag stays 0.
            weeklyViewTag = lastCustomViewTag;
            weeklyEvent.setTag(weeklyViewTag);
            // 주간 달력 load
            weeklyEvent.viewLoad(isMainActReplace, isEditMode, coordinate_x_Tag, selectedDate, language, lastCustomViewTag, pageNum
                    ,left_padding, right_paddint, basicScreenWidth, false
                    , titleAlign, textColor, backgroundColor);

            weeklyEvent.setEventListener(new CustomWeeklyListener() {
                @Override
                public void onDateTouch(String eDate, int eWeekFlag) {

                    // The week panel is reloaded with the touched date, then selectedDate is
                    // updated before every main item is rebuilt.
                    weekViewReload(eWeekFlag, eDate);
                    selectedDate = eDate;
                    setCurrentDate(selectedDate);

                    customMainCalendarReplace();
                    customMainEventReplace(0); // 일정현황 다시 load
                    customMainEventTitleReplace(); // setting of event title
                    customMainDdayReplace();
                    customMainLedgerReplace();
                    customMainEventTimeTableReplace(0);

                }
            });

        }


        // The event view's own tag. This must come after the week panel's increment so the two
        // views never share a tag.
        lastCustomViewTag += 1;
        lastCustomViewHintTag += 1;
        lastCustomViewBgTag += 1;

        if(pageNum == 1) {

            CustomEventAll myEvent2 = new CustomEventAll(this);
            LinearLayout.LayoutParams myEvent2LayoutParam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            myEvent2LayoutParam.leftMargin = child_margin_left;
            myEvent2LayoutParam.topMargin = child_margin_top;
            myEvent2LayoutParam.rightMargin = child_margin_right;
            myEvent2LayoutParam.bottomMargin = child_margin_bottom;
            myEvent2LayoutParam.width = contentTagWidth;
            myEvent2.setLayoutParams(myEvent2LayoutParam);
            contentLayout.addView(myEvent2);
            myEvent2.setTag(lastCustomViewTag);

            setCustomItemTag(contentType, coordinate_x_Tag, lastCustomViewTag); // setting custom info tag

            // The event view's tag is known only now, so the week panel is linked to it here,
            // after both views exist.
            if(insertWeekFlag) {
                weeklyEvent.eventViewTag = lastCustomViewTag;
                if(weeklyViewTag > 0) {
                    setWeekViewTag(coordinate_x_Tag, weeklyViewTag);
                }
            }

            // The trailing true marks the pageNum 1 variant. The CustomEventView call below passes
            // false in the same position.
            myEvent2.viewLoad(isMainActReplace, isEditMode, coordinate_x_Tag, insertFlag, selectedDate,
                    language, left_padding, right_paddint, basicScreenWidth, false, weeklyViewTag, insertWeekFlag, eventWeeksFlag, true, titleAlign, textColor, backgroundColor);

            myEvent2.setEventListener(new CustomEventMainListener() {
                @Override
                public void onEventClick(int eEventIdx, int eSchType, int eItem) {

                    if(eItem == 1) { // D-DAY
                        ddayEditPop(eEventIdx);
                    }else {
                        boolean fileExistFlag = false;
                        if(eSchType > 0) { fileExistFlag = true; }

                        showSchDetail(fileExistFlag, eEventIdx, true);
                    }

                }

                @Override
                public void onEventLongTouch(int eEventIdx) {

                    // Acts only if onEventTouch recorded a touch on an item. The gesture filter's
                    // long-touch state and the touch info are cleared before the list opens.
                    if(customTouchFlag != 0 && customTouchItemIdx != 0) {
                        detector.setLongTouchEventClear();
                        customTouchInfoClear();
                        String selectDate = sqliteProc.getUpdateSelectedDate(eEventIdx);
                        schDetailList(selectDate, true);
                    }

                }

                @Override
                public void onTouchDownEvent() {
                    detector.setEnabled(true);
                }

                @Override
                public void onEventTouch(int eCustomItemIdx, int pageNum, int coordinate_x_Tag, int eCoordinate_y_Tag, int eAction) {
                    // 2000 marks a touch that came from an event item. The date and rectangle
                    // fields are zeroed because only the item index, tag coordinates and page are
                    // recorded. customTouchIdx holds pageNum.
                    customTouchFlag = CUSTOM_ITEM_TOUCH;
                    customTouchItemIdx = eCustomItemIdx;
                    customTouchDate = "";
                    customTouchPointX = coordinate_x_Tag;
                    customTouchPointY = eCoordinate_y_Tag;
                    customTouchX = 0;
                    customTouchY = 0;
                    customTouchWidth = 0;
                    customTouchHeight = 0;
                    customTouchIdx = pageNum;
                    customTouchActionFlag = eAction;
                    customTouchSmallItem = 0;
                }

                @Override
                public void onPageSwipe(boolean eWeekReload, int eWeekFlag, String eDate) {

                    selectedDate = eDate;
                    setCurrentDate(selectedDate);

                    // Both branches rebuild the same items with the swipe's column tag. The week
                    // branch differs only in reloading the week view first.
                    if(eWeekReload) {

                        weekViewReload(eWeekFlag, eDate); // week view reload
                        customMainCalendarReplace();
                        customMainEventReplace(coordinate_x_Tag);
                        customMainEventTitleReplace();
                        customMainDdayReplace();
                        customMainLedgerReplace();
                        customMainEventTimeTableReplace(0);

                    }else {
                        customMainCalendarReplace();
                        customMainEventReplace(coordinate_x_Tag);
                        customMainEventTitleReplace();
                        customMainDdayReplace();
                        customMainLedgerReplace();
                        customMainEventTimeTableReplace(0);
                    }
                }

                @Override
                public void onEventMoreClick(String moreDate) {

                }

                @Override
                public void onEventCheckClick(int eCheckType, int eChecked) {
                    schCheckTouch(eCheckType, eChecked);
                }

                @Override
                public void onSettingClick(int eType, int pageNum,
                                           int coordinate_x_Tag) {

                    // Only setting type 1 opens the settings popup; other types are ignored.
                    if(eType == 1) {
                        customMainItemSetting(pageNum, coordinate_x_Tag);	// setting update popup
                    }

                }

            });


        }else {
            // Pages other than 1 use CustomEventView, with the same layout, tag and week-panel
            // linkage as above.
            CustomEventView myEvent2 = new CustomEventView(this);
            LinearLayout.LayoutParams myEvent2LayoutParam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            myEvent2LayoutParam.leftMargin = child_margin_left;
            myEvent2LayoutParam.topMargin = child_margin_top;
            myEvent2LayoutParam.rightMargin = child_margin_right;
            myEvent2LayoutParam.bottomMargin = child_margin_bottom;
            myEvent2LayoutParam.width = contentTagWidth;
            myEvent2.setLayoutParams(myEvent2LayoutParam);
            contentLayout.addView(myEvent2);
            myEvent2.setTag(lastCustomViewTag);

            setCustomItemTag(contentType, coordinate_x_Tag, lastCustomViewTag); // setting custom info tag

            if(insertWeekFlag) {
                weeklyEvent.eventViewTag = lastCustomViewTag;
                if(weeklyViewTag > 0) {
                    setWeekViewTag(coordinate_x_Tag, weeklyViewTag);
                }
            }

            myEvent2.viewLoad(isMainActReplace, isEditMode, coordinate_x_Tag, insertFlag, selectedDate,
                    language, left_padding, right_paddint, basicScreenWidth, false, weeklyViewTag, insertWeekFlag, eventWeeksFlag, false, titleAlign, textColor, backgroundColor);

            myEvent2.setEventListener(new CustomEventMainListener() {
                @Override
                public void onEventClick(int eEventIdx, int eSchType, int eItem) {

                    if(eItem == 1) { // D-DAY
                        ddayEditPop(eEventIdx);
                    }else {
                        boolean fileExistFlag = false;
                        if(eSchType > 0) { fileExistFlag = true; }

                        showSchDetail(fileExistFlag, eEventIdx, true);
                    }

                }

                // Unlike the page 1 variant, this opens the list without checking for a recorded
                // touch.
                @Override
                public void onEventLongTouch(int eEventIdx) {

                    String selectDate = sqliteProc.getUpdateSelectedDate(eEventIdx);
                    schDetailList(selectDate, true);
                }

                @Override
                public void onPageSwipe(boolean eWeekReload, int eWeekFlag, String eDate) {

                    selectedDate = eDate;
                    setCurrentDate(selectedDate);
                    if(eWeekReload) {

                        weekViewReload(eWeekFlag, eDate); // week view reload
                        // Here the rebuild is posted 10 ms later, so it runs after weekViewReload
                        // has returned and already-queued messages are handled. The non-week
                        // branch rebuilds immediately.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                customMainCalendarReplace();
                                customMainEventReplace(coordinate_x_Tag);
                                customMainEventTitleReplace();
                                customMainDdayReplace();
                                customMainLedgerReplace();
                                customMainEventTimeTableReplace(0);
                            }
                        }, 10); // 약간의 지연을 주고 실행시킴..

                    }else {
                        customMainCalendarReplace();
                        customMainEventReplace(coordinate_x_Tag);
                        customMainEventTitleReplace();
                        customMainDdayReplace();
                        customMainLedgerReplace();
                        customMainEventTimeTableReplace(0);
                    }
                }

                @Override
                public void onEventMoreClick(String moreDate) {
                    // A null date is passed through nvl before the list opens.
                    schDetailList(CommonUtil.nvl(moreDate), false);
                }

                @Override
                public void onEventCheckClick(int eCheckType, int eChecked) {
                    schCheckTouch(eCheckType, eChecked);
                }

                @Override
                public void onSettingClick(int eType, int pageNum, int coordinate_x_Tag) {

                    if(eType == 1) {
                        customMainItemSetting(pageNum, coordinate_x_Tag);	// setting update popup
                    }

                }

                @Override
                public void onTouchDownEvent() {

                }

                @Override
                public void onEventTouch(int i, int i1, int i2, int i3, int i4) {

                }

            });
        }

    }

    /**
     * Adds a medium event list for selectedDate, filled from getCustomSchList. It has no week
     * panel, so it always uses exactly one tag.
     */
    private void setEventMediumContent(LinearLayout contentLayout, int lastLayoutTag, int insertFlag, int contentType,
                                       int onePageViewTag, int coordinate_x_Tag, boolean eventWeekViewFlag, int tagWidth, int tagHeight, float margin_left, float margin_top , float margin_right, float margin_bottom
            , int pageNum, int eventWeeksFlag, String titleAlign, String contentsText, String textColor, String backgroundColor, String borderColor, String backgroundImage) {

        if(isEditMode) {
            setContentItemDashColor(contentLayout, CommonUtil.nvl(borderColor));
        }else {
            setContentItemBorder(contentLayout, CommonUtil.nvl(borderColor));
        }

        int child_margin_left = (int) margin_left;
        int child_margin_top = (int) margin_top;
        int child_margin_right = (int) margin_right;
        int child_margin_bottom = (int) margin_bottom;
        int child_margin_horizontal = (int) (margin_left + margin_right);
        int contentTagWidth = tagWidth - child_margin_horizontal;

        CommonUtil.dpToPixel(this, 15);

        lastCustomViewTag += 1;
        lastCustomViewHintTag += 1;
        lastCustomViewBgTag += 1;

        // The list is read for the current selectedDate before the view is built. The view only
        // receives it through viewLoad.
        ArrayList<MultiItem> noCompList = sqliteProc.getCustomSchList(selectedDate);

        CustomEventMedium myEventMedium = new CustomEventMedium(this);
        LinearLayout.LayoutParams myEventMediumLayoutParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        myEventMediumLayoutParam.leftMargin = child_margin_left;
        myEventMediumLayoutParam.topMargin = child_margin_top;
        myEventMediumLayoutParam.rightMargin = child_margin_right;
        // Medium items get an extra 5dp below them on top of the configured bottom margin.
        myEventMediumLayoutParam.bottomMargin = (int) (child_margin_bottom + CommonUtil.dpToPixel(this, 5));
        myEventMediumLayoutParam.width = contentTagWidth;
        myEventMedium.setLayoutParams(myEventMediumLayoutParam);
        contentLayout.addView(myEventMedium);
        myEventMedium.setTag(lastCustomViewTag);

        setCustomItemTag(contentType, coordinate_x_Tag, lastCustomViewTag); // setting custom info tag

        myEventMedium.viewLoad(isMainActReplace, isEditMode, coordinate_x_Tag, insertFlag, language, titleAlign
                , textColor, backgroundColor, noCompList, selectedDate);

        myEventMedium.setEventListener(new CustomEventMediumListener() {
            @Override
            public void onEventClick(int eEventIdx, int eSchType) {

                boolean fileExistFlag = false;

                if(eSchType > 0) { fileExistFlag = true; }

                showSchDetail(fileExistFlag, eEventIdx, true);

            }

            @Override
            public void onEventLongTouch(int eEventIdx) {

                if(customTouchFlag != 0 && customTouchItemIdx != 0) {
                    detector.setLongTouchEventClear();
                    customTouchInfoClear();
                    String selectDate = sqliteProc.getUpdateSelectedDate(eEventIdx);
                    schDetailList(selectDate, true);
                }

            }

            @Override
            public void onTouchDownEvent() {
                detector.setEnabled(true);
            }

            @Override
            public void onEventTouch(int eCustomItemIdx, int pageNum, int coordinate_x_Tag, int eCoordinate_y_Tag, int eAction) {

                customTouchFlag = CUSTOM_ITEM_TOUCH;
                customTouchItemIdx = eCustomItemIdx;
                customTouchDate = "";
                customTouchPointX = coordinate_x_Tag;
                customTouchPointY = eCoordinate_y_Tag;
                customTouchX = 0;
                customTouchY = 0;
                customTouchWidth = 0;
                customTouchHeight = 0;
                customTouchIdx = pageNum;
                customTouchActionFlag = eAction;
                customTouchSmallItem = 0;

            }

            @Override
            public void onPageSwipe(String eDate) {

                selectedDate = eDate;
                setCurrentDate(selectedDate);

                customMainCalendarReplace();
                // Rebuilt with column tag 0 here, whereas the page 1 event view passes its own
                // coordinate_x_Tag.
                customMainEventReplace(0); // 일정현황 다시 load
                customMainEventTitleReplace(); // setting of event title
                customMainDdayReplace();
                customMainLedgerReplace();
                customMainEventTimeTableReplace(0);
            }

            @Override
            public void onSettingClick(int eType, int pageNum,
                                       int coordinate_x_Tag) {

                if(eType == 1) {
                    customMainItemSetting(pageNum, coordinate_x_Tag);	// setting update popup
                }

            }
            @Override
            public void onEventCheckClick(int eCheckType, int eChecked) {
                schCheckTouch(eCheckType, eChecked);
            }

        });

    }

    /**
     * Same as the medium list, but filled from getCustomNotCompSchList. eventDayViewFlag is passed
     * both to the query and to the view.
     */
    private void setEventNotCompMediumContent(LinearLayout contentLayout, int lastLayoutTag, int insertFlag, int contentType,
                                              int onePageViewTag, int coordinate_x_Tag, boolean eventWeekViewFlag, int tagWidth, int tagHeight,
                                              float margin_left, float margin_top , float margin_right, float margin_bottom, int pageNum
            , int eventDayViewFlag, String titleAlign, String contentsText, String textColor, String backgroundColor, String borderColor, String backgroundImage) {

        if(isEditMode) {
            setContentItemDashColor(contentLayout, CommonUtil.nvl(borderColor));
        }else {
            setContentItemBorder(contentLayout, CommonUtil.nvl(borderColor));
        }

        int child_margin_left = (int) margin_left;
        int child_margin_top = (int) margin_top;
        int child_margin_right = (int) margin_right;
        int child_margin_bottom = (int) margin_bottom;
        int child_margin_horizontal = (int) (margin_left + margin_right);
        int contentTagWidth = tagWidth - child_margin_horizontal;

        CommonUtil.dpToPixel(this, 15);

        lastCustomViewTag += 1;
        lastCustomViewHintTag += 1;
        lastCustomViewBgTag += 1;

        // eventDayViewFlag must match between this query and the viewLoad call below, or the view
        // is given a list built for a different day-view mode.
        ArrayList<MultiItem> noCompList = sqliteProc.getCustomNotCompSchList(selectedDate, eventDayViewFlag);

        CustomEventNotCompMedium myEventMedium = new CustomEventNotCompMedium(this);
        LinearLayout.LayoutParams myEventMediumLayoutParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        myEventMediumLayoutParam.leftMargin = child_margin_left;
        myEventMediumLayoutParam.topMargin = child_margin_top;
        myEventMediumLayoutParam.rightMargin = child_margin_right;
        myEventMediumLayoutParam.bottomMargin = (int) (child_margin_bottom + CommonUtil.dpToPixel(this, 5));
        myEventMediumLayoutParam.width = contentTagWidth;
        myEventMedium.setLayoutParams(myEventMediumLayoutParam);
        contentLayout.addView(myEventMedium);
        myEventMedium.setTag(lastCustomViewTag);

        setCustomItemTag(contentType, coordinate_x_Tag, lastCustomViewTag); // setting custom info tag

        myEventMedium.viewLoad(isMainActReplace, isEditMode, coordinate_x_Tag, insertFlag, language, titleAlign
                , textColor, backgroundColor, noCompList, selectedDate, eventDayViewFlag);

        myEventMedium.setEventListener(new CustomNotCompMediumListener() {
            @Override
            public void onEventClick(int eEventIdx, int eSchType) {

                boolean fileExistFlag = false;

                if(eSchType > 0) { fileExistFlag = true; }

                showSchDetail(fileExistFlag, eEventIdx, true);

            }

            @Override
            public void onEventLongTouch(int eEventIdx) {

                // Here a long touch only clears the recorded touch; no list is opened.
                if(customTouchFlag != 0 && customTouchItemIdx != 0) {
                    detector.setLongTouchEventClear();
                    customTouchInfoClear();
                }

            }

            @Override
            public void onTouchDownEvent() {
                detector.setEnabled(true);
            }

            @Override
            public void onEventTouch(int eCustomItemIdx, int pageNum, int coordinate_x_Tag, int eCoordinate_y_Tag, int eAction) {

                customTouchFlag = CUSTOM_ITEM_TOUCH;
                customTouchItemIdx = eCustomItemIdx;
                customTouchDate = "";
                customTouchPointX = coordinate_x_Tag;
                customTouchPointY = eCoordinate_y_Tag;
                customTouchX = 0;
                customTouchY = 0;
                customTouchWidth = 0;
                customTouchHeight = 0;
                customTouchIdx = pageNum;
                customTouchActionFlag = eAction;
                customTouchSmallItem = 0;

            }

            @Override
            public void onPageSwipe(String eDate) {

                selectedDate = eDate;
                setCurrentDate(selectedDate);

                customMainCalendarReplace();
                customMainEventReplace(0); // 일정현황 다시 load
                customMainEventTitleReplace(); // setting of event title
                customMainDdayReplace();
                customMainLedgerReplace();
                customMainEventTimeTableReplace(0);
            }

            @Override
            public void onSettingClick(int eType, int pageNum,
                                       int coordinate_x_Tag) {

                if(eType == 1) {
                    customMainItemSetting(pageNum, coordinate_x_Tag);	// setting update popup
                }

            }
            @Override
            public void onEventCheckClick(int eCheckType, int eChecked) {
                schCheckTouch(eCheckType, eChecked);
            }

        });
    }

    /**
     * Adds a search widget to the cell. It is always built, whether or not customItemArr holds
     * settings for itemIdx.
     */
    private void setSearchMediumContent(LinearLayout contentView, int viewCnt, int idx, int mainIdx, int itemTagIdx, int itemIdx, boolean isPinch, int cellWidth, int cellHeight, float mLeft, float mTop, float mRight, float mBottom, int pLeft, int pRight, String value1, String value2, String data1, String data2, String data3, String data4) {
        // Edit mode draws a dashed outline and normal mode a border, both in the colour passed in
        // data3.
        if (isEditMode) {
            setContentItemDashColor(contentView, CommonUtil.nvl(data3));
        } else {
            setContentItemBorder(contentView, CommonUtil.nvl(data3));
        }

        int iMarginLeft = (int) mLeft;
        int iMarginTop = (int) mTop;
        int iMarginRight = (int) mRight;
        int iMarginBottom = (int) mBottom;

        // The margins are truncated one by one but their sum is truncated once, so the two can
        // differ by a pixel: with cellWidth 300 and mLeft = mRight = 10.6, each margin is 10 and
        // targetWidth is 300 - 21 = 279.
        int targetWidth = cellWidth - (int) (mLeft + mRight);
        CommonUtil.dpToPixel(this, 15);

        // All three tag counters advance together on every call, even when only an untagged
        // placeholder is added, so the hint and background tags stay exactly 50000 and 100000
        // above the view tag.
        lastCustomViewTag++;
        lastCustomViewHintTag++;
        lastCustomViewBgTag++;

        CustomSearch view1 = new CustomSearch(this);

        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp1.leftMargin = iMarginLeft;
        lp1.topMargin = iMarginTop;
        lp1.rightMargin = iMarginRight;
        lp1.bottomMargin = iMarginBottom;
        // The explicit width overrides MATCH_PARENT. The height stays WRAP_CONTENT.
        lp1.width = targetWidth;
        view1.setLayoutParams(lp1);

        contentView.addView(view1);
        // The tag is set on the view and the same value goes to setCustomItemTag for this mainIdx
        // and itemIdx. Placeholder views get neither.
        view1.setTag(lastCustomViewTag);
        setCustomItemTag(mainIdx, itemIdx, lastCustomViewTag);

        // If no entry in customItemArr has this itemIdx, a new empty CustomItemItem is passed
        // instead of null. When there are duplicates, the first match wins.
        CustomItemItem item = new CustomItemItem();
        for (int k = 0; k < customItemArr.size(); k++) {
            if (customItemArr.get(k).idx == itemIdx) {
                item = customItemArr.get(k);
                break;
            }
        }
        view1.viewLoad(isMainActReplace, isEditMode, itemIdx, idx, value1, data1, data2, item);
        view1.setEventListener(new CustomSearchListener() {
            @Override
            public void onSearchEvent(String query, String queryType) {
                customSearchView(query, queryType);
            }

            @Override
            public void onSettingClick(int i, int itemIdx, int setIdx) {
                // Only setting action 1 is handled. Other values are ignored.
                if (i == 1) {
                    customMainItemSetting(itemIdx, setIdx);
                }
            }
        });
    }

    /**
     * Adds a medium memo list, or an empty placeholder when getCustomMemoItemArr returns nothing.
     */
    private void setMemoMediumContent(LinearLayout contentView, int viewCnt, int idx, int mainIdx, int itemTagIdx, int itemIdx, boolean isPinch, int cellWidth, int cellHeight, float mLeft, float mTop, float mRight, float mBottom, int pLeft, int pRight, String value1, String value2, String data1, String data2, String data3, String data4) {
        if (isEditMode) {
            setContentItemDashColor(contentView, CommonUtil.nvl(data3));
        } else {
            setContentItemBorder(contentView, CommonUtil.nvl(data3));
        }

        int iMarginLeft = (int) mLeft;
        int iMarginTop = (int) mTop;
        int iMarginRight = (int) mRight;
        int iMarginBottom = (int) mBottom;

        int targetWidth = cellWidth - (int) (mLeft + mRight);
        CommonUtil.dpToPixel(this, 15);

        lastCustomViewTag++;
        lastCustomViewHintTag++;
        lastCustomViewBgTag++;

        ArrayList<MultiItem> itemArr = getCustomMemoItemArr(itemIdx);
        // With no stored memos, an empty placeholder is shown instead. Its first viewLoad argument
        // is 0 here and 1 in the D-day variants.
        if (itemArr.size() > 0) {
            CustomMemoMedium view1 = new CustomMemoMedium(this);

            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp1.leftMargin = iMarginLeft;
            lp1.topMargin = iMarginTop;
            lp1.rightMargin = iMarginRight;
            lp1.bottomMargin = iMarginBottom;
            lp1.width = targetWidth;
            view1.setLayoutParams(lp1);

            contentView.addView(view1);
            view1.setTag(lastCustomViewTag);
            setCustomItemTag(mainIdx, itemIdx, lastCustomViewTag);

            view1.viewLoad(isMainActReplace, isEditMode, itemIdx, idx, language, value1, data1, data2, itemArr);
            view1.setEventListener(new CustomEventMediumListener() {
                @Override
                public void onTouchDownEvent() {
                    // Turns the gesture detector on as soon as a touch starts inside the widget,
                    // so it sees the rest of that touch.
                    detector.setEnabled(true);
                }

                @Override
                public void onEventClick(int eventIdx1, int eventIdx2) {
                    customMemoDetail(eventIdx1);
                }

                @Override
                public void onEventTouch(int eventIdx1, int tag, int tagX, int tagY, int eventIdx2) {
                    // 2000 is the flag for a touch inside a medium list widget. Only the event,
                    // the point reported by the widget, its tag and the action value are kept, and
                    // the date, origin and size are zeroed.
                    customTouchFlag = CUSTOM_ITEM_TOUCH;
                    customTouchItemIdx = eventIdx1;
                    customTouchDate = "";
                    customTouchPointX = tagX;
                    customTouchPointY = tagY;
                    customTouchX = 0;
                    customTouchY = 0;
                    customTouchWidth = 0;
                    customTouchHeight = 0;
                    customTouchIdx = tag;
                    customTouchActionFlag = eventIdx2;
                    customTouchSmallItem = 0;
                }

                @Override
                public void onEventLongTouch(int checkType) {
                    // A touch counts as recorded only when both the flag and the item index are
                    // nonzero, so an event index of 0 is treated as no touch.
                    if (customTouchFlag != 0 && customTouchItemIdx != 0) {
                        detector.setLongTouchEventClear();
                        customTouchInfoClear();
                    }
                }

                @Override
                public void onEventCheckClick(int eventIdx1, int eventIdx2) {
                }

                @Override
                public void onPageSwipe(String value) {
                }

                @Override
                public void onSettingClick(int i, int itemIdx, int logIdx) {
                    if (i == 1) {
                        customMainItemSetting(itemIdx, logIdx);
                    }
                }
            });


        } else {
            // The placeholder height comes from the screen width, not the cell: with
            // basicScreenWidth 1080 and vertical margins of 10 each, (1080 - 45) / 2 = 517, minus
            // 20 is 497, and taking off a quarter (124) leaves 373. basicScreenWidth starts at 0,
            // so it must be set before this runs.
            int emptyHeight = (basicScreenWidth - 45) / 2;
            emptyHeight = emptyHeight - (iMarginTop + iMarginBottom);
            int hReduction = emptyHeight / 4;
            emptyHeight = emptyHeight - hReduction;

            CustomMemoEmpty view1 = new CustomMemoEmpty(this);

            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp1.leftMargin = iMarginLeft;
            lp1.topMargin = iMarginTop;
            lp1.rightMargin = iMarginRight;
            lp1.bottomMargin = iMarginBottom;
            lp1.width = targetWidth;
            lp1.height = emptyHeight;
            view1.setLayoutParams(lp1);

            contentView.addView(view1);
            view1.viewLoad(0, itemIdx, itemTagIdx);
            view1.setEventListener(new CustomMemoEmptyListener() {
                @Override
                public void onAddTouch(int i, int idx) {
                    customMainMemoEdit(idx, i, false);
                }

                @Override
                public void onDeleteTouch(int i, int idx) {
                    emptyItemViewDelete(i, idx);
                }
            });
        }
    }

    /**
     * Adds a medium D-day list, or an empty placeholder when getCustomDdayItemArr returns nothing.
     * selectedDate is passed so the counts follow the chosen day.
     */
    private void setDdayMediumContent(LinearLayout contentView, int viewCnt, int idx, int mainIdx, int itemTagIdx, int itemIdx, boolean isPinch, int cellWidth, int cellHeight, float mLeft, float mTop, float mRight, float mBottom, int pLeft, int pRight, String value1, String value2, String data1, String data2, String data3, String data4) {
        if (isEditMode) {
            setContentItemDashColor(contentView, CommonUtil.nvl(data3));
        } else {
            setContentItemBorder(contentView, CommonUtil.nvl(data3));
        }

        int iMarginLeft = (int) mLeft;
        int iMarginTop = (int) mTop;
        int iMarginRight = (int) mRight;
        int iMarginBottom = (int) mBottom;

        int targetWidth = cellWidth - (int) (mLeft + mRight);
        CommonUtil.dpToPixel(this, 15);

        lastCustomViewTag++;
        lastCustomViewHintTag++;
        lastCustomViewBgTag++;

        ArrayList<MultiItem> itemArr = getCustomDdayItemArr(itemIdx);
        if (itemArr.size() > 0) {
            CustomDdayMedium view1 = new CustomDdayMedium(this);

            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp1.leftMargin = iMarginLeft;
            lp1.topMargin = iMarginTop;
            lp1.rightMargin = iMarginRight;
            lp1.bottomMargin = iMarginBottom;
            lp1.width = targetWidth;
            view1.setLayoutParams(lp1);

            contentView.addView(view1);
            view1.setTag(lastCustomViewTag);
            setCustomItemTag(mainIdx, itemIdx, lastCustomViewTag);

            view1.viewLoad(isMainActReplace, isEditMode, itemIdx, idx, language, value1, data1, data2, itemArr, selectedDate);
            view1.setEventListener(new CustomEventMediumListener() {
                @Override
                public void onTouchDownEvent() {
                    detector.setEnabled(true);
                }

                @Override
                public void onEventClick(int eventIdx1, int eventIdx2) {
                    ddayEditPop(eventIdx1);
                }

                @Override
                public void onEventTouch(int eventIdx1, int tag, int tagX, int tagY, int eventIdx2) {
                    customTouchFlag = CUSTOM_ITEM_TOUCH;
                    customTouchItemIdx = eventIdx1;
                    customTouchDate = "";
                    customTouchPointX = tagX;
                    customTouchPointY = tagY;
                    customTouchX = 0;
                    customTouchY = 0;
                    customTouchWidth = 0;
                    customTouchHeight = 0;
                    customTouchIdx = tag;
                    customTouchActionFlag = eventIdx2;
                    customTouchSmallItem = 0;
                }

                @Override
                public void onEventLongTouch(int checkType) {
                    if (customTouchFlag != 0 && customTouchItemIdx != 0) {
                        detector.setLongTouchEventClear();
                        customTouchInfoClear();
                    }
                }

                @Override
                public void onEventCheckClick(int eventIdx1, int eventIdx2) {
                }

                @Override
                public void onPageSwipe(String value) {
                }

                @Override
                public void onSettingClick(int i, int itemIdx, int logIdx) {
                    if (i == 1) {
                        customMainItemSetting(itemIdx, logIdx);
                    }
                }
            });


        } else {
            int emptyHeight = (basicScreenWidth - 45) / 2;
            emptyHeight = emptyHeight - (iMarginTop + iMarginBottom);
            int hReduction = emptyHeight / 4;
            emptyHeight = emptyHeight - hReduction;

            CustomMemoEmpty view1 = new CustomMemoEmpty(this);

            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp1.leftMargin = iMarginLeft;
            lp1.topMargin = iMarginTop;
            lp1.rightMargin = iMarginRight;
            lp1.bottomMargin = iMarginBottom;
            lp1.width = targetWidth;
            lp1.height = emptyHeight;
            view1.setLayoutParams(lp1);

            contentView.addView(view1);
            view1.viewLoad(1, itemIdx, itemTagIdx);
            view1.setEventListener(new CustomMemoEmptyListener() {
                @Override
                public void onAddTouch(int i, int idx) {
                    customMainDdayEdit(idx, i, false, true);
                }

                @Override
                public void onDeleteTouch(int i, int idx) {
                    emptyItemViewDelete(i, idx);
                }
            });
        }
    }

    /**
     * Adds a single D-day whose id is stored as text in value1. An empty value1 or a D-day that no
     * longer exists falls back to a placeholder.
     */
    private void setDdaySmallContent(LinearLayout contentView, int viewCnt, int idx, int mainIdx, int itemTagIdx, int itemIdx, boolean isPinch, int cellWidth, int cellHeight, float mLeft, float mTop, float mRight, float mBottom, int pLeft, int pRight, String value1, String value2, String data1, String data2, String data3, String data4) {
        if (isEditMode) {
            setContentItemDashColor(contentView, CommonUtil.nvl(data3));
        } else {
            setContentItemBorder(contentView, CommonUtil.nvl(data3));
        }

        int iMarginLeft = (int) mLeft;
        int iMarginTop = (int) mTop;
        int iMarginRight = (int) mRight;
        int iMarginBottom = (int) mBottom;

        int targetWidth = cellWidth - (int) (mLeft + mRight);
        // Small widgets get a fixed height of the cell minus its vertical margins. Medium ones
        // wrap their content.
        int targetHeight = cellHeight - (int) (mTop + mBottom);
        CommonUtil.dpToPixel(this, 15);

        lastCustomViewTag++;
        lastCustomViewHintTag++;
        lastCustomViewBgTag++;

        // An empty value1 means no D-day is linked to this cell yet.
        if (CommonUtil.nvl(value1).equals("")) {
            CustomMemoEmpty view1 = new CustomMemoEmpty(this);

            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp1.leftMargin = iMarginLeft;
            lp1.topMargin = iMarginTop;
            lp1.rightMargin = iMarginRight;
            lp1.bottomMargin = iMarginBottom;
            lp1.width = targetWidth;
            lp1.height = targetHeight;
            view1.setLayoutParams(lp1);

            contentView.addView(view1);
            view1.viewLoad(1, itemIdx, itemTagIdx);
            view1.setEventListener(new CustomMemoEmptyListener() {
                @Override
                public void onAddTouch(int i, int idx) {
                    // The third argument is true for small cells and false for the medium ones.
                    customMainDdayEdit(idx, i, true, true);
                }

                @Override
                public void onDeleteTouch(int i, int idx) {
                    emptyItemViewDelete(i, idx);
                }
            });
        } else {
            int value1Idx = 0;

            if (!CommonUtil.nvl(value1).equals("")) {
                // Any parse failure, including a number too large for int, leaves value1Idx at 0,
                // and 0 is still looked up.
                try {
                    value1Idx = Integer.parseInt(CommonUtil.nvl(value1));
                } catch (Exception e) {
                    value1Idx = 0;
                }
            }

            MultiItem item = sqliteProc.getDdayItem(value1Idx);
            // The placeholder here matches the empty-value branch in size and actions.
            if (item == null) {
                //삭제된 아이템이므로 정상화
                ddayItemUpdate(itemIdx);

                CustomMemoEmpty view1 = new CustomMemoEmpty(this);

                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp1.leftMargin = iMarginLeft;
                lp1.topMargin = iMarginTop;
                lp1.rightMargin = iMarginRight;
                lp1.bottomMargin = iMarginBottom;
                lp1.width = targetWidth;
                lp1.height = targetHeight;
                view1.setLayoutParams(lp1);

                contentView.addView(view1);
                view1.viewLoad(1, itemIdx, itemTagIdx);
                view1.setEventListener(new CustomMemoEmptyListener() {
                    @Override
                    public void onAddTouch(int i, int idx) {
                        customMainDdayEdit(idx, i, true, true);
                    }

                    @Override
                    public void onDeleteTouch(int i, int idx) {
                        emptyItemViewDelete(i, idx);
                    }
                });

            } else {

                // The D-day type is measured against selectedDate, and the cell caption follows
                // dateNotiType.
                String dDayType = CommonUtil.getddayType(this, CommonUtil.nvl(item.data6), selectedDate);
                String cellNotiStr = CommonUtil.getTitleDateFormat(this, language, CommonUtil.nvl(item.data6), 0, dateNotiType);

                CustomDday view1 = new CustomDday(this);

                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp1.leftMargin = iMarginLeft;
                lp1.topMargin = iMarginTop;
                lp1.rightMargin = iMarginRight;
                lp1.bottomMargin = iMarginBottom;
                lp1.width = targetWidth;
                lp1.height = targetHeight;
                view1.setLayoutParams(lp1);

                contentView.addView(view1);
                view1.setTag(lastCustomViewTag);
                setCustomItemTag(mainIdx, itemIdx, lastCustomViewTag);

                // The parsed D-day id goes to the view alongside the widget's own itemIdx.
                view1.viewLoad(isMainActReplace, isEditMode, itemIdx, idx, language, value1Idx, CommonUtil.nvl(item.data3), cellNotiStr, dDayType, CommonUtil.nvl(item.data11), CommonUtil.nvl(item.data13));
                view1.setEventListener(new CustomDdayListener() {
                    @Override
                    public void onDdayTouch(int itemIdx) {
                        ddayEditPop(itemIdx);
                    }

                    @Override
                    public void onSettingClick(int i, int itemIdx, int setIdx) {
                        if (i == 1) {
                            customMainItemSetting(itemIdx, setIdx);
                        }
                    }
                });
            }
        }
    }

    /**
     * Adds a small ledger widget sized to the cell. value1 chooses between the monthly mode and
     * the other mode.
     */
    private void setLedgerSmallContent(LinearLayout contentView, int viewCnt, int idx, int mainIdx, int itemTagIdx, int itemIdx, boolean isPinch, int cellWidth, int cellHeight, float mLeft, float mTop, float mRight, float mBottom, int pLeft, int pRight, String value1, String value2, String data1, String data2, String data3, String data4) {
        if (isEditMode) {
            setContentItemDashColor(contentView, CommonUtil.nvl(data3));
        } else {
            setContentItemBorder(contentView, CommonUtil.nvl(data3));
        }

        int iMarginLeft = (int) mLeft;
        int iMarginTop = (int) mTop;
        int iMarginRight = (int) mRight;
        int iMarginBottom = (int) mBottom;

        int targetWidth = cellWidth - (int) (mLeft + mRight);
        int targetHeight = cellHeight - (int) (mTop + mBottom);
        CommonUtil.dpToPixel(this, 15);

        lastCustomViewTag++;
        lastCustomViewHintTag++;
        lastCustomViewBgTag++;

        CustomLedgerSmall view1 = new CustomLedgerSmall(this);

        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp1.leftMargin = iMarginLeft;
        lp1.topMargin = iMarginTop;
        lp1.rightMargin = iMarginRight;
        lp1.bottomMargin = iMarginBottom;
        lp1.width = targetWidth;
        lp1.height = targetHeight;
        view1.setLayoutParams(lp1);

        contentView.addView(view1);
        view1.setTag(lastCustomViewTag);
        setCustomItemTag(mainIdx, itemIdx, lastCustomViewTag);

        // Only the exact string "MONTH" selects the monthly mode. Any other value, including null
        // or empty, does not.
        boolean isMonth = CommonUtil.nvl(value1).equals("MONTH");
        view1.viewLoad(isMainActReplace, isEditMode, itemIdx, idx, language, data1, data2, selectedDate, isMonth);
        view1.setEventListener(new CustomLedgerSmallListener() {
            @Override
            public void onLedgerTouch(String ledgerType) {
                customLedgerMain(ledgerType);
            }

            @Override
            public void onSettingClick(int i, int itemIdx, int setIdx) {
                if (i == 1) {
                    customMainItemSetting(itemIdx, setIdx);
                }
            }
        });
    }

    private void setTagContent(LinearLayout contentBaseView, int contentType,
                               int idx, int contentTag, int direction, int itemPosition
            , boolean isSmallItem, int itemWidth, int itemHeight
            , float marginLeft, float marginTop, float marginRight, float marginBottom
            , int imgWidth, int imgHeight, String title, String stickerPath
            , String typeOption, String todayPin, String itemBorder, String iconPath) {
        // The boolean these return (whether a border is drawn) is ignored here; the tag view
        // always uses the caller's margins.
        if(isEditMode) setContentItemDashColor(contentBaseView, CommonUtil.nvl(itemBorder));
        else setContentItemBorder(contentBaseView, CommonUtil.nvl(itemBorder));

        int params_marginLeft = (int) marginLeft;
        int params_marginTop =  (int) marginTop;
        int params_marginRight =  (int) marginRight;
        int params_marginBottom = (int) marginBottom;
        // Width is the item width minus the horizontal margins, e.g. itemWidth 300 with margins 10
        // and 10 gives 280.
        int params_height = itemWidth - (int)(marginLeft + marginRight);
        CommonUtil.dpToPixel(this, 15);

        lastCustomViewTag = lastCustomViewTag + 1;
        lastCustomViewHintTag = lastCustomViewHintTag + 1;
        lastCustomViewBgTag = lastCustomViewBgTag + 1;

        CustomMainTag customMainTag = new CustomMainTag(this);

        // The MATCH_PARENT width is replaced by the computed width below; only the WRAP_CONTENT
        // height remains.
        LinearLayout.LayoutParams clearBtnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        clearBtnParams.leftMargin = params_marginLeft;
        clearBtnParams.topMargin = params_marginTop;
        clearBtnParams.rightMargin = params_marginRight;
        clearBtnParams.bottomMargin = params_marginBottom;

        clearBtnParams.width = params_height;

        customMainTag.setLayoutParams(clearBtnParams);
        contentBaseView.addView(customMainTag);
        customMainTag.setTag(lastCustomViewTag);

        // Records which view tag now represents this content tag and item position, so the view
        // can be found again later.
        setCustomItemTag(contentTag, itemPosition, lastCustomViewTag);

        customMainTag.viewLoad(isMainActReplace, isEditMode, itemPosition, idx);

        customMainTag.setEventListener(new CustomMainTagListener() {
            @Override
            public void onTagEvent(int idx) {
                getTagInfo(idx);
            }

            @Override
            public void onSettingClick(int eventDiv, int idx, int itemPosition) {
                // Only eventDiv 1 opens the item settings; any other value is ignored.
                if(eventDiv == 1) {
                    customMainItemSetting(idx, itemPosition);
                }
            }
        });
    }

    private void setPhotoSmallContent(LinearLayout contentBaseView, int contentType,
                                      int idx, int contentTag, int direction, int itemPosition
            , boolean isSmallItem, int itemWidth, int itemHeight
            , float marginLeft, float marginTop, float marginRight, float marginBottom
            , int imgWidth, int imgHeight, String title, String stickerPath
            , String typeOption, String todayPin, String itemBorder, String iconPath) {
        // Margins equal the border stroke so the photo sits inside it: 2dp when a border is drawn,
        // 0 when not. At density 3, itemWidth 300 becomes 300 - 2*6 = 288px.
        int strokeWidth = isEditMode ? setContentItemDashColor(contentBaseView, CommonUtil.nvl(itemBorder))
                            ? (int) CommonUtil.convertDpToPixel(2, this) : 0
                            : setContentItemBorder(contentBaseView, CommonUtil.nvl(itemBorder))
                            ? (int) CommonUtil.convertDpToPixel(2, this) : 0;

        int params_marginLeft = strokeWidth;
        int params_marginTop =  strokeWidth;
        int params_marginRight =  strokeWidth;
        int params_marginBottom = strokeWidth;
        int params_height = itemWidth - (strokeWidth * 2);
        int params_height2 = itemHeight - (strokeWidth * 2);
        CommonUtil.dpToPixel(this, 15);

        lastCustomViewTag = lastCustomViewTag + 1;
        lastCustomViewHintTag = lastCustomViewHintTag + 1;
        lastCustomViewBgTag = lastCustomViewBgTag + 1;

        // Only sub items whose itemIdx equals this item position are handed to the photo view.
        ArrayList<CustomItemSubItem> customPhotoItemArr = getCustomPhotoItemArr(itemPosition);

        CustomPhotoSmall customPhotoSmall = new CustomPhotoSmall(this);

        LinearLayout.LayoutParams clearBtnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        clearBtnParams.leftMargin = params_marginLeft;
        clearBtnParams.topMargin = params_marginTop;
        clearBtnParams.rightMargin = params_marginRight;
        clearBtnParams.bottomMargin = params_marginBottom;

        clearBtnParams.width = params_height;
        clearBtnParams.height = params_height2;

        customPhotoSmall.setLayoutParams(clearBtnParams);
        contentBaseView.addView(customPhotoSmall);
        customPhotoSmall.setTag(lastCustomViewTag);

        setCustomItemTag(contentTag, itemPosition, lastCustomViewTag);

        customPhotoSmall.viewLoad(isMainActReplace, isEditMode, itemPosition, direction, idx
                , customPhotoItemArr);

        customPhotoSmall.setEventListener(new CustomPhotoSmallListener() {
            @Override
            public void onTouchEvent(int idx) {

            }

            @Override
            public void onAddTouch(int onClickDiv, int idx) {
                customMainPhotoEdit(idx, onClickDiv, true);
            }

            @Override
            public void onSettingClick(int eventDiv, int idx, int itemPosition) {
                if(eventDiv == 1) {
                    customMainItemSetting(idx, itemPosition);
                }
            }
        });
    }

    /**
     * Builds an empty slot showing an add icon; tapping it adds a small item at this content and
     * position.
     */
    private void setContentCustomItem(LinearLayout contentBaseView, int itemPosition, int imgWidth
            , int imgHeight, int viewTag, int contentIdx, int itemWidth, int itemHeight) {
        if(isEditMode) {
            setContentItemDashColor(contentBaseView, "");
        }

        lastBaseViewTag = lastBaseViewTag + 1;
        lastBaseViewHintTag = lastBaseViewHintTag + 1;

        // The add icon is square, sized by item position.
        int selectBtnWidthHeight = contentHintIconSize(itemPosition);

        LinearLayout customBtnView = new LinearLayout(this);

        LinearLayout.LayoutParams clearBtnParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        clearBtnParams.leftMargin = 0;
        clearBtnParams.topMargin = 0;
        clearBtnParams.rightMargin = 0;
        clearBtnParams.bottomMargin = 0;

        clearBtnParams.width = itemWidth;
        clearBtnParams.height = itemHeight;

        customBtnView.setLayoutParams(clearBtnParams);
        contentBaseView.addView(customBtnView);
        customBtnView.setTag(lastBaseViewTag);
        customBtnView.setGravity(Gravity.CENTER);

        LinearLayout customBtnHint = new LinearLayout(this);
        LinearLayout.LayoutParams customHintIconParams = new LinearLayout.LayoutParams(selectBtnWidthHeight, selectBtnWidthHeight);

        customBtnHint.setLayoutParams(customHintIconParams);
        customBtnView.addView(customBtnHint);
        customBtnHint.setTag(lastBaseViewHintTag);

        // iconType 0 uses the default add icon; any other value uses the alternate one.
        if(iconType == 0) {
            customBtnHint.setBackgroundResource(R.drawable.add);
        } else {
            customBtnHint.setBackgroundResource(R.drawable.add_t1);
        }

        // INVISIBLE rather than GONE keeps the slot's space, so the surrounding layout does not
        // shift outside edit mode.
        if(!isEditMode) contentBaseView.setVisibility(View.INVISIBLE);

        contentBaseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden before the add flow starts.
                hideCustomMainKeyboard();

                customMainSmallItemAdd(contentIdx, itemPosition);
            }
        });

        baseViewTagItemArr.add(viewTag);
    }

    private void setSettingContent(LinearLayout contentBaseView, int itemWidth, int itemHeight
            , float marginLeft, float marginTop, float marginRight, float marginBottom) {
        lastCustomViewTag = lastCustomViewTag + 1;
        lastCustomViewHintTag = lastCustomViewHintTag + 1;
        lastCustomViewBgTag = lastCustomViewBgTag + 1;

        CustomSetting customSetting = new CustomSetting(this);

        LinearLayout.LayoutParams clearBtnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        clearBtnParams.leftMargin = 0;
        clearBtnParams.topMargin = (int) marginTop;
        clearBtnParams.rightMargin = 0;
        clearBtnParams.bottomMargin = 0;

        clearBtnParams.width = itemWidth - (int)(marginLeft + marginRight);

        customSetting.setLayoutParams(clearBtnParams);
        contentBaseView.addView(customSetting);
        customSetting.setTag(lastCustomViewTag);

        // Remembered so the settings view can be located later by its tag.
        customSettingItemTag = lastCustomViewTag;

        customSetting.viewLoad(isEditMode);
        customSetting.setEventListener(new CustomSettingListener() {
            @Override
            public void onEditMode(int event) {
                customMainEditMode();
            }
        });
    }

    private void setEmptyContent(LinearLayout contentBaseView, int itemWidth, int itemHeight
            , float marginLeft, float marginTop, float marginRight, float marginBottom) {
        lastCustomViewTag = lastCustomViewTag + 1;
        lastCustomViewHintTag = lastCustomViewHintTag + 1;
        lastCustomViewBgTag = lastCustomViewBgTag + 1;

        CustomEmpty customEmpty = new CustomEmpty(this);

        LinearLayout.LayoutParams clearBtnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        clearBtnParams.leftMargin = 0;
        clearBtnParams.topMargin = (int) marginTop;
        clearBtnParams.rightMargin = 0;
        clearBtnParams.bottomMargin = 0;

        clearBtnParams.width = itemWidth - (int)(marginLeft + marginRight);

        customEmpty.setLayoutParams(clearBtnParams);
        contentBaseView.addView(customEmpty);
        customEmpty.setTag(lastCustomViewTag);

        customEmpty.viewLoad(basicScreenHeight);
        customEmpty.setEventListener(new CustomEmptyListener() {
            @Override
            public void onAddTouch(int onClickDiv) {
                customMainContentAdd();
            }
        });
    }

    private void setMainBackupContent(LinearLayout contentBaseView, int itemWidth, int itemHeight
            , float marginLeft, float marginTop, float marginRight, float marginBottom) {
        lastCustomViewTag = lastCustomViewTag + 1;
        lastCustomViewHintTag = lastCustomViewHintTag + 1;
        lastCustomViewBgTag = lastCustomViewBgTag + 1;

        CustomMainBackup customMainBackup = new CustomMainBackup(this);

        LinearLayout.LayoutParams clearBtnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        clearBtnParams.leftMargin = 0;
        clearBtnParams.topMargin = (int) marginTop;
        clearBtnParams.rightMargin = 0;
        clearBtnParams.bottomMargin = 0;

        clearBtnParams.width = itemWidth - (int)(marginLeft + marginRight);

        customMainBackup.setLayoutParams(clearBtnParams);
        contentBaseView.addView(customMainBackup);
        customMainBackup.setTag(lastCustomViewTag);

        customMainBackup.viewLoad(isMainActReplace, CommonUtil.nvl(customMainBackupMsg));
        customMainBackup.setEventListener(new CustomMainBackupListener() {

            @Override
            public void onMoveTouch(int eventDiv) {
                customMainBackupMoveViewTouch();
            }

            @Override
            public void onDriveTouch(int eventDiv) {
                customMainBackupDriveViewTouch();
            }

            @Override
            public void onCancelTouch(int eventDiv) {
                customMainBackupCancelViewTouch();
            }
        });
    }

    /**
     * Clears typeOption on the cached item with this idx and writes it back to the database.
     */
    private void ddayItemUpdate(int idx){
        CustomItemItem customItemItem = new CustomItemItem();

        for(int i = 0; i < customItemArr.size(); i++) {
            if(customItemArr.get(i).idx == idx) {
                customItemItem = customItemArr.get(i);
                break;
            }
        }

        if(customItemItem != null) {
            customItemItem.typeOption = "";

            sqliteProc.updateCustomItem(customItemItem);
        }
    }

    /**
     * Transfers and ordinary entries open different editors; results return through the matching
     * launcher.
     */
    private void customLedgerDetail(int ledgerIdx, String ledgerName, int idx, String date, boolean isTransfer) {
        // 내역 디테일 화면으로 이동
        if(isTransfer) {
            Intent intent = new Intent(this, LedgerTransFerEditActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing editor instance on the back stack
            // instead of stacking a second one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("ledgerIdx", ledgerIdx);
            intent.putExtra("ledgerName", ledgerName);
            intent.putExtra("idx", idx);
            launcher_LedgerTransferEdit.launch(intent);
        }else {
            Intent intent = new Intent(this, LedgerDetailEditActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("ledgerIdx", ledgerIdx);
            intent.putExtra("ledgerName", ledgerName);
            intent.putExtra("idx", idx);
            launcher_LedgerDetailEdit.launch(intent);
        }
    }

    /**
     * viewFlag must be exactly "EVENT" or "MEMO"; a null or other value opens nothing.
     */
    private void customSearchView(String viewFlag, String keyword) {
        if(CommonUtil.nvl(viewFlag).equals("EVENT")) {
            Intent intent = new Intent(this, SchSearchListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("keyword", keyword);
            startActivity(intent);
        }
        else if(CommonUtil.nvl(viewFlag).equals("MEMO")) {
            Intent intent = new Intent(this, MemoSearchListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("keyword", keyword);
            // Tag index 0 is sent for memo search.
            intent.putExtra("tagIdx", 0);
            startActivity(intent);
        }
    }

    /**
     * Reloads one item from the database into the cached list, then refreshes the main screen. If
     * the database has no row, the cache is left as is but the refresh still runs.
     */
    private void itemSettingUpdate(int idx){
        CustomItemItem customItemItem = sqliteProc.getCustomItemItem(idx);

        if(customItemItem != null) {
            for(int i = 0; i < customItemArr.size(); i++) {
                if(customItemItem.idx == customItemArr.get(i).idx) {
                    // Text fields go through nvl so the cache holds empty strings rather than
                    // nulls.
                    customItemArr.get(i).typeOption = CommonUtil.nvl(customItemItem.typeOption);
                    customItemArr.get(i).todayPin = CommonUtil.nvl(customItemItem.todayPin);

                    customItemArr.get(i).orderNum = customItemItem.orderNum;
                    customItemArr.get(i).viewType = customItemItem.viewType;
                    customItemArr.get(i).viewHeight = customItemItem.viewHeight;
                    customItemArr.get(i).itemTitle = CommonUtil.nvl(customItemItem.itemTitle);
                    customItemArr.get(i).itemTitleIcon = CommonUtil.nvl(customItemItem.itemTitleIcon);

                    break;
                }
            }
        }

        // 메인 갱신
        customMainItemReplace(idx);
    }

    private void customLedgerMain(String date) {
        Intent intent = new Intent(this, LedgerMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("date", date);
        startActivity(intent);
    }


    /**
     * Opens the D-Day editor with the stored fields of one row; nothing opens if the row is not
     * found.
     */
    private void ddayEditPop(int idx) {
        MultiItem items = null;
        items = sqliteProc.getDdayItem(idx);

        if(items != null) {
            String calendarDate = CommonUtil.nvl(items.data5);
            String ddayFlag = CommonUtil.nvl(items.data4);
            String ddayStartFlag = CommonUtil.nvl(items.data8);
            String content = CommonUtil.nvl(items.data3);
            String count = CommonUtil.nvl(items.data7);
            // data9 holds the tag index; an empty or non-numeric value falls back to 0.
            int tagIdx;
            if(CommonUtil.nvl(items.data9) != "") {
                try {
                    tagIdx = Integer.parseInt(CommonUtil.nvl(items.data9));
                } catch(Exception e) { tagIdx = 0; }
            } else {
                tagIdx = 0;
            }
            String tag = CommonUtil.nvl(items.data10);
            String tagColor = CommonUtil.nvl(items.data11);
            String tagTextColor = CommonUtil.nvl(items.data12);
            String iconName = CommonUtil.nvl(items.data13);
            String pinYn = CommonUtil.nvl(items.data14);

            Intent intent = new Intent(this, DdayEditActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("calendarDate", calendarDate);
            intent.putExtra("idx", idx);
            intent.putExtra("ddayFlag", ddayFlag);
            intent.putExtra("ddayStartFlag", ddayStartFlag);
            intent.putExtra("content", content);
            intent.putExtra("count", count);
            intent.putExtra("tagIdx", tagIdx);
            intent.putExtra("tag", tag);
            intent.putExtra("tagColor", tagColor);
            intent.putExtra("tagTextColor", tagTextColor);
            intent.putExtra("iconName", iconName);
            intent.putExtra("pinYn", pinYn);
            startActivity(intent);
        }
    }

    /**
     * Opens the memo editor in add mode (idx 0, empty flag) tied to this content and item
     * position.
     */
    private void customMainMemoEdit(int idx, int itemPosition, boolean isSmallItem) {
        getGroupIdx();

        Intent intent = new Intent(this, MemoAddListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("idx", 0);
        intent.putExtra("flag", "");

        intent.putExtra("groupIdx", groupIdx);
        intent.putExtra("contentIdx", idx);
        intent.putExtra("itemIdx", itemPosition);
        intent.putExtra("isSmallItem", isSmallItem);

        launcher_MemoAddList.launch(intent);
    }

    /**
     * Deletes one item and, if it was the last item of its content, the content row as well. For
     * example, a content holding items 5 and 6 loses only item 5 when 5 is deleted, since one item
     * remains.
     */
    private void emptyItemViewDelete(int deleteIdx, int contentIdx) {
        int itemCount = 0;

        // The item being deleted is excluded, so the count is what remains after deletion.
        for(int i = 0; i < customItemArr.size(); i++) {
            if(customItemArr.get(i).contentIdx == contentIdx
                    && customItemArr.get(i).idx != deleteIdx) itemCount = itemCount + 1;
        }

        sqliteProc.deleteCustomItem(deleteIdx);

        if(itemCount == 0) {
            sqliteProc.deleteCustomContent(contentIdx);
        }

        // Set before the rebuild so the recreated views load in replace mode.
        isMainActReplace = true;

        customMainReplace();
    }

    /**
     * Returns the sub items of one item position in cache order; empty when none match.
     */
    private ArrayList<CustomItemSubItem> getCustomPhotoItemArr(int itemPosition){
        ArrayList<CustomItemSubItem> photoItemArr = new ArrayList<>();

        for(int i = 0; i < customItemSubArr.size(); i++) {
            if(customItemSubArr.get(i).itemIdx == itemPosition) {
                photoItemArr.add(customItemSubArr.get(i));
            }
        }

        return photoItemArr;
    }

    /**
     * Builds a comma-separated id list from the sub items' typeOption values, e.g. "12" and "7"
     * give "12,7", queries memos with it, then returns them in sub item order.
     */
    private ArrayList<MultiItem> getCustomMemoItemArr(int itemPosition){
        ArrayList<MultiItem> memoItemArr =  new ArrayList<>();
        ArrayList<MultiItem> returnItemArr =  new ArrayList<>();

        String queryStr = "";

        ArrayList<Integer> sortIdx = new ArrayList<>();

        for(int i = 0; i < customItemSubArr.size(); i++) {
            if(customItemSubArr.get(i).itemIdx == itemPosition) {
                // A comma is added only once the list already has content, so the first id has no
                // leading comma.
                if(!CommonUtil.nvl(queryStr).equals("")) queryStr = queryStr + ",";

                int idx = 0;

                // A blank or non-numeric typeOption yields 0; the 0 is still kept in sortIdx and
                // adds no id to the query.
                try {
                    if(!CommonUtil.nvl(customItemSubArr.get(i).typeOption).equals("")) {
                        idx = Integer.parseInt(CommonUtil.nvl(customItemSubArr.get(i).typeOption));
                    }
                } catch(Exception e) { idx = 0; }

                if(idx > 0) queryStr = queryStr + idx;

                sortIdx.add(idx);
            }
        }

        memoItemArr = sqliteProc.getMemoAndTag(CommonUtil.nvl(queryStr));

        // 간편메모 idx 순서대로 리턴
        for(int i = 0; i < sortIdx.size(); i++) {
            // Ids with no matching memo are dropped; an id listed twice returns the same memo
            // twice.
            for(int k = 0; k < memoItemArr.size(); k++) {
                if(sortIdx.get(i) == memoItemArr.get(k).idx) {
                    returnItemArr.add(memoItemArr.get(k));
                    break;
                }
            }
        }

        return returnItemArr;
    }

    /**
     * Same procedure as getCustomMemoItemArr, for D-Day rows: a comma-separated id list from
     * typeOption, then results returned in sub item order.
     */
    private ArrayList<MultiItem> getCustomDdayItemArr(int itemPosition){
        ArrayList<MultiItem> ddayItemArr =  new ArrayList<>();
        ArrayList<MultiItem> returnItemArr =  new ArrayList<>();

        String queryStr = "";

        ArrayList<Integer> sortIdx = new ArrayList<>();

        for(int i = 0; i < customItemSubArr.size(); i++) {
            if(customItemSubArr.get(i).itemIdx == itemPosition) {
                if(!CommonUtil.nvl(queryStr).equals("")) queryStr = queryStr + ",";

                int idx = 0;

                try {
                    if(!CommonUtil.nvl(customItemSubArr.get(i).typeOption).equals("")) {
                        idx = Integer.parseInt(CommonUtil.nvl(customItemSubArr.get(i).typeOption));
                    }
                } catch(Exception e) { idx = 0; }

                // Only positive ids go into the query; 0 marks a blank or unparsable typeOption.
                if(idx > 0) queryStr = queryStr + idx;

                sortIdx.add(idx);
            }
        }

        ddayItemArr = sqliteProc.getDdayAndTag(CommonUtil.nvl(queryStr));

        // D-Day idx 순서대로 리턴
        for(int i = 0; i < sortIdx.size(); i++) {
            // Ids with no matching D-Day row are dropped from the result.
            for(int k = 0; k < ddayItemArr.size(); k++) {
                if(sortIdx.get(i) == ddayItemArr.get(k).idx) {
                    returnItemArr.add(ddayItemArr.get(k));
                    break;
                }
            }
        }

        return returnItemArr;
    }
    /**
     * Flip isEditMode before calling customMainViewEditMode, because that method reads the flag to
     * choose dashed or normal styling.
     */
    private void customMainEditMode() {
        if(isEditMode) {
            isEditMode = false;
            ll_custom_main_menu.setVisibility(View.GONE);
        }
        else {
            isEditMode = true;
            ll_custom_main_menu.setVisibility(View.VISIBLE);
        }

        customMainViewEditMode();
    }

    /**
     * Walks three levels of LinearLayout, from section to item view to the item's child views, and
     * casts every child to LinearLayout. A child of any other view type throws a
     * ClassCastException, and only the empty-memo pass below catches it.
     */
    private void customMainViewEditMode() {
        for(int i=0; i<ll_custom_main.getChildCount(); i++) {
            LinearLayout section = (LinearLayout) ll_custom_main.getChildAt(i);
            for (int j = 0; j < section.getChildCount(); j++) {
                LinearLayout itemView = (LinearLayout) section.getChildAt(j);
                String lineOption = "";
                int itemTag = 0;
                boolean isCustomItem = false;
                // lineOption and isCustomItem come from the last tagged child that matches
                // customItemArr. The break only leaves the inner search, so a later matching child
                // overrides an earlier one.
                for (int k = 0; k < itemView.getChildCount(); k++) {
                    LinearLayout v_view = (LinearLayout)itemView.getChildAt(k);

                    if(v_view.getTag() != null) {
                        // A view tag must be an Integer here. Any other tag type fails on the
                        // unboxing cast.
                        itemTag = (int) v_view.getTag();
                        for (int p = 0; p < customItemArr.size(); p++) {
                            if (itemTag == customItemArr.get(p).itemTag) {
                                lineOption = CommonUtil.nvl(customItemArr.get(p).lineOption);
                                isCustomItem = true;
                                break;
                            }
                        }
                    }
                }

                if(isCustomItem) {
                    if (isEditMode) {
                        if (CommonUtil.nvl(lineOption).equals("")) {
                            setItemViewBgDashDefaulitColor(itemView);
                        } else {
                            setItemViewBgDashColor(itemView, lineOption);
                        }
                    }
                    else {
                        setContentItemBorder(itemView, lineOption);
                    }
                }

                // Runs after the custom-item styling, so an empty-memo placeholder always ends
                // with the default dashed border in edit mode and a plain border otherwise,
                // whatever lineOption was.
                try {
                    for (int k = 0; k < itemView.getChildCount(); k++) {
                        LinearLayout v_view = (LinearLayout)itemView.getChildAt(k);

                        if (v_view instanceof CustomMemoEmpty) {
                            if(isEditMode) {
                                setItemViewBgDashDefaulitColor(itemView);
                            }
                            else {
                                setContentItemBorder(itemView, "");
                            }
                        }
                    }
                }
                catch (Exception e) {

                }

                // Item views whose own tag is listed in baseViewTagItemArr exist only for edit
                // mode. Outside it they are INVISIBLE rather than GONE, so they keep their space
                // in the layout.
                int viewTag = 0;
                if(itemView.getTag() != null) {
                    viewTag = (int)itemView.getTag();
                    for(int k = 0; k<baseViewTagItemArr.size(); k++) {
                        if (viewTag == baseViewTagItemArr.get(k)) {
                            if (isEditMode) {
                                itemView.setVisibility(View.VISIBLE);
                                setItemViewBgDashDefaulitColor(itemView);
                            } else {
                                itemView.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }

                // Every child whose tag matches a custom item is redrawn, with no break. Two
                // customItemArr entries sharing an itemTag redraw the same view twice.
                for(int k = 0; k<itemView.getChildCount(); k++) {
                    LinearLayout v_view = (LinearLayout)itemView.getChildAt(k);

                    if(v_view.getTag() != null) {
                        viewTag = (int) v_view.getTag();
                        if (viewTag == customSettingItemTag) {
                            customSettingReplace(v_view);
                        }

                        viewTag = (int) v_view.getTag();
                        for (int p = 0; p < customItemArr.size(); p++) {
                            if (viewTag == customItemArr.get(p).itemTag) {
                                customCalendarReplaceProc(v_view, 1, customItemArr.get(p));
                            }
                        }
                    }
                }
            }
        }
    }

    private void customMainGroupSort() {
        // getGroupIdx must run first so the intent carries the current group.
        getGroupIdx();
        Intent intent = new Intent(this, CustomGroupSortActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("groupIdx", groupIdx);
        launcher_CustomGroupSort.launch(intent);
    }

    /**
     * Dispatches on the type string, and an unknown or null type does nothing. Each action runs
     * 100 ms later on mHandler. DDAY_ONE_SETTING and PHOTO_SETTING always pass true for
     * isSmallItem, whatever the argument was.
     */
    private void customMainItemSettingProc(String type, CustomItemItem customItem, boolean isSmallItem) {
        if(CommonUtil.nvl(type).equals("MEMO_SETTING")) {
            try {
                mHandler.postDelayed(new Runnable() {
                    public void run() {
                        customItemSubSetting(1, customItem, isSmallItem);
                    }
                }, 100);
            }
            catch (Exception e) {}
        }
        else if(CommonUtil.nvl(type).equals("DDAY_SETTING")) {
            try {
                mHandler.postDelayed(new Runnable() {
                    public void run() {
                        customItemSubSetting(2, customItem, isSmallItem);
                    }
                }, 100);
            }
            catch (Exception e) {}
        }
        else if(CommonUtil.nvl(type).equals("DDAY_ONE_SETTING")) {
            try {
                mHandler.postDelayed(new Runnable() {
                    public void run() {
                        customMainDdayEdit(customItem.contentIdx, customItem.idx, true, false);
                    }
                }, 100);
            }
            catch (Exception e) {}
        }
        else if(CommonUtil.nvl(type).equals("PHOTO_SETTING")) {
            try {
                mHandler.postDelayed(new Runnable() {
                    public void run() {
                        customMainPhotoEdit(customItem.contentIdx, customItem.idx, true);
                    }
                }, 100);
            }
            catch (Exception e) {}
        }
    }

    /**
     * Takes the group from the item, not from the groupIdx field. It uses startActivity, so no
     * result returns to a launcher.
     */
    private void customItemSubSetting(int flag, CustomItemItem item, boolean isSmallItem) {
        Intent intent = new Intent(this, CustomItemSubSettingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("flag", flag);
        intent.putExtra("groupIdx", item.groupIdx);
        intent.putExtra("contentIdx", item.contentIdx);
        intent.putExtra("itemIdx", item.idx);
        intent.putExtra("isSmallItem", isSmallItem);

        startActivity(intent);
    }

    private void customMainDdayEdit(int contentIdx, int itemIdx, boolean isSmallItem, boolean isNewAdd) {
        getGroupIdx();
        Intent intent = new Intent(this, DdayListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("isCustomMainEdit", true);
        intent.putExtra("groupIdx", groupIdx);
        intent.putExtra("contentIdx", contentIdx);
        intent.putExtra("itemIdx", itemIdx);
        intent.putExtra("isSmallItem", isSmallItem);
        intent.putExtra("isNewAdd", isNewAdd);
        launcher_DdayList.launch(intent);
    }

    private void customMainPhotoEdit(int contentIdx, int itemIdx, boolean isSmallItem) {
        getGroupIdx();
        Intent intent = new Intent(this, CustomPhotoSettingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("groupIdx", groupIdx);
        intent.putExtra("contentIdx", contentIdx);
        intent.putExtra("itemIdx", itemIdx);
        intent.putExtra("isSmallItem", isSmallItem);
        launcher_CustomPhotoSetting.launch(intent);
    }

    private void rewardItemView() {
        try {
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    Intent intent = new Intent(MainActivity.this, RewardActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            }, 100);
        }
        catch (Exception e) {}
    }

    /**
     * Writes the default main-icon rows. In the sort rows, data4 is the 1-based position as a
     * string: SETTING is "1" and CALENDAR_ADD is "7". Reordering arrIcon changes the stored order.
     */
    private void setMainMenuItem() {
        MultiItem multiItem = new MultiItem();
        multiItem.data1 = "MAIN_ICON";
        multiItem.data2 = "MAIN_ICON_SETTING";
        multiItem.data3 = "MEMO_ADD";
        multiItem.data4 = "N";
        multiItem.data5 = "";
        multiItem.data6 = "";
        multiItem.data7 = "";
        multiItem.data8 = "";
        multiItem.data9 = "";
        multiItem.data10 = "";
        sqliteProc.setMultiInfo3(multiItem);

        multiItem = new MultiItem();
        multiItem.data1 = "MAIN_ICON";
        multiItem.data2 = "MAIN_ICON_SETTING";
        multiItem.data3 = "CALENDAR_ADD";
        multiItem.data4 = "";
        multiItem.data5 = "";
        multiItem.data6 = "";
        multiItem.data7 = "";
        multiItem.data8 = "";
        multiItem.data9 = "";
        multiItem.data10 = "";
        sqliteProc.setMultiInfo3(multiItem);

        ArrayList<String> arrIcon = new ArrayList<String>();
        arrIcon.add("SETTING");
        arrIcon.add("MEMO_ADD");
        arrIcon.add("MEMO_MAIN");
        arrIcon.add("CALENDAR");
        arrIcon.add("LEDGER");
        arrIcon.add("CLOUD");
        arrIcon.add("CALENDAR_ADD");

        for(int i=0; i<arrIcon.size(); i++) {
            multiItem = new MultiItem();
            multiItem.data1 = "MAIN_ICON_SORT";
            multiItem.data2 = "MAIN_ICON_SORT_SETTING";
            multiItem.data3 = CommonUtil.nvl(arrIcon.get(i));
            multiItem.data4 = "" + (i+1);
            sqliteProc.setMultiInfo3(multiItem);
        }
    }

    /**
     * Toggles completion: 0 becomes 1, and any other value becomes 0. The views are refreshed only
     * when setSchCheck returns 1. The widget is updated either way.
     */
    private void schCheckTouch(int idx, int complete) {
        int schComplete = 0;
        if(complete == 0) schComplete = 1;
        if(sqliteProc.setSchCheck(idx, schComplete) == 1) {
            customMainCalendarReplace();
            customMainEventReplace(0);
            customMainEventTitleReplace();
            customMainEventTimeTableReplace(0);
        }

        widgetUpdate();
    }

    /**
     * Acts only while the keyboard is shown and the layout type is CUSTOM. For each SEARCH item,
     * the first child carrying its itemTag ends the scan of that item view, even if that child is
     * not a CustomSearch.
     */
    private void hideCustomMainKeyboard() {
        if(isShowKeyboard) {
            try {
                if (CommonUtil.nvl(customMainType).equals("CUSTOM")) {
                    for (int i = 0; i < customItemArr.size(); i++) {
                        if (CommonUtil.nvl(customItemArr.get(i).type).equals("SEARCH")) {
                            int itemTag = customItemArr.get(i).itemTag;
                            for (int j = 0; j < ll_custom_main.getChildCount(); j++) {
                                LinearLayout section = (LinearLayout) ll_custom_main.getChildAt(j);
                                for (int k = 0; k < section.getChildCount(); k++) {
                                    LinearLayout itemView = (LinearLayout) section.getChildAt(k);
                                    for (int p = 0; p < itemView.getChildCount(); p++) {
                                        LinearLayout v_view = (LinearLayout)itemView.getChildAt(p);

                                        if(v_view.getTag() != null) {
                                            if ((int) v_view.getTag() == itemTag) {
                                                if (v_view instanceof CustomSearch) {
                                                    CustomSearch customSearch = (CustomSearch) v_view;
                                                    customSearch.hideKeyboard();
                                                }
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            catch (Exception e) {}
        }
    }

    private void customMainContentAdd() {
        getGroupIdx();
        Intent intent = new Intent(this, CustomItemSelectActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("groupIdx", groupIdx);
        intent.putExtra("isSmallItemAdd", false);
        startActivity(intent);
    }

    /**
     * The section argument is sent as contentIdx, and position as itemPosition.
     */
    private void customMainSmallItemAdd(int section, int position) {
        getGroupIdx();
        Intent intent = new Intent(this, CustomItemSelectActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("groupIdx", groupIdx);
        intent.putExtra("isSmallItemAdd", true);
        intent.putExtra("contentIdx", section);
        intent.putExtra("itemPosition", position);
        startActivity(intent);
    }

    /**
     * isSchMemo opens the full detail screen. Otherwise a popup opens with a fast fade, and the
     * transition override must follow startActivity to apply to it.
     */
    private void showSchDetail(boolean isSchMemo, int idx, boolean isLongTouch) {
        if (isSchMemo) {
            Intent intent = new Intent(MainActivity.this, SchMemoDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("idx", idx);
            intent.putExtra("isNoti", false);
            intent.putExtra("stackClear", false);
            intent.putExtra("date", "");
            startActivity(intent);
        }
        else {
            Intent intent = new Intent(MainActivity.this, SchMemoDetailPopActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("idx", idx);
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in_fast, R.anim.fade_out_fast);
        }
    }

    /**
     * A missing memo row counts as having no password and opens the detail view directly.
     */
    private void customMemoDetail(int idx) {
        String pwd = "";
        String hint = "";
        String capture = "";
        MultiItem memo = sqliteProc.getMemoPwdHint(idx);
        if(memo != null) {
            pwd = CommonUtil.nvl(memo.data2);
            hint = CommonUtil.nvl(memo.data3);
            capture = CommonUtil.nvl(memo.data4);
        }

        // 메모 상세 보기로 이동
        if(CommonUtil.nvl(pwd).equals("")) {
            Intent intent = new Intent(MainActivity.this, MemoDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("idx", idx);
            startActivity(intent);
        }
        // 비밀번호 체크 후 메모 상세 보기로 이동
        else {
            // Keeps the touched memo idx while the password check runs through launcher_PwdCheck.
            customMemoTouchIdx = idx;
            Intent intent = new Intent(MainActivity.this, PwdCheckActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("pwd", CommonUtil.nvl(pwd));
            intent.putExtra("hint", CommonUtil.nvl(hint));
            intent.putExtra("idx", idx);
            intent.putExtra("capture", CommonUtil.nvl(capture));

            launcher_PwdCheck.launch(intent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    // 사용자 커스텀 달력 보기
    private void showCalendarMain(boolean isEventCal, String date) {
        Intent intent = new Intent(this, CalendarViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("isMainEvent", isEventCal);
        intent.putExtra("date", date);
        launcher_CalendarView.launch(intent);
    }

    // 사용자 가계부 커스텀 달력 보기
    private void showLedgerCalendarMain(String date) {
        Intent intent = new Intent(this, LedgerCalendarViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("date", date);
        launcher_LedgerCalendarView.launch(intent);
    }

    /**
     * Reads with the groupIdx currently held and does not call getGroupIdx. clear() empties the
     * old list object before the field is replaced.
     */
    private void customItemSubReplace() {
        customItemSubArr.clear();
        customItemSubArr = sqliteProc.getCustomItemSub(groupIdx);
    }

    /**
     * type 2 marks a small item and is also sent as itemCount. An idx not found in customItemArr
     * sends an empty CustomItemItem. contentPos is 1-based: the third content gives 3, and 0 means
     * the item's content was not found.
     */
    private void customMainItemSetting(int type, int idx) {
        boolean isSmallItem = false;
        if(type == 2) isSmallItem = true;
        CustomItemItem customItemItem = new CustomItemItem();
        for(int i=0; i<customItemArr.size(); i++) {
            if(customItemArr.get(i).idx == idx) {
                customItemItem = customItemArr.get(i);
                break;
            }
        }
        int contentPosition = 0;
        for(int p=0; p<customContentArr.size(); p++) {
            if(customContentArr.get(p).idx == customItemItem.contentIdx) {
                contentPosition = p + 1;
                break;
            }
        }

        Intent intent = new Intent(this, CustomItemSettingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("groupIdx", groupIdx);
        intent.putExtra("itemCount", type);
        intent.putExtra("itemIdx", idx);
        intent.putExtra("customItem", customItemItem);
        intent.putExtra("contentPos", contentPosition);
        intent.putExtra("contentCount", contentCount);
        intent.putExtra("isSmallItem", isSmallItem);
        launcher_CustomItemSetting.launch(intent);
    }

    // 달력 날지 터치
    private void calendarDateTouch(String date, String flag) {
        if(CommonUtil.nvl(flag).equals("Y")) {
            selectedDate = CommonUtil.nvl(date);
            setCurrentDate(date);
                customMainCalendarReplace();

                customMainEventReplace(0);
                customMainEventTitleReplace();

            customMainDdayReplace();
            customMainLedgerReplace();

            customMainEventTimeTableReplace(0);
        }
        else if(CommonUtil.nvl(flag).equals("ADD")) {
            Intent intent = new Intent(this, SchEditActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("selectDate", date);
            startActivity(intent);
        }
        else {
            int dayCount = sqliteProc.getSchCount(date);
            int ddayCount = sqliteProc.getDdayCount();

            if(dayCount + ddayCount == 0) {
                Intent intent = new Intent(this, SchEditActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("selectDate", date);
                startActivity(intent);
            }
            else {
                schDetailList(CommonUtil.nvl(date), false);
            }
        }
    }

    // 일정 리스트
    private void schDetailList(String date, boolean isLongTouchEvent) {
        Intent intent = new Intent(MainActivity.this, SchDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("date", date);
        intent.putExtra("tagIdxArr", "");
        intent.putExtra("isCalendarDetail", false);
        intent.putExtra("touchPointY", 0);
        intent.putExtra("isSortEvent", isLongTouchEvent);
        intent.putExtra("isLongTouchEvent", 999);

        startActivity(intent);
    }

    /**
     * Maps a layout item type name to its numeric code. The codes do not follow the order of the
     * checks. Null or unknown names give 0.
     */
    private int getCustomItemType(String type) {
        int ret = 0;

        if(CommonUtil.nvl(type).equals("CALENDAR")) ret = 2;
        else if(CommonUtil.nvl(type).equals("WEEK_CALENDAR")) ret = 10;
        else if(CommonUtil.nvl(type).equals("TWO_WEEK_CALENDAR")) ret = 11;
        else if(CommonUtil.nvl(type).equals("EVENT_LIST")) ret = 3;
        else if(CommonUtil.nvl(type).equals("TAG")) ret = 12;
        else if(CommonUtil.nvl(type).equals("EVENT_TITLE_LIST")) ret = 4;
        else if(CommonUtil.nvl(type).equals("MEMO")) ret = 7;
        else if(CommonUtil.nvl(type).equals("SEARCH")) ret = 8;
        else if(CommonUtil.nvl(type).equals("DDAY")) ret = 5;
        else if(CommonUtil.nvl(type).equals("LEDGER")) ret = 6;
        else if(CommonUtil.nvl(type).equals("PHOTO")) ret = 9;
        else if(CommonUtil.nvl(type).equals("EVENT_TIME_TABLE")) ret = 13;
        else if(CommonUtil.nvl(type).equals("LEDGER_CALENDAR")) ret = 14;
        else if(CommonUtil.nvl(type).equals("EVENT_NOT_COMP_TITLE_LIST")) ret = 15;
        else if(CommonUtil.nvl(type).equals("LEDGER_LIST")) ret = 16;

        return ret;
    }

    /**
     * Type 1 asks for 30, type 2 or 3 for 25, and anything else for 0. The value goes through
     * CommonUtil.dpToPixel and is truncated to int.
     */
    private int contentHintIconSize(int type) {
        int ret = 0;
        if(type == 1) ret = 30;
        else if(type == 2 || type == 3) ret = 25;
        return (int)CommonUtil.dpToPixel(this, ret);
    }

    /**
     * Builds the detail record for one content row from the cached customItemArr. It returns null
     * when no item has this contentIdx, so callers must handle null.
     */
    private CustomDetailItem getCustomItemDetailInfo(int contentIdx, String contentType) {

        String itemType = "";
        String typeOption = "";
        String todayPin = "";
        String itemTitle = "";
        String itemTitleIcon = "";
        String lineOption = "";
        String filterOption = "";

        String itemType2 = "";
        String typeOption2 = "";
        String todayPin2 = "";
        String itemTitle2 = "";
        String itemTitleIcon2 = "";
        String lineOption2 = "";
        String filterOption2 = "";

        int isUpdate = 0;
        int idx = 0;
        int viewType = 0;
        int viewHeight = 0;
        int itemIdx2 = 0;
        int viewType2 = 0;
        int viewHeight2 = 0;

        int isUpdate2 = 0;

        // The loop never breaks. For a non-CUSTOM_TWO content, the last matching item wins slot
        // one. For CUSTOM_TWO, orderNum 1 fills slot one, orderNum 2 fills slot two, and any other
        // orderNum is ignored.
        for(int k = 0; k < customItemArr.size(); k++) {
            if( customItemArr.get(k).contentIdx == contentIdx ) {
                // nvl guards a null contentType, so null is treated like any type other than
                // CUSTOM_TWO.
                if( CommonUtil.nvl(contentType).equals( "CUSTOM_TWO" ) ) {
                    if(customItemArr.get(k).orderNum == 1) {
                        isUpdate = 1;
                        idx = customItemArr.get(k).idx;
                        itemType = CommonUtil.nvl(customItemArr.get(k).type);
                        viewType = customItemArr.get(k).viewType;
                        viewHeight = customItemArr.get(k).viewHeight;
                        typeOption = CommonUtil.nvl(customItemArr.get(k).typeOption);
                        todayPin = CommonUtil.nvl(customItemArr.get(k).todayPin);
                        itemTitle = CommonUtil.nvl(customItemArr.get(k).itemTitle);
                        itemTitleIcon = CommonUtil.nvl(customItemArr.get(k).itemTitleIcon);
                        lineOption = CommonUtil.nvl(customItemArr.get(k).lineOption);
                        filterOption = CommonUtil.nvl(customItemArr.get(k).filterOption);
                    }else if(customItemArr.get(k).orderNum == 2) {
                        isUpdate2 = 1;
                        itemIdx2 = customItemArr.get(k).idx;
                        itemType2 = CommonUtil.nvl(customItemArr.get(k).type);
                        viewType2 = customItemArr.get(k).viewType;
                        viewHeight2 = customItemArr.get(k).viewHeight;
                        typeOption2 = CommonUtil.nvl(customItemArr.get(k).typeOption);
                        todayPin2 = CommonUtil.nvl(customItemArr.get(k).todayPin);
                        itemTitle2 = CommonUtil.nvl(customItemArr.get(k).itemTitle);
                        itemTitleIcon2 = CommonUtil.nvl(customItemArr.get(k).itemTitleIcon);
                        lineOption2 = CommonUtil.nvl(customItemArr.get(k).lineOption);
                        filterOption2 = CommonUtil.nvl(customItemArr.get(k).filterOption);
                    }
                }else {
                    isUpdate = 1;
                    idx = customItemArr.get(k).idx;
                    itemType = CommonUtil.nvl(customItemArr.get(k).type);
                    viewType = customItemArr.get(k).viewType;
                    viewHeight = customItemArr.get(k).viewHeight;
                    typeOption = CommonUtil.nvl(customItemArr.get(k).typeOption);
                    todayPin = CommonUtil.nvl(customItemArr.get(k).todayPin);
                    itemTitle = CommonUtil.nvl(customItemArr.get(k).itemTitle);
                    itemTitleIcon = CommonUtil.nvl(customItemArr.get(k).itemTitleIcon);
                    lineOption = CommonUtil.nvl(customItemArr.get(k).lineOption);
                    filterOption = CommonUtil.nvl(customItemArr.get(k).filterOption);
                }
            }
        }

        CustomDetailItem item = null;

        // A CUSTOM_TWO content holding only an orderNum 2 item still gets a record, with
        // isUpdateOne left at its default.
        if( isUpdate == 1 || isUpdate2 == 1 ) {
            item = new CustomDetailItem();
        }

        if( isUpdate == 1 ) {
            item.isUpdateOne = true;
            item.idxOne = idx;
            item.typeOne = itemType;
            item.viewTypeOne = viewType;
            item.viewHeightOne = viewHeight;
            item.typeOptionOne = typeOption;
            item.todayPinOne = todayPin;
            item.itemTitleOne = itemTitle;
            item.itemTitleIconOne = itemTitleIcon;
            item.lineOptionOne = lineOption;
            item.filterOptionOne = filterOption;
        }

        if( isUpdate2 == 1 ) {
            item.isUpdateTwo = true;
            item.idxTwo = itemIdx2;
            item.typeTwo = itemType2;
            item.viewTypeTwo = viewType2;
            item.viewHeightTwo = viewHeight2;
            item.typeOptionTwo = typeOption2;
            item.todayPinTwo = todayPin2;
            item.itemTitleTwo = itemTitle2;
            item.itemTitleIconTwo = itemTitleIcon2;
            item.lineOptionTwo = lineOption2;
            item.filterOptionTwo = filterOption2;
        }

        return item;
    }


    /**
     * Sets the tag only on the first content whose idx matches. An unknown contentIdx changes
     * nothing.
     */
    private void setContentTag(int contentIdx, int tag) {
        for(int i = 0; i < customContentArr.size(); i++) {
            if( customContentArr.get(i).idx == contentIdx ) {
                customContentArr.get(i).contentTag = tag;
                break;
            }
        }
    }

    /**
     * Matches by item idx, not contentIdx. The contentIdx is stored as the item's contentTag.
     */
    private void setCustomItemTag(int contentIdx, int idx, int tag) {
        for(int i = 0; i < customItemArr.size(); i++) {
            if( customItemArr.get(i).idx == idx ) {
                customItemArr.get(i).contentTag = contentIdx;
                customItemArr.get(i).itemTag = tag;
                break;
            }
        }
    }

    private void setWeekViewTag(int idx, int tag) {
        for(int i = 0; i < customItemArr.size(); i++) {
            if( customItemArr.get(i).idx == idx ) {
                customItemArr.get(i).weekViewTag = tag;
                break;
            }
        }
    }

    /**
     * Sizes the two start-up choice buttons so that they, with three 20dp gaps, fill the real
     * screen width.
     */
    private void appInitViewTypeSetting() {
        try {
            getBasicScaleSize();
            float paddingSize = CommonUtil.dpToPixel(MainActivity.this, 20);
            // The three paddings are summed as floats before truncating. For example, 1080px wide
            // at 60px per 20dp gives width 900.
            int width = basicScreenWidth - (int)(paddingSize + paddingSize + paddingSize);
            // Integer halving drops the remainder. For width 901, btnWidth is 450.
            int btnWidth = width / 2;

            int btnWidth2 = btnWidth;
            if(width < btnWidth + btnWidth) {
                int gap = (btnWidth + btnWidth) - width;
                btnWidth2 = btnWidth - (gap);
            }

            // The old-type button absorbs the leftover pixel so both buttons fill the width
            // exactly. For width 901, btnWidth2 becomes 451.
            if(width > btnWidth + btnWidth2) {
                int gap = width - (btnWidth + btnWidth2);
                btnWidth2 = btnWidth2 + gap;
            }

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_new_type.getLayoutParams();
            params.width = btnWidth;
            // The new-type button is square, and the old-type button keeps the same height.
            params.height = btnWidth;

            ll_new_type.setLayoutParams(params);

            params = (LinearLayout.LayoutParams) ll_old_type.getLayoutParams();
            params.width = btnWidth2;
            params.height = btnWidth;

            ll_old_type.setLayoutParams(params);


        } catch(Exception e) {

        }


        // These visibility changes run even if sizing threw, because that exception is swallowed
        // above.
        ll_main_type_select.setVisibility(View.VISIBLE);

        ll_event_basic.setVisibility(View.GONE);
        ll_custom_basic.setVisibility(View.GONE);

        viewPager.setVisibility(View.GONE);
        hs_tag.setVisibility(View.GONE);


        // The home type is stored as CUSTOM before any group or content rows are created.
        homeTypeUpdate("CUSTOM");

        // A group index of 0 means no main custom group row exists yet, so exactly one is
        // inserted.
        if(sqliteProc.getCustomGroupIdx() == 0) {
            // 메인 커스텀페이지에서 사용하는 GROUP_IDX 정보 초기 1개 등록
            MultiItem item = new MultiItem();
            item.data1 = "MAIN_CUSTOM_GROUP";
            item.data2 = "MAIN_CUSTOM_GROUP_INFO";
            item.data3 = getResources().getString( R.string.home_name ); // 홈 명
            item.data4 = CommonUtil.dtCurrent(); // 생성일
            item.data5 = CommonUtil.dtCurrent(); // 수정일
            item.data6 = "1"; // 정렬
            item.data7 = "Y"; // 등록(현재) 사용여부
            sqliteProc.setMultiInfo(item);
        }

        // groupIdx must be reloaded after the possible insert. Both the content count and the
        // default rows below use it.
        getGroupIdx();

        // Default widgets are written only when this group has no content, so relaunching does not
        // duplicate them.
        if(sqliteProc.getCustomContentCount(groupIdx) == 0) {
            setCustomMainDefaultItem();
        }

    }

    private void oldTypeViewTouch() {
        // 일정관리 메인 처리 업데이트 ("EVENT")
        homeTypeUpdate("EVENT");

        // Tag info is loaded before the shared selection step for the schedule-type home.
        getMainTagInfo();
        mainTypeSelectProc();
    }

    private void newTypeViewTouch() {
        // 자유형 메인 처리로 업데이트 ("CUSTOM")
        homeTypeUpdate( "CUSTOM" );

        mainTypeSelectProc();

        setStatusBarColor();
    }

    // 일정관리타입 or 자유형타입 선택시 처리
    private void mainTypeSelectProc() {
        // 자유형 혹은 일정관리 타입일 경우 다시 셋팅
        customMainType = CommonUtil.getCustomMainType(MainActivity.this);

        try {
            // Hiding the selector and loading the home are delayed by 300 ms rather than done
            // inline.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    ll_main_type_select.setVisibility(View.GONE);

                    getHomeMenuType( true );

                }
            }, 300);
        } catch(Exception e) {

        }

    }

    // 일정타입 or 자유형 타입 처리
    private void homeTypeUpdate(String setType) {
        // Keeps at most one home type row: it updates the row if one exists, otherwise it inserts
        // one.
        if(sqliteProc.getHomeMenuTypeCount() > 0) {
            sqliteProc.updateHomeMenuType( setType );
        }else {
            MultiItem item = new MultiItem();
            item.data1 = "MAIN_CUSTOM_TYPE";
            item.data2 = "MAIN_CUSTOM_TYPE_INFO";
            item.data3 = setType;
            sqliteProc.setMultiInfo(item);
        }

        String strType = "adCountInfo";
        UserManager.getInstance();
        // The type is mirrored to the UserManager static field and to the "adCountInfo"
        // preferences, so all three stay in step.
        UserManager.customMainType = setType;
        SharedPreferences info = getSharedPreferences(strType, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = info.edit();
        UserManager.getInstance();
        editor.putString("customMainType", UserManager.customMainType);
        // commit writes synchronously, so the value is persisted before this method returns.
        editor.commit();
    }

    // 자유형 홈 최초 생성시 기본 위젯 셋팅 항목
    private void setCustomMainDefaultItem() {
        // Refreshes groupIdx so the default rows attach to the current group.
        getGroupIdx();

        int contentIdx = 0;
        // The three default contents are created in order 1, 2, 3, each holding one item.
        contentIdx = setCustomMainDefaultContent("CUSTOM_ONE",1);
        setCustomMainDefaultItemProc(contentIdx,"TAG", "", "",0,0,0, "", "");

        contentIdx = 0;
        contentIdx = setCustomMainDefaultContent("CUSTOM_ONE",2);
        // Arguments are positional and land in data3 to data12 of the item row. Keep their order
        // in step with setCustomMainDefaultItemProc.
        setCustomMainDefaultItemProc(contentIdx,"WEEK_CALENDAR", "Y", "",0,0,5, getResources().getString(R.string.custom_title_week_calendar), "CUSTOM_MAIN1");

        contentIdx = 0;
        contentIdx = setCustomMainDefaultContent("CUSTOM_ONE",3);
        setCustomMainDefaultItemProc(contentIdx,"EVENT_LIST", "WEEK_CALENDAR_USE", "",0,1,400, getResources().getString(R.string.custom_title_event), "CUSTOM_MAIN5");

    }
    
    /**
     * Inserts a content row and returns its index. This relies on getLastCustomContentIdx running
     * right after the insert, with no other content insert in between.
     */
    private int setCustomMainDefaultContent(String viewType, int orderNum) {
        MultiItem item = new MultiItem();

        item.data1 = "MAIN_CUSTOM_CONTENT";
        item.data2 = "MAIN_CUSTOM_CONTENT_INFO";
        // Numeric fields are stored as strings in MultiItem.
        item.data3 = groupIdx + "";
        item.data4 = CommonUtil.nvl(viewType);
        item.data5 = orderNum + "";

        sqliteProc.setMultiInfo(item);

        return sqliteProc.getLastCustomContentIdx();
    }
    
    private void setCustomMainDefaultItemProc(final int contentIdx, final String type, final String todayPin, final String itemTitle, final int viewType, final int viewHeight, final int orderNum, final String titleText, final String titleIcon) {
        MultiItem item = new MultiItem();

        item.data1 = "MAIN_CUSTOM_ITEM";
        item.data2 = "MAIN_CUSTOM_ITEM_INFO";
        item.data3 = groupIdx + "";
        item.data4 = contentIdx + "";
        item.data5 = CommonUtil.nvl(type);
        item.data6 = CommonUtil.nvl(todayPin);
        item.data7 = CommonUtil.nvl(itemTitle);
        item.data8 = viewType + "";
        item.data9 = viewHeight + "";
        item.data10 = orderNum + "";
        item.data11 = CommonUtil.nvl(titleText);
        item.data12 = CommonUtil.nvl(titleIcon);

        sqliteProc.setMultiInfo(item);
    }


    // 광고 표시 => 일부 에러 발생가능하므로 try catch 에 행위별 세분화
    private void adViewShow() {
        ll_ad_bg.setVisibility(View.VISIBLE);

        int count = 0;
        try {
            // count always ends equal to getChildCount.
            for(int i = 0; i < ll_ad.getChildCount(); i++) {
                count++;
            }
            if(count > 0) {
                ll_ad.removeAllViews();
            }
        } catch (Exception e) {

        }

        try {
            String adUnitId = getResources().getString(R.string.banner_ad);

            adview = new AdView(this);
            adview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ll_ad.addView(this.adview);

            adview.setAdUnitId(adUnitId);
            adview.setAdSize(AdSize.BANNER);

            // isAdShow becomes true once loadAd is called. A later load failure is only logged and
            // does not reset it.
            if(adview != null) {
                AdRequest adRequest = new AdRequest.Builder().build();
                adview.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Code to be executed when an ad request fails.
                        Log.d("myLog", "onAdFailedToLoad :: errorCode = " + loadAdError.getCode());
                    }
                });

                adview.loadAd(adRequest);
                isAdShow = true;
            }
        } catch(Exception e) {

        }
    }

    /**
     * Resets the flag first so adViewCheck can show the ad again later.
     */
    private void adViewHide() {
        isAdShow = false;
        ll_ad.removeAllViews();
        ll_ad_bg.setVisibility(View.GONE);
    }

    /**
     * Removes an ad that is already shown once payment is known. adViewCheck itself only returns
     * early for paid users and never hides.
     */
    private void adViewHideCheck() {
        if( isPayment && isAdShow ) {
            adViewHide();
        }
    }

    /**
     * For unpaid users, the banner is shown only when the current group has 4 or more contents,
     * and hidden below that. The flag keeps a repeated call from reloading the ad.
     */
    private void adViewCheck() {
        if(  isPayment ) {
            return;
        }

        int contentCount = sqliteProc.getCustomContentCount( groupIdx );
        if(contentCount >= 4) {
            if( !isAdShow ) {
                adViewShow();
            }
        }else {
            if( isAdShow ) {
                adViewHide();
            }
        }
    }
    private void getBasicScaleSize() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();

        // getRealSize includes the system bar areas, so these values are the full physical display
        // size.
        display.getRealSize(size);

        basicScreenWidth = size.x;
        basicScreenHeight = size.y;
    }

    /**
     * Full-width and half-width cells. Integer halving loses a pixel on odd widths, for example
     * 1081 gives 540.
     */
    private void setSizeSetting() {
        int totalWidth = basicScreenWidth;
        int halfWidth = totalWidth / 2;
        oneItemWidth = totalWidth;
        twoItemWidth = halfWidth;
    }

    /**
     * Reloads every CustomWeekly view whose tag equals groupTag. Its title and icon come from the
     * first item with that weekViewTag, or are empty if none matches.
     */
    private void weekViewReload(int groupTag, String type) {

        String itemTitle = "";
        String itemTitleIcon = "";
        for(int z = 0; z < customItemArr.size(); z++) {
            if( customItemArr.get(z).weekViewTag == groupTag ) {
                itemTitle = CommonUtil.nvl(customItemArr.get(z).itemTitle);
                itemTitleIcon = CommonUtil.nvl(customItemArr.get(z).itemTitleIcon);
                break;
            }
        }

        // 홈 자유형 자식 아이템 뷰 reload
        for(int i = 0; i < ll_custom_main.getChildCount(); i++) {
            // Expects a three-level tree of LinearLayouts: container, then content view, then item
            // view. Any other child type throws ClassCastException.
            LinearLayout container_ll = (LinearLayout) ll_custom_main.getChildAt(i);

            for(int k = 0; k < container_ll.getChildCount(); k++) {

                LinearLayout contentTagView = (LinearLayout) container_ll.getChildAt(k);

                for(int j = 0; j < contentTagView.getChildCount(); j++) {
                    LinearLayout itemTagView = (LinearLayout) contentTagView.getChildAt(j);

                    if(itemTagView.getTag() == null) {
                        continue;
                    }

                    // Item view tags must be Integer. Untagged views are skipped above.
                    int readTag = (int) itemTagView.getTag();

                    if(readTag == groupTag) {
                        if(itemTagView instanceof CustomWeekly) {
                            ((CustomWeekly) itemTagView).pageReload(type, itemTitle, itemTitleIcon);
                        }
                        // The break leaves only the innermost loop, so matches in other containers
                        // are still reloaded.
                        break;
                    }
                }
            }
        }


    }

    // basic custom main 위젯 리로딩용
    private void customMainItemAllReplace() {
        // Each reload walks the whole item list and refreshes matching items by idx. Passing 0 to
        // the event and time-table reloads excludes nothing.
        customMainCalendarReplace();
        customMainEventReplace(0);
        customMainEventTitleReplace();
        customMainDdayReplace();
        customMainLedgerReplace();
        customMainMemoReplace();
        customMainPhotoReplace();
        customMainTagReplace();
        customMainEventWeeklyReplace();
        customMainEventTimeTableReplace(0);
    }

    /**
     * Only CustomSetting views follow the edit mode. Other layouts are left unchanged.
     */
    private void customSettingReplace(LinearLayout ll) {
        if( ll instanceof CustomSetting ) {
            ((CustomSetting) ll).viewEditMode( isEditMode );
        }
    }

    private void customMainCalendarReplace() {
        // 기본
        for(int i = 0; i < customItemArr.size(); i++) {
            if( CommonUtil.nvl(customItemArr.get(i).type).equals( "CALENDAR" ) ) {
                customMainItemReplace( customItemArr.get(i).idx );
            }else if( CommonUtil.nvl(customItemArr.get(i).type).equals( "WEEK_CALENDAR" ) ) {
                customMainItemReplace( customItemArr.get(i).idx );
            }else if( CommonUtil.nvl(customItemArr.get(i).type).equals( "TWO_WEEK_CALENDAR" ) ) {
                customMainItemReplace( customItemArr.get(i).idx );
            }
        }

    }

    /**
     * A positive idx skips that one item. Zero or a negative value reloads every EVENT_LIST item.
     */
    private void customMainEventReplace(final int idx) {
        // 일정리스트형 1
        for(int i = 0; i < customItemArr.size(); i++) {
            if(idx > 0) {
                if(customItemArr.get(i).idx == idx) {
                    continue;
                }
            }
            if( CommonUtil.nvl(customItemArr.get(i).type).equals( "EVENT_LIST" ) ) {
                customMainItemReplace( customItemArr.get(i).idx );
            }
        }
    }

    private void customMainEventTitleReplace() {
        // 일정 제목 리스트
        for(int i = 0; i < customItemArr.size(); i++) {
            if( CommonUtil.nvl(customItemArr.get(i).type).equals( "EVENT_TITLE_LIST" ) ) {
                customMainItemReplace( customItemArr.get(i).idx );
            }else if( CommonUtil.nvl(customItemArr.get(i).type).equals( "EVENT_NOT_COMP_TITLE_LIST" ) ) {
                customMainItemReplace( customItemArr.get(i).idx );
            }
        }
    }

    /**
     * Same skip rule as customMainEventReplace, applied to EVENT_TIME_TABLE items.
     */
    private void customMainEventTimeTableReplace(final int idx) {
        // 시간표
        for(int i = 0; i < customItemArr.size(); i++) {

            if(idx > 0) {
                if(customItemArr.get(i).idx == idx) {
                    continue;
                }
            }

            if( CommonUtil.nvl(customItemArr.get(i).type).equals( "EVENT_TIME_TABLE" ) ) {
                customMainItemReplace( customItemArr.get(i).idx );
            }
        }
    }

    private void customMainDdayReplace() {
        // 디데이
        for(int i = 0; i < customItemArr.size(); i++) {
            if( CommonUtil.nvl(customItemArr.get(i).type).equals( "DDAY" ) ) {
                customMainItemReplace( customItemArr.get(i).idx );
            }
        }
    }

    private void customMainLedgerReplace() {
        // 가계부
        for(int i = 0; i < customItemArr.size(); i++) {
            if( CommonUtil.nvl(customItemArr.get(i).type).equals( "LEDGER" ) ) {
                customMainItemReplace( customItemArr.get(i).idx );
            }else if( CommonUtil.nvl(customItemArr.get(i).type).equals( "LEDGER_CALENDAR" ) ) {
                customMainItemReplace( customItemArr.get(i).idx );
            }else if( CommonUtil.nvl(customItemArr.get(i).type).equals( "LEDGER_LIST" ) ) {
                customMainItemReplace( customItemArr.get(i).idx );
            }
        }
    }

    private void customMainMemoReplace() {
        // 메모
        for(int i = 0; i < customItemArr.size(); i++) {
            if( CommonUtil.nvl(customItemArr.get(i).type).equals( "MEMO" ) ) {
                customMainItemReplace(customItemArr.get(i).idx);
            }
        }
    }

    /**
     * Reloads every PHOTO item. Each call rescans the whole layout, so the cost grows with item
     * count times view count.
     */
    private void customMainPhotoReplace(){
        for(int i=0; i<customItemArr.size(); i++){
            if(CommonUtil.nvl(customItemArr.get(i).type).equals("PHOTO")){
                customMainItemReplace(customItemArr.get(i).idx);
            }
        }
    }

    /**
     * Reloads every TAG item. This calls the one-argument customMainItemReplace, not the
     * view-level overload of the same name below.
     */
    private void customMainTagReplace(){
        for(int i=0; i<customItemArr.size(); i++){
            if(CommonUtil.nvl(customItemArr.get(i).type).equals("TAG")){
                customMainItemReplace(customItemArr.get(i).idx);
            }
        }
    }

    /**
     * Refreshes the weekly view linked to each EVENT_LIST item by its weekViewTag, using the
     * current selectedDate.
     */
    private void customMainEventWeeklyReplace(){
        for(int i=0; i<customItemArr.size(); i++){
            if(CommonUtil.nvl(customItemArr.get(i).type).equals("EVENT_LIST")){
                weekViewReload(customItemArr.get(i).weekViewTag, selectedDate);
            }
        }
    }

    /**
     * Reloads the view of the item whose idx matches, passing mode 2 (reload, not just an
     * edit-mode toggle). The layout is assumed to be three levels deep: rows, wrappers, then item
     * views.
     */
    private void customMainItemReplace(int idx){
        for(int i = 0; i< ll_custom_main.getChildCount(); i++) {
            // Every child at each level is cast to LinearLayout. A child of any other type throws
            // ClassCastException here.
            LinearLayout itemTempLayout = (LinearLayout) ll_custom_main.getChildAt(i);
            for (int k = 0; k<itemTempLayout.getChildCount(); k++) {
                LinearLayout itemWrapTempLayout = (LinearLayout) itemTempLayout.getChildAt(k);
                for(int j = 0; j < itemWrapTempLayout.getChildCount(); j++) {
                    LinearLayout itemTempLayout2 = (LinearLayout) itemWrapTempLayout.getChildAt(j);
                    // If several items share the same idx, each one whose itemTag matches a view
                    // is processed.
                    for(int m = 0; m < customItemArr.size(); m++){
                        if(customItemArr.get(m).idx == idx){
                            // Views without a tag are skipped. A tag that is not an Integer throws
                            // ClassCastException on the cast below.
                            if(itemTempLayout2.getTag() != null){
                                if(((Integer)itemTempLayout2.getTag()).intValue() == customItemArr.get(m).itemTag){
                                    customCalendarReplaceProc(itemTempLayout2, 2, customItemArr.get(m));
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Dispatches on the item's type string. An unknown type does nothing. isReplaceOrEditMode 1
     * only switches the view's edit mode; any other value reloads the view's data.
     */
    private void customCalendarReplaceProc(LinearLayout itemTempLayout2, int isReplaceOrEditMode, CustomItemItem customItem){
        if(CommonUtil.nvl(customItem.type).equals("CALENDAR")){
            if(customItem.viewType == 1) {
                customCalendarAllReplace(itemTempLayout2, isReplaceOrEditMode, customItem); //2+1 달력
            }else{
                customCalendarReplace(itemTempLayout2, isReplaceOrEditMode, customItem); //달력
            }
        }else if(CommonUtil.nvl(customItem.type).equals("WEEK_CALENDAR")){
            if(customItem.viewType == 1) {
                customCalendarWeekAllReplace(itemTempLayout2, isReplaceOrEditMode, customItem, false); //벌리기형
            }else{
                customCalendarWeekReplace(itemTempLayout2, isReplaceOrEditMode, customItem, false); //접기형
            }
        }else if(CommonUtil.nvl(customItem.type).equals("TWO_WEEK_CALENDAR")){
            if(customItem.viewType == 1) {
                customCalendarWeekAllReplace(itemTempLayout2, isReplaceOrEditMode, customItem, true); //벌리기형
            }else{
                customCalendarWeekReplace(itemTempLayout2, isReplaceOrEditMode, customItem, true); //접기형
            }
        }else if(CommonUtil.nvl(customItem.type).equals("EVENT_LIST")){
            if(customItem.viewType == 1) {
                customEventListAllReplace(itemTempLayout2, isReplaceOrEditMode, customItem); //벌리기형
            }else{
                customEventListReplace(itemTempLayout2, isReplaceOrEditMode, customItem); //근접형
            }
            // Reloading one event list also refreshes the weekly views of all EVENT_LIST items,
            // not just this one.
            customMainEventWeeklyReplace(); //위클리형
        }else if(CommonUtil.nvl(customItem.type).equals("TAG")){
            customMainTagReplace(itemTempLayout2, isReplaceOrEditMode, customItem); //태그
        }else if(CommonUtil.nvl(customItem.type).equals("EVENT_TITLE_LIST")){
            // For these types orderNum, not viewType, picks the layout: 0 is the medium view,
            // anything else the small one.
            if(customItem.orderNum == 0){
                customEventMediumReplace(itemTempLayout2, isReplaceOrEditMode, customItem); //벌리기형
            }else{
                customEventSmallReplace(itemTempLayout2, isReplaceOrEditMode, customItem); //접기형
            }
        }else if(CommonUtil.nvl(customItem.type).equals("MEMO")){
            if(customItem.orderNum == 0){
                customMemoMediumReplace(itemTempLayout2, isReplaceOrEditMode, customItem); //벌리기형
            }else{
                customMemoSmallReplace(itemTempLayout2, isReplaceOrEditMode, customItem); //접기형
            }
        }else if(CommonUtil.nvl(customItem.type).equals("SEARCH")){
            customSearchReplace(itemTempLayout2, isReplaceOrEditMode, customItem); //검색
        }else if(CommonUtil.nvl(customItem.type).equals("DDAY")){
            if(customItem.orderNum == 0){
                customDdayMediumReplace(itemTempLayout2, isReplaceOrEditMode, customItem); //벌리기형
            }else{
                customDdayReplace(itemTempLayout2, isReplaceOrEditMode, customItem); //접기형
            }
        }else if(CommonUtil.nvl(customItem.type).equals("LEDGER")){
            customLedgerSmallReplace(itemTempLayout2, isReplaceOrEditMode, customItem); //가계부
        }else if(CommonUtil.nvl(customItem.type).equals("PHOTO")){
            customPhotoSmallReplace(itemTempLayout2, isReplaceOrEditMode, customItem); //포토
        }else if(CommonUtil.nvl(customItem.type).equals("EVENT_TIME_TABLE")){
            customTimeTableReplace(itemTempLayout2, isReplaceOrEditMode, customItem); //일정 시간표
        }else if(CommonUtil.nvl(customItem.type).equals("LEDGER_CALENDAR")){
            // An empty filterOption counts the same as "0".
            if(CommonUtil.nvl(customItem.filterOption).equals("") || CommonUtil.nvl(customItem.filterOption).equals("0")){ //30일 고정
                customLedgerCalendarReplace(itemTempLayout2, isReplaceOrEditMode, customItem); //가계부 심플 달력형
            }else{ // 월지정
                customLedgerCalendarAllReplace(itemTempLayout2, isReplaceOrEditMode, customItem); //가계부 전체 달력형
            }
        }else if(CommonUtil.nvl(customItem.type).equals("EVENT_NOT_COMP_TITLE_LIST")){
            customEventNotCompMediumReplace(itemTempLayout2, isReplaceOrEditMode, customItem); //미완료 일정
        }else if(CommonUtil.nvl(customItem.type).equals("LEDGER_LIST")){
            customLedgerMediumReplace(itemTempLayout2, isReplaceOrEditMode, customItem); //가계부 내역형
        }
    }

    /**
     * Each *Replace method below checks the view's class first. If the item's type or viewType no
     * longer matches the view that was built, the call is silently skipped.
     */
    private void customCalendarAllReplace(LinearLayout itemTempLayout, int isReplaceOrEditMode, CustomItemItem customItem){
        if(itemTempLayout instanceof CustomCalendarMainAll) {
            CustomCalendarMainAll tempViewAll = (CustomCalendarMainAll) itemTempLayout;
            // Mode 1 only toggles edit mode and leaves the loaded data alone.
            if(isReplaceOrEditMode == 1){
                tempViewAll.viewEditMode(isEditMode);
            }else{
                float mainHorizontalMargin = tempViewAll.leftMargin;
                float mainSideMargin = tempViewAll.rightMargin;
                int mainItemNum = tempViewAll.itemCount;
                String SelectMonthStr = "";
                java.util.Calendar mCalendarNot = CommonUtil.getDateCal(selectedDate);
                // Calendar.MONTH is zero-based, so 1 is added. A date in March gives MONTH 2,
                // which becomes 3 and is passed to dateNotiFormat after the year and "-".
                SelectMonthStr = mCalendarNot.get(java.util.Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(mCalendarNot.get(java.util.Calendar.MONTH) + 1);
                // The "All" variant passes true and a height of 0. Its height does not come from
                // customItem.viewHeight.
                tempViewAll.viewLoad(isMainActReplace, isEditMode, customItem.idx, mainItemNum, SelectMonthStr, language, mainHorizontalMargin, mainSideMargin, basicScreenWidth, false, true, 0, CommonUtil.nvl(customItem.typeOption), CommonUtil.nvl(customItem.itemTitle), CommonUtil.nvl(customItem.itemTitleIcon));
            }
        }
    }

    /**
     * Single-month calendar. Unlike the "All" variant, it takes its height from the item's
     * viewHeight.
     */
    private void customCalendarReplace(LinearLayout itemTempLayout, int isReplaceOrEditMode, CustomItemItem customItem){
        if(itemTempLayout instanceof CustomCalendarMain) {
            CustomCalendarMain tempView = (CustomCalendarMain) itemTempLayout;
            if(isReplaceOrEditMode == 1){
                tempView.viewEditMode(isEditMode);
            }else{
                float mainHorizontalMargin = tempView.leftMargin;
                float mainSideMargin = tempView.rightMargin;
                int mainItemNum = tempView.itemCount;
                String SelectMonthStr = "";
                java.util.Calendar mCalendarNot = CommonUtil.getDateCal(selectedDate);
                SelectMonthStr = mCalendarNot.get(java.util.Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(mCalendarNot.get(java.util.Calendar.MONTH) + 1);
                int calHeight = customItem.viewHeight;
                tempView.viewLoad(isMainActReplace, isEditMode, customItem.idx, mainItemNum, SelectMonthStr, language, mainHorizontalMargin, mainSideMargin, basicScreenWidth, false, false, calHeight, CommonUtil.nvl(customItem.typeOption) , CommonUtil.nvl(customItem.itemTitle), CommonUtil.nvl(customItem.itemTitleIcon));
            }
        }
    }

    /**
     * isTwoWeek comes from the type: true for TWO_WEEK_CALENDAR, false for WEEK_CALENDAR.
     */
    private void customCalendarWeekAllReplace(LinearLayout itemTempLayout, int isReplaceOrEditMode, CustomItemItem customItem, boolean isTwoWeek){
        if(itemTempLayout instanceof CustomCalendarWeekMainAll) {
            CustomCalendarWeekMainAll tempViewAll = (CustomCalendarWeekMainAll) itemTempLayout;
            if(isReplaceOrEditMode == 1){
                tempViewAll.viewEditMode(isEditMode);
            }else{
                float mainHorizontalMargin = tempViewAll.leftMargin;
                float mainSideMargin = tempViewAll.rightMargin;
                int mainItemNum = tempViewAll.itemCount;
                // Week views receive the full selectedDate rather than a year-month string.
                String SelectMonthStr = selectedDate;
                tempViewAll.viewLoad(isMainActReplace, isEditMode, customItem.idx, mainItemNum, SelectMonthStr, language, mainHorizontalMargin, mainSideMargin, basicScreenWidth, false, true, isTwoWeek,0, CommonUtil.nvl(customItem.typeOption), CommonUtil.nvl(customItem.itemTitle), CommonUtil.nvl(customItem.itemTitleIcon));
            }
        }
    }

    private void customCalendarWeekReplace(LinearLayout itemTempLayout, int isReplaceOrEditMode, CustomItemItem customItem, boolean isTwoWeek){
        if(itemTempLayout instanceof CustomCalendarWeekMain) {
            CustomCalendarWeekMain tempView = (CustomCalendarWeekMain) itemTempLayout;
            if(isReplaceOrEditMode == 1){
                tempView.viewEditMode(isEditMode);
            }else{
                float mainHorizontalMargin = tempView.leftMargin;
                float mainSideMargin = tempView.rightMargin;
                int mainItemNum = tempView.itemCount;
                String SelectMonthStr = selectedDate;
                int calHeight = customItem.viewHeight;
                tempView.viewLoad(isMainActReplace, isEditMode, customItem.idx, mainItemNum, SelectMonthStr, language, mainHorizontalMargin, mainSideMargin, basicScreenWidth, false, false, isTwoWeek, calHeight, CommonUtil.nvl(customItem.typeOption), CommonUtil.nvl(customItem.itemTitle), CommonUtil.nvl(customItem.itemTitleIcon));
            }
        }
    }

    /**
     * Spread event list. Its weekly link and height come from the item, not the view.
     */
    private void customEventListAllReplace(LinearLayout itemTempLayout, int isReplaceOrEditMode, CustomItemItem customItem){
        if(itemTempLayout instanceof CustomEventAll) {
            CustomEventAll tempViewAll = (CustomEventAll) itemTempLayout;
            if(isReplaceOrEditMode == 1){
                tempViewAll.viewEditMode(isEditMode);
            }else{
                float mainHorizontalMargin = tempViewAll.leftMargin;
                float mainSideMargin = tempViewAll.rightMargin;
                int mainItemNum = tempViewAll.itemCount;
                String SelectMonthStr = selectedDate;
                // Passes back the view's own isAllEvent flag as the add-possible argument.
                boolean isAddPossible = tempViewAll.isAllEvent;
                boolean isWeeklyYn = false;
                int weeklyTag = 0;
                // Only a positive weekViewTag links a weekly view. Zero or a negative value leaves
                // weeklyTag 0 and isWeeklyYn false.
                if(customItem.weekViewTag > 0){
                    isWeeklyYn = true;
                    weeklyTag = customItem.weekViewTag;
                }
                tempViewAll.viewLoad(isMainActReplace, isEditMode, customItem.idx, mainItemNum, SelectMonthStr, language, mainHorizontalMargin, mainSideMargin, basicScreenWidth, false, weeklyTag, isWeeklyYn, customItem.viewHeight, isAddPossible, CommonUtil.nvl(customItem.typeOption), CommonUtil.nvl(customItem.itemTitle), CommonUtil.nvl(customItem.itemTitleIcon));
            }
        }
    }

    private void customEventListReplace(LinearLayout itemTempLayout, int isReplaceOrEditMode, CustomItemItem customItem){
        if(itemTempLayout instanceof CustomEventView) {
            CustomEventView tempView = (CustomEventView) itemTempLayout;
            if(isReplaceOrEditMode == 1){
                tempView.viewEditMode(isEditMode);
            }else {
                float mainHorizontalMargin = tempView.leftMargin;
                float mainSideMargin = tempView.rightMargin;
                int mainItemNum = tempView.itemCount;
                String SelectMonthStr = selectedDate;
                boolean isAddPossible = tempView.isAllEvent; //조회용여부
                boolean isWeeklyYn = false;
                int weeklyTag = 0;
                // Same weekly-link rule as the spread list: only a positive tag counts.
                if(customItem.weekViewTag > 0){
                    isWeeklyYn = true;
                    weeklyTag = customItem.weekViewTag;
                }
                tempView.viewLoad(isMainActReplace, isEditMode, customItem.idx, mainItemNum, SelectMonthStr, language, mainHorizontalMargin, mainSideMargin, basicScreenWidth, false, weeklyTag, isWeeklyYn, customItem.viewHeight, isAddPossible, CommonUtil.nvl(customItem.typeOption), CommonUtil.nvl(customItem.itemTitle), CommonUtil.nvl(customItem.itemTitleIcon));
            }
        }
    }

    /**
     * Medium schedule list, filled with the schedules returned for selectedDate.
     */
    private void customEventMediumReplace(LinearLayout itemTempLayout, int isReplaceOrEditMode, CustomItemItem customItem){
        if(itemTempLayout instanceof CustomEventMedium) {
            CustomEventMedium tempView = (CustomEventMedium) itemTempLayout;
            if(isReplaceOrEditMode == 1){
                tempView.viewEditMode(isEditMode);
            }else {
                int mainItemNum = tempView.itemCount;
                // The list is fetched again on every reload, so it reflects the database at that
                // moment.
                ArrayList<MultiItem> temArr = sqliteProc.getCustomSchList(selectedDate);
                tempView.viewLoad(isMainActReplace, isEditMode, customItem.idx, mainItemNum, language, CommonUtil.nvl(customItem.typeOption), CommonUtil.nvl(customItem.itemTitle), CommonUtil.nvl(customItem.itemTitleIcon), temArr, selectedDate);
            }
        }
    }

    //심플일정
    private void customEventSmallReplace(LinearLayout itemTempLayout, int isReplaceOrEditMode, CustomItemItem customItem){
        // CustomEventSmall is shared with the small memo view. The 0 passed below selects schedule
        // content; the memo path passes 1.
        if(itemTempLayout instanceof CustomEventSmall) {
            CustomEventSmall tempView = (CustomEventSmall) itemTempLayout;
            if(isReplaceOrEditMode == 1){
                tempView.viewEditMode(isEditMode);
            }else {
                int mainItemNum = tempView.itemCount;
                ArrayList<MultiItem> temArr = sqliteProc.getCustomSchList(selectedDate);
                tempView.viewLoad(isMainActReplace, isEditMode, customItem.idx, mainItemNum, 0, language, CommonUtil.nvl(customItem.itemTitle), CommonUtil.nvl(customItem.itemTitleIcon), temArr);
            }
        }
    }

    //검색
    private void customSearchReplace(LinearLayout itemTempLayout, int isReplaceOrEditMode, CustomItemItem customItem){
        if(itemTempLayout instanceof CustomSearch) {
            CustomSearch tempView = (CustomSearch) itemTempLayout;
            if(isReplaceOrEditMode == 1){
                tempView.viewEditMode(isEditMode);
            }else {
                int mainItemNum = tempView.itemCount;
                tempView.viewLoad(isMainActReplace, isEditMode, customItem.idx, mainItemNum, CommonUtil.nvl(customItem.typeOption),  CommonUtil.nvl(customItem.itemTitle), CommonUtil.nvl(customItem.itemTitleIcon), customItem);
            }
        }
    }

    /**
     * Small memo list. It reuses CustomEventSmall with content selector 1 and loads the memos
     * stored for this item's idx.
     */
    private void customMemoSmallReplace(LinearLayout itemTempLayout, int isReplaceOrEditMode, CustomItemItem customItem){
        if(itemTempLayout instanceof CustomEventSmall) {
            CustomEventSmall tempView = (CustomEventSmall) itemTempLayout;
            if(isReplaceOrEditMode == 1){
                tempView.viewEditMode(isEditMode);
            }else {
                int mainItemNum = tempView.itemCount;
                ArrayList<MultiItem> multiItemArr = getCustomMemoItemArr(customItem.idx);
                tempView.viewLoad(isMainActReplace, isEditMode, customItem.idx, mainItemNum, 1, language, CommonUtil.nvl(customItem.itemTitle), CommonUtil.nvl(customItem.itemTitleIcon), multiItemArr);
            }
        }
    }

    /**
     * Medium memo list, loaded from the memos stored for this item's idx.
     */
    private void customMemoMediumReplace(LinearLayout itemTempLayout, int isReplaceOrEditMode, CustomItemItem customItem){
        if(itemTempLayout instanceof CustomMemoMedium) {
            CustomMemoMedium tempViewAll = (CustomMemoMedium) itemTempLayout;
            if(isReplaceOrEditMode == 1){
                tempViewAll.viewEditMode(isEditMode);
            }else {
                int mainItemNum = tempViewAll.itemCount;
                ArrayList<MultiItem> multiItemArr = getCustomMemoItemArr(customItem.idx);
                tempViewAll.viewLoad(isMainActReplace, isEditMode, customItem.idx, mainItemNum, language, CommonUtil.nvl(customItem.typeOption), CommonUtil.nvl(customItem.itemTitle), CommonUtil.nvl(customItem.itemTitleIcon), multiItemArr);
            }
        }
    }

    /**
     * Medium D-day list. It also receives selectedDate so the view has the current date to count
     * against.
     */
    private void customDdayMediumReplace(LinearLayout itemTempLayout, int isReplaceOrEditMode, CustomItemItem customItem){
        if(itemTempLayout instanceof CustomDdayMedium) {
            CustomDdayMedium tempViewAll = (CustomDdayMedium) itemTempLayout;
            if(isReplaceOrEditMode == 1){
                tempViewAll.viewEditMode(isEditMode);
            }else {
                int mainItemNum = tempViewAll.itemCount;
                ArrayList<MultiItem> multiItemArr = getCustomDdayItemArr(customItem.idx);
                tempViewAll.viewLoad(isMainActReplace, isEditMode, customItem.idx, mainItemNum, language, CommonUtil.nvl(customItem.typeOption), CommonUtil.nvl(customItem.itemTitle), CommonUtil.nvl(customItem.itemTitleIcon), multiItemArr, selectedDate);
            }
        }
    }

    //디데이
    private void customDdayReplace(LinearLayout itemTempLayout, int isReplaceOrEditMode, CustomItemItem customItem){
        if(itemTempLayout instanceof CustomDday) {
            CustomDday tempView = (CustomDday) itemTempLayout;
            if(isReplaceOrEditMode == 1){
                tempView.viewEditMode(isEditMode);
            }else {
                int mainItemNum = tempView.itemCount;
                // typeOption holds the D-day record index. Empty or non-numeric text falls back to
                // 0; for example, "12" gives 12 and "abc" gives 0.
                int ddayIdx = 0;
                if(!CommonUtil.nvl(customItem.typeOption).equals("")) {
                    try {
                        ddayIdx = Integer.parseInt(CommonUtil.nvl(customItem.typeOption));
                    } catch (Exception e) {
                        ddayIdx = 0;
                    }
                }
                MultiItem item = sqliteProc.getDdayItem(ddayIdx);
                // If no record is found, viewLoad is not called and the view keeps whatever it
                // showed before.
                if(item != null) {
                    // The D-day label is computed against selectedDate, not today, so moving the
                    // selected date changes the count.
                    String nDDayType = CommonUtil.getddayType(this, CommonUtil.nvl(item.data6), selectedDate);
                    String mDateViewString = CommonUtil.getTitleDateFormat(this, language, CommonUtil.nvl(item.data6), 0, dateNotiType);
                    tempView.viewLoad(isMainActReplace, isEditMode, customItem.idx, mainItemNum, language, ddayIdx, CommonUtil.nvl(item.data3), mDateViewString, nDDayType, CommonUtil.nvl(item.data11), CommonUtil.nvl(item.data13));
                }
            }
        }
    }

    //가계부
    private void customLedgerSmallReplace(LinearLayout itemTempLayout, int isReplaceOrEditMode, CustomItemItem customItem){
        // Small ledger summary for selectedDate.
        if(itemTempLayout instanceof CustomLedgerSmall) {
            CustomLedgerSmall tempView = (CustomLedgerSmall) itemTempLayout;
            if(isReplaceOrEditMode == 1){
                tempView.viewEditMode(isEditMode);
            }else {
                int mainItemNum = tempView.itemCount;
                // Only the exact string "MONTH" turns on monthly mode. Any other value, including
                // empty, gives false.
                boolean isMonthLedget = CommonUtil.nvl(customItem.typeOption).equals("MONTH");
                tempView.viewLoad(isMainActReplace, isEditMode, customItem.idx, mainItemNum, language, CommonUtil.nvl(customItem.itemTitle), CommonUtil.nvl(customItem.itemTitleIcon), selectedDate, isMonthLedget);
            }
        }
    }

    //태그
    private void customMainTagReplace(LinearLayout itemTempLayout, int isReplaceOrEditMode, CustomItemItem customItem){
        // Tag view. It takes no option, title or date; only the item idx and the view's item
        // count.
        if(itemTempLayout instanceof CustomMainTag) {
            CustomMainTag tempView = (CustomMainTag) itemTempLayout;
            if(isReplaceOrEditMode == 1){
                tempView.viewEditMode(isEditMode);
            }else {
                int mainItemNum = tempView.itemCount;
                tempView.viewLoad(isMainActReplace, isEditMode, customItem.idx, mainItemNum);
            }
        }
    }

    //사진
    private void customPhotoSmallReplace(LinearLayout itemTempLayout, int isReplaceOrEditMode, CustomItemItem customItem){
        // Small photo view, loaded from the sub-items stored for this item's idx. It also passes
        // the item's contentIdx.
        if(itemTempLayout instanceof CustomPhotoSmall) {
            CustomPhotoSmall tempView = (CustomPhotoSmall) itemTempLayout;
            if(isReplaceOrEditMode == 1){
                tempView.viewEditMode(isEditMode);
            }else {
                int mainItemNum = tempView.itemCount;
                ArrayList<CustomItemSubItem> multiItemArr = getCustomPhotoItemArr(customItem.idx);
                tempView.viewLoad(isMainActReplace, isEditMode, customItem.idx, customItem.contentIdx,mainItemNum, multiItemArr);
            }
        }
    }

    /**
     * Action 1 only toggles edit mode on the existing view; any other action reloads it. A layout
     * of another class is ignored.
     */
    private void customTimeTableReplace(LinearLayout lo, int action, CustomItemItem customItemItem) {
        if (lo instanceof CustomTimeTable) {
            CustomTimeTable layout = (CustomTimeTable) lo;
            if (action == 1) {
                layout.viewEditMode(isEditMode);
            } else {
                // The layout's own margins are passed back as float padding.
                float paddingLeft = layout.leftMargin;
                float paddingRight = layout.rightMargin;
                int itemCount = layout.itemCount;

                layout.viewLoad(isMainActReplace, isEditMode, customItemItem.idx, itemCount, selectedDate, customItemItem.viewHeight,
                        CommonUtil.nvl(customItemItem.typeOption), language, paddingLeft, paddingRight, basicScreenWidth,
                        CommonUtil.nvl(customItemItem.itemTitle), CommonUtil.nvl(customItemItem.itemTitleIcon),
                        mainCardColor);
            }
        }
    }

    /**
     * Same action rule as customTimeTableReplace. Loads the ledger calendar for the month of
     * selectedDate.
     */
    private void customLedgerCalendarAllReplace(LinearLayout lo, int action, CustomItemItem customItemItem) {
        if (lo instanceof CustomLedgerCalendarMainAll) {
            CustomLedgerCalendarMainAll layout = (CustomLedgerCalendarMainAll) lo;
            if (action == 1) {
                layout.viewEditMode(isEditMode);
            } else {
                float paddingLeft = layout.leftMargin;
                float paddingRight = layout.rightMargin;
                int itemCount = layout.itemCount;

                Calendar calendar = CommonUtil.getDateCal(selectedDate);
                // Calendar.MONTH is zero-based, so 1 is added, and January (0) becomes 1 before
                // dateNotiFormat builds the year-month key from selectedDate.
                String yyyymm = calendar.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat((calendar.get(Calendar.MONTH) + 1));

                // Passes true and a view height of 0 where customLedgerCalendarReplace passes
                // false and the item's viewHeight.
                layout.viewLoad(isMainActReplace, isEditMode, customItemItem.idx, itemCount, yyyymm, language, paddingLeft, paddingRight,
                        basicScreenWidth, false, true, 0, CommonUtil.nvl(customItemItem.typeOption), CommonUtil.nvl(customItemItem.itemTitle),
                        CommonUtil.nvl(customItemItem.itemTitleIcon), CommonUtil.nvl(customItemItem.filterOption));
            }
        }
    }

    /**
     * Single-card ledger calendar, with the same action rule and month key as the All variant.
     */
    private void customLedgerCalendarReplace(LinearLayout lo, int action, CustomItemItem customItemItem) {
        if (lo instanceof CustomLedgerCalendarMain) {
            CustomLedgerCalendarMain layout = (CustomLedgerCalendarMain) lo;
            if (action == 1) {
                layout.viewEditMode(isEditMode);
            } else {
                float paddingLeft = layout.leftMargin;
                float paddingRight = layout.rightMargin;

                int itemCount = layout.itemCount;

                Calendar calendar = CommonUtil.getDateCal(selectedDate);
                // Same year-month derivation as the All variant; January (0) becomes 1.
                String yyyymm = calendar.get(Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat((calendar.get(Calendar.MONTH) + 1));

                layout.viewLoad(isMainActReplace, isEditMode, customItemItem.idx, itemCount, yyyymm, language, paddingLeft, paddingRight,
                        basicScreenWidth, false, false, customItemItem.viewHeight, CommonUtil.nvl(customItemItem.typeOption),
                        CommonUtil.nvl(customItemItem.itemTitle), CommonUtil.nvl(customItemItem.itemTitleIcon),
                        CommonUtil.nvl(customItemItem.filterOption));
            }
        }
    }

    /**
     * Same action rule. The not-completed schedule list is queried with the item's viewHeight, and
     * the same value is passed to the layout.
     */
    private void customEventNotCompMediumReplace(LinearLayout lo, int action, CustomItemItem customItemItem) {
        if (lo instanceof CustomEventNotCompMedium) {
            CustomEventNotCompMedium layout = (CustomEventNotCompMedium) lo;
            if (action == 1) {
                layout.viewEditMode(isEditMode);
            } else {
                int itemCount = layout.itemCount;

                ArrayList<MultiItem> multiItemArrayList = sqliteProc.getCustomNotCompSchList(selectedDate, customItemItem.viewHeight);
                layout.viewLoad(isMainActReplace, isEditMode, customItemItem.idx, itemCount, language,
                        CommonUtil.nvl(customItemItem.typeOption), CommonUtil.nvl(customItemItem.itemTitle),
                        CommonUtil.nvl(customItemItem.itemTitleIcon), multiItemArrayList,
                        selectedDate, customItemItem.viewHeight);
            }
        }
    }

    /**
     * Same action rule. Loads the ledger detail list for selectedDate.
     */
    private void customLedgerMediumReplace(LinearLayout lo, int action, CustomItemItem customItemItem) {
        if (lo instanceof CustomLedgerMedium) {
            CustomLedgerMedium layout = (CustomLedgerMedium) lo;
            if (action == 1) {
                layout.viewEditMode(isEditMode);
            } else {
                int filterSelect = 0;

                // An empty or non-numeric filterOption leaves filterSelect at 0. That same value
                // both filters the query and goes to the layout.
                if (!CommonUtil.nvl(customItemItem.filterOption).equals("")) {
                    try {
                        filterSelect = Integer.parseInt(CommonUtil.nvl(customItemItem.filterOption));
                    } catch (Exception e) {
                    }
                }

                int itemCount = layout.itemCount;

                ArrayList<MultiItemExtend> multiItemLedgerArrayList = sqliteProc.getLedgerDetailList("", "", selectedDate, filterSelect, false, "", "");
                layout.viewLoad(isMainActReplace, isEditMode, customItemItem.idx, itemCount, customItemItem.viewType, CommonUtil.nvl(customItemItem.typeOption),
                        CommonUtil.nvl(customItemItem.itemTitle), CommonUtil.nvl(customItemItem.itemTitleIcon),multiItemLedgerArrayList, selectedDate, filterSelect);
            }
        }
    }

    private void scrollViewIntercept(boolean disAllow){
        // Exceptions are swallowed so a failing scroll view call never breaks a touch callback.
        try {
            sv_custom_basic.requestDisallowInterceptTouchEvent(disAllow);
        } catch (Exception e) {
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // The gesture detector only sees events when the main screen type is "CUSTOM". Other
        // screens get normal dispatch only.
        if (CommonUtil.nvl(customMainType).equals("CUSTOM")) {
            this.detector.onTouchEvent(me);
        }

        try {
            // An exception thrown while dispatching is swallowed and the event is reported as
            // consumed.
            return super.dispatchTouchEvent(me);
        } catch (Exception e) {
            return true;
        }
    }

    @Override
    public void onSwipe(int direction, float velocityDirectionX, float velocityDirectionY, float velocityMagnitude, float velocityX) {
        // Direction 3 maps to prevNextAction(2, …) and direction 4 to prevNextAction(1, …). Every
        // other direction is ignored.
        if (direction != 3) {
            if (direction != 4) {
                return;
            }
            prevNextAction(1, velocityDirectionX, velocityDirectionY, velocityMagnitude, velocityX);
            return;
        }
        prevNextAction(2, velocityDirectionX, velocityDirectionY, velocityMagnitude, velocityX);
    }

    @Override
    public void onShortSwipe() {
        // Stops the ScrollView from taking over the gesture. onSwipeActionUp re-enables it, so the
        // two calls must stay paired.
        scrollViewIntercept(true);
    }

    @Override
    public void onSwipeActionUp(float x, float y) {
        // Undoes onShortSwipe so the scroll view can intercept touches again once the finger
        // lifts.
        scrollViewIntercept(false);
        // A touch that stays within 50px of its start point counts as a tap
        if (customTouchFlag == CUSTOM_CALENDAR_ITEM_TOUCH) {
            // Flag 1000 also requires the release strictly inside the recorded item rectangle, so
            // a release exactly on an edge is ignored. Example: start (100, 200) and release (140,
            // 230) give 40 and 30, both under 50, so it is a tap. A release at (150, 200) gives
            // exactly 50 and is not.
            if (x > customTouchX && x < (customTouchX+customTouchWidth)) {
                if (y > customTouchY && y < (customTouchY+customTouchHeight)) {
                    float disX = x - customTouchPointX;
                    float disY = y - customTouchPointY;
                    if (Math.abs(disX) < CUSTOM_ITEM_TOUCH_DIFF && Math.abs(disY) < CUSTOM_ITEM_TOUCH_DIFF) {
                        customItemTouchEvent(customTouchItemIdx, customTouchDate, customTouchIdx, customTouchActionFlag, customTouchSmallItem);
                    }
                }
            }
        } else if (customTouchFlag == CUSTOM_ITEM_TOUCH) {
            // Flag 2000 checks only the distance from the start point, with no item rectangle.
            float disX = x - customTouchPointX;
            float disY = y - customTouchPointY;
            if (Math.abs(disX) < CUSTOM_ITEM_TOUCH_DIFF && Math.abs(disY) < CUSTOM_ITEM_TOUCH_DIFF) {
                customItemTouchEvent(customTouchItemIdx, customTouchDate, customTouchIdx, customTouchActionFlag, customTouchSmallItem);
            }
        }

        // Cleared on every release, whether or not a tap fired. A later release with no new touch
        // record then does nothing.
        customTouchInfoClear();
    }

    @Override
    public void onSwipeActionMove(float x, float y) {
        // Moving too far from the start point cancels the pending touch
        if (customTouchFlag == CUSTOM_CALENDAR_ITEM_TOUCH) {
            if (x > customTouchX && x < (customTouchX+customTouchWidth)) {
                if (y > customTouchY && y < (customTouchY+customTouchHeight)) {
                    float disX = x - customTouchPointX;
                    float disY = y - customTouchPointY;
                    if (Math.abs(disX) < CUSTOM_ITEM_TOUCH_DIFF && Math.abs(disY) < CUSTOM_ITEM_TOUCH_DIFF) {
                    } else {
                        // Moving 50px or more from the start sends a 4000 cancel and clears the
                        // record, so the following release fires no tap. Leaving the rectangle
                        // below does the same.
                        setCustomItemUpdate(CUSTOM_ITEM_LONG_TOUCH_CANCEL, customTouchItemIdx, customTouchDate, customTouchIdx, customTouchActionFlag, customTouchSmallItem);
                        customTouchInfoClear();
                    }
                } else {
                    setCustomItemUpdate(CUSTOM_ITEM_LONG_TOUCH_CANCEL, customTouchItemIdx, customTouchDate, customTouchIdx, customTouchActionFlag, customTouchSmallItem);
                    customTouchInfoClear();
                }
            } else {
                setCustomItemUpdate(CUSTOM_ITEM_LONG_TOUCH_CANCEL, customTouchItemIdx, customTouchDate, customTouchIdx, customTouchActionFlag, customTouchSmallItem);
                customTouchInfoClear();
            }
        } else if (customTouchFlag == CUSTOM_ITEM_TOUCH) {
            // Flag 2000 cancels on distance alone. With flag 0 no touch is pending and moves are
            // ignored.
            float disX = x - customTouchPointX;
            float disY = y - customTouchPointY;
            if (Math.abs(disX) < CUSTOM_ITEM_TOUCH_DIFF && Math.abs(disY) < CUSTOM_ITEM_TOUCH_DIFF) {
            } else {
                setCustomItemUpdate(CUSTOM_ITEM_LONG_TOUCH_CANCEL, customTouchItemIdx, customTouchDate, customTouchIdx, customTouchActionFlag, customTouchSmallItem);
                customTouchInfoClear();
            }
        }
    }

    /**
     * Resets the touch record. Flag 0 means no touch is pending, and both move and release ignore
     * it.
     */
    private void customTouchInfoClear() {
        customTouchFlag = 0;
        customTouchItemIdx = 0;
        customTouchDate = "";
        customTouchPointX = 0;
        customTouchPointY = 0;
        customTouchX = 0;
        customTouchY = 0;
        customTouchWidth = 0;
        customTouchHeight = 0;
        customTouchIdx = 0;
        customTouchActionFlag = 0;
        customTouchSmallItem = 0;
    }

    /**
     * A confirmed tap is always sent as action 3000.
     */
    private void customItemTouchEvent(int idx, String date, int touchIdx, int multiFlag, int smallItemFlag) {
        setCustomItemUpdate(CUSTOM_ITEM_TOUCH_EVENT, idx, date, touchIdx, multiFlag, smallItemFlag);
    }

    // action 3000 applies the touch effect, action 4000 only cancels the long touch
    private void setCustomItemUpdate(int action,  int idx, String date, int touchIdx, int multiFlag, int smallItemFlag) {
        // Walks exactly three levels of LinearLayout under ll_custom_main. Every child at each
        // level must be a LinearLayout or the cast throws. Only third-level views carrying an
        // Integer tag can be matched.
        for (int i = 0; i < ll_custom_main.getChildCount(); i++) {
            LinearLayout lo_work1 = (LinearLayout) ll_custom_main.getChildAt(i);
            for (int j = 0; j < lo_work1.getChildCount(); j++) {
                LinearLayout lo_work2 = (LinearLayout) lo_work1.getChildAt(j);
                for (int k = 0; k < lo_work2.getChildCount(); k++) {
                    LinearLayout lo_work3 = (LinearLayout) lo_work2.getChildAt(k);
                    // An entry applies only when its idx equals the touched idx and its itemTag
                    // equals this view's tag. The first such entry ends the scan of customItemArr
                    // for this view, but the outer loops go on, so every tagged view on the screen
                    // is still checked.
                    for (int x = 0; x < customItemArr.size(); x++) {
                        if (customItemArr.get(x).idx == idx) {
                            if (lo_work3.getTag() != null) {
                                int itemTag = (int) lo_work3.getTag();

                                if (customItemArr.get(x).itemTag == itemTag) {
                                    String customType = customItemArr.get(x).type;
                                    // For a tap, most types cancel the pending long touch before
                                    // drawing the touch effect. Small items, the time table and
                                    // the ledger list only draw the effect.
                                    if (action == CUSTOM_ITEM_TOUCH_EVENT) {
                                        if (CommonUtil.nvl(customType).equals("CALENDAR")) {
                                            if (lo_work3 instanceof CustomCalendarMainAll) {
                                                CustomCalendarMainAll layout = (CustomCalendarMainAll) lo_work3;
                                                layout.calendarLongTouchCancel();
                                                layout.calendarTouchEffect(date);
                                            }
                                            // Each break in these branches leaves only the
                                            // customItemArr loop, not the loops over child views.
                                            break;
                                        } else if (CommonUtil.nvl(customType).equals("WEEK_CALENDAR")) {
                                            if (lo_work3 instanceof CustomCalendarWeekMainAll) {
                                                CustomCalendarWeekMainAll layout = (CustomCalendarWeekMainAll) lo_work3;
                                                layout.calendarLongTouchCancel();
                                                layout.calendarTouchEffect(date);
                                            }
                                            break;
                                        } else if (CommonUtil.nvl(customType).equals("TWO_WEEK_CALENDAR")) {
                                            // Two-week calendars use the same
                                            // CustomCalendarWeekMainAll class as the week
                                            // calendar, so both types get identical handling.
                                            if (lo_work3 instanceof CustomCalendarWeekMainAll) {
                                                CustomCalendarWeekMainAll layout = (CustomCalendarWeekMainAll) lo_work3;
                                                layout.calendarLongTouchCancel();
                                                layout.calendarTouchEffect(date);
                                            }
                                            break;
                                        } else if (CommonUtil.nvl(customType).equals("EVENT_LIST")) {
                                            if (lo_work3 instanceof CustomEventAll) {
                                                CustomEventAll layout = (CustomEventAll) lo_work3;
                                                layout.eventLongTouchCancel(touchIdx);
                                                layout.eventTouchEffect(touchIdx, multiFlag);
                                            }
                                            break;
                                        } else if (CommonUtil.nvl(customType).equals("EVENT_TITLE_LIST")) {
                                            // smallItemFlag 1 routes to CustomEventSmall, which
                                            // gets no long-touch cancel.
                                            if (smallItemFlag == 1) {
                                                if (lo_work3 instanceof CustomEventSmall) {
                                                    CustomEventSmall layout = (CustomEventSmall) lo_work3;
                                                    layout.eventTouchEffect(touchIdx, multiFlag);
                                                }
                                            } else {
                                                if (lo_work3 instanceof CustomEventMedium) {
                                                    CustomEventMedium layout = (CustomEventMedium) lo_work3;
                                                    layout.eventLongTouchCancel(touchIdx);
                                                    layout.eventTouchEffect(touchIdx, multiFlag);
                                                }
                                            }
                                            break;
                                        } else if (CommonUtil.nvl(customType).equals("MEMO")) {
                                            if (smallItemFlag == 1) {
                                                if (lo_work3 instanceof CustomEventSmall) {
                                                    CustomEventSmall layout = (CustomEventSmall) lo_work3;
                                                    layout.eventTouchEffect(touchIdx, multiFlag);
                                                }
                                            } else {
                                                if (lo_work3 instanceof CustomMemoMedium) {
                                                    CustomMemoMedium layout = (CustomMemoMedium) lo_work3;
                                                    layout.eventLongTouchCancel(touchIdx);
                                                    layout.eventTouchEffect(touchIdx, multiFlag);
                                                }
                                            }
                                            break;
                                        } else if (CommonUtil.nvl(customType).equals("DDAY")) {
                                            // A small D-day item gets no touch effect at all.
                                            if (smallItemFlag != 1) {
                                                if (lo_work3 instanceof CustomDdayMedium) {
                                                    CustomDdayMedium layout = (CustomDdayMedium) lo_work3;
                                                    layout.eventLongTouchCancel(touchIdx);
                                                    layout.eventTouchEffect(touchIdx, multiFlag);
                                                }
                                            }
                                            break;
                                        } else if (CommonUtil.nvl(customType).equals("EVENT_TIME_TABLE")) {
                                            if (lo_work3 instanceof CustomTimeTable) {
                                                CustomTimeTable layout = (CustomTimeTable) lo_work3;
                                                layout.eventTouchEffect(touchIdx);
                                            }
                                            break;
                                        } else if (CommonUtil.nvl(customType).equals("LEDGER_CALENDAR")) {
                                            if (lo_work3 instanceof CustomLedgerCalendarMainAll) {
                                                CustomLedgerCalendarMainAll layout = (CustomLedgerCalendarMainAll) lo_work3;
                                                layout.calendarLongTouchCancel();
                                                layout.calendarTouchEffect(date);
                                            }
                                            break;
                                        } else if (CommonUtil.nvl(customType).equals("EVENT_NOT_COMP_TITLE_LIST")) {
                                            if (lo_work3 instanceof CustomEventNotCompMedium) {
                                                CustomEventNotCompMedium layout = (CustomEventNotCompMedium) lo_work3;
                                                layout.eventLongTouchCancel(touchIdx);
                                                layout.eventTouchEffect(touchIdx, multiFlag);
                                            }
                                            break;
                                        } else if (CommonUtil.nvl(customType).equals("LEDGER_LIST")) {
                                            if (lo_work3 instanceof CustomLedgerMedium) {
                                                CustomLedgerMedium layout = (CustomLedgerMedium) lo_work3;
                                                layout.eventTouchEffect(touchIdx, multiFlag);
                                            }
                                            break;
                                        }
                                    } else if (action == CUSTOM_ITEM_LONG_TOUCH_CANCEL) {
                                        // Only types with a long touch are cancelled here.
                                        // EVENT_TIME_TABLE, LEDGER_CALENDAR and LEDGER_LIST match
                                        // no branch and reach the final break with nothing done.
                                        // smallItemFlag is not consulted; small views are skipped
                                        // by the instanceof checks.
                                        if (CommonUtil.nvl(customType).equals("CALENDAR")) {
                                            if (lo_work3 instanceof CustomCalendarMainAll) {
                                                CustomCalendarMainAll layout = (CustomCalendarMainAll) lo_work3;
                                                layout.calendarLongTouchCancel();
                                            }
                                            break;
                                        } else if (CommonUtil.nvl(customType).equals("WEEK_CALENDAR")) {
                                            if (lo_work3 instanceof CustomCalendarWeekMainAll) {
                                                CustomCalendarWeekMainAll layout = (CustomCalendarWeekMainAll) lo_work3;
                                                layout.calendarLongTouchCancel();
                                            }
                                            break;
                                        } else if (CommonUtil.nvl(customType).equals("TWO_WEEK_CALENDAR")) {
                                            if (lo_work3 instanceof CustomCalendarWeekMainAll) {
                                                CustomCalendarWeekMainAll layout = (CustomCalendarWeekMainAll) lo_work3;
                                                layout.calendarLongTouchCancel();
                                            }
                                            break;
                                        } else if (CommonUtil.nvl(customType).equals("EVENT_LIST")) {
                                            if (lo_work3 instanceof CustomEventAll) {
                                                CustomEventAll layout = (CustomEventAll) lo_work3;
                                                layout.eventLongTouchCancel(touchIdx);
                                            }
                                            break;
                                        } else if (CommonUtil.nvl(customType).equals("EVENT_TITLE_LIST")) {
                                            if (lo_work3 instanceof CustomEventMedium) {
                                                CustomEventMedium layout = (CustomEventMedium) lo_work3;
                                                layout.eventLongTouchCancel(touchIdx);
                                            }
                                            break;
                                        } else if (CommonUtil.nvl(customType).equals("MEMO")) {
                                            if (lo_work3 instanceof CustomMemoMedium) {
                                                CustomMemoMedium layout = (CustomMemoMedium) lo_work3;
                                                layout.eventLongTouchCancel(touchIdx);
                                            }
                                            break;
                                        } else if (CommonUtil.nvl(customType).equals("DDAY")) {
                                            if (lo_work3 instanceof CustomDdayMedium) {
                                                CustomDdayMedium layout = (CustomDdayMedium) lo_work3;
                                                layout.eventLongTouchCancel(touchIdx);
                                            }
                                            break;
                                        } else if (CommonUtil.nvl(customType).equals("EVENT_NOT_COMP_TITLE_LIST")) {
                                            if (lo_work3 instanceof CustomEventNotCompMedium) {
                                                CustomEventNotCompMedium layout = (CustomEventNotCompMedium) lo_work3;
                                                layout.eventLongTouchCancel(touchIdx);
                                            }
                                            break;
                                        }

                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 이전-다음
     * @param direction 1 : 이전 , 그 외 : 다음
     */
    private void prevNextAction(int direction, float startX, float endX, float startY, float endY) {
        // Walks exactly three levels of LinearLayout under ll_custom_main. Any child at those
        // levels that is not a LinearLayout throws a ClassCastException here.
        for (int i = 0; i < ll_custom_main.getChildCount(); i++) {
            LinearLayout ll10 = (LinearLayout) ll_custom_main.getChildAt(i);

            for (int j = 0; j < ll10.getChildCount(); j++) {
                LinearLayout ll20 = (LinearLayout) ll10.getChildAt(j);

                for (int k = 0; k < ll20.getChildCount(); k++) {
                    final LinearLayout ll30 = (LinearLayout) ll20.getChildAt(k);

                    int[] location = new int[2];
                    ll30.getLocationOnScreen(location);
                    int yposFrom = location[1];

                    // Only the vertical band is tested: the gesture must start below the widget's
                    // top and end above its bottom. The loops do not stop at a hit, so every
                    // widget that passes gets the action.
                    if (startY > yposFrom && endY < yposFrom+ ll30.getHeight()) {

                        // The tag must be an Integer matching a customItemArr itemTag. Untagged
                        // views are skipped.
                        if (ll30.getTag() != null) {
                            int currTag = (int) ll30.getTag();

                            for (int l = 0; l < customItemArr.size(); l++) {
                                if (customItemArr.get(l).itemTag == currTag) {
                                    String currType = customItemArr.get(l).type;

                                    // nvl keeps a null type from throwing. If the view's class
                                    // does not match its type, nothing happens.
                                    if (CommonUtil.nvl(currType).equals("CALENDAR")) {
                                        if (ll30 instanceof CustomCalendarMainAll) {
                                            if (direction == 1) {
                                                ((CustomCalendarMainAll) ll30).prevAction();
                                            } else {
                                                ((CustomCalendarMainAll) ll30).nextAction();
                                            }
                                        }

                                        break;
                                    } else if (CommonUtil.nvl(currType).equals("WEEK_CALENDAR")) {
                                        if (ll30 instanceof CustomCalendarWeekMainAll) {
                                            if (direction == 1) {
                                                ((CustomCalendarWeekMainAll) ll30).prevAction();
                                            } else {
                                                ((CustomCalendarWeekMainAll) ll30).nextAction();
                                            }
                                        }

                                        break;
                                    } else if (CommonUtil.nvl(currType).equals("TWO_WEEK_CALENDAR")) {
                                        if (ll30 instanceof CustomCalendarWeekMainAll) {
                                            if (direction == 1) {
                                                ((CustomCalendarWeekMainAll) ll30).prevAction();
                                            } else {
                                                ((CustomCalendarWeekMainAll) ll30).nextAction();
                                            }
                                        }

                                        break;
                                    } else if (CommonUtil.nvl(currType).equals("EVENT_LIST")) {
                                        if (ll30 instanceof CustomEventAll) {
                                            if (direction == 1) {
                                                ((CustomEventAll) ll30).prevAction();
                                            } else {
                                                ((CustomEventAll) ll30).nextAction();
                                            }
                                        }

                                        break;
                                    } else if (CommonUtil.nvl(currType).equals("EVENT_TITLE_LIST")) {
                                        if (ll30 instanceof CustomEventMedium) {
                                            if (direction == 1) {
                                                ((CustomEventMedium) ll30).prevAction();
                                            } else {
                                                ((CustomEventMedium) ll30).nextAction();
                                            }
                                        }

                                        break;
                                    } else if (CommonUtil.nvl(currType).equals("EVENT_TIME_TABLE")) {
                                        if (ll30 instanceof CustomTimeTable) {
                                            if (direction == 1) {
                                                ((CustomTimeTable) ll30).prevAction();
                                            } else {
                                                ((CustomTimeTable) ll30).nextAction();
                                            }
                                        }

                                        break;
                                    } else if (CommonUtil.nvl(currType).equals("LEDGER_CALENDAR")) {
                                        if (ll30 instanceof CustomLedgerCalendarMainAll) {
                                            if (direction == 1) {
                                                ((CustomLedgerCalendarMainAll) ll30).prevAction();
                                            } else {
                                                ((CustomLedgerCalendarMainAll) ll30).nextAction();
                                            }
                                        }

                                        break;
                                    } else if (CommonUtil.nvl(currType).equals("EVENT_NOT_COMP_TITLE_LIST")) {
                                        if (ll30 instanceof CustomEventNotCompMedium) {
                                            if (direction == 1) {
                                                ((CustomEventNotCompMedium) ll30).prevAction();
                                            } else {
                                                ((CustomEventNotCompMedium) ll30).nextAction();
                                            }
                                        }

                                        break;
                                    } else if (CommonUtil.nvl(currType).equals("LEDGER_LIST")) {
                                        if (ll30 instanceof CustomLedgerMedium) {
                                            if (direction == 1) {
                                                ((CustomLedgerMedium) ll30).prevAction();
                                            } else {
                                                ((CustomLedgerMedium) ll30).nextAction();
                                            }
                                        }

                                        break;
                                    }

                                    // Only the first entry with this tag is used, even when its
                                    // type is not one of those above.
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private void setWeekFocusDate(String selectedDate) {

    }

    /*******************************************************************************/
    /************************************ 리스너 Start *******************************/
    /*******************************************************************************/

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {

    }

    /*******************************************************************************/
    /************************************ 리스너 End ********************************/
    /*******************************************************************************/

    /*******************************************************************************/
    /************************************ 어댑터 Start ******************************/
    /*******************************************************************************/

    public class YearMonthDay {
        public YearMonthDay(int y, int m, int d) {
            year = y;
            month = m;
            day = d;
        }
        /**
         * month is zero-based as read from Calendar.MONTH.
         */
        public int year, month, day;
    }

    // 주달력
    @SuppressLint("SimpleDateFormat")
    class MonthlySlidePagerAdapter extends PagerAdapter {

        private Context mContext;
        final java.util.Calendar BASE_CAL;

        /**
         * cal is moved to the start of its week here, Monday or Sunday depending on
         * weekCalendarStartItem.
         */
        public MonthlySlidePagerAdapter(Context context, java.util.Calendar cal) {
            mContext = context;

            if(weekCalendarStartItem == 0) {
                // Calendar.DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so 2 - dow moves back to
                // Monday. A Sunday (1) gets +1 and moves forward to the following Monday, not back
                // six days.
                cal.add(java.util.Calendar.DATE, 2 - cal.get(java.util.Calendar.DAY_OF_WEEK)); //월요일 시작
            } else {
                // 1 - dow is 0 to -6, so this always moves back to the Sunday of the same week.
                cal.add(java.util.Calendar.DATE, 1 - cal.get(java.util.Calendar.DAY_OF_WEEK)); //일요일 시작
            }

            // BASE_CAL is the Calendar passed in, moved to the week start by the add above, so the
            // caller's instance is changed too.
            BASE_CAL = cal;

            // Created only once and shared with the day pager's scroll handler, which indexes it
            // with PAGES (also 5). A new adapter reuses the existing views.
            if (monthViews == null) {
                monthViews = new CalWeekView[5];

                for (int i = 0; i < 5; i++) {
                    CalWeekView view = new CalWeekView(MainActivity.this);
                    view.setMyEventListener(MainActivity.this);
                    monthViews[i] = view;
                }
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public int getCount() {
            // 15000 pages with the base week at 7500 (getPosition) gives about 7500 weeks, roughly
            // 143 years, of swiping each way.
            return 15000;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Week offset from the base week. Position 7501 is one week later, 7499 one week
            // earlier.
            int week = position - getPosition();

            // When BASE_DATE is 1 every page is shifted one week back, so position 7500 shows the
            // week before BASE_CAL.
            if(BASE_DATE == 1) {
                week = week - 1;
            }

            java.util.Calendar cal = (java.util.Calendar) BASE_CAL.clone();
            cal.add(java.util.Calendar.DATE, week * 7);

            SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd");

            String date1 = formatter.format(cal.getTime());
            cal.add(java.util.Calendar.DATE, 1);
            String date2 = formatter.format(cal.getTime());
            cal.add(java.util.Calendar.DATE, 1 );
            String date3 = formatter.format(cal.getTime());
            cal.add(java.util.Calendar.DATE, 1 );
            String date4 = formatter.format(cal.getTime());
            cal.add(java.util.Calendar.DATE, 1 );
            String date5 = formatter.format(cal.getTime());
            cal.add(java.util.Calendar.DATE, 1 );
            String date6 = formatter.format(cal.getTime());
            cal.add(java.util.Calendar.DATE, 1 );
            String date7 = formatter.format(cal.getTime());
            cal.add(java.util.Calendar.DATE, 1 );

            String weekDate = "";
            // BASE_DATE 1..7 picks which of the seven shown days stands for the week. Any other
            // value leaves weekDate empty, and it is then used for the holiday range below.
            if(BASE_DATE == 1) {
                weekDate = date1;
            } else if(BASE_DATE == 2) {
                weekDate = date2;
            } else if(BASE_DATE == 3) {
                weekDate = date3;
            } else if(BASE_DATE == 4) {
                weekDate = date4;
            } else if(BASE_DATE == 5) {
                weekDate = date5;
            } else if(BASE_DATE == 6) {
                weekDate = date6;
            } else if(BASE_DATE == 7) {
                weekDate = date7;
            }

            // Five CalWeekView instances are recycled by position % 5, so adjacent pages always
            // get different views. This only holds while no more than five pages are attached at
            // once.
            int scrPosition = position % 5;

            // Keyed by view slot, not by page, so the entry is overwritten each time the slot is
            // reused.
            weekateArr.put(scrPosition, weekDate);

            container.addView(monthViews[scrPosition]);

            // Events are read for the seven displayed days, date1 to date7.
            ArrayList<WeekDateItem> list = sqliteProc.getSchEvent(date1, date7);

            ArrayList<HolidayItem> holidayArr = new ArrayList<>();
            try {
                String holiFilePath = "/data/data/kr.co.cysaria.schmemo/holiday_databases/" + "holidayDB";

                java.io.File holiFile = new java.io.File(holiFilePath);
                // Holidays are read only if the holiday database file already exists. Any failure
                // leaves holidayArr empty, so the week still draws without holidays.
                if (holiFile.isFile()) {
                    SQLiteProc_Holiday sqliteProcHoliday = new SQLiteProc_Holiday(mContext);

                    // 공휴일 목록 Get
                    String prevMonthDate = CommonUtil.getPrevMonthDate(weekDate);
                    String nextMonthDate = CommonUtil.getNextMonthDate(weekDate);

                    // One month either side of weekDate is loaded, which covers a week that
                    // crosses a month boundary.
                    holidayArr = sqliteProcHoliday.getHolidayDateRange(prevMonthDate, nextMonthDate);
                }
            } catch (Exception e) {

            }

            monthViews[scrPosition].make(date1, date2, date3, date4, date5, date6, date7, BASE_DATE, selectedDate, today, list, holidayArr, weekCalendarStartItem, calWeekColorFlag, weekCalFontUpdate);

            return monthViews[scrPosition];

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged re-instantiate every page, which is how the
            // shared views get redrawn with new data.
            return POSITION_NONE;
        }

        public int getPosition() {
            return 7500;
        }
    }

    //일달력
    @SuppressLint("SimpleDateFormat")
    class SchDaySlidePagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

        /**
         * BASE_POSITION is the middle of LOOPS * 5 = 7500 pages, giving 3750 days, about ten
         * years, either way from SCH_BASE_CAL.
         */
        static final int BASE_POSITION = 3750;
        static final int LOOPS = 1500;
        static final int PAGES = 5;
        private Context mContext;
        final java.util.Calendar SCH_BASE_CAL;
        private SchOneDayView[] dayViews;
        private int previousPosition;

        public SchDaySlidePagerAdapter(Context context) {
            mContext = context;

            java.util.Calendar cal1 = java.util.Calendar.getInstance();
            // Calendar months are zero-based, so SCH_BASE_MONTH must be 0-11. The time of day from
            // getInstance is kept.
            cal1.set(SCH_BASE_YEAR, SCH_BASE_MONTH, SCH_BASE_DAY);

            SCH_BASE_CAL = cal1;

            dayViews = new SchOneDayView[PAGES];
            for (int i = 0; i < PAGES; i++) {
                dayViews[i] = new SchOneDayView(MainActivity.this, false);
            }
        }

        public int getPosition(int year, int month, int date) {
            return BASE_POSITION;
        }

        public YearMonthDay getYearMonth(int position) {
            java.util.Calendar cal = (java.util.Calendar) SCH_BASE_CAL.clone();
            // Adding days rolls over month and year ends. Position 3751 is the day after the base
            // date, 3749 the day before.
            cal.add(java.util.Calendar.DAY_OF_MONTH, position - BASE_POSITION);

            return new YearMonthDay(cal.get(java.util.Calendar.YEAR), cal.get(java.util.Calendar.MONTH), cal.get(java.util.Calendar.DAY_OF_MONTH));
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public int getCount() {
            return LOOPS * 5;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            java.util.Calendar cal = (java.util.Calendar) SCH_BASE_CAL.clone();
            cal.add(java.util.Calendar.DAY_OF_MONTH, position - BASE_POSITION);

            int scrPosition = position % PAGES;

            container.addView(dayViews[scrPosition]);

            // MONTH is zero-based, hence + 1 for the displayed date string.
            String currentDate = cal.get(java.util.Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.MONTH) + 1) + "-" + CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.DATE));

            dayViews[scrPosition].getSchInfo("MainActivity", currentDate, false, false, "", false);

            return dayViews[scrPosition];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object)
        {
            return POSITION_NONE;
        }

        @Override
        public void onPageSelected(int position) {}

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                // Remembers the page at drag start, so onPageScrolled can tell when the visible
                // day has changed.
                previousPosition = viewPagerList.getCurrentItem();
            }
        }

        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {
            // An offset of 0.5 or more counts as the next page, so the selected date changes once
            // the drag passes halfway.
            int rounded = Math.round(offset);

            try {
                if(rounded > 0) {
                    position = position + rounded;
                }

                // onPageScrolled fires on every scroll frame. The work below runs only when the
                // rounded page actually changes.
                if (previousPosition != position) {
                    previousPosition = position;

                    YearMonthDay ymd = getYearMonth(position);

                    selectedDate = ymd.year + "-" + CommonUtil.dateNotiFormat(ymd.month + 1) + "-" + CommonUtil.dateNotiFormat(ymd.day);

                    setCurrentDate(selectedDate);

                    boolean selectCheck = monthViews[currentPos].currentWeekCheck(selectedDate);

                    if(selectCheck) {
                        // currentPos is refreshed from the week pager with the same position % 5
                        // slot mapping the week adapter uses.
                        currentPos = viewPager.getCurrentItem() % PAGES;

                        int dateCompRead = CommonUtil.dateCompare(selectedDate, monthViews[currentPos].getFirstDay());
                        // When the selected day falls outside the shown week's edge, the week
                        // pager is moved one page so the day stays visible.
                        if(dateCompRead == 1) {
                            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                        } else {
                            int dateCompLast = CommonUtil.dateCompare(selectedDate, monthViews[currentPos].getLastDay());

                            if(dateCompLast == 0) {
                                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                            }
                        }

                        try {
                            // All week views lose their touch highlight before focus is set on the
                            // current one.
                            for (int i = 0; i < monthViews.length; i++) {
                                monthViews[i].touchImageClear();
                            }
                        } catch (Exception e) {

                        }

                        monthViews[currentPos].setItemFocus(selectedDate);

                        try {
                            for (int i = 0; i < dayViews.length; i++) {
                                dayViews[i].sortClear();
                            }
                        } catch (Exception e) {

                        }

                    } else {
                        // 선택한 날짜가 현재 주에 없으면 주달력을 다시 그린다
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    setWeekCalendar();
                                } catch (Exception e) {

                                }
                            }
                        }, 100);

                        try {
                            for (int i = 0; i < monthViews.length; i++) {
                                monthViews[i].touchImageClear();
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            } catch (Exception e) {

            }
        }
    }
    /*******************************************************************************/
    /************************************ 어댑터 End ********************************/
    /*******************************************************************************/
}
