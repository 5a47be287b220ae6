/*
 * Moves one schedule entry to a single later day chosen in a small dialog. The proposed day is the
 * one after the entry's current start date. onCreate loads the row named by the "idx" extra into
 * calItem and the proposed date into deferDate. The OK button runs nextDeferAction: it copies the
 * linked memo and its image files, inserts a new one-day schedule row, carries over add-memos,
 * deletes the original row, and rebuilds alarms and widgets. With auto-sync on, a chain
 * (getResultsFromApi, chooseAccount, InsertTask, syncInsert) inserts the new event into Google
 * Calendar on an I/O thread, deletes the old remote event named by data1 and data3, and applies
 * remote deletions from an incremental listing.
 */
package kr.co.cysaria.schmemo.activity;

import android.Manifest;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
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
import com.google.api.client.util.DateTime;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.services.calendar.Calendar;
import com.google.api.services.calendar.model.CalendarList;
import com.google.api.services.calendar.model.CalendarListEntry;
import com.google.api.services.calendar.model.Event;
import com.google.api.services.calendar.model.EventDateTime;
import com.google.api.services.calendar.model.EventReminder;
import com.google.api.services.calendar.model.Events;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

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
import kr.co.cysaria.schmemo.richeditor.RichEditorSetting;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.InsetUtil;
import kr.co.cysaria.schmemo.util.LoadingProgressDialog;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SyncProgressDialog;
import kr.co.cysaria.schmemo.util.UserManager;
import kr.co.cysaria.schmemo.util.ViewTouchEffect;

