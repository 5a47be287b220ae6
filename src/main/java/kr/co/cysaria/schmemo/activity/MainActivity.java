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
import com.google.api.services.calendar.Calendar;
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
    private LinearLayout ll_root, ll_title, ll_logo_top, ll_splash, ll_top_menu_right, ll_new_type, ll_old_type, ll_comp_bottom, ll_event_basic, ll_custom_basic, ll_bottom_menu, ll_main_type_select, ll_custom_main_menu, ll_custom_main_edit;
    private RelativeLayout rl_tag1,rl_tag2,rl_tag3,rl_tag4,rl_tag5,rl_tag6,rl_tag7,rl_tag8,rl_tag9,rl_tag10,rl_tag11,rl_tag12,rl_tag13,rl_tag14,rl_tag15,rl_tag16,rl_tag17,rl_tag18,rl_tag19,rl_tag20,rl_tag21;
    private RelativeLayout rl_add, rl_date;
    private RelativeLayout rl_sync, rl_custom_main_add, rl_custom_main_setting;
    private ImageView iv_main_backup_char,iv_tag1,iv_tag2,iv_tag3,iv_tag4,iv_tag5,iv_tag6,iv_tag7,iv_tag8,iv_tag9,iv_tag10,iv_tag11,iv_tag12,iv_tag13,iv_tag14,iv_tag15,iv_tag16,iv_add,iv_drive_sync,iv_tag17,iv_tag18,iv_tag19,iv_tag20,iv_tag21;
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
    private boolean pagerScroll = false;
    private ViewPager viewPagerList;
    private SoftKeyboardLsnedLinearLayout ll_custom_main;
    private ScrollView sv_custom_basic;
    private LinearLayout ll_main_backup;
    private LinearLayout ll_menu_view1, ll_menu_view2, ll_menu_view3, ll_menu_view4, ll_menu_view5;
    private TextView tv_menu_view1, tv_menu_view2, tv_menu_view3, tv_menu_view4, tv_menu_view5;
    private ImageView iv_menu_view1, iv_menu_view2, iv_menu_view3, iv_menu_view4, iv_menu_view5, iv_sync, iv_custom_main_add, iv_custom_main_setting, iv_custom_main_edit;
    private RemoteViews rView_memo, rView;
    private NotificationManager notificationManager_memo, notificationManager;
    private Notification notification_memo, notification;
    private LinearLayout ll_main_backup_drive, ll_main_backup_move, ll_main_backup_cancel, ll_main_backup_tag;
    private TextView tv_main_backup, tv_main_backup_drive, tv_main_backup_move, tv_main_backup_cancel, tv_custom_main_edit;
    private CardView cv_main_backup;
    private int lunarUse = 0;
    private boolean isPayment = false;
    private String language = "";
    boolean isReload = false;
    private String selectedDate = "", today = "";
    private int currentPos = 0;
    private HashMap<Integer, String> weekateArr = new HashMap<Integer, String>();
    private int SCH_BASE_YEAR = 0, SCH_BASE_MONTH = 0, SCH_BASE_DAY = 0;
    private boolean isSync = false, selfSync = false;
    private String NAVI_ID = "";
    private ProgressBar progress;
    private int isDarkMode = 0, alertDialogColor = 0;
    private int statusTextColor = 0;
    private int dateNotiType = 0, timeNotiType = 0;
    private int bgColor = 0, mainBgColor = 0, mainCardColor = 0, iconType = 0;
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
    private SQLiteProc sqliteProc;
    private SimplePointGestureFilter detector;
    private PopupWindow popMenu;
    private ConsentForm consentForm;
    private ConsentInformation consentInformation;
    private Disposable backgroundTask;
    private Disposable backgroundSyncTask;
    private GoogleAccountCredential mCredential;
    private Drive googleDriveService;

    private ActivityResultLauncher<Intent> launcher_CalendarView;
    private ActivityResultLauncher<Intent> launcher_CustomGroupSort;
    private ActivityResultLauncher<Intent> launcher_CustomItemSetting;
    private ActivityResultLauncher<Intent> launcher_CustomPhotoSetting;
    private ActivityResultLauncher<Intent> launcher_DdayList;
    private ActivityResultLauncher<Intent> launcher_DriveAgree;
    private ActivityResultLauncher<Intent> launcher_LedgerCalendarView;
    private ActivityResultLauncher<Intent> launcher_LedgerDetailEdit;
    private ActivityResultLauncher<Intent> launcher_LedgerTransferEdit;
    private ActivityResultLauncher<Intent> launcher_MemoAddList;
    private ActivityResultLauncher<Intent> launcher_PwdCheck;
    private ActivityResultLauncher<Intent> launcher_RequestAccountPicker;
    private ActivityResultLauncher<Intent> launcher_RequestAuthorization;
    private ActivityResultLauncher<Intent> launcher_RequestCodeSignIn;
    private ActivityResultLauncher<Intent> launcher_Tag;

    private DriveProgressDialog driveProgressDialog;
    private IntentFilter intentFilter;
    private PopupWindow cloudPopMenu;
    private BroadcastReceiver broadcastReceiver;
    private boolean isBackToForeDriveCheck = false;
    private boolean isDriveFileMaker = false;
    private int isNewBackupAlarm = 0;
    private int driveAction = 0;
    private boolean driveCalendarReload = false;
    private boolean isBackupSyncCheck = false;
    private boolean isCalendarNewAlarmShow = false;
    private int lastContentViewBottomMargin = 0;
    private boolean isMainActReplace = false;
    private boolean isAdShow = false;
    private String customMainType = "";
    private int basicScreenWidth = 0, basicScreenHeight = 0, oriScreenWidth = 0;
    private int contentCount = 0;
    // view tag ranges used to tell content, item, custom and base views apart
    private int lastContentViewTag = 0;
    private int lastItemViewTag = 100000;
    private int lastCustomViewTag = 200000;
    private int lastCustomViewHintTag = 250000;
    private int lastCustomViewBgTag = 300000;
    private int lastBaseViewTag = 400000;
    private int lastBaseViewHintTag = 450000;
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
    private boolean isEditMode = false;
    private int itemViewFocusColor = 0;
    private ArrayList<CustomContentItem> customContentArr = new ArrayList<>();
    private ArrayList<CustomItemItem> customItemArr = new ArrayList<>();
    private ArrayList<CustomItemSubItem> customItemSubArr = new ArrayList<>();
    private ArrayList<Integer> baseViewTagItemArr = new ArrayList<>();
    private int oneItemWidth = 0, twoItemWidth = 0;
    private int sideViewMargin = 2;
    private int groupIdx = 0;
    private int customSettingItemTag = 0;
    private String customShadowColor = "";
    private int lastScrollY = 0;
    private boolean isBottomScroll = false, isTopScroll = false;
    private boolean showCustomMainBackup = false;
    private String customMainBackupMsg = "";
    private boolean closeCustomMainBackup = false;
    private boolean isShowKeyboard = false;
    private int customMemoTouchIdx = 0;
    private int customTouchFlag = 0;
    private String customTouchDate = "";
    private int customTouchItemIdx = 0;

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
    private Calendar mService = null;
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

}
