/*
 * Shows one schedule entry, looked up by its row index, as a slide-in panel with date, time, tag
 * or check mark, comment and up to three attached memos, and offers check toggling, editing,
 * copying, deferring and deletion. Deletion first removes local rows for the entry, its whole
 * group or the group from this date on, then cleans up attached-memo photos, alarms and widgets.
 * With auto sync off it queues NAVI_SYNC DELETE rows. With it on, it deletes the events on Google
 * Calendar in the background, pulls incremental changes with a stored sync token and closes the
 * panel. The deletion dialog callbacks hand their context to the sync path through fields:
 * delCalendarItemArr, data1, data3, delSchIdx and isCurrentNextDelete. Other screens talk to this
 * one through flags on the application object, which onResume reads and resets.
 */
package kr.co.cysaria.schmemo.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.GooglePlayServicesAvailabilityIOException;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.services.calendar.Calendar;
import com.google.api.services.calendar.CalendarScopes;
import com.google.api.services.calendar.model.Event;
import com.google.api.services.calendar.model.Events;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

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
import kr.co.cysaria.schmemo.model.MultiItem;
import kr.co.cysaria.schmemo.model.SchPhotoItem;
import kr.co.cysaria.schmemo.richeditor.RichEditorSetting;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.LoadingProgressDialog;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectDeleteOptionDialog;
import kr.co.cysaria.schmemo.util.SelectDeleteYnDialog;
import kr.co.cysaria.schmemo.util.SyncProgressDialog;
import kr.co.cysaria.schmemo.util.UserManager;