import org.jsoup.Jsoup;
import org.jsoup.select.Elements;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class NextDeferActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    private TextView tv_title, tv_cancel, tv_ok, tv_date;
    private LinearLayout ll_top, ll_bottom, ll_body, ll_root, ll_ok, ll_cancel, ll_icon;
    private ImageView iv_icon;

    private SQLiteProc sqliteProc;
    private SchMemoApplication m_app;

    /**
     * Local row key taken from the "idx" extra, 0 when absent. It names the original row that
     * nextDeferAction re-reads, copies and finally deletes. getMemo finishes the activity when
     * getSchItem finds nothing for it.
     */
    private int idx = 0;
    private boolean isPayment = false;
    /**
     * Snapshot of the original row taken in getMemo. nextDeferAction still reads its schIdx,
     * memoIdx, memoAdd and eventFlag after the row itself has been deleted from the database.
     */
    private CalendarItem calItem;
    /**
     * Read from the "autoSync" flag in the "googleAccount" preferences at the end of onCreate. It
     * decides whether nextDeferAction starts the Google Calendar chain or finishes at once.
     */
    private boolean isSync = false;
    /**
     * The original row's data1 and data3, captured before the new row clears its own copies.
     * syncInsert passes them to events().delete as the calendar ID and event ID of the old remote
     * event.
     */
    private String data1 = "", data3 = "";

    /**
     * Target date, first the day after the original start date, then replaced by whatever
     * CalendarPopActivity returns. It becomes the start, end and original dates of the new row and
     * the data12 of the moved add-memos.
     */
    private String deferDate = "";
    /**
     * Key of the inserted copy, read through getSchLastIdx right after setSchedule. syncInsert,
     * which runs later on an I/O thread, uses it to find the rows to push and to link.
     */
    private int newSchIdx = 0;

    private int iconType = 0;
    private int isDarkMode = 0;
    private int bgColor = 0, textColor = 0, alertDialogColor = 0, cardBgColor = 0;
    private String schNotiType = "";
    /**
     * Only color6, color11, color12 and color14 are kept as fields. setFontStyle fills them
     * through this., and setOnClickEvent uses them as the pressed and normal colors of the OK and
     * cancel touch effects.
     */
    private int color6 = 0;
    private int color11 = 0;
    private int color12 = 0;
    private int color14 = 0;

    /**
     * Filled by setResultLauncher during onCreate, since the activity result API requires
     * registration before the activity is started.
     */
    private ActivityResultLauncher<Intent> launcher_CalendarPop, launcher_RequestAccountPicker, launcher_RequestAuthorization;
    /**
     * Calendar name from the app_calendar_name string. syncInsert looks up a calendar with this
     * summary when no calendar ID is stored in preferences.
     */
    private String NAVI_ID = "";
    private String language = "";
    /**
     * Date display option passed to getTitleDateFormat. setFontStyle sets it, and onCreate runs
     * that before getMemo formats the first date.
     */
    private int dateNotiType = 0;

    /**
     * Bound to the main looper, so the delayed sync start that nextDeferAction posts runs on the
     * UI thread, where the credential and dialogs are created.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int type = msg.what;
            switch (type) {
                case 11:
                    int progress = msg.arg1;
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Request code given to getErrorDialog for the Play services resolution dialog.
     */
    static final int REQUEST_GOOGLE_PLAY_SERVICES = 1002;
    static final int REQUEST_PERMISSION_GET_ACCOUNTS = 1003;
    /**
     * Key in the "googleAccount" preferences file from which chooseAccount reads a stored account
     * name.
     */
    private static final String PREF_ACCOUNT_NAME = "accountName";
    /**
     * Single OAuth scope granting read and write access to Google Calendar, used when
     * nextDeferAction builds the credential.
     */
    private static final String[] SCOPES = { "https://www.googleapis.com/auth/calendar" };
    /**
     * Created only on the sync path, 200 ms after the OK action. getResultsFromApi and
     * chooseAccount dereference it, so they must not be reached before that.
     */
    private GoogleAccountCredential mCredential;
    private SyncProgressDialog syncProgressDialog;
    private LoadingProgressDialog loadingProgressDialog;
    /**
     * Calendar API client built fresh in InsertTask. syncInsert and getCalendarNameID use it on
     * the I/O thread.
     */
    private com.google.api.services.calendar.Calendar mService = null;
    /**
     * Written on the I/O thread when syncInsert throws, and read in the main-thread subscriber.
     * There it selects the Play services dialog, the authorization screen or a failure toast.
     * InsertTask resets it to null before each run.
     */
    private Exception mLastError = null;
    /**
     * Handle of the running sync subscription. The success handler disposes it after requesting
     * finish.
     */
    private Disposable backgroundTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_next_defer);

        // Application object holding the reload flags that nextDeferAction raises for the other
        // screens.
        m_app = (SchMemoApplication) getApplication();
        idx = getIntent().getIntExtra("idx", 0);
        sqliteProc = new SQLiteProc(this);

        tv_title = findViewById(R.id.tv_title);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_ok = findViewById(R.id.tv_ok);
        tv_date = findViewById(R.id.tv_date);
        ll_top = findViewById(R.id.ll_top);
        ll_bottom = findViewById(R.id.ll_bottom);
        ll_body = findViewById(R.id.ll_body);
        ll_root = findViewById(R.id.ll_root);
        ll_ok = findViewById(R.id.ll_ok);
        ll_cancel = findViewById(R.id.ll_cancel);
        ll_icon = findViewById(R.id.ll_icon);
        iv_icon = findViewById(R.id.iv_icon);

        InsetUtil.applySystemBarsPadding(ll_root);
        NAVI_ID = getResources().getString(R.string.app_calendar_name);
        language = CommonUtil.getLocalesLanguage(this);
        CommonUtil.getLocalesCountry(this);

        // The order matters. setFontStyle sets dateNotiType, which getMemo needs to format the
        // first date. setResultLauncher must run here, before the activity starts and before any
        // click can use launcher_CalendarPop.
        setFontStyle();
        setResultLauncher();
        // May call finish when the row is gone. The later calls still run, and calItem stays null,
        // so nextDeferAction returns at once.
        getMemo();
        setOnClickEvent();
        paymentCheck();

        // The sync flag is read here, so it reflects the preference when the dialog opened, not
        // when OK is tapped.
        SharedPreferences googleAccount = getSharedPreferences("googleAccount", MODE_PRIVATE);
        isSync = googleAccount.getBoolean("autoSync", false);
    }

    /**
     * Reads the theme colors from UserManager, tints the shaped backgrounds and the texts, and
     * stores the colors later needed by the touch effects. Several locals here share names with
     * fields. Only the assignments written with this. reach the fields.
     */
    private void setFontStyle() {
        CommonUtil.setFontTypeBold(this, tv_title, 18);
        CommonUtil.setFontType(NextDeferActivity.this, tv_cancel, 15);
        CommonUtil.setFontType(NextDeferActivity.this, tv_ok, 15);
        CommonUtil.setFontType(NextDeferActivity.this, tv_date, 16);

        int iconType = UserManager.getInstance().iconType;
        isDarkMode = UserManager.getInstance().isDarkMode;
        bgColor = UserManager.getInstance().bgColor;
        textColor = UserManager.getInstance().textColor;
        int color4 = UserManager.getInstance().pointTextColor;
        int color5 = UserManager.getInstance().pointBgColor;
        int color6 = UserManager.getInstance().disableTextColor;
        int color7 = UserManager.getInstance().satTextColor;
        int color8 = UserManager.getInstance().sunTextColor;
        alertDialogColor = UserManager.getInstance().alertDialogColor;
        int color10 = UserManager.getInstance().lineColor;
        int color11 = UserManager.getInstance().statusTextColor;
        cardBgColor = UserManager.getInstance().cardBgColor;
        int color14 = UserManager.getInstance().dialogBgColor;

        this.color6 = UserManager.getInstance().color6;
        int color9 = UserManager.getInstance().color9;
        this.color11 = UserManager.getInstance().color11;
        this.color12 = UserManager.getInstance().color12;
        this.color14 = UserManager.getInstance().color14;
        int color19 = UserManager.getInstance().color19;
        int color20 = UserManager.getInstance().color20;

        dateNotiType = UserManager.getInstance().dateNotiType;

        // Each background is cast to GradientDrawable inside its own try. If a layout uses another
        // drawable type, the ClassCastException is swallowed and only that view keeps its layout
        // color.
        try {
            GradientDrawable bgShape = (GradientDrawable) ll_body.getBackground();
            bgShape.setColor(UserManager.getInstance().bgColor);
        } catch (Exception e) {
        }
        try {
            GradientDrawable bgShape = (GradientDrawable) ll_ok.getBackground();
            bgShape.setColor(UserManager.getInstance().color11);
        } catch (Exception e) {
        }
        try {
            GradientDrawable bgShape = (GradientDrawable) ll_cancel.getBackground();
            bgShape.setColor(UserManager.getInstance().color6);
        } catch (Exception e) {
        }
        try {
            GradientDrawable bgShape = (GradientDrawable) ll_icon.getBackground();
            bgShape.setColor(UserManager.getInstance().color15);
        } catch (Exception e) {
        }

        tv_title.setTextColor(textColor);
        tv_cancel.setTextColor(color19);
        tv_ok.setTextColor(color20);
        tv_date.setTextColor(textColor);

        // Icon Color
        iv_icon.setColorFilter(this.color11);
    }

    /**
     * Loads the original row and prepares the screen. deferDate starts as the day after
     * eventStartDate and is shown title-formatted. The old remote link (data1, data3) and the
     * group's shape type are captured for nextDeferAction and syncInsert.
     */
    private void getMemo() {
        calItem = sqliteProc.getSchItem(idx);

        // A missing row closes the dialog, and the return skips the dereferences below.
        if (calItem == null) {
            finish();
            return;
        }

        deferDate = calItem.eventStartDate;

        deferDate = CommonUtil.getNextDate(deferDate);

        String _date = CommonUtil.getTitleDateFormat(NextDeferActivity.this, language, deferDate, 0, dateNotiType);
        tv_date.setText(_date);

        data1 =  calItem.data1;
        data3 =  calItem.data3;

        // Shape type of the whole group, looked up by schIdx as a string. nextDeferAction writes
        // it back under the new row's key, because the old group's shape may be deleted during the
        // move.
        schNotiType = sqliteProc.getCalShapeItem(calItem.schIdx + "");
    }

    private void paymentCheck() {
        isPayment = CommonUtil.paymentCheck(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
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
     * Taps on the root, top and bottom areas close the dialog with a fade. The date text opens
     * CalendarPopActivity with the current deferDate and a ONE_DAY repeat type, and the result
     * comes back through launcher_CalendarPop. Cancel and OK first play a color touch effect on
     * their container, then run their action from the Runnable.
     */
    private void setOnClickEvent() {
        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        ll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        ll_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NextDeferActivity.this, CalendarPopActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses an existing CalendarPopActivity on top of the
                // task instead of stacking a second instance.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("date", CommonUtil.nvl(deferDate));
                intent.putExtra("repeatType", "ONE_DAY");
                launcher_CalendarPop.launch(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cancel container uses color14 as the pressed color and color6 as the normal
                // color. finish runs inside the Runnable, after the effect.
                ViewTouchEffect.setLinearLayoutTouchEffectAndRun(ll_cancel, color14, color6, 100, new Runnable() {
                    @Override
                    public void run() {
                        finish();
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    }
                });
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The OK container uses color12 as the pressed color and color11 as the normal
                // color. The whole move in nextDeferAction starts from this Runnable.
                ViewTouchEffect.setLinearLayoutTouchEffectAndRun(ll_ok, color12, color11, 100, new Runnable() {
                    @Override
                    public void run() {
                        nextDeferAction();
                    }
                });
            }
        });
    }

    /**
     * Performs the move as copy-then-delete. The new memo and the new schedule row are written
     * before the originals are removed, so images still referenced by the copies are counted as in
     * use when cleanup runs. Alarm rebuilding for the old group comes after the original row is
     * deleted, so only the remaining siblings get alarms.
     */
    private void nextDeferAction() {
        // A null calItem means getMemo found no row, and an empty start date leaves nothing to
        // move.
        if (calItem == null) return;
        if (CommonUtil.nvl(calItem.eventStartDate).equals("")) return;

        // Stays 0 when the original has no memo or the memo cannot be loaded. The 0 is then stored
        // as the new row's memoIdx, and photo registration below is skipped.
        int insertMemoIdx = 0;
        if (calItem.memoIdx > 0) {
            MemoItem item = sqliteProc.getMemoAllDetail(calItem.memoIdx);

            ArrayList<String> src_images = new ArrayList<>();
            ArrayList<String> new_images = new ArrayList<>();

            if (item != null) {
                String content = item.content;
                // richEditContentReplace normalizes the content only for finding image sources. If
                // it throws, the raw content is parsed instead. The path rewrite below still works
                // on item.content.
                try {
                    content = RichEditorSetting.richEditContentReplace(this, content);
                } catch (Exception e) {
                }

                org.jsoup.nodes.Document doc = Jsoup.parse(content);
                Elements media = doc.getElementsByTag("img");
                for (org.jsoup.nodes.Element src : media) {
                    String imgSrc = src.attr("src");

                    // Images whose source contains this editor asset address are skipped. The rest
                    // are converted to local file paths and will be duplicated.
                    if (imgSrc.indexOf("https://appassets.androidplatform.net/editor/asset7280Image") > -1) {
                        continue;
                    }

                    String convertImg = RichEditorSetting.urlToLocalPhoto(imgSrc);
                    src_images.add(convertImg);
                }

                if (src_images.size() > 0) {
                    for (int i_=0; i_<src_images.size(); i_++) {
                        String srcImg = src_images.get(i_);

                        String filename = getFileNameFromURL(srcImg);
                        // Holds the text after the last dot, for example "jpg" from "p.jpg". With
                        // no dot, lastIndexOf gives -1 and the whole file name is kept.
                        String onlyFileName = filename.substring(filename.lastIndexOf(".") + 1);

                        // The new name is the current time in seconds, then the loop index, then
                        // the extension, so files copied in the same second differ. For example,
                        // seconds 123456, index 2 and "png" give "1234562.png" in the app's photo
                        // directory.
                        String newFile = "/data/data/" + getPackageName() + "/photo/" + System.currentTimeMillis()/1000 + i_ + "." + onlyFileName;

                        // fileCopy does nothing for a missing source and swallows copy errors. The
                        // new path is still recorded, so both lists keep the same length.
                        fileCopy(src_images.get(i_), newFile);

                        new_images.add(newFile);
                    }

                    if (src_images.size() == new_images.size()) {
                        String newContent = item.content;

                        for (int i_=0; i_<src_images.size(); i_++) {
                            // Each original image in its URL form is replaced with the copy's URL
                            // form, so the new memo points at its own files. replaceAll treats the
                            // first argument as a regular expression.
                            newContent = newContent.replaceAll(RichEditorSetting.getUrlPhotoPath(src_images.get(i_)), RichEditorSetting.getUrlPhotoPath(new_images.get(i_)));
                        }

                        item.content = newContent;
                        // Single quotes are doubled after the path rewrite, right before setMemo
                        // stores the row.
                        item.content = item.content.replaceAll("'", "''");
                    }
                } else {
                    // Reached only when no images were found. The loop has no iterations, so the
                    // content is stored with doubled quotes only.
                    String newContent = item.content;

                    for (int i_=0; i_<src_images.size(); i_++) {
                        newContent = newContent.replaceAll(RichEditorSetting.getUrlPhotoPath(src_images.get(i_)), RichEditorSetting.getUrlPhotoPath(new_images.get(i_)));
                    }

                    item.content = newContent;
                    item.content = item.content.replaceAll("'", "''");
                }

                // Inserts the memo as a new row, and getMemoLastIdx is read right after to obtain
                // its key.
                sqliteProc.setMemo(item);

                insertMemoIdx = sqliteProc.getMemoLastIdx();

                // 첨부된 사진 삭제
                if (sqliteProc.getSchCount(calItem.schIdx) == 1) {
                    // When this row is the only one in its group, the old memo is deleted first.
                    // schMemoPhotoDelete then drops the group's photo rows and files that no
                    // remaining memo references. The copies made above have new paths, so they are
                    // unaffected.
                    sqliteProc.deleteMemo(calItem.memoIdx);
                    schMemoPhotoDelete();
                } else {
                    // Other rows of the group remain, so their photos stay in place and only the
                    // memo row is removed.
                    sqliteProc.deleteMemo(calItem.memoIdx);
                }
            }
        }

        // Re-read from the database rather than reusing calItem, so the changes below do not touch
        // the snapshot that later steps still read.
        CalendarItem item = sqliteProc.getSchItem(idx);
        item.eventStartDate = deferDate;
        item.eventEndDate = deferDate;
        item.oriEventStartDate = deferDate;
        item.oriEventEndDate = deferDate;
        // Whatever the original's repeat settings, the copy is a single one-day entry on
        // deferDate, with its repeat flag, week and section start cleared.
        item.eventFlag = "ONE_DAY";
        item.eventWeek = "";
        item.repeat_yn = 0;
        item.sectionStartDate = "";
        item.regDate = CommonUtil.dtCurrent();
        // data1 to data3 are cleared so the new row carries no link to the old remote event.
        // syncInsert writes a fresh link if sync runs.
        item.data1 = "";
        item.data2 = "";
        item.data3 = "";
        item.memoIdx = insertMemoIdx;

        sqliteProc.setSchedule(item);

        // Key of the row setSchedule just inserted. Every later step, and syncInsert, refers to
        // the copy by this value.
        newSchIdx = sqliteProc.getSchLastIdx();

        // Registers the copied memo's images as photos of the new schedule. It reads the stored
        // content, which already holds the new paths.
        if (insertMemoIdx > 0) {
            String memoContent = sqliteProc.getMemoContent(insertMemoIdx);

            schAddPhotoInsert(memoContent, newSchIdx);
        }

        // 일정 부가메모 처리
        if (!CommonUtil.nvl(calItem.memoAdd).equals("")) {
            // Add-memos are copied first: the copies are rekeyed to the new schedule and their
            // joined keys are stored on it. schAddMemoDelete then deletes only image files that no
            // row, including the new copies, still references. Finally the old add-memo rows for
            // idx are removed.
            ArrayList<MemoAddItem> list = getMemoAddUpdateTarget(calItem.memoAdd, newSchIdx);
            String memoAddIdx = setAllMemoAddUpdate(newSchIdx, list, deferDate);
            sqliteProc.setSchAddMemoUpdate(newSchIdx, memoAddIdx);

            // 일정 부가메모 삭제
            schAddMemoDelete(calItem.memoAdd);
            // 일정 부가메모 정보 삭제
            sqliteProc.deleteAddMemoSch("" + idx);
        }

        // Called with newSchIdx for both arguments, before the original row is deleted.
        // setAlarmInfo(newSchIdx) and syncInsert later look the copy up by that value.
        sqliteProc.setSchIdx(newSchIdx, newSchIdx);

        // 일정 원본 삭제
        sqliteProc.schItemDelete(idx);

        // 일정 없으면 모양도 삭제
        if (sqliteProc.getSchCount(calItem.schIdx) == 0) {
            // Shape data is tied to the group key, so it is deleted only once the group has no
            // rows left.
            sqliteProc.calShapeDelete(calItem.schIdx + "");
        }

        // A repeating original leaves sibling rows in its group, and their alarms are rebuilt. A
        // one-day original had only this row, so the group's alarms are cancelled and deleted.
        if (!CommonUtil.nvl(calItem.eventFlag).equals("ONE_DAY")) {
            setAlarmInfo(calItem.schIdx);
        } else {
            ArrayList<AlarmItem> alarmList = sqliteProc.getAlarmGroup(calItem.schIdx);
            for (int i_=0; i_<alarmList.size(); i_++) {
                CommonUtil.alarmCancel(NextDeferActivity.this, alarmList.get(i_).idx);
            }
            sqliteProc.alarmAllDelete(calItem.schIdx);
        }

        // setAlarmInfo only rewrites alarm rows. The loop below arms the system alarms.
        setAlarmInfo(newSchIdx);

        // Re-arms every alarm group. For each group it takes the default row from
        // getDefaultAlarmSchIdx, then cancels and sets again each of that row's alarms, which
        // picks up the rows just written.
        ArrayList<AlarmItem> alarmSchGroupList = sqliteProc.getAlarmSchGroupIdx();
        for (int i_ = 0; i_ < alarmSchGroupList.size(); i_++) {
            int schAlarmIdx = sqliteProc.getDefaultAlarmSchIdx(alarmSchGroupList.get(i_).schGroupIdx);
            ArrayList<AlarmItem> schAlarmList = sqliteProc.getAlarmSch(schAlarmIdx);

            for (int _i = 0; _i < schAlarmList.size(); _i++) {
                CommonUtil.alarmCancel(NextDeferActivity.this, schAlarmList.get(_i).idx);
                CommonUtil.setAlarm(NextDeferActivity.this, schAlarmList.get(_i));
            }
        }

        // Raises the flags that other screens read to reload memos, the main list and the
        // calendar.
        if (m_app != null) {
            m_app.memoReload = true;
            m_app.mainReload = true;
            m_app.isCalendarReload = true;
        }

        // Stores the group shape type under the new key as a TYPE_SHAPE entry, with every
        // remaining slot set to an empty string.
        MultiItem multiItem = new MultiItem();
        multiItem.data1 = "TYPE";
        multiItem.data2 = "TYPE_SHAPE";
        multiItem.data3 = newSchIdx + "";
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

        // Widgets are refreshed before any sync starts, so they show the moved entry even if the
        // sync fails.
        widgetUpdate();

        // With sync on, the progress dialog is shown and the Google chain starts 200 ms later.
        // Finishing then happens in InsertTask's subscriber. Chain branches that stop earlier only
        // dismiss the dialog.
        if (isSync) {
            syncProgressShow();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Credential with the calendar scope and exponential back-off, created here so
                    // getResultsFromApi and chooseAccount have it.
                    mCredential = GoogleAccountCredential.usingOAuth2(NextDeferActivity.this, Arrays.asList(SCOPES)).setBackOff(new ExponentialBackOff());
                    getResultsFromApi();
                }
            }, 200);
        } else {
            // Without sync the move is complete, so a success toast is shown, RESULT_OK is set and
            // the dialog closes with a fade.
            CommonUtil.showToast(NextDeferActivity.this, getString(R.string.save_success), Toast.LENGTH_SHORT);

            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }


    /**
     * Copies a file in 1024-byte chunks. A missing source creates nothing. Any read or write error
     * is swallowed and can leave a partial output file. try-with-resources closes both streams on
     * every path.
     */
    public void fileCopy(String inFileName, String outFileName) {
        File file = new File(inFileName);
        if(file.exists()) {
            try (FileInputStream fis = new FileInputStream(file);
                 FileOutputStream newfos = new FileOutputStream(outFileName)) {
                int readcount = 0;
                byte[] buffer = new byte[1024];

                while ((readcount = fis.read(buffer, 0, 1024)) != -1) {
                    newfos.write(buffer, 0, readcount);
                }
                newfos.close();
                fis.close();
            }catch(Exception e){
            }
        }
    }

    /**
     * Returns the text after the last slash, for example "c.jpg" for "/a/b/c.jpg". With no slash,
     * lastIndexOf gives -1, so the whole string is returned.
     */
    public static String getFileNameFromURL(String url) {
        return url.substring(url.lastIndexOf('/') + 1, url.length());
    }

    /**
     * Rebuilds the stored alarm rows of one schedule group. Existing alarms are cancelled and
     * deleted first. For each row of the group it builds start (S, repeats SR), end (E, repeats
     * ER) and days-before (B) alarm items, drops past ones and saves the rest with setAlarm. It
     * arms no system alarms itself.
     */
    private void setAlarmInfo(int schIdx) {
        ArrayList<AlarmItem> list = sqliteProc.getAlarmGroup(schIdx);

        for (int i_ = 0; i_ < list.size(); i_++) {
            CommonUtil.alarmCancel(NextDeferActivity.this, list.get(i_).idx);
        }

        sqliteProc.alarmAllDelete(schIdx);

        ArrayList<CalendarItem> allList = sqliteProc.getSchList("", "SCH", schIdx);
        ArrayList<AlarmItem> alarmList = new ArrayList<>();

        for (int i_ = 0; i_ < allList.size(); i_++) {
            if (allList.get(i_).startAlarmYn == 1) {
                AlarmItem addItem = new AlarmItem();
                addItem.schIdx = allList.get(i_).idx;
                addItem.schGroupIdx = allList.get(i_).schIdx;
                addItem.alarmFlag = "S";

                String alarmDate = "";
                String alarmTime = "";
                int minute = 0;

                // Codes 1 to 11 map to 0, 5, 10, 15, 30, 60, 120, 180, 240, 300 and 360 minutes
                // before the start. Any other code, including -100, leaves 0.
                if (allList.get(i_).startAlarmBefore == 1) {
                    minute = 0;
                } else if (allList.get(i_).startAlarmBefore == 2) {
                    minute = -5;
                } else if (allList.get(i_).startAlarmBefore == 3) {
                    minute = -10;
                } else if (allList.get(i_).startAlarmBefore == 4) {
                    minute = -15;
                } else if (allList.get(i_).startAlarmBefore == 5) {
                    minute = -30;
                } else if (allList.get(i_).startAlarmBefore == 6) {
                    minute = -60;
                } else if (allList.get(i_).startAlarmBefore == 7) {
                    minute = -120;
                } else if (allList.get(i_).startAlarmBefore == 8) {
                    minute = -180;
                } else if (allList.get(i_).startAlarmBefore == 9) {
                    minute = -240;
                } else if (allList.get(i_).startAlarmBefore == 10) {
                    minute = -300;
                } else if (allList.get(i_).startAlarmBefore == 11) {
                    minute = -360;
                }

                // -100: all-day alarm, fired at the time stored in data9
                if (allList.get(i_).startAlarmBefore == -100) {
                    alarmDate = allList.get(i_).eventStartDate;
                    alarmTime = allList.get(i_).data9;

                    addItem.alarmDate = alarmDate;
                    addItem.alarmTime = alarmTime;
                    addItem.regDate = CommonUtil.dtCurrent();

                    alarmList.add(addItem);
                } else {
                    // Timed alarm: the start date and time are shifted by the offset. For example,
                    // 09:00 with code 4 gives 08:45. 00:10 with code 5 gives 23:40 on the previous
                    // day, since Calendar.add rolls the date back.
                    alarmDate = allList.get(i_).eventStartDate;
                    alarmTime = allList.get(i_).eventStartTime;

                    // With no offset, the stored date and time are used unchanged. On a parse
                    // error the unshifted values are kept.
                    if (minute != 0) {
                        String dateString = alarmDate + " " + alarmTime;
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                        try {
                            Date date = format.parse(dateString);

                            java.util.Calendar c = java.util.Calendar.getInstance();
                            c.setTime(date);
                            c.add(java.util.Calendar.MINUTE, minute);

                            int year = c.get(java.util.Calendar.YEAR);
                            int month = c.get(java.util.Calendar.MONTH) + 1;
                            int day = c.get(java.util.Calendar.DATE);
                            int hour = c.get(java.util.Calendar.HOUR_OF_DAY);
                            int mi = c.get(java.util.Calendar.MINUTE);

                            alarmDate = year + "-" + CommonUtil.dateNotiFormat(month) + "-" + CommonUtil.dateNotiFormat(day);
                            alarmTime = CommonUtil.dateNotiFormat(hour) + ":" + CommonUtil.dateNotiFormat(mi);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    addItem.alarmDate = alarmDate;
                    addItem.alarmTime = alarmTime;
                    addItem.regDate = CommonUtil.dtCurrent();

                    alarmList.add(addItem);
                }

                // Repeats follow the base alarm in steps of 5 minutes (code 1) or 10 minutes (code
                // 2), each offset from the base rather than from the previous repeat. Any other
                // step code gives 0, so every repeat shares the base time. For example, base 08:45
                // with code 2 and count 3 gives 08:55, 09:05 and 09:15.
                if (allList.get(i_).startAlarmRepeatYn == 1) {
                    int timeMinute = 0;
                    if (allList.get(i_).startAlarmRepeatMinute == 1) {
                        timeMinute = 5;
                    } else if (allList.get(i_).startAlarmRepeatMinute == 2) {
                        timeMinute = 10;
                    }

                    int repeatCount = allList.get(i_).startAlarmRepeatCount;

                    String repeatAlarmDate = addItem.alarmDate;
                    String repeatAlarmTime = addItem.alarmTime;
                    String dateString = repeatAlarmDate + " " + repeatAlarmTime;

                    for (int i_c = 0; i_c < repeatCount; i_c++) {
                        int addMinute = timeMinute * (i_c + 1);

                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        try {
                            Date date = format.parse(dateString);

                            java.util.Calendar c = java.util.Calendar.getInstance();
                            c.setTime(date);
                            c.add(java.util.Calendar.MINUTE, addMinute);

                            int year = c.get(java.util.Calendar.YEAR);
                            int month = c.get(java.util.Calendar.MONTH) + 1;
                            int day = c.get(java.util.Calendar.DATE);
                            int hour = c.get(java.util.Calendar.HOUR_OF_DAY);
                            int mi = c.get(java.util.Calendar.MINUTE);

                            repeatAlarmDate = year + "-" + CommonUtil.dateNotiFormat(month) + "-" + CommonUtil.dateNotiFormat(day);
                            repeatAlarmTime = CommonUtil.dateNotiFormat(hour) + ":" + CommonUtil.dateNotiFormat(mi);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // If parsing failed, this repeat reuses the last computed date and time.
                        AlarmItem addItem2 = new AlarmItem();
                        addItem2.schIdx = allList.get(i_).idx;
                        addItem2.schGroupIdx = allList.get(i_).schIdx;
                        addItem2.alarmFlag = "SR";
                        addItem2.alarmDate = repeatAlarmDate;
                        addItem2.alarmTime = repeatAlarmTime;
                        addItem2.regDate = CommonUtil.dtCurrent();

                        alarmList.add(addItem2);
                    }
                }
            }

            // The end alarm applies the same offset table to the end date and time. No all-day
            // code is handled specially here.
            if (allList.get(i_).endAlarmYn == 1) {
                AlarmItem addItem = new AlarmItem();
                addItem.schIdx = allList.get(i_).idx;
                addItem.schGroupIdx = allList.get(i_).schIdx;
                addItem.alarmFlag = "E";

                String alarmDate = "";
                String alarmTime = "";
                int minute = 0;

                if (allList.get(i_).endAlarmBefore == 1) {
                    minute = 0;
                } else if (allList.get(i_).endAlarmBefore == 2) {
                    minute = -5;
                } else if (allList.get(i_).endAlarmBefore == 3) {
                    minute = -10;
                } else if (allList.get(i_).endAlarmBefore == 4) {
                    minute = -15;
                } else if (allList.get(i_).endAlarmBefore == 5) {
                    minute = -30;
                } else if (allList.get(i_).endAlarmBefore == 6) {
                    minute = -60;
                } else if (allList.get(i_).endAlarmBefore == 7) {
                    minute = -120;
                } else if (allList.get(i_).endAlarmBefore == 8) {
                    minute = -180;
                } else if (allList.get(i_).endAlarmBefore == 9) {
                    minute = -240;
                } else if (allList.get(i_).endAlarmBefore == 10) {
                    minute = -300;
                } else if (allList.get(i_).endAlarmBefore == 11) {
                    minute = -360;
                }

                alarmDate = allList.get(i_).eventEndDate;
                alarmTime = allList.get(i_).eventEndTime;

                if (minute != 0) {
                    String dateString = alarmDate + " " + alarmTime;
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                    try {
                        Date date = format.parse(dateString);

                        java.util.Calendar c = java.util.Calendar.getInstance();
                        c.setTime(date);
                        c.add(java.util.Calendar.MINUTE, minute);

                        int year = c.get(java.util.Calendar.YEAR);
                        int month = c.get(java.util.Calendar.MONTH) + 1;
                        int day = c.get(java.util.Calendar.DATE);
                        int hour = c.get(java.util.Calendar.HOUR_OF_DAY);
                        int mi = c.get(java.util.Calendar.MINUTE);

                        alarmDate = year + "-" + CommonUtil.dateNotiFormat(month) + "-" + CommonUtil.dateNotiFormat(day);
                        alarmTime = CommonUtil.dateNotiFormat(hour) + ":" + CommonUtil.dateNotiFormat(mi);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }


                addItem.alarmDate = alarmDate;
                addItem.alarmTime = alarmTime;
                addItem.regDate = CommonUtil.dtCurrent();

                alarmList.add(addItem);

                // End repeats are built exactly like start repeats, flagged ER and measured from
                // the end alarm.
                if (allList.get(i_).endAlarmRepeatYn == 1) {
                    int timeMinute = 0;
                    if (allList.get(i_).endAlarmRepeatMinute == 1) {
                        timeMinute = 5;
                    } else if (allList.get(i_).endAlarmRepeatMinute == 2) {
                        timeMinute = 10;
                    }

                    int repeatCount = allList.get(i_).endAlarmRepeatCount;

                    String repeatAlarmDate = addItem.alarmDate;
                    String repeatAlarmTime = addItem.alarmTime;
                    String dateString = repeatAlarmDate + " " + repeatAlarmTime;

                    for (int i_c = 0; i_c < repeatCount; i_c++) {
                        int addMinute = timeMinute * (i_c + 1);

                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        try {
                            Date date = format.parse(dateString);

                            java.util.Calendar c = java.util.Calendar.getInstance();
                            c.setTime(date);
                            c.add(java.util.Calendar.MINUTE, addMinute);

                            int year = c.get(java.util.Calendar.YEAR);
                            int month = c.get(java.util.Calendar.MONTH) + 1;
                            int day = c.get(java.util.Calendar.DATE);
                            int hour = c.get(java.util.Calendar.HOUR_OF_DAY);
                            int mi = c.get(java.util.Calendar.MINUTE);

                            repeatAlarmDate = year + "-" + CommonUtil.dateNotiFormat(month) + "-" + CommonUtil.dateNotiFormat(day);
                            repeatAlarmTime = CommonUtil.dateNotiFormat(hour) + ":" + CommonUtil.dateNotiFormat(mi);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        AlarmItem addItem2 = new AlarmItem();
                        addItem2.schIdx = allList.get(i_).idx;
                        addItem2.schGroupIdx = allList.get(i_).schIdx;
                        addItem2.alarmFlag = "ER";
                        addItem2.alarmDate = repeatAlarmDate;
                        addItem2.alarmTime = repeatAlarmTime;
                        addItem2.regDate = CommonUtil.dtCurrent();

                        alarmList.add(addItem2);
                    }
                }
            }

            // Days-before alarm: codes 1 to 7 move the start date back that many days, and any
            // other code keeps the same day. The time is always beforeAlarmTime. For example, code
            // 2 with time 20:00 fires at 20:00 two days before the start.
            if (allList.get(i_).beforeAlarmYn == 1) {
                AlarmItem addItem = new AlarmItem();
                addItem.schIdx = allList.get(i_).idx;
                addItem.schGroupIdx = allList.get(i_).schIdx;
                addItem.alarmFlag = "B";

                String alarmDate = "";
                String alarmTime = "";
                int day = 0;

                if (allList.get(i_).beforeAlarmType == 1) {
                    day = -1;
                } else if (allList.get(i_).beforeAlarmType == 2) {
                    day = -2;
                } else if (allList.get(i_).beforeAlarmType == 3) {
                    day = -3;
                } else if (allList.get(i_).beforeAlarmType == 4) {
                    day = -4;
                } else if (allList.get(i_).beforeAlarmType == 5) {
                    day = -5;
                } else if (allList.get(i_).beforeAlarmType == 6) {
                    day = -6;
                } else if (allList.get(i_).beforeAlarmType == 7) {
                    day = -7;
                }

                String dateString = allList.get(i_).eventStartDate + " " + allList.get(i_).beforeAlarmTime;
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                try {
                    Date date = format.parse(dateString);

                    java.util.Calendar c = java.util.Calendar.getInstance();
                    c.setTime(date);
                    c.add(java.util.Calendar.DATE, day);

                    int year = c.get(java.util.Calendar.YEAR);
                    int month = c.get(java.util.Calendar.MONTH) + 1;
                    int dd = c.get(java.util.Calendar.DATE);

                    alarmDate = year + "-" + CommonUtil.dateNotiFormat(month) + "-" + CommonUtil.dateNotiFormat(dd);
                    addItem.alarmDate = alarmDate;
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                alarmTime = allList.get(i_).beforeAlarmTime;

                addItem.alarmTime = alarmTime;
                addItem.regDate = CommonUtil.dtCurrent();

                alarmList.add(addItem);
            }
        }

        // Drops alarms earlier than the current minute, with dtCurrent parsed by the minute
        // pattern. An alarm at exactly the current minute (difference 0) is kept. An item that
        // fails to parse is also kept.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Iterator<AlarmItem> iterator = alarmList.iterator();
        while (iterator.hasNext()) {
            AlarmItem item = iterator.next();

            try {
                Date nowDate = format.parse(CommonUtil.dtCurrent());
                Date alarmDate = format.parse(item.alarmDate + " " + item.alarmTime);

                long diffTime = alarmDate.getTime() - nowDate.getTime();
                if (diffTime < 0) {
                    iterator.remove();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Saves whatever remains. The list may be empty when every alarm is past or none is
        // enabled.
        sqliteProc.setAlarm(alarmList);
    }

    /**
     * For each local image in the memo HTML, adds a photo row for the schedule unless it is
     * already registered. Paths are compared as exact strings against the rows loaded once before
     * the loop. The extra fields are stored empty.
     */
    private void schAddPhotoInsert(String memoContent, int schIdx) {
        ArrayList<SchPhotoItem> schPhotoList = sqliteProc.getSchPhoto(schIdx);

        ArrayList<String> editImg = new ArrayList<>();
        org.jsoup.nodes.Document docs = Jsoup.parse(memoContent);
        Elements medias = docs.getElementsByTag("img");
        for (org.jsoup.nodes.Element src : medias) {
            String imgSrc = src.attr("src");

            if (imgSrc.indexOf("https://appassets.androidplatform.net/editor/asset7280Image") > -1) {
                continue;
            }

            String convertImg = RichEditorSetting.urlToLocalPhoto(imgSrc);
            editImg.add(convertImg);
        }

        for (int i_ = 0; i_ < editImg.size(); i_++) {
            boolean isSame = false;
            for (int _i = 0; _i < schPhotoList.size(); _i++) {
                if (editImg.get(i_).equals(schPhotoList.get(_i).photo)) {
                    isSame = true;
                }
            }

            if (isSame != true) {
                sqliteProc.setSchPhoto(schIdx, editImg.get(i_), "", "", "", "", "");
            }
        }
    }

    /**
     * Prunes the group's photo rows against the images still present in any of the group's memos.
     * A row whose photo no memo references loses both the row and the file.
     */
    private void schMemoPhotoDelete() {
        ArrayList<SchPhotoItem> schPhotoList = sqliteProc.getSchPhoto(calItem.schIdx);
        ArrayList<Integer> memoIdx = sqliteProc.getMemoIdx(calItem.schIdx);

        ArrayList<String> editImg = new ArrayList<>();
        for (int i_ = 0; i_ < memoIdx.size(); i_++) {
            String memoContent = sqliteProc.getMemoContent(memoIdx.get(i_));
            org.jsoup.nodes.Document docs = Jsoup.parse(memoContent);
            Elements medias = docs.getElementsByTag("img");
            for (org.jsoup.nodes.Element src : medias) {
                String imgSrc = src.attr("src");

                if (imgSrc.indexOf("https://appassets.androidplatform.net/editor/asset7280Image") > -1) {
                    continue;
                }

                String convertImg = RichEditorSetting.urlToLocalPhoto(imgSrc);
                editImg.add(convertImg);
            }
        }

        // 리스트에 저장된 이미지가 없다면 사진리스트 전부 삭제.
        if (editImg.size() == 0 && schPhotoList.size() > 0) {
            for (int i_ = 0; i_ < schPhotoList.size(); i_++) {
                sqliteProc.schPhotoDelete(schPhotoList.get(i_).idx);
                CommonUtil.fileDelete(schPhotoList.get(i_).photo);
            }
        } else {
            for (int i_ = 0; i_ < schPhotoList.size(); i_++) {
                boolean isSchList = false;
                for (int _i = 0; _i < editImg.size(); _i++) {
                    String photo = CommonUtil.nvl(editImg.get(_i));
                    if (!CommonUtil.nvl(photo).equals("")) photo = photo.replaceAll("file://", "");

                    if (schPhotoList.get(i_).photo.equals(photo)) {
                        isSchList = true;
                    }
                }

                if (isSchList != true) {
                    sqliteProc.schPhotoDelete(schPhotoList.get(i_).idx);
                    CommonUtil.fileDelete(schPhotoList.get(i_).photo);
                }
            }
        }
    }

    /**
     * Collects local image paths from the data4 HTML of each listed add-memo and removes
     * duplicates. A file is deleted only when the three count queries find no row referencing it,
     * first by plain path and then by URL form. A path still used by one memo gives a total of 1,
     * so the file is kept. The add-memo rows themselves are not deleted here.
     */
    private void schAddMemoDelete(String _memoAddIdxs) {
        ArrayList<String> delete_File_List = new ArrayList<String>();

        String[] memoAddIdxs = _memoAddIdxs.split(",");
        for (int _i = 0; _i < memoAddIdxs.length; _i++) {
            // Indexes that no longer load an add-memo are skipped.
            MemoAddItem addItem = sqliteProc.getAddMemo(memoAddIdxs[_i]);

            if (addItem != null) {
                org.jsoup.nodes.Document doc = Jsoup.parse(addItem.data4);
                Elements media = doc.getElementsByTag("img");
                ArrayList<String> addMemoPhotoList = new ArrayList<>();
                for (org.jsoup.nodes.Element src : media) {
                    String imgSrc = src.attr("src");

                    if (imgSrc.indexOf("https://appassets.androidplatform.net/editor/asset7280Image") > -1) {
                        continue;
                    }

                    String convertImg = RichEditorSetting.urlToLocalPhoto(imgSrc);
                    delete_File_List.add(convertImg);
                }
            }
        }

        // Passing the paths through a HashSet checks and deletes each file once. The original
        // order is not kept.
        List<String> lis = new ArrayList<String>(new HashSet<String>(delete_File_List));

        for (int i_ = 0; i_ < lis.size(); i_++) {
            int total = sqliteProc.getAddMemoPhotoCount(lis.get(i_));
            total += sqliteProc.getMemoPhotoCount(lis.get(i_));
            total += sqliteProc.getDelMemoPhotoCount(lis.get(i_));

            if (total == 0) {
                // A zero count by plain path is checked again with the getUrlPhotoPath form,
                // because stored content may use either form.
                total = sqliteProc.getAddMemoPhotoCount(RichEditorSetting.getUrlPhotoPath(lis.get(i_)));
                total += sqliteProc.getMemoPhotoCount(RichEditorSetting.getUrlPhotoPath(lis.get(i_)));
                total += sqliteProc.getDelMemoPhotoCount(RichEditorSetting.getUrlPhotoPath(lis.get(i_)));
            }

            if (total == 0) {
                CommonUtil.fileDelete(lis.get(i_));
            }
        }
    }

    /**
     * Each comma-separated index is loaded and its data4 gets single quotes doubled. data13 is
     * pointed at the new schedule. An index whose add-memo row is gone is skipped.
     */
    private ArrayList<MemoAddItem> getMemoAddUpdateTarget(String memoAdd, int schIdx) {
        ArrayList<MemoAddItem> list = new ArrayList<>();

        // A null or empty memoAdd returns an empty list, which setAllMemoAddUpdate turns into an
        // empty key string.
        if (!CommonUtil.nvl(memoAdd).equals("")) {
            String[] memoAddArr = memoAdd.split(",");

            for (int i_ = 0; i_ < memoAddArr.length; i_++) {
                MemoAddItem item = sqliteProc.getAddMemo(memoAddArr[i_]);
                if (item == null) continue;
                item.data4 = item.data4.replaceAll("'", "''");
                item.data13 = schIdx + "";
                list.add(item);
            }
        }

        return list;
    }

    /**
     * Renumbers the copies for the new schedule. Item n (1-based) gets the key "<schIdx>_n",
     * schIdx as owner and deferTarget as data12, and setAddMemo writes it. Returns the keys joined
     * by commas, for example "42_1,42_2" for two items of schedule 42, or "" for an empty list.
     */
    private String setAllMemoAddUpdate(int schIdx, ArrayList<MemoAddItem> list, String deferTarget) {
        String memoAddIdxs = "";

        for (int i_ = 0; i_ < list.size(); i_++) {
            list.get(i_).data1 = schIdx + "_" + (i_+1);
            list.get(i_).data2 = schIdx + "";
            list.get(i_).data12 = deferTarget;

            sqliteProc.setAddMemo(list.get(i_));

            // A comma goes before every key except the first.
            if (!CommonUtil.nvl(memoAddIdxs).equals("")) memoAddIdxs += ",";
            memoAddIdxs += list.get(i_).data1;
        }

        return memoAddIdxs;
    }

    /**
     * Sends ACTION_APPWIDGET_UPDATE to each of the seven widget providers with the IDs of its
     * placed widgets. Each send has its own try, so a failure for one provider does not stop the
     * rest.
     */
    private void widgetUpdate() {
        try {
            Intent intent = new Intent(this, WidgetProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager manager = AppWidgetManager.getInstance(getApplication());
            int[] ids = manager.getAppWidgetIds(new ComponentName(getApplication(), WidgetProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch (Exception e) {
        }
        try {
            Intent intent2 = new Intent(this, WidgetProviderLine.class);
            intent2.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager manager2 = AppWidgetManager.getInstance(getApplication());
            int[] ids2 = manager2.getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderLine.class));
            intent2.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids2);
            sendBroadcast(intent2);
        } catch (Exception e) {
        }

        try {
            Intent _intent = new Intent(this, WidgetTodayProvider.class);
            _intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager _manager = AppWidgetManager.getInstance(getApplication());
            int[] _ids = _manager.getAppWidgetIds(new ComponentName(getApplication(), WidgetTodayProvider.class));
            _intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, _ids);
            sendBroadcast(_intent);
        } catch (Exception e) {
        }
        try {
            Intent intent = new Intent(this, WidgetMemoProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager manager = AppWidgetManager.getInstance(getApplication());
            int[] ids = manager.getAppWidgetIds(new ComponentName(getApplication(), WidgetMemoProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch (Exception e) {
        }
        try {
            Intent intent = new Intent(this, WidgetDdayProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager manager = AppWidgetManager.getInstance(getApplication());
            int[] ids = manager.getAppWidgetIds(new ComponentName(getApplication(), WidgetDdayProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch (Exception e) {
        }

        try {
            Intent intent = new Intent(this, WidgetProviderWeekLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager manager = AppWidgetManager.getInstance(getApplication());
            int[] ids = manager.getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderWeekLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch (Exception e) {
        }

        try {
            Intent intent = new Intent(this, WidgetProviderTwoWeeksLine.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager manager = AppWidgetManager.getInstance(getApplication());
            int[] ids = manager.getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderTwoWeeksLine.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            sendBroadcast(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Entry to the sync chain, tried in order. Missing Play services closes the dialog and offers
     * a fix. No selected account goes to chooseAccount. No network shows an error toast. Only when
     * every check passes does InsertTask start. Always returns null.
     */
    private String getResultsFromApi() {
        if (!isGooglePlayServicesAvailable()) {
            syncProgressDismiss();
            acquireGooglePlayServices();
        } else if (mCredential.getSelectedAccountName() == null) {
            chooseAccount();
        } else if (!isDeviceOnline()) {
            CommonUtil.showToast(getApplicationContext(), getString(R.string.sync_network_err), Toast.LENGTH_LONG);
            syncProgressDismiss();
        } else {
            InsertTask(mCredential);
        }
        return null;
    }

    /**
     * True only for ConnectionResult.SUCCESS. Services that need an update or are disabled count
     * as unavailable.
     */
    private boolean isGooglePlayServicesAvailable() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        final int connectionStatusCode = apiAvailability.isGooglePlayServicesAvailable(this);
        return connectionStatusCode == ConnectionResult.SUCCESS;
    }

    /**
     * Shows the resolution dialog only for user-resolvable errors. Otherwise nothing is shown, and
     * the chain ends with the progress dialog already dismissed.
     */
    private void acquireGooglePlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        final int connectionStatusCode = apiAvailability.isGooglePlayServicesAvailable(this);
        if (apiAvailability.isUserResolvableError(connectionStatusCode)) {
            showGooglePlayServicesAvailabilityErrorDialog(connectionStatusCode);
        }
    }

    /**
     * Also used by InsertTask when syncInsert fails with
     * GooglePlayServicesAvailabilityIOException.
     */
    void showGooglePlayServicesAvailabilityErrorDialog(
            final int connectionStatusCode) {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        Dialog dialog = apiAvailability.getErrorDialog(
                NextDeferActivity.this,
                connectionStatusCode,
                REQUEST_GOOGLE_PLAY_SERVICES);
        dialog.show();
    }

    private boolean isDeviceOnline() {
        return CommonUtil.isDeviceOnline(NextDeferActivity.this);
    }

    /**
     * With GET_ACCOUNTS granted, a stored name is applied to the credential and the chain resumes.
     * Without the permission, the dialog is closed and EasyPermissions asks for it. The annotation
     * then calls this method again once the permission is granted.
     */
    @AfterPermissionGranted(REQUEST_PERMISSION_GET_ACCOUNTS)
    private void chooseAccount() {
        if (EasyPermissions.hasPermissions(
                this, Manifest.permission.GET_ACCOUNTS)) {
            SharedPreferences settings =
                    getSharedPreferences("googleAccount", MODE_PRIVATE);
            String accountName = settings.getString(PREF_ACCOUNT_NAME, "");

            // A stored account name on the device is reused and the sync chain restarts. Without
            // one, the progress dialog is closed and the account picker is launched.
            if (!CommonUtil.nvl(accountName).equals("")
                    && mCredential.setSelectedAccountName(accountName).getSelectedAccountName() != null) {
                getResultsFromApi();
            } else {
                syncProgressDismiss();

                Intent intent2 = mCredential.newChooseAccountIntent();
                launcher_RequestAccountPicker.launch(intent2);

                // Start a dialog from which the user can choose an account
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {

    }

    /**
     * Builds a Calendar client from the credential, runs syncInsert on an I/O thread and handles
     * its result on the main thread. A throw from syncInsert becomes the sentinel -999999, with
     * the exception kept in mLastError. Codes 1, -10 and -20 come from syncInsert itself. Every
     * handled result sets RESULT_OK and finishes, so the local move stays saved whatever happens
     * remotely.
     */
    private void InsertTask(GoogleAccountCredential mCredential) {
        mLastError = null;
        HttpTransport transport = new NetHttpTransport();
        JsonFactory jsonFactory = GsonFactory.getDefaultInstance();
        // GoogleApiRoot.apply receives the builder before the application name is set and the
        // client is built.
        mService = kr.co.cysaria.schmemo.util.GoogleApiRoot.apply(new com.google.api.services.calendar.Calendar.Builder(transport, jsonFactory, mCredential))
                .setApplicationName(getResources().getString(R.string.app_name))
                .build();

        backgroundTask = Observable.fromCallable(() -> {
                    int result;
                    try {
                        result = syncInsert();
                    } catch (Exception e) {
                        mLastError = e;
                        // A sentinel distinct from syncInsert's own return codes, marking that
                        // mLastError holds the cause.
                        result = -999999;
                    }
                    return result;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> {
                            syncProgressDismiss();

                            // Only full success stamps NAVI_SYNC_DATE in the googleAccount
                            // preferences. commit writes synchronously.
                            if (result == 1) {
                                SharedPreferences googleAccount = getSharedPreferences("googleAccount", MODE_PRIVATE);
                                SharedPreferences.Editor editor = googleAccount.edit();
                                editor.putString("NAVI_SYNC_DATE", CommonUtil.dtCurrent());
                                editor.commit();
                                CommonUtil.showToast(NextDeferActivity.this, getString(R.string.save_success), Toast.LENGTH_SHORT);
                            } else if (result == -999999) {
                                // Play services problems reopen the resolution dialog, and
                                // authorization problems launch the consent screen carried by the
                                // exception. Other errors show a failure toast.
                                if (mLastError != null) {
                                    if (mLastError instanceof GooglePlayServicesAvailabilityIOException) {
                                        showGooglePlayServicesAvailabilityErrorDialog(((GooglePlayServicesAvailabilityIOException) mLastError).getConnectionStatusCode());
                                    } else if (mLastError instanceof UserRecoverableAuthIOException) {
                                        launcher_RequestAuthorization.launch(((UserRecoverableAuthIOException) mLastError).getIntent());
                                    } else {
                                        CommonUtil.showToast(NextDeferActivity.this, getString(R.string.google_sync_fail), Toast.LENGTH_SHORT);
                                        Log.d("myLog","-33->MakeRequestTask The following error occurred:\n" + mLastError.getMessage());
                                    }
                                } else {
                                    Log.d("myLog","-44->요청 취소됨.");
                                }
                            } else {
                                // Other codes, such as -10 or -20 from syncInsert, show the same
                                // save toast as success but do not stamp the sync date.
                                CommonUtil.showToast(NextDeferActivity.this, getString(R.string.save_success), Toast.LENGTH_SHORT);
                            }

                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                            // Disposed only on this success path, after finish has been requested.
                            backgroundTask.dispose();
                        },
                        error -> {
                            // Reached for errors that escape the callable's own catch. It still
                            // reports the local save and finishes.
                            syncProgressDismiss();
                            CommonUtil.showToast(NextDeferActivity.this, getString(R.string.save_success), Toast.LENGTH_SHORT);
                            try {
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                finish();
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            } catch (Exception e) {
                            }
                        }
                );
    }

    /**
     * Runs on the I/O thread. Resolves the calendar ID and builds an event from the new row, then
     * inserts it and deletes the old remote event. Remote deletions from an incremental listing
     * are applied locally, and the new rows are linked to the inserted event. Returns 1 on
     * success, -20 when the insert fails and -10 on other failures inside the main try.
     */
    private int syncInsert() throws IOException {
        setProgressMsg(getResources().getString(R.string.sync_step_item2));

        SharedPreferences sharedPreferences = getSharedPreferences("googleAccount", MODE_PRIVATE);
        String googleCalendarId = sharedPreferences.getString("NAVI_CALENDAR_ID", "");

        // Without a stored ID, the calendar whose summary equals NAVI_ID is looked up. The result
        // is null if none matches, and its errors propagate to InsertTask.
        if (CommonUtil.nvl(googleCalendarId).equals("")) {
            googleCalendarId = getCalendarNameID(NAVI_ID);
        }

        // Loads the new row's sync data by newSchIdx, which nextDeferAction set before starting
        // the chain.
        CalendarItem item = sqliteProc.getSycnInsertInfo(newSchIdx);

        try {
            String memo = "";

            // 일정
            if (!CommonUtil.nvl(item.memo).equals("")) {
                // The memo's HTML is reduced to plain text. The three line-break tag forms become
                // newlines, all other tags are stripped, and "&nbsp;" is removed.
                memo = item.memo.replaceAll("</br>", "\n");
                memo = memo.replaceAll("<br>", "\n");
                memo = memo.replaceAll("<br/>", "\n");

                try {
                    // Removes opening, closing and self-closing tags with optional attributes. For
                    // example, "<p class=x>hi</p>" becomes "hi".
                    String regExr = "<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>";
                    memo = memo.replaceAll(regExr, "");
                    memo = memo.replaceAll("&nbsp;", "");
                } catch (Exception e) {
                }
            }

            // The summary is the title. The description is the comment, a blank line, then the
            // plain-text memo, each passed through nvl.
            Event event = new Event()
                    .setSummary(CommonUtil.nvl(item.title))
                    .setDescription(CommonUtil.nvl(CommonUtil.nvl(item.comment)) + "\n\n" + CommonUtil.nvl(memo));

            TimeZone tz = TimeZone.getDefault();

            // Event Reminder: no overrides and no default reminders
            EventReminder[] reminderOverrides = new EventReminder[] {};
            Event.Reminders reminders = new Event.Reminders().setUseDefault(false)
                    .setOverrides(Arrays.asList(reminderOverrides));
            event.setReminders(reminders);

            // Uses the original start and end dates, which for the new row both equal deferDate.
            String startDate = item.oriEventStartDate;
            String endDate = item.oriEventEndDate;

            // No start time means an all-day event. Google Calendar treats an all-day end date as
            // exclusive, so one day is added: start D and end D give end D+1, a one-day event.
            if (CommonUtil.nvl(item.eventStartTime).equals("")) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

                java.util.Date enddate = dateFormat.parse(endDate);

                java.util.Calendar cd = java.util.Calendar.getInstance();
                cd.setTime(enddate);
                cd.add(java.util.Calendar.DATE, 1);

                int eyear = cd.get(java.util.Calendar.YEAR);
                int emonth = cd.get(java.util.Calendar.MONTH) + 1;
                int eday = cd.get(java.util.Calendar.DATE);

                String newEndDate = eyear + "-" + CommonUtil.dateNotiFormat(emonth) + "-" + CommonUtil.dateNotiFormat(eday);

                // Dates pass through getDateCal and are formatted back to yyyy-MM-dd, so the
                // DateTime built from each string is date-only.
                SimpleDateFormat newFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                String _eventStartDate = newFormat.format(CommonUtil.getDateCal(startDate).getTime());
                String _eventEndDate = newFormat.format(CommonUtil.getDateCal(newEndDate).getTime());

                DateTime startDateTime = new DateTime(_eventStartDate);
                EventDateTime startDate_ = new EventDateTime().setDate(startDateTime).setTimeZone(tz.getID());
                event.setStart(startDate_);

                DateTime endDateTime = new DateTime(_eventEndDate);
                EventDateTime endDate_ = new EventDateTime().setDate(endDateTime).setTimeZone(tz.getID());
                event.setEnd(endDate_);
            } else {
                // Timed events are formatted as local date and time with seconds, from each date
                // plus its start or end time.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                String _eventStartDate = sdf.format(CommonUtil.getDateTimeCal(startDate + " " + item.eventStartTime).getTime());
                String _eventEndDate = sdf.format(CommonUtil.getDateTimeCal(endDate + " " + item.eventEndTime).getTime());

                // The timestamp is local wall-clock time with the offset in force at that time
                // appended, for example "…T10:00:00" plus "+09:00". The zone ID is also passed
                // through setTimeZone.
                DateTime startDateTime = new DateTime(_eventStartDate + CommonUtil.getZoneOffset(_eventStartDate));
                EventDateTime startDate_ = new EventDateTime().setDateTime(startDateTime).setTimeZone(tz.getID());
                event.setStart(startDate_);

                DateTime endDateTime = new DateTime(_eventEndDate + CommonUtil.getZoneOffset(_eventEndDate));
                EventDateTime endDate_ = new EventDateTime().setDateTime(endDateTime).setTimeZone(tz.getID());
                event.setEnd(endDate_);
            }

            // Insert Calendar
            setProgressMsg(getResources().getString(R.string.sync_step_item2));
            Event rtnItem = null;

            String googleID = null;
            String googleCalendarUpdated = "";
            try {
                // An insert failure returns -20 before anything else changes, remotely or locally.
                rtnItem = mService.events().insert(googleCalendarId, event).execute();
                googleID = rtnItem.getId();
            } catch (Exception e) {
                Log.d("myLog", "wd--->" + e.getMessage());

                return -20;
            }

            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                // Remote update time, formatted in local time as yyyy-MM-dd HH:mm:ss. If it is
                // missing or formatting fails, an empty string is stored.
                String pattern_string1 = sdf.format(new Date(rtnItem.getUpdated().getValue()));
                String[] pattern_string3 = pattern_string1.split(" ");
                String pattern_string2 = pattern_string3[0] + " " + pattern_string3[1];
                googleCalendarUpdated = pattern_string2;
            } catch (Exception e) {
            }

            try {
                // Deletes the event the original row was linked to, with data1 as calendar ID and
                // data3 as event ID. Any failure, such as no previous link, is ignored and the new
                // event stays.
                mService.events().delete(data1, data3).execute();
            } catch (Exception e) {
            }

            ArrayList<String> events_deleted = new ArrayList<>();
            ArrayList<com.google.api.services.calendar.model.Event> events_item = new ArrayList<>();

            Events events = null;

            // Incremental listing, with the sync token stored in googleAccount preferences under
            // the calendar ID itself. With a token, only changes since the last listing come back.
            // Without one, every event is listed and a new token is saved at the end.
            try {
                SharedPreferences googleAccountSharedPreferences = getSharedPreferences("googleAccount", MODE_PRIVATE);
                String storedSyncToken = googleAccountSharedPreferences.getString(googleCalendarId, "");

                Calendar.Events.List events_list = mService.events().list(googleCalendarId);

                if (!CommonUtil.nvl(storedSyncToken).equals("")) {
                    events_list.setSyncToken(storedSyncToken);
                }

                String pageToken = null;
                do {
                    // Up to 200 events per page, with recurring events expanded into single
                    // instances.
                    events_list.setPageToken(pageToken)
                            .setMaxResults(200)
                            .setSingleEvents(true);

                    try {
                        events = events_list.execute();
                    } catch (GoogleJsonResponseException e) {
                        // An error response while a token is in use, as for an expired token,
                        // discards the token. The listing then restarts in full from the first
                        // page, with the collected lists cleared. Without a token, the error is
                        // rethrown and the outer catch ends the listing.
                        if (CommonUtil.nvl(storedSyncToken).equals("")) throw e;
                        storedSyncToken = "";
                        getSharedPreferences("googleAccount", MODE_PRIVATE).edit().remove(googleCalendarId).commit();
                        events_list.setSyncToken(null);
                        events_deleted.clear();
                        events_item.clear();
                        events = events_list.setPageToken(null).execute();
                    }

                    if (events.getItems().size() != 0) {
                        for (int _i = 0; _i < events.getItems().size(); _i++) {
                            // Cancelled events are remote deletions. The others are tagged with
                            // the calendar ID under a custom key and gathered.
                            if (CommonUtil.nvl(events.getItems().get(_i).getStatus()).equals("cancelled")) {
                                events_deleted.add(events.getItems().get(_i).getId());
                            } else {
                                events.getItems().get(_i).set("calendar_id_7280", googleCalendarId);
                                events_item.add(events.getItems().get(_i));
                            }
                        }
                    }

                    pageToken = events.getNextPageToken();
                } while (pageToken != null);

                // The next sync token arrives only on the last page, which is the page the loop
                // ends on.
                if (!CommonUtil.nvl(events.getNextSyncToken()).equals("")) {
                    try {
                        SharedPreferences sharedPreferences_ = getSharedPreferences("googleAccount", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences_.edit();
                        editor.putString(googleCalendarId, events.getNextSyncToken());
                        editor.commit();
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
            }

            // Runs even if the listing failed, using whatever was collected. A local count of 0
            // for a deleted ID sets isAll for deleteGoogleCalendar.
            for (int i_ = 0; i_ < events_deleted.size(); i_++) {
                int googleIdCount = sqliteProc.getGoogleCalendarIdCount(events_deleted.get(i_));

                boolean isAll = false;

                if (googleIdCount == 0) {
                    isAll = true;
                }

                sqliteProc.deleteGoogleCalendar(events_deleted.get(i_), isAll);
            }

            // Every row returned for newSchIdx is linked to the inserted event: the calendar ID,
            // the event ID in two columns, and the remote update time.
            ArrayList<CalendarItem> _list = sqliteProc.getSycnInsertInfoArr(newSchIdx);

            for (int _i = 0; _i < _list.size(); _i++) {
                sqliteProc.updateGoogleCalendarInInfo(
                        _list.get(_i).idx,
                        googleCalendarId,
                        googleID,
                        googleID,
                        googleCalendarUpdated
                );
            }

            return 1;
        } catch (Exception e) {
            return -10;
        }
    }

    /**
     * Pages through the user's calendar list and returns the ID of the last entry whose summary
     * equals calendarName. Returns null when none matches. API errors propagate as IOException.
     */
    private String getCalendarNameID(String calendarName) throws IOException {
        String pageToken = null;
        String calendarID = null;
        do {
            CalendarList calendarList = mService.calendarList().list().setPageToken(pageToken).execute();

            List<CalendarListEntry> calEntry = calendarList.getItems();
            for (CalendarListEntry entry : calEntry) {
                if (entry.getSummary().toString().equals(calendarName)) {
                    calendarID = entry.getId().toString();
                }
            }

            pageToken = calendarList.getNextPageToken();

        } while (pageToken != null);

        return calendarID;
    }

    /**
     * Sends the message as an in-process broadcast with action kr.co.cysaria.schmemo.br_sync_msg
     * and extra "msg", for any receiver of that action. It is called from the I/O thread, and
     * failures are ignored.
     */
    private void setProgressMsg(String msg) {
        try {
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(NextDeferActivity.this);
            Intent _intent = new Intent();
            _intent.setAction("kr.co.cysaria.schmemo.br_sync_msg");
            _intent.putExtra("msg", msg);
            localBroadcastManager.sendBroadcast(_intent);
        } catch (Exception e) {
        }
    }

    /**
     * Tolerates a dialog that was never created or is already closed, so every chain branch can
     * call it.
     */
    private void syncProgressDismiss() {
        if (syncProgressDialog != null && syncProgressDialog.isShowing()) {
            syncProgressDialog.dismiss();
        }
    }

    /**
     * Non-cancelable dialog with a transparent window background. If creation fails, the field may
     * stay null, which syncProgressDismiss tolerates.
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
     * super already finishes the activity by default. The extra call adds the fade transition.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Registers the three result launchers. registerForActivityResult must run before the activity
     * reaches STARTED, so onCreate calls this.
     */
    public void setResultLauncher() {
        launcher_CalendarPop = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // A chosen date replaces deferDate and the label. A cancelled picker leaves both
                // unchanged.
                if (result.getResultCode() == RESULT_OK) {
                    Intent intent = result.getData();

                    deferDate = intent.getStringExtra("date");

                    String _date = CommonUtil.getTitleDateFormat(NextDeferActivity.this, language, deferDate, 0, dateNotiType);
                    tv_date.setText(_date);
                }
            }
        });

        launcher_RequestAccountPicker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == RESULT_OK) {
                    Intent data = result.getData();
                }
            }
        });

        launcher_RequestAuthorization = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == RESULT_OK) {
                    Intent data = result.getData();
                }
            }
        });
    }
}
