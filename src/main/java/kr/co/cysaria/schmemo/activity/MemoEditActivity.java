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

/**
 * Memo editing screen. It implements the EasyPermissions callbacks, so granted or denied
 * permission results come back to this activity through onPermissionsGranted and
 * onPermissionsDenied.
 */
public class MemoEditActivity extends BaseActivity
        implements
        EasyPermissions.PermissionCallbacks {

    private SchMemoApplication m_app;

    private LinearLayout ll_comment_bottom, ll_title_bottom, ll_memo_add_touch;
    private RelativeLayout rl_memo_add1, rl_memo_add2, rl_memo_add3;
    private ImageView iv_memo_add_icon, iv_memo_add1, iv_memo_add2, iv_memo_add3, iv_memo_add_del1, iv_memo_add_del2, iv_memo_add_del3, iv_bold, iv_strike_through, iv_underline, iv_tag, iv_text_color, iv_bg_color, iv_indent, iv_outdent, iv_align_left, iv_align_center, iv_align_right, iv_align_back, iv_menu, iv_memo_type;
    private TextView tv_memo_add, tv_memo_add1, tv_memo_add2, tv_memo_add3, tv_empty, tv_font_size;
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
    private PopupWindow menuPop, popMenu, fontSizePopMenu;
    private RichEditor rich_editor;
    private AlertDialog ad, colorAd;
    private MyProgressDialog mProgressDialog;
    private String photoPath = "", imageName = "", addPhotoPath = "";
    private int width = 0, height = 0;
    private boolean isRichEditorInitCheck = false; // richEditor 처음 한번만 색깔 설정하기 위한 flag
    private int maxSize = 0, photoMaxSize = 0;
    /**
     * Default colors are "#rrggbb" hex strings.
     */
    private String baseFontColor = "#4d4d4d", baseBgColor = "#ffffff";
    private String selection = "", fontAction = "", lastCapture = "";
    private TextView tv_edit_hint, tv_title, tv_sch_memo_add, tv_tag;
    private EditText et_title, et_comment;
    private LinearLayout ll_sch_memo_add;
    private boolean isSelectionLineOver = false;
    private ArrayList<String> photoList = new ArrayList<String>();
    private BroadcastReceiver broadcastReceiver;
    private IntentFilter intentFilter;
    private NotificationManager notificationManager_memo;
    private Notification notification_memo;
    private CalendarItem calendarItem;
    private RemoteViews rView_memo;
    private int calendarTouchFlag = 0; //0:1일 타임터치, 1:연속터치(다중선택), 2:한 일정만 보기
    private ArrayList<String> multiSelectDate = new ArrayList<String>();
    private ArrayList<Integer> multiSelectIdx = new ArrayList<Integer>();
    private ArrayList<String> multiPhotoList = new ArrayList<String>();
    private boolean multiSaveStart = false, schMultiInsert = false;
    private int multiDateCount = 0, multiInsertCount = 0;
    private long waitPopupStartTime = 0;
    private boolean memoFontSizeUpdate = false;
    private String cursorColor = "", cursorBgColor = "";
    private int cursorFontSize = 0;
    private boolean cursorBold = false;
    private boolean cursorUnderline = false;
    private boolean cursorLineThrough = false;
    /**
     * Starts with the same values as richBgColor and richFontColor declared further down.
     */
    private String oriRichBgColor = "#ffffff", oriRichFontColor = "#292939";
    private String tag = "";
    private int idx = 0;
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
    private int type = 0;
    private Exception mLastError = null, mLastError2 = null;
    private String inputEditText = "";
    private boolean isSaveLock = false;
    private boolean isSaveEnterKey = false;
    private boolean isSaveEnterKeyFinish = false;
    private int saveEnterKeyCheck = 0;
    private String saveContent = "";
    private int isCheckBox = 0; // 체크박스 포함되었는지
    private int isPhoto = 0; // 사진 포함되었는지
    private int isLink = 0; // 링크 포함되었는지
    private int isLocation = 0; // 장소추가되었는지
    private String memoAdd = "";
    private int memoLastIdx = 0;
    private String comment = "";
    private int defaultIdx = 0;
    private String addIdx = "";
    private ArrayList<String> addMemoDelArr = new ArrayList<String>();
    private String lastTitle = "";
    private String lastComment = "";
    private String lastMemoAdd = "";
    private String lastTag = "";
    private String lastContent = "";
    private boolean isNoti = false;
    boolean isNotiUpdate = false;
    private String lockPwd = "";
    private String lockHint = "";
    private boolean quickEdit = false;
    private SQLiteProc sqliteProc;
    private ArrayList<String> delPhotoTemp = new ArrayList<String>();
    private boolean isSync = false; //구글 동기화 등록/수정/삭제 시 sync 동작 처리하는 변수
    private String data1 = "", data2 = "", data3 = "", data4 = "";
    private String syncTitle = "",syncComment = "", syncMemo = "";
    private int syncInsertIdx = 0;
    private String NAVI_ID = "";
    private int dateNotiType = 0;
    private int iconType = 0;
    private int color6 = 0, color7 = 0, color9 = 0, color10 = 0;
    private int currentFontType = 0;
    private int isDarkMode = 0;
    private int cardBgColor = 0, lineColor = 0, bgColor = 0, textColor = 0;
    private String richBgColor = "#ffffff", richFontColor = "#292939";
    private String memoDarkModeYn = "", saveMemoDarkModeYn = "";
    private int memoDarkModeIdx = 0;
    private boolean isUpdate = false;
    /**
     * Passed to CommonUtil.getAlertTheme when the sync result dialog is built.
     */
    private int alertDialogColor = 0;
    private int dialogBgColor = 0;
    private int nextBgColor = 0;
    private boolean isEditInput = false;
    private boolean isMemoAllClear = false;
    private boolean isPayment = false;
    private SoftKeyboardLsnedRelativeLayout sk_layout;
    private String colorAction = "";
    private ActivityResultLauncher<Intent> launcher_MemoList;
    private ActivityResultLauncher<Intent> launcher_MemoTempList;
    private String schNotiType = "";
    private int editorFocusFlag = 0; //0번: 초기값, 1번: edittext 들어왔을 때, 2번: rich editor 들어왔을 때
    private boolean isGalleryAllPhoto = true;
    private ActivityResultLauncher<Intent> launcher_LocationSearch;
    private ActivityResultLauncher<Intent> launcher_RequestAuthorization;
    private ActivityResultLauncher<Intent> launcher_RequestAccountPicker;
    private ActivityResultLauncher<Intent> launcher_CheckBoxItem;
    private ActivityResultLauncher<Intent> launcher_LinkEdit;
    private ActivityResultLauncher<Intent> launcher_PhotoDetail;
    private boolean isGalleryPermissionCheck = false;
    private boolean isSchMemoEditOpen = false;
    private boolean isOldMemo = false;
    private ActivityResultLauncher<Intent> launcher_Gallery;
    private ActivityResultLauncher<Intent> launcher_Tag;
    private ActivityResultLauncher<Intent> launcher_ColorSelect;
    private ActivityResultLauncher<Intent> launcher_PwdEdit;
    private ActivityResultLauncher<Intent> launcher_Play;

}