import org.jsoup.Jsoup;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class SchMemoDetailPopActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * These two colors are never changed in this class. They are only forwarded as extras when
     * MemoEditActivity is opened from the update button.
     */
    private String baseFontColor = "#000000";
    private String baseBgColor = "#ffffff";

    /**
     * Row index of the displayed schedule item, read from the "idx" extra with a default of 0.
     * onResume replaces it with m_app.schUpdateNewIdx when another screen reports that the item
     * was re-saved under a new index.
     */
    private int idx = 0;
    private String content = "";
    /**
     * Collects local photo paths found in the HTML of attached memos that are about to be deleted.
     * schAddMemoDelete later reduces it to distinct paths and deletes each file that no remaining
     * row still references.
     */
    private ArrayList<String> addMemoDelArr = new ArrayList();
    private String date = "";

    /**
     * Application object whose public flags coordinate this popup with other screens: this class
     * both sets reload flags and consumes close or reload requests.
     */
    private SchMemoApplication m_app;

    /**
     * Refreshed from CommonUtil.paymentCheck in onCreate and again in every onResume.
     */
    private boolean isPayment = false;

    /**
     * Database helper. SyncDelete replaces it with a new instance before the background task uses
     * it.
     */
    private SQLiteProc sqliteProc;

    /**
     * Read once in onCreate from the "autoSync" preference. When true, a deletion goes straight to
     * Google Calendar through SyncDelete. When false, deleteSchInsert queues a record instead. The
     * offline branch of getResultsFromApi briefly sets it to false so those queue helpers will
     * run.
     */
    private boolean isSync = false;

    /**
     * data1 and data3 are copied from calItem on every getMemo. The sync code passes data1 as the
     * calendar id and data3 as the event id of this occurrence to the Calendar API's delete and
     * list calls.
     */
    private String data1 = "";
    private String data3 = "";

    /**
     * Snapshot of the schedule rows being deleted, taken in each dialog callback before the rows
     * are removed. It lets the queue helpers and syncDeleteProc still read each row's data2 and
     * data3 after the local delete.
     */
    private ArrayList<CalendarItem> delCalendarItemArr = new ArrayList();
    /**
     * Locale language captured in setFontStyle. Used to format the date range shown in the
     * repeating-event delete dialog.
     */
    private String language = "";

    /**
     * Theme values copied from UserManager in setFontStyle. color9 tints every icon, lineColor and
     * bgColor also style the menu popup, and isDarkMode picks the unchecked tag background in
     * getMemo.
     */
    private int color9 = 0;
    private int lineColor = 0;
    private int dateNotiType = 0;
    private int iconType = 0;
    private int isDarkMode = 0;
    private int bgColor = 0;
    private int textColor = 0;
    private int alertDialogColor = 0;
    private int cardBgColor = 0;
    private int timeNotiType = 0;

    /**
     * Set to true only by the "this and later" delete when sync is on. It makes syncDeleteProc
     * delete each snapshot row's data3 event, and makes the offline fallback queue rows through
     * deleteSchInsertNext.
     */
    private boolean isCurrentNextDelete = false;

    private LinearLayout ll_root;
    private HorizontalScrollView hs_tag;
    private TextView tv_select_tag;
    private ImageView iv_tag;
    private TextView tv_title;
    private TextView tv_comment;
    private LinearLayout ll_memo_add;
    private RelativeLayout rl_back;
    private ImageView iv_back;

    private RelativeLayout rl_update;
    private ImageView iv_update;

    private RelativeLayout rl_delete;
    private ImageView iv_delete;

    private RelativeLayout rl_menu;
    private ImageView iv_menu;
    
    private RelativeLayout rl_alarm;
    private ImageView iv_alarm;

    /**
     * Rebuilt on every showMenuPopup call. The menu button dismisses it if it is showing and
     * otherwise builds a new one.
     */
    private PopupWindow menuPop;

    private RelativeLayout rl_tag;

    private AlertDialog ad;

    private ImageView iv_memo_add1;
    private ImageView iv_memo_add2;
    private ImageView iv_memo_add3;
    
    private TextView tv_memo_add1;
    private TextView tv_memo_add2;
    private TextView tv_memo_add3;
    
    private LinearLayout ll_memo_add1;
    private LinearLayout ll_memo_add2;
    private LinearLayout ll_memo_add3;
    private ImageView iv_memo_add_icon1;
    private ImageView iv_memo_add_icon2;
    private ImageView iv_memo_add_icon3;
    private LinearLayout ll_tag;
    private LinearLayout ll_line;
    
    private LinearLayout ll_top;
    private LinearLayout ll_bottom;
    
    /**
     * The schedule row loaded by getMemo. Click handlers, the menu and deleteProc all read it, and
     * the tag toggle changes its checkYn in place.
     */
    private CalendarItem calItem;

    private TextView tv_date;
    private ImageView iv_time;
    private TextView tv_time;
    
    private LinearLayout ll_date;
    private LinearLayout ll_time;

    private LinearLayout ll_top_round;

    private LinearLayout ll_pop_root;
    private LinearLayout ll_pop;

    private static final int PHOTO_ACT = 100;

    /**
     * Launcher for NextDeferActivity. Its callback closes this popup when the defer screen returns
     * RESULT_OK.
     */
    private ActivityResultLauncher<Intent> launcher_NextDefer;

    /**
     * Created anew by every syncProgressShow. It may be null if creation failed, which is why
     * syncProgressDismiss checks it.
     */
    private SyncProgressDialog syncProgressDialog;
    private ActivityResultLauncher<Intent> launcher_RequestAccountPicker;
    private ActivityResultLauncher<Intent> launcher_RequestAuthorization;
    /**
     * Key under which the chosen Google account name is read from the "googleAccount" preferences.
     */
    private static final String PREF_ACCOUNT_NAME = "accountName";
    static final int REQUEST_GOOGLE_PLAY_SERVICES = 1002;
    static final int REQUEST_PERMISSION_GET_ACCOUNTS = 1003;
    /**
     * Full read/write Calendar scope, needed to delete events and list changes.
     */
    private static final String[] SCOPES = { CalendarScopes.CALENDAR };
    /**
     * Built in SyncDelete with the calendar scope and exponential backoff. chooseAccount sets the
     * account name on it before the API client is created from it.
     */
    private GoogleAccountCredential mCredential;
    /**
     * Subscription of the background delete. It is disposed at the end of the success consumer.
     */
    private Disposable backgroundTask;
    /**
     * True unless the item's data7 is "1". When true, the tag area shows a check circle that
     * toggles checkYn. When false, it shows a themed background and ignores taps.
     */
    private boolean isCheckUse = false;
    private LoadingProgressDialog loadingProgressDialog;

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch(msg.what) {
                case 11:
                    msg.arg1 = msg.arg1;
            }
        }
    };

    /**
     * setFontStyle must run before getMemo, because getMemo reads dateNotiType, timeNotiType and
     * isDarkMode, which setFontStyle fills in. setResultLauncher is called here because activity
     * result launchers have to be registered before the activity reaches STARTED.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature is only allowed before setContentView. The try keeps a refusal from
        // the platform from aborting onCreate.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            //
        }

        setContentView(R.layout.activity_sch_memo_detail_pop);

        m_app = (SchMemoApplication) this.getApplication();

        // The caller passes "idx" (row index) and "date". Only idx drives the loading of data.
        Intent i_get = getIntent();
        idx = i_get.getIntExtra("idx", 0);
        date = i_get.getStringExtra("date");

        sqliteProc = new SQLiteProc(this);

        rl_update = findViewById(R.id.rl_update);
        tv_title = findViewById(R.id.tv_title);
        ll_line = findViewById(R.id.ll_line);

        hs_tag = findViewById(R.id.hs_tag);
        tv_select_tag = findViewById(R.id.tv_select_tag);

        iv_update = findViewById(R.id.iv_update);

        tv_comment = findViewById(R.id.tv_comment);

        rl_alarm = findViewById(R.id.rl_alarm);

        ll_memo_add = findViewById(R.id.ll_memo_add);
        ll_memo_add1 = findViewById(R.id.ll_memo_add1);
        ll_memo_add2 = findViewById(R.id.ll_memo_add2);
        ll_memo_add3 = findViewById(R.id.ll_memo_add3);

        tv_memo_add1 = findViewById(R.id.tv_memo_add1);
        tv_memo_add2 = findViewById(R.id.tv_memo_add2);
        tv_memo_add3 = findViewById(R.id.tv_memo_add3);
        
        iv_tag = findViewById(R.id.iv_tag);
        
        iv_memo_add1 = findViewById(R.id.iv_memo_add1);
        iv_memo_add2 = findViewById(R.id.iv_memo_add2);
        iv_memo_add3 = findViewById(R.id.iv_memo_add3);
        
        rl_menu = findViewById(R.id.rl_menu);
        rl_tag = findViewById(R.id.rl_tag);
        
        ll_root = findViewById(R.id.ll_root);

        iv_alarm = findViewById(R.id.iv_alarm);

        iv_menu = findViewById(R.id.iv_menu);

        iv_memo_add_icon1 = findViewById(R.id.iv_memo_add_icon1);
        iv_memo_add_icon2 = findViewById(R.id.iv_memo_add_icon2);
        iv_memo_add_icon3 = findViewById(R.id.iv_memo_add_icon3);
        tv_date = findViewById(R.id.tv_date);
        ll_date = findViewById(R.id.ll_date);
        tv_time = findViewById(R.id.tv_time);
        iv_time = findViewById(R.id.iv_time);
        ll_time = findViewById(R.id.ll_time);
        ll_top = findViewById(R.id.ll_top);
        ll_top_round = findViewById(R.id.ll_top_round);
        
        ll_pop_root = findViewById(R.id.ll_pop_root);
        ll_bottom = findViewById(R.id.ll_bottom);
        ll_pop = findViewById(R.id.ll_pop);

        rl_delete = findViewById(R.id.rl_delete);
        iv_delete = findViewById(R.id.iv_delete);
        ll_tag = findViewById(R.id.ll_tag);
        rl_back = findViewById(R.id.rl_back);
        iv_back = findViewById(R.id.iv_back);

        InsetUtil.applySystemBarsPadding(ll_pop_root);

        // The panel starts hidden and is made visible together with the slide-in animation at the
        // end of onCreate, so it never flashes in its final position first.
        ll_pop.setVisibility(View.GONE);

        // Clears any isSchEventFlagChange left over from before this screen existed. onResume
        // would otherwise close the popup as soon as it appeared.
        try {
            if(m_app != null){
                m_app.isSchEventFlagChange = false;
            }
        } catch (Exception e) {
            //
        }

        setFontStyle();

        setResultLauncher();

        // A full bind (isReload false). If the row no longer exists, getMemo calls finish and the
        // rest of onCreate still runs on the finishing activity.
        getMemo(false);

        setOnClickEvent();

        // The standalone delete button appears only when the user setting equals 1. The menu popup
        // always offers delete.
        if(UserManager.getInstance().schDeleteButtonFlag == 1){
            rl_delete.setVisibility(View.VISIBLE);
        } else {
            rl_delete.setVisibility(View.GONE);
        }

        paymentCheck();

        // The same "googleAccount" preferences also hold the account name, the last sync time and
        // the per-calendar sync tokens.
        SharedPreferences pref = getSharedPreferences("googleAccount", MODE_PRIVATE);
        isSync = pref.getBoolean("autoSync", false);

        // If the animation cannot be loaded, the catch still makes the panel visible without
        // motion.
        try {
            Animation Amove = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.top_move);
            ll_pop.setVisibility(View.VISIBLE);
            ll_pop.startAnimation(Amove);
        } catch (Exception e){
            ll_pop.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Applies fonts and copies the current theme from the UserManager singleton. Some of the
     * copied values go into fields used later by getMemo, showMenuPopup and deleteProc.
     */
    private void setFontStyle(){
        // Stored for the date-range text of the repeating-event delete dialog.
        language = CommonUtil.getLocalesLanguage(this);
        CommonUtil.setFontType(this, tv_select_tag, 14);

        CommonUtil.setFontTypeBold(this, tv_title, 20);
        CommonUtil.setFontType(this, tv_comment, 16);

        CommonUtil.setFontType(this, tv_memo_add1, 14);
        CommonUtil.setFontType(this, tv_memo_add2, 14);
        CommonUtil.setFontType(this, tv_memo_add3, 14);

        CommonUtil.setFontTypeBold(this, tv_date, 15);
        CommonUtil.setFontType(this, tv_time, 14);

        // isDarkMode serves as a theme index. In getMemo, values 1 to 12 select clear_tag_dark and
        // clear_tag1 to clear_tag11, and any other value selects clear_tag.
        isDarkMode = UserManager.getInstance().isDarkMode;
        iconType = UserManager.getInstance().iconType;

        //새로운 테마색 적용 시작
        bgColor = UserManager.getInstance().bgColor;
        // textColor is applied to every text view here and to the menu popup labels.
        textColor = UserManager.getInstance().textColor;
        int pointTextColor = UserManager.getInstance().pointTextColor;
        int pointBgColor = UserManager.getInstance().pointBgColor;
        int disableTextColor = UserManager.getInstance().disableTextColor;
        int satTextColor = UserManager.getInstance().satTextColor;
        int sunTextColor = UserManager.getInstance().sunTextColor;
        alertDialogColor = UserManager.getInstance().alertDialogColor;
        lineColor = UserManager.getInstance().lineColor;
        int statusTextColor = UserManager.getInstance().statusTextColor;
        cardBgColor = UserManager.getInstance().cardBgColor;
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

        // These two formatting modes are passed to CommonUtil when getMemo builds the date and
        // time strings.
        dateNotiType = UserManager.getInstance().dateNotiType;
        timeNotiType = UserManager.getInstance().timeNotiType;
        int contentTitleFontSize = UserManager.getInstance().contentTitleFontSize;
        CommonUtil.setContentTitleFontSizeSchPop(this, tv_title, contentTitleFontSize);
        // The root takes bgColor, and the rounded top strip gets the same color below so that the
        // two blend.
        ll_root.setBackgroundColor(bgColor);
        // The cast assumes the layout gave ll_top_round a GradientDrawable background. For any
        // other drawable type the ClassCastException is caught and the layout color stays.
        try {
            ((GradientDrawable) ll_top_round.getBackground()).setColor(bgColor);
        } catch (Exception e) {
            //
        }

        tv_select_tag.setTextColor(textColor);
        tv_title.setTextColor(textColor);
        tv_comment.setTextColor(textColor);
        tv_memo_add1.setTextColor(textColor);
        tv_memo_add2.setTextColor(textColor);
        tv_memo_add3.setTextColor(textColor);
        tv_date.setTextColor(textColor);
        tv_time.setTextColor(textColor);

        // Every icon, including the three attached-memo icons, is tinted with the single theme
        // color color9.
        iv_back.setColorFilter(color9);
        iv_alarm.setColorFilter(color9);
        iv_update.setColorFilter(color9);
        iv_menu.setColorFilter(color9);
        iv_delete.setColorFilter(color9);
        iv_time.setColorFilter(color9);
        iv_memo_add_icon1.setColorFilter(color9);
        iv_memo_add_icon2.setColorFilter(color9);
        iv_memo_add_icon3.setColorFilter(color9);
        iv_memo_add1.setColorFilter(color9);
        iv_memo_add2.setColorFilter(color9);
        iv_memo_add3.setColorFilter(color9);

        // The date row uses theme color2, and the divider uses lineColor.
        ll_date.setBackgroundColor(color2);
        ll_line.setBackgroundColor(lineColor);
    }

    /**
     * Returns true only on a reload (isReload) when the row has a memo attached (memoIdx > 0): the
     * caller must then hand over to SchMemoDetailActivity, and no view is bound. In every other
     * case it binds the views and returns false. It also returns false after calling finish when
     * the row is gone. For example, getMemo(true) for a row with memoIdx 7 returns true at once,
     * while getMemo(false) for that row binds normally.
     */
    private boolean getMemo(boolean isReload) {
        // Resets the bottom bar and divider to their defaults, because the attached-memo branch
        // below may flip them and getMemo runs again on each reload.
        ll_bottom.setVisibility(View.VISIBLE);
        ll_line.setVisibility(View.GONE);

        content = "";

        // A null result means the row was deleted elsewhere, so the popup closes instead of
        // showing stale data.
        calItem = sqliteProc.getSchItem(idx);
        if(calItem == null){
            finish();
            return false;
        }
        // Refreshed on every load so that a delete started afterwards uses this row's calendar id
        // and event id.
        data1 = calItem.data1;
        data3 = calItem.data3;

        // The early return comes before any binding, so views keep their previous content while
        // the caller switches screens.
        if(isReload){
            if(calItem.memoIdx > 0){
                return true;
            }
        }

        String dateStr = "";

        String eventStartTime = CommonUtil.nvl(calItem.eventStartTime);
        String eventEndTime = CommonUtil.nvl(calItem.eventEndTime);
        String timeStr = "";

        // Formats the start date with display mode 2 and the user's dateNotiType.
        dateStr = CommonUtil.getTitleDateFormat(this, CommonUtil.getLocalesLanguage(this), calItem.eventStartDate, 2, dateNotiType);
        // A time row appears only when both times are set. Equal times show once, for example
        // "09:00" gives getNotiTime(9, 0). Different times show a range, for example "09:00" and
        // "10:30" give getNotiTime(9, 0) + " - " + getNotiTime(10, 30). Integer.parseInt throws
        // NumberFormatException on a value not shaped like "HH:mm", and this method does not catch
        // it.
        if(eventStartTime.equals("") || eventEndTime.equals("")){
            timeStr = "";
        } else {
            if(eventStartTime.equals(eventEndTime)){
                String[] strTime = calItem.eventStartTime.split(":");
                timeStr = CommonUtil.getNotiTime(this, Integer.parseInt(strTime[0]), Integer.parseInt(strTime[1]), timeNotiType);
            } else {
                String[] strStartTime = calItem.eventStartTime.split(":");

                timeStr = CommonUtil.getNotiTime(this, Integer.parseInt(strStartTime[0]), Integer.parseInt(strStartTime[1]), timeNotiType);

                String[] strEndTime = calItem.eventEndTime.split(":");

                timeStr += " - " + CommonUtil.getNotiTime(this, Integer.parseInt(strEndTime[0]), Integer.parseInt(strEndTime[1]), timeNotiType);
            }
        }

        //============
        if(!CommonUtil.nvl(dateStr).equals("")){
            // When the formatted date is empty, tv_date keeps whatever text it already had.
            tv_date.setText(dateStr);
        }

        // An empty time string hides the whole time row, icon included.
        if(!CommonUtil.nvl(timeStr).equals("")){
            tv_time.setText(timeStr);
            ll_time.setVisibility(View.VISIBLE);
        } else {
            ll_time.setVisibility(View.GONE);
        }

        tv_title.setText(calItem.title);
        tv_comment.setText(CommonUtil.nvl(calItem.comment));
        tv_select_tag.setText(calItem.tag);

        // Only the exact string "1" turns check use off. Null, empty and any other value leave it
        // on.
        if(CommonUtil.nvl(calItem.data7).equals("1")){
            isCheckUse = false;
        } else {
            isCheckUse = true;
        }
        
        //체크
        if(isCheckUse){
            //체크 사용
            try {
                // Clears the background left by the no-check branch, because the same views are
                // reused when getMemo reloads.
                iv_tag.setBackground(null);
                rl_tag.setBackgroundColor(Color.TRANSPARENT);
            } catch (Exception e) {
                //
            }

            // checkYn 1 shows the checked circle. Any other value shows the empty circle.
            if(calItem.checkYn == 1){
                iv_tag.setImageResource(R.drawable.tag_circle_check_svg);
            } else {
                iv_tag.setImageResource(R.drawable.tag_circle_svg);
            }

            // Color.parseColor throws IllegalArgumentException on an unparsable tag color. The
            // catch then leaves the icon with its previous tint.
            if(!CommonUtil.nvl(calItem.tagColor).equals("")){
                try {
                    iv_tag.setColorFilter(Color.parseColor(calItem.tagColor));
                } catch (Exception e) {
                    //
                }
            }
        } else {
            // Removes the check icon so that only the themed background drawable shows in the
            // no-check mode.
            try {
                iv_tag.setImageDrawable(null);
            } catch (Exception e) {
                //
            }

            // Maps the theme index to a background: 1 gives clear_tag_dark, 2 to 12 give
            // clear_tag1 to clear_tag11, and any other value, 0 included, gives clear_tag.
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

            // In this mode the tag color fills the surrounding rl_tag instead of tinting the icon.
            if(!CommonUtil.nvl(calItem.tagColor).equals("")){
                try {
                    rl_tag.setBackgroundColor(Color.parseColor(calItem.tagColor));
                } catch (Exception e) {
                    //
                }
            }
        }

        //tv_memo_add1, tv_memo_add2, tv_memo_add3
        ll_memo_add.setVisibility(View.GONE);
        // All three attached-memo rows start hidden. The loop below reveals only as many as there
        // are entries, up to three.
        ll_memo_add1.setVisibility(View.GONE);
        ll_memo_add2.setVisibility(View.GONE);
        ll_memo_add3.setVisibility(View.GONE);

        // memoAdd is a comma-separated list of attached-memo ids. Entries containing "_" are
        // looked up for a title and stored as the row's tag. Entries without it show the "deleted"
        // text with an empty tag and a hidden icon. Entries after the third are not shown. For
        // example, "12_3,45,67_8" yields the title of 12_3, then the deleted text, then the title
        // of 67_8.
        if(!CommonUtil.nvl(calItem.memoAdd).equals("")){
            String[] memoAddArr = calItem.memoAdd.split(",");

            // The guard is needed because a value made only of commas, such as ",", splits into an
            // empty array.
            if(memoAddArr.length > 0){
                //tv_comment가 없을 경우 숨김
                if(CommonUtil.nvl(calItem.comment).equals("")){
                    // tv_comment is hidden only when memos are attached and the comment is empty.
                    // Without attachments its visibility is left as it was.
                    tv_comment.setVisibility(View.GONE);
                } else {
                    tv_comment.setVisibility(View.VISIBLE);
                }

                // With attachments, the bottom bar gives way to the divider and the attached-memo
                // list.
                ll_bottom.setVisibility(View.GONE);
                ll_line.setVisibility(View.VISIBLE);
                ll_memo_add.setVisibility(View.VISIBLE);

                // Any exception, for example from getAddMemoTitle, ends the loop quietly. Rows
                // already filled stay visible, and later rows stay hidden.
                try {
                    for(int i=0; i<memoAddArr.length; i++){
                        if(i == 0){
                            ll_memo_add1.setVisibility(View.VISIBLE);

                            if(memoAddArr[i].indexOf("_") == -1){
                                tv_memo_add1.setText(R.string.delete_add_memo);
                                tv_memo_add1.setTag("");
                                iv_memo_add1.setVisibility(View.INVISIBLE);
                            } else {
                                String addTitle = sqliteProc.getAddMemoTitle(memoAddArr[i]);
                                tv_memo_add1.setText(addTitle);
                                tv_memo_add1.setTag(memoAddArr[i]);
                                iv_memo_add1.setVisibility(View.VISIBLE);
                            }
                        } else if(i == 1){
                            ll_memo_add2.setVisibility(View.VISIBLE);

                            if(memoAddArr[i].indexOf("_") == -1){
                                tv_memo_add2.setText(R.string.delete_add_memo);
                                tv_memo_add2.setTag("");
                                iv_memo_add2.setVisibility(View.INVISIBLE);
                            } else {
                                String addTitle = sqliteProc.getAddMemoTitle(memoAddArr[i]);
                                tv_memo_add2.setText(addTitle);
                                tv_memo_add2.setTag(memoAddArr[i]);
                                iv_memo_add2.setVisibility(View.VISIBLE);
                            }
                        } else if(i == 2){
                            ll_memo_add3.setVisibility(View.VISIBLE);

                            if(memoAddArr[i].indexOf("_") == -1){
                                tv_memo_add3.setText(R.string.delete_add_memo);
                                tv_memo_add3.setTag("");
                                iv_memo_add3.setVisibility(View.INVISIBLE);
                            } else {
                                String addTitle = sqliteProc.getAddMemoTitle(memoAddArr[i]);
                                tv_memo_add3.setText(addTitle);
                                tv_memo_add3.setTag(memoAddArr[i]);
                                iv_memo_add3.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } catch (Exception e){
                    //
                }
            }
        }

        return false;
    }

    //결제 유무
    private void paymentCheck(){
        // Cached in isPayment. The check runs again on each resume.
        isPayment = CommonUtil.paymentCheck(this);
    }

    /**
     * Reads the application flags that other screens set, resetting each one it handles.
     * isSchEventFlagChange calls finish but does not return, so the later checks still run.
     * schDateUpdate with a positive new index reloads under that index, and with -1 it requests
     * closing of the detail screens and closes. memoUpdate and memoReload reload the item. Any
     * reload that finds a memo attached switches to SchMemoDetailActivity and returns.
     */
    @Override
    protected void onResume() {
        super.onResume();

        paymentCheck();

        if(m_app != null) {
            // Another screen signalled that this schedule changed in a way this popup cannot show,
            // so it closes.
            if(m_app.isSchEventFlagChange){
                m_app.isSchEventFlagChange = false;

                finish();
            }

            // schDateUpdate itself is not reset here, only schUpdateNewIdx, so that another screen
            // can still see the date-update signal.
            if(m_app.schDateUpdate){
                // A positive value is the index under which the edited item was re-saved. It is
                // reset to 0 after being used, so the reload happens once.
                if(m_app.schUpdateNewIdx > 0){
                    idx = m_app.schUpdateNewIdx;
                    m_app.schUpdateNewIdx = 0;

                    // An exception during the reload, such as a malformed time string, closes the
                    // popup instead of leaving it half bound.
                    try {
                        boolean isRtn = getMemo(true);
                        if(isRtn){
                            gotoDetailAct();
                            return;
                        }
                    } catch (Exception e) {
                        finishProc();
                    }
                } else if(m_app.schUpdateNewIdx == -1){
                    m_app.schUpdateNewIdx = 0;
                    m_app.schDetailFinish = true;
                    finishProc();
                }
            }

            // A memo was edited. If the reload now reports an attached memo, the popup hands over
            // to the full detail screen.
            if(m_app.memoUpdate){
                m_app.memoUpdate = false;
                boolean isRtn = getMemo(true);
                if(isRtn){
                    gotoDetailAct();
                    return;
                }
            }

            // Same reload path as memoUpdate, triggered by the general memo reload flag.
            if(m_app.memoReload){
                m_app.memoReload = false;
                boolean isRtn = getMemo(true);
                if(isRtn){
                    gotoDetailAct();
                    return;
                }
            }

            // Only consumed: the theme of this popup is applied once, in onCreate.
            if(m_app.isDarkMemoUpdate){
                m_app.isDarkMemoUpdate = false;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Replaces this popup with SchMemoDetailActivity for the same idx. CLEAR_TOP | SINGLE_TOP
     * reuse an existing instance on the back stack, finish removes the popup, and
     * overridePendingTransition(0, 0) makes the switch immediate.
     */
    private void gotoDetailAct(){
        Intent i_sch = new Intent(SchMemoDetailPopActivity.this, SchMemoDetailActivity.class);
        i_sch.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        i_sch.putExtra("idx", idx);
        startActivity(i_sch);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Wires every touch target. Close actions go through finishProc or an equivalent fade. Edit,
     * copy and alarm open other screens, which report back through the application flags read in
     * onResume.
     */
    private void setOnClickEvent(){
        // The back arrow closes with the same fade as the hardware back key.
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishProc();
            }
        });

        // Toggling happens only when check use is on. It flips checkYn on calItem, saves it with
        // setSchCheck, redraws the icon and tint, and raises the reload flags so that the main and
        // calendar screens show the new state.
        ll_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With check use off, a tap on the tag area does nothing.
                if(isCheckUse) {
                    if (calItem.checkYn == 1) {
                        calItem.checkYn = 0;
                        sqliteProc.setSchCheck(calItem.idx, 0);
                    } else {
                        calItem.checkYn = 1;
                        sqliteProc.setSchCheck(calItem.idx, 1);
                    }

                    if (calItem.checkYn == 1) {
                        iv_tag.setImageResource(R.drawable.tag_circle_check_svg);
                    } else {
                        iv_tag.setImageResource(R.drawable.tag_circle_svg);
                    }

                    if (!CommonUtil.nvl(calItem.tagColor).equals("")) {
                        try {
                            iv_tag.setColorFilter(Color.parseColor(calItem.tagColor));
                        } catch (Exception e) {
                            //
                        }
                    }

                    // Three flags are raised so that each dependent screen refreshes on its next
                    // resume, because it does not observe the database directly.
                    if (m_app != null) {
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

        // A second tap on the menu button dismisses the open popup. Otherwise the popup is
        // anchored at the button's on-screen top-left corner, and showMenuPopup shifts it 45dp
        // down.
        rl_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(menuPop != null && menuPop.isShowing()){
                    menuPop.dismiss();
                } else {
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);

                    Point p = new Point();
                    p.x = location[0];
                    p.y = location[1];

                    showMenuPopup(p);
                }
            }
        });

        // The alarm button opens the schedule editor for this idx. Changes made there come back
        // through the onResume flags.
        rl_alarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i_sch = new Intent(SchMemoDetailPopActivity.this, SchEditActivity.class);
                i_sch.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                i_sch.putExtra("idx", idx);
                startActivity(i_sch);
            }
        });
        
        // A tap opens the attached memo only when the row has both text and a non-empty tag. Rows
        // showing the deleted placeholder carry an empty tag and ignore taps.
        tv_memo_add1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!CommonUtil.nvl(tv_memo_add1.getText().toString()).equals("")){
                    if(tv_memo_add1.getTag() != null && !tv_memo_add1.getTag().equals("")){
                        showMemoDetail((String)tv_memo_add1.getTag());
                    }
                }
            }
        });

        tv_memo_add2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!CommonUtil.nvl(tv_memo_add2.getText().toString()).equals("")){
                    if(tv_memo_add2.getTag() != null && !tv_memo_add2.getTag().equals("")){
                        showMemoDetail((String)tv_memo_add2.getTag());
                    }
                }
            }
        });

        tv_memo_add3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!CommonUtil.nvl(tv_memo_add3.getText().toString()).equals("")){
                    if(tv_memo_add3.getTag() != null && !tv_memo_add3.getTag().equals("")){
                        showMemoDetail((String)tv_memo_add3.getTag());
                    }
                }
            }
        });

        // Opens the memo editor in "sch" mode and passes the whole calItem along with its
        // individual fields as separate extras.
        rl_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i_sch = new Intent(SchMemoDetailPopActivity.this, MemoEditActivity.class);
                i_sch.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                i_sch.putExtra("flag", "sch");
                i_sch.putExtra("idx", idx);

                // calItem goes into the Intent as a whole object, so CalendarItem must be
                // Serializable or Parcelable for putExtra to accept it.
                i_sch.putExtra("item", calItem);

                i_sch.putExtra("title", calItem.title);
                i_sch.putExtra("baseFontColor", baseFontColor);
                i_sch.putExtra("baseBgColor", baseBgColor);

                i_sch.putExtra("tagIdx", calItem.tagIdx);
                i_sch.putExtra("tag", calItem.tag);
                i_sch.putExtra("tagColor", calItem.tagColor);
                i_sch.putExtra("tagTextColor", calItem.tagTextColor);
                i_sch.putExtra("memoAdd", calItem.memoAdd);
                i_sch.putExtra("memoIdx", calItem.memoIdx);
                i_sch.putExtra("comment", calItem.comment);
                i_sch.putExtra("isLocation", calItem.locationYn);
                i_sch.putExtra("isPhoto", calItem.photoYn);
                i_sch.putExtra("isLink", calItem.linkYn);
                i_sch.putExtra("isCheckBox", calItem.checkboxYn);
                startActivity(i_sch);
            }
        });

        // A tap on the area above the panel, or on the dim root (next listener), closes the popup
        // with a fade.
        ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        ll_pop_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        // A listener makes ll_root clickable, so touches on the panel body are consumed there and
        // do not reach an enclosing view's close handler.
        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //
            }
        });
    }

    /**
     * Deletes schedule photos that no remaining memo of the group still references. It collects
     * every img src from the memos still linked to schIdx, converts each to a local path and
     * compares it with the registered photos. Unmatched photos lose both their table row and their
     * file. It runs after the memo rows are deleted, so deleted memos no longer count as
     * references.
     */
    private void schMemoPhotoDelete(){
        // Photos registered for the whole group, each with a row idx and a stored file path.
        ArrayList<SchPhotoItem> dbList = sqliteProc.getSchPhoto(calItem.schIdx);
        // Indexes of the memos still linked to the group. Their HTML content is scanned for image
        // references.
        ArrayList<Integer> schDetailIdxList = sqliteProc.getMemoIdx(calItem.schIdx);
        ArrayList<String> urlList = new ArrayList();

        for(int i=0; i<schDetailIdxList.size(); i++) {
            String content = sqliteProc.getMemoContent((int) schDetailIdxList.get(i));
            org.jsoup.nodes.Document doc = Jsoup.parse(content);

            org.jsoup.select.Elements imgURL = doc.getElementsByTag("img");
            // An empty string from the element list means the memo has no img tags, so nothing is
            // added.
            if (imgURL.toString().equals("")) {
            } else {
                for (org.jsoup.nodes.Element element : imgURL) {
                    String src = element.attr("src");

                    // Sources under this asset-host prefix are skipped. They are never converted
                    // to local paths and never count as a reference.
                    if (src.indexOf("https://appassets.androidplatform.net/editor/asset7280Image") > -1) {
                    } else {
                        urlList.add(RichEditorSetting.urlToLocalPhoto(src));
                    }
                }
            }
        }

        // With no references left at all, every registered photo of the group is deleted without
        // any matching.
        if(urlList.size() == 0 && dbList.size() > 0){
            for(int i=0; i<dbList.size(); i++) {
                sqliteProc.schPhotoDelete(dbList.get(i).idx);
                CommonUtil.fileDelete(dbList.get(i).photo);
            }
        } else {
            // Otherwise a photo is kept only if some referenced path equals its stored path.
            for (int i = 0; i < dbList.size(); i++) {
                boolean is1 = false;

                for (int j = 0; j < urlList.size(); j++) {
                    String url = CommonUtil.nvl(urlList.get(j));

                    if(!CommonUtil.nvl(url).equals("")) {
                        url = url.replaceAll("file://", "");
                    }

                    if (dbList.get(i).photo.equals(url)) {
                        is1 = true;
                        break;
                    }
                }

                // is1 stays false only when no referenced path matched this photo.
                if(!is1){
                    sqliteProc.schPhotoDelete(dbList.get(i).idx);
                    CommonUtil.fileDelete(dbList.get(i).photo);
                }
            }
        }
    }

    /**
     * Adds the local image paths found in the HTML (data4) of every attached memo of the group to
     * addMemoDelArr. It must run before deleteAddMemoGroup, while those rows can still be read.
     */
    private void getAddMemoPhotoName(){
        ArrayList<MemoAddItem> dbList = sqliteProc.getAddMemoSchIdx("" + calItem.schIdx);
        for(int i=0; i<dbList.size(); i++) {
            // data4 holds the attached memo's HTML body. Its img src values are the candidates for
            // file cleanup.
            org.jsoup.nodes.Document doc = Jsoup.parse(dbList.get(i).data4);

            org.jsoup.select.Elements imgURL = doc.getElementsByTag("img");

            String localPath = "";
            for (org.jsoup.nodes.Element element : imgURL) {
                String src = element.attr("src");

                // Asset-host images are skipped, as in schMemoPhotoDelete.
                if (src.indexOf("https://appassets.androidplatform.net/editor/asset7280Image") > -1) {
                } else {
                    localPath = RichEditorSetting.urlToLocalPhoto(src);
                    addMemoDelArr.add(localPath);
                }
            }
        }
    }

    /**
     * Variant for a single occurrence. It resolves each comma-separated id in memoAdd on its own
     * and skips ids that have no row any more.
     */
    private void getAddMemoPhotoName_MemoAdd(String memoAdd){
        String[] items = memoAdd.split(",");

        for(int i=0; i<items.length; i++) {
            MemoAddItem delMemoItem = sqliteProc.getAddMemo(items[i]);

            // A null row means the attached memo is already gone, so there are no photos to
            // collect for it.
            if (delMemoItem != null) {
                org.jsoup.nodes.Document doc = Jsoup.parse(delMemoItem.data4);

                org.jsoup.select.Elements imgURL = doc.getElementsByTag("img");

                String localPath = "";
                ArrayList<String> urlList = new ArrayList();
                for (org.jsoup.nodes.Element element : imgURL) {
                    String src = element.attr("src");

                    if (src.indexOf("https://appassets.androidplatform.net/editor/asset7280Image") > -1) {
                    } else {
                        localPath = RichEditorSetting.urlToLocalPhoto(src);
                        addMemoDelArr.add(localPath);
                    }
                }
            }
        }
    }

    /**
     * Variant for "this and later". It collects photos only from the attached memos that
     * getAddMemoSchIdxNext returns for the group and this item's start date.
     */
    private void getAddMemoPhotoName_NextSch(){
        ArrayList<MemoAddItem> dbList = sqliteProc.getAddMemoSchIdxNext("" + calItem.schIdx, CommonUtil.nvl(calItem.eventStartDate));
        for(int i=0; i<dbList.size(); i++) {
            org.jsoup.nodes.Document doc = Jsoup.parse(dbList.get(i).data4);

            org.jsoup.select.Elements imgURL = doc.getElementsByTag("img");

            String localPath = "";
            for (org.jsoup.nodes.Element element : imgURL) {
                String src = element.attr("src");

                if (src.indexOf("https://appassets.androidplatform.net/editor/asset7280Image") > -1) {
                } else {
                    localPath = RichEditorSetting.urlToLocalPhoto(src);
                    addMemoDelArr.add(localPath);
                }
            }
        }
    }

    /**
     * For each distinct collected path, it counts references in attached memos, memos and deleted
     * memos. If the count is zero, it counts again using the RichEditorSetting.getUrlPhotoPath
     * form of the path. The file is deleted only when both counts are zero. For example, a photo
     * still embedded in another memo gives memoCnt 1 and is kept.
     */
    private void schAddMemoDelete(){
        List list = new ArrayList(new HashSet(addMemoDelArr)); //중복제거

        for(int i=0; i<list.size(); i++){
            // Counts in the table of deleted memos count too, so a file still referenced there is
            // kept.
            int addCnt = sqliteProc.getAddMemoPhotoCount((String)list.get(i));
            int memoCnt = sqliteProc.getMemoPhotoCount((String)list.get(i));
            int delCnt = sqliteProc.getDelMemoPhotoCount((String)list.get(i));

            int photoCnt = addCnt + memoCnt + delCnt;

            // The second lookup covers rows that store the photo in its URL form instead of as a
            // plain local path.
            if(photoCnt == 0) {
                addCnt = sqliteProc.getAddMemoPhotoCount(RichEditorSetting.getUrlPhotoPath((String)list.get(i)));
                memoCnt = sqliteProc.getMemoPhotoCount(RichEditorSetting.getUrlPhotoPath((String)list.get(i)));
                delCnt = sqliteProc.getDelMemoPhotoCount(RichEditorSetting.getUrlPhotoPath((String)list.get(i)));

                photoCnt = addCnt + memoCnt + delCnt;
            }

            if(photoCnt == 0) {
                CommonUtil.fileDelete((String)list.get(i));
            }
        }
    }

    /**
     * Opens the full view of one attached memo, identified by its id string, with the flag
     * "schDetail".
     */
    private void showMemoDetail(String addIdx){
        Intent i_sch = new Intent(SchMemoDetailPopActivity.this, MemoDetailActivity.class);
        i_sch.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        i_sch.putExtra("addIdx", addIdx);
        i_sch.putExtra("flag", "schDetail");
        startActivity(i_sch);
    }

    /**
     * The single close path for this popup. It uses a fade instead of the default transition.
     */
    private void finishProc(){
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Inflates a new themed menu each time, hides entries that do not apply to this item and shows
     * the menu 45dp below the tapped point. Its copy, defer and delete actions each dismiss the
     * menu after starting their work.
     */
    private void showMenuPopup(Point p){
        LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.sch_detail_popup_menu, null);

        LinearLayout ll_bg_view = popupView.findViewById(R.id.ll_bg_view);
        
        LinearLayout ll_copy = popupView.findViewById(R.id.ll_copy);
        LinearLayout ll_defer = popupView.findViewById(R.id.ll_defer);
        LinearLayout ll_delete = popupView.findViewById(R.id.ll_delete);

        TextView tv_copy = popupView.findViewById(R.id.tv_copy);
        TextView tv_defer = popupView.findViewById(R.id.tv_defer);
        TextView tv_delete = popupView.findViewById(R.id.tv_delete);

        ImageView iv_copy = popupView.findViewById(R.id.iv_copy);
        ImageView iv_defer = popupView.findViewById(R.id.iv_defer);
        ImageView iv_delete = popupView.findViewById(R.id.iv_delete);

        // The stroke is 0.7dp converted to pixels. A non-gradient background throws
        // ClassCastException, which is caught, and the layout styling stays.
        try {
            GradientDrawable drawable = (GradientDrawable) ll_bg_view.getBackground();

            drawable.setStroke((int) CommonUtil.convertDpToPixel(0.7f, this), lineColor);
            drawable.setColor(bgColor);
        } catch (Exception e) {
            //
        }

        tv_copy.setTextColor(textColor);
        tv_defer.setTextColor(textColor);
        tv_delete.setTextColor(textColor);

        iv_copy.setColorFilter(color9);
        iv_defer.setColorFilter(color9);
        iv_delete.setColorFilter(color9);
        
        CommonUtil.setFontType(this, tv_copy, 15);
        CommonUtil.setFontType(this, tv_defer, 15);
        CommonUtil.setFontType(this, tv_delete, 15);

        try {
            // A data6 of "1" removes the copy entry for this item.
            if(CommonUtil.nvl(calItem.data6).equals("1")){
                ll_copy.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            //
        }

        try {
            // The check is by string equality, so a null eventFlag reads as "" and keeps the defer
            // entry.
            if(CommonUtil.nvl(calItem.eventFlag).equals("SECTION")){
                //섹션 일정은 미루기 제외
                ll_defer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            //
        }

        ll_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // selectDate stays "" when calItem is null. Otherwise it is the date the editor
                // should use for the copy.
                String selectDate = "";
                if(calItem != null) {
                    if(!CommonUtil.nvl(calItem.eventFlag).equals("DAY") && !CommonUtil.nvl(calItem.eventFlag).equals("DAY_YEAR")){ //DAY 일정은 원본 날짜 유지, 일반 일정은 선택 날짜로 처리
                        selectDate = CommonUtil.nvl(calItem.eventStartDate);
                    } else {
                        selectDate = CommonUtil.nvl(calItem.oriEventStartDate);
                    }
                }

                Intent i_sch = new Intent(SchMemoDetailPopActivity.this, SchEditActivity.class);
                i_sch.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                i_sch.putExtra("idx", idx);

                // schCopy makes SchEditActivity receive the source idx together with the copy flag
                // and the chosen date.
                i_sch.putExtra("schCopy", true);
                i_sch.putExtra("selectDate", selectDate);
                startActivity(i_sch);
                menuPop.dismiss();
            }
        });

        // Defer is started for a result. A RESULT_OK from NextDeferActivity closes this popup
        // through the callback registered in setResultLauncher.
        ll_defer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i_sch = new Intent(SchMemoDetailPopActivity.this, NextDeferActivity.class);
                i_sch.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                i_sch.putExtra("idx", idx);
                // Launching through the registered launcher is what delivers the result. A plain
                // startActivity would skip the close-on-OK callback.
                launcher_NextDefer.launch(i_sch);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                menuPop.dismiss();
            }
        });

        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteProc();
                menuPop.dismiss();
            }
        });

        // A new window is built on every show, so the listeners above always capture the current
        // calItem state.
        menuPop = new PopupWindow(this);
        menuPop.setContentView(popupView);
        menuPop.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        menuPop.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Being focusable lets the popup take input focus while it is shown.
        menuPop.setFocusable(true);

        // Vertical offset, so the menu opens below the menu button instead of covering it.
        int popHeight = (int) CommonUtil.convertDpToPixel(45, this);

        try {
            menuPop.setBackgroundDrawable(null);
        } catch (Exception e) {
            //
        }
        menuPop.setAnimationStyle(R.style.PopupAnimation);
        // With NO_GRAVITY the x and y are absolute screen coordinates. The anchor view argument
        // only supplies the window token.
        menuPop.showAtLocation(popupView, Gravity.NO_GRAVITY, p.x, p.y + popHeight);
    }

    /**
     * ONE_DAY and SECTION items get a yes/no confirmation. Every other eventFlag gets the options
     * dialog: whole group, this and later, or this occurrence only. Each path deletes local rows
     * first, then, only if its key delete returns 1, raises the reload flags, cleans up colors,
     * alarms and photos, refreshes widgets and either queues or performs the Google Calendar
     * delete.
     */
    private void deleteProc(){
        // eventFlag is compared directly, so this path expects it to be non-null.
        if(calItem.eventFlag.equals("ONE_DAY") || calItem.eventFlag.equals("SECTION")) {
            SelectDeleteYnDialog alert = SelectDeleteYnDialog.newInstance(1, "", getResources().getString(R.string.sch_del_title_v2), getResources().getString(R.string.sch_del_msg_v2), getResources().getString(R.string.ok), getResources().getString(R.string.cancel));

            alert.setListener(new SelectDeleteYnDialog.SelectDeleteYnDialogListener() {
                @Override
                public void onSelectOk() {
                    // Snapshot of the group taken before any row is deleted, for the queue helpers
                    // and syncDeleteProc.
                    delCalendarItemArr = sqliteProc.getNewSchInfo(calItem.schIdx);

                    // A SECTION spans several rows, so the memo of every part and the whole group
                    // are removed. A ONE_DAY item removes only its own memo and row.
                    if(calItem.eventFlag.equals("SECTION")){
                        ArrayList<CalendarItem> arr = sqliteProc.getSectionMemo(calItem.schIdx);
                        for(int i=0; i<arr.size(); i++){
                            sqliteProc.deleteMemo(arr.get(i).memoIdx);
                        }
                        sqliteProc.schDelete(calItem.schIdx);
                    } else {
                        sqliteProc.deleteMemo(calItem.memoIdx);
                        sqliteProc.schItemDelete(idx);
                    }

                    // Photo paths are collected before the attached-memo rows they are parsed from
                    // are deleted on the next line.
                    getAddMemoPhotoName();
                    int res = sqliteProc.deleteAddMemoGroup("" + calItem.schIdx); //삭제되는 메모의 첨부메모 삭제

                    // Only a return of 1 from deleteAddMemoGroup leads to the cleanup and the
                    // close. On any other value, the local deletes above are kept and the popup
                    // stays open.
                    if(res == 1){
                        if(m_app != null){
                            m_app.memoReload = true;
                            m_app.mainReload = true;
                            m_app.isCalendarReload = true;
                            m_app.isSchCheckUpdate = true;
                        }

                        sqliteProc.calShapeDelete("" + calItem.schIdx); //색상 테이블 정리

                        // Scheduled alarms are cancelled with the system before their rows are
                        // deleted, while their ids can still be read.
                        ArrayList<AlarmItem> arr = sqliteProc.getAlarmGroup(calItem.schIdx);
                        for(int i=0; i<arr.size(); i++){
                            CommonUtil.alarmCancel(SchMemoDetailPopActivity.this, arr.get(i).idx);
                        }
                        sqliteProc.alarmAllDelete(calItem.schIdx);

                        // Both photo cleanups run after all row deletes, so that only rows that
                        // survive count as references.
                        schAddMemoDelete();
                        schMemoPhotoDelete();

                        // Home-screen widgets would otherwise keep showing the deleted item until
                        // they next refresh.
                        widgetUpdate();

                        // With schIdx 0 and sync off, this queues a single DELETE row for this
                        // item's data3. With sync on, the helper does nothing.
                        deleteSchInsert(0); //구글캘린더 싱크 삭제

                        //전체삭제
                        if(isSync){
                            // With sync on, the popup closes from the background task's callback,
                            // not here.
                            SyncDelete(0);
                        } else {
                            // Without sync, local deletion is the whole operation, so success is
                            // reported and the popup closes at once.
                            CommonUtil.showToast(SchMemoDetailPopActivity.this, getString(R.string.del_success), Toast.LENGTH_SHORT);
                            finishProc();
                        }
                    }
                }

                @Override
                public void onSelectCancel() {
                    //
                }

                @Override
                public void onCancel() {
                    //
                }
            });
            alert.show(getSupportFragmentManager(), "SelectDeleteYnDialog");
        } else {
            // The dialog shows the group's date range: oriEventStartDate and oriEventEndDate, each
            // formatted with mode 0, joined by " ~ ". Its three action buttons map to onSelectBtn1
            // (whole group), onSelectBtn2 (this and later) and onSelectBtn3 (this occurrence).
            SelectDeleteOptionDialog alert = SelectDeleteOptionDialog.newInstance(1, CommonUtil.getTitleDateFormat(this, language, CommonUtil.nvl(calItem.oriEventStartDate), 0, dateNotiType) + " ~ " + CommonUtil.getTitleDateFormat(this, language, CommonUtil.nvl(calItem.oriEventEndDate), 0, dateNotiType), getResources().getString(R.string.sch_del_title_v2), getResources().getString(R.string.sch_del_msg_v2), getResources().getString(R.string.sch_delete_btn1_v2), getResources().getString(R.string.sch_next_sch_delete_v2), getResources().getString(R.string.sch_delete_btn2_v2), getResources().getString(R.string.cancel), 4);

            alert.setListener(new SelectDeleteOptionDialog.SelectDeleteOptionDialogListener() {
                // Whole group. The memos of every part and all attached memos are deleted, and the
                // result of schDelete decides whether the cleanup runs.
                @Override
                public void onSelectBtn1() { //전체 삭제
                    // Snapshot of every row of the group. Both the per-item queue rows and the
                    // sync delete come from this list.
                    delCalendarItemArr = sqliteProc.getNewSchInfo(calItem.schIdx);

                    ArrayList<CalendarItem> arr = sqliteProc.getSectionMemo(calItem.schIdx);
                    for(int i=0; i<arr.size(); i++){
                        sqliteProc.deleteMemo(arr.get(i).memoIdx);
                    }

                    // Runs before deleteAddMemoGroup, so the attached memos' HTML is still present
                    // to scan for photos.
                    getAddMemoPhotoName();

                    sqliteProc.deleteAddMemoGroup("" + calItem.schIdx); //삭제되는 메모의 첨부메모 삭제

                    // Unlike the ONE_DAY/SECTION path, the success check here uses the result of
                    // the group delete itself.
                    int res = sqliteProc.schDelete(calItem.schIdx);

                    if(res == 1){
                        if(m_app != null){
                            m_app.memoReload = true;
                            m_app.mainReload = true;
                            m_app.isCalendarReload = true;
                            m_app.isSchCheckUpdate = true;
                        }

                        sqliteProc.calShapeDelete("" + calItem.schIdx); //색상 테이블 정리

                        // Alarms of the whole group are cancelled by group id, then removed
                        // together.
                        ArrayList<AlarmItem> arr2 = sqliteProc.getAlarmGroup(calItem.schIdx);
                        for(int i=0; i<arr2.size(); i++){
                            CommonUtil.alarmCancel(SchMemoDetailPopActivity.this, arr2.get(i).idx);
                        }

                        sqliteProc.alarmAllDelete(calItem.schIdx);

                        schAddMemoDelete();
                        schMemoPhotoDelete();

                        widgetUpdate();

                        // A non-zero schIdx makes the helper queue one DELETE row per snapshot
                        // row, using each row's data3. This happens only when sync is off and this
                        // item has a data3.
                        deleteSchInsert(calItem.schIdx); //구글캘린더 싱크 삭제

                        //전체삭제
                        if(isSync){
                            // A non-zero delSchIdx makes syncDeleteProc delete by the distinct
                            // data2 values of the snapshot.
                            SyncDelete(calItem.schIdx);
                        } else {
                            CommonUtil.showToast(SchMemoDetailPopActivity.this, getString(R.string.del_success), Toast.LENGTH_SHORT);
                            finishProc();
                        }
                    }
                }

                // This and later. Each row of the group from this item's start date on is deleted
                // along with its memo and its attached memos. The color shape is removed only if
                // no row of the group remains.
                @Override
                public void onSelectBtn2() { //이후 일정 삭제
                    // The snapshot holds only the rows from eventStartDate onward. It drives every
                    // later loop here as well as the sync step.
                    delCalendarItemArr = sqliteProc.getNewSchInfoNext(calItem.schIdx, CommonUtil.nvl(calItem.eventStartDate));

                    ArrayList<CalendarItem> arr = sqliteProc.getSectionMemoNext(calItem.schIdx, CommonUtil.nvl(calItem.eventStartDate));
                    // res keeps only the last result assigned. With a non-empty snapshot that is
                    // the last schItemDelete. With an empty snapshot it is the last deleteMemo, or
                    // 0 when there were no memos either, which skips the cleanup.
                    int res = 0;
                    for(int i=0; i<arr.size(); i++){
                        res = sqliteProc.deleteMemo(arr.get(i).memoIdx);
                    }

                    getAddMemoPhotoName_NextSch();

                    // Attached memos are deleted id by id from each row's memoAdd list, not by
                    // group, so that rows before this date keep theirs.
                    for(int i=0; i<delCalendarItemArr.size(); i++){
                        if(!delCalendarItemArr.get(i).memoAdd.equals("")){
                            String[] memoAddArr = CommonUtil.nvl(delCalendarItemArr.get(i).memoAdd).split(",");

                            for(int j=0; j<memoAddArr.length; j++){
                                res = sqliteProc.deleteAddMemo(memoAddArr[j]);
                            }
                        }
                    }

                    // Each row is deleted by its own idx, not by schIdx, so that earlier
                    // occurrences stay.
                    for(int i=0; i<delCalendarItemArr.size(); i++){
                        res = sqliteProc.schItemDelete(delCalendarItemArr.get(i).idx);
                    }

                    if(res == 1){
                        if(m_app != null){
                            m_app.memoReload = true;
                            m_app.mainReload = true;
                            m_app.isCalendarReload = true;
                            m_app.isSchCheckUpdate = true;
                        }

                        // The group's color entry is deleted only when no row of the group
                        // remains, because earlier occurrences may still use it.
                        if(sqliteProc.getSchCount(calItem.schIdx) == 0){
                            sqliteProc.calShapeDelete("" + calItem.schIdx); //색상 테이블 정리
                        }

                        // Alarms are looked up and cancelled for each deleted row, then their rows
                        // are deleted per item in the next loop.
                        for(int i=0; i<delCalendarItemArr.size(); i++){
                            ArrayList<AlarmItem> arr2 = sqliteProc.getAlarmSch(delCalendarItemArr.get(i).idx);
                            for(int j=0; j<arr2.size(); j++){
                                CommonUtil.alarmCancel(SchMemoDetailPopActivity.this, arr2.get(j).idx);
                            }
                        }

                        for(int i=0; i<delCalendarItemArr.size(); i++){
                            sqliteProc.alarmItemDelete(delCalendarItemArr.get(i).idx);
                        }

                        schAddMemoDelete();
                        schMemoPhotoDelete();

                        widgetUpdate();

                        // Queues one DELETE row per deleted row, but only when sync is off and
                        // this item has a data3.
                        deleteSchInsertNext(); //구글캘린더 싱크 삭제

                        //이후삭제
                        if(isSync){
                            // The flag has to be set before SyncDelete, because syncDeleteProc and
                            // the offline fallback read it to choose per-item deletion.
                            isCurrentNextDelete = true;
                            SyncDelete(0);
                        } else {
                            CommonUtil.showToast(SchMemoDetailPopActivity.this, getString(R.string.del_success), Toast.LENGTH_SHORT);
                            finishProc();
                        }
                    }
                }

                // This occurrence only. It deletes this row, its memo and its attached memos. The
                // snapshot is still the whole group, but the later steps (deleteSchInsert(0) and
                // the sync with delSchIdx 0) use only this item's data3.
                @Override
                public void onSelectBtn3() { //현재의 일정만 삭제
                    // Whole-group snapshot. In this path only the data3 of the current item is
                    // used afterwards.
                    delCalendarItemArr = sqliteProc.getNewSchInfo(calItem.schIdx);

                    // The memo delete result is ignored. Success is judged by the row delete
                    // below.
                    sqliteProc.deleteMemo(calItem.memoIdx);
                    int res = 0;

                    // Photo paths are collected from each listed attached memo before
                    // deleteAddMemo removes it.
                    if(!CommonUtil.nvl(calItem.memoAdd).equals("")){
                        getAddMemoPhotoName_MemoAdd(calItem.memoAdd);
                        String[] items = calItem.memoAdd.split(",");
                        for(int i=0; i<items.length; i++){
                            res = sqliteProc.deleteAddMemo(items[i]);
                        }
                    }

                    // res is overwritten here, so only the row delete decides whether the cleanup
                    // runs.
                    res = sqliteProc.schItemDelete(idx);

                    if(res == 1){
                        if(m_app != null){
                            m_app.memoReload = true;
                            m_app.mainReload = true;
                            m_app.isCalendarReload = true;
                            m_app.isSchCheckUpdate = true;
                        }

                        // The group's color entry is dropped only after its last occurrence is
                        // deleted.
                        if(sqliteProc.getSchCount(calItem.schIdx) == 0){
                            sqliteProc.calShapeDelete("" + calItem.schIdx); //색상 테이블 정리
                        }

                        // Only this row's alarms are cancelled and deleted. Other occurrences keep
                        // theirs.
                        ArrayList<AlarmItem> arr2 = sqliteProc.getAlarmSch(calItem.idx);
                        for(int i=0; i<arr2.size(); i++){
                            CommonUtil.alarmCancel(SchMemoDetailPopActivity.this, arr2.get(i).idx);
                        }

                        sqliteProc.alarmItemDelete(calItem.idx);

                        schAddMemoDelete();
                        schMemoPhotoDelete();

                        widgetUpdate();

                        // Queues a single DELETE row for this item's data3, and only when sync is
                        // off.
                        deleteSchInsert(0); //구글캘린더 싱크 삭제

                        //현재삭제
                        if(isSync){
                            SyncDelete(0);
                        } else {
                            CommonUtil.showToast(SchMemoDetailPopActivity.this, getString(R.string.del_success), Toast.LENGTH_SHORT);
                            finishProc();
                        }
                    }
                }

                // The fourth callback performs no action.
                @Override
                public void onSelectBtn4() {
                    //
                }

                @Override
                public void onCancel() {
                    //
                }
            });
            alert.show(getSupportFragmentManager(), "SelectDeleteOptionDialog");
        }
    }

    /**
     * Back closes with the same fade as the back arrow. The menu key is consumed and does nothing.
     * All other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event ) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finishProc();

            return true;
        } else if(keyCode == KeyEvent.KEYCODE_MENU){
            // Returning true marks the menu key as handled, so no default menu action follows.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    //위젯 실행
    private void widgetUpdate(){
        // Sends ACTION_APPWIDGET_UPDATE with the current widget ids to each of the seven widget
        // providers, so they redraw without the deleted item. Each provider has its own try, so a
        // failure with one does not stop the others.
        try {
            Intent intent = new Intent(SchMemoDetailPopActivity.this, WidgetProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            // The ids are looked up per provider class. A provider with no widgets placed receives
            // an empty array.
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            SchMemoDetailPopActivity.this.sendBroadcast(intent);
        } catch (Exception e) {
            //
        }

        try {
            Intent intent = new Intent(SchMemoDetailPopActivity.this, WidgetProviderLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            SchMemoDetailPopActivity.this.sendBroadcast(intent);
        } catch (Exception e) {
            //
        }

        try {
            Intent intent = new Intent(SchMemoDetailPopActivity.this, WidgetTodayProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetTodayProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            SchMemoDetailPopActivity.this.sendBroadcast(intent);
        } catch (Exception e) {
            //
        }

        try {
            Intent intent = new Intent(SchMemoDetailPopActivity.this, WidgetMemoProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetMemoProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            SchMemoDetailPopActivity.this.sendBroadcast(intent);
        } catch (Exception e) {
            //
        }

        try {
            Intent intent = new Intent(SchMemoDetailPopActivity.this, WidgetDdayProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetDdayProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            SchMemoDetailPopActivity.this.sendBroadcast(intent);
        } catch (Exception e) {
            //
        }

        try {
            Intent intent = new Intent(SchMemoDetailPopActivity.this, WidgetProviderWeekLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderWeekLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            SchMemoDetailPopActivity.this.sendBroadcast(intent);
        } catch (Exception e) {
            //
        }

        try {
            Intent intent = new Intent(SchMemoDetailPopActivity.this, WidgetProviderTwoWeeksLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderTwoWeeksLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            SchMemoDetailPopActivity.this.sendBroadcast(intent);
        } catch (Exception e) {
            //
        }
    }

    /**
     * Set by SyncDelete. 0 selects deletion of the single data3 event (or, when
     * isCurrentNextDelete is set, of each snapshot row's event). Any other value selects deletion
     * of the group's distinct data2 events. The offline fallback also uses it to choose a queue
     * mode.
     */
    private int delSchIdx = 0;

    /**
     * Queues Google Calendar deletions for a later sync, and only when auto sync is off and this
     * item has a data3. schIdx 0 writes one row for this item's data3. Any other value writes one
     * row per snapshot row with that row's data3. Each row is data1 "NAVI_SYNC", data2 "DELETE",
     * data3 the event id and data4 the current time.
     */
    private void deleteSchInsert(int schIdx){
        //구글캘린더 연동 삭제 insert
        if(!isSync){
            // An empty data3 skips the queueing entirely, even for whole-group deletion with other
            // linked rows in the snapshot.
            if(!CommonUtil.nvl(data3).equals("")){
                if(schIdx == 0){
                    MultiItem insertItem = new MultiItem();
                    insertItem.data1 = "NAVI_SYNC";
                    insertItem.data2 = "DELETE";
                    insertItem.data3 = data3;
                    insertItem.data4 = CommonUtil.dtCurrent();

                    sqliteProc.setMultiInfo(insertItem);
                } else {
                    // One queued row per snapshot row, all stamped with the current time.
                    for(int i=0; i<delCalendarItemArr.size(); i++){
                        MultiItem insertItem = new MultiItem();
                        insertItem.data1 = "NAVI_SYNC";
                        insertItem.data2 = "DELETE";
                        insertItem.data3 = delCalendarItemArr.get(i).data3;
                        insertItem.data4 = CommonUtil.dtCurrent();

                        sqliteProc.setMultiInfo(insertItem);
                    }
                }
            }
        }
    }

    /**
     * Same queue record as deleteSchInsert, but always one row per snapshot row. It uses the same
     * guards on isSync and on this item's data3.
     */
    private void deleteSchInsertNext(){
        //구글캘린더 연동 삭제 insert
        if(!isSync){
            if(!CommonUtil.nvl(data3).equals("")){
                // A row with a null data3 is still queued as is. Nothing here filters it out.
                for(int i=0; i<delCalendarItemArr.size(); i++){
                    MultiItem insertItem = new MultiItem();
                    insertItem.data1 = "NAVI_SYNC";
                    insertItem.data2 = "DELETE";
                    insertItem.data3 = delCalendarItemArr.get(i).data3;
                    insertItem.data4 = CommonUtil.dtCurrent();

                    sqliteProc.setMultiInfo(insertItem);
                }
            }
        }
    }

    //======구글 캘린더 동기화
    private void SyncDelete(int schIdx){
        // The dialog and message go up before the prerequisite checks, which may dismiss them
        // again to show their own prompts.
        syncProgressShow();
        setProgressMsg(getResources().getString(R.string.sync_step_item3));

        // Kept in a field because the account step may re-enter getResultsFromApi, and the offline
        // fallback and the background task read it later.
        delSchIdx = schIdx;

        // The credential starts with no selected account. chooseAccount fills it in from
        // preferences or from the picker.
        mCredential = GoogleAccountCredential.usingOAuth2(this, Arrays.asList(SCOPES)).setBackOff(new ExponentialBackOff());

        // A new database helper is used for the sync task, which also writes through it from the
        // io thread.
        sqliteProc = new SQLiteProc(this);

        // The return value is not used. The work goes on asynchronously or through prompts.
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

        // Checks the prerequisites in order: Play Services, then a selected account, then
        // connectivity. When Play Services is missing, the dialog closes and a resolution prompt
        // appears, while the popup stays open and nothing is queued.
        if (! isGooglePlayServicesAvailable()) {
            syncProgressDismiss();

            acquireGooglePlayServices();
        } else if (mCredential.getSelectedAccountName() == null) {
            // chooseAccount calls this method again once it has set a saved account. Otherwise it
            // leaves the flow at the picker or at the permission request.
            chooseAccount();
        } else if (! isDeviceOnline()) {
            // Offline: the remote delete is replaced by queued DELETE rows, so the change can be
            // sent later.
            CommonUtil.showToast(getApplicationContext(), getString(R.string.sync_network_err), Toast.LENGTH_LONG);
            syncProgressDismiss();
            // isSync is briefly set to false so that the queue helpers pass their !isSync guard,
            // then restored to true, because auto sync is still on.
            isSync = false;
            if(isCurrentNextDelete){
                deleteSchInsertNext();
            } else {
                deleteSchInsert(delSchIdx);
            }
            isSync = true;
            // The popup closes even though only the queue rows were written. The local deletion
            // already happened.
            finishProc();
        } else {
            // All prerequisites met, so the remote deletion runs on a background thread.
            DeleteTask(mCredential);
        }

        // Always null. Callers do not use the result.
        return null;
    }

    //google calendar api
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
        // A dialog appears only for errors that the user can resolve. Otherwise nothing is shown
        // and the sync silently stops.
        if (apiAvailability.isUserResolvableError(connectionStatusCode)) {
            showGooglePlayServicesAvailabilityErrorDialog(connectionStatusCode);
        }
    }


    /**
     * Display an error dialog showing that Google Play Services is missing
     * or out of date.
     * @param connectionStatusCode code describing the presence (or lack of
     *     Google Play Services) on this device.
     */
    void showGooglePlayServicesAvailabilityErrorDialog(
            final int connectionStatusCode) {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        // REQUEST_GOOGLE_PLAY_SERVICES is the request code attached to the resolution screen that
        // the dialog can launch.
        Dialog dialog = apiAvailability.getErrorDialog(
                SchMemoDetailPopActivity.this,
                connectionStatusCode,
                REQUEST_GOOGLE_PLAY_SERVICES);
        dialog.show();
    }

    /**
     * Check that the device's network connection is available.
     */
    private boolean isDeviceOnline() {
        return CommonUtil.isDeviceOnline(this);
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
        if (EasyPermissions.hasPermissions(
                this, Manifest.permission.GET_ACCOUNTS)) {
            SharedPreferences settings =
                    getSharedPreferences("googleAccount", Context.MODE_PRIVATE);
            // The saved name comes from the "googleAccount" preferences. An empty value sends the
            // user to the account picker.
            String accountName = settings.getString(PREF_ACCOUNT_NAME, "");

            // When a saved account name is on the device, it is set on the credential before the
            // re-entry. getResultsFromApi then passes the account check, so the call does not loop.
            if (! CommonUtil.nvl(accountName).equals("")
                    && mCredential.setSelectedAccountName(accountName).getSelectedAccountName() != null) {
                getResultsFromApi();
            } else {
                // The progress dialog closes before the picker opens. The picker result reaches
                // launcher_RequestAccountPicker, whose callback only reads the returned Intent.
                syncProgressDismiss();

                // Start a dialog from which the user can choose an account
                launcher_RequestAccountPicker.launch(mCredential.newChooseAccountIntent());
            }
        } else {
            // Without GET_ACCOUNTS the sync pauses here. Granting the permission reruns this
            // method through the annotation.
            syncProgressDismiss();
            // Request the GET_ACCOUNTS permission via a user dialog
            EasyPermissions.requestPermissions(
                    this,
                    getResources().getString(R.string.calendar_sync_permi),
                    REQUEST_PERMISSION_GET_ACCOUNTS,
                    Manifest.permission.GET_ACCOUNTS);
        }
    }

    /**
     * Respond to requests for permissions at runtime for API 23 and above.
     * @param requestCode The request code passed in
     *     requestPermissions(android.app.Activity, String, int, String[])
     * @param permissions The requested permissions. Never null.
     * @param grantResults The grant results for the corresponding permissions
     *     which is either PERMISSION_GRANTED or PERMISSION_DENIED. Never null.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Passing the result on to EasyPermissions is what triggers the @AfterPermissionGranted
        // rerun of chooseAccount and the granted or denied callbacks below.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Callback for when a permission is granted using the EasyPermissions
     * library.
     * @param requestCode The request code associated with the requested
     *         permission
     * @param list The requested permission list. Never null.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // Do nothing.
    }

    /**
     * Callback for when a permission is denied using the EasyPermissions
     * library.
     * @param requestCode The request code associated with the requested
     *         permission
     * @param list The requested permission list. Never null.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // Do nothing.
    }

    /**
     * An asynchronous task that handles the Google Calendar API call.
     * Placing the API calls in their own task ensures the UI stays responsive.
     */

    private Calendar mService = null; //구글 캘린더
    /**
     * Written by the background callable when syncDeleteProc throws, and read in the main-thread
     * consumer to pick a recovery action.
     */
    private Exception mLastError = null;
    /**
     * Builds the Calendar client, runs syncDeleteProc on the io scheduler and handles the outcome
     * on the main thread. Every outcome ends in finishProc. Before that, it records NAVI_SYNC_DATE
     * on success (1) and, on the -999999 sentinel, shows a Play Services dialog, starts the
     * authorization intent or shows a failure toast.
     */
    private void DeleteTask(GoogleAccountCredential mCredential) {
        mLastError = null;

        // A new transport and the shared Gson factory are used for each deletion run.
        HttpTransport transport = new NetHttpTransport();
        JsonFactory jsonFactory = GsonFactory.getDefaultInstance();

        // The builder passes through GoogleApiRoot.apply before the application name is set and
        // the client is built. The result is kept in mService for syncDeleteProc.
        mService = kr.co.cysaria.schmemo.util.GoogleApiRoot.apply(new com.google.api.services.calendar.Calendar
                .Builder(transport, jsonFactory, mCredential))
                .setApplicationName(getResources().getString(R.string.app_name))
                .build();

        backgroundTask = Observable
                .fromCallable(new Callable<Integer>() {
                    @Override
                    public Integer call() {
                        // -999999 is the sentinel that tells the consumer an exception was caught
                        // and stored in mLastError.
                        int rtn = -999999;
                        try {
                            rtn = syncDeleteProc();
                        } catch (Exception e) {
                            mLastError = e;
                        }
                        return rtn;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer output) {
                        // The dialog is dismissed first on every branch.
                        syncProgressDismiss();

                        // 1 is the success value of syncDeleteProc. The time of this sync is
                        // stored under NAVI_SYNC_DATE in the "googleAccount" preferences.
                        if(output == 1){
                            SharedPreferences pref = getSharedPreferences("googleAccount", MODE_PRIVATE);
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putString("NAVI_SYNC_DATE", CommonUtil.dtCurrent());
                            editor.commit();

                            CommonUtil.showToast(SchMemoDetailPopActivity.this, getString(R.string.del_success), Toast.LENGTH_SHORT);
                        } else if(output == -999999) {
                            // A null mLastError together with the sentinel means no exception was
                            // captured, so only a log line is written.
                            if (mLastError != null) {
                                if (mLastError instanceof GooglePlayServicesAvailabilityIOException) {
                                    showGooglePlayServicesAvailabilityErrorDialog(
                                            ((GooglePlayServicesAvailabilityIOException) mLastError)
                                                    .getConnectionStatusCode());
                                } else if (mLastError instanceof UserRecoverableAuthIOException) {
                                    // For an auth error that the user can fix, the consent screen
                                    // is launched. The popup still closes below, so the delete is
                                    // not retried here.
                                    launcher_RequestAuthorization.launch(((UserRecoverableAuthIOException) mLastError).getIntent());
                                } else {
                                    CommonUtil.showToast(SchMemoDetailPopActivity.this, getString(R.string.google_sync_fail), Toast.LENGTH_SHORT);
                                    Log.d("myLog", "-33->" + "MakeRequestTask The following error occurred:\n" + mLastError.getMessage());
                                }
                            } else {
                                Log.d("myLog", "-44->" + "요청 취소됨.");
                            }
                        } else {
                            CommonUtil.showToast(SchMemoDetailPopActivity.this, getString(R.string.del_success), Toast.LENGTH_SHORT);
                        }

                        // Runs after every branch, so the popup closes whether the remote delete
                        // worked, failed or needs user action.
                        finishProc();
                        backgroundTask.dispose();
                    }
                }, ex -> {
                    syncProgressDismiss();

                    CommonUtil.showToast(this, getString(R.string.del_success), Toast.LENGTH_SHORT);

                    try {
                        finishProc();
                    } catch (Exception e) {
                        //
                    }
                });
    }

    //구글캘린더 삭제
    private int syncDeleteProc() {
        // Called from the io thread. The message is sent as a local broadcast, so it reaches the
        // screen without touching views directly.
        setProgressMsg(getResources().getString(R.string.sync_step_item3));
        //*** 삭제
        if(isCurrentNextDelete){
            //이후 삭제
            for(int i=0; i<delCalendarItemArr.size(); i++) {
                // This and later: deletes each snapshot row's own event id (data3). Each call has
                // its own try, so one failed id does not stop the rest.
                try {
                    mService.events().delete(data1, CommonUtil.nvl(delCalendarItemArr.get(i).data3)).execute();
                } catch (Exception e) {
                    //
                }
            }
        } else {
            // delSchIdx 0 without the "next" flag deletes only this item's event (data3) from
            // calendar data1.
            if(delSchIdx == 0){
                //현재 삭제
                try {
                    mService.events().delete(data1, data3).execute();
                } catch (Exception e) {
                    //
                }
            } else {
                //전체 삭제
                ArrayList<String> delGroup = new ArrayList();
                // Whole group: gathers the distinct data2 values of the snapshot in first-seen
                // order. For example, data2 values "a", "a", "b" lead to the deletion of "a" and
                // then "b".
                for (int i = 0; i < delCalendarItemArr.size(); i++) {
                    boolean is1 = false;
                    for (int j = 0; j < delGroup.size(); j++) {
                        if (CommonUtil.nvl(delCalendarItemArr.get(i).data2).equals(delGroup.get(j))) {
                            is1 = true;
                            break;
                        }
                    }

                    // A value is added only when no earlier entry matched it, so each event id is
                    // deleted once.
                    if (!is1) {
                        delGroup.add(delCalendarItemArr.get(i).data2);
                    }
                }

                // Each delete has its own try, so one failure does not stop the others.
                if (delGroup.size() > 0) {
                    for (int i = 0; i < delGroup.size(); i++) {
                        try {
                            mService.events().delete(data1, delGroup.get(i)).execute();
                        } catch (Exception e) {
                            //
                        }
                    }
                } else {
                    for (int i = 0; i < delCalendarItemArr.size(); i++) {
                        try {
                            mService.events().delete(data1, delCalendarItemArr.get(i).data2).execute();
                        } catch (Exception e) {
                            //
                        }
                    }
                }
            }
        }

        //*** 가져오기
        try {
            // delList gathers the ids of events that Google reports as cancelled. The matching
            // local rows are deleted below.
            ArrayList<String> delList = new ArrayList();
            List<Event> items = new ArrayList();

            try {
                SharedPreferences pref = getSharedPreferences("googleAccount", MODE_PRIVATE);
                // The sync token is stored per calendar, under the calendar id data1 as the
                // preference key. An empty token means a full listing.
                String nextSyncToken = pref.getString(data1, "");

                com.google.api.services.calendar.Calendar.Events.List request = mService.events().list(data1);

                // With a stored token the request returns only the changes since that token.
                if(!CommonUtil.nvl(nextSyncToken).equals("")){
                    request.setSyncToken(nextSyncToken);
                }

                String pageToken = null;
                Events events = null;
                do {
                    // Pages of up to 200 events, with recurring events expanded into single
                    // instances. The page token moves the request forward through the pages.
                    request.setPageToken(pageToken).setMaxResults(200).setSingleEvents(true);

                    try {
                        // If the request fails while a token is in use, the token is discarded,
                        // everything gathered so far is cleared and the listing starts over in
                        // full from the first page. If it fails without a token, the error is
                        // rethrown to the catch below, and no new token is saved.
                        events = request.execute();
                    } catch (GoogleJsonResponseException e) {
                        if(CommonUtil.nvl(nextSyncToken).equals("")) throw e;
                        nextSyncToken = "";
                        // commit writes at once, so the bad token cannot be read again on a later
                        // run.
                        getSharedPreferences("googleAccount", MODE_PRIVATE).edit().remove(data1).commit();
                        request.setSyncToken(null);
                        delList.clear();
                        items.clear();
                        events = request.setPageToken(null).execute();
                    }

                    // Cancelled entries can arrive with little more than an id, so only the id is
                    // kept for them.
                    if(events.getItems().size() != 0){
                        for(int i=0; i<events.getItems().size(); i++){
                            if(CommonUtil.nvl(events.getItems().get(i).getStatus()).equals("cancelled")){
                                //구글캘린더가 삭제되었을 때 아이디값만 넘어는 경우 처리함
                                delList.add(events.getItems().get(i).getId());
                            } else {
                                // Non-cancelled events are tagged with their calendar id under a
                                // custom key and collected in items.
                                events.getItems().get(i).set("calendar_id_7280", data1);
                                items.add(events.getItems().get(i));
                            }
                        }
                    }

                    // A null next-page token ends the loop. The last page's events then supply the
                    // sync token.
                    pageToken = events.getNextPageToken();
                } while (pageToken != null);

                //동기화 완료 처리
                if(!CommonUtil.nvl(events.getNextSyncToken()).equals("")){
                    // Saving the new token makes the next run list only the changes after this
                    // one.
                    SharedPreferences.Editor editor = getSharedPreferences("googleAccount", MODE_PRIVATE).edit();

                    editor.putString(data1, events.getNextSyncToken());
                    editor.commit();
                }
            } catch (Exception e) {
                //
            }

            // Runs even if the listing failed part of the way, using whatever cancelled ids were
            // gathered before the failure.
            for (int i=0; i<delList.size(); i++) {
                int deleteCnt = sqliteProc.getGoogleCalendarIdCount(delList.get(i));
                boolean isMultiIdx = false;
                // isMultiIdx is true when getGoogleCalendarIdCount finds no rows for the id, and
                // false otherwise. The flag is passed to deleteGoogleCalendar as is.
                if(deleteCnt == 0){
                    isMultiIdx = true;
                }
                
                sqliteProc.deleteGoogleCalendar(delList.get(i), isMultiIdx);
            }
        } catch (Exception e) {
            //
        }

        // Returns 1 whenever it completes, because every remote and local step above catches its
        // own exceptions.
        return 1;
    }

    //동기화 진행 메세지 처리
    private void setProgressMsg(String msg) {
        // Sends the text as a local broadcast with the action "kr.co.cysaria.schmemo.br_sync_msg"
        // and the extra "msg". Failures are ignored, so that a progress update never stops a sync.
        try {
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);

            Intent intent2 = new Intent();
            intent2.setAction("kr.co.cysaria.schmemo.br_sync_msg");
            intent2.putExtra("msg", msg);

            localBroadcastManager.sendBroadcast(intent2);
        } catch (Exception e) {
            //
        }
    }

    /**
     * Null-checked, because syncProgressShow may have failed to create the dialog.
     */
    private void syncProgressDismiss(){
        if(syncProgressDialog != null && syncProgressDialog.isShowing()) {
            syncProgressDialog.dismiss();
        }
    }

    /**
     * A new dialog is created on each call, given a transparent window background and made
     * non-cancelable, so the user cannot dismiss it while the delete runs.
     */
    private void syncProgressShow(){
        try {
            syncProgressDialog = new SyncProgressDialog(this);
            syncProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Back and outside taps cannot dismiss it. Only syncProgressDismiss closes it.
            syncProgressDialog.setCancelable(false); //취소 불가능
            syncProgressDialog.show();
        } catch (Exception e) {
            //
        }
    }

    /**
     * Registers the three result launchers, which onCreate calls once before the activity starts.
     * Only the defer launcher acts on its result.
     */
    public void setResultLauncher(){
        // RESULT_OK from NextDeferActivity closes this popup with a fade. Any other result leaves
        // it open.
        launcher_NextDefer = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if(result.getResultCode() == Activity.RESULT_OK){
                    Intent data = result.getData();

                    finish();
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
            }
        });

        // The account-picker callback reads the returned Intent and takes no further action.
        launcher_RequestAccountPicker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if(result.getResultCode() == Activity.RESULT_OK){
                    Intent data = result.getData();

                }
            }
        });

        // The authorization callback also reads the returned Intent and takes no further action,
        // so the delete is not retried after consent.
        launcher_RequestAuthorization = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if(result.getResultCode() == Activity.RESULT_OK){
                    Intent data = result.getData();

                }
            }
        });
    }
}
