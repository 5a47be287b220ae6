/*
 * Shows the monthly calendar screen. It hosts MonthlyFragment and drives it from a title bar, up
 * to 21 main tag chips, an optional custom-filter bar, a background-shape editing panel and a
 * more-menu. Through the fragment's listener it runs drag-and-drop of one event. Move or copy
 * writes a single-day copy to SQLite with its memo, photos, attached memos and alarms, and a move
 * then deletes the source. With autoSync on, the copy and the deletion are mirrored to a Google
 * Calendar on an RxJava io thread, and results return as mHandler messages 1000, 2000 and 3000.
 * onResume reads flags that other screens set on SchMemoApplication and UserManager to decide
 * whether to reload the month.
 */
package kr.co.cysaria.schmemo.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.DatePicker;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.activity.result.ActivityResultLauncher;
import com.google.android.gms.ads.AdView;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import io.reactivex.rxjava3.disposables.Disposable;
import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.fragment.MonthlyFragment;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.MemoAddItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.model.TagItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.DriveProgressDialog;
import kr.co.cysaria.schmemo.util.MyProgressDialog;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SyncProgressDialog;
import pub.devrel.easypermissions.EasyPermissions;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.UserManager;
import android.os.Build;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import android.view.animation.AlphaAnimation;
import kr.co.cysaria.schmemo.util.MyYearMonthPickerDialog;
import kr.co.cysaria.schmemo.util.SelectYnDialog;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.KeyEvent;
import kr.co.cysaria.schmemo.calendar.OnedaySample;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TableRow;
import kr.co.cysaria.schmemo.WidgetProvider;
import kr.co.cysaria.schmemo.WidgetProviderLine;
import kr.co.cysaria.schmemo.WidgetProviderTwoWeeksLine;
import kr.co.cysaria.schmemo.WidgetProviderWeekLine;
import kr.co.cysaria.schmemo.WidgetTodayProvider;
import kr.co.cysaria.schmemo.adapter.AlertListBAdapter;
import kr.co.cysaria.schmemo.calendar.WeekOneday;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import kr.co.cysaria.schmemo.model.MemoItem;
import kr.co.cysaria.schmemo.richeditor.RichEditorSetting;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import android.app.Dialog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.api.client.util.ExponentialBackOff;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import kr.co.cysaria.schmemo.model.AlarmItem;
import kr.co.cysaria.schmemo.model.SchPhotoItem;
import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import com.google.api.client.googleapis.extensions.android.gms.auth.GooglePlayServicesAvailabilityIOException;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.util.DateTime;
import com.google.api.services.calendar.Calendar;
import com.google.api.services.calendar.model.Event;
import com.google.api.services.calendar.model.EventDateTime;
import com.google.api.services.calendar.model.EventReminder;
import com.google.api.services.calendar.model.Events;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;
import pub.devrel.easypermissions.AfterPermissionGranted;
import com.google.api.services.calendar.model.CalendarList;
import com.google.api.services.calendar.model.CalendarListEntry;
import java.io.IOException;



/**
 * SchMemo 앱의 달력화면
 */



