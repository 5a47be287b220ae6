package kr.co.cysaria.schmemo.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.activity.result.ActivityResultLauncher;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import io.reactivex.rxjava3.disposables.Disposable;
import java.util.ArrayList;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.adapter.SchTypeAdapter;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.MyProgressDialog;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SoftKeyboardLsnedRelativeLayout;
import kr.co.cysaria.schmemo.util.SyncProgressDialog;
import pub.devrel.easypermissions.EasyPermissions;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import java.util.Calendar;
import kr.co.cysaria.schmemo.model.TagItem;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.UserManager;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import androidx.core.content.ContextCompat;
import android.graphics.drawable.ColorDrawable;
import android.widget.AdapterView;
import kr.co.cysaria.schmemo.calendar.OnedayTypeSample;
import kr.co.cysaria.schmemo.util.SelectYnDialog;
import android.annotation.SuppressLint;
import android.graphics.Point;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.Slide;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.Gravity;
import java.text.SimpleDateFormat;
import java.util.Date;
import kr.co.cysaria.schmemo.adapter.AlertListAdapter;
import kr.co.cysaria.schmemo.util.SelectOptionDialog;
import android.app.Activity;
import kr.co.cysaria.schmemo.model.MemoAddItem;
import kr.co.cysaria.schmemo.model.MemoItem;
import kr.co.cysaria.schmemo.richeditor.RichEditorSetting;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.KeyEvent;
import java.text.ParseException;
import java.util.Iterator;
import kr.co.cysaria.schmemo.model.AlarmItem;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import kr.co.cysaria.schmemo.WidgetDdayProvider;
import kr.co.cysaria.schmemo.WidgetMemoProvider;
import kr.co.cysaria.schmemo.WidgetProvider;
import kr.co.cysaria.schmemo.WidgetProviderLine;
import kr.co.cysaria.schmemo.WidgetProviderTwoWeeksLine;
import kr.co.cysaria.schmemo.WidgetProviderWeekLine;
import kr.co.cysaria.schmemo.WidgetTodayProvider;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import kr.co.cysaria.schmemo.model.SchPhotoItem;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import android.content.pm.PackageManager;
import androidx.core.app.ActivityCompat;
import android.accounts.AccountManager;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import java.util.Locale;
import android.Manifest;
import android.app.Dialog;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import androidx.annotation.NonNull;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.api.client.googleapis.extensions.android.gms.auth.GooglePlayServicesAvailabilityIOException;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.util.DateTime;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.services.calendar.CalendarScopes;
import com.google.api.services.calendar.model.Event;
import com.google.api.services.calendar.model.EventDateTime;
import com.google.api.services.calendar.model.EventReminder;
import com.google.api.services.calendar.model.Events;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.Arrays;
import java.util.TimeZone;
import pub.devrel.easypermissions.AfterPermissionGranted;
import com.google.api.services.calendar.model.CalendarList;
import com.google.api.services.calendar.model.CalendarListEntry;
import java.io.IOException;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;

/**
 * Screen for adding a new schedule or editing or copying an existing one. An idx above 0 loads the
 * stored schedule; otherwise a new one is prepared with a tag and default options.
 */

/**
 * Screen for editing one schedule entry; it shows its start and end dates and lets the user pick
 * how the entry's tag is drawn on the calendar.
 */

/**
 * Screen for editing one stored schedule. getSchInfo copies the database row into both the views
 * and the editable fields.
 */

/**
 * Screen for entering a new schedule entry, copying one, or changing an existing one, with repeat,
 * alarm and notification settings.
 */

/**
 * Screen for creating and editing a schedule. Form state lives in the fields below, and
 * schInfoSaveProc turns it into a CalendarItem.
 */

/**
 * Schedule edit screen. Holds the schedule being edited in calendarItem and shows an options popup
 * for calendar display, check notification and lunar repeat.
 */

/**
 * Schedule edit screen that also receives EasyPermissions callbacks.
 */

/**
 * 일정 편집
 */

/**
 * Screen for creating or editing a schedule. Saved rows go through SQLiteProc, and related reload
 * flags are set on SchMemoApplication.
 */

/**
 * Screen for editing a schedule's start and end dates. Each date is kept twice: as a
 * "year-month-day" string and as separate int fields whose month is zero-based.
 */

/**
 * Screen for editing one schedule entry. Dates, times, alarm, tag, icon and display type are
 * picked in child screens, whose results come back through the launchers registered below.
 */

/**
 * Schedule edit screen that pushes inserted, copied, updated or deleted schedules to Google
 * Calendar. It handles Play Services, account and permission prompts before any network call.
 */

/**
 * 항목 등록/수정 Activity
 */

/**
 * Implements EasyPermissions.PermissionCallbacks so the permission library can report granted or
 * denied permissions back to this screen.
 */
public class SchEditActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    private static final String PREF_ACCOUNT_NAME = "accountName";
    /**
     * These request codes must stay distinct from each other, so the Play Services result and the
     * account permission result can be told apart.
     */
    static final int REQUEST_GOOGLE_PLAY_SERVICES = 1002;
    static final int REQUEST_PERMISSION_GET_ACCOUNTS = 1003;
    /**
     * This scope allows reading and writing Google Calendar, not only reading it.
     */
    private static final String[] SCOPES = {"https://www.googleapis.com/auth/calendar"};

    /* 기본 변수 */
    private SchMemoApplication m_app = null;
    // region Declaration
    //Sqlite Class
    // DB
    private SQLiteProc sqliteProc;

    /***********************************************************************************************
     * value
     **********************************************************************************************/
    /* view */
    private SoftKeyboardLsnedRelativeLayout sk_layout;

    private LinearLayout ll_root;
    private LinearLayout ll_more_item;
    private LinearLayout ll_more_item_line;
    private ImageView iv_event_check;
    private ImageView iv_event_cal;
    private LinearLayout ll_event_check;
    private LinearLayout ll_event_cal;
    private LinearLayout ll_title;
    private LinearLayout ll_date_line;
    private LinearLayout ll_week;
    private LinearLayout ll_icon;
    private LinearLayout ll_tag;
    private LinearLayout ll_type;
    private LinearLayout ll_type_sample;
    private TextView tv_title;
    private TextView tv_date_error;
    private TextView tv_week_empty;
    private TextView tv_repeat_comment;
    /* 스크롤 */
    private ScrollView scroll;
    private TextView tv_empty;
    private TextView tv_s_date;
    private TextView tv_e_date;
    private TextView tv_s_time;
    private TextView tv_e_time;
    private TextView tv_time2;
    private TextView tv_mon;
    private TextView tv_tue;
    private TextView tv_wed;
    private TextView tv_thu;
    private TextView tv_fri;
    private TextView tv_sat;
    private TextView tv_sun;
    private TextView tv_sc3;
    private TextView tv_sc4;
    private TextView tv_sc5;
    private ImageView iv_lunar_event;
    private ImageView iv_back;
    private ImageView iv_memo;
    //특수일아이콘선택
    private ImageView iv_icon;
    //태그
    private ImageView iv_tag;
    private TextView tv_type_sample;
    private TextView tv_multi_date;
    private TextView tv_allday;
    private RelativeLayout rl_back;
    private TextView tv_save;
    //레이아웃
    //제목
    private EditText et_title;
    //내용
    // 메모
    private EditText et_comment;

    private LinearLayout ll_bottom_menu;

    private ListView schTypeList;
    private SchTypeAdapter schTypeAdapter;

    private RelativeLayout rl_allday;
    private RelativeLayout rl_repeat1;
    private RelativeLayout rl_repeat2;
    private RelativeLayout rl_repeat3;
    private RelativeLayout rl_repeat4;
    private RelativeLayout rl_save;
    private RelativeLayout rl_memo;
    //태그색션
    private RelativeLayout rl_tag;

    private ImageView iv_repeat1;
    private ImageView iv_repeat2;
    private ImageView iv_repeat3;
    private ImageView iv_repeat4;
    //종일
    private ImageView iv_allday;

    private TextView tv_repeat1;
    private TextView tv_repeat2;
    private TextView tv_repeat3;
    private TextView tv_repeat4;
    private TextView tv_tag;

    private RelativeLayout rl_option_more;
    private ImageView iv_option_more;

    private LinearLayout ll_time_more;
    private ImageView iv_time_more;

    //변수
    //반복1
    /**
     * isRepeat1 to isRepeat4 mirror repeatType DATE, WEEK, DAY and DAY_YEAR. Each toggle turns the
     * others off, so at most one is true.
     */
    private boolean isRepeat1 = false;
    //반복2
    private boolean isRepeat2 = false;
    //반복3
    private boolean isRepeat3 = false;
    //반복4
    private boolean isRepeat4 = false;
    private boolean isMore = false;

    private ImageView iv_start_repeat;
    private ImageView iv_end_repeat;
    /**
     * Weekdays picked for WEEK repeats, joined into week_cal when an existing entry is saved.
     */
    /**
     * Weekday picks, joined into eventWeek in order from mon to sun.
     */
    private boolean isMon = false;
    private boolean isTue = false;
    private boolean isWed = false;
    private boolean isThu = false;
    private boolean isFri = false;
    private boolean isSat = false;
    private boolean isSun = false;

    //시작일자
    /**
     * Dates take the "yyyy-MM-dd" form and times "HH:mm", as the end-alarm span parsing expects.
     * Empty means unset.
     */
    // schedule start/end date and time
    //선택날짜, 시간
    private String startDate = "";
    //종료일자
    private String endDate = "";
    //시작시간
    private String startTime = "";
    //종료시간
    private String endTime = "";
    /**
     * S_MONTH and E_MONTH count from 0. timeActFlag holds 1, 2, 3 or -100 for the pending
     * time-picker request.
     */
    private int timeActFlag = 0;
    /* 변수 */
    /**
     * The month fields hold Calendar's zero-based month, and their string forms add 1.
     */
    /**
     * S_MONTH and E_MONTH are zero-based as in java.util.Calendar, while the date strings carry
     * month + 1. For example, "2024-03-15" goes with a month field of 2.
     */
    // 시작 년
    // 시작 월
    // 시작 일
    private int S_YEAR, S_MONTH, S_DATE;
    /* 변수선언 start */
    //날짜
    /**
     * E_* and S_* hold the end and start date parts from java.util.Calendar. The months are
     * zero-based.
     */
    // 종료 년
    // 종료 월
    // 종료 일
    private int E_YEAR, E_MONTH, E_DATE;
    private int S_HOUR, S_MINUTE, B_ALARM_HOUR, B_ALARM_MINUTE;
    private int E_HOUR, E_MINUTE;
    //종일여부
    /**
     * All-day is on by default; while it is on, start and end times are saved blank.
     */
    //하루종일1
    /**
     * A new entry starts out as all-day.
     */
    private boolean isAllday = true;
    private boolean isBeforeAlarm = false;
    //반복타입
    /**
     * repeatType "" means no repeat.
     */
    /**
     * "" means no repeat, and "WEEK" needs at least one weekday. Any other value becomes eventFlag
     * as it is.
     */
    // 반복 타입
    private String repeatType = "";
    //알람 시간
    // 시작시간 알람
    private String beforeAlarmTime = "";
    /**
     * Alarm codes are read as stored. beforeType 1 to 7 selects a before_section label.
     * start/endBeforeType 0 means no alarm, and 1 to 11 select a lead time.
     */
    //사전 알림 옵션
    /**
     * idx of the chosen before-alarm option, 1 to 7.
     */
    private int beforeType = 1;
    //시작 재알림
    /**
     * 0 is none, 1 to 11 is a fixed offset option, and -100 is a custom time.
     */
    // 0:알람 없음, -100:사용자입력(alarmTimeInput)
    private int startBeforeType = 0;
    //시작 재알림 사용 여부
    //일정 시작 반복 알람 설정
    private boolean isStartRepeat = false;
    //시작 재알림 시간
    /**
     * Repeat interval option 1 or 2 and repeat count option 1 to 3, taken from the list idx
     * values.
     */
    //일정 시작 반복 알람 설정
    private int startBeforeMinType = 1;
    //시작 재알림 회수
    //일정 시작 반복 알람 설정
    private int startBeforeCountType = 1;
    //종료 재알림
    /**
     * 0 is none, or 1 to 11, limited by the event's length.
     */
    // 0:알람 없음
    private int endBeforeType = 0;
    //종료 재알림 사용 여부
    //일정 종료 반복 알람 설정
    private boolean isEndRepeat = false;
    //종료 재알림 시간
    //일정 종료 반복 알람 설정
    private int endBeforeMinType = 1;
    //종료 재알림 회수
    //일정 종료 반복 알람 설정
    private int endBeforeCountType = 1;

    //달력 알림여부
    private boolean isCalNoti = true;

    //원본시작일자
    /**
     * Compared with startDate and endDate on save to tell whether the dates changed.
     */
    private String oriStartDate = "";
    //원본종료일자
    private String oriEndDate = "";
    //원본달력알림 활성/비활성
    private boolean oriCalNoti = true;
    //원본 요일 (일정)
    private String oriEventWeek = "";
    //점검알림 설정
    /**
     * false stores data7 as "1"; true stores "".
     */
    private boolean isCheckNoti = true;
    //원본 점검알림 설정
    private boolean oriCheckNoti = true;
    //원본 이벤트플래그
    private String oriEventFlag = "";

    //multi
    private LinearLayout ll_multi_date;

    /**
     * Only forwarded to MemoEditActivity here.
     */
    private int calendarTouchFlag = 0;
    private ArrayList<String> multiSelectDate = new ArrayList<String>();
    private ArrayList<Integer> multiSelectIdx = new ArrayList<Integer>();

    private boolean isMonthStartDateChange = false;

    //음력 사용
    /**
     * 1 means lunar yearly repeat is on and 0 means off. The popup tests only for 1, so any other
     * value shows as off.
     */
    private int lunarUse = 0;

    private LinearLayout ll_start_repeat_setting;
    private LinearLayout ll_end_repeat_setting;
    private LinearLayout ll_lunar_event;
    private LinearLayout ll_before_alarm_p;

    private TextView tv_start_repeat;
    private TextView tv_start_repeat_title;
    private TextView tv_start_repeat_count_title;
    private TextView tv_start_repeat_count;
    private TextView tv_start_repeat_min;
    //ALARM
    private LinearLayout ll_start_alarm;
    private RelativeLayout rl_start_alarm;
    private ImageView iv_start_alarm;
    private TextView tv_start_alarm;
    private TextView tv_start_alarm_title;

    private TextView tv_end_repeat;
    private TextView tv_end_repeat_title;
    private TextView tv_end_repeat_count_title;
    private TextView tv_end_repeat_count;
    private TextView tv_end_repeat_min;
    //ALARM
    private LinearLayout ll_end_alarm;
    private RelativeLayout rl_end_alarm;
    private ImageView iv_end_alarm;
    private TextView tv_end_alarm;
    private TextView tv_end_alarm_title;

    private LinearLayout ll_repeat;
    //간단알림옵션설정
    private ImageView iv_before_alarm;
    private RelativeLayout rl_before_alarm;
    private RelativeLayout rl_start_repeat;
    private RelativeLayout rl_end_repeat;

    private LinearLayout ll_interval;
    private LinearLayout ll_update_interval;
    private TextView tv_interval;
    private LinearLayout ll_interval_select;
    private ImageView iv_interval_select;
    private TextView tv_interval_select;

    private TextView tv_before_title;
    private TextView tv_before_date;
    private TextView tv_before_time;
    private TextView tv_before_section;
    private TextView tv_before_alarm;

    private LinearLayout ll_title_bottom;
    /* 이름 필터 */
    private LinearLayout ll_name_filter;

    private ScrollView sv_name_filter;

    private TextView tv_name_filter_close;

    private LinearLayout ll_filter_bottom;
    private LinearLayout ll_name_filter_item;

    // 메뉴 팝업
    private PopupWindow menuPop;

    private ActivityResultLauncher<Intent> launcher_CalendarPop;
    private ActivityResultLauncher<Intent> launcher_Icon;
    private ActivityResultLauncher<Intent> launcher_MemoEdit;
    //계정선택요청
    private ActivityResultLauncher<Intent> launcher_RequestAccountPicker;
    //구글캘린더 권한요청
    private ActivityResultLauncher<Intent> launcher_RequestAuthorization;
    private ActivityResultLauncher<Intent> launcher_SchTypeCommentEdit;
    private ActivityResultLauncher<Intent> launcher_Tag;
    private ActivityResultLauncher<Intent> launcher_TimePicker;

    /**
     * Key of the schedule loaded by getSchInfo. If no row matches, the activity finishes.
     */
    /**
     * 0 for a new schedule, above 0 for an existing row.
     */
    //일정 idx
    private int idx = 0;
    //일정 정보 클래스
    private CalendarItem calendarItem = null;
    /**
     * The DAY and DAY_YEAR rules of type 2 take its first 7 and 4 characters.
     */
    /**
     * Expected as "yyyy-MM-dd". It is parsed and split on "-" during type 2.
     */
    private String currentDate = "";
    private int lastSchIdx = 0;
    private String selectDate = "";
    private String lastStartDate = "";
    //알림 팝업에서 이동한 경우 이동후 처리.
    private boolean isNoti = false;
    /**
     * newIdx becomes -1 when no row matches updateDate; newOneIdx holds the new group's schIdx.
     */
    private int newIdx = 0;
    private int newOneIdx = 0;
    boolean isPayment = false;
    boolean isNotiUpdate = false;
    private String updateDate = "";

    //캘린더 Sync
    //동기화 일정 저장 여부 체크용 변수
    //동기화된 일정인지
    //구글캘린더
    private boolean isSync = false;
    private GoogleAccountCredential mCredential;

    /**
     * Copied onto the item. When not syncing, a non-blank data3 also queues a NAVI_SYNC record.
     */
    /**
     * 구글 캘린더 업데이트 용 변수들
     * // data1 : 구글 캘린더 아이디
     * // data2 : 구글 캘린더 이벤트 아이디
     * // data3 : 현재 선택한 이벤트로 정확하게 매칭하기 위한 구글 캘린더 이벤트 아이디
     */
    private String data1 = "";
    private String data2 = "";
    //동기화된 메모 고유값
    private String data3 = "";
    private String data4 = "";
    //일정 업데이트시 이벤트 아이디 유지
    /**
     * Old occurrences of the schedule. Each entry's data3 is the event id deleted, and its
     * eventStartDate is compared with the dates above.
     */
    // 구글캘린더 이벤트 배열
    private ArrayList<CalendarItem> eventIdArr = new ArrayList<CalendarItem>();

    private String iconName = "";

    //tag
    //Tag add
    private int tagIdx = 0;
    private String tagColor = "";
    private String tagTextColor = "";
    private String tag = "";

    private LinearLayout ll_start_repeat;
    private LinearLayout ll_end_repeat;
    private LinearLayout ll_before_alarm;
    private LinearLayout ll_time;

    private boolean isShowKeyboard = false;

    private ArrayList<MultiItem> schTypeItemArr = new ArrayList<>();
    //삭제 처리 된일정 정보 담는 리스트
    private ArrayList<CalendarItem> delCalendarItemArr = new ArrayList<>();
    private ArrayList<String> addMemoDelArr = new ArrayList<>();

    /**
     * For type 200, this gates only the progress view.
     */
    //multi
    private boolean multiSaveStart = false;
    private int multiDateCount = 0;
    private int multiInsertCount = 0;

    private int lineColor = 0;
    private int color9 = 0;
    //특수일아이콘 타입
    private int iconType = 0;
    private int focusTextColor = 0;
    private int sunTextColor = 0;
    private int textColor = 0;
    private int cardBgColor = 0;
    private int disableTextColor = 0;
    private int alertDialogColor = 0;
    private int dialogBgColor = 0;
    //다크모드
    private int isDarkMode = 0;

    // 기존 제목
    private String lastTitle = "";
    // 기존 설명
    private String lastComment = "";
    // 기존 메모
    private String lastMemo = "";
    private boolean schInsert = false;
    private boolean schMultiInsert = false;

    private boolean stackClear = false;
    private String alarmTimeInput = "";

    /**
     * For WEEK and DATE repeats, getSchInfo sets this to the stored interval or falls back to 1.
     */
    /**
     * Stored only when above 1.
     */
    private int interval = 0;
    private int lastInterval = 0;
    private String schNotiType = "";
    private int dateNotiType = 0;
    private int bgColor = 0;
    private String lastEventFlag = "";
    private int timeNotiType = 0;
    private int calendarPopType = 0;
    private int calendarPopFlag = 0;
    private boolean eventFlagChange = false;
    private int eventFlagChangeSync = 0;
    private boolean isAutocomplete = false;
    /**
     * Upper bound for the end of a lunar yearly repeat, used by getDefaultDate.
     */
    /**
     * Used as the end date of a yearly repeat when lunarUse is 1, instead of the start date plus
     * 30 years.
     */
    /**
     * The date is zero-padded yyyy-MM-dd, so comparing it as a string against dates in the same
     * format follows calendar order.
     */
    private String MAX_LUNAR_DATE = "2050-12-31";
    private String language = "";
    /**
     * Set only by type 1 for a DAY repeat.
     */
    private String monthOneChangeDate = "";

    private boolean schCopy = false;
    private String syncMemo = "";
    private int syncInsertIdx = 0;

    private String NAVI_ID = "";

    /**
     * This handler is bound to the main looper, so every case below runs on the UI thread.
     * Background work can post its results here, and the toasts, dialogs and activity launches
     * still happen on the thread Android requires for them.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // arg1 carries the sync outcome. 1 is success, -12 and -20 each get their own
                // message, and any other value is treated as a general failure.
                case 1000://구글싱크 처리
                    int result = msg.arg1; // 결과값 (성공 실패)
                    if (result == 1) {
                        // commit() writes synchronously, so the sync timestamp is stored before
                        // finishProc() runs. apply() would only queue the write.
                        SharedPreferences sp = getSharedPreferences("googleAccount", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("NAVI_SYNC_DATE", CommonUtil.dtCurrent());
                        editor.commit();

                        finishProc();
                    } else {
                        // Every failure path clears both change flags first, so the next attempt
                        // does not start with a change or sync already marked.
                        eventFlagChange = false;
                        eventFlagChangeSync = 0;

                        if(result == -12){
                            //네비 연동 오류
                            CommonUtil.showToast(SchEditActivity.this, getString(R.string.calendar_navi_error), Toast.LENGTH_SHORT);
                            finishProc();
                        } else if(result == -20){
                            //카테고리 조회 오류
                            int dialogTheme = CommonUtil.getAlertTheme(alertDialogColor);
                            // This dialog cannot be cancelled: the back key and outside taps do
                            // nothing, so the screen only closes through the OK button below.
                            new AlertDialog.Builder(SchEditActivity.this, dialogTheme).setMessage(getString(R.string.google_sync_category_not_found))
                                    .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent();
                                            // The caller receives an OK result even though the category
                                            // lookup failed.
                                            setResult(RESULT_OK, intent);
                                            finishProc();
                                        }
                                    }).setCancelable(false).show();
                        } else {
                            // This is the fallback for every result code other than 1, -12 and
                            // -20.
                            CommonUtil.showToast(SchEditActivity.this, getString(R.string.google_sync_fail), Toast.LENGTH_SHORT);
                            finishProc();
                        }
                    }
                    break;
                case 2000:
                    // The flag is set to 9 before SyncInsert() is called, so it already holds 9
                    // while that call runs.
                    eventFlagChangeSync = 9;
                    SyncInsert();
                    break;
                case 3000:
                    // This clears the same two flags as the failure branch of case 1000, but it
                    // leaves the screen open.
                    eventFlagChange = false;
                    eventFlagChangeSync = 0;
                    break;
                // The message is accepted and nothing is done with it.
                case 11:
                    break;
                case 2029:
                    // arg1 is the position of the touched row in schTypeItemArr.
                    int clicked = msg.arg1;

                    // Positions past the end are dropped. With 3 items, position 3 returns here.
                    // With an empty list, size()-1 is -1, so every non-negative position returns.
                    if(schTypeItemArr.size() - 1 < clicked) return;

                    Intent intent = new Intent(SchEditActivity.this, SchTypeCommentEditActivity.class);
                    // CLEAR_TOP together with SINGLE_TOP brings back an instance already in the
                    // task instead of stacking a second one on top of it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("type", CommonUtil.nvl(schTypeItemArr.get(clicked).data1));
                    intent.putExtra("memo", CommonUtil.nvl(schTypeItemArr.get(clicked).data3));
                    intent.putExtra("idx", schTypeItemArr.get(clicked).idx);
                    // The result comes back through launcher_SchTypeCommentEdit, not through
                    // onActivityResult.
                    launcher_SchTypeCommentEdit.launch(intent);
                    break;
            }
        }
    };

    /**
     * Must be set before syncUpdateProc runs. A null service makes the first call throw, and the
     * method returns -10.
     */
    private com.google.api.services.calendar.Calendar mService = null;
    private SyncProgressDialog syncProgressDialog;

    private int syncSchIdx = 0;
    /**
     * 1 edits the fetched event in place. 2 deletes instances and inserts a new repeat starting
     * from currentDate. 3 inserts a new event and deletes all old instances. Any other value skips
     * straight to the local sync step.
     */
    // 싱크 구분자
    private int type = 0;

    private CalendarItem item = null;
    /**
     * 0 deletes the single event data3; any other value deletes every event id held in
     * delCalendarItemArr.
     */
    private int delSchIdx = 0;
    private Disposable backgroundTask;
    private Typeface bold, normal;
    private AlertDialog ad;
    private MyProgressDialog mProgressDialog;

    private Exception mLastError = null;
    private Exception mLastError2 = null;
    private Exception mLastError3 = null;
    /***********************************************************************************************
     * on create
     **********************************************************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sch_edit);
        m_app = (SchMemoApplication) getApplication();
        /* 전달 받은 변수 */
        Intent intent = getIntent();
        // 0 is the default when the extra is absent, and it takes the new-schedule branch below.
        idx = intent.getIntExtra("idx", 0);
        selectDate = intent.getStringExtra("selectDate");
        isNotiUpdate = intent.getBooleanExtra("isNotiUpdate", false);
        schCopy = intent.getBooleanExtra("schCopy", false);
        isNoti = intent.getBooleanExtra("isNoti", false);
        // When opened from a notification, every activity tracked in actArr is finished and this
        // one becomes the only entry. Any exception is swallowed, so the list can be left partly
        // cleared.
        if(isNoti) {
            try {
                for (int i = 0; i < m_app.actArr.size(); i++) {
                    m_app.actArr.get(i).finish();
                }
                m_app.actArr.clear();
                m_app.actArr.add(this);
            } catch (Exception e) {
            }
        }
        stackClear = intent.getBooleanExtra("stackClear", false);
        /* 폰트 설정 */
        try{
            // If either custom font fails to load, both fall back to the platform defaults so
            // normal and bold stay a matching pair.
            normal = CommonUtil.getFontTypeface(this);
            bold = CommonUtil.getFontTypefaceBold(this);
        } catch (Exception e){
            normal = Typeface.DEFAULT;
            bold = Typeface.DEFAULT_BOLD;
        }
        /* DB open */
        sqliteProc = new SQLiteProc(this);
        /* view */
        rl_back = findViewById(R.id.rl_back);
        rl_save = findViewById(R.id.rl_save);
        tv_s_date = findViewById(R.id.tv_s_date);
        tv_e_date = findViewById(R.id.tv_e_date);
        rl_allday = findViewById(R.id.rl_allday);
        ll_time = findViewById(R.id.ll_time);
        tv_s_time = findViewById(R.id.tv_s_time);
        tv_e_time = findViewById(R.id.tv_e_time);
        rl_repeat1 = findViewById(R.id.rl_repeat1);
        rl_repeat2 = findViewById(R.id.rl_repeat2);
        rl_repeat3 = findViewById(R.id.rl_repeat3);
        rl_repeat4 = findViewById(R.id.rl_repeat4);
        tv_repeat1 = findViewById(R.id.tv_repeat1);
        tv_repeat2 = findViewById(R.id.tv_repeat2);
        tv_repeat3 = findViewById(R.id.tv_repeat3);
        tv_repeat4 = findViewById(R.id.tv_repeat4);
        ll_week = findViewById(R.id.ll_week);
        tv_mon = findViewById(R.id.tv_mon);
        tv_tue = findViewById(R.id.tv_tue);
        tv_wed = findViewById(R.id.tv_wed);
        tv_thu = findViewById(R.id.tv_thu);
        tv_fri = findViewById(R.id.tv_fri);
        tv_sat = findViewById(R.id.tv_sat);
        tv_sun = findViewById(R.id.tv_sun);
        rl_before_alarm = findViewById(R.id.rl_before_alarm);
        tv_before_alarm = findViewById(R.id.tv_before_alarm);
        rl_start_alarm = findViewById(R.id.rl_start_alarm);
        tv_start_alarm = findViewById(R.id.tv_start_alarm);
        rl_end_alarm = findViewById(R.id.rl_end_alarm);
        tv_end_alarm = findViewById(R.id.tv_end_alarm);
        iv_allday = findViewById(R.id.iv_allday);
        iv_repeat1 = findViewById(R.id.iv_repeat1);
        iv_repeat2 = findViewById(R.id.iv_repeat2);
        iv_repeat3 = findViewById(R.id.iv_repeat3);
        iv_repeat4 = findViewById(R.id.iv_repeat4);
        iv_before_alarm = findViewById(R.id.iv_before_alarm);
        iv_start_alarm = findViewById(R.id.iv_start_alarm);
        iv_end_alarm = findViewById(R.id.iv_end_alarm);
        ll_before_alarm = findViewById(R.id.ll_before_alarm);
        tv_before_date = findViewById(R.id.tv_before_date);
        tv_before_time = findViewById(R.id.tv_before_time);
        ll_start_repeat = findViewById(R.id.ll_start_repeat);
        rl_start_repeat = findViewById(R.id.rl_start_repeat);
        iv_start_repeat = findViewById(R.id.iv_start_repeat);
        ll_start_repeat_setting = findViewById(R.id.ll_start_repeat_setting);
        tv_start_repeat_min = findViewById(R.id.tv_start_repeat_min);
        tv_start_repeat_count = findViewById(R.id.tv_start_repeat_count);
        ll_end_repeat = findViewById(R.id.ll_end_repeat);
        rl_end_repeat = findViewById(R.id.rl_end_repeat);
        iv_end_repeat = findViewById(R.id.iv_end_repeat);
        ll_end_repeat_setting = findViewById(R.id.ll_end_repeat_setting);
        tv_end_repeat_min = findViewById(R.id.tv_end_repeat_min);
        tv_end_repeat_count = findViewById(R.id.tv_end_repeat_count);
        tv_allday = findViewById(R.id.tv_allday);
        tv_start_repeat = findViewById(R.id.tv_start_repeat);
        tv_end_repeat = findViewById(R.id.tv_end_repeat);
        ll_start_alarm = findViewById(R.id.ll_start_alarm);
        ll_end_alarm = findViewById(R.id.ll_end_alarm);
        scroll = findViewById(R.id.scroll);
        tv_repeat_comment = findViewById(R.id.tv_repeat_comment);
        tv_week_empty = findViewById(R.id.tv_week_empty);
        tv_title = findViewById(R.id.tv_title);
        ll_title = findViewById(R.id.ll_title);
        tv_date_error = findViewById(R.id.tv_date_error);
        ll_repeat = findViewById(R.id.ll_repeat);
        ll_before_alarm_p = findViewById(R.id.ll_before_alarm_p);
        ll_more_item = findViewById(R.id.ll_more_item);
        tv_before_title = findViewById(R.id.tv_before_title);
        tv_before_section = findViewById(R.id.tv_before_section);
        tv_time2 = findViewById(R.id.tv_time2);
        tv_start_alarm_title = findViewById(R.id.tv_start_alarm_title);
        tv_start_repeat_title = findViewById(R.id.tv_start_repeat_title);
        tv_start_repeat_count_title = findViewById(R.id.tv_start_repeat_count_title);
        tv_end_alarm_title = findViewById(R.id.tv_end_alarm_title);
        tv_end_repeat_count_title = findViewById(R.id.tv_end_repeat_count_title);
        tv_end_repeat_title = findViewById(R.id.tv_end_repeat_title);
        tv_save = findViewById(R.id.tv_save);
        iv_tag = findViewById(R.id.iv_tag);
        tv_tag = findViewById(R.id.tv_tag);
        rl_memo = findViewById(R.id.rl_memo);
        et_title = findViewById(R.id.et_title);
        et_comment = findViewById(R.id.et_comment);
        tv_empty = findViewById(R.id.tv_empty);
        ll_title_bottom = findViewById(R.id.ll_title_bottom);
        iv_back = findViewById(R.id.iv_back);
        ll_tag = findViewById(R.id.ll_tag);
        rl_tag = findViewById(R.id.rl_tag);
        ll_root = findViewById(R.id.ll_root);
        iv_memo = findViewById(R.id.iv_memo);
        tv_sc3 = findViewById(R.id.tv_sc3);
        tv_sc4 = findViewById(R.id.tv_sc4);
        tv_sc5 = findViewById(R.id.tv_sc5);
        ll_interval = findViewById(R.id.ll_interval);
        tv_interval = findViewById(R.id.tv_interval);
        ll_interval_select = findViewById(R.id.ll_interval_select);
        tv_interval_select = findViewById(R.id.tv_interval_select);
        iv_interval_select = findViewById(R.id.iv_interval_select);
        ll_update_interval = findViewById(R.id.ll_update_interval);
        ll_type = findViewById(R.id.ll_type);
        ll_type_sample = findViewById(R.id.ll_type_sample);
        tv_type_sample = findViewById(R.id.tv_type_sample);
        ll_name_filter = findViewById(R.id.ll_name_filter);
        ll_name_filter_item = findViewById(R.id.ll_name_filter_item);
        sv_name_filter = findViewById(R.id.sv_name_filter);
        tv_name_filter_close = findViewById(R.id.tv_name_filter_close);
        ll_filter_bottom = findViewById(R.id.ll_filter_bottom);
        ll_bottom_menu = findViewById(R.id.ll_bottom_menu);

        rl_option_more = findViewById(R.id.rl_option_more);
        iv_option_more = findViewById(R.id.iv_option_more);
        ll_icon = findViewById(R.id.ll_icon);
        iv_icon = findViewById(R.id.iv_icon);

        ll_time_more = findViewById(R.id.ll_time_more);
        iv_time_more = findViewById(R.id.iv_time_more);
        ll_multi_date = findViewById(R.id.ll_multi_date);
        tv_multi_date = findViewById(R.id.tv_multi_date);
        ll_date_line = findViewById(R.id.ll_date_line);

        ll_event_cal = findViewById(R.id.ll_event_cal);
        ll_event_check = findViewById(R.id.ll_event_check);
        ll_lunar_event = findViewById(R.id.ll_lunar_event);
        iv_event_cal = findViewById(R.id.iv_event_cal);
        iv_event_check = findViewById(R.id.iv_event_check);
        iv_lunar_event = findViewById(R.id.iv_lunar_event);
        ll_more_item_line = findViewById(R.id.ll_more_item_line);
        
        sk_layout = findViewById(R.id.sk_layout);

        /* 에지투에지 - 노치 영역 패딩 강제 부여 */
        InsetUtil.applySystemBarsPadding(ll_root);

        /* 소프트키보드 레스너 */
        sk_layout.addSoftKeyboardLsner(new SoftKeyboardLsnedRelativeLayout.SoftKeyboardLsner() {
            @Override
            public void onSoftKeyboardShow(int keyboardHeight) {
                // Only the flag changes below Android 15; from that level on, the bottom menu is
                // also lifted by the keyboard height.
                isShowKeyboard = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) { // Android 15 and above
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_bottom_menu.getLayoutParams();
                    // A bottom margin equal to the reported keyboard height keeps the menu
                    // directly above the keyboard.
                    params.bottomMargin = keyboardHeight;
                    ll_bottom_menu.setLayoutParams(params);
                }
            }

            @Override
            public void onSoftKeyboardHide() {
                // This must mirror onSoftKeyboardShow: the margin goes back to 0, or the menu
                // would stay raised after the keyboard closes.
                isShowKeyboard = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) { // Android 15 and above
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_bottom_menu.getLayoutParams();
                    params.bottomMargin = 0;
                    ll_bottom_menu.setLayoutParams(params);
                }
            }
        });

        /* 폰트 설정 */
        setFontStyle();
        /* 런처 설정 */
        setResultLauncher();
        /* 변수값 적용 */
        Calendar cal = Calendar.getInstance();
        // A passed selectDate keeps that day but takes the current hour and minute, so the new
        // schedule starts at the present clock time on the chosen day.
        if(!CommonUtil.nvl(selectDate).equals("")) {
            cal = CommonUtil.getDateTimeCal(selectDate + " " + CommonUtil.dateNotiFormat(cal.get(Calendar.HOUR_OF_DAY)) + ":" + CommonUtil.dateNotiFormat(cal.get(Calendar.MINUTE)) );
        } else{
            // With no selectDate, the current date is stored so later code always has a non-empty
            // value.
            selectDate = CommonUtil.currentDate();
        }
        S_YEAR = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so the date strings below add 1. For example, a MONTH
        // value of 0 becomes month 1.
        S_MONTH = cal.get(Calendar.MONTH);
        S_DATE = cal.get(Calendar.DATE);
        S_HOUR = cal.get(Calendar.HOUR_OF_DAY);
        S_MINUTE = cal.get(Calendar.MINUTE);

        // End and before-alarm times start as the same instant as the start time. The user then
        // moves them apart.
        E_YEAR = cal.get(Calendar.YEAR);
        E_MONTH = cal.get(Calendar.MONTH);
        E_DATE = cal.get(Calendar.DATE);
        E_HOUR = cal.get(Calendar.HOUR_OF_DAY);
        E_MINUTE = cal.get(Calendar.MINUTE);
        B_ALARM_HOUR = cal.get(Calendar.HOUR_OF_DAY);
        B_ALARM_MINUTE = cal.get(Calendar.MINUTE);
        /* 시작날짜 시간 설정 */
        startDate = S_YEAR + "-" + CommonUtil.dateNotiFormat(S_MONTH + 1) + "-" + CommonUtil.dateNotiFormat(S_DATE);
        setStartDate();
        endDate = E_YEAR + "-" + CommonUtil.dateNotiFormat(E_MONTH+1) + "-" + CommonUtil.dateNotiFormat(E_DATE);
        setEndDate();
        tv_s_time.setText(CommonUtil.getNotiTime(this, S_HOUR, S_MINUTE, timeNotiType));
        tv_e_time.setText(CommonUtil.getNotiTime(this, E_HOUR, E_MINUTE, timeNotiType));
        tv_before_time.setText(CommonUtil.getNotiTime(this, B_ALARM_HOUR, B_ALARM_MINUTE, timeNotiType));

        // The same hour and minute values are kept both as display text (above) and as the
        // HH:mm-style strings below. Change them together.
        startTime = CommonUtil.dateNotiFormat(S_HOUR) + ":" + CommonUtil.dateNotiFormat(S_MINUTE);
        endTime = CommonUtil.dateNotiFormat(E_HOUR) + ":" + CommonUtil.dateNotiFormat(E_MINUTE);
        beforeAlarmTime = CommonUtil.dateNotiFormat(B_ALARM_HOUR) + ":" + CommonUtil.dateNotiFormat(B_ALARM_MINUTE);
        
        /* 음양력 기본값 false */
        setLunarNotiOnOff(false);

        /* NAVI 명칭 변경 */
        setCalNotiOnOff();
        NAVI_ID = getResources().getString(R.string.app_calendar_name);

        /********************************************************************************************
         * 데이터 로드
         *******************************************************************************************/
        /* 인덱스가 있으면 내용을, 없는 경우 공백을 입력 */
        if(idx > 0){
            /* 수정 대상 날짜 조회 */
            updateDate = sqliteProc.getUpdateSelectedDate(idx);

            // The repeat section is shown only when copying.
            if(schCopy){
                ll_repeat.setVisibility(View.VISIBLE);
            }
            rl_memo.setVisibility(View.INVISIBLE);
            // calendarItem is read right after this call, so keep the call ahead of the
            // assignments below. With no row, getSchInfo has finished the screen.
            getSchInfo();
            if (calendarItem == null) return;
            currentDate = calendarItem.eventStartDate;
            // The schedule's original identity (schIdx, original start date, event flag) is
            // recorded before any edits.
            lastSchIdx = calendarItem.schIdx;
            lastStartDate = calendarItem.oriEventStartDate;
            lastEventFlag = calendarItem.eventFlag;

            // A copy gets the fixed copy title. A plain edit shows the schedule's start date as
            // the title.
            if(schCopy){
                tv_title.setText(R.string.sch_copy);
            } else {
                String titleDate = CommonUtil.getTitleDateFormat(SchEditActivity.this, language, currentDate, 2, dateNotiType);

                tv_title.setText(titleDate);
            }

            boolean isAlarm = false;
            // Only the value 1 counts as on. Any other value leaves that alarm off.
            if(calendarItem.beforeAlarmYn == 1) isAlarm = true;
            if(calendarItem.startAlarmYn == 1) isAlarm = true;
            if(calendarItem.endAlarmYn == 1) isAlarm = true;

            // If any of the three alarms is on, the extra options section opens expanded so the
            // alarms are visible. The same colour filter is used in both states; only the icon
            // changes.
            if(isAlarm){
                ll_more_item.setVisibility(View.VISIBLE);
                isMore = true;
                iv_time_more.setImageResource(R.drawable.noti_s_on_svg);
                iv_time_more.setColorFilter(color9);
            } else {
                isMore = false;
                iv_time_more.setImageResource(R.drawable.noti_s_off_svg);
                iv_time_more.setColorFilter(color9);
            }

            // A stored block type that is empty falls back to "RECT" before the sample is drawn.
            if(CommonUtil.nvl(schNotiType).equals("")){
                schNotiType = "RECT";
            }
            setOndayTypeSample(schNotiType);
        } else {
            tv_title.setVisibility(View.GONE);
            ll_title.setVisibility(View.GONE);

            String currentDate = CommonUtil.currentDate();
            CommonUtil.dateCompare(currentDate, CommonUtil.nvl(selectDate));

            // 태그 기본값 조회
            TagItem defaultTag = sqliteProc.getDefaultTag();
            // Without a default tag a schedule cannot be added. The screen closes, and the return
            // skips the rest of onCreate, including the click listeners and the sync setting.
            if (defaultTag == null) {
                CommonUtil.showToast(this, getString(R.string.sch_add_no_tag), Toast.LENGTH_SHORT);
                finish();
                return;
            }
            tag = defaultTag.tag;
            tagIdx = defaultTag.idx;
            tagColor = defaultTag.color;
            tagTextColor = defaultTag.textColor;

            // 일정 추가 중, 마지막으로 선택한 태그 정보 조회
            try{
                // The last chosen tag replaces the default only when lastTag is 0 and a positive
                // lastTagIdx exists. If the lookup returns null or throws, the default tag stays.
                if(UserManager.getInstance().lastTag == 0 && UserManager.getInstance().lastTagIdx > 0){
                    // 마지막으로 선택한 태그 정보 조회
                    TagItem lastTag = sqliteProc.getTagInfo(UserManager.getInstance().lastTagIdx);
                    if(lastTag != null){
                        tag = lastTag.tag;
                        tagIdx = lastTag.idx;
                        tagColor = lastTag.color;
                        tagTextColor = lastTag.textColor;
                    }
                }
            } catch (Exception e){
            }

            // 태그 기본값 조회
            if(tagIdx == 0){
                defaultTag = sqliteProc.getDefaultTag();
                if (defaultTag == null) {
                    CommonUtil.showToast(this, getString(R.string.sch_add_no_tag), Toast.LENGTH_SHORT);
                    finish();
                    return;
                }
                tag = defaultTag.tag;
                tagIdx = defaultTag.idx;
                tagColor = defaultTag.color;
                tagTextColor = defaultTag.textColor;
            }
            // Values 1 to 12 each select a matching clear_tag background. Any other value uses
            // clear_tag.
            if(isDarkMode == 1){
                iv_tag.setBackgroundResource(R.drawable.clear_tag_dark);
            } else if(isDarkMode == 2){
                iv_tag.setBackgroundResource(R.drawable.clear_tag1);
            } else if(isDarkMode == 3){
                iv_tag.setBackgroundResource(R.drawable.clear_tag2);
            } else if(isDarkMode == 4){
                iv_tag.setBackgroundResource(R.drawable.clear_tag3);
            } else if(isDarkMode == 5){
                iv_tag.setBackgroundResource(R.drawable.clear_tag4);
            } else if(isDarkMode == 6){
                iv_tag.setBackgroundResource(R.drawable.clear_tag5);
            } else if(isDarkMode == 7){
                iv_tag.setBackgroundResource(R.drawable.clear_tag6);
            } else if(isDarkMode == 8){
                iv_tag.setBackgroundResource(R.drawable.clear_tag7);
            } else if(isDarkMode == 9){
                iv_tag.setBackgroundResource(R.drawable.clear_tag8);
            } else if(isDarkMode == 10){
                iv_tag.setBackgroundResource(R.drawable.clear_tag9);
            } else if(isDarkMode == 11){
                iv_tag.setBackgroundResource(R.drawable.clear_tag10);
            } else if(isDarkMode == 12){
                iv_tag.setBackgroundResource(R.drawable.clear_tag11);
            } else {
                iv_tag.setBackgroundResource(R.drawable.clear_tag);
            }
            // An empty colour leaves the tag background untouched. Color.parseColor throws on text
            // it cannot parse, and that is ignored, so the previous background stays.
            if(!CommonUtil.nvl(tagColor).equals("")){
                try {
                    rl_tag.setBackgroundColor(Color.parseColor(tagColor));
                } catch (Exception e){

                }
            }
            tv_tag.setText(tag);

            /* 일정체크 기본 설정값 가져오기 */
            SharedPreferences statusPref = getSharedPreferences("adCountInfo", MODE_PRIVATE);
            // With no stored value, the default is 1, so the schedule check option starts on.
            if(statusPref.getInt("schCheckDefaultStatus", 1) == 1){
                isCheckNoti = true;
            } else {
                isCheckNoti = false;
            }
            setCheckNotiOnOff();

            /* 일정블록 하단 설정 */
            schNotiType = "RECT";
            try{
                if(UserManager.getInstance().blockTypeSave == 0){
                    schNotiType = UserManager.getInstance().schNotiType;
                }
                if(CommonUtil.nvl(schNotiType).equals("")) {
                    schNotiType = "RECT";
                }
            } catch (Exception e){
            }
            setOndayTypeSample(schNotiType);

            // 신규 일정 추가인 경우 에디트 포커스 전환
            showEditKeyboard();
        }
        /* 제목 자동완성 */
        if(CommonUtil.nvl(sqliteProc.getTitleAutoSetting()).equals("Y")){
            isAutocomplete = true;
        } else {
            isAutocomplete = false;
        }

        /* 이벤트 적용 */
        setOnClickEvent();
        /* 외부 달력 동기화 설정값 가져오기 */
        SharedPreferences googlePref = getSharedPreferences("googleAccount", MODE_PRIVATE);
        // With no stored setting, autoSync reads as false and sync stays off.
        if(googlePref.getBoolean("autoSync", false)){
            isSync = true;
        } else {
            isSync = false;
        }
    }

    /*****************************************
     * font & color & layout setting
     ****************************************/

    private void setFontStyle(){

        /************************************************
         * font type
         ************************************************/
        CommonUtil.setFontTypeBold(this, tv_title, 15);
        // Every view field used in this method must already be bound before it is called. None of
        // them are null-checked.
        CommonUtil.setFontTypeBold(this, tv_s_date, 16);
        CommonUtil.setFontTypeBold(this, tv_e_date, 16);
        CommonUtil.setFontTypeBold(this, tv_s_time, 16);
        CommonUtil.setFontTypeBold(this, tv_e_time, 16);
        CommonUtil.setFontTypeBold(this, tv_before_title, 16);
        CommonUtil.setFontTypeBold(this, tv_start_alarm_title, 16);
        CommonUtil.setFontTypeBold(this,  tv_end_alarm_title, 16);

        CommonUtil.setFontType(this, tv_repeat1, 15);
        CommonUtil.setFontType(this, tv_repeat2, 15);
        CommonUtil.setFontType(this, tv_repeat3, 15);
        CommonUtil.setFontType(this, tv_repeat4, 15);

        CommonUtil.setFontType(this, tv_mon, 15);
        CommonUtil.setFontType(this, tv_tue, 15);
        CommonUtil.setFontType(this, tv_wed, 15);
        CommonUtil.setFontType(this, tv_thu, 15);
        CommonUtil.setFontType(this, tv_fri, 15);
        CommonUtil.setFontType(this, tv_sat, 15);
        CommonUtil.setFontType(this, tv_sun, 15);
        CommonUtil.setFontType(this, tv_week_empty, 14);

        CommonUtil.setFontType(this, tv_repeat_comment, 14);
        CommonUtil.setFontType(this, tv_date_error, 14);

        CommonUtil.setFontType(this, tv_allday, 15);

        CommonUtil.setFontType(this, tv_before_alarm, 15);
        CommonUtil.setFontType(this, tv_before_section, 14);
        CommonUtil.setFontType(this, tv_before_date, 16);
        CommonUtil.setFontType(this, tv_time2, 14);
        CommonUtil.setFontType(this, tv_before_time, 15);

        CommonUtil.setFontType(this, tv_start_alarm, 16);

        CommonUtil.setFontType(this,  tv_start_repeat, 15);
        CommonUtil.setFontType(this,  tv_start_repeat_title, 14);
        CommonUtil.setFontType(this, tv_start_repeat_min, 15);
        CommonUtil.setFontType(this, tv_start_repeat_count_title, 14);
        CommonUtil.setFontType(this, tv_start_repeat_count, 15);

        CommonUtil.setFontType(this,  tv_end_alarm, 16);

        CommonUtil.setFontType(this,  tv_end_repeat, 15);
        CommonUtil.setFontType(this, tv_end_repeat_count_title, 14);
        CommonUtil.setFontType(this, tv_end_repeat_min, 15);
        CommonUtil.setFontType(this, tv_end_repeat_title, 14);
        CommonUtil.setFontType(this, tv_end_repeat_count, 15);

        CommonUtil.setFontType(this, tv_tag, 14);
        CommonUtil.setFontTypeBold(this,  et_title,24);

        CommonUtil.setFontType(this,  tv_empty,14);
        CommonUtil.setFontType(this,  et_comment,16);

        CommonUtil.setFontType(this,  tv_interval,15);

        CommonUtil.setFontType(this, tv_interval_select, 15);

        CommonUtil.setFontType(this,  tv_type_sample,13);

        CommonUtil.setFontType(this,  tv_name_filter_close,14);

        CommonUtil.setFontTypeBold(this, tv_save, 16);

        CommonUtil.setFontType(this, tv_multi_date, 14);


        /*****************************************
         * get global Variable
         *****************************************/
        language = CommonUtil.getLocalesLanguage(this);
        CommonUtil.getLocalesCountry(this);

        // This also fills the colour and type fields that other parts of the activity read. Those
        // reads are only valid after this method has run.
        isDarkMode = UserManager.getInstance().isDarkMode;

        iconType = UserManager.getInstance().iconType;
        bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        int selectColor = UserManager.getInstance().pointBgColor;
        int selectTextColor= UserManager.getInstance().pointTextColor;
        disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor =  UserManager.getInstance().satTextColor;
        sunTextColor = UserManager.getInstance().sunTextColor;

        alertDialogColor = UserManager.getInstance().alertDialogColor;
        lineColor = UserManager.getInstance().lineColor;
        focusTextColor = UserManager.getInstance().focusTextColor;
        int statusTextColor= UserManager.getInstance().statusTextColor;

        dialogBgColor = UserManager.getInstance().dialogBgColor;

        cardBgColor = UserManager.getInstance().cardBgColor;

        int color1 = UserManager.getInstance().color1;
        int color2 = UserManager.getInstance().color2;
        int color3 = UserManager.getInstance().color3;
        int color4 = UserManager.getInstance().color4;
        int color5 = UserManager.getInstance().color5;
        int color6 = UserManager.getInstance().color6;
        int color7 = UserManager.getInstance().color7;
        int color8= UserManager.getInstance().color8;
        color9= UserManager.getInstance().color9;
        int color10 = UserManager.getInstance().color10;
        int color11 = UserManager.getInstance().color11;
        int color12 = UserManager.getInstance().color12;
        int color13 = UserManager.getInstance().color13;
        int color14 = UserManager.getInstance().color14;
        int color15 = UserManager.getInstance().color15;
        int color16 = UserManager.getInstance().color16;
        int color17= UserManager.getInstance().color17;
        int color18 = UserManager.getInstance().color18;
        int color19 = UserManager.getInstance().color19;
        int color20 = UserManager.getInstance().color20;
        int color25= UserManager.getInstance().color25;

        dateNotiType = UserManager.getInstance().dateNotiType;
        timeNotiType = UserManager.getInstance().timeNotiType;

        int contentTitleFontSize = UserManager.getInstance().contentTitleFontSize;
        // This runs after the bold size 24 set on et_title above, so any size it applies replaces
        // that one.
        CommonUtil.setContentTitleFontSizeEditText(this, et_title, contentTitleFontSize);

        /*****************************************
         * status bar color change
         ****************************************/

        try {
            // Any failure in status bar theming is swallowed, so the view colouring below still
            // runs.
            Window window = getWindow();

            // setStatusBarColor only takes effect when the window draws its own system bar
            // backgrounds, so this flag must be added first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(bgColor);
            // When statusTextColor is 0, the status bar uses dark icons (the light-status-bar
            // appearance); any other value clears it. Below API 23, only the bar background colour
            // changes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowInsetsController wic = getWindow().getDecorView().getWindowInsetsController();
                    if (statusTextColor == 0) {
                        // The mask argument limits the change to the light-status-bar bit, so
                        // other system bar appearance bits stay as they were.
                        wic.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    } else {
                        wic.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                    }
                } else {
                    // SDK_INT 23 ~ 29
                    if (statusTextColor == 0) {
                        // On API 23 to 29, setSystemUiVisibility replaces the whole flag set.
                        // Passing 0 in the else branch clears every flag, not only the
                        // light-status-bar one.
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            }
        } catch (Exception e) { }

        /************************************************
         * color
         ************************************************/

        ll_root.setBackgroundColor(bgColor);
        // The title bar uses color2 instead of bgColor, which keeps it distinct from the page
        // background.
        ll_title.setBackgroundColor(color2);
        tv_title.setTextColor(textColor);
        tv_s_date.setTextColor(textColor);
        tv_e_date.setTextColor(textColor);
        // Times and weekday labels start in disableTextColor.
        tv_s_time.setTextColor(disableTextColor);
        tv_e_time.setTextColor(disableTextColor);
        tv_before_title.setTextColor(textColor);
        tv_start_alarm_title.setTextColor(textColor);
        tv_end_alarm_title.setTextColor(textColor);

        tv_repeat1.setTextColor(textColor);
        tv_repeat2.setTextColor(textColor);
        tv_repeat3.setTextColor(textColor);
        tv_repeat4.setTextColor(textColor);

        tv_mon.setTextColor(disableTextColor);
        tv_tue.setTextColor(disableTextColor);
        tv_wed.setTextColor(disableTextColor);
        tv_thu.setTextColor(disableTextColor);
        tv_fri.setTextColor(disableTextColor);
        tv_sat.setTextColor(disableTextColor);
        tv_sun.setTextColor(disableTextColor);

        // The empty-week notice and the date error both use sunTextColor.
        tv_week_empty.setTextColor(sunTextColor);

        tv_repeat_comment.setTextColor(disableTextColor);
        tv_date_error.setTextColor(sunTextColor);

        tv_allday.setTextColor(textColor);

        tv_before_alarm.setTextColor(textColor);
        tv_before_section.setTextColor(textColor);
        tv_before_date.setTextColor(textColor);
        tv_time2.setTextColor(textColor);
        tv_before_time.setTextColor(textColor);

        tv_start_alarm.setTextColor(textColor);

        tv_start_repeat.setTextColor(textColor);
        tv_start_repeat_title.setTextColor(textColor);
        tv_start_repeat_min.setTextColor(textColor);
        tv_start_repeat_title.setTextColor(textColor);
        tv_start_repeat_count_title.setTextColor(textColor);
        tv_start_repeat_count.setTextColor(textColor);

        tv_end_alarm.setTextColor(textColor);

        tv_end_repeat.setTextColor(textColor);
        tv_end_repeat_count_title.setTextColor(textColor);
        tv_end_repeat_min.setTextColor(textColor);
        tv_end_repeat_title.setTextColor(textColor);
        tv_end_repeat_count.setTextColor(textColor);
        tv_tag.setTextColor(textColor);

        et_title.setTextColor(textColor);

        tv_empty.setTextColor(focusTextColor);
        et_comment.setTextColor(textColor);

        tv_sc3.setTextColor(textColor);
        tv_sc4.setTextColor(textColor);
        tv_sc5.setTextColor(textColor);

        tv_interval.setTextColor(textColor);
        tv_interval_select.setTextColor(textColor);
        tv_type_sample.setTextColor(textColor);
        tv_name_filter_close.setTextColor(textColor);
        tv_save.setTextColor(color13);

        tv_multi_date.setTextColor(textColor);


        // menu icon.
        if (isNoti || stackClear) {
            // When isNoti or stackClear is set, the back button shows the home image instead.
            iv_back.setImageResource(R.drawable.home_svg);
        }

        // The tint is applied after the image swap above, so it also covers the home image.
        iv_back.setColorFilter(color9);
        iv_memo.setColorFilter(color9);
        iv_option_more.setColorFilter(color9);
        iv_icon.setColorFilter(color9);
        iv_time_more.setColorFilter(color9);
        iv_event_cal.setColorFilter(color9);
        iv_event_check.setColorFilter(color9);
        iv_lunar_event.setColorFilter(color9);
        iv_repeat1.setColorFilter(color9);
        iv_repeat2.setColorFilter(color9);
        iv_repeat3.setColorFilter(color9);
        iv_repeat4.setColorFilter(color9);
        iv_allday.setColorFilter(color9);
        iv_before_alarm.setColorFilter(color9);
        iv_start_alarm.setColorFilter(color9);
        iv_start_repeat.setColorFilter(color9);
        iv_end_alarm.setColorFilter(color9);
        iv_end_repeat.setColorFilter(color9);
        iv_interval_select.setColorFilter(color9);

        // The date divider uses textColor, while the divider under the extra items uses lineColor.
        ll_date_line.setBackgroundColor(textColor);
        ll_more_item_line.setBackgroundColor(lineColor);

        /*****************************************
         * search layout
         *****************************************/
        int nextBgColor = UserManager.getInstance().nextBgColor;
        try{
            // This only works when the background is a GradientDrawable. Any other type throws,
            // the exception is swallowed, and the filter keeps its original colour.
            GradientDrawable nextDrawable = (GradientDrawable) sv_name_filter.getBackground();
            nextDrawable.setColor(nextBgColor);
        }catch (Exception e){}

        /*****************************************
         * bottom menu layout
         *****************************************/
        try {
            // mutate() gives this LayerDrawable its own state, so recolouring it does not change
            // other drawables loaded from memo_edit_menu. The casts expect layer 0 and layer 1 to
            // be shape drawables. Layer 0 gets a 1px color7 border and layer 1 gets a bgColor
            // fill. If the casts fail, the exception is swallowed and the bottom menu keeps its
            // layout background.
            LayerDrawable layerDrawable = (LayerDrawable) ContextCompat.getDrawable(this, R.drawable.memo_edit_menu).mutate();
            GradientDrawable mLineBorderBG_layer_1st  = (GradientDrawable) layerDrawable.getDrawable(0);
            GradientDrawable mLineBG_layer_2nd = (GradientDrawable) layerDrawable.getDrawable(1);
            mLineBorderBG_layer_1st.setStroke(1, color7);
            mLineBorderBG_layer_1st.setColor(bgColor);
            mLineBG_layer_2nd.setColor(bgColor);
            ll_bottom_menu.setBackground(layerDrawable);
        }catch (Exception e){}
        try {
            // The same rule applies here. The save background must be a shape drawable, so the
            // button ends up as color13 text on a color8 fill.
            GradientDrawable mLineBG = (GradientDrawable) tv_save.getBackground();
            mLineBG.setColor(color8);
        }catch (Exception e){}


        // Focus is cleared first so that no field holds the input connection when the keyboard is
        // hidden.
        et_title.clearFocus();
        et_comment.clearFocus();

        // The keyboard is hidden 100 ms later, after this method has returned.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideKeyboard();
            }
        }, 100);

    }


    /**
     * The 200 ms delay is longer than the 100 ms hide posted in setFontStyle. If both are posted
     * together, the keyboard ends up shown.
     */
    private void showEditKeyboard(){
        try {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // focus must come before showSoftInput, which only opens the keyboard for the
                    // view that currently has focus.
                    et_title.requestFocus();
                    // This try only wraps the posting. Code inside run() executes later, outside
                    // it.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(et_title, 0);
                }
            }, 200);
        }catch (Exception e){}
    }


    /**
     * Rebuilds the tag preview for the given type and records that type in schNotiType; picking a
     * type in the dialog calls this again.
     */
    private void setOndayTypeSample(String str) {

        schNotiType = str;

        String desc = getResources().getString(R.string.sch_noti_type_event);
        Typeface font = Typeface.DEFAULT;
        try{
            font = CommonUtil.getFontTypeface(this);
        }catch (Exception e){ font = Typeface.DEFAULT; }

        // getDimension returns pixels already scaled for the screen, so 55dp at density 2.0
        // becomes 110; the int cast drops any fraction.
        final int width = (int) getResources().getDimension(R.dimen.dp55);
        final int height = (int) getResources().getDimension(R.dimen.dp28);
        final int textSize = (int) getResources().getDimension(R.dimen.dp13);

        // Removing the old preview first keeps exactly one preview in the container each time this
        // runs.
        ll_type_sample.removeAllViews();

        OnedayTypeSample os = new OnedayTypeSample(SchEditActivity.this, width, height, font, tagColor, tagTextColor, desc, textSize, str, textColor);
        os.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                hideKeyboard();

                try{

                    // The list is rebuilt on every tap, so clearing it first keeps repeat openings
                    // from stacking seven more entries each time.
                    schTypeItemArr.clear();

                    MultiItem rect = new MultiItem();
                    rect.data1 = "RECT";
                    rect.data2 = getResources().getString(R.string.sch_noti_type_event);
                    schTypeItemArr.add(rect);

                    MultiItem round = new MultiItem();
                    round.data1 = "ROUND";
                    round.data2 = getResources().getString(R.string.sch_noti_type_event);
                    schTypeItemArr.add(round);

                    MultiItem line = new MultiItem();
                    line.data1 = "LINE";
                    line.data2 = getResources().getString(R.string.sch_noti_type_event);
                    schTypeItemArr.add(line);

                    MultiItem rect_l = new MultiItem();
                    rect_l.data1 = "RECT_L";
                    rect_l.data2 = getResources().getString(R.string.sch_noti_type_event);
                    schTypeItemArr.add(rect_l);

                    MultiItem high_light = new MultiItem();
                    high_light.data1 = "HIGH_LIGHTER";
                    high_light.data2 = getResources().getString(R.string.sch_noti_type_event);
                    schTypeItemArr.add(high_light);

                    MultiItem none = new MultiItem();
                    none.data1 = "TEXT";
                    none.data2 = getResources().getString(R.string.sch_noti_type_event);
                    schTypeItemArr.add(none);

                    MultiItem text = new MultiItem();
                    text.data1 = "TEXT_TAG";
                    text.data2 = getResources().getString(R.string.sch_noti_type_event);
                    schTypeItemArr.add(text);

                    // Attach the stored comment of each matching type
                    ArrayList<MultiItem> schTypeCommentArr = sqliteProc.getSchTypeComment();
                    for(int i=0; i<schTypeItemArr.size(); i++){
                        for(int j=0; j<schTypeCommentArr.size(); j++){
                            // A type is matched against a stored comment's data3; the break means
                            // only the first match is used, and a type with no match keeps data3
                            // and idx unset.
                            if(CommonUtil.nvl(schTypeItemArr.get(i).data1).equals(CommonUtil.nvl(schTypeCommentArr.get(j).data3))){
                                schTypeItemArr.get(i).data3 = schTypeCommentArr.get(j).data4;
                                schTypeItemArr.get(i).idx = schTypeCommentArr.get(j).idx;
                                break;
                            }
                        }
                    }

                    AlertDialog.Builder alertDialogBuilderUserInput;
                    alertDialogBuilderUserInput = new AlertDialog.Builder(SchEditActivity.this, R.style.AppDialog);
                    View dialogView = getLayoutInflater().inflate(R.layout.alert_list_view, null);
                    alertDialogBuilderUserInput.setView(dialogView);
                    final AlertDialog dialog = alertDialogBuilderUserInput.create();

                    try{
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        // requestFeature has to run before the dialog's content is shown, which is
                        // why it comes before dialog.show() at the end; any failure here only
                        // loses the styling.
                        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
                    }catch (Exception e){}

                    schTypeList = (ListView)dialogView.findViewById(R.id.lv_info);
                    TextView message = (TextView)dialogView.findViewById(R.id.tv_title);

                    final LinearLayout ll_body = (LinearLayout) dialogView.findViewById(R.id.ll_body);
                    final LinearLayout ll_top = (LinearLayout) dialogView.findViewById(R.id.ll_top);
                    final LinearLayout ll_bottom = (LinearLayout) dialogView.findViewById(R.id.ll_bottom);
                    // This local ll_root hides the activity field of the same name, so the
                    // listener below acts on the dialog's root only.
                    final LinearLayout ll_root = (LinearLayout) dialogView.findViewById(R.id.ll_root);

                    try{
                        GradientDrawable drawable = (GradientDrawable) ll_body.getBackground();
                        drawable.setColor(bgColor);
                    }catch (Exception e){}

                    ll_root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    ll_top.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    ll_bottom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    // An empty listener takes taps on the body so they do not fall through to the
                    // outer layouts, which dismiss the dialog.
                    ll_body.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {}
                    });

                    String title = getResources().getString(R.string.sch_noti_type_title);
                    message.setText(title);
                    message.setTextColor(textColor);
                    CommonUtil.setFontTypeBold(SchEditActivity.this, message, 17);

                    schTypeAdapter = new SchTypeAdapter(SchEditActivity.this, schTypeItemArr, mHandler, tagColor, tagTextColor);
                    schTypeList.setAdapter(schTypeAdapter);

                    final AlertDialog d = dialog;
                    schTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            SharedPreferences setting = getSharedPreferences("optionData", MODE_PRIVATE);
                            boolean isOption = setting.getBoolean("showTagBg", true);
                            setting.getBoolean("showTagTextColor", true);

                            // While the global tag background option is off, a type choice is
                            // refused: the user is asked to switch the option back instead, and
                            // the current type stays as it is.
                            if (!isOption) {

                                SelectYnDialog selectYnDialog = SelectYnDialog.newInstance(1, "", "", getResources().getString(R.string.cal_global_option_disable_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                                selectYnDialog.setListener(new SelectYnDialog.SelectYnDialogListener() {

                                    @Override
                                    public void onSelectOk() {

                                        // commit writes synchronously, so the new values are
                                        // stored before the calendar reload flag and the widget
                                        // update that follow.
                                        SharedPreferences setting = getSharedPreferences("optionData", MODE_PRIVATE);
                                        SharedPreferences.Editor editor = setting.edit();
                                        editor.putBoolean("showTagTextColor", false);
                                        editor.putBoolean("showTagBg", true);
                                        editor.commit(); // apply changes

                                        if(m_app != null) m_app.isCalendarReload = true;

                                        widgetUpdate();

                                        String desc = getString(R.string.cal_global_option_disabled);
                                        CommonUtil.showToast(SchEditActivity.this, desc, Toast.LENGTH_SHORT);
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

                            // A positive idx means an existing entry, so calendarItem must be
                            // non-null here; ONE_DAY and SECTION entries hide the type sample
                            // text.
                            if (idx > 0) {
                                if(CommonUtil.nvl(calendarItem.eventFlag).equals("ONE_DAY") || CommonUtil.nvl(calendarItem.eventFlag).equals("SECTION")){
                                    tv_type_sample.setVisibility(View.GONE);
                                }else{
                                    tv_type_sample.setVisibility(View.VISIBLE);
                                }
                            }
                            // Redraws the preview with the chosen type, which also replaces the
                            // view that holds this click handler.
                            setOndayTypeSample(schTypeItemArr.get(i).data1);
                            d.dismiss();
                        }
                    });

                    dialog.show();

                }catch (Exception e){}
            }
        });

        ll_type_sample.addView(os);
    }

    private void setStartDate() {
        // Date text depends on language and dateNotiType, so both must be set before this is
        // called.
        String displayDate = CommonUtil.getTitleDateFormat(this, language, startDate, 0, dateNotiType);
        tv_s_date.setText(displayDate);
    }

    private void setEndDate() {
        String displayDate = CommonUtil.getTitleDateFormat(this, language, endDate, 0, dateNotiType);
        tv_e_date.setText(displayDate);
    }

    // lifecycle
    @Override
    protected void onResume() {
        super.onResume();

        // Payment state is checked again on each resume, so a purchase made on another screen
        // takes effect on return.
        isPayment = CommonUtil.paymentCheck(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    /* 변수선언 end */

    //저장된 일정 정보를 화면에 불러옴
    private void getSchInfo() {
        calendarItem = sqliteProc.getSchItem(idx);

        // finish() does not stop this method, so the return is what keeps the rest from
        // dereferencing a null item.
        if (calendarItem == null) {
            finish();
            return;
        }

        data1 = calendarItem.data1;
        data2 = calendarItem.data2;
        data3 = calendarItem.data3;
        data4 = calendarItem.data4;

        //기본정보 설정
        if(!CommonUtil.nvl(calendarItem.oriEventStartDate).equals("")) {
            // Start date strings are "yyyy-MM-dd" as used by the splits below. Calendar.MONTH is
            // zero-based, so a month part "03" gives S_MONTH 2.
            startDate = calendarItem.oriEventStartDate;
            oriStartDate = calendarItem.oriEventStartDate;
            setStartDate();
            java.util.Calendar calendar = CommonUtil.getDateCal(startDate);
            S_YEAR = calendar.get(java.util.Calendar.YEAR);
            S_MONTH = calendar.get(java.util.Calendar.MONTH);
            S_DATE = calendar.get(java.util.Calendar.DATE);
        }

        //해당날짜 매년 뜨는 이벤트의 경우 날짜가 변경되지 않도록 수정
        if(!CommonUtil.nvl(calendarItem.data6).equals("1")
                && (CommonUtil.nvl(calendarItem.eventFlag).equals("DAY_YEAR")
                || CommonUtil.nvl(calendarItem.eventFlag).equals("DAY"))) {
            // For yearly or monthly events that are not lunar (data6 is not "1"), the day of month
            // is taken from eventStartDate, while the year and month stay those of startDate. If
            // the original day part is "31" and the current one is "28", both startDate and
            // oriStartDate end in "-31". The check is a plain string compare, so "05" and "5"
            // count as different. Both dates must have three "-"-separated parts, or the split
            // index throws. This block runs after the oriEventStartDate block on purpose, so it
            // overrides that date and the S_* fields.
            if(!CommonUtil.nvl(calendarItem.eventStartDate).equals("") && !CommonUtil.nvl(startDate).equals("")) {
                String originalDate = calendarItem.eventStartDate.split("-")[2];
                String currentDate = startDate.split("-")[2];

                if(!CommonUtil.nvl(originalDate).equals(currentDate)) {
                    String[] sDates = startDate.split("-");
                    String changedDate = sDates[0] + "-" + sDates[1] + "-" + originalDate;

                    oriStartDate = changedDate;
                    startDate = changedDate;

                    setStartDate();

                    java.util.Calendar calendar = CommonUtil.getDateCal(startDate);
                    S_YEAR = calendar.get(java.util.Calendar.YEAR);
                    S_MONTH = calendar.get(java.util.Calendar.MONTH);
                    S_DATE = calendar.get(java.util.Calendar.DATE);
                }
            }
        }

        // Same as the start date: E_MONTH is zero-based. The block is skipped when oriEventEndDate
        // is empty, which leaves endDate as "".
        if(!CommonUtil.nvl(calendarItem.oriEventEndDate).equals("")) {
            endDate = calendarItem.oriEventEndDate;
            oriEndDate = calendarItem.oriEventEndDate;
            setEndDate();
            java.util.Calendar calendar = CommonUtil.getDateCal(endDate);
            E_YEAR = calendar.get(java.util.Calendar.YEAR);
            E_MONTH = calendar.get(java.util.Calendar.MONTH);
            E_DATE = calendar.get(java.util.Calendar.DATE);
        }

        //종일여부 설정
        if(CommonUtil.nvl(calendarItem.eventStartTime).equals("") && CommonUtil.nvl(calendarItem.eventEndTime).equals("")) {
            isAllday = true;
            iv_allday.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
            iv_allday.setColorFilter(color9);
            tv_s_time.setTextColor(disableTextColor);
            tv_e_time.setTextColor(disableTextColor);
        } else {
            isAllday = false;
            iv_allday.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
            iv_allday.setColorFilter(color9);
            tv_s_time.setTextColor(textColor);
            tv_e_time.setTextColor(textColor);
            tv_start_alarm.setTextColor(textColor);

            ll_start_alarm.setVisibility(View.VISIBLE);

            if (!CommonUtil.nvl(calendarItem.eventStartTime).equals("")) {
                startTime = calendarItem.eventStartTime;
                // Times are stored as "HH:mm". A value without a ':' or with non-numeric parts
                // throws from the index or parseInt, and nothing here catches it.
                String[] sTimes = calendarItem.eventStartTime.split("[:]");
                tv_s_time.setText(CommonUtil.getNotiTime(SchEditActivity.this, Integer.parseInt(sTimes[0])
                        , Integer.parseInt(sTimes[1]), timeNotiType));
            }

            if(!CommonUtil.nvl(calendarItem.eventEndTime).equals("")) {
                endTime = calendarItem.eventEndTime;
                String[] eTimes = calendarItem.eventEndTime.split("[:]");
                tv_e_time.setText(CommonUtil.getNotiTime(SchEditActivity.this, Integer.parseInt(eTimes[0])
                        , Integer.parseInt(eTimes[1]), timeNotiType));
            }
        }

        //달력알림 여부
        if(calendarItem.calNotiYn == 1) {
            isCalNoti = true;
        } else {
            isCalNoti = false;
        }
        setCalNotiOnOff();
        oriCalNoti = isCalNoti;

        // data7 works inversely: "1" turns the check notification off, and any other value,
        // including null, turns it on.
        if(CommonUtil.nvl(calendarItem.data7).equals("1")) {
            isCheckNoti = false;
        } else {
            isCheckNoti = true;
        }
        setCheckNotiOnOff();
        oriCheckNoti = isCheckNoti;

        //반복타입 설정
        oriEventFlag = CommonUtil.nvl(calendarItem.eventFlag);

        if(calendarItem.eventFlag.equals("WEEK")) {
            ll_week.setVisibility(View.VISIBLE);
            repeatType = calendarItem.eventFlag;
            ll_week.setVisibility(View.VISIBLE);

            //매주 해당 요일
            isRepeat2 = true;
            iv_repeat2.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
            iv_repeat2.setColorFilter(color9);

            // Weekdays are stored as comma-separated lowercase three-letter tokens. Unknown tokens
            // are skipped, and a repeated token just sets the same day again.
            String[] weeks = calendarItem.eventWeek.split(",");
            oriEventWeek = calendarItem.eventWeek;

            for(int i=0;i<weeks.length;i++) {
                if(weeks[i].equals("mon")) {
                    isMon = true;
                    tv_mon.setTextColor(textColor);
                    tv_mon.setTypeface(bold);
                } else if(weeks[i].equals("tue")) {
                    isTue = true;
                    tv_tue.setTextColor(textColor);
                    tv_tue.setTypeface(bold);
                } else if(weeks[i].equals("wed")) {
                    isWed = true;
                    tv_wed.setTextColor(textColor);
                    tv_wed.setTypeface(bold);
                } else if(weeks[i].equals("thu")) {
                    isThu = true;
                    tv_thu.setTextColor(textColor);
                    tv_thu.setTypeface(bold);
                } else if(weeks[i].equals("fri")) {
                    isFri = true;
                    tv_fri.setTextColor(textColor);
                    tv_fri.setTypeface(bold);
                } else if(weeks[i].equals("sat")) {
                    isSat = true;
                    tv_sat.setTextColor(textColor);
                    tv_sat.setTypeface(bold);
                } else if(weeks[i].equals("sun")) {
                    isSun = true;
                    tv_sun.setTextColor(textColor);
                    tv_sun.setTypeface(bold);
                }
            }

            //반복간격수정
            interval = 1;

            try {
                if (!CommonUtil.nvl(calendarItem.data10).equals("")) {
                    interval = Integer.parseInt(calendarItem.data10);
                }
            } catch (Exception e) {}

            lastInterval = interval;

            // isRepeat2 was set true just above, so this branch always picks the week strings. 1
            // uses the singular string and anything else the plural one, so data10 "2" shows "2"
            // followed by sch_interval_week2.
            if(isRepeat2) {
                if (interval == 1) {
                    tv_interval_select.setText(interval + getResources().getString(R.string.sch_interval_week));
                } else {
                    tv_interval_select.setText(interval + getResources().getString(R.string.sch_interval_week2));
                }
            } else {
                if (interval == 1) {
                    tv_interval_select.setText(interval + getResources().getString(R.string.sch_interval_day));
                } else {
                    tv_interval_select.setText(interval + getResources().getString(R.string.sch_interval_day2));
                }
            }

            ll_interval.setVisibility(View.VISIBLE);
            ll_update_interval.setVisibility(View.VISIBLE);
            tv_interval.setText(getResources().getString(R.string.repeat_interval_week));

            tv_repeat_comment.setVisibility(View.GONE);
        } else if(calendarItem.eventFlag.equals("DAY_YEAR")) {
            //매년 해당 날짜

            if(CommonUtil.nvl(calendarItem.data6).equals("1")) {
                // data6 == "1" marks a lunar yearly event. It is the same flag that skipped the
                // day-of-month correction above.
                lunarUse = 1;
                setLunarNotiOnOff(true);
            }

            repeatType = calendarItem.eventFlag;

            //반복4
            isRepeat4 = true;
            iv_repeat4.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
            iv_repeat4.setColorFilter(color9);

            // Needs a non-empty startDate with three parts. If oriEventStartDate was empty,
            // startDate is still "" and index 1 throws. parseInt drops a leading zero, so a month
            // part "03" becomes "3".
            String month = "" + Integer.parseInt(startDate.split("-")[1]);
            String date = "" + Integer.parseInt(startDate.split("-")[2]);

            String compareDate = CommonUtil.getTitleMonthDayFormat(SchEditActivity.this, language, month, date, dateNotiType);

            tv_repeat_comment.setText(String.format(getResources().getString(R.string.repeat_yearly_comment), compareDate));

            // For lunar yearly events, this overwrites the solar-date comment set just above, so
            // the order of these two setText calls matters.
            if (CommonUtil.nvl(calendarItem.data6).equals("1")) {
                tv_repeat_comment.setText(getResources().getString(R.string.repeat_lunar_yearly_comment));
            }

            tv_repeat_comment.setVisibility(View.VISIBLE);
        } else if(calendarItem.eventFlag.equals("DAY")) {
            //매달 해당 날짜

            repeatType = calendarItem.eventFlag;

            //반복3
            isRepeat3 = true;
            iv_repeat3.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
            iv_repeat3.setColorFilter(color9);

            String date = "" + Integer.parseInt(startDate.split("-")[2]); //한 자리 수인 경우 '0'을 지워주기 위함

            tv_repeat_comment.setText(String.format(getResources().getString(R.string.repeat_monthly_comment), date));
            tv_repeat_comment.setVisibility(View.VISIBLE);
        } else if(calendarItem.eventFlag.equals("DATE")) {
            repeatType = calendarItem.eventFlag;

            isRepeat1 = true;
            iv_repeat1.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
            iv_repeat1.setColorFilter(color9);

            tv_repeat_comment.setVisibility(View.GONE);

            //반복간격수정
            interval = 1;

            try {
                if (!CommonUtil.nvl(calendarItem.data10).equals("")) {
                    interval = Integer.parseInt(calendarItem.data10);
                }
            } catch (Exception e) {}

            lastInterval = interval;

            // This method sets isRepeat2 only in the WEEK branch, so on this path the day strings
            // are chosen unless the field was already true.
            if(isRepeat2) {
                if (interval == 1) {
                    tv_interval_select.setText(interval + getResources().getString(R.string.sch_interval_week));
                } else {
                    tv_interval_select.setText(interval + getResources().getString(R.string.sch_interval_week2));
                }
            } else {
                if (interval == 1) {
                    tv_interval_select.setText(interval + getResources().getString(R.string.sch_interval_day));
                } else {
                    tv_interval_select.setText(interval + getResources().getString(R.string.sch_interval_day2));
                }
            }

            ll_interval.setVisibility(View.VISIBLE);
            ll_update_interval.setVisibility(View.VISIBLE);
            tv_interval.setText(getResources().getString(R.string.repeat_interval));
        }

        //알림 사용여부
        if (calendarItem.beforeAlarmYn == 1) {
            beforeType = calendarItem.beforeAlarmType;

            isBeforeAlarm = true;
            ll_before_alarm.setVisibility(View.VISIBLE);
            iv_before_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
            iv_before_alarm.setColorFilter(color9);
            tv_before_alarm.setText(R.string.setting);

            // Alarm codes 1 to 7 map to before_section1 to 7. Other codes leave the label
            // unchanged while still keeping beforeType.
            if (beforeType == 1) {
                tv_before_date.setText(getResources().getString(R.string.before_section1));
            } else if (beforeType == 2) {
                tv_before_date.setText(getResources().getString(R.string.before_section2));
            } else if (beforeType == 3) {
                tv_before_date.setText(getResources().getString(R.string.before_section3));
            } else if (beforeType == 4) {
                tv_before_date.setText(getResources().getString(R.string.before_section4));
            } else if (beforeType == 5) {
                tv_before_date.setText(getResources().getString(R.string.before_section5));
            } else if (beforeType == 6) {
                tv_before_date.setText(getResources().getString(R.string.before_section6));
            } else if (beforeType == 7) {
                tv_before_date.setText(getResources().getString(R.string.before_section7));
            }

            beforeAlarmTime = calendarItem.beforeAlarmTime;
            // beforeAlarmTime must be "HH:mm" whenever beforeAlarmYn is 1, since it is split and
            // parsed without a guard.
            String[] aTimes = calendarItem.beforeAlarmTime.split("[:]");
            tv_before_time.setText(CommonUtil.getNotiTime(SchEditActivity.this, Integer.parseInt(aTimes[0])
                    , Integer.parseInt(aTimes[1]), timeNotiType));
        }
        // 오늘날짜와 달라야 하고 alarmYn true
        if (CommonUtil.dateCompare(CommonUtil.currentDate(), startDate) != 1 && calendarItem.beforeAlarmYn == 1) {
        }

        // Hidden first so the start-repeat row shows only when a lead-time start alarm, a custom
        // time with data9, or startAlarmRepeatYn == 1 turns it back on.
        ll_start_repeat.setVisibility(View.GONE);

        //시작알림 사용여부
        if (calendarItem.startAlarmYn == 1) {
            ll_start_alarm.setVisibility(View.VISIBLE);
            iv_start_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
            iv_start_alarm.setColorFilter(color9);

            startBeforeType = calendarItem.startAlarmBefore;

            // Lead-time codes 1 to 11 each show their own label and reveal the repeat row. Code 0
            // shows the "no alarm" label and keeps the row hidden. Any other code leaves the label
            // and the row as they were.
            if(startBeforeType == 1) {
                tv_start_alarm.setText(getResources().getString(R.string.alarm_before_section1));

                ll_start_repeat.setVisibility(View.VISIBLE);
                iv_start_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                iv_start_alarm.setColorFilter(color9);
                ll_start_repeat.setVisibility(View.VISIBLE);
            } else if(startBeforeType == 2) {
                tv_start_alarm.setText(getResources().getString(R.string.alarm_before_section2));

                ll_start_repeat.setVisibility(View.VISIBLE);
                iv_start_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                iv_start_alarm.setColorFilter(color9);
                ll_start_repeat.setVisibility(View.VISIBLE);
            } else if(startBeforeType == 3) {
                tv_start_alarm.setText(getResources().getString(R.string.alarm_before_section3));

                ll_start_repeat.setVisibility(View.VISIBLE);
                iv_start_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                iv_start_alarm.setColorFilter(color9);
                ll_start_repeat.setVisibility(View.VISIBLE);
            } else if(startBeforeType == 4) {
                tv_start_alarm.setText(getResources().getString(R.string.alarm_before_section4));

                ll_start_repeat.setVisibility(View.VISIBLE);
                iv_start_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                iv_start_alarm.setColorFilter(color9);
                ll_start_repeat.setVisibility(View.VISIBLE);
            } else if(startBeforeType == 5) {
                tv_start_alarm.setText(getResources().getString(R.string.alarm_before_section5));

                ll_start_repeat.setVisibility(View.VISIBLE);
                iv_start_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                iv_start_alarm.setColorFilter(color9);
                ll_start_repeat.setVisibility(View.VISIBLE);
            } else if(startBeforeType == 6) {
                tv_start_alarm.setText(getResources().getString(R.string.alarm_before_section6));

                ll_start_repeat.setVisibility(View.VISIBLE);
                iv_start_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                iv_start_alarm.setColorFilter(color9);
                ll_start_repeat.setVisibility(View.VISIBLE);
            } else if(startBeforeType == 7) {
                tv_start_alarm.setText(getResources().getString(R.string.alarm_before_section7));

                ll_start_repeat.setVisibility(View.VISIBLE);
                iv_start_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                iv_start_alarm.setColorFilter(color9);
                ll_start_repeat.setVisibility(View.VISIBLE);
            } else if(startBeforeType == 8) {
                tv_start_alarm.setText(getResources().getString(R.string.alarm_before_section8));

                ll_start_repeat.setVisibility(View.VISIBLE);
                iv_start_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                iv_start_alarm.setColorFilter(color9);
                ll_start_repeat.setVisibility(View.VISIBLE);
            } else if(startBeforeType == 9) {
                tv_start_alarm.setText(getResources().getString(R.string.alarm_before_section9));

                ll_start_repeat.setVisibility(View.VISIBLE);
                iv_start_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                iv_start_alarm.setColorFilter(color9);
                ll_start_repeat.setVisibility(View.VISIBLE);
            } else if(startBeforeType == 10) {
                tv_start_alarm.setText(getResources().getString(R.string.alarm_before_section10));

                ll_start_repeat.setVisibility(View.VISIBLE);
                iv_start_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                iv_start_alarm.setColorFilter(color9);
                ll_start_repeat.setVisibility(View.VISIBLE);
            } else if(startBeforeType == 11) {
                tv_start_alarm.setText(getResources().getString(R.string.alarm_before_section11));

                ll_start_repeat.setVisibility(View.VISIBLE);
                iv_start_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                iv_start_alarm.setColorFilter(color9);
                ll_start_repeat.setVisibility(View.VISIBLE);
            } else if(startBeforeType == 0) {
                tv_start_alarm.setText(getResources().getString(R.string.alarm_before_no));
            } else if(startBeforeType == -100) {
                alarmTimeInput = calendarItem.data9;

                if(!CommonUtil.nvl(calendarItem.data9).equals("")) {
                    String[] saCals = calendarItem.data9.split(":");

                    tv_start_alarm.setText(CommonUtil.getNotiTime(SchEditActivity.this, Integer.parseInt(saCals[0])
                            , Integer.parseInt(saCals[1]), timeNotiType));

                    ll_start_repeat.setVisibility(View.VISIBLE);
                    iv_start_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                    iv_start_alarm.setColorFilter(color9);
                }
            }
        }

        //시작알람 재알림사용여부
        if(calendarItem.startAlarmRepeatYn == 1) {
            isStartRepeat = true;
            ll_start_repeat.setVisibility(View.VISIBLE);
            iv_start_repeat.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
            iv_start_repeat.setColorFilter(color9);

            ll_start_repeat_setting.setVisibility(View.VISIBLE);

            startBeforeMinType = calendarItem.startAlarmRepeatMinute;
            startBeforeCountType = calendarItem.startAlarmRepeatCount;

            // Minute codes other than 1 or 2 and count codes other than 1 to 3 leave the layout's
            // default text, while the raw codes are still kept in the fields.
            if(startBeforeMinType == 1) {
                tv_start_repeat_min.setText(getResources().getString(R.string.alarm_before_min1));
            } else if(startBeforeMinType == 2) {
                tv_start_repeat_min.setText(getResources().getString(R.string.alarm_before_min2));
            }

            if(startBeforeCountType == 1) {
                tv_start_repeat_count.setText(getResources().getString(R.string.alarm_before_count1));
            } else if(startBeforeCountType == 2) {
                tv_start_repeat_count.setText(getResources().getString(R.string.alarm_before_count2));
            } else if(startBeforeCountType == 3) {
                tv_start_repeat_count.setText(getResources().getString(R.string.alarm_before_count3));
            }
        } else {
            isStartRepeat = false;
        }

        // Hidden first for the same reason as the start-repeat row. The end alarm has no -100
        // custom-time case.
        ll_end_repeat.setVisibility(View.GONE);

        //종료알림 사용여부
        if (calendarItem.endAlarmYn == 1) {
            ll_end_alarm.setVisibility(View.VISIBLE);
            iv_end_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
            iv_end_alarm.setColorFilter(color9);

            endBeforeType = calendarItem.endAlarmBefore;

            if(endBeforeType == 1) {
                tv_end_alarm.setText(getResources().getString(R.string.alarm_before_section1));

                ll_end_repeat.setVisibility(View.VISIBLE);
                iv_end_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                iv_end_alarm.setColorFilter(color9);
                ll_end_repeat.setVisibility(View.VISIBLE);
            } else if(endBeforeType == 2) {
                tv_end_alarm.setText(getResources().getString(R.string.alarm_before_section2));

                ll_end_repeat.setVisibility(View.VISIBLE);
                iv_end_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                iv_end_alarm.setColorFilter(color9);
                ll_end_repeat.setVisibility(View.VISIBLE);
            } else if(endBeforeType == 3) {
                tv_end_alarm.setText(getResources().getString(R.string.alarm_before_section3));

                ll_end_repeat.setVisibility(View.VISIBLE);
                iv_end_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                iv_end_alarm.setColorFilter(color9);
                ll_end_repeat.setVisibility(View.VISIBLE);
            } else if(endBeforeType == 4) {
                tv_end_alarm.setText(getResources().getString(R.string.alarm_before_section4));

                ll_end_repeat.setVisibility(View.VISIBLE);
                iv_end_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                iv_end_alarm.setColorFilter(color9);
                ll_end_repeat.setVisibility(View.VISIBLE);
            } else if(endBeforeType == 5) {
                tv_end_alarm.setText(getResources().getString(R.string.alarm_before_section5));

                ll_end_repeat.setVisibility(View.VISIBLE);
                iv_end_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                iv_end_alarm.setColorFilter(color9);
                ll_end_repeat.setVisibility(View.VISIBLE);
            } else if(endBeforeType == 6) {
                tv_end_alarm.setText(getResources().getString(R.string.alarm_before_section6));

                ll_end_repeat.setVisibility(View.VISIBLE);
                iv_end_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                iv_end_alarm.setColorFilter(color9);
                ll_end_repeat.setVisibility(View.VISIBLE);
            } else if(endBeforeType == 7) {
                tv_end_alarm.setText(getResources().getString(R.string.alarm_before_section7));

                ll_end_repeat.setVisibility(View.VISIBLE);
                iv_end_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                iv_end_alarm.setColorFilter(color9);
                ll_end_repeat.setVisibility(View.VISIBLE);
            } else if(endBeforeType == 8) {
                tv_end_alarm.setText(getResources().getString(R.string.alarm_before_section8));

                ll_end_repeat.setVisibility(View.VISIBLE);
                iv_end_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                iv_end_alarm.setColorFilter(color9);
                ll_end_repeat.setVisibility(View.VISIBLE);
            } else if(endBeforeType == 9) {
                tv_end_alarm.setText(getResources().getString(R.string.alarm_before_section9));

                ll_end_repeat.setVisibility(View.VISIBLE);
                iv_end_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                iv_end_alarm.setColorFilter(color9);
                ll_end_repeat.setVisibility(View.VISIBLE);
            } else if(endBeforeType == 10) {
                tv_end_alarm.setText(getResources().getString(R.string.alarm_before_section10));

                ll_end_repeat.setVisibility(View.VISIBLE);
                iv_end_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                iv_end_alarm.setColorFilter(color9);
                ll_end_repeat.setVisibility(View.VISIBLE);
            } else if(endBeforeType == 11) {
                tv_end_alarm.setText(getResources().getString(R.string.alarm_before_section11));

                ll_end_repeat.setVisibility(View.VISIBLE);
                iv_end_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                iv_end_alarm.setColorFilter(color9);
                ll_end_repeat.setVisibility(View.VISIBLE);
            } else if(endBeforeType == 0) {
                tv_end_alarm.setText(getResources().getString(R.string.alarm_before_no));
            }
        } else {
            // With no end alarm stored, the end-alarm row still appears whenever start and end
            // times differ. For an all-day item, both are "" and the row stays hidden. "09:00" and
            // "10:00" show it.
            if(!startTime.equals(endTime)) {
                ll_end_alarm.setVisibility(View.VISIBLE);
            }
        }

        //종료알람 재알림사용여부
        if(calendarItem.endAlarmRepeatYn == 1) {
            isEndRepeat = true;
            ll_end_repeat.setVisibility(View.VISIBLE);
            iv_end_repeat.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
            iv_end_repeat.setColorFilter(color9);

            ll_end_repeat_setting.setVisibility(View.VISIBLE);

            endBeforeMinType = calendarItem.endAlarmRepeatMinute;
            endBeforeCountType = calendarItem.endAlarmRepeatCount;

            if(endBeforeMinType == 1) {
                tv_end_repeat_min.setText(getResources().getString(R.string.alarm_before_min1));
            } else if(endBeforeMinType == 2) {
                tv_end_repeat_min.setText(getResources().getString(R.string.alarm_before_min2));
            }

            if(endBeforeCountType == 1) {
                tv_end_repeat_count.setText(getResources().getString(R.string.alarm_before_count1));
            } else if(endBeforeCountType == 2) {
                tv_end_repeat_count.setText(getResources().getString(R.string.alarm_before_count2));
            } else if(endBeforeCountType == 3) {
                tv_end_repeat_count.setText(getResources().getString(R.string.alarm_before_count3));
            }
        } else {
            isEndRepeat = false;
        }

        iconName = CommonUtil.nvl(calendarItem.data5);

        // An empty icon name shows the "off" icon with the theme tint. A later match still
        // replaces it.
        if (iconName.equals("")) {
            iv_icon.setImageResource(R.drawable.special_off_svg);
            iv_icon.setColorFilter(color9);
        }

        String schIconName = CommonUtil.getSchIconName(CommonUtil.nvl(iconName));

        int sResourceId = 0;

        if (!CommonUtil.nvl(schIconName).equals("")) {
            sResourceId = CommonUtil.getSpecialIcon(this, CommonUtil.nvl(schIconName), iconType);
        }

        // A resource id of 0 means no icon was resolved, so the current image stays. When one is
        // found, the tint is cleared so the icon keeps its own colors.
        if (sResourceId != 0) {
            try {
                iv_icon.setImageResource(sResourceId);
            } catch (Exception e) {}

            try {
                iv_icon.setColorFilter(null);
            } catch (Exception e) {}
        }

        // An empty title or comment leaves both the text field and lastTitle/lastComment at their
        // previous values, which default to "".
        if (!CommonUtil.nvl(calendarItem.title).equals("")) {
            et_title.setText(calendarItem.title);
            lastTitle = calendarItem.title;
        }

        if(!CommonUtil.nvl(calendarItem.comment).equals("")) {
            et_comment.setText(calendarItem.comment);
            lastComment = calendarItem.comment;
        }

        tv_tag.setText(CommonUtil.nvl(calendarItem.tag));

        //태그정보
        if(!calendarItem.tag.equals("")) {
            tv_tag.setText(calendarItem.tag);
        }

        if(!CommonUtil.nvl(calendarItem.tagColor).equals("")) {
            // Theme 1 uses the dark clear-tag drawable. Themes 2 to 12 use clear_tag1 to
            // clear_tag11, one less than the theme number, so 5 gives clear_tag4. Every other
            // value uses clear_tag.
            if(isDarkMode == 1) {
                iv_tag.setBackgroundResource(R.drawable.clear_tag_dark);
            } else {
                if(isDarkMode == 2) {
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
            }

            if(!CommonUtil.nvl(calendarItem.tagColor).equals("")) {
                try {
                    // Color.parseColor throws IllegalArgumentException on an unknown string. The
                    // catch leaves the section's previous background in place.
                    rl_tag.setBackgroundColor(Color.parseColor(calendarItem.tagColor));
                } catch (Exception e) {}
            }
        }

        tag = calendarItem.tag;
        tagIdx = calendarItem.tagIdx;
        tagColor = calendarItem.tagColor;
        tagTextColor = calendarItem.tagTextColor;

        // Memo ids of 0 or less mean no linked memo, and lastMemo keeps its default.
        if(calendarItem.memoIdx > 0) {
            lastMemo = sqliteProc.getMemoContent(calendarItem.memoIdx);
        }

        // The schedule index is passed as a string through concatenation.
        schNotiType = sqliteProc.getCalShapeItem("" + calendarItem.schIdx);
    }


    // Wires up the click and text-change listeners of the edit screen.
    private void setOnClickEvent(){
        // Every listener here dereferences a view field, so this must run after the views are
        // bound.
        ll_event_cal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                // Flips the switch, then refreshes its state and its message.
                if(isCalNoti){
                    isCalNoti = false;
                }else{
                    isCalNoti = true;
                }
                setCalNotiOnOff();
                setCalNotiOnOffMsg();
            }
        });

        ll_event_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                // Same toggle for the check notification switch.
                if(isCheckNoti){
                    isCheckNoti = false;
                }else{
                    isCheckNoti = true;
                }
                setCheckNotiOnOff();
                setCheckNotiOnOffMsg();
            }
        });

        ll_lunar_event.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                // Turning lunar off restores the yearly comment from startDate. A malformed
                // startDate leaves the comment unchanged.
                if(lunarUse == 1){
                    lunarUse = 0;

                    try {
                        String ch_month = ""+ Integer.parseInt(startDate.split("-")[1]);
                        String ch_date = ""+ Integer.parseInt(startDate.split("-")[2]);
                        String sch_month = CommonUtil.getTitleMonthDayFormat(SchEditActivity.this, language, ch_month, ch_date, dateNotiType);

                        tv_repeat_comment.setText(String.format(getResources().getString(R.string.repeat_yearly_comment), sch_month));
                    }catch (Exception e){}
                }else{
                    // Turning lunar on recomputes the default date first, then shows the lunar
                    // yearly comment.
                    lunarUse = 1;
                    getDefaultDate();

                    tv_repeat_comment.setText(getResources().getString(R.string.repeat_lunar_yearly_comment));
                    tv_repeat_comment.setVisibility(View.VISIBLE);
                }

                // This always passes true, like the yearly repeat toggle.
                setLunarNotiOnOff(true);
                setLunarNotiOnOffMsg();
            }
        });

        ll_interval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                // isRepeat1 selects a list of 1 to 30 day steps. Any other state gets 1 to 10 week
                // steps.
                try {
                    int flag=0;
                    if(isRepeat1){
                        flag = 1;
                    }

                    final ArrayList<MultiItem> nameItemArr = new ArrayList<MultiItem>();

                    if(flag == 1){
                        for(int i=1 ; i<=30 ; i++){
                            MultiItem item = new MultiItem();

                            // A count of 1 uses the singular unit string; all others use the
                            // plural.
                            if(i == 1){
                                item.data1 = i+getResources().getString(R.string.sch_interval_day);
                            }else{
                                item.data1 = i+getResources().getString(R.string.sch_interval_day2);
                            }

                            nameItemArr.add(item);
                        }
                    }else{
                        for(int i=1 ; i<=10 ; i++){
                            MultiItem item = new MultiItem();

                            if(i == 1){
                                item.data1 = i+getResources().getString(R.string.sch_interval_week);
                            }else{
                                item.data1 = i+getResources().getString(R.string.sch_interval_week2);
                            }

                            nameItemArr.add(item);
                        }
                    }


                    AlertDialog.Builder builder = new AlertDialog.Builder(SchEditActivity.this, R.style.AppDialog);
                    View view2 = getLayoutInflater().inflate(R.layout.alert_list_view, null);
                    builder.setView(view2);

                    final AlertDialog dialog = builder.create();

                    // Window styling is best effort. If it fails, the list still shows with
                    // default window decoration.
                    try {
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
                    }catch (Exception e){}

                    ListView lv_info = (ListView) view2.findViewById(R.id.lv_info);
                    TextView tv_title = (TextView) view2.findViewById(R.id.tv_title);
                    LinearLayout ll_body = (LinearLayout) view2.findViewById(R.id.ll_body);
                    LinearLayout ll_top = (LinearLayout) view2.findViewById(R.id.ll_top);
                    LinearLayout ll_bottom = (LinearLayout) view2.findViewById(R.id.ll_bottom);
                    LinearLayout ll_root = (LinearLayout) view2.findViewById(R.id.ll_root);

                    // The body is tinted only if its background is a GradientDrawable; any other
                    // background keeps its color.
                    try {
                        GradientDrawable shape = (GradientDrawable)ll_body.getBackground();
                        shape.setColor(bgColor);
                    }catch (Exception e){}

                    // Taps on the root, top and bottom areas dismiss the dialog.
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

                    // The empty listener makes the body consume taps so they do not reach the
                    // dismissing root.
                    ll_body.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });

                    tv_title.setTextColor(textColor);
                    CommonUtil.setFontTypeBold(SchEditActivity.this, tv_title, 17);

                    if(flag == 1){
                        tv_title.setText(getResources().getString(R.string.repeat_interval));
                    }else{
                        tv_title.setText(getResources().getString(R.string.repeat_interval_week));
                    }

                    lv_info.setAdapter(new AlertListAdapter(SchEditActivity.this, nameItemArr, mHandler));

                    lv_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                            // Row position 0 maps to interval 1. The unit label follows isRepeat2,
                            // while the list length above follows isRepeat1.
                            interval = position+1;
                            if(isRepeat2){
                                if(interval == 1){
                                    tv_interval_select.setText(interval+getResources().getString(R.string.sch_interval_week));
                                }else{
                                    tv_interval_select.setText(interval+getResources().getString(R.string.sch_interval_week2));
                                }
                            }else{
                                if(interval == 1){
                                    tv_interval_select.setText(interval+getResources().getString(R.string.sch_interval_day));
                                }else{
                                    tv_interval_select.setText(interval+getResources().getString(R.string.sch_interval_day2));
                                }
                            }
                            dialog.dismiss();
                        }
                    });

                    dialog.show();

                }catch (Exception e){}
            }
        });

        tv_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_title.clearFocus();
                et_comment.clearFocus();

                hideKeyboard();

                Intent intent = new Intent(SchEditActivity.this, TagActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target in the task
                // instead of stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                launcher_Tag.launch(intent);
                // Called right after launch so the fade replaces the default open animation.
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        iv_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon and the row forward to the label, so all three share one handler.
                tv_tag.performClick();
            }
        });

        ll_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_tag.performClick();
            }
        });

        ll_title_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping below the title focuses it and asks for the soft keyboard explicitly,
                // because requestFocus alone does not show it.
                et_title.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(et_title, 0);
            }
        });

        ll_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_title.clearFocus();
                et_comment.clearFocus();

                hideKeyboard();

                Intent intent = new Intent(SchEditActivity.this, IconActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("iconName", iconName);
                launcher_Icon.launch(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        tv_name_filter_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nameFilterClose();
            }
        });

        ll_filter_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nameFilterClose();
            }
        });

        et_title.addTextChangedListener(new TextWatcher() {
            String previousString = "";
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tv_empty.setVisibility(View.GONE);

                // With autocomplete off, typing only hides the empty-title warning, and no lookup
                // runs.
                if(!isAutocomplete) return;

                try {
                    if(s.toString().length() > 0){
                        String filterText = CommonUtil.nvl(s.toString());
                        // Each single quote is doubled, the SQL escape for a quote inside a string
                        // literal, before the text goes to the title lookup.
                        filterText = filterText.replaceAll("'", "''");
                        final ArrayList<String> nameArr = sqliteProc.getTitleNameFilter(filterText, "SCH");

                        if(nameArr.size() > 0) {
                            // Old suggestion rows are dropped before the new ones are added, so
                            // rows never pile up across keystrokes. When nothing matches, the
                            // panel closes and the loop below adds nothing.
                            ll_name_filter_item.removeAllViews();

                            tv_name_filter_close.setVisibility(View.VISIBLE);
                            ll_name_filter.setVisibility(View.VISIBLE);

                            // The comment hint is blanked while suggestions are visible.
                            et_comment.setHint("");
                        }else{
                            nameFilterClose();
                        }

                        // Panel colors follow the theme even when nothing matched.
                        ll_name_filter.setBackgroundColor(bgColor);
                        ll_filter_bottom.setBackgroundColor(bgColor);

                        for(int i=0 ; i<nameArr.size() ; i++){
                            View filter_item = getLayoutInflater().inflate(R.layout.name_filter_item, null);

                            TextView tv_name = (TextView) filter_item.findViewById(R.id.tv_name);
                            LinearLayout ll_name = (LinearLayout) filter_item.findViewById(R.id.ll_name);
                            ImageView iv_del = (ImageView) filter_item.findViewById(R.id.iv_del);
                            RelativeLayout rl_del = (RelativeLayout) filter_item.findViewById(R.id.rl_del);

                            tv_name.setTextColor(textColor);
                            CommonUtil.setFontType(SchEditActivity.this, tv_name, 14);

                            iv_del.setImageResource(R.drawable.delete2_svg);
                            iv_del.setColorFilter(color9);

                            tv_name.setText(nameArr.get(i));
                            // A per-iteration copy lets the click handlers capture the index,
                            // because the loop variable itself cannot be captured.
                            int pos = i;
                            tv_name.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // setText fires the title watcher again, which may refill and
                                    // reopen the suggestion panel. nameFilterClose runs afterwards
                                    // so the panel ends up closed.
                                    et_title.setText(nameArr.get(pos));

                                    try {
                                        int length = CommonUtil.nvl(nameArr.get(pos)).length();
                                        et_title.setSelection(length);
                                    }catch (Exception e){}

                                    nameFilterClose();
                                }
                            });

                            rl_del.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The stored name is deleted through sqliteProc under the
                                    // "SCH" group before its row leaves the panel.
                                    sqliteProc.deleteNameFilter("SCH", CommonUtil.nvl(nameArr.get(pos)));

                                    try {
                                        // A child count of 1 means this is the last suggestion, so
                                        // the panel is closed before the row is removed.
                                        if(ll_name_filter_item.getChildCount() == 1){
                                            nameFilterClose();
                                        }
                                    }catch (Exception e){}

                                    try {
                                        ll_name_filter_item.removeView(filter_item);
                                    }catch (Exception e){}
                                }
                            });

                            ll_name_filter_item.addView(filter_item);
                        }
                    }else{
                        nameFilterClose();
                    }
                }catch (Exception e){}
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Captures the text before every edit so that afterTextChanged can roll back an
                // edit that overflows the line limit.
                previousString = s.toString();
            }
            public void afterTextChanged(Editable s) {
                if(et_title.getLineCount() > 5){
                    // Restoring re-enters this watcher with the text held before this edit, so an
                    // edit that pushes past five lines is undone as a whole rather than trimmed.
                    et_title.setText(previousString);
                    et_title.setSelection(et_title.length());

                    CommonUtil.showToast(SchEditActivity.this, getString(R.string.title_line_over), Toast.LENGTH_SHORT);
                }
            }
        });

        rl_memo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                // These are the same range checks as the save button. After them, this path saves
                // with mode 0, without the empty-title check or any confirmation dialog.
                int compareDate = CommonUtil.dateCompare(CommonUtil.getNextYear(startDate), endDate);

                // repeatType "" means no repeat.
                if(CommonUtil.nvl(repeatType).equals("")){
                    if(compareDate == 1){
                        tv_date_error.setVisibility(View.VISIBLE);
                        tv_date_error.setText(R.string.repeat_normal_err_comment);
                        return;
                    }

                }else if(CommonUtil.nvl(repeatType).equals("DATE")){
                    if(compareDate == 1){
                        tv_date_error.setVisibility(View.VISIBLE);
                        tv_date_error.setText(R.string.repeat_date_err_comment);
                        return;
                    }

                }else if(CommonUtil.nvl(repeatType).equals("WEEK")){
                    if(compareDate == 1){
                        tv_date_error.setVisibility(View.VISIBLE);
                        tv_date_error.setText(R.string.repeat_week_err_comment);
                        return;
                    }

                }else if(CommonUtil.nvl(repeatType).equals("DAY_YEAR")){
                    // Yearly entries are limited only while lunar dates are on, using the fixed
                    // end bound.
                    if(lunarUse == 1) {
                        if (CommonUtil.dateCompare("2050-12-31", endDate) == 1) {
                            tv_date_error.setVisibility(View.VISIBLE);
                            tv_date_error.setText(R.string.repeat_lunar_year_err_comment);
                            return;
                        }
                    }
                }

                schSaveProc(0);
            }
        });

        rl_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                try {
                    // With calendarTouchFlag 100 and dates picked in multi-select, saving goes to
                    // multiSelectDateSave and skips the range, title and dialog checks below. An
                    // exception here falls through to the normal save.
                    if(calendarTouchFlag == 100 && multiSelectDate.size() > 0){
                        multiSelectDateSave();
                        return;
                    }
                }catch (Exception e){}

                // One year after the start is compared with the end. A result of 1 blocks saving
                // for no-repeat, DATE and WEEK entries, each with its own message.
                int compareDate = CommonUtil.dateCompare(CommonUtil.getNextYear(startDate), endDate);

                if(CommonUtil.nvl(repeatType).equals("")){
                    if(compareDate == 1){
                        tv_date_error.setVisibility(View.VISIBLE);
                        tv_date_error.setText(R.string.repeat_normal_err_comment);
                        return;
                    }

                }else if(CommonUtil.nvl(repeatType).equals("DATE")){
                    if(compareDate == 1){
                        tv_date_error.setVisibility(View.VISIBLE);
                        tv_date_error.setText(R.string.repeat_date_err_comment);
                        return;
                    }

                }else if(CommonUtil.nvl(repeatType).equals("WEEK")){
                    if(compareDate == 1){
                        tv_date_error.setVisibility(View.VISIBLE);
                        tv_date_error.setText(R.string.repeat_week_err_comment);
                        return;
                    }

                }else if(CommonUtil.nvl(repeatType).equals("DAY_YEAR")){
                    // Yearly entries are checked only while lunar dates are on, and against the
                    // fixed end bound instead of one year after the start.
                    if(lunarUse == 1) {
                        if (CommonUtil.dateCompare("2050-12-31", endDate) == 1) {
                            tv_date_error.setVisibility(View.VISIBLE);
                            tv_date_error.setText(R.string.repeat_lunar_year_err_comment);
                            return;
                        }
                    }
                }

                // An empty title blocks saving. The warning shown here is hidden again by the
                // title watcher on the next keystroke.
                if(CommonUtil.nvl(et_title.getText().toString()).equals("")){
                    tv_empty.setVisibility(View.VISIBLE);
                    return;
                }

                // A positive idx goes through the confirmation dialogs below, and the button
                // chosen there decides the mode passed to schSaveProc.
                if(idx > 0){
                    // ONE_DAY and SECTION are mapped to "" so that they compare equal to
                    // repeatType's no-repeat value. Any other stored flag is compared as is.
                    String ori_event_flag = CommonUtil.nvl(oriEventFlag).equals("ONE_DAY") || CommonUtil.nvl(oriEventFlag).equals("SECTION") ? "" : CommonUtil.nvl(oriEventFlag);

                    // Changing the repeat type of an existing entry that is not a copy offers only
                    // save mode 5 or cancel.
                    if(!schCopy && !CommonUtil.nvl(ori_event_flag).equals(CommonUtil.nvl(repeatType))) {
                        // The last argument equals the number of non-empty button labels. The
                        // cancel label sits in the last filled slot, and that slot's callback does
                        // nothing.
                        SelectOptionDialog dialog = SelectOptionDialog.newInstance(2, "",
                                getResources().getString(R.string.sch_update_title_v2), getResources().getString(R.string.sch_update_msg_v2),
                                getResources().getString(R.string.sch_update_btn5_v2), getResources().getString(R.string.cancel), "", "", 2);

                        dialog.setListener(new SelectOptionDialog.SelectOptionDialogListener() {
                            @Override
                            public void onSelectBtn1() {
                                schSaveProc(5);
                            }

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
                    }else{
                        // When data6 is "1", the only save choice is mode 3, whatever else
                        // changed.
                        if(CommonUtil.nvl(calendarItem.data6).equals("1")) {
                            SelectOptionDialog dialog = SelectOptionDialog.newInstance(2, "",
                                    getResources().getString(R.string.sch_update_title_v2), getResources().getString(R.string.sch_update_msg_v2),
                                    getResources().getString(R.string.sch_update_btn5_v2), getResources().getString(R.string.cancel), "", "", 2);

                            dialog.setListener(new SelectOptionDialog.SelectOptionDialogListener() {
                                @Override
                                public void onSelectBtn1() {
                                    schSaveProc(3);
                                }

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
                        }else{
                            // Selected days are joined in fixed Monday-to-Sunday order. For
                            // example, Monday, Wednesday and Sunday give "mon,wed,sun". The
                            // comparison below is a plain string match, so the same days in
                            // another order would count as a change.
                            String week_cal = "";
                            if(isMon) week_cal = week_cal+"mon";
                            if(isTue){
                                if(!week_cal.equals("")) week_cal = week_cal+",";
                                week_cal = week_cal + "tue";
                            }
                            if(isWed){
                                if(!week_cal.equals("")) week_cal = week_cal+",";
                                week_cal = week_cal+"wed";
                            }
                            if(isThu){
                                if(!week_cal.equals("")) week_cal = week_cal+",";
                                week_cal = week_cal+"thu";
                            }
                            if(isFri){
                                if(!week_cal.equals("")) week_cal = week_cal+",";
                                week_cal = week_cal+"fri";
                            }
                            if(isSat){
                                if(!week_cal.equals("")) week_cal = week_cal+",";
                                week_cal = week_cal+"sat";
                            }
                            if(isSun){
                                if(!week_cal.equals("")) week_cal = week_cal+",";
                                week_cal = week_cal+"sun";
                            }

                            // flag picks the confirmation dialog: 1 for date or weekday changes, 2
                            // when only the calendar or check notification switches changed, 10
                            // for interval or month-start changes, 3 for a copy, and 0 otherwise.
                            // Later assignments override earlier ones, so a copy beats everything
                            // and 10 beats 1 and 2.
                            int flag = 0;

                            // With both dates unchanged, a weekday change on a WEEK entry takes
                            // precedence over a change of the notification switches.
                            if(oriStartDate.equals(startDate) && oriEndDate.equals(endDate)){
                                if(calendarItem.eventFlag.equals("WEEK") && !oriEventWeek.equals(week_cal)){
                                    flag = 1;

                                }else if(isCalNoti != oriCalNoti || isCheckNoti != oriCheckNoti){
                                    flag = 2;
                                }

                            }else{
                                // Any date change on an entry whose flag is not DAY uses the flag
                                // 1 dialogs. A DAY entry with changed dates stays at 0.
                                if(!calendarItem.eventFlag.equals("DAY")) {
                                    flag = 1;
                                }
                            }

                            // notiDate stays empty when start and end format to the same text, so
                            // no range line is shown. A formatting failure also leaves it empty.
                            String notiDate="";
                            try {
                                String title_start_date = CommonUtil.getTitleDateFormat(SchEditActivity.this, language, startDate, 0, dateNotiType);
                                String title_end_date = CommonUtil.getTitleDateFormat(SchEditActivity.this, language, endDate, 0, dateNotiType);

                                if(!CommonUtil.nvl(title_start_date).equals(CommonUtil.nvl(title_end_date))){
                                    notiDate = title_start_date+" - "+title_end_date;
                                }
                            }catch (Exception e){}

                            // For DATE and WEEK entries, a changed interval forces the
                            // single-option dialog.
                            if(CommonUtil.nvl(calendarItem.eventFlag).equals("DATE")){
                                if(interval != lastInterval){
                                    flag = 10;
                                }
                            }

                            if(CommonUtil.nvl(calendarItem.eventFlag).equals("WEEK")){
                                if(interval != lastInterval){
                                    flag = 10;
                                }
                            }

                            // A changed month start date forces the single-option dialog, even
                            // over a weekday or notification change.
                            if(isMonthStartDateChange){
                                flag = 10;
                            }

                            // A copy always goes through the insert confirmation and saves with
                            // mode 4. tv_title here is the activity's title field, not a dialog's.
                            if(schCopy){
                                tv_title.setText(R.string.sch_insert_msg);
                                flag = 3;
                            }

                            // The flag 1 dialog depends on the stored flag. SECTION and ONE_DAY
                            // allow only mode 3. Otherwise, a new start that compares as 1 against
                            // the original, or a WEEK entry whose end compares as 1 against
                            // currentDate, also allows only mode 3. The remaining cases offer mode
                            // 2 or mode 3.
                            if(flag == 1){
                                if(calendarItem.eventFlag.equals("SECTION")) {
                                    SelectOptionDialog dialog = SelectOptionDialog.newInstance(2, notiDate,
                                            getResources().getString(R.string.sch_update_title_v2), getResources().getString(R.string.sch_update_msg_v2),
                                            getResources().getString(R.string.sch_update_btn3_v2), getResources().getString(R.string.cancel), "", "", 2);

                                    dialog.setListener(new SelectOptionDialog.SelectOptionDialogListener() {
                                        @Override
                                        public void onSelectBtn1() {
                                            schSaveProc(3);
                                        }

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

                                }else if(calendarItem.eventFlag.equals("ONE_DAY")){
                                    SelectYnDialog dialog = SelectYnDialog.newInstance(2, notiDate,
                                            getResources().getString(R.string.sch_update_title_v2), getResources().getString(R.string.sch_update_msg_v2),
                                            getResources().getString(R.string.ok), getResources().getString(R.string.cancel));

                                    dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                                        @Override
                                        public void onSelectOk() {
                                            schSaveProc(3);
                                        }

                                        @Override
                                        public void onSelectCancel() {

                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                                    dialog.show(getSupportFragmentManager(), "SelectYnDialog");

                                }else if(CommonUtil.dateCompare(startDate, oriStartDate) == 1){
                                    SelectOptionDialog dialog = SelectOptionDialog.newInstance(2, notiDate,
                                            getResources().getString(R.string.sch_update_title_v2), getResources().getString(R.string.sch_update_msg_v2),
                                            getResources().getString(R.string.sch_update_btn5_v2), getResources().getString(R.string.cancel), "", "", 2);

                                    dialog.setListener(new SelectOptionDialog.SelectOptionDialogListener() {
                                        @Override
                                        public void onSelectBtn1() {
                                            schSaveProc(3);
                                        }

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

                                }else if(calendarItem.eventFlag.equals("WEEK")){

                                    if(CommonUtil.dateCompare(endDate, currentDate) == 1){
                                        SelectOptionDialog dialog = SelectOptionDialog.newInstance(2, notiDate,
                                                getResources().getString(R.string.sch_update_title_v2), getResources().getString(R.string.sch_update_msg_v2),
                                                getResources().getString(R.string.sch_update_btn5_v2), getResources().getString(R.string.cancel), "", "", 2);

                                        dialog.setListener(new SelectOptionDialog.SelectOptionDialogListener() {
                                            @Override
                                            public void onSelectBtn1() {
                                                schSaveProc(3);
                                            }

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

                                    }else {
                                        SelectOptionDialog dialog = SelectOptionDialog.newInstance(2, notiDate,
                                                getResources().getString(R.string.sch_update_title_v2), getResources().getString(R.string.sch_update_msg_v2),
                                                getResources().getString(R.string.sch_update_btn2_v2), getResources().getString(R.string.sch_update_btn5_v2),
                                                getResources().getString(R.string.cancel), "", 3);

                                        dialog.setListener(new SelectOptionDialog.SelectOptionDialogListener() {
                                            @Override
                                            public void onSelectBtn1() {
                                                schSaveProc(2);
                                            }

                                            @Override
                                            public void onSelectBtn2() {
                                                schSaveProc(3);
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

                                }else {

                                    SelectOptionDialog dialog = SelectOptionDialog.newInstance(2, notiDate,
                                            getResources().getString(R.string.sch_update_title_v2), getResources().getString(R.string.sch_update_msg_v2),
                                            getResources().getString(R.string.sch_update_btn2_v2), getResources().getString(R.string.sch_update_btn5_v2),
                                            getResources().getString(R.string.cancel), "", 3);

                                    dialog.setListener(new SelectOptionDialog.SelectOptionDialogListener() {
                                        @Override
                                        public void onSelectBtn1() {
                                            schSaveProc(2);
                                        }

                                        @Override
                                        public void onSelectBtn2() {
                                            schSaveProc(3);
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

                            }else if(flag == 2){
                                SelectYnDialog dialog = SelectYnDialog.newInstance(2, notiDate,
                                        getResources().getString(R.string.sch_update_title_v2), getResources().getString(R.string.sch_update_msg_v2),
                                        getResources().getString(R.string.ok), getResources().getString(R.string.cancel));

                                dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                                    @Override
                                    public void onSelectOk() {
                                        schSaveProc(3);
                                    }

                                    @Override
                                    public void onSelectCancel() {

                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                                dialog.show(getSupportFragmentManager(), "SelectYnDialog");

                            }else if(flag == 3){
                                SelectYnDialog dialog = SelectYnDialog.newInstance(2, notiDate,
                                        getResources().getString(R.string.sch_insert_title_v2), getResources().getString(R.string.sch_insert_msg_v2),
                                        getResources().getString(R.string.ok), getResources().getString(R.string.cancel));

                                dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                                    @Override
                                    public void onSelectOk() {
                                        schSaveProc(4);
                                    }

                                    @Override
                                    public void onSelectCancel() {

                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                                dialog.show(getSupportFragmentManager(), "SelectYnDialog");

                            }else if(flag == 10){
                                SelectOptionDialog dialog = SelectOptionDialog.newInstance(2, notiDate,
                                        getResources().getString(R.string.sch_update_title_v2), getResources().getString(R.string.sch_update_msg_v2),
                                        getResources().getString(R.string.sch_update_btn5_v2), getResources().getString(R.string.cancel), "", "", 2);

                                dialog.setListener(new SelectOptionDialog.SelectOptionDialogListener() {
                                    @Override
                                    public void onSelectBtn1() {
                                        schSaveProc(3);
                                    }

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

                            }else{
                                if(calendarItem.eventFlag.equals("SECTION")) {
                                    SelectOptionDialog dialog = SelectOptionDialog.newInstance(2, notiDate,
                                            getResources().getString(R.string.sch_update_title_v2), getResources().getString(R.string.sch_update_msg_v2),
                                            getResources().getString(R.string.sch_update_btn3_v2), getResources().getString(R.string.cancel), "", "", 2);

                                    dialog.setListener(new SelectOptionDialog.SelectOptionDialogListener() {
                                        @Override
                                        public void onSelectBtn1() {
                                            schSaveProc(3);
                                        }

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

                                }else if(calendarItem.eventFlag.equals("ONE_DAY")){
                                    SelectYnDialog dialog = SelectYnDialog.newInstance(2, notiDate,
                                            getResources().getString(R.string.sch_update_title_v2), getResources().getString(R.string.sch_update_msg_v2),
                                            getResources().getString(R.string.ok), getResources().getString(R.string.cancel));

                                    dialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                                        @Override
                                        public void onSelectOk() {
                                            schSaveProc(3);
                                        }

                                        @Override
                                        public void onSelectCancel() {

                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                                    dialog.show(getSupportFragmentManager(), "SelectYnDialog");

                                }else {
                                    // Only this default case offers all three modes, 1, 2 and 3,
                                    // with cancel in the fourth slot.
                                    SelectOptionDialog dialog = SelectOptionDialog.newInstance(2, notiDate,
                                            getResources().getString(R.string.sch_update_title_v2), getResources().getString(R.string.sch_update_msg_v2),
                                            getResources().getString(R.string.sch_update_btn1_v2), getResources().getString(R.string.sch_update_btn2_v2),
                                            getResources().getString(R.string.sch_update_btn5_v2), getResources().getString(R.string.cancel), 4);

                                    dialog.setListener(new SelectOptionDialog.SelectOptionDialogListener() {
                                        @Override
                                        public void onSelectBtn1() {
                                            schSaveProc(1);
                                        }

                                        @Override
                                        public void onSelectBtn2() {
                                            schSaveProc(2);
                                        }

                                        @Override
                                        public void onSelectBtn3() {
                                            schSaveProc(3);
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
                            }
                        }
                    }

                }else{
                    // A non-positive idx saves directly with mode 100 and no confirmation dialog.
                    schSaveProc(100);
                }
            }
        });

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                finishProc();
            }
        });

        rl_option_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                // A second tap while the menu is showing closes it instead of opening another.
                if(menuPop != null && menuPop.isShowing()){
                    menuPop.dismiss();

                }else{
                    // The popup is placed from the button's absolute screen position, not its
                    // position in the parent.
                    int location_xy[] = new int[2];
                    view.getLocationOnScreen(location_xy);

                    Point point = new Point();
                    point.x = location_xy[0];
                    point.y = location_xy[1];

                    showMenuPopup(point);
                }
            }
        });

        rl_allday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                // Leaving all-day enables the time fields and the start alarm row.
                if(isAllday){
                    isAllday = false;

                    iv_allday.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                    iv_allday.setColorFilter(color9);

                    ll_start_alarm.setVisibility(View.VISIBLE);
                    // The end alarm is offered only when start and end times differ. With equal
                    // times, its type and repeat are reset to none.
                    if(!startTime.equals(endTime)){
                        ll_end_alarm.setVisibility(View.VISIBLE);
                    }else{
                        ll_end_alarm.setVisibility(View.GONE);
                        endBeforeType = 0;
                        isEndRepeat = false;
                    }

                    tv_s_time.setTextColor(textColor);
                    tv_e_time.setTextColor(textColor);

                    tv_start_alarm.setTextColor(textColor);

                }else{
                    isAllday = true;

                    // With no alarmTimeInput, returning to all-day clears both alarm types and
                    // both repeats. With a set alarmTimeInput, the start alarm settings are kept.
                    if(CommonUtil.nvl(alarmTimeInput).equals("")){
                        ll_start_repeat.setVisibility(View.GONE);
                        ll_start_repeat_setting.setVisibility(View.GONE);

                        tv_start_alarm.setText(R.string.no_setting);
                        tv_start_alarm.setTextColor(disableTextColor);

                        startBeforeType = 0;
                        endBeforeType = 0;
                        isStartRepeat = false;
                        isEndRepeat = false;

                        iv_start_alarm.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                        iv_start_alarm.setColorFilter(color9);

                        iv_start_repeat.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                        iv_start_repeat.setColorFilter(color9);
                        ll_start_repeat_setting.setVisibility(View.GONE);
                    }

                    // The end alarm row is hidden in all-day mode.
                    ll_end_alarm.setVisibility(View.GONE);

                    iv_allday.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                    iv_allday.setColorFilter(color9);

                    tv_s_time.setTextColor(disableTextColor);
                    tv_e_time.setTextColor(disableTextColor);
                }
            }
        });

        tv_allday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_allday.performClick();
            }
        });

        tv_s_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_title.clearFocus();
                et_comment.clearFocus();

                hideKeyboard();

                // calendarPopFlag is 100 for a copied DAY or DAY_YEAR entry, 500 when idx equals
                // lastSchIdx, 200 for other repeat types on an existing entry, and 300 for a new
                // one.
                if(idx > 0) {
                    if (CommonUtil.nvl(repeatType).equals("DAY") || CommonUtil.nvl(repeatType).equals("DAY_YEAR")) {
                        if (schCopy) {
                            calendarPopType = 1;
                            calendarPopFlag = 100;

                        } else if(idx != lastSchIdx) {
                            setSchStartYearCalPop();
                            return;

                        }else {
                            calendarPopType = 1;
                            calendarPopFlag = 500;
                        }
                    } else {
                        calendarPopType = 1;
                        calendarPopFlag = 200;
                    }
                }else{
                    calendarPopType = 1;
                    calendarPopFlag = 300;
                }

                // S_MONTH counts from 0, as in java.util.Calendar, hence the +1: S_MONTH 2 is
                // month 3.
                String current_date = S_YEAR+"-"+CommonUtil.dateNotiFormat(S_MONTH+1)+"-"+CommonUtil.dateNotiFormat(S_DATE);

                Intent intent = new Intent(SchEditActivity.this, CalendarPopActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("date", CommonUtil.nvl(current_date));
                intent.putExtra("repeatType", repeatType);
                intent.putExtra("idx", idx);
                launcher_CalendarPop.launch(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        tv_e_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_title.clearFocus();
                et_comment.clearFocus();

                hideKeyboard();

                // End-date picks always use type 2 and flag 400, regardless of repeat type or idx.
                calendarPopType = 2;
                calendarPopFlag = 400;

                // E_MONTH is zero-based like S_MONTH.
                String current_date = E_YEAR+"-"+CommonUtil.dateNotiFormat(E_MONTH+1)+"-"+CommonUtil.dateNotiFormat(E_DATE);

                Intent intent = new Intent(SchEditActivity.this, CalendarPopActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("date", CommonUtil.nvl(current_date));
                intent.putExtra("repeatType", repeatType);
                intent.putExtra("idx", idx);
                launcher_CalendarPop.launch(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        tv_s_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_title.clearFocus();
                et_comment.clearFocus();

                hideKeyboard();

                // A set startTime must be "H:m" digits. An empty one starts the picker at the
                // current local time.
                int hour=0, minute=0;
                if(!CommonUtil.nvl(startTime).equals("")){
                    String[] tmpTime = startTime.split("[:]");
                    hour = Integer.parseInt(tmpTime[0]);
                    minute = Integer.parseInt(tmpTime[1]);

                }else{
                    java.util.Calendar cal = java.util.Calendar.getInstance();
                    hour = cal.get(java.util.Calendar.HOUR_OF_DAY);
                    minute = cal.get(java.util.Calendar.MINUTE);
                }

                // timeActFlag marks which field asked for a time, because start, end, before-alarm
                // and custom-alarm requests all share launcher_TimePicker.
                timeActFlag = 1;
                Intent intent = new Intent(SchEditActivity.this, TimePickerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("hour", hour);
                intent.putExtra("minute", minute);
                launcher_TimePicker.launch(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        tv_e_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_title.clearFocus();
                et_comment.clearFocus();

                hideKeyboard();

                int hour=0, minute=0;
                if(!CommonUtil.nvl(endTime).equals("")){
                    String[] tmpTime = endTime.split("[:]");
                    hour = Integer.parseInt(tmpTime[0]);
                    minute = Integer.parseInt(tmpTime[1]);

                }else{
                    java.util.Calendar cal = java.util.Calendar.getInstance();
                    hour = cal.get(java.util.Calendar.HOUR_OF_DAY);
                    minute = cal.get(java.util.Calendar.MINUTE);
                }

                // 2 marks an end-time request.
                timeActFlag = 2;
                Intent intent = new Intent(SchEditActivity.this, TimePickerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("hour", hour);
                intent.putExtra("minute", minute);
                launcher_TimePicker.launch(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        rl_repeat1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                // Every repeat toggle restarts from selectDate, discarding a start date picked
                // earlier.
                startDate = selectDate;

                ll_week.setVisibility(View.GONE);
                tv_date_error.setVisibility(View.GONE);
                tv_week_empty.setVisibility(View.GONE);

                // Any repeat change discards the multi-section selection and turns lunar dates
                // off.
                multiSectionInfoClear();

                lunarUse = 0;
                setLunarNotiOnOff(false);

                if(isRepeat1){
                    repeatType = "";
                    tv_repeat_comment.setVisibility(View.GONE);

                    iv_repeat1.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                    iv_repeat1.setColorFilter(color9);
                    isRepeat1 = false;

                    ll_interval.setVisibility(View.GONE);
                    // interval is 0 whenever the day repeat is off. Turning it on starts at 1.
                    interval = 0;

                }else{
                    repeatType = "DATE";
                    tv_repeat_comment.setVisibility(View.GONE);

                    isRepeat1 = true;
                    isRepeat2 = false;
                    isRepeat3 = false;
                    isRepeat4 = false;

                    iv_repeat1.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                    iv_repeat1.setColorFilter(color9);

                    iv_repeat2.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                    iv_repeat2.setColorFilter(color9);
                    iv_repeat3.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                    iv_repeat3.setColorFilter(color9);
                    iv_repeat4.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                    iv_repeat4.setColorFilter(color9);

                    ll_interval.setVisibility(View.VISIBLE);
                    tv_interval.setText(getResources().getString(R.string.repeat_interval));
                    // DATE starts at a 1-day interval.
                    interval = 1;
                    tv_interval_select.setText(interval+getResources().getString(R.string.sch_interval_day));
                }

                // getDefaultDate runs last, after repeatType and the flags hold their new values.
                getDefaultDate();
            }
        });

        rl_repeat2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                startDate = selectDate;

                ll_week.setVisibility(View.GONE);
                tv_date_error.setVisibility(View.GONE);
                tv_week_empty.setVisibility(View.GONE);

                multiSectionInfoClear();

                lunarUse = 0;
                setLunarNotiOnOff(false);

                // interval resets before the branch. Only turning WEEK on sets it back to 1.
                ll_interval.setVisibility(View.GONE);
                interval = 0;

                if(isRepeat2){
                    repeatType = "";
                    tv_repeat_comment.setVisibility(View.GONE);

                    iv_repeat2.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                    iv_repeat2.setColorFilter(color9);
                    isRepeat2 = false;

                }else{
                    isMon=true;
                    isTue=true;
                    isWed=true;
                    isThu=true;
                    isFri=true;
                    isSat=true;
                    isSun=true;

                    // Every day flag is forced to true first so that each performClick toggles it
                    // off. The net effect is that all seven days are cleared and drawn in the
                    // disabled color and normal typeface, and the user then picks days from an
                    // empty week.
                    tv_mon.performClick();
                    tv_tue.performClick();
                    tv_wed.performClick();
                    tv_thu.performClick();
                    tv_fri.performClick();
                    tv_sat.performClick();
                    tv_sun.performClick();

                    ll_week.setVisibility(View.VISIBLE);

                    repeatType = "WEEK";
                    tv_repeat_comment.setVisibility(View.GONE);

                    isRepeat1 = false;
                    isRepeat2 = true;
                    isRepeat3 = false;
                    isRepeat4 = false;

                    iv_repeat1.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                    iv_repeat1.setColorFilter(color9);

                    iv_repeat2.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                    iv_repeat2.setColorFilter(color9);

                    iv_repeat3.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                    iv_repeat3.setColorFilter(color9);
                    iv_repeat4.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                    iv_repeat4.setColorFilter(color9);

                    ll_interval.setVisibility(View.VISIBLE);
                    tv_interval.setText(getResources().getString(R.string.repeat_interval_week));
                    // WEEK starts at a 1-week interval.
                    interval = 1;
                    tv_interval_select.setText(interval+getResources().getString(R.string.sch_interval_week));
                }

                getDefaultDate();
            }
        });

        rl_repeat3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                startDate = selectDate;

                ll_week.setVisibility(View.GONE);
                tv_date_error.setVisibility(View.GONE);
                tv_week_empty.setVisibility(View.GONE);

                multiSectionInfoClear();

                lunarUse = 0;
                setLunarNotiOnOff(false);

                ll_interval.setVisibility(View.GONE);
                interval = 0;

                if(isRepeat3){
                    repeatType = "";
                    tv_repeat_comment.setVisibility(View.GONE);

                    iv_repeat3.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                    iv_repeat3.setColorFilter(color9);
                    isRepeat3 = false;

                }else{
                    Integer.parseInt(startDate.split("-")[1]);
                    String ch_date = ""+ Integer.parseInt(startDate.split("-")[2]);

                    repeatType = "DAY";
                    // parseInt drops the leading zero, so day "05" is shown as 5.
                    tv_repeat_comment.setText(String.format(getResources().getString(R.string.repeat_monthly_comment), ch_date));
                    tv_repeat_comment.setVisibility(View.VISIBLE);

                    isRepeat1 = false;
                    isRepeat2 = false;
                    isRepeat3 = true;
                    isRepeat4 = false;

                    iv_repeat1.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                    iv_repeat1.setColorFilter(color9);

                    iv_repeat2.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                    iv_repeat2.setColorFilter(color9);
                    iv_repeat3.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                    iv_repeat3.setColorFilter(color9);
                    iv_repeat4.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                    iv_repeat4.setColorFilter(color9);
                }

                getDefaultDate();
            }
        });

        rl_repeat4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                startDate = selectDate;

                ll_week.setVisibility(View.GONE);
                tv_date_error.setVisibility(View.GONE);
                tv_week_empty.setVisibility(View.GONE);

                multiSectionInfoClear();

                lunarUse = 0;
                // Only the yearly toggle passes true to setLunarNotiOnOff; the other repeat
                // toggles pass false.
                setLunarNotiOnOff(true);

                ll_interval.setVisibility(View.GONE);
                interval = 0;

                if(isRepeat4){
                    repeatType = "";
                    tv_repeat_comment.setVisibility(View.GONE);

                    iv_repeat4.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                    iv_repeat4.setColorFilter(color9);
                    isRepeat4 = false;

                }else{
                    // Month and day pass through parseInt, so "03" and "07" become 3 and 7 before
                    // formatting.
                    String ch_month = ""+ Integer.parseInt(startDate.split("-")[1]);
                    String ch_date = ""+ Integer.parseInt(startDate.split("-")[2]);
                    String sch_month = CommonUtil.getTitleMonthDayFormat(SchEditActivity.this, language, ch_month, ch_date, dateNotiType);

                    repeatType = "DAY_YEAR";
                    tv_repeat_comment.setText(String.format(getResources().getString(R.string.repeat_yearly_comment), sch_month));
                    tv_repeat_comment.setVisibility(View.VISIBLE);

                    isRepeat1 = false;
                    isRepeat2 = false;
                    isRepeat3 = false;
                    isRepeat4 = true;

                    iv_repeat1.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                    iv_repeat1.setColorFilter(color9);

                    iv_repeat2.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                    iv_repeat2.setColorFilter(color9);
                    iv_repeat3.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                    iv_repeat3.setColorFilter(color9);
                    iv_repeat4.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                    iv_repeat4.setColorFilter(color9);
                }

                getDefaultDate();
            }
        });

        tv_repeat1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_repeat1.performClick();
            }
        });

        tv_repeat2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_repeat2.performClick();
            }
        });

        tv_repeat3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_repeat3.performClick();
            }
        });

        tv_repeat4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_repeat4.performClick();
            }
        });

        tv_mon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                if(isMon){
                    isMon=false;
                    tv_mon.setTextColor(disableTextColor);
                    tv_mon.setTypeface(normal);

                }else{
                    isMon=true;
                    tv_mon.setTextColor(textColor);
                    tv_mon.setTypeface(bold);
                    tv_week_empty.setVisibility(View.GONE);
                }
            }
        });

        tv_tue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                if(isTue){
                    isTue=false;
                    tv_tue.setTextColor(disableTextColor);
                    tv_tue.setTypeface(normal);
                }else{
                    isTue=true;
                    tv_tue.setTextColor(textColor);
                    tv_tue.setTypeface(bold);
                    tv_week_empty.setVisibility(View.GONE);
                }
            }
        });

        tv_wed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                if(isWed){
                    isWed=false;
                    tv_wed.setTextColor(disableTextColor);
                    tv_wed.setTypeface(normal);
                }else{
                    isWed=true;
                    tv_wed.setTextColor(textColor);
                    tv_wed.setTypeface(bold);
                    tv_week_empty.setVisibility(View.GONE);
                }
            }
        });

        tv_thu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                if(isThu){
                    isThu=false;
                    tv_thu.setTextColor(disableTextColor);
                    tv_thu.setTypeface(normal);
                }else{
                    isThu=true;
                    tv_thu.setTextColor(textColor);
                    tv_thu.setTypeface(bold);
                    tv_week_empty.setVisibility(View.GONE);
                }
            }
        });

        tv_fri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                if(isFri){
                    isFri=false;
                    tv_fri.setTextColor(disableTextColor);
                    tv_fri.setTypeface(normal);
                }else{
                    isFri=true;
                    tv_fri.setTextColor(textColor);
                    tv_fri.setTypeface(bold);
                    tv_week_empty.setVisibility(View.GONE);
                }
            }
        });

        tv_sat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                if(isSat){
                    isSat=false;
                    tv_sat.setTextColor(disableTextColor);
                    tv_sat.setTypeface(normal);
                }else{
                    isSat=true;
                    tv_sat.setTextColor(textColor);
                    tv_sat.setTypeface(bold);
                    tv_week_empty.setVisibility(View.GONE);
                }
            }
        });

        tv_sun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isSun){
                    isSun=false;
                    tv_sun.setTextColor(disableTextColor);
                    tv_sun.setTypeface(normal);
                }else{
                    isSun=true;
                    tv_sun.setTextColor(textColor);
                    tv_sun.setTypeface(bold);
                    tv_week_empty.setVisibility(View.GONE);
                }
            }
        });

        rl_before_alarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                // Without alarm permission, the toggle stays as it was.
                if(!checkAlarmPermission()){
                    return;
                }

                if(isBeforeAlarm){
                    isBeforeAlarm = false;
                    iv_before_alarm.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                    iv_before_alarm.setColorFilter(color9);

                    ll_before_alarm.setVisibility(View.GONE);
                    tv_before_alarm.setText(R.string.before_alarm_no);

                }else{
                    isBeforeAlarm = true;
                    iv_before_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                    iv_before_alarm.setColorFilter(color9);

                    ll_before_alarm.setVisibility(View.VISIBLE);
                    tv_before_alarm.setText(R.string.setting);
                }
            }
        });

        tv_before_alarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_before_alarm.performClick();
            }
        });

        tv_before_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                try {
                    final ArrayList<MultiItem> nameItemArr = new ArrayList<MultiItem>();

                    MultiItem item = new MultiItem();
                    item.idx = 1;
                    item.data1 = getResources().getString(R.string.before_section1);
                    nameItemArr.add(item);

                    item = new MultiItem();
                    item.idx = 2;
                    item.data1 = getResources().getString(R.string.before_section2);
                    nameItemArr.add(item);

                    item = new MultiItem();
                    item.idx = 3;
                    item.data1 = getResources().getString(R.string.before_section3);
                    nameItemArr.add(item);

                    item = new MultiItem();
                    item.idx = 4;
                    item.data1 = getResources().getString(R.string.before_section4);
                    nameItemArr.add(item);

                    item = new MultiItem();
                    item.idx = 5;
                    item.data1 = getResources().getString(R.string.before_section5);
                    nameItemArr.add(item);

                    item = new MultiItem();
                    item.idx = 6;
                    item.data1 = getResources().getString(R.string.before_section6);
                    nameItemArr.add(item);

                    item = new MultiItem();
                    item.idx = 7;
                    item.data1 = getResources().getString(R.string.before_section7);
                    nameItemArr.add(item);


                    AlertDialog.Builder builder = new AlertDialog.Builder(SchEditActivity.this, R.style.AppDialog);
                    View view2 = getLayoutInflater().inflate(R.layout.alert_list_view, null);
                    builder.setView(view2);

                    final AlertDialog dialog = builder.create();

                    try {
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
                    }catch (Exception e){}

                    ListView lv_info = (ListView) view2.findViewById(R.id.lv_info);
                    TextView tv_title = (TextView) view2.findViewById(R.id.tv_title);
                    LinearLayout ll_body = (LinearLayout) view2.findViewById(R.id.ll_body);
                    LinearLayout ll_top = (LinearLayout) view2.findViewById(R.id.ll_top);
                    LinearLayout ll_bottom = (LinearLayout) view2.findViewById(R.id.ll_bottom);
                    LinearLayout ll_root = (LinearLayout) view2.findViewById(R.id.ll_root);

                    try {
                        GradientDrawable shape = (GradientDrawable)ll_body.getBackground();
                        shape.setColor(bgColor);
                    }catch (Exception e){}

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

                    ll_body.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });

                    tv_title.setTextColor(textColor);
                    CommonUtil.setFontTypeBold(SchEditActivity.this, tv_title, 17);
                    tv_title.setText(getResources().getString(R.string.repeat));

                    lv_info.setAdapter(new AlertListAdapter(SchEditActivity.this, nameItemArr, mHandler));

                    lv_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                            // beforeType takes the item's idx, 1 to 7, not the row position.
                            beforeType = nameItemArr.get(position).idx;
                            tv_before_date.setText(CommonUtil.nvl(nameItemArr.get(position).data1));

                            dialog.dismiss();
                        }
                    });

                    dialog.show();

                }catch (Exception e){}
            }
        });

        tv_before_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_title.clearFocus();
                et_comment.clearFocus();

                hideKeyboard();

                int hour=0, minute=0;
                // A set beforeAlarmTime must be "H:m" digits. An empty one starts the picker at
                // the current time.
                if(!CommonUtil.nvl(beforeAlarmTime).equals("")){
                    String[] tmpTime = beforeAlarmTime.split("[:]");
                    hour = Integer.parseInt(tmpTime[0]);
                    minute = Integer.parseInt(tmpTime[1]);

                }else{
                    java.util.Calendar cal = java.util.Calendar.getInstance();
                    hour = cal.get(java.util.Calendar.HOUR_OF_DAY);
                    minute = cal.get(java.util.Calendar.MINUTE);
                }

                // 3 marks a before-alarm time request.
                timeActFlag = 3;
                Intent intent = new Intent(SchEditActivity.this, TimePickerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("hour", hour);
                intent.putExtra("minute", minute);
                launcher_TimePicker.launch(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        rl_start_alarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                // Without alarm permission, no offset list is shown.
                if(!checkAlarmPermission()){
                    return;
                }

                try {
                    final ArrayList<MultiItem> nameItemArr = new ArrayList<MultiItem>();

                    MultiItem item = new MultiItem();
                    item.idx = 1;
                    item.data1 = getResources().getString(R.string.alarm_before_section1);
                    nameItemArr.add(item);

                    item = new MultiItem();
                    item.idx = 2;
                    item.data1 = getResources().getString(R.string.alarm_before_section2);
                    nameItemArr.add(item);

                    item = new MultiItem();
                    item.idx = 3;
                    item.data1 = getResources().getString(R.string.alarm_before_section3);
                    nameItemArr.add(item);

                    item = new MultiItem();
                    item.idx = 4;
                    item.data1 = getResources().getString(R.string.alarm_before_section4);
                    nameItemArr.add(item);

                    item = new MultiItem();
                    item.idx = 5;
                    item.data1 = getResources().getString(R.string.alarm_before_section5);
                    nameItemArr.add(item);

                    item = new MultiItem();
                    item.idx = 6;
                    item.data1 = getResources().getString(R.string.alarm_before_section6);
                    nameItemArr.add(item);

                    item = new MultiItem();
                    item.idx = 7;
                    item.data1 = getResources().getString(R.string.alarm_before_section7);
                    nameItemArr.add(item);

                    item = new MultiItem();
                    item.idx = 8;
                    item.data1 = getResources().getString(R.string.alarm_before_section8);
                    nameItemArr.add(item);

                    item = new MultiItem();
                    item.idx = 9;
                    item.data1 = getResources().getString(R.string.alarm_before_section9);
                    nameItemArr.add(item);

                    item = new MultiItem();
                    item.idx = 10;
                    item.data1 = getResources().getString(R.string.alarm_before_section10);
                    nameItemArr.add(item);

                    item = new MultiItem();
                    item.idx = 11;
                    item.data1 = getResources().getString(R.string.alarm_before_section11);
                    nameItemArr.add(item);

                    // The custom-time entry uses idx -100 and "none" uses idx 0, so fixed offsets
                    // stay 1 to 11.
                    item = new MultiItem();
                    item.idx = -100;
                    item.data1 = getResources().getString(R.string.alarm_time_input);
                    nameItemArr.add(item);

                    item = new MultiItem();
                    item.idx = 0;
                    item.data1 = getResources().getString(R.string.alarm_before_no);
                    nameItemArr.add(item);


                    AlertDialog.Builder builder = new AlertDialog.Builder(SchEditActivity.this, R.style.AppDialog);
                    View view2 = getLayoutInflater().inflate(R.layout.alert_list_view, null);
                    builder.setView(view2);

                    final AlertDialog dialog = builder.create();

                    try {
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
                    }catch (Exception e){}

                    ListView lv_info = (ListView) view2.findViewById(R.id.lv_info);
                    TextView tv_title = (TextView) view2.findViewById(R.id.tv_title);
                    LinearLayout ll_body = (LinearLayout) view2.findViewById(R.id.ll_body);
                    LinearLayout ll_top = (LinearLayout) view2.findViewById(R.id.ll_top);
                    LinearLayout ll_bottom = (LinearLayout) view2.findViewById(R.id.ll_bottom);
                    LinearLayout ll_root = (LinearLayout) view2.findViewById(R.id.ll_root);

                    try {
                        GradientDrawable shape = (GradientDrawable)ll_body.getBackground();
                        shape.setColor(bgColor);
                    }catch (Exception e){}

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

                    ll_body.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });

                    tv_title.setTextColor(textColor);
                    CommonUtil.setFontTypeBold(SchEditActivity.this, tv_title, 17);
                    tv_title.setText(getResources().getString(R.string.alarm_before));

                    lv_info.setAdapter(new AlertListAdapter(SchEditActivity.this, nameItemArr, mHandler));

                    lv_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                            startBeforeType = nameItemArr.get(position).idx;
                            tv_start_alarm.setText(CommonUtil.nvl(nameItemArr.get(position).data1));

                            // Type 0 is "none": the repeat rows hide and the repeat is reset to
                            // off.
                            if(startBeforeType == 0){
                                iv_start_alarm.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                                iv_start_alarm.setColorFilter(color9);

                                ll_start_repeat.setVisibility(View.GONE);
                                ll_start_repeat_setting.setVisibility(View.GONE);

                                iv_start_repeat.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                                iv_start_repeat.setColorFilter(color9);
                                isStartRepeat = false;

                            }else if(startBeforeType == -100){
                                int hour=0, minute=0;
                                if(!CommonUtil.nvl(startTime).equals("")){
                                    String[] tmpTime = startTime.split("[:]");
                                    hour = Integer.parseInt(tmpTime[0]);
                                    minute = Integer.parseInt(tmpTime[1]);

                                }else{
                                    java.util.Calendar cal = java.util.Calendar.getInstance();
                                    hour = cal.get(java.util.Calendar.HOUR_OF_DAY);
                                    minute = cal.get(java.util.Calendar.MINUTE);
                                }

                                // -100 mirrors the custom-time item idx.
                                timeActFlag = -100;
                                Intent intent = new Intent(SchEditActivity.this, TimePickerActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.putExtra("hour", hour);
                                intent.putExtra("minute", minute);
                                launcher_TimePicker.launch(intent);
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                            }else{
                                // Any fixed offset, 1 to 11, turns all-day off and enables the
                                // time fields.
                                isAllday = false;

                                iv_allday.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                                iv_allday.setColorFilter(color9);

                                tv_s_time.setTextColor(textColor);
                                tv_e_time.setTextColor(textColor);

                                tv_start_alarm.setTextColor(textColor);

                                iv_start_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                                iv_start_alarm.setColorFilter(color9);

                                ll_start_repeat.setVisibility(View.VISIBLE);


                                // Scrolling waits 200 ms so the row just made visible is laid out.
                                // The value 999999 exceeds any content height, and ScrollView
                                // clamps it to the bottom.
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        scroll.scrollTo(0, 999999);
                                    }
                                }, 200);
                            }

                            dialog.dismiss();
                        }
                    });

                    dialog.show();

                }catch (Exception e){}
            }
        });

        tv_start_alarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_start_alarm.performClick();
            }
        });

        rl_start_repeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                if(isStartRepeat){
                    isStartRepeat = false;
                    iv_start_repeat.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                    iv_start_repeat.setColorFilter(color9);

                    ll_start_repeat_setting.setVisibility(View.GONE);

                }else{
                    isStartRepeat = true;
                    iv_start_repeat.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                    iv_start_repeat.setColorFilter(color9);

                    ll_start_repeat_setting.setVisibility(View.VISIBLE);
                    // Delayed for the same layout reason before scrolling to the bottom.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scroll.scrollTo(0, 999999);
                        }
                    }, 200);
                }
            }
        });

        tv_start_repeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_start_repeat.performClick();
            }
        });

        tv_start_repeat_min.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                try {
                    final ArrayList<MultiItem> nameItemArr = new ArrayList<MultiItem>();

                    MultiItem item = new MultiItem();
                    item.idx = 1;
                    item.data1 = getResources().getString(R.string.alarm_before_min1);
                    nameItemArr.add(item);

                    item = new MultiItem();
                    item.idx = 2;
                    item.data1 = getResources().getString(R.string.alarm_before_min2);
                    nameItemArr.add(item);


                    AlertDialog.Builder builder = new AlertDialog.Builder(SchEditActivity.this, R.style.AppDialog);
                    View view2 = getLayoutInflater().inflate(R.layout.alert_list_view, null);
                    builder.setView(view2);

                    final AlertDialog dialog = builder.create();

                    try {
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
                    }catch (Exception e){}

                    ListView lv_info = (ListView) view2.findViewById(R.id.lv_info);
                    TextView tv_title = (TextView) view2.findViewById(R.id.tv_title);
                    LinearLayout ll_body = (LinearLayout) view2.findViewById(R.id.ll_body);
                    LinearLayout ll_top = (LinearLayout) view2.findViewById(R.id.ll_top);
                    LinearLayout ll_bottom = (LinearLayout) view2.findViewById(R.id.ll_bottom);
                    LinearLayout ll_root = (LinearLayout) view2.findViewById(R.id.ll_root);

                    try {
                        GradientDrawable shape = (GradientDrawable)ll_body.getBackground();
                        shape.setColor(bgColor);
                    }catch (Exception e){}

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

                    ll_body.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });

                    tv_title.setTextColor(textColor);
                    CommonUtil.setFontTypeBold(SchEditActivity.this, tv_title, 17);
                    tv_title.setText(getResources().getString(R.string.alarm_before_min));

                    lv_info.setAdapter(new AlertListAdapter(SchEditActivity.this, nameItemArr, mHandler));

                    lv_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                            // startBeforeMinType is the list idx, 1 or 2.
                            startBeforeMinType = nameItemArr.get(position).idx;
                            tv_start_repeat_min.setText(CommonUtil.nvl(nameItemArr.get(position).data1));

                            dialog.dismiss();
                        }
                    });

                    dialog.show();

                }catch (Exception e){}
            }
        });

        tv_start_repeat_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                try {
                    final ArrayList<MultiItem> nameItemArr = new ArrayList<MultiItem>();

                    MultiItem item = new MultiItem();
                    item.idx = 1;
                    item.data1 = getResources().getString(R.string.alarm_before_count1);
                    nameItemArr.add(item);

                    item = new MultiItem();
                    item.idx = 2;
                    item.data1 = getResources().getString(R.string.alarm_before_count2);
                    nameItemArr.add(item);

                    item = new MultiItem();
                    item.idx = 3;
                    item.data1 = getResources().getString(R.string.alarm_before_count3);
                    nameItemArr.add(item);


                    AlertDialog.Builder builder = new AlertDialog.Builder(SchEditActivity.this, R.style.AppDialog);
                    View view2 = getLayoutInflater().inflate(R.layout.alert_list_view, null);
                    builder.setView(view2);

                    final AlertDialog dialog = builder.create();

                    try {
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
                    }catch (Exception e){}

                    ListView lv_info = (ListView) view2.findViewById(R.id.lv_info);
                    TextView tv_title = (TextView) view2.findViewById(R.id.tv_title);
                    LinearLayout ll_body = (LinearLayout) view2.findViewById(R.id.ll_body);
                    LinearLayout ll_top = (LinearLayout) view2.findViewById(R.id.ll_top);
                    LinearLayout ll_bottom = (LinearLayout) view2.findViewById(R.id.ll_bottom);
                    LinearLayout ll_root = (LinearLayout) view2.findViewById(R.id.ll_root);

                    try {
                        GradientDrawable shape = (GradientDrawable)ll_body.getBackground();
                        shape.setColor(bgColor);
                    }catch (Exception e){}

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

                    ll_body.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });

                    tv_title.setTextColor(textColor);
                    CommonUtil.setFontTypeBold(SchEditActivity.this, tv_title, 17);
                    tv_title.setText(getResources().getString(R.string.alarm_before_count));

                    lv_info.setAdapter(new AlertListAdapter(SchEditActivity.this, nameItemArr, mHandler));

                    lv_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                            // startBeforeCountType is the list idx, 1 to 3.
                            startBeforeCountType = nameItemArr.get(position).idx;
                            tv_start_repeat_count.setText(CommonUtil.nvl(nameItemArr.get(position).data1));

                            dialog.dismiss();
                        }
                    });

                    dialog.show();

                }catch (Exception e){}
            }
        });

        rl_end_alarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                // Without alarm permission, no end offset list is shown.
                if(!checkAlarmPermission()){
                    return;
                }

                // The format is built per click without an explicit locale, hence the lint
                // suppression. Its pattern fixes the expected shape of the date and time fields.
                @SuppressLint("SimpleDateFormat")
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                long diffM=0;
                try {
                    // Both strings must join into the "yyyy-MM-dd HH:mm" pattern. An empty time
                    // makes parse throw, the catch swallows it, and diffM stays 0.
                    Date start_date = dateFormat.parse(startDate+" "+startTime);
                    Date end_date = dateFormat.parse(endDate+" "+endTime);

                    long diff = end_date.getTime() - start_date.getTime();

                    if(diff > 0){
                        // Converts milliseconds to whole minutes, truncated: 5,400,000 ms gives
                        // 90. diffM stays 0 when the end is not after the start.
                        diffM = (diff / 60000);
                    }
                }catch (Exception e){}


                ArrayList<String> nameList = new ArrayList<String>();
                ArrayList<Integer> idxList = new ArrayList<Integer>();

                // The end-alarm offsets offered depend on the event's length, and each longer span
                // unlocks one more option. For example, 09:00 to 10:30 is 90 minutes, which lands
                // in the 61 to 120 branch and offers options 1 to 6. A zero, negative or
                // unparsable span offers only option 1.
                if(diffM <= 5){
                    nameList.add(getResources().getString(R.string.alarm_before_section1));

                    idxList.add(1);

                }else if(diffM > 5 && diffM <= 10){
                    nameList.add(getResources().getString(R.string.alarm_before_section1));
                    nameList.add(getResources().getString(R.string.alarm_before_section2));

                    idxList.add(1);
                    idxList.add(2);

                }else if(diffM > 10 && diffM <= 15){
                    nameList.add(getResources().getString(R.string.alarm_before_section1));
                    nameList.add(getResources().getString(R.string.alarm_before_section2));
                    nameList.add(getResources().getString(R.string.alarm_before_section3));

                    idxList.add(1);
                    idxList.add(2);
                    idxList.add(3);

                }else if(diffM > 15 && diffM <= 30){
                    nameList.add(getResources().getString(R.string.alarm_before_section1));
                    nameList.add(getResources().getString(R.string.alarm_before_section2));
                    nameList.add(getResources().getString(R.string.alarm_before_section3));
                    nameList.add(getResources().getString(R.string.alarm_before_section4));

                    idxList.add(1);
                    idxList.add(2);
                    idxList.add(3);
                    idxList.add(4);

                }else if(diffM > 15 && diffM <= 60){
                    nameList.add(getResources().getString(R.string.alarm_before_section1));
                    nameList.add(getResources().getString(R.string.alarm_before_section2));
                    nameList.add(getResources().getString(R.string.alarm_before_section3));
                    nameList.add(getResources().getString(R.string.alarm_before_section4));
                    nameList.add(getResources().getString(R.string.alarm_before_section5));

                    idxList.add(1);
                    idxList.add(2);
                    idxList.add(3);
                    idxList.add(4);
                    idxList.add(5);

                }else if(diffM > 60 && diffM <= 120){
                    nameList.add(getResources().getString(R.string.alarm_before_section1));
                    nameList.add(getResources().getString(R.string.alarm_before_section2));
                    nameList.add(getResources().getString(R.string.alarm_before_section3));
                    nameList.add(getResources().getString(R.string.alarm_before_section4));
                    nameList.add(getResources().getString(R.string.alarm_before_section5));
                    nameList.add(getResources().getString(R.string.alarm_before_section6));

                    idxList.add(1);
                    idxList.add(2);
                    idxList.add(3);
                    idxList.add(4);
                    idxList.add(5);
                    idxList.add(6);

                }else if(diffM > 120 && diffM <= 180){
                    nameList.add(getResources().getString(R.string.alarm_before_section1));
                    nameList.add(getResources().getString(R.string.alarm_before_section2));
                    nameList.add(getResources().getString(R.string.alarm_before_section3));
                    nameList.add(getResources().getString(R.string.alarm_before_section4));
                    nameList.add(getResources().getString(R.string.alarm_before_section5));
                    nameList.add(getResources().getString(R.string.alarm_before_section6));
                    nameList.add(getResources().getString(R.string.alarm_before_section7));

                    idxList.add(1);
                    idxList.add(2);
                    idxList.add(3);
                    idxList.add(4);
                    idxList.add(5);
                    idxList.add(6);
                    idxList.add(7);

                }else if(diffM > 180 && diffM <= 240){
                    nameList.add(getResources().getString(R.string.alarm_before_section1));
                    nameList.add(getResources().getString(R.string.alarm_before_section2));
                    nameList.add(getResources().getString(R.string.alarm_before_section3));
                    nameList.add(getResources().getString(R.string.alarm_before_section4));
                    nameList.add(getResources().getString(R.string.alarm_before_section5));
                    nameList.add(getResources().getString(R.string.alarm_before_section6));
                    nameList.add(getResources().getString(R.string.alarm_before_section7));
                    nameList.add(getResources().getString(R.string.alarm_before_section8));

                    idxList.add(1);
                    idxList.add(2);
                    idxList.add(3);
                    idxList.add(4);
                    idxList.add(5);
                    idxList.add(6);
                    idxList.add(7);
                    idxList.add(8);

                }else if(diffM > 240 && diffM <= 300){
                    nameList.add(getResources().getString(R.string.alarm_before_section1));
                    nameList.add(getResources().getString(R.string.alarm_before_section2));
                    nameList.add(getResources().getString(R.string.alarm_before_section3));
                    nameList.add(getResources().getString(R.string.alarm_before_section4));
                    nameList.add(getResources().getString(R.string.alarm_before_section5));
                    nameList.add(getResources().getString(R.string.alarm_before_section6));
                    nameList.add(getResources().getString(R.string.alarm_before_section7));
                    nameList.add(getResources().getString(R.string.alarm_before_section8));
                    nameList.add(getResources().getString(R.string.alarm_before_section9));

                    idxList.add(1);
                    idxList.add(2);
                    idxList.add(3);
                    idxList.add(4);
                    idxList.add(5);
                    idxList.add(6);
                    idxList.add(7);
                    idxList.add(8);
                    idxList.add(9);

                }else if(diffM > 300 && diffM <= 360){
                    nameList.add(getResources().getString(R.string.alarm_before_section1));
                    nameList.add(getResources().getString(R.string.alarm_before_section2));
                    nameList.add(getResources().getString(R.string.alarm_before_section3));
                    nameList.add(getResources().getString(R.string.alarm_before_section4));
                    nameList.add(getResources().getString(R.string.alarm_before_section5));
                    nameList.add(getResources().getString(R.string.alarm_before_section6));
                    nameList.add(getResources().getString(R.string.alarm_before_section7));
                    nameList.add(getResources().getString(R.string.alarm_before_section8));
                    nameList.add(getResources().getString(R.string.alarm_before_section9));
                    nameList.add(getResources().getString(R.string.alarm_before_section10));

                    idxList.add(1);
                    idxList.add(2);
                    idxList.add(3);
                    idxList.add(4);
                    idxList.add(5);
                    idxList.add(6);
                    idxList.add(7);
                    idxList.add(8);
                    idxList.add(9);
                    idxList.add(10);

                }else if(diffM > 360){
                    nameList.add(getResources().getString(R.string.alarm_before_section1));
                    nameList.add(getResources().getString(R.string.alarm_before_section2));
                    nameList.add(getResources().getString(R.string.alarm_before_section3));
                    nameList.add(getResources().getString(R.string.alarm_before_section4));
                    nameList.add(getResources().getString(R.string.alarm_before_section5));
                    nameList.add(getResources().getString(R.string.alarm_before_section6));
                    nameList.add(getResources().getString(R.string.alarm_before_section7));
                    nameList.add(getResources().getString(R.string.alarm_before_section8));
                    nameList.add(getResources().getString(R.string.alarm_before_section9));
                    nameList.add(getResources().getString(R.string.alarm_before_section10));
                    nameList.add(getResources().getString(R.string.alarm_before_section11));

                    idxList.add(1);
                    idxList.add(2);
                    idxList.add(3);
                    idxList.add(4);
                    idxList.add(5);
                    idxList.add(6);
                    idxList.add(7);
                    idxList.add(8);
                    idxList.add(9);
                    idxList.add(10);
                    idxList.add(11);
                }

                // The "none" option, idx 0, is always appended last, whatever the span.
                nameList.add(getResources().getString(R.string.alarm_before_no));
                idxList.add(0);


                // nameList and idxList are filled in step, so index i pairs a label with its idx.
                // Both lists always end with the "none" entry, idx 0.
                final ArrayList<MultiItem> nameItemArr = new ArrayList<MultiItem>();

                for(int i=0 ; i<nameList.size() ; i++){
                    MultiItem item = new MultiItem();
                    item.idx = idxList.get(i);
                    item.data1 = nameList.get(i);
                    nameItemArr.add(item);
                }


                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SchEditActivity.this, R.style.AppDialog);
                    View view2 = getLayoutInflater().inflate(R.layout.alert_list_view, null);
                    builder.setView(view2);

                    final AlertDialog dialog = builder.create();

                    try {
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
                    }catch (Exception e){}

                    ListView lv_info = (ListView) view2.findViewById(R.id.lv_info);
                    TextView tv_title = (TextView) view2.findViewById(R.id.tv_title);
                    LinearLayout ll_body = (LinearLayout) view2.findViewById(R.id.ll_body);
                    LinearLayout ll_top = (LinearLayout) view2.findViewById(R.id.ll_top);
                    LinearLayout ll_bottom = (LinearLayout) view2.findViewById(R.id.ll_bottom);
                    LinearLayout ll_root = (LinearLayout) view2.findViewById(R.id.ll_root);

                    try {
                        GradientDrawable shape = (GradientDrawable)ll_body.getBackground();
                        shape.setColor(bgColor);
                    }catch (Exception e){}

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

                    ll_body.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });

                    tv_title.setTextColor(textColor);
                    CommonUtil.setFontTypeBold(SchEditActivity.this, tv_title, 17);
                    tv_title.setText(getResources().getString(R.string.alarm_before));

                    lv_info.setAdapter(new AlertListAdapter(SchEditActivity.this, nameItemArr, mHandler));

                    lv_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                            endBeforeType = nameItemArr.get(position).idx;
                            tv_end_alarm.setText(CommonUtil.nvl(nameItemArr.get(position).data1));

                            // Type 0 hides the end repeat rows and resets the repeat to off. Any
                            // other type shows the repeat row and scrolls it into view.
                            if(endBeforeType == 0){
                                iv_end_alarm.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                                iv_end_alarm.setColorFilter(color9);

                                ll_end_repeat.setVisibility(View.GONE);
                                ll_end_repeat_setting.setVisibility(View.GONE);

                                iv_end_repeat.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                                iv_end_repeat.setColorFilter(color9);
                                isEndRepeat = false;

                            }else {
                                iv_end_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                                iv_end_alarm.setColorFilter(color9);

                                ll_end_repeat.setVisibility(View.VISIBLE);
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        scroll.scrollTo(0, 999999);
                                    }
                                }, 200);
                            }

                            dialog.dismiss();
                        }
                    });

                    dialog.show();

                }catch (Exception e){}
            }
        });

        tv_end_alarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_end_alarm.performClick();
            }
        });

        rl_end_repeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                if(isEndRepeat){
                    isEndRepeat = false;
                    iv_end_repeat.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                    iv_end_repeat.setColorFilter(color9);

                    ll_end_repeat_setting.setVisibility(View.GONE);

                }else{
                    isEndRepeat = true;
                    iv_end_repeat.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                    iv_end_repeat.setColorFilter(color9);

                    ll_end_repeat_setting.setVisibility(View.VISIBLE);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scroll.scrollTo(0, 999999);
                        }
                    }, 200);
                }
            }
        });

        tv_end_repeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_end_repeat.performClick();
            }
        });

        tv_end_repeat_min.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                try {
                    final ArrayList<MultiItem> nameItemArr = new ArrayList<MultiItem>();

                    MultiItem item = new MultiItem();
                    item.idx = 1;
                    item.data1 = getResources().getString(R.string.alarm_before_min1);
                    nameItemArr.add(item);

                    item = new MultiItem();
                    item.idx = 2;
                    item.data1 = getResources().getString(R.string.alarm_before_min2);
                    nameItemArr.add(item);


                    AlertDialog.Builder builder = new AlertDialog.Builder(SchEditActivity.this, R.style.AppDialog);
                    View view2 = getLayoutInflater().inflate(R.layout.alert_list_view, null);
                    builder.setView(view2);

                    final AlertDialog dialog = builder.create();

                    try {
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
                    }catch (Exception e){}

                    ListView lv_info = (ListView) view2.findViewById(R.id.lv_info);
                    TextView tv_title = (TextView) view2.findViewById(R.id.tv_title);
                    LinearLayout ll_body = (LinearLayout) view2.findViewById(R.id.ll_body);
                    LinearLayout ll_top = (LinearLayout) view2.findViewById(R.id.ll_top);
                    LinearLayout ll_bottom = (LinearLayout) view2.findViewById(R.id.ll_bottom);
                    LinearLayout ll_root = (LinearLayout) view2.findViewById(R.id.ll_root);

                    try {
                        GradientDrawable shape = (GradientDrawable)ll_body.getBackground();
                        shape.setColor(bgColor);
                    }catch (Exception e){}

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

                    ll_body.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });

                    tv_title.setTextColor(textColor);
                    CommonUtil.setFontTypeBold(SchEditActivity.this, tv_title, 17);
                    tv_title.setText(getResources().getString(R.string.alarm_before_min));

                    lv_info.setAdapter(new AlertListAdapter(SchEditActivity.this, nameItemArr, mHandler));

                    lv_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                            // endBeforeMinType is the list idx, 1 or 2.
                            endBeforeMinType = nameItemArr.get(position).idx;
                            tv_end_repeat_min.setText(CommonUtil.nvl(nameItemArr.get(position).data1));

                            dialog.dismiss();
                        }
                    });

                    dialog.show();

                }catch (Exception e){}
            }
        });

        tv_end_repeat_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                try {
                    final ArrayList<MultiItem> nameItemArr = new ArrayList<MultiItem>();

                    MultiItem item = new MultiItem();
                    item.idx = 1;
                    item.data1 = getResources().getString(R.string.alarm_before_count1);
                    nameItemArr.add(item);

                    item = new MultiItem();
                    item.idx = 2;
                    item.data1 = getResources().getString(R.string.alarm_before_count2);
                    nameItemArr.add(item);

                    item = new MultiItem();
                    item.idx = 3;
                    item.data1 = getResources().getString(R.string.alarm_before_count3);
                    nameItemArr.add(item);


                    AlertDialog.Builder builder = new AlertDialog.Builder(SchEditActivity.this, R.style.AppDialog);
                    View view2 = getLayoutInflater().inflate(R.layout.alert_list_view, null);
                    builder.setView(view2);

                    final AlertDialog dialog = builder.create();

                    try {
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle;
                    }catch (Exception e){}

                    ListView lv_info = (ListView) view2.findViewById(R.id.lv_info);
                    TextView tv_title = (TextView) view2.findViewById(R.id.tv_title);
                    LinearLayout ll_body = (LinearLayout) view2.findViewById(R.id.ll_body);
                    LinearLayout ll_top = (LinearLayout) view2.findViewById(R.id.ll_top);
                    LinearLayout ll_bottom = (LinearLayout) view2.findViewById(R.id.ll_bottom);
                    LinearLayout ll_root = (LinearLayout) view2.findViewById(R.id.ll_root);

                    try {
                        GradientDrawable shape = (GradientDrawable)ll_body.getBackground();
                        shape.setColor(bgColor);
                    }catch (Exception e){}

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

                    ll_body.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });

                    tv_title.setTextColor(textColor);
                    CommonUtil.setFontTypeBold(SchEditActivity.this, tv_title, 17);
                    tv_title.setText(getResources().getString(R.string.alarm_before_count));

                    lv_info.setAdapter(new AlertListAdapter(SchEditActivity.this, nameItemArr, mHandler));

                    lv_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                            // endBeforeCountType is the list idx, 1 to 3.
                            endBeforeCountType = nameItemArr.get(position).idx;
                            tv_end_repeat_count.setText(CommonUtil.nvl(nameItemArr.get(position).data1));

                            dialog.dismiss();
                        }
                    });

                    dialog.show();

                }catch (Exception e){}
            }
        });

        ll_time_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();

                // The slide runs for 400 ms over ll_root. If the transition throws, the visibility
                // still changes, just without animation.
                if(isMore){
                    isMore = false;
                    try {
                        Transition transition = new Slide(Gravity.BOTTOM);
                        transition.setDuration(400);
                        transition.addTarget(ll_more_item);
                        TransitionManager.beginDelayedTransition(ll_root, transition);
                        ll_more_item.setVisibility(View.GONE);
                    }catch (Exception e){
                        ll_more_item.setVisibility(View.GONE);
                    }
                    iv_time_more.setImageResource(R.drawable.noti_s_off_svg);
                    iv_time_more.setColorFilter(color9);

                }else{
                    isMore = true;
                    try {
                        Transition transition = new Slide(Gravity.BOTTOM);
                        transition.setDuration(400);
                        transition.addTarget(ll_more_item);
                        TransitionManager.beginDelayedTransition(ll_root, transition);
                        ll_more_item.setVisibility(View.VISIBLE);
                    }catch (Exception e){
                        ll_more_item.setVisibility(View.VISIBLE);
                    }
                    iv_time_more.setImageResource(R.drawable.noti_s_on_svg);
                    iv_time_more.setColorFilter(color9);
                }
            }
        });
    }


    /**
     * Resets all multi-select state and hides the multi-date area, so the next selection starts
     * from zero counts and empty lists.
     */
    private void multiSectionInfoClear() {
        calendarTouchFlag = 0;
        multiSaveStart = false;
        multiDateCount = 0;
        multiInsertCount = 0;
        multiSelectIdx.clear();
        multiSelectDate.clear();
        ll_multi_date.setVisibility(View.GONE);
    }

    // schedule save process when multi select mode
    private void multiSelectDateSave(){
        // A blank title stops here: the hint is shown and no confirmation dialog opens.
        if(CommonUtil.nvl(et_title.getText().toString()).equals("")) {
            tv_empty.setVisibility(View.VISIBLE);
            return;
        }

        multiSaveStart = false;
        multiDateCount = 0;
        multiInsertCount = 0;
        multiSelectIdx.clear();
        // The counters are zeroed first and then the expected count is set to the number of
        // selected dates, e.g. 3 dates give multiDateCount 3.
        multiDateCount = multiSelectDate.size();

        String dataCount = "" + multiSelectDate.size();
        // display multi schedule count to dialog message
        String msg = String.format(getResources().getString(R.string.multi_sch_save_msg_v2), dataCount);

        SelectOptionDialog mSelectOptionDialog = SelectOptionDialog.newInstance(2,"",
                                                                             getResources().getString(R.string.multi_sch_save_title_v2),
                                                                             msg,
                                                                             getResources().getString(R.string.ok),
                                                                             getResources().getString(R.string.cancel),
                                                                                "","", 2);
        mSelectOptionDialog.setListener(new SelectOptionDialog.SelectOptionDialogListener() {

            @Override
            public void onSelectBtn1() {
                // Each selected date is saved as a one-day schedule (start equals end). Only the
                // first call sees multiSaveStart true, which marks the start of the batch.
                for (int i = 0; i < multiSelectDate.size(); i++) {
                    if (i == 0) {
                        multiSaveStart = true;
                    } else {
                        multiSaveStart = false;
                    }

                    startDate = multiSelectDate.get(i);
                    endDate = multiSelectDate.get(i);

                    schSaveProc(200);
                }
            }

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
        mSelectOptionDialog.show(getSupportFragmentManager(), "SelectOptionDialog");
    }

    // validate start/end date input
    private boolean dateInputCheck() {
        boolean isError = false;

        tv_date_error.setVisibility(View.GONE);

        // Only result 0 counts as an error; 1, 2 and any other value pass.
        int checkResult = CommonUtil.dateCompare(startDate, endDate);
        switch (checkResult){
            case 1:
            case 2:
                break;

            case 0:
                isError = true;
                tv_date_error.setText(R.string.end_date_over);
                tv_date_error.setVisibility(View.VISIBLE);
                break;
        }

        // Returns true on error, not on success.
        return isError;
    }

    // validate start/end time input
    private boolean timeInputCheck() {
        boolean isError = false;

        // Times are compared only on a single-day schedule, as plain numbers, e.g. "09:30" gives
        // 930 and "14:00" gives 1400. Equal times pass. A time that is not digits after removing
        // ':' makes parseInt throw.
        if(startDate.equals(endDate)) {
            String startTimeS = startTime.replaceAll(":","");
            String endTimeS = endTime.replaceAll(":","");

            int startTimeI = Integer.parseInt(startTimeS);
            int endTimeI = Integer.parseInt(endTimeS);

            if(startTimeI > endTimeI) {
                isError = true;

                CommonUtil.showToast(this, getString(R.string.end_time_over), Toast.LENGTH_SHORT);
            }
        }

        return isError;
    }
	
	private void schSaveProc(final int type) {
        // type 200 : save when multi select mode
        // when idx is set, the save is posted with a short delay

        if(idx > 0) {
            try{
                // When idx is set, the save runs 100 ms later on mHandler. Any exception from
                // posting is swallowed.
                mHandler.postDelayed(new Runnable() {
                    public void run() {
                        schInfoSaveProc(type);
                    }
                }, 100);
            }catch (Exception e){
            }
        }else{
            schInfoSaveProc(type);
        }
    }


    /**
     * Applies the form to a schedule. For an existing item (idx > 0), type 1 lays the form over
     * the stored row, types 2 and 3 rebuild the group through schUpdate, 4 runs setSchMemoCopySave
     * and 5 runs setSchEventFlagChange. For a new item, 100 saves one schedule, 200 saves over
     * several selected dates, and any other type moves the content to MemoEditActivity. Any other
     * type with idx > 0 does nothing beyond the shared steps before the branch.
     */
    private void schInfoSaveProc(int type) {

        // Any open dialog is closed first; a failure there is ignored so the save goes on.
        try {
            if (ad != null) {
                if (ad.isShowing()) {
                    ad.dismiss();
                }
            }
        } catch (Exception e) {
        }

        // A true result from either check stops the save.
        if (dateInputCheck()) return;
        if (timeInputCheck()) return;

        // Days are joined with commas in fixed order from mon to sun, so Mon, Wed and Sun give
        // "mon,wed,sun"; no days give "".
        String schWeek = "";

        if (isMon) {
            schWeek += "" + "mon";
        }
        if (isTue) {
            if (schWeek.equals("") == false) {
                schWeek += ",";
            }
            schWeek += "tue";
        }
        if (isWed) {
            if (schWeek.equals("") == false) {
                schWeek += ",";
            }
            schWeek += "wed";
        }
        if (isThu) {
            if (schWeek.equals("") == false) {
                schWeek += ",";
            }
            schWeek += "thu";
        }
        if (isFri) {
            if (schWeek.equals("") == false) {
                schWeek += ",";
            }
            schWeek += "fri";
        }
        if (isSat) {
            if (schWeek.equals("") == false) {
                schWeek += ",";
            }
            schWeek += "sat";
        }
        if (isSun) {
            if (schWeek.equals("") == false) {
                schWeek += ",";
            }
            schWeek += "sun";
        }

        //요일 반복일경우 요일 선택 필수
        if (repeatType.equals("WEEK")) {
            // Nothing is saved here; only the hint is shown.
            if (CommonUtil.nvl(schWeek).equals("")) {
                tv_week_empty.setVisibility(View.VISIBLE);
                return;
            }
        }


        // Built fresh from the form. Type 1 copies parts of it onto the stored row, and the other
        // paths pass it on whole.
        CalendarItem calendarInfo = new CalendarItem();
        //startTime,endtime,요일 설정//
        if (isAllday) {
            calendarInfo.eventStartTime = "";
            calendarInfo.eventEndTime = "";
        } else {
            calendarInfo.eventStartTime = startTime;
            calendarInfo.eventEndTime = endTime;
        }
        calendarInfo.eventWeek = schWeek;

        if (!CommonUtil.nvl(repeatType).equals("")) {
            calendarInfo.repeat_yn = 1;
        } else {
            calendarInfo.repeat_yn = 0;
        }

        // Start and end are also kept as the original dates, which the WEEK pass of type 2
        // compares old rows against.
        calendarInfo.eventStartDate = startDate;
        calendarInfo.eventEndDate = endDate;

        //원래 시작/종료일 저장
        calendarInfo.oriEventStartDate = startDate;
        calendarInfo.oriEventEndDate = endDate;

        calendarInfo.eventFlag = repeatType;

        // Without a repeat type, equal start and end dates give ONE_DAY; otherwise the flag is
        // SECTION.
        if (calendarInfo.eventFlag.equals("")) {
            if (startDate.equals(endDate)) {
                calendarInfo.eventFlag = "ONE_DAY";
            } else {
                calendarInfo.eventFlag = "SECTION";
            }
        }
        // 0 means no start alarm. Any other value, including -100 for a typed time, is stored as
        // startAlarmBefore.
        if (startBeforeType == 0) {
            calendarInfo.startAlarmYn = 0;
            calendarInfo.startAlarmBefore = 0;
        } else {
            calendarInfo.startAlarmYn = 1;
            calendarInfo.startAlarmBefore = startBeforeType;
        }
        // Repeat minute and count are zeroed whenever repeat is off, so the item carries 0 rather
        // than the picker values.
        if (isStartRepeat) {
            calendarInfo.startAlarmRepeatYn = 1;
            calendarInfo.startAlarmRepeatMinute = startBeforeMinType;
            calendarInfo.startAlarmRepeatCount = startBeforeCountType;
        } else {
            calendarInfo.startAlarmRepeatYn = 0;
            calendarInfo.startAlarmRepeatMinute = 0;
            calendarInfo.startAlarmRepeatCount = 0;
        }
        if (endBeforeType == 0) {
            calendarInfo.endAlarmYn = 0;
            calendarInfo.endAlarmBefore = 0;
        } else {
            calendarInfo.endAlarmYn = 1;
            calendarInfo.endAlarmBefore = endBeforeType;
        }
        if (isEndRepeat) {
            calendarInfo.endAlarmRepeatYn = 1;
            calendarInfo.endAlarmRepeatMinute = endBeforeMinType;
            calendarInfo.endAlarmRepeatCount = endBeforeCountType;
        } else {
            calendarInfo.endAlarmRepeatYn = 0;
            calendarInfo.endAlarmRepeatMinute = 0;
            calendarInfo.endAlarmRepeatCount = 0;
        }

        if (isBeforeAlarm) {
            calendarInfo.beforeAlarmYn = 1;
            calendarInfo.beforeAlarmType = beforeType;
            calendarInfo.beforeAlarmTime = beforeAlarmTime;
        } else {
            calendarInfo.beforeAlarmYn = 0;
            calendarInfo.beforeAlarmType = 0;
            calendarInfo.beforeAlarmTime = "";
        }

        if(isCalNoti){
            calendarInfo.calNotiYn = 1;
        }else{
            calendarInfo.calNotiYn = 0;
        }

        // This flag is stored inverted: checked stores "" and unchecked stores "1".
        if (isCheckNoti) {
            calendarInfo.data7 = "";
        } else {
            calendarInfo.data7 = "1";
        }
        // With no icon name, data5 keeps the CalendarItem default.
        if(CommonUtil.nvl(iconName).equals("")==false) {
            calendarInfo.data5 = iconName;
        }
        //음력 반복
        calendarInfo.data6 = ""+lunarUse;
        calendarInfo.data1 = data1;
        calendarInfo.data2 = data2;
        calendarInfo.data3 = data3;
        calendarInfo.data4 = data4;

        calendarInfo.tagIdx = tagIdx;
        calendarInfo.title = et_title.getText().toString();
        calendarInfo.tag = tag;
        calendarInfo.tagColor = tagColor;
        calendarInfo.tagTextColor = tagTextColor;
        calendarInfo.comment = CommonUtil.nvl(et_comment.getText().toString());

        // This must stay after the repeat block. A typed-time alarm (-100) with no time entered
        // clears the start alarm and the repeat values set above.
        if(startBeforeType==-100&&CommonUtil.nvl(alarmTimeInput).equals("")){
            calendarInfo.startAlarmYn = 0;
            calendarInfo.startAlarmBefore = 0;
            calendarInfo.startAlarmRepeatYn = 0;
            calendarInfo.startAlarmRepeatMinute = 0;
            calendarInfo.startAlarmRepeatCount = 0;
        }
        // data9 is always set, as an empty string when nothing was typed.
        calendarInfo.data9 = CommonUtil.nvl(alarmTimeInput);

        //반복 간격
        if(interval>1){
            // Only intervals above 1 reach here, e.g. 3 becomes "3"; 0 or 1 leave data10 at its
            // default. Type 1 copies data10 either way.
            calendarInfo.data10 = ""+interval;
        }

        // Preferences are written only for positive types, and any failure there is ignored.
        if(type>0) {
            try {
                // With blockTypeSave at 0, the chosen notification type is kept in memory and
                // under "schNotiType" in "adCountInfo".
                if (UserManager.getInstance().blockTypeSave == 0) {
                    UserManager.getInstance().schNotiType = CommonUtil.nvl(schNotiType);
                    SharedPreferences preference = getSharedPreferences("adCountInfo", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preference.edit();
                    editor.putString("schNotiType", CommonUtil.nvl(schNotiType));
                    editor.commit();

                }
            }catch(Exception e){

            }
            try {
                // Only a new schedule records its tag, and only while lastTag is 0.
                if (idx == 0) {
                    if (UserManager.getInstance().lastTag == 0) {
                        UserManager.getInstance().lastTagIdx = tagIdx;
                        SharedPreferences preference = getSharedPreferences("adCountInfo", Activity.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preference.edit();
                        editor.putInt("lastTagIdx", tagIdx);
                        editor.commit();
                    }
                }
            }catch(Exception e){

            }
        }
        // This runs for every path that passed validation, before any branch.
        setTitleAutoFilter("SCH", CommonUtil.nvl(calendarInfo.title));
        // An idx above 0 means an existing schedule; 0 means a new one.
        if(idx>0) {
            if (type == 1) {//모든 일정 변경을 선택 했을경우(지난 일정 포함)
                if(isSync){
                    syncProgressShow();
                    setProgressMsg(getResources().getString(R.string.sync_step_item1));
                }else {
                    circleProgressShow();
                }
                // Type 1 reloads the stored row and lays the form values over it. The stored
                // dates, eventFlag, eventWeek, repeat_yn and data6 are kept; only a DAY repeat
                // changes the date below.
                calendarItem = sqliteProc.getSchItem(idx);

                calendarItem.eventStartTime = calendarInfo.eventStartTime;
                calendarItem.eventEndTime = calendarInfo.eventEndTime;

                calendarItem.startAlarmYn = calendarInfo.startAlarmYn;
                calendarItem.startAlarmBefore = calendarInfo.startAlarmBefore;
                calendarItem.startAlarmRepeatYn = calendarInfo.startAlarmRepeatYn;
                calendarItem.startAlarmRepeatMinute = calendarInfo.startAlarmRepeatMinute;
                calendarItem.startAlarmRepeatCount = calendarInfo.startAlarmRepeatCount;

            calendarItem.endAlarmYn = calendarInfo.endAlarmYn;
            calendarItem.endAlarmBefore = calendarInfo.endAlarmBefore;
            calendarItem.endAlarmRepeatYn = calendarInfo.endAlarmRepeatYn;
            calendarItem.endAlarmRepeatMinute = calendarInfo.endAlarmRepeatMinute;
            calendarItem.endAlarmRepeatCount = calendarInfo.endAlarmRepeatCount;

                calendarItem.beforeAlarmYn = calendarInfo.beforeAlarmYn;
                calendarItem.beforeAlarmType = calendarInfo.beforeAlarmType;
                calendarItem.beforeAlarmTime = calendarInfo.beforeAlarmTime;

                calendarItem.calNotiYn = calendarInfo.calNotiYn;
                calendarItem.data1 = calendarInfo.data1;
                calendarItem.data2 = calendarInfo.data2;
                calendarItem.data3 = calendarInfo.data3;
                calendarItem.data4 = calendarInfo.data4;
                calendarItem.data5 = calendarInfo.data5;
                calendarItem.data7 = calendarInfo.data7;
                calendarItem.data9 = calendarInfo.data9;

                //반복 간격
                calendarItem.data10 = calendarInfo.data10;

                //tag 저장
                calendarItem.tagIdx = calendarInfo.tagIdx;
                calendarItem.title = calendarInfo.title;
                calendarItem.tag = calendarInfo.tag;
                calendarItem.tagColor = calendarInfo.tagColor;
                calendarItem.tagTextColor = calendarInfo.tagTextColor;
                calendarItem.comment = calendarInfo.comment;

                // This flag comes from repeatType. For a month repeat, year and month stay from
                // the stored start, only the day comes from the entered start, and the end date is
                // set equal to the new start. If either date does not split into exactly three
                // parts, both dates stay unchanged; non-numeric parts make parseInt throw.
                if (calendarInfo.eventFlag.equals("DAY")) {
                    //월 반복: 기존 일정의 년/월에 새로 입력한 일자를 적용
                    String[] calArr = calendarItem.eventStartDate.split("-");
                    String[] calInfoArr = calendarInfo.eventStartDate.split("-");
                    if (calArr.length == 3 && calInfoArr.length == 3) {
                        int year = Integer.parseInt(calArr[0]);
                        int month = Integer.parseInt(calArr[1]);
                        int day = Integer.parseInt(calInfoArr[2]);
                        calendarItem.eventStartDate = year + "-" + CommonUtil.dateNotiFormat(month) + "-" + CommonUtil.dateNotiFormat(day);
                        calendarItem.eventEndDate = calendarItem.eventStartDate;
                        monthOneChangeDate = calendarItem.eventStartDate;
                    }
                }
                sqliteProc.setSchDateUpdate(calendarItem);
                setAlarmInfo(calendarItem.schIdx);
                // These reload flags are set, and schUpdateNewIdx points at the edited row's idx.
                if (m_app != null) {
                    m_app.schDateUpdate = true;
                    m_app.mainReload = true;
                    m_app.schUpdateNewIdx = idx;
                    m_app.isCalendarReload = true;
                }
                setCalTypeUpdate(calendarItem.schIdx, calendarItem.schIdx,schNotiType);
                widgetUpdate();
                // With sync, finishing is left to SyncUpdate; this branch shows no toast and does
                // not call finishProc.
                if(isSync){
                    SyncUpdate(calendarItem, type, idx);
                }else {
                    //멀티 동기화
                    if (CommonUtil.nvl(data3).equals("") == false) {
                        // When data3 is set, a NAVI_SYNC UPDATE record holding the schIdx and the
                        // current time is queued through setMultiInfo.
                        MultiItem multiItem = new MultiItem();
                        multiItem.data1 = "NAVI_SYNC";
                        multiItem.data2 = "UPDATE";
                        multiItem.data3 = "" + calendarItem.schIdx;
                        multiItem.data4 = CommonUtil.dtCurrent();
                        sqliteProc.setMultiInfo(multiItem);
                    }
                    CommonUtil.showToast(SchEditActivity.this, getString(R.string.update_msg), Toast.LENGTH_SHORT);
                    circleProgressDismiss();
                    finishProc();
                }
            } else if (type == 2) {//이후 일정 변경을 선택 했을경우
                if(isSync){
                    syncProgressShow();
                    setProgressMsg(getResources().getString(R.string.sync_step_item1));
                }else {
                    circleProgressShow();
                }
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //업데이트 시 기존 메모 키값
                        int memoIdx = calendarItem.memoIdx;
                        // memoIdx and these comma-separated add-memo keys come from calendarItem
                        // as it was already loaded; this branch does not reload it.
                        String addMemoIdxs = calendarItem.memoAdd;
                        //이벤트 유지를 위한
                        ArrayList<CalendarItem> oldArr = sqliteProc.getSchList("", "SCH", calendarItem.schIdx);
                        // These snapshots, with oldArr above, are taken before schUpdate runs so
                        // they can be matched by date against the rows it writes.
                        ArrayList<CalendarItem> memoArr = sqliteProc.getSectionMemo(calendarItem.schIdx);
                        //추가메모 유지를 위한
                        ArrayList<MemoAddItem> addArr = sqliteProc.getAddMemoSchIdx(Integer.toString(calendarItem.schIdx));

                        schUpdate(calendarInfo, 0);

                        // The group written by schUpdate is taken to be the one with the highest
                        // schIdx. Everything below depends on no other schedule being inserted in
                        // between.
                        int schLastSchIdx = sqliteProc.getSchLastSchIdx();
                        ArrayList<CalendarItem> newArr = sqliteProc.getSchList("", "SCH", schLastSchIdx);

                        // A result of 0 becomes -1 to mark that no row was found for updateDate;
                        // the ONE_DAY fallback further down checks for -1.
                        newIdx = sqliteProc.getUpdateNewIdx(schLastSchIdx, updateDate);
                        if(newIdx==0){
                            newIdx = -1;
                        }
                        newOneIdx = schLastSchIdx;

                        // Under sync, each old row's data3 and start date are appended to
                        // eventIdArr for SyncUpdate. The list is not cleared in this method, so a
                        // second save appends again.
                        if(isSync){
                            for(int i=0;i<oldArr.size();i++){
                                CalendarItem eventIdItem = new CalendarItem();
                                eventIdItem.data3 = oldArr.get(i).data3;
                                eventIdItem.eventStartDate = oldArr.get(i).eventStartDate;
                                eventIdArr.add(eventIdItem);
                            }
                        }

                        //메모 동일한 날짜에 업데이트
                        for (int i = 0; i < newArr.size(); i++) {
                            // Each new row first reuses the memo of an old section row with the
                            // same start date. Without one, and only when the item had a memo
                            // (memoIdx > 0), a fresh copy is inserted per row and linked through
                            // getMemoLastIdx, so three unmatched rows get three separate copies.
                            int updMemoIdx = -1;
                            for (int k = 0; k < memoArr.size(); k++) {
                                if (memoArr.get(k).eventStartDate.equals(newArr.get(i).eventStartDate)) {
                                    updMemoIdx = memoArr.get(k).memoIdx;
                                    break;
                                }
                            }
                            if (updMemoIdx > -1) {
                                sqliteProc.setSchMemoIdx(newArr.get(i).idx, updMemoIdx);
                            } else {//기존 메모가 있는경우 복사
                                if (memoIdx > 0) {
                                    MemoItem memo = sqliteProc.getMemoDetail(memoIdx);
                                    // Single quotes are doubled, as in an SQL string literal,
                                    // before the copy is inserted.
                                    memo.content = memo.content.replaceAll("'","''");
                                    sqliteProc.setMemo(memo);
                                    int lastIndex = sqliteProc.getMemoLastIdx();
                                    sqliteProc.setSchMemoIdx(newArr.get(i).idx,lastIndex);
                                }
                            }
                        }
                        //새로변경된 추가메모 동일한 날짜에 업데이트 /기존 추가메모중 동일한 날짜에 모두 메모 업데이트
                        for (int i = 0; i < newArr.size(); i++) {
                            // Add memos follow the same rule. Keys of old add memos whose data12
                            // equals the row's start date are joined with commas and linked.
                            // Otherwise each original key is copied under a new key made of the
                            // row idx, an underscore and its position, so row idx 57 with two add
                            // memos gets "57_1,57_2".
                            String newAddMemoIdxs = "";
                            for (int k = 0; k < addArr.size(); k++) {
                                if (addArr.get(k).data12.equals(newArr.get(i).eventStartDate)) {
                                    if (CommonUtil.nvl(newAddMemoIdxs).equals("") == false) {
                                        newAddMemoIdxs += ",";
                                    }
                                    newAddMemoIdxs += addArr.get(k).data1;
                                }
                            }
                            if (CommonUtil.nvl(newAddMemoIdxs).equals("") == false) {
                                sqliteProc.setSchAddMemoUpdate(newArr.get(i).idx, newAddMemoIdxs);
                            }else{
                                //추가메모 복사
                                if(CommonUtil.nvl(addMemoIdxs).equals("")==false){
                                    String[] arr = addMemoIdxs.split(",");
                                    String updAddMemoIdxs = "";
                                    for(int k=0;k<arr.length;k++){
                                        MemoAddItem memoItem = sqliteProc.getAddMemo(arr[k]);
                                        memoItem.data1 = newArr.get(i).idx+"_"+(k+1);
                                        memoItem.data2 = ""+newArr.get(i).idx;
                                        memoItem.data12 = newArr.get(i).eventStartDate;
                                        memoItem.data13 = ""+newArr.get(i).schIdx;
                                        memoItem.data4 = memoItem.data4.replaceAll("'","''");
                                        sqliteProc.setAddMemo(memoItem);

                                        if(CommonUtil.nvl(updAddMemoIdxs).equals("")==false){
                                            updAddMemoIdxs+=",";
                                        }
                                        updAddMemoIdxs+=memoItem.data1;
                                    }
                                    // The copies are inserted even when idx is not positive, but
                                    // the row is linked to them only when idx > 0.
                                    if(newArr.get(i).idx>0){
                                        sqliteProc.setSchAddMemoUpdate(newArr.get(i).idx,updAddMemoIdxs);
                                    }
                                }
                            }
                        }
                        // Monthly groups are matched on the first seven characters of the start
                        // date, the year-month prefix, so currentDate and every start date must be
                        // at least seven characters long or substring throws. isMate is never
                        // reset inside the loop. Once one new row falls in currentDate's month,
                        // that row and every later one take only the kept fields of the old row in
                        // the same month. Earlier rows are overwritten with the whole old row,
                        // re-keyed to the new idx and schIdx, or deleted when no old row shares
                        // their month.
                        if (calendarItem.eventFlag.equals("DAY")) {
                            String currDateArr = currentDate.substring(0, 7);
                            boolean isMate = false;
                            for (int i = 0; i < newArr.size(); i++) {
                                if (currDateArr.equals(newArr.get(i).eventStartDate.substring(0, 7))) {
                                    isMate = true;
                                }
                                String matchDate = "";
                                for (int k = 0; k < oldArr.size(); k++) {
                                    if (oldArr.get(k).eventStartDate.substring(0, 7).equals(newArr.get(i).eventStartDate.substring(0, 7))) {
                                        matchDate = newArr.get(i).eventStartDate.substring(0, 7);
                                        break;
                                    }
                                }
                                if (isMate) {
                                    if (matchDate.equals("") == false) {
                                        for (int k = 0; k < oldArr.size(); k++) {
                                            if (oldArr.get(k).eventStartDate.substring(0, 7).equals(matchDate)) {
                                                CalendarItem oldItem = new CalendarItem();
                                                oldItem.memoAdd = oldArr.get(k).memoAdd;
                                                oldItem.memoIdx = oldArr.get(k).memoIdx;
                                                oldItem.locationYn = oldArr.get(k).locationYn;
                                                oldItem.photoYn = oldArr.get(k).photoYn;
                                                oldItem.linkYn = oldArr.get(k).linkYn;
                                                oldItem.checkboxYn = oldArr.get(k).checkboxYn;
                                                oldItem.checkYn = oldArr.get(k).checkYn;
                                                oldItem.idx = newArr.get(i).idx;
                                                oldItem.data1 = oldArr.get(k).data1;
                                                oldItem.data2 = oldArr.get(k).data2;
                                                oldItem.data3 = oldArr.get(k).data3;
                                                oldItem.data4 = oldArr.get(k).data4;
                                                oldItem.data8 = oldArr.get(k).data8;
                                                oldItem.regDate = oldArr.get(k).regDate;
                                                sqliteProc.setSchUpdateNew(oldItem);
                                                break;
                                            }
                                        }
                                    }
                                } else {
                                    if (matchDate.equals("") == false) {
                                        for (int k = 0; k < oldArr.size(); k++) {
                                            if (oldArr.get(k).eventStartDate.substring(0, 7).equals(matchDate)) {
                                                oldArr.get(k).idx = newArr.get(i).idx;
                                                oldArr.get(k).schIdx = newArr.get(i).schIdx;
                                                sqliteProc.setSchAllUpdate(oldArr.get(k));
                                                break;
                                            }
                                        }
                                    } else {//해당 idx 케린더 이벤트 삭제
                                        sqliteProc.schItemDelete(newArr.get(i).idx);
                                    }
                                }
                            }

                        } else if (calendarItem.eventFlag.equals("DAY_YEAR")) {
                            // Yearly groups follow the same rule as the monthly one, matched on
                            // the four-character year prefix.
                            String currDateArr = currentDate.substring(0, 4);
                            boolean isMate = false;
                            for (int i = 0; i < newArr.size(); i++) {
                                if (currDateArr.equals(newArr.get(i).eventStartDate.substring(0, 4))) {
                                    isMate = true;
                                }
                                String matchDate = "";
                                for (int k = 0; k < oldArr.size(); k++) {
                                    if (oldArr.get(k).eventStartDate.substring(0, 4).equals(newArr.get(i).eventStartDate.substring(0, 4))) {
                                        matchDate = newArr.get(i).eventStartDate.substring(0, 4);
                                        break;
                                    }
                                }
                                if (isMate) {
                                    if (matchDate.equals("") == false) {
                                        for (int k = 0; k < oldArr.size(); k++) {
                                            if (oldArr.get(k).eventStartDate.substring(0, 4).equals(matchDate)) {
                                                CalendarItem oldItem = new CalendarItem();
                                                oldItem.memoAdd = oldArr.get(k).memoAdd;
                                                oldItem.memoIdx = oldArr.get(k).memoIdx;
                                                oldItem.locationYn = oldArr.get(k).locationYn;
                                                oldItem.photoYn = oldArr.get(k).photoYn;
                                                oldItem.linkYn = oldArr.get(k).linkYn;
                                                oldItem.checkboxYn = oldArr.get(k).checkboxYn;
                                                oldItem.checkYn = oldArr.get(k).checkYn;
                                                oldItem.idx = newArr.get(i).idx;
                                                oldItem.data1 = oldArr.get(k).data1;
                                                oldItem.data2 = oldArr.get(k).data2;
                                                oldItem.data3 = oldArr.get(k).data3;
                                                oldItem.data4 = oldArr.get(k).data4;
                                                oldItem.data8 = oldArr.get(k).data8;
                                                oldItem.regDate = oldArr.get(k).regDate;
                                                sqliteProc.setSchUpdateNew(oldItem);
                                                break;
                                            }
                                        }
                                    }
                                } else {
                                    if (matchDate.equals("") == false) {
                                        for (int k = 0; k < oldArr.size(); k++) {
                                            if (oldArr.get(k).eventStartDate.substring(0, 4).equals(matchDate)) {
                                                oldArr.get(k).idx = newArr.get(i).idx;
                                                oldArr.get(k).schIdx = newArr.get(i).schIdx;
                                                sqliteProc.setSchAllUpdate(oldArr.get(k));
                                                break;
                                            }
                                        }
                                    } else {//해당 idx 케린더 이벤트 삭제
                                        sqliteProc.schItemDelete(newArr.get(i).idx);
                                    }
                                }
                            }
                        } else if (calendarItem.eventFlag.equals("DATE")) {
                            // Same rule on exact start dates, except that isMate also latches when
                            // dateCompare(currentDate, start) returns 1, not only on an equal
                            // date.
                            boolean isMate = false;
                            for (int i = 0; i < newArr.size(); i++) {
                                if (currentDate.equals(newArr.get(i).eventStartDate)) {
                                    isMate = true;
                                }
                                if (CommonUtil.dateCompare(currentDate, newArr.get(i).eventStartDate) == 1) {
                                    isMate = true;
                                }
                                String matchDate = "";
                                for (int k = 0; k < oldArr.size(); k++) {
                                    if (oldArr.get(k).eventStartDate.equals(newArr.get(i).eventStartDate)) {
                                        matchDate = newArr.get(i).eventStartDate;
                                        break;
                                    }
                                }
                                if (isMate) {
                                    if (matchDate.equals("") == false) {
                                        for (int k = 0; k < oldArr.size(); k++) {
                                            if (oldArr.get(k).eventStartDate.equals(matchDate)) {
                                                CalendarItem oldItem = new CalendarItem();
                                                oldItem.memoAdd = oldArr.get(k).memoAdd;
                                                oldItem.memoIdx = oldArr.get(k).memoIdx;
                                                oldItem.locationYn = oldArr.get(k).locationYn;
                                                oldItem.photoYn = oldArr.get(k).photoYn;
                                                oldItem.linkYn = oldArr.get(k).linkYn;
                                                oldItem.checkboxYn = oldArr.get(k).checkboxYn;
                                                oldItem.checkYn = oldArr.get(k).checkYn;
                                                oldItem.idx = newArr.get(i).idx;
                                                oldItem.data1 = oldArr.get(k).data1;
                                                oldItem.data2 = oldArr.get(k).data2;
                                                oldItem.data3 = oldArr.get(k).data3;
                                                oldItem.data4 = oldArr.get(k).data4;
                                                oldItem.data8 = oldArr.get(k).data8;
                                                oldItem.regDate = oldArr.get(k).regDate;
                                                sqliteProc.setSchUpdateNew(oldItem);
                                                break;
                                            }
                                        }
                                    }
                                } else {
                                    if (matchDate.equals("") == false) {
                                        for (int k = 0; k < oldArr.size(); k++) {
                                            if (oldArr.get(k).eventStartDate.equals(matchDate)) {
                                                oldArr.get(k).idx = newArr.get(i).idx;
                                                oldArr.get(k).schIdx = newArr.get(i).schIdx;
                                                sqliteProc.setSchAllUpdate(oldArr.get(k));
                                                break;
                                            }
                                        }
                                    } else {//해당 idx 케린더 이벤트 삭제
                                        sqliteProc.schItemDelete(newArr.get(i).idx);
                                    }
                                }
                            }
                        } else {
                            // Every other flag uses the exact-date rule, with only equality
                            // latching isMate. Unmatched new rows before the latch are deleted
                            // here unless the group is WEEK, which the pass after this chain
                            // handles.
                            boolean isMate = false;
                            for (int i = 0; i < newArr.size(); i++) {
                                if (currentDate.equals(newArr.get(i).eventStartDate)) {
                                    isMate = true;
                                }
                                String matchDate = "";
                                for (int k = 0; k < oldArr.size(); k++) {
                                    if (oldArr.get(k).eventStartDate.equals(newArr.get(i).eventStartDate)) {
                                        matchDate = newArr.get(i).eventStartDate;
                                        break;
                                    }
                                }
                                if (isMate) {
                                    if (matchDate.equals("") == false) {
                                        for (int k = 0; k < oldArr.size(); k++) {
                                            if (oldArr.get(k).eventStartDate.equals(matchDate)) {
                                                CalendarItem oldItem = new CalendarItem();
                                                oldItem.memoAdd = oldArr.get(k).memoAdd;
                                                oldItem.memoIdx = oldArr.get(k).memoIdx;
                                                oldItem.locationYn = oldArr.get(k).locationYn;
                                                oldItem.photoYn = oldArr.get(k).photoYn;
                                                oldItem.linkYn = oldArr.get(k).linkYn;
                                                oldItem.checkboxYn = oldArr.get(k).checkboxYn;
                                                oldItem.checkYn = oldArr.get(k).checkYn;
                                                oldItem.idx = newArr.get(i).idx;
                                                oldItem.data1 = oldArr.get(k).data1;
                                                oldItem.data2 = oldArr.get(k).data2;
                                                oldItem.data3 = oldArr.get(k).data3;
                                                oldItem.data4 = oldArr.get(k).data4;
                                                oldItem.data8 = oldArr.get(k).data8;
                                                oldItem.regDate = oldArr.get(k).regDate;
                                                sqliteProc.setSchUpdateNew(oldItem);
                                                break;
                                            }
                                        }
                                    }
                                } else {
                                    if (matchDate.equals("") == false) {
                                        for (int k = 0; k < oldArr.size(); k++) {
                                            if (oldArr.get(k).eventStartDate.equals(matchDate)) {
                                                oldArr.get(k).idx = newArr.get(i).idx;
                                                oldArr.get(k).schIdx = newArr.get(i).schIdx;
                                                sqliteProc.setSchAllUpdate(oldArr.get(k));
                                                break;
                                            }
                                        }
                                    } else {//해당 idx 케린더 이벤트 삭제
                                        //주간 반복은 제외
                                        if(calendarItem.eventFlag.equals("WEEK")==false) {
                                            sqliteProc.schItemDelete(newArr.get(i).idx);
                                        }
                                    }
                                }
                            }
                        }
                        // Weekly groups get a second pass. A dateCompare result of 1 latches
                        // isOver and a result of 2 skips the row. A new row is deleted only when
                        // it comes before the first result of 1 and its own result is not 2.
                        // Because the flag latches, every row after the first 1 is kept, even rows
                        // that compare as 0.
                        if(calendarItem.eventFlag.equals("WEEK")){
                            boolean isOver = false;
                            for(int i=0;i<newArr.size();i++){
                                int compare = CommonUtil.dateCompare(currentDate, newArr.get(i).eventStartDate);
                                if(compare==1){
                                    isOver = true;
                                }else if(compare==2){
                                    continue;
                                }
                                if(isOver==false){
                                    sqliteProc.schItemDelete(newArr.get(i).idx);
                                }
                            }
                            // The old rows get the same walk with isOver reset. Each old row
                            // before the latch whose start differs from the entered original start
                            // is written back through setSchedule under the new schIdx, carrying
                            // the new original start and end dates. The row object in oldArr is
                            // changed in place.
                            isOver = false;
                            for(int i=0;i<oldArr.size();i++){
                                int compare = CommonUtil.dateCompare(currentDate, oldArr.get(i).eventStartDate);
                                if(compare==1){
                                    isOver = true;
                                }else if(compare==2){
                                    continue;
                                }
                                if(isOver==false){
                                    if(CommonUtil.dateCompare(calendarInfo.oriEventStartDate, oldArr.get(i).eventStartDate)!=0) {
                                        CalendarItem updateItem = oldArr.get(i);
                                        updateItem.schIdx = schLastSchIdx;
                                        updateItem.oriEventStartDate = calendarInfo.oriEventStartDate;
                                        updateItem.oriEventEndDate = calendarInfo.oriEventEndDate;
                                        sqliteProc.setSchedule(updateItem);
                                    }
                                }
                            }
                        }
                        // newArr is reloaded because rows were deleted or overwritten above, and
                        // the cleanup must see the final set.
                        newArr.clear();
                        newArr = sqliteProc.getSchList("", "SCH", schLastSchIdx);
                        //해당 메모 삭제
                        for (int i = 0; i < memoArr.size(); i++) {
                            // A section memo is deleted when no remaining row points at its
                            // memoIdx. Its detail is read before deleteMemo because the content is
                            // still needed to find its images.
                            boolean isDel = true;
                            for (int k = 0; k < newArr.size(); k++) {
                                if (memoArr.get(i).memoIdx == newArr.get(k).memoIdx) {
                                    isDel = false;
                                    break;
                                }
                            }
                            if (isDel) {
                                MemoItem delMemo = sqliteProc.getMemoDetail(memoArr.get(i).memoIdx);
                                sqliteProc.deleteMemo(memoArr.get(i).memoIdx);
                                ArrayList<String> imgList = new ArrayList<>();
                                if(delMemo!=null) {
                                    Document doc = Jsoup.parse(delMemo.content);
                                    Elements ele = doc.getElementsByTag("img");

                                    for (Element img : ele) {
                                        String url = img.attr("src");
                                        // Images under the editor's built-in asset URL are never
                                        // collected, so those files are never deleted here.
                                        if(url.indexOf("https://appassets.androidplatform.net/editor/asset7280Image")>-1){
                                            continue;
                                        }
                                        imgList.add(RichEditorSetting.urlToLocalPhoto(url));
                                    }
                                }
                                // A file is deleted only when nothing references it. The three
                                // counts are taken for the local path and, if they sum to 0, again
                                // for the getUrlPhotoPath form; only a total of 0 after both
                                // deletes the file.
                                for (int k = 0; k < imgList.size(); k++) {
                                    int photoCount = sqliteProc.getMemoPhotoCount(imgList.get(k));
                                    photoCount += sqliteProc.getMemoAddPhotoCount(imgList.get(k));
                                    photoCount += sqliteProc.getAddMemoPhotoCount(imgList.get(k));
                                    if(photoCount==0) {
                                        photoCount += sqliteProc.getMemoPhotoCount(RichEditorSetting.getUrlPhotoPath(imgList.get(k)));
                                        photoCount += sqliteProc.getMemoAddPhotoCount(RichEditorSetting.getUrlPhotoPath(imgList.get(k)));
                                        photoCount += sqliteProc.getAddMemoPhotoCount(RichEditorSetting.getUrlPhotoPath(imgList.get(k)));
                                    }

                                    if (photoCount==0) {
                                        CommonUtil.fileDelete(imgList.get(k));
                                    }
                                }
                            }
                        }

                        // Every add-memo key of the remaining rows is regrouped under that row's
                        // schIdx and remembered. An empty memoAdd splits into one empty key, which
                        // is passed on and listed too.
                        ArrayList<String> exAddIdxArr = new ArrayList<>();
                        for(int i=0;i<newArr.size();i++){
                            String[] arr = newArr.get(i).memoAdd.split(",");
                            for(int k=0;k<arr.length;k++){
                                sqliteProc.setSchAddMemoGroupUpdate(""+newArr.get(i).schIdx,arr[k]);
                                exAddIdxArr.add(arr[k]);
                            }
                        }

                        // Old add memos whose data1 is not among the remaining keys are deleted,
                        // and their images follow the same reference-count rule.
                        for(int i=0;i<addArr.size();i++){
                            boolean isMatch = false;
                            for(int k=0;k<exAddIdxArr.size();k++){
                                if(addArr.get(i).data1.equals(exAddIdxArr.get(k))){
                                    isMatch = true;
                                    break;
                                }
                            }
                            if(isMatch==false){
                                MemoAddItem addMemoItem = sqliteProc.getAddMemo(addArr.get(i).data1);
                                sqliteProc.deleteAddMemo(addArr.get(i).data1);
                                ArrayList<String> imgList = new ArrayList<>();
                                if(addMemoItem!=null) {
                                    Document doc = Jsoup.parse(addMemoItem.data4);
                                    Elements ele = doc.getElementsByTag("img");
                                    for (Element img : ele) {
                                        String url = img.attr("src");
                                        if(url.indexOf("https://appassets.androidplatform.net/editor/asset7280Image")>-1){
                                            continue;
                                        }
                                        imgList.add(RichEditorSetting.urlToLocalPhoto(url));
                                    }
                                }
                                for (int k = 0; k < imgList.size(); k++) {
                                    int addPhotoCount = sqliteProc.getMemoPhotoCount(imgList.get(k));
                                    addPhotoCount += sqliteProc.getMemoAddPhotoCount(imgList.get(k));
                                    addPhotoCount += sqliteProc.getAddMemoPhotoCount(imgList.get(k));
                                    //local photo
                                    if(addPhotoCount==0) {
                                        addPhotoCount += sqliteProc.getMemoPhotoCount(RichEditorSetting.getUrlPhotoPath(imgList.get(k)));
                                        addPhotoCount += sqliteProc.getMemoAddPhotoCount(RichEditorSetting.getUrlPhotoPath(imgList.get(k)));
                                        addPhotoCount += sqliteProc.getAddMemoPhotoCount(RichEditorSetting.getUrlPhotoPath(imgList.get(k)));
                                    }
                                    if (addPhotoCount==0) {
                                        CommonUtil.fileDelete(imgList.get(k));
                                    }
                                }

                            }
                        }

                        setAlarmInfo(schLastSchIdx);
                        if (m_app != null) {
                            m_app.schDateUpdate = true;
                            m_app.mainReload = true;
                            m_app.schUpdateNewIdx = newIdx;
                            m_app.isCalendarReload = true;
                        }
                        //일일 일정의 경우 최신 으로 교체
                        if(calendarItem.eventFlag.equals("ONE_DAY")){
                            // For a one-day item with no row found for updateDate, the reload
                            // target falls back to the new group's schIdx.
                            if(newIdx==-1){
                                m_app.schUpdateNewIdx = newOneIdx;
                            }
                        }

                        // The old group id is the field lastSchIdx and the new one is
                        // schLastSchIdx, whereas type 1 passes the same schIdx for both.
                        setCalTypeUpdate(lastSchIdx, schLastSchIdx,schNotiType);
                        widgetUpdate();
                        // With sync, SyncUpdate gets the new group's schIdx, and this branch
                        // neither shows the toast nor calls finishProc.
                        if(isSync){
                            SyncUpdate(calendarItem, type, newOneIdx);
                        }else {
                            if (CommonUtil.nvl(data3).equals("") == false) {
                                MultiItem multiItem = new MultiItem();
                                multiItem.data1 = "NAVI_SYNC";
                                multiItem.data2 = "UPDATE";
                                multiItem.data3 = "" + calendarItem.schIdx;
                                multiItem.data4 = CommonUtil.dtCurrent();
                                sqliteProc.setMultiInfo(multiItem);
                            }
                            CommonUtil.showToast(SchEditActivity.this, getString(R.string.update_msg), Toast.LENGTH_SHORT);
                            circleProgressDismiss();
                            finishProc();
                        }
                    }
                }, 200);
            } else if (type == 3) {
                // Type 3 runs the same snapshot, rewrite, memo and cleanup sequence as type 2;
                // only the restore step below differs.
                if(isSync){
                    syncProgressShow();
                    setProgressMsg(getResources().getString(R.string.sync_step_item1));
                }else {
                    circleProgressShow();
                }

                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //업데이트 시 기존 메모 키값
                        int memoIdx = calendarItem.memoIdx;
                        String addMemoIdxs = calendarItem.memoAdd;
                        //이벤트 유지를 위한
                        ArrayList<CalendarItem> oldArr = sqliteProc.getSchList("", "SCH", calendarItem.schIdx);
                        ArrayList<CalendarItem> memoArr = sqliteProc.getSectionMemo(calendarItem.schIdx);
                        //추가메모 유지를 위한
                        ArrayList<MemoAddItem> addArr = sqliteProc.getAddMemoSchIdx(Integer.toString(calendarItem.schIdx));

                        schUpdate(calendarInfo, 0);

                        // As in type 2, the highest schIdx is taken as the group schUpdate just
                        // wrote.
                        int schLastSchIdx = sqliteProc.getSchLastSchIdx();
                        ArrayList<CalendarItem> newArr = sqliteProc.getSchList("", "SCH", schLastSchIdx);

                        newIdx = sqliteProc.getUpdateNewIdx(schLastSchIdx, updateDate);
                        if(newIdx==0){
                            newIdx = -1;
                        }
                        newOneIdx = schLastSchIdx;

                        // eventIdArr grows here the same way as in type 2.
                        if(isSync){
                            for(int i=0;i<oldArr.size();i++){
                                CalendarItem eventIdItem = new CalendarItem();
                                eventIdItem.data3 = oldArr.get(i).data3;
                                eventIdItem.eventStartDate = oldArr.get(i).eventStartDate;
                                eventIdArr.add(eventIdItem);
                            }
                        }

                        //메모 동일한 날짜에 업데이트
                        for (int i = 0; i < newArr.size(); i++) {
                            int updMemoIdx = -1;
                            for (int k = 0; k < memoArr.size(); k++) {
                                if (memoArr.get(k).eventStartDate.equals(newArr.get(i).eventStartDate)) {
                                    updMemoIdx = memoArr.get(k).memoIdx;
                                    break;
                                }
                            }
                            if (updMemoIdx > -1) {
                                sqliteProc.setSchMemoIdx(newArr.get(i).idx, updMemoIdx);
                            } else {//기존 메모가 있는경우 복사
                                if (memoIdx > 0) {
                                    MemoItem memo = sqliteProc.getMemoDetail(memoIdx);
                                    memo.content = memo.content.replaceAll("'","''");
                                    sqliteProc.setMemo(memo);
                                    int lastIndex = sqliteProc.getMemoLastIdx();
                                    sqliteProc.setSchMemoIdx(newArr.get(i).idx,lastIndex);
                                }
                            }
                        }
                        //새로변경된 추가메모 동일한 날짜에 업데이트 /기존 추가메모 중 동일한 날짜에 모두 메모 업데이트
                        for (int i = 0; i < newArr.size(); i++) {
                            String newAddMemoIdxs = "";
                            for (int k = 0; k < addArr.size(); k++) {
                                if (addArr.get(k).data12.equals(newArr.get(i).eventStartDate)) {
                                    if (CommonUtil.nvl(newAddMemoIdxs).equals("") == false) {
                                        newAddMemoIdxs += ",";
                                    }
                                    newAddMemoIdxs += addArr.get(k).data1;
                                }
                            }
                            if (CommonUtil.nvl(newAddMemoIdxs).equals("") == false) {
                                sqliteProc.setSchAddMemoUpdate(newArr.get(i).idx, newAddMemoIdxs);
                            }else{
                                //추가메모 복사
                                if(CommonUtil.nvl(addMemoIdxs).equals("")==false){
                                    String[] arr = addMemoIdxs.split(",");
                                    String updAddMemoIdxs = "";
                                    for(int k=0;k<arr.length;k++){
                                        MemoAddItem memoItem = sqliteProc.getAddMemo(arr[k]);
                                        memoItem.data1 = newArr.get(i).idx+"_"+(k+1);
                                        memoItem.data2 = ""+newArr.get(i).idx;
                                        memoItem.data12 = newArr.get(i).eventStartDate;
                                        memoItem.data13 = ""+newArr.get(i).schIdx;
                                        memoItem.data4 = memoItem.data4.replaceAll("'","''");
                                        sqliteProc.setAddMemo(memoItem);

                                        if(CommonUtil.nvl(updAddMemoIdxs).equals("")==false){
                                            updAddMemoIdxs+=",";
                                        }
                                        updAddMemoIdxs+=memoItem.data1;
                                    }
                                    if(newArr.get(i).idx>0){
                                        sqliteProc.setSchAddMemoUpdate(newArr.get(i).idx,updAddMemoIdxs);
                                    }
                                }
                            }
                        }

                        // Unlike type 2, there is no split around currentDate and nothing is
                        // deleted. Every new row whose month has an old row takes that old row's
                        // kept fields, and unmatched rows stay as schUpdate wrote them. There is
                        // no separate WEEK pass.
                        if (calendarItem.eventFlag.equals("DAY")) {
                            for (int i = 0; i < newArr.size(); i++) {
                                String matchDate = "";
                                for (int k = 0; k < oldArr.size(); k++) {
                                    if (oldArr.get(k).eventStartDate.substring(0, 7).equals(newArr.get(i).eventStartDate.substring(0, 7))) {
                                        matchDate = newArr.get(i).eventStartDate.substring(0, 7);
                                        break;
                                    }
                                }
                                if (matchDate.equals("") == false) {
                                    for (int k = 0; k < oldArr.size(); k++) {
                                        if (oldArr.get(k).eventStartDate.substring(0, 7).equals(matchDate)) {
                                            CalendarItem oldItem = new CalendarItem();
                                            oldItem.memoAdd = oldArr.get(k).memoAdd;
                                            oldItem.memoIdx = oldArr.get(k).memoIdx;
                                            oldItem.locationYn = oldArr.get(k).locationYn;
                                            oldItem.photoYn = oldArr.get(k).photoYn;
                                            oldItem.linkYn = oldArr.get(k).linkYn;
                                            oldItem.checkboxYn = oldArr.get(k).checkboxYn;
                                            oldItem.checkYn = oldArr.get(k).checkYn;
                                            oldItem.idx = newArr.get(i).idx;
                                            oldItem.data1 = oldArr.get(k).data1;
                                            oldItem.data2 = oldArr.get(k).data2;
                                            oldItem.data3 = oldArr.get(k).data3;
                                            oldItem.data4 = oldArr.get(k).data4;
                                            oldItem.data8 = oldArr.get(k).data8;
                                            oldItem.regDate = oldArr.get(k).regDate;
                                            sqliteProc.setSchUpdateNew(oldItem);
                                            break;
                                        }
                                    }
                                }
                            }
                        } else if (calendarItem.eventFlag.equals("DAY_YEAR")) {
                            // Yearly version of the rule above, matched on the year prefix.
                            for (int i = 0; i < newArr.size(); i++) {
                                String matchDate = "";
                                for (int k = 0; k < oldArr.size(); k++) {
                                    if (oldArr.get(k).eventStartDate.substring(0, 4).equals(newArr.get(i).eventStartDate.substring(0, 4))) {
                                        matchDate = newArr.get(i).eventStartDate.substring(0, 4);
                                        break;
                                    }
                                }
                                if (matchDate.equals("") == false) {
                                    for (int k = 0; k < oldArr.size(); k++) {
                                        if (oldArr.get(k).eventStartDate.substring(0, 4).equals(matchDate)) {
                                            CalendarItem oldItem = new CalendarItem();
                                            oldItem.memoAdd = oldArr.get(k).memoAdd;
                                            oldItem.memoIdx = oldArr.get(k).memoIdx;
                                            oldItem.locationYn = oldArr.get(k).locationYn;
                                            oldItem.photoYn = oldArr.get(k).photoYn;
                                            oldItem.linkYn = oldArr.get(k).linkYn;
                                            oldItem.checkboxYn = oldArr.get(k).checkboxYn;
                                            oldItem.checkYn = oldArr.get(k).checkYn;
                                            oldItem.idx = newArr.get(i).idx;
                                            oldItem.data1 = oldArr.get(k).data1;
                                            oldItem.data2 = oldArr.get(k).data2;
                                            oldItem.data3 = oldArr.get(k).data3;
                                            oldItem.data4 = oldArr.get(k).data4;
                                            oldItem.data8 = oldArr.get(k).data8;
                                            oldItem.regDate = oldArr.get(k).regDate;
                                            sqliteProc.setSchUpdateNew(oldItem);
                                            break;
                                        }
                                    }
                                }
                            }
                        } else {
                            // Other flags match on the exact start date, and unmatched rows are
                            // left alone.
                            for (int i = 0; i < newArr.size(); i++) {
                                String matchDate = "";
                                for (int k = 0; k < oldArr.size(); k++) {
                                    if (oldArr.get(k).eventStartDate.equals(newArr.get(i).eventStartDate)) {
                                        matchDate = newArr.get(i).eventStartDate;
                                        break;
                                    }
                                }
                                if (matchDate.equals("") == false) {
                                    for (int k = 0; k < oldArr.size(); k++) {
                                        if (oldArr.get(k).eventStartDate.equals(matchDate)) {
                                            CalendarItem oldItem = new CalendarItem();
                                            oldItem.memoAdd = oldArr.get(k).memoAdd;
                                            oldItem.memoIdx = oldArr.get(k).memoIdx;
                                            oldItem.locationYn = oldArr.get(k).locationYn;
                                            oldItem.photoYn = oldArr.get(k).photoYn;
                                            oldItem.linkYn = oldArr.get(k).linkYn;
                                            oldItem.checkboxYn = oldArr.get(k).checkboxYn;
                                            oldItem.checkYn = oldArr.get(k).checkYn;
                                            oldItem.idx = newArr.get(i).idx;
                                            oldItem.data1 = oldArr.get(k).data1;
                                            oldItem.data2 = oldArr.get(k).data2;
                                            oldItem.data3 = oldArr.get(k).data3;
                                            oldItem.data4 = oldArr.get(k).data4;
                                            oldItem.data8 = oldArr.get(k).data8;
                                            oldItem.regDate = oldArr.get(k).regDate;
                                            sqliteProc.setSchUpdateNew(oldItem);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // The reload happens before cleanup so memos are judged against the final
                        // rows.
                        newArr.clear();
                        newArr = sqliteProc.getSchList("", "SCH", schLastSchIdx);
                        //해당 메모 삭제
                        for (int i = 0; i < memoArr.size(); i++) {
                            boolean isDel = true;
                            for (int k = 0; k < newArr.size(); k++) {
                                if (memoArr.get(i).memoIdx == newArr.get(k).memoIdx) {
                                    isDel = false;
                                    break;
                                }
                            }
                            if (isDel) {
                                MemoItem delMemo = sqliteProc.getMemoDetail(memoArr.get(i).memoIdx);
                                sqliteProc.deleteMemo(memoArr.get(i).memoIdx);
                                ArrayList<String> imgList = new ArrayList<>();
                                if(delMemo!=null) {
                                    Document doc = Jsoup.parse(delMemo.content);
                                    Elements ele = doc.getElementsByTag("img");
                                    for (Element img : ele) {
                                        String url = img.attr("src");
                                        if(url.indexOf("https://appassets.androidplatform.net/editor/asset7280Image")>-1){
                                            continue;
                                        }
                                        imgList.add(RichEditorSetting.urlToLocalPhoto(url));
                                    }
                                }
                                for (int k = 0; k < imgList.size(); k++) {
                                    int photoCount = sqliteProc.getMemoPhotoCount(imgList.get(k));
                                    photoCount += sqliteProc.getMemoAddPhotoCount(imgList.get(k));
                                    photoCount += sqliteProc.getAddMemoPhotoCount(imgList.get(k));
                                    if (photoCount==0) {
                                        photoCount += sqliteProc.getMemoPhotoCount(RichEditorSetting.getUrlPhotoPath(imgList.get(k)));
                                        photoCount += sqliteProc.getMemoAddPhotoCount(RichEditorSetting.getUrlPhotoPath(imgList.get(k)));
                                        photoCount += sqliteProc.getAddMemoPhotoCount(RichEditorSetting.getUrlPhotoPath(imgList.get(k)));
                                    }
                                    if(photoCount==0) {
                                        CommonUtil.fileDelete(imgList.get(k));
                                    }
                                }
                            }
                        }

                        ArrayList<String> exAddIdxArr = new ArrayList<>();
                        for(int i=0;i<newArr.size();i++){
                            String[] arr = newArr.get(i).memoAdd.split(",");
                            for(int k=0;k<arr.length;k++){
                                sqliteProc.setSchAddMemoGroupUpdate(""+newArr.get(i).schIdx,arr[k]);
                                exAddIdxArr.add(arr[k]);
                            }
                        }

                        for(int i=0;i<addArr.size();i++){
                            boolean isMatch = false;
                            for(int k=0;k<exAddIdxArr.size();k++){
                                if(addArr.get(i).data1.equals(exAddIdxArr.get(k))){
                                    isMatch = true;
                                    break;
                                }
                            }
                            if(isMatch==false){
                                MemoAddItem addMemoItem = sqliteProc.getAddMemo(addArr.get(i).data1);
                                sqliteProc.deleteAddMemo(addArr.get(i).data1);
                                ArrayList<String> imgList = new ArrayList<>();
                                if(addMemoItem!=null) {
                                    Document doc = Jsoup.parse(addMemoItem.data4);
                                    Elements ele = doc.getElementsByTag("img");
                                    for (Element img : ele) {
                                        String url = img.attr("src");
                                        if(url.indexOf("https://appassets.androidplatform.net/editor/asset7280Image")>-1){
                                            continue;
                                        }
                                        imgList.add(RichEditorSetting.urlToLocalPhoto(url));
                                    }
                                }
                                for (int k = 0; k < imgList.size(); k++) {
                                    int addPhotoCount = sqliteProc.getMemoPhotoCount(imgList.get(k));
                                    addPhotoCount += sqliteProc.getMemoAddPhotoCount(imgList.get(k));
                                    addPhotoCount += sqliteProc.getAddMemoPhotoCount(imgList.get(k));
                                    //local photo
                                    if(addPhotoCount==0) {
                                        addPhotoCount += sqliteProc.getMemoPhotoCount(RichEditorSetting.getUrlPhotoPath(imgList.get(k)));
                                        addPhotoCount += sqliteProc.getMemoAddPhotoCount(RichEditorSetting.getUrlPhotoPath(imgList.get(k)));
                                        addPhotoCount += sqliteProc.getAddMemoPhotoCount(RichEditorSetting.getUrlPhotoPath(imgList.get(k)));
                                    }
                                    if (addPhotoCount==0) {
                                        CommonUtil.fileDelete(imgList.get(k));
                                    }
                                }

                            }
                        }

                        setAlarmInfo(schLastSchIdx);
                        if (m_app != null) {
                            m_app.schDateUpdate = true;
                            m_app.mainReload = true;
                            m_app.schUpdateNewIdx = newIdx;
                            m_app.isCalendarReload = true;
                        }
                        //일일 일정의 경우 최신 으로 교체
                        if(calendarItem.eventFlag.equals("ONE_DAY")){
                            if(newIdx==-1){
                                m_app.schUpdateNewIdx = newOneIdx;
                            }
                        }

                        setCalTypeUpdate(lastSchIdx, schLastSchIdx,schNotiType);
                        widgetUpdate();
                        if(isSync){
                            SyncUpdate(calendarItem, type, newOneIdx);
                        }else {
                            if (CommonUtil.nvl(data3).equals("") == false) {
                                MultiItem multiItem = new MultiItem();
                                multiItem.data1 = "NAVI_SYNC";
                                multiItem.data2 = "UPDATE";
                                multiItem.data3 = "" + calendarItem.schIdx;
                                multiItem.data4 = CommonUtil.dtCurrent();
                                sqliteProc.setMultiInfo(multiItem);
                            }
                            CommonUtil.showToast(SchEditActivity.this, getString(R.string.update_msg), Toast.LENGTH_SHORT);
                            circleProgressDismiss();
                            finishProc();
                        }
                    }
                }, 200);
            } else if (type==4){//일지와 복사인경우(지난 일지 복사)
                if(isSync){
                    syncProgressShow();
                    setProgressMsg(getResources().getString(R.string.sync_step_item1));
                }else {
                    circleProgressShow();
                }
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setSchMemoCopySave(calendarInfo);
                    }
                }, 200);
            }else if (type==5){//일정을 반복 일정으로 변경
                if(isSync){
                    syncProgressShow();
                    setProgressMsg(getResources().getString(R.string.sync_step_item1));
                }else {
                    circleProgressShow();
                }
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setSchEventFlagChange(calendarInfo);
                    }
                }, 200);
            }
        }else {
            // Only new schedules reach this branch.
            if(type==100){
                if(isSync){
                    syncProgressShow();
                    setProgressMsg(getResources().getString(R.string.sync_step_item1));
                }else {
                    circleProgressShow();
                }
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setSchSave(calendarInfo);
                    }
                }, 200);
            }else if(type==200){
                if(isSync){
                    // The progress view is shown only when multiSaveStart is set, but
                    // setMultiSchSave is scheduled either way.
                    if(multiSaveStart) {
                        syncProgressShow();
                        setProgressMsg(getResources().getString(R.string.sync_step_item1));
                    }
                }else {
                    if(multiSaveStart) {
                        circleProgressShow();
                    }
                }
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setMultiSchSave(calendarInfo);
                    }
                }, 200);

            }else {
                //일정 내용 이동
                calendarInfo.data4 = "N";
                // data4 was just set to "N", replacing the data4 value copied earlier. Title and
                // comment extras are added only when non-blank, and multiSelectDate is sent as a
                // Serializable extra.
                Intent intent = new Intent(SchEditActivity.this, MemoEditActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("item", calendarInfo);
                intent.putExtra("flag", "sch");
                if(CommonUtil.nvl(et_title.getText().toString()).equals("")==false){
                    intent.putExtra("title", et_title.getText().toString());
                }
                if(CommonUtil.nvl(et_comment.getText().toString()).equals("")==false){
                    intent.putExtra("comment", et_comment.getText().toString());
                }
                intent.putExtra("tagIdx",tagIdx);
                intent.putExtra("tag",tag);
                intent.putExtra("tagColor",tagColor);
                intent.putExtra("tagTextColor",tagTextColor);
                intent.putExtra("schNotiType",schNotiType);
                intent.putExtra("calendarTouchFlag",calendarTouchFlag);
                intent.putExtra("multiSelectDate",multiSelectDate);
                // The result comes back through launcher_MemoEdit; the empty hint is hidden once
                // the editor is launched.
                launcher_MemoEdit.launch(intent);
                tv_empty.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 일정 편집 메뉴 팝업
     */
    private void showMenuPopup(Point point) {
        LayoutInflater chooseLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View chooseMenuView = chooseLayoutInflater.inflate(R.layout.sch_edit_popup_menu, null);

        LinearLayout ll_bg = (LinearLayout) chooseMenuView.findViewById(R.id.ll_bg_view);
        LinearLayout ll_guide = (LinearLayout) chooseMenuView.findViewById(R.id.ll_guide);
        LinearLayout ll_cal_noti = (LinearLayout) chooseMenuView.findViewById(R.id.ll_cal_noti);
        LinearLayout ll_check_noti = (LinearLayout) chooseMenuView.findViewById(R.id.ll_check_noti);
        LinearLayout ll_lunar = (LinearLayout) chooseMenuView.findViewById(R.id.ll_lunar);

        TextView tv_guide = (TextView) chooseMenuView.findViewById(R.id.tv_guide);
        TextView tv_cal_noti = (TextView) chooseMenuView.findViewById(R.id.tv_cal_noti);
        TextView tv_check_noti = (TextView) chooseMenuView.findViewById(R.id.tv_check_noti);
        TextView tv_lunar = (TextView) chooseMenuView.findViewById(R.id.tv_lunar);

        ImageView iv_guide = (ImageView) chooseMenuView.findViewById(R.id.iv_guide);
        ImageView iv_cal_noti = (ImageView) chooseMenuView.findViewById(R.id.iv_cal_noti);
        ImageView iv_check_noti = (ImageView) chooseMenuView.findViewById(R.id.iv_check_noti);
        ImageView iv_lunar = (ImageView) chooseMenuView.findViewById(R.id.iv_lunar);

        // If the background is not a GradientDrawable, the cast fails and the layout's own
        // background is kept without the theme stroke and fill.
        try {
            GradientDrawable drawable = (GradientDrawable) ll_bg.getBackground();
            // The 0.7dp stroke is truncated to whole pixels, so 2.1px at density 3 becomes 2px and
            // 0.7px at density 1 becomes 0px.
            int side = (int) CommonUtil.convertDpToPixel((float) 0.7, SchEditActivity.this);
            drawable.setStroke(side, lineColor);
            drawable.setColor(bgColor);
        } catch(Exception e) {}

        tv_guide.setTextColor(textColor);
        tv_cal_noti.setTextColor(textColor);
        tv_check_noti.setTextColor(textColor);
        tv_lunar.setTextColor(textColor);

        iv_guide.setColorFilter(color9);
        iv_cal_noti.setColorFilter(color9);
        iv_check_noti.setColorFilter(color9);
        iv_lunar.setColorFilter(color9);

        // repeatType goes through nvl before equals, so equals is never called on a null field.
        if(CommonUtil.nvl(repeatType).equals("DAY_YEAR")) {

        } else {
            // 매년 반복일 때만 음력 옵션 보여주기
            ll_lunar.setVisibility(View.GONE);
        }

        // The icons start in their layout state and switch to the "on" drawable only here. Each
        // icon is retinted with color9 right after its image is set, in every state.
        if(isCalNoti) { iv_cal_noti.setImageResource(R.drawable.eventview_on_svg); iv_cal_noti.setColorFilter(color9); }
        if(isCheckNoti) { iv_check_noti.setImageResource(R.drawable.eventcheck_on_svg); iv_check_noti.setColorFilter(color9); }
        if(lunarUse == 1) { iv_lunar.setImageResource(R.drawable.luna_on_svg); iv_lunar.setColorFilter(color9); }

        CommonUtil.setFontType(SchEditActivity.this, tv_guide, 15);
        CommonUtil.setFontType(SchEditActivity.this, tv_cal_noti, 15);
        CommonUtil.setFontType(SchEditActivity.this, tv_check_noti, 15);
        CommonUtil.setFontType(SchEditActivity.this, tv_lunar, 15);

        ll_guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                Intent intent = new Intent(SchEditActivity.this, SchGuideActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("flag", "SCH");
                startActivity(intent);
                // The guide screen opens before the popup closes. CLEAR_TOP with SINGLE_TOP reuses
                // an existing SchGuideActivity instead of stacking a new one.
                menuPop.dismiss();
            }
        });

        ll_cal_noti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isCalNoti) {
                    // The flag is flipped before setCalNotiOnOff runs, so that call sees the new
                    // state.
                    isCalNoti = false;
                    iv_cal_noti.setImageResource(R.drawable.eventview_off_svg);
                    iv_cal_noti.setColorFilter(color9);
                } else {
                    isCalNoti = true;
                    iv_cal_noti.setImageResource(R.drawable.eventview_on_svg);
                    iv_cal_noti.setColorFilter(color9);
                }
                setCalNotiOnOff();
                // The 200 ms delay keeps the popup open long enough to show the changed icon. It
                // dismisses whatever menuPop holds when the delay ends.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        menuPop.dismiss();
                    }
                }, 200);
            }
        });
        ll_check_noti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isCheckNoti) {
                    isCheckNoti = false;
                    iv_check_noti.setImageResource(R.drawable.eventcheck_off_svg);
                    iv_check_noti.setColorFilter(color9);
                } else {
                    isCheckNoti = true;
                    iv_check_noti.setImageResource(R.drawable.eventcheck_on_svg);
                    iv_check_noti.setColorFilter(color9);
                }
                setCheckNotiOnOff();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        menuPop.dismiss();
                    }
                }, 200);
            }
        });
        ll_lunar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(lunarUse == 1) {
                    // Turning lunar off rebuilds the solar yearly comment from startDate.
                    lunarUse = 0;
                    iv_lunar.setImageResource(R.drawable.luna_off_svg);
                    iv_lunar.setColorFilter(color9);

                    try {
                        // startDate is expected as year-month-day separated by "-". parseInt drops
                        // leading zeros, so "YYYY-03-07" gives month "3" and day "7".
                        String start_month = (Integer.parseInt(startDate.split("-")[1]) + "");
                        String start_day = (Integer.parseInt(startDate.split("-")[2]) + "");

                        String start_text = CommonUtil.getTitleMonthDayFormat(SchEditActivity.this, language, start_month, start_day, dateNotiType);

                        tv_repeat_comment.setText(String.format(getResources().getString(R.string.repeat_yearly_comment), start_text));
                    } catch(Exception e) {}
                    tv_repeat_comment.setVisibility(View.VISIBLE);
                } else {
                    // Turning lunar on calls getDefaultDate() before the lunar comment replaces
                    // the solar one.
                    lunarUse = 1;
                    iv_lunar.setImageResource(R.drawable.luna_on_svg);
                    iv_lunar.setColorFilter(color9);

                    getDefaultDate();

                    tv_repeat_comment.setText(getResources().getString(R.string.repeat_lunar_yearly_comment));
                    tv_repeat_comment.setVisibility(View.VISIBLE);
                }
                // This runs after lunarUse has changed, so setLunarNotiOnOff gets the new value.
                setLunarNotiOnOff(true);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        menuPop.dismiss();
                    }
                }, 200);
            }
        });

        // A new PopupWindow is built on every call, and the click handlers above reach it through
        // the menuPop field. menuPop is assigned before the popup is shown, so it is set by the
        // time any click comes in.
        menuPop = new PopupWindow(SchEditActivity.this);
        menuPop.setContentView(chooseMenuView);
        menuPop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        menuPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        menuPop.setFocusable(true);

        // 45dp vertical offset, for example 90px at density 2, so the popup opens below the tapped
        // point.
        int y = (int) CommonUtil.convertDpToPixel((float) 45, SchEditActivity.this);

        // 팝업 기본 배경 제거
        try {
            menuPop.setBackgroundDrawable(null);
        } catch(Exception e){}
        menuPop.setAnimationStyle(R.style.PopupAnimation);    //애니매이션 설정
        // With NO_GRAVITY, point.x and point.y + y are measured from the window's top-left.
        menuPop.showAtLocation(chooseMenuView, Gravity.NO_GRAVITY, point.x, point.y+y);    //위치설정

    }

    // 스케쥴 업데이트
    private void schUpdate(CalendarItem calendarItem, int setMemoIdx ) {

        /******************************************************************************
        스케쥴 삭제하고 새로 집어넣기
        ******************************************************************************/
        sqliteProc.schDelete(this.calendarItem.schIdx);

        // Only the fields listed here come from the argument. memoAdd, locationYn, photoYn,
        // linkYn and checkboxYn keep the values this.calendarItem already holds.
        this.calendarItem.eventStartTime = calendarItem.eventStartTime;
        this.calendarItem.eventEndTime = calendarItem.eventEndTime;
        this.calendarItem.eventWeek = calendarItem.eventWeek;

        this.calendarItem.repeat_yn = calendarItem.repeat_yn;

        this.calendarItem.eventStartDate = calendarItem.eventStartDate;
        this.calendarItem.eventEndDate = calendarItem.eventEndDate;
        this.calendarItem.oriEventStartDate = calendarItem.oriEventStartDate;
        this.calendarItem.oriEventEndDate = calendarItem.oriEventEndDate;

        this.calendarItem.eventFlag = calendarItem.eventFlag;

        this.calendarItem.startAlarmYn = calendarItem.startAlarmYn;
        this.calendarItem.startAlarmBefore = calendarItem.startAlarmBefore;
        this.calendarItem.startAlarmRepeatYn = calendarItem.startAlarmRepeatYn;
        this.calendarItem.startAlarmRepeatMinute = calendarItem.startAlarmRepeatMinute;
        this.calendarItem.startAlarmRepeatCount = calendarItem.startAlarmRepeatCount;
        this.calendarItem.endAlarmYn = calendarItem.endAlarmYn;
        this.calendarItem.endAlarmBefore = calendarItem.endAlarmBefore;
        this.calendarItem.endAlarmRepeatYn = calendarItem.endAlarmRepeatYn;
        this.calendarItem.endAlarmRepeatMinute = calendarItem.endAlarmRepeatMinute;
        this.calendarItem.endAlarmRepeatCount = calendarItem.endAlarmRepeatCount;
        this.calendarItem.beforeAlarmYn = calendarItem.beforeAlarmYn;
        this.calendarItem.beforeAlarmType = calendarItem.beforeAlarmType;
        this.calendarItem.beforeAlarmTime = calendarItem.beforeAlarmTime;

        this.calendarItem.calNotiYn = calendarItem.calNotiYn;

        // regDate is always reset to the current time instead of copied.
        this.calendarItem.regDate = CommonUtil.dtCurrent();
        // memoIdx comes from the setMemoIdx parameter, not from the argument item.
        this.calendarItem.memoIdx = setMemoIdx;
        this.calendarItem.data1 = calendarItem.data1;
        this.calendarItem.data2 = calendarItem.data2;
        this.calendarItem.data3 = calendarItem.data3;
        this.calendarItem.data4 = calendarItem.data4;
        this.calendarItem.data5 = calendarItem.data5;
        this.calendarItem.data6 = calendarItem.data6;
        this.calendarItem.data7 = calendarItem.data7;
        this.calendarItem.data8 = calendarItem.data8;
        this.calendarItem.data9 = calendarItem.data9;
        this.calendarItem.data10 = calendarItem.data10;

        // 체크 해제
        this.calendarItem.checkYn = 0;

        this.calendarItem.tagIdx = calendarItem.tagIdx;
        this.calendarItem.title = calendarItem.title;
        this.calendarItem.tag = calendarItem.tag;
        this.calendarItem.tagColor = calendarItem.tagColor;
        this.calendarItem.tagTextColor = calendarItem.tagTextColor;

        this.calendarItem.comment = calendarItem.comment;

        // eventFlag must be non-null here, because equals is called on it directly.
        if(this.calendarItem.eventFlag.equals("ONE_DAY")) {
            CommonUtil.setSchOneday(this.calendarItem, this.calendarItem.tag, this.calendarItem.memoIdx, this.calendarItem.tagIdx,
                    this.calendarItem.title,
                    this.calendarItem.tagColor, this.calendarItem.tagTextColor,
                    this.calendarItem.memoAdd, this.calendarItem.comment,
                    this.calendarItem.locationYn, this.calendarItem.photoYn,
                    this.calendarItem.linkYn, this.calendarItem.checkboxYn,
                    sqliteProc, null, true);

        } else if(this.calendarItem.eventFlag.equals("WEEK")) {

            CommonUtil.setSchWeek(this.calendarItem, this.calendarItem.tag, this.calendarItem.memoIdx, this.calendarItem.tagIdx,
                    this.calendarItem.title,
                    this.calendarItem.tagColor, this.calendarItem.tagTextColor,
                    this.calendarItem.memoAdd, this.calendarItem.comment,
                    this.calendarItem.locationYn, this.calendarItem.photoYn,
                    this.calendarItem.linkYn, this.calendarItem.checkboxYn,
                    sqliteProc, null, true);

        } else if(this.calendarItem.eventFlag.equals("DAY")) {

            CommonUtil.setSchDay(this.calendarItem, this.calendarItem.tag, this.calendarItem.memoIdx, this.calendarItem.tagIdx,
                    this.calendarItem.title,
                    this.calendarItem.tagColor, this.calendarItem.tagTextColor,
                    this.calendarItem.memoAdd, this.calendarItem.comment,
                    this.calendarItem.locationYn, this.calendarItem.photoYn,
                    this.calendarItem.linkYn, this.calendarItem.checkboxYn,
                    sqliteProc, null, true);
        } else if(this.calendarItem.eventFlag.equals("DAY_YEAR")) {
            // The lunar choice reads data6, copied from the argument above: only "1" picks the
            // lunar yearly save.
            if(CommonUtil.nvl(this.calendarItem.data6).equals("1")) {   // 음력인 경우
                CommonUtil.setSchDayLunarYear(this.calendarItem, this.calendarItem.tag, this.calendarItem.memoIdx, this.calendarItem.tagIdx,
                        this.calendarItem.title,
                        this.calendarItem.tagColor, this.calendarItem.tagTextColor,
                        this.calendarItem.memoAdd, this.calendarItem.comment,
                        this.calendarItem.locationYn, this.calendarItem.photoYn,
                        this.calendarItem.linkYn, this.calendarItem.checkboxYn,
                        sqliteProc, null, true);
            } else {
                CommonUtil.setSchDayYear(this.calendarItem, this.calendarItem.tag, this.calendarItem.memoIdx, this.calendarItem.tagIdx,
                        this.calendarItem.title,
                        this.calendarItem.tagColor, this.calendarItem.tagTextColor,
                        this.calendarItem.memoAdd, this.calendarItem.comment,
                        this.calendarItem.locationYn, this.calendarItem.photoYn,
                        this.calendarItem.linkYn, this.calendarItem.checkboxYn,
                        sqliteProc, null, true);
            }

        } else if(this.calendarItem.eventFlag.equals("SECTION")) {
            CommonUtil.setSchSction(this.calendarItem, this.calendarItem.tag, this.calendarItem.memoIdx, this.calendarItem.tagIdx,
                    this.calendarItem.title,
                    this.calendarItem.tagColor, this.calendarItem.tagTextColor,
                    this.calendarItem.memoAdd, this.calendarItem.comment,
                    this.calendarItem.locationYn, this.calendarItem.photoYn,
                    this.calendarItem.linkYn, this.calendarItem.checkboxYn,
                    sqliteProc, null, true);
        } else if(this.calendarItem.eventFlag.equals("DATE")) {
            CommonUtil.setSchDate(this.calendarItem, this.calendarItem.tag, this.calendarItem.memoIdx, this.calendarItem.tagIdx,
                    this.calendarItem.title,
                    this.calendarItem.tagColor, this.calendarItem.tagTextColor,
                    this.calendarItem.memoAdd, this.calendarItem.comment,
                    this.calendarItem.locationYn, this.calendarItem.photoYn,
                    this.calendarItem.linkYn, this.calendarItem.checkboxYn,
                    sqliteProc, null, true);
        }
    }

    private void setAlarmInfo(int returnSchIdx) {

        // Unless this is a copy, the alarms of lastSchIdx are cancelled with the system and
        // deleted first, so the rebuilt list does not stack on the old ones. A copy leaves the
        // source's alarms in place.
        if (!schCopy) {
            //알람설정
            //기존설정이 있을경우 삭제
            if (lastSchIdx > 0) {
                ArrayList<AlarmItem> alarmList = sqliteProc.getAlarmGroup(lastSchIdx);
                for(int a = 0; a< alarmList.size(); a++){
                    CommonUtil.alarmCancel(this,alarmList.get(a).idx);
                }
                sqliteProc.alarmAllDelete(lastSchIdx);
            }
        }


        ArrayList<CalendarItem> alarmSchList = new ArrayList<CalendarItem>();

        alarmSchList = sqliteProc.getSchList("", "SCH",returnSchIdx);

        ArrayList<AlarmItem> alarmList = new ArrayList<AlarmItem>();

        for (int a = 0; a < alarmSchList.size(); a++) {
            if (alarmSchList.get(a).startAlarmYn == 1) {
                AlarmItem item = new AlarmItem();
                item.schIdx = alarmSchList.get(a).idx;
                item.schGroupIdx = alarmSchList.get(a).schIdx;
                item.alarmFlag = "S";

                // startAlarmBefore codes 1 to 11 become minutes before start. An unlisted code
                // leaves 0, so the alarm fires at the start time.
                int minusMinutes = 0;
                if (alarmSchList.get(a).startAlarmBefore == 1) {
                    //정시
                    minusMinutes = 0;
                } else if (alarmSchList.get(a).startAlarmBefore == 2) {
                    //5분전
                    minusMinutes = -5;
                } else if (alarmSchList.get(a).startAlarmBefore == 3) {
                    //10분전
                    minusMinutes = -10;
                } else if (alarmSchList.get(a).startAlarmBefore == 4) {
                    //15분전
                    minusMinutes = -15;
                } else if (alarmSchList.get(a).startAlarmBefore == 5) {
                    //30분전
                    minusMinutes = -30;
                } else if (alarmSchList.get(a).startAlarmBefore == 6) {
                    //1시간전
                    minusMinutes = -60;
                } else if (alarmSchList.get(a).startAlarmBefore == 7) {
                    //2시간전
                    minusMinutes = -120;
                } else if (alarmSchList.get(a).startAlarmBefore == 8) {
                    //3시간전
                    minusMinutes = -180;
                } else if (alarmSchList.get(a).startAlarmBefore == 9) {
                    //4시간전
                    minusMinutes = -240;
                } else if (alarmSchList.get(a).startAlarmBefore == 10) {
                    //5시간전
                    minusMinutes = -300;
                } else if (alarmSchList.get(a).startAlarmBefore == 11) {
                    //6시간전
                    minusMinutes = -360;
                }

                // -100 bypasses the offset table. The start date is used with data9 as the time
                // instead of eventStartTime, and no offset is applied.
                if (alarmSchList.get(a).startAlarmBefore == -100) {
                    item.alarmDate = alarmSchList.get(a).eventStartDate;
                    item.alarmTime = alarmSchList.get(a).data9;
                    item.regDate = CommonUtil.dtCurrent();
                    alarmList.add(item);
                } else {
                    String min_date = alarmSchList.get(a).eventStartDate;
                    String min_time = alarmSchList.get(a).eventStartTime;
                    // The offset goes through Calendar so it can cross midnight: 00:10 with code 4
                    // becomes 23:55 of the previous day. If parsing fails, the date and time stay
                    // the event's own.
                    if (minusMinutes != 0) {
                        String min_date_time = min_date + " " + min_time;
                        SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        Date oriDate = null;
                        try {
                            oriDate = dtFormat.parse(min_date_time);
                            java.util.Calendar regCal = java.util.Calendar.getInstance();
                            regCal.setTime(oriDate);

                            regCal.add(java.util.Calendar.MINUTE, minusMinutes);
                            min_date = regCal.get(java.util.Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(regCal.get(java.util.Calendar.MONTH) + 1) + "-" + CommonUtil.dateNotiFormat(regCal.get(java.util.Calendar.DATE));
                            min_time = CommonUtil.dateNotiFormat(regCal.get(java.util.Calendar.HOUR_OF_DAY)) + ":" + CommonUtil.dateNotiFormat(regCal.get(java.util.Calendar.MINUTE));

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    item.alarmDate = min_date;
                    item.alarmTime = min_time;
                    item.regDate = CommonUtil.dtCurrent();
                    alarmList.add(item);
                }

                if (alarmSchList.get(a).startAlarmRepeatYn == 1) {
                    // Interval code 1 is 5 minutes and 2 is 10. Any other code leaves 0, so every
                    // repeat lands on the base alarm's time.
                    int titleMinute = 0;
                    if (alarmSchList.get(a).startAlarmRepeatMinute == 1) {
                        titleMinute = 5;
                    } else if (alarmSchList.get(a).startAlarmRepeatMinute == 2) {
                        titleMinute = 10;
                    }

                    int loopCnt = alarmSchList.get(a).startAlarmRepeatCount;

                    String min_date = item.alarmDate;
                    String min_time = item.alarmTime;
                    String min_date_time = min_date + " " + min_time;
                    // Each repeat is offset from the base alarm, not from the previous repeat,
                    // because min_date_time is fixed before the loop. Base 09:00, interval 5,
                    // count 3 gives 09:05, 09:10 and 09:15. A count of zero or less adds nothing.
                    // If the base cannot be parsed, every repeat carries the base date and time.
                    for (int c = 0; c < loopCnt; c++) {
                        int repeatMinus = titleMinute * (c + 1);
                        SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        Date oriDate = null;
                        try {
                            oriDate = dtFormat.parse(min_date_time);
                            java.util.Calendar regCal = java.util.Calendar.getInstance();
                            regCal.setTime(oriDate);
                            regCal.add(java.util.Calendar.MINUTE, repeatMinus);
                            min_date = regCal.get(java.util.Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(regCal.get(java.util.Calendar.MONTH) + 1) + "-" + CommonUtil.dateNotiFormat(regCal.get(java.util.Calendar.DATE));
                            min_time = CommonUtil.dateNotiFormat(regCal.get(java.util.Calendar.HOUR_OF_DAY)) + ":" + CommonUtil.dateNotiFormat(regCal.get(java.util.Calendar.MINUTE));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        AlarmItem repeatItem = new AlarmItem();
                        repeatItem.schIdx = alarmSchList.get(a).idx;
                        repeatItem.schGroupIdx = alarmSchList.get(a).schIdx;
                        repeatItem.alarmFlag = "SR";
                        repeatItem.alarmDate = min_date;
                        repeatItem.alarmTime = min_time;
                        repeatItem.regDate = CommonUtil.dtCurrent();
                        alarmList.add(repeatItem);
                    }

                }
            }

            // End alarms use the same offset codes as start alarms, against eventEndDate and
            // eventEndTime, and have no -100 case.
            if (alarmSchList.get(a).endAlarmYn == 1) {
                AlarmItem item = new AlarmItem();
                item.schIdx = alarmSchList.get(a).idx;
                item.schGroupIdx = alarmSchList.get(a).schIdx;
                item.alarmFlag = "E";

                int minusMinutes = 0;
                if (alarmSchList.get(a).endAlarmBefore == 1) {
                    //정시
                    minusMinutes = 0;
                } else if (alarmSchList.get(a).endAlarmBefore == 2) {
                    //5분전
                    minusMinutes = -5;
                } else if (alarmSchList.get(a).endAlarmBefore == 3) {
                    //10분전
                    minusMinutes = -10;
                } else if (alarmSchList.get(a).endAlarmBefore == 4) {
                    //15분전
                    minusMinutes = -15;
                } else if (alarmSchList.get(a).endAlarmBefore == 5) {
                    //30분전
                    minusMinutes = -30;
                } else if (alarmSchList.get(a).endAlarmBefore == 6) {
                    //1시간전
                    minusMinutes = -60;
                } else if (alarmSchList.get(a).endAlarmBefore == 7) {
                    //2시간전
                    minusMinutes = -120;
                } else if (alarmSchList.get(a).endAlarmBefore == 8) {
                    //3시간전
                    minusMinutes = -180;
                } else if (alarmSchList.get(a).endAlarmBefore == 9) {
                    //4시간전
                    minusMinutes = -240;
                } else if (alarmSchList.get(a).endAlarmBefore == 10) {
                    //5시간전
                    minusMinutes = -300;
                } else if (alarmSchList.get(a).endAlarmBefore == 11) {
                    //6시간전
                    minusMinutes = -360;
                }

                String min_date = alarmSchList.get(a).eventEndDate;
                String min_time = alarmSchList.get(a).eventEndTime;
                if (minusMinutes != 0) {
                    String min_date_time = min_date + " " + min_time;
                    SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    Date oriDate = null;
                    try {
                        oriDate = dtFormat.parse(min_date_time);
                        java.util.Calendar regCal = java.util.Calendar.getInstance();
                        regCal.setTime(oriDate);
                        regCal.add(java.util.Calendar.MINUTE, minusMinutes);
                        min_date = regCal.get(java.util.Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(regCal.get(java.util.Calendar.MONTH) + 1) + "-" + CommonUtil.dateNotiFormat(regCal.get(java.util.Calendar.DATE));
                        min_time = CommonUtil.dateNotiFormat(regCal.get(java.util.Calendar.HOUR_OF_DAY)) + ":" + CommonUtil.dateNotiFormat(regCal.get(java.util.Calendar.MINUTE));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                item.alarmDate = min_date;
                item.alarmTime = min_time;
                item.regDate = CommonUtil.dtCurrent();
                alarmList.add(item);


                if (alarmSchList.get(a).endAlarmRepeatYn == 1) {
                    int titleMinute = 0;
                    if (alarmSchList.get(a).endAlarmRepeatMinute == 1) {
                        titleMinute = 5;
                    } else if (alarmSchList.get(a).endAlarmRepeatMinute == 2) {
                        titleMinute = 10;
                    }

                    int loopCnt = alarmSchList.get(a).endAlarmRepeatCount;
                    min_date = item.alarmDate;
                    min_time = item.alarmTime;
                    String min_date_time = min_date + " " + min_time;
                    // Same repeat rule as for start alarms: each repeat is offset from the end
                    // alarm's own time, not from the previous repeat.
                    for (int c = 0; c < loopCnt; c++) {
                        int repeatMinus = titleMinute * (c + 1);
                        SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        Date oriDate = null;
                        try {
                            oriDate = dtFormat.parse(min_date_time);
                            java.util.Calendar regCal = java.util.Calendar.getInstance();
                            regCal.setTime(oriDate);

                            regCal.add(java.util.Calendar.MINUTE, repeatMinus);
                            min_date = regCal.get(java.util.Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(regCal.get(java.util.Calendar.MONTH) + 1) + "-" + CommonUtil.dateNotiFormat(regCal.get(java.util.Calendar.DATE));
                            min_time = CommonUtil.dateNotiFormat(regCal.get(java.util.Calendar.HOUR_OF_DAY)) + ":" + CommonUtil.dateNotiFormat(regCal.get(java.util.Calendar.MINUTE));

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        AlarmItem repeatItem = new AlarmItem();
                        repeatItem.schIdx = alarmSchList.get(a).idx;
                        repeatItem.schGroupIdx = alarmSchList.get(a).schIdx;
                        repeatItem.alarmFlag = "ER";
                        repeatItem.alarmDate = min_date;
                        repeatItem.alarmTime = min_time;
                        repeatItem.regDate = CommonUtil.dtCurrent();
                        alarmList.add(repeatItem);
                    }

                }
            }

            if (alarmSchList.get(a).beforeAlarmYn == 1) {
                AlarmItem item = new AlarmItem();
                item.schIdx = alarmSchList.get(a).idx;
                item.schGroupIdx = alarmSchList.get(a).schIdx;
                item.alarmFlag = "B";

                // beforeAlarmType 1 to 7 is days before start. The alarm time is beforeAlarmTime,
                // not the event time. Any other code keeps the alarm on the start day.
                int minusDay = 0;
                if (alarmSchList.get(a).beforeAlarmType == 1) {
                    //1일전
                    minusDay = -1;
                } else if (alarmSchList.get(a).beforeAlarmType == 2) {
                    //2일전
                    minusDay = -2;
                } else if (alarmSchList.get(a).beforeAlarmType == 3) {
                    //3일전
                    minusDay = -3;
                } else if (alarmSchList.get(a).beforeAlarmType == 4) {
                    //4일전
                    minusDay = -4;
                } else if (alarmSchList.get(a).beforeAlarmType == 5) {
                    //5일전
                    minusDay = -5;
                } else if (alarmSchList.get(a).beforeAlarmType == 6) {
                    //6일전
                    minusDay = -6;
                } else if (alarmSchList.get(a).beforeAlarmType == 7) {
                    //7일전
                    minusDay = -7;
                }

                SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date oriDate = null;
                // Only the date comes from this parse. If it fails, alarmDate is not assigned
                // here, while alarmTime still is.
                try {
                    oriDate = dtFormat.parse(alarmSchList.get(a).eventStartDate + " " + alarmSchList.get(a).beforeAlarmTime);
                    java.util.Calendar regCal = java.util.Calendar.getInstance();
                    regCal.setTime(oriDate);

                    regCal.add(java.util.Calendar.DATE, minusDay);
                    item.alarmDate = regCal.get(java.util.Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(regCal.get(java.util.Calendar.MONTH) + 1) + "-" + CommonUtil.dateNotiFormat(regCal.get(java.util.Calendar.DATE));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                item.alarmTime = alarmSchList.get(a).beforeAlarmTime;
                item.regDate = CommonUtil.dtCurrent();
                alarmList.add(item);
            }
        }

        // Past alarms are dropped before saving. The comparison is strict, so an alarm for the
        // current minute is kept. An entry whose date or time cannot be parsed is kept as is. The
        // Iterator lets entries be removed during the walk without a
        // ConcurrentModificationException. SimpleDateFormat.parse reads only the leading
        // "yyyy-MM-dd HH:mm" of dtCurrent().
        SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Iterator<AlarmItem> it = alarmList.iterator();
        while (it.hasNext()) {
            AlarmItem alarmItem = it.next();

            try {
                Date todayDate = dtFormat.parse(CommonUtil.dtCurrent());
                Date alarmDate = dtFormat.parse(alarmItem.alarmDate + " " + alarmItem.alarmTime);
                long todayTime = todayDate.getTime();
                long alarmTime = alarmDate.getTime();

                if (alarmTime < todayTime) {
                    it.remove();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // alarm save
        sqliteProc.setAlarm(alarmList);

        //set
        int alarmSchIdx = sqliteProc.getDefaultAlarmSchIdx(returnSchIdx);
        // Alarms are registered with the system only after the whole list is saved, and only those
        // returned for the default alarm schedule index.
        ArrayList<AlarmItem> alarmBindList = sqliteProc.getAlarmSch(alarmSchIdx);
        for (int b = 0; b < alarmBindList.size(); b++) {
            CommonUtil.setAlarm(this, alarmBindList.get(b));
        }
        // schUpdateDate moves only when the start date changed. The WEEK and DAY branches below
        // run afterwards and override it. calendarItem must be non-null here.
        if (m_app != null) {
            if (!CommonUtil.nvl(lastStartDate).equals(startDate)) {
                try {
                    if (lunarUse == 1) {
                        // A lunar start is converted to solar. A result of "0000-00-00" counts as
                        // failed and keeps the previous value, and any exception also leaves it
                        // unchanged.
                        String solarDate = CommonUtil.convertLunarToSolar(this.startDate);

                        if (!CommonUtil.nvl(solarDate).equals("0000-00-00")) {
                            m_app.schUpdateDate = solarDate;
                        }
                    } else {
                        m_app.schUpdateDate = this.startDate;
                    }
                } catch (Exception e) {

                }
            }

            // 캘린더 이동 처리 - 조건에따라 다르게 이동처리
            if(calendarItem.eventFlag.equals("WEEK")){
                // A newIdx of -1 sends the calendar to the start date. Any other value sends it to
                // updateDate.
                if(newIdx == -1){
                    m_app.schUpdateDate = startDate;
                }else{
                    m_app.schUpdateDate = updateDate;
                }
            }else if(calendarItem.eventFlag.equals("DAY")){
                // For DAY, only a non-empty monthOneChangeDate overrides the date.
                if(!CommonUtil.nvl(monthOneChangeDate).equals("")){
                    m_app.schUpdateDate = monthOneChangeDate;
                }
            }
        }

    }

    /**
     * Updates the shape row for schIdx if one exists. Otherwise it inserts a TYPE / TYPE_SHAPE
     * record with shapeType in data3 and type in data4, and sets every other data field to an
     * empty string.
     */
    private void setCalTypeUpdate(int schIdx, int shapeType, String type) {
        int shapeCheck = sqliteProc.getCalShapeCount(schIdx + "");
        if (shapeCheck > 0) {
            sqliteProc.calShapeUpdate(schIdx + "", shapeType + "", type);
        } else {
            MultiItem item = new MultiItem();
            item.data1 = "TYPE";
            item.data2 = "TYPE_SHAPE";
            item.data3 = shapeType + "";
            item.data4 = type;
            item.data5 = "";
            item.data6 = "";
            item.data7 = "";
            item.data8 = "";
            item.data9 = "";
            item.data10 = "";
            item.data11 = "";
            item.data12 = "";
            item.data13 = "";
            item.data14 = "";
            item.data15 = "";
            item.data16 = "";
            item.data17 = "";
            item.data18 = "";
            item.data19 = "";
            item.data20 = "";
            sqliteProc.setMultiInfo4(item);
        }
    }

    /**
     * Sets default start and end dates from repeatType. Edits (idx > 0) anchor on oriStartDate,
     * new schedules on startDate. DATE adds 7 days, WEEK one month, DAY two years, and DAY_YEAR 30
     * years, or MAX_LUNAR_DATE when lunar. Any other type leaves end equal to start.
     */
    private void getDefaultDate() {
        String date;
        if (idx > 0) {
            date = oriStartDate;
        } else {
            date = startDate;
        }
        // Any exception abandons the rest silently. A failure after startDate is set leaves the
        // end date untouched.
        try {
            SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date oriDate = dtFormat.parse(date);
            java.util.Calendar regCal = java.util.Calendar.getInstance();
            regCal.setTime(oriDate);
            if (repeatType.equals("DATE")) {
                regCal.add(java.util.Calendar.DATE, 7);
            } else if (repeatType.equals("WEEK")) {
                // Calendar clamps the day, so a start on 31 January ends on the last day of
                // February.
                regCal.add(java.util.Calendar.MONTH, 1);
            } else if (repeatType.equals("DAY")) {
                regCal.add(java.util.Calendar.YEAR, 2);
            } else if (repeatType.equals("DAY_YEAR")) {
                // 음력은 최대 2050-12-31 까지 제한
                if (lunarUse == 1) {
                    regCal = CommonUtil.getDateCal(MAX_LUNAR_DATE);
                } else {
                    regCal.add(java.util.Calendar.YEAR, 30);
                }
            }

            // startDate is rebuilt from the parse so it is zero-padded before setStartDate runs.
            // Calendar months are zero-based, hence the +1.
            Date startOriDate = dtFormat.parse(date);
            java.util.Calendar startCal = java.util.Calendar.getInstance();
            startCal.setTime(startOriDate);
            S_YEAR = startCal.get(java.util.Calendar.YEAR);
            S_MONTH = startCal.get(java.util.Calendar.MONTH);
            S_DATE = startCal.get(java.util.Calendar.DATE);
            startDate = S_YEAR + "-" + CommonUtil.dateNotiFormat(S_MONTH + 1) + "-" + CommonUtil.dateNotiFormat(S_DATE);
            setStartDate();

            E_YEAR = regCal.get(java.util.Calendar.YEAR);
            E_MONTH = regCal.get(java.util.Calendar.MONTH);
            E_DATE = regCal.get(java.util.Calendar.DATE);
            endDate = E_YEAR + "-" + CommonUtil.dateNotiFormat(E_MONTH + 1) + "-" + CommonUtil.dateNotiFormat(E_DATE);
            setEndDate();

        } catch (Exception e) {

        }

    }

    /**
     * Only request 1002 is handled. RESULT_OK calls getResultsFromApi, and any other result shows
     * the sync error toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_GOOGLE_PLAY_SERVICES) {
                getResultsFromApi();
            }
        } else if (requestCode == REQUEST_GOOGLE_PLAY_SERVICES) {
            CommonUtil.showToast(getApplicationContext(), getString(R.string.calendar_sync_err1), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Back first closes the autocomplete panel when it is visible and has items, and consumes the
     * key. Any exception there, such as unset views, falls through to finish(). Menu is consumed
     * and ignored.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                //자동완성 이벤트 있는경우 자동완성 닫기
                try {
                    if(isAutocomplete){
                        if(ll_name_filter.getVisibility() == View.VISIBLE && ll_name_filter_item != null && ll_name_filter_item.getChildCount() > 0){
                            tv_name_filter_close.performClick();
                            return true;
                        }
                    }
                } catch (Exception e) {

                }
                finish();
                return true;
            case KeyEvent.KEYCODE_MENU:
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends an ACTION_APPWIDGET_UPDATE broadcast to each widget provider in turn. Each provider
     * has its own try block, so one failing lookup or broadcast does not stop the others. If no
     * widget of a kind is placed, its id array is simply empty.
     */
    private void widgetUpdate() {
        // 위젯 업데이트
        if(isNotiUpdate) {
            // Only raises the application flag; it is set only when isNotiUpdate is true, and only
            // if m_app exists.
            if(m_app!=null) m_app.isWidgetSchUpdate = true;
        }

        // 기본 위젯 업데이트
        try {
            Intent intent = new Intent(SchEditActivity.this, WidgetProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch(Exception e) {}

        // 한줄보기 위젯 업데이트
        try {
            Intent intent = new Intent(SchEditActivity.this, WidgetProviderLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch(Exception e) {}

        // 오늘 위젯 업데이트
        try {
            Intent intent = new Intent(SchEditActivity.this, WidgetTodayProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetTodayProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch(Exception e) {}

        // 메모 위젯 업데이트
        try {
            Intent intent = new Intent(SchEditActivity.this, WidgetMemoProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetMemoProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch(Exception e) {}

        // D-DAY 위젯 업데이트
        try {
            Intent intent = new Intent(SchEditActivity.this, WidgetDdayProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetDdayProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch(Exception e) {}

        // 주간 한줄 위젯 업데이트
        try {
            Intent intent = new Intent(SchEditActivity.this, WidgetProviderWeekLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderWeekLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch(Exception e) {}

        // 2주 한줄 위젯 업데이트
        try {
            Intent intent = new Intent(SchEditActivity.this, WidgetProviderTwoWeeksLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderTwoWeeksLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch(Exception e) {}
    }

    /**
     * Any exception is swallowed, including a null et_title or et_comment, so a missing view never
     * blocks saving.
     */
    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(et_title.getWindowToken(),0);
            imm.hideSoftInputFromWindow(et_comment.getWindowToken(),0);
        } catch (Exception e) {}
    }

    /**
     * Saves one date of a multi-date schedule. Each call counts toward multiDateCount, and only
     * the call that makes multiInsertCount equal multiDateCount refreshes widgets, starts the sync
     * or closes the progress dialog. With 3 dates, only the third call does this. If the counts
     * never meet, the dialog is not closed here.
     */
    private void setMultiSchSave(CalendarItem calItem) {
        schInsert = true;
        schMultiInsert = true;

        int resultInt = setSchSaveProc(calItem);

        // The index is read back as the newest schedule row, so it must follow the insert. It is
        // read, recorded and given an alarm even when the save result is not 1.
        int lastIdx = sqliteProc.getSchLastSchIdx();
        multiSelectIdx.add(lastIdx);

        // 알람설정
        setAlarmInfo(lastIdx);

        multiInsertCount++;
        boolean isLast = false;
        // A failure on an earlier date shows a toast but leaves the progress open; only the last
        // call closes it.
        if(multiDateCount==multiInsertCount) isLast = true;

        // setSchSaveProc returns 1 on success; 0, including for an unknown eventFlag, counts as
        // failure.
        if(resultInt==1) {
            if(m_app!=null) {
                m_app.schDateUpdate = true;
                m_app.mainReload = true;
                m_app.isCalendarReload = true;
                m_app.schUpdateNewIdx = -1;
            }

            // Stores the notification type of the new schedule, keyed by its index in data3. The
            // unused fields are set to empty strings rather than left null.
            MultiItem item1In = new MultiItem();
            item1In.data1 = "TYPE";
            item1In.data2 = "TYPE_SHAPE";
            item1In.data3 = lastIdx+"";
            item1In.data4 = schNotiType;
            item1In.data5 = "";
            item1In.data6 = "";
            item1In.data7 = "";
            item1In.data8 = "";
            item1In.data9 = "";
            item1In.data10 = "";
            item1In.data11 = "";
            item1In.data12 = "";
            item1In.data13 = "";
            item1In.data14 = "";
            item1In.data15 = "";
            item1In.data16 = "";
            item1In.data17 = "";
            item1In.data18 = "";
            item1In.data19 = "";
            item1In.data20 = "";

            sqliteProc.setMultiInfo4(item1In);

            if(isLast) widgetUpdate();

            if(isSync) {
                if(isLast) {
                    SyncInsert();
                }
            } else {
                if(isLast) {
                    circleProgressDismiss();

                    finishProc();
                }
            }
        } else {
            CommonUtil.showToast(SchEditActivity.this, getString(R.string.save_fail), Toast.LENGTH_SHORT);

            if(isSync) {
                if(isLast) syncProgressDismiss();
            } else {
                if(isLast) circleProgressDismiss();
            }
        }
    }

    /**
     * Saves a single schedule. It follows the same order as the multi save: insert, read back the
     * index, set the alarm, then branch on the result.
     */
    private void setSchSave(CalendarItem calItem) {
        schInsert = true;

        int resultInt = setSchSaveProc(calItem);

        int lastIdx = sqliteProc.getSchLastSchIdx();

        // 알람설정
        setAlarmInfo(lastIdx);

        // Set before the result check, so it holds the new index even if the save failed.
        // SyncInsert runs afterwards, on the success path.
        if(isSync) {
            syncInsertIdx = lastIdx;
        }

        if(resultInt==1) {
            if(m_app!=null) {
                m_app.schDateUpdate = true;
                m_app.mainReload = true;
                m_app.isCalendarReload = true;
                m_app.schUpdateNewIdx = -1;
            }

            MultiItem item1In = new MultiItem();
            item1In.data1 = "TYPE";
            item1In.data2 = "TYPE_SHAPE";
            item1In.data3 = lastIdx+"";
            item1In.data4 = schNotiType;
            item1In.data5 = "";
            item1In.data6 = "";
            item1In.data7 = "";
            item1In.data8 = "";
            item1In.data9 = "";
            item1In.data10 = "";
            item1In.data11 = "";
            item1In.data12 = "";
            item1In.data13 = "";
            item1In.data14 = "";
            item1In.data15 = "";
            item1In.data16 = "";
            item1In.data17 = "";
            item1In.data18 = "";
            item1In.data19 = "";
            item1In.data20 = "";

            sqliteProc.setMultiInfo4(item1In);

            widgetUpdate();

            if(isSync) {
                SyncInsert();
            } else {
                // Records a memo update only when data3 is non-empty and type is not 4, and never
                // on the sync path. nvl keeps a null data3 from throwing here.
                if(!CommonUtil.nvl(data3).equals("") && type!=4) {
                    MultiItem item2In = new MultiItem();
                    item2In.data1 = "NAVI_SYNC";
                    item2In.data2 = "MEMO_UPDATE";
                    item2In.data3 = data3;
                    item2In.data4 = CommonUtil.dtCurrent();

                    sqliteProc.setMultiInfo(item2In);
                }

                circleProgressDismiss();
                finishProc();
            }
        } else {
            CommonUtil.showToast(SchEditActivity.this, getString(R.string.save_fail), Toast.LENGTH_SHORT);

            if(isSync) {
                syncProgressDismiss();
            } else {
                circleProgressDismiss();
            }
        }
    }

    /**
     * Builds a fresh calendarItem from calItem and stores it through the helper that matches
     * eventFlag. The field is replaced on every call, so after a multi save it holds the last date
     * saved.
     */
    private int setSchSaveProc(CalendarItem calItem) {

        int result = 0;

        // locationYn, photoYn and linkYn are not copied below, so the helpers receive this new
        // item's own values for them.
        calendarItem = new CalendarItem(); // 입력한 내용으로 다시 세팅

        calendarItem.tagIdx = calItem.tagIdx;
        calendarItem.title = calItem.title;
        calendarItem.tag = calItem.tag;
        calendarItem.tagColor = calItem.tagColor;
        calendarItem.tagTextColor = calItem.tagTextColor;

        calendarItem.comment = calItem.comment;
        calendarItem.eventStartTime = calItem.eventStartTime;
        calendarItem.eventEndTime = calItem.eventEndTime;

        calendarItem.eventWeek = calItem.eventWeek;
        calendarItem.repeat_yn = calItem.repeat_yn;
        calendarItem.eventStartDate = calItem.eventStartDate;
        calendarItem.eventEndDate = calItem.eventEndDate;
        calendarItem.oriEventStartDate = calItem.oriEventStartDate;
        calendarItem.oriEventEndDate = calItem.oriEventEndDate;
        calendarItem.eventFlag = calItem.eventFlag; // ONE_DAY, WEEK, DAY, DAY_YEAR, SECTION, DATE

        calendarItem.startAlarmYn = calItem.startAlarmYn;
        calendarItem.startAlarmBefore = calItem.startAlarmBefore; // 시작
        calendarItem.startAlarmRepeatYn = calItem.startAlarmRepeatYn;
        calendarItem.startAlarmRepeatMinute = calItem.startAlarmRepeatMinute;
        calendarItem.startAlarmRepeatCount = calItem.startAlarmRepeatCount;
        calendarItem.endAlarmYn = calItem.endAlarmYn;
        calendarItem.endAlarmBefore = calItem.endAlarmBefore; // 끝
        calendarItem.endAlarmRepeatYn = calItem.endAlarmRepeatYn;
        calendarItem.endAlarmRepeatMinute = calItem.endAlarmRepeatMinute;
        calendarItem.endAlarmRepeatCount = calItem.endAlarmRepeatCount;
        calendarItem.beforeAlarmYn = calItem.beforeAlarmYn;
        calendarItem.beforeAlarmType = calItem.beforeAlarmType;
        calendarItem.beforeAlarmTime = calItem.beforeAlarmTime;
        calendarItem.calNotiYn = calItem.calNotiYn;


        // These values come from here, not from calItem: the registration time is the moment of
        // saving, checkYn is 0, data1 to data3 are empty and data4 is "N".
        calendarItem.regDate = CommonUtil.dtCurrent();
        calendarItem.checkYn = 0;

        calendarItem.data5 = calItem.data5;
        calendarItem.data6 = calItem.data6;
        calendarItem.data7 = calItem.data7;
        calendarItem.data8 = calItem.data8;
        calendarItem.data9 = calItem.data9;
        calendarItem.data10 = calItem.data10;
        calendarItem.data1 = "";
        calendarItem.data2 = "";
        calendarItem.data3 = "";
        calendarItem.data4 = "N";

        // eventFlag must not be null; equals is called on it directly. A flag outside the six
        // handled values leaves result at 0.
        if (calendarItem.eventFlag.equals("ONE_DAY")) {
            result = CommonUtil.setSchOneday(calendarItem, calendarItem.tag, 0, calendarItem.tagIdx, calendarItem.title,
                    calendarItem.tagColor, calendarItem.tagTextColor, "", calendarItem.comment,
                    calendarItem.locationYn, calendarItem.photoYn, calendarItem.linkYn,
                    calendarItem.checkYn, sqliteProc, null, false);
        } else if (calendarItem.eventFlag.equals("WEEK")) {
            result = CommonUtil.setSchWeek(calendarItem, calendarItem.tag, 0, calendarItem.tagIdx, calendarItem.title,
                    calendarItem.tagColor, calendarItem.tagTextColor, "", calendarItem.comment,
                    calendarItem.locationYn, calendarItem.photoYn, calendarItem.linkYn,
                    calendarItem.checkYn, sqliteProc, null, false);
        } else if (calendarItem.eventFlag.equals("DAY")) {
            result = CommonUtil.setSchDay(calendarItem, calendarItem.tag, 0, calendarItem.tagIdx, calendarItem.title,
                    calendarItem.tagColor, calendarItem.tagTextColor, "", calendarItem.comment,
                    calendarItem.locationYn, calendarItem.photoYn, calendarItem.linkYn,
                    calendarItem.checkYn, sqliteProc, null, false);
        } else if (calendarItem.eventFlag.equals("DAY_YEAR")) {
            // Only the exact string "1" in data6 selects the lunar yearly save; null or any other
            // value uses the solar one.
            if (CommonUtil.nvl(calendarItem.data6).equals("1")) {// 음력
                result = CommonUtil.setSchDayLunarYear(calendarItem, calendarItem.tag, 0, calendarItem.tagIdx, calendarItem.title,
                        calendarItem.tagColor, calendarItem.tagTextColor, "", calendarItem.comment,
                        calendarItem.locationYn, calendarItem.photoYn, calendarItem.linkYn,
                        calendarItem.checkYn, sqliteProc, null, false);
            } else {
                result = CommonUtil.setSchDayYear(calendarItem, calendarItem.tag, 0, calendarItem.tagIdx, calendarItem.title,
                        calendarItem.tagColor, calendarItem.tagTextColor, "", calendarItem.comment,
                        calendarItem.locationYn, calendarItem.photoYn, calendarItem.linkYn,
                        calendarItem.checkYn, sqliteProc, null, false);
            }
        } else if (calendarItem.eventFlag.equals("SECTION")) {
            result = CommonUtil.setSchSction(calendarItem, calendarItem.tag, 0, calendarItem.tagIdx, calendarItem.title,
                    calendarItem.tagColor, calendarItem.tagTextColor, "", calendarItem.comment,
                    calendarItem.locationYn, calendarItem.photoYn, calendarItem.linkYn,
                    calendarItem.checkYn, sqliteProc, null, false);
        } else if (calendarItem.eventFlag.equals("DATE")) {
            result = CommonUtil.setSchDate(calendarItem, calendarItem.tag, 0, calendarItem.tagIdx, calendarItem.title,
                    calendarItem.tagColor, calendarItem.tagTextColor, "", calendarItem.comment,
                    calendarItem.locationYn, calendarItem.photoYn, calendarItem.linkYn,
                    calendarItem.checkYn, sqliteProc, null, false);


        }

        return result;
    }

    //endregion

    /*
     * @param item 새로 저장할 일정 정보
     * @return void
     * @description 일정 이벤트 플래그에 메모가 지정되어있어 변경시 메모를 풀어준다. 그에 대한 모든 처리를 하는 함수
     */
    private void setSchEventFlagChange(final CalendarItem item) {
        ArrayList<CalendarItem> schList, schListNew;
        ArrayList<CalendarItem> memoListNew;
        ArrayList<MemoAddItem> addMemoListOld;

        eventFlagChange = true;

        // These copies of the old schedule's index, memo, attached-memo list and flags are taken
        // before setSchSaveProc runs. Every later step uses these copies and does not read
        // calendarItem again.
        int tempIdx = calendarItem.schIdx;
        int tempMemoIdx = calendarItem.memoIdx;
        String tempMemoAddList = CommonUtil.nvl(calendarItem.memoAdd);
        int tempLocationYn = calendarItem.locationYn;
        int tempPhotoYn = calendarItem.photoYn;
        int tempLinkYn = calendarItem.linkYn;
        int tempCheckboxYn = calendarItem.checkboxYn;
        int resList = setSchSaveProc(item);

        // Only a save result of 1 continues. Any other result returns without deleting or changing
        // the old schedule.
        if (resList == 1) {
            int result, idx = 0;

            // The new schedule's index is read as the last stored index right after the save. This
            // local idx hides the field of the same name.
            idx = sqliteProc.getSchLastSchIdx();
            result = idx;

            setAlarmInfo(idx);

            if (isSync) {
                syncInsertIdx = idx;
            }

            if(m_app != null) {
                m_app.schDateUpdate = true;
                m_app.mainReload = true;
                m_app.isCalendarReload = true;
                m_app.isSchEventFlagChange = true;
            }

            MultiItem multiItem = new MultiItem();

            multiItem.data1 = "TYPE";
            multiItem.data2 = "TYPE_SHAPE";
            // At this point result holds the new schedule index. It is reused below for the result
            // of schDelete.
            multiItem.data3 = result + "";
            multiItem.data4 = schNotiType;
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

            // 1. 이벤트 플래그가 풀린 일정정보를 모두 가져오는 리스트
            schList = sqliteProc.getSchList("", "SCH", tempIdx);
            // 2. 새롭게 저장된 이벤트 플래그가 적용된 일정 리스트
            schListNew = sqliteProc.getSchList("", "SCH", idx);
            // 3. 이벤트 플래그가 바뀌었던 일정에서 써놓은 메모 리스트를 가져오는 리스트
            memoListNew = sqliteProc.getSectionMemo(tempIdx);
            // 4. 이벤트 플래그가 바뀌었던 일정의 추가 메모 리스트
            addMemoListOld = sqliteProc.getAddMemoSchIdx(Integer.toString(tempIdx));

            //1. schList 를 돌면서 memoListNew 의 이벤트 시작일과 같은 일정이 있으면 메모를 초기화해주고
            for(int i = 0; i < schList.size(); i ++) {
                // Only the first memo whose start date matches is handled. Its old row gets its
                // memo cleared, and the first new row with the same date receives the old row's
                // location, photo, link and checkbox flags.
                for(int j = 0; j < memoListNew.size(); j ++) {
                    //이벤트 시작일이 동일하다면?
                    if(memoListNew.get(j).eventStartDate.equals(schList.get(i).eventStartDate)) {
                        sqliteProc.schEventFlagUpdateMemoClear(schList.get(i).idx);
                        for(int k = 0; k < schListNew.size(); k ++) {
                            //새롭게 만들어진 일정 정보와 이벤트 변경된 날짜가 동일하다면 이벤트 플래그 정보를 업데이트 해준다.
                            if(CommonUtil.nvl(schList.get(i).eventStartDate).equals(CommonUtil.nvl(schListNew.get(k).eventStartDate))) {
                                sqliteProc.schEventFlagInfoUpdate(schListNew.get(k).idx, schList.get(i).locationYn, schList.get(i).photoYn, schList.get(i).linkYn, schList.get(i).checkboxYn);
                                break;
                            }
                        }
                        break;
                    }
                }
            }

            //2. 새롭게 만들어진 schListNew 정보에서 memoList 정보를 가져와서 메모를 업데이트 해주고
            for(int i = 0; i < schListNew.size(); i ++) {
                int result2 = -1;
                boolean isBreak = false;

                //memoList 를 먼저 돌고 동일한 이벤트 시작일을 갖는 memoIdx를 저장해놓는다. 아닐 때는 -1
                for(int j = 0; j < memoListNew.size(); j ++) {
                    //동일한 이벤트 시작일일 때,
                    if(memoListNew.get(j).eventStartDate.equals(schListNew.get(i).eventStartDate)) {
                        result2 = memoListNew.get(j).memoIdx;
                        isBreak = true;
                    }
                    if(isBreak) {
                        break;
                    }
                }

                //memoList 중 동일한 이벤트 시작일을 가진 일정이 있었다면
                if(result2 > -1) {
                    sqliteProc.setSchMemoIdx(schListNew.get(i).idx, result2);
                } else { //result2가 -1이면
                    // A new row that has no memo for its date gets its own stored copy of the old
                    // schedule's memo, plus the old flags. A memoIdx of 0 or less means there was
                    // no memo to copy.
                    if(tempMemoIdx > 0) {
                        //일정에 있던 메모 번호로 메모 정보 가져온다.
                        MemoItem getMemoItem = sqliteProc.getMemoDetail(tempMemoIdx);
                        getMemoItem.content = getMemoItem.content.replaceAll("'", "''");
                        //그 정보를 저장시켜놓고
                        sqliteProc.setMemo(getMemoItem);
                        //방금 저장한 메모의 IDX 가져온다
                        int lastMemoIdx = sqliteProc.getMemoLastIdx();
                        //그 메모 번호를 현재 일정의 메모번호로 넣어주고
                        sqliteProc.setSchMemoIdx(schListNew.get(i).idx, lastMemoIdx);
                        //같이 로케이션, 사진, 링크, 체크박스도 넣어준다.
                        sqliteProc.schEventFlagInfoUpdate(schListNew.get(i).idx, tempLocationYn, tempPhotoYn, tempLinkYn, tempCheckboxYn);
                    }
                }
            }

            //3. 새롭게 만들어진 일정에 추가 메모를 연결해준다.
            for(int i = 0; i < schListNew.size(); i ++) {
                ArrayList<Integer> addMemoList = new ArrayList<>();
                // This holds the comma-joined data1 names of the old attached memos dated on this
                // row, for example "57_1,57_2".
                String memoAddLists = "";
                for(int j = 0; j < addMemoListOld.size(); j ++) {
                    if(addMemoListOld.get(j).data12.equals(schListNew.get(i).eventStartDate)) {
                        addMemoList.add(addMemoListOld.get(j).idx);

                        if(!CommonUtil.nvl(memoAddLists).equals("")) {
                            memoAddLists += ",";
                        }

                        memoAddLists += addMemoListOld.get(j).data1;
                    }
                }
                // The old attached memos are copied only when none matched by date and no old row
                // shares this start date.
                if(CommonUtil.nvl(memoAddLists).equals("")) {
                    //기존 일정 중 이벤트 시작일이 같은 일정이 없을 때만 기존 추가 메모를 복사한다.
                    boolean isSameDate = false;
                    for (int k = 0; k < schList.size(); k++) {
                        if (CommonUtil.nvl(schListNew.get(i).eventStartDate).equals(CommonUtil.nvl(schList.get(k).eventStartDate))) {
                            isSameDate = true;
                            break;
                        }
                    }
                    if (!isSameDate) {
                        if (!CommonUtil.nvl(tempMemoAddList).equals("")) {
                            String[] memoAddTemp = tempMemoAddList.split(",");
                            String addMemoNames = "";
                            for (int l = 0; l < memoAddTemp.length; l++) {
                                MemoAddItem memoAddItem = sqliteProc.getAddMemo(memoAddTemp[l]);

                                // Copied attached memos are named "<new row idx>_<n>" with n
                                // starting at 1. For row 57 with two memos, the result is
                                // "57_1,57_2".
                                memoAddItem.data1 = schListNew.get(i).idx + "_" + (l + 1);
                                memoAddItem.data2 = schListNew.get(i).idx + "";
                                memoAddItem.data12 = schListNew.get(i).eventStartDate;
                                memoAddItem.data13 = schListNew.get(i).schIdx + "";

                                memoAddItem.data4 = memoAddItem.data4.replaceAll("'", "''");

                                sqliteProc.setAddMemo(memoAddItem);

                                if (!CommonUtil.nvl(addMemoNames).equals("")) {
                                    addMemoNames += ",";
                                }

                                addMemoNames += memoAddItem.data1;
                            }
                            if (schListNew.get(i).idx > 0) {
                                sqliteProc.setSchAddMemoUpdate(schListNew.get(i).idx, addMemoNames);
                            }
                        }
                    }
                } else {
                    sqliteProc.setSchAddMemoUpdate(schListNew.get(i).idx, memoAddLists);
                    for(int k = 0; k < addMemoList.size(); k ++) {
                        sqliteProc.addMemoEventFlagUpdate(addMemoList.get(k), schListNew.get(i).idx, schListNew.get(i).schIdx, tempIdx);
                    }
                }
            }

            //동기화 삭제용으로 기존 일정 정보 보관
            delCalendarItemArr = sqliteProc.getNewSchInfo(tempIdx);

            //이벤트 플래그 바뀌었던 일정의 메모를 모두 삭제한다.
            ArrayList<CalendarItem> memoList = sqliteProc.getSectionMemo(tempIdx);

            // A memoIdx of 0 means the row had no memo, so there is nothing to delete.
            for (int i = 0; i < memoList.size(); i ++) {
                if (memoList.get(i).memoIdx > 0) {
                    sqliteProc.deleteMemo(memoList.get(i).memoIdx);
                }
            }

            //추가 메모에서 사용한 사진 경로 수집
            getAddMemoPhotoName(tempIdx);

            //추가 메모 삭제
            sqliteProc.deleteAddMemoGroup(tempIdx + "");

            //이벤트 플래그 바뀌는 기존 일정 삭제하기
            result = sqliteProc.schDelete(tempIdx);

            if (result == 1) {
                sqliteProc.calShapeDelete(tempIdx + "");

                /*알람 취소 시작*/
                //현재 등록된 알람 목록을 가져와서 서비스 취소
                ArrayList<AlarmItem> alarmItemGroup = sqliteProc.getAlarmGroup(tempIdx);
                for (int i = 0; i < alarmItemGroup.size(); i++) {
                    CommonUtil.alarmCancel(this, alarmItemGroup.get(i).idx);
                }

                sqliteProc.alarmAllDelete(tempIdx);
                /*알람 취소 끝*/

                schAddMemoDelete();

                // Photo cleanup runs while both schedule indexes still own their photos. Only
                // afterwards are the old schedule's remaining photos moved to the new index.
                schMemoPhotoDelete(tempIdx, idx);

                ArrayList<SchPhotoItem> arr = sqliteProc.getSchPhoto(tempIdx);
                // Only the photos left after cleanup are moved to the new schedule index.
                if (arr.size() > 0) {
                    sqliteProc.updatePhotoSchIdx(tempIdx, idx);
                }

                widgetUpdate();

                deleteSchInsert(tempIdx);

                if (isSync) {
                    eventFlagChangeSync = 1;

                    // In the sync path the toast, progress dismissal and finish are not done here.
                    SyncDelete(tempIdx);
                } else {
                    CommonUtil.showToast(this, getString(R.string.update_msg), Toast.LENGTH_SHORT);
                    circleProgressDismiss();
                    finishProc();
                }
            }
        }
    }

    private void getAddMemoPhotoName(final int schIdx) {
        ArrayList<MemoAddItem> addMemoList =  sqliteProc.getAddMemoSchIdx(schIdx + "");

        for(int i = 0; i < addMemoList.size(); i ++) {
            Document d = Jsoup.parse(addMemoList.get(i).data4);
            Elements els = d.getElementsByTag("img");

            for (Element e : els) {
                String src = e.attr("src");
                //에디터 기본 이미지는 제외
                if(src.indexOf("https://appassets.androidplatform.net/editor/asset7280Image") > -1) {

                } else {
                    String localPhoto = RichEditorSetting.urlToLocalPhoto(src);
                    addMemoDelArr.add(localPhoto);
                }
            }
        }
    }

    private void schAddMemoDelete() {
        // The HashSet drops duplicate paths, and the order of the paths is not kept.
        List<String> photoList = new ArrayList<>(new HashSet<>(addMemoDelArr));

        for (int i = 0; i < photoList.size(); i++) {
            int cnt = sqliteProc.getAddMemoPhotoCount(photoList.get(i)) + sqliteProc.getMemoPhotoCount(photoList.get(i)) + sqliteProc.getDelMemoPhotoCount(photoList.get(i));

            // If the stored-path form is not referenced anywhere, the URL form of the same path is
            // counted before deciding.
            if(cnt == 0) {
                cnt = sqliteProc.getAddMemoPhotoCount(RichEditorSetting.getUrlPhotoPath(photoList.get(i))) + sqliteProc.getMemoPhotoCount(RichEditorSetting.getUrlPhotoPath(photoList.get(i))) + sqliteProc.getDelMemoPhotoCount(RichEditorSetting.getUrlPhotoPath(photoList.get(i)));
            }

            //어디에서도 사용하지 않는 사진만 삭제
            if(cnt == 0) {
                CommonUtil.fileDelete(photoList.get(i));
            }
        }
    }

    private void schMemoPhotoDelete(final int tempIdx, final int idx) {
        ArrayList<String> photoDelArr = new ArrayList<>();

        //1. 기존 일정과 새 일정의 모든 일정사진 받아오기
        ArrayList<SchPhotoItem> schPhotoList = new ArrayList<>();
        ArrayList<SchPhotoItem> schPhotoList1 = sqliteProc.getSchPhoto(tempIdx);
        ArrayList<SchPhotoItem> schPhotoList2 = sqliteProc.getSchPhoto(idx);

        for(int i = 0; i < schPhotoList1.size(); i ++) {
            schPhotoList.add(schPhotoList1.get(i));
        }

        for(int i = 0; i < schPhotoList2.size(); i ++) {
            schPhotoList.add(schPhotoList2.get(i));
        }

        //2. 모든 메모정보를 담을 배열 준비
        ArrayList<Integer> allMemoList = new ArrayList<>();
        //3. 해당 일정이 적은 메모번호 들을 받아오고
        ArrayList<Integer> memoIdxList1 = sqliteProc.getMemoIdx(tempIdx);
        ArrayList<Integer> memoIdxList2 = sqliteProc.getMemoIdx(idx);

        //4. 모든 메모 번호를 allMemoList 에 넣는다.
        for(int i = 0; i < memoIdxList1.size(); i ++) {
            allMemoList.add(memoIdxList1.get(i));
        }

        for(int i = 0; i < memoIdxList2.size(); i ++) {
            allMemoList.add(memoIdxList2.get(i));
        }

        //5. 해당 메모에서 사용하고있던 이미지들을 파싱해서
        for(int i = 0; i < allMemoList.size(); i ++) {
            //타겟이 되는 메모 값을 빼내온다.
            Document d = Jsoup.parse(sqliteProc.getMemoContent(allMemoList.get(i)));
            Elements els = d.getElementsByTag("img");

            for (Element e : els) {
                String src = e.attr("src");
                if(src.indexOf("https://appassets.androidplatform.net/editor/asset7280Image") > -1) {

                } else {
                    String localPhoto = RichEditorSetting.urlToLocalPhoto(src);
                    photoDelArr.add(localPhoto);
                }
            }
        }

        // Duplicates are dropped here so that each photo path is compared only once.
        if(photoDelArr.size() > 0) {
            Set<String> hashSet = new HashSet<>(photoDelArr);
            photoDelArr = new ArrayList<>(hashSet);
        }

        //6. 메모에서 사용하지 않는 일정 사진은 삭제한다.
        if(photoDelArr.size() == 0 && schPhotoList.size() > 0) {
            for (int k = 0; k < schPhotoList.size(); k++) {
                sqliteProc.schPhotoDelete(schPhotoList.get(k).idx);
                CommonUtil.fileDelete(schPhotoList.get(k).photo);
            }
        } else {
            for (int k = 0; k < schPhotoList.size(); k++) {
                for (int l = 0; l < photoDelArr.size(); l++) {
                    String tempPhoto = CommonUtil.nvl(photoDelArr.get(l));
                    if(!CommonUtil.nvl(tempPhoto).equals("")) {
                        tempPhoto = tempPhoto.replaceAll("file://", "");
                    }
                    if (schPhotoList.get(k).photo.equals(tempPhoto)) {
                        break;
                    } else {
                        // A photo is deleted only after the last referenced path has been checked
                        // without a match.
                        if (l == photoDelArr.size() - 1) {
                            sqliteProc.schPhotoDelete(schPhotoList.get(k).idx);
                            CommonUtil.fileDelete(schPhotoList.get(k).photo);
                        } else {
                            continue;
                        }
                    }
                }
            }
        }
    }
    private void deleteSchInsert(final int tempIdx) {
        MultiItem item;
        //싱크 진행중일 때는 사용하지 않는다.
        if(!isSync) {
            if(!CommonUtil.nvl(data3).equals("")) {
                if(tempIdx == 0) {
                    item = new MultiItem();
                    item.data1 = "NAVI_SYNC";
                    item.data2 = "DELETE";
                    item.data3 = data3;
                    item.data4 = CommonUtil.dtCurrent();

                    sqliteProc.setMultiInfo(item);
                } else {
                    for(int i = 0; i < delCalendarItemArr.size(); i ++) {
                        item = new MultiItem();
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
     * Saves a copy of a schedule into the calendarItem field, not into the item parameter. Title,
     * comment and tag come from the screen's inputs and fields. Dates, repeat, alarm settings and
     * data5–data10 except data8 come from item. memoIdx is not copied from item, so the value
     * calendarItem already holds decides which branch runs. calendarItem and item must be
     * non-null.
     */
    private void setSchMemoCopySave(CalendarItem item){

        calendarItem.tagIdx = this.tagIdx;
        calendarItem.title = CommonUtil.nvl(et_title.getText().toString());
        calendarItem.tag = tag;
        calendarItem.tagColor = tagColor;
        calendarItem.tagTextColor = tagTextColor;
        calendarItem.comment = CommonUtil.nvl(et_comment.getText().toString());
        calendarItem.eventStartTime = item.eventStartTime;
        calendarItem.eventEndTime = item.eventEndTime;
        calendarItem.eventWeek = item.eventWeek;
        calendarItem.repeat_yn = item.repeat_yn;
        calendarItem.eventStartDate = item.eventStartDate;
        calendarItem.eventEndDate = item.eventEndDate;
        calendarItem.oriEventStartDate = item.oriEventStartDate;
        calendarItem.oriEventEndDate = item.oriEventEndDate;
        calendarItem.eventFlag = item.eventFlag;
        calendarItem.startAlarmYn = item.startAlarmYn;
        calendarItem.startAlarmBefore = item.startAlarmBefore;
        calendarItem.startAlarmRepeatYn = item.startAlarmRepeatYn;
        calendarItem.startAlarmRepeatMinute = item.startAlarmRepeatMinute;
        calendarItem.startAlarmRepeatCount = item.startAlarmRepeatCount;
        calendarItem.endAlarmYn = item.endAlarmYn;
        calendarItem.endAlarmBefore = item.endAlarmBefore;
        calendarItem.endAlarmRepeatYn = item.endAlarmRepeatYn;
        calendarItem.endAlarmRepeatMinute = item.endAlarmRepeatMinute;
        calendarItem.endAlarmRepeatCount = item.endAlarmRepeatCount;
        calendarItem.beforeAlarmYn = item.beforeAlarmYn;
        calendarItem.beforeAlarmType = item.beforeAlarmType;
        calendarItem.beforeAlarmTime = item.beforeAlarmTime;
        calendarItem.calNotiYn = item.calNotiYn;
        calendarItem.regDate = CommonUtil.dtCurrent();
        calendarItem.checkYn = 0;
        calendarItem.data5 = item.data5;
        calendarItem.data6 = item.data6;
        calendarItem.data7 = item.data7;
        calendarItem.data9 = item.data9;
        calendarItem.data10 = item.data10;

        // memo is only dereferenced inside the memoIdx > 0 branch, so a lookup for an unlinked
        // schedule is never used.
        MemoItem memo = sqliteProc.getMemoDetail(calendarItem.memoIdx);

        // The copy starts with data1–data3 empty and data4 set to "N" instead of inheriting the
        // values from calendarItem.
        calendarItem.data1 = "";
        calendarItem.data2 = "";
        calendarItem.data3 = "";
        calendarItem.data4 = "N";

        // A linked memo is copied along with its photo files, and the new memo is passed to the
        // save call. The else branch saves the schedule alone with a null memo.
        if(calendarItem.memoIdx > 0){//연결된 메모가있는경우기때문에 메모에 연결

            String content = memo.content;
            try{
                // If the editor replacement throws, the raw stored content is used unchanged.
                content = RichEditorSetting.richEditContentReplace(this, content);
            }catch (Exception e){}
            ArrayList<String> photoList = new ArrayList<String>();
            Document doc = Jsoup.parse(content);
            Elements elements;
            elements = doc.getElementsByTag("img");
            for(Element el : elements) {
                String imgPath = el.attr("src");
                // Images served from the editor's asset URL are not local files, so they are
                // skipped here and again in schAddPhotoInsert.
                if(imgPath.indexOf("https://appassets.androidplatform.net/editor/asset7280Image")>-1){//에셋폴더일경우 제외처리
                }else{
                    photoList.add(RichEditorSetting.urlToLocalPhoto(imgPath));
                }
            }

            for(int i=0;i<photoList.size();i++){
                try{
                    String path = photoList.get(i);
                    File f = new File(path);
                    f.getName();
                    // exp[1] is the text after the first dot. "a.b.jpg" yields "b". A name with no
                    // dot throws, and the catch at the end of this iteration skips only that
                    // photo.
                    String[] exp = f.getName().split("[.]");
                    // New name is epoch seconds, then the 1-based photo index, then the extension.
                    // For example, time "1000", i=0 and "jpg" give "10001.jpg". Adding the index
                    // keeps names distinct within the same second.
                    String time = System.currentTimeMillis()/1000+"";
                    String setName = time+""+(i+1)+"."+exp[1];
                    String cPath = path.replaceAll(f.getName(), setName);
                    File copyFile = new File(path);

                    try {
                        FileInputStream inFs = new FileInputStream(copyFile);
                        FileOutputStream outFs = new FileOutputStream(cPath);
                        byte[] buf = new byte[1024];
                        int readLen = 0;
                        // Copies in 1024-byte chunks until read returns -1. A failure is only
                        // printed, and the loop goes on to the URL rewrite below.
                        while((readLen = inFs.read(buf, 0, 1024)) != -1) {
                            outFs.write(buf, 0, readLen);
                        }
                        outFs.close();
                        inFs.close();
                    } catch(Exception e) {
                        try {
                            e.printStackTrace();
                        }catch (Exception ex){}
                    }

                    try{
                        // The URL in the content is only rewritten when the source file exists, so
                        // a missing photo keeps its old reference.
                        if(copyFile.isFile()){
                            content = content.replaceAll(RichEditorSetting.getUrlPhotoPath(path), RichEditorSetting.getUrlPhotoPath(cPath));
                        }
                    }catch (Exception e){}

                }catch (Exception e){}
            }

            // Single quotes are doubled before storage. From here on, memoItem, syncMemo and the
            // photo scan in schAddPhotoInsert all receive this escaped form.
            content = content.replaceAll("'","''");

            MemoItem memoItem = new MemoItem();
            memoItem.title = calendarItem.title;
            memoItem.content = content;
            memoItem.tag = "";
            memoItem.tagColor = "";
            memoItem.tagTextColor = "";
            memoItem.tagIdx = 0;
            memoItem.favoriteYn = 0;
            memoItem.textColor = memo.textColor;
            memoItem.bgColor = memo.bgColor;
            memoItem.capture = "";
            memoItem.memoYn = 0;
            memoItem.pTagIdx = 0;
            memoItem.regDate = CommonUtil.dtCurrent();
                    try{
                        // Plain-text form of the content for data1. Tags are stripped and "&nbsp;"
                        // is removed, so "<p>hi&nbsp;</p>" becomes "hi". If this throws, data1 is
                        // left unset.
                        memoItem.data1 = content.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "").replaceAll("&nbsp;","");
                    }catch (Exception e){}
                    // Kept for SyncInsert, which runs below when isSync is set.
                    syncMemo = CommonUtil.nvl(content);



            int result = -1;
            // eventFlag must be non-null. A value other than the six handled leaves result at -1,
            // and the save-fail branch runs.
            if(calendarItem.eventFlag.equals("ONE_DAY")) {//하루일정
                result = CommonUtil.setSchOneday(
                        calendarItem
                        , calendarItem.tag
                        , 0
                        , calendarItem.tagIdx
                        , calendarItem.title
                        , calendarItem.tagColor
                        , calendarItem.tagTextColor
                        , ""
                        , calendarItem.comment
                        , calendarItem.locationYn
                        , calendarItem.photoYn
                        , calendarItem.linkYn
                        , calendarItem.checkboxYn
                        , sqliteProc
                        , memoItem
                        , false
                );
            }else if(calendarItem.eventFlag.equals("WEEK")) {//주간일정
                result = CommonUtil.setSchWeek(
                        calendarItem
                        , calendarItem.tag
                        , 0
                        , calendarItem.tagIdx
                        , calendarItem.title
                        , calendarItem.tagColor
                        , calendarItem.tagTextColor
                        , ""
                        , calendarItem.comment
                        , calendarItem.locationYn
                        , calendarItem.photoYn
                        , calendarItem.linkYn
                        , calendarItem.checkboxYn
                        , sqliteProc
                        , memoItem
                        , false
                );
            }else if(calendarItem.eventFlag.equals("DAY")) {//요일일정
                result = CommonUtil.setSchDay(
                        calendarItem
                        , calendarItem.tag
                        , 0
                        , calendarItem.tagIdx
                        , calendarItem.title
                        , calendarItem.tagColor
                        , calendarItem.tagTextColor
                        , ""
                        , calendarItem.comment
                        , calendarItem.locationYn
                        , calendarItem.photoYn
                        , calendarItem.linkYn
                        , calendarItem.checkboxYn
                        , sqliteProc
                        , memoItem
                        , false
                );
            }else if(calendarItem.eventFlag.equals("DAY_YEAR")) {//연일정
                // data6 equal to "1" selects setSchDayLunarYear. Any other value, including null,
                // falls through to setSchDayYear.
                if(CommonUtil.nvl(calendarItem.data6).equals("1")){
                    result = CommonUtil.setSchDayLunarYear(
                            calendarItem
                            , calendarItem.tag
                            , 0
                            , calendarItem.tagIdx
                            , calendarItem.title
                            , calendarItem.tagColor
                            , calendarItem.tagTextColor
                            , ""
                            , calendarItem.comment
                            , calendarItem.locationYn
                            , calendarItem.photoYn
                            , calendarItem.linkYn
                            , calendarItem.checkboxYn
                            , sqliteProc
                            , memoItem
                            , false
                    );
                }else{
                    result = CommonUtil.setSchDayYear(
                            calendarItem
                            , calendarItem.tag
                            , 0
                            , calendarItem.tagIdx
                            , calendarItem.title
                            , calendarItem.tagColor
                            , calendarItem.tagTextColor
                            , ""
                            , calendarItem.comment
                            , calendarItem.locationYn
                            , calendarItem.photoYn
                            , calendarItem.linkYn
                            , calendarItem.checkboxYn
                            , sqliteProc
                            , memoItem
                            , false
                    );
                }
            }else if(calendarItem.eventFlag.equals("SECTION")) {//기간일정
                result = CommonUtil.setSchSction(
                        calendarItem
                        , calendarItem.tag
                        , 0
                        , calendarItem.tagIdx
                        , calendarItem.title
                        , calendarItem.tagColor
                        , calendarItem.tagTextColor
                        , ""
                        , calendarItem.comment
                        , calendarItem.locationYn
                        , calendarItem.photoYn
                        , calendarItem.linkYn
                        , calendarItem.checkboxYn
                        , sqliteProc
                        , memoItem
                        , false
                );
            }else if(calendarItem.eventFlag.equals("DATE")) {//날짜일정
                result = CommonUtil.setSchDate(
                        calendarItem
                        , calendarItem.tag
                        , 0
                        , calendarItem.tagIdx
                        , calendarItem.title
                        , calendarItem.tagColor
                        , calendarItem.tagTextColor
                        , ""
                        , calendarItem.comment
                        , calendarItem.locationYn
                        , calendarItem.photoYn
                        , calendarItem.linkYn
                        , calendarItem.checkboxYn
                        , sqliteProc
                        , memoItem
                        , false
                );
            }

            // Read right after the save, on the assumption that the last schedule index is the row
            // just written. The photo rows, alarm info and sync index below are all keyed on it,
            // so this read must stay after the save call.
            int schLastIdx = sqliteProc.getSchLastSchIdx();

            // Uses the content whose image URLs already point at the copied files, so the photo
            // rows name the copies.
            schAddPhotoInsert(content, schLastIdx);

            setAlarmInfo(schLastIdx);//노티 알림정보 업데이트
            if (isSync) {
                syncInsertIdx = schLastIdx;
            }
            // Only a result of 1 counts as success. The reload flags, shape record and widget
            // refresh happen only then.
            if (result == 1) {
                // Flags let other screens reload their schedule data. m_app may be null, in which
                // case they are skipped.
                if (m_app != null) {
                    m_app.schDateUpdate = true;
                    m_app.mainReload = true;
                    m_app.isCalendarReload = true;
                    m_app.schUpdateNewIdx =-1;
                }
                // Stores schNotiType against the new schedule index, with all unused slots set to
                // empty strings.
                MultiItem multiItem = new MultiItem();
                multiItem.data1 = "TYPE";
                multiItem.data2 = "TYPE_SHAPE";
                multiItem.data3 = (schLastIdx)+"";
                multiItem.data4 = schNotiType;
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

                widgetUpdate();//위젯 업데이트.
                // In the sync path, SyncInsert takes over. This method neither dismisses the
                // progress nor finishes the screen there.
                if (isSync) {
                    SyncInsert();//동기화 수행
                } else {
                    // A non-empty data3 with type other than 4 queues a MEMO_UPDATE sync record
                    // stamped with the current time.
                    if (!CommonUtil.nvl(data3).equals("") && type != 4) {
                        //동기화된 데이터이므로 동기화작업.
                        MultiItem sync3 = new MultiItem();
                        sync3.data1 = "NAVI_SYNC";
                        sync3.data2 = "MEMO_UPDATE";
                        sync3.data3 = data3;
                        sync3.data4 = CommonUtil.dtCurrent();//등록후 동기화데이터 업데이트
                        sqliteProc.setMultiInfo(sync3);
                    }
                    circleProgressDismiss();
                    finishProc();
                }
            } else {
                CommonUtil.showToast(this, getString(R.string.save_fail), Toast.LENGTH_SHORT);
                // Failure dismisses whichever progress indicator the current mode shows: the sync
                // one when isSync is set, the circle one otherwise.
                if (isSync) {
                    syncProgressDismiss();
                } else {
                    circleProgressDismiss();
                }
            }

        }else{
            // Same flow as the linked-memo branch, but with a null memo and no photo rows. An
            // unhandled eventFlag leaves result at 0 and is treated as a failure.
            int result = 0;
            if(calendarItem.eventFlag.equals("ONE_DAY")) {//하루일정
                result = CommonUtil.setSchOneday(
                        calendarItem
                        , calendarItem.tag
                        , 0
                        , calendarItem.tagIdx
                        , calendarItem.title
                        , calendarItem.tagColor
                        , calendarItem.tagTextColor
                        , ""
                        , calendarItem.comment
                        , calendarItem.locationYn
                        , calendarItem.photoYn
                        , calendarItem.linkYn
                        , calendarItem.checkboxYn
                        , sqliteProc
                        , null
                        , false
                );
            }else if(calendarItem.eventFlag.equals("WEEK")) {//주간일정
                result = CommonUtil.setSchWeek(
                        calendarItem
                        , calendarItem.tag
                        , 0
                        , calendarItem.tagIdx
                        , calendarItem.title
                        , calendarItem.tagColor
                        , calendarItem.tagTextColor
                        , ""
                        , calendarItem.comment
                        , calendarItem.locationYn
                        , calendarItem.photoYn
                        , calendarItem.linkYn
                        , calendarItem.checkboxYn
                        , sqliteProc
                        , null
                        , false
                );
            }else if(calendarItem.eventFlag.equals("DAY")) {//요일일정
                result = CommonUtil.setSchDay(
                        calendarItem
                        , calendarItem.tag
                        , 0
                        , calendarItem.tagIdx
                        , calendarItem.title
                        , calendarItem.tagColor
                        , calendarItem.tagTextColor
                        , ""
                        , calendarItem.comment
                        , calendarItem.locationYn
                        , calendarItem.photoYn
                        , calendarItem.linkYn
                        , calendarItem.checkboxYn
                        , sqliteProc
                        , null
                        , false
                );
            }else if(calendarItem.eventFlag.equals("DAY_YEAR")) {//연일정
                if(CommonUtil.nvl(calendarItem.data6).equals("1")){
                    result = CommonUtil.setSchDayLunarYear(
                            calendarItem
                            , calendarItem.tag
                            , 0
                            , calendarItem.tagIdx
                            , calendarItem.title
                            , calendarItem.tagColor
                            , calendarItem.tagTextColor
                            , ""
                            , calendarItem.comment
                            , calendarItem.locationYn
                            , calendarItem.photoYn
                            , calendarItem.linkYn
                            , calendarItem.checkboxYn
                            , sqliteProc
                            , null
                            , false
                    );
                }else{
                    result = CommonUtil.setSchDayYear(
                            calendarItem
                            , calendarItem.tag
                            , 0
                            , calendarItem.tagIdx
                            , calendarItem.title
                            , calendarItem.tagColor
                            , calendarItem.tagTextColor
                            , ""
                            , calendarItem.comment
                            , calendarItem.locationYn
                            , calendarItem.photoYn
                            , calendarItem.linkYn
                            , calendarItem.checkboxYn
                            , sqliteProc
                            , null
                            , false
                    );
                }
            }else if(calendarItem.eventFlag.equals("SECTION")) {//기간일정
                result = CommonUtil.setSchSction(
                        calendarItem
                        , calendarItem.tag
                        , 0
                        , calendarItem.tagIdx
                        , calendarItem.title
                        , calendarItem.tagColor
                        , calendarItem.tagTextColor
                        , ""
                        , calendarItem.comment
                        , calendarItem.locationYn
                        , calendarItem.photoYn
                        , calendarItem.linkYn
                        , calendarItem.checkboxYn
                        , sqliteProc
                        , null
                        , false
                );
            }else if(calendarItem.eventFlag.equals("DATE")) {//날짜일정
                result = CommonUtil.setSchDate(
                        calendarItem
                        , calendarItem.tag
                        , 0
                        , calendarItem.tagIdx
                        , calendarItem.title
                        , calendarItem.tagColor
                        , calendarItem.tagTextColor
                        , ""
                        , calendarItem.comment
                        , calendarItem.locationYn
                        , calendarItem.photoYn
                        , calendarItem.linkYn
                        , calendarItem.checkboxYn
                        , sqliteProc
                        , null
                        , false
                );
            }

            int schLastIdx = sqliteProc.getSchLastSchIdx();

            setAlarmInfo(schLastIdx);//노티 알림정보 업데이트
            if (isSync) {
                syncInsertIdx = schLastIdx;
            }
            if (result == 1) {
                if (m_app != null) {
                    m_app.schDateUpdate = true;
                    m_app.mainReload = true;
                    m_app.isCalendarReload = true;
                    m_app.schUpdateNewIdx =-1;
                }
                MultiItem multiItem = new MultiItem();
                multiItem.data1 = "TYPE";
                multiItem.data2 = "TYPE_SHAPE";
                multiItem.data3 = (schLastIdx)+"";
                multiItem.data4 = schNotiType;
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

                widgetUpdate();//위젯 업데이트.
                if (isSync) {
                    SyncInsert();//동기화 수행
                } else {
                    if (!CommonUtil.nvl(data3).equals("") && type != 4) {
                        //동기화된 데이터이므로 동기화작업.
                        MultiItem sync3 = new MultiItem();
                        sync3.data1 = "NAVI_SYNC";
                        sync3.data2 = "MEMO_UPDATE";
                        sync3.data3 = data3;
                        sync3.data4 = CommonUtil.dtCurrent();//등록후 동기화데이터 업데이트
                        sqliteProc.setMultiInfo(sync3);
                    }
                    circleProgressDismiss();
                    finishProc();
                }
            } else {
                CommonUtil.showToast(this, getString(R.string.save_fail), Toast.LENGTH_SHORT);
                if (isSync) {
                    syncProgressDismiss();
                } else {
                    circleProgressDismiss();
                }
            }

        }

    }

    /**
     * Adds one photo row per non-asset img tag in content, in document order. Duplicate sources
     * give duplicate rows. Content with no images adds nothing.
     */
    private void schAddPhotoInsert(String content, int schIdx){

        ArrayList<String> photoList = new ArrayList<String>();
        Document doc = Jsoup.parse(content);
        Elements elements;
        elements = doc.getElementsByTag("img");
        for(Element el : elements){
            String imgPath = el.attr("src");
            if(imgPath.indexOf("https://appassets.androidplatform.net/editor/asset7280Image")>-1){//에셋폴더일경우 제외처리
            }else{
                photoList.add(RichEditorSetting.urlToLocalPhoto(imgPath));
            }
        }

        for(int i=0;i<photoList.size();i++){
            sqliteProc.setSchPhoto(schIdx, photoList.get(i), "", "", "", "", "");
        }
    }

    /**
     * When the screen was opened from a notification popup, MainActivity is started before
     * finishing. The zero transition suppresses the close animation.
     */
    private void finishProc(){
        if(!isNoti) {
            finish();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Records a title/comment pair for autocomplete. An empty title does nothing. Any exception is
     * swallowed, so a failure here never blocks the caller.
     */
    private void setTitleAutoFilter(String title, String comment){
        try{

            if(CommonUtil.nvl(title).equals("")){
                return;
            }

            // Quotes in the comment are doubled before both the count query and the insert, so
            // both use the same form.
            comment = CommonUtil.nvl(comment).replaceAll("'", "''");
            int autoCheck = sqliteProc.getTitleAutoFilterCount(CommonUtil.nvl(title), CommonUtil.nvl(comment));
            // Inserts only when no matching entry exists, so repeated saves do not add duplicates.
            if(autoCheck == 0){
                //동일한 타이틀 쓰지않았을경우에만 타이틀입력.
                MultiItem info = new MultiItem();
                info.data1 = "INPUT_AUTO";
                info.data2 = "INPUT_AUTO_TITLE";
                info.data3 = CommonUtil.nvl(title);
                info.data4 = CommonUtil.nvl(comment);
                info.data5 = "";
                info.data6 = "";
                info.data7 = "";
                info.data8 = "";
                info.data9 = "";
                info.data10 = "";
                sqliteProc.setMultiInfo3(info);
            }
        }catch (Exception e){}
    }

    /**
     * Closes the suggestion list only when autocomplete is on, the panel is visible and it holds
     * items. The comment hint is restored at the same time. Exceptions are swallowed.
     */
    private void nameFilterClose(){
        try{
            if(isAutocomplete){
                if(ll_name_filter.getVisibility() == View.VISIBLE){
                    if(ll_name_filter_item != null){
                        if(ll_name_filter_item.getChildCount()>0){
                            ll_name_filter_item.removeAllViews();
                            tv_name_filter_close.setVisibility(View.GONE);
                            ll_name_filter.setVisibility(View.GONE);
                            et_comment.setHint(getResources().getString(R.string.comment_msg));
                        }
                    }
                }
            }
        }catch (Exception e){}
    }


    /**
     * Returns true below API 33, since POST_NOTIFICATIONS is only a runtime permission from
     * TIRAMISU on. When it is not granted, a dialog is shown and false is returned at once. The
     * user's answer arrives later under request code 9000. A failure while showing the dialog is
     * swallowed, and false is still returned.
     */
    public boolean checkAlarmPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS")
                    != PackageManager.PERMISSION_GRANTED) {
                boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(this,
                        "android.permission.POST_NOTIFICATIONS");
                try {
                    // Both branches show the same dialog, so the rationale flag does not change
                    // what the user sees.
                    if (shouldShowRequestPermissionRationale) {
                        SelectYnDialog selectYnDialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.alarm_permi_alert_title), getResources().getString(R.string.alarm_permi_alert_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                        selectYnDialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                            @Override
                            public void onSelectOk() {
                                ActivityCompat.requestPermissions(SchEditActivity.this, new String[]{"android.permission.POST_NOTIFICATIONS"}, 9000);
                            }

                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onSelectCancel() {

                            }
                        });
                        selectYnDialog.show(getSupportFragmentManager(), "SelectYnDialog");
                    } else {
                        SelectYnDialog selectYnDialog = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.alarm_permi_alert_title), getResources().getString(R.string.alarm_permi_alert_msg), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
                        selectYnDialog.setListener(new SelectYnDialog.SelectYnDialogListener() {
                            @Override
                            public void onSelectOk() {
                                ActivityCompat.requestPermissions(SchEditActivity.this, new String[]{"android.permission.POST_NOTIFICATIONS"}, 9000);
                            }

                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onSelectCancel() {

                            }
                        });
                        selectYnDialog.show(getSupportFragmentManager(), "SelectYnDialog");
                    }
                } catch (Exception e) {
                }
                return false;
            }else {
                return true;
            }
        }
        return true;
    }

    /**
     * 종료일자 선택 팝업
     * @param year
     * @param month
     * @param date
     */
    private void setSchEndCalPop(int year, int month, int date) {

        // The month is zero-based here, so it is written as month + 1.
        endDate = year + "-" + CommonUtil.dateNotiFormat((month+1)) + "-" + CommonUtil.dateNotiFormat(date);
        setEndDate();

        E_YEAR = year;
        E_MONTH = month;
        E_DATE = date;

        int compare = CommonUtil.dateCompare(startDate, year + "-" + CommonUtil.dateNotiFormat((month + 1)) + "-" + CommonUtil.dateNotiFormat(date));

        // Results 1 and 2 both hide the error text. Any other result leaves its visibility as it
        // was.
        if (compare == 1) {
            tv_date_error.setVisibility(View.GONE);
        } else if (compare == 2) {
            tv_date_error.setVisibility(View.GONE);
        }
    }

    /**
     * 시작일자 선택 팝업
     * @param year
     * @param month
     * @param date
     */
    private void setSchStartInsertCalPop(int year, int month, int date) {

        startDate = year + "-" + CommonUtil.dateNotiFormat((month+1)) + "-" + CommonUtil.dateNotiFormat(date);
        setStartDate();

        CommonUtil.dateCompare(CommonUtil.currentDate(), startDate);

        S_YEAR = year;
        S_MONTH = month;
        S_DATE = date;

        // When idx is positive, the existing end date is kept and only compared. Otherwise the end
        // date is reset from the repeat type.
        if (idx > 0) {
            int compare = CommonUtil.dateCompare(year + "-" + CommonUtil.dateNotiFormat((month + 1)) + "-" + CommonUtil.dateNotiFormat(date), endDate);

            if (compare == 1) {
                tv_date_error.setVisibility(View.GONE);
            } else if (compare == 2) {
                tv_date_error.setVisibility(View.GONE);
            }
        } else {
            // Default end dates by repeat type: DATE uses getNextDate_More with 7, WEEK uses
            // getNextMonthDate, DAY two years and DAY_YEAR 30 years, or MAX_LUNAR_DATE when
            // lunarUse is 1. Any other type ends on the start date.
            if (CommonUtil.nvl(repeatType).equals("DATE")) {
                endDate = CommonUtil.getNextDate_More(startDate, 7);
            } else if (CommonUtil.nvl(repeatType).equals("WEEK")) {
                endDate = CommonUtil.getNextMonthDate(startDate);
            } else if (CommonUtil.nvl(repeatType).equals("DAY")) {
                endDate = CommonUtil.getNextYear_More(startDate, 2);   // 종료기간 2년
            } else if (CommonUtil.nvl(repeatType).equals("DAY_YEAR")) {
                if (lunarUse == 1) {
                    endDate = MAX_LUNAR_DATE;       // 양력 변환가능 날짜중 가장 큰값
                } else {
                    endDate = CommonUtil.getNextYear_More(startDate, 30);   // 종료기간 30년
                }
            } else {
                endDate = startDate;
            }

            setEndDate();

            // E_* are re-read from the computed endDate so the int fields match the string. If
            // parsing fails, the previous E_* values stay.
            try {
                java.util.Calendar ca_cal = CommonUtil.getDateCal(endDate);
                E_YEAR = ca_cal.get(java.util.Calendar.YEAR);
                E_MONTH = ca_cal.get(java.util.Calendar.MONTH);
                E_DATE = ca_cal.get(java.util.Calendar.DATE);
            } catch (Exception e) {

            }
        }

        // 안내 텍스트 변경
        String cur_start_month = "" + Integer.parseInt(startDate.split("-")[1] + "");
        // The day part is parsed as an int so a leading zero is dropped. For example, "05" is
        // shown as "5" in the hint text.
        String cur_start_date = "" + Integer.parseInt(startDate.split("-")[2] + "");

        // DATE and WEEK hide the hint. DAY shows the day of the month, and DAY_YEAR shows month
        // and day. Any other type leaves the hint untouched.
        if (repeatType.equals("DATE")) {
            tv_repeat_comment.setVisibility(View.GONE);
        } else if (repeatType.equals("WEEK")) {
            tv_repeat_comment.setVisibility(View.GONE);
        } else if (repeatType.equals("DAY")) {
            tv_repeat_comment.setVisibility(View.VISIBLE);
            tv_repeat_comment.setText(String.format(getResources().getString(R.string.repeat_monthly_comment), cur_start_date));
        } else if (repeatType.equals("DAY_YEAR")) {

            tv_repeat_comment.setVisibility(View.VISIBLE);

            String date2 = CommonUtil.getTitleMonthDayFormat(SchEditActivity.this,language, cur_start_month, cur_start_date, dateNotiType);

            tv_repeat_comment.setText(String.format(getResources().getString(R.string.repeat_yearly_comment), date2));
        }
    }

    /**
     * 시작일자 선택 팝업
     * @param year
     * @param month
     * @param date
     */
    private void setSchStartCalPop(int year, int month, int date) {

        startDate = year + "-" + CommonUtil.dateNotiFormat((month+1)) + "-" + CommonUtil.dateNotiFormat(date);
        setStartDate();

        CommonUtil.dateCompare(CommonUtil.currentDate(), startDate);

        S_YEAR = year;
        S_MONTH = month;
        S_DATE = date;

        if (idx > 0) {
            int compare = CommonUtil.dateCompare(year + "-" + CommonUtil.dateNotiFormat((month + 1)) + "-" + CommonUtil.dateNotiFormat(date), endDate);

            if (compare == 1) {
                tv_date_error.setVisibility(View.GONE);
            } else if (compare == 2) {
                tv_date_error.setVisibility(View.GONE);
            }

            // When copying, the end date is recalculated from the repeat type. A type not listed
            // keeps the current endDate.
            if (schCopy) {
                if (CommonUtil.nvl(repeatType).equals("DATE")) {
                    endDate = CommonUtil.getNextDate_More(startDate, 7);
                } else if (CommonUtil.nvl(repeatType).equals("WEEK")) {
                    endDate = CommonUtil.getNextMonthDate(startDate);
                } else if (CommonUtil.nvl(repeatType).equals("DAY")) {
                    endDate = CommonUtil.getNextYear_More(startDate, 2);   // 종료기간 2년
                } else if (CommonUtil.nvl(repeatType).equals("DAY_YEAR")) {
                    if(lunarUse == 1){
                        endDate = MAX_LUNAR_DATE;       // 양력 변환가능 날짜중 가장 큰값
                    }else {
                        endDate = CommonUtil.getNextYear_More(startDate, 30);   // 종료기간 30년
                    }
                }

                setEndDate();

                E_YEAR = year;
                E_MONTH = month;
                E_DATE = date;
            }

            // This runs after the copy step, so a ONE_DAY event always ends on its start date,
            // even when the copy step just set a later end.
            if(CommonUtil.nvl(lastEventFlag).equals("ONE_DAY")){
                endDate = startDate;
                setEndDate();
            }
        } else {

            // Unlike setSchStartInsertCalPop, a start date without a positive idx always gives a
            // one-day range, whatever the repeat type.
            endDate = startDate;
            setEndDate();

            E_YEAR = year;
            E_MONTH = month;
            E_DATE = date;

        }


        // 안내 텍스트 변경
        String cur_start_month = "" + Integer.parseInt(startDate.split("-")[1] + "");
        // Month and day are parsed to ints so the hint shows them without leading zeros.
        String cur_start_date = "" + Integer.parseInt(startDate.split("-")[2] + "");


        if (repeatType.equals("DATE")) {
            tv_repeat_comment.setVisibility(View.GONE);
        } else if (repeatType.equals("WEEK")) {
            tv_repeat_comment.setVisibility(View.GONE);
        } else if (repeatType.equals("DAY")) {
            tv_repeat_comment.setVisibility(View.VISIBLE);
            tv_repeat_comment.setText(String.format(getResources().getString(R.string.repeat_monthly_comment), cur_start_date));
        } else if (repeatType.equals("DAY_YEAR")) {

            tv_repeat_comment.setVisibility(View.VISIBLE);

            String date2 = CommonUtil.getTitleMonthDayFormat(SchEditActivity.this,language, cur_start_month, cur_start_date, dateNotiType);

            tv_repeat_comment.setText(String.format(getResources().getString(R.string.repeat_yearly_comment), date2));
        }
    }

    /**
     * 시작일자 선택 팝업 - 월별
     * @param year
     * @param month
     * @param date
     */
    private void setSchMonthStartCalPop(int year, int month, int date) {

        startDate = year + "-" + CommonUtil.dateNotiFormat((month+1)) + "-" + CommonUtil.dateNotiFormat(date);
        setStartDate();

        S_YEAR = year;
        S_MONTH = month;
        S_DATE = date;

        if (idx > 0) {
            int compare = CommonUtil.dateCompare(year + "-" + CommonUtil.dateNotiFormat((month + 1)) + "-" + CommonUtil.dateNotiFormat(date), endDate);

            if (compare == 1) {
                tv_date_error.setVisibility(View.GONE);
            } else if (compare == 2) {
                tv_date_error.setVisibility(View.GONE);
            }
        }

        // 안내 텍스트 변경
        String cur_start_month = "" + Integer.parseInt(startDate.split("-")[1] + "");
        String cur_start_date = "" + Integer.parseInt(startDate.split("-")[2] + "");


        if (repeatType.equals("DATE")) {
            tv_repeat_comment.setVisibility(View.GONE);
        } else if (repeatType.equals("WEEK")) {
            tv_repeat_comment.setVisibility(View.GONE);
        } else if (repeatType.equals("DAY")) {
            tv_repeat_comment.setVisibility(View.VISIBLE);
            tv_repeat_comment.setText(String.format(getResources().getString(R.string.repeat_monthly_comment), cur_start_date));
        } else if (repeatType.equals("DAY_YEAR")) {

            tv_repeat_comment.setVisibility(View.VISIBLE);

            String date2 = CommonUtil.getTitleMonthDayFormat(SchEditActivity.this,language, cur_start_month, cur_start_date, dateNotiType);

            tv_repeat_comment.setText(String.format(getResources().getString(R.string.repeat_yearly_comment), date2));
        }

        // Set only here; it records that the start date came from the monthly picker.
        isMonthStartDateChange = true;
    }

    /**
     * 시작일자 선택 팝업
     */
    private void setSchStartYearCalPop() {

        // Any failure while building the dialog means no dialog is shown and startDate is
        // unchanged.
        try {

            final ArrayList<MultiItem> nameItemArr = new ArrayList<>();

            // "01" ~ "31" 일자 목록
            for (int i = 1; i <= 31; i++) {
                MultiItem multiItem = new MultiItem();
                // Zero-padded to two digits: 5 becomes "05" and 12 stays "12".
                multiItem.data1 = (i < 10 ? "0" : "") + i;
                nameItemArr.add(multiItem);
            }

            int layResId = R.style.AppDialog;

            AlertDialog.Builder builder = new AlertDialog.Builder(this, layResId);
            View aView = getLayoutInflater().inflate(R.layout.alert_list_view, null);
            builder.setView(aView);

            final AlertDialog dialog = builder.create();

            // Failures while styling the window are ignored, and the dialog is still shown with
            // default styling.
            try {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE); // Hide title
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationStyle; // Set Style
            } catch (Exception e) {
            }

            ListView lv_info = (ListView) aView.findViewById(R.id.lv_info);
            TextView tv_title = (TextView) aView.findViewById(R.id.tv_title);
            final LinearLayout ll_body = (LinearLayout) aView.findViewById(R.id.ll_body);
            // 화면 터치이벤트 예외처리
            LinearLayout ll_top = (LinearLayout) aView.findViewById(R.id.ll_top);
            LinearLayout ll_bottom = (LinearLayout) aView.findViewById(R.id.ll_bottom);
            final LinearLayout ll_root = (LinearLayout) aView.findViewById(R.id.ll_root);

            // If the body background is not a GradientDrawable, the cast fails, is caught, and the
            // layout's own color stays.
            try {
                // 배경 색상 지정
                GradientDrawable gd = (GradientDrawable) ll_body.getBackground(); // Shape 를 가져온다.
                gd.setColor(bgColor);
            } catch (Exception e) {
            }


            // A tap outside the body, on root, top or bottom, dismisses the dialog.
            ll_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            ll_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            ll_bottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // This empty listener makes the body clickable, so taps inside it are consumed and do
            // not reach ll_root's dismiss listener.
            ll_body.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 화면 바탕 클릭시 종료 제한
                }
            });

            tv_title.setTextColor(textColor);
            CommonUtil.setFontTypeBold(this, tv_title, 17);
            tv_title.setText(SchEditActivity.this.getResources().getString(R.string.repeat_start_date_title));


            final AlertListAdapter listAdapter = new AlertListAdapter(SchEditActivity.this, nameItemArr, mHandler);
            // Listview Adapter 등록
            lv_info.setAdapter(listAdapter);

            lv_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                    // startDate must already be "year-month-day". A parse failure skips the
                    // update, but the dialog is still dismissed below.
                    try {
                        S_YEAR = Integer.parseInt(startDate.split("-")[0]);
                        S_MONTH = Integer.parseInt(startDate.split("-")[1]) - 1;

                        // Parses the padded list text, so "05" becomes 5.
                        S_DATE = Integer.parseInt("" + nameItemArr.get(position).data1);

                        startDate = S_YEAR + "-" + CommonUtil.dateNotiFormat((S_MONTH+1)) + "-" + CommonUtil.dateNotiFormat(S_DATE);

                        setStartDate();

                        // 안내 텍스트 변경
                        String cur_start_month = "" + Integer.parseInt(startDate.split("-")[1] + "");
                        String cur_start_date = "" + Integer.parseInt(startDate.split("-")[2] + "");

                        // Only DAY and DAY_YEAR update the hint here. Other types leave it as it
                        // was.
                        if (repeatType.equals("DAY")) {
                            tv_repeat_comment.setVisibility(View.VISIBLE);
                            tv_repeat_comment.setText(String.format(getResources().getString(R.string.repeat_monthly_comment), cur_start_date));
                        } else if (repeatType.equals("DAY_YEAR")) {

                            tv_repeat_comment.setVisibility(View.VISIBLE);

                            String date = CommonUtil.getTitleMonthDayFormat(SchEditActivity.this,language, cur_start_month, cur_start_date, dateNotiType);

                            tv_repeat_comment.setText(String.format(getResources().getString(R.string.repeat_yearly_comment), date));
                        }
                    } catch (Exception e) {

                    }

                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e){}
    }

    /**
     * 시작일자 선택 팝업
     * @param year
     * @param month
     * @param date
     */
    private void setSchStartYearCopyCalPop(int year, int month, int date) {

        startDate = year + "-" + CommonUtil.dateNotiFormat((month+1)) + "-" + CommonUtil.dateNotiFormat(date);
        setStartDate();

        CommonUtil.dateCompare(CommonUtil.currentDate(), startDate);

        S_YEAR = year;
        S_MONTH = month;
        S_DATE = date;

        if (idx > 0) {
            int compare = CommonUtil.dateCompare(year + "-" + CommonUtil.dateNotiFormat((month + 1)) + "-" + CommonUtil.dateNotiFormat(date), endDate);

            if (compare == 1) {
                tv_date_error.setVisibility(View.GONE);
            } else if (compare == 2) {
                tv_date_error.setVisibility(View.GONE);
            }

            // Copy branch: the end date follows the repeat type, and unlisted types keep the
            // current endDate.
            if (schCopy) {
                if (CommonUtil.nvl(repeatType).equals("DATE")) {
                    endDate = CommonUtil.getNextDate_More(startDate, 7);
                } else if (CommonUtil.nvl(repeatType).equals("WEEK")) {
                    endDate = CommonUtil.getNextMonthDate(startDate);
                } else if (CommonUtil.nvl(repeatType).equals("DAY")) {
                    endDate = CommonUtil.getNextYear_More(startDate, 2);   // 종료기간 2년
                } else if (CommonUtil.nvl(repeatType).equals("DAY_YEAR")) {
                    if(lunarUse == 1){
                        endDate = MAX_LUNAR_DATE;       // 양력 변환가능 날짜중 가장 큰값
                    }else {
                        endDate = CommonUtil.getNextYear_More(startDate, 30);   // 종료기간 30년
                    }
                }

                setEndDate();

                E_YEAR = year;
                E_MONTH = month;
                E_DATE = date;
            }
        } else {
            endDate = startDate;
            setEndDate();

            E_YEAR = year;
            E_MONTH = month;
            E_DATE = date;
        }

        // 안내 텍스트 변경
        String cur_start_month = "" + Integer.parseInt(startDate.split("-")[1] + "");
        // The day is parsed to an int so the hint drops a leading zero.
        String cur_start_date = "" + Integer.parseInt(startDate.split("-")[2] + "");


        if (repeatType.equals("DATE")) {
            tv_repeat_comment.setVisibility(View.GONE);
        } else if (repeatType.equals("WEEK")) {
            tv_repeat_comment.setVisibility(View.GONE);
        } else if (repeatType.equals("DAY")) {
            tv_repeat_comment.setVisibility(View.VISIBLE);
            tv_repeat_comment.setText(String.format(getResources().getString(R.string.repeat_monthly_comment), cur_start_date));
        } else if (repeatType.equals("DAY_YEAR")) {
            tv_repeat_comment.setVisibility(View.VISIBLE);

            String date2 = CommonUtil.getTitleMonthDayFormat(SchEditActivity.this,language, cur_start_month, cur_start_date, dateNotiType);

            tv_repeat_comment.setText(String.format(getResources().getString(R.string.repeat_yearly_comment), date2));
        }
    }

    /**
     * Registers every result launcher. androidx only accepts registerForActivityResult before the
     * activity reaches STARTED, so this must be called during creation and not from a click
     * handler.
     */
    public void setResultLauncher() {
        launcher_CalendarPop = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent intent = result.getData();

                        // 100 means several dates were picked, 200 means a period repeat, and
                        // anything else means a single date.
                        calendarTouchFlag = intent.getIntExtra("calendarTouchFlag", 0);
                        // Clears the old multi-date selection and hides its label before
                        // branching, so a single or period result drops an earlier multi
                        // selection.
                        multiSelectDate.clear();
                        ll_multi_date.setVisibility(View.GONE);
                        if (calendarTouchFlag == 100) {
                            // Replaces the list with the returned one instead of appending to it.
                            multiSelectDate = (ArrayList<String>) intent.getSerializableExtra("multiSelectDate");
                            String date = "";
                            // An empty list leaves date empty, so the parse below fails and the
                            // zero check returns.
                            if (multiSelectDate.size() > 0) {
                                date = CommonUtil.nvl(multiSelectDate.get(0));
                            }

                            // Calendar.MONTH is zero-based, so a March date gives month 2; the
                            // setters receive that zero-based month.
                            SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            int year = 0, month = 0, day = 0;
                            try {
                                Date date2 = simpledateformat.parse(date);
                                java.util.Calendar c = java.util.Calendar.getInstance();
                                c.setTime(date2);
                                year = c.get(java.util.Calendar.YEAR);
                                month = c.get(java.util.Calendar.MONTH);
                                day = c.get(java.util.Calendar.DAY_OF_MONTH);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // All three values stay 0 only when parsing failed, because a parsed
                            // date always has a day of at least 1. In that case nothing is
                            // applied.
                            if (year == 0 && month == 0 && day == 0) {
                                return;
                            }
                            // With several dates, start and end are both set to the first picked
                            // date; the label below shows how many were picked.
                            setSchStartCalPop(year, month, day);
                            setSchEndCalPop(year, month, day);

                            tv_multi_date.setText(String.format(getResources().getString(R.string.multi_sch_date_select), multiSelectDate.size() + ""));
                            ll_multi_date.setVisibility(View.VISIBLE);
                        } else if (calendarTouchFlag == 200) {
                            //기간반복
                            String startDate = intent.getStringExtra("startDate");
                            // These locals hide the startDate and endDate fields of the same name;
                            // nothing here assigns those fields directly.
                            String endDate = intent.getStringExtra("endDate");

                            SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            int year = 0, month = 0, day = 0;
                            try {
                                Date date2 = simpledateformat.parse(startDate);
                                java.util.Calendar c = java.util.Calendar.getInstance();
                                c.setTime(date2);
                                year = c.get(java.util.Calendar.YEAR);
                                month = c.get(java.util.Calendar.MONTH);
                                day = c.get(java.util.Calendar.DAY_OF_MONTH);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // If the start date fails to parse, the end date is not applied
                            // either.
                            if (year == 0 && month == 0 && day == 0) {
                                return;
                            }
                            setSchStartCalPop(year, month, day);

                            // The values are reset so that a failed end-date parse is caught by
                            // the zero check instead of reusing the start values. By this point
                            // the start date has already been applied.
                            simpledateformat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            year = 0;
                            month = 0;
                            day = 0;
                            try {
                                Date date2 = simpledateformat.parse(endDate);
                                java.util.Calendar c = java.util.Calendar.getInstance();
                                c.setTime(date2);
                                year = c.get(java.util.Calendar.YEAR);
                                month = c.get(java.util.Calendar.MONTH);
                                day = c.get(java.util.Calendar.DAY_OF_MONTH);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            if (year == 0 && month == 0 && day == 0) {
                                return;
                            }
                            setSchEndCalPop(year, month, day);
                        } else {
                            String selected_date = intent.getStringExtra("date");

                            SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            int year = 0, month = 0, day = 0;
                            try {
                                Date date = simpledateformat.parse(selected_date);
                                java.util.Calendar c = java.util.Calendar.getInstance();
                                c.setTime(date);
                                year = c.get(java.util.Calendar.YEAR);
                                month = c.get(java.util.Calendar.MONTH);
                                day = c.get(java.util.Calendar.DAY_OF_MONTH);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            if (year == 0 && month == 0 && day == 0) {
                                return;
                            }

                            // calendarPopType and calendarPopFlag record which picker opened the
                            // calendar. Type 1 sends the date to one of the start-date setters by
                            // flag, type 2 only accepts flag 400 for the end date, and any other
                            // pair ignores the date.
                            if (calendarPopType == 1) {
                                if (calendarPopFlag == 100) {
                                    setSchStartYearCopyCalPop(year, month, day);
                                } else if (calendarPopFlag == 200) {
                                    setSchStartCalPop(year, month, day);
                                } else if (calendarPopFlag == 300) {
                                    setSchStartInsertCalPop(year, month, day);
                                } else if (calendarPopFlag == 500) {
                                    setSchMonthStartCalPop(year, month, day);
                                }
                            } else if (calendarPopType == 2) {
                                if (calendarPopFlag == 400) {
                                    setSchEndCalPop(year, month, day);
                                }
                            }
                        }
                    }
                }
            });
        launcher_Tag = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent intent = result.getData();
                        tagIdx = intent.getIntExtra("tagIdx", 0);
                        tag = intent.getStringExtra("tag");
                        tagColor = intent.getStringExtra("tagColor");
                        tagTextColor = intent.getStringExtra("tagTextColor");

                        // An empty or missing tag name keeps the previous label text, but the
                        // index and colors are still overwritten.
                        if (!CommonUtil.nvl(tag).equals("")) {
                            tv_tag.setText(tag);
                        }

                        // Values 1 to 12 each pick their own clear-tag drawable; any other value,
                        // 0 included, uses clear_tag.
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

                        if (!CommonUtil.nvl(tagColor).equals("")) {
                            try {
                                // Color.parseColor throws on a string it cannot read; the
                                // exception is swallowed, so the background keeps its previous
                                // color.
                                rl_tag.setBackgroundColor(Color.parseColor(tagColor));
                            } catch (Exception ign) {}
                        }

                        // Redraws the type sample so it picks up the new tag colors.
                        setOndayTypeSample(schNotiType);
                    }
                }
            });
        launcher_Icon = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent intent = result.getData();
                        // Without isSave the icon is left unchanged.
                        if (intent.getBooleanExtra("isSave", false)) {
                            iconName = intent.getStringExtra("iconName");
                            int drawable = intent.getIntExtra("icon", 0);

                            // An empty name means no icon. The placeholder is tinted with color9,
                            // while a chosen icon has its tint removed so its own colors show.
                            if (!CommonUtil.nvl(iconName).equals("")) {
                                iv_icon.setImageResource(drawable);
                                try {
                                    iv_icon.setColorFilter(null);
                                } catch (Exception ign) {
                                }
                            } else {
                                iv_icon.setImageResource(R.drawable.special_off_svg);
                                iv_icon.setColorFilter(color9);
                            }
                        }
                    }
                }
            });
        launcher_TimePicker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent intent = result.getData();
                        int hour = intent.getIntExtra("hour", 0);
                        int min = intent.getIntExtra("minute", 0);

                        // timeActFlag says which field the picker was opened for: 1 start time, 2
                        // end time, 3 before-alarm time, -100 start alarm time.
                        if (timeActFlag == 1) {
                            startTime = CommonUtil.dateNotiFormat(hour) + ":" + CommonUtil.dateNotiFormat(min);
                            tv_s_time.setText(CommonUtil.getNotiTime(SchEditActivity.this, hour, min, timeNotiType));
                            // Choosing a start time also moves the end time to the same value, so
                            // the end can never fall before the start.
                            endTime = startTime;
                            tv_e_time.setText(CommonUtil.getNotiTime(SchEditActivity.this, hour, min, timeNotiType));
                            isAllday = false;
                            iv_allday.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                            iv_allday.setColorFilter(color9);
                            tv_s_time.setTextColor(textColor);
                            tv_e_time.setTextColor(textColor);
                            tv_start_alarm.setTextColor(textColor);
                            ll_start_alarm.setVisibility(View.VISIBLE);
                        } else if (timeActFlag == 2) {
                            // Assumes startTime already holds an HH:mm value. Removing the colon
                            // gives a number for comparison, e.g. 09:30 becomes 930 and an end of
                            // 08:15 becomes 815, which is rejected.
                            String[] s_time_arr = startTime.split("[:]");
                            int n_s_time = Integer.parseInt(s_time_arr[0] + s_time_arr[1]);

                            int n_e_time = Integer.parseInt(CommonUtil.dateNotiFormat(hour) + CommonUtil.dateNotiFormat(min));

                            // Only same-day entries are checked. When the dates differ an earlier
                            // end time is allowed, and an equal time is always allowed.
                            if (CommonUtil.nvl(startDate).equals(CommonUtil.nvl(endDate))) {
                                if (n_s_time > n_e_time) {
                                    CommonUtil.showToast(SchEditActivity.this, getString(R.string.end_time_over), Toast.LENGTH_SHORT);
                                    return;
                                }
                            }

                            endTime = CommonUtil.dateNotiFormat(hour) + ":" + CommonUtil.dateNotiFormat(min);
                            tv_e_time.setText(CommonUtil.getNotiTime(SchEditActivity.this, hour, min, timeNotiType));

                            // The end alarm row appears only when the entry spans a time range.
                            // Equal times hide it and reset its settings so stale values are not
                            // kept.
                            if (!startTime.equals(endTime)) {
                                ll_end_alarm.setVisibility(View.VISIBLE);
                            } else {
                                ll_end_alarm.setVisibility(View.GONE);
                                endBeforeType = 0;
                                isEndRepeat = false;
                            }
                            // Picking any start or end time turns all-day off and shows the start
                            // alarm row.
                            isAllday = false;
                            iv_allday.setImageResource(R.drawable.sch_edit_checkbox_off_svg);
                            iv_allday.setColorFilter(color9);
                            tv_s_time.setTextColor(textColor);
                            tv_e_time.setTextColor(textColor);
                            tv_start_alarm.setTextColor(textColor);
                            ll_start_alarm.setVisibility(View.VISIBLE);
                        } else if (timeActFlag == 3) {
                            beforeAlarmTime = CommonUtil.dateNotiFormat(hour) + ":" + CommonUtil.dateNotiFormat(min);
                            tv_before_time.setText(CommonUtil.getNotiTime(SchEditActivity.this, hour, min, timeNotiType));
                        } else if (timeActFlag == -100) {
                            alarmTimeInput = CommonUtil.dateNotiFormat(hour) + ":" + CommonUtil.dateNotiFormat(min);
                            tv_start_alarm.setText(CommonUtil.getNotiTime(SchEditActivity.this, hour, min, timeNotiType));
                            tv_start_alarm.setTextColor(textColor);
                            iv_start_alarm.setImageResource(R.drawable.sch_edit_checkbox_on_svg);
                            iv_start_alarm.setColorFilter(color9);
                            ll_start_repeat.setVisibility(View.VISIBLE);
                            // The delay lets the newly visible repeat row be laid out before
                            // scrolling. ScrollView clamps the oversized offset, so this simply
                            // scrolls to the bottom.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scroll.scrollTo(0, 999999);
                                }
                            },200);
                        }
                    }
                }
            });
        launcher_MemoEdit = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // Only the OK result matters here; the returned data is not read.
                        result.getData();  // 결과값 있음
                        // Sets the reload flags so the memo, main and calendar screens refresh,
                        // then updates the widget and closes this screen.
                        if (m_app != null) {
                            m_app.memoReload = true;
                            m_app.mainReload = true;
                            m_app.isCalendarReload = true;
                        }
                        widgetUpdate();
                        finishProc();
                    }
                }
            });
        launcher_SchTypeCommentEdit = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent intent = result.getData();
                        intent.getStringExtra("type");
                        intent.getIntExtra("idx", 0);
                        intent.getStringExtra("memo");

                        // The list is rebuilt from scratch with seven fixed types in a fixed
                        // order, all sharing the same label.
                        schTypeItemArr.clear();

                        MultiItem multiItem = new MultiItem();
                        multiItem.data1 = "RECT";
                        multiItem.data2 = getResources().getString(R.string.sch_noti_type_event);
                        schTypeItemArr.add(multiItem);

                        multiItem = new MultiItem();
                        multiItem.data1 = "ROUND";
                        multiItem.data2 = getResources().getString(R.string.sch_noti_type_event);
                        schTypeItemArr.add(multiItem);

                        multiItem = new MultiItem();
                        multiItem.data1 = "LINE";
                        multiItem.data2 = getResources().getString(R.string.sch_noti_type_event);
                        schTypeItemArr.add(multiItem);

                        multiItem = new MultiItem();
                        multiItem.data1 = "RECT_L";
                        multiItem.data2 = getResources().getString(R.string.sch_noti_type_event);
                        schTypeItemArr.add(multiItem);

                        multiItem = new MultiItem();
                        multiItem.data1 = "HIGH_LIGHTER";
                        multiItem.data2 = getResources().getString(R.string.sch_noti_type_event);
                        schTypeItemArr.add(multiItem);

                        multiItem = new MultiItem();
                        multiItem.data1 = "TEXT";
                        multiItem.data2 = getResources().getString(R.string.sch_noti_type_event);
                        schTypeItemArr.add(multiItem);

                        multiItem = new MultiItem();
                        multiItem.data1 = "TEXT_TAG";
                        multiItem.data2 = getResources().getString(R.string.sch_noti_type_event);
                        schTypeItemArr.add(multiItem);

                        // Saved comments are matched to types by comparing the type key with their
                        // data3. The first match wins, and a type with no saved row keeps its
                        // default data3 and idx.
                        ArrayList<MultiItem> typeMemoArr = sqliteProc.getSchTypeComment();

                        for (int i=0; i<schTypeItemArr.size(); i++) {
                            for (int j=0; j<typeMemoArr.size(); j++) {
                                if (CommonUtil.nvl(schTypeItemArr.get(i).data1).equals(CommonUtil.nvl(typeMemoArr.get(j).data3))) {
                                    schTypeItemArr.get(i).data3 = typeMemoArr.get(j).data4;
                                    schTypeItemArr.get(i).idx = typeMemoArr.get(j).idx;
                                    break;
                                }
                            }
                        }

                        // A new adapter is built so the list uses the current tag colors.
                        schTypeAdapter = new SchTypeAdapter(SchEditActivity.this, schTypeItemArr, mHandler, tagColor, tagTextColor);
                        schTypeList.setAdapter(schTypeAdapter);
                        schTypeAdapter.notifyDataSetChanged();
                    }
                }
            });
        launcher_RequestAccountPicker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent intent = result.getData();
                        // A missing intent, missing extras or missing account name is ignored
                        // without a retry.
                        if (intent != null) {
                            if (intent.getExtras() != null) {
                                String accountName = intent.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                                if (accountName != null) {
                                    // Saved in the googleAccount preferences, where
                                    // chooseAccount reads it on the next sync.
                                    SharedPreferences settings = getSharedPreferences("googleAccount", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = settings.edit();
                                    editor.putString("accountName", accountName);
                                    editor.apply();
                                    // The account is saved before the API call is retried, so the
                                    // retry uses the chosen account.
                                    mCredential.setSelectedAccountName(accountName);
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
                    // Only an approved authorization retries the API call; any other result leaves
                    // it as it is.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        result.getData();  // 결과값 있음
                        getResultsFromApi();
                    }
                }
            });

    }

    private void setCalNotiOnOffMsg(){
        if(isCalNoti) CommonUtil.showToast(this, getString(R.string.cal_view_on_msg),Toast.LENGTH_SHORT);
        else{
            CommonUtil.showToast(this, getString(R.string.cal_view_off_msg),Toast.LENGTH_SHORT);
        }
    }
    private void setCheckNotiOnOffMsg(){
        if(isCheckNoti) CommonUtil.showToast(this, getString(R.string.sch_check_on_msg),Toast.LENGTH_SHORT);
        else{
            CommonUtil.showToast(this, getString(R.string.sch_check_off_msg),Toast.LENGTH_SHORT);
        }
    }
    private void setLunarNotiOnOffMsg(){
        if(lunarUse == 1) CommonUtil.showToast(this, getString(R.string.sch_lunar_on_msg),Toast.LENGTH_SHORT);
        else{
            CommonUtil.showToast(this, getString(R.string.sch_lunar_off_msg),Toast.LENGTH_SHORT);
        }
    }

    /**
     * The tint is reapplied in both states because setImageResource swaps the drawable.
     */
    private void setCalNotiOnOff(){
        if(isCalNoti) {
            iv_event_cal.setImageResource(R.drawable.eventview_on_svg);
            iv_event_cal.setColorFilter(color9);
        }
        else{
            iv_event_cal.setImageResource(R.drawable.eventview_off_svg);
            iv_event_cal.setColorFilter(color9);
        }
    }
    private void setCheckNotiOnOff(){
        if(isCheckNoti) {
            iv_event_check.setImageResource(R.drawable.eventcheck_on_svg);
            iv_event_check.setColorFilter(color9);
        }
        else{
            iv_event_check.setImageResource(R.drawable.eventcheck_off_svg);
            iv_event_check.setColorFilter(color9);
        }
    }

    //음력사용여부 설정 보여주기(옵션사용)
    private void setLunarNotiOnOff(boolean isLunar){
        if(isLunar) {
            ll_lunar_event.setVisibility(View.VISIBLE);
            if(lunarUse == 1) {
                iv_lunar_event.setImageResource(R.drawable.luna_on_svg);
                iv_lunar_event.setColorFilter(color9);
            }
            else{
                iv_lunar_event.setImageResource(R.drawable.luna_off_svg);
                iv_lunar_event.setColorFilter(color9);
            }
        }
        else{
            ll_lunar_event.setVisibility(View.GONE);
        }
    }

    //수정하기로 수정된 스케쥴만 동기화
    private void SyncUpdate(CalendarItem info, int type, int idx){
        this.item = info;
        this.type = type;
        this.syncSchIdx = idx;
        // A new credential has no selected account, so the first pass goes through chooseAccount,
        // which restores the saved name.
        mCredential = GoogleAccountCredential.usingOAuth2(
                this, Arrays.asList(SCOPES))
                .setBackOff(new ExponentialBackOff());
        sqliteProc = new SQLiteProc(this);
        getResultsFromApi();
    }

    //연동하기시 전체 스케쥴 동기화
    private void SyncInsert(){
        mCredential = GoogleAccountCredential.usingOAuth2(
                this, Arrays.asList(SCOPES))
                .setBackOff(new ExponentialBackOff());
        sqliteProc = new SQLiteProc(this);
        getResultsFromApi();
    }

    /**
     * Checks run in a fixed order: Play Services, then a selected account, then network; the
     * Calendar task is chosen only when all three pass. Always returns null.
     */
    private String getResultsFromApi() {
        if (! isGooglePlayServicesAvailable()) {
            syncProgressDismiss();
            acquireGooglePlayServices();
        } else if (mCredential.getSelectedAccountName() == null) {
            chooseAccount();
        } else if (! isDeviceOnline()) {
            CommonUtil.showToast(getApplicationContext(),getString(R.string.sync_network_err),Toast.LENGTH_LONG);
            syncProgressDismiss();
        } else {
            // When the event flag changed, eventFlagChangeSync 1 deletes the Google event and any
            // other value inserts a new one. A copy or a new schedule inserts, and anything else
            // updates.
            if(eventFlagChange){
                if(eventFlagChangeSync == 1){
                    DeleteTask(mCredential);
                }
                else{
                    InsertTask(mCredential);
                }
            }
            else if(schCopy || schInsert){
                InsertTask(mCredential);
            }
            else {
                UpdateTask(mCredential);
            }
        }
        return null;
    }

    private boolean isGooglePlayServicesAvailable() {
        GoogleApiAvailability apiAvailability =
                GoogleApiAvailability.getInstance();
        final int connectionStatusCode =
                apiAvailability.isGooglePlayServicesAvailable(this);
        return connectionStatusCode == ConnectionResult.SUCCESS;
    }

    private void acquireGooglePlayServices() {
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
     * @param connectionStatusCode code describing the presence (or lack of)
     *     Google Play Services on this device.
     */
    void showGooglePlayServicesAvailabilityErrorDialog(final int connectionStatusCode) {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        // 1002 is the request code the error dialog reports back with.
        Dialog dialog = apiAvailability.getErrorDialog(
                SchEditActivity.this,
                connectionStatusCode,
                REQUEST_GOOGLE_PLAY_SERVICES);
        dialog.show();
    }

    private boolean isDeviceOnline() {
        return CommonUtil.isDeviceOnline(this);
    }

    /**
     * EasyPermissions calls this method again once request 1003 (GET_ACCOUNTS) is granted, so the
     * code must match the one passed in requestPermissions below.
     */
    @AfterPermissionGranted(REQUEST_PERMISSION_GET_ACCOUNTS)
    private void chooseAccount() {
        if (EasyPermissions.hasPermissions(
                this, Manifest.permission.GET_ACCOUNTS)) {
            SharedPreferences settings =
                    getSharedPreferences("googleAccount", Context.MODE_PRIVATE);
            String accountName = settings.getString("accountName","");

            // A saved account name that is on the device is applied and the flow re-entered;
            // getResultsFromApi now passes the account check.
            if (!CommonUtil.nvl(accountName).equals("")
                    && mCredential.setSelectedAccountName(accountName).getSelectedAccountName() != null) {
                getResultsFromApi();
            }
            else {
                // Start a dialog from which the user can choose an account
                syncProgressDismiss();
                launcher_RequestAccountPicker.launch(mCredential.newChooseAccountIntent());
            }

        } else {
            // Request the GET_ACCOUNTS permission via a user dialog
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
        // Request 9000 (notification permission) is handled here; every other code goes to
        // EasyPermissions so that 1003 can reach @AfterPermissionGranted.
        if(requestCode == 9000){ //푸시권한
            for(int i=0;i<permissions.length;i++){
                String permission = permissions[i];
                int grantR = grantResults[i];
                if(permission.equals(Manifest.permission.POST_NOTIFICATIONS)){
                    if(grantR != PackageManager.PERMISSION_GRANTED){
                        try {
                            SelectYnDialog dialogFrag = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.alarm_permission_title_v2), getResources().getString(R.string.alarm_permission_msg_v2), getResources().getString(R.string.alarm_permi_btn), getResources().getString(R.string.cancel));
                            dialogFrag.setListener(new SelectYnDialog.SelectYnDialogListener() {
                                @Override
                                public void onSelectOk() {
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.fromParts("package",getPackageName(), null));
                                    startActivity(intent);
                                }
                                @Override
                                public void onCancel() { }
                                @Override
                                public void onSelectCancel() { }
                            });
                            dialogFrag.show(getSupportFragmentManager(), "SelectYnDialog");
                        }
                        catch (Exception e){}
                    }
                }
            }
        }
        else{
            EasyPermissions.onRequestPermissionsResult(
                    requestCode, permissions, grantResults, this);
        }
    }

    private void InsertTask(GoogleAccountCredential mCredential){
        // Cleared so that an error from an earlier run cannot be reported for this one.
        mLastError = null;
        NetHttpTransport transport = new NetHttpTransport();
        GsonFactory jsonFactory = GsonFactory.getDefaultInstance();
        mService = kr.co.cysaria.schmemo.util.GoogleApiRoot.apply(new com.google.api.services.calendar.Calendar
                .Builder(transport, jsonFactory, mCredential))
                .setApplicationName(getResources().getString(R.string.app_name))
                .build();

        backgroundTask = Observable
                .fromCallable(() -> {
                    // -999999 marks failure; mLastError then holds the cause, or stays null when
                    // nothing was thrown.
                    int result = -999999;
                    try
                    {
                        if(schMultiInsert){
                            result = syncMultiInsertProc();
                        }
                        else {
                            result = syncInsertProc();
                        }
                    }
                    catch (Exception e){
                        mLastError = e;
                        result = -999999;
                    }
                    return result;
                })
                .subscribeOn(Schedulers.io())              // scheduler 스레드풀을 만들고 해당 스레드풀에서 background task 를 실행시킨다
                .observeOn(AndroidSchedulers.mainThread()) // 이후 task 를 Android main thread 에서 이어서 실행한다
                .subscribe(new Consumer<Integer>() {       // 이후 task 를 기술한다. callable 의 return 값이 여기로 넘어온다.
                               @Override
                               public void accept(Integer result) {
                                   syncProgressDismiss();
                                   if(result == -999999){
                                       if(mLastError != null) {
                                           if (mLastError instanceof GooglePlayServicesAvailabilityIOException) {
                                               showGooglePlayServicesAvailabilityErrorDialog(
                                                       ((GooglePlayServicesAvailabilityIOException) mLastError)
                                                               .getConnectionStatusCode());
                                           } else if (mLastError instanceof UserRecoverableAuthIOException) {
                                               // The exception carries the consent intent; the
                                               // launcher result decides whether to retry.
                                               launcher_RequestAuthorization.launch(((UserRecoverableAuthIOException) mLastError).getIntent());
                                           } else {
                                               CommonUtil.showToast(SchEditActivity.this, getString(R.string.google_sync_fail),Toast.LENGTH_SHORT);
                                               Log.d("myLog","-33->MakeRequestTask The following error occurred:\n"
                                                       + mLastError.getMessage());
                                           }
                                       }
                                       else {
                                           Log.d("myLog","-44->요청 취소됨.");
                                       }
                                   }
                                   else {
                                       // Any other result, including the -10 and -20 codes, is
                                       // passed on as message 1000 with the code in arg1.
                                       Message msg = mHandler.obtainMessage();
                                       msg.what = 1000;
                                       msg.arg1 = result;
                                       mHandler.sendMessage(msg);
                                   }
                                   backgroundTask.dispose();
                               }
                           },
                        // 백그라운드 작업에서 오류가 발생한 경우
                        error -> {
                            syncProgressDismiss();
                            CommonUtil.showToast(SchEditActivity.this, getString(R.string.google_sync_fail),Toast.LENGTH_SHORT);
                            try{
                                finishProc();
                            }
                            catch (Exception e){ }
                        });

    }

    //여러개 스케쥴 등록하는 부분
    private int syncMultiInsertProc() throws IOException {
        setProgressMsg(getResources().getString(R.string.sync_step_item2));

        SharedPreferences settings =
                getSharedPreferences("googleAccount", Context.MODE_PRIVATE);
        // A calendar ID saved in prefs is used first; otherwise it is looked up by NAVI_ID.
        String calID = settings.getString("NAVI_CALENDAR_ID","");

        String calendarID = "";
        if(CommonUtil.nvl(calID).equals("")){
            calendarID = getCalendarNameID(NAVI_ID);
        }
        else{
            calendarID = calID;
        }

        try {
            for(int m=0;m<multiSelectIdx.size();m++) {
                CalendarItem info = sqliteProc.getSycnInsertInfo((int) multiSelectIdx.get(m));
                if (info != null) {
                    String contents = "";
                    // Line-break tags are turned into newlines before the general tag strip,
                    // because that strip would otherwise delete them with no newline left behind;
                    // "a<br>b<b>c</b>" becomes "a\nbc". &nbsp; is removed rather than turned into
                    // a space.
                    if (!CommonUtil.nvl(info.memo).equals("")) {
                        contents = info.memo.replaceAll("</br>", "\n");
                        contents = contents.replaceAll("<br>", "\n");
                        contents = contents.replaceAll("<br/>", "\n");
                        try {
                            contents = contents.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "");
                            contents = contents.replaceAll("&nbsp;", "");
                        } catch (Exception e) {
                        }
                    }
                    String Summary = CommonUtil.nvl(info.title);
                    String Description = CommonUtil.nvl(CommonUtil.nvl(info.comment)) + "\n\n" + CommonUtil.nvl(contents);
                    Event newEvent = new Event()
                            .setSummary(Summary)
                            .setDescription(Description);

                    //날짜설정
                    TimeZone timezone = TimeZone.getDefault();
                    //알림은 사용하지 않는다.
                    EventReminder[] reminderOverrides = new EventReminder[]{};
                    Event.Reminders reminders = new Event.Reminders().setUseDefault(false).setOverrides(Arrays.asList(reminderOverrides));
                    newEvent.setReminders(reminders);

                    // Only ONE_DAY and SECTION items get a start and end here.
                    if(info.eventFlag.equals("ONE_DAY") || info.eventFlag.equals("SECTION")) {
                        String startDate = info.oriEventStartDate;
                        String endDate = info.oriEventEndDate;
                        // An empty start time makes the event all-day; otherwise both start and
                        // end are sent as timed values in the device time zone.
                        if(!CommonUtil.nvl(info.eventStartTime).equals("")) {
                            SimpleDateFormat form = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                            String startTime = form.format(CommonUtil.getDateTimeCal(startDate + " " + info.eventStartTime).getTime());
                            DateTime startDateTime = new DateTime(startTime + CommonUtil.getZoneOffset(startTime));
                            EventDateTime eventStartTime = new EventDateTime()
                                    .setDateTime(startDateTime)
                                    .setTimeZone(timezone.getID());
                            newEvent.setStart(eventStartTime);

                            String endTime = form.format(CommonUtil.getDateTimeCal(endDate + " " + info.eventEndTime).getTime());
                            DateTime endDateTime = new DateTime(endTime + CommonUtil.getZoneOffset(endTime));
                            EventDateTime eventEndTime = new EventDateTime()
                                    .setDateTime(endDateTime)
                                    .setTimeZone(timezone.getID());
                            newEvent.setEnd(eventEndTime);
                        }
                        else{
                            SimpleDateFormat form = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            String startTime = "";
                            String endTime = "";
                            {
                                // Google Calendar treats an all-day event's end date as exclusive,
                                // so one day is added to the stored end date; a single day ending
                                // on the 10th is sent as ending on the 11th, and the last day of a
                                // month rolls into the 1st of the next month. Calendar.MONTH is
                                // zero-based, hence the +1 below.
                                SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
                                Date setDate;
                                try {
                                    setDate = fmt.parse(endDate);
                                    java.util.Calendar cal = java.util.Calendar.getInstance();
                                    cal.setTime(setDate);
                                    cal.add(java.util.Calendar.DATE, 1); //종일 일정의 종료일은 다음날로 설정
                                    endDate = cal.get(java.util.Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.MONTH) + 1) + "-" + CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.DATE));
                                } catch (Exception e) {
                                    // A parse failure returns -10 and stops the whole batch;
                                    // events already inserted for earlier items stay in Google and
                                    // keep their local links.
                                    return -10;
                                }
                            }
                            startTime = form.format(CommonUtil.getDateCal(startDate).getTime());
                            endTime = form.format(CommonUtil.getDateCal(endDate).getTime());

                            // A "yyyy-MM-dd" string gives a date-only DateTime, which is what
                            // setDate needs for an all-day event.
                            DateTime startDateTime = new DateTime(startTime);
                            EventDateTime eventStartTime = new EventDateTime()
                                    .setDate(startDateTime)
                                    .setTimeZone(timezone.getID());
                            newEvent.setStart(eventStartTime);

                            DateTime endDateTime = new DateTime(endTime);
                            EventDateTime eventEndTime = new EventDateTime()
                                    .setDate(endDateTime)
                                    .setTimeZone(timezone.getID());
                            newEvent.setEnd(eventEndTime);
                        }
                    }

                    //스케쥴 등록 실행
                    setProgressMsg(getResources().getString(R.string.sync_step_item3));
                    Event event = null;
                    String eventFirstCreatedDate = "";
                    String GoogleEventId = "";
                    try {
                        // An insert failure returns -20 and ends the loop; items after this one
                        // are not sent.
                        event = mService.events().insert(calendarID, newEvent).execute();
                        GoogleEventId = event.getId();

                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        try {
                            // The event's update time is stored as its first-created time; if it
                            // cannot be read, an empty string is stored.
                            eventFirstCreatedDate = dateFormat.format(new Date(event.getUpdated().getValue()));
                            eventFirstCreatedDate = eventFirstCreatedDate.split(" ")[0] + " " + eventFirstCreatedDate.split(" ")[1];
                        } catch (Exception e) {
                        }
                    }
                    catch (Exception e){
                        Log.d("myLog","wd--->"+e.getMessage());
                        return -20;
                    }

                    // Every local row returned for this index gets the same Google event id, so
                    // all of them point at the one inserted event.
                    ArrayList<CalendarItem> sycnArr2 = sqliteProc.getSycnInsertInfoArr((int) multiSelectIdx.get(m));
                    if (info.eventFlag.equals("ONE_DAY") || info.eventFlag.equals("SECTION")) { //동기화된 스케쥴만 넣으려고 체크
                        for (int i = 0; i < sycnArr2.size(); i++) {
                            sqliteProc.updateGoogleCalendarInInfo(sycnArr2.get(i).idx, calendarID, GoogleEventId, GoogleEventId, eventFirstCreatedDate);
                        }
                    }

                }
            }

            // Incremental read of the calendar: a stored sync token, kept in prefs under the
            // calendar ID, limits results to changes since the last read. setSingleEvents(true)
            // expands recurring events into their instances.
            ArrayList<String> removeIdList = new ArrayList<>();
            List<Event> items = new ArrayList<>();
            try {
                SharedPreferences settings2 =
                        getSharedPreferences("googleAccount", Context.MODE_PRIVATE);
                String nextSyncToken = settings2.getString(calendarID,"");

                Events events = null;
                String pageToken = null;
                com.google.api.services.calendar.Calendar.Events.List list = mService.events().list(calendarID);
                if(!CommonUtil.nvl(nextSyncToken).equals("")){
                    list.setSyncToken(nextSyncToken);
                }
                do {
                    list.setPageToken(pageToken).setMaxResults(200).setSingleEvents(true);
                    try {
                        events = list.execute();
                    }
                    catch (GoogleJsonResponseException e){
                        if (CommonUtil.nvl(nextSyncToken).equals("")) throw e;
                        nextSyncToken = "";
                        getSharedPreferences("googleAccount", Context.MODE_PRIVATE).edit().remove(calendarID).commit();
                        list.setSyncToken(null);
                        removeIdList.clear();
                        items.clear();
                        events = list.setPageToken(null).execute();
                    }

                    if (events != null) {
                        if (events.getItems().size() != 0) {
                            for (int i=0;i<events.getItems().size();i++) {
                                // Cancelled entries are gathered for local removal; the rest are
                                // tagged with their calendar ID under a custom key.
                                if (CommonUtil.nvl(events.getItems().get(i).getStatus()).equals("cancelled")) {
                                    removeIdList.add(events.getItems().get(i).getId());
                                }
                                else {
                                    events.getItems().get(i).set("calendar_id_7280", calendarID);
                                    items.add(events.getItems().get(i));
                                }
                            }
                        }
                    }
                    pageToken = events.getNextPageToken();
                } while (pageToken != null);

                try {
                    // Only the last page carries a next sync token, so it is saved once the loop
                    // has finished; commit() writes synchronously.
                    if(!CommonUtil.nvl(events.getNextSyncToken()).equals("")){
                        settings2 =
                                getSharedPreferences("googleAccount", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings2.edit();
                        editor.putString(calendarID, events.getNextSyncToken());
                        editor.commit();
                    }
                }
                catch (Exception e){ }

            }
            catch (Exception e){ }

            for(int i=0;i<removeIdList.size();i++){
                // A zero count for the Google id decides the second argument passed to
                // deleteGoogleCalendar.
                int remainCnt = sqliteProc.getGoogleCalendarIdCount(removeIdList.get(i)); //반복 스케쥴이 남아있는지 카운팅
                boolean targetRemain = false;
                if(remainCnt == 0){
                    targetRemain = true;
                }
                sqliteProc.deleteGoogleCalendar(removeIdList.get(i),targetRemain);
            }
        }
        catch (Exception e){
            // Return codes: 1 success, -10 date or general failure, -20 insert failure. InsertTask
            // forwards all of them to the handler as message 1000.
            return -10;
        }
        return 1;
    }

    /**
     * Builds a Google event from the local record at syncInsertIdx, inserts it into the target
     * calendar, then pulls changes and writes the resulting Google IDs and updated times back to
     * the local rows.
     */
    private int syncInsertProc() throws IOException {
        setProgressMsg(getResources().getString(R.string.sync_step_item2));

        // When no calendar ID is stored, it is looked up by name through getCalendarNameID, which
        // may return null.
        SharedPreferences pref = getSharedPreferences("googleAccount",MODE_PRIVATE);
        String NAVI_CALENDAR_ID = pref.getString("NAVI_CALENDAR_ID","");
        if(CommonUtil.nvl(NAVI_CALENDAR_ID).equals("")){
            NAVI_CALENDAR_ID = getCalendarNameID(NAVI_ID);
        }

        CalendarItem itemInfo = sqliteProc.getSycnInsertInfo(syncInsertIdx);
        try {
            String schNote = "";
            if (!CommonUtil.nvl(itemInfo.memo).equals("")) {
                schNote = itemInfo.memo;
                // Three spellings of the break tag are each turned into a newline.
                schNote = schNote.replaceAll("</br>","\n");
                schNote = schNote.replaceAll("<br>","\n");
                schNote = schNote.replaceAll("<br/>","\n");
                try {
                    // This runs after the three line-break spellings have become "\n". If it ran
                    // first, the break tags would be stripped with every other tag and the memo's
                    // line structure would be lost. A failure here keeps the text as it was after
                    // the break replacement.
                    schNote = schNote.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "");
                    schNote = schNote.replaceAll("&nbsp;", "");
                } catch (Exception e) {
                }
            }

            Event event = new Event()
                    .setSummary(CommonUtil.nvl(itemInfo.title))
                    .setDescription(CommonUtil.nvl(CommonUtil.nvl(itemInfo.comment)) + "\n\n" + CommonUtil.nvl(schNote));

            TimeZone tz = TimeZone.getDefault();

            // An empty override list combined with setUseDefault(false) creates the event with no
            // reminders at all, instead of the calendar's defaults.
            EventReminder[] reminderOverrides = new EventReminder[] {
            };

            Event.Reminders reminders = new Event.Reminders()
                    .setUseDefault(false)
                    .setOverrides(Arrays.asList(reminderOverrides));
            event.setReminders(reminders);

            if (itemInfo.eventFlag.equals("ONE_DAY") || itemInfo.eventFlag.equals("SECTION")) {
                String schStartDate = itemInfo.oriEventStartDate;
                String schEndDate = itemInfo.oriEventEndDate;

                if (!CommonUtil.nvl(itemInfo.eventStartTime).equals("")) {//기간일정-시간O
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                    String startDateStr = sdf.format(CommonUtil.getDateTimeCal(schStartDate + " " + itemInfo.eventStartTime).getTime());
                    String endDateStr = sdf.format(CommonUtil.getDateTimeCal(schEndDate + " " + itemInfo.eventEndTime).getTime());

                    DateTime startDateTime = new DateTime(startDateStr + CommonUtil.getZoneOffset(startDateStr));
                    EventDateTime start = new EventDateTime().setDateTime(startDateTime).setTimeZone(tz.getID());
                    event.setStart(start);
                    DateTime endDateTime = new DateTime(endDateStr + CommonUtil.getZoneOffset(endDateStr));
                    EventDateTime end = new EventDateTime().setDateTime(endDateTime).setTimeZone(tz.getID());
                    event.setEnd(end);
                } else {//기간일정-연일O

                    Date dateObj = new SimpleDateFormat("yyyy-MM-dd").parse(schEndDate);
                    java.util.Calendar cal = java.util.Calendar.getInstance();
                    cal.setTime(dateObj);
                    // Google Calendar treats an all-day end date as exclusive, so one day is
                    // added. A range ending on the 31st of a month is sent as ending on the 1st of
                    // the next month, and it still shows the 31st as its last day.
                    cal.add(java.util.Calendar.DATE, 1);
                    // Calendar.MONTH is zero-based, so 1 is added before the value is formatted
                    // back into "yyyy-MM-dd".
                    schEndDate = cal.get(java.util.Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.MONTH) + 1) + "-" + CommonUtil.dateNotiFormat(cal.get(java.util.Calendar.DAY_OF_MONTH));

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    String startDateStr = sdf.format(CommonUtil.getDateCal(schStartDate).getTime());
                    String endDateStr = sdf.format(CommonUtil.getDateCal(schEndDate).getTime());

                    // A plain "yyyy-MM-dd" string produces a date-only DateTime. It goes through
                    // setDate, not setDateTime, which marks the event as all-day.
                    DateTime startDateTime = new DateTime(startDateStr);
                    EventDateTime start = new EventDateTime().setDate(startDateTime).setTimeZone(tz.getID());
                    event.setStart(start);
                    DateTime endDateTime = new DateTime(endDateStr);
                    EventDateTime end = new EventDateTime().setDate(endDateTime).setTimeZone(tz.getID());
                    event.setEnd(end);
                }

            } else {
                if (!CommonUtil.nvl(itemInfo.eventStartTime).equals("")) {//일반일정-시간O
                    String startDateStr = "";
                    String endDateStr = "";
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());

                    if (itemInfo.eventFlag.equals("WEEK")) {
                        String weekData = sqliteProc.getWeekStartDate(syncInsertIdx);
                        startDateStr = sdf.format(CommonUtil.getDateTimeCal(weekData + " " + itemInfo.eventStartTime).getTime());
                        endDateStr = sdf.format(CommonUtil.getDateTimeCal(weekData + " " + itemInfo.eventEndTime).getTime());
                    } else {
                        startDateStr = sdf.format(CommonUtil.getDateTimeCal(itemInfo.oriEventStartDate + " " + itemInfo.eventStartTime).getTime());
                        endDateStr = sdf.format(CommonUtil.getDateTimeCal(itemInfo.oriEventStartDate + " " + itemInfo.eventEndTime).getTime());
                    }

                    DateTime startDateTime = new DateTime(startDateStr + CommonUtil.getZoneOffset(startDateStr));
                    EventDateTime start = new EventDateTime().setDateTime(startDateTime).setTimeZone(tz.getID());
                    event.setStart(start);
                    DateTime endDateTime = new DateTime(endDateStr + CommonUtil.getZoneOffset(endDateStr));
                    EventDateTime end = new EventDateTime().setDateTime(endDateTime).setTimeZone(tz.getID());
                    event.setEnd(end);
                } else {
                    String startDateStr = "";
                    String endDateStr = "";
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

                    if (itemInfo.eventFlag.equals("WEEK")) {
                        String weekData = sqliteProc.getWeekStartDate(syncInsertIdx);
                        startDateStr = sdf.format(CommonUtil.getDateCal(weekData).getTime());
                        endDateStr = sdf.format(CommonUtil.getDateCal(weekData).getTime());
                    } else {
                        startDateStr = sdf.format(CommonUtil.getDateCal(itemInfo.oriEventStartDate).getTime());
                        endDateStr = sdf.format(CommonUtil.getDateCal(itemInfo.oriEventStartDate).getTime());
                    }

                    DateTime startDateTime = new DateTime(startDateStr);
                    EventDateTime start = new EventDateTime().setDate(startDateTime).setTimeZone(tz.getID());
                    event.setStart(start);
                    DateTime endDateTime = new DateTime(endDateStr);
                    EventDateTime end = new EventDateTime().setDate(endDateTime).setTimeZone(tz.getID());
                    event.setEnd(end);
                }

                if (itemInfo.eventFlag.equals("DATE")) {//일반일정 일-시간
                    // The recurrence COUNT comes from setLocalSyncSchCount for this schedule.
                    // data10, when present, must parse as an integer or the outer catch returns
                    // -10.
                    int repeatCount = sqliteProc.setLocalSyncSchCount(itemInfo.schIdx);
                    int repeatI = 1;
                    if (!CommonUtil.nvl(itemInfo.data10).equals("")) {
                        repeatI = Integer.parseInt(itemInfo.data10);
                    }
                    if (repeatI > 1) {
                        event.setRecurrence(Arrays.asList("RRULE:FREQ=DAILY;COUNT=" + repeatCount + ";INTERVAL=" + repeatI));
                    } else {
                        event.setRecurrence(Arrays.asList("RRULE:FREQ=DAILY;COUNT=" + repeatCount));
                    }

                } else if (itemInfo.eventFlag.equals("DAY")) {//일반일정 월-일
                    int repeatCount = sqliteProc.setLocalSyncSchCount(itemInfo.schIdx);
                    event.setRecurrence(Arrays.asList("RRULE:FREQ=MONTHLY;COUNT=" + repeatCount));

                } else if (itemInfo.eventFlag.equals("DAY_YEAR")) {//일반일정 연-월-일
                    int repeatCount = sqliteProc.setLocalSyncSchCount(itemInfo.schIdx);
                    event.setRecurrence(Arrays.asList("RRULE:FREQ=YEARLY;COUNT=" + repeatCount));

                } else if (itemInfo.eventFlag.equals("WEEK")) {//일반일정 주-요일
                    // Each comma-separated token is matched by substring against the weekday names
                    // in the order listed, and contributes at most one BYDAY code. Tokens that
                    // match none are skipped. For example, "mon,wed" becomes "MO,WE".
                    String[] weekArr = itemInfo.eventWeek.split(",");
                    String weeks = "";
                    for (int i = 0; i < weekArr.length; i++) {
                        if (weekArr[i].indexOf("sun") > -1) {
                            if (!weeks.equals("")) {
                                weeks += ",";
                            }
                            weeks += "SU";
                        } else if (weekArr[i].indexOf("mon") > -1) {
                            if (!weeks.equals("")) {
                                weeks += ",";
                            }
                            weeks += "MO";
                        } else if (weekArr[i].indexOf("tue") > -1) {
                            if (!weeks.equals("")) {
                                weeks += ",";
                            }
                            weeks += "TU";
                        } else if (weekArr[i].indexOf("wed") > -1) {
                            if (!weeks.equals("")) {
                                weeks += ",";
                            }
                            weeks += "WE";
                        } else if (weekArr[i].indexOf("thu") > -1) {
                            if (!weeks.equals("")) {
                                weeks += ",";
                            }
                            weeks += "TH";
                        } else if (weekArr[i].indexOf("fri") > -1) {
                            if (!weeks.equals("")) {
                                weeks += ",";
                            }
                            weeks += "FR";
                        } else if (weekArr[i].indexOf("sat") > -1) {
                            if (!weeks.equals("")) {
                                weeks += ",";
                            }
                            weeks += "SA";
                        }
                    }
                    int repeatI = 1;
                    if (!CommonUtil.nvl(itemInfo.data10).equals("")) {
                        repeatI = Integer.parseInt(itemInfo.data10);
                    }
                    if (repeatI > 1) {
                        String endDate = itemInfo.oriEventEndDate;
                        // In an RRULE, UNTIL is written as a compact UTC timestamp. An end date of
                        // "2024-05-31" becomes "20240531T235959Z", which covers the whole last
                        // day.
                        endDate = endDate.replace("-", "") + "T235959Z";
                        event.setRecurrence(Arrays.asList("RRULE:FREQ=WEEKLY;UNTIL=" + endDate + ";BYDAY=" + weeks + ";INTERVAL=" + repeatI));
                    } else {
                        String endDate = itemInfo.oriEventEndDate;
                        endDate = endDate.replace("-", "") + "T235959Z";
                        event.setRecurrence(Arrays.asList("RRULE:FREQ=WEEKLY;UNTIL=" + endDate + ";BYDAY=" + weeks));
                    }
                }
            }

            setProgressMsg(getResources().getString(R.string.sync_step_item3));
            try {
                // Returns -20 when the insert itself fails. Any other exception in this method
                // returns -10, and full completion returns 1.
                event = mService.events().insert(NAVI_CALENDAR_ID, event).execute();
            } catch (Exception e) {
                android.util.Log.d("myLog", "wd--->" + e.getMessage());
                return -20;
            }
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            String updatedAt = "";
            try {
                // The server's updated time is rendered in local "yyyy-MM-dd HH:mm:ss". If it is
                // missing or cannot be formatted, updatedAt stays empty.
                String[] updateStr = (sf.format(new Date(event.getUpdated().getValue()))).split(" ");
                updatedAt = updateStr[0] + " " + updateStr[1];
            } catch (Exception e) {
            }

            String eventId = event.getId();


            // Cancelled event IDs go to eventStringArr and are deleted locally below. All other
            // events go to items, where they are matched against local rows. Any failure in this
            // block is swallowed, because the insert has already succeeded.
            List<String> eventStringArr = new ArrayList<String>();
            List<Event> items = new ArrayList<Event>();
            try {
                SharedPreferences pref2 = getSharedPreferences("googleAccount",MODE_PRIVATE);
                // The incremental sync token is stored in the "googleAccount" preferences under
                // the calendar ID itself. Without a token, a full listing is requested.
                String syncToken = pref2.getString(NAVI_CALENDAR_ID,"");
                com.google.api.services.calendar.Calendar.Events.List request = mService.events().list(NAVI_CALENDAR_ID);
                if(!CommonUtil.nvl(syncToken).equals("")) {
                    request.setSyncToken(syncToken);
                }
                Events eventsTock = null;
                String pageToken = null;
                do {
                    request.setPageToken(pageToken)
                            .setMaxResults(200)
                            .setSingleEvents(true);

                    try {
                        eventsTock = request.execute();
                    }catch(GoogleJsonResponseException e) {
                        if (CommonUtil.nvl(syncToken).equals("")) throw e;
                        syncToken = "";
                        getSharedPreferences("googleAccount", Context.MODE_PRIVATE).edit().remove(NAVI_CALENDAR_ID).commit();
                        request.setSyncToken(null);
                        eventStringArr.clear();
                        items.clear();
                        eventsTock = request.setPageToken(null).execute();
                    }

                    if (eventsTock.getItems().size() != 0) {
                        for (int i = 0; i < eventsTock.getItems().size(); i++) {
                            if(CommonUtil.nvl(eventsTock.getItems().get(i).getStatus()).equals("cancelled")){//삭제된 데이터
                                eventStringArr.add(eventsTock.getItems().get(i).getId());
                            }else{
                                // The owning calendar ID is attached to each kept event under the
                                // custom key "calendar_id_7280".
                                eventsTock.getItems().get(i).set("calendar_id_7280",NAVI_CALENDAR_ID);
                                items.add(eventsTock.getItems().get(i));
                            }
                        }
                    }
                    pageToken = eventsTock.getNextPageToken();
                } while (pageToken != null);

                // Only the final page carries nextSyncToken. After the loop, eventsTock holds that
                // last page, and its token is saved for the next incremental listing.
                if(!CommonUtil.nvl(eventsTock.getNextSyncToken()).equals("")){
                    SharedPreferences pref3 = getSharedPreferences("googleAccount",MODE_PRIVATE);
                    SharedPreferences.Editor preferencesEditor = pref3.edit();
                    preferencesEditor.putString(NAVI_CALENDAR_ID,eventsTock.getNextSyncToken());
                    preferencesEditor.commit();
                }
            }catch (Exception er){
            }

            for (int i = 0; i < eventStringArr.size(); i++) {
                boolean deleteAll = false;
                if (sqliteProc.getGoogleCalendarIdCount(eventStringArr.get(i)) == 0) {
                    deleteAll = true;
                }
                sqliteProc.deleteGoogleCalendar(eventStringArr.get(i), deleteAll);
            }

            ArrayList<CalendarItem> arrList = sqliteProc.getSycnInsertInfoArr(syncInsertIdx);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            // A range event is a single Google event covering all its local rows. Each row
            // therefore gets the inserted event's ID for both ID columns, plus that event's
            // updated time.
            if (itemInfo.eventFlag.equals("ONE_DAY") || itemInfo.eventFlag.equals("SECTION")) {//기간일정
                for (int i = 0; i < arrList.size(); i++) {
                    updatedAt = "";
                    try {
                        String[] updateStr = (sdf.format(new Date(event.getUpdated().getValue()))).split(" ");
                        updatedAt = updateStr[0] + " " + updateStr[1];
                    } catch (Exception e) {
                    }
                    sqliteProc.updateGoogleCalendarInInfo(arrList.get(i).idx, NAVI_CALENDAR_ID, eventId, eventId, updatedAt);
                }
            } else {
                // Each local row of a repeating schedule is paired with the first expanded
                // instance whose start date equals its eventStartDate. The break stops at that
                // first match. Rows with no matching instance are not updated.
                for (int i = 0; i < arrList.size(); i++) {//반복일정
                    for (int ii = 0; ii < items.size(); ii++) {
                        String startDate = "";
                        // Timed instances carry getDateTime, which is formatted to a local
                        // "yyyy-MM-dd". All-day instances carry only getDate, whose string form is
                        // already "yyyy-MM-dd".
                        if (items.get(ii).getStart().getDateTime() != null) {
                            SimpleDateFormat sddf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                            String[] startArr = (sddf.format(new Date(items.get(ii).getStart().getDateTime().getValue()))).split(" ");
                            startDate = startArr[0];
                        } else {
                            startDate = items.get(ii).getStart().getDate().toString();
                        }
                        if (arrList.get(i).eventStartDate.equals(startDate)) {
                            updatedAt = "";
                            try {
                                String[] updateStr = (sdf.format(new Date(items.get(ii).getUpdated().getValue()))).split(" ");
                                StringBuilder updateStrB = new StringBuilder();
                                try {
                                    updateStrB.append(updateStr[0]).append(" ");
                                    updateStrB.append(updateStr[1]);
                                    updatedAt = updateStrB.toString();
                                } catch (Exception e) {
                                    updatedAt = "";
                                }
                            } catch (Exception e) {
                            }
                            sqliteProc.updateGoogleCalendarInInfo(arrList.get(i).idx, NAVI_CALENDAR_ID, eventId, items.get(ii).getId(), updatedAt);
                            break;
                        }
                    }
                }
            }

        } catch(Exception e){
            return -10;
        }


        return 1;
    }

    /**
     * Walks every page of the calendar list and returns the ID of the last entry whose summary
     * equals summary, or null if none matches. A failed list call is thrown to InsertTask, whose
     * handler opens the consent screen for an authorization error.
     */
    private String getCalendarNameID(String summary) throws IOException {
        String calendarId = null;
        String pageToken = null;
        do {
            CalendarList calendarList = mService.calendarList().list().setPageToken(pageToken).execute();

            List<CalendarListEntry> items = calendarList.getItems();
            for (CalendarListEntry calendarListEntry : items) {
                if(calendarListEntry.getSummary().toString().equals(summary)){
                    calendarId = calendarListEntry.getId().toString();
                }
            }
            pageToken = calendarList.getNextPageToken();
        } while (pageToken != null);
        return calendarId;
    }

    /**
     * Builds the Calendar service with the given credential and runs syncUpdateProc on the IO
     * scheduler. The result is handled on the main thread, and every path ends by dismissing
     * progress and calling finishProc.
     */
    private void UpdateTask(GoogleAccountCredential mCredential) {
        // Cleared so that an error left over from an earlier run is never reported for this one.
        mLastError2 = null;

        final NetHttpTransport transport = new NetHttpTransport();
        final GsonFactory jsonFactory = GsonFactory.getDefaultInstance();
        mService = kr.co.cysaria.schmemo.util.GoogleApiRoot.apply(new com.google.api.services.calendar.Calendar.Builder(transport, jsonFactory, mCredential))
                .setApplicationName(getResources().getString(R.string.app_name))
                .build();

        backgroundTask = Observable.fromCallable(() -> {

                    int resultData;
                    try {
                        resultData = syncUpdateProc();
                    } catch (Exception e) {
                        mLastError2 = e;
                        // -999999 tells the subscriber that mLastError2 holds the exception to
                        // classify. Other non-1 results get only the generic failure toast.
                        resultData = -999999;
                    }


                    return resultData;
                }
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer resultData) {
                        syncProgressDismiss();
                        if (resultData == 1) {
                            SharedPreferences pref = getSharedPreferences("googleAccount",MODE_PRIVATE);
                            SharedPreferences.Editor preferencesEditor = pref.edit();
                            // The last sync time is recorded only when the result is exactly 1.
                            preferencesEditor.putString("NAVI_SYNC_DATE", CommonUtil.dtCurrent());
                            preferencesEditor.commit();

                            CommonUtil.showToast(SchEditActivity.this, getString(R.string.update_msg), Toast.LENGTH_SHORT);
                        } else if (resultData == -999999) {
                            if (mLastError2 != null) {
                                if (mLastError2 instanceof GooglePlayServicesAvailabilityIOException) {
                                    showGooglePlayServicesAvailabilityErrorDialog(((GooglePlayServicesAvailabilityIOException) mLastError2).getConnectionStatusCode());
                                } else if (mLastError2 instanceof UserRecoverableAuthIOException) {
                                    // Opens the consent screen so the user can grant calendar
                                    // access.
                                    launcher_RequestAuthorization.launch(((UserRecoverableAuthIOException) mLastError2).getIntent());
                                } else {
                                    CommonUtil.showToast(SchEditActivity.this, getString(R.string.google_sync_fail), Toast.LENGTH_SHORT);
                                    android.util.Log.d("myLog", "-33->MakeRequestTask The following error occurred:\n" + mLastError2.getMessage());
                                }
                            } else {
                                android.util.Log.d("myLog", "-44->" + "요청 취소됨.");
                            }
                        } else {
                            CommonUtil.showToast(SchEditActivity.this, getString(R.string.update_msg) + "\n\n" + getString(R.string.google_sync_fail), Toast.LENGTH_SHORT);
                        }
                        // The task has delivered its single result, so its subscription is
                        // released here.
                        backgroundTask.dispose();
                        finishProc();
                    }
                }, throwable -> {

                    CommonUtil.showToast(SchEditActivity.this, getString(R.string.update_msg) + "\n\n" + getString(R.string.google_sync_fail), Toast.LENGTH_SHORT);
                    syncProgressDismiss();
                    try {
                        finishProc();
                    }catch (Exception e){}
                });
    }



    // google 싱크 스케줄 업데이트
    // 성공 1, 매칭되는 이벤트 없음 -1, 실 작업 중 에러 -10
    private int syncUpdateProc() {

        // Returns 1 on success, -1 when there is no item, and -10 when a Google call or date
        // handling fails. On -10 the local records are not updated.
        if (item == null) {
            return -1;
        }

        try{

            setProgressMsg(getResources().getString(R.string.sync_step_item2));

            // 구글 캘린더에서 해당 이벤트 가져오기
            Event event = mService.events().get(data1,data3).execute();

            TimeZone tz = TimeZone.getDefault();

            String strSDate = "";
            String strEDate = "";
            String newSDate = "";
            String newEDate = "";
            DateTime start;
            DateTime end;

            // 로컬 DB에 저장할 이벤트 아이디, 수정일
            String insertEventArrIdx = "";
            String googleEventUpdateDate = "";

            // type에 따라서..

            // 기존 이벤트의 일시, 제목, 설명을 변경 후 업데이트
            if (type == 1) {

                // 시간 정보가 존재한다면..
                if(!CommonUtil.nvl(item.eventStartTime).equals("")){

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                    newSDate = sdf.format(CommonUtil.getDateTimeCal(item.eventStartDate + " " +
                            item.eventStartTime).getTime());
                    newEDate = sdf.format(CommonUtil.getDateTimeCal(item.eventStartDate + " " +
                            item.eventEndTime).getTime());

                    start = new DateTime(newSDate+CommonUtil.getZoneOffset(newSDate));
                    event.setStart(new EventDateTime().setDateTime(start).setTimeZone(tz.getID()));

                    end = new DateTime(newEDate+CommonUtil.getZoneOffset(newEDate));
                    event.setEnd(new EventDateTime().setDateTime(end).setTimeZone(tz.getID()));

                }  // 시간 정보가 존재하지 않는다면.. => 당일 일정..
                else{

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    newSDate = sdf.format(CommonUtil.getDateCal(item.eventStartDate).getTime());
                    newEDate = sdf.format(CommonUtil.getDateCal(item.eventStartDate).getTime());

                    start = new DateTime(newSDate);
                    event.setStart(new EventDateTime().setDate(start).setTimeZone(tz.getID()));

                    end = new DateTime(newEDate);
                    event.setEnd(new EventDateTime().setDate(end).setTimeZone(tz.getID()));

                }

                String memoText = "";

                try{

                    setProgressMsg(getResources().getString(R.string.sync_step_item3));

                    // The summary is sent only when the title differs from lastTitle. Otherwise
                    // the value fetched from Google is kept.
                    if(!CommonUtil.nvl(lastTitle).equals(CommonUtil.nvl(et_title.getText().toString()))){
                        event.setSummary(et_title.getText().toString());
                    }

                    // The description is rewritten only when the comment text changed. It becomes
                    // the new comment, a blank line, then the previous memo as plain text: br tags
                    // turn into line breaks, other tags and "&nbsp;" are removed. The previous
                    // memo comes from lastMemo, not from the screen.
                    if(!CommonUtil.nvl(lastComment).equals(CommonUtil.nvl(et_comment.getText().toString()))){
                        memoText = CommonUtil.nvl(lastMemo).replaceAll("</br>", "\n").replaceAll("<br>", "\n").replaceAll("<br/>", "\n");
                        try{
                            // Matches opening, closing and self-closing tags, with optional
                            // attributes.
                            memoText = memoText.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "");
                            memoText = memoText.replaceAll("&nbsp;", "");
                        }catch(Exception err){}
                        event.setDescription(et_comment.getText().toString()+"\n\n"+CommonUtil.nvl(memoText));
                    }

                }catch(Exception e){
                    return -10;
                }

                try{

                    mService.events().update(data1, data3, event).execute();
                    // Type 1 updates the existing event in place, so the local record keeps data2
                    // as its event id.
                    insertEventArrIdx = data2;

                    SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

                    try{
                        // The update time is written in the device zone as "yyyy-MM-dd HH:mm:ss".
                        // A missing update time throws and leaves the value empty.
                        String strBeforeDate = simpleDate.format(new Date(event.getUpdated().getValue())).split(" ")[0];
                        String strBeforeTime = simpleDate.format(new Date(event.getUpdated().getValue())).split(" ")[1];

                        googleEventUpdateDate = strBeforeDate+" "+strBeforeTime;
                    }catch(Exception err){
                        googleEventUpdateDate = "";
                    }

                }catch(Exception e){
                    return -10;
                }

            }  // 기준일 이후 일정을 삭제하고 새 반복 이벤트로 다시 등록
            else if (type == 2) {

                // Result 1 is read as "later than", matching the comment on the other branch. When
                // the repeat ends after currentDate, only the instances dated on the repeat end
                // date are deleted here.
                if (CommonUtil.dateCompare(item.oriEventEndDate, currentDate) == 1) {
                    for (int i = 0; i < eventIdArr.size(); i++) {

                        // 반복 종료일과 같은 날짜의 이벤트만 삭제
                        if (CommonUtil.dateCompare(eventIdArr.get(i).eventStartDate, item.oriEventEndDate) == 0) {
                            // Delete failures are ignored, so one missing or already-deleted
                            // instance does not stop the loop.
                            try {
                                mService.events().delete(data1, eventIdArr.get(i).data3).execute();
                            } catch (Exception e) {}
                        }

                        if (eventIdArr.size() > 1) {
                            setProgressMsg(getResources().getString(R.string.sync_step_item3) + "(" + (i + 1) + "/" + eventIdArr.size() + ")");
                        } else {
                            setProgressMsg(getResources().getString(R.string.sync_step_item3));
                        }

                    }
                } else {
                    // When the repeat has already ended by currentDate, every instance on or
                    // before currentDate is deleted.
                    for (int i = 0; i < eventIdArr.size(); i++) {

                        // 현재 날짜 이후가 아닌 이벤트 삭제
                        if (CommonUtil.dateCompare(eventIdArr.get(i).eventStartDate, currentDate) != 1) {
                            try {
                                mService.events().delete(data1, eventIdArr.get(i).data3).execute();
                            } catch (Exception e) {}
                        }

                        if (eventIdArr.size() > 1) {
                            setProgressMsg(getResources().getString(R.string.sync_step_item3) + "(" + (i + 1) + "/" + eventIdArr.size() + ")");
                        } else {
                            setProgressMsg(getResources().getString(R.string.sync_step_item3));
                        }

                    }
                }

                // 시작일을 현재 날짜 기준으로 변경 (월/연 반복은 일자 유지)
                if (!item.eventFlag.equals("DAY") && !item.eventFlag.equals("DAY_YEAR")) {
                    item.eventStartDate = currentDate;
                    item.oriEventStartDate = currentDate;
                } else {
                    String[] arrCurrentDate = currentDate.split("-");
                    String[] arrStartDate = item.eventStartDate.split("-");
                    String strTempDate = arrCurrentDate[0] + "-" + arrCurrentDate[1] + "-" + arrStartDate[2];
                    item.eventStartDate = strTempDate;
                    item.oriEventStartDate = strTempDate;
                }

                int diffDay = 0;

                // 주 반복이 아닌 경우 종료일까지의 반복 횟수 계산
                if(!item.eventFlag.equals("WEEK")){
                    try{
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date beginDate = sdf.parse(currentDate);
                        Date endDate = sdf.parse(item.eventEndDate);

                        java.util.Calendar beginCal = java.util.Calendar.getInstance();
                        java.util.Calendar endCal = java.util.Calendar.getInstance();

                        beginCal.setTime(beginDate);
                        endCal.setTime(endDate);

                        while (beginCal.compareTo(endCal) != 1) {
                            diffDay++;

                            if(item.eventFlag.equals("DATE")){
                                beginCal.add(java.util.Calendar.DATE, 1);
                            }else if(item.eventFlag.equals("DAY")){
                                beginCal.add(java.util.Calendar.MONTH, 1);
                            }else if(item.eventFlag.equals("DAY_YEAR")){
                                beginCal.add(java.util.Calendar.YEAR, 1);
                            }

                        }

                    }catch(Exception err){}
                }

                // 시간 정보가 존재한다면..
                if(!CommonUtil.nvl(item.eventStartTime).equals("")){

                    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());

                    if(item.eventFlag.equals("WEEK")){
                        // Weekly repeats take their first date from the local database rather than
                        // from currentDate.
                        String strTempDate = sqliteProc.getWeekNextStartDate(syncSchIdx, item.eventStartDate);
                        newSDate = sdf2.format(CommonUtil.getDateTimeCal(strTempDate + " " +
                                item.eventStartTime).getTime());
                        newEDate = sdf2.format(CommonUtil.getDateTimeCal(strTempDate + " " +
                                item.eventEndTime).getTime());
                    }else{
                        newSDate = sdf2.format(CommonUtil.getDateTimeCal(item.oriEventStartDate + " " +
                                item.eventStartTime).getTime());
                        newEDate = sdf2.format(CommonUtil.getDateTimeCal(item.oriEventStartDate + " " +
                                item.eventEndTime).getTime());
                    }

                    start = new DateTime(newSDate + CommonUtil.getZoneOffset(newSDate));
                    event.setStart(new EventDateTime().setDateTime(start).setTimeZone(tz.getID()));

                    end = new DateTime(newEDate + CommonUtil.getZoneOffset(newEDate));
                    event.setEnd(new EventDateTime().setDateTime(end).setTimeZone(tz.getID()));

                } else {

                    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

                    if (item.eventFlag.equals("WEEK")) {
                        String strTempDate = sqliteProc.getWeekNextStartDate(syncSchIdx, item.eventStartDate);
                        newSDate = sdf2.format(CommonUtil.getDateCal(strTempDate).getTime());
                        newEDate = sdf2.format(CommonUtil.getDateCal(strTempDate).getTime());
                    } else {
                        newSDate = sdf2.format(CommonUtil.getDateCal(item.oriEventStartDate).getTime());
                        newEDate = sdf2.format(CommonUtil.getDateCal(item.oriEventStartDate).getTime());
                    }

                    start = new DateTime(newSDate);
                    event.setStart(new EventDateTime().setDate(start).setTimeZone(tz.getID()));

                    end = new DateTime(newEDate);
                    event.setEnd(new EventDateTime().setDate(end).setTimeZone(tz.getID()));

                }

                if(item.eventFlag.equals("DATE")){
                    event.setRecurrence(Arrays.asList("RRULE:FREQ=DAILY;COUNT="+diffDay));
                }else if(item.eventFlag.equals("DAY")){
                    event.setRecurrence(Arrays.asList("RRULE:FREQ=MONTHLY;COUNT="+diffDay));
                }else if(item.eventFlag.equals("DAY_YEAR")){
                    event.setRecurrence(Arrays.asList("RRULE:FREQ=YEARLY;COUNT="+diffDay));
                }else if(item.eventFlag.equals("WEEK")){

                    String tempBy = "";

                    // Each comma-separated token maps to a BYDAY code by substring, e.g. "mon,wed"
                    // gives "MO,WE". Codes keep the input order. Tokens with no day name are
                    // skipped.
                    String[] arrWeek = item.eventWeek.split(",");

                    for(int i = 0; i < arrWeek.length; i++){
                        if(arrWeek[i].indexOf("sun") > -1){ // 일
                            if(!tempBy.equals("")){
                                tempBy+=",";
                            }
                            tempBy+="SU";
                        }
                        else if(arrWeek[i].indexOf("mon") > -1){
                            if(!tempBy.equals("")){
                                tempBy+=",";
                            }
                            tempBy+="MO";
                        }
                        else if(arrWeek[i].indexOf("tue") > -1){
                            if(!tempBy.equals("")){
                                tempBy+=",";
                            }
                            tempBy+="TU";
                        }
                        else if(arrWeek[i].indexOf("wed") > -1){
                            if(!tempBy.equals("")){
                                tempBy+=",";
                            }
                            tempBy+="WE";
                        }
                        else if(arrWeek[i].indexOf("thu") > -1){
                            if(!tempBy.equals("")){
                                tempBy+=",";
                            }
                            tempBy+="TH";
                        }
                        else if(arrWeek[i].indexOf("fri") > -1){
                            if(!tempBy.equals("")){
                                tempBy+=",";
                            }
                            tempBy+="FR";
                        }
                        else if(arrWeek[i].indexOf("sat") > -1){
                            if(!tempBy.equals("")){
                                tempBy+=",";
                            }
                            tempBy+="SA";
                        }
                    }

                    String strGoogleRepeatEndDate = item.oriEventEndDate;
                    // UNTIL is the repeat end date without dashes plus "T235959Z". Example:
                    // 2024-06-30 becomes 20240630T235959Z. The Z marks UTC, so the cutoff is the
                    // end of that day in UTC, not in the device zone.
                    strGoogleRepeatEndDate = strGoogleRepeatEndDate.replace("-", "") + "T235959Z";

                    event.setRecurrence(Arrays.asList(("RRULE:FREQ=WEEKLY;UNTIL="+strGoogleRepeatEndDate+";BYDAY=")+tempBy));
                }

                // 남은 반복 일정이 없으면 새로 등록하지 않음
                if (!item.eventFlag.equals("WEEK") && diffDay <= 0) {
                    insertEventArrIdx = "";
                    googleEventUpdateDate = "";
                } else {

                    // A new Event is built from selected fields instead of inserting the fetched
                    // one. Its id, recurringEventId and timestamps are therefore not sent, and the
                    // insert creates a separate event. The recurrence is the rule set just above.
                    Event copyEvent = new Event()
                            .setSummary(event.getSummary())
                            .setDescription(event.getDescription())
                            .setAnyoneCanAddSelf(event.getAnyoneCanAddSelf())
                            .setAttachments(event.getAttachments())
                            .setAttendees(event.getAttendees())
                            .setAttendeesOmitted(event.getAttendeesOmitted())
                            .setColorId(event.getColorId())
                            .setEtag(event.getEtag())
                            .setGadget(event.getGadget())
                            .setExtendedProperties(event.getExtendedProperties())
                            .setGuestsCanInviteOthers(event.getGuestsCanInviteOthers())
                            .setGuestsCanModify(event.getGuestsCanModify())
                            .setGuestsCanSeeOtherGuests(event.getGuestsCanSeeOtherGuests())
                            .setHangoutLink(event.getHangoutLink())
                            .setLocation(event.getLocation())
                            .setOrganizer(event.getOrganizer())
                            .setPrivateCopy(event.getPrivateCopy())
                            .setStart(event.getStart())
                            .setEnd(event.getEnd())
                            .setRecurrence(event.getRecurrence())
                            .setReminders(event.getReminders())
                    ;

                    String memoText = "";

                    try{

                        if(!CommonUtil.nvl(lastTitle).equals(CommonUtil.nvl(et_title.getText().toString()))){
                            copyEvent.setSummary(et_title.getText().toString());
                        }

                        if(!CommonUtil.nvl(lastComment).equals(CommonUtil.nvl(et_comment.getText().toString()))){
                            memoText = CommonUtil.nvl(lastMemo).replaceAll("</br>", "\n").replaceAll("<br>", "\n").replaceAll("<br/>", "\n");
                            try{
                                memoText = memoText.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "");
                                memoText = memoText.replaceAll("&nbsp;", "");
                            }catch(Exception err){}
                            copyEvent.setDescription(et_comment.getText().toString()+"\n\n"+CommonUtil.nvl(memoText));
                        }

                        Event addEvent = mService.events().insert(data1, copyEvent).execute();
                        insertEventArrIdx = addEvent.getId();

                        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

                        try{
                            String strBeforeDate = simpleDate.format(new Date(addEvent.getUpdated().getValue())).split(" ")[0];
                            String strBeforeTime = simpleDate.format(new Date(addEvent.getUpdated().getValue())).split(" ")[1];

                            googleEventUpdateDate = strBeforeDate+" "+strBeforeTime;
                        }catch(Exception err){
                            googleEventUpdateDate = "";
                        }

                    }catch(Exception e){
                        Log.d("myLog", "--sq->"+e.getMessage());
                        return -10;
                    }
                }

            }  // 새 이벤트로 등록 후 기존 이벤트 삭제
            else if (type == 3) {

                if (!item.eventFlag.equals("ONE_DAY") && !item.eventFlag.equals("SECTION")) {

                    // 시간 정보가 존재한다면..
                    if(!CommonUtil.nvl(item.eventStartTime).equals("")){

                        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());

                        if(item.eventFlag.equals("WEEK")){
                            // Weekly repeats take their start date from the local database for
                            // this schedule.
                            String strTempDate = sqliteProc.getWeekStartDate(syncSchIdx);
                            newSDate = sdf2.format(CommonUtil.getDateTimeCal(strTempDate + " " +
                                    item.eventStartTime).getTime());
                            newEDate = sdf2.format(CommonUtil.getDateTimeCal(strTempDate + " " +
                                    item.eventEndTime).getTime());
                        }else{
                            newSDate = sdf2.format(CommonUtil.getDateTimeCal(item.oriEventStartDate + " " +
                                    item.eventStartTime).getTime());
                            newEDate = sdf2.format(CommonUtil.getDateTimeCal(item.oriEventStartDate + " " +
                                    item.eventEndTime).getTime());
                        }


                        start = new DateTime(newSDate + CommonUtil.getZoneOffset(newSDate));
                        event.setStart(new EventDateTime().setDateTime(start).setTimeZone(tz.getID()));

                        end = new DateTime(newEDate + CommonUtil.getZoneOffset(newEDate));
                        event.setEnd(new EventDateTime().setDateTime(end).setTimeZone(tz.getID()));


                    } else {

                        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

                        if (item.eventFlag.equals("WEEK")) {
                            String strTempDate = sqliteProc.getWeekStartDate(syncSchIdx);
                            newSDate = sdf2.format(CommonUtil.getDateCal(strTempDate).getTime());
                            newEDate = sdf2.format(CommonUtil.getDateCal(strTempDate).getTime());
                        } else {
                            newSDate = sdf2.format(CommonUtil.getDateCal(item.oriEventStartDate).getTime());
                            newEDate = sdf2.format(CommonUtil.getDateCal(item.oriEventStartDate).getTime());
                        }

                        start = new DateTime(newSDate);
                        event.setStart(new EventDateTime().setDate(start).setTimeZone(tz.getID()));

                        end = new DateTime(newEDate);
                        event.setEnd(new EventDateTime().setDate(end).setTimeZone(tz.getID()));


                    }


                    if(item.eventFlag.equals("DATE")){

                        // The occurrence count for the rule comes from setLocalSyncSchCount for
                        // this schedule.
                        int countCount = sqliteProc.setLocalSyncSchCount(item.schIdx);

                        int localSpan = 1;

                        // 반복 간격
                        if(!CommonUtil.nvl(item.data10).equals("")){
                            // data10 is the repeat interval. A non-numeric value throws and the
                            // outer catch returns -10.
                            localSpan = Integer.parseInt(item.data10);
                        }

                        // INTERVAL is added only above 1, since 1 is the rule's default.
                        if(localSpan > 1){ // 1일 간격 반복일정이 아닌 경우..
                            event.setRecurrence(Arrays.asList("RRULE:FREQ=DAILY;COUNT="+countCount+";INTERVAL="+localSpan));
                        }else{
                            event.setRecurrence(Arrays.asList("RRULE:FREQ=DAILY;COUNT="+countCount));
                        }

                    }else{

                        if(item.eventFlag.equals("DAY")){

                            int countCount = sqliteProc.setLocalSyncSchCount(item.schIdx);

                            event.setRecurrence(Arrays.asList("RRULE:FREQ=MONTHLY;COUNT="+countCount));
                        }

                        else if(item.eventFlag.equals("DAY_YEAR")){

                            int countCount = sqliteProc.setLocalSyncSchCount(item.schIdx);

                            event.setRecurrence(Arrays.asList("RRULE:FREQ=YEARLY;COUNT="+countCount));
                        }

                        else if(item.eventFlag.equals("WEEK")){

                            String tempBy = "";

                            String[] arrWeek = item.eventWeek.split(",");

                            for(int i = 0; i < arrWeek.length; i++){
                                if(arrWeek[i].indexOf("sun") > -1){ // 일
                                    if(!tempBy.equals("")){
                                        tempBy+=",";
                                    }
                                    tempBy+="SU";
                                }
                                else if(arrWeek[i].indexOf("mon") > -1){
                                    if(!tempBy.equals("")){
                                        tempBy+=",";
                                    }
                                    tempBy+="MO";
                                }
                                else if(arrWeek[i].indexOf("tue") > -1){
                                    if(!tempBy.equals("")){
                                        tempBy+=",";
                                    }
                                    tempBy+="TU";
                                }
                                else if(arrWeek[i].indexOf("wed") > -1){
                                    if(!tempBy.equals("")){
                                        tempBy+=",";
                                    }
                                    tempBy+="WE";
                                }
                                else if(arrWeek[i].indexOf("thu") > -1){
                                    if(!tempBy.equals("")){
                                        tempBy+=",";
                                    }
                                    tempBy+="TH";
                                }
                                else if(arrWeek[i].indexOf("fri") > -1){
                                    if(!tempBy.equals("")){
                                        tempBy+=",";
                                    }
                                    tempBy+="FR";
                                }
                                else if(arrWeek[i].indexOf("sat") > -1){
                                    if(!tempBy.equals("")){
                                        tempBy+=",";
                                    }
                                    tempBy+="SA";
                                }
                            }

                            int localSpan = 1;

                            // 반복 간격
                            if(!CommonUtil.nvl(item.data10).equals("")){
                                localSpan = Integer.parseInt(item.data10);
                            }

                            // Both branches use the same UNTIL form. The interval is appended only
                            // when it is above 1.
                            if(localSpan > 1){ // 1주 간격 반복일정이 아닌 경우..
                                String strGoogleRepeatEndDate = item.oriEventEndDate;
                                strGoogleRepeatEndDate = strGoogleRepeatEndDate.replace("-", "") + "T235959Z";

                                event.setRecurrence(Arrays.asList(("RRULE:FREQ=WEEKLY;UNTIL="+strGoogleRepeatEndDate+";BYDAY=")+tempBy+";INTERVAL="+localSpan));
                            }else{
                                String strGoogleRepeatEndDate = item.oriEventEndDate;
                                strGoogleRepeatEndDate = strGoogleRepeatEndDate.replace("-", "") + "T235959Z";

                                event.setRecurrence(Arrays.asList(("RRULE:FREQ=WEEKLY;UNTIL="+strGoogleRepeatEndDate+";BYDAY=")+tempBy));
                            }

                        }

                    }

                } else {      // 원데이, 구간 일정

                    // ONE_DAY and SECTION use the original start and end dates as given, with no
                    // recurrence.
                    strSDate = item.oriEventStartDate;
                    strEDate = item.oriEventEndDate;

                    // 시간 정보가 존재한다면..
                    if(!CommonUtil.nvl(item.eventStartTime).equals("")){
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                        newSDate = sdf.format(CommonUtil.getDateTimeCal(strSDate + " " +
                                item.eventStartTime).getTime());
                        newEDate = sdf.format(CommonUtil.getDateTimeCal(strEDate + " " +
                                item.eventEndTime).getTime());
                        start = new DateTime(newSDate+CommonUtil.getZoneOffset(newSDate));
                        event.setStart(new EventDateTime().setDateTime(start).setTimeZone(tz.getID()));
                        end = new DateTime(newEDate+CommonUtil.getZoneOffset(newEDate));
                        event.setEnd(new EventDateTime().setDateTime(end).setTimeZone(tz.getID()));
                    }
                    else{

                        // 종일 일정의 종료일은 다음날로 지정
                        String startOnedayEventDate = "";

                        try{

                            // The Calendar API treats an all-day end date as exclusive, so the end
                            // is moved one day past the last day. Example: a section ending on the
                            // 10th is sent with end date the 11th. A parse failure returns -10.
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            Date parsedDate = dateFormat.parse(strEDate);
                            java.util.Calendar calendar = java.util.Calendar.getInstance();
                            calendar.setTime(parsedDate);
                            calendar.add(java.util.Calendar.DATE, 1);

                            startOnedayEventDate = calendar.get(java.util.Calendar.YEAR) + "-" + CommonUtil.dateNotiFormat(calendar.get(java.util.Calendar.MONTH)+1) + "-" +
                                    CommonUtil.dateNotiFormat(calendar.get(java.util.Calendar.DATE));

                        }catch(Exception e){
                            return -10;
                        }

                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

                        newSDate = sdf.format(CommonUtil.getDateCal(strSDate).getTime());
                        newEDate = sdf.format(CommonUtil.getDateCal(startOnedayEventDate).getTime());

                        start = new DateTime(newSDate);
                        event.setStart(new EventDateTime().setDate(start).setTimeZone(tz.getID()));
                        end = new DateTime(newEDate);
                        event.setEnd(new EventDateTime().setDate(end).setTimeZone(tz.getID()));
                    }

                }


                Event copyEvent = new Event()
                        .setSummary(event.getSummary())
                        .setDescription(event.getDescription())
                        .setAnyoneCanAddSelf(event.getAnyoneCanAddSelf())
                        .setAttachments(event.getAttachments())
                        .setAttendees(event.getAttendees())
                        .setAttendeesOmitted(event.getAttendeesOmitted())
                        .setColorId(event.getColorId())
                        .setEtag(event.getEtag())
                        .setGadget(event.getGadget())
                        .setExtendedProperties(event.getExtendedProperties())
                        .setGuestsCanInviteOthers(event.getGuestsCanInviteOthers())
                        .setGuestsCanModify(event.getGuestsCanModify())
                        .setGuestsCanSeeOtherGuests(event.getGuestsCanSeeOtherGuests())
                        .setHangoutLink(event.getHangoutLink())
                        .setLocation(event.getLocation())
                        .setOrganizer(event.getOrganizer())
                        .setPrivateCopy(event.getPrivateCopy())
                        .setStart(event.getStart())
                        .setEnd(event.getEnd())
                        .setReminders(event.getReminders())
                ;

                // Only repeating schedules keep the rule. ONE_DAY and SECTION are inserted as
                // single events even if the fetched event repeated.
                if(!item.eventFlag.equals("ONE_DAY") && !item.eventFlag.equals("SECTION")){
                    copyEvent.setRecurrence(event.getRecurrence());
                }


                String memoText = "";

                try{

                    if(!CommonUtil.nvl(lastTitle).equals(CommonUtil.nvl(et_title.getText().toString()))){
                        copyEvent.setSummary(et_title.getText().toString());
                    }

                    if(!CommonUtil.nvl(lastComment).equals(CommonUtil.nvl(et_comment.getText().toString()))){
                        memoText = CommonUtil.nvl(lastMemo).replaceAll("</br>", "\n").replaceAll("<br>", "\n").replaceAll("<br/>", "\n");
                        try{
                            memoText = memoText.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "");
                            memoText = memoText.replaceAll("&nbsp;", "");
                        }catch(Exception err){}
                        copyEvent.setDescription(et_comment.getText().toString()+"\n\n"+CommonUtil.nvl(memoText));
                    }

                }catch(Exception e){
                    return -10;
                }

                // The new event is inserted before the old ones are deleted. If the insert fails,
                // the method returns -10 and the old events stay in place.
                try{

                    Event addEvent = mService.events().insert(data1, copyEvent).execute();
                    insertEventArrIdx = addEvent.getId();

                    SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());


                    try{
                        String strBeforeDate = simpleDate.format(new Date(addEvent.getUpdated().getValue())).split(" ")[0];
                        String strBeforeTime = simpleDate.format(new Date(addEvent.getUpdated().getValue())).split(" ")[1];

                        googleEventUpdateDate = strBeforeDate+" "+strBeforeTime;
                    }catch(Exception err){
                        googleEventUpdateDate = "";
                    }

                }catch(Exception e){
                    return -10;
                }

                // 기존 이벤트 삭제
                ArrayList<String> delEventIdArr = new ArrayList<String>();

                for(int i = 0; i < eventIdArr.size(); i++){
                    delEventIdArr.add(eventIdArr.get(i).data3);
                }

                // Duplicate event ids among the old items are deleted only once. The HashSet does
                // not keep the original order.
                HashSet<String> hashSet = new HashSet<String>(delEventIdArr);
                ArrayList<String> firstDelEventIdArr = new ArrayList<String>(hashSet);

                // The try wraps the whole loop, so the first failed delete ends all remaining
                // deletes without failing the method.
                try{

                    if (firstDelEventIdArr.size() > 0) {
                        for (int i = 0; i < firstDelEventIdArr.size(); i++) {
                            mService.events().delete(data1,firstDelEventIdArr.get(i)).execute();
                            // The counter is shown whenever eventIdArr has more than one entry,
                            // even if deduplication left a single id.
                            if(eventIdArr.size() > 1){
                                setProgressMsg(getResources().getString(R.string.sync_step_item3)+"("+(i+1)+"/"+firstDelEventIdArr.size()+")");
                            }else{
                                setProgressMsg(getResources().getString(R.string.sync_step_item3));
                            }

                        }
                    }

                }catch(Exception err){}

            }

            // ** 여기서 로컬에 저장 등 처리해야함

            String googleCalId = "";
            String googleEventID = "";

            SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

            // 캘린더 정보 내역
            List<Event> items = new ArrayList<Event>();
            ArrayList<String> delEventIdArr = new ArrayList<String>();
            String nextSyncToken = "";

            try{

                SharedPreferences prefs = getSharedPreferences("googleAccount", MODE_PRIVATE);
                String nextToken = prefs.getString(data1, "");

                com.google.api.services.calendar.Calendar.Events.List eventReq = mService.events().list(data1);

                if(!CommonUtil.nvl(nextToken).equals("")){
                    eventReq.setSyncToken(nextToken);
                }

                String pageToken = null;
                Events events = null;

                // singleEvents=true makes the listing return each occurrence of a recurring event
                // as its own item. With a saved sync token only changes since the last sync are
                // returned. The next sync token comes only with the last page.
                do {
                    eventReq.setPageToken(pageToken)
                            .setMaxResults(200)
                            .setSingleEvents(true);

                    // A refused sync token is dropped and the calendar listed again from the
                    // start; any other failed page ends the listing in the catch below, and no
                    // token is saved.
                    try{
                        events = eventReq.execute();
                    }catch(GoogleJsonResponseException e){
                        if (CommonUtil.nvl(nextToken).equals("")) throw e;
                        nextToken = "";
                        getSharedPreferences("googleAccount", MODE_PRIVATE).edit().remove(data1).commit();
                        eventReq.setSyncToken(null);
                        delEventIdArr.clear();
                        items.clear();
                        events = eventReq.setPageToken(null).execute();
                    }

                    if(events.getItems().size() != 0){
                        for(int i = 0; i < events.getItems().size(); i++){
                            if(CommonUtil.nvl(events.getItems().get(i).getStatus()).equals("cancelled")){ // 캘린더나 이벤트에서 삭제되었을 경우
                                delEventIdArr.add(events.getItems().get(i).getId());
                            }else { // 업데이트 되었거나 추가된 경우
                                // Tags each kept event with the calendar it came from under a
                                // custom key.
                                events.getItems().get(i).set("calendar_id_7280", data1);
                                items.add(events.getItems().get(i));
                            }
                        }
                    }

                    pageToken = events.getNextPageToken();
                } while (pageToken != null);

                // 마지막 토큰 저장
                nextSyncToken = events.getNextSyncToken();

                // The token is saved per calendar id, and only when one was returned, so a failed
                // listing keeps the previous token.
                if(!CommonUtil.nvl(nextSyncToken).equals("")){
                    SharedPreferences.Editor editor = getSharedPreferences("googleAccount", MODE_PRIVATE).edit();
                    editor.putString(data1, nextSyncToken);
                    editor.commit();
                }

            }catch(Exception err){}

            // Events reported cancelled are removed locally unless they share a group id with
            // data2. Those belong to the series this method has just replaced.
            for(int i = 0; i < delEventIdArr.size(); i++){

                // 아이디가 같지 않다면.. => 삭제
                if(!CommonUtil.getEventGroupId(data2).equals(
                        CommonUtil.getEventGroupId(delEventIdArr.get(i)))){

                    // 삭제
                    boolean bRealDelete = false;
                    // Passes true to deleteGoogleCalendar only when getGoogleCalendarIdCount
                    // returns 0 for that id.
                    if(sqliteProc.getGoogleCalendarIdCount(delEventIdArr.get(i)) == 0){
                        bRealDelete = true;
                    }
                    sqliteProc.deleteGoogleCalendar(delEventIdArr.get(i), bRealDelete);
                }

            }

            ArrayList<CalendarItem> sycnInsertInfoArr = sqliteProc.getSycnInsertInfoArr(syncSchIdx);

            // 원데이, 구간 일정인 경우는 반복 구분이 없기 때문에
            if(item.eventFlag.equals("ONE_DAY") || item.eventFlag.equals("SECTION")){
                for(int k = 0; k < sycnInsertInfoArr.size(); k++){
                    sqliteProc.updateGoogleCalendarInInfo(sycnInsertInfoArr.get(k).idx, data1, insertEventArrIdx, insertEventArrIdx, googleEventUpdateDate);
                }
            }else{

                String tempStartDay = "";
                int matchCount = 0;

                // For each local row, the first listed event whose start day equals the row's
                // eventStartDate is linked. The row gets the new event id from this sync and that
                // event's own instance id. matchCount stops the inner loop after one match and is
                // reset for the next row.
                for(int i = 0; i < sycnInsertInfoArr.size(); i++){

                    for(int j = 0; j < items.size(); j++){

                        tempStartDay = "";

                        // 값이 있는 경우
                        if(items.get(j).getStart().getDateTime() != null){
                            // Timed events are reduced to the local calendar day of their start,
                            // so they compare with eventStartDate in "yyyy-MM-dd" form.
                            tempStartDay = simpleDate.format(new Date(items.get(j).getStart().getDateTime().getValue())).split(" ")[0];
                        }else{
                            // All-day events carry only a date, whose string form is already
                            // "yyyy-MM-dd".
                            tempStartDay = items.get(j).getStart().getDate().toString();
                        }

                        googleCalId = data1;
                        googleEventID = insertEventArrIdx;

                        try{
                            String strBeforeDate = simpleDate.format(new Date(items.get(j).getUpdated().getValue())).split(" ")[0];
                            String strBeforeTime = simpleDate.format(new Date(items.get(j).getUpdated().getValue())).split(" ")[1];

                            // updateDate is a field and ends up holding the last listed event's
                            // update time.
                            updateDate = strBeforeDate+" "+strBeforeTime;
                        }catch(Exception err){
                            updateDate = "";
                        }

                        if(sycnInsertInfoArr.get(i).eventStartDate.equals(tempStartDay)){ // 동일한 날짜라면
                            matchCount++;
                            // 일정 매칭
                            sqliteProc.updateGoogleCalendarInInfo(sycnInsertInfoArr.get(i).idx, googleCalId, googleEventID, items.get(j).getId(), updateDate);
                        }

                        if(matchCount > 0){
                            break;
                        }

                    }

                    matchCount = 0;

                }

            }

        }catch(Exception err){
            Log.d("myLog", "--->"+err.getMessage());
            return -10;
        }


        return 1;

    }

    private void SyncDelete(int delSchIdx) {
        this.delSchIdx = delSchIdx;
        // The exponential back-off makes token requests retry with growing delays instead of
        // failing on the first error.
        mCredential = GoogleAccountCredential.usingOAuth2(
                SchEditActivity.this, Arrays.asList(SCOPES)).setBackOff(
                new ExponentialBackOff());
        sqliteProc = new SQLiteProc(this);
        getResultsFromApi();
    }

    private void DeleteTask(GoogleAccountCredential credential) {
        // Cleared before each run so an error from an earlier run is not reported for this one.
        mLastError3 = null;
        HttpTransport transport = new NetHttpTransport();
        JsonFactory jsonFactory = GsonFactory.getDefaultInstance();
        mService = kr.co.cysaria.schmemo.util.GoogleApiRoot.apply(new com.google.api.services.calendar.Calendar.Builder(transport, jsonFactory, credential)).setApplicationName(getResources().getString(R.string.app_name)).build();

        // The network calls run on the io scheduler; the result and any error are delivered on the
        // main thread, where dialogs and the handler are touched.
        backgroundTask = Observable.fromCallable(() -> {
            int val;
            try {
                val = syncDeleteProc();
            } catch (Exception e) {
                mLastError3 = e;
                // A failure is reported as -999999 rather than thrown, so the main-thread handler
                // can tell an API error apart from a normal result and still see the cause in
                // mLastError3.
                val = -999999;
            }
            return val;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) {
                        // syncDeleteProc returns 1 on every path that doesn't throw, even when
                        // single deletes were swallowed, so 1 means "delete pass finished", not
                        // "every event deleted".
                        if (integer == 1) {
                            Message msg = mHandler.obtainMessage();
                            msg.what = 2000;
                            msg.arg1 = integer;
                            mHandler.sendMessage(msg);
                        } else if (integer == -999999) {
                            syncProgressDismiss();
                            Message msg = mHandler.obtainMessage();
                            msg.what = 3000;
                            mHandler.sendMessage(msg);
                            if (mLastError3 != null) {
                                if (mLastError3 instanceof GooglePlayServicesAvailabilityIOException) {
                                    showGooglePlayServicesAvailabilityErrorDialog(
                                            ((GooglePlayServicesAvailabilityIOException) mLastError3)
                                                    .getConnectionStatusCode());
                                } else if (mLastError3 instanceof UserRecoverableAuthIOException) {
                                    // The exception carries the consent screen intent; the
                                    // launcher's result decides whether the delete is retried.
                                    launcher_RequestAuthorization.launch(((UserRecoverableAuthIOException) mLastError3).getIntent());
                                } else {
                                    CommonUtil.showToast(SchEditActivity.this, getString(R.string.google_sync_fail), Toast.LENGTH_SHORT);
                                    Log.d("myLog", "-33->MakeRequestTask The following error occurred:\n"
                                            + mLastError3.getMessage());
                                }
                            } else {
                                Log.d("myLog", "-44->" + "요청 취소됨.");
                            }
                        } else {  //여기는 실행되면 안되는 부분임.
                            syncProgressDismiss();
                            CommonUtil.showToast(SchEditActivity.this, getString(R.string.google_sync_fail), Toast.LENGTH_SHORT);
                            Message msg = mHandler.obtainMessage();
                            msg.what = 3000;
                            mHandler.sendMessage(msg);
                        }
                        // Disposed once the single emission has been handled.
                        backgroundTask.dispose();
                    }
                }, e -> {
                    syncProgressDismiss();
                    CommonUtil.showToast(SchEditActivity.this, getString(R.string.google_sync_fail), Toast.LENGTH_SHORT);
                    try {
                        // Exceptions thrown while finishing after a stream error are ignored.
                        finishProc();
                    } catch (Exception e2) {
                    }
                });
    }

    //구글 캘린더에서 이벤트를 삭제한 뒤 다시 조회하여, 서버에서 삭제된 경우 내부DB도 삭제
    private int syncDeleteProc() {
        // LocalBroadcastManager delivers to receivers on the main thread, so this can be called
        // from the background task.
        setProgressMsg(getResources().getString(R.string.sync_step_item3));
        if (delSchIdx == 0) {  //1개 아이템 삭제
            try {
                // A failed delete is ignored so that the re-query below still runs and brings the
                // local DB in line with what the server actually holds.
                mService.events().delete(data1, data3).execute();
            } catch (Exception e) {
            }
        } else { //반복 아이템 삭제 (중복 id 제외)
            // Repeated items can share one event id, so ids are collected once each, keeping
            // first-seen order, to avoid deleting the same event twice.
            ArrayList<String> delIdList = new ArrayList<>();
            for (int i = 0; i < delCalendarItemArr.size(); i++) {
                boolean idxOk3 = true;
                for (int k = 0; k < delIdList.size(); k++) {
                    if (CommonUtil.nvl(delCalendarItemArr.get(i).data2)
                            .equals(delIdList.get(k))) {
                        idxOk3 = false;
                        break;
                    }
                }
                if (idxOk3) {  //새로운 값만 추가
                    delIdList.add(delCalendarItemArr.get(i).data2);
                }
            }
            if (delIdList.size() > 0) {
                for (int i = 0; i < delIdList.size(); i++) {
                    try {
                        mService.events().delete(data1, delIdList.get(i)).execute();
                    } catch (Exception e) {
                    }
                }
            } else {
                for (int i = 0; i < delCalendarItemArr.size(); i++) {
                    try {
                        mService.events().delete(data1, delCalendarItemArr.get(i).data2).execute();
                    } catch (Exception e) {
                    }
                }
            }
        }
        /////삭제 완료 후 다시 조회 : 조회시작
        try {
            ArrayList<String> googleCalendar_eventIdArr = new ArrayList<>();
            List<Event> allItems_string = new ArrayList<>();
            try {
                SharedPreferences auto = getSharedPreferences("googleAccount", Activity.MODE_PRIVATE);
                // The sync token is stored per calendar id; with no token the list is a full
                // listing instead of an incremental one.
                String nextSyncToken = auto.getString(data1, "");
                String pageToken = null;
                com.google.api.services.calendar.Calendar.Events.List request = mService.events().list(data1);
                if (!CommonUtil.nvl(nextSyncToken).equals(""))
                    request.setSyncToken(nextSyncToken);
                com.google.api.services.calendar.model.Events events = null;
                do {
                    // Single events expands recurring events into instances, up to 200 per page;
                    // paging goes on until the server returns no next page token.
                    request.setPageToken(pageToken).setMaxResults(200)
                            .setSingleEvents(true);
                    try {
                        events = request.execute();
                    } catch (GoogleJsonResponseException gjre) {
                        if (CommonUtil.nvl(nextSyncToken).equals("")) throw gjre;
                        nextSyncToken = "";
                        getSharedPreferences("googleAccount", Activity.MODE_PRIVATE).edit().remove(data1).commit();
                        request.setSyncToken(null);
                        googleCalendar_eventIdArr.clear();
                        allItems_string.clear();
                        events = request.setPageToken(null).execute();
                    }
                    if (events.getItems().size() != 0) {
                        //삭제된 이벤트 리스트, 신규이벤트 리스트
                        for (int i = 0; i < events.getItems().size(); i++) {
                            // Items with status "cancelled" are deletions on the server; every
                            // other item is tagged with its calendar id under a custom key.
                            if (CommonUtil.nvl(events.getItems().get(i).getStatus()).equals("cancelled")) {
                                googleCalendar_eventIdArr.add(events.getItems().get(i).getId());
                            } else {
                                events.getItems().get(i).set("calendar_id_7280", data1);
                                allItems_string.add(events.getItems().get(i));
                            }
                        }
                    }
                    pageToken = events.getNextPageToken();
                } while (pageToken != null);
                // 조회 끝날때 마다  nextSyncToken prgerence에 저장
                if (!CommonUtil.nvl(events.getNextSyncToken()).equals("")) {
                    SharedPreferences.Editor autoLogin = getSharedPreferences("googleAccount", Activity.MODE_PRIVATE).edit();
                    autoLogin.putString(data1, events.getNextSyncToken());
                    // commit writes synchronously, which is acceptable here because this runs on
                    // the io thread.
                    autoLogin.commit();
                }
            } catch (Exception e) {
            }
            //삭제된 이벤트 처리
            for (int i = 0; i < googleCalendar_eventIdArr.size(); i++) {
                boolean all_del = false;
                // With no remaining rows for this id, the schedule data tied to it is removed as
                // well.
                if (sqliteProc.getGoogleCalendarIdCount(googleCalendar_eventIdArr.get(i)) == 0) {  //반복의 경우, 1개만 남은 경우임. 그래서 일정과 테이블 데이터 삭제해야함(일정데이터id 삭제에 따라)
                    all_del = true;
                }
                sqliteProc.deleteGoogleCalendar(googleCalendar_eventIdArr.get(i), all_del);
            }
        } catch (Exception e) {
        }
        return 1;
    }

    private void setProgressMsg(String msg) {
        try {
            LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(SchEditActivity.this);
            Intent intent = new Intent();
            // Receivers must register this exact action string to get progress text.
            intent.setAction("kr.co.cysaria.schmemo.br_sync_msg");
            intent.putExtra("msg", msg);
            mLocalBroadcastManager.sendBroadcast(intent);
        } catch (Exception e) {
        }
    }

    private void syncProgressDismiss() {
        if (syncProgressDialog != null && syncProgressDialog.isShowing()) {
            syncProgressDialog.dismiss();
        }
    }

    private void syncProgressShow() {
        try {
            syncProgressDialog = new SyncProgressDialog(SchEditActivity.this);
            syncProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            syncProgressDialog.setCancelable(false);  //false면 취소 불가
            syncProgressDialog.show();
        } catch (Exception e) {
        }
    }

    private void circleProgressDismiss() {
        try {
            if (mProgressDialog != null)
                mProgressDialog.dismiss();
        } catch (Exception e) {
        }
    }

    private void circleProgressShow() {
        // Dismissed first so that only one circle dialog is ever held in mProgressDialog.
        circleProgressDismiss();
        try {
            mProgressDialog = MyProgressDialog.show(this, "", "", true, true, null);
        } catch (Exception e) {
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
    }
}
