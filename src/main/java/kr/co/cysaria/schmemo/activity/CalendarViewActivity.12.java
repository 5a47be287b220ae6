package kr.co.cysaria.schmemo.activity;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;
import androidx.activity.result.ActivityResultLauncher;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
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
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

import kr.co.cysaria.schmemo.R;
import kr.co.cysaria.schmemo.model.CalendarItem;
import kr.co.cysaria.schmemo.util.CommonUtil;
import kr.co.cysaria.schmemo.util.SQLiteProc;
import kr.co.cysaria.schmemo.util.SelectYnDialog;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class CalendarViewActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    private GoogleAccountCredential mCredential;

    private SQLiteProc sqliteProc;

    private String NAVI_ID = "";

    private Calendar mService = null;
    private Exception mLastError = null;

    private ActivityResultLauncher<Intent> launcher_RequestAccountPicker;
    private ActivityResultLauncher<Intent> launcher_RequestAuthorization;

    private Disposable backgroundTask;

    private int syncInsertIdx = 0;

    private boolean isDeviceOnline() {
        return CommonUtil.isDeviceOnline(this);
    }

    /**
     * EasyPermissions calls this again once request 1003 is granted, so the same method both asks
     * for the permission and continues the flow.
     */
    @AfterPermissionGranted(1003)
    private void chooseAccount() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.GET_ACCOUNTS)) {
            SharedPreferences settings = getSharedPreferences("googleAccount", Context.MODE_PRIVATE);
            String accountName = settings.getString("accountName", "");
            // A saved account name skips the picker. Without one, the progress display is
            // dismissed before the picker opens.
            if (!CommonUtil.nvl(accountName).equals("")) {
                mCredential.setSelectedAccountName(accountName);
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
                    1003,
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
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request 9000 is handled here, and only its notification permission. Every other
        // code, including 1003, goes to EasyPermissions so that the annotated method can run
        // again.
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
                                    // Opens this app's system settings page, where the user can
                                    // allow notifications by hand after denying them.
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

    private void InsertTask(GoogleAccountCredential credential) {
        this.mLastError = null;

        HttpTransport transport = new NetHttpTransport();
        JsonFactory jsonFactory = GsonFactory.getDefaultInstance();

        // A new Calendar client is built on every call from the credential passed in.
        this.mService = new Calendar.Builder(
                transport, jsonFactory, credential)
                .setApplicationName(getResources().getString(R.string.app_name))
                .build();

        // The result is computed on the io scheduler and delivered on the main thread, where the
        // handler messages and dialogs are issued.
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
                        // -999999 is the value the callable returns when syncInsertProc throws.
                        // mLastError is set on the worker thread before that value is emitted, so
                        // it can be read here on the main thread.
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
                                    // This exception carries an intent that asks the user to grant
                                    // access. The registered launcher handles the result.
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

                        // fromCallable emits a single value, so the subscription is disposed once
                        // that value has been handled.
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
     * This method runs on the io scheduler from InsertTask, so it blocks on network calls. It also
     * writes the sync state of every local row tied to syncInsertIdx.
     */
    private int syncInsertProc() {
        int resultFlag = 0;

        setProgressMsg(getResources().getString(R.string.sync_step_item2));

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
                    // Non-breaking space entities are removed entirely, not replaced by a space.
                    eventMemo = eventMemo.replaceAll("&nbsp;", "");
                } catch (Exception e1) {
                }
            }

            Event event = new Event()
                    .setSummary(CommonUtil.nvl(syncItem.title))
                    .setDescription(CommonUtil.nvl(CommonUtil.nvl(syncItem.comment)) + "\n\n" + CommonUtil.nvl(eventMemo));

            //timezone setting
            TimeZone timeZone = TimeZone.getDefault();
            java.util.TimeZone timezone = java.util.TimeZone.getTimeZone(timeZone.getID());
            Date toDay = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("Z");
            formatter.setTimeZone(timezone);
            String gmt = formatter.format(toDay);
            // Turns the "Z" pattern output into the offset form that DateTime parsing accepts, for
            // example "+0900" becomes "+09:00" and "-0530" becomes "-05:30". The offset is the one
            // in force at the moment of the sync, not at the event's own date.
            String timezoneGmt = gmt.substring(0,3) + ":" + gmt.substring(3,5);

            //Reminder 설정
            EventReminder[] reminderOverrides = new EventReminder[]{
            };
            // Turning off the default reminders with an empty override list leaves the event with
            // no reminders.
            Event.Reminders reminders = new Event.Reminders()
                    .setUseDefault(false)
                    .setOverrides(Arrays.asList(reminderOverrides));
            event.setReminders(reminders);

            if (syncItem.eventFlag.equals("ONE_DAY") || syncItem.eventFlag.equals("SECTION")) {
                //일시 이벤트와 날짜가 기간일때
                String eventStartDate = syncItem.oriEventStartDate;
                String eventEndDate = syncItem.oriEventEndDate;

                //시간이 있는 일정
                if (!CommonUtil.nvl(syncItem.eventStartTime).equals("")) {
                    SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                    String startDt = dt.format(CommonUtil.getDateTimeCal(eventStartDate + " " + syncItem.eventStartTime).getTime());
                    String endDt = dt.format(CommonUtil.getDateTimeCal(eventEndDate + " " + syncItem.eventEndTime).getTime());

                    DateTime startDateTime = new DateTime(startDt + timezoneGmt);
                    EventDateTime eventDateTime = new EventDateTime()
                            .setDateTime(startDateTime)
                            .setTimeZone(timeZone.getID());
                    event.setStart(eventDateTime);

                    DateTime endDateTime = new DateTime(endDt + timezoneGmt);
                    eventDateTime = new EventDateTime()
                            .setDateTime(endDateTime)
                            .setTimeZone(timeZone.getID());
                    event.setEnd(eventDateTime);
                } else {
                    //일시 이벤트 + 기간
                    SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    String startDt, endDt;
                    startDt = dt.format(CommonUtil.getDateCal(eventStartDate).getTime());

                    //+1일 해야 됨
                    java.util.Date date = new SimpleDateFormat("yyyy-MM-dd").parse(eventEndDate);
                    java.util.Calendar cal = java.util.Calendar.getInstance();
                    cal.setTime(date);
                    // Google Calendar treats an all-day end date as exclusive, so one day is added
                    // to the stored last day. An event that ends on the 31st of a month is sent
                    // with an end on the 1st of the next month, because Calendar.add rolls the
                    // month and year over.
                    cal.add(java.util.Calendar.DATE, 1);

                    // Calendar.MONTH is zero-based, hence the +1 before the month is written back
                    // into a yyyy-MM-dd style string.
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
                    SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                    String startDt, endDt;
                    if (syncItem.eventFlag.equals("WEEK")) {
                        // Weekly events start from the date that getWeekStartDate returns for this
                        // sync index, not from the stored original start date.
                        String nextGoogleStartDate = sqliteProc.getWeekStartDate(syncInsertIdx);
                        startDt = dt.format(CommonUtil.getDateTimeCal(nextGoogleStartDate + " " + syncItem.eventStartTime).getTime());
                        endDt = dt.format(CommonUtil.getDateTimeCal(nextGoogleStartDate + " " + syncItem.eventEndTime).getTime());
                    } else {
                        startDt = dt.format(CommonUtil.getDateTimeCal(syncItem.oriEventStartDate + " " + syncItem.eventStartTime).getTime());
                        // Start and end both use the start date, so a timed repeating event runs
                        // from the start time to the end time on a single day.
                        endDt = dt.format(CommonUtil.getDateTimeCal(syncItem.oriEventStartDate + " " + syncItem.eventEndTime).getTime());
                    }

                    DateTime startDateTime = new DateTime(startDt + timezoneGmt);
                    EventDateTime eventDateTime = new EventDateTime()
                            .setDateTime(startDateTime)
                            .setTimeZone(timeZone.getID());
                    event.setStart(eventDateTime);

                    DateTime endDateTime = new DateTime(endDt + timezoneGmt);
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
                        // Start and end are the same date here, unlike the one-off and range
                        // branch, which adds a day to the end.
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

                if (syncItem.eventFlag.equals("DATE")) {
                    // The occurrence count returned by setLocalSyncSchCount becomes the COUNT of
                    // the rule, so the Google series ends after the same number of occurrences.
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
                    String bydayStr = "";
                    // Each comma-separated token becomes a BYDAY code when it contains a lowercase
                    // three-letter day name, and the tokens keep their order. Tokens that match no
                    // day name are skipped.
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

                    // An empty data10 means an interval of 1. INTERVAL is added only when the
                    // value is greater than 1. A value that is not a number throws, and the outer
                    // catch turns that into -10.
                    int backupsData10 = 1;
                    if (!CommonUtil.nvl(syncItem.data10).equals("")) {
                        backupsData10 = Integer.parseInt(syncItem.data10);
                    }
                    if (backupsData10 > 1) {
                        //String[] recurrence 는 자신으로부터 동일한 일정이 ~~일동안 매주 일어납니다. << 의미입니다.
                        String notiWeekDate = syncItem.oriEventEndDate.replace("-","") + "T235959Z";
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
            try {
                // If the insert fails, the method returns -20 before any local row is touched.
                googleEvent = this.mService.events().insert(calendarId, event).execute();
                //구글 달력에 넣은 이벤트 id값이 오기 때문에 넣었음.
                googleShareCalId = googleEvent.getId();

                dtMask = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                maxSyncDate = "";
            } catch (Exception e) {
                Log.d("myLog", "wd--->" + e.getMessage());
                return -20;
            }

            try {
                // The event's updated time is formatted in local time. If it cannot be read,
                // maxSyncDate stays "".
                String[] googleUpdated = dtMask.format(new Date(googleEvent.getUpdated().getValue())).split(" ");
                maxSyncDate = googleUpdated[0] + " " + googleUpdated[1];
            } catch (Exception e) {

            }

            List<Event> googleListItemArr = new ArrayList<Event>();
            List<String> googleCancelledId = new ArrayList<String>();
            try {
                SharedPreferences calSettings = getSharedPreferences("googleAccount", Context.MODE_PRIVATE);
                // A token saved for this calendar by an earlier run makes this an incremental list
                // rather than a full one.
                String nextSync = calSettings.getString(calendarId, "");

                Events items = null;
                Calendar.Events.List request = mService.events().list(calendarId);
                if (!CommonUtil.nvl(nextSync).equals(""))
                    request.setSyncToken(nextSync);
                String pageToken = null;
                do {
                    // setSingleEvents(true) makes the list return each recurring occurrence as its
                    // own instance. The loop near the end of this method relies on that to match
                    // every local row to an instance by start date. Pages hold at most 200 items,
                    // and paging continues until no page token is returned.
                    request.setPageToken(pageToken).setMaxResults(200).setSingleEvents(true);
                    try {
                        items = request.execute();
                    } catch (GoogleJsonResponseException ge) {
                    }

                    if (items.getItems().size() == 0) {
                    } else {
                        for (int i = 0; i < items.getItems().size(); i++) {
                            // Cancelled entries are only collected here. They are applied to the
                            // local database after the listing finishes.
                            if (CommonUtil.nvl(items.getItems().get(i).getStatus()).equals("cancelled")) {
                                googleCancelledId.add(items.getItems().get(i).getId());
                            } else {
                                // The calendar id is attached to each kept event under this extra
                                // key, so later code can tell which calendar an entry came from.
                                items.getItems().get(i).set("calendar_id_7280", calendarId);
                                googleListItemArr.add(items.getItems().get(i));
                            }
                        }
                    }
                    pageToken = items.getNextPageToken();
                } while (pageToken != null);

                //nextSyncToken이 있는 경우에는 이걸로 data set
                if (!CommonUtil.nvl(items.getNextSyncToken()).equals("")) {
                    SharedPreferences.Editor calEditor = getSharedPreferences("googleAccount", Context.MODE_PRIVATE).edit();
                    calEditor.putString(calendarId, items.getNextSyncToken());
                    calEditor.commit();
                }
            } catch (Exception e) {
            }

            //삭제 id값으로 google_original_id update
            for (int i = 0; i < googleCancelledId.size(); i++) {
                boolean isDel = false;

                // isDel is true only when no local row refers to this Google id.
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
                    sqliteProc.updateGoogleCalendarInInfo(syncItemArr.get(i).idx, calendarId, googleShareCalId, googleShareCalId, maxSyncDate);
                }
            } else {
                SimpleDateFormat syncDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                for (int i = 0; i < syncItemArr.size(); i++) {
                    for (int j = 0; j < googleListItemArr.size(); j++) {
                        String resultStartDate = "";
                        // Timed instances are reduced to their date in the default time zone.
                        // All-day instances already carry a plain date, which toString gives in
                        // yyyy-MM-dd form.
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

                        // A local row takes the id of the first Google instance whose start date
                        // equals its own, and the search then stops. A row with no matching
                        // instance keeps its previous Google fields.
                        if (syncItemArr.get(i).eventStartDate.equals(resultStartDate)) {
                            sqliteProc.updateGoogleCalendarInInfo(syncItemArr.get(i).idx, calendarId, googleShareCalId, googleListItemArr.get(j).getId(), updatedTime);
                            break;
                        }
                    }
                }
            }
            // 1 means success, -20 means the insert failed, and -10 means any other exception in
            // this method.
            resultFlag = 1;

        } catch (Exception e) {
            resultFlag = -10;
        }

        return resultFlag;
    }
}