public class CalendarViewActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Holds the single weekday-header row that makeCalendardata rebuilds. It is public, so it can
     * be reached from outside the activity as well.
     */
    public TableLayout tl_calendar_week;

    // 전역변수 context
    private SchMemoApplication m_app;
    //DB관련된 클래스 객체 생성
    private SQLiteProc sqliteProc;
    // setting 정보
    private MonthlyFragment mf;
    /**
     * Banner ad view. setAds loads it only for non-paying users when UserManager.ad is 1, and
     * onResume, onPause and onDestroy resume, pause and destroy it under the same two conditions.
     */
    private AdView adview;

    /**
     * Container whose on-screen top edge becomes topMenuHeight after the first layout pass; drag
     * moves above that edge are ignored.
     */
    private RelativeLayout main_container;
    private LinearLayout ll_month, ll_month_edit;
    private TextView tv_month, tv_month_edit;
    /**
     * Loading dialog for the new-backup flow. A local broadcast with code 300 creates and shows a
     * fresh one, and any reload broadcast dismisses it through progressDismiss.
     */
    private DriveProgressDialog driveProgressDialog;

    /**
     * Preview boxes for the three background ranges F, T and B. setBgSample draws the selected box
     * with a 3dp border and the others with 1dp, and fills each inner box with pickColor.
     */
    private LinearLayout bg_range_bottom, bg_range_bottom_color, bg_range_full, bg_range_full_color, bg_range_top, bg_range_top_color;
    /**
     * hs_custom_tag is the custom-filter bar, whose visibility mirrors the customTagUse
     * preference; hs_tag holds the main tag chips.
     */
    private HorizontalScrollView hs_custom_tag, hs_tag;
    private ImageView iv_add, iv_back, iv_bg_save, iv_bg_setting, iv_custom_filter, iv_custom_filter_close, iv_custom_tag_setting, iv_edit_close, iv_more;
    /**
     * Tag chip icons. iv_tag0 is the show-all chip, whose drawable depends on iconType; iv_tag1 to
     * iv_tag21 get a theme-dependent background from setTagColor.
     */
    private ImageView iv_tag0, iv_tag1, iv_tag2, iv_tag3, iv_tag4, iv_tag5, iv_tag6, iv_tag7, iv_tag8, iv_tag9, iv_tag10,
            iv_tag11, iv_tag12, iv_tag13, iv_tag14, iv_tag15, iv_tag16, iv_tag17, iv_tag18, iv_tag19, iv_tag20, iv_tag21;
    // ActivityResultLauncher Bg저장기능
    private ActivityResultLauncher<Intent> launcher_CalendarAdd, launcher_ColorSelect, launcher_Icon, launcher_RequestAccountPicker,
            launcher_RequestAuthorization, launcher_SaveBg, launcher_Tag;
    /**
     * Three alpha-level selectors. Touching ll_bg_alpha_touchN sets bgAlpha to N, and setBgSample
     * then fills only the matching dot with textColor, leaving the other two hollow.
     */
    private LinearLayout ll_bg_alpha_dot1, ll_bg_alpha_dot2, ll_bg_alpha_dot3, ll_bg_alpha_touch1, ll_bg_alpha_touch2, ll_bg_alpha_touch3;
    private LinearLayout ll_bg_color, ll_bg_edit, ll_custom_tag, ll_custom_tag_setting, ll_custom_tag_view;
    private LinearLayout ll_move_bg, ll_move_item, ll_move_tag, ll_pattern_sample, ll_root;
    /**
     * Clickable tag chips. ll_tag0 always clears the filter. ll_tag1 to ll_tag21 stay hidden until
     * setTagInfo fills them, and each stores its tag idx as its view tag for the click listener to
     * read.
     */
    private LinearLayout ll_tag0, ll_tag1, ll_tag2, ll_tag3, ll_tag4, ll_tag5, ll_tag6, ll_tag7, ll_tag8, ll_tag9, ll_tag10,
            ll_tag11, ll_tag12, ll_tag13, ll_tag14, ll_tag15, ll_tag16, ll_tag17, ll_tag18, ll_tag19, ll_tag20, ll_tag21;
    // 달력 배경 설정
    private RelativeLayout rl_ad, rl_add, rl_back, rl_bg_color, rl_bg_save, rl_bg_setting, rl_custom_filter, rl_custom_filter_close,
            rl_custom_tag_setting, rl_edit_close, rl_more, rl_move_item, rl_root;
    /**
     * Color swatches of chips 1 to 21, painted with the tag's color string by setTagInfo.
     */
    private RelativeLayout rl_tag1, rl_tag2, rl_tag3, rl_tag4, rl_tag5, rl_tag6, rl_tag7, rl_tag8, rl_tag9, rl_tag10,
            rl_tag11, rl_tag12, rl_tag13, rl_tag14, rl_tag15, rl_tag16, rl_tag17, rl_tag18, rl_tag19, rl_tag20, rl_tag21;
    private TextView tv_bg_alpha1, tv_bg_alpha2, tv_bg_alpha3, tv_custom_tag_setting, tv_move_title, tv_today;
    private TextView tv_tag0, tv_tag1, tv_tag2, tv_tag3, tv_tag4, tv_tag5, tv_tag6, tv_tag7, tv_tag8, tv_tag9, tv_tag10,
            tv_tag11, tv_tag12, tv_tag13, tv_tag14, tv_tag15, tv_tag16, tv_tag17, tv_tag18, tv_tag19, tv_tag20, tv_tag21;

    // 기본 태그 정보 배열
    private ArrayList<TagItem> tagMainArr = new ArrayList<TagItem>();
    /**
     * Move/copy popup over the drag card; eventDragPopupOpen dismisses it when it is already
     * showing instead of opening a second one.
     */
    private PopupWindow popMenu;
    /**
     * First day of the displayed month, in the form year-MM-01; month index 0 gives a string
     * ending in -01-01. It is set by the month-change listener and by the today button, and passed
     * to the fragment's drag and scroll-save calls.
     */
    private String currentDate = "";
    /**
     * Displayed year and zero-based month, the pair given to mf.gotoYearMonth on every reload; a
     * month part of 03 becomes baseMonth 2.
     */
    private int baseYear = 0, baseMonth = 0;

    /**
     * oriPickColor holds the chosen color as #RRGGBB, and pickColor holds the same color with an
     * alpha byte in front as #AARRGGBB. With alpha level 3 (byte 77), #3366CC becomes #773366CC.
     */
    private String oriPickColor = "";
    private String pickColor = "";
    /**
     * bgType and bgRange hold the background shape and range options.
     */
    //option
    private String bgType = "CIRCLE";
    /**
     * Shape drawn as selected among the five pattern samples; every sample click sets it equal to
     * bgType.
     */
    private String focusBgType = "CIRCLE";
    //F=FULL,T=TOP,B=BOTTOM
    private String bgRange = "F";
    /**
     * Alpha level 1, 2 or 3, mapped to the hex bytes alpah1, alpah2 and alpah3. SAVE_BG rows and
     * the SaveBg result translate between the level and the byte.
     */
    private int bgAlpha = 3;
    private String alpah1 = "33", alpah2 = "55", alpah3 = "77";
    /**
     * True while the background panel is open; the back key closes the panel before it navigates
     * anywhere.
     */
    private boolean isBgEditShow = false;
    /**
     * Created only inside BroadcastReceiver(), so onDestroy checks it together with
     * broadcastReceiver to tell whether a receiver was registered.
     */
    private IntentFilter intentFilter;
    /**
     * Theme index handed to CommonUtil.getAlertTheme for the sync-error dialog.
     */
    private int alertDialogColor = 0;
    private int cardBgColor = 0;
    /**
     * More-menu popup; the more button dismisses it when it is showing and builds a new one
     * otherwise.
     */
    private PopupWindow morePopMenu;
    /**
     * idx of the custom tag chip clicked last, or 0 after a main-tag filter. After custom tags
     * change, onResume uses it to re-apply that custom filter.
     */
    private int customTagIdx = 0;
    // 커스텀 태그 정보 배열
    private ArrayList<MultiItem> customTagArr = new ArrayList<MultiItem>();
    /**
     * Icon set from UserManager; 0 selects all_tag for the show-all chip, and any other value
     * selects all_tag_t1.
     */
    private int iconType = 0;
    /**
     * Theme values copied from UserManager by setFontStyle, which onCreate calls before any view
     * is colored.
     */
    private int bgColor = 0 ,pointBgColor = 0, lineColor = 0, satTextColor = 0, sunTextColor = 0, fontScaleFlag = 0, fontType = 0;

    /**
     * color9 tints every toolbar and popup icon; color22 is passed to each weekday header cell.
     */
    private int color9 = 0,color22 = 0;

    /**
     * Title format flag passed to CommonUtil.getTitleDateShortFormat.
     */
    private int dateNotiType = 0;
    private int textColor = 0;
    /**
     * Set true when the background panel opens and not cleared anywhere in this class, so from
     * then on every onPause sends widget update broadcasts.
     */
    private boolean isBgEditShowAct = false;
    /**
     * true when the current delete goes through sync. In that case SyncDelete replaces the local
     * reload and deleteSchInsert records nothing.
     */
    //sync를 진행할 경우 true
    private boolean isSync = false;
    /**
     * Spinner shown during a move or copy when sync is off; circleProgressDismiss closes it.
     */
    private MyProgressDialog mProgressDialog;
    /**
     * NAVI_ID is the calendar summary searched for when no calendar id is saved. data1 to data4
     * keep the source event's values before setSchMoveCopySave blanks them on the copy.
     * syncDeleteProc uses data1 as the calendar id and data3 as the remote event id, and
     * deleteSchInsert records data3.
     */
    private String NAVI_ID = "", data1 = "", data2 = "", data3 = "", data4 = "";
    //삭제 리스트
    private ArrayList<CalendarItem> delCalendarItemArr = new ArrayList<CalendarItem>();
    /**
     * Attached memos of the source event, loaded by setSchMoveCopySave and given new ids by
     * schMemoAddInsert.
     */
    private ArrayList<MemoAddItem> memoAddItemArr = new ArrayList<MemoAddItem>();
    /**
     * Local group index of the new copy. It is set only when isSync is true, and syncInsertProc
     * reads it to load what to send.
     */
    private int syncInsertIdx = 0;
    /**
     * Paid status from CommonUtil.paymentCheck. It hides ads, unlocks background saving and the
     * photo views, and removes the drag and popup limits near the ad area.
     */
    private boolean isPayment = false;
    /**
     * Request code passed to getErrorDialog when Play services need the user to resolve a problem.
     */
    static final int REQUEST_GOOGLE_PLAY_SERVICES = 1002;
    static final int REQUEST_PERMISSION_GET_ACCOUNTS = 1003;
    /**
     * Has the same value as the literal key accountName that this class uses in the googleAccount
     * preferences.
     */
    private static final String PREF_ACCOUNT_NAME = "accountName";
    /**
     * Full read-write Calendar API scope for the OAuth2 credential.
     */
    private static final String[] SCOPES = { "https://www.googleapis.com/auth/calendar" };
    /**
     * Recreated by SyncInsert and SyncDelete on each sync; chooseAccount sets its account from the
     * saved preference or from the picker.
     */
    private GoogleAccountCredential mCredential;
    /**
     * Calendar client rebuilt by InsertTask and DeleteTask from the current credential, then used
     * on the io thread.
     */
    private com.google.api.services.calendar.Calendar mService = null;
    private BroadcastReceiver broadcastReceiver;
    /**
     * Current RxJava sync task; the success callback and onDestroy dispose it.
     */
    private Disposable backgroundTask;
    /**
     * Read by getResultsFromApi to pick the task.
     */
    //INSERT , DELETE
    private String syncFlag = "";
    /**
     * Exception caught by InsertTask's io-thread work, read on the main thread to choose the
     * recovery path; mLastError2 plays the same role for DeleteTask.
     */
    private Exception mLastError = null;
    private Exception mLastError2 = null;
    /**
     * Progress dialog used while sync is on; setProgressMsg sends step text as local broadcasts
     * with action br_sync_msg.
     */
    private SyncProgressDialog syncProgressDialog;
    /**
     * isNoti and stackClear come from the launching intent. Either one finishes all tracked
     * activities in onCreate and swaps the back icon for a home icon.
     */
    private boolean isNoti = false;
    private boolean stackClear = false;
    /**
     * Locale language from CommonUtil, used to format the month title.
     */
    private String language = "";
    /**
     * Date whose sticker is being edited; launcher_Icon reads it when IconActivity returns.
     */
    private String addIconDate = "";
    /**
     * Current filter state copied into the capture screen's intent: the main tag idx, the all flag
     * and the custom tag filter string.
     */
    private int captureTagIdx = 0;
    private boolean captureIsAll = false;
    private String captureCustomTagArr = "";
    /**
     * Whether the fragment shows photos only. The more menu toggles it, and every tag or custom
     * filter turns it off.
     */
    private boolean showPhotoView = false;
    /**
     * Target date under the drag card, reported by the fragment. While it is empty there is no
     * valid target, so releasing the card only shows a toast.
     */
    private String moveFocusDate = "";
    /**
     * Index and event flag of the dragged event. moveFocusIdx 0 blocks move and copy, and a
     * nonzero index together with a flag makes the back key cancel the drag.
     */
    private int moveFocusIdx = 0;
    private String moveFocusEventFlag = "";
    /**
     * moveX and moveY are the finger's last raw screen position; itemMoveX and itemMoveY are the
     * card's offset from the finger, taken at ACTION_DOWN.
     */
    private float moveX = 0, moveY = 0, itemMoveX = 0, itemMoveY = 0;
    /**
     * Pixel sizes from layout: topMenuHeight is the screen y of main_container, adTop is the
     * screen y of the ad bar, adHeight is 55dp, moveViewHeight is 50dp, and the activity size
     * comes from rl_root.
     */
    private int topMenuHeight = 0, moveViewHeight = 0, adTop = 0, adHeight = 0, activityHeight = 0, activityWidth = 0;
    /**
     * When 1, onCreate registers the backup receiver, onResume may send a backup check, and
     * onDestroy unregisters the receiver.
     */
    private int isNewBackupAlarm = 0;
    /**
     * Theme index selecting drawable variants for the add button and the tag chips through fixed
     * tables; values outside 1 to 12 use the default drawables.
     */
    private int isDarkMode = 0;
    /**
     * Launch flag; when true, both back paths open MainActivity.
     */
    private boolean unlock = false;
    private boolean isMainEvent = false;
    /**
     * Receives the year-month picker's choice. The month is treated as one-based and lowered by
     * one for the fragment, so 5 becomes index 4.
     */
    DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener(){
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            mf.gotoYearMonth(year, month-1);
        }
    };
    /**
     * Main-thread handler. Code 1000 carries the insert result in arg1, 2000 starts the insert
     * after a remote delete, and 3000 clears the drag card. The same handler also runs the delayed
     * save, reload and widget tasks.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg){
            switch(msg.what){
                case 1000:
                    // On success the sync time is recorded under NAVI_SYNC_DATE and the month
                    // reloads; calendarMoveCopyReload closes the progress dialog itself.
                    if(msg.arg1 == 1){
                        SharedPreferences sp = getSharedPreferences("googleAccount", Context.MODE_PRIVATE);
                        SharedPreferences.Editor spEdit = sp.edit();
                        spEdit.putString("NAVI_SYNC_DATE", CommonUtil.dtCurrent());
                        spEdit.commit();
                        calendarMoveCopyReload();
                        return;
                    }
                    else{
                        syncProgressDismiss();

                        // Failure codes: -12 gets its own toast; -20, which syncInsertProc returns
                        // when the remote insert fails, gets a dialog that cannot be cancelled;
                        // any other code, such as -10, gets a generic failure toast.
                        if(msg.arg1 == -12){
                            CommonUtil.showToast(CalendarViewActivity.this, getString(R.string.calendar_navi_error), Toast.LENGTH_SHORT);
                        }
                        else if(msg.arg1 == -20){
                            AlertDialog dialog =
                                    new AlertDialog.Builder(CalendarViewActivity.this, CommonUtil.getAlertTheme(alertDialogColor))
                                            .setMessage(getString(R.string.google_sync_category_not_found))
                                            .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                                // Nothing to do here; the dialog dismisses itself
                                                // when the button is pressed.
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {

                                                }
                                            })
                                            .setCancelable(false)
                                            .show();
                        }
                        else{
                            CommonUtil.showToast(CalendarViewActivity.this, getString(R.string.google_sync_fail), Toast.LENGTH_SHORT);
                        }
                    }
                    break;
                // A move with sync deletes the remote source first; the new copy is inserted only
                // after DeleteTask reports 1.
                case 2000:
                    SyncInsert();
                    break;
                case 3000:
                    eventMoveViewClear();
                    break;
            }
        }
    };

    /**
     * Builds the screen in a fixed order: intent flags, view lookups, theme, tag chips, result
     * launchers, click handlers, weekday header, then the fragment listener and the first month
     * load. setFontStyle must come before getMainTagInfo because setTagColor reads isDarkMode.
     * setResultLauncher must run here because registerForActivityResult has to be called before
     * the activity is started.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_calendar_view);

        m_app = (SchMemoApplication)getApplication();
        Intent i = getIntent();
        String data = i.getStringExtra("date");
        isMainEvent = i.getBooleanExtra("isMainEvent", false);
        isNoti = i.getBooleanExtra("isNoti", false);
        // Opened from a notification: finish every tracked activity, leave only this one in actArr
        // and ask for a week reload. Failures inside that loop are ignored.
        if(isNoti) {
            try {
                for (int idx = 0; idx < m_app.actArr.size(); idx++) {
                    m_app.actArr.get(idx).finish();
                }
                m_app.actArr.clear();
                m_app.actArr.add(this);
            } catch (Exception e) {

            }
            if(m_app != null) m_app.isMainWeekReload = true;
        }

        // Same stack reset as for notifications, requested by the caller through stackClear.
        stackClear = i.getBooleanExtra("stackClear", false);
        if(stackClear) {
            try {
                for (int idx = 0; idx < m_app.actArr.size(); idx++) {
                    m_app.actArr.get(idx).finish();
                }
                m_app.actArr.clear();
                m_app.actArr.add(this);
            } catch (Exception e) {

            }
            if(m_app != null) m_app.isMainWeekReload = true;
        }

        unlock = i.getBooleanExtra("unlock", false);

        rl_back = (RelativeLayout)findViewById(R.id.rl_back);
        rl_add = (RelativeLayout)findViewById(R.id.rl_add);
        tv_month = (TextView)findViewById(R.id.tv_month);
        tv_month_edit = (TextView)findViewById(R.id.tv_month_edit);

        iv_tag0 = (ImageView)findViewById(R.id.iv_tag0);
        tv_tag0 = (TextView)findViewById(R.id.tv_tag0);
        iv_tag1 = (ImageView)findViewById(R.id.iv_tag1);
        tv_tag1 = (TextView)findViewById(R.id.tv_tag1);
        iv_tag2 = (ImageView)findViewById(R.id.iv_tag2);
        tv_tag2 = (TextView)findViewById(R.id.tv_tag2);
        iv_tag3 = (ImageView)findViewById(R.id.iv_tag3);
        tv_tag3 = (TextView)findViewById(R.id.tv_tag3);
        iv_tag4 = (ImageView)findViewById(R.id.iv_tag4);
        tv_tag4 = (TextView)findViewById(R.id.tv_tag4);
        iv_tag5 = (ImageView)findViewById(R.id.iv_tag5);
        tv_tag5 = (TextView)findViewById(R.id.tv_tag5);
        iv_tag6 = (ImageView)findViewById(R.id.iv_tag6);
        tv_tag6 = (TextView)findViewById(R.id.tv_tag6);
        iv_tag7 = (ImageView)findViewById(R.id.iv_tag7);
        tv_tag7 = (TextView)findViewById(R.id.tv_tag7);
        iv_tag8 = (ImageView)findViewById(R.id.iv_tag8);
        tv_tag8 = (TextView)findViewById(R.id.tv_tag8);
        iv_tag9 = (ImageView)findViewById(R.id.iv_tag9);
        tv_tag9 = (TextView)findViewById(R.id.tv_tag9);
        iv_tag10 = (ImageView)findViewById(R.id.iv_tag10);
        tv_tag10 = (TextView)findViewById(R.id.tv_tag10);
        iv_tag11 = (ImageView)findViewById(R.id.iv_tag11);
        tv_tag11 = (TextView)findViewById(R.id.tv_tag11);
        iv_tag12 = (ImageView)findViewById(R.id.iv_tag12);
        tv_tag12 = (TextView)findViewById(R.id.tv_tag12);
        iv_tag13 = (ImageView)findViewById(R.id.iv_tag13);
        tv_tag13 = (TextView)findViewById(R.id.tv_tag13);
        iv_tag14 = (ImageView)findViewById(R.id.iv_tag14);
        tv_tag14 = (TextView)findViewById(R.id.tv_tag14);
        iv_tag15 = (ImageView)findViewById(R.id.iv_tag15);
        tv_tag15 = (TextView)findViewById(R.id.tv_tag15);
        iv_tag16 = (ImageView)findViewById(R.id.iv_tag16);
        tv_tag16 = (TextView)findViewById(R.id.tv_tag16);
        iv_tag17 = (ImageView)findViewById(R.id.iv_tag17);
        tv_tag17 = (TextView)findViewById(R.id.tv_tag17);
        iv_tag18 = (ImageView)findViewById(R.id.iv_tag18);
        tv_tag18 = (TextView)findViewById(R.id.tv_tag18);
        iv_tag19 = (ImageView)findViewById(R.id.iv_tag19);
        tv_tag19 = (TextView)findViewById(R.id.tv_tag19);
        iv_tag20 = (ImageView)findViewById(R.id.iv_tag20);
        tv_tag20 = (TextView)findViewById(R.id.tv_tag20);
        iv_tag21 = (ImageView)findViewById(R.id.iv_tag21);
        tv_tag21 = (TextView)findViewById(R.id.tv_tag21);

        ll_tag0 = (LinearLayout)findViewById(R.id.ll_tag0);
        ll_tag1 = (LinearLayout)findViewById(R.id.ll_tag1);
        ll_tag2 = (LinearLayout)findViewById(R.id.ll_tag2);
        ll_tag3 = (LinearLayout)findViewById(R.id.ll_tag3);
        ll_tag4 = (LinearLayout)findViewById(R.id.ll_tag4);
        ll_tag5 = (LinearLayout)findViewById(R.id.ll_tag5);
        ll_tag6 = (LinearLayout)findViewById(R.id.ll_tag6);
        ll_tag7 = (LinearLayout)findViewById(R.id.ll_tag7);
        ll_tag8 = (LinearLayout)findViewById(R.id.ll_tag8);
        ll_tag9 = (LinearLayout)findViewById(R.id.ll_tag9);
        ll_tag10 = (LinearLayout)findViewById(R.id.ll_tag10);
        ll_tag11 = (LinearLayout)findViewById(R.id.ll_tag11);
        ll_tag12 = (LinearLayout)findViewById(R.id.ll_tag12);
        ll_tag13 = (LinearLayout)findViewById(R.id.ll_tag13);
        ll_tag14 = (LinearLayout)findViewById(R.id.ll_tag14);
        ll_tag15 = (LinearLayout)findViewById(R.id.ll_tag15);
        ll_tag16 = (LinearLayout)findViewById(R.id.ll_tag16);
        ll_tag17 = (LinearLayout)findViewById(R.id.ll_tag17);
        ll_tag18 = (LinearLayout)findViewById(R.id.ll_tag18);
        ll_tag19 = (LinearLayout)findViewById(R.id.ll_tag19);
        ll_tag20 = (LinearLayout)findViewById(R.id.ll_tag20);
        ll_tag21 = (LinearLayout)findViewById(R.id.ll_tag21);

        rl_tag1 = (RelativeLayout)findViewById(R.id.rl_tag1);
        rl_tag2 = (RelativeLayout)findViewById(R.id.rl_tag2);
        rl_tag3 = (RelativeLayout)findViewById(R.id.rl_tag3);
        rl_tag4 = (RelativeLayout)findViewById(R.id.rl_tag4);
        rl_tag5 = (RelativeLayout)findViewById(R.id.rl_tag5);
        rl_tag6 = (RelativeLayout)findViewById(R.id.rl_tag6);
        rl_tag7 = (RelativeLayout)findViewById(R.id.rl_tag7);
        rl_tag8 = (RelativeLayout)findViewById(R.id.rl_tag8);
        rl_tag9 = (RelativeLayout)findViewById(R.id.rl_tag9);
        rl_tag10 = (RelativeLayout)findViewById(R.id.rl_tag10);
        rl_tag11 = (RelativeLayout)findViewById(R.id.rl_tag11);
        rl_tag12 = (RelativeLayout)findViewById(R.id.rl_tag12);
        rl_tag13 = (RelativeLayout)findViewById(R.id.rl_tag13);
        rl_tag14 = (RelativeLayout)findViewById(R.id.rl_tag14);
        rl_tag15 = (RelativeLayout)findViewById(R.id.rl_tag15);
        rl_tag16 = (RelativeLayout)findViewById(R.id.rl_tag16);
        rl_tag17 = (RelativeLayout)findViewById(R.id.rl_tag17);
        rl_tag18 = (RelativeLayout)findViewById(R.id.rl_tag18);
        rl_tag19 = (RelativeLayout)findViewById(R.id.rl_tag19);
        rl_tag20 = (RelativeLayout)findViewById(R.id.rl_tag20);
        rl_tag21 = (RelativeLayout)findViewById(R.id.rl_tag21);

        tv_today = (TextView)findViewById(R.id.tv_today);

        rl_more = (RelativeLayout)findViewById(R.id.rl_more);
        iv_back = (ImageView)findViewById(R.id.iv_back);
        iv_more = (ImageView)findViewById(R.id.iv_more);
        iv_add = (ImageView)findViewById(R.id.iv_add);
        rl_root = (RelativeLayout)findViewById(R.id.rl_root);
        ll_root = (LinearLayout)findViewById(R.id.ll_root);
        ll_month = (LinearLayout) findViewById(R.id.ll_month);
        ll_month_edit = (LinearLayout)findViewById(R.id.ll_month_edit);
        ll_bg_edit = (LinearLayout)findViewById(R.id.ll_bg_edit);
        rl_edit_close = (RelativeLayout)findViewById(R.id.rl_edit_close);
        iv_edit_close = (ImageView)findViewById(R.id.iv_edit_close);
        rl_bg_color = (RelativeLayout)findViewById(R.id.rl_bg_color);
        ll_bg_color = (LinearLayout)findViewById(R.id.ll_bg_color);
        ll_pattern_sample = (LinearLayout)findViewById(R.id.ll_pattern_sample);

        ll_bg_alpha_touch1 = (LinearLayout)findViewById(R.id.ll_bg_alpha_touch1);
        ll_bg_alpha_touch2 = (LinearLayout)findViewById(R.id.ll_bg_alpha_touch2);
        ll_bg_alpha_touch3 = (LinearLayout)findViewById(R.id.ll_bg_alpha_touch3);
        tv_bg_alpha1 = (TextView)findViewById(R.id.tv_bg_alpha1);
        tv_bg_alpha2 = (TextView)findViewById(R.id.tv_bg_alpha2);
        tv_bg_alpha3 = (TextView)findViewById(R.id.tv_bg_alpha3);
        ll_bg_alpha_dot1 = (LinearLayout)findViewById(R.id.ll_bg_alpha_dot1);
        ll_bg_alpha_dot2 = (LinearLayout)findViewById(R.id.ll_bg_alpha_dot2);
        ll_bg_alpha_dot3 = (LinearLayout)findViewById(R.id.ll_bg_alpha_dot3);

        bg_range_full = (LinearLayout)findViewById(R.id.bg_range_full);
        bg_range_full_color = (LinearLayout)findViewById(R.id.bg_range_full_color);
        bg_range_top = (LinearLayout)findViewById(R.id.bg_range_top);
        bg_range_top_color = (LinearLayout)findViewById(R.id.bg_range_top_color);
        bg_range_bottom = (LinearLayout)findViewById(R.id.bg_range_bottom);
        bg_range_bottom_color = (LinearLayout)findViewById(R.id.bg_range_bottom_color);
        rl_custom_filter = (RelativeLayout)findViewById(R.id.rl_custom_filter);
        iv_custom_filter = (ImageView)findViewById(R.id.iv_custom_filter);

        hs_custom_tag = (HorizontalScrollView)findViewById(R.id.hs_custom_tag);
        ll_custom_tag = (LinearLayout)findViewById(R.id.ll_custom_tag);
        ll_custom_tag_setting = (LinearLayout)findViewById(R.id.ll_custom_tag_setting);
        rl_custom_tag_setting = (RelativeLayout)findViewById(R.id.rl_custom_tag_setting);
        iv_custom_tag_setting = (ImageView)findViewById(R.id.iv_custom_tag_setting);
        tv_custom_tag_setting = (TextView)findViewById(R.id.tv_custom_tag_setting);
        rl_custom_filter_close = (RelativeLayout)findViewById(R.id.rl_custom_filter_close);
        iv_custom_filter_close = (ImageView)findViewById(R.id.iv_custom_filter_close);
        ll_custom_tag_view = (LinearLayout) findViewById(R.id.ll_custom_tag_view);

        rl_bg_save = (RelativeLayout)findViewById(R.id.rl_bg_save);
        iv_bg_save = (ImageView)findViewById(R.id.iv_bg_save);
        rl_bg_setting = (RelativeLayout)findViewById(R.id.rl_bg_setting);
        iv_bg_setting = (ImageView)findViewById(R.id.iv_bg_setting);

        tl_calendar_week = (TableLayout) findViewById(R.id.tl_calendar_week);
        hs_tag = (HorizontalScrollView)findViewById(R.id.hs_tag);
        main_container = (RelativeLayout)findViewById(R.id.main_container);

        rl_move_item = (RelativeLayout)findViewById(R.id.rl_move_item);
        ll_move_item = (LinearLayout)findViewById(R.id.ll_move_item);
        ll_move_bg = (LinearLayout)findViewById(R.id.ll_move_bg);
        ll_move_tag = (LinearLayout)findViewById(R.id.ll_move_tag);
        tv_move_title = (TextView)findViewById(R.id.tv_move_title);

        rl_ad = (RelativeLayout)findViewById(R.id.rl_ad);
        adview = (AdView)findViewById(R.id.adview);

        // Pads the root by the system bar insets so content is not drawn under the bars.
        InsetUtil.applySystemBarsPadding(rl_root);

        // Clears remembered scroll and long-press positions, so the fragment opens without
        // restoring an earlier position.
        try {
            UserManager.getInstance().calendarPosY = 0;
            UserManager.getInstance().calendarLongClickPosY = 0;
            UserManager.getInstance().calendarLongClickDate = "";
            UserManager.getInstance().calendarScrollPosY = 0;
            UserManager.getInstance().calendarScrollDate = "";
        }catch(Exception e) {

        }

        // Created before getMainTagInfo, which queries it.
        sqliteProc = new SQLiteProc(this);

        setFontStyle();

        getMainTagInfo();

        setResultLauncher();

        setOnClickEvent();

        // Needs the colors that setFontStyle loaded above.
        makeCalendardata();

        // Start from today's month; a date string whose month part is 03 gives baseMonth 2.
        String[] infoArr = CommonUtil.currentDate().split("-");
        baseYear = Integer.parseInt(infoArr[0]);
        baseMonth = Integer.parseInt(infoArr[1]) - 1;
        int month = baseMonth;
        int year = baseYear;
        // The fragment is declared in the layout, and its listener forwards grid events back into
        // this activity.
        mf = (MonthlyFragment)getSupportFragmentManager().findFragmentById(R.id.monthly);
        mf.setOnMonthChangeListener(new MonthlyFragment.OnMonthChangeListener() {
            @Override
            public void onChange(final int year, final int month) { // 달이 바뀌면 타이틀 변경 및 이동 상태 초기화
                // month is zero-based, so the title date adds one and pads it; month 0 yields a
                // string ending in -01-01.
                baseYear = year;
                baseMonth = month;
                String currentDate = year + "-" + CommonUtil.dateNotiFormat(month + 1) + "-" + "01";
                CalendarViewActivity.this.currentDate = currentDate;
                setTitleMonth(currentDate);
                moveFocusDate = "";
                moveX = 0.0f;
                moveY = 0.0f;
                itemMoveX = 0.0f;
                itemMoveY = 0.0f;
                mf.setDragPointCancel(CalendarViewActivity.this.currentDate, false);
            }
            @Override
            public void onBgEdit(String date) {
                showBgEditPopup(date);
            }
            @Override
            public void onImageEdit(String date, String uuid, int row, int column) {
                showImageEditPopup(date, uuid, row, column);
            }
            @Override
            public void onAddIcon(String date) {
                showAddIconPopup(date);
            }
            @Override
            public void onSelectDate(String date){
                // A tapped date goes back to the caller as the date extra with RESULT_OK, and the
                // screen closes.
                Intent i = new Intent();
                i.putExtra("date", date);
                setResult(RESULT_OK, i);

                finish();
            }
            @Override
            public void onImageItemShow(String eventUid) {
                imageItemShow(eventUid);
            }
            @Override
            public void onMoveFocusDateEvent(String moveFocusDate){
                CalendarViewActivity.this.moveFocusDate = moveFocusDate;
            }
            @Override
            public void onShowMoveEvent(int position, int flag, String label, String bg_clr, String date, String eventFlag, int posY){
                // Records the dragged event, tells the fragment which date the drag starts from,
                // and shows the floating card.
                CalendarViewActivity.this.moveFocusDate = CommonUtil.nvl(date);
                CalendarViewActivity.this.moveFocusIdx = position;
                CalendarViewActivity.this.moveFocusEventFlag = CommonUtil.nvl(eventFlag);
                mf.setDragInitFocus(CommonUtil.nvl(date));
                rl_move_item.setVisibility(View.VISIBLE);

                // If the layout listener has not yet measured rl_root, fall back to the display's
                // real size.
                if(activityWidth == 0 || activityHeight == 0) {
                    Display display = getWindowManager().getDefaultDisplay();
                    Point size = new Point();
                    display.getRealSize(size);
                    activityWidth = size.x;
                    activityHeight = size.y;
                }

                // The card spans the width minus 50dp on each side and is centered. At 3x density
                // on a 1080px screen the margin is 150px and the width 780px, so x is 540 - 390 =
                // 150. Vertically it centers on posY, or on the screen middle when posY is 0 or
                // below the screen.
                int moveItemHeight = (int)getResources().getDimension(R.dimen.dp45);
                int marginSize = (int) getResources().getDimension(R.dimen.dp50);
                int totalWidth = activityWidth - (marginSize * 2);

                if(posY != 0 && posY <= activityHeight) {
                    rl_move_item.setX((activityWidth / 2) - (totalWidth / 2));
                    rl_move_item.setY(posY - (moveItemHeight / 2));
                }else{
                    rl_move_item.setX((activityWidth / 2) - (totalWidth / 2));
                    rl_move_item.setY((activityHeight / 2) - (moveItemHeight / 2));
                }
                try {
                    rl_move_item.setAlpha(0.9f);
                } catch (Exception e) {

                }
                // The backgrounds are GradientDrawables from the layout; a cast or color-parse
                // failure leaves the default look.
                try {
                    GradientDrawable bg = (GradientDrawable) rl_move_item.getBackground();
                    bg.setStroke((int) CommonUtil.dpToPixel(CalendarViewActivity.this, 1), lineColor);
                    bg.setColor(cardBgColor);
                } catch (Exception e) {

                }

                try {
                    GradientDrawable gdrawable = (GradientDrawable)ll_move_tag.getBackground();
                    gdrawable.setColor(Color.parseColor(CommonUtil.nvl(bg_clr)));
                }catch(Exception e) {

                }
                tv_move_title.setText(CommonUtil.nvl(label));
            }
            @Override
            public void onMoveViewClear(){
                eventMoveViewClear();
            }
        });
        // Whether the fragment focuses today is a user option stored under calTodayFocusSetting.
        SharedPreferences dpTodayFocus = getSharedPreferences("calTodayFocusSetting", MODE_PRIVATE);
        boolean isCalendarTodayFocus = dpTodayFocus.getBoolean("calTodayFocus", false);
        mf.setTodayYearMonth(year, month, isCalendarTodayFocus);

        //표시년월 값이 있으면 적용한다.
        if(!CommonUtil.nvl(data).equals("")) {
            // A date extra replaces the start month, and only its first two fields are read; a
            // month part of 07 gives baseMonth 6.
            String strArr[] = data.split("-");

            baseYear = Integer.parseInt(strArr[0]);
            baseMonth = Integer.parseInt(strArr[1]) - 1;
        }

        // Must run before the ad layout listener below, which is only added when isPayment is
        // false.
        paymentCheck();

        SharedPreferences dpGoogleAccount = getSharedPreferences("googleAccount", MODE_PRIVATE);
        // autoSync decides whether move and copy go through the Calendar API.
        isSync = dpGoogleAccount.getBoolean("autoSync", false);


        NAVI_ID = getResources().getString(R.string.app_calendar_name);//네비게이션 id 명

        try {
            // Each of these listeners removes itself after the first layout pass, so the sizes are
            // captured once; activityHeight is also handed to the fragment.
            rl_root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    rl_root.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    activityWidth = rl_root.getWidth();
                    activityHeight = rl_root.getHeight();

                    if(activityHeight > 0) {
                        mf.setActivityHeight(activityHeight);
                    }
                }
            });
        }catch(Exception e) {

        }

        try {
            main_container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    main_container.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    // topMenuHeight becomes the screen y of main_container's top edge; drag moves
                    // above it are refused.
                    int[] topMenuArr = new int[2]; // index0 : x   index1 : y
                    main_container.getLocationOnScreen(topMenuArr);
                    topMenuHeight = topMenuArr[1];
                }
            });
        }catch(Exception e) {

        }
        moveViewHeight = (int) getResources().getDimension(R.dimen.dp50);

        // Free users only: remember where the ad bar starts on screen, so drags and the move popup
        // stay above it.
        if (!isPayment) {
            adHeight = (int) getResources().getDimension(R.dimen.dp55);
            rl_ad.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    rl_ad.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    int[] adLocationArray = new int[2]; // index0 : x   index1 : y
                    rl_ad.getLocationOnScreen(adLocationArray);
                    adTop = adLocationArray[1];
                }
            });
        }

        // First month load, after the listener and any date extra are in place.
        mf.gotoYearMonth(baseYear, baseMonth);
        mf.setMainActFlag(isMainEvent);

        customTagInit();

        getShapeColor();

        setEventDragMoveAction();

        // The backup receiver exists only in this mode, and onDestroy unregisters it under the
        // same condition.
        if(isNewBackupAlarm == 1) {
            BroadcastReceiver();
        }

    }

    /**
     * Restores the custom filter bar from the customTagUse preference (1 shows it), and always
     * rebuilds the chips so the bar is ready when toggled.
     */
    private void customTagInit() {
        int customTagUse = getSharedPreferences("customFilterTag", MODE_PRIVATE).getInt("customTagUse", 0);
        if (customTagUse == 1) {
            hs_custom_tag.setVisibility(View.VISIBLE);
            iv_custom_filter.setImageResource(R.drawable.custom_tag_on_svg);
            iv_custom_filter.setColorFilter(color9);
        }
        showCustomTag();
    }

    /**
     * Loads the last chosen shape color. Only a 7-character value that contains # and that
     * Color.parseColor accepts is kept; it gets alpah3 prepended, so #3366CC becomes #773366CC. On
     * any failure both colors are cleared, which makes setBgSample fall back to baseTextColor.
     */
    private void getShapeColor() {
        oriPickColor = getSharedPreferences("shapeColor", MODE_PRIVATE).getString("lastShapeColor", "");

        try {
            if(!CommonUtil.nvl(oriPickColor).equals("") && CommonUtil.nvl(oriPickColor).indexOf("#") > -1 && CommonUtil.nvl(oriPickColor).length() == 7 ) {
                try {
                    Color.parseColor(oriPickColor);
                } catch (Exception e) {
                    oriPickColor = "";
                    pickColor = "";
                    return;
                }
                if (!CommonUtil.nvl(oriPickColor).equals("")) {
                    String resultColor = oriPickColor.replaceAll("#", "");
                    pickColor = "#" + alpah3 + resultColor;
                }
                try {
                    Color.parseColor(pickColor);
                } catch (Exception e) {
                    oriPickColor = "";
                    pickColor = "";
                    return;
                }
            }
        } catch (Exception e) {
            oriPickColor = "";
            pickColor = "";
            return;
        }
    }

    /**
     * Sets fonts, copies theme values from UserManager into fields, colors the status bar and
     * views, and picks theme drawables. It runs from onCreate and again when a backup reload
     * broadcast arrives, so every view it touches is set explicitly rather than assumed to be
     * uncolored.
     */
    private void setFontStyle() {
        language = CommonUtil.getLocalesLanguage(this);

        CommonUtil.getLocalesCountry(this);
        CommonUtil.setFontTypeBold(CalendarViewActivity.this, tv_month, 16);
        CommonUtil.setFontTypeBold(CalendarViewActivity.this, tv_month_edit, 16);
        CommonUtil.setFontTypeBold(CalendarViewActivity.this, tv_today, 14);
        CommonUtil.setFontType(CalendarViewActivity.this, tv_tag0, 13);
        CommonUtil.setFontType(CalendarViewActivity.this, tv_tag1, 13);
        CommonUtil.setFontType(CalendarViewActivity.this, tv_tag2, 13);
        CommonUtil.setFontType(CalendarViewActivity.this, tv_tag3, 13);
        CommonUtil.setFontType(CalendarViewActivity.this, tv_tag4, 13);
        CommonUtil.setFontType(CalendarViewActivity.this, tv_tag5, 13);
        CommonUtil.setFontType(CalendarViewActivity.this, tv_tag6, 13);
        CommonUtil.setFontType(CalendarViewActivity.this, tv_tag7, 13);

        CommonUtil.setFontType(CalendarViewActivity.this, tv_tag8, 13);
        CommonUtil.setFontType(CalendarViewActivity.this, tv_tag9, 13);
        CommonUtil.setFontType(CalendarViewActivity.this, tv_tag10, 13);
        CommonUtil.setFontType(CalendarViewActivity.this, tv_tag11, 13);
        CommonUtil.setFontType(CalendarViewActivity.this, tv_tag12, 13);
        CommonUtil.setFontType(CalendarViewActivity.this, tv_tag13, 13);
        CommonUtil.setFontType(CalendarViewActivity.this, tv_tag14, 13);
        CommonUtil.setFontType(CalendarViewActivity.this, tv_tag15, 13);
        CommonUtil.setFontType(CalendarViewActivity.this, tv_tag16, 13);
        CommonUtil.setFontType(CalendarViewActivity.this, tv_tag17, 13);
        CommonUtil.setFontType(CalendarViewActivity.this, tv_tag18, 13);
        CommonUtil.setFontType(CalendarViewActivity.this, tv_tag19, 13);
        CommonUtil.setFontType(CalendarViewActivity.this, tv_tag20, 13);
        CommonUtil.setFontType(CalendarViewActivity.this, tv_tag21, 13);

        CommonUtil.setFontType(CalendarViewActivity.this, tv_bg_alpha1, 10);
        CommonUtil.setFontType(CalendarViewActivity.this, tv_bg_alpha2, 10);
        CommonUtil.setFontType(CalendarViewActivity.this, tv_bg_alpha3, 10);

        CommonUtil.setFontType(CalendarViewActivity.this, tv_custom_tag_setting, 13);

        CommonUtil.setFontType(CalendarViewActivity.this, tv_move_title, 15);

        isDarkMode = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;
        bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        int pointTextColor = UserManager.getInstance().pointTextColor;
        pointBgColor = UserManager.getInstance().pointBgColor;
        int disableTextColor = UserManager.getInstance().disableTextColor;
        satTextColor = UserManager.getInstance().satTextColor;
        sunTextColor = UserManager.getInstance().sunTextColor;
        alertDialogColor = UserManager.getInstance().alertDialogColor;
        int statusTextColor = UserManager.getInstance().statusTextColor;
        int nextBgColor = UserManager.getInstance().nextBgColor;
        lineColor = UserManager.getInstance().lineColor;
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
        color22 = UserManager.getInstance().color22;

        dateNotiType = UserManager.getInstance().dateNotiType;
        isNewBackupAlarm = UserManager.getInstance().isNewBackupAlarm;
        cardBgColor = UserManager.getInstance().cardBgColor;
        fontScaleFlag = UserManager.getInstance().fontScaleFlag;
        fontType = UserManager.getInstance().fontType;

        // statusTextColor 0 asks for dark status-bar icons. Android R and later use
        // WindowInsetsController, M through Q use the SYSTEM_UI_FLAG_LIGHT_STATUS_BAR flag, and
        // older versions are left as they are.
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(bgColor);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                    final WindowInsetsController insetsController = getWindow().getDecorView().getWindowInsetsController();
                    if (statusTextColor == 0) {
                        insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    } else {
                        insetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                } else {
                    if(statusTextColor == 0) {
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
        tv_month.setTextColor(textColor);
        tv_month_edit.setTextColor(textColor);
        tv_today.setTextColor(textColor);
        tv_tag1.setTextColor(textColor);
        tv_tag2.setTextColor(textColor);
        tv_tag3.setTextColor(textColor);
        tv_tag4.setTextColor(textColor);
        tv_tag5.setTextColor(textColor);
        tv_tag6.setTextColor(textColor);
        tv_tag7.setTextColor(textColor);

        tv_tag8.setTextColor(textColor);
        tv_tag9.setTextColor(textColor);
        tv_tag10.setTextColor(textColor);
        tv_tag11.setTextColor(textColor);
        tv_tag12.setTextColor(textColor);
        tv_tag13.setTextColor(textColor);
        tv_tag14.setTextColor(textColor);
        tv_tag15.setTextColor(textColor);
        tv_tag16.setTextColor(textColor);
        tv_tag17.setTextColor(textColor);
        tv_tag18.setTextColor(textColor);
        tv_tag19.setTextColor(textColor);
        tv_tag20.setTextColor(textColor);
        tv_tag21.setTextColor(textColor);

        tv_tag0.setTextColor(textColor);

        tv_bg_alpha1.setTextColor(textColor);
        tv_bg_alpha2.setTextColor(textColor);
        tv_bg_alpha3.setTextColor(textColor);

        tv_custom_tag_setting.setTextColor(textColor);

        tv_move_title.setTextColor(textColor);

        // Screens opened as a fresh stack show home instead of back, matching what rl_back does.
        if (isNoti || stackClear) {
            iv_back.setImageResource(R.drawable.home_svg);
        }

        iv_back.setColorFilter(color9);
        iv_more.setColorFilter(color9);
        iv_edit_close.setColorFilter(color9);
        iv_custom_filter.setColorFilter(color9);
        iv_custom_tag_setting.setColorFilter(color9);
        iv_custom_filter_close.setColorFilter(color9);
        iv_bg_save.setColorFilter(color9);
        iv_bg_setting.setColorFilter(color9);

        if(iconType == 0) {
            iv_tag0.setImageResource(R.drawable.all_tag);
        } else {
            iv_tag0.setImageResource(R.drawable.all_tag_t1);
        }

        // Theme table for the add button: index 1 uses circle_add5, 2 to 5 use circle_add1 to
        // circle_add4, 6 to 12 use the drawable with the same number, and any other value uses
        // circle_add.
        if (isDarkMode == 1) {
            iv_add.setImageResource(R.drawable.circle_add5);
        } else if (isDarkMode == 2) {
            iv_add.setImageResource(R.drawable.circle_add1);
        } else if (isDarkMode == 3) {
            iv_add.setImageResource(R.drawable.circle_add2);
        } else if (isDarkMode == 4) {
            iv_add.setImageResource(R.drawable.circle_add3);
        } else if (isDarkMode == 5) {
            iv_add.setImageResource(R.drawable.circle_add4);
        } else if (isDarkMode == 6) {
            iv_add.setImageResource(R.drawable.circle_add6);
        } else if (isDarkMode == 7) {
            iv_add.setImageResource(R.drawable.circle_add7);
        } else if (isDarkMode == 8) {
            iv_add.setImageResource(R.drawable.circle_add8);
        } else if (isDarkMode == 9) {
            iv_add.setImageResource(R.drawable.circle_add9);
        } else if (isDarkMode == 10) {
            iv_add.setImageResource(R.drawable.circle_add10);
        } else if (isDarkMode == 11) {
            iv_add.setImageResource(R.drawable.circle_add11);
        } else if (isDarkMode == 12) {
            iv_add.setImageResource(R.drawable.circle_add12);
        } else {
            iv_add.setImageResource(R.drawable.circle_add);
        }

        ll_month.setBackgroundColor(color2);
        ll_month_edit.setBackgroundColor(color2);
        ll_bg_edit.setBackgroundColor(bgColor);
    }

    /**
     * Makes the floating card draggable. On ACTION_DOWN it stores the card-to-finger offset. On
     * ACTION_MOVE it moves the card by that offset and gives the raw point to mf.setDragPoint,
     * which reports the date under it through onMoveFocusDateEvent. On ACTION_UP it opens the
     * move/copy popup if a date is focused. Returning true keeps the whole gesture on the card.
     */
    private void setEventDragMoveAction() {
        rl_move_item.setVisibility(View.GONE);

        rl_move_item.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if(event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    itemMoveX = rl_move_item.getX() - event.getRawX();
                    itemMoveY = rl_move_item.getY() - event.getRawY();
                }

                if(event.getActionMasked() == MotionEvent.ACTION_MOVE){
                    if(event.getRawY() < topMenuHeight) {
                        return true;
                    }
                    // For free users the finger may not come closer to the ad bar than
                    // moveViewHeight/1.3; with a 50dp view at 3x, 150/1.3 gives about 115px.
                    if(!isPayment && event.getRawY() > adTop-(moveViewHeight/1.3f)) {
                        return true;
                    }

                    moveX = event.getRawX();
                    moveY = event.getRawY();

                    rl_move_item.setX(event.getRawX() + itemMoveX);
                    rl_move_item.setY(event.getRawY() + itemMoveY);

                    mf.setDragPoint(currentDate, moveX, moveY, topMenuHeight);
                }

                if(event.getActionMasked() == MotionEvent.ACTION_UP){
                    if(!CommonUtil.nvl(moveFocusDate).equals("")) {
                        eventDragPopupOpen();
                    } else {
                        CommonUtil.showToast(CalendarViewActivity.this, getString(R.string.calendar_move_no_date), Toast.LENGTH_SHORT);
                    }
                }
                return true;
            }
        });
    }

    /**
     * Ends a drag: tells the fragment to drop its highlight, clears the focus date, index, flag
     * and offsets, and hides the card. It is called on cancel, on the back key, on handler code
     * 3000 and after every move/copy reload.
     */
    private void eventMoveViewClear() {
        mf.setDragPointCancel(currentDate, true);
        moveFocusDate = "";
        moveFocusIdx = 0;
        moveFocusEventFlag = "";
        moveX = 0.0f;
        moveY = 0.0f;
        itemMoveX = 0.0f;
        itemMoveY = 0.0f;
        rl_move_item.setVisibility(View.GONE);
    }

    /**
     * Opens the move/copy popup at the inner card's screen position, or only closes the popup if
     * it is already showing.
     */
    private void eventDragPopupOpen() {
        // An empty target date opens nothing.
        if(CommonUtil.nvl(moveFocusDate) == "") return;

        int x = 0;
        int y = 0;

        try {
            int[] locations = new int[2];
            ll_move_item.getLocationOnScreen(locations);
            x = locations[0];
            y = locations[1];
        } catch (Exception e) {}

        if (popMenu != null && popMenu.isShowing()) {
            popMenu.dismiss();
            return;
        }
        Point p = new Point();
        p.x = x;
        p.y = y;

        showEventMovePopupView(p);
    }



    /**
     * 일정 이동/복사 팝업창 표시
     * @param position
     */
    private void showEventMovePopupView(Point position){
        // Builds the move/copy/cancel popup. Move and copy save the scroll position, show the
        // spinner that matches isSync, and then run setSchMoveCopySave 200ms later on the main
        // thread, with true for move and false for copy.
        LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.calendar_event_move_pop, null);

        LinearLayout ll_bg_view = (LinearLayout)layout.findViewById(R.id.ll_bg_view);
        LinearLayout ll_move = (LinearLayout)layout.findViewById(R.id.ll_move);
        ImageView iv_move = (ImageView)layout.findViewById(R.id.iv_move);
        TextView tv_move = (TextView)layout.findViewById(R.id.tv_move);
        LinearLayout ll_copy = (LinearLayout)layout.findViewById(R.id.ll_copy);
        ImageView iv_copy = (ImageView)layout.findViewById(R.id.iv_copy);
        TextView tv_copy = (TextView)layout.findViewById(R.id.tv_copy);
        LinearLayout ll_cancel = (LinearLayout)layout.findViewById(R.id.ll_cancel);
        ImageView iv_cancel = (ImageView)layout.findViewById(R.id.iv_cancel);
        TextView tv_cancel = (TextView)layout.findViewById(R.id.tv_cancel);

        try{
            GradientDrawable shape = (GradientDrawable) ll_bg_view.getBackground();
            shape.setStroke((int) CommonUtil.convertDpToPixel(0.7f, this), lineColor); //선의 두께와 색상
            shape.setColor(bgColor);                                                   // 배경색
        }catch (Exception e){}

        tv_move.setTextColor(textColor);
        tv_copy.setTextColor(textColor);
        tv_cancel.setTextColor(textColor);

        CommonUtil.setFontType(this, tv_move, 15);
        CommonUtil.setFontType(this, tv_copy, 15);
        CommonUtil.setFontType(this, tv_cancel, 15);

        iv_move.setColorFilter(color9);
        iv_copy.setColorFilter(color9);
        iv_cancel.setColorFilter(color9);


        // Section events hide the move option, so only copy and cancel remain.
        if(CommonUtil.nvl(moveFocusEventFlag).equals("SECTION")){
            ll_move.setVisibility(View.GONE);
        }




        // 이동 버튼
        ll_move.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is nothing to act on without a dragged event and a target date.
                if(moveFocusIdx == 0){
                    return;
                }

                if(CommonUtil.nvl(moveFocusDate).equals("")){
                    return;
                }

                mf.setCalendarScrollPos(currentDate);  // 위치 저장


                if(isSync){
                    syncProgressShow();
                    setProgressMsg(getResources().getString(R.string.sync_step_item1));
                }
                else{
                    circleProgressShow();
                }

                // The delay lets the progress dialog appear before the database work runs on this
                // same main thread.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setSchMoveCopySave(true, moveFocusIdx, moveFocusDate);
                    }
                },200);

                popMenu.dismiss();
            }
        });

        // 복사 버튼
        ll_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(moveFocusIdx == 0){
                    return;
                }

                if(CommonUtil.nvl(moveFocusDate).equals("")){
                    return;
                }

                mf.setCalendarScrollPos(currentDate);  // 위치 저장

                if(isSync){
                    syncProgressShow();
                    setProgressMsg(getResources().getString(R.string.sync_step_item1));
                }
                else{
                    circleProgressShow();
                }

                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setSchMoveCopySave(false, moveFocusIdx, moveFocusDate);
                    }
                },200);

                popMenu.dismiss();
            }
        });

        // 닫기 버튼
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            // Cancel ends the drag as well as closing the popup.
            @Override
            public void onClick(View v) {
                eventMoveViewClear();
                popMenu.dismiss();
            }
        });


        popMenu = new PopupWindow(CalendarViewActivity.this);
        popMenu.setContentView(layout);
        popMenu.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        popMenu.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        popMenu.setFocusable(true);

        // 위치 계산
        layout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Center the popup on the card: a 780px card and a 400px popup give 390 - 200 = 190, which
        // is added to the card's x.
        int location_x = rl_move_item.getWidth() / 2 - layout.getMeasuredWidth() / 2;

        int location_y ;
        // For free users, if the popup's bottom (card y plus popup height) passes the top of the
        // ad area, the popup is lifted by the overflow. With activityHeight 2000, adHeight 165, y
        // 1700 and a 300px popup, the bottom 2000 exceeds 1835, so it rises 165px.
        if(!isPayment){   // 광고 영역만큼 위로 올림
            location_y = position.y + layout.getMeasuredHeight();
            if((activityHeight - adHeight) < location_y) {
                location_y = location_y - (activityHeight - adHeight);
            }
            else{
                location_y = 0;
            }
        }
        else{
            location_y = 0;
        }


        try {
            popMenu.setBackgroundDrawable(null);
        } catch (Exception ignore) {}

        // A short grow-in animation from 80% size, scaled around the center.
        ScaleAnimation growAnim = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        growAnim.setDuration(300);
        growAnim.setInterpolator(new DecelerateInterpolator());
        layout.startAnimation(growAnim);
        popMenu.showAtLocation(layout, Gravity.NO_GRAVITY, position.x + location_x, position.y - location_y );
    }



    /**
     * 월을 표시
     * @param yymm
     */
    private void setTitleMonth(String yymm){
        // The same formatted title goes to both the normal and the edit-mode header.
        String title = CommonUtil.getTitleDateShortFormat(this, language, yymm, dateNotiType);
        tv_month.setText(title);
        tv_month_edit.setText(title);
    }



    /**
     * 결제 여부 확인 후 광고 설정
     */
    private void paymentCheck(){
        // Paid users lose the ad bar; free users get an ad only when UserManager.ad is 1.
        isPayment = CommonUtil.paymentCheck(this);
        if(isPayment){
            rl_ad.setVisibility(View.GONE);
        }
        else{
            if(UserManager.getInstance().ad == 1){
                setAds();
            }
        }
    }



    /**
     * Activity resume event
     */
    @Override
    protected void onResume() {
        super.onResume();
        isPayment = CommonUtil.paymentCheck(this);
        if(isPayment){
            rl_ad.setVisibility(View.GONE);
        }
        boolean isLoad = false;
        boolean isTagUpdate = false;

        try{
            if(UserManager.getInstance().isCalSchSortUpdate){
                UserManager.getInstance().isCalSchSortUpdate = false;
                isLoad = true;
            }
        }catch (Exception e){
            isLoad = false;
        }

        try{
            if(UserManager.getInstance().isTodoCheck){
                UserManager.getInstance().isTodoCheck = false;
                isLoad = true;
            }
        }catch ( Exception e){}

        if(m_app != null){
            if(m_app.isCalendarReload){
                isLoad = true;
            }
            m_app.schDateUpdate = false;
            m_app.memoUpdate = false;
            m_app.isWidgetSchUpdate = false;
            m_app.isCalendarReload = false;

            try {
                if(!CommonUtil.nvl(m_app.schUpdateDate).equals("")){
                    // Only the year and month fields are read; a month part of 11 gives baseMonth
                    // 10.
                    String[] arr = m_app.schUpdateDate.split("-");
                    baseYear = Integer.parseInt(arr[0]);
                    baseMonth = Integer.parseInt(arr[1]) - 1;
                    isLoad= true;
                }
            }catch (Exception ignore) {}
            m_app.schUpdateDate = "";

            if(m_app.isCalendarTagUpdate){  // 기본태그를 변경한 경우
                // The chips are rebuilt from the database before the reload.
                tagMainArr.clear();
                getMainTagInfo();
                isLoad = true;
                isTagUpdate = true;
            }
            m_app.isCalendarTagUpdate = false;
        }

        if(isLoad){
            try{
                // Without a tag change, a scroll position saved before leaving is copied into
                // UserManager's long-press slots. Both saved scroll values are then cleared.
                if(!isTagUpdate){
                    if(UserManager.getInstance().calendarScrollPosY > 0){
                        UserManager.getInstance().calendarLongClickPosY = UserManager.getInstance().calendarScrollPosY;
                        UserManager.getInstance().calendarLongClickDate = CommonUtil.nvl(UserManager.getInstance().calendarScrollDate);
                    }
                }

                // 스크롤 위치 정보 초기화
                UserManager.getInstance().calendarScrollPosY = 0;
                UserManager.getInstance().calendarScrollDate = "";

            }catch (Exception ignore){}

            mf.gotoYearMonth(baseYear, baseMonth);
        }

        if(m_app != null){
            // After custom tags change, rebuild the chips and re-apply the active custom filter by
            // matching customTagIdx; a deleted tag simply finds no match.
            if(m_app.isCustomTagUpdate){
                showCustomTag();

                if(customTagIdx > 0){
                    for(int k = 0 ; k < customTagArr.size() ; k++){
                        if(customTagIdx == customTagArr.get(k).idx){
                            getCustomTagInfo(CommonUtil.nvl(customTagArr.get(k).data3));
                            break;
                        }
                    }
                }
            }
            m_app.isCustomTagUpdate = false;
        }

        // Backup check, only in backup-alarm mode; newBackupCheck fires at most once per return
        // from the background.
        if(isNewBackupAlarm == 1){
            newBackupCheck();
        }

        if(!isPayment){ // 무료사용자 광고
            try{
                if(UserManager.getInstance().ad == 1){
                    if(adview == null){
                        return;
                    }
                    adview.resume();
                }
            }catch (Exception ignore){}
        }
    }



    /**
     * Activity pause event
     */
    @Override
    protected void onPause() {
        // Widget updates are broadcast only after the background panel has been opened during this
        // activity's life.
        super.onPause();

        try {
            if(isBgEditShowAct){
                widgetUpdate();
            }
        }catch (Exception ignore){}

        if(!isPayment){ // 무료사용자 광고
            try{
                if(UserManager.getInstance().ad == 1){
                    if(adview == null){
                        return;
                    }
                    adview.pause();
                }
            }catch (Exception ignore){}
        }
    }



    /**
     * Activity destroy event
     */
    @Override
    protected void onDestroy() {
        // Disposes any sync task and drops every pending handler message and runnable, such as the
        // 200ms save, the 500ms reload and the 1000ms widget update, so none of them runs after
        // destruction.
        super.onDestroy();

        if (backgroundTask != null && !backgroundTask.isDisposed()) {
            backgroundTask.dispose();
        }
        mHandler.removeCallbacksAndMessages(null);

        if(isNewBackupAlarm == 1){
            try {
                if(intentFilter != null && broadcastReceiver != null){
                    LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
                }
            }catch (Exception ignore){}
        }

        if(!isPayment){ // 무료사용자 광고
            try{
                if(UserManager.getInstance().ad == 1){
                    if(adview == null){
                        return;
                    }
                    adview.destroy();
                }
            }catch (Exception ignore){}
        }
    }





    /**
     * 광고 루틴
     */
    private void setAds() {
        // Shows the ad bar and loads one banner; load failures are only logged.
        rl_ad.setVisibility(View.VISIBLE);

        try{
            AdRequest adRequest = new AdRequest.Builder().build();
            adview.setAdListener(new AdListener(){
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.d("myLog", "onAdFailedToLoad :: errorCode = " + loadAdError.getCode());
                }
            });
            adview.loadAd(adRequest);
        }catch (Exception ignore){}
    }

    /**
     * Hides all 21 main chips, then fills one chip per entry of tagMainArr, in order, with its
     * color, name and idx. Entries past the 21st have no chip. Chip 0, show all, is never hidden
     * here.
     */
    private void setTagInfo() {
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

        for (int i = 0; i < tagMainArr.size(); i++) {
            if (i == 0) {
                setTagColor(iv_tag1);
                rl_tag1.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag1.setText(tagMainArr.get(i).tag);
                ll_tag1.setVisibility(View.VISIBLE);
                ll_tag1.setTag(tagMainArr.get(i).idx);
            } else if (i == 1) {
                setTagColor(iv_tag2);
                rl_tag2.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag2.setText(tagMainArr.get(i).tag);
                ll_tag2.setVisibility(View.VISIBLE);
                ll_tag2.setTag(tagMainArr.get(i).idx);
            } else if (i == 2) {
                setTagColor(iv_tag3);
                rl_tag3.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag3.setText(tagMainArr.get(i).tag);
                ll_tag3.setVisibility(View.VISIBLE);
                ll_tag3.setTag(tagMainArr.get(i).idx);
            } else if (i == 3) {
                setTagColor(iv_tag4);
                rl_tag4.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag4.setText(tagMainArr.get(i).tag);
                ll_tag4.setVisibility(View.VISIBLE);
                ll_tag4.setTag(tagMainArr.get(i).idx);
            } else if (i == 4) {
                setTagColor(iv_tag5);
                rl_tag5.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag5.setText(tagMainArr.get(i).tag);
                ll_tag5.setVisibility(View.VISIBLE);
                ll_tag5.setTag(tagMainArr.get(i).idx);
            } else if (i == 5) {
                setTagColor(iv_tag6);
                rl_tag6.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag6.setText(tagMainArr.get(i).tag);
                ll_tag6.setVisibility(View.VISIBLE);
                ll_tag6.setTag(tagMainArr.get(i).idx);
            } else if (i == 6) {
                setTagColor(iv_tag7);
                rl_tag7.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag7.setText(tagMainArr.get(i).tag);
                ll_tag7.setVisibility(View.VISIBLE);
                ll_tag7.setTag(tagMainArr.get(i).idx);
            } else if (i == 7) {
                setTagColor(iv_tag8);
                rl_tag8.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag8.setText(tagMainArr.get(i).tag);
                ll_tag8.setVisibility(View.VISIBLE);
                ll_tag8.setTag(tagMainArr.get(i).idx);
            } else if (i == 8) {
                setTagColor(iv_tag9);
                rl_tag9.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag9.setText(tagMainArr.get(i).tag);
                ll_tag9.setVisibility(View.VISIBLE);
                ll_tag9.setTag(tagMainArr.get(i).idx);
            } else if (i == 9) {
                setTagColor(iv_tag10);
                rl_tag10.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag10.setText(tagMainArr.get(i).tag);
                ll_tag10.setVisibility(View.VISIBLE);
                ll_tag10.setTag(tagMainArr.get(i).idx);
            } else if (i == 10) {
                setTagColor(iv_tag11);
                rl_tag11.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag11.setText(tagMainArr.get(i).tag);
                ll_tag11.setVisibility(View.VISIBLE);
                ll_tag11.setTag(tagMainArr.get(i).idx);
            } else if (i == 11) {
                setTagColor(iv_tag12);
                rl_tag12.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag12.setText(tagMainArr.get(i).tag);
                ll_tag12.setVisibility(View.VISIBLE);
                ll_tag12.setTag(tagMainArr.get(i).idx);
            } else if (i == 12) {
                setTagColor(iv_tag13);
                rl_tag13.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag13.setText(tagMainArr.get(i).tag);
                ll_tag13.setVisibility(View.VISIBLE);
                ll_tag13.setTag(tagMainArr.get(i).idx);
            } else if (i == 13) {
                setTagColor(iv_tag14);
                rl_tag14.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag14.setText(tagMainArr.get(i).tag);
                ll_tag14.setVisibility(View.VISIBLE);
                ll_tag14.setTag(tagMainArr.get(i).idx);
            } else if (i == 14) {
                setTagColor(iv_tag15);
                rl_tag15.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag15.setText(tagMainArr.get(i).tag);
                ll_tag15.setVisibility(View.VISIBLE);
                ll_tag15.setTag(tagMainArr.get(i).idx);
            } else if (i == 15) {
                setTagColor(iv_tag16);
                rl_tag16.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag16.setText(tagMainArr.get(i).tag);
                ll_tag16.setVisibility(View.VISIBLE);
                ll_tag16.setTag(tagMainArr.get(i).idx);
            } else if (i == 16) {
                setTagColor(iv_tag17);
                rl_tag17.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag17.setText(tagMainArr.get(i).tag);
                ll_tag17.setVisibility(View.VISIBLE);
                ll_tag17.setTag(tagMainArr.get(i).idx);
            } else if (i == 17) {
                setTagColor(iv_tag18);
                rl_tag18.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag18.setText(tagMainArr.get(i).tag);
                ll_tag18.setVisibility(View.VISIBLE);
                ll_tag18.setTag(tagMainArr.get(i).idx);
            } else if (i == 18) {
                setTagColor(iv_tag19);
                rl_tag19.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag19.setText(tagMainArr.get(i).tag);
                ll_tag19.setVisibility(View.VISIBLE);
                ll_tag19.setTag(tagMainArr.get(i).idx);
            } else if (i == 19) {
                setTagColor(iv_tag20);
                rl_tag20.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag20.setText(tagMainArr.get(i).tag);
                ll_tag20.setVisibility(View.VISIBLE);
                ll_tag20.setTag(tagMainArr.get(i).idx);
            } else if (i == 20) {
                setTagColor(iv_tag21);
                rl_tag21.setBackgroundColor(Color.parseColor(tagMainArr.get(i).color));
                tv_tag21.setText(tagMainArr.get(i).tag);
                ll_tag21.setVisibility(View.VISIBLE);
                ll_tag21.setTag(tagMainArr.get(i).idx);
            }
        }
    }

    /**
     * Theme table for a chip's background: 1 uses clear_tag_dark, 2 to 12 use clear_tag1 to
     * clear_tag11, and any other value uses clear_tag.
     */
    private void setTagColor(ImageView imageView) {
        if (isDarkMode == 1) {
            imageView.setBackgroundResource(R.drawable.clear_tag_dark);
        } else if (isDarkMode == 2) {
            imageView.setBackgroundResource(R.drawable.clear_tag1);
        } else if (isDarkMode == 3) {
            imageView.setBackgroundResource(R.drawable.clear_tag2);
        } else if (isDarkMode == 4) {
            imageView.setBackgroundResource(R.drawable.clear_tag3);
        } else if (isDarkMode == 5) {
            imageView.setBackgroundResource(R.drawable.clear_tag4);
        } else if (isDarkMode == 6) {
            imageView.setBackgroundResource(R.drawable.clear_tag5);
        } else if (isDarkMode == 7) {
            imageView.setBackgroundResource(R.drawable.clear_tag6);
        } else if (isDarkMode == 8) {
            imageView.setBackgroundResource(R.drawable.clear_tag7);
        } else if (isDarkMode == 9) {
            imageView.setBackgroundResource(R.drawable.clear_tag8);
        } else if (isDarkMode == 10) {
            imageView.setBackgroundResource(R.drawable.clear_tag9);
        } else if (isDarkMode == 11) {
            imageView.setBackgroundResource(R.drawable.clear_tag10);
        } else if (isDarkMode == 12) {
            imageView.setBackgroundResource(R.drawable.clear_tag11);
        } else {
            imageView.setBackgroundResource(R.drawable.clear_tag);
        }
    }

    /**
     * 메인 태그 정보 조회
     */
    private void getMainTagInfo() {
        // Reloads the main tags and redraws the chips.
        tagMainArr = sqliteProc.getTagInfoFilter(-1, 1, "SCH");

        setTagInfo();
    }

    /**
     * 태그 정보에 해당하는 설정창 호출
     * @param clickTagIdx 태그 인덱스
     */
    private void getTagInfo(int clickTagIdx) {
        // A tag idx of 0 or less is ignored. When sqliteProc.getTagInfo(idx, 2) returns any rows,
        // TagActivity opens in filter mode and launcher_Tag applies its choice. Otherwise the
        // filter is applied directly, with isAll false.
        if (clickTagIdx > 0) {
            ArrayList<TagItem> tagItemArr = sqliteProc.getTagInfo(clickTagIdx, 2);

            if (tagItemArr.size() > 0) {
                Intent intent = new Intent(this, TagActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("idx", clickTagIdx);
                intent.putExtra("isFilter", true);
                launcher_Tag.launch(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            } else {
                tagFilter(clickTagIdx, false);
            }
        }
    }

    /**
     * 커스텀 태그 정보로 필터
     * @param clickCustomTagArr 클릭한 커스텀 태그 정보
     */
    private void getCustomTagInfo(String clickCustomTagArr) {
        // Applies a custom filter string and reloads the month. It also turns off photo view and
        // keeps the string for the capture screen. An empty string changes nothing.
        if (!CommonUtil.nvl(clickCustomTagArr).equals("")) {
            captureCustomTagArr = CommonUtil.nvl(clickCustomTagArr);
            showPhotoView = false;
            mf.setPhotoViewState(false);
            mf.setCustomTagFilter(clickCustomTagArr);
            mf.gotoYearMonth(baseYear, baseMonth);
        }
    }


    /**
     * 화면의 클릭 이벤트 설정
     */
    private void setOnClickEvent() {
        // Free users get an upgrade prompt. Paying users store the current settings as one SAVE_BG
        // row: shape in data3, range in data4, the #RRGGBB color in data5, the alpha byte in data6
        // and a timestamp in data9. Level 2, for example, stores 55.
        rl_bg_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!isPayment) {
                    SelectYnDialog newFragment = SelectYnDialog.newInstance(1,
                            "", getResources().getString(R.string.save_bg_premium_title_v2), getResources().getString(R.string.save_bg_premium_msg_v2),
                            getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                    newFragment.setListener(new SelectYnDialog.SelectYnDialogListener() {
                        @Override
                        public void onSelectOk() {
                            Intent intent = new Intent(CalendarViewActivity.this, PaymentActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }

                        @Override
                        public void onSelectCancel() {

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    newFragment.show(getSupportFragmentManager(), "SelectYnDialog");

                }else {
                    String alph = "33";
                    if(bgAlpha == 1) alph = "33";
                    else if(bgAlpha == 2) alph = "55";
                    else if(bgAlpha == 3) alph = "77";

                    MultiItem quickItem = new MultiItem();
                    quickItem.data1 = "SAVE_BG";
                    quickItem.data2 = "SAVE_BG_INFO";
                    quickItem.data3 = CommonUtil.nvl(bgType);
                    quickItem.data4 = CommonUtil.nvl(bgRange);
                    String oriPickColorS = oriPickColor;
                    quickItem.data5 = CommonUtil.nvl(oriPickColorS);
                    quickItem.data6 = alph;
                    quickItem.data7 = "0";
                    quickItem.data8 = "";

                    quickItem.data9 = CommonUtil.dtCurrent();

                    sqliteProc.setMultiInfo4(quickItem);

                    CommonUtil.showToast(CalendarViewActivity.this, getString(R.string.save_bg_save_msg), Toast.LENGTH_SHORT);
                }
            }
        });

        // Saved backgrounds are picked in SaveBgActivity, and launcher_SaveBg applies the choice.
        rl_bg_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CalendarViewActivity.this, SaveBgActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                launcher_SaveBg.launch(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        // Closing the custom bar writes customTagUse 0 with commit, so the next customTagInit
        // keeps the bar hidden.
        rl_custom_filter_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                hs_custom_tag.setVisibility(View.GONE);
                SharedPreferences settings = getSharedPreferences("customFilterTag",MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putInt("customTagUse", 0);
                editor.commit();

                iv_custom_filter.setImageResource(R.drawable.custom_tag_off_svg);
                iv_custom_filter.setColorFilter(color9);
            }
        });

        ll_custom_tag_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customTagSetting();
            }
        });

        // A long press opens the settings screen instead of the custom tag editor.
        ll_custom_tag_setting.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Intent settingintent = new Intent(CalendarViewActivity.this, SettingActivity.class);
                settingintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(settingintent);
                return true;
            }
        });

        // Toggles the custom bar. The choice is persisted so the bar reappears on the next visit,
        // and showing the bar rebuilds its chips.
        rl_custom_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(hs_custom_tag.getVisibility() == View.VISIBLE) {

                    hs_custom_tag.setVisibility(View.GONE);
                    SharedPreferences settings = getSharedPreferences("customFilterTag",MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putInt("customTagUse", 0);
                    editor.commit();

                    iv_custom_filter.setImageResource(R.drawable.custom_tag_off_svg);
                    iv_custom_filter.setColorFilter(color9);

                }else {
                    Animation animAlpha = new AlphaAnimation(0.0f, 1.0f);
                    animAlpha.setDuration(500);
                    hs_custom_tag.setVisibility(View.VISIBLE);
                    hs_custom_tag.setAnimation(animAlpha);

                    SharedPreferences settings = getSharedPreferences("customFilterTag",MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putInt("customTagUse", 1);
                    editor.commit();

                    iv_custom_filter.setImageResource(R.drawable.custom_tag_on_svg);
                    iv_custom_filter.setColorFilter(color9);
                    showCustomTag();
                }
            }
        });

        // Opens the more menu at this button's screen position, or closes the menu if it is
        // already showing.
        rl_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int[] location = new int[2];
                int x = 0;
                int y = 0;

                try {
                    view.getLocationOnScreen(location);
                    x = location[0];
                    y = location[1];
                }catch(Exception e) {}

                if (morePopMenu != null && morePopMenu.isShowing()) {
                    morePopMenu.dismiss();
                } else {
                    Point point = new Point();
                    point.x = x;
                    point.y = y;
                    showMorePopupView(point);
                }
            }
        });

        // Show all: clears the stored custom filter and applies tag 0 with isAll false.
        ll_tag0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                captureCustomTagArr= "";
                tagFilter(0, false);
            }
        });

        // The chip's view tag holds the tag idx. An unset or non-integer tag leaves 0, which
        // getTagInfo ignores. Chips 2 to 21 repeat this pattern.
        ll_tag1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tag = 0;
                try { tag = (int)(ll_tag1.getTag()); }catch(Exception e) { }
                getTagInfo(tag);
            }
        });

        ll_tag2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tag = 0;
                try { tag = (int)(ll_tag2.getTag()); }catch(Exception e) { }
                getTagInfo(tag);
            }
        });

        ll_tag3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tag = 0;
                try { tag = (int)(ll_tag3.getTag()); }catch(Exception e) { }
                getTagInfo(tag);
            }
        });
        ll_tag4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tag = 0;
                try { tag = (int)(ll_tag4.getTag()); }catch(Exception e) { }
                getTagInfo(tag);
            }
        });
        ll_tag5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tag = 0;
                try { tag = (int)(ll_tag5.getTag()); }catch(Exception e) { }
                getTagInfo(tag);
            }
        });
        ll_tag6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tag = 0;
                try { tag = (int)(ll_tag6.getTag()); }catch(Exception e) { }
                getTagInfo(tag);
            }
        });
        ll_tag7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tag = 0;
                try { tag = (int)(ll_tag7.getTag()); }catch(Exception e) { }
                getTagInfo(tag);
            }
        });
        ll_tag8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tag = 0;
                try { tag = (int)(ll_tag8.getTag()); }catch(Exception e) { }
                getTagInfo(tag);
            }
        });
        ll_tag9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tag = 0;
                try { tag = (int)(ll_tag9.getTag()); }catch(Exception e) { }
                getTagInfo(tag);
            }
        });
        ll_tag10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tag = 0;
                try { tag = (int)(ll_tag10.getTag()); }catch(Exception e) { }
                getTagInfo(tag);
            }
        });
        ll_tag11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tag = 0;
                try { tag = (int)(ll_tag11.getTag()); }catch(Exception e) { }
                getTagInfo(tag);
            }
        });
        ll_tag12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tag = 0;
                try { tag = (int)(ll_tag12.getTag()); }catch(Exception e) { }
                getTagInfo(tag);
            }
        });
        ll_tag13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tag = 0;
                try { tag = (int)(ll_tag13.getTag()); }catch(Exception e) { }
                getTagInfo(tag);
            }
        });
        ll_tag14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tag = 0;
                try { tag = (int)(ll_tag14.getTag()); }catch(Exception e) { }
                getTagInfo(tag);
            }
        });
        ll_tag15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tag = 0;
                try { tag = (int)(ll_tag15.getTag()); }catch(Exception e) { }
                getTagInfo(tag);
            }
        });
        ll_tag16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tag = 0;
                try { tag = (int)(ll_tag16.getTag()); }catch(Exception e) { }
                getTagInfo(tag);
            }
        });

        ll_tag17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tag = 0;
                try { tag = (int)(ll_tag17.getTag()); }catch(Exception e) { }
                getTagInfo(tag);
            }
        });

        ll_tag18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tag = 0;
                try { tag = (int)(ll_tag18.getTag()); }catch(Exception e) { }
                getTagInfo(tag);
            }
        });

        ll_tag19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tag = 0;
                try { tag = (int)(ll_tag19.getTag()); }catch(Exception e) { }
                getTagInfo(tag);
            }
        });

        ll_tag20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tag = 0;
                try { tag = (int)(ll_tag20.getTag()); }catch(Exception e) { }
                getTagInfo(tag);
            }
        });

        ll_tag21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tag = 0;
                try { tag = (int)(ll_tag21.getTag()); }catch(Exception e) { }
                getTagInfo(tag);
            }
        });

        // Jumps to today's month and forgets saved positions. The month here comes one-based from
        // the date string, hence the minus one for the fragment.
        tv_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    UserManager.getInstance().calendarPosY = 0;
                    UserManager.getInstance().calendarLongClickPosY = 0;
                    UserManager.getInstance().calendarLongClickDate = "";

                    UserManager.getInstance().calendarScrollPosY  = 0;
                    UserManager.getInstance().calendarScrollDate  = "";

                } catch (Exception e) { }
                try {
                    String date = CommonUtil.currentDate();
                    String[] arrDate = date.split("-");
                    int year = Integer.parseInt(arrDate[0]);
                    int month = Integer.parseInt(arrDate[1]);

                    mf.gotoYearMonth(year, month-1);
                    // currentDate is kept in step with the fragment, so later drags and scroll
                    // saves use this month.
                    String currentStr = String.valueOf(year) + "-" + CommonUtil.dateNotiFormat(month) + "-01";
                    currentDate = currentStr;
                    setTitleMonth(currentDate);
                } catch (Exception e){ }
            }
        });

        // The picker starts at the displayed month and reports back through datePickerListener.
        tv_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyYearMonthPickerDialog pickerDialog = new MyYearMonthPickerDialog();
                pickerDialog.setBaseDate(baseYear, baseMonth);

                pickerDialog.setListener(datePickerListener);
                pickerDialog.show(getSupportFragmentManager(), "datePicker");
            }
        });

        // Navigation depends on how the screen was launched: unlock or stackClear opens
        // MainActivity with CLEAR_TOP and SINGLE_TOP, a notification launch opens MainActivity
        // with no flags, and otherwise the screen just finishes.
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(unlock) {
                    Intent intent = new Intent(CalendarViewActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(0,0);
                }else {
                    if (!isNoti) {
                        if(stackClear) {
                            Intent intent = new Intent(CalendarViewActivity.this, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            finish();
                            overridePendingTransition(0,0);
                        } else {
                            finish();
                        }
                    } else {
                        Intent intent = new Intent(CalendarViewActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(0,0);
                    }
                }

            }
        });

        // Saves the scroll position before SchEditActivity opens; onResume later hands it to the
        // fragment if a reload happens.
        rl_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String currentStr = currentDate;
                mf.setCalendarScrollPos(currentStr);

                Intent intent = new Intent(CalendarViewActivity.this, SchEditActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        rl_edit_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mf != null) mf.setCalBgEditMode(false);
                bgEditClose();
            }
        });
        // These empty listeners consume taps on the sample row and on the panel so they do not
        // fall through to views underneath.
        ll_pattern_sample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {}
        });
        ll_bg_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {}
        });

        // Rebuilds pickColor from oriPickColor with the new alpha byte; #3366CC at level 1 becomes
        // #333366CC. The sample and the fragment are refreshed at once.
        ll_bg_alpha_touch1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bgAlpha = 1;
                pickColor = oriPickColor.replaceAll("#", "");
                pickColor = "#" + alpah1 + pickColor;
                setBgSample();
                mf.setBgType(bgType, pickColor, bgRange);
            }
        });

        ll_bg_alpha_touch2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bgAlpha = 2;
                pickColor = oriPickColor.replaceAll("#", "");
                pickColor = "#" + alpah2 + pickColor;
                setBgSample();
                mf.setBgType(bgType, pickColor, bgRange);
            }
        });

        ll_bg_alpha_touch3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bgAlpha = 3;
                pickColor = oriPickColor.replaceAll("#", "");
                pickColor = "#" + alpah3 + pickColor;
                setBgSample();
                mf.setBgType(bgType, pickColor, bgRange);

            }
        });

        rl_bg_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showColorSelectPicker();
            }
        });

        // Range F, T or B is shown in the sample, and setBgSample also pushes it to the fragment.
        bg_range_full.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bgRange = "F";
                setBgSample();
            }
        });

        bg_range_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bgRange = "T";
                setBgSample();
            }
        });

        bg_range_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bgRange = "B";
                setBgSample();
            }
        });
    }

    // 배경편집 보기
    public void showBgEditPopup(String no) {

        // Opens the panel, then draws the samples from the current color, shape and range.
        bgEditShow();
        //샘플 설정
        setBgSample();
    }

    //배경편집 보기
    private void bgEditShow() {
        // Puts the fragment in background-edit mode and slides the panel down from the top over
        // 600ms.
        isBgEditShow = true;
        if (mf != null) {
            mf.setCalBgEditMode(true);
        }

        Transition transition = new Slide(Gravity.TOP);
        transition.setDuration(600);
        transition.addTarget(ll_bg_edit);
        TransitionManager.beginDelayedTransition(ll_root, transition);
        ll_bg_edit.setVisibility(View.VISIBLE);

        isBgEditShowAct = true;
    }

    //배경편집 닫기
    private void bgEditClose() {
        // Reverse of bgEditShow; isBgEditShowAct stays set, so onPause still updates the widgets.
        isBgEditShow = false;
        if (mf != null) {
            mf.setCalBgEditMode(false);
        }

        Transition transition = new Slide(Gravity.TOP);
        transition.setDuration(600);
        transition.addTarget(ll_bg_edit);
        TransitionManager.beginDelayedTransition(ll_root, transition);
        ll_bg_edit.setVisibility(View.GONE);
    }

    // 맞춤분류 표시
    public void showCustomTag() {
        // Rebuilds the custom chips from the database; with no custom tags only the setup prompt
        // shows. Each chip uses data5 as its label and data4 as its color, and only the last chip
        // shows ll_right. Tapping a chip applies its data3 filter and records its idx.
        customTagArr = sqliteProc.getCustomTag();
        if (customTagArr.size() == 0) {
            ll_custom_tag_view.removeAllViews();
            tv_custom_tag_setting.setVisibility(View.VISIBLE);
            rl_custom_filter_close.setVisibility(View.GONE);
        } else {
            tv_custom_tag_setting.setVisibility(View.GONE);
            rl_custom_filter_close.setVisibility(View.GONE);

            if (customTagArr.size() > 0) {
                ll_custom_tag_view.removeAllViews();
            }

            for (int i = 0; i < customTagArr.size(); i++) {

                View itemView;
                LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                itemView = li.inflate(R.layout.custom_tag_view, null);

                LinearLayout ll_tag = itemView.findViewById(R.id.ll_tag);
                RelativeLayout rl_tag = itemView.findViewById(R.id.rl_tag);
                ImageView iv_tag = itemView.findViewById(R.id.iv_tag);
                TextView tv_tag = itemView.findViewById(R.id.tv_tag);
                LinearLayout ll_right = itemView.findViewById(R.id.ll_right);

                if (customTagArr.size() - 1 == i) {
                    ll_right.setVisibility(View.VISIBLE);
                } else {
                    ll_right.setVisibility(View.GONE);
                }

                CommonUtil.setFontType(CalendarViewActivity.this, tv_tag, 13);
                tv_tag.setText(CommonUtil.nvl(customTagArr.get(i).data5));
                tv_tag.setTextColor(textColor);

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

                // A color string that does not parse leaves this swatch uncolored rather than
                // stopping the whole bar.
                try {
                    rl_tag.setBackgroundColor(Color.parseColor(customTagArr.get(i).data4));
                } catch (Exception e) {
                }


                final int pos = i;
                ll_tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getCustomTagInfo(CommonUtil.nvl(customTagArr.get(pos).data3));
                        // Recorded after getCustomTagInfo, because tagFilter, not
                        // getCustomTagInfo, is the path that resets it to 0.
                        customTagIdx = customTagArr.get(pos).idx;
                    }
                });

                ll_custom_tag_view.addView(itemView);
            }

        }
    }

    /**
     * Opens the custom tag editor; onResume rebuilds the bar when m_app.isCustomTagUpdate is set.
     */
    public void customTagSetting() {
        Intent intent = new Intent(CalendarViewActivity.this, CustomTagActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    //일정 배경설정 샘플 설정
    private void setBgSample() {

        // Redraws every preview from oriPickColor, pickColor, bgRange, bgAlpha and bgType, and
        // pushes them to the fragment. A missing color falls back to baseTextColor masked to RGB,
        // so 0xFF222222 gives #222222 and then #77222222. The five pattern samples are rebuilt on
        // every call.
        if (CommonUtil.nvl(pickColor).equals("") || CommonUtil.nvl(oriPickColor).equals("")) {
            oriPickColor = String.format("#%06X", (0xFFFFFF & CommonUtil.getColor(CalendarViewActivity.this, R.color.baseTextColor)));
            pickColor = oriPickColor.replaceAll("#", "");
            pickColor = "#" + alpah3 + pickColor;
        }

        // Border widths in dp: 3 marks the selected range and 1 the others.
        int kind1 = 1;
        int kind2 = 1;
        int kind3 = 1;

        if (CommonUtil.nvl(bgRange).equals("F")) {
            kind1 = 3;
        } else {
            kind1 = 1;
        }
        try {
            GradientDrawable shape = (GradientDrawable) bg_range_full.getBackground();
            shape.setStroke((int) CommonUtil.convertDpToPixel(kind1, CalendarViewActivity.this), Color.parseColor(oriPickColor));
        } catch (Exception e) {
        }

        if (CommonUtil.nvl(bgRange).equals("T")) {
            kind2 = 3;
        } else {
            kind2 = 1;
        }
        try {
            GradientDrawable shape = (GradientDrawable) bg_range_top.getBackground();
            shape.setStroke((int) CommonUtil.convertDpToPixel(kind2, CalendarViewActivity.this), Color.parseColor(oriPickColor));
        } catch (Exception e) {
        }

        if (CommonUtil.nvl(bgRange).equals("B")) {
            kind3 = 3;
        } else {
            kind3 = 1;
        }
        try {
            GradientDrawable shape = (GradientDrawable) bg_range_bottom.getBackground();
            shape.setStroke((int) CommonUtil.convertDpToPixel(kind3, CalendarViewActivity.this), Color.parseColor(oriPickColor));
        } catch (Exception e) {
        }

        bg_range_full_color.setBackgroundColor(Color.parseColor(pickColor));
        bg_range_top_color.setBackgroundColor(Color.parseColor(pickColor));
        bg_range_bottom_color.setBackgroundColor(Color.parseColor(pickColor));

        try {
            GradientDrawable shape = (GradientDrawable) ll_bg_alpha_dot1.getBackground();
            shape.setColor(Color.TRANSPARENT);
            shape.setStroke((int) CommonUtil.convertDpToPixel(1, CalendarViewActivity.this), Color.parseColor(oriPickColor));
        } catch (Exception e) {
        }

        try {
            GradientDrawable shape = (GradientDrawable) ll_bg_alpha_dot2.getBackground();
            shape.setColor(Color.TRANSPARENT);
            shape.setStroke((int) CommonUtil.convertDpToPixel(1, CalendarViewActivity.this), Color.parseColor(oriPickColor));
        } catch (Exception e) {
        }

        try {
            GradientDrawable shape = (GradientDrawable) ll_bg_alpha_dot3.getBackground();
            shape.setColor(Color.TRANSPARENT);
            shape.setStroke((int) CommonUtil.convertDpToPixel(1, CalendarViewActivity.this), Color.parseColor(oriPickColor));
        } catch (Exception e) {
        }

        // Only the selected alpha dot is filled; the other two stay hollow.
        if (bgAlpha == 1) {
            try {
                GradientDrawable shape = (GradientDrawable) ll_bg_alpha_dot1.getBackground();
                shape.setColor(textColor);
            } catch (Exception e) {
            }
        } else if (bgAlpha == 2) {
            try {
                GradientDrawable shape = (GradientDrawable) ll_bg_alpha_dot2.getBackground();
                shape.setColor(textColor);
            } catch (Exception e) {
            }
        } else if (bgAlpha == 3) {
            try {
                GradientDrawable shape = (GradientDrawable) ll_bg_alpha_dot3.getBackground();
                shape.setColor(textColor);
            } catch (Exception e) {
            }
        }

        try {
            GradientDrawable shape = (GradientDrawable) ll_bg_color.getBackground();
            shape.setColor(Color.parseColor(pickColor));
            // A white swatch gets a gray border so it stays visible.
            if (CommonUtil.nvl(oriPickColor).equals("#ffffff") || CommonUtil.nvl(oriPickColor).equals("#FFFFFF")) {
                shape.setStroke((int) CommonUtil.convertDpToPixel(kind3, CalendarViewActivity.this), Color.parseColor("#a5a5a5"));
            } else {
                shape.setStroke((int) CommonUtil.convertDpToPixel(kind3, CalendarViewActivity.this), Color.parseColor(pickColor));
            }
        } catch (Exception e) {
        }

        mf.setBgType(bgType, pickColor, bgRange);


        int item_w = (int) getResources().getDimension(R.dimen.dp28);
        int item_h = (int) getResources().getDimension(R.dimen.dp28);
        int item_m = (int) getResources().getDimension(R.dimen.dp10);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(item_w, item_h);

        ll_pattern_sample.removeAllViews();

        // Each sample knows its own shape and the focused one. Clicking a sample selects that
        // shape and re-enters this method, which rebuilds all five samples.
        OnedaySample ods1 = new OnedaySample(this, item_w, item_h, "FILL", pickColor, oriPickColor);
        ods1.setLayoutParams(layoutParams);
        try {
            ods1.setBackgroundColor(bgColor);
        } catch (Exception E) {
        }

        ods1.setFocusBgType(focusBgType);
        ods1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bgType = "FILL";
                focusBgType = bgType;
                setBgSample();

                mf.setBgType(bgType, pickColor, bgRange);
            }
        });

        ll_pattern_sample.addView(ods1);


        OnedaySample ods2 = new OnedaySample(this, item_w, item_h, "CIRCLE", pickColor, oriPickColor);
        ods2.setLayoutParams(layoutParams);
        try {
            ods2.setBackgroundColor(bgColor);
        } catch (Exception E) {
        }

        ods2.setFocusBgType(focusBgType);
        ods2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bgType = "CIRCLE";
                focusBgType = bgType;
                setBgSample();

                mf.setBgType(bgType, pickColor, bgRange);
            }
        });

        ll_pattern_sample.addView(ods2);

        layoutParams.leftMargin = item_m;

        OnedaySample ods3 = new OnedaySample(this, item_w, item_h, "LINE", pickColor, oriPickColor);
        ods3.setLayoutParams(layoutParams);
        try {
            ods3.setBackgroundColor(bgColor);
        } catch (Exception E) {
        }

        ods3.setFocusBgType(focusBgType);
        ods3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bgType = "LINE";
                focusBgType = bgType;
                setBgSample();

                mf.setBgType(bgType, pickColor, bgRange);
            }
        });

        ll_pattern_sample.addView(ods3);


        OnedaySample ods4 = new OnedaySample(this, item_w, item_h, "RECT", pickColor, oriPickColor);
        ods4.setLayoutParams(layoutParams);
        try {
            ods4.setBackgroundColor(bgColor);
        } catch (Exception E) {
        }

        ods4.setFocusBgType(focusBgType);
        ods4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bgType = "RECT";
                focusBgType = bgType;
                setBgSample();

                mf.setBgType(bgType, pickColor, bgRange);
            }
        });

        ll_pattern_sample.addView(ods4);


        OnedaySample ods5 = new OnedaySample(this, item_w, item_h, "DOT", pickColor, oriPickColor);
        ods5.setLayoutParams(layoutParams);
        try {
            ods5.setBackgroundColor(bgColor);
        } catch (Exception E) {
        }

        ods5.setFocusBgType(focusBgType);
        ods5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bgType = "DOT";
                focusBgType = bgType;
                setBgSample();

                mf.setBgType(bgType, pickColor, bgRange);
            }
        });

        ll_pattern_sample.addView(ods5);

    }

    //컬러 선택 실행(런쳐)
    private void showColorSelectPicker() {
        // Opens ColorSelectActivity in plain mode with empty defaults; launcher_ColorSelect
        // handles the chosen color.
        Intent intent = new Intent(CalendarViewActivity.this, ColorSelectActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("isClearColor", false);
        intent.putExtra("isTextColor", false);
        intent.putExtra("isClearMenu", false);
        intent.putExtra("titleName", "");
        intent.putExtra("saveName", "" + getResources().getString(R.string.ok));
        intent.putExtra("color", "");
        intent.putExtra("textColor", "");
        intent.putExtra("isBgAndTextColorCustom", false);
        intent.putExtra("pageFlag", "");
        launcher_ColorSelect.launch(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    // 날짜별 추억 만들기
    public void imageItemShow(String date) {

        // Free users get an upgrade prompt; paying users open the day photo view with the given
        // value as the date extra.
        if (isPayment == false) {
            SelectYnDialog dialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.premium_payment_title_v2), getResources().getString(R.string.premium_payment_msg_v2), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
            dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                @Override
                public void onSelectOk() {
                    Intent intent = new Intent(CalendarViewActivity.this, PaymentActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onSelectCancel() {
                }
            });
            dialog.show(getSupportFragmentManager(), "SelectYnDialog");
        } else {
            Intent intent = new Intent(CalendarViewActivity.this, CalendarPhotoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("flag", "DAY");
            intent.putExtra("date", CommonUtil.nvl(date));
            startActivity(intent);
        }
    }

    //이미지 편집 화면 실행(런쳐)
    public void showImageEditPopup(String date, String photoPosition, int drawWidth, int drawHeight) {
        // The fragment's row and column arrive here as drawWidth and drawHeight and are forwarded
        // under those names; the background panel is closed first.
        bgEditClose();

        Intent intent = new Intent(CalendarViewActivity.this, CalendarAddActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("date", date);
        intent.putExtra("photoPosition", photoPosition);
        intent.putExtra("drawWidth", drawWidth);
        intent.putExtra("drawHeight", drawHeight);
        launcher_CalendarAdd.launch(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    // 스티커
    public void showAddIconPopup(String data) {
        // Remembers the date for launcher_Icon and passes the date's current sticker name, if any,
        // to IconActivity.
        bgEditClose();

        this.addIconDate = data;

        String oriIconName = sqliteProc.calendarIconName(data);

        Intent intent = new Intent(CalendarViewActivity.this, IconActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("iconName", oriIconName);
        launcher_Icon.launch(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Applies a main tag filter, turns off photo view, records the state for the capture screen,
     * and clears customTagIdx so onResume does not re-apply a custom filter.
     */
    private void tagFilter(int flag, boolean isAll) {
        captureTagIdx = flag;
        captureIsAll = isAll;

        showPhotoView = false;
        mf.setPhotoViewState(showPhotoView);

        mf.setTagFilter(flag, isAll);
        mf.gotoYearMonth(baseYear, baseMonth);

        customTagIdx = 0;
    }

    //시스템 백키/뒤로가기 버튼 컨트롤
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back follows a priority: cancel an active drag, else close the background panel, else
        // navigate. A notification launch tries finishAffinity and falls back to finish. The menu
        // key is swallowed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (moveFocusIdx > 0 && !CommonUtil.nvl(moveFocusEventFlag).equals("")) {
                eventMoveViewClear();
            } else if (isBgEditShow) {
                bgEditClose();
            } else {
                if (unlock) {
                    Intent intent = new Intent(CalendarViewActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(0, 0);
                } else {
                    if (isNoti == false) {
                        finish();
                    } else {
                        try {
                            finishAffinity();
                        } catch (Exception e) {
                            finish();
                        }
                    }
                }

            }

            return true;
        } else {
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
    }

    /**
     * Builds one header row of seven weekday cells, starting Monday when calMonday is set. A cell
     * is width/7 wide and (width/7 × 1.2)/2.2 high; a 1080px screen gives 154, then 184, then
     * 83px. Weekend colors apply only when calWeekColorFlag is true.
     */
    private void makeCalendardata() {

        SharedPreferences prefs = getSharedPreferences("optionData", MODE_PRIVATE);
        boolean isMonday = prefs.getBoolean("calMonday", false);
        boolean calLineView = prefs.getBoolean("calLine", true);
        boolean calLineV = prefs.getBoolean("calLineVertical", false);
        boolean calWeekColorFlag = prefs.getBoolean("calWeekColorFlag", true);


        float topDpValue = 25.0f;
        int topPx = (int) CommonUtil.convertDpToPixel(topDpValue, CalendarViewActivity.this);

        float textSizeDpValue = 12.0f;
        int textSizePx = (int) CommonUtil.convertDpToPixel(textSizeDpValue, CalendarViewActivity.this);
        float weekTextSize = CommonUtil.setFotTypeReSize(textSizePx);

        int ww;
        int wc;
        ArrayList<String> dayOfWeek = new ArrayList<>();

        if(isMonday){
            dayOfWeek.add(getResources().getString(R.string.mon));
            dayOfWeek.add(getResources().getString(R.string.tue));
            dayOfWeek.add(getResources().getString(R.string.wed));
            dayOfWeek.add(getResources().getString(R.string.thu));
            dayOfWeek.add(getResources().getString(R.string.fri));
            dayOfWeek.add(getResources().getString(R.string.sat));
            dayOfWeek.add(getResources().getString(R.string.sun));
        }else{
            dayOfWeek.add(getResources().getString(R.string.sun));
            dayOfWeek.add(getResources().getString(R.string.mon));
            dayOfWeek.add(getResources().getString(R.string.tue));
            dayOfWeek.add(getResources().getString(R.string.wed));
            dayOfWeek.add(getResources().getString(R.string.thu));
            dayOfWeek.add(getResources().getString(R.string.fri));
            dayOfWeek.add(getResources().getString(R.string.sat));
        }

        WeekOneday[] tv;

        wc = 1;
        int cc = 0;
        ww = dayOfWeek.size();
        tv = new WeekOneday[ww];

        tl_calendar_week.removeAllViews();

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels; // 달력 항목별 가로 크기 설정하는 변수
        int height = dm.heightPixels;


        int a = width / 7;
        int b = (int) (a + (a / 5.0f));

        Typeface type = Typeface.DEFAULT_BOLD;
        try {
            type = CommonUtil.getFontTypefaceBold(this);
        } catch (Exception e) {
            type = Typeface.DEFAULT_BOLD;
        }

        int endPos = dayOfWeek.size() - 1;

        // All weekday headers go into a single row
        TableRow item = new TableRow(this);
        item.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));

        // The loop runs seven times; the break at endPos stops it after the last weekday.
        while (wc <= 7) {
            tv[cc] = new WeekOneday(this, type, bgColor, calLineView, calLineV, textColor, color22);


            if ((cc >= 0) && (cc < 7)) {
                tv[cc].setTextDayTopPadding(8);

                // Monday-first puts Saturday at index 5 and Sunday at 6; Sunday-first puts Sunday
                // at 0 and Saturday at 6.
                if(isMonday){
                    if(calWeekColorFlag){
                        if (cc == 5) {
                            tv[cc].setTextDayColor(satTextColor);
                        } else if (cc == 6) {
                            tv[cc].setTextDayColor(sunTextColor);
                        } else {
                            tv[cc].setTextDayColor(textColor);
                        }
                    }else{
                        if (cc == 5) {
                            tv[cc].setTextDayColor(textColor);
                        } else if (cc == 6) {
                            tv[cc].setTextDayColor(textColor);
                        } else {
                            tv[cc].setTextDayColor(textColor);
                        }
                    }
                }else{
                    if(calWeekColorFlag){
                        if (cc == 0) {
                            tv[cc].setTextDayColor(sunTextColor);
                        } else if (cc == 6) {
                            tv[cc].setTextDayColor(satTextColor);
                        } else {
                            tv[cc].setTextDayColor(textColor);
                        }
                    }else{
                        if (cc == 0) {
                            tv[cc].setTextDayColor(textColor);
                        } else if (cc == 6) {
                            tv[cc].setTextDayColor(textColor);
                        } else {
                            tv[cc].setTextDayColor(textColor);
                        }
                    }
                }



            }
            tv[cc].setTextDaySize(weekTextSize);

            tv[cc].setLayoutParams(new TableRow.LayoutParams(a, (int) (b / 2.2f)));

            tv[cc].setTopMenu(true);
            tv[cc].setCalTextTop(topPx);
            tv[cc].setTextDay(dayOfWeek.get(cc).toString());
            tv[cc].setId(cc);
            tv[cc].invalidate();
            item.addView(tv[cc]);
            if (endPos == cc) {
                break;
            }
            wc = wc + 1;
            cc += 1;
        }
        tl_calendar_week.addView(item, new TableLayout.LayoutParams(TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT));

    }

    /**
     * Builds the more menu: search, the combined schedule and memo list, photos by year, capture,
     * and a photo-view toggle whose label names the mode a tap switches to. Photos by year is
     * premium. The popup opens 45dp below the button.
     */
    private void showMorePopupView(Point point) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popView = inflater.inflate(R.layout.calendar_menu_pop, null);

        LinearLayout ll_bg_view = (LinearLayout) popView.findViewById(R.id.ll_bg_view);
        LinearLayout ll_search = (LinearLayout) popView.findViewById(R.id.ll_search);
        ImageView iv_search = (ImageView) popView.findViewById(R.id.iv_search);
        TextView tv_search = (TextView) popView.findViewById(R.id.tv_search);

        LinearLayout ll_sch_memo = (LinearLayout) popView.findViewById(R.id.ll_sch_memo);
        ImageView iv_sch_memo = (ImageView) popView.findViewById(R.id.iv_sch_memo);
        TextView tv_sch_memo = (TextView) popView.findViewById(R.id.tv_sch_memo);

        LinearLayout ll_all_photo = (LinearLayout) popView.findViewById(R.id.ll_all_photo);
        ImageView iv_all_photo = (ImageView) popView.findViewById(R.id.iv_all_photo);
        TextView tv_all_photo = (TextView) popView.findViewById(R.id.tv_all_photo);

        LinearLayout ll_capture = (LinearLayout) popView.findViewById(R.id.ll_capture);
        ImageView iv_capture = (ImageView) popView.findViewById(R.id.iv_capture);
        TextView tv_capture = (TextView) popView.findViewById(R.id.tv_capture);

        LinearLayout ll_photo = (LinearLayout) popView.findViewById(R.id.ll_photo);
        ImageView iv_photo = (ImageView) popView.findViewById(R.id.iv_photo);
        TextView tv_photo = (TextView) popView.findViewById(R.id.tv_photo);


        try {
            GradientDrawable gradientDrawable = (GradientDrawable) ll_bg_view.getBackground();
            int strokeColorPx = (int) CommonUtil.convertDpToPixel(0.7f, CalendarViewActivity.this);
            gradientDrawable.setStroke(strokeColorPx, lineColor);
            gradientDrawable.setColor(bgColor);
        } catch (Exception e) {
        }


        if (showPhotoView) {
            tv_photo.setText(getResources().getString(R.string.calendar_all_view));
        } else {
            tv_photo.setText(getResources().getString(R.string.calendar_photo_view));
        }

        tv_search.setTextColor(textColor);
        tv_sch_memo.setTextColor(textColor);
        tv_all_photo.setTextColor(textColor);
        tv_capture.setTextColor(textColor);
        tv_photo.setTextColor(textColor);

        CommonUtil.setFontType(this, tv_search, 15);
        CommonUtil.setFontType(this, tv_sch_memo, 15);
        CommonUtil.setFontType(this, tv_all_photo, 15);
        CommonUtil.setFontType(this, tv_capture, 15);
        CommonUtil.setFontType(this, tv_photo, 15);

        iv_search.setColorFilter(color9);
        iv_sch_memo.setColorFilter(color9);
        iv_all_photo.setColorFilter(color9);
        iv_capture.setColorFilter(color9);
        iv_photo.setColorFilter(color9);

        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CalendarViewActivity.this, SchSearchListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                morePopMenu.dismiss();
            }
        });

        ll_sch_memo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CalendarViewActivity.this, SchMemoAllListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                morePopMenu.dismiss();
            }
        });

        ll_all_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(!isPayment){

                    SelectYnDialog newFragment = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.premium_payment_title_v2),
                            getResources().getString(R.string.premium_payment_msg_v2), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                    newFragment.setListener(new SelectYnDialog.SelectYnDialogListener() {
                        @Override
                        public void onSelectOk() {
                            Intent intent = new Intent(CalendarViewActivity.this, PaymentActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }

                        @Override
                        public void onSelectCancel() {

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    newFragment.show(getSupportFragmentManager(), "SelectYnDialog");
                }else{
                    calendarPoptoYearList();
                    morePopMenu.dismiss();
                }

            }
        });

        ll_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (showPhotoView) {
                    showPhotoView = false;
                } else {
                    showPhotoView = true;

                }

                mf.setPhotoViewState(showPhotoView);
                mf.gotoYearMonth(baseYear, baseMonth);

                morePopMenu.dismiss();
            }
        });

        ll_capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The capture screen receives the displayed month and the current tag, custom
                // filter and photo-view state.
                String captureDate = baseYear + "-" + CommonUtil.dateNotiFormat((baseMonth + 1)) + "-01";

                Intent intent = new Intent(CalendarViewActivity.this, CalendarViewCaptureActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("date", captureDate);
                intent.putExtra("customTagArr", CommonUtil.nvl(captureCustomTagArr));
                intent.putExtra("tagIdx", captureTagIdx);
                intent.putExtra("isAll", captureIsAll);
                intent.putExtra("showPhotoView", showPhotoView);
                startActivity(intent);

                morePopMenu.dismiss();
            }
        });


        morePopMenu = new PopupWindow(CalendarViewActivity.this);
        morePopMenu.setContentView(popView);
        morePopMenu.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        morePopMenu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        morePopMenu.setFocusable(true);

        int moveY = (int) CommonUtil.convertDpToPixel(45.0f, CalendarViewActivity.this);

        try {
            morePopMenu.setBackgroundDrawable(null);
        } catch (Exception e) {
        }

        morePopMenu.setAnimationStyle(R.style.PopupAnimation);
        morePopMenu.showAtLocation(popView, Gravity.NO_GRAVITY, point.x, point.y + moveY);

    }

    /**
     * Lists the years that have calendar photos. Rows with an empty or 0 count in data2 are
     * dropped, and the rest get the unit string appended to the count. Tapping a year opens the
     * year photo view focused on the displayed month.
     */
    private void calendarPoptoYearList() {
        final ArrayList<MultiItem> arrData = sqliteProc.getCalendarPhotoYear();
        final ArrayList<MultiItem> itemArr = new ArrayList<>();

        for (int i = 0; i < arrData.size(); i++) {
            if (!CommonUtil.nvl(arrData.get(i).data2).equals("") && !CommonUtil.nvl(arrData.get(i).data2).equals("0")) {
                arrData.get(i).data2 = arrData.get(i).data2 + getResources().getString(R.string.sch_detail_unit);
                itemArr.add(arrData.get(i));
            }
        }

        AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.AppDialog);
        View view = getLayoutInflater().inflate(R.layout.alert_list_view, null);
        alert.setView(view);

        final AlertDialog dialog = alert.create();

        try {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
        } catch (Exception e) {
        }

        ListView lv_info = (ListView) view.findViewById(R.id.lv_info);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);

        LinearLayout ll_body = (LinearLayout) view.findViewById(R.id.ll_body);
        LinearLayout ll_top = (LinearLayout)view.findViewById(R.id.ll_top);
        LinearLayout ll_bottom = (LinearLayout)view.findViewById(R.id.ll_bottom);
        LinearLayout ll_root = (LinearLayout) view.findViewById(R.id.ll_root);


        try {
            GradientDrawable gradientDrawable = (GradientDrawable) ll_body.getBackground();
            gradientDrawable.setColor(bgColor);
        } catch (Exception e) {

        }

        // Tapping outside the list body closes the dialog
        ll_root.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ll_top.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ll_bottom.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // This empty listener keeps taps inside the list body from reaching ll_root, which would
        // close the dialog.
        ll_body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        tv_title.setTextColor(textColor);
        CommonUtil.setFontTypeBold(this, tv_title, 17);

        tv_title.setText(getResources().getString(R.string.calendar_photo_year_title));

        AlertListBAdapter adapter = new AlertListBAdapter(this, itemArr, mHandler);
        lv_info.setAdapter(adapter);

        lv_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {

                String year = CommonUtil.nvl(itemArr.get(position).data1);
                if (CommonUtil.nvl(year).equals("")) {
                    CommonUtil.showToast(CalendarViewActivity.this, getString(R.string.calendar_photo_empty_msg), Toast.LENGTH_SHORT);
                    return;
                }

                String focusDate = "";

                if (CommonUtil.nvl(focusDate).equals("")) {
                    focusDate = baseYear + "-" + CommonUtil.dateNotiFormat((baseMonth + 1)) + "-01";
                    if (CommonUtil.nvl(focusDate).equals("")) {
                        focusDate = CommonUtil.currentDate();
                    }
                }

                Intent intent = new Intent(CalendarViewActivity.this, CalendarPhotoActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("flag", "YEAR");
                intent.putExtra("date", CommonUtil.nvl(year));
                intent.putExtra("focusDate", CommonUtil.nvl(focusDate));
                startActivity(intent);
            }
        });


        dialog.show();
    }

    /**
     * Asks each of the five widget providers to redraw by sending ACTION_APPWIDGET_UPDATE with
     * that provider's own widget ids. Each provider has its own try block, so a failure for one
     * still lets the rest update.
     */
    private void widgetUpdate() {
        try {
            Intent intentOne = new Intent(this, WidgetProvider.class);
            intentOne.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager mgr = AppWidgetManager.getInstance(getApplication());
            ComponentName cn = new ComponentName(getApplication(), WidgetProvider.class);
            int[] IDs = mgr.getAppWidgetIds(cn);
            intentOne.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, IDs);
            sendBroadcast(intentOne);
        } catch (Exception e) {
        }
        try {
            Intent intentOne = new Intent(this, WidgetProviderLine.class);
            intentOne.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager mgr = AppWidgetManager.getInstance(getApplication());
            ComponentName cn = new ComponentName(getApplication(), WidgetProviderLine.class);
            int[] IDs = mgr.getAppWidgetIds(cn);
            intentOne.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, IDs);
            sendBroadcast(intentOne);
        } catch (Exception e) {
        }

        try {
            Intent intentOne = new Intent(this, WidgetTodayProvider.class);
            intentOne.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager mgr = AppWidgetManager.getInstance(getApplication());
            ComponentName cn = new ComponentName(getApplication(), WidgetTodayProvider.class);
            int[] IDs = mgr.getAppWidgetIds(cn);
            intentOne.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, IDs);
            sendBroadcast(intentOne);
        } catch (Exception e) {
        }
        try {
            Intent intentOne = new Intent(this, WidgetProviderWeekLine.class);
            intentOne.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager mgr = AppWidgetManager.getInstance(getApplication());
            ComponentName cn = new ComponentName(getApplication(), WidgetProviderWeekLine.class);
            int[] IDs = mgr.getAppWidgetIds(cn);
            intentOne.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, IDs);
            sendBroadcast(intentOne);
        } catch (Exception e) {
        }

        try {
            Intent intentOne = new Intent(this, WidgetProviderTwoWeeksLine.class);
            intentOne.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager mgr = AppWidgetManager.getInstance(getApplication());
            ComponentName cn = new ComponentName(getApplication(), WidgetProviderTwoWeeksLine.class);
            int[] IDs = mgr.getAppWidgetIds(cn);
            intentOne.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, IDs);
            sendBroadcast(intentOne);
        } catch (Exception e) {
        }
    }

    /**
     * Registers all result launchers. Each callback acts only on RESULT_OK, so a cancelled screen
     * changes nothing here.
     */
    public void setResultLauncher() {
        launcher_ColorSelect = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent intent = result.getData();

                            // The returned color gets the alpha byte of the current level, so
                            // #3366CC at level 2 becomes #553366CC, and it is saved as
                            // lastShapeColor for the next getShapeColor. An empty color is neither
                            // stored nor applied, but the sample is still redrawn.
                            oriPickColor = intent.getStringExtra("color");

                            if (!CommonUtil.nvl(oriPickColor).equals("")) {
                                if (bgAlpha == 1) {
                                    pickColor = oriPickColor.replaceAll("#", "");
                                    pickColor = "#" + alpah1 + pickColor;
                                } else if (bgAlpha == 2) {
                                    pickColor = oriPickColor.replaceAll("#", "");
                                    pickColor = "#" + alpah2 + pickColor;
                                } else if (bgAlpha == 3) {
                                    pickColor = oriPickColor.replaceAll("#", "");
                                    pickColor = "#" + alpah3 + pickColor;
                                }

                                SharedPreferences prefs = getSharedPreferences("shapeColor", MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString("lastShapeColor", oriPickColor);
                                editor.commit();
                            }

                            setBgSample();
                        }

                    }
                });

        launcher_Tag = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent intent = result.getData();

                            // An empty tag extra means the whole group was chosen, so the filter
                            // is applied with isAll true.
                            int tagIdx = intent.getIntExtra("tagIdx", 0);
                            boolean isAll = false;
                            if (CommonUtil.nvl(intent.getStringExtra("tag")).equals("")) {
                                isAll = true;
                            }
                            tagFilter(tagIdx, isAll);
                        }
                    }
                });

        launcher_SaveBg = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent intent = result.getData();

                            String bg_type = intent.getStringExtra("bgType");
                            String bg_range = intent.getStringExtra("bgRange");
                            String bg_ori_pickColor = intent.getStringExtra("oriPickColor");
                            String bg_alpha = intent.getStringExtra("alpha");

                            // All four extras must be present. The alpha byte sets bgAlpha (33, 55
                            // or 77 map to 1, 2 or 3) and builds pickColor. Only a 9-character
                            // result such as #553366CC redraws the sample.
                            if (!CommonUtil.nvl(bg_type).equals("") && !CommonUtil.nvl(bg_range).equals("") && !CommonUtil.nvl(bg_ori_pickColor).equals("") && !CommonUtil.nvl(bg_alpha).equals("")) {
                                bgType = bg_type;
                                bgRange = bg_range;
                                oriPickColor = bg_ori_pickColor;

                                if (CommonUtil.nvl(bg_alpha).equals("33")) {
                                    bgAlpha = 1;
                                } else if (CommonUtil.nvl(bg_alpha).equals("55")) {
                                    bgAlpha = 2;
                                } else if (CommonUtil.nvl(bg_alpha).equals("77")) {
                                    bgAlpha = 3;
                                }

                                pickColor = oriPickColor.replaceAll("#", "");
                                pickColor = "#" + bg_alpha + pickColor;
                                if (CommonUtil.nvl(pickColor).length() == 9) {
                                    setBgSample();
                                }
                            }
                        }
                    }
                });

        launcher_CalendarAdd = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent intent = result.getData();

                            boolean isSave = intent.getBooleanExtra("isSave", false);
                            // A saved photo reloads the month; a save of false clears the
                            // remembered positions instead.
                            if (isSave) {
                                //달력 리로드
                                mf.gotoYearMonth(baseYear, baseMonth);

                            } else {
                                try {
                                    UserManager.getInstance();
                                    UserManager.calendarPosY = 0;
                                    UserManager.getInstance();
                                    UserManager.calendarLongClickPosY = 0;
                                    UserManager.getInstance();
                                    UserManager.calendarLongClickDate = "";
                                    UserManager.getInstance();
                                    UserManager.calendarScrollPosY = 0;
                                    UserManager.getInstance();
                                    UserManager.calendarScrollDate = "";
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                });

        launcher_Icon = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent intent = result.getData();

                            boolean isSave = intent.getBooleanExtra("isSave", false);
                            String iconName = intent.getStringExtra("iconName");
                            if (isSave) {
                                //달력 DB 저장
                                int existCalendarIdx = sqliteProc.calendarIconIdx(CommonUtil.nvl(addIconDate));
                                // A non-empty icon name updates the date's sticker row if one
                                // exists, or inserts a new one; an empty name deletes an existing
                                // row. The month then reloads.
                                if (!CommonUtil.nvl(iconName).equals("")) {
                                    if (existCalendarIdx > 0) {
                                        //update
                                        MultiItem calendarInfo = new MultiItem();
                                        calendarInfo.data1 = "CALENDAR_ICON";
                                        calendarInfo.data2 = "CALENDAR_EVENT_ICON";
                                        calendarInfo.data3 = CommonUtil.nvl(addIconDate);
                                        calendarInfo.data4 = CommonUtil.nvl(iconName);
                                        calendarInfo.idx = existCalendarIdx;
                                        sqliteProc.setCalendarIconUpdate(calendarInfo);
                                    } else {
                                        MultiItem calendarInfo = new MultiItem();
                                        calendarInfo.data1 = "CALENDAR_ICON";
                                        calendarInfo.data2 = "CALENDAR_EVENT_ICON";
                                        calendarInfo.data3 = CommonUtil.nvl(addIconDate);
                                        calendarInfo.data4 = CommonUtil.nvl(iconName);
                                        sqliteProc.setMultiInfo(calendarInfo);
                                    }
                                } else {
                                    if (existCalendarIdx > 0) {
                                        //delete
                                        sqliteProc.calendarIconDelete(existCalendarIdx);
                                    }
                                }

                                //달력 리로드
                                mf.gotoYearMonth(baseYear, baseMonth);
                            } else {
                                try {
                                    UserManager.getInstance();
                                    UserManager.calendarPosY = 0;
                                    UserManager.getInstance();
                                    UserManager.calendarLongClickPosY = 0;
                                    UserManager.getInstance();
                                    UserManager.calendarLongClickDate = "";
                                    UserManager.getInstance();
                                    UserManager.calendarScrollPosY = 0;
                                    UserManager.getInstance();
                                    UserManager.calendarScrollDate = "";
                                } catch (Exception e) {
                                }
                            }

                            // The widgets update one second later, and the main screen is flagged
                            // to reload.
                            try {
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        widgetUpdate();
                                    }
                                }, 1000);
                            } catch (Exception e) {
                            }
                            if(m_app!=null) {
                                m_app.mainReload = true;
                            }
                        }
                    }
                });

        launcher_RequestAccountPicker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                            if (data != null) {
                                Bundle b = data.getExtras();
                                if (b != null) {
                                    // "authAccount" is the account-name key used by Android's
                                    // account picker. The name is saved in the googleAccount
                                    // preferences before the credential uses it, and then the API
                                    // call is retried.
                                    String userId = data.getStringExtra("authAccount");
                                    if (userId != null) {
                                        SharedPreferences settings = getSharedPreferences("googleAccount", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = settings.edit();
                                        editor.putString("accountName", userId);
                                        editor.apply();
                                        mCredential.setSelectedAccountName(userId);
                                        getResultsFromApi();
                                    }
                                }
                            }

                        }
                    }
                });

        launcher_RequestAuthorization = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // After the user grants access, the pending sync is retried with the same
                        // syncFlag.
                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                            getResultsFromApi();
                        }

                    }
                });


    }

    /**
     * Does nothing when no dialog is showing.
     */
    private void progressDismiss() {
        try {
            if (driveProgressDialog != null) {
                if (driveProgressDialog.isShowing()) {
                    driveProgressDialog.dismiss();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Always builds a new dialog that cannot be cancelled; an earlier one is not reused.
     */
    private void progressShow(String txt) {
        try {
            driveProgressDialog = new DriveProgressDialog(this, txt);
            driveProgressDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            driveProgressDialog.setCancelable(false);
            driveProgressDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Sends the backup-alarm broadcast with code 100 once per return from the background,
     * consuming m_app.isBackToFore.
     */
    private void newBackupCheck() {
        try {
            if (m_app != null) {
                if (m_app.isBackToFore) {
                    m_app.isBackToFore = false;

                    LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
                    Intent intent = new Intent();
                    intent.setAction("kr.co.cysaria.schmemo.br_calendar_new_backup_alarm");
                    intent.putExtra("code", 100);
                    localBroadcastManager.sendBroadcast(intent);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Registers a local receiver. br_calendar_new_backup_reload with code 200 re-themes, redraws
     * the chips and jumps to today's month, and every reload message dismisses the loading dialog.
     * br_calendar_new_backup_loading with code 300 shows that dialog.
     */
    private void BroadcastReceiver() {
        try {
            broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context receiveContext, Intent receiveIntent) {
                    if (receiveIntent.getAction().equals("kr.co.cysaria.schmemo.br_calendar_new_backup_reload")) {
                        switch (receiveIntent.getIntExtra("code", 0)) {
                            case 200:
                                setFontStyle();
                                setTagInfo();
                                try {
                                    String homeDate = CommonUtil.currentDate();
                                    String[] yearMonth = homeDate.split("-");

                                    baseYear = Integer.parseInt(yearMonth[0]);
                                    baseMonth = (Integer.parseInt(yearMonth[1]) - 1);
                                } catch (Exception e) {
                                }
                                mf.gotoYearMonth(baseYear, baseMonth);
                                break;
                        }

                        progressDismiss();
                    } else if (receiveIntent.getAction().equals("kr.co.cysaria.schmemo.br_calendar_new_backup_loading")) {
                        //로딩중..
                        switch (receiveIntent.getIntExtra("code", 0)) {
                            case 300:
                                progressShow(getResources().getString(R.string.cloud_loading_msg));
                                break;
                        }

                    }
                }
            };

            intentFilter = new IntentFilter();
            intentFilter.addAction("kr.co.cysaria.schmemo.br_calendar_new_backup_reload");
            intentFilter.addAction("kr.co.cysaria.schmemo.br_calendar_new_backup_loading");

            if (intentFilter != null && broadcastReceiver != null) {
                LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Half a second later, ends the drag, closes whichever progress dialog matches isSync and
     * reloads the displayed month.
     */
    private void calendarMoveCopyReload() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                eventMoveViewClear();
                if (isSync) {
                    syncProgressDismiss();
                } else {
                    circleProgressDismiss();
                }

                mf.gotoYearMonth(baseYear, baseMonth);
            }
        }, 500);
    }

	/**
	 * Copies the dragged event to a date as a single-day event, then deletes the source when isDel
	 * is true (a move). On success it finishes through calendarMoveCopyReload, or through the sync
	 * chain when isSync is on. A failed save shows a toast and reloads. Events with a memo also
	 * get their memo images copied to new files.
	 */
	private void setSchMoveCopySave(boolean isDel, int schIdx, String date) {

		// Resets per-operation state; the delete and sync steps read these fields later.
		data1 = ""; data2 = ""; data3 = ""; data4 = "";
		syncInsertIdx = 0;
		delCalendarItemArr.clear();
		memoAddItemArr.clear();
		CalendarItem calendarItem = sqliteProc.getSchItem(schIdx);
		// Nothing is done when the event cannot be read.
		if (calendarItem == null)
			return;

		// 동그라미 / 사각형 / 둘다 없음
		String sType = sqliteProc.getCalShapeItem("" + calendarItem.schIdx);
		if (CommonUtil.nvl(sType).equals("")) {
			// 하나도 없는 경우
			sType = "RECT";
		}
		// 반복/단일 구분
		boolean repeatEvent = false;
		// Any flag other than ONE_DAY or SECTION, such as WEEK, counts as repeating and is deleted
		// one occurrence at a time.
		if (!CommonUtil.nvl(calendarItem.eventFlag).equals("ONE_DAY") && !CommonUtil.nvl(calendarItem.eventFlag).equals("SECTION")) {
			repeatEvent = true;
		}
		// Keeps the source ids before the item is rewritten; the delete calls use them.
		int idx = calendarItem.idx, schiIdx = calendarItem.schIdx, memoIdx = calendarItem.memoIdx;
		String eventFlag = CommonUtil.nvl(calendarItem.eventFlag), memoAddArr = CommonUtil.nvl(calendarItem.memoAdd);

		// memoAdd lists attached memo ids separated by commas, and each one is loaded for copying.
		if (!CommonUtil.nvl(calendarItem.memoAdd).equals("")) {
			String[] sMemoAddArr = CommonUtil.nvl(calendarItem.memoAdd).split(",");
			if (sMemoAddArr.length > 0) {
				MemoAddItem memoAddItem;
				for (int ii = 0; ii < sMemoAddArr.length; ii++) {
					memoAddItem = sqliteProc.getAddMemo(sMemoAddArr[ii]);
					memoAddItemArr.add(memoAddItem);
				}
			}
		}

        // The copy is always a single-day event, whatever the source was.
        if (!CommonUtil.nvl(calendarItem.eventFlag).equals("ONE_DAY")) {
        	calendarItem.eventFlag = "ONE_DAY";
		}

		// Keeps the source's sync values in the fields; the copy gets them blank, with data4 set
		// to N.
		data1 = calendarItem.data1;
		data2 = calendarItem.data2;
		data3 = calendarItem.data3;
		data4 = calendarItem.data4;

		// Both the current and the original dates become the target date, and the copy starts
		// unchecked with a new registration time.
		calendarItem.eventStartDate = CommonUtil.nvl(date);
		calendarItem.eventEndDate = CommonUtil.nvl(date);
		calendarItem.oriEventStartDate = CommonUtil.nvl(date);
		calendarItem.oriEventEndDate = CommonUtil.nvl(date);
		calendarItem.regDate = CommonUtil.dtCurrent();
		calendarItem.checkYn = 0;
		calendarItem.data6 = "0";
		calendarItem.data8 = "0";
		calendarItem.data10 = "";
		calendarItem.data1 = "";
		calendarItem.data2 = "";
		calendarItem.data3 = "";
		calendarItem.data4 = "N";

		MemoItem calendarMemoItem = sqliteProc.getMemoDetail(calendarItem.memoIdx);
		// Events with a memo copy the memo too. Its body is rewritten by RichEditorSetting, and
		// its image sources are collected, skipping those that contain the editor asset prefix.
		if (calendarItem.memoIdx > 0) {  // 일정에 메모가 있는 일정

			String content = calendarMemoItem.content;
			try {
				content = RichEditorSetting.richEditContentReplace(this, content);
			} catch (Exception e) {}
			ArrayList<String> sList = new ArrayList<>();
			Document doc = Jsoup.parse(content);
			Elements pngs = doc.getElementsByTag("img");
			for (Element element : pngs) {
				String src = element.attr("src");
				if (src.indexOf("https://appassets.androidplatform.net/editor/asset7280Image") > -1) {

				} else {
					sList.add(RichEditorSetting.urlToLocalPhoto(src));
				}
			}

			// 사진 파일을 새 이름으로 복사하고 본문의 경로를 바꾼다
			for (int ii = 0; ii < sList.size(); ii++) {
				// Each image file is copied under a new name: currentTimeMillis()/1000, then the
				// 1-based image index, then the old extension. At time T the second image x.jpg
				// becomes T2.jpg. The body then points at the copy when the source file exists.
				try {
					String sNowPhotoPath = sList.get(ii);
					File file = new File(sNowPhotoPath);
					String withoutExtension = file.getName();
					String fileName = file.getName();

					// lastpart[1] is the text after the first dot, so an image whose name has no
					// dot is skipped by the outer catch.
					String[] lastpart = fileName.split("[.]");

					withoutExtension = (System.currentTimeMillis() / 1000) + "" + (ii+1) + "." + lastpart[1];

					String sNewPhotoPath = sNowPhotoPath.replaceAll(file.getName(), withoutExtension);

					File sourceFile = new File(sNowPhotoPath);

					InputStream in = null;
					OutputStream out = null;

					// A failed copy is only logged; the existence check below decides whether the
					// body points at the new path.
					try {
						in = new FileInputStream(sourceFile);
						out = new FileOutputStream(sNewPhotoPath);

						byte[] buffer = new byte[1024];
						int read;
						while ((read = in.read(buffer, 0, 1024)) != -1) {
							out.write(buffer, 0, read);
						}

						out.close();
						in.close();
					} catch (Exception e) {
						e.printStackTrace();
					}

					if (sourceFile.isFile()) {
						content = content.replaceAll(RichEditorSetting.getUrlPhotoPath(sNowPhotoPath), RichEditorSetting.getUrlPhotoPath(sNewPhotoPath));
					}
				} catch (Exception e) {

				}
			}

			// Single quotes are doubled, which is SQL's escape inside string literals.
			content = content.replaceAll("'", "''");

			MemoItem addMemo = new MemoItem();
			addMemo.title = calendarItem.title;
			addMemo.content = content;
			addMemo.tag = "";
			addMemo.tagColor = "";
			addMemo.tagTextColor = "";
			addMemo.tagIdx = 0;
			addMemo.favoriteYn = 0;
			addMemo.textColor = calendarMemoItem.textColor;
			addMemo.bgColor = calendarMemoItem.bgColor;
			addMemo.capture = "";
			addMemo.memoYn = 0;
			addMemo.pTagIdx = 0;
			addMemo.regDate = CommonUtil.dtCurrent();

			try {
				// data1 holds the text of the body with tags and &nbsp; removed.
				addMemo.data1 = content.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "").replaceAll("&nbsp;", "");
			} catch (Exception e) {

			}

			int nResult = -1;
			// setSchOneday returns 1 on success, and the new group's index is then read back as
			// the last group index.
			if (calendarItem.eventFlag.equals("ONE_DAY")) {
				nResult = CommonUtil.setSchOneday(calendarItem, calendarItem.tag, 0, calendarItem.tagIdx, calendarItem.title, calendarItem.tagColor, calendarItem.tagTextColor, "", calendarItem.comment, calendarItem.locationYn, calendarItem.photoYn, calendarItem.linkYn, calendarItem.checkboxYn, sqliteProc, addMemo, false);
			} else if (calendarItem.eventFlag.equals("SECTION")) {
				nResult = CommonUtil.setSchSction(calendarItem, calendarItem.tag, 0, calendarItem.tagIdx, calendarItem.title, calendarItem.tagColor, calendarItem.tagTextColor, "", calendarItem.comment, calendarItem.locationYn, calendarItem.photoYn, calendarItem.linkYn, calendarItem.checkboxYn, sqliteProc, addMemo, false);
			}
			int nLastIdx = sqliteProc.getSchLastSchIdx();
			// The new group's photo rows come from the copied body, so they name the new files.
			schAddPhotoInsert(content, nLastIdx);

			// Alarms for the copy are computed and scheduled before the success check.
			setAlarmInfo(nLastIdx);
			if (isSync) {
				syncInsertIdx = nLastIdx;
			}
			if (nResult == 1) {

				// 성공하면 메인 리로드 표시
				if (m_app != null) m_app.mainReload = true;

				// 동그라미 / 사각형 여부 넣기
				MultiItem multiItem = new MultiItem();
				// Shape row for the new group: TYPE / TYPE_SHAPE, with the group index in data3
				// and the shape in data4.
				multiItem.data1 = "TYPE";
				multiItem.data2 = "TYPE_SHAPE";
				multiItem.data3 = "" + nLastIdx;
				multiItem.data4 = sType;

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

				// Attached memos are copied only if the source had some, and each item of the new
				// group gets its own copies.
				if (!CommonUtil.nvl(memoAddArr).equals("") && memoAddItemArr.size() > 0) {

					ArrayList<CalendarItem> tempArr = sqliteProc.getMemoAddSchInfo(nLastIdx);
					for (int ii = 0; ii < tempArr.size(); ii++) {
						schMemoAddInsert(tempArr.get(ii).idx, tempArr.get(ii).schIdx, CommonUtil.nvl(tempArr.get(ii).eventStartDate));
					}

				}

				// With sync, a move deletes the source, and SyncDelete then inserts the copy
				// through message 2000; a copy goes straight to SyncInsert. Without sync, a move
				// deletes locally and reloads, and a copy just reloads.
				if (isSync) {
					if (isDel) {
						if (repeatEvent) {
							deleteRepeatOneEvent(idx, schiIdx, memoIdx, memoAddArr);
						} else {
							deleteOneEvent(idx, schiIdx, memoIdx, eventFlag);
						}
					} else {

						widgetUpdate();
						SyncInsert();
					}
				} else {
					if (isDel) {
						if (repeatEvent) {
							deleteRepeatOneEvent(idx, schiIdx, memoIdx, memoAddArr);
						} else {
							deleteOneEvent(idx, schiIdx, memoIdx, eventFlag);
						}
					} else {
						widgetUpdate();
						// 달력 리로드
						calendarMoveCopyReload();
					}
				}
			} else {
				CommonUtil.showToast(CalendarViewActivity.this, getString(R.string.save_fail), Toast.LENGTH_SHORT);

				// 뷰 리로드 하기
				calendarMoveCopyReload();
			}
		} else {
			// Same flow for events without a memo, minus the memo and photo copying.
			int nResult = -1;
			if (calendarItem.eventFlag.equals("ONE_DAY")) {
				nResult = CommonUtil.setSchOneday(calendarItem, calendarItem.tag, 0, calendarItem.tagIdx, calendarItem.title, calendarItem.tagColor, calendarItem.tagTextColor, "", calendarItem.comment, calendarItem.locationYn, calendarItem.photoYn, calendarItem.linkYn, calendarItem.checkboxYn, sqliteProc, null, false);
			} else if (calendarItem.eventFlag.equals("SECTION")) {
				nResult = CommonUtil.setSchSction(calendarItem, calendarItem.tag, 0, calendarItem.tagIdx, calendarItem.title, calendarItem.tagColor, calendarItem.tagTextColor, "", calendarItem.comment, calendarItem.locationYn, calendarItem.photoYn, calendarItem.linkYn, calendarItem.checkboxYn, sqliteProc, null, false);
			}
			int nLastIdx = sqliteProc.getSchLastSchIdx();

			setAlarmInfo(nLastIdx);
			if (isSync) {
				syncInsertIdx = nLastIdx;
			}
			if (nResult == 1) {

				// 성공하면 메인 리로드 표시
				if (m_app != null) m_app.mainReload = true;

				// 동그라미 / 사각형 여부 넣기
				MultiItem multiItem = new MultiItem();
				multiItem.data1 = "TYPE";
				multiItem.data2 = "TYPE_SHAPE";
				multiItem.data3 = "" + nLastIdx;
				multiItem.data4 = sType;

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

				if (!CommonUtil.nvl(memoAddArr).equals("") && memoAddItemArr.size() > 0) {

					ArrayList<CalendarItem> tempArr = sqliteProc.getMemoAddSchInfo(nLastIdx);
					for (int ii = 0; ii < tempArr.size(); ii++) {
						schMemoAddInsert(tempArr.get(ii).idx, tempArr.get(ii).schIdx, CommonUtil.nvl(tempArr.get(ii).eventStartDate));
					}

				}

				if (isSync) {
					if (isDel) {
						if (repeatEvent) {
							deleteRepeatOneEvent(idx, schiIdx, memoIdx, memoAddArr);
						} else {
							deleteOneEvent(idx, schiIdx, memoIdx, eventFlag);
						}
					} else {
						widgetUpdate();
						SyncInsert();
					}
				} else {
					if (isDel) {
						if (repeatEvent) {
							deleteRepeatOneEvent(idx, schiIdx, memoIdx, memoAddArr);
						} else {
							deleteOneEvent(idx, schiIdx, memoIdx, eventFlag);
						}
					} else {
						widgetUpdate();
						// 달력 리로드
						calendarMoveCopyReload();
					}
				}
			} else {
				CommonUtil.showToast(CalendarViewActivity.this, getString(R.string.save_fail), Toast.LENGTH_SHORT);

				// 뷰 리로드 하기
				calendarMoveCopyReload();
			}
		}
	}

	/**
	 * Saves each attached memo for a new schedule item. Ids become the item index plus _n, so item
	 * 57 gives 57_1 and 57_2, and after each insert the item's memo list is set to the ids so far.
	 * The shared items are changed in place, so each call overwrites the previous call's values.
	 */
	private void schMemoAddInsert(int calItel, int schIdx, String date) {

		String memoAdds = "";
		for (int ii = 0; ii < memoAddItemArr.size(); ii++) {
			memoAddItemArr.get(ii).data1 = calItel + "_" + (ii+1);
			memoAddItemArr.get(ii).data2 = calItel + "";
			memoAddItemArr.get(ii).data12 = CommonUtil.nvl(date);
			memoAddItemArr.get(ii).data13 = schIdx + "";

			memoAddItemArr.get(ii).data4 = memoAddItemArr.get(ii).data4.replaceAll("'", "''");
			sqliteProc.setAddMemo(memoAddItemArr.get(ii));

			if (!CommonUtil.nvl(memoAdds).equals("")) {
				memoAdds = memoAdds + ",";
			}
			memoAdds = memoAdds + memoAddItemArr.get(ii).data1;

			sqliteProc.setSchAddMemoUpdate(calItel, memoAdds);
		}
	}


	/**
	 * Records a photo row for each image in the body, except editor assets.
	 */
	private void schAddPhotoInsert(String contents, int schIdx) {
		ArrayList<String> sList = new ArrayList<>();
		Document doc = Jsoup.parse(contents);
		Elements pngs = doc.getElementsByTag("img");
		for (Element element : pngs) {
			String src = element.attr("src");
			if (src.indexOf("https://appassets.androidplatform.net/editor/asset7280Image") > -1) {

			} else {
				sList.add(RichEditorSetting.urlToLocalPhoto(src));
			}
		}

		for (int ii = 0; ii < sList.size(); ii++) {
			sqliteProc.setSchPhoto(schIdx, sList.get(ii), "", "", "", "", "");
		}
	}

    /**
     * Builds alarms for every item in a group. Start and end alarms shift by a code (1: 0, 2: -5,
     * 3: -10, 4: -15, 5: -30, 6: -60, 7: -120, up to 11: -360 minutes), and a start code of -100
     * uses the time in data9. Repeats follow in 5- or 10-minute steps, and before-alarms fall 1 to
     * 7 days earlier at beforeAlarmTime. Past alarms are dropped, the rest are stored, and then
     * the stored alarms are scheduled.
     */
    private void setAlarmInfo(int schGroupIdx) {
        ArrayList<AlarmItem> alarmTemp = new ArrayList<AlarmItem>();
        ArrayList<CalendarItem> calendarItemArr = sqliteProc.getSchList("", "SCH", schGroupIdx);


        ArrayList<AlarmItem> alarmItemArr = new ArrayList<AlarmItem>();
        for (int i = 0; i < calendarItemArr.size(); i++) {
            if (calendarItemArr.get(i).startAlarmYn == 1) {

                AlarmItem item = new AlarmItem();
                item.schIdx = calendarItemArr.get(i).idx;
                item.schGroupIdx = calendarItemArr.get(i).schIdx;
                item.alarmFlag = "S";

                // A 09:00 start with code 5 gives 08:30. A date or time that cannot be parsed
                // leaves the unshifted values.
                int diffTime = 0;
                if (calendarItemArr.get(i).startAlarmBefore == 1) {
                    diffTime = 0;
                } else if (calendarItemArr.get(i).startAlarmBefore == 2) {
                    diffTime = -5;
                } else if (calendarItemArr.get(i).startAlarmBefore == 3) {
                    diffTime = -10;
                } else if (calendarItemArr.get(i).startAlarmBefore == 4) {
                    diffTime = -15;
                } else if (calendarItemArr.get(i).startAlarmBefore == 5) {
                    diffTime = -30;
                } else if (calendarItemArr.get(i).startAlarmBefore == 6) {
                    diffTime = -60;
                } else if (calendarItemArr.get(i).startAlarmBefore == 7) {
                    diffTime = -120;
                } else if (calendarItemArr.get(i).startAlarmBefore == 8) {
                    diffTime = -180;
                } else if (calendarItemArr.get(i).startAlarmBefore == 9) {
                    diffTime = -240;
                } else if (calendarItemArr.get(i).startAlarmBefore == 10) {
                    diffTime = -300;
                } else if (calendarItemArr.get(i).startAlarmBefore == 11) {
                    diffTime = -360;
                }

                if (calendarItemArr.get(i).startAlarmBefore == -100) { //입력한 시간으로
                    item.alarmDate = calendarItemArr.get(i).eventStartDate;
                    item.alarmTime = calendarItemArr.get(i).data9;
                    item.regDate = CommonUtil.dtCurrent();
                    alarmItemArr.add(item);

                } else {
                    String alarmDate = calendarItemArr.get(i).eventStartDate;
                    String alarmTime = calendarItemArr.get(i).eventStartTime;

                    if (diffTime != 0) {
                        String tempDtCurrent = alarmDate + " " + alarmTime;

                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        Date compreCurrentDate;
                        try {
                            compreCurrentDate = dateFormat.parse(tempDtCurrent);
                            java.util.Calendar cal = java.util.Calendar.getInstance();
                            cal.setTime(compreCurrentDate);

                            cal.add(java.util.Calendar.MINUTE, diffTime);
                            alarmDate = cal.get(java.util.Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.MONTH) + 1) + "-" + CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.DAY_OF_MONTH));
                            alarmTime = CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.HOUR_OF_DAY)) + ":" + CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.MINUTE));

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    item.alarmDate = alarmDate;
                    item.alarmTime = alarmTime;
                    item.regDate = CommonUtil.dtCurrent();
                    alarmItemArr.add(item);
                }


                // Repeats count from the alarm time: 08:30 with the 5-minute code and count 3
                // gives 08:35, 08:40 and 08:45. A minute code other than 1 or 2 gives step 0, so
                // every repeat falls at the same time.
                if (calendarItemArr.get(i).startAlarmRepeatYn == 1) {
                    int diff = 0;
                    if (calendarItemArr.get(i).startAlarmRepeatMinute == 1) {
                        diff = 5;
                    } else if (calendarItemArr.get(i).startAlarmRepeatMinute == 2) {
                        diff = 10;
                    }

                    int repeatCount = calendarItemArr.get(i).startAlarmRepeatCount;

                    String repeatDate = "";
                    String repeatTime = "";

                    repeatDate = item.alarmDate;
                    repeatTime = item.alarmTime;

                    String tempDtCurrent = repeatDate + " " + repeatTime;
                    for (int j = 0; j < repeatCount; j++) {

                        diffTime = diff * (j + 1);
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        Date compreCurrentDate;
                        try {
                            compreCurrentDate = dateFormat.parse(tempDtCurrent);
                            java.util.Calendar cal = java.util.Calendar.getInstance();
                            cal.setTime(compreCurrentDate);

                            cal.add(java.util.Calendar.MINUTE, diffTime);
                            repeatDate = cal.get(java.util.Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.MONTH) + 1) + "-" + CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.DAY_OF_MONTH));
                            repeatTime = CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.HOUR_OF_DAY)) + ":" + CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.MINUTE));

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        AlarmItem itemRepeat = new AlarmItem();
                        itemRepeat.schIdx = calendarItemArr.get(i).idx;
                        itemRepeat.schGroupIdx = calendarItemArr.get(i).schIdx;
                        itemRepeat.alarmFlag = "SR";
                        itemRepeat.alarmDate = repeatDate;
                        itemRepeat.alarmTime = repeatTime;
                        itemRepeat.regDate = CommonUtil.dtCurrent();
                        alarmItemArr.add(itemRepeat);
                    }
                }
            }

            // End alarms follow the same rules, based on eventEndDate and eventEndTime, with the
            // flags E and ER.
            if (calendarItemArr.get(i).endAlarmYn == 1) {

                AlarmItem item = new AlarmItem();
                item.schIdx = calendarItemArr.get(i).idx;
                item.schGroupIdx = calendarItemArr.get(i).schIdx;
                item.alarmFlag = "E";

                int diffTime = 0;
                if (calendarItemArr.get(i).endAlarmBefore == 1) {
                    diffTime = 0;
                } else if (calendarItemArr.get(i).endAlarmBefore == 2) {
                    diffTime = -5;
                } else if (calendarItemArr.get(i).endAlarmBefore == 3) {
                    diffTime = -10;
                } else if (calendarItemArr.get(i).endAlarmBefore == 4) {
                    diffTime = -15;
                } else if (calendarItemArr.get(i).endAlarmBefore == 5) {
                    diffTime = -30;
                } else if (calendarItemArr.get(i).endAlarmBefore == 6) {
                    diffTime = -60;
                } else if (calendarItemArr.get(i).endAlarmBefore == 7) {
                    diffTime = -120;
                } else if (calendarItemArr.get(i).endAlarmBefore == 8) {
                    diffTime = -180;
                } else if (calendarItemArr.get(i).endAlarmBefore == 9) {
                    diffTime = -240;
                } else if (calendarItemArr.get(i).endAlarmBefore == 10) {
                    diffTime = -300;
                } else if (calendarItemArr.get(i).endAlarmBefore == 11) {
                    diffTime = -360;
                }

                String alarmDate = calendarItemArr.get(i).eventEndDate;
                String alarmTime = calendarItemArr.get(i).eventEndTime;

                if (diffTime != 0) {
                    String tempDtCurrent = alarmDate + " " + alarmTime;

                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    Date compreCurrentDate;
                    try {
                        compreCurrentDate = dateFormat.parse(tempDtCurrent);
                        java.util.Calendar cal = java.util.Calendar.getInstance();
                        cal.setTime(compreCurrentDate);

                        cal.add(java.util.Calendar.MINUTE, diffTime);
                        alarmDate = cal.get(java.util.Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.MONTH) + 1) + "-" + CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.DAY_OF_MONTH));
                        alarmTime = CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.HOUR_OF_DAY)) + ":" + CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.MINUTE));

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                item.alarmDate = alarmDate;
                item.alarmTime = alarmTime;
                item.regDate = CommonUtil.dtCurrent();
                alarmItemArr.add(item);

                if (calendarItemArr.get(i).endAlarmRepeatYn == 1) {
                    int diff = 0;
                    if (calendarItemArr.get(i).endAlarmRepeatMinute == 1) {
                        diff = 5;
                    } else if (calendarItemArr.get(i).endAlarmRepeatMinute == 2) {
                        diff = 10;
                    }

                    int repeatCount = calendarItemArr.get(i).endAlarmRepeatCount;

                    String repeatDate = "";
                    String repeatTime = "";

                    repeatDate = item.alarmDate;
                    repeatTime = item.alarmTime;

                    String tempDtCurrent = repeatDate + " " + repeatTime;
                    for (int j = 0; j < repeatCount; j++) {

                        diffTime = diff * (j + 1);
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        Date compreCurrentDate;
                        try {
                            compreCurrentDate = dateFormat.parse(tempDtCurrent);
                            java.util.Calendar cal = java.util.Calendar.getInstance();
                            cal.setTime(compreCurrentDate);

                            cal.add(java.util.Calendar.MINUTE, diffTime);
                            repeatDate = cal.get(java.util.Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.MONTH) + 1) + "-" + CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.DAY_OF_MONTH));
                            repeatTime = CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.HOUR_OF_DAY)) + ":" + CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.MINUTE));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        AlarmItem itemRepeat = new AlarmItem();
                        itemRepeat.schIdx = calendarItemArr.get(i).idx;
                        itemRepeat.schGroupIdx = calendarItemArr.get(i).schIdx;
                        itemRepeat.alarmFlag = "ER";
                        itemRepeat.alarmDate = repeatDate;
                        itemRepeat.alarmTime = repeatTime;
                        itemRepeat.regDate = CommonUtil.dtCurrent();
                        alarmItemArr.add(itemRepeat);
                    }
                }
            }

            // Before-alarm: the start date moved back by beforeDays, at beforeAlarmTime; code 3 on
            // a Friday start fires on the Tuesday before.
            if (calendarItemArr.get(i).beforeAlarmYn == 1) {
                AlarmItem item = new AlarmItem();
                item.schIdx = calendarItemArr.get(i).idx;
                item.schGroupIdx = calendarItemArr.get(i).schIdx;
                item.alarmFlag = "B";

                int beforeDays = 0;
                if (calendarItemArr.get(i).beforeAlarmType == 1) {
                    beforeDays = -1;
                } else if (calendarItemArr.get(i).beforeAlarmType == 2) {
                    beforeDays = -2;
                } else if (calendarItemArr.get(i).beforeAlarmType == 3) {
                    beforeDays = -3;
                } else if (calendarItemArr.get(i).beforeAlarmType == 4) {
                    beforeDays = -4;
                } else if (calendarItemArr.get(i).beforeAlarmType == 5) {
                    beforeDays = -5;
                } else if (calendarItemArr.get(i).beforeAlarmType == 6) {
                    beforeDays = -6;
                } else if (calendarItemArr.get(i).beforeAlarmType == 7) {
                    beforeDays = -7;
                }

                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date compreCurrentDate;
                try {
                    String tempDtCurrent = calendarItemArr.get(i).eventStartDate + " " + calendarItemArr.get(i).beforeAlarmTime;
                    compreCurrentDate = dateFormat.parse(tempDtCurrent);
                    java.util.Calendar cal = java.util.Calendar.getInstance();
                    cal.setTime(compreCurrentDate);

                    cal.add(java.util.Calendar.DATE, beforeDays);
                    item.alarmDate = cal.get(java.util.Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.MONTH) + 1) + "-" + CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.DAY_OF_MONTH));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                item.alarmTime = calendarItemArr.get(i).beforeAlarmTime;
                item.regDate = CommonUtil.dtCurrent();
                alarmItemArr.add(item);
            }

        }

        /*지금 날짜 보다 큰 것만 리턴*/
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Alarms earlier than now are removed; one that fails to parse is kept.
        for (Iterator<AlarmItem> iterator = alarmItemArr.iterator(); iterator.hasNext(); ) {
            AlarmItem item = iterator.next();
            try {
                Date compreCurrentDate = dateFormat.parse(CommonUtil.dtCurrent());

                String mAlarmDate = item.alarmDate;
                String mAlarmTime = item.alarmTime;
                String tempAlarmDate = mAlarmDate + " " + mAlarmTime;
                Date alarmDate = dateFormat.parse(tempAlarmDate);

                if (alarmDate.getTime() < compreCurrentDate.getTime()) {
                    iterator.remove();
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        sqliteProc.setAlarm(alarmItemArr);

        // Scheduling reads back the stored alarms for the index that getDefaultAlarmSchIdx
        // returns, rather than using the in-memory list.
        int defaultAlarmIdx = sqliteProc.getDefaultAlarmSchIdx(schGroupIdx);
        alarmTemp = sqliteProc.getAlarmSch(defaultAlarmIdx);

        for (int k = 0; k < alarmTemp.size(); k++) {
            CommonUtil.setAlarm(CalendarViewActivity.this, alarmTemp.get(k));
        }
    }

    //하나 삭제
    private void deleteRepeatOneEvent(int schIdx, int schGroupIdx, int memoIdx, String addMemoIdxs) {
        // Deletes one occurrence of a repeating event: its memo, its attached memos and the item.
        // Only if that delete returns 1 does it drop the group's shape when the group is empty,
        // cancel and delete the item's alarms, clean up photos, update widgets, record the
        // deletion, and then sync or reload.
        delCalendarItemArr = sqliteProc.getNewSchInfo(schGroupIdx);
        sqliteProc.deleteMemo(memoIdx); //메모 삭제

        if (!CommonUtil.nvl(addMemoIdxs).equals("")) {
            String[] addMemoIdxArr = addMemoIdxs.split(",");
            for (int i = 0; i < addMemoIdxArr.length; i++) {
                sqliteProc.deleteAddMemo(addMemoIdxArr[i]); //추가 메모 삭제
            }
        }

        int returnValue = sqliteProc.schItemDelete(schIdx); //일정 아이템 삭제
        if (returnValue == 1) {
            //일정 그룹에 일정이 하나도 없다면 일정 그룹 삭제
            int schGroupCount = sqliteProc.getSchCount(schGroupIdx);
            // The shape row is removed only once no item of the group remains.
            if (schGroupCount == 0) {
                sqliteProc.calShapeDelete("" + schGroupIdx);
            }

            ArrayList<AlarmItem> arrayAlarm = sqliteProc.getAlarmSch(schIdx);
            for (int i = 0; i < arrayAlarm.size(); i++) {
                CommonUtil.alarmCancel(CalendarViewActivity.this, arrayAlarm.get(i).idx);
            }

            sqliteProc.alarmItemDelete(schIdx); //알람 아이템 삭제

            schMemoPhotoDelete(schGroupIdx);
            widgetUpdate();
            deleteSchInsert(0);
            if (isSync) {
                SyncDelete(); //sync DELETE
            } else {
                calendarMoveCopyReload();
            }
        }
    }

    //전부 삭제
    private void deleteOneEvent(int schIdx, int schGroupIdx, int memoIdx, String calendarType) {
        // Deletes a non-repeating event by group. For non-section events the memo and item go
        // first, then deleteAddMemoGroup removes the group's attached memos and items. On success
        // the shape, every alarm in the group and the photos no longer referenced go as well.
        delCalendarItemArr = sqliteProc.getNewSchInfo(schGroupIdx);
        if (!calendarType.equals("SECTION")) {
            sqliteProc.deleteMemo(memoIdx); //일정과 메모 삭제(구간 일정이 아닐때)

            sqliteProc.schItemDelete(schIdx); //일정 아이템 삭제
        }

        //그걸 포함 전부 삭제
        int returnValue = sqliteProc.deleteAddMemoGroup(schGroupIdx + ""); //추가 메모, 일정 삭제
        if (returnValue == 1) {
            sqliteProc.calShapeDelete("" + schGroupIdx); //일정 그룹 삭제

            ArrayList<AlarmItem> arrayAlarm = sqliteProc.getAlarmGroup(schGroupIdx);
            for (int i = 0; i < arrayAlarm.size(); i++) {
                CommonUtil.alarmCancel(CalendarViewActivity.this, arrayAlarm.get(i).idx);
            }
            sqliteProc.alarmAllDelete(schGroupIdx); //알람 삭제

            schMemoPhotoDelete(schGroupIdx);
            widgetUpdate();
            deleteSchInsert(0);
            if (isSync) {
                SyncDelete(); //sync DELETE
            } else {
                calendarMoveCopyReload();
            }
        }
    }

    private void schMemoPhotoDelete(int schGroupIdx) {
        ArrayList<SchPhotoItem> photoItemArr = sqliteProc.getSchPhoto(schGroupIdx);
        ArrayList<Integer> memoArr = sqliteProc.getMemoIdx(schGroupIdx);

        ArrayList<String> imgArr = new ArrayList<>();
        for (int i = 0; i < memoArr.size(); i++) {
            String content = sqliteProc.getMemoContent(memoArr.get(i));
            Document doc = Jsoup.parse(content);
            Elements ee = doc.getElementsByTag("img");

            for (Element elem : ee) {
                String addUrl = elem.attr("src");
                if (addUrl.indexOf("https://appassets.androidplatform.net/editor/asset7280Image") > -1) {
                    continue;
                }
                String imageFile = RichEditorSetting.urlToLocalPhoto(addUrl);
                imgArr.add(imageFile);
            }
        }

        if (imgArr.size() == 0 && photoItemArr.size() > 0) { //전부 삭제
            for (int j = 0; j < photoItemArr.size(); j++) {
                sqliteProc.schPhotoDelete(photoItemArr.get(j).idx);
                CommonUtil.fileDelete(photoItemArr.get(j).photo);
            }
        } else { //하나 하나 비교해서 같지 않으면 삭제
            for (int j = 0; j < photoItemArr.size(); j++) {
                boolean isDelete = true;
                for (int k = 0; k < imgArr.size(); k++) {
                    String phto = CommonUtil.nvl(imgArr.get(k));
                    if (!CommonUtil.nvl(phto).equals("")) {
                        phto = phto.replaceAll("file://", "");
                    }

                    if (photoItemArr.get(j).photo.equals(phto)) {
                        isDelete = false;
                        break;
                    }
                }
                if (isDelete) {
                    sqliteProc.schPhotoDelete(photoItemArr.get(j).idx);
                    CommonUtil.fileDelete(photoItemArr.get(j).photo);
                }
            }
        }
    }

    /**
     * Without sync, records deletions as NAVI_SYNC / DELETE rows, and writes nothing when data3 is
     * empty. Flag 0 writes one row for data3; any other flag writes one row per item in
     * delCalendarItemArr.
     */
    private void deleteSchInsert(int flag) {
        if (!isSync) {
            if (!CommonUtil.nvl(data3).equals("")) {
                if (flag == 0) { //하나삭제
                    MultiItem item = new MultiItem();
                    item.data1 = "NAVI_SYNC";
                    item.data2 = "DELETE";
                    item.data3 = data3;
                    item.data4 = CommonUtil.dtCurrent();
                    sqliteProc.setMultiInfo(item);

                } else { //전부삭제
                    for (int i = 0; i < delCalendarItemArr.size(); i++) {
                        MultiItem item = new MultiItem();
                        item.data1 = "NAVI_SYNC";
                        item.data2 = "DELETE";
                        item.data3 = delCalendarItemArr.get(i).data3;
                        item.data4 = CommonUtil.dtCurrent();
                        sqliteProc.setMultiInfo(item);
                    }
                }
            }
        }
    }

    /**
     * Starts a remote insert of the copy: sets the flag that getResultsFromApi reads, makes a new
     * credential with exponential backoff and opens a fresh database helper.
     */
    private void SyncInsert() {
        syncFlag = "INSERT";
        // Initialize credentials and service object.
        mCredential = GoogleAccountCredential.usingOAuth2(
                this, Arrays.asList(SCOPES))
                .setBackOff(new ExponentialBackOff());
        // syncInsertProc runs on the io thread and uses this fresh helper.
        sqliteProc = new SQLiteProc(CalendarViewActivity.this);

        getResultsFromApi();
    }

    /**
     * Starts a remote delete of the source in the same way, with syncFlag DELETE.
     */
    private void SyncDelete() {
        syncFlag = "DELETE";
        // Initialize credentials and service object.
        mCredential = GoogleAccountCredential.usingOAuth2(
                this, Arrays.asList(SCOPES))
                .setBackOff(new ExponentialBackOff());
        sqliteProc = new SQLiteProc(CalendarViewActivity.this);

        getResultsFromApi();
    }

    /**
     * Attempt to call the API, after verifying that all the preconditions are
     * satisfied. The preconditions are: Google Play Services installed, an
     * account was selected and the device currently has online access. If any
     * of the preconditions are not satisfied, the app will prompt the user as
     * appropriate.
     */
    private String getResultsFromApi() {
        // Each unmet precondition ends the sync with the progress closed and the drag card cleared
        // through message 3000, except a missing account, where chooseAccount takes over. The
        // return value is always null.
        if (!isGooglePlayServicesAvailable()) {
            syncProgressDismiss();
            Message message = mHandler.obtainMessage();
            message.what = 3000;
            mHandler.sendMessage(message);

            acquireGooglePlayServices();
        } else if (mCredential.getSelectedAccountName() == null) {
            chooseAccount();
        } else if (!isDeviceOnline()) {
            CommonUtil.showToast(getApplicationContext(), getString(R.string.sync_network_err), Toast.LENGTH_LONG);
            syncProgressDismiss();
            Message message = mHandler.obtainMessage();
            message.what = 3000;
            mHandler.sendMessage(message);
        } else {
            if (CommonUtil.nvl(syncFlag).equals("INSERT")) {
                InsertTask(mCredential);
            } else if (CommonUtil.nvl(syncFlag).equals("DELETE")) {
                DeleteTask(mCredential);
            }
        }
        return null;
    }

    /**
     * Check that Google Play services APK is installed and up to date.
     */
    private boolean isGooglePlayServicesAvailable() {
        // True only when the availability code is SUCCESS.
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
        // Shows the system resolution dialog only when the problem is one the user can resolve.
        GoogleApiAvailability apiAvailability =
                GoogleApiAvailability.getInstance();
        final int connectionStatusCode =
                apiAvailability.isGooglePlayServicesAvailable(this);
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
    void showGooglePlayServicesAvailabilityErrorDialog(int connectionStatusCode) {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        Dialog dialog = apiAvailability.getErrorDialog(this, connectionStatusCode, REQUEST_GOOGLE_PLAY_SERVICES);
        dialog.show();
    }

    private boolean isDeviceOnline() {
        return CommonUtil.isDeviceOnline(this);
    }

    @AfterPermissionGranted(REQUEST_PERMISSION_GET_ACCOUNTS)
    private void chooseAccount() {
        // With the permission, a saved account name is tried first; without it, EasyPermissions
        // asks and later calls this method again.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.GET_ACCOUNTS)) {
            SharedPreferences settings = getSharedPreferences("googleAccount", Context.MODE_PRIVATE);
            String accountName = settings.getString("accountName", "");
            // A saved account name that is on the device skips the picker. Without one, the
            // progress display is dismissed before the picker opens.
            if (!CommonUtil.nvl(accountName).equals("")
                    && mCredential.setSelectedAccountName(accountName).getSelectedAccountName() != null) {
                getResultsFromApi();
            } else {
                syncProgressDismiss();
                Message msg = mHandler.obtainMessage();
                msg.what = 3000;
                mHandler.sendMessage(msg);
                // Start a dialog from which the user can choose an account
                launcher_RequestAccountPicker.launch(mCredential.newChooseAccountIntent());
            }
        } else {
            syncProgressDismiss();
            Message msg = mHandler.obtainMessage();
            msg.what = 3000;
            mHandler.sendMessage(msg);
            // Request the GET_ACCOUNTS permission via a user dialog
            EasyPermissions.requestPermissions(
                    this,
                    getResources().getString(R.string.calendar_sync_permi),
                    REQUEST_PERMISSION_GET_ACCOUNTS,
                    Manifest.permission.GET_ACCOUNTS);
        }
    }

    /**
     * Respond to requests for permissions at runtime.
     * @param requestCode The request code passed in
     *     requestPermissions(android.app.Activity, String, int, String[])
     * @param permissions The requested permissions.
     * @param grantResults The grant results for the corresponding permissions
     *     which is either PERMISSION_GRANTED or PERMISSION_DENIED.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // Request code 9000 is handled here: a denied POST_NOTIFICATIONS offers to open this app's
        // settings page. Every other code goes to EasyPermissions, which calls the annotated
        // method once the permission is granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 9000) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];

                if (permission.equals(Manifest.permission.POST_NOTIFICATIONS)) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        try {
                            SelectYnDialog dialog = SelectYnDialog.newInstance(
                                    1,
                                    "",
                                    getResources().getString(R.string.alarm_permission_title_v2),
                                    getResources().getString(R.string.alarm_permission_msg_v2),
                                    getResources().getString(R.string.ok),
                                    getResources().getString(R.string.cancel)
                            );
                            dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                                @Override
                                public void onSelectOk() {
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }
                                @Override
                                public void onSelectCancel() {
                                }
                                @Override
                                public void onCancel() {
                                }
                            });
                            dialog.show(getSupportFragmentManager(), "SelectYnDialog");
                        } catch (Exception e) {

                        }
                    }
                }
            }
        } else {
            // EasyPermissions handles the request result.
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
    }

    /**
     * Runs syncInsertProc on an io thread. An exception becomes -999999, with the exception kept
     * in mLastError. On the main thread a Play services problem shows the resolution dialog, an
     * auth problem launches its consent intent, and anything else shows a toast. Any other result
     * goes to message 1000.
     */
    private void InsertTask(GoogleAccountCredential credential) {
        this.mLastError = null;

        HttpTransport transport = new NetHttpTransport();
        JsonFactory jsonFactory = GsonFactory.getDefaultInstance();

        this.mService = kr.co.cysaria.schmemo.util.GoogleApiRoot.apply(new Calendar.Builder(
                transport, jsonFactory, credential))
                .setApplicationName(getResources().getString(R.string.app_name))
                .build();

        // The result is observed on the main thread, so the handler messages and dialogs below run
        // there.
        backgroundTask = Observable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                int result = 0;

                try {
                    // sync 작업을 실행합니다.
                    result = syncInsertProc();
                } catch (Exception e) {
                    mLastError = e;
                    // 작업 중 에러가 생겼을 경우
                    result = -999999;
                }

                return result;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer result) {
                        // -999999 marks an exception in the io task.
                        if (result == -999999) {
                            syncProgressDismiss();
                            Message msg = mHandler.obtainMessage();
                            msg.what = 3000;
                            mHandler.sendMessage(msg);
                            if (mLastError != null) {
                                if (mLastError instanceof GooglePlayServicesAvailabilityIOException) {
                                    showGooglePlayServicesAvailabilityErrorDialog(
                                            ((GooglePlayServicesAvailabilityIOException) mLastError)
                                                    .getConnectionStatusCode());
                                } else if (mLastError instanceof UserRecoverableAuthIOException) {
                                    launcher_RequestAuthorization.launch(((UserRecoverableAuthIOException) mLastError).getIntent());
                                } else {
                                    CommonUtil.showToast(CalendarViewActivity.this, getString(R.string.google_sync_fail), Toast.LENGTH_SHORT);
                                    Log.d("myLog", "-33->MakeRequestTask The following error occurred:\n" + mLastError.getMessage());
                                }
                            } else {
                                Log.d("myLog", "-44->요청 취소됨.");
                            }
                        } else {
                            Message msg = mHandler.obtainMessage();
                            msg.what = 1000;
                            msg.arg1 = result;
                            mHandler.sendMessage(msg);
                        }

                        // The subscription is disposed after its one result.
                        backgroundTask.dispose();
                    }
                }, (e) -> {
                    syncProgressDismiss();
                    Message msg = mHandler.obtainMessage();
                    msg.what = 3000;
                    mHandler.sendMessage(msg);
                    CommonUtil.showToast(CalendarViewActivity.this, getString(R.string.google_sync_fail), Toast.LENGTH_SHORT);
                });

    }

    /**
     * Runs on the io thread. It builds one Calendar event for the copy and inserts it into the
     * calendar saved as NAVI_CALENDAR_ID, or found by name. It then runs an incremental listing,
     * removes locally the events reported as cancelled, and stores the remote ids on the local
     * rows. It returns 1, -20 when the insert call fails, or -10 on any other failure.
     */
    private int syncInsertProc() throws IOException {
        int resultFlag = 0;

        setProgressMsg(getResources().getString(R.string.sync_step_item2));

        // The saved calendar id is preferred, and the name lookup costs extra API calls.
        SharedPreferences settings = getSharedPreferences("googleAccount", Context.MODE_PRIVATE);
        //navi cal_id 가져오기
        String calendarId = settings.getString("NAVI_CALENDAR_ID", "");

        //calendarId 값이 없으면
        if (CommonUtil.nvl(calendarId).equals("")) {
            //calendarName으로 calendarId 가져오기
            calendarId = getCalendarNameID(NAVI_ID);
        }

        //sync insert 할 일정 정보 가져오기
        CalendarItem syncItem = sqliteProc.getSycnInsertInfo(syncInsertIdx);

        // The memo's HTML becomes text: br tags become newlines, and other tags and &nbsp; are
        // removed. The description is the comment, a blank line, then that text.
        try {
            String eventMemo = "";
            if (!CommonUtil.nvl(syncItem.memo).equals("")) {
                // HTML 태그 제거
                eventMemo = syncItem.memo.replaceAll("</br>", "\n");
                eventMemo = eventMemo.replaceAll("<br>","\n");
                eventMemo = eventMemo.replaceAll("<br/>","\n");
                try {
                    Pattern tagsRe = Pattern.compile("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>");
                    eventMemo = tagsRe.matcher(eventMemo).replaceAll("");
                    eventMemo = eventMemo.replaceAll("&nbsp;", "");
                } catch (Exception e1) {
                }
            }

            Event event = new Event()
                    .setSummary(CommonUtil.nvl(syncItem.title))
                    .setDescription(CommonUtil.nvl(CommonUtil.nvl(syncItem.comment)) + "\n\n" + CommonUtil.nvl(eventMemo));

            //timezone setting
            TimeZone timeZone = TimeZone.getDefault();

            //Reminder 설정
            EventReminder[] reminderOverrides = new EventReminder[]{
            };
            // Reminders are turned off: defaults are not used and the override list is empty.
            Event.Reminders reminders = new Event.Reminders()
                    .setUseDefault(false)
                    .setOverrides(Arrays.asList(reminderOverrides));
            event.setReminders(reminders);

            // ONE_DAY and SECTION use the original start and end dates; other flags repeat and get
            // a recurrence rule further down.
            if (syncItem.eventFlag.equals("ONE_DAY") || syncItem.eventFlag.equals("SECTION")) {
                //일시 이벤트와 날짜가 기간일때
                String eventStartDate = syncItem.oriEventStartDate;
                String eventEndDate = syncItem.oriEventEndDate;

                //시간이 있는 일정
                if (!CommonUtil.nvl(syncItem.eventStartTime).equals("")) {
                    // Timed events use the local date and time plus CommonUtil's zone offset for
                    // that moment, together with the default zone's id.
                    SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                    String startDt = dt.format(CommonUtil.getDateTimeCal(eventStartDate + " " + syncItem.eventStartTime).getTime());
                    String endDt = dt.format(CommonUtil.getDateTimeCal(eventEndDate + " " + syncItem.eventEndTime).getTime());

                    DateTime startDateTime = new DateTime(startDt + CommonUtil.getZoneOffset(startDt));
                    EventDateTime eventDateTime = new EventDateTime()
                            .setDateTime(startDateTime)
                            .setTimeZone(timeZone.getID());
                    event.setStart(eventDateTime);

                    DateTime endDateTime = new DateTime(endDt + CommonUtil.getZoneOffset(endDt));
                    eventDateTime = new EventDateTime()
                            .setDateTime(endDateTime)
                            .setTimeZone(timeZone.getID());
                    event.setEnd(eventDateTime);
                } else {
                    //일시 이벤트 + 기간
                    SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    // All-day events: the Calendar API treats the end date as exclusive, so one
                    // day is added, and an event ending on the 31st of a month ends on the 1st of
                    // the next.
                    String startDt, endDt;
                    startDt = dt.format(CommonUtil.getDateCal(eventStartDate).getTime());

                    //+1일 해야 됨
                    java.util.Date date = new SimpleDateFormat("yyyy-MM-dd").parse(eventEndDate);
                    java.util.Calendar cal = java.util.Calendar.getInstance();
                    cal.setTime(date);
                    cal.add(java.util.Calendar.DATE, 1);

                    eventEndDate = "" + cal.get(java.util.Calendar.YEAR)
                            + "-" + CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.MONTH) + 1)
                            + "-" + CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.DATE)) ;

                    endDt = dt.format(CommonUtil.getDateCal(eventEndDate).getTime());

                    DateTime startDateTime = new DateTime(startDt);
                    EventDateTime eventDateTime = new EventDateTime()
                            .setDate(startDateTime)
                            .setTimeZone(timeZone.getID());
                    event.setStart(eventDateTime);

                    DateTime endDateTime = new DateTime(endDt);
                    eventDateTime = new EventDateTime()
                            .setDate(endDateTime)
                            .setTimeZone(timeZone.getID());
                    event.setEnd(eventDateTime);
                }
            } else {
                //시간이 있는 일정
                if (!CommonUtil.nvl(syncItem.eventStartTime).equals("")) {
                    // Repeating timed events start and end on their first day; WEEK takes that day
                    // from getWeekStartDate.
                    SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                    String startDt, endDt;
                    if (syncItem.eventFlag.equals("WEEK")) {
                        String nextGoogleStartDate = sqliteProc.getWeekStartDate(syncInsertIdx);
                        startDt = dt.format(CommonUtil.getDateTimeCal(nextGoogleStartDate + " " + syncItem.eventStartTime).getTime());
                        endDt = dt.format(CommonUtil.getDateTimeCal(nextGoogleStartDate + " " + syncItem.eventEndTime).getTime());
                    } else {
                        startDt = dt.format(CommonUtil.getDateTimeCal(syncItem.oriEventStartDate + " " + syncItem.eventStartTime).getTime());
                        endDt = dt.format(CommonUtil.getDateTimeCal(syncItem.oriEventStartDate + " " + syncItem.eventEndTime).getTime());
                    }

                    DateTime startDateTime = new DateTime(startDt + CommonUtil.getZoneOffset(startDt));
                    EventDateTime eventDateTime = new EventDateTime()
                            .setDateTime(startDateTime)
                            .setTimeZone(timeZone.getID());
                    event.setStart(eventDateTime);

                    DateTime endDateTime = new DateTime(endDt + CommonUtil.getZoneOffset(endDt));
                    eventDateTime = new EventDateTime()
                            .setDateTime(endDateTime)
                            .setTimeZone(timeZone.getID());
                    event.setEnd(eventDateTime);
                } else {
                    SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    String startDt, endDt;
                    if (syncItem.eventFlag.equals("WEEK")) {
                        String nextGoogleStartDate = sqliteProc.getWeekStartDate(syncInsertIdx);

                        startDt = dt.format(CommonUtil.getDateCal(nextGoogleStartDate).getTime());
                        endDt = dt.format(CommonUtil.getDateCal(nextGoogleStartDate).getTime());
                    } else {
                        startDt = dt.format(CommonUtil.getDateCal(syncItem.oriEventStartDate).getTime());
                        endDt = dt.format(CommonUtil.getDateCal(syncItem.oriEventStartDate).getTime());
                    }

                    DateTime startDateTime = new DateTime(startDt);
                    EventDateTime eventDateTime = new EventDateTime()
                            .setDate(startDateTime)
                            .setTimeZone(timeZone.getID());
                    event.setStart(eventDateTime);

                    DateTime endDateTime = new DateTime(endDt);
                    eventDateTime = new EventDateTime()
                            .setDate(endDateTime)
                            .setTimeZone(timeZone.getID());
                    event.setEnd(eventDateTime);
                }

                // DATE repeats daily schCount times, and data10 above 1 sets the interval; count 5
                // with data10 2 gives RRULE:FREQ=DAILY;COUNT=5;INTERVAL=2.
                if (syncItem.eventFlag.equals("DATE")) {
                    int schCount = sqliteProc.setLocalSyncSchCount(syncItem.schIdx);

                    int backupsData10 = 1;
                    if (!CommonUtil.nvl(syncItem.data10).equals("")) {
                        backupsData10 = Integer.parseInt(syncItem.data10);
                    }
                    if (backupsData10 > 1) {
                        //String[] recurrence 는 자신으로부터 동일한 일정이 ~~일동안 매일 일어납니다. << 의미입니다.
                        String[] recurrence = new String[]{"RRULE:FREQ=DAILY;COUNT=" + schCount + ";INTERVAL=" + backupsData10};
                        event.setRecurrence(Arrays.asList(recurrence));
                    } else {
                        //String[] recurrence 는 자신으로부터 동일한 일정이 ~~일동안 매일 일어납니다. << 의미입니다.
                        String[] recurrence = new String[]{"RRULE:FREQ=DAILY;COUNT=" + schCount};
                        event.setRecurrence(Arrays.asList(recurrence));
                    }
                } else if (syncItem.eventFlag.equals("DAY")) {
                    // DAY and DAY_YEAR repeat monthly or yearly for the local item count.
                    int schCount = sqliteProc.setLocalSyncSchCount(syncItem.schIdx);

                    //String[] recurrence 는 자신으로부터 동일한 일정이 ~~일동안 매달 일어납니다. << 의미입니다.
                    String[] recurrence = new String[]{"RRULE:FREQ=MONTHLY;COUNT=" + schCount};
                    event.setRecurrence(Arrays.asList(recurrence));
                } else if (syncItem.eventFlag.equals("DAY_YEAR")) {
                    int schCount = sqliteProc.setLocalSyncSchCount(syncItem.schIdx);

                    //String[] recurrence 는 자신으로부터 동일한 일정이 ~~일동안 매년 일어납니다. << 의미입니다.
                    String[] recurrence = new String[]{"RRULE:FREQ=YEARLY;COUNT=" + schCount};
                    event.setRecurrence(Arrays.asList(recurrence));
                } else if (syncItem.eventFlag.equals("WEEK")) {
                    // eventWeek names map to BYDAY codes in list order, so mon,wed gives MO,WE; a
                    // name that matches none is skipped.
                    String bydayStr = "";
                    String[] eventWeekArr = syncItem.eventWeek.split(",");
                    for (int k = 0; k < eventWeekArr.length; k++) {
                        if (eventWeekArr[k].indexOf("sun") > -1) {
                            if (!bydayStr.equals(""))
                                bydayStr += ",";
                            bydayStr += "SU";
                        } else if (eventWeekArr[k].indexOf("mon") > -1) {
                            if (!bydayStr.equals(""))
                                bydayStr += ",";
                            bydayStr += "MO";
                        } else if (eventWeekArr[k].indexOf("tue") > -1) {
                            if (!bydayStr.equals(""))
                                bydayStr += ",";
                            bydayStr += "TU";
                        } else if (eventWeekArr[k].indexOf("wed") > -1) {
                            if (!bydayStr.equals(""))
                                bydayStr += ",";
                            bydayStr += "WE";
                        } else if (eventWeekArr[k].indexOf("thu") > -1) {
                            if (!bydayStr.equals(""))
                                bydayStr += ",";
                            bydayStr += "TH";
                        } else if (eventWeekArr[k].indexOf("fri") > -1) {
                            if (!bydayStr.equals(""))
                                bydayStr += ",";
                            bydayStr += "FR";
                        } else if (eventWeekArr[k].indexOf("sat") > -1) {
                            if (!bydayStr.equals(""))
                                bydayStr += ",";
                            bydayStr += "SA";
                        }
                    }

                    int backupsData10 = 1;
                    if (!CommonUtil.nvl(syncItem.data10).equals("")) {
                        backupsData10 = Integer.parseInt(syncItem.data10);
                    }
                    if (backupsData10 > 1) {
                        //String[] recurrence 는 자신으로부터 동일한 일정이 ~~일동안 매주 일어납니다. << 의미입니다.
                        String notiWeekDate = syncItem.oriEventEndDate.replace("-","") + "T235959Z";
                        // UNTIL is the digits of the original end date followed by T235959Z, the
                        // last second of that day in UTC.
                        String[] recurrence = new String[]{"RRULE:FREQ=WEEKLY;UNTIL="+notiWeekDate+";BYDAY=" + bydayStr + ";INTERVAL=" + backupsData10};
                        event.setRecurrence(Arrays.asList(recurrence));
                    } else {
                        //String[] recurrence 는 자신으로부터 동일한 일정이 ~~일동안 매주 일어납니다. << 의미입니다.
                        String notiWeekDate = syncItem.oriEventEndDate.replace("-","") + "T235959Z";
                        String[] recurrence = new String[]{"RRULE:FREQ=WEEKLY;UNTIL="+notiWeekDate+";BYDAY=" + bydayStr};
                        event.setRecurrence(Arrays.asList(recurrence));
                    }
                }
            }

            setProgressMsg(getResources().getString(R.string.sync_step_item3));

            Event googleEvent = null;
            String googleShareCalId = "";
            SimpleDateFormat dtMask;
            String maxSyncDate;
            // The inserted event's id becomes the shared id for every local row; if the insert
            // throws, -20 is returned and nothing local has changed.
            try {
                googleEvent = this.mService.events().insert(calendarId, event).execute();
                //구글 달력에 넣은 이벤트 id값이 오기 때문에 넣었음.
                googleShareCalId = googleEvent.getId();

                dtMask = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                maxSyncDate = "";
            } catch (Exception e) {
                Log.d("myLog", "wd--->" + e.getMessage());
                return -20;
            }

            // The event's updated time becomes the sync date saved with single-day rows.
            try {
                String[] googleUpdated = dtMask.format(new Date(googleEvent.getUpdated().getValue())).split(" ");
                maxSyncDate = googleUpdated[0] + " " + googleUpdated[1];
            } catch (Exception e) {

            }

            List<Event> googleListItemArr = new ArrayList<Event>();
            List<String> googleCancelledId = new ArrayList<String>();
            try {
                SharedPreferences calSettings = getSharedPreferences("googleAccount", Context.MODE_PRIVATE);
                String nextSync = calSettings.getString(calendarId, "");

                // Lists the calendar with the stored sync token to get only the changes, 200 per
                // page, with repeats expanded into single events. If a request with a token fails,
                // the token is removed and a full listing starts over with empty lists; without a
                // token the error is thrown.
                Events items = null;
                Calendar.Events.List request = mService.events().list(calendarId);
                if (!CommonUtil.nvl(nextSync).equals(""))
                    request.setSyncToken(nextSync);
                String pageToken = null;
                do {
                    request.setPageToken(pageToken).setMaxResults(200).setSingleEvents(true);
                    try {
                        items = request.execute();
                    } catch (GoogleJsonResponseException ge) {
                        if (CommonUtil.nvl(nextSync).equals("")) throw ge;
                        nextSync = "";
                        getSharedPreferences("googleAccount", Context.MODE_PRIVATE).edit().remove(calendarId).commit();
                        request.setSyncToken(null);
                        googleListItemArr.clear();
                        googleCancelledId.clear();
                        items = request.setPageToken(null).execute();
                    }

                    if (items.getItems().size() == 0) {
                    } else {
                        for (int i = 0; i < items.getItems().size(); i++) {
                            // Cancelled events are collected for local deletion; the others are
                            // tagged with the calendar id under a custom key and kept for id
                            // matching.
                            if (CommonUtil.nvl(items.getItems().get(i).getStatus()).equals("cancelled")) {
                                googleCancelledId.add(items.getItems().get(i).getId());
                            } else {
                                items.getItems().get(i).set("calendar_id_7280", calendarId);
                                googleListItemArr.add(items.getItems().get(i));
                            }
                        }
                    }
                    pageToken = items.getNextPageToken();
                } while (pageToken != null);

                //nextSyncToken이 있는 경우에는 이걸로 data set
                if (!CommonUtil.nvl(items.getNextSyncToken()).equals("")) {
                    // The new token is stored under the calendar id for the next listing.
                    SharedPreferences.Editor calEditor = getSharedPreferences("googleAccount", Context.MODE_PRIVATE).edit();
                    calEditor.putString(calendarId, items.getNextSyncToken());
                    calEditor.commit();
                }
            } catch (Exception e) {
            }

            //삭제 id값으로 google_original_id update
            for (int i = 0; i < googleCancelledId.size(); i++) {
                // A cancelled remote event goes to deleteGoogleCalendar with isDel true when
                // getGoogleCalendarIdCount finds no local row for it.
                boolean isDel = false;

                if (sqliteProc.getGoogleCalendarIdCount(googleCancelledId.get(i)) == 0)
                    isDel = true;

                sqliteProc.deleteGoogleCalendar(googleCancelledId.get(i), isDel);
            }

            //synsc 을 상태 업데이트 하기 위해서 필요한 데이터 가져오기
            ArrayList<CalendarItem> syncItemArr = sqliteProc.getSycnInsertInfoArr(syncInsertIdx);

            //일시 이벤트가 아닐 경우에는 각각의 스케쥴에 google calendar id를 업데이트 해줘야된다.
            if (syncItem.eventFlag.equals("ONE_DAY") || syncItem.eventFlag.equals("SECTION")) {
                //모든 id가 동일함으로 그냥 저장하면 됨
                for (int i = 0; i < syncItemArr.size(); i++) {
                    // Single-day events: every local row gets the inserted id in both id fields.
                    sqliteProc.updateGoogleCalendarInInfo(syncItemArr.get(i).idx, calendarId, googleShareCalId, googleShareCalId, maxSyncDate);
                }
            } else {
                // Repeating events: each local row is matched by start date with a listed instance
                // and gets that instance's id and updated time; the first match wins.
                SimpleDateFormat syncDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                for (int i = 0; i < syncItemArr.size(); i++) {
                    for (int j = 0; j < googleListItemArr.size(); j++) {
                        String resultStartDate = "";
                        if (googleListItemArr.get(j).getStart().getDateTime() != null) {
                            String[] startDate = syncDate.format(new Date(googleListItemArr.get(j).getStart().getDateTime().getValue())).split(" ");
                            resultStartDate = startDate[0];
                        } else {
                            resultStartDate = googleListItemArr.get(j).getStart().getDate().toString();
                        }

                        //업데이트 된 시간 가져오기
                        String updatedTime = "";
                        try {
                            String[] googleUpdated = syncDate.format(new Date(googleListItemArr.get(j).getUpdated().getValue())).split(" ");
                            updatedTime = googleUpdated[0] + " " + googleUpdated[1];
                        } catch (Exception e) {

                        }

                        if (syncItemArr.get(i).eventStartDate.equals(resultStartDate)) {
                            sqliteProc.updateGoogleCalendarInInfo(syncItemArr.get(i).idx, calendarId, googleShareCalId, googleListItemArr.get(j).getId(), updatedTime);
                            break;
                        }
                    }
                }
            }
            resultFlag = 1;

        } catch (Exception e) {
            resultFlag = -10;
        }

        return resultFlag;
    }

    /**
     * Shows a progress dialog that cannot be cancelled, for the whole sync.
     */
    private void syncProgressShow(){
        try {
            syncProgressDialog = new SyncProgressDialog(this);
            syncProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            syncProgressDialog.setCancelable(false);
            syncProgressDialog.show();
        }catch (Exception ex){
        }
    }
    private void syncProgressDismiss(){
        if( syncProgressDialog != null && syncProgressDialog.isShowing() ){
            syncProgressDialog.dismiss();
        }
    }

    /**
     * Closes any earlier spinner first.
     */
    private void circleProgressShow(){
        try {
            circleProgressDismiss();
            mProgressDialog = mProgressDialog.show(this,"", "",true,true, null);
        }catch (Exception ex){}
    }
    private void circleProgressDismiss(){
        try {
            if( mProgressDialog != null)
                mProgressDialog.dismiss();
        }catch (Exception ex){}
    }

    //Calendar
    private void DeleteTask(GoogleAccountCredential credential){
        // Runs syncDeleteProc on an io thread. That method catches its own errors and returns 1,
        // which sends message 2000 to start SyncInsert; -999999 or any other code ends the sync
        // with an error message and the card cleared.
        mLastError2 = null;

        NetHttpTransport transport = new NetHttpTransport();
        GsonFactory jsonFactory = GsonFactory.getDefaultInstance();
        mService = kr.co.cysaria.schmemo.util.GoogleApiRoot.apply(new com.google.api.services.calendar.Calendar.Builder(transport, jsonFactory, credential))
                .setApplicationName(getResources().getString(R.string.app_name))
                .build();

        backgroundTask = Observable.fromCallable(() -> {
            int r=0;
            try{
                //이벤트 삭제
                r=  syncDeleteProc();
            } catch ( Exception ex ){
                r = -999999;
                mLastError2 = ex;
            }
            return r;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if(result == 1) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = 2000;
                        msg.arg1 = result;
                        mHandler.sendMessage(msg);
                    }else{
                        if(result == -999999){
                            syncProgressDismiss();
                            Message msg = mHandler.obtainMessage();
                            msg.what = 3000;
                            mHandler.sendMessage(msg);
                            if (mLastError2 != null) {
                                if (mLastError2 instanceof GooglePlayServicesAvailabilityIOException) {
                                    int sc = ( (GooglePlayServicesAvailabilityIOException) mLastError2).getConnectionStatusCode();
                                    showGooglePlayServicesAvailabilityErrorDialog(sc);
                                } else if (mLastError2 instanceof UserRecoverableAuthIOException) {
                                    launcher_RequestAuthorization.launch(((UserRecoverableAuthIOException) mLastError2).getIntent());
                                } else {
                                    CommonUtil.showToast(this, getString(R.string.google_sync_fail), Toast.LENGTH_SHORT);
                                    Log.d("myLog", "-33->MakeRequestTask The following error occurred:\n"
                                            + mLastError2.getMessage());
                                }
                            } else {
                                Log.d("myLog", "-44->요청 취소됨.");
                            }
                        }else{
                            syncProgressDismiss();
                            CommonUtil.showToast(this, getString(R.string.google_sync_fail), Toast.LENGTH_SHORT);
                            Message msg = mHandler.obtainMessage();
                            msg.what = 3000;
                            mHandler.sendMessage(msg);
                        }
                    }
                    backgroundTask.dispose();
                },ex ->{
                    syncProgressDismiss();
                    CommonUtil.showToast(this, getString(R.string.google_sync_fail), Toast.LENGTH_SHORT);
                    Message msg = mHandler.obtainMessage();
                    msg.what = 3000;
                    mHandler.sendMessage(msg);
                });
    }

    /**
     * Deletes the source's remote event (data3 in calendar data1) and ignores failure. It then
     * runs the same incremental listing as the insert, applies remote cancellations locally, and
     * returns 1.
     */
    private int syncDeleteProc() {
        setProgressMsg(getResources().getString(R.string.sync_step_item3));
        try {
            mService.events().delete(data1
                    , data3).execute();
        } catch (Exception e) {
        }

        try {
            List<String> delgoogleEventId = new ArrayList<String>();
            List<Event> items = new ArrayList<Event>();
            try {
                // The sync token is stored per calendar id, shared with the insert path.
                String syncToken = this.getSharedPreferences("googleAccount", MODE_PRIVATE).getString(data1, "");
                com.google.api.services.calendar.Calendar.Events.List request = mService.events().list(data1);
                if (!(CommonUtil.nvl(syncToken).equals("")))
                    request.setSyncToken(syncToken);
                String pageToken = null;
                Events events = null;
                do {
                    request.setPageToken(pageToken);
                    request.setMaxResults(200);
                    request.setSingleEvents(true);
                    try {
                        events = request.execute();
                    } catch (GoogleJsonResponseException ge) {
                        // Same token recovery as in syncInsertProc: a request with a token that
                        // fails is retried as a full listing with emptied lists.
                        if (CommonUtil.nvl(syncToken).equals("")) throw ge;
                        syncToken = "";
                        this.getSharedPreferences("googleAccount", MODE_PRIVATE).edit().remove(data1).commit();
                        request.setSyncToken(null);
                        delgoogleEventId.clear();
                        items.clear();
                        events = request.setPageToken(null).execute();
                    }

                    if (events.getItems().size() != 0) {
                        for (int j = 0; j < events.getItems().size(); j++) {
                            // 취소된 이벤트는 로컬에서 지울 대상으로 모은다
                            if (CommonUtil.nvl(events.getItems().get(j).getStatus()).equals("cancelled")) {
                                delgoogleEventId.add(events.getItems().get(j).getId());
                            } else {
                                events.getItems().get(j).set("calendar_id_7280", data1);
                                items.add(events.getItems().get(j));
                            }
                        }
                    }
                } while ((pageToken = events.getNextPageToken()) != null);
                if (CommonUtil.nvl(events.getNextSyncToken()).equals("") == false) {
                    SharedPreferences.Editor editor = this.getSharedPreferences("googleAccount", MODE_PRIVATE).edit();
                    editor.putString(data1, events.getNextSyncToken());
                    editor.commit();
                }
            } catch (Exception e) {
            }

            // Applies remote cancellations, passing true when no local row has that id.
            for (int j = 0; j < delgoogleEventId.size(); j++) {
                boolean isConvEvent = (sqliteProc.getGoogleCalendarIdCount(delgoogleEventId.get(j)) == 0);
                sqliteProc.deleteGoogleCalendar(delgoogleEventId.get(j), isConvEvent);
            }

        } catch (Exception e) {
        }

        return 1;
    }

    /**
     * Pages through the account's calendar list and returns the id of the calendar whose summary
     * equals the name, the last one if several match, or null when none matches.
     */
    private String getCalendarNameID(String _calName) throws IOException {
        List<CalendarListEntry> items = null;
        String pageToken = null;
        String _calID = null;
        do {
            // A failed list call is thrown to InsertTask, whose handler launches the consent
            // intent an auth exception carries.
            CalendarList calendarList = mService.calendarList().list().setPageToken(pageToken).execute();
            // An API failure here is thrown to InsertTask's handler.
            items = calendarList.getItems();

            for (CalendarListEntry calendarListEntry : items) {
                if (calendarListEntry.getSummary().toString().equals(_calName)) {
                    _calID =  calendarListEntry.getId().toString();
                }
            }
            pageToken = calendarList.getNextPageToken();
        } while (pageToken != null);

        return _calID;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    /**
     * Sends sync step text as a local broadcast; it is called from both the main thread and the io
     * thread.
     */
    private void setProgressMsg(String _msg){
        try {
            LocalBroadcastManager local = LocalBroadcastManager.getInstance(this);
            Intent setIntent = new Intent();
            setIntent.setAction("kr.co.cysaria.schmemo.br_sync_msg");
            setIntent.putExtra("msg",_msg);
            local.sendBroadcast(setIntent);
        }catch (Exception ex){}
    }
}
