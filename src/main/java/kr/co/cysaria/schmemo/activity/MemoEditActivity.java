package kr.co.cysaria.schmemo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;
import androidx.activity.result.ActivityResultLauncher;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.services.calendar.Calendar;
import com.google.api.services.calendar.CalendarScopes;
import io.reactivex.rxjava3.disposables.Disposable;
import java.util.ArrayList;
import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.richeditor.RichEditor;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.MyProgressDialog;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SoftKeyboardLsnedRelativeLayout;
import kr.co.cysaria.schmemo.util.SyncProgressDialog;
import pub.devrel.easypermissions.EasyPermissions;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import kr.co.cysaria.schmemo.richeditor.RichEditorSetting;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.MemoMetaDataUtil;
import kr.co.cysaria.schmemo.util.MemoTextColorUtil;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.UserManager;
import android.graphics.Color;
import android.content.Context;
import kr.co.cysaria.schmemo.util.MemoFontSizeUtil;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import kr.co.cysaria.schmemo.adapter.AlertListAdapter;
import kr.co.cysaria.schmemo.util.ViewTouchEffect;
import android.view.Gravity;
import kr.co.cysaria.schmemo.adapter.MemoFontSizeAdapter;
import kr.co.cysaria.schmemo.util.SelectOptionDialog;
import kr.co.cysaria.schmemo.util.SelectYnDialog;
import org.jsoup.Jsoup;
import kr.co.cysaria.schmemo.model.MemoAddItem;
import kr.co.cysaria.schmemo.model.TagItem;
import kr.co.cysaria.schmemo.util.SelectDoneDialog;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import kr.co.cysaria.schmemo.Gallery.ImageUtil;
import kr.co.cysaria.schmemo.model.MemoItem;
import android.net.Uri;
import org.jsoup.nodes.Document;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import kr.co.cysaria.schmemo.model.AlarmItem;
import java.io.FileInputStream;
import android.Manifest;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import java.util.HashSet;
import java.util.List;
import kr.co.cysaria.schmemo.Gallery.GalleryActivity;
import kr.co.cysaria.schmemo.model.SchPhotoItem;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import kr.co.cysaria.schmemo.WidgetDdayProvider;
import kr.co.cysaria.schmemo.WidgetMemoProvider;
import kr.co.cysaria.schmemo.WidgetProvider;
import kr.co.cysaria.schmemo.WidgetProviderLine;
import kr.co.cysaria.schmemo.WidgetProviderTwoWeeksLine;
import kr.co.cysaria.schmemo.WidgetProviderWeekLine;
import kr.co.cysaria.schmemo.WidgetTodayProvider;
import android.accounts.AccountManager;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import android.app.Dialog;
import android.util.Log;
import androidx.annotation.NonNull;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.api.client.googleapis.extensions.android.gms.auth.GooglePlayServicesAvailabilityIOException;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.util.DateTime;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.services.calendar.model.Event;
import com.google.api.services.calendar.model.EventDateTime;
import com.google.api.services.calendar.model.EventReminder;
import com.google.api.services.calendar.model.Events;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.TimeZone;
import pub.devrel.easypermissions.AfterPermissionGranted;
import com.google.api.services.calendar.model.CalendarList;
import com.google.api.services.calendar.model.CalendarListEntry;
import kr.co.cysaria.schmemo.util.StatusBarMemoNotification;
import android.annotation.SuppressLint;
import androidx.constraintlayout.widget.ConstraintLayout;
import kr.co.cysaria.schmemo.util.FileUtil;

/**
 * Edits a memo in one of three modes chosen by the "flag" extra: "memo", "schMemoAdd", or any
 * other value for a schedule memo. It also receives EasyPermissions callbacks.
 */

/**
 * This screen edits a memo and receives permission results through EasyPermissions.
 */

/**
 * 메모 생성/수정
 */

/**
 * Memo editing screen: a title field, a RichEditor body, a bottom toolbar with align and font
 * submenus, and launchers for tag, checkbox, link, location, play and restore screens.
 */

/*
 * Wires up the click listeners for the memo-add rows and the bottom bar,
 * and fills the editor and tag views for both existing and new memos.
 */

/**
 * This screen edits a schedule memo in a RichEditor. It reacts to local broadcasts about
 * selection, keyboard, links, images and map addresses.
 */

/**
 * Edits a memo and saves it against one or more schedule dates. It also rebuilds the related
 * attachment rows and alarms.
 */

// This excerpt of the activity covers the back-press and exit checks, the temporary
// photo cleanup, the widget refresh broadcasts and the title auto-filter save.

/**
 * Description: 메모 수정 및 추가
 */

/**
 * Memo editing screen that hosts the rich editor and lets the user pick one of thirteen background
 * themes.
 */

/**
 * Editing screen for a memo. A popup menu toggles favorite and lock and opens the guide. Temporary
 * memo snapshots are saved with their own copies of the photos and can be restored.
 */

/**
 * Memo editing screen. It implements the EasyPermissions callbacks, so granted or denied
 * permission results come back to this activity through onPermissionsGranted and
 * onPermissionsDenied.
 */
public class MemoEditActivity extends BaseActivity
        implements
        EasyPermissions.PermissionCallbacks {

    //===============================================================================
    // 변수 선언
    private SchMemoApplication m_app;

    private LinearLayout ll_comment_bottom, ll_title_bottom, ll_memo_add_touch;
    private RelativeLayout rl_memo_add1, rl_memo_add2, rl_memo_add3;
    private ImageView iv_memo_add_icon, iv_memo_add1, iv_memo_add2, iv_memo_add3, iv_memo_add_del1, iv_memo_add_del2, iv_memo_add_del3, iv_bold, iv_strike_through, iv_underline, iv_tag, iv_text_color, iv_bg_color, iv_indent, iv_outdent, iv_align_left, iv_align_center, iv_align_right, iv_align_back, iv_menu, iv_memo_type;
    private TextView tv_memo_add, tv_memo_add1, tv_memo_add2, tv_memo_add3, tv_empty, tv_font_size;
    // 메모 추가 관련
    private LinearLayout ll_memo_add1, ll_memo_add2, ll_memo_add3, ll_memo_add, ll_bold, ll_strike_through, ll_underline, ll_text_color, ll_bg_color, ll_indent, ll_outdent, ll_align_left, ll_align_center, ll_align_right, ll_align_back;
    private LinearLayout ll_menu, ll_title, ll_menu1, ll_menu2, ll_menu3, ll_menu4, ll_menu5, ll_menu6, ll_menu8;
    private RelativeLayout rl_menu, rl_back;
    private RelativeLayout rl_edit_save, rl_font_save, rl_align_save;
    private TextView tv_edit_save, tv_align_save, tv_font_save;
    private RelativeLayout rl_dark, rl_tag, rl_memo_type, rl_empty_space, rl_comment, rl_editor;
    private LinearLayout ll_font_size, ll_comment, ll_root, ll_memo_restore;
    private LinearLayout ll_align_menu, ll_font_menu;
    private LinearLayout ll_font_size_old, ll_font_size_down, ll_font_size_up;
    private LinearLayout ll_font_back, ll_font_log, ll_font_cancel;
    private ImageView iv_back;
    private ImageView iv_dark, iv_font_size_old, iv_font_size_up, iv_font_size_down, iv_font_back, iv_font_log, iv_font_cancel, iv_memo_restore, iv_menu1, iv_menu2, iv_menu4, iv_sch_memo_add, iv_menu6, iv_menu8, iv_menu3, iv_menu5;
    private HorizontalScrollView hs_align_menu, hs_font_menu;
    // 편집 팝업메뉴
    private PopupWindow menuPop, popMenu, fontSizePopMenu;
    // 메모 에디터
    private RichEditor rich_editor;
    private AlertDialog ad, colorAd;
    private MyProgressDialog mProgressDialog;
    private String photoPath = "", imageName = "", addPhotoPath = "";
    /**
     * width and maxSize are the divisors and limits in the image size calculations below.
     */
    private int width = 0, height = 0;
    /**
     * Guards the one-time base style setup in setRichEditorVisible.
     */
    private boolean isRichEditorInitCheck = false; // richEditor 처음 한번만 색깔 설정하기 위한 flag
    private int maxSize = 0, photoMaxSize = 0;
    //기존 폰트컬러
    //기존 배경컬러
    // 기본 글자색 / 배경색
    /**
     * Default colors are "#rrggbb" hex strings.
     */
    private String baseFontColor = "#4d4d4d", baseBgColor = "#ffffff";
    /**
	 * Text of the current editor selection; empty means none. Checks go through CommonUtil.nvl, so
	 * null is also treated as none.
	 */
    /**
     * Set to the current editor selection. It is used once by the next font size pick and then
     * cleared.
     */
    /**
     * This is the text reported by the editor's selection broadcasts, "LINE_OVER" for a multi-line
     * selection, or empty after a clear event.
     */
    private String selection = "", fontAction = "", lastCapture = "";
    private TextView tv_edit_hint, tv_title, tv_sch_memo_add, tv_tag;
    private EditText et_title, et_comment;
    private LinearLayout ll_sch_memo_add;
    /**
     * When true, new-memo styling of the selection is refused with a dialog.
     */
    // 줄 전체 선택 체크 여부
    private boolean isSelectionLineOver = false;
    /**
     * setSchMemoInfo appends to this list without clearing it first.
     */
    // 포토리스트
    private ArrayList<String> photoList = new ArrayList<String>();
    private BroadcastReceiver broadcastReceiver;
    private IntentFilter intentFilter;
    private NotificationManager notificationManager_memo;
    private Notification notification_memo;
    // 공통 Item
    /////////////////////////////////////////////////////////////////////////////////////////////
    // 여러건의 일정 저장 시 변수
    private CalendarItem calendarItem;
    private RemoteViews rView_memo;
    /**
     * The value 100 together with entries in multiSelectDate routes saving to setSchMultiMemoSave.
     */
    private int calendarTouchFlag = 0; //0:1일 타임터치, 1:연속터치(다중선택), 2:한 일정만 보기
    private ArrayList<String> multiSelectDate = new ArrayList<String>();
    private ArrayList<Integer> multiSelectIdx = new ArrayList<Integer>();
    private ArrayList<String> multiPhotoList = new ArrayList<String>();
    private boolean multiSaveStart = false, schMultiInsert = false;
    private int multiDateCount = 0, multiInsertCount = 0;
    /**
     * Zero means no keyboard wait is running.
     */
    private long waitPopupStartTime = 0;
    private boolean memoFontSizeUpdate = false;
    // 커서 위치의 스타일
    private String cursorColor = "", cursorBgColor = "";
    private int cursorFontSize = 0;
    private boolean cursorBold = false;
    private boolean cursorUnderline = false;
    private boolean cursorLineThrough = false;
    /**
     * Defaults compared against the cursor style to decide whether an icon gets the neutral tint.
     */
    /**
     * Starts with the same values as richBgColor and richFontColor declared further down.
     */
    private String oriRichBgColor = "#ffffff", oriRichFontColor = "#292939";
    private String tag = "";
    /**
     * 0 for a new memo, and the stored key of a saved memo when positive.
     */
    // 데이터
    private int idx = 0;
    // 메모창에 입력한 텍스트
    // 편집된 사진 경로가 변경된 내용
    private String content = "", title = "", editText = "";


    static final int REQUEST_GOOGLE_PLAY_SERVICES = 1002;
    static final int REQUEST_PERMISSION_GET_ACCOUNTS = 1003;
    private static final String PREF_ACCOUNT_NAME = "accountName";
    /**
     * Asks the Google credential for the full read and write Google Calendar scope.
     */
    private static final String[] SCOPES = {CalendarScopes.CALENDAR};
    private GoogleAccountCredential mCredential;
    private SyncProgressDialog syncProgressDialog;
    private static final int CROP_ACT = 300;
    private int tagIdx = 0;
    private String tagColor = "", tagTextColor = "";
    private boolean longTouchEvent = false;
    private boolean isShowKeyboard = false;
    private int favorite = 0;
    private String flag = "";
    // 언어
    private String language = "";

    // 구글 동기화 결과(arg1) 처리 후 화면 종료
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            // The handler is bound to the main looper, so a message posted from a background sync
            // is handled here on the UI thread, where showing a toast or dialog and calling
            // finish() are allowed. Only what 1000 is handled; every other what is ignored.
            switch (msg.what) {
                case 1000:
                    // An arg1 of 1 records the sync time before the screen closes.
                    if (msg.arg1 == 1) {
                        SharedPreferences.Editor ed = getSharedPreferences("googleAccount", Activity.MODE_PRIVATE).edit();
                        ed.putString("NAVI_SYNC_DATE", CommonUtil.dtCurrent());
                        // commit() writes synchronously, so the date is stored before finish()
                        // runs. Whatever reads it back must use the same "googleAccount" file and
                        // "NAVI_SYNC_DATE" key.
                        ed.commit();

                        Intent editIntent = new Intent();
                        // Every outcome in this switch returns RESULT_OK with an empty intent, so
                        // the caller cannot tell success from failure by the result code alone.
                        setResult(Activity.RESULT_OK, editIntent);

                        finish();

                    } else if (msg.arg1 == -12) {
                        CommonUtil.showToast(MemoEditActivity.this, getString(R.string.calendar_navi_error), Toast.LENGTH_SHORT);
                        Intent editIntent = new Intent();
                        setResult(Activity.RESULT_OK, editIntent);

                        finish();
                    } else if (msg.arg1 == -20) {
                        // The dialog theme comes from alertDialogColor, which is 0 until it is
                        // assigned.
                        new AlertDialog.Builder(MemoEditActivity.this,CommonUtil.getAlertTheme(alertDialogColor))
                                .setMessage(getString(R.string.google_sync_category_not_found))
                                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {

                                        Intent editIntent = new Intent();
                                        setResult(Activity.RESULT_OK, editIntent);

                                        finish();
                                    }
                                }).setCancelable(false).show();
                    } else {
                        // This branch catches any arg1 not matched above, including codes this
                        // switch does not know.
                        CommonUtil.showToast(MemoEditActivity.this, getString(R.string.google_sync_fail), Toast.LENGTH_SHORT);
                        Intent editIntent = new Intent();
                        setResult(Activity.RESULT_OK, editIntent);

                        finish();
                    }

                    break;
                default:
                    break;
            }
        }
    };

    // 백그라운드 처리 관련
    private Disposable backgroundTask;
    private Calendar mService = null;
    // 동기화 타입 : 1: 현재 일정, 2: 이후 일정, 3: 구간 전체 일정
    private int type = 0;
    private Exception mLastError = null, mLastError2 = null;
    // 에디트 텍스트 기존메모
    private String inputEditText = "";
    /**
     * Save lock restricts inputEditText updates to a single snapshot taken after Enter.
     */
    private boolean isSaveLock = false;
    private boolean isSaveEnterKey = false;
    private boolean isSaveEnterKeyFinish = false;
    /**
     * Counts 100 ms save re-checks. More than 20 forces the save.
     */
    private int saveEnterKeyCheck = 0;
    private String saveContent = "";
    private int isCheckBox = 0; // 체크박스 포함되었는지
    private int isPhoto = 0; // 사진 포함되었는지
    private int isLink = 0; // 링크 포함되었는지
    private int isLocation = 0; // 장소추가되었는지
    // 추가메모
    /**
     * memoAdd and lastMemoAdd are comma-separated attachment lists. Comparing the current list
     * with the previous one decides whether attachments are deleted, rewritten or left as they
     * are.
     */
    private String memoAdd = "";
    // 메모추가 마지막 idx
    private int memoLastIdx = 0;
    // 텍스트 댓글
    private String comment = "";
    /**
     * 0 means no preselected tag, and a positive value is a tag idx passed to getTagInfo.
     */
    private int defaultIdx = 0;
    private String addIdx = "";
    /**
     * Local image paths from attached memos removed while editing.
     */
    private ArrayList<String> addMemoDelArr = new ArrayList<String>();
    /**
     * Snapshots of the loaded values, compared by tagUpdateCheck to detect what changed.
     */
    // 불러온 시점의 값
    private String lastTitle = "";
    private String lastComment = "";
    private String lastMemoAdd = "";
    private String lastTag = "";
    private String lastContent = "";
    private boolean isNoti = false;
    boolean isNotiUpdate = false;
    // 메모암호
    private String lockPwd = "";
    // 메모힌트
    private String lockHint = "";
    private boolean quickEdit = false;
    /////////////////////////////////////////////////////////////////////////////////////////////
    // 변수
    private SQLiteProc sqliteProc;
    private ArrayList<String> delPhotoTemp = new ArrayList<String>();
    // sync 데이터
    private boolean isSync = false; //구글 동기화 등록/수정/삭제 시 sync 동작 처리하는 변수
    // 구글 계정
    // Google Event ID
    private String data1 = "", data2 = "", data3 = "", data4 = "";
    private String syncTitle = "",syncComment = "", syncMemo = "";
    private int syncInsertIdx = 0;
    private String NAVI_ID = "";
    // 알림 정보
    private int dateNotiType = 0;
    private int iconType = 0;
    private int color6 = 0, color7 = 0, color9 = 0, color10 = 0;
    private int currentFontType = 0;
    /**
     * The comment lists only 0 and 1, but setMemoInfo and setMemoAddInfo also read 2 to 12 and map
     * them to clear_tag1 to clear_tag11. Any other value falls back to clear_tag.
     */
    // 기본 : 라이트모드, 1 : 다크모드
    /**
     * This holds more than on/off: values 1 to 12 each select a tag icon in setSchMemoInfo.
     */
    /**
     * Not only 0 or 1: values 1 to 12 select the tag drawable, and 1 and 5 also pick the dark map
     * marker.
     */
    //키보드 다크모드
    private int isDarkMode = 0;
    private int cardBgColor = 0, lineColor = 0, bgColor = 0, textColor = 0;
    private String richBgColor = "#ffffff", richFontColor = "#292939";
    //해당 메모 다크모드 여부(Y,N, "")
    /**
     * memoDarkModeYn holds the theme code in effect: "N", "Y" or "T1" to "T11". saveMemoDarkModeYn
     * records the code last picked in the popup.
     */
    private String memoDarkModeYn = "", saveMemoDarkModeYn = "";
    private int memoDarkModeIdx = 0;
    /**
     * memoDarkSetting reads this flag, so it must be set before that method runs. It defaults to
     * false.
     */
    private boolean isUpdate = false;
    /**
     * Passed to CommonUtil.getAlertTheme when the sync result dialog is built.
     */
    private int alertDialogColor = 0;
    private int dialogBgColor = 0;
    private int nextBgColor = 0;
    // 나가기 처리를 위한 입력 체크
    private boolean isEditInput = false;
    private boolean isMemoAllClear = false;
    private boolean isPayment = false;
    private SoftKeyboardLsnedRelativeLayout sk_layout;
    private String colorAction = "";
    private ActivityResultLauncher<Intent> launcher_MemoList;
    private ActivityResultLauncher<Intent> launcher_MemoTempList;
    private String schNotiType = "";
    // 0 : 초기화, 1 : 제목, 2 : 코멘트, 9 : 메모
    private int editorFocusFlag = 0; //0번: 초기값, 1번: edittext 들어왔을 때, 2번: rich editor 들어왔을 때
    private boolean isGalleryAllPhoto = true;
    private ActivityResultLauncher<Intent> launcher_LocationSearch;
    private ActivityResultLauncher<Intent> launcher_RequestAuthorization;
    private ActivityResultLauncher<Intent> launcher_RequestAccountPicker;
    private ActivityResultLauncher<Intent> launcher_CheckBoxItem;
    private ActivityResultLauncher<Intent> launcher_LinkEdit;
    private ActivityResultLauncher<Intent> launcher_PhotoDetail;
    private boolean isGalleryPermissionCheck = false;
    /**
     * Whether the editor was visible when the save began. It is used to restore the layout on
     * cancel.
     */
    private boolean isSchMemoEditOpen = false;
    /**
     * Old memos use the v1 CSS, a fixed font size of 14 and the old editor page.
     */
    /**
     * Decides toolbar behavior: old memos require a selection for styling, and new memos fall back
     * to base styles.
     */
    private boolean isOldMemo = false;
    private ActivityResultLauncher<Intent> launcher_Gallery;
    private ActivityResultLauncher<Intent> launcher_Tag;
    private ActivityResultLauncher<Intent> launcher_ColorSelect;
    private ActivityResultLauncher<Intent> launcher_PwdEdit;
    private ActivityResultLauncher<Intent> launcher_Play;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memo_edit);
        m_app = (SchMemoApplication) getApplication();

        Intent intent = getIntent();
        // The flag must be present. It is compared with equals() in the keyboard listener and in
        // the mode switch below, with no null check.
        flag = intent.getStringExtra("flag");
        idx = intent.getIntExtra("idx", 0);//메모 idx
        // getStringExtra returns null for an absent extra and replaces the field initial values.
        // The nvl checks below restore fallback colours.
        baseFontColor = intent.getStringExtra("baseFontColor");
        baseBgColor = intent.getStringExtra("baseBgColor");

        title = intent.getStringExtra("title");
        lastCapture = intent.getStringExtra("capture");
        favorite = intent.getIntExtra("favorite", 0);
        tagIdx = intent.getIntExtra("tagIdx", 0);
        tag = intent.getStringExtra("tag");
        calendarItem = (CalendarItem) intent.getSerializableExtra("item");
        defaultIdx = intent.getIntExtra("defaultIdx", 0);
        addIdx = intent.getStringExtra("addIdx");
        schNotiType = intent.getStringExtra("schNotiType");
        calendarTouchFlag = intent.getIntExtra("calendarTouchFlag", 0);
        // Replaces the empty list from the field. It becomes null if the extra was not sent.
        multiSelectDate = (ArrayList<String>) intent.getSerializableExtra("multiSelectDate");
        tagColor= intent.getStringExtra("tagColor");
        tagTextColor = intent.getStringExtra("tagTextColor");
        memoAdd= intent.getStringExtra("memoAdd");
        memoLastIdx= intent.getIntExtra("memoIdx",0);
        comment = intent.getStringExtra("comment");
        isLocation = intent.getIntExtra("isLocation", 0);
        isPhoto = intent.getIntExtra("isPhoto", 0);
        isLink = intent.getIntExtra("isLink", 0);
        isCheckBox = intent.getIntExtra("isCheckBox", 0);
        lockPwd = intent.getStringExtra("data2");
        lockHint = intent.getStringExtra("data3");
        quickEdit = intent.getBooleanExtra("quickEdit",false);
        isNotiUpdate = intent.getBooleanExtra("isNotiUpdate", false);

        //noti 에서 노트 보려줄때
        isNoti = intent.getBooleanExtra("isNoti", false);

        // When opened from a notification, every tracked activity is finished and the list is left
        // holding only this one. An exception stops the cleanup silently, with the list as far as
        // it got.
        if (isNoti) {
            try {
                for (int i = 0; i < m_app.actArr.size(); i++) {
                    m_app.actArr.get(i).finish();
                }
                // Cleared after the loop, not inside it, so the index-based loop visits every
                // entry.
                m_app.actArr.clear();
                m_app.actArr.add(this);
            } catch (Exception e){}
        }

        isOldMemo = intent.getBooleanExtra("isOldMemo", false);

        // Null and "" both fall back here. For the font colour this fallback, not the field
        // initial value, is the one in effect.
        if (CommonUtil.nvl(baseFontColor).equals("")){
            baseFontColor = "#292939";
        }

        if (CommonUtil.nvl(baseBgColor).equals("")){
            baseBgColor = "#ffffff";
        }

        DisplayMetrics displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;

        // The longest screen side in pixels, the same in either orientation, e.g. 1080 x 2400
        // gives 2400.
        maxSize = width > height ? width : height;

        sqliteProc = new SQLiteProc(this);

        ll_menu1 = (LinearLayout) findViewById(R.id.ll_menu1);
        ll_menu2 = (LinearLayout) findViewById(R.id.ll_menu2);
        ll_menu3 = (LinearLayout) findViewById(R.id.ll_menu3);
        ll_menu4 = (LinearLayout) findViewById(R.id.ll_menu4);
        ll_menu5 = (LinearLayout) findViewById(R.id.ll_menu5);
        ll_menu6 = (LinearLayout) findViewById(R.id.ll_menu6);
        ll_menu8 = (LinearLayout) findViewById(R.id.ll_menu8);

        rich_editor = (RichEditor) findViewById(R.id.editor);
        ll_menu = (LinearLayout) findViewById(R.id.ll_menu);
        ll_align_menu = (LinearLayout) findViewById(R.id.ll_align_menu);
        ll_font_menu = (LinearLayout) findViewById(R.id.ll_font_menu);

        ll_align_back = (LinearLayout) findViewById(R.id.ll_align_back);
        ll_outdent = (LinearLayout) findViewById(R.id.ll_outdent);
        ll_indent = (LinearLayout) findViewById(R.id.ll_indent);
        ll_align_left = (LinearLayout) findViewById(R.id.ll_align_left);
        ll_align_center = (LinearLayout) findViewById(R.id.ll_align_center);
        ll_align_right = (LinearLayout) findViewById(R.id.ll_align_right);
        ll_font_back = (LinearLayout) findViewById(R.id.ll_font_back);
        ll_text_color = (LinearLayout) findViewById(R.id.ll_text_color);
        ll_underline = (LinearLayout) findViewById(R.id.ll_underline);
        ll_strike_through = (LinearLayout) findViewById(R.id.ll_strike_through);
        ll_font_size = (LinearLayout) findViewById(R.id.ll_font_size);
        ll_bg_color = (LinearLayout) findViewById(R.id.ll_bg_color);
        ll_bold = (LinearLayout) findViewById(R.id.ll_bold);
        ll_font_cancel = (LinearLayout) findViewById(R.id.ll_font_cancel);

        hs_font_menu = (HorizontalScrollView) findViewById(R.id.hs_font_menu);
        hs_align_menu = (HorizontalScrollView) findViewById(R.id.hs_align_menu);

        et_title = (EditText) findViewById(R.id.et_title);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        tv_tag = (TextView) findViewById(R.id.tv_tag);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        ll_title_bottom = (LinearLayout) findViewById(R.id.ll_title_bottom);

        sk_layout = (SoftKeyboardLsnedRelativeLayout) findViewById(R.id.sk_layout);

        tv_title = (TextView) findViewById(R.id.tv_title);

        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        ll_memo_add = (LinearLayout) findViewById(R.id.ll_memo_add);
        ll_memo_add1 = (LinearLayout) findViewById(R.id.ll_memo_add1);
        tv_memo_add1 = (TextView) findViewById(R.id.tv_memo_add1);
        rl_memo_add1 = (RelativeLayout) findViewById(R.id.rl_memo_add1);

        ll_memo_add2 = (LinearLayout) findViewById(R.id.ll_memo_add2);
        tv_memo_add2 = (TextView) findViewById(R.id.tv_memo_add2);
        rl_memo_add2 = (RelativeLayout) findViewById(R.id.rl_memo_add2);


        ll_memo_add3 = (LinearLayout) findViewById(R.id.ll_memo_add3);
        tv_memo_add3= (TextView) findViewById(R.id.tv_memo_add3);
        rl_memo_add3 = (RelativeLayout) findViewById(R.id.rl_memo_add3);

        ll_memo_add_touch = (LinearLayout) findViewById(R.id.ll_memo_add_touch);
        ll_comment = (LinearLayout) findViewById(R.id.ll_comment);
        rl_comment = (RelativeLayout) findViewById(R.id.rl_comment);
        et_comment = (EditText) findViewById(R.id.et_comment);
        ll_comment_bottom = (LinearLayout) findViewById(R.id.ll_comment_bottom);

        rl_editor = (RelativeLayout) findViewById(R.id.rl_editor);

        iv_tag = (ImageView) findViewById(R.id.iv_tag);
        iv_memo_add1 = (ImageView) findViewById(R.id.iv_memo_add1);
        iv_memo_add2 = (ImageView) findViewById(R.id.iv_memo_add2);
        iv_memo_add3 = (ImageView) findViewById(R.id.iv_memo_add3);
        tv_memo_add = (TextView) findViewById(R.id.tv_memo_add);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        rl_tag = (RelativeLayout) findViewById(R.id.rl_tag);

        ll_root = (LinearLayout) findViewById(R.id.ll_root);

        iv_menu1 = (ImageView) findViewById(R.id.iv_menu1);
        iv_menu2 = (ImageView) findViewById(R.id.iv_menu2);
        iv_menu3 = (ImageView) findViewById(R.id.iv_menu3);
        iv_menu4 = (ImageView) findViewById(R.id.iv_menu4);
        iv_menu5 = (ImageView) findViewById(R.id.iv_menu5);
        iv_menu6 = (ImageView) findViewById(R.id.iv_menu6);
        iv_menu8 = (ImageView) findViewById(R.id.iv_menu8);

        iv_align_back = (ImageView) findViewById(R.id.iv_align_back);
        iv_outdent = (ImageView) findViewById(R.id.iv_outdent);
        iv_indent = (ImageView) findViewById(R.id.iv_indent);
        iv_align_left = (ImageView) findViewById(R.id.iv_align_left);
        iv_align_center = (ImageView) findViewById(R.id.iv_align_center);
        iv_align_right = (ImageView) findViewById(R.id.iv_align_right);
        iv_text_color = (ImageView) findViewById(R.id.iv_text_color);
        iv_underline = (ImageView) findViewById(R.id.iv_underline);
        iv_strike_through = (ImageView) findViewById(R.id.iv_strike_through);
        tv_font_size = (TextView) findViewById(R.id.tv_font_size);
        iv_bg_color = (ImageView) findViewById(R.id.iv_bg_color);
        iv_bold = (ImageView) findViewById(R.id.iv_bold);

        iv_font_cancel = (ImageView) findViewById(R.id.iv_font_cancel);
        rl_dark = (RelativeLayout) findViewById(R.id.rl_dark);
        iv_dark = (ImageView) findViewById(R.id.iv_dark);


        iv_font_back = (ImageView) findViewById(R.id.iv_font_back);

        iv_memo_add_del1 = (ImageView) findViewById(R.id.iv_memo_add_del1);
        iv_memo_add_del2 = (ImageView) findViewById(R.id.iv_memo_add_del2);
        iv_memo_add_del3 = (ImageView) findViewById(R.id.iv_memo_add_del3);

        iv_memo_add_icon = (ImageView) findViewById(R.id.iv_memo_add_icon);
        rl_menu = findViewById(R.id.rl_menu);
        iv_menu = (ImageView)findViewById(R.id.iv_menu);

        ll_memo_restore = (LinearLayout) findViewById(R.id.ll_memo_restore);
        iv_memo_restore = (ImageView) findViewById(R.id.iv_memo_restore);

        rl_font_save = findViewById(R.id.rl_font_save);
        rl_align_save = findViewById(R.id.rl_align_save);
        rl_edit_save = findViewById(R.id.rl_edit_save);

        tv_font_save = (TextView)findViewById(R.id.tv_font_save);
        tv_align_save = (TextView)findViewById(R.id.tv_align_save);
        tv_edit_save = (TextView)findViewById(R.id.tv_edit_save);

        rl_empty_space = findViewById(R.id.rl_empty_space);

        tv_edit_hint = (TextView)findViewById(R.id.tv_edit_hint);

        ll_font_size_up = findViewById(R.id.ll_font_size_up);
        ll_font_size_down = findViewById(R.id.ll_font_size_down);

        iv_font_size_up = (ImageView)findViewById(R.id.iv_font_size_up);
        iv_font_size_down = (ImageView)findViewById(R.id.iv_font_size_down);
        ll_sch_memo_add = findViewById(R.id.ll_sch_memo_add);
        iv_sch_memo_add = (ImageView)findViewById(R.id.iv_sch_memo_add);
        tv_sch_memo_add = (TextView)findViewById(R.id.tv_sch_memo_add);

        ll_font_size_old = findViewById(R.id.ll_font_size_old);
        iv_font_size_old = (ImageView)findViewById(R.id.iv_font_size_old);
        ll_font_log = findViewById(R.id.ll_font_log);
        iv_font_log = (ImageView)findViewById(R.id.iv_font_log);

        rl_memo_type = (RelativeLayout)findViewById(R.id.rl_memo_type);
        iv_memo_type = (ImageView)findViewById(R.id.iv_memo_type);

        InsetUtil.applySystemBarsPadding(ll_root);

        language = CommonUtil.getLocalesLanguage(this);
        CommonUtil.getLocalesCountry(this);

        // Old memos use the legacy font size control and the font cancel button. Other memos use
        // the up/down size controls instead.
        if (isOldMemo){
            ll_font_size_up.setVisibility(View.GONE);
            ll_font_size_down.setVisibility(View.GONE);
            ll_font_size.setVisibility(View.GONE);
            ll_font_size_old.setVisibility(View.VISIBLE);
            ll_font_cancel.setVisibility(View.VISIBLE);
        } else {
            ll_font_size_old.setVisibility(View.GONE);
            ll_font_cancel.setVisibility(View.GONE);
        }

        sk_layout.addSoftKeyboardLsner(new SoftKeyboardLsnedRelativeLayout.SoftKeyboardLsner() {
            @Override
            public void onSoftKeyboardShow(int softKeyboardSize) {
                isShowKeyboard = true;

                //일정메모일때 해제.
                if (flag.equals("sch")) {
                    // For schedule memos with focus flag 9 and the editor open, the add-memo and
                    // comment panels are hidden while typing. Otherwise only the schedule-memo add
                    // button is hidden, and only while the editor is closed.
                    if (editorFocusFlag == 9) {
                        if (rl_editor.getVisibility()==View.VISIBLE) {
                            ll_memo_add.setVisibility(View.GONE);
                            rl_comment.setVisibility(View.GONE);
                            ll_comment_bottom.setVisibility(View.GONE);
                        }
                    } else {
                        if (rl_editor.getVisibility()==View.GONE) {
                            ll_sch_memo_add.setVisibility(View.GONE);
                        }
                    }
                }

                // The main bar reappears only when neither the align bar nor the font bar is open,
                // so at most one bar shows above the keyboard.
                boolean showMenu = false;
                if (ll_menu.getVisibility() == View.GONE) {
                    if (ll_align_menu.getVisibility() == View.VISIBLE) {
                        showMenu = true;
                    }

                    if (ll_font_menu.getVisibility() == View.VISIBLE) {
                        showMenu = true;
                    }

                    if (!showMenu) {
                        ll_menu.setVisibility(View.VISIBLE);
                    }
                }

                // On API 35 and up, the three bottom bars are raised by the keyboard height
                // through their bottom margin. onSoftKeyboardHide sets the same margins back to 0,
                // so both callbacks must list the same bars.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    // This cast requires ll_menu, ll_align_menu and ll_font_menu to sit directly
                    // inside a LinearLayout. Any other parent throws ClassCastException.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_menu.getLayoutParams();
                    layoutParams.bottomMargin = softKeyboardSize;
                    ll_menu.setLayoutParams(layoutParams);

                    LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) ll_align_menu.getLayoutParams();
                    layoutParams1.bottomMargin = softKeyboardSize;
                    ll_align_menu.setLayoutParams(layoutParams1);

                    LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ll_font_menu.getLayoutParams();
                    layoutParams2.bottomMargin = softKeyboardSize;
                    ll_font_menu.setLayoutParams(layoutParams2);

                }
            }

            @Override
            public void onSoftKeyboardHide() {
                isShowKeyboard = false;

                //일정메모일때 해제.
                if (flag.equals("sch")) {
                    // Hiding the keyboard restores the schedule panels. The add button returns
                    // only while the editor is closed, matching the show case.
                    ll_memo_add.setVisibility(View.VISIBLE);
                    rl_comment.setVisibility(View.VISIBLE);
                    ll_comment_bottom.setVisibility(View.VISIBLE);
                    if (rl_editor.getVisibility()==View.GONE) {
                        ll_sch_memo_add.setVisibility(View.VISIBLE);
                    }
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {

                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_menu.getLayoutParams();
                    layoutParams.bottomMargin = 0;
                    ll_menu.setLayoutParams(layoutParams);

                    LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) ll_align_menu.getLayoutParams();
                    layoutParams1.bottomMargin = 0;
                    ll_align_menu.setLayoutParams(layoutParams1);

                    LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ll_font_menu.getLayoutParams();
                    layoutParams2.bottomMargin = 0;
                    ll_font_menu.setLayoutParams(layoutParams2);
                }
            }
            });

        //폰트 설정
        setFontStyle();

        // The content source depends on the flag. "memo" reads by idx, "schMemoAdd" by addIdx, and
        // any other flag by the "memoIdx" extra. Without isUpdate nothing is read and content
        // stays "".
        if (flag.equals("memo")) {
            if(isUpdate) {
                content = sqliteProc.getMemoContent(idx);
            }

            ll_memo_add.setVisibility(View.GONE);
            ll_comment.setVisibility(View.GONE);

        } else if(flag.equals("schMemoAdd")){

            if(isUpdate) {
                content = sqliteProc.getAddMemoContent(addIdx);
            }

            ll_memo_add.setVisibility(View.GONE);
            ll_comment.setVisibility(View.GONE);
        } else {
            if(isUpdate) {
                content = sqliteProc.getMemoContent(memoLastIdx);
            }

            //기본은 숨김.
            rl_editor.setVisibility(View.GONE);
            // Schedule memos start with the editor hidden and the empty space shown. The keyboard
            // listener checks rl_editor visibility to decide which panels to hide.
            rl_empty_space.setVisibility(View.VISIBLE);
            ll_menu.setVisibility(View.VISIBLE);
            rl_dark.setVisibility(View.GONE);

            ll_comment.setVisibility(View.VISIBLE);

            ll_memo_add.setVisibility(View.VISIBLE);

            //하단메뉴 아이컨 설정. update시는 안함.
            if (!isUpdate){
                setEditorMenu(false);
            }
        }

        // Stored content is converted in a fixed order. Doubled single quotes are collapsed first,
        // then RichEditorSetting rewrites the text, then font-size metadata is applied, then
        // dark-mode text colours. A step that throws or returns empty leaves content as the
        // previous step left it.
        if(isUpdate) {
            try {
                // nvl treats null as "", so a missing memo skips the rewrites.
                if (!CommonUtil.nvl(content).equals("")) {
                    // Turns each doubled quote back into one, e.g. "it''s" becomes "it's". A
                    // second pass would also shrink a real pair of quotes, so this runs once,
                    // before the other rewrites.
                    content = content.replaceAll("''", "'");
                }
            } catch (Exception e){}

            try {
                if (!CommonUtil.nvl(content).equals("")) {
                    content = RichEditorSetting.richEditContentReplace(this, content);
                }
            }catch (Exception e){}

            //글씨 사이즈 메타데이터 반영.
            if (!CommonUtil.nvl(content).equals("") && !isOldMemo){
                try {
                    String update = MemoMetaDataUtil.getMemoFontSizeUpdate(content, currentFontType);

                    // A null or empty result means nothing to change, so the loaded content is
                    // kept.
                    if (!CommonUtil.nvl(update).equals("")) {
                        content = CommonUtil.nvl(update);
                    }
                } catch (Exception e){

                }
            }

            //일반 메모
            if (!isOldMemo) {
                //다크모드 텍스트 컬러처리.
                String check = MemoTextColorUtil.memoTextColorCheck(this, isDarkMode, memoDarkModeYn, content);

                // Same rule as the font step: an empty result keeps content unchanged.
                if (!CommonUtil.nvl(check).equals("")) {
                    content = CommonUtil.nvl(check);
                }
            }
        }

        isPayment = CommonUtil.paymentCheck(this);

        NAVI_ID = getResources().getString(R.string.app_calendar_name);

        BroadcastReceiver();

        setResultLauncher();

        setOnClickEvent();

        setOnClickSchEvent();

        setOnFocusEvent();

        //에디터 설정
        richEditorSetting();

        // autoSync is read as false when the preference has never been written.
        SharedPreferences accountPref = getSharedPreferences("googleAccount", MODE_PRIVATE);
        isSync = accountPref.getBoolean("autoSync", false);
    }


    /**
     * Applies fonts, theme colors, status bar style and menu backgrounds, then picks this memo's
     * own dark mode setting if it has one. The views, sqliteProc, flag, idx, addIdx, memoLastIdx
     * and isNoti must already be set, and flag must not be null. It also caches bgColor, color7
     * and other theme values that setMenuVisible relies on later.
     */
    private void setFontStyle() {

        CommonUtil.setFontTypeBold(this, tv_title, 15);
        CommonUtil.setFontType(this, tv_tag, 14);
        CommonUtil.setFontTypeBold(this, et_title, 24);
        CommonUtil.setFontType(this, tv_empty, 14);
        CommonUtil.setFontType(this, et_comment, 16);

        CommonUtil.setFontType(this, tv_memo_add, 14);
        CommonUtil.setFontType(this, tv_memo_add1, 14);
        CommonUtil.setFontType(this, tv_memo_add2, 14);
        CommonUtil.setFontType(this, tv_memo_add3, 14);

        CommonUtil.setFontTypeBold(this, tv_edit_save, 16);
        CommonUtil.setFontTypeBold(this, tv_align_save, 16);
        CommonUtil.setFontTypeBold(this, tv_font_save, 16);
        CommonUtil.setFontType(this, tv_edit_hint, 16);

        CommonUtil.setFontTypeBold(this, tv_font_size, 17);
        CommonUtil.setFontType(this, tv_sch_memo_add, 17);

        isDarkMode = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;

        bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        int pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        int disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        alertDialogColor = UserManager.getInstance().alertDialogColor;
        dialogBgColor = UserManager.getInstance().dialogBgColor;
        cardBgColor = UserManager.getInstance().cardBgColor;
        lineColor = UserManager.getInstance().lineColor;
        int statusTextColor = UserManager.getInstance().statusTextColor;

        int color1 = UserManager.getInstance().color1;
        int color2 = UserManager.getInstance().color2;
        int color3 = UserManager.getInstance().color3;
        int color4 = UserManager.getInstance().color4;
        int color5 = UserManager.getInstance().color5;
        color6 = UserManager.getInstance().color6;
        color7 = UserManager.getInstance().color7;
        int color8 = UserManager.getInstance().color8;
        color9 = UserManager.getInstance().color9;
        color10 = UserManager.getInstance().color10;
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
        int focusTextColor = UserManager.getInstance().focusTextColor;
        dateNotiType = UserManager.getInstance().dateNotiType;
        nextBgColor = UserManager.getInstance().nextBgColor;

        currentFontType = UserManager.getInstance().fontType;

        int contentTitleFontSize = UserManager.getInstance().contentTitleFontSize;

        CommonUtil.setContentTitleFontSizeEditText(this, et_title, contentTitleFontSize);

        int memoFontSize = UserManager.getInstance().memoFontSize;

        // A stored size of 0 means no size was saved, so 15 is used. The hint is then drawn one
        // step larger: 0 becomes 16, and 18 becomes 19.
        if (memoFontSize == 0) {
            memoFontSize = 15;
        }

        memoFontSize = memoFontSize + 1;

        CommonUtil.setFontType(this, tv_edit_hint, memoFontSize);

        try {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The status bar color takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which
            // is added above.
            window.setStatusBarColor(bgColor);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                // API 30 and later use WindowInsetsController. The mask argument limits the change
                // to the light-status-bar bit, and a value of 0 clears it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    final WindowInsetsController insetsController = getWindow().getDecorView().getWindowInsetsController();
                    // A statusTextColor of 0 selects light status bar appearance, which means dark
                    // status icons.
                    if (statusTextColor == 0) {
                        insetsController.setSystemBarsAppearance(
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    } else {
                        insetsController.setSystemBarsAppearance(
                                0,
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                } else {
                    View decor = getWindow().getDecorView();
                    if (statusTextColor == 0) {
                        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        // Passing 0 here clears every system UI visibility flag on the decor view,
                        // not only the light status bar flag.
                        decor.setSystemUiVisibility(0);
                    }
                }
            }
        } catch (Exception e) {
        }

        tv_title.setTextColor(textColor);
        tv_tag.setTextColor(textColor);
        et_title.setTextColor(textColor);
        tv_empty.setTextColor(focusTextColor);
        et_comment.setTextColor(textColor);
        tv_memo_add.setTextColor(disableTextColor);
        tv_memo_add1.setTextColor(textColor);
        tv_memo_add2.setTextColor(textColor);
        tv_memo_add3.setTextColor(textColor);
        tv_edit_save.setTextColor(color13);
        tv_align_save.setTextColor(color13);
        tv_font_save.setTextColor(color13);
        tv_font_size.setTextColor(textColor);
        tv_sch_memo_add.setTextColor(color1);

        ll_root.setBackgroundColor(bgColor);
        ll_title.setBackgroundColor(color2);

        // A screen opened from a notification shows a home icon instead of back. It is tinted
        // below like the other icons.
        if (isNoti) {
            iv_back.setImageResource(R.drawable.home_svg);
        }

        iv_back.setColorFilter(color9);
        iv_text_color.setColorFilter(color9);
        iv_bg_color.setColorFilter(color9);
        iv_bold.setColorFilter(color9);
        iv_underline.setColorFilter(color9);
        iv_strike_through.setColorFilter(color9);
        iv_font_cancel.setColorFilter(color9);
        iv_font_back.setColorFilter(color9);
        iv_menu1.setColorFilter(color9);
        iv_menu2.setColorFilter(color9);
        iv_menu3.setColorFilter(color9);
        iv_menu4.setColorFilter(color9);
        iv_menu5.setColorFilter(color9);
        iv_menu6.setColorFilter(color9);
        iv_menu8.setColorFilter(color9);
        iv_memo_restore.setColorFilter(color9);
        iv_align_back.setColorFilter(color9);
        iv_outdent.setColorFilter(color9);
        iv_indent.setColorFilter(color9);
        iv_align_left.setColorFilter(color9);
        iv_align_center.setColorFilter(color9);
        iv_align_right.setColorFilter(color9);
        iv_font_size_up.setColorFilter(color9);
        iv_font_size_down.setColorFilter(color9);
        iv_menu.setColorFilter(color9);
        iv_text_color.setColorFilter(color9);
        iv_sch_memo_add.setColorFilter(color1);

        iv_memo_add_icon.setColorFilter(disableTextColor);
        iv_memo_add1.setColorFilter(color9);
        iv_memo_add2.setColorFilter(color9);
        iv_memo_add3.setColorFilter(color9);

        iv_memo_add_del1.setColorFilter(color9);
        iv_memo_add_del2.setColorFilter(color9);
        iv_memo_add_del3.setColorFilter(color9);

        iv_font_size_old.setColorFilter(color9);
        iv_font_log.setColorFilter(color9);

        try {
            Drawable background = ContextCompat.getDrawable(this, R.drawable.memo_edit_menu);
            // mutate() gives this copy its own state, so changing the stroke and fill does not
            // change other drawables loaded from memo_edit_menu. Each menu loads its own copy
            // below for the same reason.
            LayerDrawable layerDrawable = (LayerDrawable) background.mutate();
            // This assumes the resource is a layer list of two GradientDrawables. Any other shape
            // throws, the catch skips it, and the menu keeps the background it already had.
            GradientDrawable shape1 = (GradientDrawable) layerDrawable.getDrawable(0);
            GradientDrawable shape2 = (GradientDrawable) layerDrawable.getDrawable(1);
            // Only layer 0 gets the 1px color7 border. Both layers are filled with bgColor.
            shape1.setStroke(1, color7);
            shape1.setColor(bgColor);
            shape2.setColor(bgColor);

            ll_menu.setBackground(layerDrawable);
        } catch (Exception e) {
        }

        try {
            Drawable background = ContextCompat.getDrawable(this, R.drawable.memo_edit_menu);
            LayerDrawable layerDrawable = (LayerDrawable) background.mutate();
            GradientDrawable shape1 = (GradientDrawable) layerDrawable.getDrawable(0);
            GradientDrawable shape2 = (GradientDrawable) layerDrawable.getDrawable(1);
            shape1.setStroke(1, color7);
            shape1.setColor(bgColor);
            shape2.setColor(bgColor);

            ll_font_menu.setBackground(layerDrawable);
        } catch (Exception e) {
        }

        try {
            Drawable background = ContextCompat.getDrawable(this, R.drawable.memo_edit_menu);
            LayerDrawable layerDrawable = (LayerDrawable) background.mutate();
            GradientDrawable shape1 = (GradientDrawable) layerDrawable.getDrawable(0);
            GradientDrawable shape2 = (GradientDrawable) layerDrawable.getDrawable(1);
            shape1.setStroke(1, color7);
            shape1.setColor(bgColor);
            shape2.setColor(bgColor);

            ll_align_menu.setBackground(layerDrawable);
        } catch (Exception e) {
        }

        try {
            final GradientDrawable drawable = (GradientDrawable) tv_edit_save.getBackground();
            drawable.setColor(color8);
        } catch (Exception e) {
        }

        try {
            final GradientDrawable drawable = (GradientDrawable) tv_font_save.getBackground();
            drawable.setColor(color8);
        } catch (Exception e) {
        }

        try {
            final GradientDrawable drawable = (GradientDrawable) tv_align_save.getBackground();
            drawable.setColor(color8);
        } catch (Exception e) {
        }

        try {
            final GradientDrawable drawable = (GradientDrawable) ll_memo_add.getBackground();
            drawable.setColor(nextBgColor);
        } catch (Exception e) {
        }

        // Use the memo's own saved dark mode setting when one is stored
        boolean isExist = false;

        // The row that holds the memo's dark mode setting is looked up by a different key for each
        // flag: idx for "memo", addIdx for "schMemoAdd", and memoLastIdx otherwise. When no row is
        // found, memoDarkModeIdx stays 0.
        if (flag.equals("memo")) {
            if (idx > 0) {
                MultiItem multiItem = sqliteProc.getDarkModeMemo(idx + "");

                if (multiItem != null) {
                    memoDarkModeIdx = multiItem.idx;
                    memoDarkModeYn = multiItem.data4;
                    // This keeps the value as loaded, separate from memoDarkModeYn.
                    saveMemoDarkModeYn = memoDarkModeYn;
                }
                // This is set even when no row was found. The check below then falls back to the
                // global setting through memoDarkModeIdx.
                isUpdate = true;
                isExist = true;

            }
        } else if (flag.equals("schMemoAdd")) {
            if (!CommonUtil.nvl(addIdx).equals("")) {
                MultiItem multiItem = sqliteProc.getDarkModeMemo(addIdx);

                if (multiItem != null) {
                    memoDarkModeIdx = multiItem.idx;
                    memoDarkModeYn = multiItem.data4;
                    saveMemoDarkModeYn = memoDarkModeYn;
                }
                isUpdate = true;
                isExist = true;
            }
        } else {
            if (memoLastIdx > 0) {
                MultiItem multiItem = sqliteProc.getDarkModeMemo(memoLastIdx + "");

                if (multiItem != null) {
                    memoDarkModeIdx = multiItem.idx;
                    memoDarkModeYn = multiItem.data4;
                    saveMemoDarkModeYn = memoDarkModeYn;
                }
                isUpdate = true;

                if (memoLastIdx > 0) {
                    isExist = true;
                }
            }
        }

        // The memo's own Y/N value is used only when a row with a positive idx was loaded. Every
        // other case uses the app-wide isDarkMode.
        if (isUpdate && isExist) {
            if (memoDarkModeIdx > 0) {
                setBgIcon(memoDarkModeYn);
            } else {
                setBgIconInt(isDarkMode);
            }
        }else{
            setBgIconInt(isDarkMode);
        }

        // The memo type badge is shown only for old memos. Its background tint uses lineColor.
        if(isOldMemo) {
            rl_memo_type.setVisibility(View.VISIBLE);

            try {
                final GradientDrawable drawable = (GradientDrawable) iv_memo_type.getBackground();
                drawable.setColor(lineColor);
            } catch (Exception e) {

            }
        }else{
            rl_memo_type.setVisibility(View.GONE);
        }

    }

    /**
     * The payment state is checked again on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isPayment = CommonUtil.paymentCheck(this);

        if (m_app != null) {
            // The flag is read once and then cleared, even if reloading the added memos fails, so
            // the reload runs at most once per set.
            if (m_app.memoAddUpdate) {
                try {
                    getSchAddMemo();
                } catch (Exception e) {
                }
            }
            m_app.memoAddUpdate = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * The receiver is unregistered only when both the filter and the receiver exist. Any
     * exception, such as one for a receiver that was never registered, is ignored.
     */
    @Override
    protected void onDestroy() {
        try {
            if(intentFilter != null && broadcastReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
            }
        }catch(Exception e){}

        try {
            // A dialog still showing is dismissed before super.onDestroy() so it does not outlive
            // the activity's window.
            if (syncProgressDialog != null) {
                if (syncProgressDialog.isShowing()) {
                    syncProgressDismiss();
                }
            }
        } catch (Exception e) {
        }

        super.onDestroy();
    }

    /**
     * Showing the menu builds a fresh mutated copy of memo_edit_menu from the cached color7 and
     * bgColor. Hiding it removes the background entirely. setFontStyle must have run first, or
     * both colors are still 0.
     */
    private void setMenuVisible(boolean isVisible) {

        try {
            if (isVisible) {
                Drawable background = ContextCompat.getDrawable(this, R.drawable.memo_edit_menu);
                LayerDrawable layerDrawable = (LayerDrawable) background.mutate();
                GradientDrawable shape1 = (GradientDrawable) layerDrawable.getDrawable(0);
                GradientDrawable shape2 = (GradientDrawable) layerDrawable.getDrawable(1);
                shape1.setStroke(1, color7);
                shape1.setColor(bgColor);
                shape2.setColor(bgColor);

                ll_menu.setBackground(layerDrawable);
            } else {
                ll_menu.setBackground(null);
            }
        } catch (Exception e) {
        }

    }

    private void memoDarkSetting() {//메모 다크 모드 / 테마에 따른 배경색, 폰트색 설정
        // The local copy shadows the field, so this method never writes this.isDarkMode. An
        // unrecognised memoDarkModeYn keeps the field's current value rather than falling back to
        // 0.
        int isDarkMode = this.isDarkMode;
        // Codes map to modes as N→0, Y→1 and Tn→n+1, so T1→2 and T11→12. Matching is exact and
        // case-sensitive. The same 1–12 numbering picks the colours below.
        if(CommonUtil.nvl(memoDarkModeYn).equals("N")) { //일반모드 (라이트모드)
            isDarkMode = 0;
        } else if(CommonUtil.nvl(memoDarkModeYn).equals("Y")) {//다크모드 (다크모드)
            isDarkMode = 1;
        } else if (CommonUtil.nvl(memoDarkModeYn).equals("T1")) { //테마1
            isDarkMode = 2;
        } else if (CommonUtil.nvl(memoDarkModeYn).equals("T2")) { //테마2
            isDarkMode = 3;
        } else if (CommonUtil.nvl(memoDarkModeYn).equals("T3")) { //테마3
            isDarkMode = 4;
        } else if (CommonUtil.nvl(memoDarkModeYn).equals("T4")) { //테마4
            isDarkMode = 5;
        } else if (CommonUtil.nvl(memoDarkModeYn).equals("T5")) { //테마5
            isDarkMode = 6;
        } else if (CommonUtil.nvl(memoDarkModeYn).equals("T6")) { //테마6
            isDarkMode = 7;
        } else if (CommonUtil.nvl(memoDarkModeYn).equals("T7")) { //테마7
            isDarkMode = 8;
        } else if (CommonUtil.nvl(memoDarkModeYn).equals("T8")) { //테마8
            isDarkMode = 9;
        } else if (CommonUtil.nvl(memoDarkModeYn).equals("T9")) { //테마9
            isDarkMode = 10;
        } else if (CommonUtil.nvl(memoDarkModeYn).equals("T10")) { //테마10
            isDarkMode = 11;
        } else if (CommonUtil.nvl(memoDarkModeYn).equals("T11")) { //테마11
            isDarkMode = 12;
        }

        // Masking with 0xFFFFFF drops the alpha byte, and %06X always yields '#' plus six
        // uppercase hex digits. For example, "#4d4d4d" parses to 0xFF4D4D4D, masks to 0x4D4D4D and
        // formats as "#4D4D4D". Color.parseColor throws IllegalArgumentException if baseBgColor or
        // baseFontColor is not a colour string it accepts.
        richBgColor = String.format( "#%06X", 0xFFFFFF & Color.parseColor(baseBgColor)) ;
        richFontColor = String.format( "#%06X", 0xFFFFFF & Color.parseColor(baseFontColor)) ;

        // Modes 1–12 take both colours from colour resources. Any other value, including 0, uses
        // the base colours.
        if (isDarkMode == 1) { //다크모드
            richBgColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.dark_mode_bg_color)) ;
            richFontColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.dark_mode_text_color)) ;
        } else if (isDarkMode == 2) { //테마1
            richBgColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color1)) ;
            richFontColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color1)) ;
        } else if (isDarkMode == 3) { //테마2
            richBgColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color2)) ;
            richFontColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color2)) ;
        } else if (isDarkMode == 4) { //테마3
            richBgColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color3)) ;
            richFontColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color3)) ;
        } else if (isDarkMode == 5) { //테마4
            richBgColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color4)) ;
            richFontColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color4)) ;
        } else if (isDarkMode == 6) { //테마5
            richBgColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color5)) ;
            richFontColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color5)) ;
        } else if (isDarkMode == 7) { //테마6
            richBgColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color6)) ;
            richFontColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color6)) ;
        } else if (isDarkMode == 8) { //테마7
            richBgColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color7)) ;
            richFontColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color7)) ;
        } else if (isDarkMode == 9) { //테마8
            richBgColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color8)) ;
            richFontColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color8)) ;
        } else if (isDarkMode == 10) { //테마9
            richBgColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color9)) ;
            richFontColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color9)) ;
        } else if (isDarkMode == 11) { //테마10
            richBgColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color10)) ;
            richFontColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color10)) ;
        } else if (isDarkMode == 12) { //테마11
            richBgColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color11)) ;
            richFontColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color11)) ;
        } else { //일반모드 (디폴트값)
            richBgColor = String.format( "#%06X", 0xFFFFFF & Color.parseColor(baseBgColor)) ;
            richFontColor = String.format( "#%06X", 0xFFFFFF & Color.parseColor(baseFontColor)) ;
        }

        // When editing, this only applies to modes 1, 5, 11 and 12, and only if baseFontColor is
        // exactly one of the three listed strings. The match is case-sensitive, so "#4D4D4D" would
        // not match.
        if(isUpdate) {
            // Within each outer branch, only the inner branch for the same mode can run. Mode 1
            // uses dark_mode_text_color, 5 uses theme_text_color4, 11 uses theme_text_color10 and
            // 12 uses theme_text_color11.
            if (isDarkMode == 1) { //다크모드인데
                //일반모드 색상이면 다크모드 기본색상으로 변경해줘야 함
                if (CommonUtil.nvl(baseFontColor).equals("#292939") || CommonUtil.nvl(baseFontColor).equals("#4d4d4d") || CommonUtil.nvl(baseFontColor).equals("#000000")) {
                    if (isDarkMode == 1) {
                        richFontColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.dark_mode_text_color)) ;
                    } else if (isDarkMode == 5) {
                        richFontColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color4)) ;
                    } else if (isDarkMode == 11) {
                        richFontColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color10)) ;
                    } else if (isDarkMode == 12) {
                        richFontColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color11)) ;
                    }
                }
            } else if (isDarkMode == 5) { //다크모드인데
                if (CommonUtil.nvl(baseFontColor).equals("#292939") || CommonUtil.nvl(baseFontColor).equals("#4d4d4d") || CommonUtil.nvl(baseFontColor).equals("#000000")) {
                    if (isDarkMode == 1) {
                        richFontColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.dark_mode_text_color)) ;
                    } else if (isDarkMode == 5) {
                        richFontColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color4)) ;
                    } else if (isDarkMode == 11) {
                        richFontColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color10)) ;
                    } else if (isDarkMode == 12) {
                        richFontColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color11)) ;
                    }
                }
            } else if (isDarkMode == 11) { //다크모드인데
                if (CommonUtil.nvl(baseFontColor).equals("#292939") || CommonUtil.nvl(baseFontColor).equals("#4d4d4d") || CommonUtil.nvl(baseFontColor).equals("#000000")) {
                    if (isDarkMode == 1) {
                        richFontColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.dark_mode_text_color)) ;
                    } else if (isDarkMode == 5) {
                        richFontColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color4)) ;
                    } else if (isDarkMode == 11) {
                        richFontColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color10)) ;
                    } else if (isDarkMode == 12) {
                        richFontColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color11)) ;
                    }
                }
            } else if (isDarkMode == 12) { //다크모드인데
                if (CommonUtil.nvl(baseFontColor).equals("#292939") || CommonUtil.nvl(baseFontColor).equals("#4d4d4d") || CommonUtil.nvl(baseFontColor).equals("#000000")) {
                    if (isDarkMode == 1) {
                        richFontColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.dark_mode_text_color)) ;
                    } else if (isDarkMode == 5) {
                        richFontColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color4)) ;
                    } else if (isDarkMode == 11) {
                        richFontColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color10)) ;
                    } else if (isDarkMode == 12) {
                        richFontColor = String.format( "#%06X", 0xFFFFFF & CommonUtil.getColor(this, R.color.theme_text_color11)) ;
                    }
                }
            }
        }

        // rl_editor must already be assigned, or this throws NullPointerException. richBgColor is
        // always a valid "#RRGGBB" string at this point.
        rl_editor.setBackgroundColor(Color.parseColor(richBgColor));
        // Keeps the colours just applied, in the uppercase "#RRGGBB" form produced above.
        // Comparisons against them must use that form.
        oriRichBgColor = CommonUtil.nvl(richBgColor);
        oriRichFontColor = CommonUtil.nvl(richFontColor);
    }

    /**
     * 테마에 맞춰 본문의 체크박스/마커 아이콘을 _t1 이미지 또는 기본 이미지로 교체
     */
    private void richIconTypeChange(int iconType) {
        try {
            // content is overwritten with this result before any swap, so the swaps act on the
            // returned text, not the previous content.
            String richEditorPath = RichEditorSetting.getRichEditorPath(this.content);
            this.content = richEditorPath;
            // iconType uses the same 1–12 numbering as isDarkMode. Only 1, 5, 11 and 12 switch to
            // the _t1 images, the same modes that get the font override in memoDarkSetting. Every
            // other value, including 0, switches back to the plain images.
            if (iconType == 1) {
                // replaceAll treats its first argument as a regular expression, so each '.' in the
                // URL matches any single character.
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png");
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png");
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png");
            } else if (iconType == 2) {
                // Each of the three swaps is independent, so their order does not matter. Text
                // holding no matching URL is returned unchanged.
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");
            } else if (iconType == 3) {
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");
            } else if (iconType == 4) {
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");
            } else if (iconType == 5) {
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png");
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png");
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png");
            } else if (iconType == 6) {
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");
            } else if (iconType == 7) {
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");
            } else if (iconType == 8) {
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");
            } else if (iconType == 9) {
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");
            } else if (iconType == 10) {
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");
            } else if (iconType == 11) {
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png");
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png");
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png");
            } else if (iconType == 12) {
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png");
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png");
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png");
            } else {
                // Mode 0 and any unrecognised iconType fall here and switch to the plain images.
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
                this.content = this.content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");
            }
        } catch(Exception e) {
        }
    }

    private void richEditorSetting() {

        memoDarkSetting();

        // Stays hidden until setRichEditorVisible runs, either 150 ms after the initial load
        // callback or from the 1 s fallback below, whichever comes first.
        rich_editor.setVisibility(View.INVISIBLE);

        // An explicit theme code wins: "N" maps to icon type 0, "Y" to 1, and "T1".."T11" to
        // 2..12. Null or any other value falls through to isDarkMode, where 1..12 map to the same
        // number and anything else to 0.
        if(CommonUtil.nvl(memoDarkModeYn).equals("N")){
            richIconTypeChange(0);
            rich_editor.setIconType(0);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("Y")){
            richIconTypeChange(1);
            rich_editor.setIconType(1);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T1")){
            richIconTypeChange(2);
            rich_editor.setIconType(2);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T2")){
            richIconTypeChange(3);
            rich_editor.setIconType(3);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T3")){
            richIconTypeChange(4);
            rich_editor.setIconType(4);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T4")){
            richIconTypeChange(5);
            rich_editor.setIconType(5);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T5")){
            richIconTypeChange(6);
            rich_editor.setIconType(6);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T6")){
            richIconTypeChange(7);
            rich_editor.setIconType(7);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T7")){
            richIconTypeChange(8);
            rich_editor.setIconType(8);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T8")){
            richIconTypeChange(9);
            rich_editor.setIconType(9);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T9")){
            richIconTypeChange(10);
            rich_editor.setIconType(10);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T10")){
            richIconTypeChange(11);
            rich_editor.setIconType(11);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T11")){
            richIconTypeChange(12);
            rich_editor.setIconType(12);
        }else{
            if(this.isDarkMode == 1){
                richIconTypeChange(1);
                rich_editor.setIconType(1);
            }else if(this.isDarkMode == 2){
                richIconTypeChange(2);
                rich_editor.setIconType(2);
            }else if(this.isDarkMode == 3){
                richIconTypeChange(3);
                rich_editor.setIconType(3);
            }else if(this.isDarkMode == 4){
                richIconTypeChange(4);
                rich_editor.setIconType(4);
            }else if(this.isDarkMode == 5){
                richIconTypeChange(5);
                rich_editor.setIconType(5);
            }else if(this.isDarkMode == 6){
                richIconTypeChange(6);
                rich_editor.setIconType(6);
            }else if(this.isDarkMode == 7){
                richIconTypeChange(7);
                rich_editor.setIconType(7);
            }else if(this.isDarkMode == 8){
                richIconTypeChange(8);
                rich_editor.setIconType(8);
            }else if(this.isDarkMode == 9){
                richIconTypeChange(9);
                rich_editor.setIconType(9);
            }else if(this.isDarkMode == 10){
                richIconTypeChange(10);
                rich_editor.setIconType(10);
            }else if(this.isDarkMode == 11){
                richIconTypeChange(11);
                rich_editor.setIconType(11);
            }else if(this.isDarkMode == 12){
                richIconTypeChange(12);
                rich_editor.setIconType(12);
            }else{
                richIconTypeChange(0);
                rich_editor.setIconType(0);
            }
        }

        if(getMemoCheckIdx() == 0){
            tv_edit_hint.setVisibility(View.VISIBLE);
        }else{
            tv_edit_hint.setVisibility(View.GONE);
        }

        int memoFontSize = getMemoFontSize();

        // If scaling throws, the unscaled size is used.
        try{
            memoFontSize = (int) CommonUtil.getFontScaleRichEdit(memoFontSize);
        }catch (Exception e){
        }

        // The old-memo flag selects both the editor page and the matching font CSS below.
        rich_editor.loadEditorUri(isOldMemo);
        rich_editor.setEditorFontSize(memoFontSize);

        if(isOldMemo) {
            rich_editor.loadCSS(CommonUtil.setFontTypeCss_v1());
        }else{
            rich_editor.loadCSS(CommonUtil.setFontTypeCss());
        }

        rich_editor.setPadding(16, 15, 16, 10);
        rich_editor.setEditorFontColor(Color.parseColor(richFontColor));
        rich_editor.setBackgroundColor(Color.parseColor(richBgColor));
        rich_editor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {

                // An editor holding nothing or a lone <br> is emptied and given a styled span at
                // the cursor, so the next typed text starts at the scaled memo font size.
                if(CommonUtil.nvl(text).equals("") || CommonUtil.nvl(text).equals("<br>") || CommonUtil.nvl(text).equals("<br/>")){
                    rich_editor.setHtml("");

                    int memoFontSize = getMemoFontSize();
                    try{
                        memoFontSize = (int) CommonUtil.getFontScaleRichEdit(memoFontSize);
                    }catch (Exception e){
                    }

                    rich_editor.ensureStyledSpanAtCursor(memoFontSize);
                }

                // Any text change clears the pending font action.
                fontAction = "";
                // 값보관만!
                editText = text;
                tv_edit_hint.setVisibility(View.GONE);

                // 나가기 처리를 위한 입력 체크
                isEditInput = true;

                // 사용자가 save lock 걸었을 경우, 엔터를 쳤을경우 엔터 기점으로 추출
                if(!isSaveLock){
                    inputEditText = text;
                }else{
                    if(isSaveEnterKey && !isSaveEnterKeyFinish){
                        // 한번만 처리하기 위해
                        isSaveEnterKeyFinish = true;

                        inputEditText = text;
                    }
                }
            }
        });

        rich_editor.setOnTextStyleListener(new RichEditor.OnTextStyleListener(){
            @Override
            public void onTextStyle(String color, String bgColor, int fontSize, boolean isBold, boolean isUnderline, boolean isStrikethrough) {
                // Updates views, so it is posted to the UI thread whatever thread delivers the
                // callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            setCurrentTextStyle(color, bgColor, fontSize, isBold, isUnderline, isStrikethrough);
                        } catch (Exception e) {
                        }
                    }
                });
            }
        });

        rich_editor.editRequestFocus();

        // "memo" and "schMemoAdd" have their own loaders. Every other flag, including "sch", loads
        // schedule memo info.
        if(flag.equals("memo")){
            setMemoInfo();
        }else if(flag.equals("schMemoAdd")){
            setMemoAddInfo();
        }else{
            setSchMemoInfo();
        }

        try {
            // Registered after content has been set. Failing to register shows the editor
            // immediately instead of waiting.
            rich_editor.setOnInitialLoadListener(new RichEditor.AfterInitialLoadListener() {
                @Override
                public void onAfterInitialLoad(boolean isReady) {
                    try {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setRichEditorVisible();
                            }
                        }, 150);
                    } catch (Exception e) {
                        setRichEditorVisible();
                    }
                }
            });
        } catch (Exception e) {
            setRichEditorVisible();
        }

        // 예비로 1초 후에도 ...
        try {
            // Fallback so the editor never stays invisible if the load callback is missed. Both
            // paths may run, so setRichEditorVisible must tolerate repeated calls.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setRichEditorVisible();
                }
            }, 1000);
        } catch (Exception e) {
            setRichEditorVisible();
        }
    }

    /**
     * Can run more than once. Focus is requested on every call for a new memo (index 0), but the
     * base styles are applied only on the first call.
     */
    private void setRichEditorVisible(){
        rich_editor.setVisibility(View.VISIBLE);
        int editIdx = getMemoCheckIdx();

        if(editIdx == 0){
            rich_editor.focusEditor();
        }

        if(!isRichEditorInitCheck){
            // 초기 스타일 셋팅
            int memoFontSize = getMemoFontSize();
            try{
                memoFontSize = (int) CommonUtil.getFontScaleRichEdit(memoFontSize);
            }catch (Exception e){
            }
            rich_editor.setInitBaseStyles(editIdx, memoFontSize, richFontColor);
        }

        isRichEditorInitCheck = true;
    }


    /**
     * Returns 0 for a new memo. For "sch" this is memoLastIdx, for "schMemoAdd" it is 0 when
     * addIdx is empty and 1 otherwise, and for other flags it is idx.
     */
    private int getMemoCheckIdx(){
        int editIdx = 0;
        if(CommonUtil.nvl(flag).equals("sch")){
            editIdx = memoLastIdx;
        }else if(CommonUtil.nvl(flag).equals("schMemoAdd")){
            editIdx = CommonUtil.nvl(addIdx).equals("") ? 0 : 1;
        }else{
            editIdx = idx;
        }
        return editIdx;
    }

    /**
     * Hiding resets the menu state first via editMenuInit. ll_menu itself is always made visible,
     * so only its items toggle.
     */
    private void setEditorMenu(boolean showMenu){

        if(showMenu){
            ll_menu1.setVisibility(View.VISIBLE);
            ll_menu2.setVisibility(View.VISIBLE);
            ll_menu3.setVisibility(View.VISIBLE);
            ll_menu4.setVisibility(View.VISIBLE);
            ll_menu8.setVisibility(View.VISIBLE);
            ll_menu6.setVisibility(View.VISIBLE);
            ll_menu5.setVisibility(View.VISIBLE);
            ll_memo_restore.setVisibility(View.VISIBLE);

            setMenuVisible(true);
        }else{
            editMenuInit();
            ll_menu1.setVisibility(View.GONE);
            ll_menu2.setVisibility(View.GONE);
            ll_menu3.setVisibility(View.GONE);
            ll_menu4.setVisibility(View.GONE);
            ll_menu8.setVisibility(View.GONE);
            ll_menu6.setVisibility(View.GONE);
            ll_menu5.setVisibility(View.GONE);
            ll_memo_restore.setVisibility(View.GONE);

            setMenuVisible(false);
        }

        ll_menu.setVisibility(View.VISIBLE);
    }

    /**
     * Each block has its own try, so a bad color string only leaves that icon's previous tint and
     * the remaining icons still update.
     */
    private void setCurrentTextStyle(String color, String bgColor, int fontSize, boolean isBold, boolean isUnderline, boolean isStrikethrough) {
        this.cursorColor = color;
        this.cursorBgColor = bgColor;
        this.cursorFontSize = fontSize;
        this.cursorBold = isBold;
        this.cursorUnderline = isUnderline;
        this.cursorLineThrough = isStrikethrough;

        try{
            // An empty cursor color, or one equal to the editor default (case-insensitive), gets
            // the neutral tint color9 instead of its own color.
            if(!CommonUtil.nvl(color).equals("")) {
                if(CommonUtil.nvl(oriRichFontColor).equalsIgnoreCase(CommonUtil.nvl(this.cursorColor))){
                    iv_text_color.setColorFilter(color9);
                }else{
                    iv_text_color.setColorFilter(Color.parseColor(this.cursorColor));
                }
            }else{
                iv_text_color.setColorFilter(color9);
            }
        }catch (Exception e){}

        try{
            if(!CommonUtil.nvl(this.cursorBgColor).equals("")){
                if(CommonUtil.nvl(oriRichBgColor).equalsIgnoreCase(CommonUtil.nvl(this.cursorBgColor))){
                    iv_bg_color.setColorFilter(color9);
                }else{
                    iv_bg_color.setColorFilter(Color.parseColor(this.cursorBgColor));
                }
            }else{
                iv_bg_color.setColorFilter(color9);
            }
        }catch (Exception e){}

        try {
            // The added 0.5 rounds before truncation. With a ratio of 1.5, a reported size of 22
            // shows 22.5/1.5 = 15. Without the half it would show 14.
            float realFontSize = this.cursorFontSize + 0.5F;
            float fontSize_try = MemoFontSizeUtil.getFontRatio(currentFontType);
            int size = (int)(realFontSize/fontSize_try);
            tv_font_size.setText(size+"");
        }catch (Exception e){}

        try{
            if (this.cursorBold) {
                iv_bold.setColorFilter(color10);
            } else {
                iv_bold.setColorFilter(color9);
            }
        }catch (Exception e){}

        try{
            if (this.cursorUnderline) {
                iv_underline.setColorFilter(color10);
            } else {
                iv_underline.setColorFilter(color9);
            }
        }catch (Exception e){}

        try{
            if (this.cursorLineThrough) {
                iv_strike_through.setColorFilter(color10);
            } else {
                iv_strike_through.setColorFilter(color9);
            }
        }catch (Exception e){}

    }

    /*
 * @return
 * 메모 폰트 사이즈
 */
    private int getMemoFontSize() {
        // A cached size of 0 means not loaded yet. It is then read from preferences with a default
        // of 15 and cached. A stored 0 is also treated as 15, and old memos always get 14.
        int memoFontSize;
        int defaultSize = 15;

        memoFontSize = UserManager.getInstance().memoFontSize;

        if(memoFontSize == 0) {
            // 메모폰트 설정 할당
            SharedPreferences _sharedPreferences = getSharedPreferences("adCountInfo", Context.MODE_PRIVATE);
            memoFontSize =  _sharedPreferences.getInt("memoFontSize", defaultSize);
            UserManager.getInstance().memoFontSize = memoFontSize;
        }
        memoFontSize = memoFontSize == 0 ? defaultSize : memoFontSize;


        // 구버전 메모 경우..
        if(isOldMemo){
            memoFontSize = 14;
        }

        return memoFontSize;
    }


    /**
     * Focus sets editorFocusFlag: title 1, comment 2, editor 9.
     */
    private void setOnFocusEvent(){
        // 제목 포커스 확인
        et_title.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    editorFocusFlag = 1;
                    setEditorMenu(false);
                    // In "sch" mode, leaving the editor brings back the memo-add and comment areas
                    // that editor focus hid.
                    if(flag.equals("sch")){
                        ll_memo_add.setVisibility(View.VISIBLE);
                        rl_comment.setVisibility(View.VISIBLE);
                        ll_comment_bottom.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // 코멘트 포커스 확인
        et_comment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    editorFocusFlag = 2;
                    setEditorMenu(false);
                    if(flag.equals("sch")){
                        ll_memo_add.setVisibility(View.VISIBLE);
                        rl_comment.setVisibility(View.VISIBLE);
                        ll_comment_bottom.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // 에디터 포커스 확인
        rich_editor.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){

                    editorFocusFlag = 9;

                    // In "sch" mode the format menu opens only when save lock is off and the
                    // editor area is visible. Otherwise focus changes only the flag.
                    if(CommonUtil.nvl(flag).equals("sch")){
                        if(!isSaveLock){
                            if(rl_editor.getVisibility() == View.VISIBLE){
                                ll_memo_add.setVisibility(View.GONE);
                                rl_comment.setVisibility(View.GONE);
                                ll_comment_bottom.setVisibility(View.GONE);
                                setEditorMenu(true);
                            }
                        }
                    }else{
                        setEditorMenu(true);
                    }
                }
            }
        });
    }

	/**
	 * Wires every listener on this screen. All view fields used here must already be bound, or the
	 * first setOnClickListener call throws.
	 */
	private void setOnClickEvent() {
		rl_menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A second tap on the menu button closes the open popup instead of opening
				// another.
				if (menuPop != null && menuPop.isShowing()) {
					menuPop.dismiss();
				} else {
					// The popup is placed from the button's on-screen position.
					int[] location = new int[2];
					v.getLocationOnScreen(location);
					Point p = new Point();
					p.x = location[0];
					p.y = location[1];
					showMenuPopup(p);
				}
			}
		});

		rl_dark.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideKeyboard();
				int x = 0;
				int y = 0;
				// If the screen position can't be read, the menu opens at 0, 0.
				try {
					int[] location = new int[2];
					v.getLocationOnScreen(location);
					x = location[0];
					y = location[1];
				} catch (Exception e){}
				bgColorMenuPop(x, y);
			}
		});

		// The title is limited to five lines; longer input is reverted
		et_title.addTextChangedListener(new TextWatcher() {
			// Holds the title as it was before the current change, so afterTextChanged can restore
			// it.
			String strPrevious = "";
			@Override
			public void onTextChanged(CharSequence sequence, int start, int lengthBefore, int lengthAfter) {
				tv_empty.setVisibility(View.GONE);
			}

			@Override
			public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
				strPrevious = sequence.toString();
			}

			@Override
			public void afterTextChanged(Editable s) {
				// getLineCount() counts laid-out lines, so wrapped text counts too. Six short
				// lines, or fewer lines that wrap past five, both revert to the text before the
				// edit.
				if (et_title.getLineCount() > 5) {
					// setText here runs this watcher again. beforeTextChanged then overwrites
					// strPrevious, and the restored text is what gets checked next.
					et_title.setText(strPrevious);
					// setText resets the cursor, so it is put back at the end of the restored
					// title.
					et_title.setSelection(et_title.length());
					CommonUtil.showToast(MemoEditActivity.this, getString(R.string.title_line_over), Toast.LENGTH_SHORT);
				}
			}
		});

		rl_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				backFinishCheck(false);
			}
		});

		ll_title_bottom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				et_title.requestFocus();
				InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				inputMethodManager.showSoftInput(et_title, 0);
			}
		});

		tv_tag.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					// Focus is cleared and the keyboard hidden before the tag screen opens.
					View view = getCurrentFocus();
					if (view !=null) {
						view.clearFocus();
					}
				} catch (Exception e){}

				hideKeyboard();
				hideKeyboard_EditText();
				Intent intent = new Intent(MemoEditActivity.this, TagActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				launcher_Tag.launch(intent);
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
		});

		iv_tag.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tag icon behaves exactly like the tag label.
				tv_tag.performClick();
			}
		});

		rl_edit_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // Only the "memo" and "schMemoAdd" flags require real input; an empty editor shows
                // an alert and nothing is saved. Any other flag skips the input check.
                if (flag.equals("memo")) {
                    if (hasRealUserInput(editText)==false) {
                        showMemoEmptyAlert();
                        return;
                    }
                } else if (flag.equals("schMemoAdd")) {
                    if (hasRealUserInput(editText)==false) {
                        showMemoEmptyAlert();
                        return;
                    }
                } else {
                    try {
                        // With calendarTouchFlag at 100 and at least one selected date, the
                        // multi-date save replaces the normal save path entirely. An exception
                        // here is swallowed and falls through to the normal save.
                        if (calendarTouchFlag == 100) {
                            if (multiSelectDate.size() > 0) {
                                setSchMultiMemoSave();
                                return;
                            }
                        }
                    } catch (Exception e){}
                }

				// Both flags are set before the editor calls below, so anything those calls
				// trigger already sees them set.
				isSaveLock = true;
				isSaveEnterKey = true;
				rich_editor.editRequestFocus();
				rich_editor.focusEditor();
				rich_editor.saveEnterCheck();
				// Only old memos get setEnterKey(1), and it runs before saveCheckProc.
				if (isOldMemo) {
				    rich_editor.setEnterKey(1);
                }

				saveCheckProc();
			}
		});

		rl_font_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The font submenu's save button reuses the main save handler, including its
				// empty-input and multi-date checks.
				rl_edit_save.performClick();
			}
		});

		rl_align_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The align submenu's save button goes through the same main save handler.
				rl_edit_save.performClick();
			}
		});

        ll_memo_restore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MemoEditActivity.this, MemoTempListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The restore list opens in "add" status for the current memo idx.
                intent.putExtra("status", "add");
                intent.putExtra("memoIdx", idx);
                launcher_MemoTempList.launch(intent);
            }
        });

		ll_menu1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An editor without real input also gets focusEditor(); one with content only gets
				// editRequestFocus(). The align submenu then replaces the main menu bar until
				// ll_align_back restores it.
				if (hasRealUserInput(editText)==false) {
					rich_editor.editRequestFocus();
					rich_editor.focusEditor();
				} else {
					rich_editor.editRequestFocus();
				}
				ll_menu.setVisibility(View.GONE);
				ll_align_menu.setVisibility(View.VISIBLE);
			}
		});

		ll_menu2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same focus rule as the align menu, then the font submenu replaces the main bar
				// until ll_font_back restores it.
				if (hasRealUserInput(editText)==false) {
					rich_editor.editRequestFocus();
					rich_editor.focusEditor();
				} else {
					rich_editor.editRequestFocus();
				}
				ll_menu.setVisibility(View.GONE);
				ll_font_menu.setVisibility(View.VISIBLE);
			}
		});

		ll_menu3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showGalleryActivity();
			}
		});

		ll_menu4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The first check covers an empty editor and the second an editor without focus.
				// Either way the editor is focused with the caret on its last line before the
				// picker opens.
				if (hasRealUserInput(editText)==false) {
					rich_editor.editRequestFocus();
					rich_editor.focusEditor();
					rich_editor.focusLastLine();
				}

				if (rich_editor.hasFocus()==false) {
					rich_editor.editRequestFocus();
					rich_editor.focusEditor();
					rich_editor.focusLastLine();
				}

				Intent intent = new Intent(MemoEditActivity.this, CheckBoxItemActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				launcher_CheckBoxItem.launch(intent);
			}
		});

		ll_menu5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike the other insert menus, the link menu hides the keyboard before
				// launching.
				hideKeyboard();
				if (hasRealUserInput(editText)==false) {
					rich_editor.editRequestFocus();
					rich_editor.focusEditor();
					rich_editor.focusLastLine();
				}

				if (rich_editor.hasFocus()==false) {
					rich_editor.editRequestFocus();
					rich_editor.focusEditor();
					rich_editor.focusLastLine();
				}

				Intent intent = new Intent(MemoEditActivity.this, LinkEditActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				launcher_LinkEdit.launch(intent);
			}
		});

		ll_menu6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (hasRealUserInput(editText)==false) {
					rich_editor.editRequestFocus();
					rich_editor.focusEditor();
					rich_editor.focusLastLine();
				}

				if (rich_editor.hasFocus()==false) {
					rich_editor.editRequestFocus();
					rich_editor.focusEditor();
					rich_editor.focusLastLine();
				}

				Intent intent = new Intent(MemoEditActivity.this, LocationSearchActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				launcher_LocationSearch.launch(intent);
			}
		});

		ll_menu8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (hasRealUserInput(editText)==false) {
					rich_editor.editRequestFocus();
					rich_editor.focusEditor();
					rich_editor.focusLastLine();
				}

				if (rich_editor.hasFocus()==false) {
					rich_editor.editRequestFocus();
					rich_editor.focusEditor();
					rich_editor.focusLastLine();
				}

				Intent intent = new Intent(MemoEditActivity.this, PlayActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				launcher_Play.launch(intent);
			}
		});

		ll_align_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ll_menu.setVisibility(View.VISIBLE);
				ll_align_menu.setVisibility(View.GONE);
			}
		});

		ll_outdent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rich_editor.setOutdent();
			}
		});

		ll_indent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rich_editor.setIndent();
			}
		});

		ll_align_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rich_editor.setAlignLeft();
			}
		});

		ll_align_center.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rich_editor.setAlignCenter();
			}
		});

		ll_align_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rich_editor.setAlignRight();
			}
		});

		ll_font_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ll_menu.setVisibility(View.VISIBLE);
				ll_font_menu.setVisibility(View.GONE);
			}
		});

		ll_text_color.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideKeyboard();
                // Old memos need a selection to color text; without one, fontAction records the
                // pending action before the message. New memos fall back to the base text color
                // picker when nothing is selected.
                if (isOldMemo) {
                    if (!CommonUtil.nvl(selection).equals("")) {
                        showColorSelectPicker("textColor");
                    } else {
                        fontAction = "textColor";
                        selectionEmptyMsg();
                    }
                } else {
                    if (!CommonUtil.nvl(selection).equals("")) {
                        // A selection flagged as spanning too many lines is refused with a dialog
                        // rather than styled.
                        if (isSelectionLineOver) {
                            editSelectionLineOverDialog();
                        } else {
                            showColorSelectPicker("textColor");
                        }
                    } else {
                        showColorSelectPicker("baseEditTextColor");
                    }
                }
			}
		});

		ll_underline.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			    // Old memos apply the style only to a selection, then clear it and reset the edit
			    // menu. New memos style the selection or, with none, switch the base underline.
			    if (isOldMemo) {
                    if (!CommonUtil.nvl(selection).equals("")) {
                        // After a long touch, the editor call is posted 500 on mHandler instead of
                        // running at once.
                        if (longTouchEvent) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    rich_editor.setSelectionUnderLine(selection);
                                }
                            }, 500);
                        } else {
                            rich_editor.setSelectionUnderLine(selection);
                        }
                        selection = "";
                        editMenuInit();
                    } else {
                        fontAction = "underLine";
                        selectionEmptyMsg();
                    }
                } else {
                    if (!CommonUtil.nvl(selection).equals("")) {
                        if (isSelectionLineOver) {
                            editSelectionLineOverDialog();
                            return;
                        }
                        rich_editor.setSelectionUnderLine(selection);
                    } else {
                        rich_editor.setBaseUnderLine();
                    }

                    // New memos bring the keyboard back if it is hidden, so editing continues
                    // after the style change.
                    if (isShowKeyboard==false) {
                        rich_editor.editRequestFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.showSoftInput(rich_editor, 0);
                    }
                }
			}
		});

		ll_strike_through.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			    // Same rules as underline: old memos need a selection and hide the keyboard first,
			    // while new memos fall back to the base strike-through.
			    if (isOldMemo) {
                    hideKeyboard();
                    if (!CommonUtil.nvl(selection).equals("")) {
                        if (longTouchEvent) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    rich_editor.setSelectionStrikeThrough(selection);
                                }
                            }, 500);
                        } else {
                            rich_editor.setSelectionStrikeThrough(selection);
                        }
                        selection = "";
                        editMenuInit();
                    } else {
                        fontAction = "strikeThrough";
                        selectionEmptyMsg();
                    }
                } else {
                    if (!CommonUtil.nvl(selection).equals("")) {
                        if (isSelectionLineOver) {
                            editSelectionLineOverDialog();
                            return;
                        }
                        rich_editor.setSelectionStrikeThrough(selection);
                    } else {
                        rich_editor.setBaseStrikeThrough();
                    }

                    if (isShowKeyboard==false) {
                        rich_editor.editRequestFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.showSoftInput(rich_editor, 0);
                    }
                }
			}
		});

		ll_font_size.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideKeyboard();
				// The popup opens only after the touch effect on tv_font_size, which uses color6
				// and color9, has run.
				ViewTouchEffect.setTextViewTouchEffectAndRun(tv_font_size, color6, color9, 100, new Runnable() {
					@Override
					public void run() {
						waitKeyboardHideFontSizePopup();
					}
				});
			}
		});

		ll_font_size_old.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideKeyboard();

                try {
                    // The five entries carry idx 1 to 5, which setSelectionHeading receives as the
                    // heading value.
                    final ArrayList<MultiItem> nameItemArr = new ArrayList<MultiItem>();

                    MultiItem item1 = new MultiItem();
                    item1.idx = 1;
                    item1.data1 = getResources().getString(R.string.font_size1);
                    nameItemArr.add(item1);

                    MultiItem item2 = new MultiItem();
                    item2.idx = 2;
                    item2.data1 = getResources().getString(R.string.font_size2);
                    nameItemArr.add(item2);

                    MultiItem item3 = new MultiItem();
                    item3.idx = 3;
                    item3.data1 = getResources().getString(R.string.font_size3);
                    nameItemArr.add(item3);

                    MultiItem item4 = new MultiItem();
                    item4.idx = 4;
                    item4.data1 = getResources().getString(R.string.font_size4);
                    nameItemArr.add(item4);

                    MultiItem item5 = new MultiItem();
                    item5.idx = 5;
                    item5.data1 = getResources().getString(R.string.font_size5);
                    nameItemArr.add(item5);

                    AlertDialog.Builder builder = new AlertDialog.Builder(MemoEditActivity.this, R.style.AppDialog);
                    LayoutInflater inflater = getLayoutInflater();
                    View view = inflater.inflate(R.layout.alert_list_view, null);
                    builder.setView(view);
                    final AlertDialog dialog = builder.create();

                    // Window styling is best effort; a failure leaves the default dialog window.
                    try {
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                    } catch (Exception e2){}

                    final ListView lv_info = (ListView) view.findViewById(R.id.lv_info);
                    TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                    LinearLayout ll_body = (LinearLayout) view.findViewById(R.id.ll_body);
                    LinearLayout ll_top = (LinearLayout) view.findViewById(R.id.ll_top);
                    LinearLayout ll_bottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
                    LinearLayout ll_root = (LinearLayout) view.findViewById(R.id.ll_root);

                    try {
                        // The body background is tinted only if it is a GradientDrawable;
                        // otherwise the cast failure is ignored.
                        GradientDrawable drawable_body = (GradientDrawable) ll_body.getBackground();
                        drawable_body.setColor(bgColor);
                    } catch (Exception e){}

                    // Taps on the root, top or bottom areas close the dialog.
                    ll_root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    ll_top.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    ll_bottom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    // Consume taps on the dialog body so they don't dismiss it
                    ll_body.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });

                    tv_title.setTextColor(textColor);
                    CommonUtil.setFontType(MemoEditActivity.this, tv_title, 15);
                    tv_title.setText(getResources().getString(R.string.font_size_msg));

                    AlertListAdapter adapter = new AlertListAdapter(MemoEditActivity.this, nameItemArr, mHandler);
                    lv_info.setAdapter(adapter);
                    lv_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // Row i maps to nameItemArr.get(i), whose idx is i + 1. For example,
                            // row 0 applies heading 1 and row 4 applies heading 5 to the current
                            // selection.
                            rich_editor.setSelectionHeading(selection, nameItemArr.get(i).idx);
                            selection = "";
                            dialog.dismiss();
                        }
                    });

                    // Runs on cancel, such as back-press. The dismiss() calls on ll_root, ll_top
                    // and ll_bottom do not trigger it.
                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Clearing here, as after a pick, leaves selection empty once the
                            // dialog closes this way.
                            selection = "";
                        }
                    });

                    dialog.show();
                } catch (Exception e){}
			}
		});

		ll_bg_color.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideKeyboard();

			    // Same selection rules as text color, but the over-long selection check returns
			    // early and the no-selection case opens the base background picker.
			    if (isOldMemo) {
                    if (!CommonUtil.nvl(selection).equals("")) {
                        showColorSelectPicker("bgColor");
                    } else {
                        fontAction = "bgColor";
                        selectionEmptyMsg();
                    }
                } else {
                    if (!CommonUtil.nvl(selection).equals("")) {
                        if (isSelectionLineOver) {
                            editSelectionLineOverDialog();
                            return;
                        }
                        showColorSelectPicker("bgColor");
                    } else {
                        showColorSelectPicker("baseEditBgColor");
                    }
                }
			}
		});

		ll_bold.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			    // Same selection rules as underline, applied to bold.
			    if (isOldMemo) {
                    hideKeyboard();
                    if (!CommonUtil.nvl(selection).equals("")) {
                        if (longTouchEvent) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    rich_editor.setSelectionBold(selection);
                                }
                            }, 500);
                        } else {
                            rich_editor.setSelectionBold(selection);
                        }
                        selection = "";
                        editMenuInit();
                    } else {
                        fontAction = "bold";
                        selectionEmptyMsg();
                    }
                } else {
                    if (!CommonUtil.nvl(selection).equals("")) {
                        if (isSelectionLineOver) {
                            editSelectionLineOverDialog();
                            return;
                        }
                        rich_editor.setSelectionBold(selection);
                    } else {
                        rich_editor.setBaseBold();
                    }

                    if (isShowKeyboard==false) {
                        rich_editor.editRequestFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.showSoftInput(rich_editor, 0);
                    }
                }
			}
		});

		ll_font_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removing formatting also drops the stored selection.
				rich_editor.removeFormat();
				selection = "";
			}
		});

		ll_font_size_up.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The size change applies to all text, not just a selection.
				rich_editor.setAllFontSizeUp();
			}
		});

		ll_font_size_down.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rich_editor.setAllFontSizeDown();
			}
		});

		ll_font_log.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rich_editor.memoLog();
			}
		});
	}


    private void selectionEmptyMsg() {

        int theme = CommonUtil.getAlertTheme(alertDialogColor);

        String msg = getResources().getString(R.string.section_empty_msg);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, theme);

        builder
                .setMessage(msg)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                })
                .show();
    }


    /**
     * Opens the font size popup only after the soft keyboard is hidden. While the keyboard shows,
     * this re-checks every 100 ms. It gives up 3000 ms after the first call and resets the start
     * time, so the next call starts a fresh wait. If the popup is already showing, this call
     * closes it instead.
     */
    private void waitKeyboardHideFontSizePopup() {

        // A zero start time means no wait is in progress. Only the first call of a wait sets the
        // start time.
        if (waitPopupStartTime == 0) {
            waitPopupStartTime = System.currentTimeMillis();
        }

        if (!isShowKeyboard) {

            waitPopupStartTime = 0;

            int pointX = 0;
            int pointY = 0;
            // If the anchor location cannot be read, the popup opens at screen point (0, 0).
            try {
                int[] location = new int[2];
                ll_font_size.getLocationOnScreen(location);
                pointX = location[0];
                pointY = location[1];
            }
            catch (Exception e) {
            }

            if (fontSizePopMenu != null && fontSizePopMenu.isShowing()) {
                fontSizePopMenu.dismiss();
            }
            else {
                Point point = new Point();
                point.x = pointX;
                point.y = pointY;
                memoFontSizePorc(point);
            }
        }
        else {

            if ((System.currentTimeMillis() - waitPopupStartTime) < 3000) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        waitKeyboardHideFontSizePopup();
                    }
                }, 100);
            }
            else {
                waitPopupStartTime = 0;
            }
        }
    }


    /**
     * Lists font sizes 10 to 40 inclusive, which is 31 entries. cursorFontSize marks the current
     * size. The update flag is reset on every open, so the keyboard returns only if a size is
     * picked in this popup.
     */
    private void memoFontSizePorc(Point point) {

        memoFontSizeUpdate = false;

        ArrayList<MultiItem> listItems = new ArrayList<MultiItem>();
        MultiItem multiItem = new MultiItem();

        int sizeMax = 40;
        int sizeMin = 10;
        for (int i = sizeMin; i <= sizeMax; i++) {

            multiItem = new MultiItem();
            multiItem.idx = i;
            multiItem.data1 = "" + i;
            listItems.add(multiItem);
        }

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.memo_font_size_pop, null);

        LinearLayout ll_body = (LinearLayout) layout.findViewById(R.id.ll_body);

        ListView lvInfo = (ListView) layout.findViewById(R.id.lv_info);
        MemoFontSizeAdapter adapter = new MemoFontSizeAdapter(this, listItems, cursorFontSize);
        lvInfo.setAdapter(adapter);

        adapter.setOnFontSizeClickListener(new MemoFontSizeAdapter.OnFontSizeClickListener() {
            @Override
            public void onFontSizeClick(int size) {

                try {
                    // If scaling throws, the raw list size is applied and shown.
                    size = (int) CommonUtil.getFontScaleRichEdit(size);
                }
                catch (Exception e) {
                }

                memoFontSizeUpdate = true;
                cursorFontSize = size;

                tv_font_size.setText("" + size);
                // A non-empty selection receives the size. Otherwise the size becomes the base
                // size for new typing. The selection is cleared either way, so each pick applies
                // at most once.
                if (!CommonUtil.nvl(selection).equals("")) {
                    rich_editor.setSelectionFontSize(selection, size);
                }
                else {
                    rich_editor.setBaseEditFontSize(size);
                }
                selection = "";

                adapter.setCurrentFontSize(size);
                adapter.notifyDataSetChanged();

                // The 200 ms delay lets the list show the new current size before the popup
                // closes.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fontSizePopMenu.dismiss();
                    }
                }, 200);
            }
        });

        try {
            // 선의 색상 및 두께 설정
            GradientDrawable d = (GradientDrawable) ll_body.getBackground();
            d.setStroke((int) CommonUtil.dpToPixel(this, 1), lineColor);

            // 배경색 설정
            d.setColor(bgColor);
        }
        catch (Exception e) {
        }

        fontSizePopMenu = new PopupWindow(this);
        fontSizePopMenu.setContentView(layout);

        int popupList_width = WindowManager.LayoutParams.WRAP_CONTENT;
        int popupList_height = WindowManager.LayoutParams.WRAP_CONTENT;

        fontSizePopMenu.setWidth(popupList_width);
        fontSizePopMenu.setHeight(popupList_height);
        fontSizePopMenu.setFocusable(true);

        fontSizePopMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                // After a pick, the editor regains focus and the keyboard is shown 200 ms after
                // the popup closes.
                if(memoFontSizeUpdate){
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rich_editor.editRequestFocus();
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(rich_editor, 0);
                        }
                    }, 200);
                }

                memoFontSizeUpdate = false;
            }
        });

        // Measuring with UNSPECIFIED gives the popup's natural size, so it can be positioned
        // before it has ever been laid out.
        layout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The popup is placed above the anchor, with its top-left corner at (point.x - x, point.y
        // - y). For example, with a measured width of 200 px, a height of 400 px and 1 dp = 2 px:
        // x = 100 - 60 = 40 and y = 400 + 20 = 420. The popup starts 40 px left of the anchor, and
        // its bottom sits 20 px above the anchor's top.
        int x = layout.getMeasuredWidth() / 2 - (int) CommonUtil.dpToPixel(this, 30);
        int y = layout.getMeasuredHeight() + (int) CommonUtil.dpToPixel(this, 10);

        try {
            // Removing the popup's default background leaves only ll_body's stroked background
            // visible.
            fontSizePopMenu.setBackgroundDrawable(null);
        }
        catch (Exception e) {
        }
        fontSizePopMenu.showAtLocation(layout, Gravity.NO_GRAVITY, point.x - x, point.y - y);
    }

    /**
     * Saves once the enter-key save has finished. Until then it re-checks every 100 ms. When
     * saveEnterKeyCheck is above 20, it saves anyway. Starting from 0, that is the 22nd check,
     * about 2.1 s later. Exceptions are swallowed, so a failure stops the polling without saving.
     */
    private void saveCheckProc() {

        try {
            if (isSaveEnterKey && isSaveEnterKeyFinish) {

                saveProc();
            }
            else {

                if (saveEnterKeyCheck > 20) {
                    saveProc();
                }
                else {

                    mHandler.postDelayed(new Runnable() {

                        @Override
                        public void run() {

                            saveEnterKeyCheck++;
                            saveCheckProc();
                        }
                    }, 100);
                }
            }
        }
        catch (Exception e) {
        }
    }

    /**
     * Old memos count as content unless they are empty or exactly "<br>". Other memos count as
     * content if they have visible text after zero-width spaces, whitespace and non-breaking
     * spaces are removed, or if they have any img element. For example, "<p>&nbsp;<br></p>" is
     * false and "<p><img src=x></p>" is true. A parse failure returns false.
     */
    public boolean hasRealUserInput(String html) {

        if (isOldMemo) {
            return !CommonUtil.nvl(html).equals("") && !CommonUtil.nvl(html).equals("<br>");
        }

        try {
            org.jsoup.nodes.Document doc = Jsoup.parse(CommonUtil.nvl(html));
            String text = doc.text();
            text = text.replaceAll("[\\u200B\\s\\u00A0]+", "");

            if (!text.isEmpty()) return true;

            if (!doc.select("img").isEmpty()) return true;
        }
        catch (Exception e) {
        }

        return false;
    }

    /**
     * Hides both keyboards before any check. The flag then selects the save path. In the memo
     * path, a blank title is filled with a default. In the other two paths, a blank title stops
     * the save and shows tv_empty.
     */
    private void saveProc() {

        hideKeyboard();
        hideKeyboard_EditText();

        try {

            // Content that is exactly one of the justifyLeft markers is treated as empty and
            // cleared from both the editor and editText.
            if (CommonUtil.nvl(editText).equals("justifyLeft")) {
                rich_editor.setHtml("");
                editText = "";
            }

            if (CommonUtil.nvl(editText).equals("justifyLeft<br>")) {
                rich_editor.setHtml("");
                editText = "";
            }

            if (CommonUtil.nvl(editText).equals("justifyLeft,div")) {
                rich_editor.setHtml("");
                editText = "";
            }
        }
        catch (Exception e) {
        }

        try {
            // The same markers are also matched as the visible text of the HTML, ignoring case and
            // surrounding spaces.
            org.jsoup.nodes.Document doc = Jsoup.parse(CommonUtil.nvl(editText));
            String text = doc.text().trim();

            if (text.equalsIgnoreCase("justifyLeft")) {
                rich_editor.setHtml("");
                editText = "";
            }

            if (text.equalsIgnoreCase("justifyLeft,div")) {
                rich_editor.setHtml("");
                editText = "";
            }

        }
        catch (Exception e) {
        }


        if (flag.equals("memo")) {

            if (CommonUtil.nvl(et_title.getText().toString()).equals("")) {
                et_title.setText(getString(R.string.memo_title_empty));
            }

            // editText can lag behind the editor. If editText looks empty, the live editor input
            // is read and pushed back before the memo is judged empty.
            if (!hasRealUserInput(editText)) {

                String temp = rich_editor.getEditInput();
                editText = CommonUtil.nvl(temp);
                rich_editor.setHtml(CommonUtil.nvl(temp));

                if (!hasRealUserInput(editText)) {
                    showMemoEmptyAlert();
                    return;
                }
            }


            try {
                // For existing memos that have not been marked as edited, the editor's own input
                // replaces the HTML whenever the two differ. An empty input is ignored, so the
                // current HTML is kept.
                if (idx > 0 && !isEditInput) {

                    String temp = rich_editor.getEditInput();

                    if (!CommonUtil.nvl(temp).equals("")) {

                        if (rich_editor.getHtml().length() != temp.length() || !CommonUtil.nvl(rich_editor.getHtml()).equals(CommonUtil.nvl(temp))) {
                            editText = CommonUtil.nvl(temp);
                            rich_editor.setHtml(CommonUtil.nvl(temp));
                        }
                    }
                }
            }
            catch (Exception e) {
            }

            setMemoSave();
        }
        else if (flag.equals("schMemoAdd")) {

            if (CommonUtil.nvl(et_title.getText().toString()).equals("")) {

                tv_empty.setVisibility(View.VISIBLE);
                setEditorMenu(false);
                return;
            }

            if (!hasRealUserInput(editText)) {

                String temp = rich_editor.getEditInput();
                editText = CommonUtil.nvl(temp);
                rich_editor.setHtml(CommonUtil.nvl(temp));

                if (!hasRealUserInput(editText)) {
                    showMemoEmptyAlert();
                    return;
                }
            }

            try {
                // Unlike the memo and schedule-edit paths, this sync runs regardless of idx.
                if (!isEditInput) {

                    String temp = rich_editor.getEditInput();

                    if (!CommonUtil.nvl(temp).equals("")) {

                        if (rich_editor.getHtml().length() != temp.length() || !CommonUtil.nvl(rich_editor.getHtml()).equals(CommonUtil.nvl(temp))) {
                            editText = CommonUtil.nvl(temp);
                            rich_editor.setHtml(CommonUtil.nvl(temp));
                        }
                    }
                }
            }
            catch (Exception e) {
            }

            setMemoAddSave();
        }
        else {

            if (CommonUtil.nvl(et_title.getText().toString()).equals("")) {

                tv_empty.setVisibility(View.VISIBLE);
                setEditorMenu(false);
                return;
            }

            // The editor's visibility is recorded so that a cancelled dialog can restore it. An
            // empty editor is collapsed instead of blocking the save.
            if (rl_editor.getVisibility() == View.VISIBLE) {

                isSchMemoEditOpen = true;

                if (!hasRealUserInput(editText)) {

                    String temp = rich_editor.getEditInput();
                    editText = CommonUtil.nvl(temp);
                    rich_editor.setHtml(CommonUtil.nvl(temp));

                    if (!hasRealUserInput(editText)) {
                        rl_editor.setVisibility(View.GONE);
                        rl_empty_space.setVisibility(View.VISIBLE);
                        ll_sch_memo_add.setVisibility(View.GONE);
                    }
                }
            }
            else {
                isSchMemoEditOpen = false;
            }

            try {
                if (idx > 0 && !isEditInput) {

                    String temp = rich_editor.getEditInput();

                    if (!CommonUtil.nvl(temp).equals("")) {

                        if (rich_editor.getHtml().length() != temp.length() || !CommonUtil.nvl(rich_editor.getHtml()).equals(CommonUtil.nvl(temp))) {
                            editText = CommonUtil.nvl(temp);
                            rich_editor.setHtml(CommonUtil.nvl(temp));
                        }
                    }
                }
            }
            catch (Exception e) {
            }


            // A positive idx means an existing schedule, so the user must choose how the change is
            // applied. With idx 0, the save goes straight to mode 0.
            if (idx > 0) {

                try {

                    schMemoJustifyLeftRemove();
                }
                catch (Exception e) {
                }

                if (tagUpdateCheck()) {

                    SelectYnDialog dialog = SelectYnDialog.newInstance(2, "", getResources().getString(R.string.sch_update_title_v2), getResources().getString(R.string.sch_update_msg_v2), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                    dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                        @Override
                        public void onSelectOk() {
                            setSchMemoSave(4);
                        }

                        @Override
                        public void onSelectCancel() {
                            schMemoEditSaveCancel();
                        }

                        @Override
                        public void onCancel() {
                            schMemoEditSaveCancel();
                        }
                    });
                    dialog.show(getSupportFragmentManager(), "SelectYnDialog");
                }
                else {

                    // This reads eventFlag without nvl, so calendarItem and its eventFlag must be
                    // non-null at this point.
                    if (calendarItem.eventFlag.equals("ONE_DAY")) {

                        SelectYnDialog dialog = SelectYnDialog.newInstance(2, "", getResources().getString(R.string.sch_update_title_v2), getResources().getString(R.string.sch_update_msg_v2), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                        dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                            @Override
                            public void onSelectOk() {
                                setSchMemoSave(3);
                            }

                            @Override
                            public void onSelectCancel() {
                                schMemoEditSaveCancel();
                            }

                            @Override
                            public void onCancel() {
                                schMemoEditSaveCancel();
                            }
                        });
                        dialog.show(getSupportFragmentManager(), "SelectYnDialog");
                    }
                    else if (calendarItem.eventFlag.equals("SECTION")) {

                        // The enclosing branch already requires SECTION, so only the title
                        // comparison decides here. A changed title leaves only mode 3 or cancel.
                        // Otherwise the user can also pick mode 1.
                        if (CommonUtil.nvl(calendarItem.eventFlag).equals("SECTION") && !CommonUtil.nvl(lastTitle).equals(CommonUtil.nvl(et_title.getText().toString()))) {

                            SelectOptionDialog dialog = SelectOptionDialog.newInstance(2, "", getResources().getString(R.string.sch_update_title_v2), getResources().getString(R.string.sch_update_msg_v2), getResources().getString(R.string.sch_update_btn3_v2), getResources().getString(R.string.cancel), "", "", 2);
                            dialog.setListener(new SelectOptionDialog.SelectOptionDialogListener() {
                                @Override
                                public void onSelectBtn1() {
                                    setSchMemoSave(3);
                                }

                                @Override
                                public void onSelectBtn2() {
                                    schMemoEditSaveCancel();
                                }

                                @Override
                                public void onSelectBtn3() {
                                }

                                @Override
                                public void onSelectBtn4() {
                                }

                                @Override
                                public void onCancel() {
                                    schMemoEditSaveCancel();
                                }
                            });
                            dialog.show(getSupportFragmentManager(), "SelectOptionDialog");
                        }
                        else {

                            SelectOptionDialog dialog = SelectOptionDialog.newInstance(2, "", getResources().getString(R.string.sch_update_title_v2), getResources().getString(R.string.sch_update_msg_v2), getResources().getString(R.string.sch_update_btn3_v2), getResources().getString(R.string.sch_update_btn1_v2), getResources().getString(R.string.cancel), "", 3);
                            dialog.setListener(new SelectOptionDialog.SelectOptionDialogListener() {
                                @Override
                                public void onSelectBtn1() {
                                    setSchMemoSave(3);
                                }

                                @Override
                                public void onSelectBtn2() {
                                    setSchMemoSave(1);
                                }

                                @Override
                                public void onSelectBtn3() {
                                    schMemoEditSaveCancel();
                                }

                                @Override
                                public void onSelectBtn4() {
                                }

                                @Override
                                public void onCancel() {
                                    schMemoEditSaveCancel();
                                }
                            });
                            dialog.show(getSupportFragmentManager(), "SelectOptionDialog");
                        }
                    }
                    else {

                        // Four choices: modes 1, 2, 3, or cancel.
                        SelectOptionDialog dialog = SelectOptionDialog.newInstance(2, "", getResources().getString(R.string.sch_update_title_v2), getResources().getString(R.string.sch_update_msg_v2), getResources().getString(R.string.sch_update_btn1_v2), getResources().getString(R.string.sch_update_btn2_v2), getResources().getString(R.string.sch_update_btn5_v2), getResources().getString(R.string.cancel), 4);
                        dialog.setListener(new SelectOptionDialog.SelectOptionDialogListener() {
                            @Override
                            public void onSelectBtn1() {
                                setSchMemoSave(1);
                            }

                            @Override
                            public void onSelectBtn2() {
                                setSchMemoSave(2);
                            }

                            @Override
                            public void onSelectBtn3() {
                                setSchMemoSave(3);
                            }

                            @Override
                            public void onSelectBtn4() {
                                schMemoEditSaveCancel();
                            }

                            @Override
                            public void onCancel() {
                                schMemoEditSaveCancel();
                            }
                        });
                        dialog.show(getSupportFragmentManager(), "SelectOptionDialog");
                    }
                }
            }
            else {
                setSchMemoSave(0);
            }
        }
    }


    /**
     * Restores the editor's visibility from before the save attempt. It releases the save lock so
     * that another save can start.
     */
    private void schMemoEditSaveCancel() {

        if (isSchMemoEditOpen) {
            rl_editor.setVisibility(View.VISIBLE);
            rl_empty_space.setVisibility(View.GONE);
        }
        else {

            rl_editor.setVisibility(View.GONE);
            rl_empty_space.setVisibility(View.VISIBLE);
        }

        isSaveLock = false;
    }


    /**
     * Clears the justifyLeft markers using the editor's current HTML. If editText is then empty or
     * only a line break, it resets the editor and places a styled span at the cursor so the next
     * typing uses the memo font size.
     */
    private void schMemoJustifyLeftRemove() {

        try {

            if (CommonUtil.nvl(rich_editor.getHtml()).equals("justifyLeft")) {
                rich_editor.setHtml("");
                editText = "";
            }

            if (CommonUtil.nvl(rich_editor.getHtml()).equals("justifyLeft<br>")) {
                rich_editor.setHtml("");
                editText = "";
            }

            if (CommonUtil.nvl(rich_editor.getHtml()).equals("justifyLeft,div")) {
                rich_editor.setHtml("");
                editText = "";
            }
        }
        catch (Exception e) {
        }

        try {
            org.jsoup.nodes.Document doc = Jsoup.parse(CommonUtil.nvl(rich_editor.getHtml()));
            String text = doc.text().trim();

            if (text.equalsIgnoreCase("justifyLeft")) {
                rich_editor.setHtml("");
                editText = "";
            }

            if (text.equalsIgnoreCase("justifyLeft,div")) {
                rich_editor.setHtml("");
                editText = "";
            }
        }
        catch (Exception e) {
        }

        if (CommonUtil.nvl(editText).equals("") || CommonUtil.nvl(editText).equals("<br>") || CommonUtil.nvl(editText).equals("<br/>")) {

            rich_editor.setHtml("");

            int fontSizeFinal = getMemoFontSize();
            try {
                // If scaling fails, the unscaled memo font size is used.
                fontSizeFinal = (int) CommonUtil.getFontScaleRichEdit(fontSizeFinal);
            }
            catch (Exception e) {
            }

            rich_editor.ensureStyledSpanAtCursor(fontSizeFinal);
        }
    }

    /**
     * Returns true only when the tag text changed and none of the title, comment, content or
     * memo-add tags changed. A tag-only edit then gets its own confirmation.
     */
    private boolean tagUpdateCheck() {

        boolean result = false;

        String content = rich_editor.getHtml();
        String tagResult = "";

        ArrayList<String> tag = new ArrayList<>();

        if (!tv_memo_add1.getText().toString().equals("")) {
            tag.add((String) tv_memo_add1.getTag());
        }

        if (!tv_memo_add2.getText().toString().equals("")) {
            tag.add((String) tv_memo_add2.getTag());
        }

        if (!tv_memo_add3.getText().toString().equals("")) {
            tag.add((String) tv_memo_add3.getTag());
        }

        // Tags are joined with commas in the order 1, 2, 3, skipping labels with empty text. For
        // example, labels 1 and 3 give "t1,t3". A null tag joins as the text "null".
        for (int i = 0; i < tag.size(); i++) {

            if (!tagResult.equals("")) tagResult += ",";
            tagResult += tag.get(i);
        }

        int updateCount = 0;

        if (!lastTitle.equals(et_title.getText().toString())) updateCount++;
        if (!lastComment.equals(et_comment.getText().toString())) updateCount++;
        if (!lastContent.equals(content)) updateCount++;
        if (!lastMemoAdd.equals(tagResult)) updateCount++;


        if (!lastTag.equals(tv_tag.getText().toString()) && updateCount == 0) {
            result = true;
        }

        return result;
    }

    /**
     * Shows a single OK dialog. Both callbacks are empty, so closing the dialog is its only
     * effect.
     */
    private void showMemoEmptyAlert() {
        SelectDoneDialog selectDoneDialog = SelectDoneDialog.newInstance(1,getResources().getString(R.string.memo_empty_title), getResources().getString(R.string.memo_empty_msg), getResources().getString(R.string.ok));
        selectDoneDialog.setListener(new SelectDoneDialog.SelectDoneDialogListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onSelectOk() {
            }
        });

        selectDoneDialog.show(getSupportFragmentManager(), "SelectDoneDialog");
    }

    private void setOnClickSchEvent() {
        tv_memo_add1.setOnClickListener(view -> {
            // A row opens its memo only when it shows text and carries a non-empty tag key. Empty
            // slots stay inert.
            if(!CommonUtil.nvl(tv_memo_add1.getText().toString()).equals("")) {
                if (tv_memo_add1.getTag() != null && !tv_memo_add1.getTag().equals("")) {
                    showMemoDetail((String) tv_memo_add1.getTag());
                }
            }
        });
        tv_memo_add2.setOnClickListener(view -> {
            if(!CommonUtil.nvl(tv_memo_add2.getText().toString()).equals("")) {
                if (tv_memo_add2.getTag() != null && !tv_memo_add2.getTag().equals("")) {
                    showMemoDetail((String) tv_memo_add2.getTag());
                }
            }
        });
        tv_memo_add3.setOnClickListener(view -> {
            if(!CommonUtil.nvl(tv_memo_add3.getText().toString()).equals("")) {
                if (tv_memo_add3.getTag() != null && !tv_memo_add3.getTag().equals("")) {
                    showMemoDetail((String) tv_memo_add3.getTag());
                }
            }
        });
        ll_comment_bottom.setOnClickListener(view -> {
            // The field gets focus first, because showSoftInput acts on the focused view.
            et_comment.requestFocus();
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(et_comment, 0);
        });
        // Opening the editor hides the empty placeholder and shows the menu together with the dark
        // overlay.
        ll_sch_memo_add.setOnClickListener(view -> {
            rl_editor.setVisibility(View.VISIBLE);
            rl_empty_space.setVisibility(View.GONE);

            ll_menu.setVisibility(View.VISIBLE);
            rl_dark.setVisibility(View.VISIBLE);

            setEditorMenu(true);
        });
        rl_memo_add1.setOnClickListener(view -> {
            try {
                if(idx > 0) {
                    // For a saved memo (idx > 0), collect the local image paths of the attached
                    // memo being removed before setMemoAddList drops its row. The row tag must be
                    // a String key, or the cast throws.
                    MemoAddItem memoAddItem = sqliteProc.getAddMemo((String) tv_memo_add1.getTag());
                    if(memoAddItem != null) {
                        org.jsoup.nodes.Document doc = Jsoup.parse(memoAddItem.data4);
                        Elements img = doc.getElementsByTag("img");
                        ArrayList<String> photoLisst = new ArrayList<>();
                        for(Element e : img) {
                            String imgUrl = e.attr("src");
                            // Images whose src contains this appassets editor prefix are skipped,
                            // so only other image sources are converted to local paths and queued
                            // for deletion.
                            if(imgUrl.indexOf("https://appassets.androidplatform.net/editor/asset7280Image") > -1) {
                                continue;
                            }
                            String imgPath = RichEditorSetting.urlToLocalPhoto(imgUrl);
                            addMemoDelArr.add(imgPath);
                        }
                    }
                }
            } catch (Exception e) {
            }

            setMemoAddList(1);
        });
        rl_memo_add2.setOnClickListener(view -> {
            try {
                if(idx > 0) {
                    MemoAddItem memoAddItem = sqliteProc.getAddMemo((String) tv_memo_add2.getTag());
                    if(memoAddItem != null) {
                        org.jsoup.nodes.Document doc = Jsoup.parse(memoAddItem.data4);
                        Elements img = doc.getElementsByTag("img");
                        ArrayList<String> photoLisst = new ArrayList<>();
                        for(Element e : img) {
                            String imgUrl = e.attr("src");
                            if(imgUrl.indexOf("https://appassets.androidplatform.net/editor/asset7280Image") > -1) {
                                continue;
                            }
                            String imgPath = RichEditorSetting.urlToLocalPhoto(imgUrl);
                            addMemoDelArr.add(imgPath);
                        }
                    }
                }
            } catch (Exception e) {
            }

            setMemoAddList(2);
        });
        rl_memo_add3.setOnClickListener(view -> {
            try {
                if(idx > 0) {
                    MemoAddItem memoAddItem = sqliteProc.getAddMemo((String) tv_memo_add3.getTag());
                    if(memoAddItem != null) {
                        org.jsoup.nodes.Document doc = Jsoup.parse(memoAddItem.data4);
                        Elements img = doc.getElementsByTag("img");
                        ArrayList<String> photoLisst = new ArrayList<>();
                        for(Element e : img) {
                            String imgUrl = e.attr("src");
                            if(imgUrl.indexOf("https://appassets.androidplatform.net/editor/asset7280Image") > -1) {
                                continue;
                            }
                            String imgPath = RichEditorSetting.urlToLocalPhoto(imgUrl);
                            addMemoDelArr.add(imgPath);
                        }
                    }
                }
            } catch (Exception e) {
            }

            setMemoAddList(3);
        });
        // Count the filled attach rows. There are three slots, so with all three filled (cnt = 3)
        // a toast is shown and MemoListActivity is not opened.
        ll_memo_add_touch.setOnClickListener(view -> {
            int cnt = 0;
            if(!CommonUtil.nvl(tv_memo_add1.getText().toString()).equals("")) {
                cnt++;
            }
            if(!CommonUtil.nvl(tv_memo_add2.getText().toString()).equals("")) {
                cnt++;
            }
            if(!CommonUtil.nvl(tv_memo_add3.getText().toString()).equals("")) {
                cnt++;
            }

            if(cnt >= 3) {
                CommonUtil.showToast(MemoEditActivity.this, getString(R.string.memo_add_max), Toast.LENGTH_SHORT);
                return;
            }

            Intent intent = new Intent(MemoEditActivity.this, MemoListActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing MemoListActivity instead of stacking a
            // new one. The "memoAdd" flag and the launcher carry the pick back here.
            intent.setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("flag", "memoAdd");
            launcher_MemoList.launch(intent);
        });
    }


    /**
     * Fills the screen from the loaded fields. idx > 0 means a saved memo whose content, title and
     * tag are already set. Otherwise a new memo gets its tag resolved from defaultIdx, the
     * last-used tag or the default tag.
     */
    private void setMemoInfo() {
        if(idx > 0) {
            tv_title.setVisibility(View.GONE);
            ll_title.setVisibility(View.GONE);

            // Both fields start equal to the loaded HTML, giving a baseline for later comparison
            // with the edited text.
            inputEditText = content;

            editText = content;

            et_title.setText(title);

            rich_editor.setHtml(content);

            // An empty tag leaves whatever text tv_tag already shows.
            if(!tag.equals("")) {
                tv_tag.setText(tag);
            }

            if(isDarkMode == 1) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag_dark);
            }
            else if(isDarkMode == 2) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag1);
            }
            else if(isDarkMode == 3) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag2);
            }
            else if(isDarkMode == 4) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag3);
            }
            else if(isDarkMode == 5) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag4);
            }
            else if(isDarkMode == 6) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag5);
            }
            else if(isDarkMode == 7) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag6);
            }
            else if(isDarkMode == 8) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag7);
            }
            else if(isDarkMode == 9) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag8);
            }
            else if(isDarkMode == 10) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag9);
            }
            else if(isDarkMode == 11) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag10);
            }
            else if(isDarkMode == 12) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag11);
            }
            else {
                iv_tag.setBackgroundResource(R.drawable.clear_tag);
            }

            // Color.parseColor throws on a malformed string. The catch leaves the previous
            // background in place instead of crashing.
            if (!CommonUtil.nvl(tagColor).equals("")) {
                try {
                    rl_tag.setBackgroundColor(Color.parseColor(tagColor));
                } catch (Exception e) {
                }
            }

            try {
                org.jsoup.nodes.Document doc = Jsoup.parse(content);
                Elements img = doc.getElementsByTag("img");
                for (Element e : img) {
                    String imgUrl = e.attr("src");
                    if(imgUrl.indexOf("https://appassets.androidplatform.net/editor/asset7280Image") > -1) {
                        continue;
                    }
                    String imgPath = RichEditorSetting.urlToLocalPhoto(imgUrl);
                    // photoList is only appended to, so calling this twice adds the same paths
                    // again.
                    photoList.add(imgPath);
                }
            } catch (Exception e) {
            }

            try {
                // Runs last, after the views are filled. It stores a copy of the loaded memo under
                // type "M", and any failure is ignored.
                memoTempInsert("M", title, content, idx);
            } catch (Exception e) {
            }
        }
        else {
            tv_title.setVisibility(View.GONE);
            ll_title.setVisibility(View.GONE);

            // defaultIdx 0 means no tag was preselected, so start from the default tag. With no
            // default tag the screen cannot continue, so it shows a toast, finishes and returns
            // before touching any view.
            if(defaultIdx == 0) {
                TagItem item = sqliteProc.getDefaultTag();
                if(item == null) {
                    CommonUtil.showToast(MemoEditActivity.this, getString(R.string.sch_add_no_tag), Toast.LENGTH_SHORT);
                    finish();
                    return;
                }
                else {
                    tag = item.tag;
                    tagIdx = item.idx;
                    tagColor = item.color;
                    tagTextColor = item.textColor;
                }

                // The last-used tag overrides the default only when lastTag is 0 and lastTagIdx is
                // positive. A missing tag or an exception leaves the default in place.
                try {
                    if(UserManager.getInstance().lastTag == 0) {
                        if(UserManager.getInstance().lastTagIdx > 0) {
                            item = sqliteProc.getTagInfo(UserManager.getInstance().lastTagIdx);
                            if(item != null) {
                                tag = item.tag;
                                tagIdx = item.idx;
                                tagColor = item.color;
                                tagTextColor = item.textColor;
                            }
                        }
                    }
                } catch (Exception e) {
                }

                // Re-check after the last-tag override. If the resolved tag still has idx 0,
                // reload the default tag, and finish the screen if none exists.
                if(tagIdx == 0) {
                    TagItem item2 = sqliteProc.getDefaultTag();
                    if(item2 == null) {
                        CommonUtil.showToast(MemoEditActivity.this, getString(R.string.sch_add_no_tag), Toast.LENGTH_SHORT);
                        finish();
                        return;
                    }
                    else {
                        tag = item2.tag;
                        tagIdx = item2.idx;
                        tagColor = item2.color;
                        tagTextColor = item2.textColor;
                    }
                }
            }
            else {
                // A nonzero defaultIdx must name an existing tag, because the result is read
                // without a null check.
                TagItem item = sqliteProc.getTagInfo(defaultIdx);
                tag = item.tag;
                tagIdx = item.idx;
                tagColor = item.color;
                tagTextColor = item.textColor;
            }

            if(isDarkMode == 1) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag_dark);
            }
            else if(isDarkMode == 2) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag1);
            }
            else if(isDarkMode == 3) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag2);
            }
            else if(isDarkMode == 4) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag3);
            }
            else if(isDarkMode == 5) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag4);
            }
            else if(isDarkMode == 6) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag5);
            }
            else if(isDarkMode == 7) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag6);
            }
            else if(isDarkMode == 8) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag7);
            }
            else if(isDarkMode == 9) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag8);
            }
            else if(isDarkMode == 10) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag9);
            }
            else if(isDarkMode == 11) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag10);
            }
            else if(isDarkMode == 12) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag11);
            }
            else {
                iv_tag.setBackgroundResource(R.drawable.clear_tag);
            }

            if (!CommonUtil.nvl(tagColor).equals("")) {
                try {
                    rl_tag.setBackgroundColor(Color.parseColor(tagColor));
                } catch (Exception e) {
                }
            }
            tv_tag.setText(tag);

            // A new memo starts with no editor focus or selection, so the keyboard does not pop up
            // on entry.
            rich_editor.clearFocusEditor();
            rich_editor.selectionClear();
        }
    }

    /**
     * Same view setup as the saved-memo branch of setMemoInfo, but with no idx check and no
     * temporary insert.
     */
    private void setMemoAddInfo() {
        tv_title.setVisibility(View.GONE);
        ll_title.setVisibility(View.GONE);

        inputEditText = content;

        editText = content;

        et_title.setText(title);

        rich_editor.setHtml(content);

        if(!tag.equals("")) {
            tv_tag.setText(tag);
        }

        if(isDarkMode == 1) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag_dark);
        }
        else if(isDarkMode == 2) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag1);
        }
        else if(isDarkMode == 3) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag2);
        }
        else if(isDarkMode == 4) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag3);
        }
        else if(isDarkMode == 5) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag4);
        }
        else if(isDarkMode == 6) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag5);
        }
        else if(isDarkMode == 7) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag6);
        }
        else if(isDarkMode == 8) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag7);
        }
        else if(isDarkMode == 9) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag8);
        }
        else if(isDarkMode == 10) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag9);
        }
        else if(isDarkMode == 11) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag10);
        }
        else if(isDarkMode == 12) {
            iv_tag.setBackgroundResource(R.drawable.clear_tag11);
        }
        else {
            iv_tag.setBackgroundResource(R.drawable.clear_tag);
        }

        if (!CommonUtil.nvl(tagColor).equals("")) {
            try {
                rl_tag.setBackgroundColor(Color.parseColor(tagColor));
            } catch (Exception e) {
            }
        }

        try {
            org.jsoup.nodes.Document doc = Jsoup.parse(content);
            Elements img = doc.getElementsByTag("img");
            for (Element e : img) {
                String imgUrl = e.attr("src");
                if(imgUrl.indexOf("https://appassets.androidplatform.net/editor/asset7280Image") > -1) {
                    continue;
                }
                String imgPath = RichEditorSetting.urlToLocalPhoto(imgUrl);
                photoList.add(imgPath);
            }
        } catch (Exception e) {
        }
    }

	private void setMemoSave() {
		circleProgressShow();

		// Single quotes are doubled before any comparison, so content and everything derived from
		// it carry "''" for each "'".
		String content = rich_editor.getHtml().replaceAll("'", "''");
		String cmpInputEditTextVal = inputEditText;
		String cmpContentVal = "";
		try {
			// Strips tags and then "&nbsp;", so "<b>ab</b>&nbsp;" becomes "ab", length 2. If the
			// regex throws, the unstripped text is compared instead.
			cmpContentVal = content.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "");
			cmpContentVal = cmpContentVal.replaceAll("&nbsp;", "");
		} catch (Exception e) {
			cmpContentVal = content;
		}
		try {
			cmpInputEditTextVal = cmpInputEditTextVal.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "");
			cmpInputEditTextVal = cmpInputEditTextVal.replaceAll("&nbsp;", "");
		} catch (Exception e) {
			cmpInputEditTextVal = inputEditText;
		}

		boolean cmpStrResult = true;
		// Only the lengths of the tag-stripped texts are compared, so two different texts of equal
		// length count as a match. When the lengths differ, inputEditText replaces the editor
		// content and is what gets saved.
		if(CommonUtil.nvl(cmpContentVal).length() != CommonUtil.nvl(cmpInputEditTextVal).length()) {
			cmpStrResult = false;
		}
		if(!cmpStrResult) {
			rich_editor.setHtml(CommonUtil.nvl(inputEditText));

			content = CommonUtil.nvl(inputEditText).replaceAll("'", "''");
		}

		saveContent = content;

        // Only memos not marked old get the font meta tag. An empty result from the tag insert
        // keeps the plain content.
        if(!isOldMemo) {
            String metaContent = MemoMetaDataUtil.insertMemoMetaTag(CommonUtil.nvl(content), currentFontType, 0);
            if(!CommonUtil.nvl(metaContent).equals("")) {
                saveContent = CommonUtil.nvl(metaContent);
            }
        }

		// 200ms 후 저장 처리
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Scrolls to the top so the capture shows the start of the memo.
				rich_editor.scrollTo(0, 0);
				String capture = capture();

				// The asset path is rewritten first. Then the "_t1" checkbox and marker images are
				// mapped back to their base images before storage.
				saveContent = RichEditorSetting.getRichEditorPath(saveContent);
				saveContent = saveContent.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
				saveContent = saveContent.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
				saveContent = saveContent.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");

				// Decoding order matters: "&amp;" is turned back last, so a stored "&amp;lt;" ends
				// as the literal text "&lt;" and not as "<".
				saveContent = saveContent.replaceAll("&lt;", "<");
				saveContent = saveContent.replaceAll("&gt;", ">");
				saveContent = saveContent.replaceAll("&amp;", "&");

				int pTagIdx = sqliteProc.getPtagIdx(tagIdx);

				MemoItem memoItem = new MemoItem();
				memoItem.title = et_title.getText().toString();
				memoItem.content = saveContent;
				memoItem.tag = tag;
				memoItem.tagIdx = tagIdx;
				memoItem.tagColor = tagColor;
				memoItem.tagTextColor = tagTextColor;
				memoItem.favoriteYn = favorite;
				memoItem.textColor = baseFontColor;
				memoItem.bgColor = baseBgColor;
				memoItem.capture = capture;
				memoItem.pTagIdx = pTagIdx;
				memoItem.memoYn = 1;	// 메모가 있음을 알려주기 위하여
				memoItem.regDate = CommonUtil.dtCurrent();
				try {
					// data1 holds the tag-stripped text. If stripping throws, data1 keeps its
					// default.
					memoItem.data1 = saveContent.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "").replaceAll("&nbsp;", "");
				} catch (Exception e) {
				}
				memoItem.data2 = CommonUtil.nvl(lockPwd);
				memoItem.data3 = CommonUtil.nvl(lockHint);

				rich_editor.setVisibility(View.INVISIBLE);
				int result = 0;
				// A positive idx updates an existing memo. Otherwise a new one is inserted.
				if (idx > 0) {
					memoItem.idx = idx;
					result = sqliteProc.setMemoUpdate(memoItem);
					if(result == 1) {
						memoPhotoDelete();
						// After a successful update, the new capture replaces the previous one, so
						// the old file is removed.
						CommonUtil.fileDelete(lastCapture);
						// 메모 목록 reload flag 설정
						if(m_app != null) {
							m_app.memoUpdate = true;
							m_app.memoReload = true;
							m_app.memoTagReload = true;
							m_app.memoSearchUpdate = true;
							m_app.memoReloadBR = true;
						}
						widgetUpdate();

						// A positive memoDarkModeIdx means a dark-mode setting row already exists.
						// Otherwise one is created, keyed by the memo index.
						if(memoDarkModeIdx > 0) {
							sqliteProc.setDarkModeMemo(saveMemoDarkModeYn, memoDarkModeIdx);
						} else {
							MultiItem item2 = new MultiItem();
							item2.data1 = "DARK_MODE_MEMO";
							item2.data2 = "DARK_MODE_MEMO_SETTING";
							item2.data3 = idx+"";
							item2.data4 = saveMemoDarkModeYn;
							sqliteProc.setMultiInfo(item2);
						}
					}
				} else {
					memoPhotoDelete2();
					if(m_app != null) {
						m_app.memoTagReload = true;
						m_app.memoReload = true;
						m_app.memoReloadBR = true;
						m_app.isMemoInsert = true;
					}
					result = sqliteProc.setMemo(memoItem);

					if(!CommonUtil.nvl(saveMemoDarkModeYn).equals("")) {
						// Must run after setMemo, because the highest memo index is taken as the
						// new memo's index. This local shadows the field of the same name.
						int memoLastIdx = sqliteProc.getMemoLastIdx();
						MultiItem item2 = new MultiItem();
						item2.data1 = "DARK_MODE_MEMO";
						item2.data2 = "DARK_MODE_MEMO_SETTING";
						item2.data3 = memoLastIdx+"";
						item2.data4 = saveMemoDarkModeYn;
						sqliteProc.setMultiInfo(item2);
					}

					try {
						// The tag is remembered only when no last tag is set. Failures here are
						// ignored so the save still completes.
						if(UserManager.getInstance().lastTag == 0) {
							UserManager.getInstance().lastTagIdx = tagIdx;

							SharedPreferences pref = getSharedPreferences("adCountInfo", Activity.MODE_PRIVATE);
							SharedPreferences.Editor editor = pref.edit();
							editor.putInt("lastTagIdx", tagIdx);
							editor.commit();
						}
					} catch (Exception e) {

					}
				}
				if (result == 1) {
					int statusBarNotiUse = sqliteProc.getStatusBarNotiUse(""+idx);
					if(statusBarNotiUse > 0) {
						String saveContent = memoItem.content.replaceAll("'", "''");
						sqliteProc.setStatusBarNotiUpdate(""+idx, memoItem.title, saveContent, memoItem.capture,
								memoItem.data2, memoItem.data3, memoItem.tagColor, ""+memoItem.tagIdx);
					}
					// The status-bar notification is refreshed while any entry remains and
					// cancelled by its id -10 once none do.
					if(sqliteProc.getStatusBarNotiCount() > 0) setMemoNotification();
					else {
						NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
						nm.cancel(-10);
					}

					delPhotoTemp.clear();
					circleProgressDismiss();
					// Clearing to the existing main activity avoids stacking a new one.
					if(quickEdit) { // main으로 가야함
						Intent intent = new Intent(MemoEditActivity.this, MemoMainActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
								Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(intent);
						finish();
					} else {
						finishCheck();
					}
				} else {
					// Clears the lock so saving can be tried again after a failure.
					isSaveLock = false;
					CommonUtil.showToast(MemoEditActivity.this, getString(R.string.save_fail), Toast.LENGTH_SHORT);
					circleProgressDismiss();
				}
			}
		}, 200);
	}

	/**
	 * Saves into the add-memo record addIdx. Unlike setMemoSave, it takes no capture and does not
	 * touch widgets or notifications.
	 */
	private void setMemoAddSave() {
		circleProgressShow();

		String content = rich_editor.getHtml().replaceAll("'", "''");
		String cmpInputEditTextVal = inputEditText;
		String cmpContentVal = "";
		try {
			cmpContentVal = content.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "");
			cmpContentVal = cmpContentVal.replaceAll("&nbsp;", "");
		} catch (Exception e) {
			cmpContentVal = content;
		}
		try {
			cmpInputEditTextVal = cmpInputEditTextVal.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "");
			cmpInputEditTextVal = cmpInputEditTextVal.replaceAll("&nbsp;", "");
		} catch (Exception e) {
			cmpInputEditTextVal = inputEditText;
		}
		boolean cmpStrResult = true;
		if(CommonUtil.nvl(cmpContentVal).length() != CommonUtil.nvl(cmpInputEditTextVal).length()) {
			cmpStrResult = false;
		}
		if(!cmpStrResult) {
			rich_editor.setHtml(CommonUtil.nvl(inputEditText));
			content = CommonUtil.nvl(inputEditText).replaceAll("'", "''");
		}
		saveContent = content;
        if(!isOldMemo) {
            String metaContent = MemoMetaDataUtil.insertMemoMetaTag(CommonUtil.nvl(content), currentFontType, 0);
            if(!CommonUtil.nvl(metaContent).equals("")) {
                saveContent = CommonUtil.nvl(metaContent);
            }
        }

		// 200ms 후 저장 처리
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Title and tag are quote-doubled here, which the memo update path does not do.
				String mTitle = et_title.getText().toString().replaceAll("'", "''");
				String mTag = tag.replaceAll("'", "''");

				saveContent = RichEditorSetting.getRichEditorPath(saveContent);
				saveContent = saveContent.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
				saveContent = saveContent.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
				saveContent = saveContent.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");

				saveContent = saveContent.replaceAll("&lt;", "<");
				saveContent = saveContent.replaceAll("&gt;", ">");
				saveContent = saveContent.replaceAll("&amp;", "&");

				int pTagIdx = sqliteProc.getPtagIdx(tagIdx);

				MemoAddItem memoAddItem = new MemoAddItem();
				memoAddItem.data3 = mTitle;
				memoAddItem.data4 = saveContent;
				memoAddItem.data8 = mTag;
				memoAddItem.data7 = tagIdx+"";
				memoAddItem.data9 = tagColor;
				memoAddItem.data10 = tagTextColor;
				memoAddItem.data5 = baseFontColor;
				memoAddItem.data6 = baseBgColor;
				memoAddItem.data11 = pTagIdx+"";

				rich_editor.setVisibility(View.INVISIBLE);
				int result = sqliteProc.setSchAddMemoInfoUpdate(addIdx, memoAddItem);
				if(result == 1) {
					memoPhotoDelete();
					if(m_app != null) {
						m_app.memoAddUpdate = true;
						m_app.memoUpdate = true;
						m_app.memoReload = true;
						m_app.mainReload = true;
					}

					if(memoDarkModeIdx > 0) {
						sqliteProc.setDarkModeMemo(saveMemoDarkModeYn, memoDarkModeIdx);
					} else {
						MultiItem item2 = new MultiItem();
						item2.data1 = "DARK_MODE_MEMO";
						item2.data2 = "DARK_MODE_MEMO_SETTING";
						// The dark-mode setting is keyed by addIdx instead of a memo index.
						item2.data3 = addIdx;
						item2.data4 = saveMemoDarkModeYn;
						sqliteProc.setMultiInfo(item2);
					}
				}

				if (result == 1) {
					circleProgressDismiss();
					delPhotoTemp.clear();
					finishCheck();
				} else {
					isSaveLock = false;
					CommonUtil.showToast(MemoEditActivity.this, getString(R.string.save_fail), Toast.LENGTH_SHORT);
					circleProgressDismiss();
				}
			}
		}, 200);
	}

	/**
	 * save시 capture 처리
	 * @return capture 파일 경로
	 */
	public String capture() {
		View v = rich_editor;
		// get original size
		int width = v.getWidth();
		int height = v.getHeight();

		// Focus and pressed state are cleared so that they are not drawn into the capture.
		v.clearFocus();
		v.setPressed(false);
		v.invalidate();

		// createBitmap throws IllegalArgumentException if the editor has not been laid out and its
		// width or height is 0.
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		// Canvas 작성
		Canvas buffer = new Canvas(bitmap);
		// The background is drawn before the view. White is used when there is no background,
		// because JPEG has no alpha channel.
		Drawable bdrawable = v.getBackground();
		if (bdrawable != null) {
			bdrawable.draw(buffer);
		} else {
			buffer.drawColor(Color.WHITE);
		}
		v.draw(buffer);

		String capturePath = "/data/data/" + getPackageName() + "/photo";
		// The name has one-second resolution. Two captures in the same second share a name, for
		// example 1700000000123 ms and 1700000000999 ms both give capture_1700000000.jpg.
		String captureName = "capture_" + System.currentTimeMillis() / 1000 + ".jpg";
		String captureFile = capturePath + "/" + captureName;

		// 임시 파일 이름
		String captureName2 = "TEMP_" + captureName;
		String captureFile2 = capturePath + "/" + captureName2;

		File mediaStorageDir = new File(capturePath);
		if (!mediaStorageDir.exists()){
			mediaStorageDir.mkdirs();
		}
		OutputStream fout = null;
		// The bitmap is written to a TEMP_ file first. ImageUtil then writes the final file from
		// it, and the temp file is deleted.
		File imageFile = new File(capturePath, captureName2);
		try {
			fout = new FileOutputStream(imageFile);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fout);
			fout.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Let's recycle the bitmap, to free up some RAM
			bitmap.recycle();
		}

		ImageUtil.SaveThumbBitmapToFileCacheRotate(captureFile2, capturePath, captureName, 0, 1280, isShowKeyboard);
		CommonUtil.fileDelete(captureFile2);

		// The final path is returned even when writing the file failed, because exceptions are
		// only printed.
		return captureFile;
	}


    /**
     * < BroadCastReceiver 등록 >
     *
     */
    private void BroadcastReceiver() {
        try {
            broadcastReceiver = new BroadcastReceiver() {
                public void onReceive(Context context, Intent intent) {
                    // The filter below admits only these actions, so getAction() is never null
                    // here.
                    if(intent.getAction().equals("kr.co.cysaria.schmemo.br_check_event")) { // 엔터키 상태 초기화
                        rich_editor.setEnterKey(0);
                    } else if(intent.getAction().equals("kr.co.cysaria.schmemo.br_show_image")) { // 이미지 클릭시 이미지 확대 화면 노출
                        String id = intent.getStringExtra("id");
                        String url = intent.getStringExtra("url");
                        Intent i = new Intent(MemoEditActivity.this, PhotoDetailActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        i.putExtra("photoPath", url);
                        i.putExtra("id", id);
                        // The photo screen is started through the launcher so its result returns
                        // to this activity.
                        launcher_PhotoDetail.launch(i);
                    } else if(intent.getAction().equals("kr.co.cysaria.schmemo.br_show_keyboard")) { // 키보드 열기
                        rich_editor.editRequestFocus();
                        InputMethodManager im = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                        im.showSoftInput(rich_editor, 0);
                    } else if(intent.getAction().equals("kr.co.cysaria.schmemo.br_hide_keyboard")) { // 키보드 숨기기
                        rich_editor.editRequestFocus();
                        // Focus is requested first, then input is disabled, so the keyboard closes
                        // without the editor taking new input.
                        rich_editor.setInputEnabled(false); // 에디트 기능 막아놓기
                        hideKeyboard();
                    } else if(intent.getAction().equals("kr.co.cysaria.schmemo.br_section_check")) { // 커서 이벤트시 선택된 텍스트 데이터 저장 후 폰트 메뉴 보여줌.
                        isSelectionLineOver = false;
                        selection = intent.getStringExtra("text");
                        // Old memos keep the main menu, so a selection does not switch them to the
                        // font menu.
                        if (!isOldMemo) {
                            ll_menu.setVisibility(View.GONE);
                            ll_font_menu.setVisibility(View.VISIBLE);
                        }
                    } else if(intent.getAction().equals("kr.co.cysaria.schmemo.br_long_touch_section_check")) { // 롱터치 이벤트 입력시 롱터치된 텍스트 데이터 저장
                        isSelectionLineOver = false;
                        selection = intent.getStringExtra("text");
                        fontAction = "";
                    } else if(intent.getAction().equals("kr.co.cysaria.schmemo.br_section_clear_event")) { // Selection 데이터 초기화
                        isSelectionLineOver = false;
                        selection = "";
                    } else if(intent.getAction().equals("kr.co.cysaria.schmemo.br_section_line_over")) { // 선택하려는 데이터가 한줄 이상이면
                        isSelectionLineOver = true;
                        // selection holds the marker string instead of text while
                        // isSelectionLineOver is true; the two are always set together in this
                        // receiver.
                        selection = "LINE_OVER";
                    } else if(intent.getAction().equals("kr.co.cysaria.schmemo.br_address_map_touch")) { // 주소선택 시 지도 화면으로 이동

                        String address = intent.getStringExtra("address");
                        String lat = intent.getStringExtra("lat");
                        String lon = intent.getStringExtra("lon");

                        try {
                            // Both coordinates must be non-empty before the map opens. A value
                            // that Double.parseDouble rejects throws, and the catch leaves the
                            // screen as it is.
                            if (!CommonUtil.nvl(lat).equals("") && !CommonUtil.nvl(lon).equals("")) {
                                Intent i = new Intent(MemoEditActivity.this, MapActivity.class);
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                i.putExtra("address", address);
                                i.putExtra("lat", Double.parseDouble(lat));
                                i.putExtra("lon", Double.parseDouble(lon));
                                startActivity(i);
                            }
                        } catch (Exception e) {

                        }
                    } else if(intent.getAction().equals("kr.co.cysaria.schmemo.br_edit_disable")) { // 에디트를 잠시 막았다가 다시 가능하게 함
                        rich_editor.setInputEnabled(false); // 에디트 기능 막아놓기
                        try {
                            // Input is turned back on at 300 ms and set on again at 500 ms. If
                            // posting throws, input is turned back on at once so the editor is not
                            // left locked.
                            mHandler.postDelayed(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            rich_editor.setInputEnabled(true);
                                        }
                                    }, 300);
                            mHandler.postDelayed(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            rich_editor.setInputEnabled(true);
                                        }
                                    }, 500);
                        } catch (Exception e) {
                            rich_editor.setInputEnabled(true);
                        }
                    } else if(intent.getAction().equals("kr.co.cysaria.schmemo.br_link_event")) {
                        String url = intent.getStringExtra("url");

                        SelectYnDialog selectDialog = SelectYnDialog.newInstance(1, "",
                                getResources().getString(R.string.url_link_title_v2), getResources().getString(R.string.url_link_msg_v2),
                                getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                        selectDialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                            @Override
                            public void onSelectOk() {
                                try {
                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                                    browserIntent.setData(Uri.parse(url));
                                    startActivity(browserIntent);
                                } catch(Exception e) {
                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                                    browserIntent.setData(Uri.parse("http://" + url));
                                    startActivity(browserIntent);
                                }
                            }

                            @Override
                            public void onSelectCancel() {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });

                        selectDialog.show(getSupportFragmentManager(), "SelectYnDialog");
                    } else if(intent.getAction().equals("kr.co.cysaria.schmemo.br_delete_memo_finish")) { // 메모 화면에서 삭제시 종료 검사
                        int memoIdx = intent.getIntExtra("memoIdx", 0);

                        // Only the deletion of the memo shown here closes the screen; other memo
                        // indexes are ignored. The zero transition closes it without animation.
                        if (memoIdx == idx) {
                            finish();
                            overridePendingTransition(0, 0);
                        }
                    }
                };
            };

            // Every action the receiver handles must be added here, or its broadcasts never
            // arrive.
            intentFilter = new IntentFilter();
            intentFilter.addAction("kr.co.cysaria.schmemo.br_show_image");
            intentFilter.addAction("kr.co.cysaria.schmemo.br_show_keyboard");
            intentFilter.addAction("kr.co.cysaria.schmemo.br_hide_keyboard");
            intentFilter.addAction("kr.co.cysaria.schmemo.br_section_check");
            intentFilter.addAction("kr.co.cysaria.schmemo.br_long_touch_section_check");
            intentFilter.addAction("kr.co.cysaria.schmemo.br_section_clear_event");
            intentFilter.addAction("kr.co.cysaria.schmemo.br_address_map_touch");
            intentFilter.addAction("kr.co.cysaria.schmemo.br_edit_disable");
            intentFilter.addAction("kr.co.cysaria.schmemo.br_link_event");
            intentFilter.addAction("kr.co.cysaria.schmemo.br_delete_memo_finish");
            intentFilter.addAction("kr.co.cysaria.schmemo.br_check_event");
            intentFilter.addAction("kr.co.cysaria.schmemo.br_section_line_over");

            if(intentFilter != null && broadcastReceiver != null) {
                // The receiver is registered with LocalBroadcastManager, so only broadcasts sent
                // inside this app reach it.
                LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter);
            }
        } catch(Exception e) {

        }
    }

    /**
     * This dialog only informs the user that the selection spans more than one line; both
     * callbacks do nothing, so it just closes.
     */
    private void editSelectionLineOverDialog() {
        SelectDoneDialog selectDoneDialog = SelectDoneDialog.newInstance(1, getResources().getString(R.string.memo_edit_selection_line_over_title),
                getResources().getString(R.string.memo_edit_selection_line_over), getResources().getString(R.string.ok));
        selectDoneDialog.setListener(new SelectDoneDialog.SelectDoneDialogListener() {
            @Override
            public void onSelectOk() {

            }

            @Override
            public void onCancel() {

            }
        });

        selectDoneDialog.show(getSupportFragmentManager(), "SelectDoneDialog");
    }

    /**
     * < 폰트태그 메뉴 초기화 >
     *
     */
    private void editMenuInit() {
        // Scroll positions are reset so the font and paragraph menus reopen at their first item.
        hs_font_menu.scrollTo(0,0);
        hs_align_menu.scrollTo(0,0);
        ll_menu.setVisibility(View.VISIBLE);         // 전체 메뉴
        ll_align_menu.setVisibility(View.GONE);      // 문단 메뉴
        ll_font_menu.setVisibility(View.GONE);       // 폰트 메뉴
    }

    /**
     * < 키보드 숨기기 >
     *
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(rich_editor.getWindowToken(), 0);
    }

    /**
     * <에디트 텍스트 키보드 숨기기 >
     *
     */
    private void hideKeyboard_EditText() {
        // Both text fields are covered, because either one may hold the keyboard.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_title.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
    }

    /**
     * < 스케줄 메모 정보 초기화 >
     *
     */
    private void setSchMemoInfo() {
        // A positive idx means an existing memo is being opened; only then are the sync data,
        // load-time snapshot, date title and photo list set up.
        if(idx > 0) {
            isSync = true;
            data1 = calendarItem.data1;
            data2 = calendarItem.data2;
            data3 = calendarItem.data3;
            data4 = calendarItem.data4;

            // These snapshot the values as loaded, before anything is edited, so later values can
            // be compared against the state at load time.
            lastTitle = title;
            lastComment = comment;
            lastMemoAdd = memoAdd;
            lastTag = tag;
            lastContent = content;

            // The header shows the formatted event start date in the chosen language.
            String titleDate = CommonUtil.getTitleDateFormat(MemoEditActivity.this, language, calendarItem.eventStartDate, 2, dateNotiType);
            tv_title.setText(titleDate);

            et_title.setText(title);
            et_comment.setText(comment);

            tv_tag.setText(tag);
            editText = content;
            inputEditText = content;

            et_title.setText(title);
            rich_editor.setHtml(editText);

            if(!tag.equals("")) {
                tv_tag.setText(tag);
            }

            // A value of 1 picks the dark tag icon. Values 2 to 12 pick clear_tag1 to clear_tag11
            // (value minus one, so 5 gives clear_tag4). Any other value, including 0, falls back
            // to clear_tag.
            if(isDarkMode == 1) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag_dark);
            } else if(isDarkMode == 2) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag1);
            } else if(isDarkMode == 3) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag2);
            } else if(isDarkMode == 4) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag3);
            } else if(isDarkMode == 5) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag4);
            } else if(isDarkMode == 6) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag5);
            } else if(isDarkMode == 7) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag6);
            } else if(isDarkMode == 8) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag7);
            } else if(isDarkMode == 9) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag8);
            } else if(isDarkMode == 10) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag9);
            } else if(isDarkMode == 11) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag10);
            } else if(isDarkMode == 12) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag11);
            } else {
                iv_tag.setBackgroundResource(R.drawable.clear_tag);
            }

            // Color.parseColor throws on a string it cannot read, such as a missing "#". That
            // exception is ignored, so rl_tag keeps its current background.
            if(!CommonUtil.nvl(tagColor).equals("")) {
                try {
                    rl_tag.setBackgroundColor(Color.parseColor(tagColor));
                } catch (Exception e) {

                }
            }


            // The editor area and menus are shown only when memoLastIdx is positive.
            if (memoLastIdx > 0) {
                rl_editor.setVisibility(View.VISIBLE);
                rl_empty_space.setVisibility(View.GONE);
                ll_menu.setVisibility(View.VISIBLE);
                rl_dark.setVisibility(View.VISIBLE);
            }

            // 추가메모 유무 체크
            getSchAddMemo();

            // If parsing fails partway, photoList keeps the entries added before the failure.
            try {
                // 전에 포함된 포토리스트 세팅 (앱 에셋 이미지는 제외)
                Document document = Jsoup.parse(content);

                Elements tags = document.getElementsByTag("img");

                for (Element tag : tags) {
                    String absolutePath = tag.attr("src");

                    // Images served from the bundled editor asset URL are skipped so that only
                    // photos stored with the memo enter photoList.
                    if (absolutePath.indexOf("https://appassets.androidplatform.net/editor/asset7280Image") > -1) {
                        continue;
                    }
                    String local_url = RichEditorSetting.urlToLocalPhoto(absolutePath);
                    photoList.add(local_url);
                }
            }catch (Exception e) {

            }

            // 에디터 임시저장
            try {
                // This stores a temporary copy of the loaded memo under mode "S". A failure here
                // is ignored and does not stop the screen from loading.
                memoTempInsert("S", title, editText, idx);
            } catch (Exception e) {

            }
        } else {
            // For a new memo the date title row is hidden. Title and comment are written only when
            // non-empty, so the fields keep their defaults otherwise.
            tv_title.setVisibility(View.GONE);
            ll_title.setVisibility(View.GONE);

            if(!CommonUtil.nvl(title).equals("")) {
                et_title.setText(title);
            }

            if(!CommonUtil.nvl(comment).equals("")) {
                et_comment.setText(comment);
            }

            tv_tag.setText(tag);

            if(isDarkMode == 1) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag_dark);
            } else if(isDarkMode == 2) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag1);
            } else if(isDarkMode == 3) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag2);
            } else if(isDarkMode == 4) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag3);
            } else if(isDarkMode == 5) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag4);
            } else if(isDarkMode == 6) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag5);
            } else if(isDarkMode == 7) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag6);
            } else if(isDarkMode == 8) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag7);
            } else if(isDarkMode == 9) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag8);
            } else if(isDarkMode == 10) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag9);
            } else if(isDarkMode == 11) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag10);
            } else if(isDarkMode == 12) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag11);
            } else {
                iv_tag.setBackgroundResource(R.drawable.clear_tag);
            }

            if(!CommonUtil.nvl(tagColor).equals("")) {
                try {
                    rl_tag.setBackgroundColor(Color.parseColor(tagColor));
                } catch (Exception e) {

                }
            }

            // A new memo starts with no editor focus and no selection.
            rich_editor.clearFocusEditor();
            rich_editor.selectionClear();
        }
    }

    /**
     * < 추가메모 목록 표시 >
     *
     */
    private void getSchAddMemo() {
        // memoAdd is a comma-separated list, and only the first three entries fill the three
        // slots; later entries are ignored. An entry without "_" shows the deleted-memo label with
        // an empty tag. Otherwise its title is looked up and the entry itself is kept as the view
        // tag. For example, "12_3,7,15_2" gives a looked-up title, then the deleted label, then a
        // looked-up title.
        if (!CommonUtil.nvl(memoAdd).equals("")) {
            String[] memoAddArr = memoAdd.split(",");

            if (memoAddArr.length > 0) {
                ll_memo_add.setVisibility(View.VISIBLE);
                // An exception from a title lookup ends the loop, so later slots stay as they
                // were.
                try {
                    for (int i = 0; i < memoAddArr.length; i++) {

                        if (i == 0) {
                            ll_memo_add1.setVisibility(View.VISIBLE);

                            if (memoAddArr[i].indexOf("_") == -1) {
                                tv_memo_add1.setText(R.string.delete_add_memo);
                                tv_memo_add1.setTag("");
                            } else {
                                String memoTitle = sqliteProc.getAddMemoTitle(memoAddArr[i]);
                                tv_memo_add1.setText(memoTitle);
                                tv_memo_add1.setTag(memoAddArr[i]);
                            }
                        } else if (i == 1) {
                            ll_memo_add2.setVisibility(View.VISIBLE);

                            if (memoAddArr[i].indexOf("_") == -1) {
                                tv_memo_add2.setText(R.string.delete_add_memo);
                                tv_memo_add2.setTag("");
                            } else {
                                String memoTitle = sqliteProc.getAddMemoTitle(memoAddArr[i]);
                                tv_memo_add2.setText(memoTitle);
                                tv_memo_add2.setTag(memoAddArr[i]);
                            }
                        } else if (i == 2) {
                            ll_memo_add3.setVisibility(View.VISIBLE);

                            if (memoAddArr[i].indexOf("_") == -1) {
                                tv_memo_add3.setText(R.string.delete_add_memo);
                                tv_memo_add3.setTag("");
                            } else {
                                String memoTitle = sqliteProc.getAddMemoTitle(memoAddArr[i]);
                                tv_memo_add3.setText(memoTitle);
                                tv_memo_add3.setTag(memoAddArr[i]);
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }
        }

        // This runs on every call, even when memoAdd is empty and no slot was shown.
        memoAddWidthUpdate();
    }

    private void setSchMemoSave(final int type) {
        try {
            if (ad != null) {
                if (ad.isShowing()) {
                    ad.dismiss();
                }
            }
        } catch (Exception e) {
        }

        if (idx == 0) {
            // 알림 타입 값 저장(최초 저장시에만 저장)
            try {
                if(UserManager.getInstance().blockTypeSave == 0){
                    UserManager.getInstance().schNotiType = CommonUtil.nvl(schNotiType);

                    SharedPreferences prefs = getSharedPreferences("adCountInfo", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = prefs.edit();

                    edit.putString("schNotiType", CommonUtil.nvl(schNotiType));
                    edit.commit();
                }
            } catch(Exception e){}

            // 마지막 사용된 태그 저장
            try {
                if(UserManager.getInstance().lastTag == 0){
                    UserManager.getInstance().lastTagIdx = tagIdx;

                    SharedPreferences prefs = getSharedPreferences("adCountInfo", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = prefs.edit();

                    edit.putInt("lastTagIdx", tagIdx);
                    edit.commit();
                }
            } catch(Exception e){}
        }

        memoAdd = "";
        ArrayList<String> noArr = new ArrayList<>();
        if(!tv_memo_add1.getText().toString().equals("")){
            noArr.add((String)tv_memo_add1.getTag());
        }
        if(!tv_memo_add2.getText().toString().equals("")){
            noArr.add((String)tv_memo_add2.getTag());
        }
        if(!tv_memo_add3.getText().toString().equals("")){
            noArr.add((String)tv_memo_add3.getTag());
        }

        for(int i=0; i<noArr.size(); i++){
            if(!memoAdd.equals("")){
                memoAdd += ",";
            }
            memoAdd += noArr.get(i);
        }

        syncTitle = et_title.getText().toString();
        syncComment = CommonUtil.nvl(et_comment.getText().toString());

        if (rl_editor.getVisibility() == View.VISIBLE) {
            if(isSync){
                syncProgressShow();
                setProgressMsg(getResources().getString(R.string.sync_step_item1));
            } else{
                circleProgressShow();
            }

            String editorContent = rich_editor.getHtml().replaceAll("'","''");
            // 에디터 내용과 편집 대상 텍스트의 길이가 다르면 editor html 초기화
            String nbspContent = inputEditText;
            String strippedContent = editorContent;
            try {
                strippedContent = editorContent.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>","");
                strippedContent = strippedContent.replaceAll("&nbsp;","");
            } catch(Exception e){ }
            try {
                nbspContent = nbspContent.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>","");
                nbspContent = nbspContent.replaceAll("&nbsp;","");
            } catch(Exception e){ }
            if(CommonUtil.nvl(strippedContent).length() != CommonUtil.nvl(nbspContent).length()){
                rich_editor.setHtml(CommonUtil.nvl(inputEditText));
                editorContent = CommonUtil.nvl(inputEditText).replaceAll("'", "''");
            }

            saveContent = editorContent;

            if(!isOldMemo){
                String memoMetaStr = MemoMetaDataUtil.insertMemoMetaTag(CommonUtil.nvl(editorContent), currentFontType, 0);
                if(!CommonUtil.nvl(memoMetaStr).equals("")){
                    saveContent = CommonUtil.nvl(memoMetaStr);
                }
            }


            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 그림 경로 수정
                    saveContent = RichEditorSetting.getRichEditorPath(saveContent);
                    saveContent = saveContent.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
                    saveContent = saveContent.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
                    saveContent = saveContent.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");

                    saveContent = saveContent.replaceAll("&lt;","<");
                    saveContent = saveContent.replaceAll("&gt;",">");
                    saveContent = saveContent.replaceAll("&amp;","&");

                    MemoItem memoItem = new MemoItem();
                    memoItem.title = et_title.getText().toString();
                    memoItem.content = saveContent;
                    memoItem.tag = "";
                    memoItem.tagColor = "";
                    memoItem.tagTextColor = "";
                    memoItem.tagIdx = 0;
                    memoItem.favoriteYn = 0;
                    memoItem.textColor = baseFontColor;
                    memoItem.bgColor = baseBgColor;
                    memoItem.capture = "";
                    memoItem.memoYn = 0;
                    memoItem.pTagIdx = 0;
                    memoItem.regDate = CommonUtil.dtCurrent();
                    try {
                        memoItem.data1 = saveContent.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>","");
                        memoItem.data1 = memoItem.data1.replaceAll("&nbsp;","");
                    } catch(Exception e){ }

                    syncMemo = CommonUtil.nvl(saveContent);

                    getAttachItem(saveContent);
                    int sch_idx = -1;
                    if (idx > 0) {
                        if(type == 1){
                            int tmpOldIdx = memoLastIdx;
                            // 메모 수정
                            if(calendarItem.memoIdx > 0){
                                memoItem.idx = calendarItem.memoIdx;
                                sqliteProc.setMemoUpdate(memoItem);
                            } else{
                                sqliteProc.setMemo(memoItem);
                                memoLastIdx = sqliteProc.getMemoLastIdx();
                                calendarItem.memoIdx = memoLastIdx;
                            }

                            String tmpMemoAdd = setMemoAddUpdate();

                            comment = CommonUtil.nvl(et_comment.getText().toString()).replaceAll("'","''");
                            calendarItem.tagIdx = tagIdx;
                            calendarItem.title = et_title.getText().toString();
                            calendarItem.tag = tag;
                            calendarItem.tagColor = tagColor;
                            calendarItem.tagTextColor = tagTextColor;
                            calendarItem.memoAdd = tmpMemoAdd;
                            calendarItem.regDate = CommonUtil.dtCurrent();
                            calendarItem.comment = CommonUtil.nvl(comment);
                            calendarItem.locationYn = isLocation;
                            calendarItem.photoYn = isPhoto;
                            calendarItem.linkYn = isLink;
                            calendarItem.checkboxYn = isCheckBox;

                            sch_idx = sqliteProc.setSchUpdateMemo(calendarItem);

                            // 다크 모드 메모 적용 저장
                            MultiItem multiItem = new MultiItem();
                            multiItem.data3 = tmpOldIdx+"";
                            multiItem.data10 = memoLastIdx+"";
                            multiItem.data4 = saveMemoDarkModeYn;
                            ArrayList<MultiItem> multiArr = new ArrayList<>();
                            multiArr.add(multiItem);
                            sqliteProc.setDarkModeMemoNewIdx(multiArr);
                        }
                        else if(type == 2){
                            // 이후 반복 일정 모두 저장
                            ArrayList<CalendarItem> sectionCalendarItemArr = null;
                            sectionCalendarItemArr = sqliteProc.getSectionNextMemo(calendarItem.schIdx, calendarItem.eventStartDate);

                            // 메모 모두 제거
                            for(int i=0; i<sectionCalendarItemArr.size(); i++){
                                if(sectionCalendarItemArr.get(i).memoIdx > 0){
                                    sqliteProc.deleteMemo_Update(sectionCalendarItemArr.get(i).memoIdx);
                                }
                            }

                            ArrayList tmpList = getMemoAddUpdateTarget();
                            sqliteProc.deleteAddMemoNextGroup(calendarItem.schIdx+"", calendarItem.eventStartDate);

                            comment = CommonUtil.nvl(et_comment.getText().toString()).replaceAll("'", "''");

                            sch_idx = -1;
                            for(int i=0; i<sectionCalendarItemArr.size(); i++){
                                sqliteProc.setMemo(memoItem);
                                memoLastIdx = sqliteProc.getMemoLastIdx();
                                calendarItem.memoIdx = memoLastIdx;

                                String tmpMemoAdd = "";
                                if(!CommonUtil.nvl(memoAdd).equals("")){
                                    tmpMemoAdd = setAllMemoAddUpdate(sectionCalendarItemArr.get(i).idx, tmpList, sectionCalendarItemArr.get(i).eventStartDate);
                                }

                                calendarItem.tagIdx = tagIdx;
                                calendarItem.title = et_title.getText().toString();
                                calendarItem.tag = tag;
                                calendarItem.tagColor = tagColor;
                                calendarItem.tagTextColor = tagTextColor;
                                calendarItem.memoAdd = tmpMemoAdd;
                                calendarItem.regDate = CommonUtil.dtCurrent();
                                calendarItem.comment = CommonUtil.nvl(comment);
                                calendarItem.locationYn = isLocation;
                                calendarItem.photoYn = isPhoto;
                                calendarItem.linkYn = isLink;
                                calendarItem.checkboxYn = isCheckBox;
                                calendarItem.idx = sectionCalendarItemArr.get(i).idx;

                                sch_idx = sqliteProc.setSchUpdateMemo(calendarItem);

                                // 다크 모드 메모 적용 저장
                                MultiItem multiItem = new MultiItem();
                                multiItem.data3 = sectionCalendarItemArr.get(i).memoIdx+"";
                                multiItem.data10 = memoLastIdx+"";
                                multiItem.data4 = saveMemoDarkModeYn;
                                ArrayList<MultiItem> multiArr = new ArrayList<>();
                                multiArr.add(multiItem);
                                sqliteProc.setDarkModeMemoNewIdx(multiArr);
                            }

                            sqliteProc.setSchTagUpdate(calendarItem.schIdx, tagIdx, tagColor, tag, tagTextColor);
                        } else if(type == 3){
                            // 모두 저장
                            ArrayList<CalendarItem> sectionCalendarItemArr = null;
                            sectionCalendarItemArr = sqliteProc.getSectionMemo(calendarItem.schIdx);

                            // 메모 모두 제거
                            for(int i=0; i<sectionCalendarItemArr.size(); i++){
                                if(sectionCalendarItemArr.get(i).memoIdx > 0){
                                    sqliteProc.deleteMemo_Update(sectionCalendarItemArr.get(i).memoIdx);
                                }
                            }

                            ArrayList tmpList = getMemoAddUpdateTarget();
                            sqliteProc.deleteAddMemoGroup(calendarItem.schIdx+"");

                            comment = CommonUtil.nvl(et_comment.getText().toString()).replaceAll("'", "''");

                            sch_idx = -1;
                            for(int i=0; i<sectionCalendarItemArr.size(); i++){
                                sqliteProc.setMemo(memoItem);
                                memoLastIdx = sqliteProc.getMemoLastIdx();
                                calendarItem.memoIdx = memoLastIdx;

                                String tmpMemoAdd = "";
                                if(!CommonUtil.nvl(memoAdd).equals("")){
                                    tmpMemoAdd = setAllMemoAddUpdate(sectionCalendarItemArr.get(i).idx, tmpList, sectionCalendarItemArr.get(i).eventStartDate);
                                }

                                calendarItem.tagIdx = tagIdx;
                                calendarItem.title = et_title.getText().toString();
                                calendarItem.tag = tag;
                                calendarItem.tagColor = tagColor;
                                calendarItem.tagTextColor = tagTextColor;
                                calendarItem.memoAdd = tmpMemoAdd;
                                calendarItem.regDate = CommonUtil.dtCurrent();
                                calendarItem.comment = CommonUtil.nvl(comment);
                                calendarItem.locationYn = isLocation;
                                calendarItem.photoYn = isPhoto;
                                calendarItem.linkYn = isLink;
                                calendarItem.checkboxYn = isCheckBox;
                                calendarItem.idx = sectionCalendarItemArr.get(i).idx;

                                sch_idx = sqliteProc.setSchUpdateMemo(calendarItem);

                                // 다크 모드 메모 적용 저장
                                MultiItem multiItem = new MultiItem();
                                multiItem.data3 = sectionCalendarItemArr.get(i).memoIdx+"";
                                multiItem.data10 = memoLastIdx+"";
                                multiItem.data4 = saveMemoDarkModeYn;
                                ArrayList<MultiItem> multiArr = new ArrayList<>();
                                multiArr.add(multiItem);
                                sqliteProc.setDarkModeMemoNewIdx(multiArr);
                            }
                        } else if(type == 4){
                            // 태그만 변경 저장
                            sch_idx = sqliteProc.setSchTagUpdate(calendarItem.schIdx, tagIdx, tagColor, tag, tagTextColor);
                        } else if(type == 5){
                            // 추가 메모만 변경
                            String tmpMemoAdd = setMemoAddUpdate();

                            sch_idx = sqliteProc.setSchAddMemoUpdate(idx, tmpMemoAdd);
                        } else{
                            sch_idx = -1;
                        }

                        // 사진첨부 저장
                        schAddPhotoInsert(saveContent, calendarItem.schIdx);

                        // 사진 파일 삭제
                        schMemoPhotoDelete(calendarItem.schIdx);

                        if (m_app != null) {
                            m_app.schDateUpdate = true;
                            m_app.memoUpdate = true;
                            m_app.memoReload = true;
                            m_app.mainReload = true;
                            m_app.schUpdateNewIdx = idx;
                            m_app.isCalendarReload = true;
                        }
                    }
                    else{
                        if (calendarItem.eventFlag.equals("ONE_DAY")) {
                            sch_idx = CommonUtil.setSchOneday(calendarItem, tag, memoLastIdx, tagIdx, et_title.getText().toString(), tagColor, tagTextColor, memoAdd, et_comment.getText().toString(), isLocation, isPhoto, isLink, isCheckBox, sqliteProc, memoItem, false);
                        } else if (calendarItem.eventFlag.equals("WEEK")) {
                            sch_idx = CommonUtil.setSchWeek(calendarItem, tag, memoLastIdx, tagIdx, et_title.getText().toString(), tagColor, tagTextColor, memoAdd, et_comment.getText().toString(), isLocation, isPhoto, isLink, isCheckBox, sqliteProc, memoItem, false);
                        } else if (calendarItem.eventFlag.equals("DAY")) {
                            sch_idx = CommonUtil.setSchDay(calendarItem, tag, memoLastIdx, tagIdx, et_title.getText().toString(), tagColor, tagTextColor, memoAdd, et_comment.getText().toString(), isLocation, isPhoto, isLink, isCheckBox, sqliteProc, memoItem, false);
                        } else if (calendarItem.eventFlag.equals("DAY_YEAR")) {
                            if(CommonUtil.nvl(calendarItem.data6).equals("1")){
                                // 음력 반복 일정 저장 구분 처리
                                sch_idx = CommonUtil.setSchDayLunarYear(calendarItem, tag, memoLastIdx, tagIdx, et_title.getText().toString(), tagColor, tagTextColor, memoAdd, et_comment.getText().toString(), isLocation, isPhoto, isLink, isCheckBox, sqliteProc, memoItem, false);
                            } else{
                                sch_idx = CommonUtil.setSchDayYear(calendarItem, tag, memoLastIdx, tagIdx, et_title.getText().toString(), tagColor, tagTextColor, memoAdd, et_comment.getText().toString(), isLocation, isPhoto, isLink, isCheckBox, sqliteProc, memoItem, false);
                            }
                        } else if (calendarItem.eventFlag.equals("SECTION")) {
                            sch_idx = CommonUtil.setSchSction(calendarItem, tag, memoLastIdx, tagIdx, et_title.getText().toString(), tagColor, tagTextColor, memoAdd, et_comment.getText().toString(), isLocation, isPhoto, isLink, isCheckBox, sqliteProc, memoItem, false);
                        } else if (calendarItem.eventFlag.equals("DATE")) {
                            sch_idx = CommonUtil.setSchDate(calendarItem, tag, memoLastIdx, tagIdx, et_title.getText().toString(), tagColor, tagTextColor, memoAdd, et_comment.getText().toString(), isLocation, isPhoto, isLink, isCheckBox, sqliteProc, memoItem, false);
                        }

                        // 마지막 등록번호 가져옴
                        int lastIdx = sqliteProc.getSchLastSchIdx();

                        // 사진첨부 저장
                        schAddPhotoInsert(saveContent, lastIdx);

                        setAlarmInfo(lastIdx);

                        if(isSync){
                            syncInsertIdx = lastIdx;
                        }
                        if (idx == 0) {
                            try {
                                // 등록한 일정/메모 알림 설정값 멀티 테이블에 저장
                                MultiItem multiItem = new MultiItem();
                                multiItem.data1 = "TYPE";
                                multiItem.data2 = "TYPE_SHAPE";
                                multiItem.data3 = lastIdx+"";
                                multiItem.data4 = CommonUtil.nvl(schNotiType);
                                multiItem.data5 = "";
                                multiItem.data6 = "";
                                multiItem.data7 = "";
                                multiItem.data8 = "";
                                multiItem.data9 = "";
                                multiItem.data10 = "";
                                multiItem.data11 = "";
                                multiItem.data12 = "";
                                multiItem.data13 = "";
                                multiItem.data14 = "";
                                multiItem.data15 = "";
                                multiItem.data16 = "";
                                multiItem.data17 = "";
                                multiItem.data18 = "";
                                multiItem.data19 = "";
                                multiItem.data20 = "";

                                sqliteProc.setMultiInfo4(multiItem);
                            } catch (Exception e) {
                            }

                            // 일정 자동 필터 단어 저장
                            setTitleAutoFilter("SCH", CommonUtil.nvl(et_title.getText().toString()));
                        }

                        // 다크 테마용 메모 값 업데이트
                        if(!CommonUtil.nvl(saveMemoDarkModeYn).equals("")){
                            ArrayList<MemoItem> memoArr = sqliteProc.getNewSchMemoIdx(lastIdx);
                            ArrayList<MultiItem> multiArr = new ArrayList<>();

                            for(int i=0; i<memoArr.size(); i++){
                                MultiItem multiItem = new MultiItem();
                                multiItem.data1 = "DARK_MODE_MEMO";
                                multiItem.data2 = "DARK_MODE_MEMO_SETTING";
                                multiItem.data3 = memoArr.get(i).idx+"";
                                multiItem.data4 = saveMemoDarkModeYn;
                                multiArr.add(multiItem);
                            }

                            if(multiArr.size() > 0){
                                sqliteProc.setMultiInfoArr(multiArr);
                            }
                        }
                    }

                    if (sch_idx == 1) {
                        schAddMemoDelete();
                        widgetUpdate();
                        delPhotoTemp.clear();

                        if(isSync && type != 4){
                            if (idx > 0) {
                                SyncUpdate(type);
                            } else {
                                SyncInsert();
                            }
                        } else{
                            if(!CommonUtil.nvl(data3).equals("") && type != 4){
                                MultiItem multiItem = new MultiItem();
                                multiItem.data1 = "NAVI_SYNC";
                                multiItem.data2 = "MEMO_UPDATE";
                                multiItem.data3 = data3;
                                multiItem.data4 = CommonUtil.dtCurrent();
                                sqliteProc.setMultiInfo(multiItem);
                            }

                            if (idx > 0) {
                                CommonUtil.showToast(MemoEditActivity.this, getString(R.string.update_msg), Toast.LENGTH_SHORT);
                            }

                            circleProgressDismiss();
                            Intent intent = new Intent();
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    } else {
                        isSaveLock = false;
                        CommonUtil.showToast(MemoEditActivity.this, getString(R.string.save_fail), Toast.LENGTH_SHORT);
                        if(isSync){
                            syncProgressDismiss();
                        } else{
                            circleProgressDismiss();
                        }
                    }
                }
            }, 200);
        } else {
            // 에디터가 보이지 않는 경우 메모 삭제처리 후 저장
            if(isSync){
                syncProgressShow();
                setProgressMsg(getResources().getString(R.string.sync_step_item1));
            } else{
                circleProgressShow();
            }

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int sch_idx = 0;
                    if (idx > 0) {
                        if(type == 1){
                            if(calendarItem.memoIdx > 0){
                                // 메모 삭제 처리
                                sqliteProc.deleteMemo(calendarItem.memoIdx);

                                calendarItem.memoIdx = 0;
                                isLocation = 0;
                                isPhoto = 0;
                                isLink = 0;
                                isCheckBox = 0;
                            }

                            String tmpMemoAdd = setMemoAddUpdate();

                            comment = CommonUtil.nvl(et_comment.getText().toString()).replaceAll("'","''");
                            calendarItem.tagIdx = tagIdx;
                            calendarItem.title = et_title.getText().toString();
                            calendarItem.tag = tag;
                            calendarItem.tagColor = tagColor;
                            calendarItem.tagTextColor = tagTextColor;
                            calendarItem.memoAdd = tmpMemoAdd;
                            calendarItem.regDate = CommonUtil.dtCurrent();
                            calendarItem.comment = CommonUtil.nvl(comment);
                            calendarItem.locationYn = isLocation;
                            calendarItem.photoYn = isPhoto;
                            calendarItem.linkYn = isLink;
                            calendarItem.checkboxYn = isCheckBox;

                            sch_idx = sqliteProc.setSchUpdateMemo(calendarItem);
                        } else if(type == 2){
                            // 이후 반복 일정 모두 저장
                            ArrayList<CalendarItem> sectionCalendarItemArr = null;
                            sectionCalendarItemArr = sqliteProc.getSectionNextMemo(calendarItem.schIdx, calendarItem.eventStartDate);

                            // 메모 모두 제거
                            for(int i=0; i<sectionCalendarItemArr.size(); i++){
                                if(sectionCalendarItemArr.get(i).memoIdx > 0){
                                    sqliteProc.deleteMemo(sectionCalendarItemArr.get(i).memoIdx);
                                }
                            }

                            ArrayList tmpList = getMemoAddUpdateTarget();
                            sqliteProc.deleteAddMemoNextGroup(calendarItem.schIdx+"", calendarItem.eventStartDate);

                            sch_idx = 0;
                            for(int i=0; i<sectionCalendarItemArr.size(); i++){
                                calendarItem.memoIdx = 0;
                                isLocation = 0;
                                isPhoto = 0;
                                isLink = 0;
                                isCheckBox = 0;

                                String tmpMemoAdd = "";
                                if(!CommonUtil.nvl(memoAdd).equals("")){
                                    tmpMemoAdd = setAllMemoAddUpdate(sectionCalendarItemArr.get(i).idx, tmpList, sectionCalendarItemArr.get(i).eventStartDate);
                                }

                                comment = CommonUtil.nvl(et_comment.getText().toString()).replaceAll("'", "''");
                                calendarItem.tagIdx = tagIdx;
                                calendarItem.title = et_title.getText().toString();
                                calendarItem.tag = tag;
                                calendarItem.tagColor = tagColor;
                                calendarItem.tagTextColor = tagTextColor;
                                calendarItem.memoAdd = tmpMemoAdd;
                                calendarItem.regDate = CommonUtil.dtCurrent();
                                calendarItem.comment = CommonUtil.nvl(comment);
                                calendarItem.locationYn = isLocation;
                                calendarItem.photoYn = isPhoto;
                                calendarItem.linkYn = isLink;
                                calendarItem.checkboxYn = isCheckBox;
                                calendarItem.idx = sectionCalendarItemArr.get(i).idx;

                                sch_idx = sqliteProc.setSchUpdateMemo(calendarItem);
                            }
                        } else if(type == 3){
                            // 모두 저장
                            ArrayList<CalendarItem> sectionCalendarItemArr = null;
                            sectionCalendarItemArr = sqliteProc.getSectionMemo(calendarItem.schIdx);

                            // 메모 모두 제거
                            for(int i=0; i<sectionCalendarItemArr.size(); i++){
                                if(sectionCalendarItemArr.get(i).memoIdx > 0){
                                    sqliteProc.deleteMemo(sectionCalendarItemArr.get(i).memoIdx);
                                }
                            }

                            ArrayList tmpList = getMemoAddUpdateTarget();
                            sqliteProc.deleteAddMemoGroup(calendarItem.schIdx+"");

                            sch_idx = 0;
                            for(int i=0; i<sectionCalendarItemArr.size(); i++){
                                calendarItem.memoIdx = 0;
                                isLocation = 0;
                                isPhoto = 0;
                                isLink = 0;
                                isCheckBox = 0;

                                String tmpMemoAdd = "";
                                if(!CommonUtil.nvl(memoAdd).equals("")){
                                    tmpMemoAdd = setAllMemoAddUpdate(sectionCalendarItemArr.get(i).idx, tmpList, sectionCalendarItemArr.get(i).eventStartDate);
                                }

                                comment = CommonUtil.nvl(et_comment.getText().toString()).replaceAll("'", "''");
                                calendarItem.tagIdx = tagIdx;
                                calendarItem.title = et_title.getText().toString();
                                calendarItem.tag = tag;
                                calendarItem.tagColor = tagColor;
                                calendarItem.tagTextColor = tagTextColor;
                                calendarItem.memoAdd = tmpMemoAdd;
                                calendarItem.regDate = CommonUtil.dtCurrent();
                                calendarItem.comment = CommonUtil.nvl(comment);
                                calendarItem.locationYn = isLocation;
                                calendarItem.photoYn = isPhoto;
                                calendarItem.linkYn = isLink;
                                calendarItem.checkboxYn = isCheckBox;
                                calendarItem.idx = sectionCalendarItemArr.get(i).idx;

                                sch_idx = sqliteProc.setSchUpdateMemo(calendarItem);
                            }
                        } else if(type == 4){
                            // 태그만 변경 저장
                            sch_idx = sqliteProc.setSchTagUpdate(calendarItem.schIdx, tagIdx, tagColor, tag, tagTextColor);
                        } else if(type == 5){
                            // 추가 메모만 변경
                            String tmpMemoAdd = setMemoAddUpdate();

                            sch_idx = sqliteProc.setSchAddMemoUpdate(idx, tmpMemoAdd);
                        } else{
                            sch_idx = 0;
                        }

                        // 사진 파일 삭제
                        schMemoPhotoDelete(calendarItem.schIdx);

                        if (m_app != null) {
                            m_app.schDateUpdate = true;
                            m_app.memoUpdate = true;
                            m_app.memoReload = true;
                            m_app.mainReload = true;
                            m_app.schUpdateNewIdx = idx;
                            m_app.isCalendarReload = true;
                        }
                    }
                    else{
                        if (calendarItem.eventFlag.equals("ONE_DAY")) {
                            sch_idx = CommonUtil.setSchOneday(calendarItem, tag, 0, tagIdx, et_title.getText().toString(), tagColor, tagTextColor, memoAdd, et_comment.getText().toString(), isLocation, isPhoto, isLink, isCheckBox, sqliteProc, null, false);
                        } else if (calendarItem.eventFlag.equals("WEEK")) {
                            sch_idx = CommonUtil.setSchWeek(calendarItem, tag, 0, tagIdx, et_title.getText().toString(), tagColor, tagTextColor, memoAdd, et_comment.getText().toString(), isLocation, isPhoto, isLink, isCheckBox, sqliteProc, null, false);
                        } else if (calendarItem.eventFlag.equals("DAY")) {
                            sch_idx = CommonUtil.setSchDay(calendarItem, tag, 0, tagIdx, et_title.getText().toString(), tagColor, tagTextColor, memoAdd, et_comment.getText().toString(), isLocation, isPhoto, isLink, isCheckBox, sqliteProc, null, false);
                        } else if (calendarItem.eventFlag.equals("DAY_YEAR")) {
                            if(CommonUtil.nvl(calendarItem.data6).equals("1")){
                                // 음력 반복 일정 저장 구분 처리
                                sch_idx = CommonUtil.setSchDayLunarYear(calendarItem, tag, memoLastIdx, tagIdx, et_title.getText().toString(), tagColor, tagTextColor, memoAdd, et_comment.getText().toString(), isLocation, isPhoto, isLink, isCheckBox, sqliteProc, null, false);
                            } else{
                                sch_idx = CommonUtil.setSchDayYear(calendarItem, tag, 0, tagIdx, et_title.getText().toString(), tagColor, tagTextColor, memoAdd, et_comment.getText().toString(), isLocation, isPhoto, isLink, isCheckBox, sqliteProc, null, false);
                            }
                        } else if (calendarItem.eventFlag.equals("SECTION")) {
                            sch_idx = CommonUtil.setSchSction(calendarItem, tag, 0, tagIdx, et_title.getText().toString(), tagColor, tagTextColor, memoAdd, et_comment.getText().toString(), isLocation, isPhoto, isLink, isCheckBox, sqliteProc, null, false);
                        } else if (calendarItem.eventFlag.equals("DATE")) {
                            sch_idx = CommonUtil.setSchDate(calendarItem, tag, 0, tagIdx, et_title.getText().toString(), tagColor, tagTextColor, memoAdd, et_comment.getText().toString(), isLocation, isPhoto, isLink, isCheckBox, sqliteProc, null, false);
                        }

                        // 마지막 등록번호 가져옴
                        int lastIdx = sqliteProc.getSchLastSchIdx();

                        setAlarmInfo(lastIdx);

                        if(isSync){
                            syncInsertIdx = lastIdx;
                        }

                        if (idx == 0) {
                            try {
                                // 등록한 일정/메모 알림 설정값 멀티 테이블에 저장
                                MultiItem multiItem = new MultiItem();
                                multiItem.data1 = "TYPE";
                                multiItem.data2 = "TYPE_SHAPE";
                                multiItem.data3 = lastIdx+"";
                                multiItem.data4 = CommonUtil.nvl(schNotiType);
                                multiItem.data5 = "";
                                multiItem.data6 = "";
                                multiItem.data7 = "";
                                multiItem.data8 = "";
                                multiItem.data9 = "";
                                multiItem.data10 = "";
                                multiItem.data11 = "";
                                multiItem.data12 = "";
                                multiItem.data13 = "";
                                multiItem.data14 = "";
                                multiItem.data15 = "";
                                multiItem.data16 = "";
                                multiItem.data17 = "";
                                multiItem.data18 = "";
                                multiItem.data19 = "";
                                multiItem.data20 = "";

                                sqliteProc.setMultiInfo4(multiItem);
                            } catch (Exception e) {
                            }

                            // 일정 자동 필터 단어 저장
                            setTitleAutoFilter("SCH", CommonUtil.nvl(et_title.getText().toString()));
                        }
                    }

                    if (sch_idx == 1) {
                        schAddMemoDelete();
                        widgetUpdate();
                        delPhotoTemp.clear();

                        if(isSync && type != 4){
                            if (idx > 0) {
                                SyncUpdate(type);
                            } else {
                                SyncInsert();
                            }
                        } else{
                            if(!CommonUtil.nvl(data3).equals("") && type != 4){
                                MultiItem multiItem = new MultiItem();
                                multiItem.data1 = "NAVI_SYNC";
                                multiItem.data2 = "MEMO_UPDATE";
                                multiItem.data3 = data3;
                                multiItem.data4 = CommonUtil.dtCurrent();
                                sqliteProc.setMultiInfo(multiItem);
                            }

                            if (idx > 0) {
                                CommonUtil.showToast(MemoEditActivity.this, getString(R.string.update_msg), Toast.LENGTH_SHORT);
                            }

                            circleProgressDismiss();
                            Intent intent = new Intent();
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    } else {
                        isSaveLock = false;
                        CommonUtil.showToast(MemoEditActivity.this, getString(R.string.save_fail), Toast.LENGTH_SHORT);
                        if(isSync){
                            syncProgressDismiss();
                        } else{
                            circleProgressDismiss();
                        }
                    }
                }
            }, 200);
        }
    }
    /////////////////////////////////////////////////////////////////////////////////////////////

    /////////////////////////////////////////////////////////////////////////////////////////////
    // 첨부메모 핸들링
    /////////////////////////////////////////////////////////////////////////////////////////////
    private ArrayList<MemoAddItem> getMemoAddUpdateTarget() {
        // memoAdd is a comma-separated list that can mix two kinds of entry. Each entry becomes
        // one MemoAddItem, in list order. An empty or null memoAdd gives an empty list.
        ArrayList<MemoAddItem> tmpList = new ArrayList<>();
        if(!CommonUtil.nvl(memoAdd).equals("")){
            String[] tmpArr = memoAdd.split(",");
            for(int i=0; i<tmpArr.length; i++){
                // Entries containing "_" are existing attachment rows keyed "schIdx_n", as written
                // by setAllMemoAddUpdate. Any other entry must be a plain numeric memo idx, or
                // parseInt throws NumberFormatException.
                if(tmpArr[i].indexOf("_") > -1){
                    MemoAddItem memoAddItem = sqliteProc.getAddMemo(tmpArr[i]);
                    // Single quotes are doubled here because the content is later used as a SQL
                    // string literal. Escaping the same text again elsewhere would store doubled
                    // quotes.
                    memoAddItem.data4 = memoAddItem.data4.replaceAll("'", "''");
                    memoAddItem.data13 = calendarItem.schIdx + "";
                    tmpList.add(memoAddItem);
                }else{
                    MemoItem memoAddItem = sqliteProc.getMemoDetail(Integer.parseInt(tmpArr[i]));
                    MemoAddItem tmpAddItem = new MemoAddItem();
                    tmpAddItem.data3 = memoAddItem.title;
                    tmpAddItem.data4 = memoAddItem.content.replaceAll("'", "''");
                    tmpAddItem.data5 = memoAddItem.textColor;
                    tmpAddItem.data6 = memoAddItem.bgColor;
                    tmpAddItem.data7 = memoAddItem.tagIdx+"";
                    tmpAddItem.data8 = memoAddItem.tag;
                    tmpAddItem.data9 = memoAddItem.tagColor;
                    tmpAddItem.data10 = memoAddItem.tagTextColor;
                    tmpAddItem.data11 = memoAddItem.pTagIdx+"";
                    tmpAddItem.data13 = calendarItem.schIdx + "";
                    // data14 keeps the idx of the source memo the copy was made from.
                    tmpAddItem.data14 = tmpArr[i];
                    tmpList.add(tmpAddItem);
                }
            }
        }
        return tmpList;
    }

    private String setAllMemoAddUpdate(int schIdx, ArrayList<MemoAddItem> memoList, String eventDate){
        String tmpArrStr = "";
        for(int i=0;i<memoList.size();i++){
            // Keys are 1-based in list order. With schIdx 42 and three memos, the keys are 42_1,
            // 42_2 and 42_3, and the method returns "42_1,42_2,42_3".
            memoList.get(i).data1 = schIdx+"_"+(i+1);// 일정스케쥴 IDX_인덱스
            memoList.get(i).data2 = schIdx+""; // 일정의 인덱스
            memoList.get(i).data12 = eventDate; // 일정의 대표일자
            sqliteProc.setAddMemo(memoList.get(i)); // DB 저장
            // A separator goes before every key except the first. An empty list returns "".
            if(!CommonUtil.nvl(tmpArrStr).equals("")){
                tmpArrStr += ",";
            }
            tmpArrStr += memoList.get(i).data1;
        }
        return tmpArrStr;
    }

    private String setMemoAddUpdate() {
        // Returns the comma-separated attachment keys to store with the schedule. The result is ""
        // when there were no attachments before and none now.
        String tmpArrStr = "";

        // 이전 메모첨부 데이터값이 없는 경우
        if(CommonUtil.nvl(lastMemoAdd).equals("")){
            if(!CommonUtil.nvl(memoAdd).equals("")){
                // The first time attachments are added, the work is handed to
                // CommonUtil.schMemoAddUpdateProc with both the group schIdx and idx.
                tmpArrStr = CommonUtil.schMemoAddUpdateProc(sqliteProc, memoAdd,  calendarItem.eventStartDate, calendarItem.schIdx, idx);
            }
        }else{
            // 이전에는 첨부데이터가 있었는데 이번에는 첨부데이터가 없는 경우
            if(CommonUtil.nvl(memoAdd).equals("")){
                // When every attachment is removed, each old key is deleted one by one. The next
                // block still runs because lastMemoAdd differs from memoAdd. It gets an empty
                // target list, so the result is "".
                String[] tmpArr = lastMemoAdd.split(",");
                for(int i=0;i<tmpArr.length;i++){
                    sqliteProc.deleteAddMemo(tmpArr[i]);
                }
            }
            // 전체 초기화 후 삽입
            if(!CommonUtil.nvl(lastMemoAdd).equals(memoAdd)){
                // This must run before deleteAddMemoSch. It reloads every kept "_" entry through
                // getAddMemo, and those rows no longer exist once the schedule's attachments are
                // deleted.
                ArrayList<MemoAddItem> memoList = getMemoAddUpdateTarget();
                // All attachment rows for idx are wiped and rewritten with fresh keys numbered
                // from 1. A kept attachment can therefore change key, for example from "7_3" to
                // "7_1".
                sqliteProc.deleteAddMemoSch(idx+"");
                tmpArrStr = setAllMemoAddUpdate(idx, memoList, calendarItem.eventStartDate);
            }

            // If the list is unchanged, nothing is written to the DB and the same comma list is
            // returned.
            if(CommonUtil.nvl(lastMemoAdd).equals(memoAdd)){
                tmpArrStr = memoAdd;
            }
        }
        return tmpArrStr;
    }
    /////////////////////////////////////////////////////////////////////////////////////////////

    /////////////////////////////////////////////////////////////////////////////////////////////
    // 알람 처리
    /////////////////////////////////////////////////////////////////////////////////////////////
    private void setAlarmInfo(int schIdx){

        // 그룹 고유번호로 입력된 데이터 모두 읽어오기
        ArrayList<CalendarItem> calendarItemsTmp = sqliteProc.getSchList("", "SCH", schIdx);

        // Builds every start ("S"/"SR"), end ("E"/"ER") and before ("B") alarm for all
        // sub-schedules of group schIdx. It drops the ones already in the past, stores them, and
        // then registers the alarms read back from the DB.
        SimpleDateFormat simpleDateFormat = null;
        Date fmtDate = null;

        ArrayList<AlarmItem> alarmItems = new ArrayList<>();

        // 서브 일정만큼 루프를 돌면서 데이터 조회
        for(int i=0;i<calendarItemsTmp.size();i++){

            //------------------------------------------------------------------------------
            // 시작 알람인 경우
            //------------------------------------------------------------------------------
            if(calendarItemsTmp.get(i).startAlarmYn==1) {

                // 모델 데이터 클래스 객체 생성
                AlarmItem alarmItem = new AlarmItem();

                // 알람 IDX 설정하기
                alarmItem.schIdx = calendarItemsTmp.get(i).idx;
                alarmItem.schGroupIdx = calendarItemsTmp.get(i).schIdx;
                alarmItem.alarmFlag = "S";

                // -------------------------------------------------------------------
                // 알람일자 계산하기
                // -------------------------------------------------------------------
                int alarmMinute = 0;
                // Offset codes 2 to 11 mean minutes before the event. Code 1 and any unknown code
                // give 0, so the alarm fires at the event time.
                if(calendarItemsTmp.get(i).startAlarmBefore==1){
                    alarmMinute = 0;
                }else if(calendarItemsTmp.get(i).startAlarmBefore==2){
                    alarmMinute = -5;
                }else if(calendarItemsTmp.get(i).startAlarmBefore==3){
                    alarmMinute = -10;
                }else if(calendarItemsTmp.get(i).startAlarmBefore==4){
                    alarmMinute = -15;
                }else if(calendarItemsTmp.get(i).startAlarmBefore==5){
                    alarmMinute = -30;
                }else if(calendarItemsTmp.get(i).startAlarmBefore==6){
                    alarmMinute = -60;
                }else if(calendarItemsTmp.get(i).startAlarmBefore==7){
                    alarmMinute = -120;
                }else if(calendarItemsTmp.get(i).startAlarmBefore==8){
                    alarmMinute = -180;
                }else if(calendarItemsTmp.get(i).startAlarmBefore==9){
                    alarmMinute = -240;
                }else if(calendarItemsTmp.get(i).startAlarmBefore==10){
                    alarmMinute = -300;
                }else if(calendarItemsTmp.get(i).startAlarmBefore==11){
                    alarmMinute = -360;
                }

                // -100 means a fixed time. The event start date is paired with data9 as the time,
                // and the offset table above is ignored.
                if(calendarItemsTmp.get(i).startAlarmBefore==-100){ // 지정시간인 경우

                    String calDateTmp = calendarItemsTmp.get(i).eventStartDate;
                    String calTimeTmp = calendarItemsTmp.get(i).data9;

                    alarmItem.alarmDate = calDateTmp;
                    alarmItem.alarmTime = calTimeTmp;

                    alarmItem.regDate = CommonUtil.dtCurrent(); // 등록일
                    alarmItems.add(alarmItem);

                }else{

                    String calDate = calendarItemsTmp.get(i).eventStartDate;
                    String calTime = calendarItemsTmp.get(i).eventStartTime;

                    // A zero offset skips parsing and keeps the stored strings as they are.
                    // Otherwise 09:10 with code 5 (-30) gives 08:40, and 00:10 with the same code
                    // rolls back to 23:40 on the previous day.
                    if(!(alarmMinute==0)) {
                        String eventDate = calDate+" "+calTime;
                        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        // calDate and calTime are reset only after a successful parse. On
                        // ParseException the alarm keeps the unshifted event date and time.
                        try {
                            fmtDate = simpleDateFormat.parse(eventDate);

                            java.util.Calendar cal = java.util.Calendar.getInstance();
                            cal.setTime(fmtDate);
                            cal.add(java.util.Calendar.MINUTE, alarmMinute);
                            calDate = "";
                            calDate += cal.get(java.util.Calendar.YEAR)+"-";
                            // Calendar.MONTH is 0-based, hence the +1.
                            calDate += CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.MONTH)+1)+"-";
                            calDate += CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.DATE));

                            calTime = "";
                            calTime += CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.HOUR_OF_DAY))+":";
                            calTime += CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.MINUTE));

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    alarmItem.alarmDate = calDate;
                    alarmItem.alarmTime = calTime;

                    alarmItem.regDate = CommonUtil.dtCurrent(); // 등록일
                    alarmItems.add(alarmItem);

                }
                // -------------------------------------------------------------------

                // 반복여부
                if(calendarItemsTmp.get(i).startAlarmRepeatYn==1){

                    int repeatMinute = 0;
                    // Interval code 1 means 5 minutes and code 2 means 10. Any other code gives 0,
                    // which puts every repeat at the base alarm time.
                    if(calendarItemsTmp.get(i).startAlarmRepeatMinute==1){
                        repeatMinute = 5;
                    }else if(calendarItemsTmp.get(i).startAlarmRepeatMinute==2){
                        repeatMinute = 10;
                    }

                    int repeatTime = calendarItemsTmp.get(i).startAlarmRepeatCount; // 반복횟수

                    String calDate = alarmItem.alarmDate; // 알람일자
                    String calTime = alarmItem.alarmTime; // 알람시간

                    // Repeats are anchored to the base alarm time after the offset, not to the
                    // event time.
                    String eventDate = calDate + " " + calTime;
                    int repeat = 0;

                    // 반복설정
                    while (repeat < repeatTime) {
                        repeat++;

                        // The n-th repeat is n times the interval after the base. A base of 08:40
                        // with 5 minutes and a count of 3 gives 08:45, 08:50 and 08:55. A count of
                        // 0 or less adds nothing.
                        int resultMinute = repeat * repeatMinute;

                        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                        try {

                            fmtDate = simpleDateFormat.parse(eventDate);

                            java.util.Calendar cal = java.util.Calendar.getInstance();
                            cal.setTime(fmtDate);
                            cal.add(java.util.Calendar.MINUTE, resultMinute);

                            calDate = "";
                            calDate += cal.get(java.util.Calendar.YEAR)+"-";
                            calDate += CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.MONTH)+1)+"-";
                            calDate += CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.DATE));

                            calTime = "";
                            calTime += CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.HOUR_OF_DAY))+":";
                            calTime += CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.MINUTE));

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // ------------------------------------------------------------------------------
                        // 모델 데이터 클래스 객체 생성
                        // ------------------------------------------------------------------------------
                        AlarmItem alarmItemDetail = new AlarmItem();

                        // 알람 IDX 설정하기
                        alarmItemDetail.schIdx = calendarItemsTmp.get(i).idx;
                        alarmItemDetail.schGroupIdx = calendarItemsTmp.get(i).schIdx;
                        alarmItemDetail.alarmFlag = "SR";

                        alarmItemDetail.alarmDate = calDate;
                        alarmItemDetail.alarmTime = calTime;

                        alarmItemDetail.regDate = CommonUtil.dtCurrent(); // 등록일
                        // ------------------------------------------------------------------------------

                        alarmItems.add(alarmItemDetail);
                    }
                }
            }

            //------------------------------------------------------------------------------
            // 종료 알람인 경우
            //------------------------------------------------------------------------------
            if(calendarItemsTmp.get(i).endAlarmYn==1) {

                // 모델 데이터 클래스 객체 생성
                AlarmItem alarmItem = new AlarmItem();

                // 알람 IDX 설정하기
                alarmItem.schIdx = calendarItemsTmp.get(i).idx;
                alarmItem.schGroupIdx = calendarItemsTmp.get(i).schIdx;
                alarmItem.alarmFlag = "E";

                // -------------------------------------------------------------------
                // 알람일자 계산하기
                // -------------------------------------------------------------------
                int alarmMinute = 0;
                if(calendarItemsTmp.get(i).endAlarmBefore==1){
                    alarmMinute = 0;
                }else if(calendarItemsTmp.get(i).endAlarmBefore==2){
                    alarmMinute = -5;
                }else if(calendarItemsTmp.get(i).endAlarmBefore==3){
                    alarmMinute = -10;
                }else if(calendarItemsTmp.get(i).endAlarmBefore==4){
                    alarmMinute = -15;
                }else if(calendarItemsTmp.get(i).endAlarmBefore==5){
                    alarmMinute = -30;
                }else if(calendarItemsTmp.get(i).endAlarmBefore==6){
                    alarmMinute = -60;
                }else if(calendarItemsTmp.get(i).endAlarmBefore==7){
                    alarmMinute = -120;
                }else if(calendarItemsTmp.get(i).endAlarmBefore==8){
                    alarmMinute = -180;
                }else if(calendarItemsTmp.get(i).endAlarmBefore==9){
                    alarmMinute = -240;
                }else if(calendarItemsTmp.get(i).endAlarmBefore==10){
                    alarmMinute = -300;
                }else if(calendarItemsTmp.get(i).endAlarmBefore==11){
                    alarmMinute = -360;
                }

                // End alarms use the same offset table against the end date and time. There is no
                // fixed-time (-100) case here.
                String calDate = calendarItemsTmp.get(i).eventEndDate;
                String calTime = calendarItemsTmp.get(i).eventEndTime;

                if(!(alarmMinute==0)) {
                    String eventDate = calDate+" "+calTime;
                    simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    try {
                        fmtDate = simpleDateFormat.parse(eventDate);

                        java.util.Calendar cal = java.util.Calendar.getInstance();
                        cal.setTime(fmtDate);
                        cal.add(java.util.Calendar.MINUTE, alarmMinute);
                        calDate = "";
                        calDate += cal.get(java.util.Calendar.YEAR)+"-";
                        calDate += CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.MONTH)+1)+"-";
                        calDate += CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.DATE));

                        calTime = "";
                        calTime += CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.HOUR_OF_DAY))+":";
                        calTime += CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.MINUTE));

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                alarmItem.alarmDate = calDate;
                alarmItem.alarmTime = calTime;

                alarmItem.regDate = CommonUtil.dtCurrent(); // 등록일
                alarmItems.add(alarmItem);
                // -------------------------------------------------------------------

                // 반복여부
                if(calendarItemsTmp.get(i).endAlarmRepeatYn==1){

                    int repeatMinute = 0;
                    if(calendarItemsTmp.get(i).endAlarmRepeatMinute==1){
                        repeatMinute = 5;
                    }else if(calendarItemsTmp.get(i).endAlarmRepeatMinute==2){
                        repeatMinute = 10;
                    }

                    int repeatTime = calendarItemsTmp.get(i).endAlarmRepeatCount; // 반복횟수

                    calDate = alarmItem.alarmDate; // 알람일자
                    calTime = alarmItem.alarmTime; // 알람시간

                    String eventDate = calDate + " " + calTime;
                    int repeat = 0;

                    // 반복설정
                    while (repeat < repeatTime) {
                        repeat++;

                        int resultMinute = repeat * repeatMinute;

                        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                        try {

                            fmtDate = simpleDateFormat.parse(eventDate);

                            java.util.Calendar cal = java.util.Calendar.getInstance();
                            cal.setTime(fmtDate);
                            cal.add(java.util.Calendar.MINUTE, resultMinute);

                            calDate = "";
                            calDate += cal.get(java.util.Calendar.YEAR)+"-";
                            calDate += CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.MONTH)+1)+"-";
                            calDate += CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.DATE));

                            calTime = "";
                            calTime += CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.HOUR_OF_DAY))+":";
                            calTime += CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.MINUTE));

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // ------------------------------------------------------------------------------
                        // 모델 데이터 클래스 객체 생성
                        // ------------------------------------------------------------------------------
                        AlarmItem alarmItemDetail = new AlarmItem();

                        // 알람 IDX 설정하기
                        alarmItemDetail.schIdx = calendarItemsTmp.get(i).idx;
                        alarmItemDetail.schGroupIdx = calendarItemsTmp.get(i).schIdx;
                        alarmItemDetail.alarmFlag = "ER";

                        alarmItemDetail.alarmDate = calDate;
                        alarmItemDetail.alarmTime = calTime;

                        alarmItemDetail.regDate = CommonUtil.dtCurrent(); // 등록일

                        alarmItems.add(alarmItemDetail);
                        // ------------------------------------------------------------------------------
                    }
                }
            }

            //------------------------------------------------------------------------------
            // 이전 알람인 경우
            // 이전 알람의 경우 이전 일자를 기준으로 계산
            //------------------------------------------------------------------------------
            if(calendarItemsTmp.get(i).beforeAlarmYn==1) {

                // 모델 데이터 클래스 객체 생성
                AlarmItem alarmItem = new AlarmItem();

                // 알람 IDX 설정하기
                alarmItem.schIdx = calendarItemsTmp.get(i).idx;
                alarmItem.schGroupIdx = calendarItemsTmp.get(i).schIdx;
                alarmItem.alarmFlag = "B";

                // -------------------------------------------------------------------
                // 알람일자 계산하기
                // -------------------------------------------------------------------
                int alarmDay = 0;
                // Types 1 to 7 mean that many days before the start date. Any other type gives 0,
                // which is the start date itself.
                if(calendarItemsTmp.get(i).beforeAlarmType==1){
                    alarmDay = -1;
                }else if(calendarItemsTmp.get(i).beforeAlarmType==2){
                    alarmDay = -2;
                }else if(calendarItemsTmp.get(i).beforeAlarmType==3){
                    alarmDay = -3;
                }else if(calendarItemsTmp.get(i).beforeAlarmType==4){
                    alarmDay = -4;
                }else if(calendarItemsTmp.get(i).beforeAlarmType==5){
                    alarmDay = -5;
                }else if(calendarItemsTmp.get(i).beforeAlarmType==6){
                    alarmDay = -6;
                }else if(calendarItemsTmp.get(i).beforeAlarmType==7){
                    alarmDay = -7;
                }

                String calDate = calendarItemsTmp.get(i).eventStartDate;
                // Only the date is shifted for a before alarm. The time always comes from
                // beforeAlarmTime, not from the event start time.
                String calTime = calendarItemsTmp.get(i).beforeAlarmTime;

                String eventDate = calDate+" "+calTime;
                simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                try {
                    fmtDate = simpleDateFormat.parse(eventDate);

                    java.util.Calendar cal = java.util.Calendar.getInstance();
                    cal.setTime(fmtDate);
                    cal.add(java.util.Calendar.DATE, alarmDay);
                    calDate = "";
                    calDate += cal.get(java.util.Calendar.YEAR)+"-";
                    calDate += CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.MONTH)+1)+"-";
                    calDate += CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.DATE));

                    alarmItem.alarmDate = calDate; // 변경된 이전 알람 일자 설정

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                alarmItem.alarmTime = calendarItemsTmp.get(i).beforeAlarmTime;

                alarmItem.regDate = CommonUtil.dtCurrent(); // 등록일
                alarmItems.add(alarmItem);
                // -------------------------------------------------------------------
            }
        }
        //------------------------------------------------------------
        // 알람시간보다 이전인 경우 삭제
        //------------------------------------------------------------
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Removal goes through the iterator because removing from the list inside a for-each would
        // throw ConcurrentModificationException.
        Iterator<AlarmItem> iteratorDate = alarmItems.iterator();

        // 이전시간 처리하기 위해서 iterator 사용함
        while(iteratorDate.hasNext()){
            AlarmItem alarmItem = iteratorDate.next();
            try {
                String curDate = CommonUtil.dtCurrent();
                // DateFormat.parse reads only the leading "yyyy-MM-dd HH:mm" text, so the
                // comparison is to the minute. An alarm in the current minute is kept, and an item
                // whose date fails to parse is also kept.
                Date d = simpleDateFormat.parse(curDate);

                String alarmDate = alarmItem.alarmDate+" "+alarmItem.alarmTime;
                Date alarmDateTime = simpleDateFormat.parse(alarmDate);
                if(alarmDateTime.getTime() < d.getTime()){ // 알람시간보다 이전이면 알람 추가하지 않음
                    iteratorDate.remove();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // 알람정보 저장하기
        sqliteProc.setAlarm(alarmItems);

        // 기본캘린더의 알람정보 가져오기
        int defaultSchIdx = sqliteProc.getDefaultAlarmSchIdx(schIdx); // 기본 알람정보

        // DB의 알람정보 가져오기
        ArrayList<AlarmItem> alarmItemList = sqliteProc.getAlarmSch(defaultSchIdx);

        //------------------------------------------------------------
        // 알람 설정하기
        //------------------------------------------------------------
        for(int i=0; i<alarmItemList.size();i++){
            // The alarms registered here are the rows read back for the default schedule idx, not
            // the local alarmItems list.
            CommonUtil.setAlarm(this, alarmItemList.get(i));
        }
        //------------------------------------------------------------

        //------------------------------------------------------------
        // 알람정보 캘린더 데이터 업데이트 하기
        //------------------------------------------------------------
        if (m_app!=null){
            // Any exception here is swallowed. schUpdateDate then keeps its old value, while the
            // alarms registered above stay in place.
            try {

                // 음력인 경우
                if (CommonUtil.nvl(calendarItem.data6).equals("1")) {

                    String lunarDate = calendarItem.oriEventStartDate;

                    String solarDate = CommonUtil.convertLunarToSolar(lunarDate);
                    // For lunar schedules (data6 "1"), the start date is converted to solar first.
                    // A result of "0000-00-00" leaves schUpdateDate unchanged.
                    if(!CommonUtil.nvl(solarDate).equals("0000-00-00")){
                        // 해당일자를 변경하기
                        m_app.schUpdateDate = solarDate;
                    }

                } else {

                    // 해당일자를 변경하기
                    m_app.schUpdateDate = calendarItem.oriEventStartDate;

                }
            } catch (Exception e) {
            }
        }
        //------------------------------------------------------------
    }
    /////////////////////////////////////////////////////////////////////////////////////////////

    /////////////////////////////////////////////////////////////////////////////////////////////
    // 여러건의 일정 저장 시 - 저장 메소드 처리
    /////////////////////////////////////////////////////////////////////////////////////////////
    private void setSchMultiMemoSave(){

        // 타이틀 입력 여부 판단
        if(CommonUtil.nvl(et_title.getText().toString()).equals("")){
            // A title is required. Without one, the method returns before any counter is reset or
            // the dialog is shown.
            tv_empty.setVisibility(View.VISIBLE);
            setEditorMenu(false);
            return;
        }

        if(rl_editor.getVisibility()==View.VISIBLE){ // 에디터 화면인경우
            // If no text has been captured yet, the editor's current input is re-read and written
            // back as HTML before saving.
            if(hasRealUserInput(editText)==false) { // 값이 없는 경우

                String text = rich_editor.getEditInput();
                editText = CommonUtil.nvl(text);
                rich_editor.setHtml(CommonUtil.nvl(text));

                // If there is still no real input, the editor is hidden and the empty placeholder
                // is shown instead.
                if (hasRealUserInput(editText) == false) {
                    rl_editor.setVisibility(View.GONE);
                    rl_empty_space.setVisibility(View.VISIBLE);
                    ll_sch_memo_add.setVisibility(View.GONE);
                }
            }
        }

        // The counters and lists are reset on every attempt, even if the dialog is later
        // cancelled. multiSelectDate is left untouched because it holds the chosen dates.
        multiSaveStart = false;
        multiDateCount = 0;
        multiInsertCount = 0;
        multiPhotoList.clear();
        multiSelectIdx.clear();

        // One schedule is expected per selected date, so multiDateCount starts at the number of
        // selected dates.
        multiDateCount = multiSelectDate.size();

        // 선택된 리스트 갯수에 따라 멀티일정 저장하기
        String msg = String.format(getResources().getString(R.string.multi_sch_save_msg_v2), (multiSelectDate.size()+""));

        SelectOptionDialog dialog = SelectOptionDialog.newInstance(2, "", getResources().getString(R.string.multi_sch_save_title_v2),
                                          CommonUtil.nvl(msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel), "", "", 2);
        dialog.setListener(new SelectOptionDialog.SelectOptionDialogListener() {
            @Override
            public void onSelectBtn1() {

                // 로딩 다이어로그 띄우기
                if(isSync) {
                    // Sync mode shows the step-based sync progress. Otherwise a plain circular
                    // progress is shown.
                    syncProgressShow();
                    setProgressMsg(getResources().getString(R.string.sync_step_item1));
                }else{
                    circleProgressShow();
                }

                // 0.2초 후에 여러건 일정 저장 실행
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This runs 200 ms after the progress was requested, so the indicator can
                        // appear before the save starts.
                        setSchMultiMemoSaveAction();
                    }
                }, 200);
            }

            // Only the first button (OK) acts. The other buttons and cancel leave everything as it
            // is apart from the counters reset above.
            @Override
            public void onSelectBtn2() {

            }

            @Override
            public void onSelectBtn3() {

            }

            @Override
            public void onSelectBtn4() {

            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show(getSupportFragmentManager(), "SelectOptionDialog");
    }
    /////////////////////////////////////////////////////////////////////////////////////////////


    /**
     * 선택한 날짜마다 일정을 각각 저장
     */
    private void setSchMultiMemoSaveAction(){

        // Each selected date becomes its own schedule. The same calendarItem is reused, so after
        // the loop it holds the last date's values. multiSaveStart is true only while the first
        // date is being saved.
        for(int i = 0;i < multiSelectDate.size();i++){
            if (i == 0){
                multiSaveStart = true;
            }else{
                multiSaveStart = false;
            }

            // Start and end are both set to this date, so every copy is a single-day entry on its
            // own date.
            calendarItem.eventStartDate = multiSelectDate.get(i);
            calendarItem.eventEndDate = multiSelectDate.get(i);
            calendarItem.oriEventStartDate = multiSelectDate.get(i);
            calendarItem.oriEventEndDate = multiSelectDate.get(i);

            setSchMultiMemoSaveProc(i);

        }

    }

    /**
     * Saves one schedule for the date at position i of multiSelectDate. i is added to the names of
     * copied photos, and when it equals multiDateCount - 1 the temporary photos are cleaned up.
     * The finishing steps run only once multiInsertCount reaches multiDateCount, so that count
     * must match the number of dates.
     */
    private void setSchMultiMemoSaveProc(int i){
        int result = 0;


        // The notice type and last tag are stored only when idx is 0, and only when the matching
        // UserManager flag is 0. Failures are ignored so the save still goes ahead.
        if (idx == 0){
            try {
                if (UserManager.getInstance().blockTypeSave == 0){
                    UserManager.getInstance().schNotiType = CommonUtil.nvl(schNotiType);

                    // commit() writes synchronously, so the value is on disk before the inserts
                    // that follow.
                    SharedPreferences pref = getSharedPreferences("adCountInfo", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putString("schNotiType", CommonUtil.nvl(schNotiType));
                    editor.commit();
                }
            }catch (Exception e){}
            try {
                if (UserManager.getInstance().lastTag == 0){
                    UserManager.getInstance().lastTagIdx = tagIdx;
                    SharedPreferences pref = getSharedPreferences("adCountInfo", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("lastTagIdx", tagIdx);
                    editor.commit();
                }
            }catch (Exception e){}
        }


        memoAdd = "";
        ArrayList<String> memoAddList = new ArrayList<String>();
        // Only add-item views that show text contribute their tag. The tags are joined with
        // commas, e.g. views 1 and 3 filled with tags "A" and "C" give "A,C".
        if(!tv_memo_add1.getText().toString().equals("")) memoAddList.add((String)tv_memo_add1.getTag());
        if(!tv_memo_add2.getText().toString().equals("")) memoAddList.add((String)tv_memo_add2.getTag());
        if(!tv_memo_add3.getText().toString().equals("")) memoAddList.add((String)tv_memo_add3.getTag());

        for(int ta = 0 ; ta < memoAddList.size() ; ta++){
            if(!memoAdd.equals("")){
                memoAdd += ",";
            }

            memoAdd += memoAddList.get(ta);
        }

        syncTitle = et_title.getText().toString();
        syncComment = CommonUtil.nvl(et_comment.getText().toString());

        if(rl_editor.getVisibility() == View.VISIBLE){
            // Single quotes are doubled (it's becomes it''s), and this doubled form is what ends
            // up in saveContent.
            String strHtml = rich_editor.getHtml().replaceAll("'", "''");
            String strHtmlSpace = strHtml;
            String strInputSpace = inputEditText;

            try {
                // Tags and &nbsp; are stripped on both sides so that only the visible text lengths
                // are compared. A regex failure leaves that side unstripped.
                strHtmlSpace = strHtmlSpace.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "");
                try {
                    strHtmlSpace = strHtmlSpace.replaceAll("&nbsp;", "");
                }catch (Exception e){}
            }catch (Exception e){}

            try {
                strInputSpace = strInputSpace.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "");
                strInputSpace = strInputSpace.replaceAll("&nbsp;", "");
            }catch (Exception e){}

            // If the visible lengths differ, inputEditText replaces the editor HTML, both in the
            // view and in what is saved. For example, editor text "abc" (3) against input "abcd"
            // (4) saves the input.
            if (CommonUtil.nvl(strHtmlSpace).length() != CommonUtil.nvl(strInputSpace).length()){
                rich_editor.setHtml(CommonUtil.nvl(inputEditText));
                strHtml = CommonUtil.nvl(inputEditText).replaceAll("'", "''");
            }

            saveContent = strHtml;


            // The meta tag with currentFontType is added only to memos that are not old. If that
            // call returns empty, the content falls back to the plain HTML.
            if (!isOldMemo){
                saveContent = MemoMetaDataUtil.insertMemoMetaTag(CommonUtil.nvl(strHtml), currentFontType, 0);

                if (CommonUtil.nvl(saveContent).equals("")){
                    saveContent = strHtml;
                }
            }

            saveContent = RichEditorSetting.getRichEditorPath(saveContent);
            // The _t1 variants of the check and marker icons are saved under their base image
            // names.
            saveContent = saveContent.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
            saveContent = saveContent.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
            saveContent = saveContent.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");
            // &amp; is decoded last. That way "&amp;lt;" becomes the literal "&lt;" and not "<".
            saveContent = saveContent.replaceAll("&lt;", "<");
            saveContent = saveContent.replaceAll("&gt;", ">");
            saveContent = saveContent.replaceAll("&amp;", "&");

            try{
                Document doc = Jsoup.parse(saveContent);
                Elements list = doc.getElementsByTag("img");
                // Images outside the editor's asset path are user photos. Each one is copied once
                // per date so that every schedule owns its own file.
                for (Element temp : list) {
                    String imgSrc = temp.attr("src");

                    if (imgSrc.indexOf("https://appassets.androidplatform.net/editor/asset7280Image") > -1){
                    }else {
                        //사진 복사, 정보 변경
                        String localPath = RichEditorSetting.urlToLocalPhoto(imgSrc);
                        try {
                            File rFile = new File(localPath);

                            rFile.getName();
                            String originalFileName = CommonUtil.nvl(rFile.getName());

                            // The name is split on dots, and the date index goes before the
                            // extension, e.g. "photo.jpg" with i = 2 gives "photo2.jpg". A name
                            // with no dot throws here, the outer catch absorbs it, and that
                            // image's src stays unchanged.
                            String[] fileNameInfo = originalFileName.split("[.]");

                            String newFileName = fileNameInfo[0] + "" + i + "." + fileNameInfo[1];
                            String newPath = localPath.replaceAll(rFile.getName(), newFileName);

                            File originFile = new File(localPath);
                            FileOutputStream outputStream = null;
                            FileInputStream fileInputStream = null;

                            try {
                                fileInputStream = new FileInputStream(originFile);
                                outputStream = new FileOutputStream(newPath);
                                int read = 0;
                                byte[] bytes = new byte[1024];

                                try {
                                    // The file is copied in 1024-byte chunks until read returns
                                    // -1.
                                    while ((read = fileInputStream.read(bytes, 0, 1024)) != -1) {
                                        outputStream.write(bytes, 0, read);
                                    }
                                    outputStream.close();
                                    fileInputStream.close();
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }


                            try {
                                // The src is rewritten and the copy is recorded only if the
                                // original file exists. The copy goes into both delPhotoTemp and
                                // multiPhotoList.
                                if (originFile.isFile()){
                                    saveContent = saveContent.replaceAll(RichEditorSetting.getUrlPhotoPath(imgSrc), RichEditorSetting.getUrlPhotoPath(newPath));
                                    delPhotoTemp.add(newPath);
                                    multiPhotoList.add(newPath);
                                }
                            }catch (Exception e){}
                        }catch (Exception e){
                        }

                    }
                }
            }catch (Exception e){}


            // Tag, favorite and memo flags are fixed defaults here. The colors come from the base
            // font and background settings.
            MemoItem memoItem = new MemoItem();
            memoItem.title = et_title.getText().toString();
            memoItem.content = saveContent;
            memoItem.tag = "";
            memoItem.tagColor = "";
            memoItem.tagTextColor = "";
            memoItem.tagIdx = 0;
            memoItem.favoriteYn = 0;
            memoItem.textColor = baseFontColor;
            memoItem.bgColor = baseBgColor;
            memoItem.capture = "";
            memoItem.memoYn = 0;
            memoItem.pTagIdx = 0;
            memoItem.regDate = CommonUtil.dtCurrent();

            try {
                // data1 holds the tag-stripped text of the saved content.
                memoItem.data1 = saveContent.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "");
                memoItem.data1 = memoItem.data1.replaceAll("&nbsp;", "");
            }catch (Exception e){}

            syncMemo = CommonUtil.nvl(saveContent);
            getAttachItem(saveContent);

            // An eventFlag that matches none of these branches leaves result at 0, and that date
            // follows the save-failure path.
            if(calendarItem.eventFlag.equals("ONE_DAY")){
                result = CommonUtil.setSchOneday(calendarItem, tag, memoLastIdx, tagIdx, et_title.getText().toString(), tagColor, tagTextColor, memoAdd, et_comment.getText().toString(), isLocation, isPhoto, isLink, isCheckBox, sqliteProc, memoItem, false);
            }else if(calendarItem.eventFlag.equals("WEEK")){
                result = CommonUtil.setSchWeek(calendarItem, tag, memoLastIdx, tagIdx, et_title.getText().toString(), tagColor, tagTextColor, memoAdd, et_comment.getText().toString(), isLocation, isPhoto, isLink, isCheckBox, sqliteProc, memoItem, false);
            }else if(calendarItem.eventFlag.equals("DAY")){
                result = CommonUtil.setSchDay(calendarItem, tag, memoLastIdx, tagIdx, et_title.getText().toString(), tagColor, tagTextColor, memoAdd, et_comment.getText().toString(), isLocation, isPhoto, isLink, isCheckBox, sqliteProc, memoItem, false);
            }else if(calendarItem.eventFlag.equals("DAY_YEAR")){
                if (CommonUtil.nvl(calendarItem.data6).equals("1")){
                    result = CommonUtil.setSchDayLunarYear(calendarItem, tag, memoLastIdx, tagIdx, et_title.getText().toString(), tagColor, tagTextColor, memoAdd, et_comment.getText().toString(), isLocation, isPhoto, isLink, isCheckBox, sqliteProc, memoItem, false);
                }else{
                    result = CommonUtil.setSchDayYear(calendarItem, tag, memoLastIdx, tagIdx, et_title.getText().toString(), tagColor, tagTextColor, memoAdd, et_comment.getText().toString(), isLocation, isPhoto, isLink, isCheckBox, sqliteProc, memoItem, false);
                }
            }else if(calendarItem.eventFlag.equals("SECTION")){
                result = CommonUtil.setSchSction(calendarItem, tag, memoLastIdx, tagIdx, et_title.getText().toString(), tagColor, tagTextColor, memoAdd, et_comment.getText().toString(), isLocation, isPhoto, isLink, isCheckBox, sqliteProc, memoItem, false);
            }else if(calendarItem.eventFlag.equals("DATE")){
                result = CommonUtil.setSchDate(calendarItem, tag, memoLastIdx, tagIdx, et_title.getText().toString(), tagColor, tagTextColor, memoAdd, et_comment.getText().toString(), isLocation, isPhoto, isLink, isCheckBox, sqliteProc, memoItem, false);
            }

            boolean multiLastInsert = true;
            // The last schedule idx is read immediately after the insert and taken as the idx of
            // the schedule just written. Alarms, photos and settings are all keyed to it.
            int schLastSchIdx = sqliteProc.getSchLastSchIdx();

            multiSelectIdx.add(schLastSchIdx);

            schMultiAddPhotoInsert(saveContent, schLastSchIdx);
            // Temporary photos are deleted only after the last date's photos have been inserted.
            if (i == multiDateCount - 1){
                schMultiTempPhotoDelete();
            }

            //알람등록
            setAlarmInfo(schLastSchIdx);


            schMultiInsert = true;
            // multiInsertCount persists across calls. multiLastInsert becomes true only on the
            // call that brings it up to multiDateCount.
            multiInsertCount++;
            if (multiDateCount == multiInsertCount){
                multiLastInsert = true;
            }else{
                multiLastInsert = false;
            }

            // The type-shape row and the title auto-filter entry are written for each date, but
            // only for new schedules.
            if (idx == 0){
                try{
                    MultiItem data = new MultiItem();
                    data.data1 = "TYPE";
                    data.data2 = "TYPE_SHAPE";
                    data.data3 = schLastSchIdx + "";
                    data.data4 = CommonUtil.nvl(schNotiType);
                    data.data5 = "";
                    data.data6 = "";
                    data.data7 = "";
                    data.data8 = "";
                    data.data9 = "";
                    data.data10 = "";
                    data.data11 = "";
                    data.data12 = "";
                    data.data13 = "";
                    data.data14 = "";
                    data.data15 = "";
                    data.data16 = "";
                    data.data17 = "";
                    data.data18 = "";
                    data.data19 = "";
                    data.data20 = "";
                    sqliteProc.setMultiInfo4(data);
                }catch (Exception e){}

                setTitleAutoFilter("SCH", CommonUtil.nvl(et_title.getText().toString()));
            }

            // A dark-mode row is written for every memo that getNewSchMemoIdx returns for the new
            // schedule. Nothing is written when saveMemoDarkModeYn is empty.
            if (!CommonUtil.nvl(saveMemoDarkModeYn).equals("")){
                ArrayList<MemoItem> newScheIdList = sqliteProc.getNewSchMemoIdx(schLastSchIdx);

                ArrayList<MultiItem> list = new ArrayList<>();
                for (int t = 0;t < newScheIdList.size();t++){
                    MultiItem m = new MultiItem();
                    m.data1 = "DARK_MODE_MEMO";
                    m.data2 = "DARK_MODE_MEMO_SETTING";
                    m.data3 = "" + newScheIdList.get(t).idx;
                    m.data4 = saveMemoDarkModeYn;
                    list.add(m);
                }

                if (list.size() > 0){
                    sqliteProc.setMultiInfoArr(list);
                }
            }

            // A result of 1 means the insert succeeded. Cleanup, widget update and closing happen
            // once, on the last insert.
            if (result == 1){
                if (multiLastInsert){
                    schAddMemoDelete();
                    widgetUpdate();
                    delPhotoTemp.clear();
                }

                if (isSync){
                    if (multiLastInsert){
                        SyncInsert();
                    }
                }else{
                    if (multiLastInsert){
                        circleProgressDismiss();
                        Intent intentRes = new Intent();
                        setResult(RESULT_OK, intentRes);
                        // The activity finishes only after the last date, so earlier dates never
                        // leave the loop early.
                        finish();
                    }
                }
            }else{
                // On failure the save lock is released and a toast appears for each failing date.
                // The progress indicator is dismissed only on the last insert.
                isSaveLock = false;
                CommonUtil.showToast(MemoEditActivity.this, getString(R.string.save_fail), Toast.LENGTH_SHORT);

                if (isSync){
                    if (multiLastInsert){
                        syncProgressDismiss();
                    }
                }else{
                    if (multiLastInsert){
                        circleProgressDismiss();
                    }
                }
            }
        }else{

            if(calendarItem.eventFlag.equals("ONE_DAY")){
                // With the editor hidden, no memo item is attached and memo idx 0 is passed. The
                // lunar-year branch passes memoLastIdx.
                result = CommonUtil.setSchOneday(calendarItem, tag, 0, tagIdx, et_title.getText().toString(), tagColor, tagTextColor, memoAdd, et_comment.getText().toString(), isLocation, isPhoto, isLink, isCheckBox, sqliteProc, null, false);
            }else if(calendarItem.eventFlag.equals("WEEK")){
                result = CommonUtil.setSchWeek(calendarItem, tag, 0, tagIdx, et_title.getText().toString(), tagColor, tagTextColor, memoAdd, et_comment.getText().toString(), isLocation, isPhoto, isLink, isCheckBox, sqliteProc, null, false);
            }else if(calendarItem.eventFlag.equals("DAY")){
                result = CommonUtil.setSchDay(calendarItem, tag, 0, tagIdx, et_title.getText().toString(), tagColor, tagTextColor, memoAdd, et_comment.getText().toString(), isLocation, isPhoto, isLink, isCheckBox, sqliteProc, null, false);
            }else if(calendarItem.eventFlag.equals("DAY_YEAR")){
                if (CommonUtil.nvl(calendarItem.data6).equals("1")){
                    result = CommonUtil.setSchDayLunarYear(calendarItem, tag, memoLastIdx, tagIdx, et_title.getText().toString(), tagColor, tagTextColor, memoAdd, et_comment.getText().toString(), isLocation, isPhoto, isLink, isCheckBox, sqliteProc, null, false);
                }else{
                    result = CommonUtil.setSchDayYear(calendarItem, tag, 0, tagIdx, et_title.getText().toString(), tagColor, tagTextColor, memoAdd, et_comment.getText().toString(), isLocation, isPhoto, isLink, isCheckBox, sqliteProc, null, false);
                }
            }else if(calendarItem.eventFlag.equals("SECTION")){
                result = CommonUtil.setSchSction(calendarItem, tag, 0, tagIdx, et_title.getText().toString(), tagColor, tagTextColor, memoAdd, et_comment.getText().toString(), isLocation, isPhoto, isLink, isCheckBox, sqliteProc, null, false);
            }else if(calendarItem.eventFlag.equals("DATE")){
                result = CommonUtil.setSchDate(calendarItem, tag, 0, tagIdx, et_title.getText().toString(), tagColor, tagTextColor, memoAdd, et_comment.getText().toString(), isLocation, isPhoto, isLink, isCheckBox, sqliteProc, null, false);
            }

            boolean multiLastInsert = true;

            int schLastSchIdx = sqliteProc.getSchLastSchIdx();

            multiSelectIdx.add(schLastSchIdx);

            setAlarmInfo(schLastSchIdx);

            schMultiInsert = true;
            multiInsertCount++;
            if (multiDateCount == multiInsertCount){
                multiLastInsert = true;
            }else{
                multiLastInsert = false;
            }

            if (idx == 0){
                try{
                    MultiItem data = new MultiItem();
                    data.data1 = "TYPE";
                    data.data2 = "TYPE_SHAPE";
                    data.data3 = schLastSchIdx + "";
                    data.data4 = CommonUtil.nvl(schNotiType);
                    data.data5 = "";
                    data.data6 = "";
                    data.data7 = "";
                    data.data8 = "";
                    data.data9 = "";
                    data.data10 = "";
                    data.data11 = "";
                    data.data12 = "";
                    data.data13 = "";
                    data.data14 = "";
                    data.data15 = "";
                    data.data16 = "";
                    data.data17 = "";
                    data.data18 = "";
                    data.data19 = "";
                    data.data20 = "";
                    sqliteProc.setMultiInfo4(data);
                }catch (Exception e){}

                setTitleAutoFilter("SCH", CommonUtil.nvl(et_title.getText().toString()));
            }


            if (result == 1){
                if (multiLastInsert){
                    schAddMemoDelete();
                    widgetUpdate();
                    delPhotoTemp.clear();
                }

                if (isSync){
                    if (multiLastInsert){
                        SyncInsert();
                    }
                }else{
                    if (multiLastInsert){
                        circleProgressDismiss();
                        Intent intentRes = new Intent();
                        setResult(RESULT_OK, intentRes);
                        finish();
                    }
                }
            }else{
                isSaveLock = false;
                CommonUtil.showToast(MemoEditActivity.this, getString(R.string.save_fail), Toast.LENGTH_SHORT);

                if (isSync){
                    if (multiLastInsert){
                        syncProgressDismiss();
                    }
                }else{
                    if (multiLastInsert){
                        circleProgressDismiss();
                    }
                }
            }
        }
    }

    /**
     * Deletes the entries of delPhotoTemp that are not also in multiPhotoList. Copies made for
     * each date are added to both lists, so they are always kept.
     */
    private void schMultiTempPhotoDelete(){
        ArrayList<String> schMultiPhotoList = new ArrayList<>();


        for (int pd = 0;pd < delPhotoTemp.size();pd++){
            boolean isDel = true;
            for (int p = 0;p < multiPhotoList.size();p++){
                if (delPhotoTemp.get(pd).equals(multiPhotoList.get(p))){
                    isDel = false;
                    break;
                }
            }

            if (isDel){
                schMultiPhotoList.add(delPhotoTemp.get(pd));
            }
        }

        for (int p = 0;p < schMultiPhotoList.size();p++){
            CommonUtil.fileDelete(schMultiPhotoList.get(p));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes are handled only here: 1002 on success and failure, 300 only on RESULT_OK.
        // Any other code is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_GOOGLE_PLAY_SERVICES:
                    getResultsFromApi();
                    break;

                    case CROP_ACT:
                        String newFile = data.getStringExtra("imagePath");
                        String align = data.getStringExtra("align");
                        int widthSize = data.getIntExtra("widthSize", 0);
                        // The width percent is derived in steps. With maxSize 1000, widthSize 500
                        // and width 1000: intWidth = 200, intSize = 1000, strWidth = "100".
                        int intWidth = (int)((float) maxSize / widthSize * 100f);
                        int intSize = (int)(widthSize * intWidth / 100f);
                        String strWidth = (int)(((float) intSize / width  * 100f))+"";

                        // A positive sizePercent from the result replaces the computed width
                        // percent. Zero or a missing extra keeps the computed value.
                        int sizePercent = data.getIntExtra("sizePercent", 0);
                        if(sizePercent > 0) strWidth = sizePercent+"";

                        // Without real user input the editor is focused first, so the image goes
                        // into the editor body.
                        if(!hasRealUserInput(editText)){
                            rich_editor.editRequestFocus();
                            rich_editor.focusEditor();
                        }

                        rich_editor.insertImage("file://"+ newFile, "image", strWidth, align);

                        // Every image inserted in this session is recorded. The save and delete
                        // paths later remove those files when their path is no longer in the final
                        // HTML.
                        delPhotoTemp.add(newFile);

                    break;
            }
        }else{
            switch (requestCode) {
                case REQUEST_GOOGLE_PLAY_SERVICES:
                    CommonUtil.showToast(getApplicationContext(), getString(R.string.calendar_sync_err1), Toast.LENGTH_SHORT);
                    break;
            }
        }
    }

    private void schMultiAddPhotoInsert(@Nullable String content, int schIdx){

        ArrayList<SchPhotoItem> schPhotoList = sqliteProc.getSchPhoto(schIdx);
        ArrayList<String> htmlPhotoList = new ArrayList<>();

        // A parse failure is swallowed. The list keeps whatever images were collected before the
        // exception.
        try {
            Element el ;
            org.jsoup.nodes.Document doc = Jsoup.parse(content) ;
            Elements elImgs = doc.getElementsByTag("img") ;
            for(Iterator<Element> it=elImgs.iterator() ; it.hasNext(); ) {
                el = it.next();

                String src = el.attr("src");

                // Sources under the editor asset prefix are built-in images such as checkboxes and
                // the marker, not user photos, so they are skipped.
                if(src.indexOf("https://appassets.androidplatform.net/editor/asset7280Image") > -1){

                }else{
                    // The src is turned back into the local photo path form so it can be compared
                    // with the paths stored for the schedule.
                    String photo = RichEditorSetting.urlToLocalPhoto(src);
                    htmlPhotoList.add(photo);
                }
            }
        } catch (Exception e) {
        }

        // Only HTML photos with no matching stored path are inserted. Rows already stored are left
        // as they are.
        for(int i = 0; i < htmlPhotoList.size(); i++) {
            boolean isValue = false;
            for (int j = 0; j < schPhotoList.size(); j++) {
                if (htmlPhotoList.get(i).equals(schPhotoList.get(j).photo)) {
                    isValue = true;
                }
            }
            if (isValue != true) {
                sqliteProc.setSchPhoto(schIdx, htmlPhotoList.get(i), "", "", "", "", "");
            }
        }


    }

    /**
     * Same insert as schMultiAddPhotoInsert. It also deletes files inserted in this session that
     * are not in the final HTML.
     */
    private void schAddPhotoInsert(@Nullable String content, int schIdx){

        ArrayList<SchPhotoItem> schPhotoList = sqliteProc.getSchPhoto(schIdx);
        ArrayList<String> htmlPhotoList = new ArrayList<>();

        try {
            Element el ;
            org.jsoup.nodes.Document doc = Jsoup.parse(content) ;
            Elements elImgs = doc.getElementsByTag("img") ;
            for(Iterator<Element> it=elImgs.iterator() ; it.hasNext(); ) {
                el = it.next();

                String src = el.attr("src");

                if(src.indexOf("https://appassets.androidplatform.net/editor/asset7280Image") > -1){

                }else{
                    String photo = RichEditorSetting.urlToLocalPhoto(src);
                    htmlPhotoList.add(photo);
                }

            }
        } catch (Exception e) {
        }

        for(int i = 0; i < htmlPhotoList.size(); i++) {
            boolean isValue = false;
            for (int j = 0; j < schPhotoList.size(); j++) {
                if (htmlPhotoList.get(i).equals(schPhotoList.get(j).photo)) {
                    isValue = true;
                }
            }
            if (isValue != true) {
                sqliteProc.setSchPhoto(schIdx, htmlPhotoList.get(i), "", "", "", "", "");
            }
        }

        // A session file survives only if its exact path appears among the HTML photos.
        ArrayList<String> delArr = new ArrayList<String>();
        for (int i = 0; i < delPhotoTemp.size(); i++) {
            //없을때 결과 = 0
            boolean value1 = false;
            for (int j = 0; j < htmlPhotoList.size(); j++) {
                if (delPhotoTemp.get(i).equals(htmlPhotoList.get(j))) {
                    value1 = true;
                }
            }
            if (value1 == false) {
                delArr.add(delPhotoTemp.get(i));
            }
        }

        // No reference count is checked here before deleting, unlike memoPhotoDelete.
        for (int i = 0; i < delArr.size(); i++) {
            CommonUtil.fileDelete(delArr.get(i));
        }

    }

    //일정 스케줄 메모 선택삭제시 사진 삭제 추가
    private void schMemoPhotoDelete(int schIdx){

        // Runs over every memo of the schedule. A stored photo is kept while any memo HTML still
        // references it.
        ArrayList<SchPhotoItem> schPhotoList = sqliteProc.getSchPhoto(schIdx);

        ArrayList<Integer> schMemoList = sqliteProc.getMemoIdx(schIdx);

        ArrayList<String> htmlList = new ArrayList<>();
        for(int i = 0; i < schMemoList.size(); i++){
            String htmlContent = sqliteProc.getMemoContent(schMemoList.get(i));

            try {
                Element el ;
                org.jsoup.nodes.Document doc = Jsoup.parse(htmlContent) ;
                Elements elImgs = doc.getElementsByTag("img") ;
                for(Iterator<Element> it=elImgs.iterator() ; it.hasNext(); ) {
                    el = it.next();

                    String src = el.attr("src");

                    if(src.indexOf("https://appassets.androidplatform.net/editor/asset7280Image") > -1){

                    }else{
                        String photo = RichEditorSetting.urlToLocalPhoto(src);
                        htmlList.add(photo);
                    }
                }
            } catch (Exception e) {
            }

        }

        // If no memo of the schedule has a photo left, every photo row and file of the schedule is
        // removed.
        if(htmlList.size() == 0 && schPhotoList.size() > 0) {
            for (int i = 0; i < schPhotoList.size(); i++) {
                sqliteProc.schPhotoDelete(schPhotoList.get(i).idx);
                CommonUtil.fileDelete(schPhotoList.get(i).photo);
            }
        }else{
            for(int i = 0; i < schPhotoList.size(); i++) {
                boolean isValue = false;
                for (int j = 0; j < htmlList.size(); j++) {
                    String tempPhoto = CommonUtil.nvl(htmlList.get(j));
                    if(!CommonUtil.nvl(tempPhoto).equals("")) {
                        tempPhoto = tempPhoto.replaceAll("file://", "");
                    }
                    if (schPhotoList.get(i).photo.equals(tempPhoto)) {
                        isValue = true;
                    }
                }
                // Both the database row and the file are removed for a stored photo no memo
                // references.
                if (isValue!=true) {
                    sqliteProc.schPhotoDelete(schPhotoList.get(i).idx);
                    CommonUtil.fileDelete(schPhotoList.get(i).photo);
                }
            }
        }

    }

    //사진 삭제
    private void memoPhotoDelete(){

        // Candidates are the memo's original photos missing from the edited HTML, plus session
        // inserts missing from it.
        ArrayList<String> photoDelete = new ArrayList<>();
        ArrayList<String> photoEditList = new ArrayList<>();
        try {
            Element el ;
            org.jsoup.nodes.Document doc = Jsoup.parse(editText) ;
            Elements elImgs = doc.getElementsByTag("img") ;
            for(Iterator<Element> it=elImgs.iterator() ; it.hasNext(); ) {
                el = it.next();

                String src = el.attr("src");

                if(src.indexOf("https://appassets.androidplatform.net/editor/asset7280Image") > -1){

                }else{
                    String photo = RichEditorSetting.urlToLocalPhoto(src);
                    photoEditList.add(photo);
                }
            }
        } catch (Exception e) {
        }


        // With no photos left in the HTML, every original photo becomes a candidate without
        // comparison.
        if(photoList.size() > 0 && photoEditList.size() == 0) photoDelete.addAll(photoList);
        else {
            for(int i = 0; i < photoList.size(); i++) {
                boolean isValue = false;
                for (int j = 0; j < photoEditList.size(); j++) {
                    if (photoList.get(i).equals(photoEditList.get(j))) {
                        isValue = true;
                    }
                }
                if (isValue != true) {
                    photoDelete.add(photoList.get(i));
                }
            }
        }

        for (int i = 0; i < delPhotoTemp.size(); i++) {
            //없을때 결과 = 0
            boolean value1 = false;
            for (int j = 0; j < photoEditList.size(); j++) {
                if (delPhotoTemp.get(i).equals(photoEditList.get(j))) {
                    value1 = true;
                }
            }
            if (value1 == false) {
                photoDelete.add(delPhotoTemp.get(i));
            }
        }

        for(int i = 0; i < photoDelete.size(); i++) {
            // References are counted in both tables. If none are found, the count is retried with
            // the getUrlPhotoPath form of the path. A file is deleted only when neither form is
            // referenced.
            int count = sqliteProc.getAddMemoPhotoCount(photoDelete.get(i))+sqliteProc.getMemoPhotoCount(photoDelete.get(i));
            if(count == 0){
                count = sqliteProc.getAddMemoPhotoCount(RichEditorSetting.getUrlPhotoPath(photoDelete.get(i)))+sqliteProc.getMemoPhotoCount(RichEditorSetting.getUrlPhotoPath(photoDelete.get(i)));
            }

            if(count == 0) {
                CommonUtil.fileDelete(photoDelete.get(i));
            }
        }

    }

    /**
     * Only files inserted in this session and absent from the edited HTML are deleted. The memo's
     * original photos are never touched here, and no reference count is checked.
     */
    private void memoPhotoDelete2(){

        ArrayList<String> photoDelete = new ArrayList<>();
        ArrayList<String> photoEditList = new ArrayList<>();
        try {
            Element el ;
            org.jsoup.nodes.Document doc = Jsoup.parse(editText) ;
            Elements elImgs = doc.getElementsByTag("img") ;
            for(Iterator<Element> it=elImgs.iterator() ; it.hasNext(); ) {
                el = it.next();

                String src = el.attr("src");

                if(src.indexOf("https://appassets.androidplatform.net/editor/asset7280Image") > -1){

                }else{
                    String photo = RichEditorSetting.urlToLocalPhoto(src);
                    photoEditList.add(photo);
                }
            }
        } catch (Exception e) {
        }

        for (int i = 0; i < delPhotoTemp.size(); i++) {
            //없을때 결과 = 0
            boolean value1 = false;
            for (int j = 0; j < photoEditList.size(); j++) {
                if (delPhotoTemp.get(i).equals(photoEditList.get(j))) {
                    value1 = true;
                }
            }
            if (value1 == false) {
                photoDelete.add(delPhotoTemp.get(i));
            }
        }

        for(int i = 0; i < photoDelete.size(); i++) {
            CommonUtil.fileDelete(photoDelete.get(i));
        }

    }

    private void schAddMemoDelete(){
        // The HashSet drops duplicate paths so each file is checked once. The original order is
        // not kept.
        List<String> result = new ArrayList<>(new HashSet<>(addMemoDelArr));
        for (int i = 0; i < result.size(); i++) {

            // Same two-step reference count as memoPhotoDelete. A file still used by any memo is
            // kept.
            int count = sqliteProc.getAddMemoPhotoCount(result.get(i))+sqliteProc.getMemoPhotoCount(result.get(i));
            if(count == 0){
                count = sqliteProc.getAddMemoPhotoCount(RichEditorSetting.getUrlPhotoPath(result.get(i)))+sqliteProc.getMemoPhotoCount(RichEditorSetting.getUrlPhotoPath(result.get(i)));
            }

            if(count == 0) {
                CommonUtil.fileDelete(result.get(i));
            }
        }
    }


    /**
     * Removes slot num (1 to 3) and packs the remaining non-empty slots to the front in their
     * order. With slots A, B, C and num 2, the result is A, C, then a hidden slot. Any other num
     * only repacks.
     */
    private void setMemoAddList(int num){

        ArrayList<String> memoAddList = new ArrayList<String>();
        ArrayList<String> memoAddIdxList = new ArrayList<String>();

        if(!tv_memo_add1.getText().toString().equals("") && num != 1) {
            memoAddList.add(tv_memo_add1.getText().toString());
            // The tag carries the index string used by showMemoDetail, so it moves together with
            // the text.
            memoAddIdxList.add((String)tv_memo_add1.getTag());
        }
        if(!tv_memo_add2.getText().toString().equals("") && num != 2) {
            memoAddList.add(tv_memo_add2.getText().toString());
            memoAddIdxList.add((String)tv_memo_add2.getTag());
        }
        if(!tv_memo_add3.getText().toString().equals("") && num != 3) {
            memoAddList.add(tv_memo_add3.getText().toString());
            memoAddIdxList.add((String)tv_memo_add3.getTag());
        }

        // All three slots are cleared and hidden before refilling, so stale text or tags cannot
        // remain.
        tv_memo_add1.setText("");
        tv_memo_add1.setTag("");
        ll_memo_add1.setVisibility(View.GONE);

        tv_memo_add2.setText("");
        tv_memo_add2.setTag("");
        ll_memo_add2.setVisibility(View.GONE);

        tv_memo_add3.setText("");
        tv_memo_add3.setTag("");
        ll_memo_add3.setVisibility(View.GONE);


        for(int i = 0; i < memoAddList.size(); i++) {

            if(i == 0) {
                tv_memo_add1.setText(memoAddList.get(i));
                tv_memo_add1.setTag(memoAddIdxList.get(i));
                ll_memo_add1.setVisibility(View.VISIBLE);
            }else if(i == 1) {
                tv_memo_add2.setText(memoAddList.get(i));
                tv_memo_add2.setTag(memoAddIdxList.get(i));
                ll_memo_add2.setVisibility(View.VISIBLE);
            }else if(i == 2) {
                tv_memo_add3.setText(memoAddList.get(i));
                tv_memo_add3.setTag(memoAddIdxList.get(i));
                ll_memo_add3.setVisibility(View.VISIBLE);
            }
        }

        memoAddWidthUpdate();
    }

    /**
     * The container wraps its content when no slot is visible and fills the width otherwise.
     */
    private void memoAddWidthUpdate(){

        int boxCnt = 0;

        if(ll_memo_add1.getVisibility() == View.VISIBLE){
            boxCnt++;
        }
        if(ll_memo_add2.getVisibility() == View.VISIBLE){
            boxCnt++;
        }
        if(ll_memo_add3.getVisibility() == View.VISIBLE){
            boxCnt++;
        }


        try {
            if (boxCnt == 0) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_memo_add.getLayoutParams();
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                ll_memo_add.setLayoutParams(params);
            } else {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_memo_add.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                ll_memo_add.setLayoutParams(params);
            }
        }catch (Exception e){}
    }

    /**
     * Sets the isPhoto, isCheckBox, isLink and isLocation flags to 0 or 1 from the memo HTML.
     */
    private void getAttachItem(@Nullable String content){

        try {
            /*
            파싱한 HTML 내용으로 전체 HTML이 파싱된 Document 객체를 가져옴
            */
            org.jsoup.nodes.Document doc = Jsoup.parse(content) ;

            /*
            Document 객체에서 Element(HTML 엘리먼트) 리스트 중 태그정보(<a>, <input>, <img>)를 추출
            */
            Elements elLinkList = doc.getElementsByTag("a") ;
            Elements elCheckList = doc.getElementsByTag("input") ;
            Elements elImgList = doc.getElementsByTag("img") ;

            /*
            HTML 앨리먼트(태그) 별로 반복하면서 작업
            */
            Element el ;
            int photoCnt = 0;
            int checkCnt = 0;
            int locationCnt = 0;

            //체크리스트
            for(Iterator<Element> it=elCheckList.iterator() ; it.hasNext(); ) {
                el = it.next();

                String src = el.attr("src");

                // Checkboxes are input elements whose src is one of the two check images. Other
                // inputs are not counted.
                if(src.indexOf("https://appassets.androidplatform.net/editor/asset7280Image/check_off.png") > -1 ||
                        src.indexOf("https://appassets.androidplatform.net/editor/asset7280Image/check_on.png") > -1){
                    checkCnt++;
                }
            }

            //사진
            for(Iterator<Element> it=elImgList.iterator() ; it.hasNext(); ) {
                el = it.next();

                String src = el.attr("src");

                // The marker image counts as a location. The marker test must stay before the
                // general asset test, or markers would be skipped.
                if(src.indexOf("https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png") > -1){
                    locationCnt++;
                }else if(src.indexOf("https://appassets.androidplatform.net/editor/asset7280Image") > -1){

                }else{
                    photoCnt++;
                }

            }

            // The flags are reset only after counting succeeds. If parsing throws earlier, the
            // previous flag values stay.
            isPhoto = 0;
            isCheckBox = 0;
            isLink = 0;
            isLocation = 0;

            if(photoCnt>0){
                isPhoto = 1;
            }

            if(locationCnt > 0){
                isLocation = 1;
            }

            // Any anchor counts as a link, whatever its href.
            if(elLinkList.size() > 0){
                isLink = 1;
            }

            if(checkCnt>0){
                isCheckBox = 1;
            }

        } catch (Exception e) {
        }
    }

    private void showMemoDetail(@Nullable String addIdx){

        // An index containing "_" is passed on as a string with flag schDetail. Otherwise it must
        // parse as an int.
        if(CommonUtil.nvl(addIdx).indexOf("_") > -1){

            Intent intent = new Intent(MemoEditActivity.this, MemoDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("addIdx", addIdx);
            intent.putExtra("flag", "schDetail");
            startActivity(intent);

        }else{

            try{

                Intent intent = new Intent(MemoEditActivity.this, MemoDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("idx", Integer.parseInt(addIdx));
                intent.putExtra("flag", "memoAdd");
                startActivity(intent);

            }catch(Exception e){
            }

        }

    }

    //자동 사진 파일 생성
    private File createImageFile() throws IOException {

        // The result of mkdirs is not checked. If the directory cannot be made, the returned File
        // still points inside it.
        File storageDir = new File(photoPath);

        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }

        File image = null;
        try {
            // Only a File object is built. No file is created on disk.
            image = new File(storageDir, imageName + ".jpg");
        }catch (Exception e){}

        return image;
    }

    private void showGalleryActivity(){

        // When permission is missing, checkPermission shows a dialog and returns false, so the
        // gallery is not opened on this call.
        if(checkPermission()) {

            // The caret is put on the last line before leaving, so the returned image has an
            // insertion point.
            if (!hasRealUserInput(editText)) {
                rich_editor.editRequestFocus();
                rich_editor.focusEditor();
                rich_editor.focusLastLine();
            }

            if (!rich_editor.hasFocus()) {
                rich_editor.editRequestFocus();
                rich_editor.focusEditor();
                rich_editor.focusLastLine();
            }

            Intent intent = new Intent(MemoEditActivity.this, GalleryActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("isCrop", true);
            // False when only user-selected photos are granted, so the gallery can limit what it
            // shows.
            intent.putExtra("isGalleryAllPhoto", isGalleryAllPhoto);

            launcher_Gallery.launch(intent);

        }

    }

    public boolean checkPermission (){

        // The code picks the permission set to request and is also used as the request code: 1 for
        // API 33, 2 for 34 and up, 3 for 29 to 32, 4 below 29.
        int permiCode = 0;
        boolean isPermi = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            boolean isReadMediaImages = false;

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
                isPermi = true;
                isReadMediaImages = true;
            } else {
                isPermi = false;
                isReadMediaImages = false;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // On API 34 and up, partial access to user-selected photos also counts as granted.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED) {
                    isPermi = true;
                }

                // isGalleryAllPhoto is updated only on API 34 and up. On lower levels it keeps its
                // previous value, initially true.
                if(isPermi){
                    if(isReadMediaImages){
                        isGalleryAllPhoto = true;
                    }else{
                        isGalleryAllPhoto = false;
                    }
                }

                permiCode = 2;
            }else{
                permiCode = 1;
            }

        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                isPermi = true;
            } else {
                isPermi = false;
            }

            permiCode = 3;

        } else {

            if (ActivityCompat.checkSelfPermission(this , Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                isPermi = true;
            } else {
                isPermi = false;
            }

            permiCode = 4;

        }

        if(!isPermi){

            // Copied to a final local so the listener can read it.
            int finalPermiCode = permiCode;
            SelectYnDialog dialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.memo_gallery_permi_alert_title)
                    , getResources().getString(R.string.memo_gallery_permi_alert_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));

            dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                @Override
                public void onSelectOk() {
                    // Set before the request, so the permission result can tell it came from this
                    // dialog.
                    isGalleryPermissionCheck = true;
                    if(finalPermiCode == 1) {
                        ActivityCompat.requestPermissions(MemoEditActivity.this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, finalPermiCode);
                    }else if(finalPermiCode == 2) {
                        ActivityCompat.requestPermissions(MemoEditActivity.this, new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED}, finalPermiCode);
                    }else if(finalPermiCode == 3) {
                        ActivityCompat.requestPermissions(MemoEditActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, finalPermiCode);
                    }else if(finalPermiCode == 4){
                        ActivityCompat.requestPermissions(MemoEditActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, finalPermiCode);
                    }
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onSelectCancel() {

                }
            });

            dialog.show(getSupportFragmentManager(), "SelectYnDialog");
        }

        return isPermi;
    }

    /**
     * Sends the user to this app's system settings page, where a denied permission can be granted
     * by hand.
     */
    private void checkPermissionAlert(){

        SelectYnDialog dialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.photo_read_permi_title_v2)
                , getResources().getString(R.string.photo_read_permi_msg_v2), getResources().getString(R.string.file_write_permi_btn), getResources().getString(R.string.cancel));

        dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
            @Override
            public void onSelectOk() {

                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package" , getPackageName() , null);
                intent.setData(uri);
                startActivity(intent);

            }

            @Override
            public void onCancel() { }

            @Override
            public void onSelectCancel() { }
        });

        dialog.show(getSupportFragmentManager(), "SelectYnDialog");
    }


    @Override
    public boolean onKeyDown (int keyCode , KeyEvent event) {
        switch (keyCode) {
            // Back is consumed and routed through backFinishCheck instead of finishing directly.
            case KeyEvent.KEYCODE_BACK: // 백버튼
                backFinishCheck(true);
                return true;
            // The menu key is consumed and does nothing.
            case KeyEvent.KEYCODE_MENU: // 메뉴버튼
                return true;
            default:
                break;
        }
        return super.onKeyDown (keyCode , event);
    }

    /**
     * Discard prompt for an edited existing memo. OK deletes the temporary photos and then leaves
     * through finishCheck; cancel or dismiss keeps the editor open.
     */
    private void finishCheckAlertTypeA(){
        SelectYnDialog selectYnDialog = SelectYnDialog.newInstance(1, "",
                getResources().getString(R.string.edit_back_title_v2),
                getResources().getString(R.string.edit_back_msg_v2),
                getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
        selectYnDialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
            @Override public void onSelectOk() {
                delPhotoTempProc();
                finishCheck();
            }
            @Override
            public void onSelectCancel() {}
            @Override public void onCancel() {}
        });
        selectYnDialog.show(getSupportFragmentManager(), "SelectYnDialog");
    }

    /**
     * Same prompt for a memo identified by addIdx whose HTML no longer matches the loaded content.
     */
    private void finishCheckAlertTypeB(){
        SelectYnDialog selectYnDialog = SelectYnDialog.newInstance(1, "",
                getResources().getString(R.string.edit_back_title_v2),
                getResources().getString(R.string.edit_back_msg_v2),
                getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
        selectYnDialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
            @Override public void onSelectOk() {
                delPhotoTempProc();
                finishCheck();
            }
            @Override
            public void onSelectCancel() {}
            @Override public void onCancel() {}
        });
        selectYnDialog.show(getSupportFragmentManager(), "SelectYnDialog");
    }

    private void finishCheckAlertTypeC(boolean isBackKey){
        SelectYnDialog selectYnDialog = SelectYnDialog.newInstance(1, "",
                getResources().getString(R.string.edit_back_title_v2),
                getResources().getString(R.string.edit_back_msg_v2),
                getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
        selectYnDialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
            @Override public void onSelectOk() {
                delPhotoTempProc();
                // Same split as the no-prompt path below, so confirming a discard exits the same
                // way as having nothing to discard.
                if(isBackKey){
                    finish();
                } else {
                    finishCheck();
                }
            }
            @Override
            public void onSelectCancel() {}
            @Override public void onCancel() {}
        });
        selectYnDialog.show(getSupportFragmentManager(), "SelectYnDialog");
    }

    /**
     * Decides whether leaving the editor needs a discard prompt. An existing memo (idx > 0) or one
     * with addIdx set is compared to the content it was loaded with; a new memo is compared to an
     * empty string. Temporary photos are deleted on every path that exits.
     */
    private void backFinishCheck(boolean isBackKey){

        if(this.idx > 0){
            if(!CommonUtil.nvl(this.rich_editor.getHtml()).equals(this.content)){
                finishCheckAlertTypeA();
            } else {
                delPhotoTempProc();
                finishCheck();
            }
        } else {
            if(!CommonUtil.nvl(this.addIdx).equals("")){
                if(!CommonUtil.nvl(this.rich_editor.getHtml()).equals(this.content)){
                    finishCheckAlertTypeB();
                } else {
                    delPhotoTempProc();
                    finishCheck();
                }
            } else {
                // With no idx and no addIdx, any non-empty HTML counts as unsaved input.
                if(!CommonUtil.nvl(this.rich_editor.getHtml()).equals("")){
                    finishCheckAlertTypeC(isBackKey);
                } else {
                    delPhotoTempProc();
                    // Only this new-memo path honours isBackKey. A back-key exit finishes directly
                    // and never opens MainActivity, even when isNoti is set.
                    if(isBackKey){
                        finish();
                    } else {
                        finishCheck();
                    }
                }
            }
        }
    }

    /**
     * Deletes every path queued in delPhotoTemp; an empty list deletes nothing. The list itself is
     * not cleared here.
     */
    private void delPhotoTempProc(){
        if(this.delPhotoTemp.size() > 0){
            for(int i=0; i<this.delPhotoTemp.size(); i++){
                CommonUtil.fileDelete(this.delPhotoTemp.get(i));
            }
        }
    }

    /**
     * When opened with isNoti set, MainActivity is started before finishing, so closing the editor
     * leads to the main screen.
     */
    private void finishCheck(){
        if(!this.isNoti){
            finish();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            // Passing 0 for both animations hides the switch between this activity and
            // MainActivity.
            overridePendingTransition(0,0);
        }
    }

    private void widgetUpdate(){
        // 위젯 리프레시
        if( this.isNotiUpdate) {
            if(m_app != null){
                m_app.isWidgetSchUpdate = true;
            }
        }

        // Each provider gets its own try block, so a failure for one widget type does not stop the
        // broadcasts to the rest.
        try {
            Intent intent = new Intent(this, WidgetProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplication());
            // Only the instances of this provider currently placed are refreshed; with none placed
            // the broadcast carries an empty array.
            int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(getApplication(), WidgetProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch(Exception e){
        }

        try {
            Intent intent = new Intent(this, WidgetProviderLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplication());
            int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch(Exception e){
        }

        try {
            Intent intent = new Intent(this, WidgetTodayProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplication());
            int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(getApplication(), WidgetTodayProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch(Exception e){
        }

        try {
            Intent intent = new Intent(this, WidgetMemoProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplication());
            int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(getApplication(), WidgetMemoProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch(Exception e){
        }

        try {
            Intent intent = new Intent(this, WidgetDdayProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplication());
            int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(getApplication(), WidgetDdayProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch(Exception e){
        }

        try {
            Intent intent = new Intent(this, WidgetProviderWeekLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplication());
            int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderWeekLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch(Exception e){
        }

        try {
            Intent intent = new Intent(this, WidgetProviderTwoWeeksLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplication());
            int[] ids = appWidgetManager.getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderTwoWeeksLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch(Exception e){
        }
    }

    /**
     * Records a title and content pair for title auto-fill. Any failure is swallowed, so the
     * caller's save is never interrupted.
     */
    private void setTitleAutoFilter(String title, String content) {
        try {
            // A null or empty title stores nothing.
            if (CommonUtil.nvl(title).equals("")) {
                return;
            }

            // Single quotes are doubled in the SQL string-literal style, and this escaped text is
            // what both the duplicate count and the stored row receive.
            content = CommonUtil.nvl(content).replaceAll("'", "''");

            // A row is added only when no entry already matches this title and content, so saving
            // the same pair again adds nothing.
            if (this.sqliteProc.getTitleAutoFilterCount(CommonUtil.nvl(title), CommonUtil.nvl(content)) == 0) {
                MultiItem multiInfo = new MultiItem();

                multiInfo.data1 = "INPUT_AUTO";
                multiInfo.data2 = "INPUT_AUTO_TITLE";
                multiInfo.data3 = CommonUtil.nvl(title);
                multiInfo.data4 = CommonUtil.nvl(content);
                multiInfo.data5 = "";
                multiInfo.data6 = "";
                multiInfo.data7 = "";
                multiInfo.data8 = "";
                multiInfo.data9 = "";
                multiInfo.data10 = "";

                this.sqliteProc.setMultiInfo3(multiInfo);
            }
        } catch (Exception e) {

        }
    }

    /**
     * registerForActivityResult must run before the activity reaches STARTED, so this has to be
     * called early in the lifecycle, not from a click handler.
     */
    public void setResultLauncher() {
        launcher_ColorSelect = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Every launcher reacts only to RESULT_OK. A cancelled screen leaves all fields
                // and the editor untouched.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    //배경 텍스트 색 변경 후 처리
                    Intent data = result.getData();
                    String color = data.getStringExtra("color");
                    // colorAction picks which color target the result applies to. A null or
                    // unknown value matches no branch, but selection is still cleared below.
                    if (CommonUtil.nvl(colorAction).equals("textColor")) {
                        rich_editor.setSelectionColor(selection, color);
                    } else if (CommonUtil.nvl(colorAction).equals("baseTextColor")) {
                        baseFontColor = color;
                        richFontColor = color;
                        // Unlike the background branches, there is no empty fallback here.
                        // parseColor throws on a string that is not a color, and that exception is
                        // not caught in this callback.
                        rich_editor.setEditorFontColor(Color.parseColor(baseFontColor));
                        rich_editor.selectionClear();
                    } else if (CommonUtil.nvl(colorAction).equals("bgColor")) {
                        // An empty or missing color becomes #00000000, which is fully transparent
                        // ARGB, and so clears the highlight.
                        if (CommonUtil.nvl(color).equals("")) {
                            color = "#00000000";
                        }
                        rich_editor.setSelectionTextBackgroundColor(selection, color);
                    } else if (CommonUtil.nvl(colorAction).equals("baseBgColor")) {
                        baseBgColor = color;
                        rich_editor.setEditorBackgroundColor(Color.parseColor(color));
                    } else if (CommonUtil.nvl(colorAction).equals("baseEditTextColor")) {
                        rich_editor.setBaseColor(color);
                    } else if (CommonUtil.nvl(colorAction).equals("baseEditBgColor")) {
                        if (CommonUtil.nvl(color).equals("")) {
                            color = "#00000000";
                        }
                        rich_editor.setBaseTextBackgroundColor(color);
                    }

                    // Cleared after every OK result so a later color action never reuses an old
                    // selection range.
                    selection = "";

                    try {
                        // The focus and keyboard request is deferred 200 ms on mHandler. If
                        // posting fails, the empty catch leaves the keyboard closed without any
                        // error.
                        mHandler.postDelayed( new Runnable() {
                            @Override
                            public void run() {
                                rich_editor.editRequestFocus(); //선택 위치로 포커스 이동
                                InputMethodManager imanager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imanager.showSoftInput(rich_editor, 0);
                            } }, 200);
                    } catch (Exception ex) {

                    }
                }
            }
        });

        launcher_Tag = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    //태그 처리
                    Intent data = result.getData();
                    tagIdx = data.getIntExtra("tagIdx", 0);
                    tag = data.getStringExtra("tag");
                    tagColor = data.getStringExtra("tagColor");
                    tagTextColor = data.getStringExtra("tagTextColor");
                    // An empty or null tag leaves the previous label text in place, while tagIdx
                    // and the colors are still overwritten.
                    if (!CommonUtil.nvl(tag).equals("")) {
                        tv_tag.setText(tag);
                    }
                    // isDarkMode values 1 to 12 each select their own clear-tag drawable. Note
                    // that 2 maps to clear_tag1, 3 to clear_tag2, and so on. Any other value,
                    // including 0, uses clear_tag.
                    if (isDarkMode == 1) {
                        iv_tag.setBackgroundResource(R.drawable.clear_tag_dark);
                    } else if (isDarkMode == 2) {
                        iv_tag.setBackgroundResource(R.drawable.clear_tag1);
                    } else if (isDarkMode == 3) {
                        iv_tag.setBackgroundResource(R.drawable.clear_tag2);
                    } else if (isDarkMode == 4) {
                        iv_tag.setBackgroundResource(R.drawable.clear_tag3);
                    } else if (isDarkMode == 5) {
                        iv_tag.setBackgroundResource(R.drawable.clear_tag4);
                    } else if (isDarkMode == 6) {
                        iv_tag.setBackgroundResource(R.drawable.clear_tag5);
                    } else if (isDarkMode == 7) {
                        iv_tag.setBackgroundResource(R.drawable.clear_tag6);
                    } else if (isDarkMode == 8) {
                        iv_tag.setBackgroundResource(R.drawable.clear_tag7);
                    } else if (isDarkMode == 9) {
                        iv_tag.setBackgroundResource(R.drawable.clear_tag8);
                    } else if (isDarkMode == 10) {
                        iv_tag.setBackgroundResource(R.drawable.clear_tag9);
                    } else if (isDarkMode == 11) {
                        iv_tag.setBackgroundResource(R.drawable.clear_tag10);
                    } else if (isDarkMode == 12) {
                        iv_tag.setBackgroundResource(R.drawable.clear_tag11);
                    } else {
                        iv_tag.setBackgroundResource(R.drawable.clear_tag);
                    }

                    // A tagColor that parseColor rejects is ignored, and the background keeps its
                    // previous color.
                    if (!CommonUtil.nvl(tagColor).equals("")) {
                        try {
                            rl_tag.setBackgroundColor(Color.parseColor(tagColor));
                        } catch (Exception ex) {

                        }
                    }
                }
            }
        });

        launcher_MemoTempList = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    boolean isMemoTempAdd = data.getBooleanExtra("isMemoTempAdd", false);
                    if (isMemoTempAdd) {
                        if (m_app != null) {
                            String memoTempContent = m_app.memoTempContent;
                            String memoTempPhotoArr = m_app.memoTempPhotoArr;

                            setTempMemo(memoTempContent, memoTempPhotoArr);
                        }
                    }

                    // Reset on every OK result, whether or not a template was applied, so the same
                    // template content is not applied again later.
                    m_app.memoTempContent = "";
                    m_app.memoTempPhotoArr = "";
                }
            }
        });

        launcher_Gallery = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();

                    try {
                        ArrayList<String> selectImageArr = (ArrayList<String>) data.getSerializableExtra("selectImageArr");
                        String imagePath = data.getStringExtra("imagePath");
                        String align = data.getStringExtra("align");
                        int widthSize = data.getIntExtra("widthSize", 0);
                        // Stored in the field, so each gallery result overwrites the limit used by
                        // later size calculations.
                        photoMaxSize = data.getIntExtra("photoMaxSize", 0);

                        int sizePercent = data.getIntExtra("sizePercent", 0);

                        // A single image with both a path and an alignment takes precedence. The
                        // list branch runs only when one of these is empty.
                        if (!CommonUtil.nvl(imagePath).equals("") && !CommonUtil.nvl(align).equals("")) {
                            // Worked example: widthSize 500, maxSize 1000, photoMaxSize 2000. The
                            // inner ratio is 1000/2000*100 = 50, cut to a whole number before use,
                            // so calDispSize = 500*50/100 = 250. With width 1000, calPercent =
                            // 250/1000*100 = 25.
                            int calDispSize = (int)((float)widthSize * (int)((float)maxSize/(float)photoMaxSize*100f)/100f);
                            int calPercent = (int)(((float)calDispSize/(float)width) * 100f);

                            // An explicit sizePercent from the result wins; only 0 or a negative
                            // value falls back to the size worked out from the screen and photo
                            // limits.
                            if (sizePercent <= 0) {
                                sizePercent = calPercent;
                            }
                            rich_editor.insertImage("file://" + imagePath, "image", "" + sizePercent, align);
                            // Every inserted file path is recorded here. The same happens in the
                            // list branch and in launcher_Play.
                            delPhotoTemp.add(imagePath);
                        } else if (selectImageArr != null) {

                            int percent = 0;
                            // RichEditor 이미지를 추가하기에 전에 해당 부분을 추가해줌으로써 딜레이를 만들어줌
                            circleProgressShow();
                            // selectImageArr and percent are captured by this Runnable, so they
                            // must stay effectively final.
                            mHandler.postDelayed(new Runnable() {
                                public void run() {
                                    for (int i = 0; i < selectImageArr.size(); i++) {
                                        String item  = selectImageArr.get(i);

                                        int calDispSize = (int)((float)percent * (int)((float)maxSize/(float)photoMaxSize*100f)/100f);
                                        int calPercent = (int) (((float)calDispSize / (float)(width)) * 100f);

                                        rich_editor.insertImage("file://" + item, "image", "" + calPercent, "img_center");
                                        delPhotoTemp.add(item);

                                        try {
                                            // A dismiss is posted for each image, each 200 ms
                                            // after its insert. The progress indicator is
                                            // therefore dismissed once per image, not once per
                                            // batch.
                                            mHandler.postDelayed( new Runnable() {
                                                @Override
                                                public void run() {
                                                    circleProgressDismiss();
                                                } }, 200);
                                        } catch (Exception ex) {
                                            circleProgressDismiss();
                                        }
                                    }
                                }
                            }, 100);
                        }
                    } catch (Exception ex) {

                    }
                }
            }
        });

        /*
         * 체크박스 항목 처리
         */
        launcher_CheckBoxItem = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if(result.getResultCode() == Activity.RESULT_OK){
                    Intent data = result.getData();
                    ArrayList<String> checkItemArr = (ArrayList<String>) data.getSerializableExtra("checkItemArr");

                    ArrayList<String> itemArr = new ArrayList<String>();
                    for (int i = 0; i < checkItemArr.size(); i++) {
                        // Blank items are dropped by their trimmed text, but the untrimmed text is
                        // what gets kept.
                        if (!CommonUtil.nvl(checkItemArr.get(i).trim()).equals("")) {
                            itemArr.add(checkItemArr.get(i));
                        }
                    }

                    int last = 0;
                    for (int i = 0; i < itemArr.size(); i++) {
                        // last is 1 only for the final kept item and 0 for every item before it.
                        // An empty list makes no editor calls.
                        if (itemArr.size() - 1 == i) {
                            last = 1;
                        }

                        try {
                            // Each single quote gets a backslash in front before the text goes to
                            // the editor, e.g. it's becomes it\'s. The regex "\\'" matches a plain
                            // quote, and the replacement "\\\\'" writes a backslash followed by
                            // the quote.
                            itemArr.set(i, itemArr.get(i).replaceAll("\\'", "\\\\'"));
                        } catch (Exception ex) {

                        }

                        rich_editor.setCheckBoxInfo(itemArr.get(i), last);
                    }
                }
            }
        });

        /*
         * 링크 입력
         */
        launcher_LinkEdit = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if(result.getResultCode() == Activity.RESULT_OK){

                    Intent data = result.getData();
                    String url = data.getStringExtra("url");

                    // The same url is used as both the link target and the visible text.
                    rich_editor.insertLink(url, url);
                }
            }
        });

        /*
         * 위치정보 처리
         */
        launcher_LocationSearch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if(result.getResultCode() == Activity.RESULT_OK){

                    Intent data = result.getData();
                    String location = data.getStringExtra("location");
                    double lat = data.getDoubleExtra("lat",0);
                    double lon = data.getDoubleExtra("lon",0);

                    String latitude = "";
                    String longitude = "";
                    // Coordinates are passed unless both are 0. A missing extra
                    // defaults to 0, so the editor then receives empty strings.
                    if (lat != 0 || lon != 0) {
                        latitude = lat + "";
                        longitude = lon + "";
                    }

                    try {
                        // Same quote escaping as the checkbox items. If location is null,
                        // replaceAll throws, the catch swallows it, and the null is passed on
                        // unchanged.
                        location = location.replaceAll("\\'", "\\\\'");
                    } catch (Exception ex) {

                    }

                    // The memo's own Y/N flag decides first. Only when it is empty or null do
                    // keyboard themes 1 and 5 pick the _t1 marker. The address is the WebView
                    // asset host.
                    String iconUrl = "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png";
                    if (CommonUtil.nvl(memoDarkModeYn).equals("N")) {
                        iconUrl = "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png";
                    } else if (CommonUtil.nvl(memoDarkModeYn).equals("Y")) {
                        iconUrl = "https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png";
                    } else if (isDarkMode == 1 || isDarkMode == 5) {
                        iconUrl = "https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png";
                    } else {
                        iconUrl = "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png";
                    }

                    rich_editor.setAddress(iconUrl, location, latitude, longitude);
                }
            }
        });

        /*
         * 녹음
         */
        launcher_Play = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if(result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    String imagePath = data.getStringExtra("imagePath");
                    int widthSize = data.getIntExtra("widthSize",0);

                    // Worked example: widthSize 300, maxSize 1000. The ratio 1000/300*100 = 333.3
                    // is cut to 333, calDispSize = 300*333/100 = 999, and percent = 999/1000*100 =
                    // 99. Integer cuts keep the result at or just under 100.
                    int calDispSize = (int)((float)widthSize * (int)((float)maxSize/(float)widthSize*100f)/100f);
                    int percent = (int)(((float)calDispSize/(float)maxSize) * 100f);

                    rich_editor.insertImage("file://" + imagePath, "image", "" + percent, "img_center");
                    delPhotoTemp.add(imagePath);
                }
            }
        });

        /*
         * 메모 추가
         */
        launcher_MemoList = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if(result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    int idx = data.getIntExtra("idx", 0);
                    String title = data.getStringExtra("title");

                    // Up to three linked memos fill the first hidden slot. When all three are
                    // visible, the result is ignored. idx is stored as a String tag.
                    if (ll_memo_add1.getVisibility() == View.GONE) {
                        tv_memo_add1.setText(title);
                        tv_memo_add1.setTag(idx+"");
                        ll_memo_add1.setVisibility(View.VISIBLE);
                        memoAddWidthUpdate();
                    } else if (ll_memo_add2.getVisibility() == View.GONE) {
                        tv_memo_add2.setText(title);
                        tv_memo_add2.setTag(idx+"");
                        ll_memo_add2.setVisibility(View.VISIBLE);
                        memoAddWidthUpdate();
                    } else if (ll_memo_add3.getVisibility() == View.GONE) {
                        tv_memo_add3.setText(title);
                        tv_memo_add3.setTag(idx+"");
                        ll_memo_add3.setVisibility(View.VISIBLE);
                        memoAddWidthUpdate();
                    }
                }
            }
        });

        /*
         * 사진상세보기
         */
        launcher_PhotoDetail = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if(result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                }
            }
        });

        launcher_PwdEdit = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if(result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    String setting = data.getStringExtra("setting");

                    // "setting" stores the password and hint, and "cancel" clears both. Any other
                    // value, or null, leaves them as they are.
                    if (CommonUtil.nvl(setting).equals("setting")) {
                        lockPwd = data.getStringExtra("pwd");
                        lockHint = data.getStringExtra("hint");

                        // The message is pwd_setting_msg, a blank line, the password line, then
                        // the hint line only when a hint exists.
                        String str = getResources().getString(R.string.pwd) + ": " + lockPwd;
                        if (!CommonUtil.nvl(lockHint).equals("")) {
                            str += "\n" + getResources().getString(R.string.hint) + ": " + lockHint;
                        }

                        str = getResources().getString(R.string.pwd_setting_msg) + "\n\n" + str;

                        memoPwdAlert(str);
                    } else if (CommonUtil.nvl(setting).equals("cancel")) {
                        lockPwd = "";
                        lockHint = "";
                    }
                }
            }
        });

        launcher_RequestAccountPicker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if(result.getResultCode() == Activity.RESULT_OK){
                    Intent data = result.getData();
                    // The name is saved in the googleAccount preferences under "accountName"
                    // before the credential is updated and the API call is retried.
                    if (data != null && data.getExtras() != null) {
                        String accountName =
                                data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                        if (accountName != null) {
                            SharedPreferences settings =
                                    getSharedPreferences("googleAccount", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putString("accountName", accountName);
                            editor.apply();
                            mCredential.setSelectedAccountName(accountName);
                            getResultsFromApi();
                        }
                    }
                }
            }
        });

        launcher_RequestAuthorization = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if(result.getResultCode() == Activity.RESULT_OK){
                    Intent data = result.getData();
                    // After the user grants authorization, the same API call is simply run again.
                    getResultsFromApi();
                }
            }
        });
    }

    private void memoPwdAlert(String strMsg) {
        // The save notice is appended after a blank line to whatever message the caller built.
        String contents = strMsg + "\n\n" + getResources().getString(R.string.memo_pwd_save_msg);

        // Both listener callbacks are empty, so closing the dialog either way has no further
        // effect.
        SelectDoneDialog dialog = SelectDoneDialog.newInstance(1, "", contents, getResources().getString(R.string.ok));
        dialog.setListener(new SelectDoneDialog.SelectDoneDialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSelectOk() {

            }
        });
        dialog.show(getSupportFragmentManager(), "SelectDoneDialog");
    }

    /**
     * A new credential has no account selected, so getResultsFromApi always goes through
     * chooseAccount first.
     */
    private void SyncInsert(){
        mCredential = GoogleAccountCredential.usingOAuth2(
               this, Arrays.asList(SCOPES))
                .setBackOff(new ExponentialBackOff());
        sqliteProc = new SQLiteProc(this);
        getResultsFromApi();
    }

    private void SyncUpdate(int type) {
        this.type = type;
        mCredential = GoogleAccountCredential.usingOAuth2(
                this, Arrays.asList(SCOPES))
                .setBackOff(new ExponentialBackOff());
        sqliteProc = new SQLiteProc(this);
        getResultsFromApi();
    }

    private String getResultsFromApi() {
        if (!isGooglePlayServicesAvailable()) {
            // The progress dialog is dismissed before any Play Services dialog or picker appears,
            // because each of those branches leaves the sync unfinished.
            syncProgressDismiss();
            acquireGooglePlayServices();
        } else if (mCredential.getSelectedAccountName() == null) {
            chooseAccount();
        } else if (! isDeviceOnline()) {
            CommonUtil.showToast(getApplicationContext(), getString(R.string.sync_network_err), Toast.LENGTH_LONG);
            syncProgressDismiss();
        } else {
            // A positive idx means an existing memo is updated; otherwise the memo is inserted.
            if (idx > 0){
                UpdateTask(mCredential);
            }else{
                InsertTask(mCredential);
            }

        }
        return null;
    }

    private boolean isGooglePlayServicesAvailable() {
        GoogleApiAvailability apiAvailability =
                GoogleApiAvailability.getInstance();
        int connectionStatusCode = apiAvailability.isGooglePlayServicesAvailable(this);
        return connectionStatusCode == ConnectionResult.SUCCESS;
    }

    private void acquireGooglePlayServices() {
        GoogleApiAvailability apiAvailability =
                GoogleApiAvailability.getInstance();
        int connectionStatusCode =
                apiAvailability.isGooglePlayServicesAvailable(this);
        if (apiAvailability.isUserResolvableError(connectionStatusCode)) {
            showGooglePlayServicesAvailabilityErrorDialog(connectionStatusCode);
        }
    }

    /**
     * 1002 is the request code passed with the Play Services error dialog.
     */
    void showGooglePlayServicesAvailabilityErrorDialog(
            final int connectionStatusCode) {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        Dialog dialog = apiAvailability.getErrorDialog(
                this,
                connectionStatusCode,
                REQUEST_GOOGLE_PLAY_SERVICES);
        dialog.show();
    }

    private boolean isDeviceOnline() {
        return CommonUtil.isDeviceOnline(this);
    }

    /**
     * EasyPermissions calls this method again once GET_ACCOUNTS is granted for request code 1003,
     * the same code used in requestPermissions below.
     */
    @AfterPermissionGranted(REQUEST_PERMISSION_GET_ACCOUNTS)
    private void chooseAccount() {
        if (EasyPermissions.hasPermissions(
                this, Manifest.permission.GET_ACCOUNTS)) {
            // A saved account name that is on the device skips the picker; the recursive
            // getResultsFromApi call now passes the account check.
            SharedPreferences settings = getSharedPreferences("googleAccount", Context.MODE_PRIVATE);
            String accountName = settings.getString("accountName", "");
            if (!CommonUtil.nvl(accountName).equals("")
                    && mCredential.setSelectedAccountName(accountName).getSelectedAccountName() != null) {
                getResultsFromApi();
            } else {
                syncProgressDismiss();
                launcher_RequestAccountPicker.launch(mCredential.newChooseAccountIntent());
            }
        } else {
            syncProgressDismiss();
            EasyPermissions.requestPermissions(
                    this,
                    getResources().getString(R.string.calendar_sync_permi),
                    REQUEST_PERMISSION_GET_ACCOUNTS,
                    Manifest.permission.GET_ACCOUNTS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The flag decides whether this result belongs to the gallery request or to
        // EasyPermissions. It is cleared after every result, so later results fall back to
        // EasyPermissions.
        if (isGalleryPermissionCheck) {
            String permissionCheckStr = "";
            if (requestCode == 1) { // 전체사진
                permissionCheckStr = Manifest.permission.READ_MEDIA_IMAGES;
            } else if (requestCode == 2) { // 선택된 이미지만
                permissionCheckStr = "android.permission.READ_MEDIA_VISUAL_USER_SELECTED";
            } else if (requestCode == 3) { // 읽기
                permissionCheckStr = Manifest.permission.READ_EXTERNAL_STORAGE;
            } else if (requestCode == 4) { // 쓰기
                permissionCheckStr = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            }
            if (!CommonUtil.nvl(permissionCheckStr).equals("")) {
                // permissions and grantResults are parallel arrays, indexed together.
                for (int i=0;i<permissions.length;i++) {
                    String permission = permissions[i];
                    int grantResult = grantResults[i];
                    if (permission.equals(permissionCheckStr)) {
                        if (grantResult == PackageManager.PERMISSION_GRANTED) {
                            try {
                                showGalleryActivity();
                            } catch (Exception e) {}
                        } else {
                            checkPermissionAlert();
                        }
                    }
                }
            }
        } else {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, MemoEditActivity.this);
        }
        isGalleryPermissionCheck = false;
    }

    private void InsertTask(GoogleAccountCredential googleAccountCredential) {
        this.mLastError = null;

        HttpTransport transport = new NetHttpTransport();
        JsonFactory jsonFactory = GsonFactory.getDefaultInstance();
        mService = kr.co.cysaria.schmemo.util.GoogleApiRoot.apply(new com.google.api.services.calendar.Calendar.Builder(
                transport, jsonFactory, googleAccountCredential))
                .setApplicationName(getResources().getString(R.string.app_name))
                .build();
        // The sync work runs on the io scheduler, and its integer result is delivered on the main
        // thread.
        backgroundTask = Observable.fromCallable(() -> {
            int result = 0;
            try {
                if(schMultiInsert){ // 멀티=======================
                    result = syncMultiInsertProc();
                }else{ // 싱글===========================
                    result = syncInsertProc();
                }
            } catch (Exception e) {
                this.mLastError = e;
                // -999999 marks a thrown exception. The main-thread consumer then reads mLastError
                // to pick a dialog, a re-authorization intent or a toast.
                result = -999999;
            }
            return result;
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                @Override
                public void accept(Integer results) throws Throwable {
                    syncProgressDismiss();
                    if (results == -999999) {
                        if (MemoEditActivity.this.mLastError != null) {
                            if (MemoEditActivity.this.mLastError instanceof GooglePlayServicesAvailabilityIOException) {
                                showGooglePlayServicesAvailabilityErrorDialog(((GooglePlayServicesAvailabilityIOException) mLastError).getConnectionStatusCode());
                            } else if (MemoEditActivity.this.mLastError instanceof UserRecoverableAuthIOException) {
                                launcher_RequestAuthorization.launch(((UserRecoverableAuthIOException) mLastError).getIntent());
                            } else {
                                CommonUtil.showToast(MemoEditActivity.this, getString(R.string.google_sync_fail), Toast.LENGTH_SHORT);
                                Log.d("myLog", "-33->MakeRequestTask The following error occurred:\n" + MemoEditActivity.this.mLastError.getMessage());
                            }
                        } else {
                            Log.d("myLog", "-44->요청 취소됨.");
                        }
                    } else { // 정상종료
                        // A normal result reaches mHandler as what 1000, with the count in arg1.
                        Message msg = mHandler.obtainMessage();
                        msg.what = 1000;
                        msg.arg1 = results;
                        mHandler.sendMessage(msg);
                    }
                    backgroundTask.dispose();
                }
            }, e -> {
                // When the stream itself errors, the activity finishes with RESULT_OK after
                // showing the failure toast.
                syncProgressDismiss();
                CommonUtil.showToast(MemoEditActivity.this, getString(R.string.google_sync_fail), Toast.LENGTH_SHORT);
                try {
                    Intent itMessage = new Intent();
                    setResult(RESULT_OK, itMessage);
                    finish();
                } catch (Exception e2) {
                }
            });
    }

    private int syncMultiInsertProc() throws IOException {
        setProgressMsg(getResources().getString(R.string.sync_step_item2));
        String calendarId;
        SharedPreferences settings = getSharedPreferences("googleAccount",
                Context.MODE_PRIVATE);
        // A cached calendar ID is used first; the lookup by NAVI_ID runs only when none is saved.
        calendarId = settings.getString("NAVI_CALENDAR_ID", "");
        if (CommonUtil.nvl(calendarId).equals("")) {
            calendarId = getCalendarNameID(NAVI_ID);
        }

        try {
            for (int i = 0; i < multiSelectIdx.size(); i++) {
                CalendarItem itemInof = sqliteProc.getSycnInsertInfo(multiSelectIdx.get(i));
                if (itemInof != null) {
                    String comment = "";
                    if(!CommonUtil.nvl(itemInof.memo).equals("")){
                        // br variants become newlines before the general tag strip, so the memo
                        // keeps its line breaks. The regex then drops every remaining tag, and
                        // &nbsp; is removed rather than turned into a space.
                        comment = itemInof.memo.replaceAll("</br>", "\n")
                                .replaceAll("<br>", "\n")
                                .replaceAll("<br/>", "\n");
                        try {
                            comment = comment.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", ""); // 태그 제거
                            comment = comment.replaceAll("&nbsp;",""); // 공백제거
                        } catch (Exception e) {
                        }
                    }
                    // The description is the item comment, a blank line, then the cleaned memo.
                    // Either part may be empty.
                    Event event = new Event()
                            .setSummary(CommonUtil.nvl(itemInof.title))
                            .setDescription( CommonUtil.nvl(CommonUtil.nvl(itemInof.comment)) + "\n\n" + CommonUtil.nvl(comment) );

                    TimeZone timeZone = TimeZone.getDefault();
                    // An empty override list together with setUseDefault(false) means the event is
                    // created with no reminders at all.
                    EventReminder[] reminderOverrides = new EventReminder[]{};
                    event.setReminders(new Event.Reminders()
                            .setUseDefault(false)
                            .setOverrides(Arrays.asList(reminderOverrides)));

                    // 기간일정 설정
                    if (itemInof.eventFlag.equals("ONE_DAY") || itemInof.eventFlag.equals("SECTION")) {
                        // Only ONE_DAY and SECTION items get a start and an end. Any other
                        // eventFlag is inserted without them, and its local rows are not updated
                        // afterwards.
                        String startDate = itemInof.oriEventStartDate;
                        String endDate = itemInof.oriEventEndDate;
                        // A start time makes this a timed event built with setDateTime. Without
                        // one it is an all-day event built with setDate.
                        if (!CommonUtil.nvl(itemInof.eventStartTime).equals("")) { // 시간설정
                            SimpleDateFormat stdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                            String startDT = stdf.format(CommonUtil.getDateTimeCal(startDate + " " + itemInof.eventStartTime).getTime());
                            String endDT = stdf.format(CommonUtil.getDateTimeCal(endDate + " " + itemInof.eventEndTime).getTime());

                            DateTime startDateTime = new DateTime(startDT + CommonUtil.getZoneOffset(startDT));
                            event.setStart(new EventDateTime().setDateTime(startDateTime).setTimeZone(timeZone.getID()));

                            DateTime endDateTime = new DateTime(endDT + CommonUtil.getZoneOffset(endDT));
                            event.setEnd(new EventDateTime().setDateTime(endDateTime).setTimeZone(timeZone.getID()));
                        } else { // 날짜만설정
                            // Google Calendar treats the end date of an all-day event as
                            // exclusive, so one day is added to the stored end date. A one-day
                            // event therefore has an end date one day after its start.
                            String nextDay = "";
                            try {
                                Date dateTmp = new SimpleDateFormat("yyyy-MM-dd").parse(endDate);
                                java.util.Calendar c = java.util.Calendar.getInstance();
                                c.setTime(dateTmp);
                                c.add(java.util.Calendar.DATE, 1);
                                // Calendar.MONTH is zero-based, hence the +1.
                                nextDay = c.get(java.util.Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(c.get(java.util.Calendar.MONTH) + 1) + "-" + CommonUtil.dateNotiFormat(c.get(java.util.Calendar.DATE));
                            } catch (Exception e) {
                                // A bad end date stops the whole batch. Events inserted for
                                // earlier items stay in Google Calendar and their local rows stay
                                // updated.
                                return -10;
                            }
                            SimpleDateFormat stdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            String startDT = stdf.format(CommonUtil.getDateCal(startDate).getTime());
                            String endDT = stdf.format(CommonUtil.getDateCal(nextDay).getTime());

                            DateTime startDateTime = new DateTime(startDT);
                            event.setStart(new EventDateTime().setDate(startDateTime).setTimeZone(timeZone.getID()));

                            DateTime endDateTime = new DateTime(endDT);
                            event.setEnd(new EventDateTime().setDate(endDateTime).setTimeZone(timeZone.getID()));
                        }
                    }
                    setProgressMsg(getResources().getString(R.string.sync_step_item3));
                    String eventId = "";
                    String updateTime = "";
                    try {
                        Event e = mService.events().insert(calendarId, event).execute();
                        eventId = e.getId();
                        SimpleDateFormat partitionDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        try {
                            String updated = partitionDateFormat.format(new Date(e.getUpdated().getValue()));
                            String[] tmp = updated.split(" ");
                            // updateTime stays "" when the event has no usable updated value.
                            updateTime = tmp[0] + " " + tmp[1];
                        } catch (Exception e2) {
                        }
                    } catch (Exception e) {
                        Log.d("myLog","wd--->"+e.getMessage());
                        // An insert failure also stops the batch. Earlier items are already
                        // inserted and mapped locally, so running the batch again inserts those
                        // items a second time.
                        return -20; // 입력 중 에러발생
                    }

                    // Every local row returned for this idx is mapped to the same Google eventId.
                    ArrayList<CalendarItem> list = sqliteProc.getSycnInsertInfoArr(multiSelectIdx.get(i));
                    // DB넣기 - 일반정보
                    if (itemInof.eventFlag.equals("ONE_DAY") || itemInof.eventFlag.equals("SECTION")) {
                        for (int j = 0; j < list.size(); j++) {
                            sqliteProc.updateGoogleCalendarInInfo(list.get(j).idx, calendarId, eventId, eventId, updateTime);
                        }
                    }
                }
            }
            ArrayList<String> cancelList = new ArrayList<String>();
            List<Event> items = new ArrayList<Event>();
            // 구글 캘린더 동기화
            try {
                String syncToken = "";
                Events events = null;
                SharedPreferences settings2 = getSharedPreferences("googleAccount",
                        Context.MODE_PRIVATE);
                // Sync tokens are stored in the "googleAccount" preferences under the calendar ID
                // itself. With no stored token the request lists the full calendar.
                syncToken = settings2.getString(calendarId, "");

                Calendar.Events.List request = mService.events().list(calendarId);
                if (!CommonUtil.nvl(syncToken).equals("")) {
                    request.setSyncToken(syncToken);
                }
                String pageToken = null;
                do {
                    // Pages hold up to 200 events, and setSingleEvents expands recurring events
                    // into their instances.
                    request.setPageToken(pageToken).setMaxResults(200).setSingleEvents(true);
                    try {
                        events = request.execute();
                    } catch (GoogleJsonResponseException e) {
                        if (CommonUtil.nvl(syncToken).equals("")) throw e;
                        syncToken = "";
                        getSharedPreferences("googleAccount", Context.MODE_PRIVATE).edit().remove(calendarId).commit();
                        request.setSyncToken(null);
                        cancelList.clear();
                        items.clear();
                        events = request.setPageToken(null).execute();
                    }
                    if (events.getItems().size() != 0) {
                        for (int i = 0; i < events.getItems().size(); i++) {
                            // Cancelled events only collect their IDs for local deletion. All
                            // other events are tagged with the calendar ID under
                            // "calendar_id_7280".
                            if (CommonUtil.nvl(events.getItems().get(i).getStatus()).equals("cancelled")) {
                                cancelList.add(events.getItems().get(i).getId());
                            } else {
                                events.getItems().get(i).set("calendar_id_7280", calendarId);
                                items.add(events.getItems().get(i));
                            }
                        }
                    }
                    pageToken = events.getNextPageToken();
                } while (pageToken != null);
                // Only the last page carries nextSyncToken, which is why this runs after the loop.
                if (!CommonUtil.nvl(events.getNextSyncToken()).equals("")) {
                    try {
                        SharedPreferences.Editor editor = getSharedPreferences("googleAccount", Context.MODE_PRIVATE).edit();
                        editor.putString(calendarId, events.getNextSyncToken());
                        editor.commit();
                    } catch (Exception e1) {
                    }
                }
            } catch (Exception e) {
            }

            // 구글 일정 삭제하기
            for (int i = 0; i < cancelList.size(); i++) {
                boolean isDelMapping = false;
                // isDelMapping is true only when no local row still refers to this Google event
                // ID.
                if (sqliteProc.getGoogleCalendarIdCount(cancelList.get(i)) == 0) {
                    isDelMapping = true;
                }
                sqliteProc.deleteGoogleCalendar(cancelList.get(i), isDelMapping);
            }
            // Errors in the sync part above are swallowed, so a successful insert loop still
            // returns 1.
            return 1; // 정상적 종료
        } catch (Exception e) {
            return -10;
        }
    }

    /**
     * 구글캘린더 신규 저장 실행
     */
    private int syncInsertProc() throws IOException {
        int result = 1;
        String descTxt;
        setProgressMsg(getResources().getString(R.string.sync_step_item1));

        SharedPreferences sharedPref = getSharedPreferences("googleAccount", MODE_PRIVATE);
        String calendarId = sharedPref.getString("NAVI_CALENDAR_ID", "");
        // With no stored calendar id, the id is looked up by the calendar whose name equals
        // NAVI_ID.
        if (CommonUtil.nvl(calendarId).equals("")) {
            calendarId = getCalendarNameID(NAVI_ID);
        }

        CalendarItem sqliteItem = null;
        sqliteItem = sqliteProc.getSycnInsertInfo(syncInsertIdx);

        try {
            Event event = null;
            String memoTxt = CommonUtil.nvl(sqliteItem.memo);

            // Line breaks are turned into newlines before the generic tag strip below. Stripping
            // first would remove every break tag and join the lines.
            memoTxt = memoTxt.replaceAll("</br>", "\n");
            memoTxt = memoTxt.replaceAll("<br>", "\n");
            memoTxt = memoTxt.replaceAll("<br/>", "\n");
            try {
                // This removes any remaining open, close or self-closing tag, with or without
                // attributes, e.g. "<span class=x>" or "</p>". "&nbsp;" is dropped, not turned
                // into a space.
                memoTxt = memoTxt.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "");
                memoTxt = memoTxt.replaceAll("&nbsp;", "");
            } catch (Exception e) {
            }

            // The description is the comment, a blank line, then the cleaned memo. Either part may
            // be empty.
            descTxt = CommonUtil.nvl(sqliteItem.comment) + "\n\n" + CommonUtil.nvl(memoTxt);

            event = new Event()
                    .setSummary(sqliteItem.title)
                    .setDescription(descTxt);

            TimeZone tz = TimeZone.getDefault();

            // An empty override list with useDefault false means the event is created with no
            // reminders at all.
            EventReminder[] reminderOverrides = new EventReminder[]{};
            event.setReminders(new Event.Reminders()
                    .setUseDefault(false)
                    .setOverrides(Arrays.asList(reminderOverrides)));


            // ONE_DAY and SECTION events span their own start and end dates and get no recurrence.
            // Every other flag is built from a single first occurrence and then repeated by an
            // RRULE.
            if (sqliteItem.eventFlag.equals("ONE_DAY") || sqliteItem.eventFlag.equals("SECTION")) {
                String s_date = sqliteItem.oriEventStartDate;
                String e_date = sqliteItem.oriEventEndDate;
                if (!CommonUtil.nvl(sqliteItem.eventStartTime).equals("")) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                    // Date and time are joined and reformatted without an offset. The local offset
                    // in force at that time is then appended, e.g. "...T14:30:00" + "+09:00".
                    String startDate = sdf.format(CommonUtil.getDateTimeCal(s_date + " " + sqliteItem.eventStartTime).getTime());//시작일시
                    String endDate = sdf.format(CommonUtil.getDateTimeCal(e_date + " " + sqliteItem.eventEndTime).getTime());//종료일시

                    DateTime startDateTime = new DateTime(startDate + CommonUtil.getZoneOffset(startDate));
                    EventDateTime start = new EventDateTime().setDateTime(startDateTime).setTimeZone(tz.getID());
                    event.setStart(start);

                    DateTime endDateTime = new DateTime(endDate + CommonUtil.getZoneOffset(endDate));
                    EventDateTime end = new EventDateTime().setDateTime(endDateTime).setTimeZone(tz.getID());
                    event.setEnd(end);
                } else {
                    // For an all-day event the end date is exclusive, so one day is added to the
                    // stored end date. Calendar.add rolls over months and years, e.g. the 31st
                    // becomes the 1st of the next month.
                    java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd");
                    java.util.Date curDate = sdf.parse(e_date);
                    java.util.Calendar cal = java.util.Calendar.getInstance();
                    cal.setTime(curDate);
                    cal.add(java.util.Calendar.DATE, 1);
                    e_date = cal.get(java.util.Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.MONTH) + 1) + "-" + CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.DATE));
                    sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    String startDate = sdf.format(CommonUtil.getDateCal(s_date).getTime());//시작일시
                    String endDate = sdf.format(CommonUtil.getDateCal(e_date).getTime());//종료일시

                    // A date-only DateTime is set with setDate, which makes the event all-day.
                    DateTime startDateTime = new DateTime(startDate);
                    EventDateTime start = new EventDateTime().setDate(startDateTime).setTimeZone(tz.getID());
                    event.setStart(start);

                    DateTime endDateTime = new DateTime(endDate);
                    EventDateTime end = new EventDateTime().setDate(endDateTime).setTimeZone(tz.getID());
                    event.setEnd(end);
                }
            } else {
                if (!CommonUtil.nvl(sqliteItem.eventStartTime).equals("")) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                    String startDate = "";
                    String endDate = "";
                    if (sqliteItem.eventFlag.equals("WEEK")) {
                        // For WEEK the first occurrence is taken from getWeekStartDate for this
                        // insert index, not from oriEventStartDate.
                        String weekStartDate = sqliteProc.getWeekStartDate(syncInsertIdx);
                        startDate = sdf.format(CommonUtil.getDateTimeCal(weekStartDate + " " + sqliteItem.eventStartTime).getTime());//시작일시
                        endDate = sdf.format(CommonUtil.getDateTimeCal(weekStartDate + " " + sqliteItem.eventEndTime).getTime());//종료일시
                    } else {
                        startDate = sdf.format(CommonUtil.getDateTimeCal(sqliteItem.oriEventStartDate + " " + sqliteItem.eventStartTime).getTime());//시작일시
                        endDate = sdf.format(CommonUtil.getDateTimeCal(sqliteItem.oriEventStartDate + " " + sqliteItem.eventEndTime).getTime());//종료일시
                    }

                    DateTime startDateTime = new DateTime(startDate + CommonUtil.getZoneOffset(startDate));
                    EventDateTime start = new EventDateTime().setDateTime(startDateTime).setTimeZone(tz.getID());
                    event.setStart(start);

                    DateTime endDateTime = new DateTime(endDate + CommonUtil.getZoneOffset(endDate));
                    EventDateTime end = new EventDateTime().setDateTime(endDateTime).setTimeZone(tz.getID());
                    event.setEnd(end);


                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    String startDate = "";
                    String endDate = "";
                    if (sqliteItem.eventFlag.equals("WEEK")) {
                        String weekStartDate = sqliteProc.getWeekStartDate(syncInsertIdx);
                        startDate = sdf.format(CommonUtil.getDateCal(weekStartDate).getTime());//시작일시
                        endDate = sdf.format(CommonUtil.getDateCal(weekStartDate).getTime());//종료일시
                    } else {
                        startDate = sdf.format(CommonUtil.getDateCal(sqliteItem.oriEventStartDate).getTime());//시작일시
                        endDate = sdf.format(CommonUtil.getDateCal(sqliteItem.oriEventStartDate).getTime());//종료일시
                    }

                    DateTime startDateTime = new DateTime(startDate);
                    EventDateTime start = new EventDateTime().setDate(startDateTime).setTimeZone(tz.getID());
                    event.setStart(start);

                    DateTime endDateTime = new DateTime(endDate);
                    EventDateTime end = new EventDateTime().setDate(endDateTime).setTimeZone(tz.getID());
                    event.setEnd(end);
                }

                // The repeat count comes from setLocalSyncSchCount for this schedule. INTERVAL is
                // added only above 1, since 1 is the RRULE default. A non-numeric data10 throws,
                // and the whole insert returns -10.
                if (sqliteItem.eventFlag.equals("DATE")) {
                    int scheCount = sqliteProc.setLocalSyncSchCount(sqliteItem.schIdx);//반복갯수
                    int interval = 1;
                    if (!CommonUtil.nvl(sqliteItem.data10).equals("")) {
                        interval = Integer.parseInt(sqliteItem.data10);
                    }
                    if (interval > 1) {
                        event.setRecurrence(Arrays.asList("RRULE:FREQ=DAILY;COUNT=" + scheCount + ";INTERVAL=" + interval));
                    } else {
                        event.setRecurrence(Arrays.asList("RRULE:FREQ=DAILY;COUNT=" + scheCount));
                    }
                } else if (sqliteItem.eventFlag.equals("DAY")) {
                    // Only DATE and WEEK read an interval from data10. DAY and DAY_YEAR always
                    // repeat every month or year.
                    int scheCount = sqliteProc.setLocalSyncSchCount(sqliteItem.schIdx);//반복갯수
                    event.setRecurrence(Arrays.asList("RRULE:FREQ=MONTHLY;COUNT=" + scheCount));
                } else if (sqliteItem.eventFlag.equals("DAY_YEAR")) {
                    int scheCount = sqliteProc.setLocalSyncSchCount(sqliteItem.schIdx);//반복갯수
                    event.setRecurrence(Arrays.asList("RRULE:FREQ=YEARLY;COUNT=" + scheCount));
                } else if (sqliteItem.eventFlag.equals("WEEK")) {
                    // Each comma-separated token is matched by substring, in the order given:
                    // "mon,wed" gives "MO,WE". A token that contains no weekday name is skipped.
                    String[] weekSplit = sqliteItem.eventWeek.split(",");

                    String byDay = "";
                    for (int i = 0; i < weekSplit.length; i++) {
                        if (weekSplit[i].indexOf("sun") > -1) {
                            if (!byDay.equals("")) {
                                byDay += ",";
                            }
                            byDay += "SU";
                        } else if (weekSplit[i].indexOf("mon") > -1) {
                            if (!byDay.equals("")) {
                                byDay += ",";
                            }
                            byDay += "MO";
                        } else if (weekSplit[i].indexOf("tue") > -1) {
                            if (!byDay.equals("")) {
                                byDay += ",";
                            }
                            byDay += "TU";
                        } else if (weekSplit[i].indexOf("wed") > -1) {
                            if (!byDay.equals("")) {
                                byDay += ",";
                            }
                            byDay += "WE";
                        } else if (weekSplit[i].indexOf("thu") > -1) {
                            if (!byDay.equals("")) {
                                byDay += ",";
                            }
                            byDay += "TH";
                        } else if (weekSplit[i].indexOf("fri") > -1) {
                            if (!byDay.equals("")) {
                                byDay += ",";
                            }
                            byDay += "FR";
                        } else if (weekSplit[i].indexOf("sat") > -1) {
                            if (!byDay.equals("")) {
                                byDay += ",";
                            }
                            byDay += "SA";
                        }
                    }

                    int interval = 1;
                    if (!CommonUtil.nvl(sqliteItem.data10).equals("")) {
                        interval = Integer.parseInt(sqliteItem.data10);
                    }


                    if (interval > 1) {
                        // WEEK repeats until the stored end date, not a count. The date loses its
                        // dashes and gets "T235959Z", i.e. 23:59:59 UTC of that day.
                        String lastDate = sqliteItem.oriEventEndDate;
                        lastDate = lastDate.replace("-", "");
                        lastDate += "T235959Z";
                        event.setRecurrence(Arrays.asList("RRULE:FREQ=WEEKLY;UNTIL=" + lastDate + ";BYDAY=" + byDay + ";INTERVAL=" + interval));
                    } else {
                        String lastDate = sqliteItem.oriEventEndDate;
                        lastDate = lastDate.replace("-", "");
                        lastDate += "T235959Z";
                        event.setRecurrence(Arrays.asList("RRULE:FREQ=WEEKLY;UNTIL=" + lastDate + ";BYDAY=" + byDay));
                    }
                }
            }

            setProgressMsg(getResources().getString(R.string.sync_step_item2));

            /* 구글 캘린더에 이벤트 삽입 */
            Event insertEvent = null;
            String insertEventGLocalId = "";
            try {
                // If the insert fails, -20 is returned before any local row is changed.
                insertEvent = mService.events().insert(calendarId, event).execute();
                insertEventGLocalId = insertEvent.getId();//등록 이벤트 ID
            } catch (Exception e) {
                Log.d("myLog", "wd--->" + e.getMessage());
                return -20;
            }

            String caludarUpdated = "";//최종 업데이트된 시간
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                // The server's updated time is formatted in the device zone as "yyyy-MM-dd
                // HH:mm:ss". If it is missing, caludarUpdated stays empty.
                String[] updatedSplit = sdf.format(new Date(insertEvent.getUpdated().getValue())).split(" ");

                caludarUpdated = updatedSplit[0] + " " + updatedSplit[1];
            } catch (Exception ex) {
            }

            List<Event> items = new ArrayList<>();

            List<String> deleteItems = new ArrayList<>();//삭제할 ID

            try {
                String pageToken = null;

                // Sync tokens are stored per calendar under the calendar id as key in
                // "googleAccount". With no token the listing returns every event; with one, only
                // changes since the last sync.
                String syncToken = getSharedPreferences("googleAccount", MODE_PRIVATE).getString(calendarId, "");

                Events eventsList = null;

                Calendar.Events.List calEventList = mService.events().list(calendarId);
                if (!CommonUtil.nvl(syncToken).equals("")) {
                    calEventList.setSyncToken(syncToken);
                }
                do {
                    // singleEvents(true) expands recurring events into separate instances. Each
                    // instance has its own id and start, which the matching below relies on.
                    calEventList.setPageToken(pageToken).setMaxResults(200).setSingleEvents(true);

                    try {
                        eventsList = calEventList.execute();
                    } catch (GoogleJsonResponseException e) {
                        if (CommonUtil.nvl(syncToken).equals("")) throw e;
                        syncToken = "";
                        getSharedPreferences("googleAccount", MODE_PRIVATE).edit().remove(calendarId).commit();
                        calEventList.setSyncToken(null);
                        deleteItems.clear();
                        items.clear();
                        eventsList = calEventList.setPageToken(null).execute();
                    }

                    if (eventsList.getItems().size() != 0) {
                        for (int j = 0; j < eventsList.getItems().size(); j++) {
                            // Cancelled entries are only collected as ids here. The rest are
                            // tagged with the calendar id under "calendar_id_7280".
                            if (CommonUtil.nvl(eventsList.getItems().get(j).getStatus()).equals("cancelled")) {//삭제이면
                                deleteItems.add(eventsList.getItems().get(j).getId());
                            } else {
                                eventsList.getItems().get(j).set("calendar_id_7280", calendarId);
                                items.add(eventsList.getItems().get(j));//안드로이드 용 캘린더 아이디 추가
                            }
                        }
                    }

                    pageToken = eventsList.getNextPageToken();
                } while (pageToken != null);

                // The next sync token is read from the last page fetched and saved only when the
                // paging loop completes. An exception anywhere in this block leaves the stored
                // token unchanged, unless the server refused it above.
                if (CommonUtil.nvl(eventsList.getNextSyncToken()).equals("") == false) {
                    SharedPreferences.Editor editor = getSharedPreferences("googleAccount", MODE_PRIVATE).edit();

                    editor.putString(calendarId, eventsList.getNextSyncToken());
                    editor.commit();
                }

            } catch (Exception e) {
            }

            for (int i = 0; i < deleteItems.size(); i++) {
                // The flag passed on is whether getGoogleCalendarIdCount reports zero rows for
                // that id.
                boolean allDeleteFlag = sqliteProc.getGoogleCalendarIdCount(deleteItems.get(i)) == 0;
                sqliteProc.deleteGoogleCalendar(deleteItems.get(i), allDeleteFlag);
            }

            ArrayList<CalendarItem> sqliteItems = sqliteProc.getSycnInsertInfoArr(syncInsertIdx);//반복된 이벤트일경우
            // For ONE_DAY and SECTION, every local row gets the inserted event id in both id
            // arguments, plus the insert's updated time.
            if (sqliteItem.eventFlag.equals("ONE_DAY") || sqliteItem.eventFlag.equals("SECTION")) {
                for (int i = 0; i < sqliteItems.size(); i++) {
                    sqliteProc.updateGoogleCalendarInInfo(sqliteItems.get(i).idx, calendarId, insertEventGLocalId, insertEventGLocalId, caludarUpdated);
                }
            } else {

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                // For repeating events, each local row is matched to the first fetched instance
                // with the same start day ("yyyy-MM-dd", device zone). It stores that instance's
                // id and updated time. A row with no matching instance is left unchanged.
                for (int i = 0; i < sqliteItems.size(); i++) {
                    String addMapSda = sqliteItems.get(i).eventStartDate;
                    for (int j = 0; j < items.size(); j++) {
                        String eventStartDate = "";
                        if (items.get(j).getStart().getDateTime() != null) {
                            eventStartDate = sdf.format(new Date(items.get(j).getStart().getDateTime().getValue())).split(" ")[0];
                        } else {
                            // All-day instances have only a date, whose string form is already
                            // "yyyy-MM-dd".
                            eventStartDate = items.get(j).getStart().getDate().toString();
                        }
                        String localEventId = "";
                        try {
                            String[] updatedSplit = sdf.format(new Date(items.get(j).getUpdated().getValue())).split(" ");

                            localEventId = updatedSplit[0] + " " + updatedSplit[1];
                        } catch (Exception ex) {
                        }
                        if (addMapSda.equals(eventStartDate)) {
                            sqliteProc.updateGoogleCalendarInInfo(sqliteItems.get(i).idx, calendarId, insertEventGLocalId, items.get(j).getId(), localEventId);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any other failure while building or storing returns -10. The return codes are 1 for
            // success, -20 for a failed insert and -10 for anything else.
            result = -10;
        }

        return result;
    }

    /**
     * 저장될 캘린더 아이디 조회
     */
    private String getCalendarNameID(String aName) throws IOException {
        // This pages through the whole calendar list. It returns the id of the last calendar whose
        // summary equals aName, or null if none does. A failed list call is thrown to InsertTask,
        // whose handler opens the consent screen for a recoverable auth error.
        String pageToken = null;
        String calendarNameId = null;
        do {
            CalendarList calendarList = mService.calendarList().list().setPageToken(pageToken).execute();

            List<CalendarListEntry> items = calendarList.getItems();
            Iterator<CalendarListEntry> iter = items.iterator();

            while (iter.hasNext()) {
                CalendarListEntry current = iter.next();
                if (current.getSummary().toString().equals(aName)) {
                    calendarNameId = current.getId().toString();
                }
            }
            pageToken = calendarList.getNextPageToken();

        } while (pageToken != null);

        return calendarNameId;
    }

    /**
     * 백그라운드 작업
     */
    private void UpdateTask(GoogleAccountCredential credential) {
        // The previous error is cleared so the result handler never reacts to an exception from an
        // earlier run.
        mLastError2 = null;

        NetHttpTransport httpTransport = new NetHttpTransport();
        GsonFactory jsonFactory = GsonFactory.getDefaultInstance();
        mService = kr.co.cysaria.schmemo.util.GoogleApiRoot.apply(new Calendar.Builder(
                httpTransport,
                jsonFactory,
                credential))
                .setApplicationName("Google Calendar API Android Quickstart")
                .build();


        // The sync runs on the io scheduler and the result is handled on the main thread, since it
        // touches the UI and finishes the activity.
        backgroundTask = Observable.fromCallable(() -> {
                    // -999999 is the marker for an exception from syncUpdateProc. The exception
                    // itself is kept in mLastError2.
                    int result = -999999;
                    try {
                        result = syncUpdateProc();
                    } catch (Exception e) {
                        mLastError2 = e;
                    }
                    return result;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer result) {
                        syncProgressDismiss();

                        // Only a result of 1 records the sync time in "NAVI_SYNC_DATE".
                        if (result == 1) {
                            SharedPreferences sharedPref = getSharedPreferences("googleAccount", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPref.edit();
                            editor.putString("NAVI_SYNC_DATE", CommonUtil.dtCurrent());
                            editor.commit();
                            CommonUtil.showToast(MemoEditActivity.this, getString(R.string.update_msg), Toast.LENGTH_SHORT);
                        } else if (result == -999999) {
                            // A marker result without a stored exception is only logged as a
                            // cancelled request.
                            if (mLastError2 != null) {
                                if (mLastError2 instanceof GooglePlayServicesAvailabilityIOException) {
                                    showGooglePlayServicesAvailabilityErrorDialog(
                                            ((GooglePlayServicesAvailabilityIOException) mLastError2)
                                                    .getConnectionStatusCode());
                                } else if (mLastError2 instanceof UserRecoverableAuthIOException) {
                                    launcher_RequestAuthorization.launch(((UserRecoverableAuthIOException) mLastError2).getIntent());
                                } else {
                                    CommonUtil.showToast(MemoEditActivity.this, getString(R.string.google_sync_fail), Toast.LENGTH_SHORT);
                                    Log.d("myLog", "-33->MakeRequestTask The following error occurred:\n" + mLastError2.getMessage());
                                }
                            } else {
                                Log.d("myLog", "-44->요청 취소됨.");
                            }
                        } else {
                            CommonUtil.showToast(MemoEditActivity.this, getString(R.string.update_msg) + "\n\n" + getString(R.string.google_sync_fail), Toast.LENGTH_SHORT);
                        }

                        // Every branch, including the ones that open a dialog or the consent
                        // screen, ends by finishing with RESULT_OK.
                        backgroundTask.dispose();
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }, throwable -> {
                    CommonUtil.showToast(MemoEditActivity.this, getString(R.string.update_msg) + "\n\n" + getString(R.string.google_sync_fail), Toast.LENGTH_SHORT);
                    syncProgressDismiss();
                    try {
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    } catch (Exception e) {
                    }
                });

    }

    /**
     * 넘어온 타입 별로 동기화를 진행한다.
     * @return : 동기화 시 오류가 발생할 경우 -10, 아닐 경우 1
     */
    private int syncUpdateProc() {
        // 현재 일정 동기화
        if(type == 1) {
            setProgressMsg(getResources().getString(R.string.sync_step_item3));

            String replaceValue;
            try {
                // A failure here aborts the sync with -10 before anything is sent to the calendar.
                replaceValue = CommonUtil.nvl(syncMemo).replaceAll("</br>", "\n").replaceAll("<br>", "\n").replaceAll("<br/>", "\n");
            } catch (Exception e) {
                return -10;
            }
            try {
                // Line-break tags must become newlines before this tag strip runs, or the strip
                // would delete them and run the memo's lines together. If stripping fails, the
                // method still goes on and sends the text with its tags in it.
                replaceValue = replaceValue.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "");
                replaceValue = replaceValue.replaceAll("&nbsp;", "");
            } catch (Exception e) {}

            Event event;
            try {
                event = mService.events().get(data1, data3).execute();
                // The whole fetched event is sent back with only the title and description
                // changed, so every other field keeps its server value. The description is the
                // comment, a blank line, then the plain memo text.
                event.setSummary(syncTitle).setDescription(syncComment + "\n\n" + replaceValue);
                event = mService.events().update(data1, data3, event).execute();
            } catch (Exception e) {
                return -10;
            }

            // sqlite 업데이트
            String updateDate = "";
            try {
                // If the event has no update time or formatting fails, updateDate stays empty and
                // that empty value is still written to SQLite. The time is formatted in the
                // device's default time zone and locale.
                long millisecond = event.getUpdated().getValue();
                SimpleDateFormat format    = new SimpleDateFormat ( "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                String formtedDate = format.format ( new Date ( millisecond ) );
                String[] split = formtedDate.split(" ");
                updateDate = split[0] + " " + split[1];
            } catch(Exception e) { }

            try {
                // By this point the server event has already been updated, so a failure here
                // leaves the server and the local row out of step.
                sqliteProc.updateGoogleCalendarUpdateDate(data3, updateDate);
            } catch (Exception e) {
                return -10;
            }
        } else if(type == 2) {
            // 이후 일정 동기화
            setProgressMsg(getResources().getString(R.string.sync_step_item2));

            String replaceValue;
            try {
                replaceValue = CommonUtil.nvl(syncMemo).replaceAll("</br>", "\n").replaceAll("<br>", "\n").replaceAll("<br/>", "\n");
            } catch (Exception e) {
                return -10;
            }
            try {
                replaceValue = replaceValue.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "");
                replaceValue = replaceValue.replaceAll("&nbsp;", "");
            } catch (Exception e) {}

            Event event;

            try {
                SimpleDateFormat format    = new SimpleDateFormat ( "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                // Only the rows this query returns for the schedule index and this event's start
                // date are updated, and each one is fetched and updated one at a time.
                ArrayList arrayList = sqliteProc.getSectionNextMemo(calendarItem.schIdx, calendarItem.eventStartDate);
                // Any failure inside this loop stops the remaining items and returns -10. Events
                // already updated stay changed, both on the server and in SQLite.
                for(int i = 0; arrayList.size() > i; i++) {
                    event = mService.events().get(data1, ((CalendarItem) arrayList.get(i)).data3).execute();
                    event.setSummary(syncTitle).setDescription(syncComment + "\n\n" + replaceValue);
                    event = mService.events().update(data1, ((CalendarItem) arrayList.get(i)).data3, event).execute();

                    String updateDate = "";
                    try {
                        long millisecond = event.getUpdated().getValue();
                        String formtedDate = format.format ( new Date ( millisecond ) );
                        String[] split = formtedDate.split(" ");
                        updateDate = split[0] + " " + split[1];
                    } catch(Exception e) {}

                    sqliteProc.updateGoogleCalendarUpdateDate(((CalendarItem) arrayList.get(i)).data3, updateDate);

                    // The counter appears only when there are several items. With 3 items, the
                    // message ends in (1/3), (2/3), then (3/3), each shown after that item is
                    // saved.
                    if(arrayList.size() > 1) {
                        setProgressMsg(getResources().getString(R.string.sync_step_item3) + "(" + (i+1) + "/" + arrayList.size() + ")");
                    } else {
                        setProgressMsg(getResources().getString(R.string.sync_step_item3));
                    }
                }
            } catch (Exception e) {
                return -10;
            }
        } else if(type == 3) {
            // 구간 전체 일정 동기화
            setProgressMsg(getResources().getString(R.string.sync_step_item2));

            String replaceValue;
            try {
                replaceValue = CommonUtil.nvl(syncMemo).replaceAll("</br>", "\n").replaceAll("<br>", "\n").replaceAll("<br/>", "\n");
            } catch (Exception e) {
                return -10;
            }
            try {
                replaceValue = replaceValue.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "");
                replaceValue = replaceValue.replaceAll("&nbsp;", "");
            } catch (Exception e) {}

            try {
                SimpleDateFormat format    = new SimpleDateFormat ( "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                ArrayList arrayList = sqliteProc.getSectionEventMemo(calendarItem.schIdx);
                for(int i = 0; arrayList.size() > i; i++) {

                    Event event = mService.events().get(data1, ((CalendarItem) arrayList.get(i)).data3).execute();
                    event.setSummary(syncTitle).setDescription(syncComment + "\n\n" + replaceValue);
                    event = mService.events().update(data1, ((CalendarItem) arrayList.get(i)).data3, event).execute();

                    String updateDate = "";
                    try {
                        long millisecond = event.getUpdated().getValue();
                        String formtedDate = format.format ( new Date ( millisecond ) );
                        String[] split = formtedDate.split(" ");
                        updateDate = split[0] + " " + split[1];
                    } catch(Exception e) {}

                    sqliteProc.updateGoogleCalendarUpdateDate(((CalendarItem) arrayList.get(i)).data3, updateDate);

                    if(arrayList.size() > 1) {
                        setProgressMsg(getResources().getString(R.string.sync_step_item3) + "(" + (i+1) + "/" + arrayList.size() + ")");
                    } else {
                        setProgressMsg(getResources().getString(R.string.sync_step_item3));
                    }
                }

            } catch (Exception e) {
                return -10;
            }
        }

        // This step runs for every type, including one outside 1 to 3 where nothing was updated.
        // It lists events with the token stored for the account and saves the new token. A refused
        // token is dropped and the calendar listed again without one; any other error response
        // is swallowed, and the method still returns 1.
        try {
            SharedPreferences prefLogin = this.getSharedPreferences("googleAccount", MODE_PRIVATE);
            String nextToken = prefLogin.getString(data1, "");

            com.google.api.services.calendar.Calendar.Events.List eventList = mService.events().list(data1);

            eventList.setSyncToken(nextToken);

            try {
                Events events = eventList.execute();

                // A blank next token never overwrites the stored one.
                if(!CommonUtil.nvl(events.getNextSyncToken()).equals("")) {
                    SharedPreferences.Editor prefEditor = this.getSharedPreferences("googleAccount", MODE_PRIVATE).edit();
                    prefEditor.putString(data1, events.getNextSyncToken());
                    prefEditor.commit();
                }
            } catch (GoogleJsonResponseException e) {
                if (!CommonUtil.nvl(nextToken).equals("")) {
                    this.getSharedPreferences("googleAccount", MODE_PRIVATE).edit().remove(data1).commit();
                    Events events = eventList.setSyncToken(null).execute();
                    if(!CommonUtil.nvl(events.getNextSyncToken()).equals("")) this.getSharedPreferences("googleAccount", MODE_PRIVATE).edit().putString(data1, events.getNextSyncToken()).commit();
                }
            }
        } catch (Exception e) {
            return -10;
        }
        return 1;
    }

    /**
     * 동기화 시 프로그래스 바에 메시지를 셋한다.
     * @param msg : 셋할 메시지
     */
    private void setProgressMsg(String msg) {
        try {
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
            Intent br = new Intent();
            // This action string must match the one the progress dialog registers for, or the
            // messages are never shown.
            br.setAction("kr.co.cysaria.schmemo.br_sync_msg");
            br.putExtra("msg", msg);
            localBroadcastManager.sendBroadcast(br);
        } catch (Exception e) {}
    }

    /**
     * 동기화 진행 프로그래스 바를 닫는다.
     */
    private void syncProgressDismiss() {
        if (syncProgressDialog != null && syncProgressDialog.isShowing()) {
            syncProgressDialog.dismiss();
        }
    }

    /**
     * 동기화 시 프로그래스 바를 생성 및 보여준다.
     */
    private void syncProgressShow() {
        try {
            syncProgressDialog = new SyncProgressDialog(this);
            syncProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Not cancelable, so the dialog stays up until the sync code closes it.
            syncProgressDialog.setCancelable(false);
            syncProgressDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * 무한 로딩중 바를 닫는다.
     */
    private void circleProgressDismiss() {
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) { }
    }

    /**
     * 무한 로딩중 바를 생성 및 보여준다.
     */
    private void circleProgressShow() {
        // Any earlier dialog is closed first, so only the newest one is held in mProgressDialog.
        circleProgressDismiss();
        try {
            mProgressDialog = MyProgressDialog.show(this, "", "", true, true, null);
        } catch (Exception e) { }
    }

    /**
     * 상태바에 메모노티 설정 처리
     */
    private void setMemoNotification() {
        if(CommonUtil.paymentCheck(this)) {
            try {
                MultiItem multiItem = sqliteProc.getMemoNotiStatus();
                // A missing row or an empty value counts as "N", so the notification stays off.
                String memoNotiStatus = (multiItem != null && !CommonUtil.nvl(multiItem.data3).equals("")) ? multiItem.data3 : "N";
                if(CommonUtil.nvl(memoNotiStatus).equals("Y")) {
                    int statusBarNotiCount = sqliteProc.getStatusBarNotiCount();
                    // The notification is set only when there is at least one memo to show.
                    if(statusBarNotiCount > 0) {
                        StatusBarMemoNotification.setNotification(MemoEditActivity.this, rView_memo, notification_memo, notificationManager_memo);
                    }
                }
            } catch (Exception e) { }

        }
    }

    /**
     * 칼라 선택 화면으로 이동
     * @param action : 호출 구분. ('bgColor', 'baseEditBgColor' 일 때 색상 지우기 메뉴 표시)
     */
    private void showColorSelectPicker(String action) {
        // Kept so the result callback knows which caller opened the picker.
        colorAction = CommonUtil.nvl(action);

        Intent colorSelect = new Intent(this, ColorSelectActivity.class);
        colorSelect.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        colorSelect.putExtra("isClearColor", false);
        colorSelect.putExtra("isTextColor", false);
        colorSelect.putExtra("titleName", "");              // 타이틀 명
        colorSelect.putExtra("saveName", getResources().getString(R.string.ok));              // 저장 버튼 명
        colorSelect.putExtra("color", "");
        colorSelect.putExtra("textColor", "");
        colorSelect.putExtra("isBgAndTextColorCustom", false);
        colorSelect.putExtra("pageFlag", "");

        // Only 'bgColor' and 'baseEditBgColor' show the clear-color menu.
        if(CommonUtil.nvl(action).equals("bgColor")) {
            colorSelect.putExtra("isClearMenu", true);
        } else if(CommonUtil.nvl(action).equals("baseEditBgColor")) {
            colorSelect.putExtra("isClearMenu", true);
        } else {
            colorSelect.putExtra("isClearMenu", false);
        }

        launcher_ColorSelect.launch(colorSelect);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * 팝업 메뉴가 열려 있으면 닫고, 아니면 지정 좌표에 편집 팝업을 연다.
     * @param xPos : 좌표
     * @param yPos : 좌표
     */
    private void bgColorMenuPop(int xPos, int yPos) {
        // Calling this while the popup is open only closes it, so repeated taps toggle the popup.
        if(popMenu != null && popMenu.isShowing()) {
            popMenu.dismiss();
            return;
        }

        Point point = new Point();
        point.x = xPos;
        point.y = yPos;
        showEditPopupView(point);
    }

    /**
     * Builds and shows the background picker popup. It is placed at p.x and 45dp below p.y.
     */
    private void showEditPopupView(Point p){
        LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.bg_popup_menu, null);

        LinearLayout ll_bg_view = (LinearLayout) layout.findViewById(R.id.ll_bg_view);
        LinearLayout ll_bg1 = (LinearLayout) layout.findViewById(R.id.ll_bg1);
        LinearLayout ll_bg2 = (LinearLayout) layout.findViewById(R.id.ll_bg2);

        LinearLayout ll_bg3 = (LinearLayout) layout.findViewById(R.id.ll_bg3);
        LinearLayout ll_bg4 = (LinearLayout) layout.findViewById(R.id.ll_bg4);
        LinearLayout ll_bg5 = (LinearLayout) layout.findViewById(R.id.ll_bg5);
        LinearLayout ll_bg6 = (LinearLayout) layout.findViewById(R.id.ll_bg6);

        LinearLayout ll_bg7 = (LinearLayout) layout.findViewById(R.id.ll_bg7);
        LinearLayout ll_bg8 = (LinearLayout) layout.findViewById(R.id.ll_bg8);
        LinearLayout ll_bg9 = (LinearLayout) layout.findViewById(R.id.ll_bg9);
        LinearLayout ll_bg10 = (LinearLayout) layout.findViewById(R.id.ll_bg10);

        LinearLayout ll_bg11 = (LinearLayout) layout.findViewById(R.id.ll_bg11);
        LinearLayout ll_bg12 = (LinearLayout) layout.findViewById(R.id.ll_bg12);
        LinearLayout ll_bg13 = (LinearLayout) layout.findViewById(R.id.ll_bg13);

        try{
            // The cast and the stroke calls sit in try blocks. A background that is not a
            // GradientDrawable is skipped, and it keeps its layout look.
            GradientDrawable drawable2 = (GradientDrawable) ll_bg_view.getBackground();
            // The cast to int truncates. For example, 0.7dp at density 2.0 gives a 1-pixel stroke,
            // while at density 1.0 it gives 0.
            drawable2.setStroke((int) CommonUtil.convertDpToPixel(0.7f, this), lineColor);
            drawable2.setColor(bgColor);
        }catch(Exception le){

        }

        try{
            GradientDrawable drawable2 = (GradientDrawable) ll_bg1.getBackground();
            drawable2.setStroke((int) CommonUtil.convertDpToPixel(1f, this), lineColor);
            drawable2.setColor(CommonUtil.getColor(this, R.color.baseBgColor));
        }catch(Exception e){}

        try{
            GradientDrawable drawable3 = (GradientDrawable) ll_bg2.getBackground();
            drawable3.setStroke((int) CommonUtil.convertDpToPixel(1f, this), lineColor);
            drawable3.setColor(CommonUtil.getColor(this, R.color.dark_mode_bg_color));
        }catch(Exception e){}

        try{
            GradientDrawable drawable4 = (GradientDrawable) ll_bg3.getBackground();
            drawable4.setStroke((int) CommonUtil.convertDpToPixel(1f, this), lineColor);
            drawable4.setColor(CommonUtil.getColor(this, R.color.theme_bg_color1));
        }catch(Exception e){}

        try{
            GradientDrawable drawable5 = (GradientDrawable) ll_bg4.getBackground();
            drawable5.setStroke((int) CommonUtil.convertDpToPixel(1f, this), lineColor);
            drawable5.setColor(CommonUtil.getColor(this, R.color.theme_bg_color2));
        }catch(Exception e){}

        try{
            GradientDrawable drawable6 = (GradientDrawable) ll_bg5.getBackground();
            drawable6.setStroke((int) CommonUtil.convertDpToPixel(1f, this), lineColor);
            drawable6.setColor(CommonUtil.getColor(this, R.color.theme_bg_color3));
        }catch(Exception e){}

        try{
            GradientDrawable drawable7 = (GradientDrawable) ll_bg6.getBackground();
            drawable7.setStroke((int) CommonUtil.convertDpToPixel(1f, this), lineColor);
            drawable7.setColor(CommonUtil.getColor(this, R.color.theme_bg_color4));
        }catch(Exception e){}

        try{
            GradientDrawable drawable8 = (GradientDrawable) ll_bg7.getBackground();
            drawable8.setStroke((int) CommonUtil.convertDpToPixel(1f, this), lineColor);
            drawable8.setColor(CommonUtil.getColor(this, R.color.theme_bg_color5));
        }catch(Exception e){}

        try{
            GradientDrawable drawable9 = (GradientDrawable) ll_bg8.getBackground();
            drawable9.setStroke((int) CommonUtil.convertDpToPixel(1f, this), lineColor);
            drawable9.setColor(CommonUtil.getColor(this, R.color.theme_bg_color6));
        }catch(Exception e){}

        try{
            GradientDrawable drawable10 = (GradientDrawable) ll_bg9.getBackground();
            drawable10.setStroke((int) CommonUtil.convertDpToPixel(1f, this), lineColor);
            drawable10.setColor(CommonUtil.getColor(this, R.color.theme_bg_color7));
        }catch(Exception e){}

        try{
            GradientDrawable drawable11 = (GradientDrawable) ll_bg10.getBackground();
            drawable11.setStroke((int) CommonUtil.convertDpToPixel(1f, this), lineColor);
            drawable11.setColor(CommonUtil.getColor(this, R.color.theme_bg_color8));
        }catch(Exception e){}

        try{
            GradientDrawable drawable12 = (GradientDrawable) ll_bg11.getBackground();
            drawable12.setStroke((int) CommonUtil.convertDpToPixel(1f, this), lineColor);
            drawable12.setColor(CommonUtil.getColor(this, R.color.theme_bg_color9));
        }catch(Exception e){}

        try{
            GradientDrawable drawable13 = (GradientDrawable) ll_bg12.getBackground();
            drawable13.setStroke((int) CommonUtil.convertDpToPixel(1f, this), lineColor);
            drawable13.setColor(CommonUtil.getColor(this, R.color.theme_bg_color10));
        }catch(Exception e){}

        try{
            GradientDrawable drawable14 = (GradientDrawable) ll_bg13.getBackground();
            drawable14.setStroke((int) CommonUtil.convertDpToPixel(1f, this), lineColor);
            drawable14.setColor(CommonUtil.getColor(this, R.color.theme_bg_color11));
        }catch(Exception e){

        }

        // Each swatch keeps the picked code in saveMemoDarkModeYn and applies it through
        // memoBgChange. popMenu is assigned below before the popup is shown, so it is set by the
        // time any click arrives.
        ll_bg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                saveMemoDarkModeYn = "N";
                memoBgChange("N");
                popMenu.dismiss();
            }
        });

        ll_bg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                saveMemoDarkModeYn = "Y";
                memoBgChange("Y");
                popMenu.dismiss();
            }
        });

        ll_bg3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                saveMemoDarkModeYn = "T1";
                memoBgChange("T1");
                popMenu.dismiss();
            }
        });

        ll_bg4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                saveMemoDarkModeYn = "T2";
                memoBgChange("T2");
                popMenu.dismiss();
            }
        });

        ll_bg5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                saveMemoDarkModeYn = "T3";
                memoBgChange("T3");
                popMenu.dismiss();
            }
        });

        ll_bg6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                saveMemoDarkModeYn = "T4";
                memoBgChange("T4");
                popMenu.dismiss();
            }
        });

        ll_bg7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                saveMemoDarkModeYn = "T5";
                memoBgChange("T5");
                popMenu.dismiss();
            }
        });

        ll_bg8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                saveMemoDarkModeYn = "T6";
                memoBgChange("T6");
                popMenu.dismiss();
            }
        });

        ll_bg9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                saveMemoDarkModeYn = "T7";
                memoBgChange("T7");
                popMenu.dismiss();
            }
        });

        ll_bg10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                saveMemoDarkModeYn = "T8";
                memoBgChange("T8");
                popMenu.dismiss();
            }
        });

        ll_bg11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                saveMemoDarkModeYn = "T9";
                memoBgChange("T9");
                popMenu.dismiss();
            }
        });

        ll_bg12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                saveMemoDarkModeYn = "T10";
                memoBgChange("T10");
                popMenu.dismiss();
            }
        });

        ll_bg13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                saveMemoDarkModeYn = "T11";
                memoBgChange("T11");
                popMenu.dismiss();
            }
        });

        popMenu = new PopupWindow(this);
        popMenu.setContentView(layout);
        popMenu.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popMenu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup takes touch and key input first, so an outside touch or back press
        // dismisses it.
        popMenu.setFocusable(true);
        int OFFSET_X = p.x;
        int OFFSET_Y = (int) CommonUtil.convertDpToPixel(45f, this);
        try{
            // With no window background, only the layout's own rounded frame is drawn.
            popMenu.setBackgroundDrawable(null);
        }catch(Exception e){}
        popMenu.setAnimationStyle(R.style.PopupAnimation);
        popMenu.showAtLocation(layout, Gravity.NO_GRAVITY, OFFSET_X, p.y + OFFSET_Y);
    }

    /**
     * Applies a background code chosen in the popup to the swatch icon, the editor colours and the
     * editor HTML.
     */
    private void memoBgChange(String bgYn ){
        // This must run first because setBgIcon stores bgYn in memoDarkModeYn, and the branch
        // below reads that field.
        setBgIcon(bgYn);
        memoDarkSetting();
        rich_editor.setEditorFontColor(Color.parseColor(richFontColor));
        rich_editor.setEditorBackgroundColor(Color.parseColor(richBgColor));
        // Maps the stored code to the icon type: N or any unknown code gives 0, Y gives 1, and T1
        // through T11 give 2 through 12. This table must stay in step with setBgIconInt, which
        // maps the same numbers back to codes.
        if(CommonUtil.nvl(memoDarkModeYn).equals("Y")){
            setEditorBgUpdate(1);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T1")){
            setEditorBgUpdate(2);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T2")){
            setEditorBgUpdate(3);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T3")){
            setEditorBgUpdate(4);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T4")){
            setEditorBgUpdate(5);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T5")){
            setEditorBgUpdate(6);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T6")){
            setEditorBgUpdate(7);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T7")){
            setEditorBgUpdate(8);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T8")){
            setEditorBgUpdate(9);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T9")){
            setEditorBgUpdate(10);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T10")){
            setEditorBgUpdate(11);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T11")){
            setEditorBgUpdate(12);
        }else{
            setEditorBgUpdate(0);
        }
        // The application-wide flag is raised only when this screen edits an existing memo and the
        // application object is available.
        if (isUpdate){
            if (m_app != null) {
                m_app.isDarkMemoUpdate = true;
            }
        }
    }
    /**
     * Reapplies the colour rules to the editor HTML for the chosen theme and swaps the image paths
     * to match.
     */
    private void setEditorBgUpdate(int isDark){
        // The icon type is set before the HTML is rewritten, so it changes even if the rewrite
        // fails.
        try{
            rich_editor.setIconType(isDark);
            // With empty editor HTML only the icon type changes and nothing is rewritten. Any
            // exception in this method is swallowed, which leaves the editor content as it was.
            if(!CommonUtil.nvl(rich_editor.getHtml()).equals("")){
                // Collapses each doubled single quote into one quote before the HTML is checked
                // and written back.
                String htmlData1 = rich_editor.getHtml().replaceAll("\'\'", "\'");
                // Memos flagged as old skip the text-colour check. A result that is empty after
                // nvl leaves the HTML unchanged.
                if (!isOldMemo) {
                    String htmlData3 = MemoTextColorUtil.memoTextColorCheck(this, isDarkMode, memoDarkModeYn, htmlData1);
                    if(!CommonUtil.nvl(htmlData3).equals("")){
                        htmlData1 = CommonUtil.nvl(htmlData3);
                    }
                }
                String htmlData2 = RichEditorSetting.getRichEditorPath(htmlData1);
                // Codes Y, T4, T10 and T11 (values 1, 5, 11 and 12) use the "_t1" checkbox and
                // marker images, and every other code uses the plain ones. Swapping in both
                // directions keeps these images in step when the theme changes several times.
                if( isDark == 1 || isDark == 5 || isDark == 11 || isDark == 12){
                    // "check_on_t1.png" does not contain "check_on.png", so running this swap
                    // again never adds a second "_t1" suffix. The same holds for the other two
                    // images and for the reverse swaps below.
                    String htmlData3 = htmlData2.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png");
                    String htmlData4 = htmlData3.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png");
                    String htmlData5 = htmlData4.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png");
                    rich_editor.setHtml(htmlData5);
                }else{
                    String htmlData3 = htmlData2.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
                    String htmlData4 = htmlData3.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
                    String htmlData5 = htmlData4.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");
                    rich_editor.setHtml(htmlData5);
                }
            }
        }catch(Exception ne){}
    }

    /**
     * Turns an icon-type number back into a theme code: 0 becomes "N", 1 becomes "Y", and 2
     * through 12 become "T1" through "T11". Any other number falls back to "N".
     */
    private void setBgIconInt(int bgYn){
        if(bgYn == 0){
            setBgIcon("N");
        }else if(bgYn == 1){
            setBgIcon("Y");
        }else if(bgYn == 2){
            setBgIcon("T1");
        }else if(bgYn == 3){
            setBgIcon("T2");
        }else if(bgYn == 4){
            setBgIcon("T3");
        }else if(bgYn == 5){
            setBgIcon("T4");
        }else if(bgYn == 6){
            setBgIcon("T5");
        }else if(bgYn == 7){
            setBgIcon("T6");
        }else if(bgYn == 8){
            setBgIcon("T7");
        }else if(bgYn == 9){
            setBgIcon("T8");
        }else if(bgYn == 10){
            setBgIcon("T9");
        }else if(bgYn == 11){
            setBgIcon("T10");
        }else if(bgYn == 12){
            setBgIcon("T11");
        }else{
            setBgIcon("N");
        }
    }

    /**
     * Sets memoDarkModeYn and paints the iv_dark swatch in the colour for that code. Unknown codes
     * use the base background colour.
     */
    private void setBgIcon(String bgYn){
        // The code is stored before any lookup, so memoDarkModeYn holds bgYn as given, even when
        // bgYn is not a known code.
        memoDarkModeYn = bgYn; // 배경색
        // Masks off the alpha byte and prints six hex digits, the form Color.parseColor accepts.
        // For example, 0xFF292939 becomes "#292939", and 0x80FFFFFF becomes "#FFFFFF" with its
        // alpha dropped. This default already gives the base colour, so the "N" branch and the
        // final else produce the same value.
        String bgColorValue = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.baseBgColor)));
        if(CommonUtil.nvl(bgYn).equals("N")){
            bgColorValue = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.baseBgColor)));
        }else if(CommonUtil.nvl(bgYn).equals("Y")){
            bgColorValue = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.dark_mode_bg_color)));
        }else if(CommonUtil.nvl(bgYn).equals("T1")){
            bgColorValue = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color1)));
        }else if(CommonUtil.nvl(bgYn).equals("T2")){
            bgColorValue = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color2)));
        }else if(CommonUtil.nvl(bgYn).equals("T3")){
            bgColorValue = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color3)));
        }else if(CommonUtil.nvl(bgYn).equals("T4")){
            bgColorValue = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color4)));
        }else if(CommonUtil.nvl(bgYn).equals("T5")){
            bgColorValue = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color5)));
        }else if(CommonUtil.nvl(bgYn).equals("T6")){
            bgColorValue = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color6)));
        }else if(CommonUtil.nvl(bgYn).equals("T7")){
            bgColorValue = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color7)));
        }else if(CommonUtil.nvl(bgYn).equals("T8")){
            bgColorValue = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color8)));
        }else if(CommonUtil.nvl(bgYn).equals("T9")){
            bgColorValue = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color9)));
        }else if(CommonUtil.nvl(bgYn).equals("T10")){
            bgColorValue = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color10)));
        }else if(CommonUtil.nvl(bgYn).equals("T11")){
            bgColorValue = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.theme_bg_color11)));
        }else{
            bgColorValue = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(this, R.color.baseBgColor)));
        }

        // A failed cast or parse leaves the swatch unchanged.
        try{
            GradientDrawable drawable3 = (GradientDrawable) iv_dark.getBackground();
            drawable3.setStroke((int) CommonUtil.convertDpToPixel(1f, this), lineColor);
            drawable3.setColor(Color.parseColor(bgColorValue));
        }catch(Exception le){}
    }

    // 메뉴 보이기
    private void showMenuPopup(Point point) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View popupView = layoutInflater.inflate(R.layout.memo_edit_popup_menu, null);

        LinearLayout ll_bg_view = (LinearLayout) popupView.findViewById(R.id.ll_bg_view);
        LinearLayout ll_favorite = (LinearLayout) popupView.findViewById(R.id.ll_favorite); // 고정
        LinearLayout ll_lock = (LinearLayout) popupView.findViewById(R.id.ll_lock);
        LinearLayout ll_guide = (LinearLayout) popupView.findViewById(R.id.ll_guide); // 가이드
        TextView tv_favorite = (TextView) popupView.findViewById(R.id.tv_favorite);
        TextView tv_lock = (TextView) popupView.findViewById(R.id.tv_lock);
        TextView tv_guide = (TextView) popupView.findViewById(R.id.tv_guide);
        ImageView iv_favorite = (ImageView) popupView.findViewById(R.id.iv_favorite);
        ImageView iv_lock = (ImageView) popupView.findViewById(R.id.iv_lock);
        ImageView iv_guide = (ImageView) popupView.findViewById(R.id.iv_guide);

        // 라인, 배경색상 변경
        try {
            // The cast fails if the layout background is not a GradientDrawable; the empty catch
            // then keeps the layout's own background and colors.
            GradientDrawable drawable = (GradientDrawable)ll_bg_view.getBackground();
            drawable.setStroke((int)CommonUtil.convertDpToPixel(0.7f, this), lineColor);
            drawable.setColor(bgColor);
        } catch (Exception e) {}
        tv_favorite.setTextColor(textColor);
        tv_lock.setTextColor(textColor);
        tv_guide.setTextColor(textColor);
        iv_lock.setColorFilter(color9);
        iv_guide.setColorFilter(color9);

        CommonUtil.setFontType(this, tv_favorite, 15);
        CommonUtil.setFontType(this, tv_lock, 15);
        CommonUtil.setFontType(this, tv_guide, 15);

        // Favorite and lock are shown only when flag is "memo"; for every other flag, including
        // "schMemoAdd", both are hidden.
        if (flag.equals("memo"))
        {
            ll_favorite.setVisibility(View.VISIBLE);
            ll_lock.setVisibility(View.VISIBLE);
        }
        else if (flag.equals("schMemoAdd"))
        {
            ll_favorite.setVisibility(View.GONE);
            ll_lock.setVisibility(View.GONE);
        }
        else
        {
            ll_favorite.setVisibility(View.GONE);
            ll_lock.setVisibility(View.GONE);
        }

        if (favorite == 1)
        {
            iv_favorite.setImageResource(R.drawable.favorite_on_svg);
            iv_favorite.setColorFilter(color9);
        }
        else
        {
            iv_favorite.setImageResource(R.drawable.favorite_off_svg);
            iv_favorite.setColorFilter(color9);
        }

        // A null or empty lockPwd counts as unlocked.
        if (!CommonUtil.nvl(lockPwd).equals(""))
        {
            iv_lock.setImageResource(R.drawable.lock_svg);
            iv_lock.setColorFilter(color9);
        }
        else
        {
            iv_lock.setImageResource(R.drawable.unlock_svg);
            iv_lock.setColorFilter(color9);
        }

        // 키보드 안보이게 하기
        hideKeyboard();
        hideKeyboard_EditText();

        // 고정 클릭 이벤트
        ll_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without payment the favorite value is left unchanged; the dialog only offers to
                // open the payment screen.
                if (!isPayment)
                {
                    SelectYnDialog selectYnDialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.premium_payment_title_v2), getResources().getString(R.string.premium_payment_msg_v2), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                    selectYnDialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                        @Override
                        public void onSelectOk() {
                            Intent intent = new Intent(MemoEditActivity.this, PaymentActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }

                        @Override
                        public void onSelectCancel() {

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    selectYnDialog.show(getSupportFragmentManager(), "SelectYnDialog");
                    return;
                }

                // 고정, 해지 선택
                if (favorite == 0)
                {
                    // 고정설정
                    favorite = 1;
                    iv_favorite.setImageResource(R.drawable.favorite_on_svg);
                    iv_favorite.setColorFilter(color9);
                }
                else
                {
                    // 고정해지
                    favorite = 0;
                    iv_favorite.setImageResource(R.drawable.favorite_off_svg);
                    iv_favorite.setColorFilter(color9);
                }

                // 팝업 제거
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        menuPop.dismiss();
                    }
                }, 200);

            }
        });

        // 암호 클릭 이벤트
        ll_lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 암호설정/삭제 화면 호출
                Intent intent = new Intent(MemoEditActivity.this, PwdEditActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("lockPwd", lockPwd);
                intent.putExtra("lockHint", lockHint);
                // The result comes back through launcher_PwdEdit, so the password and hint are
                // passed in as they are now.
                launcher_PwdEdit.launch(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                // 팝업 제거
                menuPop.dismiss();
            }
        });

        // 도움말 클릭 이벤트
        ll_guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 가이드 화면 호출
                Intent intent = new Intent(MemoEditActivity.this, SchGuideActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("flag", "MEMO");
                startActivity(intent);

                // 팝업 제거
                menuPop.dismiss();
            }
        });

        // 팝업 띄우기
        menuPop = new PopupWindow(this);
        menuPop.setContentView(popupView);
        menuPop.setWidth(ConstraintLayout.LayoutParams.WRAP_CONTENT);
        menuPop.setHeight(ConstraintLayout.LayoutParams.WRAP_CONTENT);
        menuPop.setFocusable(true); // 포커스 가져오기

        // 팝업 세로 위치 보정값
        int dp = (int)CommonUtil.convertDpToPixel(45, this);

        // 팝업 배경
        try {
            menuPop.setBackgroundDrawable(null);
        } catch (Exception e) {}

        // 팝업 애니메이션
        menuPop.setAnimationStyle(R.style.PopupAnimation);

        // The point is used in window coordinates because the gravity is NO_GRAVITY.
        menuPop.showAtLocation(popupView, Gravity.NO_GRAVITY, point.x, point.y + dp);

    }

    // 임시메모삭제 및 등록
    private void memoTempInsert(String type, String content, String photoContent, int stickerIdx)
    {
        // Saves one temporary memo row. Each photo gets a fresh copy, and the row holds only the
        // paths of those copies. Any exception, including a null content or photoContent, ends the
        // method with nothing stored.
        try {
            String data2 = ""; // 포러 백그라운드 이미지
            String data3 = ""; // 팝업 백그라운드 이미지
            // Background image values are read only for type "M". Other types store them as empty
            // strings.
            if (CommonUtil.nvl(type).equals("M"))
            {
                MemoItem detail = sqliteProc.getMemoDetail(stickerIdx);
                if (detail != null)
                {
                    data2 = CommonUtil.nvl(detail.data2);
                    data3 = CommonUtil.nvl(detail.data3);
                }
            }

            // 작은따옴표를 두개로 변경
            content = content.replaceAll("'", "''");
            photoContent = photoContent.replaceAll("'", "''");

            MultiItem item = new MultiItem();
            item.data1 = "MEMO_U_TEMP";
            item.data2 = "MEMO_U_TEMP_INFO";
            item.data3 = CommonUtil.nvl(type);
            item.data4 = CommonUtil.nvl(content);
            // 포러 백그라운드 이미지
            item.data7 = data2;
            // 팝업 백그라운드 이미지
            item.data8 = data3;
            item.data9 = CommonUtil.dtCurrent();
            item.data10 = "";
            item.data11 = CommonUtil.dtCurrent();

            // 복사된 사진 경로 목록 (쉼표 구분)
            String photoPath = "";
            try {
                // HTML 내용에서 등록된 사진 url을 얻는다.
                Document doc = Jsoup.parse(CommonUtil.nvl(photoContent));
                Elements imageElements = doc.getElementsByTag("img");
                ArrayList<String> path = new ArrayList<>(); // 로컬 파일 주소

                // 사진 편집에 등록된 이미지 목록 얻기
                for (org.jsoup.nodes.Element e : imageElements)
                {
                    String myURL = e.attr("src");
                    // Images whose src contains the editor asset address are not local photos, so
                    // they are neither copied nor listed.
                    if (myURL.indexOf("https://appassets.androidplatform.net/editor/asset7280Image") > -1) continue;
                    path.add(RichEditorSetting.urlToLocalPhoto(myURL));
                }

                // 사진편집에 등록된 이미지를 photo 디렉토리에 복사한다.
                File file;
                String fileName;
                String ext;
                String newName;
                String newPath;
                String photoDir = "/data/data/" + getPackageName()+ "/photo";
                for (int i = 0; i<path.size(); i++)
                {
                    // Entries that convert to an empty path are skipped without being copied.
                    if (CommonUtil.nvl(path.get(i)).equals("")) continue;

                    file = new File(path.get(i));
                    fileName = file.getName();
                    // With no dot in the name, lastIndexOf gives -1, so ext becomes the whole
                    // name; "photo" yields ext "photo".
                    ext = fileName.substring(fileName.lastIndexOf(".") + 1);
                    // Seconds since the epoch plus the loop index, e.g. 1234567890 with i = 2 and
                    // ext "jpg" gives "12345678902.jpg". The index keeps copies made in the same
                    // second apart.
                    newName = System.currentTimeMillis() / 1000L + Integer.toString(i) + "." + ext;
                    newPath = photoDir + "/" + newName;
                    FileUtil.fileCopy(path.get(i), newPath);
                    photoContent = photoContent.replaceAll(fileName, newName); // 임시디렉토리에서 복사되는 파일명 교체
                    if (!CommonUtil.nvl(photoPath).equals("")) photoPath += ",";
                    photoPath += newPath;
                }

            } catch (Exception e) {}

            item.data5 = CommonUtil.nvl(photoContent); // HTML내용
            // A comma-separated list of absolute copy paths, read back by the trimming step below
            // and by setTempMemo.
            item.data6 = photoPath; // 임시메모사진 이미지 주소

            // 임시메모 테이블에 입력
            sqliteProc.setMultiInfo3(item);

            // 임시메모의 등록개수가 30개를 넘으면 삭제 대상 임시메모를 삭제한다.
            int tempCnt = sqliteProc.getMemoTempCount();
            // The limit is 30 rows. Each insert removes at most one row, together with the files
            // listed in its data6.
            if (tempCnt > 30)
            {
                MultiItem tempItem = sqliteProc.getMemoTempDelInfo();
                if (tempItem != null)
                {
                    // 내부 DB 해당 정보 삭제
                    sqliteProc.memoTempDelete(tempItem.idx);

                    // 파일 삭제
                    String[] fileArr = CommonUtil.nvl(tempItem.data6).split(",");
                    for (int i = 0; i < fileArr.length; i++)
                    {
                        if (CommonUtil.nvl(fileArr[i]).equals("")) continue;
                        CommonUtil.fileDelete(fileArr[i]);
                    }
                }
            }

        } catch (Exception e)
        {
            return;
        }
    }

    // 임시메모 내용을 복사된 사진과 함께 화면에 세팅한다.
    private void setTempMemo(String content, String oneImgUrl)
    {
        // Restores a temporary memo. Every stored photo is copied again, so editing never touches
        // the files owned by the temporary row. Each new copy is recorded in delPhotoTemp.
        try {
            // 사진경로 목록을 얻는다.
            String[] fileArr = CommonUtil.nvl(oneImgUrl).split(",");
            String fileName;
            String ext;
            String newName;
            String newPath;
            File file;
            String photoDir = "/data/data/" + getPackageName() + "/photo";
            for (int i = 0; i < fileArr.length; i++)
            {
                // Blank entries are skipped, including the single one that comes from an empty
                // oneImgUrl.
                if (CommonUtil.nvl(fileArr[i]).equals("")) continue;

                file = new File(fileArr[i]);
                fileName = file.getName();

                // 파일복사하고 컨텐츠의 파일명도 변경한다.
                ext = fileName.substring(fileName.lastIndexOf(".") + 1);
                // The same naming rule as in memoTempInsert: seconds plus the loop index plus the
                // original extension.
                newName = System.currentTimeMillis() / 1000L + Integer.toString(i) + "." + ext;
                newPath = photoDir + "/" + newName;
                FileUtil.fileCopy(fileArr[i], newPath);
                delPhotoTemp.add(newPath);
                // The HTML is made to point at the new copy instead of the stored file.
                content = content.replaceAll(fileName, newName); // 임시디렉토리에서 복사되는 파일명 교체
            }

        } catch (Exception e) {}

        // 내용의 이미지 주소를 사진주소 리스트에 추가한다.
        this.content = content;

        try {
            Document doc = Jsoup.parse(content);
            Elements imageElements = doc.getElementsByTag("img");
            String localPhoto;
            for (org.jsoup.nodes.Element e : imageElements)
            {
                String myURL = e.attr("src");
                if (myURL.indexOf("https://appassets.androidplatform.net/editor/asset7280Image") > -1) continue;
                localPhoto = RichEditorSetting.urlToLocalPhoto(myURL);
                // This adds to photoList and does not clear it first, so existing entries stay.
                photoList.add(localPhoto);
            }
        } catch (Exception e) {}

        // 리치에디터 내용 세팅
        try {
            // The replacement runs only on non-empty content; if it throws, the content is shown
            // without it.
            if (!CommonUtil.nvl(this.content).equals("")) this.content = RichEditorSetting.richEditContentReplace(this, this.content);
        } catch (Exception e) {}
        // editText and inputEditText both start from the exact HTML given to the editor.
        editText = this.content;
        inputEditText = this.content;
        rich_editor.setHtml(this.content);

        // 힌트 안보이게 처리
        tv_edit_hint.setVisibility(View.GONE);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) { }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) { }
}
