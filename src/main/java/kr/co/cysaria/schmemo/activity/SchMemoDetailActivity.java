/*
 * Shows one calendar schedule with its linked rich-text memo, and lets the user toggle its check
 * mark, pick a per-memo color theme, open related screens and delete it, optionally mirroring the
 * deletion to Google Calendar. onCreate reads theme and format values, loads the schedule and memo
 * through SQLiteProc in getMemo, and only then configures the RichEditor, whose colors and icon
 * set follow the theme code in memoDarkModeYn. Flags on the shared SchMemoApplication carry
 * changes between screens and are polled in onResume. Deletion runs through deleteProc, which
 * removes rows, alarms and unreferenced photo files and refreshes widgets, then either ends in
 * finishProc or hands off to SyncDelete, whose background Calendar call finishes the screen when
 * it completes.
 */
package kr.co.cysaria.schmemo.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.GooglePlayServicesAvailabilityIOException;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.services.calendar.Calendar;
import com.google.api.services.calendar.model.Event;
import com.google.api.services.calendar.model.Events;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.WidgetDdayProvider;
import kr.co.cysaria.schmemo.WidgetMemoProvider;
import kr.co.cysaria.schmemo.WidgetProvider;
import kr.co.cysaria.schmemo.WidgetProviderLine;
import kr.co.cysaria.schmemo.WidgetProviderTwoWeeksLine;
import kr.co.cysaria.schmemo.WidgetProviderWeekLine;
import kr.co.cysaria.schmemo.WidgetTodayProvider;
import kr.co.cysaria.schmemo.model.AlarmItem;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.MemoAddItem;
import kr.co.cysaria.schmemo.model.MemoItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.model.SchPhotoItem;
import kr.co.cysaria.schmemo.richeditor.RichEditor;
import kr.co.cysaria.schmemo.richeditor.RichEditorSetting;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.LoadingProgressDialog;
import kr.co.cysaria.schmemo.util.MemoMetaDataUtil;
import kr.co.cysaria.schmemo.util.MemoTextColorUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectDeleteOptionDialog;
import kr.co.cysaria.schmemo.util.SelectDeleteYnDialog;
import kr.co.cysaria.schmemo.util.SelectYnDialog;
import kr.co.cysaria.schmemo.util.SyncProgressDialog;
import kr.co.cysaria.schmemo.util.UserManager;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the EasyPermissions callbacks so that the GET_ACCOUNTS request made in chooseAccount
 * is routed back to this activity through onRequestPermissionsResult.
 */
