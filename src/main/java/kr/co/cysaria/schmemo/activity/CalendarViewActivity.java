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

/**
 * EasyPermissions sends runtime permission grant and deny results to the PermissionCallbacks
 * methods.
 */
public class CalendarViewActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    public TableLayout tl_calendar_week;

    private SchMemoApplication m_app;
    private SQLiteProc sqliteProc;
    private MonthlyFragment mf;
    private AdView adview;

    private RelativeLayout main_container;
    private LinearLayout ll_month, ll_month_edit;
    private TextView tv_month, tv_month_edit;
    private DriveProgressDialog driveProgressDialog;

    private LinearLayout bg_range_bottom, bg_range_bottom_color, bg_range_full, bg_range_full_color, bg_range_top, bg_range_top_color;
    private HorizontalScrollView hs_custom_tag, hs_tag;
    private ImageView iv_add, iv_back, iv_bg_save, iv_bg_setting, iv_custom_filter, iv_custom_filter_close, iv_custom_tag_setting, iv_edit_close, iv_more;
    private ImageView iv_tag0, iv_tag1, iv_tag2, iv_tag3, iv_tag4, iv_tag5, iv_tag6, iv_tag7, iv_tag8, iv_tag9, iv_tag10,
            iv_tag11, iv_tag12, iv_tag13, iv_tag14, iv_tag15, iv_tag16, iv_tag17, iv_tag18, iv_tag19, iv_tag20, iv_tag21;
    private ActivityResultLauncher<Intent> launcher_CalendarAdd, launcher_ColorSelect, launcher_Icon, launcher_RequestAccountPicker,
            launcher_RequestAuthorization, launcher_SaveBg, launcher_Tag;
    private LinearLayout ll_bg_alpha_dot1, ll_bg_alpha_dot2, ll_bg_alpha_dot3, ll_bg_alpha_touch1, ll_bg_alpha_touch2, ll_bg_alpha_touch3;
    private LinearLayout ll_bg_color, ll_bg_edit, ll_custom_tag, ll_custom_tag_setting, ll_custom_tag_view;
    private LinearLayout ll_move_bg, ll_move_item, ll_move_tag, ll_pattern_sample, ll_root;
    private LinearLayout ll_tag0, ll_tag1, ll_tag2, ll_tag3, ll_tag4, ll_tag5, ll_tag6, ll_tag7, ll_tag8, ll_tag9, ll_tag10,
            ll_tag11, ll_tag12, ll_tag13, ll_tag14, ll_tag15, ll_tag16, ll_tag17, ll_tag18, ll_tag19, ll_tag20, ll_tag21;
    private RelativeLayout rl_ad, rl_add, rl_back, rl_bg_color, rl_bg_save, rl_bg_setting, rl_custom_filter, rl_custom_filter_close,
            rl_custom_tag_setting, rl_edit_close, rl_more, rl_move_item, rl_root;
    private RelativeLayout rl_tag1, rl_tag2, rl_tag3, rl_tag4, rl_tag5, rl_tag6, rl_tag7, rl_tag8, rl_tag9, rl_tag10,
            rl_tag11, rl_tag12, rl_tag13, rl_tag14, rl_tag15, rl_tag16, rl_tag17, rl_tag18, rl_tag19, rl_tag20, rl_tag21;
    private TextView tv_bg_alpha1, tv_bg_alpha2, tv_bg_alpha3, tv_custom_tag_setting, tv_move_title, tv_today;
    private TextView tv_tag0, tv_tag1, tv_tag2, tv_tag3, tv_tag4, tv_tag5, tv_tag6, tv_tag7, tv_tag8, tv_tag9, tv_tag10,
            tv_tag11, tv_tag12, tv_tag13, tv_tag14, tv_tag15, tv_tag16, tv_tag17, tv_tag18, tv_tag19, tv_tag20, tv_tag21;

    /**
     * Starts empty rather than null, so it can be iterated before any tags are loaded.
     */
    private ArrayList<TagItem> tagMainArr = new ArrayList<TagItem>();
    private PopupWindow popMenu;
    private String currentDate = "";
    private int baseYear = 0, baseMonth = 0;

    private String oriPickColor = "";
    private String pickColor = "";
    private String bgType = "CIRCLE";
    private String focusBgType = "CIRCLE";
    private String bgRange = "F";
    private int bgAlpha = 3;
    private String alpah1 = "33", alpah2 = "55", alpah3 = "77";
    private boolean isBgEditShow = false;
    private IntentFilter intentFilter;
    private int alertDialogColor = 0;
    private int cardBgColor = 0;
    private PopupWindow morePopMenu;
    private int customTagIdx = 0;
    private ArrayList<MultiItem> customTagArr = new ArrayList<MultiItem>();
    private int iconType = 0;
    private int bgColor = 0 ,pointBgColor = 0, lineColor = 0, satTextColor = 0, sunTextColor = 0, fontScaleFlag = 0, fontType = 0;

    private int color9 = 0,color22 = 0;

    private int dateNotiType = 0;
    private int textColor = 0;
    private boolean isBgEditShowAct = false;
    private boolean isSync = false;
    private MyProgressDialog mProgressDialog;
    private String NAVI_ID = "", data1 = "", data2 = "", data3 = "", data4 = "";
    private ArrayList<CalendarItem> delCalendarItemArr = new ArrayList<CalendarItem>();
    private ArrayList<MemoAddItem> memoAddItemArr = new ArrayList<MemoAddItem>();
    private int syncInsertIdx = 0;
    private boolean isPayment = false;
    /**
     * Request codes for the Play Services check and the accounts permission. They must stay
     * distinct so their results can be told apart.
     */
    static final int REQUEST_GOOGLE_PLAY_SERVICES = 1002;
    static final int REQUEST_PERMISSION_GET_ACCOUNTS = 1003;
    /**
     * SharedPreferences key under which the chosen Google account name is kept.
     */
    private static final String PREF_ACCOUNT_NAME = "accountName";
    /**
     * Full read/write scope for the Google Calendar API. Both reading events and writing synced
     * items need it.
     */
    private static final String[] SCOPES = { "https://www.googleapis.com/auth/calendar" };
    private GoogleAccountCredential mCredential;
    /**
     * Stays null until a Calendar service is built from mCredential.
     */
    private com.google.api.services.calendar.Calendar mService = null;
    private BroadcastReceiver broadcastReceiver;
    private Disposable backgroundTask;
    private String syncFlag = "";
    private Exception mLastError = null;
    private Exception mLastError2 = null;
    private SyncProgressDialog syncProgressDialog;
    private boolean isNoti = false;
    private boolean stackClear = false;
    private String language = "";
    private String addIconDate = "";
    private int captureTagIdx = 0;
    private boolean captureIsAll = false;
    private String captureCustomTagArr = "";
    private boolean showPhotoView = false;
    private String moveFocusDate = "";
    private int moveFocusIdx = 0;
    private String moveFocusEventFlag = "";
    private float moveX = 0, moveY = 0, itemMoveX = 0, itemMoveY = 0;
    private int topMenuHeight = 0, moveViewHeight = 0, adTop = 0, adHeight = 0, activityHeight = 0, activityWidth = 0;
    private int isNewBackupAlarm = 0;
    private int isDarkMode = 0;
    private boolean unlock = false;
    private boolean isMainEvent = false;
    /**
     * Receives the picked date and moves the monthly fragment to that year and month.
     */
    DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener(){
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            mf.gotoYearMonth(year, month-1);
        }
    };
    /**
     * Bound to the main looper so sync results posted from background threads update views and
     * show dialogs on the UI thread. The message codes are 1000 for a sync result, 2000 to run
     * SyncInsert and 3000 to clear the move view.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg){
            switch(msg.what){
                case 1000:
                    // An arg1 of 1 marks a successful sync. Any other value is treated as a
                    // failure, and the failure code is in arg1.
                    if(msg.arg1 == 1){
                        SharedPreferences sp = getSharedPreferences("googleAccount", Context.MODE_PRIVATE);
                        SharedPreferences.Editor spEdit = sp.edit();
                        spEdit.putString("NAVI_SYNC_DATE", CommonUtil.dtCurrent());
                        // commit() writes synchronously, so the new sync date is stored before
                        // calendarMoveCopyReload runs.
                        spEdit.commit();
                        calendarMoveCopyReload();
                        // The success path returns without calling syncProgressDismiss here.
                        return;
                    }
                    else{
                        // Every failure dismisses the sync progress dialog before reporting, so
                        // the dialog never stays on screen behind the error.
                        syncProgressDismiss();

                        // An arg1 of -12 shows the calendar_navi_error toast.
                        if(msg.arg1 == -12){
                            CommonUtil.showToast(CalendarViewActivity.this, getString(R.string.calendar_navi_error), Toast.LENGTH_SHORT);
                        }
                        else if(msg.arg1 == -20){
                            AlertDialog dialog =
                                    new AlertDialog.Builder(CalendarViewActivity.this, CommonUtil.getAlertTheme(alertDialogColor))
                                            .setMessage(getString(R.string.google_sync_category_not_found))
                                            .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                                // OK does nothing beyond closing the dialog.
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {

                                                }
                                            })
                                            .setCancelable(false)
                                            .show();
                        }
                        else{
                            // Any other failure code falls through to the generic sync failure
                            // toast.
                            CommonUtil.showToast(CalendarViewActivity.this, getString(R.string.google_sync_fail), Toast.LENGTH_SHORT);
                        }
                    }
                    break;
                case 2000:
                    SyncInsert();
                    break;
                case 3000:
                    eventMoveViewClear();
                    break;
            }
        }
    };
}
