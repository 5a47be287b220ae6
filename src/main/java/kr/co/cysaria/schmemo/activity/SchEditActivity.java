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
import com.google.api.services.calendar.Calendar;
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

    private SchMemoApplication m_app = null;
    private SQLiteProc sqliteProc;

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
    private ImageView iv_icon;
    private ImageView iv_tag;
    private TextView tv_type_sample;
    private TextView tv_multi_date;
    private TextView tv_allday;
    private RelativeLayout rl_back;
    private TextView tv_save;
    private EditText et_title;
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
    private RelativeLayout rl_tag;

    private ImageView iv_repeat1;
    private ImageView iv_repeat2;
    private ImageView iv_repeat3;
    private ImageView iv_repeat4;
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

    private boolean isRepeat1 = false;
    private boolean isRepeat2 = false;
    private boolean isRepeat3 = false;
    private boolean isRepeat4 = false;
    private boolean isMore = false;

    private ImageView iv_start_repeat;
    private ImageView iv_end_repeat;
    private boolean isMon = false;
    private boolean isTue = false;
    private boolean isWed = false;
    private boolean isThu = false;
    private boolean isFri = false;
    private boolean isSat = false;
    private boolean isSun = false;

    private String startDate = "";
    private String endDate = "";
    private String startTime = "";
    private String endTime = "";
    private int timeActFlag = 0;
    private int S_YEAR, S_MONTH, S_DATE;
    private int E_YEAR, E_MONTH, E_DATE;
    private int S_HOUR, S_MINUTE, B_ALARM_HOUR, B_ALARM_MINUTE;
    private int E_HOUR, E_MINUTE;
    /**
     * A new entry starts out as all-day.
     */
    private boolean isAllday = true;
    private boolean isBeforeAlarm = false;
    private String repeatType = "";
    private String beforeAlarmTime = "";
    private int beforeType = 1;
    private int startBeforeType = 0;
    private boolean isStartRepeat = false;
    private int startBeforeMinType = 1;
    private int startBeforeCountType = 1;
    private int endBeforeType = 0;
    private boolean isEndRepeat = false;
    private int endBeforeMinType = 1;
    private int endBeforeCountType = 1;

    private boolean isCalNoti = true;

    private String oriStartDate = "";
    private String oriEndDate = "";
    private boolean oriCalNoti = true;
    private String oriEventWeek = "";
    private boolean isCheckNoti = true;
    private boolean oriCheckNoti = true;
    private String oriEventFlag = "";

    //multi
    private LinearLayout ll_multi_date;

    private int calendarTouchFlag = 0;
    private ArrayList<String> multiSelectDate = new ArrayList<String>();
    private ArrayList<Integer> multiSelectIdx = new ArrayList<Integer>();

    private boolean isMonthStartDateChange = false;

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
    private LinearLayout ll_name_filter;

    private ScrollView sv_name_filter;

    private TextView tv_name_filter_close;

    private LinearLayout ll_filter_bottom;
    private LinearLayout ll_name_filter_item;

    private PopupWindow menuPop;

    private ActivityResultLauncher<Intent> launcher_CalendarPop;
    private ActivityResultLauncher<Intent> launcher_Icon;
    private ActivityResultLauncher<Intent> launcher_MemoEdit;
    private ActivityResultLauncher<Intent> launcher_RequestAccountPicker;
    private ActivityResultLauncher<Intent> launcher_RequestAuthorization;
    private ActivityResultLauncher<Intent> launcher_SchTypeCommentEdit;
    private ActivityResultLauncher<Intent> launcher_Tag;
    private ActivityResultLauncher<Intent> launcher_TimePicker;

    private int idx = 0;
    private CalendarItem calendarItem = null;
    private String currentDate = "";
    private int lastSchIdx = 0;
    private String selectDate = "";
    private String lastStartDate = "";
    private boolean isNoti = false;
    private int newIdx = 0;
    private int newOneIdx = 0;
    boolean isPayment = false;
    boolean isNotiUpdate = false;
    private String updateDate = "";

    //구글캘린더
    private boolean isSync = false;
    private GoogleAccountCredential mCredential;

    private String data1 = "";
    private String data2 = "";
    private String data3 = "";
    private String data4 = "";
    private ArrayList<CalendarItem> eventIdArr = new ArrayList<CalendarItem>();

    private String iconName = "";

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
    private ArrayList<CalendarItem> delCalendarItemArr = new ArrayList<>();
    private ArrayList<String> addMemoDelArr = new ArrayList<>();

    //multi
    private boolean multiSaveStart = false;
    private int multiDateCount = 0;
    private int multiInsertCount = 0;

    private int lineColor = 0;
    private int color9 = 0;
    private int iconType = 0;
    private int focusTextColor = 0;
    private int sunTextColor = 0;
    private int textColor = 0;
    private int cardBgColor = 0;
    private int disableTextColor = 0;
    private int alertDialogColor = 0;
    private int dialogBgColor = 0;
    private int isDarkMode = 0;

    private String lastTitle = "";
    private String lastComment = "";
    private String lastMemo = "";
    private boolean schInsert = false;
    private boolean schMultiInsert = false;

    private boolean stackClear = false;
    private String alarmTimeInput = "";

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
     * The date is zero-padded yyyy-MM-dd, so comparing it as a string against dates in the same
     * format follows calendar order.
     */
    private String MAX_LUNAR_DATE = "2050-12-31";
    private String language = "";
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
                                            // -1 is Activity.RESULT_OK, so the caller receives an
                                            // OK result even though the category lookup failed.
                                            setResult(-1, intent);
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

    private Calendar mService = null;
    private SyncProgressDialog syncProgressDialog;

    private int syncSchIdx = 0;
    private int type = 0;

    private CalendarItem item = null;
    private int delSchIdx = 0;
    private Disposable backgroundTask;
    private Typeface bold, normal;
    private AlertDialog ad;
    private MyProgressDialog mProgressDialog;

    private Exception mLastError = null;
    private Exception mLastError2 = null;
    private Exception mLastError3 = null;

}