public class SchMemoDetailActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Built in onCreate and rebuilt in SyncDelete before a Google deletion; every read and write
     * of schedules, memos, alarms, photos and history rows in this class goes through it.
     */
    private SQLiteProc sqliteProc;
    private RichEditor rich_editor;
    private SchMemoApplication m_app;
    /**
     * The memo's own stored colors; getMemo resets them to these defaults before each load, and
     * memoDarkSetting uses them when no theme code applies (code 0 or an unknown value).
     */
    private String baseFontColor = "#000000";
    private String baseBgColor = "#ffffff";
    /**
     * Row id of the displayed schedule occurrence from the "idx" extra; onResume replaces it with
     * m_app.schUpdateNewIdx after an edit, and the edit, copy and defer screens receive it.
     */
    private int idx = 0;
    /**
     * Id of the linked memo, copied from calItem in getMemo; 0 means the schedule has no memo, in
     * which case memoDarkModeSetting leaves the theme code empty.
     */
    private int memoIdx = 0;
    /**
     * Memo HTML as it is handed to the editor; getMemo unescapes and rewrites it,
     * richIconTypeChange swaps icon URLs in it, and the checkbox save overwrites it with the
     * escaped editor HTML.
     */
    private String content = "";
    private String capture = "";
    /**
     * Accumulates local photo paths from attached memos just before those memos are deleted;
     * schAddMemoDelete later removes duplicates and deletes only files that no table still
     * references.
     */
    private ArrayList<String> addMemoDelArr = new ArrayList<>();
    /**
     * Date extra received at launch; passed on when the activity restarts itself and copied into
     * m_app.schUpdateDate when a widget update is pending on exit.
     */
    private String date = "";
    /**
     * Entry mode flags: opened from a widget, from a notification, or with a request to clear the
     * tracked activity stack. Together they choose the back icon, what finishProc and the back
     * button do, and whether edit screens get "isNotiUpdate".
     */
    private boolean isWidget = false;
    private boolean isPayment = false;
    private boolean isNoti = false;
    private boolean stackClear = false;
    /**
     * Subscription of the Google Calendar delete task started in DeleteTask; disposed from inside
     * its own success handler.
     */
    private Disposable backgroundTask;
    /**
     * Read from the "autoSync" preference at the end of onCreate. While true, deleteSchInsert and
     * deleteSchInsertNext write nothing, and a deletion is sent to Google through SyncDelete
     * instead.
     */
    private boolean isSync = false;
    private String data1 = "";      // calendarId
    private String data3 = "";      // googleId
    /**
     * Snapshot of schedule rows taken before a delete, so that their Google event ids in data2 and
     * data3 are still available to deleteSchInsert, deleteSchInsertNext and syncDeleteProc after
     * the rows are gone.
     */
    private ArrayList<CalendarItem> delCalendarItemArr = new ArrayList<>();
    /**
     * Set once the comment is found to wrap past two lines; only then does tapping the comment
     * text open the full comment screen.
     */
    private boolean isCommentMore = false;
    /**
     * Schedule row loaded by getMemo; click handlers, deleteProc and the photo cleanup read it
     * directly, and getMemo calls finish when no row exists for idx.
     */
    private CalendarItem calItem;
    private String language = "";
    private AdView adview;
    private AlertDialog ad;
    private LoadingProgressDialog loadingProgressDialog;
    private BroadcastReceiver broadcastReceiver;
    private IntentFilter intentFilter;
    private PopupWindow popMenu;
    private PopupWindow menuPop;
    /**
     * Icon tint from UserManager, kept as a field because the menu popup built later tints its
     * icons with it.
     */
    private int color9 = 0;
    /**
     * Format selector passed to CommonUtil.getTitleDateFormat in getMemo and in the delete dialog
     * subtitle; timeNotiType plays the same role for CommonUtil.getNotiTime.
     */
    private int dateNotiType = 0;
    private int iconType = 0;
    /**
     * Editor colors as "#RRGGBB" strings computed by memoDarkSetting; they are parsed with
     * Color.parseColor each time they are applied to the editor.
     */
    private String richBgColor = "#ffffff";
    private String richFontColor = "#292939";
    /**
     * Per-memo theme code: "N", "Y" or "T1" to "T11". It is filled from the stored override row in
     * memoDarkModeSetting or by setBgIcon, and stays empty when the schedule has no memo.
     */
    private String memoDarkModeYn = "";
    /**
     * Id of the stored override row for this memo; 0 means none exists yet, so memoBgChange
     * inserts a row instead of updating one.
     */
    private int memoDarkModeIdx = 0;
    /**
     * Global theme number from UserManager; setBgIconInt maps 0 to "N", 1 to "Y" and 2 to 12 to
     * "T1" to "T11", and the same numbers select the tag frame drawable in getMemo.
     */
    private int isDarkMode = 0;
    private int bgColor = 0;
    private int textColor = 0;
    private int alertDialogColor = 0;
    private int cardBgColor = 0;
    private int lineColor = 0;
    private int currentFontType = 0;
    private int timeNotiType = 0;
    /**
     * False when calItem.data7 is "1"; then the tag is drawn as a color block inside a frame and
     * tapping it does not toggle checkYn.
     */
    private boolean isCheckUse = false;
    /**
     * Set only on the "following schedules" delete path with sync on. It makes syncDeleteProc
     * delete by each captured row's data3 and makes the offline fallback in getResultsFromApi use
     * deleteSchInsertNext.
     */
    private boolean isCurrentNextDelete = false;
    /**
     * Whether the top separator is shown; computed in getMemo from the comment, the memo and the
     * attached memos, and applied by lineShowCheck.
     */
    private boolean isLineShow = false;
    /**
     * True when the memo HTML carries no font-type metadata. Such memos load with the v1 CSS and
     * editor page, a fixed font size of 14, setEnterKey(1) on checkbox save, and no text color
     * pass.
     */
    private boolean isOldMemo = false;

    /**
     * Main-looper handler used to post the delayed editor reveal, the delayed checkbox save and
     * the delayed process kill in finishProc.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 11) {
                int pos = msg.arg1;
            }
        }
    };

    private RelativeLayout rl_menu, rl_delete, rl_dark, rl_alarm, rl_back, rl_update, rl_ad, rl_daum_ad;
    private ImageView iv_menu, iv_delete, iv_dark, iv_alarm, iv_back, iv_time, iv_memo_add1, iv_memo_add2, iv_memo_add3, iv_memo_add_icon1, iv_memo_add_icon2, iv_memo_add_icon3, iv_tag, iv_update;
    private TextView tv_date, tv_time, tv_select_tag, tv_title, tv_comment, tv_more, tv_memo_add1, tv_memo_add2, tv_memo_add3;
    private HorizontalScrollView hs_tag;
    private LinearLayout ll_root, ll_date, ll_time, ll_comment_more, ll_memo_add, ll_memo_add1, ll_memo_add2, ll_memo_add3, ll_line, ll_tag, ll_line_bottom;
    private RelativeLayout rl_tag;

    /**
     * Order matters here: setFontStyle loads the theme and format values getMemo uses,
     * setResultLauncher registers the launchers before the activity starts, and getMemo fills
     * content and memoDarkModeYn before richEditorSetting reads them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sch_memo_detail);

        m_app = (SchMemoApplication) this.getApplication();

        Intent intent = getIntent();
        // idx defaults to 0 when the extra is absent; getMemo then finishes the activity if
        // getSchItem returns no row for it.
        idx = intent.getIntExtra("idx", 0);
        date = intent.getStringExtra("date");

        isWidget = intent.getBooleanExtra("isWidget", false);
        // Notification and stackClear launches are only honored when the screen was not opened
        // from a widget, so a widget launch keeps the existing activity stack.
        if(isWidget == false) {
            isNoti = intent.getBooleanExtra("isNoti", false);
            if(isNoti == true) {
                // 알림버튼으로 이동한경우
                m_app.schDateUpdate = false;
                // Finishes every activity tracked in m_app.actArr and leaves this one as the only
                // entry; schDateUpdate is cleared first so onResume does not react to an update
                // flagged before this launch.
                try {
                    for(int i = 0; i < m_app.actArr.size(); i++) {
                        m_app.actArr.get(i).finish();
                    }
                    m_app.actArr.clear();
                    m_app.actArr.add(this);
                }catch(Exception e) {}
            }

            // Same stack reset as the notification case, triggered by the "stackClear" extra.
            stackClear = intent.getBooleanExtra("stackClear", false);
            if(stackClear == true) {
                m_app.schDateUpdate = false;
                try {
                    for(int i = 0; i < m_app.actArr.size(); i++) {
                        m_app.actArr.get(i).finish();
                    }
                    m_app.actArr.clear();
                    m_app.actArr.add(this);
                }catch(Exception e) {}
            }
        }

        sqliteProc = new SQLiteProc(this);
        rich_editor = findViewById(R.id.editor);
        rl_update = findViewById(R.id.rl_update);
        rl_back = findViewById(R.id.rl_back);
        rl_menu = findViewById(R.id.rl_menu);
        tv_date = findViewById(R.id.tv_date);
        ll_date = findViewById(R.id.ll_date);
        tv_time = findViewById(R.id.tv_time);
        iv_time = findViewById(R.id.iv_time);
        ll_time = findViewById(R.id.ll_time);
        tv_select_tag = findViewById(R.id.tv_select_tag);
        ll_comment_more = findViewById(R.id.ll_comment_more);
        tv_title = findViewById(R.id.tv_title);
        tv_comment = findViewById(R.id.tv_comment);
        rl_alarm = findViewById(R.id.rl_alarm);
        ll_memo_add = findViewById(R.id.ll_memo_add);
        ll_memo_add1 = findViewById(R.id.ll_memo_add1);
        ll_memo_add2 = findViewById(R.id.ll_memo_add2);
        ll_memo_add3 = findViewById(R.id.ll_memo_add3);
        tv_memo_add1 = findViewById(R.id.tv_memo_add1);
        tv_memo_add2 = findViewById(R.id.tv_memo_add2);
        tv_memo_add3 = findViewById(R.id.tv_memo_add3);
        iv_memo_add1 = findViewById(R.id.iv_memo_add1);
        iv_memo_add2 = findViewById(R.id.iv_memo_add2);
        iv_memo_add3 = findViewById(R.id.iv_memo_add3);
        tv_more = findViewById(R.id.tv_more);
        rl_tag = findViewById(R.id.rl_tag);
        rl_dark = findViewById(R.id.rl_dark);
        hs_tag = findViewById(R.id.hs_tag);
        tv_comment = findViewById(R.id.tv_comment);
        iv_tag = findViewById(R.id.iv_tag);
        ll_line = findViewById(R.id.ll_line);
        iv_update = findViewById(R.id.iv_update);
        iv_back = findViewById(R.id.iv_back);
        ll_root = findViewById(R.id.ll_root);
        iv_alarm = findViewById(R.id.iv_alarm);
        iv_menu = findViewById(R.id.iv_menu);
        iv_dark = findViewById(R.id.iv_dark);
        tv_memo_add2 = findViewById(R.id.tv_memo_add2);
        iv_memo_add_icon1 = findViewById(R.id.iv_memo_add_icon1);
        iv_memo_add_icon2 = findViewById(R.id.iv_memo_add_icon2);
        iv_memo_add_icon3 = findViewById(R.id.iv_memo_add_icon3);
        ll_tag = findViewById(R.id.ll_tag);
        ll_line_bottom = findViewById(R.id.ll_line_bottom);
        rl_delete = findViewById(R.id.rl_delete);
        iv_delete = findViewById(R.id.iv_delete);
        rl_ad = findViewById(R.id.rl_ad);
        adview = findViewById(R.id.adview);
        rl_daum_ad = findViewById(R.id.rl_daum_ad);

        InsetUtil.applySystemBarsPadding(ll_root);

        try {
            // Clears the flag set elsewhere, so onResume only closes this screen for changes
            // signalled after it opened.
            if(m_app != null) m_app.isSchEventFlagChange = false;
        } catch (Exception e) {}

        setFontStyle();
        setResultLauncher();
        getMemo();
        richEditorSetting();

        BroadcastReceiver();

        setOnClickEvent();

        UserManager userManager = UserManager.getInstance();
        // The static flag decides whether the header delete button appears; the delete entry in
        // the menu popup is offered regardless.
        if(UserManager.schDeleteButtonFlag == 1) {
            rl_delete.setVisibility(View.VISIBLE);
        }else {
            rl_delete.setVisibility(View.GONE);
        }

        // 결제여부 체크 및 광고 표시
        paymentCheck();

        //구글 동기화 사용여부 체크
        SharedPreferences sharedPreferences = getSharedPreferences("googleAccount", Context.MODE_PRIVATE);
        // Decides in deleteProc whether a deletion finishes locally or continues through
        // SyncDelete.
        isSync = sharedPreferences.getBoolean("autoSync", false);
    }

    /**
     * Applies fonts and theme colors from the UserManager singleton to the header views and caches
     * the values later methods need: isDarkMode, color9, bgColor, textColor, lineColor,
     * cardBgColor, dateNotiType, timeNotiType and currentFontType.
     */
    private void setFontStyle() {
        language = CommonUtil.getLocalesLanguage(this);

        CommonUtil.setFontType(SchMemoDetailActivity.this, tv_select_tag, 14); // 태그
        CommonUtil.setFontTypeBold(SchMemoDetailActivity.this, tv_title, 24); // 내용타이틀
        CommonUtil.setFontType(SchMemoDetailActivity.this, tv_comment, 16);
        CommonUtil.setFontType(SchMemoDetailActivity.this, tv_more, 13);
        CommonUtil.setFontType(SchMemoDetailActivity.this, tv_memo_add1, 14);
        CommonUtil.setFontType(SchMemoDetailActivity.this, tv_memo_add2, 14);
        CommonUtil.setFontType(SchMemoDetailActivity.this, tv_memo_add3, 14);
        CommonUtil.setFontTypeBold(SchMemoDetailActivity.this, tv_date, 15);
        CommonUtil.setFontType(SchMemoDetailActivity.this, tv_time, 14);

        UserManager userManager = UserManager.getInstance();
        isDarkMode = userManager.isDarkMode;
        iconType = userManager.iconType;
        bgColor = userManager.bgColor;
        textColor = userManager.textColor;
        int pointTextColor = userManager.pointTextColor;
        int pointBgColor = userManager.pointBgColor;
        int disableTextColor = userManager.disableTextColor;
        int satTextColor = userManager.satTextColor;
        int sunTextColor = userManager.sunTextColor;
        alertDialogColor = userManager.alertDialogColor;
        int statusTextColor = userManager.statusTextColor;
        cardBgColor = userManager.cardBgColor;
        lineColor = userManager.lineColor;
        int color1 = userManager.color1;
        int color2 = userManager.color2;
        int color3 = userManager.color3;
        int color4 = userManager.color4;
        int color5 = userManager.color5;
        int color6 = userManager.color6;
        int color7 = userManager.color7;
        int color8 = userManager.color8;
        color9 = userManager.color9;
        int color10 = userManager.color10;
        int color11 = userManager.color11;
        int color12 = userManager.color12;
        int color13 = userManager.color13;
        int color14 = userManager.color14;
        int color15 = userManager.color15;
        int color16 = userManager.color16;
        int color17 = userManager.color17;
        int color18 = userManager.color18;
        int color19 = userManager.color19;
        int color20 = userManager.color20;
        dateNotiType = userManager.dateNotiType;
        timeNotiType = userManager.timeNotiType;
        currentFontType = userManager.fontType;

        int contentTitleFontSize = userManager.contentTitleFontSize;
        CommonUtil.setContentTitleFontSize(this, tv_title, contentTitleFontSize);

        // The status bar takes the page background; statusTextColor 0 requests dark status bar
        // icons. API 30 and later use WindowInsetsController, API 23 to 29 use the system UI flag,
        // and older versions keep the default appearance.
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    final WindowInsetsController insetsController = getWindow().getDecorView().getWindowInsetsController();
                    if(statusTextColor == 0) {
                        insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }else {
                        insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                }else {
                    if(statusTextColor == 0) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }else {
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }
        }catch (Exception e) {}

        ll_root.setBackgroundColor(bgColor);
        ll_date.setBackgroundColor(color2);
        tv_select_tag.setTextColor(textColor);
        tv_title.setTextColor(textColor);
        tv_comment.setTextColor(textColor);
        tv_more.setTextColor(textColor);
        tv_memo_add1.setTextColor(textColor);
        tv_memo_add2.setTextColor(textColor);
        tv_memo_add3.setTextColor(textColor);
        tv_date.setTextColor(textColor);
        tv_time.setTextColor(textColor);

        if(isWidget == false) {
            // A notification or stackClear launch makes back lead to the main screen, so the back
            // icon is replaced by the home icon.
            if(isNoti == true || stackClear == true) {
                // 위젯에서 들어온 경우는 홈이미지가 아닌 백이미지가 나오 도록
                iv_back.setImageResource(R.drawable.home_svg);
            }
        }

        // Every header icon uses the same tint, color9, so a theme change only needs UserManager's
        // value.
        iv_back.setColorFilter(color9);
        iv_alarm.setColorFilter(color9);
        iv_update.setColorFilter(color9);
        iv_menu.setColorFilter(color9);
        iv_memo_add_icon1.setColorFilter(color9);
        iv_memo_add_icon2.setColorFilter(color9);
        iv_memo_add_icon3.setColorFilter(color9);
        iv_memo_add1.setColorFilter(color9);
        iv_memo_add2.setColorFilter(color9);
        iv_memo_add3.setColorFilter(color9);
        iv_time.setColorFilter(color9);
        iv_delete.setColorFilter(color9);

        ll_line.setBackgroundColor(lineColor);
    }

    /**
     * A per-memo override row, when present, wins. Otherwise setBgIconInt maps the global mode to
     * a code and stores it in memoDarkModeYn, so the rest of getMemo sees a code either way. The
     * override idx and code are cleared first, so with no memo (memoIdx 0) none is kept.
     */
    private void memoDarkModeSetting() {
        memoDarkModeIdx = 0;
        memoDarkModeYn = "";
        if(memoIdx > 0) {
            MultiItem darkModeItem = sqliteProc.getDarkModeMemo("" + memoIdx);
            if(darkModeItem != null) {
                memoDarkModeIdx = darkModeItem.idx;
                memoDarkModeYn = darkModeItem.data4;
            }

            if(memoDarkModeIdx > 0) {
                setBgIcon(memoDarkModeYn);
            }else {
                setBgIconInt(isDarkMode);
            }
        }
    }

    /**
     * Turns memoDarkModeYn into a theme number and sets richBgColor and richFontColor. "N" gives
     * 0, "Y" gives 1 and "Tn" gives n + 1; an empty or unknown code keeps the global isDarkMode.
     * Numbers 1 to 12 take both colors from resources, anything else uses the memo's own
     * baseBgColor and baseFontColor.
     */
    private void memoDarkSetting() {
        int tempDarkMode = isDarkMode;
        if(CommonUtil.nvl(memoDarkModeYn).equals("N")) {
            tempDarkMode = 0;
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("Y")) {
            tempDarkMode = 1;
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T1")) {
            tempDarkMode = 2;
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T2")) {
            tempDarkMode = 3;
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T3")) {
            tempDarkMode = 4;
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T4")) {
            tempDarkMode = 5;
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T5")) {
            tempDarkMode = 6;
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T6")) {
            tempDarkMode = 7;
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T7")) {
            tempDarkMode = 8;
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T8")) {
            tempDarkMode = 9;
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T9")) {
            tempDarkMode = 10;
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T10")) {
            tempDarkMode = 11;
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T11")) {
            tempDarkMode = 12;
        }

        // Each resource color is masked to its low 24 bits and printed as six hex digits, dropping
        // alpha: 0xFF1E2A3B becomes "#1E2A3B".
        if(tempDarkMode == 1) {
            richBgColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(SchMemoDetailActivity.this, R.color.dark_mode_bg_color)));
            richFontColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(SchMemoDetailActivity.this, R.color.dark_mode_text_color)));
        }else if(tempDarkMode == 2) {
            richBgColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(SchMemoDetailActivity.this, R.color.theme_bg_color1)));
            richFontColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(SchMemoDetailActivity.this, R.color.theme_text_color1)));
        }else if(tempDarkMode == 3) {
            richBgColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(SchMemoDetailActivity.this, R.color.theme_bg_color2)));
            richFontColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(SchMemoDetailActivity.this, R.color.theme_text_color2)));
        }else if(tempDarkMode == 4) {
            richBgColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(SchMemoDetailActivity.this, R.color.theme_bg_color3)));
            richFontColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(SchMemoDetailActivity.this, R.color.theme_text_color3)));
        }else if(tempDarkMode == 5) {
            richBgColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(SchMemoDetailActivity.this, R.color.theme_bg_color4)));
            richFontColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(SchMemoDetailActivity.this, R.color.theme_text_color4)));
        }else if(tempDarkMode == 6) {
            richBgColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(SchMemoDetailActivity.this, R.color.theme_bg_color5)));
            richFontColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(SchMemoDetailActivity.this, R.color.theme_text_color5)));
        }else if(tempDarkMode == 7) {
            richBgColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(SchMemoDetailActivity.this, R.color.theme_bg_color6)));
            richFontColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(SchMemoDetailActivity.this, R.color.theme_text_color6)));
        }else if(tempDarkMode == 8) {
            richBgColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(SchMemoDetailActivity.this, R.color.theme_bg_color7)));
            richFontColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(SchMemoDetailActivity.this, R.color.theme_text_color7)));
        }else if(tempDarkMode == 9) {
            richBgColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(SchMemoDetailActivity.this, R.color.theme_bg_color8)));
            richFontColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(SchMemoDetailActivity.this, R.color.theme_text_color8)));
        }else if(tempDarkMode == 10) {
            richBgColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(SchMemoDetailActivity.this, R.color.theme_bg_color9)));
            richFontColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(SchMemoDetailActivity.this, R.color.theme_text_color9)));
        }else if(tempDarkMode == 11) {
            richBgColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(SchMemoDetailActivity.this, R.color.theme_bg_color10)));
            richFontColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(SchMemoDetailActivity.this, R.color.theme_text_color10)));
        }else if(tempDarkMode == 12) {
            richBgColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(SchMemoDetailActivity.this, R.color.theme_bg_color11)));
            richFontColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(SchMemoDetailActivity.this, R.color.theme_text_color11)));
        }else {
            // Number 0 example: baseBgColor "#ffffff" parses to 0xFFFFFFFF, the mask keeps
            // 0xFFFFFF, and richBgColor becomes "#FFFFFF"; an unparsable stored color throws here.
            richBgColor = String.format("#%06X", (0xFFFFFF & Color.parseColor(baseBgColor)));
            richFontColor = String.format("#%06X", (0xFFFFFF & Color.parseColor(baseFontColor)));
        }

        // 어두운 배경에서 글씨색이 검은색 계열인 경우 글씨색을 테마 글씨색으로 변경한다.
        if((tempDarkMode == 1 || tempDarkMode == 5 || tempDarkMode == 11 || tempDarkMode == 12) &&
                (CommonUtil.nvl(baseFontColor).equals("#292939") || CommonUtil.nvl(baseFontColor).equals("#4d4d4d") || CommonUtil.nvl(baseFontColor).equals("#000000"))) {
            if(tempDarkMode == 1) {
                richFontColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(SchMemoDetailActivity.this, R.color.dark_mode_text_color)));
            }else if(tempDarkMode == 5) {
                richFontColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(SchMemoDetailActivity.this, R.color.theme_text_color4)));
            }else if(tempDarkMode == 11) {
                richFontColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(SchMemoDetailActivity.this, R.color.theme_text_color10)));
            }else if(tempDarkMode == 12) {
                richFontColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(SchMemoDetailActivity.this, R.color.theme_text_color11)));
            }
        }
    }

    /**
     * Rewrites the checkbox and marker image URLs in content to match a theme number: 1, 5, 11 and
     * 12 switch to the "_t1" variants, every other number switches back to the plain ones.
     * Repeating a call with the same number changes nothing further, because the replaced names no
     * longer match; a null content throws inside the try and is left as it was.
     */
    private void richIconTypeChange(int type) {
        try {
            if(type == 1) {
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png");
            }else if(type == 2) {
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");
            }else if(type == 3) {
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");
            }else if(type == 4) {
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");
            }else if(type == 5) {
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png");
            }else if(type == 6) {
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");
            }else if(type == 7) {
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");
            }else if(type == 8) {
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");
            }else if(type == 9) {
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");
            }else if(type == 10) {
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");
            }else if(type == 11) {
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png");
            }else if(type == 12) {
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png");
            }else {
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");
            }
        }catch (Exception e) {}
    }

    /**
     * Prepares the viewer: picks the icon set from the memo's theme code, falling back to the
     * global isDarkMode when the code is empty or unknown, then sets font size, CSS, colors and
     * the HTML with input disabled. The editor is shown only after its load callback plus 150 ms,
     * or after one second at the latest.
     */
    private void richEditorSetting() {
        // 다크모드 관련된 셋팅을 한다.
        memoDarkSetting();

        // Hidden here and made visible again by one of the two delayed posts at the end of this
        // method.
        rich_editor.setVisibility(View.INVISIBLE);

        // The code-to-number mapping matches memoDarkSetting ("Y" is 1, "Tn" is n + 1), and the
        // same number is used both to rewrite the icon URLs in content and as the editor's icon
        // type, keeping the two consistent.
        if(CommonUtil.nvl(memoDarkModeYn).equals("N")) {
            richIconTypeChange(0);
            rich_editor.setIconType(0);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("Y")) {
            richIconTypeChange(1);
            rich_editor.setIconType(1);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T1")) {
            richIconTypeChange(2);
            rich_editor.setIconType(2);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T2")) {
            richIconTypeChange(3);
            rich_editor.setIconType(3);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T3")) {
            richIconTypeChange(4);
            rich_editor.setIconType(4);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T4")) {
            richIconTypeChange(5);
            rich_editor.setIconType(5);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T5")) {
            richIconTypeChange(6);
            rich_editor.setIconType(6);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T6")) {
            richIconTypeChange(7);
            rich_editor.setIconType(7);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T7")) {
            richIconTypeChange(8);
            rich_editor.setIconType(8);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T8")) {
            richIconTypeChange(9);
            rich_editor.setIconType(9);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T9")) {
            richIconTypeChange(10);
            rich_editor.setIconType(10);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T10")) {
            richIconTypeChange(11);
            rich_editor.setIconType(11);
        }else if(CommonUtil.nvl(memoDarkModeYn).equals("T11")) {
            richIconTypeChange(12);
            rich_editor.setIconType(12);
        }else {
            // Reached when memoDarkModeYn is empty, which is the case when the schedule has no
            // memo; the global theme number is used directly.
            if(isDarkMode == 1) {
                richIconTypeChange(1);
                rich_editor.setIconType(1);
            }else if(isDarkMode == 2) {
                richIconTypeChange(2);
                rich_editor.setIconType(2);
            }else if(isDarkMode == 3) {
                richIconTypeChange(3);
                rich_editor.setIconType(3);
            }else if(isDarkMode == 4) {
                richIconTypeChange(4);
                rich_editor.setIconType(4);
            }else if(isDarkMode == 5) {
                richIconTypeChange(5);
                rich_editor.setIconType(5);
            }else if(isDarkMode == 6) {
                richIconTypeChange(6);
                rich_editor.setIconType(6);
            }else if(isDarkMode == 7) {
                richIconTypeChange(7);
                rich_editor.setIconType(7);
            }else if(isDarkMode == 8) {
                richIconTypeChange(8);
                rich_editor.setIconType(8);
            }else if(isDarkMode == 9) {
                richIconTypeChange(9);
                rich_editor.setIconType(9);
            }else if(isDarkMode == 10) {
                richIconTypeChange(10);
                rich_editor.setIconType(10);
            }else if(isDarkMode == 11) {
                richIconTypeChange(11);
                rich_editor.setIconType(11);
            }else if(isDarkMode == 12) {
                richIconTypeChange(12);
                rich_editor.setIconType(12);
            }else {
                richIconTypeChange(0);
                rich_editor.setIconType(0);
            }
        }

        // 다크모드 버튼 처리 (본문이 없는 경우는 다크모드 버튼 보여주지 않는다.)
        if(CommonUtil.nvl(content).equals("")) {
            rl_dark.setVisibility(View.GONE);
        }

        UserManager userManager = UserManager.getInstance();
        int memoFontSize = userManager.memoFontSize;
        // 0 means the size was not loaded yet: the "memoFontSize" preference (default 15) is read
        // and cached back into UserManager. A stored 0 is then replaced by 15 below.
        if(memoFontSize == 0) {
            SharedPreferences sf = getSharedPreferences("adCountInfo", MODE_PRIVATE);
            memoFontSize = sf.getInt("memoFontSize", 15);
            userManager.memoFontSize = memoFontSize;
        }

        if(memoFontSize == 0) {
            memoFontSize = 15;
        }

        // Old-format memos render at 14 before scaling, whatever the user setting is.
        if(isOldMemo == true) {
            memoFontSize = 14;
        }

        try {
            // If scaling throws, the unscaled size is kept.
            memoFontSize = (int) CommonUtil.getFontScaleRichEdit(memoFontSize);
        }catch (Exception e) {}

        rich_editor.loadEditorUri(isOldMemo);
        rich_editor.setEditorFontSize(memoFontSize);
        if(isOldMemo == true) {
            rich_editor.loadCSS(CommonUtil.setFontTypeCss_v1());
        }else {
            rich_editor.loadCSS(CommonUtil.setFontTypeCss());
        }
        // The screen is a viewer: input stays off, and br_check_event turns it on only briefly to
        // commit a checkbox change.
        rich_editor.setInputEnabled(false);
        rich_editor.setEditorFontColor(Color.parseColor(richFontColor));
        rich_editor.setEditorBackgroundColor(Color.parseColor(richBgColor));
        rich_editor.setBackgroundColor(Color.parseColor(richBgColor));

        rich_editor.setHtml(content);

        lineShowCheck();

        try {
            // After the editor page reports its initial load, it becomes visible 150 ms later; if
            // posting fails it is shown at once.
            rich_editor.setOnInitialLoadListener(new RichEditor.AfterInitialLoadListener() {
                @Override
                public void onAfterInitialLoad(boolean isReady) {
                    try {
                        // 로딩 후 약간의 딜레이후 보여줌
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                rich_editor.setVisibility(View.VISIBLE);
                            }
                        }, 150);
                    }catch (Exception e) {
                        rich_editor.setVisibility(View.VISIBLE);
                    }
                }
            });
        }catch (Exception e) {
            rich_editor.setVisibility(View.VISIBLE);
        }

        try {
            // Fallback reveal after one second, so the editor becomes visible even if the load
            // callback never arrives.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rich_editor.setVisibility(View.VISIBLE);
                }
            }, 1000);
        }catch (Exception e) {
            rich_editor.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the schedule row for idx and its memo, fills the header, time, tag and attached memo
     * rows, computes the separator state, then resolves the memo's theme code and adjusts the HTML
     * for the font type and text colors. When no row exists it calls finish and returns early.
     */
    private void getMemo() {

        ll_line.setVisibility(View.GONE);

        // 초기화
        content = "";
        // Resetting before the lookup keeps values of a previously shown schedule from surviving a
        // reload triggered in onResume.
        baseBgColor = "#ffffff";
        baseFontColor = "#000000";
        capture = "";

        // 표시할 스케줄 가져오기
        calItem = sqliteProc.getSchItem(idx);

        if(calItem == null) {
            finish();
            return;
        }else {
            data1 = calItem.data1;
            data3 = calItem.data3;

            // 표시할 메모 내용 가져오기
            memoIdx = calItem.memoIdx;
            if (memoIdx > 0) {
                MemoItem item = sqliteProc.getMemoDetail(memoIdx);
                if(item != null) {
                    ll_line.setVisibility(View.VISIBLE);
                    content = item.content;
                    baseBgColor = item.bgColor;
                    baseFontColor = item.textColor;
                    capture = item.capture;

                    try {
                        if(!CommonUtil.nvl(content).equals("")) {
                            // Doubled single quotes, as written by the checkbox save, are turned
                            // back into single quotes before display.
                            content = content.replaceAll("''", "'");
                        }
                    }catch (Exception e) {}

                    try {
                        if(!CommonUtil.nvl(content).equals("")) {
                            // The display rewrite from RichEditorSetting replaces content only
                            // when there is content; a failure keeps the unescaped HTML.
                            content = RichEditorSetting.richEditContentReplace(SchMemoDetailActivity.this, content);
                        }
                    } catch (Exception e) {}
                }
            }
        }

        String date = CommonUtil.getTitleDateFormat(this, CommonUtil.getLocalesLanguage(this), calItem.eventStartDate, 2, dateNotiType);
        String time = "";

        // Times are shown only when both start and end are set, each split on ":" into hour and
        // minute. Equal values such as "09:00" and "09:00" show one formatted time; "09:00" and
        // "10:30" show "start - end".
        if(!CommonUtil.nvl(calItem.eventStartTime).equals("") &&
                !CommonUtil.nvl(calItem.eventEndTime).equals("")) {
            if(CommonUtil.nvl(calItem.eventStartTime).equals(CommonUtil.nvl(calItem.eventEndTime))) {
                String[] timeArr = calItem.eventStartTime.split(":");
                time = CommonUtil.getNotiTime(this, Integer.parseInt(timeArr[0]), Integer.parseInt(timeArr[1]), timeNotiType);
            }else {
                String[] timeArr = calItem.eventStartTime.split(":");
                String startTime = CommonUtil.getNotiTime(this, Integer.parseInt(timeArr[0]), Integer.parseInt(timeArr[1]), timeNotiType);

                timeArr = calItem.eventEndTime.split(":");
                String endTime = CommonUtil.getNotiTime(this, Integer.parseInt(timeArr[0]), Integer.parseInt(timeArr[1]), timeNotiType);

                time = startTime + " - " + endTime;
            }
        }

        if(!CommonUtil.nvl(date).equals("")) {
            tv_date.setText(date);
        }

        if(!CommonUtil.nvl(time).equals("")) {
            tv_time.setText(time);
            ll_time.setVisibility(View.VISIBLE);
        }else {
            ll_time.setVisibility(View.GONE);
        }

        tv_title.setText(calItem.title);
        tv_comment.setText(CommonUtil.nvl(calItem.comment));
        tv_select_tag.setText(calItem.tag);

        // The separator starts hidden; a comment turns it on only when a memo also exists, and
        // attached memos further down turn it on regardless.
        isLineShow = false;
        if(CommonUtil.nvl(calItem.comment).equals("")) {
            tv_comment.setVisibility(View.GONE);
        }else {
            tv_comment.setVisibility(View.VISIBLE);
            isLineShow = true;

            if(memoIdx == 0) {
                isLineShow = false;
            }
        }

        // data7 "1" switches the check feature off for this schedule; any other value, empty
        // included, leaves it on.
        if(CommonUtil.nvl(calItem.data7).equals("1")) {
            isCheckUse = false;
        }else {
            isCheckUse = true;
        }

        if(isCheckUse == true) {
            try {
                iv_tag.setBackground(null);
                rl_tag.setBackgroundColor(Color.TRANSPARENT);
            }catch (Exception e) {}

            // checkYn 1 draws the checked circle, anything else the empty one; the tag color tints
            // whichever circle is drawn, and an unparsable color leaves the tint unchanged.
            if(calItem.checkYn == 1) {
                iv_tag.setImageResource(R.drawable.tag_circle_check_svg);
            }else {
                iv_tag.setImageResource(R.drawable.tag_circle_svg);
            }

            if(!CommonUtil.nvl(calItem.tagColor).equals("")) {
                try {
                    iv_tag.setColorFilter(Color.parseColor(calItem.tagColor));
                } catch (Exception e) {
                }
            }
        }else {
            // 체크표시가 안보이는 경우는 iv_tag를 테두리로 사용하고 그 안을 태그색상으로 채우는 형태로 한다.
            try {
                iv_tag.setImageDrawable(null);
            }catch (Exception e) {}

            // The frame drawable follows the global theme number 0 to 12, with any other value
            // using the plain frame.
            if(isDarkMode == 1) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag_dark);
            }else if(isDarkMode == 2) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag1);
            }else if(isDarkMode == 3) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag2);
            }else if(isDarkMode == 4) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag3);
            }else if(isDarkMode == 5) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag4);
            }else if(isDarkMode == 6) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag5);
            }else if(isDarkMode == 7) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag6);
            }else if(isDarkMode == 8) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag7);
            }else if(isDarkMode == 9) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag8);
            }else if(isDarkMode == 10) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag9);
            }else if(isDarkMode == 11) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag10);
            }else if(isDarkMode == 12) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag11);
            }else {
                iv_tag.setBackgroundResource(R.drawable.clear_tag);
            }

            // The tag color fills rl_tag behind the frame; the view background was cleared above
            // only in the check branch.
            if(!CommonUtil.nvl(calItem.tagColor).equals("")) {
                try {
                    rl_tag.setBackgroundColor(Color.parseColor(calItem.tagColor));
                } catch (Exception e) {
                }
            }
        }

        // All attached memo rows start hidden, so a reload with fewer entries does not leave old
        // rows visible.
        ll_memo_add.setVisibility(View.GONE);
        ll_memo_add1.setVisibility(View.GONE);
        ll_memo_add2.setVisibility(View.GONE);
        ll_memo_add3.setVisibility(View.GONE);
        if(!CommonUtil.nvl(calItem.memoAdd).equals("")) {
            // memoAdd is a comma list read in order into at most three rows; further entries are
            // not shown. An entry without "_" shows the deleted-memo label with an empty tag,
            // which the click handlers ignore. For "x_1,5", row one shows the title found for
            // "x_1" and row two the deleted label.
            String[] memoAddArr = calItem.memoAdd.split(",");
            if(memoAddArr.length > 0) {
                isLineShow = true;
                // 첨부메모가 있는 경우 라인을 표시한다.
                ll_line.setVisibility(View.VISIBLE);

                ll_memo_add.setVisibility(View.VISIBLE);

                try {
                    for (int i = 0; i < memoAddArr.length; i++) {
                        if(i == 0) {
                            ll_memo_add1.setVisibility(View.VISIBLE);
                            if(memoAddArr[i].indexOf("_") == -1) {
                                tv_memo_add1.setText(R.string.delete_add_memo);
                                tv_memo_add1.setTag("");
                                iv_memo_add1.setVisibility(View.INVISIBLE);
                            }else {
                                String title = sqliteProc.getAddMemoTitle(memoAddArr[i]);
                                tv_memo_add1.setText(title);
                                tv_memo_add1.setTag(memoAddArr[i]);
                                iv_memo_add1.setVisibility(View.VISIBLE);
                            }
                        }else if(i == 1) {
                            ll_memo_add2.setVisibility(View.VISIBLE);
                            if(memoAddArr[i].indexOf("_") == -1) {
                                tv_memo_add2.setText(R.string.delete_add_memo);
                                tv_memo_add2.setTag("");
                                iv_memo_add2.setVisibility(View.INVISIBLE);
                            }else {
                                String title = sqliteProc.getAddMemoTitle(memoAddArr[i]);
                                tv_memo_add2.setText(title);
                                tv_memo_add2.setTag(memoAddArr[i]);
                                iv_memo_add2.setVisibility(View.VISIBLE);
                            }
                        }else if(i == 2) {
                            ll_memo_add3.setVisibility(View.VISIBLE);
                            if(memoAddArr[i].indexOf("_") == -1) {
                                tv_memo_add3.setText(R.string.delete_add_memo);
                                tv_memo_add3.setTag("");
                                iv_memo_add3.setVisibility(View.INVISIBLE);
                            }else {
                                String title = sqliteProc.getAddMemoTitle(memoAddArr[i]);
                                tv_memo_add3.setText(title);
                                tv_memo_add3.setTag(memoAddArr[i]);
                                iv_memo_add3.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }catch (Exception e) {}
            }
        }

        lineShowCheck();

        // Theme resolution runs after the memo is loaded, so memoDarkModeYn is set before the text
        // color pass below reads it.
        memoDarkModeSetting();

        // 이전버전의 메모인지 정상버전의 메모인지 체크한다.
        if(!CommonUtil.nvl(content).equals("")) {
            // A -1 font type from the metadata marks the memo as old-format.
            if(MemoMetaDataUtil.getFontTypeFromMeta(content) == -1) {
                isOldMemo = true;
            }

            if(!isOldMemo) {
                try {
                    // For current-format memos the HTML may be rewritten for the user's current
                    // font type; an empty result keeps the original.
                    String fontSizeUpdate = MemoMetaDataUtil.getMemoFontSizeUpdate(content, currentFontType);
                    if(!CommonUtil.nvl(fontSizeUpdate).equals("")) {
                        content = CommonUtil.nvl(fontSizeUpdate);
                    }
                } catch (Exception e) {}
            }
        }
        if(!isOldMemo) {
            // Text colors are adjusted for the global theme and the memo's code; an empty result
            // keeps content unchanged.
            String tempContent = MemoTextColorUtil.memoTextColorCheck(SchMemoDetailActivity.this, isDarkMode, memoDarkModeYn, content);
            if(!CommonUtil.nvl(tempContent).equals("")) {
                content = CommonUtil.nvl(tempContent);
            }
        }
    }

    /**
     * Shows either the top separator or the bottom one and sets the editor's top padding to 20 or
     * 15 to match; View.setPadding takes pixels, not dp.
     */
    private void lineShowCheck() {
        try {
            if (isLineShow == true) {
                ll_line.setVisibility(View.VISIBLE);
                ll_line_bottom.setVisibility(View.GONE);
                rich_editor.setPadding(16, 20, 16, 10); // 왼, 위, 오, 아래
            } else {
                ll_line.setVisibility(View.GONE);
                ll_line_bottom.setVisibility(View.VISIBLE);
                rich_editor.setPadding(16, 15, 16, 10); // 왼, 위, 오, 아래
            }
        }catch (Exception e) {}
    }


    /**
     * Paid users get both ad containers hidden. Otherwise a banner is loaded only when
     * UserManager.ad is 1; for any other value nothing is loaded and the containers keep their
     * layout visibility.
     */
    private void paymentCheck() {
        isPayment = CommonUtil.paymentCheck(this);
        if(isPayment == true) {
            // 결제한 경우
            rl_ad.setVisibility(View.GONE);
            rl_daum_ad.setVisibility(View.GONE);
        }else {
            UserManager userManager = UserManager.getInstance();
            if(UserManager.ad == 1) {
                // 무료버전인 경우
                setAds();
            }else {
                // 구글 광고 미사용
                int listAd = UserManager.ad;
            }
        }
    }

    /**
     * Re-checks payment and reacts to flags other screens left on m_app: closing, reloading with a
     * new idx, reapplying the memo theme, or restarting for a fresh memo. Each flag acted on is
     * reset when used, except schDateUpdate, which only gates the idx check.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // 결제여부 체크 및 광고 표시
        isPayment = CommonUtil.paymentCheck(this);
        if(isPayment == true) {
            // 결제한 경우
            rl_ad.setVisibility(View.GONE);
            rl_daum_ad.setVisibility(View.GONE);
        }

        if(m_app != null) {
            // Set elsewhere to signal that this schedule changed in a way that closes the detail
            // screen.
            if(m_app.isSchEventFlagChange == true) {
                m_app.isSchEventFlagChange = false;
                finish();
            }

            if (m_app.schDateUpdate == true) {
                // A positive schUpdateNewIdx is the id of the edited occurrence to show now; -1
                // means there is nothing left to show, so schDetailFinish is set and the screen
                // exits through finishProc.
                if(m_app.schUpdateNewIdx > 0) {
                    idx = m_app.schUpdateNewIdx;
                    m_app.schUpdateNewIdx = 0;
                    try {
                        getMemo();
                        richEditorSetting();
                    }catch (Exception e) {
                        finishProc();
                    }
                }else if(m_app.schUpdateNewIdx == -1) {
                    m_app.schUpdateNewIdx = 0;
                    m_app.schDetailFinish = true;
                    finishProc();
                }
            }

            // Only the colors are reapplied here; the HTML and icon set stay as loaded.
            if(m_app.isDarkMemoUpdate == true) {
                m_app.isDarkMemoUpdate = false;
                memoDarkModeSetting();

                memoDarkSetting();
                rich_editor.setEditorFontColor(Color.parseColor(richFontColor));
                rich_editor.setEditorBackgroundColor(Color.parseColor(richBgColor));
            }
        }

        boolean memoReload = false;
        // With a memo, the restart below reloads everything; without one the editor is simply
        // hidden.
        if (m_app.memoUpdate == true) {
            m_app.memoUpdate = false;

            // 다시 로드시킨다.
            getMemo();

            if(memoIdx > 0) {
                memoReload = true;
            }else {
                rich_editor.setVisibility(View.INVISIBLE);
            }
        }

        if (m_app.memoReload == true) {
            m_app.memoReload = false;
            memoReload = true;
        }

        // Restarts this activity with the same idx, date and widget flag and no transition
        // animation, which reruns the full onCreate setup for the changed memo.
        if(memoReload == true) {
            //다시 로드한다.
            try {
                Intent intent = new Intent(this, SchMemoDetailActivity.class);
                intent.putExtra("idx", idx);
                intent.putExtra("date", date);
                intent.putExtra("isWidget", isWidget);
                startActivity(intent);
                finish();
                overridePendingTransition(0,0);
            }catch (Exception e) {}
        }

        // Forwards the resume to the banner only when ads are active and the view exists.
        if (isPayment == false) {
            try {
                UserManager userManager = UserManager.getInstance();
                if (UserManager.ad == 1) {
                    if (adview == null)
                        return;
                    adview.resume();
                }else {
                    // 구글 광고 미사용
                    int listAd = UserManager.ad;
                }
            } catch (Exception e) {}
        }

        // Waits for the first layout pass so getLineCount reflects the real wrapping; the listener
        // removes itself so it runs once. More than two lines reveals the More control and enables
        // the comment tap.
        try {
            // More버튼 표시 여부 체크
            tv_comment.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            tv_comment.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            if (tv_comment.getLineCount() > 2) {
                                isCommentMore = true;
                                ll_comment_more.setVisibility(View.VISIBLE);
                            }
                        }
                    }
            );
        }catch (Exception e) {}
    }

    /**
     * Pauses the banner while the screen is hidden, mirroring the resume in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (isPayment == false) {
            try {
                UserManager userManager = UserManager.getInstance();
                if (UserManager.ad == 1) {
                    if (adview == null)
                        return;
                    adview.pause();
                }else {
                    // 구글 광고 미사용
                    int listAd = UserManager.ad;
                }
            } catch (Exception e) {}
        }
    }

    /**
     * Unregisters the local receiver registered in BroadcastReceiver, then destroys the banner
     * when ads were active.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            if (intentFilter != null && broadcastReceiver != null) {
                LocalBroadcastManager.getInstance(this)
                        .unregisterReceiver(broadcastReceiver);
            }
        } catch (Exception e) {

        }

        if (isPayment == false) {
            try {
                UserManager userManager = UserManager.getInstance();
                if (UserManager.ad == 1) {
                    if (adview == null)
                        return;
                    adview.destroy();
                }else {
                    // 구글 광고 미사용
                    int listAd = UserManager.ad;
                }
            } catch (Exception e) {}
        }
    }

    /**
     * Shows the banner container, hides rl_daum_ad and starts a banner load; a failed load is only
     * logged with its error code.
     */
    private void setAds() {
        rl_ad.setVisibility(View.VISIBLE);
        rl_daum_ad.setVisibility(View.GONE);

        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            adview.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    super.onAdLoaded();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    // Code to be executed when an ad request fails.
                    Log.d("myLog", "onAdFailedToLoad :: errorCode = " + error.getCode());
                }
            });
            adview.loadAd(adRequest); // 광고호출시작
        } catch (Exception e) {
        }
    }

    /**
     * Wires the header, tag, attachment and comment controls. Screens started from here use
     * CLEAR_TOP|SINGLE_TOP, and the edit screens receive "isNotiUpdate" when this screen came from
     * a notification or a stackClear launch.
     */
    private void setOnClickEvent() {
        ll_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles checkYn in memory and in SQLite, redraws the circle with the tag tint,
                // and raises the flags that make the main list, calendar and widgets reload.
                if(isCheckUse == true) {
                    if (calItem.checkYn == 1) {
                        calItem.checkYn = 0;
                        sqliteProc.setSchCheck(calItem.idx, 0);
                    }else {
                        calItem.checkYn = 1;
                        sqliteProc.setSchCheck(calItem.idx, 1);
                    }

                    if(calItem.checkYn == 1) {
                        iv_tag.setImageResource(R.drawable.tag_circle_check_svg);
                    }else {
                        iv_tag.setImageResource(R.drawable.tag_circle_svg);
                    }

                    if(!CommonUtil.nvl(calItem.tagColor).equals("")) {
                        try {
                            iv_tag.setColorFilter(Color.parseColor(calItem.tagColor));
                        } catch (Exception e) {}
                    }

                    if(m_app != null) {
                        m_app.mainReload = true;
                        m_app.isCalendarReload = true;
                        m_app.isSchCheckUpdate = true;
                    }
                }
            }
        });

        rl_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteProc();
            }
        });

        rl_dark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The theme popup is anchored at the button's screen position; if measuring fails
                // it opens at 0,0.
                int x = 0, y = 0;
                try {
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    x = location[0];
                    y = location[1];
                }catch (Exception e) {}
                bgColorMenuPop(x, y);
            }
        });

        rl_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap closes the open menu instead of showing another one.
                if (menuPop != null && menuPop.isShowing()) {
                    menuPop.dismiss();
                } else {
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    Point point = new Point();
                    point.x = location[0];
                    point.y = location[1];
                    showMenuPopup(point);
                }
            }
        });

        // The alarm button opens the schedule editor for idx.
        rl_alarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SchMemoDetailActivity.this, SchEditActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("idx", idx);
                if (isNoti == true || stackClear == true) {
                    intent.putExtra("isNotiUpdate", true);    // 메인화면을 새로 띄어야 하는경우...new main
                }
                startActivity(intent);
            }
        });

        tv_memo_add1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the attached memo id set in getMemo; empty text or an empty tag
                // means the memo was deleted, and nothing opens.
                String t = tv_memo_add1.getText().toString();
                if(CommonUtil.nvl(t).equals("")) {
                    // 아무것도 하지않는다.
                }else if(tv_memo_add1.getTag() == null || tv_memo_add1.getTag().equals("")){
                    // 아무것도 하지않는다.
                }else {
                    showMemoDetail((String) tv_memo_add1.getTag());
                }
            }
        });

        tv_memo_add2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String t = tv_memo_add2.getText().toString();
                if(CommonUtil.nvl(t).equals("")) {
                    // 아무것도 하지않는다.
                }else if(tv_memo_add2.getTag() == null || tv_memo_add2.getTag().equals("")){
                    // 아무것도 하지않는다.
                }else {
                    showMemoDetail((String) tv_memo_add2.getTag());
                }
            }
        });

        tv_memo_add3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String t = tv_memo_add3.getText().toString();
                if(CommonUtil.nvl(t).equals("")) {
                    // 아무것도 하지않는다.
                }else if(tv_memo_add3.getTag() == null || tv_memo_add3.getTag().equals("")){
                    // 아무것도 하지않는다.
                }else {
                    showMemoDetail((String) tv_memo_add3.getTag());
                }
            }
        });

        rl_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the schedule item with its tag, comment, attachment and memo styling as
                // extras, along with isOldMemo and the content flags stored on calItem.
                Intent intent = new Intent(SchMemoDetailActivity.this, MemoEditActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("flag", "sch");
                intent.putExtra("isOldMemo", isOldMemo);
                intent.putExtra("idx", idx);
                intent.putExtra("item", calItem);
                intent.putExtra("title", calItem.title);
                intent.putExtra("baseFontColor", baseFontColor);
                intent.putExtra("baseBgColor", baseBgColor);
                intent.putExtra("tagIdx", calItem.tagIdx);
                intent.putExtra("tag", calItem.tag);
                intent.putExtra("tagColor", calItem.tagColor);
                intent.putExtra("tagTextColor", calItem.tagTextColor);
                intent.putExtra("memoAdd", calItem.memoAdd);
                intent.putExtra("memoIdx", calItem.memoIdx);
                intent.putExtra("comment", calItem.comment);
                intent.putExtra("isLocation", calItem.locationYn);
                intent.putExtra("isPhoto", calItem.photoYn);
                intent.putExtra("isLink", calItem.linkYn);
                intent.putExtra("isCheckBox", calItem.checkboxYn);

                if (isNoti == true || stackClear == true) {
                    intent.putExtra("isNotiUpdate", true);    // 메인화면을 새로 띄어야 하는경우...new main
                }
                startActivity(intent);
            }
        });

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Widget launches just close. Notification launches start the main screen plainly
                // and stackClear launches with CLEAR_TOP|SINGLE_TOP, each finishing without
                // animation; a normal launch simply finishes. A pending widget update is handed on
                // as schUpdateDate first.
                if (isWidget == true) {
                    finish();
                } else {
                    if(isNoti == true) {
                        if(m_app.isWidgetSchUpdate == true) {
                            m_app.isWidgetSchUpdate = false;
                            m_app.schUpdateDate = date;
                        }

                        Intent intent = new Intent(SchMemoDetailActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(0,0);
                    }else {
                        if (stackClear == true) {
                            if(m_app.isWidgetSchUpdate == true) {
                                m_app.isWidgetSchUpdate = false;
                                m_app.schUpdateDate = date;
                            }

                            Intent intent = new Intent(SchMemoDetailActivity.this, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(0,0);
                        } else {
                            finish();
                        }
                    }
                }
            }
        });

        ll_comment_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SchMemoDetailActivity.this, SchCommentActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("comment", CommonUtil.nvl(calItem.comment));
                startActivity(intent);
            }
        });

        tv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment only acts as a link once it was found to exceed two lines.
                if (isCommentMore == true) {
                    ll_comment_more.performClick();
                }
            }
        });
    }

    /**
     * Runs after the rows are deleted: collects the local image paths still used by the schedule
     * group's remaining memos and deletes every schedule photo row and file not among them. Image
     * sources under the editor asset path are not collected.
     */
    private void schMemoPhotoDelete() {
        // 일정 사진 중 메모에서 더 이상 사용되지 않는 사진들을 삭제한다.
        ArrayList<SchPhotoItem> list = sqliteProc.getSchPhoto(calItem.schIdx);

        // Each memo's HTML is parsed with Jsoup and every img src is taken, so photos embedded
        // anywhere in the markup count.
        ArrayList<Integer> memoIdxArr = sqliteProc.getMemoIdx(calItem.schIdx);
        ArrayList<String> imageArr = new ArrayList<>();

        for(int i = 0; i < memoIdxArr.size(); i++) {
            String html = sqliteProc.getMemoContent(memoIdxArr.get(i));
            Document document = Jsoup.parse(html);
            Elements photos = document.getElementsByTag("img");

            for (Element photo : photos) {
                String src = photo.attr("src");
                if(src.indexOf("https://appassets.androidplatform.net/editor/asset7280Image") > -1) {

                }else {
                    src = RichEditorSetting.urlToLocalPhoto(src);
                    imageArr.add(src);
                }
            }
        }

        if(imageArr.size() == 0 && list.size() > 0) {
            // 메모에 사진이 하나도 없는경우는 기존 일정에 포함된 모든 이미지를 삭제 하도록 한다.
            for(int j = 0; j < list.size(); j++) {
                sqliteProc.schPhotoDelete(list.get(j).idx);
                CommonUtil.fileDelete(list.get(j).photo);
            }
        }else {
            for (int j = 0; j < list.size(); j++) {
                boolean isNotPhotoGroup = true;

                for (int k = 0; k < imageArr.size(); k++) {
                    String path = CommonUtil.nvl(imageArr.get(k));
                    if (!CommonUtil.nvl(path).equals("")) {
                        path = path.replaceAll("file://", "");
                    }

                    if (list.get(j).photo.equals(path)) {
                        isNotPhotoGroup = false;
                        break;
                    }
                }

                if (isNotPhotoGroup == true) {
                    sqliteProc.schPhotoDelete(list.get(j).idx);
                    CommonUtil.fileDelete(list.get(j).photo);
                }
            }
        }
    }

    /**
     * Gathers local image paths from every attached memo of the schedule group into addMemoDelArr.
     * It has to run before deleteAddMemoGroup, because it reads the HTML from those rows.
     */
    private void getAddMemoPhotoName() {
        ArrayList<MemoAddItem> addList = sqliteProc.getAddMemoSchIdx(calItem.schIdx + "");
        for(int i = 0; i < addList.size(); i++) {
            Document document = Jsoup.parse(addList.get(i).data4);
            Elements photos = document.getElementsByTag("img");
            for (Element photo : photos) {
                String src = photo.attr("src");
                if(src.indexOf("https://appassets.androidplatform.net/editor/asset7280Image") > -1) {

                }else {
                    src = RichEditorSetting.urlToLocalPhoto(src);
                    addMemoDelArr.add(src);
                }
            }
        }
    }

    /**
     * Same collection restricted to the given comma-separated attached memo ids; ids without a row
     * are skipped.
     */
    private void getAddMemoPhotoName_MemoAdd(String memoAddIdx) {
        String[] memoAddArr = memoAddIdx.split(",");
        for (int i = 0; i < memoAddArr.length; i++) {
            MemoAddItem addItem = sqliteProc.getAddMemo(memoAddArr[i]);
            if(addItem != null) {
                Document document = Jsoup.parse(addItem.data4);
                Elements photos = document.getElementsByTag("img");
                ArrayList<String> tempArr = new ArrayList<>();
                for (Element photo : photos) {
                    String src = photo.attr("src");
                    if(src.indexOf("https://appassets.androidplatform.net/editor/asset7280Image") > -1) {

                    }else {
                        src = RichEditorSetting.urlToLocalPhoto(src);
                        addMemoDelArr.add(src);
                    }
                }
            }
        }
    }

    /**
     * Same collection for the group's attached memos from this occurrence's start date onward, as
     * used by the following-schedules delete.
     */
    private void getAddMemoPhotoName_NextSch() {
        ArrayList<MemoAddItem> addList = sqliteProc.getAddMemoSchIdxNext(calItem.schIdx + "", CommonUtil.nvl(calItem.eventStartDate));
        for(int i = 0; i < addList.size(); i++) {
            Document document = Jsoup.parse(addList.get(i).data4);
            Elements photos = document.getElementsByTag("img");
            for (Element photo : photos) {
                String src = photo.attr("src");
                if(src.indexOf("https://appassets.androidplatform.net/editor/asset7280Image") > -1) {

                }else {
                    src = RichEditorSetting.urlToLocalPhoto(src);
                    addMemoDelArr.add(src);
                }
            }
        }
    }

    /**
     * Deletes a collected file only when no attached memo, memo or deletion-history row references
     * it. The HashSet removes duplicates first, so a path collected twice is checked once.
     */
    private void schAddMemoDelete() {
        List<String> hspLViewList = new ArrayList<>(new HashSet<>(addMemoDelArr));

        for (int i = 0; i < hspLViewList.size(); i++) {
            int addMemoPhotoCount = sqliteProc.getAddMemoPhotoCount(hspLViewList.get(i));
            int memoPhotoCount = sqliteProc.getMemoPhotoCount(hspLViewList.get(i));
            int delPhotoCount = sqliteProc.getDelMemoPhotoCount(hspLViewList.get(i));
            int total = addMemoPhotoCount + memoPhotoCount + delPhotoCount;

            // With no reference to the raw path, the path form from getUrlPhotoPath is counted as
            // well; only a zero total for both deletes the file.
            if(total == 0) {
                // 그래도 없는경우
                addMemoPhotoCount = sqliteProc.getAddMemoPhotoCount(RichEditorSetting.getUrlPhotoPath(hspLViewList.get(i)));
                memoPhotoCount = sqliteProc.getMemoPhotoCount(RichEditorSetting.getUrlPhotoPath(hspLViewList.get(i)));
                delPhotoCount = sqliteProc.getDelMemoPhotoCount(RichEditorSetting.getUrlPhotoPath(hspLViewList.get(i)));
                total = addMemoPhotoCount + memoPhotoCount + delPhotoCount;
            }

            if(total == 0) {
                CommonUtil.fileDelete(hspLViewList.get(i));
            }
        }
    }

    /**
     * Opens an attached memo by its id, flagged as coming from the schedule detail.
     */
    private void showMemoDetail(String addIdx) {
        Intent intent = new Intent(SchMemoDetailActivity.this, MemoDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("addIdx", addIdx);
        intent.putExtra("flag", "schDetail");
        startActivity(intent);
    }

    /**
     * Builds and registers a LocalBroadcastManager receiver for four app actions: show an image,
     * open a map, save a checkbox change and confirm a link. It is unregistered in onDestroy.
     */
    private void BroadcastReceiver() {
        try {
            broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction().equals("kr.co.cysaria.schmemo.br_show_image")) {
                        String id = intent.getStringExtra("id");
                        String url = intent.getStringExtra("url");

                        Intent detailIntent = new Intent(SchMemoDetailActivity.this, PhotoDetailActivity.class);
                        detailIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        detailIntent.putExtra("photoPath", url);
                        detailIntent.putExtra("id", id);
                        // The photo viewer is started through launcher_PhotoDetail, whose result
                        // does not change this screen.
                        launcher_PhotoDetail.launch(detailIntent);
                    }else if(intent.getAction().equals("kr.co.cysaria.schmemo.br_address_map_touch")) {
                        String address = intent.getStringExtra("address");
                        String lat = intent.getStringExtra("lat");
                        String lon = intent.getStringExtra("lon");

                        try {
                            // Without both coordinates nothing opens; coordinates that do not
                            // parse as doubles throw and are swallowed.
                            if(CommonUtil.nvl(lat).equals("") || CommonUtil.nvl(lon).equals("")) {

                            }else {
                                Intent mapIntent = new Intent(SchMemoDetailActivity.this, MapActivity.class);
                                mapIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                mapIntent.putExtra("address", address);
                                mapIntent.putExtra("lat", Double.parseDouble(lat));
                                mapIntent.putExtra("lon", Double.parseDouble(lon));
                                startActivity(mapIntent);
                            }
                        }catch (Exception e) {}
                    }else if(intent.getAction().equals("kr.co.cysaria.schmemo.br_check_event")) {
                        // Input is enabled just long enough to focus the editor and commit the
                        // enter state, old memos through setEnterKey(1) and current ones through
                        // saveEnterCheck, then disabled again before the save.
                        rich_editor.setInputEnabled(true);
                        rich_editor.editRequestFocus();
                        rich_editor.focusEditor();

                        if(isOldMemo == true) {
                            rich_editor.setEnterKey(1);
                        }else {
                            // 정상버전 메모인 경우 엔터 저장
                            rich_editor.saveEnterCheck();
                        }

                        rich_editor.setInputEnabled(false);

                        // After 100 ms the HTML is read back with single quotes doubled, which
                        // getMemo undoes on load, and the icons are set to the plain variants so
                        // the stored HTML does not depend on the theme; richIconTypeChange
                        // reapplies the theme on the next load. The local memoIdx shadows the
                        // field.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                int memoIdx = calItem.memoIdx;
                                content = rich_editor.getHtml().replaceAll("'", "''");

                                // 체크박스 다크모드 아닌 이미지로 교체 - 아예 변경
                                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
                                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
                                content = content.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");

                                sqliteProc.setCheckUpdate(memoIdx, content);
                            }
                        }, 100);
                    }else if(intent.getAction().equals("kr.co.cysaria.schmemo.br_link_event")) {
                        String url = intent.getStringExtra("url");

                        SelectYnDialog dialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.url_link_title_v2), getResources().getString(R.string.url_link_msg_v2), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                        dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                            @Override
                            public void onSelectOk() {
                                Intent i = null;
                                try {
                                    i = new Intent(Intent.ACTION_VIEW);
                                    i.setData(Uri.parse(url));
                                    startActivity(i);
                                } catch (Exception e) {
                                    i = new Intent(Intent.ACTION_VIEW);
                                    i.setData(Uri.parse("http://" + url));
                                    startActivity(i);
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
                }
            };

            intentFilter = new IntentFilter();
            intentFilter.addAction("kr.co.cysaria.schmemo.br_show_image");
            intentFilter.addAction("kr.co.cysaria.schmemo.br_address_map_touch");
            intentFilter.addAction("kr.co.cysaria.schmemo.br_check_event");
            intentFilter.addAction("kr.co.cysaria.schmemo.br_link_event");

            if (intentFilter != null && broadcastReceiver != null) {
                LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter);
            }
        }catch (Exception e) {}
    }

    /**
     * Common exit path. Widget and normal launches finish. Notification and stackClear launches
     * close the whole task with finishAffinity and, when m_app.schUpdateDate holds a date, kill
     * the process 500 ms later; if finishAffinity throws, a plain finish is used.
     */
    private void finishProc() {
        if(isWidget == true) {
            finish();
        }else {
            if(isNoti == true) {
                // A pending widget update is handed on as schUpdateDate, which then makes the
                // delayed process kill below run.
                if(m_app.isWidgetSchUpdate == true) {
                    m_app.isWidgetSchUpdate = false;
                    m_app.schUpdateDate = date;
                }

                try {
                    finishAffinity();
                    if (!CommonUtil.nvl(m_app.schUpdateDate).equals("")) {
                        // 변경된 일정 날짜가 있는 경우 잠시 후 프로세스를 종료한다.
                        try {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        android.os.Process.killProcess(android.os.Process.myPid());
                                    } catch (Exception e) {

                                    }
                                }
                            }, 500);
                        } catch (Exception e) {
                        }
                    }
                } catch (Exception e) {
                    finish();
                }
            }else {
                if (stackClear == true) {
                    if(m_app.isWidgetSchUpdate == true) {
                        m_app.isWidgetSchUpdate = false;
                        m_app.schUpdateDate = date;
                    }

                    try {
                        finishAffinity();
                        if (!CommonUtil.nvl(m_app.schUpdateDate).equals("")) {
                            // 변경된 일정 날짜가 있는 경우 잠시 후 프로세스를 종료한다.
                            try {
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            android.os.Process.killProcess(android.os.Process.myPid());
                                        } catch (Exception e) {

                                        }
                                    }
                                }, 500);
                            } catch (Exception e) {
                            }
                        }
                    } catch (Exception e) {
                        finish();
                    }
                } else {
                    finish();
                }
            }
        }
    }

    /**
     * Builds the overflow popup with copy, defer and delete entries themed like the page and shows
     * it below the tapped point in screen coordinates.
     */
    private void showMenuPopup(Point point) {
        LayoutInflater inflaterPhoto = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View viewPopuPhoto = inflaterPhoto.inflate(R.layout.sch_detail_popup_menu, null);

        LinearLayout db_ll_bg = viewPopuPhoto.findViewById(R.id.ll_bg_view);
        LinearLayout ll_next_copy = viewPopuPhoto.findViewById(R.id.ll_copy);
        LinearLayout ll_defer = viewPopuPhoto.findViewById(R.id.ll_defer);
        LinearLayout ll_delete = viewPopuPhoto.findViewById(R.id.ll_delete);

        TextView popup_title = viewPopuPhoto.findViewById(R.id.tv_copy);
        TextView popup_defer = viewPopuPhoto.findViewById(R.id.tv_defer);
        TextView popup_delete = viewPopuPhoto.findViewById(R.id.tv_delete);

        ImageView popup_title_icon = viewPopuPhoto.findViewById(R.id.iv_copy);
        ImageView popup_defer_icon = viewPopuPhoto.findViewById(R.id.iv_defer);
        ImageView popup_delete_icon = viewPopuPhoto.findViewById(R.id.iv_delete);

        try {
            GradientDrawable gd = (GradientDrawable) db_ll_bg.getBackground();
            gd.setStroke((int) CommonUtil.convertDpToPixel(0.7f, this), lineColor);
            gd.setColor(bgColor);
        } catch (Exception e) {
        }

        popup_title.setTextColor(textColor);
        popup_defer.setTextColor(textColor);
        popup_delete.setTextColor(textColor);

        popup_title_icon.setColorFilter(color9);
        popup_defer_icon.setColorFilter(color9);
        popup_delete_icon.setColorFilter(color9);

        CommonUtil.setFontType(SchMemoDetailActivity.this, popup_title, 15);
        CommonUtil.setFontType(SchMemoDetailActivity.this, popup_defer, 15);
        CommonUtil.setFontType(SchMemoDetailActivity.this, popup_delete, 15);

        // data6이 "1"인 일정은 복사 버튼을 숨긴다.
        try {
            // data6 "1" removes the copy entry for this schedule.
            if(CommonUtil.nvl(calItem.data6).equals("1")) {
                ll_next_copy.setVisibility(View.GONE);
            }
        }catch (Exception e) {}

        // SECTION 일정인 경우 연기 버튼 제거
        try {
            // SECTION schedules have no defer entry.
            if(CommonUtil.nvl(calItem.eventFlag).equals("SECTION")) {
                ll_defer.setVisibility(View.GONE);
            }
        }catch (Exception e) {}


        ll_next_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String selectDate = "";
                // DAY and DAY_YEAR schedules copy from their original start date, others from this
                // occurrence's date; with no calItem the date stays empty.
                if(calItem != null && !CommonUtil.nvl(calItem.eventFlag).equals("DAY") && !CommonUtil.nvl(calItem.eventFlag).equals("DAY_YEAR")) {
                    selectDate = CommonUtil.nvl(calItem.eventStartDate);
                }else if(calItem != null){
                    selectDate = CommonUtil.nvl(calItem.oriEventStartDate);
                }

                Intent intent = new Intent(SchMemoDetailActivity.this, SchEditActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("idx", idx);
                if (isNoti == true || stackClear == true) {
                    intent.putExtra("isNotiUpdate", true);    // 메인화면을 새로 띄어야 하는경우...new main
                }
                intent.putExtra("schCopy", true);
                intent.putExtra("selectDate", selectDate);
                startActivity(intent);
                menuPop.dismiss();
            }
        });

        ll_defer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SchMemoDetailActivity.this, NextDeferActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("idx", idx);
                if (isNoti == true || stackClear == true) {
                    intent.putExtra("isNotiUpdate", true);    // 메인화면을 새로 띄어야 하는경우...new main
                }
                // The defer screen is started through launcher_NextDefer, which finishes this
                // screen when it returns RESULT_OK.
                launcher_NextDefer.launch(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                menuPop.dismiss();
            }
        });

        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteProc();
                menuPop.dismiss();
            }
        });

        // 팝업창 설정
        menuPop = new PopupWindow(SchMemoDetailActivity.this);
        // 팝업뷰 초기화
        menuPop.setContentView(viewPopuPhoto);
        // 사이즈조절
        menuPop.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        menuPop.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        menuPop.setFocusable(true);
        // 팝업 패딩값 설정하기위해 사용
        int padding = (int) CommonUtil.convertDpToPixel(45, this);
        try {
            menuPop.setBackgroundDrawable(null);
        } catch (Exception e) {
        }
        // The popup opens 45 dp below the anchor point at its x position, with no background
        // drawable.
        menuPop.setAnimationStyle(R.style.PopupAnimation);
        // point 좌표에 띄우기위함
        menuPop.showAtLocation(viewPopuPhoto, Gravity.NO_GRAVITY, point.x, point.y + padding);
    }

    /**
     * Deletes the schedule after confirmation. ONE_DAY and SECTION schedules get a yes/no dialog;
     * other event flags get a dialog for all, following, only this, or cancel. Each confirmed
     * branch removes memos, attached memos and rows, cancels alarms, removes unreferenced photos,
     * refreshes widgets and records history, then finishes or starts the Google deletion.
     */
    private void deleteProc() {
        if (calItem.eventFlag.equals("ONE_DAY") || calItem.eventFlag.equals("SECTION")) {
            SelectDeleteYnDialog dialog = SelectDeleteYnDialog.newInstance(1, "", getResources().getString(R.string.sch_del_title_v2), getResources().getString(R.string.sch_del_msg_v2), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
            dialog.setListener(new SelectDeleteYnDialog.SelectDeleteYnDialogListener() {
                @Override
                public void onSelectOk() {
                    // Captured before deletion so later steps still see the rows' Google ids.
                    delCalendarItemArr = sqliteProc.getNewSchInfo(calItem.schIdx);

                    // SECTION covers several rows under one schIdx, so every memo of the group and
                    // the whole group are removed; ONE_DAY removes only this memo and this row.
                    if(calItem.eventFlag.equals("SECTION")) {
                        // SECTION 일정인 경우는 SchIdx를 이용해서 모든 메모를 찾아 삭제 한다.
                        ArrayList<CalendarItem> sectionList = sqliteProc.getSectionMemo(calItem.schIdx);
                        for(int j = 0; j < sectionList.size(); j++) {
                            int memoIdx = sectionList.get(j).memoIdx;
                            sqliteProc.deleteMemo(memoIdx);
                        }

                        // 일정도 삭제 한다.
                        sqliteProc.schDelete(calItem.schIdx);
                    }else {
                        // 메모 삭제
                        sqliteProc.deleteMemo(calItem.memoIdx);
                        // 일정 삭제
                        sqliteProc.schItemDelete(idx);
                    }

                    // 첨부메모 사진 삭제 이름 찾기
                    getAddMemoPhotoName();

                    // 일정과 관련한 첨부메모 그룹 삭제
                    int r = sqliteProc.deleteAddMemoGroup(calItem.schIdx + "");

                    // getAddMemoPhotoName above read the attached memo HTML before
                    // deleteAddMemoGroup removed it; everything after that is done only when the
                    // group delete returned 1.
                    if (r == 1) {
                        if (m_app != null) {
                            // 이전 일정 picker 갱신
                            m_app.memoReload = true;

                            // main 일정 리스트 갱신
                            m_app.mainReload = true;

                            // 메인 캘린더 새로 로드
                            m_app.isCalendarReload = true;

                            // 위젯의 체크 여부 업데이트
                            m_app.isSchCheckUpdate = true;
                        }

                        // 쉐입 아이템이 있는경우는 삭제 한다.
                        sqliteProc.calShapeDelete(calItem.schIdx + "");

                        // 알람삭제
                        ArrayList<AlarmItem> aItemCancel = sqliteProc.getAlarmGroup(calItem.schIdx);
                        // Each alarm of the group is cancelled in the system before the alarm rows
                        // are removed, because the cancel is looked up by each row's idx.
                        for (int j = 0; j < aItemCancel.size(); j++) {
                            CommonUtil.alarmCancel(SchMemoDetailActivity.this, aItemCancel.get(j).idx);
                        }

                        // 알람아이템 삭제
                        sqliteProc.alarmAllDelete(calItem.schIdx);

                        // 첨부메모 및 이력에서 모두 사용되지 않는 사진들은 삭제 한다.
                        schAddMemoDelete();

                        // 일정으로 인식된 모든 이미지 삭제
                        schMemoPhotoDelete();

                        // 위젯 갱신 여부
                        widgetUpdate();

                        // 삭제 이력 테이블에 저장
                        deleteSchInsert(0);

                        // With sync off a deletion record is kept for the Google id, if any, and
                        // the screen closes; with sync on the record is skipped and SyncDelete
                        // deletes the event, closing the screen when done.
                        if(isSync == true) {
                            SyncDelete(0);
                        }else {
                            CommonUtil.showToast(SchMemoDetailActivity.this, getString(R.string.del_success), Toast.LENGTH_SHORT);
                            finishProc();
                        }
                    }
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onSelectCancel() {

                }
            });
            dialog.show(getSupportFragmentManager(), "SelectDeleteYnDialog");
        } else {
            // The dialog subtitle shows the series range from oriEventStartDate to oriEventEndDate
            // formatted with dateNotiType.
            SelectDeleteOptionDialog dialog = SelectDeleteOptionDialog.newInstance(1, CommonUtil.getTitleDateFormat(this, language, CommonUtil.nvl(calItem.oriEventStartDate), 0, dateNotiType) + " ~ " + CommonUtil.getTitleDateFormat(this, language, CommonUtil.nvl(calItem.oriEventEndDate), 0, dateNotiType), getResources().getString(R.string.sch_del_title_v2), getResources().getString(R.string.sch_del_msg_v2),
                    getResources().getString(R.string.sch_delete_btn1_v2), getResources().getString(R.string.sch_next_sch_delete_v2), getResources().getString(R.string.sch_delete_btn2_v2), getResources().getString(R.string.cancel), 4);
            dialog.setListener(new SelectDeleteOptionDialog.SelectDeleteOptionDialogListener() {
                @Override
                public void onSelectBtn1() {
                    // 모든일정삭제
                    delCalendarItemArr = sqliteProc.getNewSchInfo(calItem.schIdx);

                    // Deleting every occurrence removes the memo of each row in the group before
                    // the group itself.
                    ArrayList<CalendarItem> sectionList = sqliteProc.getSectionMemo(calItem.schIdx);
                    for(int j = 0; j < sectionList.size(); j++) {
                        int memoIdx = sectionList.get(j).memoIdx;
                        sqliteProc.deleteMemo(memoIdx);
                    }

                    // 첨부메모 사진 삭제 이름 찾기
                    getAddMemoPhotoName();

                    // 일정과 관련한 첨부메모 그룹 삭제
                    sqliteProc.deleteAddMemoGroup(calItem.schIdx + "");

                    int result = sqliteProc.schDelete(calItem.schIdx);
                    // Only schDelete's result gates the follow-up here; passing schIdx makes
                    // deleteSchInsert write one record per captured row.
                    if (result == 1) {
                        if (m_app != null) {
                            // 이전 일정 picker 갱신
                            m_app.memoReload = true;

                            // main 일정 리스트 갱신
                            m_app.mainReload = true;

                            // 메인 캘린더 새로 로드
                            m_app.isCalendarReload = true;

                            // 위젯의 체크 여부 업데이트
                            m_app.isSchCheckUpdate = true;
                        }

                        // 쉐입 아이템이 있는경우는 삭제 한다.
                        sqliteProc.calShapeDelete(calItem.schIdx + "");

                        // 일정삭제시 알람도 모두 삭제 한다. 알람 삭제(pendingIntent)
                        ArrayList<AlarmItem> aItemCancel = sqliteProc.getAlarmGroup(calItem.schIdx);
                        for (int j = 0; j < aItemCancel.size(); j++) {
                            CommonUtil.alarmCancel(SchMemoDetailActivity.this, aItemCancel.get(j).idx);
                        }

                        // 알람아이템 삭제
                        sqliteProc.alarmAllDelete(calItem.schIdx);

                        // 첨부메모 및 이력에서 모두 사용되지 않는 사진들은 삭제 한다.
                        schAddMemoDelete();

                        // 일정으로 인식된 모든 이미지 삭제
                        schMemoPhotoDelete();

                        // 위젯 갱신 여부
                        widgetUpdate();

                        // 삭제 이력 테이블에 저장
                        deleteSchInsert(calItem.schIdx);

                        if(isSync == true) {
                            SyncDelete(calItem.schIdx);
                        }else {
                            CommonUtil.showToast(SchMemoDetailActivity.this, getString(R.string.del_success), Toast.LENGTH_SHORT);
                            finishProc();
                        }
                    }
                }

                @Override
                public void onSelectBtn2() {
                    // 다음 일정 모두 삭제
                    delCalendarItemArr = sqliteProc.getNewSchInfoNext(calItem.schIdx, CommonUtil.nvl(calItem.eventStartDate));

                    // Rows from this occurrence's start date onward were captured above; d is
                    // overwritten by each deleteMemo, deleteAddMemo and schItemDelete call below.
                    int d = 0;

                    ArrayList<CalendarItem> sectionList = sqliteProc.getSectionMemoNext(calItem.schIdx, CommonUtil.nvl(calItem.eventStartDate));
                    for(int j = 0; j < sectionList.size(); j++) {
                        int memoIdx = sectionList.get(j).memoIdx;
                        d = sqliteProc.deleteMemo(memoIdx);
                    }

                    // 첨부메모 사진 삭제 이름 찾기
                    getAddMemoPhotoName_NextSch();

                    // Attached memos are deleted per captured row from that row's comma-separated
                    // memoAdd list.
                    for(int j = 0; j < delCalendarItemArr.size(); j++) {
                        if(!delCalendarItemArr.get(j).memoAdd.equals("")) {
                            String[] memoAddArr = CommonUtil.nvl(delCalendarItemArr.get(j).memoAdd).split(",");
                            for(int k = 0; k < memoAddArr.length; k++) {
                                d = sqliteProc.deleteAddMemo(memoAddArr[k]);
                            }
                        }
                    }

                    for(int j = 0; j < delCalendarItemArr.size(); j++) {
                        d = sqliteProc.schItemDelete(delCalendarItemArr.get(j).idx);
                    }

                    // d holds the result of the last call that assigned it, normally the last
                    // schItemDelete; the follow-up runs only when that value is 1.
                    if (d == 1) {
                        if (m_app != null) {
                            // 이전 일정 picker 갱신
                            m_app.memoReload = true;

                            // main 일정 리스트 갱신
                            m_app.mainReload = true;

                            // 메인 캘린더 새로 로드
                            m_app.isCalendarReload = true;

                            // 위젯의 체크 여부 업데이트
                            m_app.isSchCheckUpdate = true;
                        }

                        // 남은 일정이 없는 경우 쉐입 아이템 삭제
                        int count = sqliteProc.getSchCount(calItem.schIdx);
                        // The shape record goes only when no row of the group remains.
                        if (count == 0) {
                            sqliteProc.calShapeDelete(calItem.schIdx + "");
                        }

                        // 다음일정들 알람 취소
                        for(int j = 0; j < delCalendarItemArr.size(); j++) {
                            // Alarms are cancelled and deleted per removed row, so earlier
                            // occurrences of the series keep theirs.
                            ArrayList<AlarmItem> aSchItemCancel = sqliteProc.getAlarmSch(delCalendarItemArr.get(j).idx);
                            for(int k = 0; k < aSchItemCancel.size(); k++) {
                                CommonUtil.alarmCancel(SchMemoDetailActivity.this, aSchItemCancel.get(k).idx);
                            }
                        }

                        // 다음일정들 알람 모두 삭제
                        for(int j = 0; j < delCalendarItemArr.size(); j++) {
                            sqliteProc.alarmItemDelete(delCalendarItemArr.get(j).idx);
                        }

                        // 첨부메모 및 이력에서 모두 사용되지 않는 사진들은 삭제 한다.
                        schAddMemoDelete();

                        // 일정으로 인식된 모든 이미지 삭제
                        schMemoPhotoDelete();

                        // 위젯 갱신 여부
                        widgetUpdate();

                        // 삭제 이력 테이블에 저장
                        deleteSchInsertNext();

                        // isCurrentNextDelete switches syncDeleteProc to deleting by each captured
                        // row's own event id.
                        if(isSync == true) {
                            isCurrentNextDelete = true;
                            SyncDelete(0);
                        }else {
                            CommonUtil.showToast(SchMemoDetailActivity.this, getString(R.string.del_success), Toast.LENGTH_SHORT);
                            finishProc();
                        }
                    }
                }

                @Override
                public void onSelectBtn3() {
                    // 현재 일정만 삭제
                    delCalendarItemArr = sqliteProc.getNewSchInfo(calItem.schIdx);

                    // 메모 1개 삭제
                    int d = sqliteProc.deleteMemo(calItem.memoIdx);

                    // 첨부 메모 삭제
                    if(CommonUtil.nvl(calItem.memoAdd).equals("") == false) {
                        // Photo names of this occurrence's attached memos are collected before
                        // those memos are deleted.
                        getAddMemoPhotoName_MemoAdd(calItem.memoAdd);

                        String[] memoAddIdxArr = calItem.memoAdd.split(",");
                        for(int j = 0; j < memoAddIdxArr.length; j++) {
                            sqliteProc.deleteAddMemo(memoAddIdxArr[j]);
                        }
                    }

                    // 일정 1개 삭제
                    d = sqliteProc.schItemDelete(idx);

                    // The follow-up runs only when the single schItemDelete returned 1.
                    if (d == 1) {
                        if (m_app != null) {
                            // 이전 일정 picker 갱신
                            m_app.memoReload = true;

                            // main 일정 리스트 갱신
                            m_app.mainReload = true;

                            // 메인 캘린더 새로 로드
                            m_app.isCalendarReload = true;

                            // 위젯의 체크 여부 업데이트
                            m_app.isSchCheckUpdate = true;
                        }

                        // 쉐입 아이템이 있는경우는 삭제 한다.
                        int count = sqliteProc.getSchCount(calItem.schIdx);
                        // The shape record goes only when no row of the group remains after
                        // removing this one.
                        if (count == 0) {
                            sqliteProc.calShapeDelete(calItem.schIdx + "");
                        }

                        // 일정에 걸린 알람을 삭제 한다.
                        ArrayList<AlarmItem> alarmList = sqliteProc.getAlarmSch(calItem.idx);
                        for(int k = 0; k < alarmList.size(); k++) {
                            CommonUtil.alarmCancel(SchMemoDetailActivity.this, alarmList.get(k).idx);
                        }

                        // 해당 일정과 관련된 알람 아이템을 제거한다.
                        sqliteProc.alarmItemDelete(calItem.idx);

                        // 첨부메모 및 이력에서 모두 사용되지 않는 사진들은 삭제 한다.
                        schAddMemoDelete();

                        // 일정으로 인식된 모든 이미지 삭제
                        schMemoPhotoDelete();

                        // 위젯 갱신 여부
                        widgetUpdate();

                        // deleteSchInsert writes nothing while isSync is true, so the call in the
                        // sync branch records nothing and only the sync-off call leaves a history
                        // row.
                        if(isSync == true) {
                            deleteSchInsert(0);
                            SyncDelete(0);
                        }else {
                            deleteSchInsert(0);
                            CommonUtil.showToast(SchMemoDetailActivity.this, getString(R.string.del_success), Toast.LENGTH_SHORT);
                            finishProc();
                        }
                    }
                }

                @Override
                public void onSelectBtn4() {
                    // 취소
                }

                @Override
                public void onCancel() {
                }
            });
            dialog.show(getSupportFragmentManager(), "SelectDeleteOptionDialog");
        }
    }

    /**
     * Hardware back goes through finishProc, so notification and stackClear launches close the
     * task; the menu key is consumed and does nothing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishProc();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends ACTION_APPWIDGET_UPDATE with the current instance ids to seven widget providers, each
     * in its own try so a failure in one does not skip the rest. A notification or stackClear
     * launch also marks isWidgetSchUpdate, which finishProc turns into schUpdateDate.
     */
    private void widgetUpdate() {
        if(m_app!= null) {
            if(isNoti == true || stackClear == true) {
                m_app.isWidgetSchUpdate = true;
            }
        }

        // 위젯 갱신을 시킨다. 캘린더
        try {
            // The ids come from AppWidgetManager for that provider class, so only placed instances
            // of it are refreshed; an empty array is sent when none are placed.
            Intent intent = new Intent(SchMemoDetailActivity.this, WidgetProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] widgetIds = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
            sendBroadcast(intent);
        } catch (Exception e) {
        }

        // 위젯 갱신을 시킨다. 리스트
        try {
            Intent intent = new Intent(SchMemoDetailActivity.this, WidgetProviderLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] widgetIds = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
            sendBroadcast(intent);
        } catch (Exception e) {
        }

        // 위젯 갱신을 시킨다. 오늘의일정
        try {
            Intent intent = new Intent(this, WidgetTodayProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] widgetIds = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetTodayProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
            sendBroadcast(intent);
        } catch (Exception e) {
        }

        // 위젯 갱신을 시킨다. 메모
        try {
            Intent intent = new Intent(this, WidgetMemoProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] widgetIds = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetMemoProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
            sendBroadcast(intent);
        } catch (Exception e) {
        }

        // 위젯 갱신을 시킨다. 디데이
        try {
            Intent intent = new Intent(this, WidgetDdayProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] widgetIds = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetDdayProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
            sendBroadcast(intent);
        } catch (Exception e) {
        }

        // 위젯 갱신
        try {
            Intent intent = new Intent(this, WidgetProviderWeekLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] widgetIds = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderWeekLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
            sendBroadcast(intent);
        } catch (Exception e) {
        }

        // 위젯 갱신
        try {
            Intent intent = new Intent(this, WidgetProviderTwoWeeksLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] widgetIds = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderTwoWeeksLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds);
            sendBroadcast(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Stores NAVI_SYNC DELETE records with the current time, only when sync is off and the
     * schedule has a Google id in data3. flag 0 writes one record for this schedule's data3; any
     * other flag writes one per captured row using each row's data3.
     */
    private void deleteSchInsert(int flag) {
        if(isSync == true) {

        }else {
            // Schedules that never had a Google id produce no record.
            if(CommonUtil.nvl(data3).equals("")) {

            }else {
                if(flag == 0) {
                    MultiItem schItem = new MultiItem();
                    schItem.data1 = "NAVI_SYNC";
                    schItem.data2 = "DELETE";
                    schItem.data3 = data3;
                    schItem.data4 = CommonUtil.dtCurrent();
                    sqliteProc.setMultiInfo(schItem);
                }else {
                    for(int k = 0; k < delCalendarItemArr.size(); k++) {
                        MultiItem schItem = new MultiItem();
                        schItem.data1 = "NAVI_SYNC";
                        schItem.data2 = "DELETE";
                        schItem.data3 = delCalendarItemArr.get(k).data3;
                        schItem.data4 = CommonUtil.dtCurrent();
                        sqliteProc.setMultiInfo(schItem);
                    }
                }
            }
        }
    }

    /**
     * Writes one record per captured row for the following-schedules delete, under the same
     * conditions as deleteSchInsert.
     */
    private void deleteSchInsertNext() {
        if(isSync == true) {

        }else {
            if(CommonUtil.nvl(data3).equals("")) {

            }else {
                for(int k = 0; k < delCalendarItemArr.size(); k++) {
                    MultiItem schItem = new MultiItem();
                    schItem.data1 = "NAVI_SYNC";
                    schItem.data2 = "DELETE";
                    schItem.data3 = delCalendarItemArr.get(k).data3;
                    schItem.data4 = CommonUtil.dtCurrent();
                    sqliteProc.setMultiInfo(schItem);
                }
            }
        }
    }

    ///////////////////// 동기화 삭제 사용시 //////////////////////////////////////////
    private void SyncDelete(int flag){
        // Starts a Google deletion: shows the progress dialog, stores flag in delSchIdx for
        // syncDeleteProc and the offline fallback, builds an OAuth2 credential for the calendar
        // scope with exponential back-off, and enters getResultsFromApi.
        syncProgressShow();
        setProgressMsg(getResources().getString(R.string.sync_step_item3));
        delSchIdx = flag;
        mCredential = GoogleAccountCredential.usingOAuth2(this, Arrays.asList(SCOPES)).setBackOff(new ExponentialBackOff());
        sqliteProc = new SQLiteProc(this);
        getResultsFromApi();
    }

    /**
     * Calendar client built in DeleteTask on the main thread and used from the io thread in
     * syncDeleteProc.
     */
    private Calendar mService = null;
    /**
     * 0 deletes by this row's data3 event id; any other value deletes by the distinct data2 ids of
     * the captured rows.
     */
    private int delSchIdx = 0;
    /**
     * Request code passed to the Play services error dialog.
     */
    static final int REQUEST_GOOGLE_PLAY_SERVICES = 1002;
    static final int REQUEST_PERMISSION_GET_ACCOUNTS = 1003;
    private GoogleAccountCredential mCredential;
    private static final String PREF_ACCOUNT_NAME = "accountName";
    private static final String[] SCOPES = { com.google.api.services.calendar.CalendarScopes.CALENDAR };
    /**
     * Exception caught on the io thread in DeleteTask and read on the main thread by its result
     * handler.
     */
    private Exception mLastError = null;

    /**
     * Checks in order that Play services are available, that an account is selected and that the
     * device is online; each failure takes its own route, and only when all pass does DeleteTask
     * start. chooseAccount re-enters this method once an account is set, and the return value is
     * always null.
     */
    private String getResultsFromApi() {
        if(isGooglePlayServicesAvailable() == false) {
            // 현재 플레이 서비스가 사용 가능한 상태인지 확인
            syncProgressDismiss();
            // The progress dialog is closed before any resolution dialog appears; the deletion
            // does not resume from here.
            acquireGooglePlayServices();
        } else if(mCredential.getSelectedAccountName() == null) {
            // 유저가 선택한 정보가 없음
            chooseAccount();
        } else if(isDeviceOnline() == false) {
            // Offline, the local deletion is kept and the screen closes; the event stays on
            // Google.
            CommonUtil.showToast(getApplicationContext(), getString(R.string.sync_network_err), Toast.LENGTH_LONG);
            syncProgressDismiss();
            // deleteSchInsert and deleteSchInsertNext write nothing while isSync is true, so the
            // flag is lowered around the call to keep a history record for a later sync, then
            // restored.
            isSync = false;
            if(isCurrentNextDelete == true) {
                deleteSchInsertNext();
            }else {
                deleteSchInsert(delSchIdx);
            }
            isSync = true;
            finishProc();
        } else {
            // 구글 캘린더 삭제 처리
            DeleteTask(mCredential);
        }

        return null;
    }

    /**
     * Compares the status code against SUCCESS; any other status counts as unavailable.
     */
    private boolean isGooglePlayServicesAvailable() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        final int connectionStatusCode = apiAvailability.isGooglePlayServicesAvailable(this);
        return connectionStatusCode == ConnectionResult.SUCCESS;
    }

    /**
     * Shows the system resolution dialog only for errors the user can resolve; for others nothing
     * is shown.
     */
    private void acquireGooglePlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        final int connectionStatusCode = apiAvailability.isGooglePlayServicesAvailable(this);
        if (apiAvailability.isUserResolvableError(connectionStatusCode)) {
            showGooglePlayServicesAvailabilityErrorDialog(connectionStatusCode);
        }
    }

    /**
     * The dialog returned by GoogleApiAvailability is shown at once for the given status code.
     */
    void showGooglePlayServicesAvailabilityErrorDialog(final int connectionStatusCode) {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        Dialog dialog = apiAvailability.getErrorDialog(
                SchMemoDetailActivity.this,
                connectionStatusCode,
                REQUEST_GOOGLE_PLAY_SERVICES);
        dialog.show();
    }

    /**
     * Network state comes from CommonUtil.
     */
    private boolean isDeviceOnline() {
        return CommonUtil.isDeviceOnline(this);
    }

    // 계정 선택...EasyPermissions를 이용하여 계정을 선택
    @AfterPermissionGranted(REQUEST_PERMISSION_GET_ACCOUNTS)
    private void chooseAccount() {
        // The account name is read from the "googleAccount" preferences under PREF_ACCOUNT_NAME,
        // and an empty value means none is saved. With a saved name that is on the device, the
        // method re-enters getResultsFromApi, which then passes the account check.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.GET_ACCOUNTS)) {
            SharedPreferences settings = getSharedPreferences("googleAccount", Context.MODE_PRIVATE);
            String accountName = settings.getString(PREF_ACCOUNT_NAME, "");
            if (CommonUtil.nvl(accountName).equals("") == false
                    && mCredential.setSelectedAccountName(accountName).getSelectedAccountName() != null) {
                getResultsFromApi();
            } else {
                // Start a dialog from which the user can choose an account
                syncProgressDismiss();
                // The picker result is delivered to launcher_RequestAccountPicker.
                launcher_RequestAccountPicker.launch(mCredential.newChooseAccountIntent());
            }
        } else {
            // Request the GET_ACCOUNTS permission via a user dialog
            syncProgressDismiss();
            // After the grant, EasyPermissions calls chooseAccount again through its
            // AfterPermissionGranted annotation.
            EasyPermissions.requestPermissions(
                    this,
                    getResources().getString(R.string.calendar_sync_permi),
                    REQUEST_PERMISSION_GET_ACCOUNTS,
                    Manifest.permission.GET_ACCOUNTS);
        }
    }

    /**
     * Hands the result to EasyPermissions, which calls the callbacks below and any method
     * annotated for this request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // Do nothing.
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // Do nothing.
    }

    /**
     * Builds the Calendar client, runs syncDeleteProc on the io scheduler and handles its result
     * on the main thread. An exception from syncDeleteProc becomes the result -999999 with
     * mLastError set. Each result path, including the error consumer, ends in finishProc.
     */
    private void DeleteTask(GoogleAccountCredential credential) {
        mLastError = null;
        NetHttpTransport transport = new NetHttpTransport();
        GsonFactory jsonFactory = GsonFactory.getDefaultInstance();
        mService = kr.co.cysaria.schmemo.util.GoogleApiRoot.apply(new com.google.api.services.calendar.Calendar.Builder(
                transport, jsonFactory, credential))
                .setApplicationName(getResources().getString(R.string.app_name))
                .build();
        // The callable catches everything itself, so failures normally arrive as the -999999 value
        // rather than through the error consumer.
        backgroundTask = Observable.fromCallable(() -> {
            int result = 0;
            try {
                result = syncDeleteProc();
            } catch(Exception e) {
                mLastError = e;
                result = -999999;
            }

            return result;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    syncProgressDismiss();
                    // On 1 the current time is saved as NAVI_SYNC_DATE in the "googleAccount"
                    // preferences before the success toast.
                    if(result == 1) {
                        SharedPreferences settings = getSharedPreferences("googleAccount", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();
                        String date = CommonUtil.dtCurrent();
                        editor.putString("NAVI_SYNC_DATE", date);
                        editor.commit();

                        CommonUtil.showToast(SchMemoDetailActivity.this, getString(R.string.del_success), Toast.LENGTH_SHORT);
                    } else if(result == -999999) {
                        // Play services problems show the resolution dialog, authorization
                        // problems start the consent screen through launcher_RequestAuthorization,
                        // and other errors show a failure toast and are logged.
                        if (mLastError != null) {
                            if (mLastError instanceof GooglePlayServicesAvailabilityIOException) {
                                showGooglePlayServicesAvailabilityErrorDialog(
                                        ((GooglePlayServicesAvailabilityIOException) mLastError)
                                                .getConnectionStatusCode());
                            } else if (mLastError instanceof UserRecoverableAuthIOException) {
                                launcher_RequestAuthorization.launch(((UserRecoverableAuthIOException) mLastError).getIntent());
                            } else {
                                CommonUtil.showToast(SchMemoDetailActivity.this, getString(R.string.google_sync_fail), Toast.LENGTH_SHORT);
                                Log.d("myLog", "-33->MakeRequestTask The following error occurred:\n" + mLastError.getMessage());
                            }
                        } else {
                            Log.d("myLog", "-44->" + "요청 취소됨.");
                        }
                    } else {
                        CommonUtil.showToast(SchMemoDetailActivity.this, getString(R.string.del_success), Toast.LENGTH_SHORT);
                    }

                    finishProc();

                    // The subscription is disposed from inside its own success handler once the
                    // result has been handled.
                    backgroundTask.dispose();}, e -> {
                    // Errors reaching this consumer still show the deletion success toast, since
                    // the local deletion already happened, and close the screen.
                    syncProgressDismiss();
                    CommonUtil.showToast(SchMemoDetailActivity.this, getString(R.string.del_success), Toast.LENGTH_SHORT);
                    try {
                        finishProc();
                    }catch (Exception e2) {}
                }
        );
    }

    /**
     * Runs on the io thread. Deletes the affected Google events from calendar data1, ignoring
     * per-event failures, then pulls changes with the stored sync token and removes local rows for
     * events Google reports as cancelled. It returns 1 when it reaches the end.
     */
    private int syncDeleteProc() {
        setProgressMsg(getResources().getString(R.string.sync_step_item3));

        // Three modes: each captured row's data3 for the following-schedules delete, this row's
        // data3 when delSchIdx is 0, or the distinct data2 values of the captured rows otherwise.
        if(isCurrentNextDelete == true) {
            for(int i = 0; i < delCalendarItemArr.size(); i++) {
                try {
                    mService.events().delete(data1, CommonUtil.nvl(delCalendarItemArr.get(i).data3)).execute();
                }catch (Exception e) {
                }
            }
        }else {
            if(delSchIdx == 0) {
                // 전체 삭제
                try {
                    mService.events().delete(data1, data3).execute();
                } catch (Exception e) {
                }
            }else {
                // 연(월)별 삭제
                List<String> dupliArr = new ArrayList<>();
                // Builds distinct data2 values in first-seen order: rows with "A", "A", "B" give
                // one delete each for "A" and "B".
                for(int i = 0; i < delCalendarItemArr.size(); i++) {
                    boolean isDupli = false;
                    for(int j = 0; j < dupliArr.size(); j++) {
                        if(CommonUtil.nvl(delCalendarItemArr.get(i).data2).equals(dupliArr.get(j))) {
                            isDupli = true;
                            break;
                        }else {
                            isDupli = false;
                        }
                    }
                    if(isDupli == false) {
                        dupliArr.add(delCalendarItemArr.get(i).data2);
                    }
                }

                if(dupliArr.size() > 0) {
                    for(int i = 0; i < dupliArr.size(); i++) {
                        try {
                            mService.events().delete(data1, dupliArr.get(i)).execute();
                        } catch (Exception e) {
                        }
                    }
                }else {
                    for(int i = 0; i < delCalendarItemArr.size(); i++) {
                        try {
                            mService.events().delete(data1, delCalendarItemArr.get(i).data2).execute();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }

        try {
            List<String> deletedEventIds = new ArrayList<String>();
            List<Event> eventsToSync = new ArrayList<Event>();
            try {
                SharedPreferences settings = getSharedPreferences("googleAccount", Context.MODE_PRIVATE);
                // The sync token is stored in the "googleAccount" preferences under the calendar
                // id itself; an empty value means a full listing.
                String syncToken = settings.getString(data1, "");

                com.google.api.services.calendar.Calendar.Events.List request = mService.events().list(data1);
                if(CommonUtil.nvl(syncToken).equals("") == false) {
                    request.setSyncToken(syncToken);
                }

                String nextPageToken = null;
                Events events = null;
                // Fetches pages of at most 200 single-event instances, following nextPageToken
                // until it is absent.
                do {
                    request.setPageToken(nextPageToken);
                    request.setMaxResults(200);
                    request.setSingleEvents(true);
                    try {
                        events = request.execute();
                    }catch (GoogleJsonResponseException e) {
                        // A failed request with a stored token drops the token, clears what
                        // earlier pages collected and lists again from the start; without a token
                        // the error is rethrown to the outer catch.
                        if(CommonUtil.nvl(syncToken).equals("")) throw e;
                        syncToken = "";
                        getSharedPreferences("googleAccount", Context.MODE_PRIVATE).edit().remove(data1).commit();
                        request.setSyncToken(null);
                        deletedEventIds.clear();
                        eventsToSync.clear();
                        events = request.setPageToken(null).execute();
                    }

                    if(events.getItems().size() == 0) {

                    }else {
                        for (int d = 0; d < events.getItems().size(); d++) {
                            // Cancelled events are collected as deletions; the others are tagged
                            // with the calendar id under a custom key and collected separately.
                            if(CommonUtil.nvl(events.getItems().get(d).getStatus()).equals("cancelled")) {
                                deletedEventIds.add(events.getItems().get(d).getId());
                            }else {
                                events.getItems().get(d).set("calendar_id_7280", data1);
                                eventsToSync.add(events.getItems().get(d));
                            }
                        }
                    }

                    nextPageToken = events.getNextPageToken();
                } while (nextPageToken != null);

                // Only the last page carries the next sync token, which is saved for the next
                // incremental run.
                if(CommonUtil.nvl(events.getNextSyncToken()).equals("") == false) {
                    settings = getSharedPreferences("googleAccount", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putString(data1, events.getNextSyncToken());
                    editor.commit();
                }

            }catch (Exception e) {
            }

            // Each cancelled Google id is removed locally; whether one matching row or the whole
            // set goes depends on the count check below.
            for(int i = 0; i < deletedEventIds.size(); i++) {
                String googlaId = deletedEventIds.get(i);
                int isCount = sqliteProc.getGoogleCalendarIdCount(googlaId);
                boolean isAll = true;
                if(isCount == 0) {
                    // 일치하는 googleId가 한건도 없는 경우 전체 삭제로 처리한다.
                    isAll = true;
                }else {
                    isAll = false;
                }

                sqliteProc.deleteGoogleCalendar(googlaId, isAll);
            }
        }catch (Exception e) {
        }

        return 1;
    }

    /**
     * Posts the text as a local "br_sync_msg" broadcast with the "msg" extra; syncDeleteProc also
     * calls this from the io thread.
     */
    private void setProgressMsg(String msg) {
        try {
            LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
            Intent progress = new Intent();
            progress.setAction("kr.co.cysaria.schmemo.br_sync_msg");
            progress.putExtra("msg", msg);
            manager.sendBroadcast(progress);
        } catch (Exception e) {
        }
    }

    /**
     * Created anew by each syncProgressShow call; null until the first sync starts.
     */
    private SyncProgressDialog syncProgressDialog;

    /**
     * Does nothing when the dialog was never created or is already closed, so the several paths in
     * getResultsFromApi and DeleteTask may each call it.
     */
    private void syncProgressDismiss() {
        if(syncProgressDialog != null) {
            if(syncProgressDialog.isShowing()) {
                syncProgressDialog.dismiss();
            }
        }
    }

    /**
     * Each call creates a new non-cancelable dialog with a transparent window background; failures
     * to show are ignored.
     */
    private void syncProgressShow() {
        try {
            syncProgressDialog = new SyncProgressDialog(this);
            syncProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            syncProgressDialog.setCancelable(false);
            syncProgressDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Toggles the theme popup: a tap while it is open closes it instead of opening another.
     */
    private void bgColorMenuPop(int x, int y) {
        if (popMenu != null && popMenu.isShowing()) {
            popMenu.dismiss();
        } else {
            Point point = new Point();
            point.x = x;
            point.y = y;
            showEditPopupView(point);
        }
    }

    /**
     * Builds the theme picker with thirteen swatches, ll_bg1 to ll_bg13, each filled with its
     * theme background and outlined in lineColor. Tapping one applies "N", "Y" and "T1" to "T11"
     * in that order through memoBgChange and closes the popup.
     */
    private void showEditPopupView(Point point) {
        LayoutInflater inflaterPhoto = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View viewPopuPhoto = inflaterPhoto.inflate(R.layout.bg_popup_menu, null);

        LinearLayout db_ll_bg = viewPopuPhoto.findViewById(R.id.ll_bg_view);
        LinearLayout ll_defBg = viewPopuPhoto.findViewById(R.id.ll_bg1);
        LinearLayout ll_darkBg = viewPopuPhoto.findViewById(R.id.ll_bg2);
        LinearLayout ll_icon_t1 = viewPopuPhoto.findViewById(R.id.ll_bg3);
        LinearLayout ll_icon_t2 = viewPopuPhoto.findViewById(R.id.ll_bg4);
        LinearLayout ll_icon_t3 = viewPopuPhoto.findViewById(R.id.ll_bg5);
        LinearLayout ll_icon_t4 = viewPopuPhoto.findViewById(R.id.ll_bg6);
        LinearLayout ll_icon_t5 = viewPopuPhoto.findViewById(R.id.ll_bg7);
        LinearLayout ll_icon_t6 = viewPopuPhoto.findViewById(R.id.ll_bg8);
        LinearLayout ll_icon_t7 = viewPopuPhoto.findViewById(R.id.ll_bg9);
        LinearLayout ll_icon_t8 = viewPopuPhoto.findViewById(R.id.ll_bg10);
        LinearLayout ll_icon_t9 = viewPopuPhoto.findViewById(R.id.ll_bg11);
        LinearLayout ll_icon_t10 = viewPopuPhoto.findViewById(R.id.ll_bg12);
        LinearLayout ll_icon_t11 = viewPopuPhoto.findViewById(R.id.ll_bg13);

        // The popup frame uses the page background and a 0.7 dp line-colored outline, like the
        // menu popup.
        try {
            GradientDrawable gd = (GradientDrawable) db_ll_bg.getBackground();
            gd.setStroke((int) CommonUtil.convertDpToPixel(0.7f, this), lineColor);
            gd.setColor(bgColor);
        } catch (Exception e) {
        }

        // The first swatch shows the base background, the second the dark mode background, and the
        // rest theme backgrounds 1 to 11.
        try {
            GradientDrawable gd = (GradientDrawable) ll_defBg.getBackground();
            gd.setStroke((int) CommonUtil.convertDpToPixel(1, this), lineColor);
            gd.setColor(CommonUtil.getColor(SchMemoDetailActivity.this, R.color.baseBgColor));
        }catch (Exception e) {}

        try {
            GradientDrawable gd = (GradientDrawable) ll_darkBg.getBackground();
            gd.setStroke((int) CommonUtil.convertDpToPixel(1, this), lineColor);
            gd.setColor(CommonUtil.getColor(SchMemoDetailActivity.this, R.color.dark_mode_bg_color));
        }catch (Exception e) {}

        try {
            GradientDrawable gd = (GradientDrawable) ll_icon_t1.getBackground();
            gd.setStroke((int) CommonUtil.convertDpToPixel(1, this), lineColor);
            gd.setColor(CommonUtil.getColor(SchMemoDetailActivity.this, R.color.theme_bg_color1));
        }catch (Exception e) {}

        try {
            GradientDrawable gd = (GradientDrawable) ll_icon_t2.getBackground();
            gd.setStroke((int) CommonUtil.convertDpToPixel(1, this), lineColor);
            gd.setColor(CommonUtil.getColor(SchMemoDetailActivity.this, R.color.theme_bg_color2));
        }catch (Exception e) {}

        try {
            GradientDrawable gd = (GradientDrawable) ll_icon_t3.getBackground();
            gd.setStroke((int) CommonUtil.convertDpToPixel(1, this), lineColor);
            gd.setColor(CommonUtil.getColor(SchMemoDetailActivity.this, R.color.theme_bg_color3));
        }catch (Exception e) {}

        try {
            GradientDrawable gd = (GradientDrawable) ll_icon_t4.getBackground();
            gd.setStroke((int) CommonUtil.convertDpToPixel(1, this), lineColor);
            gd.setColor(CommonUtil.getColor(SchMemoDetailActivity.this, R.color.theme_bg_color4));
        }catch (Exception e) {}

        try {
            GradientDrawable gd = (GradientDrawable) ll_icon_t5.getBackground();
            gd.setStroke((int) CommonUtil.convertDpToPixel(1, this), lineColor);
            gd.setColor(CommonUtil.getColor(SchMemoDetailActivity.this, R.color.theme_bg_color5));
        }catch (Exception e) {}

        try {
            GradientDrawable gd = (GradientDrawable) ll_icon_t6.getBackground();
            gd.setStroke((int) CommonUtil.convertDpToPixel(1, this), lineColor);
            gd.setColor(CommonUtil.getColor(SchMemoDetailActivity.this, R.color.theme_bg_color6));
        }catch (Exception e) {}

        try {
            GradientDrawable gd = (GradientDrawable) ll_icon_t7.getBackground();
            gd.setStroke((int) CommonUtil.convertDpToPixel(1, this), lineColor);
            gd.setColor(CommonUtil.getColor(SchMemoDetailActivity.this, R.color.theme_bg_color7));
        }catch (Exception e) {}

        try {
            GradientDrawable gd = (GradientDrawable) ll_icon_t8.getBackground();
            gd.setStroke((int) CommonUtil.convertDpToPixel(1, this), lineColor);
            gd.setColor(CommonUtil.getColor(SchMemoDetailActivity.this, R.color.theme_bg_color8));
        }catch (Exception e) {}

        try {
            GradientDrawable gd = (GradientDrawable) ll_icon_t9.getBackground();
            gd.setStroke((int) CommonUtil.convertDpToPixel(1, this), lineColor);
            gd.setColor(CommonUtil.getColor(SchMemoDetailActivity.this, R.color.theme_bg_color9));
        }catch (Exception e) {}

        try {
            GradientDrawable gd = (GradientDrawable) ll_icon_t10.getBackground();
            gd.setStroke((int) CommonUtil.convertDpToPixel(1, this), lineColor);
            gd.setColor(CommonUtil.getColor(SchMemoDetailActivity.this, R.color.theme_bg_color10));
        }catch (Exception e) {}

        try {
            GradientDrawable gd = (GradientDrawable) ll_icon_t11.getBackground();
            gd.setStroke((int) CommonUtil.convertDpToPixel(1, this), lineColor);
            gd.setColor(CommonUtil.getColor(SchMemoDetailActivity.this, R.color.theme_bg_color11));
        }catch (Exception e) {}

        ll_defBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                memoBgChange("N");
                popMenu.dismiss();
            }
        });

        ll_darkBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                memoBgChange("Y");
                popMenu.dismiss();
            }
        });

        ll_icon_t1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                memoBgChange("T1");
                popMenu.dismiss();
            }
        });

        ll_icon_t2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                memoBgChange("T2");
                popMenu.dismiss();
            }
        });

        ll_icon_t3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                memoBgChange("T3");
                popMenu.dismiss();
            }
        });

        ll_icon_t4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                memoBgChange("T4");
                popMenu.dismiss();
            }
        });

        ll_icon_t5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                memoBgChange("T5");
                popMenu.dismiss();
            }
        });

        ll_icon_t6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                memoBgChange("T6");
                popMenu.dismiss();
            }
        });

        ll_icon_t7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                memoBgChange("T7");
                popMenu.dismiss();
            }
        });

        ll_icon_t8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                memoBgChange("T8");
                popMenu.dismiss();
            }
        });

        ll_icon_t9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                memoBgChange("T9");
                popMenu.dismiss();
            }
        });

        ll_icon_t10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                memoBgChange("T10");
                popMenu.dismiss();
            }
        });

        ll_icon_t11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                memoBgChange("T11");
                popMenu.dismiss();
            }
        });

        // 팝업창 설정
        popMenu = new PopupWindow(SchMemoDetailActivity.this);
        // 팝업뷰 초기화
        popMenu.setContentView(viewPopuPhoto);
        // 사이즈조절
        popMenu.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        popMenu.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        popMenu.setFocusable(true);
        // 팝업 패딩값 설정하기위해 사용
        int padding = (int) CommonUtil.convertDpToPixel(45, this);
        int point_x = 0;

        point_x = point.x;

        try {
            popMenu.setBackgroundDrawable(null);
        } catch (Exception e) {
        }
        // The popup opens 45 dp below the button's screen position.
        popMenu.setAnimationStyle(R.style.PopupAnimation);
        // point 좌표에 띄우기위함
        popMenu.showAtLocation(viewPopuPhoto, Gravity.NO_GRAVITY, point_x, point.y + padding);
    }

    /**
     * Applies a theme code chosen in the popup and stores it as this memo's override. setBgIcon
     * records the code and repaints the button, memoDarkSetting recomputes the colors, and the
     * editor HTML is reworked for the new icon set.
     */
    private void memoBgChange(String settingDarkModeYn) {
        setBgIcon(settingDarkModeYn);

        memoDarkSetting();
        rich_editor.setEditorFontColor(Color.parseColor(richFontColor));
        rich_editor.setEditorBackgroundColor(Color.parseColor(richBgColor));

        // 이미 메모에 적용된 다크모드는 저장을 다시 한다.
        int type = 0;
        // "N" stays 0, "Y" becomes 1 and "Tn" becomes n + 1: "T4" gives 5, one of the numbers that
        // use the "_t1" icons.
        if(CommonUtil.nvl(settingDarkModeYn).equals("Y")) {
            type = 1;
        }else if(CommonUtil.nvl(settingDarkModeYn).equals("T1")) {
            type = 2;
        }else if(CommonUtil.nvl(settingDarkModeYn).equals("T2")) {
            type = 3;
        }else if(CommonUtil.nvl(settingDarkModeYn).equals("T3")) {
            type = 4;
        }else if(CommonUtil.nvl(settingDarkModeYn).equals("T4")) {
            type = 5;
        }else if(CommonUtil.nvl(settingDarkModeYn).equals("T5")) {
            type = 6;
        }else if(CommonUtil.nvl(settingDarkModeYn).equals("T6")) {
            type = 7;
        }else if(CommonUtil.nvl(settingDarkModeYn).equals("T7")) {
            type = 8;
        }else if(CommonUtil.nvl(settingDarkModeYn).equals("T8")) {
            type = 9;
        }else if(CommonUtil.nvl(settingDarkModeYn).equals("T9")) {
            type = 10;
        }else if(CommonUtil.nvl(settingDarkModeYn).equals("T10")) {
            type = 11;
        }else if(CommonUtil.nvl(settingDarkModeYn).equals("T11")) {
            type = 12;
        }

        setEditorBgUpdate(type);

        // An existing override row is updated; otherwise one is inserted with the memo id in data3
        // and the code in data4, and its id is read back with getDarkModeMemoIdx so the next
        // change updates it.
        if(memoDarkModeIdx > 0) {
            sqliteProc.setDarkModeMemo(settingDarkModeYn, memoDarkModeIdx);
        }else {
            MultiItem darkModeMemoItem = new MultiItem();
            darkModeMemoItem.data1 = "DARK_MODE_MEMO";
            darkModeMemoItem.data2 = "DARK_MODE_MEMO_SETTING";
            darkModeMemoItem.data3 = "" + memoIdx;
            darkModeMemoItem.data4 = settingDarkModeYn;
            sqliteProc.setMultiInfo(darkModeMemoItem);
            memoDarkModeIdx = sqliteProc.getDarkModeMemoIdx();
        }
    }

    /**
     * Re-renders the editor's current HTML for a new icon type: current-format memos get their
     * text colors adjusted, icons switch to the "_t1" variants for types 1, 5, 11 and 12 and back
     * for all others, and the result is set as the HTML again.
     */
    private void setEditorBgUpdate(int type) {
        try {
            // 이미지 처리를 하여야한다.
            rich_editor.setIconType(type);

            // An empty editor is left as it is; only the icon type changes.
            if(CommonUtil.nvl(rich_editor.getHtml()).equals("") == false) {
                String editData = rich_editor.getHtml().replaceAll("''", "'");

                if(isOldMemo) {

                } else {
                    String tempContent = MemoTextColorUtil.memoTextColorCheck(SchMemoDetailActivity.this, isDarkMode, memoDarkModeYn, editData);
                    if(!CommonUtil.nvl(tempContent).equals("")) {
                        editData = CommonUtil.nvl(tempContent);
                    }
                }

                // The same dark set as richIconTypeChange, so a live change and a fresh load show
                // the same icons.
                if (type == 1 || type == 5 || type == 11 || type == 12) {
                    editData = editData.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png");
                    editData = editData.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png");
                    editData = editData.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png");
                } else {
                    editData = editData.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_on_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_on.png");
                    editData = editData.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/check_off_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/check_off.png");
                    editData = editData.replaceAll("https://appassets.androidplatform.net/editor/asset7280Image/my_marker_t1.png", "https://appassets.androidplatform.net/editor/asset7280Image/my_marker.png");
                }

                rich_editor.setHtml(editData);
            }
        }catch (Exception e) {}
    }

    /**
     * Maps a global theme number to a code: 0 to "N", 1 to "Y", 2 to 12 to "T1" to "T11", anything
     * else to "N"; 4, for example, passes "T3".
     */
    private void setBgIconInt(int isDarkMode) {
        if(isDarkMode == 0) {
            setBgIcon("N");
        }else if(isDarkMode == 1) {
            setBgIcon("Y");
        }else if(isDarkMode == 2) {
            setBgIcon("T1");
        }else if(isDarkMode == 3) {
            setBgIcon("T2");
        }else if(isDarkMode == 4) {
            setBgIcon("T3");
        }else if(isDarkMode == 5) {
            setBgIcon("T4");
        }else if(isDarkMode == 6) {
            setBgIcon("T5");
        }else if(isDarkMode == 7) {
            setBgIcon("T6");
        }else if(isDarkMode == 8) {
            setBgIcon("T7");
        }else if(isDarkMode == 9) {
            setBgIcon("T8");
        }else if(isDarkMode == 10) {
            setBgIcon("T9");
        }else if(isDarkMode == 11) {
            setBgIcon("T10");
        }else if(isDarkMode == 12) {
            setBgIcon("T11");
        }else {
            setBgIcon("N");
        }
    }

    /**
     * Stores the code in memoDarkModeYn and fills the theme button with that theme's background,
     * outlined in lineColor; unknown codes use the base color. The local bgColor string shadows
     * the int field.
     */
    private void setBgIcon(String memoDarkModeYn) {
        this.memoDarkModeYn = memoDarkModeYn;
        String bgColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(SchMemoDetailActivity.this, R.color.baseBgColor)));

        if (CommonUtil.nvl(memoDarkModeYn).equals("N")) {
            bgColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(SchMemoDetailActivity.this, R.color.baseBgColor)));
        } else if (CommonUtil.nvl(memoDarkModeYn).equals("Y")) {
            bgColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(SchMemoDetailActivity.this, R.color.dark_mode_bg_color)));
        } else if (CommonUtil.nvl(memoDarkModeYn).equals("T1")) {
            bgColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(SchMemoDetailActivity.this, R.color.theme_bg_color1)));
        } else if (CommonUtil.nvl(memoDarkModeYn).equals("T2")) {
            bgColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(SchMemoDetailActivity.this, R.color.theme_bg_color2)));
        } else if (CommonUtil.nvl(memoDarkModeYn).equals("T3")) {
            bgColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(SchMemoDetailActivity.this, R.color.theme_bg_color3)));
        } else if (CommonUtil.nvl(memoDarkModeYn).equals("T4")) {
            bgColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(SchMemoDetailActivity.this, R.color.theme_bg_color4)));
        } else if (CommonUtil.nvl(memoDarkModeYn).equals("T5")) {
            bgColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(SchMemoDetailActivity.this, R.color.theme_bg_color5)));
        } else if (CommonUtil.nvl(memoDarkModeYn).equals("T6")) {
            bgColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(SchMemoDetailActivity.this, R.color.theme_bg_color6)));
        } else if (CommonUtil.nvl(memoDarkModeYn).equals("T7")) {
            bgColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(SchMemoDetailActivity.this, R.color.theme_bg_color7)));
        } else if (CommonUtil.nvl(memoDarkModeYn).equals("T8")) {
            bgColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(SchMemoDetailActivity.this, R.color.theme_bg_color8)));
        } else if (CommonUtil.nvl(memoDarkModeYn).equals("T9")) {
            bgColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(SchMemoDetailActivity.this, R.color.theme_bg_color9)));
        } else if (CommonUtil.nvl(memoDarkModeYn).equals("T10")) {
            bgColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(SchMemoDetailActivity.this, R.color.theme_bg_color10)));
        } else if (CommonUtil.nvl(memoDarkModeYn).equals("T11")) {
            bgColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(SchMemoDetailActivity.this, R.color.theme_bg_color11)));
        }else {
            bgColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(SchMemoDetailActivity.this, R.color.baseBgColor)));
        }

        // The button background must be a GradientDrawable; any other drawable throws here and the
        // button keeps its look.
        try {
            GradientDrawable gd = (GradientDrawable) iv_dark.getBackground();
            gd.setStroke((int) CommonUtil.convertDpToPixel(1, this), lineColor);
            gd.setColor(Color.parseColor(bgColor));
        } catch (Exception e) {
        }
    }

    /**
     * Registered in setResultLauncher during onCreate; registerForActivityResult must be called
     * before the activity is started.
     */
    private ActivityResultLauncher<Intent> launcher_PhotoDetail;
    private ActivityResultLauncher<Intent> launcher_NextDefer;
    private ActivityResultLauncher<Intent> launcher_RequestAccountPicker;
    private ActivityResultLauncher<Intent> launcher_RequestAuthorization;

    /**
     * Registers the four launchers. Only launcher_NextDefer acts on its result, finishing this
     * screen on RESULT_OK; the other callbacks change no state.
     */
    public void setResultLauncher() {
        launcher_PhotoDetail = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = result.getData();
                }
            }
        });

        // The defer screen returning RESULT_OK closes this detail screen.
        launcher_NextDefer = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = result.getData();
                    finish();
                }
            }
        });

        launcher_RequestAccountPicker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                }
            }
        });

        launcher_RequestAuthorization = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                }
            }
        });
    }
}
