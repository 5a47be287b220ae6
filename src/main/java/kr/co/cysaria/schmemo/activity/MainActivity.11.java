package kr.co.cysaria.schmemo.activity;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.util.Log;
import androidx.activity.result.ActivityResultLauncher;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.GooglePlayServicesAvailabilityIOException;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.calendar.Calendar;
import com.google.api.services.calendar.model.CalendarList;
import com.google.api.services.calendar.model.CalendarListEntry;
import com.google.api.services.calendar.model.Event;
import com.google.api.services.calendar.model.Events;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.SchMemoApplication;
import kr.co.cysaria.schmemo.WidgetDdayProvider;
import kr.co.cysaria.schmemo.WidgetLedgerProvider;
import kr.co.cysaria.schmemo.WidgetMemoProvider;
import kr.co.cysaria.schmemo.WidgetProvider;
import kr.co.cysaria.schmemo.WidgetProviderLine;
import kr.co.cysaria.schmemo.WidgetProviderTwoWeeksLine;
import kr.co.cysaria.schmemo.WidgetProviderWeekLine;
import kr.co.cysaria.schmemo.WidgetTodayProvider;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.model.TagItem;
import kr.co.cysaria.schmemo.richeditor.RichEditorSetting;
import kr.co.cysaria.schmemo.util.BackPressCloseHandler;
import kr.co.cysaria.schmemo.util.CommonCalendar;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.MyEventListener;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectYnDialog;
import kr.co.cysaria.schmemo.util.SimplePointGestureListener;
import kr.co.cysaria.schmemo.util.UserManager;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity implements BackPressCloseHandler.FinishListener, MyEventListener, EasyPermissions.PermissionCallbacks, SimplePointGestureListener {
    /**
     * These fields hold the state of a single sync run. UpdateTask resets them at the start of
     * each run.
     */
    private Disposable backgroundSyncTask;
    private ActivityResultLauncher<Intent> launcher_RequestAuthorization;
    private SchMemoApplication m_app;
    private SQLiteProc sqliteProc;
    private String NAVI_ID = "";
    private Calendar mService = null;
    private ArrayList<String> calendarIdArr = new ArrayList<>();
    private Exception mLastError = null;
    private List<Event> eventGroupItems = new ArrayList();
    private List<Event> eventItems = new ArrayList();
    private ArrayList<CalendarItem> delCalendarItemArr = new ArrayList<>();
    ArrayList<String> delEventArr = new ArrayList<>();

    class DateAscCompare implements Comparator<Event> {
        @Override
        public int compare(Event arg0, Event arg1) {
            // Both sides always carry this key, set in getEvent, in "yyyy-MM-dd" form or empty
            // when the date could not be read. Plain string order therefore equals date order, and
            // empty values sort first.
            return arg0.get("start_date_7280").toString().compareTo(arg1.get("start_date_7280").toString());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        String permission;
        int grantResult;
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 3000 is handled here. Every other code goes to EasyPermissions.
        if (requestCode == 3000) {
            for (int i = 0; i < permissions.length; i++) {
                permission = permissions[i];
                grantResult = grantResults[i];
                if (permission.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    try {
                        // A grant result of 0 means granted. The Drive account step runs only
                        // below API 29.
                        if (grantResult == 0) {
                            if (Build.VERSION.SDK_INT < 29) {
                                driveAccount();
                            }
                        } else {
                            // When write access is denied, the dialog offers to open this app's
                            // settings page, where the user can grant it by hand.
                            SelectYnDialog alert = SelectYnDialog.newInstance(1, "", getResources().getString(R.string.file_write_permi_title_v2), getResources().getString(R.string.file_write_permi_msg_v2), getResources().getString(R.string.file_write_permi_btn), getResources().getString(R.string.cancel));
                            alert.setListener(new SelectYnDialog.SelectYnDialogListener() {
                                @Override
                                public void onSelectOk() {
                                    Intent intent = new Intent();
                                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    intent.setData(Uri.fromParts("package", MainActivity.this.getPackageName(), null));
                                    MainActivity.this.startActivity(intent);
                                }

                                @Override
                                public void onCancel() {
                                }

                                @Override
                                public void onSelectCancel() {
                                }
                            });
                            alert.show(getSupportFragmentManager(), "SelectYnDialog");
                        }
                    } catch (Exception e) {
                    }
                }
            }
            return;
        }
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Starts one calendar sync. The shared lists are cleared here, before the background call
     * fills them. isCalSyncLoading stays true until either the success or the error handler runs.
     */
    private void UpdateTask(GoogleAccountCredential mCredential) {
        UserManager.getInstance().isCalSyncLoading = true;
        this.eventGroupItems.clear();
        this.eventItems.clear();
        this.delCalendarItemArr.clear();
        this.delEventArr.clear();
        this.mLastError = null;
        NetHttpTransport transport = new NetHttpTransport();
        GsonFactory jsonFactory = GsonFactory.getDefaultInstance();
        this.mService = new Calendar.Builder(transport, jsonFactory, mCredential).setApplicationName(getResources().getString(R.string.app_name)).build();
        // The callable runs on an io thread and writes this activity's lists and mLastError. The
        // result handler reads them on the main thread only after that work has finished.
        this.backgroundSyncTask = Observable.fromCallable(() -> {
            int result = 0;
            try {
                result = getCalendarInfo();
                if (this.m_app != null) {
                    this.m_app.mainReload = true;
                }
                return Integer.valueOf(result);
            } catch (Exception e) {
                // -999999 marks a failure whose cause is kept in mLastError
                this.mLastError = e;
                return -999999;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Integer result) -> {
            // A positive result means local data changed, so the main screen is rebuilt. A result
            // of 0 shows nothing.
            if (result.intValue() > 0) {
                CommonUtil.showToast(this, getString(R.string.calendar_sync_success), 0);
                mainReplace();
            } else if (result.intValue() == -20) {
                CommonUtil.showToast(this, getString(R.string.sync_main_error), 0);
            } else if (result.intValue() == -999999) {
                if (this.mLastError != null) {
                    if (this.mLastError instanceof GooglePlayServicesAvailabilityIOException) {
                        showGooglePlayServicesAvailabilityErrorDialog(((GooglePlayServicesAvailabilityIOException) this.mLastError).getConnectionStatusCode());
                    } else if (this.mLastError instanceof UserRecoverableAuthIOException) {
                        this.launcher_RequestAuthorization.launch(((UserRecoverableAuthIOException) this.mLastError).getIntent());
                    } else {
                        Log.d("myLog", "-MAIN 33->MakeRequestTask The following error occurred:\n" + this.mLastError.getMessage());
                    }
                } else {
                    Log.d("myLog", "-44->요청 취소됨.");
                }
            }
            UserManager.getInstance().isCalSyncLoading = false;
            // Message 2001 carries the raw result code in arg1, whatever the outcome. The error
            // handler below only clears the loading flag and sends no message.
            Message completeMessage = this.mHandler.obtainMessage();
            completeMessage.what = 2001;
            completeMessage.arg1 = result.intValue();
            this.mHandler.sendMessage(completeMessage);
            // The observable emits a single value, so the subscription is released once it has
            // been handled.
            this.backgroundSyncTask.dispose();
        }, throwable -> {
            UserManager.getInstance().isCalSyncLoading = false;
        });
    }

    /**
     * Runs on the io thread and returns the sync result code consumed by UpdateTask.
     */
    private int getCalendarInfo() throws IOException {
        int calcheck = 0;
        SharedPreferences prefs = getSharedPreferences("naviBackupStatus", 0);
        String naviBackupStatus = CommonUtil.nvl(prefs.getString("status", ""));
        // The calendar whose summary equals NAVI_ID is deleted once, when the backup status is
        // "upload". A failed delete is ignored, and the status is cleared below either way, so it
        // is not retried.
        if (naviBackupStatus.equals("upload")) {
            String naviCalID = getCalendarNameID(this.NAVI_ID);
            try {
                this.mService.calendars().delete(naviCalID).execute();
            } catch (Exception e) {
            }
        }
        SharedPreferences.Editor editorSchmemoStatus = prefs.edit();
        editorSchmemoStatus.putString("status", "");
        editorSchmemoStatus.commit();
        this.calendarIdArr.clear();
        String pageToken = null;
        do {
            CalendarList calendarList = this.mService.calendarList().list().setPageToken(pageToken).execute();
            List<CalendarListEntry> items = calendarList.getItems();
            for (CalendarListEntry calendarListEntry : items) {
                // Calendar ids containing "#holiday" or "addressbook#" are never synced.
                if (CommonUtil.nvl(calendarListEntry.getId()).indexOf("#holiday") <= -1 && CommonUtil.nvl(calendarListEntry.getId()).indexOf("addressbook#") <= -1) {
                    this.calendarIdArr.add(calendarListEntry.getId());
                }
            }
            pageToken = calendarList.getNextPageToken();
        } while (pageToken != null);
        // Result codes: -20 when getEvent fails, -10 when either pass throws, and -1 when
        // getGroupEvent fails. In that last case calcheck stays -1 and no local rows are touched.
        if (this.calendarIdArr.size() > 0) {
            try {
                // getEvent must run before getGroupEvent. Both read the same stored sync token,
                // but only getGroupEvent saves the next one, so running it first would make
                // getEvent ask for an empty change set.
                int eventState = getEvent();
                if (eventState == -1) {
                    return -20;
                }
                calcheck = getGroupEvent();
            } catch (Exception e2) {
                return -10;
            }
        }
        try {
            // The sort runs before local rows are rewritten, so setCalendarInfo receives events in
            // ascending start-date order.
            if (this.eventItems.size() > 0) {
                Collections.sort(this.eventItems, new DateAscCompare());
            }
        } catch (Exception e3) {
        }
        if (calcheck == 1) {
            TagItem tag = this.sqliteProc.getSyncTag();
            this.delCalendarItemArr.clear();
            // The local rows linked to every changed event are gathered before any row is deleted,
            // so setCalendarInfo still receives them. Rows are kept unique by idx, and this is a
            // linear scan per row.
            for (int i = 0; i < this.eventItems.size(); i++) {
                ArrayList<CalendarItem> googleCal = this.sqliteProc.getGoogelUpdateSchList(this.eventItems.get(i).getId());
                for (int j = 0; j < googleCal.size(); j++) {
                    boolean calFlag = true;
                    for (int k = 0; k < this.delCalendarItemArr.size(); k++) {
                        if (googleCal.get(j).idx == this.delCalendarItemArr.get(k).idx) {
                            calFlag = false;
                        }
                    }
                    if (calFlag) {
                        this.delCalendarItemArr.add(googleCal.get(j));
                    }
                }
            }
            for (int i2 = 0; i2 < this.eventItems.size(); i2++) {
                this.sqliteProc.deleteGoogleCalendar(this.eventItems.get(i2).getId(), false);
            }
            // Cancelled ids come from both passes, so one id may appear twice. orgDelFlag is true
            // only when the stored count for that id is zero.
            for (int i3 = 0; i3 < this.delEventArr.size(); i3++) {
                int schSize = this.sqliteProc.getGoogleCalendarIdCount(this.delEventArr.get(i3));
                boolean orgDelFlag = false;
                if (schSize == 0) {
                    orgDelFlag = true;
                }
                this.sqliteProc.deleteGoogleCalendar(this.delEventArr.get(i3), orgDelFlag);
            }
            int synced = 0;
            if (this.eventItems.size() > 0) {
                CommonCalendar.setCalendarInfo(this, tag, this.eventItems, this.eventGroupItems, this.delCalendarItemArr, false);
                synced = 1;
            }
            // Returns 1 when any event changed or was cancelled, and 0 when the sync token
            // reported nothing new. With 0 the caller shows no toast.
            if (this.delEventArr.size() > 0) {
                calcheck = 1;
            } else {
                calcheck = synced;
            }
        }
        return calcheck;
    }

    /**
     * Collects changed instances from every calendar into eventItems, and cancelled ids into
     * delEventArr. Returns 1 on success and -1 on any exception.
     */
    private int getEvent() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            boolean checkGoogleInitProgress = true;
            for (int i = 0; i < this.calendarIdArr.size(); i++) {
                // Despite the file name, this preference file maps each calendar id to its last
                // sync token. An empty value means a full listing rather than an incremental one.
                SharedPreferences googleAccountPrefs = getSharedPreferences("googleAccount", 0);
                String googleAccount = CommonUtil.nvl(googleAccountPrefs.getString(this.calendarIdArr.get(i), ""));
                Calendar.Events.List request = this.mService.events().list(this.calendarIdArr.get(i));
                if (!googleAccount.equals("")) {
                    request.setSyncToken(googleAccount);
                }
                Events events = null;
                String pageToken = null;
                do {
                    // With single events on, recurring series come back as separate instances.
                    // getGroupEvent leaves this off, so it collects the series masters instead.
                    request.setPageToken(pageToken).setMaxResults(200).setSingleEvents(true);
                    try {
                        events = request.execute();
                    } catch (GoogleJsonResponseException e) {
                    }
                    if (events.getItems().size() != 0) {
                        // Message 2000 is sent at most once per run, on the first non-empty page
                        // from any calendar.
                        if (checkGoogleInitProgress) {
                            Message googleStartMessage = this.mHandler.obtainMessage();
                            googleStartMessage.what = 2000;
                            this.mHandler.sendMessage(googleStartMessage);
                            checkGoogleInitProgress = false;
                        }
                        for (int j = 0; j < events.getItems().size(); j++) {
                            if (CommonUtil.nvl(events.getItems().get(j).getStatus()).equals("cancelled")) {
                                this.delEventArr.add(events.getItems().get(j).getId());
                            } else {
                                String tempStartDate = "";
                                String calUpdateDate = "";
                                try {
                                    // The updated time is formatted in the device's default time
                                    // zone. If it cannot be read, the value stays empty.
                                    String[] arr = sdf.format(new Date(events.getItems().get(j).getUpdated().getValue())).split(" ");
                                    calUpdateDate = arr[0] + " " + arr[1];
                                } catch (Exception e2) {
                                }
                                try {
                                    // Timed events keep only the local date part. All-day events
                                    // carry a date with no time, so its own string is used as is.
                                    if (events.getItems().get(j).getStart().getDateTime() != null) {
                                        tempStartDate = sdf.format(new Date(events.getItems().get(j).getStart().getDateTime().getValue())).split(" ")[0].toString();
                                    } else {
                                        tempStartDate = events.getItems().get(j).getStart().getDate().toString();
                                    }
                                } catch (Exception e3) {
                                }
                                // These extra keys ride on the Event object itself. The sort and
                                // setCalendarInfo read them back later.
                                events.getItems().get(j).set("calendar_id_7280", this.calendarIdArr.get(i));
                                events.getItems().get(j).set("update_date_7280", calUpdateDate);
                                events.getItems().get(j).set("start_date_7280", tempStartDate);
                                this.eventItems.add(events.getItems().get(j));
                            }
                        }
                    }
                    pageToken = events.getNextPageToken();
                } while (pageToken != null);
            }
            return 1;
        } catch (Exception e5) {
            Log.d("myLog", "kk-->" + e5.getMessage());
            return -1;
        }
    }

    /**
     * Collects changed series-level events into eventGroupItems and stores each calendar's next
     * sync token. Returns 1 on success and -1 on any exception.
     */
    private int getGroupEvent() {
        try {
            for (int i = 0; i < this.calendarIdArr.size(); i++) {
                SharedPreferences googleAccountPrefs = getSharedPreferences("googleAccount", 0);
                String googleAccount = CommonUtil.nvl(googleAccountPrefs.getString(this.calendarIdArr.get(i), ""));
                Calendar.Events.List request = this.mService.events().list(this.calendarIdArr.get(i));
                if (!googleAccount.equals("")) {
                    request.setSyncToken(googleAccount);
                }
                Events events = null;
                String pageToken = null;
                do {
                    request.setPageToken(pageToken).setMaxResults(200);
                    try {
                        events = request.execute();
                    } catch (GoogleJsonResponseException e) {
                    }
                    if (events.getItems().size() != 0) {
                        for (int j = 0; j < events.getItems().size(); j++) {
                            if (CommonUtil.nvl(events.getItems().get(j).getStatus()).equals("cancelled")) {
                                this.delEventArr.add(events.getItems().get(j).getId());
                            } else {
                                events.getItems().get(j).set("calendar_id_7280", this.calendarIdArr.get(i));
                                this.eventGroupItems.add(events.getItems().get(j));
                            }
                        }
                    }
                    pageToken = events.getNextPageToken();
                } while (pageToken != null);
                // The token is stored only when it is non-empty, so a failed or tokenless run
                // keeps the previous token. The next sync then resumes from there rather than
                // starting from scratch.
                String nextPage = CommonUtil.nvl(events.getNextSyncToken());
                if (!nextPage.equals("")) {
                    SharedPreferences.Editor edit = getSharedPreferences("googleAccount", 0).edit();
                    edit.putString(this.calendarIdArr.get(i), events.getNextSyncToken());
                    edit.commit();
                }
            }
            return 1;
        } catch (Exception e2) {
            return -1;
        }
    }

    /**
     * Looks up a calendar id by its summary across all pages. The last match wins, and null is
     * returned when nothing matches.
     */
    private String getCalendarNameID(String nvl) {
        CalendarList calists;
        String ancID = null;
        String pageToken = null;
        do {
            try {
                calists = this.mService.calendarList().list().setPageToken(pageToken).execute();
            } catch (UserRecoverableAuthIOException e) {
                this.launcher_RequestAuthorization.launch(e.getIntent());
                calists = null;
            } catch (IOException e2) {
                e2.printStackTrace();
                calists = null;
            }
            List<CalendarListEntry> items = calists.getItems();
            for (CalendarListEntry calendarListEntry : items) {
                if (calendarListEntry.getSummary().toString().equals(nvl)) {
                    ancID = calendarListEntry.getId().toString();
                }
            }
            pageToken = calists.getNextPageToken();
        } while (pageToken != null);
        return ancID;
    }

    /**
     * The editor's files are copied again only when validation fails. Any exception is ignored.
     */
    private void editorFileCheck() {
        try {
            boolean editorFileCheck = RichEditorSetting.RichEditorFileValidate(this);
            if (!editorFileCheck) {
                RichEditorSetting.RichEditorAllFileCopy(this);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Each widget provider receives its own explicit update broadcast with its own ids. The
     * separate try blocks keep one failure from skipping the rest.
     */
    private void widgetUpdate() {
        try {
            Intent intent = new Intent(this, WidgetProvider.class);
            intent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
            int[] widgetIds = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProvider.class));
            intent.putExtra("appWidgetIds", widgetIds);
            sendBroadcast(intent);
        } catch (Exception e) {
        }
        try {
            Intent intent2 = new Intent(this, WidgetProviderLine.class);
            intent2.setAction("android.appwidget.action.APPWIDGET_UPDATE");
            int[] widgetIds2 = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderLine.class));
            intent2.putExtra("appWidgetIds", widgetIds2);
            sendBroadcast(intent2);
        } catch (Exception e2) {
        }
        try {
            Intent intent3 = new Intent(this, WidgetTodayProvider.class);
            intent3.setAction("android.appwidget.action.APPWIDGET_UPDATE");
            int[] widgetIds3 = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetTodayProvider.class));
            intent3.putExtra("appWidgetIds", widgetIds3);
            sendBroadcast(intent3);
        } catch (Exception e3) {
        }
        try {
            Intent intent4 = new Intent(this, WidgetMemoProvider.class);
            intent4.setAction("android.appwidget.action.APPWIDGET_UPDATE");
            int[] widgetIds4 = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetMemoProvider.class));
            intent4.putExtra("appWidgetIds", widgetIds4);
            sendBroadcast(intent4);
        } catch (Exception e4) {
        }
        try {
            Intent intent5 = new Intent(this, WidgetDdayProvider.class);
            intent5.setAction("android.appwidget.action.APPWIDGET_UPDATE");
            int[] widgetIds5 = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetDdayProvider.class));
            intent5.putExtra("appWidgetIds", widgetIds5);
            sendBroadcast(intent5);
        } catch (Exception e5) {
        }
        try {
            Intent intent6 = new Intent(this, WidgetProviderWeekLine.class);
            intent6.setAction("android.appwidget.action.APPWIDGET_UPDATE");
            int[] widgetIds6 = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderWeekLine.class));
            intent6.putExtra("appWidgetIds", widgetIds6);
            sendBroadcast(intent6);
        } catch (Exception e6) {
        }
        try {
            Intent intent7 = new Intent(this, WidgetLedgerProvider.class);
            intent7.setAction("android.appwidget.action.APPWIDGET_UPDATE");
            int[] widgetIds7 = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetLedgerProvider.class));
            intent7.putExtra("appWidgetIds", widgetIds7);
            sendBroadcast(intent7);
        } catch (Exception e7) {
        }
        try {
            Intent intent8 = new Intent(this, WidgetProviderTwoWeeksLine.class);
            intent8.setAction("android.appwidget.action.APPWIDGET_UPDATE");
            int[] widgetIds8 = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(new ComponentName(getApplication(), WidgetProviderTwoWeeksLine.class));
            intent8.putExtra("appWidgetIds", widgetIds8);
            sendBroadcast(intent8);
        } catch (Exception e8) {
        }
    }

    private void adInit() {
        try {
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    Log.d("myLog", "ad init");
                }
            });
        } catch (Exception e) {
        }
    }
}
